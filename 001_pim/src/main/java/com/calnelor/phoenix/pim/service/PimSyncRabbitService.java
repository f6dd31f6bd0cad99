/*
 * Receives invoice sync messages from several RabbitMQ request queues (image recognition, tax
 * authentication, verification, three seller-invoice feeds) and from two failure queues. For a
 * request queue, the handler parses the JSON body and maps a "makeup" origin code back to its base
 * code, remembering the makeup flag. It records the request once in the in-request table, keyed by
 * message id plus origin, and saves the raw body, then submits a queue-specific Callable to
 * ThreadPoolManager for the real processing. The failure listeners instead rewrite or forward the
 * payload through cooperationTools. initReqEntity and initSyncResponse are shared helpers that
 * build the stored row and the failure reply.
 */
package com.calnelor.phoenix.pim.service;

import com.alibaba.fastjson.JSON;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.calnelor.phoenix.generator.IDGenerator;
import com.calnelor.phoenix.pim.bean.AuthCooperateBean;
import com.calnelor.phoenix.pim.bean.MsPimInvoiceSyncSellerInfoRequest;
import com.calnelor.phoenix.pim.bean.MsPimInvoiceSyncSellerInvoiceMain;
import com.calnelor.phoenix.pim.bean.PimInvoiceBean;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceSyncAuthMain;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceSyncAuthRequest;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceSyncDetail;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceSyncRecognizeMain;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceSyncRecognizeRequest;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceSyncResponse;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceSyncSalesbill;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceSyncSellerDirectMain;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceSyncSellerDirectRequest;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceSyncSellerExtractMain;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceSyncSellerExtractRequest;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceSyncSellerManualMain;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceSyncSellerManualRequest;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceSyncVerifyMain;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceSyncVerifyRequest;
import com.calnelor.phoenix.pim.client.utils.PimBeanUtil;
import com.calnelor.phoenix.pim.common.CooperationTools;
import com.calnelor.phoenix.pim.common.enums.DataTypeEnum;
import com.calnelor.phoenix.pim.common.enums.PimInReqStatusEnum;
import com.calnelor.phoenix.pim.common.enums.PimOriginEnum;
import com.calnelor.phoenix.pim.common.util.PimLogDBUtil;
import com.calnelor.phoenix.pim.common.util.PimRedisUtil;
import com.calnelor.phoenix.pim.config.PimSettings;
import com.calnelor.phoenix.pim.repository.dao.PimInvoiceInReqDao;
import com.calnelor.phoenix.pim.repository.model.PimInvoiceInReqEntity;
import com.calnelor.phoenix.pim.repository.model.PimInvoiceInReqExample;
import com.calnelor.phoenix.pim.repository.model.PimInvoiceMainEntity;
import com.calnelor.phoenix.pim.threadpool.ThreadPoolManager;
import com.calnelor.phoenix.pim.threadpool.callable.PimSyncAuthCallable;
import com.calnelor.phoenix.pim.threadpool.callable.PimSyncRecognizeCallable;
import com.calnelor.phoenix.pim.threadpool.callable.PimSyncSellerDirectCallable;
import com.calnelor.phoenix.pim.threadpool.callable.PimSyncSellerExtractCallable;
import com.calnelor.phoenix.pim.threadpool.callable.PimSyncSellerManualCallable;
import com.calnelor.phoenix.pim.threadpool.callable.PimSyncVerifyCallable;
import com.calnelor.phoenix.tools.enums.HangStatusEnum;
import com.calnelor.phoenix.tools.util.NullableUtil;
import com.calnelor.purchaser.common.utils.CommonUtils;
import com.calnelor.purchaser.common.utils.JsonUtils;
import com.calnelor.xplat.aws.sqs.SqsService;
import com.calnelor.xplatframework.exception.ResultCode;
import com.calnelor.xplatframework.model.Response;
import com.calnelor.xplatframework.service.BaseService;
import com.calnelor.xplatmq.rabbit.RabbitmqService;

