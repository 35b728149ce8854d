package com.cydenex.ocen.mam.reports.domain;

import com.cydenex.ocen.bdi.bdmef.helper.CenBdiBdmEFShared;
import com.cydenex.ocen.mam.common.domain.CenMamBatchSessionObject;
import com.cydenex.ocen.mam.common.domain.CenMamDateHelper;
import com.cydenex.ocen.mam.common.domain.CenMamShared;
import com.cydenex.ocen.mam.reports.persistence.CenmamReportConfElements;
import com.cydenex.ocen.mam.reports.persistence.CenmamReportPaiHeader;
import com.cydenex.ocen.mam.reports.persistence.CenmamReportPaiHistory;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.ObjectAnalyzer;

import isf.persistence.SQLLanguageHelper;
import isf.util.log.Log;

import java.sql.SQLException;
import java.util.Calendar;

public class CenMamPaiCalculationsHelper {
	/**
	 * toString method: creates a String representation of the object
	 * @return the String representation
	 */
	public String toString() {
   	    return ObjectAnalyzer.toString(this, false, true);
	}

	/**
	 * Returns true or false if of an especific date there is valid register
	 * @param String idSecElement - id_sec_element of the concrete element
	 * @param java.sql.Date fecha - date to calculate
	 * @param CenMamBatchSessionObject object - structure of the businness
	 * @param long despFecha - offset to subtract from the date
	 * @return boolean - due to exist or not the register
	 */
	public static boolean existPai(String idSecElement, java.sql.Date fecha, CenMamBatchSessionObject object, long despFecha) throws CenBusinessRuleException, SQLException {
		CenmamReportPaiHistory repHistElement = null;
		boolean boExist = false;
		long ldReport = 0;

		Log.getInstance().trace("Entrando en la funci\u00f3n existPai");

		// The configured PAI report id must be numeric, or Long.parseLong throws
		// NumberFormatException.
		ldReport = Long.parseLong(CenMamShared.getIdReportPAI());
		repHistElement = searchPaiHistory(idSecElement, ldReport, fecha, object, despFecha);

		if (repHistElement != null) {
			boExist = true;
		}
		Log.getInstance().trace("Saliendo de la funci\u00f3n existPai");
		return boExist;
	}

	/**
	 * Returns true or false if of an especific date there is consolidated valid register
	 * @param String idSecElement - id_sec_element of the concrete element
	 * @param java.sql.Date fecha - date to calculate
	 * @param CenMamBatchSessionObject object - structure of the businness
	 * @param long despFecha - offset to subtract from the date
	 * @return boolean - due to exist or not the register
	 */
	public static boolean existConsPai(String idSecElement, java.sql.Date fecha, CenMamBatchSessionObject object, long despFecha) throws CenBusinessRuleException, SQLException {
		CenmamReportPaiHistory repHistElement = null;
		CenmamReportPaiHeader repHeader = null;
		java.util.List vecHeader = null;
		String strWhere = null;
		boolean boConsolidated = false;
		long ldReport = 0;

		Log.getInstance().trace("Entrando en la funci\u00f3n existConsPai");

		ldReport = Long.parseLong(CenMamShared.getIdReportPAI());
		repHistElement = searchPaiHistory(idSecElement, ldReport, fecha, object, despFecha);

		// Without a history row for that day there is nothing to be consolidated, so the result
		// stays false.
		if (repHistElement != null) {
			// The header is matched on the history row's element and report date, formatted to day
			// precision so any time part is dropped.
			strWhere =	"ID_REP_ELEMENT = " + repHistElement.getIdRepElement()
					  + " AND DATE_REPORT = TO_DATE('" + CenMamDateHelper.convertDateToString(repHistElement.getDateReport(), "dd/MM/yyyy") + "', 'dd/MM/yyyy')"
					  + " AND CONSOLIDATED = 1";

			vecHeader = CenmamReportPaiHeader.search(object.getConnection(), strWhere, "");
			if (vecHeader != null && !vecHeader.isEmpty()) {
				repHeader = (CenmamReportPaiHeader) vecHeader.get(0);
				// The flag is checked again on the first header, even though the query already
				// filters CONSOLIDATED = 1. A header with a null flag counts as not consolidated.
				if (repHeader != null && !repHeader.isNullConsolidated() && repHeader.getConsolidated()) {
					boConsolidated = true;
				}
			}
		}
		Log.getInstance().trace("Saliendo de la funci\u00f3n existConsPai con resultado = " + boConsolidated);
		return boConsolidated;
	 }


