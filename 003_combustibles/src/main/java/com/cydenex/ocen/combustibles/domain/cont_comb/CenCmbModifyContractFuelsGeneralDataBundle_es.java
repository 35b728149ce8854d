/*
 * Spanish error texts for the general-data messages, keyed by numeric strings and chosen by locale
 * through the resource bundle lookup.
 */
package com.cydenex.ocen.combustibles.domain.cont_comb;

import java.util.ListResourceBundle;

public class CenCmbModifyContractFuelsGeneralDataBundle_es extends ListResourceBundle {

	public Object[][] getContents() {
		return contents;
	}

	/**
	 * Uses the same four keys as the English bundle, so each message has a Spanish text.
	 */
	static final Object[][] contents = {
        { "1", "Falta un campo obligatorio en el XML de entrada" },
        { "2", "El formato de alguno de los campos del XML de entrada no es correcto" },
        { "3", "Alguno de los valores a borrar no existe en la Base de Datos" },
        { "4", "Error al registrar en el hist\u00f3rico" }  
	};

}
