/*
 * Holds the Spanish counterpart of the English bundle, with the same keys "1" to "5" and the
 * messages in the same order, so one key gives the matching text in either locale.
 */
package com.cydenex.ocen.combustibles.domain.pet_comb;

import java.util.ListResourceBundle;

public class CenCmbDeleteRequestFuelBundle_es extends ListResourceBundle {
	public Object[][] getContents() {
		return contents;
	}

	static final Object[][] contents = { 		 
		{ "1", "Falta un campo obligatorio en el XML de entrada"},
		{ "2", "El formato de alguno de los campos del XML de entrada no es correcto"},
		{ "3", "Alguno de los valores a borrar no existe en la Base de Datos"},
		{ "4", "Alguno de los valores a borrar han sido modificados por otro proceso"},
		{ "5", "Error al realizar la operación de borrado sobre la base de datos"},					
	}; 
}
