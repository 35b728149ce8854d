package com.cydenex.ocen.combustibles.domain.existences;

import java.util.ListResourceBundle;

/**
 * Clase que contiene los messages NLS relacionados con CenCmbUpdateExistencesBundle
 */
public class CenCmbUpdateExistencesBundle_en extends ListResourceBundle {
	/**
	 * Devuelve los elementos de NLS
	 * @return Object[][]
	 */
	@Override
	public Object[][] getContents() {
		// Keys "1" to "7" must stay aligned with the Spanish bundle so that each message code
		// resolves in both languages.
		return contents;
	}

	/**
	 * Elementos de la clase NLS
	 */
	static final Object[][] contents = {
			{"1", "Error updating Not Real Existences"},
			{"2", "Error updating Normal Existences"},
			{"3", "Error updating Spend Existences"},
			{"4", "Error updating Regulation Existences"},
			{"5", "Error quering Existences"},
			{"6", "Any of the parameters are NULL"},
			{"7", "Error, the result of existences are negative"}
		};

}
