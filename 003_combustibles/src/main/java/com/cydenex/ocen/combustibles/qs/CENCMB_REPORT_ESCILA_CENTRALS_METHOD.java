package com.cydenex.ocen.combustibles.qs;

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
 * Runs one query that lists the distinct central codes found in ESCILA parameters.
 */
public class CENCMB_REPORT_ESCILA_CENTRALS_METHOD implements IExecutorMethod {

	private String strError = null;
	private String strMethodName = null;

	private Vector vArguments = null;
	private Vector vResultSet = null;
	
	private boolean bSetConnection = false;
	private String strLanguageUser = null;

	private PreparedStatement psCentrals = null;

	private Pool refPool = Pool.getInstance();
	private Connection conndbcencom = null;

	/**
	 * This method is used to initialize code specific
	 *
	 */
	public void init(String strMethod, Vector vArgumentValues
					 , long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {

		strMethodName = strMethod;
		// strLanguage must not be null. It is uppercased once here and used when prepare builds
		// the query.
		strLanguageUser = strLanguage.toUpperCase();
		vArguments = vArgumentValues;
		
	}
	
	/**
	 * Allows the application designer to assign manually the SQL connection
	 *
	 */
	public void setConnection(Connection conn) {

		if (conn != null) {

			closeConnections();
			conndbcencom = conn;
			bSetConnection = true;
		}
	}

	/**
	 * This method allows the developer to set the maximum number of records to fetch
	 * for each query. This method will fetch the array of results sets and will atribute
	 * for each result set a integer with this number. 0 means no limit.
	 *
	 */
	public java.util.Vector getMaxNumberOfRecords() {

		// One entry for the single query. 0 matches setMaxRows(0).
		Vector vMaxNumberOfRecords = new Vector(1);

		vMaxNumberOfRecords.add(0, new Integer(0));

		return vMaxNumberOfRecords;
	}

	/**
	 * Get the ResultSet object for the specified query name.
	 *
	 */
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {

		if (strQueryName.equals("CENCMB_REPORT_ESCILA_CENTRALS_QUERY")) {
			return (ResultSet)((Vector)vResultSet.get(0)).get(1);
		} else {
			throw new NameNotFoundException(13L, strQueryName);
		}
	}

	/**
	 * Responsible for scheduling executeQuerys method.
	 * It is invoked by the GCQS.
	 * Do not change its interface.
	 */
	public boolean execute() throws GcqsQuerySystemException {

		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}

	/**
	 * Responsible for scheduling executeQuerys method.
	 * @param nBrowseMode, the ResultSet type used to prepare the statement
	 */
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {

		try {

			prepare(nBrowseMode);
			return executeQuerys();
		}
		catch (GcqsQuerySystemException ex) {

			throw ex;
		}
		catch (SQLException ex){

			throw new GcqsQuerySystemException(-1L, ex.toString());
		}
	}

	/**
	 * Responsible for scheduling executeQuerys method.
	 * @param vArgumentsParam, used to set the application methods arguments
	 */
	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {

		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}

	/**
	 * Responsible for scheduling executeQuerys method.
	 * @param vArgumentsParam, used to set the application method arguments
	 * @param nBrowseMode, the ResultSet type used to prepare the statement
	 */
	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {

		try {

			// Closes the previous statement and returns the pooled connection before prepare takes
			// one again.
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

			throw new GcqsQuerySystemException(-1L, ex.toString());
		}
	}

	/**
	 * Returns an array of vectors.
	 * The array consists of vectors with two elements, first the query name and second the respective queries results set.
	 * It is invoked by the GCQS.
	 * Do not change its interface.
	 */
	public java.util.Vector getResults() {

		return vResultSet;
	}

	/**
	 * Closes the prepared statement and releases the connection.
	 * It is invoked by the GCQS.
	 * Do not change its interface.
	 */
	public void closeStatements() throws SQLException {

		strError = new String();
		
		boolean bError = false;

		try {

			if (psCentrals != null) {
				psCentrals.close();
			}
		}
		catch (SQLException sqlex) {

			strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode()
									+ ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		psCentrals = null;

		// Fails if the statement close failed or the pooled connection could not be returned.
		if (bError || !closeConnections()) {

			throw new SQLException(strError);
		}
	}

	/**
	 * This method is responsible for preparing the SQL statements.
	 *
	 */
	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {

		// Exactly one argument block, for the single query.
		if (vArguments.size() != 1) {

			throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
		}

		if (!openConnections()) {
			throw new SQLException(strError);
		}

		// 'ESCILA_' is seven characters, so SUBSTR(..., 8, 2) takes the two characters after it:
		// 'ESCILA_XY9' gives 'XY'. In LIKE the '_' matches any single character. There is no ORDER
		// BY, so row order is unspecified.
		String sQuery = "SELECT DISTINCT(SUBSTR(COD_PARAM_FUNC, 8, 2)) as COD_CENTRAL "
			+ "  FROM CENCMB_PARAM_FUNC_COMB where COD_PARAM_FUNC LIKE 'ESCILA_%'";
		sQuery = replaceLanguage(sQuery, "LAN_i18N", strLanguageUser);
		
		psCentrals = conndbcencom.prepareStatement(sQuery, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		psCentrals.setMaxRows(0);
		
	}

	/**
	 * Replaces every non-overlapping occurrence of aOldPattern, left to right. Example:
	 * ("a_X_b_X", "X", "ES") gives "a_ES_b_ES". An empty pattern returns the input unchanged;
	 * indexOf("") would match at every index and never advance. A null aInput throws
	 * NullPointerException.
	 */
	public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern){
	  if ( aOldPattern.equals("") ){
	    return aInput;
	  }
	  StringBuffer result = new StringBuffer();
	  //startIdx and idxOld delimit various chunks of aInput; these
	  //chunks always end where aOldPattern begins
	  int startIdx = 0;
	  int idxOld = 0;
	  // The search resumes in aInput, so replacement text is never rescanned.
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
	 * Opens the connection from the pool unless one was assigned manually.
	 * Do not change its interface.
	 */
	private boolean openConnections() {

		boolean bOk = true;

		strError = new String();

		if (!bSetConnection) {

			try {

				// Reuses a connection already held instead of taking another from the pool.
				if (conndbcencom == null) {

					conndbcencom = refPool.getConnection("dbcencom", "CENCMB_REPORT_ESCILA_CENTRALS_METHOD");
				}
			}
			catch (Exception excp) {

				strError = strError + "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		}

		return bOk;
	}

	/**
	 * Returns the connection to the pool unless it was assigned manually.
	 * Do not change its interface.
	 */
	private boolean closeConnections() {

		boolean bOk = true;

		strError = new String();

		if (!bSetConnection) {

			try {

				if (conndbcencom != null) {

					refPool.freeConnection("dbcencom", "CENCMB_REPORT_ESCILA_CENTRALS_METHOD", conndbcencom);
				}
			}
			catch (Exception excp){

				strError = strError + "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			// Cleared even if freeConnection threw, so the next open asks the pool again.
			conndbcencom = null;
		}

		return bOk;
	}

	/**
	 * Execute all queries.
	 * Do not change its interface.
	 */
	private boolean executeQuerys() throws GcqsQuerySystemException {

		try  {

			// Published to vResultSet only after the query runs, so a failure keeps the previous
			// results.
			Vector vResultSetAux = new Vector(1);

			Vector vQueryArgument = (Vector)(vArguments.get(0));
			// The query has no placeholders, so its block must be empty.
			if (vQueryArgument.size() != 0) {
	
				throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
			}
			Vector vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENCMB_REPORT_ESCILA_CENTRALS_QUERY");
			vResultSetQuery.add(1, psCentrals.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);

			vResultSet = vResultSetAux;
			return true;
		}
		catch (SQLException sqlex) {

			throw new GcqsQuerySystemException(-1L, sqlex.toString());
		}
		catch (GcqsQuerySystemException ex) {

			throw ex;
		}
		catch (Exception ex) { 

			throw new GcqsQuerySystemException(-2L, ex.toString());
		}
	}
}
