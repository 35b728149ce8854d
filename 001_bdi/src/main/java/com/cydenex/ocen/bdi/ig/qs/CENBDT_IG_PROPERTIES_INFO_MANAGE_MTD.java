/*
 * Looks up the distinct properties linked to a sort criterion and a management type, by joining
 * sort criteria, info management, the info-to-property links and the properties, and returns each
 * property's id, description and IS_VALUE_* flags. init stores the method name, the upper-cased
 * language and the argument vector. execute then runs prepare, which checks the block count, opens
 * a connection and builds the SQL, followed by executeQuerys, which binds two numeric arguments
 * and runs the query. The result is a single pair of query name and ResultSet, read through
 * getResultSet. A pooled "dbcenbdi" connection is taken and returned unless setConnection injected
 * one, which stays with the caller.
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
 * Clase : CENBDT_IG_PROPERTIES_INFO_MANAGE_MTD
 * Componente : CENBDI
 * Grupo Qsys : IG
 * Modulo : OCEN-BDI
 *  Descripcion: Sirve para obtener las propiedades asociadas a la informacion a gestionar
 */
public class CENBDT_IG_PROPERTIES_INFO_MANAGE_MTD implements IExecutorMethod {

	private String strError = null;

	private String strMethodName = null;

	private Vector vArguments = null;

	/**
	 * Set by executeQuerys to a one-element vector holding the query name and its ResultSet; it is
	 * null before the first successful run.
	 */
	private Vector vResultSet = null;

	/**
	 * When true, the helpers neither fetch nor free conndbcenbdi, because setConnection supplied
	 * it.
	 */
	private boolean bSetConnection = false;

	/**
	 * Replacement text for "LAN_i18N" in prepare.
	 */
	private String strLanguageUser = null;

	private PreparedStatement preparedStatement = null;

	private Pool refPool = Pool.getInstance();

	private Connection conndbcenbdi = null;

	public void init(String strMethod,
			Vector vArgumentValues,
			long lUserId,
			String strUserName,
			long lProfileId,
			String strLanguage,
			String strCountry) {

		this.strMethodName = strMethod;

		// Upper-casing turns "es" into "ES"; a null language makes toUpperCase throw a
		// NullPointerException here.
		this.strLanguageUser = strLanguage.toUpperCase();

		this.vArguments = vArgumentValues;

	}

	/**
	 * A held pooled connection is freed before the injected one takes its place; a null argument
	 * is ignored.
	 */
	public void setConnection(Connection conn) {
		if (conn != null) {
			closeConnections();
			this.conndbcenbdi = conn;
			bSetConnection = true;
		}
	}

