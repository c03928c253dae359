/*
 * Builds Aliyun ONS clients from an AliMQConfig by copying its group, keys and address into
 * Properties and passing them to ONSFactory.
 */
package com.brinotia.tool.mq.aliyun.util;

import com.aliyun.openservices.ons.api.Consumer;
import com.aliyun.openservices.ons.api.ONSFactory;
import com.aliyun.openservices.ons.api.Producer;
import com.brinotia.tool.mq.aliyun.config.AliMQConfig;

import java.util.Properties;

import org.apache.commons.lang3.StringUtils;

/**
 * 阿里云MQ工具
 */
public class AliMQUtils {

    public static Producer initSender(AliMQConfig config) {
        Properties properties = new Properties();
        properties.setProperty("GROUP_ID", config.getGroup());
        properties.put("AccessKey", config.getAccess());
        properties.put("SecretKey", config.getSecret());
        // Sets a send timeout of 3000 milliseconds for this producer.
        properties.setProperty("SendMsgTimeoutMillis", "3000");
        properties.put("NAMESRV_ADDR", config.getUrl());
        Producer producer = ONSFactory.createProducer(properties);
        // The producer is started before return, so callers can send with it at once.
        producer.start();
        return producer;
    }

    public static Consumer initReceiver(AliMQConfig config) {
        Properties properties = new Properties();
        properties.put("GROUP_ID", config.getGroup());
        properties.put("AccessKey", config.getAccess());
        properties.put("SecretKey", config.getSecret());
        properties.put("NAMESRV_ADDR", config.getUrl());
        // Broadcasting mode is set only when the model is exactly BROADCASTING; any other value
        // leaves the client default.
        if (StringUtils.isNotBlank(config.getModel()) && "BROADCASTING".equals(config.getModel())) {
            properties.put("MessageModel", "BROADCASTING");
        }
        // Returned without being started, so the caller must subscribe and start it.
        return ONSFactory.createConsumer(properties);
    }

    private AliMQUtils() {}
}
