package com.brinotia.tool.controller.interceptor;

import org.springframework.web.servlet.HandlerInterceptor;

/**
 * 顺序拦截器：在重复提交检查之后执行，放行所有请求
 */
public class OrderInterceptor implements HandlerInterceptor {
}
