/*
 * Runs the last stage of a maintenance simulation and makes detail rows that share a relation
 * group use one common schedule. getPMsRelated first calls three other calculators and commits
 * after each one. It then loads the working-hours parameter into a static field and runs
 * processRelated. processRelated walks the group rows in group order and picks two things for each
 * group: the earliest next-generation date, and the interval settings of the row with the smallest
 * interval-in-days plus duration-in-days. It writes that choice back with one SQL UPDATE per
 * group, which covers every row of the group in the simulation.
 */
package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.man.common.domain.CenManShared;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmAcMtoSimDetail;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmAcMtoSimulation;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmAccionMantenimiento;
import com.cydenex.ocen.util.CenBusinessRuleException;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Hashtable;
import java.util.List;
import java.util.ResourceBundle;

public class CenManEmCalcSimGetPmRelated {
	private static final String _CLASS_NAME =
		"CenManEmCalcSimGetPmRelated";
	/**
	 * Fixed day counts that getIntervalCalc uses to turn a year, month or week interval into days;
	 * a month always counts as 30 days and a year as 365.
	 */
	private static final long _DAYS_YEAR = 365;
	private static final long _DAYS_MONTH = 30;
	private static final long _DAYS_WEEK = 7;

	public static void getPMsRelated(
			CenmanEmAcMtoSimulation refSimulation,
			Connection conn,
			Request request,
			ResourceBundle resourceBundle,
			Hashtable _hshProcesosTerminados)
		throws CenBusinessRuleException, GcgcCorruptedRegisterException, 
			SQLException, InvalidRequest {
		long idSimulation = refSimulation.getIdSimulation();
		// Auto-commit is turned off so that each commit below closes one step; if processRelated
		// throws, its updates after the last commit are not committed by this method.
		conn.setAutoCommit(false);		
		CenManEmCalcSimGetPmPeriodic.
				getPMsNotRelatedPeriodic(refSimulation, 0, conn, request,
										 resourceBundle, 
										 _hshProcesosTerminados);

		conn.commit();
		CenManEmCalcSimGetPmMeters.getPMsNotRelatedByMeters(refSimulation, 0, conn, 
							 request, resourceBundle, _hshProcesosTerminados);
		conn.commit();
		CenManEmCalcSimGetPmEvents.getPMsNotRelatedEvents(refSimulation, 0, conn, 
							 request, resourceBundle, _hshProcesosTerminados);

		conn.commit();
		// Must run before processRelated, because getDuration divides by this static value.
		_WORKING_HOURS_DAY = CenManEmCalcSimAuxFunctHelper.checkParametrizationWorkingHours();
		Statement myStatement = conn.createStatement();
		processRelated(conn, idSimulation, myStatement);
		myStatement.close();
		conn.commit();		
		// Written only after the final commit, so the entry "4" mapped to "1" appears in the
		// shared table only when every step above completed without throwing.
		_hshProcesosTerminados.put("4", "1");
	}
	
	/**
	 * Builds only the SET part of the group update; updateDetail appends the WHERE clause.
	 * java.sql.Date.toString yields yyyy-mm-dd, which matches the TO_DATE mask. An interval of -1
	 * or a null date returns the empty string, which updateDetail treats as nothing to write.
	 * INHIBITION_VALUE receives the duration in days of the chosen row.
	 */
	private static String getSqlUpdate(long lonInterval, 
							Date datGenerationDate, long lonDaysBefore, 
							long lonPreviousDuration, String strIntervalType) {
		String strReturn = "";
		String strUpdate = "UPDATE CENMAN_EM_AC_MTO_SIM_DETAIL SET " +
					"OPTIMIST_LOCK = OPTIMIST_LOCK + 1 , " +
					"UPDATE_DATE = SYSDATE , " +
					"UPDATE_PROGRAM = '" + _CLASS_NAME + "' , " +
					" INTERVAL = " + lonInterval;
			//Constitución de la sentencia SQL para la actualización de datos
		strUpdate += ", NEXT_GENERATION_DATE = TO_DATE ('" + 
										datGenerationDate.toString() +
										 "' , 'YYYY-MM-DD' ) ";
		strUpdate += ", DAYS_BEFORE = " + lonDaysBefore;
		strUpdate += ", INHIBITION_VALUE = " + lonPreviousDuration;
		if (strIntervalType != null) {
			strUpdate += ", INTERVAL_TYPE = '" + strIntervalType + "'";
		}			
			//Si la fecha de próxima generación es nula, no se actualizan los datos
		if (lonInterval == -1 || datGenerationDate == null) {
			strReturn = "";
		}
		else {
			strReturn = strUpdate;
		}
		return strReturn;
	}
	
