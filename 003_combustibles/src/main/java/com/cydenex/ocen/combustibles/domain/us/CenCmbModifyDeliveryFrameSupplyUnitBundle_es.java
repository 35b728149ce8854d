/*
 * Spanish message table for a ListResourceBundle, with the same keys "1" to "6" as the English
 * table: bad format, missing field, record not found, concurrent change, delete failure,
 * insert/modify failure.
 */
package com.cydenex.ocen.combustibles.domain.us;

import java.util.ListResourceBundle;

public class CenCmbModifyDeliveryFrameSupplyUnitBundle_es extends ListResourceBundle {

    public Object[][] getContents() {
        return contents;
    }
    /**
     * Each key must stay aligned with the English table so lookups give the same meaning in both
     * locales.
     */
    static final Object[][] contents = {
            {"1","El formato de alguno de los campos del XML de entrada no es correcto"},
            {"2","Falta un campo obligatorio en el XML de entrada"},
            {"3","Alguno de los valores a modificar no existe en la Base de Datos"},
            {"4","Alguno de los valores a modificar han sido modificados por otro proceso"},
            {"5","Error al realizar la operación de borrado sobre la base de datos"},
            {"6","Error al realizar la operación de insertado o modificado sobre la base de datos"}
    };
}
