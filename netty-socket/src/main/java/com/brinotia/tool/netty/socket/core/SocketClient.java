/*
 * Connects a Netty client to the configured host and port. The bootstrap is built once in the
 * constructor and puts an IdleStateHandler in front of one SocketClientHandler on every channel it
 * opens. The idle times come from the config, in seconds. run calls connect. When a connect
 * attempt fails, connect schedules itself again; when it succeeds, it fires an ALL_IDLE event at
 * once so the handler acts without waiting for the first idle period.
 */
package com.brinotia.tool.netty.socket.core;

import com.brinotia.tool.netty.socket.config.NettySocketConfig;

import io.netty.bootstrap.Bootstrap;
import io.netty.channel.ChannelFutureListener;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.SocketChannel;
import io.netty.channel.socket.nio.NioSocketChannel;
import io.netty.handler.timeout.IdleStateEvent;
import io.netty.handler.timeout.IdleStateHandler;

import java.util.concurrent.TimeUnit;

/**
 * 消息中转客户端：连接后及空闲时发送心跳，断线后每秒重连一次
 */
public class SocketClient implements Start {

    private final NettySocketConfig config;
    private final MessageListener listener;
    private final Bootstrap bootstrap;

    public SocketClient(NettySocketConfig config, MessageListener listener) {
        this.config = config;
        this.listener = listener;
        // A single handler instance serves every channel this bootstrap creates, including later
        // reconnects, and it reaches the config and listener through this client.
        SocketClientHandler handler = new SocketClientHandler(this);
        this.bootstrap = new Bootstrap().group(new NioEventLoopGroup()).channel(NioSocketChannel.class)
                .handler(new ChannelInitializer<SocketChannel>() {
                    @Override
                    protected void initChannel(SocketChannel channel) {
                        // A zero idle time turns that check off in IdleStateHandler, so with the
                        // defaults 60/0/20 only reader-idle and all-idle events fire.
                        channel.pipeline().addLast(new IdleStateHandler(config.getReaderIdle(), config.getWriterIdle(),
                                config.getAllIdle(), TimeUnit.SECONDS), handler);
                    }
                });
    }

    public NettySocketConfig config() {
        return config;
    }

    public MessageListener getListener() {
        return listener;
    }

    @Override
    public void run() {
        connect();
    }

    public void connect() {
        bootstrap.connect(config.getHost(), config.getPort()).addListener((ChannelFutureListener) future -> {
            if (!future.isSuccess()) {
                // The retry runs on the failed channel's event loop one second later, and there is
                // no limit, so attempts go on every second until one succeeds.
                future.channel().eventLoop().schedule(this::connect, 1, TimeUnit.SECONDS);
            } else {
                // 连接后立即登记：交给处理器发送心跳
                future.channel().pipeline().fireUserEventTriggered(IdleStateEvent.ALL_IDLE_STATE_EVENT);
            }
        });
    }
}
