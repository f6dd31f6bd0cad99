/*
 * Lombok @Data class that declares no fields, so it carries no data.
 */
package com.calnelor.purconfig.app.client.ucenter.model;

import lombok.Data;

@Data
public class CompanyResponse {
}
