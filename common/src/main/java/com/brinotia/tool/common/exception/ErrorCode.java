/*
 * Enumerates shared error codes, each pairing a code string with a Chinese message.
 */
package com.brinotia.tool.common.exception;

/**
 * 公共错误码
 */
public enum ErrorCode {
    EXPORT_NO_RECORD("SYS001", "没有可导出的数据"),
    RESUBMIT("SYS002", "请勿重复提交"),
    EXPORT_LIMIT("SYS003", "超过导出数量限制"),
    ;

    private String code;
    private String message;

    ErrorCode(String code, String message) {
        this.code = code;
        this.message = message;
    }

    /**
     * 按语言取消息：messages 依 I18N 的顺序给出（中文、英文）
     */
    public static String getMessageByLanguage(I18N i18N, String... messages) {
        // Picks by the language's position, so ZH_CN takes messages[0] and EN_US messages[1];
        // passing fewer messages than that index throws ArrayIndexOutOfBoundsException.
        return messages[i18N.ordinal()];
    }

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
