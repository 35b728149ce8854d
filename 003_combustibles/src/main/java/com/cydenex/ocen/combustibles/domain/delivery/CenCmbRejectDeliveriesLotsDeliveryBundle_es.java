/*
 * Supplies the Spanish message texts for rejecting deliveries and lots through ListResourceBundle,
 * with the same keys "1" to "10" as the English bundle.
 */
package com.cydenex.ocen.combustibles.domain.delivery;

import java.util.ListResourceBundle;

public class CenCmbRejectDeliveriesLotsDeliveryBundle_es extends ListResourceBundle
{
  public Object[][] getContents()
  {
    return contents;
  }


  /**
   * Each key must stay paired with the entry of the same meaning in the English bundle. If a key
   * were missing here, that message would not resolve in Spanish the way it does in English.
   */
  static final Object[][] contents = {
    { "1", "El formato de alguno de los campos del XML de entrada no es correcto" },
    { "2", "Falta un campo obligatorio en el XML de entrada"},
    { "3", "Alguno de los valores a modificar no existe en la Base de Datos"},
    { "4", "Alguno de los valores a modificar han sido modificados por otro proceso"},
    { "5", "Error al realizar la operación de borrado sobre la base de datos"},
    { "6", "Error al realizar la operación de insertado o modificado sobre la base de datos"},
    { "7", "Error en una operación sobre la  base de datos"},
    { "8", "Rechazo por No máximo de entregas rechazadas"},
    { "9", "Registro de la primera entrega en el primer marco de la unidad"},
    { "10", "Error, se han generado existencias negativas"}

  };
}
