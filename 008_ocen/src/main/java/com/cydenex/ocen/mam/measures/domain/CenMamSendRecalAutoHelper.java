/*
 * Finds active recalculation configurations whose next calculation timestamp is earlier than now
 * and works out a begin and end timestamp for each by running stored SQL formula expressions. For
 * each one it moves the stored next date forward and collects the measure ranges into two maps. It
 * then submits all of them as one background work item. reviewRecalAutomatic drives this through
 * obtainDateInFormula, updateConfigurationRecal (which relies on getNextCalculationDate) and
 * scheduleThreadRecal. getNextThrowDate does a single step of the same period arithmetic, and
 * reviewActiveEntry separately copies pending active flags from entry rows onto their
 * configurations.
 */
package com.cydenex.ocen.mam.measures.domain;

import com.cydenex.ocen.bdi.persistence.CenbdtFor;
import com.cydenex.ocen.mam.common.domain.CenMamBatchSessionObject;
import com.cydenex.ocen.mam.common.domain.CenMamDateHelper;
import com.cydenex.ocen.mam.common.domain.CenMamShared;
import com.cydenex.ocen.mam.common.domain.CenMamTreatExceptions;
import com.cydenex.ocen.mam.measures.persistence.CenmamActiveEntry;
import com.cydenex.ocen.mam.measures.persistence.CenmamConfigRecalculation;
import com.cydenex.ocen.mam.measures.persistence.CenmamMeasures;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.DynamicQueryObject;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.ObjectAnalyzer;
import com.cydenex.ocen.util.RegOutBD;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.persistence.SQLLanguageHelper;
import isf.servlets.BusinessRuleException;
import isf.util.log.Log;
import isf.util.timer.IWorkManager;
import isf.util.timer.IWorkManagerFactory;
import isf.util.timer.WorkException;
import isf.util.timer.WorkManagerHelper;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Hashtable;
import java.util.List;
import java.util.ResourceBundle;

public class CenMamSendRecalAutoHelper {

	/**
	 * Written into the update-program audit field of every configuration this class saves, in both
	 * updateConfigurationRecal and reviewActiveEntry.
	 */
	public static final String UPDATE_PROGRAM = "com.cydenex.ocen.mam.measures.domain.CenMamSendRecalAutoHelper";
	private static final String STRING  = "";
	
	public String toString() {
		return ObjectAnalyzer.toString(this, false, true);
	}

