/*
 * Serves a paged list of invoice detail (item) rows, the matching total count and a detail export
 * request for a user whose group id, user id, user name and org ids must all be present. With no
 * param groups, both list and count go straight to extended main-invoice DAO queries scoped by the
 * user's orgs and by every status except deleted. With param groups, the type-0 params are sent to
 * the controller's invoice page query, which returns up to 10000 invoices. Their ids, together
 * with the type-1 params of the first group, build one item Example for the item DAO. The list and
 * the count go through the same getInvoicesByDetailRequest and dealDetailParam steps, so they
 * apply the same item filter, and only the list pages it. Export only validates the request and
 * hands it on.
 */
package com.calnelor.phoenix.pim.service;

import com.google.common.collect.Lists;
import com.calnelor.phoenix.pim.bean.PimDetailInvoiceBean;
import com.calnelor.phoenix.pim.client.model.MsDetailListRequest;
import com.calnelor.phoenix.pim.client.model.MsDetailListResponse;
import com.calnelor.phoenix.pim.client.model.MsDetailRow;
import com.calnelor.phoenix.pim.client.model.MsExportDetailRequest;
import com.calnelor.phoenix.pim.client.model.MsParamGroup;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceGetPageRequest;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceGetPageResponse;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceResponse;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceRow;
import com.calnelor.phoenix.pim.client.model.MsUserInfo;
import com.calnelor.phoenix.pim.common.PimConstants;
import com.calnelor.phoenix.pim.common.mapstuct.PimDetailMapper;
import com.calnelor.phoenix.pim.controller.PimQueryController;
import com.calnelor.phoenix.pim.repository.dao.PimInvoiceItemDao;
import com.calnelor.phoenix.pim.repository.daoext.PimInvoiceMainDaoExt;
import com.calnelor.phoenix.pim.repository.model.PimInvoiceItemEntity;
import com.calnelor.phoenix.pim.repository.model.PimInvoiceItemExample;
import com.calnelor.phoenix.tools.enums.InvoiceStatusEnum;
import com.calnelor.xplatframework.exception.ResultCode;
import com.calnelor.xplatframework.model.Response;
import com.calnelor.xplatframework.service.BaseService;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.apache.commons.collections4.CollectionUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class PimDetailService extends BaseService {

    private static final Logger log = LoggerFactory.getLogger(PimDetailService.class);

    @Autowired
    PimInvoiceMainDaoExt pimInvoiceMainDaoExt;

    @Autowired
    PimDetailMapper pimDetailMapper;

    /**
     * The invoice page query is made through the controller's getPage; its rows supply the invoice
     * ids and the invoice fields that go with the item rows.
     */
    @Autowired
    PimQueryController pimQueryController;

    @Autowired
    PimQueryService pimQueryService;

    @Autowired
    PimInvoiceItemDao pimInvoiceItemDao;

    @Autowired
    PimAsyncService pimAsyncService;

    /**
     * 明细列表明细维度查询
     */
    public MsDetailListResponse getDetailList(MsDetailListRequest request){
        // 判空
        if(checkUserInfo(request.getUserInfo())){
            // An incomplete user info is rejected here, before any query runs.
            return new MsDetailListResponse()
                    .code(ResultCode.PARAM_IS_BLANK.code())
                    .message("用户信息为空");
        }
        // 数据权限筛选条件
        if (CollectionUtils.isEmpty(request.getParamGroups())) {
            // Without param groups no invoice pre-query is made; the rows are scoped only by org
            // ids and the non-deleted status list.
            return new MsDetailListResponse()
                    .code(ResultCode.SUCCESS.code())
                    .message(ResultCode.SUCCESS.message())
                    .result(getDetailWithoutParam(request));
        }

        // 获取发票主信息筛选条件（参数类型0）
        List<MsParamGroup> invoiceParamList = request.getParamGroups().stream()
                .map(r -> new MsParamGroup().params(
                        r.getParams().stream()
                                .filter(m -> 0 == m.getParamType())
                                .collect(Collectors.toList())
                ))
                .collect(Collectors.toList());

        if (CollectionUtils.isEmpty(invoiceParamList)) {
            return new MsDetailListResponse()
                    .code(Response.Fail)
                    .message("发票主信息筛选条件为空");
        }

        // Each input group keeps only its type-0 params, so invoiceParamList has one entry per
        // input group, even when a group's filtered list is empty.
        return new MsDetailListResponse()
                .code(ResultCode.SUCCESS.code())
                .message(ResultCode.SUCCESS.message())
                .result(getDetailWithParam(request, invoiceParamList));
    }

    /** 明细列表明细维度-无条件查询 */
    private List<MsDetailRow> getDetailWithoutParam(MsDetailListRequest request) {
        // The page size defaults to 20, and offset = (pageIndex - 1) * limit. For example,
        // pageIndex 3 with 20 rows gives offset 40; a missing pageIndex gives offset 0.
        Integer limit = null == request.getPageRowCount() ? 20 : request.getPageRowCount();
        Integer offset = null == request.getPageIndex() ? 0 : (request.getPageIndex() - 1) * limit;
        // Rows are ordered by i.create_time descending and limited to the status codes in the
        // static status list.
        List<PimDetailInvoiceBean> pimDetailInvoiceBeans = pimInvoiceMainDaoExt.selectDetailWithoutParam(request.getUserInfo().getOrgIds(), status, "i.create_time", "desc", offset, limit);
        return pimDetailMapper.beanToRow(pimDetailInvoiceBeans);
    }

    /** 明细列表明细维度-有条件查询 */
    private List<MsDetailRow> getDetailWithParam(MsDetailListRequest request, List<MsParamGroup> invoiceParamList) {
        // 获取发票列表
        List<MsPimInvoiceRow> invoiceRows = getInvoicesByDetailRequest(request, invoiceParamList);

        // invoiceIds
        List<Long> invoiceIds = invoiceRows.stream().map(r -> r.getId()).collect(Collectors.toList());
        // When no invoice matches, an empty list is returned and the item query is skipped.
        if (CollectionUtils.isEmpty(invoiceIds)) {
            log.info("根据筛选条件没有查到发票数据，{}", request);
            return Lists.newArrayList();
        }

        // The item filter limits rows to these invoice ids and adds the type-1 params of the first
        // group.
        PimInvoiceItemExample itemExample = dealDetailParam(invoiceIds, request.getParamGroups());
        // Paging here uses the same defaults as the no-param path, but it applies to item rows and
        // not to invoices.
        itemExample.setLimit(null == request.getPageRowCount() ? 20 : request.getPageRowCount());
        itemExample.setOffset(null == request.getPageIndex() ? 0 : (request.getPageIndex() - 1) * itemExample.getLimit());
        itemExample.setOrderByClause("create_time desc");
        // 获取发票明细行信息
        List<PimInvoiceItemEntity> pimInvoiceItemEntities = pimInvoiceItemDao.selectByExample(itemExample);
        // These are the distinct invoice ids that the current page of items actually refers to, so
        // the map below holds only the invoices needed for this page.
        List<Long> selectedIds = pimInvoiceItemEntities.stream().map(r -> r.getInvoiceId()).distinct().collect(Collectors.toList());
        // Collectors.toMap throws on a duplicate key, so the page query must return each invoice
        // id only once.
        Map<Long, MsPimInvoiceRow> invoiceRowMap = invoiceRows.stream().filter(r -> selectedIds.contains(r.getId())).collect(Collectors.toMap(r -> r.getId(), r -> r));

        // The mapper receives the page of items together with the invoice rows keyed by id and
        // builds the output rows.
        return pimDetailMapper.itemListAndInvoiceMapToRowList(pimInvoiceItemEntities, invoiceRowMap);
    }

    /** 通过明细列表请求参数 获取发票列表筛选条件的发票数据 */
    private List<MsPimInvoiceRow> getInvoicesByDetailRequest(MsDetailListRequest request, List<MsParamGroup> invoiceParamList) {
        // 发票主信息查询
        MsPimInvoiceGetPageRequest pageRequest = new MsPimInvoiceGetPageRequest();
        // The pre-query is scoped by the same org ids and group id as the requesting user.
        pageRequest.setOrgIds(request.getUserInfo().getOrgIds());
        // Only these fields are fetched. The id feeds the item filter and the map keys, and the
        // other fields travel with the rows to the mapper.
        pageRequest.setFields(Arrays.asList("id", "purchaserName", "purchaserTaxNo", "sellerName", "sellerTaxNo", "invoiceType", "paperDrewDate", "authStatus", "chargeUpStatus"));
        pageRequest.setPageIndex(1);
        // The pre-query reads a single page of 10000 rows. Items of invoices beyond that page are
        // missing from both the list and the count.
        pageRequest.setPageRowCount(10000);
        // The detail param groups are converted into the invoice page query's param format.
        pageRequest.setParamGroups(pimDetailMapper.detailParamToInvoiceParam(invoiceParamList));
        pageRequest.setUserGroupId(request.getUserInfo().getGroupId());

        // 获取发票列表
        MsPimInvoiceGetPageResponse response = pimQueryController.getPage(pageRequest);
        return response.getResult();
    }

    /**
     * 导出明细
     */
    public MsPimInvoiceResponse exportDetail(MsExportDetailRequest request) {
        // 判空
        if(checkUserInfo(request.getUserInfo())){
            // The same user-info check as the list query.
            return new MsPimInvoiceResponse()
                    .code(ResultCode.PARAM_IS_BLANK.code())
                    .message("用户信息为空");
        }
        // Only pageId 3 is accepted; any other value gets PARAM_IS_INVALID and nothing is
        // exported.
        if (request.getPageId() != 3) {
            return new MsPimInvoiceResponse()
                    .code(ResultCode.PARAM_IS_INVALID.code())
                    .message("错误调用明细导出");
        }
        // 异步执行本地导出
        pimAsyncService.exportDetail(request);
        // Success here means only that the request was handed to pimAsyncService, not that the
        // file exists.
        return new MsPimInvoiceResponse()
                .code(ResultCode.SUCCESS.code())
                .message("文件正在导出......导出结果请通过消息中心查看！");
    }

    /**
     * 明细列表明细维度查询 分页状态下的总条数
     */
    public MsPimInvoiceResponse getDetailCount(MsDetailListRequest request){
        // 判空
        if(checkUserInfo(request.getUserInfo())){
            return new MsPimInvoiceResponse()
                    .code(ResultCode.PARAM_IS_BLANK.code())
                    .message("用户信息为空");
        }

        // 数据权限筛选条件
        if (CollectionUtils.isEmpty(request.getParamGroups())) {
            // The count is returned as a string in result.
            return new MsPimInvoiceResponse()
                    .code(ResultCode.SUCCESS.code())
                    .message(ResultCode.SUCCESS.message())
                    .result(getDetailCountWithoutParam(request).toString()); // 不带条件属于全量查询
        }

        // 获取发票主信息筛选条件（参数类型0）
        List<MsParamGroup> invoiceParamList = request.getParamGroups().stream()
                .map(r -> new MsParamGroup().params(
                        r.getParams().stream()
                                .filter(m -> 0 == m.getParamType())
                                .collect(Collectors.toList())
                ))
                .collect(Collectors.toList());

        if (CollectionUtils.isEmpty(invoiceParamList)) {
            return new MsPimInvoiceResponse()
                    .code(Response.Fail)
                    .message("发票主信息筛选条件为空");
        }

        return new MsPimInvoiceResponse()
                .code(ResultCode.SUCCESS.code())
                .message(ResultCode.SUCCESS.message())
                .result(getDetailCountWithParam(request, invoiceParamList).toString());
    }

    /** 明细列表分页状态下的总条数-无条件 */
    private Long getDetailCountWithoutParam(MsDetailListRequest request) {
        // This uses the same org and status scope as getDetailWithoutParam, so it counts the rows
        // that the unparameterized list pages through.
        return pimInvoiceMainDaoExt.countDetailWithoutParam(request.getUserInfo().getOrgIds(), status);
    }

    /** 明细列表分页状态下的总条数-有条件 */
    private Long getDetailCountWithParam(MsDetailListRequest request, List<MsParamGroup> invoiceParamList) {
        // 获取发票列表
        List<MsPimInvoiceRow> invoiceRows = getInvoicesByDetailRequest(request, invoiceParamList);

        List<Long> invoiceIds = invoiceRows.stream().map(r -> r.getId()).collect(Collectors.toList());
        // When no invoice matches, 0 is returned without querying items. Otherwise the count uses
        // the same Example as the list, but without limit, offset or order.
        return CollectionUtils.isEmpty(invoiceIds) ? 0L : pimInvoiceItemDao.countByExample(dealDetailParam(invoiceIds, request.getParamGroups()));
    }

    /** 处理明细筛选条件 */
    public PimInvoiceItemExample dealDetailParam(List<Long> invoiceIds, List<MsParamGroup> paramGroups) {
        PimInvoiceItemExample itemExample = new PimInvoiceItemExample();
        // All item conditions are added to this single Criteria, so they combine with AND.
        PimInvoiceItemExample.Criteria itemCriteria = itemExample.createCriteria();
        // Rows are limited to the given invoice ids. Only type-1 params of the first group are
        // applied next, each through the consumer in PimConstants.itemParamMap for its key, and
        // keys that are not in the map go to itemParamMapDummy.
        itemCriteria.andInvoiceIdIn(invoiceIds);

        // 只处理第一个数据组中的明细条件（参数类型1）
        paramGroups.stream().findFirst().orElse(new MsParamGroup()).getParams().stream()
                .filter(r -> r.getParamType() == 1)
                .forEach(r -> PimConstants.itemParamMap.getOrDefault(r.getParamKey(), PimConstants.itemParamMapDummy).accept(itemCriteria, r.getParamValue()));

        return itemExample;
    }

    /**
     * The return value is inverted: true means the user info is missing or incomplete and the
     * request must be rejected.
     */
    private Boolean checkUserInfo(MsUserInfo msUserInfo){
        return null == msUserInfo || null == msUserInfo.getGroupId() || null == msUserInfo.getSysUserId()
                || null == msUserInfo.getSysUserName() || CollectionUtils.isEmpty(msUserInfo.getOrgIds());
    }

    /**
     * Built once at class load: the code of every InvoiceStatusEnum value except DELETED. Both
     * no-param DAO queries use it.
     */
    private static final List<Integer> status = Stream.of(InvoiceStatusEnum.values())
            .filter(r -> !r.code().equals(InvoiceStatusEnum.DELETED.code()))
            .map(r -> r.code())
            .collect(Collectors.toList());
}
