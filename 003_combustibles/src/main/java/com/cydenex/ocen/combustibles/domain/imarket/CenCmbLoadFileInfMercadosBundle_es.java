/*
 * Spanish messages for the CenCmbLoadFileInfMercadosBundle base name, with the same numeric string
 * keys "1" to "11" as the English class. Under the standard ResourceBundle naming, the _es suffix
 * makes this the class used for Spanish locales.
 */
package com.cydenex.ocen.combustibles.domain.imarket;

import java.util.ListResourceBundle;

public class CenCmbLoadFileInfMercadosBundle_es
    extends ListResourceBundle
{
  /**
   * Each key must match the key of the English entry with the same meaning, since callers look
   * messages up by these strings.
   */
  static final Object[][] contents = new Object[][] {

      {"1", "Error al leer los parámetros de implantación"},
      {"2", "Falta un campo obligatorio en el XML de entrada"},
      {"3", "El formato de alguno de los campos del XML de entrada no es correcto"},
      {"4", "Alguno de los valores a borrar no existe en la Base de Datos"},
      {"5", "Alguno de los valores a borrar han sido modificados por otro proceso"},
      {"6", "No se pueden borrar datos consolidados"},
      {"7", "Error al realizar la operación de borrado sobre la base de datos"},
      {"8", "Error el formato no existe en la tabla"},
      {"9", "Error valor no valido de Periodicidad en la tabla"},
      {"10", "Error valor no valido en la fecha del concepto del fichero"},
      {"11", "Error insertando en la Base de Datos"}
        
  };

  public CenCmbLoadFileInfMercadosBundle_es()
  {
  }

  public Object[][] getContents()
  {
    // ListResourceBundle builds its key lookup from this array.
    return contents;
  }
}
