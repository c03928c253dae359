/*
 * Checks RocketUtils against a local NameServer address. initSender must return a producer that is
 * already running and points at the configured address. initReceiver must return a consumer built
 * for the given group but not yet started. A group name that the client rejects must surface as a
 * BaseRuntimeException carrying the MQERROR_SENDER_NULL code.
 */
package com.brinotia.tool.mq.rocket.util;

import com.brinotia.tool.common.exception.BaseRuntimeException;
import com.brinotia.tool.mq.rocket.config.RocketConfig;
import com.brinotia.tool.mq.rocket.constant.RocketCode;

import org.apache.rocketmq.client.consumer.DefaultMQPushConsumer;
import org.apache.rocketmq.client.producer.DefaultMQProducer;
import org.apache.rocketmq.common.ServiceState;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

class RocketUtilsTest {

    private static RocketConfig config(String group) {
        RocketConfig config = new RocketConfig();
        config.setGroup(group);
        config.setUrl("127.0.0.1:9876");
        return config;
    }

    @Test
    void senderStartsAndReceiverWaitsForItsCaller() {
        DefaultMQProducer producer = RocketUtils.initSender(config("rocket_sender"));
        try {
            // RUNNING shows that initSender already called start, and the finally block shuts the
            // producer down so no client stays running.
            assertEquals(ServiceState.RUNNING, producer.getDefaultMQProducerImpl().getServiceState());
            assertEquals("127.0.0.1:9876", producer.getNamesrvAddr());
        } finally {
            producer.shutdown();
        }
        DefaultMQPushConsumer consumer = RocketUtils.initReceiver(config("rocket_receiver"));
        assertEquals("rocket_receiver", consumer.getConsumerGroup());
        // CREATE_JUST means the consumer was built but never started, so subscribing and starting
        // it are left to the caller.
        assertEquals(ServiceState.CREATE_JUST, consumer.getDefaultMQPushConsumerImpl().getServiceState());
    }

    @Test
    void invalidGroupRaisesSenderError() {
        // The group name with a space and '!' makes initSender fail, and the test expects that
        // failure to surface as MQERROR_SENDER_NULL.
        BaseRuntimeException e = assertThrows(BaseRuntimeException.class, () -> RocketUtils.initSender(config("bad group!")));
        assertEquals(RocketCode.MQERROR_SENDER_NULL.getCode(), e.getCode());
    }
}
