/*
 * Topic names PubSubListener subscribes to at startup, one listener registration per constant,
 * read back through getName.
 */
package com.calnelor.phoenix.pim.sqs.pubsub;

/**
 * Description: 发布订阅相关的常量
 */
public enum PubSubNameEnum {

    PHOENIX("phoenix.discern.data.fat"),
    TAX_WARE("taxwareInvoiceElementPush"),
    PURCHASER_ASSIST("imageTicketSync");

    private String name;

    public String getName() {
        return name;
    }

    PubSubNameEnum(final String name){
        this.name = name;
    }

}
