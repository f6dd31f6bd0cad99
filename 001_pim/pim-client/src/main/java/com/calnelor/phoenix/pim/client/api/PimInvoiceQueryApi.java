/*
 * Declares the invoice query contract as Spring MVC mappings, each a POST under /pim-invoice-query
 * that produces JSON. Every method takes one request model bound from the JSON body. @RequestBody
 * is required by default, so a call with no body is rejected before the method runs. Several
 * endpoints share types: listInvoice, getPage and getInvoiceRequest take the same page request,
 * and five methods return MsPimInvoiceGetPageResponse. Three of them (getThreadPoolInfo,
 * getAuthListExport and getAuthTaxAmountQuota) answer with the generic MsPimInvoiceResponse. The
 * Swagger annotations only feed generated documentation, and routing comes from @RequestMapping
 * alone.
 */
package com.calnelor.phoenix.pim.client.api;

import com.calnelor.phoenix.pim.client.model.MsAuthStatusTotalRequest;
import com.calnelor.phoenix.pim.client.model.MsAuthStatusTotalResponse;
import com.calnelor.phoenix.pim.client.model.MsAuthSummaryRequest;
import com.calnelor.phoenix.pim.client.model.MsAuthSummaryResponse;
import com.calnelor.phoenix.pim.client.model.MsGetAuthTaxAmountQuotaRequest;
import com.calnelor.phoenix.pim.client.model.MsGetPimInvoiceByIdsRequest;
import com.calnelor.phoenix.pim.client.model.MsGetStatisticJumpCompanysRequest;
import com.calnelor.phoenix.pim.client.model.MsGetTaxNoQuotaRequest;
import com.calnelor.phoenix.pim.client.model.MsGetTaxNoQuotaResponse;
import com.calnelor.phoenix.pim.client.model.MsInvoiceAmountAggregationRequest;
import com.calnelor.phoenix.pim.client.model.MsInvoiceAmountAggregationResponse;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceGetAmtStatisticRequest;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceGetAmtStatisticResponse;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceGetAttachImagesRequest;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceGetAttachImagesResponse;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceGetAuthListExportRequest;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceGetByIdRequest;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceGetByIdResponse;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceGetByNoRequest;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceGetByNosRequest;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceGetByNosResponse;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceGetCompareInfoRequest;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceGetCompareInfoResponse;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceGetComplianceRequest;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceGetComplianceResponse;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceGetCountRequest;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceGetCountResponse;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceGetCustomDictRequest;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceGetCustomDictResponse;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceGetCustomExportRequest;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceGetCustomExportResponse;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceGetDetailRequest;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceGetDetailResponse;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceGetDownloadCountRequest;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceGetDownloadCountResponse;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceGetDownloadPageRequest;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceGetDownloadPageResponse;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceGetHistoryRequest;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceGetHistoryResponse;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceGetMsgDealResultRequest;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceGetMsgDealResultResponse;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceGetPageRequest;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceGetPageResponse;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceGetPaymentListRequest;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceGetPaymentListResponse;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceGetSysCodeRequest;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceGetSysCodeResponse;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceGetThreadPoolInfoRequest;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceResponse;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;

/**
 * Invoice query endpoints under /pim-invoice-query, every one mapped to POST with a JSON body.
 */
@Api(value = "pim-invoice-query", description = "the pim-invoice-query API")
public interface PimInvoiceQueryApi {

    /**
     * Has its own request type but answers with the shared generic MsPimInvoiceResponse, so the
     * client has no typed result model for this endpoint.
     */
    @ApiOperation(value = "查询线程池状态", notes = "", response = MsPimInvoiceResponse.class, tags={ "PimInvoiceQuery", })
    @RequestMapping(value = "/pim-invoice-query/getThreadPoolInfo",
        produces = { "application/json" },
        method = RequestMethod.POST)
    MsPimInvoiceResponse getThreadPoolInfo(@ApiParam(value = "request", required = true) @RequestBody MsPimInvoiceGetThreadPoolInfoRequest request);

