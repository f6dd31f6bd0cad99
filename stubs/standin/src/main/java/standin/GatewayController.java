// Stand-in for the maker's API gateway (openapi.setting.gatewayUrl, not available here): the
// coordination centre (coordination and its attachments) and the tax-ware authentication period, as
// 003's CoordinationClient and TaxClient call them.
package standin;

import static standin.Replies.params;
import static standin.Replies.uc;
import static standin.Replies.ucFail;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.util.Map;
import java.util.stream.Collectors;

import org.springframework.util.MultiValueMap;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/gateway/api")
public class GatewayController {

    private final StandinData data;
    private final ObjectMapper objectMapper;

    public GatewayController(StandinData data, ObjectMapper objectMapper) {
        this.data = data;
        this.objectMapper = objectMapper;
    }

    /** Coordination records between purchaser and seller (CoordinationClient.getCoordination). */
    @PostMapping("/ant-coop-center/ms/api/v1/coop-center/bsCoordination/getCoordinationAndRuleList")
    public Map<String, Object> coordination(@RequestParam MultiValueMap<String, String> query,
                                            @RequestBody(required = false) String body) throws IOException {
        Map<String, String> p = params(query, body, objectMapper);
        return uc(data.data.coordinations().stream()
                .filter(StandinData.matching(p, "purchaserTenantId", "purchaserCompanyId", "sellerTenantId", "sellerCompanyId"))
                .collect(Collectors.toList()));
    }

    /** Attachments of a coordinated bill (CoordinationClient.getCoordinationAttachment). */
    @PostMapping("/ant-coop-app/global/coop/v1/billOperation/queryAttachment")
    public Map<String, Object> attachments(@RequestParam MultiValueMap<String, String> query,
                                           @RequestBody(required = false) String body) throws IOException {
        Map<String, String> p = params(query, body, objectMapper);
        return uc(data.data.attachments().stream()
                .filter(StandinData.matching(p, "invoiceCode", "invoiceNo", "fileType"))
                .collect(Collectors.toList()));
    }

    /** Current authentication period of a company (TaxClient.getTaxPeriod). */
    @GetMapping("/authentication/{tenantId}/taxware/v1/input/authentication/period/{taxNo}")
    public Map<String, Object> taxPeriod(@PathVariable Long tenantId, @PathVariable String taxNo) {
        return data.data.taxPeriods().stream()
                .filter(t -> t.tenantId().equals(tenantId) && t.taxNo().equals(taxNo)).findFirst()
                .map(t -> uc(Map.of("companyTaxNo", t.taxNo(), "taxPeriod", t.taxPeriod())))
                .orElseGet(() -> ucFail("未找到认证期数"));
    }
}
