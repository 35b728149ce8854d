/*
 * Runs one batch pass of formula-measure calculation over a shared session object. It first takes
 * the oldest pending delayed-recalculation record and merges any overlapping records for the same
 * measure. It then calculates that measure section by section until the record reports it is
 * finished, then calculates pending new values, then recalculates the affected alarms. Alarm
 * results collect in three lists (alarms, start dates, end dates) that are handed to every helper,
 * then saved and cleared after each stage. The session connection is committed per section and
 * replaced with a fresh one at stage boundaries, so later code must always read it back from the
 * session object.
 */
package com.cydenex.ocen.mam.measures.domain;

import com.cydenex.ocen.bdi.comun.domain.CenBdiMonitorDaemonHelper;
import com.cydenex.ocen.mam.alarms.domain.CenMamAlarmsCalculation;
import com.cydenex.ocen.mam.common.domain.CenMamBatchSessionObject;
import com.cydenex.ocen.mam.common.domain.CenMamInfoForm;
import com.cydenex.ocen.mam.common.domain.CenMamShared;
import com.cydenex.ocen.mam.measures.persistence.CenmamMeasures;
import com.cydenex.ocen.mam.measures.persistence.CenmamMeasuresRecalcDelay;
import com.cydenex.ocen.mam.measures.persistence.CenmamMeasuresRecalcSection;
import com.cydenex.ocen.mam.warnings.domain.CenMamWarningsHelper;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.ObjectAnalyzer;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Calendar;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

/**
 * Calculation pass for the ACQ5 daemon; it keeps no instance state, so every call starts from
 * fresh hashtables and lists.
 */
public class CenMamMeasureFormulaCalc {

	/**
	 * Initial capacity shared by every hashtable and vector created here.
	 */
	private static final int _INITIAL_SIZE = 10;
	/**
	 * Daemon identifier under which monitor status messages are stored.
	 */
	private static final String ACQ5 = "ACQ5";

	public String toString(){
		return ObjectAnalyzer.toString(this, false, true);
	}


