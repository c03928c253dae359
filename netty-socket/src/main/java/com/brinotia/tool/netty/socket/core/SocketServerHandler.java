/*
 * Relays messages between registered clients and servers over one shared handler. A ping such as
 * {"ping":"server-1"} registers the sender as a server, any other ping value registers it as a
 * client under that value, and every ping gets a pong reply. Other messages must be JSON maps
 * carrying the configured client key: with an isServer entry they go to the client registered
 * under that key, otherwise to a randomly chosen registered server. Registries are instance
 * fields, so every channel sharing this handler sees the same ones, and channelInactive removes
 * closed channels from both.
 */
package com.brinotia.tool.netty.socket.core;

import com.brinotia.tool.common.util.LogUtils;
import com.brinotia.tool.common.util.string.JsonUtils;
import com.brinotia.tool.common.util.string.MapHandler;
import com.brinotia.tool.common.util.string.StringUtils;
import com.brinotia.tool.netty.socket.util.SocketUtils;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;
import io.netty.channel.Channel;
import io.netty.channel.ChannelHandler;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInboundHandlerAdapter;

import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.util.CollectionUtils;

@ChannelHandler.Sharable
public class SocketServerHandler extends ChannelInboundHandlerAdapter {

    private static final Logger log = LoggerFactory.getLogger(SocketServerHandler.class);

    private SocketServer server;

    public SocketServerHandler(SocketServer server) {
        this.server = server;
    }

    /**
     * Client key to channel; a later ping under the same key replaces the earlier channel.
     */
    private Map<String, Channel> clients = Maps.newConcurrentMap();
    /**
     * Registered server channels; addIfAbsent keeps a channel that pings repeatedly from appearing
     * twice.
     */
    private CopyOnWriteArrayList<Channel> servers = Lists.newCopyOnWriteArrayList();

    @Override
    public void channelRead(ChannelHandlerContext ctx, Object msg) {
        if (!(msg instanceof ByteBuf)) {
            return;
        }
        String message = SocketUtils.transfer((ByteBuf) msg);
        if (StringUtils.isEmpty(message)) {
            return;
        }
        Channel incoming = ctx.channel();
        // 1、服务器返回心跳检测 登记服务器和客户端（以心跳的键识别，正文里出现同一个词的消息照常转发）
        if (message.contains("\"" + server.getConfig().getPing() + "\":")) {
            LogUtils.info(log, "心跳检测:{}", message);
            Map ping = JsonUtils.strToObj(message, Map.class);
            // The ping value is the sender's identity; a blank value still gets a pong but
            // registers nothing.
            String clientKey = (String) ping.get(server.getConfig().getPing());
            if (StringUtils.isNotBlank(clientKey)) {
                // 服务器
                if (clientKey.startsWith("server")) {
                    servers.addIfAbsent(incoming);
                } else {
                    // 客户端
                    clients.put(clientKey, incoming);
                }
            }
            // 返回心跳检测
            message = JsonUtils.objToStr(MapHandler.build().add(server.getConfig().getPong(), "服务器回复心跳"));
            // Reuses msg for the reply; the incoming buffer is not forwarded anywhere on this
            // path.
            msg = Unpooled.copiedBuffer(message.getBytes());
            incoming.writeAndFlush(msg);
            return;
        }
        // Non-map or empty payloads are logged at debug and dropped.
        Map data = JsonUtils.strToObj(message, Map.class);
        if(CollectionUtils.isEmpty(data)){
            LogUtils.debug(log,"错误的消息格式");
            return;
        }
        // The configured key field names the target client for server replies and is required on
        // both routing branches.
        String clientKey = (String) data.get(server.getConfig().getKey());
        if(StringUtils.isBlank(clientKey)){
            LogUtils.debug(log,"错误的消息格式,缺少客户端Key");
            return;
        }
        // 发送者标识 存在则发给对应客户端  不存在则随机选择服务器
        Object isServer = data.get("isServer");
        // Only the presence of isServer matters, not its value; a missing target client drops the
        // message.
        if(Objects.nonNull(isServer)){
            Channel channel = clients.get(clientKey);
            if(Objects.nonNull(channel)){
                // Forwards the original buffer unchanged, so the receiver sees exactly what the
                // sender wrote.
                channel.writeAndFlush(msg);
            }
        }else{
            // 取登记服务器的快照，选择期间有服务器断开也不会越界
            List<Channel> servers = Lists.newArrayList(this.servers);
            int size = servers.size();
            // 尚无已登记的服务器
            if(size == 0){
                return;
            }
            // Math.random() lies in [0,1), so with 3 servers the index is 0, 1 or 2 and never
            // reaches size.
            Channel channel = servers.get((int) (Math.random() * size));
            if(Objects.nonNull(channel)){
                channel.writeAndFlush(msg);
            }
        }
    }

    /**
     * 断开的服务器和客户端不再登记
     */
    @Override
    public void channelInactive(ChannelHandlerContext ctx) {
        servers.remove(ctx.channel());
        // removeIf on the values view drops every key mapped to this channel, however many keys it
        // registered under.
        clients.values().removeIf(ctx.channel()::equals);
    }

}
