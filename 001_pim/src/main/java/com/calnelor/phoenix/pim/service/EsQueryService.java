/*
 * Runs invoice searches against a single Elasticsearch index: a paged listing and a sum
 * aggregation over amount fields. The public entry points take paging, field, sort and
 * filter-group data from the request. Except on the plain listing path, they add
 * purchaser-organisation, status and blacklist conditions to the filter groups. They then convert
 * every parameter key from camel case to underscore form and hand the groups to EsTools, which
 * builds one query. pageQuery runs the search and reshapes each hit's source into a
 * MsPimInvoiceRow, while amountAggregationQuery reads four sum aggregations into string amounts.
 * Both return a response carrying a success or failure code instead of throwing.
 */
package com.calnelor.phoenix.pim.service;

import com.google.common.collect.Lists;
import com.calnelor.phoenix.pim.client.model.MsInvoiceAmountAggregation;
import com.calnelor.phoenix.pim.client.model.MsInvoiceAmountAggregationRequest;
import com.calnelor.phoenix.pim.client.model.MsInvoiceAmountAggregationResponse;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceGetPageRequest;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceGetPageResponse;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceParam;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceParamGroup;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceRow;
import com.calnelor.phoenix.pim.common.enums.AmountFieldsEnum;
import com.calnelor.phoenix.pim.common.enums.TimeFieldsEnum;
import com.calnelor.phoenix.pim.common.util.PimCommonTools;
import com.calnelor.phoenix.pim.es.EsTools;
import com.calnelor.purchaser.common.utils.CommonUtils;
import com.calnelor.purchaser.common.utils.JsonUtils;
import com.calnelor.xplatframework.exception.ResultCode;
import com.calnelor.xplatframework.model.Response;
import com.calnelor.xplatframework.service.BaseService;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.elasticsearch.action.search.SearchRequest;
import org.elasticsearch.action.search.SearchResponse;
import org.elasticsearch.client.RequestOptions;
import org.elasticsearch.client.RestHighLevelClient;
import org.elasticsearch.index.query.QueryBuilder;
import org.elasticsearch.script.Script;
import org.elasticsearch.search.SearchHit;
import org.elasticsearch.search.aggregations.AggregationBuilder;
import org.elasticsearch.search.aggregations.AggregationBuilders;
import org.elasticsearch.search.aggregations.metrics.Sum;
import org.elasticsearch.search.aggregations.metrics.SumAggregationBuilder;
import org.elasticsearch.search.builder.SearchSourceBuilder;
import org.elasticsearch.search.sort.FieldSortBuilder;
import org.elasticsearch.search.sort.SortBuilders;
import org.elasticsearch.search.sort.SortOrder;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;
import org.springframework.util.CollectionUtils;

@Service
public class EsQueryService extends BaseService {

    private static final Logger logger = LoggerFactory.getLogger(EsQueryService.class);

    /**
     * Stored time-field value treated as empty: a hit whose time field equals this string is
     * returned with an empty string in that field.
     */
    private static final String UNIX_TIMESTAMP_INIT = "14400000";

    /**
     * Parse pattern for time strings in hits; Z expects a numeric offset such as +0800, the form
     * used in ES_INIT_DATE.
     */
    private static final String ES_DATE_PATTERN = "yyyy-MM-dd'T'HH:mm:ss.SSSZ";

    /**
     * Second time-field value treated as empty in pageQuery, checked alongside
     * UNIX_TIMESTAMP_INIT.
     */
    private static final String ES_INIT_DATE = "1970-01-01T12:00:00.000+0800";

    /**
     * Script for the effective-tax sum: per document it takes tax_amount when effective_tax_amount
     * is 0, otherwise effective_tax_amount, so a document holding 0 and 13.00 contributes 13.00.
     */
    private static final String EFFECTIVE_TAX_AMOUNT_SCRIPT = "if (doc['effective_tax_amount'].value == 0){doc['tax_amount'].value} else { doc['effective_tax_amount'].value}";

    @Autowired
    private RestHighLevelClient client;

    /**
     * Index name used by both searches in this class.
     */
    @Value("${pim.elasticsearch.esIndex}")
    String esIndex;

    /**
     * Compared as text with the request's user group id; a match adds a blackStatus eq 0 condition
     * to the first filter group.
     */
    @Value("${cge.groupId}")
    String cgeGroupId;

