// Stand-in for the maker's user centre (openapi.setting.middleUrl, not available here): orgs, tenant
// by code, org extension, users and user orgs, companies (list, by tax number, tax-number search),
// inbox messages, and the tax-ware invoice elements 001_pim reads — as the project's @RequestLine
// clients call them (003 ucenter.client.*, client.middle.*; 001 client.ucenter.constract.*).
package standin;

import static standin.Replies.params;
import static standin.Replies.uc;
import static standin.Replies.ucFail;
import static standin.StandinData.active;
import static standin.StandinData.empty;
import static standin.StandinData.eq;
import static standin.StandinData.like;
import static standin.StandinData.page;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.springframework.util.MultiValueMap;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/middle/api")
public class UserCentreController {

    private final StandinData data;
    private final Received received;
    private final ObjectMapper objectMapper;

    public UserCentreController(StandinData data, Received received, ObjectMapper objectMapper) {
        this.data = data;
        this.received = received;
        this.objectMapper = objectMapper;
    }

    /** Orgs of one tenant (OrgClient.listOrganization, 001 OrganizationClient.listOrganization). */
    @GetMapping("/{tenantId}/v2/orgs")
    public Map<String, Object> tenantOrgs(@PathVariable Long tenantId, @RequestParam MultiValueMap<String, String> query,
                                          @RequestBody(required = false) String body) throws IOException {
        Map<String, String> p = params(query, body, objectMapper);
        if (data.tenant(tenantId).isEmpty()) {
            return ucFail("租户不存在");
        }
        return uc(page(data.orgViews(orgs(p).filter(o -> o.tenantId().equals(tenantId)).collect(Collectors.toList())), p));
    }

    /** Orgs across tenants: tenant root by code (OrgClient.getTenant), orgs by tax number. */
    @GetMapping("/global/v2/orgs")
    public Map<String, Object> globalOrgs(@RequestParam MultiValueMap<String, String> query,
                                          @RequestBody(required = false) String body) throws IOException {
        Map<String, String> p = params(query, body, objectMapper);
        Stream<StandinData.Org> orgs = orgs(p).filter(o -> eq(o.tenantId(), p.get("tenantId")));
        if ("true".equals(p.get("byTenantCode"))) {
            Optional<StandinData.Tenant> tenant = data.tenant(p.get("tenantCode"))
                    .filter(t -> t.tenantCode().equals(p.get("tenantCode")));
            if (tenant.isEmpty()) {
                return ucFail("租户不存在");
            }
            orgs = orgs.filter(o -> o.tenantId().equals(tenant.get().tenantId()));
        }
        if ("true".equals(p.get("rootOrg"))) {
            orgs = orgs.filter(o -> o.parentId() == null);
        }
        return uc(page(data.orgViews(orgs.collect(Collectors.toList())), p));
    }

    /** One org by id (001 OrganizationClient.getSingleOrg). */
    @GetMapping("/global/v2/orgs/{orgId}")
    public Map<String, Object> org(@PathVariable Long orgId) {
        return data.org(orgId).map(o -> uc(data.orgView(o))).orElseGet(() -> ucFail("组织不存在"));
    }

    /** One org of a tenant with its extension (companyNos) (OrgClient.companyExtension). */
    @GetMapping("/{tenantId}/v2/orgs/{orgId}")
    public Map<String, Object> orgExtension(@PathVariable Long tenantId, @PathVariable Long orgId) {
        return data.org(orgId).filter(o -> o.tenantId().equals(tenantId)).map(o -> {
            Map<String, Object> v = data.orgView(o);
            v.put("companyNos", o.companyNos() == null ? List.of() : o.companyNos());
            return uc(v);
        }).orElseGet(() -> ucFail("组织不存在"));
    }

