/*
 * Supplies Spanish message texts, keyed "1" to "7", for errors of a manual market-information
 * load; getString("6") returns the empty-list text.
 */
package com.cydenex.ocen.combustibles.domain.imarket;

import java.util.ListResourceBundle;

public class CenCmbLoadManualInfMercadosBundle_es extends ListResourceBundle {
    public Object[][] getContents() {
        return contents;
    }

	/**
	 * Each row pairs a String key with its text; a null key or value makes ListResourceBundle
	 * throw NullPointerException when the table is first loaded.
	 */
	static final Object[][] contents = {
        {"1",  "Falta un campo obligatorio en el XML de entrada"},
        {"2",  "El formato de alguno de los campos del XML de entrada no es correcto"},    
        {"3",  "Para ese concepto y esa fecha existe un valor en la Base de Datos"},    
        {"4",  "Alguno de los valores a cargar han sido modificados por otro proceso"},    
        {"5",  "Error al realizar la operaci\u00f3n de insertado sobre la base de datos"},
        {"6",  "La lista de registros a consolidar viene vac\u00eda en el xml de entrada"},
		{"7",  "Alguno de los valores a insertar existe en la Base de Datos"}
	};
}
