/*
 * Runs spreadsheet templates that compute measurement values, and turns their result rows into
 * readings that are inserted or returned. In the batch path, calculate groups measure attribute
 * records by assigned formula. calculateFor then sorts the resulting For objects by priority and
 * splits each one's date range by periodicity. It runs the formula's template once per interval,
 * and inserts and commits each interval's readings on the header connection. calculateTemplate
 * instead runs one template by id with caller-given parameters, and can insert the readings,
 * return the raw result, or both. Every run passes through processMeasurementResults, which maps
 * the COD_MEDIDA, FECHA, VALOR and CALEN_DESP columns to readings and can drop readings dated
 * outside a measure's assignment ranges.
 */
package com.cydenex.ocen.bdi.bdm.helper;

import com.cydenex.ocen.bdi.comun.domain.CenBdiLogMonitor;
import com.cydenex.ocen.bdi.comun.domain.CenBdiPeriodicitiesManagement;
import com.cydenex.ocen.bdi.comun.domain.CenBdiShared;
import com.cydenex.ocen.bdi.comun.helper.CenBdiRefCodParamHelper;
import com.cydenex.ocen.bdi.persistence.CenbdmMedicionesAttrMed;
import com.cydenex.ocen.bdi.persistence.CenbdmMedidasFor;
import com.cydenex.ocen.bdi.persistence.CenbdtFor;
import com.cydenex.ocen.bdi.persistence.CenbdtForDet;
import com.cydenex.ocen.bdi.report.helper.CenBdiGenerateExcelFormula;
import com.cydenex.ocen.bdi.report.helper.CenBdiGenerateExcelHelper;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.bundle.CenBdiResourceBundle;

import isf.servlets.BusinessRuleException;
import isf.util.log.Log;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * Ayudante de cálculo de fórmulas basadas en plantillas excel.
 * Permite calcular fórmulas para un rango de fechas y plantillas con parámetros.
 * Además permite acotar los resultados generados por cada fórmula a su rango de fechas 
 * para evitar la inserción de datos repetidos generados por distintas fórmulas.
 * 
 */
public class CenBdmExcelCalcHelper {

  /**
   * Keys looked up in the header's error bundle; each is also passed as the code text of the
   * CenBusinessRuleException thrown with the translated message.
   */
  private static final String CEN_ERR_OPERATING_DB = "ErrorWhileOperatingDatabase";

  private static final String CEN_ERR_UNEXPECTED = "ErrorWhileExecutingMethod";
  
  private static final String CEN_ERR_FOR_WITHOUT_TEMPLATE = "ExcelCalcFormulaWithoutTemplate";

  private static final String CEN_ERR_INVALID_OUT_LABELS = "ExcelCalcInvalidOutLabels";

  private static final String CEN_ERR_INVALID_OUT_TYPES = "ExcelCalcInvalidOutTypes";
  
  /**
   * Pattern for the two date arguments handed to a formula template and for log output, giving
   * strings of the form year-month-day hours:minutes:seconds.
   */
  protected static final String PARAM_DATE = "yyyy-MM-dd HH:mm:ss";
  
  /**
   * Calcula la plantilla indicada por código para todas las fórmulas vigentes y
   * con medidas asignadas en las fechas indicadas. Las fórmulas se ordenan según
   * su prioridad, después se calculan una a una con las fechas indicadas o por
   * intervalos siguiendo su periodicidad si está definida. Los resultados se 
   * pueden filtrar por las fechas de las fórmulas para no duplicar valores generados por
   * otras fórmulas con rangos de fechas distintos.
   *   
   * @param header
   * @param lstData
   * @param options opciones por defecto y a sobreescribir
   * @return 
   * @throws BusinessRuleException 
   */
  public static CenBdmExcelCalcReturnData calculate(CenRqHeaderData header, List lstData, CenBdmExcelCalcOpt options)
      throws BusinessRuleException {
    CenBdmExcelCalcReturnData returnData;
    HashMap              mapFor      = null;
    List                 lstFor      = null;

    // Each map value is one For holding its assigned measures and the union of their date ranges,
    // so the list handed on has one entry per distinct formula code. A null options object is
    // replaced with defaults before any option is read.
    mapFor = groupMeasuresByFormula(header, lstData);
    lstFor = new ArrayList(mapFor.values());
    
    if (options == null) {
      options = new CenBdmExcelCalcOpt();
    }
    returnData = calculateFor(header, lstFor, options);

    return returnData;
  }
  
  /**
   * Calcula fórmulas persistidas en plantillas en el orden especificado. Las fórmulas 
   * se ordenan según su prioridad, después se calculan una a una con las fechas 
   * indicadas o por intervalos siguiendo su periodicidad si está definida.
   * Los resultados se procesan según especificación de las opciones del cálculo. 
   *   
   * @param header
   * @param lstFor
   * @param options opciones por defecto y a sobreescribir
   * @throws BusinessRuleException 
   */
  public static void calculateFormulas(CenRqHeaderData header, List lstFor, CenBdmExcelCalcOpt options)
  throws BusinessRuleException {
    For                  forData;
    
    // Priority and periodicity are loaded here because calculateFor sorts and splits on them.
    // Objects built with the public date constructor carry no measures. Filtering then falls back
    // to each formula's own interval, and the calculated and not-calculated lists stay empty, so
    // the returned data is not kept.
    for (int j=0; j<lstFor.size(); j++) {
      forData = (For) lstFor.get(j);
      forData.getFormulaInfo(header);
    }
    if (options == null) {
      options = new CenBdmExcelCalcOpt();
    }
    calculateFor(header, lstFor, options);
  }
  
