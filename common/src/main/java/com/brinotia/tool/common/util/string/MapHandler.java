/*
 * A HashMap with string keys whose add returns the map itself, so entries can be chained after
 * build().
 */
package com.brinotia.tool.common.util.string;

import java.util.HashMap;

/**
 * 链式构建的 Map，序列化为 JSON 对象
 */
public class MapHandler extends HashMap<String, Object> {

    public static MapHandler build() {
        return new MapHandler();
    }

    public MapHandler add(String key, Object value) {
        put(key, value);
        return this;
    }
}
