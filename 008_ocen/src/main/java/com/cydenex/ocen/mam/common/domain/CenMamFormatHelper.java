package com.cydenex.ocen.mam.common.domain;

import com.cydenex.ocen.util.CenBusinessRuleException;

import java.math.BigDecimal;
import java.sql.SQLException;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.List;
import java.util.Vector;

/**
 * Utilidad para formatear datos númericos.
 * 
 */
public final class CenMamFormatHelper {

    /**
     * Constructor vacío.
     */
    private CenMamFormatHelper() {
    }

    /**
     * Convierte el string pasado a Double utilizando los separadores de decimales y agrupación correspondientes. 
     * Si no los encuentra utiliza los establecidos por defecto (decimal=.   grouping=,).
     * @param sDato String con un dato de magnitud
     * @param sSeparator Lista en la que se devuelven los separadores de decimales y agrupación utilizados en la conversión
     * @return <b><i>Double</i></b> Valor de la magnitud pasada correcto. Si no se puede convertir se devuelve null
     */
    public static Double convertStringToDouble(String sDato, List sSeparator){
        // Separators start as '.' for decimal and ',' for grouping; the steps below swap or
        // rewrite them until a parse succeeds. A null sDato throws NullPointerException at the
        // first indexOf.
        String sAux=null;
        String sDecimalSeparator=".";
        String sGroupingSeparator=",";
        String sDatoAux=sDato;
        Double dDato=null;
        //Obtengo las posiciones de los posibles separadores
        int posDecimalSeparator=0, posGroupingSeparator=0;
        posDecimalSeparator=sDatoAux.indexOf(sDecimalSeparator.charAt(0));
        posGroupingSeparator=sDatoAux.indexOf(sGroupingSeparator.charAt(0));
        
        /* Si sólo se encuentra el agrupador y aparece una única vez, se toma como separador decimal.
         * Si aparece varias veces la magnitud es entera y se cambia la variable sDatoAux poniendo
         * los decimales explícitamente de forma que sea transformable a double
         */
        if ((posDecimalSeparator==-1) && (posGroupingSeparator!=-1)){
            // With no '.' and a single ',', the comma is taken as decimal, so "2,5" is later
            // rewritten to "2.5" and parsed as 2.5. Several commas, as in "1,000,000", mean an
            // integer: ".0" is appended, the commas are removed later, and the result is
            // 1000000.0.
            if (sDatoAux.lastIndexOf(sGroupingSeparator)==posGroupingSeparator){
                //Un único agrupador: se intercambian los separadores
                sAux=sDecimalSeparator;
                sDecimalSeparator=sGroupingSeparator;
                sGroupingSeparator=sAux;
                posDecimalSeparator=sDatoAux.indexOf(sDecimalSeparator.charAt(0));
                posGroupingSeparator=sDatoAux.indexOf(sGroupingSeparator.charAt(0));
            }else{
                //Varios agrupadores: la magnitud es entera
                sDatoAux=sDatoAux+sDecimalSeparator+"0";
            }
        }else if (posDecimalSeparator!=-1 && (sDatoAux.lastIndexOf(sDecimalSeparator)!=posDecimalSeparator)){
            // More than one '.' means '.' groups digits, as in "2.991.234". The roles swap and
            // ",0" is appended when no comma is present, so dropping the dots and turning the
            // comma back into '.' yields 2991234.0.
            sAux=sDecimalSeparator;
            sDecimalSeparator=sGroupingSeparator;
            sGroupingSeparator=sAux;
            posDecimalSeparator=sDatoAux.indexOf(sDecimalSeparator.charAt(0));
            posGroupingSeparator=sDatoAux.indexOf(sGroupingSeparator.charAt(0));
            if (posDecimalSeparator==-1){
                //Tipo de datos: 2.991.234
                sDatoAux=sDatoAux+sDecimalSeparator+"0";
            }
        }    
        //Compruebo si se cambian los separadores
        if ((posDecimalSeparator<posGroupingSeparator) && (posDecimalSeparator!=-1)){
            // Both separators are present with '.' first, as in "1.234,5", so '.' is grouping and
            // the roles swap. The fallbacks below then drop the dots and parse "1234.5".
            sAux=sDecimalSeparator;
            sDecimalSeparator=sGroupingSeparator;
            sGroupingSeparator=sAux;
        }        
        
        //Obtengo el número de magnitud con los separadores correctos
        try{
            try{
                // Any ',' in the text makes this parse fail and sends control to the rewrites
                // below.
                dDato=new Double(sDatoAux);
            }catch(NumberFormatException nfe){
                //Si los separadores pasados son incorrectos convierto el separador de decimales en agrupador y al revés
                try{
                    //Compruebo si sólo hay decimales 2,911234 o agrupación 1,000
                    if (sDatoAux.indexOf(sGroupingSeparator)==-1){
                        // No grouping character is left, so the decimal character is replaced by
                        // the grouping one and the roles swap. With ',' as decimal, "2,5" becomes
                        // "2.5".
                        sAux=replaceCharByString(sDatoAux,sDecimalSeparator.charAt(0),sGroupingSeparator);
                        sDatoAux=sAux;
                        sAux=sDecimalSeparator;
                        sDecimalSeparator=sGroupingSeparator;
                        sGroupingSeparator=sAux;
                        dDato=new Double(sDatoAux);
                    }else{
                        //Se eliminan los agrupadores
                        sAux=replaceCharByString(sDatoAux,sGroupingSeparator.charAt(0),"");
                        // Grouping characters have been dropped, so "1,234.5" is now "1234.5".
                        sDatoAux=sAux;
                        dDato=new Double(sDatoAux);
                    }
                }catch(NumberFormatException nfe2){
                    //Si los separadores pasados son incorrectos convierto el separador de decimales en agrupador y al revés
                    sAux=replaceCharByString(sDatoAux,sDecimalSeparator.charAt(0),sGroupingSeparator);
                    // Last attempt: the decimal character becomes the other separator and the
                    // roles swap again. A failure here reaches the outer catch and returns null.
                    sDatoAux=sAux;
                    sAux=sDecimalSeparator;
                    sDecimalSeparator=sGroupingSeparator;
                    sGroupingSeparator=sAux;
                    dDato=new Double(sDatoAux);
                }
            }
            // Reached only after a successful parse, so a null result adds nothing to the list.
            // Inserting at 0 and 1 leaves the decimal separator at index 0 and the grouping one at
            // index 1 only if the list came in empty.
            sSeparator.add(0,sDecimalSeparator);
            sSeparator.add(1,sGroupingSeparator);
        }catch (NumberFormatException nf){
            dDato=null;
        }
        return dDato;
    }

