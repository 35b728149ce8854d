package com.cydenex.ocen.mam.measures.domain;

import com.cydenex.ocen.bdi.bdmef.helper.CenBdiBdmEFFormDataMeasurements;
import com.cydenex.ocen.mam.alarms.domain.CenMamAlarmsCalculation;
import com.cydenex.ocen.mam.alarms.persistence.CenmamAlarms;
import com.cydenex.ocen.mam.common.domain.CenMamBatchSessionObject;
import com.cydenex.ocen.mam.common.domain.CenMamInfoForm;
import com.cydenex.ocen.mam.common.domain.CenMamShared;
import com.cydenex.ocen.mam.common.domain.CenMamSharedCV;
import com.cydenex.ocen.mam.measures.persistence.CenmamMeasurementsFormula;
import com.cydenex.ocen.mam.measures.persistence.CenmamMeasures;
import com.cydenex.ocen.mam.measures.persistence.CenmamMeasuresDependences;
import com.cydenex.ocen.mam.validationcodes.domain.CenMamValidationCodesHelper;
import com.cydenex.ocen.mam.warnings.domain.CenMamWarningsHelper;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.ObjectAnalyzer;
import com.cydenex.ocen.util.Properties_helper;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.persistence.SQLLanguageHelper;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Calendar;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

/**
 * This class computes formula measures and their corrected values and stores them in
 * measurements_formula. It also updates the measure dates and the alarms to evaluate. Static
 * caches are shared by all instances.
 */
public class CenMamMeasureFormulaAcq {
	
	/** Vector that contains the codes of the operations allowed to update the measurement */
	private static List vecUpdateVc = null;
		/** DAO idCode of the NULL value*/
	private static long loIdCodeNull = 0L;
	
	public String toString  ()
	{
		return ObjectAnalyzer.toString (this, false, true);
	}
	
	/**
	 * Calculates the measurements that depends on the formulas and their dependency's alarms.
	 * <p>
	 * 		1. In updateMeasuresFormula we calculate the measurements of the formulas and update the alarms to evaluate.
	 * 		2. In updateMeasuresDates we update the last_date_mea_ts for the measures that the step 1 has updated.
	 * 		3. We calculate the measures that depend on fc and commit the transaction.
	 * 		4. In updateMeasuresFormulaCorr we calculate the corrected values of the formula measurements.
	 * 		5. In updateAlarmsDates we update the evaluation dates of the alarms that depend on measures.
	 * 		6. In updateMeasuresDates we update the last_date_mea_corr_ts for the measures calculated at the point 4.
	 * 		7. The alarms information is saved and the transaction is committed.
	 * 		8. If the alarms calculation daemon is not active, the alarms and warnings are calculated.
	 * </p>
	 * @param ldtDate const java.sql.Timestamp Date of the measurement until measurements will calculated
	 * @param vecAlarms List with the alarms to evaluate.
	 * @param vecDates List with the dates of the alarms to evaluate.
	 * @param pFalseObject    CenMamBatchSessionObject Object of the connection to database and the session
	 * @param idDaemon long Identificator of the deamon calling the method.
	 * @throws CenBusinessRuleException    Business exception
	 * @throws SQLException  Updating or searching information from database
	 * @throws GcgcCorruptedRegisterException    Corrupted information
	 */
	public void calculateFormAlarmWarnings (Date ldtDate, List vecAlarms, List vecDates, CenMamBatchSessionObject pFalseObject, long idDaemon)
			throws CenBusinessRuleException, SQLException, GcgcCorruptedRegisterException {
		Hashtable hashMeasures;
		Hashtable hashData;
		Connection conn = null;
		CenMamCalculateCorrHelper calculateCorrHelper;
		List vecMeaToUpdateDate = null;
		CenMamMeasureFormulaAcqHelper formulaAcq = null;
		CenMamBatchSessionObject objNew = pFalseObject;
		
		hashMeasures = new Hashtable (10);
		hashData = new Hashtable (10);
		
		formulaAcq = new CenMamMeasureFormulaAcqHelper ();
		calculateCorrHelper = new CenMamCalculateCorrHelper ();
		
		try {
			Log.getInstance().detail(" empieza hilo de c\u00e1lculo");
			// Incremental mode is used here: no delay, no old values, and a null list of end
			// dates. With a null end-date list, updateAlarms takes the measure's own last date.
			vecMeaToUpdateDate = updateMeasuresFormula (hashData, vecAlarms, vecDates, 
					null, ldtDate, hashMeasures, false, false, objNew, idDaemon);
			// Updates some measures that depends only of bdi and periods successfully.
		
			updateMeasuresDates (hashMeasures, false, vecMeaToUpdateDate, objNew);

			Log.getInstance().trace("empieza a calcular medidas con fc");
			calculateCorrHelper.updateMeasuresWithFc (hashData, vecAlarms, vecDates, ldtDate, objNew, idDaemon);
			// The first transaction commits here, covering formula values, measure dates and fc
			// measures, before any corrected value is computed. A new pooled connection with
			// autocommit off replaces the one just freed.
			objNew.getConnection().commit();
			freeConnection(objNew.getConnection());
			objNew.setConnection(createConnection());
			// The map is reset so that the corrected-date update in step 6 touches only the
			// measures whose corrected values are computed in this second transaction. hashData is
			// kept, so the corrected calculation can still use the values computed in step 1.
			hashMeasures = new Hashtable (10);
			Log.getInstance().trace("empieza a calcular medidas sin fc");
			updateMeasuresFormulaCorr (hashData, hashMeasures, vecAlarms, vecDates, ldtDate, objNew, idDaemon);
			// This runs before the corrected dates are written on line 103. The alarm query
			// therefore compares against last_date_mea_corr_ts as it stood after the first
			// transaction.
			updateAlarmsDates(vecAlarms, vecDates, objNew);
			updateMeasuresDates (hashMeasures, true, vecMeaToUpdateDate, objNew);

			formulaAcq.saveAlarms(objNew, vecAlarms, vecDates, null, false);
			Log.getInstance().detail("Information about alarms SAVED");
			objNew.getConnection().commit();
			freeConnection(objNew.getConnection());
			objNew.setConnection(createConnection());
			// When the alarms daemon is active, this method only saves the alarms to evaluate
			// (line 105) and does not calculate them.
			if (!CenMamShared.getActiveCalcDaemonAlarms())
			{
				calculateAlarmsAndWarnings(ldtDate, formulaAcq, objNew, idDaemon);
				objNew.getConnection().commit();
			}

		} catch (SQLException ex) {
			freeConnection(conn);
			throw ex;
		} catch (CenBusinessRuleException ex) {
			freeConnection(conn);
			throw ex;
		} catch (GcgcCorruptedRegisterException ex) {
			freeConnection(conn);
			throw ex;
		}
	}

