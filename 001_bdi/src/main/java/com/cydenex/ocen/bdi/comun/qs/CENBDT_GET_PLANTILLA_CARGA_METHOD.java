package com.cydenex.ocen.bdi.comun.qs;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

/**
 * Implemented IExecutorMethod interface
 * 
 * Gets the specific template with all fields that need be loaded.
 */
@SuppressWarnings("unused")
public class CENBDT_GET_PLANTILLA_CARGA_METHOD implements
		isf.domain.gcqs.IExecutorMethod {
	/**
	 * Establishes the methods parameters
	 * 
	 * @param strMethod
	 *            name of the method to execute
	 * @param vArgumentValues
	 *            vector that contains required values to execute queries under
	 *            this method. Types cannot be forced, you must put the exact
	 *            type in this vector.
	 * @param lUserId
	 *            id of the user that is running the method
	 * @param strUserName
	 *            login name of the user that is running the method
	 * @param lProfileId
	 *            id of the user&acute;s profile that is running the method
	 * @param strLanguage
	 *            language used by the user
	 * @param strCountry
	 *            country where the user is
	 */
	public void init(String strMethod, java.util.Vector vArgumentValues,
			long lUserId, String strUserName, long lProfileId,
			String strLanguage, String strCountry) {
		strMethodName = strMethod;
		// Upper-cased once here for replaceLanguage in prepare. A null language throws
		// NullPointerException.
		strLanguageUser = strLanguage.toUpperCase();
		vArguments = vArgumentValues;
	}

	/**
	 * Sets the database connections before execute the queries
	 * 
	 * @param conn
	 *            sets the connection to all databases
	 */
	public void setConnection(Connection conn) {
		// A null connection is ignored. Any pooled connection is returned first, and the caller
		// then owns the new one; the pool is not used again for this instance.
		if (conn != null) {
			closeConnections();
			conndbcenbdi = conn;
			bSetConnection = true;
		}
	}

	/**
	 * Returns the maximum number of records that need be returned on each
	 * query. Initialized with default value defined
	 * 
	 * @return defined maximum number of records for each query defined
	 */
	public java.util.Vector getMaxNumberOfRecords() {
		// Two entries, one per query, with indexes matching the result set order.
		Vector vMaxNumberOfRecords = new java.util.Vector(2);

		// Query 0
		vMaxNumberOfRecords.add(0, new Integer(0));

		// Query 1
		vMaxNumberOfRecords.add(1, new Integer(0));

		return vMaxNumberOfRecords;
	}

	/**
	 * Returns a resultSet
	 * 
	 * @param strQueryName
	 *            name of the query defined in this method to obtain the
	 *            resulSet
	 * @return a resultSet
	 */
	public java.sql.ResultSet getResultSet(String strQueryName)
			throws isf.domain.gcqs.NameNotFoundException {
		// Index 0 holds the template row and index 1 holds its fields, as filled in executeQuerys.
		// Before a successful execute vResultSet is null and this throws NullPointerException.
		if (strQueryName.equals("CENBDT_GET_PLANTILLA_CARGA")) {
			return (java.sql.ResultSet) ((Vector) vResultSet.get(0)).get(1);
		}
		if (strQueryName.equals("CENBDT_GET_PLANTILLA_CAMPOS")) {
			return (java.sql.ResultSet) ((Vector) vResultSet.get(1)).get(1);
		}

		throw new isf.domain.gcqs.NameNotFoundException(13L, strQueryName);
	}

	/**
	 * Executes all the defined querys (with 1003 as browseResultSet and
	 * setMaxRows(0))
	 * 
	 * @exception isf.util.GcqsQuerySystemException
	 *                syntax errors
	 */
	public boolean execute() throws isf.util.GcqsQuerySystemException {
		// 1003 is the JDBC value of ResultSet.TYPE_FORWARD_ONLY.
		return this.execute(1003);
	}

	/**
	 * Executes all the defined querys (with setMaxRows(0))
	 * 
	 * @param browseResultSet
	 *            sets browseResultSet
	 * @exception isf.util.GcqsQuerySystemException
	 *                syntax errors
	 */
	public boolean execute(int browseResultSet)
			throws isf.util.GcqsQuerySystemException {
		try {
			prepare(browseResultSet);
			return executeQuerys();
		} catch (isf.util.GcqsQuerySystemException nsex) {
			throw nsex;
		} catch (SQLException ex) {
			throw new isf.util.GcqsQuerySystemException(-1L, ex.toString());
		}
	}

	/**
	 * Executes the defined query identified by strMethod param. Executes the
	 * defined querys (with 1003 as browseResultSet and setMaxRows(0))
	 * 
	 * @param strMethod
	 *            name of the method to execute
	 * @param vArgumentsParam
	 *            vector that contains required values to execute queries under
	 *            this method
	 * @exception isf.util.GcqsQuerySystemException
	 *                syntax errors
	 */
	public boolean execute(String strMethod, java.util.Vector vArgumentsParam)
			throws isf.util.GcqsQuerySystemException {
		return this.execute(strMethod, vArgumentsParam, 1003);
	}

	/**
	 * Executes all the defined querys (with setMaxRows(0))
	 * 
	 * @param strMethod
	 *            name of the method to execute
	 * @param vArgumentsParam
	 *            vector that contains required values to execute queries under
	 *            this method
	 * @param browseResultSet
	 *            sets browseResultSet
	 * @exception isf.util.GcqsQuerySystemException
	 *                syntax errors
	 */
	public boolean execute(String strMethod, Vector vArgumentsParam,
			int browseResultSet) throws isf.util.GcqsQuerySystemException {
		try {
			// Releases both previous statements and any pooled connection before prepare obtains
			// new ones.
			closeStatements();
			strMethodName = strMethod;
			vArguments = vArgumentsParam;
			prepare(browseResultSet);
			return executeQuerys();
		} catch (isf.util.GcqsQuerySystemException nsex) {
			throw nsex;
		} catch (SQLException ex) {
			throw new isf.util.GcqsQuerySystemException(-1L, ex.toString());
		}
	}

	/**
	 * Returns all the resulSets
	 * 
	 * @return all the resulSets
	 */
	public java.util.Vector getResults() {
		return vResultSet;
	}

	/**
	 * Closes the statements and frees the connection
	 * 
	 * @exception SQLException
	 *                SQLExceptions controled
	 */
	public void closeStatements() throws SQLException {
		strError = new String();
		boolean bError = false;
		// closing the statements
		try {
			if (ps0 != null) {
				ps0.close();
			}
		} catch (java.sql.SQLException sqlex) {
			strError += "Msg=" + sqlex.getMessage() + ", Error code="
					+ sqlex.getErrorCode() + ", State=" + sqlex.getSQLState()
					+ "\r\n";
			bError = true;
		}
		ps0 = null;
		// Each statement is closed on its own, so a failure on ps0 does not stop ps1 from closing.
		// Both errors collect in strError.
		try {
			if (ps1 != null) {
				ps1.close();
			}
		} catch (java.sql.SQLException sqlex) {
			strError += "Msg=" + sqlex.getMessage() + ", Error code="
					+ sqlex.getErrorCode() + ", State=" + sqlex.getSQLState()
					+ "\r\n";
			bError = true;
		}
		ps1 = null;

		// closeConnections resets strError, so it only runs when both statements closed cleanly.
		if (!bError && closeConnections()) {
			return;
		}
		throw new java.sql.SQLException(strError);
	}

	private void prepare(int browseResultSet) throws SQLException,
			isf.util.GcqsQuerySystemException {
		// Exactly two argument blocks are required, in query order.
		if (vArguments.size() != 2) {
			throw new isf.util.GcqsQuerySystemException(6L,
					"Arguments blocks and number queries do not match");
		}

		if (!openConnections()) {
			throw new SQLException(strError); // throw strError
		}

		// Prepares the SQL statements
		// Query 0
		String sQueryToken0 = "SELECT"
				+ "    ID_PLANTILLA_CARGA,"
				+ "    ID_TIPO_PLANTILLA,"
				+ "    CODIGO,"
				+ "    DESCRIPCION,"
				+ "    ACTIVO,"
				+ "    ACCESO,"
				+ "    ID_SERVIDOR,"
				+ "    RUTA,"
				+ "    NOMBRE_FICHERO,"
				+ "    BORRAR_FICHERO,"
				+ "    RENOMBRAR_FICHERO,"
				+ "    PREFIJO_FICHERO,"
				+ "    RENOMBRAR_ERROR,"
				+ "    PREFIJO_ERROR,"
				+ "    PERIODICIDAD,"
				+ "    HORA,"
				+ "    EMAIL,"
				+ "    OPTIMIST_LOCK,"
				+ "   CONVERTIR_CSV,"
				+ "   SEPARADOR_CSV,"
				+ "   CONCEPTO,"
				+ "   EMAIL_INFO   FROM"
				+ "    CENBDT_PLANTILLA_CARGA   WHERE"
				+ "    ID_PLANTILLA_CARGA = ?";
		// Every "LAN_i18N" in the text becomes the upper-case user language before the statement
		// is prepared.
		sQueryToken0 = replaceLanguage(sQueryToken0, "LAN_i18N",
				strLanguageUser);
		ps0 = conndbcenbdi.prepareStatement(sQueryToken0, browseResultSet,
				ResultSet.CONCUR_READ_ONLY);

		ps0.setMaxRows(0);
		// Query 1
		String sQueryToken1 = "SELECT"
				+ "    PC.ID_PLANTILLA_CAMPO,"
				+ "    PC.ID_TIPO_CAMPO,"
				+ "    TPC.CAMPO,"
				+ "    TPC.DESCRIPCION,"
				+ "    TPC.OBLIGATORIO,"
				+ "    TPC.TIPO_DATO,"
				+ "    PC.DES_ENTIDAD,"
				+ "    PC.COD_ENTIDAD,"
				+ "    PC.HOJA,"
				+ "    PC.COLUMNA,"
				+ "   PC.CABECERA,"
				+ "    PC.ACTIVO,"
				+ "    PC.OPTIMIST_LOCK"
				+ "   FROM"
				+ "    CENBDT_PLANTILLA_CAMPOS PC,"
				+ "    CENBDT_TIPO_PLANTILLA_CAMPOS TPC   WHERE"
				+ "    PC.ID_PLANTILLA_CARGA = ? AND    PC.ID_TIPO_CAMPO = TPC.ID_TIPO_CAMPO";
		sQueryToken1 = replaceLanguage(sQueryToken1, "LAN_i18N",
				strLanguageUser);
		ps1 = conndbcenbdi.prepareStatement(sQueryToken1, browseResultSet,
				ResultSet.CONCUR_READ_ONLY);

		// Zero means no row limit in JDBC.
		ps1.setMaxRows(0);
	}

	/**
	 * Replaces every occurrence of a pattern in a text
	 * 
	 * @param aInput
	 *            text to replace in
	 * @param aOldPattern
	 *            pattern to replace, currently = "LAN_i18N"
	 * @param aNewPattern
	 *            replacement, currently the user's language in upper case
	 * @return the text with all occurrences replaced
	 */
	public static String replaceLanguage(String aInput, String aOldPattern,
			String aNewPattern) {
		// Without this guard an empty pattern would match at startIdx on every pass without
		// advancing, and the loop would never end. A null input or pattern throws
		// NullPointerException.
		if (aOldPattern.equals("")) {
			return aInput;
		}

		StringBuffer result = new StringBuffer();
		// startIdx and idxOld delimit various chunks of aInput; these
		// chunks always end where aOldPattern begins
		int startIdx = 0;
		int idxOld = 0;
		// Matches are found left to right and do not overlap. Searching resumes in aInput, so the
		// replacement is never rescanned. Example: "A LAN_i18N B LAN_i18N" with "ES" gives "A ES B
		// ES".
		while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {
			// grab a part of aInput which does not include aOldPattern
			result.append(aInput.substring(startIdx, idxOld));
			// add aNewPattern to take place of aOldPattern
			result.append(aNewPattern);

			// reset the startIdx to just after the current match, to
			// see
			// if there are any further matches
			startIdx = idxOld + aOldPattern.length();
		}
		// the final chunk will go to the end of aInput
		result.append(aInput.substring(startIdx));
		return result.toString();
	}

	/**
	 * Opens all required connections to execute the method
	 * 
	 * @return true if the connections are opened successfully
	 */
	private boolean openConnections() {
		boolean bOk = true;
		strError = new String();
		// A caller-supplied connection is left as is. Otherwise a pooled connection is fetched
		// only when none is held, and failures go to strError.
		if (!bSetConnection) {
			try { // Obtain the connection
				if (conndbcenbdi == null) {
					conndbcenbdi = refPool.getConnection("dbcenbdi",
							"CENBDT_GET_PLANTILLA_CARGA_METHOD");
				}
			} catch (Exception excp) {
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		}

		return bOk;
	}

	/**
	 * @return true if the connections are closed successfully
	 */
	private boolean closeConnections() {
		boolean bOk = true;
		strError = new String();
		// Only pooled connections are freed. The reference is cleared even if freeing fails.
		if (!bSetConnection) {
			try { // Free the connection
				if (conndbcenbdi != null) {
					refPool.freeConnection("dbcenbdi",
							"CENBDT_GET_PLANTILLA_CARGA_METHOD", conndbcenbdi);
				}
			} catch (Exception excp) {
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			conndbcenbdi = null;
		}

		return bOk;
	}

	/**
	 * Executes querys
	 * 
	 * @exception isf.util.GcqsQuerySystemException
	 */
	private boolean executeQuerys()
			throws isf.util.GcqsQuerySystemException {

		try {
			Vector vResultSetAux = new Vector(2);
			Vector vQueryArgument;
			Vector vResultSetQuery;
			vQueryArgument = (Vector) vArguments.get(0);
			// Block 0 holds one template id as a string, parsed as a double and truncated ("7.0"
			// binds 7). Unparsable or non-String values end with code -2.
			if (vQueryArgument.size() != 1) {
				throw new isf.util.GcqsQuerySystemException(1L,
						"Invalid number of arguments");
			}
			// the values must be
			// convertible to the type
			// specified
			ps0.setLong(1, new Double((String) vQueryArgument.get(0))
					.longValue());
			vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENBDT_GET_PLANTILLA_CARGA");
			vResultSetQuery.add(1, ps0.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);

			// Query 1
			vQueryArgument = (Vector) vArguments.get(1);
			// Block 1 carries its own template id, parsed separately. The code does not check that
			// it equals the id in block 0.
			if (vQueryArgument.size() != 1) {
				throw new isf.util.GcqsQuerySystemException(1L,
						"Invalid number of arguments");
			}
			// the values must be
			// convertible to the type
			// specified
			ps1.setLong(1, new Double((String) vQueryArgument.get(0))
					.longValue());
			// Fields are inner-joined to their type, so a field whose ID_TIPO_CAMPO has no
			// matching type row is not returned.
			vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENBDT_GET_PLANTILLA_CAMPOS");
			vResultSetQuery.add(1, ps1.executeQuery());
			vResultSetAux.add(1, vResultSetQuery);
			// Both result sets are published together only after both queries succeed. If query 1
			// fails, the earlier results stay in place.
			vResultSet = vResultSetAux;
			return true;
		} catch (java.sql.SQLException sqlex) {
			throw new isf.util.GcqsQuerySystemException(-1L, sqlex.toString());
		} catch (isf.util.GcqsQuerySystemException ex) {
			throw ex;
		} catch (Exception ex) {
			throw new isf.util.GcqsQuerySystemException(-2L, ex.toString());
		}
	}

	// Members declaration
	private String strError = null;
	private String strMethodName = null;
	private java.util.Vector vArguments = null;
	private java.util.Vector vResultSet = null;

	private boolean bSetConnection = false;

	private String strLanguageUser = null;

	// Declaration to manage the statements and the record sets for each
	// query
	// Query 0
	private PreparedStatement ps0 = null;
	// Query 1
	private PreparedStatement ps1 = null;

	/**
	 * Pool instance
	 */
	private isf.db.Pool refPool = isf.db.Pool.getInstance();

	// Databases connections
	private Connection conndbcenbdi = null;
}
