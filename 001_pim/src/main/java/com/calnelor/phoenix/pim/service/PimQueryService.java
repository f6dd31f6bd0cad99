/*
 * Answers invoice queries from the database as a Spring service and returns response objects
 * rather than throwing. Filter groups from a request become a PimInvoiceMainExtExample through
 * example and addParam. Every field name is checked by column against COLUMNS, and condition words
 * are turned into SQL by OPERATORS. An unknown name or operator raises IllegalArgumentException,
 * which the public methods catch and turn into a PARAM_IS_INVALID response. Paged methods count
 * with the same example before setting limit and offset, and entities are copied into client rows
 * by map and mapList through PimBeanUtil.
 */
package com.calnelor.phoenix.pim.service;

import com.calnelor.phoenix.pim.bean.PimAmtStatisticEntity;
import com.calnelor.phoenix.pim.bean.PimInvoiceMainExtExample;
import com.calnelor.phoenix.pim.client.model.MsAuthStatusTotalRequest;
import com.calnelor.phoenix.pim.client.model.MsAuthStatusTotalResponse;
import com.calnelor.phoenix.pim.client.model.MsAuthSummaryInfo;
import com.calnelor.phoenix.pim.client.model.MsAuthSummaryRequest;
import com.calnelor.phoenix.pim.client.model.MsAuthSummaryResponse;
import com.calnelor.phoenix.pim.client.model.MsGetAuthTaxAmountQuotaRequest;
import com.calnelor.phoenix.pim.client.model.MsGetPimInvoiceByIdsRequest;
import com.calnelor.phoenix.pim.client.model.MsGetStatisticJumpCompanysRequest;
import com.calnelor.phoenix.pim.client.model.MsGetTaxNoQuotaRequest;
import com.calnelor.phoenix.pim.client.model.MsGetTaxNoQuotaResponse;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceAmtStatistic;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceAttachImageRow;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceCompareInfoRow;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceComplianceRow;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceCustomDictRow;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceCustomExportField;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceDetailRow;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceDownloadRow;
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
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceHistoryRow;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceIdCode;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceMsgDealResult;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceParam;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceParamGroup;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceResponse;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceRow;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceSysCodeRow;
import com.calnelor.phoenix.pim.client.model.SellerCompanyRequest;
import com.calnelor.phoenix.pim.client.model.SellerCompanyResponse;
import com.calnelor.phoenix.pim.client.utils.PimBeanUtil;
import com.calnelor.phoenix.pim.common.MessageTools;
import com.calnelor.phoenix.pim.common.enums.PimAuthStatusEnum;
import com.calnelor.phoenix.pim.common.enums.PimStatusEnum;
import com.calnelor.phoenix.pim.common.util.PimCommonTools;
import com.calnelor.phoenix.pim.common.util.PimExcelUtil;
import com.calnelor.phoenix.pim.repository.dao.PimInvoiceAttachImageDao;
import com.calnelor.phoenix.pim.repository.dao.PimInvoiceComplianceDao;
import com.calnelor.phoenix.pim.repository.dao.PimInvoiceCustomDictDao;
import com.calnelor.phoenix.pim.repository.dao.PimInvoiceCustomExportDao;
import com.calnelor.phoenix.pim.repository.dao.PimInvoiceDownloadDao;
import com.calnelor.phoenix.pim.repository.dao.PimInvoiceHistoryDao;
import com.calnelor.phoenix.pim.repository.dao.PimInvoiceInReqDao;
import com.calnelor.phoenix.pim.repository.dao.PimInvoiceItemDao;
import com.calnelor.phoenix.pim.repository.dao.PimInvoiceSyscodeDao;
import com.calnelor.phoenix.pim.repository.daoext.PimInvoiceMainDaoExt;
import com.calnelor.phoenix.pim.repository.model.PimInvoiceAttachImageExample;
import com.calnelor.phoenix.pim.repository.model.PimInvoiceComplianceExample;
import com.calnelor.phoenix.pim.repository.model.PimInvoiceCustomDictExample;
import com.calnelor.phoenix.pim.repository.model.PimInvoiceCustomExportExample;
import com.calnelor.phoenix.pim.repository.model.PimInvoiceDownloadEntity;
import com.calnelor.phoenix.pim.repository.model.PimInvoiceDownloadExample;
import com.calnelor.phoenix.pim.repository.model.PimInvoiceHistoryExample;
import com.calnelor.phoenix.pim.repository.model.PimInvoiceInReqEntity;
import com.calnelor.phoenix.pim.repository.model.PimInvoiceInReqExample;
import com.calnelor.phoenix.pim.repository.model.PimInvoiceItemExample;
import com.calnelor.phoenix.pim.repository.model.PimInvoiceMainEntity;
import com.calnelor.phoenix.pim.repository.model.PimInvoiceSyscodeExample;
import com.calnelor.phoenix.generator.IDGenerator;
import com.calnelor.xplatframework.exception.ResultCode;
import com.calnelor.xplatframework.model.Response;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Supplier;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;
import org.apache.poi.xssf.streaming.SXSSFWorkbook;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.util.CollectionUtils;

/**
 * Invoice queries answered from the database: invoice pages and counts under filter groups,
 * single invoices with their items, history, images, compliance and comparison, dictionaries,
 * downloads and the auth statistics.
 */
@Service
public class PimQueryService {

    /**
     * Invoice statuses shown in the lists (not deleted).
     */
    private static final List<Integer> SHOWN_STATUS = Arrays.asList(PimStatusEnum.DEFAULT.code(), PimStatusEnum.NORMAL.code(),
            PimStatusEnum.LOSE_CONTROL.code(), PimStatusEnum.ABNORMAL.code(), PimStatusEnum.BE_PART_RED.code(), PimStatusEnum.BE_RED.code(), PimStatusEnum.CANCELED.code());

