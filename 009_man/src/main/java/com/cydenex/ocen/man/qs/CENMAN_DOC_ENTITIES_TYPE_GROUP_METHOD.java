/*
 * Lists the groupings linked to one document for one entity type, using a single parameterised
 * query over a pooled or caller-supplied JDBC connection. The caller supplies the language and one
 * argument block through init, or through the argument-taking execute. Each execute runs prepare,
 * which opens the connection and builds the statement, then executeQuerys, which binds the
 * parameters and runs it. The open ResultSet is stored in vResultSet for getResultSet and
 * getResults. closeStatements closes the statement, and with it its ResultSet, so it must come
 * after reading.
 */
package com.cydenex.ocen.man.qs;

public class CENMAN_DOC_ENTITIES_TYPE_GROUP_METHOD implements
		isf.domain.gcqs.IExecutorMethod {
	private String strError = null;

	private String strMethodName = null;

	private java.util.Vector vArguments = null;

	private java.util.Vector vResultSet = null;

	private boolean bSetConnection = false;

	private String strLanguageUser = null;

	private java.sql.PreparedStatement ps0 = null;

	private isf.db.Pool refPool = isf.db.Pool.getInstance();

	/**
	 * Holds either a connection borrowed from the pool or one passed to setConnection;
	 * bSetConnection records which, and only a borrowed one is ever returned to the pool.
	 */
	private java.sql.Connection conndbcenman = null;

	// begin executor class functions
	public void init(String strMethod, java.util.Vector vArgumentValues,
			long lUserId, String strUserName, long lProfileId,
			String strLanguage, String strCountry) {
		strMethodName = strMethod;
		// Bound as the first SQL parameter; a null language throws NullPointerException here.
		strLanguageUser = strLanguage.toUpperCase();
		vArguments = vArgumentValues;
	}

	public void setConnection(java.sql.Connection conn) {
		// A null connection is ignored. Any borrowed connection is freed first, because once
		// bSetConnection is true closeConnections frees nothing.
		if (conn != null) {
			closeConnections();
			conndbcenman = conn;
			bSetConnection = true;
		}
	}

	public java.util.Vector getMaxNumberOfRecords() {
		java.util.Vector vMaxNumberOfRecords = new java.util.Vector(1);
		vMaxNumberOfRecords.add(0, new Integer(0));
		return vMaxNumberOfRecords;
	}

	public java.sql.ResultSet getResultSet(String strQueryName)
			throws isf.domain.gcqs.NameNotFoundException {
		// Works only after a successful execute, since vResultSet is null before it. The layout is
		// [[name, ResultSet]], so entry 0, item 1 is the ResultSet.
		if (strQueryName.equals("CENMAN_DOC_ENTITIES_TYPE_GROUP_QUERY")) {
			return (java.sql.ResultSet) ((java.util.Vector) vResultSet.get(0))
					.get(1);
		} else
			throw new isf.domain.gcqs.NameNotFoundException(13L, strQueryName);
	}

	public boolean execute() throws isf.util.GcqsQuerySystemException {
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
			// Releases the previous statement and borrowed connection before the new arguments
			// replace the old ones.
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
		// Cleared even when close failed, so the next prepare builds a new statement.
		ps0 = null;
		if (bError || !closeConnections())
			throw new java.sql.SQLException(strError);
	}

	private void prepare(int nBrowseMode) throws java.sql.SQLException,
			isf.util.GcqsQuerySystemException {
		// One argument block per query, and this executor runs exactly one query; any other count
		// fails with code 6.
		if (vArguments.size() != 1)
			throw new isf.util.GcqsQuerySystemException(6L,
					"Arguments blocks and number queries do not match");

		if (!openConnections()) {
			throw new java.sql.SQLException(strError);
		}

		// QUERY 0
		String sQueryToken0 = "SELECT " + "  CENMAN_INV_AGRUPACION.ID_AGRUPACION AS ID_ENTIDAD ,"
				+ "   CENMAN_INV_AGRUPACION.COD_AGRUPACION ,"
				+ "   CENMAN_INV_AGRUPACION.DES_AGRUPACION ,"
				+ "   CENBDT_TRASLATE_VIEWID('M1A', 'DES', CENMAN_INV_AGRUPACION.TIPO_AGRUPACION, ?) AS TIPO_AGRUPACION,   "
				+ " ( SELECT CENBDE_V_ELEMENTOS.COD_FUNCIONAL   \t\tFROM CENBDE_V_ELEMENTOS   \t\tWHERE CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = CENMAN_INV_AGRUPACION.ID_SECUENCIAL_ELEMENTOS ) AS COD_FUNCIONAL ,   "
				+ " ( SELECT CENBDE_V_INVENTARIO.COD_INVENTARIO   \t\tFROM CENBDE_V_INVENTARIO   \t\tWHERE CENBDE_V_INVENTARIO.ID_SECUENCIAL_INVENTARIO = CENMAN_INV_AGRUPACION.ID_SECUENCIAL_INVENTARIO ) AS COD_INVENTARIO\t\t "
				+ "  FROM " + "  CENMAN_INV_AGRUPACION ,"
				+ "   CENBDT_V_DOC_ENTIDADES_DOCUM" + "   WHERE "
				+ "  CENBDT_V_DOC_ENTIDADES_DOCUM.ID_DOCUM = ?"
				+ "   AND CENBDT_V_DOC_ENTIDADES_DOCUM.ID_TIPO_ENTIDAD = ?"
				+ "   AND CENMAN_INV_AGRUPACION.ID_AGRUPACION = CENBDT_V_DOC_ENTIDADES_DOCUM.ID_ENTIDAD"
				+ "   ORDER BY CENMAN_INV_AGRUPACION.COD_AGRUPACION";

		ps0 = conndbcenman.prepareStatement(sQueryToken0, nBrowseMode,
				java.sql.ResultSet.CONCUR_READ_ONLY);
		// Zero means no row limit in JDBC.
		ps0.setMaxRows(0);
	}

	public static String replaceLanguage(String aInput, String aOldPattern,
			String aNewPattern) {
		// An empty pattern would match at every index without advancing, so the input is returned
		// as is.
		if (aOldPattern.equals(""))
			return aInput;
		StringBuffer result = new StringBuffer();
		int startIdx = 0;
		int idxOld = 0;
		// Replaces non-overlapping matches from left to right. For example, ("a_LANG_b_LANG_",
		// "_LANG_", "EN") matches at 1 and 8, startIdx moves to 7 and then 14, and the result is
		// "aENbEN".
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
		if (!bSetConnection) {
			try {
				// Borrows only when no connection is held, so repeated prepares reuse it; a
				// failure is written to strError and reported as false.
				if (conndbcenman == null)
					conndbcenman = refPool.getConnection("dbcenman",
							"CENMAN_DOC_ENTITIES_TYPE_GROUP_METHOD");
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
		if (!bSetConnection) {
			try {
				if (conndbcenman != null)
					refPool.freeConnection("dbcenman",
							"CENMAN_DOC_ENTITIES_TYPE_GROUP_METHOD",
							conndbcenman);
			} catch (Exception excp) {
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			// Nulled even if freeing failed, so the next open borrows afresh.
			conndbcenman = null;
		}
		return bOk;
	}

	private boolean executeQuerys() throws isf.util.GcqsQuerySystemException {
		try {
			java.util.Vector vResultSetAux = new java.util.Vector(1);
			java.util.Vector vQueryArgument = (java.util.Vector) vArguments
					.get(0);
			// The block must hold exactly two strings, the document id and then the entity type
			// id; any other size fails with code 1.
			if (vQueryArgument.size() != 2)
				throw new isf.util.GcqsQuerySystemException(1L,
						"Invalid number of arguments");
			ps0.setString(1, strLanguageUser);
			// The string is parsed as a Double and then truncated, so "42.9" binds 42 and "1E3"
			// binds 1000. A non-numeric string surfaces as code -2.
			ps0.setLong(2, new Double((String) vQueryArgument.get(0))
					.longValue());
			ps0.setLong(3, new Double((String) vQueryArgument.get(1))
					.longValue());
			java.util.Vector vResultSetQuery = new java.util.Vector(2);
			vResultSetQuery.add(0, "CENMAN_DOC_ENTITIES_TYPE_GROUP_QUERY");
			vResultSetQuery.add(1, ps0.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);

			// Assigned only after the query has run, so a failed execute leaves the earlier
			// results in place.
			vResultSet = vResultSetAux;
			return true;
		} catch (java.sql.SQLException sqlex) {
			throw new isf.util.GcqsQuerySystemException((-1L),
					sqlex.toString());
		} catch (isf.util.GcqsQuerySystemException ex) {
			throw ex;
		} catch (Exception ex) {
			throw new isf.util.GcqsQuerySystemException((-2L), ex.toString());
		}
	}

}
