/*
 * SolrSearchImpl passes these names to Solr as facet fields, one count map per field.
 */
package com.brinotia.tool.search.solr.domain;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * 描述:分组统计的字段
 */
@Data
public class FacetQuerys implements Serializable {

    private List<String> fields;
}
