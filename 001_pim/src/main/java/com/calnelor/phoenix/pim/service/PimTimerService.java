/*
 * Runs scheduled and manual jobs over invoice records. getVerifyResult polls an external
 * verification service for outbound requests sent between three minutes and one day ago, in
 * batches of at most 200 ids. dealVerifyReslut turns each returned status into a response row and,
 * once a result is final, updates the outbound request, the main invoice and the operation
 * history. invoiceSyncMakeUp republishes stalled inbound sync requests to a RabbitMQ queue chosen
 * by their origin, and marks a request failed when its stored message is missing, its origin is
 * unknown or publishing throws. againSendCooperation re-triggers distribution for invoices
 * selected by purchaser tax number or by invoice number and code.
 */
package com.calnelor.phoenix.pim.service;

import com.calnelor.phoenix.generator.IDGenerator;
import com.calnelor.phoenix.pim.common.enums.PimInReqStatusEnum;
import com.calnelor.phoenix.pim.common.enums.PimOriginEnum;
import com.calnelor.phoenix.pim.common.enums.PimVeriStatusEnum;
import com.calnelor.phoenix.pim.common.util.PimLogDBUtil;
import com.calnelor.phoenix.pim.common.util.PimRedisUtil;
import com.calnelor.phoenix.pim.common.util.PimReflectUtil;
import com.calnelor.phoenix.pim.repository.dao.PimInvoiceInReqDao;
import com.calnelor.phoenix.pim.repository.dao.PimInvoiceMainDao;
import com.calnelor.phoenix.pim.repository.dao.PimInvoiceOutReqDao;
import com.calnelor.phoenix.pim.repository.dao.PimInvoiceOutRespDao;
import com.calnelor.phoenix.pim.repository.model.PimInvoiceExtendEntity;
import com.calnelor.phoenix.pim.repository.model.PimInvoiceInReqEntity;
import com.calnelor.phoenix.pim.repository.model.PimInvoiceInReqExample;
import com.calnelor.phoenix.pim.repository.model.PimInvoiceMainEntity;
import com.calnelor.phoenix.pim.repository.model.PimInvoiceMainExample;
import com.calnelor.phoenix.pim.repository.model.PimInvoiceOutReqEntity;
import com.calnelor.phoenix.pim.repository.model.PimInvoiceOutReqExample;
import com.calnelor.phoenix.pim.repository.model.PimInvoiceOutRespEntity;
import com.calnelor.phoenix.verify.client.model.MsInvoiceVerifyStatus;
import com.calnelor.purchaser.common.utils.CommonUtils;
import com.calnelor.xplat.aws.sqs.SqsService;
import com.calnelor.xplatframework.service.BaseService;
import com.calnelor.xplatmq.rabbit.RabbitmqService;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class PimTimerService extends BaseService {

	private static Logger logger = LoggerFactory.getLogger(PimTimerService.class);
	
	/**
	 * Largest number of verification ids passed to pimExternalService.getVerifyResult in one call.
	 * getVerifyResult sends a batch as soon as it reaches this size.
	 */
	private static final Integer VERIFY_QUERY_LIMIT = 200;
	
	@Autowired
	IDGenerator idGenerator;
	
	@Autowired
	PimInvoiceOutReqDao pimInvoiceOutReqDao;
	
	@Autowired
	PimInvoiceOutRespDao pimInvoiceOutRespDao;
	
	@Autowired
	PimInvoiceInReqDao pimInvoiceInReqDao;
	
	@Autowired
	PimExternalService pimExternalService;
	
	@Autowired
	PimOperateService pimOperateService;
	
	@Autowired
	PimSyncRecognizeService pimSyncRecognizeService;
	
	@Autowired
	PimSyncVerifyService pimSyncVerifyService;
	
	@Autowired
	PimSyncAuthService pimSyncAuthService;
	
	@Autowired
	PimSyncSellerDirectService pimSyncSellerDirectService;
	
	@Autowired
	PimSyncSellerExtractService pimSyncSellerExtractService;
	
	@Autowired
	PimSyncSellerManualService pimSyncSellerManualService;
	
	@Autowired
	PimLogDBUtil pimLogDBUtil;
	
	@Autowired
	PimRedisUtil pimRedisUtil;
	
	@Autowired
	PimSyncCommonService pimSyncCommonService;
	
	@Autowired
	RabbitmqService rabbitmqService;
	
	@Autowired
	PimInvoiceMainDao pimInvoiceMainDao;
	
	@Autowired
	SqsService sqsService;
	
	/**
	 * Runs in one Spring transaction across all batches, so an unchecked exception in any batch
	 * rolls back the database writes of earlier batches. Calls already made to the external
	 * service are not undone.
	 */
	@Transactional
	public void getVerifyResult() {
		logger.info("###################定时任务：执行发票验真结果查询--开始");
		
		//待验真发票查询
		//离当前时间已经超过180s、小于24小时
		PimInvoiceOutReqExample outReqExample = new PimInvoiceOutReqExample();
		// Selects rows with sendTo 0 and sendStatus 1 whose sendTime lies strictly inside (now -
		// 86,400,000 ms, now - 180,000 ms). A run at 12:00 therefore covers sends after 12:00 the
		// previous day and before 11:57.
		outReqExample.or().andSendToEqualTo(0).andSendStatusEqualTo(1)
			.andSendTimeGreaterThan(new Date(System.currentTimeMillis() - 24 * 60 * 60 * 1000))
			.andSendTimeLessThan(new Date(System.currentTimeMillis() - 3 * 60 * 1000));
		// The count and the select use the same example object, and therefore the same two Date
		// bounds. An empty window returns before any list is built.
		if(pimInvoiceOutReqDao.countByExample(outReqExample) <= 0) {
			logger.info("###################定时任务：执行发票验真结果查询--无查验记录");
			return;
		}
		List<PimInvoiceOutReqEntity> outReqEntityList = pimInvoiceOutReqDao.selectByExample(outReqExample);
		List<Long> verifyIdList = new ArrayList<Long>(outReqEntityList.size());
		// Keyed by sendMsgId, which serves as the verification id. If two rows share a sendMsgId,
		// the id list holds it twice while the map keeps only the later row.
		Map<Long, PimInvoiceOutReqEntity> outReqEntityMap = new HashMap<Long, PimInvoiceOutReqEntity>(outReqEntityList.size());
		for(PimInvoiceOutReqEntity outReqEntity : outReqEntityList) {
			verifyIdList.add(outReqEntity.getSendMsgId());
			outReqEntityMap.put(outReqEntity.getSendMsgId(), outReqEntity);
		}
		// Ids are grouped into batches of VERIFY_QUERY_LIMIT. With 450 ids, calls go out at 200
		// and at 400, and the last 50 go through the call after the loop. A fresh list is
		// allocated after each call, so a list already handed out is never changed afterwards.
		List<Long> paramVerifyIdList = new ArrayList<Long>(VERIFY_QUERY_LIMIT);
		for(Long verifyId : verifyIdList) {
			paramVerifyIdList.add(verifyId);
			if(paramVerifyIdList.size() >= VERIFY_QUERY_LIMIT) {
				List<MsInvoiceVerifyStatus> verifyStatusList = pimExternalService.getVerifyResult(paramVerifyIdList);
				this.dealVerifyReslut(verifyStatusList, outReqEntityMap);
				paramVerifyIdList = new ArrayList<Long>(VERIFY_QUERY_LIMIT);
			}
		}
		// Sends the partial tail batch. When the id count is an exact multiple of 200 the list is
		// empty here and no extra call is made.
		if(CollectionUtils.isNotEmpty(paramVerifyIdList)) {
			List<MsInvoiceVerifyStatus> verifyStatusList = pimExternalService.getVerifyResult(paramVerifyIdList);
			this.dealVerifyReslut(verifyStatusList , outReqEntityMap);
		}
		logger.info("###################定时任务：执行发票验真结果查询--结束");
	}
	
	
	/**
	 * Each returned status is matched to its outbound request through status.getInvoiceId(). That
	 * value must therefore equal one of the sendMsgId keys that were queried.
	 */
	private void dealVerifyReslut(List<MsInvoiceVerifyStatus> verifyStatusList , Map<Long, PimInvoiceOutReqEntity> outReqEntityMap) {
		// An empty answer skips the whole batch. Those requests keep sendStatus 1 and are polled
		// again on the next run while they are still inside the 24-hour window.
		if(CollectionUtils.isEmpty(verifyStatusList)) {
			logger.error("###################定时任务：执行发票验真结果查询--接口返回结果为空");
			return;
		}
		
		PimInvoiceMainEntity invoiceEntityU = null;
		PimInvoiceExtendEntity invoiceExtendEntityU = null;
		PimInvoiceOutReqEntity outReqEntity = null;
		PimInvoiceOutReqEntity outReqEntityU = null;
		PimInvoiceOutRespEntity outRespEntity = null;
		///////////////////////////验真-查验结果处理///////////////////////////////
		for(MsInvoiceVerifyStatus verifyStatus : verifyStatusList) {
			outReqEntity = outReqEntityMap.get(verifyStatus.getInvoiceId());
			
			///////////////////////////写入发出响应///////////////////////////////
			outRespEntity = new PimInvoiceOutRespEntity();
			outRespEntity.setId(idGenerator.nextId());
			outRespEntity.setSendId(outReqEntity.getId());
			outRespEntity.setSendMsgId(outReqEntity.getSendMsgId());    //验真结果通知，把验真id作为消息id，插入到响应表中
			outRespEntity.setInvoiceId(outReqEntity.getInvoiceId());
			outRespEntity.setInvoiceCode(outReqEntity.getInvoiceCode());
			outRespEntity.setInvoiceNo(outReqEntity.getInvoiceNo());
			outRespEntity.setProcessMsgId(verifyStatus.getInvoiceId());  //验真结果通知，把验真id作为消息id，插入到响应表中
			outRespEntity.setProcessTime(new Date());
			outRespEntity.setCreateTime(new Date());
			
			// Status 0 (still checking) only adds a response row and leaves sendStatus at 1. Each
			// run that sees a pending result therefore appends another response row for the same
			// request.
			if(verifyStatus.getVerifyStatus() == 0) {  //查验中
				outRespEntity.setProcessStatus(0);
				outRespEntity.setProcessRemark("查验中");
				pimInvoiceOutRespDao.insertSelective(outRespEntity);
			}else if(verifyStatus.getVerifyStatus() == 1) {  //验真成功
				outRespEntity.setProcessStatus(1);
				outRespEntity.setProcessRemark("查验成功");
				pimInvoiceOutRespDao.insertSelective(outRespEntity);
				
				///////////////////////////更新发送发票信息///////////////////////////////
				outReqEntityU = new PimInvoiceOutReqEntity();
				// The update entity carries only the id and the new status, so the selective
				// update leaves every other column unchanged.
				outReqEntityU.setId(outReqEntity.getId());
				outReqEntityU.setSendStatus(3);
				pimInvoiceOutReqDao.updateByPrimaryKeySelective(outReqEntityU);
				
				///////////////////////////更新主表信息///////////////////////////////
				invoiceEntityU = new PimInvoiceMainEntity();
				// The main invoice is keyed by the outbound request's invoiceId, not by the
				// verification id.
				invoiceEntityU.setId(outReqEntity.getInvoiceId());
				invoiceEntityU.setVeriStatus(PimVeriStatusEnum.SUCCESS_VERIFY.code());
				invoiceEntityU.setVeriResponseTime(new Date());
				pimInvoiceMainDao.updateByPrimaryKeySelective(invoiceEntityU);
				
				///////////////////////////发票操作历史///////////////////////////////
				pimOperateService.addOperateInvoiceHistory(outReqEntity.getInvoiceId(),
						18,
						1, 
						7L, "系统", "查验成功");
			}else {  //验真失败
				// Any status other than 0 or 1 counts as failure. It sets sendStatus 4 and
				// FAIL_VERIFY, and writes the service's verifyRemark into both the response row
				// and the type-19 history entry.
				outRespEntity.setProcessStatus(2);
				outRespEntity.setProcessRemark(verifyStatus.getVerifyRemark());
				pimInvoiceOutRespDao.insertSelective(outRespEntity);
				
				///////////////////////////更新发送发票信息///////////////////////////////
				outReqEntityU = new PimInvoiceOutReqEntity();
				outReqEntityU.setId(outReqEntity.getId());
				outReqEntityU.setSendStatus(4);
				pimInvoiceOutReqDao.updateByPrimaryKeySelective(outReqEntityU);
				
				///////////////////////////更新主表信息///////////////////////////////
				invoiceEntityU = new PimInvoiceMainEntity();
				invoiceEntityU.setId(outReqEntity.getInvoiceId());
				invoiceEntityU.setVeriStatus(PimVeriStatusEnum.FAIL_VERIFY.code());
				invoiceEntityU.setVeriResponseTime(new Date());
				pimInvoiceMainDao.updateByPrimaryKeySelective(invoiceEntityU);
				
				///////////////////////////发票操作历史///////////////////////////////
				//验真温馨提示入发票操作历史
				pimOperateService.addOperateInvoiceHistory(outReqEntity.getInvoiceId(),
						19,
						1, 
						7L, "系统", verifyStatus.getVerifyRemark());
			
			}
		}
	}
	
	/**
	 * Not transactional, so each status update below is applied on its own.
	 */
	public void invoiceSyncMakeUp() {
		logger.info("定时任务：执行发票同步处理补偿开始");
		PimInvoiceInReqExample inReqExample = new PimInvoiceInReqExample();
		PimInvoiceInReqExample.Criteria criteria = inReqExample.or();
		criteria.andProcessStatusEqualTo(PimInReqStatusEnum.WAIT_DO.code());
		// Only requests still WAIT_DO and created more than 120,000 ms (two minutes) ago are
		// picked up.
		criteria.andCreateTimeLessThan(new Date(System.currentTimeMillis() - 2 * 60 * 1000));
		List<Integer> reqFromList = new ArrayList<Integer>();
		reqFromList.add(PimOriginEnum.SELLER_DIRECT.code());  //销方直连
		reqFromList.add(PimOriginEnum.SELLER_EXTRACT.code());  //销方抽取
		reqFromList.add(PimOriginEnum.SELLER_MANUAL.code());  //销方手工回填
		reqFromList.add(PimOriginEnum.VERIFY.code());  //国税验真--国税底账
		reqFromList.add(PimOriginEnum.AUTH.code());  //国税认证--国税底账
		reqFromList.add(PimOriginEnum.RECOGNIZE.code());  //影像识别
		criteria.andReqFromIn(reqFromList);
		
		// Adds the raw SQL condition try_num > current_num by reflectively calling the criteria's
		// addCriterion(String). Only rows whose try_num still exceeds current_num qualify.
		PimReflectUtil.invoke(criteria, "addCriterion", new Class<?>[] {String.class}, new Object[] {"try_num > current_num"});
		// Rows with the lowest try_num come first, and at most 1000 are read per run. Any
		// remaining rows wait for later runs.
		inReqExample.setOrderByClause(" try_num asc ");
		inReqExample.setOffset(0);
		inReqExample.setLimit(1000);
		List<PimInvoiceInReqEntity> reqEntityList = pimInvoiceInReqDao.selectByExample(inReqExample);
		if(CollectionUtils.isEmpty(reqEntityList)) {
			logger.info("定时任务：执行发票同步处理补偿--无待补偿处理记录");
			return;
		}
		for(PimInvoiceInReqEntity reqEntity : reqEntityList) {
			Integer reqFrom = reqEntity.getReqFrom();
			// A null, empty or whitespace-only stored message marks the request FAIL_DO. The loop
			// then moves to the next request.
			String sendMsg = pimLogDBUtil.getInReqMsgById(reqEntity.getId());
			if(StringUtils.isBlank(sendMsg)) {
				reqEntity.setProcessStatus(PimInReqStatusEnum.FAIL_DO.code());
				reqEntity.setProcessRemark("无法获取原报文");
				// This update sits outside the try block, so an exception thrown here ends the
				// whole run.
				pimSyncCommonService.updateReqEntity(reqEntity);
				logger.info("定时任务：执行发票同步处理补偿--获取不到报文信息,inReqId[{}]", reqEntity.getId());
				continue;
			}
			try {
				Map<String, String> sendMap = new HashMap<String, String>();
				
				// Each origin maps to its own queue name on the topic exchange. A row that
				// publishes successfully is not updated by this method and stays WAIT_DO here.
				if(PimOriginEnum.RECOGNIZE.code().equals(reqFrom)) {  //影像识别
					logger.info("影像识别定时任务补偿同步消息--发送MQ消息，sendMsg[{}]", sendMsg);
					rabbitmqService.sendByTopicExchange("pim.req.recognize.queue", sendMsg);
				}else if(PimOriginEnum.AUTH.code().equals(reqFrom)) {  //国税认证
					logger.info("国税底账定时任务补偿同步消息--发送MQ消息，sendMsg[{}]", sendMsg);
					rabbitmqService.sendByTopicExchange("pim.req.auth.queue", sendMsg);
				}else if(PimOriginEnum.VERIFY.code().equals(reqFrom)) {  //国税验真
					logger.info("国税验真定时任务补偿同步消息--发送MQ消息，sendMsg[{}]", sendMsg);
					rabbitmqService.sendByTopicExchange("pim.req.verify.queue", sendMsg);
				}else if(PimOriginEnum.SELLER_DIRECT.code().equals(reqFrom)) {
					logger.info("销方直连定时任务补偿同步消息--发送MQ消息，sendMsg[{}]", sendMsg);
					rabbitmqService.sendByTopicExchange("pim.req.sellerDirect.queue", sendMsg);
				}else if(PimOriginEnum.SELLER_EXTRACT.code().equals(reqFrom)) {
					logger.info("销方抽取定时任务补偿同步消息--发送MQ消息，sendMsg[{}]", sendMsg);
					rabbitmqService.sendByTopicExchange("pim.req.sellerExtract.queue", sendMsg);
				}else if(PimOriginEnum.SELLER_MANUAL.code().equals(reqFrom)) {
					logger.info("销方手工回填定时任务补偿同步消息--发送MQ消息，sendMsg[{}]", sendMsg);
					rabbitmqService.sendByTopicExchange("pim.req.sellerManual.queue", sendMsg);
				}else {
					reqEntity.setProcessStatus(PimInReqStatusEnum.FAIL_DO.code());
					reqEntity.setProcessRemark("reqFrom不合法");
					pimSyncCommonService.updateReqEntity(reqEntity);
					logger.info("定时任务：执行发票同步处理补偿--reqFrom不合法,inReqId[{}],reqFrom[{}]", reqEntity.getId(), reqFrom);
				}
			}catch(Exception e) {
				// A publish exception marks the request FAIL_DO with a truncated message. A
				// 120-character message keeps its first 80 characters, and a null message is
				// stored as the text "null" after the prefix.
				logger.error("定时任务：执行发票同步处理补偿--补偿发起异常，inReqId[{}]", reqEntity.getId(), e);
				reqEntity.setProcessStatus(PimInReqStatusEnum.FAIL_DO.code());
				
				//将异常错误描述截取前80个字符
				String errorMsg = e.getMessage();
				if(errorMsg != null && errorMsg.length() > 80) {
					errorMsg = errorMsg.substring(0, 80);
				}
				
				reqEntity.setProcessRemark("补偿发起异常:" + errorMsg);
				pimSyncCommonService.updateReqEntity(reqEntity);
			}
		}
		logger.info("定时任务：执行发票同步处理补偿结束");
	}

	/**
	 *  定时触发 合作方
	 *  0：纳税人：0#purchaserTaxNo#authStatus#dataType#customerNo
	 *  1：发票：1#invoiceNo#invoiceCode#dataType#customerNo
	 * @param param
	 */
	public void againSendCooperation(String param) {
		// Expects at least five '#'-separated fields, for example "1#12345678#0440012#2#C001".
		// String.split drops trailing empty strings, so "0#tax#1#2#" yields four elements and
		// index 4 throws ArrayIndexOutOfBoundsException.
		String[] paramList = param.split("#");
		String dataType = paramList[3];
		String customerNo = paramList[4].trim();
		// Only the prefixes "0" and "1" do anything. Any other prefix returns without logging.
		if ("0".equals(paramList[0])){
			logger.info("手动推送下发执行税号维度{}",param);
			String purchaserTaxNo = paramList[1];
			// A non-numeric authStatus throws NumberFormatException before any query runs.
			Integer authStatus = Integer.parseInt(paramList[2]);
			PimInvoiceMainExample example = new PimInvoiceMainExample();
			PimInvoiceMainExample.Criteria criteria = example.createCriteria();
			criteria.andPurchaserTaxNoEqualTo(purchaserTaxNo);
			criteria.andAuthStatusEqualTo(authStatus);
			// Invoices with status 9 are excluded in both modes.
			criteria.andStatusNotEqualTo(9);
			List<PimInvoiceMainEntity> entityList = pimInvoiceMainDao.selectByExample(example);
			// A non-empty customerNo on the first matched invoice replaces the parameter value for
			// every invoice in the list, not only for that first one.
			if (!entityList.isEmpty() && !CommonUtils.isEmpty(entityList.get(0).getCustomerNo())){
				customerNo = entityList.get(0).getCustomerNo();
			}
			for (PimInvoiceMainEntity entity : entityList) {
				// Every matched invoice is distributed with the AUTH origin code and an empty
				// string as the fourth argument.
				pimSyncCommonService.triggerInvoiceToDistribute(entity,PimOriginEnum.AUTH.code(),dataType,"",customerNo);
			}
		}else if("1".equals(paramList[0])){
			logger.info("手动推送下发执行发票维度{}",param);
			String invoiceNo = paramList[1];
			String invoiceCode = paramList[2];
			PimInvoiceMainExample example = new PimInvoiceMainExample();
			PimInvoiceMainExample.Criteria criteria = example.createCriteria();
			criteria.andInvoiceNoEqualTo(invoiceNo);
			criteria.andInvoiceCodeEqualTo(invoiceCode);
			criteria.andStatusNotEqualTo(9);
			// The invoice number and code are expected to identify at most one non-status-9
			// invoice. When none matches, the method only logs and returns.
			PimInvoiceMainEntity entity = pimInvoiceMainDao.selectOneByExample(example);
			if (entity == null){
				logger.info("手动推送下发执行发票维度无匹配发票{}",param);
				return;
			}
			// The invoice's own customerNo takes precedence over the trimmed value from the
			// parameter whenever it is non-empty.
			if (!CommonUtils.isEmpty(entity.getCustomerNo())){
				customerNo = entity.getCustomerNo();
			}
			pimSyncCommonService.triggerInvoiceToDistribute(entity,PimOriginEnum.AUTH.code(),dataType,"",customerNo);
		}

	}

}
