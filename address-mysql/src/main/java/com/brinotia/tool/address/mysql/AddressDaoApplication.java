/*
 * Starts the address data module as its own Spring Boot application and registers the MyBatis
 * mapper interfaces found under the module package.
 */
package com.brinotia.tool.address.mysql;

import org.mybatis.spring.annotation.MapperScan;
import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.boot.autoconfigure.jdbc.DataSourceAutoConfiguration;

/**
 * With DataSource auto-configuration excluded, Spring Boot builds no DataSource from properties,
 * so a database connection has to be set up explicitly.
 */
@SpringBootApplication(exclude = DataSourceAutoConfiguration.class)
@MapperScan(basePackages = {"com.brinotia.tool.address.mysql"})
public class AddressDaoApplication {
    public static void main(String[] args) {
        SpringApplication.run(AddressDaoApplication.class, args);
    }
}
