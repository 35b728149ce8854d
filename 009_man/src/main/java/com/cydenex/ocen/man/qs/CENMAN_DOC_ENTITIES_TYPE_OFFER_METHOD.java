/*
 * Lists the offers linked to one document for one entity type, each with its service description
 * translated into the user's language. A caller first supplies the language and a single argument
 * block, then calls execute. Execute builds the statement on a pooled or externally supplied
 * connection in prepare, and binds and runs it in executeQuerys. The ResultSet, kept under the
 * query name in vResultSet, stays usable until closeStatements closes the statement and frees a
 * pooled connection.
 */
package com.cydenex.ocen.man.qs;

public class CENMAN_DOC_ENTITIES_TYPE_OFFER_METHOD implements
		isf.domain.gcqs.IExecutorMethod {
	private String strError = null;

	private String strMethodName = null;

	private java.util.Vector vArguments = null;

	private java.util.Vector vResultSet = null;

	/**
	 * True once setConnection has installed an external connection; from then on openConnections
	 * and closeConnections leave the connection alone.
	 */
	private boolean bSetConnection = false;

	private String strLanguageUser = null;

	private java.sql.PreparedStatement ps0 = null;

	private isf.db.Pool refPool = isf.db.Pool.getInstance();

	private java.sql.Connection conndbcenman = null;

	// begin executor class functions
	public void init(String strMethod, java.util.Vector vArgumentValues,
			long lUserId, String strUserName, long lProfileId,
			String strLanguage, String strCountry) {
		strMethodName = strMethod;
		// Uppercased once; the same value feeds the translation call in the query.
		strLanguageUser = strLanguage.toUpperCase();
		vArguments = vArgumentValues;
	}

	public void setConnection(java.sql.Connection conn) {
		if (conn != null) {
			closeConnections();
			conndbcenman = conn;
			bSetConnection = true;
		}
	}

	public java.util.Vector getMaxNumberOfRecords() {
		java.util.Vector vMaxNumberOfRecords = new java.util.Vector(1);
		// Holds one 0 for the one query this executor runs.
		vMaxNumberOfRecords.add(0, new Integer(0));
		return vMaxNumberOfRecords;
	}

	public java.sql.ResultSet getResultSet(String strQueryName)
			throws isf.domain.gcqs.NameNotFoundException {
		// No other query name is served; any other name raises NameNotFoundException with code 13.
		if (strQueryName.equals("CENMAN_DOC_ENTITIES_TYPE_OFFER_QUERY")) {
			return (java.sql.ResultSet) ((java.util.Vector) vResultSet.get(0))
					.get(1);
		} else
			throw new isf.domain.gcqs.NameNotFoundException(13L, strQueryName);
	}

	public boolean execute() throws isf.util.GcqsQuerySystemException {
		// Forward-only is the default browse mode for both argument-free and argument-taking
		// calls.
		return execute(java.sql.ResultSet.TYPE_FORWARD_ONLY);
	}

	public boolean execute(int nBrowseMode)
			throws isf.util.GcqsQuerySystemException {
		try {
			prepare(nBrowseMode);
			return executeQuerys();
		} catch (isf.util.GcqsQuerySystemException ex) {
			throw ex;
		} catch (java.sql.SQLException ex) {
			throw new isf.util.GcqsQuerySystemException((-1L), ex.toString());
		}
	}

	public boolean execute(String strMethod, java.util.Vector vArgumentsParam)
			throws isf.util.GcqsQuerySystemException {
		return execute(strMethod, vArgumentsParam,
				java.sql.ResultSet.TYPE_FORWARD_ONLY);
	}

	public boolean execute(String strMethod,
			java.util.Vector vArgumentsParam, int nBrowseMode)
			throws isf.util.GcqsQuerySystemException {
		try {
			// Runs before the fields are overwritten, so the statement and any borrowed connection
			// from an earlier run are released.
			closeStatements();
			strMethodName = strMethod;
			vArguments = vArgumentsParam;
			prepare(nBrowseMode);
			return executeQuerys();
		} catch (isf.util.GcqsQuerySystemException ex) {
			throw ex;
		} catch (java.sql.SQLException ex) {
			throw new isf.util.GcqsQuerySystemException((-1L), ex.toString());
		}
	}

	public java.util.Vector getResults() {
		return vResultSet;
	}

	public void closeStatements() throws java.sql.SQLException {
		// Reset at the start so only this call's errors reach the thrown exception.
		strError = new String();
		boolean bError = false;
		try {
			if (ps0 != null)
				ps0.close();
		} catch (java.sql.SQLException e) {
			strError += "Msg=" + e.getMessage() + ", Error code="
					+ e.getErrorCode() + ", State=" + e.getSQLState() + "\r\n";
			bError = true;
		}
		ps0 = null;
		// Throws if either the statement close or the connection release failed.
		if (bError || !closeConnections())
			throw new java.sql.SQLException(strError);
	}

	private void prepare(int nBrowseMode) throws java.sql.SQLException,
			isf.util.GcqsQuerySystemException {
		if (vArguments.size() != 1)
			throw new isf.util.GcqsQuerySystemException(6L,
					"Arguments blocks and number queries do not match");

		// Fails with the collected pool error message if no connection could be obtained.
		if (!openConnections()) {
			throw new java.sql.SQLException(strError);
		}

		// QUERY 0
		String sQueryToken0 = "SELECT "
				+ "  CENMAN_RP_OFERTA.ID_OFERTA AS ID_ENTIDAD ,"
				+ "   CENMAN_RP_OFERTA.COD_OFERTA ,"
				+ "   CENMAN_RP_OFERTA.NUM_VERSION ,"
				+ "   CENMAN_RP_OFERTA.DES_OFERTA ," + "   "
				+ "(SELECT CENBDT_TRASLATE_TEXT(CENBDT_V_EM_SERVICIOS.DESCRIPCION, ?) AS DESCRIPCION "
				+ "FROM   CENBDT_V_EM_SERVICIOS" + " WHERE CODIGO ="
				+ " CENMAN_RP_OFERTA.COD_SERV_EJEC AND ROWNUM = 1) AS DES_SERV_EJEC"
				+ "   FROM " + "  CENMAN_RP_OFERTA ," + "   CENBDT_V_DOC_ENTIDADES_DOCUM"
				+ "   WHERE " + "  CENBDT_V_DOC_ENTIDADES_DOCUM.ID_DOCUM = ?"
				+ "   AND CENBDT_V_DOC_ENTIDADES_DOCUM.ID_TIPO_ENTIDAD = ?"
				+ "   AND CENMAN_RP_OFERTA.ID_OFERTA = CENBDT_V_DOC_ENTIDADES_DOCUM.ID_ENTIDAD"
				+ "   ORDER BY CENMAN_RP_OFERTA.COD_OFERTA";

		// The result set is always read-only; nBrowseMode only picks forward-only or scrollable.
		ps0 = conndbcenman.prepareStatement(sQueryToken0, nBrowseMode,
				java.sql.ResultSet.CONCUR_READ_ONLY);
		ps0.setMaxRows(0);
	}

	public static String replaceLanguage(String aInput, String aOldPattern,
			String aNewPattern) {
		if (aOldPattern.equals(""))
			return aInput;
		StringBuffer result = new StringBuffer();
		int startIdx = 0;
		int idxOld = 0;
		// Each pass copies the text up to the match, appends the replacement and resumes after the
		// match. For example, ("xAy", "A", "BB") returns "xBBy".
		while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {
			result.append(aInput.substring(startIdx, idxOld));
			result.append(aNewPattern);
			startIdx = idxOld + aOldPattern.length();
		}
		result.append(aInput.substring(startIdx));
		return result.toString();
	}

	private boolean openConnections() {
		boolean bOk = true;
		strError = new String();
		// Skipped for an external connection, which is never borrowed here.
		if (!bSetConnection) {
			try {
				if (conndbcenman == null)
					conndbcenman = refPool.getConnection("dbcenman",
							"CENMAN_DOC_ENTITIES_TYPE_OFFER_METHOD");
			} catch (Exception excp) {
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		}
		return bOk;
	}

	private boolean closeConnections() {
		boolean bOk = true;
		strError = new String();
		// An external connection is neither freed nor cleared; only a pooled one is returned and
		// nulled.
		if (!bSetConnection) {
			try {
				if (conndbcenman != null)
					refPool.freeConnection("dbcenman",
							"CENMAN_DOC_ENTITIES_TYPE_OFFER_METHOD",
							conndbcenman);
			} catch (Exception excp) {
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			conndbcenman = null;
		}
		return bOk;
	}

	private boolean executeQuerys() throws isf.util.GcqsQuerySystemException {
		try {
			java.util.Vector vResultSetAux = new java.util.Vector(1);
			java.util.Vector vQueryArgument = (java.util.Vector) vArguments
					.get(0);
			// Exactly two values are expected, the document id and the entity type id; any other
			// count fails with code 1.
			if (vQueryArgument.size() != 2)
				throw new isf.util.GcqsQuerySystemException(1L,
						"Invalid number of arguments");
			// Binding follows the placeholder order: language, document id, entity type id.
			ps0.setString(1, strLanguageUser);
			ps0.setLong(2, new Double((String) vQueryArgument.get(0))
					.longValue());
			ps0.setLong(3, new Double((String) vQueryArgument.get(1))
					.longValue());
			java.util.Vector vResultSetQuery = new java.util.Vector(2);
			vResultSetQuery.add(0, "CENMAN_DOC_ENTITIES_TYPE_OFFER_QUERY");
			// The statement stays open after this, so the ResultSet stays readable until
			// closeStatements.
			vResultSetQuery.add(1, ps0.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);

			vResultSet = vResultSetAux;
			return true;
		} catch (java.sql.SQLException sqlex) {
			throw new isf.util.GcqsQuerySystemException((-1L),
					sqlex.toString());
		} catch (isf.util.GcqsQuerySystemException ex) {
			throw ex;
		} catch (Exception ex) {
			// Failures other than SQL errors, such as a non-numeric id or a block that is not a
			// Vector, become code -2; SQL errors become code -1.
			throw new isf.util.GcqsQuerySystemException((-2L), ex.toString());
		}
	}

}
