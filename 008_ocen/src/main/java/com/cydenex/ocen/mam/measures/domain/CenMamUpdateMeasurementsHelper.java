/*
 * Recomputes validation codes, last-measurement dates, history rows and alarm recalculation
 * entries after measurements change. Callers first gather work into Hashtables keyed by measure
 * id: insertMeasureToCalculateVC keeps the earliest changed date,
 * insertMeasureToUpdateLastDateMeasure keeps the latest, and insertMeasureToRecalculate adds past
 * dates for alarm recalculation. updateMeasurementsHelp then re-codes the measurements that follow
 * each earliest date and afterwards moves each measure's last date forward.
 * updateAlarmasToRecalculate turns the recalculation map into CenmamAlarmsRecalc rows through
 * saveAlarms. canValidate shares one lazily loaded static list of validation codes across all
 * callers.
 */
package com.cydenex.ocen.mam.measures.domain;

import com.cydenex.ocen.bdi.bdmef.helper.CenBdiBdmEFEvalFormatString;
import com.cydenex.ocen.bdi.bdmef.helper.CenBdiBdmEFShared;
import com.cydenex.ocen.bdi.persistence.CenbdtFor;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.mam.alarms.persistence.CenmamAlarms;
import com.cydenex.ocen.mam.alarms.persistence.CenmamAlarmsRecalc;
import com.cydenex.ocen.mam.common.domain.CenMamBatchSessionObject;
import com.cydenex.ocen.mam.common.domain.CenMamInfoForm;
import com.cydenex.ocen.mam.common.domain.CenMamShared;
import com.cydenex.ocen.mam.common.domain.CenMamSharedCV;
import com.cydenex.ocen.mam.common.domain.CenMamTreatExceptions;
import com.cydenex.ocen.mam.measures.persistence.CenmamMeasurements;
import com.cydenex.ocen.mam.measures.persistence.CenmamMeasurementsConst;
import com.cydenex.ocen.mam.measures.persistence.CenmamMeasurementsFormula;
import com.cydenex.ocen.mam.measures.persistence.CenmamMeasurementsHistData;
import com.cydenex.ocen.mam.measures.persistence.CenmamMeasures;
import com.cydenex.ocen.mam.validationcodes.domain.CenMamValidationCodesHelper;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.ObjectAnalyzer;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.persistence.SQLLanguageHelper;
import isf.servlets.InvalidRequest;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Calendar;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

public class CenMamUpdateMeasurementsHelper {

  /**
   * Stamped as the update program on every row this class writes: measurements, history rows,
   * measures and alarm recalculation rows.
   */
  private static final String _UPDATE_PROGRAM = "com.cydenex.ocen.mam.measures.domain.CenMamUpdateMeasurementsHelper";

  /**
   * Starting capacity for the working Hashtable and Vectors; they still grow past it.
   */
  private static final int _INITIAL_SIZE = 10;


  public String toString() {
    return ObjectAnalyzer.toString(this, false, true);
  }

