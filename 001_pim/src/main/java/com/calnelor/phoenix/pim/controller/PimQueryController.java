/*
 * Serves the PIM invoice query API, where nearly every endpoint hands its request body straight to
 * PimQueryService and returns that service's response unchanged. The isOpenEs setting picks the
 * backend only for listInvoice and getPage, which go to EsQueryService when it is exactly "true".
 * amountAggregation always uses EsQueryService, and every other endpoint always uses
 * PimQueryService. getThreadPoolInfo is the one method that builds its response here, from static
 * ThreadPoolManager status calls.
 */
package com.calnelor.phoenix.pim.controller;

import com.calnelor.phoenix.pim.client.annotation.MSApiV1Pim;
import com.calnelor.phoenix.pim.client.api.PimInvoiceQueryApi;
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
import com.calnelor.phoenix.pim.service.EsQueryService;
import com.calnelor.phoenix.pim.service.PimQueryService;
import com.calnelor.phoenix.pim.threadpool.ThreadPoolManager;

import io.swagger.annotations.ApiParam;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.web.bind.annotation.RequestBody;

/**
 * billing-pim-api PimQueryController实现
 *
 */
@MSApiV1Pim
public class PimQueryController extends com.calnelor.xplatframework.controller.BaseController implements PimInvoiceQueryApi {

    /**
     * Handles every endpoint except getThreadPoolInfo and amountAggregation, plus listInvoice and
     * getPage whenever isOpenEs is not "true".
     */
    @Autowired
    PimQueryService pimQueryService;
    /**
     * Used by listInvoice and getPage only when isOpenEs equals "true", and by amountAggregation
     * unconditionally.
     */
    @Autowired
    EsQueryService esQueryService;

    /**
     * Has no default after the property name, so Spring cannot resolve the placeholder and startup
     * fails if pim.elasticsearch.isOpenEs is not defined.
     */
    @Value("${pim.elasticsearch.isOpenEs}")
    String isOpenEs;

    /**
     * 查询线程池状态，返回各线程池状态信息
     */
    @Override
    public MsPimInvoiceResponse getThreadPoolInfo(@ApiParam(value = "parameter",required=true)  @RequestBody MsPimInvoiceGetThreadPoolInfoRequest request) {
        // Always reports code 1 with a success message; no branch here sets an error code,
        // whatever the pool status strings contain.
        MsPimInvoiceResponse response = new MsPimInvoiceResponse();
        response.code(1).message("查询成功");
        // Each of the five ThreadPoolManager getters is called separately while the string is
        // built, so the values are read one after another rather than as a single snapshot. The
        // result is a brace-wrapped text with unquoted keys in the fixed order L1, L2, fixed,
        // cached, scheduled.
        response.setResult("{CustomExecutorL1Status:" + ThreadPoolManager.getCustomExecutorL1Status() +
                ",CustomExecutorL2Status:" + ThreadPoolManager.getCustomExecutorL2Status() +
                ",FixedThreadPoolStatus:" + ThreadPoolManager.getFixedExecutorStatus() +
                ",CachedThreadPoolStatus:" + ThreadPoolManager.getCachedExecutorStatus() +
                ",ScheduledThreadPoolStatus:" + ThreadPoolManager.getScheduledExecutorStatus() + "}");
        return response;
    }

    /**
     * Both backends take the same MsPimInvoiceGetPageRequest and return
     * MsPimInvoiceGetPageResponse, so callers see one shape whichever service answers.
     */
    @Override
    public MsPimInvoiceGetPageResponse listInvoice (@ApiParam(value = "parameter",required=true)  @RequestBody MsPimInvoiceGetPageRequest request) {

        // The comparison is exact and case-sensitive: "true" selects EsQueryService, while "TRUE",
        // "yes" or "false" all fall through to PimQueryService.
        if(isOpenEs.equals("true")){
            return esQueryService.listInvoiceBySelective(request);
        }else {
            return pimQueryService.listInvoiceBySelective(request);
        }
    }

    /**
     * 分页查询一组pim_invoice信息
     */
    @Override
    public MsPimInvoiceGetPageResponse getPage(@ApiParam(value = "parameter",required=true)  @RequestBody MsPimInvoiceGetPageRequest request) {

        // Same switch as listInvoice; the second argument false is passed identically to both
        // services, so changing it for one backend means changing both calls.
        if(isOpenEs.equals("true")){
            return esQueryService.getPage(request,false);
        }else {
            return pimQueryService.getPage(request,false);
        }

    }

