/*
 * Maps business-status pushes from outside onto the invoice data. Most types become a
 * BusinessStatusBean tagged with the type's code and are handed to PimOperateService. Match,
 * retreat, reimbursement, joint match and send status instead write PimInvoiceMainEntity or
 * PimInvoiceOutReqEntity rows directly through the DAOs. Every invoice lookup uses the same filter
 * built by example(). outUpdate turns any exception from the delegated update into a DATA_IS_WRONG
 * response, while the direct-write paths answer notFound() when no invoice row matched.
 */
package com.calnelor.phoenix.pim.service;

import com.calnelor.phoenix.pim.bean.BusinessStatusBean;
import com.calnelor.phoenix.pim.client.model.MsBusinessStatusChangeRequest;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceResponse;
import com.calnelor.phoenix.pim.common.enums.BusinessTypeEnum;
import com.calnelor.phoenix.pim.repository.dao.PimInvoiceMainDao;
import com.calnelor.phoenix.pim.repository.dao.PimInvoiceOutReqDao;
import com.calnelor.phoenix.pim.repository.model.PimInvoiceMainEntity;
import com.calnelor.phoenix.pim.repository.model.PimInvoiceMainExample;
import com.calnelor.phoenix.pim.repository.model.PimInvoiceOutReqEntity;
import com.calnelor.phoenix.pim.repository.model.PimInvoiceOutReqExample;
import com.calnelor.xplatframework.exception.ResultCode;

import java.util.Date;
import java.util.List;
import java.util.function.Consumer;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * Business status changes pushed from outside (审核/付款/核销/记账/报账/签收/配单/退回/报销/下发),
 * one per BusinessTypeEnum constant.
 */
@Service
public class InvoiceOpenService {

    private static final Logger logger = LoggerFactory.getLogger(InvoiceOpenService.class);

    @Autowired
    private PimOperateService pimOperateService;

    @Autowired
    private PimInvoiceMainDao pimInvoiceMainDao;

    @Autowired
    private PimInvoiceOutReqDao pimInvoiceOutReqDao;

    public MsPimInvoiceResponse auditStatusChangeByInvoiceNo(MsBusinessStatusChangeRequest request) {
        return outUpdate(BusinessTypeEnum.AUDIT, request);
    }

    public MsPimInvoiceResponse paymentStatusChangeByInvoiceNo(MsBusinessStatusChangeRequest request) {
        return outUpdate(BusinessTypeEnum.PAYMENT, request);
    }

    public MsPimInvoiceResponse saleConfirmStatusChangeByInvoiceNo(MsBusinessStatusChangeRequest request) {
        return outUpdate(BusinessTypeEnum.SALECONFIRM, request);
    }

    public MsPimInvoiceResponse chargeUpStatusChangeByInvoiceNo(MsBusinessStatusChangeRequest request) {
        return outUpdate(BusinessTypeEnum.CHARGE, request);
    }

    public MsPimInvoiceResponse chargeUpStatusChangeBySalesbillNo(MsBusinessStatusChangeRequest request) {
        return outUpdate(BusinessTypeEnum.CHARGEBYNO, request);
    }

    public MsPimInvoiceResponse reportStatusChangeByInvoiceNo(MsBusinessStatusChangeRequest request) {
        return outUpdate(BusinessTypeEnum.REPORT, request);
    }

    public MsPimInvoiceResponse signForStatusChangeByInvoiceNo(MsBusinessStatusChangeRequest request) {
        return outUpdate(BusinessTypeEnum.SIGNFOR, request);
    }

    /**
     * Payment of a salesbill: passed on to the match service.
     */
    public MsPimInvoiceResponse paymentStatusChangeBySalesbillNo(MsBusinessStatusChangeRequest request) {
        // Unlike the by-invoice types, this path is not wrapped in outUpdate, so an exception from
        // the payment update reaches the caller instead of becoming a DATA_IS_WRONG response. It
        // answers ok() without checking whether any invoice matched.
        pimOperateService.outBusinesStatusUpdateForPayment(toBean(BusinessTypeEnum.PAYMENTBYNO, request));
        return ok();
    }

    public MsPimInvoiceResponse matchStatusChangeByInvoiceNo(MsBusinessStatusChangeRequest request) {
        // Writes only the match status, plus the update time added in update(), to every invoice
        // row that matches the request filter.
        return update(request, e -> e.setMatchStatus(request.getBusinessStatus()));
    }

    public MsPimInvoiceResponse retreatStatusChangeByInvoiceNo(MsBusinessStatusChangeRequest request) {
        return update(request, e -> e.setRetreatStatus(request.getBusinessStatus()));
    }

    /**
     * Reimbursement (报销) is kept as the report status of the invoice.
     */
    public MsPimInvoiceResponse reimbursementStatusChangeByInvoiceNo(MsBusinessStatusChangeRequest request) {
        // All three fields are set on the same partial entity, so one update writes them together
        // on each matched row. The report time is the server's current time, not the request's
        // business date.
        return update(request, e -> {
            e.setReportStatus(request.getBusinessStatus());
            e.setReportNo(request.getBusinessNo());
            e.setReportTime(new Date());
        });
    }

