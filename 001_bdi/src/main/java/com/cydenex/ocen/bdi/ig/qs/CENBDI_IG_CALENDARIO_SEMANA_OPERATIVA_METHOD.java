package com.cydenex.ocen.bdi.ig.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.DateConverse;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

/**
 * Executor Class for
 * 'CENBDI_IG_CALENDARIO_SEMANA_OPERATIVA'.
 */
public class CENBDI_IG_CALENDARIO_SEMANA_OPERATIVA_METHOD implements IExecutorMethod {

	/**
	 * Each instance holds one statement, one connection and one result block, and every execute
	 * replaces them, so calls on one instance must not overlap.
	 */
	private String strError = null;
	private String strMethodName = null;
	private Vector vArguments = null;
	private Vector vResultSet = null;
	private boolean bSetConnection = false;
	private String strLanguageUser = null;

	private PreparedStatement ps0 = null;


	private Pool refPool = Pool.getInstance();

	private Connection conndbcenbdi = null;



/**
 * Public Methods
 */
	/**
	 * Init method. Receive all the values that the query needs..
	 *
	 * @param strMethod		method name to execute
	 * @param vArgumentValues	arguments values
	 * @param lUserId		user identifier
	 * @param strUserName		user name
	 * @param lProfileId		user profile
	 * @param strLanguage		language user
	 * @param strCountry		country user
	 */
	public void init(
		String strMethod,
		Vector vArgumentValues,
		long lUserId,
		String strUserName,
		long lProfileId,
		String strLanguage,
		String strCountry) {

		// strLanguage must not be null, because it is upper-cased here.
		strMethodName = strMethod;

		// User language
		strLanguageUser = strLanguage.toUpperCase();

		// Not doing with user identifier, not initializing...

		// Set Arguments values
		vArguments = vArgumentValues;
	}


	/**
	 * Set Connection for the executor. After this call the
	 * Connection from the Pool is no longer used.
	 *
	 * @param conn the Connection
	 */
	public void setConnection(Connection conn) {
		// A null connection is ignored and the executor keeps using the Pool.
		if (conn != null) {
			// Release any Connection taken from the Pool
			closeConnections();

			conndbcenbdi = conn;

			// From here on, openConnections and closeConnections leave the connection alone, so
			// the caller owns it and must close it.
			bSetConnection = true;
		}
	}


	/**
	 * Get the maximum number of records allowed for each Query.
	 *
	 * @return Number of Records
	 */
	public Vector getMaxNumberOfRecords() {
		// All ResultSet will have a fixed maximum number of records

		Vector vMaxNumberOfRecords = new Vector(1);

		// 0 - No maximum number of records for the ResultSet
		vMaxNumberOfRecords.add(0, new Integer(0));

		// The 0 matches setMaxRows(0) in prepare and means no row limit.
		return vMaxNumberOfRecords;
	}


	/**
	 * Get ResultSet of the Quey.
	 * The method has an argument (query name) because the results
	 * are held as query name - ResultSet pairs.
	 *
	 * @return result set
	 */
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {

		// Valid only after a successful execute, because vResultSet is null before that. Any other
		// name gets error 13.
		if (strQueryName.equals("CENBDI_IG_CALENDARIO_SEMANA_OPERATIVA_QUERY"))
			return (ResultSet)((Vector)vResultSet.get(0)).get(1);
		else
			throw new NameNotFoundException(13L, strQueryName);
	}


	/**
	 * Execute the query. Call execute(int nBrowseMode) with
	 * ResultSet.TYPE_FORWARD_ONLY
	 *
	 */
	public boolean execute() throws GcqsQuerySystemException {

		return this.execute(ResultSet.TYPE_FORWARD_ONLY);
	}


	/**
	 * Execute the query.
	 *
	 * @param nBrowseMode the browse mode type for the ResultSet
	 */
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {

		try {
			// The order is fixed: check the arguments and take the connection, prepare the
			// statement, then bind and run. SQL errors become code -1.
			prepare(nBrowseMode);

			return executeQuerys();
		} catch (GcqsQuerySystemException ex) {
			throw ex;
		} catch (SQLException ex) {
			throw new GcqsQuerySystemException(-1L, ex.toString());
		}
	}


	/**
	 * Method to reset the executor and run a new method. Call
	 * to execute(String strMethod, Vector vArgumentsParam,
	 * int nBrowseMode) with ResultSet.TYPE_FORWARD_ONLY
	 * value as browse mode.
	 *
	 * @param strMethod method name to run
	 * @param vArgumentsParam vector of vectors of arguments
	 */
	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {

		return this.execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}


