package com.cydenex.ocen.combustibles.domain.sie;

import java.text.DecimalFormat;

/**
 * Format doubles or other numeric types to specific.
 */
public class CenCmbSieCcInterfaceDecFmt {

   /**
   * SIE doble format.
   */
   public static final String SIE_DEC_FORMAT =
      "+0000000000000,00;-0000000000000,00";

   /**
   * SIE double decimal min digits.
   */
   public static final int SIE_MIN_FRACTION_DIGITS = 2;

   /**
   * SIE double decimal max digits.
   */
   public static final int SIE_MAX_FRACTION_DIGITS = 2;

   /**
   * SIE return amounts length.
   */
   public static final int SIE_RETURN_AMOUNT_LENGTH = 18;

   /**
   * SIE return amounts integer initial pos.
   */
   private static final int _INTEGER_INITIAL_POS = 1;

   /**
   * SIE return amounts integer final pos.
   */
   private static final int _INTEGER_FINAL_POS = 14;

   /**
   * SIE return amounts float initial pos.
   */
   private static final int _FLOAT_INITIAL_POS = 15;

   /**
   * SIE amount sign pos in SIE return amounts.
   */
   private static final int _SIGN_POS = 0;

   /**
   * Negative doubles char.
   */
   private static final char _NEGATIVE = '-';

   /**
   * Empty constructor.
   */
   private CenCmbSieCcInterfaceDecFmt() { }

   /**
   * Format a double value.
   * @param pattern Wanted pattern.
   * @param number to format.
   * @param minFracDigits to format.
   * @param maxFracDigits to format.
   * @return SIE double format.
   */
   public static String format(String pattern, double number,
      int minFracDigits, int maxFracDigits) {
      // Formatted number
      StringBuffer fmtNumber = null;

      // Decimal format.
      DecimalFormat dfmt = new DecimalFormat();

      dfmt.setDecimalSeparatorAlwaysShown(true);
      dfmt.setMinimumFractionDigits(minFracDigits);
      dfmt.setMaximumFractionDigits(maxFracDigits);

      // Sets pattern.
      dfmt.applyLocalizedPattern(pattern);

      // The pattern is read with the default locale's symbols, so the comma is that locale's
      // decimal symbol. With a comma locale, 12.5 gives "+0000000000012,50": a sign, 13 integer
      // digits, a separator and 2 fraction digits.
      fmtNumber = new StringBuffer(dfmt.format(number));

      // Appends a trailing zero digit for the SIE format.
      if (pattern.equals(SIE_DEC_FORMAT)) {
         // The extra digit brings the SIE string to 18 characters, for example
         // "+0000000000012,500". That is the length formatSIEToOcen requires.
         fmtNumber.append("0");
      }

      return fmtNumber.toString();
   }

   /**
   * Format a double value.
   * @param number to format.
   * @param minFracDigits to format.
   * @param maxFracDigits to format.
   * @return SIE double format.
   */
   public static String format(double number, int minFracDigits,
      int maxFracDigits) {
      return CenCmbSieCcInterfaceDecFmt.format(
         SIE_DEC_FORMAT, number, minFracDigits, maxFracDigits);
   }

   /**
   * Format a double value.
   * @param number to format.
   * @return String SIE double format.
   */
   public static String format(double number) {

      // Default format is used.
      return CenCmbSieCcInterfaceDecFmt.format(
         SIE_DEC_FORMAT, number,
         SIE_MIN_FRACTION_DIGITS, SIE_MAX_FRACTION_DIGITS);
   }

   /**
   * Formats a SIE value.
   * @param value String with SIE number.
   * @return Double plain number.
   */
   public static double formatSIEToOcen(String value) {
      // Any length other than 18 returns 0 without parsing.
      double number = 0;
      Double dou = null;
      // Valid SIE Amounts have 18 digits, otherwise returned amount is 0.00.
      if (value.length() == SIE_RETURN_AMOUNT_LENGTH) {
         // Characters 1 to 13 are the integer part, character 14 is the separator and is skipped,
         // and 15 to 17 are the fraction. For example, "+0000000000012,500" becomes
         // "0000000000012.500", which is 12.5.
         dou = new Double(
            value.substring(_INTEGER_INITIAL_POS, _INTEGER_FINAL_POS) +
            "." + value.substring(_FLOAT_INITIAL_POS));
         // Only a leading '-' negates; any other first character is taken as positive.
         if (value.charAt(_SIGN_POS) == _NEGATIVE) {
            number = -1 * dou.doubleValue();
         } else {
            number = dou.doubleValue();
         }
      }

      return number;
   }

}
