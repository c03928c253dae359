/*
 * Error codes for the search module, each holding a code, a Chinese message and a messageENUS
 * text, which is empty for all three constants. getMessageByCode finds a constant by its code and
 * picks one of its two messages for a language.
 */
package com.brinotia.tool.search.solr.exception;

import com.brinotia.tool.common.exception.ErrorCode;
import com.brinotia.tool.common.exception.I18N;

@SuppressWarnings({"unused", "WeakerAccess"})
public enum SearchErrorCode {
    QUERY_HOST_ERROR("SEC_0001", "搜索服务连接失败", ""),
    QUERY_KEY_NON("SEC_0002", "请先设置查询字段名", ""),
    QUERY_VALUE_NOT_SUPPORT("SEC_0003", "请传入基本数据类型数据", "");

    private String code;
    private String message;
    private String messageENUS;

    // An unknown code yields ""; otherwise ErrorCode.getMessageByLanguage chooses between message
    // and messageENUS by i18N.
    public static String getMessageByCode(String code, I18N i18N) {
        SearchErrorCode target = search(code);
        if (null == target) {
            return "";
        }
        return ErrorCode.getMessageByLanguage(i18N, target.getMessage(), target.getMessageENUS());
    }

    // Linear scan over all constants, returning null when none matches, including for a null code,
    // since equals is called on each constant's code.
    public static SearchErrorCode search(String code) {
        SearchErrorCode target = null;
        for (SearchErrorCode errorCode : values()) {
            if (errorCode.getCode().equals(code)) {
                target = errorCode;
            }
        }
        return target;
    }

    SearchErrorCode(String code, String message, String messageENUS) {
        this.code = code;
        this.message = message;
        this.messageENUS = messageENUS;
    }


    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getMessageENUS() {
        return messageENUS;
    }
}