	/**
	 * A configuration is skipped when it has no initial formula or its formula gives null. The end
	 * defaults to now. A measure is queued only when begin is strictly before end and its next
	 * date was actually advanced. SQL errors become CenBusinessRuleException through the session's
	 * resource bundle.
	 */
	public void reviewRecalAutomatic (CenMamBatchSessionObject obCenMamBatchSessionObject) throws CenBusinessRuleException {
		
		Date datToday = new Date(new java.util.Date().getTime());
		List lResult = null;
		Timestamp dBegin = null;
		Timestamp dEnd = null;
		Hashtable hashMeaRecalc = null;
		Hashtable hashMeaEndRecalc = null;
		CenmamConfigRecalculation obCenmamConfigRecalculation = null;
		CenMamDateHelper objDateHelper = new CenMamDateHelper();
		boolean sendMeasures = false;
		
		try {
			// The cut-off is the current moment rendered as a yyyy-mm-dd hh24:mi:ss literal, so
			// only rows whose NEXT_CALCULATION_DATE_TS is strictly earlier are picked up.
			lResult = CenmamConfigRecalculation.search(obCenMamBatchSessionObject.getConnection(), "ACTIVE = 1 AND NEXT_CALCULATION_DATE_TS < to_date('"+ isf.persistence.SQLLanguageHelper.simpleDateToFullString(datToday) + "', 'yyyy-mm-dd hh24:mi:ss')", "");
			if (lResult.isEmpty()) {
				Log.getInstance().trace("No se han encontrados medidas para el envio a recálculos....");
			}
			else {
				// Both maps are keyed by measure id as a Long. Hashtable rejects null values,
				// which is why only non-null begin and end values reach the put calls below.
				hashMeaRecalc = new Hashtable(lResult.size());
				hashMeaEndRecalc = new Hashtable(lResult.size());
				Log.getInstance().trace("Si se han encontrados medidas para el envio a recálculos...." + lResult.size());
				for (int i=0; i < lResult.size(); i++) {
					obCenmamConfigRecalculation = (CenmamConfigRecalculation)lResult.get(i);
					if (obCenmamConfigRecalculation.isNullIdFormulaInitial()) {
						Log.getInstance().trace("No se ha indicado fecha de inicio para la medida: " + obCenmamConfigRecalculation.getIdMeasure() + " no se pueden enviar a recálcular.");
					}
					else {
						dBegin = this.obtainDateInFormula(obCenmamConfigRecalculation.getIdFormulaInitial(), obCenmamConfigRecalculation.getIdMeasure(), obCenMamBatchSessionObject.getConnection(), obCenMamBatchSessionObject.getResourceBundle());
						if (dBegin == null) {
							Log.getInstance().trace("La fecha de inicio obtenida es nula, la medida " + obCenmamConfigRecalculation.getIdMeasure() + " no se pueden enviar a recálcular.");
						}
						else {
							// Both bounds go through truncar with the same "mi" unit before the
							// comparison, so begin and end are compared at the same granularity.
							dBegin = objDateHelper.truncar(dBegin, "mi");
							dEnd = null;
							if ( ! obCenmamConfigRecalculation.isNullIdFormulaEnd()) {
								dEnd = this.obtainDateInFormula(obCenmamConfigRecalculation.getIdFormulaEnd(), obCenmamConfigRecalculation.getIdMeasure(), obCenMamBatchSessionObject.getConnection(), obCenMamBatchSessionObject.getResourceBundle());
							}
							// This covers both a configuration with no end formula and an end
							// formula that evaluated to null; in each case the range runs up to
							// the current moment.
							if (dEnd == null)
								dEnd = new Timestamp(datToday.getTime());
							
							dEnd = objDateHelper.truncar(dEnd, "mi");
							// The comparison is strict: a begin of 10:00 and an end of 10:00 logs
							// an error and skips the measure.
							if (dBegin.before(dEnd)) {
								// The next calculation date is written here, per configuration,
								// before any work is scheduled after the loop. A false result
								// means the date could not be moved forward, and the measure is
								// then left out of this run.
								if (this.updateConfigurationRecal(obCenmamConfigRecalculation, obCenMamBatchSessionObject.getConnection(), obCenMamBatchSessionObject.getResourceBundle(), obCenMamBatchSessionObject.getSession().getUser().getId() + "")) {
									sendMeasures = true;
									// A second configuration for the same measure id overwrites
									// the range stored by an earlier one.
									hashMeaRecalc.put(new Long (obCenmamConfigRecalculation.getIdMeasure()), dBegin);
									hashMeaEndRecalc.put(new Long (obCenmamConfigRecalculation.getIdMeasure()), dEnd);
								}	
							}
							else {
								Log.getInstance().error("La fecha de inicio no es menor que la fecha de fin para el id_conf_recal: " + obCenmamConfigRecalculation.getIdConfigRecalc());
							}
						}
					}
				}

				// The flag is set only alongside a put, so no work item is created when no
				// configuration qualified.
				if (sendMeasures) {
					scheduleThreadRecal(hashMeaRecalc, hashMeaEndRecalc);
				}
			}
		} catch (SQLException e) {
			Log.getInstance().error("Error en el método reviewRecalAutomatic ");
			throw CenMamTreatExceptions.getBusinessRuleException(e, obCenMamBatchSessionObject.getResourceBundle());
		}
		
	}

