/*
 * Error codes for the socket module; each constant pairs a code string with a message, and
 * NTERROR_CONFIG_NULL is the only one defined.
 */
package com.brinotia.tool.netty.socket.constant;

/**
 * 网络通信错误码
 */
public enum NettyErrorCode {
    NTERROR_CONFIG_NULL("NT001", "通信配置为空"),
    ;

    private String code;
    private String message;

    NettyErrorCode(String code, String message) {
        this.code = code;
        this.message = message;
    }

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
