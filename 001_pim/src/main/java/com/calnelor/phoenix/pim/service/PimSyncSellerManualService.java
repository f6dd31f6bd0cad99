/*
 * Applies a seller-side manual backfill invoice sync request to the invoice main table, its
 * history and its detail lines. handle validates the request first. It then asks the common
 * service which operation applies to the request's source, code and number, and routes to
 * insertInvoiceInfo or updateInvoiceInfo. Outcomes are recorded through commonDealReqReply, with
 * code 1 for success and 2 for failure. Both write paths copy fields from the request's main part
 * onto a fresh entity and set red, status, verification and colour values before writing.
 * handleReply and sendReplyMsg deal with the reply record, and checkManualMatch builds a map for
 * the matching service.
 */
package com.calnelor.phoenix.pim.service;

import com.alibaba.fastjson.JSON;
import com.google.common.collect.Maps;
import com.calnelor.phoenix.generator.IDGenerator;
import com.calnelor.phoenix.match.client.model.MsTransform;
import com.calnelor.phoenix.pim.bean.PimSyncOpType;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceSyncDetail;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceSyncResponse;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceSyncSellerManualMain;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceSyncSellerManualRequest;
import com.calnelor.phoenix.pim.client.utils.PimBeanUtil;
import com.calnelor.phoenix.pim.common.enums.PimOriginEnum;
import com.calnelor.phoenix.pim.common.enums.PimVeriStatusEnum;
import com.calnelor.phoenix.pim.common.enums.TaxReformFlagEnum;
import com.calnelor.phoenix.pim.common.mapstuct.PimSyncSellerMapper;
import com.calnelor.phoenix.pim.common.util.PimCommonUtil;
import com.calnelor.phoenix.pim.repository.dao.PimInvoiceAttachImageDao;
import com.calnelor.phoenix.pim.repository.dao.PimInvoiceMainDao;
import com.calnelor.phoenix.pim.repository.model.PimInvoiceInReqEntity;
import com.calnelor.phoenix.pim.repository.model.PimInvoiceInRespEntity;
import com.calnelor.phoenix.pim.repository.model.PimInvoiceMainEntity;
import com.calnelor.purchaser.common.utils.CommonUtils;
import com.calnelor.xplatframework.model.Response;
import com.calnelor.xplatmq.rabbit.RabbitmqService;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeansException;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.TransactionStatus;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.transaction.interceptor.TransactionAspectSupport;
import org.springframework.util.CollectionUtils;

@Service
public class PimSyncSellerManualService extends PimSyncBaseService{

    private static final Logger logger = LoggerFactory.getLogger(PimSyncSellerManualService.class);

    /**
     * Supplies the primary key for a new invoice row on the op type 1 path of handle.
     */
    @Autowired
    IDGenerator idGenerator;

    @Autowired
    PimInvoiceAttachImageDao pimInvoiceAttachImageDao;

    @Autowired
    PimSyncCommonService pimSyncCommonService;

    @Autowired
    PimCommonService pimCommonService;

    @Autowired
    PimSyncValidateService pimSyncValidateService;

    @Autowired
    RabbitmqService rabbitmqService;

    @Autowired
    PimExternalService pimExternalService;

    @Autowired
    PimInvoiceMainDao pimInvoiceMainDao;

    @Autowired
    PimSyncSellerService pimSyncSellerService;

    @Autowired
    PimSyncSellerMapper pimSyncSellerMapper;