  /**
   * Calcula la plantilla indicada por código. Según las opciones proporcionadas 
   * se procesa o devuelve su resultado.
   *  
   * @param header
   * @param lIdDocum
   * @param lstParams
   * @param options opciones por defecto y a sobreescribir
   * @return
   * @throws BusinessRuleException
   */
  public static CenBdiGenerateExcelFormula.Result calculateTemplate(
      CenRqHeaderData header, Long  lIdDocum, List<CenBdiGenerateExcelHelper.Param> lstParams, CenBdmExcelCalcOpt options
  ) throws BusinessRuleException {
    CenBdiGenerateExcelFormula.Result excelResult             = null;
    Object[]                          lstCalcResults          = null;
    List<CenBdiMeasureReadingsValuesData> lstMeasurements           = null;
    CenBdiInsertMeasurementData       insertMeasurementData   = null;

    if (options == null) {
      options = new CenBdmExcelCalcOpt();
    }

    boolean                           onLine                  = options.getOnLine();
    int                               iTypePending            = options.getTypePending();
    boolean                           bCalcDep                = options.getCalcDep();
    boolean                           bDoCommit               = options.getDoCommits();

    try {
      // calculateTempl returns a two-slot array. Slot 0 holds readings only when insertResults is
      // set, and slot 1 holds the template result only when returnResults is set, so each slot is
      // checked for null before it is cast.
      lstCalcResults = calculateTempl(header, lIdDocum, lstParams, options);
      if (options.getInsertResults() && lstCalcResults[0] != null) {
        lstMeasurements = (List<CenBdiMeasureReadingsValuesData>) lstCalcResults[0];
        if (lstMeasurements == null || lstMeasurements.isEmpty()) {
          Log.getInstance().detail("No results.");
        } else {
          // The insert settings match those in calculateFor: pending calculation follows the
          // onLine option, the store-in-historic flag is 0, and null values are allowed, which
          // covers readings built with initValue for empty VALOR cells.
          insertMeasurementData = new CenBdiInsertMeasurementData();
          insertMeasurementData.setPendingCalc(onLine);
          insertMeasurementData.setTypePending(iTypePending);
          insertMeasurementData.setOnLine(bCalcDep);
          insertMeasurementData.setDoCommits(bDoCommit);
          insertMeasurementData.setStoreInHistoric(0);
          insertMeasurementData.setAllowNullValueInsertions(true);
          CenBdiMeasurementHelper.insertMeasurement(header, (ArrayList) lstMeasurements, insertMeasurementData);
        }
      }
      if (options.getReturnResults() && lstCalcResults[1] != null) {
        excelResult = (CenBdiGenerateExcelFormula.Result) lstCalcResults[1];
      }
    } catch (CenBusinessRuleException e) {
      CenBdiLogMonitor.businessError(
          CenBdiLogMonitor.standardMessage("Error cálculo plantilla excel: "+lIdDocum, e), true);
      throw e;
    } catch (Exception e) {
      CenBdiLogMonitor.businessError(
          CenBdiLogMonitor.standardMessage("Error cálculo plantilla excel: "+lIdDocum, e), true);
      Log.getInstance().error(Exception_helper.getStackTrace(e));

      rollback(header);

      throw new CenBusinessRuleException(-100, CEN_ERR_UNEXPECTED, 
          ((CenBdiResourceBundle) header.getErrBundle()).getString(CEN_ERR_UNEXPECTED), Exception_helper.getStackTrace(e));
    } catch (Error err) {
      // Only OutOfMemoryError and StackOverflowError are handled, and any other Error propagates.
      // For those two, a gc is requested, a critical error is logged and the connection rolled
      // back. No exception is thrown, and the method returns excelResult as it stands at that
      // point.
      if (!(err instanceof OutOfMemoryError || err instanceof StackOverflowError)) {
        throw err;
      }
      Runtime.getRuntime().gc();

      CenBusinessRuleException ex = new CenBusinessRuleException(-100, CEN_ERR_UNEXPECTED, 
          ((CenBdiResourceBundle) header.getErrBundle()).getString(CEN_ERR_UNEXPECTED), Exception_helper.getStackTrace(err));

      CenBdiLogMonitor.criticalError(
          CenBdiLogMonitor.standardMessage("Error cálculo plantilla excel: "+lIdDocum, ex), true);
      Log.getInstance().error(Exception_helper.getStackTrace(err));

      rollback(header);
    }
    
    return excelResult;
  }

