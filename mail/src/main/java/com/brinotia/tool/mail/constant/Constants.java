package com.brinotia.tool.mail.constant;

/**
 * 常量管理
 */
public class Constants {

    /**
     * 邮箱分隔符
     */
    public static final String SPLIT_SEPARATOR = ";";

    /**
     * 无参构造，禁止外部实例化
     */
    private Constants(){}
}
