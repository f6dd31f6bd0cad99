/*
 * Wraps the remote clients the invoice service depends on and turns their responses into the
 * shapes the rest of the service uses. Most lookups treat a null response, a non-OK code or a null
 * result as not found, returning null, false or an empty list. Several public methods share the
 * private helpers orgList, supplier and compareInfo. hasCoordination by tax number first resolves
 * both companies through getCompanyInfoByTaxNo. The compare-info methods read the local in-request
 * table and message log rather than a remote service, and the verify sender records each message
 * it sends as an out request.
 */
package com.calnelor.phoenix.pim.service;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.calnelor.notice.client.model.MsOperateMessageRequest;
import com.calnelor.phoenix.casm.model.MsListCasRequest;
import com.calnelor.phoenix.casm.model.MsListCasResult;
import com.calnelor.phoenix.pim.bean.PimCompanyModel;
import com.calnelor.phoenix.pim.bean.PimCooperateBean;
import com.calnelor.phoenix.pim.bean.PimOrgModel;
import com.calnelor.phoenix.pim.client.CasmIndexClient;
import com.calnelor.phoenix.pim.client.PimMessageClient;
import com.calnelor.phoenix.pim.client.PimOrgClient;
import com.calnelor.phoenix.pim.client.PurconfigSenseWordClient;
import com.calnelor.phoenix.pim.client.PurconfigUcenterClient;
import com.calnelor.phoenix.pim.client.SellerClient;
import com.calnelor.phoenix.pim.client.VerifyClient;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceCompareInfoRow;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceVerifyRequest;
import com.calnelor.phoenix.pim.common.CooperationTools;
import com.calnelor.phoenix.pim.common.enums.PimOriginEnum;
import com.calnelor.phoenix.pim.common.enums.SenseWord;
import com.calnelor.phoenix.pim.common.util.PimLogDBUtil;
import com.calnelor.phoenix.pim.repository.dao.PimInvoiceInReqDao;
import com.calnelor.phoenix.pim.repository.model.PimInvoiceInReqEntity;
import com.calnelor.phoenix.pim.repository.model.PimInvoiceInReqExample;
import com.calnelor.phoenix.pim.repository.model.PimInvoiceMainEntity;
import com.calnelor.phoenix.verify.client.model.MsInvoiceVerifyStatus;
import com.calnelor.purconfig.client.model.Company;
import com.calnelor.purconfig.client.model.CoordinationRequest;
import com.calnelor.purconfig.client.model.MsGetSenseWordRequest;
import com.calnelor.purconfig.client.model.MsGetSenseWordResponse;
import com.calnelor.purconfig.client.model.MsSenseWordModel;
import com.calnelor.purconfig.client.model.Org;
import com.calnelor.purconfig.client.model.UcenterResponse;
import com.calnelor.ucenter.external.client.model.GetOrgListRequest;
import com.calnelor.ucenter.external.client.model.GetOrgListResponse;
import com.calnelor.ucenter.external.client.model.OrgModel;
import com.calnelor.xplatframework.model.Response;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * What the pim service asks of other services: companies, organisations and tenants (through
 * the purconfig service and the user centre), coordination, suppliers, sensitive words,
 * verification, the seller side, user messages; and the archived messages of each origin for the
 * data comparison.
 */
@Service
public class PimExternalService {

    private static final Logger logger = LoggerFactory.getLogger(PimExternalService.class);

    /**
     * Cas type sent to the casm index when searching for a seller's supplier entry.
     */
    private static final int SUPPLIER = 2;

    @Autowired
    private PurconfigUcenterClient purconfigUcenterClient;

    @Autowired
    private PurconfigSenseWordClient purconfigSenseWordClient;

    @Autowired
    private PimOrgClient pimOrgClient;

    @Autowired
    private PimMessageClient pimMessageClient;

    @Autowired
    private CasmIndexClient casmIndexClient;

    @Autowired
    private VerifyClient verifyClient;

    @Autowired
    private SellerClient sellerClient;

    @Autowired
    private CooperationTools cooperationTools;

