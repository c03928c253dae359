package com.brinotia.tool.address.mysql.domain;

/**
 * 行政区域
 */
public class Region {
}
