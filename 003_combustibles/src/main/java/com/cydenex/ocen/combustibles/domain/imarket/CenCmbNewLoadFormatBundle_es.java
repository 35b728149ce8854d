/*
 * Spanish counterpart of the English bundle, keyed by the same strings "1" to "5"; both bundles
 * need to keep identical keys so that a lookup by key finds a message whichever of the two locales
 * is chosen.
 */
package com.cydenex.ocen.combustibles.domain.imarket;

import java.util.ListResourceBundle;

public class CenCmbNewLoadFormatBundle_es extends ListResourceBundle {
  public Object[][] getContents(){
    return contents;
  }
  static final Object[][] contents={
      {"1", "Error al leer los parámetros de implantación"},
      {"2", "Falta un campo obligatorio en el XML de entrada"},
      {"3", "El formato de alguno de los campos del XML de entrada no es correcto"},
      {"4", "Error al realizar la operación de inserción sobre la base de datos"},
      {"5", "La lista de registros a insertar viene vacía en el xml de entrada"}
  };
}
