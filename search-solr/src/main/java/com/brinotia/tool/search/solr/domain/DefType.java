package com.brinotia.tool.search.solr.domain;

/**
 * 描述:solr客户端请求参数defType类型
 *
 */
@SuppressWarnings("unused")
public enum DefType {
    /**
     * EDISMAX:搜索参数及关系均使用boolean查询:or and
     * DISMAX:关键字使用 AND查询:and
     */
    EDISMAX, DISMAX
}
