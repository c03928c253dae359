/*
 * Holds one filter as a field key and a value string already joined with OR. Instances come from
 * build(), get their content from addAll, and toQuery renders them.
 */
package com.brinotia.tool.search.solr.domain;

import java.io.Serializable;
import java.util.Collection;
import java.util.stream.Collectors;

import lombok.EqualsAndHashCode;

/**
 * 描述:单个过滤条件，对应一个 Solr 过滤查询 fq
 */
@EqualsAndHashCode
public class FilterQuery implements Serializable {

    /**
     * 正向过滤：保留匹配任一值的文档
     */
    public static final Integer FORWARD = 1;

    private String key;
    private Integer type;
    private String values;

    public FilterQuery addAll(String key, Integer type, Collection<?> values) {
        this.key = key;
        this.type = type;
        // Each value goes through String.valueOf: ["p3", "p4", "p9"] becomes "p3 OR p4 OR p9", and
        // an empty collection gives an empty string.
        this.values = values.stream().map(String::valueOf).collect(Collectors.joining(" OR "));
        return this;
    }

    /**
     * Solr 过滤查询，例如 city:(北京 OR 上海)
     */
    public String toQuery() {
        // With key "id" and the values above, the result is id:(p3 OR p4 OR p9).
        return key + ":(" + values + ")";
    }

    private FilterQuery() {
    }

    public static FilterQuery build() {
        return new FilterQuery();
    }
}
