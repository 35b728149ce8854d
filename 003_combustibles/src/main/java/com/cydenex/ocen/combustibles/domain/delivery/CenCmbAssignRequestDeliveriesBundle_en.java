package com.cydenex.ocen.combustibles.domain.delivery;

import java.util.ListResourceBundle;

/**
 * Fichero de idioma del servicio AssignRequestDeliveries
 **/

public class CenCmbAssignRequestDeliveriesBundle_en extends ListResourceBundle
{
    /**
     * Devuelve los valores de las constantes de error para el objeto ResourceBundle
     * @return Object[][] con todos los valores
     */
    public Object[][] getContents()
    {
        // Keys are numeric codes as strings. A code looked up must exist here, or in a parent
        // bundle, for English requests; otherwise ResourceBundle throws MissingResourceException.
        return contents;
    }

    /**
     * Constantes con los valores de los mensajes de error
     */
    static final Object[][] contents =
    {
   		//Errores
		{"1",""+"Error reading the implantation parameters"},
		{"2",""+"Error missing mandatory field in the XML requested"},
		{"3",""+"Error invalid value format in the XML requested"}, 
		{"4",""+"Error inserting in the Database"},
		{"5",""+"Error register not found in the Database"},
		{"6",""+"Error register modified by other process"},
		{"7", ""+"Error converting the string in numerical format"},
		{"8",""+"Error inserting the register"},
		{"9",""+"Error modifing the register"},
		{"10",""+"Error deleting the register"},
		{"11",""+"The list of register is empty in the requested xml"},
		{"12",""+"Error calling the process"}
    };
}
