/*
 * Spanish messages for deleting a delivery frame, with the same keys "1" to "9" as the English
 * table, served through getContents.
 */
package com.cydenex.ocen.combustibles.domain.us;

import java.util.ListResourceBundle;

public class CenCmbDeleteDeliveryFrameSupplyUnitBundle_es extends ListResourceBundle
{
  public Object[][] getContents()
  {
    return contents;
  }

  /**
   * Each key must match its English counterpart, so a lookup by key gets the same meaning in
   * either language.
   */
  static final Object[][] contents =
  {
      {"1","Error al leer los parámetros de implantación"}
     ,{"2","Falta un campo obligatorio en el XML de entrada"}
     ,{"3","El formato de alguno de los campos del XML de entrada no es correcto"}
     ,{"4","Alguno de los valores a borrar no existe en la Base de Datos"}
     ,{"5","Alguno de los valores a borrar han sido modificados por otro proceso"}
     ,{"6","No se pueden borrar datos consolidados"}
     ,{"7","Error al realizar la operación de borrado sobre la base de datos"}
     ,{"8","La lista de registros a borrar viene vacía en el xml de entrada"}
	 ,{"9","El registro no es de ultimo nivel"}

   };
}
