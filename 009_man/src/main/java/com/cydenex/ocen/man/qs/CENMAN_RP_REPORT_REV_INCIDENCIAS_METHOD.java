/*
 * Runs one report query that lists the incidences flagged for the revision report on the orders of
 * a given revision, with the service description and incidence type translated into the user's
 * language. init stores the method name, upper-cased language and argument blocks. Each execute
 * call runs prepare, which checks the arguments, opens a connection, splices the language into the
 * SQL, fills the four placeholders and prepares ps0. executeQuerys then runs ps0 and stores the
 * result set under the query name for getResultSet and getResults. A connection given through
 * setConnection stays owned by the caller; otherwise one is borrowed from the pool and released by
 * closeStatements.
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

/******************************************************************/
/**
  *	This class solves the Query CENMAN_RP_REPORT_REV_INCIDENCIAS_METHOD
  */
public class CENMAN_RP_REPORT_REV_INCIDENCIAS_METHOD implements IExecutorMethod
{
	/**
	 * Reset to empty by every open, close or statement-close attempt, and used as the message of
	 * the SQLException thrown when one fails.
	 */
	private String strError						=	null;
	private String strMethodName 				=	null;
	/**
	 * One block per query: prepare requires exactly one block, itself a Vector of four values.
	 */
	private Vector vArguments						=	null;
	/**
	 * Null until executeQuerys succeeds, then a one-element Vector holding the pair [query name,
	 * ResultSet].
	 */
	private Vector vResultSet 						=	null;
	/**
	 * Once true, openConnections and closeConnections return at once, so the pool never receives
	 * or frees the caller's connection.
	 */
	private boolean bSetConnection				=	false;
	// Arguments
	private String strLanguageUser			=	null;

	// Prepared Statements
	private PreparedStatement ps0	=	null;

	private Pool refPool = isf.db.Pool.getInstance();

	// Connections
	private Connection conndbcenman = null;

	public CENMAN_RP_REPORT_REV_INCIDENCIAS_METHOD()
	{
		super();
	}

/* **********************************************************************
	This method is called only once
***********************************************************************/
	public void init(String strMethod,
						 Vector vArgumentValues,
						 long lUserId,
						 String strUserName,
						 long lProfileId,
						 String strLanguage,
						 String strCountry)
	{
		strMethodName = strMethod;
		// Upper-cased because it replaces LAN_i18N inside the SQL text; a null language throws
		// NullPointerException here.
		strLanguageUser = strLanguage.toUpperCase();
		vArguments	 	= vArgumentValues;
	}

	public void setConnection(Connection conn)
	{
		// A null argument is ignored, and any pooled connection stays in use.
		if (conn != null)
		{
			// Runs before bSetConnection is set, so a connection already borrowed from the pool is
			// freed before it is replaced.
			closeConnections();
			conndbcenman = conn;
			bSetConnection = true;
		}
	}

	public Vector getMaxNumberOfRecords()
	{
		Vector vMaxNumberOfRecords = new Vector(1);
		// Single entry 0, matching the setMaxRows(0) applied to the prepared statement.
		vMaxNumberOfRecords.add(0, new Integer(0));
		return vMaxNumberOfRecords;
	}
/* **********************************************************************
	This method return a resulset reference, it is called only after a
	execute() or execute(strName, vArguments) and only once so each time
	it is called it gets a reference to a resultset object without
	calling twice to the query.
***********************************************************************/
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
	{
		// Only this query name is known; any other name gets code 13. A successful execute must
		// come first, since vResultSet is read without a check.
		if (strQueryName.equals("CENMAN_RP_REPORT_REV_INCIDENCIAS_QUERY"))
			return (ResultSet)((Vector)vResultSet.get(0)).get(1);
	throw new NameNotFoundException(13, strQueryName);
	}

/* **********************************************************************
	Execute the method with no arguments, it will execute every query

	It generates a QSS EXCEPTION.
 ***********************************************************************/
	public boolean execute() throws GcqsQuerySystemException
	{
		// 1003 is the value of the JDBC constant ResultSet.TYPE_FORWARD_ONLY.
		return execute(1003);
	}

/* **********************************************************************
	Execute the method with no arguments, it will execute every query,
	this modification allows to determine the browsing type.

	It generates a QSS EXCEPTION.
***********************************************************************/
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
	{
    	try
		{
			prepare(nBrowseMode);
			return executeQuerys();
		}
		catch (GcqsQuerySystemException ex)
		{throw ex;}
		catch (SQLException ex)
		{throw new GcqsQuerySystemException(-1, ex.toString());}
	}

/* **********************************************************************
	This method allows to change the method name and the arguments for
	every query defined in the Query System Method.

	It generates a QSS EXCEPTION.
***********************************************************************/
	public boolean execute(String strMethod,
				   Vector vArgumentsParam) throws GcqsQuerySystemException
	{
		return execute(strMethod, vArgumentsParam, 1003);
	}

/* **********************************************************************
	This method allows to change the method name and the arguments for
	every query defined in the Query System Method, it determine the
	browsing type.

	It generates a QSS EXCEPTION.
***********************************************************************/
	public boolean execute(String strMethod,
				   Vector vArgumentsParam,
				   int nBrowseMode) throws GcqsQuerySystemException
	{
    	try
		{
			//Si había preparados de antes, los cierro
			closeStatements();

			strMethodName = strMethod;
			vArguments = vArgumentsParam;
			prepare(nBrowseMode);
			return executeQuerys();
		}
		catch (GcqsQuerySystemException ex)
		{throw ex;}
		catch (SQLException ex)
		{throw new GcqsQuerySystemException(-1, ex.toString());}
	}

