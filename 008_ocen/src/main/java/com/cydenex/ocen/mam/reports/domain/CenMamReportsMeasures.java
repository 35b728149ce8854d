/*
 * Plain bean of twelve String fields with matching getter and setter pairs. Each setter stores the
 * reference it receives, null or empty included, and each getter returns it unchanged, so values
 * start as null and nothing is checked or converted.
 */
package com.cydenex.ocen.mam.reports.domain;

public class CenMamReportsMeasures {

  /**
   * Capitalised like the same field in CenMamReportsElements; its accessors still give the bean
   * property name idRepElement.
   */
  private String IdRepElement;
  
  /**
   * Held as String here, while CenMamReportValuesData keeps its measure identifier as a long, so
   * moving values between them needs explicit parsing and formatting.
   */
  private String idMeasure;
  
  private String codParameter;
  
  private String codMethod;
  
  private String periodicityUnits; 
  
  private String codPeriodicity; 
  
  private String units; 
  
  /**
   * height and both limits are text, so compare them only after numeric conversion; string order
   * puts "10" before "9".
   */
  private String height; 
  
  private String limitUp; 
  
  private String limitDetection;
  
  /**
   * The accessors getParPescription and setParPescription use this exact spelling, so any
   * property-based mapping must use it too.
   */
  private String parPescription;
  
  private String metDescription;

  public String getIdRepElement() {
    return IdRepElement;
  }

  public void setIdRepElement(String idRepElement) {
    this.IdRepElement=idRepElement;
  }

  public String getIdMeasure() {
    return idMeasure;
  }

  public void setIdMeasure(String idMeasure) {
    this.idMeasure=idMeasure;
  }

  public String getCodParameter() {
    return codParameter;
  }

  public void setCodParameter(String codParameter) {
    this.codParameter=codParameter;
  }

  public String getCodMethod() {
    return codMethod;
  }

  public void setCodMethod(String codMethod) {
    this.codMethod=codMethod;
  }

  public String getPeriodicityUnits() {
    return periodicityUnits;
  }

  public void setPeriodicityUnits(String periodicityUnits) {
    this.periodicityUnits=periodicityUnits;
  }

  public String getCodPeriodicity() {
    return codPeriodicity;
  }
 
  public void setCodPeriodicity(String codPeriodicity) {
    this.codPeriodicity=codPeriodicity;
  }

  public String getUnits() {
    return units;
  }

  public void setUnits(String units) {
    this.units=units;
  }
  
  public String getHeight() {
    return height;
  }

  public void setHeight(String height) {
    this.height=height;
  }

  public String getLimitUp() {
    return limitUp;
  }

  public void setLimitUp(String limitUp) {
    this.limitUp=limitUp;
  }

  public String getLimitDetection() {
    return limitDetection;
  }

  public void setLimitDetection(String limitDetection) {
    this.limitDetection=limitDetection;
  }

  public String getParPescription() {
    return parPescription;
  }

  public void setParPescription(String parPescription) {
    this.parPescription=parPescription;
  }

  public String getMetDescription() {
    return metDescription;
  }

  public void setMetDescription(String metDescription) {
    this.metDescription=metDescription;
  } 
  
}
