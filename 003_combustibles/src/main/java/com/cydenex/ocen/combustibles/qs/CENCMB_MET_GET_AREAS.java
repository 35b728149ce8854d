/*
 * Runs one parameterized SQL query for a query-executor framework, listing the areas of a company
 * code with their element id, area type and functional name, sorted by name. A caller supplies
 * arguments through init or an execute overload. prepare checks the argument blocks and opens or
 * reuses the connection. executeQuerys binds the code and stores the open ResultSet under its
 * query name, and getResultSet or getResults hand it back. The connection is borrowed from the
 * shared pool and released in closeStatements, unless setConnection injected one.
 */
package com.cydenex.ocen.combustibles.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENCMB_MET_GET_AREAS implements IExecutorMethod {

	// Member variables
	private String strError = null;
	private String strMethodName = null;
	private Vector vArguments = null;
	private Vector vResultSet = null;
	/**
	 * Set once an external connection is given; from then on openConnections and closeConnections
	 * leave conndbcencom untouched, so the caller owns its lifetime.
	 */
	private boolean bSetConnection = false;

	// PreparedStatement conndbcencom
	private PreparedStatement ps0 = null;
	private Pool refPool = Pool.getInstance();
	private Connection conndbcencom = null;

	public void init(
			String strMethod, 
			Vector vArgumentValues, 
			long lUserId,
			String strUserName, 
			long lProfileId, 
			String strLanguage, 
			String strCountry) {
		strMethodName = strMethod;
		vArguments = vArgumentValues;
	}

	public void setConnection(Connection conn) {
		if (conn != null) {
			// Runs while bSetConnection is still false, so a pooled connection already held goes
			// back to the pool before it is replaced.
			closeConnections();
			conndbcencom = conn;
			bSetConnection = true;
		}
	}

	public Vector getMaxNumberOfRecords() {
		// One entry per query, in the same order as the result pairs; each entry is zero.
		Vector vMaxNumberOfRecords = new Vector(1);
		vMaxNumberOfRecords.add(0, new Integer(0));
		return vMaxNumberOfRecords;
	}

	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {

		// The ResultSet sits at index 1 of the first name/result pair built in executeQuerys; any
		// other name throws code 13.
		if(strQueryName.equals("CENCMB_QRY_GET_AREAS"))
			return (ResultSet)((Vector)vResultSet.get(0)).get(1);

		throw new NameNotFoundException(13,strQueryName);
	}

	public boolean execute() throws GcqsQuerySystemException {
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}

	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
		try {
			// This overload reuses the arguments from init and does not close an earlier statement
			// first.
			prepare(nBrowseMode);
			return executeQuerys();
		} catch(GcqsQuerySystemException ex) {
			throw ex;
		} catch (SQLException ex) {
			throw new GcqsQuerySystemException(-1, ex.toString());
		}
	}

	public boolean execute(
			String strMethod, 
			Vector vArgumentsParam) throws GcqsQuerySystemException {
		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}

	public boolean execute(
			String strMethod, 
			Vector vArgumentsParam,
			int nBrowseMode) throws GcqsQuerySystemException {
		try {
			// Closes the previous statement and, for a pooled connection, returns it, so prepare
			// below borrows a fresh one.
			closeStatements();
			strMethodName = strMethod;
			vArguments = vArgumentsParam;
			prepare(nBrowseMode);
			return executeQuerys();
		} catch(GcqsQuerySystemException ex) {
			throw ex;
		} catch (SQLException ex) {
			throw new GcqsQuerySystemException(-1, ex.toString());
		}
	}

	public Vector getResults() {
		return vResultSet;
	}


	public void closeStatements() throws SQLException {
		strError = new String();

		boolean bError = false;
		try {
			if (ps0 != null) ps0.close();
		} catch (SQLException sqlex) {
			strError += "Msg=" + sqlex.getMessage() + ", Error code="
					+ sqlex.getErrorCode() + ", State=" + sqlex.getSQLState()
					+ "\r\n";
			bError = true;
		} finally {
			ps0 = null;
		}

		// A failed statement close or a failed pool release both surface as one SQLException.
		if (bError || !closeConnections()) throw new SQLException(strError);
	}

	private void prepare(int nBrowseMode) throws SQLException,
	GcqsQuerySystemException {
		// Exactly one argument block is required, one per query.
		if (vArguments.size() != 1) {
			throw new GcqsQuerySystemException(
					6,
					"Arguments blocks and number queries do not match");
		}
		if (!openConnections()) throw new SQLException(strError);
		ps0 = conndbcencom.prepareStatement(
				"SELECT     ELEM_AREA.ID_SECUENCIAL_ELEMENTOS COD_AREA,"+
				"    CENCMB_AREAS_BDI.COD_TIPO_AREA TIPO_AREA, "+
				"    ELEM_AREA.NOM_FUNCIONAL AREA "+
				"   FROM "+
				"    CENCMB_AREAS_BDI, "+
				"    CENBDE_ELEMENTOS ELEM_AREA, "+
				"    CENBDE_ELEMENTOS ELEM_EMPRESA, "+
				"    CENBDE_EMPRESA "+
				"   WHERE "+
				"    CENCMB_AREAS_BDI.IDENTIF = ELEM_AREA.COD_FUNCIONAL AND "+
				"    ELEM_EMPRESA.COD_FUNCIONAL=ELEM_AREA.COD_FUNCIONAL_PADRE AND "+
				"    CENBDE_EMPRESA.ID_SECUENCIAL_ELEMENTOS=ELEM_EMPRESA.ID_SECUENCIAL_ELEMENTOS     AND COD_EMPRESA = ? "+
				"   ORDER BY AREA",
				nBrowseMode,ResultSet.CONCUR_READ_ONLY);
		// Zero tells JDBC to impose no row limit.
		ps0.setMaxRows(0);
	}

	private boolean openConnections() {
		boolean bOk = true;
		strError = new String();

		if (!bSetConnection) {
			try {
				if (conndbcencom == null)
					conndbcencom=refPool.getConnection(
							"dbcencom","CENCMB_MET_GET_AREAS");
			} catch (Exception excp) {
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		}

		return (bOk);
	}

	private boolean closeConnections() {
		boolean bOk = true;
		strError = new String();

		if (!bSetConnection) {

			try {
				if (conndbcencom != null)
					refPool.freeConnection("dbcencom","CENCMB_MET_GET_AREAS", conndbcencom);
			} catch (Exception excp) {
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			// Cleared even when the release fails, so the next openConnections asks the pool for a
			// new connection.
			conndbcencom = null;
		}

		return (bOk);
	}

	private boolean executeQuerys() throws GcqsQuerySystemException {
		try {

			Vector vResultSetAux = new Vector(1);
			Vector vQueryArgument = (Vector)vArguments.get(0);
			if(vQueryArgument.size() != 1)
				throw new GcqsQuerySystemException(1,"Invalid number of arguments");

			// The value arrives as a string and is parsed as a double, then truncated: "42.9"
			// binds 42. A non-numeric string ends as code -2.
			ps0.setLong(1,new Double((String)vQueryArgument.get(0)).longValue());

			Vector vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0,"CENCMB_QRY_GET_AREAS");
			vResultSetQuery.add(1,ps0.executeQuery());
			vResultSetAux.add(0,vResultSetQuery);

			// Assigned only after the query runs, so a failure leaves the previous results in
			// place.
			vResultSet = vResultSetAux;

		} catch(SQLException sqlex) {
			throw new GcqsQuerySystemException(-1, sqlex.toString());
		} catch(GcqsQuerySystemException ex) {
			throw ex;
		} catch (Exception ex) {
			throw new GcqsQuerySystemException(-2, ex.toString());
		}
		return true;
	}
}
