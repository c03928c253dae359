package com.brinotia.tool.message.aliyun;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;

/**
 * Scanning the whole com.brinotia.tool.message tree also picks up the adapter and config beans
 * outside this package.
 */
@SpringBootApplication(scanBasePackages = "com.brinotia.tool.message")
public class AliyunMessageApplication {

	public static void main(String[] args) {
		SpringApplication.run(AliyunMessageApplication.class, args);
	}
}
