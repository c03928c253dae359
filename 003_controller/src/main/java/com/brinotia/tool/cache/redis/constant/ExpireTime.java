package com.brinotia.tool.cache.redis.constant;

/**
 * 缓存过期时间（秒）
 */
public enum ExpireTime {
    /**
     * 一分钟
     */
    ONE_MIN(60),
    ;

    private long time;

    ExpireTime(long time) {
        this.time = time;
    }

    public long getTime() {
        return time;
    }
}