	/**
	 * Drives the four stages in a fixed order, reporting monitor codes 1 to 4 between them; SQL
	 * and business-rule exceptions are rethrown unchanged after the catch blocks run.
	 */
	public void calculateFormulaData(CenMamBatchSessionObject object) throws CenBusinessRuleException, SQLException, GcgcCorruptedRegisterException{
		Hashtable hashMeasures = new Hashtable (_INITIAL_SIZE);
		Hashtable hashData = new Hashtable (_INITIAL_SIZE);
		Connection conn = null;
		// Reference date taken once at the start and passed to every stage, so all calculations in
		// this pass share the same "now".
		Date ldtDate = new Date(Calendar.getInstance().getTime().getTime());

		CenmamMeasuresRecalcDelay pRecalcD = null;
		List vecRecalcD = null;
		Hashtable hRecalDelete = null;

		List vecAlarms = new Vector(_INITIAL_SIZE);
		List vecDates = new Vector(_INITIAL_SIZE);
		List vecEndDates = new Vector(_INITIAL_SIZE);


		boolean booSeguir = true;
		CenMamMeasureFormulaAcqHelper formulaAcq = new CenMamMeasureFormulaAcqHelper();
		CenMamMeasureFormulaAcq calculateFormula = new CenMamMeasureFormulaAcq();
		CenMamMeasuresRecalcHelper recalcHelper = new CenMamMeasuresRecalcHelper();
		CenmamMeasuresRecalcDelay pCenmamMeasuresRecalcDelay = null;
		CenmamMeasures pMeasure = null;

		// Same object as the parameter, not a copy, so connections swapped in through objNew are
		// also the ones writeMonitor(object) later uses.
		CenMamBatchSessionObject objNew = object;
		try {

			writeMonitor(1, object);

			// --------------------------------------------------------------------------------------------------------//
			// -----------------------RESOLVER LAS RECALC_DELAY--------------------------------------------------------//
			// ----------------------------------------------------------------------------------------------------- --//

			// 1. Coger el registro más antiguo de CenmamMeasuresRecalcDelay (menor ID_RECALC_DELAY)
			//    Buscar las medidas de ese CenmamMeasuresRecalcDelay
			// 2. Crear secciones
			// 3. Calcular sección por sección
			// 4. Fin

			//Coge el más antiguo registro (menor valor del ID_RECALC_DELAY)
			Log.getInstance().trace("Pasa a buscar en recalc_delay ");

			// With empty criteria this yields the smallest ID_RECALC_DELAY in the whole table, or
			// null when the table has no rows.
			Double ldMinValue = (Double) CenmamMeasuresRecalcDelay.minByCriteria(objNew.getConnection(),
				"", "ID_RECALC_DELAY");

			//Si hay algún registro de recalcDelay entonces busca
			if (ldMinValue != null){
				long llValue = ldMinValue.longValue();

				Log.getInstance().trace("Buscando el primer registro ID_RECALC_DELAY");
				// The smallest ID is treated as the oldest pending record; only its measure is
				// processed in this pass.
				pCenmamMeasuresRecalcDelay = CenmamMeasuresRecalcDelay.read(objNew.getConnection(), llValue);
				if (pCenmamMeasuresRecalcDelay != null) {
					Log.getInstance().trace("Recogida la medida: " + pCenmamMeasuresRecalcDelay.getIdMeasure());
					//Listamos todos ls registros de recalcDelay que pertenezcan a la misma medida
					vecRecalcD = CenmamMeasuresRecalcDelay.search(objNew.getConnection(),
						"ID_MEASURE = " + pCenmamMeasuresRecalcDelay.getIdMeasure(),
						"LAST_DATE_MEA_CORR_TS ASC");
					// The measure row is loaded here so the overlap check below can use it.
					pMeasure = CenmamMeasures.read(objNew.getConnection(), pCenmamMeasuresRecalcDelay.getIdMeasure());
				}

				//Desde aqui estamos trabajando con medidas
				//Hay registros de ese ID_MEASURE que estaban en recalcDelay
				if (!vecRecalcD.isEmpty()){
					//Controlamos los casos de solapamientos entre los rangos de los recalc_delay
					if (vecRecalcD.size() > 1){
						Log.getInstance().trace ("Unificando registros... de la tabla");
						// With two or more records for the measure, the helper returns a table of
						// overlapping records that the unify step below consumes.
						hRecalDelete = CenMamMeasuresRecalcHelper.getOverlappingDelays (vecRecalcD, pMeasure, objNew.getConnection());

					}
					else{
						Log.getInstance().trace ("Solo se ha encontrado un registro");
					}
	
					// Because the search sorts by LAST_DATE_MEA_CORR_TS ascending, index 0 is the
					// record with the earliest corrected date, and it is the one kept and
					// processed.
					pRecalcD = (CenmamMeasuresRecalcDelay)vecRecalcD.get(0);
					Log.getInstance().trace ("Coge del RECALC_DELAY id_measure = " + pRecalcD.getIdMeasure());
	
					if (vecRecalcD.size() > 1){
						// Deletes or adjusts the other records so that only pRecalcD remains to
						// drive the sections; the table is dropped afterwards.
						CenMamMeasuresRecalcHelper.deleteModifyUnifyRecalDelay(hRecalDelete, vecRecalcD, pRecalcD, objNew);
						hRecalDelete = null; //Ya no se necesita más
					}
					// 2. Crear secciones
					booSeguir = checkIsConstant (pRecalcD, objNew);
					// Each iteration builds new sections for the delay record, calculates them,
					// then deletes those sections and advances the record; the loop repeats while
					// updateSectionAndRecalc returns true.
					while (booSeguir){
						recalcHelper.createSectionsFromDelay(pRecalcD.getIdRecalcDelay(), true, objNew);
						// 3. Calcular sección por sección
						calculateMeasurementsSection(ldtDate, hashData, hashMeasures, vecAlarms, vecDates, vecEndDates, calculateFormula, objNew);

						// 4. Fin
						booSeguir = updateSectionAndRecalc(pRecalcD, objNew);
						Log.getInstance().trace("Salvar alarmas");
						// Alarms are saved and the three lists are emptied after every section, so
						// each section starts with empty alarm lists.
						formulaAcq.saveAlarms(objNew, vecAlarms, vecDates, vecEndDates, true);	
						vecAlarms.clear();
						vecDates.clear();
						vecEndDates.clear();
						vecRecalcD.clear();
						// Committing per section keeps each finished section's results even if a
						// later section fails.
						objNew.getConnection().commit();
					}

					// The used connection is released and a new one stored in the session before
					// the next stage.
					calculateFormula.freeConnection(objNew.getConnection());
					objNew.setConnection(calculateFormula.createConnection());
				}
			}
			else{
				Log.getInstance().trace("NO Existen medidas pendientes de recalculo atrasado...");
			}

			// --------------------------------------------------------------------------------------------------------//
			// -------------------------FIN PROCESO DE RECALC_DELAY-----------------------------------------------------//
			// --------------------------------------------------------------------------------------------------------//

			//we make the writeMonitor()
			writeMonitor(2, object);

			// Second stage: calculates values that are pending in normal (non-delayed) mode, using
			// the same shared lists and tables.
			calculateOldValues(ldtDate, hashData, hashMeasures, vecAlarms, vecDates, vecEndDates, calculateFormula, objNew);

			//we make the writeMonitor()
			writeMonitor(3, object);

			//we recalculate the modified alarms
			CenMamAlarmsCalculation.searchAlarmsToCalculate (objNew, vecAlarms, vecDates, vecEndDates);
			formulaAcq.saveAlarms(objNew, vecAlarms, vecDates, vecEndDates, true);

			objNew.getConnection().commit();
			calculateFormula.freeConnection(objNew.getConnection());
			objNew.setConnection(calculateFormula.createConnection());

			//--------------CALCULAR ALARMAS DESDE LA TABLA DE ALARMAS DELAY--------//
			if(!CenMamShared.getActiveCalcDaemonAlarmsDelay()){
				calculateAlarms(ldtDate, formulaAcq, object);
				objNew.getConnection().commit();
			}
			//--------------FIN ALARMAS DESDE LA TABLA DE ALARMAS DELAY--------//


			//we make the writeMonitor()
			writeMonitor(4, object);

			return;
		} catch(SQLException sqlEx) {
			calculateFormula.freeConnection(conn);
			throw sqlEx;
		} catch(CenBusinessRuleException cbEx) {
			calculateFormula.freeConnection(conn);
			throw cbEx;
		}
	}


