/*
 * Gives the app one notion of "today", taken from a server date string stored in PreferenceHelper
 * under PREF_SERVER_DATE. It also formats, parses and compares dates and counts the days between
 * them, with every SimpleDateFormat and Calendar pinned to the fixed GMT+05:30 zone. getServerDate
 * is the root: the calendar, day, month, year and financial-year methods all re-read and re-parse
 * the stored string on each call. Failures are logged through GlobalUtils and replaced by a
 * fallback value, so callers never see parse exceptions.
 */
package com.renvenix.ma.maapplicationfinalAmul.util;

import com.renvenix.ma.maapplicationfinalAmul.global.GlobalUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.TimeZone;

import org.joda.time.Days;
import org.joda.time.LocalDate;

public class PSDateUtil {

    /**
     * The API and server patterns are month-first and the display pattern is day-first, so text
     * like 03-04 means March 4 under the API pattern and April 3 under the display one.
     */
    public static final String FORMATE_API_DATE = "MM-dd-yyyy";
    public static final String FORMATE_API_DATE_SEPRATOR = "-";
    public static final String FORMATE_DISPLAY_DATE = "dd-MM-yyyy";
    public static final String FORMATE_MM_dd_yyyy_HH_mm_ss = "MM-dd-yyyy HH:mm:ss";
    /**
     * getServerDate expects the stored PREF_SERVER_DATE text to match this pattern, so changing it
     * changes how every server-date method reads that text.
     */
    public static final String FORMATE_SERVER = "MM-dd-yyyy";

    /**
     * Created lazily by getInstance; init always replaces it with a fresh one, and the class holds
     * no state beyond the fixed zone.
     */
    private static PSDateUtil mInstance;
    /**
     * Zone ID passed to TimeZone.getTimeZone for every formatter and calendar here, so a parsed
     * day is midnight at UTC+05:30, not midnight in the device zone.
     */
    private String timeZone = "GMT+05:30";

    PSDateUtil() {

    }

    public static void init() {
        mInstance = new PSDateUtil();
    }

    public static PSDateUtil getInstance() {
        if (mInstance == null) {
            init();
        }
        return mInstance;
    }

