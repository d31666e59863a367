package com.example.jxky.myapplication.Util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class DateUtil {
    private static final String FORMAT = "yyyy-MM-dd HH:mm:ss";

    /**
     * Now as "yyyy-MM-dd HH:mm:ss".
     */
    public static String cuttentStr() {
        // A new formatter is made on each call; SimpleDateFormat is not thread-safe, so it must
        // not be shared in a static field.
        return new SimpleDateFormat(FORMAT, Locale.CHINA).format(new Date());
    }

    /**
     * Compares two "yyyy-MM-dd HH:mm:ss" times: 1 when a is before b, -1 when a is after b,
     * 0 when they are equal or one of them cannot be read.
     */
    public static int compareDate(String a, String b) {
        Date da = str2Date(a, FORMAT);
        Date db = str2Date(b, FORMAT);
        if (da == null || db == null) {
            return 0;
        }
        // The sign is reversed from compareTo: 1 means a is earlier.
        if (da.before(db)) {
            return 1;
        } else if (da.after(db)) {
            return -1;
        }
        return 0;
    }

    /**
     * Parses str with the given pattern; null when it does not match.
     */
    public static Date str2Date(String str, String format) {
        try {
            // Lenient parsing: month 13 rolls into the next year, and text after the pattern is
            // ignored. A null str throws.
            return new SimpleDateFormat(format, Locale.CHINA).parse(str);
        } catch (ParseException e) {
            return null;
        }
    }

    public static long dateToLong(Date date) {
        return date.getTime();
    }

    public static long millis() {
        return System.currentTimeMillis();
    }

    /**
     * Splits a duration in milliseconds into [days, hours, minutes, seconds].
     */
    public static List<Long> formatDuring(long mss) {
        List<Long> list = new ArrayList<>();
        // For example, 90061000 ms gives [1, 1, 1, 1]. A negative duration gives negative parts.
        list.add(mss / (1000 * 60 * 60 * 24));
        list.add((mss % (1000 * 60 * 60 * 24)) / (1000 * 60 * 60));
        list.add((mss % (1000 * 60 * 60)) / (1000 * 60));
        list.add((mss % (1000 * 60)) / 1000);
        return list;
    }
}
