/*
 * Collects filter conditions for Solr queries as a set of FilterQuery entries: get an instance
 * from build(), chain add calls, then read them with queries(). Every add path ends in the
 * three-argument addAll, which rejects a blank key with QUERY_KEY_NON. The single-value and range
 * methods first reject non-basic value types with QUERY_VALUE_NOT_SUPPORT, then store their value
 * with type FORWARD.
 */
package com.brinotia.tool.search.solr.domain;

import com.brinotia.tool.common.exception.BaseRuntimeException;
import com.brinotia.tool.common.util.ClassUtils;
import com.brinotia.tool.common.util.string.StringUtils;
import com.google.common.collect.Lists;

import java.io.Serializable;
import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

import static com.brinotia.tool.search.solr.exception.SearchErrorCode.QUERY_KEY_NON;
import static com.brinotia.tool.search.solr.exception.SearchErrorCode.QUERY_VALUE_NOT_SUPPORT;

/**
 * 描述:查询参数过滤类
 *
 */
@SuppressWarnings({"unused", "WeakerAccess", "unchecked"})
public class FilterQuerys implements Serializable {
    // A HashSet, so entries that FilterQuery's equals treats as the same collapse into one, and
    // iteration order is unspecified.
    private Set<FilterQuery> querys = new HashSet<>();

    public FilterQuerys addOne(String key, Object value) {
        // A null value fails here with NullPointerException from getClass(), before the type
        // check.
        if (ClassUtils.isBaseDataType(value.getClass())) {
            return addAll(key, FilterQuery.FORWARD, Lists.newArrayList(value));
        } else {
            throw new BaseRuntimeException(QUERY_VALUE_NOT_SUPPORT.getCode(),
                    QUERY_VALUE_NOT_SUPPORT.getMessage());
        }
    }

    public FilterQuerys addRange(String key, Integer left, Integer right) {
        if (ClassUtils.isBaseDataType(left.getClass()) && ClassUtils.isBaseDataType(right.getClass())) {
            // Example: left 1 and right 10 give "[1 TO 10]", an inclusive Solr range.
            String value = "[" + left + " TO " + right + "]";
            return addAll(key, FilterQuery.FORWARD, Lists.newArrayList(value));
        } else {
            throw new BaseRuntimeException(QUERY_VALUE_NOT_SUPPORT.getCode(),
                    QUERY_VALUE_NOT_SUPPORT.getMessage());
        }
    }

    public FilterQuerys addRange(String key, String left, String right) {
        if (ClassUtils.isBaseDataType(left.getClass()) && ClassUtils.isBaseDataType(right.getClass())) {
            // No brackets are added here: left "a" and right "z" give "a TO z".
            String value = left + " TO " + right;
            return addAll(key, FilterQuery.FORWARD, Lists.newArrayList(value));
        } else {
            throw new BaseRuntimeException(QUERY_VALUE_NOT_SUPPORT.getCode(),
                    QUERY_VALUE_NOT_SUPPORT.getMessage());
        }
    }

    public FilterQuerys addAll(String key, Collection<?> values) {
        return addAll(key, FilterQuery.FORWARD, values);
    }

    public FilterQuerys addAll(String key, Integer type, Collection<?> values) {
        if (StringUtils.isBlank(key)) {
            throw new BaseRuntimeException(QUERY_KEY_NON.getCode(), QUERY_KEY_NON.getMessage());
        }
        // The key check above runs first, so nothing is added on failure; otherwise one new
        // FilterQuery holds the key, type and all values.
        querys.add(FilterQuery.build().addAll(key, type, values));
        return this;
    }

    // Returns the live set itself, so changes made through it change this object.
    public Collection<FilterQuery> queries(){
        return querys;
    }

    // Private, so build() is the only way to get an instance.
    private FilterQuerys() {
    }

    public static FilterQuerys build() {
        return new FilterQuerys();
    }
}