  /**
   * Calcula la fórmula por intervalos de fecha. Los resultados se pueden filtrar por
   * las fechas de las fórmulas para no duplicar valores generados por otras fórmulas 
   * con rangos de fechas distintos. 
   *  
   * @param header
   * @param lstFor
   * @param options opciones por defecto y a sobreescribir
   * @return
   * @throws BusinessRuleException
   */
  protected static CenBdmExcelCalcReturnData calculateFor(CenRqHeaderData header, List lstFor, CenBdmExcelCalcOpt options)
      throws BusinessRuleException {
    For                     forData;
    List                    lstMeasurements       = null;
    CenBdiInsertMeasurementData  insertMeasurementData = null;
    boolean                 bContinueRecalculationIfErrorBatch = false;
    List                    lstCalculated         = new ArrayList();
    List                    lstNotCalculated      = new ArrayList();
    CenBdmExcelCalcReturnData  returnData            = null;

    boolean                 onLine                = options.getOnLine();
    int                     iTypePending          = options.getTypePending();
    boolean                 bCalcDep              = options.getCalcDep();
    boolean                 bDoCommit             = options.getDoCommits();

    // The run either skips a failed interval in batch mode or aborts, depending on a shared
    // setting read once for the whole call. When onLine is set, every failure is rethrown
    // regardless of this setting.
    bContinueRecalculationIfErrorBatch = CenBdiShared.getBdmContinueRecalculationIfErrorB();

    // ordenamos lista formulas segun prioridad
    Collections.sort(lstFor);
    
    // dividimos los intervalos de fechas segun periodicidad
    divideDatesIntervalByPeriodicity(header, lstFor);

    // calcular formulas vigentes
    for (Iterator iterFor = lstFor.iterator(); iterFor.hasNext(); ) {
      forData = (For) iterFor.next();

      // Every For has at least one interval after divideDatesIntervalByPeriodicity, either a
      // periodicity slice or its whole range. Each interval's bounds are written into the For
      // because the per-formula calculateFor reads the template arguments and the fallback filter
      // range from those fields. After the loop, the For keeps the bounds of its last interval.
      for (For.DateInterval dateInterval : forData.lstPeriodIntervals) {
        forData.lTsIniDate = dateInterval.lTsIniDate;
        forData.lTsEndDate = dateInterval.lTsEndDate;
        try {
          // Each interval is its own transaction: its readings are inserted and committed before
          // the next interval starts. A later failure therefore rolls back only that interval, and
          // earlier intervals stay committed.
          lstMeasurements = calculateFor(header, forData, options);
          if (lstMeasurements.isEmpty()) {
            Log.getInstance().detail("No results.");
          } else {
            insertMeasurementData = new CenBdiInsertMeasurementData();
            insertMeasurementData.setPendingCalc(onLine);
            insertMeasurementData.setTypePending(iTypePending);
            insertMeasurementData.setOnLine(bCalcDep);
            insertMeasurementData.setDoCommits(bDoCommit);
            insertMeasurementData.setStoreInHistoric(0);
            insertMeasurementData.setAllowNullValueInsertions(true);
            CenBdiMeasurementHelper.insertMeasurement(header, (ArrayList) lstMeasurements, insertMeasurementData);
          }
          // The commit runs even when the template produced no rows.
          header.getConn().commit();
          Log.getInstance().detail("commit");
        } catch (BusinessRuleException e) {
          // Recovery happens only in batch mode with the continue setting on. The error is logged
          // and the For's measures are recorded once as not calculated. The interval's uncommitted
          // work is then rolled back, and the loop moves on to the next interval of the same
          // formula.
          if (onLine || !bContinueRecalculationIfErrorBatch) {
            throw e;
          }

          CenBdiLogMonitor
              .businessError(
                  CenBdiLogMonitor.standardMessage("Error cálculo formula excel: " + forData.lCodFor, e),
                  true);
          Log.getInstance().error(Exception_helper.getStackTrace(e));

          addAllAsNotCalculated(forData, lstNotCalculated, e);
          rollback(header);
        } catch (Exception e) {
          // Unexpected exceptions take the same path, but when they abort the run they are first
          // wrapped as a generic ErrorWhileExecutingMethod business exception.
          if (onLine || !bContinueRecalculationIfErrorBatch) {
            throw new CenBusinessRuleException(-100, CEN_ERR_UNEXPECTED, 
                ((CenBdiResourceBundle) header.getErrBundle()).getString(CEN_ERR_UNEXPECTED), Exception_helper.getStackTrace(e));
          }
          CenBdiLogMonitor
              .businessError(
                  CenBdiLogMonitor.standardMessage("Error cálculo formula excel: " + forData.lCodFor, e),
                  true);
          Log.getInstance().error(Exception_helper.getStackTrace(e));

          addAllAsNotCalculated(forData, lstNotCalculated, e);
          rollback(header);
        } catch (Error err) {
          // Of all Errors, only out-of-memory and stack overflow are turned into a business
          // exception, after a gc request. They are then rethrown or recorded like any other
          // failure, but logged as critical.
          if (!(err instanceof OutOfMemoryError || err instanceof StackOverflowError)) {
            throw err;
          }
          Runtime.getRuntime().gc();

          CenBusinessRuleException ex = new CenBusinessRuleException(-100, CEN_ERR_UNEXPECTED, 
              ((CenBdiResourceBundle) header.getErrBundle()).getString(CEN_ERR_UNEXPECTED), Exception_helper.getStackTrace(err));
          if (onLine || !bContinueRecalculationIfErrorBatch) {
            throw ex;
          }

          CenBdiLogMonitor
              .criticalError(
                  CenBdiLogMonitor.standardMessage("Error cálculo formula excel: " + forData.lCodFor, ex),
                  true);
          Log.getInstance().error(Exception_helper.getStackTrace(err));

          addAllAsNotCalculated(forData, lstNotCalculated, ex);
          rollback(header);
        }
      }

      // Runs after all intervals and adds the measures only if no interval set bError. For
      // example, take a formula with three intervals whose second fails in batch mode: intervals
      // one and three are committed, yet its measures appear only in the not-calculated list.
      addAllAsCalculated(forData, lstCalculated);
    }
    
    returnData = new CenBdmExcelCalcReturnData(lstCalculated, lstNotCalculated);
    
    return returnData;
  }
  
