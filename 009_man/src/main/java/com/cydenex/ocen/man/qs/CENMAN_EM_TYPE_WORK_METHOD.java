/*
 * Runs one fixed, read-only query that lists work types ordered by ORDEN, with each description
 * passed through a database translation function for the caller's language. The open ResultSet is
 * handed back through the IExecutorMethod contract. init stores the language and the argument
 * blocks, and execute then prepares and runs the statement. If no connection was supplied through
 * setConnection, prepare borrows one from the pool. getResultSet or getResults expose the result
 * afterwards, and closeStatements closes the statement and returns any pooled connection.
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

public class CENMAN_EM_TYPE_WORK_METHOD implements IExecutorMethod 
{

	private String					strError;
	private String					strMethodName;
	private Vector					vArguments;
	private Vector					vResultSet;
	/**
	 * True once setConnection has installed a caller-owned connection. It is never reset, so from
	 * then on openConnections and closeConnections leave the pool alone.
	 */
	private boolean					bSetConnection;
	private String					strLanguageUser;
	private PreparedStatement		ps;
	private Pool					refPool;
	private Connection				conndbcenman;


	public CENMAN_EM_TYPE_WORK_METHOD()
	{
		strError			= null;
		strMethodName		= null;
		vArguments			= null;
		vResultSet			= null;
		bSetConnection		= false;
		strLanguageUser		= null;
		ps					= null;
		refPool				= Pool.getInstance();
		conndbcenman		= null;
	}

	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
	{
		strMethodName 		= strMethod;
		// Stored uppercase so that prepare can bind this exact value to the translation function;
		// a null language throws NullPointerException here.
		strLanguageUser		= strLanguage.toUpperCase();
		vArguments 			= vArgumentValues;
	}

	public void setConnection(Connection conn)
	{
		if(conn != null)
		{
			// Any connection this object borrowed is released first. bSetConnection is still false
			// at this point, so closeConnections really frees it before the flag is raised.
			closeConnections();
			conndbcenman = conn;
			bSetConnection = true;
		}
	}
	
	public Vector getMaxNumberOfRecords()
	{
		// Always reports a single limit of 0, which matches the setMaxRows(0) call in prepare that
		// lets the JDBC driver return every row.
		Vector	vMaxNumberOfRecords = new Vector(1);
		vMaxNumberOfRecords.add(0,new Integer(0));
		return vMaxNumberOfRecords;
	}

	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
	{
		// Only the name stored by executeQuerys is accepted, and its ResultSet sits at index 1 of
		// the first pair; before a successful execute, vResultSet is still null.
		if(strQueryName.equals("CENMAN_EM_TYPE_WORK"))
			return (ResultSet)((Vector)vResultSet.get(0)).get(1);
		else
			throw new NameNotFoundException(13L, strQueryName);
	}

	public boolean execute() throws GcqsQuerySystemException
	{
		return execute(java.sql.ResultSet.TYPE_FORWARD_ONLY);
	}

	/**
	 * Runs with the arguments given to init. A SQLException becomes code -1, while argument errors
	 * keep the code they were raised with.
	 */
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
	{
		try {
			prepare(nBrowseMode);
			return executeQuerys();
		}
		catch (GcqsQuerySystemException ex) {
			throw ex;
		}
		catch (SQLException ex) {
			throw new GcqsQuerySystemException(-1L, ex.toString());
		}			
	}

	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException
	{
		return execute(strMethod, vArgumentsParam, java.sql.ResultSet.TYPE_FORWARD_ONLY);
	}

	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException
	{
		try {
			// Closing the previous statement also closes its ResultSet, per JDBC. A pooled
			// connection is returned here and borrowed again in prepare.
			closeStatements();
			strMethodName = strMethod;
			vArguments = vArgumentsParam;
			prepare(nBrowseMode);			
			return executeQuerys();
		}   catch (GcqsQuerySystemException ex) {
	        throw ex;
		}
	    catch (SQLException ex) {
			throw new GcqsQuerySystemException(-1L, ex.toString());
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

		try {
			if(ps != null) ps.close();
		}
		catch (SQLException sqlex) {
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}

		ps = null;

		// With a caller-owned connection, only the statement close can make this throw.
		if (bError || !closeConnections()) {
			throw new SQLException(strError);
		}
	}

	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
	{
		// Exactly one argument block is required, one for the single query this class runs.
		if(vArguments.size() != 1) {
			throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
		}
			

		if(!openConnections()) {
			throw new SQLException(strError);
		}
			
		String sQuery = "SELECT CENMAN_EM_TIPO_TBJO.ID_TIPO_TBJO "
				+ ",    CENMAN_EM_TIPO_TBJO.COD_TIPO_TBJO "  
				+ ",    CENBDT_TRASLATE_TEXT (DES_TIPO_TBJO, ?) AS DES_TIPO_TBJO"
				+ ",    CENMAN_EM_TIPO_TBJO.ORDEN "
				+ ",   CENMAN_EM_TIPO_TBJO.FLG_INSPECCION"
				+ ",   CENMAN_EM_TIPO_TBJO.TIPO_PRESUP "
				+ " FROM CENMAN_EM_TIPO_TBJO  "
				+ " ORDER BY ORDEN"
				;

		// The browse mode passed to execute decides scrollability; concurrency is always
		// read-only.
		ps = conndbcenman.prepareStatement(sQuery, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		ps.setString(1, strLanguageUser);
		ps.setMaxRows(0);
	}
		
	/**
	 * Replaces each non-overlapping match scanning left to right, e.g. ("aXbXc", "X", "YY") gives
	 * "aYYbYYc". An empty pattern returns the input, because indexOf would otherwise match at
	 * startIdx forever without advancing.
	 */
	public static String replaceLanguage (String aInput, String aOldPattern, String aNewPattern)
	{
		if ( aOldPattern.equals("")) {
			return aInput;
		}

		StringBuffer result = new StringBuffer();

		int startIdx = 0;
		int idxOld = 0;
		while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {
			result.append( aInput.substring(startIdx, idxOld) );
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

		if(!bSetConnection) {
			try {
				if(conndbcenman == null)
					conndbcenman = refPool.getConnection("dbcenman", "CENMAN_EM_TYPE_WORK_METHOD");	
			}
			catch (Exception excp) {
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		}
		return bOk;
	}
		
	private boolean closeConnections()
	{
		boolean bOk = true;
		strError = new String();
		
		if(!bSetConnection) {
			
			try {
				if(conndbcenman != null) refPool.freeConnection("dbcenman", "CENMAN_EM_TYPE_WORK_METHOD", conndbcenman);
			}
			catch (Exception excp) {
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}

			conndbcenman = null;
		}
		
		return bOk;
	}

	private boolean executeQuerys() throws GcqsQuerySystemException
	{
		try {	
			// VECTOR DE QUERYS, (CADA UNO ES UN VECTOR DE PARAMETROS)
			Vector vResultSetAux = new Vector(1);
			Vector vQueryArgument;

			// Vector de ResultSets
			Vector vResultSetQuery;
			ResultSet rs;

			// Execute Query 0
			vQueryArgument = (Vector)vArguments.get(0);
			// This query takes no user values, so its block must be empty; any entry is rejected
			// with code 1.
			if(vQueryArgument.size() != 0) {
				throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
			}

			// Results are kept as a list of [name, ResultSet] pairs, and getResultSet finds the
			// pair by this name.
			vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0,	"CENMAN_EM_TYPE_WORK");
			rs = ps.executeQuery();
			vResultSetQuery.add(1, rs);
			vResultSetAux.add(0, vResultSetQuery);
			vResultSet = vResultSetAux;
			
			return true;
		} 
		catch (SQLException sqlex) {
			throw new GcqsQuerySystemException(-1L,sqlex.toString());
		} 
		catch (GcqsQuerySystemException ex) {
			throw ex;
		} 
		catch(Exception ex) {
			throw new GcqsQuerySystemException(-2L, ex.toString());
		}
	}
}
