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

public class CENBDM_TAGS_DETALLE implements IExecutorMethod
{
	private String strError = null;
	private String strMethodName = null;
	private Vector vArguments = null;
	private Vector vResultSet = null;
	/**
	 * Marks the connection as the caller's, which turns the pool fetch and release into no-ops.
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
	 * Releases any pooled connection before taking the caller's one. Calling it again while
	 * already set only swaps the reference, because closeConnections then does nothing.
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
	 * Requires a prior successful execute, since vResultSet starts as null. The name must match
	 * exactly or NameNotFoundException code 13 is thrown.
	 */
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
		if (strQueryName.equals("CENBDM_TAGS_DETALLE")) {
			return (ResultSet)((Vector)vResultSet.get(0)).get(1);
		} 
		else {
			throw new NameNotFoundException(13, strQueryName);
		}
	} 

	public boolean execute() throws GcqsQuerySystemException {
		// 1003 equals ResultSet.TYPE_FORWARD_ONLY, so rows can only be read forward.
		return execute(1003);
	}

	/**
	 * Runs with the arguments held from init and keeps no earlier statement closed for the caller.
	 */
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
	 * The previous ResultSet is closed by closeStatements here, so a caller must finish reading it
	 * before running again.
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
	 * Clears statement even when close fails, so a second call does not retry it. Either failure
	 * ends in SQLException.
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

		// Exactly one argument block is accepted because there is one query; any other count gives
		// code 6.
		if (this.vArguments.size() != 1) throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");

		if (!openConnections()) throw new SQLException(strError);

		// Each scalar subquery takes the tag's CENBDM_UBICACION_PT row whose text
		// ID_UBICACION||COD_PARAM||ID_TAG is greatest. The comparison is on strings: for tag 7
		// with rows (5,'A') and (12,'B'), '5A7' beats '12B7', so location 5 is used. A tag without
		// such rows gets nulls. Two rows giving equal text, such as (1,'2X') and (12,'X'), make a
		// subquery return two rows, which Oracle rejects and which surfaces as code -1. The _REC
		// columns repeat ID_UBICACION and COD_PARAM, and TIPO_TAG_REC carries ID_TAG.
		statement = conndbcenbdi.prepareStatement("SELECT ID_TAG AS ID_TAG ," +
												  "    OPTIMIST_LOCK AS OPTIMIST_LOCK ," + 
												  "    COD_TIPO_TAG AS TIPO_TAG ," + 
												  "    DES_TAG AS DES_TAG ," +  
												  "    COD_TAG_MEDIDA AS VALOR_TAG ," + 
												  "    ( SELECT ( SELECT COD_TIPO_UBICACION FROM CENBDM_UBICACION WHERE ID_UBICACION = PP1.ID_UBICACION ) " + 
												  "FROM CENBDM_UBICACION_PT PP1 " + 
												  "WHERE ID_TAG = PP.ID_TAG " + 
												  "AND (PP1.ID_UBICACION || PP1.COD_PARAM || PP1.ID_TAG) = " +
												  "(SELECT max(ID_UBICACION || COD_PARAM || ID_TAG) " + 
												  "FROM CENBDM_UBICACION_PT " + 
												  "WHERE ID_TAG = PP1.ID_TAG )" + 
												  ") AS COD_TIPO_UBICACION ," + 
												  "    ( SELECT ID_UBICACION " + 
												  "FROM CENBDM_UBICACION_PT PP1 " + 
												  "WHERE ID_TAG = PP.ID_TAG " + 
												  "AND (PP1.ID_UBICACION || PP1.COD_PARAM || PP1.ID_TAG) = " +
												  "(SELECT max(ID_UBICACION || COD_PARAM || ID_TAG) " + 
												  "FROM CENBDM_UBICACION_PT " + 
												  "WHERE ID_TAG = PP1.ID_TAG )" + 
												  ") AS ID_UBICACION ," + 
												  "    ( SELECT ( SELECT DES_UBICACION FROM CENBDM_UBICACION WHERE ID_UBICACION = PP2.ID_UBICACION ) " + 
												  "FROM CENBDM_UBICACION_PT PP2 " + 
												  "WHERE ID_TAG = PP.ID_TAG " +
												  "AND (PP2.ID_UBICACION || PP2.COD_PARAM || PP2.ID_TAG) = " +
												  "(SELECT max(ID_UBICACION || COD_PARAM || ID_TAG) " +
												  "FROM CENBDM_UBICACION_PT " +										 
												  "WHERE ID_TAG = PP2.ID_TAG )" +
												  ") AS DES_UBICACION ," + 
												  "    ( SELECT ( SELECT COD_TIPO_PARAM FROM CENBDM_MEDIDAS_PARAM WHERE COD_PARAM = TR01.COD_PARAM ) " + 
												  "FROM CENBDM_UBICACION_PT TR01 " +  
												  "WHERE ID_TAG = PP.ID_TAG " +
												  "AND (TR01.ID_UBICACION || TR01.COD_PARAM || TR01.ID_TAG) = " +
												  "(SELECT max(ID_UBICACION || COD_PARAM || ID_TAG) " + 
												  "FROM CENBDM_UBICACION_PT " + 
												  "WHERE ID_TAG = TR01.ID_TAG )" + 
												  ") AS COD_TIPO_PARAM ," + 
												  "    ( SELECT COD_PARAM " + 
												  "FROM CENBDM_UBICACION_PT PP1 " + 
												  "WHERE ID_TAG = PP.ID_TAG " + 
												  "AND (PP1.ID_UBICACION || PP1.COD_PARAM || PP1.ID_TAG) = " +
												  "(SELECT max(ID_UBICACION || COD_PARAM || ID_TAG) " + 
												  "FROM CENBDM_UBICACION_PT " + 
												  "WHERE ID_TAG = PP1.ID_TAG )" + 
												  ") AS COD_PARAM ," + 
												  "    ( SELECT ID_UBICACION " + 
												  "FROM CENBDM_UBICACION_PT PP1 " + 
												  "WHERE ID_TAG = PP.ID_TAG " + 
												  "AND (PP1.ID_UBICACION || PP1.COD_PARAM || PP1.ID_TAG) = " +
												  "(SELECT max(ID_UBICACION || COD_PARAM || ID_TAG) " + 
												  "FROM CENBDM_UBICACION_PT " + 
												  "WHERE ID_TAG = PP1.ID_TAG )" + 
												  ") AS ID_UBICACION_REC ," +  
												  "    ( SELECT COD_PARAM " + 
												  "FROM CENBDM_UBICACION_PT PP1 " +   
												  "WHERE ID_TAG = PP.ID_TAG " + 
												  "AND (PP1.ID_UBICACION || PP1.COD_PARAM || PP1.ID_TAG) = " +
												  "(SELECT max(ID_UBICACION || COD_PARAM || ID_TAG) "  + 
												  "FROM CENBDM_UBICACION_PT " + 
												  "WHERE ID_TAG = PP1.ID_TAG )" + 
												  ") AS COD_PARAM_REC ," +   
												  "    ID_TAG AS TIPO_TAG_REC" + 
												  "    FROM CENBDM_TAG PP" +
												  "    WHERE ID_TAG = ?", nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		// 0 tells JDBC to return every row.
		statement.setMaxRows(0);
	}

	private boolean openConnections() {
		boolean bOk = true;
		strError = new String();
		// With a caller connection nothing is fetched and the result is true. A pooled connection
		// already held is reused rather than fetched again.
		if (!bSetConnection) {
			try {
				if (conndbcenbdi == null)
					conndbcenbdi = refPool.getConnection("dbcenbdi", "CENBDM_TAGS_DETALLE");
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
				if (conndbcenbdi != null)
					refPool.freeConnection("dbcenbdi", "CENBDM_TAGS_DETALLE", conndbcenbdi);
			} catch (Exception excp) {
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			// Only the pooled reference is dropped, so a caller connection stays set.
			conndbcenbdi = null;
		}
		return bOk;
	}

	private boolean executeQuerys() throws GcqsQuerySystemException {

		try {
			Vector vResultSetAux = new Vector(1);
			Vector vQueryArgument = (Vector) vArguments.get(0);

			// The block must hold exactly one value, the tag id, or code 1 is thrown.
			if (vQueryArgument.size() != 1) throw new GcqsQuerySystemException(1, "Invalid number of arguments");
	
			// Parsed through Double and cut to a long: "15" gives 15 and "15.7" gives 15. A
			// non-numeric or non-String value is reported as code -2.
			statement.setLong(1, new Double((String)vQueryArgument.get(0)).longValue());

			Vector vResultSetQuery = new Vector(2);

			// vResultSet ends as one entry, a two-element vector of this name and the ResultSet.
			vResultSetQuery.add(0, "CENBDM_TAGS_DETALLE");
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
