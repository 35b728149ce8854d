/*
 * Runs one fixed Oracle query for an element and every element reached from it through the
 * COD_FUNCIONAL parent hierarchy. It counts work orders whose real finish timestamp falls in
 * trailing twelve-month windows, filtered by lists of state and executing-service codes, and
 * returns one row per window month. Callers set the method name and arguments through init or the
 * three-argument execute, then call execute. prepare checks the argument block, takes a connection
 * and binds the statement, and executeQuerys stores the open ResultSet under its query name for
 * getResultSet and getResults. closeStatements releases the statement and, unless setConnection
 * supplied the connection, returns the pooled one.
 */
package com.cydenex.ocen.man.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.domain.gcqs.PatternTemplateSQL;
import isf.util.GcqsQuerySystemException;
import isf.util.NotEnoughArgumentsException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENMAN_EM_GET_KPI_8 implements IExecutorMethod
{
	/**
	 * Holds the messages of the last open or close attempt. openConnections and closeConnections
	 * reset it, so it only carries the latest step's errors, which then become the SQLException
	 * text.
	 */
	private String strError = null;

	private String strMethodName = null;
	private Vector vArguments = null;
	private Vector vResultSet = null;

	/**
	 * True once setConnection has accepted a caller's connection. From then on openConnections and
	 * closeConnections leave conndbcenman alone, so the caller keeps ownership of it.
	 */
	private boolean bSetConnection = false;
	private String strLanguageUser = null;
	private PreparedStatement statement = null;

	private Pool refPool = Pool.getInstance();
	private Connection conndbcenman = null;

	public void init(String
	                         param_strMethod, Vector
	                         param_vArgumentValues, long
	                         param_lUserId, String
	                         param_strUserName, long
	                         param_lProfileId, String
	                         param_strLanguage, String
	                         param_strCountry)
	{
		strMethodName = param_strMethod;
		// Upper-cased here and later put in place of LAN_i18N in the SQL; a null language throws
		// NullPointerException at this call.
		strLanguageUser = param_strLanguage.toUpperCase();
		vArguments = param_vArgumentValues;
	}

	public void setConnection(Connection param_refConn)
	{
		//Close and replace the default connection by the new one
		if(param_refConn != null)
		{
			// This runs while bSetConnection is still false, so on the first call it returns any
			// pooled connection already held. On later calls it does nothing, and the connection
			// supplied before is dropped without being closed.
			closeConnections();
			conndbcenman = param_refConn;
			bSetConnection = true;
		}
	}

	public Vector getMaxNumberOfRecords()
	{
		Vector vMaxNumberOfRecords = new Vector(1);
		// A single zero entry, as the class runs one query; prepare likewise calls setMaxRows(0),
		// which in JDBC means no row limit.
		vMaxNumberOfRecords.add(0, new Integer(0));
		return vMaxNumberOfRecords;
	}

	public ResultSet getResultSet(String param_strQueryName) throws NameNotFoundException
	{
		if(param_strQueryName.equals("CENMAN_EM_GET_KPI_NUM_OT_REALI_QUERY_8_1"))
		{
			// vResultSet holds one pair vector of query name and ResultSet, built by
			// executeQuerys. Calling this before a successful execute throws NullPointerException,
			// since vResultSet is still null.
			return (ResultSet)((Vector)vResultSet.get(0)).get(1);

		}

		// Any other name, including a differently cased one, fails with code 13.
		throw new NameNotFoundException(13L, param_strQueryName);
	}

	public boolean execute() throws GcqsQuerySystemException
	{
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}

	/**
	 * The browse mode is passed to prepareStatement as the ResultSet type, for example
	 * TYPE_FORWARD_ONLY from the no-argument overload. SQL errors are wrapped with code -1, while
	 * executor errors pass through unchanged.
	 */
	public boolean execute(int param_nBrowseMode) throws GcqsQuerySystemException
	{
		try
		{
			//Prepare query statement
			prepare(param_nBrowseMode);

			//Execute query
			return executeQuerys();
		}
		catch(GcqsQuerySystemException gcqsEx)
		{
			throw gcqsEx;
		}
		catch(SQLException sqlex)
		{
			throw new GcqsQuerySystemException(-1, sqlex.toString());
		}
	}

	public boolean execute(String param_strMethod, Vector param_vArguments) throws GcqsQuerySystemException
	{
		return execute(param_strMethod, param_vArguments, ResultSet.TYPE_FORWARD_ONLY);
	}

	public boolean execute(String param_strMethod, Vector param_vArguments, int param_nBrowseMode) throws GcqsQuerySystemException
	{
		try
		{
			//Initialization of statement
			closeStatements();

			strMethodName = param_strMethod;
			vArguments = param_vArguments;

			//Prepare query statement
			prepare(param_nBrowseMode);

			return executeQuerys();
		}
		catch(GcqsQuerySystemException gcqsEx)
		{
			throw gcqsEx;
		}
		catch(SQLException sqlex)
		{
			throw new GcqsQuerySystemException(-1, sqlex.toString());
		}
	}

	public Vector getResults()
	{
		return vResultSet;
	}

	public void closeStatements() throws SQLException
	{
		strError = new String();
		boolean bError = false;

		//statement
		try
		{
			if(statement!=null)
				statement.close();
		}
		catch(SQLException sqlex)
		{
			strError+="Msg="+sqlex.getMessage()+", "+ "Error code="+sqlex.getErrorCode()+", "+ "State="+sqlex.getSQLState()+"\r\n";
			bError=true;
		}
		// Cleared even when the close failed, so the next prepare creates a fresh statement.
		statement = null;

		// Because || short-circuits, closeConnections runs only when the statement closed cleanly.
		// A failure in either step raises SQLException with strError as its text.
		if(bError || !closeConnections())
			throw new SQLException(strError);
	}

	//Arguments validation
	private void prepare(int param_nBrowseMode) throws SQLException, GcqsQuerySystemException
	{
		//Local variables used in prepare mode
		String query = null;
		Vector queryArguments = null;
		// The SQL built below has eleven placeholders: the START WITH element id, then in each
		// UNION ALL branch three date strings in dd/mm/yyyy form, the state list and the service
		// list. The first branch counts orders tied directly to a hierarchy element and lacking
		// ID_AGRUPACION. The second counts distinct orders that have ID_AGRUPACION and no element
		// of their own, linked through CENMAN_EM_OT_ELEMENTOS. The outer query sums both branches
		// per month.
		boolean bArrayExpected = false;

		//Validation of arguments
		if(vArguments.size() != 1)
		{
			// Arguments arrive as one block per query, and there is one query here, so vArguments
			// must hold exactly one Vector.
			throw new GcqsQuerySystemException(
			        6,
			        "Arguments blocks and number queries do not match");
		}

		//Open connections
		if(!openConnections())
			throw new SQLException(strError);

		//Get the array of queries sentences
		query = "WITH JERARQUIAS AS("+
		        "   SELECT ID_SECUENCIAL_ELEMENTOS, COD_TIPO_ELEMENTO, ID_SECUENCIAL_INVENTARIO FROM CENBDE_ELEMENTOS"+
		        "   CONNECT BY PRIOR COD_FUNCIONAL = COD_FUNCIONAL_PADRE"+
		        "   START WITH ID_SECUENCIAL_ELEMENTOS = ?"+
		        "   )"+
		        "   SELECT MONTH_CAL, FECHA_CAL_INI, FECHA_CAL_FIN, SUM(CUENTA) FROM ("+
		        "   (SELECT MONTH_CAL, FECHA_CAL_INI, FECHA_CAL_FIN, COUNT(NUM_OT) AS CUENTA"+
		        "   FROM CENMAN_EM_ORDEN_TRABAJO, JERARQUIAS ELEMENTOS, "+
		        "   (SELECT ADD_MONTHS(ADD_MONTHS(TO_DATE(? ,'dd/mm/yyyy'),-1),NUM) AS MONTH_CAL, "+
		        "   ADD_MONTHS(ADD_MONTHS(TO_DATE(? ,'dd/mm/yyyy'),-12),NUM) AS FECHA_CAL_INI, "+
		        "   LAST_DAY(ADD_MONTHS(ADD_MONTHS(TO_DATE(? ,'dd/mm/yyyy'),-1),NUM) ) + 0.99998842593 AS FECHA_CAL_FIN "+
		        "   FROM CENBDT_SYS_NUM WHERE NUM <13"+
		        "   ) FECHAS"+
		        "   WHERE FEC_REAL_FINAL_TS BETWEEN FECHA_CAL_INI AND FECHA_CAL_FIN"+
		        "   AND CENMAN_EM_ORDEN_TRABAJO.ID_AGRUPACION IS NULL "+
		        "   AND CENMAN_EM_ORDEN_TRABAJO.COD_ESTADO IN (? )"+
		        "   AND CENMAN_EM_ORDEN_TRABAJO.ID_SECUENCIAL_ELEMENTOS = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS "+
		        "   AND CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC IN( ? )"+
		        "   GROUP BY MONTH_CAL, FECHA_CAL_INI, FECHA_CAL_FIN )"+
		        "   "+
		        "   UNION ALL"+
		        "   (SELECT MONTH_CAL, FECHA_CAL_INI, FECHA_CAL_FIN, COUNT(DISTINCT NUM_OT) AS CUENTA"+
		        "   FROM CENMAN_EM_ORDEN_TRABAJO, CENMAN_EM_OT_ELEMENTOS OTELEM, JERARQUIAS ELEMENTOS, "+
		        "   (SELECT ADD_MONTHS(ADD_MONTHS(TO_DATE(? ,'dd/mm/yyyy'),-1),NUM) AS MONTH_CAL, "+
		        "   ADD_MONTHS(ADD_MONTHS(TO_DATE(? ,'dd/mm/yyyy'),-12),NUM) AS FECHA_CAL_INI, "+
		        "   LAST_DAY(ADD_MONTHS(ADD_MONTHS(TO_DATE(? ,'dd/mm/yyyy'),-1),NUM) ) + 0.99998842593 AS FECHA_CAL_FIN "+
		        "   FROM CENBDT_SYS_NUM WHERE NUM <13"+
		        "   ) FECHAS"+
		        "   WHERE ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = OTELEM.ID_SECUENCIAL_ELEMENTOS"+
		        "   AND FEC_REAL_FINAL_TS BETWEEN FECHA_CAL_INI AND FECHA_CAL_FIN"+
		        "   AND CENMAN_EM_ORDEN_TRABAJO.ID_AGRUPACION IS NOT NULL"+
		        "   AND CENMAN_EM_ORDEN_TRABAJO.ID_SECUENCIAL_ELEMENTOS IS NULL "+
		        "   AND CENMAN_EM_ORDEN_TRABAJO.COD_ESTADO IN (? )"+
		        "   AND CENMAN_EM_ORDEN_TRABAJO.ID_OT = OTELEM.ID_OT "+
		        "   AND CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC IN( ? )"+
		        "   GROUP BY MONTH_CAL, FECHA_CAL_INI, FECHA_CAL_FIN))"+
		        "   GROUP BY MONTH_CAL, FECHA_CAL_INI, FECHA_CAL_FIN"+
		        "   ORDER BY MONTH_CAL";

		//Replacement of language reference
		query = replaceLanguage(query, "LAN_i18N", strLanguageUser);

		//queryArguments for DataBase access function (getXXXX() to read out arguments)
		queryArguments = (Vector)vArguments.get(0);

		//Checking the queryArguments separation block
		if(queryArguments.size() != 4)
		{
			// The block must hold, in this order, the element id String, the date String, the
			// state String[] and the service String[]. The same date is bound to six placeholders
			// below.
			throw new GcqsQuerySystemException(
			        1,
			        "Invalid number of arguments");
		}

		//Replacing each literal
		try
		{
			//Definition the pattern that will be associated with the prepared statement
			PatternTemplateSQL template = new PatternTemplateSQL(query);

			//Argument fill for query Nº1
			// Position: 0
			// Name: P0_IN_AV_ID_SEC_ELEM
			// ParamType: N
			// DataType: DOUBLE
			bArrayExpected=false;
			// The element id is read as a String; any other type reaches the ClassCastException
			// handler as code 12.
			template.setArgument(0, (String)queryArguments.get(0), 1);

			// Position: 1
			// Name: P1_IN_AV_FECHA
			// ParamType: Y
			// DataType: STRING
			bArrayExpected=false;
			// For a date D and a given NUM, MONTH_CAL is D minus one month plus NUM months. The
			// window starts at D minus twelve months plus NUM months and ends on the last day of
			// MONTH_CAL plus just under one day. With NUM zero, the window runs from D less twelve
			// months to the end of the month before D.
			template.setArgument(1, (String)queryArguments.get(1), 0);

			// Position: 2
			// Name: P2_IN_AV_FECHA
			// ParamType: Y
			// DataType: STRING
			bArrayExpected=false;
			template.setArgument(2, (String)queryArguments.get(1), 0);

			// Position: 3
			// Name: P3_IN_AV_FECHA
			// ParamType: Y
			// DataType: STRING
			bArrayExpected=false;
			template.setArgument(3, (String)queryArguments.get(1), 0);

			// Position: 4
			// Name: P4_IN_AV_ST_COD_ESTADO
			// ParamType: Y
			// DataType: STRING
			bArrayExpected=true;
			// An empty list is rejected with code 19 before binding, since an empty IN () is not
			// valid SQL.
			if((((String[])queryArguments.get(2))).length==0)
				throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
			template.setArgumentArray(4, (String[])queryArguments.get(2), 0);

			// Position: 5
			// Name: P5_IN_AV_ST_COD_SERV_EJEC
			// ParamType: Y
			// DataType: STRING
			bArrayExpected=true;
			if((((String[])queryArguments.get(3))).length==0)
				throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
			template.setArgumentArray(5, (String[])queryArguments.get(3), 0);

			//Argument fill for query Nº2
			// Position: 6
			// Name: P1_IN_AV_FECHA
			// ParamType: Y
			// DataType: STRING
			bArrayExpected=false;
			// The second UNION ALL branch repeats the same date, state and service values, so
			// positions 6 to 10 mirror positions 1 to 5.
			template.setArgument(6, (String)queryArguments.get(1), 0);

			// Position: 7
			// Name: P2_IN_AV_FECHA
			// ParamType: Y
			// DataType: STRING
			bArrayExpected=false;
			template.setArgument(7, (String)queryArguments.get(1), 0);

			// Position: 8
			// Name: P3_IN_AV_FECHA
			// ParamType: Y
			// DataType: STRING
			bArrayExpected=false;
			template.setArgument(8, (String)queryArguments.get(1), 0);

			// Position: 9
			// Name: P4_IN_AV_ST_COD_ESTADO
			// ParamType: Y
			// DataType: STRING
			bArrayExpected=true;
			if((((String[])queryArguments.get(2))).length==0)
				throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
			template.setArgumentArray(9, (String[])queryArguments.get(2), 0);

			// Position: 10
			// Name: P5_IN_AV_ST_COD_SERV_EJEC
			// ParamType: Y
			// DataType: STRING
			bArrayExpected=true;
			if((((String[])queryArguments.get(3))).length==0)
				throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
			template.setArgumentArray(10, (String[])queryArguments.get(3), 0);

			try
			{
				//Prepared statement creation
				statement = conndbcenman.prepareStatement(template.getCompleteForm(), param_nBrowseMode, ResultSet.CONCUR_READ_ONLY);
				// Zero sets no row limit, so every month row the query produces is returned.
				statement.setMaxRows(0);
			}
			catch(NotEnoughArgumentsException neaex)
			{
				throw new SQLException(neaex.toString());
			}
		}
		catch(ClassCastException ccex)
		{
			// bArrayExpected records which kind of cast the current position performs, so a failed
			// cast reports code 11 for a missing array or 12 for a missing single value.
			throw new GcqsQuerySystemException(bArrayExpected ? 11 : 12,(bArrayExpected ? "An array value" : "A primitive value")+" was expected");
		}
	}

	//Substitution of language reference
	public static String replaceLanguage(String aInput, String
	                                     aOldPattern, String aNewPattern)
	{
		// An empty pattern is returned unchanged. indexOf of an empty string matches at startIdx
		// every time and startIdx would never advance, so the loop would never end.
		if(aOldPattern.equals(""))
		{
			return aInput;
		}

		StringBuffer result = new StringBuffer();

		//startIdx and idxOld delimit various chunks of aInput;
		int startIdx = 0, idxOld = 0;
		// Each match appends the text before it and then the replacement. For example, replacing X
		// with ES in aXbX appends a, ES, b, ES and then the empty tail, giving aESbES.
		while((idxOld = aInput.indexOf(aOldPattern,startIdx))>=0)
		{
			//grab a part of aInput between a old pattern
			result.append(aInput.substring(startIdx,idxOld));
			result.append(aNewPattern);

			//reset the startIdx to just after then current oldPattern
			startIdx = idxOld + aOldPattern.length();
		}

		//the final chuck will be identical to alInput's ending
		result.append(aInput.substring(startIdx));
		return result.toString();
	}

	private boolean openConnections()
	{
		boolean bOk = true;

		strError = new String();

		// A supplied connection is used as it is. Otherwise a pooled one is taken only when none
		// is held, so repeated prepares reuse the same connection until closeConnections frees it.
		if(!bSetConnection)
		{
			//Open connection "dbcenman" with label "CENMAN_EM_GET_KPI_8"
			try
			{
				if(conndbcenman == null)
					conndbcenman = refPool.getConnection("dbcenman","CENMAN_EM_GET_KPI_8");
			}
			catch(Exception excp)
			{
				// Pool failures are recorded rather than thrown; prepare turns a false result into
				// an SQLException carrying this text.
				strError+="Msg="+excp.getMessage() +"\r\n";
				bOk = false;
			}
		}

		return bOk;
	}

	private boolean closeConnections()
	{
		boolean bOk = true;
		strError = new String();

		if(!bSetConnection)
		{
			//Close connection dbcenman with label CENMAN_EM_GET_KPI_8
			try
			{
				if(conndbcenman != null)
					refPool.freeConnection("dbcenman", "CENMAN_EM_GET_KPI_8", conndbcenman);
			}
			catch(Exception excp)
			{
				strError+="Msg="+excp.getMessage() +"\r\n";
				bOk = false;
			}
			// Nulled even if freeing failed, so the next openConnections asks the pool for a new
			// connection.
			conndbcenman = null;
		}

		return bOk;
	}

	private boolean executeQuerys() throws GcqsQuerySystemException
	{
		try
		{
			Vector vResultSetAux = new Vector(1);
			Vector vResultSetQuery  = new Vector(2);
			vResultSetQuery.add(0,"CENMAN_EM_GET_KPI_NUM_OT_REALI_QUERY_8_1");
			// The ResultSet stays open and tied to statement, and it becomes unusable once
			// closeStatements closes that statement.
			vResultSetQuery.add(1,statement.executeQuery());
			vResultSetAux.add(0,vResultSetQuery);
			// vResultSet is replaced only after the query succeeds, so a failure leaves the
			// previous run's results in place.
			vResultSet = vResultSetAux;
			return true;
		}
		catch(SQLException sqlex)
		{
			throw new GcqsQuerySystemException(-1, sqlex.toString());
		}
		catch(Exception ex)
		{
			// Any non-SQL failure is wrapped with code -2, keeping -1 for database errors.
			throw new GcqsQuerySystemException(-2, ex.toString());
		}
	}
}
