package com.brinotia.tool.mq.aliyun.config;

import org.springframework.context.annotation.ComponentScan;

/**
 * 阿里云消息
 */
@ComponentScan(value = "com.brinotia.tool.mq.aliyun")
public class AliMQRegister {
}
