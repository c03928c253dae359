package com.brinotia.tool.mq.rocket.config;

import org.springframework.context.annotation.ComponentScan;

/**
 * Scans com.brinotia.tool.mq.rocket and all its subpackages for components.
 */
@ComponentScan("com.brinotia.tool.mq.rocket")
public class RocketRegister {
}
