package com.cydenex.ocen.combustibles.domain.delivery;

import java.util.ListResourceBundle;

/**
 * Fichero de idioma del servicio AnalysisAuthDelivery
 * 
 **/
public class CenCmbAnalysisAuthDeliveryBundle_en extends ListResourceBundle
{
	/**
	 * Devuelve los valores de las constantes de error para el objeto ResourceBundle
	 * @return Object[][] con todos los valores
	 */
	public Object[][] getContents()
    {
        // Keys are numeric codes as strings, "1" to "7". The Spanish bundle uses the same keys, so
        // a code added here needs a matching entry there.
        return contents;
    }
    
    /**
     * Constantes con los valores de los mensajes de error
     */
    static final Object[][] contents =
    {
        //Mje Errores
        {"1",""+"Error invalid value format in the XML requested"},
        {"2",""+"Error missing mandatory field in the XML requested"},
        {"3",""+"Any of de data to modify is not found in the Database"},
        {"4",""+"Any of de data to modify has been modified by an external process"},
        {"5",""+"Error deleting in the Database"},
        {"6",""+"Error inserting or modifying registeries in the Database"},
		{"7",""+"database Error"}
    };
}
