package com.cydenex.ocen.mam.measures.domain;

import com.cydenex.ocen.bdi.bdmef.helper.CenBdiBdmEFFormulExprHelper;
import com.cydenex.ocen.mam.common.domain.CenMamShared;
import com.cydenex.ocen.mam.measures.persistence.CenmamMeasurements;
import com.cydenex.ocen.mam.measures.persistence.CenmamMeasurementsConst;
import com.cydenex.ocen.mam.measures.persistence.CenmamMeasurementsFormula;
import com.cydenex.ocen.mam.measures.persistence.CenmamMeasures;
import com.cydenex.ocen.mam.measures.persistence.CenmamMeasuresBdm;
import com.cydenex.ocen.mam.measures.persistence.CenmamMeasuresFormula;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.ObjectAnalyzer;

import isf.persistence.SQLLanguageHelper;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Calendar;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.SortedMap;
import java.util.TreeMap;
import java.util.Vector;

/**
 * Lectura en bloque de los valores de medidas (BDM, fórmula, constante y fuel)
 * dentro de un rango de fechas.
 */
public class CenMamReadAllMeasurementHelper {

  private static final int _INITIAL_SIZE = 10;
  /**
   * One slot per hour of the day in calculateHourlyAverage.
   */
  private static final int _AVERAGE_SIZE = 24;
  /**
   * The exact number of items a shift vector must hold in loadAllMeasuresValuesDesp.
   */
  private static final int _SIZE_PARAM_DESPL = 7;

  /**
   * Devuelve el contenido de la clase en formato String.
   * @return toString formateado.
   */
  @Override
  public String toString() {
    return ObjectAnalyzer.toString(this, false, true);
  }
  /** 
   *Devuelve un hashtable con todos los datos de una lista de PMeasures dentro de un rango de fechas
   * 
   * @param dateBegin: fecha inicial contenida en Calendar
   * @param dateEnd: fecha final contenida en Calendar
   * @param iPer: tipo Int que indica el período en el que se deberán generar los nuevos datos de los 
   * tipos Constante y Fuel. Con valor -1 no se generan
   * @param iPerUnits: tipo Int que indica la unidad temporal (campo de Calendar) del anterior parámetro.
   * @param vIdMeasures: lista que almacena objetos Long
   * @param conn: conexión a BDD
   * @return Hashtable con los datos de cada medida
   * @exception SQLException 
  */
  public static final Hashtable loadAllMeasuresValues(Calendar dateBegin, 
                                                      Calendar dateEnd, 
                                                      int iPer, 
                                                      int iPerUnits,
                                                      List vIdMeasures,
                                                      Connection conn)
                            throws SQLException, CenBusinessRuleException {
  
    Hashtable hsMeasures = new Hashtable(CenMamReadAllMeasurementHelper._INITIAL_SIZE);
    int i = 0;
    int iNumMeasures = 0;
    Long lidMeasure = null;
    String strMeasureSource = new String();
    CenmamMeasures pCenmamMeasures = new CenmamMeasures();

    iNumMeasures = vIdMeasures.size();
      
    for (i = 0; i < iNumMeasures; i++) {
      
      lidMeasure = (Long) vIdMeasures.get(i);
      if (lidMeasure != null) {
        
        pCenmamMeasures = CenmamMeasures.read(conn, lidMeasure); 
       
        if (pCenmamMeasures != null) {
          
          Hashtable hsMeasurements = new Hashtable(CenMamReadAllMeasurementHelper._INITIAL_SIZE);
          strMeasureSource = pCenmamMeasures.getSourceValue();
          
          // Any source other than BDM, constant or fuel is read as a formula.
          if (strMeasureSource.equals(CenMamShared.getSourceBdm())) {

            //Source: BDM
            readValueBDM(lidMeasure,new Date(dateBegin.getTime().getTime()), 
                             new Date(dateEnd.getTime().getTime()),
                             hsMeasurements,conn);
          } else if (strMeasureSource.equals(CenMamShared.getSourceConstant()) || 
                     strMeasureSource.equals(CenMamShared.getSourceFuel())) {
  
            // With iPer or iPerUnits at -1, no constant or fuel values are generated, but the
            // measure still gets an empty table below.
            if (iPer != -1 && iPerUnits != -1) {
              //Source: Constante/Fuel
              readConstValue(lidMeasure, new Date(dateBegin.getTime().getTime()), 
                               new Date(dateEnd.getTime().getTime()),
                               hsMeasurements,iPer,iPerUnits,conn);
            }
          } else {

            //Source: Formula
            readValueForm(lidMeasure, new Date(dateBegin.getTime().getTime()), 
                          new Date(dateEnd.getTime().getTime()), hsMeasurements,conn);              
          }
          // Each Long id maps to a Hashtable of CenMamInfoMeasurement keyed by measurement
          // timestamp. Null ids are skipped silently, and ids not found in the database are only
          // logged.
          hsMeasures.put(lidMeasure,hsMeasurements);
        } else {
          Log.getInstance().trace("El id_measure no existe: " + lidMeasure.longValue());
        }
      }  
      
    }

    return hsMeasures;
    
  }
  /** 
   *Carga en un hashtable todos los datos de una lista de medidas dentro de un rango de fechas
   * desplazadas según los parámetros de desplazamiento de cada medida.
   * 
   * @param dateBegin: fecha inicial contenida en Calendar
   * @param dateEnd: fecha final contenida en Calendar
   * @param iPer: tipo Int que indica el período
   * @param iPerUnits: tipo Int que indica la unidad temporal del anterior parámetro.
   * @param vIdMeasuresDesp: lista que almacena en cada posición los parámetros de una medida en un Vector
   * @param hsMeasures: hashtable de resultado
   * @param strPeriodicityColum: periodicidad
   * @param conn: conexión a BDD
   * @exception SQLException 
  */
  public static final void loadAllMeasuresValuesDesp(Calendar dateBegin, 
                                               Calendar dateEnd, 
                                               int iPer, 
                                               int iPerUnits,
                                               List vIdMeasuresDesp,
                                               Hashtable hsMeasures,
                                               String strPeriodicityColum,
                                               Connection conn)
                            throws SQLException, CenBusinessRuleException {

    int iNumMeasures = 0;
    int i = 0;
    Long lidMeasure = null;
    CenmamMeasures pCenmamMeasures = null;
    String strMeasureSource = "";
    List vAux = null;

    iNumMeasures = vIdMeasuresDesp.size();
    
    for (i = 0; i < iNumMeasures; i++) {
      
      // The cast is to Vector, so a List of another class fails here with ClassCastException.
      vAux = (Vector)vIdMeasuresDesp.get(i);

      // Each entry must be a Vector of exactly seven items. Item 0 is the measure id as a String,
      // items 1 to 5 are the shift read by readDateDespl, and the last item is a suffix for the
      // result key. Entries of any other size are logged and skipped.
      if ((vAux != null) && (vAux.size() ==CenMamReadAllMeasurementHelper._SIZE_PARAM_DESPL) ){
      
        lidMeasure = new Long((String)vAux.get(0));

        pCenmamMeasures = CenmamMeasures.read(conn, lidMeasure);
        
        Hashtable hsMeasurements = new Hashtable(CenMamReadAllMeasurementHelper._INITIAL_SIZE);
        strMeasureSource = pCenmamMeasures.getSourceValue();
        
        // The three source checks are independent ifs. A source matching none of them still gets
        // an empty table in hsMeasures.
        if (strMeasureSource.equals(CenMamShared.getSourceFormula())) {

          //Source: FORMULA
          readValueFormDes(lidMeasure, new Date(dateBegin.getTime().getTime()), 
                                   new Date(dateEnd.getTime().getTime()),
                                   hsMeasurements,vAux,strPeriodicityColum,conn);
        }
        if (strMeasureSource.equals(CenMamShared.getSourceConstant()) || 
                    strMeasureSource.equals(CenMamShared.getSourceFuel())) {

          readConstValueDes(lidMeasure, new Date(dateBegin.getTime().getTime()), 
                               new Date(dateEnd.getTime().getTime()),
                               hsMeasurements,vAux,strPeriodicityColum,conn);    
        }
        if (strMeasureSource.equals(CenMamShared.getSourceBdm())) {

          //Source: BDM
          readValueBDMDes(lidMeasure,new Date(dateBegin.getTime().getTime()), 
                           new Date(dateEnd.getTime().getTime()),
                           hsMeasurements,vAux,strPeriodicityColum,conn);
        }
        // The key is a String made of the id, "_" and the suffix, so one measure can appear with
        // several shifts. These keys are not Long, so loadInfoObject(Timestamp, long, Hashtable)
        // cannot reach them.
        hsMeasures.put(lidMeasure + "_" + vAux.get(vAux.size()-1),hsMeasurements);

      } else {
      
        Log.getInstance().trace("Error en la formula de desplazamiento, " +
                                " faltan o sobrán parametros");
      
      }
      
      
    }
    
  }  

