/*
 * Scans the elastic package so that importing this class registers its Spring beans.
 */
package com.brinotia.tool.search.elastic.config;

import org.springframework.context.annotation.ComponentScan;

@ComponentScan({"com.brinotia.tool.search.elastic"})
public class ElasticSearchRegister {
}
