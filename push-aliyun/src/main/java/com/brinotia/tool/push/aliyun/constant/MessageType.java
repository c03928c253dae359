/*
 * Push kinds, separating a message from a notice.
 */
package com.brinotia.tool.push.aliyun.constant;

/**
 * 推送类型
 */
public enum MessageType {
    /**
     * 消息
     */
    MESSAGE,
    /**
     * 通知
     */
    NOTICE,
    ;
}
