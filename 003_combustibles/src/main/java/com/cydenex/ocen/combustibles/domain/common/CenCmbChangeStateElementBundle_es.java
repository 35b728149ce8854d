/*
 * Spanish counterpart of the English bundle, with the same keys "1" to "5", so a ResourceBundle
 * lookup by key returns the message for the chosen locale.
 */
package com.cydenex.ocen.combustibles.domain.common;

import java.util.ListResourceBundle;

public class CenCmbChangeStateElementBundle_es extends ListResourceBundle {
	
	public Object[][] getContents() {
		return contents;
	}
	
	static final Object[][] contents = {

			/*0*/	 { "1", "Falta un campo obligatorio en el XML de entrada" },
			/*1*/	 { "2", "El formato de alguno de los campos del XML de entrada no es correcto" },
			/*2*/	 { "3", "Alguno de los valores a modificar no existe en la Base de Datos" },
			/*3*/    { "4", "Alguno de los valores a modificar han sido modificados por otro proceso" },
			/*4*/    { "5", "Error al realizar la operación de modificado sobre la base de datos" }

			};
}
