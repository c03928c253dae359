/*
 * Starts the spider application and asserts that an AddressRegister bean is in its context, which
 * shows the address module's configuration loads alongside the spider.
 */
package com.brinotia.tool.address.spider;

import com.brinotia.tool.address.mysql.config.AddressRegister;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.context.ApplicationContext;

import static org.junit.jupiter.api.Assertions.assertNotNull;

@SpringBootTest(classes = AddressSpiderApplication.class)
class AddressSpiderApplicationTest {

    @Autowired
    private ApplicationContext context;

    @Test
    void startsWithTheAddressModule() {
        assertNotNull(context.getBean(AddressRegister.class));
    }
}
