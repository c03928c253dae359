/*
 * Result formats in which a Solr response can be requested.
 */
package com.brinotia.tool.search.solr.domain;

/**
 * 描述:结果格式
 *
 */
@SuppressWarnings("unused")
public enum ResultType {
    JSON, XML, PHP, PYTHON
}