  /**
   * Walks forward from ldtActualDate and re-codes the measurements that depend on it. The loop
   * derives a date before each update, so the measurement at ldtActualDate itself is not touched;
   * only the nSize dates computed after it are. The measure's stored last-measurement date is
   * handed to each derivation. Measures without a validation-code formula, or whose formula gives
   * a null period count, are skipped. Checked database and request exceptions come back as
   * CenBusinessRuleException.
   */
  public static void updateValidationCodes(long loIdMeasure, Date ldtActualDate, ExecuteObject object) throws com.cydenex.ocen.util.CenBusinessRuleException{
    Long loValue = null;
    Connection conn = object.getConnection();
    Date ldtNextDate = null;
    CenmamMeasures pMeasure = null;
    int nSize = 0;
    try{
      pMeasure = CenmamMeasures.read(conn, loIdMeasure);

      if(pMeasure != null && !pMeasure.isNullIdFormulaVc()){
        // Null means the formula neither contains the gradient evaluator nor has a persistence
        // value, so nothing depends on later periods.
        loValue = obtainPeriodsToUpdate(pMeasure.getIdFormulaVc(), conn);
        if(loValue != null){
          ldtNextDate = ldtActualDate;
          // A count of 0 or less runs the loop zero times. Example: a count of 3 re-codes the
          // three dates derived one after another from ldtActualDate.
          nSize = loValue.intValue();
          for(int i = 0; i < nSize; i++){
              // Each step starts from the previous result, so the dates form a chain rather than
              // all being offsets from ldtActualDate.
              ldtNextDate = CenMamMethodsAcqHelper.obtainDateByPeriods(pMeasure.getPeriodicityUnits(), pMeasure.getPeriodicity(), ldtNextDate, pMeasure.getLastDateMeasureTs(), true);
              updateMeasurement(pMeasure, ldtNextDate, object);
          }
        }
      }

    }catch(SQLException ex){
      throw CenMamTreatExceptions.getBusinessRuleException(ex, object.getBundle());
    }catch (GcgcCorruptedRegisterException ex1){
      throw CenMamTreatExceptions.getBusinessRuleException(ex1, object.getBundle());
    } catch (InvalidRequest ex2) {
        throw CenMamTreatExceptions.getBusinessRuleException(ex2, object.getBundle());
    }


  }


  /**
   * Re-evaluates the validation code of one stored measurement at adtDate and writes it back. The
   * table is chosen by the measure's source: BDM-sourced measures use CenmamMeasurements, and
   * every other source uses CenmamMeasurementsFormula. A measurement row must already exist at
   * that exact timestamp, because only the first search result is used.
   */
  private static void updateMeasurement(CenmamMeasures pMeasure, Date adtDate, ExecuteObject object) throws com.cydenex.ocen.util.CenBusinessRuleException, SQLException, GcgcCorruptedRegisterException, InvalidRequest {
    CenmamMeasurements pMeaBdm = null;
    CenmamMeasurementsFormula pMeaFor = null;
    String strCond = null;
    List vecMeaBdm = null;
    List vecMeaFor = null;
    long loIdCode = 0L;

    Connection conn = object.getConnection();

    // A new empty Hashtable is built on each call, so nothing obtainValCode puts into it carries
    // over to the next measurement.
    Hashtable hashData = new Hashtable(_INITIAL_SIZE);
    CenMamBatchSessionObject batchSessionObject = null;
    batchSessionObject = new CenMamBatchSessionObject(object.getConnection(), object.getSession(), object.getBundle());
    if(pMeasure.getSourceValue().equals(CenMamShared.getSourceBdm())){
      // The measure id is a long and the date is rendered as text that to_date reads with the
      // 'yyyy-mm-dd hh24:mi:ss' mask. The string from simpleDateToFullString must follow that same
      // layout, or the comparison with measurement_date_ts fails.
      strCond = "id_measure_bdm in (select id_measure_bdm from cenmam_measures_bdm where id_measure = "+pMeasure.getIdMeasure()+" ) and measurement_date_ts = to_date('"+SQLLanguageHelper.simpleDateToFullString(adtDate)+"', 'yyyy-mm-dd hh24:mi:ss')";
      vecMeaBdm = CenmamMeasurements.search(conn, strCond, null);
      pMeaBdm = (CenmamMeasurements) vecMeaBdm.get(0);

      loIdCode = CenMamFormulaHelper.obtainValCode(pMeasure, new Double(pMeaBdm.getValue()), null, null, hashData, adtDate, false, batchSessionObject);
      // Consolidated measurements keep their existing code. The audit fields below are still set
      // and the row is still written.
      if(!pMeaBdm.getConsolidated()){
    	  pMeaBdm.setIdCode(loIdCode);
      }
      pMeaBdm.setUpdateDateExtended(new Date(new java.util.Date().getTime()));
      pMeaBdm.setUpdateProgram(_UPDATE_PROGRAM);
      pMeaBdm.setUpdateUser(Long.toString(object.getRequest().getUser().getId()));
      pMeaBdm.update(conn);

    }else{
      // Same query shape as the BDM branch, but the measurement is matched through the formula
      // link of the measure.
      strCond = "id_m_formula in (select id_m_formula from cenmam_measures_formula where id_measure = "+pMeasure.getIdMeasure()+" ) and measurement_date_ts = to_date('"+SQLLanguageHelper.simpleDateToFullString(adtDate)+"', 'yyyy-mm-dd hh24:mi:ss')";
      vecMeaFor = CenmamMeasurementsFormula.search( conn, strCond, null );
      pMeaFor = (CenmamMeasurementsFormula) vecMeaFor.get(0);

      loIdCode = CenMamFormulaHelper.obtainValCode(pMeasure, new Double(pMeaFor.getValue()), null, null, hashData, adtDate, false, batchSessionObject);
      // As in the BDM branch, a consolidated value keeps its code, but the row is still updated.
      if(!pMeaFor.getConsolidated()){
    	  pMeaFor.setIdCode(loIdCode);
      }
	  pMeaFor.setUpdateDateExtended(new Date(new java.util.Date().getTime()));
	  pMeaFor.setUpdateProgram(_UPDATE_PROGRAM);
	  pMeaFor.setUpdateUser(Long.toString(object.getRequest().getUser().getId()));
	  pMeaFor.update(conn);
    }
  }


