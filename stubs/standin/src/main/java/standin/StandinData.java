// Stand-in for the data behind the maker's user centre, gateway and other services (not available
// here): tenants, orgs, companies, users, coordination, tax periods, suppliers, tax-ware invoices,
// sales bills and match relations, loaded at start from the file named by the setting standin.data
// (default standin-data.json on the classpath). Lookups take the callers' own parameters; the views
// are the JSON shapes the callers decode.
package standin;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.core.io.Resource;
import org.springframework.stereotype.Component;

@Component
public class StandinData {

    public record Client(String clientId, String secret) {}

    public record Tenant(Long tenantId, String tenantCode, String tenantName) {}

    /** orgType "0" = tenant root, "1" = company, "2" = department. */
    public record Org(Long orgId, Long tenantId, Long parentId, String orgType, String orgCode, String orgName,
                      String orgDesc, Long companyId, List<String> companyNos, Integer status) {}

    public record Company(Long companyId, String companyCode, String companyName, String taxNum, String bankName,
                          String bankNo, String locationAddr, String companyPhone, Long hostTenantId,
                          List<Long> relatedTenantIds, List<Map<String, Object>> extensions, Integer status) {}

    public record User(Long userId, Long tenantId, String username, String userName, String userCode,
                       String userPhone, String userEmailAddr, Integer status, List<Long> orgIds) {}

    public record TaxPeriod(Long tenantId, String taxNo, String taxPeriod) {}

    public record Cas(Long tenantId, Integer casType, Long id, String enterpriseName, String casTaxNo, String casLabel) {}

    public record Data(List<Client> clients, List<Tenant> tenants, List<Org> orgs, List<Company> companies,
                       List<User> users, List<Map<String, Object>> coordinations,
                       List<Map<String, Object>> attachments, List<TaxPeriod> taxPeriods, List<Cas> cas,
                       List<Map<String, Object>> taxwareInvoices, List<Map<String, Object>> salesbills,
                       List<Map<String, Object>> matchRelations) {}

    final Data data;

    public StandinData(ObjectMapper objectMapper,
                       @Value("${standin.data:classpath:standin-data.json}") Resource resource) throws IOException {
        try (InputStream in = resource.getInputStream()) {
            data = objectMapper.readValue(in, Data.class);
        }
    }

    // ---- lookups ----

    public boolean validClient(String clientId, String secret) {
        return data.clients().stream().anyMatch(c -> c.clientId().equals(clientId) && c.secret().equals(secret));
    }

    /** A tenant by id or by code. */
    public Optional<Tenant> tenant(String key) {
        return data.tenants().stream()
                .filter(t -> t.tenantId().toString().equals(key) || t.tenantCode().equals(key)).findFirst();
    }

    public Optional<Tenant> tenant(Long tenantId) {
        return tenantId == null ? Optional.empty() : tenant(tenantId.toString());
    }

    public Optional<Org> org(Long orgId) {
        return data.orgs().stream().filter(o -> o.orgId().equals(orgId)).findFirst();
    }

    public Optional<Company> company(Long companyId) {
        return data.companies().stream().filter(c -> c.companyId().equals(companyId)).findFirst();
    }

    public Optional<Company> companyByTaxNum(String taxNum) {
        return data.companies().stream().filter(c -> c.taxNum().equals(taxNum)).findFirst();
    }

    public Optional<User> user(Long userId) {
        return data.users().stream().filter(u -> u.userId().equals(userId)).findFirst();
    }

    public Optional<User> userByName(String username) {
        return data.users().stream().filter(u -> u.username().equals(username)).findFirst();
    }

    /** The org of a company inside a tenant (the company's node in that tenant's org tree). */
    public Optional<Org> companyOrg(Long tenantId, Long companyId) {
        return data.orgs().stream()
                .filter(o -> o.tenantId().equals(tenantId) && Objects.equals(o.companyId(), companyId)).findFirst();
    }

    /** Ancestors of an org, nearest first. */
    public List<Org> ancestors(Org org) {
        List<Org> result = new ArrayList<>();
        for (Org o = org; o.parentId() != null; ) {
            Optional<Org> parent = org(o.parentId());
            if (parent.isEmpty()) {
                break;
            }
            o = parent.get();
            result.add(o);
        }
        return result;
    }