    @Autowired
    private PimInvoiceInReqDao pimInvoiceInReqDao;

    @Autowired
    private PimLogDBUtil pimLogDBUtil;

    @Autowired
    private PimCommonService pimCommonService;

    /**
     * The company of a tax number, with its host tenant as group; null when unknown.
     */
    public PimCompanyModel getCompanyInfoByTaxNo(String taxNo) {
        UcenterResponse<Company> response = purconfigUcenterClient.getCompanyInfoByTaxNum(taxNo);
        // Only a response with an OK code and a result counts. Anything else is logged at info
        // level and yields null, which hasCoordination treats as an unknown company.
        if (response == null || !Response.OK.equals(response.getCode()) || response.getResult() == null) {
            logger.info("根据税号获取公司信息失败，taxNo[{}]", taxNo);
            return null;
        }
        Company company = response.getResult();
        PimCompanyModel model = new PimCompanyModel();
        model.setCompanyId(company.getCompanyId());
        model.setCompanyName(company.getCompanyName());
        model.setCompanyCode(company.getCompanyCode());
        model.setTaxNum(company.getTaxNum());
        // The host tenant's id and code fill the group fields, which is how hasCoordination
        // obtains the seller's group.
        model.setGroupId(company.getHostTenantId());
        model.setGroupCode(company.getHostTenantCode());
        model.setBankName(company.getBankName());
        model.setBankNo(company.getBankNo());
        model.setCompanyPhone(company.getCompanyPhone());
        model.setLocationAddr(company.getLocationAddr());
        return model;
    }

    /**
     * The company of a group with the given name (a company org of the group); null when unknown.
     */
    public PimCompanyModel getCompanyInfoByCompanyName(String companyName, Long groupId) {
        // Searches the group's type 1 orgs for an exact name match that also has a tax number, and
        // the first such match wins. The full company is then fetched again by that tax number, so
        // a second remote call can still return null.
        return orgList(groupId, null, 1).stream()
                .filter(o -> Objects.equals(companyName, o.getOrgName()) && StringUtils.isNotEmpty(o.getTaxNum()))
                .findFirst().map(o -> getCompanyInfoByTaxNo(o.getTaxNum())).orElse(null);
    }

    /**
     * The company org of a company in a group; null when the group has none.
     */
    public PimOrgModel getOrgInfo(Long groupId, Long companyId) {
        // Takes the first type 1 org with the same company id. Because of Objects.equals, a null
        // companyId matches an org whose company id is also null. The org code is exposed as the
        // company number.
        return orgList(groupId, null, 1).stream().filter(o -> Objects.equals(companyId, o.getCompanyId())).findFirst().map(o -> {
            PimOrgModel model = new PimOrgModel();
            model.setOrgStructId(o.getOrgStructId());
            model.setCompanyNo(o.getOrgCode());
            model.setOrgName(o.getOrgName());
            return model;
        }).orElse(null);
    }

    /**
     * The orgs of the given type a user of a group belongs to.
     */
    public List<OrgModel> getOrgInfoList(Long groupId, Long userId, int orgType) {
        return orgList(groupId, userId, orgType);
    }

    /**
     * getCompanyInfoByCompanyName and getOrgInfo pass a null userId. Any failure shape gives an
     * empty list, so the callers' stream searches simply find nothing.
     */
    private List<OrgModel> orgList(Long groupId, Long userId, Integer orgType) {
        GetOrgListRequest request = new GetOrgListRequest();
        request.setGroupID(groupId);
        request.setUserID(userId);
        request.setSingleOrgType(orgType);
        GetOrgListResponse response = pimOrgClient.getOrgList(request);
        if (response == null || !Response.OK.equals(response.getCode()) || response.getResult() == null) {
            return Collections.emptyList();
        }
        return response.getResult();
    }

    public Long getTenantIdByTenantCode(String tenantCode) {
        UcenterResponse<Org> response = purconfigUcenterClient.tenantByCode(tenantCode);
        // Unlike the other ucenter lookups, the response code is not checked; only a null response
        // or null result gives null.
        return response == null || response.getResult() == null ? null : response.getResult().getTenantId();
    }

