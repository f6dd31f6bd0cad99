/*
 * Looks up one config item for the caller's group. The code string from the request is checked,
 * then mapped to ConfigItemCodeEnum. That enum and the session's group id go to ConfigItemClient,
 * and the client result is returned in the app response type. Blank or unknown codes return early
 * with a parameter error code and message, and then the client is never called.
 */
package com.calnelor.purconfig.app.service;

import com.calnelor.purconfig.app.client.ConfigItemClient;
import com.calnelor.purconfig.app.model.GetConfigItemRequest;
import com.calnelor.purconfig.app.model.GetConfigItemResponse;
import com.calnelor.purconfig.client.model.config.ConfigItemCodeEnum;
import com.calnelor.purconfig.client.model.config.ConfigItemRequest;
import com.calnelor.purconfig.client.model.config.ConfigItemResponse;
import com.calnelor.xplatframework.exception.ResultCode;
import com.calnelor.xplatsecurity.domain.UserSessionInfo;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.util.StringUtils;

@Service
public class ConfigItemServiceImpl implements ConfigItemService {

    private static final Logger log = LoggerFactory.getLogger(ConfigItemServiceImpl.class);

    @Autowired
    ConfigItemClient  configItemClient;

    @Override
    public GetConfigItemResponse getConfigItem(GetConfigItemRequest request, UserSessionInfo userSessionInfo) {
        GetConfigItemResponse response = new GetConfigItemResponse();
        log.info("##### getConfigItem request : {}", request);
        // StringUtils.isEmpty catches null and "" only, so a code such as " " passes here and is
        // rejected by valueOf below as invalid.
        if(StringUtils.isEmpty(request.getConfigItemCode())){
            response.setCode(ResultCode.PARAM_IS_BLANK.code());
            response.setMessage(ResultCode.PARAM_IS_BLANK.message());
            return response;
        }

        ConfigItemRequest msRequest = new ConfigItemRequest();
        ConfigItemCodeEnum configItemCodeEnum = null;
        try{
            // valueOf needs an exact, case-sensitive constant name; any mismatch throws and yields
            // PARAM_IS_INVALID instead of reaching the client.
            configItemCodeEnum = ConfigItemCodeEnum.valueOf(request.getConfigItemCode());
        }catch(Exception e){
            response.setCode(ResultCode.PARAM_IS_INVALID.code());
            response.setMessage(ResultCode.PARAM_IS_INVALID.message());
            return response;
        }
        msRequest.setConfigItemCode(configItemCodeEnum);
        // The group id comes from the session, not the request, so the lookup is always scoped to
        // the caller's own group.
        msRequest.setGroupId(userSessionInfo.getGroupId());;
        ConfigItemResponse msResponse = configItemClient.getConfigItem(msRequest);

        BeanUtils.copyProperties(msResponse,response);

        log.info("##### getConfigItem response : {}", response);

        return response;
    }

}
