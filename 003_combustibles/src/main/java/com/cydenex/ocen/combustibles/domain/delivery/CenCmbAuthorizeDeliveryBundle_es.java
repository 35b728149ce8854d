package com.cydenex.ocen.combustibles.domain.delivery;

import java.util.ListResourceBundle;

/**
 * Fichero de idioma del servicio AuthorizeDelivery
 * 
 **/
public class CenCmbAuthorizeDeliveryBundle_es extends ListResourceBundle
{
	/**
	 * Devuelve los valores de las constantes de error para el objeto ResourceBundle
	 * @return Object[][] con todos los valores
	 */
	public Object[][] getContents()
    {
        // Code "7" states the rule behind the lot-period error: the lot definition period must be
        // less than or equal to the delivery distribution period.
        return contents;
    }
    
    /**
     * Constantes con los valores de los mensajes de error
     */
    static final Object[][] contents =
    {
        //Mje Errores
        {"1",""+"El formato de alguno de los campos del XML de entrada no es correcto"},
        {"2",""+"Falta un campo obligatorio en el XML de entrada"},
        {"3",""+"Alguno de los valores a modificar no existe en la Base de Datos"},
        {"4",""+"Alguno de los valores a modificar han sido modificados por otro proceso"},
        {"5",""+"Error al realizar la operación de borrado sobre la base de datos"},
        {"6",""+"Error al realizar la operación de insertado o modificado sobre la base de datos"},
		{"7",""+"Error: el período de definición de lote debe ser menor o igual al período de distribución de entregas."}
    };
}
