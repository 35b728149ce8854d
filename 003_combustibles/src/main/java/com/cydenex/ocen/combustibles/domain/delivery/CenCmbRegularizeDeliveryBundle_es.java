/*
 * Supplies the Spanish message texts for regularizing a delivery through ListResourceBundle, with
 * the same keys "1" to "4" as the English bundle, so one lookup key gives the text in either
 * language.
 */
package com.cydenex.ocen.combustibles.domain.delivery;

import java.util.ListResourceBundle;

public class CenCmbRegularizeDeliveryBundle_es extends ListResourceBundle
{
  public Object[][] getContents()
  {
    return contents;
  }


  static final Object[][] contents = {
    { "1", "No existe la entrega que se está intentando regularizar" },
    { "2", "No se ha encontrado la información del medio de entrega. La entrega se encuentra "
        + "en un estado inconsistente"},
    { "3", "No se ha encontrado el lote al que está asociada la entrega"},
    { "4", "No es posible regularizar la entrega porque la regularización implicaría un rechazo "
        + "de la misma"}

  };
}
