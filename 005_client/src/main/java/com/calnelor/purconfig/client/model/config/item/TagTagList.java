/*
 * Config item bean holding a list of named tags, each made of conditions that pair a field from
 * TagItemName with an operator string and a list of values.
 */
package com.calnelor.purconfig.client.model.config.item;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;

@Data
public class TagTagList extends BaseConfigItemBean {

    /**
     * Starts as an empty list, not null.
     */
    private List<TagInfo> tagList = new ArrayList<>();

    public enum TagItemName {
        cargoName,
        shortName
    }

    @Data
    public static class TagItemInfo {
        private TagItemName tagItemName;
        private String tagItemOperator;
        private List<String> tagItemValue;
    }

    @Data
    public static class TagInfo {
        private String tagName;
        private List<TagItemInfo> tagItemList;
    }
}
