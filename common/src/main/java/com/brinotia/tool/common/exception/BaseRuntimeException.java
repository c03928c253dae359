/*
 * Unchecked exception with an optional error code; wrapping a cause alone leaves the code null, so
 * callers must handle getCode returning null.
 */
package com.brinotia.tool.common.exception;

/**
 * 运行时异常：携带错误码，调用方可按错误码区分
 */
public class BaseRuntimeException extends RuntimeException {

    private final String code;

    public BaseRuntimeException(Throwable cause) {
        super(cause);
        this.code = null;
    }

    public BaseRuntimeException(String code, String message) {
        super(message);
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