    /**
     * Uses the same request and response types as getPage and getInvoiceRequest, and only the path
     * segment tells these three endpoints apart, so the types give a caller no guidance on which
     * one to use.
     */
    @ApiOperation(value = "按条件查询发票列表", notes = "", response = MsPimInvoiceGetPageResponse.class, tags={ "PimInvoiceQuery", })
    @RequestMapping(value = "/pim-invoice-query/listInvoice",
        produces = { "application/json" },
        method = RequestMethod.POST)
    MsPimInvoiceGetPageResponse listInvoice(@ApiParam(value = "request", required = true) @RequestBody MsPimInvoiceGetPageRequest request);

    /**
     * Same type pair as listInvoice; whatever paging the caller wants has to be expressed inside
     * MsPimInvoiceGetPageRequest, because this signature has no separate page arguments.
     */
    @ApiOperation(value = "分页查询一组pim_invoice信息", notes = "", response = MsPimInvoiceGetPageResponse.class, tags={ "PimInvoiceQuery", })
    @RequestMapping(value = "/pim-invoice-query/getPage",
        produces = { "application/json" },
        method = RequestMethod.POST)
    MsPimInvoiceGetPageResponse getPage(@ApiParam(value = "request", required = true) @RequestBody MsPimInvoiceGetPageRequest request);

    /**
     * Takes a separate MsPimInvoiceGetCountRequest rather than the page request, so criteria
     * already built for getPage must be copied into this other type to get a matching count.
     */
    @ApiOperation(value = "查询pim_invoice数量", notes = "", response = MsPimInvoiceGetCountResponse.class, tags={ "PimInvoiceQuery", })
    @RequestMapping(value = "/pim-invoice-query/getCount",
        produces = { "application/json" },
        method = RequestMethod.POST)
    MsPimInvoiceGetCountResponse getCount(@ApiParam(value = "request", required = true) @RequestBody MsPimInvoiceGetCountRequest request);

    /**
     * MsAuthStatusTotalRequest carries org ids, a purchaser tax number and an auth tax period. The
     * result is a list of MsAuthStatusTotalInfo, each holding an authStatus with its invoice count
     * and amount strings.
     */
    @ApiOperation(value = "对认证状态进行统计", notes = "", response = MsAuthStatusTotalResponse.class, tags={ "PimInvoiceQuery", })
    @RequestMapping(value = "/pim-invoice-query/authStatusTotal",
        produces = { "application/json" },
        method = RequestMethod.POST)
    MsAuthStatusTotalResponse authStatusTotal(@ApiParam(value = "request", required = true) @RequestBody MsAuthStatusTotalRequest request);

    /**
     * Single invoice lookup. getInvoiceByInvoiceNo returns the same MsPimInvoiceGetByIdResponse,
     * so one result handler can serve both lookups.
     */
    @ApiOperation(value = "查询pim_invoice详情", notes = "", response = MsPimInvoiceGetByIdResponse.class, tags={ "PimInvoiceQuery", })
    @RequestMapping(value = "/pim-invoice-query/getById",
        produces = { "application/json" },
        method = RequestMethod.POST)
    MsPimInvoiceGetByIdResponse getById(@ApiParam(value = "request", required = true) @RequestBody MsPimInvoiceGetByIdRequest request);

    /**
     * Uses its own detail request and response pair, which is separate from the DetailApi
     * endpoints built on MsDetailListRequest and MsDetailRow.
     */
    @ApiOperation(value = "查询pim_invoice明细", notes = "", response = MsPimInvoiceGetDetailResponse.class, tags={ "PimInvoiceQuery", })
    @RequestMapping(value = "/pim-invoice-query/getDetail",
        produces = { "application/json" },
        method = RequestMethod.POST)
    MsPimInvoiceGetDetailResponse getDetail(@ApiParam(value = "request", required = true) @RequestBody MsPimInvoiceGetDetailRequest request);

    /**
     * Has a dedicated request and response pair; nothing in this signature pages or limits the
     * returned history, so any such bound would have to come from the request type.
     */
    @ApiOperation(value = "查询pim_invoice历史版本", notes = "", response = MsPimInvoiceGetHistoryResponse.class, tags={ "PimInvoiceQuery", })
    @RequestMapping(value = "/pim-invoice-query/getHistory",
        produces = { "application/json" },
        method = RequestMethod.POST)
    MsPimInvoiceGetHistoryResponse getHistory(@ApiParam(value = "request", required = true) @RequestBody MsPimInvoiceGetHistoryRequest request);

