/*
 * Fixed set of Kafka error codes, each pairing a short code string with a readable message that
 * callers get through the two getters.
 */
package com.brinotia.tool.mq.kafka.constant;

/**
 * kafka自定义错误码
 */
public enum KafkaCode
{

    /**
     * Codes run MQ001 to MQ004 in declaration order.
     */
    MQERROR_CONFIG_NULL("MQ001", "消息配置为空"),
    MQERROR_SENDER_NULL("MQ002", "消息发送者为空"),
    MQERROR_SEND_EXCEPTION("MQ003", "消息发送失败"),
    MQERROR_RECEIVE_NULL("MQ004", "消息接收者为空");

    private String code;
    private String message;

    KafkaCode(String code, String message)
    {
        this.code = code;
        this.message = message;
    }

    public String getCode()
    {
        return code;
    }

    public String getMessage()
    {
        return message;
    }
}