	/**
	 * The 0 agrees with setMaxRows(0), which JDBC reads as no row limit.
	 */
	public Vector getMaxNumberOfRecords() {
		Vector vMaxNumberOfRecords = new Vector(1);
		vMaxNumberOfRecords.add(0, new Integer(0));
		return vMaxNumberOfRecords;
	}

	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
		// Only this query name is served; any other name raises NameNotFoundException with code
		// 13.
		if (strQueryName.equals("CENBDT_IG_PROPERTIES_INFO_MANAGE_QRY")) {
			return (ResultSet) ((Vector) vResultSet.get(0)).get(1);
		} else {
			throw new NameNotFoundException(13L, strQueryName);
		}
	}

	public boolean execute() throws GcqsQuerySystemException {
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}

	/**
	 * Relies on the arguments stored by init.
	 */
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
		try {
			this.prepare(nBrowseMode);
			return this.executeQuerys();
		} catch (GcqsQuerySystemException ex) {
			throw ex;
		} catch (SQLException ex) {
			throw new GcqsQuerySystemException(-1L,
					ex.toString());
		}
	}

	public boolean execute(String strMethod, Vector vArgumentsParam)
			throws GcqsQuerySystemException {
		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}

	/**
	 * closeStatements also closes the previous ResultSet and releases a pooled connection. The
	 * new argument vector is stored before prepare, so prepare checks it.
	 */
	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode)
			throws GcqsQuerySystemException {
		try {
			// Closing the statement first also closes the ResultSet from the previous run.
			this.closeStatements();
			this.strMethodName = strMethod;
			this.vArguments = vArgumentsParam;
			this.prepare(nBrowseMode);

			return this.executeQuerys();
		} catch (GcqsQuerySystemException ex) {
			throw ex;
		} catch (SQLException ex) {
			throw new GcqsQuerySystemException(-1L,
					ex.toString());
		}

	}

	public Vector getResults() {
		return this.vResultSet;
	}

	/**
	 * A failure to close the statement is thrown before the connection release is attempted.
	 */
	public void closeStatements() throws SQLException {
		this.strError = new String();
		boolean bError = false;

		try {
			if (this.preparedStatement != null) {
				this.preparedStatement.close();
			}
		} catch (SQLException sqlex) {
			this.strError += "Msg="
					+ sqlex.getMessage()
					+ ", Error code="
					+ sqlex.getErrorCode()
					+ ", State="
					+ sqlex.getSQLState()
					+ "\r\n";
			bError = true;
		}

		this.preparedStatement = null;

		if (bError) {
			throw new SQLException(this.strError);
		}

		// False means freeConnection threw, and strError holds its message.
		if (this.closeConnections() == false) {
			throw new SQLException(this.strError);
		}
	}

	/**
	 * Descripcion: Prepara los prepared statements.
	 * 
	 * @param nBrowseMode
	 * @throws SQLException
	 * @throws GcqsQuerySystemException
	 */
	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
		// Exactly one argument block is required for the single query, or code 6 is thrown before
		// a connection is opened.
		if (vArguments.size() != 1) {
			throw new GcqsQuerySystemException(
					6L,
					"Arguments blocks and number queries do not match");
		}

		if (this.openConnections() == false) {
			throw new SQLException(this.strError);
		}

		// Each NVL(?, column) compares the column with the bound value and falls back to the
		// column itself; because executeQuerys binds with setLong, both positions receive numbers,
		// so the arguments "3" and "7" restrict the rows to ID_SORT_CRITERIA 3 and
		// ID_TYPE_INFO_MANAGE 7. DISTINCT keeps a property once even when it is linked through
		// several management rows.
		String query =  "SELECT DISTINCT   "+
                         "\t CENBDT_PROPERTIES.ID_PROPERTY,   "+
                         "\t CENBDT_PROPERTIES.DESCRIPTION,   "+
                         "\t CENBDT_PROPERTIES.IS_VALUE_STRING,   "+
                         "\t CENBDT_PROPERTIES.IS_VALUE_NUMBER,   "+
                         "\t CENBDT_PROPERTIES.IS_VALUE_DATE,   "+
                         "\t CENBDT_PROPERTIES.IS_VALUE_BOOLEAN   "+
                         "FROM   "+
                         "\t CENBDT_PROPERTIES,   "+
                         "\t CENBDT_INFO_MANAGE_PROP,   "+
                         "\t CENBDT_INFO_MANAGEMENT,   "+
                         "\t CENBDT_SORT_CRITERIA   "+
                         "WHERE   "+
                         "\t CENBDT_SORT_CRITERIA.ID_SORT_CRITERIA = NVL(? ,CENBDT_SORT_CRITERIA.ID_SORT_CRITERIA)"
														+	" AND   "+
                         "\t CENBDT_INFO_MANAGEMENT.ID_MANAGE_CRITERIA = CENBDT_SORT_CRITERIA.ID_MANAGE_CRITERIA"
														+	" AND   "+
                         "\t CENBDT_INFO_MANAGEMENT.ID_TYPE_INFO_MANAGE = NVL (? , CENBDT_INFO_MANAGEMENT.ID_TYPE_INFO_MANAGE)"
														+	" AND   "+
                         "\t CENBDT_INFO_MANAGE_PROP.ID_INFO_MANAGEMENT = CENBDT_INFO_MANAGEMENT.ID_INFO_MANAGEMENT"
														+	" AND   "+
                         "\t CENBDT_PROPERTIES.ID_PROPERTY = CENBDT_INFO_MANAGE_PROP.ID_PROPERTY";

		// Every occurrence of "LAN_i18N" in the SQL is replaced by the upper-cased language code.
		query = replaceLanguage(query, "LAN_i18N" , this.strLanguageUser);
                         
		preparedStatement = conndbcenbdi.prepareStatement(query,
				nBrowseMode,
				ResultSet.CONCUR_READ_ONLY);
		// 0 leaves the row count unlimited.
		preparedStatement.setMaxRows(0);
	}

	/**
	 * Sustituye todas las apariciones de aOldPattern en aInput por aNewPattern.
	 */
	public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern) {
		// An empty pattern returns the input unchanged, because indexOf("") would match at
		// startIdx every time and the loop would never advance.
		if (aOldPattern.equals("")) {
			return aInput;
		}

		StringBuffer result = new StringBuffer();

		// startIdx and idxOld delimit various chunks of aInput; these
		// chunks always end where aOldPattern begins
		int startIdx = 0;
		int idxOld = 0;
		// For example, with input "A LAN_i18N B" and replacement "ES", the match at index 2
		// appends "A " and "ES", startIdx becomes 10, no further match is found, and " B" is
		// appended, giving "A ES B". Matches never overlap, because the search resumes after the
		// whole match.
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
	 * Descripcion: Se abren las conexiones.
	 */
	private boolean openConnections() {
		// Returns true at once for an injected connection; otherwise the pool is asked only when
		// no connection is held.
		boolean bOk = true;

		strError = new String();
		if (bSetConnection == false) {
			try {
				if (this.conndbcenbdi == null) {
					this.conndbcenbdi = (Connection) refPool.getConnection("dbcenbdi",
							"CENBDT_IG_PROPERTIES_INFO_MANAGE_MTD");
				}
			} catch (Exception excp) {
				this.strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		}

		return bOk;
	}

	/**
	 * Descripcion: Se cierran las conexiones.
	 */
	private boolean closeConnections() {
		// Only a pooled connection is freed, and the field is nulled even if freeConnection
		// throws, so a later open fetches a new connection.
		boolean bOk = true;

		this.strError = new String();
		if (bSetConnection == false) {
			try {
				if (this.conndbcenbdi != null) {
					this.refPool.freeConnection("dbcenbdi",
							"CENBDT_IG_PROPERTIES_INFO_MANAGE_MTD",
							this.conndbcenbdi);
				}
			} catch (Exception excp) {
				this.strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			this.conndbcenbdi = null;
		}
		return bOk;
	}

	/**
	 * Descripcion: Se ejecuta la consulta a bbdd.
	 * 
	 * @throws GcqsQuerySystemException
	 */
	private boolean executeQuerys() throws GcqsQuerySystemException {
		Vector vResultSetAux = null;
		Vector vResultSetQuery = null;
		Vector vQueryArgument = null;

		try {
			vResultSetAux = new Vector(1);
			vQueryArgument = (Vector) vArguments.get(0);
			//	Se comprueba el numero de argumentos (deberia ser 2).
			if (vQueryArgument.size() != 2) {
				throw new GcqsQuerySystemException(
						1L,
						"Invalid number of arguments");
			}
			// Each value is cast to String, parsed as a Double and truncated, so "12" binds 12 and
			// "12.9" binds 12. A non-String, null or unparsable value throws, and the last catch
			// reports it with code -2.
			preparedStatement.setLong(1, (new Double((String) vQueryArgument.get(0))).longValue());
			preparedStatement.setLong(2, (new Double((String) vQueryArgument.get(1))).longValue());

			vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENBDT_IG_PROPERTIES_INFO_MANAGE_QRY");
			// The ResultSet stays open until closeStatements closes its statement.
			vResultSetQuery.add(1, preparedStatement.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);
			this.vResultSet = vResultSetAux;

			return true;
		} catch (SQLException sqlex) {
			throw new GcqsQuerySystemException(
					-1L,
					sqlex.toString());
		} catch (GcqsQuerySystemException ex) {
			throw ex;
		} catch (Exception ex) {
			// Any unchecked failure, such as ClassCastException or NumberFormatException from
			// binding, is reported with code -2.
			throw new GcqsQuerySystemException(
					-2L,
					ex.toString());
		}
	}

}