  /**
   * Works out how many later periods a formula change reaches. A gradient in the formula SQL
   * counts as 1 period, a persistence value counts as its own number, and the larger of the two
   * wins. Examples: gradient only gives 1; gradient with persistence 4 gives 4; gradient with
   * persistence 0 gives 1; persistence 0 alone gives 0; neither gives null.
   */
  private static Long obtainPeriodsToUpdate(long loIdFormula, Connection conn) throws SQLException, CenBusinessRuleException{
    Long loReturn = null;
    Long loValue = null;
    CenbdtFor pFormula = null;
    String strFormula = null;
    long index = 0L;
    pFormula = CenbdtFor.read(conn, loIdFormula);
    strFormula = pFormula.getDesIdiSql();
    // indexOf returns -1 when the gradient token is absent, so only a non-negative index counts as
    // a match.
    index = strFormula.indexOf(CenBdiBdmEFShared.getEvaluatorGradient());
    if (index >= 0L){
        loReturn = new Long(1L);
    }
    loValue = CenBdiBdmEFEvalFormatString.foundPersistenceValue(strFormula);
    if (loValue != null){
      if (loReturn != null){
        if (loValue.longValue() > loReturn.longValue())
          loReturn = loValue;
      }
      else{
        loReturn = loValue;
      }
    }
    return loReturn;
  }


  /**
   * Saves a snapshot of a BDM measurement as a new history row under loIdMeasure. Nullable numeric
   * fields are copied only when set, so the history row leaves them unset rather than storing a
   * default. The update date and user of the value come from the measurement itself. The row's own
   * audit user is the user making the current request.
   */
  public static void saveHistoricalData(CenmamMeasurements pMeasurement, long loIdMeasure, ExecuteObject object) throws com.cydenex.ocen.util.CenBusinessRuleException {
    CenmamMeasurementsHistData pHistData = null;
    try {
      pHistData = new CenmamMeasurementsHistData();
      pHistData.newId(object.getConnection());
      pHistData.setIdMeasure(loIdMeasure);
      pHistData.setMeasurementDateTs(pMeasurement.getMeasurementDateTs());
      if (!pMeasurement.isNullCorrectedValue())
        pHistData.setCorrectedValue(pMeasurement.getCorrectedValue());
      if (!pMeasurement.isNullValue())
        pHistData.setValue(pMeasurement.getValue());
      pHistData.setIdCode(pMeasurement.getIdCode());
      pHistData.setConsolidated(pMeasurement.getConsolidated());
      if (!pMeasurement.isNullMaximunValue())
        pHistData.setMaxValue(pMeasurement.getMaximunValue());
      if (!pMeasurement.isNullMinimumValue())
        pHistData.setMinValue(pMeasurement.getMinimumValue());
      if (!pMeasurement.isNullSamples())
        pHistData.setNumSamples(pMeasurement.getSamples());
      pHistData.setCommentary(pMeasurement.getDesComment());
      // Keeps when the snapshotted value was last changed, as opposed to the insert time set
      // below.
      pHistData.setUpdateValueDateTs(new Timestamp(pMeasurement.getUpdateDate().getTime()));
      pHistData.setUpdateValueUserId(pMeasurement.getUpdateUser());
      pHistData.setCreateDateExtended(new Date(new java.util.Date().getTime()));
      pHistData.setUpdateDateExtended(new Date(new java.util.Date().getTime()));
      pHistData.setUpdateUser(Long.toString(object.getRequest().getUser().getId()));
      pHistData.setUpdateProgram(_UPDATE_PROGRAM);
      pHistData.insert(object.getConnection());
    }catch(SQLException e){
      throw CenMamTreatExceptions.getBusinessRuleException(e, object.getBundle());
    } catch (InvalidRequest ex) {
        throw CenMamTreatExceptions.getBusinessRuleException(ex, object.getBundle());
    }
  }


