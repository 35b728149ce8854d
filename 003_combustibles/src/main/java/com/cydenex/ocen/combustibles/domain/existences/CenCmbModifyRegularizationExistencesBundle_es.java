/*
 * Supplies Spanish texts for the same seven message keys as the English bundle, through
 * ListResourceBundle.
 */
package com.cydenex.ocen.combustibles.domain.existences;

import java.util.ListResourceBundle;

/**
 * Idioma castellano.
 */
public class CenCmbModifyRegularizationExistencesBundle_es extends ListResourceBundle {

	/**
	 * Returns the shared static array itself, not a copy.
	 */
	public Object[][] getContents() {
		return contents;
	}

	static final Object[][] contents = {
			{
				"1",
				"El formato de alguno de los campos del XML de entrada no es correcto" },
			{ "2", "Falta un campo obligatorio en el XML de entrada" },
			{
				"3",
				"Alguno de los valores a modificar no existe en la Base de Datos" },
			{
				"4",
				"Alguno de los valores a modificar han sido modificados por otro proceso" },
			{
				"5",
				"Error al realizar la operaci\u00f3n de borrado sobre la base de datos" },
			{
				"6",
				"Error al realizar la operaci\u00f3n de insertado o modificado sobre la base de datos" },
			{
				"7",
				"Existencias negativas al recalcular existencias"}
			};

}
