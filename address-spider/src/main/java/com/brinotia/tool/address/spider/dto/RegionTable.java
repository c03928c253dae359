/*
 * Holds the regions parsed from one batch as five lists, one per level from province down to
 * street.
 */
package com.brinotia.tool.address.spider.dto;

import com.brinotia.tool.address.mysql.domain.Region;
import com.google.common.collect.Lists;

import lombok.Data;

import java.util.List;

/**
 * <p>
 * Description: 各批次解析后的结构使用这个对象表示
 * </p>
 */
@Data
public class RegionTable {

    /**
     * Each list starts as an empty mutable ArrayList, so a parser can add to it at once without a
     * null check.
     */
    private List<Region> provinces = Lists.newArrayList();
    private List<Region> cities = Lists.newArrayList();
    private List<Region> counties = Lists.newArrayList();
    private List<Region> towns = Lists.newArrayList();
    private List<Region> streets = Lists.newArrayList();
    
}