	/**
	 * Returns true unless the measure exists and its source is the constant source; in that case
	 * the record is deleted and committed first. A missing measure also yields true.
	 */
	private boolean checkIsConstant(CenmamMeasuresRecalcDelay pRecalcD, CenMamBatchSessionObject objNew) throws SQLException, CenBusinessRuleException, GcgcCorruptedRegisterException {
		boolean boSeguir = true;
		CenmamMeasures pMeasure = null;
		pMeasure = CenmamMeasures.read(objNew.getConnection(), pRecalcD.getIdMeasure());
		if (pMeasure != null){
			if(pMeasure.getSourceValue().equals(CenMamShared.getSourceConstant())){
				Log.getInstance().error(
					"La medida: " + pRecalcD.getIdMeasure() + 
					" no debería entrar en la recalc_delay porque es constante." +
						"No se calcula y se elimina el registro."
				);
					pRecalcD.delete(objNew.getConnection());
					boSeguir = false;
					objNew.getConnection().commit();
			}
		}
		return boSeguir;
	}


	/**
	 * Does nothing unless monitoring is enabled; otherwise it maps the status code to a message
	 * and writes it through the session's current connection. Codes 0 to 5 have fixed texts, and
	 * any other code is reported as "Not implemented code: n".
	 */
	public void writeMonitor(int iStatus, CenMamBatchSessionObject object){

		String stMessage = null;
		if (CenMamShared.getMonitorActive()){
			switch (iStatus) {

				//---------------------------------------------------------------------------------------------------//
				//The cases 0,1,2,3,4,5 are related with the method calculateFormulaData in this class
				//---------------------------------------------------------------------------------------------------//
				case 0: //The method start
					stMessage = "Start Process Calc ACQ5";
					break;

				case 1: //The method is calculating the recalculation of the measures
					stMessage = "Calculating recalc delay measures";
					break;

				case 2: //Calculating old values
					stMessage = "Calculating old values measures";
					break;

				case 3:  //Calculating alarms
					stMessage = "Calculating alarms";
					break;
				
				case 4:    //writeMonitor(4,object) END CALCULATE
						stMessage = "End calculate";
						break;

					case 5:
						stMessage = "End process - sleeping";
					break;
				default:
					stMessage = "Not implemented code: " + iStatus;
					break;
			}			
			CenBdiMonitorDaemonHelper.updateDaemonStatus(CenMamMeasureFormulaCalc.ACQ5, stMessage, object.getConnection());
		}
	}