    /**
     * 	处理销方协同手工回填档发票同步事件
     *
     * @param reqEntity           请求实体对象
     * @param isMakeUp            是否补填
     * @return 执行结果
     */
    @Transactional
    public boolean handle(PimInvoiceInReqEntity reqEntity, MsPimInvoiceSyncSellerManualRequest sellerManualRequest, boolean isMakeUp) {
        logger.info("处理销方协同手工回填档发票同步逻辑开始，inReqId[{}],msgId[{}]", reqEntity.getId(), sellerManualRequest.getMsgId());

        //0 数据校验
        Response validateResponse = pimSyncValidateService.validateSellerManual(sellerManualRequest);
        //数据校验不通过
        if (Response.Fail.equals(validateResponse.getCode())) {
            logger.error("处理销方协同手工回填档发票同步逻辑--MQ消息校验失败！！！ msgId[{}],inReqId[{}]，failMsg[{}]", sellerManualRequest.getMsgId(), reqEntity.getId(),validateResponse.getMessage());
            pimSyncCommonService.commonDealReqReply(2, "消息校验失败:"+ validateResponse.getMessage(), reqEntity, this, isMakeUp);
            return false;
        }

        //判断发票主表是否存在同一发票
        int reqFrom = reqEntity.getReqFrom();
        String invoiceCode = reqEntity.getInvoiceCode();
        String invoiceNo = reqEntity.getInvoiceNo();
        // The returned op type selects the branch below: 1 goes to insert, 2 and 3 are both
        // treated as update, and 4 is rejected.
        PimSyncOpType syncOpType = pimSyncCommonService.getSyncOpType(reqFrom, invoiceCode, invoiceNo);
        //查询发票主表存在多条记录
        if (syncOpType.getOpType() == 4) {
            // More than one stored row for the same code and number is ambiguous, so nothing is
            // written and a failure reply is recorded.
            pimSyncCommonService.commonDealReqReply(2, "发票主表存在多条记录!!!", reqEntity, this, isMakeUp);
            return false;
        }
        //发票主表未同步或已存在相同发票
        if (syncOpType.getOpType() == 3 || syncOpType.getOpType() == 2) {
            if (updateInvoiceInfo(sellerManualRequest, syncOpType)) {
                pimSyncCommonService.commonDealReqReply(1, "销方协同手工回填信息更新成功", reqEntity, this, isMakeUp);
                return true;
            }
            pimSyncCommonService.commonDealReqReply(2, "销方协同手工回填信息更新失败", reqEntity, this, isMakeUp);
            return false;
        }

        //发票主表不存在相同发票
        if (syncOpType.getOpType() == 1){
            // The new id is stored on syncOpType because insertInvoiceInfo reads it from there for
            // the main row, the request main object and the detail rows.
            syncOpType.setOpInvoiceId(idGenerator.nextId());
            //组装数据，新增发票数据
            if (insertInvoiceInfo(sellerManualRequest, syncOpType)) {
                pimSyncCommonService.commonDealReqReply(1, "销方协同手工回填信息新增成功", reqEntity, this, isMakeUp);
                return true;
            }
            pimSyncCommonService.commonDealReqReply(2, "销方协同手工回填信息新增失败", reqEntity, this, isMakeUp);
            return false;
        }
        // Any other op type logs at info level and returns false without calling
        // commonDealReqReply, so no reply is recorded for it.
        logger.info("处理销方协同手工回填档发票同步逻辑--未知权限，inReqId[{}],msgId[{}],opType[{}]", reqEntity.getId(), sellerManualRequest.getMsgId(), syncOpType.getOpType());
        return false;
    }

    /**
     * Marks the reply entity processed (status 1) and saves it, returning true only when the
     * update reports at least one affected row. If that update throws, the status is set to 2 and
     * saved again outside the try, so an exception from this second save propagates to the caller.
     */
    @Override
    public boolean handleReply(PimInvoiceInRespEntity respEntity, String replyJson, boolean isMakeUp) {

        logger.info("处理销方协同手工回填档发票同步逻辑--回复MQ消息：{}", replyJson);

        try{
            //1 更新回复消息实体处理状态
            respEntity.setRespStatus(1);
            int result = pimSyncCommonService.updateRespEntity(respEntity);

            if (result <= 0){
                return false;
            }
            return true;
        } catch (Exception e){
            logger.error("处理销方协同手工回填档发票同步逻辑--回复MQ消息异常！！！", e);
            respEntity.setRespStatus(2);
            pimSyncCommonService.updateRespEntity(respEntity);
            return false;
        }
    }

