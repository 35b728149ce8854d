/*
 * Runs one SQL query that walks up a hierarchy of elements from a given element id through its
 * ancestors and returns the configured Excel column, the level number and the web-service field
 * for each element on that path. The rows are ordered from the highest level number down, then by
 * column. A caller supplies one argument block through init or the three-argument execute. execute
 * calls prepare, which checks the block, gets a connection and builds the statement, then
 * executeQuerys, which binds the id and runs the query. The open ResultSet is read back through
 * getResultSet or getResults. The connection comes from the pool under "dbcenman" unless
 * setConnection injects one, and closeStatements closes the statement and returns only a pooled
 * connection.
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

public class CENMAN_EM_INTER_GET_PLANTILLA implements IExecutorMethod {
	// Declarations regarding the executor method
	private String strError = null;
	private String strMethodName = null;
	/**
	 * Holds the argument blocks; exactly one block holding one String is accepted.
	 */
	private Vector vArguments = null;
	/**
	 * Holds a single two-element Vector of the query key and its open ResultSet; it stays null
	 * until an execute succeeds.
	 */
	private Vector vResultSet = null;
	/**
	 * Once set it stays true, so the pool is never asked for or given back the caller's
	 * connection.
	 */
	private boolean bSetConnection = false;
	private String strLanguageUser = null;

	// Declarations regarding the token 0
	private PreparedStatement ps0 = null;

	// Pool
	private Pool refPool = Pool.getInstance();
	
	// Connections
	private Connection conndbcenman = null;
	
	
	public void init(String strMethod, Vector vArgumentValues, long lUserId,
			String strUserName, long lProfileId, String strLanguage,
			String strCountry) {
		strMethodName = strMethod;
		// Throws a NullPointerException when the language is null, because toUpperCase is called
		// on it.
		strLanguageUser = strLanguage.toUpperCase();
		vArguments = vArgumentValues;
	}


	/**
	 * Ignores null; otherwise it returns any pooled connection before adopting the caller's
	 * connection.
	 */
	public void setConnection(Connection conn) {
		if (conn != null)
		{
			// Close any connection previously opened (if a connection was already
			// set, this does nothing)
			closeConnections();
			// Sets conndbcenman with the connection received
			conndbcenman = conn;
			bSetConnection = true;
		}		
	}

	
	/**
	 * A single zero, matching setMaxRows(0), which JDBC treats as unlimited.
	 */
	public Vector getMaxNumberOfRecords() {
		Vector vMaxNumberOfRecords = new Vector(1);
		vMaxNumberOfRecords.add(0, new Integer(0));
		return vMaxNumberOfRecords;
	}


	/**
	 * The key equals the class name; calling this before a successful execute fails because
	 * vResultSet is still null.
	 */
	public ResultSet getResultSet(String strQueryName)
			throws NameNotFoundException {
		if (strQueryName.equals("CENMAN_EM_INTER_GET_PLANTILLA"))
			return (ResultSet) (((Vector) vResultSet.get(0)).get(1));
		else
			throw new NameNotFoundException(13L, strQueryName);
	}


	public boolean execute() throws GcqsQuerySystemException {
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}


	/**
	 * Uses the arguments stored by init; an SQLException is wrapped with code -1.
	 */
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
		try
		{
			prepare(nBrowseMode);
			return executeQuerys();
		}
		catch (GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch (SQLException ex)
		{
			throw new GcqsQuerySystemException(-1L,
			ex.toString());
		}
	}


	public boolean execute(String strMethod, Vector vArgumentsParam)
			throws GcqsQuerySystemException {
		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}


	/**
	 * closeStatements runs first so the previous statement and pooled connection are released
	 * before the new arguments are prepared.
	 */
	public boolean execute(String strMethod, Vector vArgumentsParam,
			int nBrowseMode) throws GcqsQuerySystemException {
		try
		{
			closeStatements();
			strMethodName = strMethod;
			vArguments = vArgumentsParam;
			prepare(nBrowseMode);
			return executeQuerys();
		}
		catch (GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch (SQLException ex)
		{
			throw new GcqsQuerySystemException(-1L,
					ex.toString());
		}
	}


	public Vector getResults() {
		return vResultSet;
	}


	/**
	 * strError is overwritten by closeConnections, so a pool failure reports only the pool
	 * message.
	 */
	public void closeStatements() throws SQLException {
		strError = new String();
		boolean bError = false;
		try
		{
			if (ps0 != null)
				ps0.close();
		}
		catch (SQLException sqlex)
		{
			strError += "Msg=" + sqlex.getMessage() + ", Error code="+
			sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		// Nulled regardless of the close outcome so prepare always creates a new statement.
		ps0 = null;
		if (bError)
			throw new SQLException(strError);
		if (! closeConnections())
			 throw new SQLException(strError);
	}


	private void prepare(int nBrowseMode) throws SQLException,
			GcqsQuerySystemException {
		// Exactly one argument block is accepted, matching the single query.
		if (vArguments.size() != 1)
			throw new GcqsQuerySystemException(
					6L,
					"Arguments blocks and number queries do not match");
		// Prepare every query
		if (! openConnections()) throw new SQLException(strError);

		// Creating Query's (i18N)
		String sQueryToken0 = "select cenman_cfg_desc_carga_ots.COLUMNA_EXCEL, num_nivel ,cenman_cfg_desc_carga_ots.CAMPO_WEBSERVICE from cenman_cfg_desc_carga_ots, " +
		"  (select id_secuencial_elementos, num_nivel from cenbde_elementos " +
		"  start with id_secuencial_elementos = ? " +
		"  connect by prior cod_funcional_padre = cod_funcional) elementos " +
		"  where cenman_cfg_desc_carga_ots.ID_SECUENCIAL_ELEMENTOS = elementos.id_secuencial_elementos " +
		"  order by num_nivel desc, columna_excel";
		// The text contains no LAN_i18N token, so the substitution leaves it unchanged.
		sQueryToken0 = replaceLanguage(sQueryToken0, "LAN_i18N", strLanguageUser);
		// The CONNECT BY clause starts at the element bound to the only placeholder and moves to
		// the row whose cod_funcional equals the previous row's cod_funcional_padre, climbing from
		// child to parent. Configuration rows of every element reached are then joined in.
		ps0 = conndbcenman.prepareStatement(sQueryToken0, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		// Zero means no row limit under JDBC.
		ps0.setMaxRows(0);
	}

	
	/**
	 * Left-to-right, non-overlapping replacement; "x LAN_i18N y" with "EN" becomes "x EN y". An
	 * empty pattern returns the input unchanged, since indexOf would match at every index and the
	 * loop would never end.
	 */
	public static String replaceLanguage(String aInput,
		    String aOldPattern,
		    String aNewPattern)
	  {
	    if ( aOldPattern.equals("") )
	    {
	      return aInput;       
	    }
	    StringBuffer result = new StringBuffer();
	    int startIdx = 0;
	    int idxOld = 0;
	    while ((idxOld = aInput.indexOf(aOldPattern, startIdx ) ) >= 0) 
	    {
	      result.append(aInput.substring(startIdx, idxOld));
	      result.append(aNewPattern);
	      // Moving past the whole match prevents the replacement text from being scanned again.
	      startIdx = idxOld + aOldPattern.length();
	    }
	    result.append(aInput.substring(startIdx));
	    return result.toString();
	  }

	
	/**
	 * An existing connection is reused; on failure the message goes to strError and false is
	 * returned for prepare to raise.
	 */
	private boolean openConnections(){
		// Connections opening
		boolean bOk = true;
		strError = new String();
		// If the connection was set externally don't get any connection
		if (! bSetConnection)
		{	
			// dbcenman connection
			try
			{
				if (conndbcenman == null)
					conndbcenman = refPool.getConnection("dbcenman", "CENMAN_EM_INTER_GET_PLANTILLA");
			}
			catch (Exception excp)
			{
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		}
		return bOk;
	}
	
	
	/**
	 * The field is cleared even after a failed free, so the next open always requests a new
	 * connection.
	 */
	private boolean closeConnections(){
		// Connections closing
		boolean bOk = true;
		strError = new String();
		// If the connection was set externally don't free any connection
		if (! bSetConnection)
		{
			//dbcenman connection
			try
			{
				if (conndbcenman != null)
					refPool.freeConnection("dbcenman", "CENMAN_EM_INTER_GET_PLANTILLA", conndbcenman);
			}
			catch (Exception excp)
			{
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			conndbcenman = null;
		}
		return bOk;
	}

	
	private boolean executeQuerys() throws GcqsQuerySystemException {
		try
		{
			// Vector that will contain entering the Vector with the result set of every
			// query
			Vector vResultSetAux = new Vector(1);
			// Vector of arguments of every query
			Vector vQueryArgument;
			// Vector that will contain for every query a vector with
			// the key of the query and the result set of the query
			Vector vResultSetQuery;	
			
			// Set all the parameters for all queries and execute
			// continuing by query 0
			vQueryArgument = (Vector) vArguments.get(0);
			// The query has one placeholder, so exactly one value is accepted.
			if (vQueryArgument.size() != 1)
				throw new GcqsQuerySystemException(
						1L,
						"Invalid number of arguments");
			// Parsed through Double and truncated, so "42.7" binds 42; a non-numeric value leads
			// to code -2.
			ps0.setLong(1,new Double((String) vQueryArgument.get(0)).longValue());
			vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0,"CENMAN_EM_INTER_GET_PLANTILLA");
			// The ResultSet stays open for the caller until closeStatements closes ps0.
			vResultSetQuery.add(1,ps0.executeQuery());
			vResultSetAux.add(0,vResultSetQuery);
			// Result sets
			vResultSet = vResultSetAux;
			return true;
		}
		catch (SQLException sqlex)
		{
			throw new GcqsQuerySystemException(-1L,
					sqlex.toString());
		}
		catch (GcqsQuerySystemException ex)
		{
			// Rethrown before the generic catch so its own code survives instead of becoming -2.
			throw ex;
		}
		catch (Exception ex)
		{
			throw new GcqsQuerySystemException(-2L,
					ex.toString());
		}
	}
}
