/*
 * Reads one row of CENMAN_CUADRO_PRECIOS by numeric id, with its code, description and node id,
 * plus the node's functional code and name from cenbde_v_elementos. Arguments come from init or
 * the three-argument execute. prepare checks them, obtains a connection from the dbcenman pool
 * unless setConnection injected one, and compiles the query. executeQuerys then binds the id and
 * runs it. The live ResultSet is held in vResultSet for getResultSet and getResults until
 * closeStatements closes the statement and releases a pooled connection.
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

public class CENMAN_DOC_ENTITY_TYPE_MAN_C_PREC_METHOD implements IExecutorMethod {
	private String strError = null; 
	private String strMethodName = null;
	private Vector vArguments = null;
	private Vector vResultSet = null;
	/**
	 * Set by setConnection. While it is true the pool is never touched, and closing the injected
	 * connection is left to the caller.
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
		if(conn!= null) {
			// Returns any pooled connection held so far before switching to the caller's
			// connection. A null argument changes nothing.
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

		// vResultSet stays null until execute succeeds, so calling this first fails. Unknown names
		// raise error 13.
		if (strQueryName.equals("CENMAN_DOC_ENTITY_TYPE_MAN_C_PREC_QUERY"))
			return (ResultSet) ((Vector)vResultSet.get(0)).get(1);

		throw new NameNotFoundException(13L, strQueryName);
	}

	public boolean execute() throws GcqsQuerySystemException {
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}

	/**
	 * Uses the method name and arguments stored by init.
	 */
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

	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
		try {
			// Runs before the arguments are replaced, so the old statement and any pooled
			// connection are released before prepare opens new ones.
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

		// closeConnections can only fail for a pooled connection. With an injected connection,
		// only a statement close error throws here.
		if (bError || !closeConnections())
			throw new SQLException(strError);
	}

	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {

		// The single argument block matches the single query. Any other count is error 6.
		if (vArguments.size() != 1)
			throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
		// The pool failure text gathered in strError becomes the SQLException message.
		if (!openConnections())
			throw new SQLException(strError);

		ps0 = conndbcenman.prepareStatement(
				"SELECT cuadro.id_cuadro ,   \t " +
				"cuadro.cod_cuadro ,   \t " +
				"cuadro.des_cuadro ,   \t " +
				"cuadro.id_nodo as id_secuencial_elementos ,   \t " +
				"( select cod_funcional   \t " +
				"from cenbde_v_elementos   \t\t" +
				"where cenbde_v_elementos.id_secuencial_elementos = cuadro.id_nodo ) as cod_funcional ,   \t " +
				"( select nom_funcional   \t " +
				"from cenbde_v_elementos   \t\t" +
				"where cenbde_v_elementos.id_secuencial_elementos = cuadro.id_nodo ) as nom_funcional ,    " +
				"cuadro.optimist_lock   " +
				"FROM CENMAN_CUADRO_PRECIOS cuadro   " +
				"where cuadro.id_cuadro = ?",
				nBrowseMode, 1007);
		// No limit on returned rows.
		ps0.setMaxRows(0);
	}

	private boolean openConnections() {
		boolean bOk = true;
		strError = new String();

		if (!bSetConnection) {
			try {
				if (conndbcenman == null)
					conndbcenman = refPool.getConnection("dbcenman", "CENMAN_DOC_ENTITY_TYPE_MAN_C_PREC_METHOD");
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
					refPool.freeConnection("dbcenman", "CENMAN_DOC_ENTITY_TYPE_MAN_C_PREC_METHOD", conndbcenman);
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
			// The block must hold exactly one value, the id, or error 1 is raised.
			if(vQueryArgument.size() != 1)
				throw new GcqsQuerySystemException(1L, "Invalid number of arguments");

			// Parsed as a double and then truncated: "7.8" binds 7 and "-3.2" binds -3.
			// Unparseable text falls to the catch-all as error -2.
			ps0.setLong(1, new Double((String) vQueryArgument.get(0)).longValue());

			Vector vResultSetQuery = new Vector(2); 
			vResultSetQuery.add(0, "CENMAN_DOC_ENTITY_TYPE_MAN_C_PREC_QUERY");
			vResultSetQuery.add(1, ps0.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);

			// Assigned only after the query has run, so a failed execute leaves vResultSet holding
			// the previous vector.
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
