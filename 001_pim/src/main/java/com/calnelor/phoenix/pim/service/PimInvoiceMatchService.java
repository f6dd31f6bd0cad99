/*
 * Applies a batch of match and cancel-match results to invoice main records. All the invoices
 * named in the batch are fetched in one query. For each bean, its amount is added to or subtracted
 * from the invoice's running match amount, and the match status is derived: need-confirm,
 * complete, in progress or not matched, using a gap from RuleService. Charge-up fields and
 * business tags are then adjusted, only the fields set are written, and an auth-satisfy
 * recalculation is triggered whose failures are only logged. Several beans for one invoice build
 * on each other, because the fetched entity's match amount is updated in memory.
 */
package com.calnelor.phoenix.pim.service;

import com.calnelor.phoenix.pim.client.MatchClient;
import com.calnelor.phoenix.pim.client.model.MsBatchUpdateMatchStatusRequest;
import com.calnelor.phoenix.pim.client.model.MsMatchBean;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceResponse;
import com.calnelor.phoenix.pim.common.enums.BusinessTagFromEnum;
import com.calnelor.phoenix.pim.common.enums.MatchTypeEnum;
import com.calnelor.phoenix.pim.common.enums.PimStatusEnum;
import com.calnelor.phoenix.pim.repository.dao.PimInvoiceMainDao;
import com.calnelor.phoenix.pim.repository.model.PimInvoiceMainEntity;
import com.calnelor.phoenix.pim.repository.model.PimInvoiceMainExample;
import com.calnelor.phoenix.tools.enums.ChargeUpStatusEnum;
import com.calnelor.phoenix.tools.enums.MatchStatusEnum;
import com.calnelor.purchaser.common.utils.DateUtils;
import com.calnelor.purconfig.client.model.config.item.TagOriginBean;
import com.calnelor.xplatframework.exception.ResultCode;
import com.calnelor.xplatframework.service.BaseService;

import java.math.BigDecimal;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import org.apache.commons.collections.CollectionUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 配单
 */
@Service
public class PimInvoiceMatchService extends BaseService {
    private static final Logger log = LoggerFactory.getLogger(PimInvoiceMatchService.class);
    @Autowired
    PimInvoiceMainDao pimInvoiceMainDao;
    /**
     * RuleService supplies both the allowed match gap and the business-tag origin check.
     */
    @Autowired
    RuleService ruleService;
    @Autowired
    PimSyncCommonService pimSyncCommonService;
    @Autowired
    PimBusinessTagService pimBusinessTagService;
    @Autowired
    MatchClient matchClient;

