/*
 * Runs one query with no parameters that reads every row of the info management table, including
 * criteria types, labels, module and lock columns, and exposes its ResultSet under one fixed query
 * name. A caller sets the object up with init, may hand over its own connection with
 * setConnection, then calls an execute variant and reads the rows through getResultSet or
 * getResults. Execution checks the argument blocks in prepare, takes a pooled connection unless
 * one was supplied, prepares the statement and stores a name-and-ResultSet pair in vResultSet.
 * closeStatements closes the statement and returns a pooled connection to the pool.
 */
package com.cydenex.ocen.bdi.ig.qs;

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
 *
 *
 *    Class for the classifying criteria Info. mngt. methods.
 *
 *
 *
 */


public class CENBDT_IG_GET_INFO_MANAGEMENT_CRITERIA_METHOD  implements IExecutorMethod {

	// Attributes
	private String strError = null;
	private String strMethodName = null;
	private Vector vArguments = null;
	/**
	 * Holds one entry per query, each a two-element Vector of query name then ResultSet, and is
	 * replaced only after a query has run.
	 */
	private Vector vResultSet = null;
	/**
	 * True once a caller supplied the connection; from then on openConnections and
	 * closeConnections leave the connection alone instead of using the pool.
	 */
	private boolean bSetConnection = false;
	private String strLanguageUser =null;
	/**
	 * The ResultSet from executeQuery belongs to this statement, so closing or replacing the
	 * statement also closes rows handed out earlier.
	 */
	private PreparedStatement statement = null;
	private Pool refPool = Pool.getInstance();
	private Connection conndbcenbdi = null;

	public CENBDT_IG_GET_INFO_MANAGEMENT_CRITERIA_METHOD()
	{
	}

	/**
	 *  Stores the method name, the arguments and the user language
	 *
	 * @param    strMethod           a  String
	 * @param    vArgumentValues     a  Vector
	 * @param    lUserId             a  long
	 * @param    strUserName         a  String
	 * @param    lProfileId          a  long
	 * @param    strLanguage         a  String
	 * @param    strCountry          a  String
	 */
	public void init(String strMethod, Vector vArgumentValues, long lUserId,
                     String strUserName, long lProfileId, String strLanguage,
                     String strCountry) {

          // The user id, name, profile and country are accepted but not kept.
          strMethodName = strMethod;
          // strLanguage must not be null because it is upper-cased here; the value is only passed
          // to replaceLanguage in prepare.
          strLanguageUser = strLanguage.toUpperCase();
          vArguments = vArgumentValues;
	}

	/**
	 *
	 * @param  conn a Connection
	 */
	public void setConnection(java.sql.Connection  conn)
	{
		// A null connection is ignored; otherwise a connection still held from the pool is
		// returned before the supplied one is adopted, so the two are not held together.
		if (conn != null)
		{
			closeConnections();
			conndbcenbdi = conn;
			bSetConnection = true;
		}
	}

	/**
	 *  Gets the maxNumberOfRecords attribute
	 *
	 * @return    The maxNumberOfRecords value
	 */
	public Vector getMaxNumberOfRecords() {
		// One zero per query, in the same order as vResultSet, so this single query gives a
		// one-element Vector.
		Vector vMaxNumberOfRecords = new Vector(1);
		vMaxNumberOfRecords.add(0, new Integer(0));

		return vMaxNumberOfRecords;
	}

	/**
	 *
	 * @param  strQueryName a String
	 * @return a ResultSet
	 * @exception NameNotFoundException
	 */
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
		// Only this one name matches, and the rows come from slot 1 of the first pair, so execute
		// must have succeeded first; any other name raises NameNotFoundException with code 13.
		if (strQueryName.equals("CENBDT_IG_GET_INFO_MANAGEMENT_CRITERIA")) {
			return (ResultSet)((Vector)vResultSet.get(0)).get(1);
		} else {
			throw new NameNotFoundException(13L, strQueryName);
		}
	}

	/**
	 *
	 * @return a boolean
	 * @exception GcqsQuerySystemException
	 */
	public boolean execute() throws GcqsQuerySystemException {
		// Defaults to a forward-only cursor.
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}

	/**
	 *
	 * @param  nBrowseMode an int
	 * @return a boolean
	 * @exception GcqsQuerySystemException
	 */
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
		try {
			// This path does not call closeStatements; prepare closes any earlier statement
			// itself, and openConnections reuses the connection still held.
			prepare(nBrowseMode);

			return executeQuerys();
		}
		catch (GcqsQuerySystemException ex) {
			throw ex;
		}
		catch (SQLException ex) {
			// SQL errors are wrapped with code -1, while a GcqsQuerySystemException passes through
			// unchanged.
			throw new GcqsQuerySystemException(-1L,
                                               ex.toString());
		}
	}
