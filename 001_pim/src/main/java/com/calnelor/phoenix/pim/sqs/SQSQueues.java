/*
 * Holds queue and event-type names as string constants.
 */
package com.calnelor.phoenix.pim.sqs;

public class SQSQueues {

    public static final String HIGH_SEND_COOPERATION_QUEUE = "it-bus-priority-high"; //高优先级队列

    public static final String LOW_SEND_COOPERATION_QUEUE = "it-bus-priority-low"; //低优先级队列

    public static final String MEDIUM_SEND_COOPERATION_QUEUE = "it-bus-priority-medium"; //中优先级队列

    public static final String PHX_ANT_INVOICE_STATUS_SYNC = "phx-ant-invoice-status-sync";

    public static final String PHOENIX_PIM_AUTH_STATISTICS_RESULT = "phoenix-pm-auth-statistics-result"; //新版进项统计勾选结果返回队列

    public static final String PIM_AUTH_STATISTICS_RESULT = "pm-auth-statistics-result"; //进项统计勾选结果返回队列

    public static final String TAX_WARE_INVOICE_ELEMENT_PUSH = "taxwareInvoiceElementPush";//税件推送发票队列

}
