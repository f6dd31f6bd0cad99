/*
 * Serves paged queries and spreadsheet exports of customs declaration records and payment-book
 * (covering warrant) records, and imports both kinds from XML results of an external customs feed.
 * The page methods and the export method share two criteria builders, getCustomsData and
 * getCoveringWarrantData, which turn a mapped parameter bean plus organisation ids into AND-ed
 * equality and range conditions. Page lookups then batch-load child items for the returned headers
 * and group them by parent id for the mapper. The import methods unescape and parse the XML,
 * upsert each header keyed by its bill number, fill missing group, company and org ids through
 * external company lookups, and insert items only when the header is new. Helpers at the end total
 * the freight, insurance and incidental fees, and look up warrants by bill number or deduction
 * month.
 */
package com.calnelor.phoenix.pim.service;

import com.google.common.collect.Maps;
import com.calnelor.phoenix.generator.IDGenerator;
import com.calnelor.phoenix.pim.bean.CoveringWarrantParamBean;
import com.calnelor.phoenix.pim.bean.CustomsParamBean;
import com.calnelor.phoenix.pim.bean.GetCustomsPaymentResponse;
import com.calnelor.phoenix.pim.bean.GetExportBillResponse;
import com.calnelor.phoenix.pim.bean.PimCompanyModel;
import com.calnelor.phoenix.pim.bean.PimOrgModel;
import com.calnelor.phoenix.pim.client.model.MsCustomsPageRequest;
import com.calnelor.phoenix.pim.client.model.MsListCoveringWarrantMain;
import com.calnelor.phoenix.pim.client.model.MsListCoveringWarrantModel;
import com.calnelor.phoenix.pim.client.model.MsListCustomsMain;
import com.calnelor.phoenix.pim.client.model.MsListCustomsModel;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceCoveringWarrantPageRequest;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceCoveringWarrantPageResponse;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceCustomsPageRequest;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceCustomsPageResponse;
import com.calnelor.phoenix.pim.client.utils.PimBeanUtil;
import com.calnelor.phoenix.pim.common.CustomsSettings;
import com.calnelor.phoenix.pim.common.MessageTools;
import com.calnelor.phoenix.pim.common.PimConstants;
import com.calnelor.phoenix.pim.common.enums.CoveringWarrantAuditStatusEnum;
import com.calnelor.phoenix.pim.common.enums.PimChargeUpStatusEnum;
import com.calnelor.phoenix.pim.common.mapstuct.CustomsMapper;
import com.calnelor.phoenix.pim.common.util.PimCommonUtil;
import com.calnelor.phoenix.pim.common.util.PimExcelUtil;
import com.calnelor.phoenix.pim.config.PimSettings;
import com.calnelor.phoenix.pim.repository.dao.PimInvoiceCoveringWarrantDao;
import com.calnelor.phoenix.pim.repository.dao.PimInvoiceCoveringWarrantItemDao;
import com.calnelor.phoenix.pim.repository.dao.PimInvoiceCustomsDao;
import com.calnelor.phoenix.pim.repository.dao.PimInvoiceCustomsItemDao;
import com.calnelor.phoenix.pim.repository.model.PimInvoiceCoveringWarrantEntity;
import com.calnelor.phoenix.pim.repository.model.PimInvoiceCoveringWarrantExample;
import com.calnelor.phoenix.pim.repository.model.PimInvoiceCoveringWarrantItemEntity;
import com.calnelor.phoenix.pim.repository.model.PimInvoiceCoveringWarrantItemExample;
import com.calnelor.phoenix.pim.repository.model.PimInvoiceCustomsEntity;
import com.calnelor.phoenix.pim.repository.model.PimInvoiceCustomsExample;
import com.calnelor.phoenix.pim.repository.model.PimInvoiceCustomsItemEntity;
import com.calnelor.phoenix.pim.repository.model.PimInvoiceCustomsItemExample;
import com.calnelor.phoenix.pim.repository.model.PimInvoiceDownloadEntity;
import com.calnelor.phoenix.tools.util.NullableUtil;
import com.calnelor.purchaser.common.utils.JsonUtils;
import com.calnelor.xplatframework.apimodel.UserInfo;
import com.calnelor.xplatframework.exception.ResultCode;
import com.calnelor.xplatframework.model.Response;
import com.calnelor.xplatframework.service.BaseService;
import com.calnelor.xplatframework.spring.domain.UserInfoHolder;
import com.calnelor.xplatframework.v2.common.utils.XmlUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Collectors;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringEscapeUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.poi.xssf.streaming.SXSSFWorkbook;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 报关单、缴款书
 */
@Service
public class CustomsService extends BaseService {

  /**
   * Shared by all methods; import failures are logged here per record instead of being thrown to
   * the caller.
   */
  private static final Logger log = LoggerFactory.getLogger(CustomsService.class);

  @Autowired
  PimInvoiceCoveringWarrantDao pimInvoiceCoveringWarrantDao;

  @Autowired
  PimInvoiceCustomsDao pimInvoiceCustomsDao;

  @Autowired
  PimInvoiceCoveringWarrantItemDao pimInvoiceCoveringWarrantItemDao;

  @Autowired
  PimInvoiceCustomsItemDao pimInvoiceCustomsItemDao;

  @Autowired
  PimCommonService pimCommonService;

  /**
   * Supplies the row cap that checkCustomsExportCount compares export sizes against.
   */
  @Autowired
  PimSettings pimSettings;

  /**
   * Source of ids for new headers and items. buildCoveringWarrant and buildCustoms take an id
   * before they know whether the record already exists, and replace it with the stored id when it
   * does.
   */
  @Autowired
  IDGenerator idGenerator;

  /**
   * Resolves companies by tax number or name and org structures by group and company, for the
   * org-filling helpers.
   */
  @Autowired
  PimExternalService pimExternalService;

  /**
   * Provides the group id passed to the company-name lookup in executeCustomsOrg.
   */
  @Autowired
  CustomsSettings customsSettings;

  /**
   * executeCoveringWarrantOrg puts a UserInfo with group id 0 here before it calls the tax-number
   * company lookup.
   */
  @Autowired
  UserInfoHolder<UserInfo> userInfoHolder;

  /**
   * Converts request criteria into parameter beans, and entities plus their grouped items into
   * result rows.
   */
  @Autowired
  CustomsMapper customsMapper;

  /**
   * Uploads finished export workbooks; its boolean result is what the export method returns.
   */
  @Autowired
  MessageTools messageTools;

