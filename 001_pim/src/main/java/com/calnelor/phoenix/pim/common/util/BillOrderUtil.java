/*
 * Sorts bill and invoice lists in place by several caller-chosen fields, each ascending or
 * descending. Each sort method looks up every field name under a page key in ZyPageOrderEnum to
 * learn the field's value class. It then reads values through getProperty and sorts once per
 * field. The main method builds four sample invoices and sorts them by invoiceNo, then
 * invoiceCode, both descending.
 */
package com.calnelor.phoenix.pim.common.util;

import com.google.common.base.Function;
import com.calnelor.phoenix.pim.client.model.MsListBillsInfo;
import com.calnelor.phoenix.pim.client.model.MsPrivateBillInvoice;
import com.calnelor.phoenix.pim.client.model.MsPublicBillInvoice;
import com.calnelor.phoenix.pim.common.enums.ZyPageOrderEnum;

import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import org.apache.commons.collections4.CollectionUtils;

public final class BillOrderUtil {

    /**
     * Holds only static helpers, so it is never instantiated.
     */
    private BillOrderUtil() {
    }

/**
 * Two of the four samples share invoiceNo "110", so their relative order after the call depends
 * only on how invoiceCode is sorted.
 */
public static void main(String[] args) {
   MsPublicBillInvoice msListBillsInfo1 = new MsPublicBillInvoice();
   msListBillsInfo1.setInvoiceNo("111");
   msListBillsInfo1.setInvoiceCode("1");
   MsPublicBillInvoice msListBillsInfo2 = new MsPublicBillInvoice();
   msListBillsInfo2.setInvoiceNo("112");
   msListBillsInfo2.setInvoiceCode("2");
   MsPublicBillInvoice msListBillsInfo3 = new MsPublicBillInvoice();
   msListBillsInfo3.setInvoiceNo("110");
   msListBillsInfo3.setInvoiceCode("3");

   MsPublicBillInvoice msListBillsInfo4 = new MsPublicBillInvoice();
   msListBillsInfo4.setInvoiceNo("110");
   msListBillsInfo4.setInvoiceCode("4");

   List<MsPublicBillInvoice> x = Arrays.asList(msListBillsInfo1, msListBillsInfo2, msListBillsInfo3, msListBillsInfo4);
   setPublicInvoiceOrder(Arrays.asList("invoiceNo", "invoiceCode"), Arrays.asList("desc", "desc"), x);
}