    /**
     * Aplica a la magnitud pasada la máscara especificada
     * @param sDato Magnitud
     * @param sMascara Cadena indicativa de la máscara. En caso de no especificar se toma una máscara por defecto
     * con los separadores detectados en la magnitud
     * @return <b><i>String</i></b> Magnitud formateada con la máscara pasada o la máscara por defecto
     * @throws CenBusinessRuleException Excepción al aplicar la máscara
     * @throws SQLException Excepción al aplicar la máscara
     */
    public static String applyMaskToNumber(String sDato, String sMascara) throws CenBusinessRuleException, SQLException{
        //Separadores de miles y decimal obtenidos en la conversión del dato
        Vector sSeparator=new Vector();
        // sDato must be convertible, because the separators read at index 0 and 1 exist only after
        // a successful conversion.
        Double dDato=convertStringToDouble(sDato,sSeparator);
        String sDecimalSeparator=(String)sSeparator.get(0);
        String sGroupingSeparator=(String)sSeparator.get(1);
        String sDatoFormateado="";
        
        //Configuro con los separadores detectados
        DecimalFormat  numberformatter=new DecimalFormat();
        DecimalFormatSymbols formattersymbols=numberformatter.getDecimalFormatSymbols();
        formattersymbols.setDecimalSeparator(sDecimalSeparator.charAt(0));
        formattersymbols.setGroupingSeparator(sGroupingSeparator.charAt(0));
        
        // Máscara por defecto del número. El usuario puede querer usarla porque ha especificado una errónea
        String sMascaraDefecto="#"+sGroupingSeparator+"###"+sGroupingSeparator+"##0"+sDecimalSeparator+"000";
        
        try{
            // Formateo del dato según la máscara recibida
            if (sMascara!=null && !sMascara.equals("")) {
                // A non-empty mask is built with the default-locale symbols, so the detected
                // separators apply only to the default mask.
                numberformatter=new DecimalFormat(sMascara);
            }
            else {
                // No puedo tomar el formateador con el lenguaje
                // porque el usuario specifica los caracteres manualmente y quiere un resultado manual.
                numberformatter=new DecimalFormat(sMascaraDefecto,formattersymbols);
            }
            sDatoFormateado=numberformatter.format(dDato.doubleValue());
        }
        catch(Exception e){
            //En caso de haber un error se entiende que lo que se ha pasado como máscara es incorrecto
            //por lo que tomo como máscara por defecto para la magnitud.
            numberformatter=new DecimalFormat(sMascaraDefecto,formattersymbols);
            // Any exception from the given mask, such as a rejected pattern, falls back to the
            // default mask.
            sDatoFormateado=numberformatter.format(dDato.doubleValue());
        }
        return sDatoFormateado;
    }

