/*
 * Starts the Spring Boot application and scans components only under the jpush package.
 */
package com.brinotia.tool.push.jpush;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.boot.autoconfigure.jdbc.DataSourceAutoConfiguration;

/**
 * Excluding DataSourceAutoConfiguration stops Spring Boot from building a DataSource, so no
 * database settings are needed at startup.
 */
@SpringBootApplication(scanBasePackages = "com.brinotia.tool.push.jpush", exclude = {DataSourceAutoConfiguration.class})
public class JPushApplication {

  public static void main(String[] args) {
    SpringApplication.run(JPushApplication.class, args);
  }
}