  /** 
   *Devuelve un hashtable con todos los datos de una lista de PMeasures dentro de un rango de fechas
   * 
   * @param dateBegin: fecha inicial contenida en Calendar
   * @param dateEnd: fecha final contenida en Calendar
   * @param vIdMeasures: lista que almacena objetos Long
   * @param conn: conexión a BDD
   * @return Hashtable con la lista de datos de cada medida
   * @exception SQLException 
  */
  public static final Hashtable loadAllMeasuresValues(Calendar dateBegin, 
                                                      Calendar dateEnd, 
                                                      List vIdMeasures,
                                                      Connection conn)
                            throws SQLException, CenBusinessRuleException {
  
    Hashtable hsMeasures = new Hashtable(CenMamReadAllMeasurementHelper._INITIAL_SIZE);
    int i = 0;
    int iNumMeasures = 0;
    Long lidMeasure = null;
    String strMeasureSource = new String();
    List vMeasurements = new Vector(CenMamReadAllMeasurementHelper._INITIAL_SIZE);
    CenmamMeasures pCenmamMeasures = new CenmamMeasures();

    iNumMeasures = vIdMeasures.size();
      
    for (i = 0; i < iNumMeasures; i++) {
      
      lidMeasure = (Long) vIdMeasures.get(i);
      if (lidMeasure != null) {
        
        pCenmamMeasures = CenmamMeasures.read(conn, lidMeasure); 
       
        Hashtable hsMeasurements = new Hashtable(CenMamReadAllMeasurementHelper._INITIAL_SIZE);
        strMeasureSource = pCenmamMeasures.getSourceValue();
        
        // Every non-BDM source, constant and fuel included, is read here from the formula
        // measurements table, and no values are generated for constants.
        if (strMeasureSource.equals(CenMamShared.getSourceBdm())) {
          //Source: BDM
          vMeasurements = readValuesFromBDM(lidMeasure,new Date(dateBegin.getTime().getTime()), 
                           new Date(dateEnd.getTime().getTime()),conn);
        } else {
          //Source: Formula, Constante/Fuel
          vMeasurements = readValuesFromForm(lidMeasure, new Date(dateBegin.getTime().getTime()), 
                                   new Date(dateEnd.getTime().getTime()),conn);              
        }
        // Unlike the other overload, each id maps to a List rather than to a Hashtable keyed by
        // date.
        hsMeasures.put(lidMeasure,vMeasurements);
      }  
    }
    return hsMeasures;
  }  


  /** 
   * Devuelve el valor de una medida en una fecha determinada según unas condiciones
   * que se pasan por parámetro.
   *
   * @param loidMeasure: Identificador de la medida
   * @param calMeasure: Instante de tiempo de la medida que se desea recuperar
   * @param hashData: Hashtable de datos
   * @param vValidationCodes: vector de objetos Long
   * @return Double: valor de la medida
   * @exception SQLException
  */

  public static final Double loadMeasurementValue(long loidMeasure, Calendar calMeasure,
                                                  Hashtable hashData,
                                                  List vValidationCodes)
                                                  throws SQLException, CenBusinessRuleException {
    Double doReturn = null;
    CenMamInfoMeasurement pInfo = new CenMamInfoMeasurement();

    pInfo = loadInfoObject(new Timestamp(calMeasure.getTime().getTime()), loidMeasure, hashData);
    if (pInfo != null) {
      // Returns null both when no entry exists at that instant and when its validation code is not
      // in the list.
      if (isInCVList(pInfo.getValidationCode(), vValidationCodes)) {
        doReturn = pInfo.getCorrectedValue();
      }
    }
    return doReturn;
  }  
  
 /**
  * Devuelve el valor de una medida en bruto en una fecha determinada según unas condiciones
   * que se pasan por parámetro.
   *
   * @param loidMeasure: Identificador de la medida
   * @param calMeasure: Instante de tiempo de la medida que se desea recuperar
   * @param hashData: Hashtable de datos
   * @param vValidationCodes: vector de objetos Long
   * @return Double: valor de la medida
   * @exception SQLException
  */

  public static final Double loadMeasurementValueBrut(long loidMeasure, Calendar calMeasure,
                                                      Hashtable hashData,
                                                      List vValidationCodes)
                                                      throws SQLException, CenBusinessRuleException {
    Double doReturn = null;
    CenMamInfoMeasurement pInfo = new CenMamInfoMeasurement();

    pInfo = loadInfoObject(new Timestamp(calMeasure.getTime().getTime()), loidMeasure, hashData);
    if (pInfo != null) {
      // Same rule as loadMeasurementValue, but returns the raw value instead of the corrected one.
      if (isInCVList(pInfo.getValidationCode(), vValidationCodes)) {
        doReturn = pInfo.getValue();
      }
    }
    return doReturn;
  }  

  /**
   * Devuelve el valor corregido de una medida en una fecha determinada según unas condiciones
   * que se pasan por parámetro.
   *
   * @param calMeasure: Instante de tiempo de la medida que se desea recuperar
   * @param hashMeasures: Hashtable de datos
   * @param vValidationCodes: vector de objetos Long
   * @return Double: Valor de la medida
   * @exception SQLException
  */
  
  public static final Double loadMeasurementValue(Calendar calMeasure,
                                                  Hashtable hashMeasures,
                                                  List vValidationCodes)
                                   throws SQLException, CenBusinessRuleException {
    Double doReturn = null;
    CenMamInfoMeasurement pInfo = new CenMamInfoMeasurement();

    // hashMeasures here is the table of one measure, not the table keyed by measure id.
    pInfo = loadInfoObject(new Timestamp(calMeasure.getTime().getTime()), hashMeasures);
    if (pInfo != null) {
      if (isInCVList(pInfo.getValidationCode(), vValidationCodes)) {
        doReturn = pInfo.getCorrectedValue();
      }
    }
    return doReturn;
  }

