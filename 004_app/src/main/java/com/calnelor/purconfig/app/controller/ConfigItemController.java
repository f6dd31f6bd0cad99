/*
 * Exposes configuration-item lookups as delegates to ConfigItemService, always adding the current
 * user from UserInfoHolder. There are three lookups: items for a query body, the enum values of
 * one field named in the query string, and the recognition tag list. The service's response object
 * is returned unchanged, and no request is validated here.
 */
package com.calnelor.purconfig.app.controller;

import com.calnelor.purconfig.app.api.ConfigItemApi;
import com.calnelor.purconfig.app.config.annotation.ApiV1PurConfig;
import com.calnelor.purconfig.app.model.ConfigItemFieldEnumResponse;
import com.calnelor.purconfig.app.model.GetConfigItemRequest;
import com.calnelor.purconfig.app.model.GetConfigItemResponse;
import com.calnelor.purconfig.app.model.GetRecogTagListResponse;
import com.calnelor.purconfig.app.service.ConfigItemService;
import com.calnelor.tenant.security.core.context.UserInfoHolder;

import io.swagger.annotations.ApiParam;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestParam;

@ApiV1PurConfig
public class ConfigItemController implements ConfigItemApi {
    /**
     * Field-injected service that answers every lookup this controller serves.
     */
    @Autowired
    ConfigItemService configItemService;

    /**
     * 查询配置项
     * @param getConfigItemRequest 查询请求
     * @return response
     */
    @Override
    public GetConfigItemResponse getConfigItem(@ApiParam(value = "request", required = true) @RequestBody GetConfigItemRequest getConfigItemRequest) {
        return configItemService.getConfigItem(getConfigItemRequest,UserInfoHolder.get());
    }

    /**
     * 获取配置项字段的枚举值
     * @param fieldName 字段名
     * @return response
     */
    @Override
    public ConfigItemFieldEnumResponse getConfigItemFieldEnum(@RequestParam("fieldName") String fieldName) {
        // The field name is passed through as received; an unknown or empty name is handled only
        // by the service.
        return configItemService.getConfigItemFieldEnum(fieldName,UserInfoHolder.get());
    }

    @Override
    public GetRecogTagListResponse getRecogTagList() {
        // The tag list takes no request parameters, so only the current user's info can shape the
        // result.
        return configItemService.getRecogTagList(UserInfoHolder.get());
    }
}