  /**
   * Agrupa las medidas por formulas y con los rangos de su asignación. Así se
   * puede calcular cada formula para el rango correspondiente. Cada formula 
   * incluye las medidas asignadas y los rangos de fechas de cada asignación.
   *    
   * @param header
   * @param lstData
   * @return mapFor
   */
  private static HashMap groupMeasuresByFormula(CenRqHeaderData header, List lstData) {
    HashMap              mapFor                    = new HashMap();
    CenbdmMedicionesAttrMed        pMedAttrMed              = null;
    Long                 lCodMea                   = null;
    Long                 lCodFor                   = null;
    long                 lTsIniDate                = 0;
    long                 lTsEndDate                = 0;
    CenbdmMedidasFor               pMedidasFor               = null;
    List                 lstCenbdmMedidasFor             = null;
    For                  forData                   = null;
    For.Mea              meaData                   = null;

    // Each input element must be a CenbdmMedicionesAttrMed. A measure with no assigned formula is
    // only logged and adds nothing to the map.
    for (int i=0; i<lstData.size(); i++) {
      pMedAttrMed = (CenbdmMedicionesAttrMed) lstData.get(i);
      lCodMea = new Long(pMedAttrMed.getCodMedida());
       
      lstCenbdmMedidasFor = CenBdiAssignForToMeasurementHelper.getAssignedFormulas(header, pMedAttrMed);
      if (lstCenbdmMedidasFor.isEmpty()) {
        Log.getInstance().warning("La medida " + pMedAttrMed.getCodMedida() + " no tiene formula asignada.");
      } else {
        for (int j=0; j<lstCenbdmMedidasFor.size(); j++) {
          pMedidasFor = (CenbdmMedidasFor) lstCenbdmMedidasFor.get(j);
          lCodFor = new Long(pMedidasFor.getCodFor());
          
          // One assignment's effective range is the overlap of the attribute range and the
          // assignment range. With attribute 100 to 500, an assignment from 200 with no end gives
          // 200 to 500, and an assignment 200 to 400 gives 200 to 400.
          lTsIniDate = Math.max(pMedAttrMed.getFechaDesde().getTime(), pMedidasFor.getFechaDesde().getTime());
          if (pMedidasFor.isNullFechaHasta()) {
            // se mantiene el mismo rango de fechas del atributo de la medida
            lTsEndDate = pMedAttrMed.getFechaHasta().getTime();
          } else {
            // el rango queda acotado por el rango asignado a la fórmula
            lTsEndDate = Math.min(pMedAttrMed.getFechaHasta().getTime(), pMedidasFor.getFechaHasta().getTime());
          }
          
          // The map holds one For per formula code, with one Mea per measure inside it. A measure
          // assigned to the same formula through several records gets several intervals in its
          // Mea.
          forData = (For) mapFor.get(lCodFor);
          if (forData == null) {
            forData = new For(lCodFor);
            mapFor.put(lCodFor, forData);
          }
          meaData = forData.mapMeaByFor.get(lCodMea);
          if (meaData == null) {
            meaData = new For.Mea(lCodMea);
            forData.mapMeaByFor.put(lCodMea, meaData);
          }
          meaData.lstDateInterval.add(new CenBdmDateInterval(lTsIniDate, lTsEndDate));
          // The For range widens to the union of its assignment ranges, starting from the
          // MAX_VALUE and MIN_VALUE sentinels. For example, ranges 200 to 400 and 50 to 300 give
          // 50 to 400, which is later split and then narrowed per measure by the filter.
          forData.lTsIniDate = Math.min(forData.lTsIniDate, lTsIniDate);
          forData.lTsEndDate = Math.max(forData.lTsEndDate, lTsEndDate);
          // Priority and periodicity are re-read from the database for every assignment record of
          // the formula, not only when the For is created.
          forData.getFormulaInfo(header);
          
          // The attribute record is added once per assigned formula, so the same record can sit in
          // several For objects and be reported by each of them.
          forData.lstMedAttrMed.add(pMedAttrMed);
        }
      }
    }
    
    return mapFor;
  }
  
  /**
   * Divide el rango de fechas de las formulas con periodicidad definida en
   * intervalos según dicha periodicidad.
   * 
   * @param header
   * @param lstFor
   * @throws CenBusinessRuleException
   */
  private static void divideDatesIntervalByPeriodicity(CenRqHeaderData header, List lstFor) throws CenBusinessRuleException {
    // Used only to log the range and the adjusted start.
    SimpleDateFormat  dFormat             = new SimpleDateFormat(PARAM_DATE);
    For               forData             = null;
    Date              dtIni, dtFin;
    List<Date>        lstIntervals;
    boolean           bCteFitInitDateInCalculations   = true;
    
    try {
      for (int i=0; i<lstFor.size(); i++) {
        forData = (For) lstFor.get(i);
      
        // -1 is the default, meaning no periodicity. Such formulas skip the split and get their
        // whole range as one interval below.
        if (forData.lPeriodicity != -1L) {
          dtIni = new Date(forData.lTsIniDate);
          dtFin = new Date(forData.lTsEndDate);

          Log.getInstance().detail("Formula por intervalos: [for:"+forData.lCodFor + "]"
                                                      + "[periodicity:"+forData.lPeriodicity + "]"
                                                      + "[fIni:"+dFormat.format(new Date(forData.lTsIniDate))+"]"
                                                      + "[fFin:"+dFormat.format(new Date(forData.lTsEndDate))+"]");
        
          // The fit setting is read again for each periodic formula. The adjustment changes only
          // the local split start; lTsIniDate in the For keeps its value.
          bCteFitInitDateInCalculations = CenBdiShared.getBdmFitInitDateInCalculations();
          if (bCteFitInitDateInCalculations) {
            // Ajusta la fecha de inicio al siguiente periodo de la periodicidad
            dtIni = CenBdiPeriodicitiesManagement.getNextPeriodDate(header.getConn(), dtIni, forData.lPeriodicity); 
          
            Log.getInstance().detail("Fecha Ajustada: [" + dFormat.format(dtIni)+"]");
          }

          // Fechas que delimitan cada periodo; cada par consecutivo forma un intervalo.
          lstIntervals = CenBdiPeriodicitiesManagement.getIntervalPeriodDatesDST(header.getConn(), dtIni, dtFin, forData.lPeriodicity, 3);
          // n boundary dates give n-1 intervals. With fewer than two dates, nothing is added and
          // the check below falls back to the whole range.
          for (int j=0; j<lstIntervals.size()-1; j++) {
            forData.lstPeriodIntervals.add(new For.DateInterval(lstIntervals.get(j).getTime(), lstIntervals.get(j+1).getTime()));
          }
        }

        // Guarantees every For at least one interval, both for formulas without periodicity and
        // for periodicities whose split produced none.
        if (forData.lstPeriodIntervals.isEmpty()) {
          forData.lstPeriodIntervals.add(new For.DateInterval(forData.lTsIniDate, forData.lTsEndDate));
        }
      }
      
    } catch (SQLException e) {
      // Only database errors from the periodicity lookups are converted here, into the
      // ErrorWhileOperatingDatabase message with the SQL error text as its argument.
      Object[] errores = { e.toString() };
      throw new CenBusinessRuleException(-100, CEN_ERR_OPERATING_DB, 
          ((CenBdiResourceBundle) header.getErrBundle())
          .getString(CEN_ERR_OPERATING_DB, (Object[]) errores), Exception_helper.getStackTrace(e));
    }
  }
  
