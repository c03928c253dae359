/*
 * Scans the module package for MyBatis mappers and Spring components once it is imported through
 * UseAddress.
 */
package com.brinotia.tool.address.mysql.config;

import org.mybatis.spring.annotation.MapperScan;
import org.springframework.context.annotation.ComponentScan;

@MapperScan(basePackages = "com.brinotia.tool.address.mysql")
@ComponentScan(basePackages = "com.brinotia.tool.address.mysql")
public class AddressRegister {
}
