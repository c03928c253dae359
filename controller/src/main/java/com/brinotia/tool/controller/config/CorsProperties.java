package com.brinotia.tool.controller.config;

import lombok.Data;

import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.context.annotation.Configuration;
import org.springframework.stereotype.Component;

/**
 * Either annotation makes this a bean, and the UseCors import also registers it.
 */
@Component
@Configuration
@ConfigurationProperties(prefix = "tool.cors")
@Data
public class CorsProperties {

    /**
     * 路由匹配
     */
    private String mapping = "/**";

    /**
     * 允许加载资源的网站或域名
     */
    private String[] allowedOrigins = {"127.0.0.1"};

    /**
     * 允许请求的方式
     */
    private String[] allowedMethods = {"POST", "GET", "PUT", "OPTIONS", "DELETE"};

    /**
     * 是否允许携带凭证
     */
    private Boolean allowCredentials = true;

    /**
     * 指定请求的Header 的值
     */
    private String[] allowedHeaders = {"Cache-Control", "Content-Language", "Content-Type", "Expires", "Last-Modified", "Pragma"};

    /**
     * 指定响应头
     */
    private String[] exposedHeaders = {};

    /**
     * 客户端缓存时间
     */
    private Integer maxAge = 3600;

}