    /**
     * One user; extraInfo is a bit set of the extra parts: 8 currentOrgs, 16 parentCompanies,
     * 512 allOrgs, allOrgIdList, parentOrgs and companies (OrgClient.userOrg uses 536, 001
     * UserClient.getOrgInfo 24).
     */
    @GetMapping("/global/v2/users/{userId}")
    public Map<String, Object> user(@PathVariable Long userId, @RequestParam(defaultValue = "0") int extraInfo) {
        Optional<StandinData.User> user = data.user(userId);
        if (user.isEmpty()) {
            return ucFail("用户不存在");
        }
        StandinData.User u = user.get();
        Map<String, Object> v = data.userView(u);
        if ((extraInfo & 8) != 0) {
            v.put("currentOrgs", data.orgViews(data.currentOrgs(u)));
        }
        if ((extraInfo & 16) != 0) {
            v.put("parentCompanies", data.orgViews(data.parentCompanies(u)));
        }
        if ((extraInfo & 512) != 0) {
            v.put("allOrgs", data.orgViews(data.allOrgs(u)));
            v.put("allOrgIdList", data.allOrgs(u).stream().map(StandinData.Org::orgId).collect(Collectors.toList()));
            v.put("parentOrgs", data.orgViews(data.parentOrgs(u)));
            v.put("companies", data.orgViews(data.companies(u)));
        }
        return uc(v);
    }

    /** One user by login name (001 UserClient.getUserInfo). */
    @GetMapping("/global/v2/users/info")
    public Map<String, Object> userInfo(@RequestParam String username) {
        return data.userByName(username).map(u -> uc(data.userView(u))).orElseGet(() -> ucFail("用户不存在"));
    }

    /** Users of one tenant (UsersClient.users). */
    @GetMapping("/{tenantId}/v2/users")
    public Map<String, Object> users(@PathVariable Long tenantId, @RequestParam MultiValueMap<String, String> query,
                                     @RequestBody(required = false) String body) throws IOException {
        Map<String, String> p = params(query, body, objectMapper);
        if (data.tenant(tenantId).isEmpty()) {
            return ucFail("租户不存在");
        }
        List<Map<String, Object>> users = data.data.users().stream()
                .filter(u -> u.tenantId().equals(tenantId) && active(u.status(), p)
                        && (empty(p.get("userIds")) || List.of(p.get("userIds").split(",")).contains(u.userId().toString()))
                        && eq(u.userId(), p.get("userId")) && eq(u.userCode(), p.get("userCode"))
                        && eq(u.username(), p.get("username")) && like(u.userName(), p.get("userName"), false)
                        && (empty(p.get("orgId")) || u.orgIds().stream().anyMatch(id -> eq(id, p.get("orgId")))))
                .map(data::userView).collect(Collectors.toList());
        return uc(page(users, p));
    }

    /** Companies (CompanyClient.getCompanyInfo); tenantId means hosted by or related to that tenant. */
    @GetMapping("/global/v2/companies")
    public Map<String, Object> companies(@RequestParam MultiValueMap<String, String> query,
                                         @RequestBody(required = false) String body) throws IOException {
        Map<String, String> p = params(query, body, objectMapper);
        return uc(page(companyViews(p, p.get("tenantId")), p));
    }

    /** One company by tax number (byTaxNum=true) or by id (CompanyClient.getCompanyInfoByTaxNum). */
    @GetMapping("/global/v2/companies/{key}")
    public Map<String, Object> company(@PathVariable String key, @RequestParam(defaultValue = "false") boolean byTaxNum,
                                       @RequestParam(required = false) String withExtendParams) {
        Optional<StandinData.Company> company = byTaxNum ? data.companyByTaxNum(key)
                : key.matches("\\d+") ? data.company(Long.valueOf(key)) : Optional.empty();
        return company.map(c -> uc(data.companyView(c, withExtendParams))).orElseGet(() -> ucFail("公司不存在"));
    }

