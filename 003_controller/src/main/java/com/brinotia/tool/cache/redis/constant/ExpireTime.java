package com.brinotia.tool.cache.redis.constant;

/**
 * 缓存过期时间（秒）
 */
public enum ExpireTime {
    ONE_MIN(60, "一分钟"),
    ;

    private long time;
    private String desc;

    ExpireTime(long time, String desc) {
        this.time = time;
        this.desc = desc;
    }

    public long getTime() {
        return time;
    }

    public String getDesc() {
        return desc;
    }
}
