package com.brinotia.tool.message.aliyun.config;

import org.springframework.context.annotation.ComponentScan;

/**
 * Importing this class registers every component under com.brinotia.tool.message.aliyun.
 */
@ComponentScan("com.brinotia.tool.message.aliyun")
public class AliMessageRegister {
}
