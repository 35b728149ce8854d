package com.cydenex.ocen.man.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.ResultSet;
import java.util.Vector;

//query of the documents associated with a work order (ID_OT)
public class CENMAN_DOC_ENTITY_DOCS_ASOC_MOV_METHOD implements IExecutorMethod {

	private String strError = null;
	private String strMethodName = null;
	private Vector vArguments = null;
	private Vector vResultSet = null;
	private boolean bSetConnection = false;
	private java.lang.String strLanguageUser = null;
	private java.sql.PreparedStatement ps0 = null;
	private Pool refPool = Pool.getInstance();
	//db connections
	private java.sql.Connection conndbcenman = null;

	/**
	 * initialization of the class
	 */
	public void init(String strMethod,
			//method name
			Vector vArgumentValues,
			//method arguments
			long lUserId, String strUserName, long lProfileId, String strLanguage,
			//user parameters
			String strCountry) {
		this.strMethodName = strMethod;
		this.strLanguageUser = strLanguage.toUpperCase();
		this.vArguments = vArgumentValues;
	}

	/**
	 * sets an external db connection, freeing the pooled one.
	 * 
	 * @param conn
	 *            connection to use.
	 */
	public void setConnection(Connection conn) {
		// A null connection is ignored. Any pooled connection is freed before being replaced.
		// While bSetConnection is set, the open and close helpers never fetch or free this one, so
		// the caller keeps ownership.
		if (conn != null) {
			closeConnections();
			this.conndbcenman = conn;
			bSetConnection = true;
		}
	}

	/**
	 * maximum number of possible records
	 */
	public Vector getMaxNumberOfRecords() {
		Vector vMaxNumberOfRecords = new Vector(1);
		vMaxNumberOfRecords.add(0, new Integer(0));
		return vMaxNumberOfRecords;
	}

	/**
	 * returns the results of a query executed during the method execution.
	 * 
	 * @param strQueryName
	 *            name of a query.
	 */
	public java.sql.ResultSet getResultSet(String strQueryName)
			throws isf.domain.gcqs.NameNotFoundException {
		// Valid only after a successful execute, since vResultSet is null before that. In the
		// block, element 0 is the query name and element 1 is its ResultSet.
		if (strQueryName.equals("CENMAN_DOC_ENTITY_DOCS_ASOC_MOV_QUERY")) return (java.sql.ResultSet) (((Vector) vResultSet
				.get(0)).get(1)); //result of an executed query

		throw new isf.domain.gcqs.NameNotFoundException(13, strQueryName);
	}

	/**
	 * prepare and execute the querys
	 */
	public boolean execute() throws GcqsQuerySystemException {
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}

