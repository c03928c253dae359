package com.brinotia.tool.controller.util;

import com.brinotia.tool.common.exception.BaseRuntimeException;

/**
 * 字节数据回调
 */
@FunctionalInterface
public interface ByteCallback {

    /**
     * 回调获取数据
     *
     * @return 最后数据
     */
    byte[] fetch() throws BaseRuntimeException;

}
