/*
 * Declares the item-level detail contract as Spring MVC mappings under /detail. Each method is a
 * POST: Spring binds the JSON body to a request model and writes the returned model back as JSON.
 * The list and count endpoints share MsDetailListRequest, so the same user info and parameter
 * groups drive both, while the export endpoint takes MsExportDetailRequest instead.
 */
package com.calnelor.phoenix.pim.client.api;

import com.calnelor.phoenix.pim.client.model.MsDetailListRequest;
import com.calnelor.phoenix.pim.client.model.MsDetailListResponse;
import com.calnelor.phoenix.pim.client.model.MsExportDetailRequest;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceResponse;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;

/**
 * Item-level invoice detail endpoints under /detail, every one mapped to POST with a JSON body.
 */
@Api(value = "detail", description = "the detail API")
public interface DetailApi {

    /**
     * Returns the MsDetailRow results inside MsDetailListResponse, and the request carries
     * pageIndex and pageRowCount for paging.
     */
    @ApiOperation(value = "多对多发票明细查询", notes = "", response = MsDetailListResponse.class, tags={ "Detail", })
    @RequestMapping(value = "/detail/getDetailList",
        produces = { "application/json" },
        method = RequestMethod.POST)
    MsDetailListResponse getDetailList(@ApiParam(value = "request", required = true) @RequestBody MsDetailListRequest request);

    /**
     * Takes the same request as getDetailList but answers with the generic MsPimInvoiceResponse,
     * so the count has no typed field in this signature.
     */
    @ApiOperation(value = "多对多发票明细数量查询", notes = "", response = MsPimInvoiceResponse.class, tags={ "Detail", })
    @RequestMapping(value = "/detail/getDetailCount",
        produces = { "application/json" },
        method = RequestMethod.POST)
    MsPimInvoiceResponse getDetailCount(@ApiParam(value = "request", required = true) @RequestBody MsDetailListRequest request);

    /**
     * Takes MsExportDetailRequest, which carries a pageId in place of the paging fields, and
     * answers with the generic response.
     */
    @ApiOperation(value = "多对多发票明细导出", notes = "", response = MsPimInvoiceResponse.class, tags={ "Detail", })
    @RequestMapping(value = "/detail/exportDetail",
        produces = { "application/json" },
        method = RequestMethod.POST)
    MsPimInvoiceResponse exportDetail(@ApiParam(value = "request", required = true) @RequestBody MsExportDetailRequest request);
}
