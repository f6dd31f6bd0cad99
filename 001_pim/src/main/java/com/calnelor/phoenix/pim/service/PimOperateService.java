/*
 * Applies operations to purchase invoice rows in the invoice main table. These cover status
 * toggles (retreat, lose, freeze, charge-up, sale confirm, auth, warning handling), field edits,
 * organization and tag changes, turn-out and payment updates, custom export layouts, and export or
 * image download requests. Most single-invoice operations share one shape: validate with
 * PimValidBean, build a PimInvoiceMainExample that also excludes rows already in the target state,
 * count, update selectively with that same example, then record a history entry through
 * addOperateInvoiceHistory. Long work is handed off: a download record is inserted and the job
 * goes to RabbitMQ or pimAsyncService, so responses only confirm acceptance. Changing an invoice's
 * code or number moves its last recognition message to the new identity, then deletes the old
 * invoice or clears and replays it.
 */
package com.calnelor.phoenix.pim.service;

import com.alibaba.fastjson.JSON;
import com.google.common.collect.Lists;
import com.calnelor.phoenix.generator.IDGenerator;
import com.calnelor.phoenix.match.client.model.MsResponse;
import com.calnelor.phoenix.match.client.model.MsUpdateSalesbillChargeUpStatusRequest;
import com.calnelor.phoenix.match.client.model.MsUpdateSalesbillItemRequest;
import com.calnelor.phoenix.oss.OssUtil;
import com.calnelor.phoenix.pim.bean.BusinessStatusBean;
import com.calnelor.phoenix.pim.bean.CustomFieldBean;
import com.calnelor.phoenix.pim.bean.CustomsExportBean;
import com.calnelor.phoenix.pim.bean.InvoiceExportBean;
import com.calnelor.phoenix.pim.bean.MtcSalesbillBean;
import com.calnelor.phoenix.pim.bean.PimInvoiceBean;
import com.calnelor.phoenix.pim.bean.PimInvoiceMainExtExample;
import com.calnelor.phoenix.pim.bean.PimValidBean;
import com.calnelor.phoenix.pim.bean.PimValidField;
import com.calnelor.phoenix.pim.bean.TurnOutBean;
import com.calnelor.phoenix.pim.bean.UpdateAuthSatisfyBean;
import com.calnelor.phoenix.pim.client.MatchClient;
import com.calnelor.phoenix.pim.client.SalesbillClient;
import com.calnelor.phoenix.pim.client.model.MsBatchUpdateTurnOutRequest;
import com.calnelor.phoenix.pim.client.model.MsCustomFieldAlterRequest;
import com.calnelor.phoenix.pim.client.model.MsCustomsPageRequest;
import com.calnelor.phoenix.pim.client.model.MsCustomsPageResponse;
import com.calnelor.phoenix.pim.client.model.MsImportModifyPaymentStatusDataRequest;
import com.calnelor.phoenix.pim.client.model.MsModifyPaymentStatusTemplateModel;
import com.calnelor.phoenix.pim.client.model.MsModifyPaymentStatusTemplateResponse;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceAuthRequest;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceChargeUpRequest;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceCompareInfoRow;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceCustomExportField;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceDealIncomplianceRequest;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceDeleteAttachImagesRequest;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceDeleteCustomExportRequest;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceDownloadAttachImagesRequest;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceDownloadCustomExportRequest;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceDownloadImagesRequest;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceField;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceFreezeRequest;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceLoseRequest;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceModifyBizTagRequest;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceModifyDataOkFlagRequest;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceModifyExtRequest;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceModifyExtRequestInvoices;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceModifyOrgRequest;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceModifyRequest;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceModifyResponse;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceMultiResponse;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceMultiResult;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceOperateResponse;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceResponse;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceRetreatRequest;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceRow;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceSaleConfirmRequest;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceSaveCustomExportRequest;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceSyncAuthRequest;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceSyncRecognizeMain;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceSyncRecognizeRequest;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceSyncSellerDirectRequest;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceSyncSellerExtractRequest;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceSyncSellerManualRequest;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceSyncVerifyRequest;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceUploadAttachImagesRequest;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceVerifyRequest;
import com.calnelor.phoenix.pim.client.model.MsUpdateEffectiveTaxAmountRequest;
import com.calnelor.phoenix.pim.client.model.MsUpdateHangInfoRequest;
import com.calnelor.phoenix.pim.client.utils.PimBeanUtil;
import com.calnelor.phoenix.pim.common.PimConstants;
import com.calnelor.phoenix.pim.common.enums.BusinessTypeEnum;
import com.calnelor.phoenix.pim.common.enums.PimAuthStatusEnum;
import com.calnelor.phoenix.pim.common.enums.PimChargeUpStatusEnum;
import com.calnelor.phoenix.pim.common.enums.PimDataOkFlagEnum;
import com.calnelor.phoenix.pim.common.enums.PimFreezeStatusEnum;
import com.calnelor.phoenix.pim.common.enums.PimHangStatus;
import com.calnelor.phoenix.pim.common.enums.PimInReqStatusEnum;
import com.calnelor.phoenix.pim.common.enums.PimLoseStatusEnum;
import com.calnelor.phoenix.pim.common.enums.PimOriginEnum;
import com.calnelor.phoenix.pim.common.enums.PimRecogImageStatusEnum;
import com.calnelor.phoenix.pim.common.enums.PimRecogStatusEnum;
import com.calnelor.phoenix.pim.common.enums.PimRetreatStatusEnum;
import com.calnelor.phoenix.pim.common.enums.PimSaleConfirmStatusEnum;
import com.calnelor.phoenix.pim.common.enums.PimSellerViewImageFlagEnum;
import com.calnelor.phoenix.pim.common.enums.PimStatusEnum;
import com.calnelor.phoenix.pim.common.enums.PimTitleOkFlagEnum;
import com.calnelor.phoenix.pim.common.enums.PimVeriStatusEnum;
import com.calnelor.phoenix.pim.common.enums.PimWarnEnum;
import com.calnelor.phoenix.pim.common.enums.PimWarnResultEnum;
import com.calnelor.phoenix.pim.common.exception.PimCustomException;
import com.calnelor.phoenix.pim.common.mapstuct.PimOperateMapper;
import com.calnelor.phoenix.pim.common.util.PimCommonTools;
import com.calnelor.phoenix.pim.common.util.PimLogDBUtil;
import com.calnelor.phoenix.pim.common.util.PimRedisUtil;
import com.calnelor.phoenix.pim.common.util.StreamUtils;
import com.calnelor.phoenix.pim.config.PimSettings;
import com.calnelor.phoenix.pim.data.bo.InvoiceOperateProcessor;
import com.calnelor.phoenix.pim.repository.dao.PimInvoiceAttachImageDao;
import com.calnelor.phoenix.pim.repository.dao.PimInvoiceCustomExportDao;
import com.calnelor.phoenix.pim.repository.dao.PimInvoiceDownloadDao;
import com.calnelor.phoenix.pim.repository.dao.PimInvoiceHistoryDao;
import com.calnelor.phoenix.pim.repository.dao.PimInvoiceInReqDao;
import com.calnelor.phoenix.pim.repository.dao.PimInvoiceLogDao;
import com.calnelor.phoenix.pim.repository.dao.PimInvoiceMainDao;
import com.calnelor.phoenix.pim.repository.dao.PimInvoiceOutReqDao;
import com.calnelor.phoenix.pim.repository.daoext.PimInvoiceMainDaoExt;
import com.calnelor.phoenix.pim.repository.model.PimInvoiceAttachImageEntity;
import com.calnelor.phoenix.pim.repository.model.PimInvoiceAttachImageExample;
import com.calnelor.phoenix.pim.repository.model.PimInvoiceCustomDictEntity;
import com.calnelor.phoenix.pim.repository.model.PimInvoiceCustomExportEntity;
import com.calnelor.phoenix.pim.repository.model.PimInvoiceCustomExportExample;
import com.calnelor.phoenix.pim.repository.model.PimInvoiceDownloadEntity;
import com.calnelor.phoenix.pim.repository.model.PimInvoiceExtendEntity;
import com.calnelor.phoenix.pim.repository.model.PimInvoiceInReqEntity;
import com.calnelor.phoenix.pim.repository.model.PimInvoiceInReqExample;
import com.calnelor.phoenix.pim.repository.model.PimInvoiceLogEntity;
import com.calnelor.phoenix.pim.repository.model.PimInvoiceMainEntity;
import com.calnelor.phoenix.pim.repository.model.PimInvoiceMainExample;
import com.calnelor.phoenix.tools.enums.AuthSatisfyStatusEnum;
import com.calnelor.phoenix.tools.enums.AuthStatusEnum;
import com.calnelor.phoenix.tools.enums.MatchStatusEnum;
import com.calnelor.phoenix.tools.enums.TurnOutStatusEnum;
import com.calnelor.phoenix.tools.transaction.TransactionalEventService;
import com.calnelor.purchaser.common.utils.CommonUtils;
import com.calnelor.purchaser.common.utils.DateUtils;
import com.calnelor.purconfig.client.model.config.item.AllAuthConditionBean;
import com.calnelor.purconfig.client.util.CheckCustomFieldUtil;
import com.calnelor.xplatdata.base.BaseEntity;
import com.calnelor.xplatframework.enums.ErrorCodeEnum;
import com.calnelor.xplatframework.exception.ResultCode;
import com.calnelor.xplatframework.model.MSResponse;
import com.calnelor.xplatframework.model.Response;
import com.calnelor.xplatframework.service.BaseService;
import com.calnelor.xplatframework.utils.JsonUtils;
import com.calnelor.xplatmq.rabbit.RabbitmqService;

import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.BiConsumer;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.amqp.rabbit.annotation.Exchange;
import org.springframework.amqp.rabbit.annotation.Queue;
import org.springframework.amqp.rabbit.annotation.QueueBinding;
import org.springframework.amqp.rabbit.annotation.RabbitListener;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.CollectionUtils;

/**
 * Holds no state of its own beyond the injected collaborators below: DAOs for the invoice main,
 * in-request, log, download, custom-export and attachment-image tables, remote clients for sales
 * bills and matching, RabbitMQ for queued work, and a lock helper. Almost every method reads or
 * writes the same invoice main table, so a change to the meaning of one of its columns can affect
 * many operations here.
 */
@Service
public class PimOperateService extends BaseService {

    private static final Logger logger = LoggerFactory.getLogger(PimOperateService.class);

    /**
     * Source of every generated ID in this class: download records, custom export rows and groups,
     * attachment rows and image IDs, and the fresh message IDs put on resent sync messages.
     */
    @Autowired
    IDGenerator idGenerator;
    /**
     * Used where only chosen columns are loaded through a PimInvoiceMainExtExample (the modify
     * entry point and the recognition makeup message) and for the bulk hang-status update.
     */
    @Autowired
    PimInvoiceMainDaoExt pimInvoiceMainDaoExt;
    @Autowired
    PimInvoiceMainDao pimInvoiceMainDao;
    @Autowired
    PimInvoiceHistoryDao pimInvoiceHistoryDao;
    @Autowired
    PimInvoiceCustomExportDao pimInvoiceCustomExportDao;
    @Autowired
    PimInvoiceDownloadDao pimInvoiceDownloadDao;
    @Autowired
    PimInvoiceAttachImageDao pimInvoiceAttachImageDao;
    @Autowired
    PimCommonService pimCommonService;
    @Autowired
    PimSettings pimSettings;
    @Autowired
    PimLogDBUtil pimLogDBUtil;
    @Autowired
    RabbitmqService rabbitmqService;
    /**
     * Supplies the per-invoice lock key and the acquire and release calls that serialize in-place
     * edits of one invoice code and number in modifyWithoutCodeOrNo.
     */
    @Autowired
    PimRedisUtil pimRedisUtil;
    @Autowired
    PimExternalService pimExternalService;
    @Autowired
    PimInvoiceInReqDao pimInvoiceInReqDao;
    @Autowired
    PimInvoiceOutReqDao pimInvoiceOutReqDao;
    @Autowired
    PimInvoiceLogDao pimInvoiceLogDao;
    @Autowired
    private OssUtil ossUtil;
    @Autowired
    PimSyncCommonService pimSyncCommonService;
    @Autowired
    CooperationService cooperationService;
    @Autowired
    SalesbillClient salesbillClient;
    @Autowired
    MatchClient matchClient;
    /**
     * Defers the auth-satisfy recalculation and the distribution trigger in outBusinesStatusUpdate
     * to a callback registered through callNewAsyncTxAfterCommit.
     */
    @Autowired
    TransactionalEventService transactionalEventService;
    /**
     * Receives image and attachment download jobs after the download record and the request JSON
     * have been saved.
     */
    @Autowired
    PimAsyncService pimAsyncService;
    @Autowired
    RuleService ruleService;
    /**
     * Maps download parameters into a PimInvoiceDownloadEntity for every export and image-download
     * request in this class.
     */
    @Autowired
    PimOperateMapper pimOperateMapper;

    public MsPimInvoiceMultiResponse verify(MsPimInvoiceVerifyRequest request) {
        MsPimInvoiceMultiResponse response = new MsPimInvoiceMultiResponse();
        List<Long> invoiceIdList = request.getInvoiceIds();
        if(CollectionUtils.isEmpty(invoiceIdList)){
            // An empty or null ID list fails before any query. The user ID is checked next because
            // it is written into the history of every invoice that fails validation below.
            return response.code(Response.Fail).message("发票ID列表为空");
        }
        if(null == request.getVeriUserId()){
            return response.code(ResultCode.PARAM_IS_INVALID.getCode()).message("用户ID不能为空");
        }
        //  step 1, query the invoices
        PimInvoiceMainExample invoiceExample = new PimInvoiceMainExample();
        // IDs that match no row simply drop out of the queried list; nothing reports them as
        // missing.
        invoiceExample.or().andIdIn(invoiceIdList);
        List<PimInvoiceMainEntity> invoiceMainEntityList = pimInvoiceMainDao.selectByExample(invoiceExample);

        // Invoices already in IN_VERIFY are rejected up front with a fixed message. The resulting
        // map, keyed by invoice ID, is extended below with validation failures, so batchSendVerify
        // receives one combined record of rejected invoices and their reasons.
        Map<Long, String> verifyFailMap = invoiceMainEntityList.stream()
                .filter(r->r.getVeriStatus().equals(PimVeriStatusEnum.IN_VERIFY.code()))
                .collect(Collectors.toMap(BaseEntity::getId, r->"查验中不能再发起"));
        //  step 2, validate the invoices to be verified
        List<PimInvoiceMainEntity> sendVerifyList = invoiceMainEntityList.stream()
                .filter(r->!verifyFailMap.containsKey(r.getId())).collect(Collectors.toList());
        // Each remaining invoice must pass the validator for code, number and drawn date. Any
        // result other than the literal OK is stored both as action 8 history with a prefixed
        // message and as an entry in the failure map. A failure on one invoice does not stop the
        // loop for the others.
        sendVerifyList.stream().forEach(r->{
            PimValidBean validBean = new PimValidBean();
            validBean.addField(new PimValidField("发票代码",r.getInvoiceCode(),5));
            validBean.addField(new PimValidField("发票号码",r.getInvoiceNo(),5));
            validBean.addField(new PimValidField("开票日期",r.getPaperDrewDate(),5));
            String validResult = validBean.valid();
            if(!"OK".equals(validResult)){
                addOperateInvoiceHistory(r.getId(),8,
                        1,request.getVeriUserId(),request.getVeriUserName(),
                        "查验校验失败："+validResult);
                verifyFailMap.put(r.getId(),validResult);
            }
        });
        //  step 3, send the verify requests
        pimExternalService.batchSendVerify(invoiceMainEntityList,request,verifyFailMap);
        // Success here only means the requests were handed off. totalNum is the size of the
        // requested ID list, so unknown IDs are still counted. Example: IDs [1, 2, 3] where 3 does
        // not exist gives totalNum 3.
        return response.code(Response.OK).message("发票发送查验中，发送查验失败信息稍后请通过消息中心查看").totalNum(invoiceIdList.size());
    }

    @Transactional
    public MsPimInvoiceMultiResult unRetreat(Long invoiceId, MsPimInvoiceRetreatRequest request) {
        // Puts a retreated invoice back to NOT_RETREAT, resets the seller image view flag to
        // DEFAULT, stores the new remark, and logs action 17. The remark must pass the validator
        // with the arguments 3 and 100 before the invoice is even read.
        MsPimInvoiceMultiResult result = new MsPimInvoiceMultiResult();
        result.invoiceId(invoiceId);
        PimValidBean validBean = new PimValidBean();
        validBean.addField(new PimValidField("退票备注",request.getRetreatRemark(),3,100));
        String validResult = validBean.valid();
        if(!"OK".equals(validResult)){
            return result.code(ResultCode.PARAM_IS_INVALID.getCode()).message(validResult);
        }
        //  step 2, update the invoice retreat status
        PimInvoiceMainExample invoiceExample = new PimInvoiceMainExample();
        // The same example is used for the count and for the update, so the update only touches
        // the row while its retreat status still differs from NOT_RETREAT. If another call
        // restores it first, the update returns 0 and this call reports failure instead of logging
        // twice.
        invoiceExample.or().andIdEqualTo(invoiceId).andRetreatStatusNotEqualTo(PimRetreatStatusEnum.NOT_RETREAT.code());
        // A count of 0 covers both an unknown ID and an invoice that is not retreated; both get
        // the repeat-update message.
        if(pimInvoiceMainDao.countByExample(invoiceExample) == 0){
            return result.code(ResultCode.PARAM_IS_INVALID.getCode()).message("重复状态更新");
        }
        // The user ID is checked only after the state check, so a repeated call on a non-retreated
        // invoice reports the repeat message even without a user ID.
        if(request.getRetreatUserId() == null){
            return result.code(ResultCode.PARAM_IS_INVALID.getCode()).message("用户ID不能为空");
        }
        PimInvoiceMainEntity invoiceEntity = new PimInvoiceMainEntity();
        invoiceEntity.setRetreatStatus(PimRetreatStatusEnum.NOT_RETREAT.code());
        invoiceEntity.setSellerViewImageFlag(PimSellerViewImageFlagEnum.DEFAULT.code());
        invoiceEntity.setRetreatRemark(request.getRetreatRemark());
        // The selective update writes only the three fields set above; all other columns keep
        // their values.
        if(pimInvoiceMainDao.updateByExampleSelective(invoiceEntity,invoiceExample) < 1){
            return result.code(ResultCode.PARAM_IS_INVALID.getCode()).message("更新失败");
        }
        //  step 3, add the operate history
        addOperateInvoiceHistory(invoiceId,17,1,
                request.getRetreatUserId(),request.getRetreatUserName(),request.getRetreatRemark());
        return result.code(ResultCode.SUCCESS.getCode()).message("成功");
    }

