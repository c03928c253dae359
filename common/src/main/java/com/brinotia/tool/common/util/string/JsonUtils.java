/*
 * Converts between objects and JSON with one shared Jackson ObjectMapper, turning conversion
 * failures into a debug log entry and a null result, so callers must check for null.
 */
package com.brinotia.tool.common.util.string;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * JSON 转换：转换失败时记录日志并返回 null
 */
public class JsonUtils {

    private static final Logger log = LoggerFactory.getLogger(JsonUtils.class);

    private static final ObjectMapper MAPPER = new ObjectMapper();

    public static String objToStr(Object object) {
        try {
            return MAPPER.writeValueAsString(object);
        } catch (JsonProcessingException e) {
            log.debug("对象转JSON失败", e);
            return null;
        }
    }

    public static <T> T strToObj(String json, Class<T> type) {
        try {
            return MAPPER.readValue(json, type);
        } catch (JsonProcessingException | IllegalArgumentException e) {
            log.debug("JSON转对象失败:{}", json);
            return null;
        }
    }

    private JsonUtils() {}
}