	/**
	 * Computes the next date from the stored date and the configuration's period and offset
	 * fields. It stamps the audit fields and saves the row only when the result is strictly later
	 * than the stored value, and returns whether it saved. With numPeriods 0 or an empty unit,
	 * getNextCalculationDate returns the stored date unchanged, so nothing is saved and false is
	 * returned.
	 */
	public boolean updateConfigurationRecal(CenmamConfigRecalculation obConfig, Connection conn, ResourceBundle oBundle, String sUser) throws  CenBusinessRuleException {
		
		Date datToday = new Date(new java.util.Date().getTime());
		Timestamp dNextDate = null;
		boolean lbActualize = false;
		
		try {
			dNextDate = obConfig.getNextCalculationDateTs();
			dNextDate = this.getNextCalculationDate(dNextDate, obConfig.getNumPeriods(), obConfig.getPeriodicityUnit(), obConfig.getNYear(), obConfig.getNMonth(), obConfig.getNDay(), obConfig.getNHour(), obConfig.getNMinute());
			if (obConfig.getNextCalculationDateTs().before(dNextDate)) {
				obConfig.setNextCalculationDateTs(dNextDate);
				obConfig.setUpdateDateExtended(datToday);
				obConfig.setUpdateUser(sUser);
				obConfig.setUpdateProgram(UPDATE_PROGRAM);
				obConfig.update(conn);
				lbActualize = true;
			}
			else {
				Log.getInstance().error("No se actualiza la fecha NextCalculationDateTs, por que  la calculada no es superior a la almacenada en bbdd.  la actual en bd: " + obConfig.getNextCalculationDateTs() + " la calculada: " + dNextDate);
			}
		} catch (SQLException e) {
			throw CenMamTreatExceptions.getBusinessRuleException(e, oBundle);
		}
		catch (GcgcCorruptedRegisterException e) {
			throw CenMamTreatExceptions.getBusinessRuleException(e, oBundle);
		}
		return lbActualize;
	}

	/**
	 * Wraps both maps in a single CenMamThreadRecalMeasuresAndAlarms and submits it to the work
	 * manager named by CenMamShared. If submission fails, the item is marked interrupted and the
	 * failure is rethrown with code -100 and the key ErrorWhileExecutingMethod.
	 */
	private void scheduleThreadRecal(Hashtable hshInputDates, Hashtable hshInputEndDates) throws CenBusinessRuleException {

		CenMamThreadRecalMeasuresAndAlarms threadRecal = null;
		threadRecal = new CenMamThreadRecalMeasuresAndAlarms(hshInputDates, hshInputEndDates, true, null);
		IWorkManagerFactory workManagerFactory = WorkManagerHelper.getWorkManagerFactory();
		IWorkManager workManager = workManagerFactory.getWorkManager(CenMamShared.getWorkManagerMedicionesCalculo());
		try {
			workManager.schedule(threadRecal);
			Log.getInstance().trace("[" + (new Timestamp(System.currentTimeMillis())).toString() + "]: " + "Thread CenMamThreadRecalMeasuresAndAlarms lanzado");
		} catch (WorkException e) {
			if (threadRecal != null) {
				threadRecal.setInterrupted(true);
			}
			String key = "ErrorWhileExecutingMethod";
			String message = e.toString();
			throw Exception_helper.convertToCenBusinessRuleException(e, -100, key, message);
		}
	}

