/*
 * Shared constants of the pim service: the stored time for "no date", a table turning detail-query
 * parameter keys into item criteria, and a table pairing each auth condition with an in-memory
 * check and a matching database filter. Both maps are plain HashMaps filled once in the static
 * block when the class loads, so callers must treat them as read-only. OperateRange carries the
 * numeric scope codes of an auth-condition recompute, and the private constructor keeps the class
 * from being instantiated.
 */
package com.calnelor.phoenix.pim.common;

import com.calnelor.phoenix.pim.common.enums.OriginFileEnum;
import com.calnelor.phoenix.pim.common.enums.PimChargeUpStatusEnum;
import com.calnelor.phoenix.pim.common.enums.PimComplianceStatusEnum;
import com.calnelor.phoenix.pim.common.enums.PimDataOkFlagEnum;
import com.calnelor.phoenix.pim.common.enums.PimFreezeStatusEnum;
import com.calnelor.phoenix.pim.common.enums.PimInvoiceTypeEnum;
import com.calnelor.phoenix.pim.common.enums.PimLoseStatusEnum;
import com.calnelor.phoenix.pim.common.enums.PimPaymentStatusEnum;
import com.calnelor.phoenix.pim.common.enums.PimRecogStatusEnum;
import com.calnelor.phoenix.pim.common.enums.PimRetreatStatusEnum;
import com.calnelor.phoenix.pim.common.enums.PimSaleConfirmStatusEnum;
import com.calnelor.phoenix.pim.common.enums.PimVeriStatusEnum;
import com.calnelor.phoenix.pim.repository.model.PimInvoiceItemExample;
import com.calnelor.phoenix.pim.repository.model.PimInvoiceMainEntity;
import com.calnelor.phoenix.pim.repository.model.PimInvoiceMainExample;
import com.calnelor.phoenix.tools.enums.MatchStatusEnum;

import io.vavr.Tuple;
import io.vavr.Tuple2;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.function.BiConsumer;
import java.util.function.Function;

/**
 * Constants of the pim service.
 */
public class PimConstants {

    /**
     * Time stored for "no date" (1970-01-01 00:00:00 +08:00).
     */
    public static final long DEFAULT_DATE = -28800000L;

    /**
     * Boxed zero, for equals comparisons against Long fields.
     */
    public static final Long LONG_ZERO = 0L;

    /**
     * Item filters of the detail query (paramType 1), by parameter key.
     */
    public static final Map<String, BiConsumer<PimInvoiceItemExample.Criteria, String>> itemParamMap = new HashMap<>();

    /**
     * Used for a key that is not an item filter: adds nothing.
     */
    public static final BiConsumer<PimInvoiceItemExample.Criteria, String> itemParamMapDummy = (criteria, value) -> {
    };

    /**
     * Auth conditions (AllAuthConditionBean.ConditionEnum names). _1 tells whether the condition
     * blocks an invoice from being authenticated; _2 restricts an update to the invoices it does
     * not block (the Boolean selects the SE-invoice pass of seNeedOfd).
     */
    public static final Map<String, Tuple2<Function<PimInvoiceMainEntity, Boolean>, BiConsumer<PimInvoiceMainExample.Criteria, Boolean>>> AUTH_SATISFY_MAP = new HashMap<>();