	/**
	 * Calculates the current sections in this order: validity codes, raw formula values, corrected
	 * measures with fc, then corrected formula measures without fc. The false/true flags select
	 * section mode rather than old-values mode, and hashMeasures is cleared first so earlier
	 * sections do not carry over.
	 */
	private void calculateMeasurementsSection(Date ldtDate, Hashtable hashData, Hashtable hashMeasures, List vecAlarms, List vecDates, List vecEndDates, CenMamMeasureFormulaAcq calculateFormula, CenMamBatchSessionObject object) throws CenBusinessRuleException, SQLException, GcgcCorruptedRegisterException {
		CenMamCalculateCorrHelper calculateCorrHelper = new CenMamCalculateCorrHelper();
		CenMamRecalculateValCodesHelper recalculateCV = new CenMamRecalculateValCodesHelper();
		hashMeasures.clear();
		Log.getInstance().trace("Comienza a calcular las mediciones de las secciones creadas...");
		Log.getInstance().trace("empieza a calcular CV de medidas");
		recalculateCV.updateValCodesSection(hashData, vecAlarms, vecDates, vecEndDates, object);
		Log.getInstance().trace("empieza a calcular valores brutos");
		calculateFormula.updateMeasuresFormula(hashData, vecAlarms, vecDates, vecEndDates, ldtDate, hashMeasures, true, false, object, 0L);
		Log.getInstance().trace("empieza a calcular medidas con fc");
		calculateCorrHelper.updateMeasuresWithFcSection(hashData, vecAlarms, vecDates, vecEndDates, hashMeasures, false, ldtDate, object);
		Log.getInstance().trace("empieza a calcular medidas sin fc");
		updateMeasuresFormulaSectionCorr(hashData, hashMeasures, vecAlarms, vecDates, vecEndDates, calculateFormula, false, ldtDate, object);
	}

	/**
	 * Old-values counterpart of the section calculation: raw values first, then corrected ones,
	 * each followed by updateMeasuresDates with false and then true. hashMeasures is cleared
	 * between the two so the second date update only sees measures touched by the corrected steps.
	 * Alarms are saved at the end.
	 */
	private void calculateOldValues(Date ldtDate, Hashtable hashData, Hashtable hashMeasures, List vecAlarms, List vecDates, List vecEndDates, CenMamMeasureFormulaAcq calculateFormula, CenMamBatchSessionObject object) throws CenBusinessRuleException, SQLException, GcgcCorruptedRegisterException {
		CenMamCalculateCorrHelper calculateCorrHelper  = new CenMamCalculateCorrHelper();
		CenMamMeasureFormulaAcqHelper formulaAcq = new CenMamMeasureFormulaAcqHelper();
		List vecUpdatedData = null;

		hashMeasures.clear();
		Log.getInstance().trace("empieza a calcular valores brutos nuevos ");
		vecUpdatedData = calculateFormula.updateMeasuresFormula(hashData, vecAlarms, vecDates, vecEndDates, ldtDate, hashMeasures, true, true, object, 0L);
		// The list returned by the raw step is passed to both date updates.
		calculateFormula.updateMeasuresDates(hashMeasures, false, vecUpdatedData, object);
		hashMeasures.clear();

		Log.getInstance().trace("empieza a calcular medidas con fc nuevos");
		calculateCorrHelper.updateMeasuresWithFcSection(hashData, vecAlarms, vecDates, vecEndDates, hashMeasures, true, ldtDate, object);
		updateMeasuresFormulaSectionCorr(hashData, hashMeasures, vecAlarms, vecDates, vecEndDates, calculateFormula, true, ldtDate, object);
		calculateFormula.updateMeasuresDates(hashMeasures, true, vecUpdatedData, object);

		formulaAcq.saveAlarms(object, vecAlarms, vecDates, vecEndDates, true);

	}

	/**
	 * Loads pending alarm data into local lists and evaluates it at the pass's reference date. It
	 * then resets the sound flag for those alarms and deletes the records that loadAlarms reported
	 * for deletion.
	 */
	public void calculateAlarms(Date ldtDate, CenMamMeasureFormulaAcqHelper formulaAcq, CenMamBatchSessionObject objNew) throws CenBusinessRuleException, SQLException, GcgcCorruptedRegisterException {

		List vecAlarms = new Vector(_INITIAL_SIZE);
		List vecDates = new Vector(_INITIAL_SIZE);
		List vecEndDates = new Vector(_INITIAL_SIZE);
		Calendar calDate = Calendar.getInstance();

		Log.getInstance().detail("Comienza el cálculo de Alarmas");

		// The calendar carries the same reference date as the rest of the pass.
		calDate.setTime(new java.util.Date(ldtDate.getTime()));

		List vecAlaToDelete = null;
		vecAlaToDelete = formulaAcq.loadAlarms(objNew, vecAlarms, vecDates, vecEndDates, true, 0L);
		Log.getInstance().detail("Information about alarms LOADED");

		CenMamAlarmsCalculation.calculateAlarms(objNew, calDate, vecAlarms, vecDates, vecEndDates, vecAlaToDelete);

		CenMamWarningsHelper.resetFlagSound (vecAlarms, objNew.getConnection());

		formulaAcq.deleteAlarmsRecalc(objNew, true, vecAlaToDelete);
		Log.getInstance().detail("Information about alarms DELETED");

	}


