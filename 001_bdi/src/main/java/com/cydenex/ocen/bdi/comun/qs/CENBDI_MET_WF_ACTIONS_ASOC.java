package com.cydenex.ocen.bdi.comun.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

/**
 * Runs one fixed query against the "dbcenbdi" pool and returns its ResultSet under the name
 * CENBDI_QRY_WF_ACTIONS_ASOC. init must be called before any execute.
 */
public class CENBDI_MET_WF_ACTIONS_ASOC implements IExecutorMethod {

	private String strError = null;
	private String strMethodName = null;
	private Vector vArguments = null;
	private Vector vResultSet = null;
	private boolean bSetConnection = false;
	private java.lang.String strLanguageUser = null;
	
	// Collection of PreparedStatements
	private PreparedStatement ps0 = null;

	// Connection pool
	private Pool refPool = Pool.getInstance();
	private Connection conndbcenbdi = null;

	public CENBDI_MET_WF_ACTIONS_ASOC() {
		super();
	}


	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {
		this.strMethodName = strMethod;
		// A null language throws here. The upper-cased value only feeds the LAN_i18N replacement
		// in prepare, and this query contains no such token.
		this.strLanguageUser = strLanguage.toUpperCase();
		this.vArguments = vArgumentValues;
	}


	public void setConnection(Connection conn) {
		if (conn != null) {
			// bSetConnection may still be false at this point, so any connection taken from the
			// pool goes back to it before the caller's connection replaces it.
			closeConnections();
			conndbcenbdi = conn;
			// Set the ConnectionFlag so this connection is in no way released
			// afterwards (since it is a kind of shared).
			bSetConnection = true;
		}
	}


	/**
	 * Holds one entry per query, in query order. This method has a single query, at position 0.
	 */
	public Vector getMaxNumberOfRecords() {

		Vector vMaxNumberOfRecords = new Vector(1);

		// Specify a value for the MaxNumberOfRecords for each querysystem-method:
		vMaxNumberOfRecords.add(0,new Integer(0));	// 1 Query
		return vMaxNumberOfRecords;
	}


	/**
	 * Valid only after a successful execute. Before that vResultSet is null and the lookup throws.
	 */
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {

		// Return the corresponding ResultSet controlled by position
		if (strQueryName.equals("CENBDI_QRY_WF_ACTIONS_ASOC"))
			return (ResultSet)(((Vector)vResultSet.get(0)).get(1));	
		else
			throw new NameNotFoundException(13L,strQueryName);

	}