  /**
   * Devuelve el valor en bruto de una medida en una fecha determinada según unas condiciones
   * que se pasan por parámetro.
   * 
   * @param calMeasure Instante de tiempo de la medida que se desea recuperar
   * @param hashMeasures Hashtable de datos
   * @param vValidationCodes vector de objetos Long
   * @exception SQLException
   * @return valor en bruto de la medida
   */
  public static final Double loadMeasurementValueBrut(Calendar calMeasure,
                                                      Hashtable hashMeasures,
                                                      List vValidationCodes)
                               throws SQLException, CenBusinessRuleException {
    Double doReturn = null;
    CenMamInfoMeasurement pInfo = new CenMamInfoMeasurement();

    pInfo = loadInfoObject(new Timestamp(calMeasure.getTime().getTime()), hashMeasures);
    if (pInfo != null) {
      if (isInCVList(pInfo.getValidationCode(), vValidationCodes)) {
        doReturn = pInfo.getValue();
      }
    }
    return doReturn;
  }  

  /**
   * Devuelve el código de validación de una medida
   * @param loidMeasure        Identificador de la medida
   * @param calMeasure         Instante de tiempo de la medida que se desea recuperar
   * @param hashData           Hashtable de datos
   * @return                   Código de validación de la medida
   * @exception SQLException
   */
  public static final long loadMeasurementCV(long loidMeasure, Calendar calMeasure,
                                             Hashtable hashData)
                               throws SQLException, CenBusinessRuleException {
    long lgCodV = 0;
    CenMamInfoMeasurement pInfo = new CenMamInfoMeasurement();

    pInfo = loadInfoObject(new Timestamp(calMeasure.getTime().getTime()), loidMeasure, hashData);
    if (pInfo != null) {
      // 0 is returned when no entry exists, which cannot be told apart from a stored code of 0.
      lgCodV = pInfo.getValidationCode();
    }
    return lgCodV;
  }
  
  /**
   * Indica si el código de validación está en la lista de códigos
   * @param lgMeasureCV código de validación de la medida
   * @param vValidationCodes lista de objetos Long
   * @return true si el código está en la lista
   */
  public static final boolean isInCVList(long lgMeasureCV, List vValidationCodes)
                   throws CenBusinessRuleException {
    boolean booReturn = true;
    Long lgCV = new Long(lgMeasureCV);
    // Matching uses Long.equals, so the list must hold Long objects; Integer codes of the same
    // value never match. The list must not be null.
    booReturn = vValidationCodes.contains(lgCV);
    return booReturn;
  }

  
  /**
   * Recupera de la BDD los resultados de una medida BDM via id_measure
   * Actualiza el contenido del Hashtable pasado por parametro:
   * <ul>
   * <li> Key: Date 
   * <li> value: objeto de tipo CenMamInfoMeasurement
   * </ul>
   * @param loIdMeasure Identificador de la medida
   * @param adtBegin Instante inicial de tiempo
   * @param adtEnd Instante final de tiempo
   * @param hashData Hashtable de datos
   * @exception SQLException
   * @return booReturn true/false
   */
  public static final boolean readValueBDM(long loIdMeasure, Date adtBegin, 
                                           Date adtEnd, Hashtable hashData, Connection conn)
                            throws SQLException, CenBusinessRuleException {
    List vec_Values = null;
    CenmamMeasurements pMeasurementsBDM = null;
    CenmamMeasuresBdm pMeasuresBDM = null;
    CenMamInfoMeasurement pInfo = null;
    long loIdMeasureBdm = 0;
    long loSize = 0;
    boolean booReturn = false;

    // BETWEEN includes both ends of the range. The subquery is compared with =, so it must return
    // at most one id_measure_bdm for the measure.
    vec_Values = CenmamMeasurements.search(conn,
         "id_measure_bdm = (select id_measure_bdm from cenmam_measures_bdm where id_measure = " 
         + loIdMeasure + ")" +
         " and measurement_date_ts between " + 
         " to_date('" + SQLLanguageHelper.simpleDateToFullString(adtBegin) + 
         "', 'yyyy-mm-dd hh24:mi:ss')" + 
         " and to_date('" + SQLLanguageHelper.simpleDateToFullString(adtEnd) + 
         "', 'yyyy-mm-dd hh24:mi:ss')",
         "measurement_date_ts");
    loSize = vec_Values.size();
    for (int i = 0; i < loSize; i++) {
      pMeasurementsBDM = (CenmamMeasurements)vec_Values.get(i);
      pInfo = new CenMamInfoMeasurement();
      if (!pMeasurementsBDM.isNullCorrectedValue()) {
        pInfo.setCorrectedValue(new Double(pMeasurementsBDM.getCorrectedValue()));
      }
      if (!pMeasurementsBDM.isNullValue()) {
        pInfo.setValue(new Double(pMeasurementsBDM.getValue()));
      }
      pInfo.setValidationCode(pMeasurementsBDM.getIdCode());
      pInfo.setDateMeasurement(pMeasurementsBDM.getMeasurementDateTs());
      pInfo.setDescription (pMeasurementsBDM.getDesComment ());
      // Rows are keyed by timestamp, so a later row with the same timestamp replaces an earlier
      // one. An empty result leaves hashData unchanged, and true is returned in every case.
      hashData.put (pMeasurementsBDM.getMeasurementDateTs(), pInfo);
    }
    booReturn = true;
    return booReturn;
  }

  /**
   * Recupera de la BDD los resultados de una medida BDM via id_measure
   * Actualiza el contenido del Hashtable pasado por parametro:
   * <ul>
   * <li> Key: Date 
   * <li> value: objeto de tipo CenMamInfoMeasurement
   * </ul>
   *
   * @param loIdMeasure: Identificador de la medida
   * @param adtBegin: Instante inicial de tiempo
   * @param adtEnd: Instante final de tiempo
   * @param hashData: Hashtable de datos
   * @param vValuesDespl: Vector con los valores de desplazamiento de DATE_DESPL
   * @exception SQLException:
   * @return booReturn: true/false
  */

  public static final boolean readValueBDMDes(long loIdMeasure, Date adtBegin, 
                                               Date adtEnd, Hashtable hashData, 
                                               List vValuesDespl, 
                                               String strPeriodicityColum,
                                               Connection conn)
                            throws SQLException, CenBusinessRuleException {
    List vec_Values = null;
    CenmamMeasurements pMeasurementsBDM = null;
    CenMamInfoMeasurement pInfo = null;
    long loSize = 0;
    boolean booReturn = false;
    Enumeration e = null;
    Timestamp tsAux = null;

    Hashtable hDatesAux = null;
    SortedMap hDatesDespl = new TreeMap();

      //MAPEO EL HASHTABLE DE DATES DESPL CON EL AÑO, MES O LO QUE SEA
      readDateDespl(adtBegin,adtEnd ,vValuesDespl,strPeriodicityColum,hDatesDespl);
      
      Timestamp cMax = null;
      Timestamp cMin = null;
      Timestamp c = null;
     
      // A single query spans the earliest to the latest shifted date. Rows inside that span whose
      // timestamp is not a shifted date are dropped by the lookup below.
      cMax = (Timestamp)hDatesDespl.lastKey();
      cMin = (Timestamp)hDatesDespl.firstKey();

      vec_Values = CenmamMeasurements.search(conn,
       "id_measure_bdm = (select id_measure_bdm from cenmam_measures_bdm where id_measure = " 
       + loIdMeasure + ")" +
       " and measurement_date_ts between " + 
       " to_date('" + SQLLanguageHelper.simpleDateToFullString(cMin) + 
       "', 'yyyy-mm-dd hh24:mi:ss')" + 
       " and to_date('" + SQLLanguageHelper.simpleDateToFullString(cMax) + 
       "', 'yyyy-mm-dd hh24:mi:ss')",
       "measurement_date_ts");

      loSize = vec_Values.size();
      for (int i = 0; i < loSize; i++) {
        pMeasurementsBDM = (CenmamMeasurements)vec_Values.get(i);
        // The row's timestamp must compare equal to a shifted date, because TreeMap matches keys
        // by compareTo. A row even one second off is ignored.
        hDatesAux = (Hashtable)hDatesDespl.get(pMeasurementsBDM.getMeasurementDateTs());
        if (hDatesAux != null) {
          e = hDatesAux.elements();
          //CALCULO TODAS LAS FECHAS PARA ESE DATE  
          while (e.hasMoreElements()){
            tsAux = (Timestamp)e.nextElement();
            // A new info object is built for every original date, so each hashData entry carries
            // its own date and no two entries share one object.
            pInfo = new CenMamInfoMeasurement();
            if (!pMeasurementsBDM.isNullCorrectedValue()) {
              pInfo.setCorrectedValue(
                new Double(pMeasurementsBDM.getCorrectedValue()));
            }
            if (!pMeasurementsBDM.isNullValue()) {
              pInfo.setValue(new Double(pMeasurementsBDM.getValue()));
            }
            pInfo.setValidationCode(pMeasurementsBDM.getIdCode());
            pInfo.setDescription (pMeasurementsBDM.getDesComment ());
            if (tsAux != null ) {
              pInfo.setDateMeasurement(tsAux);
              // Entries are keyed by the original, unshifted date. Callers look up the period they
              // asked for, while the value comes from the shifted instant.
              hashData.put(tsAux, pInfo);
            }
          }
        }
      }
      booReturn = true;
      hDatesDespl = null;
      return booReturn;
  }
  
