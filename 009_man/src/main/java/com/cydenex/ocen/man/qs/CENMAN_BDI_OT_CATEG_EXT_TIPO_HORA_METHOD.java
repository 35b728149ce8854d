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

public class CENMAN_BDI_OT_CATEG_EXT_TIPO_HORA_METHOD implements IExecutorMethod {

	/**
	 * Attributes
	 */
	private String strError = null;
	private String strMethodName = null;
	private Vector vArguments = null;
	private Vector vResultSet = null;
	private boolean bSetConnection = false;
	/**
	 * This field is set only by init, upper-cased there. A null language makes init throw
	 * NullPointerException, and if init never ran, prepare throws when it uses this value.
	 */
	private String strLanguageUser = null;
	private PreparedStatement psQuery = null;
	private Pool refPool = Pool.getInstance();

	/**
	 * Connection
	 */
    private Connection conndbcenman     = null;

	/**
	 * Method init to initialize the attributes
	 * 
	 * @param strMethod
	 *            String value
	 * @param vArgumentValues
	 *            Vector value
	 * @param lUserId
	 *            Long value
	 * @param strUserName
	 *            String value
	 * @param lProfileId
	 *            Long value
	 * @param strLanguage
	 *            String value
	 * @param strCountry
	 *            String value
	 */
	public void init(String strMethod, Vector vArgumentValues, long lUserId,
			String strUserName, long lProfileId, String strLanguage,
			String strCountry) {

		/** Initialize method name */
		this.strMethodName = strMethod;

		/** Initialize the user language */
		this.strLanguageUser = strLanguage.toUpperCase();

		/** Initialize arguments list */
		this.vArguments = vArgumentValues;
	}

	/**
	 * Method to set the connection.
	 * 
	 * @param conn
	 *            Connection.
	 * 
	 */
	public void setConnection(Connection conn) {
		// Checks the connection
		if (conn != null) {
			// Closes connections, if it is necessary
			closeConnections();

			conndbcenman = conn;
			// After this, the pool is bypassed for this connection, which stays owned by the
			// caller. The closeConnections call above ran while the flag was still false, so any
			// pooled connection was freed first.
			bSetConnection = true;
		}
	}

	/**
	 * Method to get maximum records that result query returns.
	 * 
	 * @return Vector of results records.
	 * 
	 */
	public java.util.Vector getMaxNumberOfRecords() {
		java.util.Vector vMaxNumberOfRecords = new java.util.Vector(1);
		vMaxNumberOfRecords.add(0, new Integer(0));
		return vMaxNumberOfRecords;
	}

	/**
	 * Method getResultSet for obtaining ResultSet of query
	 * 
	 * @param strQueryName
	 *            String value that contains the name of the query
	 * @return java.sql.ResultSet
	 * @exception NameNotFoundException
	 */
	public ResultSet getResultSet(String strQueryName)
			throws NameNotFoundException {
		ResultSet rsc = null;
		if (strQueryName.equals("CENMAN_BDI_OT_CATEG_EXT_TIPO_HORA_QUERY")) {
			// This needs a successful execute beforehand, because vResultSet starts as null.
			Vector vResultSetQueryName = (Vector) vResultSet.get(0);
			rsc = (ResultSet) vResultSetQueryName.get(1);
		} else {
			throw new NameNotFoundException(13, strQueryName);
		}
		return rsc;
	}

	/**
	 * Method execute that launches a query
	 * 
	 * @return boolean true execution correct
	 * @exception GcqsQuerySystemException
	 */
	public boolean execute() throws GcqsQuerySystemException {
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}

