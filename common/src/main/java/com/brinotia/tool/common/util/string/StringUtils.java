package com.brinotia.tool.common.util.string;

/**
 * 字符串工具：isEmpty、isBlank、isNotBlank 等沿用 commons-lang3
 */
public class StringUtils extends org.apache.commons.lang3.StringUtils {
}
