package com.calnelor.purconfig.client.model;

/**
 * The create-quota request as the app sends it: the same body as {@link CreateAuthQuota}.
 */
public class MsCreateAuthQuotaRequest extends CreateAuthQuota {
}
