/*
 * Boots a Spring application, without datasource auto-configuration, that scans the netty.socket
 * package and exposes a SocketServer bean built from NettySocketConfig; the container starts the
 * server after creation and closes it on shutdown.
 */
package com.brinotia.tool.netty.socket;

import com.brinotia.tool.netty.socket.config.NettySocketConfig;
import com.brinotia.tool.netty.socket.core.SocketServer;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.boot.autoconfigure.jdbc.DataSourceAutoConfiguration;
import org.springframework.context.annotation.Bean;

@SpringBootApplication(scanBasePackages = "com.brinotia.tool.netty.socket",
        exclude = {DataSourceAutoConfiguration.class})
public class NettySocketApplication {
    public static void main(String[] args) {
        SpringApplication.run(NettySocketApplication.class, args);
    }

    // Spring calls run once the bean is built and close when the context shuts down, so the server
    // lives exactly as long as the context.
    @Bean(initMethod = "run", destroyMethod = "close")
    public SocketServer socketServer(NettySocketConfig config) {
        return new SocketServer(config);
    }
}
