package com.cydenex.ocen.man.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.ResultSet;
import java.util.Vector;

//query of the documents associated with a set of entities of a given entity type
public class CENMAN_DOC_ENTITY_DOCS_TAR_ASOC_METHOD implements IExecutorMethod {

	private String strError = null;
	private String strMethodName = null;
	private Vector vArguments = null;
	private Vector vResultSet = null;
	private boolean bSetConnection = false;
	private java.lang.String strLanguageUser = null;
	private java.sql.PreparedStatement ps0 = null;
	private Pool refPool = Pool.getInstance();
	//connections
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
		// A null connection is ignored. Once set, this connection is never fetched or freed by
		// this class, so the caller keeps ownership.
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
		// Valid only after a successful execute. Element 1 of the single block is the ResultSet.
		if (strQueryName.equals("CENMAN_DOC_ENTITY_DOCS_TAR_ASOC_QUERY")) return (java.sql.ResultSet) (((Vector) vResultSet
				.get(0)).get(1)); //result of an executed query

		throw new isf.domain.gcqs.NameNotFoundException(13,
				strQueryName);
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
	 *            browse mode.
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

		if (bError || !closeConnections()) throw new java.sql.SQLException(strError);
	}

	/**
	 * prepare the query.
	 * 
	 * @param nBrowseMode
	 *            browse mode.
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
		String sQueryToken0 = "SELECT    DOC.ID_DOCUM ID_DOCUM, DOC.COD_DOCUM COD_DOCUM,"
				+ "    DOCENT.OPTIMIST_LOCK OPTIMIST_LOCK, DOC.VERSION_DOCUM VERSION_DOCUM,"
				+ "    DOC.TITULO_DOCUM TITULO_DOCUM, DOC.FECHA_ELABORACION FECHA_ELABORACION,"
				+ "    TD.DESCRIPCION DESC_TIPO_DOCUM, DOC.DOC_FLAG DOC_FLAG, DOC.NODO NODO,"
				+ "    (SELECT COD_FUNCIONAL FROM CENBDE_ELEMENTOS WHERE NODO = ID_SECUENCIAL_ELEMENTOS) AS DES_NODO,"
				+ "    DOC.COD_ESTADO_DOCUM COD_ESTADO_DOCUM,"
				+ "    (CENBDT_TRASLATE_VIEWID('DG2', 'DES', COD_ESTADO_DOCUM, ?)) AS DES_ESTADO_DOCUM,"
				+ "    DOC.TIPO_ALMACENAMIENTO TIPO_ALMACENAMIENTO, DOC.PATH_DOCUM PATH_DOCUM,"
				+ "    DOC.COD_EXTERNO COD_EXTERNO, length(doc_bytes) as tam_bytes,"
				+ "    DOCENT.send_mobile,"
				+ "    DOC.NOMBRE_FICHERO, DOCENT.ID_ENTIDADES_DOCUM, DOC.OBSERVACIONES, DOCENT.id_entidad,"
				+ "    (select firmas from CENMAN_EM_OT_DOC_EXT_TAR where id_tarea = DOCENT.ID_ENTIDAD and id_docum = DOCENT.ID_DOCUM) as firmas"
				+ "    FROM CENBDT_DOCUMENTOS DOC,"
				+ "    (SELECT CODIGO, DESCRIPCION, ORDEN FROM CENBDT_V_TIPO_DOCUM WHERE NVL (UPPER(COD_IDIOMA), UPPER(? ) ) = UPPER(? ) ) TD,"
				+ "    cenbdt_doc_entidades_docum DOCENT," + "    CENBDT_DOC_TIPO_ENTIDAD TIPENT"
				+ "    WHERE DOC.COD_TIPO_DOCUM = TD.CODIGO"
				+ "    AND DOC.ID_DOCUM = DOCENT.ID_DOCUM"
				+ "    AND DOCENT.ID_ENTIDAD IN (? )"
				+ "    AND TIPENT.ID_TIPO_ENTIDAD = DOCENT.ID_TIPO_ENTIDAD"
				+ "    AND TIPENT.COD_TIPO_ENTIDAD = ?" + "    ORDER BY TD.ORDEN, TD.DESCRIPCION";

		// The block holds three values in this order: [0] the entity type code, [1] a String[] of
		// entity ids, [2] the language used for the document type descriptions.
		Vector vQueryArgument = null;
		//subvector of the query arguments
		vQueryArgument = (Vector) (vArguments.get(0));
		//first query
		if (vQueryArgument.size() != 3) //arguments don't match
		throw new GcqsQuerySystemException(1,
				"Invalid number of arguments");

		// Records which cast is being tried, so a ClassCastException reports code 11 when an array
		// was expected and 12 for a single value.
		boolean bArrayExpected = false;
		try {
			//StringArg0 and StringArg1: handle the argument
			bArrayExpected = false;
			String strLanguageArg = (String) (vQueryArgument.get(2));

			//StringArg2: handle the argument (it is an array of strings)
			bArrayExpected = true;
			String[] aEntityIds = (String[]) (vQueryArgument.get(1));
			// An empty array would leave an empty IN list, which is not valid SQL, so it is
			// rejected with code 19.
			if (aEntityIds.length == 0) { throw new GcqsQuerySystemException(
					19, "Empty arrays not allowed");
			}

			//StringArg3: handle the argument
			bArrayExpected = false;
			String strEntityType = (String) (vQueryArgument.get(0));

			//one placeholder per entity id
			StringBuffer sbPlaceholders = new StringBuffer();
			// Three ids give "?, ?, ?".
			for (int i = 0; i < aEntityIds.length; i++) {
				if (i > 0) sbPlaceholders.append(", ");
				sbPlaceholders.append("?");
			}
			// The pattern must match the query text exactly, including the space before the
			// bracket. Otherwise the list stays a single placeholder and the extra id bindings
			// exceed the parameter count.
			sQueryToken0 = replaceLanguage(sQueryToken0, "DOCENT.ID_ENTIDAD IN (? )",
					"DOCENT.ID_ENTIDAD IN (" + sbPlaceholders.toString() + ")");

			ps0 = conndbcenman.prepareStatement(sQueryToken0, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
			ps0.setMaxRows(0);

			// Indexes follow the placeholder order in the text. Index 1 is the language for
			// CENBDT_TRASLATE_VIEWID, 2 and 3 are the document type language, then one index per
			// entity id, then the entity type. With two ids, the ids take 4 and 5 and the type
			// takes 6.
			int nParam = 1;
			//current language
			ps0.setString(nParam++, strLanguageUser);
			// Both copies take the same value. Types with a null COD_IDIOMA then compare equal to
			// any language and are always listed; others are listed only when their language
			// matches, ignoring case.
			ps0.setString(nParam++, strLanguageArg);
			ps0.setString(nParam++, strLanguageArg);
			for (int i = 0; i < aEntityIds.length; i++) {
				ps0.setString(nParam++, aEntityIds[i]);
			}
			ps0.setString(nParam++, strEntityType);
		} catch (java.lang.ClassCastException clcex) {
			throw new GcqsQuerySystemException((bArrayExpected ? 11
					: 12), (bArrayExpected ? "An array value"
					: "A primitive value")
					+ " was expected");
		}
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
		// would never end.
		if (aOldPattern.equals("")) return aInput;

		StringBuffer result = new StringBuffer();
		int startIdx = 0;
		int idxOld = 0;

		// Matches are replaced left to right without overlap.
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
					"CENMAN_DOC_ENTITY_DOCS_TAR_ASOC_METHOD");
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
						"CENMAN_DOC_ENTITY_DOCS_TAR_ASOC_METHOD", conndbcenman);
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
	 * executes the queries.
	 */
	private boolean executeQuerys() throws GcqsQuerySystemException {

		try {
			Vector vResultSetAux = new Vector(1);

			Vector vResultSetQuery = null;

			vResultSetQuery = new Vector(2);
			//vResultSetQuery will contain the query results
			vResultSetQuery.add(0, "CENMAN_DOC_ENTITY_DOCS_TAR_ASOC_QUERY"); //query result name

			// All parameters were bound in prepare. The ResultSet stays open on ps0, so
			// closeStatements must wait until it has been read.
			vResultSetQuery.add(1, ps0.executeQuery()); //query results
			vResultSetAux.add(0, vResultSetQuery);

			// Results are published only after success, so a failed run leaves the previous
			// results in place.
			vResultSet = vResultSetAux;

			return true;
		} catch (java.sql.SQLException sqlex) {
			throw new GcqsQuerySystemException(-1, sqlex.toString());
		} catch (Exception excp) {
			throw new GcqsQuerySystemException(-2, excp.toString());
		}
	}
}
