/*
 * Carries tenantId and companyTaxNo from message headers into each invoice save call.
 */
package com.calnelor.phoenix.pim.sqs.janus.model;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 税件头部信息对象
 *
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class TaxWareHeadModel {


    private String tenantId;

    private String companyTaxNo;

}