    /**
     * 条件查询发票信息列表
     *
     * @param request
     * @return
     */
    public MsPimInvoiceGetPageResponse listInvoiceBySelective(MsPimInvoiceGetPageRequest request) {
        // Unlike getPage and amountAggregation, this path adds no organisation, status or
        // blacklist condition, so only the caller's own groups restrict the hits.
        MsPimInvoiceGetPageResponse response = new MsPimInvoiceGetPageResponse();
        //1、从入参获取信息
        Integer pageIndex = request.getPageIndex();
        Integer pageRowCount = request.getPageRowCount();
        List<String> fields = request.getFields();

        // 排序字段和排序规则
        List<String> orders = request.getOrders();
        List<String> orderSort = request.getOrderSort();

        // A null group list becomes an empty one; a non-null list is the request's own list and is
        // changed in place by the later steps.
        List<MsPimInvoiceParamGroup> paramGroups = request.getParamGroups() == null ? new ArrayList<>() : request.getParamGroups();

        // Keys must be in underscore form before EsTools builds the query, since the index fields
        // use names like amount_with_tax.
        paramGroupKeyFormat(paramGroups);

        //2、获取查询条件，分页查询发票信息
        QueryBuilder queryBuilderByGroups = EsTools.getQueryBuilderByGroups(paramGroups);
        return pageQuery(response, pageIndex, pageRowCount, fields, orders, orderSort, queryBuilderByGroups);

    }

    /**
     * Paged search limited to the caller's organisations unless isIgnoreOrgId is true; it fails at
     * once when the request has no org ids, even when isIgnoreOrgId is set.
     */
    public MsPimInvoiceGetPageResponse getPage(MsPimInvoiceGetPageRequest request,boolean isIgnoreOrgId) {
        MsPimInvoiceGetPageResponse response = new MsPimInvoiceGetPageResponse();

        //1、获取用户信息
        List<Long> orgIdList = request.getOrgIds();
        if(CollectionUtils.isEmpty(orgIdList)){
            return response.code(Response.Fail).message("无访问权限");
        }
        //2、从入参获取信息
        Integer pageIndex = request.getPageIndex();
        Integer pageRowCount = request.getPageRowCount();
        List<String> fields = request.getFields();

        // 排序字段和排序规则
        List<String> orders = request.getOrders();
        List<String> orderSort = request.getOrderSort();

        List<MsPimInvoiceParamGroup> paramGroups = request.getParamGroups() == null ? new ArrayList<>() : request.getParamGroups();

        // commonDealOrgIdList always leaves at least one group, which makes the next block run;
        // when it is skipped and no groups were sent, no status or blacklist condition is added.
        if(!isIgnoreOrgId){
            commonDealOrgIdList(orgIdList,paramGroups);
        }

        //3、cge用户组只查非黑名单发票，并限定发票状态
        if (!CommonUtils.isEmpty(paramGroups)) {
            // The blacklist and status conditions go into the first group only, whereas the
            // organisation condition was added to every group.
            if (cgeGroupId.equals(String.valueOf(request.getUserGroupId()))) {
                MsPimInvoiceParam param = new MsPimInvoiceParam();
                param.setParamCondition("eq");
                param.setParamKey("blackStatus");
                param.setParamValue("0");
                paramGroups.get(0).addParamsItem(param);
            }
            MsPimInvoiceParam param = new MsPimInvoiceParam();
            param.setParamCondition("in");
            param.setParamKey("status");
            //限定可展示的发票状态
            param.setParamValue("0#1#2#3#4#7#8");
            // The value is '#'-separated, the same multi-value form commonDealOrgIdList builds for
            // its 'in' condition.
            paramGroups.get(0).addParamsItem(param);
        }

        // Must run after the added params, because they were created with camel-case keys such as
        // blackStatus and purchaserOrgId.
        paramGroupKeyFormat(paramGroups);

        //4、获取查询条件，分页查询发票信息
        QueryBuilder queryBuilderByGroups = EsTools.getQueryBuilderByGroups(paramGroups);
        return pageQuery(response, pageIndex, pageRowCount, fields, orders, orderSort, queryBuilderByGroups);

    }

    private void paramGroupKeyFormat(List<MsPimInvoiceParamGroup> paramGroups) {
        paramGroups.forEach(its -> its.getParams()
                .forEach(it -> {
                    String key = it.getParamKey();
                    it.setParamKey(PimCommonTools.humpToUnderline(key));
                }));
    }

