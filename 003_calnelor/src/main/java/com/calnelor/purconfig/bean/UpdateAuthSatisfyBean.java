/*
 * Holds the input for an authority update: a group id, an operate range, visible and hidden
 * company id lists, an auth condition bean, and warning days keyed by warning type.
 */
package com.calnelor.purconfig.bean;

import com.calnelor.purconfig.client.model.config.item.AllAuthConditionBean;

import lombok.Data;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Both id lists start as empty ArrayLists, but the Lombok setters can still replace them with
 * null.
 */
@Data
public class UpdateAuthSatisfyBean {

    /**
     * 群组id
     */
    private Long groupId;

    /**
     * 操作范围
     */
    private Integer operateRange;

    /**
     * 可见企业id集合
     */
    private List<Long> inCompanyIds =new ArrayList<>();
    /**
     * 不可见企业id集合
     */
    private List<Long> outCompanyIds =new ArrayList<>();

    /**
     * 封装权限条件的对象
     */
    private AllAuthConditionBean allAuthConditionBean;
    /**
     * 预警类型的预警天数
     */
    private Map<String,String> warnDayMap;
}
