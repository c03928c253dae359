/*
 * total counts every match, while results holds only one page, so total can exceed results.size().
 */
package com.brinotia.tool.search.solr.domain;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * 描述:查询返回值：命中总数和当前页结果
 */
@Data
public class BaseResponse<T> implements Serializable {

    private long total;

    private List<T> results;
}