	private static void updateDetail(String strUpdate, long lonIdGrupo,
										long idSimulation, Statement pStatement)
											throws SQLException {
		// A null or empty statement means getSqlUpdate rejected the data, so no row is touched.
		// The WHERE clause updates every row of the group within this simulation, not just the
		// chosen row.
		if (strUpdate != null && !strUpdate.equals("")) {
			//Cada vez que se actualiza un registro, se incrementa en uno el bloqueo optimista
			strUpdate += " WHERE RELATION_GROUP_ID = " + lonIdGrupo;
			strUpdate += " AND ID_SIMULATION = " + idSimulation;
			pStatement.executeUpdate(strUpdate);		
		}									
	}
	
	/**
	 * Ordering by RELATION_GROUP_ID lets processRelated detect the end of a group by comparing
	 * consecutive rows; within a group, rows come in next-generation-date order.
	 */
	private static List getRelatedList(long idSimulation, Connection CONN)
												throws SQLException {
		String strWhere = "ID_SIMULATION = " + idSimulation +
				" AND RELATION_GROUP_ID IS NOT NULL" +
				" AND RELATION_TYPE = 'R'";
		List vSimDetail =
			CenmanEmAcMtoSimDetail.search(CONN, strWhere, 
					"RELATION_GROUP_ID, NEXT_GENERATION_DATE");
		return vSimDetail;
	}

	/**
	 * Converts the action's hours into whole working days by rounding up. For example, a ratio of
	 * 1.25 days gives 2, a ratio of 3.0 gives 3, and a result of 0 is raised to 1. Actions whose
	 * update type differs from the maintenance-action type get 0, so only their interval counts in
	 * the comparison in processRelated.
	 */
	private static long getDuration(CenmanEmAccionMantenimiento pAcMto)
								throws CenBusinessRuleException {
		Double dblWorkloadN = null;
		dblWorkloadN =
			new Double(pAcMto.getHrsDuracion() / _WORKING_HOURS_DAY);
		long lonDuration;
		if ((dblWorkloadN.doubleValue() -
				dblWorkloadN.longValue()) > 0) {
			// En el caso de que halla parte fraccional se usa el entero de workload incluyéndole
			// el 1
			lonDuration = dblWorkloadN.longValue() + 1;
		} else {
		// Caso en que no hayan parte fraccional en workload
			lonDuration = dblWorkloadN.longValue();
		}

		if (lonDuration == 0) {
			lonDuration = 1;
		}
		
		if (!pAcMto.getTipoActualiz().equals(
				CenManShared.getManVariableTipActualizMaintenanceAction())) {
			lonDuration = 0;
		}	
		return lonDuration;
	}

	/**
	 * A null DAYS_BEFORE column becomes 0 in the value written for the group.
	 */
	private static long getDaysBefore(CenmanEmAcMtoSimDetail pSimDetail) {
		long lonDaysBefore = 0;
		if (!pSimDetail.isNullDaysBefore()) {
			lonDaysBefore = pSimDetail.getDaysBefore();
		}
		return lonDaysBefore;
	}
	
