package com.cydenex.ocen.bdi.bdmef.helper;

import com.cydenex.ocen.util.ObjectAnalyzer;

import java.sql.Date;

/**
 * Clase que será utilizada para almacenar información acerca de medidas cuya
 * utilidad será para realizar los procesos de fórmulas.
 */
public class CenBdiBdmEFFormDataMeasurements {
  /**
   * Value holder for one measure. Values and the date start null, ids and the sample count start
   * at 0, and flags start false except booUpdate, which starts true.
   */
  private Double doValue = null;
  private  boolean booConsol = false;
  private Double doCorrValue = null;
  private long loIdValCode = 0;
  private long loIdMeasure = 0;
  private Date dtMeasurement = null;
  private String description;
  private boolean booUpperLimit = false;
  private int intSamples = 0;
  private boolean booUpdate = true;

  /**
   * Constructor de la clase.
   */
  public CenBdiBdmEFFormDataMeasurements(){
  }

  /**
   *
   * @return String
   */
  public String toString(){
    return ObjectAnalyzer.toString(this,false,true);
  }

  /**
   * Setea en el atributo doValue el valor de la
   * variable parámetro ldValue
   * @param ldValue Double
   */
  public final void setValue(Double ldValue){
    this.doValue = ldValue;
  }
  /**
   * Setea en el atributo doCorrValue el valor de la
   * variable parámetro ldValue
   * @param ldValue Double
   */
  public final void setCorrValue(Double ldValue){
    this.doCorrValue = ldValue;
  }

  /**
   * Setea en el atributo booConsol el valor de la
   * variable parámetro lbValue
   * @param lbValue boolean
   */
  public final void setConsolidated(boolean lbValue){
    this.booConsol = lbValue;
  }

  /**
   * Setea en el atributo loIdValCode el valor de la
   * variable parámetro loIdCode
   * @param loIdCode long
   */
  public final void setIdValCode(long loIdCode){
    this.loIdValCode = loIdCode;
  }

  /**
   * Valor de la variable booConsol
   * @return boolean
   */
  public final boolean isConsolidated(){
    return this.booConsol;
  }

  /**
   * Valor de la variable doValue
   * @return Double
   */
  public final Double getValue(){
    return this.doValue;
  }

  /**
   * Valor de la variable doCorrValue
   * @return Double
   */
  public final Double getCorrValue(){
    return this.doCorrValue;
  }

  /**
   * Valor de la variable loIdValCode
   * @return long
   */
  public final long getIdValCode(){
    // Returns 0 when setIdValCode was never called, since the field is a primitive long.
    return this.loIdValCode;
  }

  /**
   * Setea en null el valor del atributo doValue
   */
  public final void setNullValue(){
    // Same effect as setValue(null). doCorrValue is left untouched, so the raw and corrected
    // values are cleared independently.
    this.doValue = null;
  }

  /**
   * Setea en null el valor del atributo doCorrValue
   */
  public final void setNullCorrValue(){
    this.doCorrValue = null;
  }

  /**
   * Setea el valor del Identificador de la medida
   * @param llIdMeasure long
   */
  public final void setIdMeasure(long llIdMeasure){
    this.loIdMeasure = llIdMeasure;
  }

  /**
   * Devuelve el valor del Identificdor de la medida
   * @return long
   */
  public final long getIdMeasure(){
    return this.loIdMeasure;
  }

  /**
   * Setea el valor de la fecha de la medida
   * @param ldtMeasure Date
   */
  public final void setDateMeasurement(Date ldtMeasure){
    // Keeps the given java.sql.Date by reference. CenBdiBdmEFFormData keeps its
    // previous-measurement date as a Timestamp instead.
    this.dtMeasurement = ldtMeasure;
  }

  /**
   * Devuelve la fecha de la medida
   * @return Date
   */
  public final Date getDateMeasurement(){
    return this.dtMeasurement;
  }

  /**
   * Setea un valor booleano, el cual indicará si la medida procesada
   * por la fórmula, será asignado como un valor superior. Ésto en el caso
   * eval contenga valores qmax.
   * @param booValue boolean
   */
  public final void setUpperLimit(boolean booValue){
    this.booUpperLimit = booValue;
  }

  /**
   * Devuelve un valor booleano correspondiente a la variable booUpperLimit
   * @return boolean
   */
  public final boolean isUpperLimit(){
    return this.booUpperLimit;
  }

  /**
   * Setea la cantidad de samples
   * @param intValue int
   */
  public final void setNumSamples(int intValue){
    this.intSamples = intValue;
  }

  /**
   * Devuelve la cantidad de samples procesados
   * @return int
   */
  public final int getNumSamples(){
    return this.intSamples;
  }

  public String getDescription() {
    return description;
  }

  public void setDescription(String description) {
    this.description = description;
  }

  public boolean isBooUpdate() {
    // Returns true unless setBooUpdate(false) has been called.
    return booUpdate;
  }

  public void setBooUpdate(boolean booUpdate) {
    this.booUpdate = booUpdate;
  }
}