	/**
	 * Reads the formula row, lowercases its SQL text and substitutes the measure's element
	 * sequence id for each id_nodo. It then evaluates the result as a single-value SELECT and
	 * parses the first row's string as a timestamp. It returns null when the formula row is
	 * missing, when the measure is missing (checked only if the placeholder occurs), or when there
	 * is no row or no value.
	 */
	public Timestamp obtainDateInFormula(long loIdFormulaDate, long idMeasure, Connection conn, ResourceBundle oBundle) throws CenBusinessRuleException {
		
		CenbdtFor 		pCenbdtFor = null;
		StringBuffer 	sTemp = null;
		Timestamp 		tsFecHorResult = null;
		
		try {
			pCenbdtFor = CenbdtFor.read(conn, loIdFormulaDate);
			
			if (pCenbdtFor != null) {

				// Lowercasing makes the placeholder match in any case, so ID_NODO is found too,
				// but it also lowercases everything else in the expression, including any quoted
				// literals.
				String strFormExp = pCenbdtFor.getDesIdiSql().toLowerCase();
				int iIndex = strFormExp.indexOf("id_nodo");

				if (iIndex>=0) {
					
					String nodeVirtual = STRING;
					CenmamMeasures oMeasure = null;
					oMeasure = CenmamMeasures.read(conn, idMeasure);
					if (oMeasure == null) {
						Log.getInstance().error("La medida " + idMeasure + " no existe en la tabla CENMAM_MEASURES");
						return null;
					}
					else {
						// Single quotes are doubled because the value is placed inside a SQL
						// string literal.
						nodeVirtual = String.valueOf(oMeasure.getIdSecuencialElementos()).replace("'", "''");

						sTemp = new StringBuffer(strFormExp);
						
						// Replace every id_nodo placeholder with the quoted node id of the measure
						while (iIndex >= 0){
							sTemp.replace(iIndex, (iIndex) + ("id_nodo".length()), "'" + nodeVirtual + "'");
							// Each pass searches again from the start. For example, "f(id_nodo,
							// id_nodo)" with node 42 becomes "f('42', id_nodo)" and then "f('42',
							// '42')".
							iIndex = sTemp.toString().indexOf("id_nodo");
						}
					}
				}
				else
					sTemp = new StringBuffer(strFormExp);
				
				// Selecting from DUAL means the expression has to evaluate to one scalar value per
				// call.
				strFormExp = "SELECT " + sTemp.toString() + " FROM DUAL";

				Log.getInstance().trace("La consulta que se ejecuta: " + strFormExp);
				List lResult = DynamicQueryObject.executeTempSentence(conn, strFormExp, false);
				
				// Only the first row is used; any further rows are ignored.
				if ( ! lResult.isEmpty()) {
					RegOutBD temp = (RegOutBD) lResult.get(0);
					
					if (temp != null) {
						
						String strTemp = temp.getString();

						if (strTemp != null) {
							// DateFormat.parse(String) need not consume the whole text, so
							// trailing characters such as fractional seconds are ignored. Text
							// that does not start with this pattern throws a ParseException, which
							// is converted below.
							SimpleDateFormat fmtTimestampFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");	
							tsFecHorResult = new Timestamp(fmtTimestampFormat.parse(strTemp).getTime());
						}
					}
				}
			}
		} catch (SQLException e) {
			throw CenMamTreatExceptions.getBusinessRuleException(e, oBundle);
		} catch (ParseException e) {
			throw CenMamTreatExceptions.getBusinessRuleException(e, oBundle);
		} catch (BusinessRuleException e) {
			throw CenMamTreatExceptions.getBusinessRuleException(e);
		}
		
		return tsFecHorResult;
	}