    /** An org and every active org below it. */
    public List<Org> withDescendants(Org org) {
        List<Org> result = new ArrayList<>(List.of(org));
        data.orgs().stream().filter(o -> org.orgId().equals(o.parentId()) && active(o.status()))
                .forEach(child -> result.addAll(withDescendants(child)));
        return result;
    }

    /** The orgs a user is assigned to. */
    public List<Org> currentOrgs(User user) {
        return user.orgIds().stream().map(this::org).flatMap(Optional::stream).collect(Collectors.toList());
    }

    /** The user's assigned orgs and all orgs below them. */
    public List<Org> allOrgs(User user) {
        Set<Org> all = new LinkedHashSet<>();
        currentOrgs(user).forEach(o -> all.addAll(withDescendants(o)));
        return new ArrayList<>(all);
    }

    /** The orgs above the user's assigned orgs. */
    public List<Org> parentOrgs(User user) {
        Set<Org> parents = new LinkedHashSet<>();
        currentOrgs(user).forEach(o -> parents.addAll(ancestors(o)));
        return new ArrayList<>(parents);
    }

    /** For each assigned org the nearest company ("1") at or above it. */
    public List<Org> parentCompanies(User user) {
        Set<Org> companies = new LinkedHashSet<>();
        for (Org o : currentOrgs(user)) {
            List<Org> chain = new ArrayList<>(List.of(o));
            chain.addAll(ancestors(o));
            chain.stream().filter(c -> "1".equals(c.orgType())).findFirst().ifPresent(companies::add);
        }
        return new ArrayList<>(companies);
    }

    /** The companies ("1") the user works in: the nearest ones above and those in the user's orgs. */
    public List<Org> companies(User user) {
        Set<Org> companies = new LinkedHashSet<>(parentCompanies(user));
        allOrgs(user).stream().filter(o -> "1".equals(o.orgType())).forEach(companies::add);
        return new ArrayList<>(companies);
    }

    // ---- matching helpers ----

    static boolean active(Integer status) {
        return status == null || status == 1;
    }

    static boolean active(Integer status, Map<String, String> params) {
        String wanted = params.get("status");
        return empty(wanted) || wanted.equals(String.valueOf(status == null ? 1 : status));
    }

    /** Equal when the parameter is given; always true when it is not. */
    static boolean eq(Object value, String param) {
        return empty(param) || (value != null && value.toString().equals(param));
    }

    /** A name filter: '%' marks an SQL-like pattern, contains=true a substring match, else equality. */
    static boolean like(String value, String param, boolean contains) {
        if (empty(param)) {
            return true;
        }
        if (value == null) {
            return false;
        }
        if (param.contains("%")) {
            String regex = java.util.Arrays.stream(param.split("%", -1))
                    .map(java.util.regex.Pattern::quote).collect(Collectors.joining(".*"));
            return value.matches(regex);
        }
        return contains ? value.contains(param) : value.equals(param);
    }

    /** Matches a free-form record on each named key whose parameter is given. */
    static Predicate<Map<String, Object>> matching(Map<String, String> params, String... keys) {
        return r -> java.util.Arrays.stream(keys).allMatch(k -> eq(r.get(k), params.get(k)));
    }

    static boolean empty(String s) {
        return s == null || s.isEmpty() || "null".equals(s);
    }

    // ---- views (the JSON shapes the callers decode) ----

    public Map<String, Object> orgView(Org o) {
        Map<String, Object> v = new LinkedHashMap<>();
        v.put("orgId", o.orgId());
        v.put("orgCode", o.orgCode());
        v.put("orgName", o.orgName());
        v.put("orgType", o.orgType());
        v.put("orgDesc", o.orgDesc());
        v.put("parentId", o.parentId());
        v.put("status", o.status() == null ? 1 : o.status());
        v.put("tenantId", o.tenantId());
        tenant(o.tenantId()).ifPresent(t -> {
            v.put("tenantCode", t.tenantCode());
            v.put("tenantName", t.tenantName());
        });
        v.put("companyId", o.companyId());
        company(o.companyId()).ifPresent(c -> {
            v.put("companyCode", c.companyCode());
            v.put("companyName", c.companyName());
            v.put("taxNum", c.taxNum());
        });
        return v;
    }

