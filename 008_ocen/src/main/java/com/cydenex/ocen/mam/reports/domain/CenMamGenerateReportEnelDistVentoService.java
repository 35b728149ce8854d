/*
 * Builds a wind report with two tables: how often wind speed falls in each speed class for each
 * direction sector, and how often each Pasquill stability class occurs for each sector, both given
 * as percentages of the usable readings. executeBusinessImpl reads the request and has
 * prepareReportDistVento collect the class limits. createReportDistVento then loads wind speed and
 * direction readings for the date range and finds each timestamp's sector, speed class and
 * Pasquill class, and acumulateData counts it into two matrices. Each matrix has one row per
 * sector plus a global row at index maxSectors, and one column per class plus a row-total column.
 * generateSubReportClass and generateSubReportPasquill turn those counts into percentages, and the
 * finished result is stored on the ExecuteObject after a commit for getResult to return.
 */
package com.cydenex.ocen.mam.reports.domain;

import com.cydenex.ocen.domain.CenMamStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.mam.common.domain.CenMamShared;
import com.cydenex.ocen.mam.measures.domain.CenMamReadAllMeasurementHelper;
import com.cydenex.ocen.mam.reports.servlets.CenMamReportEnelDistVentoResultDOMImpl;
import com.cydenex.ocen.mam.reports.servlets.ICenMamReportEnelDistVentoRequest;
import com.cydenex.ocen.mam.reports.servlets.ICenMamReportEnelDistVentoResult;
import com.cydenex.ocen.mam.validationcodes.domain.CenMamValidationCodesHelper;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.ObjectAnalyzer;
import com.cydenex.ocen.util.String_helper;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Result;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

/**
 * Business modelling for CenMamGenerateReport.
 */

public class CenMamGenerateReportEnelDistVentoService extends CenMamStandardService {

  /**
   * Resource bundle key for the message of every InvalidRequest and InvalidResult caught here; it
   * is also passed to Exception_helper as the error key.
   */
  private static final String _ERROR_XML                  = "InvalidRequestXMLFormat";

  /**
   * Single argument formatted into the InvalidRequest message; the InvalidResult path uses the
   * bundle text without formatting.
   */
  private static final int    _INPUT                      = 0;

  /**
   * Business error code given to every CenBusinessRuleException built in this class, whatever the
   * cause.
   */
  private static final int    _ERROR_BUSSINES_CODE        = -100;

  /**
   * Bundle key for SQL failures; its text is formatted with _OPERATION and _TABLE_NAME as the two
   * arguments.
   */
  private static final String _CANT_MAKE_ACTION_IN_TABLE  = "CantMakeTheActionInTable";
  private static final String _OPERATION                  = "";
  private static final String _TABLE_NAME                 = "CenMamAlarmsConst";


  /**
   * Initial capacity of the working vectors and hash tables; these collections grow past it when
   * needed.
   */
  private static final int    _INITIAL_SIZE               = 100;
  private static final int    _LIST_INITIAL_SIZE          = 20;

  private static final double _ONE                        = 1;
  /**
   * Multiplier that turns a count's share of the total into a percentage.
   */
  private static final int    _CIEN                       = 100;

  /**
   * One hour in milliseconds, 1000*60*60 = 3,600,000, used to turn the report's date span into a
   * count of hours.
   */
  private static final int    _HOUR_MILLISECONDS          = 1000*60*60;


/**
   * Dump information.
   */

  public String toString()  {
    return ObjectAnalyzer.toString(this, false, true);
  }


  /**
   * Forwards to the static implementation, so the report work keeps no instance state.
   */
  protected void executeBusiness(ExecuteObject object)  throws CenBusinessRuleException  {
    executeBusinessImpl(object);
  }