  /**
   * Formula-measurement variant of the history snapshot. It records corrected value, value and
   * sample count, but has no maximum or minimum to copy.
   */
  public static void saveHistoricalData(CenmamMeasurementsFormula pMeasurement, long loIdMeasure, ExecuteObject object) throws com.cydenex.ocen.util.CenBusinessRuleException {
    CenmamMeasurementsHistData pHistData = null;
    try {
      pHistData = new CenmamMeasurementsHistData();
      pHistData.newId(object.getConnection());
      pHistData.setIdMeasure(loIdMeasure);
      pHistData.setMeasurementDateTs(pMeasurement.getMeasurementDateTs());
      if (!pMeasurement.isNullCorrectedValue()){
        pHistData.setCorrectedValue(pMeasurement.getCorrectedValue());
      }
      if (!pMeasurement.isNullValue()){
        pHistData.setValue(pMeasurement.getValue());
      }
      pHistData.setIdCode(pMeasurement.getIdCode());
      pHistData.setConsolidated(pMeasurement.getConsolidated());
      if (!pMeasurement.isNullSamples()){
        pHistData.setNumSamples(pMeasurement.getSamples());
      }
      pHistData.setCommentary(pMeasurement.getDesComment());
      pHistData.setUpdateValueDateTs(new Timestamp(pMeasurement.getUpdateDate().getTime()));
      pHistData.setUpdateValueUserId(pMeasurement.getUpdateUser());
      pHistData.setCreateDateExtended(new Date(new java.util.Date().getTime()));
      pHistData.setUpdateDateExtended(new Date(new java.util.Date().getTime()));
      pHistData.setUpdateUser(Long.toString(object.getRequest().getUser().getId()));
      pHistData.setUpdateProgram(_UPDATE_PROGRAM);
      pHistData.insert(object.getConnection());

    }catch(SQLException e){
      throw CenMamTreatExceptions.getBusinessRuleException(e, object.getBundle());
    } catch (InvalidRequest ex) {
        throw CenMamTreatExceptions.getBusinessRuleException(ex, object.getBundle());
    }
  }


  /**
   * Constant-measurement variant of the history snapshot. It carries only the value, code,
   * consolidation flag and commentary, along with the audit fields.
   */
  public static void saveHistoricalData(CenmamMeasurementsConst pMeasurement, long loIdMeasure, ExecuteObject object) throws com.cydenex.ocen.util.CenBusinessRuleException {
    CenmamMeasurementsHistData pHistData = null;
    try {
      pHistData = new CenmamMeasurementsHistData();
      pHistData.newId(object.getConnection());
      pHistData.setIdMeasure(loIdMeasure);
      pHistData.setMeasurementDateTs(pMeasurement.getMeasurementDateTs());
      if (!pMeasurement.isNullValue()){
        pHistData.setValue(pMeasurement.getValue());
      }
      pHistData.setIdCode(pMeasurement.getIdCode());
      pHistData.setConsolidated(pMeasurement.getConsolidated());
      pHistData.setCommentary(pMeasurement.getDesComment());
      pHistData.setUpdateValueDateTs(new Timestamp(pMeasurement.getUpdateDate().getTime()));
      pHistData.setUpdateValueUserId(pMeasurement.getUpdateUser());
      pHistData.setCreateDateExtended(new Date(new java.util.Date().getTime()));
      pHistData.setUpdateDateExtended(new Date(new java.util.Date().getTime()));
      pHistData.setUpdateUser(Long.toString(object.getRequest().getUser().getId()));
      pHistData.setUpdateProgram(_UPDATE_PROGRAM);
      pHistData.insert(object.getConnection());

    }catch(SQLException e){
      throw CenMamTreatExceptions.getBusinessRuleException(e, object.getBundle());
    } catch (InvalidRequest ex) {
        throw CenMamTreatExceptions.getBusinessRuleException(ex, object.getBundle());
    }
  }