	/**
	 * Calculates the measures that depends on formulas. It uses a list of InfoForm types masures read from DB or from the DELAY table.
	 * <p>
	 * 		It calculates all the measurements that depends on formulas and inserts or updates the results in the measurements_FORMULA
	 * table, it also gets the list of measures that are calculated properly. It needs one table called InfoForm list, that is a helper
	 * of the measures table.
	 * </p>
	 * @param hashData Hashtable with the informations of many dates of calculates measures.
	 * @param vecAlarms List with the alarms evaluated.
	 * @param vecDates List with the dates and times of the evaluated alarms.
	 * @param vecEndDates List with the end dates and times of the evaluated alarms.
	 * @param ldtDate Date that delimits the execution of the process, because there is the last date of the measure of a
	 * 			measure previously calculated. It is the last value of the measures.
	 * @param hashMeasures Measures table that we update or insert in this method, it generates the last values of the measures.
	 * @param booDelay Flag to handle if its a recalculation delay or a normal calculation.
	 * @param oldOnes Flag to handle if need recalculate the old calculation.
	 * @param pFalseBaseObject    CenMamBatchSessionObject Object of the connection to database and the session
	 * @param idDaemon long Identificator of the daemon calling the method
	 * @return The collection of the measures that depends on formulas and are calculated properly.
	 * @throws CenBusinessRuleException    Business exception
	 * @throws SQLException  Updating or searching information from database
	 */
	public List updateMeasuresFormula (Hashtable hashData, List vecAlarms, List vecDates, List vecEndDates, Date ldtDate, Hashtable hashMeasures, boolean booDelay, boolean oldOnes, 
			CenMamBatchSessionObject pFalseBaseObject, long idDaemon) 
			throws CenBusinessRuleException, SQLException	{
		// Vector to load measurements formula of the corrected peroid.
		List vecMeaForm = null;
		// Vector to load the dependences of all the measures of the period.
		List vDep = null;
		// List of the measures successfully calculated.
		List vecMeasuresUpdate = new Vector (10);
		// Auxiliar measure formula
		CenMamInfoForm pMeaForm = null;
		// Auxiliar measure to read from BBDD
		CenmamMeasures pMeasure = null;
		// Date of the measurement until measurements will calculated, the measures calculated on past are disregarded.
		Date ldtEndDate = ldtDate;
		// Auxiliar variable of the date to insert.
		Date dtDateToInsert = null;
		// Number of periods of the recalculation section.
		long nPeriodsSection = 0;
		// Number of formula measures to process.
		long loForSize = 0;
		
		if (!booDelay) {
			// INCREMENTAL CALC
			vecMeaForm = CenMamMethodsAcqHelper.obtainListFormula (ldtDate, false, pFalseBaseObject, idDaemon);
			
		} else {
			if (oldOnes) {
				// OLD VALUES RECALC
				vecMeaForm = CenMamMethodsAcqHelper.obtainListFormula (ldtDate, true, pFalseBaseObject, 0);
			} else {
				// DELAY SECTION
				vecMeaForm = CenMamMethodsCalcDelayHelper.obtainListSectionFormula (pFalseBaseObject);
			}
		}
		if (vecMeaForm != null) {
			loForSize = vecMeaForm.size();
			// In an old-values recalculation, at most getNumOldValuesCalc measures are processed
			// per call. The rest of the list is not touched in this call.
			if (oldOnes && loForSize >= CenMamShared.getNumOldValuesCalc()) {
				// MAX OF MEASURES TO BE RECALCED BE FORMULA AT ONE TIME.
				loForSize = CenMamShared.getNumOldValuesCalc();
			}
		}
		for (int i = 0; i < loForSize; i++) {
			// The end date is reset on every pass because the previous measure may have narrowed
			// it.
			ldtEndDate = ldtDate;
			pMeaForm = (CenMamInfoForm) vecMeaForm.get(i);
			if (booDelay) {
				// OBTAINS THE END DATE FROM LAST_DATE_MEA_END_TS OF THE MEASURE FORMULA
				if (pMeaForm.getLastDateMeaEndTs() != null) {
					ldtEndDate = new Date (pMeaForm.getLastDateMeaEndTs().getTime());
				} 
				if (oldOnes) {
					// CALCULATE THE END DATE OF THE GROUP OF MEASURES TO BE RECALCED BY PERIODICITY
					// TO RECALCULATE PER PERIODICITY.
					nPeriodsSection = CenMamShared.getSectionSizeRecalcDelay();
					// CALCULATE THE PERIOD
					nPeriodsSection = CenMamMethodsAcqHelper.calculateByPeriodicity(pMeaForm.getPeriodicityUnits(), pMeaForm.getPeriodicity(), nPeriodsSection);
					// CalculaDate: LastDateMeasureTs + nPeriodsSection + periodicity
					dtDateToInsert = CenMamMethodsAcqHelper.obtainDateByPeriods(pMeaForm.getPeriodicityUnits(), (nPeriodsSection + pMeaForm.getPeriodicity()),
							new Date (pMeaForm.getLastDateMeasureTs().getTime()), null, true);
					// IF THE DATE CALCULATED IS BEFORE THAN THE END DATE
					if (dtDateToInsert != null && dtDateToInsert.before(ldtEndDate)) {
						// TO RECALCULATE THE MEASURE ONLY THE NEXT PERIOD OF EVALUATION
						ldtEndDate = new Date (dtDateToInsert.getTime());
					}
					//LOAD THE DEPENDENCES PERIODS THAT ARE OF PAST
					vDep = CenmamMeasuresDependences.search (pFalseBaseObject.getConnection(),"ID_MEASURE = " + pMeaForm.getIdMeasure() + " " +
							"AND N_PERIODS_DATE_SHOW < 0", "");
					// calculateEndDate never returns a date later than the one it receives.
					// Without dependencies, dtDateToInsert keeps the window date computed above.
					if (vDep != null && !vDep.isEmpty()) {
						// CALCULATES THE EVALUATED DATE
						dtDateToInsert = calculateEndDate (vDep, ldtEndDate, pFalseBaseObject);
					}
					if (dtDateToInsert != null && dtDateToInsert.before(ldtEndDate)) {
						// TO RECALCULATE THE MEASURE ONLY UNTIL THE SHIFTED DATE
						ldtEndDate = new Date (dtDateToInsert.getTime());
					}
					Log.getInstance().trace("Fecha de fin calculada: "  + dtDateToInsert + " Fecha de fin original: " + ldtEndDate);
				} else {
					// In a delay section, the end date is brought back to the measure's own last
					// date whenever that date is earlier. It is also set to that date when no end
					// date was found at all.
					pMeasure = CenmamMeasures.read (pFalseBaseObject.getConnection(), pMeaForm.getIdMeasure());
					// PUEDE QUE SE HAYA QUEDADO POR DETRAS LA FECHA DE LA MEDIDA RESPECTO AL DELAY
					if (pMeasure != null && pMeasure.getLastDateMeasureTs() != null &&
							(ldtEndDate == null || 
									ldtEndDate.after(new Date(pMeasure.getLastDateMeasureTs().getTime())))) {
						ldtEndDate = new Date(pMeasure.getLastDateMeasureTs().getTime());
					}
				}
			} else {
				//LOAD THE DEPENDENCES PERIODS THAT ARE OF PAST
				vDep = CenmamMeasuresDependences.search (pFalseBaseObject.getConnection(),"ID_MEASURE = " + pMeaForm.getIdMeasure() + " " +
						"AND N_PERIODS_DATE_SHOW < 0", "");
				// Dependencies with a negative N_PERIODS_DATE_SHOW pull the end date back. This
				// stops the formula from being evaluated past what its dependencies can show.
				if (vDep != null && !vDep.isEmpty()) {
					// CALCULATES THE EVALUATED DATE
					ldtEndDate = calculateEndDate (vDep, ldtEndDate, pFalseBaseObject);
				}
			}
			
			Log.getInstance().trace ("Formula obtenida: " + pMeaForm.getIdMFormula() + " para la medida: " +
				pMeaForm.getIdMeasure() + " con fc: "  + pMeaForm.getIdFc() + " la fecha de fin: " + new Timestamp(ldtEndDate.getTime()));
			
			// Inserts the the measure with his formula.
			insertMeasureFormValue (pMeaForm, ldtEndDate, hashData, hashMeasures, false, 
					pFalseBaseObject, vDep, oldOnes);
			// ONLY USE THE VALUES NOT FORMULAS FROM THE MEASURES THAT HAVE LOADED PROPERLY.
			if (!pMeaForm.getFlgDependFc() // THE MEASURES WITH FC IS CALCULATED IN THE NEXT TRANSACTION.
				&& pMeaForm.getIdFc() == 0 &&
				// THE MEASURES WITH FV WILL BE CALCULATED AT THE NEXT STEP (CORRECTED VALUE).
				!pMeaForm.getFlgDependFv()) {
				if (oldOnes) {
					// EVALUATE THE ALARMS THAT DEPENDS OF THE MEASURES CALCULATED IN THIS MOMENT UNTIL THE CALCULATED END DATE.
					updateAlarms (pMeaForm, vecAlarms, vecDates, vecEndDates, ldtEndDate, pFalseBaseObject);
				} else {
					// EVALUATE THE ALARMS THAT DEPENDS OF THE MEASURES IN THIS MOMENT.
					updateAlarms (pMeaForm, vecAlarms, vecDates, vecEndDates, null, pFalseBaseObject);
				}
				// The id is added for every measure with no fc, no idFc and no fv dependency.
				// These are the ids whose corrected date is copied from the measure date in
				// updateMeasuresDates. insertMeasureFormValue returns no outcome, so the id does
				// not depend on how many periods were written.
				vecMeasuresUpdate.add (new Long (pMeaForm.getIdMeasure()));
			}
		}
		
		return vecMeasuresUpdate;
	}

