/*
 * Holds the purchaser-side invoice sync logic that the sync flows share. It decides whether an
 * incoming record may insert, fully overwrite, partly overwrite or not touch a stored invoice,
 * merges status and red-flush state, copies main fields and item rows, and tracks request and
 * reply rows with retry counters. A set of trigger methods then recomputes derived columns of one
 * stored invoice, such as org ids, seller sync status, tax rate, auth and satisfy status, title
 * and data checks, blacklist, business type, tags and source file. Most of them write through a
 * fresh entity that holds only the id and the changed columns. Other triggers push the invoice to
 * the seller side, the integration channel or the cooperation line and log each send as an
 * outbound request row.
 */
package com.calnelor.phoenix.pim.service;

import com.alibaba.fastjson.JSON;
import com.google.common.collect.Lists;
import com.calnelor.phoenix.cache.util.RedisUtil;
import com.calnelor.phoenix.casm.model.MsGetCasLabelByTaxNoRequest;
import com.calnelor.phoenix.casm.model.MsGetCasLabelByTaxNoResponse;
import com.calnelor.phoenix.generator.IDGenerator;
import com.calnelor.phoenix.match.client.model.MsResponse;
import com.calnelor.phoenix.match.client.model.match.MatchRelationVO;
import com.calnelor.phoenix.match.client.request.CancelMatchRequest;
import com.calnelor.phoenix.match.client.request.MatchRequest;
import com.calnelor.phoenix.match.client.request.SearchMatchRequest;
import com.calnelor.phoenix.match.client.response.SearchMatchResult;
import com.calnelor.phoenix.pim.bean.MtcSalesbillBean;
import com.calnelor.phoenix.pim.bean.PimCompanyModel;
import com.calnelor.phoenix.pim.bean.PimCooperateBean;
import com.calnelor.phoenix.pim.bean.PimInvoiceMainExtExample;
import com.calnelor.phoenix.pim.bean.PimMatchDistributeResult;
import com.calnelor.phoenix.pim.bean.PimOrgModel;
import com.calnelor.phoenix.pim.bean.PimSyncOpType;
import com.calnelor.phoenix.pim.client.CasmIndexClient;
import com.calnelor.phoenix.pim.client.MatchClient;
import com.calnelor.phoenix.pim.client.NewMatchClient;
import com.calnelor.phoenix.pim.client.PurconfigGoodsClient;
import com.calnelor.phoenix.pim.client.SalesbillClient;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceCompareInfoRow;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceDetailRow;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceGetAttachImagesRequest;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceGetAttachImagesResponse;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceGetComplianceRequest;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceGetComplianceResponse;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceGetDetailRequest;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceGetDetailResponse;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceRedRequest;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceSyncDetail;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceSyncResponse;
import com.calnelor.phoenix.pim.client.model.PimDistributeResult;
import com.calnelor.phoenix.pim.client.model.PimFieldBean;
import com.calnelor.phoenix.pim.client.utils.PimBeanUtil;
import com.calnelor.phoenix.pim.common.BlackListTools;
import com.calnelor.phoenix.pim.common.CooperationTools;
import com.calnelor.phoenix.pim.common.PimConstants;
import com.calnelor.phoenix.pim.common.enums.BusinessEnum;
import com.calnelor.phoenix.pim.common.enums.BusinessTagFromEnum;
import com.calnelor.phoenix.pim.common.enums.DataTypeEnum;
import com.calnelor.phoenix.pim.common.enums.OriginFileEnum;
import com.calnelor.phoenix.pim.common.enums.PimAuthStatusEnum;
import com.calnelor.phoenix.pim.common.enums.PimDataOkFlagEnum;
import com.calnelor.phoenix.pim.common.enums.PimInvoiceTypeEnum;
import com.calnelor.phoenix.pim.common.enums.PimOriginEnum;
import com.calnelor.phoenix.pim.common.enums.PimRecogImageStatusEnum;
import com.calnelor.phoenix.pim.common.enums.PimRedStatusEnum;
import com.calnelor.phoenix.pim.common.enums.PimSellerSyncStatusEnum;
import com.calnelor.phoenix.pim.common.enums.PimStatusEnum;
import com.calnelor.phoenix.pim.common.enums.PimSyncFromEnum;
import com.calnelor.phoenix.pim.common.enums.PimTitleOkFlagEnum;
import com.calnelor.phoenix.pim.common.mapstuct.PimHistoryMapper;
import com.calnelor.phoenix.pim.common.mapstuct.PimSendMapper;
import com.calnelor.phoenix.pim.common.util.PimCommonTools;
import com.calnelor.phoenix.pim.common.util.PimCommonUtil;
import com.calnelor.phoenix.pim.common.util.PimFullHalfAngleUtil;
import com.calnelor.phoenix.pim.common.util.PimItemSortUtil;
import com.calnelor.phoenix.pim.common.util.PimLogDBUtil;
import com.calnelor.phoenix.pim.common.util.PimRedisUtil;
import com.calnelor.phoenix.pim.repository.dao.PimInvoiceComplianceDao;
import com.calnelor.phoenix.pim.repository.dao.PimInvoiceHistoryDao;
import com.calnelor.phoenix.pim.repository.dao.PimInvoiceInReqDao;
import com.calnelor.phoenix.pim.repository.dao.PimInvoiceInRespDao;
import com.calnelor.phoenix.pim.repository.dao.PimInvoiceItemDao;
import com.calnelor.phoenix.pim.repository.dao.PimInvoiceMainDao;
import com.calnelor.phoenix.pim.repository.dao.PimInvoiceSalesbillRelationDao;
import com.calnelor.phoenix.pim.repository.daoext.PimInvoiceMainDaoExt;
import com.calnelor.phoenix.pim.repository.model.PimInvoiceHistoryEntity;
import com.calnelor.phoenix.pim.repository.model.PimInvoiceHistoryExample;
import com.calnelor.phoenix.pim.repository.model.PimInvoiceInReqEntity;
import com.calnelor.phoenix.pim.repository.model.PimInvoiceInReqExample;
import com.calnelor.phoenix.pim.repository.model.PimInvoiceInRespEntity;
import com.calnelor.phoenix.pim.repository.model.PimInvoiceInRespExample;
import com.calnelor.phoenix.pim.repository.model.PimInvoiceItemEntity;
import com.calnelor.phoenix.pim.repository.model.PimInvoiceItemExample;
import com.calnelor.phoenix.pim.repository.model.PimInvoiceMainEntity;
import com.calnelor.phoenix.pim.repository.model.PimInvoiceMainExample;
import com.calnelor.phoenix.pim.repository.model.PimInvoiceUnionEntity;
import com.calnelor.phoenix.pim.threadpool.ThreadPoolManager;
import com.calnelor.phoenix.pim.threadpool.callable.PimSyncReplyCallable;
import com.calnelor.phoenix.tools.enums.AuthSatisfyStatusEnum;
import com.calnelor.phoenix.tools.enums.AuthStatusEnum;
import com.calnelor.phoenix.tools.enums.HangStatusEnum;
import com.calnelor.purchaser.common.utils.CommonUtils;
import com.calnelor.purchaser.common.utils.JsonUtils;
import com.calnelor.purconfig.client.model.MsGetGoodsInfoRequest;
import com.calnelor.purconfig.client.model.MsListGoodsInfoResponse;
import com.calnelor.purconfig.client.model.config.ConfigItemCodeEnum;
import com.calnelor.purconfig.client.model.config.ConfigItemResponse;
import com.calnelor.purconfig.client.model.config.item.AllAuthConditionBean;
import com.calnelor.purconfig.client.model.config.item.TagMultiTagFlagBean;
import com.calnelor.purconfig.client.model.config.item.TagOriginBean;
import com.calnelor.purconfig.client.model.config.item.TagTagList;
import com.calnelor.xplatframework.apimodel.UserInfo;
import com.calnelor.xplatframework.exception.ResultCode;
import com.calnelor.xplatframework.model.Response;
import com.calnelor.xplatframework.service.BaseService;
import com.calnelor.xplatframework.spring.domain.UserInfoHolder;
import com.calnelor.xplatmq.rabbit.RabbitmqService;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.Callable;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeansException;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

/**
 * 发票同步--PIM特有逻辑 通用接口类
 */
@Service
public class PimSyncCommonService extends BaseService {
    private final static Logger logger = LoggerFactory.getLogger(PimSyncCommonService.class);

    @Autowired
    IDGenerator idGenerator;
    @Autowired
    PimInvoiceMainDaoExt pimInvoiceMainDaoExt;

    @Autowired
    PimInvoiceMainDao pimInvoiceMainDao;
    @Autowired
    PimInvoiceHistoryDao pimInvoiceHistoryDao;
    @Autowired
    PimInvoiceInReqDao pimInvoiceInReqDao;
    @Autowired
    PimInvoiceInRespDao pimInvoiceInRespDao;
    @Autowired
    PimInvoiceItemDao pimInvoiceItemDao;
    @Autowired
    PimInvoiceComplianceDao pimInvoiceComplianceDao;

    @Autowired
    RabbitmqService rabbitmqService;

    @Autowired
    PimLogDBUtil pimLogDBUtil;
    @Autowired
    PimExternalService pimExternalService;
    @Autowired
    PimCommonService pimCommonService;
    @Autowired
    PimQueryService pimQueryService;
    @Autowired
    PimTransactionService pimTransactionService;
    @Autowired
    MatchClient matchClient;
    @Autowired
    NewMatchClient newMatchClient;
    @Autowired
    PimInvoiceSalesbillRelationDao pimInvoiceSalesbillRelationDao;
    @Autowired
    CooperationTools cooperationTools;
    @Autowired
    RedisUtil redisUtil;
    @Autowired
    RuleService ruleService;
    @Autowired
    PimRedisUtil pimRedisUtil;

    /**
     * Self-reference to this Spring bean, so calls made through it go through the container proxy
     * instead of directly on this.
     */
    @Autowired
    PimSyncCommonService pimSyncCommonService;
    /**
     * Per-request user context holder; triggerInvoiceOrgInfo and triggerInvoiceTitleOkFlag put a
     * UserInfo carrying only the purchaser group id into it before calling outside services.
     */
    @Autowired
    private UserInfoHolder<UserInfo> userInfoHolder;

    @Autowired
    SalesbillClient salesbillClient;

    @Autowired
    BlackListTools blackListTools;

    @Autowired
    CasmIndexClient casmIndexClient;
    @Autowired
    PurconfigGoodsClient goodsClient;

    /**
     * Read as a string from pim.isPlatform, defaulting to "1"; only the exact value "1" lets
     * triggerBusinessType do anything.
     */
    @Value("${pim.isPlatform:1}")
    String isPlatform;

    @Autowired
    PimBusinessTagService pimBusinessTagService;

    @Autowired
    PimSendMapper pimSendMapper;

    @Autowired
    PimHistoryMapper pimHistoryMapper;


    /**
     * 获取更新实体状态及处理状态方法--红冲状态（处理为最新状态）
     *
     * @param syncRedStatus
     * @param invoiceEntity
     * @return
     */
    public Integer getRedStatusForUpdate(Integer syncRedStatus, PimInvoiceMainEntity invoiceEntity) {
        // A null incoming red status becomes DEFAULT, and because the next check skips DEFAULT it
        // is returned as DEFAULT.
        if (syncRedStatus == null) {
            syncRedStatus = PimRedStatusEnum.DEFAULT.code();
        }
        // Red status only moves forward. A non-DEFAULT incoming value that is not higher than the
        // stored one keeps the stored value. Example, with neither value being the DEFAULT code:
        // stored 2, incoming 1 returns 2; incoming 3 returns 3. A DEFAULT incoming value is always
        // returned, which resets the stored red status.
        if (syncRedStatus <= invoiceEntity.getRedStatus() && !syncRedStatus.equals(PimRedStatusEnum.DEFAULT.code())) {
            return invoiceEntity.getRedStatus();
        }
        return syncRedStatus;
    }

    /**
     * 获取更新实体状态及处理状态方法--发票状态（处理为最新状态）
     *
     * @param syncStatus
     * @param syncRedStatus
     * @param reqFrom
     * @param invoiceEntity
     * @return
     */
    public Integer getStatusForUpdate(Integer syncStatus, Integer syncRedStatus, Integer reqFrom, PimInvoiceMainEntity invoiceEntity) {
        //处理状态前置，确保红冲逻辑优先处理
        //红冲 || 部分红冲 && 发票状态 = 默认|正常
        if (syncRedStatus != null && (PimRedStatusEnum.RED.code().equals(syncRedStatus) || PimRedStatusEnum.PART_RED.code().equals(syncRedStatus))
                && (PimStatusEnum.DEFAULT.code().equals(syncStatus) || PimStatusEnum.NORMAL.code().equals(syncStatus))) {
            //以request为准
            syncStatus = syncRedStatus;
        }
        //验真 且 当前发票状态为异常|失控
        if (PimOriginEnum.VERIFY.code().equals(reqFrom) &&
                (PimStatusEnum.ABNORMAL.code().equals(invoiceEntity.getStatus())
                        || PimStatusEnum.LOSE_CONTROL.code().equals(invoiceEntity.getStatus()))) {
            // Before this point a RED or PART_RED incoming red status has replaced an incoming
            // DEFAULT or NORMAL status with the red status value itself, so red handling drives
            // the checks below. A verification request never overrides an invoice stored as
            // ABNORMAL or LOSE_CONTROL; the stored status comes back whatever was sent.
            return invoiceEntity.getStatus();
        }

        //是否为税务请求（验真或认证）
        Integer syncFrom = PimOriginEnum.VERIFY.code().equals(reqFrom)
                || PimOriginEnum.AUTH.code().equals(reqFrom) ? PimSyncFromEnum.TAX.code() : PimSyncFromEnum.SELLER.code();
        //发票状态为异常|失控
        if (PimSyncFromEnum.TAX.code().equals(syncFrom) && (PimStatusEnum.ABNORMAL.code().equals(syncStatus) ||
                PimStatusEnum.LOSE_CONTROL.code().equals(syncStatus))) {
            // Requests from verification or authentication count as tax-side, every other source
            // as seller-side. A tax-side ABNORMAL or LOSE_CONTROL wins over everything, even a
            // stored CANCELED, because this check runs before the cancel guard below.
            return syncStatus;
        }
        //发票已作废,则不变更
        if (PimStatusEnum.CANCELED.code().equals(invoiceEntity.getStatus())) {
            // Apart from the tax-side abnormal case above, a stored CANCELED is final and no later
            // rule can change it.
            return invoiceEntity.getStatus();
        }
        //税务 作废|被红冲|被部分红冲
        if (PimSyncFromEnum.TAX.code().equals(syncFrom) && (PimStatusEnum.CANCELED.code().equals(syncStatus)
                || PimStatusEnum.BE_RED.code().equals(syncStatus) || PimStatusEnum.BE_PART_RED.code().equals(syncStatus))) {
            // The tax side is taken as given for CANCELED, BE_RED and BE_PART_RED, whatever the
            // stored status is.
            return syncStatus;
        }
        //税务 正常，且当前发票状态为异常|失控或同步红冲状态为默认
        if (PimSyncFromEnum.TAX.code().equals(syncFrom) && PimStatusEnum.NORMAL.code().equals(syncStatus) && (
                PimStatusEnum.ABNORMAL.code().equals(invoiceEntity.getStatus())
                        || PimStatusEnum.LOSE_CONTROL.code().equals(invoiceEntity.getStatus())
                        || PimRedStatusEnum.DEFAULT.code().equals(syncRedStatus))) {
            // A tax-side NORMAL restores normal only when the stored status was ABNORMAL or
            // LOSE_CONTROL, or when the request carries a DEFAULT red status; any other tax NORMAL
            // falls through and keeps the stored status.
            return syncStatus;
        }

        //销项方  被红冲|被部分红冲 && 当前状态正常
        if (PimSyncFromEnum.SELLER.code().equals(syncFrom) && ((
                PimStatusEnum.BE_RED.code().equals(syncStatus) || PimStatusEnum.BE_PART_RED.code().equals(syncStatus))
                && PimStatusEnum.NORMAL.code().equals(invoiceEntity.getStatus()))) {
            // A seller-side BE_RED or BE_PART_RED is applied only over a stored NORMAL, so a
            // seller message cannot overwrite a stored abnormal or already red-flushed state.
            return syncStatus;
        }

        //销项方 当前状态被红冲|被部分红冲,同步状态为默认
        if (PimSyncFromEnum.SELLER.code().equals(syncFrom) && ((PimStatusEnum.BE_RED.code().equals(invoiceEntity.getStatus())
                || PimStatusEnum.BE_PART_RED.code().equals(invoiceEntity.getStatus()))) && PimStatusEnum.DEFAULT.code().equals(syncRedStatus)) {
            // A seller side that reports a DEFAULT red status over a stored BE_RED or BE_PART_RED
            // means the red flush no longer holds, so the invoice drops back to NORMAL.
            return PimStatusEnum.NORMAL.code();
        }

        //销项方  同步状态作废 && 当前状态[正常，被红冲|被部分红冲]
        if (PimSyncFromEnum.SELLER.code().equals(syncFrom) && PimStatusEnum.CANCELED.code().equals(syncStatus) &&
                (PimStatusEnum.NORMAL.code().equals(invoiceEntity.getStatus())
                        || PimStatusEnum.BE_RED.code().equals(invoiceEntity.getStatus())
                        || PimStatusEnum.BE_PART_RED.code().equals(invoiceEntity.getStatus()))) {
            // A seller-side CANCELED is accepted only over NORMAL, BE_RED or BE_PART_RED. Example:
            // stored NORMAL and a seller CANCELED returns CANCELED; stored ABNORMAL with the same
            // request falls through.
            return syncStatus;
        }
        // No rule matched, so the stored status is kept. Example: a seller request with NORMAL
        // over a stored ABNORMAL matches none of the rules above and keeps ABNORMAL.
        return invoiceEntity.getStatus();
    }

