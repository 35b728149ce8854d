package com.cydenex.ocen.lab.common.domain;

import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenRqHeaderData;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Utility methods for pure data formatting.
 *
 */
public final class CenLabFormatHelper {
    /**
     * The class comment gives the contract for convertStringToDouble. This is how it decides which
     * separator is which.
     */
    private static final String SPACE_STRING = " ";
    private static final String STRING = "";

    private CenLabFormatHelper() {
        // Static class.
    }

    /**
     * Given a string containing a number and a list of separators, this method converts the string which may contain
     * other characters different to 0-9 to a java.lang.Double object.
     *
     * It treats strings of the following form "9.80", "12,2", "12.2", "7145,8", "1,234,567.00", "1.234.567,00",
     *
     * NOTE: This method guarantees that the String sbecomes a number but it doesn't guarantees its well-formedness
     * according to the {@code java.text.DecimalFormat} standar formatting methods.
     *
     * @param sDato the string number.
     * @param sSeparator the array of separators, first is the decimal separator and second the grouping separator.
     * @return the number or null if the conversion of the string is impossible.
     */
    public static Double convertStringToDouble(String sDato, List sSeparator) {
        String sAux = null;
        String sDatoAux = sDato;

        // sSeparator must hold at least two non-empty strings, and only the first char of each is
        // used. A null sDato throws NullPointerException below instead of returning null.
        String sDecimalSeparator = (String) sSeparator.get(0);
        String sGroupingSeparator = (String) sSeparator.get(1);

        int posDecimalSeparator = sDatoAux.indexOf(sDecimalSeparator.charAt(0));
        int posGroupingSeparator = sDatoAux.indexOf(sGroupingSeparator.charAt(0));

        // If there is no decimal separator but a grouping one, a single grouping char is taken as
        // the decimal one: "12,2" with "." as decimal swaps to ",". Several grouping chars are
        // real grouping, so a zero fraction is appended: "1,234,567" becomes "1,234,567.0".
        if (posDecimalSeparator == -1 && posGroupingSeparator != -1) {
            if (sDatoAux.lastIndexOf(sGroupingSeparator) == posGroupingSeparator) {
                sAux = sDecimalSeparator;
                sDecimalSeparator = sGroupingSeparator;
                sGroupingSeparator = sAux;
                posDecimalSeparator = sDatoAux.indexOf(sDecimalSeparator.charAt(0));
                posGroupingSeparator = sDatoAux.indexOf(sGroupingSeparator.charAt(0));
            } else {
                sDatoAux = sDatoAux.concat(sDecimalSeparator);
                sDatoAux = sDatoAux.concat("0");
            }
        } else if (posDecimalSeparator != -1) {
            // A decimal separator seen more than once is really grouping. For "1.234.567,00" with
            // "." as decimal the roles swap. "1.234.567" has no other separator, so it gets ",0"
            // appended.
            if (sDatoAux.lastIndexOf(sDecimalSeparator) != posDecimalSeparator) {
                sAux = sDecimalSeparator;
                sDecimalSeparator = sGroupingSeparator;
                sGroupingSeparator = sAux;
                posDecimalSeparator = sDatoAux.indexOf(sDecimalSeparator.charAt(0));
                posGroupingSeparator = sDatoAux.indexOf(sGroupingSeparator.charAt(0));
                if (posDecimalSeparator == -1) {
                    sDatoAux = sDatoAux.concat(sDecimalSeparator);
                    sDatoAux = sDatoAux.concat("0");
                }
            }
        }

        // Whichever separator comes first is grouping: "1,234.5" with "," as decimal swaps to "."
        // as decimal. Positions are not refreshed after this swap and are not read again.
        if (posDecimalSeparator < posGroupingSeparator && posDecimalSeparator != -1) {
            sAux = sDecimalSeparator;
            sDecimalSeparator = sGroupingSeparator;
            sGroupingSeparator = sAux;
        }

        Double dDato = null;
        try {
            try {
                // Double reads only "." as decimal point and accepts no grouping, so this succeeds
                // for plain forms such as "12.2" or "9.80".
                dDato = new Double(sDatoAux);
            } catch (NumberFormatException nfe) {
                try {
                    // Sin separador de miles se intercambian los separadores; con él, se eliminan los de miles
                    if (sDatoAux.indexOf(sGroupingSeparator) == -1) {
                        // "12,2" with "," as decimal becomes "12.2". The swap keeps the separator
                        // names matching the rewritten text.
                        sAux = replaceCharByString(sDatoAux, sDecimalSeparator.charAt(0), sGroupingSeparator);
                        sDatoAux = sAux;
                        sAux = sDecimalSeparator;
                        sDecimalSeparator = sGroupingSeparator;
                        sGroupingSeparator = sAux;
                        dDato = new Double(sDatoAux);
                    } else {
                        // Removing grouping chars can still leave a comma decimal: "1.234.567,00"
                        // becomes "1234567,00", which fails and drops to the next handler.
                        sAux = replaceCharByString(sDatoAux, sGroupingSeparator.charAt(0), "");
                        sDatoAux = sAux;
                        dDato = new Double(sDatoAux);
                    }
                } catch (NumberFormatException nfe2) {
                    // This is the last attempt: "1234567,00" becomes "1234567.00".
                    sAux = replaceCharByString(sDatoAux, sDecimalSeparator.charAt(0), sGroupingSeparator);
                    sDatoAux = sAux;
                    sAux = sDecimalSeparator;
                    sDecimalSeparator = sGroupingSeparator;
                    sGroupingSeparator = sAux;
                    dDato = new Double(sDatoAux);
                }
            }

            // add(index, ...) inserts rather than replaces, so the final separators land at 0 and
            // 1 and the caller's original entries move to 2 and 3. This is skipped when parsing
            // fails.
            sSeparator.add(0, sDecimalSeparator);
            sSeparator.add(1, sGroupingSeparator);

        } catch (NumberFormatException nf) {
            // Unparseable input returns null rather than throwing.
            dDato = null;
        }

        return dDato;
    }

