/*
 * Spanish counterpart of CenCmbModifyLoadFormatBundle_en, with the same eight keys, so either
 * locale answers every lookup.
 */
package com.cydenex.ocen.combustibles.domain.imarket;

import java.util.ListResourceBundle;

public class CenCmbModifyLoadFormatBundle_es extends ListResourceBundle {
    public Object[][] getContents() {
        return contents;
    }

	static final Object[][] contents = {
        {"1",  "Error al leer los par\u00e1metros de implantaci\u00f3n"},
        {"2",  "Falta un campo obligatorio en el XML de entrada"},
        {"3",  "El formato de alguno de los campos del XML de entrada no es correcto"},    
        {"4",  "Alguno de los valores a borrar no existe en la Base de Datos"},    
        {"5",  "Alguno de los valores a borrar han sido modificados por otro proceso"},    
        {"6",  "No se pueden borrar datos consolidados"},
		{"7",  "Error al realizar la operaci\u00f3n de insertar sobre la base de datos"},
		{"8",  "La lista de registros a borrar viene vac\u00eda en el xml de entrada"}
	};
}
