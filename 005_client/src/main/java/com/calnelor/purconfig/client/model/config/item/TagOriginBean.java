/*
 * Selects the tag source: tax number list, tag list or manual entry; null until set.
 */
package com.calnelor.purconfig.client.model.config.item;

import lombok.Data;
import lombok.ToString;

/**
 * 标签来源
 */
@Data
@ToString
public class TagOriginBean extends BaseConfigItemBean {


    public TagOriginEnum tagOrigin;



    public enum TagOriginEnum{


        C01,//税号列表
        C02,//标签列表
        C03,//手动录入

    }



}
