package com.cydenex.ocen.emi.common.domain;

import com.cydenex.ocen.util.CenBusinessRuleException;

import java.util.List;
import java.util.ResourceBundle;

/**
 * Conversion of numeric strings that use either "." or "," as decimal
 * separator into <code>Double</code>.
 *
 *     1.234.567,98 ----> Double(1234567.98)
 *     1,234,567.98 ----> Double(1234567.98)
 *     1,234,567 ----> Double(1234567.0)
 *     1.234.567 ----> Double(1234567.0)
 *     1,0234 ----> Double(1.0234)
 *     123,0 ----> Double(123.0)
 *     123,3 ----> Double(123.3)
 *     1234.956 ----> Double(1234.956)
 **/

public class CenEmiFormatNumberHelper {

  /**
   * Replaces all the characters cReplace with sReplace for
   * the data sDato.
   * @param sDato String.
   * @param cReplace char.
   * @param sReplace String.
   * @return String.<code>sDato</code> modified.
   */
  private static String replaceCharByString(String sDato, char cReplace, String sReplace) {
    final StringBuffer sDatoAux = new StringBuffer("");

    for (int iChar=0; iChar<sDato.length();iChar++) {
      if (sDato.charAt(iChar) == cReplace) {
        // An empty sReplace deletes every cReplace.
        sDatoAux.append(sReplace);
      } else {
        sDatoAux.append(sDato.charAt(iChar));
      }
    }

    return sDatoAux.toString();
  }

  /**
   * Converts 'sDato' into a Double. On success the detected decimal and
   * grouping separators are added to 'sSeparator' at positions 0 and 1.
   * Returns null if the string can't be converted.
   */
  public static Double convertStringToDouble(String sDato, List sSeparator) {
    // sDato must not be null, or indexOf throws. A single "," is always read as decimal, so
    // "1,234" gives 1.234, not 1234. An empty or non-numeric string returns null and leaves
    // sSeparator untouched.
    String sAux = null;
    String sDatoAux = sDato;
    // Default separators: "." for decimals and "," for grouping.
    String sDecimalSeparator = ".";
    String sGroupingSeparator = ",";

    int posDecimalSeparator = sDatoAux.indexOf(sDecimalSeparator.charAt(0));
    int posGroupingSeparator = sDatoAux.indexOf(sGroupingSeparator.charAt(0));

    // No "." but at least one ","
    if (posDecimalSeparator == -1 && posGroupingSeparator != -1) {
      /**
       * A single "," is taken as the decimal separator: "123,3" --> 123.3
       */
      if (sDatoAux.lastIndexOf(sGroupingSeparator) == posGroupingSeparator) {
        sAux = sDecimalSeparator;
        sDecimalSeparator = sGroupingSeparator;
        sGroupingSeparator = sAux;

        posDecimalSeparator = sDatoAux.indexOf(sDecimalSeparator.charAt(0));
        posGroupingSeparator = sDatoAux.indexOf(sGroupingSeparator.charAt(0));
      }
      // Several ",": "1,234,567" --> "1,234,567.0"
      else {
        // The positions are not recomputed, so posDecimalSeparator stays -1 and the swap below is
        // skipped. Stripping the commas later gives "1234567.0".
        sDatoAux = sDatoAux + sDecimalSeparator + "0";
      }
    }
    /**
     * Several ".": they are grouping separators and "," is the decimal one.
     */
    else if (posDecimalSeparator != -1 && sDatoAux.lastIndexOf(sDecimalSeparator) !=
             posDecimalSeparator) {
      // Example "1.234.567,98": the separators become "," and ".". The plain parse fails, the dots
      // are stripped to give "1234567,98", which also fails, and the comma is then turned into "."
      // for 1234567.98.
      sAux = sDecimalSeparator;
      sDecimalSeparator = sGroupingSeparator;
      sGroupingSeparator = sAux;
      posDecimalSeparator = sDatoAux.indexOf(sDecimalSeparator.charAt(0));
      posGroupingSeparator = sDatoAux.indexOf(sGroupingSeparator.charAt(0));
      /**
       * No decimal part: "1.234.567" ---> "1.234.567,0"
       */
      if (posDecimalSeparator == -1) {
        sDatoAux = sDatoAux + sDecimalSeparator + "0";
      }
    }

    /**
     * If the decimal separator comes before the grouping one, swap them.
     */
    if (posDecimalSeparator < posGroupingSeparator && posDecimalSeparator != -1) {
      // Example "1.234,5": "." at index 1 comes before "," at index 5, so "," becomes the decimal
      // separator and the string ends as "1234.5".
      sAux = sDecimalSeparator;
      sDecimalSeparator = sGroupingSeparator;
      sGroupingSeparator = sAux;
    }
    Double dDato = null;

    try {
      // First try the plain parse.
      try {
        // Anything Double's string constructor accepts, such as "1234.956" or "1e3", returns here
        // with the default separators.
        dDato = new Double(sDatoAux);
      } catch (java.lang.NumberFormatException nfe) {
        try {
          // No grouping separator: replace the decimal separator and swap them.
          if (sDatoAux.indexOf(sGroupingSeparator) == -1) {
            sAux = replaceCharByString(sDatoAux, sDecimalSeparator.charAt(0), sGroupingSeparator);
            sDatoAux = sAux;
            sAux = sDecimalSeparator;
            sDecimalSeparator = sGroupingSeparator;
            sGroupingSeparator = sAux;
            dDato = new Double(sDatoAux);
          }
          /**
           * Hay separadores de los miles en el sDatoAux: se quitan.
           */
          else {
            // If this parse fails, the catch below works on the string already stripped of
            // grouping separators.
            sAux = replaceCharByString(sDatoAux, sGroupingSeparator.charAt(0), "");
            sDatoAux = sAux;
            dDato = new Double(sDatoAux);
          }
        }
        // Replace the decimal separator with the grouping one and swap them.
        catch (java.lang.NumberFormatException nfe2) {
          // Last attempt. A NumberFormatException here reaches the outer catch, and the result is
          // null.
          sAux = replaceCharByString(sDatoAux, sDecimalSeparator.charAt(0), sGroupingSeparator);
          sDatoAux = sAux;
          sAux = sDecimalSeparator;
          sDecimalSeparator = sGroupingSeparator;
          sGroupingSeparator = sAux;
          dDato = new Double(sDatoAux);
        }
      }

      // Return the separators found.
      sSeparator.add(0, sDecimalSeparator);
      // add(index) inserts, so entries already in sSeparator shift past these two. This is reached
      // only after a successful parse.
      sSeparator.add(1, sGroupingSeparator);
    } catch (java.lang.NumberFormatException nf) {
      dDato = null;
    }

    return dDato;
  }

