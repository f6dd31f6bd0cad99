// Stand-in for the maker's phoenix tools library (not available): invoice text helpers.
package com.calnelor.phoenix.tools.util;

public class InvoiceUtil {

    /**
     * The tax category short name of a cargo name written as "*category*name", e.g. "食品" for
     * "*食品*饼干"; "" when the name carries none.
     */
    public static String getTaxShort(String cargoName) {
        if (cargoName == null || !cargoName.startsWith("*")) {
            return "";
        }
        int end = cargoName.indexOf('*', 1);
        return end < 0 ? "" : cargoName.substring(1, end);
    }
}