    @Transactional
    public MsPimInvoiceMultiResult retreat(Long invoiceId, MsPimInvoiceRetreatRequest request) {
        // Marks an invoice as retreated with the caller's remark and seller image view flag, then
        // logs action 16. Unlike the reverse operation, it loads the row, because the auth status
        // decides whether retreat is allowed.
        MsPimInvoiceMultiResult result = new MsPimInvoiceMultiResult();
        result.invoiceId(invoiceId);
        PimValidBean validBean = new PimValidBean();
        validBean.addField(new PimValidField("退票备注",request.getRetreatRemark(),3,100));
        String validResult = validBean.valid();
        if(!"OK".equals(validResult)){
            return result.code(ResultCode.PARAM_IS_INVALID.getCode()).message(validResult);
        }
        //  step 2, update the invoice retreat status
        PimInvoiceMainExample invoiceExample = new PimInvoiceMainExample();
        invoiceExample.or().andIdEqualTo(invoiceId).andRetreatStatusNotEqualTo(PimRetreatStatusEnum.RETREAT.code());
        // Null is returned both for an unknown ID and for an invoice already RETREAT, so both read
        // as a repeat update.
        PimInvoiceMainEntity invoiceEntity = pimInvoiceMainDao.selectOneByExample(invoiceExample);
        if(invoiceEntity == null){
            return result.code(ResultCode.PARAM_IS_INVALID.getCode()).message("重复状态更新");
        }
        if(request.getRetreatUserId() == null){
            return result.code(ResultCode.PARAM_IS_INVALID.getCode()).message("用户ID不能为空");
        }
        //  step 3, the invoice is auth, cancel
        Integer authStatus = invoiceEntity.getAuthStatus();
        // An invoice that is in auth, successfully authed or confirmed for deduction cannot be
        // retreated; every other auth status passes. The check runs on the row loaded above, not
        // inside the update condition.
        if(PimAuthStatusEnum.IN_AUTH.code().equals(authStatus)
                || PimAuthStatusEnum.SUCCESS_AUTH.code().equals(authStatus)
                || PimAuthStatusEnum.DEDUCTION_SUCCESS.code().equals(authStatus)){
            return result.code(ResultCode.PARAM_IS_INVALID.getCode()).message("勾选中或已勾选或已确认抵扣不能进行退票操作");
        }
        //  step 4, change the status
        PimInvoiceMainEntity invoiceEntityU = new PimInvoiceMainEntity();
        invoiceEntityU.setRetreatStatus(PimRetreatStatusEnum.RETREAT.code());
        // The flag comes straight from the request. A null flag is skipped by the selective update
        // and leaves the stored value unchanged.
        invoiceEntityU.setSellerViewImageFlag(request.getSellerViewImageFlag());
        invoiceEntityU.setRetreatRemark(request.getRetreatRemark());
        if(pimInvoiceMainDao.updateByExampleSelective(invoiceEntityU,invoiceExample) < 1){
            return result.code(ResultCode.PARAM_IS_INVALID.getCode()).message("更新失败");
        }
        //  step 5, add the operate history
        addOperateInvoiceHistory(invoiceId,16,1,
                request.getRetreatUserId(),request.getRetreatUserName(),request.getRetreatRemark());
        return result.code(ResultCode.SUCCESS.getCode()).message("成功");
    }

    @Transactional
    public MsPimInvoiceMultiResult unLose(Long invoiceId, MsPimInvoiceLoseRequest request) {
        // Clears the lose mark and logs action 15. No remark validation runs here, and the remark
        // is written only into the history, never onto the invoice row.
        MsPimInvoiceMultiResult result = new MsPimInvoiceMultiResult();
        result.invoiceId(invoiceId);
        //  step 2, update the invoice lose status
        PimInvoiceMainExample invoiceExample = new PimInvoiceMainExample();
        // Matches only a row whose lose status differs from NOT_LOSE. Zero matches means either an
        // unknown ID or an invoice that is not lost. The same example then guards the update.
        invoiceExample.or().andIdEqualTo(invoiceId).andLoseStatusNotEqualTo(PimLoseStatusEnum.NOT_LOSE.code());
        if(pimInvoiceMainDao.countByExample(invoiceExample) == 0){
            return result.code(ResultCode.PARAM_IS_INVALID.getCode()).message("重复状态更新");
        }
        if(request.getLoseUserId() == null){
            return result.code(ResultCode.PARAM_IS_INVALID.getCode()).message("用户ID不能为空");
        }
        PimInvoiceMainEntity invoiceEntity = new PimInvoiceMainEntity();
        invoiceEntity.setLoseStatus(PimLoseStatusEnum.NOT_LOSE.code());
        if(pimInvoiceMainDao.updateByExampleSelective(invoiceEntity,invoiceExample) < 1){
            return result.code(ResultCode.PARAM_IS_INVALID.getCode()).message("更新失败");
        }
        //  step 3, add the operate history
        addOperateInvoiceHistory(invoiceId,15,1,
                request.getLoseUserId(),request.getLoseUserName(),request.getLoseRemark());
        return result.code(ResultCode.SUCCESS.getCode()).message("成功");
    }

    @Transactional
    public MsPimInvoiceMultiResult lose(Long invoiceId, MsPimInvoiceLoseRequest request) {
        // Mirror of unLose: sets LOSE only while the row is not already LOSE, then logs action 14
        // with the request's remark, which is not validated.
        MsPimInvoiceMultiResult result = new MsPimInvoiceMultiResult();
        result.invoiceId(invoiceId);
        //  step 2, update the invoice lose status
        PimInvoiceMainExample invoiceExample = new PimInvoiceMainExample();
        invoiceExample.or().andIdEqualTo(invoiceId).andLoseStatusNotEqualTo(PimLoseStatusEnum.LOSE.code());
        if(pimInvoiceMainDao.countByExample(invoiceExample) == 0){
            return result.code(ResultCode.PARAM_IS_INVALID.getCode()).message("重复状态更新");
        }
        if(request.getLoseUserId() == null){
            return result.code(ResultCode.PARAM_IS_INVALID.getCode()).message("用户ID不能为空");
        }
        PimInvoiceMainEntity invoiceEntity = new PimInvoiceMainEntity();
        invoiceEntity.setLoseStatus(PimLoseStatusEnum.LOSE.code());
        if(pimInvoiceMainDao.updateByExampleSelective(invoiceEntity,invoiceExample) < 1){
            return result.code(ResultCode.PARAM_IS_INVALID.getCode()).message("更新失败");
        }
        //  step 3, add the operate history
        addOperateInvoiceHistory(invoiceId,14,1,
                request.getLoseUserId(),request.getLoseUserName(),request.getLoseRemark());
        return result.code(ResultCode.SUCCESS.getCode()).message("成功");
    }

    @Transactional
    public MsPimInvoiceMultiResult unFreeze(Long invoiceId, MsPimInvoiceFreezeRequest request) {
        // Clears the freeze mark only while the row is not already NOT_FREEZE, then logs action
        // 10. The remark is not validated and is kept only in the history.
        MsPimInvoiceMultiResult result = new MsPimInvoiceMultiResult();
        result.invoiceId(invoiceId);
        //  step 2, update the invoice freeze status
        PimInvoiceMainExample invoiceExample = new PimInvoiceMainExample();
        invoiceExample.or().andIdEqualTo(invoiceId).andFreezeStatusNotEqualTo(PimFreezeStatusEnum.NOT_FREEZE.code());
        if(pimInvoiceMainDao.countByExample(invoiceExample) == 0){
            return result.code(ResultCode.PARAM_IS_INVALID.getCode()).message("重复状态更新");
        }
        if(request.getFreezeUserId() == null){
            return result.code(ResultCode.PARAM_IS_INVALID.getCode()).message("用户ID不能为空");
        }
        PimInvoiceMainEntity invoiceEntity = new PimInvoiceMainEntity();
        invoiceEntity.setId(invoiceId);
        invoiceEntity.setFreezeStatus(PimFreezeStatusEnum.NOT_FREEZE.code());
        if(pimInvoiceMainDao.updateByExampleSelective(invoiceEntity,invoiceExample) < 1){
            return result.code(ResultCode.PARAM_IS_INVALID.getCode()).message("更新失败");
        }
        //  step 3, add the operate history
        addOperateInvoiceHistory(invoiceId,10,1,
                request.getFreezeUserId(),request.getFreezeUserName(),request.getFreezeRemark());
        return result.code(ResultCode.SUCCESS.getCode()).message("成功");
    }


    @Transactional
    public MsPimInvoiceMultiResult freeze(Long invoiceId, MsPimInvoiceFreezeRequest request) {
        // Validates the freeze remark (arguments 3 and 100) before anything else. It then sets
        // FREEZE only on a row not already frozen and logs action 9 with that remark.
        MsPimInvoiceMultiResult result = new MsPimInvoiceMultiResult();
        result.invoiceId(invoiceId);
        PimValidBean validBean = new PimValidBean();
        validBean.addField(new PimValidField("冻结备注",request.getFreezeRemark(),3,100));
        String validResult = validBean.valid();
        if(!"OK".equals(validResult)){
            return result.code(ResultCode.PARAM_IS_INVALID.getCode()).message(validResult);
        }
        //  step 2, update the invoice freeze status
        PimInvoiceMainExample invoiceExample = new PimInvoiceMainExample();
        invoiceExample.or().andIdEqualTo(invoiceId).andFreezeStatusNotEqualTo(PimFreezeStatusEnum.FREEZE.code());
        if(pimInvoiceMainDao.countByExample(invoiceExample) == 0){
            return result.code(ResultCode.PARAM_IS_INVALID.getCode()).message("重复状态更新");
        }
        if(request.getFreezeUserId() == null){
            return result.code(ResultCode.PARAM_IS_INVALID.getCode()).message("用户ID不能为空");
        }
        PimInvoiceMainEntity invoiceEntity = new PimInvoiceMainEntity();
        invoiceEntity.setFreezeStatus(PimFreezeStatusEnum.FREEZE.code());
        if(pimInvoiceMainDao.updateByExampleSelective(invoiceEntity,invoiceExample) < 1){
            return result.code(ResultCode.PARAM_IS_INVALID.getCode()).message("更新失败");
        }
        //  step 3, add the operate history
        addOperateInvoiceHistory(invoiceId,9,1,
                request.getFreezeUserId(),request.getFreezeUserName(),request.getFreezeRemark());
        return result.code(ResultCode.SUCCESS.getCode()).message("成功");
    }

    @Transactional
    public MsPimInvoiceMultiResult chargeUp(Long invoiceId, MsPimInvoiceChargeUpRequest request) {
        // Sets the charge-up status, number and period from the request, then logs action 5 with
        // the remark. The status must be one of the two listed codes, and the period must match
        // the six-digit pattern below.
        MsPimInvoiceMultiResult result = new MsPimInvoiceMultiResult();
        result.invoiceId(invoiceId);
        PimValidBean validBean = new PimValidBean();
        validBean.addField(new PimValidField("记账备注",request.getChargeUpRemark(),3,100));
        validBean.addField(new PimValidField("记账状态",request.getChargeUpStatus(),2,
                new Object[]{PimChargeUpStatusEnum.NOT_CHARGE_UP.code(),PimChargeUpStatusEnum.CHARGE_UP.code()}));
        // The pattern takes exactly six digits: a year other than 0000 followed by a month from 01
        // to 12. Example: 202403 passes, while 202413 and 000005 fail.
        validBean.addField(new PimValidField("记账所属期",request.getChargeUpPeriod(),4,"^(?:(?!0000)[0-9]{4}(?:(?:0[1-9]|1[0-2])))$"));
        String validResult = validBean.valid();
        if(!"OK".equals(validResult)){
            return result.code(ResultCode.PARAM_IS_INVALID.getCode()).message(validResult);
        }
        //  step 2, update the invoice charge up status
        PimInvoiceMainExample invoiceExample = new PimInvoiceMainExample();
        // The duplicate check compares against the requested status, not a fixed one. Asking for
        // CHARGE_UP on a row already CHARGE_UP counts 0 and returns the repeat message, even if
        // the number or period differ.
        invoiceExample.or().andIdEqualTo(invoiceId).andChargeUpStatusNotEqualTo(request.getChargeUpStatus());
        if(pimInvoiceMainDao.countByExample(invoiceExample) == 0){
            return result.code(ResultCode.PARAM_IS_INVALID.getCode()).message("重复状态更新");
        }
        if(request.getChargeUpUserId() == null){
            return result.code(ResultCode.PARAM_IS_INVALID.getCode()).message("用户ID不能为空");
        }
        PimInvoiceMainEntity invoiceEntity = new PimInvoiceMainEntity();
        invoiceEntity.setChargeUpStatus(request.getChargeUpStatus());
        // A null number or period from the request is skipped by the selective update, so the old
        // value stays.
        invoiceEntity.setChargeUpNo(request.getChargeUpNo());
        invoiceEntity.setChargeUpPeriod(request.getChargeUpPeriod());
        if(pimInvoiceMainDao.updateByExampleSelective(invoiceEntity,invoiceExample) < 1){
            return result.code(ResultCode.PARAM_IS_INVALID.getCode()).message("更新失败");
        }
        //  step 3, add the operate history
        addOperateInvoiceHistory(invoiceId,5,1,
                request.getChargeUpUserId(),request.getChargeUpUserName(),request.getChargeUpRemark());
        return result.code(ResultCode.SUCCESS.getCode()).message("成功");
    }

    @Transactional
    public MsPimInvoiceMultiResult customFieldAlter(Long invoiceId,MsCustomFieldAlterRequest request) {
        // Writes one value into the invoice column whose entity field name the request supplies,
        // looking the field up by reflection on PimInvoiceMainEntity. The value must pass the
        // validator (3, 200), and an operator ID is required.
        MsPimInvoiceMultiResult result = new MsPimInvoiceMultiResult();
        result.invoiceId(invoiceId);
        PimValidBean validBean = new PimValidBean();
        validBean.addField(new PimValidField("",request.getCustomFieldValue(),3,200));
        String validResult = validBean.valid();
        if(!"OK".equals(validResult)){
            return result.code(ResultCode.PARAM_IS_INVALID.getCode()).message(validResult);
        }
        if(request.getOperateUserId() == null){
            return result.code(ResultCode.PARAM_IS_INVALID.getCode()).message("用户ID不能为空");
        }
        try {
            PimInvoiceMainEntity entity = new PimInvoiceMainEntity();
            Class invoiceClass = entity.getClass();
            // getDeclaredField finds only fields declared directly on PimInvoiceMainEntity. An
            // unknown name throws NoSuchFieldException, and a field whose type cannot take the
            // given String value makes set throw; both end in the catch below.
            Field field = invoiceClass.getDeclaredField(request.getCustomField());
            field.setAccessible(true);
            field.set(entity, request.getCustomFieldValue());
            entity.setId(invoiceId);
            pimInvoiceMainDao.updateByPrimaryKeySelective(entity);
        } catch (Exception e) {
            // Any reflection or DAO failure is returned as a parameter type binding error instead
            // of being rethrown.
            e.printStackTrace();
            return result.code(ResultCode.PARAM_TYPE_BIND_ERROR.getCode()).message(ResultCode.PARAM_TYPE_BIND_ERROR.getMessage());
        }
        // Only the ext21 field gets a history entry (action 20); changes to any other field leave
        // no operation record.
        if("ext21".equals(request.getCustomField())){
            addOperateInvoiceHistory(invoiceId,20,1,
                    request.getOperateUserId(),request.getOperateUserName(),"自定义字段修改");
        }
        return result.code(ResultCode.SUCCESS.getCode()).message("成功");
    }