  /**
   * 缴款书
   * @param request
   * @return
   */
  public MsPimInvoiceCoveringWarrantPageResponse getPimInvoiceCoveringWarrantPage(MsPimInvoiceCoveringWarrantPageRequest request){
    // Validation runs in this order: page number, then criteria, then org ids. Each failure
    // returns an error response at once, with no query run.
    log.info("获取缴款书分页数据入参, {}", request);

    MsPimInvoiceCoveringWarrantPageResponse response = new MsPimInvoiceCoveringWarrantPageResponse();
    if(request.getCurrentPage() < 1){
      return response.code(ResultCode.PARAM_IS_INVALID.code()).message("当前页码不能小于1");
    }
    if(null == request.getCoveringWarrantCriteria()){
      return response.code(ResultCode.PARAM_IS_BLANK.code()).message("筛选条件配置项不能为null");
    }
    // An empty org list is rejected here, so the orgId condition in getCoveringWarrantData always
    // applies on this path.
    if(CollectionUtils.isEmpty(request.getOrgIds())){
      return response.code(ResultCode.PARAM_IS_BLANK.code()).message("组织权限为空");
    }
    PimInvoiceCoveringWarrantExample warrantExample = new PimInvoiceCoveringWarrantExample();
    CoveringWarrantParamBean coveringWarrantParamBean = customsMapper.toWarrantParam(request.getCoveringWarrantCriteria());
    getCoveringWarrantData(warrantExample,coveringWarrantParamBean,request.getOrgIds());
    // Page numbers are 1-based. For example, page 3 with size 20 gives offset 40 and limit 20.
    // Newest updates come first.
    int startNum = (request.getCurrentPage() -1) * request.getPageSize();
    warrantExample.setLimit(request.getPageSize());
    warrantExample.setOffset(startNum);
    warrantExample.setOrderByClause("update_time DESC");
    MsListCoveringWarrantModel msListCoveringWarrantModel = new MsListCoveringWarrantModel();
    try{
      List<PimInvoiceCoveringWarrantEntity> warrantEntities = pimInvoiceCoveringWarrantDao.selectByExample(warrantExample);
      msListCoveringWarrantModel.setListCoveringWarrantMain(getWarrantItem(warrantEntities));
      // The total comes from a separate count with the same example and is narrowed to int for the
      // response.
      Long total = pimInvoiceCoveringWarrantDao.countByExample(warrantExample);
      msListCoveringWarrantModel.setTotal(total.intValue());
      response.code(Response.OK).message("查询成功").result(msListCoveringWarrantModel);
    }catch (Exception e){
      log.error("getPimInvoiceCoveringWarrantPage出现异常{}",e.toString());
      response.code(ResultCode.INTERFACE_INNER_INVOKE_ERROR.code()).message(ResultCode.INTERFACE_INNER_INVOKE_ERROR.message());
    }
    return response;
  }

  /**
   * Loads the items for every warrant on the page in one query, using an IN on the warrant ids,
   * and groups them by covering id for the mapper to attach. An empty page returns at once with an
   * empty map, so no items query runs.
   */
  private List<MsListCoveringWarrantMain> getWarrantItem(List<PimInvoiceCoveringWarrantEntity> warrantEntities) {
    PimInvoiceCoveringWarrantItemExample example = new PimInvoiceCoveringWarrantItemExample();
    if (warrantEntities.isEmpty()) {
      return customsMapper.toWarrantResultList(warrantEntities, Maps.newHashMap());
    }
    example.createCriteria().andCoveringIdIn(warrantEntities.stream().map(r -> r.getId()).collect(Collectors.toList()));
    // Warrants that have no items have no key in this map; the mapper receives only the ids that
    // were found.
    Map<Long, List<PimInvoiceCoveringWarrantItemEntity>> warrantItemMap =
        pimInvoiceCoveringWarrantItemDao.selectByExample(example).stream()
            .collect(Collectors.groupingBy(r -> r.getCoveringId()));
    return customsMapper.toWarrantResultList(warrantEntities,warrantItemMap);
  }

  /**
   * 报关单
   * @param request
   * @return
   */
  public MsPimInvoiceCustomsPageResponse getPimInvoiceCustomsPage(MsPimInvoiceCustomsPageRequest request){
    // Works like the warrant page but checks org ids before criteria. Both must be present and the
    // page must be at least 1 before any query runs.
    log.info("获取报关单页面数据，入参{}",request);
    MsPimInvoiceCustomsPageResponse response = new MsPimInvoiceCustomsPageResponse();
    if(request.getCurrentPage() < 1){
      return response.code(ResultCode.PARAM_IS_INVALID.code()).message("当前页码不能小于1");
    }
    if(CollectionUtils.isEmpty(request.getOrgIds())){
      return response.code(ResultCode.PARAM_IS_BLANK.code()).message("组织权限为空");
    }
    if(null == request.getCustomsCriteria()){
      return response.code(ResultCode.PARAM_IS_BLANK.code()).message("筛选条件配置项不能为null");
    }
    PimInvoiceCustomsExample customsExample = new PimInvoiceCustomsExample();
    CustomsParamBean customsParamBean = customsMapper.toCustomsParam(request.getCustomsCriteria());
    getCustomsData(customsExample,customsParamBean,request.getOrgIds());
    // Same 1-based paging as the warrant page. For example, page 1 with size 10 gives offset 0 and
    // limit 10, ordered by update time descending.
    int startNum = (request.getCurrentPage() -1) * request.getPageSize();
    customsExample.setLimit(request.getPageSize());
    customsExample.setOffset(startNum);
    customsExample.setOrderByClause("update_time DESC");
    try{
      List<PimInvoiceCustomsEntity> customsEntities = pimInvoiceCustomsDao.selectByExample(customsExample);
      MsListCustomsModel msListCustomsModel = new MsListCustomsModel();
      msListCustomsModel.setListCustomsMain(getCustomsItem(customsEntities));
      Long total = pimInvoiceCustomsDao.countByExample(customsExample);
      msListCustomsModel.setTotal(total.intValue());
      response.code(Response.OK).message("查询成功").result(msListCustomsModel);
    }catch (Exception e){
      log.error("getPimInvoiceCustomsPage出现异常{}",e.toString());
      response.code(ResultCode.INTERFACE_INNER_INVOKE_ERROR.code()).message(ResultCode.INTERFACE_INNER_INVOKE_ERROR.message());
    }
    return response;
  }

  /**
   * Batch-loads the customs items for the given headers with one IN query and groups them by
   * customs id. An empty header list skips the query and passes an empty map to the mapper.
   */
  private List<MsListCustomsMain> getCustomsItem(List<PimInvoiceCustomsEntity> customsEntities) {
    PimInvoiceCustomsItemExample example = new PimInvoiceCustomsItemExample();
    if (customsEntities.isEmpty()) {
      return customsMapper.toCustomsResultList(customsEntities, Maps.newHashMap());
    }
    example.createCriteria().andCustomsIdIn(customsEntities.stream().map(r -> r.getId()).collect(Collectors.toList()));
    Map<Long, List<PimInvoiceCustomsItemEntity>> customsItemMap =
        pimInvoiceCustomsItemDao.selectByExample(example).stream()
            .collect(Collectors.groupingBy(r -> r.getCustomsId()));
    return customsMapper.toCustomsResultList(customsEntities,customsItemMap);
  }

