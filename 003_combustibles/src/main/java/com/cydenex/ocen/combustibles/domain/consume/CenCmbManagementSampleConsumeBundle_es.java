/*
 * Provides the Spanish messages for keys "1" to "5". ResourceBundle picks this class for Spanish
 * locales through the _es suffix.
 */
package com.cydenex.ocen.combustibles.domain.consume;

import java.util.ListResourceBundle;

/**
 * Contains the error messages in spanish for ManagementSampleConsumeBundle
 */
public class CenCmbManagementSampleConsumeBundle_es extends ListResourceBundle{

    public Object[][] getContents(){return contents;}
    
    /**
     * The keys must match those of the English bundle so that a lookup by key succeeds in either
     * language.
     */
    static final Object[][] contents = {
        {"1", "Falta un campo obligatorio en el XML de entrada"},
        {"2", "El formato de alguno de los campos del XML de entrada no es correcto"},
        {"3", "El registro no se ha encontrado en la base de datos"},
        {"4", "Se ha producido un error al modificar las muestras del consumo"},
        {"5", "Alguno de los valores a actualizar han sido modificados por otro proceso"},
    };

}