	/**
	 * When numPeriods is positive and the unit is not empty, this repeatedly steps the date by
	 * numPeriods units, passes it through resetInitialDate and adds the fixed offsets. It stops
	 * once the result is no longer before now, or once it equals the input. Each pass starts from
	 * the previous pass's result, offsets included. Otherwise, including for a null ldDate, the
	 * input is returned unchanged.
	 */
	public Timestamp getNextCalculationDate (Timestamp ldDate, long numPeriods, String sPeriodicityUnit, long lYear, long lMonth, long lDay, long lHour, long lMinute) throws CenBusinessRuleException {
		
		Date ldAux = null;
		Date datToday = new Date(new java.util.Date().getTime());
		Calendar cal = null;
		cal = Calendar.getInstance();
		boolean continuar = true;
		
		if ((numPeriods > 0) && !sPeriodicityUnit.equals(STRING)) {
			if (ldDate == null){
				Log.getInstance().trace("No se ha recibido fecha para actualizar");
			}
			else {
			
				ldAux = new Date(ldDate.getTime());
				while (continuar) {
					cal.setTime(new java.util.Date(ldAux.getTime()));
				
					if (sPeriodicityUnit.equals(CenMamShared.getHoursPeriod())){
						cal.add(Calendar.HOUR_OF_DAY, (new Long(numPeriods)).intValue());
					}
					else {
						if (sPeriodicityUnit.equals(CenMamShared.getDayPeriod())){
							cal.add(Calendar.DATE, (new Long(numPeriods)).intValue());
						}
						else {
							if (sPeriodicityUnit.equals(CenMamShared.getMonthPeriod())){
								cal.add(Calendar.MONTH, (new Long(numPeriods)).intValue());
							}
							else {
								if (sPeriodicityUnit.equals(CenMamShared.getMinutePeriod())) {
									cal.add(Calendar.MINUTE, (new Long(numPeriods).intValue()));
								}
								else{
									// Both six-month units step in months: numPeriods 2 adds 12
									// months.
									if (sPeriodicityUnit.equals(CenMamShared.getSixMonthPeriod())
									  || sPeriodicityUnit.equals(CenMamShared.getSixMonthMeteoPeriod()))
									{
										cal.add(Calendar.MONTH, (new Long(numPeriods)).intValue() * 6);
									}
									else {
										if (sPeriodicityUnit.equals(CenMamShared.getYearPeriod())
											  || sPeriodicityUnit.equals(CenMamShared.getYearMeteoPeriod())) {
											cal.add(Calendar.YEAR, (new Long(numPeriods)).intValue());
										}
										else {
											// numPeriods 3 here adds 6 hours. A unit matching none
											// of the branches adds no step at all.
											if (sPeriodicityUnit.equals(CenMamShared.getTwoHoursPeriod())) {
												cal.add(Calendar.HOUR_OF_DAY, (new Long(numPeriods).intValue() * 2));
											}
										}
									}
								}
							}
						}
					}
				
					ldAux = new Date(cal.getTime().getTime());
					
					// The stepped date is aligned by resetInitialDate for this unit, and the
					// offsets below are added to what it returns.
					cal.setTimeInMillis(CenMamDateHelper.resetInitialDate(ldAux, sPeriodicityUnit).getTimeInMillis());
					
					// Offsets are applied in the order year, month, day, hour, minute, and
					// Calendar clamps the day of month. Starting from 31 January in a non-leap
					// year, lMonth 1 and lDay -1 give 28 February and then 27 February, whereas
					// applying the days first would end on 28 February.
					cal.add(Calendar.YEAR, (new Long(lYear)).intValue());
					cal.add(Calendar.MONTH, (new Long(lMonth)).intValue());
					cal.add(Calendar.DATE, (new Long(lDay)).intValue());
					cal.add(Calendar.HOUR_OF_DAY, (new Long(lHour)).intValue());
					cal.add(Calendar.MINUTE, (new Long(lMinute)).intValue());
					
					ldAux = new Date(cal.getTime().getTime());
					// Suppose resetInitialDate leaves on-the-hour values unchanged and there are
					// no offsets. Then a stored 08:00, hourly with numPeriods 1, at 10:30 now
					// passes through 09:00 and 10:00 and stops at 11:00.
					if (ldAux.before(datToday))	continuar = true;
					else continuar = false;
					// This also ends the loop when a pass lands exactly on the input timestamp.
					if (new Timestamp(ldAux.getTime()).equals(ldDate)) continuar = false;
				}
			}
			// ldAux stays null only when ldDate was null, so a null input comes back as null.
			if (ldAux != null) {
				ldDate = new Timestamp(ldAux.getTime());
			}
		}
		return ldDate;
	}

