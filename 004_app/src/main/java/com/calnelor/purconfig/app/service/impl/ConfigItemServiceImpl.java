/*
 * Reads tenant-scoped configuration items from a remote config client and reshapes the replies for
 * the app layer. getConfigItem checks and converts the item code, sets the caller's tenant as the
 * group id, and copies the client reply into the app response. getRecogTagList calls getConfigItem
 * twice in a fixed order: first for the tag origin, then, only when the origin is C03, for the tag
 * list, whose tag names become the result. getConfigItemFieldEnum passes a field name and tenant
 * id to the group client and maps the reply.
 */
package com.calnelor.purconfig.app.service.impl;

import com.calnelor.purchaser.common.utils.JsonUtils;
import com.calnelor.purconfig.app.client.ConfigGroupClient;
import com.calnelor.purconfig.app.client.ConfigItemClient;
import com.calnelor.purconfig.app.mapstruct.ConfigItemFieldEnumResponseMapper;
import com.calnelor.purconfig.app.model.ConfigItemFieldEnumResponse;
import com.calnelor.purconfig.app.model.GetConfigItem;
import com.calnelor.purconfig.app.model.GetConfigItemRequest;
import com.calnelor.purconfig.app.model.GetConfigItemResponse;
import com.calnelor.purconfig.app.model.GetRecogTagListResponse;
import com.calnelor.purconfig.app.service.BeanUtils;
import com.calnelor.purconfig.app.service.ConfigItemService;
import com.calnelor.purconfig.client.model.config.ConfigItemCodeEnum;
import com.calnelor.purconfig.client.model.config.ConfigItemRequest;
import com.calnelor.purconfig.client.model.config.ConfigItemResponse;
import com.calnelor.purconfig.client.model.config.item.TagOriginBean;
import com.calnelor.purconfig.client.model.config.item.TagTagList;
import com.calnelor.tenant.security.core.domain.IAuthorizedUser;
import com.calnelor.xplatframework.exception.ResultCode;

import java.util.List;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.util.StringUtils;

@Service
public class ConfigItemServiceImpl implements ConfigItemService {

    private final static Logger log = LoggerFactory.getLogger(ConfigItemServiceImpl.class);

    @Autowired
    ConfigItemClient configItemClient;

    @Autowired
    ConfigGroupClient configGroupClient;

    @Autowired
    ConfigItemFieldEnumResponseMapper configItemFieldEnumResponseMapper;

    @Override
    public GetConfigItemResponse getConfigItem(GetConfigItemRequest request,IAuthorizedUser user) {
        GetConfigItemResponse response = new GetConfigItemResponse();
        log.info("getConfigItem request : {}",request);

        // A null or empty code stops here with a blank-parameter code, before any remote call.
        if (StringUtils.isEmpty(request.getConfigItemCode())) {
            response.setCode(ResultCode.PARAM_IS_BLANK.code());
            response.setMessage(ResultCode.PARAM_IS_BLANK.message());
            return response;
        }

        ConfigItemRequest msRequest = new ConfigItemRequest();
        ConfigItemCodeEnum configItemCodeEnum = null;
        try {
            // valueOf needs the exact constant name, so a code with the wrong case or an unknown
            // code throws, and the catch turns that into an invalid-parameter response.
            configItemCodeEnum = ConfigItemCodeEnum.valueOf(request.getConfigItemCode());

        }catch (Exception e){
            response.setCode(ResultCode.PARAM_IS_INVALID.code());
            response.setMessage(ResultCode.PARAM_IS_INVALID.message());
            return response;
        }

        msRequest.setConfigItemCode(configItemCodeEnum);
        // The group id always comes from the authenticated user's tenant, not from the request, so
        // the lookup is scoped to the caller's tenant.
        msRequest.setGroupId(user.getTenantId());
        ConfigItemResponse msResponse = configItemClient.getConfigItem(msRequest);
        // Code, message and other matching properties of the client reply are carried over, so
        // callers can test the code for success.
        BeanUtils.copyProperties(msResponse,response);
        // The result has another type, so it is copied on its own.
        if (msResponse.getResult() != null) {
            response.setResult(new GetConfigItem());
            BeanUtils.copyProperties(msResponse.getResult(), response.getResult());
        }

        log.info("getConfigItem response : {}",response);

        return response;
    }