    /**
     * Filter operators of the parameter groups and their SQL.
     */
    private static final Map<String, String> OPERATORS = new HashMap<>();

    /**
     * Snake_case names of the PimInvoiceMainEntity fields, filled once in the static block. It is
     * the whitelist that column checks, so any field name that reaches ORDER BY, the select list
     * or a filter is a column of the invoice table.
     */
    private static final Set<String> COLUMNS = new HashSet<>();

    static {
        // Keys are case-sensitive condition words from MsPimInvoiceParam; "between" is
        // deliberately absent because addParam handles it before looking here, and any key not
        // listed is refused.
        OPERATORS.put("eq", "=");
        OPERATORS.put("ne", "<>");
        OPERATORS.put("gt", ">");
        OPERATORS.put("gte", ">=");
        OPERATORS.put("lt", "<");
        OPERATORS.put("lte", "<=");
        OPERATORS.put("like", "like");
        OPERATORS.put("in", "in");
        OPERATORS.put("notIn", "not in");
        // Built from the entity's field names through humpToUnderline, the same conversion column
        // applies to request names, so a request field matches exactly when it converts to one of
        // these.
        PimBeanUtil.getFieldNameList(PimInvoiceMainEntity.class).forEach(f -> COLUMNS.add(PimCommonTools.humpToUnderline(f)));
    }

    @Autowired
    private PimInvoiceMainDaoExt pimInvoiceMainDaoExt;
    @Autowired
    private PimInvoiceItemDao pimInvoiceItemDao;
    @Autowired
    private PimInvoiceHistoryDao pimInvoiceHistoryDao;
    @Autowired
    private PimInvoiceSyscodeDao pimInvoiceSyscodeDao;
    @Autowired
    private PimInvoiceAttachImageDao pimInvoiceAttachImageDao;
    @Autowired
    private PimInvoiceCustomExportDao pimInvoiceCustomExportDao;
    @Autowired
    private PimInvoiceCustomDictDao pimInvoiceCustomDictDao;
    @Autowired
    private PimInvoiceDownloadDao pimInvoiceDownloadDao;
    @Autowired
    private PimInvoiceComplianceDao pimInvoiceComplianceDao;
    @Autowired
    private PimInvoiceInReqDao pimInvoiceInReqDao;
    /**
     * Supplies the four per-origin comparison rows that getCompareInfo collects.
     */
    @Autowired
    private PimExternalService pimExternalService;
    /**
     * Uploads the auth export workbook and links it to its download record in getAuthListExport.
     */
    @Autowired
    private MessageTools messageTools;
    /**
     * Gives the id of the download record that getAuthListExport inserts and returns to the
     * caller.
     */
    @Autowired
    private IDGenerator idGenerator;

    /**
     * Invoices matching the filter groups, whatever their organisation.
     */
    public MsPimInvoiceGetPageResponse listInvoiceBySelective(MsPimInvoiceGetPageRequest request) {
        // Passing null orgIds adds no organisation condition and shownOnly false adds no status
        // condition, so rows in any status of any organisation can match; no access check is made
        // here.
        return page(request, null, false);
    }

    /**
     * A page of the invoices of the caller's organisations (unless isIgnoreOrgId) matching the
     * filter groups; only shown statuses.
     */
    public MsPimInvoiceGetPageResponse getPage(MsPimInvoiceGetPageRequest request, boolean isIgnoreOrgId) {
        // An empty or null orgIds list is refused even when isIgnoreOrgId is true, although the
        // list is then not used as a filter.
        if (CollectionUtils.isEmpty(request.getOrgIds())) {
            return new MsPimInvoiceGetPageResponse().code(Response.Fail).message("无访问权限");
        }
        return page(request, isIgnoreOrgId ? null : request.getOrgIds(), true);
    }

    /**
     * Invoices of the caller's organisations matching the filter groups, in any status.
     */
    public MsPimInvoiceGetPageResponse getInvoiceRequest(MsPimInvoiceGetPageRequest request) {
        if (CollectionUtils.isEmpty(request.getOrgIds())) {
            return new MsPimInvoiceGetPageResponse().code(Response.Fail).message("无访问权限");
        }
        return page(request, request.getOrgIds(), false);
    }

    /**
     * Builds the filter, selected fields and order, counts the matches, then fetches one page.
     * orgIds null means no organisation condition; shownOnly limits every group to SHOWN_STATUS.
     */
    private MsPimInvoiceGetPageResponse page(MsPimInvoiceGetPageRequest request, List<Long> orgIds, boolean shownOnly) {
        PimInvoiceMainExtExample example;
        try {
            // All three builders can throw IllegalArgumentException for an unknown field, operator
            // or order column. They sit inside one try so that any bad name becomes a
            // PARAM_IS_INVALID response carrying the builder's message instead of escaping.
            example = example(request.getParamGroups(), orgIds, shownOnly);
            addFields(example, request.getFields());
            example.setOrderByClause(orderBy(request.getOrders(), request.getOrderSort()));
        } catch (IllegalArgumentException e) {
            return new MsPimInvoiceGetPageResponse().code(ResultCode.PARAM_IS_INVALID.getCode()).message(e.getMessage());
        }
        // Counted before limit and offset are set, so total covers every matching row and not just
        // the page; it is narrowed to int for the response.
        long total = pimInvoiceMainDaoExt.countByExample(example);
        // Page size defaults to 20. Offset is (pageIndex - 1) * rowCount, for example pageIndex 3
        // with 20 rows gives offset 40, and a null pageIndex gives offset 0, the first page.
        int rowCount = request.getPageRowCount() == null ? 20 : request.getPageRowCount();
        example.setLimit(rowCount);
        example.setOffset(request.getPageIndex() == null ? 0 : (request.getPageIndex() - 1) * rowCount);
        return new MsPimInvoiceGetPageResponse().code(Response.OK).message("成功")
                .result(rows(pimInvoiceMainDaoExt.selectByExample(example))).total((int) total);
    }