  /**
   * Recupera de la BDD los resultados de una medida BDM via id_measure
   * y los devuelve en una lista de objetos de tipo CenMamInfoMeasurement
   * @param loIdMeasure Identificador de la medida
   * @param adtBegin Instante inicial de tiempo
   * @param adtEnd Instante final de tiempo
   * @exception SQLException
   * @return lista de CenMamInfoMeasurement
   */
  public static final List readValuesFromBDM(long loIdMeasure,
                                               Date adtBegin, Date adtEnd,
                                               Connection conn)
                            throws SQLException, CenBusinessRuleException {
    List vec_Values = new Vector(CenMamReadAllMeasurementHelper._INITIAL_SIZE);
    List return_Values = new Vector(CenMamReadAllMeasurementHelper._INITIAL_SIZE);
    
    CenmamMeasurements pMeasurementsBDM = null;
    CenMamInfoMeasurement pInfo = null;
    vec_Values = CenmamMeasurements.search(conn,
         "id_measure_bdm = (select id_measure_bdm from cenmam_measures_bdm where id_measure = "
          + loIdMeasure + ")" + " and measurement_date_ts between "
          + " to_date('" +
         SQLLanguageHelper.simpleDateToFullString(adtBegin) +
         "', 'yyyy-mm-dd hh24:mi:ss')" +
         " and to_date('" +
         SQLLanguageHelper.simpleDateToFullString(adtEnd) +
         "', 'yyyy-mm-dd hh24:mi:ss')",
         "measurement_date_ts");
    int loSize = vec_Values.size();
    for (int i = 0; i < loSize; i++) {
      pMeasurementsBDM = (CenmamMeasurements)vec_Values.get(i);
      pInfo = new CenMamInfoMeasurement();
      if (!pMeasurementsBDM.isNullCorrectedValue()) {
        pInfo.setCorrectedValue(new Double(pMeasurementsBDM.getCorrectedValue()));
      }
      if (!pMeasurementsBDM.isNullValue()) {
        pInfo.setValue(new Double(pMeasurementsBDM.getValue()));
      }
      pInfo.setValidationCode(pMeasurementsBDM.getIdCode());
      pInfo.setDateMeasurement(pMeasurementsBDM.getMeasurementDateTs());
      return_Values.add(pInfo);
    }
    return return_Values;
  }

  
  /**
   * Recupera de la BDD los resultados de una medida FORMULA via id_measure
   * Actualiza el contenido del Hashtable pasado por parametro:
   * <ul>
   * <li> Key: Date 
   * <li> value: objeto de tipo CenMamInfoMeasurement
   * </ul>
   * @param loIdMeasure Identificador de la medida
   * @param adtBegin Instante de tiempo inicial
   * @param adtEnd Instante de tiempo final
   * @param hashData Hashtable de datos
   * @exception SQLException
   * @return booReturn
   */

  public static final boolean readValueForm(long loIdMeasure, Date adtBegin, 
                                            Date adtEnd, Hashtable hashData, Connection conn)
                            throws SQLException, CenBusinessRuleException {
    
    List vec_Values = null;
    long loIdMeasureFor = 0;
    long loSize = 0;
    CenmamMeasurementsFormula pMeasurementsFor = null;
    CenmamMeasuresFormula pMeasuresFor = null;
    String str_key = null;
    CenMamInfoMeasurement pInfo = null;
    boolean booReturn = false;

    // No ordering column is passed. Order does not matter here because results go into a Hashtable
    // keyed by timestamp.
    vec_Values = CenmamMeasurementsFormula.search(conn,
           "id_m_formula = (select id_m_formula from cenmam_measures_formula where id_measure = " + loIdMeasure + ")" +
           " and measurement_date_ts between " + 
           " to_date('" + SQLLanguageHelper.simpleDateToFullString(adtBegin) + 
           "', 'yyyy-mm-dd hh24:mi:ss')" + 
           " and to_date('" + SQLLanguageHelper.simpleDateToFullString(adtEnd) + 
           "', 'yyyy-mm-dd hh24:mi:ss')",
           "");
    loSize = vec_Values.size();
    for (int i = 0; i < loSize; i++) {
      pMeasurementsFor = (CenmamMeasurementsFormula)vec_Values.get(i);
      pInfo = new CenMamInfoMeasurement();
      if (!pMeasurementsFor.isNullCorrectedValue()) {
        pInfo.setCorrectedValue(new Double(pMeasurementsFor.getCorrectedValue()));
      }
      if (!pMeasurementsFor.isNullValue()) {
        pInfo.setValue(new Double(pMeasurementsFor.getValue()));
      }
      pInfo.setValidationCode(pMeasurementsFor.getIdCode());
      pInfo.setDateMeasurement(pMeasurementsFor.getMeasurementDateTs());
      pInfo.setDescription (pMeasurementsFor.getDesComment ());

      hashData.put(pMeasurementsFor.getMeasurementDateTs(), pInfo);

    }
    booReturn = true;
    return booReturn;
  }

  /**
   * Recupera de la BDD los resultados de una medida FORMULA via id_measure
   * Actualiza el contenido del Hashtable pasado por parametro:
   * <ul>
   * <li> Key: Date 
   * <li> value: objeto de tipo CenMamInfoMeasurement
   * </ul>
   * @param loIdMeasure: Identificador de la medida
   * @param adtBegin: Instante de tiempo inicial
   * @param adtEnd: Instante de tiempo final
   * @param hashData: Hashtable de datos
   * @param vValuesDespl: vector con los valores de desplazamiento de DATE_DESPL
   * @param strPeriodicityUnits: Periodicidad
   * @exception SQLException
   * @return booReturn
  */

