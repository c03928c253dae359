/*
 * Runs the relay's Netty server. run creates a boss group with one thread and a default worker
 * group, binds to the configured host and port, and logs only after the bind has finished. Every
 * accepted channel gets the same SocketServerHandler, which receives this server to reach the
 * config. close shuts both groups down and waits, and it needs run to have set them. Because run
 * creates new groups, it can be called again after close, as the restart test does.
 */
package com.brinotia.tool.netty.socket.core;

import com.brinotia.tool.common.util.LogUtils;
import com.brinotia.tool.netty.socket.config.NettySocketConfig;

import io.netty.bootstrap.ServerBootstrap;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.EventLoopGroup;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.SocketChannel;
import io.netty.channel.socket.nio.NioServerSocketChannel;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 消息中转服务端
 */
public class SocketServer implements Start {

    private static final Logger log = LoggerFactory.getLogger(SocketServer.class);

    private final NettySocketConfig config;

    private EventLoopGroup boss;
    private EventLoopGroup worker;

    public SocketServer(NettySocketConfig config) {
        this.config = config;
    }

    public NettySocketConfig getConfig() {
        return config;
    }

    @Override
    public void run() throws InterruptedException {
        boss = new NioEventLoopGroup(1);
        worker = new NioEventLoopGroup();
        SocketServerHandler handler = new SocketServerHandler(this);
        // sync blocks until the bind completes and rethrows a bind failure, such as a port already
        // in use, to the caller of run.
        new ServerBootstrap().group(boss, worker).channel(NioServerSocketChannel.class)
                .childHandler(new ChannelInitializer<SocketChannel>() {
                    @Override
                    protected void initChannel(SocketChannel channel) {
                        channel.pipeline().addLast(handler);
                    }
                }).bind(config.getHost(), config.getPort()).sync();
        LogUtils.info(log, "通信服务已启动:{}:{}", config.getHost(), config.getPort());
    }

    public void close() {
        boss.shutdownGracefully().syncUninterruptibly();
        worker.shutdownGracefully().syncUninterruptibly();
    }
}