    /**
     * Whether purchaser and seller (by tax number) cooperate; the seller's group is its company's
     * host tenant.
     */
    public boolean hasCoordination(String purchaserTaxNo, String sellerTaxNo, Long purchaserGroupId) {
        // Two remote lookups come first. If either tax number is unknown, the answer is false
        // without asking the coordination service. The purchaser's group comes from the caller,
        // not from its company.
        PimCompanyModel purchaser = getCompanyInfoByTaxNo(purchaserTaxNo);
        PimCompanyModel seller = getCompanyInfoByTaxNo(sellerTaxNo);
        if (purchaser == null || seller == null) {
            return false;
        }
        return hasCoordination(purchaserGroupId, purchaser.getCompanyId(), seller.getGroupId(), seller.getCompanyId());
    }

    public boolean hasCoordination(Long purchaserGroupId, Long purchaserCompanyId, Long sellerGroupId, Long sellerCompanyId) {
        CoordinationRequest request = new CoordinationRequest();
        request.setPurchaserTenantId(purchaserGroupId);
        request.setPurchaserCompanyId(purchaserCompanyId);
        request.setSellerTenantId(sellerGroupId);
        request.setSellerCompanyId(sellerCompanyId);
        UcenterResponse<Boolean> response = purconfigUcenterClient.getCoordinationStatus(request);
        // Only an explicit TRUE result counts. A null response, a null result or FALSE all give
        // false, and the response code is not examined.
        return response != null && Boolean.TRUE.equals(response.getResult());
    }

    /**
     * The supplier (casm) of a seller tax number in a group: its id; null when not a supplier.
     */
    public Long getSellerSupplierOrgId(Long groupId, String sellerTaxNo) {
        MsListCasResult.CasInfo supplier = supplier(groupId, sellerTaxNo);
        return supplier == null ? null : supplier.getId();
    }

    /**
     * The supplier number of a seller tax number in a group; null when not a supplier.
     */
    public String getSellerNo(Long groupId, String sellerTaxNo) {
        MsListCasResult.CasInfo supplier = supplier(groupId, sellerTaxNo);
        // Returns the same casm id as getSellerSupplierOrgId, only as a string. Each of the two
        // methods makes its own remote call.
        return supplier == null ? null : String.valueOf(supplier.getId());
    }

    private MsListCasResult.CasInfo supplier(Long groupId, String sellerTaxNo) {
        MsListCasRequest request = new MsListCasRequest();
        request.setGroupid(groupId);
        request.setCasType(SUPPLIER);
        request.setParam(sellerTaxNo);
        // The tax number is sent as the search parameter. From the returned entries, only one
        // whose tax number equals sellerTaxNo exactly is taken, and the first such entry wins.
        MsListCasResult result = casmIndexClient.listCas(request);
        if (result == null || result.getResult() == null || result.getResult().getCasInfos() == null) {
            return null;
        }
        return result.getResult().getCasInfos().stream().filter(c -> Objects.equals(sellerTaxNo, c.getCasTaxNo())).findFirst().orElse(null);
    }

    /**
     * Blacklist check of a seller: ["true", remark] when its supplier label marks it blacklisted,
     * else ["false", ""].
     */
    public List<String> checkBlackList(Long groupId, Long orgId, String sellerTaxNo) {
        com.calnelor.phoenix.casm.model.MsGetCasLabelByTaxNoRequest request = new com.calnelor.phoenix.casm.model.MsGetCasLabelByTaxNoRequest();
        request.setGroupid(groupId);
        request.setTaxNo(sellerTaxNo);
        com.calnelor.phoenix.casm.model.MsGetCasLabelByTaxNoResponse response = casmIndexClient.getCasLabelByTaxNo(request);
        // Takes the first non-null label containing "黑名单" as the remark. For example, labels ["A",
        // "黑名单-B"] give ["true", "黑名单-B"], while a null response or null result gives ["false",
        // ""].
        String label = response == null || response.getResult() == null ? null : response.getResult().stream()
                .map(com.calnelor.phoenix.casm.model.MsCasLabelInfo::getCasLabel).filter(l -> l != null && l.contains("黑名单"))
                .findFirst().orElse(null);
        return label == null ? Arrays.asList("false", "") : Arrays.asList("true", label);
    }

