/*
 * Builds the cache keys used to recognise repeated submissions from request data.
 */
package com.brinotia.tool.controller.util;

import java.util.Arrays;
import java.util.Map;
import java.util.TreeMap;

import javax.servlet.http.HttpServletRequest;

/**
 * 请求限制工具
 */
public class RequestLimitUtils {

    /**
     * 重复提交的缓存键：同一客户端以同一方法、路径和参数发出的请求得到同一个键
     */
    public static String duplicateKey(HttpServletRequest request, String method) {
        // Sorting parameter names keeps the key independent of parameter order; e.g. method
        // submit, URI /submit and id=7 give duplicate:submit:/submit:{id=[7]}: followed by the
        // client's remote address.
        Map<String, String> params = new TreeMap<>();
        request.getParameterMap().forEach((name, values) -> params.put(name, Arrays.toString(values)));
        return "duplicate:" + method + ":" + request.getRequestURI() + ":" + params + ":" + request.getRemoteAddr();
    }

    private RequestLimitUtils() {}
}