  /**
   * Runs the batched work in a fixed order. htDataValCodes maps each measure id to the earliest
   * changed date, and htLastDateMea maps it to the latest changed timestamp. Validation codes are
   * recomputed first, so updateValidationCodes reads each measure's last date as stored before
   * this batch advances it.
   */
  public static void updateMeasurementsHelp(Hashtable htDataValCodes, Hashtable htLastDateMea, ExecuteObject object) throws com.cydenex.ocen.util.CenBusinessRuleException{
    Enumeration e = null;
    Long loIdMeasure = null;
    Date ldtDate = null;
    //Recalcula los códigos de validación de cada medida a partir de su fecha
    e = htDataValCodes.keys();
    while(e.hasMoreElements()){
      loIdMeasure = (Long) e.nextElement();
      ldtDate = (Date) htDataValCodes.get(loIdMeasure);
      updateValidationCodes(loIdMeasure.longValue(), ldtDate, object);
    }
    updateLastDateMeasureTsProcess(htLastDateMea, object);
  }



  /**
   * Keeps the earliest date per measure in htDate, truncated to a java.sql.Date. Example: with the
   * 10th already stored, the 8th replaces it, while the 12th or another 10th leaves it unchanged.
   */
  public static void insertMeasureToCalculateVC(long loMeasure, Timestamp ldtDate, Hashtable htDate) throws InvalidRequest{
    Date ldtHashDate = null;
    Date ldtMeaDate = null;
    Long loIdMeasure = new Long(loMeasure);
    ldtMeaDate = new java.sql.Date(ldtDate.getTime());

    if(htDate.containsKey(loIdMeasure)){
      ldtHashDate = (Date) htDate.get(loIdMeasure);
      if(ldtMeaDate.before(ldtHashDate)){
        htDate.put(loIdMeasure, ldtMeaDate);
      }
    }else{
      htDate.put(loIdMeasure, ldtMeaDate);
    }

  }



 /**
  * Keeps the latest timestamp per measure in htUpdate, the mirror of insertMeasureToCalculateVC.
  * Example: with 10:00 stored, 11:00 replaces it, while 09:00 or an equal 10:00 does not. The
  * declared exceptions are never raised by this body.
  */
 public static void insertMeasureToUpdateLastDateMeasure(long loIdMeasure, Timestamp ldtDate, Hashtable htUpdate)
 throws com.cydenex.ocen.util.CenBusinessRuleException, InvalidRequest, SQLException {

    Long loIdMea = new Long(loIdMeasure);
    Timestamp fecAntTs = null;

    if(htUpdate.containsKey(loIdMea)){
        fecAntTs = (Timestamp) htUpdate.get(loIdMea);
        if(ldtDate.after(fecAntTs)){
            htUpdate.put(loIdMea, ldtDate);
        }
    }else{
        htUpdate.put(loIdMea, ldtDate);
    }

  }