	/**
	 * Updates the alarms to calculate. It decides to take the end date of the measure or take the date of a past date.
	 * <p>
	 * If there is no list of end dates the alarms are updated from the last date of the measure. In other case, if the endDate
	 * is given it is used as the corrected end date, otherwise the end date of the measure is used.
	 * </p>
	 * @param pMeaForm CenMamInfoForm Measure value calculated.
	 * @param vecAlarms List Alarm list evaluated.
	 * @param vecDates List Date of the evaluated alarms list.
	 * @param vecEndDates List with the end dates and times of the evaluated alarms.
	 * @param ldtEndDate Date End date of the formula, if its different from null it is taking into accout this date, if is null it takes the last date
	 * calculated of the measures.
	 * @param pFalseObject CenMamBatchSessionObject Object with the connection en the session.
	 * @throws CenBusinessRuleException
	 */
	private void updateAlarms (CenMamInfoForm pMeaForm, List vecAlarms, List vecDates, List vecEndDates, Date ldtEndDate, CenMamBatchSessionObject pFalseObject) 
			throws CenBusinessRuleException {
		CenMamInfoForm pAux = null;
		// A null vecEndDates means the caller uses incremental mode. The other branch fills a
		// separate CenMamInfoForm so pMeaForm itself is not changed.
		if (vecEndDates == null) {
			// update the alarms from the end date of the measure.
			CenMamMethodsAcqHelper.updateAlarmsToCalculate (pMeaForm.getIdMeasure(), pMeaForm.getLastDateMeasureTs(), vecAlarms, vecDates, pFalseObject);
		} else {
			pAux = new CenMamInfoForm ();
			pAux.setIdMeasure(pMeaForm.getIdMeasure());
			pAux.setLastDateMeasureTs(pMeaForm.getLastDateMeasureTs());
			pAux.setLastDateMeaEndTs(pMeaForm.getLastDateMeaEndTs());
			// The corrected range starts at the measure's last date. It ends at ldtEndDate when
			// one is given, otherwise at the measure's own end date.
			pAux.setLastDateMeaCorrTs(pAux.getLastDateMeasureTs());
			if (ldtEndDate != null) {
				pAux.setLastDateMeaCorrEndTs(new Timestamp (ldtEndDate.getTime()));
			} else {
				pAux.setLastDateMeaCorrEndTs(pAux.getLastDateMeaEndTs());
			}
			// update the alarms the date setted to calculate.
			CenMamMethodsCalcDelayHelper.updateAlarmsToCalculate (pAux, vecAlarms, vecDates, vecEndDates, pFalseObject);
		}
	}
	
	/**
	 * Obtains the date of the last value is being shown from a certain list of dependencies.
	 * <p>
	 * Takes the last date of the measure dependencies and takes into account the periodicity of the dependence and the last date to calculate
	 * of the measure of the future formula last date to evaluate.
	 * </p>
	 * @param vDep List with the dependence evaluated
	 * @param ldtDate Date acutal date of evaluation, if the last date
	 * is before of the last_date_mea_end_ts calculated, the actual date will be it.
	 * @param pFalseObject 	CenMamBatchSessionObject Object with the connection to database and the session.
	 * @return Date Date until the measure is bee able to be shown.
	 * @throws CenBusinessRuleException Business exception
	 * @throws SQLException Updating or searching information from database
	 */
	private static Date calculateEndDate (List vDep, Date ldtDate, CenMamBatchSessionObject pFalseObject) 
			throws CenBusinessRuleException, SQLException {
		// Ending date obtained using the ending dates of the dependent measures
		Date ldtEndDate = null;
		// Auxiliar date obtained
		Date ldtAuxDate = null;
		// Dependence measure 
		CenmamMeasuresDependences pDepen = null;
		// Dependent measure
		CenmamMeasures pMeasureDep = null;
		
		// ldtDate must not be null. The result starts at ldtDate and only ever moves earlier, so
		// it is never later than ldtDate.
		ldtEndDate = new Date (ldtDate.getTime());
		for (int i = 0; i < vDep.size(); i++) {
			pDepen = (CenmamMeasuresDependences) vDep.get(i);
			pMeasureDep = CenmamMeasures.read (pFalseObject.getConnection(), pDepen.getIdMeasureDep());

			// Only dependencies on BDM or formula measures that already have a last date can limit
			// the end date. Other sources are ignored.
			if (pMeasureDep != null && (pMeasureDep.getSourceValue().equals(CenMamShared.getSourceBdm())
					|| pMeasureDep.getSourceValue().equals(CenMamShared.getSourceFormula())) && 
				  pMeasureDep.getLastDateMeasureTs() != null) {
				// N_PERIODS_DATE_SHOW is negative for every dependency passed in, because of the
				// query filter. The product is therefore a negative count of periods counted from
				// the dependency's last date. For example, periodicity 1 with N_PERIODS_DATE_SHOW
				// -3 gives -3 periods.
				ldtAuxDate = CenMamMethodsAcqHelper.obtainDateByPeriods(pDepen.getPeriodicityUnits(), pDepen.getPeriodicity() * pDepen.getNPeriodsDateShow(), 
						null, pMeasureDep.getLastDateMeasureTs(), true);
			}
			// If the ldtAuxDate have one date
			if (ldtAuxDate != null && ldtAuxDate.before(ldtEndDate)) {
				ldtEndDate = new Date (ldtAuxDate.getTime());
			}
		}
		
		return ldtEndDate;
	}

	/**
	 * Updates the corrected data of the measures that depend on a formula.
	 * <p>
	 * For every formula measure obtained it calculates the corrected values and updates the alarms to calculate.
	 * </p>
	 * @param hashData Hashtable Hashtable with all the correg data BDI needed to calculate the formulas
	 * @param hashMeasures 	Hashtable with the measures and the date properly updated
	 * @param vecAlarms List Alarms to evaluate
	 * @param vecDates List Dates of the alarms to evaluate
	 * @param ldtDate Date Date of the measurement until measurements will calculated
	 * @param pFalseBaseObject CenMamBatchSessionObject Object with the connection to the database and the session
	 * @param idDaemon long Identificator of the daemon calling the method
	 * @return  List Formula measures processed
	 * @throws SQLException    Updating or searching information from database
	 * @throws CenBusinessRuleException    Business exception
	 */
	public List updateMeasuresFormulaCorr (Hashtable hashData, Hashtable hashMeasures, List vecAlarms, List vecDates, Date ldtDate, 
			CenMamBatchSessionObject pFalseBaseObject, long idDaemon) throws SQLException, CenBusinessRuleException {
		// Vector with the formula Corrected data
		List vecMeaForm = null;
		// Auxiliar long to put the vecMeaForm size 
		long loForSize = 0;
		// Auxiliar measure to get attributes
		CenMamInfoForm pMeaForm = null;
		
		vecMeaForm = CenMamMethodsAcqHelper.obtainListFormulaCorr(ldtDate, false, pFalseBaseObject, idDaemon);
		if (vecMeaForm != null) {
			loForSize = vecMeaForm.size();
		} 
		for (int i = 0; i < loForSize; i++) {
			pMeaForm = (CenMamInfoForm) vecMeaForm.get(i);
	
			insertMeasureFormCorrValue (pMeaForm, hashData, hashMeasures, true, pFalseBaseObject, false);
			CenMamMethodsAcqHelper.updateAlarmsToCalculate (pMeaForm.getIdMeasure(), pMeaForm.getLastDateMeasureTs(), 
					vecAlarms, vecDates, pFalseBaseObject);
		}
		
		return vecMeaForm;
	}
	