  /**
   * Reads the request and builds a result holding the caller's user. Only when a report section is
   * present does it also build the global report. It then commits and stores the result on object
   * for getResult. The three lists start empty and are handed to the helpers:
   * prepareReportDistVento fills vLimitValues, which createReportDistVento later searches to
   * classify speeds.
   */
  private static void executeBusinessImpl(ExecuteObject object)  throws CenBusinessRuleException  {

    List                                                vVclassValues  = new ArrayList(_LIST_INITIAL_SIZE);
    List                                                vVpasquillValues  = new ArrayList(_LIST_INITIAL_SIZE);
    List                                                vLimitValues   = new ArrayList(_LIST_INITIAL_SIZE);


    try  {

      // Get the REQUEST information.
      ICenMamReportEnelDistVentoRequest                 REQUEST             = (ICenMamReportEnelDistVentoRequest) (ICenMamReportEnelDistVentoRequest) object.getRequest();

      // A null CenMamReport is allowed; the result then carries only the user and no global
      // report.
      ICenMamReportEnelDistVentoRequest.GlobalReport.CenMamReport cenMamReport     = REQUEST.getGlobalReport().getCenMamReport();

      ICenMamReportEnelDistVentoResult result              = new CenMamReportEnelDistVentoResultDOMImpl();
      result.setUser(REQUEST.getUser());

      ICenMamReportEnelDistVentoResult.GlobalReport rGlobalReport = new ICenMamReportEnelDistVentoResult.GlobalReport();

      if (cenMamReport != null) {

        // Preava el informe.

        prepareReportDistVento(cenMamReport,vVclassValues,vVpasquillValues,vLimitValues,object);

        // Runs after prepareReportDistVento, so vLimitValues already holds the class limits when
        // readings are classified.
        rGlobalReport = createReportDistVento(cenMamReport,vVclassValues,vVpasquillValues,vLimitValues,object);
        result.setGlobalReport(rGlobalReport);

      }

      // Reached even when no report section was requested; a failure above skips the commit
      // because the exception leaves the method first.
      object.commit();

      // Envio result.
      object.setBusinessObject(result);


    } catch (InvalidRequest e)  {

      // Passa al gestor de Excepciones lo que se necesita.
      String                      KEY                     = _ERROR_XML;
      // An InvalidRequest becomes a business exception whose message is the bundle text formatted
      // with _INPUT; every request-side failure shares this key and code.
      String                      MESSAGE                 = String_helper.format(object.getBundleValue(_ERROR_XML), new Integer(_INPUT));

      throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, _ERROR_XML, MESSAGE);

    } catch (InvalidResult e)  {

      // Passa al gestor de Excepciones lo que se necesita.
      String                      KEY                     = _ERROR_XML;
      // An InvalidResult uses the bundle text as it is, with no formatting.
      String                      MESSAGE                 = object.getBundleValue(_ERROR_XML);

      throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, _ERROR_XML, MESSAGE);
    }

  }
  
  
  /**
   * Sizes two zero-filled count matrices and loads wind speed and direction readings for the
   * report's date range. It classifies each timestamp by sector, speed class and Pasquill class,
   * counts it, and then builds both sub-reports from the totals. The vVclassValues and
   * vVpasquillValues parameters are replaced by the matrices built here, while vLimitValues is
   * extended and then searched.
   */
  private static ICenMamReportEnelDistVentoResult.GlobalReport  createReportDistVento( 
                                                                        ICenMamReportEnelDistVentoRequest.GlobalReport.CenMamReport   cenMamReport,
                                                                        List                                                          vVclassValues,
                                                                        List                                                          vVpasquillValues,
                                                                        List                                                          vLimitValues,
                                                                        ExecuteObject                                                 object)
                                                 throws CenBusinessRuleException {

    Long                                      llProperty = null;  
    List                                      vListCV    = new Vector(_INITIAL_SIZE);
    Date                                      beginDate = null;
    Date                                      endDate = null;  
    Calendar                                  calBegin = Calendar.getInstance();
    Calendar                                  calEnd = Calendar.getInstance();
    int                                       numSectorsId = 0;
    List                                      vIdParWind = new Vector(_INITIAL_SIZE);
    int                                       iPer = 0;
    int                                       iPerUnits = 0;
    Long                                      llIdWSpeed = null;  // Identificador del parámetro velocidad del viento
    Long                                      llIdWDir = null;    // Identificador del parámetro dirección del viento
    Hashtable                                 hsData = new Hashtable(_INITIAL_SIZE);
    Hashtable                                 hsValuesWSpeed = new Hashtable(_INITIAL_SIZE);
    Hashtable                                 hsValuesWDir = new Hashtable(_INITIAL_SIZE);
    Double                                    ldWSpeedValue = null;
    Double                                    ldWDirValue = null;
    String                                    sPasquillValue = null;
    HashMap                                   hmPasquill = null;
    int                                       maxClass = 0;
    int                                       maxSectors = 0;
    int                                       maxPasquill = 0;
    int                                       posClass = 0;
    int                                       posSectors = 0;
    int                                       posPasquill = 0;
    Timestamp                                 key = null;  // Clave de búsqueda dependiendo del tipo de periodicidad
    Calendar                                  calKey = Calendar.getInstance();    
    
    
    try  {   
      
      CenMamWindSectorsHelper.getInstance();      
      
      ICenMamReportEnelDistVentoRequest.GlobalReport.CenMamReport.LimitClassList rLimitClassList = cenMamReport.getLimitClassList(); 
      // Column layout: one speed class per limit, plus one class for values at or above the last
      // limit. With 3 limits the classes are 0 to 3, and column 4 (maxClass) holds the row total.
      maxClass = rLimitClassList.getValueLimitCount()+1;
      numSectorsId = cenMamReport.getNumSectores();
      // Index of the global total row, getMaxSector(numSectorsId) plus 2; the rows below it are
      // addressed by the sector index that findSector returns.
      maxSectors = CenMamWindSectorsHelper.getMaxSector(numSectorsId)+2;
      // Number of Pasquill classes; in the Pasquill matrix, column maxPasquill holds each row's
      // total.
      maxPasquill = CenMamMethodPasquillHelper.getNumClasses();
      
      int i = 0;
      int j = 0;
// Appends the request's limits in order. findClassPosition reads only the first
// getValueLimitCount() entries of this list, and each entry must be a Double because it is cast on
// read.
int NUMCLASS = rLimitClassList.getValueLimitCount();
        for (i=0 ; i < NUMCLASS ; i++) { 
        vLimitValues.add(rLimitClassList.getValueLimit(i));
           
        }

        // Speed matrix of maxSectors+1 rows by maxClass+1 columns, so the total row and total
        // column can both be addressed. Every cell starts as Double 0 because acumulateData reads
        // each cell before writing it.
        vVclassValues = new ArrayList(maxSectors+1);
        for (i=0 ; i <= maxSectors ; i++) {
            List vRow = new ArrayList(maxClass+1);
            for (j=0 ; j <= maxClass ; j++) {
              vRow.add(j,new Double(0));
            }
            vVclassValues.add(vRow);
        }
        
        // Pasquill matrix with the same row layout and maxPasquill+1 columns, the last one being
        // the row total.
        vVpasquillValues = new ArrayList(maxSectors+1);
        for (i=0 ; i <= maxSectors ; i++) {
            List vRow = new ArrayList(maxPasquill+1);
            for (j=0 ; j <= maxPasquill ; j++) {
              vRow.add(j,new Double(0));
            }
            vVpasquillValues.add(vRow);
        }
   
      
      //Se recogen los valores para obtener los códigos de validación
      llProperty = cenMamReport.getIdProperty();
      // Validation codes for the report's property; every reading is passed through
      // loadMeasurementValue together with this list.
      vListCV = CenMamValidationCodesHelper.getCvByIdProperty(llProperty,object.getConnection());      

      //Se recogen las fechas (inicio y fin) para buscar los condigos de invalidación
      
      beginDate = cenMamReport.getBeginDate();
      // The same begin and end dates drive the measurement load here and the hour count in the
      // sub-reports.
      calBegin.setTime(beginDate);
        
      endDate = cenMamReport.getEndDate();
      calEnd.setTime(endDate);

      //Se crea el vector de parámetros
      llIdWSpeed = cenMamReport.getWindSpeed();
      // Wind speed id goes first and direction id second; the loaded table is keyed by these ids.
      vIdParWind.add(llIdWSpeed);
      
      llIdWDir = cenMamReport.getWindDir();
      vIdParWind.add(llIdWDir); 
      
      //Se calcula el periodo de medida para cada parámetro
      iPer = 1;
      // Measurement period passed to the loader: 1, together with the unit count from
      // CenMamShared.getHoursPeriod(), which is unboxed from the Integer into the int.
      iPerUnits = new Integer(CenMamShared.getHoursPeriod());
      
      //Se recogen lo datos
      hsData = CenMamReadAllMeasurementHelper.loadAllMeasuresValues(calBegin,calEnd,iPer,iPerUnits,vIdParWind,object.getConnection()); 
      
      // Each parameter's readings come out of hsData by parameter id as a table keyed by
      // Timestamp.
      hsValuesWSpeed = (Hashtable) hsData.get(llIdWSpeed);
      hsValuesWDir = (Hashtable) hsData.get(llIdWDir);
          
      // Rellenamos de datos la matriz.
      
      hmPasquill = obtainPasquillData(cenMamReport,object);         

      // Only timestamps present in the wind speed table are visited, so a direction reading with
      // no speed at the same time is never looked at. Hashtable order is unsorted, which is
      // harmless because readings are only counted.
      Enumeration             e       = hsValuesWSpeed.keys();
      
      while (e.hasMoreElements()) {
        
        key = (Timestamp) e.nextElement();
        calKey.setTime(key);
        
        // Both values are read at the same calKey; either may be null, and the checks below turn
        // that into a -1 position.
        ldWSpeedValue = CenMamReadAllMeasurementHelper.loadMeasurementValue(calKey,hsValuesWSpeed,vListCV);
        ldWDirValue   = CenMamReadAllMeasurementHelper.loadMeasurementValue(calKey,hsValuesWDir,vListCV);
        
        if (ldWDirValue != null && ldWSpeedValue != null) {
           // The sector needs both speed and direction. With either one missing, posSectors is -1,
           // and acumulateData compares it against getDirUndef().
           posSectors = CenMamWindSectorsHelper.findSector(numSectorsId,ldWSpeedValue.doubleValue(),ldWDirValue.doubleValue());         
        }
        else {
           posSectors = -1;
        }
        
        if (ldWSpeedValue != null) {
           // Buscamos el valor de Classe Velocidad.
           posClass = findClassPosition(vLimitValues,rLimitClassList.getValueLimitCount(),ldWSpeedValue.doubleValue());
        }
        else {
           posClass = -1;
        }                  
        
        
        if (hmPasquill != null) {
           // Obtengo el clculo de pasquill.
           sPasquillValue = (String) hmPasquill.get(calKey);               
           
          if(sPasquillValue != null) {
             // Converts the class name into its column index in the Pasquill matrix.
             posPasquill = CenMamMethodPasquillHelper.getClassNumber(sPasquillValue);
          }
          else {
             posPasquill = -1;
          }                            
        }       
        else {
           posPasquill = -1;
        }
        
        
      // Counts this reading once in each matrix whose class is known. The two matrices are updated
      // independently, so a reading with a speed class but no Pasquill class still counts in the
      // speed table.
      acumulateData(posClass,posSectors,posPasquill,maxClass,maxSectors,maxPasquill,vVclassValues,vVpasquillValues);
        
      }
      
      ICenMamReportEnelDistVentoResult.GlobalReport rGlobalReport = new ICenMamReportEnelDistVentoResult.GlobalReport();
      
      ICenMamReportEnelDistVentoResult.GlobalReport.DistVelVento rDistVentoReport = new ICenMamReportEnelDistVentoResult.GlobalReport.DistVelVento();
      ICenMamReportEnelDistVentoResult.GlobalReport.DistPasquill rDistPasquillReport = new ICenMamReportEnelDistVentoResult.GlobalReport.DistPasquill();
      
      // Both sub-reports read the totals accumulated above; each one receives its total-column
      // index so it can find the denominator.
      rDistVentoReport = generateSubReportClass(cenMamReport,maxClass,maxSectors,vVclassValues,object);
      rGlobalReport.setDistVelVento(rDistVentoReport);
      
      rDistPasquillReport = generateSubReportPasquill(cenMamReport,maxPasquill,maxSectors,vVpasquillValues,object);
      rGlobalReport.setDistPasquill(rDistPasquillReport);
      
      return rGlobalReport;
      
      
    } catch (InvalidRequest e)  {

      // Passa al gestor de Excepciones lo que se necesita.
      String                      KEY                     = _ERROR_XML;
      String                      MESSAGE                 = String_helper.format(object.getBundleValue(_ERROR_XML), new Integer(_INPUT));

      throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, _ERROR_XML, MESSAGE);

    } catch (InvalidResult e)  {

      // Passa al gestor de Excepciones lo que se necesita.
      String                      KEY                     = _ERROR_XML;
      String                      MESSAGE                 = object.getBundleValue(_ERROR_XML);

      throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, _ERROR_XML, MESSAGE);

    } catch (SQLException e)   {

      // Passa al gestor de Excepciones lo que se necesita.
      String                      KEY                     = _CANT_MAKE_ACTION_IN_TABLE;
      // SQL failures from the validation codes, the measurement load or the Pasquill calculation
      // all end here, with the table-action message formatted using _OPERATION and _TABLE_NAME.
      String                      MESSAGE                 = String_helper.format(object.getBundleValue(_CANT_MAKE_ACTION_IN_TABLE),
                                                                                 _OPERATION,
                                                                                 _TABLE_NAME);

      throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, _CANT_MAKE_ACTION_IN_TABLE, MESSAGE);

    }

  }
  
  /**
   * Appends the request's class limits, in order, to the caller's vLimitValues, which
   * createReportDistVento later searches. It returns true whenever it does not throw.
   */
  private static boolean  prepareReportDistVento(   ICenMamReportEnelDistVentoRequest.GlobalReport.CenMamReport cenMamReport,
                                                    List                                        vVclassValues,
                                                    List                                        vVpasquillValues,
                                                    List                                        vLimitValues,
                                                    ExecuteObject                               object)  
                                                    throws CenBusinessRuleException {
                                                      
    boolean DoOK = true;
    int i = 0;
    int j = 0;    
    
    try {
      
      int numClass = 0;
      int numSectors = 0;
      int numClassPasquill = 0;
      
      ICenMamReportEnelDistVentoRequest.GlobalReport.CenMamReport.LimitClassList limitClassList = cenMamReport.getLimitClassList();
      numClass = limitClassList.getValueLimitCount(); 
      
      numSectors = CenMamWindSectorsHelper.getMaxSector(cenMamReport.getNumSectores());
      numClassPasquill = CenMamMethodPasquillHelper.getNumClasses();
  
      for (i=0 ; i < numClass ; i++) { 
        vLimitValues.add(limitClassList.getValueLimit(i));
           
        }

        vVclassValues = new ArrayList(numSectors+3);
        for (i=0 ; i < numSectors+3 ; i++) {
            List vRow = new ArrayList(numClass+1+1);
            for (j=0 ; j < numClass+1+1 ; j++) {
              vRow.add(j,new Double(0));
            }
            vVclassValues.add(vRow);
        }
        
        vVpasquillValues = new ArrayList(numSectors+3);
        for (i=0 ; i < numSectors+3 ; i++) {
            List vRow = new ArrayList(numClassPasquill+1);
            for (j=0 ; j < numClassPasquill+1 ; j++) {
              vRow.add(j,new Double(0));
            }
            vVpasquillValues.add(vRow);
        }

    
    } catch (InvalidRequest e)  {

            // Passa al gestor de Excepciones lo que se necesita.
            String                      KEY                     = _ERROR_XML;
            String                      MESSAGE                 = String_helper.format(object.getBundleValue(_ERROR_XML), new Integer(_INPUT));
            throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, _ERROR_XML, MESSAGE);
            
    } 
      
    return true;
      
  }

  
  /**
   * Computes a Pasquill class per timestamp over the report's date range using the request's
   * PasquillMethod. Four measurement ids and a class-method name go to
   * CenMamMethodPasquill.calculateClassesPasquill. createReportDistVento looks the returned map up
   * with each reading's Calendar and treats a null map as having no Pasquill data.
   */
  private static HashMap  obtainPasquillData(   ICenMamReportEnelDistVentoRequest.GlobalReport.CenMamReport cenMamReport,
                                                ExecuteObject                               object) 
                                          throws CenBusinessRuleException, SQLException {
                                                                         
    Date                                      beginDate = null;
    Date                                      endDate = null;  
    Calendar                                  calBegin = Calendar.getInstance();
    Calendar                                  calEnd = Calendar.getInstance();   
    List                                      vIdParPasquill = new Vector(_INITIAL_SIZE);
    Long                                      llIdSgm = null;
    Long                                      llIdWSp = null;
    Long                                      llIdRad = null;
    Long                                      llIdDeT = null;
    
    HashMap                                   hmPasquill = null;
    String                                    strPasquillClass = null;
    ICenMamReportEnelDistVentoRequest.GlobalReport.CenMamReport.PasquillMethod pasquillMethod = null;
    
    
    
    try {
      
      beginDate = cenMamReport.getBeginDate();
      calBegin.setTime(beginDate);
        
      endDate = cenMamReport.getEndDate();
      calEnd.setTime(endDate);            
      
      // The Pasquill method is dereferenced at once, so the request must carry that section.
      pasquillMethod = cenMamReport.getPasquillMethod();
      
      llIdSgm = pasquillMethod.getIdMeasureSigma();   
      llIdWSp = pasquillMethod.getIdMeasureVviento(); 
      llIdRad = pasquillMethod.getIdMeasureRadiation(); 
      llIdDeT = pasquillMethod.getIdMeasureDeltaT();
      
      // The ids are added in a fixed order: sigma, wind speed, radiation, then delta T.
      vIdParPasquill.add(llIdSgm);
      vIdParPasquill.add(llIdWSp);
      vIdParPasquill.add(llIdRad);
      vIdParPasquill.add(llIdDeT);      
      
      strPasquillClass = pasquillMethod.getClassMethod(); 
      
      hmPasquill = CenMamMethodPasquill.calculateClassesPasquill(calBegin,calEnd,strPasquillClass,vIdParPasquill,object);                                      
                                                      
    } catch (InvalidRequest e)  {

            // Passa al gestor de Excepciones lo que se necesita.
            String                      KEY                     = _ERROR_XML;
            String                      MESSAGE                 = String_helper.format(object.getBundleValue(_ERROR_XML), new Integer(_INPUT));
            throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, _ERROR_XML, MESSAGE);

    } catch (SQLException e)   {   

            // Passa al gestor de Excepciones lo que se necesita.
            String                      KEY                     = _CANT_MAKE_ACTION_IN_TABLE;
            String                      MESSAGE                 = String_helper.format(object.getBundleValue(_CANT_MAKE_ACTION_IN_TABLE),
                                                                                     _OPERATION,
                                                                                     _TABLE_NAME);

            throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, _CANT_MAKE_ACTION_IN_TABLE, MESSAGE);
            

    }
    
    return hmPasquill;
  }
  
 
  
  /**
   * Returns the index of the first limit greater than value, so a class holds values from the
   * previous limit (inclusive) up to its own limit (exclusive). Values at or above every limit get
   * maxClass, and negative values get -1, which acumulateData skips. Here maxClass is the limit
   * count, not the caller's total-column index. Example with limits 2, 4, 6: a value of 4 gives 2,
   * 6 gives 3, and -0.5 gives -1.
   */
  private static int findClassPosition( List vLimitValues,
                                        int maxClass,
                                        double value) {
                           
    int     result          = 0;
    int     i               = 0;
    boolean encontrado      = false;
    
    // A negative speed sets the flag, so the loop below ends before any limit is read.
    if (value < 0) {
        result      = -1;
        encontrado  = true;
    }
    
    while (i < maxClass && !encontrado) {
      if (value < ((Double) vLimitValues.get(i)).doubleValue()) {
            result      = i;
            encontrado  = true;
      }
      else {
            i++;
      }
    }
    
    // Reached when no limit exceeds value. This includes an empty list (maxClass 0), where every
    // non-negative value falls into class 0.
    if (!encontrado) {
        result = maxClass;
    }
    
    return result;                                        
  }
  
  /**
   * Adds one reading to the count matrices. For each known class it increments the class cell and
   * the row-total column in the reading's sector row, then the same two cells in the global row at
   * maxSectors. Example with maxClass 4: speed class 1 in sector 3 adds 1 to columns 1 and 4 of
   * both row 3 and row maxSectors.
   */
  private static void  acumulateData(   int posClass,
                                        int posSectors,
                                        int posPasquill,
                                        int maxClass,
                                        int maxSectors,
                                        int maxPasquill,
                                        List vVclassValues,
                                        List vVpasquillValues)  throws CenBusinessRuleException {
      
    List                vRow = null;
    double              value = 0;
  
      // A reading whose sector equals getDirUndef() is left out of both matrices, even when its
      // speed or Pasquill class is known.
      if (posSectors != CenMamWindSectorsHelper.getDirUndef()) {
        
        // A posClass of -1 (missing or negative speed) skips only the speed table.
        if (posClass > -1) {
            // Clases de Velocidad.            
            // Sumamos la clase correspondiente en el sector correspondiente.

            //Total por sectores velocidad.
            vRow = (ArrayList) vVclassValues.get(posSectors);
            
            value = (((Double) vRow.get(posClass)).doubleValue()+1);
            vRow.set(posClass, new Double(value));
            
            // Column maxClass keeps the row's running total, which is later reported as the row's
            // share in PORCDIR.
            value = (((Double) vRow.get(maxClass)).doubleValue()+1);
            vRow.set(maxClass, new Double(value));
            
          
            vVclassValues.set(posSectors,vRow);

            //Total Global.
            
            vRow = (ArrayList) vVclassValues.get(maxSectors);
            

            // Global row: once all readings are in, its column maxClass equals the number of
            // readings counted in the speed table, which becomes totalDataUtil.
            value = (((Double) vRow.get(posClass)).doubleValue()+1);
            vRow.set(posClass, new Double(value));
          
            value = (((Double) vRow.get(maxClass)).doubleValue()+1);
            vRow.set(maxClass, new Double(value));           
            
            vVclassValues.set(maxSectors,vRow);
        }
        
        // Pasquill counting follows the same pattern, with maxPasquill as the total column.
        if (posPasquill > -1) {
            // Clases de Pasquill.
            
            //Total por sectores pasquill
            vRow = (ArrayList) vVpasquillValues.get(posSectors);
            
            value = (((Double) vRow.get(posPasquill)).doubleValue()+1);
            vRow.set(posPasquill, new Double(value));
            
            value = (((Double) vRow.get(maxPasquill)).doubleValue()+1);
            vRow.set(maxPasquill, new Double(value)); 
            
            vVpasquillValues.set(posSectors,vRow);

            //Total Global            

            vRow = (ArrayList) vVpasquillValues.get(maxSectors);
            
            value = (((Double) vRow.get(posPasquill)).doubleValue()+1);
            vRow.set(posPasquill, new Double(value));
            
            value = (((Double) vRow.get(maxPasquill)).doubleValue()+1);
            vRow.set(maxPasquill, new Double(value));
            
            vVpasquillValues.set(maxSectors,vRow);
        }
    }
  } 
  
  /**
   * Turns the speed count matrix into percentages of totalDataUtil, the global row total: each
   * cell becomes count*100/total, and PORCDIR is the row total's share. Example: 30 readings of
   * class 2 in a sector out of 600 usable readings gives CLASE03 = 5.0, and the global row's
   * PORCDIR is 100.0.
   */
  private static ICenMamReportEnelDistVentoResult.GlobalReport.DistVelVento  generateSubReportClass( 
                                                                                      ICenMamReportEnelDistVentoRequest.GlobalReport.CenMamReport     cenMamReport,
                                                                                      int                                                             maxClass,
                                                                                      int                                                             maxSectors,
                                                                                      List                                                            vVclassValues,
                                                                                      ExecuteObject                                                   object)
                                                             throws CenBusinessRuleException {
    List                          vRow = null;
    int                           i = 0;
    long                          totalHours = 0;
    double                        totalDataUtil = 0;
    double                        porcentaje = 0;
    ICenMamReportEnelDistVentoResult.GlobalReport.DistVelVento result = new ICenMamReportEnelDistVentoResult.GlobalReport.DistVelVento();


    try {
      // TOTALHORAS is (end - begin) in milliseconds divided by 3,600,000 with integer truncation,
      // plus one so both end hours count. For 00:00 to 23:00 that is 82,800,000 / 3,600,000 = 23,
      // then 24.
      totalHours = cenMamReport.getEndDate().getTime();
          
      totalHours -= cenMamReport.getBeginDate().getTime();
      totalHours /= _HOUR_MILLISECONDS;
        
      totalHours++;
        
      vRow = (ArrayList) vVclassValues.get(maxSectors);
      
      // Number of readings counted in the speed table, taken from the global row's total column.
      totalDataUtil = ((Double) vRow.get(maxClass)).doubleValue();

      // TOTALCLASES reports maxClass, the number of speed classes (limits plus one).
      result.setTOTALCLASES(maxClass+"");
      result.setTOTALHORAS(totalHours+"");
      result.setTOTALDATOSUTIL(totalDataUtil+"");
      
      
      // With no usable readings, no row is added; nothing is divided by zero, and only the three
      // totals are reported.
      if (totalDataUtil > 0) {
      
          // Rellenamos el report (Sectors + Clase).
          for (i=0 ; i <= maxSectors ; i++) {
            // One output row per matrix row, with the global row last.
            vRow = (ArrayList) vVclassValues.get(i);
            
            ICenMamReportEnelDistVentoResult.GlobalReport.DistVelVento.CenMamDistVelVentoReportList rDistVelVentoList = new ICenMamReportEnelDistVentoResult.GlobalReport.DistVelVento.CenMamDistVelVentoReportList();
  
          // Setters exist only for the first 11 classes (indices 0 to 10), and each is filled only
          // when its index is below maxClass.
          if(maxClass>0){
            porcentaje = ((Double) vRow.get(0)).doubleValue();
            porcentaje = (porcentaje*_CIEN)/totalDataUtil;  
            rDistVelVentoList.setCLASE01(porcentaje+"");
          }
          if(maxClass>1){
            porcentaje = ((Double) vRow.get(1)).doubleValue();
            porcentaje = (porcentaje*_CIEN)/totalDataUtil;  
            rDistVelVentoList.setCLASE02(porcentaje+"");                                        
          }
          if(maxClass>2){
            porcentaje = ((Double) vRow.get(2)).doubleValue();
            porcentaje = (porcentaje*_CIEN)/totalDataUtil;  
            rDistVelVentoList.setCLASE03(porcentaje+"");                                                                    
          }
          if(maxClass>3){
            porcentaje = ((Double) vRow.get(3)).doubleValue();
            porcentaje = (porcentaje*_CIEN)/totalDataUtil;  
            rDistVelVentoList.setCLASE04(porcentaje+"");
          }
          if(maxClass>4){
            porcentaje = ((Double) vRow.get(4)).doubleValue();
            porcentaje = (porcentaje*_CIEN)/totalDataUtil;  
            rDistVelVentoList.setCLASE05(porcentaje+"");
          }
          if(maxClass>5){
            porcentaje = ((Double) vRow.get(5)).doubleValue();
            porcentaje = (porcentaje*_CIEN)/totalDataUtil;  
            rDistVelVentoList.setCLASE06(porcentaje+"");
          }
          if(maxClass>6){
            porcentaje = ((Double) vRow.get(6)).doubleValue();
            porcentaje = (porcentaje*_CIEN)/totalDataUtil;  
            rDistVelVentoList.setCLASE07(porcentaje+"");
          }
          if(maxClass>7){
            porcentaje = ((Double) vRow.get(7)).doubleValue();
            porcentaje = (porcentaje*_CIEN)/totalDataUtil;  
            rDistVelVentoList.setCLASE08(porcentaje+"");
          }
          if(maxClass>8){
            porcentaje = ((Double) vRow.get(8)).doubleValue();
            porcentaje = (porcentaje*_CIEN)/totalDataUtil;  
            rDistVelVentoList.setCLASE09(porcentaje+"");
          }
          if(maxClass>9){
            porcentaje = ((Double) vRow.get(9)).doubleValue();
            porcentaje = (porcentaje*_CIEN)/totalDataUtil;  
            rDistVelVentoList.setCLASE10(porcentaje+"");
          }
          if(maxClass>10){
            porcentaje = ((Double) vRow.get(10)).doubleValue();
            porcentaje = (porcentaje*_CIEN)/totalDataUtil;  
            rDistVelVentoList.setCLASE11(porcentaje+"");
          }
          
          // Row-total share; for a sector row, this is the percentage of all usable readings that
          // fall in that sector.
          porcentaje = ((Double) vRow.get(maxClass)).doubleValue();
          porcentaje = (porcentaje*_CIEN)/totalDataUtil;  
          rDistVelVentoList.setPORCDIR(porcentaje+"");
            
          result.addCenMamDistVelVentoReportList(rDistVelVentoList);
        }
      }

    } catch (InvalidRequest e)  {

            // Passa al gestor de Excepciones lo que se necesita.
            String                      KEY                     = _ERROR_XML;
            String                      MESSAGE                 = String_helper.format(object.getBundleValue(_ERROR_XML), new Integer(_INPUT));
            throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, _ERROR_XML, MESSAGE);
            
    } catch (InvalidResult e)  {

            // Passa al gestor de Excepciones lo que se necesita.
            String                      KEY                     = _ERROR_XML;
            String                      MESSAGE                 = object.getBundleValue(_ERROR_XML);

            throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, _ERROR_XML, MESSAGE);
            
    }      
    
    return result; 
                                        
  }
  
  /**
   * Applies the same conversion to the Pasquill matrix: six class columns A to E and FG, plus the
   * row-total share in PORCDIR, all divided by the global Pasquill total.
   */
  private static ICenMamReportEnelDistVentoResult.GlobalReport.DistPasquill  generateSubReportPasquill( 
                                                                                      ICenMamReportEnelDistVentoRequest.GlobalReport.CenMamReport     cenMamReport,
                                                                                      int                                                             maxPasquill,
                                                                                      int                                                             maxSectors,
                                                                                      List                                                            vVpasquillValues,
                                                                                      ExecuteObject                                                   object)
                                                             throws CenBusinessRuleException {   
    List                          vRow = null;
    int                           i = 0;
    long                          totalHours = 0;
    double                        totalDataUtil = 0;
    double                        porcentaje = 0;
    ICenMamReportEnelDistVentoResult.GlobalReport.DistPasquill result = new ICenMamReportEnelDistVentoResult.GlobalReport.DistPasquill();
    

    try {
      totalHours = cenMamReport.getEndDate().getTime();
          
      totalHours -= cenMamReport.getBeginDate().getTime();
      totalHours /= _HOUR_MILLISECONDS;
        
      // Hour count computed as in generateSubReportClass.
      totalHours++;
        
      vRow = (ArrayList) vVpasquillValues.get(maxSectors);
      
      // Denominator: the number of readings that have a Pasquill class, taken from the global
      // row's total column.
      totalDataUtil = ((Double) vRow.get(maxPasquill)).doubleValue();

      result.setTOTALCLASES(maxPasquill+"");
      result.setTOTALHORAS(totalHours+"");
      result.setTOTALDATOSUTIL(totalDataUtil+"");
      
      if (totalDataUtil > 0) {
      
          // Rellenamos el report (Sectors + Clase).
          for (i=0 ; i <= maxSectors ; i++) {
            vRow = (ArrayList) vVpasquillValues.get(i);
            
            ICenMamReportEnelDistVentoResult.GlobalReport.DistPasquill.CenMamDistPasquillReportList rDistPasquillList = new ICenMamReportEnelDistVentoResult.GlobalReport.DistPasquill.CenMamDistPasquillReportList();
            
            // The class columns are read by fixed indices 0 to 5, regardless of maxPasquill.
            porcentaje = ((Double) vRow.get(0)).doubleValue();
            porcentaje = (porcentaje*_CIEN)/totalDataUtil;  
            rDistPasquillList.setCLASEA(porcentaje+"");
            
            porcentaje = ((Double) vRow.get(1)).doubleValue();
            porcentaje = (porcentaje*_CIEN)/totalDataUtil;  
            rDistPasquillList.setCLASEB(porcentaje+"");
            
            porcentaje = ((Double) vRow.get(2)).doubleValue();
            porcentaje = (porcentaje*_CIEN)/totalDataUtil;  
            rDistPasquillList.setCLASEC(porcentaje+"");
            
            porcentaje = ((Double) vRow.get(3)).doubleValue();
            porcentaje = (porcentaje*_CIEN)/totalDataUtil;  
            rDistPasquillList.setCLASED(porcentaje+"");
            
            porcentaje = ((Double) vRow.get(4)).doubleValue();
            porcentaje = (porcentaje*_CIEN)/totalDataUtil;  
            rDistPasquillList.setCLASEE(porcentaje+"");
            
            porcentaje = ((Double) vRow.get(5)).doubleValue();
            porcentaje = (porcentaje*_CIEN)/totalDataUtil;  
            rDistPasquillList.setCLASEFG(porcentaje+"");
            
            // maxPasquill is the row-total column, so this is the row's share of all counted
            // readings.
            porcentaje = ((Double) vRow.get(maxPasquill)).doubleValue();
            porcentaje = (porcentaje*_CIEN)/totalDataUtil;  
            rDistPasquillList.setPORCDIR(porcentaje+"");        
            
            result.addCenMamDistPasquillReportList(rDistPasquillList);
            
        }
      }  

    } catch (InvalidRequest e)  {

            // Passa al gestor de Excepciones lo que se necesita.
            String                      KEY                     = _ERROR_XML;
            String                      MESSAGE                 = String_helper.format(object.getBundleValue(_ERROR_XML), new Integer(_INPUT));
            throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, _ERROR_XML, MESSAGE);
            
    } catch (InvalidResult e)  {

            // Passa al gestor de Excepciones lo que se necesita.
            String                      KEY                     = _ERROR_XML;
            String                      MESSAGE                 = object.getBundleValue(_ERROR_XML);

            throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, _ERROR_XML, MESSAGE);
            
    }      
    
    return result;                                                             
  }  

  /**
   * Returns the result that executeBusinessImpl stored with setBusinessObject; the cast requires
   * executeBusiness to have run first on the same object.
   */
  protected Result getResult(ExecuteObject object) throws CenBusinessRuleException  {
    ICenMamReportEnelDistVentoResult result = (ICenMamReportEnelDistVentoResult) object.getBusinessObject();
    return result;
  }


}
