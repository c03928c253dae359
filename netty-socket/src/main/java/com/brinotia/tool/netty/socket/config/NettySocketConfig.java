package com.brinotia.tool.netty.socket.config;

import lombok.Data;

import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.boot.context.properties.EnableConfigurationProperties;
import org.springframework.stereotype.Component;

/**
 * 通信配置：绑定 tool.netty.socket.* ；空闲时间单位为秒，0 表示不检测
 */
@Data
@Component
@EnableConfigurationProperties
@ConfigurationProperties(prefix = "tool.netty.socket")
public class NettySocketConfig {

    /** 服务器地址：服务端绑定，客户端连接 */
    private String host = "127.0.0.1";

    /** 服务器端口 */
    private int port = 9000;

    /** 心跳消息的键，值为发送者的唯一编号 */
    private String ping = "ping";

    /** 心跳回复的键 */
    private String pong = "pong";

    /** 消息中客户端唯一编号的键 */
    private String key = "clientKey";

    /** 客户端唯一编号，以 server 开头的为服务器 */
    private String uniqueNo;

    /** 读空闲时间，超时关闭连接 */
    private int readerIdle = 60;

    /** 写空闲时间 */
    private int writerIdle = 0;

    /** 读写空闲时间，超时发送心跳 */
    private int allIdle = 20;
}
