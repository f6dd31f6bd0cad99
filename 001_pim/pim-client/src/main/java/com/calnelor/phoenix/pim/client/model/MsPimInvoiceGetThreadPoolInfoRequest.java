/*
 * Request body with no fields; @Data still gives it equals, hashCode and toString.
 */
package com.calnelor.phoenix.pim.client.model;

import lombok.Data;

@Data
public class MsPimInvoiceGetThreadPoolInfoRequest {
}
