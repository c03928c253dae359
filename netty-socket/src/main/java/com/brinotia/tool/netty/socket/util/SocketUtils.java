/*
 * Helper that turns a relay message buffer into UTF-8 text; the private constructor keeps it
 * static-only.
 */
package com.brinotia.tool.netty.socket.util;

import io.netty.buffer.ByteBuf;

import java.nio.charset.StandardCharsets;

/**
 * 通信工具
 */
public class SocketUtils {

    /**
     * 读取消息文本，不移动读指针，消息仍可原样转发
     */
    public static String transfer(ByteBuf buf) {
        return buf.toString(StandardCharsets.UTF_8);
    }

    private SocketUtils() {}
}
