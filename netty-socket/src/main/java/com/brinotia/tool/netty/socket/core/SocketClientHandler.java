/*
 * Inbound handler on the client side: it turns each ByteBuf into text, drops server heartbeat
 * replies, and passes every other message to the client's listener. It reconnects through the
 * client when the channel goes inactive. On idle events it closes the channel after read silence
 * and sends a ping carrying the client's unique number after full idle. It reads the pong key,
 * ping key, unique number and listener from the SocketClient it was built with.
 */
package com.brinotia.tool.netty.socket.core;

import com.brinotia.tool.common.exception.BaseRuntimeException;
import com.brinotia.tool.common.util.LogUtils;
import com.brinotia.tool.common.util.string.JsonUtils;
import com.brinotia.tool.common.util.string.MapHandler;
import com.brinotia.tool.netty.socket.constant.NettyErrorCode;
import com.brinotia.tool.netty.socket.util.SocketUtils;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;
import io.netty.channel.ChannelHandler;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInboundHandlerAdapter;
import io.netty.handler.timeout.IdleStateEvent;

import java.util.Objects;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@ChannelHandler.Sharable
public class SocketClientHandler extends ChannelInboundHandlerAdapter {

    private static final Logger log = LoggerFactory.getLogger(SocketClientHandler.class);

    /**
     * Source of config and listener, and the object asked to reconnect; one handler instance may
     * serve several channels.
     */
    private SocketClient client;

    public SocketClientHandler(SocketClient client) {
        this.client = client;
    }

    @Override
    public void channelRead(ChannelHandlerContext ctx, Object msg) {
        if (!(msg instanceof ByteBuf)) {
            return;
        }
        String message = SocketUtils.transfer((ByteBuf) msg);
        // 1、服务器返回心跳检测（以心跳的键识别，正文里出现同一个词的消息照常交给监听器）
        if (message.contains("\"" + client.config().getPong() + "\":")) {
            LogUtils.info(log, "心跳检测:{}", message);
            return;
        }
        // 2、提供监听器
        if (Objects.isNull(client.getListener())) {
            throw new BaseRuntimeException(NettyErrorCode.NTERROR_CONFIG_NULL.getCode(), "监听器未初始化");
        }
        client.getListener().listen(message);
    }

    /**
     * 拦截重连
     */
    @Override
    public void channelInactive(ChannelHandlerContext ctx) {
        // Any close, including the one made in handleReaderIdle, leads to a new connect attempt.
        client.connect();
    }

    /**
     * 心跳检测处理
     */
    @Override
    public void userEventTriggered(ChannelHandlerContext ctx, Object evt) {
        if (!(evt instanceof IdleStateEvent)) {
            return;
        }
        IdleStateEvent e = (IdleStateEvent) evt;
        // Which states fire and how often depends on the idle-state handler placed before this one
        // in the pipeline.
        switch (e.state()) {
            // 读 空闲一段时间后，自己关闭
            case READER_IDLE:
                handleReaderIdle(ctx);
                break;
            // 写 空闲一段时间后，触发
            case WRITER_IDLE:
                handleWriterIdle(ctx);
                break;
            // 触发心跳检测
            case ALL_IDLE:
                handleAllIdle(ctx);
                break;
            default:
                break;
        }
    }

    /**
     * 处理读 空闲一段时间后，自己关闭
     */
    private void handleReaderIdle(ChannelHandlerContext ctx) {
        // Closing triggers channelInactive, which reconnects, so prolonged read silence ends in a
        // fresh connection.
        ctx.close();
    }

    /**
     * 处理写 空闲一段时间后，触发
     */
    private void handleWriterIdle(ChannelHandlerContext ctx) {

    }

    /**
     * 处理 触发心跳检测
     */
    private void handleAllIdle(ChannelHandlerContext ctx) {
        // Sends JSON like {"ping":"<uniqueNo>"}; the server registers this channel under that
        // number and answers with a pong.
        String message = JsonUtils.objToStr(MapHandler.build().add(client.config().getPing(), client.config().getUniqueNo()));
        ctx.writeAndFlush(Unpooled.copiedBuffer(message.getBytes()));
    }

}
