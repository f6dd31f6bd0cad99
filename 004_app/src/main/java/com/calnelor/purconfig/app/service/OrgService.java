/*
 * Interface that turns a UserSessionInfo into either a list of org ids or a list of OrgModel
 * records.
 */
package com.calnelor.purconfig.app.service;

import com.calnelor.ucenter.external.client.model.OrgModel;
import com.calnelor.xplatsecurity.domain.UserSessionInfo;

import java.util.List;

public interface OrgService {

    List<Long> getOrgIdList(UserSessionInfo userSessionInfo);

    List<OrgModel> getOrgInfoList(UserSessionInfo userSessionInfo);
}
