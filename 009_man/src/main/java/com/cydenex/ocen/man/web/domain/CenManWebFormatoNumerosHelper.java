/*
 * Formats doubles as text and parses text back into numbers. The decimal separator, grouping
 * separator and general pattern are read once, when the class is initialised, from
 * CenManWebServerDataHelper. getFormatNumber and getNumber both build their DecimalFormat from
 * getDecimalFormatSymbols, so formatting and parsing use the same separators. main and
 * pruebaFormato format a number, parse it back and log each step.
 */
package com.cydenex.ocen.man.web.domain;

import isf.util.log.Log;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;

public final class CenManWebFormatoNumerosHelper 
{
    
    /**
     * These are assigned only here, so each value is fixed after class initialisation and later
     * changes in CenManWebServerDataHelper are not seen.
     */
    private static String 
        _decimalSeparator           = CenManWebServerDataHelper.getInstance().getDecimalSeparator(),
        _milesSeparator             = CenManWebServerDataHelper.getInstance().getMilesSeparator(),
        _formatNumberGeneral        = CenManWebServerDataHelper.getInstance().getFormatNumberGeneral();

    public static String getDecimalSeparator ()
    {
        return _decimalSeparator;    
    }

    public static String getMilesSeparator ()
    {
        return _milesSeparator;
    }
    
    public static String getFormatNumberGeneral()
    {
        return _formatNumberGeneral;
    }
    
    public static String getFormatNumber(String format , double number)
    {
        String formatNumber = null;
        DecimalFormatSymbols unusualSymbols = getDecimalFormatSymbols();
        // Example with ',' for grouping and '.' for decimals: pattern "###,###.00" turns 2222.3
        // into "2,222.30", and "#,##0" rounds it to "2,222".
        DecimalFormat decimalFormat = new DecimalFormat(format, unusualSymbols);
        formatNumber = decimalFormat.format(number); 
        return formatNumber;
    }

    public static Number getNumber(String strFormatedNumber) throws ParseException
    {
        Number number = null;
        DecimalFormatSymbols unusualSymbols = getDecimalFormatSymbols();
        DecimalFormat decimalFormat = new DecimalFormat(_formatNumberGeneral, unusualSymbols); // formato general usado para la conversion inversa
        // Any text formatted with this class's separators can be parsed this way.
        // DecimalFormat.parse returns a Long for whole values and a Double otherwise, and throws
        // ParseException if the start of the text is not a number.
        number = decimalFormat.parse(strFormatedNumber);
        return number;
    }

    private static DecimalFormatSymbols getDecimalFormatSymbols()
    {
        DecimalFormatSymbols unusualSymbols = new DecimalFormatSymbols ();
        // Only the first character of each configured separator is used, and an empty separator
        // string makes charAt throw StringIndexOutOfBoundsException. Each call builds a new
        // symbols object, so callers never share one mutable instance.
        unusualSymbols.setDecimalSeparator(_decimalSeparator.charAt(0));
        unusualSymbols.setGroupingSeparator(_milesSeparator.charAt(0));
        return unusualSymbols;
    }
    
    public static void main( String[] args ) throws ParseException {
        try {
            pruebaFormato("###,###.00", 2222.3);
            
            pruebaFormato("#,##0", 2222.3);
        }
        catch (ParseException e) {
            e.printStackTrace();
        }
    }

    public static void pruebaFormato(String formato, double numero) 
        throws ParseException 
    {
        String numeroFormateado = getFormatNumber(formato, numero);

        Log.getInstance().trace(numero + "  " + formato + "  " + numeroFormateado);
        
        // intValue truncates. With the separators above, "2,222.30" parses to 2222.3, is logged
        // here as 2222 and appears as 2222.3 on the next line.
        int int_n = getNumber(numeroFormateado).intValue();
        Log.getInstance().trace("numero int " + int_n);

        double double_n = getNumber(numeroFormateado).doubleValue();
        Log.getInstance().trace("numero double " + double_n);
    }

}
