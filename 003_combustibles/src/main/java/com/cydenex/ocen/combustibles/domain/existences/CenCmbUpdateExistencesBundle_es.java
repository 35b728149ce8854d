package com.cydenex.ocen.combustibles.domain.existences;

import java.util.ListResourceBundle;

/**
 * Clase que contiene los messages NLS relacionados con CenCmbUpdateExistencesBundle
 */
public class CenCmbUpdateExistencesBundle_es extends ListResourceBundle {
	/**
	 * Devuelve los elementos de NLS
	 * @return Object[][]
	 */
	@Override
	public Object[][] getContents() {
		// The same keys as the English bundle; a key added in one must be added to the other, or
		// lookups for that code fail in this locale.
		return contents;
	}

	/**
	 * Elementos de la clase NLS 
	 */
	static final Object[][] contents = {
			{"1", "Error al actualizar Existencias No Reales"},
			{"2", "Error al actualizar Existencias Normales"},
			{"3", "Error al actualizar Existencias de Consumo"},
			{"4", "Error al actualizar la Regularización de Existencias"},
			{"5", "Error al consultar el Total de Existencias"},
			{"6", "Alguno de los parámetros de entrada son NULL"},
			{"7", "Error, el resultado de existencias es negativo"}
		};

}
