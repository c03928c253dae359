/*
 * Holds per-code registries of configurations, producers and consumers in three separate hash
 * maps; instances come only from build, since the constructor is private.
 */
package com.brinotia.tool.mq.aliyun.constant;

import com.aliyun.openservices.ons.api.Consumer;
import com.aliyun.openservices.ons.api.Producer;
import com.brinotia.tool.mq.aliyun.config.AliMQConfig;
import com.google.common.collect.Maps;

import java.util.Map;

/**
 * 阿里云消息池
 */
public class AliMQPool {

    private Map<String, AliMQConfig> configs = Maps.newHashMap();
    private Map<String, Producer> senders = Maps.newHashMap();
    private Map<String, Consumer> receivers = Maps.newHashMap();

    /**
     * Keyed by code; registering the same code again replaces the earlier entry.
     */
    public void config(String code, AliMQConfig config) {
        configs.put(code, config);
    }

    public void sender(String code, Producer producer) {
        senders.put(code, producer);
    }

    public void receiver(String code, Consumer consumer) {
        receivers.put(code, consumer);
    }

    private AliMQPool() {}

    public static AliMQPool build() {
        return new AliMQPool();
    }

    /**
     * Returns the live map, not a copy, so changes made by callers affect the pool directly.
     */
    public Map<String, AliMQConfig> getConfigs() {
        return configs;
    }

    public Map<String, Producer> getSenders() {
        return senders;
    }

    public Map<String, Consumer> getReceivers() {
        return receivers;
    }
}
