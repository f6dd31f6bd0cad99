// Stand-in for the maker's services the project calls through Spring Cloud Feign by service name
// (not available here): phoenix-auth-service (sendFreezeResend), phoenix-bssexternal-service
// (getCompanyInfo), phoenix-notice-service (operateMessage), phoenix-ucenterexternal-service
// (getOrgList) and phoenix-casm-service (listCas for 004_app, getCasLabelByTaxNo for 001_pim).
// Paths = @FeignClient path + the mapping written down for the library stand-in interfaces.
package standin;

import static standin.Replies.ms;
import static standin.Replies.msFail;
import static standin.StandinData.empty;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Collectors;

import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/ms/api/v1")
public class MakerServicesController {

    private final StandinData data;
    private final Received received;

    public MakerServicesController(StandinData data, Received received) {
        this.data = data;
        this.received = received;
    }

    /** Re-sends the frozen invoices of a deleted freeze rule (AuthIndexApi.sendFreezeResend). */
    @PostMapping("/auth/authIndex/sendFreezeResend")
    public Map<String, Object> sendFreezeResend(@RequestBody Map<String, Object> request) {
        long id = received.keep("freezeResends", new LinkedHashMap<>(request));
        return data.tenant(text(request.get("groupId"))).isPresent() ? ms(id) : msFail("集团不存在");
    }

    /** A company by tax number (CompanyApi.getCompanyInfo, dataType TAXNUM). */
    @PostMapping("/bssexternal/company/getCompanyInfo")
    public Map<String, Object> getCompanyInfo(@RequestBody Map<String, Object> request) {
        if (!"TAXNUM".equalsIgnoreCase(text(request.get("dataType")))) {
            return msFail("不支持的查询类型");
        }
        return data.companyByTaxNum(text(request.get("dataValue"))).map(c -> {
            Map<String, Object> model = new LinkedHashMap<>();
            // The company is known here by its org in the host tenant, the id getOrgList gives as orgStructId.
            model.put("companyId", data.companyOrg(c.hostTenantId(), c.companyId())
                    .map(StandinData.Org::orgId).orElse(c.companyId()));
            model.put("companyName", c.companyName());
            model.put("taxNum", c.taxNum());
            model.put("groupId", c.hostTenantId());
            return ms(model);
        }).orElseGet(() -> msFail("公司不存在"));
    }

    /** A message to a user of a tenant (MessageApi.operateMessage); kept for /standin/received. */
    @PostMapping("/notice/message/operateMessage")
    public Map<String, Object> operateMessage(@RequestBody Map<String, Object> request) {
        long id = received.keep("notices", new LinkedHashMap<>(request));
        boolean known = data.user(number(request.get("userId")))
                .filter(u -> u.tenantId().toString().equals(text(request.get("groupId")))).isPresent();
        return known ? ms(id) : msFail("接收用户不存在");
    }

    /**
     * Orgs of a tenant (OrgApi.getOrgList), narrowed to a user's orgs (userID) and to one org type
     * (singleOrgType) when given, a page of them when page and row are given; total counts them all.
     */
    @PostMapping("/ucenterexternal/org/getOrgList")
    public Map<String, Object> getOrgList(@RequestBody Map<String, Object> request) {
        String groupId = text(Optional.ofNullable(request.get("groupID")).orElse(request.get("groupId")));
        if (data.tenant(groupId).isEmpty()) {
            return msFail("集团不存在");
        }
        Long userId = number(request.get("userID"));
        List<StandinData.Org> scope = userId == null ? data.data.orgs()
                : data.user(userId).map(data::allOrgs).orElse(List.of());
        List<StandinData.Org> orgs = scope.stream()
                .filter(o -> o.tenantId().toString().equals(groupId) && StandinData.active(o.status())
                        && StandinData.eq(o.orgType(), text(request.get("singleOrgType"))))
                .collect(Collectors.toList());
        List<StandinData.Org> page = StandinData.slice(orgs, text(request.get("page")), text(request.get("row")));
        Map<String, Object> reply = ms(page.stream().map(o -> {
            Map<String, Object> model = new LinkedHashMap<>();
            model.put("orgStructId", o.orgId());
            model.put("orgCode", o.orgCode());
            model.put("orgName", o.orgName());
            model.put("orgType", o.orgType());
            model.put("parentId", o.parentId());
            model.put("companyId", o.companyId());
            model.put("taxNum", data.company(o.companyId()).map(StandinData.Company::taxNum).orElse(null));
            model.put("groupId", o.tenantId());
            return model;
        }).collect(Collectors.toList()));
        reply.put("total", orgs.size());
        return reply;
    }

    /** Suppliers (casType 2) of a tenant, searched by name or tax number (CasmIndexApi.listCas). */
    @PostMapping("/casm/cas/listCas")
    public Map<String, Object> listCas(@RequestBody Map<String, Object> request) {
        String groupId = text(request.get("groupid"));
        String param = text(request.get("param"));
        List<StandinData.Cas> all = data.data.cas().stream()
                .filter(c -> c.tenantId().toString().equals(groupId)
                        && StandinData.eq(c.casType(), text(request.get("casType")))
                        && (empty(param) || c.enterpriseName().contains(param) || c.casTaxNo().contains(param)))
                .collect(Collectors.toList());
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("suppliersTotal", all.size());
        result.put("casInfos", StandinData.slice(all, text(request.get("currentPage")), text(request.get("pageSize"))).stream().map(c -> {
            Map<String, Object> info = new LinkedHashMap<>();
            info.put("id", c.id());
            info.put("enterpriseName", c.enterpriseName());
            info.put("casTaxNo", c.casTaxNo());
            return info;
        }).collect(Collectors.toList()));
        return ms(result);
    }

    /** The supplier labels of a tax number in a tenant (CasmIndexApi.getCasLabelByTaxNo, 001_pim). */
    @PostMapping("/casm/cas/getCasLabelByTaxNo")
    public Map<String, Object> getCasLabelByTaxNo(@RequestBody Map<String, Object> request) {
        return ms(data.data.cas().stream()
                .filter(c -> c.tenantId().toString().equals(text(request.get("groupid")))
                        && c.casTaxNo().equals(text(request.get("taxNo"))) && c.casLabel() != null)
                .map(c -> Map.of("taxNo", c.casTaxNo(), "casLabel", c.casLabel()))
                .collect(Collectors.toList()));
    }

    private static String text(Object value) {
        return value == null ? null : value.toString();
    }

    private static Long number(Object value) {
        return value == null || empty(value.toString()) ? null : Long.valueOf(value.toString());
    }
}