    /**
     * Selects the named fields only (all when none is named); an unknown name is refused.
     */
    private void addFields(PimInvoiceMainExtExample example, List<String> fields) {
        // A null or empty list leaves the example's field list untouched; otherwise each name is
        // whitelisted by column, which throws on the first unknown one before any field of the
        // list is used in a query.
        if (!CollectionUtils.isEmpty(fields)) {
            for (String field : fields) {
                example.addField(column(field));
            }
        }
    }

    /**
     * Uses the same filter as getPage with shown statuses only, but with no paging, order or field
     * list; the result is the plain count.
     */
    public MsPimInvoiceGetCountResponse getCount(MsPimInvoiceGetCountRequest request) {
        if (CollectionUtils.isEmpty(request.getOrgIds())) {
            return new MsPimInvoiceGetCountResponse().code(Response.Fail).message("无访问权限");
        }
        try {
            return new MsPimInvoiceGetCountResponse().code(Response.OK).message("成功")
                    .result(pimInvoiceMainDaoExt.countByExample(example(request.getParamGroups(), request.getOrgIds(), true)));
        } catch (IllegalArgumentException e) {
            return new MsPimInvoiceGetCountResponse().code(ResultCode.PARAM_IS_INVALID.getCode()).message(e.getMessage());
        }
    }

    /**
     * The DAO aggregates the amounts over the filtered invoices. A null statistic still yields an
     * OK response with an empty MsPimInvoiceAmtStatistic, because map creates the target before
     * copying.
     */
    public MsPimInvoiceGetAmtStatisticResponse getAmtStatistic(MsPimInvoiceGetAmtStatisticRequest request) {
        if (CollectionUtils.isEmpty(request.getOrgIds())) {
            return new MsPimInvoiceGetAmtStatisticResponse().code(Response.Fail).message("无访问权限");
        }
        PimAmtStatisticEntity statistic;
        try {
            statistic = pimInvoiceMainDaoExt.amtStatisticByExample(example(request.getParamGroups(), request.getOrgIds(), true));
        } catch (IllegalArgumentException e) {
            return new MsPimInvoiceGetAmtStatisticResponse().code(ResultCode.PARAM_IS_INVALID.getCode()).message(e.getMessage());
        }
        return new MsPimInvoiceGetAmtStatisticResponse().code(Response.OK).message("成功").result(map(statistic, MsPimInvoiceAmtStatistic::new));
    }

    /**
     * The organisation condition is added only when orgIds is non-empty; a null or empty list
     * looks up the id across all organisations and statuses.
     */
    public MsPimInvoiceGetByIdResponse getById(MsPimInvoiceGetByIdRequest request) {
        PimInvoiceMainExtExample example = new PimInvoiceMainExtExample();
        PimInvoiceMainExtExample.Criteria criteria = example.or().andIdEqualTo(request.getInvoiceId());
        if (!CollectionUtils.isEmpty(request.getOrgIds())) {
            criteria.andPurchaserOrgIdIn(request.getOrgIds());
        }
        return one(pimInvoiceMainDaoExt.selectOneByExample(example));
    }

    /**
     * The invoice number is always matched; the code narrows the match only when non-empty, and
     * the organisations only when given.
     */
    public MsPimInvoiceGetByIdResponse getInvoiceByInvoiceNo(MsPimInvoiceGetByNoRequest request) {
        PimInvoiceMainExtExample example = new PimInvoiceMainExtExample();
        PimInvoiceMainExtExample.Criteria criteria = example.or().andInvoiceNoEqualTo(request.getInvoiceNo());
        if (StringUtils.isNotEmpty(request.getInvoiceCode())) {
            criteria.andInvoiceCodeEqualTo(request.getInvoiceCode());
        }
        if (!CollectionUtils.isEmpty(request.getOrgIds())) {
            criteria.andPurchaserOrgIdIn(request.getOrgIds());
        }
        return one(pimInvoiceMainDaoExt.selectOneByExample(example));
    }

    /**
     * Shared ending for the single-invoice lookups: no row gives a Fail response with a not-found
     * message, otherwise the entity is copied into an MsPimInvoiceRow.
     */
    private static MsPimInvoiceGetByIdResponse one(PimInvoiceMainEntity entity) {
        if (entity == null) {
            return new MsPimInvoiceGetByIdResponse().code(Response.Fail).message("未查询到发票信息");
        }
        return new MsPimInvoiceGetByIdResponse().code(Response.OK).message("成功").result(map(entity, MsPimInvoiceRow::new));
    }

    /**
     * An empty or null number list is refused; orgIds and groupId go to the DAO as given, and each
     * result row is copied into an MsPimInvoiceIdCode.
     */
    public MsPimInvoiceGetByNosResponse getInvoiceByInvoiceNos(MsPimInvoiceGetByNosRequest request) {
        if (CollectionUtils.isEmpty(request.getInvoiceNos())) {
            return new MsPimInvoiceGetByNosResponse().code(ResultCode.PARAM_IS_INVALID.getCode()).message("发票号码不能为空");
        }
        return new MsPimInvoiceGetByNosResponse().code(Response.OK).message("成功").result(mapList(
                pimInvoiceMainDaoExt.selectByInvoiceNos(request.getInvoiceNos(), request.getOrgIds(), request.getGroupId()), MsPimInvoiceIdCode::new));
    }

