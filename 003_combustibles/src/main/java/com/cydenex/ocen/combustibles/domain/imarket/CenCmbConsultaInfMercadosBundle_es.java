/*
 * Spanish messages for the market-information query. They use the same keys, "1" to "5", in the
 * same order as the English variant, so a lookup gets the matching message in either language.
 */
package com.cydenex.ocen.combustibles.domain.imarket;

import java.util.ListResourceBundle;

public class CenCmbConsultaInfMercadosBundle_es extends ListResourceBundle 
{
  public Object[][] getContents() 
  {
    return contents;
  }

  /**
   * getContents returns this shared array. Key "5" covers a concept list that arrives empty in the
   * input XML.
   */
  static final Object[][] contents = 
  {
    {"1", "El formato de alguno de los campos del XML de entrada no es correcto"},   
    {"2", "El formato de alguno de los campos a insertar en el XML de salida no es correcto"},   
    {"3", "Falta un campo obligatorio en el XML de entrada"},   
    {"4", "Falta un campo obligatorio en el XML de salida"},
    {"5", "La lista de conceptos a consultar viene vacía en el XML de entrada"}
  };
}