    /**
     * The field must be declared on the object's own runtime class, because getDeclaredField does
     * not search superclasses. It must also have a JavaBeans getter, which PropertyDescriptor
     * finds and which is then invoked. On any of the four caught exceptions, the stack trace is
     * printed and null is returned. A null object throws NullPointerException at getClass.
     */
    public static Object getProperty(String fieldName, Object object) {
        try {
            Class<?> aClass = object.getClass();
            Field declaredField = aClass.getDeclaredField(fieldName);
            declaredField.setAccessible(true);
            PropertyDescriptor pd = new PropertyDescriptor(declaredField.getName(), aClass);
            Method readMethod = pd.getReadMethod();
            return readMethod.invoke(object);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IntrospectionException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Sorts public bills in place, where orderSort.get(i) gives the direction for orders.get(i).
     * Nothing happens unless both lists are non-empty and the same size.
     */
    public static void setPublicInvoiceOrder(List<String> orders, List<String> orderSort, List<MsPublicBillInvoice> bills) {
        if (CollectionUtils.isNotEmpty(orders) && CollectionUtils.isNotEmpty(orderSort) &&
                orders.size() == orderSort.size()) {
            // Keys are applied from last to first, and List.sort is stable, so the first key
            // becomes primary and later keys only break its ties. With orders [invoiceNo,
            // invoiceCode], the list is sorted by invoiceCode and then by invoiceNo, which leaves
            // equal invoiceNo entries in invoiceCode order.
            for (int i = orders.size() - 1; i >= 0; i--) {
                String field = orders.get(i);
                ZyPageOrderEnum orderEnum = ZyPageOrderEnum.getOrderEnum("PUBLIC_BILL_DETAIL", field);
                Class clazz = orderEnum.getClazz();
                Comparator<MsPublicBillInvoice> comparator = null;
                // Only Date and BigDecimal fields get a comparator; a field of any other class
                // leaves the list unchanged for that key. A Date field's getter must return a
                // Long, read as epoch milliseconds, and a BigDecimal field's getter must return a
                // numeric String. A null value fails with NullPointerException during the sort.
                if (clazz.equals(Date.class)) {
                    Function<MsPublicBillInvoice, Date> function = (bill) -> new Date((Long) getProperty(field, bill));
                    comparator = Comparator.comparing(function);
                }
                if (clazz.equals(BigDecimal.class)) {
                    Function<MsPublicBillInvoice, BigDecimal> function = (bill) -> new BigDecimal((String) getProperty(field, bill));
                    comparator = Comparator.comparing(function);
                }
                if (comparator != null) {
                    // Only the exact lower-case text "desc" reverses the order; any other value
                    // sorts ascending.
                    if (CollectionUtils.isNotEmpty(orderSort) && "desc".equals(orderSort.get(i))) {
                        comparator = comparator.reversed();
                    }
                    bills.sort(comparator);
                }
            }
        }
    }

    /**
     * Same algorithm as the public version, with field classes looked up under the private bill
     * detail page.
     */
    public static void setPrivateInvoiceOrder(List<String> orders, List<String> orderSort, List<MsPrivateBillInvoice> bills) {
        if (CollectionUtils.isNotEmpty(orders) && CollectionUtils.isNotEmpty(orderSort) &&
                orders.size() == orderSort.size()) {
            for (int i = orders.size() - 1; i >= 0; i--) {
                String field = orders.get(i);
                ZyPageOrderEnum orderEnum = ZyPageOrderEnum.getOrderEnum("PRIVATE_BILL_DETAIL", field);
                Class clazz = orderEnum.getClazz();
                Comparator<MsPrivateBillInvoice> comparator = null;
                if (clazz.equals(Date.class)) {
                    Function<MsPrivateBillInvoice, Date> function = (bill) -> new Date((Long) getProperty(field, bill));
                    comparator = Comparator.comparing(function);
                }
                if (clazz.equals(BigDecimal.class)) {
                    Function<MsPrivateBillInvoice, BigDecimal> function = (bill) -> new BigDecimal((String) getProperty(field, bill));
                    comparator = Comparator.comparing(function);
                }
                if (comparator != null) {
                    if (CollectionUtils.isNotEmpty(orderSort) && "desc".equals(orderSort.get(i))) {
                        comparator = comparator.reversed();
                    }
                    bills.sort(comparator);
                }
            }
        }
    }


    /**
     * Same algorithm for list bills; isPublic chooses whether field classes come from the public
     * or the private invoice detail page.
     */
    public static void setBillOrder(List<String> orders, List<String> orderSort, List<MsListBillsInfo> bills, boolean isPublic) {
        if (CollectionUtils.isNotEmpty(orders) && CollectionUtils.isNotEmpty(orderSort) &&
                orders.size() == orderSort.size()) {
            String page = isPublic ? "PUBLIC_INVOICE_DETAIL" : "PRIVATE_INVOICE_DETAIL";
            for (int i = orders.size() - 1; i >= 0; i--) {
                String field = orders.get(i);
                ZyPageOrderEnum orderEnum = ZyPageOrderEnum.getOrderEnum(page, field);
                Class clazz = orderEnum.getClazz();
                Comparator<MsListBillsInfo> comparator = null;
                if (clazz.equals(Date.class)) {
                    Function<MsListBillsInfo, Date> function = (bill) -> new Date((Long) getProperty(field, bill));
                    comparator = Comparator.comparing(function);
                }
                if (clazz.equals(BigDecimal.class)) {
                    Function<MsListBillsInfo, BigDecimal> function = (bill) -> new BigDecimal((String) getProperty(field, bill));
                    comparator = Comparator.comparing(function);
                }
                if (comparator != null) {
                    if (CollectionUtils.isNotEmpty(orderSort) && "desc".equals(orderSort.get(i))) {
                        comparator = comparator.reversed();
                    }
                    bills.sort(comparator);
                }
            }
        }
    }
}