	/**
	 * Method execute that receives the Result Set Type
	 * 
	 * @return boolean
	 * @param nBrowseMode
	 *            Int value that contains the type of the result set
	 * @exception GcqsQuerySystemException
	 * @see ResultSet for more information
	 */
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
		boolean result = true;
		try {
			prepare(nBrowseMode);
			result = executeQuerys();
		} catch (GcqsQuerySystemException ex) {
			throw ex;
		} catch (SQLException ex) {
			throw new GcqsQuerySystemException(-1, ex.toString());
		}
		return result;
	}

	/**
	 * Method execute that receives the Query Method and its arguments
	 * 
	 * @return boolean
	 * @param String
	 * @param Vector
	 * @exception GcqsQuerySystemException
	 */
	public boolean execute(String strMethod, Vector vArgumentsParam)
			throws GcqsQuerySystemException {
		return execute(strMethod, vArgumentsParam,
				java.sql.ResultSet.TYPE_FORWARD_ONLY);
	}

	/**
	 * Method execute that receive the result set type, the query method and its
	 * arguments
	 * 
	 * @return boolean
	 * @param String
	 * @param Vector
	 * @param Int
	 * @exception GcqsQuerySystemException
	 * @see ResultSet for more information
	 */
	public boolean execute(String strMethod, Vector vArgumentsParam,
			int nBrowseMode) throws GcqsQuerySystemException {
		boolean result = true;
		// closeStatements closes the previous statement together with its ResultSet, as JDBC
		// specifies, and returns a pooled connection before prepare borrows one. Earlier results
		// cannot be read after this point.
		try {
			// Checks if there are open connections and closes them
			closeStatements();

			this.strMethodName = strMethod;
			this.vArguments = vArgumentsParam;
			prepare(nBrowseMode);
			result = executeQuerys();
		} catch (GcqsQuerySystemException ex) {
			throw ex;
		} catch (SQLException ex) {
			throw new GcqsQuerySystemException(-1, ex.toString());
		}
		return result;
	}

	/**
	 * Method getResults (IMPORTANT: Result Set will breaks if resource is free)
	 */
	public Vector getResults() {
		return vResultSet;
	}

	/**
	 * Method to close statements and to free resources.
	 * 
	 * @exception SQLException
	 *                If there is a SQLException.
	 */
	public void closeStatements() throws SQLException {
		strError = new String();
		boolean bError = false;
		try {
			if (psQuery != null) {
				psQuery.close();
			}
		} catch (SQLException sqlex) {
			strError = strError + "Msg=" + sqlex.getMessage() + ", Error code="
					+ sqlex.getErrorCode() + ", State=" + sqlex.getSQLState()
					+ "\r\n";
			bError = true;
		}
		psQuery = null;
		// With ||, a statement-close failure skips closeConnections and keeps its own message.
		// Otherwise strError is whatever closeConnections set.
		if (bError || !closeConnections()) {
			throw new SQLException(strError);
		}
	}

	/**
	 * Method prepare preparing de query to execute
	 * 
	 * @param nBrowseMode
	 *            Int value that contains the type of the resultSet
	 * @exception SQLException
	 * @exception GcqsQuerySystemException
	 */
	private void prepare(int nBrowseMode) throws SQLException,
			GcqsQuerySystemException {
		// A single argument block is required for the one query.
		if (vArguments.size() != 1) {
			throw new GcqsQuerySystemException(6,
					"Arguments blocks and number queries do not match");
		}

		if (!openConnections()) {
			throw new SQLException(strError);
		}

		// LAN_i18N appears three times and is replaced with the language before preparing. The
		// language therefore becomes part of the statement text, and ID_OT is the only bound
		// parameter. ABS makes IMP_HORA non-negative, and rows come ordered by category, then hour
		// type.
		String sQuery = "SELECT "
				+ "   CENMAN_CONTR_CUADRO_PRECIOS.COD_CATEGORIA , "
				+ "   CENBDT_TRASLATE_VIEWID('T07', 'DES', CENMAN_CONTR_CUADRO_PRECIOS.COD_CATEGORIA, 'LAN_i18N') AS DES_CATEGORIA, "
				+ "   CENMAN_CONTR_CUADRO_PRECIOS.TIPO_HORA , "
				+ "   CENBDT_TRASLATE_VIEWID('T08', 'DES', CENMAN_CONTR_CUADRO_PRECIOS.TIPO_HORA, 'LAN_i18N') AS DES_TIPO_HORA, "
				+ "   CENBDT_TRASLATE_VIEWID('T08', 'ORDEN', CENMAN_CONTR_CUADRO_PRECIOS.TIPO_HORA, 'LAN_i18N') AS ORDEN_TIPO_HORA, "
				+ "   ABS ( CENMAN_CONTR_CUADRO_PRECIOS.IMP_HORA ) AS IMP_HORA "
				+ "  FROM CENMAN_EM_ORDEN_TRABAJO , "
				+ "   CENMAN_CUADRO_PRECIOS , "
				+ "   CENMAN_CONTR_CUADRO_PRECIOS "
				+ "  WHERE "
				+ "   ( CENMAN_EM_ORDEN_TRABAJO.ID_OT = ? ) AND "
				+ "   ( CENMAN_EM_ORDEN_TRABAJO.ID_CUADRO = CENMAN_CUADRO_PRECIOS.ID_CUADRO ) AND "
				+ "   ( CENMAN_CUADRO_PRECIOS.ID_CUADRO = CENMAN_CONTR_CUADRO_PRECIOS.ID_CUADRO ) "
				+ "  ORDER BY CENMAN_CONTR_CUADRO_PRECIOS.COD_CATEGORIA , CENMAN_CONTR_CUADRO_PRECIOS.TIPO_HORA";

		// The language is placed inside SQL string literals, so quotes are doubled
		sQuery = replaceLanguage(sQuery, "LAN_i18N", this.strLanguageUser.replace("'", "''"));

		/** Initializes the query */
		psQuery = conndbcenman.prepareStatement(sQuery, nBrowseMode,
				ResultSet.CONCUR_READ_ONLY);
		// Zero means no row limit under JDBC, matching getMaxNumberOfRecords.
		psQuery.setMaxRows(0);
	}

	/**
	 * This replaces every non-overlapping match from left to right. For example, the arguments
	 * "'LAN_i18N', 'LAN_i18N'", "LAN_i18N" and "ES" give "'ES', 'ES'". Null arguments throw
	 * NullPointerException.
	 */
	public static String replaceLanguage(String aInput, String aOldPattern,
			String aNewPattern) {
		// indexOf finds an empty pattern at every position, so startIdx would never advance and
		// the loop would not end. Returning the input unchanged avoids that.
		if (aOldPattern.equals("")) {
			return aInput;
		}
		StringBuffer result = new StringBuffer();

		// startIdx and idxOld delimit various chunks of aInput; these chunks
		// always end where aOldPattern begins
		int startIdx = 0;
		int idxOld = 0;
		// Each search restarts after the matched text, so inserted text is never rescanned and a
		// replacement containing the pattern cannot loop. For example, "aaa" with "aa" replaced by
		// "b" gives "ba".
		while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {
			// grab a part of aInput which does not include aOldPattern
			result.append(aInput.substring(startIdx, idxOld));
			// add aNewPattern to take place of aOldPattern
			result.append(aNewPattern);

			// reset the startIdx to just after the current match, to see
			// if there are any further matches
			startIdx = idxOld + aOldPattern.length();
		}
		// the final chunk will go to the end of aInput
		result.append(aInput.substring(startIdx));
		return result.toString();
	}

	/**
	 * Method Connection connecting to the DataBase
	 * 
	 * @return boolean
	 */
	private boolean openConnections() {
		boolean bOk = true;

		strError = new String();

		// Gets connection

		if (!bSetConnection) {
			try {
				if ((conndbcenman == null)) {
					conndbcenman = refPool.getConnection( "dbcenman", "CENMAN_BDI_OT_CATEG_EXT_TIPO_HORA_METHOD");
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
	 * Method to close connections of DataBases
	 * 
	 * @return boolean
	 */
	private boolean closeConnections() {
		boolean bOk = true;

		strError = new String();

		// Frees connection
		if (!bSetConnection) {
			try {
				if (conndbcenman != null) {
					refPool.freeConnection("dbcenman", "CENMAN_BDI_OT_CATEG_EXT_TIPO_HORA_METHOD", conndbcenman);
				}
			}

			catch (Exception excp) {
				strError = strError + "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}

			// The field is cleared even if freeing failed, so a later open borrows afresh.
			conndbcenman = null;
		}

		return bOk;
	}

	/**
	 * Method to execute querys.
	 * 
	 * @return boolean.
	 * @exception GcqsQuerySystemException.
	 */
	private boolean executeQuerys() throws GcqsQuerySystemException {
		try {
			Vector vResultSetAux = new Vector(1);
			Vector vQueryArgument;

			/** Gets arguments list */
			vQueryArgument = (Vector) vArguments.get(0);
			// There must be exactly one String value, the ID_OT, which is parsed as a Double and
			// truncated toward zero, so "42.0" binds 42. Bad text or a value that is not a String
			// ends as code -2.
			if (vQueryArgument.size() == 1) {
				/** Sets values in arguments */
				psQuery.setLong(1, (new Double((String) vQueryArgument.get(0)))
						.longValue());
			} else {
				throw new GcqsQuerySystemException(1,
						"Invalid number of arguments");
			}

			Vector vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENMAN_BDI_OT_CATEG_EXT_TIPO_HORA_QUERY");
			vResultSetQuery.add(1, psQuery.executeQuery());

			vResultSetAux.add(0, vResultSetQuery);
			// This is set only after executeQuery succeeds, so a failure keeps the prior results.
			// Element 0 is [query name, ResultSet].
			vResultSet = vResultSetAux;
			return true;
		} catch (SQLException sqlex) {
			throw new GcqsQuerySystemException(-1, sqlex.toString());
		} catch (GcqsQuerySystemException ex) {
			throw ex;
		} catch (Exception ex) {
			throw new GcqsQuerySystemException(-2, ex.toString());
		}
	}

} // end of CENMAN_BDI_OT_CATEG_EXT_TIPO_HORA_METHOD class
