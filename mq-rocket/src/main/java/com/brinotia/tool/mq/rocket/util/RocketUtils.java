/*
 * Static helpers that build RocketMQ clients from a RocketConfig's group and name-server URL. The
 * producer is started before it is returned, while the consumer is returned unstarted, leaving
 * subscription and start to the caller.
 */
package com.brinotia.tool.mq.rocket.util;

import com.brinotia.tool.common.exception.BaseRuntimeException;
import com.brinotia.tool.mq.rocket.config.RocketConfig;
import com.brinotia.tool.mq.rocket.constant.RocketCode;

import org.apache.rocketmq.client.consumer.DefaultMQPushConsumer;
import org.apache.rocketmq.client.exception.MQClientException;
import org.apache.rocketmq.client.producer.DefaultMQProducer;

public class RocketUtils {

    public static DefaultMQProducer initSender(final RocketConfig config) {
        try {
            DefaultMQProducer producer = new DefaultMQProducer(config.getGroup());
            producer.setNamesrvAddr(config.getUrl());
            producer.start();
            return producer;
        } catch (MQClientException e) {
            // A failure in construction or start arrives as MQClientException and is rethrown
            // unchecked with the MQ002 code.
            throw new BaseRuntimeException(RocketCode.MQERROR_SENDER_NULL.getCode(), "消息发送者初始化失败");
        }
    }

    public static DefaultMQPushConsumer initReceiver(final RocketConfig config) {
        DefaultMQPushConsumer consumer = new DefaultMQPushConsumer(config.getGroup());
        consumer.setNamesrvAddr(config.getUrl());
        return consumer;
    }

    /**
     * The private constructor leaves the class usable only through its static methods.
     */
    private RocketUtils() {
    }
}