  /**
   * Calcula la fórmula asociada a la plantilla indicada por código para una fórmula
   * vigente con su rango de fechas. Según las opciones proporcionadas se filtran 
   * los resultados para una medida asignada, es decir, que su fecha se encuentre
   * dentro del rango de fechas en que estuvieron asignadas.
   *  
   * @param header
   * @param forData
   * @param options opciones por defecto y a sobreescribir
   * @return
   * @throws Exception
   */
  private static List calculateFor(CenRqHeaderData header, For forData, CenBdmExcelCalcOpt options) throws Exception {
    Long               lIdDocum                = null;
    List               lstMeasurements         = null;
    boolean            bFilterMea              = false;
    DateFormat         dFormat                 = new SimpleDateFormat(PARAM_DATE);
    List               lstExcelArgs            = null;
    CenBdiGenerateExcelFormula.Result excelResult = null;
    
    try {
      // An explicit filter option wins. Otherwise filtering is on only when the shared constant
      // BDM_ExcelCalcFilterResults equals the string "1", so a missing or different value turns it
      // off.
      if (options.getFilterMea() == null) {
        bFilterMea = "1".equals(CenBdiShared.getCteValueWithOutException("BDM_ExcelCalcFilterResults"));
      } else {
        bFilterMea = options.getFilterMea().booleanValue();
      }

      // Fails with ExcelCalcFormulaWithoutTemplate before any template runs if the formula has no
      // usable template id.
      lIdDocum = getIdTemplate(header, forData);

      // The template receives exactly two arguments, the current interval's start and end
      // formatted with PARAM_DATE. They come from the For fields set by the caller's interval
      // loop.
      lstExcelArgs = new ArrayList(2);
      lstExcelArgs.add(dFormat.format(new Date(forData.lTsIniDate)));
      lstExcelArgs.add(dFormat.format(new Date(forData.lTsEndDate)));
      
      Log.getInstance().detail("Calculando: [for:"   +forData.lCodFor  + "]"
                                            + "[priority:"+forData.iPriority   + "]"
                                            + "[docum:"   +lIdDocum       + "]"
                                            + "[args:"    +lstExcelArgs   + "]"
                                            + "[filter:"  +bFilterMea     + "]");
      for (int i=0; i<forData.lstMedAttrMed.size(); i++) {
        Log.getInstance().detail("Calculando: "+
            CenBdiAssignForToMeasurementHelper.toStringCenbdmMedicionesAttrMed(forData.lstMedAttrMed.get(i)));
      }

      // No template options are passed on this path, so the debug settings in the calc options
      // apply only to calculateTempl.
      excelResult = CenBdiGenerateExcelFormula.processPlantilla(header, lIdDocum.longValue(), lstExcelArgs, null);
      
      lstMeasurements = processMeasurementResults(header, forData, lIdDocum, bFilterMea, excelResult);
    } catch (CenBusinessRuleException e) {
      throw e;
    } catch (Exception e) {
      throw new CenBusinessRuleException(-100, CEN_ERR_UNEXPECTED, 
          ((CenBdiResourceBundle) header.getErrBundle()).getString(CEN_ERR_UNEXPECTED), Exception_helper.getStackTrace(e));
    }
    
    return lstMeasurements;
  }
  
  /**
   * Calcula la plantilla indicada por código. Según las opciones proporcionadas 
   * se procesa o devuelve su resultado.
   *  
   * @param header
   * @param lIdDocum
   * @param lstParams
   * @param options
   * @return
   * @throws Exception
   */
  private static Object[] calculateTempl(CenRqHeaderData header, Long lIdDocum, List lstParams,
      CenBdmExcelCalcOpt options) throws Exception {
    Object[]                          lstResults    = new Object[2];
    CenBdiGenerateExcelFormula.Result excelResult   = null;
    CenBdiGenerateExcelFormula.Options excelOpts    = null;
    
    try {
      Log.getInstance().detail("Calculando: [docum:"   +lIdDocum    + "]"
                                            + "[args:"    +lstParams  + "]"
                                            + "[opts:"    +options    + "]");
      
      // Only the debug flag and, when given, the temporary debug path are copied into the template
      // options.
      excelOpts = new CenBdiGenerateExcelFormula.Options();
      excelOpts.setDebug(options.getDebug());
      if (options.getTempDebugPath() != null) {
        excelOpts.setTmpDebugPath(options.getTempDebugPath());
      }
      
      excelResult = CenBdiGenerateExcelFormula.processPlantilla(header, lIdDocum.longValue(), lstParams, excelOpts);
      
      if (options.getInsertResults()) {
        // Readings are extracted with no For and no filtering, so every row that passes the column
        // and value checks is kept.
        lstResults[0] = processMeasurementResults(header, null, lIdDocum, false, excelResult);
      }
      
      if (options.getReturnResults()) {
        // Formatting runs after readings are extracted, so the conversion above still sees the raw
        // Long, Timestamp and Double cells. It replaces cells inside the same result object that
        // is then returned.
        if (options.getFormatResults()) {
          formatResults(excelResult);
        }
        lstResults[1] = excelResult;
      }
    } catch (CenBusinessRuleException e) {
      throw e;
    } catch (Exception e) {
      throw new CenBusinessRuleException(-100, CEN_ERR_UNEXPECTED, 
          ((CenBdiResourceBundle) header.getErrBundle()).getString(CEN_ERR_UNEXPECTED), Exception_helper.getStackTrace(e));
    }
    
    return lstResults;
  }
  