    @Override
    public void sendReplyMsg(MsPimInvoiceSyncResponse syncResponse) {
        String replyJsonStr = JSON.toJSONString(syncResponse);
        logger.info("处理销方协同手工回填档发票同步逻辑--回复MQ消息：{}", replyJsonStr);
    }

    /**
     * 新增发票信息
     *
     * @param sellerManualRequest 请求数据
     * @return 是否成功
     */
    private boolean insertInvoiceInfo(MsPimInvoiceSyncSellerManualRequest sellerManualRequest, PimSyncOpType syncOpType) {
        // Precondition: handle has already set this id, so it must not be null here.
        Long invoiceId = syncOpType.getOpInvoiceId();

        MsPimInvoiceSyncSellerManualMain sellerManualMain = sellerManualRequest.getInvoiceMain();
        // Writing the id back into the request object lets later calls that receive
        // sellerManualMain see the new invoice id.
        sellerManualMain.setId(invoiceId);
        PimInvoiceMainEntity invoiceEntity = new PimInvoiceMainEntity();
        invoiceEntity.setId(invoiceId);
        invoiceEntity.setInvoiceCode(sellerManualMain.getInvoiceCode());
        invoiceEntity.setInvoiceNo(sellerManualMain.getInvoiceNo());
        //创建销方 法人 用户 信息
        invoiceEntity.setCreateUserId(sellerManualMain.getSellerUserId());
        invoiceEntity.setCreateUserName(sellerManualMain.getSellerUserName());


        try {
            //复制销方协同手工回填档发票信息
            PimBeanUtil.copyProperties(sellerManualMain, invoiceEntity, PimCommonUtil.SYNC_SELLER_MANUAL_FIELDS_MAIN);
            //补充公共字段内容
            PimBeanUtil.copyProperties(sellerManualMain, invoiceEntity, PimCommonUtil.SYNC_COMM_FIELDS_MAIN);
            //设置销方状态信息
            invoiceEntity.setInvoiceOrig(sellerManualRequest.getReqFrom());
            invoiceEntity.setSellerOrigin(sellerManualRequest.getReqFrom());
        } catch (BeansException e) {
            logger.error("处理销方协同手工回填档发票同步逻辑拷贝信息异常！", e);
            return false;
        }
        logger.info("处理销方协同手工回填档发票同步逻辑拷贝信息执行完毕");

        //税改标志-临时发票状态计算
        invoiceEntity.setTaxReformFlag(TaxReformFlagEnum.PILOT.code());
        invoiceEntity.setRedStatus(sellerManualMain.getRedStatus());
        invoiceEntity.setStatus(sellerManualMain.getStatus());
        invoiceEntity.setUpdateUserId(sellerManualMain.getSellerUserId());
        invoiceEntity.setUpdateUserName(sellerManualMain.getSellerUserName());
        // Runs on every insert, before the main row is written. dealRedInfo acts only when the
        // request names an original invoice and has a negative amount.
        pimSyncSellerService.dealRedInfo(pimSyncSellerMapper.sellerManualToRedBean(sellerManualMain));
        logger.info("处理销方协同手工回填档发票同步逻辑--计算逻辑信息执行完毕");
        //设置发票颜色
        String amountWithTax = sellerManualMain.getAmountWithTax();
        if (!CommonUtils.isEmpty(amountWithTax)) {
            // compareTo returns 1 when zero is greater than the amount, which means the amount is
            // negative. For example, "-100.00" gives colour 2, while "0" or "50" leave the colour
            // unset. A non-numeric string throws NumberFormatException, which is not caught here.
            if (BigDecimal.ZERO.compareTo(new BigDecimal(amountWithTax)) == 1) {
                invoiceEntity.setInvoiceColor(2);
            }
        }

        //税控认证相关信息
        if (PimVeriStatusEnum.SUCCESS_VERIFY.code().equals(sellerManualMain.getVeriStatus())){
            invoiceEntity.setVeriStatus(PimVeriStatusEnum.SUCCESS_VERIFY.code());
        }
        logger.info("处理销方协同手工回填档发票同步逻辑--自定义字段:{}" ,invoiceEntity.getExt5());
        // The main row and its history are written before the details; a failed detail copy rolls
        // them back to this savepoint, so the failure reply of handle is still written.
        TransactionStatus transactionStatus = TransactionAspectSupport.currentTransactionStatus();
        Object savepoint = transactionStatus.createSavepoint();
        pimInvoiceMainDao.insertSelective(invoiceEntity);
        //新增发票状态历史
        pimSyncCommonService.addInvoiceHistory(invoiceEntity, PimOriginEnum.SELLER_MANUAL.code(),
                0, invoiceEntity.getUpdateUserId(),  invoiceEntity.getUpdateUserName(), "销方协同手工回填同步新增");

        //新增发票明细相关信息
        List<MsPimInvoiceSyncDetail> detailList = sellerManualRequest.getInvoiceDetails();
        // A null or empty detail list skips detail insertion, and the main row and history stay
        // written.
        if (!CollectionUtils.isEmpty(detailList)) {
            // Only BeansException is caught here; any other exception from insertInvoiceInfo's
            // detail insert propagates out of this method.
            try{
                pimSyncCommonService.insertInvoiceItems(detailList, invoiceId, sellerManualMain.getInvoiceCode(), sellerManualMain.getInvoiceNo());
            }catch (BeansException e) {
                logger.error("处理销方协同手工回填档发票同步逻辑--拷贝发票明细信息异常！", e);
                // Undoes the main row and history inserted after the savepoint, then returns false
                // so that handle records the failure reply.
                transactionStatus.rollbackToSavepoint(savepoint);
                return false;
            }
        }
        return true;
    }

