/*
 * Imported by UseNettySocket to pull every component under the netty.socket package into the
 * importing context.
 */
package com.brinotia.tool.netty.socket.config;

import org.springframework.context.annotation.ComponentScan;

@ComponentScan("com.brinotia.tool.netty.socket")
public class NettySocketRegister {
}
