/*
 * Lists the four directly governed municipalities with their Chinese names and pinyin, and tests
 * whether a name matches one of them.
 */
package com.brinotia.tool.address.mysql.constant;

/**
 *  直辖市
 */
public enum  DirectRegion {

    BJ("北京市", "BEIJING"),
    SH("上海市", "SHANGHAI"),
    TJ("天津市", "TIANJING"),
    CQ("重庆市", "CHONGQING");

    private String name;

    private String pinyin;

    DirectRegion(String name, String pinyin){
        this.name = name;
        this.pinyin = pinyin;
    }

    /**
     * 判断是否为直辖市
     */
    public static boolean isDirect(String name){
        for (DirectRegion region : DirectRegion.values()){
            // A region matches when its stored name contains the argument, so "北京" gives true but
            // "北京市海淀区" gives false; a null argument throws NullPointerException.
            if (region.getName().contains(name)){
                return true;
            }
        }
        return false;
    }

    public String getName() {
        return name;
    }

    public String getPinyin() {
        return pinyin;
    }
}