  public static final boolean readValueFormDes(long loIdMeasure, Date adtBegin, 
                                      Date adtEnd, Hashtable hashData, 
                                      List vValuesDespl,
                                      String strPeriodicityUnits,
                                      Connection conn)
                            throws SQLException, CenBusinessRuleException {
    
    List vec_Values = null;
    long loSize = 0;
    CenmamMeasurementsFormula pMeasurementsFor = null;
    CenMamInfoMeasurement pInfo = null;
    boolean booReturn = false;

    Enumeration e = null;
    Timestamp tsAux = null;
    
    Hashtable hDatesAux = null;
    SortedMap hDatesDespl = new TreeMap();

    //MAPEO EL HASHTABLE DE DATES DESPL CON EL AÑO, MES O LO QUE SEA
    readDateDespl(adtBegin,adtEnd ,vValuesDespl,strPeriodicityUnits,hDatesDespl);
    
    Timestamp cMax = null;
    Timestamp cMin = null;
    Timestamp c = null;
   
    // As in readValueBDMDes, one query covers the whole span of shifted dates, and an empty map
    // makes these calls throw.
    cMax = (Timestamp)hDatesDespl.lastKey();
    cMin = (Timestamp)hDatesDespl.firstKey();

    vec_Values = CenmamMeasurementsFormula.search(conn,
         "id_m_formula = (select id_m_formula from cenmam_measures_formula where id_measure = " 
         + loIdMeasure + ")" +
         " and measurement_date_ts between " + 
         " to_date('" + SQLLanguageHelper.simpleDateToFullString(cMin) + 
         "', 'yyyy-mm-dd hh24:mi:ss')" + 
         " and to_date('" + SQLLanguageHelper.simpleDateToFullString(cMax) + 
         "', 'yyyy-mm-dd hh24:mi:ss')",
         "");

    loSize = vec_Values.size();
    for (int i = 0; i < loSize; i++) {
      pMeasurementsFor = (CenmamMeasurementsFormula)vec_Values.get(i);

      // Only rows whose timestamp is exactly a shifted date are used; each one is copied to every
      // original date that shifts onto it.
      hDatesAux = (Hashtable)hDatesDespl.get(pMeasurementsFor.getMeasurementDateTs());
      if (hDatesAux != null) {
        e = hDatesAux.elements();
        //CALCULO TODAS LAS FECHAS PARA ESE DATE  
        while (e.hasMoreElements()){
          tsAux = (Timestamp)e.nextElement();
          pInfo = new CenMamInfoMeasurement();
          if (!pMeasurementsFor.isNullCorrectedValue()) {
            pInfo.setCorrectedValue (new Double (pMeasurementsFor.getCorrectedValue ()));
          }
          if (!pMeasurementsFor.isNullValue()) {
            pInfo.setValue(new Double(pMeasurementsFor.getValue()));
          }
          pInfo.setValidationCode(pMeasurementsFor.getIdCode());
          pInfo.setDescription (pMeasurementsFor.getDesComment ());
          if (tsAux != null ) {
            pInfo.setDateMeasurement(tsAux);
            // Keyed by the original date, with a fresh info object per entry.
            hashData.put(tsAux, pInfo);
          }
        }
   
      }
    }
    booReturn = true;
    hDatesDespl = null;
    return booReturn;
  }
  
  /**
   * Recupera de la BDD los resultados de una medida FORMULA via id_measure
   * y los devuelve en una lista de objetos de tipo CenMamInfoMeasurement
   * @param loIdMeasure Identificador de la medida
   * @param adtBegin Instante inicial de tiempo
   * @param adtEnd Instante final de tiempo
   * @exception SQLException
   * @return lista de CenMamInfoMeasurement
   */
  public static final List readValuesFromForm(long loIdMeasure,
                                                 Date adtBegin, Date adtEnd, 
                                                 Connection conn)
                            throws SQLException, CenBusinessRuleException {
    
    List vec_Values = new Vector(CenMamReadAllMeasurementHelper._INITIAL_SIZE);
    List return_Values = new Vector(CenMamReadAllMeasurementHelper._INITIAL_SIZE);
    CenmamMeasurementsFormula pMeasurementsFor = null;
    CenMamInfoMeasurement pInfo = null;

    // No ordering column is passed, unlike readValuesFromBDM, which orders by measurement_date_ts.
    vec_Values =
        CenmamMeasurementsFormula.
        search(conn,
               "id_m_formula = " + "(select id_m_formula from cenmam_measures_formula " +
               "where id_measure = " + loIdMeasure + ")" +
               " and measurement_date_ts between " +
               " to_date('" +
               SQLLanguageHelper.simpleDateToFullString(adtBegin) +
               "', 'yyyy-mm-dd hh24:mi:ss')" +
               " and to_date('" +
               SQLLanguageHelper.simpleDateToFullString(adtEnd) +
               "', 'yyyy-mm-dd hh24:mi:ss')",
               "");
    int intSize = vec_Values.size();
    for (int i = 0; i < intSize; i++) {
      pMeasurementsFor = (CenmamMeasurementsFormula)vec_Values.get(i);
      pInfo = new CenMamInfoMeasurement();
      if (!pMeasurementsFor.isNullCorrectedValue()) {
        pInfo.setCorrectedValue(new Double(pMeasurementsFor.getCorrectedValue()));
      }
      if (!pMeasurementsFor.isNullValue()) {
        pInfo.setValue(new Double(pMeasurementsFor.getValue()));
      }
      pInfo.setValidationCode(pMeasurementsFor.getIdCode());
      pInfo.setDateMeasurement (pMeasurementsFor.getMeasurementDateTs ());
      return_Values.add(pInfo);
    }

    return return_Values;
  }  
  /**
   * Recupera de la BDD los resultados de una medida CONSTANTE o FUEL via id_measure
   * Actualiza el contenido del Hashtable pasado por parametro.
   *
   * @param loIdMeasure: Identificador de la medida
   * @param dtDateIni: Fecha inicial
   * @param dtDateFin: Fecha final
   * @param hashData: Hastable de datos
   * @param iPer: Variable tipo int con el período
   * @param iPerUnits: Variable tipo int con las unidades de tiempo (HORA, DIA, etc)
   * @param conn: Conexión con la base de datos
   * @exception SQLException
   * @return true si se han generado datos
  */

