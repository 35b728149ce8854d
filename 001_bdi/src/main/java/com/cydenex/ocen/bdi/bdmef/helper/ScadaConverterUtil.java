package com.cydenex.ocen.bdi.bdmef.helper;

import isf.util.log.Log;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

import org.apache.axis2.databinding.utils.ConverterUtil;

/**
 *
 * @see ConverterUtil
 */
public class ScadaConverterUtil {

    /**
     * Converts a {@link String} to a {@link Calendar}.
     * <p>
     * The content is first parsed with the <tt>yyyy-MM-dd'T'HH:mm:ss</tt>
     * pattern; if that fails, the error is logged and the conversion is
     * delegated to {@link ConverterUtil#convertToDateTime(String)}.
     *
     * @param content the string to be converted to a date and time
     * @return a {@link Calendar} built from the incoming date and time
     */
    public static Calendar convertToDateTime(String content) {
        Calendar cal = Calendar.getInstance();

        Date dtAux = null;
        // The pattern has no fraction or zone and is read in the default time zone. parse(String)
        // ignores trailing text, so a fractional or zoned timestamp is taken as local time and
        // does not reach the fallback.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
            try {
              dtAux = sdf.parse(content);
              cal.setTime(dtAux);
            }
            catch (Exception ex) {
              Log.getInstance().error("Error al parsear a fecha el contenido: "+content);
              // Any exception, including one from null content, hands the content to the Axis2
              // converter, whose result is returned instead.
              cal = ConverterUtil.convertToDateTime(content);

            }
        return cal;
    }

    /**
     * Converts a {@link Calendar} to a string in
     * <tt>YYYY-MM-DDTHH:MM:SS.mmm</tt> format.
     */
    public static String convertToString(Calendar value) {

        // The default zone is applied only when the zone offset reads -1; setTimeZone changes the
        // caller's calendar.
        if (value.get(Calendar.ZONE_OFFSET) == -1) {
            value.setTimeZone(TimeZone.getDefault());
        }

        StringBuffer dateString = new StringBuffer(28);
        appendDate(dateString, value);
        dateString.append("T");
        appendTime(value, dateString);
        return dateString.toString();
    }

    /**
     * Converts a date to a string with only the date part.
     *
     * @param value the incoming date to be converted
     * @return the date in a <tt>YYYY-MM-DD</tt> format
     */
    public static String convertToString(Date value) {
        // Fields are taken in the default time zone and the time of day is dropped.
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.setTime(value);

        if (!calendar.isSet(Calendar.ZONE_OFFSET)) {
            calendar.setTimeZone(TimeZone.getDefault());
        }

        StringBuffer dateString = new StringBuffer(16);
        appendDate(dateString, calendar);
        return dateString.toString();
    }

    /**
     * Appends the date into a {@link StringBuffer}.
     *
     */
    public static void appendDate(StringBuffer dateString, Calendar calendar) {
        int year = calendar.get(Calendar.YEAR);

        // Years are padded to four digits: 5 becomes 0005, 987 becomes 0987.
        if (year < 1000) {
            dateString.append("0");
        }

        if (year < 100) {
            dateString.append("0");
        }

        if (year < 10) {
            dateString.append("0");
        }

        dateString.append(year).append("-");

        int month = calendar.get(Calendar.MONTH) + 1;

        // Adds the leading zero if necessary.

        if (month < 10) {
            dateString.append("0");
        }

        dateString.append(month).append("-");

        // Adds the leading zero if necesary.

        if (calendar.get(Calendar.DAY_OF_MONTH) < 10) {
            dateString.append("0");
        }

        dateString.append(calendar.get(Calendar.DAY_OF_MONTH));
    }

    /**
     * Appends the time into a {@link StringBuffer} with millisecs.
     *
     */
    public static void appendTime(Calendar value, StringBuffer dateString) {
        if (value.get(Calendar.HOUR_OF_DAY) < 10) {
            dateString.append("0");
        }

        dateString.append(value.get(Calendar.HOUR_OF_DAY)).append(":");

        if (value.get(Calendar.MINUTE) < 10) {
            dateString.append("0");
        }

        dateString.append(value.get(Calendar.MINUTE)).append(":");

        if (value.get(Calendar.SECOND) < 10) {
            dateString.append("0");
        }

        dateString.append(value.get(Calendar.SECOND)).append(".");

        // Milliseconds are padded to three digits: 7 becomes 007, 45 becomes 045.
        if (value.get(Calendar.MILLISECOND) < 10) {
            dateString.append("0");
        }

        if (value.get(Calendar.MILLISECOND) < 100) {
            dateString.append("0");
        }

        dateString.append(value.get(Calendar.MILLISECOND));
    }

}