    /**
     * Applies the same filtering as getPage, with organisation filtering always on, then sums
     * amount fields over every matching document instead of returning rows.
     */
    public MsInvoiceAmountAggregationResponse amountAggregation(MsInvoiceAmountAggregationRequest request) {
        MsInvoiceAmountAggregationResponse response = new MsInvoiceAmountAggregationResponse();
        MsInvoiceAmountAggregation invoiceAmountAggregation = new MsInvoiceAmountAggregation();
        //1、获取用户信息
        List<Long> orgIdList = request.getOrgIds();
        if(CollectionUtils.isEmpty(orgIdList)){
            return response.code(Response.Fail).message("无访问权限");
        }

        //2、从入参获取信息
        List<MsPimInvoiceParamGroup> paramGroups = request.getParamGroups() == null ? new ArrayList<>() : request.getParamGroups();
        // Always leaves at least one group here, so the status condition below is always added on
        // this path.
        commonDealOrgIdList(orgIdList,paramGroups);

        //3、cge用户组只查非黑名单发票，并限定发票状态
        if (!CommonUtils.isEmpty(paramGroups)) {
            if (cgeGroupId.equals(String.valueOf(request.getUserGroupId()))) {
                MsPimInvoiceParam param = new MsPimInvoiceParam();
                param.setParamCondition("eq");
                param.setParamKey("blackStatus");
                param.setParamValue("0");
                paramGroups.get(0).addParamsItem(param);
            }
            MsPimInvoiceParam param = new MsPimInvoiceParam();
            param.setParamCondition("in");
            param.setParamKey("status");
            //限定可展示的发票状态
            param.setParamValue("0#1#2#3#4#7#8");
            paramGroups.get(0).addParamsItem(param);
        }

        paramGroupKeyFormat(paramGroups);

        //4、聚合发票金额数据
        QueryBuilder queryBuilderByGroups = EsTools.getQueryBuilderByGroups(paramGroups);

        return amountAggregationQuery(queryBuilderByGroups, invoiceAmountAggregation, response);

    }

