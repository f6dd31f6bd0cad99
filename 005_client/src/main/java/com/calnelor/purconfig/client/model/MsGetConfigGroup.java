package com.calnelor.purconfig.client.model;

import java.util.List;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * One config group as listed, with its config items.
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class MsGetConfigGroup extends MsListConfigGroup {
    private List<MsListConfigItem> configItems;
}