    @Override
    public GetRecogTagListResponse getRecogTagList(IAuthorizedUser user) {
        //业务报安识别的最外层标签列表
        GetRecogTagListResponse getRecogTagListResponse = new GetRecogTagListResponse();
        // The response starts as success, so every exit below reports success. That includes a
        // failed lookup, a missing result and a non-C03 origin. Callers can only tell these cases
        // apart by an unset result.
        getRecogTagListResponse.code(ResultCode.SUCCESS.code()).message(ResultCode.SUCCESS.message());

        //取标签来源配置 TAG_TAG_ORIGIN
        GetConfigItemRequest getConfigItemRequest = new GetConfigItemRequest();
        getConfigItemRequest.setConfigItemCode(ConfigItemCodeEnum.TAG_TAG_ORIGIN.toString());
        // This reuses getConfigItem, so the same tenant scoping and code checks apply to both
        // lookups.
        GetConfigItemResponse getConfigItemResponse = getConfigItem(getConfigItemRequest,user);
        //取配置成功再判断标签来源
        if(ResultCode.SUCCESS.code().equals(getConfigItemResponse.getCode())){
            // A successful reply with no stored item is treated as "no tags" rather than an error.
            if(null == getConfigItemResponse.getResult()){
                return getRecogTagListResponse;
            }
            // The stored config content is a JSON text that is parsed into the origin bean. Its
            // tag origin decides whether the tag list is read at all.
            TagOriginBean tagOriginBean = JsonUtils.writeJsonToObject(getConfigItemResponse.getResult().getConfigContent(), TagOriginBean.class);

            //标签来源是C03时再取tag_list
            if (tagOriginBean.getTagOrigin().equals(TagOriginBean.TagOriginEnum.C03)) {
                //业务标签列表 TAG_TAG_LIST
                getConfigItemRequest = new GetConfigItemRequest();
                // The request object is replaced rather than edited, so the second lookup carries
                // only the tag-list code.
                getConfigItemRequest.setConfigItemCode(ConfigItemCodeEnum.TAG_TAG_LIST.toString());
                getConfigItemResponse = getConfigItem(getConfigItemRequest, user);
                if (ResultCode.SUCCESS.code().equals(getConfigItemResponse.getCode())) {
                    if(null == getConfigItemResponse.getResult()){
                        return getRecogTagListResponse;
                    }
                    GetConfigItem tagListResult = getConfigItemResponse.getResult();

                    // The tag-list item's JSON content holds entries with tag names. Only those
                    // names are returned.
                    TagTagList tagTagList = JsonUtils.writeJsonToObject(tagListResult.getConfigContent(), TagTagList.class);
                    // Each entry is mapped to its name in list order; for example, entries named A
                    // and B give the result [A, B].
                    List<String> tagNames = tagTagList.getTagList().stream().map(r -> r.getTagName()).collect(Collectors.toList());
                    getRecogTagListResponse.setResult(tagNames);
                    return getRecogTagListResponse;
                }
            }
        }
        return getRecogTagListResponse;

    }

    /**
     * Enum values of one config field for the caller's tenant.
     */
    @Override
    public ConfigItemFieldEnumResponse getConfigItemFieldEnum(String fieldName, IAuthorizedUser user) {
        log.info("getConfigItemFieldEnum request : {}", fieldName);
        // The field enum is looked up per tenant via the group client, and the mapper converts the
        // client model into the app response type.
        ConfigItemFieldEnumResponse response = configItemFieldEnumResponseMapper.map(
                configGroupClient.getConfigItemFieldEnum(fieldName, user.getTenantId()));
        log.info("getConfigItemFieldEnum response : {}", response);
        return response;
    }
}