	/**
	 * Deletes every section row (is_section = 1) of the delay record, then lets the recalc helper
	 * advance the record to the end date found. Its boolean result, which tells the caller's loop
	 * whether to keep going, is returned as is.
	 */
	private static boolean updateSectionAndRecalc(CenmamMeasuresRecalcDelay pRecalcDelay, CenMamBatchSessionObject object) throws SQLException, GcgcCorruptedRegisterException, CenBusinessRuleException {
		List vecRecalcSection = null;
		boolean booEndRecalc = false;
		CenmamMeasuresRecalcSection pSection = null;
		CenMamMeasuresRecalcHelper recalcHelper = new CenMamMeasuresRecalcHelper();
		Timestamp ldtEndDate = null;

		try {
			vecRecalcSection = CenmamMeasuresRecalcSection.search (object.getConnection(),
					"ID_RECALC_DELAY = " + pRecalcDelay.getIdRecalcDelay() +
					" and is_section = 1", null);

			for (int i=0; i < vecRecalcSection.size(); i++){
				pSection = (CenmamMeasuresRecalcSection)vecRecalcSection.get(i);

				// Only the section of the delay's own measure supplies the end date; if several
				// match, the last one in the list wins, and if none matches the end date passed on
				// stays null.
				if (pSection.getIdMeasure() == pRecalcDelay.getIdMeasure()){
					ldtEndDate = pSection.getLastDateMeaCorrEndTs();
				}
				Log.getInstance().trace ("Borrando de CenmamMeasuresRecalcSection: " +
					" getIdRecalcSection: " + pSection.getIdRecalcSection() +
					" getIdRecalcDelay: " + pSection.getIdRecalcDelay() +
					" getIdMeasure: " + pSection.getIdMeasure());
				pSection.delete(object.getConnection());
			}

			booEndRecalc = recalcHelper.updateRecalDelay(pRecalcDelay, ldtEndDate, object.getConnection());
			Log.getInstance().trace("booEndRecalc: " + booEndRecalc);
		} catch (SQLException sqlEx){
			throw sqlEx;
		} catch (GcgcCorruptedRegisterException sqlEx){
			throw sqlEx;
		}

		return booEndRecalc;
	}


	/**
	 * Has two modes. Old-values mode takes the formula list for the reference date and caps how
	 * many are processed at getNumOldValuesCalc; for example, 25 found with a cap of 10 processes
	 * the first 10. Section mode processes every formula in the current sections. A null or empty
	 * list processes nothing. The full list is returned even when it was capped.
	 */
	public List updateMeasuresFormulaSectionCorr(Hashtable hashData, Hashtable hashMeasures, List vecAlarms, List vecDates, List vecEndDates, CenMamMeasureFormulaAcq calculateFormula, boolean booOldOnes, Date ldtDate, CenMamBatchSessionObject object) throws SQLException, CenBusinessRuleException {
		List vecMeaForm = null;
		long loForSize = 0;
		CenMamInfoForm pMeaForm = null;

		if (booOldOnes){
			vecMeaForm = CenMamMethodsAcqHelper.obtainListFormulaCorr (ldtDate, true, object, 0L);
			//Como hay una última fecha se tiene en cuenta que no se coger más de las de Tope_ant
			if (vecMeaForm != null && !vecMeaForm.isEmpty()){
				// Uses >= so a list exactly at the limit still takes the configured count.
				if (vecMeaForm.size() >= CenMamShared.getNumOldValuesCalc()){
					loForSize = CenMamShared.getNumOldValuesCalc();
				}
				else{
					loForSize = vecMeaForm.size();
				}
			}
		}
		else {
			//En este caso se obtienen las formulas de las medidas que estén en las secciones calculadas en ese momento
			vecMeaForm = CenMamMethodsCalcDelayHelper.obtainListSectionCorr(object);
			if (vecMeaForm != null){
				loForSize = vecMeaForm.size();
			}
		}

		Log.getInstance().trace ("Se han encontrado " + loForSize + " medidas de formula... ");
		for (int i=0; i < loForSize; i++){
			pMeaForm = (CenMamInfoForm)vecMeaForm.get(i);
			Log.getInstance().trace ("Calculando la medida " + pMeaForm.getIdMeasure() +
				"con formula: " + pMeaForm.getIdMFormula());

			if (booOldOnes){
				// Old-values mode derives the end timestamp locally, while section mode checks it
				// against stored data through the helper.
				calculateLastDateMeaEndCorrTs(pMeaForm);
			}
			else{
				CenMamCalculateCorrHelper.compareLastDateMeaEndCorrTs(pMeaForm, object.getConnection(), true);
			}
			calculateFormula.insertMeasureFormCorrValue(pMeaForm, hashData, hashMeasures, true, object, true);
			Log.getInstance().trace ("Modificando Alarmas...");
			// Each calculated measure also updates the shared alarm lists.
			CenMamMethodsCalcDelayHelper.updateAlarmsToCalculate(pMeaForm, vecAlarms, vecDates, vecEndDates, object);
		}   // for(...

		return vecMeaForm;
	}