  /**
   * 自定义导出处理下载
   * @param downloadEntity
   * @param request 参数
   * @return
   */
  public boolean handleDownloadCustomPageExport(PimInvoiceDownloadEntity downloadEntity, MsCustomsPageRequest request){
    // Download type 4 exports customs declarations and their items; type 5 exports covering
    // warrants and their items. Any other type returns false and does nothing. No limit is set, so
    // every matching row is loaded before the size check.
    if(request.getDownloadType() == 4){
      PimInvoiceCustomsExample customsExample = new PimInvoiceCustomsExample();
      CustomsParamBean customsParamBean = customsMapper.toCustomsParam(request);
      getCustomsData(customsExample,customsParamBean,request.getOrgIds());
      // Ordering by id, then create time, keeps the export rows in a stable order.
      customsExample.setOrderByClause(" id asc,create_time asc");
      List<PimInvoiceCustomsEntity> customsEntities = pimInvoiceCustomsDao.selectByExample(customsExample);
      // When the header count is over the cap, the user has already been notified inside
      // checkCustomsExportCount, and false stops the export.
      if(checkCustomsExportCount(customsEntities.size(),"报关单",downloadEntity)){
        return false;
      }
      PimInvoiceCustomsItemExample customsItemExample = new PimInvoiceCustomsItemExample();
      customsItemExample.createCriteria().andCustomsIdIn(customsEntities.stream().map(r -> r.getId()).distinct().collect(Collectors.toList()));
      // With no headers, the item query is skipped and an empty list is used. The IN criteria are
      // built but never run.
      List<PimInvoiceCustomsItemEntity> customsItemEntities = customsEntities.isEmpty() ? new ArrayList<>() : pimInvoiceCustomsItemDao.selectByExample(customsItemExample);
      // Items have their own cap check, so a small set of headers can still fail if it has many
      // items.
      if(checkCustomsExportCount(customsItemEntities.size(),"报关单明细",downloadEntity)){
        return false;
      }
      // SXSSFWorkbook streams rows to temporary storage. On a RuntimeException while building the
      // sheets, dispose releases that storage before the exception is rethrown. On success the
      // workbook is handed to the upload, whose result becomes this method's result.
      SXSSFWorkbook workbook =  new SXSSFWorkbook();
      try {
        // The headers sheet is added first and the items sheet second, so the sheet order in the
        // file follows this call order.
        addCustomsDownload(workbook,customsEntities,"报关单",
            PimCommonUtil.CUSTOM_PAGE_EXPORT_KEY_LIST,PimCommonUtil.CUSTOM_PAGE_EXPORT_NAME_LIST,
            PimCommonUtil.CUSTOM_PAGE_EXPORT_ALIGN_LIST);
        addCustomsDownload(workbook,customsItemEntities,"报关单明细",
            PimCommonUtil.CUSTOM_PAGE_EXPORT_ITEM_KEY_LIST,PimCommonUtil.CUSTOM_PAGE_EXPORT_ITEM_NAME_LIST,
            PimCommonUtil.CUSTOM_PAGE_EXPORT_ITEM_ALIGN_LIST);
      } catch (RuntimeException e) {
        workbook.dispose();
        throw e;
      }
      return messageTools.uploadOssWithDownloadType(request.getDownloadType(),downloadEntity,workbook);
    }else if(request.getDownloadType() == 5){
      PimInvoiceCoveringWarrantExample warrantExample = new PimInvoiceCoveringWarrantExample();
      // The same request is mapped to warrant parameters here, so its fields feed
      // getCoveringWarrantData rather than the customs builder.
      getCoveringWarrantData(warrantExample,customsMapper.toWarrantParam(request),request.getOrgIds());
      warrantExample.setOrderByClause(" id asc,create_time asc");
      List<PimInvoiceCoveringWarrantEntity> warrantEntities = pimInvoiceCoveringWarrantDao.selectByExample(warrantExample);
      // Warrant headers and then warrant items are each checked against the same configured cap
      // before any workbook is made.
      if(checkCustomsExportCount(warrantEntities.size(),"缴款书",downloadEntity)){
        return false;
      }
      PimInvoiceCoveringWarrantItemExample warrantItemExample = new PimInvoiceCoveringWarrantItemExample();
      warrantItemExample.createCriteria().andCoveringIdIn(warrantEntities.stream().map(r -> r.getId()).distinct().collect(Collectors.toList()));
      List<PimInvoiceCoveringWarrantItemEntity> warrantItemEntities = warrantEntities.isEmpty() ? new ArrayList<>() : pimInvoiceCoveringWarrantItemDao.selectByExample(warrantItemExample);
      if(checkCustomsExportCount(warrantItemEntities.size(),"缴款书明细",downloadEntity)){
        return false;
      }
      SXSSFWorkbook workbook =  new SXSSFWorkbook();
      try {
        addCustomsDownload(workbook,warrantEntities,"缴款书",
            PimCommonUtil.COVERING_WARRANT_EXPORT_KEY_LIST,PimCommonUtil.COVERING_WARRANT_EXPORT_NAME_LIST,
            PimCommonUtil.COVERING_WARRANT_EXPORT_ALIGN_LIST);
        addCustomsDownload(workbook,warrantItemEntities,"缴款书明细",
            PimCommonUtil.COVERING_WARRANT_EXPORT_ITEM_KEY_LIST,PimCommonUtil.COVERING_WARRANT_EXPORT_ITEM_NAME_LIST,
            PimCommonUtil.COVERING_WARRANT_EXPORT_ITEM_ALIGN_LIST);
      } catch (RuntimeException e) {
        workbook.dispose();
        throw e;
      }
      return messageTools.uploadOssWithDownloadType(request.getDownloadType(),downloadEntity,workbook);
    }
    return false;
  }

  /**
   * Returns true only when the count is strictly greater than the configured maximum, after
   * logging and sending a download notification that carries the message. For example, with a
   * maximum of 10000, a count of 10000 passes and 10001 is rejected.
   */
  private boolean checkCustomsExportCount(Integer count, String msg, PimInvoiceDownloadEntity downloadEntity) {
    if(Long.valueOf(count).compareTo(Long.valueOf(pimSettings.getMaxCustomExportNum())) > 0 ) {
      log.info("自定义导出处理--{}导出总数{}大于设定的最大数{}",msg, count, pimSettings.getMaxCustomExportNum());
      pimCommonService.downloadNotify(downloadEntity,2,"","导出"+msg+"数量不可超过"+pimSettings.getMaxCustomExportNum()+"行，请调整","");
      return true;
    }
    return false;
  }

  /**
   * Builds one criteria on the example, so every condition added is AND-ed. Each filter is added
   * only when its value is non-empty. A bean with nothing set and no org ids therefore matches all
   * rows.
   */
  private void getCustomsData(PimInvoiceCustomsExample pimInvoiceCustomsExample,
      CustomsParamBean customsParamBean, List<Long> orgIds) {
    PimInvoiceCustomsExample.Criteria criteria = pimInvoiceCustomsExample.createCriteria();
    if (CollectionUtils.isNotEmpty(customsParamBean.getIds())) {
      criteria.andIdIn(customsParamBean.getIds());
    }
    if (CollectionUtils.isNotEmpty(orgIds)) {
      criteria.andOrgIdIn(orgIds);
    }
    if (StringUtils.isNotEmpty(customsParamBean.getContractNo())) {
      criteria.andContractNoEqualTo(customsParamBean.getContractNo());
    }
    if (StringUtils.isNotEmpty(customsParamBean.getCustomsCode())) {
      criteria.andCustomsCodeEqualTo(customsParamBean.getCustomsCode());
    }
    // The declare-date bounds are inclusive and are passed as the strings given, without any
    // parsing.
    if (StringUtils.isNotEmpty(customsParamBean.getMinDeclareDate())) {
      criteria.andDeclareDateGreaterThanOrEqualTo(customsParamBean.getMinDeclareDate());
    }
    if (StringUtils.isNotEmpty(customsParamBean.getMaxDeclareDate())) {
      criteria.andDeclareDateLessThanOrEqualTo(customsParamBean.getMaxDeclareDate());
    }
    // The amount bounds are inclusive and are parsed with BigDecimal. A non-numeric string throws
    // NumberFormatException before any query runs.
    if (StringUtils.isNotEmpty(customsParamBean.getMinTotalAmount())) {
      criteria.andTotalAmountGreaterThanOrEqualTo(
          new BigDecimal(customsParamBean.getMinTotalAmount()));
    }
    if (StringUtils.isNotEmpty(customsParamBean.getMaxTotalAmount())) {
      criteria.andTotalAmountLessThanOrEqualTo(
          new BigDecimal(customsParamBean.getMaxTotalAmount()));
    }
    // Delivery number, export port and sender name are exact matches, not partial ones.
    if (StringUtils.isNotEmpty(customsParamBean.getDeliveryNo())) {
      criteria.andDeliveryNoEqualTo(customsParamBean.getDeliveryNo());
    }
    if (StringUtils.isNotEmpty(customsParamBean.getExportPort())) {
      criteria.andExportPortEqualTo(customsParamBean.getExportPort());
    }
    if (StringUtils.isNotEmpty(customsParamBean.getSendName())) {
      criteria.andSendNameEqualTo(customsParamBean.getSendName());
    }
  }

