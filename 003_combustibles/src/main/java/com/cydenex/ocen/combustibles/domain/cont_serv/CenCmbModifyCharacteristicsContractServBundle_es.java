package com.cydenex.ocen.combustibles.domain.cont_serv;

import java.util.ListResourceBundle;

/**
 * Resource bundle con los mensajes del servicio de modificación del contrato 
 * asociado al grupo 
 *
 */
public class CenCmbModifyCharacteristicsContractServBundle_es extends 
													ListResourceBundle {
	/** Contenido del Resource Bundle.
	  * 
	  * Pares Key/Mensaje de error.
	  */
	static final Object[][] contents = {
    //---- Error 1 - Formato de al menos un campo de los recogidos del XML de entrada es incorrecto
    	{new Long(1).toString(), 
    	 "El formato de alguno de los campos del XML de entrada no es correcto"},
    //---- Error 2 - Falta un campo obligatorio en el XML de entrada
    	{new Long(2).toString(), 
    	 "Falta un campo obligatorio en el XML de entrada"},
    //---- Error 3 - Alguno de los valores a modificar no existe en la BBDD
    	{new Long(3).toString(), 
    	 "Alguno de los valores a modificar no existe en la Base de Datos"},
    //---- Error 4 - Alguno de los valores a modificar han sido modificados por otro proceso
        {new Long(4).toString(), 
    	 "Alguno de los valores a modificar han sido modificados por otro proceso"},
    //---- Error 5 - Error al borrar en la BBDD
        {new Long(5).toString(), 
    	 "Error al realizar la operación de borrado sobre la base de datos"},
    //---- Error 6 - Error al insertar o modificar en la BBDD
        {new Long(6).toString(), 
         "Error al realizar la operación de insertado o modificado sobre la base de datos"}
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