	/**
	 * Updates the last calculation date of the measures included in a hashtable
	 * <p>
	 * 	If booCorrected is true, the last_date_mea_corr_ts is set to the last date of the measure. Otherwise the last date of the
	 * measure is set to the date in the hashtable, and the corrected date too for the measures in vecMeaUpdate.
	 * </p>
	 * @param hashMeasures Hashtable with all the measures updated related with his date
	 * @param booCorrected boolean Flag to update the corrected date instead of the measure date
	 * @param vecMeaUpdate List with the measures whose corrected date is updated with the measure date.
	 * @param pFalseObject CenMamBatchSessionObject Object with the connection and the session info
	 * @throws CenBusinessRuleException Business exception
	 */
	public void updateMeasuresDates (Hashtable hashMeasures, boolean booCorrected, List vecMeaUpdate, CenMamBatchSessionObject pFalseObject) 
			throws CenBusinessRuleException {
		//Key of the hashtable, the idMeasure field
		Long loValue = null;
		// Measure in the data base
		CenmamMeasures pMeasure = null;
		
		Date ldtDateMea = null;
		// Date field to update the date in the measure object from hash
		Timestamp ltsDate = null;
		// Enumeration control for the loading of the measures in the hashtable
		Enumeration e = null;
		// Connection to the data base
		Connection conn = pFalseObject.getConnection();
		
		try {
			// Every value in hashMeasures must be a Date.
			e = hashMeasures.keys();
			while (e.hasMoreElements()) {
				// Gets the key and the property to search and save the measure
				loValue = (Long) e.nextElement();
				pMeasure = CenmamMeasures.read (conn, loValue);
				ldtDateMea = (Date) hashMeasures.get(loValue);
				ltsDate = new Timestamp(ldtDateMea.getTime());
				// The nanoseconds are dropped so the stored date has whole-second precision.
				ltsDate.setNanos(0);

				if (booCorrected) {
					// In corrected mode the corrected date becomes the measure's own last date,
					// and the hashed date is not stored.
					pMeasure.setLastDateMeaCorrTs(pMeasure.getLastDateMeasureTs());
				} else {
					pMeasure.setLastDateMeasureTs(ltsDate);
					// The measures in the list get the corrected date updated too.
					if (vecMeaUpdate.contains (new Long (pMeasure.getIdMeasure()))) {
						pMeasure.setLastDateMeaCorrTs(pMeasure.getLastDateMeasureTs());
					}
				}
				pMeasure.setUpdateDateExtended(new Date(new java.util.Date().getTime()));
				pMeasure.setUpdateUser(Long.toString(pFalseObject.getSession().getUser().getId()));
				pMeasure.setUpdateProgram(new CenMamMeasureBdmAcq ().getClass().getName());
				pMeasure.update(conn);

			}
		} catch (SQLException ex){
			if (pMeasure != null) { 			 
				Log.getInstance().error("Error IdMeasure: " + pMeasure.getIdMeasure());
			}
			ex.printStackTrace();
		} catch (GcgcCorruptedRegisterException ex) {
			if (pMeasure != null) { 			 
				Log.getInstance().error("Error IdMeasure: " + pMeasure.getIdMeasure());
			}
			ex.printStackTrace();
		}
		
	}

	/**
	 * Inserts the values calculated with the formula to a period time (day, month or hour) or updates the value if the values are load previously.
	 * <p>
	 * It loads the value, samples, corrected value and corrected samples. Nevertheless, the corrected samples doesn't have anything to show
	 * because it is equal to the samples of the value.
	 * </p>
	 * @param pInfoForm IInfoForm Formula to calculate.
	 * @param ldtDate Date Date of the Calculation until the periocity ends
	 * @param hashData Hashtable Hashtable with all the correg data BDI needed to calculate the formulas
	 * @param hashMeasures Hashtable Hashtable with the measures and the date properly updated
	 * @param booCorrListFormula Flag to obtain the data from the hashdata, if it is true it also takes the corrected value from the formula,
	 * 		if it is false it doesn't take the measure in the hashdata unless it is from BDI.
	 * @param pFalseObject CenMamBatchSessionObject pFalseObject Object with the connection to the database and the session 
	 * @param vDep 	List List with the dependences of the measure that the formula is used for, to know the shifted periods dependence.
	 * @param boOldOnes boolean Flag that indicates if this method has been called from an old ones calculate method or daily or delay recalculate.
	 * 
	 */
	public void insertMeasureFormValue (CenMamInfoForm pInfoForm, Date ldtDate, 
			Hashtable hashData, Hashtable hashMeasures, boolean booCorrListFormula, CenMamBatchSessionObject pFalseObject, List vDep, boolean boOldOnes) throws CenBusinessRuleException {
		Date ldtDateAux = null;
		Date ldtEndDate = null;
		Timestamp tsActualDate = new Timestamp(new java.util.Date().getTime());
		
		ldtEndDate = ldtDate;
		
		// The first period evaluated is the one after LastDateMeasureTs. Passing null as the base
		// date makes the helper start from that last date.
		ldtDateAux = CenMamMethodsAcqHelper.obtainDateByPeriods(pInfoForm.getPeriodicityUnits(), pInfoForm.getPeriodicity(), 
				ldtDateAux, pInfoForm.getLastDateMeasureTs(), true);
		// it will end when the date auxiliar plus the periocity is later than the actual moment
		// otherwise will finish when system date is equal or bigger than ldtEndDate
		if (ldtDateAux.before(tsActualDate)) {
			Log.getInstance().detail(" >> SE CALCULAN DATOS DE " + pInfoForm.getIdMeasure() + 
					"  ENTRE " + SQLLanguageHelper.simpleDateToFullString(ldtDateAux) + " " +
							"Y " + SQLLanguageHelper.simpleDateToFullString(ldtEndDate));
			// The loop stops at the first period that is not before the current time or that is
			// after the end date. The end date itself is included. A null end date skips the loop,
			// but the shifted dependencies are still queued.
			while (ldtEndDate != null && ldtDateAux.before(tsActualDate) && 
					(ldtDateAux.before(ldtEndDate) || ldtDateAux.equals(ldtEndDate))) {
				Log.getInstance().trace("Medida: " + pInfoForm.getIdMeasure() + "--> ldtDateAux: " + ldtDateAux + " tsActualDate: " + tsActualDate + " ldtEndDate: " + ldtEndDate);
				insertMeasurementFormValue (pInfoForm, hashData, hashMeasures, ldtDateAux, booCorrListFormula, pFalseObject, boOldOnes);
				ldtDateAux = CenMamMethodsAcqHelper.obtainDateByPeriods(pInfoForm.getPeriodicityUnits(), pInfoForm.getPeriodicity(), 
						ldtDateAux, pInfoForm.getLastDateMeasureTs(), true);
			}
			if (vDep != null && !vDep.isEmpty()) {
				recalcDependencysShifted (vDep, pInfoForm.getLastDateMeasureTs(), pFalseObject);
			}
		}

	}
	
	/**
	 * It adds in the delay_recalc table the dependent measures that are shifted to recalculate them in the future.
	 * @param vDep List with the dependences
	 * @param ldtDateRecalc dependence last date recalc of the dependent measure result of the dependency to be insert in the dependent measure recalc.
	 * @param pFalseObject Object with the connection and the session
	 */
	private static void recalcDependencysShifted (List vDep, Timestamp ldtDateRecalc, CenMamBatchSessionObject pFalseObject) {
		
		CenmamMeasuresDependences pDependence = null;
		CenmamMeasures pMeasure = null;
		CenMamMeasuresReComputeDelayHelper delayHelper = new CenMamMeasuresReComputeDelayHelper();
		CenMamMeasuresModified oMeasure = null;
		Hashtable htDelay = new Hashtable ();
		
		if (!vDep.isEmpty()) {
			try {
				// Every element of vDep was searched with the same ID_MEASURE, so the first one is
				// enough to find that measure. The measure is queued for recalculation only if it
				// is active and its source is a formula.
				pDependence = (CenmamMeasuresDependences) vDep.get(0);
				pMeasure = CenmamMeasures.read(pFalseObject.getConnection(), pDependence.getIdMeasure());
				if (pMeasure != null && (pMeasure.getActive()) &&
						pMeasure.getSourceValue().equals(CenMamShared.getSourceFormula())) {
					oMeasure = new CenMamMeasuresModified();
					oMeasure.setIdMeasure(pMeasure.getIdMeasure());
					oMeasure.setCodeChanged(true);
					oMeasure.setLastDateMeaCorrTs(new Timestamp(ldtDateRecalc.getTime()));
					htDelay.put(new Long (pMeasure.getIdMeasure()), oMeasure);
				}
			} catch (Exception ex) {
				Log.getInstance().error("Error en: " + Exception_helper.getStackTrace(ex));
				Log.getInstance().error("Continuamos ejecutando el rec\u00e1lculo de las dependientes");
			}
		} 
		if (!htDelay.isEmpty()) {
			try {
				delayHelper.addToTableCenmamMeasuresRecalcDelay (htDelay, null, true, pFalseObject);
			} catch (Exception ex) {
				Log.getInstance().error("No se han podido insertar para recalcular las medidas en la tabla delay");
				Log.getInstance().error("Error en: " + Exception_helper.getStackTrace(ex));
			}
		}
		
	}
	
	
	
