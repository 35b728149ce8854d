/*
 * Lists, for one element, the work requests in a given state together with their linked external
 * work order, and can limit rows to external order states whose COD_ALTER is 1. A caller runs
 * init, may call setConnection, then calls an execute overload, reads the rows through
 * getResultSet or getResults, and ends with closeStatements. prepare checks the argument block,
 * opens a pooled connection unless one was supplied, writes the language into the SQL and prepares
 * it. executeQuerys then binds three arguments and stores the result set. The connection,
 * statement and result vector are shared instance state, so an instance runs one query at a time.
 */
package com.cydenex.ocen.man.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENMAN_EM_GET_LIST_REQUEST_BY_ELEMENT_EXT implements IExecutorMethod
{
	private String strError = null;
	private String strMethodName = null;
	/**
	 * Must hold exactly one inner Vector of three strings; prepare and executeQuerys reject any
	 * other size.
	 */
	private Vector vArguments = null;
	private Vector vResultSet = null;
	/**
	 * True once a connection was supplied; open and close then leave the pool alone and the caller
	 * owns that connection.
	 */
	private boolean bSetConnection = false;
	/**
	 * Null until init runs, so init must come before any execute overload that fills the language
	 * into the SQL.
	 */
	private String strLanguageUser = null;

	//Query block, one object for each query
private PreparedStatement ps0 = null;

private Pool refPool = Pool.getInstance();

	private Connection conndbcenman = null;

	public void init(String strMethod,
		Vector vArgumentValues, 
		long lUserId, 
		String strUserName, 
		long lProfileId,
		String strLanguage,
		String strCountry)
	{	
		strMethodName = strMethod;
		//Quotes doubled: the language is written into a SQL literal
		strLanguageUser = strLanguage.toUpperCase().replace("'", "''");
		vArguments = vArgumentValues;
	}

	public void setConnection(Connection conn)
	{	
		if( conn != null )
		{
			// Returns any pooled connection first, because bSetConnection is still false on the
			// first call; a null argument keeps pooling on.
			closeConnections();
			conndbcenman = conn;
			bSetConnection = true;
		}
	}

	public Vector getMaxNumberOfRecords()
	{
		/*Returns a Vector with 0: no maximal number of records*/

		Vector vMaxNumberOfRecords = new Vector(1);
		vMaxNumberOfRecords.add(0,new Integer(0));
		return vMaxNumberOfRecords;
	}

	/**
	 * Valid only after a successful execute; any name other than the one stored by executeQuerys
	 * raises error 13.
	 */
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
	{
		/*Returns the result set*/
		if( strQueryName.equals("CENMAN_EM_GET_LIST_REQUEST_BY_ELEMENT_EXT") )
			return (ResultSet)((Vector)vResultSet.get(0)).get(1);
		else
			throw new NameNotFoundException(13L, strQueryName);		
	}

	public boolean execute() throws GcqsQuerySystemException
	{
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}
	
	/**
	 * Uses the init arguments and does not close a statement from an earlier run.
	 */
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
	{
		/*Execute each query and return the result set*/
		try
		{
			prepare(nBrowseMode);
			return executeQuerys();
		}
		catch( GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch( SQLException ex)
		{
			throw new GcqsQuerySystemException(-1, ex.toString());
		}
	}

	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException
	{
		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}

	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException
	{
		/*Execute each query and return the result set*/
		
		try
		{
			// Frees the previous statement and pooled connection before preparing anew; a close
			// failure becomes error -1.
			closeStatements(); //Close the prepared statement already open
			strMethodName = strMethod;
			vArguments = vArgumentsParam;
			prepare(nBrowseMode);
			return executeQuerys();
		}
		catch( GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch( SQLException ex)
		{
			throw new GcqsQuerySystemException(-1, ex.toString());
		}
	}

	public Vector getResults()
	{
		/*Returns a Vector with the result sets*/
		return vResultSet;
	}

	/**
	 * ps0 is cleared even if closing it fails; a SQLException is thrown when either the statement
	 * close or the connection release failed.
	 */
	public void closeStatements() throws SQLException
	{
		/*Close all the statements and the connection*/
	    strError = new String();
		boolean bError = false;

		//Close statements block
		try
		{
			if( ps0 != null )
				ps0.close();
		}
		catch( SQLException sqlex )
		{
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		ps0 = null;

		if( bError || !closeConnections() )
			throw new SQLException(strError);
	}

	/**
	 * Error 6 unless exactly one argument block is present, checked before a connection is opened.
	 */
	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
	{
		/*Prepare all the statements*/
		if( vArguments.size() != 1 )
			throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");

		if( !openConnections() )
			throw new SQLException(strError);

		//Query Token
		String sQueryToken0="SELECT NUM_SOLICITUD , " 
+"    DES_SOLICITUD , " 
+"    NUM_OT_EXT AS NUM_OT, " 
+"    DES_TRABAJO_EXT DES_OT_ASOC, " 
+"    FEC_PREV_INICIO_TS AS FEC_PREV_INI_OT, " 
+"    FEC_REAL_INICIO_TS AS FEC_REAL_INI_OT, " 
+"    COD_ESTADO_EXT AS COD_ESTADO_OT, " 
+"    UPDATE_DATE_EXT AS FEC_ACT_ESTADO_OT, " 
+"    (SELECT CENBDT_TRASLATE_TEXT ( descripcion, 'LAN_i18N') AS descripcion " 
+"    FROM TABLE ( CAST ( CENMAN_F_GET_MAINT_GROUP ( ( CENMAN_EM_SOLICITUD_TRABAJO.ID_SECUENCIAL_ELEMENTOS ) ) AS CENBDT_V_EM_SERVICIOS_T_TABLE ) ) " 
+"    WHERE codigo = CENMAN_EM_SOLICITUD_TRABAJO.COD_SERV_EJEC " 
+"    ) AS DES_SERV_EJEC , " 
+"    CENBDT_TRASLATE_VIEWID('M2X', 'DES', CENMAN_EM_OT_EXTERNAS.COD_ESTADO_EXT, 'LAN_i18N') AS DES_ESTADO , " 
+"    CENMAN_EM_SOLICITUD_TRABAJO.ID_SOLICITUD , " 
+"    CENMAN_EM_SOLICITUD_TRABAJO.CREATE_DATE AS CREATE_DATE , " 
+"    1 AS ORDEN  " 
+"   FROM CENMAN_EM_SOLICITUD_TRABAJO , " 
+"    CENMAN_EM_OT_EXTERNAS " 
+"   WHERE CENMAN_EM_SOLICITUD_TRABAJO.COD_ESTADO = ? " 
+"  AND CENMAN_EM_SOLICITUD_TRABAJO.ID_SECUENCIAL_ELEMENTOS = ? " 
+"  AND CENMAN_EM_SOLICITUD_TRABAJO.ID_OT_ASOC = CENMAN_EM_OT_EXTERNAS.ID_OT_EXT " 
+"  AND ( CENMAN_EM_OT_EXTERNAS.COD_ESTADO_EXT IN (select CODIGO from CENBDT_V_EM_ESTADO_OT_EXT WHERE COD_ALTER = 1) " 
+"  OR 0 = ? )";


// The inner join on ID_OT_ASOC drops requests without a linked external order, and the third
// placeholder switches the state filter, as bound in executeQuerys.
sQueryToken0 = replaceLanguage(sQueryToken0, "LAN_i18N", strLanguageUser);

		//Create the statement
		ps0 = conndbcenman.prepareStatement(sQueryToken0, 
			nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		ps0.setMaxRows(0);
	}

	/**
	 * Replaces each occurrence left to right; replaceLanguage("'LAN_i18N'", "LAN_i18N", "EN")
	 * yields "'EN'". An empty pattern returns the input, since startIdx would otherwise never
	 * advance.
	 */
	public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern){
		if ( aOldPattern.equals("")  ) return aInput;
		StringBuffer result = new StringBuffer();
		int startIdx = 0;
		int idxOld = 0;
		while ( (idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0 ){
			result.append( aInput.substring(startIdx, idxOld) );
			result.append( aNewPattern );
			startIdx = idxOld + aOldPattern.length();
		}
		result.append( aInput.substring(startIdx) );
		return result.toString();
	}



	private boolean openConnections()
	{
		/*Open the connection*/
		boolean bOk = true;
		strError = new String();

		// A supplied connection is never replaced by a pooled one.
		if( !bSetConnection )
		{
			try
			{
				if( conndbcenman == null )
					conndbcenman = refPool.getConnection("dbcenman", "CENMAN_EM_GET_LIST_REQUEST_BY_ELEMENT_EXT");

			}
			catch(Exception excp)
			{
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		}
		return bOk;
	}

	private boolean closeConnections()
	{
		/*Close the connection*/
		boolean bOk = true;
		strError = new String();

		// Clears the field even when freeing fails, so the next open takes a new pooled
		// connection.
		if( !bSetConnection )
		{
			try
			{
				if( conndbcenman!=null )
				{
					refPool.freeConnection("dbcenman", "CENMAN_EM_GET_LIST_REQUEST_BY_ELEMENT_EXT", conndbcenman);
				}
			}
			catch(Exception excp)
			{
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			conndbcenman = null;
		}
		return bOk;
	}

	private boolean executeQuerys() throws GcqsQuerySystemException
	{
		/*Execute all the queries*/
		try
		{
			Vector vResultSetAux =  new Vector(1);
			Vector vQueryArgument = null;

			//Query 0
			vQueryArgument = (Vector)vArguments.get(0);
			// The three strings are the request state, the element id and a number that controls
			// the state filter.
			if( vQueryArgument.size() != 3 )
				throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
			ps0.setString(1,(String)vQueryArgument.get(0));
			// Parsed as a Double and truncated, so "7.9" binds 7; a non-numeric string ends as
			// error -2.
			ps0.setLong(2,new Double((String)vQueryArgument.get(1)).longValue());
			// Fills "0 = ?": a value of "0" makes that condition true so every external order
			// state passes, while "1" keeps only states listed with COD_ALTER = 1.
			ps0.setLong(3,new Double((String)vQueryArgument.get(2)).longValue());
			Vector vResultSetQuery = new Vector(2);
			// Stored as name, then result set, the layout getResultSet reads; closing the
			// statement also closes this result set.
			vResultSetQuery.add(0,"CENMAN_EM_GET_LIST_REQUEST_BY_ELEMENT_EXT");
			vResultSetQuery.add(1,ps0.executeQuery());
			vResultSetAux.add(0,vResultSetQuery);
			// Assigned only on success, so a failed run leaves the previous results in place.
			vResultSet=vResultSetAux;
			return true;
		}
		catch(SQLException sqlex)
		{
			throw new GcqsQuerySystemException(-1, sqlex.toString());
		}
		catch( GcqsQuerySystemException ex )
		{
			throw ex;
		}
		catch( Exception ex)
		{
			throw new GcqsQuerySystemException(-2, ex.toString());
		}
	}
}
