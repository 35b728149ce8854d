/*
 * Spanish texts for the same keys 1 to 5 as the English bundle: malformed input or output XML
 * fields, missing mandatory fields and an empty concept list. ResourceBundle picks this class for
 * Spanish locales by its _es suffix.
 */
package com.cydenex.ocen.combustibles.domain.cont_comb;

import java.util.ListResourceBundle;

public class CenCmbLoadContractFuelsDataListBundle_es extends ListResourceBundle{
	
	public Object[][] getContents() {
		return contents;
	}
   
	static final Object[][] contents = {
		{"1", "El formato de alguno de los campos del XML de entrada no es correcto"},
    	{"2", "El formato de alguno de los campos a insertar en el XML de salida no es correcto"},
    	{"3", "Falta un campo obligatorio en el XML de entrada"},
    	{"4", "Falta un campo obligatorio en el XML de salida"},
    	{"5", "La lista de conceptos a consultar viene vac\u00eda en el XML de entrada"}
	};
}
