/*
 * Checks the two AliMQUtils factories against a local address with fixed credentials. initSender
 * must return a producer that is already started, and the test shuts it down in a finally block.
 * initReceiver must return a consumer that is not yet started, whose message model follows the
 * config's model string.
 */
package com.brinotia.tool.mq.aliyun.util;

import com.aliyun.openservices.ons.api.Consumer;
import com.aliyun.openservices.ons.api.Producer;
import com.aliyun.openservices.shade.com.alibaba.rocketmq.client.consumer.DefaultMQPushConsumer;
import com.aliyun.openservices.shade.com.alibaba.rocketmq.common.protocol.heartbeat.MessageModel;
import com.brinotia.tool.mq.aliyun.config.AliMQConfig;

import org.junit.jupiter.api.Test;
import org.springframework.test.util.ReflectionTestUtils;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

class AliMQUtilsTest {

    /**
     * Only the group and the model change between cases, so each consumer gets its own group ID.
     */
    private static AliMQConfig config(String group, String model) {
        AliMQConfig config = new AliMQConfig();
        config.setGroup(group);
        config.setAccess("access");
        config.setSecret("secret");
        config.setUrl("127.0.0.1:9876");
        config.setModel(model);
        return config;
    }

    /**
     * The model is read by reflection from the wrapped DefaultMQPushConsumer held in the field
     * named defaultMQPushConsumer.
     */
    private static MessageModel modelOf(Consumer consumer) {
        return ((DefaultMQPushConsumer) ReflectionTestUtils.getField(consumer, "defaultMQPushConsumer")).getMessageModel();
    }

    @Test
    void senderStartsAndReceiverWaitsForItsCaller() {
        Producer producer = AliMQUtils.initSender(config("GID_SENDER", null));
        try {
            assertTrue(producer.isStarted());
        } finally {
            producer.shutdown();
        }
        // Lowercase "broadcasting" leaves the consumer in CLUSTERING, while "BROADCASTING" on the
        // next line gives BROADCASTING, so the model string is matched with case.
        Consumer clustering = AliMQUtils.initReceiver(config("GID_CLUSTER", "broadcasting"));
        assertFalse(clustering.isStarted());
        assertEquals(MessageModel.CLUSTERING, modelOf(clustering));
        assertEquals(MessageModel.BROADCASTING, modelOf(AliMQUtils.initReceiver(config("GID_BROADCAST", "BROADCASTING"))));
    }
}
