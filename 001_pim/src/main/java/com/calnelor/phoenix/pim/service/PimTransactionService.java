/*
 * Decides whether a purchase invoice is compliant and records why it is not.
 * executeInvoiceComplianceCheck loads the checkbox and custom-rule configuration for the
 * purchaser's group and company and runs both rule sets in turn. The rule sets share one batch id,
 * one running sequence number and one text buffer. Each failed check inserts a compliance row
 * under that batch, bumps the sequence and appends a fragment of exception text. The final
 * sequence value decides whether the invoice row is written as compliant or non-compliant.
 * Purchaser-header mismatches are computed up front by getPurCompanyExceptionContent, which also
 * places a UserInfo into the holder before any external calls.
 */
package com.calnelor.phoenix.pim.service;

import com.calnelor.phoenix.generator.IDGenerator;
import com.calnelor.phoenix.pim.bean.PimCompanyModel;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceDetailRow;
import com.calnelor.phoenix.pim.common.PimConstants;
import com.calnelor.phoenix.pim.common.enums.ExceptionTypeEnum;
import com.calnelor.phoenix.pim.common.enums.PimAuthStatusEnum;
import com.calnelor.phoenix.pim.common.enums.PimComplianceStatusEnum;
import com.calnelor.phoenix.pim.common.enums.PimDataOkFlagEnum;
import com.calnelor.phoenix.pim.common.enums.PimOriginEnum;
import com.calnelor.phoenix.pim.common.enums.PimRetreatStatusEnum;
import com.calnelor.phoenix.pim.common.enums.PimStatusEnum;
import com.calnelor.phoenix.pim.common.enums.PurCompanyExceptionContentEnum;
import com.calnelor.phoenix.pim.common.enums.SenseWord;
import com.calnelor.phoenix.pim.common.util.PimFullHalfAngleUtil;
import com.calnelor.phoenix.pim.repository.dao.PimInvoiceComplianceDao;
import com.calnelor.phoenix.pim.repository.dao.PimInvoiceItemDao;
import com.calnelor.phoenix.pim.repository.dao.PimInvoiceMainDao;
import com.calnelor.phoenix.pim.repository.model.PimInvoiceComplianceEntity;
import com.calnelor.phoenix.pim.repository.model.PimInvoiceItemEntity;
import com.calnelor.phoenix.pim.repository.model.PimInvoiceMainEntity;
import com.calnelor.purchaser.common.utils.JsonUtils;
import com.calnelor.purconfig.client.model.config.ConfigItemCodeEnum;
import com.calnelor.purconfig.client.model.config.ConfigItemResponse;
import com.calnelor.purconfig.client.model.config.item.ComplianceCustomBean;
import com.calnelor.purconfig.client.model.config.item.ComplianceSelectBean;
import com.calnelor.ucenter.external.client.model.OrgModel;
import com.calnelor.xplatframework.apimodel.UserInfo;
import com.calnelor.xplatframework.exception.ResultCode;
import com.calnelor.xplatframework.service.BaseService;
import com.calnelor.xplatframework.spring.domain.UserInfoHolder;

