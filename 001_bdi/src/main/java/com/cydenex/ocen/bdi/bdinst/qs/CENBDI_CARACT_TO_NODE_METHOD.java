/*
 * Lists the characteristic types that apply to one inventory element, found by joining the element
 * view to CENBDE_TIPO_RESTO on the element type code, and returns the open result set. Each row
 * carries the translated description, the inventory sequence id, the type id and the data type
 * code. The call order matches the other executors: init or execute with arguments, then prepare,
 * then executeQuerys, then getResultSet, and finally closeStatements to return a pooled
 * connection. The result is stored and looked up under CENBDI_CARACT_TO_NODE_QUERY, not under the
 * class name.
 */
package com.cydenex.ocen.bdi.bdinst.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.ResultSet;
import java.util.Vector;

public class CENBDI_CARACT_TO_NODE_METHOD implements IExecutorMethod {
	private String strError = null;
	private String strMethodName = null;
	private Vector vArguments = null;
	private Vector vResultSet = null;
	private boolean bSetConnection = false;
	private String strLanguageUser = null;
	private java.sql.PreparedStatement ps0 = null;

	// connection-related variables
	private Pool refPool = Pool.getInstance();
	private java.sql.Connection conndbcenbdi = null;


	/**
	 * strLanguage must be non-null because it is uppercased here and later written into the SQL;
	 * the user, profile and country values are not kept.
	 */
	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {
		strMethodName = strMethod;
		strLanguageUser = strLanguage.toUpperCase();		vArguments = vArgumentValues;
	}

	public void setConnection(java.sql.Connection conn) {
		if (conn != null) {
			closeConnections();

			conndbcenbdi = conn;
			bSetConnection = true;
		}
	}

	public Vector getMaxNumberOfRecords() {
		Vector vMaxNumberOfRecords = new Vector(1);
		vMaxNumberOfRecords.add(0, new Integer(0));
		return vMaxNumberOfRecords;
	}


