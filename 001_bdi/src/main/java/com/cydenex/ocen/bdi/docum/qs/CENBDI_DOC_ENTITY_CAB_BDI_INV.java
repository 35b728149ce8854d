/*
 * Looks up one inventory by its sequential id and returns its code and name along with the
 * functional code, name and translated type description of each of its elements. Calls run in this
 * order: init, then an execute overload (prepare, then executeQuerys), then getResults or
 * getResultSet, then closeStatements. The open ResultSet is kept as the second item of a single
 * name and ResultSet pair in vResultSet. A connection given through setConnection is used as is,
 * while one taken from the pool is freed by closeStatements.
 */
package com.cydenex.ocen.bdi.docum.qs;

import java.sql.ResultSet;

public class CENBDI_DOC_ENTITY_CAB_BDI_INV implements isf.domain.gcqs.IExecutorMethod
{

	private String strError = null;
	private String strMethodName = null;
	private java.util.Vector vArguments = null;
	private java.util.Vector vResultSet = null;
	/**
	 * Once true, the connection-opening and connection-freeing methods skip the pool entirely.
	 */
	private boolean bSetConnection = false;
	private String strLanguageUser = null;

	private java.sql.PreparedStatement psQuery = null;

	private isf.db.Pool refPool = isf.db.Pool.getInstance();
	private java.sql.Connection conndbcenbdi = null;

	public CENBDI_DOC_ENTITY_CAB_BDI_INV()
	{
	}

