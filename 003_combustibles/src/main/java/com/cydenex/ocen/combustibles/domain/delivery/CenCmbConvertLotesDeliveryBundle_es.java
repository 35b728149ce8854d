/*
 * Spanish messages under the same keys "1" to "6" as the English bundle. A ResourceBundle lookup
 * with a Spanish locale picks this class by its _es suffix.
 */
package com.cydenex.ocen.combustibles.domain.delivery;

import java.util.ListResourceBundle;

public class CenCmbConvertLotesDeliveryBundle_es extends ListResourceBundle {

    public Object[][] getContents(){
		return contents;
    }

    static final Object[][] contents = {
    		{"1","El formato de alguno de los campos del XML de entrada no es correcto"},
    		 {"2","Falta un campo obligatorio en el XML de entrada"},
    		 {"3","Alguno de los valores a modificar no existe en la Base de Datos"},
    		 {"4","Alguno de los valores a modificar han sido modificados por otro proceso"},
    		 {"5","Error al realizar la operaci\u00f3n de borrado sobre la base de datos"},
    		 {"6","Error al realizar la operaci\u00f3n de insertado o modificado sobre la base de datos"}
     };
}