    /**
     * 分页查询
     *
     * @param response
     * @param pageIndex
     * @param pageRowCount
     * @param fields
     * @param orders
     * @param orderSort    排序规则
     * @return
     */
    private MsPimInvoiceGetPageResponse pageQuery(MsPimInvoiceGetPageResponse response, Integer pageIndex,
                                                  Integer pageRowCount, List<String> fields,
                                                  List<String> orders, List<String> orderSort,
                                                  QueryBuilder queryBuilderByGroups) {

        //2.2、根据查询条件生成查询语句
        PimCommonTools.humpToUnderlineBatch(fields);
        // Both the requested source fields and the sort fields are converted to underscore names
        // before they go into the DSL.
        PimCommonTools.humpToUnderlineBatch(orders);

        SearchRequest searchRequest = new SearchRequest(esIndex); //创建一个查询请求
        searchRequest.types("_doc");
        SearchSourceBuilder sourceBuilder = new SearchSourceBuilder(); //构建执行条件
        // Asks for an exact hit count, so total stays correct beyond Elasticsearch's default
        // counting limit of 10,000.
        sourceBuilder.trackTotalHits(true);
        // pageIndex is 1-based: page 3 with 20 rows gives from 40 and size 20. If either value is
        // null, the first 20 hits are returned.
        if (pageIndex != null && pageRowCount != null) {
            sourceBuilder.from((pageIndex - 1) * pageRowCount).size(pageRowCount);
        } else {
            sourceBuilder.from(0).size(20);
        }

        // 返回字段
        if (!CommonUtils.isEmpty(fields)) {
            // Only the named fields come back in each hit's source; with no fields the whole
            // source is returned.
            String[] fieldNames = fields.stream().toArray(String[]::new);
            sourceBuilder.fetchSource(fieldNames, null);
        }
        // 查询条件
        sourceBuilder.query(queryBuilderByGroups);
        List<FieldSortBuilder> orderByList = Lists.newArrayList();
        // Sorting applies only when both lists are non-empty and equal in length, pairing them by
        // position. Any value other than exactly "asc" sorts descending, so ["createTime","id"]
        // with ["asc","ASC"] gives create_time ascending, then id descending.
        if (!CollectionUtils.isEmpty(orders) && !CollectionUtils.isEmpty(orderSort)
                && orders.size() == orderSort.size()) {
            for (int i = 0; i < orders.size(); i++) {
                if ("asc".equals(orderSort.get(i))) {
                    orderByList.add(SortBuilders.fieldSort(orders.get(i)).order(SortOrder.ASC));
                } else {
                    orderByList.add(SortBuilders.fieldSort(orders.get(i)).order(SortOrder.DESC));
                }
            }
        }

        orderByList.forEach(fieldSortBuilder -> sourceBuilder.sort(fieldSortBuilder));

        Long total = 0L;
        List<MsPimInvoiceRow> result = Lists.newArrayList();

        // Any failure in the search or in the row conversion returns a failure response with no
        // rows.
        try {
            logger.info("getPageDSL:\n{}", sourceBuilder.toString());
            searchRequest.source(sourceBuilder);
            SearchResponse searchResponse = client.search(searchRequest, RequestOptions.DEFAULT);
            logger.info("getPageDSL,consuming time:{} ms", searchResponse.getTook().getMillis());
            SearchHit[] hits = searchResponse.getHits().getHits();
            total = searchResponse.getHits().getTotalHits().value;
            logger.info("getPageDSL,total:{}", total);

            List<Map<String, Object>> tmp = new ArrayList<>();
            Arrays.stream(hits).forEach(it -> {
                Map<String, Object> map = new HashMap<>();
                it.getSourceAsMap().entrySet().forEach(entry -> {
                    Object value = entry.getValue();
                    String key = entry.getKey();
                    // Amount values lose leading zeros that come before another digit: "007.50"
                    // becomes "7.50" and "000" becomes "0", while "0.5" is left as is.
                    if (AmountFieldsEnum.containsIgnoreUnderline(key) && value != null && !CommonUtils.isEmpty(value.toString())) {
                        value = value.toString().replaceAll("^0+(?=\\d)", "");
                    } else if (TimeFieldsEnum.containsIgnoreUnderline(key) && value != null && !CommonUtils.isEmpty(value.toString())) {
                        // Either empty-marker value becomes an empty string. Other time values are
                        // parsed only when PimCommonTools.contains accepts them, and are otherwise
                        // passed through unchanged.
                        if (!UNIX_TIMESTAMP_INIT.equals(value.toString()) && !ES_INIT_DATE
                                .equals(value.toString())) {
                            if (PimCommonTools.contains(value.toString())) {
                                // A parsed value becomes epoch milliseconds; a value that fails to
                                // parse is logged and becomes an empty string.
                                SimpleDateFormat simpleDateFormat = new SimpleDateFormat(ES_DATE_PATTERN);
                                Date date = null;
                                try {
                                    date = simpleDateFormat.parse(value.toString());
                                } catch (ParseException e) {
                                    logger.warn("时间字段解析失败:{}", value, e);
                                }
                                if (date != null) {
                                    value = date.getTime();
                                } else {
                                    value = "";
                                }
                            }
                        } else {
                            value = "";
                        }
                    }
                    // Keys go back to camel case so that the map's JSON matches MsPimInvoiceRow's
                    // properties in the round trip below.
                    map.put(PimCommonTools.underlineToHump(key), value);
                });
                tmp.add(map);
            });
            // Serialises the maps to JSON and reads them back as MsPimInvoiceRow objects, turning
            // the mixed value types into the row's field types.
            String esResultStr = JsonUtils.writeObjectToJson(tmp);
            result = JsonUtils.writeJsonToListObject(esResultStr, MsPimInvoiceRow.class);
        } catch (Exception e) {
            logger.error("getPageES查询异常:{}", e);
            return response.code(Response.Fail).message("查询失败");
        }

        response.setResult(result);
        // The long hit count is narrowed to int for the response.
        response.setTotal(total.intValue());
        response.setCode(ResultCode.SUCCESS.getCode());
        response.setMessage("成功");
        return response;
    }