    /**
     * 获取发票同步操作方式
     *
     * @param reqFrom
     * @param invoiceCode
     * @param invoiceNo
     * @return
     */
    public PimSyncOpType getSyncOpType(Integer reqFrom, String invoiceCode, String invoiceNo) {
        // Result codes as the callers use them: 1 means no live invoice exists and one may be
        // inserted, 2 allows overwriting common and source-specific fields, 3 allows only
        // source-specific fields, 4 means nothing is written. Only codes 2 and 3 cause copying in
        // commonCopyProperties.
        PimSyncOpType syncOpType = new PimSyncOpType();
        logger.info("获取发票同步权限,发票代码:{},发票号码:{},发票来源:{},执行开始", invoiceCode, invoiceNo, reqFrom);
        PimInvoiceMainExample invoiceExample = new PimInvoiceMainExample();
        // Rows with status 9 are left out of the lookup, so they neither block an insert nor count
        // as duplicates.
        invoiceExample.or().andInvoiceCodeEqualTo(invoiceCode)
                .andInvoiceNoEqualTo(invoiceNo)
                .andStatusNotEqualTo(9);
        List<PimInvoiceMainEntity> entityList = pimInvoiceMainDao.selectByExample(invoiceExample);
        PimInvoiceMainEntity invoiceEntity;
        if (CollectionUtils.isEmpty(entityList)) {
            logger.info("获取发票同步权限,发票代码:{},发票号码:{},发票来源:{},具备新增权限", invoiceCode, invoiceNo, reqFrom);
            syncOpType.setOpType(1);
            return syncOpType;
        } else if (entityList.size() == 1) {
            // With exactly one match, its id and entity are returned with every outcome from here
            // on, so callers can update it or read its current state.
            invoiceEntity = entityList.get(0);
            syncOpType.setOpInvoiceId(invoiceEntity.getId());
            syncOpType.setInvoiceEntity(invoiceEntity);
            // Priorities come from the static SYNC_PRIORITY map keyed by origin code; an origin
            // missing from the map has no priority.
            Integer reqPriority = PimCommonUtil.SYNC_PRIORITY.get(reqFrom);
            if (reqPriority == null) {
                logger.info("获取发票同步权限,发票代码:{},发票号码:{},发票来源:{},未知请求来源无权限", invoiceCode, invoiceNo, reqFrom);
                syncOpType.setOpType(4);
                return syncOpType;
            }
            Integer currentPriority = PimCommonUtil.SYNC_PRIORITY.get(invoiceEntity.getInvoiceOrig());
            // A stored invoice whose origin has no priority is treated as lowest, so any request
            // source with a known priority may overwrite it fully.
            if (currentPriority == null) {
                logger.info("获取发票同步权限,发票代码:{},发票号码:{},发票来源:{},未知当前发票来源,覆盖公共属性和特有属性", invoiceCode, invoiceNo, reqFrom);
                syncOpType.setOpType(2);
                return syncOpType;
            }
            // Ties go to the request. Example: request priority 3 against stored 2 gives opType 2,
            // and 2 against 2 also gives 2. 1 against 2 gives 3, so the lower source only fills
            // its own fields.
            if (reqPriority >= currentPriority) {
                logger.info("获取发票同步权限,发票代码:{},发票号码:{},发票来源:{},请求优先级高,覆盖公共属性和特有属性", invoiceCode, invoiceNo, reqFrom);
                syncOpType.setOpType(2);
                return syncOpType;
            } else {
                logger.info("获取发票同步权限,发票代码:{},发票号码:{},发票来源:{},请求优先级低,覆盖特有属性", invoiceCode, invoiceNo, reqFrom);
                syncOpType.setOpType(3);
                return syncOpType;
            }
        } else {
            // Two or more live rows with the same code and number are ambiguous, so nothing is
            // written and no invoice id is set.
            logger.info("获取发票同步权限,发票代码:{},发票号码:{},发票来源:{},多张相同发票无权限", invoiceCode, invoiceNo, reqFrom);
            syncOpType.setOpType(4);
            return syncOpType;
        }
    }

    /**
     * 公共处理回复信息
     *
     * @param processStatus
     * @param remark
     * @param reqEntity
     * @param handleReplyService
     * @param isMakeUp
     */
    @Transactional
    @SuppressWarnings("unchecked")
    public void commonDealReqReply(
            Integer processStatus,
            String remark,
            PimInvoiceInReqEntity reqEntity,
            PimSyncBaseService handleReplyService,
            boolean isMakeUp) {
        // Sets the outcome on the request and records it with an optimistic retry-counter update.
        // It then inserts a reply row and hands the reply JSON to a pool thread to send.
        // Compensation runs add a suffix to the remark so their replies can be told apart.
        if (isMakeUp) {
            remark += "--补偿";
        }
        reqEntity.setProcessStatus(processStatus);
        reqEntity.setProcessRemark(remark);
        // Once the request has been tried three times, nothing more is saved or sent. The status
        // and remark set above stay only on the in-memory entity.
        if (reqEntity.getCurrentNum() >= 3) {
            return;
        }
        //0.更新请求表状态
        if (updateReqEntity(reqEntity) == 1) {
            logger.info("更新请求表状态成功！inReqId[{}]", reqEntity.getId());
            //1.插入发票接受MQ消息表（回复）
            PimInvoiceInRespEntity respEntity = new PimInvoiceInRespEntity();
            respEntity.setId(idGenerator.nextId());
            respEntity.setReqId(reqEntity.getId());
            respEntity.setReqMsgId(reqEntity.getReqMsgId());
            // The reply's message id reuses the reply row's generated id, and the original message
            // id links back to the request, so the partner can match the reply to its message.
            respEntity.setRespMsgId(respEntity.getId());
            respEntity.setInvoiceCode(reqEntity.getInvoiceCode());
            respEntity.setInvoiceNo(reqEntity.getInvoiceNo());
            respEntity.setRespStatus(0);
            respEntity.setRespTime(new Date());
            respEntity.setCreateTime(new Date());
            respEntity.setRespRemark(remark);
            // A new reply row starts with a try limit of 3 and no attempts, the same cap the
            // request side uses.
            respEntity.setTryNum(3);
            respEntity.setCurrentNum(0);
            if (pimInvoiceInRespDao.insertSelective(respEntity) > 0) {
                logger.info("新增回复表信息成功！inRespId[{}]", respEntity.getId());
                //2.发送回复消息
                //2.1.生成回复报文（并记录更新表）
                MsPimInvoiceSyncResponse syncResponse = new MsPimInvoiceSyncResponse();
                syncResponse.setMsgId(respEntity.getRespMsgId());
                syncResponse.setOriginalMsgId(respEntity.getReqMsgId());
                syncResponse.setInvoiceCode(reqEntity.getInvoiceCode());
                syncResponse.setInvoiceNo(reqEntity.getInvoiceNo());
                // Only processStatus 1 is reported as success. Any other value is reported with
                // the invalid-parameter code and the remark as the message.
                syncResponse.setCode(processStatus == 1 ? ResultCode.SUCCESS.getCode() : ResultCode.PARAM_IS_INVALID.getCode());
                syncResponse.setMessage(remark);
                //2.2.生成回复消息报文
                String replyJson = JSON.toJSONString(syncResponse);
                logger.info("回复MQ同步消息内容replyJson：{}", replyJson);
                // The JSON is saved to the database against the reply row before sending, so the
                // payload is kept even if the asynchronous send fails.
                pimLogDBUtil.saveInRespMsg(respEntity.getId(), replyJson);
                // Sending runs on the L2 custom pool and this method does not wait for it. The
                // callable gets the compensation flag, the reply row and the service that performs
                // the send.
                Callable<Boolean> replyCallable = new PimSyncReplyCallable(isMakeUp, respEntity, replyJson, handleReplyService);
                ThreadPoolManager.submitCustomL2(replyCallable);
            }
        }

    }

    /**
     * Maps each request origin to the set of main-invoice fields that origin owns.
     * commonCopyProperties looks it up by request source for opType 2 and 3. It is built once, at
     * class load, from static field sets.
     */
    private static Map<Integer, Set<PimFieldBean>> diffOriginCopyMap = initDiffOriginCopyMap();

    static private Map<Integer, Set<PimFieldBean>> initDiffOriginCopyMap() {
        // An anonymous HashMap subclass with an instance initializer fills in the six origins;
        // other origin codes have no entry.
        return new HashMap<Integer, Set<PimFieldBean>>() {
            {
                put(PimOriginEnum.RECOGNIZE.code(), PimCommonUtil.SYNC_RECOGNIZE_FIELDS_MAIN);
                put(PimOriginEnum.VERIFY.code(), PimCommonUtil.SYNC_VERIFY_FIELDS_MAIN);
                put(PimOriginEnum.AUTH.code(), PimCommonUtil.SYNC_AUTH_FIELDS_MAIN);
                put(PimOriginEnum.SELLER_DIRECT.code(), PimCommonUtil.SYNC_SELLER_DIRECT_FIELDS_MAIN);
                put(PimOriginEnum.SELLER_EXTRACT.code(), PimCommonUtil.SYNC_SELLER_EXTRACT_FIELDS_MAIN);
                put(PimOriginEnum.SELLER_MANUAL.code(), PimCommonUtil.SYNC_SELLER_MANUAL_FIELDS_MAIN);
            }
        };
    }

    /**
     * 拷贝基础属性信息
     *
     * @param reqFrom       请求来源
     * @param source        源对象
     * @param invoiceEntity 更新实体
     * @return
     */
    @SuppressWarnings("unchecked")
    public boolean commonCopyProperties(Integer reqFrom, Object source, PimInvoiceMainEntity invoiceEntity, PimSyncOpType syncOpType) {
        // Copies fields from the sync payload into the entity according to the opType from
        // getSyncOpType, then fills selected fields from the stored row. It returns false only
        // when a bean copy throws BeansException; other exceptions propagate to the caller.
        try {
            //差异化拷贝属性
            if (syncOpType.getOpType() == 3 || syncOpType.getOpType() == 2) {
                // Source-specific fields are copied for both full (2) and partial (3) overwrites.
                PimBeanUtil.copyProperties(source, invoiceEntity, diffOriginCopyMap.get(reqFrom));
            }
            //公共属性全部拷贝
            if (syncOpType.getOpType() == 2) {
                // A full overwrite also takes the common fields and records the request source as
                // the invoice origin, which becomes the stored priority that the next
                // getSyncOpType compares against.
                PimBeanUtil.copyProperties(source, invoiceEntity, PimCommonUtil.SYNC_COMM_FIELDS_MAIN);
                invoiceEntity.setInvoiceOrig(reqFrom);
                // Seller origin is set only for the three seller sources, so a tax-side full
                // overwrite leaves the earlier seller origin in place.
                if (PimOriginEnum.SELLER_DIRECT.code().equals(reqFrom) || PimOriginEnum.SELLER_EXTRACT.code().equals(reqFrom)
                        || (PimOriginEnum.SELLER_MANUAL.code().equals(reqFrom))) {
                    invoiceEntity.setSellerOrigin(reqFrom);
                }
            }
            //部分属性为null的直接从数据库中拷贝
            PimInvoiceMainEntity dbTargetInvoiceEntity = pimInvoiceMainDao.selectByPrimaryKey(syncOpType.getOpInvoiceId());
            if (dbTargetInvoiceEntity != null) {
                PimBeanUtil.copyPropertiesForNull(source, invoiceEntity, dbTargetInvoiceEntity, PimCommonUtil.SYNC_SPECIAL_FIELDS_MAIN);
            }
            return true;
        } catch (BeansException e) {
            logger.error("处理发票同步逻辑--拷贝信息异常！reqFrom[{}]", reqFrom, e);
        }
        return false;
    }

    /**
     * 新增更新表
     *
     * @param reqEntity
     * @return
     */
    @Transactional
    public int saveReqEntity(PimInvoiceInReqEntity reqEntity) {
        return pimInvoiceInReqDao.insertSelective(reqEntity);
    }

    /**
     * 更新请求表
     *
     * @param reqEntity
     * @return
     */
    @Transactional
    public int updateReqEntity(PimInvoiceInReqEntity reqEntity) {
        // Optimistic update: the WHERE clause includes the caller's current retry count, and the
        // counter is raised by one. Example: a request read with currentNum 1 updates only if the
        // row still holds 1, setting it to 2. A second worker holding 1 then matches nothing and
        // gets 0.
        PimInvoiceInReqExample inReqExample = new PimInvoiceInReqExample();
        inReqExample.or().andIdEqualTo(reqEntity.getId())
                .andCurrentNumEqualTo(reqEntity.getCurrentNum());
        // A fresh entity is used so the selective update writes only the status, remark, counter
        // and process time.
        PimInvoiceInReqEntity reqEntityU = new PimInvoiceInReqEntity();
        reqEntityU.setProcessStatus(reqEntity.getProcessStatus());
        reqEntityU.setProcessRemark(reqEntity.getProcessRemark());
        reqEntityU.setCurrentNum(reqEntity.getCurrentNum() + 1);
        reqEntityU.setProcessTime(new Date());
        return pimInvoiceInReqDao.updateByExampleSelective(reqEntityU, inReqExample);
    }

    /**
     * 更新请求表（增加尝试次数）
     *
     * @param reqEntity
     */
    @Transactional
    public void increaseInReqCurrentNum(PimInvoiceInReqEntity reqEntity) {
        // Unlike updateReqEntity, this matches by id only and sets the counter to the caller's
        // value plus one without checking the stored value. The process status is left as it was;
        // only the remark and time are refreshed.
        PimInvoiceInReqEntity inReqEntityU = new PimInvoiceInReqEntity();
        inReqEntityU.setId(reqEntity.getId());
        inReqEntityU.setProcessTime(new Date());
        inReqEntityU.setProcessRemark(reqEntity.getProcessRemark());
        inReqEntityU.setCurrentNum(reqEntity.getCurrentNum() + 1);
        PimInvoiceInReqExample inReqExample = new PimInvoiceInReqExample();
        inReqExample.or().andIdEqualTo(reqEntity.getId());
        pimInvoiceInReqDao.updateByExampleSelective(inReqEntityU, inReqExample);
    }

    /**
     * 更新回复表
     *
     * @param respEntity
     * @return
     */
    @Transactional
    public int updateRespEntity(PimInvoiceInRespEntity respEntity) {
        // Same optimistic pattern as updateReqEntity, for reply rows. The update applies only
        // while the stored retry count still equals the caller's, returning 0 otherwise, and it
        // sets the new reply status and time.
        PimInvoiceInRespExample inRespExample = new PimInvoiceInRespExample();
        inRespExample.or().andIdEqualTo(respEntity.getId())
                .andCurrentNumEqualTo(respEntity.getCurrentNum());
        PimInvoiceInRespEntity respEntityU = new PimInvoiceInRespEntity();
        respEntityU.setRespStatus(respEntity.getRespStatus());
        respEntityU.setRespTime(new Date());
        respEntityU.setCurrentNum(respEntity.getCurrentNum() + 1);
        return pimInvoiceInRespDao.updateByExampleSelective(respEntityU, inRespExample);
    }

