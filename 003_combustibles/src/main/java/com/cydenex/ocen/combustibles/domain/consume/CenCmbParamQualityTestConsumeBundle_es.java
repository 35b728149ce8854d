/*
 * Holds the Spanish error messages, keyed by the strings 1 to 12, which ResourceBundle.getBundle
 * picks for Spanish locales through the _es suffix.
 */
package com.cydenex.ocen.combustibles.domain.consume;

import java.util.ListResourceBundle;

public class CenCmbParamQualityTestConsumeBundle_es extends ListResourceBundle {

	/** Returns pairs of strings: Constant to identify the error,Text of the error. */
	public Object[][] getContents() {
		return contents;
	}

	/**
	 * Each row is a key followed by its message, and the accented letters are Unicode escapes so
	 * the text stays correct whatever encoding the source is compiled with.
	 */
	static final Object[][] contents = {
		{"1", "Error al leer los par\u00E1metros de implantaci\u00F3n"}, 
		{"2", "Falta un campo obligatorio en el XML de entrada"}, 
		{"3", "El formato de alguno de los campos del XML de entrada no es correcto"}, 
		{"4", "Error al realizar la operaci\u00F3n de inserci\u00F3n sobre la base de datos"}, 
		{"5", "Error registro no encontrado en la base de datos"}, 
		{"6", "Error registro modificado por otro proceso"}, 
		{"7", "Error al convertir la cadena en formato num\u00E9rico"},
		{"8", "Error insertando el registro"}, 
		{"9", "Error modificando el registro"}, 
		{"10", "Error borrando el registro"},
		{"11", "La lista de registros a insertar viene vac\u00EDa en el xml de entrada"},
		{"12", "Error llamando al proceso"}
	};
}
