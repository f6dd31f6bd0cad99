/*
 * Registers under the TAX_WARE pub/sub name through PubSubChooser. When a message arrives, solve
 * only logs it as JSON.
 */
package com.calnelor.phoenix.pim.sqs;

import com.calnelor.janus.pubsub.sdk.msg.SealedMessage;
import com.calnelor.phoenix.pim.sqs.pubsub.PubSubChooser;
import com.calnelor.phoenix.pim.sqs.pubsub.PubSubNameEnum;
import com.calnelor.xplatsecurity.util.JsonUtils;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

@Component
public class PubSubTaxWareInvoice implements PubSubChooser {

    private final static Logger log = LoggerFactory.getLogger(PubSubTaxWareInvoice.class);

    @Override
    public String requestName() {
        return PubSubNameEnum.TAX_WARE.getName();
    }

    @Override
    public boolean solve(SealedMessage sealedMessage) {
        log.info("PubSubTaxWareInvoice -> receive parameters：{}", JsonUtils.writeObjectToJson(sealedMessage));
        // Success is reported whatever the message holds, because nothing is parsed or checked.
        return Boolean.TRUE;
    }
}
