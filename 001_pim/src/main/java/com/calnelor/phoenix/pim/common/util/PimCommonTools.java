package com.calnelor.phoenix.pim.common.util;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Small helpers of the pim service: name case conversion, tax rates, date offsets.
 */
public class PimCommonTools {

    private static final Pattern HUMP = Pattern.compile("[A-Z]");

    private static final Pattern UNDERLINE = Pattern.compile("_([a-z0-9])");

    private static final Pattern ES_DATE = Pattern.compile("^\\d{4}-\\d{2}-\\d{2}T\\d{2}:\\d{2}:\\d{2}.*");

    /**
     * camelCase to snake_case, e.g. purchaserOrgId to purchaser_org_id.
     */
    public static String humpToUnderline(String str) {
        if (str == null) {
            return null;
        }
        Matcher matcher = HUMP.matcher(str);
        StringBuffer sb = new StringBuffer();
        while (matcher.find()) {
            matcher.appendReplacement(sb, "_" + matcher.group(0).toLowerCase());
        }
        matcher.appendTail(sb);
        return sb.toString();
    }

    /**
     * Converts every name of the list to snake_case in place; a null list is left alone.
     */
    public static void humpToUnderlineBatch(List<String> list) {
        if (list == null) {
            return;
        }
        list.replaceAll(PimCommonTools::humpToUnderline);
    }

    /**
     * snake_case to camelCase, e.g. purchaser_org_id to purchaserOrgId.
     */
    public static String underlineToHump(String str) {
        if (str == null) {
            return null;
        }
        Matcher matcher = UNDERLINE.matcher(str);
        StringBuffer sb = new StringBuffer();
        while (matcher.find()) {
            matcher.appendReplacement(sb, matcher.group(1).toUpperCase());
        }
        matcher.appendTail(sb);
        return sb.toString();
    }

    /**
     * Whether the text is a date in the index's format (yyyy-MM-dd'T'HH:mm:ss...).
     */
    public static boolean contains(String value) {
        return value != null && ES_DATE.matcher(value).matches();
    }

    /**
     * Whether an id names a stored row (not null and above zero).
     */
    public static boolean isEdit(Long id) {
        return id != null && id > 0;
    }

    /**
     * The date the given number of days from now (negative for the past).
     */
    public static Date getDayBefore(int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, days);
        return calendar.getTime();
    }

    /**
     * The tax rate in whole percent of tax over amount, e.g. "13"; "0" when either is missing or
     * the amount is zero.
     */
    public static String getTaxRate(BigDecimal taxAmount, BigDecimal amountWithoutTax) {
        if (taxAmount == null || amountWithoutTax == null || amountWithoutTax.signum() == 0) {
            return "0";
        }
        return deleteEndZero(taxAmount.multiply(new BigDecimal(100)).divide(amountWithoutTax, 0, RoundingMode.HALF_UP).toPlainString());
    }

    /**
     * Drops trailing zeros of a decimal text, e.g. "13.00" to "13" and "1.50" to "1.5".
     */
    public static String deleteEndZero(String value) {
        if (value == null || !value.contains(".")) {
            return value;
        }
        return value.replaceAll("0+$", "").replaceAll("\\.$", "");
    }

    /**
     * Whether the four values are all equal; numbers (and their texts) are compared by value.
     */
    public static boolean compareThree(Object a, Object b, Object c, Object d) {
        return same(a, b) && same(a, c) && same(a, d);
    }

    private static boolean same(Object x, Object y) {
        if (x instanceof BigDecimal || y instanceof BigDecimal) {
            return x != null && y != null && new BigDecimal(x.toString()).compareTo(new BigDecimal(y.toString())) == 0;
        }
        return Objects.equals(x, y);
    }
}
