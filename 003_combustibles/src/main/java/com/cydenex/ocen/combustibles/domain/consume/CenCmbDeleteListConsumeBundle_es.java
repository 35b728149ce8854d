package com.cydenex.ocen.combustibles.domain.consume;

import java.util.ListResourceBundle;

/**
 * Spanish error messages with the same keys, "1" to "12", as the English bundle. A key missing
 * from one locale makes ResourceBundle fall back to the parent bundle or throw
 * MissingResourceException.
 */
public class CenCmbDeleteListConsumeBundle_es extends ListResourceBundle {

	/**
	 * Returns the contents of this ResourceBundle.
	 *
	 * @return a Object[][] with the bundle content.
	 */
	public Object[][] getContents() {
		return contents;
	}

	/**
	 * The array of content of the bundle: error messages keyed by error number.
	 */

	static final Object[][] contents = {
		{ "1", "Error al leer los parámetros de implantación" },
		{ "2", "Falta un campo obligatorio en el XML de entrada" },
		{ "3", "El formato de alguno de los campos del XML de entrada no es correcto" },
		{ "4", "Error al realizar la operación de inserción sobre la base de datos" },
		{ "5", "Error registro no encontrado en la base de datos" },
		{ "6", "Error registro modificado por otro proceso" },
		{ "7", "Error al convertir la cadena en formato numérico" },
		{ "8", "Error insertando el registro" },
		{ "9", "Error modificando el registro" },
		{ "10", "Error borrando el registro" },
		{ "11", "La lista de registros a insertar viene vacía en el xml de entrada" },
		{ "12", "Error llamando al proceso" }
	};

}