	/**
	 * Find and return the pai history
	 * @param idSecElement the element sec. ID
	 * @param idReport the sec. report ID
	 * @param fecha the date
	 * @param object the session object
	 * @param despFecha the delay date
	 * @throws CenBusinessRuleException CenBusinessRuleException
	 * @throws SQLException SQLException
	 */
	/**
	 * If the element doesn't exists on repHistElement it obtain null
	 * @return the pai history
	 */
	public static CenmamReportPaiHistory searchPaiHistory (String idSecElement, long idReport, java.sql.Date fecha, CenMamBatchSessionObject object, long despFecha) throws CenBusinessRuleException, SQLException {
		// Daily lookup: despFecha is treated as days and the row for the shifted date is read.
		return searchPaiHistory(false, idSecElement, idReport, fecha, object, despFecha);
	}

	/**
	 * Find and return the pai history
	 * @param lbTotal is a monthly query for the value in the total range
	 * @param idSecElement the element sec. ID
	 * @param idReport the sec. report ID
	 * @param fecha the date
	 * @param object the session object
	 * @param despFecha the delay date
	 * @throws CenBusinessRuleException CenBusinessRuleException
	 * @throws SQLException SQLException
	 */
	/**
	 * If the element doesn't exists on repHistElement it obtain null
	 * @return the pai history
	 */
	public static CenmamReportPaiHistory searchPaiHistory (boolean lbTotal, String idSecElement, long idReport, java.sql.Date fecha, CenMamBatchSessionObject object, long despFecha) throws CenBusinessRuleException, SQLException {
		java.sql.Date dtFecha  = null;
		java.sql.Date dtFechaRes = null;
		String strCon = "";
		java.util.Vector vResult = null;
		java.util.Calendar cal = null;
		CenmamReportConfElements repElement = null;
		CenmamReportPaiHistory repHistElement = null;
		int day = 0;
		//Se debe buscar el primer dia del mes correspondiente
		if (lbTotal){
			// The cast to int is done only after this range check, because casting a larger long
			// would wrap silently. An out-of-range offset is logged and the date is left
			// unshifted. In monthly (total) mode the offset counts months.
			if (despFecha >= Integer.MIN_VALUE && despFecha <= Integer.MAX_VALUE) {
				dtFechaRes = CenMamDateHelper.subtractMonthOfDate(fecha, (int)despFecha);
			} else {
				Log.getInstance().error("Error: " + despFecha + " out of integer bounds");
				dtFechaRes = CenMamDateHelper.subtractMonthOfDate(fecha, 0);
			}
		} else {
			// The same range check applies in daily mode, where the offset counts days. An
			// out-of-range value is logged and falls back to a shift of 0.
			if (despFecha >= Integer.MIN_VALUE && despFecha <= Integer.MAX_VALUE) {
				dtFechaRes = CenMamDateHelper.subtractDayOfDate(fecha, (int)despFecha);
			} else {
				Log.getInstance().error("Error: " + despFecha + " out of integer bounds");
				dtFechaRes = CenMamDateHelper.subtractDayOfDate(fecha, 0);
			}
		}
		// History rows are keyed by the first day of the month of the shifted date, plus a
		// separate DAY column. So the shifted date supplies both the month key here and the day
		// number further down.
		dtFecha = CenMamDateHelper.initDayOfMonth(dtFechaRes);
		
		//Buscar el id_rep_element mediante id_sec_element e id_type_report
		Log.getInstance().trace("Buscando en CenMamReportConfElements con id_sec_element = " +  idSecElement + " e id_type_report = " + idReport);
		// quotes are doubled so the element id cannot break out of the SQL literal
		strCon = "ID_SECUENCIAL_ELEMENTOS" + " = " +  "'" + String.valueOf(idSecElement).replace("'", "''") + "'" +
			     " AND " + "ID_TYPE_REPORT" + " = " + "'" + idReport + "'";
		vResult = CenmamReportConfElements.search(object.getConnection(), strCon,"");
		// Only the first configured element for this id and report type is used. If there is none,
		// the method returns null without querying the history.
		if(!vResult.isEmpty()){
			cal = java.util.Calendar.getInstance();
			cal.setTime(new java.util.Date(dtFechaRes.getTime()));
			repElement = (CenmamReportConfElements)vResult.get(0);
			Log.getInstance().trace("Encontrado id_rep_element = " + repElement.getIdRepElement());

			if (lbTotal) {
				// Monthly queries ignore the real day and read the configured "total" row of the
				// month instead. A non-numeric configuration value makes new Integer throw
				// NumberFormatException.
				day = new Integer(CenMamShared.getPAIReportTotalRow()).intValue();
			} else {
				// For daily queries DAY is the day of month of the shifted date, not of the
				// original one, so a shift can move the lookup into the previous month's rows.
				day = cal.get(Calendar.DAY_OF_MONTH);
			}
			strCon = "ID_REP_ELEMENT" + " = " + repElement.getIdRepElement() +
					 " AND " + "DATE_REPORT" +" = to_date('" + SQLLanguageHelper.simpleDateToFullString(dtFecha) + "', 'yyyy-mm-dd hh24:mi:ss')" +
					 " AND " + "DAY" + " = " + day;

			vResult = CenmamReportPaiHistory.search(object.getConnection(), strCon, "");
			// Only the first matching history row is returned. When none matches, the result is
			// null.
			if(!vResult.isEmpty()){
					repHistElement = (CenmamReportPaiHistory)vResult.get(0);
			}
		}
		return repHistElement;
	}