    /**
     * 更新发票信息
     *
     * @param sellerManualRequest 数据
     * @param syncOpType syncOpType 操作记录
     */
    private boolean updateInvoiceInfo (MsPimInvoiceSyncSellerManualRequest sellerManualRequest, PimSyncOpType syncOpType) {
        MsPimInvoiceSyncSellerManualMain sellerManualMain = sellerManualRequest.getInvoiceMain();
        PimInvoiceMainEntity invoiceEntity = new PimInvoiceMainEntity();
        //拷贝属性
        if (!pimSyncCommonService.commonCopyProperties(sellerManualRequest.getReqFrom(), sellerManualMain, invoiceEntity, syncOpType)){
            return false;
        }
        //设置红冲状态、发票状态
        Integer redStatus = pimSyncCommonService.getRedStatusForUpdate(sellerManualMain.getRedStatus(), syncOpType.getInvoiceEntity());
        logger.info("处理销方协同手工回填档发票同步逻辑获取红冲状态执行完毕，redStatus[{}]", redStatus);
        Integer status = pimSyncCommonService.getStatusForUpdate(sellerManualMain.getStatus(), redStatus, PimOriginEnum.SELLER_MANUAL.code(), syncOpType.getInvoiceEntity());
        logger.info("处理销方协同手工回填档发票同步逻辑获取发票状态执行完毕，status[{}]", status);
        invoiceEntity.setRedStatus(redStatus);
        invoiceEntity.setStatus(status);
        invoiceEntity.setUpdateUserId(sellerManualMain.getSellerUserId());
        invoiceEntity.setUpdateUserName(sellerManualMain.getSellerUserName());

        //税控认证相关信息
        if (PimVeriStatusEnum.DEFAULT.code().equals(syncOpType.getInvoiceEntity().getVeriStatus())){
            if (PimVeriStatusEnum.SUCCESS_VERIFY.code().equals(sellerManualMain.getVeriStatus())){
                invoiceEntity.setVeriStatus(PimVeriStatusEnum.SUCCESS_VERIFY.code());
            }
        }
        String amountWithTax = sellerManualMain.getAmountWithTax();
        // Unlike the insert path, dealRedInfo runs only when an amount string is present. For
        // example, "-20" sets colour 2 and passes the red info on, while "20" still calls
        // dealRedInfo, which then does nothing because the amount is not negative.
        if (!CommonUtils.isEmpty(amountWithTax)) {
            if (BigDecimal.ZERO.compareTo(new BigDecimal(amountWithTax)) == 1) {
                //设置颜色
                invoiceEntity.setInvoiceColor(2);
            }
            pimSyncSellerService.dealRedInfo(pimSyncSellerMapper.sellerManualToRedBean(sellerManualMain));
        }

        // The id must be set before checkCover, because checkCover reloads the stored row by this
        // id to find its purchaser group.
        invoiceEntity.setId(syncOpType.getOpInvoiceId());
        //判断是否清除覆盖字段
        pimSyncSellerService.checkCover(invoiceEntity);
        //更新发票主表信息
        pimInvoiceMainDao.updateByPrimaryKeySelective(invoiceEntity);
        //新增发票状态历史
        pimSyncCommonService.addInvoiceHistory(invoiceEntity, PimOriginEnum.SELLER_MANUAL.code(),
                1, invoiceEntity.getUpdateUserId(), invoiceEntity.getUpdateUserName(), "销方协同手工回填同步更新");
        logger.info("处理销方协同手工回填档发票同步逻辑--更新发票信息执行完毕");
        //更新发票明细信息
        List<MsPimInvoiceSyncDetail> detailList = sellerManualRequest.getInvoiceDetails();
        // Details are updated only for a non-empty list, and unlike the insert path no savepoint
        // surrounds this call.
        if (!CollectionUtils.isEmpty(detailList)) {
            pimSyncCommonService.updateInvoiceItems(detailList, syncOpType.getOpInvoiceId(), sellerManualMain.getInvoiceCode(), sellerManualMain.getInvoiceNo());
        }

        return true;
    }

