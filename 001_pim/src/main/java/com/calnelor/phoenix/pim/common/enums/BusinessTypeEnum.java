/*
 * Sends an invoice business-status change request to one InvoiceOpenService operation, chosen by
 * an integer type code. A caller turns the code into a constant with fromValue, then calls
 * doBusinessStatusChange on it with the request. Each constant passes the request unchanged to a
 * single service method and returns that method's response as is. The constants hold only a fixed
 * code and label, and the service is fetched during each change rather than when the enum loads.
 */
package com.calnelor.phoenix.pim.common.enums;

import com.calnelor.phoenix.pim.client.model.MsBusinessStatusChangeRequest;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceResponse;
import com.calnelor.phoenix.pim.service.InvoiceOpenService;
import com.calnelor.phoenix.tools.enums.base.IEnumIntValue;
import com.calnelor.phoenix.tools.util.SpringContextUtil;

import java.util.stream.Stream;

public enum BusinessTypeEnum implements IEnumIntValue {
    /**
     * 业务状态变更
     * */
    AUDIT(1, "审核状态变更") {
        // The service is fetched through SpringContextUtil.getBean inside the call rather than
        // kept in a field. Enum constants are built when the class loads, not by Spring, so beans
        // cannot be injected into them. Every constant below follows the same pattern.
        public MsPimInvoiceResponse doBusinessStatusChange(MsBusinessStatusChangeRequest businessStatusChangeBean) {
            InvoiceOpenService invoiceOpenService = SpringContextUtil.getBean(InvoiceOpenService.class);
            return invoiceOpenService.auditStatusChangeByInvoiceNo(businessStatusChangeBean);
        }
    },
    PAYMENT(2, "付款状态变更") {
        public MsPimInvoiceResponse doBusinessStatusChange(MsBusinessStatusChangeRequest businessStatusChangeBean) {
            InvoiceOpenService invoiceOpenService = SpringContextUtil.getBean(InvoiceOpenService.class);
            return invoiceOpenService.paymentStatusChangeByInvoiceNo(businessStatusChangeBean);
        }
    },
    SALECONFIRM(3, "核销状态变更") {
        public MsPimInvoiceResponse doBusinessStatusChange(MsBusinessStatusChangeRequest businessStatusChangeBean) {
            InvoiceOpenService invoiceOpenService = SpringContextUtil.getBean(InvoiceOpenService.class);
            return invoiceOpenService.saleConfirmStatusChangeByInvoiceNo(businessStatusChangeBean);
        }
    },
    CHARGE(4, "记账状态变更") {
        public MsPimInvoiceResponse doBusinessStatusChange(MsBusinessStatusChangeRequest businessStatusChangeBean) {
            InvoiceOpenService invoiceOpenService = SpringContextUtil.getBean(InvoiceOpenService.class);
            return invoiceOpenService.chargeUpStatusChangeByInvoiceNo(businessStatusChangeBean);
        }
    },
    /**
     * CHARGE (code 4) calls the ByInvoiceNo method, while code 5 calls
     * chargeUpStatusChangeBySalesbillNo, so the same request goes down the sales bill number path.
     */
    CHARGEBYNO(5, "记账状态变更根据业务单号") {
        public MsPimInvoiceResponse doBusinessStatusChange(MsBusinessStatusChangeRequest businessStatusChangeBean) {
            InvoiceOpenService invoiceOpenService = SpringContextUtil.getBean(InvoiceOpenService.class);
            return invoiceOpenService.chargeUpStatusChangeBySalesbillNo(businessStatusChangeBean);
        }
    },
    REPORT(6, "报账状态变更") {
        public MsPimInvoiceResponse doBusinessStatusChange(MsBusinessStatusChangeRequest businessStatusChangeBean) {
            InvoiceOpenService invoiceOpenService = SpringContextUtil.getBean(InvoiceOpenService.class);
            return invoiceOpenService.reportStatusChangeByInvoiceNo(businessStatusChangeBean);
        }
    },
    /**
     * Code 7 pairs with PAYMENT (code 2) the same way: code 7 goes to the BySalesbillNo payment
     * method and code 2 to the ByInvoiceNo one.
     */
    PAYMENTBYNO(7, "单据付款状态变更") {
        public MsPimInvoiceResponse doBusinessStatusChange(MsBusinessStatusChangeRequest businessStatusChangeBean) {
            InvoiceOpenService invoiceOpenService = SpringContextUtil.getBean(InvoiceOpenService.class);
            return invoiceOpenService.paymentStatusChangeBySalesbillNo(businessStatusChangeBean);
        }
    },
    SIGNFOR(8, "签收状态变更") {
        public MsPimInvoiceResponse doBusinessStatusChange(MsBusinessStatusChangeRequest businessStatusChangeBean) {
            InvoiceOpenService invoiceOpenService = SpringContextUtil.getBean(InvoiceOpenService.class);
            return invoiceOpenService.signForStatusChangeByInvoiceNo(businessStatusChangeBean);
        }
    },
    MATCH(9, "配单状态变更") {
        public MsPimInvoiceResponse doBusinessStatusChange(MsBusinessStatusChangeRequest businessStatusChangeBean) {
            InvoiceOpenService invoiceOpenService = SpringContextUtil.getBean(InvoiceOpenService.class);
            return invoiceOpenService.matchStatusChangeByInvoiceNo(businessStatusChangeBean);
        }
    },
    RETREAT(10, "退回操作") {
        public MsPimInvoiceResponse doBusinessStatusChange(MsBusinessStatusChangeRequest businessStatusChangeBean) {
            InvoiceOpenService invoiceOpenService = SpringContextUtil.getBean(InvoiceOpenService.class);
            return invoiceOpenService.retreatStatusChangeByInvoiceNo(businessStatusChangeBean);
        }
    },
    REIMBURSEMENT(11, "报销状态变更") {
        public MsPimInvoiceResponse doBusinessStatusChange(MsBusinessStatusChangeRequest businessStatusChangeBean) {
            InvoiceOpenService invoiceOpenService = SpringContextUtil.getBean(InvoiceOpenService.class);
            return invoiceOpenService.reimbursementStatusChangeByInvoiceNo(businessStatusChangeBean);
        }
    },
    /**
     * 数据协同下发状态变更
     * */
    SEND_STATUS(12, "数据协同下发状态变更") {
        public MsPimInvoiceResponse doBusinessStatusChange(MsBusinessStatusChangeRequest businessStatusChangeBean) {
            InvoiceOpenService invoiceOpenService = SpringContextUtil.getBean(InvoiceOpenService.class);
            return invoiceOpenService.invoiceSendStatusChangeByInvoiceNo(businessStatusChangeBean);
        }
    },
    /**
     * 配单状态变更（拼接业务单号）
     * */
    MATCH_BILL_JOINT(13, "配单状态变更（拼接业务单号）") {
        // Code 13 differs from MATCH (code 9) only in the service method it calls:
        // matchBillJointByInvoiceNo instead of matchStatusChangeByInvoiceNo.
        public MsPimInvoiceResponse doBusinessStatusChange(MsBusinessStatusChangeRequest businessStatusChangeBean) {
            InvoiceOpenService invoiceOpenService = SpringContextUtil.getBean(InvoiceOpenService.class);
            return invoiceOpenService.matchBillJointByInvoiceNo(businessStatusChangeBean);
        }
    };


    /**
     * The codes run from 1 to 13 with no gaps or repeats, so each code selects exactly one
     * constant in fromValue.
     */
    private final Integer code;
    private final String msg;

    BusinessTypeEnum(Integer code, String msg){
        this.code = code;
        this.msg = msg;
    }

    public Integer code(){
        return code;
    }
    public  String msg(){
        return msg;
    }

    /**
     * Scans values() in declaration order and returns the first constant whose value() equals
     * code, with the int boxed for Integer.equals. Any code outside 1..13, such as 0 or 14, gives
     * null, and calling doBusinessStatusChange on that null throws NullPointerException.
     */
    public  static  BusinessTypeEnum fromValue(int code){
        return Stream.of(BusinessTypeEnum.values()).filter(t->t.value().equals(code)).findFirst().orElse(null);

    }

    /**
     * Returns the same number as code(), so IEnumIntValue callers and fromValue see one value.
     */
    @Override
    public Integer value() {
        return code;
    }

    /**
     * Because this method is abstract, a new constant that has no body of its own will not
     * compile.
     */
    abstract public MsPimInvoiceResponse doBusinessStatusChange(MsBusinessStatusChangeRequest businessStatusChangeBean);

}