    @Transactional
    public void outBusinesStatusUpdate(BusinessStatusBean businessStatusBean) throws Exception {
        // Applies a business status pushed from an outside system to each live invoice matching
        // the given code, number and purchaser group. The business type decides which group of
        // columns is written. After each row update, follow-up work is registered to run later.
        logger.info("outBusinesStatusUpdate 入参:{}",businessStatusBean);
        int businessType = businessStatusBean.getBusinessType();
        PimInvoiceMainExample invoiceExample = new PimInvoiceMainExample();
        PimInvoiceMainExample.Criteria criteria = invoiceExample.or();
        // Code and number filters are added only when present. If both are empty, the query
        // matches every invoice of the group whose status is not 9.
        if(!CommonUtils.isEmpty(businessStatusBean.getInvoiceNo())) {
            criteria.andInvoiceNoEqualTo(businessStatusBean.getInvoiceNo());
        }
        if(!CommonUtils.isEmpty(businessStatusBean.getInvoiceCode())) {
            criteria.andInvoiceCodeEqualTo(businessStatusBean.getInvoiceCode());
        }
        criteria.andPurchaserGroupIdEqualTo(businessStatusBean.getGroupId());
        criteria.andStatusNotEqualTo(9);
        // For CHARGEBYNO, the match is narrowed to fully matched invoices and, when one is given,
        // to the same business number.
        if(BusinessTypeEnum.CHARGEBYNO.code().equals(businessType)){
            //记账需要用对方业务号做限制
            if(!CommonUtils.isEmpty(businessStatusBean.getBussinessNo())) {
                criteria.andBussinessNoEqualTo(businessStatusBean.getBussinessNo());
            }
            criteria.andMatchStatusEqualTo(MatchStatusEnum.COMPLETE_MATCH.value());
        }
        List<PimInvoiceMainEntity> pimInvoiceEntities  = pimInvoiceMainDao.selectByExample(invoiceExample);
        if(!CommonUtils.isEmpty(pimInvoiceEntities)){
            for(int i=0;i<pimInvoiceEntities.size();i++) {
                logger.info("outBusinesStatusUpdate 执行更新操作");
                PimInvoiceMainEntity pimInvoiceEntity = pimInvoiceEntities.get(i);
                Long id = pimInvoiceEntity.getId();
                PimInvoiceMainEntity invoiceEntity = new PimInvoiceMainEntity();
                // A business type that matches none of these branches leaves invoiceEntity with
                // only its ID and no status fields.
                if (BusinessTypeEnum.AUDIT.code().equals(businessType)) {
                    //审核
                    invoiceEntity.setAuditStatus(businessStatusBean.getBusinessStatus());
                    invoiceEntity.setBussinessNo(businessStatusBean.getBussinessNo());
                } else if (BusinessTypeEnum.PAYMENT.code().equals(businessType)) {
                    //付款
                    invoiceEntity.setPaymentStatus(businessStatusBean.getBusinessStatus());
                    invoiceEntity.setPaymentNo(businessStatusBean.getBussinessNo());
                    invoiceEntity.setPaymentDate(businessStatusBean.getBusinessDate());
                    // Payment records two times: the external business date and the local time of
                    // this update.
                    invoiceEntity.setPaymentTime(new Date());
                } else if (BusinessTypeEnum.SALECONFIRM.code().equals(businessType)) {
                    //核销
                    invoiceEntity.setSaleConfirmStatus(businessStatusBean.getBusinessStatus());
                    invoiceEntity.setSaleConfirmNo(businessStatusBean.getBussinessNo());
                    invoiceEntity.setSaleConfirmPeriod(businessStatusBean.getBusinessDate());
                } else if (BusinessTypeEnum.CHARGE.code().equals(businessType)) {
                    //记账
                    invoiceEntity.setChargeUpPerson(businessStatusBean.getChargeUpPerson());
                    invoiceEntity.setChargeUpStatus(businessStatusBean.getBusinessStatus());
                    invoiceEntity.setChargeUpNo(businessStatusBean.getChargeUpNo());
                    invoiceEntity.setChargeUpPeriod(businessStatusBean.getBusinessDate());
                    // The business amount goes through new BigDecimal; a parse failure there
                    // propagates out of the method.
                    invoiceEntity.setChargeUpAmount(new BigDecimal(businessStatusBean.getBusinessAmount()));
                } else if (BusinessTypeEnum.CHARGEBYNO.code().equals(businessType)) {
                    invoiceEntity.setChargeUpStatus(businessStatusBean.getBusinessStatus());
                    invoiceEntity.setChargeUpNo(businessStatusBean.getChargeUpNo());
                    invoiceEntity.setChargeUpPeriod(businessStatusBean.getBusinessDate());
                    // Charge by number stores a zero amount. It also pushes the status and
                    // charge-up number to the sales bill identified by the business number.
                    invoiceEntity.setChargeUpAmount(BigDecimal.ZERO);
                    try {
                        MsUpdateSalesbillChargeUpStatusRequest request = new MsUpdateSalesbillChargeUpStatusRequest();
                        request.setSalesBillNo(businessStatusBean.getBussinessNo());
                        request.setChargeUpStatus(businessStatusBean.getBusinessStatus());
                        request.setGroupId(businessStatusBean.getGroupId());
                        request.setChargeUpNo(businessStatusBean.getChargeUpNo());
                        salesbillClient.updateSalesbillChargeUpStatus(request);
                    }catch (Exception e){
                        // A failed sales bill call is only logged; the local invoice update
                        // continues regardless.
                        logger.error("outBusinesStatusUpdate,更改业务单记账状态异常，salesbillNo:{},groupId:{}",businessStatusBean.getBussinessNo(),
                                businessStatusBean.getGroupId());
                    }
                } else if (BusinessTypeEnum.REPORT.code().equals(businessType)) {
                    //报销
                    invoiceEntity.setReportStatus(businessStatusBean.getBusinessStatus());
                    invoiceEntity.setReportNo(businessStatusBean.getBussinessNo());
                    invoiceEntity.setReportTime(new Date());
                } else if (BusinessTypeEnum.SIGNFOR.code().equals(businessType)) {
                    //签收
                    invoiceEntity.setSignForStatus(businessStatusBean.getBusinessStatus());
                    invoiceEntity.setSignForPeriod(businessStatusBean.getBusinessDate());
                }
                invoiceEntity.setId(id);
                int result = pimInvoiceMainDao.updateByPrimaryKeySelective(invoiceEntity);
                // The fund plan notice is sent only when the row was actually updated and only for
                // CHARGEBYNO. It needs the sales bill's create time, passed as epoch milliseconds
                // in string form; for example, a time of 1700000000000 ms is sent as
                // "1700000000000".
                if(result == 1 && BusinessTypeEnum.CHARGEBYNO.code().equals(businessType)){
                    //返回单的信息，做协同
                    MsResponse msResponse =  matchClient.getSalesbillByNo(businessStatusBean.getBussinessNo(),pimInvoiceEntity.getPurchaserCompanyId());
                    // A non-success response from the match client skips the fund plan notice
                    // without an error.
                    if(ResultCode.SUCCESS.code().equals(msResponse.getCode())){
                        String json = JsonUtils.writeObjectToJson(msResponse.getResult());
                        MtcSalesbillBean mtcSalesbillBean = JsonUtils.writeJsonToObject(json,MtcSalesbillBean.class);
                        cooperationService.sendInvoiceToFundplan(id,String.valueOf(mtcSalesbillBean.getCreateTime().getTime()));
                    }
                }
                // Recalculation and distribution are deferred through the transactional event
                // service. A failure in the recalculation is caught and logged so that
                // distribution still runs. The row is reloaded by primary key inside the callback,
                // so distribution sees the stored state rather than the pre-update copy held in
                // pimInvoiceEntity.
                transactionalEventService.callNewAsyncTxAfterCommit(() -> {
                    try{
                        pimSyncCommonService.triggerCalAuthSatisfyStatus(pimInvoiceEntity.getId());
                    }catch (Exception e1) {
                        logger.warn("outBusinesStatusUpdate触发认证条件重算异常，{}", e1.toString());
                    }
                    logger.info("outBusinesStatusUpdate 协同下发");
                    //协同系统下发
                    pimSyncCommonService.triggerInvoiceToDistribute( pimInvoiceMainDao.selectByPrimaryKey( pimInvoiceEntity.getId()),0,"", "", "");
                });
            }
        }

    }

    @Transactional
    public MsPimInvoiceMultiResult saleConfirm(Long invoiceId, MsPimInvoiceSaleConfirmRequest request) {
        // Sets the sale confirm status, number and period, then logs action 7 with the remark. The
        // number is validated (3, 50), the status must be one of the three listed codes, and the
        // period uses the same six-digit year-month pattern as charge-up.
        MsPimInvoiceMultiResult result = new MsPimInvoiceMultiResult();
        result.invoiceId(invoiceId);
        PimValidBean validBean = new PimValidBean();
        validBean.addField(new PimValidField("核销单号",request.getSaleConfirmNo(),3,50));
        validBean.addField(new PimValidField("核销状态",request.getSaleConfirmStatus(),2,
                new Object[]{PimSaleConfirmStatusEnum.NOT_SALE_CONFIRM.code(),
                        PimSaleConfirmStatusEnum.PART_SALE_CONFIRM.code(),
                        PimSaleConfirmStatusEnum.SALE_CONFIRM.code()}));
        validBean.addField(new PimValidField("核销所属期",request.getSaleConfirmPeriod(),4,"^(?:(?!0000)[0-9]{4}(?:(?:0[1-9]|1[0-2])))$"));
        String validResult = validBean.valid();
        if(!"OK".equals(validResult)){
            return result.code(ResultCode.PARAM_IS_INVALID.getCode()).message(validResult);
        }
        //  step 2, update the invoice sale confirm status
        PimInvoiceMainExample invoiceExample = new PimInvoiceMainExample();
        // As in chargeUp, the repeat check compares with the requested status. Moving from
        // PART_SALE_CONFIRM to SALE_CONFIRM proceeds, while asking for the status the row already
        // has returns the repeat message.
        invoiceExample.or().andIdEqualTo(invoiceId).andSaleConfirmStatusNotEqualTo(request.getSaleConfirmStatus());
        if(pimInvoiceMainDao.countByExample(invoiceExample) == 0){
            return result.code(ResultCode.PARAM_IS_INVALID.getCode()).message("重复状态更新");
        }
        if(request.getSaleConfirmUserId() == null){
            return result.code(ResultCode.PARAM_IS_INVALID.getCode()).message("用户ID不能为空");
        }
        PimInvoiceMainEntity invoiceEntity = new PimInvoiceMainEntity();
        invoiceEntity.setSaleConfirmStatus(request.getSaleConfirmStatus());
        invoiceEntity.setSaleConfirmNo(request.getSaleConfirmNo());
        invoiceEntity.setSaleConfirmPeriod(request.getSaleConfirmPeriod());
        if(pimInvoiceMainDao.updateByExampleSelective(invoiceEntity,invoiceExample) < 1){
            return result.code(ResultCode.PARAM_IS_INVALID.getCode()).message("更新失败");
        }
        //  step 3, add the operate history
        addOperateInvoiceHistory(invoiceId,7,1,
                request.getSaleConfirmUserId(),request.getSaleConfirmUserName(),request.getSaleConfirmRemark());
        return result.code(ResultCode.SUCCESS.getCode()).message("成功");
    }

    @Transactional
    public MsPimInvoiceMultiResult auth(Long invoiceId, MsPimInvoiceAuthRequest request) {
        // Records an auth result on one invoice. The requested status must be one of the seven
        // listed codes, the business date a valid calendar date, and the tax period a year-month
        // value. The stored status is not the requested one directly but the value
        // calculateAuthStatus derives from it and the current row.
        MsPimInvoiceMultiResult result = new MsPimInvoiceMultiResult();
        result.invoiceId(invoiceId);
        PimValidBean validBean = new PimValidBean();
        validBean.addField(new PimValidField("认证状态",request.getAuthStatus(),2,
                new Object[]{
                        PimAuthStatusEnum.DEFAULT.code(),
                        PimAuthStatusEnum.NOT_ALLOW.code(),
                        PimAuthStatusEnum.PRE_AUTH.code(),
                        PimAuthStatusEnum.IN_AUTH.code(),
                        PimAuthStatusEnum.SUCCESS_AUTH.code(),
                        PimAuthStatusEnum.FAIL_AUTH.code(),
                        PimAuthStatusEnum.ABNORMAL_AUTH.code()
                }));
        // Accepts yyyyMMdd dates with real month lengths: days 01-28 for any month, 29-30 for
        // every month but February, 31 for the long months, and 0229 only in leap years (divisible
        // by 4, or century years divisible by 400). Example: 20240229 and 20000229 pass; 20230229
        // and 19000229 fail.
        validBean.addField(new PimValidField("认证业务日期",request.getAuthBussiDate(),4,
                "^(?:(?!0000)[0-9]{4}(?:(?:0[1-9]|1[0-2])(?:0[1-9]|1[0-9]|2[0-8])|(?:0[13-9]|1[0-2])(?:29|30)|(?:0[13578]|1[02])31)|(?:[0-9]{2}(?:0[48]|[2468][048]|[13579][26])|(?:0[48]|[2468][048]|[13579][26])00)0229)$"));
        validBean.addField(new PimValidField("认证所属期",request.getAuthTaxPeriod(),4,"^(?:(?!0000)[0-9]{4}(?:(?:0[1-9]|1[0-2])))$"));
        String validResult = validBean.valid();
        if(!"OK".equals(validResult)){
            return result.code(ResultCode.PARAM_IS_INVALID.getCode()).message(validResult);
        }
        //  step 2, check and update the invoice status
        PimInvoiceMainExample invoiceExample = new PimInvoiceMainExample();
        invoiceExample.or().andIdEqualTo(invoiceId);
        // The row is loaded because calculateAuthStatus needs the current state. A missing row
        // fails here, before the user ID check.
        PimInvoiceMainEntity invoiceEntity = pimInvoiceMainDao.selectOneByExample(invoiceExample);
        if(invoiceEntity == null){
            return result.code(ResultCode.PARAM_IS_INVALID.getCode()).message("查询的发票数据不存在");
        }
        if(request.getAuthRequestUserId() == null){
            return result.code(ResultCode.PARAM_IS_INVALID.getCode()).message("用户ID不能为空");
        }
        PimInvoiceMainEntity invoiceEntityU = new PimInvoiceMainEntity();
        logger.info("发票认证状态更新--计算前，invoiceId[{}],authStatus[{}]",invoiceId,request.getAuthStatus());
        // The computed status can differ from the requested one; both are logged so the mapping
        // can be traced per invoice.
        Integer calAuthStatus = pimCommonService.calculateAuthStatus(request.getAuthStatus(), invoiceEntity);
        logger.info("发票认证状态更新--计算后，invoiceId[{}],calAuthStatus[{}]",invoiceId,calAuthStatus);
        invoiceEntityU.setAuthStatus(calAuthStatus);
        invoiceEntityU.setAuthStyle(request.getAuthStyle());
        invoiceEntityU.setAuthSyncStatus(request.getAuthSyncStatus());
        // Auth use is copied only when supplied. The other auth fields are set as given, and any
        // null among them is skipped by the selective update.
        if(request.getAuthUse() != null){
            invoiceEntityU.setAuthUse(request.getAuthUse());
        }
        invoiceEntityU.setAuthBussiDate(request.getAuthBussiDate());
        invoiceEntityU.setAuthTaxPeriod(request.getAuthTaxPeriod());
        // Times arrive as epoch milliseconds. Null, 0 or negative values leave the stored time
        // untouched. Example: 1700000000000 becomes a Date, while 0 is ignored.
        if(request.getAuthRequestTime() != null && request.getAuthRequestTime().compareTo(0L) > 0) {
            invoiceEntityU.setAuthRequestTime(new Date(request.getAuthRequestTime()));
        }
        if(request.getAuthResponseTime() != null && request.getAuthResponseTime().compareTo(0L) > 0) {
            invoiceEntityU.setAuthResponseTime(new Date(request.getAuthResponseTime()));
        }
        invoiceEntityU.setAuthRequestUserName(request.getAuthRequestUserName());
        // This example has no status condition, so the same status can be written again and again;
        // only a missing row yields 0 updated rows.
        if(pimInvoiceMainDao.updateByExampleSelective(invoiceEntityU,invoiceExample) < 1){
            return result.code(ResultCode.PARAM_IS_INVALID.getCode()).message("更新失败");
        }
        //  step 3, add the operate history
        addOperateInvoiceHistory(invoiceId,1,1,
                request.getAuthRequestUserId(),request.getAuthRequestUserName(),request.getAuthRemark());
        return result.code(ResultCode.SUCCESS.getCode()).message("成功");
    }

    @Transactional
    public void addOperateInvoiceHistory(Long invoiceId,Integer actionFrom,Integer actionType, Long opUserId,String opUserName, String opRemark) {
        // Reloads the invoice by ID and passes the full row, with the action codes, operator and
        // remark, to pimSyncCommonService.addInvoiceHistory. Callers invoke it after their own
        // update and inside their own transaction, so the history is built from the updated row.
        // Action codes used in this class are 1, 4, 5, 7, 8, 9, 10, 14, 15, 16, 17, 20, 21 and 29.
        // The action type is 1, except 2 when an invoice is deleted during a code or number
        // change.
        PimInvoiceMainEntity invoiceEntity = pimInvoiceMainDao.selectByPrimaryKey(invoiceId);
        pimSyncCommonService.addInvoiceHistory(invoiceEntity,actionFrom,actionType,opUserId,opUserName,opRemark);
        logger.info("新增发票操作记录执行完毕，invoiceId[{}]， actionFrom:[{}]，actionType:[{}]",invoiceId,actionFrom,actionType);
    }

    @Transactional
    public MsPimInvoiceResponse saveCustomExport(MsPimInvoiceSaveCustomExportRequest request) {
        // Saves a user's custom export layout for one page as a set of rows sharing a group ID. It
        // creates a new group when the request's group ID is 0 and replaces that group's rows
        // otherwise. The group ID is returned as a string so the caller can reuse it for later
        // edits.
        MsPimInvoiceResponse response = new MsPimInvoiceResponse();
        List<MsPimInvoiceCustomExportField> fieldList = request.getFields();
        if(CollectionUtils.isEmpty(fieldList)){
            return response.code(ResultCode.PARAM_IS_INVALID.getCode())
                    .message("保存字段列表不能为空");
        }
        String dataCaseName = null; //数据库字段名
        for (MsPimInvoiceCustomExportField field : fieldList) {
            // Only fields with re-add flag 0 are checked. Their key must convert to a database
            // column name, and a null result rejects the whole request. Fields with other flags
            // are saved without that check.
            if(field.getFieldReaddFlag().intValue() == 0) {
                try {
                    dataCaseName = pimCommonService.switchCamelToData(field.getFieldKey());
                } catch (Exception e) {
                    logger.error("转换数据库字段名异常！fieldKey[{}],dataCaseName[{}]", field.getFieldKey(), dataCaseName, e);
                }
                if (dataCaseName == null) {
                    return response.code(ResultCode.PARAM_IS_INVALID.getCode())
                            .message("自定义字段[" + field.getFieldKey() + "]非法！");
                }
            }
        }
        if(request.getPageId() == null){
            return response.code(ResultCode.PARAM_IS_INVALID.getCode())
                    .message("界面ID不能为空！");
        }
        if(request.getSaveUserId() == null){
            return response.code(ResultCode.PARAM_IS_INVALID.getCode())
                    .message("保存用户ID不能为空！");
        }
        PimInvoiceCustomExportEntity customExportEntity = new PimInvoiceCustomExportEntity();
        customExportEntity.setPageId(request.getPageId());
        customExportEntity.setUserId(request.getSaveUserId());
        customExportEntity.setUserName(request.getSaveUserName());
        customExportEntity.setGroupName(request.getSaveGroupName());
        customExportEntity.setCreateTime(new Date());
        // A value of 0 means a new layout, and a generated ID becomes the group ID. Any other
        // value is taken as an existing group saved by this user on this page.
        if(request.getSaveGroupId() == 0l){//新增
            customExportEntity.setGroupId(idGenerator.nextId());
        }else{//修改
            customExportEntity.setGroupId(request.getSaveGroupId());
            PimInvoiceCustomExportExample exportExample = new PimInvoiceCustomExportExample();
            exportExample.or().andPageIdEqualTo(request.getPageId())
                    .andGroupIdEqualTo(request.getSaveGroupId())
                    .andUserIdEqualTo(request.getSaveUserId());
            // Replacement is a delete followed by inserts inside one transaction, so a runtime
            // exception from an insert also rolls back the delete.
            pimInvoiceCustomExportDao.deleteByExample(exportExample);
        }
        for (MsPimInvoiceCustomExportField field : fieldList) {
            // One entity object is reused for every row. Each iteration assigns a fresh ID and all
            // field-level values, while page, user, group and create time stay the same for the
            // whole set.
            customExportEntity.setId(idGenerator.nextId());
            customExportEntity.setFieldSelectedFlag(field.getFieldSelectedFlag());
            customExportEntity.setFieldReaddFlag(field.getFieldReaddFlag());
            customExportEntity.setFieldSortNum(field.getFieldSortNum());
            customExportEntity.setFieldKey(field.getFieldKey());
            customExportEntity.setFieldName(field.getFieldName());
            customExportEntity.setFieldFixedValue(field.getFieldFixedValue());
            customExportEntity.setFieldRemark(field.getFieldRemark());
            pimInvoiceCustomExportDao.insertSelective(customExportEntity);
        }
        // After the loop the entity still holds the group ID, new or existing, and that is what
        // the caller gets back.
        response.setResult(String.valueOf(customExportEntity.getGroupId()));
        response.setCode(ResultCode.SUCCESS.getCode());
        response.setMessage("成功");
        return response;
    }