    /** Companies of one tenant, by id or code (CompanyClient.getCompanyByTaxNum(tenantKey, taxNum)). */
    @GetMapping("/{tenantKey}/v2/companies")
    public Map<String, Object> tenantCompanies(@PathVariable String tenantKey, @RequestParam MultiValueMap<String, String> query,
                                               @RequestBody(required = false) String body) throws IOException {
        Map<String, String> p = params(query, body, objectMapper);
        Optional<StandinData.Tenant> tenant = data.tenant(tenantKey);
        if (tenant.isEmpty()) {
            return ucFail("租户不存在");
        }
        return uc(page(companyViews(p, tenant.get().tenantId().toString()), p));
    }

    /** A message into the users' inbox (MessageMiddleClient.sendMessages); kept for /standin/received. */
    @PostMapping("/{tenantId}/message/v1/mkm/inbox")
    public Map<String, Object> inbox(@PathVariable Long tenantId, @RequestParam Long appId,
                                     @RequestBody Map<String, Object> message) {
        Map<String, Object> entry = new LinkedHashMap<>(message);
        entry.put("tenantId", tenantId);
        entry.put("appId", appId);
        long id = received.keep("inboxMessages", entry);
        if (data.tenant(tenantId).isEmpty()) {
            return Replies.reply(0, "租户不存在", null);
        }
        return Replies.reply(1, "成功", id);
    }

    /** All elements of one invoice from the tax-ware pool (001 TaxWareClient.invoiceAllElements). */
    @PostMapping("/bravetroops/{tenantId}/taxware/v1/invoice-pool/bravetroops/invoice-all-elements")
    public Map<String, Object> invoiceAllElements(@PathVariable String tenantId, @RequestBody Map<String, Object> request) {
        Map<String, String> p = new LinkedHashMap<>();
        request.forEach((k, v) -> p.put(k, v == null ? null : v.toString()));
        p.put("tenantId", tenantId);
        return data.data.taxwareInvoices().stream()
                .filter(StandinData.matching(p, "tenantId", "invoiceCode", "invoiceNo"))
                .findFirst()
                .map(i -> {
                    Map<String, Object> result = new LinkedHashMap<>();
                    result.put("invoiceMain", i.get("invoiceMain"));
                    result.put("invoiceDetails", i.get("invoiceDetails"));
                    return Replies.reply("TXWRBT0001", "成功", result);
                })
                .orElseGet(() -> Replies.reply("TXWRBT0004", "发票不存在", null));
    }

    private Stream<StandinData.Org> orgs(Map<String, String> p) {
        Set<Long> userOrgIds = empty(p.get("userId")) ? null : data.user(Long.valueOf(p.get("userId")))
                .map(u -> data.allOrgs(u).stream().map(StandinData.Org::orgId).collect(Collectors.toSet()))
                .orElse(Set.of());
        return data.data.orgs().stream()
                .filter(o -> active(o.status(), p) && eq(o.companyId(), p.get("companyId"))
                        && eq(o.orgType(), p.get("orgType")) && eq(o.orgCode(), p.get("orgCode"))
                        && (userOrgIds == null || userOrgIds.contains(o.orgId())))
                .filter(o -> empty(p.get("taxNum")) && empty(p.get("companyName")) || data.company(o.companyId())
                        .filter(c -> eq(c.taxNum(), p.get("taxNum")) && like(c.companyName(), p.get("companyName"), false))
                        .isPresent());
    }

    private List<Map<String, Object>> companyViews(Map<String, String> p, String tenantId) {
        boolean taxNumLike = "true".equals(p.get("taxNumLike"));
        boolean nameLike = "true".equals(p.get("companyNameSegMentedLike"));
        return data.data.companies().stream()
                .filter(c -> active(c.status(), p) && eq(c.companyId(), p.get("companyId"))
                        && eq(c.companyCode(), p.get("companyCode"))
                        && like(c.taxNum(), p.get("taxNum"), taxNumLike)
                        && like(c.companyName(), p.get("companyName"), nameLike)
                        && (empty(tenantId) || eq(c.hostTenantId(), tenantId)
                        || c.relatedTenantIds() != null && c.relatedTenantIds().stream().anyMatch(t -> eq(t, tenantId))))
                .map(c -> data.companyView(c, null)).collect(Collectors.toList());
    }
}
