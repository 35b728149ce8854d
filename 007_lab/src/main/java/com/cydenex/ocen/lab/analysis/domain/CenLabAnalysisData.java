/*
 * Holds the working values of one analysis record as plain fields, each with one getter and one
 * setter and no other logic. Every long field starts at -1. Most strings, the lists listProp and
 * listParam, both maps and all timestamps start at null. A few strings start empty, sValueParam
 * starts as an empty list, and both boolean flags start true. No setter validates its argument or
 * changes another field, so a caller that fills related values must keep them consistent itself.
 */
package com.cydenex.ocen.lab.analysis.domain;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * There is only a public no-argument constructor, so an instance is built empty and filled field
 * by field. No field is final and no accessor is synchronized, so sharing one instance across
 * threads needs outside locking.
 */
public class CenLabAnalysisData{

  /**
   * A getter on any long field returns -1 until its setter is called. A caller can test for -1 to
   * detect an unset value, but nothing stops -1 from being set explicitly.
   */
  private long   optimistLock  = -1;
  private long   idAnalyzer    = -1;
  private long   idBlock       = -1;
  private long   idSecuencialElements = -1;
    private long idAnalysis    = -1;  
  private long   idTypeSampe   = -1;
  /**
   * idTypeSampePrev and idSamplePrev are separate from idTypeSampe and idSample. Setting the
   * current value never moves the old one into the Prev field, so a caller must copy it over
   * before overwriting.
   */
  private long     idTypeSampePrev = -1;
  private String sCodTypeSampleAnalyzer = null;
  private String sCodTypeSampleCodf = null;
  private String sCodSampleEnd     = null;
  /**
   * contAnalysis is the only int field and starts at 0, not -1. setContAnalysis replaces the
   * value, so counting means reading, adding and setting it back.
   */
  private int    contAnalysis = 0;
  private String sDay         = null;
  private String sMount       = null;
  private String sYear        = null;
  /**
   * dateSample is independent of sDay, sMount, sYear, sHour and sMinute, and setting either side
   * leaves the other unchanged.
   */
  private Timestamp dateSample         = null;
  private String sProperties  = null;
  private String sPropertiesDec  = null;
  /**
   * Unlike listProp and listParam, which start null, this list can be iterated without a null
   * check until setSValueParam(null) is called. The raw List type accepts any element, so readers
   * must cast each one.
   */
  private List     sValueParam      = new ArrayList();  
  private String separatorParam    = null;
  private String separator     = null;
  private String sMaskParam        = null;
  private String sCodAnalysis      = null;
  private String sCodAnalysisEnd   = null;
  private String charRepeat        = null;
  private String sReference        = null;
  private String sSecuential       = null;
  private List   listProp          = null;
  private List   listParam         = null;
  private String sParameter        = null;
  private long   idTask            = -1;
  /**
   * valueString, sDeminal, sParamNull and idIdentAcc start as empty strings rather than null, so
   * their getters return non-null on a fresh instance.
   */
  private String   valueString      = "";
  private long     idComunication   = -1;
  private String sDeminal          = "";
  private String sAnalysisDay      = null;
  private String sAnalysisMount    = null;
  private String sAnalysisYear     = null;
  private String sAnalysisHour     = null;
  private String sAnalysisMinute   = null;
  private String sHour   = null;
  private String sMinute   = null;
  /**
   * dateAnalysis and the strings sAnalysisDay through sAnalysisMinute are likewise separate
   * fields, and none is derived from another.
   */
  private Timestamp dateAnalysis       = null;
  private String   sParamNull       = "";
    private String idIdentAcc = "";
  private String  sTypeSourceSample = null;                    
  private long    idSample         = -1;
    private long idSamplePrev = -1;
    /**
     * blnAutomatic and blnDecodeProp both start true, so a caller that wants false must set it
     * explicitly.
     */
    private boolean blnAutomatic = true;
  /**
   * hParamHis and hTypeAction are raw Maps that start null. Their keys and values are untyped, so
   * readers must cast them.
   */
  private Map  hParamHis = null;
  private String codTypeAccion = null;
  private boolean blnDecodeProp = true;
  private Map     hTypeAction   = null;
  /**
   * A third Timestamp, independent of dateSample and dateAnalysis.
   */
  private Timestamp dateGenerateAnalysis = null;
  private String  userId            = null;
  private String sObservaciones  = null;
  
  
  
  /**
   * Leaves every field at the initializer values declared above.
   */
  public CenLabAnalysisData()
  {
  }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public long getIdAnalyzer() {
        return idAnalyzer;
    }

    public void setIdAnalyzer(long idAnalyzer) {
        this.idAnalyzer = idAnalyzer;
    }

    public long getIdSecuencialElements() {
        return idSecuencialElements;
    }

    public void setIdSecuencialElements(long idSecuencialElements) {
        this.idSecuencialElements = idSecuencialElements;
    }