	public Vector getResults()
	{
		return vResultSet;
	}

	public void closeStatements() throws SQLException
	{
		strError = new String();
		boolean bError = false;
		try
		{
			if (ps0 != null)
				ps0.close();
		}
		catch (SQLException sqlex)
		{
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" +
						sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() +
						"\r\n";
			bError = true;
		}
		ps0 = null;
		// Throws when either the statement close or the connection release reported a failure; ps0
		// is already cleared either way.
		if (bError || !closeConnections())
			throw new SQLException(strError);
	}

/***********************************************************************
	This guy actually loads the global prepared statements from the
	queries specified on the Query location.
**********************************************************************/
 	private void prepare(int nBrowseMode) throws SQLException,GcqsQuerySystemException
 	{
		// The method holds a single query, so exactly one argument block is accepted; code 6
		// otherwise.
		if (vArguments.size() != 1)
	 		throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");
		if (!openConnections())
			throw new SQLException(strError);

		// The four ? marks are filled by PatternTemplateSQL at indices 0 to 3: the
		// maintenance-group function argument, the revision id, a flag where 0 switches off the
		// work-order filter, and the list for IN ( ? ). The (+) outer join keeps orders without a
		// matching service, shown as SIN SERVICIO by DECODE.
		String sQueryToken0 =
		
			"SELECT DISTINCT "+
			"CENMAN_PEDIDO.COD_SERV_EJEC ,"+
			"    CENMAN_PEDIDO.COD_PEDIDO ,"+
			"    CENMAN_PEDIDO.DES_PEDIDO ,"+
			"    DECODE ( SERVICIOS.DESCRIPCION , NULL , 'SIN SERVICIO' , SERVICIOS.DESCRIPCION ) AS DESCRIPCION ,"+
			"    SERVICIOS.ORDEN ,"+
			"    CENMAN_PED_INCIDENCIAS.DES_INCIDENCIA ,"+
			"    CENMAN_PED_INCIDENCIAS.FEC_INCIDENCIA ,"+
			"    (CENBDT_TRASLATE_VIEWID('M1L', 'DES', CENMAN_PED_INCIDENCIAS.TIPO_INCIDENCIA, 'LAN_i18N')) AS TIPO_INC "+
			"  FROM ( SELECT CODIGO , CENBDT_TRASLATE_TEXT (DESCRIPCION,'LAN_i18N') as DESCRIPCION , ORDEN "+
			"FROM TABLE ( CAST ( CENMAN_F_GET_MAINT_GROUP ( ? ) AS CENBDT_V_EM_SERVICIOS_T_TABLE ) ) ) SERVICIOS ,"+
			"    CENMAN_PEDIDO ,"+
			"    CENMAN_PED_INCIDENCIAS "+
			"  WHERE CENMAN_PEDIDO.ID_REVISION = ?"+
			"    AND CENMAN_PEDIDO.ID_PEDIDO = CENMAN_PED_INCIDENCIAS.ID_PEDIDO"+ 
			"    AND SERVICIOS.CODIGO ( + ) = CENMAN_PEDIDO.COD_SERV_EJEC"+
			"    AND ( 0 = ? OR CENMAN_PEDIDO.ID_PEDIDO IN "+
			"( SELECT ID_PEDIDO FROM CENMAN_EM_ORDEN_TRABAJO OT "+
		    "WHERE OT.ID_PADRE_REV IN ( ? ) ) )"+
			"    AND CENMAN_PED_INCIDENCIAS.FLG_INFORME_REV = 1"+
			"   ORDER BY COD_SERV_EJEC , ORDEN ASC , COD_PEDIDO ASC , DES_PEDIDO ASC , DESCRIPCION ASC , FEC_INCIDENCIA ASC , TIPO_INC ASC , DES_INCIDENCIA ASC";

		// Every LAN_i18N is replaced, and single quotes are doubled because the text lands inside
		// quoted SQL literals, so O'X becomes 'O''X'.
		sQueryToken0 = replaceLanguage( sQueryToken0, "LAN_i18N", strLanguageUser.replace("'", "''"));

			Vector vQueryArgument = (Vector)vArguments.get(0);
			if (vQueryArgument.size() != 4)
				throw new GcqsQuerySystemException(1, "Invalid number of arguments");
			// Records which kind of value is being cast, so a ClassCastException maps to code 11
			// for the array or 12 for a string.
			boolean bArrayExpected = false;
			try
			{
				PatternTemplateSQL ptSQL0 = new PatternTemplateSQL(sQueryToken0);
				bArrayExpected=false;
				ptSQL0.setArgument( 0,(String)vQueryArgument.get(0), 1 );
				bArrayExpected=false;
				ptSQL0.setArgument( 1,(String)vQueryArgument.get(1), 1 );
				bArrayExpected=false;
				ptSQL0.setArgument( 2,(String)vQueryArgument.get(2), 1 );
				bArrayExpected=true;
				// An empty String[] is rejected with code 19 before it reaches setArgumentArray.
				if ( ( (String[])vQueryArgument.get(3) ).length == 0 )
					throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
				ptSQL0.setArgumentArray( 3,(String[])vQueryArgument.get(3), 1 );
				try
				{
				// The statement gets no parameters afterwards, so getCompleteForm must return
				// fully filled SQL; a NotEnoughArgumentsException is wrapped and execute reports
				// it as code -1.
				ps0 = conndbcenman.prepareStatement(ptSQL0.getCompleteForm());
				// Zero means no row limit in JDBC.
				ps0.setMaxRows(0);
				}
				catch (NotEnoughArgumentsException neaex)
				{throw new SQLException(neaex.toString());}
			}
			catch (ClassCastException ex)
			{
				throw new GcqsQuerySystemException(bArrayExpected ? 11 : 12,
					(bArrayExpected ? "An array value" : "A primitive value") + " was expected");
			}
	}