    /**
     * 查询pim_invoice数量
     */
    @Override
    public MsPimInvoiceGetCountResponse getCount(@ApiParam(value = "parameter",required=true)  @RequestBody MsPimInvoiceGetCountRequest request) {
        // Always counted by PimQueryService even when isOpenEs is "true", so the count can come
        // from a different backend than the rows from getPage.
        return pimQueryService.getCount(request);
    }

    /**
     * 对认证状态进行统计
     */
    @Override
    public MsAuthStatusTotalResponse authStatusTotal (@ApiParam(value = "parameter",required=true)  @RequestBody MsAuthStatusTotalRequest request){
        // Also ignores isOpenEs and goes to PimQueryService.
        return pimQueryService.authStatusTotal(request);
    }



    /**
     * 查询pim_invoice详情
     */
    @Override
    public MsPimInvoiceGetByIdResponse getById( @ApiParam(value = "parameter",required=true)  @RequestBody MsPimInvoiceGetByIdRequest request) {
        // getById and getInvoiceByInvoiceNo share MsPimInvoiceGetByIdResponse, so a change to that
        // type affects both lookups.
        return pimQueryService.getById(request);
    }

    /**
     * 查询pim_invoice明细
     */
    @Override
    public MsPimInvoiceGetDetailResponse getDetail(@ApiParam(value = "parameter",required=true)  @RequestBody MsPimInvoiceGetDetailRequest request) {
        // The detail, history, dictionary and attachment lookups that follow are plain
        // pass-throughs with no flag check; any filtering or validation happens in
        // PimQueryService.
        return pimQueryService.getDetail(request);
    }


    /**
     * 查询pim_invoice历史版本
     */
    @Override
    public MsPimInvoiceGetHistoryResponse getHistory(@ApiParam(value = "parameter",required=true)  @RequestBody MsPimInvoiceGetHistoryRequest request) {
        return pimQueryService.getHistory(request);
    }

    /**
     * 查询系统字典
     */
    @Override
    public MsPimInvoiceGetSysCodeResponse getSysCode(@ApiParam(value = "parameter",required=true) @RequestBody MsPimInvoiceGetSysCodeRequest request) {
        return pimQueryService.getSysCode(request);
    }


    /**
     * 查询发票附件图像
     */
    @Override
    public MsPimInvoiceGetAttachImagesResponse getAttachImages(@ApiParam(value = "parameter",required=true) @RequestBody MsPimInvoiceGetAttachImagesRequest request) {
        return pimQueryService.getAttachImages(request);
    }


    /**
     * 获取pim_invoice的自定义导出模板
     */
    @Override
    public MsPimInvoiceGetCustomExportResponse getCustomExport(@ApiParam(value = "parameter",required=true)  @RequestBody MsPimInvoiceGetCustomExportRequest request) {
        // Neither the export template nor the custom dictionary is cached in this controller, so
        // every request reaches the service.
        return pimQueryService.getCustomExport(request);
    }



    /**
     * 获取对应表对应字段的自定义字段
     */
    @Override
    public MsPimInvoiceGetCustomDictResponse getCustomDict(@ApiParam(value = "parameter",required=true)  @RequestBody MsPimInvoiceGetCustomDictRequest request) {
        return pimQueryService.getCustomDict(request);
    }


    /**
     * 查询导出数量
     */
    @Override
    public MsPimInvoiceGetDownloadCountResponse getDownloadCount(@ApiParam(value = "parameter",required=true)  @RequestBody MsPimInvoiceGetDownloadCountRequest request) {
        // Count and page come from two independent calls with different request types; this
        // controller does not tie them together.
        return pimQueryService.getDownloadCount(request);
    }


    /**
     * 根据输入分页参数，返回列表数据
     */
    @Override
    public MsPimInvoiceGetDownloadPageResponse getDownloadPage(@ApiParam(value = "parameter",required=true)  @RequestBody MsPimInvoiceGetDownloadPageRequest request) {
        return pimQueryService.getDownloadPage(request);
    }


    /**
     * 发票金额、张数统计
     */
    @Override
    public MsPimInvoiceGetAmtStatisticResponse getAmtStatistic(@ApiParam(value = "parameter",required=true)  @RequestBody MsPimInvoiceGetAmtStatisticRequest request) {
        // Statistics come from PimQueryService even when list pages are served by EsQueryService.
        return pimQueryService.getAmtStatistic(request);
    }

    /**
     * 查询发票合规信息
     */
    @Override
    public MsPimInvoiceGetComplianceResponse getCompliance(@ApiParam(value = "parameter",required=true)  @RequestBody MsPimInvoiceGetComplianceRequest request) {

        return pimQueryService.getCompliance(request);
    }

