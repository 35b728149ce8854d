/*
 * Builds a workload report for a maintenance simulation. executeBusinessImpl validates the
 * request, and getReport runs one of two SQL queries through callQuery. getHashData spreads each
 * row's workload over its generation dates, in a hashtable keyed by three report fields.
 * getFinalReportData then sums those per-date workloads into fixed-length periods between the
 * request's start and end dates, and fills the shared header list with the period start dates.
 * Helper methods turn the totals, header and row fields into the result object stored on the
 * ExecuteObject, which getResult returns; executeBusiness converts each checked failure into a
 * CenBusinessRuleException.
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

public class CenManEmCreateReportSimulation extends CenManStandardService
{
	/** Bundle key of the invalid xml format message. */
	private static final String _INVALID_XML_FORMAT = "InvalidXMLFormat";
	/**
	 * Bundle key used when a SQLException occurs; its message is formatted with the action and
	 * table name.
	 */
	private static final String _CANT_MAKE_ACTION_IN_TABLE = "CantMakeTheActionInTable";
    /**
     * Passed as the format argument of the invalid-format message when the request object itself
     * is invalid.
     */
    private static final int _INPUT = 0;//Para Objeto Request
	/**
	 * Error code given to every CenBusinessRuleException this class creates from another
	 * exception.
	 */
	private static final int _ERROR_BUSSINES_CODE = -100;
	private static final String _READ = "Read";
	/**
	 * Period codes from the request; getGroupingUnit maps them to period lengths of 1, 7, 30 and
	 * 365 days.
	 */
	private static final int _UNIT_DAY = 0;
	private static final int _UNIT_WEEK = 1;
	private static final int _UNIT_MONTH = 2;
	private static final int _UNIT_YEAR = 3;


  	public String toString (){
    	return ObjectAnalyzer.toString (this, false, true);
  	}

	/**
	 * Runs executeBusinessImpl and maps each checked exception to a CenBusinessRuleException with
	 * code -100, so callers only handle that one type.
	 */
	protected void executeBusiness(ExecuteObject object) throws CenBusinessRuleException 
	{
		try
	    {
	    	executeBusinessImpl (object);
	    }	    
	    catch(CenBusinessRuleException cexc){
	    	cexc.printStackTrace();
	    	throw cexc;
	    }
	    catch(BusinessRuleException ex){
	    	ex.printStackTrace();
	    	throw new CenBusinessRuleException (_ERROR_BUSSINES_CODE, ex.getErrorDescription(), 
	    					                                       ex.getErrorDescription());	    	
	    }
	    catch(isf.servlets.InvalidRequest e){
	    	e.printStackTrace();
	    	String KEY = _INVALID_XML_FORMAT;
			String MESSAGE = String_helper.format (object.getBundleValue (KEY),
				new Integer (_INPUT));	
			Exception_helper.convertToCenBusinessRuleException (e, 
				_ERROR_BUSSINES_CODE, KEY, MESSAGE);
	    }
	    catch(InvalidResult e){		
			String KEY = _INVALID_XML_FORMAT;
			String MESSAGE = object.getBundleValue (KEY);
			Exception_helper.convertToCenBusinessRuleException (e, 
				_ERROR_BUSSINES_CODE, KEY, MESSAGE);
	    }	    
	    catch (InvalidValueFormatException e){
	    	e.printStackTrace();
			String KEY = _INVALID_XML_FORMAT;
			String MESSAGE = object.getBundleValue (KEY);
			Exception_helper.convertToCenBusinessRuleException (e, 
				_ERROR_BUSSINES_CODE, KEY, MESSAGE);
		}
		catch(SQLException e){
			e.printStackTrace();
			String KEY = _CANT_MAKE_ACTION_IN_TABLE;
			String MESSAGE = String_helper.format (object.getBundleValue (KEY),
				new String("Read"), new String("CenManEmAcMtoSimDetail"));
			Exception_helper.convertToCenBusinessRuleException (e, 
				_ERROR_BUSSINES_CODE, KEY, MESSAGE);
		}
		catch (MissingMandatoryFieldException e)
	    {
	    	e.printStackTrace();
	    	treatXmlFormatException (e, object);
	    }
	}

	/**
	 * Validates the fields of the request,
	 * gets the information to get the value of the parameter that is in the function,
	 * calculates the hours number of the system
	 * 
	 * executes the query method
	 * filter the information according to the parameters given,
	 * group the information, gathers result object with the information necessary
	 * 
	 * @param object
	 * @exception BusinessRuleException, SQLException, InvalidRequest, InvalidResult, 
	 * MissingMandatoryFieldException, InvalidValueFormatException
	 */
	protected void executeBusinessImpl(ExecuteObject object) throws 
	BusinessRuleException, SQLException, InvalidRequest, InvalidResult,
	MissingMandatoryFieldException,
	InvalidValueFormatException
	{
		// The same htIndex is passed to prepareResultGlobalData and then to
		// prepareResultGlobalDates, so whatever the data step records is there for the dates step.
		Hashtable htIndex = new Hashtable();			//Almacena el indice de la columna
		Hashtable htReportColumns = new Hashtable();	//Almacena los campos de cada fila
		// Starts empty; getReport fills it with one start date per period before any helper reads
		// it.
		List vHeader = new Vector();
		ICenmanEmGetReportResult.Global.Data resData;
		ICenmanEmGetReportResult.Global.Dates resDates;
		
		/* Obtiene el objeto de transmisión */
		Request request = object.getRequest();
		/* Obtiene la conexión. */
		Connection conn = object.getConnection();
		/* Obtiene el objeto con la informacion del request */
		ICenmanEmGetReportRequest reportRequest = (ICenmanEmGetReportRequest) request;
		ICenmanEmGetReportRequest.Global rGlobal = reportRequest.getGlobal();
		ICenmanEmGetReportResult result = new CenmanEmGetReportResultDOMImpl();

		// Validation runs before the query, so a request missing mandatory fields fails without
		// touching the database.
		reportRequest.validateMandatoryFields();

		//Obtiene el queryResult

		Hashtable htReport = getReport( rGlobal, vHeader, 
                                 			htReportColumns, conn );

		// getReport above filled vHeader and htReportColumns as side effects, which is why the
		// result is assembled only after it returns.
		ICenmanEmGetReportResult.Global resGlobal = new ICenmanEmGetReportResult.Global();			
		resData = new ICenmanEmGetReportResult.Global.Data();
		resDates = new ICenmanEmGetReportResult.Global.Dates();

		// The header must come from the vHeader filled by getFinalReportData, so this call cannot
		// move above getReport.
		CenManEmCreateReportSimulationHelper.prepareResultHeader( vHeader, resGlobal );
		CenManEmCreateReportSimulationHelper.prepareResultGlobalData( htReport, htReportColumns, 
                                               htIndex, resData );
		resGlobal.setData( resData );
		CenManEmCreateReportSimulationHelper.prepareResultGlobalDates(htReport, htIndex, 
                                              vHeader, resDates );
	    resGlobal.setDates( resDates );
	    result.setGlobal(resGlobal);
	    
	    // The stored object is what getResult later casts and returns.
	    object.setBusinessObject( result );	
	}	

	/**
	 * retrieves the information of each one of the fields for each one of the reports
	 * retrieves the number of times the task is being done for the period
	 * retrieves the workload according to the number of times the task is made
	 * 
	 * @param rGlobal, vHeader, htReportColumns, conn
	 * @return Hashtable htFinalReport
	 */
	private static Hashtable getReport(ICenmanEmGetReportRequest.Global rGlobal, List vHeader, 
                                             Hashtable htReportColumns, Connection conn ) throws 
		InvalidRequest, SQLException, CenBusinessRuleException
	{
		long lNumberOfTimes = 0;
		double dblWorkload = 0;
		String[] strFields = null;
					
		Hashtable htReport = new Hashtable();		//Almacena la Data en Hashtable, con las columnas
		Hashtable htFinalReport = new Hashtable();	//Contiene la data final del reporte
		long lReportType = 0;
		lReportType = rGlobal.getReportType();
		// Read once and reused for every row's number-of-times and workload calculation.
		long WORKING_HOURS_A_DAY =  CenManEmCalcSimAuxFunctHelper.checkParametrizationWorkingHours();
		
		//Ejecuta el query y almacena la data en Hashtable
		ResultSet result = callQuery( lReportType, rGlobal, 
		                              rGlobal.getStartDate(), 
                                                  rGlobal.getEndDate(), 
                                                  conn 
                                                  );
		try
		{
		// Every row of the chosen query adds to htReport; rows whose number of times is zero or
		// less add nothing.
		while( result.next() )
		{
			Log.getInstance().info(">>>Resultados");
			strFields = new String[3];			
			// Both this count and the workload below derive from the row's TYPE, its hours and its
			// summed WORKLOAD column.
			lNumberOfTimes = CenManEmCreateReportSimulationHelper.getNumberOfTimes(result.getString( "TYPE" ),
				CenManEmCreateReportSimulationHelper.getHours( result.getString( "TYPE" ), result ),
				result.getDouble( "WORKLOAD" ), // workload
				WORKING_HOURS_A_DAY); //Horas trabajadas al dia
			dblWorkload = CenManEmCreateReportSimulationHelper.getWorkload( result.getDouble( "WORKLOAD" ), // workload
				result.getString( "TYPE" ),
				CenManEmCreateReportSimulationHelper.getHours(result.getString( "TYPE" ), result),
				WORKING_HOURS_A_DAY);
			// The three grouping fields depend on the report type, and their concatenation becomes
			// the hashtable key.
			strFields = CenManEmCreateReportSimulationHelper.getFieldsReport( lReportType, result );
			// GENERATION_DATE is the starting date from which getHashData produces one date per
			// occurrence.
			getHashData( lNumberOfTimes, result.getDate( "GENERATION_DATE" ),
                                     strFields, htReportColumns, htReport,
                                     dblWorkload );
		}
		}
		finally
		{
			// The result set and its statement are closed before the period totals are built,
			// which use only the hashtables.
			Statement objQuery = result.getStatement();
			result.close();
			objQuery.close();
		}
		// Runs after the result set is closed, working only from the per-date hashtable, and fills
		// vHeader.
		getFinalReportData( htFinalReport, htReport, vHeader, rGlobal );

		return htFinalReport;
	}
	
	/**
	 * Creates the String clause that is added to the sql queries
	 * filters the rows by the intervals given in the request
	 * @param global
	 */
	private static String getSelectFreq( ICenmanEmGetReportRequest.Global global ) 
		throws InvalidRequest
	{
		// Intervals absent from the request keep number 0 and type " " in the clause built below.
		String strIntType1 = " ";
		String strIntType2 = " ";
		String strIntType3 = " ";
		String strIntType4 = " ";
		String strIntType5 = " ";
		long lInterval1 = 0;	
		long lInterval2 = 0;	
		long lInterval3 = 0;
		long lInterval4 = 0;	
		long lInterval5 = 0;
		long lFiltrar = 0;
		String strSelect = " ";
		
		// Setting any one of the five intervals turns filtering on through lFiltrar.
		if( global.getInterval1() != null || global.getInterval2()  != null ||
			global.getInterval3() != null || global.getInterval4() != null ||
			global.getInterval5() != null )
		{
			if( global.getInterval1() != null )
			{
				lInterval1 = CenManEmGetGanttDetail.getNumInterval(global.getInterval1());
				strIntType1 = CenManEmGetGanttDetail.getStrInterval(global.getInterval1());
			}				

			if( global.getInterval2() != null )
			{
				lInterval2 = CenManEmGetGanttDetail.getNumInterval(global.getInterval2());
				strIntType2 = CenManEmGetGanttDetail.getStrInterval(global.getInterval2());
			}		

			if( global.getInterval3() != null )
			{
				lInterval3 = CenManEmGetGanttDetail.getNumInterval(global.getInterval3());
				strIntType3 = CenManEmGetGanttDetail.getStrInterval(global.getInterval3());
			}	

			if( global.getInterval4() != null )
			{
				lInterval4 = CenManEmGetGanttDetail.getNumInterval(global.getInterval4());
				strIntType4 = CenManEmGetGanttDetail.getStrInterval(global.getInterval4());
			}	
			
			if( global.getInterval5() != null )
			{
				lInterval5 = CenManEmGetGanttDetail.getNumInterval(global.getInterval5());
				strIntType5 = CenManEmGetGanttDetail.getStrInterval(global.getInterval5());
			}
		
			// lFiltrar is written into the SQL as a literal, so "1 = 0" makes each term depend on
			// the interval match.
			lFiltrar = 1;
		}
			// With lFiltrar 0 every term holds and no row is filtered; with 1 a row must match one
			// interval pair, e.g. interval1 number 6 gives "(1 = 0 OR INTERVAL = 6) AND
			// (INTERVAL_TYPE = '...' OR 1 = 0)", while unset pairs require INTERVAL = 0 and type "
			// ".
			strSelect = " AND ((("+lFiltrar+" = 0 OR INTERVAL = "+lInterval1+")"+ 
								" AND (INTERVAL_TYPE = '"+escapeLiteral(strIntType1)+"' OR "+lFiltrar+" = 0))"+
							" OR ((INTERVAL = "+lInterval2+" OR "+lFiltrar+" = 0)"+
								" AND (INTERVAL_TYPE = '"+escapeLiteral(strIntType2)+"' OR "+lFiltrar+" = 0))"+
								" OR ((INTERVAL = "+lInterval3+" OR "+lFiltrar+" = 0)"+
								" AND (INTERVAL_TYPE = '"+escapeLiteral(strIntType3)+"' OR "+lFiltrar+" = 0))"+
								" OR ((INTERVAL = "+lInterval4+" OR "+lFiltrar+" = 0)"+
								" AND (INTERVAL_TYPE = '"+escapeLiteral(strIntType4)+"' OR "+lFiltrar+" = 0))"+
								" OR ((INTERVAL = "+lInterval5+" OR "+lFiltrar+" = 0)"+
								" AND (INTERVAL_TYPE = '"+escapeLiteral(strIntType5)+"' OR "+lFiltrar+" = 0))) ";

		return strSelect;
	}

	/**
	 * Doubles the single quotes of a value placed inside an SQL string literal
	 * 
	 * @param strValue
	 * @return String
	 */
	private static String escapeLiteral(String strValue)
	{
		// Doubling quotes keeps the value inside its literal, e.g. O'K becomes O''K; null passes
		// through unchanged.
		return strValue == null ? null : strValue.replace("'", "''");
	}
	
	/**
	 * Creates the base sql query of the report
	 * gets the information depending of the simulation, the functional code and the beginning and ending date
	 * 
	 * @param lIdSimulation, strFunctionalCode, strFecIni, strFecFin
	 * @return String strSql
	 */
	private static String getSqlAbcf(long lIdSimulation, String strFunctionalCode, 
			 					     String strFecIni, String strFecFin)
	{	
		String strSql = null;
		// Used for report types 1, 2, 3 and 6; WORKLOAD is internal plus external work load, and
		// each detail row is joined to its generation dates by ID_SIMULATION_DETAIL.
		strSql = "SELECT CENMAN_EM_AC_MTO_SIM_DETAIL.ID_ENTITY, "+
		"CENMAN_EM_AC_MTO_SIM_DETAIL.TYPE, CENMAN_EM_AC_MTO_SIM_DETAIL.FUNCTIONAL_ID, "+
		"(SELECT COD_FUNCIONAL || ' ' || NOM_FUNCIONAL "+
		"FROM  CENBDE_V_ELEMENTOS WHERE ID_SECUENCIAL_ELEMENTOS = FUNCTIONAL_ID) AS "+
		"FUNCTIONAL_CODE, CENMAN_EM_AC_MTO_SIM_DETAIL.INTERVAL ||  ' ' ||  "+
		"CENMAN_EM_AC_MTO_SIM_DETAIL.INTERVAL_TYPE AS INTERVAL, "+
		"(CENMAN_EM_AC_MTO_SIM_DETAIL.MAINTENANCE_GROUP) as  MAINTENANCE_GROUP, "+
		"(SELECT DESCRIPCION FROM CENBDT_V_EM_CONDICION_OP  WHERE CODIGO =  "+
		"CENMAN_EM_AC_MTO_SIM_DETAIL.OPERATION_CONDITION) as  OPERATION_CONDITION, "+
		"CENMAN_EM_AC_MTO_SIM_DETAIL.COD_STATE, CENMAN_EM_AC_MTO_SIM_DET_DATES.GENERATION_DATE, "+
		"CENMAN_EM_AC_MTO_SIM_DETAIL.WORK_LOAD +  CENMAN_EM_AC_MTO_SIM_DETAIL.EXTERNAL_WORK_LOAD "+
		"AS WORKLOAD, (SELECT DESCRIPCION FROM CENBDT_V_EM_AC_MTO_ESTADO "+
		"WHERE CODIGO = CENMAN_EM_AC_MTO_SIM_DETAIL.COD_STATE) AS ESTADO_AM, "+
		"(SELECT DESCRIPCION FROM CENBDT_V_EM_ESTADO_OT WHERE CODIGO  = "+
		"CENMAN_EM_AC_MTO_SIM_DETAIL.COD_STATE) AS ESTADO_OT, "+
		"CENMAN_EM_AC_MTO_SIM_DETAIL.TYPE, "+
		"CENMAN_EM_AC_MTO_SIM_DETAIL.INTERVAL AS HRS_OT, " +
		"(SELECT HRS_DURACION FROM CENMAN_EM_ACCION_MANTENIMIENTO "+
		"WHERE ID_ACCION_MTO = ID_ENTITY) AS HRS_AM "+
		"FROM  CENMAN_EM_AC_MTO_SIM_DETAIL, "+
		"CENMAN_EM_AC_MTO_SIM_DET_DATES";
		
		// A null code and the literal text "null" both mean no functional filter.
		if( strFunctionalCode != null && !strFunctionalCode.equals("null") )
			strSql += ", (select id_Secuencial_elementos "+
				    " FROM CENBDE_V_ELEMENTOS "+
			   " START WITH CENBDE_V_ELEMENTOS.COD_FUNCIONAL = '"+strFunctionalCode.replace("'", "''")+"' "+
			   "CONNECT BY PRIOR COD_FUNCIONAL = COD_FUNCIONAL_padre "+
				 ") elementos";

		// The date table join condition is always present, so the optional elements join is added
		// after it with AND.
		strSql += " WHERE CENMAN_EM_AC_MTO_SIM_DETAIL.ID_SIMULATION_DETAIL =  "+
	  " CENMAN_EM_AC_MTO_SIM_DET_DATES.ID_SIMULATION_DETAIL";
		
		// Restricts details to the functional element and its descendants found by the START
		// WITH/CONNECT BY hierarchy.
		if( strFunctionalCode != null && !strFunctionalCode.equals("null") )
			strSql += " AND CENMAN_EM_AC_MTO_SIM_DETAIL.FUNCTIONAL_ID =  ELEMENTOS.ID_SECUENCIAL_ELEMENTOS";

	  	// The date range is inclusive at both ends, and the dates come from getStringDate in
	  	// year-month-day form.
	  	strSql += " AND CENMAN_EM_AC_MTO_SIM_DETAIL.ID_SIMULATION = "+lIdSimulation+" "+
		"AND (CENMAN_EM_AC_MTO_SIM_DET_DATES.GENERATION_DATE BETWEEN "+
		" TO_DATE ('"+strFecIni+"' , 'YYYY-MM-DD' ) AND TO_DATE ('"+strFecFin+"' , 'YYYY-MM-DD' )"+
		" OR CENMAN_EM_AC_MTO_SIM_DET_DATES.GENERATION_DATE = "+
		" TO_DATE ('"+strFecIni+"' , 'YYYY-MM-DD' )"+
		" OR CENMAN_EM_AC_MTO_SIM_DET_DATES.GENERATION_DATE = "+
		" TO_DATE ('"+strFecFin+"' , 'YYYY-MM-DD' ) )";
		
		return strSql;
	}

	/**
	 * Creates the base sql query of the report, joined with the simulation categories
	 * gets the information depending of the simulation, the functional code and the beginning and ending date
	 * 
	 * @param lIdSimulation, strFunctionalCode, strFecIni, strFecFin
	 * @return String strSql
	 */
	private static String getSqlDe(long lIdSimulation, String strFunctionalCode, 
								   String strFecIni, String strFecFin)
	{
		String strSql = null;
		// Used for every report type except 1, 2, 3 and 6; it adds the category table, so WORKLOAD
		// is the category's workload and one detail can yield one row per category.
		strSql = "SELECT CENMAN_EM_AC_MTO_SIM_DETAIL.ID_ENTITY, "+
		"CENMAN_EM_AC_MTO_SIM_DETAIL.TYPE, CENMAN_EM_AC_MTO_SIM_DETAIL.FUNCTIONAL_ID, "+
		"(SELECT COD_FUNCIONAL || ' ' || NOM_FUNCIONAL "+
		"FROM  CENBDE_V_ELEMENTOS WHERE ID_SECUENCIAL_ELEMENTOS = FUNCTIONAL_ID) AS "+
		"FUNCTIONAL_CODE, CENMAN_EM_AC_MTO_SIM_DETAIL.INTERVAL ||  ' ' ||  "+
		"CENMAN_EM_AC_MTO_SIM_DETAIL.INTERVAL_TYPE AS INTERVAL, "+
		"(CENMAN_EM_AC_MTO_SIM_DETAIL.MAINTENANCE_GROUP) as  MAINTENANCE_GROUP, "+
		"(SELECT DISTINCT DESCRIPCION FROM CENBDT_V_CONTRATA_EMPRESA  WHERE CODIGO = "+
		"CENMAN_EM_AC_MTO_SIM_CATEGORY.CONTRACTOR)  AS CONTRACTOR, "+
		"(SELECT DESCRIPCION FROM CENBDT_V_CATEG_INT WHERE CODIGO =  "+
		"CENMAN_EM_AC_MTO_SIM_CATEGORY.CATEGORY) as CATEGORY_INT, "+
		"(SELECT DESCRIPCION FROM CENBDT_V_CATEG_EXT WHERE CODIGO =  "+
		"CENMAN_EM_AC_MTO_SIM_CATEGORY.CATEGORY) as CATEGORY_EXT, "+
		"CENMAN_EM_AC_MTO_SIM_DET_DATES.GENERATION_DATE, "+
		"CENMAN_EM_AC_MTO_SIM_CATEGORY.WORKLOAD, CENMAN_EM_AC_MTO_SIM_DETAIL.TYPE, " +
		"CENMAN_EM_AC_MTO_SIM_DETAIL.INTERVAL AS HRS_OT, " +
		"(SELECT HRS_DURACION FROM CENMAN_EM_ACCION_MANTENIMIENTO " +
		" WHERE ID_ACCION_MTO = CENMAN_EM_AC_MTO_SIM_DETAIL.ID_ENTITY) AS HRS_AM "+
		"FROM CENMAN_EM_AC_MTO_SIM_DETAIL, "+
		" CENMAN_EM_AC_MTO_SIM_DET_DATES, "+
		"CENMAN_EM_AC_MTO_SIM_CATEGORY";

		// Same functional-code rule as getSqlAbcf: null or "null" skips the element hierarchy.
		if( strFunctionalCode != null && !strFunctionalCode.equals("null") )
			strSql += " ,(select id_Secuencial_elementos "+
				    "FROM CENBDE_V_ELEMENTOS "+
			   " START WITH CENBDE_V_ELEMENTOS.COD_FUNCIONAL = '"+strFunctionalCode.replace("'", "''")+"'"+
			   " CONNECT BY PRIOR COD_FUNCIONAL = COD_FUNCIONAL_padre ) "+
				 " elementos";
	
		strSql +=" WHERE CENMAN_EM_AC_MTO_SIM_DETAIL.ID_SIMULATION_DETAIL = "+
			     " CENMAN_EM_AC_MTO_SIM_DET_DATES.ID_SIMULATION_DETAIL";
			
		if( strFunctionalCode != null && !strFunctionalCode.equals("null") )
			strSql += " AND CENMAN_EM_AC_MTO_SIM_DETAIL.FUNCTIONAL_ID = "+
			 " ELEMENTOS.ID_SECUENCIAL_ELEMENTOS";

		 // Categories are matched to details by both simulation and entity, besides the simulation
		 // id filter.
		 strSql += " AND CENMAN_EM_AC_MTO_SIM_DETAIL.ID_SIMULATION = "+lIdSimulation+
		 " AND CENMAN_EM_AC_MTO_SIM_DETAIL.ID_SIMULATION = "+
		 " CENMAN_EM_AC_MTO_SIM_CATEGORY.ID_SIMULATION AND CENMAN_EM_AC_MTO_SIM_DETAIL.ID_ENTITY = "+
		 " CENMAN_EM_AC_MTO_SIM_CATEGORY.ID_ENTITY" +
		 " AND (CENMAN_EM_AC_MTO_SIM_DET_DATES.GENERATION_DATE "+
		 " BETWEEN "+
		 " TO_DATE ('"+strFecIni+"' , 'YYYY-MM-DD' ) AND TO_DATE ('"+strFecFin+"' , 'YYYY-MM-DD' )"+
		 " OR CENMAN_EM_AC_MTO_SIM_DET_DATES.GENERATION_DATE = "+
		 " TO_DATE ('"+strFecIni+"' , 'YYYY-MM-DD' )"+
		 " OR CENMAN_EM_AC_MTO_SIM_DET_DATES.GENERATION_DATE = "+
		 " TO_DATE ('"+strFecFin+"' , 'YYYY-MM-DD' ) )";

		return strSql;
	}
	
	/**
	 * Adds the String order by  clause to the sql String
	 * 
	 * @param strSql, lReportType
	 */
	private static void getOrderBy(String strSql, long lReportType)
	{		
		// Picks sort columns for report types 1 to 6 by appending to strSql; any other type
		// appends nothing.
		if( lReportType == 1 )
			strSql += " ORDER BY FUNCTIONAL_CODE, "+
				  "INTERVAL,MAINTENANCE_GROUP, "+
				  "GENERATION_DATE";
		else if ( lReportType == 2 )
			strSql += " ORDER BY FUNCTIONAL_CODE, "+
				  "INTERVAL, "+
				  "OPERATION_CONDITION, "+
				  "GENERATION_DATE";
		else if( lReportType == 3 )
			strSql += " ORDER BY OPERATION_CONDITION, "+
				  "INTERVAL, "+
				  "MAINTENANCE_GROUP, "+
				  "GENERATION_DATE";
		else if( lReportType == 4 )
			strSql += " ORDER BY FUNCTIONAL_CODE, "+
				  "CONTRACTOR, "+
				  "CATEGORY, "+
				  "GENERATION_DATE";
		else if( lReportType == 5 )
			strSql += " ORDER BY CATEGORY, "+
				  "INTERVAL, "+
				  "MAINTENANCE_GROUP, "+
				  "GENERATION_DATE";
		else if( lReportType == 6 )
			strSql += " ORDER BY FUNCTIONAL_CODE, "+
				  "INTERVAL, "+
				  "COD_STATE, "+
				  "GENERATION_DATE";
	}

	/**
	 * Retrieves the units of the period
	 * 
	 * @param lPeriod
	 * @return int iDaysUnitPeriod
	 */
	private static int getGroupingUnit(long lPeriod)
	{
		int iDaysUnitPeriod = 0;
				
		// The long period is narrowed to int before matching the _UNIT constants.
		switch (new Long(lPeriod).intValue())
		{
			case _UNIT_DAY: iDaysUnitPeriod = 1; break;					//Day	
			case _UNIT_WEEK: iDaysUnitPeriod = 7; break;				//Week
			case _UNIT_MONTH: iDaysUnitPeriod = 30; break; 				//Month
			case _UNIT_YEAR: iDaysUnitPeriod = 365; break;				//Year
			// Any unknown period code falls back to a week of 7 days.
			default: //_UNIT_WEEK
					 iDaysUnitPeriod = 7;
					 break;
		}
		
		return iDaysUnitPeriod;
	}	

	/**
	 * Retrieves the number of periods between both dates, rounding up
	 * 
	 * @param datStartDate, datEndDate, iDaysUnitPeriod
	 * @return long lNumPeriods
	 */
	private static long getNumPeriods(Date datStartDate, Date datEndDate, 
                                     int iDaysUnitPeriod)
	{
		long lTotalDays = 0;
		long lNumPeriods = 0;
		double dblNumPeriods = 0;
		// Whole days between the two dates, counting both ends, so identical start and end give 1
		// day.
		lTotalDays = (datEndDate.getTime() - datStartDate.getTime()) /
					 86400000L + 1;
		// Fractional number of periods, before rounding up below.
		dblNumPeriods = new Double(lTotalDays) / iDaysUnitPeriod;
		Double dblNumPeriodsD = new Double(dblNumPeriods);

        // Rounds up so a partial last period still counts, e.g. 10 days at 7 per period gives 1.43
        // and so 2 periods, while 14 days gives exactly 2.
        if (dblNumPeriodsD - dblNumPeriodsD.longValue() > 0)
            lNumPeriods = dblNumPeriodsD.longValue() + 1;
    	else
            lNumPeriods = dblNumPeriodsD.longValue();

		return lNumPeriods;
	}

	/**
	 * Retrieves the String date concatenating the year, month and day 
	 * 
	 * @param Date datFecha
	 * @return String strFecha
	 */
	private static String getStringDate(Date datFecha)
	{
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(datFecha);

		// Builds year-month-day without zero padding, using the default Calendar time zone, to
		// match the 'YYYY-MM-DD' mask of the queries.
		String strFecha = calendar.get(Calendar.YEAR)+"-"+
						  //los meses del Calendar empiezan en 0 (+1)
						  (calendar.get(Calendar.MONTH)+1)+"-"+
				          calendar.get(Calendar.DATE);	
		return strFecha;
	}
	
	/**
	 * sends the query information to it be executed and assigned to a result set
	 * 
	 * @param lReportType, rGlobal, datStartDate, datEndDate, conn
	 * @return ResultSet result
	 */
	private static ResultSet callQuery( long lReportType, 
                                             ICenmanEmGetReportRequest.Global rGlobal, 
                                             Date datStartDate, Date datEndDate,
                                             Connection conn) throws
		InvalidRequest, SQLException 
	{        
		// Both request dates must be non-null, since getStringDate calls setTime on them.
		String strFecIni = getStringDate( datStartDate );
		String strFecFin = getStringDate( datEndDate );
		String strSql = null;

		// Types 1, 2, 3 and 6 use the detail-only query; every other value, including unknown
		// ones, uses the category query.
		if(lReportType == 1 || lReportType == 2 || 
		   lReportType == 3 || lReportType == 6)
		{
			strSql = getSqlAbcf(rGlobal.getIdSimulation(), rGlobal.getFunctionalCode(), 
								strFecIni, strFecFin);
    	}
    	else
		{			
			strSql = getSqlDe(rGlobal.getIdSimulation(), rGlobal.getFunctionalCode(), 
								strFecIni, strFecFin);
		}
		// The interval filter begins with AND, so it must follow the WHERE clause built above.
		strSql += getSelectFreq( rGlobal );		
		getOrderBy( strSql, lReportType );
		// The statement is not closed here on success; getReport closes it through
		// result.getStatement() after reading.
		Statement objQuery = conn.createStatement();
		ResultSet result = null;
		try
		{
			result = objQuery.executeQuery( strSql.toString() );
		}
		catch( SQLException e )
		{
			// On a failed query the statement is closed here, since no result set exists for the
			// caller to close it through.
			objQuery.close();
			throw e;
		}
		return result;
	}

	/**
	 * gathers the information to be shown in the table. The information is in the hashtables
	 * 
	 * @param lNumberOfTimes, datGenerationDate;
	 * @param strFields, htReportColumns, htReport, dblWorkload 
	 */
	private static void getHashData( long lNumberOfTimes, Date  datGenerationDate,  
                                      String[] strFields, Hashtable htReportColumns, 
                                      Hashtable htReport, double dblWorkload )
	{
		List[] vDatWor = null;
		List vDates = null;
		List vWorkload = null;
        
		int iIdxDates = 0;		
        
		// One pass per occurrence; each pass's date is derived from the previous pass's date,
		// since datGenerationDate is reassigned.
		for( int i=0; i < lNumberOfTimes; i++ )
		{			
			datGenerationDate = CenManEmCreateReportSimulationHelper.getGenerationDate( 
                                                                     i, 
                                                                     datGenerationDate 
                                                                     );
			// The key is the three fields concatenated without separator, the same string used for
			// htReportColumns.
			if( htReport.containsKey(strFields[0]
					+strFields[1]
					+strFields[2]) )
			{
				vDatWor = (Vector[])htReport.get(strFields[0]
					+strFields[1]
					+strFields[2]);
				vDates = (Vector)vDatWor[0];
				vWorkload = (Vector)vDatWor[1];
				// vDates and vWorkload stay parallel: the workload at index k is the running sum
				// for the date at index k.
				iIdxDates = vDates.indexOf(datGenerationDate);
				saveWorkload(iIdxDates, vWorkload, vDates, 
					           datGenerationDate, dblWorkload);
				vDatWor[0] = vDates;
				vDatWor[1] = vWorkload;
				// The removed entry is put back with the same pair array, so the key keeps
				// pointing to the updated lists.
				htReport.remove( strFields[0]+strFields[1]+strFields[2] );
				htReport.put( strFields[0]+strFields[1]+strFields[2], vDatWor );
			}
			else
			{
				// First sight of a key: the new date sits at index 0, so its workload is inserted
				// at 0.
				vDatWor = new Vector[2];
				vDates = new Vector();
				vWorkload = new Vector();					
				vDates.add( datGenerationDate );						
				vWorkload.add( vDates.indexOf( datGenerationDate ),
							   new Double(dblWorkload) ); 		
				vDatWor[0] = vDates;
				vDatWor[1] = vWorkload;
				htReport.put( strFields[0]+strFields[1]+strFields[2], vDatWor);
				// The columns are recorded only the first time a key appears; later rows reuse
				// them.
				htReportColumns.put( strFields[0]+strFields[1]+strFields[2], 
                                     strFields );
			}
		}
	}

	/**
	 * Gathers the information of the final report.
	 *  
	 * @param htFinalReport, htReport, vHeader, rGlobal
	 */
	private static void getFinalReportData(Hashtable htFinalReport, 
                                                Hashtable htReport,
                                                List vHeader,
                                                ICenmanEmGetReportRequest.Global rGlobal) throws InvalidRequest
	{
		List vecSumDates = new Vector();
		List vecSumValues = new Vector();
	
		List[] vDatWor = null;
		List[] vFinalDatWor = null;
		List vDates = null;
		List vWorkload = null;
	
		Date datPeriodStartDate = null;
		Date datPeriodEndDate = null;
	
		double dblTotalWorkload = 0.0;
	
		boolean booSavedHeader = false;
	
		Date datStartDate = rGlobal.getStartDate();	
		Date datEndDate = rGlobal.getEndDate();
	
		// Both the period length and the count come from the request, so every key gets the same
		// number of periods.
		int iDaysUnitPeriod = getGroupingUnit(rGlobal.getPeriod());
	
		long lNumPeriods = getNumPeriods(datStartDate, datEndDate, 
										 iDaysUnitPeriod);
	
		// Hashtable enumeration order is unspecified, so the key whose periods fill the header is
		// arbitrary; the start dates are the same for every key.
		for( Enumeration elements = htReport.keys(); elements.hasMoreElements(); )
		{
			vecSumDates = new Vector();
			vecSumValues = new Vector();
		
			String strKey = (String)elements.nextElement();
			
			vDatWor = (Vector[])htReport.get(strKey);
			vDates = vDatWor[0];
			vWorkload = vDatWor[1];
		
	
			// When lNumPeriods is 0 or less, each key gets empty lists and the header stays empty.
			for (int n=0; n < lNumPeriods; n++)
			{			
				datPeriodStartDate = CenManEmRenderGraphSimulation.getStartDate(n, iDaysUnitPeriod, 
																datStartDate);
				datPeriodEndDate = CenManEmRenderGraphSimulation.getEndDate(n, lNumPeriods, datEndDate, 
														  datPeriodStartDate, iDaysUnitPeriod);					 
	
				// Sums the workloads whose dates fall within the current period, giving one total
				// per period even when it is zero.
				dblTotalWorkload = CenManEmCreateReportSimulationHelper.calculateSumWorkload(vDates, vWorkload,
												datPeriodStartDate, datPeriodEndDate);
	
				// Only the first key's pass writes the header, so vHeader gets exactly lNumPeriods
				// dates and no duplicates.
				if( !booSavedHeader )
					vHeader.add( datPeriodStartDate );
	
				vecSumDates.add(datPeriodStartDate);
				vecSumValues.add(new Double(dblTotalWorkload));				
			}
			// Set after the first key, even if that key's period loop ran zero times.
			booSavedHeader = true;
	
			vFinalDatWor = new Vector[2];		
			vFinalDatWor[0] = vecSumDates;
			vFinalDatWor[1] = vecSumValues;		
			// Each key maps to a pair of parallel lists: period start dates and period totals.
			htFinalReport.put( strKey, vFinalDatWor );
		}	
	}

	/**
	 * assigns the dblWorkload to the according table column
	 * 
	 * @param iIdxDates, vWorkload, vDates, datGenerationDate, dblWorkload
	 */
    private static void saveWorkload(
        int iIdxDates,
        List vWorkload,
        List vDates,
        Date datGenerationDate,
        double dblWorkload
        )
    {
        double dblWorkloadSave = 0;

        // A found date accumulates, e.g. dates [d1, d2] with workloads [3.0, 4.0] plus 1.0 on d2
        // gives [3.0, 5.0].
        if (iIdxDates > -1)
        {
            dblWorkloadSave = ( (Double) vWorkload.get(iIdxDates)).doubleValue() +
                              dblWorkload;
            vWorkload.set(iIdxDates, new Double(dblWorkloadSave));
        }
        else
        {
            // A new date is appended, and indexOf returns that last index since the date was
            // absent, so its workload lands at the matching end position.
            vDates.add(datGenerationDate);
            vWorkload.add(vDates.indexOf(datGenerationDate),
                          new Double(dblWorkload));
        }
	}

	/**
	 * rolls back and converts the xml format error into a CenBusinessRuleException
	 * 
	 * @param e, ip
	 */
	private static void treatXmlFormatException (Exception e, 
		ExecuteObject ip) throws CenBusinessRuleException
	{		
		String KEY_ERR = _INVALID_XML_FORMAT;
		String MESSAGE = ip.getBundleValue (KEY_ERR);
		// Rollback happens before conversion, so no work of this request remains in the
		// transaction.
		ip.rollback ();
		Exception_helper.convertToCenBusinessRuleException (e, 
			_ERROR_BUSSINES_CODE, KEY_ERR, MESSAGE);
	}

	/**
	 * requires/gathers all the information of the result to send it to the presentation
	 * component.
	 * @param ExecuteObject
	 * @return ICenmanEmGetReportResult result 
	 */
	protected Result getResult (ExecuteObject o)
	{
		// Returns the object stored by executeBusinessImpl through setBusinessObject.
		ICenmanEmGetReportResult result = (ICenmanEmGetReportResult) 
                                                    o.getBusinessObject (); 
	    return result;
	}
}