    /**
     * Requires at least one id. No organisation or status condition is applied, fields are
     * whitelisted as in page, and total is the number of rows returned since there is no paging.
     */
    public MsPimInvoiceGetPageResponse getPimInvoiceByIds(MsGetPimInvoiceByIdsRequest request) {
        if (CollectionUtils.isEmpty(request.getInvoiceIds())) {
            return new MsPimInvoiceGetPageResponse().code(ResultCode.PARAM_IS_INVALID.getCode()).message("发票ID不能为空");
        }
        PimInvoiceMainExtExample example = new PimInvoiceMainExtExample();
        example.or().andIdIn(request.getInvoiceIds());
        try {
            addFields(example, request.getFields());
        } catch (IllegalArgumentException e) {
            return new MsPimInvoiceGetPageResponse().code(ResultCode.PARAM_IS_INVALID.getCode()).message(e.getMessage());
        }
        List<MsPimInvoiceRow> rows = rows(pimInvoiceMainDaoExt.selectByExample(example));
        return new MsPimInvoiceGetPageResponse().code(Response.OK).message("成功").result(rows).total(rows.size());
    }

    /**
     * Requires at least one purchaser tax number; the DAO rows are returned unpaged with total
     * equal to their count.
     */
    public MsPimInvoiceGetPageResponse getStatisticJumpCompanys(MsGetStatisticJumpCompanysRequest request) {
        if (CollectionUtils.isEmpty(request.getPurchaserTaxNos())) {
            return new MsPimInvoiceGetPageResponse().code(ResultCode.PARAM_IS_INVALID.getCode()).message("购方税号不能为空");
        }
        List<MsPimInvoiceRow> rows = rows(pimInvoiceMainDaoExt.getStatisticCompanyInfo(request.getPurchaserTaxNos()));
        return new MsPimInvoiceGetPageResponse().code(Response.OK).message("成功").result(rows).total(rows.size());
    }

    /**
     * Paid or unpaid invoices of the caller's organisations, of one payment date when given.
     */
    public MsPimInvoiceGetPaymentListResponse getPaymentList(MsPimInvoiceGetPaymentListRequest request) {
        // Filtering and paging mirror page: shown statuses of the caller's organisations, with
        // payment status and payment date added only when given, and total counted before limit
        // and offset.
        if (CollectionUtils.isEmpty(request.getOrgIds())) {
            return new MsPimInvoiceGetPaymentListResponse().code(Response.Fail).message("无访问权限");
        }
        PimInvoiceMainExtExample example = new PimInvoiceMainExtExample();
        PimInvoiceMainExtExample.Criteria criteria = example.or().andPurchaserOrgIdIn(request.getOrgIds()).andStatusIn(SHOWN_STATUS);
        if (request.getPaymentStatus() != null) {
            criteria.andPaymentStatusEqualTo(request.getPaymentStatus());
        }
        if (StringUtils.isNotEmpty(request.getPaymentDate())) {
            criteria.andPaymentDateEqualTo(request.getPaymentDate());
        }
        long total = pimInvoiceMainDaoExt.countByExample(example);
        int rowCount = request.getPageRowCount() == null ? 20 : request.getPageRowCount();
        example.setLimit(rowCount);
        example.setOffset(request.getPageIndex() == null ? 0 : (request.getPageIndex() - 1) * rowCount);
        // Sorting by id after payment date gives rows that share a date a fixed order, so pages do
        // not overlap or skip rows.
        example.setOrderByClause("payment_date desc, id desc");
        return new MsPimInvoiceGetPaymentListResponse().code(Response.OK).message("成功")
                .result(rows(pimInvoiceMainDaoExt.selectByExample(example))).total((int) total);
    }

    /**
     * Returns every item row of the invoice in id order; no organisation check is made on the
     * invoice id.
     */
    public MsPimInvoiceGetDetailResponse getDetail(MsPimInvoiceGetDetailRequest request) {
        PimInvoiceItemExample example = new PimInvoiceItemExample();
        example.or().andInvoiceIdEqualTo(request.getInvoiceId());
        example.setOrderByClause("id asc");
        return new MsPimInvoiceGetDetailResponse().code(Response.OK).message("成功")
                .result(mapList(pimInvoiceItemDao.selectByExample(example), MsPimInvoiceDetailRow::new));
    }

    /**
     * History rows of one invoice, newest op_time first.
     */
    public MsPimInvoiceGetHistoryResponse getHistory(MsPimInvoiceGetHistoryRequest request) {
        PimInvoiceHistoryExample example = new PimInvoiceHistoryExample();
        example.or().andInvoiceIdEqualTo(request.getInvoiceId());
        example.setOrderByClause("op_time desc");
        return new MsPimInvoiceGetHistoryResponse().code(Response.OK).message("成功")
                .result(mapList(pimInvoiceHistoryDao.selectByExample(example), MsPimInvoiceHistoryRow::new));
    }

    /**
     * Always filtered by system id; the system code narrows the result only when non-empty.
     */
    public MsPimInvoiceGetSysCodeResponse getSysCode(MsPimInvoiceGetSysCodeRequest request) {
        PimInvoiceSyscodeExample example = new PimInvoiceSyscodeExample();
        PimInvoiceSyscodeExample.Criteria criteria = example.or().andSysIdEqualTo(request.getSysId());
        if (StringUtils.isNotEmpty(request.getSysCode())) {
            criteria.andSysCodeEqualTo(request.getSysCode());
        }
        return new MsPimInvoiceGetSysCodeResponse().code(Response.OK).message("成功")
                .result(mapList(pimInvoiceSyscodeDao.selectByExample(example), MsPimInvoiceSysCodeRow::new));
    }

