/*
 * Holds the Spanish texts for the seven load-format delete keys, with accents written as Unicode
 * escapes.
 */
package com.cydenex.ocen.combustibles.domain;

import java.util.ListResourceBundle;

public class CenCmbDeleteLoadFormatBundle_es extends ListResourceBundle { 

	public Object[][] getContents() { return contents; }
	
	/**
	 * Keys must match the English load-format bundle, because a key missing here is not looked up
	 * in the _en class.
	 */
	static final Object[][] contents = {
	{"1", "Error al leer los par\u00e1metros de implantaci\u00f3n"},
	{"2","Falta un campo obligatorio en el XML de entrada"},
	{"3","El formato de alguno de los campos del XML de entrada no es correcto"},
	{"4","Alguno de los valores a borrar no existe en la Base de Datos"},
	{"5","Alguno de los valores a borrar han sido modificados por otro proceso"},
	{"6","No se pueden borrar datos consolidados"},
	{"7", "Error al realizar la operaci\u00f3n de borrado sobre la base de datos"}
	};

}
