/*
 * Runs one Oracle query that lists the elements of a virtual tree for a given tree id, and hands
 * the open ResultSet back through IExecutorMethod. Arguments arrive through init or through the
 * execute overloads that take them. execute then calls prepare to get a connection and compile the
 * statement, and executeQuerys binds the id and stores the ResultSet in vResultSet for getResults
 * and getResultSet. The connection comes from the shared Pool under "dbcenbdi" unless
 * setConnection supplied one. closeStatements closes the statement, and with it its ResultSet, and
 * returns a pooled connection.
 */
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

public class CENBDM_STRUCTURE_TREE_METHOD implements IExecutorMethod
{
	private String strError = null;
	private String strMethodName = null;
	private Vector vArguments = null;
	private Vector vResultSet = null;
	/**
	 * When true the caller owns the connection, and openConnections and closeConnections leave the
	 * pool alone.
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
	 * A null argument is ignored. Any pooled connection still held is returned before the caller's
	 * is adopted; the flag is set only afterwards because closeConnections releases only while it
	 * is false.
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
	 * Valid only after a successful execute, since vResultSet is null until then. Any other name
	 * raises NameNotFoundException with code 13.
	 */
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
		if (strQueryName.equals("CENBDM_STRUCTURE_TREE_QUERY")) {
			return (ResultSet)((Vector)vResultSet.get(0)).get(1);
		} 
		else {
			throw new NameNotFoundException(13, strQueryName);
		}
	} 

	public boolean execute() throws GcqsQuerySystemException {
		// 1003 is the JDBC constant ResultSet.TYPE_FORWARD_ONLY, passed on as the result set type.
		return execute(1003);
	}

	/**
	 * Uses the arguments set by init and, unlike the overload taking arguments, does not call
	 * closeStatements first.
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

	public boolean execute(String strMethod,  Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
		try {
			// Closing first releases the previous statement, its ResultSet and any pooled
			// connection, so earlier results can no longer be read.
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

		// vArguments must hold exactly one argument block, one per query, otherwise code 6.
		if (vArguments.size() != 1) throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");

		if (!openConnections()) throw new SQLException(strError);

		// DES_FUNCIONAL is the company name when F_EMPRESA is 1, otherwise the first 40 characters
		// of NOM_FUNCIONAL. COD_FUNCIONAL is always looked up in CENBDE_ELEMENTOS. With no ORDER
		// BY, rownum only numbers rows in fetch order.
		statement = conndbcenbdi.prepareStatement("SELECT ID_ELEM_ARBOL ,   " +
												  "\tID_ELEM_ARBOL_PADRE ,   " +
												  "\tID_ELEMENTO ,   " +
												  "\tID_ELEMENTO_PADRE ,   " +
												  "\tDECODE(CENBDT_ARBOL_VIRTUAL_ELEM.F_EMPRESA ,   " +
												  "\t\t1, (SELECT nom_empresa FROM cenbde_empresa WHERE cod_empresa = CENBDT_ARBOL_VIRTUAL_ELEM.ID_ELEMENTO ),   " +
												  "\t\t(SELECT SUBSTR ( NOM_FUNCIONAL , 1 , 40 )   " +
												  "\t\t\tFROM CENBDE_ELEMENTOS   " +
												  "\t\t\tWHERE ID_SECUENCIAL_ELEMENTOS = CENBDT_ARBOL_VIRTUAL_ELEM.ID_ELEMENTO )) AS DES_FUNCIONAL,   " +
												  "\t(SELECT COD_FUNCIONAL   " +
												  "\t\tFROM CENBDE_ELEMENTOS   " +
												  "\t\tWHERE ID_SECUENCIAL_ELEMENTOS = CENBDT_ARBOL_VIRTUAL_ELEM.ID_ELEMENTO ) AS COD_FUNCIONAL,   " +
												  "\trownum,   " +
												  "\tORDEN,   " +
												  "\tORDENADO   " +
												  "FROM CENBDT_ARBOL_VIRTUAL_ELEM   " +
												  "WHERE ID_ARBOL = ?", nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		// Zero means no row limit under JDBC.
		statement.setMaxRows(0);
	}

	private boolean openConnections() {
		boolean bOk = true;
		strError = new String();
		if (!bSetConnection) {
			try {
				if (conndbcenbdi == null)
					conndbcenbdi = refPool.getConnection("dbcenbdi", "CENBDM_STRUCTURE_TREE_METHOD");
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
					refPool.freeConnection("dbcenbdi", "CENBDM_STRUCTURE_TREE_METHOD", conndbcenbdi);
			} catch (Exception excp) {
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			// Cleared only for pooled connections, so the next openConnections fetches a new one.
			conndbcenbdi = null;
		}
		return bOk;
	}

	private boolean executeQuerys() throws GcqsQuerySystemException {

		try {
			Vector vResultSetAux = new Vector(1);
			Vector vQueryArgument = (Vector) vArguments.get(0);

			if (vQueryArgument.size() != 1) throw new GcqsQuerySystemException(1, "Invalid number of arguments");

			// The id is a numeric string parsed through Double and truncated: "42" binds 42,
			// "42.9" binds 42, "1e3" binds 1000. A non-numeric string or non-String element ends
			// as code -2.
			statement.setLong(1, new Double((String)vQueryArgument.get(0)).longValue());

			Vector vResultSetQuery = new Vector(2);

			// Layout: vResultSet[0] is a pair of query name and ResultSet, read by index in
			// getResultSet.
			vResultSetQuery.add(0, "CENBDM_STRUCTURE_TREE_QUERY");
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