  /**
   * Procesa los resultados y los convierte en las mediciones obtenidas.
   * 
   * @param header
   * @param forData
   * @param lIdDocum
   * @param bFilterMea
   * @param excelResult
   * @return
   * @throws CenBusinessRuleException 
   */
  private static List<CenBdiMeasureReadingsValuesData> processMeasurementResults(
      CenRqHeaderData header, For forData, Long lIdDocum, boolean bFilterMea, CenBdiGenerateExcelFormula.Result excelResult) 
      throws CenBusinessRuleException {
    List<CenBdiMeasureReadingsValuesData> lstMeasurements           = new ArrayList<CenBdiMeasureReadingsValuesData>();
    CenBdiMeasureReadingsValuesData       measurementData           = null;
    boolean                               bAdd                      = false;
    List                                  lstExcRow                 = null;
    
    int                   iIdxCodMea                = -1;
    int                   iIdxDate                  = -1;
    int                   iIdxValue                 = -1;
    int                   iIdxCalDesp               = -1;
    Long                  lCodMea                   = null;
    Timestamp             tsDate                    = null;
    Double                dValue                    = null;
    Long                  lCalDesp                  = null;

    List                  lstExcRetColumns          = null;
    List                  lstExcRetValues           = null;

    lstExcRetColumns = excelResult.getColumnNames();
    lstExcRetValues  = excelResult.getValues();

    // Columns are found by exact header name, and a repeated name keeps its last index. If any of
    // the four is missing, including CALEN_DESP, the whole result fails with
    // ExcelCalcInvalidOutLabels before any row is read.
    for (int j=0; j<lstExcRetColumns.size(); j++) {
      String szColumnName = (String) lstExcRetColumns.get(j);
      if ("COD_MEDIDA".equals(szColumnName)) {
        iIdxCodMea = j;
      } else if ("FECHA".equals(szColumnName)) {
        iIdxDate   = j;
      } else if ("VALOR".equals(szColumnName)) {
        iIdxValue  = j;
      } else if ("CALEN_DESP".equals(szColumnName)) {
        iIdxCalDesp  = j;
      }
    }
    if (iIdxCodMea == -1 || iIdxValue == -1 || iIdxDate == -1 || iIdxCalDesp == -1) {
      Object[] errArg = {String.valueOf(lIdDocum)};
      throw new CenBusinessRuleException(-100, CEN_ERR_INVALID_OUT_LABELS, 
          ((CenBdiResourceBundle) header.getErrBundle()).getString(CEN_ERR_INVALID_OUT_LABELS, (Object[]) errArg));
    }

    for (int i=0; i<lstExcRetValues.size(); i++) {
      lstExcRow = (List) lstExcRetValues.get(i);
      
      try {
        // Cells must already be Long, Timestamp, Double and Long. Any other type aborts the whole
        // result with ExcelCalcInvalidOutTypes, while null cells are allowed and handled below.
        lCodMea  = (Long)      lstExcRow.get(iIdxCodMea);
        tsDate   = (Timestamp) lstExcRow.get(iIdxDate);
        dValue   = (Double)    lstExcRow.get(iIdxValue);
        lCalDesp = (Long)      lstExcRow.get(iIdxCalDesp);
      } catch (ArrayIndexOutOfBoundsException e) {
        // The row is logged and processing goes on with the fields read before the failure. Fields
        // not yet read stay null from the reset at the end of the previous row.
        Log.getInstance().warning("Registro descartado: [i:"+i+"]"
          +"["+lCodMea  + "]"
          +"["+tsDate   + "]"
          +"["+dValue   + "]"
          +"["+lCalDesp + "]"
        );
      } catch (ClassCastException e) {
        Object[] errArg = {String.valueOf(lIdDocum)};
        throw new CenBusinessRuleException(-100, CEN_ERR_INVALID_OUT_TYPES, 
            ((CenBdiResourceBundle) header.getErrBundle()).getString(CEN_ERR_INVALID_OUT_TYPES, (Object[]) errArg));
      }
      // A missing calendar displacement counts as 0.
      lCalDesp     = (lCalDesp==null)      ? new Long(0) : lCalDesp;

      // A row becomes a reading only with a measure code, a date and a displacement of 0 or 1. For
      // example, (7, t, 2.5, null) is kept with displacement 0, while (7, t, 2.5, 2) and (null, t,
      // 2.5, 0) are discarded.
      if (lCodMea != null && tsDate != null && 
          (lCalDesp.longValue() == 0 || lCalDesp.longValue() == 1)) {

        bAdd = false;
        // Filtering applies only to formula runs with the filter on. A For without measures is
        // checked against its own current interval. Otherwise the row's measure must be assigned
        // to the formula and its date must fall in one of that measure's assignment intervals, so
        // rows for unassigned measures are dropped.
        if (bFilterMea && forData != null) {
          if (forData.mapMeaByFor.isEmpty()) {
            CenBdmDateInterval dtInterval = new CenBdmDateInterval(forData.lTsIniDate, forData.lTsEndDate);
            if (dtInterval.includes(tsDate.getTime(), "[)")) {
              bAdd = true;
            }
          } else {
            For.Mea mea = forData.mapMeaByFor.get(lCodMea);
            if (mea != null) {
              for (int j=0; j<mea.lstDateInterval.size() && !bAdd; j++) {
                if (((CenBdmDateInterval) mea.lstDateInterval.get(j)).includes(tsDate.getTime(), "[)")) {
                  bAdd = true;
                }
              }
            }
          }
        } else {
          bAdd = true;
        }

        if (bAdd) {
          measurementData = new CenBdiMeasureReadingsValuesData();
          
          measurementData.setMeasureCode(lCodMea);
          measurementData.setMeasureDate(tsDate);
          measurementData.setCalendarDespl(lCalDesp);
          // An empty VALOR still produces a reading, with its value set by initValue; the callers'
          // insert options allow null values.
          if (dValue == null) {
            measurementData.initValue();
          } else {
            measurementData.setValue(dValue);
          }

          lstMeasurements.add(measurementData);
        } else {
          Log.getInstance().warning("Registro filtrado: [i:"+i+"]"
            +"["+lCodMea  + "]"
            +"["+tsDate   + "]"
            +"["+dValue   + "]"
            +"["+lCalDesp + "]"
          );
        }
      } else {
        Log.getInstance().warning("Registro descartado: [i:"+i+"]"
          +"["+lCodMea  + "]"
          +"["+tsDate   + "]"
          +"["+dValue   + "]"
          +"["+lCalDesp + "]"
        );
      }
      // Clearing the fields keeps one row's values from carrying into the checks or log line of
      // the next row when that row's read stops partway.
      lCodMea = null;
      dValue = null;
      tsDate = null;
      lCalDesp = null;
    }
    return lstMeasurements;
  }