    @Transactional
    public MsPimInvoiceResponse deleteCustomExport(MsPimInvoiceDeleteCustomExportRequest request) {
        // Deletes every row of one custom export group, scoped to the page and the deleting user,
        // so a user only removes groups saved under their own ID. Success is returned even when no
        // row matched.
        MsPimInvoiceResponse response = new MsPimInvoiceResponse();
        if(request.getPageId() == null){
            return response.code(ResultCode.PARAM_IS_INVALID.getCode())
                    .message("界面ID不能为空！");
        }
        if(request.getDeleteUserId() == null){
            return response.code(ResultCode.PARAM_IS_INVALID.getCode())
                    .message("删除用户ID不能为空！");
        }
        if(request.getDeleteGroupId() == null){
            return response.code(ResultCode.PARAM_IS_INVALID.getCode())
                    .message("删除自定义组ID不能为空！");
        }
        PimInvoiceCustomExportExample exportExampleD = new PimInvoiceCustomExportExample();
        exportExampleD.or().andPageIdEqualTo(request.getPageId())
                .andGroupIdEqualTo(request.getDeleteGroupId())
                .andUserIdEqualTo(request.getDeleteUserId());
        pimInvoiceCustomExportDao.deleteByExample(exportExampleD);
        return response.code(ResultCode.SUCCESS.getCode()).message("成功");
    }

    @Transactional
    public MsPimInvoiceResponse downloadCustomExport(MsPimInvoiceDownloadCustomExportRequest request) {
        // Registers an Excel export and queues it instead of building the file inline; the
        // response only confirms that the job was accepted. The download type must be 1 or 2 and
        // the download group and user IDs are required. An empty organization list is treated as
        // having no export right, and a group ID must be present.
        MsPimInvoiceResponse response = new MsPimInvoiceResponse();
        PimValidBean validBean = new PimValidBean();
        validBean.addField(new PimValidField("导出类型",request.getDownloadType(),2,new Object[]{1,2}));
        validBean.addField(new PimValidField("下载集团ID",request.getDownloadGroupId(),1));
        validBean.addField(new PimValidField("下载用户ID",request.getDownloadUserId(),1));
        String validResult = validBean.valid();
        if(!"OK".equals(validResult)){
            return response.code(ResultCode.PARAM_IS_INVALID.getCode()).message(validResult);
        }
        List<Long> orgIds = request.getOrgIds();
        if(CollectionUtils.isEmpty(orgIds)){
            return response.code(Response.Fail).message("没有导出权限");
        }
        if(request.getDownloadType() != 1 && request.getDownloadType() != 2){
            return response.code(Response.Fail).message("下载类型需为1或2");
        }
        if(request.getGroupId() == null){
            return response.code(Response.Fail).message("分组ID不能为空");
        }
        // The download record is inserted first, with a generated ID, no file key and the xlsx
        // suffix. The queued message carries this entity, including its generated ID, together
        // with the full request.
        PimInvoiceDownloadEntity downloadEntity = pimOperateMapper.toDownloadEntity(idGenerator.nextId(),
                request.getDownloadType(),null,"xlsx",request.getDownloadGroupId(), request.getDownloadUserId(),
                request.getDownloadUserName(),"自定义导出Excel下载中");
        if(pimInvoiceDownloadDao.insertSelective(downloadEntity) < 1){
            return response.code(ResultCode.DATA_IS_WRONG.getCode()).message("请求保存失败");
        }
        InvoiceExportBean invoiceExportBean = new InvoiceExportBean();
        invoiceExportBean.setDownloadEntity(downloadEntity);
        invoiceExportBean.setRequest(request);
        rabbitmqService.sendByTopicExchange("pim.export.invoice.queue", JsonUtils.writeObjectToJson(invoiceExportBean));
        return response.code(MSResponse.OK).message("文件正在导出......导出结果请通过消息中心查看！");
    }

    @Transactional
    public MsCustomsPageResponse downloadCustomPgeExport(MsCustomsPageRequest request) {
        // Same flow as downloadCustomExport, but for the customs page. A download record is
        // inserted with the request's download type, then the entity and request are queued on
        // pim.customs.export.invoice.queue.
        MsCustomsPageResponse response = new MsCustomsPageResponse();
        PimValidBean validBean = new PimValidBean();
        validBean.addField(new PimValidField("下载集团ID",request.getDownloadGroupId(),1));
        validBean.addField(new PimValidField("下载用户ID",request.getDownloadUserId(),1));
        validBean.valid();

        PimInvoiceDownloadEntity downloadEntity = pimOperateMapper.toDownloadEntity(idGenerator.nextId(),
                request.getDownloadType(),null,"xlsx",request.getDownloadGroupId(), request.getDownloadUserId(),
                request.getDownloadUserName(),"自定义导出Excel下载中");
        if(pimInvoiceDownloadDao.insertSelective(downloadEntity) < 1){
            return response.code(ResultCode.DATA_IS_WRONG.getCode()).message("请求保存失败");
        }
        CustomsExportBean customsExportBean = new CustomsExportBean();
        customsExportBean.setDownloadEntity(downloadEntity);
        customsExportBean.setRequest(request);
        rabbitmqService.sendByTopicExchange("pim.customs.export.invoice.queue", JsonUtils.writeObjectToJson(customsExportBean));
        return response.code(MSResponse.OK).message("文件正在导出......导出结果请通过消息中心查看！");
    }

    @Transactional
    public MsPimInvoiceResponse downloadImages(MsPimInvoiceDownloadImagesRequest request) {
        // Starts an asynchronous zip download of invoice images. After validation it inserts a
        // download record (type 0, random UUID key, zip suffix), stores the request JSON under
        // that record's ID, and passes both to pimAsyncService.
        MsPimInvoiceResponse response = new MsPimInvoiceResponse();
        PimValidBean validBean = new PimValidBean();
        validBean.addField(new PimValidField("下载集团ID",request.getDownloadGroupId(),1));
        validBean.addField(new PimValidField("下载用户ID",request.getDownloadUserId(),1));
        String validResult = validBean.valid();
        if(!"OK".equals(validResult)){
            return response.code(ResultCode.PARAM_IS_INVALID.getCode()).message(validResult);
        }
        // A null ID list is rejected, but an empty list passes this check.
        if(request.getInvoiceIds() == null){
            return response.code(ResultCode.PARAM_IS_INVALID.getCode())
                    .message("下载发票ID不能为空");
        }
        if(request.getDownloadUserId() == null){
            return response.code(ResultCode.PARAM_IS_INVALID.getCode())
                    .message("下载用户ID不能为空");
        }
        // The count limit comes from settings. Example: with a limit of 200, a request with 201
        // IDs is rejected and one with 200 proceeds.
        if(request.getInvoiceIds().size() > pimSettings.getMaxDownloadImagsNum()){
            return response.code(ResultCode.PARAM_IS_INVALID.getCode())
                    .message("下载总数不能超过" + pimSettings.getMaxDownloadImagsNum());
        }
        PimInvoiceDownloadEntity downloadEntity = pimOperateMapper.toDownloadEntity(idGenerator.nextId(),0,
                UUID.randomUUID().toString(),"zip",request.getDownloadGroupId(), request.getDownloadUserId(),
                request.getDownloadUserName(),"影像下载中");
        if(pimInvoiceDownloadDao.insertSelective(downloadEntity) < 1){
            return response.code(ResultCode.DATA_IS_WRONG.getCode()).message("请求保存失败");
        }
        // The request is saved as JSON against the download record before the handoff, so its
        // parameters stay stored with that record.
        String downloadMsg = JSON.toJSONString(request);
        pimLogDBUtil.saveDownloadMsg(downloadEntity.getId(),downloadMsg);
        pimAsyncService.handleDownloadImages(downloadEntity,request);
        response.setCode(ResultCode.SUCCESS.getCode());
        response.setMessage("成功");
        return response;
    }

    @Transactional
    public MsPimInvoiceResponse modifyOrg(MsPimInvoiceModifyOrgRequest request) {
        // Moves a set of invoices to another purchaser organization, seller supplier organization
        // or both, and records the operator and time. At least one of the two target IDs must pass
        // PimCommonTools.isEdit, and only those that pass are written.
        MsPimInvoiceResponse response = new MsPimInvoiceResponse();
        if(CollectionUtils.isEmpty(request.getOrgIds())){
            return response.code(ResultCode.PARAM_IS_INVALID.getCode()).message("权限组织不能为空");
        }
        if(CollectionUtils.isEmpty(request.getInvoiceIds())){
            return response.code(ResultCode.PARAM_IS_INVALID.getCode()).message("发票ID列表不能为空");
        }
        if(!PimCommonTools.isEdit(request.getPurchaserOrgId()) && !PimCommonTools.isEdit(request.getSellerSupplierOrgId())){
            return response.code(ResultCode.PARAM_IS_INVALID.getCode()).message("待修改组织ID非法");
        }
        if(!PimCommonTools.isEdit(request.getModifyUserId())){
            return response.code(ResultCode.PARAM_IS_INVALID.getCode()).message("修改人不能为空");
        }
        PimInvoiceMainExample invoiceExample = new PimInvoiceMainExample();
        // The scope filter keeps only invoices whose current purchaser organization is in the
        // caller's list. The permission check fails only when none match, so any out-of-scope IDs
        // in a mixed list are left out of the update.
        invoiceExample.or().andIdIn(request.getInvoiceIds()).andPurchaserOrgIdIn(request.getOrgIds());
        if(pimInvoiceMainDao.countByExample(invoiceExample) < 1){
            return response.code(ResultCode.PARAM_IS_INVALID.getCode()).message("无修改权限");
        }
        PimInvoiceMainEntity invoiceEntityU = new PimInvoiceMainEntity();
        if(PimCommonTools.isEdit(request.getPurchaserOrgId())){
            invoiceEntityU.setPurchaserOrgId(request.getPurchaserOrgId());
        }
        if(PimCommonTools.isEdit(request.getSellerSupplierOrgId())){
            invoiceEntityU.setSellerSupplierOrgId(request.getSellerSupplierOrgId());
        }
        invoiceEntityU.setUpdateUserId(request.getModifyUserId());
        invoiceEntityU.setUpdateUserName(request.getModifyUserName());
        invoiceEntityU.setUpdateTime(new Date());
        if(pimInvoiceMainDao.updateByExampleSelective(invoiceEntityU,invoiceExample) < 1){
            return response.code(ResultCode.DATA_IS_WRONG.getCode()).message("修改组织失败");
        }
        String opRemark = request.getModifyRemark();
        if(StringUtils.isBlank(opRemark)){
            opRemark = "修改组织";
        }
        // A history entry (action 4) is written for each ID in the request list. It uses the given
        // remark, or a default text when the remark is blank.
        for(Long invoiceId : request.getInvoiceIds()){
            addOperateInvoiceHistory(invoiceId,4,
                    1,request.getModifyUserId(),request.getModifyUserName(),opRemark);
        }
        response.setCode(ResultCode.SUCCESS.getCode());
        response.setMessage("成功");
        return response;
    }

    /** 发票自定义字段修改*/
    @Transactional
    public MsPimInvoiceResponse modifyBizTag(MsPimInvoiceModifyBizTagRequest request) {
        // Sets the three business tags on invoices within the caller's organizations, after
        // checking them against the group's recognition custom field rules. A validation failure
        // from CheckCustomFieldUtil is returned with the exception's message, or with the generic
        // parameter message when that message is empty.
        logger.info("modifyBizTag 发票拓展字段修改 request: {}", request);
        MsPimInvoiceResponse response = new MsPimInvoiceResponse();
        if(CollectionUtils.isEmpty(request.getOrgIds())){
            return response.code(ResultCode.PARAM_IS_INVALID.getCode()).message("权限组织不能为空");
        }
        if(!PimCommonTools.isEdit(request.getModifyUserId())){
            return response.code(ResultCode.PARAM_IS_INVALID.getCode()).message("修改人不能为空");
        }
        if(CommonUtils.isEmpty(request.getInvoiceIds())){
            return response.code(ResultCode.PARAM_IS_INVALID.getCode()).message("发票ID集合不能为空");
        }
        PimInvoiceMainExample invoiceExample = new PimInvoiceMainExample();
        invoiceExample.or().andIdIn(request.getInvoiceIds()).andPurchaserOrgIdIn(request.getOrgIds());
        if(pimInvoiceMainDao.countByExample(invoiceExample) < 1){
            return response.code(ResultCode.PARAM_IS_INVALID.getCode()).message("无修改权限");
        }
        try {
            // The checker always receives three positions, and a missing tag becomes an empty
            // string. Example: a request with only bizTag2 yields ["", tag2, ""].
            List<String> values = Lists.newArrayList("", "", "");
            if (!CommonUtils.isEmpty(request.getBizTag1())) {
                values.set(0, request.getBizTag1());
            }
            if (!CommonUtils.isEmpty(request.getBizTag2())) {
                values.set(1, request.getBizTag2());
            }
            if (!CommonUtils.isEmpty(request.getBizTag3())) {
                values.set(2, request.getBizTag3());
            }
            CheckCustomFieldUtil.checkRecogCustomField(values, ruleService.getRecogCustomField(request.getUserGroupId()));
        } catch (Exception e) {
            logger.error("自定义参数验证异常：{}", e.getMessage());
            response.setCode(ResultCode.PARAM_IS_INVALID.getCode());
            response.setMessage(CommonUtils.isEmpty(e.getMessage()) ? ResultCode.PARAM_IS_INVALID.getMessage() : e.getMessage());
            return response;
        }
        PimInvoiceMainEntity invoiceEntityU = new PimInvoiceMainEntity();
        // Tags are copied as received, so a null tag is skipped by the selective update and keeps
        // its stored value, even though the check above saw it as empty.
        invoiceEntityU.setBizTag1(request.getBizTag1());
        invoiceEntityU.setBizTag2(request.getBizTag2());
        invoiceEntityU.setBizTag3(request.getBizTag3());
        invoiceEntityU.setUpdateUserId(request.getModifyUserId());
        invoiceEntityU.setUpdateUserName(request.getModifyUserName());
        invoiceEntityU.setUpdateTime(new Date());
        if(pimInvoiceMainDao.updateByExampleSelective(invoiceEntityU,invoiceExample) < 1){
            return response.code(ResultCode.DATA_IS_WRONG.getCode()).message("修改自定义字段失败");
        }
        String opRemark = request.getModifyRemark();
        if(StringUtils.isBlank(opRemark)){
            opRemark = "修改自定义字段";
        }
        for(Long invoiceId : request.getInvoiceIds()){
            addOperateInvoiceHistory(invoiceId,4,
                    1,request.getModifyUserId(),request.getModifyUserName(),opRemark);
        }
        response.setCode(ResultCode.SUCCESS.getCode());
        response.setMessage("成功");
        return response;
    }

    /** 发票自定义拓展字段更新 */
    @Transactional
    public MsPimInvoiceOperateResponse modifyExt(MsPimInvoiceModifyExtRequest request) {
        // Updates ext1 and ext2 per invoice, each with its own values, and reports success per
        // invoice through InvoiceOperateProcessor instead of failing the whole batch. The
        // organization scope is checked once for the whole set: at least one listed invoice must
        // belong to the caller's organizations.
        logger.info("##### modifyBizTag 发票自定义字段修改 request: {}", request);
        // 初始化返回参数结构
        MsPimInvoiceOperateResponse response = new MsPimInvoiceOperateResponse();

        // api层，参数基础校验
        if(CollectionUtils.isEmpty(request.getOrgIds())){
            return response.code(ResultCode.PARAM_IS_INVALID.getCode()).message("权限组织不能为空");
        }
        if(!PimCommonTools.isEdit(request.getModifyUserId())){
            return response.code(ResultCode.PARAM_IS_INVALID.getCode()).message("修改人不能为空");
        }
        List<MsPimInvoiceModifyExtRequestInvoices> invoices = request.getInvoices();
        if (CollectionUtils.isEmpty(invoices)) {
            return response.code(ResultCode.PARAM_IS_INVALID.getCode()).message("待更新发票集合不能为空");
        }

        // 获取待更新发票ID集合
        List<Long> invoiceIds = StreamUtils.map(invoices, MsPimInvoiceModifyExtRequestInvoices::getInvoiceId);
        // 批量查询发票
        PimInvoiceMainExample invoiceExample = new PimInvoiceMainExample();
        invoiceExample.or().andIdIn(invoiceIds).andPurchaserOrgIdIn(request.getOrgIds());
        // 权限范围内无待更新发票，说明权限有误
        if (pimInvoiceMainDao.countByExample(invoiceExample) < 1) {
            return response.code(ResultCode.PARAM_IS_INVALID.getCode()).message("无修改权限");
        }

        // 执行结果统计器
        InvoiceOperateProcessor operateProcessor = InvoiceOperateProcessor.buildModifyExtResult(invoices.size());

        Long modifyUserId = request.getModifyUserId();
        String modifyUserName = request.getModifyUserName();

        // 批量发票信息更新
        for (MsPimInvoiceModifyExtRequestInvoices invoice : request.getInvoices()) {
            // 待更新字段
            PimInvoiceMainEntity invoiceEntityU = buildInvoiceUpdateEntity(invoice, modifyUserId, modifyUserName);
            // 执行更新条件
            PimInvoiceMainExample updateExample = buildInvoiceIdUpdateExample(invoice.getInvoiceId());
            // 单笔更新成功时返回值为 1
            int updateResult = pimInvoiceMainDao.updateByExampleSelective(invoiceEntityU, updateExample);
            // Each update is keyed by invoice ID alone, without the organization filter of the
            // scope check. Any result other than 1, including 0 for an unknown ID, is recorded as
            // a failure for that item.
            operateProcessor.addOneModifyExtResult(invoice.getInvoiceId(), updateResult == 1);
        }

        // 封装执行结果， 返回ok
        return operateProcessor.toResponse();
    }


