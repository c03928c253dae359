/*
 * Starts a Spring Boot application whose components come from the umeng push package tree.
 */
package com.brinotia.tool.push.umeng;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.boot.autoconfigure.jdbc.DataSourceAutoConfiguration;

/**
 * Excluding DataSourceAutoConfiguration lets startup succeed without any database connection
 * settings or an auto-created JDBC DataSource.
 */
@SpringBootApplication(scanBasePackages = "com.brinotia.tool.push.umeng", exclude = {DataSourceAutoConfiguration.class})
public class UmengApplication{
	
	public static void main(String[] args) {
		SpringApplication.run(UmengApplication.class, args);
	}
	
}