    /**
     * 匹配服务所需数据设置
     *
     * @param invoiceEntity mysql数据库中保存的销方协同手工回填档发票
     * @param manualMain 需要更新的销方协同手工回填档发票
     * @return 匹配服务所需数据
     */
    public Map<String, Object> checkManualMatch(PimInvoiceMainEntity invoiceEntity, MsPimInvoiceSyncSellerManualMain manualMain) {

        // The map always carries the keys flag, salesbillNo and matchTransform, and flag is always
        // an empty string. Either argument may be null, in which case its half of matchTransform
        // stays unset and salesbillNo stays empty.
        Map<String, Object> resultMap = Maps.newHashMap();
        MsTransform matchTransform = new MsTransform();
        String salesbillNo = "";
        String flag = "";

        if (null != invoiceEntity) {
            // When invoiceEntity is given, its three amounts and its status must be non-null,
            // because toString is called on each.
            matchTransform.setInvoiceId(invoiceEntity.getId());
            matchTransform.setOriginAmountWithoutTax(invoiceEntity.getAmountWithoutTax().toString());
            matchTransform.setOriginAmountWithTax(invoiceEntity.getAmountWithTax().toString());
            matchTransform.setOriginTaxAmount(invoiceEntity.getTaxAmount().toString());
            matchTransform.setOriginStatus(invoiceEntity.getStatus().toString());
        }

        if (null != manualMain) {
            matchTransform.setAmountWithoutTax(manualMain.getAmountWithoutTax());
            matchTransform.setAmountWithTax(manualMain.getAmountWithTax());
            matchTransform.setTaxAmount(manualMain.getTaxAmount());
            // When manualMain is given, its status must be non-null for toString; the amounts are
            // passed as strings unchanged.
            matchTransform.setStatus(manualMain.getStatus().toString());
            salesbillNo = manualMain.getBussinessNo();
        }

        resultMap.put("flag", flag);
        resultMap.put("salesbillNo", salesbillNo);
        resultMap.put("matchTransform", matchTransform);

        return resultMap;

    }
}
