package com.cydenex.ocen.combustibles.domain;

import java.util.ListResourceBundle;

/**
 * El objetivo de esta clase es el de indicar los errores producidos por acceso a los datos de mercados. 
 * Idioma de programación: Java
 */
public class CenCmbConsultaInfMercadosBundle_es extends ListResourceBundle {
	
	@Override
	public Object[][] getContents() {
		return contents;
	}
	
	static final Object[][] contents =
	{
		{"1","El formato de alguno de los campos del XML de entrada no es correcto"},
		{"2","El formato de alguno de los campos a insertar en el XML de salida no es correcto"},
		{"3","Falta un campo obligatorio en el XML de entrada"},
		{"4","Falta un campo obligatorio en el XML de salida"},
		{"5","La lista de conceptos a consultar viene vac\u00eda en el XML de entrada"}
	};
}