  /**
   * Formatea los resultados de la formula antes de procesarlos o devolverlos.
   * 
   * @param excelResult
   */
  private static void formatResults(CenBdiGenerateExcelFormula.Result excelResult) {
    String      format        = null;
    List<Object> lstRow       = null;

    List<String>       lstExcRetFormats          = null;
    List<List<Object>> lstExcRetValues           = null;

    lstExcRetFormats = excelResult.getColumnFormats();
    lstExcRetValues  = excelResult.getValues();

    Log.getInstance().detail("Formatting results: "+lstExcRetFormats.toString());
    // Formats are matched to row cells by column position. A column with a null or empty format is
    // left as is. In every other column, each row's cell is replaced in place by formatValue, so
    // rows must be mutable lists.
    for (int col = 0; col < lstExcRetFormats.size(); col++) {
      format = lstExcRetFormats.get(col);
      if (format != null && !"".equals(format)) {
        for (int row = 0; row < lstExcRetValues.size(); row++) {
          lstRow = lstExcRetValues.get(row);
          // Sustituye el valor por su representación formateada.
          lstRow.set(col, CenBdiGenerateExcelFormula.formatValue(format, lstRow.get(col)));
        }
      }
    }
  }

  /**
   * Reads the formula's detail rows for the sub-element code taken from reference parameter 2324,
   * ordered by ORDEN, and takes the template id from the first row's DesIdiSql text. No row, or
   * text that Long.valueOf cannot parse, raises ExcelCalcFormulaWithoutTemplate naming the formula
   * code. Database errors raise ErrorWhileOperatingDatabase.
   */
  private static Long getIdTemplate(CenRqHeaderData header, For forData)
      throws CenBusinessRuleException {
    CenbdtForDet        pCenbdtForDet   = null;
    List              lstCenbdtForDet = null;
    String            stSubElem       = null;
    String            stIdDocum       = null;
    Long              lIdDocum        = null;
    boolean           bTemplate;
    
    try {
      bTemplate = true;
      
      stSubElem = CenBdiRefCodParamHelper.getRefCodeParam(header, 2324L);
      
      lstCenbdtForDet = CenbdtForDet.search(header.getConn(),
          "COD_FOR = "+forData.lCodFor+
          " AND COD_SUB_ELEM = "+stSubElem, "ORDEN");
      
      if (lstCenbdtForDet.isEmpty()) {
        bTemplate = false;
      } else {
        pCenbdtForDet = (CenbdtForDet) lstCenbdtForDet.get(0);
        // Only the first row by ORDEN is used; any further rows are ignored.
        stIdDocum     = pCenbdtForDet.getDesIdiSql();
        try {
          lIdDocum      = Long.valueOf(stIdDocum);
        } catch (Exception ex) {
          bTemplate = false;
        }
      }
      
      if (!bTemplate) {
        Object[] errArg = {String.valueOf(forData.lCodFor)};
        throw new CenBusinessRuleException(-100, CEN_ERR_FOR_WITHOUT_TEMPLATE, 
            ((CenBdiResourceBundle) header.getErrBundle()).getString(
                CEN_ERR_FOR_WITHOUT_TEMPLATE, (Object[]) errArg));
      }
    } catch (SQLException e) {
      Object[] errores = { e.toString() };
      throw new CenBusinessRuleException(-100, CEN_ERR_OPERATING_DB, 
          ((CenBdiResourceBundle) header.getErrBundle())
          .getString(CEN_ERR_OPERATING_DB, (Object[]) errores), Exception_helper.getStackTrace(e));
    }
    return lIdDocum;
  }

