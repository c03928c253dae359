/*
 * Languages whose declaration order doubles as the index into message lists.
 */
package com.brinotia.tool.common.exception;

/**
 * 语言：顺序与各错误码的消息顺序一致（中文、英文）
 */
public enum I18N {
    ZH_CN,
    EN_US,
    ;
}
