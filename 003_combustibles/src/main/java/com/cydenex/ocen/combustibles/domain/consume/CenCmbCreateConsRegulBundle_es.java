/*
 * Spanish messages for consume regularization errors, keyed "1" to "6" through ListResourceBundle
 * for the Spanish locale. These keys match the English bundle's keys, so the same error code
 * resolves in either language.
 */
package com.cydenex.ocen.combustibles.domain.consume;

import java.util.ListResourceBundle;


public class CenCmbCreateConsRegulBundle_es extends ListResourceBundle {
  public Object[][] getContents() {
    return contents;
  }

  static final Object[][] contents = {
      { "1", "Falta un campo obligatorio en el XML de entrada" }, { "2", "El formato de alguno de los campos del XML de entrada no es correcto" },
      { "3", "No se ha encontrado un registro obligatorio en la BBDD" }, { "4", "No se ha podido registrar en el histórico" },
      { "5", "Error al actualizar las existencias" }, { "6", "Error: sólo se puede regularizar la última versión de un consumo" }, };

}