    static {
        // Text filters wrap the value in % on both ends for a contains match: "oil" becomes LIKE
        // '%oil%'; a % or _ inside the value is passed through and acts as a wildcard.
        itemParamMap.put("cargoName", (c, v) -> c.andCargoNameLike("%" + v + "%"));
        itemParamMap.put("itemSpec", (c, v) -> c.andItemSpecLike("%" + v + "%"));
        // These three keys need an exact match instead of LIKE.
        itemParamMap.put("goodsTaxNo", (c, v) -> c.andGoodsTaxNoEqualTo(v));
        itemParamMap.put("taxRate", (c, v) -> c.andTaxRateEqualTo(v));
        itemParamMap.put("plateNumber", (c, v) -> c.andPlateNumberEqualTo(v));

        // C01 to C04 and C09 block on one bad value (retreated, frozen, lost, non-compliant, data
        // differing) and filter with not-equal. A null status is not blocked by _1, yet SQL
        // not-equal drops null rows, so _2 selects only invoices with a set status other than the
        // bad one.
        AUTH_SATISFY_MAP.put("C01", Tuple.of(e -> PimRetreatStatusEnum.RETREAT.code().equals(e.getRetreatStatus()),
                (c, f) -> c.andRetreatStatusNotEqualTo(PimRetreatStatusEnum.RETREAT.code())));
        AUTH_SATISFY_MAP.put("C02", Tuple.of(e -> PimFreezeStatusEnum.FREEZE.code().equals(e.getFreezeStatus()),
                (c, f) -> c.andFreezeStatusNotEqualTo(PimFreezeStatusEnum.FREEZE.code())));
        AUTH_SATISFY_MAP.put("C03", Tuple.of(e -> PimLoseStatusEnum.LOSE.code().equals(e.getLoseStatus()),
                (c, f) -> c.andLoseStatusNotEqualTo(PimLoseStatusEnum.LOSE.code())));
        AUTH_SATISFY_MAP.put("C04", Tuple.of(e -> PimComplianceStatusEnum.NON_COMPLIANCE.code().equals(e.getComplianceStatus()),
                (c, f) -> c.andComplianceStatusNotEqualTo(PimComplianceStatusEnum.NON_COMPLIANCE.code())));
        // C05 to C07 invert the pattern: anything but the one good value (complete match, charged
        // up, sale confirmed) blocks, and the filter requires equality; for example, a partial
        // sale confirmation (code 2) still blocks under C07.
        AUTH_SATISFY_MAP.put("C05", Tuple.of(e -> !MatchStatusEnum.COMPLETE_MATCH.value().equals(e.getMatchStatus()),
                (c, f) -> c.andMatchStatusEqualTo(MatchStatusEnum.COMPLETE_MATCH.value())));
        AUTH_SATISFY_MAP.put("C06", Tuple.of(e -> !PimChargeUpStatusEnum.CHARGE_UP.code().equals(e.getChargeUpStatus()),
                (c, f) -> c.andChargeUpStatusEqualTo(PimChargeUpStatusEnum.CHARGE_UP.code())));
        AUTH_SATISFY_MAP.put("C07", Tuple.of(e -> !PimSaleConfirmStatusEnum.SALE_CONFIRM.code().equals(e.getSaleConfirmStatus()),
                (c, f) -> c.andSaleConfirmStatusEqualTo(PimSaleConfirmStatusEnum.SALE_CONFIRM.code())));
        // C08, C10 and C11 test through isValueNotEquals on the paid, verified and recognised
        // constants, and their filters require equality with those codes.
        AUTH_SATISFY_MAP.put("C08", Tuple.of(e -> PimPaymentStatusEnum.PAYMENT.isValueNotEquals(e.getPaymentStatus()),
                (c, f) -> c.andPaymentStatusEqualTo(PimPaymentStatusEnum.PAYMENT.code())));
        AUTH_SATISFY_MAP.put("C09", Tuple.of(e -> PimDataOkFlagEnum.DIFF.code().equals(e.getDataOkFlag()),
                (c, f) -> c.andDataOkFlagNotEqualTo(PimDataOkFlagEnum.DIFF.code())));
        AUTH_SATISFY_MAP.put("C10", Tuple.of(e -> PimVeriStatusEnum.SUCCESS_VERIFY.isValueNotEquals(e.getVeriStatus()),
                (c, f) -> c.andVeriStatusEqualTo(PimVeriStatusEnum.SUCCESS_VERIFY.code())));
        AUTH_SATISFY_MAP.put("C11", Tuple.of(e -> PimRecogStatusEnum.RECOGNIZED.isValueNotEquals(e.getRecogStatus()),
                (c, f) -> c.andRecogStatusEqualTo(PimRecogStatusEnum.RECOGNIZED.code())));
        // Only an SE-type invoice whose origin file is not OFD is blocked; any other type, or an
        // SE invoice with an OFD file, passes.
        AUTH_SATISFY_MAP.put("seNeedOfd", Tuple.of(e -> PimInvoiceTypeEnum.SE.code().equals(e.getInvoiceType())
                        && !OriginFileEnum.OFD.getCode().equals(e.getOriginFile()),
                (c, seFlag) -> {
                    // The filter is split into two passes: true selects SE invoices that have an
                    // OFD file, while any other flag, null included, selects invoices that are not
                    // SE.
                    if (Boolean.TRUE.equals(seFlag)) {
                        c.andInvoiceTypeEqualTo(PimInvoiceTypeEnum.SE.code()).andOriginFileEqualTo(OriginFileEnum.OFD.getCode());
                    } else {
                        c.andInvoiceTypeNotEqualTo(PimInvoiceTypeEnum.SE.code());
                    }
                }));
    }

    /**
     * Scope of an auth-condition recompute: the whole group except listed companies, or only the
     * listed companies.
     */
    public enum OperateRange {
        /**
         * GROUP is code 1 and COMPANY code 2; callers read the number through range().
         */
        GROUP(1),
        COMPANY(2);

        private final Integer range;

        OperateRange(Integer range) {
            this.range = range;
        }

        public Integer range() {
            return range;
        }
    }

    /**
     * No instances; every member is static.
     */
    private PimConstants() {
    }
}
