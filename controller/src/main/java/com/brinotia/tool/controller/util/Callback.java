package com.brinotia.tool.controller.util;

import com.brinotia.tool.common.exception.BaseRuntimeException;

import java.util.List;

/**
 * 数据查询结果回调
 */
@FunctionalInterface
public interface Callback<T> {

    /**
     * 回调查询数据
     *
     * @return 最后数据
     */
    List<T> fetch() throws BaseRuntimeException;

}
