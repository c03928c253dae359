package com.brinotia.tool.push.aliyun.config;

import org.springframework.context.annotation.ComponentScan;

/**
 * 扫描阿里云推送相关组件
 */
@ComponentScan(value = {"com.brinotia.tool.push.aliyun"})
public class AliPusherRegister {

}