    /** 构建发票更新数据体  */
    private PimInvoiceMainEntity buildInvoiceUpdateEntity(MsPimInvoiceModifyExtRequestInvoices invoice, Long modifyUserId, String modifyUserName) {
        // Only ext1, ext2 and the update audit fields are set. A null ext value is skipped by the
        // selective update and keeps its stored value.
        PimInvoiceMainEntity invoiceEntityU = new PimInvoiceMainEntity();
        invoiceEntityU.setExt1(invoice.getExt1());
        invoiceEntityU.setExt2(invoice.getExt2());
        invoiceEntityU.setUpdateUserId(modifyUserId);
        invoiceEntityU.setUpdateUserName(modifyUserName);
        invoiceEntityU.setUpdateTime(new Date());
        return invoiceEntityU;
    }

    /** 构建发票更新条件  */
    private PimInvoiceMainExample buildInvoiceIdUpdateExample(Long invoiceId) {
        // Uses createCriteria, so the example holds exactly one criteria group, containing just
        // the invoice ID.
        PimInvoiceMainExample updateExample = new PimInvoiceMainExample();
        updateExample.createCriteria().andIdEqualTo(invoiceId);
        return updateExample;
    }

    @Transactional
    public MsPimInvoiceResponse modifyDataOkFlag(MsPimInvoiceModifyDataOkFlagRequest request) {
        // Marks an invoice's data as matching (SAME) only after the user-entered recognition info
        // agrees with outside sources. Tax data comes from the verify comparison, or from the auth
        // comparison when verify returns nothing; seller data comes from the seller comparison.
        MsPimInvoiceResponse response = new MsPimInvoiceResponse();
        if(CollectionUtils.isEmpty(request.getOrgIds())){
            return response.code(ResultCode.PARAM_IS_INVALID.getCode()).message("权限组织不能为空");
        }
        if(!PimCommonTools.isEdit(request.getModifyUserId())){
            return response.code(ResultCode.PARAM_IS_INVALID.getCode()).message("修改人不能为空");
        }
        if(!PimCommonTools.isEdit(request.getInvoiceId())){
            return response.code(ResultCode.PARAM_IS_INVALID.getCode()).message("发票ID不能为空");
        }
        if(request.getRecogInfo() == null){
            return response.code(ResultCode.PARAM_IS_INVALID.getCode()).message("用户录入信息不能为空");
        }
        PimInvoiceMainExample invoiceExample = new PimInvoiceMainExample();
        invoiceExample.or().andIdEqualTo(request.getInvoiceId()).andPurchaserOrgIdIn(request.getOrgIds());
        // The scope check and the later load by primary key are separate queries. The load can
        // still return null, which has its own message.
        if(pimInvoiceMainDao.countByExample(invoiceExample) < 1){
            return response.code(ResultCode.PARAM_IS_INVALID.getCode()).message("无修改权限");
        }
        PimInvoiceMainEntity invoiceEntity = pimInvoiceMainDao.selectByPrimaryKey(request.getInvoiceId());
        if(invoiceEntity == null){
            return response.code(ResultCode.PARAM_IS_INVALID.getCode()).message("获取发票信息失败");
        }
        String invoiceCode = invoiceEntity.getInvoiceCode();
        String invoiceNo = invoiceEntity.getInvoiceNo();
        // Capacity 3 is only a size hint; at most two rows are added, tax first and then seller.
        List<MsPimInvoiceCompareInfoRow> compareInfoList = new ArrayList<>(3);
        MsPimInvoiceCompareInfoRow taxInfo = pimExternalService.getVerifyCompareInfo(invoiceCode,invoiceNo);
        if(taxInfo == null){
            taxInfo = pimExternalService.getAuthCompareInfo(invoiceCode,invoiceNo);
        }
        if(taxInfo == null){
            logger.info("发票比对结果修改--国税档信息未获取，invoiceId[{}]",request.getInvoiceId());
        }else{
            compareInfoList.add(taxInfo);
        }
        MsPimInvoiceCompareInfoRow sellerInfo = pimExternalService.getSellerCompareInfo(invoiceCode,invoiceNo);
        if(sellerInfo == null){
            logger.info("发票比对结果修改--销方协同档信息未获取，invoiceId[{}]",request.getInvoiceId());
        }else{
            compareInfoList.add(sellerInfo);
        }
        // With neither source available the flag is not changed. With one source, the comparison
        // runs against that one alone.
        if(CollectionUtils.isEmpty(compareInfoList)){
            logger.info("发票比对结果修改--国税和销方信息均未获取，invoiceId[{}]",request.getInvoiceId());
            return response.code(ResultCode.DATA_IS_WRONG.getCode()).message("国税和销方信息均获取失败");
        }
        // compareInfo decides from the invoice ID, the entered info and the collected rows. A
        // false result stops the update with an inconsistency message.
        boolean compareResult = pimCommonService.compareInfo(request.getInvoiceId(),request.getRecogInfo(),compareInfoList);
        logger.info("发票比对结果修改--比对结果：compareResult[{}]",compareResult);
        if(!compareResult){
            return response.code(ResultCode.DATA_IS_WRONG.getCode()).message("修改失败:信息比对不一致!");
        }
        PimInvoiceMainEntity invoiceEntityU = new PimInvoiceMainEntity();
        invoiceEntityU.setId(request.getInvoiceId());
        invoiceEntityU.setDataOkFlag(PimDataOkFlagEnum.SAME.code());
        invoiceEntityU.setUpdateUserId(request.getModifyUserId());
        invoiceEntityU.setUpdateUserName(request.getModifyUserName());
        invoiceEntityU.setUpdateTime(new Date());
        if(pimInvoiceMainDao.updateByPrimaryKeySelective(invoiceEntityU) < 1){
            return response.code(ResultCode.DATA_IS_WRONG.getCode()).message("修改失败:无更新记录");
        }
        String opRemark = request.getModifyRemark();
        if(StringUtils.isBlank(opRemark)){
            opRemark = "修改比对结果";
        }
        // The history entry uses action 4, with the remark or a default text when the remark is
        // blank.
        addOperateInvoiceHistory(request.getInvoiceId(),4,
                1,request.getModifyUserId(),request.getModifyUserName(),opRemark);
        response.setCode(ResultCode.SUCCESS.getCode());
        response.setMessage("成功");
        return response;
    }

    @Transactional
    public MsPimInvoiceModifyResponse modify(MsPimInvoiceModifyRequest request) {
        // Entry point for editing recognized fields of invoice A. It loads A within the caller's
        // organizations, applies the auth-status gate, and checks that every field is configured
        // as modifiable. It then branches on whether the invoice code or number changes.
        MsPimInvoiceModifyResponse response = new MsPimInvoiceModifyResponse();
        PimInvoiceMainExtExample unionExample = new PimInvoiceMainExtExample();
        unionExample.or().andIdEqualTo(request.getInvoiceId()).andPurchaserOrgIdIn(request.getOrgIds());
        // Only the id, code, number, orig and auth status columns are selected, and the later
        // steps read only these from unionEntity.
        unionExample.addField("id").addField("invoice_code").addField("invoice_no").addField("invoice_orig").addField("auth_status");
        PimInvoiceMainEntity unionEntity = pimInvoiceMainDaoExt.selectOneByExample(unionExample);
        if(unionEntity == null){
            return response.code(ResultCode.PARAM_IS_INVALID.getCode()).message("无修改权限");
        }
        // An invoice that is in auth cannot be edited at all.
        if(PimAuthStatusEnum.IN_AUTH.code().equals(unionEntity.getAuthStatus())){
            return response.code(ResultCode.PARAM_IS_INVALID.getCode()).message("发票认证中，不可修改");
        }
        // For an authed invoice, the caller's answer drives a confirmation round trip. WARN_DO
        // returns the warning code so the client can ask the user, NOT_DO stops with a
        // not-executed message, and SURE_DO continues. Any other value, including null, is a
        // parameter error.
        if(PimAuthStatusEnum.SUCCESS_AUTH.code().equals(unionEntity.getAuthStatus())){
            if(PimWarnResultEnum.WARN_DO.code().equals(request.getDoIfAuthedForA())){
                logger.info("发票修改--A票已认证，提醒用户是否继续！invoiceId:{}",request.getInvoiceId());
                return response.code(PimWarnEnum.WARN_INVOICE_A.code()).message(PimWarnEnum.WARN_INVOICE_A.msg());
            }
            if(PimWarnResultEnum.NOT_DO.code().equals(request.getDoIfAuthedForA())){
                logger.info("发票修改--A票已认证，用户选择不继续执行！invoiceId:{}",request.getInvoiceId());
                return response.code(ResultCode.DATA_IS_WRONG.code()).message("发票已认证，未执行修改");
            }
            if(!PimWarnResultEnum.SURE_DO.code().equals(request.getDoIfAuthedForA())){
                logger.info("发票修改--A票已认证，用户选择不继续执行！invoiceId:{}",request.getInvoiceId());
                return response.code(ResultCode.PARAM_IS_INVALID.code()).message("发票已认证，参数[doIfAuthedForA]不能为空！");
            }
            logger.info("发票修改--A票已认证，用户选择继续执行！invoiceId:{}",request.getInvoiceId());
        }
        List<MsPimInvoiceField> fieldList = request.getFields();
        if(CollectionUtils.isEmpty(fieldList)){
            return response.code(ResultCode.PARAM_IS_INVALID.getCode()).message("待修改字段不能为空");
        }
        String invoiceCode = null;
        String invoiceNo = null;
        PimInvoiceCustomDictEntity customDictEntity = null;
        // Every field key must exist in the custom dictionary with modify flag 1, and the first
        // field that fails stops the request. The code and number are captured from the fields as
        // they pass.
        for (MsPimInvoiceField field : fieldList) {
            customDictEntity = pimCommonService.getCustomDict(field.getFieldKey());
            if(customDictEntity != null && customDictEntity.getModifyFlag().intValue() == 1){
                if("invoiceCode".equals(field.getFieldKey())){
                    invoiceCode = field.getFieldValue();
                }else if("invoiceNo".equals(field.getFieldKey())) {
                    invoiceNo = field.getFieldValue();
                }
            }else{
                return response.code(ResultCode.PARAM_IS_INVALID.getCode()).message("字段" + field.getFieldKey() + "未配置修改权限");
            }
        }
        // Code and number are read only from the submitted fields, so both must be included even
        // when unchanged; otherwise the request is rejected.
        if(StringUtils.isBlank(invoiceCode) || StringUtils.isBlank(invoiceNo)){
            return response.code(ResultCode.PARAM_IS_INVALID.getCode()).message("发票号码和代码不能为空");
        }
        // Example: A has code 111 and number 222. Submitting 111/222 takes the in-place path,
        // while submitting 111/223 takes the move path, which treats 111/223 as invoice B.
        if(invoiceCode.equals(unionEntity.getInvoiceCode()) && invoiceNo.equals(unionEntity.getInvoiceNo())){
            logger.info("发票修改--未修改代码或号码，invoiceId:[{}]",request.getInvoiceId());
            return modifyWithoutCodeOrNo(unionEntity,fieldList,request);
        }else{
            logger.info("发票修改--修改了代码或号码，ACodeAndNo:[{}][{}],BCodeAndNo:[{}][{}]",unionEntity.getInvoiceCode(),
                    unionEntity.getInvoiceNo(),invoiceCode,invoiceNo);
            return modifyWithCodeOrNo( unionEntity,request,invoiceCode,invoiceNo);
        }
    }

    private MsPimInvoiceModifyResponse modifyWithoutCodeOrNo(PimInvoiceMainEntity unionEntity,
                                                             List<MsPimInvoiceField> fieldList,MsPimInvoiceModifyRequest request) {
        // Applies the submitted fields to invoice A in place while holding a lock keyed by A's
        // code and number. It then writes history action 4 and sends a recognition makeup message
        // built from the row as stored after the update.
        MsPimInvoiceModifyResponse response = new MsPimInvoiceModifyResponse();
        boolean modifyMain = false;
        boolean modifyExtend = false;
        //给主表Entity赋值
        PimInvoiceMainEntity invoiceEntity = new PimInvoiceMainEntity();
        //给拓展表Entity赋值
        PimInvoiceExtendEntity invoiceExtendEntity = new PimInvoiceExtendEntity();
        PimInvoiceCustomDictEntity customDictEntity = null;
        // Each field is routed by its dictionary entry's main store flag: 0 goes to the main table
        // entity and 1 to the extend entity. The value is set by field key through PimBeanUtil.
        for (MsPimInvoiceField field : fieldList) {
            customDictEntity = pimCommonService.getCustomDict(field.getFieldKey());
            if(customDictEntity.getMainStoreFlag().intValue() == 0){//主表
                modifyMain = true;
                PimBeanUtil.setObjectValue(invoiceEntity,field.getFieldValue(),field.getFieldKey());
            }else if(customDictEntity.getMainStoreFlag().intValue() == 1){//拓展表
                modifyExtend = true;
                PimBeanUtil.setObjectValue(invoiceExtendEntity,field.getFieldValue(),field.getFieldKey());
            }
        }
        // A random UUID serves as this call's lock value and is passed to both the acquire and the
        // release call.
        String lockKey = pimRedisUtil.getInvoiceLockKey(unionEntity.getInvoiceCode(),unionEntity.getInvoiceNo());
        String lockValue = UUID.randomUUID().toString();//GUID value
        // The lock attempt, update, history and message all sit in one try block whose finally
        // releases the lock on every exit, including the early return when the lock is not
        // obtained.
        try{
            //1、获取执行锁
            if(!pimRedisUtil.tryGetDistributedLock(lockKey, lockValue, 60*1000, 2, 5*1000l)){
                logger.info("发票修改--获取执行锁失败，lockKey[{}],lockValue[{}]",lockKey,lockValue);
                return response.code(ResultCode.DATA_IS_WRONG.getCode()).message("获取执行锁失败！");
            }
            logger.info("发票修改--获取执行锁成功，lockKey[{}],lockValue[{}]",lockKey,lockValue);
            //2.1、发票保存至A表
            if(modifyMain) {
                // The main update runs only when at least one field belongs to the main table.
                PimInvoiceMainExample invoiceExample = new PimInvoiceMainExample();
                invoiceExample.or().andIdEqualTo(request.getInvoiceId());
                pimInvoiceMainDao.updateByExampleSelective(invoiceEntity,invoiceExample);
                logger.info("发票修改--修改主表信息执行完毕，invoiceId[{}],invoiceEntity[{}]",request.getInvoiceId(),invoiceEntity);
            }
            //发票操作记录
            String opRemark = request.getModifyRemark();
            if(StringUtils.isBlank(opRemark)){
                opRemark = "发票修改";
            }
            // History is written and the makeup message sent after the main update, so both read
            // the edited row.
            addOperateInvoiceHistory(request.getInvoiceId(),4,
                    1,request.getModifyUserId(),request.getModifyUserName(),opRemark);
            //发送影像识别补偿同步消息
            sendSyncRecognizeMQMsg(request.getInvoiceId());
        }catch (Exception e){
            // Any exception inside the locked section is logged and rethrown as PimCustomException
            // with a fixed message; the original cause appears only in the log.
            logger.error("发票修改--获取执行锁或业务处理异常",e);
            throw new PimCustomException("发票修改--获取执行锁或业务处理异常");
        }finally {
            //  step 3, release the lock
            pimRedisUtil.releaseDistributedLock(lockKey, lockValue);
            logger.info("发票修改--执行锁释放结束，lockKey[{}],lockValue[{}]",lockKey,lockValue);
        }
        response.setCode(ResultCode.SUCCESS.getCode());
        response.setMessage("成功");
        return response;
    }


    /**
     * 发票代码或号码被修改时的处理：
     * 1、校验发票B（已存在时校验权限与认证状态）
     * 2、将A的最后识别报文修改后同步给B
     * 3、处理A发票（删除或清空主表并重发同步报文）
     */
    private MsPimInvoiceModifyResponse modifyWithCodeOrNo(PimInvoiceMainEntity  invoiceA,MsPimInvoiceModifyRequest request
            ,String invoiceCodeB,String invoiceNoB) {
        // B is the live invoice that has the new code and number. If it exists, the caller must
        // hold its organization, and B passes the same auth gate as A, driven by doIfAuthedForB.
        // If no such invoice exists, none of these checks apply.
        MsPimInvoiceModifyResponse response = new MsPimInvoiceModifyResponse();
        //1、验证B发票是否存在
        PimInvoiceMainExample invoiceExampleB = new PimInvoiceMainExample();
        invoiceExampleB.or().andInvoiceCodeEqualTo(invoiceCodeB).andInvoiceNoEqualTo(invoiceNoB).andStatusNotEqualTo(PimStatusEnum.DELETED.code());
        // The code counts first and then loads one row; a row that disappears between the two
        // queries gives the fetch-failure message.
        if(pimInvoiceMainDao.countByExample(invoiceExampleB) > 0){
            PimInvoiceMainEntity invoiceEntityB = pimInvoiceMainDao.selectOneByExample(invoiceExampleB);
            if(invoiceEntityB == null){
                return response.code(ResultCode.DATA_IS_WRONG.getCode()).message("待修改发票获取失败！");
            }
            logger.info("发票修改--存在发票B,invoiceIdB[{}]",invoiceEntityB.getId());
            // B's purchaser organization must be in the caller's list; this is checked in memory
            // against the request.
            if(!request.getOrgIds().contains(invoiceEntityB.getPurchaserOrgId())){
                return response.code(ResultCode.DATA_IS_WRONG.getCode()).message("无权限修改,发票代码[" + invoiceCodeB + "] 发票号码[" + invoiceNoB + "]！");
            }
            if(PimAuthStatusEnum.IN_AUTH.code().equals(invoiceEntityB.getAuthStatus())){
                return response.code(ResultCode.PARAM_IS_INVALID.getCode()).message("发票认证中，不可修改！");
            }
            if(PimAuthStatusEnum.SUCCESS_AUTH.code().equals(invoiceEntityB.getAuthStatus())){
                if(PimWarnResultEnum.WARN_DO.code().equals(request.getDoIfAuthedForB())){
                    logger.info("发票修改--B票已认证，提醒用户是否继续！invoiceId:{}",request.getInvoiceId());
                    return response.code(PimWarnEnum.WARN_INVOICE_B.code()).message(PimWarnEnum.WARN_INVOICE_B.msg());
                }
                if(PimWarnResultEnum.NOT_DO.code().equals(request.getDoIfAuthedForB())){
                    logger.info("发票修改--B票已认证，用户选择不继续执行！invoiceId:{}",request.getInvoiceId());
                    return response.code(ResultCode.DATA_IS_WRONG.code()).message("发票已认证，未执行修改");
                }
                if(!PimWarnResultEnum.SURE_DO.code().equals(request.getDoIfAuthedForB())){
                    logger.info("发票修改--B票已认证，用户选择不继续执行！invoiceId:{}",request.getInvoiceId());
                    return response.code(ResultCode.PARAM_IS_INVALID.code()).message("发票已认证，参数[doIfAuthedForB]不能为空！");
                }
                logger.info("发票修改--B票已认证，用户选择继续执行！invoiceId:{}",request.getInvoiceId());
            }
        }
        //2、将A发票的识别报文修改后发送给B，先同步B票
        response = modifySendSyncForB(invoiceA,request,invoiceCodeB,invoiceNoB);
        // B is handled before A. If building or sending B's message fails, the method returns and
        // A is left untouched.
        if(!ResultCode.SUCCESS.getCode().equals(response.getCode())){//同步B是否成功
            logger.info("发票修改--调用发票B报文同步逻辑失败，invoiceId:{} 原因：{}",request.getInvoiceId(),response.getMessage());
            return response;
        }
        //3、处理A票的修改
        response = modifySendSyncForA(invoiceA,request,invoiceCodeB,invoiceNoB);
        // A is processed only after B's message has been sent, and a failure here is returned as
        // is.
        if(!ResultCode.SUCCESS.getCode().equals(response.getCode())){//处理A是否成功
            logger.info("发票修改--调用发票A修改逻辑失败，invoiceId:{} 原因：{}",request.getInvoiceId(),response.getMessage());
            return response;
        }
        response.setCode(ResultCode.SUCCESS.getCode());
        response.setMessage("成功");
        return response;
    }