  /**
   * Same pattern as getCustomsData: one criteria, and conditions added only for non-empty or
   * non-null values.
   */
  private void getCoveringWarrantData(PimInvoiceCoveringWarrantExample pimInvoiceCoveringWarrantExample,
      CoveringWarrantParamBean coveringWarrantParamBean,List<Long> orgIds) {
    PimInvoiceCoveringWarrantExample.Criteria criteria = pimInvoiceCoveringWarrantExample.createCriteria();
    if (CollectionUtils.isNotEmpty(coveringWarrantParamBean.getIds())) {
      criteria.andIdIn(coveringWarrantParamBean.getIds());
    }
    if (CollectionUtils.isNotEmpty(orgIds)) {
      criteria.andOrgIdIn(orgIds);
    }
    if (StringUtils.isNotEmpty(coveringWarrantParamBean.getPayeeSubject())) {
      criteria.andPayeeSubjectEqualTo(coveringWarrantParamBean.getPayeeSubject());
    }
    if (StringUtils.isNotEmpty(coveringWarrantParamBean.getContractNo())) {
      criteria.andContractNoEqualTo(coveringWarrantParamBean.getContractNo());
    }
    if (StringUtils.isNotEmpty(coveringWarrantParamBean.getCustomName())) {
      criteria.andCustomNameEqualTo(coveringWarrantParamBean.getCustomName());
    }
    if (StringUtils.isNotEmpty(coveringWarrantParamBean.getPayerName())) {
      criteria.andPayerNameEqualTo(coveringWarrantParamBean.getPayerName());
    }
    // The issuing date must match exactly, unlike the declare-date range on customs.
    if (StringUtils.isNotEmpty(coveringWarrantParamBean.getIssuingDate())) {
      criteria.andIssuingDateEqualTo(coveringWarrantParamBean.getIssuingDate());
    }
    // The min and max tax amounts filter the total_amount column and both bounds are inclusive.
    // For example, min "100" and max "200" keep totals from 100 to 200.
    if (StringUtils.isNotEmpty(coveringWarrantParamBean.getMinTaxAmount())) {
      criteria.andTotalAmountGreaterThanOrEqualTo(new BigDecimal(coveringWarrantParamBean.getMinTaxAmount()));
    }
    if (StringUtils.isNotEmpty(coveringWarrantParamBean.getMaxTaxAmount())) {
      criteria.andTotalAmountLessThanOrEqualTo(new BigDecimal(coveringWarrantParamBean.getMaxTaxAmount()));
    }
    if (StringUtils.isNotEmpty(coveringWarrantParamBean.getTaxBillNo())) {
      criteria.andTaxBillNoEqualTo(coveringWarrantParamBean.getTaxBillNo());
    }
    if (StringUtils.isNotEmpty(coveringWarrantParamBean.getPickLoadCode())) {
      criteria.andPickLoadCodeEqualTo(coveringWarrantParamBean.getPickLoadCode());
    }
    // Audit status and charge-up status are filtered only when not null, so a status code of 0 is
    // still a valid filter.
    if (null != coveringWarrantParamBean.getAuditStatus()) {
      criteria.andAuditStatusEqualTo(coveringWarrantParamBean.getAuditStatus());
    }
    if (null != coveringWarrantParamBean.getChargeUpStatus()) {
      criteria.andChargeUpStatusEqualTo(coveringWarrantParamBean.getChargeUpStatus());
    }
  }

  /**
   * Makes one row per element by reading each property named in fields, in order, with
   * PimBeanUtil.getObjectValue. Column i therefore lines up with fieldsName[i] and fieldsAlign[i].
   * The rows are added as a sheet to the given workbook, which is also returned.
   */
  private SXSSFWorkbook addCustomsDownload(SXSSFWorkbook workbook, List list,
      String sheetName, List<String> fields, List<String> fieldsName,
      List<Integer> fieldsAlign) {
    List<String[]> contentList = (List<String[]>) list.stream().map(element -> {
      return fields.stream().map(r -> {
        String value = PimBeanUtil.getObjectValue(element, r);
        // 审核状态、记账状态转义
        if (r.equals("auditStatus")) {
          value = CoveringWarrantAuditStatusEnum.getMsgByCode(Integer.parseInt(value));
        }else if(r.equals("chargeUpStatus")){
          value = PimChargeUpStatusEnum.getMsgByCode(Integer.parseInt(value));
        }
        return value;
      }).collect(Collectors.toList()).toArray(new String[fields.size()]);
    }).collect(Collectors.toList());
    return PimExcelUtil.createSXSSFWorkbook(sheetName,fieldsName, fieldsAlign, contentList,workbook);
  }

  /**
   * 构建缴款书
   * @param customsPaymentBook
   */
  @SuppressWarnings("unchecked")
  public void buildCoveringWarrant(Map customsPaymentBook,String requestDate,String platformNo) {
    // Proceeds only when the code reads as 200 and result is not blank. String.valueOf lets both a
    // numeric code and the string "200" pass. A non-numeric code throws out of this method.
    Object code = customsPaymentBook.get("code");
    String origResultJson = (String) customsPaymentBook.get("result");
    // 返回前逆转义，此时result就是response返回的result
    if (code != null && Integer.parseInt(String.valueOf(code)) == 200 && StringUtils.isNotBlank(origResultJson)) {
      // The result string is Java-unescaped before XML parsing, and only the first Result element
      // is used.
      String resultJson = StringEscapeUtils.unescapeJava(origResultJson);
      // 将返回的xml字符串转为对象
      GetCustomsPaymentResponse ret = (GetCustomsPaymentResponse) XmlUtil.xmlToBean(resultJson,
          GetCustomsPaymentResponse.class);
      GetCustomsPaymentResponse.Result result = ret.getResult().get(0);
      List<GetCustomsPaymentResponse.Result.Zyjks> zyjks = result.getZyjks();
      if (zyjks == null) return;
      // Each Zyjks entry has its own try block, so one bad record is logged and the loop moves on
      // to the next.
      for (GetCustomsPaymentResponse.Result.Zyjks obj : zyjks) {
        try {
          // Entries without a charge number are skipped, because that number is the key used to
          // find an existing warrant.
          if (StringUtils.isEmpty(obj.getChargeNum())) {
            log.warn("缴款书税单号码为空");
            continue;
          }
          PimInvoiceCoveringWarrantExample pimInvoiceCoveringWarrantExample = new PimInvoiceCoveringWarrantExample();
          // 唯一键：ChargeNum
          PimInvoiceCoveringWarrantExample.Criteria criteria = pimInvoiceCoveringWarrantExample.createCriteria();
          criteria.andTaxBillNoEqualTo(obj.getChargeNum());
          // Finds the stored warrant whose tax bill number equals this charge number, if there is
          // one.
          PimInvoiceCoveringWarrantEntity existCoveringWarrantEntity = pimInvoiceCoveringWarrantDao.selectOneByExample(pimInvoiceCoveringWarrantExample);
          // 初始化缴款书实体类
          PimInvoiceCoveringWarrantEntity pimInvoiceCoveringWarrantEntity = new PimInvoiceCoveringWarrantEntity();
          pimInvoiceCoveringWarrantEntity.setId(idGenerator.nextId());
          // When the warrant already exists, its id, group, company and org are carried over. The
          // update then keeps the same row, and executeCoveringWarrantOrg can see the ids that are
          // already stored.
          if(null != existCoveringWarrantEntity){
            pimInvoiceCoveringWarrantEntity.setId(existCoveringWarrantEntity.getId());
            pimInvoiceCoveringWarrantEntity.setGroupId(existCoveringWarrantEntity.getGroupId());
            pimInvoiceCoveringWarrantEntity.setCompanyId(existCoveringWarrantEntity.getCompanyId());
            pimInvoiceCoveringWarrantEntity.setOrgId(existCoveringWarrantEntity.getOrgId());
          }
          // Order matters here. The copy sets taxNo, which executeCoveringWarrantOrg needs; the
          // date clean-up then overwrites the raw dates from the copy; platform and request date
          // are set last.
          this.setPimInvoiceCoveringWarrantEntityResult(obj, pimInvoiceCoveringWarrantEntity);
          executeCoveringWarrantOrg(pimInvoiceCoveringWarrantEntity);
          pimInvoiceCoveringWarrantEntity = this.transformPaymentBookData(obj, pimInvoiceCoveringWarrantEntity);
          pimInvoiceCoveringWarrantEntity.setPlatFormNo(platformNo);
          pimInvoiceCoveringWarrantEntity.setRequestDate(requestDate);
          log.info("ChargeNum:{}缴款书内容为:{}",pimInvoiceCoveringWarrantEntity.getTaxBillNo(),
              JsonUtils.writeObjectToJson(pimInvoiceCoveringWarrantEntity));
          // A new warrant gets the current time as create time; an update keeps the stored one.
          pimInvoiceCoveringWarrantEntity.setCreateTime(null == existCoveringWarrantEntity ? new Date() : existCoveringWarrantEntity.getCreateTime());
          // Items are inserted only for new warrants. An update rewrites the header's non-null
          // fields, matched by tax bill number, and leaves existing items as they are.
          if(null == existCoveringWarrantEntity){
            // 插入缴款书数据
            pimInvoiceCoveringWarrantDao.insertSelective(pimInvoiceCoveringWarrantEntity);
            // 插入缴款书明细数据
            this.insertCoveringWarrantItems(obj,pimInvoiceCoveringWarrantEntity.getId());
          }else{
            pimInvoiceCoveringWarrantDao.updateByExampleSelective(pimInvoiceCoveringWarrantEntity,pimInvoiceCoveringWarrantExample);
          }
        } catch (Exception e) {
          log.error("ChargeNum:{}的缴款书产生异常:{}", obj.getChargeNum(),e);
          e.printStackTrace();
        }
      }
    } else {
      log.info("海关出口缴款书当天数据为空:{},或者拉取数据失败:{}", origResultJson,code);
    }
  }