    /**
     * The group's sensitive words found in the text: [words joined by ",", level]; the level is
     * weak control on a hit, none otherwise.
     */
    public List<String> checkSenseWord(Long groupId, Long orgId, String text, Integer type) {
        MsGetSenseWordRequest request = new MsGetSenseWordRequest();
        request.setGroupId(String.valueOf(groupId));
        MsGetSenseWordResponse response = purconfigSenseWordClient.getSenseWord(request);
        // Every sensitive word of the group is fetched and tested as a plain substring of the
        // text. Repeats are removed, and a null text or empty word never hits. For example, words
        // "cash", "gift", "cash" and the text "gift card for cash" give "cash,gift" with the
        // weak-control code.
        List<String> hits = response == null || response.getResult() == null ? Collections.emptyList()
                : response.getResult().stream().map(MsSenseWordModel::getSenseWord)
                .filter(w -> StringUtils.isNotEmpty(w) && text != null && text.contains(w)).distinct().collect(Collectors.toList());
        Integer level = hits.isEmpty() ? SenseWord.Level.DEFAULT.code() : SenseWord.Level.WEAK_CONTROL.code();
        // Both elements are strings, and no hit gives an empty first element.
        return Arrays.asList(String.join(",", hits), String.valueOf(level));
    }

    public MsPimInvoiceCompareInfoRow getVerifyCompareInfo(String invoiceCode, String invoiceNo) {
        return compareInfo(Collections.singletonList(PimOriginEnum.VERIFY.code()), invoiceCode, invoiceNo);
    }

    public MsPimInvoiceCompareInfoRow getAuthCompareInfo(String invoiceCode, String invoiceNo) {
        return compareInfo(Collections.singletonList(PimOriginEnum.AUTH.code()), invoiceCode, invoiceNo);
    }

    public MsPimInvoiceCompareInfoRow getRecognizeCompareInfo(String invoiceCode, String invoiceNo) {
        return compareInfo(Collections.singletonList(PimOriginEnum.RECOGNIZE.code()), invoiceCode, invoiceNo);
    }

    public MsPimInvoiceCompareInfoRow getSellerCompareInfo(String invoiceCode, String invoiceNo) {
        // Any of the three seller origins counts, and the newest row among them is used.
        return compareInfo(Arrays.asList(PimOriginEnum.SELLER_DIRECT.code(), PimOriginEnum.SELLER_EXTRACT.code(),
                PimOriginEnum.SELLER_MANUAL.code()), invoiceCode, invoiceNo);
    }

    /**
     * The invoice as the latest archived message of one of the origins described it; null when
     * there is none.
     */
    private MsPimInvoiceCompareInfoRow compareInfo(List<Integer> origins, String invoiceCode, String invoiceNo) {
        // Finds the newest in-request row of the given origins for this code and number, then
        // loads its stored message through PimLogDBUtil. The message's "invoiceMain" object is
        // mapped onto the compare row, which is tagged with the origin that row came from.
        PimInvoiceInReqExample example = new PimInvoiceInReqExample();
        example.or().andReqFromIn(origins).andInvoiceCodeEqualTo(invoiceCode).andInvoiceNoEqualTo(invoiceNo);
        example.setOrderByClause("create_time desc");
        PimInvoiceInReqEntity reqEntity = pimInvoiceInReqDao.selectOneByExample(example);
        String msg = reqEntity == null ? null : pimLogDBUtil.getInReqMsgById(reqEntity.getId());
        if (StringUtils.isEmpty(msg)) {
            return null;
        }
        // Only a missing message or a missing invoiceMain object gives null; the parse itself is
        // not guarded.
        JSONObject invoiceMain = JSON.parseObject(msg).getJSONObject("invoiceMain");
        if (invoiceMain == null) {
            return null;
        }
        MsPimInvoiceCompareInfoRow row = invoiceMain.toJavaObject(MsPimInvoiceCompareInfoRow.class);
        row.setCompareFrom(reqEntity.getReqFrom());
        return row;
    }

