package com.brinotia.tool.mail;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;

/**
 * 启动类
 */
@SpringBootApplication(scanBasePackages = "com.brinotia.tool.mail")
public class NewEmailApplication {

    /**
     * Starts the Spring context; component scanning covers everything under com.brinotia.tool.mail.
     */
    public static void main(String[] args){
        SpringApplication.run(NewEmailApplication.class, args);
    }
}
