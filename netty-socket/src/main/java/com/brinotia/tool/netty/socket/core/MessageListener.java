/*
 * Callback that SocketClientHandler hands each decoded non-heartbeat message to.
 */
package com.brinotia.tool.netty.socket.core;

public interface MessageListener {

    /**
     * 监听消息
     */
    void listen(String message);
}
