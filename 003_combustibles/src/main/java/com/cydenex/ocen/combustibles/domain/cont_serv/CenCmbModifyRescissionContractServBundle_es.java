/*
 * Spanish rescission modification messages with the same keys "1" to "5" as the English class,
 * chosen by ResourceBundle for a Spanish locale.
 */
package com.cydenex.ocen.combustibles.domain.cont_serv;

import java.util.ListResourceBundle;

public class CenCmbModifyRescissionContractServBundle_es extends ListResourceBundle
{
    public Object[][] getContents()
    {
        return contents;
    }
    /**
     * Each key keeps the meaning it has in the English bundle, so callers get equivalent messages
     * in either language.
     */
    static final Object[][] contents =
    {
    	{ "1", "Falta un campo obligatorio en el XML de entrada" },
    	{ "2", "El formato de alguno de los campos del XML de entrada no es correcto" },
    	{ "3", "Alguno de los valores a modificar no existe en la Base de Datos" },
    	{ "4", "Alguno de los valores a modificar han sido modificados por otro proceso" },
    	{ "5", "Error al realizar la operación de modificado sobre la base de datos" }
    };
}
