/*
 * Runs two queries for one info management id: the columns of that entry, and its rows joined to
 * those columns and sorted by row id, exposing each ResultSet under its own query name. A caller
 * calls init, may call setConnection, then an execute variant, and reads the rows with
 * getResultSet or getResults. Every execute variant first closes both statements and frees a
 * pooled connection; prepare then checks for two argument blocks, takes a connection and prepares
 * both statements, and executeQuerys binds each block's id and runs the queries in order.
 * vResultSet pairs each query name with its ResultSet, column data first.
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
 *    Class for the classifying data Info. mngt. methods.
 *
 *
 *
 */

public class CENBDT_IG_GET_INFO_MANAGEMENT_DATA_METHOD implements IExecutorMethod
{

	// Attributes
	private String strError = null;
	private String strMethodName = null;
	private Vector vArguments = null;
	/**
	 * Slot 0 holds the column query pair and slot 1 the row query pair, each as name then
	 * ResultSet; getResultSet relies on this order.
	 */
	private Vector vResultSet = null;
	/**
	 * True once a caller supplied the connection; after that the pool is no longer used for
	 * opening or freeing it.
	 */
	private boolean bSetConnection = false;
	private String strLanguageUser =null;
	/**
	 * Both statements share one connection, and closing either also closes the ResultSet it
	 * produced.
	 */
	private PreparedStatement colStatement = null;
	private PreparedStatement rowStatement = null;
	private Pool refPool = Pool.getInstance();
	private Connection conndbcenbdi = null;

	public CENBDT_IG_GET_INFO_MANAGEMENT_DATA_METHOD()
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

          strMethodName = strMethod;
          // strLanguage must not be null because it is upper-cased here.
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
		// returned before the supplied one is adopted.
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
		// One zero per query, in the same column-then-row order as vResultSet.
		Vector vMaxNumberOfRecords = new Vector(2);
		vMaxNumberOfRecords.add(0, new Integer(0));
		vMaxNumberOfRecords.add(1, new Integer(0));