    public MsPimInvoiceGetAttachImagesResponse getAttachImages(MsPimInvoiceGetAttachImagesRequest request) {
        PimInvoiceAttachImageExample example = new PimInvoiceAttachImageExample();
        example.or().andInvoiceIdEqualTo(request.getInvoiceId());
        return new MsPimInvoiceGetAttachImagesResponse().code(Response.OK).message("成功")
                .result(mapList(pimInvoiceAttachImageDao.selectByExample(example), MsPimInvoiceAttachImageRow::new));
    }

    /**
     * A custom export layout belongs to one group, user and page together; fields come back in
     * their configured field_sort_num order.
     */
    public MsPimInvoiceGetCustomExportResponse getCustomExport(MsPimInvoiceGetCustomExportRequest request) {
        PimInvoiceCustomExportExample example = new PimInvoiceCustomExportExample();
        example.or().andGroupIdEqualTo(request.getGroupId()).andUserIdEqualTo(request.getUserId()).andPageIdEqualTo(request.getPageId());
        example.setOrderByClause("field_sort_num asc");
        return new MsPimInvoiceGetCustomExportResponse().code(Response.OK).message("成功")
                .result(mapList(pimInvoiceCustomExportDao.selectByExample(example), MsPimInvoiceCustomExportField::new));
    }

    /**
     * With no field names the example gets no criteria, so every dictionary row is returned.
     */
    public MsPimInvoiceGetCustomDictResponse getCustomDict(MsPimInvoiceGetCustomDictRequest request) {
        PimInvoiceCustomDictExample example = new PimInvoiceCustomDictExample();
        if (!CollectionUtils.isEmpty(request.getFieldCamelCases())) {
            example.or().andFieldCamelCaseIn(request.getFieldCamelCases());
        }
        return new MsPimInvoiceGetCustomDictResponse().code(Response.OK).message("成功")
                .result(mapList(pimInvoiceCustomDictDao.selectByExample(example), MsPimInvoiceCustomDictRow::new));
    }

    /**
     * Counts with the same conditions downloadExample gives getDownloadPage, so this number
     * matches that page's total.
     */
    public MsPimInvoiceGetDownloadCountResponse getDownloadCount(MsPimInvoiceGetDownloadCountRequest request) {
        return new MsPimInvoiceGetDownloadCountResponse().code(Response.OK).message("成功")
                .result(pimInvoiceDownloadDao.countByExample(downloadExample(request.getDownloadGroupId(), request.getDownloadUserId(), request.getProcessStatus())));
    }

    /**
     * Counts first, then pages with size default 20 and offset as in page, newest records first by
     * create_time.
     */
    public MsPimInvoiceGetDownloadPageResponse getDownloadPage(MsPimInvoiceGetDownloadPageRequest request) {
        PimInvoiceDownloadExample example = downloadExample(request.getDownloadGroupId(), request.getDownloadUserId(), request.getProcessStatus());
        long total = pimInvoiceDownloadDao.countByExample(example);
        int rowCount = request.getPageRowCount() == null ? 20 : request.getPageRowCount();
        example.setLimit(rowCount);
        example.setOffset(request.getPageIndex() == null ? 0 : (request.getPageIndex() - 1) * rowCount);
        example.setOrderByClause("create_time desc");
        return new MsPimInvoiceGetDownloadPageResponse().code(Response.OK).message("成功")
                .result(mapList(pimInvoiceDownloadDao.selectByExample(example), MsPimInvoiceDownloadRow::new)).total((int) total);
    }

    /**
     * Group and user are always matched; the process status is added only when non-null, so a null
     * status counts or lists records in every status.
     */
    private static PimInvoiceDownloadExample downloadExample(Long groupId, Long userId, Integer processStatus) {
        PimInvoiceDownloadExample example = new PimInvoiceDownloadExample();
        PimInvoiceDownloadExample.Criteria criteria = example.or().andDownloadGroupIdEqualTo(groupId).andDownloadUserIdEqualTo(userId);
        if (processStatus != null) {
            criteria.andProcessStatusEqualTo(processStatus);
        }
        return example;
    }

    /**
     * Newest batch first, and within a batch the rows in seq_num order.
     */
    public MsPimInvoiceGetComplianceResponse getCompliance(MsPimInvoiceGetComplianceRequest request) {
        PimInvoiceComplianceExample example = new PimInvoiceComplianceExample();
        example.or().andOuterIdEqualTo(request.getOuterId()).andOuterFromEqualTo(request.getOuterFrom());
        example.setOrderByClause("batch_id desc, seq_num asc");
        return new MsPimInvoiceGetComplianceResponse().code(Response.OK).message("成功")
                .result(mapList(pimInvoiceComplianceDao.selectByExample(example), MsPimInvoiceComplianceRow::new));
    }

    /**
     * The invoice as each origin (verify, auth, recognition, seller) last described it.
     */
    public MsPimInvoiceGetCompareInfoResponse getCompareInfo(MsPimInvoiceGetCompareInfoRequest request) {
        // The invoice is looked up by id only, with no organisation or status condition; its code
        // and number are the keys for the external lookups.
        PimInvoiceMainExtExample example = new PimInvoiceMainExtExample();
        example.or().andIdEqualTo(request.getInvoiceId());
        PimInvoiceMainEntity invoice = pimInvoiceMainDaoExt.selectOneByExample(example);
        if (invoice == null) {
            return new MsPimInvoiceGetCompareInfoResponse().code(Response.Fail).message("未查询到发票信息");
        }
        String code = invoice.getInvoiceCode();
        String no = invoice.getInvoiceNo();
        List<MsPimInvoiceCompareInfoRow> rows = new ArrayList<>();
        // All four lookups run before the loop, in the fixed order verify, auth, recognition,
        // seller. Null answers are dropped, so the result holds zero to four rows in that order.
        for (MsPimInvoiceCompareInfoRow row : Arrays.asList(pimExternalService.getVerifyCompareInfo(code, no), pimExternalService.getAuthCompareInfo(code, no),
                pimExternalService.getRecognizeCompareInfo(code, no), pimExternalService.getSellerCompareInfo(code, no))) {
            if (row != null) {
                rows.add(row);
            }
        }
        return new MsPimInvoiceGetCompareInfoResponse().code(Response.OK).message("成功").result(rows);
    }