    public MsPimInvoiceResponse batchUpdateMatchStatus(MsBatchUpdateMatchStatusRequest request){
        List<MsMatchBean> matchBeans = request.getMatchList();
        // 根据入参获取对应发票信息
        PimInvoiceMainEntity entity = null;
        // Invoice ids are collected so that all invoices are read with one selectByExample instead
        // of one query per bean.
        List<Long> invoiceIds =  matchBeans.stream().map(r -> r.getInvoiceId()).collect(Collectors.toList());
        PimInvoiceMainExample example = new PimInvoiceMainExample();
        example.createCriteria().andIdIn(invoiceIds);
        List<PimInvoiceMainEntity> entityList = pimInvoiceMainDao.selectByExample(example);
        // The lookups below expect every bean's invoice id to be present in this map.
        Map<Long, PimInvoiceMainEntity> entityMap = entityList.stream().collect(Collectors.toMap(r -> r.getId(), r -> r));
        PimInvoiceMainEntity entityU = null;
        for(MsMatchBean bean : matchBeans){
            // A fresh, sparse entity is used so that updateByPrimaryKeySelective writes only the
            // fields set in this loop.
            entity = new PimInvoiceMainEntity();
            entity.setId(bean.getInvoiceId());
            entity.setBussinessNo(bean.getBussinessNo());
            entity.setBussinessId(bean.getBussinessId());
            entity.setMatchTime(new Date());
            entityU = entityMap.get(bean.getInvoiceId());
            Integer matchType = bean.getMatchType();
            // 累计配单金额
            BigDecimal totalMatchAmount = matchType.equals(MatchTypeEnum.CANCEL_MATCH.getValue()) ? entityU.getMatchAmount().subtract(new BigDecimal(bean.getMatchAmount()))
                    : entityU.getMatchAmount().add(new BigDecimal(bean.getMatchAmount()));
            // Writing the total back into entityU lets a later bean for the same invoice start
            // from it. For example, a stored amount of 100 plus a match of 30 gives 130, and a
            // cancel of 30 then gives 100.
            entityU.setMatchAmount(totalMatchAmount);
            entity.setMatchAmount(totalMatchAmount);

            // 需要走确认流程时，配单状态为需要确认
            if(bean.getAbleConfirm().equals(true)){
                // When confirmation is required, the status is NEED_CONFIRM and the amount-based
                // status rules are skipped.
                entity.setMatchStatus(MatchStatusEnum.NEED_CONFIRM.value());
            }else{
                // 剩余金额 = 价税合计 - 累计配单金额，不超过配单差额阈值时为完全配单
                BigDecimal gap = ruleService.matchCalRules(entityU.getId(), entityU.getPurchaserGroupId(),entityU.getPurchaserCompanyId());
                // The difference is amountWithTax minus the total. For example, 1000 - 998 = 2;
                // with a gap of 5, |2| <= 5 gives COMPLETE_MATCH, while a gap of 1 gives IN_MATCH.
                BigDecimal diff = entityU.getAmountWithTax().subtract(totalMatchAmount);
                // A total whose absolute value is 0.001 or less counts as not matched. For
                // example, a cancel that leaves 0.0005 resets the amount to 0 and the status to
                // NOT_MATCH.
                if (0 != totalMatchAmount.compareTo(BigDecimal.ZERO) && totalMatchAmount.abs().compareTo(new BigDecimal("0.001")) > 0){
                    if (gap.compareTo(diff.abs()) >= 0) {
                        entity.setMatchStatus(MatchStatusEnum.COMPLETE_MATCH.value());
                    } else {
                        entity.setMatchStatus(MatchStatusEnum.IN_MATCH.value());
                    }
                } else {
                    // 解配解配到0 累计配单金额置成0
                    entity.setMatchAmount(BigDecimal.ZERO);

                    entity.setMatchStatus(MatchStatusEnum.NOT_MATCH.value());
                }
            }

            // This must run after the match status is set, because it reads
            // entity.getMatchStatus(). Charge-up fields change only on a cancel-match of a
            // canceled or red-flushed invoice, or on a complete match of a normal invoice whose
            // charge-up status is CHARGE. In every other case they stay unset and keep their
            // stored values.
            dealMatchChargeUpStatus(entityU,entity,matchType,bean.getSalesbillChargeUpNo(),bean.getSalesbillChargeUpStatus());
            // 配单处理业务标签
            dealMatchBusinessTag(entity,entityU,bean,matchType);

            // Only non-null fields are written; for example, businessTag stays as stored when the
            // tag origin check fails.
            pimInvoiceMainDao.updateByPrimaryKeySelective(entity);
            // 配单完成触发认证条件重算
            recalculateAuthSatisfy(entity.getId());
        }
        MsPimInvoiceResponse response = new MsPimInvoiceResponse();
        return response.code(ResultCode.SUCCESS.code())
                .message(ResultCode.SUCCESS.message());
    }

