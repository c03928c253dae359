package com.brinotia.tool.controller.util;

/**
 * 限制回调
 */
@FunctionalInterface
public interface LimitCallback {

    /**
     * 执行回调
     */
    void execute();
}
