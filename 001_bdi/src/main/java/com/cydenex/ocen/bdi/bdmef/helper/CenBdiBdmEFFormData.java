package com.cydenex.ocen.bdi.bdmef.helper;

import com.cydenex.ocen.util.ObjectAnalyzer;

import isf.util.log.Log;

import java.sql.Timestamp;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;

/**
 * Esta clase  es utilizada  para brindar información  necesaria  para realizar
 * los procesos de fórmula la clase permitirá almacenar valores relacionados con
 * el medidor a procesar; número de periodos acumulados, valor del código de la
 * medida, valor de la medida anterior, flag PI, etc.
 *
 * El usuario  deberá saber  que atributos  de esta  clase  debe utilizar  para
 * realizar sus respectivas fórmulas.
 */
public class CenBdiBdmEFFormData  {

  /**
   * Holds the inputs for one formula run over one meter. Every field reads null, false or 0 until
   * its setter runs, except boUpdateValue, which starts true. Formulas must cope with unset
   * values.
   */
  private String      strPiFlag = null; // Indica si la medida es PI o media
  private boolean     booAverage = false;
  private Double        doLimitUp = null;
  private Double        doLimitDown = null;
  private Long        loNumSamples = null;
  private Double        doValMeasurement = null;
  private Long   loIdCode = null;
  private Hashtable   hashData = null;
  private List        vecMeaDep = null;
  private Hashtable   hashListData = null;
  private Hashtable   hashListDatesMeasurements = null;
  private Hashtable   hashListMeaPai = null;
  private Hashtable   hashListValueDespl = null;
  private Long        loNumPeriods = null;
  private List        vecValCodes = null;
  private Double      doValPrevMeasurement = null;
  private Double      doValPrevMeasurementCorr = null;
  private Long        loPrevNumSamples = null;
  private Long        loPrevIdCode = null;
  private Long          loPersistence = null;
  private Double        doGradient = null;
  private Double        doNumRow = null;
  private Double        doNumCol = null;
  private List        vecDataReport = null;
  private List        vecValCodesBad = null;
  private List        vecIdProp = null;
  /**
   * Maps a measure id, boxed as Long, to that measure's properties table. It is filled only
   * through addDataProperties.
   */
  private Hashtable   hashProp = null;
  /**
   * This is a primitive, so it reads 0 until setIdMeasure runs, and an unset id cannot be told
   * apart from id 0.
   */
  private long        loIdMeasure;
  private Timestamp datePrevMeasurement;
  private Hashtable hashListPeriods = null;
  private Hashtable hGroupData = null;
  private Hashtable hInfoValueCell = null;// Hashtable que almacenará el valor y sus atributos de cada celda
  private boolean isTableCell = false; //Determina si el valor pertenece a una celda de una matriz para que realice las operaciones correspondientes
  private Hashtable hMeasuresDespl = null; //Código Despl al que pertenece la medida
  private Hashtable hMeaCardType = null; //Hashtable con las tarjetas y medidas
  private Long loIdGrouping = null;
  private static final int _INITIAL_SIZE = 10;
  private Hashtable hGroupPropType = null;
  private Double        doLabciValue = null; //Para almacenar el valor labci de la medida
  private boolean boUpdateValue = true; // indica si se debe actualizar el valor
                                        // de la medida
  public CenBdiBdmEFFormData() {
  }

  /**
   *
   * @return String
   */
  public String toString() {
    return ObjectAnalyzer.toString(this,false,true);
  }

  /**
   * Setea en el atributo booAverage el valor de la variable parámetro
   * @param booValue boolean
   */
  public final void setAverage(boolean booValue) {
    this.booAverage = booValue;
  }

  /**
   * Setea en el atributo doLimitUp el valor de la variable parámetro
   * @param doValue Double
   */
  public final void setLimitUp(Double doValue) {
    this.doLimitUp = doValue;
  }

  /**
   * Setea en el atributo doLimitDown el valor de la variable parámetro
   * @param doValue Double
   */
  public final void setLimitDown(Double doValue) {
    this.doLimitDown = doValue;
  }

  /**
   * Setea en el atributo loNumSamples el valor de la variable parámetro
   * @param loValue Long
   */
  public final void setNumSamples(Long loValue) {
    this.loNumSamples = loValue;
  }

  /**
   * Setea en el atributo loPrevNumSamples el valor de la variable parámetro
   * @param loValue Long
   */
  public final void setPrevNumSamples(Long loValue) {
    this.loPrevNumSamples = loValue;
  }

  /**
   * Setea en el atributo doValMeasurement el valor de la variable parámetro
   * @param doValue Double
   */
  public final void setValMeasurement(Double doValue) {
    this.doValMeasurement = doValue;
  }

