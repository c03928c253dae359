/*
 * Marker annotation read at runtime with no attributes; putting it on a class makes Spring import
 * SolrConfig into that class's configuration.
 */
package com.brinotia.tool.search.solr.annotation;

import com.brinotia.tool.search.solr.config.SolrConfig;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.springframework.context.annotation.Import;

@SuppressWarnings("unused")
@Target({ElementType.TYPE})
@Retention(RetentionPolicy.RUNTIME)
@Documented
@Import({SolrConfig.class})
public @interface UseSolr {
}
