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
 * Lists action types through one fixed query on the "dbcenbdi" pool. init must be called before
 * execute.
 */
public class CENBDI_MET_WF_ACTION_TYPE implements IExecutorMethod {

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

	public CENBDI_MET_WF_ACTION_TYPE() {
		super();
	}


	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {
		this.strMethodName = strMethod;
		// A null language throws. The value only feeds the LAN_i18N replacement, and this query
		// has no such token, so it passes through unchanged.
		this.strLanguageUser = strLanguage.toUpperCase();
		this.vArguments = vArgumentValues;
	}


	public void setConnection(Connection conn) {
		if (conn != null) {
			// Any pooled connection is returned while bSetConnection is still false. From then on
			// the caller's connection is never freed here.
			closeConnections();
			conndbcenbdi = conn;
			// Set the ConnectionFlag so this connection is in no way released
			// afterwards (since it is a kind of shared).
			bSetConnection = true;
		}
	}


	/**
	 * Holds one entry per query, in order. Position 0 belongs to the only query.
	 */
	public Vector getMaxNumberOfRecords() {

		Vector vMaxNumberOfRecords = new Vector(1);

		// Specify a value for the MaxNumberOfRecords for each querysystem-method:
		vMaxNumberOfRecords.add(0,new Integer(0));	// 1 Query
		return vMaxNumberOfRecords;
	}


	/**
	 * Accepts only CENBDI_QRY_WF_ACTION_TYPE, and only after a successful execute. Before that
	 * vResultSet is null.
	 */
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {

		// Return the corresponding ResultSet controlled by position
		if (strQueryName.equals("CENBDI_QRY_WF_ACTION_TYPE"))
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
		// Statement and pooled connection are released first, then reacquired by prepare. The
		// new arguments are stored before prepare, so it checks their block count.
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
	 * Exactly one argument block is still required, even though the query binds nothing. Otherwise
	 * error 6 is raised.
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
		String sQueryToken0 = "SELECT COD_DEVELOP, NAME_TYPE FROM CENBDT_WF_ACTION_TYPE WHERE COD_DEVELOP <> 'ACTTYP0004'";

		// Prepare the statements - Compile and store the SQL statement in order to reuse it afterwards
		// i18N SQL-Replacement
		sQueryToken0 = replaceLanguage(sQueryToken0,"LAN_i18N",this.strLanguageUser);
		// nBrowseMode is the JDBC ResultSet type. Concurrency is fixed to read-only.
		this.ps0 = conndbcenbdi.prepareStatement(sQueryToken0, nBrowseMode, ResultSet.CONCUR_READ_ONLY);

		// Default num. max. rows to return with the resultSet...
		this.ps0.setMaxRows(0);
	}


	/**
	 * Replaces each non-overlapping match left to right, e.g. ("LAN_i18N-LAN_i18N", "LAN_i18N",
	 * "FR") gives "FR-FR". Only aInput is searched, so replaced text is never rescanned.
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
	 * Takes a pool connection only when none is injected and none is held. Errors come back as
	 * false plus strError.
	 */
	private boolean openConnections() {

		boolean bOk = true;
		strError = new String();
		if (!this.bSetConnection) {
			try {
				if (this.conndbcenbdi == null)
					this.conndbcenbdi = refPool.getConnection("dbcenbdi","CENBDI_MET_WF_ACTION_TYPE");
			}
			catch(Exception excp) {
				strError = strError + "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		}
		return bOk;
	}


	/**
	 * Clears the reference even if freeing fails, so a later open asks the pool again. An injected
	 * connection is left untouched.
	 */
	private boolean closeConnections() {

		boolean bOk = true;
		strError = new String();
		if (!this.bSetConnection) {
			try {
				if (this.conndbcenbdi != null)
					refPool.freeConnection("dbcenbdi","CENBDI_MET_WF_ACTION_TYPE",this.conndbcenbdi);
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
	 * The single block must be an empty Vector, because the query has no bind variables. Any value
	 * in it raises error 1.
	 */
	private boolean executeQuerys() throws GcqsQuerySystemException {

		try {
			Vector vResultSetAux = new Vector(1);

			// Analyze each the results associated with each one of the statements
			Vector vQueryArgument = (Vector)vArguments.get(0);

			// Validate if the number of arguments for each statements matches the number defined
			if (vQueryArgument.size() != 0)
				throw new GcqsQuerySystemException(1L,"Invalid number of arguments");

			// Execute the Method for the pair PreparedStatements-PL-Sqls
			Vector vResultSetQuery = new Vector(2);
			// First the Query-Name and second the executed ResultSet for a given PreparedStatement
			vResultSetQuery.add(0,"CENBDI_QRY_WF_ACTION_TYPE");
			// The open ResultSet is handed to the caller and closed with ps0 by the next
			// closeStatements.
			vResultSetQuery.add(1,this.ps0.executeQuery());

			// Each one of the querys is added with its name, controlled by position
			vResultSetAux.add(0,vResultSetQuery);
			// Set only on success, so a failed run leaves the earlier results visible.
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
