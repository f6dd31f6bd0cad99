/*
 * Receives messages for the tax-ware invoice element push event and picks a payload class and save
 * routine from the header's serviceType entry. It then parses the payload as a JSON array of that
 * class and passes each element to the routine. The constructor fills invoiceMap once, and
 * listener only reads it after that. One TaxWareHeadModel, built from the header's tenantId and
 * companyTaxNo, is shared by every element of a message.
 */
package com.calnelor.phoenix.pim.sqs;

import com.alibaba.fastjson.JSON;
import com.google.common.collect.Maps;
import com.calnelor.apollo.msg.SealedMessage;
import com.calnelor.phoenix.pim.client.ucenter.model.TaxWareCustomsPaymentForm;
import com.calnelor.phoenix.pim.common.enums.TaxWarePushEnum;
import com.calnelor.phoenix.pim.service.TaxWareInvoiceService;
import com.calnelor.phoenix.pim.sqs.janus.JanusListener;
import com.calnelor.phoenix.pim.sqs.janus.annotation.JanusEventType;
import com.calnelor.phoenix.pim.sqs.janus.model.TaxWareHeadModel;
import com.calnelor.phoenix.pim.sqs.janus.model.TaxWareInvoiceBaseModel;
import com.calnelor.phoenix.pim.sqs.janus.model.TaxWareInvoiceModel;
import com.calnelor.phoenix.tools.transaction.consumer.Consumer2;

import io.vavr.Tuple;
import io.vavr.Tuple2;

import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.slf4j.MDC;
import org.springframework.stereotype.Component;

@Component
@JanusEventType(eventType = SQSQueues.TAX_WARE_INVOICE_ELEMENT_PUSH)
public class JanusSdkTaxWareInvoiceListener implements JanusListener {

    private static final Logger log = LoggerFactory.getLogger("RECEIVE_DATA_LOGGER");

    private TaxWareInvoiceService taxWareInvoiceService;

    /**
     * Keys are TaxWarePushEnum codes. Each value pairs the class fastjson parses into with the
     * consumer that saves one parsed element, so supporting another service type means adding one
     * entry here.
     */
    private Map<String, Tuple2<Class<? extends TaxWareInvoiceBaseModel>, Consumer2<TaxWareHeadModel, TaxWareInvoiceBaseModel>>> invoiceMap = Maps.newHashMap();

    public JanusSdkTaxWareInvoiceListener(TaxWareInvoiceService taxWareInvoiceService) {
        this.taxWareInvoiceService = taxWareInvoiceService;
        setInvoiceMap();
    }

    private void setInvoiceMap() {
        // AP3 and AP4 map to the same class and save routine. The cast in each lambda holds
        // because the elements come from parseArray with the class paired in the same entry.
        invoiceMap.put(TaxWarePushEnum.AP3.getCode(), Tuple.of(TaxWareInvoiceModel.class, (h, m) -> this.taxWareInvoiceService.savePm3AndPm4Invoice(h, (TaxWareInvoiceModel) m)));
        invoiceMap.put(TaxWarePushEnum.AP4.getCode(), Tuple.of(TaxWareInvoiceModel.class, (h, m) -> this.taxWareInvoiceService.savePm3AndPm4Invoice(h, (TaxWareInvoiceModel) m)));
        invoiceMap.put(TaxWarePushEnum.AP7.getCode(), Tuple.of(TaxWareCustomsPaymentForm.class, (h, m) -> this.taxWareInvoiceService.savePm7Invoice(h, (TaxWareCustomsPaymentForm) m)));
    }


    @Override
    public void listener(SealedMessage sealedMessage) {
        SealedMessage.Header header = sealedMessage.getHeader();
        SealedMessage.Payload payload = sealedMessage.getPayload();
        // Tags log lines written on this thread with the message id as traceId.
        MDC.put("traceId", header.getMsgId());
        log.info("税件推送的数据,header:{},message:{}", JSON.toJSONString(header), JSON.toJSONString(payload));
        Map<String, String> others = header.getOthers();
        String serviceType = others.get("serviceType");
        String tenantId = others.get("tenantId");
        String companyTaxNo = others.get("companyTaxNo");
        TaxWareHeadModel model = new TaxWareHeadModel(tenantId, companyTaxNo);
        Tuple2<Class<? extends TaxWareInvoiceBaseModel>, Consumer2<TaxWareHeadModel, TaxWareInvoiceBaseModel>> tuple = invoiceMap.get(serviceType);
        // A serviceType that is missing or has no entry ends handling quietly, with no log and no
        // exception.
        if (Objects.isNull(tuple)) {
            return;
        }
        // The payload object is cast to String, and tuple._1 decides the element class.
        List<? extends TaxWareInvoiceBaseModel> invoiceList = JSON.parseArray((String) payload.getObj(), tuple._1);
        // Elements are handled by a parallel stream, so the save calls for one message may run at
        // the same time and in no fixed order.
        invoiceList.parallelStream().forEach(m -> tuple._2.accept(model, m));
    }

}