  public static final boolean readConstValue(long loIdMeasure, Date dtDateIni, 
                                             Date dtDateFin, Hashtable hashData, 
                                             int iPer, int iPerUnits, Connection conn)
                            throws SQLException, CenBusinessRuleException {
    
    List vec_Values = null;
    Date ldDates = null;
    Date ldDatesCons = null;
    Date ldDatesConsEnd = null;
    Date ldDatesAux = null;
    CenmamMeasurementsConst pMeaConst = null;
    boolean booReturn = false;
    Calendar cal = Calendar.getInstance();
    Calendar cal2 = Calendar.getInstance();
    boolean lbStrictLess = false;

    //MIRO SI EXISTEN DATOS, SI NO EXISTEN UN CASO ES QUE HAY QUE BUSCAR EN UNA CONSTANTE ANTERIOR
    ldDates = readMaxDates(loIdMeasure,dtDateFin, lbStrictLess,conn);
    if (ldDates != null) {
    
      ldDatesCons = new Date(ldDates.getTime());
      cal.setTime(new java.util.Date(dtDateIni.getTime()));
      cal2.setTime(new java.util.Date(ldDates.getTime()));
      
      vec_Values = readConstValueDDBB(loIdMeasure, ldDates,conn);
      // Taken when that constant starts strictly after dtDateIni. It covers only the tail of the
      // range, and older constants are walked back to fill the rest.
      if (!(cal2.before(cal)) && !(cal2.equals(cal))) {
        
        //LA ULTIMA CONSTANTE EMPIEZA DESPUES DE LA FECHA INICIAL
        if (vec_Values.size() > 0) {

          pMeaConst = (CenmamMeasurementsConst)vec_Values.get(0);
          
          //TRATAMIENTO TEMPORAL 
          if (cal2.get (Calendar.MINUTE) > 0) { 
            cal2.add(Calendar.HOUR,1);
            cal2.set(Calendar.MINUTE,0);
            ldDates = new Date(cal2.getTime().getTime());
          }
          
          // The newest constant is generated first. generateConstValues never overwrites an
          // existing key, so at any shared timestamp the newer constant's value is the one kept.
          generateConstValues(loIdMeasure, ldDates, dtDateFin, pMeaConst,
                              hashData, iPer, iPerUnits);
          
          // The walk continues while the constant last read starts after dtDateIni and an earlier
          // one exists. A constant starting at or before dtDateIni closes the range.
          do {
            // Strictly earlier, so the walk moves to the previous constant instead of finding the
            // same one again.
            lbStrictLess = true; //QUIERO MENORES ESTRICTAMENTE 
            ldDatesAux = readMaxDates(loIdMeasure, ldDatesCons, lbStrictLess,conn);
            if (ldDatesAux != null) {
              // The older constant ends where the newer one starts. ldDatesCons keeps the start of
              // the constant just read for the next step.
              ldDatesConsEnd = new Date(ldDatesCons.getTime());
              ldDatesCons = new Date(ldDatesAux.getTime());
              vec_Values = readConstValueDDBB(loIdMeasure, ldDatesAux,conn);
              cal2.setTime(new java.util.Date(ldDatesAux.getTime()));
              
              // An older constant that starts before dtDateIni is generated from dtDateIni onward.
              if (cal2.before (cal)) {
                ldDatesAux = dtDateIni;
              }
   
              if (vec_Values.size() > 0) {
                pMeaConst = (CenmamMeasurementsConst)vec_Values.get(0);


                //TRATAMIENTO TEMPORAL 
                if (cal2.get (Calendar.MINUTE) > 0) { 
                  cal2.add(Calendar.HOUR,1);
                  cal2.set(Calendar.MINUTE,0);
                  ldDatesAux = new Date(cal2.getTime().getTime());
                }

                generateConstValues(loIdMeasure, ldDatesAux, ldDatesConsEnd, 
                                    pMeaConst, hashData, iPer, iPerUnits);
              }
              
              booReturn = true;
            }

          } while ( (cal.before(cal2)) &&(ldDatesAux != null) );
                  
        }
      } else {
        // The newest constant already covers dtDateIni, so it alone fills the whole range.
        if (vec_Values.size() > 0) {
          pMeaConst = (CenmamMeasurementsConst)vec_Values.get(0);
          generateConstValues(loIdMeasure, dtDateIni, dtDateFin, pMeaConst,
                              hashData, iPer, iPerUnits);
          booReturn = true;
        }
      }  
    }  
    return booReturn;
  }
  
  /**
   * Genera los datos de una constante en un Hashtable en función de los datos pasados por parámetro
   *
   * @param loIdMeasure: Identificador de la medida
   * @param adtBegin: Fecha que indica el instante inicial
   * @param adtEnd: Fecha que indica el instante final
   * @param pMeaConst: datos de la constante base
   * @param hashData: Hastable de datos
   * @param iPer: Variable tipo int con el período
   * @param iPerUnits: Variable tipo int con las unidades de tiempo (HORA, DIA, etc)
  */
  public static final void generateConstValues(long loIdMeasure, Date adtBegin, 
                                               Date adtEnd, CenmamMeasurementsConst pMeaConst, 
                                               Hashtable hashData, int iPer, int iPerUnits) {
    
    Calendar cal = Calendar.getInstance();
    Calendar cal2 = Calendar.getInstance();
    String str_key = null;
    Timestamp ldtDate = null;
    CenMamInfoMeasurement pInfo = null;

    cal.setTime(new java.util.Date(adtBegin.getTime()));
    cal2.setTime(new java.util.Date(adtEnd.getTime()));
    
    // This is a do-while, so the value at adtBegin is written even when adtEnd is not after it,
    // and adtEnd itself is never written. For example, 08:00 to 11:00 with Calendar.HOUR and iPer
    // 1 writes 08:00, 09:00 and 10:00.
    do {
      ldtDate = new Timestamp(cal.getTime().getTime());
      pInfo = new CenMamInfoMeasurement();
      // Raw and corrected lookups both return the constant's value.
      pInfo.setCorrectedValue(new Double(pMeaConst.getValue()));
      pInfo.setValue(new Double(pMeaConst.getValue()));
      pInfo.setValidationCode(pMeaConst.getIdCode());
      pInfo.setDateMeasurement(ldtDate);
      //EN LA FECHA DE LA PROPIA CONSTANTE SE GUARDAN SU ID Y SU OPTIMIST LOCK
      if (ldtDate.compareTo(pMeaConst.getMeasurementDateTs()) == 0) {
        pInfo.setId_measurements (pMeaConst.getIdMeasurementConst());
        pInfo.setOptimist_lock (pMeaConst.getOptimistLock());
      }
      // Existing keys are kept, so the first constant generated for a timestamp wins. With a null
      // hashData nothing is stored.
      if (hashData != null && !hashData.containsKey(ldtDate)) {
        hashData.put(ldtDate, pInfo);
      }
      
      // iPerUnits must be a Calendar field constant and iPer must be positive. With a zero or
      // negative step, cal never passes adtEnd and the loop does not end.
      cal.add(iPerUnits, iPer);
      
    } while (cal2.after(cal));
  }  

/**
 * Recupera de la BDD los resultados de una medida CONSTANTE o FUEL para un valor
 * de adtDate determinado.
 *
 * @param loIdMeasure Identificador de la medida
 * @param adtDate Fecha de selección
 * @exception SQLException
 * @return vec_Values Vector con los datos llamados
*/
  public static final List readConstValueDDBB(long loIdMeasure, Date adtDate, Connection conn)
                            throws SQLException {
    List vec_Values = null;
    // Matches the constant's timestamp exactly. Callers use only the first row returned.
    vec_Values = CenmamMeasurementsConst.search(conn,
           "id_measure = " + loIdMeasure +
           " and measurement_date_ts = " +
           "to_date('" + SQLLanguageHelper.simpleDateToFullString(adtDate) + 
           "', 'yyyy-mm-dd hh24:mi:ss')"
           , "");
    
    return vec_Values;
    
  }

  /**
   * Recupera de la BDD los resultados de una medida CONSTANTE o FUEL via id_measure
   * Actualiza el contenido del Hashtable pasado por parametro.
   *
   * @param loIdMeasure: Identificador de la medida
   * @param adtBegin: Fecha que indica el instante inicial
   * @param adtEnd: Fecha que indica el instante final
   * @param hashData: Hastable de datos
   * @param vValuesDespl: vector de tipo vector que indica el VALUES_DESPL desplazamiento
   * @param strPeriodicityUnits: Periodicidad
   * @exception SQLException
   * @return true si se han generado datos
  */

