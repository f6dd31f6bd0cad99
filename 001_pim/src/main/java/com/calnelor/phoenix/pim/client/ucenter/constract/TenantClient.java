package com.calnelor.phoenix.pim.client.ucenter.constract;

import com.calnelor.phoenix.pim.common.feign.ApiClient;

/**
 * User-centre client built at startup; the pim service calls none of its operations.
 */
public interface TenantClient extends ApiClient.Api {
}
