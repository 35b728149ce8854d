/*
 * Spanish error texts for loading market values by hand, keyed by the strings "1" to "7".
 * ListResourceBundle reads getContents once and answers getString lookups from that table.
 */
package com.cydenex.ocen.combustibles.domain;

import java.util.ListResourceBundle;

public class CenCmbLoadManualInfMercadosBundle_es extends ListResourceBundle
{

	/**
	 * Returns the shared static array itself, not a copy, so any change to it would show in every
	 * lookup.
	 */
	public Object[][] getContents()
	{
		return contents;
	}

	// LOCALIZED STRINGS
	static final Object[][] contents =
	{
		{"1", "Falta un campo obligatorio en el XML de entrada"}
		,{"2", "El formato de alguno de los campos del XML de entrada no es correcto"}
		,{"3", "Para ese concepto y esa fecha existe un valor en la Base de Datos"}
		,{"4", "Alguno de los valores a cargar han sido modificados por otro proceso"}
		,{"5", "Error al realizar la operación de insertado sobre la base de datos"}
		,{"6", "La lista de registros a consolidar viene vacía en el xml de entrada"}
		,{"7", "Alguno de los valores a insertar existe en la Base de Datos"}
	};
}