	/**
	 * Narrows the formula's corrected end timestamp to one section past its last corrected date,
	 * but not past one period after its last measure date. The end is only ever moved earlier,
	 * never later.
	 */
	private void calculateLastDateMeaEndCorrTs(CenMamInfoForm pMeaForm) throws CenBusinessRuleException {

		Timestamp dtMeaCorrTs = null, dtMeaEndCorrTs = null;
		Timestamp dtCalcEndCorrTs = null;
		java.sql.Date dCalc = null, dMeaTs = null;
		long nPeriodsSection = 0;

		nPeriodsSection = CenMamShared.getSectionSizeRecalcDelay();
		dtMeaCorrTs = pMeaForm.getLastDateMeaCorrTs();
		dtMeaEndCorrTs = pMeaForm.getLastDateMeaEndCorrTs();

		if (dtMeaEndCorrTs == null){
			// A missing end timestamp is taken as the current time, so a computed end is only
			// applied if it lies in the past.
			dtMeaEndCorrTs = new Timestamp(new java.util.Date().getTime());
		}
		// Esto es porque sino el inicio y el final podría se el mismo
		nPeriodsSection = CenMamMethodsAcqHelper.calculateByPeriodicity (pMeaForm.getPeriodicityUnits(),
																pMeaForm.getPeriodicity(),
																nPeriodsSection);
		// The offset adds one periodicity plus one period to the section length; for example, a
		// converted length of 24 with periodicity 1 gives 26 periods after the last corrected
		// date.
		dCalc = CenMamMethodsAcqHelper.obtainDateByPeriods (pMeaForm.getPeriodicityUnits(),
													nPeriodsSection + pMeaForm.getPeriodicity() +1,
													new java.sql.Date(dtMeaCorrTs.getTime()),
													null, true);

		//Porque sería absurdo recalcular hasta la última fecha si la medida correctora aún no tiene esa fecha
		if (pMeaForm.getLastDateMeasureTs() != null){
			// Limit one periodicity after the last raw measure date, used only when that date
			// exists.
			dMeaTs = CenMamMethodsAcqHelper.obtainDateByPeriods (pMeaForm.getPeriodicityUnits(),
													pMeaForm.getPeriodicity(),
													new java.sql.Date(pMeaForm.getLastDateMeasureTs().getTime()),
													null, true);
		}

		if (dCalc != null){
			dtCalcEndCorrTs = new Timestamp(dCalc.getTime());
		}

		//Porque el mínimo entre los dos es el momento en que termina
		if (dMeaTs != null && dMeaTs.before (new java.sql.Date(dtCalcEndCorrTs.getTime()))){
			dtCalcEndCorrTs = new Timestamp(dMeaTs.getTime());
		}

		// Strictly before, so an equal or later candidate leaves the stored end unchanged.
		if (dtCalcEndCorrTs != null && dtCalcEndCorrTs.before(dtMeaEndCorrTs)){
			pMeaForm.setLastDateMeaCorrEndTs(dtCalcEndCorrTs);
		}
		Log.getInstance().trace ("Fecha de fin calculada: " + dtCalcEndCorrTs + " Fecha de fin original: " + dtMeaEndCorrTs);

	}

}
