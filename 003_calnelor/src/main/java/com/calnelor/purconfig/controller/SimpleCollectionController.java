/*
 * Maps the SimpleCollectionApi endpoints onto SimpleCollectionService for inserting, listing,
 * updating, deleting, importing from Excel and downloading the import template. Each method
 * forwards its path and body values unchanged and returns the service's response object as it is.
 * This controller builds no result codes itself, so success and failure reporting is decided
 * entirely by the service or by the exception handling around it.
 */
package com.calnelor.purconfig.controller;

import com.calnelor.purconfig.client.annotation.MSApiV1Purconfig;
import com.calnelor.purconfig.client.api.SimpleCollectionApi;
import com.calnelor.purconfig.client.model.MsDeleteSimpleCollectionRequest;
import com.calnelor.purconfig.client.model.MsGeneralResponse;
import com.calnelor.purconfig.client.model.MsGoodsTemplateResponse;
import com.calnelor.purconfig.client.model.MsImportExcelRequest;
import com.calnelor.purconfig.client.model.MsInsertSimpleCollectionRequest;
import com.calnelor.purconfig.client.model.MsListSimpleCollectionRequest;
import com.calnelor.purconfig.client.model.MsListSimpleCollectionResponse;
import com.calnelor.purconfig.client.model.MsUpdateSimpleCollectionRequest;
import com.calnelor.purconfig.service.SimpleCollectionService;

import io.swagger.annotations.ApiParam;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestBody;

@MSApiV1Purconfig
public class SimpleCollectionController implements SimpleCollectionApi {

    /**
     * Injected by field rather than through a constructor, so the field is package-private and not
     * final, and it is only set once the container has wired the bean.
     */
    @Autowired
    SimpleCollectionService simpleCollectionService;

    @Override
    public MsGeneralResponse insertSimpleCollection(@ApiParam(value = "request", required = true) @RequestBody MsInsertSimpleCollectionRequest request) {
        return simpleCollectionService.insertSimpleCollection(request);
    }

    @Override
    public MsListSimpleCollectionResponse listSimpleCollection(@ApiParam(value = "pageStatus", required = true) @PathVariable("pageStatus") Integer pageStatus,
                                                               @ApiParam(value = "request", required = true) @RequestBody MsListSimpleCollectionRequest request) {
        // The path value pageStatus is passed to the service together with the body; how it
        // changes the listing is decided there.
        return simpleCollectionService.listSimpleCollection(pageStatus, request);
    }

    @Override
    public MsGeneralResponse updateSimpleCollection(@ApiParam(value = "规则id", required = true) @PathVariable("id") Long id,
                                                    @ApiParam(value = "request", required = true) @RequestBody MsUpdateSimpleCollectionRequest request) {
        // The record id comes from the path while the new values come from the body, and both go
        // to the service unchanged.
        return simpleCollectionService.updateSimpleCollection(id, request);
    }

    @Override
    public MsGeneralResponse deleteSimpleCollection(@ApiParam(value = "request", required = true) @RequestBody MsDeleteSimpleCollectionRequest request) {
        // Delete takes its target from the request body, not from a path id like update does.
        return simpleCollectionService.deleteSimpleCollection(request);
    }

    @Override
    public MsGeneralResponse importExcel(@ApiParam(value = "request", required = true) @RequestBody MsImportExcelRequest request) {
        return simpleCollectionService.importExcel(request);
    }

    @Override
    public MsGoodsTemplateResponse downloadSimpleCollectionTemplate() {
        // Takes no input; the template response is built entirely by the service.
        return simpleCollectionService.downloadSimpleCollectionTemplate();
    }
}