    /**
     * A received message is identified by its message id together with its source; no match gives
     * a Fail response.
     */
    public MsPimInvoiceGetMsgDealResultResponse getMsgDealResult(MsPimInvoiceGetMsgDealResultRequest request) {
        PimInvoiceInReqExample example = new PimInvoiceInReqExample();
        example.or().andReqMsgIdEqualTo(request.getReqMsgId()).andReqFromEqualTo(request.getReqFrom());
        PimInvoiceInReqEntity reqEntity = pimInvoiceInReqDao.selectOneByExample(example);
        if (reqEntity == null) {
            return new MsPimInvoiceGetMsgDealResultResponse().code(Response.Fail).message("未查询到消息");
        }
        return new MsPimInvoiceGetMsgDealResultResponse().code(Response.OK).message("成功").result(map(reqEntity, MsPimInvoiceMsgDealResult::new));
    }

    /**
     * Counts per auth status as the DAO returns them, under the conditions of authExample.
     */
    public MsAuthStatusTotalResponse authStatusTotal(MsAuthStatusTotalRequest request) {
        return new MsAuthStatusTotalResponse().code(Response.OK).message("成功")
                .result(pimInvoiceMainDaoExt.authStatusTotalByExample(authExample(request.getOrgIds(), request.getPurchaserTaxNo(), request.getAuthTaxPeriod())));
    }

    public MsAuthSummaryResponse authSummaryByExample(MsAuthSummaryRequest request) {
        return new MsAuthSummaryResponse().code(Response.OK).message("成功").result(mapList(
                pimInvoiceMainDaoExt.authSummaryByExample(authExample(request.getOrgIds(), request.getPurchaserTaxNo(), request.getAuthTaxPeriod())),
                MsAuthSummaryInfo::new));
    }

    /**
     * Always limited to shown statuses; organisations, purchaser tax number and auth tax period
     * are added only when non-empty, so with none of them every shown invoice is counted.
     */
    private static PimInvoiceMainExtExample authExample(List<Long> orgIds, String purchaserTaxNo, String authTaxPeriod) {
        PimInvoiceMainExtExample example = new PimInvoiceMainExtExample();
        PimInvoiceMainExtExample.Criteria criteria = example.or().andStatusIn(SHOWN_STATUS);
        if (!CollectionUtils.isEmpty(orgIds)) {
            criteria.andPurchaserOrgIdIn(orgIds);
        }
        if (StringUtils.isNotEmpty(purchaserTaxNo)) {
            criteria.andPurchaserTaxNoEqualTo(purchaserTaxNo);
        }
        if (StringUtils.isNotEmpty(authTaxPeriod)) {
            criteria.andAuthTaxPeriodEqualTo(authTaxPeriod);
        }
        return example;
    }

    /**
     * Tax authenticated for a tax number in a period (effective tax, else tax).
     */
    public MsPimInvoiceResponse getAuthTaxAmountQuota(MsGetAuthTaxAmountQuotaRequest request) {
        // A null sum, such as when no invoice matches, is reported as "0"; toPlainString keeps
        // scientific notation out, so a value held as 1E+3 is written "1000".
        BigDecimal amount = pimInvoiceMainDaoExt.countAuthTaxAmount(request.getPurchaserTaxNo(), request.getAuthTaxPeriod());
        return new MsPimInvoiceResponse().code(Response.OK).message("成功").result(amount == null ? "0" : amount.toPlainString());
    }

    /**
     * The organisations are required; the auth status list and tax reform flag go to the DAO as
     * given.
     */
    public MsGetTaxNoQuotaResponse getTaxNoQuota(MsGetTaxNoQuotaRequest request) {
        if (CollectionUtils.isEmpty(request.getOrgIds())) {
            return new MsGetTaxNoQuotaResponse().code(Response.Fail).message("无访问权限");
        }
        return new MsGetTaxNoQuotaResponse().code(Response.OK).message("成功")
                .result(pimInvoiceMainDaoExt.getAuthTaxNo(request.getOrgIds(), request.getAuthStatusList(), request.getTaxReformFlag()));
    }

    /**
     * Parallel to AUTH_EXPORT_TITLES: key i fills spreadsheet column i under title i, and both
     * lists have 14 entries, so adding or moving an entry in one needs the same change in the
     * other.
     */
    private static final List<String> AUTH_EXPORT_KEYS = Arrays.asList("invoiceCode", "invoiceNo", "invoiceType", "paperDrewDate", "purchaserTaxNo",
            "purchaserName", "sellerTaxNo", "sellerName", "amountWithoutTax", "taxAmount", "effectiveTaxAmount", "authStatus", "authTaxPeriod", "authBussiDate");

    private static final List<String> AUTH_EXPORT_TITLES = Arrays.asList("发票代码", "发票号码", "发票类型", "开票日期", "购方税号", "购方名称",
            "销方税号", "销方名称", "金额", "税额", "有效税额", "认证状态", "认证所属期", "认证日期");

