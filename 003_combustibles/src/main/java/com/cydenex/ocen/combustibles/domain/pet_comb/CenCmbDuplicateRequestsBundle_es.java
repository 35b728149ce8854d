/*
 * Spanish message table for duplicate-request errors. Messages are looked up by the string keys
 * "1" to "4" through ResourceBundle getString.
 */
package com.cydenex.ocen.combustibles.domain.pet_comb;

import java.util.ListResourceBundle;

public class CenCmbDuplicateRequestsBundle_es extends ListResourceBundle {

    public Object[][] getContents() {
        return contents;
    }

    static final Object[][] contents = {
      	{"1", "El contrato a borrar no existe en la Base de Datos"},
  	{"2", "Error.Falta un campo obligatorio en el XML de entrada"},
  	{"3", "Error.Lista de detalle vac\u00eda"},
  	{"4", "Error al registrar en el hist\u00f3rico"}
	};
	
	
}