    /**
     * 新增发票历史信息
     *
     * @param invoiceEntity
     * @param actionFrom
     * @param actionType
     * @param opUserId
     * @param opUserName
     * @param opRemark
     */
    public void addInvoiceHistory(
            PimInvoiceMainEntity invoiceEntity,
            Integer actionFrom,
            Integer actionType,
            Long opUserId,
            String opUserName,
            String opRemark) {
        // The mapper builds the history row from the invoice and the action data. The id is set
        // after mapping, so the history row always gets its own generated id.
        PimInvoiceHistoryEntity historyEntity = pimHistoryMapper.invoiceMainEntityToHistoryEntity(invoiceEntity, actionFrom, actionType, opUserId, opUserName, opRemark);
        historyEntity.setId(idGenerator.nextId());
        pimInvoiceHistoryDao.insertSelective(historyEntity);
    }

    /**
     * 更新发票明细
     *
     * @param invoiceSyncDetails
     * @param invoiceId
     */
    public void updateInvoiceItems(
            List<MsPimInvoiceSyncDetail> invoiceSyncDetails,
            Long invoiceId,
            String invoiceCode,
            String invoiceNo) {
        //原发票明细记录
        PimInvoiceItemExample itemExample = new PimInvoiceItemExample();
        // Rewrites item rows in place by position instead of deleting and reinserting them, so
        // existing item ids stay the same. If no rows exist yet, it falls back to insertion.
        itemExample.or().andInvoiceIdEqualTo(invoiceId);
        List<PimInvoiceItemEntity> originItemList = pimInvoiceItemDao.selectByExample(itemExample);
        if (CollectionUtils.isEmpty(originItemList)) {
            logger.warn("发票明细同步更新--原发票明细记录为空,执行插入逻辑！invoiceId[{}]", invoiceId);
            insertInvoiceItems(invoiceSyncDetails, invoiceId, invoiceCode, invoiceNo);
            return;
        }
        //待更新发票明细记录
        List<PimInvoiceItemEntity> currentItemList = switchSyncToItemList(invoiceSyncDetails, invoiceId, invoiceCode, invoiceNo);
        // Conversion gives each item a fresh id, which the loop below replaces with the stored id.
        // An empty incoming list means there is nothing to update.
        if (CollectionUtils.isEmpty(currentItemList)) {
            logger.warn("发票明细同步更新--待更新明细记录为空！invoiceId[{}]", invoiceId);
            return;
        }
        // Pairing is by position, so lists of different sizes cannot be matched. The whole update
        // is skipped and the stored items are left unchanged.
        if (currentItemList.size() != originItemList.size()) {
            logger.warn("发票明细同步更新--待更新明细记录条数与原明细条数不一致！invoiceId[{}]", invoiceId);
            return;
        }
        //排序
        PimItemSortUtil.sortItemList(currentItemList);
        // Both lists are sorted by the same rule so that index i in one corresponds to index i in
        // the other.
        PimItemSortUtil.sortItemList(originItemList);

        PimInvoiceItemEntity currentItem = null;
        PimInvoiceItemEntity originItem = null;
        for (int i = 0; i < currentItemList.size(); i++) {
            currentItem = currentItemList.get(i);
            originItem = originItemList.get(i);
            // The stored id and invoice id are written into the incoming item before copying, so
            // the copy onto the stored item keeps it pointing at the same row.
            currentItem.setId(originItem.getId());
            currentItem.setInvoiceId(originItem.getInvoiceId());
            PimBeanUtil.copyProperties(currentItem, originItem);
            //处理明细为空时税率为空的情况
            originItem.setTaxRate(StringUtils.isEmpty(originItem.getTaxRate()) ? "0" : PimCommonTools.deleteEndZero(originItem.getTaxRate()));
            // Empty tax rates are stored as "0" and others pass through deleteEndZero. Clearing
            // createTime makes the selective update leave the stored creation time untouched.
            originItem.setCreateTime(null);
            pimInvoiceItemDao.updateByPrimaryKeySelective(originItem);
            logger.warn("发票明细同步更新--更新成功,ID[{}],invoiceId[{}]", originItem.getId(), invoiceId);
        }
    }

    /**
     * 新增发票明细
     *
     * @param invoiceSyncDetails
     * @param invoiceId
     */
    public void insertInvoiceItems(
            List<MsPimInvoiceSyncDetail> invoiceSyncDetails,
            Long invoiceId,
            String invoiceCode,
            String invoiceNo) throws BeansException {
        // Each converted item is inserted as a new row with its own generated id, and nothing
        // checks for existing rows. updateInvoiceItems calls this only when the stored list is
        // empty.
        logger.info("发票明细同步新增--开始，invoiceId:{},invoiceNo:{}", invoiceId, invoiceNo);
        List<PimInvoiceItemEntity> itemEntityList = switchSyncToItemList(invoiceSyncDetails, invoiceId, invoiceCode, invoiceNo);
        //新增明细
        for (PimInvoiceItemEntity itemEntity : itemEntityList) {
            //处理明细为空时税率为空的情况
            itemEntity.setTaxRate(StringUtils.isEmpty(itemEntity.getTaxRate()) ? "0" : PimCommonTools.deleteEndZero(itemEntity.getTaxRate()));
            pimInvoiceItemDao.insertSelective(itemEntity);
        }
    }

    /**
     * Converts sync detail rows into item entities, one per detail and in the same order. Each is
     * bound to the given invoice id, code and number, with a new id and equal create and update
     * times. An empty list gives an empty list. A BeansException during the field copy is logged
     * with the invoice id and rethrown, so no partial list is returned.
     */
    public List<PimInvoiceItemEntity> switchSyncToItemList(
            List<MsPimInvoiceSyncDetail> invoiceSyncDetails,
            Long invoiceId,
            String invoiceCode,
            String invoiceNo) {
        List<PimInvoiceItemEntity> itemEntityList = new ArrayList<PimInvoiceItemEntity>();
        PimInvoiceItemEntity itemEntity = null;
        for (MsPimInvoiceSyncDetail syncDetail : invoiceSyncDetails) {
            itemEntity = new PimInvoiceItemEntity();
            itemEntity.setId(idGenerator.nextId());
            itemEntity.setInvoiceId(invoiceId);
            itemEntity.setInvoiceCode(invoiceCode);
            itemEntity.setInvoiceNo(invoiceNo);
            itemEntity.setCreateTime(new Date());
            itemEntity.setUpdateTime(itemEntity.getCreateTime());
            try {
                PimBeanUtil.copyProperties(syncDetail, itemEntity, PimCommonUtil.SYNC_INVOICE_ITEM_FIELDS);
            } catch (BeansException e) {
                logger.error("新增发票明细拷贝信息异常！invoiceId[{}]", invoiceId, e);
                throw e;
            }
            itemEntityList.add(itemEntity);
        }
        return itemEntityList;
    }

    /**
     * 处理红冲发票
     *
     * @param originInvoiceCode 原发票代码
     * @param originInvoiceNo   原发票号码
     * @param redAmtWithTax     红冲发票含税金额
     * @param redRequest        红冲消息
     */
    public void redOriginInvoice(String originInvoiceCode, String originInvoiceNo, BigDecimal redAmtWithTax, MsPimInvoiceRedRequest redRequest) {
        // Marks the original invoice as fully or partly red-flushed when a red invoice arrives.
        // Only the red time, notification number and red status are written; the invoice status
        // itself is not touched here. If no original row outside DELETED status is found, nothing
        // happens.
        logger.info("红冲逻辑--更新原发票信息,originInvoiceCode[{}],originInvoiceNo[{}],redAmtWithTax[{}]", originInvoiceCode, originInvoiceNo, redAmtWithTax);
        //查询原发票
        PimInvoiceMainExample invoiceExample = new PimInvoiceMainExample();
        invoiceExample.or().andInvoiceCodeEqualTo(originInvoiceCode).andInvoiceNoEqualTo(originInvoiceNo).
                andStatusNotEqualTo(PimStatusEnum.DELETED.code());
        List<PimInvoiceMainEntity> entityList = pimInvoiceMainDao.selectByExample(invoiceExample);
        if (CollectionUtils.isEmpty(entityList)) {
            return;
        }
        logger.info("红冲逻辑--成功获取原发票信息,originInvoiceCode[{}],originInvoiceNo[{}]", originInvoiceCode, originInvoiceNo);
        // If several non-deleted rows share the code and number, only the first one returned is
        // updated.
        PimInvoiceMainEntity originInvoiceEntity = entityList.get(0);
        //更新原发票主表数据
        PimInvoiceMainEntity invoiceMain = new PimInvoiceMainEntity();
        invoiceMain.setId(originInvoiceEntity.getId());
        invoiceMain.setRedTime(new Date());
        invoiceMain.setRedNotificationNo(redRequest.getRedNotificationNo());
        //红冲/部分红冲判断
        if (redAmtWithTax.abs().compareTo(originInvoiceEntity.getAmountWithTax()) == -1) {
            // compareTo returning -1 means the absolute red amount is below the original amount
            // with tax. Example: original 100.00 and red -40.00 gives 40.00 < 100.00, so PART_RED.
            // Red -100.00 gives equal amounts, so RED, and a red amount above the original also
            // gives RED.
            invoiceMain.setRedStatus(PimRedStatusEnum.PART_RED.code());
        } else {
            invoiceMain.setRedStatus(PimRedStatusEnum.RED.code());
        }
        pimInvoiceMainDao.updateByPrimaryKeySelective(invoiceMain);
        logger.info("红冲逻辑--更新主表信息完毕,originInvoiceCode[{}],originInvoiceNo[{}]", originInvoiceCode, originInvoiceNo);
    }

    /**
     * Plain primary-key lookup that returns null when no row has the id; several triggers call it
     * through the injected self-reference.
     */
    public PimInvoiceMainEntity getInvoiceEntityById(Long invoiceId) {
        return pimInvoiceMainDao.selectByPrimaryKey(invoiceId);
    }

    /**
     * Fetches all rows whose id is in the list, in whatever order the database returns them.
     */
    public List<PimInvoiceMainEntity> getInvoiceEntityByIds(List<Long> invoiceIds) {
        PimInvoiceMainExample mainExample = new PimInvoiceMainExample();
        mainExample.or().andIdIn(invoiceIds);
        return pimInvoiceMainDao.selectByExample(mainExample);
    }

    /**
     * 触发发票状态补充计算
     *
     * @param invoiceId
     * @param invoiceEntity
     */
    @Transactional
    public void triggerInvoiceStatusForMakeUp(Long invoiceId, PimInvoiceMainEntity invoiceEntity) {
        // Compensation step for coordinated invoices. When the seller-side archive already shows
        // CANCELED but the purchaser record is still normal or red-flushed, the purchaser record
        // is set to CANCELED. Each failed precondition just logs and returns.
        logger.info("触发发票状态补充计算--执行开始，invoiceId[{}]", invoiceId);
        if (invoiceEntity == null) {
            logger.info("触发发票状态补充计算--未查询到发票信息，invoiceId[{}]", invoiceId);
            return;
        }
        //有协同关系才进行补充处理
        if (!PimSellerSyncStatusEnum.COORDINATION_NOT_ARRIVED.code().equals(invoiceEntity.getSellerSyncStatus())
                && !PimSellerSyncStatusEnum.COORDINATION_ARRIVED.code().equals(invoiceEntity.getSellerSyncStatus())) {
            logger.info("触发发票状态补充计算--购销方无协同关系，invoiceId[{}]", invoiceId);
            return;
        }
        //发票正常/被红冲/被部分红冲才进行补充处理
        if (!PimStatusEnum.NORMAL.code().equals(invoiceEntity.getStatus())
                && !PimStatusEnum.BE_RED.code().equals(invoiceEntity.getStatus())
                && !PimStatusEnum.BE_PART_RED.code().equals(invoiceEntity.getStatus())) {
            logger.info("触发发票状态补充计算--发票状态不为正常或红冲，不进行补充处理，invoiceId[{}]", invoiceId);
            return;
        }
        //获取销项发票档案信息
        MsPimInvoiceCompareInfoRow compareInfoRow = pimExternalService.getSellerCompareInfo(invoiceEntity.getInvoiceCode(), invoiceEntity.getInvoiceNo());
        if (compareInfoRow == null) {
            logger.info("触发发票状态补充计算--获取销项发票信息失败，invoiceId[{}]", invoiceId);
            return;
        }
        // Only a seller-side CANCELED causes a change; any other seller status leaves the invoice
        // as it is.
        if (!PimStatusEnum.CANCELED.code().equals(compareInfoRow.getStatus())) {
            logger.info("触发发票状态补充计算--获取销项发票状态不为作废，invoiceId[{}]，status[{}]", invoiceId, compareInfoRow.getStatus());
            return;
        }
        //发票作废状态更新
        logger.info("触发发票状态补充计算--执行发票作废状态更新，invoiceId[{}]", invoiceId);
        PimInvoiceMainEntity invoiceEntityU = new PimInvoiceMainEntity();
        invoiceEntityU.setId(invoiceId);
        invoiceEntityU.setStatus(PimStatusEnum.CANCELED.code());
        pimInvoiceMainDao.updateByPrimaryKeySelective(invoiceEntityU);
    }

    /**
     * 触发识别影像状态
     *
     * @param invoiceId
     * @param invoiceEntity
     */
    @Transactional
    public void triggerInvoiceRecogImageStatus(Long invoiceId, PimInvoiceMainEntity invoiceEntity) {
        logger.info("触发识别影像状态计算--执行开始，invoiceId[{}]", invoiceId);
        if (invoiceEntity == null) {
            logger.info("触发识别影像状态计算--未查询到发票信息，invoiceId[{}]", invoiceId);
            return;
        }
        // The passed entity serves only as a null guard. The image URLs are read from a fresh
        // database load, so the status reflects what is stored.
        PimInvoiceMainEntity invoiceExtendEntity = pimInvoiceMainDao.selectByPrimaryKey(invoiceId);
        if (invoiceExtendEntity == null) {
            logger.info("触发识别影像状态计算--未查询到发票扩展信息，invoiceId[{}]", invoiceId);
            return;
        }
        String deductionImageUrl = invoiceExtendEntity.getRecogDeductionImageUrl();
        String invoiceImageUrl = invoiceExtendEntity.getRecogInvoiceImageUrl();
        PimInvoiceMainEntity invoiceEntityU = new PimInvoiceMainEntity();
        invoiceEntityU.setId(invoiceId);
        // Four outcomes: both URLs present gives BOTH, only the deduction image gives ONLY_DEDUCT,
        // only the invoice image gives ONLY_INVOICE, and neither gives NO_IMAGE. Blank strings
        // count as absent.
        if (StringUtils.isNotBlank(deductionImageUrl) && StringUtils.isNotBlank(invoiceImageUrl)) {
            invoiceEntityU.setRecogImageStatus(PimRecogImageStatusEnum.BOTH.code());
        } else if (StringUtils.isNotBlank(deductionImageUrl)) {
            invoiceEntityU.setRecogImageStatus(PimRecogImageStatusEnum.ONLY_DEDUCT.code());
        } else if (StringUtils.isNotBlank(invoiceImageUrl)) {
            invoiceEntityU.setRecogImageStatus(PimRecogImageStatusEnum.ONLY_INVOICE.code());
        } else {
            invoiceEntityU.setRecogImageStatus(PimRecogImageStatusEnum.NO_IMAGE.code());
        }
        pimInvoiceMainDao.updateByPrimaryKeySelective(invoiceEntityU);
    }

