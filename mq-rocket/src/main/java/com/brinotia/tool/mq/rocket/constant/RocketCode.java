/*
 * Lists the error codes this module reports. Each constant pairs a code string from MQ001 to MQ005
 * with message text, and both are read back through the getters.
 */
package com.brinotia.tool.mq.rocket.constant;

public enum RocketCode {
    MQERROR_CONFIG_NULL("MQ001", "消息配置为空"),
    MQERROR_SENDER_NULL("MQ002", "消息发送者为空"),
    MQERROR_SEND_EXCEPTION("MQ003", "消息发送失败"),
    MQERROR_RECEIVE_NULL("MQ004", "消息接收者为空"),
    MQERROR_RECEIVE_EXCEPTION("MQ005", "消息接收失败"),
    ;

    private String code;
    private String message;

    RocketCode(String code, String message) {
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
