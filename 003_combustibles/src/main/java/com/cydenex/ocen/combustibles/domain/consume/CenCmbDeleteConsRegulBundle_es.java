/*
 * Supplies Spanish-locale error messages under the string keys "1" to "8", which
 * ListResourceBundle reads through getContents to build its lookup table.
 */
package com.cydenex.ocen.combustibles.domain.consume;

import java.util.ListResourceBundle;

public class CenCmbDeleteConsRegulBundle_es extends ListResourceBundle {
	// translation material ...
	public Object[][] getContents()
	{
		return contents;
	}

	/**
	 * Shared by getContents. The keys are strings, so a lookup must ask for "4" and not the number
	 * 4.
	 */
	static final Object[][] contents =
	{
	    { "1",     "Falta un campo obligatorio en el XML de entrada"},
	    { "2",     "El formato de alguno de los campos del XML de entrada no es correcto"},
	    { "3",     "No se ha encontrado un registro obligatorio en la BBDD"},
	    { "4",     "No se ha podido borrar el histórico"},
	    { "5",     "Error al actualizar las existencias"},
	    { "6",     "Error: sólo se puede regularizar la última versión de un consumo"},
	    { "7",     "No hay existencias suficientes"},
	    { "8",     "La regularización no puede ser eliminada porque está en un mes cerrado"}
	};
};