  /**
   * Setea en el atributo loIdCode el valor de la variable parámetro
   * @param loValue Long
   */
  public final void setIdCode(Long loValue) {
    this.loIdCode = loValue;
  }

  /**
   * Setea en el atributo loPrevIdCode el valor de la variable parámetro
   * @param loValue Long
   */
  public final void setPrevIdCode(Long loValue) {
    this.loPrevIdCode = loValue;
  }

  /**
   * Setea en el atributo hashData el valor de la variable parámetro
   * @param hashValues Hashtable
   */
  public final void setMeasureData(Hashtable hashValues) {
    // The caller's table is kept by reference, so later changes made by the caller show up here.
    // The same holds for every Hashtable and List setter in this class.
    this.hashData = hashValues;
  }

  /**
   * Setea en el atributo hashListData el valor de la variable parámetro
   * @param vecValues Hashtable
   */
  public final void setMeasureList(Hashtable vecValues) {
    this.hashListData = vecValues;
  }

  /**
   * Setea en el atributo hashListDatesMeasurements el valor de la variable parámetro
   * @param vecValues Hashtable
   */
  public final void setListDatesMeasurements(Hashtable vecValues){
    this.hashListDatesMeasurements  = vecValues;
  }

  /**
   * Setea en el atributo hashListMeaPai el valor de la variable parámetro
   * @param vecValues Hashtable
   */
  public final void setListMeaPai(Hashtable vecValues){
    this.hashListMeaPai  = vecValues;
  }

  /**
   * Setea en el atributo hashListValueDespl el valor de la variable parámetro
   * @param vecValues Hashtable
   */
  public final void setListValueDespl(Hashtable vecValues) {
    this.hashListValueDespl = vecValues;
  }

  /**
   * Setea en el atributo vecValCodes el valor de la variable parámetro
   * @param vecValues List
   */
  public final void setValCodesList(List vecValues) {
    this.vecValCodes = vecValues;
  }

  /**
   * Setea en el atributo vecValCodesBad el valor de la variable parámetro
   * @param vecValues List
   */
  public final void setValCodesListBad(List vecValues) {
    this.vecValCodesBad = vecValues;
  }

  /**
   * Setea en el atributo loNumPeriods el valor de la variable parámetro
   * @param loValue Long
   */
  public final void setNumPeriods(Long loValue) {
    this.loNumPeriods = loValue;
  }

  /**
   * Setea en el atributo strPiFlag el valor de la variable parámetro
   * @param strValue String
   */
  public final void setFlagPi(String strValue) {
    this.strPiFlag = strValue;
  }

  /**
   * Devuelve el valor del atributo booAverage
   * @return boolean
   */
  public final boolean isAverage() {
    return booAverage;
  }

  /**
   * Setea en el atributo vecMeaDep el valor de la variable parámetro
   * @param vecValues List
   */
  public final void setMeaDepList(List vecValues) {
    this.vecMeaDep = vecValues;
  }

  /**
   * Setea en el atributo doValPrevMeasurement el valor de la variable parámetro
   * @param doValue Double
   */
  public final void setPrevMeasurement(Double doValue) {
    this.doValPrevMeasurement = doValue;
  }

  /**
   * Setea en el atributo doValPrevMeasurementCorr el valor de la variable parámetro
   * @param doValue Double
   */
  public final void setPrevMeasurementCorr(Double doValue) {
    this.doValPrevMeasurementCorr = doValue;
  }

  /**
   * Setea en el atributo loPersistence el valor de la variable parámetro
   * @param loValue Long
   */
  public final void setPersistence(Long loValue) {
    this.loPersistence = loValue;
  }

  /**
   * Setea en el atributo doGradient el valor de la variable parámetro
   * @param doValue Double
   */
  public final void setGradient(Double doValue) {
    this.doGradient = doValue;
  }

  /**
   * Setea en el atributo doNumRow el valor de la variable parámetro
   * @param doValue Double
   */
  public final void setNumRow(Double doValue) {
    this.doNumRow = doValue;
  }

  /**
   * Setea en el atributo doNumCol el valor de la variable parámetro
   * @param doValue Double
   */
  public final void setNumCol(Double doValue) {
    this.doNumCol = doValue;
  }

  /**
   * Setea en el atributo vecDataReport el valor de la variable parámetro
   * @param vecData List
   */
  public final void setDataReport(List vecData) {
    this.vecDataReport = vecData;
  }

  /**
   * The properties table is created on first use. A second call with the same measure id replaces
   * the earlier table. The id is boxed to Long, so lookups must also use a Long key.
   */
  public final void addDataProperties(long loIdMeasure, Hashtable hashData) {
    if (this.hashProp == null) {
      this.hashProp = new Hashtable(10);
    }
    this.hashProp.put(new Long(loIdMeasure), hashData);
  }

