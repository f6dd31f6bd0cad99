/*
 * Single yes/no switch for allowing multiple tags; the field stays null until set.
 */
package com.calnelor.purconfig.client.model.config.item;

import lombok.Data;
import lombok.ToString;

/**
 *@desc 是否允许多标签
 */
@Data
@ToString
public class TagMultiTagFlagBean extends BaseConfigItemBean {


    public MultiTagFlag multiTagFlag;



    public enum MultiTagFlag{
        YES,
        NO
    }



}