	public void init(String strMethod, java.util.Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
	{
		strMethodName = strMethod;
		// The upper-cased code later replaces LAN_i18N in the SQL text, and a null language throws
		// NullPointerException here.
		strLanguageUser = strLanguage.toUpperCase();
		vArguments = vArgumentValues;
	}

	public void setConnection(java.sql.Connection conn)
	{
		if (conn != null) {
			// Frees a pooled connection taken earlier, but only while bSetConnection is still
			// false.
			closeConnections();
			conndbcenbdi = conn;
			bSetConnection = true;
		}
	}

	public java.util.Vector getMaxNumberOfRecords()
	{
		java.util.Vector vMaxNumberOfRecords = new java.util.Vector(1);
		vMaxNumberOfRecords.add(0, new Integer(0));
		return vMaxNumberOfRecords;
	}

	public java.sql.ResultSet getResultSet(String strQueryName) throws isf.domain.gcqs.NameNotFoundException
	{
		// Any name other than the stored one raises code 13.
		if (strQueryName.equals("CENBDI_DOC_ENTITY_CAB_BDI_INV"))
			return (java.sql.ResultSet) ((java.util.Vector) vResultSet.get(0)).get(1);
		else
			throw new isf.domain.gcqs.NameNotFoundException(13L, strQueryName);
	}

	public boolean execute() throws isf.util.GcqsQuerySystemException
	{
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}

	public boolean execute(int nBrowseMode) throws isf.util.GcqsQuerySystemException
	{
		try {
			// Runs with the arguments stored by init and does not close an earlier statement
			// first.
			prepare(nBrowseMode);
			return executeQuerys();
		} catch (isf.util.GcqsQuerySystemException ex) {
			throw ex;
		} catch (java.sql.SQLException ex) {
			throw new isf.util.GcqsQuerySystemException(-1L, ex.toString());
		}
	}

	public boolean execute(String strMethod, java.util.Vector vArgumentsParam) throws isf.util.GcqsQuerySystemException
	{
		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}

	public boolean execute(String strMethod, java.util.Vector vArgumentsParam, int nBrowseMode) throws isf.util.GcqsQuerySystemException
	{
		try {
			// Frees the previous statement and pooled connection before new arguments are
			// prepared.
			closeStatements();
			strMethodName = strMethod;
			vArguments = vArgumentsParam;
			prepare(nBrowseMode);
			return executeQuerys();
		} catch (isf.util.GcqsQuerySystemException ex) {
			throw ex;
		} catch (java.sql.SQLException ex) {
			throw new isf.util.GcqsQuerySystemException(-1L, ex.toString());
		}
	}

	public java.util.Vector getResults()
	{
		return vResultSet;
	}

	public void closeStatements() throws java.sql.SQLException
	{
		strError = new String();
		boolean bError = false;
		try {
			// Closing the statement also closes its ResultSet under JDBC, so no caller should read
			// the results after this.
			if (psQuery != null)
				psQuery.close();
		} catch (java.sql.SQLException sqlex) {
			strError += "Msg=" + sqlex.getMessage()
					+ ", Error code=" + sqlex.getErrorCode()
					+ ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}

		psQuery = null;

		// When the statement close fails, && skips closeConnections, so the message reports only
		// that failure.
		if (!bError && closeConnections())
			return;
		else
			throw new java.sql.SQLException(strError);
	}

	private void prepare(int nBrowseMode) throws java.sql.SQLException, isf.util.GcqsQuerySystemException
	{
		// Exactly one argument block is expected, and any other count is code 6.
		if (vArguments.size() != 1)
			throw new isf.util.GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");

		if (!openConnections())
			throw new java.sql.SQLException(strError);

		// Both joins are Oracle outer joins. The query returns one row per element of the
		// inventory, or a single row with null element columns when the inventory has none, and a
		// missing type leaves TYPE_DESCRIPTION null.
		String sQuery = "SELECT I.ID_SECUENCIAL_INVENTARIO AS ID , "
				+"  \t I.COD_INVENTARIO AS INVENTORY_CODE , "
				+"  \t I.NOM_INVENTARIO AS INVENTORY_NAME , "
				+"  \t ELEM.COD_FUNCIONAL AS FUNCTIONAL_CODE , "
				+"  \t ELEM.NOM_FUNCIONAL AS FUNCTIONAL_NAME , "
				+"  \t CENBDT_TRASLATE_TEXT (T.NOM_TIPO_ELEMENTO, 'LAN_i18N') AS TYPE_DESCRIPTION "
				+"  FROM CENBDE_INVENTARIO I , "
				+"  \t CENBDE_ELEMENTOS ELEM, "
				+"  \t CENBDE_TIPO_ELEMENTO T "
				+"  WHERE I.ID_SECUENCIAL_INVENTARIO = ? "
				+"  \t AND ELEM.ID_SECUENCIAL_INVENTARIO ( + ) = I.ID_SECUENCIAL_INVENTARIO "
				+"   AND ELEM.COD_TIPO_ELEMENTO = T.COD_TIPO_ELEMENTO ( + )";
		// For example, FR turns 'LAN_i18N' into 'FR'.
		sQuery = replaceLanguage(sQuery,"LAN_i18N",strLanguageUser);

		psQuery = conndbcenbdi.prepareStatement(sQuery, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		// A value of 0 means no JDBC row limit.
		psQuery.setMaxRows(0);
	}

	public static String replaceLanguage( String aInput, String aOldPattern, String aNewPattern){
	    // An empty pattern would match at every index without moving forward, so the input is
	    // returned as is.
	    if (aOldPattern.equals("")) {
	        return aInput;
	      }
	      StringBuffer result = new StringBuffer();
	      int startIdx = 0;
	      int idxOld = 0;
	      // Each pass appends the text before the match and the new pattern, then starts searching
	      // after the match.
	      while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {
	        result.append( aInput.substring(startIdx, idxOld) );
	        result.append( aNewPattern );
	        startIdx = idxOld + aOldPattern.length();
	      }
	      result.append( aInput.substring(startIdx) );
	      return result.toString();
	  }

	private boolean openConnections()
	{
		boolean bOk = true;
		strError = new String();
		if (!bSetConnection) {
			try {
				// Takes a pooled connection only when none is held.
				if (conndbcenbdi==null)
					conndbcenbdi = refPool.getConnection("dbcenbdi", "CENBDI_DOC_ENTITY_CAB_BDI_INV");
			} catch (java.lang.Exception excp) {
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		}
		return bOk;
	}

	private boolean closeConnections()
	{
		boolean bOk = true;
		strError = new String();
		if (!bSetConnection) {
			try {
				if (conndbcenbdi != null)
					refPool.freeConnection("dbcenbdi", "CENBDI_DOC_ENTITY_CAB_BDI_INV", conndbcenbdi);
			} catch (java.lang.Exception excp) {
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			// Set to null even when freeing fails.
			conndbcenbdi = null;
		}
		return bOk;
	}

	private boolean executeQuerys()throws isf.util.GcqsQuerySystemException
	{
		try{
			java.util.Vector vResultSetAux = new java.util.Vector(1);
			java.util.Vector vResultSetQuery = null;

			java.util.Vector vQueryArgument = (java.util.Vector) vArguments.get(0);
			if (vQueryArgument.size() != 1)
				throw new isf.util.GcqsQuerySystemException(1L, "Invalid number of arguments");

			// The id is parsed through Double and truncated, so "7.8" binds 7. A non-numeric, null
			// or non-String value becomes code -2.
			psQuery.setLong(1, new Double((String) vQueryArgument.get(0)).longValue());

			vResultSetQuery = new java.util.Vector(2);
			vResultSetQuery.add(0, "CENBDI_DOC_ENTITY_CAB_BDI_INV");
			vResultSetQuery.add(1, psQuery.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);

			// Replaced only after the query succeeds.
			vResultSet = vResultSetAux;
		} catch (java.sql.SQLException sqlex) {
			// SQL errors map to -1, the size check keeps code 1, and any other error maps to -2.
			throw new isf.util.GcqsQuerySystemException(-1L, sqlex.toString());
		} catch (isf.util.GcqsQuerySystemException ex) {
			throw ex;
		} catch (java.lang.Exception ex) {
			throw new isf.util.GcqsQuerySystemException(-2L, ex.toString());
		}
		return true;
	}
}
