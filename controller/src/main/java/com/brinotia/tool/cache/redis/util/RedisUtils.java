/*
 * Lets static code reach Redis: the Spring-created component stores its StringRedisTemplate in a
 * static field, so get and setIfAbsent work only after that bean has been constructed.
 */
package com.brinotia.tool.cache.redis.util;

import java.util.concurrent.TimeUnit;

import org.springframework.data.redis.core.StringRedisTemplate;
import org.springframework.stereotype.Component;

/**
 * Redis 工具：注册为组件时取得容器中的 StringRedisTemplate，之后以静态方法使用
 */
@Component
public class RedisUtils {

    private static StringRedisTemplate template;

    public RedisUtils(StringRedisTemplate template) {
        RedisUtils.template = template;
    }

    public static String get(String key) {
        return template.opsForValue().get(key);
    }

    /**
     * 键不存在时写入并设置过期时间（秒），写入成功返回 true
     */
    public static boolean setIfAbsent(String key, String value, long seconds) {
        // A null reply from Redis counts as false, just like a key that already exists.
        return Boolean.TRUE.equals(template.opsForValue().setIfAbsent(key, value, seconds, TimeUnit.SECONDS));
    }
}
