/*
 * Holds the Aliyun push settings bound from properties under tool.pusher.aliyun as a Spring
 * component; region, app keys and the access key pair are marked required, while expire and delay
 * may stay unset.
 */
package com.brinotia.tool.push.aliyun.config;

import com.brinotia.tool.push.aliyun.constant.Env;

import javax.validation.constraints.NotNull;

import lombok.Data;

import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.boot.context.properties.EnableConfigurationProperties;
import org.springframework.stereotype.Component;

/**
 * Lombok generates the setters that property binding fills; the iOS environment defaults to the
 * string DEV, taken from the Env constant's name.
 */
@Data
@Component
@EnableConfigurationProperties
@ConfigurationProperties(prefix = "tool.pusher.aliyun")
public class AliyunPusherConfig {
    /** 区域标识 */
    @NotNull(message = "区域标识必须配置")
    private String regionId;

    /** APP对应的key */
    @NotNull(message = "APP对应的key必须配置")
    private String appKeys;

    /** 推送的唯一标识 */
    @NotNull(message = "推送的唯一标识必须配置")
    private String accessKeyId;

    /** 推送的秘钥 */
    @NotNull(message = "推送的秘钥必须配置")
    private String accessKeySecret;

    /** 推送设置的过期时间 */
    private Long expire;

    /** 推送延迟时间 */
    private Long delay;

    /** ios推送环境，DEV：开发 PRODUCT：线上 */
    private String iOSApnsEnv = Env.DEV.name();
}
