package com.brinotia.tool.netty.socket;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.boot.autoconfigure.jdbc.DataSourceAutoConfiguration;

@SpringBootApplication(scanBasePackages = "com.brinotia.tool.netty.socket",
        exclude = {DataSourceAutoConfiguration.class})
public class NettySocketApplication {
    public static void main(String[] args) {
        SpringApplication.run(NettySocketApplication.class, args);
    }
}