	/**
	 * Expresses the row's interval in days: 2 years gives 730, 3 months gives 90, 4 weeks gives
	 * 28, and any other type keeps the raw interval. When the interval type is null, the caller's
	 * lonInterval is returned instead; every caller here passes the row's own interval.
	 */
	private static long getIntervalCalc(CenmanEmAcMtoSimDetail pSimDetail,
									long lonInterval) 
												throws CenBusinessRuleException {
		long lonIntervalCalculated = 0;
		if (!pSimDetail.isNullIntervalType()) {
			if (pSimDetail.getIntervalType().equals(
				CenManShared.getManTypeUndPeriodoYear())) {
				lonIntervalCalculated =
					_DAYS_YEAR * pSimDetail.getInterval();
			}
			else if (pSimDetail.getIntervalType().equals(
				CenManShared.getManTypeUndPeriodoMonth())) {
					lonIntervalCalculated =
						_DAYS_MONTH * pSimDetail.getInterval();
			}
			else if (pSimDetail.getIntervalType().equals(
				CenManShared.getManTypeUndPeriodoWeek())) {
					lonIntervalCalculated =
						_DAYS_WEEK * pSimDetail.getInterval();
			}
			else {
					lonIntervalCalculated =
						pSimDetail.getInterval();
			}
		}
		else {
			lonIntervalCalculated = lonInterval;
				}				
		return lonIntervalCalculated;
	}
		
