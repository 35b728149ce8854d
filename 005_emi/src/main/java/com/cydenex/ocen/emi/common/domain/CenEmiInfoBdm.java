package com.cydenex.ocen.emi.common.domain;

import com.cydenex.ocen.util.ObjectAnalyzer;

import java.sql.Date;

/** Data object holding a measure value with its measurement date,
 *  measure code, flags and optimistic lock.
 */
public class CenEmiInfoBdm{


  //////////////////
  //// variable ////
  //////////////////
  private Double value = null;
  /**
   * The reference is stored and returned as is, so later changes a caller makes to the Date show
   * through this object.
   */
  private Date measurementDate = null;

  /**
   * codMeasure and optimistLock default to 0, so an unset value cannot be told from 0. value,
   * flagPi and flagOk start as null.
   */
  private long codMeasure = 0;
  private String flagPi = null;
  private Long flagOk  = null;
  /**
   * Carried unchanged; this class never compares or increments it.
   */
  private long optimistLock = 0;


  /**
   * Deixa en forma leibile todo el contenido de la instancia.
   * @return <code>String</code>.
   */
  public String toString() {
    return ObjectAnalyzer.toString(this, false, true);
  }
  // setters y getters.
  /**
 * Establishes el Valor.
 * @param ldValue .
 */
  public final void setValue( Double ldValue ){
    value = ldValue;
  }

    /**
 * Establishes el CodMedida.
 * @param ldValue .
 */
  public final void setCodMeasure( long ldValue ) {
    codMeasure = ldValue ;
  }
  /**
 * Establishes el DataAdq.
 * @param ldtDate .
 */
  public final void setMeasurementDate( Date ldtDate ){
    measurementDate = ldtDate;
  }

    /**
 * Establishes el FlagPI.
 * @param strFlagPi .
 */
  public final void setFlagPi( String strFlagPi ){
    flagPi = strFlagPi;
  }

    /**
 * Establishes el FlagOK.
 * @param lFlagOk .
 */
  public final void setFlagOk( Long lFlagOk ){
    flagOk = lFlagOk;
  }

    /**
   * Establishes el lock.
   * @param lock el nuevo lock.
   */
  public void setOptimistLock( long lock ){
    optimistLock = lock;
  }  
  
  /**
   * Restituisce el Valor.
   * @return <code>Double</code>.
   */
  public final Double getValue(){
    return value;
  }

  /**
   * Restituisce el CodMedida.
   * @return <code>long</code>.
   */
  public final long getCodMeasure() {
    return codMeasure;
  }
  /**
   * Restituisce el DataAdq.
   * @return <code>Date</code>.
   */
  public final Date getMeasurementDate(){
    return measurementDate;
  }

    /**
   * Restituisce el FlagPI.
   * @return <code>String</code>.
   */
  public final String getFlagPi(){
   return flagPi;
  }

 /**
   * Restituisce el FlagOK.
   * @return <code>Long</code>.
   */
  public final Long getFlagOk(){
    return flagOk;
  }

  /**
   * Restituisce el lock.
   * @return <code>long</code>.
   */
  public long getOptimistLock(){
    return optimistLock;
  }     
}
