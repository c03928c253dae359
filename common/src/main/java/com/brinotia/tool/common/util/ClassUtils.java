/*
 * Classifies a class as basic data when it is String, a primitive or a primitive wrapper.
 */
package com.brinotia.tool.common.util;

/**
 * 类型工具
 */
public class ClassUtils {

    /**
     * 基本数据类型：原始类型、其包装类型和 String
     */
    public static boolean isBaseDataType(Class<?> clazz) {
        return String.class.equals(clazz) || org.apache.commons.lang3.ClassUtils.isPrimitiveOrWrapper(clazz);
    }

    private ClassUtils() {}
}
