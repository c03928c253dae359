/*
 * Holds three string-keyed maps for RocketMQ configs, producers and push consumers. They are
 * filled through config, sender and receiver and read back through the getters. Instances come
 * only from build, because the constructor is private.
 */
package com.brinotia.tool.mq.rocket.constant;

import com.brinotia.tool.mq.rocket.config.RocketConfig;
import com.google.common.collect.Maps;

import java.util.Map;

import org.apache.rocketmq.client.consumer.DefaultMQPushConsumer;
import org.apache.rocketmq.client.producer.DefaultMQProducer;

public class RocketPool {

    private Map<String, RocketConfig> configs = Maps.newHashMap();
    private Map<String, DefaultMQProducer> senders = Maps.newHashMap();
    private Map<String, DefaultMQPushConsumer> receivers = Maps.newHashMap();

    /**
     * Putting a code that is already present replaces the earlier entry, and the HashMap also
     * accepts a null key or value.
     */
    public void config(final String code,
                       final RocketConfig config) {
        configs.put(code, config);
    }

    public void sender(final String code,
                       final DefaultMQProducer producer) {
        senders.put(code, producer);
    }

    public void receiver(final String code,
                         final DefaultMQPushConsumer consumer) {
        receivers.put(code, consumer);
    }

    private RocketPool() {
    }

    public static RocketPool build() {
        return new RocketPool();
    }

    /**
     * Returns the live map rather than a copy, so a caller's changes alter the pool itself.
     */
    public Map<String, RocketConfig> getConfigs() {
        return configs;
    }

    public Map<String, DefaultMQProducer> getSenders() {
        return senders;
    }

    public Map<String, DefaultMQPushConsumer> getReceivers() {
        return receivers;
    }
}