    //FORMATE_SERVER format
    public Date getServerDate() {
        // On success the result is the stored day at midnight in GMT+05:30, with no time of day.
        // If parsing fails, for instance when nothing was stored and the empty default comes back,
        // the catch returns the current device instant, time of day included.
        Date date = null;
        Date tempDate;
        String strServerDate = PreferenceHelper.getString("PREF_SERVER_DATE", "");
        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(FORMATE_SERVER, Locale.US);
            simpleDateFormat.setTimeZone(getCustomeTimeZone());
            if (strServerDate != null) {
                tempDate = simpleDateFormat.parse(strServerDate);
            } else {
                // Reached only on a null stored value; formatting now and parsing it back drops
                // the time, giving today's midnight in the custom zone.
                tempDate = simpleDateFormat.parse(simpleDateFormat.format(new Date()));
            }
            date = tempDate;
        } catch (Exception t) {
            GlobalUtils.getInstance().logStacktrace(t);
            date = new Date();
        }
        return date;
    }

    public String getServerDateString() {
        // Round-trips getServerDate through the same pattern, so a stored value comes back
        // normalised to MM-dd-yyyy; this formatter uses the default locale, unlike the Locale.US
        // parser.
        Date date = getServerDate();
        String strDate = "";
        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(FORMATE_SERVER);
            simpleDateFormat.setTimeZone(getCustomeTimeZone());
            strDate = simpleDateFormat.format(date);
        } catch (Exception t) {
            GlobalUtils.getInstance().logStacktrace(t);
        }
        return strDate;
    }

    public Calendar getServerCalender() {
        // Each call builds a new calendar from a fresh read of the preference, so getters called
        // one after another each parse the stored string again.
        Calendar calendar = new GregorianCalendar();
        calendar.setTimeZone(getCustomeTimeZone());
        calendar.setTime(getServerDate());
        return calendar;
    }

    public int getServerDay() {
        Calendar calendar = getServerCalender();
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        return day;
    }

    public int getServerMonth() {
        Calendar calendar = getServerCalender();
        // Calendar.MONTH is zero-based; adding 1 makes January 1 and December 12, the scale the
        // financial-year checks compare against.
        int month = calendar.get(Calendar.MONTH) + 1;
        return month;
    }

    public int getServerYear() {
        Calendar calendar = getServerCalender();
        int year = calendar.get(Calendar.YEAR);
        return year;
    }

    private TimeZone getCustomeTimeZone() {
        return TimeZone.getTimeZone(timeZone);
    }

    public Date getFINYearStartDate() {
        Date date = null;
        try {
            // Calendar.getInstance starts at the current instant, and only day, month and year are
            // set below, so the hour and minute of the result come from the device clock.
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeZone(getCustomeTimeZone());
            int mnth = getServerMonth();
            int year = getServerYear();
            // The financial year starts in April: server month 2 of year Y gives April 1 of Y-1,
            // while month 4 or later keeps Y.
            if (mnth < 4) {
                year = year - 1;
            }
            calendar.set(Calendar.DAY_OF_MONTH, 1);
            // Month index 3 is April in Calendar's zero-based months.
            calendar.set(Calendar.MONTH, 3);
            calendar.set(Calendar.YEAR, year);

            date = calendar.getTime();
        } catch (Exception t) {
            GlobalUtils.getInstance().logStacktrace(t);
            date = getServerDate();
        }
        return date;
    }

    /**
     * March 31 that ends the financial year holding the server date.
     */
    public Date getFINYearEndDate() {
        Date date = null;
        try {
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeZone(getCustomeTimeZone());
            int mnth = getServerMonth();
            int year = getServerYear();
            // Month index 2 below is March; server month 4 or later of year Y gives March 31 of
            // Y+1, while months 1 to 3 keep Y.
            if (mnth >= 4) {
                year = year + 1;
            }
            calendar.set(Calendar.DAY_OF_MONTH, 31);
            calendar.set(Calendar.MONTH, 2);
            calendar.set(Calendar.YEAR, year);

            date = calendar.getTime();
        } catch (Exception t) {
            GlobalUtils.getInstance().logStacktrace(t);
            date = getServerDate();
        }
        return date;
    }

    /**
     * Formats with English month and day names in GMT+05:30; a null date or a bad pattern is
     * logged and yields the empty string.
     */
    public String convertDateToString(Date date, String foramte) {
        String strDate = "";
        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(foramte, Locale.ENGLISH);
            simpleDateFormat.setTimeZone(getCustomeTimeZone());
            strDate = simpleDateFormat.format(date);
        } catch (Exception t) {
            GlobalUtils.getInstance().logStacktrace(t);
        }
        return strDate;
    }

    public Date convertStringToDate(String dateStr, String foramat) {
        Date date = null;
        try {
            // No locale is passed here, so month names in text follow the device locale, unlike
            // the English formatters nearby.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(foramat);
            simpleDateFormat.setTimeZone(getCustomeTimeZone());
            date = simpleDateFormat.parse(dateStr);
        } catch (Exception t) {
            GlobalUtils.getInstance().logStacktrace(t);
            // A parse failure returns the server date rather than null, so callers cannot tell bad
            // input from a real date equal to it.
            date = getServerDate();
        }
        return date;
    }

    public String getFormatedDateFromString(String strDate, String oldFormat, String newFormat) {
        Date date = null;
        String strNewDate = "";
        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(oldFormat, Locale.ENGLISH);
            simpleDateFormat.setTimeZone(getCustomeTimeZone());
            date = simpleDateFormat.parse(strDate);
        } catch (Exception t) {
            GlobalUtils.getInstance().logStacktrace(t);
            // Falling back to the server date means bad input still yields text: the server date
            // in newFormat. Only a formatting failure gives the empty string.
            date = getServerDate();
        }
        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(newFormat, Locale.ENGLISH);
            simpleDateFormat.setTimeZone(getCustomeTimeZone());
            strNewDate = simpleDateFormat.format(date);
        } catch (Exception t) {
            GlobalUtils.getInstance().logStacktrace(t);
        }
        return strNewDate;
    }

    public boolean compareDateGrater(String strDate1, String sratDate2, String formate) {
        // True only when the first date is strictly later; equal dates and any parse failure both
        // give false.
        boolean isGrater = false;
        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(formate);
            simpleDateFormat.setTimeZone(getCustomeTimeZone());
            Date date1 = simpleDateFormat.parse(strDate1);
            Date date2 = simpleDateFormat.parse(sratDate2);
            if (date1.after(date2)) {
                isGrater = true;
            } else {
                isGrater = false;
            }
        } catch (Exception e) {
            GlobalUtils.getInstance().logStacktrace(e);
        }
        return isGrater;
    }

    public int getDateDiffrenceInDays(String startDate, String endDate, String format) {
        // Parses both strings in GMT+05:30, then Joda's LocalDate(long) takes the calendar day of
        // each instant in the JVM default zone before whole days are counted. The count is end
        // minus start, so the 10th to the 13th gives 3 and the reverse gives -3; a failure gives
        // 0, the same as equal days.
        int days = 0;
        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format);
            simpleDateFormat.setTimeZone(getCustomeTimeZone());
            Date startDate1 = simpleDateFormat.parse(startDate);
            Date endDate1 = simpleDateFormat.parse(endDate);
            LocalDate fromxDate = new LocalDate(startDate1.getTime());
            LocalDate endxDate = new LocalDate(endDate1.getTime());
            days = Days.daysBetween(fromxDate, endxDate).getDays();
        } catch (Exception t) {
            GlobalUtils.getInstance().logStacktrace(t);
            days = 0;
        }
        return days;
    }

    public int getDateDiffrenceInDays(long startDate, long endDate) {
        // Same count as the string overload but for epoch millis, each turned into a day in the
        // default zone; two times on the same day count 0.
        int days = 0;
        try {
            LocalDate fromxDate = new LocalDate(startDate);
            LocalDate endxDate = new LocalDate(endDate);
            days = Days.daysBetween(fromxDate, endxDate).getDays();
        } catch (Exception t) {
            GlobalUtils.getInstance().logStacktrace(t);
            days = 0;
        }
        return days;
    }
}