		return vMaxNumberOfRecords;
	}

	/**
	 *
	 * @param  strQueryName a String
	 * @return a ResultSet
	 * @exception NameNotFoundException
	 */
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
		// Each name maps to a fixed slot of vResultSet, so execute must have succeeded first;
		// unknown names raise NameNotFoundException with code 13.
		if (strQueryName.equals("CENBDT_IG_GET_INFO_MANAGEMENT_COL_DATA")) {
			return (ResultSet)((Vector)vResultSet.get(0)).get(1);
		}
		else if (strQueryName.equals("CENBDT_IG_GET_INFO_MANAGEMENT_ROW_DATA")) {
			return (ResultSet)((Vector)vResultSet.get(1)).get(1);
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
			// Closing both statements first also frees a pooled connection, so prepare takes a
			// fresh one from the pool.
			closeStatements();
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
			// Closing happens before the method name and arguments are replaced, so a close
			// failure leaves the earlier arguments in place.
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
			if (colStatement != null) {
				colStatement.close();
			}
		}
		catch (SQLException sqlex) {
			strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" +
					sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		// Cleared even when close failed, and the row statement is still tried, so one failure
		// does not leave the other statement open.
		colStatement = null;

		try {
			if (rowStatement != null) {
				rowStatement.close();
			}
		}
		catch (SQLException sqlex) {
			strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" +
					sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		rowStatement = null;

		// The connection is released only when both statements closed cleanly; closeConnections
		// resets strError, so the message then reports only the release failure.
		if (!bError) {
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
		String sQueryToken1 = "";

		// Two argument blocks are needed, one per query in column-then-row order; any other count
		// fails with code 6 before a connection is taken.
		if (vArguments.size() != 2) {
			throw new GcqsQuerySystemException(6L,
                                               "Arguments blocks and number queries do not match");
		}



		// A pool failure surfaces as an SQLException carrying the pool's message.
		if (!(openConnections() )) {
			throw new SQLException(strError);
		}

// Selects the columns that belong to the id bound in executeQuerys.
sQueryToken0 =
	"SELECT" +
	"    ID_INFO_MANAG_COL," +
	"    ID_MANAGE_CRITERIA," +
	"    VISIBLE," +
	"    ACTIVE," +
	"    OPTIMIST_LOCK" +
	"   FROM" +
	"    CENBDT_INFO_MANAGEMENT_COL" +
	"   WHERE" +
	"    ID_INFO_MANAGEMENT = ?";

// The query text contains no LAN_i18N token, so this call leaves it unchanged.
sQueryToken0 = replaceLanguage(sQueryToken0, "LAN_i18N", strLanguageUser);

		// No earlier statement needs closing here because every execute path has already cleared
		// both fields through closeStatements.
		colStatement = conndbcenbdi.prepareStatement(sQueryToken0, nBrowseMode,
				ResultSet.CONCUR_READ_ONLY);
		colStatement.setMaxRows(0);
// Rows reach their entry through the column table's ID_INFO_MANAGEMENT, and the column's criterion
// is aliased ID_MANAGE_CRITERIA_COL to keep it apart from the row's own ID_MANAGE_CRITERIA.
sQueryToken1 =
	"SELECT" +
	"    IG_ROW.ID_INFO_MANAG_ROW," +
	"    IG_ROW.ID_INFO_MANAG_COL," +
	"    IG_ROW.ID_MANAGE_CRITERIA," +
	"    IG_COL.ID_MANAGE_CRITERIA AS ID_MANAGE_CRITERIA_COL," +
	"    IG_ROW.VISIBLE," +
	"    IG_ROW.ACTIVE," +
	"    IG_ROW.COD_SOURCE_TYPE," +
	"    IG_ROW.ID_MEASURE," +
	"    IG_ROW.OPTIMIST_LOCK" +
	"   FROM" +
	"    CENBDT_INFO_MANAGEMENT_ROW IG_ROW," +
	"    CENBDT_INFO_MANAGEMENT_COL IG_COL" +
	"   WHERE" +
	"    IG_ROW.ID_INFO_MANAG_COL = IG_COL.ID_INFO_MANAG_COL" +
	"    AND IG_COL.ID_INFO_MANAGEMENT = ?" +
	"   ORDER BY" +
	"    IG_ROW.ID_INFO_MANAG_ROW ASC";

sQueryToken1 = replaceLanguage(sQueryToken1, "LAN_i18N", strLanguageUser);


		rowStatement = conndbcenbdi.prepareStatement(sQueryToken1, nBrowseMode,
				ResultSet.CONCUR_READ_ONLY);
		rowStatement.setMaxRows(0);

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
	 
	    // Each match is copied over with the text before it and the search resumes after it, so
	    // "T_LAN_i18N" with "EN" becomes "T_EN".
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
	 * @return a boolean
	 */
	private boolean openConnections()
	{
		boolean bOk = true;
		strError = new String();

		// With a supplied connection nothing is opened and the result is true; otherwise a pooled
		// connection is taken only when none is held.
		if (!bSetConnection)
		{
			try
			{
						if (conndbcenbdi == null)
							conndbcenbdi = refPool.getConnection("dbcenbdi", "CENBDT_IG_GET_INFO_MANAGEMENT_DATA_METHOD");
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

		// A supplied connection is never freed here, and a pooled one is cleared even when freeing
		// fails, so the next open asks the pool again.
		if (!bSetConnection)
		{
			try
			{
	
				if (conndbcenbdi != null)
						refPool.freeConnection("dbcenbdi", "CENBDT_IG_GET_INFO_MANAGEMENT_DATA_METHOD", conndbcenbdi);
			}
			catch (Exception excp)
			{
				strError = strError + "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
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
			Vector vResultSetAux = new Vector(2);

			//////////////////
			// First query
			//////////////////

			Vector vQueryArgument = (Vector) vArguments.get(0);

			// The block must hold exactly one value, the info management id; otherwise code 1.
			if (vQueryArgument.size() != 1) {
				throw new GcqsQuerySystemException(1L,
                                                   "Invalid number of arguments");
			}
			// The id arrives as a String and passes through Double, so "42" and "42.0" both bind
			// 42, "42.9" binds 42 after truncation, and a non-numeric value fails with code -2.
			colStatement.setLong(1,
							 new Double((String) vQueryArgument.get(0)).longValue());
			Vector vResultSetQuery = new Vector(2);
		       vResultSetQuery.add(0,"CENBDT_IG_GET_INFO_MANAGEMENT_COL_DATA");
		       vResultSetQuery.add(1,colStatement.executeQuery());
		       vResultSetAux.add(0, vResultSetQuery);


			//////////////////
			// Second query
			//////////////////

			Vector vQueryArgument1 = (Vector) vArguments.get(1);

			// The second block is read on its own, so the row query is bound to its own id, not to
			// the one given to the column query.
			if (vQueryArgument1.size() != 1) {
				throw new GcqsQuerySystemException(1L,
                                                   "Invalid number of arguments");
			}
			rowStatement.setLong(1,
							 new Double((String) vQueryArgument1.get(0)).longValue());
			vResultSetQuery = new Vector(2);
		       vResultSetQuery.add(0,"CENBDT_IG_GET_INFO_MANAGEMENT_ROW_DATA");
		       vResultSetQuery.add(1,rowStatement.executeQuery());
		       vResultSetAux.add(1, vResultSetQuery);


			// Assigned only after both queries ran; if the second fails, vResultSet keeps the
			// earlier pairs.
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
			// Number parsing errors and wrong element types end up here with code -2.
			throw new GcqsQuerySystemException(-2L,
                                               ex.toString());
		}
	}

}
