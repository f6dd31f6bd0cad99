/*
 * Turns a fastjson array of map-shaped entries into a list of CfgDto, one per entry and in the
 * same order.
 */
package com.calnelor.purconfig.common.utils;

import com.alibaba.fastjson.JSONArray;
import com.calnelor.purconfig.client.model.cfg.CfgDto;
import com.calnelor.xplatframework.utils.spring.BeanToMapUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.springframework.util.CollectionUtils;

public class CfgDataUtils {

    public static List<CfgDto> getData(JSONArray data){
        // A null or empty array gives a new empty list; each element is cast to Map, so any
        // non-Map element throws ClassCastException.
        return CollectionUtils.isEmpty(data) ? new ArrayList<>() : data.stream()
                .map(d->(CfgDto) BeanToMapUtil.map2Obj((Map) d, CfgDto.class))
                .collect(Collectors.toList());
    }


}
