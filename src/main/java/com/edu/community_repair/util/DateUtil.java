/*
 * Returns parts of today's date from a fresh Calendar in the default time zone; each method reads
 * the clock on its own.
 */
package com.edu.community_repair.util;

import java.util.Calendar;

/**
 * 今天的年月日
 */
public class DateUtil {

    public static int getDateYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    /**
     * @return 月份，1 到 12
     */
    public static int getDateMonth() {
        // Calendar.MONTH counts from 0, so January's 0 becomes 1.
        return Calendar.getInstance().get(Calendar.MONTH) + 1;
    }

    public static int getDateDay() {
        return Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
    }
}
