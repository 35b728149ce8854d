/*
 * Supplies the Spanish messages for deleting a transfer of existences, using the same keys "1" to
 * "9" as the English table so that either bundle can answer a lookup. It is a ListResourceBundle
 * chosen through the "_es" suffix.
 */
package com.cydenex.ocen.combustibles.domain.existences;

import java.util.ListResourceBundle;

public class CenCmbdeleteTrasvasesExistencesBundle_es extends ListResourceBundle{

	public Object[][] getContents(){
		return contents;	
	}

	/**
	 * Keys 5 and 6 share one text here, while in English keys 6 and 8 share one, so the two tables
	 * do not pair up one to one.
	 */
	static final Object[][] contents =
	{

		{"1", "El formato de alguno de los campos del XML de entrada no es correcto"},
		{"2", "Falta un campo obligatorio en el XML de entrada"},
		{"3", "Alguno de los valores a modificar no existe en la Base de Datos"},
		{"4", "Alguno de los valores a modificar han sido modificados por otro proceso"},
		{"5", "Error al realizar la operación de borrado sobre la base de datos"},
		{"6", "Error al realizar la operación de borrado sobre la base de datos"},
		{"7", "Error en una operación sobre la  base de datos"},
		{"8", "Error al borrar algún registro en la base de datos"},
		{"9", "Error, se han generado existencias negativas"}

	};
}
