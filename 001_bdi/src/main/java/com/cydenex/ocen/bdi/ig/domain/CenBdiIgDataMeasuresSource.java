package com.cydenex.ocen.bdi.ig.domain;

import java.sql.Timestamp;

/**
 * Clase simples para las datos de medida
 */
public class CenBdiIgDataMeasuresSource {

  /**
   * C\u00f3digo de medida
   */
  private long loCodMeasure= 0L;

  /**
   * Fecha inicial de medida
   */
  private Timestamp ltsDateIni = null;

  /**
   * Fecha final de medida
   */
  private Timestamp ltsDateEnd = null;

  
  /**
   * Obtiene el codigo de medida
   * @return Devuelve loCodMeasure.
   */
  public final long getCodMeasure()
  {
    // The measure code defaults to 0, and both dates are null until they are set.
    return loCodMeasure;
  }
  
  
  /**
   * Establece el c\u00f3digo de medida
   * @param loCodMedida The loCodMedida to set.
   */
  public final void setCodMeasure(long loCodMedida)
  {
    this.loCodMeasure = loCodMedida;
  }
  
  /**
   * Obtiene la fecha inicial de medida
   * @return Devuelve ltsDateIni.
   */
  public final Timestamp getDateIni()
  {
    return ltsDateIni;
  }
  
  
  /**
   * Establece la fecha inicial de medida
   * @param ltsDateInitial The ltsDateInitial to set.
   */
  public final void setDateIni(Timestamp ltsDateInitial)
  {
    this.ltsDateIni = ltsDateInitial;
  }
  
  
  /**
   * Obtiene la fecha final de medida
   * @return Devuelve ltsDateEnd
   */
  public final Timestamp getDateEnd()
  {
    return ltsDateEnd;
  }
  
  
  /**
   * Establece la fecha final de medida
   * @param ltsDateEnded The ltsDateEnded to set.
   */
  public void setDateEnd(Timestamp ltsDateEnded)
  {
    // Unlike the other accessors this setter is not final, so subclasses may override it. The end
    // date is not checked against the start date.
    this.ltsDateEnd = ltsDateEnded;
  }
  
}