	/**
	 * Inserts the corrected values of the measure formula from minimum date to maximum date.
	 * <p>
	 * 	The start date is the last corrected date of the measure. The end date is the last corrected end date of the measure
	 * or, if it has none, it is obtained from the date updated in hashMeasures or the current date.
	 * </p>
	 * @param pInfoForm InfoForm Information of the formula that will be calculated.
	 * @param hashData Hashtable Hashtable with all the correg data BDI needed to calculate the corrected formulas
	 * @param hashMeasures 	Hashtable Hashtable with the measurements and the respective date and corrected date to be updated modified in the cenMAMMeasure table.
	 * @param booCorrected boolean	Flag to calculate the corrected value, to be true always to make something.
	 * @param pFalseObject CenMamBatchSessionObject pFalseObject Object with the connection to the database and the session
	 * @param boOldOnes boolean Flag that indicates if it is an old ones recalculation.
	 */
	public void insertMeasureFormCorrValue (CenMamInfoForm pInfoForm, 
			Hashtable hashData, Hashtable hashMeasures, boolean booCorrected, CenMamBatchSessionObject pFalseObject, boolean boOldOnes) {
		Date ldtDate = null;
		// Date of the measure end.
		Date ldtEndDate = null;
		// Current Date
		Timestamp tsActualDate = new Timestamp(new java.util.Date().getTime());
		
		try {
			
			// Last corrected date of the measure to generate new data.
			if (pInfoForm.getLastDateMeaCorrTs() != null) {
				ldtDate = new Date (pInfoForm.getLastDateMeaCorrTs().getTime());
			} 
			// Last corrected date of the measure end to generate new data
			if (pInfoForm.getLastDateMeaEndCorrTs() != null) {
				ldtEndDate = new Date (pInfoForm.getLastDateMeaEndCorrTs().getTime());
			} else {
				if (pInfoForm.getLastDateMeasureTs() != null) {
					// History analisis by new date of measure generations without last corr date.
					if (hashMeasures.containsKey(new Long (pInfoForm.getIdMeasure()))) {
						// The measure is in the map but has no date, so the corrected values run
						// up to the current time.
						if (hashMeasures.get(new Long (pInfoForm.getIdMeasure())) == null) {
							ldtEndDate = new Date (tsActualDate.getTime());
						} else {
							// If the date of the measure update is before of the calculated corrected date the date of end will be the current date.
							ldtEndDate = (Date) hashMeasures.get(new Long (pInfoForm.getIdMeasure()));
							// When the hashed measure date is earlier than the last corrected
							// date, the corrected values run up to the current time. Otherwise
							// they run up to one period after the hashed date.
							if (ldtEndDate.before (ldtDate)) {
								ldtEndDate = new Date (tsActualDate.getTime());
							} else {
								// Obtains the date of the end of the calculate if all are properly updated and have measures.
								ldtEndDate = CenMamMethodsAcqHelper.obtainDateByPeriods(pInfoForm.getPeriodicityUnits(), 
										pInfoForm.getPeriodicity(), ldtEndDate, tsActualDate, true);
							}
						}
					} else {
						// The measure was not recalculated in this run, so the corrected values
						// run up to the current time.
						ldtEndDate = new Date (tsActualDate.getTime());
					}
				}
			}
			Log.getInstance().trace("La fecha fin para recalcular el vc es:  " + ldtEndDate);
			// Obtains the first date to obtain data from the last actual corrected measure plus its periocity value.
			ldtDate = CenMamMethodsAcqHelper.obtainDateByPeriods(pInfoForm.getPeriodicityUnits(), pInfoForm.getPeriodicity(), ldtDate,
					pInfoForm.getLastDateMeaCorrTs(), true);
			Log.getInstance().detail(" >> SE CALCULAN VC DATOS DE " + pInfoForm.getIdMeasure() + 
					"  ENTRE " + SQLLanguageHelper.simpleDateToFullString(ldtDate) + " " +
							"Y " + SQLLanguageHelper.simpleDateToFullString(ldtEndDate));
			// The same bounds apply as for raw values: only past periods are evaluated, and the
			// end date is included.
			while (ldtEndDate != null && ldtDate.before(tsActualDate) && (ldtDate.before(ldtEndDate) ||
					ldtDate.equals(ldtEndDate))) {
				Log.getInstance().trace("Medida: " + pInfoForm.getIdMeasure() + "--> ldtDate: " + ldtDate + " tsActualDate: " + tsActualDate + " ldtEndDate: " + ldtEndDate);
				insertMeasurementFormValue(pInfoForm, hashData, hashMeasures, ldtDate, booCorrected, pFalseObject, boOldOnes);
				ldtDate = CenMamMethodsAcqHelper.obtainDateByPeriods(pInfoForm.getPeriodicityUnits(), pInfoForm.getPeriodicity(), ldtDate,
						pInfoForm.getLastDateMeaCorrTs(), true);
			}

		} catch(CenBusinessRuleException ex) {
			ex.printStackTrace();
		}
	}


	/**
	 * Insert the measure of the formula, the periodicity is already taken into account.
	 * <p>
	 * The flag booCorrected indicates if it calculates the value or the corrected value. If the corrected 
	 * value is true it calculates only the corrected value but the value is left as load previously.
	 * </p>
	 * @param pInfoForm CenMamInfoForm Information of the formula that will be calculated.
	 * @param hashData Hashtable Hashtable with all the correg data BDI needed to calculate the corrected formulas
	 * @param hashMeasures 	Hashtable Hashtable with the measurements and the respective date and corrected date to be updated modified in the cenMAMMeasure table.
	 * @param ldtDate Date measure date
	 * @param booCorrected boolean 	Flag to calculate de corrected form, if is "true" it calculates the corrected, and if it is "false" the value.
	 * @param object CenMamBatchSessionObject Object with the connection and the session. 
	 * @param boOldOnes boolean Flag that indicates if it is an old ones recalculation.
	 */
	private void insertMeasurementFormValue (CenMamInfoForm pInfoForm, 
			Hashtable hashData, Hashtable hashMeasures, Date ldtDate, boolean booCorrected, 
			CenMamBatchSessionObject object, boolean boOldOnes){
		// BDI data to calculate a formula of a measurement
		CenBdiBdmEFFormDataMeasurements pData = null;
		// List results of asking to insert or update the data calculate in the database
		List vecSearch = null;
		// Data to be inserted or updated in the database
		CenmamMeasurementsFormula pMeasurement = null;
		// If it is empty insert or not
		boolean booInsert = true;
		// Connection to the data base
		Connection conn = null;
		
		conn = object.getConnection();
		try {
			pData = CenMamFormulaHelper.evaluateFormula (pInfoForm.getIdMeasure(), hashData, ldtDate, booCorrected, false, object);
			
			Double maxValue = new Double (_MAX_LONG_DOUBLE);
			Double minValue = new Double (_MIN_LONG_DOUBLE);
			
			// An existing row is matched by formula id and by the date truncated to whole seconds,
			// using the yyyy-mm-dd hh24:mi:ss format.
			vecSearch = CenmamMeasurementsFormula.search(object.getConnection(), "id_m_formula = " + pInfoForm.getIdMFormula() + 
					" and measurement_date_ts = to_date('" + SQLLanguageHelper.simpleDateToFullString(ldtDate) + "', 'yyyy-mm-dd hh24:mi:ss')" , "");
			
			
				// The bounds are tested in negated form, so a NaN value also counts as out of
				// range, because every comparison with NaN is false. A value is kept only when it
				// lies strictly between _MIN_LONG_DOUBLE and _MAX_LONG_DOUBLE. With a maximum of
				// 100000000000, a value of exactly 100000000000 is rejected. The check applies
				// when either the value or the corrected value falls outside the range.
				if (((pData.getValue() != null && (!(pData.getValue() < maxValue) || !(pData.getValue() > minValue)))
								|| (pData.getCorrValue() != null && (!(pData.getCorrValue() < maxValue) || !(pData.getCorrValue() > minValue))))) {
					if (pData.getValue() != null && pData.getCorrValue() != null) {
						Log.getInstance().trace("Valor Fuera Rango del PI (Valor = " + pData.getValue().doubleValue()  + "Valor Corregido = " + pData.getCorrValue().doubleValue() + " / IdMeasure = " + pInfoForm.getIdMeasure() + " / IdMFormula = " + pInfoForm.getIdMFormula() + " / fecha = " + ldtDate + " ) " );
					} else
					{
						Log.getInstance().trace("Valor Fuera Rango del PI (IdMeasure = " + pInfoForm.getIdMeasure() + " / IdMFormula = " + pInfoForm.getIdMFormula() + " / fecha = " + ldtDate + " ) " );
					}
					// Out of range values are stored as null measurements
					if (vecSearch.isEmpty()) {
						Log.getInstance().warning("Insertamos medici\u00f3n nula en measurements_formula valor fuera de Rango id_m_formula = " + pInfoForm.getIdMFormula());
						pMeasurement = new CenmamMeasurementsFormula();
						pMeasurement.newId(object.getConnection());
						pMeasurement.setOptimistLock(1);
						booInsert = true;
						pMeasurement.setIdMFormula (pInfoForm.getIdMFormula());
						insertNullValueMeaForm (ldtDate, pMeasurement, conn);
						setDefaultValues (pMeasurement, booInsert, object);
						pMeasurement.insert(conn);
					}
					//To put the last date to the report.
					Log.getInstance().trace("Se mete en la hashMeasures la medida " + pInfoForm.getIdMeasure() + " en la fecha " + ldtDate);
					// The date is recorded even for an out-of-range result. This lets
					// last_date_mea_ts move past this period instead of stopping on it.
					updateHashMeasures (hashMeasures, pInfoForm, ldtDate, pData, boOldOnes);
				
				} else {
				// Updates the existing measurement or inserts a new one
				if (!vecSearch.isEmpty()) {
					pMeasurement = (CenmamMeasurementsFormula) vecSearch.get(0);
					booInsert = false;
				} else {
					pMeasurement = new CenmamMeasurementsFormula();
					pMeasurement.newId(object.getConnection());
					pMeasurement.setOptimistLock(1);
					booInsert = true;
				}

				pMeasurement.setIdMFormula (pInfoForm.getIdMFormula());
				// The business values are set before setDefaultValues. That way setDefaultValues
				// only falls back to the null-value code when no code was assigned here.
				insertMeaFormBusiness (ldtDate, pData, pInfoForm, pMeasurement, hashMeasures, booCorrected, hashData, object, boOldOnes);
				setDefaultValues (pMeasurement, booInsert, object);
				if (booInsert) {
					pMeasurement.insert(conn);
				} else {
					pMeasurement.update(conn);
				}
			}
		}
		catch (SQLException ex) {
			if (pMeasurement != null) { 			 
				Log.getInstance().error("Error IdMeasurementForm: " + pMeasurement.getIdMeasurementForm());
			}
			ex.printStackTrace();
			
		} catch (GcgcCorruptedRegisterException ex){
			if (pMeasurement != null) { 			 
				Log.getInstance().error("Error IdMeasurementForm: " + pMeasurement.getIdMeasurementForm());
			}
			ex.printStackTrace();
		} catch (CenBusinessRuleException ex){
			if (pMeasurement != null) { 			 
				Log.getInstance().error("Error IdMeasurementForm: " + pMeasurement.getIdMeasurementForm());
			}
			ex.printStackTrace();
		} catch (Exception e)
		{
			e.getMessage();
			e.printStackTrace();
			
		}
	} 