  /**
   * Moves each measure's last-measurement timestamp forward to the latest modified timestamp
   * collected for it. The value is never moved back: a collected timestamp at or before the stored
   * one leaves the measure unwritten. Ids with no measure row are skipped. The date, user and
   * program stamps are computed once and shared by all measures in the pass.
   */
  private static void updateLastDateMeasureTsProcess(Hashtable htUpdateLastDateMTs, ExecuteObject object)
  throws com.cydenex.ocen.util.CenBusinessRuleException {
    Timestamp lastDateMeasureTs = null;
    Timestamp ldtDateMaxModifiedTs = null;
    CenmamMeasures pMeasure = null;
    Enumeration e1 = htUpdateLastDateMTs.keys();
    String strClassName = _UPDATE_PROGRAM;
    Date datToday = new Date(new java.util.Date().getTime());
    Connection conn = object.getConnection();
    String strUserId = null;

    try{
        strUserId = Long.toString(object.getRequest().getUser().getId());

      while( e1.hasMoreElements() ){
        Long idMeasure = (Long) e1.nextElement();
        ldtDateMaxModifiedTs = (Timestamp) htUpdateLastDateMTs.get(idMeasure);
        pMeasure = CenmamMeasures.read(conn, idMeasure.longValue());
        if(pMeasure != null){
              lastDateMeasureTs = pMeasure.getLastDateMeasureTs();
              if( lastDateMeasureTs.before( ldtDateMaxModifiedTs ) ){
                  pMeasure.setLastDateMeasureTs( ldtDateMaxModifiedTs );
                  // The last corrected date is moved along too, but only for BDM-sourced measures
                  // with no IdFc set; other measures keep their corrected date.
                  if(pMeasure.isNullIdFc() && CenMamShared.getSourceBdm( ).equals( pMeasure.getSourceValue() ) ) {
                    pMeasure.setLastDateMeaCorrTs( ldtDateMaxModifiedTs );
                  }
                  pMeasure.setUpdateDateExtended(datToday);
                  pMeasure.setUpdateUser( strUserId );
                  pMeasure.setUpdateProgram( strClassName );
                  pMeasure.update(conn);
              }
        }
      }
    }catch(InvalidRequest e){
      throw CenMamTreatExceptions.getBusinessRuleException(e, object.getBundle());
    }catch(SQLException e){
      throw CenMamTreatExceptions.getBusinessRuleException(e, object.getBundle());
    }catch(GcgcCorruptedRegisterException e){
      throw CenMamTreatExceptions.getBusinessRuleException(e, object.getBundle());
    }

  }

  /**
   * Inserta en la hashtable de medidas a recalcular la medida modificada junto con la fecha de la medición
   * modificada y la fecha del periodo anterior a ella.
   * Sólo se tiene en cuenta la medida en el caso de que la fecha de la medición sea anterior a la fecha actual.
   * @param loIdMeasure - Identificador de la medida modificada
   * @param ldtDate - Fecha de corrección
   * @param htIdMeasuresRecalculte - Estructura en la que se almacenaran las medidas a recalcular
   * @param htEndingDatesMeasureTs - Fechas finales de corrección por medida
   * @param boCodeChanged - Indica si el código de validación fue modificado o no.
   * @param object - Objeto de ejecución
   * @throws com.cydenex.ocen.util.CenBusinessRuleException
   * @throws InvalidRequest
   * @throws SQLException
   */
  public static void insertMeasureToRecalculate(long loIdMeasure, Timestamp ldtDate, Hashtable htIdMeasuresRecalculte, Hashtable htEndingDatesMeasureTs, boolean boCodeChanged, ExecuteObject object)
  throws com.cydenex.ocen.util.CenBusinessRuleException, InvalidRequest, SQLException {
    // Measurements dated now or in the future are ignored, as are ids that have no measure row.
    // For the rest, one period is computed from the measurement date with the last flag false.
    // That result, together with the modification date, is stored in htIdMeasuresRecalculte
    // through CenMamMeasuresRecalcHelper.
    CenMamMeasuresRecalcHelper meaRecalcHelper = new CenMamMeasuresRecalcHelper();
    CenmamMeasures oMeasure = null;
    Date dtAux = null;
    Timestamp datToday = new Timestamp(new java.util.Date().getTime());

    if ( ldtDate.before( datToday ) ) {
      oMeasure = CenmamMeasures.read( object.getConnection(), loIdMeasure );
      if( oMeasure != null ) {
        dtAux = CenMamMethodsAcqHelper.obtainDateByPeriods( oMeasure.getPeriodicityUnits( ),
                                                            1L, new Date( ldtDate.getTime( )),
                                                            null, false );
        Timestamp tsDatePrevious = new Timestamp( dtAux.getTime( ));
        meaRecalcHelper.insertIdMeasureModified( htIdMeasuresRecalculte,
                                                 new Long( loIdMeasure ),
                                                 ldtDate,
                                                 tsDatePrevious,
                                                 htEndingDatesMeasureTs,
                                                 boCodeChanged );
      }
    }
  }


