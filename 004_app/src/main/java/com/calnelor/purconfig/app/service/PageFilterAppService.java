/*
 * Interface to look up a company by tax number for an IAuthorizedUser; it returns the api.model
 * GeneralResponse, not model.GeneralResponse.
 */
package com.calnelor.purconfig.app.service;

import com.calnelor.purconfig.app.api.model.GeneralResponse;
import com.calnelor.tenant.security.core.domain.IAuthorizedUser;

public interface PageFilterAppService {

    GeneralResponse searchCompanyByTaxNum(String taxNum, IAuthorizedUser user);
}