    /**
     * Exports the invoices of the filters with their auth data as xlsx; the file reaches the user
     * through the download list and the message centre.
     */
    public MsPimInvoiceResponse getAuthListExport(MsPimInvoiceGetAuthListExportRequest request) {
        // Access and filter errors are answered before the download record is inserted, so a
        // refused request leaves no record behind.
        if (CollectionUtils.isEmpty(request.getOrgIds())) {
            return new MsPimInvoiceResponse().code(Response.Fail).message("无访问权限");
        }
        PimInvoiceMainExtExample example;
        try {
            example = example(request.getParamGroups(), request.getOrgIds(), true);
        } catch (IllegalArgumentException e) {
            return new MsPimInvoiceResponse().code(ResultCode.PARAM_IS_INVALID.getCode()).message(e.getMessage());
        }
        // The record is inserted before the file is built, with processStatus 0, tryNum 3 and
        // currentNum 0. Its id is returned as the result on both success and failure, so the
        // caller can follow it in the download list.
        PimInvoiceDownloadEntity downloadEntity = new PimInvoiceDownloadEntity();
        downloadEntity.setId(idGenerator.nextId());
        downloadEntity.setDownloadType(2);
        downloadEntity.setDownloadSuffix("xlsx");
        downloadEntity.setDownloadGroupId(request.getDownloadGroupId());
        downloadEntity.setDownloadUserId(request.getDownloadUserId());
        downloadEntity.setDownloadUserName(request.getDownloadUserName());
        downloadEntity.setProcessStatus(0);
        downloadEntity.setProcessRemark("认证发票导出中");
        downloadEntity.setTryNum(3);
        downloadEntity.setCurrentNum(0);
        downloadEntity.setCreateTime(new Date());
        pimInvoiceDownloadDao.insertSelective(downloadEntity);
        // Every matching invoice is loaded at once with no limit. Each entity is copied into an
        // MsPimInvoiceRow and each key is read from that row as a string, in AUTH_EXPORT_KEYS
        // order.
        List<String[]> contents = pimInvoiceMainDaoExt.selectByExample(example).stream().map(e -> {
            MsPimInvoiceRow row = map(e, MsPimInvoiceRow::new);
            String[] line = AUTH_EXPORT_KEYS.stream().map(k -> PimBeanUtil.getObjectValue(row, k)).toArray(String[]::new);
            // The raw auth status in its column is replaced with the description from
            // PimAuthStatusEnum, read from the entity; a null status gives an empty cell.
            line[AUTH_EXPORT_KEYS.indexOf("authStatus")] = e.getAuthStatus() == null ? "" : PimAuthStatusEnum.getDescByAuthStatus(e.getAuthStatus());
            return line;
        }).collect(Collectors.toList());
        // One centre alignment per column, built from the keys so its length always matches the
        // titles and the lines.
        List<Integer> aligns = AUTH_EXPORT_KEYS.stream().map(k -> PimExcelUtil.ALIGN_CENTER).collect(Collectors.toList());
        SXSSFWorkbook workbook = PimExcelUtil.createSXSSFWorkbook("认证发票", AUTH_EXPORT_TITLES, aligns, contents, new SXSSFWorkbook());
        // The upload receives the record's download type, 2, together with the record and the
        // workbook. The response code and message follow only the boolean it returns.
        boolean uploaded = messageTools.uploadOssWithDownloadType(downloadEntity.getDownloadType(), downloadEntity, workbook);
        return new MsPimInvoiceResponse().code(uploaded ? Response.OK : Response.Fail)
                .message(uploaded ? "文件导出完成，请通过消息中心查看！" : "文件导出失败").result(String.valueOf(downloadEntity.getId()));
    }

    /**
     * Sellers of the tenant's invoices whose name matches (matchType "eq" exact, "full" contains,
     * otherwise starts with, as purconfig's tenant companies), one per tax number, a page of them.
     */
    public SellerCompanyResponse listCompanyName(SellerCompanyRequest request) {
        // A null tenant or a blank name is refused before any query runs.
        if (request.getTenantId() == null || StringUtils.isBlank(request.getCompanyName())) {
            return SellerCompanyResponse.builder().code(Response.Fail).msg("tenantId和公司名称不能为空").build();
        }
        PimInvoiceMainExtExample example = new PimInvoiceMainExtExample();
        String name = request.getCompanyName();
        // Matching on seller_name: matchType "eq" compares with "=" on the name as given. "full"
        // uses like "%name%", and any other value, null included, uses like "name%"; for example
        // name "abc" with no matchType becomes "abc%".
        example.or().andPurchaserGroupIdEqualTo(request.getTenantId()).andColumn("seller_name", "eq".equals(request.getMatchType()) ? "=" : "like",
                "eq".equals(request.getMatchType()) ? name : ("full".equals(request.getMatchType()) ? "%" : "") + name + "%");
        // Only the three seller columns are selected, made distinct and sorted by name, so
        // duplicates come only from rows that differ in one of the three.
        example.addField("seller_name").addField("seller_tax_no").addField("seller_company_id");
        example.setDistinct(true);
        example.setOrderByClause("seller_name asc");
        List<SellerCompanyResponse.SellerCompanyResult> all = new ArrayList<>();
        Set<String> taxNos = new HashSet<>();
        // One result per tax number: the first row in name order wins. String.valueOf makes every
        // null tax number the key "null", so those rows collapse into a single entry.
        for (PimInvoiceMainEntity seller : pimInvoiceMainDaoExt.selectByExample(example)) {
            if (taxNos.add(String.valueOf(seller.getSellerTaxNo()))) {
                SellerCompanyResponse.SellerCompanyResult result = new SellerCompanyResponse.SellerCompanyResult();
                // Without a seller company id the tax number serves as the company id.
                result.setCompanyId(seller.getSellerCompanyId() == null ? seller.getSellerTaxNo() : String.valueOf(seller.getSellerCompanyId()));
                result.setCompanyName(seller.getSellerName());
                result.setCompanyTaxNo(seller.getSellerTaxNo());
                all.add(result);
            }
        }
        // Paging is done in memory on the deduplicated list, and total is its full size. For
        // example, 45 sellers with pageIndex 3 and 20 rows give from = min(45, 40) = 40 and to =
        // min(45, 60) = 45, so 5 rows; a page past the end has from equal to the size and is
        // empty.
        int rowCount = request.getPageRowCount() == null ? 20 : request.getPageRowCount();
        int from = Math.min(all.size(), (request.getPageIndex() == null ? 0 : request.getPageIndex() - 1) * rowCount);
        return SellerCompanyResponse.builder().code(Response.OK).msg("查询成功")
                .rows(all.subList(from, Math.min(all.size(), from + rowCount))).total(all.size()).build();
    }

