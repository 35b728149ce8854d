/*
 * Supplies Spanish error texts as a ListResourceBundle under the same string keys "1" through "11"
 * as the English bundle, and getContents returns its static array.
 */
package com.cydenex.ocen.combustibles.domain.us;

import java.util.ListResourceBundle;

public class CenCmbNewSupplyUnitBundle_es extends ListResourceBundle{
// Texto de errores particulares del us
	public Object[][] getContents(){
		return contents;
	}

	/**
	 * Keys are strings, not numbers, and each has an English counterpart, so both locales provide
	 * a text for the same key.
	 */
	static final Object[][] contents = {  
		{"1", "Error al leer los parámetros de implantación"},
		{"2", "Falta un campo obligatorio en el XML de entrada"},
		{"3", "El formato de alguno de los campos del XML de entrada no es correcto"},
		{"4", "Error al realizar la operación de inserción sobre la base de datos"},
        {"5", "Error registro no encontrado en la base de datos"},
		{"6", "Error registro modificado por otro proceso"},
		{"7", "Error al convertir la cadena en formato numérico"},
		{"8", "Error insertando el registro"},
		{"9", "Error modificando el registro"},
		{"10", "Error borrando el registro"},
		{"11", "La lista de registros a insertar viene vacía en el xml de entrada"}
	};
}