	/**
	 * Method to reset the executor and run a new method
	 *
	 * @param strMethod method name to run
	 * @param vArgumentsParam vector of vectors of arguments
	 * @param nBrowseMode the browse mode type for the ResultSet
	 */
	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {

		try {
			// Closing the previous statement also closes its ResultSet, so earlier results can no
			// longer be read. A pooled connection is returned here and taken again by prepare.
			closeStatements();

			strMethodName = strMethod;

			vArguments = vArgumentsParam;

			prepare(nBrowseMode);

			return executeQuerys();
		} catch (GcqsQuerySystemException ex) {
			throw ex;
		} catch (SQLException ex) {
			throw new GcqsQuerySystemException(-1L, ex.toString());
		}
	}


	/**
	 * Get all the ResultSets for the Queries executed.
	 * A vector of vectors with the query name and the result set:
	 * Example:
	 *        Position  |  Content
	 *       - -
	 *         0        |  Vector("CENBDI_IG_CALENDARIO_SEMANA_OPERATIVA_QUERY", ResultSet)
	 *
	 * @return result set
	 */
	public Vector getResults() {

		return vResultSet;
	}


	/**
	 * Close all the statements and connections.
	 * This method is used internal to close all the opened
	 * connections
	 *
	 * @throws SQLException
	 */
	public void closeStatements() throws SQLException {

		strError = new String();
		boolean bError = false;


		try {

			if (ps0 != null)
				ps0.close();
		} catch (SQLException sqlex) {
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		// Cleared even when close failed, so a later call does not close it a second time.
		ps0 = null;




		// Either failure is reported as one SQLException carrying strError.
		if ((bError) || (!closeConnections()))
			throw new SQLException(strError);
	}


/**
 * Private Methods
 */

	/**
	 * Prepare all the Statements that we will use to execute the Methods.
	 * Creates a String with all the SQL query and prepares the Statement.
	 *
	 * It also check that the number of Arguments value equals to the
	 * number of Query Names, otherwise it will throw a GcqsQuerySystemException.
	 *
	 * @param nBrowseMode the browse mode type for the ResultSet
	 */
	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {

		// Number of Arguments different to the number of Query Names
		if (vArguments.size() != 1)
			throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");

		// Fails with the Pool message when no connection can be taken.
		if (!openConnections())
			throw new SQLException(strError);


		// Placeholder 1 is ANIO, 2 is MES, and 3 to 5 all take the date. The first branch lists
		// the weeks of the month and the second the weeks whose range holds the date. UNION drops
		// rows that both branches return.
		String sQueryToken0 = null;

		// Creating a String variable with all the SQL query

		// CENBDI_IG_CALENDARIO_SEMANA_OPERATIVA_QUERY
			sQueryToken0 = "SELECT N_SEMANA_ANIO, N_SEMANA_MES, ANIO, MES, FECHA_INICIO, FECHA_FIN FROM CENBDT_CALENDARIO_SEMANA   " +
			 "WHERE   (ANIO = ? AND   MES = ? ) UNION   " +
			 // Weeks that contain the given date
  		 "SELECT N_SEMANA_ANIO, N_SEMANA_MES, ANIO, MES, FECHA_INICIO, FECHA_FIN FROM CENBDT_CALENDARIO_SEMANA   " +
  		 "WHERE ? IS NOT NULL AND   FECHA_FIN >= ? AND   FECHA_INICIO <= ?";

		// The query holds no LAN_i18N tag, so the text passes through unchanged.
		sQueryToken0 = replaceLanguage(sQueryToken0, "LAN_i18N", strLanguageUser);

		// The scroll type comes from the caller, and rows are read-only.
		ps0 = conndbcenbdi.prepareStatement(sQueryToken0, nBrowseMode, ResultSet.CONCUR_READ_ONLY);

		ps0.setMaxRows(0);

	}

	/**
	 * Replace all the language's tag into the SQL.
	 *
	 * @param aInput String original
	 * @param aOldPattern String a cambiar
	 * @param aNewPattern String nuevo
	 *
	 * @return String que reemplazo todos los aOldPatter por aNewPattern
	 */
	public static String replaceLanguage( String aInput, String aOldPattern, String aNewPattern)  {
	  // An empty pattern would be found at every index without startIdx moving, so the input is
	  // returned as is.
	  if ( aOldPattern.equals( "" ) ) {
	    return aInput;
	  }
	  StringBuffer result = new StringBuffer();
	  //startIdx and idxOld delimit various chunks of aInput; these
	  //chunks always end where aOldPattern begins
	  int startIdx = 0;
	  int idxOld = 0;
	  // Matches are replaced left to right without overlap, and inserted text is not searched
	  // again. For example, "x LAN_i18N y" with "ES" gives "x ES y", and "aaa" with pattern "aa"
	  // and "b" gives "ba".
	  while ( (idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0 ) {
	    //grab a part of aInput which does not include aOldPattern
	    result.append( aInput.substring(startIdx, idxOld) );
	    // add aNewPattern to take place of aOldPattern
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
	 * Open all the necessary Connections for the Queries.
	 *
	 * @return true If all the connections were opened
	 */
	private boolean openConnections() {
		boolean bOk = true;

		strError = new String();

		// A connection is taken from the Pool only when none was set by the caller and none is
		// held, so repeated prepare calls reuse it.
		if (!bSetConnection) {
			// Using the Connections from the Pool

			try {
				// Connection for each Database that we need

				if (conndbcenbdi == null)
					conndbcenbdi = refPool.getConnection("dbcenbdi", "CENBDI_IG_CALENDARIO_SEMANA_OPERATIVA_METHOD");

			} catch (Exception excp) {
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		}

		return bOk;
	}


	/**
	 * Close all the necessary Connections for the Queries.
	 *
	 * @return true If all the connections were closed
	 */
	private boolean closeConnections() {
		boolean bOk = true;

		strError = new String();

		if (!bSetConnection) {
			// Closing the Connections from the Pool

			try {
				// Connection for each Database that we need

				if (conndbcenbdi != null)
					refPool.freeConnection("dbcenbdi", "CENBDI_IG_CALENDARIO_SEMANA_OPERATIVA_METHOD", conndbcenbdi);

		} catch (Exception excp) {
			strError += "Msg=" + excp.getMessage() + "\r\n";
			bOk = false;
		}

			// Cleared even if freeing failed, so the next open asks the Pool again.
			conndbcenbdi = null;
		}

		return bOk;
	}


	/**
	 * Set all the parameters into the Queries and execute the Queries
	 *
	 * @return true If all the queries were executed
	 */
	private boolean executeQuerys() throws GcqsQuerySystemException {

	try {
		Vector vResultSetAux = new Vector(1);

		String strArgument = null;

		// Expects a Vector holding one Vector of three Strings: year, month and date. Any other
		// element type ends as code -2.
		Vector vQueryArgument = (Vector)vArguments.get(0);

		// Number of arguments
		if (vQueryArgument.size() != 3)
			throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
// Primer Arg. Anio
		strArgument = (String)vQueryArgument.get(0);
		// The value is parsed as a double and truncated, so "2024" gives 2024 and "3.9" gives 3. A
		// non-numeric or null value ends as code -2.
		ps0.setLong(1, (new Double(strArgument)).longValue());

// Segundo Arg. Mes
		strArgument = (String)vQueryArgument.get(1);
		ps0.setLong(2, (new Double(strArgument)).longValue());

	// Tercer Arg. Dia a buscar
		strArgument = (String)vQueryArgument.get(2);
		// The same date fills placeholders 3, 4 and 5, and the string is converted once for each.
		ps0.setDate(3, new java.sql.Date(DateConverse.stringToDate(strArgument).getTime()));
		ps0.setDate(4, new java.sql.Date(DateConverse.stringToDate(strArgument).getTime()));
		ps0.setDate(5, new java.sql.Date(DateConverse.stringToDate(strArgument).getTime()));

		Vector vResultSetQuery = new Vector(2);

// Query results
		vResultSetQuery.add(0, "CENBDI_IG_CALENDARIO_SEMANA_OPERATIVA_QUERY");
		// The ResultSet stays bound to ps0 and is closed with it.
		vResultSetQuery.add(1, ps0.executeQuery());

		vResultSetAux.add(0, vResultSetQuery);

		vResultSet = vResultSetAux;

		return true;
	} catch (SQLException sqlex) {
		throw new GcqsQuerySystemException(-1L, sqlex.toString());
	} catch (GcqsQuerySystemException ex) {
		throw ex;
	} catch (Exception ex) {
		throw new GcqsQuerySystemException(-2L, ex.toString());
	}

	}


}