  /**
   * Does nothing without a tax number, or when no company matches it. It returns early if group,
   * company and org are all non-zero, with null counted as zero. Otherwise it fills from the
   * outside: group first, then company, then org, each only when the level above was set and its
   * value is positive. For example, group 5 with company 0 sets only the group id.
   */
  private void executeCoveringWarrantOrg(PimInvoiceCoveringWarrantEntity coveringWarrantEntity) {
    if(StringUtils.isNotEmpty(coveringWarrantEntity.getTaxNo())){
      UserInfo userInfo = new UserInfo();
      userInfo.setGroupId(0L);
      userInfoHolder.put(userInfo);
      PimCompanyModel companyModel = pimExternalService.getCompanyInfoByTaxNo(coveringWarrantEntity.getTaxNo());
      if (null == companyModel) {
        log.info("海关补充权限信息,公司未维护，id[{}]", coveringWarrantEntity.getId());
        return;
      }
      if (!PimConstants.LONG_ZERO.equals(NullableUtil.toLongValue(coveringWarrantEntity.getGroupId(), PimConstants.LONG_ZERO))
          && !PimConstants.LONG_ZERO.equals(NullableUtil.toLongValue(coveringWarrantEntity.getCompanyId(), PimConstants.LONG_ZERO))
          && !PimConstants.LONG_ZERO.equals(NullableUtil.toLongValue(coveringWarrantEntity.getOrgId(), PimConstants.LONG_ZERO))
      ) {
        log.info("缴款书权限信息完整，不用补充，id[{}]", coveringWarrantEntity.getId());
        return;
      }
      if (companyModel.getGroupId()!= null && companyModel.getGroupId().compareTo(0L) > 0) {
        coveringWarrantEntity.setGroupId(companyModel.getGroupId());
        if (companyModel.getCompanyId()!= null&&companyModel.getCompanyId().compareTo(0L) > 0) {
          coveringWarrantEntity.setCompanyId(companyModel.getCompanyId());
          // The org id comes from the org structure for the company's group and company, and is
          // taken only when that structure id is positive.
          PimOrgModel orgModel = pimExternalService.getOrgInfo(companyModel.getGroupId(), companyModel.getCompanyId());
          if ((orgModel != null) && orgModel.getOrgStructId()!=null && orgModel.getOrgStructId().compareTo(0L) > 0) {
            coveringWarrantEntity.setOrgId(orgModel.getOrgStructId());
          }
        }
      }
    }
  }

  /**
   * Reads only the first Detail element, so detail must hold at least one entry. A null item list
   * inserts nothing.
   */
  private void insertCoveringWarrantItems(GetCustomsPaymentResponse.Result.Zyjks obj,
      Long coveringId) {
    List<GetCustomsPaymentResponse.Result.Zyjks.Detail> detail = obj.getDetail();
    List<GetCustomsPaymentResponse.Result.Zyjks.Detail.Zyjkssp> zyjkssp = detail.get(0).getZyjkssp();
    if(null == zyjkssp) return;
    // 循环导入税单号下的明细 Zyjkssp
    for (GetCustomsPaymentResponse.Result.Zyjks.Detail.Zyjkssp itemObj : zyjkssp) {
      PimInvoiceCoveringWarrantItemEntity pimInvoiceCoveringWarrantItemEntity = new PimInvoiceCoveringWarrantItemEntity();
      pimInvoiceCoveringWarrantItemEntity.setId(idGenerator.nextId());
      pimInvoiceCoveringWarrantItemEntity.setCoveringId(coveringId);
      // 转化缴款书Item数据
      this.setPimInvoiceCoveringWarrantItemEntityResult(itemObj, pimInvoiceCoveringWarrantItemEntity);
      // Turns the raw rate into a percentage, replacing the raw value set just above. For example,
      // "0.13" becomes 13.00. When the rate is empty, the null from the copy stays.
      if(StringUtils.isNotEmpty(itemObj.getRate())){
        Double rate = Double.valueOf(itemObj.getRate());
        pimInvoiceCoveringWarrantItemEntity.setTaxRate(BigDecimal.valueOf(rate).multiply(BigDecimal.valueOf(100)));
      }
      // Each item gets its own create time, and is inserted as soon as it is built.
      pimInvoiceCoveringWarrantItemEntity.setCreateTime(new Date());
      pimInvoiceCoveringWarrantItemDao.insertSelective(pimInvoiceCoveringWarrantItemEntity);
    }
  }