    /**
     * 触发计算发票具体税率
     *
     * @param invoiceId
     * @param invoiceEntity
     */
    @Transactional
    public void triggerMainInvoiceTaxRate(Long invoiceId, PimInvoiceMainEntity invoiceEntity) {
        // Computes the main tax-rate text, either from the amounts when there are no items or by
        // joining the distinct item rates.
        if (invoiceEntity == null) {
            logger.info("触发主信息税率计算--入参invoiceEntity 不能为null ----invoiceId[{}]", invoiceId);
            return;
        }
        //获取明细
        PimInvoiceItemExample itemExample = new PimInvoiceItemExample();
        itemExample.or().andInvoiceIdEqualTo(invoiceId);
        List<PimInvoiceItemEntity> itemEntityList = pimInvoiceItemDao.selectByExample(itemExample);
        //非卷票、无明细且来源为认证或识别时，按税额与金额计算税率
        if (!PimInvoiceTypeEnum.JU.code().equals(invoiceEntity.getInvoiceType())
                && CollectionUtils.isEmpty(itemEntityList)
                && (PimOriginEnum.AUTH.code().equals(invoiceEntity.getInvoiceOrig()) || PimOriginEnum.RECOGNIZE.code().equals(invoiceEntity.getInvoiceOrig()))) {
            // Example path: an AUTH-origin invoice that is not of type JU and has no items. Its
            // rate comes from PimCommonTools.getTaxRate using the tax amount and the amount
            // without tax. That rate is written unless the remark contains the difference-taxation
            // marker, in which case "***" is stored instead.
            BigDecimal taxAmount = invoiceEntity.getTaxAmount();//税额
            BigDecimal amountWithoutTax = invoiceEntity.getAmountWithoutTax();//金额
            String taxRate = PimCommonTools.getTaxRate(taxAmount, amountWithoutTax);
            PimInvoiceMainEntity invoiceEntityU = new PimInvoiceMainEntity();
            invoiceEntityU.setId(invoiceId);
            if (invoiceEntity.getRemark().indexOf("差额征税") != -1) {
                invoiceEntityU.setTaxRate("***");
            } else {
                invoiceEntityU.setTaxRate(taxRate);
            }
            pimInvoiceMainDao.updateByPrimaryKeySelective(invoiceEntityU);
            return;
        }

        //明细发票类型(获取不同税率)
        Set<String> taxRateSet = new HashSet<String>();
        // Reached when items exist, or when the invoice is of type JU or has another origin. Empty
        // item rates count as "0". When the remark contains the difference-taxation marker, each
        // item's own rate is also overwritten with "***".
        for (PimInvoiceItemEntity itemEntity : itemEntityList) {
            //处理明细为空时税率为空的情况
            taxRateSet.add(StringUtils.isEmpty(itemEntity.getTaxRate()) ? "0" : itemEntity.getTaxRate());
            if (invoiceEntity.getRemark().indexOf("差额征税") != -1) {
                PimInvoiceItemEntity itemEntityU = new PimInvoiceItemEntity();
                itemEntityU.setId(itemEntity.getId());
                itemEntityU.setTaxRate("***");
                pimInvoiceItemDao.updateByPrimaryKeySelective(itemEntityU);
            }
        }
        logger.info("触发主信息税率计算--获取主信息税率--{},{}", taxRateSet, invoiceId);

        // With no items the set stays empty and the main rate is not touched.
        if (CollectionUtils.isNotEmpty(taxRateSet)) {
            StringBuilder taxRateSB = new StringBuilder();
            taxRateSet.forEach(taxRate -> {
                taxRateSB.append(taxRate).append("%,");
            });
            // Example: item rates 13 and 6 give "13%,6%,", and removing the last comma leaves
            // "13%,6%". HashSet iteration order decides which rate comes first, and duplicates
            // collapse, so three items at 13 give "13%".
            taxRateSB.deleteCharAt(taxRateSB.lastIndexOf(","));
            logger.info("触发主信息税率计算--发票主信息税率更新开始，invoiceId[{}],taxRate[{}]", invoiceId, taxRateSB.toString());
            PimInvoiceMainEntity invoiceEntityU = new PimInvoiceMainEntity();
            invoiceEntityU.setId(invoiceId);
            invoiceEntityU.setTaxRate(invoiceEntity.getRemark().indexOf("差额征税") == -1 ? taxRateSB.toString() : "***");
            pimInvoiceMainDao.updateByPrimaryKeySelective(invoiceEntityU);
        }
    }

    /**
     * Recalculates the auth status through PimCommonService.calculateAuthStatus, then clears the
     * hang state and resets the check time as the new status requires. All of it goes out in one
     * selective update.
     */
    public void triggerInvoiceAuthStatus(Long invoiceId, PimInvoiceMainEntity invoiceEntity) {
        if (invoiceEntity == null) {
            logger.info("触发认证状态计算--入参invoiceEntity 不能为null ----invoiceId[{}]", invoiceId);
            return;
        }
        // The caller's auth status is captured before any reload, so the calculation uses the
        // status carried by the passed entity even when the row itself is re-read below.
        Integer authStatus = invoiceEntity.getAuthStatus();
        // A passed entity with no id, or id 0, is replaced by the stored row; otherwise the passed
        // entity is used as it is.
        if (invoiceEntity.getId() == null || invoiceEntity.getId().compareTo(0L) == 0) {
            invoiceEntity = pimInvoiceMainDao.selectByPrimaryKey(invoiceId);
        }
        logger.info("触发认证状态计算--执行开始，invoiceId[{}]", invoiceId);
        if (invoiceEntity == null) {
            logger.info("触发认证状态计算--未查询到发票信息，invoiceId[{}]", invoiceId);
            return;
        }
        PimInvoiceMainEntity invoiceEntityU = new PimInvoiceMainEntity();
        invoiceEntityU.setId(invoiceId);
        logger.info("触发认证状态计算--计算前，invoiceId[{}],authStatus[{}]", invoiceId, invoiceEntity.getAuthStatus());
        Integer calAuthStatus = pimCommonService.calculateAuthStatus(authStatus, invoiceEntity);
        logger.info("触发认证状态计算--计算后，invoiceId[{}],calAuthStatus[{}]", invoiceId, calAuthStatus);

        invoiceEntityU.setAuthStatus(calAuthStatus);

        // 处理挂起状态
        handleHangStatus(invoiceEntity, invoiceEntityU);
        // 预认证或认证失败时重置检查时间
        checkTimeReset(invoiceEntityU);
        // Hang handling and the check-time reset only change the update entity, so all three
        // changes reach the database in this single write through the transaction service.
        pimTransactionService.updateByPrimaryKeySelective(pimInvoiceMainDao, invoiceEntityU);
    }

    /**
     * Clears the hang flag and remark when the invoice is hung and the new auth status is
     * NOT_ALLOW, SUCCESS_AUTH, ABNORMAL_AUTH or DEDUCTION_SUCCESS; other statuses keep the hang.
     * Any exception is logged and swallowed, so the auth-status write still happens.
     */
    private void handleHangStatus(PimInvoiceMainEntity oldInvoiceEntity, PimInvoiceMainEntity updateInvoiceEntity) {
        try {
            Integer authStatus = updateInvoiceEntity.getAuthStatus();
            Integer hangStatus = oldInvoiceEntity.getHangStatus();
            logger.info("##### 挂起状态处理，当前发票认证状态为：{}，挂起状态为：{}", authStatus, hangStatus);
            if (HangStatusEnum.HANG.value().equals(hangStatus)
                && (PimAuthStatusEnum.NOT_ALLOW.code().equals(authStatus)
                    || PimAuthStatusEnum.SUCCESS_AUTH.code().equals(authStatus)
                    || PimAuthStatusEnum.ABNORMAL_AUTH.code().equals(authStatus)
                    || PimAuthStatusEnum.DEDUCTION_SUCCESS.code().equals(authStatus))) {
                updateInvoiceEntity.setHangStatus(HangStatusEnum.DEFAULT.value());
                updateInvoiceEntity.setHangRemark("");
            }
        } catch (Exception e) {
            logger.error("##### handleHangStatus error: ", e);
        }
    }

    /**
     * For PRE_AUTH or FAIL_AUTH the check time is set to the PimConstants.DEFAULT_DATE instant.
     * The auth status must not be null here, because equals is called on it.
     */
    private void checkTimeReset(PimInvoiceMainEntity updateInvoiceEntity) {
        if (updateInvoiceEntity.getAuthStatus().equals(PimAuthStatusEnum.PRE_AUTH.code())
            || updateInvoiceEntity.getAuthStatus().equals(PimAuthStatusEnum.FAIL_AUTH.code())) {
            updateInvoiceEntity.setCheckTime(new Date(PimConstants.DEFAULT_DATE));
        }
    }

    /**
     * 触发组织ID-购方，销方
     *
     * @param invoiceId
     * @param invoiceEntity
     */
    public void triggerInvoiceOrgInfo(Long invoiceId, PimInvoiceMainEntity invoiceEntity, String customerNo) {
        // Fills purchaser and seller org data from the tax numbers, purchaser first and then
        // seller. Both steps read the same passed entity, not the row as the purchaser step left
        // it.
        logger.info("触发获取购销方组织ID--执行开始，invoiceId[{}]", invoiceId);
        if (invoiceEntity == null) {
            logger.info("触发获取购销方组织ID--未查询到发票信息，invoiceId[{}]", invoiceId);
            return;
        }
        // A UserInfo holding only the purchaser group id is put into the holder before the lookups
        // run.
        UserInfo userInfo = new UserInfo();
        userInfo.setGroupId(invoiceEntity.getPurchaserGroupId());
        userInfoHolder.put(userInfo);
        logger.info("获取购销方组织组装上下文，userInfo:{}", userInfoHolder.get());
        //购方信息
        executePurchaserOrg(invoiceId, invoiceEntity, customerNo);
        //销方信息
        executeSellerOrg(invoiceId, invoiceEntity);

    }


    /**
     * When the purchaser tax number resolves to a company, the group flag is always refreshed. If
     * any purchaser id is still 0, it also fills the group, external code, company and org ids
     * plus the purchaser number; if all are set, it only refreshes the purchaser number. With no
     * company but a customer number, only the group id is taken from the tenant code.
     */
    private void executePurchaserOrg(Long invoiceId, PimInvoiceMainEntity invoiceEntity, String customerNo) {
        String taxNo = invoiceEntity.getPurchaserTaxNo();
        logger.info("触发获取购方组织ID满足条件，invoiceId[{}], purchaserGroupId[{}],purchaserOrgId[{}],purchaserCompanyId[{}],purchaserTaxNo[{}]",
                invoiceId, invoiceEntity.getPurchaserGroupId(), invoiceEntity.getPurchaserOrgId(), invoiceEntity.getPurchaserCompanyId(), taxNo);
        PimCompanyModel companyModel = pimExternalService.getCompanyInfoByTaxNo(taxNo);
        if (companyModel != null) {
            PimInvoiceMainEntity invoiceEntityU = new PimInvoiceMainEntity();
            invoiceEntityU.setId(invoiceId);
            invoiceEntityU.setGroupFlag(StringUtils.isEmpty(companyModel.getGroupCode()) ? "" : companyModel.getGroupCode());
            // One purchaser id being zero is enough to enter the fill path. Group and company ids
            // are then overwritten wherever the company model supplies positive values. The org id
            // is written only while the stored one is still 0.
            if (invoiceEntity.getPurchaserGroupId() == 0L || invoiceEntity.getPurchaserCompanyId() == 0L || invoiceEntity.getPurchaserOrgId() == 0) {
                logger.info("触发获取购方组织ID满足发起获取条件2，invoiceId[{}],purchaserGroupId[{}],purchaserCompanyId[{}]", invoiceId, companyModel.getGroupId(), companyModel.getCompanyId());
                if (companyModel.getGroupId() != null && companyModel.getGroupId().compareTo(0L) > 0) {
                    invoiceEntityU.setPurchaserGroupId(companyModel.getGroupId());
                    if (StringUtils.isNotBlank(companyModel.getCompanyCode())) {
                        invoiceEntityU.setPurchaserExternalCode(companyModel.getCompanyCode());
                    }
                    if (companyModel.getCompanyId() != null && companyModel.getCompanyId().compareTo(0L) > 0) {
                        invoiceEntityU.setPurchaserCompanyId(companyModel.getCompanyId());
                        PimOrgModel orgModel = pimExternalService.getOrgInfo(companyModel.getGroupId(), companyModel.getCompanyId());
                        logger.info("获取购方权限ID，invoiceId[{}],purchaserOrgId[{}]", invoiceId, orgModel == null ? null : orgModel.getOrgStructId());
                        if (orgModel != null && orgModel.getOrgStructId() != null && orgModel.getOrgStructId().compareTo(0L) > 0 && invoiceEntity.getPurchaserOrgId() == 0L) {
                            invoiceEntityU.setPurchaserOrgId(orgModel.getOrgStructId());
                        }
                        //获取购方编号
                        logger.info("获取购方编号--开始获取购方编号，orgModel[{}]", orgModel);
                        // Purchaser number normalisation: a company number containing a comma is
                        // replaced by the tax number plus "_N"; otherwise the listed punctuation,
                        // full-width symbols and spaces are stripped. Example: "AB.01 C" becomes
                        // "AB01C", and "A01,A02" with tax number T1 becomes "T1_N".
                        if (orgModel != null && !CommonUtils.isEmpty(orgModel.getCompanyNo())) {
                            String purchaserNo = orgModel.getCompanyNo();
                            if (purchaserNo.contains(",")) {
                                purchaserNo = taxNo + "_N";
                            } else {
                                String regEx = "[`~!@#$%^&*()+=|{}':;,\\[\\].<>/?！￥…（）—【】‘；：”“’。，\"、？ ]";
                                Pattern p = Pattern.compile(regEx);
                                Matcher m = p.matcher(purchaserNo);
                                purchaserNo = m.replaceAll("").trim();
                            }

                            logger.info("获取购方编号，purchaserNo[{}]", purchaserNo);
                            invoiceEntityU.setPurchaserNo(purchaserNo);
                        }
                    }

                }
            } else {
                logger.info("触发获取购方组织ID--不满足发起获取条件，invoiceId[{}], purchaserGroupId[{}],purchaserOrgId[{}]", invoiceId, invoiceEntity.getPurchaserGroupId(), invoiceEntity.getPurchaserOrgId());
                //组织ID已齐全时仅获取购方编号
                if (companyModel.getGroupId() != null && companyModel.getGroupId().compareTo(0L) > 0
                        && companyModel.getCompanyId() != null && companyModel.getCompanyId().compareTo(0L) > 0) {
                    // When all ids are already set, the org lookup is repeated only to recompute
                    // the purchaser number, using the same normalisation as above.
                    PimOrgModel orgModel = pimExternalService.getOrgInfo(companyModel.getGroupId(), companyModel.getCompanyId());
                    logger.info("获取购方编号--开始获取购方编号，orgModel[{}]", orgModel);
                    if (orgModel != null && !CommonUtils.isEmpty(orgModel.getCompanyNo())) {
                        String purchaserNo = orgModel.getCompanyNo();
                        if (purchaserNo.contains(",")) {
                            purchaserNo = taxNo + "_N";
                        } else {
                            String regEx = "[`~!@#$%^&*()+=|{}':;,\\[\\].<>/?！￥…（）—【】‘；：”“’。，\"、？ ]";
                            Pattern p = Pattern.compile(regEx);
                            Matcher m = p.matcher(purchaserNo);
                            purchaserNo = m.replaceAll("").trim();
                        }

                        logger.info("获取购方编号，purchaserNo[{}]", purchaserNo);
                        invoiceEntityU.setPurchaserNo(purchaserNo);
                    }
                }
            }
            // Written whenever a company was found, since the group flag is always set; an empty
            // company group code is stored as an empty string, not null.
            pimTransactionService.updateByPrimaryKeySelective(pimInvoiceMainDao, invoiceEntityU);
        } else if (StringUtils.isNotEmpty(customerNo)) {           //根据客户编号获取购方集团ID
            // Fallback when the tax number is unknown: the tenant id looked up by customer number
            // becomes the purchaser group id, but only if it is greater than
            // PimConstants.LONG_ZERO.
            Long purchaserGroupId = pimExternalService.getTenantIdByTenantCode(customerNo);
            if (purchaserGroupId > PimConstants.LONG_ZERO) {
                PimInvoiceMainEntity invoiceEntityU = new PimInvoiceMainEntity();
                invoiceEntityU.setId(invoiceId);
                invoiceEntityU.setPurchaserGroupId(purchaserGroupId);
                invoiceEntityU.setUpdateTime(new Date());
                pimTransactionService.updateByPrimaryKeySelective(pimInvoiceMainDao, invoiceEntityU);
            }
        } else {
            logger.info("触发获取购方组织ID--运营接口未返回购方公司信息，invoiceId[{}]", invoiceId);
        }
    }