	/**
	 * Puts the calculated data in the measurement.
	 * <p>
	 * If there is no calculated data the measurement gets the idCode of the NULL value.
	 * </p>
	 * @param ldtDate Date measure date
	 * @param pData BDI mFormula data calculated measure in this iteration
	 * @param pInfoForm CenMamInfoForm object to get the formula data
	 * @param pMeasurement Measure old one to get data and be updated
	 * @param hashMeasures Hashtable with the measures and the date properly updated
	 * @param booCorrected Flag to calculate only the corrected value
	 * @param hashData Hashtable with the calculated data to be used by other formulas
	 * @param object BatchSession with the connection and the session
	 * @param boOldOnes Flag that indicates if it is an old ones recalculation
	 * @throws SQLException 
	 * @throws CenBusinessRuleException 
	 */
	private void insertMeaFormBusiness (Date ldtDate, 
			CenBdiBdmEFFormDataMeasurements pData, CenMamInfoForm pInfoForm, 
			CenmamMeasurementsFormula pMeasurement, Hashtable hashMeasures, 
			boolean booCorrected, Hashtable hashData, CenMamBatchSessionObject object, 
			boolean boOldOnes) throws CenBusinessRuleException, SQLException {
		Timestamp ltsDate = null;
		// CenMamCalculate 
		CenMamCalculateCorrHelper calculateCorrHelper = new CenMamCalculateCorrHelper();
		ltsDate = new Timestamp(ldtDate.getTime());
		ltsDate.setNanos(0);
		pMeasurement.setMeasurementDateTs(ltsDate);
		Double dbValAux = null;
			// When the formula returns no data, only the code is set to the null-value code. The
			// value and the corrected value are left as they were.
			if (pData != null) {
				// In corrected mode only the corrected value is changed. The raw value stays as
				// already stored.
				if (booCorrected){
					// Calculating only measurements whose value have not been modified (VC exists in list)
					if (canUpdateMeasure(pMeasurement, booCorrected, object.getConnection())) {
						if (pData.getCorrValue() != null) {
							// Codicos que indica el dato valido
							if (! calculateCorrHelper.esValido(pMeasurement.getIdCode(), object.getConnection())) {
								pMeasurement.setNullCorrectedValue();
							} else {
								//No hay ninguna dependecia que se genere valor corregido para la formula
								if ( (pInfoForm.getIdValidation() == 0) && !pInfoForm.getFlgDependFc() && !pInfoForm.getFlgDependFv()
										&& pInfoForm.getIdFc() == 0) {
									Log.getInstance().trace("No hay dependencias de fc o fv, se pone el valor_corregido = bruto = " + pMeasurement.getValue());
									pMeasurement.setCorrectedValue(pMeasurement.getValue());
								} else if (pInfoForm.getIdValidation() == 0){
									pMeasurement.setCorrectedValue(pData.getCorrValue());

								} else {
									dbValAux = CenMamFormulaValidationHelper.evaluateValFormula(pInfoForm.getIdMeasure(), 
											new Date(pMeasurement.getMeasurementDateTs().getTime()), pData.getCorrValue(), 
											object.getConnection(), object.getResourceBundle());
									if (dbValAux == null) {
										pMeasurement.setNullCorrectedValue();
									} else {
										pMeasurement.setCorrectedValue(dbValAux);
									}
								}
							}
						}  else {
							pMeasurement.setNullCorrectedValue();
						}
						// The date is recorded only when the row could be updated.
						updateHashMeasures (hashMeasures, pInfoForm, ldtDate, pData, boOldOnes);
					} 
				} else {
					obtainValuesFromFormula(pData, pInfoForm, pMeasurement, hashMeasures, ldtDate, hashData, object, boOldOnes);
					// Measures that depend on fc get their corrected value in a later step, so
					// they are not stored in hashData here.
					if (!pInfoForm.getFlgDependFc() && pInfoForm.getIdFc() == 0) {
						if ((pMeasurement.isNullValue() == false) && calculateCorrHelper.esValido(
								pMeasurement.getIdCode(), object.getConnection())) {
							//No hay ninguna dependecia que se genere valor corregido para la formula
							if (!pInfoForm.getFlgDependFv() && (pInfoForm.getIdValidation() == 0)) {
								pMeasurement.setCorrectedValue(pMeasurement.getValue());
							//Depende de fv se calcula a partir del bruto calculado
							} else if (pInfoForm.getIdValidation() > 0) {
								dbValAux = CenMamFormulaValidationHelper.evaluateValFormula(pInfoForm.getIdMeasure(), 
										ldtDate, new Double (pMeasurement.getValue()), object.getConnection(), object.getResourceBundle());
								if (dbValAux == null) {
									pMeasurement.setNullCorrectedValue();
								} else {
									pMeasurement.setCorrectedValue(dbValAux);
								}
							}
						} else {
								pMeasurement.setNullCorrectedValue();
						}
						// Adds to hashData the values will be used to calculate other measurements
						if (pMeasurement.isNullCorrectedValue()) {
							pData.setCorrValue(null);
						} else {
							pData.setCorrValue(new Double (pMeasurement.getCorrectedValue()));
						}
						
						// The key is the measure id, a space, and the date in yyyy-mm-dd
						// hh24:mi:ss form.
						String strKey = pData.getIdMeasure() + " " + SQLLanguageHelper.simpleDateToFullString(ldtDate);
							hashData.put (strKey, pData);
					}
					
					
				}
			} else {
				// The null-value code is cached in a static field shared by all instances. A value
				// of 0 means it has not been loaded yet.
				if (loIdCodeNull == 0) {
					loIdCodeNull = CenMamValidationCodesHelper.getOneCvByIdProperty (new Long (CenMamSharedCV.getCvNullValue()), object.getConnection());
				}
				pMeasurement.setIdCode(loIdCodeNull);
			}
	}
	
