package com.cydenex.ocen.combustibles.domain;

import java.util.ListResourceBundle;

/**
 * El objetivo de esta clase es el de indicar los errores producidos por acceso a los datos de mercados. 
 * Idioma de programación: Java
 */
public class CenCmbConsolidateInfMercadosBundle_es extends ListResourceBundle {
	
	@Override
	public Object[][] getContents() {
		return contents;
	}
	
	/**
	 * Same keys "1" to "6" as the English bundle. A key added to one bundle must also be added to
	 * the other, or lookups in that locale fall back to the parent bundle.
	 */
	static final Object[][] contents =
	{
		{"1","Falta un campo obligatorio en el XML de entrada"},
		{"2","El formato de alguno de los campos del XML de entrada no es correcto"},
		{"3","Alguno de los valores a consolidar no existe en la Base de Datos"},
		{"4","Alguno de los valores a consolidar han sido modificados por otro proceso"},
		{"5","Error al realizar la operación de borrado sobre la base de datos"},
		{"6","La lista de registros a consolidar viene vacía en el xml de entrada"}
	};
}
