package com.cydenex.ocen.combustibles.domain;

import java.util.ListResourceBundle;

/**
 * El objetivo de esta clase es el de indicar los errores producidos por acceso a los datos de mercados. 
 * Idioma de programación: Java
 */
public class CenCmbConsolidateInfMercadosBundle_en extends ListResourceBundle {
	
	@Override
	public Object[][] getContents() {
		return contents;
	}
	
	/**
	 * Messages are keyed by the number strings "1" to "6". The Spanish bundle has the same keys,
	 * so a new message must be added to both.
	 */
	static final Object[][] contents =
	{
		{"1","Error missing mandatory field in the XML requested"},
		{"2","Error invalid value format in the XML requested"},
		{"3","Any of de data to consolidate is not found in the Database"},
		{"4","Any of de data to consolidate has been modified by an external process"},
		{"5","Error consolidating in the Database"},
		{"6","The list of register is empty in the requested xml"}
	};
}