	/**
	 *  Read (and return) the PAI value of an specific day using the ecuation  and the date passed
	 * @param strForm the ecuation
	 * @param sPeriodicityUnits the PAI periodicity units
	 * @param idSecElement the element sec. ID
	 * @param fecha the date
	 * @param object the session object
	 * @throws CenBusinessRuleException  CenBusinessRuleException
	 * @throws SQLException SQLException
	 * @param despFecha the delay date
	 */
	/**
	 * If the element doesn't exists on repHistElement it obtain null
	 * @return  the value
	 * @see obtainValuePai
	 */
	public static Double readValuePai (String strForm, String sPeriodicityUnits, String idSecElement, java.sql.Date fecha, CenMamBatchSessionObject object, long despFecha) throws CenBusinessRuleException, SQLException {
		Double ldValue = null;
		CenmamReportPaiHistory repHistElement = null;
		long ldReport = 0;

		Log.getInstance().trace("Entrando en la funci\u00f3n readValuePai");

		ldReport = Long.parseLong(CenMamShared.getIdReportPAI());

		//Si la unidad de periodicidad es mensual se debe buscar el valor que corresponde a la "fila total del mes"
		if (sPeriodicityUnits.equals(CenMamShared.getPeriodicityMensual())) {
			repHistElement = searchPaiHistory(true, idSecElement, ldReport, fecha, object, despFecha);
		} else {
			repHistElement = searchPaiHistory(idSecElement, ldReport, fecha, object, despFecha);
		}

		if (repHistElement != null) {
			// The matched expression list is not needed here, so a throwaway Vector is passed. A
			// missing history row leaves the result null.
			ldValue = obtainValuePai(strForm, new java.util.Vector(), repHistElement);
		}
		Log.getInstance().trace("Saliendo de la funci\u00f3n readValuePai");
		return ldValue;
	}