    /**
     * The seller side is looked up only while at least one of the seller group, company or org ids
     * is 0. Values are taken only when positive. The row is updated only when a positive group id
     * was found, so a company without a group leaves the invoice untouched.
     */
    private void executeSellerOrg(Long invoiceId, PimInvoiceMainEntity invoiceEntity) {
        //销方信息
        if (invoiceEntity.getSellerGroupId() != 0 && invoiceEntity.getSellerCompanyId() != 0 && invoiceEntity.getSellerOrgId() != 0) {
            logger.info("触发获取销方组织ID--不满足发起获取条件，invoiceId[{}], sellerGroupId[{}],sellerOrgId[{}]", invoiceId, invoiceEntity.getSellerGroupId(), invoiceEntity.getSellerOrgId());
            return;
        }
        logger.info("触发获取销方组织ID--满足发起获取条件，invoiceId[{}], sellerGroupId[{}],sellerOrgId[{}]", invoiceId, invoiceEntity.getSellerGroupId(), invoiceEntity.getSellerOrgId());
        String taxNo = invoiceEntity.getSellerTaxNo();
        PimCompanyModel companyModel = pimExternalService.getCompanyInfoByTaxNo(taxNo);
        if (companyModel != null) {
            PimInvoiceMainEntity invoiceEntityU = new PimInvoiceMainEntity();
            invoiceEntityU.setId(invoiceId);
            boolean hasGet = false;
            if (companyModel.getGroupId() != null && companyModel.getGroupId().compareTo(0L) > 0) {
                hasGet = true;
                invoiceEntityU.setSellerGroupId(companyModel.getGroupId());
                if (StringUtils.isNotBlank(companyModel.getCompanyCode())) {
                    invoiceEntityU.setSellerExternalCode(companyModel.getCompanyCode());
                }
                if (companyModel.getCompanyId() != null && companyModel.getCompanyId().compareTo(0L) > 0) {
                    invoiceEntityU.setSellerCompanyId(companyModel.getCompanyId());
                    PimOrgModel orgModel = pimExternalService.getOrgInfo(companyModel.getGroupId(), companyModel.getCompanyId());
                    if (orgModel != null && orgModel.getOrgStructId() != null && orgModel.getOrgStructId().compareTo(0L) > 0) {
                        invoiceEntityU.setSellerOrgId(orgModel.getOrgStructId());
                    }
                }

            }

            if (hasGet) {
                pimTransactionService.updateByPrimaryKeySelective(pimInvoiceMainDao, invoiceEntityU);
            }
        } else {
            logger.info("触发获取销方组织ID--运营接口未返回销方公司信息，invoiceId[{}]", invoiceId);
        }
    }

    /**
     * 触发销方客商组织ID-购方，销方
     *
     * @param invoiceId
     * @param invoiceEntity
     */
    public void triggerInvoiceSupplierOrgId(Long invoiceId, PimInvoiceMainEntity invoiceEntity) {
        // Resolves the seller's supplier org id and seller number within the purchaser group. It
        // runs only for invoices that have a purchaser group and no supplier org id yet.
        logger.info("触发获取销方客商组织ID--执行开始，invoiceId[{}]", invoiceId);
        if (invoiceEntity == null) {
            logger.info("触发获取销方客商组织ID--未查询到发票信息，invoiceId[{}]", invoiceId);
            return;
        }
        if (invoiceEntity.getSellerSupplierOrgId() == 0 && invoiceEntity.getPurchaserGroupId() != 0) {
            logger.info("触发获取销方客商组织ID--满足发起获取条件，invoiceId[{}]", invoiceId);
            Long purchaserGroupId = invoiceEntity.getPurchaserGroupId();
            String sellerTaxNo = invoiceEntity.getSellerTaxNo();
            Long supplierOrgId = pimExternalService.getSellerSupplierOrgId(purchaserGroupId, sellerTaxNo);
            logger.info("触发获取销方客商组织ID--根据税号获取集团ID,sellerTaxNo[{}],supplierOrgId[{}],purchaserGroupId[{}]",
                    sellerTaxNo, supplierOrgId, purchaserGroupId);

            //销方编号
            String sellerNo = pimExternalService.getSellerNo(purchaserGroupId, sellerTaxNo);
            logger.info("触发获取销方编号，sellerNo[{}]", sellerNo);
            PimInvoiceMainEntity invoiceEntityU = new PimInvoiceMainEntity();
            invoiceEntityU.setId(invoiceId);
            invoiceEntityU.setSellerNo(sellerNo);

            // The seller number goes out with the supplier org id. If no positive supplier org id
            // comes back, nothing is written, so the seller number found above is dropped as well.
            if (supplierOrgId != null && supplierOrgId.compareTo(0L) > 0) {
                invoiceEntityU.setSellerSupplierOrgId(supplierOrgId);
                pimTransactionService.updateByPrimaryKeySelective(pimInvoiceMainDao, invoiceEntityU);
            }
        } else {
            logger.info("触发获取销方客商组织ID--不满足发起获取条件，invoiceId[{}], sellerSupplierOrgId[{}],purchaserGroupId[{}]",
                    invoiceId, invoiceEntity.getSellerSupplierOrgId(), invoiceEntity.getPurchaserGroupId());
        }
    }

    /**
     * 触发校验匹配规则
     *
     * @param invoiceId
     * @param matchMap
     */
    public void triggerInvoiceMatchNew(Long invoiceId, Map<String, Object> matchMap, int reqFrom) {
        // Locks each sales bill and invoice pair with a Redis lock so only one call handles it at
        // a time. For a canceled or red-flushed invoice it queues a match cancellation. Otherwise,
        // if auto-matching is on and the rule passes, it queues a match with the sales bill named
        // in matchMap. Failures are logged, and the lock is released in finally.
        logger.info("triggerInvoiceMatch执行开始，发票id:{},来源:{},matchMap:{}", invoiceId, reqFrom, matchMap);
        String newSalesbillNo = "";
        if (null != matchMap) {
            // A non-null matchMap must hold a non-null salesbillNo entry; with a null map the bill
            // number stays empty.
            newSalesbillNo = matchMap.get("salesbillNo").toString();
        }
        // Example key: bill SB01 and invoice 123 give pimMatchLockSB01123. The random value is
        // passed to both the acquire and the release of this call's lock.
        String lockKey = "pimMatchLock" + newSalesbillNo + invoiceId;
        String lockValue = UUID.randomUUID().toString();

        try {
            // If the lock cannot be obtained, this call does nothing; finally still calls release
            // with this call's value.
            if (!pimRedisUtil.tryGetDistributedLock(lockKey, lockValue, 60 * 1000, 2, 5000)) {
                return;
            }
            // The invoice is re-read inside the lock, so the decision uses its current status and
            // not the caller's copy.
            PimInvoiceMainEntity invoiceEntity = pimSyncCommonService.getInvoiceEntityById(invoiceId);
            if (invoiceEntity == null) {
                return;
            }
            Map<String, Object> headers = new HashMap<>();
            //发票作废或被红冲
            if (PimStatusEnum.CANCELED.code().equals(invoiceEntity.getStatus())
                    || PimStatusEnum.BE_RED.code().equals(invoiceEntity.getStatus())) {
                // An unmatched invoice (match status 0) needs no cancellation.
                if (invoiceEntity.getMatchStatus() == 0) {
                    return;
                }
                CancelMatchRequest cancelMatchRequest = new CancelMatchRequest();
                // The cancellation is queued with operate type 3 for this invoice id, in the
                // purchaser org, and tagged cancelMatch in the message headers.
                cancelMatchRequest.setOperateType(3);
                cancelMatchRequest.setIds(Lists.newArrayList(invoiceId));
                cancelMatchRequest.setSysOrgId(invoiceEntity.getPurchaserOrgId());
                headers.put("opType", "cancelMatch");
                rabbitmqService.send("match.bill.invoice.queue", JsonUtils.writeObjectToJson(cancelMatchRequest), headers);
                return;
            }
            //自动匹配是否开启
            boolean openAutoMatch = ruleService.isOpenAutoMatch(invoiceEntity);
            if (!openAutoMatch) {
                return;
            }
            boolean isOk = ruleService.satisfyMatchRule(invoiceEntity);
            if (isOk) {
                boolean needAffirm = ruleService.isNeedAffirm(invoiceEntity);
                // needAffirm becomes the request's confirm flag. The sales bill is looked up by
                // number within the purchaser company, and a match is queued only when that lookup
                // returns OK with a result.
                MsResponse matchResponse = matchClient.getSalesbillByNo(newSalesbillNo, invoiceEntity.getPurchaserCompanyId());
                if (Response.OK.equals(matchResponse.getCode()) && matchResponse.getResult() != null) {
                    logger.info("triggerInvoiceMatch获取业务单id成功");
                    String json = JsonUtils.writeObjectToJson(matchResponse.getResult());
                    // The result object is turned into an MtcSalesbillBean through a JSON round
                    // trip to get the sales bill id.
                    MtcSalesbillBean mtcSalesbillBean = JsonUtils.writeJsonToObject(json, MtcSalesbillBean.class);
                    MatchRequest newMatchRequest = new MatchRequest();
                    newMatchRequest.setAbleConfirm(needAffirm);
                    newMatchRequest.setInvoiceIds(Lists.newArrayList(invoiceEntity.getId()));
                    newMatchRequest.setSalesBillIds(Lists.newArrayList(mtcSalesbillBean.getSalesbillId()));
                    newMatchRequest.setMatchType(0);
                    newMatchRequest.setSysOrgId(invoiceEntity.getPurchaserOrgId());
                    headers.put("opType", "createMatch");
                    rabbitmqService.send("match.bill.invoice.queue", JsonUtils.writeObjectToJson(newMatchRequest), headers);
                }
            }
        } catch (Exception e) {
            logger.info("triggerInvoiceMatch执行异常，发票id:{},异常原因:{}", invoiceId, e);
        } finally {
            pimRedisUtil.releaseDistributedLock(lockKey, lockValue);
        }
    }

    /**
     * 触发计算销方信息状态
     *
     * @param invoiceId
     * @param invoiceEntity
     */
    public void triggerInvoiceSellerSyncStatus(Long invoiceId, PimInvoiceMainEntity invoiceEntity, int reqFrom) {
        // Works out how the seller side relates to this invoice. All four purchaser and seller
        // group and company ids must be non-null and non-zero; otherwise nothing is written.
        logger.info("触发计算销方信息状态--执行开始，invoiceId[{}]", invoiceId);
        if (invoiceEntity == null) {
            logger.info("触发计算销方信息状态--未查询到发票信息，invoiceId[{}]", invoiceId);
            return;
        }
        if (invoiceEntity.getPurchaserGroupId() == null || invoiceEntity.getPurchaserGroupId() == 0L) {
            logger.info("触发计算销方信息状态--购方集团ID为空，invoiceId[{}]", invoiceId);
            return;
        }
        if (invoiceEntity.getPurchaserCompanyId() == null || invoiceEntity.getPurchaserCompanyId() == 0L) {
            logger.info("触发计算销方信息状态--购方公司ID为空，invoiceId[{}]", invoiceId);
            return;
        }
        if (invoiceEntity.getSellerGroupId() == null || invoiceEntity.getSellerGroupId() == 0L) {
            logger.info("触发计算销方信息状态--销方集团ID为空，invoiceId[{}]", invoiceId);
            return;
        }
        if (invoiceEntity.getSellerCompanyId() == null || invoiceEntity.getSellerCompanyId() == 0L) {
            logger.info("触发计算销方信息状态--销方公司ID为空，invoiceId[{}]", invoiceId);
            return;
        }

        PimInvoiceMainEntity invoiceEntityU = new PimInvoiceMainEntity();
        invoiceEntityU.setId(invoiceId);
        //获取购销方协同状态
        if (pimExternalService.hasCoordination(invoiceEntity.getPurchaserGroupId(),
                invoiceEntity.getPurchaserCompanyId(),
                invoiceEntity.getSellerGroupId(),
                invoiceEntity.getSellerCompanyId())) {

            // The current request source, not the stored origin, decides whether seller data has
            // arrived: any of the three seller sources gives COORDINATION_ARRIVED.
            Integer invoiceOrig = reqFrom;
            //协同中
            if (PimOriginEnum.SELLER_DIRECT.code().equals(invoiceOrig) || PimOriginEnum.SELLER_EXTRACT.code().equals(invoiceOrig)
                    || PimOriginEnum.SELLER_MANUAL.code().equals(invoiceOrig)) {
                logger.info("触发计算销方信息状态--销方信息已到（协同），invoiceId[{}]", invoiceId);
                invoiceEntityU.setSellerSyncStatus(PimSellerSyncStatusEnum.COORDINATION_ARRIVED.code());
            } else {
                // A non-seller request must not downgrade an invoice already marked as arrived, so
                // it returns without writing.
                if (PimSellerSyncStatusEnum.COORDINATION_ARRIVED.code().equals(invoiceEntity.getSellerSyncStatus())) {
                    return;
                }
                logger.info("触发计算销方信息状态--销方信息未到（协同），invoiceId[{}]", invoiceId);
                invoiceEntityU.setSellerSyncStatus(PimSellerSyncStatusEnum.COORDINATION_NOT_ARRIVED.code());
            }
        } else {
            logger.info("触发计算销方信息状态--无销方信息（非协同），invoiceId[{}]", invoiceId);
            // Without coordination the status is set to NOT_COORDINATION, even if it was
            // previously arrived.
            invoiceEntityU.setSellerSyncStatus(PimSellerSyncStatusEnum.NOT_COORDINATION.code());
        }
        pimTransactionService.updateByPrimaryKeySelective(pimInvoiceMainDao, invoiceEntityU);
    }

    /**
     * 触发计算抬头是否有误
     *
     * @param invoiceId
     */
    public void triggerInvoiceTitleOkFlag(Long invoiceId) {
        // Checks the purchaser name on the invoice against the company registered for the
        // purchaser tax number and stores RIGHT or ERROR.
        logger.info("触发计算抬头是否有误--执行开始，invoiceId[{}]", invoiceId);
        PimInvoiceMainExtExample mainExample = new PimInvoiceMainExtExample();
        mainExample.or().andIdEqualTo(invoiceId);
        // Only these three columns are added to the extended example; the loaded entity is used
        // just for the tax number, name and group id.
        Arrays.asList("purchaser_tax_no", "purchaser_name", "purchaser_group_id")
                .forEach(field -> mainExample.addField(field));

        PimInvoiceMainEntity pimInvoiceMainEntity = pimInvoiceMainDaoExt.selectOneByExample(mainExample);

        if (pimInvoiceMainEntity == null) {
            logger.info("触发计算抬头是否有误--未查询到发票信息，invoiceId[{}]", invoiceId);
            return;
        }
        //设置集团对象
        UserInfo userInfo = new UserInfo();
        userInfo.setGroupId(pimInvoiceMainEntity.getPurchaserGroupId());
        userInfoHolder.put(userInfo);
        logger.info("计算抬头组装上下文，userInfo:{}", userInfoHolder.get());

        PimInvoiceMainEntity invoiceEntityU = new PimInvoiceMainEntity();
        invoiceEntityU.setId(invoiceId);
        // A missing purchaser tax number, or the zero-filled one, cannot be checked, so the title
        // is marked RIGHT instead of being left unset.
        if (StringUtils.isEmpty(pimInvoiceMainEntity.getPurchaserTaxNo()) || "000000000000000".equals(pimInvoiceMainEntity.getPurchaserTaxNo())) {
            logger.info("触发计算抬头有误--购方税号为空或为长串0，invoiceId[{}]", invoiceId);
            invoiceEntityU.setTitleOkFlag(PimTitleOkFlagEnum.RIGHT.code());
            pimTransactionService.updateByPrimaryKeySelective(pimInvoiceMainDao, invoiceEntityU);
            return;
        }


        PimCompanyModel companyModel = pimExternalService.getCompanyInfoByTaxNo(pimInvoiceMainEntity.getPurchaserTaxNo());
        logger.info("返回的公司信息:{}", JsonUtils.writeObjectToJson(companyModel));
        // If the company lookup returns nothing, the flag is left as it was.
        if (companyModel == null) {
            logger.info("触发计算抬头是否有误--运营接口未能返回公司信息，invoiceId[{}]", invoiceId);
            return;
        }
        String purchaserName = companyModel.getCompanyName();
        // PimFullHalfAngleUtil.compare is applied to the registered company name and the invoice's
        // purchaser name; true gives RIGHT and false gives ERROR.
        invoiceEntityU.setTitleOkFlag(PimFullHalfAngleUtil.compare(purchaserName, pimInvoiceMainEntity.getPurchaserName()) ?
                PimTitleOkFlagEnum.RIGHT.code() : PimTitleOkFlagEnum.ERROR.code());
        pimTransactionService.updateByPrimaryKeySelective(pimInvoiceMainDao, invoiceEntityU);
    }

