/*
 * Spanish message table for a ListResourceBundle, with the same keys "1" to "5" as the English
 * table: bad format, missing field, not found, concurrent change, modification failure.
 */
package com.cydenex.ocen.combustibles.domain.us;

import java.util.ListResourceBundle;

public class CenCmbModifyDeliveryFrameUdSumDefBundle_es extends ListResourceBundle {
   public Object[][] getContents() {
      return contents;
   }   
   /**
    * Keys must stay aligned with the English table so both locales resolve the same meaning.
    */
   static final Object[][] contents  = {
		{"1","El formato de alguno de los campos del XML de entrada no es correcto"},
        {"2","Falta un campo obligatorio en el XML de entrada"},
        {"3","Alguno de los valores a modificar no existe en la Base de Datos"},
        {"4","Alguno de los valores a modificar han sido modificados por otro proceso"},
        {"5","Error al realizar la operación de modificado sobre la base de datos"}
   };
}