	/**
	 * Read (and return) the PAI value of an specific day using the ecuation passed and a previously obtained repHistElement
	 * @param strForm the ecuation
	 * @param vecExpression  receives the matched expression at index 0
	 * @param pDataPai the structure with the needed values
	 */
	/**
	 * @return the value
	 */
	public static Double obtainValuePai (String strForm, java.util.List vecExpression, CenmamReportPaiHistory pDataPai) throws CenBusinessRuleException {
		String strExpr = null;
		Double ldValue = null;

		// The branches are tried in this order and the first function name found as a substring of
		// the formula wins. If one name is contained in another, the earlier test takes over the
		// later one, so reordering changes results.
		if(strForm.indexOf(CenBdiBdmEFShared.getPAIFunctNumHour()) >= 0){
			strExpr = CenBdiBdmEFShared.getPAIFunctNumHour();
			// This branch has no null check, unlike the others, so CPai is read as stored.
			ldValue = new Double(pDataPai.getCPai());
		} else if(strForm.indexOf(CenBdiBdmEFShared.getPAIFunctPower()) >= 0){
			strExpr = CenBdiBdmEFShared.getPAIFunctPower();
			if (!pDataPai.isNullCPot()) {
				ldValue = new Double(pDataPai.getCPot());
			}
		} else if(strForm.indexOf(CenBdiBdmEFShared.getPAIFunctEnergy()) >= 0){
			strExpr = CenBdiBdmEFShared.getPAIFunctEnergy();
			if (!pDataPai.isNullCEnergy()) {
				ldValue = new Double(pDataPai.getCEnergy());
			}
		} else if(strForm.indexOf(CenBdiBdmEFShared.getPAISO2Conc()) >= 0){
			strExpr = CenBdiBdmEFShared.getPAISO2Conc();
			if (!pDataPai.isNullCConcen1()) {
				ldValue = new Double(pDataPai.getCConcen1());
			}
		} else if(strForm.indexOf(CenBdiBdmEFShared.getPAISO2EnerTotal()) >= 0){
			strExpr = CenBdiBdmEFShared.getPAISO2EnerTotal();
			if (!pDataPai.isNullCETotal1()) {
				ldValue = new Double(pDataPai.getCETotal1());
			}
		} else if(strForm.indexOf(CenBdiBdmEFShared.getPAISO2EnerEsp()) >= 0){
			strExpr = CenBdiBdmEFShared.getPAISO2EnerEsp();
			if (!pDataPai.isNullCEEsp1()) {
				ldValue = new Double(pDataPai.getCEEsp1());
			}
		} else if(strForm.indexOf(CenBdiBdmEFShared.getPAISO2PI()) >= 0){
			strExpr = CenBdiBdmEFShared.getPAISO2PI();
			if (!pDataPai.isNullCPi1()) {
				ldValue = new Double(pDataPai.getCPi1());
			}
		} else if(strForm.indexOf(CenBdiBdmEFShared.getPAINOXConc()) >= 0){
			strExpr = CenBdiBdmEFShared.getPAINOXConc();
			if (!pDataPai.isNullCConcen2()) {
				ldValue = new Double(pDataPai.getCConcen2());
			}
		} else if(strForm.indexOf(CenBdiBdmEFShared.getPAINOXEnerTotal()) >= 0){
			strExpr = CenBdiBdmEFShared.getPAINOXEnerTotal();
			if (!pDataPai.isNullCETotal2()) {
				ldValue = new Double(pDataPai.getCETotal2());
			}
		} else if(strForm.indexOf(CenBdiBdmEFShared.getPAINOXEnerEsp()) >= 0){
			strExpr = CenBdiBdmEFShared.getPAINOXEnerEsp();
			if (!pDataPai.isNullCEEsp2()) {
				ldValue = new Double(pDataPai.getCEEsp2());
			}
		} else if(strForm.indexOf(CenBdiBdmEFShared.getPAINOXPI()) >= 0){
			strExpr = CenBdiBdmEFShared.getPAINOXPI();
			if (!pDataPai.isNullCPi2()) {
				ldValue = new Double(pDataPai.getCPi2());
			}
		} else if(strForm.indexOf(CenBdiBdmEFShared.getPAIPSTConc()) >= 0){
			strExpr = CenBdiBdmEFShared.getPAIPSTConc();
			if (!pDataPai.isNullCConcen3()) {
				ldValue = new Double(pDataPai.getCConcen3());
			}
		} else if(strForm.indexOf(CenBdiBdmEFShared.getPAIPSTEnerTotal()) >= 0){
			strExpr = CenBdiBdmEFShared.getPAIPSTEnerTotal();
			if (!pDataPai.isNullCETotal3()) {
				ldValue = new Double(pDataPai.getCETotal3());
			}
		} else if(strForm.indexOf(CenBdiBdmEFShared.getPAIPSTEnerEsp()) >= 0){
			strExpr = CenBdiBdmEFShared.getPAIPSTEnerEsp();
			if (!pDataPai.isNullCEEsp3()) {
				ldValue = new Double(pDataPai.getCEEsp3());
			}
		} else if(strForm.indexOf(CenBdiBdmEFShared.getPAIPSTPI()) >= 0){
			strExpr = CenBdiBdmEFShared.getPAIPSTPI();
			if (!pDataPai.isNullCPi3()) {
				ldValue = new Double(pDataPai.getCPi3());
			}
		}

		// The matched name is always inserted at index 0, shifting existing entries. It is null
		// when no function name was found, and the value returned is then null as well.
		vecExpression.add(0, strExpr);
		return ldValue;
    }
}
