/*
 * Spanish messages for delivery sample management, under the same keys "1" to "5" as the English
 * variant.
 */
package com.cydenex.ocen.combustibles.domain.delivery;

import java.util.ListResourceBundle;

public class CenCmbManagementSampleDeliveryBundle_es extends ListResourceBundle
{

	public Object[][] getContents()
	{
		return contents;
	}

	/**
	 * Keys "1" and "2" cover a missing mandatory XML field and a malformed one.
	 */
	static final Object[][] contents = {
				{"1",	"Falta un campo obligatorio en el XML de entrada"},
				{"2",	"El formato de alguno de los campos del XML de entrada no es correcto"},
				{"3",	"El registro no se ha encontrado en la base de datos"},
				{"4",	"Se ha producido un error al modificar las muestras de la entrega"},
				{"5",	"Alguno de los valores a actualizar han sido modificados por otro proceso"},
				};
}
