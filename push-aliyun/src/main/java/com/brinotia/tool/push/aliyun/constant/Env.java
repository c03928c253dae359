/*
 * Names the iOS push environment, development or production.
 */
package com.brinotia.tool.push.aliyun.constant;

/**
 * 推送环境
 */
public enum  Env {
    DEV,
    PRODUCT,
    ;
}
