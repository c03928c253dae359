/*
 * Smoke test: the Umeng context starts with no extra properties and holds the UmengApplication
 * bean.
 */
package com.brinotia.tool.push.umeng;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.context.ApplicationContext;

import static org.junit.jupiter.api.Assertions.assertNotNull;

@SpringBootTest(classes = UmengApplication.class)
class UmengApplicationTest {

    @Autowired
    private ApplicationContext context;

    @Test
    void starts() {
        assertNotNull(context.getBean(UmengApplication.class));
    }
}