	/**
	 * prepare and execute the querys
	 * 
	 * @param nBrowseMode
	 *            result set type.
	 */
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
		try {
			prepare(nBrowseMode);
			return executeQuerys();
		} catch (GcqsQuerySystemException excp) {
			throw excp;
		} catch (java.sql.SQLException sqlex) {
			throw new GcqsQuerySystemException(-1, sqlex.toString());
		}
	}

	/**
	 * prepare and execute the querys with a new strings/arguments.
	 * 
	 * @param strMethod
	 *            method name.
	 * @param vArgumentsParam
	 *            arguments.
	 */
	public boolean execute(String strMethod, Vector vArgumentsParam)
			throws GcqsQuerySystemException {
		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}

	/**
	 * prepare and execute the querys with a new strings/arguments.
	 * 
	 * @param strMethod
	 *            method name.
	 * @param vArgumentsParam
	 *            arguments.
	 * @param nBrowseMode
	 *            result set type.
	 */
	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode)
			throws GcqsQuerySystemException {
		try {
			//we clean the previous statements
			closeStatements();

			this.strMethodName = strMethod;
			this.vArguments = vArgumentsParam;

			prepare(nBrowseMode);

			return executeQuerys();
		} catch (GcqsQuerySystemException gcqsex) {
			throw gcqsex;
		} catch (java.sql.SQLException sqlex) {
			throw new GcqsQuerySystemException(-1, sqlex.toString());
		}
	}

	/**
	 * get the results.
	 */
	public Vector getResults() {
		return vResultSet;
	}

	/**
	 * closes the statement and frees the pooled connection.
	 */
	public void closeStatements() throws java.sql.SQLException {
		strError = new String();
		boolean bError = false;
		try {
			if (ps0 != null) ps0.close();
		} catch (java.sql.SQLException sqlex) {
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode()
					+ ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		ps0 = null;

		// closeConnections resets strError, so if only freeing the connection fails the message
		// holds just that error.
		if (bError || !closeConnections()) throw new java.sql.SQLException(strError);
	}

	/**
	 * prepare the query.
	 * 
	 * @param nBrowseMode
	 *            result set type.
	 */
	private void prepare(int nBrowseMode) throws java.sql.SQLException, GcqsQuerySystemException {

		if (vArguments.size() != 1)//number of query arguments doesn't match number of queries
		throw new GcqsQuerySystemException(6,
				"Arguments blocks and number queries do not match");

		if (!openConnections())//open connections
		throw new java.sql.SQLException(strError);
		//
		//query type statement to prepare
		//
		String sQueryToken0 = "SELECT ID_OT, ID_DOCUM, COD_DOCUM, TITULO_DOCUM, NOMBRE_FICHERO, FLG_ENVIAR_MOBILE,"
				+ "   NVL( (SELECT ID_ENTIDADES_DOCUM FROM CENBDT_V_DOC_ENTIDADES_DOCUM WHERE ID_DOCUM = CENBDT_DOCUMENTOS.ID_DOCUM"
				+ "   AND ID_TIPO_ENTIDAD = (SELECT ID_TIPO_ENTIDAD FROM CENBDT_V_DOC_TIPO_ENTIDAD WHERE COD_TIPO_ENTIDAD ="
				+ "   (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'MAN_ENTITY_OT')"
				+ "   AND ID_ENTIDAD = CENMAN_EM_OT_DOC_EXT.ID_OT)), ROWNUM) AS ID_ENTIDADES_DOCUM, FIRMAS, FECHA_INICIO, FECHA_FIN, CENBDT_DOCUMENTOS.PATH_DOCUM"
				+ "   FROM CENMAN_EM_OT_DOC_EXT, CENBDT_DOCUMENTOS"
				+ "   WHERE CENMAN_EM_OT_DOC_EXT.ID_OT = ?"
				+ "   AND CENMAN_EM_OT_DOC_EXT.ID_DOCUMENTO = CENBDT_DOCUMENTOS.ID_DOCUM";

		//we replace the language placeholder in the query
		sQueryToken0 = replaceLanguage(sQueryToken0, "LAN_i18N", strLanguageUser);
		// The only parameter is the ID_OT bound in executeQuerys. When a document has no entity
		// link of the type configured under 'MAN_ENTITY_OT', ID_ENTIDADES_DOCUM falls back to
		// ROWNUM.
		ps0 = conndbcenman.prepareStatement(sQueryToken0, nBrowseMode,
				ResultSet.CONCUR_READ_ONLY);
		ps0.setMaxRows(0);
	}

	/**
	 * replaces every occurrence of a pattern in a text.
	 * 
	 * @param aInput
	 *            text.
	 * @param aOldPattern
	 *            pattern to replace.
	 * @param aNewPattern
	 *            replacement.
	 */
	public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern) {
		// indexOf finds an empty pattern at every position without advancing startIdx, so the loop
		// below would never end.
		if (aOldPattern.equals("")) return aInput;

		StringBuffer result = new StringBuffer();
		int startIdx = 0;
		int idxOld = 0;

		// Matches are replaced left to right without overlap. Replacing "?" by "x" in "a?b?" gives
		// "axbx".
		while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {
			result.append(aInput.substring(startIdx, idxOld));
			result.append(aNewPattern);
			startIdx = idxOld + aOldPattern.length();
		}

		result.append(aInput.substring(startIdx));

		return result.toString();
	}

	/**
	 * opens connections.
	 * 
	 * @return false if a connection could not be obtained
	 */

	private boolean openConnections() {
		boolean bOk = true;
		strError = new String();

		if (!bSetConnection) {
			try {//Get a connection to the indicated data base
			// An existing connection is reused. The pool is asked only when none is held.
			if (conndbcenman == null) conndbcenman = refPool.getConnection("dbcenman",
					"CENMAN_DOC_ENTITY_DOCS_ASOC_MOV_METHOD");
			} catch (Exception excp) {
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		}

		return bOk;
	}

	/**
	 * closes connections.
	 * 
	 * @return false if a connection could not be freed
	 */
	private boolean closeConnections() {
		boolean bOk = true;
		strError = new String();

		if (!bSetConnection) {
			//close the connection
			try {
				if (conndbcenman != null) refPool.freeConnection("dbcenman",
						"CENMAN_DOC_ENTITY_DOCS_ASOC_MOV_METHOD", conndbcenman);
			} catch (Exception excp) {
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			// Cleared even if freeing failed, so the next open asks the pool again.
			conndbcenman = null;
		}

		return bOk;
	}

	/**
	 * executing the queries.
	 */
	private boolean executeQuerys() throws GcqsQuerySystemException {

		try {
			Vector vResultSetAux = new Vector(1);

			Vector vResultSetQuery = null;
			//subvector of the query arguments
			Vector vQueryArgument = (Vector) (vArguments.get(0));

			// The block holds exactly one value, the work order id.
			if (vQueryArgument.size() != 1) //arguments don't match
			throw new GcqsQuerySystemException(1,
					"Invalid number of arguments");

			// The id arrives as a String and passes through Double. "1234" and "1234.0" both give
			// 1234, and "12.9" becomes 12. Non-numeric text or a non-String value ends with code
			// -2.
			ps0.setLong(1, (new Double((String) (vQueryArgument.get(0)))).longValue());

			vResultSetQuery = new Vector(2);
			//vResultSetQuery will contain the query results
			vResultSetQuery.add(0, "CENMAN_DOC_ENTITY_DOCS_ASOC_MOV_QUERY"); //query result name

			// The ResultSet stays open on ps0. Closing the statement closes it too, so
			// closeStatements must wait until the caller has read it.
			vResultSetQuery.add(1, ps0.executeQuery()); //query results
			vResultSetAux.add(0, vResultSetQuery);

			// Results are published only after success, so a failed run leaves the previous
			// results in place.
			vResultSet = vResultSetAux;

			return true;
		} catch (java.sql.SQLException sqlex) {
			throw new GcqsQuerySystemException(-1, sqlex.toString());
		} catch (GcqsQuerySystemException gcqsex) {
			throw gcqsex;
		} catch (Exception excp) {
			throw new GcqsQuerySystemException(-2, excp.toString());
		}
	}
}
