// Stand-in for the maker's purchaser common library (not available): date helpers.
package com.calnelor.purchaser.common.utils;

import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtils {

    /**
     * The current time as yyyyMMddHHmmssSSS (17 digits).
     */
    public static String curDateMselStr17() {
        return new SimpleDateFormat("yyyyMMddHHmmssSSS").format(new Date());
    }

    public static Timestamp curTimestamp() {
        return new Timestamp(System.currentTimeMillis());
    }

    /**
     * Today as yyyyMMdd.
     */
    public static String getCurDateYYYYMMDD() {
        return new SimpleDateFormat("yyyyMMdd").format(new Date());
    }

    /**
     * Today as yyyyMMdd.
     */
    public static String getCurrentDay() {
        return new SimpleDateFormat("yyyyMMdd").format(new Date());
    }

    /**
     * The date n days before today in the given pattern.
     */
    public static String beforeNDaysDate(String pattern, int n) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, -n);
        return new SimpleDateFormat(pattern).format(calendar.getTime());
    }
}
