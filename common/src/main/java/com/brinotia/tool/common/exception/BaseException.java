/*
 * Checked exception that carries an error code beside its message, read back through getCode.
 */
package com.brinotia.tool.common.exception;

/**
 * 受检异常：携带错误码，调用方可按错误码区分
 */
public class BaseException extends Exception {

    private final String code;

    public BaseException(String code, String message) {
        super(message);
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
