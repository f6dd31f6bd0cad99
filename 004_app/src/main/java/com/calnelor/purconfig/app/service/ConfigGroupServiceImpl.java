/*
 * Bridges config group calls from the app layer to ConfigGroupClient, mapping app models to Ms*
 * client models and back. Every method follows the same path: log the request, ask OrgService for
 * the session user's organization ids, and build the matching Ms* request carrying an MsUserInfo
 * filled from the session plus those ids. It then calls the client, copies the client's response
 * into a freshly created app response, logs it and returns it. The class holds no state beyond its
 * two injected collaborators, so calls are independent and need no particular order.
 */
package com.calnelor.purconfig.app.service;

import com.calnelor.purconfig.app.client.ConfigGroupClient;
import com.calnelor.purconfig.app.model.ConfigGroupRequest;
import com.calnelor.purconfig.app.model.DeleteConfigGroupRequest;
import com.calnelor.purconfig.app.model.GeneralResponse;
import com.calnelor.purconfig.app.model.GetConfigGroup;
import com.calnelor.purconfig.app.model.GetConfigGroupRequest;
import com.calnelor.purconfig.app.model.GetConfigGroupResponse;
import com.calnelor.purconfig.app.model.GetOrgInfoTreeRequest;
import com.calnelor.purconfig.app.model.GetOrgInfoTreeResponse;
import com.calnelor.purconfig.app.model.ListConfigGroupRequest;
import com.calnelor.purconfig.app.model.ListConfigGroupResponse;
import com.calnelor.purconfig.app.model.OrgInfoTree;
import com.calnelor.purconfig.client.model.MsConfigGroupRequest;
import com.calnelor.purconfig.client.model.MsDeleteConfigGroupRequest;
import com.calnelor.purconfig.client.model.MsGeneralResponse;
import com.calnelor.purconfig.client.model.MsGetConfigGroupRequest;
import com.calnelor.purconfig.client.model.MsGetConfigGroupResponse;
import com.calnelor.purconfig.client.model.MsGetOrgInfoTreeRequest;
import com.calnelor.purconfig.client.model.MsGetOrgInfoTreeResponse;
import com.calnelor.purconfig.client.model.MsListConfigGroupRequest;
import com.calnelor.purconfig.client.model.MsListConfigGroupResponse;
import com.calnelor.purconfig.client.model.MsUserInfo;
import com.calnelor.xplatsecurity.domain.UserSessionInfo;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class ConfigGroupServiceImpl implements ConfigGroupService {

	private static final Logger log = LoggerFactory.getLogger(ConfigGroupServiceImpl.class);
	
	/**
	 * Performs the actual group operations; this class only shapes the requests and responses
	 * around it.
	 */
	@Autowired
	ConfigGroupClient configGroupClient;
	/**
	 * Supplies the organization ids attached to every outgoing user info.
	 */
	@Autowired
	OrgService orgService;
	
	@Override
	public GeneralResponse craeteConfigGroup(ConfigGroupRequest request, UserSessionInfo userSessionInfo) {
		GeneralResponse response = new GeneralResponse();

		log.info("##### craeteConfigGroup request : {}", request);
		// Fetched first so the id list is ready when the user info is assembled; if this call
		// throws, the client is never reached.
		List<Long> orgIdList = orgService.getOrgIdList(userSessionInfo);
		
		MsConfigGroupRequest msRequest = new MsConfigGroupRequest();
		com.calnelor.xplatframework.common.util.BeanUtils.copyProperties(request, msRequest);
		MsUserInfo msUserInfo = new MsUserInfo();
		com.calnelor.xplatframework.common.util.BeanUtils.copyProperties(userSessionInfo, msUserInfo);
		// Org ids are set after copying the session, so the list from OrgService is what gets sent
		// even if the copy also wrote an orgIds value.
		msUserInfo.setOrgIds(orgIdList);
		msRequest.setUserInfo(msUserInfo);
		MsGeneralResponse msResponse = configGroupClient.craeteConfigGroup(msRequest);
		// The result goes into the locally created response, so the client's own response object
		// is never handed back to the caller.
		com.calnelor.xplatframework.common.util.BeanUtils.copyProperties(msResponse, response);
		
		log.info("##### craeteConfigGroup response : {}", response);
		return response;
	}

	@Override
	public GeneralResponse updateConfigGroup(ConfigGroupRequest request, UserSessionInfo userSessionInfo) {
		GeneralResponse response = new GeneralResponse();

		log.info("##### updateConfigGroup request : {}", request);
		List<Long> orgIdList = orgService.getOrgIdList(userSessionInfo);
		
		MsConfigGroupRequest msRequest = new MsConfigGroupRequest();
		com.calnelor.xplatframework.common.util.BeanUtils.copyProperties(request, msRequest);
		MsUserInfo msUserInfo = new MsUserInfo();
		com.calnelor.xplatframework.common.util.BeanUtils.copyProperties(userSessionInfo, msUserInfo);
		msUserInfo.setOrgIds(orgIdList);
		msRequest.setUserInfo(msUserInfo);
		// Mapping is identical to create; only the client method differs.
		MsGeneralResponse msResponse = configGroupClient.updateConfigGroup(msRequest);
		com.calnelor.xplatframework.common.util.BeanUtils.copyProperties(msResponse, response);
		
		log.info("##### updateConfigGroup response : {}", response);
		return response;
	}

	@Override
	public ListConfigGroupResponse listConfigGroup(ListConfigGroupRequest request, UserSessionInfo userSessionInfo) {
		ListConfigGroupResponse response = new ListConfigGroupResponse();

		log.info("##### listConfigGroup request : {}", request);
		List<Long> orgIdList = orgService.getOrgIdList(userSessionInfo);
		
		MsListConfigGroupRequest msRequest = new MsListConfigGroupRequest();
		com.calnelor.xplatframework.common.util.BeanUtils.copyProperties(request, msRequest);
		MsUserInfo msUserInfo = new MsUserInfo();
		com.calnelor.xplatframework.common.util.BeanUtils.copyProperties(userSessionInfo, msUserInfo);
		msUserInfo.setOrgIds(orgIdList);
		msRequest.setUserInfo(msUserInfo);
		// Same mapping as create, using the list request and list response types.
		MsListConfigGroupResponse msResponse = configGroupClient.listConfigGroup(msRequest);
		com.calnelor.xplatframework.common.util.BeanUtils.copyProperties(msResponse, response);
		
		log.info("##### listConfigGroup response : {}", response);
		return response;
	}

	@Override
	public GetConfigGroupResponse getConfigGroup(GetConfigGroupRequest request, UserSessionInfo userSessionInfo) {
		GetConfigGroupResponse response = new GetConfigGroupResponse();
		// The result holder is created before any copy so that the nested copy below has a target
		// object to fill.
		response.setResult(new GetConfigGroup());

		log.info("##### getConfigGroup request : {}", request);
		List<Long> orgIdList = orgService.getOrgIdList(userSessionInfo);
		
		MsGetConfigGroupRequest msRequest = new MsGetConfigGroupRequest();
		com.calnelor.xplatframework.common.util.BeanUtils.copyProperties(request, msRequest);
		MsUserInfo msUserInfo = new MsUserInfo();
		com.calnelor.xplatframework.common.util.BeanUtils.copyProperties(userSessionInfo, msUserInfo);
		msUserInfo.setOrgIds(orgIdList);
		msRequest.setUserInfo(msUserInfo);
		// The client must return a non-null response, since both copies below read from it
		// directly.
		MsGetConfigGroupResponse msResponse = configGroupClient.getConfigGroup(msRequest);
		// Spring's copyProperties copies top-level properties with matching names; the nested
		// result is then copied separately into the prepared GetConfigGroup.
		org.springframework.beans.BeanUtils.copyProperties(msResponse, response);
		com.calnelor.xplatframework.common.util.BeanUtils.copyProperties(msResponse.getResult(), response.getResult());
		
		log.info("##### getConfigGroup response : {}", response);
		return response;
	}

	@Override
	public GeneralResponse deleteConfigGroup(DeleteConfigGroupRequest request, UserSessionInfo userSessionInfo) {
		GeneralResponse response = new GeneralResponse();

		log.info("##### deleteConfigGroup request : {}", request);
		List<Long> orgIdList = orgService.getOrgIdList(userSessionInfo);
		
		MsDeleteConfigGroupRequest msRequest = new MsDeleteConfigGroupRequest();
		// Only the group id list is taken from the request, so apart from the user info nothing
		// else from it is sent.
		msRequest.setConfigGroupIds(request.getConfigGroupIds());
		MsUserInfo msUserInfo = new MsUserInfo();
		com.calnelor.xplatframework.common.util.BeanUtils.copyProperties(userSessionInfo, msUserInfo);
		msUserInfo.setOrgIds(orgIdList);
		msRequest.setUserInfo(msUserInfo);
		MsGeneralResponse msResponse = configGroupClient.deleteConfigGroup(msRequest);
		com.calnelor.xplatframework.common.util.BeanUtils.copyProperties(msResponse, response);
		
		log.info("##### deleteConfigGroup response : {}", response);
		return response;
	}

	@Override
	public GetOrgInfoTreeResponse getOrgInfoTree(GetOrgInfoTreeRequest request, UserSessionInfo userSessionInfo) {
		GetOrgInfoTreeResponse response = new GetOrgInfoTreeResponse();

		log.info("##### getOrgInfoTree request : {}", request);
		
		List<Long> orgIdList = orgService.getOrgIdList(userSessionInfo);
		
		MsGetOrgInfoTreeRequest msRequest = new MsGetOrgInfoTreeRequest();
		com.calnelor.xplatframework.common.util.BeanUtils.copyProperties(request, msRequest);
		MsUserInfo msUserInfo = new MsUserInfo();
		com.calnelor.xplatframework.common.util.BeanUtils.copyProperties(userSessionInfo, msUserInfo);
		msUserInfo.setOrgIds(orgIdList);
		msRequest.setUserInfo(msUserInfo);
		MsGetOrgInfoTreeResponse msResponse = configGroupClient.getOrgInfoTree(msRequest);
		// The result is set after the client call but before the copies, so the nested copy two
		// lines down writes into this OrgInfoTree.
		response.setResult(new OrgInfoTree());
		// Both copies in this method use Spring's BeanUtils, unlike the framework copy used for
		// the outgoing request.
		org.springframework.beans.BeanUtils.copyProperties(msResponse, response);
		// Spring's copyProperties rejects a null source, so a client response without a result
		// raises an exception here.
		org.springframework.beans.BeanUtils.copyProperties(msResponse.getResult(), response.getResult());
		
		log.info("##### getOrgInfoTree response : {}", response);
		return response;
	}

}