  /**
   * Straight copy from the XML record to the entity. Total is parsed with BigDecimal, so a missing
   * or non-numeric total throws, and the caller skips this warrant.
   */
  private void setPimInvoiceCoveringWarrantEntityResult(GetCustomsPaymentResponse.Result.Zyjks obj,
      PimInvoiceCoveringWarrantEntity pimInvoiceCoveringWarrantEntity) {
    pimInvoiceCoveringWarrantEntity.setTaxBillNo(obj.getChargeNum());
    pimInvoiceCoveringWarrantEntity.setCustomName(obj.getCustomName());
    pimInvoiceCoveringWarrantEntity.setPayerName(obj.getPayOrgName());
    pimInvoiceCoveringWarrantEntity.setIssuingDate(obj.getIssuingDate());
    pimInvoiceCoveringWarrantEntity.setElectronicPayPeriod(obj.getElectronicPayPeriod());
    pimInvoiceCoveringWarrantEntity.setDeclarationFormNo(obj.getBgdbh());
    pimInvoiceCoveringWarrantEntity.setContractNo(obj.getContractNum());
    pimInvoiceCoveringWarrantEntity.setIncomeSystem(obj.getIncomeSystem());
    pimInvoiceCoveringWarrantEntity.setPayeeAuthority(obj.getRevenueAuthority());
    pimInvoiceCoveringWarrantEntity.setPayeeSubject(obj.getSubject());
    pimInvoiceCoveringWarrantEntity.setPayeeBudgetLevel(obj.getBudgetaryLevels());
    pimInvoiceCoveringWarrantEntity.setPayeeTreasury(obj.getPayeeTreasury());
    pimInvoiceCoveringWarrantEntity.setPayeeTreasury(obj.getPayeeTreasury());
    pimInvoiceCoveringWarrantEntity.setPayerAccount(obj.getPayOrgAccount());
    pimInvoiceCoveringWarrantEntity.setPayerBank(obj.getPayOrgBank());
    pimInvoiceCoveringWarrantEntity.setApplicationCode(obj.getApplicantOrgCode());
    pimInvoiceCoveringWarrantEntity.setOperationName(obj.getOperationOrgName());
    pimInvoiceCoveringWarrantEntity.setPickLoadCode(obj.getPickLoadCode());
    pimInvoiceCoveringWarrantEntity.setTaxType(obj.getTaxType());
    pimInvoiceCoveringWarrantEntity.setOriginator(obj.getDutyOperator());
    pimInvoiceCoveringWarrantEntity.setImportCode(obj.getIeport());
    pimInvoiceCoveringWarrantEntity.setPayerCode(obj.getPayOrgCode());
    pimInvoiceCoveringWarrantEntity.setTradeMode(obj.getTradeMode());
    pimInvoiceCoveringWarrantEntity.setTransportNo(obj.getTrafName());
    pimInvoiceCoveringWarrantEntity.setAmountCapital(obj.getAmountRmb());
    pimInvoiceCoveringWarrantEntity.setOwnerName(obj.getOwnerOrgName());
    pimInvoiceCoveringWarrantEntity.setTaxNo(obj.getTaxyregNo());
    pimInvoiceCoveringWarrantEntity.setTotalAmount(new BigDecimal(obj.getTotal()));
    pimInvoiceCoveringWarrantEntity.setRemark(obj.getRemark());
  }
  /**
   * Tax payment and dutiable value are parsed as BigDecimal and must be numeric. The rate is
   * stored raw here, or null when empty.
   */
  private void setPimInvoiceCoveringWarrantItemEntityResult(
      GetCustomsPaymentResponse.Result.Zyjks.Detail.Zyjkssp obj,
      PimInvoiceCoveringWarrantItemEntity pimInvoiceCoveringWarrantItemEntity) {
    pimInvoiceCoveringWarrantItemEntity.setCurrency(obj.getCurrency());
    pimInvoiceCoveringWarrantItemEntity.setExchangeRate(obj.getExchangeRate());
    pimInvoiceCoveringWarrantItemEntity.setTaxAmount(new BigDecimal(obj.getTaxPayMoney()));
    pimInvoiceCoveringWarrantItemEntity.setTaxNo(obj.getTaxNum());
    pimInvoiceCoveringWarrantItemEntity.setGoodsNo(obj.getGoodsNo());
    pimInvoiceCoveringWarrantItemEntity.setCargoName(obj.getGoodsName());
    pimInvoiceCoveringWarrantItemEntity.setGoodsQuantity(obj.getGoodsQty());
    pimInvoiceCoveringWarrantItemEntity.setGoodsUnit(obj.getGoodsUnit());
    pimInvoiceCoveringWarrantItemEntity.setDutiableValue(new BigDecimal(obj.getTaxMoney()));
    pimInvoiceCoveringWarrantItemEntity.setTaxRate(StringUtils.isNotEmpty(obj.getRate()) ? new BigDecimal(obj.getRate()) : null);
  }

  /**
   * Removes whitespace and ASCII punctuation from the issuing date and the electronic pay period,
   * leaving digits and letters only. For example, "ab-12 34" becomes "ab1234". Empty values keep
   * whatever the copy set. The same entity instance is returned.
   */
  private PimInvoiceCoveringWarrantEntity transformPaymentBookData(
      GetCustomsPaymentResponse.Result.Zyjks obj,
      PimInvoiceCoveringWarrantEntity customsPaymentBookInterfaceDTO) {
    String issuingDate = obj.getIssuingDate();
    if (StringUtils.isNotEmpty(issuingDate)) {
      customsPaymentBookInterfaceDTO.setIssuingDate(
          issuingDate.replaceAll("[\\s\\p{Punct}]", ""));
    }
    String electronicPayPeriod = obj.getElectronicPayPeriod();
    if (StringUtils.isNotEmpty(electronicPayPeriod)) {
      customsPaymentBookInterfaceDTO.setElectronicPayPeriod(
          electronicPayPeriod.replaceAll("[\\s\\p{Punct}]", ""));
    }
    return customsPaymentBookInterfaceDTO;
  }

  /**
   * 构建报关单
   * @param exportBill
   * @param requestDate
   * @param platFormNo
   */
  public void buildCustoms(Map exportBill,String requestDate,String platFormNo) {
    // Same gate as buildCoveringWarrant, with the result checked before the code: a non-empty
    // result and a code of 200. Only the first Result element is processed, and a null Ckgd list
    // ends the method.
    Object code = exportBill.get("code");
    // 获取result
    String origResultJson = (String) exportBill.get("result");
    // 返回前逆转义，此时result就是response返回的result
    if (!StringUtils.isEmpty(origResultJson) && code != null && Integer.parseInt(String.valueOf(code)) == 200) {
      String resultJson = StringEscapeUtils.unescapeJava(origResultJson);
      // 将返回的xml字符串转为对象
      GetExportBillResponse ret = (GetExportBillResponse) XmlUtil.xmlToBean(resultJson,
          GetExportBillResponse.class);
      GetExportBillResponse.Result result = ret.getResult().get(0);
      List<GetExportBillResponse.Result.Ckgd> ckgds = result.getCkgd();
      if(ckgds==null){
        return;
      }
      // 循环导入报关单 Ckgd
      for (GetExportBillResponse.Result.Ckgd obj : ckgds) {
        try {
          // Entries without a customs code are skipped, because that code is the key used to find
          // an existing record.
          if (StringUtils.isEmpty(obj.getCustomsCode())) {
            log.warn("海关编号（关单号）号码为空");
            continue;
          }
          PimInvoiceCustomsExample pimInvoiceCustomsExample = new PimInvoiceCustomsExample();
          PimInvoiceCustomsExample.Criteria criteria = pimInvoiceCustomsExample.createCriteria();
          // 唯一键 customsCode
          criteria.andCustomsCodeEqualTo(obj.getCustomsCode());
          PimInvoiceCustomsEntity existCustomsEntity = pimInvoiceCustomsDao.selectOneByExample(pimInvoiceCustomsExample);
          // 初始化报关单实体类
          PimInvoiceCustomsEntity pimInvoiceCustomsEntity = new PimInvoiceCustomsEntity();
          // A new id is drawn first. For an existing record it is replaced by the stored id, and
          // the stored group, company and org ids are carried over as well.
          pimInvoiceCustomsEntity.setId(idGenerator.nextId());
          if(null != existCustomsEntity){
            pimInvoiceCustomsEntity.setId(existCustomsEntity.getId());
            pimInvoiceCustomsEntity.setGroupId(existCustomsEntity.getGroupId());
            pimInvoiceCustomsEntity.setCompanyId(existCustomsEntity.getCompanyId());
            pimInvoiceCustomsEntity.setOrgId(existCustomsEntity.getOrgId());
          }
          // 转化报关单数据
          this.setPimInvoiceCustomsEntityResult(obj,pimInvoiceCustomsEntity);
          executeCustomsOrg(pimInvoiceCustomsEntity);
          pimInvoiceCustomsEntity.setPlatFormNo(platFormNo);
          pimInvoiceCustomsEntity.setRequestDate(requestDate);
          // calculationExportBillCost fills the fee amount and type fields on this entity and
          // returns that same instance. The header's total amount is the sum of freight, insurance
          // and incidental fees, not of the goods.
          Map map = this.calculationExportBillCost(pimInvoiceCustomsEntity);
          BigDecimal totalMoney = (BigDecimal) map.get("totalMoney");
          pimInvoiceCustomsEntity = (PimInvoiceCustomsEntity) map.get("exportBillObj");
          pimInvoiceCustomsEntity.setTotalAmount(totalMoney);
          log.info("CustomsCode:{},报关单内容为:{}",pimInvoiceCustomsEntity.getCustomsCode(),JsonUtils.writeObjectToJson(pimInvoiceCustomsEntity));
          pimInvoiceCustomsEntity.setCreateTime(null == existCustomsEntity ? new Date() : existCustomsEntity.getCreateTime());
          // New records get the current create time plus their items. Existing records keep their
          // create time; the update rewrites the header matched by customs code and does not touch
          // the items.
          if(null == existCustomsEntity){
            // 插入报关单数据
            pimInvoiceCustomsDao.insertSelective(pimInvoiceCustomsEntity);
            // 插入报关单明细数据
            this.insertCustomsItems(obj,pimInvoiceCustomsEntity.getId());
          }else{
            pimInvoiceCustomsDao.updateByExampleSelective(pimInvoiceCustomsEntity,pimInvoiceCustomsExample);
          }
        } catch (Exception e) {
          // Failures are logged with the customs code and the loop continues with the next record.
          log.error("CustomCode:{}的报关单产生异常:{}", obj.getCustomsCode(),e);
        }
      }
    } else {
      log.info("海关出口报关单当天数据为空:{},或者拉取数据失败:{}", origResultJson,code);
    }
  }