    /**
     * Reemplaza el carácter pasado por el string pasado en el string pasado.
     * @param sDato String en el que se va a realizar el cambio de carácter
     * @param cReplace Carácter a ser cambiado en el string
     * @param sReplace String por el que se va a cambiar el carácter
     * @return <b><i>String</i></b> Cadena pasada en la que se ha sustituido cReplace por sReplace
     */
    private static String replaceCharByString(String sDato, char cReplace, String sReplace){
        StringBuffer sDatoAux=new StringBuffer("");
        // Every occurrence is replaced, and an empty sReplace deletes the character: "1,234"
        // becomes "1234".
        for (int iChar=0; iChar<sDato.length(); iChar++){
            if (sDato.charAt(iChar)!=cReplace){
                sDatoAux.append(sDato.charAt(iChar));
            }else{
                sDatoAux.append(sReplace);
            }
        }       
        return sDatoAux.toString();
    }

    private static final String SPACE_STRING=" ";
    /**
     * Quita los espacios presentes en el string pasado.
     * @param strExpr <b><i>String</i></b> String en el que se queiren quitar los espacios
     * @return <b><i>String</i></b> La misma cadena pasada sin espacios
     */
     public static String eraseWhiteSpaces(String strExpr) { 
         // Only the plain space is removed; tabs and other whitespace stay.
         String compareTo=SPACE_STRING;
         int index=0;
         String strReturn=strExpr;
         
         index = strReturn.indexOf(compareTo);
        while(index >= 0) {
            strReturn = strReturn.substring(0,index) +
                strReturn.substring(index+1,strReturn.length());
            index = strReturn.indexOf(compareTo);
        }
        return strReturn;
    }
     
     /**
      * Redondea el número con los decimales marcados.
      * @param numero double al que se quiere redondear el valor
      * @param decimales int indicativo del dominio de redondeo
      * @return <b><i>double</i></b> valor redondeado
      */
     public static double redondea(double numero, int decimales) {
         // ROUND_UP rounds away from zero: 2.121 at 2 decimals gives 2.13, and -2.121 gives -2.13.
         // BigDecimal.valueOf uses the shortest decimal form of the double, so 0.1 at 1 decimal stays 0.1. A
         // negative count rounds left of the point: 1234 at -2 gives 1300.
         BigDecimal res = BigDecimal.valueOf(numero).setScale(decimales,BigDecimal.ROUND_UP);
         double resultado = res.doubleValue();
         
         return resultado;
     } 
    
    /**
     * No separators are detected here, and the default mask always prints with '.' and ','. A
     * non-empty mask prints with sepDecimalConf and sepGroupConf, but the mask itself still uses
     * ',' and '.' as pattern characters. With ',' as decimal and '.' as grouping, "#,##0.00"
     * prints 1234.5 as "1.234,50".
     */
    public static String applyMaskToNumber(Double dDato, String sMascara, char sepDecimalConf, char sepGroupConf) 
    throws CenBusinessRuleException{
        String sDecimalSeparator=".";
        String sGroupingSeparator=",";
        String sDatoFormateado="";
        
        //Configuro con los separadores por defecto
        DecimalFormat  numberformatter=new DecimalFormat();
        DecimalFormatSymbols formattersymbols=numberformatter.getDecimalFormatSymbols();
        formattersymbols.setDecimalSeparator(sDecimalSeparator.charAt(0));
        formattersymbols.setGroupingSeparator(sGroupingSeparator.charAt(0));
        
        // Máscara por defecto del número. El usuario puede querer usarla porque ha especificado una errónea
        String sMascaraDefecto="#"+sGroupingSeparator+"###"+sGroupingSeparator+"##0"+sDecimalSeparator+"000";
        
        try{
            // Formateo del dato según la máscara recibida
            if (sMascara!=null && !sMascara.equals("")) {
                //En el caso de configurar con los cararcteres configurados por el usuario, éstos 
                //deben tomarse como carácteres manuales
                formattersymbols.setDecimalSeparator(sepDecimalConf);
                formattersymbols.setGroupingSeparator(sepGroupConf);
                // If this constructor rejects the mask, the symbols set just above stay in place.
                // The fallback default mask then prints with sepDecimalConf and sepGroupConf
                // rather than '.' and ','.
                numberformatter=new DecimalFormat(sMascara,formattersymbols);
            }
            else {
                // No puedo tomar el formateador con el lenguaje
                // porque el usuario specifica los caracteres manualmente y quiere un resultado manual.
                numberformatter=new DecimalFormat(sMascaraDefecto,formattersymbols);
            }
            sDatoFormateado=numberformatter.format(dDato.doubleValue());
        }
        catch(Exception e){
            //En caso de haber un error se entiende que lo que se ha pasado como máscara es incorrecto
            //por lo que tomo como máscara por defecto para la magnitud.
            numberformatter=new DecimalFormat(sMascaraDefecto,formattersymbols);
            sDatoFormateado=numberformatter.format(dDato.doubleValue());
        }
        return sDatoFormateado;
    }

}