	/**
	 * Makes one control-break pass over the sorted group rows. For each group it keeps the
	 * earliest next-generation date it sees, plus the interval, days-before, type and duration of
	 * the row with the smallest interval days plus duration days. Ties keep the earlier row
	 * because the comparison is strict. Example: a row of 2 weeks with duration 1 totals 15 and
	 * loses to a later row whose type leaves 10 as is, with duration 2, totalling 12.
	 */
	private static void processRelated(Connection CONN, long idSimulation,
						Statement pStatement)
									throws SQLException, 
									CenBusinessRuleException {
				
		long lonIdGrupo = 0;
		CenmanEmAcMtoSimDetail pSimDetail = null;
		CenmanEmAccionMantenimiento pAcMto = null;
		String strUpdate = null;
		String strIntervalType = null;
		Date datGenerationDate = null;
		long lonInterval = 0;
		long lonDuration = 0;
		long lonIntervalCalculated = 0;
		long lonPreviousInterval = 0;
		long lonPreviousDuration = 0;
		long lonDaysBefore = 0;
		boolean booProcesar = true;  
		List vSimDetail = getRelatedList(idSimulation, CONN); 
		if (vSimDetail != null && vSimDetail.size() > 0) {
			// The first row seeds the state for its group, so the loop below starts at index 1.
			pSimDetail = (CenmanEmAcMtoSimDetail)vSimDetail.get(0);
			pAcMto = CenmanEmAccionMantenimiento.read
									(CONN, pSimDetail.getIdEntity());
			lonIdGrupo = pSimDetail.getRelationGroupId();
			lonInterval = pSimDetail.getInterval();
			lonDaysBefore = getDaysBefore(pSimDetail);
			strIntervalType = pSimDetail.getIntervalType();		
			lonDuration = getDuration(pAcMto);
			lonIntervalCalculated = getIntervalCalc(pSimDetail, lonInterval);
			lonPreviousInterval = lonIntervalCalculated;			
			if (booProcesar) {
				datGenerationDate =	pSimDetail.getNextGenerationDate();
			}	
			else {
				datGenerationDate = null;
			}		
			lonPreviousDuration = lonDuration;
			long lTam = vSimDetail.size();
			for (int i=1; i < lTam; i++) {				
				pSimDetail = (CenmanEmAcMtoSimDetail)vSimDetail.get(i);				
				pAcMto = 
					CenmanEmAccionMantenimiento.read(CONN, 
											pSimDetail.getIdEntity());
				// getFlgProcesar returns true for every action, so each row's date takes part in
				// the earliest-date selection.
				booProcesar = getFlgProcesar(pAcMto); 
				// A different group id means the previous group is complete: its update is
				// flushed, then the state is reset from this row exactly as for the first row.
				if (lonIdGrupo != pSimDetail.getRelationGroupId()) {
			        		if (datGenerationDate != null) {
					//Si cambia el grupo, se debe actualizar la fecha, intervalo 
					//y delta para este grupo
						strUpdate = getSqlUpdate(lonInterval,
								datGenerationDate, lonDaysBefore, 
								lonPreviousDuration, strIntervalType);
						updateDetail(strUpdate, lonIdGrupo, idSimulation, 
										pStatement);
					} 
					lonIdGrupo = pSimDetail.getRelationGroupId();
					lonInterval = pSimDetail.getInterval();
					lonDaysBefore = getDaysBefore(pSimDetail);
					strIntervalType = pSimDetail.getIntervalType();
					lonIntervalCalculated = getIntervalCalc(pSimDetail, 
														 lonInterval);
					lonPreviousInterval = lonIntervalCalculated;
					if (booProcesar) {
						datGenerationDate =	
								pSimDetail.getNextGenerationDate();
					}	
					else {
						datGenerationDate = null;
					}			
					lonDuration =	getDuration(pAcMto);
					lonPreviousDuration = lonDuration;															  			    		
				}
				else {
					//Si es igual el grupo, se busca el de menor intervalo + delta
					//Se obtiene la Fecha de Generación
					datGenerationDate = getGenerationDate
									(datGenerationDate, pSimDetail, booProcesar, 0);
					//Se obtiene el Duration o Workload
					lonDuration = getDuration(pAcMto);
										
					// This row's own interval is used when it has no interval type.
					lonIntervalCalculated =	getIntervalCalc(pSimDetail, 
														 pSimDetail.getInterval());
					// Together with the call above, keeps the earliest next-generation date in the
					// group: the first call fills a missing date, and this call replaces the kept
					// date when this row's date is earlier.
					datGenerationDate = getGenerationDate
									(datGenerationDate, pSimDetail, booProcesar, 1);

					// Both sides are in days. Only when this row's total is strictly smaller do
					// its interval, days-before, type and duration become the values written for
					// the group; the date keeps its own minimum independently.
					if (lonIntervalCalculated + lonDuration <
							lonPreviousInterval + lonPreviousDuration) {
						lonIdGrupo = pSimDetail.getRelationGroupId();
						lonInterval = pSimDetail.getInterval();
						lonDaysBefore = getDaysBefore(pSimDetail);
						strIntervalType = pSimDetail.getIntervalType();
						lonIntervalCalculated = getIntervalCalc(pSimDetail,
															 lonInterval);
						lonPreviousInterval = lonIntervalCalculated;
						lonPreviousDuration = lonDuration;
					}							
				}
			}
			//Actualizar los campos, del último grupo del resultado del query
			if (datGenerationDate != null) {
				// The loop flushes a group only when the next group begins, so the last group is
				// written here.
				strUpdate = getSqlUpdate(lonInterval,
						datGenerationDate, lonDaysBefore, 
						lonPreviousDuration, strIntervalType);
				updateDetail(strUpdate, lonIdGrupo, idSimulation, 
									pStatement);
			}			
		}	//end if non null
	}
	/**
	 * Working hours per day, shared by all calls to this class; it stays 0 until getPMsRelated
	 * loads it from the parametrization.
	 */
	private static long _WORKING_HOURS_DAY = 0;

	/**
	 * Se obtiene el flag para procesar
	 */
	private static boolean getFlgProcesar(CenmanEmAccionMantenimiento pAcMto) 
								throws CenBusinessRuleException{
		boolean booProcesar = false;
			booProcesar = true;
		return booProcesar;
	}
	
	/**
	 * Se obtiene la fecha de generacion
	 */
	private static Date getGenerationDate(Date datGenerationDate, 
							CenmanEmAcMtoSimDetail pSimDetail,
							boolean booProcesar, int opc) {
		// With opc 0, a null date is filled with the row's date. With any other opc, the earlier
		// of the two dates is kept when booProcesar is true, and a null input is returned
		// unchanged.
		Date datReturn = datGenerationDate;	
		if (opc == 0) {
			if (booProcesar && datGenerationDate == null) {
				datReturn = pSimDetail.getNextGenerationDate();
			}
		}
		else {			
			if (datGenerationDate != null &&
				pSimDetail.getNextGenerationDate().before(datGenerationDate)) {
				if (booProcesar ) {
					datReturn = pSimDetail.getNextGenerationDate();
				}
			}
		}									
		return datReturn;
	}
}
