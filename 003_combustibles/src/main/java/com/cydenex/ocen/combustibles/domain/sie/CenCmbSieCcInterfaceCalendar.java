package com.cydenex.ocen.combustibles.domain.sie;

import com.cydenex.ocen.combustibles.util.CenCmbDate;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Encapsulación del formato de fecha: yyyymmdd
 * @package com.cydenex.ocen.combustibles.domain.sie
 */
public class CenCmbSieCcInterfaceCalendar {
    public static final String SIE_DATE_FORMAT = "yyyyMMdd";
    /**
     * Nine digits: 24-hour hours, minutes, seconds and milliseconds.
     */
    public static final String SIE_HOUR_FORMAT = "HHmmssSSS";
    public static final int SIE_YEAR_POS_INI = 0;
    public static final int SIE_MONTH_POS_INI = 4;
    public static final int SIE_DAY_POS_INI = 6;

    /**
     * Only static helpers; the class is never instantiated.
     */
    private CenCmbSieCcInterfaceCalendar() {
    }
    /**
     * Obtiene el último dia del mes actual de la fecha actual del sistema
     * @param pattern
     * @return
     */
    public static String getActualMaximum(String pattern) {
        // Uses the default time zone and locale. Only the day changes, so the time stays as now; a
        // 30-day month gives day 30, February 28 or 29.
        Calendar cal = Calendar.getInstance();
        SimpleDateFormat formatter = new SimpleDateFormat(pattern);
        //getActualMaximum(DAY_OF_MONTH) -> computed using the current date.
        int lastDay = cal.getActualMaximum(Calendar.DAY_OF_MONTH);
        //then set the current date to the result.
        cal.set(Calendar.DAY_OF_MONTH, lastDay);
        //return the formatted date
        return formatter.format(cal.getTime());
    }
    /**
     * Obtiene el último dia del mes actual de la fecha actual del sistema
     * formato: SIE_DATE_FORMAT
     * @return
     */
    public static String getActualMaximum() {
        return getActualMaximum(SIE_DATE_FORMAT);
    }

    public static String formatDate(String pattern, Calendar cal) {
        SimpleDateFormat formatter = new SimpleDateFormat(pattern);
        return formatter.format(cal.getTime());
    }

    public static String getCurrentDate(String pattern) {
        Calendar cal = Calendar.getInstance();
        return formatDate(pattern, cal);
    }

    public static String getCurrentDate() {
        Calendar cal = Calendar.getInstance();
        return formatDate(SIE_DATE_FORMAT, cal);
    }

    public static String getCurrentHour() {
        SimpleDateFormat formatter = new SimpleDateFormat(SIE_HOUR_FORMAT);
        Calendar cal = Calendar.getInstance();
        return formatter.format(cal.getTime());
    }

    public static String getOcenDate(String sie_date) {
        String str_date = null;
        // Any input not exactly 8 characters returns null. An 8-character value with non-digits
        // throws NumberFormatException.
        if (sie_date.length() == 8) {
            Date dat_fec = new Date();
            int i_year = Integer.parseInt(sie_date.substring(SIE_YEAR_POS_INI, SIE_MONTH_POS_INI));
            // Calendar months start at 0, so month "01" becomes 0.
            int i_month = Integer.parseInt(sie_date.substring(SIE_MONTH_POS_INI, SIE_DAY_POS_INI))-1; //enero = 0
            int i_day = Integer.parseInt(sie_date.substring(SIE_DAY_POS_INI));
            Calendar cal = Calendar.getInstance();
            // Calendar is lenient by default, so an out-of-range day rolls into the next month
            // instead of failing. The time of day is left at the current time.
            cal.set(i_year, i_month, i_day);
            dat_fec = cal.getTime();
            str_date = CenCmbDate.getDateString(dat_fec);
        }
        return str_date;
    }
}