  /**
   * updateAlarmasToRecalculate
   * Actualiza las alarmas a recalcular e inserta el registro correspondiente de recalculo en la base de datos
   * @param htIdMeasuresModified Estructura que contiene las mediciones que han sido modificadas
   * @param htEndingDatesMeasureTs Fechas finales de corrección por medida
   * @param object Objeto de ejecución
   * @throws com.cydenex.ocen.util.CenBusinessRuleException
   */
  public static void updateAlarmasToRecalculate(Hashtable htIdMeasuresModified, Hashtable htEndingDatesMeasureTs, ExecuteObject object) throws com.cydenex.ocen.util.CenBusinessRuleException {
    Long loIdMeasure  = null;
    Enumeration e = null;
    CenmamMeasures pMeasure = null;
    // These three lists run in parallel: index i of each describes the same alarm.
    // updateAlarmsToCalculate fills them across every measure before one saveAlarms call writes
    // them all.
    List vecAlarms = new Vector(_INITIAL_SIZE);
    List vecDates = new Vector(_INITIAL_SIZE);
    List vecEndDates = new Vector(_INITIAL_SIZE);
    CenMamInfoForm pInfo = null;
    List vData = null;

    try{

    e = htIdMeasuresModified.keys();
    while( e.hasMoreElements() ) {
      loIdMeasure = (Long) e.nextElement();
      pMeasure = CenmamMeasures.read( object.getConnection(), loIdMeasure );
      // Only measures without an IdFc queue alarm recalculation; the others are skipped.
      if( pMeasure.isNullIdFc() ){
            pInfo = new CenMamInfoForm();
            pInfo.setIdMeasure( loIdMeasure );
            vData = (List) htIdMeasuresModified.get( loIdMeasure );
            // The first entry of the list stored per measure is taken as the start of the
            // correction range.
            pInfo.setLastDateMeaCorrTs( (Timestamp)vData.get(0 ) );
            // The ending date is null when htEndingDatesMeasureTs has no entry for the measure.
            pInfo.setLastDateMeaCorrEndTs( (Timestamp)htEndingDatesMeasureTs.get( loIdMeasure ) );

            CenMamMethodsCalcDelayHelper.updateAlarmsToCalculate( pInfo, vecAlarms, vecDates, vecEndDates, object.getConnection( ), object.getBundle( ) );
      }
    }
    saveAlarms(vecAlarms, vecDates, vecEndDates, object);
    }catch(SQLException ex){
    throw CenMamTreatExceptions.getBusinessRuleException(ex, object.getBundle());
    }
  }


