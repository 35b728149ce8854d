/*
 * Static database helpers for batch measurement processing. Each query is a WHERE fragment run
 * through CenmamMeasurements on the connection taken from the batch session object. Dates are
 * written with SQLLanguageHelper and read back with the 'yyyy-mm-dd hh24:mi:ss' mask, so
 * comparisons are exact to the second. The helpers check whether a measurement exists, find the
 * latest measurement date, delete daily measurements recorded at an unexpected hour, and test
 * whether a date falls inside an acquisition window. isInLimitDates combines isGreaterDate and
 * isLowerDate.
 */
package com.cydenex.ocen.mam.measures.domain;

import com.cydenex.ocen.mam.common.domain.CenMamBatchSessionObject;
import com.cydenex.ocen.mam.common.domain.CenMamShared;
import com.cydenex.ocen.mam.measures.persistence.CenmamMeasurements;
import com.cydenex.ocen.mam.measures.persistence.CenmamMeasures;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.ObjectAnalyzer;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.persistence.SQLLanguageHelper;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.util.Calendar;
import java.util.List;


public class CenMamMeasurementsBdmHelper {

	public String toString() {
		return ObjectAnalyzer.toString(this, false, true);
	}

	/**
	 * Returns true when at least one row matches both the measure id and the exact timestamp, down
	 * to the second.
	 */
	public static boolean existMeasurement(long idMeasureBdm, Date dtDate,
			CenMamBatchSessionObject object) throws SQLException,
			GcgcCorruptedRegisterException, CenBusinessRuleException {

		boolean booReturn = false;
		Connection conn = null;
		List listMeasurements = null;
		StringBuffer strSQLBuff = new StringBuffer();
		String strSQL = null;

		conn = object.getConnection();
		strSQLBuff.append("id_measure_bdm=" + idMeasureBdm);
		strSQLBuff.append(" AND measurement_date_ts=to_date('"
				+ SQLLanguageHelper.simpleDateToFullString(dtDate)
				+ "', 'yyyy-mm-dd hh24:mi:ss')");

		strSQL = strSQLBuff.toString();
		listMeasurements = CenmamMeasurements.search(conn, strSQL, "");

		if (!listMeasurements.isEmpty()) {
			booReturn = true;
		}

		return booReturn;
	}

	/**
	 * Returns the highest measurement_date_ts among this measure's rows at or after ldtDate, cast
	 * to java.sql.Date.
	 */
	public static Date obtainLastDateMea(Date ldtDate, long loIdMeasureBdm,
			CenMamBatchSessionObject object) throws SQLException {

		Connection conn = null;
		Date ldtReturn = null;
		conn = object.getConnection();
		String strCond = null;

		strCond = "id_measure_bdm = " + loIdMeasureBdm
				+ " and measurement_date_ts >= to_date('"
				+ SQLLanguageHelper.simpleDateToFullString(ldtDate)
				+ "', 'yyyy-mm-dd hh24:mi:ss')";

		ldtReturn = (Date) CenmamMeasurements.maxByCriteria(conn, strCond,
				"measurement_date_ts");

		return ldtReturn;

	}

	/**
	 * Acts only when the measure's periodicity is daily. The expected hour is taken from the
	 * measure's last measure date, and the subquery covers every BDM row of the measure. Rows
	 * strictly after ldtDate whose hour differs are deleted one by one; for example, with a last
	 * date at 07:15, rows at 08:00 are removed.
	 */
	public static void deleteBadRecords(CenmamMeasures pMeasure, Date ldtDate,
			CenMamBatchSessionObject object) throws CenBusinessRuleException,
			SQLException, GcgcCorruptedRegisterException {
		
		List vecDelete = null;
		String strCond = null;
		long nSize=0;
		String strHour="";
		Calendar cal=Calendar.getInstance();
		CenmamMeasurements pMeasurement = null;

		if (pMeasure.getPeriodicityUnits().equals(
				CenMamShared.getPeriodicityDiaria())) {
			cal.setTime(pMeasure.getLastDateMeasureTs());
			strHour=cal.get(Calendar.HOUR_OF_DAY)+"";
			// Pads single digits so the value matches to_char(..., 'hh24'), which always gives two
			// digits; for example, 7 becomes "07".
			if (new Integer(strHour).intValue()<10){
				strHour="0"+strHour;
			}

			// Daily measurements taken at a different hour than the last one are considered bad
			strCond = "id_measure_bdm in ( "
					+ "select id_measure_bdm from cenmam_measures_bdm where id_measure = "
					+ pMeasure.getIdMeasure()
					+ ") "
					+ "and to_char(measurement_date_ts, 'hh24') <> '"
					+ strHour
					+ "' and "
					+ "measurement_date_ts > to_date ('"
					+ SQLLanguageHelper.simpleDateToFullString(ldtDate)
					+ "', 'yyyy-mm-dd hh24:mi:ss')";
			Log.getInstance().trace(
					"TRAZA PARA BORRADO " + strCond);

			vecDelete = CenmamMeasurements.search(object
					.getConnection(), strCond, null);
			
			nSize = vecDelete.size();

			// Each row is logged as a warning with its measure id and date before it is deleted.
			for (int i = 0; i < nSize; i++) {
				pMeasurement = (CenmamMeasurements) vecDelete.get(i);
				Log.getInstance().warning(
						"Elimina medicion para medida "
								+ pMeasure.getIdMeasure() + " y fecha " + SQLLanguageHelper.simpleDateToFullString(pMeasurement.getMeasurementDateTs()));
				pMeasurement.delete(object.getConnection());
			}
		}
	}