    /**
     * 黑名单标记
     *
     * @param invoiceId
     */
    public void triggerInvoiceBlackListTag(Long invoiceId) {
        // Sets or clears the blacklist flag for the seller tax number, but only for purchaser
        // groups where BlackListTools.useBlack returns true.
        logger.info("触发黑名单标记执行开始，invoiceId[{}]", invoiceId);
        PimInvoiceMainExtExample pimInvoiceUnionExample = new PimInvoiceMainExtExample();
        String[] fieldsStr = new String[]{"id", "invoice_no", "invoice_code", "purchaser_group_id", "purchaser_org_id", "seller_tax_no", "veri_user_name"};
        Arrays.asList(fieldsStr).forEach(field -> pimInvoiceUnionExample.addField(field));
        pimInvoiceUnionExample.or().andIdEqualTo(invoiceId);

        PimInvoiceMainEntity invoiceEntity = pimInvoiceMainDaoExt.selectOneByExample(pimInvoiceUnionExample);
        if (invoiceEntity == null) {
            logger.info("触发黑名单标记未查询到发票信息，invoiceId[{}]", invoiceId);
            return;
        }
        // Null purchaser ids are passed to the blacklist check as 0.
        Long purchaserGroupId = invoiceEntity.getPurchaserGroupId() == null ? 0L : invoiceEntity.getPurchaserGroupId();
        Long purchaserOrgId = invoiceEntity.getPurchaserOrgId() == null ? 0L : invoiceEntity.getPurchaserOrgId();
        String sellerTaxNo = invoiceEntity.getSellerTaxNo();
        if (blackListTools.useBlack(purchaserGroupId)) {
            logger.info("触发新黑名单标记请求的税号，sellerTaxNo[{}]", sellerTaxNo);
            try {
                PimInvoiceMainEntity invoiceEntityU = new PimInvoiceMainEntity();
                invoiceEntityU.setId(invoiceId);
                List<String> blackResult = pimExternalService.checkBlackList(purchaserGroupId, purchaserOrgId, sellerTaxNo);
                logger.info("触发新黑名单调用-返回结果:{}", blackResult);
                // The check returns a list whose first entry is the string "true" on a hit and
                // whose second entry is the remark; any other first entry clears both the status
                // and the remark. Any exception here, including from a list that is too short, is
                // logged and leaves the row unchanged.
                if ("true".equals(blackResult.get(0))) {
                    invoiceEntityU.setBlackStatus(1);
                    invoiceEntityU.setBlackRemark(blackResult.get(1));
                } else {
                    invoiceEntityU.setBlackStatus(0);
                    invoiceEntityU.setBlackRemark("");
                }

                pimTransactionService.updateByPrimaryKeySelective(pimInvoiceMainDao, invoiceEntityU);
            } catch (Exception e) {
                logger.error("触发黑名单标记--触发异常，invoiceId[{}]，失败原因:{}", invoiceId, e.getMessage());
            }
        }
    }

    /**
     * 计算数据源比对结果
     *
     * @param invoiceId
     * @param invoiceEntity
     */
    public void triggerInvoiceDataOkFlag(Long invoiceId, PimInvoiceMainEntity invoiceEntity) {
        // Compares the invoice's main data with up to three outside archives and stores SAME or
        // DIFF. The three are the tax archive (verification before authentication), the
        // image-recognition archive and the seller coordination archive.
        logger.info("触发计算数据源比对结果执行开始invoiceId:{}", invoiceId);
        if (invoiceEntity == null) {
            return;
        }
        String invoiceCode = invoiceEntity.getInvoiceCode();
        String invoiceNo = invoiceEntity.getInvoiceNo();
        List<MsPimInvoiceCompareInfoRow> compareInfoList = new ArrayList<MsPimInvoiceCompareInfoRow>(3);
        MsPimInvoiceCompareInfoRow taxInfo = null;
        //优先取验真档案信息
        if (PimCommonTools.isEdit(invoiceEntity.getVeriInvoiceId())) {
            // PimCommonTools.isEdit on the source ids decides which archives apply. The
            // authentication archive is asked only when the verification id fails that check, even
            // if the verification archive then returns nothing.
            taxInfo = pimExternalService.getVerifyCompareInfo(invoiceCode, invoiceNo);
            if (taxInfo != null) {
                compareInfoList.add(taxInfo);
            }
        } else if (PimCommonTools.isEdit(invoiceEntity.getTaxInvoiceId())) {
            //无验真时取认证档案信息
            taxInfo = pimExternalService.getAuthCompareInfo(invoiceCode, invoiceNo);
            if (taxInfo != null) {
                compareInfoList.add(taxInfo);
            }
        }
        //影像识别有档案信息返回
        if (PimCommonTools.isEdit(invoiceEntity.getRecogInvoiceId())) {
            MsPimInvoiceCompareInfoRow recognizeInfo = pimExternalService.getRecognizeCompareInfo(invoiceCode, invoiceNo);
            if (recognizeInfo == null) {
                logger.info("触发计算数据源比对结果--影像识别档档信息未获取，invoiceId[{}]", invoiceId);
            } else {
                compareInfoList.add(recognizeInfo);
            }
        }
        // The seller archive is asked only when seller data has already arrived under
        // coordination.
        if (PimSellerSyncStatusEnum.COORDINATION_ARRIVED.code().equals(invoiceEntity.getSellerSyncStatus())) {
            //销方协同档案信息
            MsPimInvoiceCompareInfoRow sellerInfo = pimExternalService.getSellerCompareInfo(invoiceCode, invoiceNo);
            if (sellerInfo == null) {
                logger.info("触发计算数据源比对结果--销方协同档信息未获取，invoiceId[{}]", invoiceId);
            } else {
                compareInfoList.add(sellerInfo);
            }
        }

        // With no archive at all, the flag is not touched.
        if (CollectionUtils.isEmpty(compareInfoList)) {
            logger.info("触发计算数据源比对结果--三方信息均未获取，invoiceId[{}]", invoiceId);
            return;
        }
        MsPimInvoiceCompareInfoRow mainCompareInfo = new MsPimInvoiceCompareInfoRow();
        // The main invoice is copied into the same row type as the archives, so
        // PimCommonService.compareInfo compares like with like.
        PimBeanUtil.copyProperties(invoiceEntity, mainCompareInfo);
        //更新
        PimInvoiceMainEntity invoiceEntityU = new PimInvoiceMainEntity();
        invoiceEntityU.setId(invoiceId);
        invoiceEntityU.setDataOkFlag(pimCommonService.compareInfo(invoiceId, mainCompareInfo, compareInfoList)
                ? PimDataOkFlagEnum.SAME.code() : PimDataOkFlagEnum.DIFF.code());
        pimTransactionService.updateByPrimaryKeySelective(pimInvoiceMainDao, invoiceEntityU);
    }

    /**
     * 触发计算合规状态
     *
     * @param invoiceId
     * @param invoiceEntity
     * @param reqFrom
     */
    @SuppressWarnings("unchecked")
    public void triggerInvoiceComplianceStatus(
            Long invoiceId,
            PimInvoiceMainEntity invoiceEntity,
            int reqFrom,
            Integer verifyOrig, Long veriUserId) {
        // Fetches the invoice's detail rows through the query service. It passes them, with the
        // request source and verification data, to
        // PimTransactionService.executeInvoiceComplianceCheck. A failed detail query stops here
        // without any compliance write.
        logger.info("触发计算合规状态--执行开始，invoiceId[{}]", invoiceId);
        if (invoiceEntity == null) {
            logger.info("触发计算合规状态--未查询到发票信息，invoiceId[{}]", invoiceId);
            return;
        }
        //查询发票明细
        MsPimInvoiceGetDetailRequest detailRequest = new MsPimInvoiceGetDetailRequest();
        detailRequest.setInvoiceId(invoiceId);
        MsPimInvoiceGetDetailResponse detailResponse = pimQueryService.getDetail(detailRequest);
        if (detailResponse == null || !Response.OK.equals(detailResponse.getCode())) {
            logger.warn("触发计算合规状态--查询发票明细失败，invoiceId[{}]", invoiceId);
            return;
        }
        List<MsPimInvoiceDetailRow> detailRowList = detailResponse.getResult();
        pimTransactionService.executeInvoiceComplianceCheck(invoiceId, invoiceEntity, detailRowList, reqFrom, verifyOrig, veriUserId);
    }

    /**
     * 触发MQ下发销项
     *
     * @param invoiceMainEntity
     */
    public void triggerInvoiceToSeller(PimInvoiceMainEntity invoiceMainEntity) {
        // Pushes the invoice to the seller side only under coordination, whether seller data has
        // arrived or not. The send is then recorded with target 1 and the JSON sent, whether or
        // not it succeeded.
        logger.info("触发协同给销项--执行开始，invoiceId[{}]", invoiceMainEntity.getId());
        if (!PimSellerSyncStatusEnum.COORDINATION_NOT_ARRIVED.code().equals(invoiceMainEntity.getSellerSyncStatus())
                && !PimSellerSyncStatusEnum.COORDINATION_ARRIVED.code().equals(invoiceMainEntity.getSellerSyncStatus())) {
            logger.warn("触发协同给销项--购销方无协同关系，invoiceId[{}]", invoiceMainEntity.getId());
            return;
        }
        PimCooperateBean pimCooperateBean = pimSendMapper.triggerToSellerCopy(invoiceMainEntity);
        boolean sendFlag = pimExternalService.sendInvoiceToSeller(pimCooperateBean);
        String sendMsg = JSON.toJSONString(pimCooperateBean);
        //新增发送记录表
        addInvoiceOutReq(sendFlag, invoiceMainEntity, 1, sendMsg, "协同销项");
        logger.info("触发协同给销项--执行结束，invoiceId[{}]", invoiceMainEntity.getId());
    }

    /**
     * 触发数据下发集成
     *
     * @param invoiceEntity
     * @param reqFrom
     * @param dataType
     * @param taskId
     */
    public void triggerInvoiceToDistribute(PimInvoiceMainEntity invoiceEntity, int reqFrom, String dataType, String taskId, String customerNo) {
        // Builds one payload from the invoice, its items, attachments and compliance results, plus
        // the seller's original business numbers for coordinated invoices, and sends it on the
        // cooperation channel. A failed sub-query adds an empty list instead of stopping the send.
        Long invoiceId = invoiceEntity.getId();
        logger.info("触发数据下发集成执行开始,invoiceId:{},reqFrom:{}", invoiceId, reqFrom);
        //查询发票明细
        MsPimInvoiceGetDetailRequest detailRequest = new MsPimInvoiceGetDetailRequest();
        detailRequest.setInvoiceId(invoiceId);
        MsPimInvoiceGetDetailResponse detailResponse = pimQueryService.getDetail(detailRequest);
        //附件
        MsPimInvoiceGetAttachImagesRequest attachImagesRequest = new MsPimInvoiceGetAttachImagesRequest();
        attachImagesRequest.setInvoiceId(invoiceId);
        MsPimInvoiceGetAttachImagesResponse attachImagesResponse = pimQueryService.getAttachImages(attachImagesRequest);
        //查询合规
        MsPimInvoiceGetComplianceRequest complianceRequest = new MsPimInvoiceGetComplianceRequest();
        complianceRequest.setOuterFrom(0);
        complianceRequest.setOuterId(invoiceId);
        MsPimInvoiceGetComplianceResponse complianceResponse = pimQueryService.getCompliance(complianceRequest);
        //有协同关系时从销项获取发票关联业务单号
        List<String> originalBussinessNos = (!invoiceEntity.getSellerSyncStatus().equals(PimSellerSyncStatusEnum.COORDINATION_NOT_ARRIVED.code())
                && !invoiceEntity.getSellerSyncStatus().equals(PimSellerSyncStatusEnum.COORDINATION_ARRIVED.code())) ?
                new ArrayList<>() : pimExternalService.getOriginBusinessNoFromSeller(invoiceEntity.getBussinessNo(), String.valueOf(invoiceEntity.getBussinessId()));
        // Business numbers come from the seller only for coordinated invoices, arrived or not; all
        // others send an empty list.
        PimDistributeResult distributeResult = pimSendMapper.invoiceEntityToDistributeResult(invoiceEntity);
        distributeResult.setDetails(null == detailResponse || !Response.OK.equals(detailResponse.getCode()) ? new ArrayList<>() : detailResponse.getResult())
                .setAttachImages(null == attachImagesResponse || !Response.OK.equals(attachImagesResponse.getCode()) ? new ArrayList<>() : attachImagesResponse.getResult())
                .setCompliances(null == complianceResponse || !Response.OK.equals(complianceResponse.getCode()) ? new ArrayList<>() : pimSendMapper.convertComplianceToSend(complianceResponse.getResult()))
                .setOriginalBussinessNos(originalBussinessNos);
        try {
            boolean sendFlag = false;
            String sendMsg = JsonUtils.writeObjectToJson(distributeResult);
            Map<String, String> properties = new HashMap<>();
            // An explicit customer number is used first; otherwise the payload's own customer
            // number is used.
            properties.put("customerNo", CommonUtils.isEmpty(customerNo) ? distributeResult.getCustomerNo() : customerNo);
            properties.put("originatorNo", "");
            properties.put("platformNo", "4");
            properties.put("businessNo", distributeResult.getInvoiceNo());
            properties.put("purchaserGroupId", String.valueOf(distributeResult.getPurchaserGroupId()));
            properties.put("sellerGroupId", String.valueOf(distributeResult.getSellerGroupId()));
            properties.put("groupFlag", distributeResult.getGroupFlag());
            properties.put("reportStatus", String.valueOf(distributeResult.getReportStatus()));
            properties.put("matchStatus", String.valueOf(distributeResult.getMatchStatus()));
            properties.put("retreatStatus", String.valueOf(distributeResult.getRetreatStatus()));
            properties.put("eventType", "purchaserInvoiceMngtPush");
            // The general push always goes first, with event purchaserInvoiceMngtPush.
            // Verification and authentication results then send a second message with the same
            // properties and only the event type changed.
            sendFlag = cooperationTools.sendCooperation(sendMsg, properties);

            // For verification, the whole payload is wrapped in an OK response. For authentication
            // with data type AUTH_ORIG, the response code is 1 when the auth status is
            // DEDUCTION_SUCCESS, SUCCESS_AUTH or IN_AUTH and -1 otherwise, with the status
            // description as the message.
            if (PimOriginEnum.VERIFY.code().equals(reqFrom)) {
                Response verifyResponse = new Response();
                verifyResponse.setCode(Response.OK);
                verifyResponse.setMessage("验真成功");
                verifyResponse.setResult(distributeResult);
                sendMsg = JSON.toJSONString(verifyResponse);
                properties.put("eventType", "verifyResultBack");
                sendFlag = cooperationTools.sendCooperation(sendMsg, properties);
            } else if (PimOriginEnum.AUTH.code().equals(reqFrom) && DataTypeEnum.AUTH_ORIG.code().equals(dataType)) {
                Response authResponse = new Response();
                authResponse.setCode(PimAuthStatusEnum.DEDUCTION_SUCCESS.code().equals(invoiceEntity.getAuthStatus())
                        || PimAuthStatusEnum.SUCCESS_AUTH.code().equals(invoiceEntity.getAuthStatus())
                        || PimAuthStatusEnum.IN_AUTH.code().equals(invoiceEntity.getAuthStatus())
                        ? 1 : -1);
                authResponse.setMessage(PimAuthStatusEnum.getDescByAuthStatus(invoiceEntity.getAuthStatus()));
                authResponse.setResult(distributeResult);
                sendMsg = JSON.toJSONString(authResponse);
                properties.put("eventType", "authResultBack");
                sendFlag = cooperationTools.sendCooperation(sendMsg, properties);
            }
            // Only the last send's flag and message are recorded, so for verification or
            // authentication the outbound row holds the result-back message, not the general push.
            addInvoiceOutReq(sendFlag, invoiceEntity, 2, sendMsg, "下发集成");
            logger.info("触发数据下发集成执行结束，invoiceId:{}", invoiceId);
        } catch (Exception e) {
            logger.info("触发数据下发集成处理异常，invoiceId:{},异常信息:{}", invoiceId, e);
        }
    }


