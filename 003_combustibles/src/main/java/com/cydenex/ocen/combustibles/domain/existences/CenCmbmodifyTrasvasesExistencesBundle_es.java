/*
 * Supplies Spanish messages for the transfer existences service under the same keys "1" to "9" as
 * the English bundle, found by locale through ListResourceBundle.
 */
package com.cydenex.ocen.combustibles.domain.existences;

import java.util.ListResourceBundle;

/**
 * Class to load an spanish resourse bundle
 *
 * 
 */
public class CenCmbmodifyTrasvasesExistencesBundle_es extends ListResourceBundle
{
    @Override
    public Object[][] getContents() {
        return contents;
    }
    /**
     * The keys must stay in step with the English bundle so that every key resolves in either
     * language.
     */
    static final Object[][] contents = {
        {"1", "El formato de alguno de los campos del XML de entrada no es correcto"},
        {"2", "Falta un campo obligatorio en el XML de entrada"},
        {"3", "Alguno de los valores a modificar no existe en la Base de Datos"},
        {"4", "Alguno de los valores a modificar han sido modificados por otro proceso"},
        {"5", "Error al realizar la operación de borrado sobre la base de datos"},
        {"6", "Error al realizar la operación de insertado o modificado sobre la base de datos"},
        {"7", "Error en una operación sobre la  base de datos"},
        {"8", "Error al insertar o modificar algún registro en la base de datos"},
        {"9", "Error, se han generado existencias negativas"}
    };
}
