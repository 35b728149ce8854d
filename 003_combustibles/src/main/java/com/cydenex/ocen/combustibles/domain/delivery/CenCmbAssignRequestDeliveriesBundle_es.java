package com.cydenex.ocen.combustibles.domain.delivery;

import java.util.ListResourceBundle;

/**
 * Fichero de idioma del servicio AssignRequestDeliveries
 **/

public class CenCmbAssignRequestDeliveriesBundle_es extends ListResourceBundle
{
    /**
     * Devuelve los valores de las constantes de error para el objeto ResourceBundle
     * @return Object[][] con todos los valores
     */
    public Object[][] getContents()
    {
        // Keys "1" to "12" are numeric error codes as strings. ListResourceBundle builds its
        // lookup table from these pairs on first access, so getContents is read once per bundle
        // instance.
        return contents;
    }

    /**
     * Constantes con los valores de los mensajes de error
     */
    static final Object[][] contents =
    {
   		//Errores
		{"1",""+"Error al leer los parámetros de implantación"},
		{"2",""+"Falta un campo obligatorio en el XML de entrada"},
		{"3",""+"El formato de alguno de los campos del XML de entrada no es correcto"}, 
		{"4",""+"Error al realizar la operación de inserción sobre la base de datos"},
		{"5",""+"Error registro no encontrado en la base de datos"},
		{"6",""+"Error registro modificado por otro proceso"},
		{"7", ""+"Error al convertir la cadena en formato numérico"},
		{"8",""+"Error insertando el registro"},
		{"9",""+"Error modificando el registro"},
		{"10",""+"Error borrando el registro"},
		{"11",""+"La lista de registros a insertar viene vacía en el xml de entrada"},
		{"12",""+"Error llamando al proceso"}
    };
}