    /** 修改配置字段，将发票B进行协同同步处理  */
    private MsPimInvoiceModifyResponse modifySendSyncForB(PimInvoiceMainEntity invoiceA,MsPimInvoiceModifyRequest request
            ,String invoiceCodeB,String invoiceNoB) {
        // Builds B's data from A's latest successfully processed recognition request. The log row
        // with the same ID holds the original message. That message is parsed, given a new message
        // ID and the makeup origin, overlaid with the submitted fields, retargeted to B's code and
        // number, and sent to the recognition queue.
        MsPimInvoiceModifyResponse response = new MsPimInvoiceModifyResponse();
        PimInvoiceInReqExample inReqExampleA = new PimInvoiceInReqExample();
        inReqExampleA.or().andInvoiceCodeEqualTo(invoiceA.getInvoiceCode()).andInvoiceNoEqualTo(invoiceA.getInvoiceNo())
                .andReqFromEqualTo(PimOriginEnum.RECOGNIZE.code())
                .andProcessStatusEqualTo(PimInReqStatusEnum.SUCCESS_DO.code());
        // Newest first and limited to one row, so only A's most recent successful recognition is
        // reused.
        inReqExampleA.setOrderByClause(" create_time desc ");
        inReqExampleA.setOffset(0);
        inReqExampleA.setLimit(1);
        PimInvoiceInReqEntity inReqEntityA = pimInvoiceInReqDao.selectOneByExample(inReqExampleA);
        if(inReqEntityA == null){
            return response.code(ResultCode.DATA_IS_WRONG.code()).message("修改失败，获取最后扫描接口记录失败");
        }
        // The in-request ID is used as the primary key of the log table. A missing log row ends
        // with an error before anything is sent.
        PimInvoiceLogEntity invoiceLogEntityB = pimInvoiceLogDao.selectByPrimaryKey(inReqEntityA.getId());
        if(invoiceLogEntityB == null){
            return response.code(ResultCode.DATA_IS_WRONG.code()).message("修改失败，获取最后扫描报文失败");
        }
        logger.info("发票修改--将发送给B的修改前报文：{}",invoiceLogEntityB.getLogJson());
        MsPimInvoiceSyncRecognizeRequest recognizeRequest = JSON.parseObject(invoiceLogEntityB.getLogJson(),
                MsPimInvoiceSyncRecognizeRequest.class);
        // A fresh message ID keeps B's message distinct from the original A message it was copied
        // from.
        recognizeRequest.setMsgId(idGenerator.nextId());
        recognizeRequest.setReqFrom(PimOriginEnum.RECOGNIZE_MAKEUP.code());
        MsPimInvoiceSyncRecognizeMain recognizeMain = recognizeRequest.getInvoiceMain();
        //修改配置字段
        List<MsPimInvoiceField> fieldList = request.getFields();
        // Field keys are applied to the recognition main object, so they must name its properties.
        // After the loop, the code and number are forced to B's values, whatever the fields held.
        for (MsPimInvoiceField field : fieldList) {
            PimBeanUtil.setObjectValue(recognizeMain,field.getFieldValue(),field.getFieldKey());
        }
        recognizeMain.setInvoiceCode(invoiceCodeB);
        recognizeMain.setInvoiceNo(invoiceNoB);
        String recognizeMsgForB = JSON.toJSONString(recognizeRequest);
        logger.info("发票修改--将发送给B的修改后报文：{}",recognizeMsgForB);
        rabbitmqService.sendByTopicExchange("pim.req.recognize.queue", recognizeMsgForB);
        response.setCode(ResultCode.SUCCESS.getCode());
        response.setMessage("成功");
        return response;
    }

    /** 处理A发票：无其他来源同步记录时删除，否则清空主表并重发同步报文  */
    private MsPimInvoiceModifyResponse modifySendSyncForA(PimInvoiceMainEntity invoiceA,MsPimInvoiceModifyRequest request
            ,String invoiceCodeB,String invoiceNoB) {
        // Decides what happens to A once its recognized identity has moved to B. If no other
        // successful sync source exists, A is soft-deleted with history action 4, type 2.
        // Otherwise its main columns are cleared, and each other source's logged message is resent
        // with a new message ID to that source's queue.
        MsPimInvoiceModifyResponse response = new MsPimInvoiceModifyResponse();
        PimInvoiceInReqExample inReqExampleA = new PimInvoiceInReqExample();
        inReqExampleA.or().andInvoiceCodeEqualTo(invoiceA.getInvoiceCode()).andInvoiceNoEqualTo(invoiceA.getInvoiceNo())
                .andReqFromNotEqualTo(PimOriginEnum.RECOGNIZE.code())
                .andProcessStatusEqualTo(PimInReqStatusEnum.SUCCESS_DO.code());//状态是处理成功的同步请求记录
        // Ascending creation order makes the replay below follow the order in which the sources
        // first arrived. The ordering affects the select; the count ignores it.
        inReqExampleA.setOrderByClause(" create_time asc ");//按创建时间正序
        if(pimInvoiceInReqDao.countByExample(inReqExampleA) < 1){//没有其他来源的同步请求记录
            PimInvoiceMainEntity invoiceEntityA = new PimInvoiceMainEntity();
            invoiceEntityA.setId(request.getInvoiceId());
            invoiceEntityA.setStatus(PimStatusEnum.DELETED.code());
            // Deletion is a status change, not a row removal.
            pimInvoiceMainDao.updateByPrimaryKeySelective(invoiceEntityA);
            //发票操作记录
            addOperateInvoiceHistory(request.getInvoiceId(),4,
                    2,request.getModifyUserId(),request.getModifyUserName(),
                    request.getModifyRemark() + ":修改发票B,code[" + invoiceCodeB + "]no[" + invoiceNoB + "]");
        }else{//有其他来源的同步请求记录
            //1、置空A发票的主表信息
            pimInvoiceMainDao.updateByPrimaryKeySelective(getMainWithClearField(request.getInvoiceId()));
            //2、取出同步请求记录对应的报文
            List<PimInvoiceInReqEntity> inReqEntityList = pimInvoiceInReqDao.selectByExample(inReqExampleA);
            // After the clearing update, the logged messages of the other sources are loaded and
            // replayed one by one.
            PimInvoiceLogEntity invoiceLogEntity = null;
            // Each request's log row has the same ID as the request. A missing log row is skipped
            // with a warning, and the loop moves on to the next source.
            for (PimInvoiceInReqEntity inReqEntity : inReqEntityList) {
                invoiceLogEntity = pimInvoiceLogDao.selectByPrimaryKey(inReqEntity.getId());
                if(invoiceLogEntity == null){
                    logger.warn("发票修改--发票A同步报文获取失败，invoiceIdA[{}],reqId[{}]",request.getInvoiceId(),inReqEntity.getId());
                    continue;
                }
                // The origin picks the message class and the queue: AUTH, VERIFY, SELLER_DIRECT,
                // SELLER_EXTRACT and SELLER_MANUAL each have their own, and any other origin is
                // passed over without sending. Every resent message gets a new message ID and is
                // otherwise unchanged.
                Integer reqFrom = inReqEntity.getReqFrom();
                if(PimOriginEnum.AUTH.code().equals(reqFrom)) {//3、国税底账报文换新消息ID后重发给A
                    logger.info("发票修改--发送给A的国税底账修改前同步报文：{}",invoiceLogEntity.getLogJson());
                    MsPimInvoiceSyncAuthRequest authRequest = JSON.parseObject(invoiceLogEntity.getLogJson(),
                            MsPimInvoiceSyncAuthRequest.class);
                    authRequest.setMsgId(idGenerator.nextId());
                    String authMsgForA = JSON.toJSONString(authRequest);
                    logger.info("发票修改--发送给A的国税底账修改后同步报文：{}",authMsgForA);
                    rabbitmqService.sendByTopicExchange("pim.req.auth.queue", authMsgForA);
                    continue;
                }
                if(PimOriginEnum.VERIFY.code().equals(reqFrom)) {//4、国税验真报文换新消息ID后重发给A
                    logger.info("发票修改--发送给A的国税验真修改前同步报文：{}",invoiceLogEntity.getLogJson());
                    MsPimInvoiceSyncVerifyRequest verifyRequest = JSON.parseObject(invoiceLogEntity.getLogJson(),
                            MsPimInvoiceSyncVerifyRequest.class);
                    verifyRequest.setMsgId(idGenerator.nextId());
                    String verifyMsgForA = JSON.toJSONString(verifyRequest);
                    logger.info("发票修改--发送给A的国税验真修改后同步报文：{}",verifyMsgForA);
                    rabbitmqService.sendByTopicExchange("pim.req.verify.queue", verifyMsgForA);
                    continue;
                }
                if(PimOriginEnum.SELLER_DIRECT.code().equals(reqFrom)) {//5、销方直连报文换新消息ID后重发给A
                    logger.info("发票修改--发送给A的销方直连修改前同步报文：{}",invoiceLogEntity.getLogJson());
                    MsPimInvoiceSyncSellerDirectRequest sellerDirectRequest = JSON.parseObject(invoiceLogEntity.getLogJson(),
                            MsPimInvoiceSyncSellerDirectRequest.class);
                    sellerDirectRequest.setMsgId(idGenerator.nextId());
                    String sellerDirectMsgForA = JSON.toJSONString(sellerDirectRequest);
                    logger.info("发票修改--发送给A的销方直连修改后同步报文：{}",sellerDirectMsgForA);
                    rabbitmqService.sendByTopicExchange("pim.req.sellerDirect.queue", sellerDirectMsgForA);
                    continue;
                }
                if(PimOriginEnum.SELLER_EXTRACT.code().equals(reqFrom)) {//6、销方抽取报文换新消息ID后重发给A
                    logger.info("发票修改--发送给A的销方抽取修改前同步报文：{}",invoiceLogEntity.getLogJson());
                    MsPimInvoiceSyncSellerExtractRequest sellerExtractRequest = JSON.parseObject(invoiceLogEntity.getLogJson(),
                            MsPimInvoiceSyncSellerExtractRequest.class);
                    sellerExtractRequest.setMsgId(idGenerator.nextId());
                    String sellerExtractMsgForA = JSON.toJSONString(sellerExtractRequest);
                    logger.info("发票修改--发送给A的销方抽取修改后同步报文：{}",sellerExtractMsgForA);
                    rabbitmqService.sendByTopicExchange("pim.req.sellerExtract.queue", sellerExtractMsgForA);
                    continue;
                }
                if(PimOriginEnum.SELLER_MANUAL.code().equals(reqFrom)) {//7、销方手工回填报文换新消息ID后重发给A
                    logger.info("发票修改--发送给A的销方手工回填修改前同步报文：{}",invoiceLogEntity.getLogJson());
                    MsPimInvoiceSyncSellerManualRequest sellerManualRequest = JSON.parseObject(invoiceLogEntity.getLogJson(),
                            MsPimInvoiceSyncSellerManualRequest.class);
                    sellerManualRequest.setMsgId(idGenerator.nextId());
                    String sellerManualMsgForA = JSON.toJSONString(sellerManualRequest);
                    logger.info("发票修改--发送给A的销方手工回填修改后同步报文：{}",sellerManualMsgForA);
                    rabbitmqService.sendByTopicExchange("pim.req.sellerManual.queue", sellerManualMsgForA);
                }
            }

        }
        response.setCode(ResultCode.SUCCESS.getCode());
        response.setMessage("成功");
        return response;
    }

    /**
     * 构建清空主表信息的更新实体
     */
    private PimInvoiceMainEntity getMainWithClearField(Long invoiceId){
        // Builds a clearing update for invoice A. Buyer and seller names, tax numbers, IDs,
        // addresses and bank data, amounts, official invoice data, recognition state, the business
        // link and the image URLs are reset to empty strings, zeros or default codes. Empty and
        // zero values are used instead of null because the row is written with
        // updateByPrimaryKeySelective. Code, number, status and auth fields are not touched.
        PimInvoiceMainEntity invoiceEntity = new PimInvoiceMainEntity();
        invoiceEntity.setId(invoiceId);
        //购买方
        invoiceEntity.setPurchaserName("");
        invoiceEntity.setPurchaserTaxNo("");
        invoiceEntity.setPurchaserGroupId(0l);
        invoiceEntity.setPurchaserCompanyId(0l);
        invoiceEntity.setPurchaserOrgId(0l);
        invoiceEntity.setPurchaserExternalCode("");
        //销售方
        invoiceEntity.setSellerName("");
        invoiceEntity.setSellerTaxNo("");
        invoiceEntity.setSellerGroupId(0L);
        invoiceEntity.setSellerCompanyId(0L);
        invoiceEntity.setSellerOrgId(0L);
        invoiceEntity.setSellerSupplierOrgId(0L);
        invoiceEntity.setSellerExternalCode("");
        //发票总金额
        invoiceEntity.setAmountWithoutTax(BigDecimal.ZERO);
        invoiceEntity.setTaxAmount(BigDecimal.ZERO);
        invoiceEntity.setAmountWithTax(BigDecimal.ZERO);
        //官方发票主要信息
        invoiceEntity.setPaperDrewDate("");
        invoiceEntity.setMachineCode("");
        invoiceEntity.setCheckCode("");
        invoiceEntity.setCipherText("");
        // Title check, recognition status and image status return to their initial codes. The
        // match link is then dropped: business ID 0, empty business number, NOT_MATCH.
        invoiceEntity.setTitleOkFlag(PimTitleOkFlagEnum.DEFAULT.code());
        invoiceEntity.setRecogStatus(PimRecogStatusEnum.NOT_RECOGNIZED.code());
        invoiceEntity.setRecogImageStatus(PimRecogImageStatusEnum.NO_IMAGE.code());
        invoiceEntity.setRecogInvoiceId(0L);
        invoiceEntity.setRecogUserName("");

        invoiceEntity.setBussinessId(0l);
        invoiceEntity.setBussinessNo("");
        invoiceEntity.setMatchStatus(MatchStatusEnum.NOT_MATCH.value());

        invoiceEntity.setPurchaserAddress("");
        invoiceEntity.setPurchaserTel("");
        invoiceEntity.setPurchaserAddrTel("");
        invoiceEntity.setPurchaserBankName("");
        invoiceEntity.setPurchaserBankAccount("");
        invoiceEntity.setPurchaserBankNameAccount("");
        invoiceEntity.setSellerAddress("");
        invoiceEntity.setSellerTel("");
        invoiceEntity.setSellerAddrTel("");
        invoiceEntity.setSellerBankName("");
        invoiceEntity.setSellerBankAccount("");
        invoiceEntity.setSellerBankNameAccount("");
        invoiceEntity.setCashierName("");
        invoiceEntity.setCheckerName("");
        invoiceEntity.setInvoicerName("");

        invoiceEntity.setRecogDeductionImageUrl("");
        invoiceEntity.setRecogInvoiceImageUrl("");
        invoiceEntity.setRemark("");
        return invoiceEntity;
    }

    /**
     * 消息格式
     * 1、Msg id
     * 2、req_from 影像识别补偿
     * 3、invoice_main
     */
    private void sendSyncRecognizeMQMsg(Long invoiceId) {
        // Selects the invoice columns that correspond to the MsPimInvoiceRow fields (camel-case
        // names converted to column names). It copies the row into a recognition main object and
        // sends it with a new message ID and the RECOGNIZE_MAKEUP origin. Both failure paths only
        // log and return, so the caller's edit still succeeds without the message.
        logger.info("发送影像识别同步消息--执行开始，invoiceId[{}]",invoiceId);
        PimInvoiceMainExtExample invoiceUnionExample = new PimInvoiceMainExtExample();
        List<String> paramFieldList = PimBeanUtil.getFieldNameList(MsPimInvoiceRow.class);
        List<String> fieldList = pimCommonService.switchCamelToDataList(paramFieldList);
        if(CollectionUtils.isEmpty(fieldList)){
            logger.error("影像识别同步消息--发送失败,查询字段信息为空！invoiceId[{}]",invoiceId);
            return;
        }
        // Each converted column is added to the select list; the ID condition is added after the
        // loop.
        for(String filed : fieldList){
            invoiceUnionExample.addField(filed);
        }
        invoiceUnionExample.or().andIdEqualTo(invoiceId);
        PimInvoiceMainEntity unionEntity = pimInvoiceMainDaoExt.selectOneByExample(invoiceUnionExample);
        if(unionEntity == null){
            logger.error("影像识别同步消息--未查询到发票信息！invoiceId[{}]",invoiceId);
            return;
        }
        //投递内容
        MsPimInvoiceSyncRecognizeRequest recognizeRequest = new MsPimInvoiceSyncRecognizeRequest();
        recognizeRequest.msgId(idGenerator.nextId()).reqFrom(PimOriginEnum.RECOGNIZE_MAKEUP.code());
        MsPimInvoiceSyncRecognizeMain invoiceMain = new MsPimInvoiceSyncRecognizeMain();
        PimBeanUtil.copyProperties(unionEntity,invoiceMain);
        recognizeRequest.setInvoiceMain(invoiceMain);
        String sendMsg = JSON.toJSONString(recognizeRequest);
        logger.info("影像识别修改补偿同步消息--发送MQ消息，sendMsg[{}]",sendMsg);
        rabbitmqService.sendByTopicExchange("pim.req.recognize.queue", sendMsg);
    }