	/**
	 * Put the attributes of a BDM formula measure in a measurement formula to be inserted or updated in the DB.
	 * <p>
	 * It checks if the measure is validated and needs to be overwritten. And Puts CV and value if it doesn't have any VC.
	 * </p>
	 * @param pData BDM formula. 
	 * @param pMeasurement Measurement formula to be filled
	 * @throws CenBusinessRuleException Business exception
	 * @throws SQLException
	 */
	private void obtainValuesFromFormula (CenBdiBdmEFFormDataMeasurements pData, CenMamInfoForm pInfoForm, CenmamMeasurementsFormula pMeasurement, Hashtable hashMeasures, Date ldtDate, 
			Hashtable hashData, CenMamBatchSessionObject object, boolean boOldOnes) throws CenBusinessRuleException, SQLException {
		long loIdMeasureValidated = 0;
		Connection conn = object.getConnection();
		long loIdValCode = 0;

		loIdMeasureValidated = CenMamMeasuresValidateGMv10Helper.obtainMeasureValidated (pInfoForm.getIdMeasure(), ldtDate, true, object);

		// Calculating only measurements whose value have not been modified (VC exists in list)
		if (  (canUpdateMeasure(pMeasurement, false, conn) || (loIdMeasureValidated > 0 && pMeasurement.getConsolidated() == false))) {
			if (pData.getValue() != null) {
				pMeasurement.setValue(pData.getValue());
			} else {
				pMeasurement.setNullValue();
				pMeasurement.setNullCorrectedValue();
			}
			// Samples are stored only for average measures.
			if (pInfoForm.isAverage()) {
				pMeasurement.setSamples(pData.getNumSamples());
			}
			// se obtiene la medida de medidas validadas para obtener CV de validación
			if (loIdMeasureValidated > 0) {
				loIdValCode = CenMamMeasuresValidateGMv10Helper.obtainValCodeMeasurement (loIdMeasureValidated, ldtDate, hashData, conn, object.getResourceBundle());
			} 
			// A code coming from the validated measure takes precedence over the code returned by
			// the formula.
			if (loIdValCode > 0) {
				pMeasurement.setIdCode(loIdValCode);
			} else {
				pMeasurement.setIdCode (pData.getIdValCode());
			}
			pMeasurement.setConsolidated(false);
			
		}
		// The date is recorded even when the row was not modified.
		updateHashMeasures (hashMeasures, pInfoForm, ldtDate, pData, boOldOnes);
	}

	/**
	 * Updates the last calculated date of the measure in the hashtable.
	 * <p>
	 * If the data is marked to update or it is an old ones recalculation, it stores the date if it is newer than the stored one.
	 * </p>
	 * @param hashMeasures Hashtable with the measures and their last calculated date.
	 * @param pInfoForm CenMamInfoForm Information of the formula that will be calculated.
	 * @param ldtDate Date measure date
	 * @param pData BDM mFormula data calculated measure in this iteration
	 * @param boOldOnes boolean Flag that indicates if it is an old ones recalculation.
	 */
	private void updateHashMeasures (Hashtable hashMeasures, CenMamInfoForm pInfoForm, Date ldtDate, CenBdiBdmEFFormDataMeasurements pData, boolean boOldOnes) {
		Date ldtHash = null;
		// Only the latest date per measure is kept. Dates are recorded only when the data is
		// marked for update or during an old-values recalculation.
		if (pData.isBooUpdate() || boOldOnes) {
			if (hashMeasures.containsKey(new Long (pInfoForm.getIdMeasure()))) {
				ldtHash = (Date) hashMeasures.get(new Long (pInfoForm.getIdMeasure()));
				if (ldtHash.before(ldtDate)) {
					hashMeasures.put(new Long (pInfoForm.getIdMeasure()), ldtDate);
				}
			} else {
				hashMeasures.put (new Long (pInfoForm.getIdMeasure()), ldtDate);
			}
		}
		
	}
	
	/**
	 * Check if a measurement can be updated or inserted in the measures table.
	 * <p>
	 * 	A consolidated measurement is never updated. Otherwise it can be updated if it has no idCode, if the corrected value is calculated,
	 * or if its idCode is one of the codes that allow the recalculation.
	 * </p>
	 * @param pMeasure    CenMamMeasuresFormula Measurement to be inserted or updated
	 * @param booCorrected boolean Flag to calculate de corrected form, if is "true" it calculates the corrected, and if it is "false" the value.
	 * @param conn Connection Connection to the data base
	 * @return boolean Flag that indicates if the measurement can be updated
	 * @throws CenBusinessRuleException Business exception
	 * @throws SQLException Updating or searching information from database
	 */
	private boolean  canUpdateMeasure (CenmamMeasurementsFormula pMeasure, 
			boolean booCorrected,
			Connection conn) 
		throws CenBusinessRuleException, SQLException {
		
		boolean booResult = false;
		
		// A consolidated measurement is never changed, whatever its code is.
		if (!pMeasure.getConsolidated()) {
			//ALWAYS UPDATES THE NULL MEASURES
			if (pMeasure.isNullIdCode()) {
				booResult = true;
			} else {
				if (booCorrected) {
					//ALWAYS RECALCULATES THE CORRECTED VALUE
					booResult = true;
				} else {
					//Obtains the VC that allow the recalculation.
					if (vecUpdateVc == null) {
						vecUpdateVc = CenMamValidationCodesHelper.getCvByIdProperty (new Long (CenMamSharedCV.getPropCvRecalculate()), conn);
					}
					// THE MEASURE CAN BE UPDATED ONLY FOR THE CODES THAT ALLOW THE RECALCULATION
					if (vecUpdateVc.contains (new Long (pMeasure.getIdCode()))) {
						booResult = true;
					} else {
						Log.getInstance().error("(NO ES UN ERROR) No se actualiza la medici\u00f3n: " + pMeasure.getIdMeasurementForm() + 
								" id_m_formula = " + pMeasure.getIdMFormula() + " c\u00f3digo no encontrado " + pMeasure.getIdCode() +
								" toString de la Lista " + vecUpdateVc.toString());
					}
				}
			}
		}
		
		return booResult;
	}
	
	/**
	 * Calculates alarms and warnings with dates.
	 * Loads the alarms to recalculate, calculates them, deletes the loaded recalculation registers
	 * and generates the warnings unless the calling daemon is the ACQ6 one.
	 * @param ldtDate
	 * @param formulaAcq
	 * @param objNew
	 * @param idDaemon
	 * @throws CenBusinessRuleException
	 * @throws SQLException
	 * @throws GcgcCorruptedRegisterException
	 */
	public void calculateAlarmsAndWarnings(Date ldtDate, CenMamMeasureFormulaAcqHelper formulaAcq, CenMamBatchSessionObject objNew, long idDaemon) throws CenBusinessRuleException, SQLException, GcgcCorruptedRegisterException {
		List vecAlarms;
		List vecDates;
		List vecEndDates;
		Calendar calDate;

		vecAlarms = new Vector (10);
		vecDates = new Vector (10);
		vecEndDates = new Vector (10);
		calDate = Calendar.getInstance ();
		Log.getInstance().detail("empieza con alarmas");

		calDate.setTime(new java.util.Date ((ldtDate.getTime())));
		// Load the alarms that will be recalculated and its dates.
		List vecAlaToDeleted = null;
		// The loaded recalculation registers are deleted on line 987, and only after the alarms
		// have been calculated.
		vecAlaToDeleted = formulaAcq.loadAlarms (objNew, vecAlarms, vecDates, vecEndDates, false, idDaemon);
		Log.getInstance().detail("Information about alarms LOADED");
		// Keeps only the earliest register of each alarm without end date, so there are no duplications.
		unifyAlarmsRegisters (vecAlarms, vecDates, vecEndDates);
		// Calculates the alarms properly
		CenMamAlarmsCalculation.calculateAlarms (objNew, calDate, vecAlarms, vecDates, vecEndDates);
		CenMamWarningsHelper.resetFlagSound (vecAlarms, objNew.getConnection());
		formulaAcq.deleteAlarmsRecalc (objNew, false, vecAlaToDeleted);
		Log.getInstance().detail("Information about alarms DELETED");
		// The daemon with the ACQ6 id calculates alarms but never generates warnings.
		if (CenMamShared.getIdACQ6() != idDaemon) {
			CenMamWarningsHelper.generateWarnings (objNew);
		}
	}
	
