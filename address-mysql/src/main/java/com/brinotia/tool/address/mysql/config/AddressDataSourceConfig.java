/*
 * Exposes a DataSource bean whose connection settings Spring binds from tool.address.datasource.*
 * after the builder creates it, so the builder call itself sets nothing.
 */
package com.brinotia.tool.address.mysql.config;

import javax.sql.DataSource;

import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.boot.jdbc.DataSourceBuilder;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

/**
 * 地址库数据源：由 tool.address.datasource.* 配置，供扫描到的 mapper 使用
 */
@Configuration
public class AddressDataSourceConfig {

    @Bean
    @ConfigurationProperties(prefix = "tool.address.datasource")
    public DataSource addressDataSource() {
        return DataSourceBuilder.create().build();
    }
}
