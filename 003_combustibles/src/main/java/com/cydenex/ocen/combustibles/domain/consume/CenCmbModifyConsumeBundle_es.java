/*
 * Provides the Spanish messages for keys "1" to "9", matching the English bundle key for key.
 * ResourceBundle selects this class for Spanish locales through its _es suffix.
 */
package com.cydenex.ocen.combustibles.domain.consume;

import java.util.ListResourceBundle;

/**
 * Contains the error messages for ModifyConsumeBundle (spanish)
 */
public class CenCmbModifyConsumeBundle_es extends ListResourceBundle{

    public Object[][] getContents(){return contents;}
    
    /**
     * Each key here must keep the same meaning as in the English table, because callers look
     * messages up by key alone and the locale decides which text is shown.
     */
    static final Object[][] contents = {
        {"1", "Falta un campo obligatorio en el XML de entrada"},
        {"2", "El formato de alguno de los campos del XML de entrada no es correcto"},
        {"3", "Alguno de los valores a borrar no existe en la Base de Datos"},
		{"4", "Error en histórico"},
        {"5", "No existe suficiente combustible en el elemento de almacenamiento para realizar el consumo"},
        {"6", "No existe suficiente combustible en el primer elemento de almacenamiento para realizar el consumo"},
        {"7", "No existe suficiente combustible en el segundo elemento de almacenamiento para realizar el consumo"},
        {"8", "Ya existe un consumo para el grupo/elemento de almacenamiento/fecha seleccionados"},
        {"9", "Ya existe un consumo para el grupo/elemento de almacenamiento/fecha/hora seleccionados"},
    };

}
