/*
 * Consumer callback with two default hooks: one receives the push consumer so it can be adjusted,
 * and the other processes one response.
 */
package com.brinotia.tool.mq.rocket.handler;

import com.brinotia.tool.mq.rocket.domain.RocketResponse;

import org.apache.rocketmq.client.consumer.DefaultMQPushConsumer;
import org.apache.rocketmq.client.consumer.listener.ConsumeConcurrentlyStatus;

public interface RocketHandler {
    /**
     * 自定义消费者
     * @param consumer DefaultMQPushConsumer
     */
    default void handle(DefaultMQPushConsumer consumer) {
    }

    /**
     * 消息处理方法
     * @param response RocketResponse
     * @return ConsumeConcurrentlyStatus
     */
    default ConsumeConcurrentlyStatus handle(RocketResponse response) {
        // The default returns null instead of a status, so implementations override this to report
        // a result.
        return null;
    }
}