    /**
     * 触发MQ下发协同产品线
     *
     * @param invoiceMainEntity
     */
    public void triggerInvoiceToCooperate(PimInvoiceMainEntity invoiceMainEntity) {
        // Same coordination guard as triggerInvoiceToSeller, but the bean is built by hand with
        // only status, auth, payment, scan image and scan time fields, and the send is recorded
        // with target 3.
        logger.info("触发协同给协同产品线--执行开始，invoiceId[{}]", invoiceMainEntity.getId());
        if (!PimSellerSyncStatusEnum.COORDINATION_NOT_ARRIVED.code().equals(invoiceMainEntity.getSellerSyncStatus())
                && !PimSellerSyncStatusEnum.COORDINATION_ARRIVED.code().equals(invoiceMainEntity.getSellerSyncStatus())) {
            logger.warn("触发协同给协同产品线--购销方无协同关系，invoiceId[{}]", invoiceMainEntity.getId());
            return;
        }
        PimCooperateBean pimCooperateBean = new PimCooperateBean();
        pimCooperateBean.setPurchaserTaxNo(invoiceMainEntity.getPurchaserTaxNo());
        pimCooperateBean.setSellerTaxNo(invoiceMainEntity.getSellerTaxNo());
        pimCooperateBean.setInvoiceNo(invoiceMainEntity.getInvoiceNo());
        pimCooperateBean.setInvoiceCode(invoiceMainEntity.getInvoiceCode());
        pimCooperateBean.setAuthBussiDate(invoiceMainEntity.getAuthBussiDate());
        pimCooperateBean.setAuthStatus(invoiceMainEntity.getAuthStatus());
        pimCooperateBean.setPaymentStatus(invoiceMainEntity.getPaymentStatus());
        pimCooperateBean.setPaymentDate(invoiceMainEntity.getPaymentDate());
        pimCooperateBean.setStatus(invoiceMainEntity.getStatus());
        //扫描图片
        String scanImageUrl = StringUtils.isEmpty(invoiceMainEntity.getRecogInvoiceImageUrl())
                ? invoiceMainEntity.getRecogDeductionImageUrl() : invoiceMainEntity.getRecogInvoiceImageUrl();
        // The invoice image is used first; the deduction image is used only when the invoice image
        // URL is empty.
        pimCooperateBean.setScanImageUrl(scanImageUrl);
        //扫描时间
        pimCooperateBean.setScanTime(invoiceMainEntity.getRecogResponseTime().getTime());
        // The scan time is sent as the epoch milliseconds of the recognition response time, which
        // must not be null at this point.
        boolean sendFlag = pimExternalService.sendInvoiceToCooperate(pimCooperateBean);
        String sendMsg = JSON.toJSONString(pimCooperateBean);
        addInvoiceOutReq(sendFlag, invoiceMainEntity, 3, sendMsg, "触发协同给协同产品线");
        logger.info("触发协同给协同产品线--执行结束，invoiceId[{}]", invoiceMainEntity.getId());
    }

    /**
     * Pulls one sales bill number out of a remark written as 业务单号:[X] or 业务单号[X]. Every occurrence
     * of either form is collected. The number is returned only when exactly one was found;
     * otherwise the result is an empty string, as it is for an empty remark.
     */
    public String getSalesbillNoByRemark(String remark) {
        if (StringUtils.isEmpty(remark)) {
            return "";
        }
        List<String> salesbillNoList = Lists.newArrayList();
        List<String> prefixList = Arrays.asList("业务单号:[", "业务单号[");
        for (String str : prefixList) {
            while (remark.indexOf(str) != -1) {
                // Each pass cuts the remark down to the text after the closing bracket, so the
                // loop moves forward and ends. Example: "备注 业务单号:[SB01] 其它" gives SB01, while
                // "业务单号:[A] 业务单号[B]" collects A and then B, and so returns "".
                String tempRemark = remark.substring(remark.indexOf(str));
                remark = tempRemark.substring(tempRemark.indexOf("]") + 1);
                salesbillNoList.add(tempRemark.substring(tempRemark.indexOf("[") + 1, tempRemark.indexOf("]")));
            }
        }
        return CollectionUtils.isNotEmpty(salesbillNoList) && salesbillNoList.size() == 1 ? salesbillNoList.get(0) : "";
    }

    /**
     * 重新下发发票信息
     *
     * @param invoiceNo
     * @param invoiceCode
     * @param sendType    2=下发集成；3=触发协同给产品线
     */
    public Response againSendInvoiceInfo(String invoiceNo, String invoiceCode, String sendType) {
        // Re-sends an invoice found by number and code: sendType "2" reruns the integration push
        // and "3" the cooperation push. Any other value sends nothing and still returns OK.
        if (StringUtils.isEmpty(invoiceNo) || StringUtils.isEmpty(invoiceCode) || StringUtils.isEmpty(sendType)) {
            return Response.failed("发票号码，发票代码，或发送类型，都不能为空");
        }
        PimInvoiceMainExample pimInvoiceMainExample = new PimInvoiceMainExample();
        pimInvoiceMainExample.or().andInvoiceNoEqualTo(invoiceNo).andInvoiceCodeEqualTo(invoiceCode);
        // selectOneByExample is used here, so a single row is expected for the number and code;
        // rows of every status are included.
        PimInvoiceMainEntity pimInvoiceEntity = pimInvoiceMainDao.selectOneByExample(pimInvoiceMainExample);
        if (pimInvoiceEntity == null) {
            return Response.failed("根据发票号码和发票代码，尚未查询到该发票信息!");
        } else {
            Long invoiceId = pimInvoiceEntity.getId();
            if ("2".equals(sendType)) {
                logger.info("重新下发集成--执行开始，invoiceId[{}]", invoiceId);
                // The integration push is rerun with request source 0 and an empty data type, task
                // id and customer number, so the customer number comes from the payload itself.
                triggerInvoiceToDistribute(pimInvoiceEntity, 0, "", "", "");
                logger.info("重新下发集成--执行结束，invoiceId[{}]", invoiceId);
            } else if ("3".equals(sendType)) {
                logger.info("重新下发协同产品线--执行开始，invoiceId[{}]", invoiceId);
                triggerInvoiceToCooperate(pimInvoiceEntity);
                logger.info("重新下发协同产品线--执行结束，invoiceId[{}]", invoiceId);
            }

        }
        return Response.ok("已重新下发!");
    }

    /**
     * OPS发票下发
     *
     * @param pimInvoiceUnionEntity 查询参数对象
     * @param sendType              1=协同销项；2=下发集成；3=触发协同给产品线
     * @return
     */
    public Response opsAgainSendInvoiceInfo(PimInvoiceUnionEntity pimInvoiceUnionEntity, int sendType) {
        // Variant keyed by invoice id: 1 re-sends to the seller, 2 to integration and 3 to the
        // cooperation line. Other values do nothing and still return OK.
        Long invoiceId = pimInvoiceUnionEntity.getId();
        PimInvoiceMainEntity pimInvoiceEntity = pimInvoiceMainDao.selectByPrimaryKey(invoiceId);
        if (pimInvoiceEntity == null) {
            return Response.failed("尚未查询到该发票信息!");
        } else {
            switch (sendType) {
                case 1:
                    logger.info("重新下发销项--执行开始，invoiceId[{}]", invoiceId);
                    triggerInvoiceToSeller(pimInvoiceEntity);
                    logger.info("重新下发销项--执行结束，invoiceId[{}]", invoiceId);
                    break;
                case 2:
                    logger.info("重新下发集成--执行开始，invoiceId[{}]", invoiceId);
                    triggerInvoiceToDistribute(pimInvoiceEntity, 0, "", "", "");
                    logger.info("重新下发集成--执行结束，invoiceId[{}]", invoiceId);
                    break;
                case 3:
                    logger.info("重新下发协同产品线--执行开始，invoiceId[{}]", invoiceId);
                    triggerInvoiceToCooperate(pimInvoiceEntity);
                    logger.info("重新下发协同产品线--执行结束，invoiceId[{}]", invoiceId);
                    break;
            }
        }
        return Response.ok("已重新下发!");
    }

    /**
     * 触发发票匹配数据下发集成
     *
     * @param invoiceEntity
     */
    public void triggerMatchToDistribute(PimInvoiceMainEntity invoiceEntity, Integer matchType, String customerNo, Boolean cooperateFlag) {
        // Sends the invoice's match result to integration with event matchInvoiceMngtPush and
        // records it as a target-2 send. The original business numbers come from the seller when
        // cooperateFlag is true, and from the match service otherwise.
        logger.info("触发发票匹配数据下发集成执行开始,invoiceId:{}", invoiceEntity.getId());
        PimMatchDistributeResult distributeResult = new PimMatchDistributeResult();
        PimBeanUtil.copyProperties(invoiceEntity, distributeResult);
        distributeResult.setMatchType(matchType);
        //原单信息(业务单号)
        List<String> origBussinessNos = Lists.newArrayList();
        // cooperateFlag is unboxed here, so it must not be null.
        if (cooperateFlag) {
            distributeResult.setOriginalBussinessNos(pimExternalService.getOriginBusinessNoFromSeller(invoiceEntity.getBussinessNo(), String.valueOf(invoiceEntity.getBussinessId())));
        } else {
            SearchMatchRequest searchMatchRequest = new SearchMatchRequest();
            searchMatchRequest.setIds(Lists.newArrayList(invoiceEntity.getId()));
            // The match service is queried for this invoice with status 0. On code 1, the sales
            // bill numbers of all relations are deduplicated in first-seen order; otherwise an
            // empty list is sent.
            searchMatchRequest.setStatus(0);
            logger.info("触发发票匹配数据下发集成,配单服务获取原单入参:{}", JsonUtils.writeObjectToJson(searchMatchRequest));
            com.calnelor.phoenix.match.client.response.Response<SearchMatchResult> searchMatchResultResponse = newMatchClient.searchMatchByInvoice(searchMatchRequest);
            logger.info("触发发票匹配数据下发集成,配单服务获取原单返回结果:{}", JsonUtils.writeObjectToJson(searchMatchResultResponse));
            if (1 == searchMatchResultResponse.getCode()) {
                List<MatchRelationVO> matchRelationList = searchMatchResultResponse.getResult().getMatchRelationList();
                origBussinessNos = matchRelationList.stream().map(r -> r.getSalesbillNo()).distinct().collect(Collectors.toList());
            }
            distributeResult.setOriginalBussinessNos(origBussinessNos);
        }
        try {
            boolean sendFlag = false;
            String sendMsg = "";
            sendMsg = JsonUtils.writeObjectToJson(distributeResult);
            Map<String, String> properties = new HashMap<>();
            properties.put("customerNo", CommonUtils.isEmpty(customerNo) ? distributeResult.getCustomerNo() : customerNo);
            properties.put("originatorNo", "");
            properties.put("platformNo", "4");
            properties.put("businessNo", distributeResult.getInvoiceNo());
            properties.put("purchaserGroupId", String.valueOf(distributeResult.getPurchaserGroupId()));
            properties.put("sellerGroupId", String.valueOf(distributeResult.getSellerGroupId()));
            properties.put("groupFlag", distributeResult.getGroupFlag());
            properties.put("eventType", "matchInvoiceMngtPush");
            sendFlag = cooperationTools.sendCooperation(sendMsg, properties);
            addInvoiceOutReq(sendFlag, invoiceEntity, 2, sendMsg, "匹配下发集成");
            logger.info("触发匹配数据下发集成执行结束，invoiceId:{}", invoiceEntity.getId());
        } catch (Exception e) {
            logger.info("触发匹配数据下发集成处理异常，invoiceId:{},异常信息:{}", invoiceEntity.getId(), e);
        }
    }

    /**
     * Records a send attempt through PimCommonService.addInvoiceOutReq with a new id. Success
     * gives status 1 and the remark suffix 发送成功; failure gives status 2 and 发送失败. sendTo is passed
     * through unchanged, and this class uses 1, 2 and 3.
     */
    private void addInvoiceOutReq(
            Boolean sendFlag,
            PimInvoiceMainEntity invoiceEntity,
            Integer sendTo,
            String sendMsg,
            String sendRemark) {
        pimCommonService.addInvoiceOutReq(
                idGenerator.nextId(),
                invoiceEntity,
                sendTo,
                sendFlag ? 1 : 2,
                sendMsg,
                sendFlag ? (sendRemark + "发送成功") : (sendRemark + "发送失败"));
    }

    /**
     * 填写业务类型
     *
     * @param invoiceId
     */
    @Transactional(rollbackFor = Exception.class)
    public void triggerBusinessType(Long invoiceId) {
        // Business-type tagging runs only when pim.isPlatform is "1", which is the default. It is
        // skipped for invoices that already have a history row with action source 20. The
        // goods-level check runs only after judgeTaxNoisDK returns a non-empty flag.
        if (isPlatform.equals("1")) {
            PimInvoiceMainEntity pimInvoiceEntity = pimInvoiceMainDao.selectByPrimaryKey(invoiceId);
            if (pimInvoiceEntity == null) {
                return;
            }
            PimInvoiceHistoryExample example = new PimInvoiceHistoryExample();
            example.or().andInvoiceIdEqualTo(invoiceId).andActionFromEqualTo(20);
            PimInvoiceHistoryEntity pimInvoiceHistoryEntity = pimInvoiceHistoryDao.selectOneByExample(example);
            if (pimInvoiceHistoryEntity == null) {
                String continueFlag = judgeTaxNoisDK(invoiceId, pimInvoiceEntity.getPurchaserGroupId(), pimInvoiceEntity.getSellerTaxNo(), pimInvoiceEntity.getRemark());
                if (StringUtils.isNotEmpty(continueFlag)) {
                    judgeInvoiceAllInfo(invoiceId, pimInvoiceEntity.getPurchaserGroupId());
                }
            }
        }

    }


