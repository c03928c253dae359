/*
 * Maps each notification open action to the string code and description it carries, read through
 * getValue and getDesc.
 */
package com.brinotia.tool.push.aliyun.constant;

/**
 * 打开类型
 *
 */
public enum OpenType {
    /**
     * 打开应用
     */
    APPLICATION("1", "打开应用"),
    /**
     * 打开应用中的指定Activity页面，需要的参数为【androidActivity】
     */
    ACTIVITY("2", "打开AndroidActivity"),
    /**
     * 打开自定义Url地址，需要的参数为【androidUrl】
     */
    URL("3", "打开url地址"),
    /**
     * 无跳转逻辑
     */
    NONE("4", "无跳转逻辑"),
    ;

    /**
     * String code of each constant, for example URL holds "3"; set only in the constructor.
     */
    private String value;
    private String desc;

    OpenType(String value, String desc) {
        this.value = value;
        this.desc = desc;
    }

    public String getValue() {
        return value;
    }

    public String getDesc() {
        return desc;
    }
}
