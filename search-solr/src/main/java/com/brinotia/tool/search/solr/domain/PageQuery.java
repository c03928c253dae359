/*
 * With page 3 and size 10, SolrSearchImpl starts at row 20 and asks for 10 rows.
 */
package com.brinotia.tool.search.solr.domain;

import java.io.Serializable;

import lombok.Data;

/**
 * 描述:分页参数，页码从1开始
 */
@Data
public class PageQuery implements Serializable {

    private int page = 1;

    private int size = 10;
}
