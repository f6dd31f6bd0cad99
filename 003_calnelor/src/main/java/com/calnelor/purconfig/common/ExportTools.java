/*
 * Builds Excel reports of rejected import rows in the background, stores them in OSS and notifies
 * the user with a download link. Each @Async export turns its rows into string arrays whose
 * columns follow the header order. It then gets a streaming workbook from PurconfigExcelUtils and
 * hands it to uploadOssAndSendMessage. That method buffers the workbook in memory, uploads it,
 * turns the OSS key into a download URL and calls sendMessage. sendMessage may first post to the
 * middle message centre, depending on messageSwitcher, and then always posts to the notice
 * service. Every failure along this path is logged, never rethrown.
 */
package com.calnelor.purconfig.common;

import com.google.common.collect.Lists;
import com.calnelor.notice.client.model.MsDoBase;
import com.calnelor.notice.client.model.MsOperateMessageRequest;
import com.calnelor.notice.client.model.MsOperateMessageResponse;
import com.calnelor.phoenix.generator.IDGenerator;
import com.calnelor.phoenix.oss.Module;
import com.calnelor.phoenix.oss.OssUtil;
import com.calnelor.purchaser.common.utils.CommonUtils;
import com.calnelor.purchaser.common.utils.DateUtils;
import com.calnelor.purchaser.common.utils.JsonUtils;
import com.calnelor.purconfig.bean.MessageMiddleRequest;
import com.calnelor.purconfig.bean.MessageMiddleResponse;
import com.calnelor.purconfig.bean.SimpleCollectionBean;
import com.calnelor.purconfig.client.MessageClient;
import com.calnelor.purconfig.client.middle.MessageMiddleClient;
import com.calnelor.purconfig.client.model.MsInvoiceObj;
import com.calnelor.purconfig.client.model.MsUserInfo;
import com.calnelor.purconfig.common.utils.PurconfigExcelUtils;

import groovy.lang.Tuple2;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.stream.Collectors;

import org.apache.poi.xssf.streaming.SXSSFWorkbook;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.scheduling.annotation.Async;
import org.springframework.stereotype.Component;

@Component
public class ExportTools {


    private static final Logger log = LoggerFactory.getLogger(ExportTools.class);

    @Autowired
    IDGenerator idGenerator;


    @Autowired
    MessageClient messageClient;

    @Autowired
    OssUtil ossUtil;

    /**
     * Defaults to 0 when the property is absent, which keeps the unboxing in sendMessage from
     * failing; only the value 1 turns on the middle message centre.
     */
    @Value("${messageSwitcher:0}")
    private Integer messageSwitcher;

    @Autowired
    private MessageMiddleClient messageMiddleClient;

    /**
     * Sent as the appId query parameter of MessageMiddleClient.sendMessages.
     */
    private static final Long productId = 20L;


    /**
     * 发送消息
     *
     * @param groupId
     * @param sysUserId
     * @param sysUserName
     * @param messageTitle
     * @param messageContent
     * @param messageUrl
     */
    public void sendMessage(Long groupId, Long sysUserId, String sysUserName, String messageTitle, String messageContent, String messageUrl) {
        // sendDownloadMessage catches its own exceptions, so the notice-service message below is
        // still sent when the middle call fails.
        if (messageSwitcher == 1) {
            sendDownloadMessage(sysUserId, groupId, messageUrl, messageTitle, messageContent);
        }
        // Catching every exception keeps notice failures, including the NullPointerException from
        // a null sysUserId, away from the async export that called this.
        try {
            MsOperateMessageRequest messageRequest = new MsOperateMessageRequest();
            messageRequest.setAppid("phoenix-purconfig-service");
            messageRequest.setGroupId(groupId);
            messageRequest.setUserId(sysUserId);
            messageRequest.setDoType(MsDoBase.DoTypeEnum.I);
            messageRequest.setMessageTitle(messageTitle);
            messageRequest.setMessageContent(messageContent);
            messageRequest.setMessageUrl(messageUrl);
            messageRequest.setMessageType(PurconfigConstant.NumberEnum.NUMBER_ONE.getValue());
            messageRequest.setOperater(sysUserName);
            messageRequest.setOperaterid(sysUserId.toString());
            // Each request gets a fresh id from idGenerator, converted to a string.
            messageRequest.setRid(String.valueOf(idGenerator.nextId()));
            String requestStr = JsonUtils.writeObjectToJson(messageRequest);
            log.info("发送消息请求入参：" + requestStr);
            MsOperateMessageResponse messageResponse = messageClient.operateMessage(messageRequest);
            String responseStr = JsonUtils.writeObjectToJson(messageResponse);
            log.info("发送消息返回结果：" + responseStr);
        } catch (Exception e) {
            log.error("发送消息异常！！！", e);
        }
    }