    /**
     * 发票金额聚合查询
     *
     * @param queryBuilderByGroups
     * @param invoiceAmountAggregation
     * @param response
     * @return
     */
    private MsInvoiceAmountAggregationResponse amountAggregationQuery(QueryBuilder queryBuilderByGroups,
                                                                      MsInvoiceAmountAggregation invoiceAmountAggregation,
                                                                      MsInvoiceAmountAggregationResponse response) {
        //创建一个查询请求
        SearchRequest searchRequest = new SearchRequest(esIndex);
        searchRequest.types("_doc");

        // 创建聚合条件
        SearchSourceBuilder sourceBuilder = new SearchSourceBuilder();
        // Four named sums; each name is used again below to read that sum back from the response
        // aggregations.
        AggregationBuilder aggregationBuilder1 = AggregationBuilders.sum("amountWithoutTaxSum")
                .field("amount_without_tax");
        AggregationBuilder aggregationBuilder2 = AggregationBuilders.sum("amountWithTaxSum")
                .field("amount_with_tax");
        AggregationBuilder aggregationBuilder3 = AggregationBuilders.sum("taxAmountSum")
                .field("tax_amount");
        // The effective tax sum takes its per-document value from EFFECTIVE_TAX_AMOUNT_SCRIPT.
        AggregationBuilder aggregationBuilder4 = AggregationBuilders.sum("effectiveTaxAmountSum")
                .field("effective_tax_amount").script(new Script(EFFECTIVE_TAX_AMOUNT_SCRIPT));
        sourceBuilder.aggregation(aggregationBuilder1);
        sourceBuilder.aggregation(aggregationBuilder2);
        sourceBuilder.aggregation(aggregationBuilder3);
        sourceBuilder.aggregation(aggregationBuilder4);
        sourceBuilder.query(queryBuilderByGroups);

        try {
            logger.info("amountAggregation聚合查询语句:\n{}", sourceBuilder.toString());
            searchRequest.source(sourceBuilder);
            SearchResponse searchResponse = client.search(searchRequest, RequestOptions.DEFAULT);
            logger.info("amountAggregation查询耗时:{} ms", searchResponse.getTook().getMillis());
            logger.info("amountAggregation发票总数量:{}", searchResponse.getHits().getTotalHits());
            Sum amountWithoutTaxSum = searchResponse.getAggregations().get("amountWithoutTaxSum");
            Sum amountWithTaxSum = searchResponse.getAggregations().get("amountWithTaxSum");
            Sum taxAmountSum = searchResponse.getAggregations().get("taxAmountSum");
            Sum effectiveTaxAmountSum = searchResponse.getAggregations().get("effectiveTaxAmountSum");

            // Each double sum goes through String.valueOf before BigDecimal, so 1234.5 yields
            // "1234.5" rather than the long binary expansion that new BigDecimal(double) would
            // give.
            invoiceAmountAggregation.setAmountWithoutTaxSum(new BigDecimal(String.valueOf(amountWithoutTaxSum.getValue()))
                    .toString());
            invoiceAmountAggregation.setAmountWithTaxSum(new BigDecimal(String.valueOf(amountWithTaxSum.getValue()))
                    .toString());
            invoiceAmountAggregation.setTaxAmountSum(new BigDecimal(String.valueOf(taxAmountSum.getValue())).toString());
            invoiceAmountAggregation.setEffectiveTaxAmountSum(new BigDecimal(String.valueOf(effectiveTaxAmountSum.getValue()))
                    .toString());
        } catch (Exception e) {
            logger.error("amountAggregation聚合查询异常:{}", e);
            return response.code(Response.Fail).message("查询失败");
        }
        return response.code(ResultCode.SUCCESS.code()).message("成功").result(invoiceAmountAggregation);
    }

    /**
     * Builds a purchaserOrgId 'in' condition from the org ids joined by '#', e.g. [5, 9] gives
     * "5#9#" and then "5#9" once the trailing '#' is cut. Both callers check that the list is
     * non-empty, because with no ids lastIndexOf returns -1 and substring throws.
     */
    private void commonDealOrgIdList(List<Long> orgIdList,List<MsPimInvoiceParamGroup> paramGroups){
        StringBuilder orgIdSB = new StringBuilder();
        for (Long orgId : orgIdList) {
            orgIdSB.append(orgId).append("#");
        }
        String orgIdStr = orgIdSB.substring(0, orgIdSB.lastIndexOf("#"));
        logger.info("权限信息，orgIdStr[{}]", orgIdStr);

        //封装公共参数 采购方单位ID列表
        MsPimInvoiceParam orgIdParam = new MsPimInvoiceParam();
        orgIdParam.setParamKey("purchaserOrgId");
        orgIdParam.setParamValue(orgIdStr);
        orgIdParam.setParamCondition("in");

        // With no groups, a new group holding only the org condition is added. Otherwise the same
        // param object is appended to every existing group, so each group is restricted to these
        // organisations.
        if (CollectionUtils.isEmpty(paramGroups)) {
            MsPimInvoiceParamGroup paramGroup = new MsPimInvoiceParamGroup();
            List<MsPimInvoiceParam> paramList = new ArrayList<>();
            paramList.add(orgIdParam);
            paramGroup.setParams(paramList);
            paramGroups.add(paramGroup);
            return;
        }
        for (MsPimInvoiceParamGroup paramGroup : paramGroups) {
            paramGroup.getParams().add(orgIdParam);
        }
    }


}
