package com.brinotia.tool.controller.interceptor;

import com.brinotia.tool.cache.redis.util.RedisUtils;
import com.brinotia.tool.common.exception.BaseException;
import com.brinotia.tool.common.exception.ErrorCode;
import com.brinotia.tool.common.util.LogUtils;
import com.brinotia.tool.controller.annotation.RequestDuplicate;
import com.brinotia.tool.controller.util.RequestLimitUtils;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;
import org.springframework.web.method.HandlerMethod;
import org.springframework.web.servlet.handler.HandlerInterceptorAdapter;

/**
 * 重复提交
 */
@Component("duplicateInterceptor")
public class DuplicateInterceptor extends HandlerInterceptorAdapter {

    private static final Logger log = LoggerFactory.getLogger(DuplicateInterceptor.class);

    @Override
    public boolean preHandle(HttpServletRequest request, HttpServletResponse response, Object handler) throws Exception {
        // Handlers that are not controller methods, such as static resources, always pass
        // unchecked.
        if (handler instanceof HandlerMethod) {
            HandlerMethod method = (HandlerMethod) handler;
            RequestDuplicate resubmit = method.getMethodAnnotation(RequestDuplicate.class);
            // 没有重复提交注解,通过
            if (resubmit == null) {
                return true;
            }
            // The annotation's seconds value is the entry's lifetime, and is stored as its value.
            Long seconds = resubmit.seconds();
            // The key is derived from the request plus its HTTP method, so requests that produce
            // the same key count as repeats.
            String key = RequestLimitUtils.duplicateKey(request, request.getMethod());
            String value = RedisUtils.get(key);
            LogUtils.debug(log, "重复提交,KEY:{}", key);
            LogUtils.debug(log,"重复提交,KEY:{},VALUE:{}", key, value);
            // A missing or blank value means no earlier request is held for this key. The request
            // is recorded and allowed through; the write only succeeds for the first of two
            // requests that arrive together.
            if (StringUtils.isBlank(value) && RedisUtils.setIfAbsent(key, seconds.toString(), seconds)) {
                // 写缓存,按注解的秒数设置过期时间
                return true;
            }
            // 最近一次请求为重复提交
            log.error("重复提交:KEY:{},触发重复提交限制", key);
            // A second request that hits a live key is rejected by throwing, so the exception
            // handling returns the RESUBMIT error instead of an empty false response.
            throw new BaseException(ErrorCode.RESUBMIT.getCode(), ErrorCode.RESUBMIT.getMessage());
        }
        return true;
    }
}
