// Stand-in for the maker's match / sales-bill service (phoenix-match-service, not available here) as
// 001_pim calls it through Spring Cloud Feign: a sales bill by number for a purchaser company, the
// match relations of invoices, and the charge-up and payment updates of a sales bill (kept in memory
// on the bill and listed at /standin/received).
package standin;

import static standin.Replies.ms;
import static standin.Replies.msFail;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.stream.Collectors;

import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/ms/api/v1/match")
public class MatchServiceController {

    private final StandinData data;
    private final Received received;

    public MatchServiceController(StandinData data, Received received) {
        this.data = data;
        this.received = received;
    }

    /** A sales bill by number, of the given purchaser company (MatchClient.getSalesbillByNo). */
    @GetMapping("/salesbill/getSalesbillByNo")
    public Map<String, Object> getSalesbillByNo(@RequestParam String salesbillNo, @RequestParam Long purchaserCompanyId) {
        return salesbill(salesbillNo)
                .filter(b -> Objects.equals(String.valueOf(b.get("purchaserCompanyId")), purchaserCompanyId.toString()))
                .map(Replies::ms).orElseGet(() -> msFail("业务单不存在"));
    }

    /** Match relations of invoices, of one status when given (NewMatchClient.searchMatchByInvoice). */
    @PostMapping("/match/searchMatchByInvoice")
    public Map<String, Object> searchMatchByInvoice(@RequestBody Map<String, Object> request) {
        List<String> ids = ((List<?>) request.getOrDefault("ids", List.of())).stream()
                .map(String::valueOf).collect(Collectors.toList());
        Object status = request.get("status");
        return ms(Map.of("matchRelationList", data.data.matchRelations().stream()
                .filter(r -> ids.contains(String.valueOf(r.get("invoiceId")))
                        && (status == null || String.valueOf(status).equals(String.valueOf(r.get("status")))))
                .collect(Collectors.toList())));
    }

    /** Charge-up state of a sales bill of a tenant (SalesbillClient.updateSalesbillChargeUpStatus). */
    @PostMapping("/salesbill/updateSalesbillChargeUpStatus")
    public Map<String, Object> updateChargeUpStatus(@RequestBody Map<String, Object> request) {
        received.keep("salesbillChargeUps", new LinkedHashMap<>(request));
        return update(String.valueOf(request.get("salesBillNo")), request.get("groupId"),
                fields(request, "chargeUpStatus", "chargeUpNo"));
    }

    /** Payment state of a sales bill of a tenant (SalesbillClient.updateSalesbillItem). */
    @PostMapping("/salesbill/updateSalesbillItem")
    public Map<String, Object> updateSalesbillItem(@RequestBody Map<String, Object> request) {
        received.keep("salesbillPayments", new LinkedHashMap<>(request));
        return update(String.valueOf(request.get("salesbillNo")), request.get("purchaserGroupId"),
                fields(request, "paymentStatus", "paymentDate"));
    }

    private Map<String, Object> update(String salesbillNo, Object groupId, Map<String, Object> changes) {
        Optional<Map<String, Object>> bill = salesbill(salesbillNo)
                .filter(b -> String.valueOf(b.get("purchaserGroupId")).equals(String.valueOf(groupId)));
        if (bill.isEmpty()) {
            return msFail("业务单不存在");
        }
        synchronized (bill.get()) {
            bill.get().putAll(changes);
        }
        return ms(bill.get().get("salesbillId"));
    }

    private static Map<String, Object> fields(Map<String, Object> request, String... keys) {
        Map<String, Object> fields = new LinkedHashMap<>();
        for (String key : keys) {
            fields.put(key, request.get(key));
        }
        return fields;
    }

    private Optional<Map<String, Object>> salesbill(String salesbillNo) {
        return data.data.salesbills().stream().filter(b -> salesbillNo.equals(b.get("salesbillNo"))).findFirst();
    }
}