    /**
     * 查询比对信息
     */
    @Override
    public MsPimInvoiceGetCompareInfoResponse getCompareInfo(@ApiParam(value = "parameter",required=true)  @RequestBody MsPimInvoiceGetCompareInfoRequest request) {
        return pimQueryService.getCompareInfo(request);
    }


    /**
     * 查询消息处理结果
     */
    @Override
    public MsPimInvoiceGetMsgDealResultResponse getMsgDealResult(@ApiParam(value = "parameter",required=true)  @RequestBody MsPimInvoiceGetMsgDealResultRequest request) {
        return pimQueryService.getMsgDealResult(request);
    }



    /**
     * 批量查询发票信息
     */
    @Override
    public MsPimInvoiceGetPageResponse getPimInvoiceByIds(@ApiParam(value = "request",required=true) @RequestBody MsGetPimInvoiceByIdsRequest request){
        // Returns the paging response type although the input is a set of ids, so callers read the
        // results the same way as from getPage.
        return pimQueryService.getPimInvoiceByIds(request);
    }

    /**
     * 导出认证数据
     */
    @Override
    public MsPimInvoiceResponse getAuthListExport(@ApiParam(value = "parameter",required=true) @RequestBody MsPimInvoiceGetAuthListExportRequest request){
        // The export result is wrapped in the generic MsPimInvoiceResponse rather than a typed
        // response.
        return pimQueryService.getAuthListExport(request);
    }
    /**
     * 查询付款列表
     */
    @Override
    public MsPimInvoiceGetPaymentListResponse getPaymentList(@ApiParam(value = "parameter",required=true)  @RequestBody MsPimInvoiceGetPaymentListRequest request) {

        return pimQueryService.getPaymentList(request);
    }
    /**
     * 按照条件查询认证统计信息
     */
    @Override
    public MsAuthSummaryResponse authSummaryByExample(@ApiParam(value = "parameter",required=true) @RequestBody MsAuthSummaryRequest request){
        return pimQueryService.authSummaryByExample(request);
    }

    /**
     * 查询发票请求
     */
    @Override
    public MsPimInvoiceGetPageResponse getInvoiceRequest (@ApiParam(value = "parameter",required=true) @RequestBody MsPimInvoiceGetPageRequest request){
        // Accepts the same MsPimInvoiceGetPageRequest as getPage but never consults isOpenEs,
        // always using PimQueryService.
        return pimQueryService.getInvoiceRequest(request);
    }

    /**
     * 查询认证税额额度
     */
    @Override
    public MsPimInvoiceResponse getAuthTaxAmountQuota (@ApiParam(value = "parameter",required=true) @RequestBody MsGetAuthTaxAmountQuotaRequest request) {
        // The quota comes back in the generic MsPimInvoiceResponse, while getTaxNoQuota below has
        // its own typed response.
        return pimQueryService.getAuthTaxAmountQuota(request);
    }



    /**
     * Quota by tax number: a pass-through that returns the typed MsGetTaxNoQuotaResponse.
     */
    @Override
    public MsGetTaxNoQuotaResponse getTaxNoQuota(@ApiParam(value = "parameter",required=true)  @RequestBody MsGetTaxNoQuotaRequest request) {
        return pimQueryService.getTaxNoQuota(request);
    }

    /**
     * Takes a statistics-jump request but answers with the page response type, the same shape as
     * getPage and getPimInvoiceByIds.
     */
    @Override
    public MsPimInvoiceGetPageResponse getStatisticJumpCompanys(@ApiParam(value = "parameter",required=true)  @RequestBody MsGetStatisticJumpCompanysRequest request) {
        return pimQueryService.getStatisticJumpCompanys(request);
    }


    /**
     * 根据发票代码、号码查询发票
     */
    @Override
    public MsPimInvoiceGetByIdResponse getInvoiceByInvoiceNo(@ApiParam(value = "request",required=true) @RequestBody MsPimInvoiceGetByNoRequest request){
        return pimQueryService.getInvoiceByInvoiceNo(request);
    }

    /**
     * Batch form of getInvoiceByInvoiceNo, with its own request and response types.
     */
    @Override
    public MsPimInvoiceGetByNosResponse getInvoiceByInvoiceNos(@ApiParam(value = "request",required=true) @RequestBody MsPimInvoiceGetByNosRequest request) {
        return pimQueryService.getInvoiceByInvoiceNos(request);
    }

    /**
     * The only endpoint that calls EsQueryService without looking at isOpenEs, so it reaches that
     * service even when the flag is not "true".
     */
    @Override
    public MsInvoiceAmountAggregationResponse amountAggregation (@ApiParam(value = "parameter",required=true) @RequestBody MsInvoiceAmountAggregationRequest request){
        return esQueryService.amountAggregation(request);
    }
}
