/*
 * Stores the values of one record as mutable fields with getters and setters, plus a map of
 * CenCmbConceptsFrameRecord objects keyed by a Long taken from each one's getNConceptosMarco().
 * The constructor sets most Double fields to zero. The codes, lonNMarcoAnt, douPrefactMasDesv,
 * douExistIni and douPrevCost stay null until they are set, so callers must check them before
 * unboxing. Nothing is calculated here: values are only stored and returned. getNMarcosEntrega and
 * getLonNMarcosEntrega, with their setters, read and write the same field.
 */
package com.cydenex.ocen.combustibles.util;

import java.util.HashMap;

    
public class CenCmbFrameRecord {
    
  /**
   * A primitive, so it reads 0 until setPriceTransit is called and can never be null.
   */
  private double douPriceTransit   = 0;
  
  private long lonNMarcosEntrega   = 0;
  
  /**
   * Null means no value has been set; the constructor keeps it null.
   */
  private Long lonNMarcoAnt        = null;
  
  private Long lonCodCentral       = null;
  
  private Long lonCodAlmacen       = null;
  
  /**
   * Declared null, but the constructor replaces this and the next three Double fields with 0, so a
   * new record returns 0 from their getters.
   */
  private Double douCosteMarco     = null;
  
  private Double douEstCosteMarco  = null;
  
  private Double douValorCentral   = null;
  
  private Double douCantidadCentral = null;
  
  private Double douEstCandidadCentral = null;
  
  private long nUnidadSumin = 0;
  
  private Double douIniExist = null;
  
  private Double douAmounDecrease = null;
  
  private Double douCostEstimAccum = null;
  
  /**
   * The constructor does not set this, so getPrefactMasDesv returns null on a new record until a
   * value is stored.
   */
  private Double douPrefactMasDesv = null;
  
  private Double douExistIni = null;
  
  private Double douPrevCost = null;
  
  /**
   * A raw map whose keys addConcepts and getConcept both box as Long. A key of another type, such
   * as an Integer put in through setConcepts, would never be found by getConcept.
   */
  private HashMap hsMapConcepts = new HashMap(10);
  
  private double valorExistRegul = 0;
  
  private double cantExistRegul = 0;
  
  
  public void setValorExistRegul(double valorExistRegul) {
    this.valorExistRegul = valorExistRegul;
  }
  
  public void setCantExistRegul(double cantExistRegul) {
    this.cantExistRegul = cantExistRegul;
  }
  
  public double getValorExistRegul() {
    return this.valorExistRegul;
  }
  
  public double getCantExistRegul() {
    return this.cantExistRegul;
  }
  
  /**
   * Keeps the given map reference itself, so changes made through either reference are seen by
   * both. A null map makes later addConcepts calls throw NullPointerException.
   */
  public void setConcepts(HashMap hsMapConcepts){
    this.hsMapConcepts = hsMapConcepts;
  }  
  
  public HashMap getConcepts(){
    return this.hsMapConcepts;
  }
  
  /**
   * A concept whose number is already in the map replaces the earlier entry.
   */
  public void addConcepts(CenCmbConceptsFrameRecord concepts){
    this.hsMapConcepts.put(new Long (concepts.getNConceptosMarco()), concepts);
  }
  
  /**
   * Returns null when no concept has that number. Throws ClassCastException if the stored value is
   * not a CenCmbConceptsFrameRecord.
   */
  public CenCmbConceptsFrameRecord getConcept(long lonNConceptosMarco){
    CenCmbConceptsFrameRecord concepts;
    concepts = (CenCmbConceptsFrameRecord) this.hsMapConcepts.get(new Long (lonNConceptosMarco));
    return concepts;
  }
  
  public void setNUnidadSumin(long lonNUnidadSumin){
    this.nUnidadSumin = lonNUnidadSumin;
  }

  public long getNUnidadSumin(){
    return this.nUnidadSumin;
  }
  
