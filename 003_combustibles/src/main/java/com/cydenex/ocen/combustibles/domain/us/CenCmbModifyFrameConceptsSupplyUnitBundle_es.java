/*
 * Supplies Spanish message texts under the same keys "1" to "6" as the English bundle, covering
 * XML format, missing field, missing data, concurrent change, and delete or insert/modify
 * failures.
 */
package com.cydenex.ocen.combustibles.domain.us;

import java.util.ListResourceBundle;

public class CenCmbModifyFrameConceptsSupplyUnitBundle_es extends ListResourceBundle{
    
    /**
     * Returns the static key/message table that ListResourceBundle uses for lookups in this
     * locale.
     */
    public Object[][] getContents() {
        return contents;
    }
  
    static final Object[][] contents = { 
        
        // LOCALIZED
        {"1","El formato de alguno de los campos del XML de entrada no es correcto"},
        {"2","Falta un campo obligatorio en el XML de entrada"},
        {"3","Alguno de los valores a modificar no existe en la Base de Datos"},
        {"4","Alguno de los valores a modificar han sido modificados por otro proceso"},
        {"5","Error al realizar la operación de borrado sobre la base de datos"},
        {"6","Error al realizar la operación de insertado o modificado sobre la base de datos"},
    };
}
