package com.calnelor.purconfig.repository.model;

import com.calnelor.xplatdata.base.BaseEntity;

/**
 * One FieldConfigCustomDao row. The id comes from BaseEntity.
 */
public class FieldConfigCustomEntity extends BaseEntity {
}
