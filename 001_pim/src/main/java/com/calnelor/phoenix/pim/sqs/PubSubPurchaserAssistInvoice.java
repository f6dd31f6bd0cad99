/*
 * Takes a purchaser-assistant pub/sub message and stores the invoice it carries in the pim invoice
 * tables. solve parses the payload into the nested PurchaserAssistInvoice and
 * PurchaserAssistInvoiceDetail types. It then asks PimSyncCommonService for an op type keyed by
 * origin, invoice code and invoice number, and maps both parts into entities. The main-row write
 * and the item update run in one callback passed to TransactionServiceInvoker.callNewTx.
 * requestName returns the PURCHASER_ASSIST name that this PubSubChooser answers to.
 */
package com.calnelor.phoenix.pim.sqs;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.calnelor.janus.pubsub.sdk.msg.SealedMessage;
import com.calnelor.phoenix.generator.IDGenerator;
import com.calnelor.phoenix.pim.bean.PimSyncOpType;
import com.calnelor.phoenix.pim.common.enums.PimOriginEnum;
import com.calnelor.phoenix.pim.common.mapstuct.PimInvoiceItemMapper;
import com.calnelor.phoenix.pim.common.mapstuct.PimInvoiceMainMapper;
import com.calnelor.phoenix.pim.repository.dao.PimInvoiceMainDao;
import com.calnelor.phoenix.pim.repository.model.PimInvoiceItemEntity;
import com.calnelor.phoenix.pim.repository.model.PimInvoiceMainEntity;
import com.calnelor.phoenix.pim.service.PimInvoiceService;
import com.calnelor.phoenix.pim.service.PimSyncCommonService;
import com.calnelor.phoenix.pim.sqs.pubsub.PubSubChooser;
import com.calnelor.phoenix.pim.sqs.pubsub.PubSubNameEnum;
import com.calnelor.phoenix.tools.transaction.TransactionServiceInvoker;

import java.math.BigDecimal;
import java.util.List;
import lombok.Data;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * Invoices of the purchaser assistant (topic imageTicketSync): the payload holds "invoice" and its
 * "details"; the invoice is inserted (op type 1) or updated with its items replaced (2 or 3), like a
 * tax-ware push.
 */
@Component
public class PubSubPurchaserAssistInvoice implements PubSubChooser {

    private static final Logger log = LoggerFactory.getLogger(PubSubPurchaserAssistInvoice.class);

    @Autowired
    private PimSyncCommonService pimSyncCommonService;

    @Autowired
    private IDGenerator idGenerator;

    @Autowired
    private PimInvoiceMainMapper pimInvoiceMainMapper;

    @Autowired
    private PimInvoiceItemMapper pimInvoiceItemMapper;

    @Autowired
    private PimInvoiceMainDao pimInvoiceMainDao;

    @Autowired
    private PimInvoiceService pimInvoiceService;

    @Autowired
    private TransactionServiceInvoker transactionServiceInvoker;

    @Override
    public String requestName() {
        return PubSubNameEnum.PURCHASER_ASSIST.getName();
    }

    @Override
    public boolean solve(SealedMessage sealedMessage) {
        // The payload object is rendered with toString and parsed as generic JSON, so the
        // "invoice" and "details" keys can be read separately, each into its own type.
        JSONObject body = JSON.parseObject(sealedMessage.getPayload().getObj().toString());
        PurchaserAssistInvoice invoice = body.getObject("invoice", PurchaserAssistInvoice.class);
        // "details" is read back as a string and parsed as an array, so each element becomes one
        // PurchaserAssistInvoiceDetail in payload order.
        List<PurchaserAssistInvoiceDetail> details = JSON.parseArray(body.getString("details"), PurchaserAssistInvoiceDetail.class);
        // The op type comes from the origin code plus the invoice's code and number, so a message
        // for an invoice already stored from this origin resolves to that stored invoice's id.
        PimSyncOpType syncOpType = pimSyncCommonService.getSyncOpType(PimOriginEnum.PURCHASER_ASSIST.code(), invoice.getInvoiceCode(), invoice.getInvoiceNo());
        // Op type 4 is the no-permission case: nothing is mapped or written, and false is returned
        // with the code and number logged.
        if (syncOpType.getOpType() == 4) {
            log.info("PubSubPurchaserAssistInvoice -> 无同步权限,invoiceCode:{},invoiceNo:{}", invoice.getInvoiceCode(), invoice.getInvoiceNo());
            return Boolean.FALSE;
        }
        // Only op type 1 inserts. Every other value reaching this line is treated as an update, so
        // an unexpected op type takes the update path.
        boolean insert = syncOpType.getOpType() == 1;
        // An insert takes a fresh id from IDGenerator. An update reuses getOpInvoiceId, so the
        // mapped entity carries the primary key of the row it overwrites.
        PimInvoiceMainEntity entity = pimInvoiceMainMapper.mapEntity(insert ? idGenerator.nextId() : syncOpType.getOpInvoiceId(), invoice);
        // Items are mapped before the transaction opens, so a mapping failure throws before any
        // row is written.
        List<PimInvoiceItemEntity> items = pimInvoiceItemMapper.purchaserAssistInvoiceDetailMapEntities(details);
        // Both writes go inside one callNewTx callback; insert and entity are effectively final
        // locals captured by the lambda.
        transactionServiceInvoker.callNewTx(() -> {
            if (insert) {
                pimInvoiceMainDao.insertSelective(entity);
            } else {
                pimInvoiceMainDao.updateByPrimaryKeySelective(entity);
            }
            // Runs after the main-row write on both paths, so the entity passed along already
            // holds its id, whether freshly generated or reused.
            pimInvoiceService.updateInvoiceItem(items, entity);
        });
        // Reached only after callNewTx returns; an exception from either write propagates out of
        // solve instead of returning true.
        log.info("PubSubPurchaserAssistInvoice -> 票税助手发票已保存,id:{},opType:{}", entity.getId(), syncOpType.getOpType());
        return Boolean.TRUE;
    }

    @Data
    public static class PurchaserAssistInvoice {
        private Integer specialInvoiceFlag;
        private BigDecimal amountWithTax;
        private BigDecimal amountWithoutTax;
        private BigDecimal taxAmount;
        private String taxRate;
        private Integer veriStatus;
        private Integer redFlag;
        private Object status;
        private String cashierName;
        private String checkCode;
        private String checkerName;
        private String cipherText;
        private String imgUrl;
        private String invoiceCode;
        private String invoiceNo;
        private String invoiceType;
        private String invoicerName;
        private String machineCode;
        private String paperDrewDate;
        private String purchaserAddrTel;
        private String purchaserAddress;
        private String purchaserBankAccount;
        private String purchaserBankName;
        private String purchaserBankNameAccount;
        private String purchaserName;
        private String purchaserTaxNo;
        private String purchaserTel;
        private String redNotificationNo;
        private String remark;
        private String sellerAddrTel;
        private String sellerAddress;
        private String sellerBankAccount;
        private String sellerBankName;
        private String sellerBankNameAccount;
        private String sellerName;
        private String sellerTaxNo;
        private String sellerTel;
        private String sheetIndex;
    }

    @Data
    public static class PurchaserAssistInvoiceDetail {
        private String cargoName;
        private String itemSpec;
        private String quantityUnit;
        private BigDecimal quantity;
        private BigDecimal unitPrice;
        private BigDecimal amountWithoutTax;
        private BigDecimal taxRate;
        private BigDecimal taxAmount;
        private BigDecimal amountWithTax;
    }
}
