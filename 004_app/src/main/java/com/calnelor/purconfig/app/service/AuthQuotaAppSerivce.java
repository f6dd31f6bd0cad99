/*
 * Declares the quota operations, each taking a request and the calling user. Create, delete and
 * update return a GeneralResponse, and listing returns a ListAuthQuotaResponse.
 */
package com.calnelor.purconfig.app.service;

import com.calnelor.purconfig.app.model.CreateAuthQuotaRequest;
import com.calnelor.purconfig.app.model.DeleteAuthQuotaRequest;
import com.calnelor.purconfig.app.api.model.GeneralResponse;
import com.calnelor.purconfig.app.model.ListAuthQuotaRequest;
import com.calnelor.purconfig.app.model.ListAuthQuotaResponse;
import com.calnelor.purconfig.app.model.QuotaTabResponse;
import com.calnelor.purconfig.app.model.UpdateAuthQuotaRequest;
import com.calnelor.tenant.security.core.domain.IAuthorizedUser;

public interface AuthQuotaAppSerivce {

  GeneralResponse createAuthQuota(CreateAuthQuotaRequest request,IAuthorizedUser user);

  GeneralResponse deleteAuthQuota(DeleteAuthQuotaRequest request,IAuthorizedUser user);

  ListAuthQuotaResponse listAuthQuota(ListAuthQuotaRequest request,IAuthorizedUser user);

  /**
   * Takes the same ListAuthQuotaRequest type as listAuthQuota, so one request object can be passed
   * to both calls.
   */
  QuotaTabResponse quotaTab(ListAuthQuotaRequest request,IAuthorizedUser user);

  GeneralResponse updateAuthQuota(UpdateAuthQuotaRequest request,IAuthorizedUser user);

}
