/*
 * Answers the recognition extension field lookup by copying the group id from the app request into
 * a service-layer request and returning the injected ConfigClient's answer unchanged.
 */
package com.calnelor.purconfig.app.service;

import com.calnelor.purconfig.app.client.ConfigClient;
import com.calnelor.purconfig.app.model.GetRecogExtFieldRequest;
import com.calnelor.purconfig.client.model.MsGetRecogExtFieldRequest;
import com.calnelor.purconfig.client.model.Response;
import com.calnelor.purconfig.client.model.cfg.CfgDto;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class ConfigAppServiceImpl implements ConfigAppService {

    private static final Logger logger = LoggerFactory.getLogger(ConfigAppServiceImpl.class);

    @Autowired
    private ConfigClient configClient;


	@Override
	public Response<List<CfgDto>> getRecogExtField(GetRecogExtFieldRequest request){
        MsGetRecogExtFieldRequest msGetRecogExtFieldRequest = new MsGetRecogExtFieldRequest();
        // Only the group id is carried over; other fields on the incoming request are not
        // forwarded.
        msGetRecogExtFieldRequest.setGroupId(request.getGroupId());
        logger.info("getRecogExtField: input param: {}", request);
		// There is no wrapping or error handling here, so the client's response, or any exception
		// it throws, reaches the caller directly.
		return configClient.getRecogExtField(msGetRecogExtFieldRequest);
	}
}
