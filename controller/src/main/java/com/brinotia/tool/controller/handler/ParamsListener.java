package com.brinotia.tool.controller.handler;

import java.util.Map;

/**
 * 修改各个传递的数据
 */
@FunctionalInterface
public interface ParamsListener {

    /**
     * 可以通过此方法修改总体传递的参数值
     *
     * @param params 参数集合
     */
    void on(Map<Integer, Object> params);

}
