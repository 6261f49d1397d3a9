package com.landelio.jaldilive.utils;

import android.text.format.DateUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Relative date texts for chat.
 */
public class DateTimeUtils {

    /**
     * Last-seen text for a time written by Utils.getLastSeenCurrentTime ("yyyy-MM-dd HH:mm:ss",
     * device zone), e.g. "last seen 5 minutes ago". An unreadable time gives "".
     */
    public static String covertTimeToText(String dataDate) {
        try {
            Date date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).parse(dataDate);
            long seconds = Math.max(0, (System.currentTimeMillis() - date.getTime()) / 1000);
            if (seconds < 60) {
                return "last seen just now";
            } else if (seconds < 60 * 60) {
                return "last seen " + plural(seconds / 60, "minute") + " ago";
            } else if (seconds < 24 * 60 * 60) {
                return "last seen " + plural(seconds / (60 * 60), "hour") + " ago";
            } else {
                return "last seen " + plural(seconds / (24 * 60 * 60), "day") + " ago";
            }
        } catch (ParseException e) {
            return "";
        }
    }

    /**
     * Date-row text for a server time ("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", UTC): "Today",
     * "Yesterday", or the date like "05 Mar 2024". An unreadable time is returned as it is.
     */
    public static String getMyPrettyDate(String dateTime) {
        SimpleDateFormat serverFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.ENGLISH);
        serverFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        try {
            Date date = serverFormat.parse(dateTime);
            if (DateUtils.isToday(date.getTime())) {
                return "Today";
            } else if (DateUtils.isToday(date.getTime() + DateUtils.DAY_IN_MILLIS)) {
                return "Yesterday";
            }
            return new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH).format(date);
        } catch (ParseException e) {
            return dateTime;
        }
    }

    private static String plural(long count, String unit) {
        return count + " " + unit + (count == 1 ? "" : "s");
    }
}
