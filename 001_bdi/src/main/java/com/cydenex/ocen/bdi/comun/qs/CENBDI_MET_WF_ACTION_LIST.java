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
 * Joins the information of WF actions and WF targets in only one result
 */
public class CENBDI_MET_WF_ACTION_LIST implements IExecutorMethod {

	/**
	 * Written by closeStatements and the connection helpers. Each of them resets it before
	 * recording its own failure.
	 */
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

	public CENBDI_MET_WF_ACTION_LIST() {
		super();
	}


	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {
		this.strMethodName = strMethod;
		// Throws on a null language. The result is used only for the LAN_i18N replacement, which
		// leaves this query unchanged because it has no such token.
		this.strLanguageUser = strLanguage.toUpperCase();
		this.vArguments = vArgumentValues;
	}


	public void setConnection(Connection conn) {
		if (conn != null) {
			// Runs before the flag is set, so a pooled connection already held is returned to the
			// pool first. A null argument changes nothing.
			closeConnections();
			conndbcenbdi = conn;
			// Set the ConnectionFlag so this connection is in no way released
			// afterwards (since it is a kind of shared).
			bSetConnection = true;
		}
	}


	/**
	 * Holds one entry per query, in query order. The single entry sits at position 0.
	 */
	public Vector getMaxNumberOfRecords() {

		Vector vMaxNumberOfRecords = new Vector(1);

		// Specify a value for the MaxNumberOfRecords for each querysystem-method:
		vMaxNumberOfRecords.add(0,new Integer(0));	// 1 Query
		return vMaxNumberOfRecords;
	}


	/**
	 * Only the one query name is accepted. Calling this before a successful execute fails, because
	 * vResultSet is still null.
	 */
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {

		// Return the corresponding ResultSet controlled by position
		if (strQueryName.equals("CENBDI_QRY_WF_ACTION_LIST"))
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
		// closeStatements runs first to release ps0 and a pooled connection, so prepare reopens
		// both. The new arguments are stored first, so prepare checks their blocks.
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
	 * Requires exactly one argument block, one per query. A mismatch raises error 6 before a
	 * connection is taken.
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
		String sQueryToken0 = "SELECT CENBDT_WF_ACTION.COD_DEVELOP,    CENBDT_WF_ACTION.NAME_TYPE,    CENBDT_WF_ACTION.ACTION_TYPE,    CENBDT_WF_ACT_TARGET.NAME_TYPE AS TARGET_TYPE   FROM CENBDT_WF_ACTION,    CENBDT_WF_ACT_TARGET   WHERE CENBDT_WF_ACT_TARGET.COD_DEVELOP = CENBDT_WF_ACTION.COD_TARGET   AND CENBDT_WF_ACTION.COD_MODULE = ?";

		// Prepare the statements - Compile and store the SQL statement in order to reuse it afterwards
		// i18N SQL-Replacement
		sQueryToken0 = replaceLanguage(sQueryToken0,"LAN_i18N",this.strLanguageUser);
		// nBrowseMode is passed as the JDBC ResultSet type, with read-only concurrency.
		this.ps0 = conndbcenbdi.prepareStatement(sQueryToken0, nBrowseMode, ResultSet.CONCUR_READ_ONLY);

		// Default num. max. rows to return with the resultSet...
		this.ps0.setMaxRows(0);
	}


	/**
	 * Matches are replaced left to right without overlap, e.g. ("x LAN_i18N LAN_i18N", "LAN_i18N",
	 * "EN") gives "x EN EN". The search runs over aInput, never over the text already built.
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
	 * Leaves an injected connection alone and asks the pool only when none is held. It reports
	 * failure through its return value and strError.
	 */
	private boolean openConnections() {

		boolean bOk = true;
		strError = new String();
		if (!this.bSetConnection) {
			try {
				if (this.conndbcenbdi == null)
					this.conndbcenbdi = refPool.getConnection("dbcenbdi","CENBDI_MET_WF_ACTION_LIST");
			}
			catch(Exception excp) {
				strError = strError + "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		}
		return bOk;
	}


	/**
	 * Pool key and requester name must match those used in openConnections. The reference is
	 * cleared even if freeing fails, but never for an injected connection.
	 */
	private boolean closeConnections() {

		boolean bOk = true;
		strError = new String();
		if (!this.bSetConnection) {
			try {
				if (this.conndbcenbdi != null)
					refPool.freeConnection("dbcenbdi","CENBDI_MET_WF_ACTION_LIST",this.conndbcenbdi);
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
	 * The single block must hold one String, which is bound unchanged as the module code. A
	 * non-String value fails the cast and ends as error -2.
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
			this.ps0.setString(1,(String)vQueryArgument.get(0));

			// Execute the Method for the pair PreparedStatements-PL-Sqls
			Vector vResultSetQuery = new Vector(2);
			// First the Query-Name and second the executed ResultSet for a given PreparedStatement
			vResultSetQuery.add(0,"CENBDI_QRY_WF_ACTION_LIST");
			// The caller owns this open ResultSet until closeStatements closes ps0, which also
			// closes the ResultSet.
			vResultSetQuery.add(1,this.ps0.executeQuery());

			// Each one of the querys is added with its name, controlled by position
			vResultSetAux.add(0,vResultSetQuery);
			// Assigned only when the query succeeded, so after a failure the previous results
			// remain.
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
