package com.cydenex.ocen.combustibles.domain;

import java.util.ListResourceBundle;

/**
 * Spanish counterpart of the English bundle, with the same keys "1" to "11" in the same order. Key
 * "7" has no label here; it pairs with "Error deleting in the Database".
 */
public class CenCmbLoadFileInfMercadosBundle_es extends ListResourceBundle
{
//  IMPLANTACION NO EXISTE
    static final Object[][] contents =     {

    	{"1", "Error al leer los parámetros de implantación"},
    	
        //CAMPO OBLIGATORIO VACIO EN EL XML
        {"2", "Falta un campo obligatorio en el XML de entrada"},
        //CAMPO CON EL FORMATO INVALIDO
        {"3", "El formato de alguno de los campos del XML de entrada no es correcto"},
        //ALGUN REGISTRO A BORRAR NO EXISTE
        {"4", "Alguno de los valores a borrar no existe en la Base de Datos"},
        //ALGUN REGISTRO A BORRAR HA SIDO MODIFICADO (O BORRADO) POR OTRO PROCESO
        {"5", "Alguno de los valores a borrar han sido modificados por otro proceso"},
        //NO SE PUEDEN BORRAR DATOS CONSOLIDADOS
        {"6", "No se pueden borrar datos consolidados"},
        {"7", "Error al realizar la operación de borrado sobre la base de datos"},
        //ERROR EL FORMATO NO EXISTE EN LA TABLA
        {"8", "Error el formato no existe en la tabla"},
     // ERROR VALOR NO VALIDO DE PERIODICIDAD EN LA TABLA
        {"9", "Error valor no valido de Periodicidad en la tabla"},
        // ERROR VALOR NO VALIDO EN LA FECHA DEL CONCEPTO DEL FICHERO
        {"10", "Error valor no valido en la fecha del concepto del fichero"},
        // ERROR INSERTANDO EN LA BASE DE DATOS
        {"11", "Error insertando en la Base de Datos"}
    };

    //----------------------------------------------------
    // Contents
    //----------------------------------------------------

    /**
     * Gets the array with the content of the resource bundle
     * in Spanish.
     *
     * @return Array contents of the ResourceBundle.
     */
    public Object[][] getContents()
    {
        // Returns the shared static array. ListResourceBundle builds its lookup from it, so a key
        // added here should also be added to the English bundle.
        return contents;
    }
}