import java.math.BigDecimal;
import java.time.LocalDateTime;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.amqp.core.Message;
import org.springframework.amqp.rabbit.annotation.Exchange;
import org.springframework.amqp.rabbit.annotation.Queue;
import org.springframework.amqp.rabbit.annotation.QueueBinding;
import org.springframework.amqp.rabbit.annotation.RabbitListener;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class PimSyncRabbitService extends BaseService {

  private static final Logger logger = LoggerFactory.getLogger(PimSyncRabbitService.class);

  /**
   * Source of new ids, both for in-request rows in initReqEntity and for reply and out-request
   * message ids.
   */
  @Autowired
  IDGenerator idGenerator;
  @Autowired
  PimSyncValidateService pimSyncValidateService;
  @Autowired
  PimSyncCommonService pimSyncCommonService;
  @Autowired
  PimCommonService pimCommonService;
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

  /**
   * Used by every request listener for the duplicate check: count rows with the same message id
   * and origin, then either insert a new row or reload the existing one.
   */
  @Autowired
  PimInvoiceInReqDao pimInvoiceInReqDao;

  /**
   * Only the recognize listener publishes directly through this service, to send its receipt
   * acknowledgement.
   */
  @Autowired
  RabbitmqService rabbitmqService;

  @Autowired
  SqsService sqsService;

  /**
   * Persists the raw message body against the id of a newly saved in-request row. A redelivered
   * duplicate does not log it again.
   */
  @Autowired
  PimLogDBUtil pimLogDBUtil;

  /**
   * Not used directly here; it is passed into every Callable constructor.
   */
  @Autowired
  PimRedisUtil pimRedisUtil;

  /**
   * Sends the failure listeners' rebuilt or raw payloads, with a property map describing the
   * event.
   */
  @Autowired
  CooperationTools cooperationTools;

  @Autowired
  PimOperateService pimOperateService;

  @Autowired
  PimSettings pimSettings;

  /**
   * Gate for the three seller listeners: hasCoordination decides whether a purchaser/seller pair
   * is processed at all.
   */
  @Autowired
  PimExternalService pimExternalService;

  /**
   * Passed only to the recognize Callable; no other listener receives it.
   */
  @Autowired
  PimBusinessTagService pimBusinessTagService;

  /**
   * Recognize pipeline order: parse, normalize makeup, deduplicate and store the row, validate,
   * send a receipt on pim.resp.recognize.queue for non-makeup requests, then submit the Callable.
   * This is the only listener that validates the request and the only one that acknowledges
   * receipt before processing.
   */
  @RabbitListener(bindings = @QueueBinding(
      exchange = @Exchange(value = "topicExchange", type = "topic"),
      key = "pim.req.recognize.queue",
      value = @org.springframework.amqp.rabbit.annotation.Queue("pim.req.recognize.queue")),
      concurrency = "1",
      autoStartup = "true",
      errorHandler = "mqErrorHandler")
  public void handleMessageRecognize(Message message) {
    // The body is decoded with the platform default charset, because no charset is passed to new
    // String.
    String msg = new String(message.getBody());
    // Starts at 0 so that the catch block and the closing log still print an id when parsing fails
    // before msgId is read.
    Long msgId = 0L;
    long startTime = System.currentTimeMillis();
    try {
      // A malformed body makes fastjson throw. The catch below logs the exception and the method
      // ends without storing or replying.
      MsPimInvoiceSyncRecognizeRequest recognizeRequest = JSON
          .parseObject(msg, MsPimInvoiceSyncRecognizeRequest.class);
      msgId = recognizeRequest.getMsgId();
      logger.info("影像识别来源消息id:{},接收影像识别推送发票和单据信息开始startTime:{},消息内容:{}", msgId, startTime,
          msg);
      boolean isMakeUp = false;
      // Makeup requests are stored and processed under the normal recognize origin, so a makeup
      // and its original share one deduplication key. isMakeUp then suppresses every reply. A null
      // reqFrom throws NullPointerException from compareTo, which is caught below.
      if (recognizeRequest.getReqFrom().compareTo(PimOriginEnum.RECOGNIZE_MAKEUP.code()) == 0) {
        isMakeUp = true;
        recognizeRequest.setReqFrom(PimOriginEnum.RECOGNIZE.code());
      }
      /** 落地原始信息 **/
      PimInvoiceInReqEntity reqEntity = null;
      // The query matches on message id and the already normalized origin. For example, a message
      // redelivered with the same msgId and reqFrom finds the earlier row instead of inserting a
      // second one.
      PimInvoiceInReqExample inReqExample = new PimInvoiceInReqExample();
      inReqExample.or().andReqMsgIdEqualTo(recognizeRequest.getMsgId())
          .andReqFromEqualTo(recognizeRequest.getReqFrom());
      // A count below 1 means this is the first delivery for this key. Only then is a new row
      // built, saved and the raw body logged.
      if (pimInvoiceInReqDao.countByExample(inReqExample) < 1) {
        reqEntity = initReqEntity(recognizeRequest.getReqFrom(), recognizeRequest.getMsgId());
        MsPimInvoiceSyncRecognizeMain invoiceMain = recognizeRequest.getInvoiceMain();
        // A missing invoice main does not stop storage. The row is saved without invoice code and
        // number, and validation later decides whether the request is rejected.
        if (invoiceMain != null) {
          reqEntity.setInvoiceCode(invoiceMain.getInvoiceCode());
          reqEntity.setInvoiceNo(invoiceMain.getInvoiceNo());
        } else {
          logger.info("影像识别来源消息id:{},未解析到发票主信息", msgId);
        }
        // saveReqEntity's return value is treated as an affected-row count: anything below 1
        // counts as failure.
        if (pimSyncCommonService.saveReqEntity(reqEntity) < 1) {
          logger.error("影像识别来源消息id:{},保存消息失败", msgId);
          // A makeup request that fails to save ends silently. A normal request gets a Fail reply
          // built from the unsaved entity, which still carries the message id.
          if (isMakeUp) {
            return;
          }
          pimSyncRecognizeService
              .sendReplyMsg(
                  initSyncResponse(Response.Fail, "消息保存失败！", reqEntity));
          return;
        }
        /**save rabbitMQ请求入参 **/
        pimLogDBUtil.saveInReqMsg(reqEntity.getId(), msg);
      } else {
        // Duplicate delivery path: the stored row is reused, the raw message is not logged again,
        // and processing continues with it.
        reqEntity = pimInvoiceInReqDao.selectOneByExample(inReqExample);
      }
      /** 消息校验 **/
      Response validateResponse = pimSyncValidateService.validateRecognize(recognizeRequest);
      if (Response.Fail.equals(validateResponse.getCode())) {
        logger.error("影像识别来源消息id:{},同步消息校验失败:{}", msgId, validateResponse.getMessage());
        // The first argument 2, the validation message, the row, the recognize service and the
        // makeup flag all go to commonDealReqReply, which handles the reply for the rejection.
        pimSyncCommonService.commonDealReqReply(2, "消息校验失败:" + validateResponse.getMessage(),
            reqEntity, pimSyncRecognizeService, isMakeUp);
        return;
      }
      /** 消息回传 **/
      if(!isMakeUp) {
        // Built inline rather than through initSyncResponse because this reply reports success
        // (ResultCode.SUCCESS) instead of Fail. It acknowledges receipt only: it is sent before
        // the Callable has done any business work.
        MsPimInvoiceSyncResponse syncResponse = new MsPimInvoiceSyncResponse();
        // The reply gets its own fresh message id. The request id travels in originalMsgId so the
        // receiver can match the two.
        syncResponse.setMsgId(idGenerator.nextId());
        syncResponse.setOriginalMsgId(reqEntity.getReqMsgId());
        syncResponse.setInvoiceCode(reqEntity.getInvoiceCode());
        syncResponse.setInvoiceNo(reqEntity.getInvoiceNo());
        syncResponse.setCode(ResultCode.SUCCESS.getCode());
        syncResponse.setMessage("影像识别信息接收成功");
        String replyJson = JSON.toJSONString(syncResponse);
        logger.info("影像识别来源消息id:{},影像识别信息接收成功反馈:{}", msgId, replyJson);
        rabbitmqService.sendByTopicExchange("pim.resp.recognize.queue",
            replyJson);
      }
      /** 消息处理 业务逻辑写在这个类里面 **/
      Callable<Boolean> recognizeCallable = new PimSyncRecognizeCallable(isMakeUp, reqEntity, recognizeRequest,
          pimSyncRecognizeService,
          pimRedisUtil,
          pimSyncCommonService,
          pimBusinessTagService);
      // Submission is asynchronous. The listener returns as soon as the task is queued, and the
      // Boolean the Callable returns is not read here.
      ThreadPoolManager.submitCustomL1(recognizeCallable);
    } catch (Exception e) {
      // Any exception in the try block stops here and is only logged. It does not reach the
      // listener container or the mqErrorHandler named in the annotation.
      logger.error("影像识别来源消息id:{},影像识别信息接收处理异常:{}", msgId, e);
    }
    // Logs the elapsed milliseconds since startTime, not a timestamp.
    logger
        .info("影像识别来源消息id:{},影像识别信息接收处理结束endTime:{}", msgId, (System.currentTimeMillis() - startTime));
  }


  /**
   * Auth pipeline: read optional headers, parse, normalize makeup, deduplicate and store, then
   * submit PimSyncAuthCallable. Unlike the recognize path it has no validation step, no receipt
   * reply and no failure reply when saving the row fails.
   */
  @RabbitListener(bindings = @QueueBinding(
      exchange = @Exchange(value = "topicExchange", type = "topic"),
      key = "pim.req.auth.queue",
      value = @org.springframework.amqp.rabbit.annotation.Queue("pim.req.auth.queue")),
      concurrency = "1",
      autoStartup = "true", errorHandler = "mqErrorHandler")
  public void handleMessageAuth(Message message) {
    // Body decoded with the platform default charset.
    String msg = new String(message.getBody());

    // These values act as defaults when a header is absent. Each header that is present is
    // converted with toString and passed to the Callable.
    String dataType = DataTypeEnum.DEFAULT.code();
    String customerNo = "";
    String taskId = "";
    // Header reads run before the try block. A message with no headers map at all would therefore
    // fail outside the catch below.
    Object headDataType = message.getMessageProperties().getHeaders().get("dataType");
    if (null != headDataType) {
      dataType = headDataType.toString();
    }
    Object customerNoObj = message.getMessageProperties().getHeaders().get("customerNo");
    if (null != customerNoObj) {
      customerNo = customerNoObj.toString();
    }
    Object taskIdObj = message.getMessageProperties().getHeaders().get("taskId");
    if (null != taskIdObj) {
      taskId = taskIdObj.toString();
    }
    try {
      MsPimInvoiceSyncAuthRequest authRequest = JSON.parseObject(msg, MsPimInvoiceSyncAuthRequest.class);
      boolean isMakeUp = false;
      // Makeup auth requests are folded into the normal auth origin before the duplicate check, so
      // both kinds share one deduplication key.
      if (authRequest.getReqFrom().compareTo(PimOriginEnum.AUTH_MAKEUP.code()) == 0) {
        isMakeUp = true;
        authRequest.setReqFrom(PimOriginEnum.AUTH.code());
      }
      /** 落地原始信息 **/
      PimInvoiceInReqEntity reqEntity = null;
      PimInvoiceInReqExample inReqExample = new PimInvoiceInReqExample();
      inReqExample.or()
          .andReqMsgIdEqualTo(authRequest.getMsgId())
          .andReqFromEqualTo(authRequest.getReqFrom());
      // First delivery for this message id and origin: build the row, fill the invoice identity if
      // present, save it, then log the raw body.
      if (pimInvoiceInReqDao.countByExample(inReqExample) < 1) {
        reqEntity = initReqEntity(authRequest.getReqFrom(), authRequest.getMsgId());
        MsPimInvoiceSyncAuthMain invoiceMain = authRequest.getInvoiceMain();
        if (invoiceMain != null) {
          reqEntity.setInvoiceCode(invoiceMain.getInvoiceCode());
          reqEntity.setInvoiceNo(invoiceMain.getInvoiceNo());
        } else {
          logger.warn("接收到国税底账MQ同步消息,未解析到发票主信息！");
        }
        // On save failure the handler only logs and returns. No reply is sent for either normal or
        // makeup requests.
        if (pimSyncCommonService.saveReqEntity(reqEntity) < 1) {
          logger.error("接收到国税底账MQ同步消息保存失败！！！ msgId[{}],inReqId[{}]",
              authRequest.getMsgId(), reqEntity.getId());
          return;
        }
        logger.info("接收到国税底账MQ同步消息保存成功！！！ msgId[{}],inReqId[{}]",
            authRequest.getMsgId(), reqEntity.getId());
        /**save rabbitMQ请求入参 **/
        pimLogDBUtil.saveInReqMsg(reqEntity.getId(), msg);
      } else {
        // Redelivery path: reuse the stored row without logging the raw body again.
        reqEntity = pimInvoiceInReqDao.selectOneByExample(inReqExample);
      }
      /** 消息处理 业务逻辑写在这个类里面 **/
      Callable<Boolean> authCallable = new PimSyncAuthCallable(isMakeUp, reqEntity, authRequest,
          pimSyncAuthService,
          pimRedisUtil,
          pimSyncCommonService, dataType, taskId, customerNo);
      // The Callable receives the header values read above (dataType, taskId, customerNo) along
      // with the stored row and the parsed request.
      ThreadPoolManager.submitCustomL1(authCallable);
    } catch (Exception e) {
      // Parse, storage or submission errors are logged and swallowed here.
      logger.error("接收到国税底账MQ同步消息,处理出现异常", e);
    }
  }

  /**
   * Verify pipeline: read headers, parse, normalize makeup, deduplicate and store, then submit
   * PimSyncVerifyCallable. A save failure sends a Fail reply unless the request is a makeup.
   */
  @RabbitListener(bindings = @QueueBinding(
      exchange = @Exchange(value = "topicExchange", type = "topic"),
      key = "pim.req.verify.queue",
      value = @org.springframework.amqp.rabbit.annotation.Queue("pim.req.verify.queue")),
      concurrency = "1",
      autoStartup = "true",
      errorHandler = "mqErrorHandler")
  public void handleMessageVerify(Message message) {
    // Kept only for the start log line. The end log prints a fresh timestamp rather than a
    // difference.
    LocalDateTime startTime = LocalDateTime.now();
    // 获取消息体
    String msg = new String(message.getBody());
    String taskId = "";
    String customerNo = "";
    // Defaults to 0 when the verifyOrig header is absent.
    Integer verifyOrig = 0;
    Object taskIdObject = message.getMessageProperties().getHeaders().get("taskId");
    Object customerNoObject = message.getMessageProperties().getHeaders().get("customerNo");
    Object verifyOrigObject = message.getMessageProperties().getHeaders().get("verifyOrig");
    if (taskIdObject != null) {
      taskId = taskIdObject.toString();
    }
    if (customerNoObject != null) {
      customerNo = customerNoObject.toString();
    }
    if (verifyOrigObject != null) {
      // This parse runs before the try block. A header value that is not an integer string throws
      // NumberFormatException out of the method instead of being logged by the catch below.
      verifyOrig = Integer.parseInt(verifyOrigObject.toString());
    }
    logger.info("接收到国税验真MQ同步消息,处理开始 startTime[{}],消息内容:[{}],taskId:{},customerNo:{}", startTime, msg, taskId, customerNo);
    try {
      MsPimInvoiceSyncVerifyRequest verifyRequest = JSON
          .parseObject(msg, MsPimInvoiceSyncVerifyRequest.class);
      boolean isMakeUp = false;
      // Makeup verify requests are stored and processed under the normal verify origin. isMakeUp
      // later suppresses the failure reply.
      if (verifyRequest.getReqFrom().compareTo(PimOriginEnum.VERIFY_MAKEUP.code()) == 0) {
        isMakeUp = true;
        verifyRequest.setReqFrom(PimOriginEnum.VERIFY.code());
      }
      /** 落地原始信息 **/
      PimInvoiceInReqEntity reqEntity = null;
      // The criteria are listed in the other order than in the recognize and auth paths, but the
      // query is the same: origin and message id must both match.
      PimInvoiceInReqExample inReqExample = new PimInvoiceInReqExample();
      inReqExample.or()
          .andReqFromEqualTo(verifyRequest.getReqFrom())
          .andReqMsgIdEqualTo(verifyRequest.getMsgId());
      // First delivery: build, fill and save the row, then store the raw body under the new row
      // id.
      if (pimInvoiceInReqDao.countByExample(inReqExample) < 1) {
        reqEntity = initReqEntity(verifyRequest.getReqFrom(), verifyRequest.getMsgId());
        MsPimInvoiceSyncVerifyMain invoiceMain = verifyRequest.getInvoiceMain();
        if (invoiceMain != null) {
          reqEntity.setInvoiceCode(invoiceMain.getInvoiceCode());
          reqEntity.setInvoiceNo(invoiceMain.getInvoiceNo());
        } else {
          logger.warn("接收到国税验真MQ同步消息,未解析到发票主信息！");
        }
        if (pimSyncCommonService.saveReqEntity(reqEntity) < 1) {
          logger.error("接收到国税验真MQ同步消息保存失败！！！ msgId[{}],inReqId[{}]",
              verifyRequest.getMsgId(), reqEntity.getId());
          // Only non-makeup requests receive the Fail reply. Makeup requests end with just the
          // error log.
          if (!isMakeUp) {
            pimSyncVerifyService.sendReplyMsg(initSyncResponse(Response.Fail, "消息保存失败！", reqEntity));
          }
          return;
        }
        logger.info("接收到国税验真MQ同步消息保存成功！！！ msgId[{}],inReqId[{}]",
            verifyRequest.getMsgId(), reqEntity.getId());
        /**save rabbitMQ请求入参 **/
        pimLogDBUtil.saveInReqMsg(reqEntity.getId(), msg);
      } else {
        // Redelivery path: the earlier row is reused and the Callable runs again against it.
        reqEntity = pimInvoiceInReqDao.selectOneByExample(inReqExample);
      }
      /** 验真消息处理 业务逻辑写在这个类里面 **/
      Callable<Boolean> verifyCallable = new PimSyncVerifyCallable(isMakeUp, reqEntity, verifyRequest,
          pimSyncVerifyService, pimRedisUtil, pimSyncCommonService, taskId, customerNo, verifyOrig);
      // The Callable also receives taskId, customerNo and verifyOrig from the headers. These are
      // not stored on the in-request row.
      ThreadPoolManager.submitCustomL1(verifyCallable);
    } catch (Exception e) {
      logger.error("接收到国税验真MQ同步消息,处理出现异常", e);
    }
    // Prints the current time at the end of handling, which can be compared with startTime logged
    // above.
    logger.info("接收到国税验真MQ同步消息,处理结束 costTime[{}]", LocalDateTime.now());
  }

  /**
   * 验真失败消息接收
   */
  @RabbitListener(bindings = @QueueBinding(
      exchange = @Exchange(value = "topicExchange", type = "topic"),
      key = "pim.req.verify.fail.queue",
      value = @org.springframework.amqp.rabbit.annotation.Queue("pim.req.verify.fail.queue")),
      concurrency = "1",
      autoStartup = "true", errorHandler = "mqErrorHandler")
  public void handleMessageVerifyFail(Message message) {
    // Verification failure relay: the raw body is forwarded unchanged through cooperationTools
    // with a verifyResultBack event. The outcome is then recorded as an out-request row keyed by
    // the invoice number and code from the headers. Nothing is written to the in-request table.
    try {
      /*转换格式*/
      String msg = new String(message.getBody());
      // taskId and customerNo fall back to empty strings when their headers are missing.
      String taskId = "";
      String customerNo = "";
      Object taskIdObject = message.getMessageProperties().getHeaders().get("taskId");
      Object customerNoObject = message.getMessageProperties().getHeaders().get("customerNo");
      if (taskIdObject != null) {
        taskId = taskIdObject.toString();
      }
      if (customerNoObject != null) {
        customerNo = customerNoObject.toString();
      }
      // invoiceNo and invoiceCode are required. A missing header makes toString throw
      // NullPointerException, which the catch logs, so nothing is forwarded.
      String invoiceNo = message.getMessageProperties().getHeaders().get("invoiceNo").toString();
      String invoiceCode = message.getMessageProperties().getHeaders().get("invoiceCode")
          .toString();
      logger.info(
          "Mq接收到验真服务推送的验真失败消息:{},业务号(taskId):{},invoiceNo:{},invoiceCode:{},customerNo:{}",
          msg, taskId, invoiceNo, invoiceCode, customerNo);
      // The same property keys are built in the auth-failure listener. Only eventType differs.
      // businessNo carries the taskId header, and the group ids and originatorNo are sent as empty
      // strings.
      Map<String, String> properties = new HashMap<>();
      properties.put("eventType", "verifyResultBack");
      properties.put("customerNo", customerNo);
      properties.put("originatorNo", "");
      properties.put("platformNo", "4");
      properties.put("businessNo", taskId);
      properties.put("purchaserGroupId", "");
      properties.put("sellerGroupId", "");
      /*发送*/
      boolean verifyResultBack = cooperationTools.sendCooperation(msg, properties);
      // This transient entity carries only invoice number and code. It exists solely to give
      // addInvoiceOutReq the invoice identity.
      PimInvoiceMainEntity pimInvoiceEntity = new PimInvoiceMainEntity();
      pimInvoiceEntity.setInvoiceNo(invoiceNo);
      pimInvoiceEntity.setInvoiceCode(invoiceCode);
      /*保存outreq*/
      if (verifyResultBack) {
        // Both branches pass 2 as the third argument and the raw message. The fourth argument is 1
        // when sendCooperation returned true and 2 when it returned false, and the remark text
        // differs the same way.
        pimCommonService
            .addInvoiceOutReq(idGenerator.nextId(), pimInvoiceEntity, 2, 1, msg, "下发集成发送成功");
      } else {
        pimCommonService
            .addInvoiceOutReq(idGenerator.nextId(), pimInvoiceEntity, 2, 2, msg, "下发集成发送失败");
      }
    } catch (Exception e) {
      // Any failure, including a missing required header, is logged and swallowed. The closing log
      // line below still runs.
      logger.error("Mq接收到验真服务推送的验真失败消息,处理出现异常：{}", e);
    }
    logger.info("Mq接收到验真服务推送的验真失败消息,处理结束");
  }


  /**
   * 认证失败消息接收
   */
  @RabbitListener(bindings = @QueueBinding(
      exchange = @Exchange(value = "topicExchange", type = "topic"),
      key = "pim.req.auth.fail.queue",
      value = @org.springframework.amqp.rabbit.annotation.Queue("pim.req.auth.fail.queue")),
      concurrency = "1",
      autoStartup = "true", errorHandler = "mqErrorHandler")
  public void handleMessageAuthFail(Message message) {
    // Authentication failure relay: the body is parsed as a Response, and any hang status it
    // carries is applied locally. The result is then replaced by either a copied AuthCooperateBean
    // or a small summary map, depending on the response code, and the rewritten Response is
    // forwarded through cooperationTools.
    try {
      /*转换格式*/
      String msg = new String(message.getBody());
      // invoiceNo, invoiceCode and taskId headers are required: a missing one throws
      // NullPointerException into the outer catch. customerNo is optional and stays null when
      // absent.
      String invoiceNo = message.getMessageProperties().getHeaders().get("invoiceNo").toString();
      String invoiceCode = message.getMessageProperties().getHeaders().get("invoiceCode")
          .toString();
      String taskId = message.getMessageProperties().getHeaders().get("taskId").toString();
      String customerNo =
          null == message.getMessageProperties().getHeaders().get("customerNo") ? null
              : message.getMessageProperties().getHeaders().get("customerNo").toString();
      logger.info(
          "Mq接收到认证服务推送的认证失败消息:{},invoiceNo：{}，invoiceCode：{}，taskId：{}",
          msg, invoiceNo, invoiceCode, taskId);
      // The result is converted back to JSON and parsed again as PimInvoiceBean. This binds
      // whatever object the Response holds into the typed bean.
      Response response = JsonUtils.writeJsonToObject(msg, Response.class);
      String json = JsonUtils.writeObjectToJson(response.getResult());
      PimInvoiceBean invoiceBean = JsonUtils.writeJsonToObject(json, PimInvoiceBean.class);
      // A nested try isolates the local hang update, so a failure there is logged and the message
      // is still forwarded.
      try {
        // The hang information is updated only when the bean carries a hang status. A null status
        // skips the update.
        if (null != invoiceBean.getHangStatus()) {
          pimOperateService.updateHangInfo(invoiceBean);
        }
      } catch (Exception e) {
        logger.info("Mq接收到认证服务推送的认证失败消息 更新发票信息失败:{}", e);
      }
      // The summary map always has the four keys. hangStatus is HANG only when the bean's status
      // equals HANG; any other value, including null, becomes DEFAULT. A null or empty remark
      // becomes "".
      Map invoiceInfo = Maps.newHashMap();
      invoiceInfo.put("invoiceNo", invoiceNo);
      invoiceInfo.put("invoiceCode", invoiceCode);
      invoiceInfo
          .put("hangStatus", HangStatusEnum.HANG.value().equals(invoiceBean.getHangStatus()) ?
              HangStatusEnum.HANG.value()
              : HangStatusEnum.DEFAULT.value());
      invoiceInfo.put("hangRemark",
          StringUtils.isEmpty(invoiceBean.getHangRemark()) ? "" : invoiceBean.getHangRemark());
      // For response codes 900012 and 900026 the result becomes an AuthCooperateBean copied from
      // the invoice bean. For any other code it becomes the summary map. A null code throws from
      // intValue into the outer catch.
      if (response.getCode().intValue() == 900012 || response
          .getCode().intValue() == 900026) {
        AuthCooperateBean authCooperateBean = new AuthCooperateBean();
        CommonUtils.copyProperties(invoiceBean, authCooperateBean);
        response.setResult(authCooperateBean);
      } else {
        response.setResult(invoiceInfo);
      }
      // msg now holds the rewritten Response, not the original body, and that rewritten form is
      // what gets sent.
      msg = JsonUtils.writeObjectToJson(response);
      // Same property keys as the verification failure relay, but with eventType authResultBack.
      // customerNo may be null here.
      Map<String, String> properties = new HashMap<>();
      properties.put("eventType", "authResultBack");
      properties.put("customerNo", customerNo);
      properties.put("originatorNo", "");
      properties.put("platformNo", "4");
      properties.put("businessNo", taskId);
      properties.put("purchaserGroupId", "");
      properties.put("sellerGroupId", "");
      // The boolean from sendCooperation is not checked on this path, and no out-request row is
      // written.
      logger.info("sendCooperation msg：{}，业务号（taskId）：{},消息属性:{}", msg, taskId,
          properties);
      /*发送*/
      cooperationTools.sendCooperation(msg, properties);
    } catch (Exception e) {
      // Failures in parsing, header reading or sending end here and are only logged.
      logger.error("Mq接收到认证服务推送的认证失败消息,处理出现异常：{}", e);
    }
    logger.info("Mq接收到认证服务推送的认证失败消息,处理结束");
  }

  /**
   * Seller direct pipeline: convert the generic seller payload into a direct request (main,
   * details, sales bills). Messages without an invoice main or without a purchaser/seller
   * coordination relationship are dropped before any row is stored. The rest is normalized for
   * makeup, deduplicated, stored and handed to PimSyncSellerDirectCallable.
   */
  @RabbitListener(bindings = @QueueBinding(
      exchange = @Exchange(value = "topicExchange", type = "topic"),
      key = "pim.req.sellerDirect.queue",
      value = @org.springframework.amqp.rabbit.annotation.Queue("pim.req.sellerDirect.queue")),
      concurrency = "1",
      autoStartup = "true", errorHandler = "mqErrorHandler")
  public void handleMessageSellerDirect(Message message) {
    String msg = new String(message.getBody());
    // Starts at 0 so the catch and final logs have a value if parsing fails.
    Long msgId = 0L;
    try {
      MsPimInvoiceSyncSellerInfoRequest syncSellerInfoRequest = JSON
          .parseObject(msg, MsPimInvoiceSyncSellerInfoRequest.class);
      msgId = syncSellerInfoRequest.getMsgId();
      logger.info("接收到销方直连开票MQ同步消息,msgId:{}", msgId);
      // The incoming format is shared by the three seller queues. This listener copies only msgId
      // and reqFrom into the queue-specific request type before filling the rest below.
      MsPimInvoiceSyncSellerDirectRequest sellerDirectRequest = new MsPimInvoiceSyncSellerDirectRequest();
      sellerDirectRequest.setMsgId(syncSellerInfoRequest.getMsgId());
      sellerDirectRequest.setReqFrom(syncSellerInfoRequest.getReqFrom());
      MsPimInvoiceSyncSellerDirectMain sellerInvoiceMain = null;
      MsPimInvoiceSyncSellerInvoiceMain syncSellerInvoiceMain = syncSellerInfoRequest
          .getInvoiceMain();
      // Without an invoice main nothing is stored and no reply is sent. The message is only logged
      // and discarded.
      if (syncSellerInvoiceMain == null) {
        logger.info("接收到销方直连开票MQ同步消息,msgId:{},未解析到发票主信息！", msgId);
        return;
      }
      /** 校验是否为协同关系 通过就继续 不是就不处理 **/
      boolean hasCoordination = pimExternalService
          .hasCoordination(syncSellerInvoiceMain.getPurchaserTaxNo(),
              syncSellerInvoiceMain.getSellerTaxNo(), syncSellerInvoiceMain.getPurchaserGroupId());
      // Pairs that fail the coordination check are logged with their tax numbers and ignored,
      // again without storing a row.
      if (!hasCoordination) {
        logger.info("接收到销方直连开票MQ同步消息,msgId:{},发票号码:{},发票代码:{},购方:{},销方:{}非协同关系",
            msgId, syncSellerInvoiceMain.getInvoiceNo(), syncSellerInvoiceMain.getInvoiceCode(),
            syncSellerInvoiceMain.getPurchaserTaxNo(), syncSellerInvoiceMain.getSellerTaxNo());
        return;
      }
      sellerInvoiceMain = new MsPimInvoiceSyncSellerDirectMain();
      // Fields with matching names are copied first. The explicit setters below then fill the
      // fields whose names differ or need a default.
      PimBeanUtil.copyProperties(syncSellerInvoiceMain, sellerInvoiceMain);
      // A source status of 0 is stored as 2, and other statuses keep the copied value. A null
      // status throws NullPointerException here, which the catch logs.
      if (syncSellerInvoiceMain.getStatus().equals(0)) {
        sellerInvoiceMain.setStatus(2);
      }
      // Reads the id that the property copy just set, so this line must stay after copyProperties.
      sellerInvoiceMain.setSellerInvoiceId(sellerInvoiceMain.getId());
      sellerInvoiceMain.setPurchaserCompanyId(syncSellerInvoiceMain.getPurchaserId());
      sellerInvoiceMain.setPdfUrl(syncSellerInvoiceMain.getPdfPath());
      // Null flags default to 0 for both the sale list flag and the red flag.
      sellerInvoiceMain
          .setSaleListFlag(syncSellerInvoiceMain.getSaleListFileFlag() == null ? 0
              : syncSellerInvoiceMain.getSaleListFileFlag());
      sellerInvoiceMain
          .setRedStatus(syncSellerInvoiceMain.getRedFlag() == null ? 0
              : syncSellerInvoiceMain.getRedFlag());
      // The sales bill id and number become the business id and number on the main record.
      sellerInvoiceMain.setBussinessId(syncSellerInvoiceMain.getSalesbillId());
      sellerInvoiceMain.setBussinessNo(syncSellerInvoiceMain.getSalesbillNo());
      sellerInvoiceMain.setRecogInvoiceImageUrl(syncSellerInvoiceMain.getScanImageUrl());
      sellerDirectRequest.setInvoiceMain(sellerInvoiceMain);
      // A one-element array is used because the lambda below cannot reassign a captured local.
      // Each iteration overwrites slot 0 with a fresh detail and adds it to the list.
      MsPimInvoiceSyncDetail[] syncDetail = {null};
      List<MsPimInvoiceSyncDetail> invoiceDetails = Lists.newArrayList();
      //复制
      syncSellerInfoRequest.getInvoiceDetails().forEach(x -> {
        // Details are copied field by field, then a few fields are overridden. A null detail list
        // throws NullPointerException from forEach.
        syncDetail[0] = new MsPimInvoiceSyncDetail();
        PimBeanUtil.copyProperties(x, syncDetail[0]);
        //税率小数转百分比
        if (x.getTaxRate() != null) {
          // The rate arrives as a decimal string and is turned into a whole percentage, truncated
          // toward zero. For example "0.13" gives 13.00, then "13"; "0.065" gives 6.500, then "6".
          // A non-numeric string throws NumberFormatException and the whole message is abandoned.
          syncDetail[0].setTaxRate(new BigDecimal(x.getTaxRate()).multiply(new BigDecimal(100))
              .setScale(0, BigDecimal.ROUND_DOWN)
              .toPlainString());
        }
        // These five fields are always sent as empty strings, whatever the copy put there.
        syncDetail[0].setGoodsErpNo("");
        syncDetail[0].setPlateNumber("");
        syncDetail[0].setVehicleType("");
        syncDetail[0].setTollStartDate("");
        syncDetail[0].setTollEndDate("");
        // Source fields taxPre and taxPreCon map to the differently named target fields.
        syncDetail[0].setTaxPreFlag(x.getTaxPre());
        syncDetail[0].setTaxPreContent(x.getTaxPreCon());
        String zeroTax = x.getZeroTax();
        // zeroTax is mapped to taxRateType as follows: blank to 0, "0" to 1, "1" to 2, "2" to 3,
        // "3" to 4. Any other value leaves taxRateType as the property copy set it.
        if (StringUtils.isBlank(zeroTax)) {
          syncDetail[0].setTaxRateType(0);
        } else if ("0".equals(zeroTax)) {
          syncDetail[0].setTaxRateType(1);
        } else if ("1".equals(zeroTax)) {
          syncDetail[0].setTaxRateType(2);
        } else if ("2".equals(zeroTax)) {
          syncDetail[0].setTaxRateType(3);
        } else if ("3".equals(zeroTax)) {
          syncDetail[0].setTaxRateType(4);
        }
        invoiceDetails.add(syncDetail[0]);
      });
      sellerDirectRequest.setInvoiceDetails(invoiceDetails);
      // Sales bills are copied one to one. A null sales bill list throws NullPointerException into
      // the catch.
      List<MsPimInvoiceSyncSalesbill> salesBills = Lists.newArrayList();
      syncSellerInfoRequest.getSalesBills().forEach(x -> {
        MsPimInvoiceSyncSalesbill syncSalesbill = new MsPimInvoiceSyncSalesbill();
        PimBeanUtil.copyProperties(x, syncSalesbill);
        salesBills.add(syncSalesbill);
      });
      sellerDirectRequest.setSalesBills(salesBills);
      boolean isMakeUp = false;
      // The makeup check happens only after the conversion, so a makeup seller message is still
      // dropped by the invoice-main and coordination checks above.
      if (sellerDirectRequest.getReqFrom().compareTo(PimOriginEnum.SELLER_DIRECT_MAKEUP.code())
          == 0) {
        isMakeUp = true;
        sellerDirectRequest.setReqFrom(PimOriginEnum.SELLER_DIRECT.code());
      }
      /** 落地原始信息 **/
      Integer reqFrom = sellerDirectRequest.getReqFrom();
      PimInvoiceInReqEntity reqEntity = null;
      PimInvoiceInReqExample inReqExample = new PimInvoiceInReqExample();
      // Deduplication uses the original msgId and the normalized origin, the same key shape as the
      // other listeners.
      inReqExample.or().andReqMsgIdEqualTo(msgId).andReqFromEqualTo(reqFrom);
      if (pimInvoiceInReqDao.countByExample(inReqExample) < 1) {
        reqEntity = initReqEntity(reqFrom, msgId);
        MsPimInvoiceSyncSellerDirectMain invoiceMain = sellerDirectRequest.getInvoiceMain();
        // No null check is needed: the invoice main was built and set above, so it is present
        // here.
        reqEntity.setInvoiceCode(invoiceMain.getInvoiceCode());
        reqEntity.setInvoiceNo(invoiceMain.getInvoiceNo());
        if (pimSyncCommonService.saveReqEntity(reqEntity) < 1) {
          logger.info("接收到销方直连开票MQ同步消息保存失败,msgId:{}", msgId);
          // A save failure sends a Fail reply through the direct seller service, except for makeup
          // requests.
          if (!isMakeUp) {
            pimSyncSellerDirectService
                .sendReplyMsg(initSyncResponse(Response.Fail, "消息保存失败！", reqEntity));
          }
          return;
        }
        logger.info("接收到销方直连开票MQ同步消息保存成功,msgId:{}", msgId);
        /**save rabbitMQ请求入参 **/
        pimLogDBUtil.saveInReqMsg(reqEntity.getId(), msg);
      } else {
        // Redelivery path: reuse the stored row without saving the raw body again.
        reqEntity = pimInvoiceInReqDao.selectOneByExample(inReqExample);
      }
      /** 消息处理 业务逻辑写在这个类里面 **/
      Callable<Boolean> sellerDirectCallable = new PimSyncSellerDirectCallable(isMakeUp, reqEntity,
          sellerDirectRequest, pimSyncSellerDirectService, pimRedisUtil, pimSyncCommonService);
      // The converted request, not the raw payload, is what the Callable processes.
      ThreadPoolManager.submitCustomL1(sellerDirectCallable);
    } catch (Exception e) {
      // Conversion and storage errors are logged with the msgId and swallowed.
      logger.error("接收到销方直连开票MQ同步消息处理出现异常,msgId:{},异常信息:{}", msgId, e);
    }
    logger.info("接收到销方直连开票MQ同步消息,处理结束,msgId:{}", msgId);
  }

  /**
   * Seller extract pipeline: the same conversion as the direct feed, with NullableUtil for the
   * flag defaults. It also falls back to the first sales bill for the business id and number. It
   * then deduplicates, stores and submits PimSyncSellerExtractCallable.
   */
  @RabbitListener(bindings = @QueueBinding(
      exchange = @Exchange(value = "topicExchange", type = "topic"),
      key = "pim.req.sellerExtract.queue",
      value = @org.springframework.amqp.rabbit.annotation.Queue("pim.req.sellerExtract.queue")),
      concurrency = "1",
      autoStartup = "true", errorHandler = "mqErrorHandler")
  public void handleMessageSellerExtract(Message message) {
    String msg = new String(message.getBody());
    Long msgId = 0L;
    try {
      MsPimInvoiceSyncSellerInfoRequest syncSellerInfoRequest = JSON
          .parseObject(msg, MsPimInvoiceSyncSellerInfoRequest.class);
      msgId = syncSellerInfoRequest.getMsgId();
      MsPimInvoiceSyncSellerExtractRequest sellerExtractRequest = new MsPimInvoiceSyncSellerExtractRequest();
      sellerExtractRequest.setMsgId(msgId);
      sellerExtractRequest.setReqFrom(syncSellerInfoRequest.getReqFrom());
      MsPimInvoiceSyncSellerExtractMain sellerInvoiceMain = null;
      MsPimInvoiceSyncSellerInvoiceMain syncSellerInvoiceMain = syncSellerInfoRequest
          .getInvoiceMain();
      // Without an invoice main the message is only logged. No row is stored and no reply is sent.
      if (syncSellerInvoiceMain == null) {
        logger.info("接收到销方抽取MQ同步消息,msgId:{},未解析到发票主信息！", msgId);
        return;
      }
      /** 校验是否为协同关系 通过就继续 不是就不处理 **/
      boolean hasCoordination = pimExternalService
          .hasCoordination(syncSellerInvoiceMain.getPurchaserTaxNo(),
              syncSellerInvoiceMain.getSellerTaxNo(), syncSellerInvoiceMain.getPurchaserGroupId());
      // Pairs that fail the coordination check are logged and dropped before storage.
      if (!hasCoordination) {
        logger.info("接收到销方抽取MQ同步消息,msgId:{},发票号码:{},发票代码:{},购方:{},销方:{}非协同关系",
            msgId, syncSellerInvoiceMain.getInvoiceNo(), syncSellerInvoiceMain.getInvoiceCode(),
            syncSellerInvoiceMain.getPurchaserTaxNo(), syncSellerInvoiceMain.getSellerTaxNo());
        return;
      }
      sellerInvoiceMain = new MsPimInvoiceSyncSellerExtractMain();
      PimBeanUtil.copyProperties(syncSellerInvoiceMain, sellerInvoiceMain);
      // A status of 0 becomes 2, and other statuses keep the copied value. A null status throws
      // into the catch.
      if (syncSellerInvoiceMain.getStatus().equals(0)) {
        sellerInvoiceMain.setStatus(2);
      }
      sellerInvoiceMain.setSellerInvoiceId(sellerInvoiceMain.getId());
      sellerInvoiceMain.setPurchaserCompanyId(syncSellerInvoiceMain.getPurchaserId());
      sellerInvoiceMain.setPdfUrl(syncSellerInvoiceMain.getPdfPath());
      // NullableUtil.toIntValue with 0 supplies the same null defaults that the other seller
      // listeners write as ternaries.
      sellerInvoiceMain.setSaleListFlag(NullableUtil.toIntValue(syncSellerInvoiceMain.getSaleListFileFlag(), 0));
      sellerInvoiceMain.setRedStatus(NullableUtil.toIntValue(syncSellerInvoiceMain.getRedFlag(), 0));
      sellerInvoiceMain.setBussinessId(syncSellerInvoiceMain.getSalesbillId());
      sellerInvoiceMain.setBussinessNo(syncSellerInvoiceMain.getSalesbillNo());
      sellerInvoiceMain.setRecogInvoiceImageUrl(syncSellerInvoiceMain.getScanImageUrl());
      sellerExtractRequest.setInvoiceMain(sellerInvoiceMain);
      MsPimInvoiceSyncDetail[] syncDetail = {null};
      List<MsPimInvoiceSyncDetail> invoiceDetails = Lists.newArrayList();
      //复制
      syncSellerInfoRequest.getInvoiceDetails().forEach(x -> {
        syncDetail[0] = new MsPimInvoiceSyncDetail();
        PimBeanUtil.copyProperties(x, syncDetail[0]);
        //税率小数转百分比 变整数位
        if (x.getTaxRate() != null) {
          // Same truncating percentage conversion as the direct feed: "0.13" becomes "13" and
          // "0.065" becomes "6". A non-numeric rate abandons the message.
          syncDetail[0].setTaxRate(new BigDecimal(x.getTaxRate()).multiply(new BigDecimal(100))
              .setScale(0, BigDecimal.ROUND_DOWN)
              .toPlainString());
        }
        // These five fields are always cleared to empty strings.
        syncDetail[0].setGoodsErpNo("");
        syncDetail[0].setPlateNumber("");
        syncDetail[0].setVehicleType("");
        syncDetail[0].setTollStartDate("");
        syncDetail[0].setTollEndDate("");
        syncDetail[0].setTaxPreFlag(x.getTaxPre());
        syncDetail[0].setTaxPreContent(x.getTaxPreCon());
        // zeroTax is mapped to taxRateType as follows: blank to 0, "0" to 1, "1" to 2, "2" to 3,
        // "3" to 4. Other values keep the copied type.
        String zeroTax = x.getZeroTax();
        if (StringUtils.isBlank(zeroTax)) {
          syncDetail[0].setTaxRateType(0);
        } else if ("0".equals(zeroTax)) {
          syncDetail[0].setTaxRateType(1);
        } else if ("1".equals(zeroTax)) {
          syncDetail[0].setTaxRateType(2);
        } else if ("2".equals(zeroTax)) {
          syncDetail[0].setTaxRateType(3);
        } else if ("3".equals(zeroTax)) {
          syncDetail[0].setTaxRateType(4);
        }
        invoiceDetails.add(syncDetail[0]);
      });
      sellerExtractRequest.setInvoiceDetails(invoiceDetails);
      List<MsPimInvoiceSyncSalesbill> salesBills = Lists.newArrayList();
      syncSellerInfoRequest.getSalesBills().forEach(x -> {
        MsPimInvoiceSyncSalesbill syncSalesbill = new MsPimInvoiceSyncSalesbill();
        PimBeanUtil.copyProperties(x, syncSalesbill);
        salesBills.add(syncSalesbill);
      });
      sellerExtractRequest.setSalesBills(salesBills);
      // 无业务单号时取第一张单据的编号和id
      if (CommonUtils.isEmpty(sellerInvoiceMain.getBussinessNo()) && !CommonUtils
          .isEmpty(salesBills)) {
        // Runs only when the main has no business number and at least one sales bill exists. The
        // first bill's number and id are then used as the business number and id. A bill whose
        // SalesBillMain is null would throw into the catch.
        String salesbillNo = salesBills.get(0).getSalesBillMain().getSalesbillNo();
        Long salesbillId = salesBills.get(0).getSalesBillMain().getSalesbillId();
        sellerInvoiceMain.setBussinessId(salesbillId);
        sellerInvoiceMain.setBussinessNo(salesbillNo);
        sellerExtractRequest.setInvoiceMain(sellerInvoiceMain);
      }
      boolean isMakeUp = false;
      // Makeup extract requests are stored and processed under the normal extract origin.
      if (sellerExtractRequest.getReqFrom().compareTo(PimOriginEnum.SELLER_EXTRACT_MAKEUP.code())
          == 0) {
        isMakeUp = true;
        sellerExtractRequest.setReqFrom(PimOriginEnum.SELLER_EXTRACT.code());
      }
      /** 落地原始信息 **/
      PimInvoiceInReqEntity reqEntity = null;
      PimInvoiceInReqExample inReqExample = new PimInvoiceInReqExample();
      inReqExample.or()
          .andReqFromEqualTo(sellerExtractRequest.getReqFrom())
          .andReqMsgIdEqualTo(sellerExtractRequest.getMsgId());
      // First delivery for this origin and message id: build the row, copy the invoice identity,
      // save, then log the raw body.
      if (pimInvoiceInReqDao.countByExample(inReqExample) < 1) {
        reqEntity = initReqEntity(sellerExtractRequest.getReqFrom(), sellerExtractRequest.getMsgId());
        MsPimInvoiceSyncSellerExtractMain invoiceMain = sellerExtractRequest.getInvoiceMain();
        reqEntity.setInvoiceCode(invoiceMain.getInvoiceCode());
        reqEntity.setInvoiceNo(invoiceMain.getInvoiceNo());
        if (pimSyncCommonService.saveReqEntity(reqEntity) < 1) {
          logger.error("接收到销方抽取MQ同步消息保存失败！！！ msgId:[{}],inReqId:[{}]",
              sellerExtractRequest.getMsgId(), reqEntity.getId());
          // Only non-makeup requests get the Fail reply when saving the row fails.
          if (!isMakeUp) {
            pimSyncSellerExtractService
                .sendReplyMsg(initSyncResponse(Response.Fail, "消息保存失败！", reqEntity));
          }
          return;
        }
        logger.info("接收到销方抽取MQ同步消息保存成功！！！ msgId:[{}],inReqId:[{}]",
            sellerExtractRequest.getMsgId(), reqEntity.getId());
        /**save rabbitMQ请求入参 **/
        pimLogDBUtil.saveInReqMsg(reqEntity.getId(), msg);
      } else {
        // Redelivery path: reuse the stored row.
        reqEntity = pimInvoiceInReqDao.selectOneByExample(inReqExample);
      }
      /** 消息处理 业务逻辑写在这个类里面 **/
      Callable<Boolean> sellerExtractCallable = new PimSyncSellerExtractCallable(isMakeUp, reqEntity,
          sellerExtractRequest, pimSyncSellerExtractService, pimRedisUtil, pimSyncCommonService);
      ThreadPoolManager.submitCustomL1(sellerExtractCallable);
    } catch (Exception e) {
      // Errors are logged and swallowed. The end log below prints the current time, not a
      // duration.
      logger.error("接收到销方抽取MQ同步消息,处理出现异常:{}", e);
    }
    logger.info("接收到销方抽取MQ同步消息,处理结束costTime:[{}]", LocalDateTime.now());
  }

  /**
   * Seller manual pipeline: the same conversion, coordination gate, makeup normalization,
   * deduplication and storage as the direct feed, ending in PimSyncSellerManualCallable.
   */
  @RabbitListener(bindings = @QueueBinding(
      exchange = @Exchange(value = "topicExchange", type = "topic"),
      key = "pim.req.sellerManual.queue",
      value = @org.springframework.amqp.rabbit.annotation.Queue("pim.req.sellerManual.queue")),
      concurrency = "1",
      autoStartup = "true", errorHandler = "mqErrorHandler")
  public void handleMessageSellerManual(Message message) {
    String msg = new String(message.getBody());
    Long msgId = 0L;
    // Used only in the start log line.
    long startTimeLong = System.currentTimeMillis();
    try {
      MsPimInvoiceSyncSellerInfoRequest syncSellerInfoRequest = JSON
          .parseObject(msg, MsPimInvoiceSyncSellerInfoRequest.class);
      msgId = syncSellerInfoRequest.getMsgId();
      logger.info("销方回填消息id:{},接收销方回填推送发票信息开始startTime:{},消息内容:{}", msgId, startTimeLong, msg);
      MsPimInvoiceSyncSellerManualRequest sellerManualRequest = new MsPimInvoiceSyncSellerManualRequest();
      sellerManualRequest.setMsgId(syncSellerInfoRequest.getMsgId());
      sellerManualRequest.setReqFrom(syncSellerInfoRequest.getReqFrom());
      MsPimInvoiceSyncSellerManualMain sellerInvoiceMain = null;
      MsPimInvoiceSyncSellerInvoiceMain syncSellerInvoiceMain = syncSellerInfoRequest
          .getInvoiceMain();
      // Messages without an invoice main are discarded without storing a row.
      if (syncSellerInvoiceMain == null) {
        logger.info("接收到销方手工回填MQ同步消息,msgId:{},未解析到发票主信息！", msgId);
        return;
      }
      /** 校验是否为协同关系 通过就继续 不是就不处理 **/
      boolean hasCoordination = pimExternalService
          .hasCoordination(syncSellerInvoiceMain.getPurchaserTaxNo(),
              syncSellerInvoiceMain.getSellerTaxNo(), syncSellerInvoiceMain.getPurchaserGroupId());
      // Pairs that fail the coordination check are logged and dropped.
      if (!hasCoordination) {
        logger.info("接收到销方手工回填MQ同步消息,msgId:{},发票号码:{},发票代码:{},购方:{},销方:{}非协同关系",
            msgId, syncSellerInvoiceMain.getInvoiceNo(), syncSellerInvoiceMain.getInvoiceCode(),
            syncSellerInvoiceMain.getPurchaserTaxNo(), syncSellerInvoiceMain.getSellerTaxNo());
        return;
      }
      sellerInvoiceMain = new MsPimInvoiceSyncSellerManualMain();
      PimBeanUtil.copyProperties(syncSellerInvoiceMain, sellerInvoiceMain);
      // A status of 0 is stored as 2. A null status throws into the catch.
      if (syncSellerInvoiceMain.getStatus().equals(0)) {
        sellerInvoiceMain.setStatus(2);
      }
      sellerInvoiceMain.setSellerInvoiceId(sellerInvoiceMain.getId());
      sellerInvoiceMain.setPurchaserCompanyId(syncSellerInvoiceMain.getPurchaserId());
      sellerInvoiceMain.setPdfUrl(syncSellerInvoiceMain.getPdfPath());
      // Null sale list and red flags default to 0.
      sellerInvoiceMain
          .setSaleListFlag(syncSellerInvoiceMain.getSaleListFileFlag() == null ? 0
              : syncSellerInvoiceMain.getSaleListFileFlag());
      sellerInvoiceMain
          .setRedStatus(syncSellerInvoiceMain.getRedFlag() == null ? 0
              : syncSellerInvoiceMain.getRedFlag());
      sellerInvoiceMain.setBussinessId(syncSellerInvoiceMain.getSalesbillId());
      sellerInvoiceMain.setBussinessNo(syncSellerInvoiceMain.getSalesbillNo());
      sellerInvoiceMain.setRecogInvoiceImageUrl(syncSellerInvoiceMain.getScanImageUrl());
      sellerManualRequest.setInvoiceMain(sellerInvoiceMain);
      MsPimInvoiceSyncDetail[] syncDetail = {null};
      List<MsPimInvoiceSyncDetail> invoiceDetails = Lists.newArrayList();
      //复制
      syncSellerInfoRequest.getInvoiceDetails().forEach(x -> {
        syncDetail[0] = new MsPimInvoiceSyncDetail();
        PimBeanUtil.copyProperties(x, syncDetail[0]);
        //税率小数转百分比
        if (x.getTaxRate() != null) {
          // Same truncating conversion from a decimal rate to a whole percentage. For example
          // "0.03" becomes 3.00, which is output as "3".
          syncDetail[0].setTaxRate(new BigDecimal(x.getTaxRate()).multiply(new BigDecimal(100))
              .setScale(0, BigDecimal.ROUND_DOWN)
              .toPlainString());
        }
        syncDetail[0].setGoodsErpNo("");
        syncDetail[0].setPlateNumber("");
        syncDetail[0].setVehicleType("");
        syncDetail[0].setTollStartDate("");
        syncDetail[0].setTollEndDate("");
        syncDetail[0].setTaxPreFlag(x.getTaxPre());
        syncDetail[0].setTaxPreContent(x.getTaxPreCon());
        // zeroTax is mapped to taxRateType as follows: blank to 0, "0" to 1, "1" to 2, "2" to 3,
        // "3" to 4. Other values keep the copied type.
        String zeroTax = x.getZeroTax();
        if (StringUtils.isBlank(zeroTax)) {
          syncDetail[0].setTaxRateType(0);
        } else if ("0".equals(zeroTax)) {
          syncDetail[0].setTaxRateType(1);
        } else if ("1".equals(zeroTax)) {
          syncDetail[0].setTaxRateType(2);
        } else if ("2".equals(zeroTax)) {
          syncDetail[0].setTaxRateType(3);
        } else if ("3".equals(zeroTax)) {
          syncDetail[0].setTaxRateType(4);
        }
        invoiceDetails.add(syncDetail[0]);
      });
      sellerManualRequest.setInvoiceDetails(invoiceDetails);
      List<MsPimInvoiceSyncSalesbill> salesBills = Lists.newArrayList();
      syncSellerInfoRequest.getSalesBills().forEach(x -> {
        MsPimInvoiceSyncSalesbill syncSalesbill = new MsPimInvoiceSyncSalesbill();
        PimBeanUtil.copyProperties(x, syncSalesbill);
        salesBills.add(syncSalesbill);
      });
      sellerManualRequest.setSalesBills(salesBills);
      boolean isMakeUp = false;
      // Makeup manual requests are folded into the normal manual origin before the duplicate
      // check.
      if (sellerManualRequest.getReqFrom().compareTo(PimOriginEnum.SELLER_MANUAL_MAKEUP.code())
          == 0) {
        isMakeUp = true;
        sellerManualRequest.setReqFrom(PimOriginEnum.SELLER_MANUAL.code());
      }
      /** 落地原始信息 **/
      PimInvoiceInReqEntity reqEntity = null;
      PimInvoiceInReqExample inReqExample = new PimInvoiceInReqExample();
      inReqExample.or()
          .andReqFromEqualTo(sellerManualRequest.getReqFrom())
          .andReqMsgIdEqualTo(sellerManualRequest.getMsgId());
      // First delivery for this key: build, fill, save, then log the raw body under the new row
      // id.
      if (pimInvoiceInReqDao.countByExample(inReqExample) < 1) {
        reqEntity = initReqEntity(sellerManualRequest.getReqFrom(), sellerManualRequest.getMsgId());
        MsPimInvoiceSyncSellerManualMain invoiceMain = sellerManualRequest.getInvoiceMain();
        if (invoiceMain != null) {
          reqEntity.setInvoiceCode(invoiceMain.getInvoiceCode());
          reqEntity.setInvoiceNo(invoiceMain.getInvoiceNo());
        } else {
          logger.warn("接收到销方手工回填MQ同步消息,未解析到发票主信息！");
        }
        if (pimSyncCommonService.saveReqEntity(reqEntity) < 1) {
          logger.error("接收到销方手工回填MQ同步消息保存失败！！！ msgId:[{}],inReqId:[{}]",
              sellerManualRequest.getMsgId(), reqEntity.getId());
          // A save failure sends a Fail reply unless the request is a makeup.
          if (!isMakeUp) {
            pimSyncSellerManualService
                .sendReplyMsg(initSyncResponse(Response.Fail, "消息保存失败！", reqEntity));
          }
          return;
        }
        logger.info("接收到销方手工回填MQ同步消息保存成功！！！ msgId:[{}],inReqId:[{}]",
            sellerManualRequest.getMsgId(), reqEntity.getId());
        /**save rabbitMQ请求入参 **/
        pimLogDBUtil.saveInReqMsg(reqEntity.getId(), msg);
      } else {
        // Redelivery path: reuse the stored row.
        reqEntity = pimInvoiceInReqDao.selectOneByExample(inReqExample);
      }
      /** 消息处理 业务逻辑写在这个类里面 **/
      Callable<Boolean> sellerManualCallable = new PimSyncSellerManualCallable(isMakeUp, reqEntity,
          sellerManualRequest, pimSyncSellerManualService, pimRedisUtil, pimSyncCommonService);
      // Handed to the thread pool. The listener does not wait for the result.
      ThreadPoolManager.submitCustomL1(sellerManualCallable);
    } catch (Exception e) {
      logger.error("接收到销方手工回填MQ同步消息,处理出现异常", e);
    }
    logger.info("接收到销方手工回填MQ同步消息,处理结束 costTime[{}]", LocalDateTime.now());
  }

  /**
   * Builds an unsaved in-request row with a fresh id, the given origin and message id, the WAIT_DO
   * status, creation and process times set to now, and the counters tryNum 3 and currentNum 0.
   * Callers add invoice code and number, then persist the row through saveReqEntity.
   */
  private PimInvoiceInReqEntity initReqEntity(Integer reqFrom, Long msgId) {
    PimInvoiceInReqEntity reqEntity = new PimInvoiceInReqEntity();
    reqEntity.setId(idGenerator.nextId());
    reqEntity.setReqFrom(reqFrom);
    reqEntity.setReqMsgId(msgId);
    reqEntity.setProcessStatus(PimInReqStatusEnum.WAIT_DO.code());
    reqEntity.setProcessRemark("处理中");
    reqEntity.setCreateTime(new Date());
    reqEntity.setProcessTime(new Date());
    reqEntity.setTryNum(3);
    reqEntity.setCurrentNum(0);
    return reqEntity;
  }


  /**
   * Builds a reply that echoes the request message id as originalMsgId along with the invoice
   * identity from the row, under a new message id. Every call shown here passes Response.Fail and
   * a save-failure message.
   */
  private MsPimInvoiceSyncResponse initSyncResponse(Integer code, String message,
      PimInvoiceInReqEntity reqEntity) {
    MsPimInvoiceSyncResponse syncResponse = new MsPimInvoiceSyncResponse();
    syncResponse.setMsgId(idGenerator.nextId());
    syncResponse.setOriginalMsgId(reqEntity.getReqMsgId());
    syncResponse.setInvoiceCode(reqEntity.getInvoiceCode());
    syncResponse.setInvoiceNo(reqEntity.getInvoiceNo());
    syncResponse.setCode(code);
    syncResponse.setMessage(message);
    return syncResponse;
  }
}