    /**
     *  发送下载消息
    * @param userId  消息接收人
    * @param groupId
    * @param downloadUrl
    * @param title
    * @param content
    */
    private void sendDownloadMessage(Long userId, Long groupId, String downloadUrl, String title, String content) {
        // Builds a single-receiver request and puts the download link in extendParam under the key
        // "url".
        try {
            MessageMiddleRequest request = new MessageMiddleRequest();
            request.setTitle(title);
            request.setContent(content);

            List<Long> receiverIdList = new ArrayList<>();
            receiverIdList.add(userId);
            request.setReceiverIds(receiverIdList);


            HashMap<String, String> extendParam = new HashMap<>();
            extendParam.put("url", downloadUrl);
            request.setExtendParam(extendParam);

            log.info("发送消息到新消息中心request {}", JsonUtils.writeObjectToJson(request));
            // groupId fills the tenantId path segment and productId (20) fills the appId query
            // parameter.
            MessageMiddleResponse response = messageMiddleClient.sendMessages(groupId, productId, request);
            log.info("发送消息到新消息中心response:{}", com.calnelor.xplatframework.utils.JsonUtils.writeObjectToFastJson(response));

        } catch (Exception e) {
            log.error("发送下载消息到新消息中心异常 {}", e);
        }
    }


    /**
     * The whole workbook is written into a byte array before upload, so memory use grows with the
     * report size. The file name is also used as the message content, and the download URL as the
     * message link.
     */
    private void uploadOssAndSendMessage(SXSSFWorkbook workbook, String fileName, String messageTitle, MsUserInfo msUserInfo) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        ByteArrayInputStream bais = null;
        try {
            workbook.write(baos);
            bais = new ByteArrayInputStream(baos.toByteArray());
            String ossKey = ossUtil.uploadFileByInputStream(fileName, bais, Module.PURCHASER, true);
            String downloadUrl = ossUtil.fileKeyToDownloadUrlViaPlatform(ossKey);
            log.info("文件下载链接：{}", downloadUrl);
            sendMessage(msUserInfo.getGroupId(), msUserInfo.getSysUserId(), msUserInfo.getSysUserName(), messageTitle, fileName, downloadUrl);
        } catch (Exception e) {
            log.error("异步导出错误信息异常", e);
        } finally {
            // Runs on both success and failure; dispose removes the temporary files that back an
            // SXSSF workbook.
            try {
                if (baos != null) {
                    baos.close();
                }
                if (bais != null) {
                    bais.close();
                }
                if (workbook != null) {
                    workbook.dispose();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * 异步导出简易征税导入未通过的条目
     *
     * @param failList
     * @param userInfo
     */
    @Async
    public void exportSimpleCollectionFail(List<Tuple2<SimpleCollectionBean, String>> failList, MsUserInfo userInfo) {
        // The order of these headers must match the column indexes filled in
        // simpleCollectionFailToContent.
        String[] invoiceHeader = {"公司税号", "转出比例", "生效年份", "失败原因"};
        String filename = "简易征税导入失败信息_" + DateUtils.curDateMselStr17() + ".xlsx";
        SXSSFWorkbook workbook = PurconfigExcelUtils.createSXSSFWorkbook("错误信息", Arrays.asList(invoiceHeader), null, simpleCollectionFailToContent(failList, invoiceHeader.length), null);
        uploadOssAndSendMessage(workbook, filename, "简易征税导入失败信息", userInfo);
    }

    /**
     * Each tuple holds a rejected bean and its failure reason. The array length equals the header
     * count (4), so a tuple becomes [taxNo, ratio, period, reason]. A null failList throws here,
     * because there is no empty check.
     */
    private List<String[]> simpleCollectionFailToContent(List<Tuple2<SimpleCollectionBean, String>> failList, Integer size) {
        return failList.stream().map(r -> {
            String[] content = new String[size];
            content[0] = r.getFirst().getTaxNo();
            content[1] = r.getFirst().getRatio();
            content[2] = r.getFirst().getPeriod();
            content[3] = r.getSecond();
            return content;
        }).collect(Collectors.toList());
    }


    /**
     * Same async flow as exportSimpleCollectionFail, but for invoices whose batch import lookup
     * failed.
     */
    @Async
    public void exportFaildMsg(List<MsInvoiceObj> invoiceList, MsUserInfo msUserInfo) {
        log.info("进入批量导入查询失败流程");
        String[] exportHeader = {"发票号码", "发票代码", "备注"};
        SXSSFWorkbook workbook = PurconfigExcelUtils.createSXSSFWorkbook("发票主信息", Arrays.asList(exportHeader), null, transfFilterImportData(invoiceList), null);
        String fileName = "批量导入查询异常清单_" + DateUtils.curDateMselStr17() + ".xlsx";
        uploadOssAndSendMessage(workbook, fileName, "批量导入查询异常清单", msUserInfo);
    }


    /**
     * list内容转换为List<String[]>
     *
     * @param invoiceObjList
     * @return
     */
    private List<String[]> transfFilterImportData(List<MsInvoiceObj> invoiceObjList) {
        // Null or empty input yields an empty list, so the sheet holds only the header row.
        List<String[]> resultList = Lists.newArrayList();
        if (!CommonUtils.isEmpty(invoiceObjList)) {

            resultList = invoiceObjList.stream()
                    .map(r -> {
                        // Six slots are allocated, but only the first three are filled; they line
                        // up with the three headers in exportFaildMsg.
                        String[] invoice = new String[6];
                        invoice[0] = r.getInvoiceNo();
                        invoice[1] = r.getInvoiceCode();
                        invoice[2] = r.getRemark();
                        return invoice;
                    }).collect(Collectors.toList());
        }
        return resultList;
    }
}
