/*
 * Spanish message table: ListResourceBundle serves these key-text pairs for the es locale, using
 * the same keys as the English table.
 */
package com.cydenex.ocen.combustibles.domain.cont_serv;

import java.util.ListResourceBundle;

public class CenCmbDeleteContractServBundle_es extends ListResourceBundle
{
    public Object[][] getContents()
    {
    	return contents;
    }

     /**
      * Keys "1" to "5" carry the same meanings as in the English table, row for row.
      */
     private static final Object[][] contents = {
		 	{"1","Falta un campo obligatorio en el XML de entrada"},
	 		{"2","El formato de alguno de los campos del XML de entrada no es correcto"},
			{"3","Alguno de los valores a borrar no existe en la Base de Datos"},
			{"4","Alguno de los valores a borrar han sido modificados por otro proceso"},
		 	{"5","Error al realizar la operaci\u00f3n de borrado sobre la base de datos"}
	  };    
}
