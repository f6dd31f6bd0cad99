/*
 * Forwards image-recognition results from pub/sub into the pim's RabbitMQ intake. solve
 * deserialises the whole payload as DiscernData and has PimSyncRecogMapper build a recognize sync
 * request, handing it the IDGenerator. It then serialises that request to JSON, logs it and sends
 * it through RabbitmqService. No database is written here, and requestName returns the PHOENIX
 * pub/sub name this PubSubChooser answers to.
 */
package com.calnelor.phoenix.pim.sqs;

import com.alibaba.fastjson.JSON;
import com.calnelor.janus.pubsub.sdk.msg.SealedMessage;
import com.calnelor.phoenix.generator.IDGenerator;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceSyncRecognizeRequest;
import com.calnelor.phoenix.pim.common.mapstuct.PimSyncRecogMapper;
import com.calnelor.phoenix.pim.sqs.pubsub.PubSubChooser;
import com.calnelor.phoenix.pim.sqs.pubsub.PubSubNameEnum;
import com.calnelor.xplatmq.rabbit.RabbitmqService;

import java.util.List;
import lombok.Data;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * Recognition results (topic phoenix.discern.data): the payload is one DiscernData, converted into a
 * recognize sync request (reqFrom 31) and published to pim.req.recognize.queue, the intake of the
 * image-recognition source.
 */
@Component
public class PubSubRecogSyncInvoice implements PubSubChooser {

    private static final Logger log = LoggerFactory.getLogger(PubSubRecogSyncInvoice.class);

    @Autowired
    private PimSyncRecogMapper pimSyncRecogMapper;

    @Autowired
    private IDGenerator idGenerator;

    @Autowired
    private RabbitmqService rabbitmqService;

    @Override
    public String requestName() {
        return PubSubNameEnum.PHOENIX.getName();
    }

    @Override
    public boolean solve(SealedMessage sealedMessage) {
        // Unlike the purchaser-assistant handler, the payload maps straight onto one typed object,
        // with invoiceMain, invoiceDetails and ticketAttachment read from top-level keys.
        DiscernData discernData = JSON.parseObject(sealedMessage.getPayload().getObj().toString(), DiscernData.class);
        // The IDGenerator is passed into the mapper rather than used here, so any ids in the
        // request come from the mapper.
        MsPimInvoiceSyncRecognizeRequest request = pimSyncRecogMapper.convertRecogPimInvoiceRequest(discernData, idGenerator);
        // The request is serialised once, and the same string is both logged with its msgId and
        // sent, so the log shows exactly what was queued.
        String msg = JSON.toJSONString(request);
        log.info("PubSubRecogSyncInvoice -> 影像识别消息转发,msgId:{},msg:{}", request.getMsgId(), msg);
        // No exception is caught in solve, so a mapping or sending failure propagates to the
        // caller. true is returned only after sendByTopicExchange has returned.
        rabbitmqService.sendByTopicExchange("pim.req.recognize.queue", msg);
        return Boolean.TRUE;
    }

    @Data
    public static class DiscernData {
        private DiscernInvoiceMain invoiceMain;
        private List<DiscernInvoiceItem> invoiceDetails;
        private List<TicketAttachment> ticketAttachment;
    }

    @Data
    public static class DiscernInvoiceMain {
        private String amountWithTax;
        private String amountWithoutTax;
        private String billCode;
        private String cashierName;
        private String checkCode;
        private String checkRemark;
        private String checkerName;
        private String cipherText;
        private String engineNo;
        private String invoiceCode;
        private String invoiceNo;
        private String invoiceType;
        private String invoicerName;
        private String machineCode;
        private String maxCapacity;
        private String orgId;
        private String paperDrewDate;
        private String productionArea;
        private String purchaserAddrTel;
        private String purchaserAddress;
        private String purchaserBankAccount;
        private String purchaserBankInfo;
        private String purchaserBankName;
        private String purchaserName;
        private String purchaserTaxNo;
        private String purchaserTel;
        private String remark;
        private String sellerAddrTel;
        private String sellerAddress;
        private String sellerBankAccount;
        private String sellerBankInfo;
        private String sellerBankName;
        private String sellerName;
        private String sellerTaxNo;
        private String sellerTel;
        private String specialInvoiceFlag;
        private String taxAmount;
        private String taxPaidProof;
        private String taxRate;
        private String tenantId;
        private String tonnage;
        private String vehicleBrand;
        private String vehicleType;
        private int checkStatus;
    }

    @Data
    public static class DiscernInvoiceItem {
        private String amountWithTax;
        private String amountWithoutTax;
        private String cargoName;
        private String currentDateEnd;
        private String currentDateStart;
        private String itemSpec;
        private String licensePlateNum;
        private String quantity;
        private String quantityUnit;
        private String taxAmount;
        private String taxRate;
        private String unitPrice;
    }

    @Data
    public static class TicketAttachment {
        private String imageId;
        private String imageUrl;
    }
}