	/**
	 * Copies the text between matches and appends the replacement for each one, restarting the
	 * search after the match so inserted text is never scanned again; for example ("a X b X", "X",
	 * "ES") gives "a ES b ES". An empty pattern returns the input unchanged, because indexOf would
	 * otherwise keep matching at the same index forever.
	 */
	public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern) {
		if ( aOldPattern.equals("") ) {
			return aInput;
		}

		StringBuffer result = new StringBuffer();
		int startIdx = 0;
		int idxOld = 0;
		while ( (idxOld = aInput.indexOf( aOldPattern, startIdx)) >= 0 ) {
			result.append( aInput.substring( startIdx, idxOld ) );
			result.append( aNewPattern );
			startIdx = idxOld + aOldPattern.length();
		}
		result.append( aInput.substring(startIdx) );

		return result.toString();
	}

	private boolean openConnections()
	{
		boolean bOk = true;
		strError = new String();
		if (bSetConnection)
			return true;
		try
		{
			// A connection already held is reused instead of borrowing a second one.
			if (conndbcenman == null)
				conndbcenman = refPool.getConnection("dbcenman", "CENMAN_RP_REPORT_REV_INCIDENCIAS_METHOD");
		}
		catch (Exception excp)
		{
			strError += "Msg=" + excp.getMessage() + "\r\n";
			bOk = false;
		}
		return bOk;
	}

	private boolean closeConnections()
	{
		boolean bOk = true;
		strError = new String();
		if (bSetConnection)
			return true;
		try
		{
			if (conndbcenman != null)
				refPool.freeConnection("dbcenman", "CENMAN_RP_REPORT_REV_INCIDENCIAS_METHOD", conndbcenman);
		}
		catch (Exception excp)
		{
			strError += "Msg=" + excp.getMessage() + "\r\n";
			bOk =false;
		}
		// Cleared even when freeing failed, so the next open borrows a fresh connection.
		conndbcenman = null;
		return bOk;
	}

	private boolean executeQuerys() throws GcqsQuerySystemException
	{
		try
		{
			Vector vResultSetAux = new Vector(1);
			Vector vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENMAN_RP_REPORT_REV_INCIDENCIAS_QUERY");
			vResultSetQuery.add(1, ps0.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);
			// Replaced only after executeQuery succeeds, so a failed run leaves the earlier
			// results in place.
			vResultSet = vResultSetAux;
			return true;
		}
		catch (SQLException sqlex)
		{throw new GcqsQuerySystemException(-1, sqlex.toString());}
		catch (Exception ex)
		{throw new GcqsQuerySystemException(-2, ex.toString());}
	}

}//End class
