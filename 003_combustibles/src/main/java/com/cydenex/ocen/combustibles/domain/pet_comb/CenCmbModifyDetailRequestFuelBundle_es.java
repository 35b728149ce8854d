/*
 * Spanish counterpart of the fuel request detail-modification messages, chosen by ResourceBundle
 * when the locale language is Spanish.
 */
package com.cydenex.ocen.combustibles.domain.pet_comb;

import java.util.ListResourceBundle;

public class CenCmbModifyDetailRequestFuelBundle_es extends ListResourceBundle{

	public Object[][] getContents(){
		return contents;
	}

	/**
	 * Keys "1" to "6" describe failures, and keys "7" to "9" describe the state change, creation
	 * and adjustment of a fuel contract request. Each key matches the one in the English table.
	 */
	static final Object[][] contents = {
			{"1","El formato de alguno de los campos del XML de entrada no es correcto"},
			{"2","El formato de alguno de los campos a insertar en el XML de salida no es correcto"},
			{"3","El registro no se ha encontrado en la base de datos"},
			{"4","Se ha producido un error al modificar los datos de la peticion"},
			{"5","Se ha producido un error al guardar la peticion"},
			{"6","Se ha producido un error al cambiar el estado de la peticion"},
			{"7","Cambio de estado de la peticion de contrato de combustibles"},
			{"8","Alta de peticion de contrato de combustibles"},
			{"9","Ajuste de peticion de contrato de combustibles"}
	};

}
