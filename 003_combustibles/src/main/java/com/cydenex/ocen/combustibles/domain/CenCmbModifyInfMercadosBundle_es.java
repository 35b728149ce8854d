/*
 * Spanish counterpart of the English market-value modification messages. Keys "1" to "7" carry the
 * same meanings in the same order, from a missing field to consolidated data, so each key reports
 * the same fault in either locale.
 */
package com.cydenex.ocen.combustibles.domain;

import java.util.ListResourceBundle;

public class CenCmbModifyInfMercadosBundle_es extends ListResourceBundle
{

	public Object[][] getContents()
	{
		return contents;
	}

	// LOCALIZED STRINGS
	static final Object[][] contents =
	{
		{"1", "Falta un campo obligatorio en el XML de entrada"}		
		,{"2", "El formato de alguno de los campos del XML de entrada no es correcto"}
		,{"3", "Alguno de los valores a modificar no existe en la Base de Datos"}
		,{"4", "Alguno de los valores a modificar han sido modificados por otro proceso"}
		,{"5", "Error al realizar la operación de modificado sobre la base de datos"}
		,{"6", "La lista de registros a modificar viene vacía en el xml de entrada"}
		,{"7", "No se pueden modificar datos consolidados"}
	};
}