import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class PimTransactionService extends BaseService {

    private static final Logger log = LoggerFactory.getLogger(PimTransactionService.class);

    @Autowired
    IDGenerator idGenerator;

    @Autowired
    PimInvoiceItemDao pimInvoiceItemDao;

    @Autowired
    PimInvoiceComplianceDao pimInvoiceComplianceDao;

    @Autowired
    PimExternalService pimExternalService;

    @Autowired
    UserInfoHolder<UserInfo> userInfoHolder;

    @Autowired
    RuleService ruleService;

    @Autowired
    PimInvoiceMainDao pimInvoiceMainDao;

    @Autowired
    PimCommonService pimCommonService;

    @Transactional
    public int updateByPrimaryKeySelective(PimInvoiceMainDao invoiceDao, PimInvoiceMainEntity invoiceEntity) {
        return invoiceDao.updateByPrimaryKeySelective(invoiceEntity);
    }

    /**
     * 校验发票明细是否存在敏感词
     */
    private int executeInvoiceItemCompliance(Long invoiceId, Long purchaserGroupId, Long purchaserOrgId, int seqNum, Long batchId, List<MsPimInvoiceDetailRow> detailRowList, PimInvoiceMainEntity invoiceEntityU,Map<String,Set<String>> senseWordMap) {
        // Returns the sequence number advanced by one for each row whose cargo name has hits. Null
        // rows and rows with blank names are skipped. checkSenseWord is read as a two-element
        // list: element 0 holds the comma-separated words found and element 1 holds the control
        // level as a string.
        Set<String> senseWordSet = new HashSet<>();
        Integer senseWordLevel = SenseWord.Level.DEFAULT.code();

        for (MsPimInvoiceDetailRow detailRow : detailRowList) {
            if (null != detailRow && !StringUtils.isBlank(detailRow.getCargoName())) {
                List<String> senseWordResult = pimExternalService.checkSenseWord(purchaserGroupId, purchaserOrgId,detailRow.getCargoName(), SenseWord.Type.DETAIL.code());
                String senseWord = senseWordResult.get(0);
                Integer tempSenseLevel = Integer.parseInt(senseWordResult.get(1));
                // 当前敏感词等级是弱管控的,当前整体等级不是强管控,更新为弱管控
                // 当前敏感词等级是强管控,更新整体等级为强管控
                senseWordLevel = (tempSenseLevel.equals(SenseWord.Level.WEAK_CONTROL.code()) && !senseWordLevel.equals(SenseWord.Level.FORCE_CONTROL.code())) || tempSenseLevel.equals(SenseWord.Level.FORCE_CONTROL.code()) ? tempSenseLevel : senseWordLevel;
                // A fresh id is drawn for every row, but it is only stored when that row has hits.
                // A clean row gets batch id 0.
                Long detailBatchId = idGenerator.nextId();
                if (StringUtils.isNotEmpty(senseWord)) {
                    senseWordSet.addAll(Arrays.asList(senseWord.split(",")));
                    // One row goes on the invoice under the shared batch (outerFrom 0, sequence
                    // advances). A second row goes on the item under its own batch (outerFrom 1,
                    // sequence always 1).
                    addCompliance(batchId, invoiceId, 0, seqNum++, "明细货物或应税劳务名称含有敏感词[" + senseWord + "]");
                    addCompliance(detailBatchId, detailRow.getId(), 1, 1, "明细货物或应税劳务名称含有敏感词[" + senseWord + "]");

                    updateItemCompliance(detailRow.getId(), detailBatchId, PimComplianceStatusEnum.NON_COMPLIANCE.code());
                } else {
                    // Clean rows are explicitly set back to compliant, so rerunning the check
                    // clears an item's earlier non-compliant state.
                    updateItemCompliance(detailRow.getId(), 0L, PimComplianceStatusEnum.COMPLIANCE.code());
                }

            }
        }

        // Always written, DEFAULT included. This replaces any level set on invoiceEntityU earlier
        // in the same run, for example by the seller-name check if it appeared first in the
        // condition list.
        invoiceEntityU.setSenseWordLevel(senseWordLevel);

        // The "detail" key is only added when some word was found. The map is later serialized
        // into the invoice's senseWord column.
        if (CollectionUtils.isNotEmpty(senseWordSet))
            senseWordMap.put("detail", senseWordSet);

        return seqNum;
    }

    /**
     * 更新明细合规状态
     */
    private void updateItemCompliance(Long id, Long detailBatchId, Integer complianceStatus) {
        // The entity carries only id, batch id and status, so the selective update is given just
        // these three values.
        PimInvoiceItemEntity itemEntity = new PimInvoiceItemEntity();
        itemEntity.setId(id);
        itemEntity.setComplianceBatchId(detailBatchId);
        itemEntity.setComplianceStatus(complianceStatus);
        pimInvoiceItemDao.updateByPrimaryKeySelective(itemEntity);
    }

    /**
     * 校验销方名称是否存在敏感词
     */
    private int executeSellerNameSenseWord(Long invoiceId, Long purchaserGroupId, Long purchaserOrgId,int seqNum, Long batchId, PimInvoiceMainEntity invoiceEntityU, String sellerName, Map<String, Set<String>> senseWordMap) {
        // Same two-element result contract as the detail check, but applied once to the seller
        // name. It adds at most one invoice-level row.
        log.info("触发校验销方名称是否存在敏感词，invoiceId[{}]", invoiceId);
        List<String> senseWordResult = pimExternalService.checkSenseWord(purchaserGroupId,purchaserOrgId, sellerName, SenseWord.Type.COMPANY_NAME.code());
        String senseWord = senseWordResult.get(0);
        Integer senseWordLevel = Integer.parseInt(senseWordResult.get(1));
        if (StringUtils.isNotEmpty(senseWord)) {
            // Replaces any previous "companyName" entry in the shared map with the set of words
            // found.
            senseWordMap.put("companyName", Stream.of(senseWord.split(",")).collect(Collectors.toSet()));
            // Takes the seller level if none is set yet, if it is FORCE, or if it is WEAK and the
            // current level is not FORCE. Example: current WEAK, seller FORCE gives FORCE; current
            // FORCE, seller WEAK stays FORCE.
            if (null == invoiceEntityU.getSenseWordLevel() || senseWordLevel.equals(SenseWord.Level.FORCE_CONTROL.code()) || (senseWordLevel.equals(SenseWord.Level.WEAK_CONTROL.code()) && !invoiceEntityU.getSenseWordLevel().equals(SenseWord.Level.FORCE_CONTROL.code())))
                invoiceEntityU.setSenseWordLevel(senseWordLevel);
            addCompliance(batchId, invoiceId, 0, seqNum++, "销方公司名称含有敏感词[" + senseWord + "]");
        }
        return seqNum;
    }

    /**
     * 插入合规信息到合规表
     */
    private void addCompliance(Long batchId, Long outerId, Integer outerFrom, Integer seqNum, String content) {
        // Every compliance row gets its own id. Callers here pass outerFrom 0 with an invoice id
        // and outerFrom 1 with an item id.
        PimInvoiceComplianceEntity complianceEntity = new PimInvoiceComplianceEntity();
        complianceEntity.setId(idGenerator.nextId());
        complianceEntity.setBatchId(batchId);
        complianceEntity.setOuterId(outerId);
        complianceEntity.setOuterFrom(outerFrom);
        complianceEntity.setSeqNum(seqNum);
        complianceEntity.setContent(content);
        complianceEntity.setCreateTime(new Date());
        complianceEntity.setUpdateTime(new Date());
        pimInvoiceComplianceDao.insertSelective(complianceEntity);
    }

    /**
     * Because this is transactional, compliance-row inserts, item updates and the main-row update
     * commit or roll back together.
     */
    @Transactional
    public void executeInvoiceComplianceCheck(Long invoiceId, PimInvoiceMainEntity invoiceEntity, List<MsPimInvoiceDetailRow> detailRowList, int reqFrom, Integer verifyOrig, Long veriUserId) {
        log.info("开始执行发票合规逻辑判断，invoiceId[{}],groupId[{}]", invoiceId, invoiceEntity.getPurchaserGroupId());
        // One batch id is shared by every invoice-level compliance row of this run. It is stored
        // on the invoice only when the result is non-compliant.
        Long batchId = idGenerator.nextId();
        Long purchaserGroupId = invoiceEntity.getPurchaserGroupId(); // 购方集团id
        Long purchaserCompanyId = invoiceEntity.getPurchaserCompanyId(); // 购方公司id
        ConfigItemResponse selectConfigItem = ruleService.getConfigItem(purchaserGroupId, purchaserCompanyId, ConfigItemCodeEnum.COMPLIANCE_SELECT); // 勾选配置项
        ConfigItemResponse customConfigItem = ruleService.getConfigItem(purchaserGroupId, purchaserCompanyId, ConfigItemCodeEnum.COMPLIANCE_CUSTOM); // 自定义配置项
        // Computed before any condition is looked at, even if no purchaser-info condition is
        // enabled. The select check reads it by substring tests.
        String triggerPurCompanyContent = getPurCompanyExceptionContent(invoiceEntity,reqFrom,verifyOrig,veriUserId); // 触发的公司信息内容
        StringBuilder actualPurCompanyContent = new StringBuilder(); // 实际校验出错的公司信息内容
        // Starts at 1 and each failed check adds one, so seqNum - 1 is the count of invoice-level
        // rows written. Example: two failures leave it at 3.
        int seqNum = 1;
        // Collects the joint() text of each exception type. This becomes complianceContent when
        // non-compliant.
        StringBuilder strB = new StringBuilder();
        // Sparse update object for the main row. Fields are set on it during the checks and by the
        // final branch below.
        PimInvoiceMainEntity invoiceEntityU =  new PimInvoiceMainEntity();
        invoiceEntityU.setId(invoiceId); // 主表更新对象
        /**
         * 校验勾选配置项
         */
        if (ResultCode.SUCCESS.code().equals(selectConfigItem.getCode())) {
            seqNum = executeComplianceSelectCheck(invoiceId, invoiceEntity, detailRowList, batchId,purchaserGroupId,selectConfigItem,triggerPurCompanyContent,actualPurCompanyContent,seqNum,strB,invoiceEntityU);
        }
        /**
         * 校验自定义编写项
         */
        if (ResultCode.SUCCESS.code().equals(customConfigItem.getCode())) {
            // Runs after the select checks and continues their numbering, so custom-rule rows
            // follow the select rows in the same batch.
            seqNum = executeComplianceCustomCheck(invoiceId, invoiceEntity, detailRowList, batchId, customConfigItem, seqNum, strB, invoiceEntityU);
        }
        // 无不合规项，则合规，更新invoice
        if (seqNum == 1) {
            invoiceEntityU.setComplianceBatchId(0L);
            invoiceEntityU.setComplianceStatus(PimComplianceStatusEnum.COMPLIANCE.code());
            invoiceEntityU.setComplianceContent("");
            invoiceEntityU.setCustomRemark("");
            invoiceEntityU.setPurCompanyExceptionContent(actualPurCompanyContent.toString());
            invoiceEntityU.setWarnTime(new Date(PimConstants.DEFAULT_DATE));
            pimInvoiceMainDao.updateByPrimaryKeySelective(invoiceEntityU);
            log.info("触发计算合规状态--合规状态更新，invoiceId[{}]", invoiceId);

        }
        // 已配置校验项且某一项不合规，则不合规，更新invoice
        else if (seqNum > 1) {
            invoiceEntityU.setComplianceBatchId(batchId);
            invoiceEntityU.setComplianceStatus(PimComplianceStatusEnum.NON_COMPLIANCE.code());
            invoiceEntityU.setComplianceContent(strB.toString());
            invoiceEntityU.setPurCompanyExceptionContent(actualPurCompanyContent.toString());
            invoiceEntityU.setWarnTime(new Date());
            pimInvoiceMainDao.updateByPrimaryKeySelective(invoiceEntityU);
            log.info("触发计算合规状态--不合规状态更新，invoiceId[{}]", invoiceId);

        }
    }


    /**
     * 触发校验勾选配置项，并入库
     */
    private int executeComplianceSelectCheck(Long invoiceId, PimInvoiceMainEntity invoiceEntity, List<MsPimInvoiceDetailRow> detailRowList, Long batchId, Long purchaserGroupId, ConfigItemResponse selectConfigItem, String triggerPurCompanyContent, StringBuilder actualPurCompanyContent, int seqNum, StringBuilder strB, PimInvoiceMainEntity invoiceEntityU) {

        // The configuration content is a JSON string parsed into the checkbox bean. Conditions are
        // then evaluated in the order the configuration lists them.
        ComplianceSelectBean itemBean = JsonUtils.writeJsonToObject(selectConfigItem.getResult().getConfigContent(), ComplianceSelectBean.class); // 配置项信息
        List<ComplianceSelectBean.SelectConditionInfo> selectConditionList = itemBean.getSelectConditionList();
        // Holds the purchaser-info exception text at most once, however many of C03, C05, C06, C13
        // or the permission check fail. It is appended to strB after the loop.
        String purCompliance = "";
        int result = 0;
        // Shared by the detail and seller-name sensitive-word checks, keyed "detail" and
        // "companyName".
        Map<String,Set<String>> senseWordMap = new HashMap<>();
        // Only conditions whose checked flag is YES are evaluated.
        selectConditionList = selectConditionList.stream().filter(r->ComplianceSelectBean.CheckedFlagEnum.YES.equals(r.getCheckedFlag())).collect(Collectors.toList());

        for (ComplianceSelectBean.SelectConditionInfo selectConditionInfo : selectConditionList) {
            switch (selectConditionInfo.getCondition()) {
                case C01:
                    // The condition fires only when the data-ok flag equals DIFF.
                    if (PimDataOkFlagEnum.DIFF.code().equals(invoiceEntity.getDataOkFlag())) {
                        strB.append(ExceptionTypeEnum.DATA_OK_FLAG_EXCEPTION.joint());
                        addCompliance(batchId, invoiceId, 0, seqNum++, ExceptionTypeEnum.DATA_OK_FLAG_EXCEPTION.msg());
                    }
                    break;
                case C02:
                    // Any non-zero blackStatus counts as a blacklisted seller.
                    if (invoiceEntity.getBlackStatus() != 0) {
                        strB.append(ExceptionTypeEnum.SELLER_BLACK_EXCEPTION.joint());
                        addCompliance(batchId, invoiceId, 0, seqNum++, ExceptionTypeEnum.SELLER_BLACK_EXCEPTION.msg());
                    }
                    break;
                case C03:
                    // C03, C05, C06 and C13 only test for a code in triggerPurCompanyContent. Each
                    // adds its own row and its own code to actualPurCompanyContent, but they share
                    // one exception text.
                    if (triggerPurCompanyContent.contains(PurCompanyExceptionContentEnum.COMPANY_NAME.code())) {
                        purCompliance = ExceptionTypeEnum.PURCHASER_COMPANY_INFO_EXCEPTION.joint();
                        actualPurCompanyContent.append(PurCompanyExceptionContentEnum.COMPANY_NAME.joint());
                        addCompliance(batchId, invoiceId, 0, seqNum++, ExceptionTypeEnum.PURCHASER_COMPANY_INFO_EXCEPTION.msg());
                    }
                    break;
                case C04:
                    log.info("触发计算合规状态--校验发票明细是否存在敏感词，invoiceId[{}]", invoiceId);
                    // The sensitive-word lookups need a positive purchaser group id. Otherwise the
                    // condition is logged and passes.
                    if (purchaserGroupId != null && purchaserGroupId.compareTo(0L) > 0) {
                        result = executeInvoiceItemCompliance(invoiceId, purchaserGroupId,invoiceEntity.getPurchaserOrgId(), seqNum, batchId, detailRowList,invoiceEntityU,senseWordMap);
                        // The helper reports a hit only if the returned sequence moved past the
                        // one passed in.
                        seqNum = senseWordExceptionAdd(result, seqNum, strB);
                    } else {
                        log.info("触发计算合规状态--校验发票明细是否存在敏感词--购方集团ID为空，invoiceId[{}]", invoiceId);
                    }
                    break;
                case C05:
                    if (triggerPurCompanyContent.contains(PurCompanyExceptionContentEnum.COMPANY_ADDRESS.code())) {
                        purCompliance = ExceptionTypeEnum.PURCHASER_COMPANY_INFO_EXCEPTION.joint();
                        actualPurCompanyContent.append(PurCompanyExceptionContentEnum.COMPANY_ADDRESS.joint());
                        addCompliance(batchId, invoiceId, 0, seqNum++, ExceptionTypeEnum.PURCHASER_COMPANY_INFO_EXCEPTION.msg());

                    }
                    break;
                case C06:
                    if (triggerPurCompanyContent.contains(PurCompanyExceptionContentEnum.COMPANY_BANK.code())) {
                        purCompliance = ExceptionTypeEnum.PURCHASER_COMPANY_INFO_EXCEPTION.joint();
                        actualPurCompanyContent.append(PurCompanyExceptionContentEnum.COMPANY_BANK.joint());
                        addCompliance(batchId, invoiceId, 0, seqNum++, ExceptionTypeEnum.PURCHASER_COMPANY_INFO_EXCEPTION.msg());

                    }
                    break;
                case C07:
                    // C07, C08 and C09 each test one invoice status. C11 and C12 also require
                    // abnormal auth status, so with C07 and C11 both enabled, a red invoice with
                    // abnormal auth gets two rows and the status text twice.
                    if (PimStatusEnum.BE_RED.code().equals(invoiceEntity.getStatus())) {
                        strB.append(ExceptionTypeEnum.INVOICE_STATUS_EXCEPTION.joint());
                        addCompliance(batchId, invoiceId, 0, seqNum++, ExceptionTypeEnum.INVOICE_STATUS_EXCEPTION.msg());
                    }
                    break;
                case C08:
                    if (PimStatusEnum.CANCELED.code().equals(invoiceEntity.getStatus())) {
                        strB.append(ExceptionTypeEnum.INVOICE_STATUS_EXCEPTION.joint());
                        addCompliance(batchId, invoiceId, 0, seqNum++, ExceptionTypeEnum.INVOICE_STATUS_EXCEPTION.msg());
                    }
                    break;
                case C09:
                    if (PimStatusEnum.LOSE_CONTROL.code().equals(invoiceEntity.getStatus())) {
                        strB.append(ExceptionTypeEnum.INVOICE_STATUS_EXCEPTION.joint());
                        addCompliance(batchId, invoiceId, 0, seqNum++, ExceptionTypeEnum.INVOICE_STATUS_EXCEPTION.msg());
                    }
                    break;
                case C10:
                    if (PimRetreatStatusEnum.RETREAT.code().equals(invoiceEntity.getRetreatStatus())) {
                        strB.append(ExceptionTypeEnum.RETREAT_STATUS_EXCEPTION.joint());
                        addCompliance(batchId, invoiceId, 0, seqNum++, ExceptionTypeEnum.RETREAT_STATUS_EXCEPTION.msg());
                    }
                    break;
                case C11:
                    if (PimStatusEnum.BE_RED.code().equals(invoiceEntity.getStatus()) && PimAuthStatusEnum.ABNORMAL_AUTH.code().equals(invoiceEntity.getAuthStatus())) {
                        strB.append(ExceptionTypeEnum.INVOICE_STATUS_EXCEPTION.joint());
                        addCompliance(batchId, invoiceId, 0, seqNum++, ExceptionTypeEnum.INVOICE_STATUS_EXCEPTION.msg());
                    }
                    break;
                case C12:
                    if (PimStatusEnum.CANCELED.code().equals(invoiceEntity.getStatus()) && PimAuthStatusEnum.ABNORMAL_AUTH.code().equals(invoiceEntity.getAuthStatus())) {
                        strB.append(ExceptionTypeEnum.INVOICE_STATUS_EXCEPTION.joint());
                        addCompliance(batchId, invoiceId, 0, seqNum++, ExceptionTypeEnum.INVOICE_STATUS_EXCEPTION.msg());
                    }
                    break;
                case C13:
                    if (triggerPurCompanyContent.contains(PurCompanyExceptionContentEnum.NO_COMPANY.code())) {
                        purCompliance = ExceptionTypeEnum.PURCHASER_COMPANY_INFO_EXCEPTION.joint();
                        actualPurCompanyContent.append(PurCompanyExceptionContentEnum.NO_COMPANY.joint());
                        addCompliance(batchId, invoiceId, 0, seqNum++, ExceptionTypeEnum.PURCHASER_COMPANY_INFO_EXCEPTION.msg());
                    }
                    break;
                case sellerNameSenseWord:
                    // Needs a positive group id and a non-empty seller name; otherwise the
                    // condition is logged and passes.
                    if (purchaserGroupId != null && purchaserGroupId.compareTo(0L) > 0 && !StringUtils.isEmpty(invoiceEntity.getSellerName())) {
                        result = executeSellerNameSenseWord(invoiceId, purchaserGroupId,invoiceEntity.getPurchaserOrgId(), seqNum, batchId,invoiceEntityU, invoiceEntity.getSellerName(), senseWordMap);
                        seqNum = senseWordExceptionAdd(result, seqNum, strB);
                    } else {
                        log.info("触发校验销方名称是否存在敏感词--购方集团或销方公司为空，invoiceId[{}]", invoiceId);
                    }
                    break;
                default:
                    log.info("触发计算合规状态,暂无可校验项:{}", selectConditionInfo.getCondition());
                    break;
            }

        }
        // Always written, as an empty string when nothing was found, so sensitive words from an
        // earlier run are cleared.
        invoiceEntityU.setSenseWord(senseWordMap.isEmpty() ? "" : JsonUtils.writeObjectToJson(senseWordMap));

        // Unlike the other purchaser-info codes, the permission code is acted on whether or not
        // any condition was selected.
        if (triggerPurCompanyContent.contains(PurCompanyExceptionContentEnum.VERIFY_PERMISSION.code())) {
            purCompliance = ExceptionTypeEnum.PURCHASER_COMPANY_INFO_EXCEPTION.joint();
            actualPurCompanyContent.append(PurCompanyExceptionContentEnum.VERIFY_PERMISSION.joint());
            addCompliance(batchId, invoiceId, 0, seqNum++, ExceptionTypeEnum.PURCHASER_COMPANY_INFO_EXCEPTION.msg());
        }
        // Appended once after all other fragments, so the purchaser-info text sits at the end of
        // this part of strB.
        strB.append(purCompliance);
        return seqNum;
    }


    /**
     * 敏感词校验结果处理
     */
    private int senseWordExceptionAdd(int result, int seqNum, StringBuilder strB) {
        // Example: seqNum 3 and result 5 means two rows were added, so the text is appended and 5
        // returned. The contains test keeps the text single when both the detail and seller checks
        // hit.
        if (result > seqNum) {
            if (!strB.toString().contains(ExceptionTypeEnum.SENSITIVE_WORD_EXCEPTION.joint())) {
                strB.append(ExceptionTypeEnum.SENSITIVE_WORD_EXCEPTION.joint());
            }
            return result;
        }
        return seqNum;
    }


    /**
     * 自定义编写校验后处理
     */
    private int executeComplianceCustomCheck(Long invoiceId, PimInvoiceMainEntity invoiceEntity, List<MsPimInvoiceDetailRow> detailRowList, Long batchId, ConfigItemResponse customConfigItem, int seqNum, StringBuilder strB, PimInvoiceMainEntity invoiceEntityU) {

        // Saved so the end of the method can tell whether any custom rule group fired.
        Integer seqNumPast = seqNum; // 计算自定义规则前的序号
        ComplianceCustomBean customBean = JsonUtils.writeJsonToObject(customConfigItem.getResult().getConfigContent(), ComplianceCustomBean.class); // 配置项信息
        // Both name lists follow detailRowList order and are derived from each row's cargo name by
        // the common service.
        List<String> cargoNameList = detailRowList.stream().map(r -> pimCommonService.getCargoNameFromInvoice(r.getCargoName())).collect(Collectors.toList()); // 货物名称列表
        List<String> shortNameList = detailRowList.stream().map(r -> pimCommonService.getShortNameFromInvoice(r.getCargoName())).collect(Collectors.toList()); // 货物简称列表
        // Each field is a rule group whose items must all match. The first group that matches
        // writes one row and stops the loop, so at most one custom row is added.
        for (ComplianceCustomBean.FieldInfo customFieldInfo : customBean.getFieldList()) {
            Integer trueCount = 0;
            for (ComplianceCustomBean.RuleInfo customRuleInfo : customFieldInfo.getRuleItemList()) {
                // Rule item names outside the three handled ones never count, so a group
                // containing one can never fire.
                switch (customRuleInfo.getRuleItemName()) {
                    case cargoName:
                        if (Boolean.TRUE.equals(pimCommonService.doMultiCustomCheck(cargoNameList, customRuleInfo.getRuleItemOperator(), customRuleInfo.getRuleItemValue()))) {
                            trueCount++;
                        }
                        break;
                    case shortName:
                        if (Boolean.TRUE.equals(pimCommonService.doMultiCustomCheck(shortNameList, customRuleInfo.getRuleItemOperator(), customRuleInfo.getRuleItemValue()))) {
                            trueCount++;
                        }
                        break;
                    case remark:
                        if (Boolean.TRUE.equals(pimCommonService.doSingleCustomCheck(invoiceEntity.getRemark(), customRuleInfo.getRuleItemOperator(), customRuleInfo.getRuleItemValue()))) {
                            trueCount++;
                        }
                        break;
                    default:
                        break;
                }
            }
            // Example: a group of three items with three matches fires. A group with an empty item
            // list also fires, since 0 equals 0.
            if (trueCount.equals(customFieldInfo.getRuleItemList().size())) {
                strB.append(ExceptionTypeEnum.CUSTOM_RULE_EXCEPTION.joint());
                invoiceEntityU.setCustomRemark(customFieldInfo.getRuleRemark());
                addCompliance(batchId, invoiceId, 0, seqNum++, ExceptionTypeEnum.CUSTOM_RULE_EXCEPTION.msg());
                break;
            }
        }
        // Clears customRemark when no group fired, so a remark from an earlier run is not kept.
        if (seqNumPast == seqNum) {
            invoiceEntityU.setCustomRemark("");
        }

        return seqNum;
    }

    /**
     * 查询抬头是否有误，有误返回异常代码，无误返回空
     */
    private String getPurCompanyExceptionContent(PimInvoiceMainEntity pimInvoiceMainEntity,Integer reqFrom, Integer verifyOrig, Long veriUserId) {

        Long invoiceId = pimInvoiceMainEntity.getId();
        log.info("触发公司信息计算是否有误--执行开始，invoiceId[{}]", invoiceId);
        Long purchaserGroupId = pimInvoiceMainEntity.getPurchaserGroupId();
        // The holder gets a UserInfo carrying only the group id. This happens before the early
        // return below, so the context is set on every call.
        UserInfo userInfo = new UserInfo();

        userInfo.setGroupId(pimInvoiceMainEntity.getPurchaserGroupId());
        userInfoHolder.put(userInfo);
        log.info("计算抬头组装上下文，userInfo:{}", userInfoHolder.get());

        // An empty tax number or the fifteen-zero value skips all comparisons and reports no
        // exception codes.
        if (StringUtils.isEmpty(pimInvoiceMainEntity.getPurchaserTaxNo()) || "000000000000000".equals(pimInvoiceMainEntity.getPurchaserTaxNo())) {
            return "";
        }

        // Codes are appended with joint(). The select check later finds them with contains().
        StringBuilder strB = new StringBuilder();

        PimCompanyModel companyModel = pimExternalService.getCompanyInfoByTaxNo(pimInvoiceMainEntity.getPurchaserTaxNo());
        log.info("返回的公司信息:{}", JsonUtils.writeObjectToJson(companyModel));
        // With no company record, only NO_COMPANY is reported and no field comparisons are made.
        if (companyModel == null) {
            log.info("触发计算抬头是否有误--运营接口未能返回公司信息，invoiceId[{}]", invoiceId);
            strB.append(PurCompanyExceptionContentEnum.NO_COMPANY.joint());
            return strB.toString();
        }
        String purchaserName = companyModel.getCompanyName();
        String bankName = companyModel.getBankName();
        String bankNo = companyModel.getBankNo();
        String locationAddr = companyModel.getLocationAddr();
        String companyPhone = companyModel.getCompanyPhone();
        String purchaserBankName = pimInvoiceMainEntity.getPurchaserBankName();
        String purchaserBankAccount = pimInvoiceMainEntity.getPurchaserBankAccount();
        String purchaserBankNameAccount = pimInvoiceMainEntity.getPurchaserBankNameAccount();
        String purchaserAddress = pimInvoiceMainEntity.getPurchaserAddress();
        String purchaserTel = pimInvoiceMainEntity.getPurchaserTel();
        String purchaserAddrTel = pimInvoiceMainEntity.getPurchaserAddrTel();

        // 如果不是发票校验，清洗下数据
        if (!reqFrom.equals(PimOriginEnum.VERIFY.code())) {
            purchaserBankNameAccount = purchaserBankName + purchaserBankAccount;
            purchaserAddrTel = purchaserAddress + purchaserTel;
        }else{
            // For VERIFY, the stored combined fields are used with ASCII spaces removed. The
            // pattern matches only the plain space character, and trim then strips any other
            // leading or trailing whitespace.
            String regEx="[ ]";
            Pattern p = Pattern.compile(regEx);

            if(purchaserBankNameAccount.contains(" ")){
                Matcher m =  p.matcher(purchaserBankNameAccount);
                purchaserBankNameAccount =  m.replaceAll("").trim();
            }
            if(purchaserAddrTel.contains(" ")){
                Matcher m =  p.matcher(purchaserAddrTel);
                purchaserAddrTel =  m.replaceAll("").trim();
            }
            log.info("发票校验，验真来源空格处理，purchaserBankNameAccount[{}],purchaserAddrTel[{}]",purchaserBankNameAccount,purchaserAddrTel);
        }

        if (!PimFullHalfAngleUtil.compare(purchaserName, pimInvoiceMainEntity.getPurchaserName())) {
            strB.append(PurCompanyExceptionContentEnum.COMPANY_NAME.joint());
            log.info("返回的公司信息,抬头不一致,invoiceId[{}]", invoiceId);
        }
        // The reference address plus phone is compared with the invoice's combined
        // address-and-phone string.
        if (!PimFullHalfAngleUtil.compare(locationAddr + companyPhone, purchaserAddrTel)) {
            strB.append(PurCompanyExceptionContentEnum.COMPANY_ADDRESS.joint());
            log.info("返回的公司信息,地址电话不一致,invoiceId[{}]", invoiceId);
        }
        // The reference bank name plus account number is compared with the invoice's combined bank
        // string.
        if (!PimFullHalfAngleUtil.compare(bankName + bankNo, purchaserBankNameAccount)) {
            strB.append(PurCompanyExceptionContentEnum.COMPANY_BANK.joint());
            log.info("返回的公司信息,银行名称账号不一致,invoiceId[{}]", invoiceId);
        }

        // The permission check runs only when verifyOrig equals 8 and a non-zero verifying user id
        // is given.
        if (verifyOrig == 8 && veriUserId != 0L) {
            // 验证人是否有该公司的权限
            Long purchaserOrgId = pimInvoiceMainEntity.getPurchaserOrgId();
            List<OrgModel> orgInfoList = pimExternalService.getOrgInfoList(purchaserGroupId, veriUserId, 1);
            List<Long> purchaserOrgIds = orgInfoList.stream().map(r -> r.getOrgStructId()).collect(Collectors.toList());
            // The verifying user's org list must contain the invoice's purchaser org id; an empty
            // list is also flagged.
            if (CollectionUtils.isEmpty(purchaserOrgIds) || !purchaserOrgIds.contains(purchaserOrgId)) {
                strB.append(PurCompanyExceptionContentEnum.VERIFY_PERMISSION.joint());
                log.info("返回的公司信息,验真人无公司权限,invoiceId[{}]", invoiceId);
            }
        }
        return strB.toString();
    }
}
