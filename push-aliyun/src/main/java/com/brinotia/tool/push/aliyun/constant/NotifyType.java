/*
 * Notification alert modes, with NONE as the only value.
 */
package com.brinotia.tool.push.aliyun.constant;

/**
 * 通知类型
 */
public enum NotifyType {
    /**
     * 无提醒
     */
    NONE,
    ;
}
