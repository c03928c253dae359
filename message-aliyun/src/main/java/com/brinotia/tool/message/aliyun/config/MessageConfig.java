package com.brinotia.tool.message.aliyun.config;

import lombok.Data;

import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.boot.context.properties.EnableConfigurationProperties;
import org.springframework.stereotype.Component;

/**
 * 阿里云短信配置：绑定 tool.message.aliyun.*
 */
@Data
@Component
@EnableConfigurationProperties
@ConfigurationProperties(prefix = "tool.message.aliyun")
public class MessageConfig {

    /** AccessKey ID */
    private String key;

    /** AccessKey Secret */
    private String secret;

    /** 短信模板编号 */
    private String template;

    /** 短信签名 */
    private String signature;
}
