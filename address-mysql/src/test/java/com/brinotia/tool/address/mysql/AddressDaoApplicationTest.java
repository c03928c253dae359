/*
 * Boots AddressDaoApplication and checks that MyBatis's session factory ends up with a data
 * source, then checks DirectRegion.isDirect on municipality names with and without the 市 suffix.
 */
package com.brinotia.tool.address.mysql;

import com.brinotia.tool.address.mysql.constant.DirectRegion;

import org.apache.ibatis.session.SqlSessionFactory;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

@SpringBootTest(classes = AddressDaoApplication.class)
class AddressDaoApplicationTest {

    @Autowired
    private SqlSessionFactory sqlSessionFactory;

    @Test
    void startsWithTheModuleDataSource() {
        assertNotNull(sqlSessionFactory.getConfiguration().getEnvironment().getDataSource());
    }

    @Test
    void tellsMunicipalitiesFromOtherRegions() {
        // Chongqing with 市 and Shanghai without it both count, while Guangzhou, a city under a
        // province, does not.
        assertTrue(DirectRegion.isDirect("重庆市"));
        assertTrue(DirectRegion.isDirect("上海"));
        assertFalse(DirectRegion.isDirect("广州市"));
    }
}