    /**
     * Query of the filter groups: the groups are or-ed, each group's parameters and-ed; every
     * group is limited to the organisations (when given) and to the shown statuses (when asked).
     */
    private static PimInvoiceMainExtExample example(List<MsPimInvoiceParamGroup> paramGroups, List<Long> orgIds, boolean shownOnly) {
        PimInvoiceMainExtExample example = new PimInvoiceMainExtExample();
        // A null or empty group list is replaced by one empty group. That way the organisation and
        // status conditions still form a criteria instead of leaving the example without any.
        List<MsPimInvoiceParamGroup> groups = CollectionUtils.isEmpty(paramGroups)
                ? Collections.singletonList(new MsPimInvoiceParamGroup()) : paramGroups;
        for (MsPimInvoiceParamGroup group : groups) {
            // Each example.or() starts a new criteria that is or-ed with the others. The
            // organisation and status conditions are therefore repeated in every group, so no
            // single group can match outside them.
            PimInvoiceMainExtExample.Criteria criteria = example.or();
            if (orgIds != null) {
                criteria.andPurchaserOrgIdIn(orgIds);
            }
            if (shownOnly) {
                criteria.andStatusIn(SHOWN_STATUS);
            }
            // A group with null params keeps only the organisation and status conditions, matching
            // every invoice those allow.
            if (group.getParams() != null) {
                for (MsPimInvoiceParam param : group.getParams()) {
                    addParam(criteria, param);
                }
            }
        }
        return example;
    }

    /**
     * The key is whitelisted first, so an unknown field is refused whatever its condition. An
     * empty condition means "eq".
     */
    private static void addParam(PimInvoiceMainExtExample.Criteria criteria, MsPimInvoiceParam param) {
        String column = column(param.getParamKey());
        String condition = StringUtils.defaultIfEmpty(param.getParamCondition(), "eq");
        String value = param.getParamValue();
        if ("between".equals(condition) && value != null) {
            // A value "a#b" becomes between a and b, and a value without "#" becomes between the
            // value and itself. A between with a null value falls through to the operator lookup,
            // where it is refused.
            String[] range = value.split("#");
            criteria.andColumnBetween(column, range[0], range.length > 1 ? range[1] : range[0]);
            return;
        }
        String operator = OPERATORS.get(condition);
        // Refuses a condition missing from OPERATORS or a null value; the message names the key
        // and condition, and the callers return it as the response message.
        if (operator == null || value == null) {
            throw new IllegalArgumentException("不支持的筛选条件:" + param.getParamKey() + " " + condition);
        }
        // Only "in" and "notIn" among the mapped keys end this way. Their value is split on "#",
        // so "1#2#3" becomes a three-element list.
        if (condition.endsWith("in") || condition.endsWith("In")) {
            criteria.andColumn(column, operator, Arrays.asList(value.split("#")));
        } else {
            // "like" wraps the value in "%" on both sides, giving a contains match; other
            // operators compare against the value unchanged.
            criteria.andColumn(column, operator, "like".equals(condition) ? "%" + value + "%" : value);
        }
    }

    /**
     * The column of an invoice field (camelCase or snake_case); only columns of the invoice table.
     */
    private static String column(String field) {
        // Accepts camelCase or snake_case, since both convert to the stored column form. Anything
        // outside COLUMNS throws with the field as given in the message.
        String column = PimCommonTools.humpToUnderline(field);
        if (!COLUMNS.contains(column)) {
            throw new IllegalArgumentException("不支持的字段:" + field);
        }
        return column;
    }

    /**
     * With no order fields the newest ids come first. Otherwise each field is whitelisted, and its
     * direction is taken from the same index of orderSort: only "asc" in any case gives ascending,
     * while any other or missing entry gives descending. For example, orders [x, y] with orderSort
     * ["ASC"] give x's column asc, then y's column desc.
     */
    private static String orderBy(List<String> orders, List<String> orderSort) {
        if (CollectionUtils.isEmpty(orders)) {
            return "id desc";
        }
        List<String> clauses = new ArrayList<>();
        for (int i = 0; i < orders.size(); i++) {
            boolean asc = orderSort != null && i < orderSort.size() && "asc".equalsIgnoreCase(orderSort.get(i));
            clauses.add(column(orders.get(i)) + (asc ? " asc" : " desc"));
        }
        return String.join(", ", clauses);
    }

    /**
     * Copies every invoice entity into a client MsPimInvoiceRow, keeping the list order.
     */
    private static List<MsPimInvoiceRow> rows(List<PimInvoiceMainEntity> entities) {
        return mapList(entities, MsPimInvoiceRow::new);
    }

    /**
     * A new target is always created, so a null source yields an empty object and never null;
     * properties are copied by PimBeanUtil.
     */
    private static <T> T map(Object source, Supplier<T> target) {
        T result = target.get();
        if (source != null) {
            PimBeanUtil.copyProperties(source, result);
        }
        return result;
    }

    /**
     * The source list must be non-null, because it is streamed directly. Order is kept, and each
     * element is copied through map.
     */
    private static <T> List<T> mapList(List<?> sources, Supplier<T> target) {
        return sources.stream().map(s -> map(s, target)).collect(Collectors.toList());
    }
}