	/**
	 * True only when the measurement is strictly later than the reference plus two hours; for
	 * example, with a reference of 10:00, 12:00 gives false and 12:00:01 gives true.
	 */
	public static boolean isGreaterDate(Date ldtDateMea, java.util.Date ldtDateNow) {

		Calendar cal = Calendar.getInstance();
		Calendar calAux = Calendar.getInstance();
		boolean booGreater = false;
		
		cal.setTime(new java.util.Date(ldtDateMea.getTime()));
		calAux.setTime(ldtDateNow);
		// Allow a two hour margin past the reference date
		calAux.add(Calendar.HOUR, 2);
		
		if (cal.after(calAux)){
			booGreater = true;
		}
		
		return booGreater;
	}
	

	/**
	 * A null begin date means there is no lower limit, so the result is false.
	 */
	public static boolean isLowerDate(Date ldtDateMea, Date ldtDateBegin) {

		Calendar cal = Calendar.getInstance();
		Calendar calAux = Calendar.getInstance();
		boolean booLower = false;
		
		if (ldtDateBegin != null) {
			
			cal.setTime(new java.util.Date(ldtDateMea.getTime()));
			calAux.setTime(ldtDateBegin);
			
			if (cal.before(calAux)){
				booLower = true;
			}
		}
		
		return booLower;
	}
	
	/**
	 * The lower bound is ldtDateBegin moved by loNumPer times the configured delay value in
	 * periods of strPeriodicity. Both checks are strict, so a date equal to the lower bound, or up
	 * to two hours past ldtDateEnd, still counts as inside the window.
	 */
	public static boolean isInLimitDates(Date ldtDateMea, Date ldtDateBegin, java.util.Date ldtDateEnd, long loNumPer, String strPeriodicity) throws CenBusinessRuleException {

		Date ldtDateAux = null;
		
		ldtDateAux = CenMamMethodsAcqHelper.obtainDateByPeriods(strPeriodicity, loNumPer * CenMamShared.getNumPerDelayValue(), ldtDateBegin, null, false);
		
		return !isGreaterDate(ldtDateMea, ldtDateEnd) && !isLowerDate(ldtDateMea, ldtDateAux);
	}

	
	/**
	 * Same lookup as obtainLastDateMea, but it only considers rows where at least one of value,
	 * corrected_value, maximun_value, minimum_value or samples is non-null.
	 */
	public static Date obtainLastDateMeaNotNull(Date ldtDate, long loIdMeasureBdm,
			CenMamBatchSessionObject object) throws SQLException {

		Connection conn = null;
		Date ldtReturn = null;
		conn = object.getConnection();
		String strCond = null;

		strCond = "id_measure_bdm = " + loIdMeasureBdm
				+ " and measurement_date_ts >= to_date('"
				+ SQLLanguageHelper.simpleDateToFullString(ldtDate)
				+ "', 'yyyy-mm-dd hh24:mi:ss')" 
				+ " and (value is not null or corrected_value is not null or maximun_value is not null "
				+ " or minimum_value is not null or samples is not null)";


		Log.getInstance().trace(
				"Condición consulta fecha último valor " + strCond);
		
		ldtReturn = (Date) CenmamMeasurements.maxByCriteria(conn, strCond,
				"measurement_date_ts");

		return ldtReturn;

	}

}
