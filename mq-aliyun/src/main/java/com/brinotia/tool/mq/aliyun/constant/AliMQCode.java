/*
 * Pairs each MQ error case with a short code and message text, read through getCode and
 * getMessage, such as MQ001 for an empty configuration.
 */
package com.brinotia.tool.mq.aliyun.constant;

/**
 * 阿里云MQ相关异常信息
 */
public enum AliMQCode {
    MQERROR_CONFIG_NULL("MQ001", "消息配置为空"),
    MQERROR_SENDER_NULL("MQ002", "消息发送者为空"),
    MQERROR_SEND_EXCEPTION("MQ003", "消息发送失败"),
    MQERROR_RECEIVE_NULL("MQ004", "消息接收者为空"),
    ;

    private String code;
    private String message;

    AliMQCode(String code, String message) {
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