    /**
     * Tags are changed only when the purchaser's tag origin check passes for C01. A cancel-match
     * deletes the DIRECT tags. A match replaces them with the bean's salesbillType when the stored
     * set differs. Afterwards the DEFAULT-source tags are joined by commas into
     * entity.businessTag; for example, tags A and B give "A,B".
     */
    private void dealMatchBusinessTag(PimInvoiceMainEntity entity,PimInvoiceMainEntity entityU,MsMatchBean bean,Integer matchType){
        // 采购业务标签来源配置（purconfig）控制 C01 时才需要处理销项业务标签
        if (ruleService.checkBusinessTagOrigin(entityU.getPurchaserGroupId(), entityU.getPurchaserCompanyId(), TagOriginBean.TagOriginEnum.C01)) {
            // 配单 业务标签（salesbill_type销项发票业务标签） 销项业务标签来源 C01 且 直接配单,解配单进行增删
            if (MatchTypeEnum.CANCEL_MATCH.getValue().equals(matchType)) {
                // A cancel-match removes every DIRECT-source tag of the invoice.
                pimBusinessTagService.deleteBusinessTag(entityU.getId(), BusinessTagFromEnum.DIRECT.getCode());
            } else {
                Set<String> businessTagSet = new HashSet<>();
                // The DIRECT set always holds exactly one element, the bean's salesbillType.
                businessTagSet.add(bean.getSalesbillType());
                // 业务标签未变化时不做处理
                if (!pimBusinessTagService.queryBusinessTag(entityU.getId(), BusinessTagFromEnum.DIRECT.getCode()).equals(businessTagSet)){
                    // 先删除AP 的直接业务标签
                    pimBusinessTagService.deleteBusinessTag(entityU.getId(), BusinessTagFromEnum.DIRECT.getCode());
                    if(CollectionUtils.isNotEmpty(businessTagSet)){
                        pimBusinessTagService.batchInsertBusinessTag(entityU.getId(), businessTagSet, BusinessTagFromEnum.DIRECT.getCode());
                    }
                }
            }

            // 处理之后 , 更新发票的业务标签
            String businessTag = pimBusinessTagService.queryBusinessTag(entityU.getId(), BusinessTagFromEnum.DEFAULT.getCode())
                    .stream().collect(Collectors.joining(","));
            entity.setBusinessTag(businessTag);
        }
    }


    /**
     * 触发配单状态变更 重算认证条件
     */
    private void recalculateAuthSatisfy(Long invoiceId) {
        // Any exception is caught and logged at warn with only e.toString(), so a failed
        // recalculation does not stop the rest of the batch.
        try{
            // 重算认证条件
            pimSyncCommonService.triggerCalAuthSatisfyStatus(invoiceId);
        } catch (Exception e){
            log.warn("配单完成触发认证条件重算异常，{}", e.toString());
        }
    }

    // 根据发票状态和配单结果更新收票状态
    private void dealMatchChargeUpStatus(PimInvoiceMainEntity entityU,PimInvoiceMainEntity entity,Integer matchType,String chargeUpNo,Integer chargeUpStatus) {
        //  已作废或已红冲的发票解配时，收票状态置为待收票
        if ((PimStatusEnum.CANCELED.code().equals(entityU.getStatus()) || PimStatusEnum.BE_RED.code().equals(entityU.getStatus()))
                && matchType.equals(MatchTypeEnum.CANCEL_MATCH.getValue())) {
            // A canceled or red-flushed invoice being unmatched goes back to NOT_CHARGE, with an
            // empty charge-up number and period.
            updateCharge(entity, ChargeUpStatusEnum.NOT_CHARGE.value(), "", "");
        } else if (PimStatusEnum.NORMAL.code().equals(entityU.getStatus()) && entity.getMatchStatus().equals(MatchStatusEnum.COMPLETE_MATCH.value())
                && ChargeUpStatusEnum.CHARGE.value().equals(chargeUpStatus)) {
            // 正常发票完全配单后：收票状态置为已收票，收票期间为当前日期，收票金额置为0，收票单号更新
            updateCharge(entity, ChargeUpStatusEnum.CHARGE.value(), chargeUpNo , DateUtils.getCurrentDay());
        }
    }

    /**
     * Every call also zeroes chargeUpAmount, whichever status is set.
     */
    private void updateCharge(PimInvoiceMainEntity entity ,Integer chargeUpStatus,String chargeUpNo ,String chargeUpPeriod){
        // 更新收票信息
        entity.setChargeUpStatus(chargeUpStatus);
        entity.setChargeUpAmount(BigDecimal.ZERO);
        entity.setChargeUpNo(chargeUpNo);
        entity.setChargeUpPeriod(chargeUpPeriod);
    }


}
