package com.cydenex.ocen.combustibles.domain.cont_serv;

import java.util.ListResourceBundle;

/**
 * Resource Bundle con los mensajes parametrizados de la carga una lista de 
 * conceptos del contrato de servicios
 *
 */
public class CenCmbLoadDataListContractServBundle_en extends 
													ListResourceBundle {
	/** Contenido del Resource Bundle.
	  * 
	  * Pares Key/Mensaje de error.
	  */
	static final Object[][] contents = {
//---- Error 1 - Formato de al menos un campo de los recogidos del XML de entrada es incorrecto
	{new Long(1).toString(), 
	 "Error invalid value format in the XML requested"},
//---- Error 2 - Mensaje del formato de al menos un campo recogido de la BBDD para el XML de salida
	{new Long(2).toString(), 
	 "Error invalid value format for inserting in the XML responsed"},
//---- Error 3 - Falta un campo obligatorio en el XML de entrada
    {new Long(3).toString(), 
	 "Error missing mandatory field in the XML requested"},
//---- Error 4 - Falta un campo obligatorio en el XML de salida
	{new Long(4).toString(), 
	 "Error missing mandatory field in the XML responsed"},
//---- Error 5 - Búsqueda en blanco
    {new Long(5).toString(), 
	 "The list of concepts is empty in the requested XML"}	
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
