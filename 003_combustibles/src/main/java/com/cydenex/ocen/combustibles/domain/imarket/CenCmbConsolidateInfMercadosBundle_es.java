/*
 * Supplies Spanish messages for market value consolidation under the same keys "1" to "6" as the
 * English bundle, found by locale through ListResourceBundle.
 */
package com.cydenex.ocen.combustibles.domain.imarket;

import java.util.ListResourceBundle;

/**
 * <p>Class to load an spanish resourse bundle</p>
 *
 */
public class CenCmbConsolidateInfMercadosBundle_es extends ListResourceBundle
{
    @Override
    public Object[][] getContents() {
        return contents;
    }
    /**
     * The rows must keep the English bundle's keys so that every lookup resolves in either
     * language.
     */
    static final Object[][] contents = {
        {"1", "Falta un campo obligatorio en el XML de entrada"},       
        {"2", "El formato de alguno de los campos del XML de entrada no es correcto"},        
        {"3", "Alguno de los valores a consolidar no existe en la Base de Datos"},
        {"4", "Alguno de los valores a consolidar han sido modificados por otro proceso"},
        {"5", "Error al realizar la operación de borrado sobre la base de datos"},
        {"6", "La lista de registros a consolidar viene vacía en el xml de entrada"}
    }; 
}