    @Transactional
    public MsPimInvoiceResponse uploadAttachImages(MsPimInvoiceUploadAttachImagesRequest request) {
        // Adds one attachment image to an invoice and returns the new row ID as a string. All four
        // inputs are required, and the image URL is stored in downloadable form.
        MsPimInvoiceResponse response = new MsPimInvoiceResponse();
        PimValidBean validBean = new PimValidBean();
        validBean.addField(new PimValidField("发票ID",request.getInvoiceId(),1));
        validBean.addField(new PimValidField("影像来源",request.getImageFrom(),1));
        validBean.addField(new PimValidField("影像地址",request.getImageUrl(),1));
        validBean.addField(new PimValidField("上传人",request.getUploadUserId(),1));
        String validResult = validBean.valid();
        if(!"OK".equals(validResult)){
            return response.code(ResultCode.PARAM_IS_INVALID.getCode()).message(validResult);
        }
        String imgUrl = request.getImageUrl();
        if(!imgUrl.startsWith("http")) {
            try {
                imgUrl = ossUtil.fileKeyToDownloadUrlViaPlatform(imgUrl);
            } catch (Exception e) {
                logger.error("获取附件影像imgUrl异常,imgUrl[{}]", imgUrl, e);
                return response.code(ResultCode.PARAM_IS_INVALID.getCode()).message("获取附件影像imgUrl异常");
            }
        }
        PimInvoiceAttachImageEntity attachImageEntity = new PimInvoiceAttachImageEntity();
        // Two IDs are generated: one for the row, which is returned to the caller, and a separate
        // image ID.
        attachImageEntity.setId(idGenerator.nextId());
        attachImageEntity.setInvoiceId(request.getInvoiceId());
        attachImageEntity.setImageId(idGenerator.nextId());
        attachImageEntity.setImageFrom(request.getImageFrom());
        attachImageEntity.setImageUrl(imgUrl);
        // Status 0 here and status 1 in deleteAttachImages are the only two image status values
        // this class writes.
        attachImageEntity.setImageStatus(0);
        attachImageEntity.setCreateTime(new Date());
        attachImageEntity.setUpdateTime(new Date());
        attachImageEntity.setCreateUserId(request.getUploadUserId());
        attachImageEntity.setUpdateUserId(request.getUploadUserId());
        if(pimInvoiceAttachImageDao.insertSelective(attachImageEntity) < 1){
            return response.code(ResultCode.DATA_IS_WRONG.getCode()).message("新增影像附件失败");
        }
        response.setResult(String.valueOf(attachImageEntity.getId()));
        response.setCode(ResultCode.SUCCESS.getCode());
        response.setMessage("成功");
        return response;
    }

    @Transactional
    public MsPimInvoiceResponse deleteAttachImages(MsPimInvoiceDeleteAttachImagesRequest request) {
        // Soft-deletes attachment images by setting status 1 and the operator; the rows stay in
        // the table. The call fails only when none of the IDs matched, so unknown IDs in a mixed
        // list are ignored.
        MsPimInvoiceResponse response = new MsPimInvoiceResponse();
        List<Long> imageIdList = request.getImageIds();
        if(CollectionUtils.isEmpty(imageIdList)){
            return response.code(ResultCode.PARAM_IS_INVALID.getCode()).message("影像ID列表不能为空");
        }
        PimInvoiceAttachImageExample attachImageExample = new PimInvoiceAttachImageExample();
        attachImageExample.or().andIdIn(imageIdList);
        PimInvoiceAttachImageEntity attachImageEntityU = new PimInvoiceAttachImageEntity();
        attachImageEntityU.setImageStatus(1);
        attachImageEntityU.setUpdateUserId(request.getDeleteUserId());
        if(pimInvoiceAttachImageDao.updateByExampleSelective(attachImageEntityU,attachImageExample) < 1){
            return response.code(ResultCode.DATA_IS_WRONG.getCode()).message("删除影像附件失败");
        }
        response.setCode(ResultCode.SUCCESS.getCode());
        response.setMessage("成功");
        return response;
    }

    @Transactional
    public MsPimInvoiceResponse downloadAttachImages(MsPimInvoiceDownloadAttachImagesRequest request) {
        // Same pattern as downloadImages, with download type 3: the record comes first, the
        // request JSON is saved under its ID, and then the async handler runs. There is no count
        // limit, but the image ID list must not be empty.
        MsPimInvoiceResponse response = new MsPimInvoiceResponse();
        PimValidBean validBean = new PimValidBean();
        validBean.addField(new PimValidField("下载集团ID",request.getDownloadGroupId(),1));
        validBean.addField(new PimValidField("下载用户ID",request.getDownloadUserId(),1));
        String validResult = validBean.valid();
        if(!"OK".equals(validResult)){
            return response.code(ResultCode.PARAM_IS_INVALID.getCode()).message(validResult);
        }

        List<Long> imageIdList = request.getImageIds();
        if(CollectionUtils.isEmpty(imageIdList)){
            return response.code(ResultCode.PARAM_IS_INVALID.getCode()).message("影像ID列表不能为空");
        }
        PimInvoiceDownloadEntity downloadEntity = pimOperateMapper.toDownloadEntity(idGenerator.nextId(),
                3,
                UUID.randomUUID().toString(),"zip",request.getDownloadGroupId(), request.getDownloadUserId(),
                request.getDownloadUserName(),"影像附件下载中");
        if(pimInvoiceDownloadDao.insertSelective(downloadEntity) < 1){
            return response.code(ResultCode.DATA_IS_WRONG.getCode()).message("请求保存失败");
        }
        String downloadMsg = JSON.toJSONString(request);
        pimLogDBUtil.saveDownloadMsg(downloadEntity.getId(),downloadMsg);
        pimAsyncService.handleDownloadAttachImages(downloadEntity,request);
        response.setCode(ResultCode.SUCCESS.getCode());
        response.setMessage("请移步页面右上角的消息中心，点击查看按钮下载文件!");
        return response;
    }


    /**
     * 付款状态修改，下载模板
     */
    public MsModifyPaymentStatusTemplateResponse downloadModifyPaymentStatusTemplate() {
        // Returns a one-item list naming the stored template key and the file name shown to the
        // user; no file content is read here.
        MsModifyPaymentStatusTemplateResponse response = new MsModifyPaymentStatusTemplateResponse();
        try {
            List<MsModifyPaymentStatusTemplateModel> list = Lists.newArrayList();
            MsModifyPaymentStatusTemplateModel msExportTemplateModel = new MsModifyPaymentStatusTemplateModel();
            msExportTemplateModel.key("template/import/invoiceModifyPaymentStatusTemplate.xlsx").fileDisplayName("付款状态修改模板.xlsx");
            list.add(msExportTemplateModel);

            return response.code(ResultCode.SUCCESS.getCode()).message("下载成功").result(list);
        } catch (Exception e) {
            logger.error("下载付款状态修改模板异常！！！", e);
            return response.code(ErrorCodeEnum.FAIL.code()).message("下载付款状态修改模板异常：" + e.getMessage());
        }
    }

    /**
     * 导入修改付款状态数据
     */
    public MsPimInvoiceResponse importModifyPaymentStatusData(MsImportModifyPaymentStatusDataRequest request) {
        // Only serializes the request and queues it on pim.invoice.paystatus.update.queue, so the
        // success message means the import was queued. Any exception during serialization or
        // sending returns a failure response.
        MsPimInvoiceResponse response = new MsPimInvoiceResponse();
        try {
            String sendMsg = JsonUtils.writeObjectToFastJson(request);
            rabbitmqService.sendByTopicExchange("pim.invoice.paystatus.update.queue", sendMsg);
            logger.info("导入修改付款状态数据 RabbitMq发送 queueName:{}  sendMsg:{}", "pim.invoice.paystatus.update.queue", sendMsg);
            return response.code(ResultCode.SUCCESS.getCode()).message("文件上传成功，导入结果请通过消息中心查看！");
        }catch (Exception e) {
            logger.error("导入修改付款状态数据异常：{}", e);
            return response.code(ErrorCodeEnum.FAIL.code()).message("导入失败！请下载模板重试");
        }
    }

    /**
     * 修改付款状态绑定方法
     */
    @Transactional(rollbackFor = Exception.class)
    public void updatePaymentStatus(PimInvoiceMainEntity entity, Long userId, String userName, String batchNo){
        // Copies payment date, status and amount from the given entity onto the row with the same
        // ID, stamps the current time and the batch number, then writes history action 4. The
        // update count is only logged. rollbackFor Exception makes checked exceptions roll back as
        // well.
        String opRemark = "修改付款状态";
        PimInvoiceMainEntity updateEntity = new PimInvoiceMainEntity();
        Date date = new Date();
        updateEntity.setId(entity.getId());
        updateEntity.setPaymentTime(date);
        updateEntity.setPaymentDate(entity.getPaymentDate());
        updateEntity.setPaymentStatus(entity.getPaymentStatus());
        updateEntity.setPaymentAmount(entity.getPaymentAmount());
        updateEntity.setPaymentBatchNo(batchNo);
        int result = pimInvoiceMainDao.updateByPrimaryKeySelective(updateEntity);
        logger.debug("##### 修改付款状态更新， 影响行数 为：{}", result);
        addOperateInvoiceHistory(updateEntity.getId(), 4,
                1,userId, userName, opRemark);
    }

    /**
     * 更新挂起状态信息
     */
    @Transactional(rollbackFor = Exception.class)
    public void updateHangInfo(PimInvoiceBean entity) {
        // Writes hang status, remark, tax period and update time for one invoice by ID, with no
        // history entry. Auth use is copied only when non-null, and other null inputs are skipped
        // by the selective update.
        PimInvoiceMainEntity updateEntity = new PimInvoiceMainEntity();
        updateEntity.setId(entity.getId());
        updateEntity.setHangStatus(entity.getHangStatus());
        updateEntity.setHangRemark(entity.getHangRemark());
        updateEntity.setAuthTaxPeriod(entity.getAuthTaxPeriod());
        if (StringUtils.isNotEmpty(entity.getEffectiveTaxAmount())){
            // The effective tax amount is parsed only when it is a non-empty string. Example:
            // "12.34" is stored as 12.34 and an empty string leaves the stored amount unchanged. A
            // non-numeric string throws, and the transaction rolls back.
            updateEntity.setEffectiveTaxAmount(new BigDecimal(entity.getEffectiveTaxAmount()));
        }
        if(null != entity.getAuthUse()){
            updateEntity.setAuthUse(entity.getAuthUse());
        }
        updateEntity.setUpdateTime(new Date());
        int result = pimInvoiceMainDao.updateByPrimaryKeySelective(updateEntity);
        logger.info("更新发票挂起状态，id:{}, 影响行数为：{}", entity.getId(), result);
    }

    @Transactional(rollbackFor = Exception.class)
    public MsPimInvoiceResponse updateHangInfo(MsUpdateHangInfoRequest request) {
        MsPimInvoiceResponse response = new MsPimInvoiceResponse();
        // Bulk variant: both the invoice IDs and a hang status are required.
        if (CollectionUtils.isEmpty(request.getInvoiceIds()) || (null == request.getHangStatus())){
            return response.code(ResultCode.PARAM_IS_BLANK.code()).message(ResultCode.PARAM_IS_BLANK.message());
        }
        try {
            // fromCode is called only for validation and its result is unused; an exception means
            // the code is not a known hang status.
            PimHangStatus.fromCode(request.getHangStatus());
        } catch (Exception e) {
            return response.code(ResultCode.PARAM_IS_INVALID.code()).message(ResultCode.PARAM_IS_INVALID.message());
        }
        // The update runs through the extension DAO in one call. The count is logged, and success
        // is returned even when it is 0.
        int updateNums = pimInvoiceMainDaoExt.updateHangInfo(request.getHangStatus(), request.getHangRemark(), request.getInvoiceIds());
        logger.info("updateHangInfo DB update nums: {}", updateNums);
        return response.code(ResultCode.SUCCESS.code()).message(ResultCode.SUCCESS.message());
    }

    /**
     * 不合规处理状态更新
     */
    @Transactional(rollbackFor = Exception.class)
    public MsPimInvoiceMultiResult  dealIncompliance(Long invoiceId, MsPimInvoiceDealIncomplianceRequest request) {
        // Sets the warning handling status and remark on one invoice and logs action 29, using a
        // default text that ends with the status number when the remark is empty. Unlike the other
        // toggles, the repeat check counts rows already at the requested status, and a count above
        // 0 is a repeat. An unknown ID therefore passes this check and then fails at the update.
        MsPimInvoiceMultiResult result = new MsPimInvoiceMultiResult();
        result.invoiceId(invoiceId);
        PimValidBean validBean = new PimValidBean();
        validBean.addField(new PimValidField("处理备注",request.getWarnRemark(),3,200));
        String validResult = validBean.valid();
        if(!"OK".equals(validResult)){
            return result.code(ResultCode.PARAM_IS_INVALID.getCode()).message(validResult);
        }
        //  step 2, update the invoice status
        PimInvoiceMainExample invoiceExample = new PimInvoiceMainExample();
        Integer warnHandleStatus = request.getWarnStatus();
        invoiceExample.or().andIdEqualTo(invoiceId).andWarnHandleStatusEqualTo(warnHandleStatus);
        if(pimInvoiceMainDao.countByExample(invoiceExample) > 0){
            return result.code(ResultCode.PARAM_IS_INVALID.getCode()).message("重复状态更新");
        }
        if(request.getWarnUserId() == null){
            return result.code(ResultCode.PARAM_IS_INVALID.getCode()).message("用户ID不能为空");
        }
        PimInvoiceMainEntity invoiceEntity = new PimInvoiceMainEntity();
        invoiceEntity.setWarnHandleStatus(warnHandleStatus);
        invoiceEntity.setWarnHandleRemark(request.getWarnRemark());
        // A new example is built so that the update targets the row only while its status still
        // differs from the requested one.
        invoiceExample = new PimInvoiceMainExample();
        invoiceExample.or().andIdEqualTo(invoiceId).andWarnHandleStatusNotEqualTo(warnHandleStatus);
        if(pimInvoiceMainDao.updateByExampleSelective(invoiceEntity,invoiceExample) < 1){
            return result.code(ResultCode.PARAM_IS_INVALID.getCode()).message("更新失败");
        }

        //  step 3, add the operate history
        addOperateInvoiceHistory(invoiceId,29,1,
                request.getWarnUserId(),request.getWarnUserName(),request.getWarnRemark().equals("")?
                        "不合规处理状态更新为" + warnHandleStatus:request.getWarnRemark());
        return result.code(ResultCode.SUCCESS.getCode()).message("成功");
    }

    /**
     * 添加有效税额
     */
    @Transactional(rollbackFor = Exception.class)
    public MsPimInvoiceResponse updateEffectiveTaxAmount(MsUpdateEffectiveTaxAmountRequest request) {
        // Sets the effective tax amount on one invoice by ID. The string must parse as a
        // BigDecimal; any failure, including a null value, returns a parameter error. Example:
        // "6.00" stores 6.00, while "6,00" is rejected. Success requires at least one updated row.
        MsPimInvoiceResponse response = new MsPimInvoiceResponse();
        if (request.getId() == null){
            return response.code(ResultCode.PARAM_IS_BLANK.code()).message(ResultCode.PARAM_IS_BLANK.message()
                    +"，发票id为空");
        }
        BigDecimal effectiveTaxAmount = new BigDecimal("0");
        try {
            effectiveTaxAmount = new BigDecimal(request.getEffectiveTaxAmount());
        } catch (Exception e) {
            return response.code(ResultCode.PARAM_IS_INVALID.code()).message(ResultCode.PARAM_IS_INVALID.message()
            +"，有效税额错误");
        }
        PimInvoiceMainEntity entity = new PimInvoiceMainEntity();
        entity.setId(request.getId());
        entity.setEffectiveTaxAmount(effectiveTaxAmount);
        entity.setUpdateUserId(request.getUpdateUserId());
        entity.setUpdateUserName(request.getUpdateUserName());
        entity.setUpdateTime(new Date());
        if (pimInvoiceMainDao.updateByPrimaryKeySelective(entity) > 0){
            response.code(ResultCode.SUCCESS.code()).message(ResultCode.SUCCESS.message());
        }else {
            response.code(Response.Fail).message("失败");
        }
        return response;
    }

    /**
     * 更新自定义字段
     */
    @Transactional
    public void updateCustomField(CustomFieldBean customFieldBean) throws Exception {
        // Finds the live invoice by code, number, purchaser group and organizations (status not
        // 9). It writes one field chosen by name via reflection, plus the business number and
        // update audit fields. Failures, including an unknown field name or a value type mismatch,
        // propagate to the caller as exceptions.
        logger.info("updateCustomField 入参: {}", customFieldBean);
        PimInvoiceMainExample invoiceExample = new PimInvoiceMainExample();
        PimInvoiceMainExample.Criteria criteria = invoiceExample.or();
        criteria.andInvoiceNoEqualTo(customFieldBean.getInvoiceNo());
        criteria.andInvoiceCodeEqualTo(customFieldBean.getInvoiceCode());
        criteria.andPurchaserOrgIdIn(customFieldBean.getOrgIdList());
        criteria.andPurchaserGroupIdEqualTo(customFieldBean.getGroupId());
        criteria.andStatusNotEqualTo(9);
        // The ID used for the update is taken from the single row returned here.
        PimInvoiceMainEntity invoiceEntity = pimInvoiceMainDao.selectOneByExample(invoiceExample);
        logger.info("执行自定义字段更新操作, invoiceEntity{}", invoiceEntity);
        PimInvoiceMainEntity entity = new PimInvoiceMainEntity();
        Class invoiceClass = entity.getClass();
        Field field = invoiceClass.getDeclaredField(customFieldBean.getCustomFieldType());
        field.setAccessible(true);
        field.set(entity, customFieldBean.getCustomFieldValue());
        entity.setBussinessNo(customFieldBean.getBusinessNo());
        entity.setUpdateTime(new Date());
        entity.setUpdateUserName(customFieldBean.getUserName());
        entity.setUpdateUserId(customFieldBean.getUserId());
        entity.setId(invoiceEntity.getId());
        pimInvoiceMainDao.updateByPrimaryKeySelective(entity);
    }

