/*
 * Sorts invoice items in place by comparing, in a fixed order, the values returned by several
 * getters called through reflection. sortItemList runs an adjacent-swap sort that calls
 * compareItem for each pair. compareItem walks ITEM_SORTS and returns the first non-zero result
 * from compareItemField, which finds the getter and compares the two returned values with compare.
 * Getter failures and unsupported return types count as a tie, so the next key decides.
 */
package com.calnelor.phoenix.pim.common.util;

import com.calnelor.phoenix.pim.client.utils.PimBeanUtil;
import com.calnelor.phoenix.pim.repository.model.PimInvoiceItemEntity;

import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

public final class PimItemSortUtil {

    /**
     * Sort keys in priority order; a later key is read only when every earlier one ties.
     */
    private static final String[] ITEM_SORTS = {
            "cargoName",
            "amountWithoutTax",
            "amountWithTax",
            "taxAmount",
            "quantityUnit",
            "quantity",
            "taxRate"
    };

    /**
     * Bubble sort: pass i walks from the end down to i + 1, swapping neighbours when the later
     * item is smaller, so after pass i the smallest remaining item is at index i. Only a strictly
     * smaller item moves, so equal items keep their order. The list must support set, and a list
     * of zero or one items is left as is.
     */
    public static void sortItemList(List<PimInvoiceItemEntity> itemList) {
        int listSize = itemList.size();
        for (int i = 0; i < listSize; i++) {
            PimInvoiceItemEntity itemA = null;
            PimInvoiceItemEntity itemB = null;
            for (int j = listSize - 1; j > i; j--) {
                itemA = itemList.get(j);
                itemB = itemList.get(j - 1);
                int compare = compareItem(itemA, itemB);
                if (compare < 0) {
                    itemList.set(j - 1, itemA);
                    itemList.set(j, itemB);
                }
            }
        }
    }

    private static int compareItem(PimInvoiceItemEntity itemA, PimInvoiceItemEntity itemB) {
        for (String compareField : ITEM_SORTS) {
            int result = compareItemField(itemA, itemB, compareField);
            if (0 != result) {
                return result;
            }
        }
        return 0;
    }

    /**
     * Returns 0 when the getter is not declared on itemA's class or its direct superclass, when it
     * throws, or when it returns a type other than Date, BigDecimal, Long, Integer or String. A
     * primitive int or long return type does not equal Integer.class or Long.class, so it also
     * ties. The method found on itemA's class is invoked on itemB as well.
     */
    private static int compareItemField(PimInvoiceItemEntity itemA, PimInvoiceItemEntity itemB, String compareField) {
        String getMethodName = PimBeanUtil.getGetterOrSetterName(compareField, "get");
        try {
            Method sourceMethod = null;
            try {
                sourceMethod = itemA.getClass().getDeclaredMethod(getMethodName);
            } catch (NoSuchMethodException e) {
                Class clazz = itemA.getClass();
                sourceMethod = clazz.getSuperclass().getDeclaredMethod(getMethodName);
            }
            sourceMethod.setAccessible(true);
            if (Date.class.equals(sourceMethod.getReturnType())) {
                return compare((Date) sourceMethod.invoke(itemA), (Date) sourceMethod.invoke(itemB));
            } else if (BigDecimal.class.equals(sourceMethod.getReturnType())) {
                // BigDecimal.compareTo ignores scale, so 1.0 and 1.00 tie and the next key
                // decides.
                return compare((BigDecimal) sourceMethod.invoke(itemA), (BigDecimal) sourceMethod.invoke(itemB));
            } else if (Long.class.equals(sourceMethod.getReturnType())) {
                return compare((Long) sourceMethod.invoke(itemA), (Long) sourceMethod.invoke(itemB));
            } else if (Integer.class.equals(sourceMethod.getReturnType())) {
                return compare((Integer) sourceMethod.invoke(itemA), (Integer) sourceMethod.invoke(itemB));
            } else if (String.class.equals(sourceMethod.getReturnType())) {
                return compare((String) sourceMethod.invoke(itemA), (String) sourceMethod.invoke(itemB));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * A null value sorts before a non-null one. Two nulls return 0.
     */
    private static int compare(Comparable sourceValueA, Comparable sourceValueB) {
        if (null != sourceValueA && null != sourceValueB) {
            return sourceValueA.compareTo(sourceValueB);
        } else if (null != sourceValueA) {
            return 1;
        } else if (null != sourceValueB) {
            return -1;
        } else {
            return 0;
        }
    }
}
