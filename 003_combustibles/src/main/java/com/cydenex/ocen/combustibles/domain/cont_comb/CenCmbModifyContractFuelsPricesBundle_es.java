/*
 * Spanish message table that ListResourceBundle serves through getString, keyed by the strings in
 * the first column.
 */
package com.cydenex.ocen.combustibles.domain.cont_comb;

import java.util.ListResourceBundle;

public class CenCmbModifyContractFuelsPricesBundle_es extends ListResourceBundle{
    
    /**
     * Returns the shared static array itself, not a copy, as the source of the bundle's lookup.
     */
    public Object[][] getContents() {
		return contents;
	}
    
    /**
     * Keys are strings, so callers must ask for "5", not the number 5. Keys "1" to "13" hold error
     * texts, "1000" to "1002" hold log action markers and "1003" holds a null-field notice.
     * Accented letters are written as Unicode escape sequences so the source stays ASCII.
     */
    static final Object[][] contents = {
			{"1","El formato de alguno de los campos del XML de entrada no es correcto"},
			{"2","El formato de alguno de los campos a insertar en el XML de salida no es correcto"},
			{"3","El registro no se ha encontrado en la base de datos"},
			{"4","El registro ha sido modificado por otro proceso"},
			{"5","Se ha producido un error en la modificaci\u00f3n de los datos"},
			{"6","La lista de contratos a modificar viene vac\u00eda en el XML de entrada"},
			{"7","La lista de precios a modificar viene vac\u00eda en el XML de entrada"},
			{"8","Se ha producido un error en la actualizaci\u00f3n del contrato"},
			{"9","Se ha producido un error en el borrado del contrato"},
			{"10","Se ha producido un error en el borrado de todos los detalles de Precios"},
			{"11","Se ha producido un error al insertar el contrato"},
			{"12","Se ha producido un error al insertar el detalle del precio"},
			{"13","Se ha producido un error al actualizar el Completo Precio"},
			{"1000","LOG: Action=M"},
			{"1001","LOG: Action=D"},
			{"1002","LOG: Action=N"},
			{"1003","Se ha insertado un campo NULL"},

	};

    
}