  /**
   * Reads only the first Detail element and inserts every Ckgdsp under it; a null list inserts
   * nothing.
   */
  private void insertCustomsItems(GetExportBillResponse.Result.Ckgd obj, Long customsId) {
    List<GetExportBillResponse.Result.Ckgd.Detail> detail = obj.getDetail();
    List<GetExportBillResponse.Result.Ckgd.Detail.Ckgdsp> ckgdsps = detail.get(0).getCkgdsp();
    // 报关单关联的item为空时不处理
    if(ckgdsps==null) return;
    // 循环导入报关单下的明细 Ckgdsp
    for (GetExportBillResponse.Result.Ckgd.Detail.Ckgdsp itemObj : ckgdsps) {
      PimInvoiceCustomsItemEntity pimInvoiceCustomsItemEntity = new PimInvoiceCustomsItemEntity();
      pimInvoiceCustomsItemEntity.setId(idGenerator.nextId());
      pimInvoiceCustomsItemEntity.setCustomsId(customsId);
      // 转化报关单Item数据
      this.setPimInvoiceCustomsItemEntityResult(itemObj, pimInvoiceCustomsItemEntity);
      pimInvoiceCustomsItemEntity.setCreateTime(new Date());
      // The item total is quantity times unit price, both already parsed as BigDecimal by the copy
      // above. For example, 3 × 12.50 gives 37.50.
      pimInvoiceCustomsItemEntity.setTotalAmount(pimInvoiceCustomsItemEntity.getQuantity().multiply(pimInvoiceCustomsItemEntity.getUnitPrice()));
      pimInvoiceCustomsItemDao.insertSelective(pimInvoiceCustomsItemEntity);
    }
  }

  /**
   * Two lookups are needed. The consignee name is searched within the configured group to get a
   * tax number, and that tax number is then used to load the full company. If any step finds
   * nothing, the method stops and leaves the ids unchanged.
   */
  private void executeCustomsOrg(PimInvoiceCustomsEntity customsEntity) {
    if(StringUtils.isEmpty(customsEntity.getConsignName())){
      return;
    }
    PimCompanyModel companyModel = pimExternalService.getCompanyInfoByCompanyName(customsEntity.getConsignName(),customsSettings.getGroupId());
    if(null==companyModel || null==companyModel.getTaxNum()){
      log.info("报关单补充权限信息,公司未维护，id[{}]", customsEntity.getId());
      return;
    }
    companyModel = pimExternalService.getCompanyInfoByTaxNo(companyModel.getTaxNum());
    if (null == companyModel) {
      log.info("报关单补充权限信息,公司未维护，id[{}]", customsEntity.getId());
      return;
    }
    // Tax number and company name are written before the completeness check, so they are refreshed
    // even when all three ids are already set.
    customsEntity.setTaxNo(companyModel.getTaxNum());
    customsEntity.setCompanyName(companyModel.getCompanyName());
    if (!PimConstants.LONG_ZERO.equals(NullableUtil.toLongValue(customsEntity.getGroupId(), PimConstants.LONG_ZERO))&&
        !PimConstants.LONG_ZERO.equals(NullableUtil.toLongValue(customsEntity.getCompanyId(), PimConstants.LONG_ZERO))&&
        !PimConstants.LONG_ZERO.equals(NullableUtil.toLongValue(customsEntity.getOrgId(), PimConstants.LONG_ZERO))
    ) {
      log.info("报关单权限信息完整，不用补充，id[{}]", customsEntity.getId());
      return;
    }
    // Same outside-in fill as for warrants: the group must be positive before the company is set,
    // and the company must be positive before the org lookup runs.
    if (companyModel.getGroupId() != null && companyModel.getGroupId().compareTo(0L) > 0) {
      customsEntity.setGroupId(companyModel.getGroupId());
      if (companyModel.getCompanyId() != null && companyModel.getCompanyId().compareTo(0L) > 0) {
        customsEntity.setCompanyId(companyModel.getCompanyId());
        PimOrgModel orgModel = pimExternalService.getOrgInfo(companyModel.getGroupId(), companyModel.getCompanyId());
        if ((orgModel != null) && orgModel.getOrgStructId() != null && orgModel.getOrgStructId().compareTo(0L) > 0) {
          customsEntity.setOrgId(orgModel.getOrgStructId());
        }
      }
    }
  }

