/*
 * Declares the conversions between the simple collection and goods template models on the app side
 * and the Ms-prefixed client side. The Spring component model makes the implementation an
 * injectable bean. CommonMapper is listed in uses, so it is available for converting individual
 * properties.
 */
package com.calnelor.purconfig.app.mapstruct;

import com.calnelor.phoenix.tools.util.CommonMapper;
import com.calnelor.purconfig.app.api.model.GeneralResponse;
import com.calnelor.purconfig.app.model.GoodsTemplateResponse;
import com.calnelor.purconfig.app.model.InsertSimpleCollectionRequest;
import com.calnelor.purconfig.app.model.ListSimpleCollectionRequest;
import com.calnelor.purconfig.app.model.ListSimpleCollectionResponse;
import com.calnelor.purconfig.client.model.MsGeneralResponse;
import com.calnelor.purconfig.client.model.MsGoodsTemplateResponse;
import com.calnelor.purconfig.client.model.MsInsertSimpleCollectionRequest;
import com.calnelor.purconfig.client.model.MsListSimpleCollectionRequest;
import com.calnelor.purconfig.client.model.MsListSimpleCollectionResponse;

import org.mapstruct.Mapper;
import org.mapstruct.Mapping;

@Mapper(componentModel = "spring", uses = CommonMapper.class)
public interface SimpleCollectionMapper {


    GeneralResponse msGeneralResponseToGeneralResponse(MsGeneralResponse response);



    /**
     * The mapping leaves userInfo on the client request unset, so a caller that needs it must fill
     * it in after the conversion.
     */
    @Mapping(target = "userInfo", ignore = true)
    MsListSimpleCollectionRequest listSimpleCollectionRequestToMsRequest(ListSimpleCollectionRequest request);

    ListSimpleCollectionResponse msListSimpleCollectionResponseToResponse(MsListSimpleCollectionResponse msResponse);


    /**
     * As with the list request, userInfo is left unset here and must be added by the caller.
     */
    @Mapping(target = "userInfo", ignore = true)
    MsInsertSimpleCollectionRequest insertSimpleCollectionRequestToMsRequest(InsertSimpleCollectionRequest request);

    /**
     * Despite its name, this method converts a client MsGoodsTemplateResponse into an app
     * GoodsTemplateResponse.
     */
    GoodsTemplateResponse goodsTemplateResponseToMsResponse(MsGoodsTemplateResponse msResponse);
}
