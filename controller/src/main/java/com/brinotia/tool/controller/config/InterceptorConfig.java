/*
 * Adds the duplicate-submission check and the order interceptor to every path; preHandle runs in
 * registration order, so duplicates are rejected first.
 */
package com.brinotia.tool.controller.config;

import com.brinotia.tool.controller.interceptor.DuplicateInterceptor;
import com.brinotia.tool.controller.interceptor.OrderInterceptor;

import org.springframework.web.servlet.config.annotation.InterceptorRegistry;
import org.springframework.web.servlet.config.annotation.WebMvcConfigurer;

/**
 * 拦截器注册
 */
public class InterceptorConfig implements WebMvcConfigurer {

    @Override
    public void addInterceptors(InterceptorRegistry registry) {
        // 重复提交
        registry.addInterceptor(new DuplicateInterceptor()).addPathPatterns("/**");
        // Both interceptors are built with new, so they are separate from any Spring-managed bean
        // of the same class.
        registry.addInterceptor(new OrderInterceptor()).addPathPatterns("/**");
    }

}