    /**
     * Dictionary lookup with a dedicated type pair, distinct from getCustomDict, which has its own
     * request and response types.
     */
    @ApiOperation(value = "查询系统字典", notes = "", response = MsPimInvoiceGetSysCodeResponse.class, tags={ "PimInvoiceQuery", })
    @RequestMapping(value = "/pim-invoice-query/getSysCode",
        produces = { "application/json" },
        method = RequestMethod.POST)
    MsPimInvoiceGetSysCodeResponse getSysCode(@ApiParam(value = "request", required = true) @RequestBody MsPimInvoiceGetSysCodeRequest request);

    /**
     * The mapping produces application/json, so any image data reaches the caller inside the JSON
     * response model rather than as a binary stream.
     */
    @ApiOperation(value = "查询发票附件图像", notes = "", response = MsPimInvoiceGetAttachImagesResponse.class, tags={ "PimInvoiceQuery", })
    @RequestMapping(value = "/pim-invoice-query/getAttachImages",
        produces = { "application/json" },
        method = RequestMethod.POST)
    MsPimInvoiceGetAttachImagesResponse getAttachImages(@ApiParam(value = "request", required = true) @RequestBody MsPimInvoiceGetAttachImagesRequest request);

    /**
     * Returns the template as a JSON model. Exports that produce a file go through other endpoints
     * such as getAuthListExport.
     */
    @ApiOperation(value = "获取pim_invoice的自定义导出模板", notes = "", response = MsPimInvoiceGetCustomExportResponse.class, tags={ "PimInvoiceQuery", })
    @RequestMapping(value = "/pim-invoice-query/getCustomExport",
        produces = { "application/json" },
        method = RequestMethod.POST)
    MsPimInvoiceGetCustomExportResponse getCustomExport(@ApiParam(value = "request", required = true) @RequestBody MsPimInvoiceGetCustomExportRequest request);

    /**
     * Has its own request and response pair; it is a separate call from getSysCode even though
     * both return dictionary-style data.
     */
    @ApiOperation(value = "获取对应表对应字段的自定义字段", notes = "", response = MsPimInvoiceGetCustomDictResponse.class, tags={ "PimInvoiceQuery", })
    @RequestMapping(value = "/pim-invoice-query/getCustomDict",
        produces = { "application/json" },
        method = RequestMethod.POST)
    MsPimInvoiceGetCustomDictResponse getCustomDict(@ApiParam(value = "request", required = true) @RequestBody MsPimInvoiceGetCustomDictRequest request);

    /**
     * Works with getDownloadPage, but each takes its own request type, so a count and the page it
     * describes come from two separate POSTs that the caller must keep consistent.
     */
    @ApiOperation(value = "查询导出数量", notes = "", response = MsPimInvoiceGetDownloadCountResponse.class, tags={ "PimInvoiceQuery", })
    @RequestMapping(value = "/pim-invoice-query/getDownloadCount",
        produces = { "application/json" },
        method = RequestMethod.POST)
    MsPimInvoiceGetDownloadCountResponse getDownloadCount(@ApiParam(value = "request", required = true) @RequestBody MsPimInvoiceGetDownloadCountRequest request);

    /**
     * Returns the download list in MsPimInvoiceGetDownloadPageResponse, and the paging criteria
     * live in MsPimInvoiceGetDownloadPageRequest.
     */
    @ApiOperation(value = "分页查询导出列表", notes = "", response = MsPimInvoiceGetDownloadPageResponse.class, tags={ "PimInvoiceQuery", })
    @RequestMapping(value = "/pim-invoice-query/getDownloadPage",
        produces = { "application/json" },
        method = RequestMethod.POST)
    MsPimInvoiceGetDownloadPageResponse getDownloadPage(@ApiParam(value = "request", required = true) @RequestBody MsPimInvoiceGetDownloadPageRequest request);

    /**
     * Has its own statistic type pair; amountAggregation is a separate endpoint that instead
     * returns four summed amounts in MsInvoiceAmountAggregation.
     */
    @ApiOperation(value = "发票金额、张数统计", notes = "", response = MsPimInvoiceGetAmtStatisticResponse.class, tags={ "PimInvoiceQuery", })
    @RequestMapping(value = "/pim-invoice-query/getAmtStatistic",
        produces = { "application/json" },
        method = RequestMethod.POST)
    MsPimInvoiceGetAmtStatisticResponse getAmtStatistic(@ApiParam(value = "request", required = true) @RequestBody MsPimInvoiceGetAmtStatisticRequest request);

