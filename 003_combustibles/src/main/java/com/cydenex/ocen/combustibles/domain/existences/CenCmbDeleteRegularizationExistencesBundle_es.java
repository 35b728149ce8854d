/*
 * Spanish messages for the same keys, "1" to "7", as the English variant, returned through
 * ListResourceBundle's getContents.
 */
package com.cydenex.ocen.combustibles.domain.existences;

import java.util.ListResourceBundle;

/**
 *
 * Supplies several Strings with the properly language
 */
public class CenCmbDeleteRegularizationExistencesBundle_es
    extends ListResourceBundle {
  public CenCmbDeleteRegularizationExistencesBundle_es() {
  }

  /**
   * getContents
   *
   * @return Object[][]
   */
  public Object[][] getContents() {
    return contents;
  }

  /**
   * Key "7" holds the negative-stock message; the keys must match the English bundle so that a
   * lookup finds text in either language.
   */
  static final Object[][] contents = {
      {
      "1",
      "El formato de alguno de los campos del XML de entrada no es correcto"}
      , {
      "2", "Falta un campo obligatorio en el XML de entrada"}
      , {
      "3",
      "Alguno de los valores a modificar no existe en la Base de Datos"}
      , {
      "4",
      "Alguno de los valores a modificar han sido modificados por otro proceso"}
      , {
      "5",
      "Error al realizar la operación de borrado sobre la base de datos"}
      , {
      "6",
      "Error al realizar la operación de insertado o modificado sobre la base de datos"}
      , {
      "7", "Existencias negativas al recalcular existencias"
  }
  };
}
