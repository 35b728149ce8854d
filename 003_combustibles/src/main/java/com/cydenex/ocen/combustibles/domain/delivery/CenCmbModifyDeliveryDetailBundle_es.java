/*
 * Spanish texts for delivery detail changes, under the same keys "1" to "5" as the English
 * variant.
 */
package com.cydenex.ocen.combustibles.domain.delivery;

import java.util.ListResourceBundle;

public class CenCmbModifyDeliveryDetailBundle_es extends ListResourceBundle
{

	public Object[][] getContents() {return contents;}

	/**
	 * Key "3" reports missing delivery-mode data, which leaves the delivery inconsistent.
	 */
	static final Object[][] contents = {
				{"1", "Existe otra entrega con igual referencia para la misma fecha de entrega y almacen."},
				{"2", "No existe la entrega que se está intentando modificar"},{"3"	, "No se ha encontrado la información del medio de entrega. La entrega se encuentra en un estado inconsistente"},
				{"4", "Alta de Entrega"},
				{"5", "Alta de Expedición"}
				};



}