  /**
   * Called once per For after its interval loop. A For that failed in any interval adds nothing
   * here.
   */
  private static void addAllAsCalculated(For forData, List lstCalculated) {
    if (!forData.bError) {
      lstCalculated.addAll(forData.lstMedAttrMed);
    }
  }

  private static void addAllAsNotCalculated(For forData, List lstNotCalculated, Exception e) {
    CenBdmNotCalculatedData notCalculatedData = null;

    // bError makes this run once per formula. The first failing interval records each attribute
    // record with that exception's text, and later failures of the same formula add nothing.
    if (!forData.bError) {
      forData.bError = true;
      for (int i=0; i<forData.lstMedAttrMed.size(); i++) {
        notCalculatedData = new CenBdmNotCalculatedData(((CenbdmMedicionesAttrMed)forData.lstMedAttrMed.get(i)), e.toString());
        lstNotCalculated.add(notCalculatedData);
      }
    }
  }

  private static void rollback(CenRqHeaderData header) {
    try {
      // A failed rollback is only logged, so the caller's error handling goes on and the rollback
      // failure is not reported.
      header.getConn().rollback();
      Log.getInstance().detail("rollback");
    } catch (SQLException e) {
      Log.getInstance().error("Error in rollback");
    }
  }

  /**
   * Clase que permitirá almacenar los datos de cada fórmula.
   * Incluye las medidas para las que fue asignada y su rango de fechas.
   * También su rango de fechas, su prioridad y la periodicidad según la 
   * cual deba procesarse.
   * 
   */
  public static class For implements Comparable {
    protected Long                  lCodFor           = null;
    protected long                  lTsIniDate        = Long.MAX_VALUE; // valor inicial para calcular el mínimo
    protected long                  lTsEndDate        = Long.MIN_VALUE; // valor inicial para calcular el máximo
    /**
     * Attribute records that led to this formula, one entry per assignment record. They are
     * reported together as either calculated or not calculated.
     */
    protected List<CenbdmMedicionesAttrMed>     lstMedAttrMed     = new ArrayList<CenbdmMedicionesAttrMed>();
    /**
     * Keyed by measure code. When empty, result filtering falls back to the For's own date range.
     */
    protected HashMap<Long, Mea>    mapMeaByFor       = new HashMap<Long, Mea>();
    /**
     * Lower values sort first. A formula without a stored priority keeps MAX_VALUE and runs after
     * those that have one.
     */
    protected int                   iPriority         = Integer.MAX_VALUE;
    /**
     * -1 means no periodicity and leads to a single interval.
     */
    protected long                  lPeriodicity      = -1L;
    /**
     * Filled by divideDatesIntervalByPeriodicity and walked by the batch calculateFor.
     */
    protected List<DateInterval>    lstPeriodIntervals= new ArrayList<DateInterval>();
    /**
     * Set on the first failed interval, so the measures are reported once and never also as
     * calculated.
     */
    protected boolean               bError            = false;
    
    /**
     * Used when grouping: the range starts at the sentinels and widens with each assignment.
     */
    protected For(Long lCodFor) {
      this.lCodFor  = lCodFor;
    }

    /**
     * For callers that give their own range; both dates must be non-null. The object starts with
     * no measures, default priority and no periodicity until getFormulaInfo runs.
     */
    public For(long lCodFor, Date dtIniDate, Date dtEndDate) {
      this.lCodFor = new Long(lCodFor);
      this.lTsIniDate = dtIniDate.getTime();
      this.lTsEndDate = dtEndDate.getTime();
    }

    /**
     * Busca los datos relevantes de la fórmula: prioridad y periodicidad.
     * 
     * @param header
     */
    protected void getFormulaInfo(CenRqHeaderData header) {
      CenbdtFor pFor = null;
      
      try {
        // A missing row or a failed read leaves priority and periodicity unchanged, which for a
        // new For means the defaults. The failure is only logged, so the formula is still
        // calculated, last in order and unsplit.
        pFor = CenbdtFor.read(header.getConn(), lCodFor);
        if (pFor != null) {
          if(!pFor.isNullPrioridad()) {
            iPriority = (int) pFor.getPrioridad();
          }
          if(!pFor.isNullPeriodicidad()) {
            lPeriodicity = pFor.getPeriodicidad();
          }
        }
      } catch(Exception e){
        CenBdiLogMonitor.businessError(
            CenBdiLogMonitor.standardMessage("Formula no recuperada: ", e), true);
      }
    }

    @Override
    public int compareTo(Object o) {
      // Gives ascending priority order: a For with priority 1 sorts before one with 5, since 1 - 5
      // is negative.
      return this.iPriority - ((For) o).iPriority;
    }
    
    /**
     * Medida asociada a una fórmula. 
     * Incluye los rangos de fechas de su asignación.
     * 
     */
    protected static class Mea {
      protected Long lCodMea         = null;
      /**
       * Holds CenBdmDateInterval entries, one per assignment of this measure to the formula. A
       * reading is kept if its date falls in any of them.
       */
      protected List lstDateInterval = new ArrayList();

      public Mea(Long lCodMea) {
        this.lCodMea = lCodMea;
      }
    }

    /**
     * One calculation slice, with start and end in epoch milliseconds, copied into the For before
     * its template runs.
     */
    protected static class DateInterval {
      protected long                lTsIniDate        = Long.MAX_VALUE;
      protected long                lTsEndDate        = Long.MIN_VALUE;

      public DateInterval(long lTsIniDate, long lTsEndDate) {
        this.lTsIniDate = lTsIniDate;
        this.lTsEndDate = lTsEndDate;
      }
    }
  }
}
