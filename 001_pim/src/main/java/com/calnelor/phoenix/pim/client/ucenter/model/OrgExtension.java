/*
 * Holds one organization extension entry as a key/value string pair, with Lombok-generated
 * accessors.
 */
package com.calnelor.phoenix.pim.client.ucenter.model;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

/**
 * 组织扩展信息
 *
 */
@Data
@ToString
@EqualsAndHashCode
public class OrgExtension {

    private String extensionKey;

    private String extensionValue;

}
