/*
 * Looks up one row of cenman_pedido by its numeric id. The row's code and description come back
 * under contract column names, together with the functional code and name of its management node.
 * A caller gives the method name and argument blocks through init or the three-argument execute.
 * execute then prepares the statement on a pooled or caller-supplied connection and runs it. The
 * open ResultSet is stored in vResultSet for getResultSet and getResults, so it must be read
 * before closeStatements closes the statement and, for a pooled connection, hands that connection
 * back.
 */
package com.cydenex.ocen.man.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENMAN_DOC_ENTITY_TYPE_MAN_CONTR_METHOD implements IExecutorMethod {
	private String strError = null; 
	private String strMethodName = null;
	private Vector vArguments = null;
	private Vector vResultSet = null;
	/**
	 * Becomes true once setConnection receives a connection. From then on openConnections and
	 * closeConnections leave the pool alone, and the caller owns that connection's lifetime.
	 */
	private boolean bSetConnection = false;

	private PreparedStatement ps0 = null;

	private Pool refPool = Pool.getInstance();
	private Connection conndbcenman	= null;	

	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {
		strMethodName = strMethod;
		vArguments = vArgumentValues;
	}

	public void setConnection(Connection conn) {
		// A null connection is ignored, so the pool stays in use. Otherwise any connection already
		// borrowed from the pool is released before the caller's connection replaces it.
		if(conn!= null) {
			closeConnections();
			conndbcenman = conn;
			bSetConnection = true;
		}
	}

	public Vector getMaxNumberOfRecords() {
		Vector vMaxNumberOfRecords = new Vector(1);
		vMaxNumberOfRecords.add(0, new Integer(0));
		return vMaxNumberOfRecords;
	}

	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {

		// Only valid after a successful execute, because vResultSet is null until then. Any other
		// name raises error 13.
		if (strQueryName.equals("CENMAN_DOC_ENTITY_TYPE_MAN_CONTR_QUERY"))
			return (ResultSet) ((Vector)vResultSet.get(0)).get(1);

		throw new NameNotFoundException(13L, strQueryName);
	}

	public boolean execute() throws GcqsQuerySystemException {
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}

	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
		try {
			prepare(nBrowseMode);
			return executeQuerys();
		}
		catch(GcqsQuerySystemException ex) {
			throw ex;
		}
		catch(SQLException ex) {
			throw new GcqsQuerySystemException(-1L, ex.toString());
		}
	}

	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}

	/**
	 * Closes the previous statement and frees a pooled connection before the new arguments are
	 * taken. A repeated call on this instance therefore starts clean, and prepare borrows a fresh
	 * connection.
	 */
	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
		try {
			closeStatements();
			strMethodName = strMethod;
			vArguments = vArgumentsParam; 
			prepare(nBrowseMode);
			return executeQuerys();
		}
		catch(GcqsQuerySystemException ex) {
			throw ex;
		}
		catch(SQLException ex) {
			throw new GcqsQuerySystemException(-1L, ex.toString());
		}
	}

	public Vector getResults() {
		return vResultSet;
	}

	public void closeStatements() throws SQLException {
		strError = new String();
		boolean bError = false;

		try {
			if (ps0 != null)
				ps0.close();
		}
		catch(SQLException sqlex) {
			strError += "Msg=" + sqlex.getMessage() + ", Error code="
			+ sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}

		ps0 = null;

		// A failure closing the statement or returning the connection surfaces as one
		// SQLException. The execute overloads turn it into error -1.
		if (bError || !closeConnections())
			throw new SQLException(strError);
	}

	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {

		// One argument block per query, and this method runs exactly one query.
		if (vArguments.size() != 1)
			throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
		if (!openConnections())
			throw new SQLException(strError);

		ps0 = conndbcenman.prepareStatement(
				"select pedido.id_pedido ,   \t " +
				"pedido.cod_pedido as cod_contrato ,   \t " +
				"pedido.des_pedido as des_contrato ,   \t " +
				"pedido.id_nodo_gestion as id_secuencial_elementos ,   \t " +
				"( select cod_funcional   \t " +
				"from cenbde_v_elementos   \t\t" +
				"where cenbde_v_elementos.id_secuencial_elementos = pedido.id_nodo_gestion ) as cod_funcional ,   \t " +
				"( select nom_funcional   \t " +
				"from cenbde_v_elementos   \t\t" +
				"where cenbde_v_elementos.id_secuencial_elementos = pedido.id_nodo_gestion ) as nom_funcional ,   \t " +
				"pedido.optimist_lock   " +
				"from cenman_pedido pedido   " +
				"where pedido.id_pedido = ?",
				nBrowseMode, 1007);
		// Zero removes any row limit.
		ps0.setMaxRows(0);
	}

	private boolean openConnections() {
		boolean bOk = true;
		strError = new String();

		if (!bSetConnection) {
			try {
				if (conndbcenman == null)
					conndbcenman = refPool.getConnection("dbcenman", "CENMAN_DOC_ENTITY_TYPE_MAN_CONTR_METHOD");
			}			
			catch (Exception excp) {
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
					refPool.freeConnection("dbcenman", "CENMAN_DOC_ENTITY_TYPE_MAN_CONTR_METHOD", conndbcenman);
			}			
			catch (Exception excp) {
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			conndbcenman = null;
		}
		return bOk;
	}

	private boolean executeQuerys() throws GcqsQuerySystemException { 
		try {
			boolean bResult = true;
			Vector vResultSetAux = new Vector(1);
			Vector vQueryArgument = null;

			vQueryArgument = (Vector)vArguments.get(0);
			if(vQueryArgument.size() != 1)
				throw new GcqsQuerySystemException(1L, "Invalid number of arguments");

			// The id arrives as text and goes through Double, so "15" and "15.9" both bind 15.
			// Non-numeric text reaches the generic handler as error -2.
			ps0.setLong(1, new Double((String) vQueryArgument.get(0)).longValue());

			Vector vResultSetQuery = new Vector(2); 
			vResultSetQuery.add(0, "CENMAN_DOC_ENTITY_TYPE_MAN_CONTR_QUERY");
			// Stored as [query name, ResultSet] and left open. Closing ps0 later also closes it.
			vResultSetQuery.add(1, ps0.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);

			vResultSet = vResultSetAux;

			return bResult;
		} 
		catch (SQLException sqlex) {
			throw new GcqsQuerySystemException(-1L, sqlex.toString());
		}
		catch (GcqsQuerySystemException ex) {
			throw ex;
		}
		catch (Exception ex) {
			throw new GcqsQuerySystemException(-2L, ex.toString());
		}
	}

}
