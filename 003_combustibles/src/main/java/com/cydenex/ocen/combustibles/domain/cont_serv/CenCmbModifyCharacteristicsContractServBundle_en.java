package com.cydenex.ocen.combustibles.domain.cont_serv;

import java.util.ListResourceBundle;

/**
 * Resource bundle con los mensajes del servicio de modificación del contrato 
 * asociado al grupo 
 */
public class CenCmbModifyCharacteristicsContractServBundle_en extends 
													ListResourceBundle {
	/** Contenido del Resource Bundle.
	  * 
	  * Pares Key/Mensaje de error.
	  */
	static final Object[][] contents = {
    //---- Error 1 - Formato de al menos un campo de los recogidos del XML de entrada es incorrecto
    	{new Long(1).toString(), 
    	 "Error invalid value format in the XML requested"},
    //---- Error 2 - Falta un campo obligatorio en el XML de entrada
    	{new Long(2).toString(), 
    	 "Error missing mandatory field in the XML requested"},
    //---- Error 3 - Alguno de los valores a modificar no existe en la BBDD
    	{new Long(3).toString(), 
    	 "Any of de data to modify is not found in the Database"},
    //---- Error 4 - Alguno de los valores a modificar han sido modificados por otro proceso
        {new Long(4).toString(), 
    	 "Any of de data to modify has been modified by an external process"},
    //---- Error 5 - Error al borrar en la BBDD
        {new Long(5).toString(), 
    	 "Error deleting in the Database"},
    //---- Error 6 - Error al insertar o modificar en la BBDD
        {new Long(6).toString(), 
         "Error inserting or modifing in the Database"}
	};
  
    /** Obtiene el contenido del Resource Bundle.
    * 
    * Devuelve una referencia al contenido del Resource Bundle.
    *
    * @return -
    *		Objeto con el contenido de los mensajes de error.
    */
	public Object[][] getContents() {
		return contents;
	}

}
