/*
 * Lists the RabbitMQ module's error conditions, each constant holding a fixed code string such as
 * MQ001 and a readable message, both read through getters.
 */
package com.brinotia.tool.mq.rabbit.constant;

/**
 * @Description : MQ错误码
 */
public enum  RabbitCode {
    /**
     * 消息配置为空
     */
    MQERROR_CONFIG_NULL("MQ001","消息配置为空"),
    /**
     * 消息发送者为空
     */
    MQERROR_SENDER_NULL("MQ002","消息发送者为空"),
    /**
     * 消息发送失败
     */
    MQERROR_SEND_EXCEPTION("MQ003","消息发送失败"),

    /**
     * 消息接收者为空
     */
    MQERROR_RECEIVE_NULL("MQ004","消息接收者为空");


    /**
     * Codes run MQ001 to MQ004 in declaration order, and nothing checks that they stay unique.
     */
    private String code;

    private String message;

    RabbitCode(String code, String message) {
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