    /**
     * Compliance lookup with a dedicated request and response pair; both cross the wire as JSON
     * like every other mapping here.
     */
    @ApiOperation(value = "查询发票合规信息", notes = "", response = MsPimInvoiceGetComplianceResponse.class, tags={ "PimInvoiceQuery", })
    @RequestMapping(value = "/pim-invoice-query/getCompliance",
        produces = { "application/json" },
        method = RequestMethod.POST)
    MsPimInvoiceGetComplianceResponse getCompliance(@ApiParam(value = "request", required = true) @RequestBody MsPimInvoiceGetComplianceRequest request);

    /**
     * Comparison lookup with its own request and response types; the contract shares no model with
     * the other endpoints.
     */
    @ApiOperation(value = "查询比对信息", notes = "", response = MsPimInvoiceGetCompareInfoResponse.class, tags={ "PimInvoiceQuery", })
    @RequestMapping(value = "/pim-invoice-query/getCompareInfo",
        produces = { "application/json" },
        method = RequestMethod.POST)
    MsPimInvoiceGetCompareInfoResponse getCompareInfo(@ApiParam(value = "request", required = true) @RequestBody MsPimInvoiceGetCompareInfoRequest request);

    /**
     * Returns MsPimInvoiceGetMsgDealResultResponse, and the request type decides which message
     * results are asked for.
     */
    @ApiOperation(value = "查询消息处理结果", notes = "", response = MsPimInvoiceGetMsgDealResultResponse.class, tags={ "PimInvoiceQuery", })
    @RequestMapping(value = "/pim-invoice-query/getMsgDealResult",
        produces = { "application/json" },
        method = RequestMethod.POST)
    MsPimInvoiceGetMsgDealResultResponse getMsgDealResult(@ApiParam(value = "request", required = true) @RequestBody MsPimInvoiceGetMsgDealResultRequest request);

    /**
     * MsGetPimInvoiceByIdsRequest carries invoiceIds plus a list of field names. The answer reuses
     * the page response, so results fetched by id are read with the same code as paged results.
     */
    @ApiOperation(value = "批量查询发票信息", notes = "", response = MsPimInvoiceGetPageResponse.class, tags={ "PimInvoiceQuery", })
    @RequestMapping(value = "/pim-invoice-query/getPimInvoiceByIds",
        produces = { "application/json" },
        method = RequestMethod.POST)
    MsPimInvoiceGetPageResponse getPimInvoiceByIds(@ApiParam(value = "request", required = true) @RequestBody MsGetPimInvoiceByIdsRequest request);

    /**
     * Export endpoint that answers only with the generic MsPimInvoiceResponse, so the JSON reply
     * has no typed field for exported rows.
     */
    @ApiOperation(value = "导出认证数据", notes = "", response = MsPimInvoiceResponse.class, tags={ "PimInvoiceQuery", })
    @RequestMapping(value = "/pim-invoice-query/getAuthListExport",
        produces = { "application/json" },
        method = RequestMethod.POST)
    MsPimInvoiceResponse getAuthListExport(@ApiParam(value = "request", required = true) @RequestBody MsPimInvoiceGetAuthListExportRequest request);

    /**
     * Payment list query with a dedicated request and response pair, separate from the invoice
     * page types.
     */
    @ApiOperation(value = "查询付款列表", notes = "", response = MsPimInvoiceGetPaymentListResponse.class, tags={ "PimInvoiceQuery", })
    @RequestMapping(value = "/pim-invoice-query/getPaymentList",
        produces = { "application/json" },
        method = RequestMethod.POST)
    MsPimInvoiceGetPaymentListResponse getPaymentList(@ApiParam(value = "request", required = true) @RequestBody MsPimInvoiceGetPaymentListRequest request);

    /**
     * Takes org ids, an auth tax period and a purchaser tax number. Unlike authStatusTotal, each
     * MsAuthSummaryInfo row carries purchaser tax number, period and invoice type instead of an
     * authStatus.
     */
    @ApiOperation(value = "按照条件查询认证统计信息", notes = "", response = MsAuthSummaryResponse.class, tags={ "PimInvoiceQuery", })
    @RequestMapping(value = "/pim-invoice-query/authSummaryByExample",
        produces = { "application/json" },
        method = RequestMethod.POST)
    MsAuthSummaryResponse authSummaryByExample(@ApiParam(value = "request", required = true) @RequestBody MsAuthSummaryRequest request);