  /**
   * Converts 'sDato' into a Double. On success the detected decimal and
   * grouping separators are added to 'sSeparator' at positions 0 and 1.
   * Throws a <code>CenBusinessRuleException</code> if the string can't be converted.
   */
  public static Double parseStringToDouble(String sDato, List sSeparator,
                                           java.util.ResourceBundle bundle) throws
      CenBusinessRuleException {
    // Same detection and parsing as convertStringToDouble, except that failure throws a business
    // rule exception built from bundle. Keep the two methods in step.
    String sAux = null;
    String sDatoAux = sDato;
    // Default separators: "." for decimals and "," for grouping.
    String sDecimalSeparator = ".";
    String sGroupingSeparator = ",";

    int posDecimalSeparator = sDatoAux.indexOf(sDecimalSeparator.charAt(0));
    int posGroupingSeparator = sDatoAux.indexOf(sGroupingSeparator.charAt(0));

    // No "." but at least one ","
    if (posDecimalSeparator == -1 && posGroupingSeparator != -1) {
      /**
       * A single "," is taken as the decimal separator: "123,3" --> 123.3
       */
      if (sDatoAux.lastIndexOf(sGroupingSeparator) == posGroupingSeparator) {
        sAux = sDecimalSeparator;
        sDecimalSeparator = sGroupingSeparator;
        sGroupingSeparator = sAux;

        posDecimalSeparator = sDatoAux.indexOf(sDecimalSeparator.charAt(0));
        posGroupingSeparator = sDatoAux.indexOf(sGroupingSeparator.charAt(0));
      }
      // Several ",": "1,234,567" --> "1,234,567.0"
      else {
        sDatoAux = sDatoAux + sDecimalSeparator + "0";
      }
    }
    /**
     * Several ".": they are grouping separators and "," is the decimal one.
     */
    else if (posDecimalSeparator != -1 && sDatoAux.lastIndexOf(sDecimalSeparator) !=
             posDecimalSeparator) {
      sAux = sDecimalSeparator;
      sDecimalSeparator = sGroupingSeparator;
      sGroupingSeparator = sAux;
      posDecimalSeparator = sDatoAux.indexOf(sDecimalSeparator.charAt(0));
      posGroupingSeparator = sDatoAux.indexOf(sGroupingSeparator.charAt(0));
      /**
       * No decimal part: "1.234.567" ---> "1.234.567,0"
       */
      if (posDecimalSeparator == -1) {
        sDatoAux = sDatoAux + sDecimalSeparator + "0";
      }
    }

    /**
     * If the decimal separator comes before the grouping one, swap them.
     */
    if (posDecimalSeparator < posGroupingSeparator && posDecimalSeparator != -1) {
      sAux = sDecimalSeparator;
      sDecimalSeparator = sGroupingSeparator;
      sGroupingSeparator = sAux;
    }
    Double dDato = null;

    try {
      // First try the plain parse.
      try {
        dDato = new Double(sDatoAux);
      } catch (java.lang.NumberFormatException nfe) {
        try {
          // No grouping separator: replace the decimal separator and swap them.
          if (sDatoAux.indexOf(sGroupingSeparator) == -1) {
            sAux = replaceCharByString(sDatoAux, sDecimalSeparator.charAt(0), sGroupingSeparator);
            sDatoAux = sAux;
            sAux = sDecimalSeparator;
            sDecimalSeparator = sGroupingSeparator;
            sGroupingSeparator = sAux;
            dDato = new Double(sDatoAux);
          }
          /**
           * Hay separadores de los miles en el sDatoAux: se quitan.
           */
          else {
            sAux = replaceCharByString(sDatoAux, sGroupingSeparator.charAt(0), "");
            sDatoAux = sAux;
            dDato = new Double(sDatoAux);
          }
        }
        // Replace the decimal separator with the grouping one and swap them.
        catch (java.lang.NumberFormatException nfe2) {
          sAux = replaceCharByString(sDatoAux, sDecimalSeparator.charAt(0), sGroupingSeparator);
          sDatoAux = sAux;
          sAux = sDecimalSeparator;
          sDecimalSeparator = sGroupingSeparator;
          sGroupingSeparator = sAux;
          dDato = new Double(sDatoAux);
        }
      }

      // Return the separators found.
      sSeparator.add(0, sDecimalSeparator);
      sSeparator.add(1, sGroupingSeparator);
    } catch (java.lang.NumberFormatException nf) {
      dDato = null;
      // sSeparator is left untouched when this is thrown.
      throw CenEmiTreatExceptions.getBusinessRuleException(nf, bundle);
    }

    return dDato;
  }


}
