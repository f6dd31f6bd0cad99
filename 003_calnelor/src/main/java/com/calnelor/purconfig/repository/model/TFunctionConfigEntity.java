package com.calnelor.purconfig.repository.model;

import com.calnelor.xplatdata.base.BaseEntity;

/**
 * One TFunctionConfigDao row. The id comes from BaseEntity.
 */
public class TFunctionConfigEntity extends BaseEntity {
}