  public void setPrevCost(Double douPrevCost){
    this.douPrevCost = douPrevCost;
  }
  
  public Double getPrevCost(){
    return this.douPrevCost;
  }
  
  public CenCmbFrameRecord() {
    this.lonCodCentral = null;
    this.lonCodAlmacen = null;
    this.douCantidadCentral  = new Double(0);
    this.douCosteMarco       = new Double(0);
    this.douEstCosteMarco    = new Double(0);
    this.douValorCentral     = new Double(0);
    this.douEstCandidadCentral = new Double(0);
    this.douIniExist         = new Double(0);
    this.douAmounDecrease    = new Double(0);
    this.douCostEstimAccum   = new Double(0);
    this.lonNMarcoAnt        = null; 
  }
  
  public long getNMarcosEntrega() {
     return lonNMarcosEntrega;
  }
  
  public void setNMarcosEntrega(long lonParam) {
     lonNMarcosEntrega = lonParam;
  }

  public Long getNMarcoAnt() {
     return lonNMarcoAnt;
  }
  
  public void setNMarcoAnt(Long lonParam) {
     lonNMarcoAnt = lonParam;
  }

  public Long getCodCentral() {
     return lonCodCentral;
  }
  
  public void setCodCentral(Long lonParam) {
     lonCodCentral = lonParam;
  }

  public Long getCodAlmacen() {
     return lonCodAlmacen;
  }
  
  public void setCodAlmacen(Long lonParam) {
     lonCodAlmacen = lonParam;
  }

  public Double getCantidadCentral() {
     return douCantidadCentral;
  }
  
  public void setCantidadCentral(Double douParam) {
     douCantidadCentral = douParam;
  }
  
  public Double getCantidadEstCentral() {
    return douEstCandidadCentral;
 }
 
 public void setCantidadEstCentral(Double douParam) {
    douEstCandidadCentral = douParam;
 }

  public Double getCosteMarco() {
     return douCosteMarco;
  }
  
  public void setCosteMarco(Double douParam) {
     douCosteMarco = douParam;
  }

  public Double getCosteEstMarco() {
     return douEstCosteMarco;
  }
  
  public void setCosteEstMarco(Double douParam) {
     douEstCosteMarco = douParam;
  }
  
  public Double getValorCentral() {
     return douValorCentral;
  }
  
  public void setValorCentral(Double douParam) {
     douValorCentral = douParam;
  }
  
  public Double getIniExist() {
     return douIniExist;
  }
  
  public void setAmounDecrease(Double douParam) {
     douAmounDecrease = douParam;
  }
  
  public void setIniExist(Double douIniExist) {
     this.douIniExist = douIniExist;
  }
  
  public Double getAmounDecrease() {
     return douAmounDecrease;
  }
  
  public void setCostEstimAccum(Double douCostEstimAccum) {
     this.douCostEstimAccum = douCostEstimAccum;
  }
  
  public Double getCostEstimAccum() {
     return douCostEstimAccum;
  }
  
  public void setPrefactMasDesv(Double douPrefactMasDesv) {
     this.douPrefactMasDesv = douPrefactMasDesv;
  }
  
  public Double getPrefactMasDesv() {
     return douPrefactMasDesv;
  }
  
  public void setExistIni(Double douExistIni) {
     this.douExistIni = douExistIni;
  }
  
  public Double getExistIni() {
     return douExistIni;
  }

  /**
   * Reads the same field as getNMarcosEntrega; either accessor pair can be used.
   */
  public long getLonNMarcosEntrega() {
     return lonNMarcosEntrega;
  }
  
  public void setLonNMarcosEntrega(long lonNMarcosEntrega) {
     this.lonNMarcosEntrega = lonNMarcosEntrega;
  }

  public double getPriceTransit() {
    return douPriceTransit;
  }

  /**
   * The parameter name differs, but the value is stored in douPriceTransit.
   */
  public void setPriceTransit(double douCostTransit) {
    this.douPriceTransit = douCostTransit;
  }
  
}
