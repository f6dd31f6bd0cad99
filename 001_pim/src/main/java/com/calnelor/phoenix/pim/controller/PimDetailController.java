/*
 * Exposes the many-to-many invoice detail endpoints of DetailApi, passing each request body
 * unchanged to PimDetailService and returning that service's response as is, with no checks or
 * branching here.
 */
package com.calnelor.phoenix.pim.controller;

import com.calnelor.phoenix.pim.client.annotation.MSApiV1Pim;
import com.calnelor.phoenix.pim.client.api.DetailApi;
import com.calnelor.phoenix.pim.client.model.MsDetailListRequest;
import com.calnelor.phoenix.pim.client.model.MsDetailListResponse;
import com.calnelor.phoenix.pim.client.model.MsExportDetailRequest;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceResponse;
import com.calnelor.phoenix.pim.service.PimDetailService;

import io.swagger.annotations.ApiParam;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestBody;

/**
 * billing-pim-api PimDetailController实现
 *
 */
@MSApiV1Pim
public class PimDetailController extends BaseController implements DetailApi {

    /**
     * Field-injected by Spring after construction, so it is null if the controller is created with
     * new outside the container.
     */
    @Autowired
    PimDetailService pimDetailService;



    /**
     * 多对多发票明细查询
     * This interface is used to query invoice details
     */
    @Override
    public MsDetailListResponse getDetailList(@ApiParam(value = "parameter",required=true)  @RequestBody MsDetailListRequest request) {
        return pimDetailService.getDetailList(request);
    }
    /**
     * 多对多发票明细导出
     * This interface is used to export invoice details
     */
    @Override
    public MsPimInvoiceResponse exportDetail (@ApiParam(value = "parameter",required=true)  @RequestBody MsExportDetailRequest request) {
        // Answers with the generic MsPimInvoiceResponse, not a detail list; how the export is
        // carried out is left to the service.
        return pimDetailService.exportDetail(request);
    }

    /**
     * 多对多发票明细数量查询
     * This interface is used to count invoice details
     */
    @Override
    public MsPimInvoiceResponse getDetailCount(@ApiParam(value = "parameter",required=true)  @RequestBody MsDetailListRequest request) {
        // Takes the same MsDetailListRequest as getDetailList, so one set of filters drives both
        // the rows and their count.
        return pimDetailService.getDetailCount(request);
    }
}