    /**
     * This is the third endpoint with exactly the listInvoice and getPage types, and it differs
     * from them only in its path.
     */
    @ApiOperation(value = "查询发票请求", notes = "", response = MsPimInvoiceGetPageResponse.class, tags={ "PimInvoiceQuery", })
    @RequestMapping(value = "/pim-invoice-query/getInvoiceRequest",
        produces = { "application/json" },
        method = RequestMethod.POST)
    MsPimInvoiceGetPageResponse getInvoiceRequest(@ApiParam(value = "request", required = true) @RequestBody MsPimInvoiceGetPageRequest request);

    /**
     * The request holds just purchaserTaxNo and authTaxPeriod, and the reply is the generic
     * MsPimInvoiceResponse with no typed quota field.
     */
    @ApiOperation(value = "查询认证税额额度", notes = "", response = MsPimInvoiceResponse.class, tags={ "PimInvoiceQuery", })
    @RequestMapping(value = "/pim-invoice-query/getAuthTaxAmountQuota",
        produces = { "application/json" },
        method = RequestMethod.POST)
    MsPimInvoiceResponse getAuthTaxAmountQuota(@ApiParam(value = "request", required = true) @RequestBody MsGetAuthTaxAmountQuotaRequest request);

    /**
     * The request combines org ids, a list of auth statuses and taxReformFlag, and the result
     * inside MsGetTaxNoQuotaResponse is a plain list of strings.
     */
    @ApiOperation(value = "查询认证税号", notes = "", response = MsGetTaxNoQuotaResponse.class, tags={ "PimInvoiceQuery", })
    @RequestMapping(value = "/pim-invoice-query/getTaxNoQuota",
        produces = { "application/json" },
        method = RequestMethod.POST)
    MsGetTaxNoQuotaResponse getTaxNoQuota(@ApiParam(value = "request", required = true) @RequestBody MsGetTaxNoQuotaRequest request);

    /**
     * Takes only a list of purchaser tax numbers, yet answers with the same invoice page response
     * as getPage.
     */
    @ApiOperation(value = "查询统计跳转公司", notes = "", response = MsPimInvoiceGetPageResponse.class, tags={ "PimInvoiceQuery", })
    @RequestMapping(value = "/pim-invoice-query/getStatisticJumpCompanys",
        produces = { "application/json" },
        method = RequestMethod.POST)
    MsPimInvoiceGetPageResponse getStatisticJumpCompanys(@ApiParam(value = "request", required = true) @RequestBody MsGetStatisticJumpCompanysRequest request);

    /**
     * Shares its response type with getById, so a lookup by code and number and a lookup by id
     * come back in the same shape.
     */
    @ApiOperation(value = "根据发票代码、号码查询发票", notes = "", response = MsPimInvoiceGetByIdResponse.class, tags={ "PimInvoiceQuery", })
    @RequestMapping(value = "/pim-invoice-query/getInvoiceByInvoiceNo",
        produces = { "application/json" },
        method = RequestMethod.POST)
    MsPimInvoiceGetByIdResponse getInvoiceByInvoiceNo(@ApiParam(value = "request", required = true) @RequestBody MsPimInvoiceGetByNoRequest request);

    /**
     * This batch lookup has its own MsPimInvoiceGetByNosResponse, whereas getPimInvoiceByIds
     * reuses the page response.
     */
    @ApiOperation(value = "根据发票号码批量查询发票", notes = "", response = MsPimInvoiceGetByNosResponse.class, tags={ "PimInvoiceQuery", })
    @RequestMapping(value = "/pim-invoice-query/getInvoiceByInvoiceNos",
        produces = { "application/json" },
        method = RequestMethod.POST)
    MsPimInvoiceGetByNosResponse getInvoiceByInvoiceNos(@ApiParam(value = "request", required = true) @RequestBody MsPimInvoiceGetByNosRequest request);

    /**
     * Takes org ids, MsPimInvoiceParamGroup entries and a user group id. The result holds four
     * sums as Strings, so any numeric parsing or rounding is left to the caller.
     */
    @ApiOperation(value = "发票金额聚合统计", notes = "", response = MsInvoiceAmountAggregationResponse.class, tags={ "PimInvoiceQuery", })
    @RequestMapping(value = "/pim-invoice-query/amountAggregation",
        produces = { "application/json" },
        method = RequestMethod.POST)
    MsInvoiceAmountAggregationResponse amountAggregation(@ApiParam(value = "request", required = true) @RequestBody MsInvoiceAmountAggregationRequest request);
}
