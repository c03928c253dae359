/*
 * Starts the push context with three tool.pusher.aliyun properties and checks how they bind to
 * AliyunPusherConfig. The kebab-case names map onto the matching fields, and expire converts to a
 * long. iOSApnsEnv, which no property sets, reads DEV.
 */
package com.brinotia.tool.push.aliyun;

import com.brinotia.tool.push.aliyun.config.AliyunPusherConfig;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;

import static org.junit.jupiter.api.Assertions.assertEquals;

@SpringBootTest(classes = PushAliyunApplication.class, properties = {
        "tool.pusher.aliyun.region-id=cn-hangzhou", "tool.pusher.aliyun.app-keys=123456", "tool.pusher.aliyun.expire=72"})
class PushAliyunApplicationTest {

    @Autowired
    private AliyunPusherConfig config;

    @Test
    void bindsPusherSettings() {
        assertEquals("cn-hangzhou", config.getRegionId());
        assertEquals("123456", config.getAppKeys());
        assertEquals(72L, config.getExpire());
        assertEquals("DEV", config.getIOSApnsEnv());
    }
}