    /**
     * Applies the mask <code>sMascara</code> to the value <code>sDato</code>. The masks are the ones from
     * {@code java.text.DecimalFormat}. The decimal separator is <code>sDecimalSeparator</code>; the grouping separator
     * is "," when the decimal separator is "." and "." otherwise.
     * <p>
     * If the mask is null, empty or cannot be applied, a default mask with three decimals is used.
     * </p>
     */
    public static String applyMaskToNumber(String sDato, String sMascara, String sDecimalSeparator)
            throws CenBusinessRuleException {
        List sSeparator = new ArrayList();

        String sGroupingSeparator = ".";
        if (sDecimalSeparator.equals(".")) {
            sGroupingSeparator = ",";
        }

        sSeparator.add(sDecimalSeparator);
        sSeparator.add(sGroupingSeparator);

        Double dDato = convertStringToDouble(sDato, sSeparator);
        // The pattern is always "#,###,##0.000" and formattersymbols supplies the real separators;
        // three fixed decimals in groups of three: with "." as decimal 1234.5 gives "1,234.500".
        String sMascaraDefecto = "#,###,##0.000";
        String sDatoFormateado = "";

        DecimalFormat numberformatter = new DecimalFormat();
        // getDecimalFormatSymbols returns a copy, so the changes below take effect only through
        // the constructors that receive formattersymbols.
        DecimalFormatSymbols formattersymbols = numberformatter.getDecimalFormatSymbols();
        formattersymbols.setDecimalSeparator(sDecimalSeparator.charAt(0));
        formattersymbols.setGroupingSeparator(sGroupingSeparator.charAt(0));
        try {
            if (sMascara != null && !sMascara.equals("")) {
                numberformatter = new DecimalFormat(sMascara, formattersymbols);
            } else {
                numberformatter = new DecimalFormat(sMascaraDefecto, formattersymbols);
            }
            sDatoFormateado = numberformatter.format(dDato.doubleValue());
        } catch (Exception e) {
            numberformatter = new DecimalFormat(sMascaraDefecto, formattersymbols);
            sDatoFormateado = numberformatter.format(dDato.doubleValue());
        }

        return sDatoFormateado;

    }

    /**
     * Replaces within <code>sDato</code> the chars <code>cReplace</code> with the value <code>sReplace</code>, the rest
     * are leaved intact.
     */
    private static String replaceCharByString(String sDato, char cReplace, String sReplace) {
        // Every occurrence is replaced, and an empty sReplace deletes the char.
        StringBuffer sDatoAux = new StringBuffer("");
        for (int iChar = 0; iChar < sDato.length(); iChar++) {
            if (sDato.charAt(iChar) == cReplace) {
                sDatoAux.append(sReplace);
            } else {
                sDatoAux.append(sDato.charAt(iChar));
            }
        }
        return sDatoAux.toString();
    }

