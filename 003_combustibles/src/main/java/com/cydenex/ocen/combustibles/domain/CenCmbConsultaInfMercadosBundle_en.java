package com.cydenex.ocen.combustibles.domain;

import java.util.ListResourceBundle;

/**
 * El objetivo de esta clase es el de indicar los errores producidos por acceso a los datos de mercados. 
 * Idioma de programación: Java
 */
public class CenCmbConsultaInfMercadosBundle_en extends ListResourceBundle {
	
	@Override
	public Object[][] getContents() {
		return contents;
	}
	
	/**
	 * Keys "1" to "5" are numbered independently of the consolidation bundle. Here "1" is a format
	 * error, while there it is a missing field.
	 */
	static final Object[][] contents =
	{
		{"1","Error invalid value format in the XML requested"},
		{"2","Error invalid value format for inserting in the XML responsed"},
		{"3","Error missing mandatory field in the XML requested"},
		{"4","Error missing mandatory field in the XML responsed"},
		{"5","The list of concepts is empty in the requested XML"}
	};
}
