/*
 * Plain bean of nine String fields, each with its own getter and setter that store or return the
 * reference as given. Nothing parses, validates or links the fields, and every field is null until
 * set.
 */
package com.cydenex.ocen.mam.reports.domain;

public class CenMamReportsElements {

  /**
   * The capitalised field names do not affect the accessor names, so the bean property names stay
   * idRepElement, idCentral and the like.
   */
  private String IdRepElement;
  
  private String IdCentral;
  
  private String ElementCode;
  
  private String NomFuncionalDescription;
  
  /**
   * latitude, altitude and length are kept as String, so any text, empty value or null is
   * accepted; numeric conversion and range checks are left to callers.
   */
  private String latitude;
  
  private String altitude; 
  
  private String length;
  
  private String cardinalPoint1; 
  
  private String cardinalPoint2;

  public String getIdRepElement() {
    return IdRepElement;
  }

  public void setIdRepElement(String idRepElement) {
   this.IdRepElement=idRepElement;
  }

  public String getIdCentral() {
    return IdCentral;
  }

  public void setIdCentral(String idCentral) {
    this.IdCentral=idCentral;
  }

  public String getElementCode() {
    return ElementCode;
  }

  public void setElementCode(String elementCode) {
    this.ElementCode=elementCode;
  }

  public String getNomFuncionalDescription() {
    return NomFuncionalDescription;
  }

  public void setNomFuncionalDescription(String nomFuncionalDescription) {
    this.NomFuncionalDescription=nomFuncionalDescription;
  }

  public String getLatitude() {
    return latitude;
  }

  public void setLatitude(String latitude) {
    this.latitude=latitude;
  }

  public String getAltitude() {
    return altitude;
  }

  public void setAltitude(String altitude) {
    this.altitude=altitude;
  }

  public String getLength() {
    return length;
  }

  public void setLength(String length) {
    this.length=length;
  }

  public String getCardinalPoint1() {
    return cardinalPoint1;
  }

  public void setCardinalPoint1(String cardinalPoint1) {
    this.cardinalPoint1=cardinalPoint1;
  }

  public String getCardinalPoint2() {
    return cardinalPoint2;
  }

  public void setCardinalPoint2(String cardinalPoint2) {
    this.cardinalPoint2=cardinalPoint2;
  }
}