    /**
     * Match with the business number appended to the invoice's business numbers.
     */
    public MsPimInvoiceResponse matchBillJointByInvoiceNo(MsBusinessStatusChangeRequest request) {
        // Updates row by row rather than with one update by example, because each invoice's new
        // business number depends on its own current value.
        List<PimInvoiceMainEntity> invoices = pimInvoiceMainDao.selectByExample(example(request));
        for (PimInvoiceMainEntity invoice : invoices) {
            PimInvoiceMainEntity update = new PimInvoiceMainEntity();
            update.setId(invoice.getId());
            update.setMatchStatus(request.getBusinessStatus());
            // Example: an existing "B1" and a request "B2" give "B1,B2", while an empty or null
            // existing value gives just "B2". A repeated push appends the same number again, since
            // no duplicate check is made.
            update.setBussinessNo(StringUtils.isEmpty(invoice.getBussinessNo()) ? request.getBusinessNo()
                    : invoice.getBussinessNo() + "," + request.getBusinessNo());
            update.setUpdateTime(new Date());
            // The selective update writes only the non-null fields set above, so the rest of the
            // row is untouched.
            pimInvoiceMainDao.updateByPrimaryKeySelective(update);
        }
        return invoices.isEmpty() ? notFound() : ok();
    }

    /**
     * The state of the latest push of the invoices to the cooperation bus (out request, sendTo 2).
     */
    @Transactional
    public MsPimInvoiceResponse invoiceSendStatusChangeByInvoiceNo(MsBusinessStatusChangeRequest request) {
        List<PimInvoiceMainEntity> invoices = pimInvoiceMainDao.selectByExample(example(request));
        for (PimInvoiceMainEntity invoice : invoices) {
            PimInvoiceOutReqExample example = new PimInvoiceOutReqExample();
            example.or().andInvoiceIdEqualTo(invoice.getId()).andSendToEqualTo(2);
            // Sorting newest first makes get(0) below the most recent sendTo 2 out request of this
            // invoice. Only that one gets the new status; older requests keep theirs.
            example.setOrderByClause("send_time desc");
            List<PimInvoiceOutReqEntity> outReqs = pimInvoiceOutReqDao.selectByExample(example);
            // An invoice with no such out request is skipped silently, and the response is still
            // ok() as long as at least one invoice matched.
            if (!outReqs.isEmpty()) {
                PimInvoiceOutReqEntity update = new PimInvoiceOutReqEntity();
                update.setId(outReqs.get(0).getId());
                update.setSendStatus(request.getBusinessStatus());
                pimInvoiceOutReqDao.updateByPrimaryKeySelective(update);
            }
        }
        return invoices.isEmpty() ? notFound() : ok();
    }

    /**
     * Shared path for the types delegated to PimOperateService. Any exception is logged with the
     * type and request, then returned as a DATA_IS_WRONG response carrying the exception's
     * message.
     */
    private MsPimInvoiceResponse outUpdate(BusinessTypeEnum type, MsBusinessStatusChangeRequest request) {
        try {
            pimOperateService.outBusinesStatusUpdate(toBean(type, request));
            return ok();
        } catch (Exception e) {
            logger.error("业务状态变更异常,type:{},request:{}", type, request, e);
            return new MsPimInvoiceResponse().code(ResultCode.DATA_IS_WRONG.getCode()).message(e.getMessage());
        }
    }

    /**
     * Applies the caller's field changes to an otherwise empty entity and writes it with
     * updateByExampleSelective. As a result, only those fields and the update time change on every
     * matched row. The affected-row count decides between ok() and notFound().
     */
    @Transactional
    MsPimInvoiceResponse update(MsBusinessStatusChangeRequest request, Consumer<PimInvoiceMainEntity> change) {
        PimInvoiceMainEntity update = new PimInvoiceMainEntity();
        change.accept(update);
        update.setUpdateTime(new Date());
        return pimInvoiceMainDao.updateByExampleSelective(update, example(request)) > 0 ? ok() : notFound();
    }

    /**
     * Group id and invoice number must always match. The invoice code narrows the filter only when
     * it is non-empty, so a request without a code matches every invoice with that number in the
     * group.
     */
    private static PimInvoiceMainExample example(MsBusinessStatusChangeRequest request) {
        PimInvoiceMainExample example = new PimInvoiceMainExample();
        PimInvoiceMainExample.Criteria criteria = example.or().andPurchaserGroupIdEqualTo(request.getGroupId())
                .andInvoiceNoEqualTo(request.getInvoiceNo());
        if (StringUtils.isNotEmpty(request.getInvoiceCode())) {
            criteria.andInvoiceCodeEqualTo(request.getInvoiceCode());
        }
        return example;
    }

    /**
     * Copies the request into the bean that PimOperateService consumes. The operator user name is
     * passed on as the charge-up person.
     */
    private static BusinessStatusBean toBean(BusinessTypeEnum type, MsBusinessStatusChangeRequest request) {
        BusinessStatusBean bean = new BusinessStatusBean();
        bean.setBusinessType(type.code());
        bean.setGroupId(request.getGroupId());
        bean.setInvoiceCode(request.getInvoiceCode());
        bean.setInvoiceNo(request.getInvoiceNo());
        bean.setBusinessStatus(request.getBusinessStatus());
        bean.setBusinessDate(request.getBusinessDate());
        bean.setBusinessAmount(request.getBusinessAmount());
        bean.setBussinessNo(request.getBusinessNo());
        bean.setChargeUpNo(request.getChargeUpNo());
        bean.setChargeUpPerson(request.getOperateUserName());
        return bean;
    }

    private static MsPimInvoiceResponse ok() {
        return new MsPimInvoiceResponse().code(ResultCode.SUCCESS.getCode()).message("成功");
    }

    /**
     * Used when no invoice row matched the request filter. It reports PARAM_IS_INVALID rather than
     * a not-found code.
     */
    private static MsPimInvoiceResponse notFound() {
        return new MsPimInvoiceResponse().code(ResultCode.PARAM_IS_INVALID.getCode()).message("未查询到发票信息");
    }
}
