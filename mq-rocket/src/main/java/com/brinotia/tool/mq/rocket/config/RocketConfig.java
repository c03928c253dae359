package com.brinotia.tool.mq.rocket.config;

import lombok.Data;

/**
 * RocketMQ配置
 */
@Data
public class RocketConfig {

    /** 分组 */
    private String group;

    /** NameServer地址 */
    private String url;
}
