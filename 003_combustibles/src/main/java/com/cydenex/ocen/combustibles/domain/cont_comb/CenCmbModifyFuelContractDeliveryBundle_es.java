/*
 * Spanish counterpart of the English delivery bundle, with the same keys "1" to "6", so each key
 * keeps one meaning in both languages.
 */
package com.cydenex.ocen.combustibles.domain.cont_comb;

import java.util.ListResourceBundle;

public class CenCmbModifyFuelContractDeliveryBundle_es extends ListResourceBundle {

	public Object[][] getContents() {
		return contents;
	}
	
	/**
	 * Numbering and order match the English table line for line, so a new key must be added to
	 * both.
	 */
	static final Object[][] contents = {
			{"1","El formato de alguno de los campos del XML de entrada no es correcto"},
			{"2","El formato de alguno de los campos a insertar en el XML de salida no es correcto"},
			{"3","El registro no se ha encontrado en la base de datos"},
			{"4","Se ha producido un error al modificar las entregas"},
			{"5","Se ha producido un error al modificar las penalizaciones asociadas a las entregas"},
			{"6","Se ha producido un error al modificar los detalles de las entregas"},
	};
}