	/**
	 * Does the same step, alignment and offset arithmetic as one pass of getNextCalculationDate.
	 * Because it does not compare against now, the result can still be in the past. It returns the
	 * input unchanged in the same cases.
	 */
	public Timestamp getNextThrowDate (Timestamp ldDate, long numPeriods, String sPeriodicityUnit, long lYear, long lMonth, long lDay, long lHour, long lMinute) throws CenBusinessRuleException {
	
		Date ldAux = null;
		Calendar cal = null;
		cal = Calendar.getInstance();
	
		if ((numPeriods > 0) && !sPeriodicityUnit.equals(STRING)) {
			if (ldDate == null){
				Log.getInstance().trace("No se ha recibido fecha para actualizar");
			}
			else {
				
				ldAux = new Date(ldDate.getTime());
				cal.setTime(new java.util.Date(ldAux.getTime()));
			
				if (sPeriodicityUnit.equals(CenMamShared.getHoursPeriod())){
					cal.add(Calendar.HOUR_OF_DAY, (new Long(numPeriods)).intValue());
				}
				else {
					if (sPeriodicityUnit.equals(CenMamShared.getDayPeriod())){
						cal.add(Calendar.DATE, (new Long(numPeriods)).intValue());
					}
					else {
						if (sPeriodicityUnit.equals(CenMamShared.getMonthPeriod())){
							cal.add(Calendar.MONTH, (new Long(numPeriods)).intValue());
						}
						else {
							if (sPeriodicityUnit.equals(CenMamShared.getMinutePeriod())) {
								cal.add(Calendar.MINUTE, (new Long(numPeriods).intValue()));
							}
							else{
								if (sPeriodicityUnit.equals(CenMamShared.getSixMonthPeriod())
								  || sPeriodicityUnit.equals(CenMamShared.getSixMonthMeteoPeriod()))
								{
									cal.add(Calendar.MONTH, (new Long(numPeriods)).intValue() * 6);
								}
								else {
									if (sPeriodicityUnit.equals(CenMamShared.getYearPeriod())
										  || sPeriodicityUnit.equals(CenMamShared.getYearMeteoPeriod())) {
										cal.add(Calendar.YEAR, (new Long(numPeriods)).intValue());
									}
									else {
										if (sPeriodicityUnit.equals(CenMamShared.getTwoHoursPeriod())) {
											cal.add(Calendar.HOUR_OF_DAY, (new Long(numPeriods).intValue() * 2));
										}
									}
								}
							}
						}
					}
				}

				ldAux = new Date(cal.getTime().getTime());
				
				cal.setTimeInMillis(CenMamDateHelper.resetInitialDate(ldAux, sPeriodicityUnit).getTimeInMillis());
				
				cal.add(Calendar.YEAR, (new Long(lYear)).intValue());
				cal.add(Calendar.MONTH, (new Long(lMonth)).intValue());
				cal.add(Calendar.DATE, (new Long(lDay)).intValue());
				cal.add(Calendar.HOUR_OF_DAY, (new Long(lHour)).intValue());
				cal.add(Calendar.MINUTE, (new Long(lMinute)).intValue());
				
				ldAux = new Date(cal.getTime().getTime());
			}
			if (ldAux != null) {
				ldDate = new Timestamp(ldAux.getTime());
			}
		}
		return ldDate;
	}
	
	/**
	 * Applies each pending entry that names a configuration: it copies the entry's active flag
	 * onto the configuration, stamps the audit fields, saves the configuration, and then deletes
	 * the entry. Because the update comes before the delete, a failed update leaves its entry in
	 * place, while entries handled earlier in the loop stay applied.
	 */
	public void  reviewActiveEntry (CenMamBatchSessionObject obCenMamBatchSessionObject) throws CenBusinessRuleException {
		
		List lResult = null;
		Date datToday = new Date(new java.util.Date().getTime());
		CenmamActiveEntry obCenmamActiveEntry = null;
		CenmamConfigRecalculation objConfig = null;
		
		try {
			lResult = CenmamActiveEntry.search(obCenMamBatchSessionObject.getConnection(), "ID_CONFIG_RECALC is not null", STRING);
			for (int i=0; i < lResult.size(); i++) {
				obCenmamActiveEntry = (CenmamActiveEntry)lResult.get(i);

				objConfig = CenmamConfigRecalculation.read(obCenMamBatchSessionObject.getConnection(), obCenmamActiveEntry.getIdConfigRecalc());
				objConfig.setActive(obCenmamActiveEntry.getActive());
				objConfig.setUpdateDateExtended(datToday);
				objConfig.setUpdateUser(obCenMamBatchSessionObject.getSession().getUser().getId() + "");
				objConfig.setUpdateProgram(UPDATE_PROGRAM);

				objConfig.update(obCenMamBatchSessionObject.getConnection());
				obCenmamActiveEntry.delete(obCenMamBatchSessionObject.getConnection());
			}
		}
		catch (SQLException e) {
			throw CenMamTreatExceptions.getBusinessRuleException(e, obCenMamBatchSessionObject.getResourceBundle());
		} catch (GcgcCorruptedRegisterException e) {
			throw CenMamTreatExceptions.getBusinessRuleException(e, obCenMamBatchSessionObject.getResourceBundle());
		}
	}
	
}