    /**
     * Eliminates de blank spaces of a String.
     * <p>
     *
     * @param strExpr the string to be cleaned.
     * @return the cleaned string.
     */
    public static String eraseWhiteSpaces(String strExpr) {
        String compareTo = " ";
        int index = 0;
        String strReturn = strExpr;
        // Only the plain space char is removed; tabs and line breaks stay. A null strExpr throws
        // NullPointerException.
        index = strReturn.indexOf(compareTo);
        while (index >= 0) {
            strReturn = strReturn.substring(0, index) + strReturn.substring(index + 1, strReturn.length());
            index = strReturn.indexOf(compareTo);
        }
        return strReturn;
    }

    /**
     * Funcion de redondeo.
     *
     * <p>
     *
     * @param numero es el numero que queremos redondear.
     * @param decimales son los decimales con los que se va a redondear.
     * @return el numero redondeado con el número de decimales especificados.
     */
    public static double redondea(double numero, int decimales) {
        // Rounding mode 0 is ROUND_UP, so any discarded digit moves the value away from zero:
        // 2.121 at 2 decimals gives 2.13 and -2.121 gives -2.13. The BigDecimal holds the shortest
        // decimal text of the double.
        BigDecimal res = BigDecimal.valueOf(numero).setScale(decimales, 0);
        double resultado = res.doubleValue();
        return resultado;
    }

    /**
     * Checks if the given String is a digit ('0'-'9') concatenation or not.
     *
     * @param sValue The value to check.
     * @return True if sVal is a digit. False if it contains anything different to a digit or if it is empty or null.
     */
    public static boolean isDigit(String sValue) {
        String sVal = sValue;
        boolean blReturn = true;

        // Surrounding whitespace is ignored by trimming, so " 12 " returns true. Character.isDigit
        // also accepts non-ASCII Unicode digits.
        if (sVal == null || sVal.trim().length() == 0) {
            blReturn = false;
        } else {
            sVal = sVal.trim();
            int size = sVal.length();
            for (int i = 0; i < size; i++) {
                if (!Character.isDigit(sVal.charAt(i))) {
                    blReturn = false;
                }
            }
        }
        return blReturn;
    }

    /**
     * Return the String equivalent to a number that represents a char following the ASCII rules.
     *
     * <p>
     *
     * @param codAscii is the number in the ASCII table that we want to convert.
     * @return the String equivalent.
     */
    public static String convertAsciiToString(int codAscii) {
        String lReturn = "";
        if ((codAscii >= Integer.MIN_VALUE) && (codAscii <= Integer.MAX_VALUE)) {
            // The cast keeps only the low 16 bits, so 65 and 65601 both give "A".
            lReturn = (new Character((char) codAscii)).toString();
        }
        return lReturn;
    }

    /**
     * Return the String equivalent to a number that represents a char following the ASCII rules. Obtains the String
     * from the Data Base. <br>
     *
     * @param sCodAscii is the number in the ASCII table that we want to convert.
     * @return the String equivalent.
     */
    public static String convertAsciiToStringBBDD(String sCodAscii, CenRqHeaderData rq)
            throws CenBusinessRuleException {

        // Data Base
        Iterator iterator = null;
        Object[] record = null;

        // QUERY
        Object[][] obQueryValue = null;

        obQueryValue = new Object[1][1];
        // A non-numeric sCodAscii throws NumberFormatException here, before the query runs.
        obQueryValue[0][0] = new Integer(sCodAscii);

        String strValue = "";

        String strMethodName = "CENLAB_OBTAIN_VALUE_STRING_TO_ASCII_METHOD";
        List vecQS = CenLabVerifications.callQuerySystem(obQueryValue, strMethodName, rq.getUser().getName(),
                rq.getLanguage().getLanguageCode(), rq.getCountry().getCountryCode(), rq.getUser().getId(),
                rq.getProfile().getId(), rq.getErrBundle(), rq.getConn());

        if (vecQS != null) {
            // Only the first result set is read. With several rows the last row wins, and with
            // none the result stays "". A null column becomes the text "null".
            List queryNumberOne = (List) vecQS.get(0);
            for (iterator = queryNumberOne.iterator(); iterator.hasNext();) {
                record = (Object[]) iterator.next();
                strValue = record[0] + "";
            }
        }

        return strValue;
    }
}
