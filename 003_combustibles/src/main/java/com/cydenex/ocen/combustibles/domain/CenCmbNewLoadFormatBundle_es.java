/*
 * Spanish texts for message keys "1" to "5", served through ListResourceBundle for the es locale.
 * The same keys appear in the English bundle, and non-ASCII letters are written as Unicode
 * escapes.
 */
package com.cydenex.ocen.combustibles.domain;

import java.util.ListResourceBundle;

public class CenCmbNewLoadFormatBundle_es extends ListResourceBundle
{
    public Object[][] getContents()
    {
        return contents;
    }

    static final Object[][] contents =
    {
    	 { "1" , "Error al leer los par\u00e1metros de implantaci\u00f3n"},
         { "2" , "Falta un campo obligatorio en el XML de entrada"},
         { "3" , "El formato de alguno de los campos del XML de entrada no es correcto"},
         { "4" , "Error al realizar la operaci\u00f3n de inserci\u00f3n sobre la base de datos"},
         { "5" , "La lista de registros a insertar viene vac\u00eda en el xml de entrada"}
    };
}