	public boolean execute() throws GcqsQuerySystemException {
		// Set the ResultSet type to TYPE_FORWARD_ONLY (1003)
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}


	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
		try {
			// Open the Connection and initialize values
			prepare(nBrowseMode);
			// Execute the selects on DB
			return executeQuerys();
		}
		catch(GcqsQuerySystemException ex) {
			throw ex;
		}
		catch(java.sql.SQLException ex) {
			throw new GcqsQuerySystemException(-1L, ex.toString());
		}
	}


	// Allows the >>execute<< method to be run more than once
	public boolean execute(String strMethod,Vector vArgumentsParam) throws GcqsQuerySystemException {
		// Set the ResultSet type to TYPE_FORWARD_ONLY (1003)
		return execute(strMethod,vArgumentsParam,ResultSet.TYPE_FORWARD_ONLY);
	}


	// Allows the >>execute<< method to be run more than once
	public boolean execute(String strMethod,Vector vArgumentsParam,int nBrowseMode) throws GcqsQuerySystemException {
		// Order matters here: closeStatements releases the statement and any pooled connection,
		// and prepare then takes a fresh one. vArgumentsParam is stored before prepare, so
		// prepare checks its block count.
		try {
			// Close Statements
			closeStatements();
			// Initialize variables
			this.strMethodName = strMethod;
			this.vArguments = vArgumentsParam;
			// Open Connection and initialize values
			prepare(nBrowseMode);
			// Execute the selects on DB
			return executeQuerys();
		}
		catch(GcqsQuerySystemException ex) {
			throw ex;
		}
		catch(java.sql.SQLException ex) {
			throw new GcqsQuerySystemException(-1L, ex.toString());
		}
	}


	public Vector getResults() {
		return vResultSet;
	}


	public void closeStatements() throws SQLException {

		strError = new String();
		boolean bError = false;

		// Close the Statement
		try {
			if (this.ps0 != null) {
				this.ps0.close();
			}
		}
		catch(SQLException sqlex) {
			strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n" ;
			bError = true;
		}

		// Free the statement
		this.ps0 = null;

		if (bError || !closeConnections())
			throw new SQLException(strError);
	}


	/**
	 * Exactly one argument block is required, matching the one query. Otherwise error 6 is raised
	 * before any connection is opened.
	 */
	private void prepare(int nBrowseMode) throws SQLException,GcqsQuerySystemException {

		// Test the Arguments equals the number of Sql sentences
		if (this.vArguments.size() != 1)
			// Arguments blocks and number queries do not match
			throw new GcqsQuerySystemException(6L,"Arguments blocks and number queries do not match");

		// Open the Connections
		if (!openConnections())
			throw new SQLException(strError);

		// Query SQL-Routine
		String sQueryToken0 = "SELECT COD_ACTION ,    COD_STEP ,    IND_ORDER ,    IND_MANDATORY ,    IND_AUTOMATIC ,    IND_ENABLE ,    IND_VISIBLE ,    IND_SHOW ,    ACTION_TYPE,    RE_EXECUTABLE   FROM CENBDT_WF_ACTION ,    CENBDT_WF_STEP_ACTION   WHERE COD_ACTION = COD_DEVELOP   AND ID_GRAPH = ?";

		// Prepare the statements - Compile and store the SQL statement in order to reuse it afterwards
		// i18N SQL-Replacement
		sQueryToken0 = replaceLanguage(sQueryToken0,"LAN_i18N",this.strLanguageUser);
		// nBrowseMode becomes the JDBC ResultSet type, e.g. TYPE_FORWARD_ONLY (1003). Concurrency
		// is always read-only.
		this.ps0 = conndbcenbdi.prepareStatement(sQueryToken0, nBrowseMode, ResultSet.CONCUR_READ_ONLY);

		// Default num. max. rows to return with the resultSet...
		this.ps0.setMaxRows(0);
	}


	/**
	 * Replaces every non-overlapping match from left to right, e.g. ("a LAN_i18N b", "LAN_i18N",
	 * "ES") gives "a ES b". Only aInput is searched, so a replacement that contains the pattern is
	 * not replaced again.
	 */
	public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern){

		if (aOldPattern.equals(""))
			//a zero-length String is defined to always exist between other characters.
			//So this just returns the original input as if nothing was done.
			return aInput;

		StringBuffer result = new StringBuffer();
		//startIdx and idxOld delimit various chunks of aInput; these
		//chunks always end where aOldPattern begins
		int startIdx = 0;
		int idxOld = 0;
		while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {
			//grab a part of aInput which does not include aOldPattern
			result.append( aInput.substring(startIdx, idxOld) );
			//add aNewPattern to take place of aOldPattern
			result.append( aNewPattern );

			//reset the startIdx to just after the current match, to see
			//if there are any further matches
			startIdx = idxOld + aOldPattern.length();
		}
		//the final chunk will go to the end of aInput
		result.append( aInput.substring(startIdx) );
		return result.toString();
	}


	/**
	 * An injected connection is used as is. Otherwise the pool is asked only when no connection is
	 * held. A failure shows as false plus strError, not as an exception.
	 */
	private boolean openConnections() {

		boolean bOk = true;
		strError = new String();
		if (!this.bSetConnection) {
			try {
				if (this.conndbcenbdi == null)
					this.conndbcenbdi = refPool.getConnection("dbcenbdi","CENBDI_MET_WF_ACTIONS_ASOC");
			}
			catch(Exception excp) {
				strError = strError + "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		}
		return bOk;
	}


	/**
	 * The reference is dropped even when freeing fails, so the next open asks the pool again. An
	 * injected connection is never freed or dropped.
	 */
	private boolean closeConnections() {

		boolean bOk = true;
		strError = new String();
		if (!this.bSetConnection) {
			try {
				if (this.conndbcenbdi != null)
					refPool.freeConnection("dbcenbdi","CENBDI_MET_WF_ACTIONS_ASOC",this.conndbcenbdi);
			}
			catch(Exception excp) {
				strError = strError + "Msg=" + excp.getMessage() + "\r\n";
				bOk=false;
			}
			this.conndbcenbdi = null;
		}
		return bOk;
	}


	/**
	 * The single block must hold one String that parses as a number. It is bound as a long,
	 * truncated, e.g. "42.9" gives 42. A non-numeric or non-String value ends as error -2.
	 */
	private boolean executeQuerys() throws GcqsQuerySystemException {

		try {
			Vector vResultSetAux = new Vector(1);

			// Analyze each the results associated with each one of the statements
			Vector vQueryArgument = (Vector)vArguments.get(0);

			// Validate if the number of arguments for each statements matches the number defined
			if (vQueryArgument.size() != 1)
				throw new GcqsQuerySystemException(1L,"Invalid number of arguments");
						
			// Set the Bind Variables of the Query
			this.ps0.setLong(1,(new Double((String)vQueryArgument.get(0))).longValue());

			// Execute the Method for the pair PreparedStatements-PL-Sqls
			Vector vResultSetQuery = new Vector(2);
			// First the Query-Name and second the executed ResultSet for a given PreparedStatement
			vResultSetQuery.add(0,"CENBDI_QRY_WF_ACTIONS_ASOC");
			// The ResultSet stays open for the caller. The next closeStatements closes it together
			// with ps0.
			vResultSetQuery.add(1,this.ps0.executeQuery());

			// Each one of the querys is added with its name, controlled by position
			vResultSetAux.add(0,vResultSetQuery);
			// This is set only after the query has run, so a failed execute leaves the previous
			// results in place.
			this.vResultSet = vResultSetAux;

			// Successfull Execution
			return true;
		}
		catch(SQLException sqlex) {
			throw new GcqsQuerySystemException(-1L, sqlex.toString());
		} 
		catch(GcqsQuerySystemException ex) {
			throw ex;
		}
		catch(Exception ex) {
			throw new GcqsQuerySystemException(-2L, ex.toString());
		}

	}


}
