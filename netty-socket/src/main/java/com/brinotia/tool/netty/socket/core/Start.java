/*
 * Contract for components started by a single run call that may throw any exception.
 */
package com.brinotia.tool.netty.socket.core;

public interface Start {

    /**
     * 启动
     */
    void run() throws Exception;
}
