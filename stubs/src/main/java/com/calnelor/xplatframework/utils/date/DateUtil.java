// Stand-in for the maker's xplatframework library (not available): date helpers.
package com.calnelor.xplatframework.utils.date;

import java.util.Calendar;
import java.util.Date;

public class DateUtil {

    public static Date now() {
        return new Date();
    }

    public static int getYear(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar.get(Calendar.YEAR);
    }
}
