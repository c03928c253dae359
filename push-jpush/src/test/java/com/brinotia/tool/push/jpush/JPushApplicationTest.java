/*
 * Smoke test: the JPush context starts with no extra properties and holds the JPushApplication
 * bean.
 */
package com.brinotia.tool.push.jpush;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.context.ApplicationContext;

import static org.junit.jupiter.api.Assertions.assertNotNull;

@SpringBootTest(classes = JPushApplication.class)
class JPushApplicationTest {

    @Autowired
    private ApplicationContext context;

    @Test
    void starts() {
        assertNotNull(context.getBean(JPushApplication.class));
    }
}