	/**
	 * For the alarms without end date, it keeps only the register with the
	 * earliest date of each alarm in the vectors.
	 * @param vecAlarms
	 * @param vecDates
	 * @param vecEndDates
	 */
	private void unifyAlarmsRegisters (List vecAlarms, List vecDates, List vecEndDates) {
		long lSize = 0;
		HashMap hm = null;
		CenmamAlarms pAlarms = null;
		hm = new HashMap();
		Timestamp tInitDate = null;
		Timestamp tEndDate = null;
		
		lSize = vecAlarms.size();
		// The first pass finds the earliest start date per alarm, counting only registers whose
		// end date is null. Registers that have an end date are never merged or removed.
		for (int i = 0; i < lSize; i++) {
			tEndDate = (Timestamp) vecEndDates.get(i);
			if (tEndDate == null) {
				pAlarms = (CenmamAlarms) vecAlarms.get(i);
				tInitDate = (Timestamp) vecDates.get(i);
				if (hm.containsKey(pAlarms.getIdAlarm())) {
					if (tInitDate.before((Timestamp) hm.get(new Long (pAlarms.getIdAlarm())))) {
						hm.put(pAlarms.getIdAlarm (), tInitDate);
					}
				} else {
					hm.put(pAlarms.getIdAlarm(), tInitDate);
				}
			}
		}
		// This second pass removes every register of an alarm without an end date that is later
		// than the earliest one found in the first pass. Registers that tie with the earliest date
		// are all kept, because after() is strict. When an entry is removed, i and lSize are both
		// decremented so the next entry, which has shifted into position i, is still checked. The
		// three lists are parallel by index, so the same position must always be removed from all
		// of them.
		for (int i = 0; i < lSize; i++) {
			tEndDate = (Timestamp) vecEndDates.get(i);
			if (tEndDate == null) {
				pAlarms = (CenmamAlarms) vecAlarms.get(i);
				tInitDate = (Timestamp) vecDates.get(i);
				if (hm.containsKey(pAlarms.getIdAlarm())) {
					if (tInitDate.after((Timestamp) hm.get(new Long (pAlarms.getIdAlarm())))) {
						vecAlarms.remove(i);
						vecDates.remove(i);
						vecEndDates.remove(i);
						i--;
						lSize--;
					}
				}
			}
		}
	}
	
	/**
	 * Check the constrains and inserts the default values
	 * @param pMeasurement Measure to be inserted
	 * @param booInsert If it is insert or don't
	 * @param object Object with the connection and the session
	 * @throws SQLException
	 * @throws CenBusinessRuleException
	 */
	private void setDefaultValues (CenmamMeasurementsFormula pMeasurement, boolean booInsert, CenMamBatchSessionObject object) 
		throws CenBusinessRuleException, SQLException {
		// Creation date, lock and consolidated flag are set only on insert. Update fields are set
		// every time.
		if (booInsert) {
			pMeasurement.setCreateDateExtended(new Date (new java.util.Date().getTime()));
			pMeasurement.setOptimistLock(1);
			pMeasurement.setConsolidated (false);
		}
		pMeasurement.setUpdateDateExtended(new Date (new java.util.Date().getTime()));
		pMeasurement.setUpdateUser(Long.toString(object.getSession().getUser().getId()));
		pMeasurement.setUpdateProgram(new CenMamMeasureFormulaAcq ().getClass().getName());
		// A row is never written without a code. A missing code becomes the null-value code.
		if (pMeasurement.isNullIdCode()) {
			Log.getInstance().trace("Error intenta introducir un CV nulo para el IdMFormula --> " + pMeasurement.getIdMFormula());
			if (loIdCodeNull == 0) {
				loIdCodeNull = CenMamValidationCodesHelper.getOneCvByIdProperty (new Long (CenMamSharedCV.getCvNullValue()), object.getConnection());
			}
			pMeasurement.setIdCode(loIdCodeNull);
		}
	}
	
	public void freeConnection (Connection conn) {
		String profileDB = Properties_helper.getPropertyFromNode(_MEASURE_ADQ, _PROFILE);
		Pool.getInstance().freeConnection(profileDB, new CenMamMeasureFormulaAcq().getClass().getName(), conn);
	}
	
	public Connection createConnection () throws SQLException {
		Connection conn = null;
		
		String profileDB = Properties_helper.getPropertyFromNode(_MEASURE_ADQ, _PROFILE);
		conn = Pool.getInstance().getConnection(profileDB, new CenMamMeasureFormulaAcq().getClass().getName());
		// Autocommit is off, so nothing is persisted until the caller commits.
		conn.setAutoCommit (false);
		
		return conn;
	}
	
	/**
	 * Adds to the vectors the alarms that depend on BDM measures whose last alarm date is before the corrected date
	 * of the measure, or moves back the date of the alarms already in the vectors.
	 * @param vecAlarms
	 * @param vecDates
	 * @param object
	 * @throws CenBusinessRuleException
	 */
	public void updateAlarmsDates (List vecAlarms, List vecDates, CenMamBatchSessionObject object) 
		throws CenBusinessRuleException {
		// searching condition
		String strCond = null;
		
		List vecResult = null;
		long loSize = 0;
		CenmamAlarms pAlarm = null;
		Timestamp ldtDate = null;
		int intPos = 0;
		// Calendars to compare the dates of the alarms
		Calendar cal = Calendar.getInstance ();
		Calendar cal2 = Calendar.getInstance ();
		// The query selects active alarms on BDM measures without fc whose last alarm date is
		// earlier than the measure's last corrected date.
		strCond = "id_alarm in (select cenmam_alarms.id_alarm from " +
						"cenmam_alarms, cenmam_ala_measure_dep, cenmam_measures " + 
						"where cenmam_ala_measure_dep.id_measure = cenmam_measures.id_measure " + 
						"and cenmam_ala_measure_dep.COD_TYPE_MEA = '" + CenMamShared.getAlaMeaTypeMea() + "' " +
						"and cenmam_alarms.id_alarm = cenmam_ala_Measure_dep.id_alarm " + 
						"and cenmam_alarms.LAST_DATE_ALARM_TS < cenmam_measures.last_date_mea_corr_ts " + 
						"and cenmam_alarms.active = 1 " +
						"and cenmam_measures.id_fc is null " +
						"and cenmam_measures.source_value =" + CenMamShared.getSourceBdm() + ")";
		try {
			vecResult = CenmamAlarms.search (object.getConnection(), strCond, null);
			loSize = vecResult.size();
			
			for (int i = 0; i < loSize; i++) {
				pAlarm = (CenmamAlarms) vecResult.get(i);
				ldtDate = pAlarm.getLastDateAlarmTs();
				intPos = CenMamMethodsAcqHelper.alarmPosExists (pAlarm.getIdAlarm(), vecAlarms);
				
				// alarmPosExists returns -1 when the alarm is not in the list. For an alarm
				// already listed, only an earlier date replaces the stored one.
				if (intPos > -1) {
					cal.setTime((new java.util.Date (((Timestamp) vecDates.get(intPos)).getTime())));
					cal2.setTime((new java.util.Date (ldtDate.getTime())));
					// The date of the alarm is before than the last date of the alarm overwritten.
					if (cal2.before(cal)) {
						vecDates.set(intPos, ldtDate);
					}
				} else {
					// Only the alarm list and the date list grow here, and they stay parallel by
					// index.
					vecAlarms.add(pAlarm);
					vecDates.add (ldtDate);
				}
			}
		} catch (SQLException ex) {
			ex.printStackTrace();
		}
	}
	
	/**
	 * Insert a null value in the measures with all the data.
	 * <p>
	 * It takes the idCode of NULL value getted from the property table.
	 * </p>
	 * @param ldtDate Date measure date
	 * @param pMeasurement Measure to be filled with the null value
	 * @param conn Connection to the data base
	 * @throws SQLException 
	 * @throws CenBusinessRuleException 
	 */
	private void insertNullValueMeaForm (Date ldtDate, 
			CenmamMeasurementsFormula pMeasurement, Connection conn) 
		throws CenBusinessRuleException, SQLException {
		Timestamp ltsDate = null;
		
		ltsDate = new Timestamp(ldtDate.getTime());
		ltsDate.setNanos(0);
		pMeasurement.setMeasurementDateTs(ltsDate);
		
		
		pMeasurement.setNullValue();
		pMeasurement.setNullCorrectedValue();
		// The null-value code is read again on every call, which also refreshes the static cache.
		loIdCodeNull = CenMamValidationCodesHelper.getOneCvByIdProperty (new Long (CenMamSharedCV.getCvNullValue()), conn);
		pMeasurement.setIdCode(loIdCodeNull);
		pMeasurement.setNullSamples();
	}
	
	/** Properties node of the measurement acquisition */
	private static final String _MEASURE_ADQ = "ocen.medioambiente.CenMamMeasurementsAdquisition";
	/** Name to the Properties profile */
	private static final String _PROFILE = "dbProfile";

	/** Upper limit of a calculated value */
	private static final double _MAX_LONG_DOUBLE = 100000000000d;
	/** Lower limit of a calculated value */
	private static final double _MIN_LONG_DOUBLE = -10000000000d;
}
