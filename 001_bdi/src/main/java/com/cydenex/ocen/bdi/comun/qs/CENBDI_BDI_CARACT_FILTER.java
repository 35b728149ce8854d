/*
 * Runs two read-only queries for one element type code against the pooled dbcenbdi database: the
 * filters defined for that type, and the sections joined to those filters. A caller supplies two
 * argument blocks, prepare builds both statements on a connection obtained through
 * openConnections, and executeQuerys binds each block's single string and stores each open result
 * set paired with its query name in vResultSet. getResultSet looks those results up by name.
 * closeStatements closes the statements and hands a pooled connection back.
 */
package com.cydenex.ocen.bdi.comun.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENBDI_BDI_CARACT_FILTER implements IExecutorMethod {
	private String strError = null;
	private String strMethodName = null;
	private Vector vArguments = null;
	private Vector vResultSet = null;
	/**
	 * True once a caller has supplied its own connection through setConnection; from then on
	 * openConnections and closeConnections neither take it from nor return it to the pool.
	 */
	private boolean bSetConnection = false;
	private PreparedStatement ps0 = null;
	private PreparedStatement ps1 = null;
	private Pool refPool = Pool.getInstance();
	private Connection conndbcenbdi = null;


	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {
		strMethodName = strMethod;
		vArguments = vArgumentValues;
	}

	/**
	 * A null argument is ignored; otherwise any connection already borrowed from the pool is
	 * released before the caller's connection replaces it.
	 */
	public void setConnection(Connection conn) {
		if (conn != null) {
			closeConnections();
			conndbcenbdi = conn;
			bSetConnection = true;
		}
	}

	/**
	 * One zero per query, in query order, matching the setMaxRows(0) calls in prepare; in JDBC
	 * zero means no row limit.
	 */
	public Vector getMaxNumberOfRecords() {
		Vector vMaxNumberOfRecords = new Vector(2);
		vMaxNumberOfRecords.add(0,new Integer(0));
		vMaxNumberOfRecords.add(1,new Integer(0));
		return vMaxNumberOfRecords;
	}


	/**
	 * Reads the name/result pairs stored by executeQuerys, so it only works after a successful
	 * execute; any other name raises NameNotFoundException with code 13.
	 */
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
		if (strQueryName.equals("CENBDI_GET_FILTER_DATA")) return (ResultSet)((Vector)vResultSet.get(0)).get(1);
		if (strQueryName.equals("CENBDI_GET_SECTIONS_DATA")) return (ResultSet)((Vector)vResultSet.get(1)).get(1);
		throw new NameNotFoundException(13L,strQueryName);
	}


	public boolean execute()  throws GcqsQuerySystemException{
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}


	/**
	 * Uses the arguments given to init and does not close statements left from an earlier run; SQL
	 * errors are rethrown as code -1.
	 */
	public boolean execute(int nBrowseMode)  throws GcqsQuerySystemException{
		try {
			prepare(nBrowseMode);
			return executeQuerys();
		} catch (GcqsQuerySystemException ex) {
			throw ex;
		} catch (SQLException ex) {
			throw new GcqsQuerySystemException(-1L,ex.toString());
		}
	}


	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}


	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
		try {
			// Closing first releases the previous statements and, when pooled, the connection, so
			// prepare reopens one for the new arguments.
			closeStatements();
			strMethodName = strMethod;
			vArguments = vArgumentsParam;
			prepare(nBrowseMode);
			return executeQuerys();
		} catch (GcqsQuerySystemException ex) {
			throw ex;
		} catch (SQLException ex) {
			throw new GcqsQuerySystemException(-1L,ex.toString());
		}
	}

	public Vector getResults() {
		return vResultSet;
	}


	/**
	 * Each statement is closed in its own try, so one failure does not keep the other open, and
	 * both references are cleared either way; an SQLException is thrown if any close or the
	 * connection release failed.
	 */
	public void closeStatements() throws SQLException {
		strError = new String();
		boolean bError = false;
		try {
			if (ps0 != null) ps0.close();
		} catch (SQLException sqlex) {
			strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		ps0 = null;

		try {
			if (ps1 != null) ps1.close();
		} catch (SQLException sqlex) {
			strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		ps1 = null;

		if (bError || !closeConnections()) throw new SQLException(strError);
	}


	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
		// Needs one block per query, for example [["X"], ["X"]], where each block holds the
		// element type code bound to that query's placeholder.
		if (vArguments.size() != 2) throw new GcqsQuerySystemException(6L,"Arguments blocks and number queries do not match");
		if (!openConnections()) throw new SQLException(strError);
		String sQueryToken0 = "SELECT FIL.ID_FILTRO, FIL.COD_TIPO_ELEMENTO, FIL.NOMBRE, FIL.OPTIMIST_LOCK "+
		"  FROM CENBDE_FILTRO_ELEMENTO FIL "+
		"  WHERE FIL.COD_TIPO_ELEMENTO = ?";
		ps0 = conndbcenbdi.prepareStatement(sQueryToken0,nBrowseMode,ResultSet.CONCUR_READ_ONLY);
		ps0.setMaxRows(0);
		String sQueryToken1 = "SELECT SEC.ID_SECCION, SEC.DESCRIPCION, SEC.ASIGNADO, SEC.OPTIMIST_LOCK, FIL.COD_TIPO_ELEMENTO "+
		"  FROM CENBDE_SECCION_FILTRO SEC, CENBDE_FILTRO_ELEMENTO FIL "+
		"  WHERE SEC.ID_FILTRO = FIL.ID_FILTRO "+
		"  AND FIL.COD_TIPO_ELEMENTO = ?";
		ps1 = conndbcenbdi.prepareStatement(sQueryToken1,nBrowseMode,ResultSet.CONCUR_READ_ONLY);
		ps1.setMaxRows(0);
	}


	private boolean openConnections() {
		boolean bOk = true;
		strError = new String();
		if (!bSetConnection) {
			try {
				if (conndbcenbdi == null) conndbcenbdi = refPool.getConnection("dbcenbdi","CENBDI_BDI_CARACT_FILTER");
			} catch (Exception excp) {
				strError = strError + "Msg=" + excp.getMessage() + "\r\n";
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
				if (conndbcenbdi != null) refPool.freeConnection("dbcenbdi","CENBDI_BDI_CARACT_FILTER", conndbcenbdi);
			} catch (Exception excp) {
				strError = strError + "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			conndbcenbdi = null;
		}
		return bOk;
	}


	/**
	 * Results are gathered in a local vector and assigned to vResultSet only after both queries
	 * have run, so a failure leaves earlier results in place. A block without exactly one element
	 * gives code 1, SQL errors give -1, and other exceptions, such as a non-String argument
	 * failing the cast, give -2.
	 */
	private boolean executeQuerys() throws GcqsQuerySystemException {
		try {
			Vector vResultSetAux = new Vector(2);
			Vector vQueryArgument = (Vector)vArguments.get(0);
			if (vQueryArgument.size() != 1) throw new GcqsQuerySystemException(1L,"Invalid number of arguments");
			ps0.setString(1, (String)vQueryArgument.get(0));
			Vector vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0,"CENBDI_GET_FILTER_DATA");
			vResultSetQuery.add(1,ps0.executeQuery());
			vResultSetAux.add(0,vResultSetQuery);

			Vector vQueryArgument1 = (Vector)vArguments.get(1);
			if (vQueryArgument1.size() != 1) throw new GcqsQuerySystemException(1L,"Invalid number of arguments");
			ps1.setString(1, (String)vQueryArgument1.get(0));
			Vector vResultSetQuery1 = new Vector(2);
			vResultSetQuery1.add(0,"CENBDI_GET_SECTIONS_DATA");
			vResultSetQuery1.add(1,ps1.executeQuery());
			vResultSetAux.add(1,vResultSetQuery1);

			vResultSet = vResultSetAux;
			return true;
		} catch (SQLException sqlex) {
			throw new GcqsQuerySystemException(-1L,sqlex.toString());
		} catch (GcqsQuerySystemException ex) {
			throw ex;
		} catch (Exception ex) {
			throw new GcqsQuerySystemException(-2L,ex.toString());
		}
	}

} //End of Class CENBDI_BDI_CARACT_FILTER