  /**
   * Guarda como alarmas a recalcular las alarmas que han sufrido cambios
   * @param vecAlarms Lista de alarmas a calcular modificadas
   * @param vecDates Lista de fechas asociadas a las alarmas modificadas
   * @param vecEndDates Lista de fechas finales asociadas a las alarmas modificadas
   * @param object Objeto de ejecución
   * @return La operación ha sido satisfactoria
   */
  private static boolean saveAlarms(List vecAlarms, List vecDates, List vecEndDates, ExecuteObject object)throws com.cydenex.ocen.util.CenBusinessRuleException {
    // The return value reflects only the last insert, and is true when there are no alarms at all.
    boolean booReturn = true;
    long lIdAlarm = 0L;
     long lAlarmsSize = vecAlarms.size();
    CenmamAlarmsRecalc pAlarmsRecalc = null;
    // Threshold in days beyond which a recalculation is flagged as delayed.
    long llNumDays = CenMamShared.getNumDaysRecalc();
    // Both Calendars are reused for every alarm, and each one is reset through setTime before it
    // is read.
    Calendar calBegin = Calendar.getInstance();
    Calendar calEnd = Calendar.getInstance();
    try{
      for(int i = 0; i < lAlarmsSize; i++){
        lIdAlarm = ((CenmamAlarms)vecAlarms.get(i)).getIdAlarm();

        pAlarmsRecalc = new CenmamAlarmsRecalc();
        pAlarmsRecalc.newId(object.getConnection());
        pAlarmsRecalc.setIdAlarm(((CenmamAlarms)vecAlarms.get(i)).getIdAlarm());
          pAlarmsRecalc.setDateAlarmTs((Timestamp)vecDates.get(i));
        calBegin.setTime(pAlarmsRecalc.getDateAlarmTs());
        // An end date is set only when the end-date list reaches index i and holds a value there.
        // A shorter or null list leaves it unset.
        if ( vecEndDates != null && vecEndDates.size( ) > i && vecEndDates.get( i ) != null ){
            pAlarmsRecalc.setEndDateAlarmTs( CenMamMeasureFormulaAcqHelper.calculateEndDateByAlarmType( lIdAlarm,( Timestamp ) vecEndDates.get( i ) , object.getConnection( ) ));
        }
        pAlarmsRecalc.setCreateDateExtended(new Date(new java.util.Date().getTime()));
        pAlarmsRecalc.setUpdateDateExtended(new Date(new java.util.Date().getTime()));
        // The user comes from the session here, whereas the other writers in this class take it
        // from the request.
        pAlarmsRecalc.setUpdateUser(Long.toString(object.getSession().getUser().getId()));
        pAlarmsRecalc.setUpdateProgram(_UPDATE_PROGRAM);

        calEnd.setTime(new Date(new java.util.Date().getTime()));
        // Counts the whole days from the alarm date up to now. Example with a threshold of 7: an
        // alarm 10 days old is flagged as delayed and keeps its end date, while one 3 days old is
        // not flagged and has its end date cleared.
        if(CenMamMethodsAcqHelper.numberOfPeriods(CenMamShared.getDayPeriod(), 1L, calBegin, calEnd) > llNumDays){
            pAlarmsRecalc.setFlgDelay(true);
        }else{
            pAlarmsRecalc.setFlgDelay(false);
            pAlarmsRecalc.setNullEndDateAlarmTs();
        }

        Log.getInstance().trace("INSERTA EN RECÁLCULO LA ALARMA "+pAlarmsRecalc.getIdAlarm());
        booReturn = pAlarmsRecalc.insert(object.getConnection());
      }
     }catch(SQLException e){
        throw CenMamTreatExceptions.getBusinessRuleException(e, object.getBundle());
     }
    return booReturn;
  }



  /**
   * Loaded once from the database on first use and then kept for the life of the class, so codes
   * added later are not seen until it is reloaded.
   */
  private static List vecCodesToValidate = null;

  /**
   * Indica si un código es de validación
   * @param lCode Código de validación
   * @param conn Conexión a la base de datos
   * @return El código es de validación
   * @throws com.cydenex.ocen.util.CenBusinessRuleException
   * @throws SQLException
   */
  public static boolean canValidate(Long lCode, Connection conn)
      throws com.cydenex.ocen.util.CenBusinessRuleException,
      SQLException {
    boolean boValidate = false;

    //Si el vector necesario para la búsqueda de códigos de validación no está inicializado
    //es el momento de traernos todos los códigos de la base de datos para identificarlos posteriormente
    synchronized(lockInstance) {
      // Only the first caller inside the lock performs the load; later callers find the list
      // already set.
      if ( vecCodesToValidate == null) {
        vecCodesToValidate =
            CenMamValidationCodesHelper.getCvByIdProperty(new Long(CenMamSharedCV.
                getPropCvValidation()), conn);
      }
    }

    // Membership uses the list's contains, so lCode must equal an element of the loaded list for
    // this to return true.
    if ( vecCodesToValidate.contains(lCode)) {
      boValidate = true;
    }
    return boValidate;
  }

  /**
   * Monitor used only to serialize the one-time load of vecCodesToValidate.
   */
  private static final Object lockInstance = new Object();


}
