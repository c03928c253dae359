/*
 * Registers one CORS mapping with Spring MVC, using the pattern, origins, methods, credentials
 * flag, headers and max age from the bound CorsProperties. If the properties are absent or the
 * mapping is blank, it logs an error and registers nothing.
 */
package com.brinotia.tool.controller.config;

import com.brinotia.tool.common.util.LogUtils;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.servlet.config.annotation.CorsRegistry;
import org.springframework.web.servlet.config.annotation.WebMvcConfigurer;

/**
 * 跨域支持
 */
public class CorsConfig implements WebMvcConfigurer {

    private static final Logger log = LoggerFactory.getLogger(CorsConfig.class);

    @Autowired
    private CorsProperties corsProperties;


    @Override
    public void addCorsMappings(CorsRegistry registry) {
        // Either a missing properties reference or a blank pattern skips registration, so no CORS
        // rule is added at all.
        if (null == corsProperties || StringUtils.isBlank(corsProperties.getMapping())) {
            LogUtils.error(log, "跨域配置为空,请检查配置");
            return;
        }
        // maxAge is unboxed with intValue, so a null value throws here; the default of 3600 lets
        // browsers cache a preflight result for an hour.
        registry.addMapping(corsProperties.getMapping())
                .allowedOrigins(corsProperties.getAllowedOrigins())
                .allowedMethods(corsProperties.getAllowedMethods())
                .allowCredentials(corsProperties.getAllowCredentials())
                .allowedHeaders(corsProperties.getAllowedHeaders())
                .exposedHeaders(corsProperties.getExposedHeaders())
                .maxAge(corsProperties.getMaxAge().intValue());
    }

}
