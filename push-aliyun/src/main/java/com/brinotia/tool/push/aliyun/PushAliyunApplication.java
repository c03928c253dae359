package com.brinotia.tool.push.aliyun;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.boot.autoconfigure.jdbc.DataSourceAutoConfiguration;

/**
 * 阿里云推送
 *
 */
@SpringBootApplication(scanBasePackages = {"com.brinotia.tool.push.aliyun"}, exclude = DataSourceAutoConfiguration.class)
public class PushAliyunApplication {

    // Starts without any database: DataSource auto-configuration is excluded, and scanning covers
    // only com.brinotia.tool.push.aliyun.
    public static void main(String[] args) {
        SpringApplication.run(PushAliyunApplication.class, args);
    }

}
