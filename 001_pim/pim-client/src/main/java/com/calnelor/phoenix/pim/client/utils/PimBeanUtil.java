/*
 * Copies bean properties by name through Spring's BeanUtils property descriptors and reflection,
 * converting each value to the target property's type. Each public copy method picks the names and
 * then funnels through copy, which reads with read, converts with convert and writes with write.
 * getObjectValue and setObjectValue use the same convert for single text values. A failed
 * conversion makes copy skip that property silently, while setObjectValue lets the exception
 * through.
 */
package com.calnelor.phoenix.pim.client.utils;

import com.calnelor.phoenix.pim.client.model.PimFieldBean;

import java.beans.PropertyDescriptor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Set;

import org.springframework.beans.BeanUtils;

/**
 * Property copying by name between beans whose same-named properties may differ in type
 * (text, numbers, dates): values are converted to the target property's type.
 */
public class PimBeanUtil {

    /**
     * Used both to format dates as text and, cut to the input's length, to parse text into dates.
     * A 10-character input, for example, is parsed with the 10-character year-month-day part
     * "yyyy-MM-dd".
     */
    private static final String DATE_PATTERN = "yyyy-MM-dd HH:mm:ss";

    /**
     * Copies every readable property of source onto the same-named writable property of target.
     */
    public static void copyProperties(Object source, Object target) {
        // Iterates the target's properties, so a source property with no same-named target
        // property is ignored. copy also skips any name the source cannot read.
        for (PropertyDescriptor pd : BeanUtils.getPropertyDescriptors(target.getClass())) {
            copy(source, target, pd.getName());
        }
    }

    /**
     * Copies only the listed properties.
     */
    public static void copyProperties(Object source, Object target, Set<PimFieldBean> fields) {
        // Each key goes through copy, so unknown names and unreadable or unwritable properties are
        // skipped rather than raising errors. A null set throws NullPointerException from the
        // loop.
        for (PimFieldBean field : fields) {
            copy(source, target, field.getFieldKey());
        }
    }

    /**
     * For the listed properties that are null on source, copies the stored value (dbEntity) onto
     * target.
     */
    public static void copyPropertiesForNull(Object source, Object target, Object dbEntity, Set<PimFieldBean> fields) {
        for (PimFieldBean field : fields) {
            PropertyDescriptor sourcePd = BeanUtils.getPropertyDescriptor(source.getClass(), field.getFieldKey());
            // The stored value is used when the source has no such property, no getter, or a null
            // value. A non-null source value leaves the target property as it was.
            if (sourcePd == null || sourcePd.getReadMethod() == null || read(source, sourcePd.getReadMethod()) == null) {
                // Reads from dbEntity through the same converting copy, so a dbEntity lacking the
                // property also leaves the target unchanged.
                copy(dbEntity, target, field.getFieldKey());
            }
        }
    }

