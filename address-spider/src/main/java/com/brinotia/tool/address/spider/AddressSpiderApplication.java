/*
 * Runs the spider as a Spring Boot application that carries the UseAddress annotation and excludes
 * Spring's DataSource auto-configuration.
 */
package com.brinotia.tool.address.spider;

import com.brinotia.tool.address.mysql.annotation.UseAddress;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.boot.autoconfigure.jdbc.DataSourceAutoConfiguration;

@UseAddress
@SpringBootApplication(exclude = DataSourceAutoConfiguration.class)
public class AddressSpiderApplication {

    public static void main(String[] args) {
        SpringApplication.run(AddressSpiderApplication.class, args);
    }
}