    /**
     * Submits the invoices not already failed to the verify service and records each request
     * (sendTo 0; sendStatus 1 sent, 2 not accepted); the request message id is the invoice id.
     */
    public void batchSendVerify(List<PimInvoiceMainEntity> invoices, MsPimInvoiceVerifyRequest request, Map<Long, String> verifyFailMap) {
        for (PimInvoiceMainEntity invoice : invoices) {
            // Invoices already in verifyFailMap are skipped entirely and get no out request
            // record.
            if (verifyFailMap.containsKey(invoice.getId())) {
                continue;
            }
            // The LinkedHashMap keeps field order, and the same map is both the payload sent to
            // the verify client and the JSON recorded below.
            Map<String, Object> verify = new LinkedHashMap<>();
            verify.put("invoiceId", invoice.getId());
            verify.put("invoiceCode", invoice.getInvoiceCode());
            verify.put("invoiceNo", invoice.getInvoiceNo());
            verify.put("paperDrewDate", invoice.getPaperDrewDate());
            verify.put("amount", invoice.getAmountWithoutTax());
            verify.put("checkCode", invoice.getCheckCode());
            verify.put("userId", request.getVeriUserId());
            verify.put("userName", request.getVeriUserName());
            boolean sent;
            try {
                // Only an explicit TRUE from the client counts as sent. A null, a false or a
                // caught exception all record status 2, so one failing invoice does not stop the
                // rest of the batch.
                sent = Boolean.TRUE.equals(verifyClient.sendVerify(verify));
            } catch (Exception e) {
                logger.error("发送查验失败，invoiceId[{}]", invoice.getId(), e);
                sent = false;
            }
            pimCommonService.addInvoiceOutReq(invoice.getId(), invoice, 0, sent ? 1 : 2, JSON.toJSONString(verify), sent ? "发送查验成功" : "发送查验失败");
        }
    }

    public List<MsInvoiceVerifyStatus> getVerifyResult(List<Long> invoiceIds) {
        List<MsInvoiceVerifyStatus> result = verifyClient.getVerifyResult(invoiceIds);
        // A null result from the client becomes a new empty list, so callers can iterate without a
        // null check.
        return result == null ? new ArrayList<>() : result;
    }

    public boolean sendInvoiceToSeller(PimCooperateBean bean) {
        return cooperationTools.sendCooperation(JSON.toJSONString(bean), eventType("invoiceToSeller", bean));
    }

    public boolean sendInvoiceToCooperate(PimCooperateBean bean) {
        return cooperationTools.sendCooperation(JSON.toJSONString(bean), eventType("matchInvoiceMngtPush", bean));
    }

    /**
     * Properties sent with each cooperation message: the event type chosen by the caller, a fixed
     * platform number, and the invoice number as the business number.
     */
    private static Map<String, String> eventType(String eventType, PimCooperateBean bean) {
        Map<String, String> properties = new HashMap<>();
        properties.put("eventType", eventType);
        properties.put("platformNo", "4");
        properties.put("businessNo", bean.getInvoiceNo());
        return properties;
    }

    public List<String> getOriginBusinessNoFromSeller(String salesbillNo, String salesbillId) {
        List<String> nos = sellerClient.getOriginBusinessNo(salesbillNo, salesbillId);
        return nos == null ? new ArrayList<>() : nos;
    }

    /**
     * A message to a user's inbox (message centre).
     */
    public void sendUserMessage(Long groupId, Long userId, String userName, String title, String content, String url) {
        MsOperateMessageRequest request = new MsOperateMessageRequest();
        request.setGroupId(groupId);
        request.setUserId(userId);
        request.setMessageTitle(title);
        request.setMessageContent(content);
        request.setMessageUrl(url);
        request.setOperater(userName);
        // The user name is sent as the operator, and the operator id is the user id as text, or
        // null when no user id is given.
        request.setOperaterid(userId == null ? null : String.valueOf(userId));
        pimMessageClient.operateMessage(request);
    }
}