  public static final boolean readConstValueDes(long loIdMeasure, Date adtBegin, 
                                                Date adtEnd, Hashtable hashData, 
                                                List vValuesDespl, String strPeriodicityUnits, 
                                                Connection conn)
                            throws SQLException, CenBusinessRuleException {
    
    List vec_Values = null;
    Date ldDates = null;
    CenmamMeasurementsConst pMeaConst = null;
    boolean booReturn = false;
    boolean lbStrictLess = false;
    CenMamInfoMeasurement pInfo = null;

    SortedMap hDatesDespl = new TreeMap();
    //MAPEO EL HASHTABLE DE DATES DESPL CON EL AÑO, MES O LO QUE SEA
    readDateDespl(adtBegin, adtEnd, vValuesDespl, strPeriodicityUnits, hDatesDespl);

    Iterator key = null;
    Enumeration e = null;

    Timestamp tsAux = null;
    Hashtable hDatesAux = null;

    int i = 0;
    List vKeyDateDepl = null;
    Timestamp keyTime = null;
    
    if (hDatesDespl != null) {
      key = hDatesDespl.keySet().iterator();
      //LAS FECHAS QUEDAN EN ORDEN DESCENDENTE
      vKeyDateDepl = new Vector(hDatesDespl.size());
      while (key.hasNext()) {
        vKeyDateDepl.add(0,key.next());
      }

      for (i = 0; i < vKeyDateDepl.size(); i++) {

        //BUSCO EL VALOR MAXIMO
        keyTime = (Timestamp)vKeyDateDepl.get(i);
        // The database is queried again only when this date is earlier than the start of the
        // constant in hand. Dates at or after that start reuse vec_Values from the previous step.
        if ((ldDates == null) || (keyTime.before(ldDates))) {
          ldDates = readMaxDates(loIdMeasure, new Date(keyTime.getTime()), 
                                 lbStrictLess, conn);
          vec_Values = readConstValueDDBB(loIdMeasure, ldDates,conn);
        }
          
        if ((vec_Values != null) && (vec_Values.size() > 0)) {

          pMeaConst = (CenmamMeasurementsConst)vec_Values.get(0);

          hDatesAux = (Hashtable)hDatesDespl.get(keyTime);
          
          if (hDatesAux != null) {
            e = hDatesAux.elements();
            while (e.hasMoreElements()){
              tsAux = (Timestamp)e.nextElement();
              pInfo = new CenMamInfoMeasurement();
              // Only the raw value is set here, unlike generateConstValues, which also sets the
              // corrected value.
              if (!pMeaConst.isNullValue()) {
                pInfo.setValue(new Double(pMeaConst.getValue()));
              }
              pInfo.setValidationCode(pMeaConst.getIdCode());
              pInfo.setDescription (pMeaConst.getDesComment ());
              pInfo.setDateMeasurement(tsAux);
              // An existing entry for the same date is overwritten here, unlike in
              // generateConstValues.
              hashData.put(tsAux, pInfo);
            }
          }
          booReturn = true;
          hDatesAux = null;
        }
      }
    }

    hDatesDespl = null;

    return booReturn;
  }

  /**
   * Devuelve la fecha exacta menor o menor estricto de una fecha pasada por parámetro
   * @param loIdMeasure Identificador de la medida
   * @param adtDate Fecha inicial
   * @param lbStrictLess Indica que se selecciona el menor o menor estricto
   * @exception SQLException
   * @return ldDates fecha armada
  */

  public static final Date readMaxDates(long loIdMeasure, Date adtDate, 
                                        boolean lbStrictLess, Connection conn)
                            throws SQLException {
    Date ldDates = null;
    String lsStrict = null;

    if (lbStrictLess) {
      lsStrict = "<";
    } else {
      lsStrict = "<=";
    }
    
    // Returns null when the measure has no constant at or before adtDate. "<" steps back to the
    // constant before a known start, and "<=" finds the one in force at a given instant.
    ldDates =
        (Date)CenmamMeasurementsConst.
        maxByCriteria(conn,
                      "id_measure = " + loIdMeasure + " and measurement_date_ts " + lsStrict +
                      " to_date('" + SQLLanguageHelper.simpleDateToFullString(adtDate) +
                      "', 'yyyy-mm-dd hh24:mi:ss')",
                      "measurement_date_ts");
    return ldDates;
  }

  
  /**
   * Recupera un objeto CenMamInfoMeasurement de un hashtable utilizando como variable
   * de indice un objeto Timestamp
   * 
   * @param ldtDateSearch Identificador, instante de tiempo
   * @param lidMeasure Identificador de la medida
   * @param hashData Hashtable de datos
   * @return pInfo
  */

  public static final CenMamInfoMeasurement loadInfoObject(Timestamp ldtDateSearch,
                                                           long lidMeasure, Hashtable hashData) {
    CenMamInfoMeasurement pInfo = null;
    Long long_key = new Long(lidMeasure);
    Hashtable hashMeasurement = null;

    hashMeasurement = (Hashtable)hashData.get(long_key);
    // The measure id must be present in hashData, since the inner table is used without a null
    // check. The Timestamp must equal the stored key exactly.
    pInfo = (CenMamInfoMeasurement)hashMeasurement.get(ldtDateSearch);

    return pInfo;
  }  
  /** 
   * Recupera un objeto CenMamInfoMeasurement de un hashtable utilizando como variable
   * de indice un objeto Date
   *
   * @param ldtDateSearch: Identificador, instante de tiempo
   * @param hashMeasurement: Hastable de datos de la medida
   * @return pInfo: objeto CenMamInfoMeasurement
   */
  public static final CenMamInfoMeasurement loadInfoObject(Timestamp ldtDateSearch, 
                                                           Hashtable hashMeasurement) {
    CenMamInfoMeasurement pInfo = null;
    pInfo = (CenMamInfoMeasurement)hashMeasurement.get(ldtDateSearch);
    return pInfo;
  }
  /**
   * Construye un objeto CenMamInfoMeasurement a partir del valor en texto guardado
   * en un mapa con índice un objeto Date
   *
   * @param ldtDateSearch: Identificador, instante de tiempo
   * @param hashMeasurement: Mapa de datos de la medida
   * @return pInfo: objeto CenMamInfoMeasurement
  */
  public static final CenMamInfoMeasurement loadInfoObjectGroup(Timestamp ldtDateSearch, 
                                                                 SortedMap hashMeasurement) {
    CenMamInfoMeasurement pInfo = null;
    String strDouble = null;

    strDouble = (String)hashMeasurement.get(ldtDateSearch);
    // Empty strings and the literal text "null" give no object. Any other non-numeric text throws
    // NumberFormatException.
    if ( (strDouble != null) && (!strDouble.equals(""))&& (!strDouble.equals("null"))) {
      pInfo = new CenMamInfoMeasurement();
      pInfo.setValue(new Double(strDouble));
      pInfo.setCorrectedValue(new Double(strDouble));
      pInfo.setDateMeasurement(ldtDateSearch);
    } 
    return pInfo;
  }
  /**
   * Recupera un objeto CenMamInfoMeasurement de un mapa utilizando como variable
   * de indice un objeto Date
   *
   * @param ldtDateSearch: Identificador, instante de tiempo
   * @param hashMeasurement: Mapa de datos de la medida
   * @return pInfo: objeto CenMamInfoMeasurement
  */
  public static final CenMamInfoMeasurement loadInfoObject(Timestamp ldtDateSearch, 
                                                           SortedMap hashMeasurement) {
    CenMamInfoMeasurement pInfo = null;
    pInfo = (CenMamInfoMeasurement)hashMeasurement.get(ldtDateSearch);
    return pInfo;
  }

