/*
 * Builds a workload report for one maintenance simulation. executeBusinessImpl validates the
 * request and getReport runs one of two SQL queries, chosen by report type. Each row is expanded
 * into repeated generation dates that each carry a share of the workload, and those shares are
 * summed into period columns. Helper methods then turn the sums into the result object, which is
 * stored on the ExecuteObject for getResult. executeBusiness wraps the run and maps each declared
 * failure type to error code -100 and a message bundle key.
 */
package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.domain.CenManStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.man.maint_exec.servlets.CenmanEmGetReportResultDOMImpl;
import com.cydenex.ocen.man.maint_exec.servlets.ICenmanEmGetReportRequest;
import com.cydenex.ocen.man.maint_exec.servlets.ICenmanEmGetReportResult;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.ObjectAnalyzer;
import com.cydenex.ocen.util.String_helper;

import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Request;
import isf.servlets.Result;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Calendar;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

/**
 * Servicio implementado por el controller el objetivo del servicio es generar un reporte a partir de una simulation.
 */
public class CenManEmCreateReportSimulation extends CenManStandardService {

	// Código para el LLAMADO al mensaje cuando la estructura del XML sea
	// inválida
	private static final String _INVALID_XML_FORMAT = "InvalidXMLFormat";

	/**
	 * Message key used when the detail query fails; the message is formatted with the action word
	 * and the table name.
	 */
	private static final String _CANT_MAKE_ACTION_IN_TABLE = "CantMakeTheActionInTable";

	/**
	 * Argument formatted into the invalid-format message when the request itself cannot be read.
	 */
	private final static int _INPUT = 0;
	/**
	 * Error code given to every business rule exception this service throws or passes to the
	 * converter.
	 */
	private final static int _ERROR_BUSSINES_CODE = -100;
	/**
	 * Action word inserted into the table-failure message, because the only database work here is
	 * a read.
	 */
	private final static String _READ = "Read";

	/**
	 * Codes for the request's period field; getGroupingUnit maps them to 1, 7, 30 and 365 days.
	 */
	private final static int _UNIT_DAY = 0;
	private final static int _UNIT_WEEK = 1;
	private final static int _UNIT_MONTH = 2;
	private final static int _UNIT_YEAR = 3;

	@Override
	public String toString() {
		return ObjectAnalyzer.toString(this, false, true);
	}

	/**
	 * Hands back the result object that executeBusinessImpl stored on the ExecuteObject; if called
	 * before a successful run, the cast applies to whatever business object is there.
	 */
	@Override
	protected Result getResult(ExecuteObject object) {
		ICenmanEmGetReportResult result = (ICenmanEmGetReportResult) object.getBusinessObject();

		return result;
	}
	

