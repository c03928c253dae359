package com.brinotia.tool.cache.redis.util;

import com.brinotia.tool.cache.redis.constant.ExpireTime;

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

    public static void set(String key, String value, ExpireTime expireTime) {
        template.opsForValue().set(key, value, expireTime.getTime(), TimeUnit.SECONDS);
    }
}