    @Transactional(rollbackFor = Exception.class)
    public void updateTurnOut(TurnOutBean turnOutBean) {
        // Updates turn-out data for invoices matched by code and number whose status is not 9. The
        // two branches write differently: cancellation reads the row and writes it back whole,
        // while the other path writes only the supplied fields to every match.
        logger.info("updateTurnOut 入参: {}", turnOutBean);
        PimInvoiceMainExample invoiceExample = new PimInvoiceMainExample();
        invoiceExample.createCriteria().andInvoiceNoEqualTo(turnOutBean.getInvoiceNo())
                .andInvoiceCodeEqualTo(turnOutBean.getInvoiceCode())
                .andStatusNotEqualTo(9);

        if (TurnOutStatusEnum.NO_TURN_OUT.value().equals(turnOutBean.getTurnOutStatus())) {
            // 取消进转出，清空进转出信息
            PimInvoiceMainEntity entity = pimInvoiceMainDao.selectOneByExample(invoiceExample);
            entity.setTurnOutStatus(turnOutBean.getTurnOutStatus());
            entity.setTurnOutAmount(BigDecimal.ZERO);
            entity.setTurnOutType(0);
            entity.setTurnOutPeriod("");
            logger.info("更新进转出取消操作，更新数据：{}", entity);
            pimInvoiceMainDao.updateByPrimaryKey(entity);
        } else {
            PimInvoiceMainEntity invoiceEntity = new PimInvoiceMainEntity();
            invoiceEntity.setTurnOutStatus(turnOutBean.getTurnOutStatus());
            // The amount string is parsed with new BigDecimal. The selective update by example
            // applies to every row matching the code and number.
            invoiceEntity.setTurnOutAmount(new BigDecimal(turnOutBean.getTurnOutAmount()));
            invoiceEntity.setTurnOutType(turnOutBean.getTurnOutType());
            invoiceEntity.setTurnOutPeriod(turnOutBean.getTurnOutPeriod());
            invoiceEntity.setUpdateTime(new Date());

            logger.info("更新进转出操作，更新数据：{}", invoiceEntity);
            pimInvoiceMainDao.updateByExampleSelective(invoiceEntity, invoiceExample);
        }

    }

    @Transactional
    public MsPimInvoiceResponse batchUpdateTurnOut(MsBatchUpdateTurnOutRequest request) {
        // Status 0 resets the turn-out data of all IDs in one statement. Any other status sets
        // status, type and a period from DateUtils.getCurDateYYYYMMDD, and the amount depends on
        // the list size. With several IDs, each invoice gets its own tax amount; with exactly one,
        // the request's amount is parsed. Errors are caught and returned as a failure response.
        MsPimInvoiceResponse response = new MsPimInvoiceResponse();
        List<Long> invoiceIds = request.getInvoiceIds();
        try {
            if (0 == request.getTurnOutStatus()) {
                PimInvoiceMainEntity entity = new PimInvoiceMainEntity();
                entity.setTurnOutStatus(TurnOutStatusEnum.NO_TURN_OUT.value());
                entity.setTurnOutAmount(BigDecimal.ZERO);
                entity.setTurnOutPeriod("");
                entity.setTurnOutType(0);
                PimInvoiceMainExample example = new PimInvoiceMainExample();
                PimInvoiceMainExample.Criteria criteria = example.createCriteria();
                criteria.andIdIn(request.getInvoiceIds());
                pimInvoiceMainDao.updateByExampleSelective(entity, example);
            } else {
                PimInvoiceMainEntity entity = new PimInvoiceMainEntity();
                entity.setTurnOutStatus(request.getTurnOutStatus());
                entity.setTurnOutType(request.getTurnOutType());
                entity.setTurnOutPeriod(DateUtils.getCurDateYYYYMMDD());
                // Example: IDs [7, 9] with tax amounts 13.00 and 6.50 get turn-out amounts 13.00
                // and 6.50, while a single ID with amount "5" gets 5. An empty list updates
                // nothing and still reports success.
                if (1 < invoiceIds.size()) {
                    PimInvoiceMainExample example = new PimInvoiceMainExample();
                    PimInvoiceMainExample.Criteria criteria = example.createCriteria();
                    criteria.andIdIn(invoiceIds);
                    List<PimInvoiceMainEntity> entities = pimInvoiceMainDao.selectByExample(example);
                    entities.stream().forEach(r -> {
                        // The same entity is reused; its ID and amount are overwritten before each
                        // per-row update.
                        entity.setId(r.getId());
                        entity.setTurnOutAmount(r.getTaxAmount());
                        pimInvoiceMainDao.updateByPrimaryKeySelective(entity);
                    });
                } else if (1 == invoiceIds.size()) {
                    entity.setId(invoiceIds.get(0));
                    entity.setTurnOutAmount(new BigDecimal(request.getTurnOutAmount()));
                    pimInvoiceMainDao.updateByPrimaryKeySelective(entity);
                }
            }
        } catch (Exception e) {
            logger.error("批量更新进转出状态报错，{}", e);
            response.setCode(Response.Fail);
            response.setMessage("批量更新进转出状态异常");
            return response;
        }
        response.setCode(ResultCode.SUCCESS.code());
        response.setMessage("批量更新进转出状态成功");
        return response;
    }


    /**
     * 支付状态更新，调用销售系统接口更新状态
     */
    @Transactional
    public void outBusinesStatusUpdateForPayment(BusinessStatusBean businessStatusBean) {

        // Only forwards payment status, date, sales bill number and purchaser group to the sales
        // bill service; no invoice row is touched. A failed call is logged and swallowed.
        logger.info("outBusinesStatusUpdateForPayment 入参:{}", businessStatusBean);
        MsUpdateSalesbillItemRequest request = new MsUpdateSalesbillItemRequest();
        request.setPaymentStatus(businessStatusBean.getBusinessStatus());
        request.setPaymentDate(businessStatusBean.getBusinessDate());
        request.setSalesbillNo(businessStatusBean.getBussinessNo());
        request.setPurchaserGroupId(businessStatusBean.getGroupId());
        try {
            MsResponse msResponse = salesbillClient.updateSalesbillItem(request);
            logger.info("outBusinesStatusUpdateForPayment 调用结束:{}", msResponse.getMessage());
        } catch (Exception e) {
            logger.info("outBusinesStatusUpdateForPayment 调用异常:{}", e);
        }

    }

    @Transactional
    public MsPimInvoiceMultiResult integerFieldAlter(Long invoiceId, MsCustomFieldAlterRequest request) {
        // Integer counterpart of customFieldAlter. The value is parsed with Integer.parseInt
        // before anything else, then written by reflection into the named field, and action 21 is
        // logged for every field. Example: "12" becomes 12, while "1.5" or "" gives a binding
        // error.
        MsPimInvoiceMultiResult result = new MsPimInvoiceMultiResult();
        result.invoiceId(invoiceId);
        Integer value = null;
        try{
            value = Integer.parseInt(request.getCustomFieldValue());
        }catch (Exception e){
            logger.warn("integerFieldAlter转换参数为int型异常,{}",e);
            return result.code(ResultCode.PARAM_TYPE_BIND_ERROR.getCode()).message(ResultCode.PARAM_TYPE_BIND_ERROR.getMessage());
        }
        if(request.getOperateUserId() == null){
            return result.code(ResultCode.PARAM_IS_INVALID.getCode()).message("用户ID不能为空");
        }
        try {
            PimInvoiceMainEntity entity = new PimInvoiceMainEntity();
            Class invoiceClass = entity.getClass();
            Field field = invoiceClass.getDeclaredField(request.getCustomField());
            field.setAccessible(true);
            // The boxed Integer must be assignable to the field; a Long or String field makes set
            // throw, which ends in the binding error.
            field.set(entity, value);
            entity.setId(invoiceId);
            pimInvoiceMainDao.updateByPrimaryKeySelective(entity);
        } catch (Exception e) {
            e.printStackTrace();
            return result.code(ResultCode.PARAM_TYPE_BIND_ERROR.getCode()).message(ResultCode.PARAM_TYPE_BIND_ERROR.getMessage());
        }
        addOperateInvoiceHistory(invoiceId,21,1,
                request.getOperateUserId(),request.getOperateUserName(),"int型字段修改");
        return result.code(ResultCode.SUCCESS.getCode()).message("成功");
    }

    @Transactional
    public void saveBatch(List<PimInvoiceMainEntity> newEntities,String[] columns) {
        // Inserts all entities in one DAO call, using the given column list.
        pimInvoiceMainDao.batchInsertSelective(newEntities,columns);
    }
    /**
     * Consumes recalculation requests from pim.deal.auth.satisfy.queue, bound to the topic
     * exchange. Concurrency is 1, so a single consumer handles these messages, and errors go to
     * the mqErrorHandler bean.
     */
    @RabbitListener(bindings = @QueueBinding(exchange = @Exchange(value = "topicExchange", type = "topic"),
            key = "pim.deal.auth.satisfy.queue", value = @Queue("pim.deal.auth.satisfy.queue")),
            concurrency = "1", errorHandler = "mqErrorHandler")
    public void updateAuthSatisfy(String msg) {
        UpdateAuthSatisfyBean updateAuthSatisfyBean = new UpdateAuthSatisfyBean();
        // An unparsable message is logged and dropped by returning normally.
        try {
            updateAuthSatisfyBean = JsonUtils.writeJsonToObject(msg , UpdateAuthSatisfyBean.class);
        }catch (Exception e){
            logger.warn("触发发票是否满足认证条件重新计算，消息解析异常,{}",e);
            return;
        }
        // validateUpdateAuthSatisfy returns TRUE for an invalid message, so TRUE here means stop.
        if(validateUpdateAuthSatisfy(updateAuthSatisfyBean)) {
            logger.warn("触发发票是否满足认证条件重新计算，参数不合法,{}",msg);
            return;
        }
        Long groupId = updateAuthSatisfyBean.getGroupId();
        List<Long> inCompanyIds = updateAuthSatisfyBean.getInCompanyIds();
        List<Long> outCompanyIds = updateAuthSatisfyBean.getOutCompanyIds();
        Integer operateRange = updateAuthSatisfyBean.getOperateRange();
        //先将未认证、认证失败发票的认证条件满足标志置为不满足
        PimInvoiceMainExample initExample = new PimInvoiceMainExample();
        // First, every not-authed or auth-failed invoice in scope is reset to UNSATISFY; the rule
        // passes below then set SATISFY on those that meet their conditions. The scope is the
        // listed companies for COMPANY range; otherwise it is the whole group minus any excluded
        // companies.
        PimInvoiceMainExample.Criteria initCriteria = initExample.createCriteria();
        Integer[] authStatus = new Integer[]{AuthStatusEnum.NO_AUTH.value(), AuthStatusEnum.FAIL_AUTH.value()};
        initCriteria.andAuthStatusIn(Arrays.asList(authStatus));
        initCriteria.andPurchaserGroupIdEqualTo(groupId);
        if(PimConstants.OperateRange.COMPANY.range().equals(operateRange)) {
            initCriteria.andPurchaserCompanyIdIn(inCompanyIds);
        }else if(org.apache.commons.collections.CollectionUtils.isNotEmpty(outCompanyIds)){
            initCriteria.andPurchaserCompanyIdNotIn(outCompanyIds);
        }
        PimInvoiceMainEntity initEntity = new PimInvoiceMainEntity();
        initEntity.setAuthSatisfyStatus(AuthSatisfyStatusEnum.UNSATISFY.value());
        pimInvoiceMainDao.updateByExampleSelective(initEntity,initExample);
        //重新计算是否满足认证条件
        AllAuthConditionBean allAuthConditionBean = updateAuthSatisfyBean.getAllAuthConditionBean();
        List<AllAuthConditionBean.AllAuthConditionInfo> allAuthConditionList = allAuthConditionBean.getAllAuthConditionList();
        PimInvoiceMainEntity updateEntity = new PimInvoiceMainEntity();
        updateEntity.setAuthSatisfyStatus(AuthSatisfyStatusEnum.SATISFY.value());
        //规则拆分
        AllAuthConditionBean.AllAuthConditionInfo standardRule = allAuthConditionList.stream().filter(r->r.getBusinessType().equals("DEFAULT")).collect(Collectors.toList()).get(0);
        List<AllAuthConditionBean.AllAuthConditionInfo> customRuleList = allAuthConditionList.stream().filter(r->!r.getBusinessType().equals("DEFAULT")).collect(Collectors.toList());
        List<String> businessTags = new ArrayList<>();
        // Business-specific rules run first, and each adds its tag to businessTags so that the
        // DEFAULT pass, run last, skips invoices with those tags. Only conditions with checked
        // flag YES take part. Example: with rules for tags A and B plus DEFAULT, A updates tag-A
        // invoices, B updates tag-B invoices, and DEFAULT updates invoices whose tag is neither.
        for (AllAuthConditionBean.AllAuthConditionInfo allAuthConditionInfo : customRuleList) {
            List<AllAuthConditionBean.AuthConditionInfo> authConditionList = allAuthConditionInfo.getAuthConditionList().stream().filter(r->r.getCheckedFlag().equals(AllAuthConditionBean.CheckedFlagEnum.YES)).collect(Collectors.toList());
            updateAuthSatisfyByAuthRule(groupId, operateRange, inCompanyIds, outCompanyIds, authStatus, allAuthConditionInfo.getBusinessType(), businessTags, updateEntity, authConditionList,Boolean.FALSE);
        }
        List<AllAuthConditionBean.AuthConditionInfo> authConditionList = standardRule.getAuthConditionList().stream().filter(r->r.getCheckedFlag().equals(AllAuthConditionBean.CheckedFlagEnum.YES)).collect(Collectors.toList());
        updateAuthSatisfyByAuthRule(groupId, operateRange, inCompanyIds, outCompanyIds, authStatus, "DEFAULT", businessTags, updateEntity, authConditionList,Boolean.FALSE);
    }

    private Boolean validateUpdateAuthSatisfy(UpdateAuthSatisfyBean updateAuthSatisfyBean) {
       // Returns TRUE when the message cannot be processed. That covers a null bean, a group ID
       // that is null or not positive, both company lists null, no operate range, COMPANY range
       // with an empty include list, or no condition bean.
       if(null == updateAuthSatisfyBean) {
           return Boolean.TRUE;
       }
        if(null == updateAuthSatisfyBean.getGroupId() || 0 >= updateAuthSatisfyBean.getGroupId()){
            return Boolean.TRUE;
        }
        // && binds tighter than ||, so the test reads as (both lists null) or (range null).
        if(null == updateAuthSatisfyBean.getInCompanyIds() && null == updateAuthSatisfyBean.getOutCompanyIds()
                || null == updateAuthSatisfyBean.getOperateRange()) {
            return Boolean.TRUE;
        }
        if(PimConstants.OperateRange.COMPANY.range().equals(updateAuthSatisfyBean.getOperateRange()) && CollectionUtils.isEmpty(updateAuthSatisfyBean.getInCompanyIds())) {
            return Boolean.TRUE;
        }
        if(null == updateAuthSatisfyBean.getAllAuthConditionBean()) {
            return Boolean.TRUE;
        }

        return Boolean.FALSE;
    }
    private void updateAuthSatisfyByAuthRule(Long groupId, Integer operateRange, List<Long> inCompanyIds, List<Long> outCompanyIds, Integer[] authStatus, String businessTag, List<String> businessTags, PimInvoiceMainEntity updateEntity,List<AllAuthConditionBean.AuthConditionInfo> authConditionList,Boolean seFlag) {
        // Builds one update that sets SATISFY on in-scope invoices whose tax invoice ID is above
        // 0, filtered by business tag. A specific rule matches its own tag. DEFAULT excludes every
        // collected tag, or applies no tag filter when none were collected.
        PimInvoiceMainExample updateExample = new PimInvoiceMainExample();
        PimInvoiceMainExample.Criteria updateCriteria = updateExample.createCriteria();
        updateCriteria.andAuthStatusIn(Arrays.asList(authStatus));
        updateCriteria.andPurchaserGroupIdEqualTo(groupId);
        if(PimConstants.OperateRange.COMPANY.range().equals(operateRange)) {
            updateCriteria.andPurchaserCompanyIdIn(inCompanyIds);
        }else if(org.apache.commons.collections.CollectionUtils.isNotEmpty(outCompanyIds)){
            updateCriteria.andPurchaserCompanyIdNotIn(outCompanyIds);
        }
        if("DEFAULT".equals(businessTag)){
            if(!CollectionUtils.isEmpty(businessTags)){
                updateCriteria.andBusinessTagNotIn(businessTags);
            }
        }else {
            updateCriteria.andBusinessTagEqualTo(businessTag);
            // A repeat run for the same rule adds the tag again; a duplicate entry does not change
            // the NOT IN filter used by DEFAULT.
            businessTags.add(businessTag);
        }
        // Each checked condition then adds its own criteria: the condition's name is looked up in
        // PimConstants.AUTH_SATISFY_MAP, and the _2 element of the entry is applied as a
        // BiConsumer to the criteria and seFlag.
        updateCriteria.andTaxInvoiceIdGreaterThan(0L);
        //组装condition条件

        authConditionList.forEach(r -> ((BiConsumer) PimConstants.AUTH_SATISFY_MAP.get(r.getCondition().toString())._2).accept(updateCriteria,seFlag));
        // 含 seNeedOfd 条件时，按 seFlag 为 TRUE 再执行一轮
        if(Boolean.FALSE.equals(seFlag) && authConditionList.stream().anyMatch(r->r.getCondition().equals(AllAuthConditionBean.ConditionEnum.seNeedOfd))){
            // When seNeedOfd is among the conditions and this is the FALSE run, a separate run
            // with seFlag TRUE and its own example executes first. That run does not recurse
            // again, because its flag is TRUE. Both runs set SATISFY on the rows they match.
            updateAuthSatisfyByAuthRule(groupId, operateRange, inCompanyIds, outCompanyIds, authStatus, businessTag,
                    businessTags, updateEntity, authConditionList,Boolean.TRUE);
        }
        // This update runs after any TRUE-flag run, so rows matched by either run end up SATISFY.
        pimInvoiceMainDao.updateByExampleSelective(updateEntity, updateExample);
    }



}