  public final void setIdMeasure(long loIdData) {
    // This only sets the current measure id and does not touch the ids keyed in hashProp.
    this.loIdMeasure= loIdData;
  }

  /**
   * Devuelve el valor del atributo doLimitDown
   * @return Double
   */
  public final Double getLimitDown() {
    return doLimitDown;
  }

  /**
   * Devuelve el valor del atributo doLimitUp
   * @return Double
   */
  public final Double getLimitUp() {
    return doLimitUp;
  }

  /**
   * Devuelve el valor del atributo doValMeasurement
   * @return Double
   */
  public final Double getValMeasurement() {
    return doValMeasurement;
  }

  /**
   * Devuelve el valor del atributo loIdCode
   * @return Long
   */
  public final Long getIdCode() {
    return loIdCode;
  }

  /**
   * Devuelve el valor del atributo loPrevIdCode
   * @return Long
   */
  public final Long getPrevIdCode() {
    return loPrevIdCode;
  }

  /**
   * Devuelve el valor del atributo hashData
   * @return Hashtable
   */
  public final Hashtable getHashData(){
    return hashData;
  }

  /**
   * Devuelve el valor del atributo hashListData
   * @return Hashtable
   */
  public final Hashtable getListData(){
    return hashListData;
  }

  /**
   * Devuelve el valor del atributo hashListDatesMeasurements
   * @return Hashtable
   */
  public final Hashtable getListDatesMeasurements(){
    return hashListDatesMeasurements;
  }

  /**
   * Devuelve el valor del atributo hashListMeaPai
   * @return Hashtable
   */
  public final Hashtable getListMeaPai(){
    return hashListMeaPai;
  }

  /**
   * Devuelve el valor del atributo hashListValueDespl
   * @return Hashtable
   */
  public final Hashtable getListValueDespl(){
    return hashListValueDespl;
  }

  /**
   * Devuelve el valor del atributo loNumSamples
   * @return Long
   */
  public final Long getNumSamples() {
    return loNumSamples;
  }

  /**
   * Devuelve el valor del atributo loPrevNumSamples
   * @return Long
   */
  public final Long getPrevNumSamples() {
    return loPrevNumSamples;
  }

  /**
   * Devuelve el valor del atributo loNumPeriods
   * @return Long
   */
  public final Long getNumPeriods() {
    return loNumPeriods;
  }

  /**
   * Devuelve el valor del atributo vecMeaDep
   * @return List
   */
  public final List getListMeaDep() {
    return vecMeaDep;
  }

  /**
   * Devuelve el valor del atributo vecValCodes
   * @return List
   */
  public final List getListValCodes() {
    return vecValCodes;
  }

  /**
   * Devuelve el valor del atributo vecValCodesBad
   * @return List
   */
  public final List getListValCodesBad() {
    return vecValCodesBad;
  }

  /**
   * Devuelve el valor del atributo strPiFlag
   * @return String
   */
  public final String getFlagPi() {
    return strPiFlag;
  }

  /**
   * Devuelve el valor del atributo doValPrevMeasurement
   * @return Double
   */
  public final Double getPrevMeasurement() {
    return doValPrevMeasurement;
  }

  /**
   * Devuelve el valor del atributo doValPrevMeasurementCorr
   * @return Double
   */
  public final Double getPrevMeasurementCorr() {
    return doValPrevMeasurementCorr;
  }

  /**
   * Devuelve el valor del atributo loPersistence
   * @return Long
   */
  public final Long getPersistence() {
    return loPersistence;
  }

  /**
   * Devuelve el valor del atributo doGradient
   * @return Double
   */
  public final Double getGradient() {
    return doGradient;
  }

  /**
   * Devuelve el valor del atributo doNumRow
   * @return Double
   */
  public final Double getNumRow() {
    return doNumRow;
  }

  /**
   * Devuelve el valor del atributo doNumCol
   * @return Double
   */
  public final Double getNumColumn() {
    return doNumCol;
  }

  /**
   * Devuelve el valor del atributo vecDataReport
   * @return List
   */
  public final List getDataReport() {
    return vecDataReport;
  }

  /**
   * Devuelve el valor del atributo hashProp
   * @return Hashtable
   */
  public final Hashtable getMeasureProperties() {
    // Returns null until addDataProperties has run at least once.
    return hashProp;
  }

  public final Hashtable getMeasureProperties(long loIdMeasure) {
    // Returns null both when no table exists and when the id has no entry, so callers cannot tell
    // these cases apart.
    Hashtable hashReturn = null;
    if(this.hashProp!= null && this.hashProp.containsKey(new Long(loIdMeasure))) {
      hashReturn = (Hashtable)this.hashProp.get(new Long(loIdMeasure));
    }
    return hashReturn;
  }

