package com.cydenex.ocen.bdi.bdm.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENBDM_TAGS_UBICACION_PARAM implements IExecutorMethod
{
	private String strError = null;
	private String strMethodName = null;
	private Vector vArguments = null;
	private Vector vResultSet = null;
	/**
	 * While true, connection fetch and release skip the pool.
	 */
	private boolean bSetConnection = false;
	private PreparedStatement statement = null;
	private Pool refPool = Pool.getInstance ();
	private Connection conndbcenbdi = null;

	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {
		this.strMethodName = strMethod;
		this.vArguments = vArgumentValues;
	}

	/**
	 * Ignores null. Returns any held pooled connection before switching, and sets the flag last
	 * because closeConnections only releases while it is false.
	 */
	public void setConnection(Connection conn) {
		if (conn != null) {
			closeConnections();
			this.conndbcenbdi = conn;
			bSetConnection = true;
		}
	}

	public Vector getMaxNumberOfRecords() {
		Vector vMaxNumberOfRecords = new Vector(1);
		vMaxNumberOfRecords.add(0, new Integer(0));
		return vMaxNumberOfRecords;
	}

	/**
	 * Needs a completed execute first, since vResultSet stays null before it. Unknown names give
	 * code 13.
	 */
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
		if (strQueryName.equals("CENBDM_TAGS_UBICACION_PARAM")) {
			return (ResultSet)((Vector)vResultSet.get(0)).get(1);
		} 
		else {
			throw new NameNotFoundException(13, strQueryName);
		}
	} 

	public boolean execute() throws GcqsQuerySystemException {
		// 1003 is ResultSet.TYPE_FORWARD_ONLY.
		return execute(1003);
	}

	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
		try {
			prepare(nBrowseMode);
			return executeQuerys();
		}catch(GcqsQuerySystemException ex) {
			throw ex;
		}catch(SQLException ex) {
			throw new GcqsQuerySystemException(-1, ex.toString());
		}
	}

	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
		return execute(strMethod, vArgumentsParam, 1003);
	}

	/**
	 * closeStatements runs first, so the previous ResultSet and pooled connection are released
	 * before the new arguments are used.
	 */
	public boolean execute(String strMethod,  Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
		try {
			closeStatements();
			this.strMethodName = strMethod;
			this.vArguments = vArgumentsParam;
			prepare(nBrowseMode);
			return executeQuerys();
		}catch(GcqsQuerySystemException ex) {
			throw ex;
		}catch(SQLException ex) {
			throw new GcqsQuerySystemException(-1, ex.toString());
		}
	}

	public Vector getResults() {
		return vResultSet;
	}

	/**
	 * Closing the statement also closes the ResultSet it produced. statement is nulled even if
	 * close fails.
	 */
	public void closeStatements() throws SQLException {
		strError = new String();
		boolean bError = false;

		try {
			if (statement != null) statement.close();
		}catch(SQLException sqlex) {
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		statement = null;

		if (bError || !closeConnections()) throw new SQLException(strError);
	}

	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {

		// One argument block per query, so any other count gives code 6.
		if (this.vArguments.size() != 1) throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");

		if (!openConnections()) throw new SQLException(strError);

		// A null or all-blank first value makes NVL fall back to the column itself, so every tag
		// type matches. The location subquery must find one ID_UBICACION for the code and type
		// pair: none gives no rows, and several raise an Oracle error reported as -1. ID_TAG is
		// returned as unpadded text, e.g. 123 becomes '123', and ORDER BY 1 sorts that text, so
		// '10' comes before '9'.
		statement = conndbcenbdi.prepareStatement("SELECT DISTINCT SUBSTR(TO_CHAR(TAG.ID_TAG,'FM9999999990'),1,10)  AS ID_TAG, " +
												  "                        TAG.COD_TIPO_TAG AS COD_TIPO_TAG, " +
												  "                        TAG.COD_TAG_MEDIDA AS COD_TAG_MEDIDA, " +
												  "                        TAG.DES_TAG AS DES_TAG " + 
												  "                FROM CENBDM_TAG TAG, CENBDM_UBICACION_PT UBI " +
												  "                WHERE TAG.ID_TAG = TAG.ID_TAG " +
												  "                     AND TAG.COD_TIPO_TAG = NVL( TRIM(  ?  ), TAG.COD_TIPO_TAG) " +
												  "                     AND UBI.ID_TAG = UBI.ID_TAG " +
												  "                     AND UBI.ID_UBICACION = UBI.ID_UBICACION " +
												  "                     AND UBI.COD_PARAM = UBI.COD_PARAM " +
												  "                     AND UBI.ID_TAG = TAG.ID_TAG " +
												  "                     AND UBI.ID_UBICACION = (SELECT ID_UBICACION " + 
												  "                                             FROM  CENBDM_UBICACION " +
												  "                                          WHERE COD_UBICACION =   ?  AND " + 
												  "                                                                           COD_TIPO_UBICACION =   ? ) AND " + 
												  "                                                UBI.COD_PARAM = ? " + 
												  "                      ORDER BY  1", nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		// 0 removes any row limit.
		statement.setMaxRows(0);
	}

	private boolean openConnections() {
		boolean bOk = true;
		strError = new String();
		if (!bSetConnection) {
			try {
				if (conndbcenbdi == null)
					conndbcenbdi = refPool.getConnection("dbcenbdi", "CENBDM_TAGS_UBICACION_PARAM");
			} catch (Exception excp) {
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		}
		// true whenever a caller connection is set, since no fetch is tried.
		return bOk;
	}

	private boolean closeConnections() {
		boolean bOk = true;
		strError = new String();
		if (!bSetConnection) {
			try {
				if (conndbcenbdi != null)
					refPool.freeConnection("dbcenbdi", "CENBDM_TAGS_UBICACION_PARAM", conndbcenbdi);
			} catch (Exception excp) {
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			// Only pooled connections are forgotten here, forcing a fresh fetch on the next run.
			conndbcenbdi = null;
		}
		return bOk;
	}

	private boolean executeQuerys() throws GcqsQuerySystemException {

		try {
			Vector vResultSetAux = new Vector(1);
			Vector vQueryArgument = (Vector) vArguments.get(0);

			// Exactly four values are needed, otherwise code 1.
			if (vQueryArgument.size() != 4) throw new GcqsQuerySystemException(1, "Invalid number of arguments");

			// Order must be tag type, location code, location type, parameter code. A non-String
			// element fails the cast and ends as code -2.
			statement.setString(1, (String)vQueryArgument.get(0));
			statement.setString(2, (String)vQueryArgument.get(1));
			statement.setString(3, (String)vQueryArgument.get(2));
			statement.setString(4, (String)vQueryArgument.get(3));

			Vector vResultSetQuery = new Vector(2);

			// The pair's name must equal the one getResultSet checks, since it reads index 1
			// directly.
			vResultSetQuery.add(0, "CENBDM_TAGS_UBICACION_PARAM");
			vResultSetQuery.add(1, statement.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);

			this.vResultSet = vResultSetAux;

			return true;
		}catch(SQLException sqlex) {
			throw new GcqsQuerySystemException(-1, sqlex.toString());
		}catch(GcqsQuerySystemException ex) {
			throw ex;
		}catch(Exception ex) {
			throw new GcqsQuerySystemException(-2, ex.toString());
		}
	}
}
