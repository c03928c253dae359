package com.brinotia.tool.mq.aliyun.config;

import lombok.Data;

/**
 * 阿里云MQ配置
 */
@Data
public class AliMQConfig {

    /** 分组ID */
    private String group;

    /** AccessKey */
    private String access;

    /** SecretKey */
    private String secret;

    /** 接入地址 */
    private String url;

    /** 消费模式，BROADCASTING：广播 */
    private String model;
}