/**
 *
 * @param  strMethod a String
 * @param  vArgumentsParam a Vector
 * @return a boolean
 * @exception GcqsQuerySystemException
 */
	public boolean execute(String strMethod, Vector vArgumentsParam)
			throws GcqsQuerySystemException {
		return execute(strMethod,
                       vArgumentsParam,
                       ResultSet.TYPE_FORWARD_ONLY);
	}

	/**
	 *
	 * @param  strMethod a String
	 * @param  vArgumentsParam a Vector
	 * @param  nBrowseMode an int
	 * @return a boolean
	 * @exception GcqsQuerySystemException
	 */
	public boolean execute(String strMethod, Vector vArgumentsParam,
                           int nBrowseMode) throws GcqsQuerySystemException {
		try {
			// Closing first frees the previous statement and any pooled connection before the new
			// arguments are stored, so a close failure leaves the earlier arguments in place.
			closeStatements();
			strMethodName = strMethod;
			vArguments = vArgumentsParam;
			prepare(nBrowseMode);

			return executeQuerys();
		}
		catch (GcqsQuerySystemException ex) {
			throw ex;
		}
		catch (SQLException ex) {
			throw new GcqsQuerySystemException(-1L,
                                               ex.toString());
		}
	}

	/**
	 *
	 * @return a Vector
	 */
	public Vector getResults() {
		return vResultSet;
	}

	/**
	 *
	 * @exception SQLException
	 */
	public void closeStatements() throws SQLException {
		// Reset so that only this call's messages are reported.
		strError = new String();
		boolean bError = false;

		try {
			if (statement != null) {
				statement.close();
			}
		}
		catch (SQLException sqlex) {
			strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" +
					sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		// Cleared even when close failed, so a later call does not try to close the same statement
		// again.
		statement = null;

		if (!bError) {
			// The connection is released only when the statement closed cleanly; closeConnections
			// resets strError, so the thrown message describes whichever step failed.
			if (this.closeConnections()) {
				return;
			}
		}

		throw new SQLException(strError);
	}



	/**
	 *
	 * @param   nBrowseMode an int
	 * @exception SQLException
	 * @exception GcqsQuerySystemException
	 */
	private void prepare(int nBrowseMode) throws SQLException,
			GcqsQuerySystemException {

		String sQueryToken0 = "";

		// Exactly one argument block is required, one per query; any other count fails with code 6
		// before a connection is taken.
		if (vArguments.size() != 1) {
			throw new GcqsQuerySystemException(6L,
                                               "Arguments blocks and number queries do not match");
		}



		// A pool failure surfaces as an SQLException carrying the pool's message.
		if (!(openConnections() )) {
			throw new SQLException(strError);
		}


sQueryToken0 = "SELECT" +
	"            ID_INFO_MANAGEMENT," +
	"           ID_CRITERIA_TYPE_ROW," +
	"           ID_CRITERIA_TYPE_COL," +
	"          ID_TYPE_INFO_MANAGE," +
	"          ID_MANAGE_CRITERIA," +
	"          DESCRIPTION," +
	"           COD_INFO_TYPE," +
	"          COD_MODULE," +
	"          ACTIVE," +
	"          LABEL_DESC_ROW," +
	"          LABEL_DESC_COL," +
	"          OPTIMIST_LOCK" +
	"  FROM" +
	"              CENBDT_ADMINIS.CENBDT_INFO_MANAGEMENT";

// The query text contains no LAN_i18N token, so this call leaves it unchanged.
sQueryToken0 = replaceLanguage(sQueryToken0, "LAN_i18N", strLanguageUser);



		// Needed on the execute(int) path, where closeStatements was not called and an earlier
		// statement may still be open.
		if (statement != null) {
			statement.close();
		}
		statement = conndbcenbdi.prepareStatement(sQueryToken0, nBrowseMode,
				ResultSet.CONCUR_READ_ONLY);
		// Zero is the JDBC value for no row limit.
		statement.setMaxRows(0);

	} // Prepare

	// Función para reemplaza en un String un patrón por otro
	public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern) {
	    // An empty pattern would match at every index without advancing startIdx, so the input is
	    // returned as is.
	    if (aOldPattern.equals("")) {
	      return aInput;
	    }
	    StringBuffer result = new StringBuffer();
	    int startIdx = 0;
	    int idxOld = 0;
	 
	    // Scans left to right and resumes after each match, so matches never overlap: replacing
	    // "aa" with "b" turns "aaaa" into "bb" and "aaa" into "ba".
	    while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {
	      result.append(aInput.substring(startIdx, idxOld));
	      result.append(aNewPattern);
	      startIdx = idxOld + aOldPattern.length();
	    }
	    result.append(aInput.substring(startIdx));

	    return result.toString();

	  }

	/**
	 * 
	 * 
	 * @return a boolean
	 */
	private boolean openConnections()
	{
		boolean bOk = true;
		strError = new String();

		// With a supplied connection nothing is opened and the result is true; otherwise a pooled
		// connection is taken only when none is held, so repeated calls reuse it.
		if (!bSetConnection)
		{
			try
			{
						if (conndbcenbdi == null)
							conndbcenbdi = refPool.getConnection("dbcenbdi", "CENBDT_IG_GET_INFO_MANAGEMENT_CRITERIA_METHOD");
					}
					catch (Exception excp)
					{
						strError = strError + "Msg=" + excp.getMessage() + "\r\n";
						bOk = false;
					}

		}

		return bOk;
	}

	/**
	 * 
	 * @return a boolean
	 */
	private boolean closeConnections()
	{
		boolean bOk = true;
		strError = new String();

		// A supplied connection is never freed here and stays with the caller.
		if (!bSetConnection)
		{
			try
			{
	
				if (conndbcenbdi != null)
						refPool.freeConnection("dbcenbdi", "CENBDT_IG_GET_INFO_MANAGEMENT_CRITERIA_METHOD", conndbcenbdi);
			}
			catch (Exception excp)
			{
				strError = strError + "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			// Cleared even when freeing failed, so the next openConnections asks the pool for a
			// new connection.
			conndbcenbdi = null;
		}

		return bOk;
	}

	/**
	 * 
	 * 
	 * @return a boolean
	 * @exception GcqsQuerySystemException
	 */
	private boolean executeQuerys() throws GcqsQuerySystemException {

		try {
			Vector vResultSetAux = new Vector(1);

			//////////////////
			// First query
			//////////////////

			Vector vQueryArgument = (Vector) vArguments.get(0);

			// The query takes no parameters, so its argument block must be empty; anything else
			// fails with code 1.
			if (vQueryArgument.size() != 0) {
				throw new GcqsQuerySystemException(1L,
                                                   "Invalid number of arguments");
			}
			Vector vResultSetQuery = new Vector(2);
		       vResultSetQuery.add(0,"CENBDT_IG_GET_INFO_MANAGEMENT_CRITERIA");
		       vResultSetQuery.add(1,statement.executeQuery());
		       vResultSetAux.add(0, vResultSetQuery);


			// Assigned only after the query ran, so a failure keeps the previous results in place.
			vResultSet = vResultSetAux;

			return true;
		}
		catch (SQLException sqlex) {
			throw new GcqsQuerySystemException(-1L,
                                               sqlex.toString());
		}
		catch (GcqsQuerySystemException ex) {
			throw ex;
		}
		catch (Exception ex) {
			// Anything else, such as a block that is not a Vector, is wrapped with code -2.
			throw new GcqsQuerySystemException(-2L,
                                               ex.toString());
		}
	}


}
