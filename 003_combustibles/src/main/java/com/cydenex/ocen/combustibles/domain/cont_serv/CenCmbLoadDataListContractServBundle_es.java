package com.cydenex.ocen.combustibles.domain.cont_serv;

import java.util.ListResourceBundle;

/**
 * Resource Bundle con los mensajes parametrizados de la carga una lista de 
 * conceptos del contrato de servicios
 *
 */
public class CenCmbLoadDataListContractServBundle_es extends 
													ListResourceBundle {
	/** Contenido del Resource Bundle.
	  * 
	  * Pares Key/Mensaje de error.
	  */
	static final Object[][] contents = {
//---- Error 1 - Formato de al menos un campo de los recogidos del XML de entrada es incorrecto
    	{new Long(1).toString(), 
    	 "El formato de alguno de los campos del XML de entrada no es correcto"},
    //---- Error 2 - Mensaje del formato de al menos un campo recogido de la BBDD para el XML de salida
    	{new Long(2).toString(), 
    	 "El formato de alguno de los campos a insertar en el XML de salida no es correcto"},
    //---- Error 3 - Falta un campo obligatorio en el XML de entrada
    	{new Long(3).toString(), 
    	 "Falta un campo obligatorio en el XML de entrada"},
    //---- Error 4 - Falta un campo obligatorio en el XML de salida
    	{new Long(4).toString(), 
    	 "Falta un campo obligatorio en el XML de salida"},
    //---- Error 5 - Búsqueda en blanco
        {new Long(5).toString(), 
    	 "La lista de conceptos a consultar viene vacía en el XML de entrada"}	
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