  public final long getIdMeasure()  {
    return this.loIdMeasure;
  }

  public List getIdPropList(){
    return vecIdProp;
  }

  public void setIdPropList(List idProp){
    vecIdProp = idProp;
  }

  /**
   * Devuelve el valor del atributo hashListPeriods
   * @return Hashtable
   */
  public final Hashtable getListPeriods() {
    return hashListPeriods;
  }

  /**
   * Setea en el atributo hashListPeriods el valor de la variable parámetro
   * @param hashValues Hashtable
   */
  public final void setListPeriods(Hashtable hashValues) {
    this.hashListPeriods = hashValues;
  }

  /**
   * Devuelve el valor del atributo hGroupData
   * @return Hashtable
   */
  public final Hashtable getHGroupData() {
    return this.hGroupData;
  }

  public final void setHGroupData(Hashtable hashValues) {
    this.hGroupData = hashValues;
  }

  public final Hashtable getHInfoValueCell(){
    return this.hInfoValueCell;
  }

  public final void setHInfoValueCell(Hashtable hashValues){
    this.hInfoValueCell = hashValues;
  }

  public final Hashtable getHMeasuresDesp(){
    return this.hMeasuresDespl;
  }

  public final void setHMeasuresDespl(Hashtable hashValues){
    this.hMeasuresDespl = hashValues;
  }

  /**
   * @return Returns the datePrevMeasurement.
   */
  public final Timestamp getDatePrevMeasurement() {
    return datePrevMeasurement;
  }

  /**
   * @param datePrevMeasurement The datePrevMeasurement to set.
   */
  public final void setDatePrevMeasurement(Timestamp datePrevMeasurement) {
    this.datePrevMeasurement = datePrevMeasurement;
  }

  public void set_isTableCell(boolean isTableCell){
    // Defaults to false until set.
    this.isTableCell = isTableCell;
  }
  public boolean is_isTableCell(){
    return this.isTableCell;
  }

  public void setCardList(Hashtable hMCard){
    this.hMeaCardType = hMCard;
  }

  public Long getCardMeasures(String strKey){
    // Keys are Strings and values must be Longs, or the cast throws. When the table exists, a null
    // key makes Hashtable.containsKey throw. The trace is written only when no table was set. A
    // missing key returns null without logging.
    Long loReturn = null;
    if ((this.hMeaCardType!= null && this.hMeaCardType.containsKey(strKey))){
      loReturn =  (Long) this.hMeaCardType.get(strKey);
    }
    else if(this.hMeaCardType == null) {
      Log.getInstance().trace("La estructura está vacía");
    }
    return loReturn;
  }

  public void printCardMeasures() {
    //Obtengo una enumeración de las llaves de la estructura hMeaCardType
    Enumeration e = this.hMeaCardType.keys();
   String element = null;
    while(e.hasMoreElements()) {
      element = (String)e.nextElement();
      Log.getInstance().trace(element+" --> "+ ((Long)this.hMeaCardType.get(element)).longValue());
    }
  }

  public void setIdGrouping(Long loIdGroup) {
    this.loIdGrouping = loIdGroup;
  }
  public Long getIdGrouping() {
    return this.loIdGrouping;
  }

  public Hashtable getHGroupPropType(){
    return this.hGroupPropType;
  }
  public void setHGroupPropType(Hashtable groupPropType){
    this.hGroupPropType = groupPropType;
  }

  public Long getGroupPropTypeValue(String strKey){
    // Unlike getCardMeasures, this checks for a null key first and returns null without touching
    // the table. The trace is written only when the table itself is missing. A null key or a
    // missing key returns null without logging.
    Long loReturn = null;
    if ((strKey!=null && this.hGroupPropType!= null && this.hGroupPropType.containsKey(strKey))){
      loReturn =  (Long) this.hGroupPropType.get(strKey);
    }
    else if(this.hGroupPropType == null) {
      Log.getInstance().trace("¡¡La hashtable _hGroupPropType estructura está vacía!!");
    }
    return loReturn;
  }

  /**
   * @return Returns the labciValue.
   */
  public Double getLabciValue() {
    return doLabciValue;
  }
  /**
   * @param doLabciValue The labciValue to set.
   */
  public void setLabciValue(Double doLabciValue) {
    this.doLabciValue = doLabciValue;
  }

  /**
   * @return Returns the boUpdateValue.
   */
  public boolean isUpdateValue() {
    return boUpdateValue;
  }
  /**
   * @param boUpdateValue The boUpdateValue to set.
   */
  public void setUpdateValue(boolean boUpdateValue) {
    this.boUpdateValue = boUpdateValue;
  }


}
