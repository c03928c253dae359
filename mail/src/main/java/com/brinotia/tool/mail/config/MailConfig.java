package com.brinotia.tool.mail.config;

import lombok.Data;

import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.boot.context.properties.EnableConfigurationProperties;
import org.springframework.stereotype.Component;

/**
 * 邮箱配置：绑定 tool.mail.* ；收件人、抄送、密送用；分割
 */
@Data
@Component
@EnableConfigurationProperties
@ConfigurationProperties(prefix = "tool.mail")
public class MailConfig {

    /** 邮箱服务器地址 */
    private String host;

    /** 邮箱用户名，同时作为发件人 */
    private String username;

    /** 邮箱密码 */
    private String password;

    /** 收件人 */
    private String to = "";

    /** 抄送 */
    private String copy = "";

    /** 密送 */
    private String secret = "";
}
