/*
 * Declares the MapStruct conversions between the app-side simple-collection and goods-template
 * models and the Ms-prefixed models of the purconfig client. With the spring component model it
 * becomes an injectable bean. List and insert requests go from app to Ms, and responses go from Ms
 * to app.
 */
package com.calnelor.purconfig.app.common.mapstruct;

import com.calnelor.phoenix.tools.util.CommonMapper;
import com.calnelor.purconfig.app.model.GeneralResponse;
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

@Mapper(componentModel = "spring", uses = {CommonMapper.class})
public interface SimpleCollectionMapper {

    GeneralResponse msGeneralResponseToGeneralResponse(MsGeneralResponse msResponse);

    // userInfo is excluded from the mapping, so the returned Ms request does not have it and any
    // caller that needs it must set it afterwards.
    @Mapping(target = "userInfo", ignore = true)
    MsListSimpleCollectionRequest listSimpleCollectionRequestToMsRequest(ListSimpleCollectionRequest request);

    ListSimpleCollectionResponse msListSimpleCollectionResponseToResponse(MsListSimpleCollectionResponse msResponse);

    @Mapping(target = "userInfo", ignore = true)
    MsInsertSimpleCollectionRequest insertSimpleCollectionRequestToMsRequest(InsertSimpleCollectionRequest request);

    // Despite the name, the conversion runs from the Ms response to the app GoodsTemplateResponse.
    GoodsTemplateResponse goodsTemplateResponseToMsResponse(MsGoodsTemplateResponse response);
}
