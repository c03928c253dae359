package com.brinotia.tool.search.solr.domain;

import lombok.Data;

import java.io.Serializable;

/**
 * 描述:自动补全返回值
 *
 */
@SuppressWarnings("unused")
@Data
public class SuggestResponse<T> extends BaseResponse<T> implements Serializable {
}