  /**
   * Field copy from the export-bill record. Export port feeds both exportPort and startPort. Gross
   * and net weight are parsed as BigDecimal and throw when missing or not numeric.
   */
  private void setPimInvoiceCustomsEntityResult(GetExportBillResponse.Result.Ckgd obj,PimInvoiceCustomsEntity pimInvoiceCustomsEntity) {
    pimInvoiceCustomsEntity.setCustomsCode(obj.getCustomsCode());
    pimInvoiceCustomsEntity.setDeclareDate(obj.getDeclareDate());
    pimInvoiceCustomsEntity.setConsignName(obj.getConsigneeConsigner());
    pimInvoiceCustomsEntity.setSendName(obj.getShipmentsOrgName());
    pimInvoiceCustomsEntity.setExportPort(obj.getExportPort());
    pimInvoiceCustomsEntity.setCaseAmount(obj.getCaseNum());
    pimInvoiceCustomsEntity.setDeliveryNo(obj.getDeliveryNum());
    pimInvoiceCustomsEntity.setContractNo(obj.getContractNumber());
    pimInvoiceCustomsEntity.setPreEntryNo(obj.getYlDeclarationCode());
    pimInvoiceCustomsEntity.setExportDate(obj.getExportDate());
    pimInvoiceCustomsEntity.setRecordNo(obj.getRecordsNum());
    pimInvoiceCustomsEntity.setTransportType(obj.getTransportType());
    pimInvoiceCustomsEntity.setTransportName(obj.getTransportName());
    pimInvoiceCustomsEntity.setProductUnit(obj.getProductionSales());
    pimInvoiceCustomsEntity.setSupervisionMethod(obj.getSupervisionMethod());
    pimInvoiceCustomsEntity.setNatureExemption(obj.getNatureExemption());
    pimInvoiceCustomsEntity.setLicenseKey(obj.getLicenseKey());
    pimInvoiceCustomsEntity.setTradeCountry(obj.getCountryTrade());
    pimInvoiceCustomsEntity.setDestinationCountry(obj.getDestinationCountry());
    pimInvoiceCustomsEntity.setDestinationPort(obj.getDestinationPort());
    pimInvoiceCustomsEntity.setStartPort(obj.getExportPort());
    pimInvoiceCustomsEntity.setPackageType(obj.getPackageType());
    pimInvoiceCustomsEntity.setRoughWeight(new BigDecimal(obj.getRoughWeight()));
    pimInvoiceCustomsEntity.setNetWeight(new BigDecimal(obj.getNetWeight()));
    pimInvoiceCustomsEntity.setDealType(obj.getTermsDelivery());
    pimInvoiceCustomsEntity.setCarriage(obj.getCarriage());
    pimInvoiceCustomsEntity.setPremium(obj.getPremium());
    pimInvoiceCustomsEntity.setIncidentals(obj.getIncidentals());
    pimInvoiceCustomsEntity.setAttachedDocuments(obj.getAttachedDocuments());
    pimInvoiceCustomsEntity.setTagLabelNoRemark(obj.getTagLableNumRemark());
    pimInvoiceCustomsEntity.setDeclareName(obj.getDeclareOrgName());
    pimInvoiceCustomsEntity.setRecordNo(obj.getRecordsNum());
    pimInvoiceCustomsEntity.setContainerCode(obj.getContainerCode());
    pimInvoiceCustomsEntity.setOperationName(obj.getOperationOrgName());
    pimInvoiceCustomsEntity.setTradeMode(obj.getTradeMode());
    pimInvoiceCustomsEntity.setApprovalNo(obj.getApprovalNum());
    pimInvoiceCustomsEntity.setImportPort(obj.getImportPort());
  }

  /**
   * Quantity and unit price are parsed as BigDecimal here. insertCustomsItems relies on both being
   * set when it multiplies them.
   */
  private void setPimInvoiceCustomsItemEntityResult(
      GetExportBillResponse.Result.Ckgd.Detail.Ckgdsp itemObj,
      PimInvoiceCustomsItemEntity pimInvoiceCustomsItemEntity) {
    pimInvoiceCustomsItemEntity.setItemNo(itemObj.getItemNum());
    pimInvoiceCustomsItemEntity.setCargoNo(itemObj.getProductNum());
    pimInvoiceCustomsItemEntity.setCargoName(itemObj.getProductName());
    pimInvoiceCustomsItemEntity.setItemSpec(itemObj.getStandards());
    pimInvoiceCustomsItemEntity.setQuantity(new BigDecimal(itemObj.getNum()));
    pimInvoiceCustomsItemEntity.setQuantityUnit(itemObj.getUnit());
    pimInvoiceCustomsItemEntity.setUnitPrice(new BigDecimal(itemObj.getUnitMoney()));
    pimInvoiceCustomsItemEntity.setCurrency(itemObj.getCurrencySystem());
    pimInvoiceCustomsItemEntity.setDestination(itemObj.getDestination());
    pimInvoiceCustomsItemEntity.setShallBe(itemObj.getAhallBe());
  }

  /**
   * Carriage, premium and incidentals are each read as "type/amount". A value without "/" adds
   * nothing and leaves its amount and type fields unset. The amount is the segment after the first
   * slash. For example, carriage "1/500" and premium "3/2.5", with no incidentals, give a total of
   * 502.5.
   */
  public Map<String, Object> calculationExportBillCost(
      PimInvoiceCustomsEntity customsExportBillInterfaceDTO) {
    Map<String, Object> map = Maps.newHashMap();
    BigDecimal totalMoney = new BigDecimal(0.0);
    String carriage = customsExportBillInterfaceDTO.getCarriage();
    String incidentals = customsExportBillInterfaceDTO.getIncidentals();
    String premium = customsExportBillInterfaceDTO.getPremium();
    if (!StringUtils.isEmpty(carriage) && carriage.contains("/")) {
      String[] carriageSplit = carriage.split("/");
      // Only the second split segment is used as the amount; for example, "a/1/2" gives 1. A
      // non-numeric segment throws.
      BigDecimal carriageAmount = new BigDecimal(carriageSplit[1]);
      customsExportBillInterfaceDTO.setCarriageAmount(carriageAmount);
      customsExportBillInterfaceDTO.setCarriageType(carriageSplit[0]);
      totalMoney = totalMoney.add(carriageAmount);
    }
    if (!StringUtils.isEmpty(premium) && premium.contains("/")) {
      String[] premiumSplit = premium.split("/");
      BigDecimal premiumAmount = new BigDecimal(premiumSplit[1]);
      customsExportBillInterfaceDTO.setPremiumAmount(premiumAmount);
      customsExportBillInterfaceDTO.setPremiumType(premiumSplit[0]);
      totalMoney = totalMoney.add(premiumAmount);
    }
    if (!StringUtils.isEmpty(incidentals) && incidentals.contains("/")) {
      String[] incidentalsSplit = incidentals.split("/");
      BigDecimal incidentalsAmount = new BigDecimal(incidentalsSplit[1]);
      customsExportBillInterfaceDTO.setIncidentalsAmount(incidentalsAmount);
      customsExportBillInterfaceDTO.setIncidentalsType(incidentalsSplit[0]);
      totalMoney = totalMoney.add(incidentalsAmount);
    }
    // The map holds the sum under "totalMoney" and the same, now updated, entity under
    // "exportBillObj".
    map.put("totalMoney", totalMoney);
    map.put("exportBillObj", customsExportBillInterfaceDTO);
    return map;
  }

  public String toStringValue(Object value){
    // Returns an empty string for null; otherwise it returns the value's String.valueOf form.
    return Optional.ofNullable(value).map(e-> String.valueOf(e)).orElse("");
  }

  public PimInvoiceCoveringWarrantEntity getCoveringWarrant(String taxBillNo, Long groupId,String deductionMonth){
    // or() adds a criteria to the example. Its conditions are AND-ed: tax bill number and group
    // always, and deduction month only when it is non-empty. A single record is returned.
    PimInvoiceCoveringWarrantExample example = new PimInvoiceCoveringWarrantExample();
    PimInvoiceCoveringWarrantExample.Criteria criteria = example.or();
    criteria.andTaxBillNoEqualTo(taxBillNo);
    criteria.andGroupIdEqualTo(groupId);
    if(StringUtils.isNotEmpty(deductionMonth)){
      criteria.andDeductionMonthEqualTo(deductionMonth);
    }
    return pimInvoiceCoveringWarrantDao.selectOneByExample(example);
  }

  /**
   * 获取引用月该组织下可用的缴款书来认证
   * @param coveringIds
   * @param deductionMonth
   * @param groupId
   * @return
   */
  public List<PimInvoiceCoveringWarrantEntity> getWarrantByDeductionMonth(List<Long> coveringIds,String deductionMonth,Long groupId){
    // The id filter is used only when ids are given, so a null or empty list returns every warrant
    // of the group in that deduction month. Month and group are always required to match.
    PimInvoiceCoveringWarrantExample example = new PimInvoiceCoveringWarrantExample();
    PimInvoiceCoveringWarrantExample.Criteria criteria = example.or();
    if(CollectionUtils.isNotEmpty(coveringIds) ){
      criteria.andIdIn(coveringIds);
    }
    criteria.andDeductionMonthEqualTo(deductionMonth);
    criteria.andGroupIdEqualTo(groupId);
    return pimInvoiceCoveringWarrantDao.selectByExample(example);
  }

}