    public long getIdAnalysis() {
        return idAnalysis;
    }

    public void setIdAnalysis(long idAnalysis) {
        this.idAnalysis = idAnalysis;
    }

    public long getIdTypeSampe() {
        return idTypeSampe;
    }

    public void setIdTypeSampe(long idTypeSampe) {
        this.idTypeSampe = idTypeSampe;
    }

    public String getSCodTypeSampleAnalyzer() {
        return sCodTypeSampleAnalyzer;
    }

    public void setSCodTypeSampleAnalyzer(String codTypeSampleAnalyzer) {
        this.sCodTypeSampleAnalyzer = codTypeSampleAnalyzer;
    }

    public String getSCodSampleEnd() {
        return sCodSampleEnd;
    }

    public void setSCodSampleEnd(String codSampleEnd) {
        this.sCodSampleEnd = codSampleEnd;
    }

    /**
     * java.sql.Timestamp is mutable and this getter hands out the stored instance. Calling setTime
     * or setNanos on the result therefore changes this object's value too.
     */
    public Timestamp getDateSample() {
        return dateSample;
    }

    public void setDateSample(Timestamp dateSample) {
        this.dateSample = dateSample;
    }

    public String getSProperties() {
        return sProperties;
    }

    public void setSProperties(String properties) {
        this.sProperties = properties;
    }

    public String getSeparatorParam() {
        return separatorParam;
    }

    public void setSeparatorParam(String separatorParam) {
        this.separatorParam = separatorParam;
    }

    public String getSMaskParam() {
        return sMaskParam;
    }

    public void setSMaskParam(String maskParam) {
        this.sMaskParam = maskParam;
    }

    public String getSCodAnalysisEnd() {
        return sCodAnalysisEnd;
    }

    public void setSCodAnalysisEnd(String codAnalysisEnd) {
        this.sCodAnalysisEnd = codAnalysisEnd;
    }

    public String getCharRepeat() {
        return charRepeat;
    }

    public void setCharRepeat(String charRepeat) {
        this.charRepeat = charRepeat;
    }

    public String getSReference() {
        return sReference;
    }