    /**
     * Names of the fields declared on the class and its superclasses.
     */
    public static List<String> getFieldNameList(Class<?> type) {
        List<String> names = new ArrayList<>();
        // Walks up the hierarchy and stops before Object, so subclass fields come first. Static
        // fields are included, and a name declared in both a class and its superclass appears
        // twice.
        for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                names.add(field.getName());
            }
        }
        return names;
    }

    public static String getGetterOrSetterName(String fieldName, String prefix) {
        // Capitalizes only the first letter: "invoiceNo" with prefix "get" gives "getInvoiceNo".
        // An empty fieldName throws StringIndexOutOfBoundsException.
        return prefix + fieldName.substring(0, 1).toUpperCase() + fieldName.substring(1);
    }

    /**
     * The property's value as text ("" when it is null or missing).
     */
    public static String getObjectValue(Object bean, String fieldName) {
        PropertyDescriptor pd = BeanUtils.getPropertyDescriptor(bean.getClass(), fieldName);
        if (pd == null || pd.getReadMethod() == null) {
            return "";
        }
        Object value = read(bean, pd.getReadMethod());
        // BigDecimal values come back in plain notation and dates in the fixed pattern, via
        // convert.
        return value == null ? "" : (String) convert(value, String.class);
    }

    /**
     * Sets the property from text, converted to the property's type.
     */
    public static void setObjectValue(Object bean, String value, String fieldName) {
        PropertyDescriptor pd = BeanUtils.getPropertyDescriptor(bean.getClass(), fieldName);
        // Unlike copy, a missing or read-only property is an error here rather than a skip.
        if (pd == null || pd.getWriteMethod() == null) {
            throw new IllegalArgumentException("no property " + fieldName + " on " + bean.getClass().getSimpleName());
        }
        // Parse errors such as NumberFormatException or a bad date propagate to the caller. Blank
        // text converts to null.
        write(bean, pd.getWriteMethod(), convert(value, pd.getPropertyType()));
    }

    private static void copy(Object source, Object target, String name) {
        PropertyDescriptor sourcePd = BeanUtils.getPropertyDescriptor(source.getClass(), name);
        PropertyDescriptor targetPd = BeanUtils.getPropertyDescriptor(target.getClass(), name);
        // Any missing descriptor or accessor skips the property silently, so beans of different
        // types copy only what they share.
        if (sourcePd == null || targetPd == null || sourcePd.getReadMethod() == null || targetPd.getWriteMethod() == null
                || "class".equals(name)) {
            return;
        }
        Object value;
        try {
            value = convert(read(source, sourcePd.getReadMethod()), targetPd.getPropertyType());
        } catch (RuntimeException e) {
            return;
        }
        // Write failures are not caught, so a throwing setter aborts the whole copy loop of the
        // caller.
        write(target, targetPd.getWriteMethod(), value);
    }

    static Object convert(Object value, Class<?> type) {
        // isInstance is false for primitive types, so an Integer bound for an int property misses
        // this shortcut. It goes through the text path and is reparsed, for example 5 becomes "5"
        // and then 5 again.
        if (value == null || type.isInstance(value)) {
            return value;
        }
        if (type == String.class) {
            if (value instanceof BigDecimal) {
                // toPlainString avoids exponent notation: new BigDecimal("1E+3") becomes "1000",
                // not "1E+3".
                return ((BigDecimal) value).toPlainString();
            }
            if (value instanceof Date) {
                // A new formatter each call, since SimpleDateFormat instances are not thread-safe.
                return new SimpleDateFormat(DATE_PATTERN).format((Date) value);
            }
            return String.valueOf(value);
        }
        // Dates become epoch milliseconds for Long targets here, because the text path could not
        // parse a Date's toString output.
        if (value instanceof Date && (type == Long.class || type == long.class)) {
            return ((Date) value).getTime();
        }
        String text = value.toString().trim();
        // Blank or whitespace-only text becomes null for every remaining type, so an empty source
        // string clears a numeric or date target.
        if (text.isEmpty()) {
            return null;
        }
        if (type == BigDecimal.class) {
            return new BigDecimal(text);
        }
        if (type == Integer.class || type == int.class) {
            // Integer.valueOf rejects decimals, so text "12.0" throws NumberFormatException.
            return Integer.valueOf(text);
        }
        if (type == Long.class || type == long.class) {
            return Long.valueOf(text);
        }
        if (type == Date.class) {
            // Numbers, and digit strings of ten or more digits, are read as epoch milliseconds.
            // For example, 1000000000000 becomes the Date at that millisecond count.
            if (value instanceof Number || text.matches("\\d{10,}")) {
                return new Date(Long.parseLong(text));
            }
            try {
                // The pattern is cut to the text's length, so shorter inputs parse: 16 characters
                // use "yyyy-MM-dd HH:mm". Longer text uses the full pattern, and parse stops where
                // the pattern ends, so trailing characters are ignored.
                return new SimpleDateFormat(DATE_PATTERN.substring(0, Math.min(text.length(), DATE_PATTERN.length()))).parse(text);
            } catch (java.text.ParseException e) {
                // Wraps the checked parse error in an unchecked one, so copy's RuntimeException
                // catch can skip the property.
                throw new IllegalArgumentException(e);
            }
        }
        // Reached for any other target type, such as Boolean, which copy then treats as a skipped
        // property.
        throw new IllegalArgumentException("cannot convert " + value.getClass().getSimpleName() + " to " + type.getSimpleName());
    }

    private static Object read(Object bean, Method getter) {
        try {
            return getter.invoke(bean);
        } catch (ReflectiveOperationException e) {
            // The unchecked wrapper lets copy's catch around convert also cover read failures.
            throw new IllegalStateException(e);
        }
    }

    private static void write(Object bean, Method setter, Object value) {
        try {
            setter.invoke(bean, value);
        } catch (ReflectiveOperationException e) {
            // Unlike read failures, this propagates out of copy to the caller.
            throw new IllegalStateException(e);
        }
    }
}
