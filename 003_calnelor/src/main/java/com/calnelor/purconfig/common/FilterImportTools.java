/*
 * Reports the invoices that failed a batch import back to the user who ran it. importFaildMsg
 * turns the invoice list into rows through transfFilterImportData and writes them to an in-memory
 * Excel workbook. It uploads the bytes to OSS, turns the returned key into a download URL, and
 * passes that URL to sendMessage, which posts an in-app message through MessageClient. Failures
 * are logged and never rethrown, so callers get no signal that the report was lost.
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
import com.calnelor.purconfig.client.MessageClient;
import com.calnelor.purconfig.client.model.MsInvoiceObj;
import com.calnelor.purconfig.common.utils.PurconfigExcelUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.apache.poi.xssf.streaming.SXSSFWorkbook;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.scheduling.annotation.Async;
import org.springframework.stereotype.Component;

@Component
public class FilterImportTools {

    private static final Logger logger = LoggerFactory.getLogger(FilterImportTools.class);

    @Autowired
    private IDGenerator idGenerator;

    @Autowired
    private MessageClient messageClient;

    @Autowired
    private OssUtil ossUtil;

    /**
     * Spring runs this on its async executor only when it is called through the bean proxy, so the
     * caller does not wait for the upload. An empty or null list returns before any workbook is
     * built, so no file and no message are produced.
     */
    @Async
    public void importFaildMsg(List<MsInvoiceObj> invoiceList, Long groupId, Long sysUserId, String sysUserName){
        logger.info("进入批量导入查询失败流程");
        if (CommonUtils.isEmpty(invoiceList)){
            return;
        }
        String[] exportHeader = new String[]{"发票号码", "发票代码", "备注"};
        SXSSFWorkbook workbook = PurconfigExcelUtils.createSXSSFWorkbook("发票主信息", Arrays.asList(exportHeader), null, transfFilterImportData(invoiceList), null);

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        ByteArrayInputStream bais = null;

        try {
            // The workbook is buffered fully in memory and re-read as a stream, because the OSS
            // upload takes an InputStream.
            workbook.write(baos);
            bais = new ByteArrayInputStream(baos.toByteArray());
            String fileName = "批量导入查询失败清单_" + DateUtils.curDateMselStr17() + ".xlsx";
            String ossKey = ossUtil.uploadFileByInputStream(fileName, bais, Module.PURCHASER, true);
            // The stored key is not itself a link, so it is converted to a download URL before it
            // goes into the message.
            String exportFileUrl = ossUtil.fileKeyToDownloadUrlViaPlatform(ossKey);
            // The message is sent only after the upload has succeeded. An exception anywhere above
            // skips it, and the user is not notified.
            sendMessage(groupId, sysUserId, sysUserName, "批量导入查询失败清单", fileName, exportFileUrl);
            logger.info("批量导入查询失败清单导出保存至阿里云成功，用户id[{}]，共导出[{}]条，ossKey[{}],dowloadUrl[{}]", sysUserId, invoiceList.size(), ossKey, exportFileUrl);
        } catch (Exception e) {
            logger.error("批量导入查询失败清单处理--上传OSS异常", e);
        } finally {
            // dispose releases the temporary files that the streaming workbook keeps on disk. It
            // runs whether or not the upload succeeded.
            workbook.dispose();
            try {
                if (null != baos) {
                    baos.close();
                }
                if (null != bais) {
                    bais.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    private List<String[]> transfFilterImportData(List<MsInvoiceObj> invoiceObjList) {
        List<String[]> resultList = Lists.newArrayList();
        if (!CommonUtils.isEmpty(invoiceObjList)) {
            // Each invoice becomes one row whose first three cells hold its number, code and
            // remark, in the order of the export header.
            resultList = invoiceObjList.stream().map(r -> {
                String[] invoice = new String[6];
                invoice[0] = r.getInvoiceNo();
                invoice[1] = r.getInvoiceCode();
                invoice[2] = r.getRemark();
                return invoice;
            }).collect(Collectors.toList());
        }
        return resultList;
    }

    /**
     * Any exception, whether from building the request or from the remote call, is caught and
     * logged here, so a failed notice never reaches importFaildMsg.
     */
    private void sendMessage(Long groupId, Long sysUserId, String sysUserName, String messageTitle, String messageContent, String messageUrl) {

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
            // A null sysUserId throws here, inside the try, so the message is skipped and only an
            // error is logged.
            messageRequest.setOperaterid(sysUserId.toString());
            // Each request gets a fresh generated id, so two notices sent for the same file are
            // still told apart.
            messageRequest.setRid(idGenerator.nextId() + "");

            String requestStr = JsonUtils.writeObjectToJson(messageRequest);
            logger.info("筛选条件导入发票发送消息请求入参：" + requestStr);
            MsOperateMessageResponse messageResponse = messageClient.operateMessage(messageRequest);
            String responseStr = JsonUtils.writeObjectToJson(messageResponse);
            logger.info("筛选条件导入发票发送消息返回结果：" + responseStr);
        } catch (Exception e) {
            logger.error("筛选条件导入发票发送消息异常！！！", e);
        }

    }

}