	protected void executeBusiness(ExecuteObject object) throws CenBusinessRuleException {
		// Each checked failure of the run is mapped below to code -100 and a bundle key; only the
		// two business rule branches throw directly here, and the others go through
		// Exception_helper.
		try {
			executeBusinessImpl(object);
		} catch (CenBusinessRuleException cexc) {
			// Already this service's exception type, so it is logged and rethrown unchanged
			// instead of being wrapped by the broader business rule branch below.
			cexc.printStackTrace();
			throw cexc;
		} catch (BusinessRuleException ex) {
			ex.printStackTrace();
			// Other business rule exceptions are wrapped, with their own description used for both
			// message arguments.
			throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE, ex.getErrorDescription(), ex.getErrorDescription());			
		} catch (InvalidRequest e) {
			e.printStackTrace();
			String KEY = _INVALID_XML_FORMAT;
			// For request errors the bundle message is formatted with _INPUT, value 0, as its
			// argument.
			String MESSAGE = String_helper.format(object.getBundleValue(_INVALID_XML_FORMAT), new Integer(_INPUT));
            Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, KEY, MESSAGE);
		} catch (InvalidResult e) {
			String KEY = _INVALID_XML_FORMAT;
			// Result errors use the bundle message as it is, with no formatting and no stack trace
			// printed.
			String MESSAGE = object.getBundleValue(_INVALID_XML_FORMAT);
			Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, KEY, MESSAGE);
		} catch (InvalidValueFormatException e) {
			e.printStackTrace();
			String KEY = _INVALID_XML_FORMAT;
			String MESSAGE = object.getBundleValue(_INVALID_XML_FORMAT);
			Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, KEY, MESSAGE);
		} catch (SQLException e) {
			e.printStackTrace();
			// Any database failure, whether in the query or while reading rows, is reported as a
			// read on the simulation detail table.
			String KEY = _CANT_MAKE_ACTION_IN_TABLE;
			String MESSAGE = String_helper.format(object.getBundleValue(_CANT_MAKE_ACTION_IN_TABLE), _READ, "CenManEmAcMtoSimDetail");
			Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, KEY, MESSAGE);
		} catch (MissingMandatoryFieldException e) {
			e.printStackTrace();
			// Missing fields go through treatXmlFormatException, which rolls back the connection's
			// work before converting.
			treatXmlFormatException(e, object);
			
		}
	}
	

	/**
	 * Ejecuta la implementación del negocio.
	 * @param object
	 * @throws BusinessRuleException
	 */
	protected void executeBusinessImpl(ExecuteObject object)
			throws BusinessRuleException,  SQLException,
					InvalidRequest, InvalidResult, MissingMandatoryFieldException,
						InvalidValueFormatException {

		// htIndex starts empty and is shared by the two result-building steps below; getReport
		// fills htReportColumns and vHeader.
		Hashtable htIndex = new Hashtable();
		Hashtable htReportColumns = new Hashtable();
		List vHeader = new Vector();

		Request request = object.getRequest();
		Connection conn = object.getConnection();
		// The request must be the report request type; any other class fails this cast with a
		// ClassCastException, which none of the catch branches in executeBusiness handle.
		ICenmanEmGetReportRequest reportRequest = (ICenmanEmGetReportRequest)request;
		ICenmanEmGetReportRequest.Global rGlobal = reportRequest.getGlobal();

		ICenmanEmGetReportResult result = new CenmanEmGetReportResultDOMImpl();
		// Validation runs before the query, so a missing mandatory field stops the run before the
		// database is touched.
		reportRequest.validateMandatoryFields();
		// Returns a table mapping each row key to a two-element array of period start dates and
		// summed workloads; it also fills vHeader with the period start dates and htReportColumns
		// with each key's three fields.
		Hashtable htReport = getReport(rGlobal, vHeader, htReportColumns, conn);

		// Creando los objetos para retornar el resultado
		ICenmanEmGetReportResult.Global resGlobal = new ICenmanEmGetReportResult.Global();
		ICenmanEmGetReportResult.Global.Data resData = new ICenmanEmGetReportResult.Global.Data();
		ICenmanEmGetReportResult.Global.Dates resDates = new ICenmanEmGetReportResult.Global.Dates();

		// The header is built from vHeader; data and dates are then built with the same htIndex
		// instance, data first, and each part is attached to resGlobal before the result is set.
		CenManEmCreateReportSimulationHelper.prepareResultHeader(vHeader, resGlobal);
		CenManEmCreateReportSimulationHelper.prepareResultGlobalData(htReport, htReportColumns, htIndex, resData);
		resGlobal.setData(resData);
		CenManEmCreateReportSimulationHelper.prepareResultGlobalDates(htReport, htIndex, vHeader, resDates);
		resGlobal.setDates(resDates);
		result.setGlobal(resGlobal);

		// Guardar el resultado construido en el objeto de ejecución
		object.setBusinessObject(result);
	}
	
	

	/**
	 * Runs the query for the report type, turns each row into dated workload entries in htReport,
	 * then folds those into period sums in htFinalReport, which is returned. The result set and
	 * its statement are closed in the finally block whether or not the loop fails.
	 */
	private static Hashtable getReport(ICenmanEmGetReportRequest.Global rGlobal, List vHeader, 
			Hashtable htReportColumns, Connection conn) 
			throws InvalidRequest, SQLException, CenBusinessRuleException {
		
		ResultSet result = null;
		long lNumberOfTimes = 0L;
		double dblWorkload = 0D;
		String[] strFields = null;
		Hashtable htReport = new Hashtable();		
		Hashtable htFinalReport = new Hashtable();		
		long lReportType = 0L;		
		long WORKING_HOURS_A_DAY = 0L;
		
		// Obtener el tipo de reporte
		lReportType = rGlobal.getReportType();		
		
		// Validar la parametrización de horas de trabajo
		WORKING_HOURS_A_DAY = CenManEmCalcSimAuxFunctHelper.checkParametrizationWorkingHours();

		// Realizar el llamado a la query segun el reportType
		result = callQuery(lReportType, rGlobal, rGlobal.getStartDate(), 
							rGlobal.getEndDate(), conn);

	   // Iterando los resultados		
		try {
		// Each row is one generation date of one detail item; TYPE and the hours from getHours
		// decide how many times it repeats and how much workload each repetition carries, and
		// getHours is evaluated separately for the two calculations.
		while (result.next()) {
			Log.getInstance().info(">>>Resultados");

			strFields = new String[3];

			// Obtener el numero de veces que ocurre el intervalo
			lNumberOfTimes = CenManEmCreateReportSimulationHelper.getNumberOfTimes(
				result.getString("TYPE"), 
				CenManEmCreateReportSimulationHelper.getHours(
					result.getString("TYPE"), result), 
				result.getDouble("WORKLOAD"), 
				WORKING_HOURS_A_DAY);

			// Obtener el workload que corresponde por cada lNumberOfTimes adelatando la fecha
			dblWorkload = CenManEmCreateReportSimulationHelper.getWorkload(
				result.getDouble("WORKLOAD"), 
				result.getString("TYPE"), 
				CenManEmCreateReportSimulationHelper.getHours(
					result.getString("TYPE"), result), 
				WORKING_HOURS_A_DAY);

			// Obtener los campos del reporte según el tipo de reporte
			strFields = CenManEmCreateReportSimulationHelper.getFieldsReport(lReportType, result);
			
			// Spreads the workload over lNumberOfTimes dates, starting from the row's generation
			// date, and accumulates it in htReport under the row's key.
			getHashData(lNumberOfTimes, result.getDate("GENERATION_DATE"), strFields, 
					htReportColumns, htReport, dblWorkload);
		}
		} finally {
			// The statement is taken from the result set before it is closed, because callQuery
			// hands over both and keeps no other reference.
			Statement objQuery = result.getStatement();
			result.close();
			objQuery.close();
		}

       // Agrupar los datos por los rangos de fechas
       getFinalReportData(htFinalReport, htReport, vHeader, rGlobal);
		
       // Retornar resultado
       return htFinalReport; 

	}

	
	/**
	 * Builds an extra WHERE condition from up to five interval filters in the request. When none
	 * is set, lFiltrar stays 0 and every term contains 0 = 0, so the condition holds for every
	 * row. When any is set, lFiltrar is 1 and a row must match one INTERVAL and INTERVAL_TYPE
	 * pair; an unset slot keeps 0 and a single space, so it only matches rows with exactly those
	 * values.
	 */
	private static String getSelectFreq(ICenmanEmGetReportRequest.Global global) throws InvalidRequest {
		String strIntType1 = " ", strIntType2 = " ", strIntType3 = " ", strIntType4 = " ", strIntType5 = " ";
		long lInterval1 = 0L, lInterval2 = 0L, lInterval3 = 0L, lInterval4 = 0L,lInterval5 = 0L;
		long lFiltrar = 0L; //0 = NO filtrar por interval_type
		
		String strSelect = " ";

		if( (global.getInterval1() != null) || (global.getInterval2() != null) ||
			(global.getInterval3() != null) || (global.getInterval4() != null) ||
			(global.getInterval5() != null)) {

			// With lFiltrar at 1, a slot whose pair is 500 and 'H' gives (1 = 0 OR INTERVAL = 500)
			// AND (INTERVAL_TYPE = 'H' OR 1 = 0), which is true only for rows with both values.
			if(global.getInterval1() != null) {
				lInterval1=CenManEmGetGanttDetail.getNumInterval(global.getInterval1());
				strIntType1=CenManEmGetGanttDetail.getStrInterval(global.getInterval1());
			}

			if(global.getInterval2() != null) {
				lInterval2=CenManEmGetGanttDetail.getNumInterval(global.getInterval2());
				strIntType2=CenManEmGetGanttDetail.getStrInterval(global.getInterval2());
			}

			if(global.getInterval3() != null) {
				lInterval3=CenManEmGetGanttDetail.getNumInterval(global.getInterval3());
				strIntType3=CenManEmGetGanttDetail.getStrInterval(global.getInterval3());
			}

			if(global.getInterval4() != null) {
				lInterval4=CenManEmGetGanttDetail.getNumInterval(global.getInterval4());
				strIntType4=CenManEmGetGanttDetail.getStrInterval(global.getInterval4());
			}

			if(global.getInterval5() != null) {
				lInterval5=CenManEmGetGanttDetail.getNumInterval(global.getInterval5());
				strIntType5=CenManEmGetGanttDetail.getStrInterval(global.getInterval5());
			}

			lFiltrar=1L;
		}

		// The clause starts with AND, so it must follow a query that already has a WHERE, as both
		// query builders produce.
		strSelect = " AND ((" +
					"(" + lFiltrar + " = 0 OR INTERVAL = " + lInterval1 + ") AND " +
					"(INTERVAL_TYPE = '" + escapeLiteral(strIntType1) + "' OR " + lFiltrar + " = 0)) OR " +
					"((INTERVAL = " + lInterval2 + " OR " + lFiltrar + " = 0) AND " +
					"(INTERVAL_TYPE = '" + escapeLiteral(strIntType2) + "' OR " + lFiltrar + " = 0)) OR " +
					"((INTERVAL = " + lInterval3 + " OR " + lFiltrar + " = 0) AND " +
					"(INTERVAL_TYPE = '" + escapeLiteral(strIntType3) + "' OR " + lFiltrar + " = 0)) OR " +
					"((INTERVAL = " + lInterval4 + " OR " + lFiltrar + " = 0) AND " +
					"(INTERVAL_TYPE = '" + escapeLiteral(strIntType4) + "' OR " + lFiltrar + " = 0)) OR " +
					"((INTERVAL = " + lInterval5 + " OR " + lFiltrar + " = 0) AND " +
					"(INTERVAL_TYPE = '" + escapeLiteral(strIntType5) + "' OR " + lFiltrar + " = 0))) ";

		return strSelect;
	}

	/**
	 * Doubles each single quote so the text stays inside its SQL string literal; null comes back
	 * as null.
	 */
	private static String escapeLiteral(String strValue) {
		return strValue == null ? null : strValue.replace("'", "''");
	}

		
	/**
	 * Joins each simulation detail to its generation dates, takes workload as internal plus
	 * external load, and looks up descriptions for the operation condition and both state codes.
	 * Rows are limited to the simulation and to generation dates from strFecIni to strFecFin
	 * inclusive.
	 */
	private static String getSqlAbcf(long lIdSimulation, String strFunctionalCode, String strFecIni, String strFecFin) {
		String strSql = null;

		/*** QUERY A: tipos de reporte 1, 2, 3 y 6 ****/

		strSql="SELECT CENMAN_EM_AC_MTO_SIM_DETAIL.ID_ENTITY, CENMAN_EM_AC_MTO_SIM_DETAIL.TYPE, CENMAN_EM_AC_MTO_SIM_DETAIL.FUNCTIONAL_ID, " +
					"(SELECT COD_FUNCIONAL || ' ' || NOM_FUNCIONAL FROM  CENBDE_V_ELEMENTOS WHERE ID_SECUENCIAL_ELEMENTOS = FUNCTIONAL_ID) AS FUNCTIONAL_CODE," +
					" CENMAN_EM_AC_MTO_SIM_DETAIL.INTERVAL ||  ' ' ||  CENMAN_EM_AC_MTO_SIM_DETAIL.INTERVAL_TYPE AS INTERVAL, " +
					"(CENMAN_EM_AC_MTO_SIM_DETAIL.MAINTENANCE_GROUP) as  MAINTENANCE_GROUP, " +
					"(SELECT DESCRIPCION FROM CENBDT_V_EM_CONDICION_OP  WHERE CODIGO =  CENMAN_EM_AC_MTO_SIM_DETAIL.OPERATION_CONDITION) as  OPERATION_CONDITION, " +
					"CENMAN_EM_AC_MTO_SIM_DETAIL.COD_STATE, CENMAN_EM_AC_MTO_SIM_DET_DATES.GENERATION_DATE, " +
					"CENMAN_EM_AC_MTO_SIM_DETAIL.WORK_LOAD +  CENMAN_EM_AC_MTO_SIM_DETAIL.EXTERNAL_WORK_LOAD AS WORKLOAD, " +
					"(SELECT DESCRIPCION FROM CENBDT_V_EM_AC_MTO_ESTADO WHERE CODIGO = CENMAN_EM_AC_MTO_SIM_DETAIL.COD_STATE) AS ESTADO_AM, " +
					"(SELECT DESCRIPCION FROM CENBDT_V_EM_ESTADO_OT WHERE CODIGO  = CENMAN_EM_AC_MTO_SIM_DETAIL.COD_STATE) AS ESTADO_OT, " +
					"CENMAN_EM_AC_MTO_SIM_DETAIL.TYPE, CENMAN_EM_AC_MTO_SIM_DETAIL.INTERVAL AS HRS_OT, " +
					"(SELECT HRS_DURACION FROM CENMAN_EM_ACCION_MANTENIMIENTO WHERE ID_ACCION_MTO = ID_ENTITY) AS HRS_AM " +
				"FROM  CENMAN_EM_AC_MTO_SIM_DETAIL, " +
					"CENMAN_EM_AC_MTO_SIM_DET_DATES" ;
		// A functional code other than null or the text 'null' adds a hierarchical subquery
		// covering that element and every element below it, which the WHERE clause joins on
		// FUNCTIONAL_ID; quotes in the code are doubled first.
		if(strFunctionalCode != null &&  !strFunctionalCode.equals("null")) { 
			strSql = strSql + 
				", (select id_Secuencial_elementos  " +
					"FROM CENBDE_V_ELEMENTOS  START WITH CENBDE_V_ELEMENTOS.COD_FUNCIONAL = '" + strFunctionalCode.replace("'", "''") + "' " +
					"CONNECT BY PRIOR COD_FUNCIONAL = COD_FUNCIONAL_padre ) elementos";
		}
		strSql = strSql +	" WHERE CENMAN_EM_AC_MTO_SIM_DETAIL.ID_SIMULATION_DETAIL =   CENMAN_EM_AC_MTO_SIM_DET_DATES.ID_SIMULATION_DETAIL";
		if(strFunctionalCode != null &&  !strFunctionalCode.equals("null")) {		
			strSql = strSql + " AND CENMAN_EM_AC_MTO_SIM_DETAIL.FUNCTIONAL_ID =  ELEMENTOS.ID_SECUENCIAL_ELEMENTOS" ;
		}
		// The dates were formatted by getStringDate and are parsed back by TO_DATE with the
		// year-month-day mask.
		strSql = strSql + 
					 " AND CENMAN_EM_AC_MTO_SIM_DETAIL.ID_SIMULATION = " + lIdSimulation +
					 " AND (CENMAN_EM_AC_MTO_SIM_DET_DATES.GENERATION_DATE BETWEEN  TO_DATE ('" + strFecIni + "' , 'YYYY-MM-DD' ) AND TO_DATE ('" + strFecFin + "' , 'YYYY-MM-DD' ) OR " +
							"CENMAN_EM_AC_MTO_SIM_DET_DATES.GENERATION_DATE =  TO_DATE ('" + strFecIni + "' , 'YYYY-MM-DD' ) OR " +
							"CENMAN_EM_AC_MTO_SIM_DET_DATES.GENERATION_DATE =  TO_DATE ('" + strFecFin + "' , 'YYYY-MM-DD' ) )";


		return strSql ;
	}


	/**
	 * Query B uses the category table's workload and adds contractor and category descriptions; it
	 * has none of query A's condition and state columns.
	 */
	private static String getSqlDe(long lIdSimulation, String strFunctionalCode, String strFecIni, String strFecFin) {
		String strSql = null;
	
		/*** QUERY B: tipos de reporte distintos de 1, 2, 3 y 6 ****/

		strSql= "SELECT CENMAN_EM_AC_MTO_SIM_DETAIL.ID_ENTITY, CENMAN_EM_AC_MTO_SIM_DETAIL.TYPE, CENMAN_EM_AC_MTO_SIM_DETAIL.FUNCTIONAL_ID, " +
			 			"(SELECT COD_FUNCIONAL || ' ' || NOM_FUNCIONAL FROM  CENBDE_V_ELEMENTOS WHERE ID_SECUENCIAL_ELEMENTOS = FUNCTIONAL_ID) AS FUNCTIONAL_CODE," +
				" CENMAN_EM_AC_MTO_SIM_DETAIL.INTERVAL ||  ' ' ||  CENMAN_EM_AC_MTO_SIM_DETAIL.INTERVAL_TYPE AS INTERVAL, " +
						"(CENMAN_EM_AC_MTO_SIM_DETAIL.MAINTENANCE_GROUP) as  MAINTENANCE_GROUP, " +
						"(SELECT DISTINCT DESCRIPCION FROM CENBDT_V_CONTRATA_EMPRESA  WHERE CODIGO = CENMAN_EM_AC_MTO_SIM_CATEGORY.CONTRACTOR)  AS CONTRACTOR, " +
						"(SELECT DESCRIPCION FROM CENBDT_V_CATEG_INT WHERE CODIGO =  CENMAN_EM_AC_MTO_SIM_CATEGORY.CATEGORY) as CATEGORY_INT, " +
						"(SELECT DESCRIPCION FROM CENBDT_V_CATEG_EXT WHERE CODIGO =  CENMAN_EM_AC_MTO_SIM_CATEGORY.CATEGORY) as CATEGORY_EXT, " +
					"CENMAN_EM_AC_MTO_SIM_DET_DATES.GENERATION_DATE, CENMAN_EM_AC_MTO_SIM_CATEGORY.WORKLOAD, " +
					"CENMAN_EM_AC_MTO_SIM_DETAIL.TYPE, CENMAN_EM_AC_MTO_SIM_DETAIL.INTERVAL AS HRS_OT, " +
					"(SELECT HRS_DURACION FROM CENMAN_EM_ACCION_MANTENIMIENTO  WHERE ID_ACCION_MTO = CENMAN_EM_AC_MTO_SIM_DETAIL.ID_ENTITY) AS HRS_AM " +
				"FROM CENMAN_EM_AC_MTO_SIM_DETAIL,  " +
					"CENMAN_EM_AC_MTO_SIM_DET_DATES, " +
					 "CENMAN_EM_AC_MTO_SIM_CATEGORY";
		// Same element subtree filter as query A, with the same rule for null and for the text
		// 'null'.
		if(strFunctionalCode != null &&  !strFunctionalCode.equals("null")) {
			strSql = strSql +  " ,(select id_Secuencial_elementos FROM CENBDE_V_ELEMENTOS  START WITH CENBDE_V_ELEMENTOS.COD_FUNCIONAL = '" + strFunctionalCode.replace("'", "''") + "' CONNECT BY PRIOR COD_FUNCIONAL = COD_FUNCIONAL_padre )  elementos" ;
		}
		strSql = strSql +	" WHERE CENMAN_EM_AC_MTO_SIM_DETAIL.ID_SIMULATION_DETAIL =  CENMAN_EM_AC_MTO_SIM_DET_DATES.ID_SIMULATION_DETAIL";
		if(strFunctionalCode != null &&  !strFunctionalCode.equals("null")) {
			strSql = strSql + " AND CENMAN_EM_AC_MTO_SIM_DETAIL.FUNCTIONAL_ID =  ELEMENTOS.ID_SECUENCIAL_ELEMENTOS"; 
		}
		// The category join uses both ID_SIMULATION and ID_ENTITY, so a detail with several
		// category rows appears once per category and date.
		strSql = strSql +	" AND CENMAN_EM_AC_MTO_SIM_DETAIL.ID_SIMULATION = " + lIdSimulation + " " +
					"AND CENMAN_EM_AC_MTO_SIM_DETAIL.ID_SIMULATION =  CENMAN_EM_AC_MTO_SIM_CATEGORY.ID_SIMULATION " +
					"AND CENMAN_EM_AC_MTO_SIM_DETAIL.ID_ENTITY =  CENMAN_EM_AC_MTO_SIM_CATEGORY.ID_ENTITY "+
					"AND (CENMAN_EM_AC_MTO_SIM_DET_DATES.GENERATION_DATE  BETWEEN  TO_DATE ('" + strFecIni + "' , 'YYYY-MM-DD' ) AND TO_DATE ('" + strFecFin + "' , 'YYYY-MM-DD' ) OR " +
								"CENMAN_EM_AC_MTO_SIM_DET_DATES.GENERATION_DATE =  TO_DATE ('" + strFecIni + "' , 'YYYY-MM-DD' ) OR " +
								"CENMAN_EM_AC_MTO_SIM_DET_DATES.GENERATION_DATE =  TO_DATE ('" + strFecFin + "' , 'YYYY-MM-DD' ) )";
	
		return strSql ;		
	}

	private static void getOrderBy(String strSql, long lReportType) {
		
		// Report types 1 to 6 each have their own sort column list, each ending in
		// GENERATION_DATE; any other type leaves the text unchanged.
		if (lReportType == 1L) {
			strSql = strSql + " ORDER BY FUNCTIONAL_CODE, INTERVAL,MAINTENANCE_GROUP, GENERATION_DATE";		
		} else if (lReportType == 2L) {
			strSql = strSql + " ORDER BY FUNCTIONAL_CODE, INTERVAL, OPERATION_CONDITION, GENERATION_DATE";		
		} else if (lReportType == 3L) {
			strSql = strSql + " ORDER BY OPERATION_CONDITION, INTERVAL, MAINTENANCE_GROUP, GENERATION_DATE";		
		} else if (lReportType == 4L) {
			strSql = strSql + " ORDER BY FUNCTIONAL_CODE, CONTRACTOR, CATEGORY, GENERATION_DATE";		
		} else if (lReportType == 5L) {
			strSql = strSql + " ORDER BY CATEGORY, INTERVAL, MAINTENANCE_GROUP, GENERATION_DATE";		
		} else if (lReportType == 6L) {
			strSql = strSql + " ORDER BY FUNCTIONAL_CODE, INTERVAL, COD_STATE, GENERATION_DATE";		
		}																																									

	}

	/**
	 * Converts the period code to a number of days per grouping period, with weeks for any unknown
	 * code. The long is narrowed to int before the switch, so only values within int range are
	 * matched as given.
	 */
	private static int getGroupingUnit(long lPeriod) {

		int iDaysUnitPeriod = 0;
			
		// Caso para realizar el calculo si el periodo está en _UNIT_DAY, _UNIT_WEEK, _UNIT_MONTH o _UNIT_YEAR
		switch (new Long(lPeriod).intValue()) {
				
			case _UNIT_DAY:     // Entonces es day
									iDaysUnitPeriod = 1;
								break;

			case _UNIT_WEEK:     // Entonces es week
									iDaysUnitPeriod = 7;
								break;

			case _UNIT_MONTH:     // Entonces es Month
									iDaysUnitPeriod = 30;
								break;

			case _UNIT_YEAR:     // Entonces es Year
									iDaysUnitPeriod = 365;
								break;

			default: 	iDaysUnitPeriod = 7; // Por defecto el grupo es de semanas
							break;
		}

			return iDaysUnitPeriod;
		}

	/**
	 * Counts how many periods of iDaysUnitPeriod days cover the range, counting both end dates and
	 * rounding up. For a 10-day range and 7-day periods, 10 / 7 is about 1.43, giving 2 periods; a
	 * 14-day range gives exactly 2.
	 */
	private static long getNumPeriods(Date datStartDate, Date datEndDate, int iDaysUnitPeriod) {
		long lTotalDays = 0L, lNumPeriods = 0L;
		double dblNumPeriods = 0D;
		
		// 86400000 milisegundos en un día
		lTotalDays = (datEndDate.getTime() - datStartDate.getTime()) / 86400000L + 1;
			
		dblNumPeriods = (new Double (lTotalDays))/ iDaysUnitPeriod;
	
		Double dblNumPeriodsD = new Double(dblNumPeriods);
		// Any fractional part rounds up. An end date before the start gives zero or a negative
		// count, and the period loop in getFinalReportData then does not run.
		if ((dblNumPeriodsD.doubleValue() - dblNumPeriodsD.longValue()) > 0 ) {
			lNumPeriods = dblNumPeriodsD.longValue() + 1L;
		} else {
		  	lNumPeriods = dblNumPeriodsD.longValue();
		}
	
		return lNumPeriods;
	}

	/**
	 * Formats the date as year-month-day in the default calendar. MONTH is zero-based, hence the
	 * +1, and the parts are not zero-padded, so month 3 day 5 gives text ending in -3-5.
	 */
	private static String getStringDate(Date datFecha) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(datFecha);
		String strFecha = calendar.get(Calendar.YEAR) 		+ "-" +
						(calendar.get(Calendar.MONTH)+1) 	+ "-" +
						 calendar.get(Calendar.DAY_OF_MONTH);

		return strFecha;
	}

	//
	// Queries para obtener el reporte de la simulacion
	//
	private static ResultSet callQuery(long lReportType, ICenmanEmGetReportRequest.Global rGlobal,
										Date datStartDate, Date datEndDate, Connection conn) 
		throws InvalidRequest, SQLException {
		
		// On success the caller owns the returned result set and must close it and its statement,
		// as getReport does; on failure the statement is closed here before the exception is
		// rethrown.
		ResultSet result = null;
		Statement objQuery = null;
		String strFecIni = getStringDate(datStartDate);
		String strFecFin = getStringDate(datEndDate);
		
		 String strSql = null;
		
		// Query A serves report types 1, 2, 3 and 6 and query B serves every other type; the
		// interval filter is appended to either one.
		if(lReportType == 1L ||
		   lReportType == 2L ||
		   lReportType == 3L ||
		   lReportType == 6L) {
			strSql = getSqlAbcf(rGlobal.getIdSimulation(), rGlobal.getFunctionalCode(), strFecIni, strFecFin);
		} else {
			strSql = getSqlDe(rGlobal.getIdSimulation(), rGlobal.getFunctionalCode(), strFecIni, strFecFin);
		}
		
		strSql = strSql + getSelectFreq(rGlobal);
		
		getOrderBy(strSql, lReportType);
		
		objQuery = conn.createStatement();
	
		try {
			result = objQuery.executeQuery(strSql.toString());
		} catch (SQLException e) {
			objQuery.close();
			throw e;
		}
	
		return result;
	}

	
	/**
	 * Records lNumberOfTimes occurrences of one row's workload under a key made by joining the
	 * three report fields with no separator. Field sets that join to the same text share one
	 * entry, and a null field contributes 'null'. Each key maps to two lists, dates and workloads,
	 * kept parallel by index. A count of zero or less adds nothing.
	 */
	private static void getHashData(long lNumberOfTimes, Date datGenerationDate, 
										String[] strFields, Hashtable htReportColumns, 
										Hashtable htReport, double dblWorkload) {
		
		List[] vDatWor = null;
		List vDates = null;
		List vWorkload = null;
		int iIdxDates = 0;						

		for(int i = 0; i < lNumberOfTimes; i++) {
			// The date is reassigned on each pass, so getGenerationDate receives the value
			// produced for the previous index, not the row's original date.
			datGenerationDate = CenManEmCreateReportSimulationHelper.getGenerationDate(i, datGenerationDate);
			
		 	if (htReport.containsKey(strFields[0] + strFields[1] + strFields[2])){
				vDatWor = (Vector[]) htReport.get(strFields[0] + strFields[1] + strFields[2]);
				vDates = (Vector)vDatWor[0];
				// indexOf compares dates with equals, so two occurrences merge only when their
				// timestamps match to the millisecond.
				vWorkload = (Vector)vDatWor[1];

				// Buscar el indice donde está la fecha
				iIdxDates = vDates.indexOf(datGenerationDate);

				// Guardar el workload
				saveWorkload(iIdxDates, vWorkload, vDates, datGenerationDate, dblWorkload);
						
				vDatWor[0] = vDates;
											
				vDatWor[1] = vWorkload;

				// The same array, whose lists were updated in place, is put back under its key.
				htReport.remove(strFields[0] + strFields[1] + strFields[2]);

				htReport.put(strFields[0] + strFields[1] + strFields[2], vDatWor);
			} else {
				// No existe la lista, entonces construir las listas de fechas y workload para guardarlas
				vDatWor = new Vector[2];

		  
				vDates = new Vector();
				vWorkload = new Vector();

				// For a new key the single date sits at index 0, so the workload is added at index
				// 0 and the two lists stay parallel.
				vDates.add(datGenerationDate);    		 
				// Guardar el workload
				vWorkload.add(vDates.indexOf(datGenerationDate), new Double(dblWorkload));

				vDatWor[0] = vDates;

				vDatWor[1] = vWorkload;

				// The fields are stored only when a key is first seen, so later rows with the same
				// key keep the first row's array.
				htReport.put(strFields[0] + strFields[1] + strFields[2], vDatWor);
				// Guardar los campos de la fila
				htReportColumns.put(strFields[0] + strFields[1] + strFields[2], strFields);
			}
		}


	}

	/**
	 * Replaces each key's dated workloads with one summed value per grouping period, computed by
	 * calculateSumWorkload between period start and end dates. Every key gets the same lNumPeriods
	 * periods, so each row lines up with the header. An empty htReport leaves both htFinalReport
	 * and vHeader empty.
	 */
	private static void getFinalReportData(Hashtable htFinalReport, Hashtable htReport, List vHeader, ICenmanEmGetReportRequest.Global rGlobal)
		throws InvalidRequest  {
		List vecSumDates = new Vector();
		List vecSumValues = new Vector();
		List[] vDatWor = null;
		List[] vFinalDatWor = null;
		List vDates = null;
		List vWorkload = null;
		Date datPeriodStartDate = null;
		Date datPeriodEndDate = null;		
		double dblTotalWorkload = 0.0D;
		boolean booSavedHeader = false;		

       // Obtener la fecha inicial, la fecha final y el periodo de agrupación
		Date datStartDate = rGlobal.getStartDate();
		Date datEndDate = rGlobal.getEndDate();

		int iDaysUnitPeriod = getGroupingUnit(rGlobal.getPeriod());

       // Obtener el numero de periodos en que se divide el rango
		long lNumPeriods = getNumPeriods(datStartDate, datEndDate, iDaysUnitPeriod);

       // Keys are visited in Hashtable order, which is unspecified; booSavedHeader makes only the
       // first key visited write the header.
       Enumeration elements = htReport.keys();
		//*** Iterar a través de todas las keys ***//
		while (elements.hasMoreElements()) {

			// Reiniciar las listas de sumas
			vecSumDates = new Vector();

			vecSumValues = new Vector();

			String strKey = (String)elements.nextElement();

			vDatWor = (Vector[]) htReport.get(strKey);

			vDates = vDatWor[0];
			vWorkload = vDatWor[1];						 

			// Obtener la grilla de fechas inicio y termino de acuerdo al periodo
			for (int n = 0; n < lNumPeriods; n++) {
           
       	 		// Period bounds come from CenManEmRenderGraphSimulation using the period index, so
       	 		// these periods follow that class's period calculation.
       	 		datPeriodStartDate = CenManEmRenderGraphSimulation.getStartDate(n, iDaysUnitPeriod, datStartDate);
        	
				datPeriodEndDate = CenManEmRenderGraphSimulation.getEndDate(n, lNumPeriods, datEndDate, datPeriodStartDate,
					iDaysUnitPeriod);
				
				// Hacer la Suma de las horas (WORKLOAD) por periods
				dblTotalWorkload = CenManEmCreateReportSimulationHelper.calculateSumWorkload(
					vDates, vWorkload, datPeriodStartDate, datPeriodEndDate);
				
				// Para que guarde el header de las fechas solo una vez.		
				if (!booSavedHeader) {
					// Period start dates are added only while the first key is processed, so
					// vHeader ends with exactly lNumPeriods dates, or with none.
					vHeader.add (datPeriodStartDate);
				}
			
				// Guardar los datos
				vecSumDates.add(datPeriodStartDate);			
				// Each row's lists get one entry per period, with index n holding the sum for
				// period n even when that sum is zero.
				vecSumValues.add(new Double(dblTotalWorkload));			
			}
				
			// Como ese valor solo se va a cambiar una vez entonces lo pongo en true.
			booSavedHeader = true;
			
			// Guardar las fechas y las sumas de la fila
			vFinalDatWor = new Vector[2];

			vFinalDatWor[0] = vecSumDates;
			vFinalDatWor[1] = vecSumValues;

			// Guardar la informacion de la fila con solo la fecha de inicio y el workload con la suma de las horas
			htFinalReport.put(strKey, vFinalDatWor);

		}
	
	}

	/**
	 * Adds the workload to the date at iIdxDates, or appends the date and its workload together
	 * when the index is -1. After an append the date is the last element, and indexOf finds that
	 * position because no equal date was already present, so the workload lands at the same index
	 * at the end of vWorkload.
	 */
	private static void saveWorkload(int iIdxDates, List vWorkload, List vDates, Date datGenerationDate, double dblWorkload) {
		double dblWorkloadSave = 0.0D;
			
		if (iIdxDates > -1) {
		 	dblWorkloadSave = ((Double) vWorkload.get(iIdxDates)).doubleValue();
			dblWorkloadSave = dblWorkloadSave + dblWorkload;
			vWorkload.set(iIdxDates, new Double(dblWorkloadSave));
		} else {
			// La fecha no existe, se agrega junto con su workload
			vDates.add(datGenerationDate);
						
			// Guardar el workload
			vWorkload.add(vDates.indexOf(datGenerationDate), new Double(dblWorkload));
		}
		
	}

	/**
	 * Rolls back the ExecuteObject's work, then passes the exception to the converter with the
	 * invalid-format key and its bundle message.
	 */
	private static void treatXmlFormatException(Exception e, ExecuteObject object) 
		throws CenBusinessRuleException {
		
		String KEY_ERR = _INVALID_XML_FORMAT;
		String MESSAGE = object.getBundleValue(_INVALID_XML_FORMAT);

		object.rollback();

		Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, KEY_ERR, MESSAGE);

	}
}