    /**
     * 填写业务标签
     *
     * @param invoiceId
     */
    @Transactional(rollbackFor = Exception.class)
    public void triggerBusinessTag(Long invoiceId) {
        // Recomputes the custom business tags from the item names and the purchaser's tag
        // configuration. When the set of tags changed, the stored custom tags are replaced; the
        // main row's tag text is then rewritten.
        logger.info("触发业务标签判断，发票id:{}", invoiceId);
        PimInvoiceMainEntity invoiceMainEntity = pimSyncCommonService.getInvoiceEntityById(invoiceId);
        if (invoiceMainEntity == null) {
            logger.warn("触发业务标签判断--查询发票失败,invoiceId[{}]", invoiceId);
            return;
        }
        MsPimInvoiceGetDetailRequest detailRequest = new MsPimInvoiceGetDetailRequest();
        detailRequest.setInvoiceId(invoiceId);
        MsPimInvoiceGetDetailResponse detailResponse = pimQueryService.getDetail(detailRequest);
        if (detailResponse == null || !Response.OK.equals(detailResponse.getCode())) {
            logger.warn("触发业务标签判断--查询发票明细失败，invoiceId[{}]", invoiceId);
            return;
        }
        List<MsPimInvoiceDetailRow> detailRowList = detailResponse.getResult();
        Long purchaserGroupId = invoiceMainEntity.getPurchaserGroupId();
        Long purchaserCompanyId = invoiceMainEntity.getPurchaserCompanyId();
        //判断是否开启自定义业务标签
        if (!ruleService.checkBusinessTagOrigin(purchaserGroupId, purchaserCompanyId, TagOriginBean.TagOriginEnum.C02)) {
            // If the C02 tag origin is not enabled for the purchaser, no tags are touched at all,
            // not even the main row's tag text.
            logger.info("触发业务标签判断--没有启用自定义业务标签，invoiceId[{}]", invoiceId);
            return;
        }
        //获取业务标签维护
        //触发规则后是否继续执行标记
        ConfigItemResponse multiTagFlagConfig = ruleService.getConfigItem(purchaserGroupId, purchaserCompanyId, ConfigItemCodeEnum.TAG_MULTI_TAG_FLAG);
        //自定义业务标签配置
        ConfigItemResponse tagListConfig = ruleService.getConfigItem(purchaserGroupId, purchaserCompanyId, ConfigItemCodeEnum.TAG_TAG_LIST);
        // A failed tag-list config read stops here; a failed multi-tag config read only leaves
        // multiTag at true.
        if (!tagListConfig.getCode().equals(ResultCode.SUCCESS.code())) {
            logger.warn("触发业务标签判断--获取标签配置失败，invoiceId[{}]", invoiceId);
            return;
        }
        Boolean multiTag = Boolean.TRUE;
        if (multiTagFlagConfig.getCode().equals(ResultCode.SUCCESS.code()) && null != multiTagFlagConfig.getResult()) {
            // The config content is JSON that is parsed into TagMultiTagFlagBean before its flag
            // is read.
            TagMultiTagFlagBean tagMultiTagFlagBean = JsonUtils.writeJsonToObject(multiTagFlagConfig.getResult().getConfigContent(), TagMultiTagFlagBean.class);
            if (tagMultiTagFlagBean.getMultiTagFlag().equals(TagMultiTagFlagBean.MultiTagFlag.YES)) {
                multiTag = Boolean.FALSE;
            }
        }
        if (null == tagListConfig.getResult()) {
            return;
        }
        TagTagList tagTagList = JsonUtils.writeJsonToObject(tagListConfig.getResult().getConfigContent(), TagTagList.class);
        if (CollectionUtils.isEmpty(tagTagList.getTagList())) {
            return;
        }

        // Both lists hold one entry per item row, derived from the cargo name by PimCommonService
        // helpers; each tag condition is checked against a whole list through doMultiCustomCheck.
        List<String> cargoNameList = detailRowList.stream().map(r -> pimCommonService.getCargoNameFromInvoice(r.getCargoName())).collect(Collectors.toList());
        List<String> shortNameList = detailRowList.stream().map(r -> pimCommonService.getShortNameFromInvoice(r.getCargoName())).collect(Collectors.toList());

        List<TagTagList.TagInfo> tagList = tagTagList.getTagList();
        Set<String> businessTagSet = new HashSet<>();
        for (TagTagList.TagInfo tagInfo : tagList) {
            // A tag applies only when every one of its items matches. Example: a tag with items
            // cargoName and shortName where only cargoName matches gives trueCount 1 of 2 and is
            // not applied. An item with any other name never counts, so such a tag can never
            // apply, and a tag with no items is never applied.
            Integer trueCount = 0;
            for (TagTagList.TagItemInfo tagItemInfo : tagInfo.getTagItemList()) {
                switch (tagItemInfo.getTagItemName()) {
                    case cargoName:
                        if (Boolean.TRUE.equals(pimCommonService.doMultiCustomCheck(cargoNameList, tagItemInfo.getTagItemOperator(), tagItemInfo.getTagItemValue()))) {
                            trueCount++;
                        }
                        break;
                    case shortName:
                        if (Boolean.TRUE.equals(pimCommonService.doMultiCustomCheck(shortNameList, tagItemInfo.getTagItemOperator(), tagItemInfo.getTagItemValue()))) {
                            trueCount++;
                        }
                        break;
                }
            }
            if (trueCount > 0 && trueCount.equals(tagInfo.getTagItemList().size())) {
                businessTagSet.add(tagInfo.getTagName());
            }
            // With multiTag true, the loop stops after the first tag that applies, so at most one
            // tag is applied. When the multi-tag config says YES, all tags are evaluated.
            if (multiTag && !businessTagSet.isEmpty()) {
                break;
            }
        }

        // The stored custom tags are compared as a set with the new result. Only when they differ
        // are they deleted and, if any remain, inserted again, so an unchanged result causes no
        // tag writes.
        if (!pimBusinessTagService.queryBusinessTag(invoiceId, BusinessTagFromEnum.CUSTOM.getCode()).equals(businessTagSet)) {
            //标签发生改变，先清除发票所有业务标签
            pimBusinessTagService.deleteBusinessTag(invoiceId, BusinessTagFromEnum.CUSTOM.getCode());
            if (CollectionUtils.isNotEmpty(businessTagSet)) {
                //标签发生改变有新增
                pimBusinessTagService.batchInsertBusinessTag(invoiceId, businessTagSet, BusinessTagFromEnum.CUSTOM.getCode());
            }
        }
        //更新业务标签
        String businessTag = pimBusinessTagService.queryBusinessTag(invoiceId, BusinessTagFromEnum.DEFAULT.getCode()).stream().collect(Collectors.joining(","));
        // The main row's tag text is the comma-joined list of tags stored under the DEFAULT source
        // code, in the order that query returns them. It is written even when nothing changed.
        PimInvoiceMainEntity invoiceEntityU = new PimInvoiceMainEntity();
        invoiceEntityU.setId(invoiceId);
        invoiceEntityU.setBusinessTag(businessTag);
        invoiceEntityU.setUpdateTime(new Date());
        pimInvoiceMainDao.updateByPrimaryKeySelective(invoiceEntityU);
    }

    /**
     * Runs in its own new transaction and sets whether the invoice meets the purchaser's
     * authentication conditions. Invoices without a tax invoice id are downgraded to UNSATISFY,
     * and only NO_AUTH or FAIL_AUTH invoices are checked against the configured rules.
     */
    @Transactional(rollbackFor = Exception.class, propagation = Propagation.REQUIRES_NEW)
    public void triggerCalAuthSatisfyStatus(Long invoiceId) {
        logger.info("触发是否满足认证条件判断，发票id:{}", invoiceId);
        PimInvoiceMainEntity invoiceMainEntity = pimSyncCommonService.getInvoiceEntityById(invoiceId);
        if (invoiceMainEntity == null) {
            logger.warn("触发是否满足认证条件判断--查询发票失败,invoiceId[{}]", invoiceId);
            return;
        }

        PimInvoiceMainEntity updateEntity = new PimInvoiceMainEntity();
        updateEntity.setId(invoiceId);

        // With no tax record, a previous SATISFY is reset to UNSATISFY; other values are left as
        // they are.
        if (invoiceMainEntity.getTaxInvoiceId() == 0L) {
            if (AuthSatisfyStatusEnum.SATISFY.value().equals(invoiceMainEntity.getAuthSatisfyStatus())) {
                updateEntity.setAuthSatisfyStatus(AuthSatisfyStatusEnum.UNSATISFY.value());
                updateEntity.setUpdateTime(new java.util.Date());
                pimInvoiceMainDao.updateByPrimaryKeySelective(updateEntity);
            }
            return;
        }
        //发票不是未勾选或者勾选失败
        if (!(AuthStatusEnum.NO_AUTH.value().equals(invoiceMainEntity.getAuthStatus()) || AuthStatusEnum.FAIL_AUTH.value().equals(invoiceMainEntity.getAuthStatus()))) {
            logger.info("触发是否满足认证条件判断，发票不是未勾选或勾选失败，invoiceId[{}]", invoiceId);
            return;
        }

        Long purchaserGroupId = invoiceMainEntity.getPurchaserGroupId();
        Long purchaserCompanyId = invoiceMainEntity.getPurchaserCompanyId();
        //获取勾选条件
        ConfigItemResponse authConditionConfig = ruleService.getConfigItem(purchaserGroupId, purchaserCompanyId, ConfigItemCodeEnum.AUTH_CONDITION);
        if (!ResultCode.SUCCESS.code().equals(authConditionConfig.getCode())) {
            return;
        }
        //处理规则，进行触发
        String businessTag = invoiceMainEntity.getBusinessTag();
        // The condition set is chosen by business type: the set whose type equals the invoice's
        // business tag, else the DEFAULT set, else an empty set. The business tag must not be
        // null, since equals is called on it.
        AllAuthConditionBean authConditionBean = JsonUtils.writeJsonToObject(authConditionConfig.getResult().getConfigContent(), AllAuthConditionBean.class);
        List<AllAuthConditionBean.AllAuthConditionInfo> allAuthConditionList = authConditionBean.getAllAuthConditionList();
        AllAuthConditionBean.AllAuthConditionInfo aimConditionInfo = allAuthConditionList.stream().filter(r -> businessTag.equals(r.getBusinessType())).findFirst()
                .orElse(allAuthConditionList.stream().filter(r -> r.getBusinessType().equals("DEFAULT")).findFirst()
                        .orElse(new AllAuthConditionBean.AllAuthConditionInfo()));
        // Each checked condition looks up a function in PimConstants.AUTH_SATISFY_MAP and applies
        // it to the invoice. If any returns true the invoice is marked UNSATISFY, otherwise
        // SATISFY. Example: two checked conditions returning false and true give UNSATISFY; no
        // checked conditions give SATISFY.
        Boolean triggerRules = aimConditionInfo
                .getAuthConditionList()
                .stream()
                .filter(r -> r.getCheckedFlag().equals(AllAuthConditionBean.CheckedFlagEnum.YES))
                .anyMatch(r -> (Boolean) ((Function) PimConstants.AUTH_SATISFY_MAP.get(r.getCondition().toString())._1).apply(invoiceMainEntity));
        updateEntity.setAuthSatisfyStatus(triggerRules ? AuthSatisfyStatusEnum.UNSATISFY.value() : AuthSatisfyStatusEnum.SATISFY.value());
        updateEntity.setUpdateTime(new java.util.Date());
        pimInvoiceMainDao.updateByPrimaryKeySelective(updateEntity);
    }

    /**
     * 根据销方税号（代开发票取备注中的代开企业税号）查询客商标签
     *
     * @param invoiceId        发票id
     * @param purchaserGroupId 购方集团ID
     * @param sellerTaxNo      销方税号
     * @param invoiceRemark    发票备注
     * @return
     */
    public String judgeTaxNoisDK(Long invoiceId, Long purchaserGroupId, String sellerTaxNo, String invoiceRemark) {
        // Looks up the cas label for the seller. It returns "1" when a label exists; otherwise it
        // writes NO_BUSINESS to ext21 and returns an empty string. An exception from the lookup
        // also returns an empty string, without writing anything.
        logger.info("PimSyncCommonService.judgeTaxNoisDK.request:{},{},{},{}", invoiceId, purchaserGroupId, sellerTaxNo, invoiceRemark);
        String continueFlag = "";
        String taxNo = "";
        taxNo = sellerTaxNo;
        // For invoices issued on the seller's behalf, where the seller tax number contains DK, the
        // tax number is cut from the remark. It is the text after 代开企业税号: (seven characters
        // skipped) up to 代开企业名称. Example: the remark "代开企业税号:X123代开企业名称:Y" gives X123.
        if (sellerTaxNo.contains("DK") && invoiceRemark.contains("代开企业税号") && invoiceRemark.contains("代开企业名称")) {
            taxNo = invoiceRemark.substring(invoiceRemark.indexOf("代开企业税号:") + 7, invoiceRemark.indexOf("代开企业名称"));
        }

        MsGetCasLabelByTaxNoRequest request = new MsGetCasLabelByTaxNoRequest();
        //集团
        request.setGroupid(purchaserGroupId);
        //税号
        request.setTaxNo(taxNo);
        try {

            MsGetCasLabelByTaxNoResponse response = casmIndexClient.getCasLabelByTaxNo(request);
            // A null or failed response, an empty result, or an empty label on the first result
            // all count as having no label.
            if (response == null || !Response.OK.equals(response.getCode())
                    || CommonUtils.isEmpty(response.getResult())
                    || StringUtils.isEmpty(response.getResult().get(0).getCasLabel())) {
                PimInvoiceMainEntity mainEntity = new PimInvoiceMainEntity();
                mainEntity.setId(invoiceId);
                mainEntity.setExt21(BusinessEnum.NO_BUSINESS.code());
                pimInvoiceMainDao.updateByPrimaryKeySelective(mainEntity);
                return continueFlag;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return continueFlag;
        }
        continueFlag = "1";
        return continueFlag;
    }

    /**
     * 发票商品行判断是否经营性
     *
     * @param invoiceId
     * @param purchaserGroupId
     */
    public void judgeInvoiceAllInfo(Long invoiceId, Long purchaserGroupId) {

        // Classifies the invoice by its goods. ext21 becomes wait-send when no items are
        // available, and no-tax when the first item name has no asterisk. Otherwise the goods
        // config is asked for each item's tax business type.
        logger.info("PimSyncCommonService.judgeInvoiceAllInfo.request:{}", invoiceId);
        PimInvoiceMainEntity mainEntity = new PimInvoiceMainEntity();
        mainEntity.setId(invoiceId);
        MsPimInvoiceGetDetailRequest detailRequest = new MsPimInvoiceGetDetailRequest();
        detailRequest.setInvoiceId(invoiceId);
        MsPimInvoiceGetDetailResponse detailResponse = pimQueryService.getDetail(detailRequest);
        if (detailResponse == null || !Response.OK.equals(detailResponse.getCode()) || CommonUtils.isEmpty(detailResponse.getResult())) {
            //商品行信息空，待发送
            mainEntity.setExt21(BusinessEnum.BUSINESS_WAIT_SEND.code());
            pimInvoiceMainDao.updateByPrimaryKeySelective(mainEntity);
            return;
        }

        List<MsPimInvoiceDetailRow> result = detailResponse.getResult();
        String cargoName = result.get(0).getCargoName();
        // Only the first item is checked for the asterisk-wrapped tax short name; later items are
        // split in any case.
        if (!cargoName.contains("*")) {
            //未维护
            mainEntity.setExt21(BusinessEnum.BUSINESS_NO_TAX.code());
            pimInvoiceMainDao.updateByPrimaryKeySelective(mainEntity);
            return;
        }
        try {
            MsGetGoodsInfoRequest getGoodsInfoRequest = null;
            List<String> list = Lists.newArrayList();
            for (int i = 0; i < result.size(); i++) {
                getGoodsInfoRequest = new MsGetGoodsInfoRequest();
                // Example: "*电子计算机*笔记本" starts with an asterisk, so the split gives ["", "电子计算机",
                // "笔记本"] and index 1 is taken; "电子*x" takes index 0. Items with no goods config
                // are skipped.
                String taxShort = result.get(i).getCargoName().startsWith("*") ? result.get(i).getCargoName().split("\\*")[1] : result.get(i).getCargoName().split("\\*")[0];
                getGoodsInfoRequest.setPurchaserGroupId(purchaserGroupId);
                getGoodsInfoRequest.setGoodsTaxShort(taxShort);
                MsListGoodsInfoResponse response = goodsClient.getGoodsInfo(getGoodsInfoRequest);
                if (response == null || !Response.OK.equals(response.getCode()) || CommonUtils.isEmpty(response.getResult())) {
                    continue;
                }
                String taxBusinessType = response.getResult().get(0).getTaxBusinessType();
                list.add(taxBusinessType);
            }
            if (CollectionUtils.isNotEmpty(list)) {
                // "非经营性" also contains "经营性", so it is excluded by name. One operating-type item
                // is enough for BUSINESS, none gives BUSINESS_NO_SEND, and no types at all gives
                // BUSINESS_TAX_NO_MAINTAIN.
                List<String> strList = list.stream().filter(x -> x.contains("经营性") && !x.contains("非经营性")).collect(Collectors.toList());
                if (CollectionUtils.isEmpty(strList)) {
                    //不推送
                    mainEntity.setExt21(BusinessEnum.BUSINESS_NO_SEND.code());
                } else {
                    //推送(经营性)
                    mainEntity.setExt21(BusinessEnum.BUSINESS.code());
                }
            } else {
                //未维护
                mainEntity.setExt21(BusinessEnum.BUSINESS_TAX_NO_MAINTAIN.code());
            }
            pimInvoiceMainDao.updateByPrimaryKeySelective(mainEntity);
        } catch (Exception e) {
            // Any error is only printed, and ext21 keeps its previous value.
            e.printStackTrace();
        }
    }

    /**
     * 触发发票源文件类型判断
     *
     * @param invoiceId
     */
    @Transactional(rollbackFor = Exception.class)
    public void triggerOriginFile(Long invoiceId) {
        // Sets the origin file type from the PDF URL: an empty URL gives DEFAULT, a URL containing
        // the message of OriginFileEnum.PDF gives PDF, and any other URL gives OFD.
        logger.info("触发发票源文件类型判断，发票id:{}", invoiceId);
        PimInvoiceMainEntity invoiceMainEntity = pimSyncCommonService.getInvoiceEntityById(invoiceId);
        if (invoiceMainEntity == null) {
            logger.warn("触发发票源文件类型判断--查询发票失败,invoiceId[{}]", invoiceId);
            return;
        }
        PimInvoiceMainEntity updateEntity = new PimInvoiceMainEntity();
        updateEntity.setId(invoiceId);
        if (StringUtils.isEmpty(invoiceMainEntity.getPdfUrl())) {
            updateEntity.setOriginFile(OriginFileEnum.DEFAULT.getCode());
        } else if (invoiceMainEntity.getPdfUrl().contains(OriginFileEnum.PDF.getMsg())) {
            updateEntity.setOriginFile(OriginFileEnum.PDF.getCode());
        } else {
            updateEntity.setOriginFile(OriginFileEnum.OFD.getCode());
        }
        pimInvoiceMainDao.updateByPrimaryKeySelective(updateEntity);
    }

}
