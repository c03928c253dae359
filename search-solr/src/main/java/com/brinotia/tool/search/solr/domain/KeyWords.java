/*
 * SolrSearchImpl joins fields into qf and uses defType to choose the query parser for a plain
 * search.
 */
package com.brinotia.tool.search.solr.domain;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * 描述:搜索关键字及其搜索的字段，关键字为空时查询全部
 */
@Data
public class KeyWords implements Serializable {

    private String words;

    private List<String> fields;

    private DefType defType = DefType.EDISMAX;
}