  /**
   * Calcula la media horaria para una medida dada y devuelve un vector de 24 posiciones
   * @param hsData: Hashtable de datos de mediciones indexado por Timestamp
   * @param vValidationCodes: Vector de códigos de validación
   * @return vTotalAverage: vector de resultados
   * @exception SQLException
  */
  public static final List calculateHourlyAverage(Hashtable hsData, 
                                                List vValidationCodes, 
                                                Connection conn)
                                             throws SQLException, CenBusinessRuleException {
    
    List vInfoAverage = new Vector(CenMamReadAllMeasurementHelper._AVERAGE_SIZE);
    List vTotalAverage = new Vector(CenMamReadAllMeasurementHelper._AVERAGE_SIZE);
    CenMamInfoAverage oInfoAverage = null;

    int i = 0;
    Timestamp key = null;
    Calendar calMeasure = Calendar.getInstance();
    Enumeration e = null;
    int iDayHour = 0;
    
    Double ldMeasureValue = null;
    Double ldAverage = null;

    //INICIALIZO EL VECTOR
    for (i = 0; i < CenMamReadAllMeasurementHelper._AVERAGE_SIZE; i++) {
        oInfoAverage = new CenMamInfoAverage();
        vInfoAverage.add(oInfoAverage);
    }
    
    //RECUPERO LOS DATOS Y CALCULO LAS MEDIAS HORARIAS
    //EL DATO DE LA HORA 0 SE ACUMULA EN LA ULTIMA POSICION
    for (e = hsData.keys(); e.hasMoreElements();) {
      key = (Timestamp)e.nextElement();
      calMeasure.setTime(key);
      iDayHour = calMeasure.get(Calendar.HOUR_OF_DAY); 
      // Hour 0 goes to the last slot and every other hour h to slot h - 1. So 01:00 lands in slot
      // 0, 23:00 in slot 22 and 00:00 in slot 23.
      if (iDayHour == 0) {
        iDayHour = CenMamReadAllMeasurementHelper._AVERAGE_SIZE - 1;
      } else {
        iDayHour--;
      }

      // hsData is the table of a single measure, keyed by Timestamp. A value whose code is not in
      // vValidationCodes comes back null and is still passed to incrementValues.
      ldMeasureValue = loadMeasurementValue(calMeasure, hsData,vValidationCodes);
      oInfoAverage = (CenMamInfoAverage)vInfoAverage.get(iDayHour);
      oInfoAverage.incrementValues(ldMeasureValue);
      vInfoAverage.set(iDayHour, oInfoAverage);
    }
    
    //CALCULAMOS LA MEDIA
    for (i = 0; i < CenMamReadAllMeasurementHelper._AVERAGE_SIZE; i++) {
      oInfoAverage = (CenMamInfoAverage)vInfoAverage.get(i);
      ldAverage = oInfoAverage.calculateAverage();
      vTotalAverage.add(ldAverage);
    }
    
    return vTotalAverage;
  }

  /**
   * Busca en todas las tablas (constantes, formulas, medidas) para sacar
   * la fecha mínima a partir de un id_measure dado.
   *
   * @param llIdMeasure: Identificador de la medida
   * @return calReturn: La fecha mínima
   * @exception SQLException
  */
  public static final Calendar getMinDateMeasure(long llIdMeasure, Connection conn)
                        throws SQLException, CenBusinessRuleException {
    
    String strMeasureSource = new String();
    CenmamMeasures pCenmamMeasures = new CenmamMeasures();
    List vec_Values = null;
    
    CenmamMeasurements pMeasurements = null;
    CenmamMeasurementsConst pMeasurementsConst = null;
    CenmamMeasurementsFormula pMeasurementsFormula = null;
    
    // If the measure has no rows, the current time is returned, because this Calendar is never
    // reset.
    Calendar calReturn = Calendar.getInstance();
    
    pCenmamMeasures = CenmamMeasures.read(conn, llIdMeasure);
    
    strMeasureSource = pCenmamMeasures.getSourceValue();
    
    //RECUPERAMOS LOS DATOS NECESARIOS
    if (strMeasureSource.equals(CenMamShared.getSourceBdm())) {

      vec_Values = CenmamMeasurements.search(conn, "id_measure_bdm = " + 
                                "(select id_measure_bdm from cenmam_measures_bdm where id_measure = " 
                                + llIdMeasure + ")",
                                 "measurement_date_ts");
      
      // Rows are ordered by measurement_date_ts, so the first one holds the earliest date.
      if (vec_Values.size() > 0) {
        pMeasurements = (CenmamMeasurements)vec_Values.get(0);
        calReturn.setTime(pMeasurements.getMeasurementDateTs());
      }
      
    } else if (strMeasureSource.equals(CenMamShared.getSourceConstant()) || 
               strMeasureSource.equals(CenMamShared.getSourceFuel())) {

      vec_Values = CenmamMeasurementsConst.search(conn, "id_measure = " + 
                                                   llIdMeasure,
                                                    "measurement_date_ts");
      if (vec_Values.size() > 0) {
        pMeasurementsConst = (CenmamMeasurementsConst)vec_Values.get(0);
        calReturn.setTime(pMeasurementsConst.getMeasurementDateTs());
      }
    } else {

      vec_Values = CenmamMeasurementsFormula.search(conn, "id_m_formula = " + 
                                        "(select id_m_formula from cenmam_measures_formula where id_measure = " 
                                        + llIdMeasure + ")",
                                        "measurement_date_ts");
      if (vec_Values.size() > 0) {
        // Formula rows are found through the formula id linked to the measure, not through
        // id_measure directly.
        pMeasurementsFormula = (CenmamMeasurementsFormula)vec_Values.get(0);
        calReturn.setTime(pMeasurementsFormula.getMeasurementDateTs());
      }
    }

    return calReturn;
  }



  /**
   * Calcula el mapa de fechas según valores de desplazamiento
   *
   * @param adtBegin: Fecha inicial del rango
   * @param adtEnd: Fecha final del rango
   * @param vValuesDespl: Vector con los valores
   * @param strPeriodicityColum: Periodicidad
   * @param hDatesDespl: mapa de salida
   * @exception SQLException:
  */
  
  public static void readDateDespl(Date adtBegin, Date adtEnd, List vValuesDespl, 
                                   String strPeriodicityColum,
                                   SortedMap hDatesDespl)
                                throws SQLException, CenBusinessRuleException {
    
    int nHour = 0;
    Calendar c = Calendar.getInstance();
    // The shift vector is read by position. Index 1 is a String passed to moveDate, and indexes 2
    // to 5 must be Integers for year, month, day and hour. Any other type fails with
    // ClassCastException.
    int nAnyo = ((Integer)vValuesDespl.get(2)).intValue();
    int nMonth = ((Integer)vValuesDespl.get(3)).intValue();
    int nDay = ((Integer)vValuesDespl.get(4)).intValue();
    nHour = ((Integer)vValuesDespl.get(5)).intValue();
      
    Timestamp dtAuxDes = null;
    Hashtable hAux = null;

    // Builds a map from each shifted date to the original dates that shift onto it. It covers
    // every period start from adtBegin up to, but not including, adtEnd. If adtEnd is not after
    // adtBegin the map stays empty, and callers that then read firstKey or lastKey get
    // NoSuchElementException from TreeMap.
    while (adtEnd.after(adtBegin)){
      c.setTime(adtBegin);
      dtAuxDes = CenBdiBdmEFFormulExprHelper.moveDate(c, (String)vValuesDespl.get(1), 
                                                      nAnyo, nMonth, nDay, nHour);

      // Several original dates can shift onto the same instant, so the inner table gathers all of
      // them under one key instead of replacing the earlier one.
      hAux = (Hashtable)hDatesDespl.get(dtAuxDes);
      if (hAux == null) {
          hAux = new Hashtable(CenMamReadAllMeasurementHelper._INITIAL_SIZE);
      }
          
      // The inner Hashtable is used as a set, with the same original timestamp as key and value,
      // so a repeated date is stored once.
      hAux.put(new Timestamp(adtBegin.getTime()), new Timestamp(adtBegin.getTime()));
      hDatesDespl.put(dtAuxDes,hAux);
      
      // The loop ends only if this call moves adtBegin forward past adtEnd.
      adtBegin = CenMamMethodsAcqHelper.obtainDateByPeriods(strPeriodicityColum, 
                                                            1L, adtBegin, null, true);
    }
  }


  
}
