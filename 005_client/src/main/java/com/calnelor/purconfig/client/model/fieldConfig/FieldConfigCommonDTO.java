/*
 * Holds one column's names, component type, search type, group and flag settings as a plain data
 * carrier; Lombok generates accessors, equality, a builder and both constructors.
 */
package com.calnelor.purconfig.client.model.fieldConfig;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@Builder
@AllArgsConstructor
@NoArgsConstructor
public class FieldConfigCommonDTO {

  private String columnName;

  private String columnCamelName;

  private String columnNameCn;

  private Integer componentType;

  private String searchType;

  private String groupCode;

  /**
   * These flags are boxed Integers, so an unset value stays null rather than zero, and callers
   * must check for null before unboxing.
   */
  private Integer isExt;

  private Integer isView;

  private Integer isSearch;

  private Integer isExport;

  private Integer isEdit;

  private Integer isEnable;

  private Integer isDelete;

  private Integer fieldOrigin;

}