	/**
	 * Callers must ask for CENBDI_CARACT_TO_NODE_QUERY; passing the class name throws
	 * NameNotFoundException with code 13.
	 */
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
		if (strQueryName.equals("CENBDI_CARACT_TO_NODE_QUERY"))
			return (ResultSet)((Vector)vResultSet.get(0)).get(1);		else
			throw new NameNotFoundException(13L, strQueryName);
	}


	public boolean execute ()  throws GcqsQuerySystemException {
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}


	/**
	 * Reuses the arguments from init and does not close a statement left by an earlier run; SQL
	 * errors from prepare come back as code -1.
	 */
	public boolean execute (int nBrowseMode)  throws GcqsQuerySystemException {
		try {

			prepare (nBrowseMode);

			return (executeQuerys ());
		}
		catch (GcqsQuerySystemException ex) {
			throw ex;
		}
		catch (java.sql.SQLException ex) {
			throw new GcqsQuerySystemException(-1L, ex.toString());
		}

	}


	public boolean execute (String strMethod, Vector vArgumentsParam)  throws GcqsQuerySystemException {
		return execute (strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}


	public boolean execute (String strMethod, Vector vArgumentsParam, int nBrowseMode)  throws GcqsQuerySystemException {
		try {

			closeStatements ();
			strMethodName = strMethod;
			vArguments = vArgumentsParam;
			prepare (nBrowseMode);

			return (executeQuerys ());
		}
		catch (GcqsQuerySystemException ex) {
			throw ex;
		}
		catch (java.sql.SQLException ex) {
			throw new GcqsQuerySystemException(-1L, ex.toString());
		}
	}


	public Vector getResults() {
		return vResultSet;
	}


	/**
	 * ps0 is cleared even if closing it fails, so a second call does not try again; SQLException
	 * is thrown when either the close or the connection release failed.
	 */
	public void closeStatements() throws java.sql.SQLException {
		strError = new String();
		boolean bError = false;

		try {
			if (ps0 != null) ps0.close();

		}
		catch (java.sql.SQLException sqlex) {
			strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}

		ps0 = null;

		if (bError || !closeConnections())
			throw new java.sql.SQLException(strError);
	}

	private void prepare(int nBrowseMode)  throws java.sql.SQLException, GcqsQuerySystemException {
		String sQueryToken0 = null;

		if (vArguments.size() == 1) {
			if (!openConnections()) {
				throw new java.sql.SQLException(strError);
			}

			// The single parameter is the element's own sequence id; every characteristic type
			// that shares the element's COD_TIPO_ELEMENTO yields one row.
			sQueryToken0 = "SELECT CENBDT_TRASLATE_TEXT (CARAC.DES_CARACTERISTICA, 'LAN_i18N') AS DES_CARACTERISTICA, ELEMENTOS.ID_SECUENCIAL_INVENTARIO, CARAC.ID_TIPO_RESTO, CARAC.COD_TIPO_DATO " + 
			"   FROM CENBDE_V_ELEMENTOS ELEMENTOS, " + 
			"   CENBDE_TIPO_RESTO CARAC " + 
			"   WHERE ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = ? " + 
			"   AND CARAC.COD_TIPO_ELEMENTO = ELEMENTOS.COD_TIPO_ELEMENTO";
			// quotes are doubled so the language code stays inside the SQL literal
			sQueryToken0 = replaceLanguage(sQueryToken0, "LAN_i18N", strLanguageUser.replace("'", "''"));
			ps0 = conndbcenbdi.prepareStatement (sQueryToken0, nBrowseMode, ResultSet.CONCUR_READ_ONLY);

			// Zero means the driver applies no row limit.
			ps0.setMaxRows(0);		}
		else
			throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
	}


	public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern) {
		if (aOldPattern.equals("")) {
			return aInput;
		}
		StringBuffer result = new StringBuffer();

		int startIdx = 0;
		int idxOld = 0;
		while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {
			result.append(aInput.substring(startIdx, idxOld));
			result.append(aNewPattern);

			// Moves past the whole match, so the next search starts after the replaced text.
			startIdx = idxOld + aOldPattern.length();
		}
		result.append(aInput.substring(startIdx));
		return result.toString();
	}


	/**
	 * A pool connection is taken only when none was supplied and none is held, so repeated
	 * prepares reuse it; on failure this returns false and leaves the message in strError for
	 * prepare to throw.
	 */
	private boolean openConnections() {
		boolean bOk = true;
		strError = new String();

		// If it has not the connection, it will get one
		if (!bSetConnection) {
			try {

				if (conndbcenbdi == null) {
					conndbcenbdi = refPool.getConnection("dbcenbdi", "CENBDI_CARACT_TO_NODE_METHOD");
				}

			}
			catch (Exception excp) {
				strError = strError + "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		}

		return bOk;
	}


	private boolean closeConnections() {
		boolean bOk = true;
		strError = new String();

		// If it has not the connection, it will free one
		if (!bSetConnection) {
			try {

				if (conndbcenbdi != null) {
					refPool.freeConnection("dbcenbdi", "CENBDI_CARACT_TO_NODE_METHOD", conndbcenbdi);
				}

			}
			catch (Exception excp) {
				strError = strError + "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}

			conndbcenbdi = null;
		}

		return bOk;
	}


	/**
	 * Reads the first argument block, which must hold exactly one value (code 1 otherwise), runs
	 * the query and wraps any other failure as code -2.
	 */
	private boolean executeQuerys() throws GcqsQuerySystemException {
		try {

			Vector vResultSetAux = new Vector(1);
			Vector vQueryArgument = null;
			Vector vResultSetQuery = null;

				// Query0
				vQueryArgument = (Vector)vArguments.get(0);

				// The string is parsed as a double and truncated toward zero, so "12.7" binds 12
				// and "1e3" binds 1000; a non-numeric string throws NumberFormatException,
				// reported as code -2.
				if (vQueryArgument.size() == 1) {					ps0.setLong(1, (long)new Double((String)vQueryArgument.get(0)).longValue());
				}
				else
					throw new GcqsQuerySystemException(1L, "Invalid number of arguments");

				vResultSetQuery = new Vector(2);
				vResultSetQuery.add(0, "CENBDI_CARACT_TO_NODE_QUERY");
				vResultSetQuery.add(1, ps0.executeQuery());
				vResultSetAux.add(0, vResultSetQuery);

			vResultSet = vResultSetAux;
			return true;
		}
		catch (java.sql.SQLException sqlex) {
	 		throw new  GcqsQuerySystemException(-1L, sqlex.toString());
		}
		catch (GcqsQuerySystemException ex) {
			throw ex;
		}
		catch (Exception ex) {
			throw new GcqsQuerySystemException(-2L, ex.toString());
		}
	}
}
