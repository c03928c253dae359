/*
 * facets maps each field to value counts, such as city to {北京: 1, 上海: 1}, and stays null when Solr
 * returns no facet fields.
 */
package com.brinotia.tool.search.solr.domain;

import java.io.Serializable;
import java.util.Map;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 描述:搜索返回值：另含各统计字段每个值的数量
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class SearchResponse<T> extends BaseResponse<T> implements Serializable {

    private Map<String, Map<String, Long>> facets;
}
