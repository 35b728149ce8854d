/*
 * Spanish error texts for payment messages, returned by ListResourceBundle lookup from the table
 * below.
 */
package com.cydenex.ocen.combustibles.domain.cont_comb;

import java.util.ListResourceBundle;

public class CenCmbModifyContractFuelsPaymentBundle_es extends ListResourceBundle {

public Object[][] getContents() {
	return contents;
}

/**
 * Same keys "2" to "5" as the English bundle, so lookups work for either locale.
 */
static final Object[][] contents = {
	{ "2", "Falta un campo obligatorio en el XML de entrada" },
	{ "3", "El formato de alguno de los campos del XML de entrada no es correcto" },
	{ "4", "Alguno de los valores a borrar no existe en la Base de Datos" },
	{ "5", "Alguno de los valores a borrar han sido modificados por otro proceso" }
};

}