    public List<Map<String, Object>> orgViews(Collection<Org> orgs) {
        return orgs.stream().map(this::orgView).collect(Collectors.toList());
    }

    /** withExtendParams names the optional parts: hostOrgs, extensions, relations. */
    public Map<String, Object> companyView(Company c, String withExtendParams) {
        String ext = withExtendParams == null ? "" : withExtendParams;
        Map<String, Object> v = new LinkedHashMap<>();
        v.put("companyId", c.companyId());
        v.put("companyCode", c.companyCode());
        v.put("companyName", c.companyName());
        v.put("taxNum", c.taxNum());
        v.put("bankName", c.bankName());
        v.put("bankNo", c.bankNo());
        v.put("locationAddr", c.locationAddr());
        v.put("companyPhone", c.companyPhone());
        v.put("hostTenantId", c.hostTenantId());
        tenant(c.hostTenantId()).ifPresent(t -> {
            v.put("hostTenantCode", t.tenantCode());
            v.put("hostTenantName", t.tenantName());
        });
        if (ext.contains("hostOrgs")) {
            v.put("hostOrgs", hostBeans(c, List.of(c.hostTenantId())));
        }
        if (ext.contains("relations")) {
            v.put("relatedTenants", hostBeans(c, c.relatedTenantIds() == null ? List.of() : c.relatedTenantIds()));
        }
        if (ext.contains("extensions")) {
            v.put("extensions", c.extensions() == null ? List.of() : c.extensions());
        }
        return v;
    }

    private List<Map<String, Object>> hostBeans(Company c, List<Long> tenantIds) {
        List<Map<String, Object>> beans = new ArrayList<>();
        for (Long tenantId : tenantIds) {
            tenant(tenantId).ifPresent(t -> {
                Map<String, Object> b = new LinkedHashMap<>();
                b.put("orgId", companyOrg(tenantId, c.companyId()).map(Org::orgId).orElse(null));
                b.put("tenantId", t.tenantId());
                b.put("tenantCode", t.tenantCode());
                b.put("tenantName", t.tenantName());
                beans.add(b);
            });
        }
        return beans;
    }

    public Map<String, Object> userView(User u) {
        Map<String, Object> v = new LinkedHashMap<>();
        v.put("id", u.userId());
        v.put("username", u.username());
        v.put("userName", u.userName());
        v.put("userCode", u.userCode());
        v.put("userPhone", u.userPhone());
        v.put("userEmailAddr", u.userEmailAddr());
        v.put("status", u.status() == null ? 1 : u.status());
        v.put("hostTenantId", u.tenantId());
        tenant(u.tenantId()).ifPresent(t -> {
            v.put("hostTenantCode", t.tenantCode());
            v.put("hostTenantName", t.tenantName());
        });
        return v;
    }

    /** One page of a list: page counts from 1; no row means everything. */
    public static <T> List<T> slice(List<T> all, String page, String row) {
        int from = (int) Math.min(offset(page, row, all.size()), all.size());
        return all.subList(from, Math.min(from + rows(row, all.size()), all.size()));
    }

    /** A page as the user centre gives it. */
    public static Map<String, Object> page(List<?> all, Map<String, String> params) {
        Map<String, Object> v = new LinkedHashMap<>();
        v.put("content", slice(all, params.get("page"), params.get("row")));
        v.put("totalElements", all.size());
        v.put("last", offset(params.get("page"), params.get("row"), all.size()) + rows(params.get("row"), all.size()) >= all.size());
        return v;
    }

    private static int rows(String row, int size) {
        return empty(row) ? Math.max(1, size) : Math.max(1, Integer.parseInt(row));
    }

    private static long offset(String page, String row, int size) {
        int p = empty(page) ? 1 : Math.max(1, Integer.parseInt(page));
        return (long) (p - 1) * rows(row, size);
    }
}
