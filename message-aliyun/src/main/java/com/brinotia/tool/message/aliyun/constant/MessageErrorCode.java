/*
 * Enumerates response codes, each with a Chinese and an English text, where the English text may
 * be empty. search finds the constant for a code string, and getMessageByCode uses it to pick a
 * text for an I18N setting.
 */
package com.brinotia.tool.message.aliyun.constant;

import com.brinotia.tool.common.exception.ErrorCode;
import com.brinotia.tool.common.exception.I18N;

public enum MessageErrorCode {
    SUCCESS("OK","请求成功",""),
    CLIENT_ERROR("SMS0001","客户端异常","Cient Exception"),
    RESULT_ERROR("SMS0002","未知错误,短信发送失败", "send failed"),
    ERROR1("isp.RAM_PERMISSION_DENY", "RAM权限DENY", ""),
    ERROR2("isv.OUT_OF_SERVICE", "业务停机", ""),
    ERROR3("isv.PRODUCT_UN_SUBSCRIPT", "未开通云通信产品的阿里云客户", ""),
    ERROR4("isv.PRODUCT_UNSUBSCRIBE", "产品未开通", ""),
    ERROR5("isv.ACCOUNT_NOT_EXISTS", "账户不存在", ""),
    ERROR6("isv.ACCOUNT_ABNORMAL", "账户异常", ""),
    ERROR7("isv.SMS_TEMPLATE_ILLEGAL", "短信模板不合法", ""),
    ERROR8("isv.SMS_SIGNATURE_ILLEGAL", "短信签名不合法", ""),
    ERROR9("isv.INVALID_PARAMETERS", "参数异常", ""),
    ERROR10("isp.SYSTEM_ERROR", "系统错误", ""),
    ERROR11("isv.MOBILE_NUMBER_ILLEGAL", "非法手机号", ""),
    ERROR12("isv.MOBILE_COUNT_OVER_LIMIT", "手机号码数量超过限制", ""),
    ERROR13("isv.TEMPLATE_MISSING_PARAMETERS", "模板缺少变量", ""),
    ERROR14("isv.BUSINESS_LIMIT_CONTROL", "业务限流", ""),
    ERROR15("isv.INVALID_JSON_PARAM", "JSON参数不合法，只接受字符串值", ""),
    ERROR16("isv.BLACK_KEY_CONTROL_LIMIT", "黑名单管控", ""),
    ERROR17("isv.PARAM_LENGTH_LIMIT", "参数超出长度限制", ""),
    ERROR18("isv.PARAM_NOT_SUPPORT_URL", "不支持URL", ""),
    ERROR19("isv.AMOUNT_NOT_ENOUGH", "账户余额不足", "");

    /**
     * An unmatched code, such as "isv.UNKNOWN", gives an empty string; otherwise both stored texts
     * and i18N go to ErrorCode.getMessageByLanguage.
     */
    public static String getMessageByCode(String code, I18N i18N){
        MessageErrorCode target= search(code);
        if(null==target){return "";}
        return ErrorCode.getMessageByLanguage(i18N,target.getMessage(),target.getMessageENUS());
    }

    /**
     * Scans every constant using case-sensitive equals and does not stop at a match, so the last
     * of any duplicate codes wins. A null or unmatched code returns null; no constant's code is
     * null, so equals never throws.
     */
    public static MessageErrorCode search(String code){
        MessageErrorCode target=null;
        for (MessageErrorCode messageErrorCode : MessageErrorCode.values()) {
            if(messageErrorCode.getCode().equals(code)){
                target=messageErrorCode;
            }
        }
        return target;
    }

    MessageErrorCode(String code, String message,String messageENUS) {
        this.code = code;
        this.message = message;
        this.messageENUS = messageENUS;
    }

    /**
     * code is the lookup key used by search.
     */
    private String code;
    private String message;
    private String messageENUS;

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
