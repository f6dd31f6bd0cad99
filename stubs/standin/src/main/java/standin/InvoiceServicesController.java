// Stand-in for the maker's verify service (phoenix-verify-service) and seller service
// (phoenix-seller-service), not available here, as 001_pim calls them through Spring Cloud Feign:
// invoices sent for verification are kept and later answered by checking them against the tax
// invoices in the data file; the seller gives the original business numbers of a sales bill.
package standin;

import java.math.BigDecimal;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.Collectors;

import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
public class InvoiceServicesController {

    private final StandinData data;
    private final Received received;
    private final Map<String, Map<String, Object>> sentForVerify = new ConcurrentHashMap<>();

    public InvoiceServicesController(StandinData data, Received received) {
        this.data = data;
        this.received = received;
    }

    /** Accepts an invoice for verification when it names its code and number (VerifyClient.sendVerify). */
    @PostMapping("/ms/api/v1/verify/invoice/sendVerify")
    public Boolean sendVerify(@RequestBody Map<String, Object> invoice) {
        received.keep("verifyRequests", new LinkedHashMap<>(invoice));
        if (StandinData.empty(text(invoice.get("invoiceId"))) || StandinData.empty(text(invoice.get("invoiceCode")))
                || StandinData.empty(text(invoice.get("invoiceNo")))) {
            return false;
        }
        sentForVerify.put(text(invoice.get("invoiceId")), invoice);
        return true;
    }

    /**
     * Results of the invoices sent for verification (VerifyClient.getVerifyResult): status 1 when the
     * tax invoice with that code and number exists and its amount without tax is the one sent,
     * otherwise 2 with the reason. Ids never sent get no entry.
     */
    @PostMapping("/ms/api/v1/verify/invoice/getVerifyResult")
    public List<Map<String, Object>> getVerifyResult(@RequestBody List<Long> invoiceIds) {
        return invoiceIds.stream().map(id -> sentForVerify.get(id.toString())).filter(Objects::nonNull).map(sent -> {
            Map<String, Object> status = new LinkedHashMap<>();
            status.put("invoiceId", Long.valueOf(text(sent.get("invoiceId"))));
            Map<String, Object> main = data.data.taxwareInvoices().stream()
                    .filter(StandinData.matching(Map.of("invoiceCode", text(sent.get("invoiceCode")),
                            "invoiceNo", text(sent.get("invoiceNo"))), "invoiceCode", "invoiceNo"))
                    .map(i -> (Map<String, Object>) i.get("invoiceMain")).findFirst().orElse(null);
            if (main == null) {
                status.put("verifyStatus", 2);
                status.put("verifyRemark", "查无此票");
            } else if (!sameAmount(main.get("amountWithoutTax"), sent.get("amount"))) {
                status.put("verifyStatus", 2);
                status.put("verifyRemark", "不含税金额不一致");
            } else {
                status.put("verifyStatus", 1);
                status.put("verifyRemark", "查验成功");
            }
            return status;
        }).collect(Collectors.toList());
    }

    /** The original business numbers behind a seller's sales bill (SellerClient.getOriginBusinessNo). */
    @PostMapping("/ms/api/v1/seller/salesbill/getOriginBusinessNo")
    public List<Object> getOriginBusinessNo(@RequestParam String salesbillNo, @RequestParam(required = false) String salesbillId) {
        return data.data.salesbills().stream()
                .filter(StandinData.matching(params(salesbillNo, salesbillId), "salesbillNo", "salesbillId"))
                .findFirst().map(b -> (List<Object>) b.getOrDefault("originBusinessNos", List.of())).orElse(List.of());
    }

    private static Map<String, String> params(String salesbillNo, String salesbillId) {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("salesbillNo", salesbillNo);
        params.put("salesbillId", salesbillId);
        return params;
    }

    private static boolean sameAmount(Object a, Object b) {
        try {
            return a != null && b != null && new BigDecimal(a.toString()).compareTo(new BigDecimal(b.toString())) == 0;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    private static String text(Object value) {
        return value == null ? null : value.toString();
    }
}
