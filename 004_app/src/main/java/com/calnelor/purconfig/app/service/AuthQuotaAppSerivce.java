package com.calnelor.purconfig.app.service;

import com.calnelor.purconfig.app.model.CreateAuthQuotaRequest;
import com.calnelor.purconfig.app.model.DeleteAuthQuotaRequest;
import com.calnelor.purconfig.app.model.GeneralResponse;
import com.calnelor.purconfig.app.model.ListAuthQuotaRequest;
import com.calnelor.purconfig.app.model.ListAuthQuotaResponse;
import com.calnelor.purconfig.app.model.QuotaTabResponse;
import com.calnelor.purconfig.app.model.UpdateAuthQuotaRequest;
import com.calnelor.xplatsecurity.domain.UserSessionInfo;

/**
 * Quota operations have the same shape as the block service: create, delete and update return
 * GeneralResponse, and every call carries the caller's session.
 */
public interface AuthQuotaAppSerivce {

  GeneralResponse createAuthQuota(CreateAuthQuotaRequest request,UserSessionInfo userSessionInfo);

  GeneralResponse deleteAuthQuota(DeleteAuthQuotaRequest request,UserSessionInfo userSessionInfo);

  ListAuthQuotaResponse listAuthQuota(ListAuthQuotaRequest request,UserSessionInfo userSessionInfo);

  /**
   * The tab counts take the same request type as the list query.
   */
  QuotaTabResponse quotaTab(ListAuthQuotaRequest request,UserSessionInfo userSessionInfo);

  GeneralResponse updateAuthQuota(UpdateAuthQuotaRequest request,UserSessionInfo userSessionInfo);

}