    public void setSReference(String reference) {
        this.sReference = reference;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through the result are seen by
     * this object and by anyone else holding the list.
     */
    public List getListProp() {
        return listProp;
    }

    /**
     * Keeps the caller's reference, so later changes the caller makes to the list show through
     * getListProp(). Null is accepted and restores the initial state.
     */
    public void setListProp(List listProp) {
        this.listProp = listProp;
    }

    public List getListParam() {
        return listParam;
    }

    public void setListParam(List listParam) {
        this.listParam = listParam;
    }

    public String getValueString() {
        return valueString;
    }

    public void setValueString(String valueString) {
        this.valueString = valueString;
    }

    public long getIdComunication() {
        return idComunication;
    }

    public void setIdComunication(long idComunication) {
        this.idComunication = idComunication;
    }

    public String getSDay() {
        return sDay;
    }

    public void setSDay(String day) {
        this.sDay = day;
    }

    public String getSMount() {
        return sMount;
    }

    public void setSMount(String mount) {
        this.sMount = mount;
    }

    public String getSYear() {
        return sYear;
    }

    public void setSYear(String year) {
        this.sYear = year;
    }

    public String getSCodAnalysis() {
        return sCodAnalysis;
    }

    public void setSCodAnalysis(String codAnalysis) {
        this.sCodAnalysis = codAnalysis;
    }

    public String getSDeminal() {
        return sDeminal;
    }

    public void setSDeminal(String deminal) {
        this.sDeminal = deminal;
    }

    public String getSSecuential() {
        return sSecuential;
    }

    public void setSSecuential(String secuential) {
        this.sSecuential = secuential;
    }

    public String getSAnalysisDay() {
        return sAnalysisDay;
    }

    public void setSAnalysisDay(String analysisDay) {
        this.sAnalysisDay = analysisDay;
    }

    public String getSAnalysisMount() {
        return sAnalysisMount;
    }

    public void setSAnalysisMount(String analysisMount) {
        this.sAnalysisMount = analysisMount;
    }

    public String getSAnalysisYear() {
        return sAnalysisYear;
    }

    public void setSAnalysisYear(String analysisYear) {
        this.sAnalysisYear = analysisYear;
    }

    public Timestamp getDateAnalysis() {
        return dateAnalysis;
    }

    public void setDateAnalysis(Timestamp dateAnalysis) {
        this.dateAnalysis = dateAnalysis;
    }

    public String getSParamNull() {
        return sParamNull;
    }

    public void setSParamNull(String paramNull) {
        this.sParamNull = paramNull;
    }

    public String getSAnalysisHour() {
        return sAnalysisHour;
    }

    public void setSAnalysisHour(String analysisHour) {
        this.sAnalysisHour = analysisHour;
    }

    public String getSAnalysisMinute() {
        return sAnalysisMinute;
    }

    public void setSAnalysisMinute(String analysisMinute) {
        this.sAnalysisMinute = analysisMinute;
    }

    public String getSHour() {
        return sHour;
    }

    public void setSHour(String hour) {
        this.sHour = hour;
    }

    public String getSMinute() {
        return sMinute;
    }

    public void setSMinute(String minute) {
        this.sMinute = minute;
    }

    public String getSCodTypeSampleCodf() {
        return sCodTypeSampleCodf;
    }

    public void setSCodTypeSampleCodf(String codTypeSampleCodf) {
        this.sCodTypeSampleCodf = codTypeSampleCodf;
    }

    public String getSTypeSourceSample() {
        return sTypeSourceSample;
    }

    public void setSTypeSourceSample(String typeSourceSample) {
        this.sTypeSourceSample = typeSourceSample;
    }

    public long getIdTask() {
        return idTask;
    }

    public void setIdTask(long idTask) {
        this.idTask = idTask;
    }

    public long getIdSample() {
        return idSample;
    }

    public void setIdSample(long idSample) {
        this.idSample = idSample;
    }

    public long getIdBlock() {
        return idBlock;
    }

    public void setIdBlock(long idBlock) {
        this.idBlock = idBlock;
    }

    /**
     * As with the other list getters, callers receive the live list rather than a copy.
     */
    public List getSValueParam() {
        return sValueParam;
    }

    /**
     * Replaces the initial empty list with the given reference. Passing null makes
     * getSValueParam() return null from then on.
     */
    public void setSValueParam(List valueParam) {
        this.sValueParam = valueParam;
    }

    public long getOptimistLock() {
        return optimistLock;
    }

    /**
     * Any long, including -1, is stored as given, and nothing ties it to idAnalysis or any other
     * field.
     */
    public void setOptimistLock(long optimistLock) {
        this.optimistLock = optimistLock;
    }

    public String getSeparator() {
        return separator;
    }

    public void setSeparator(String separator) {
        this.separator = separator;
    }

    public String getSParameter() {
        return sParameter;
    }

    public void setSParameter(String parameter) {
        this.sParameter = parameter;
    }

    public Map getHParamHis() {
        return hParamHis;
    }

    public void setHParamHis(Map paramHis) {
        this.hParamHis = paramHis;
    }

    public String getIdIdentAcc() {
        return idIdentAcc;
    }

    public void setIdIdentAcc(String idIdentAcc) {
        this.idIdentAcc = idIdentAcc;
    }

    public long getIdSamplePrev() {
        return idSamplePrev;
    }

    public void setIdSamplePrev(long idSamplePrev) {
        this.idSamplePrev = idSamplePrev;
    }

    public int getContAnalysis() {
        return contAnalysis;
    }

    /**
     * Negative values are stored too, since nothing bounds the count.
     */
    public void setContAnalysis(int contAnalysis) {
        this.contAnalysis = contAnalysis;
    }

    public long getIdTypeSampePrev() {
        return idTypeSampePrev;
    }

    public void setIdTypeSampePrev(long idTypeSampePrev) {
        this.idTypeSampePrev = idTypeSampePrev;
    }

    public String getSPropertiesDec() {
        return sPropertiesDec;
    }

    public void setSPropertiesDec(String propertiesDec) {
        this.sPropertiesDec = propertiesDec;
    }

    public String getCodTypeAccion() {
        return codTypeAccion;
    }

    public void setCodTypeAccion(String codTypeAccion) {
        this.codTypeAccion = codTypeAccion;
    }

    public boolean isBlnAutomatic() {
        return blnAutomatic;
    }

    public void setBlnAutomatic(boolean blnAutomatic) {
        this.blnAutomatic = blnAutomatic;
    }

    public boolean isBlnDecodeProp() {
        return blnDecodeProp;
    }

    public void setBlnDecodeProp(boolean blnDecodeProp) {
        this.blnDecodeProp = blnDecodeProp;
    }

    public Map getHTypeAction() {
        return hTypeAction;
    }

    /**
     * Keeps the map by reference, exactly as setHParamHis does, so the same sharing applies to
     * both maps.
     */
    public void setHTypeAction(Map typeAction) {
        this.hTypeAction = typeAction;
    }

    public Timestamp getDateGenerateAnalysis() {
        return dateGenerateAnalysis;
    }

    public void setDateGenerateAnalysis(Timestamp dateGenerateAnalysis) {
        this.dateGenerateAnalysis = dateGenerateAnalysis;
    }

    public String getSObservaciones() {
        return sObservaciones;
    }

    /**
     * Like every other setter here, stores the value as given, including null or an empty string,
     * without trimming.
     */
    public void setSObservaciones(String observaciones) {
        this.sObservaciones = observaciones;
    }
}
