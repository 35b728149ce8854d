/*
 * Lists the element and inventory ids of one element type by walking the element hierarchy down
 * from a chosen start point. prepare takes a connection and builds a fixed statement with four
 * placeholders. The connection comes from the pool under the dbcenbdi key unless setConnection
 * supplied one. executeQuerys then binds the four arguments of the single block, runs the query
 * and stores a [name, ResultSet] pair that getResultSet and getResults return. closeStatements
 * closes the statement and, for pooled use, hands the connection back.
 */
package com.cydenex.ocen.bdi.bdinst.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENBDI_BDI_JERARQUIA_POR_TIPO implements IExecutorMethod {
	
	// ------------------------------------------------------------------------
	// PROPERTIES
	// ------------------------------------------------------------------------
	private String strError = null;
	private String strMethodName = null;
	private Vector vArguments = null;
	private Vector vResultSet = null;
	/**
	 * While true, the connection belongs to the caller and the pool is never used.
	 */
	private boolean bSetConnection = false;
	private PreparedStatement ps = null;
	private Pool refPool = Pool.getInstance();
	private Connection conndbcenbdi = null;

	// ------------------------------------------------------------------------
	// PUBLIC METHODS
	// ------------------------------------------------------------------------
	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {
		this.strMethodName = strMethod;
		this.vArguments = vArgumentValues;
	}

	public void setConnection(Connection conn) {
		if ( null != conn ) {
			closeConnections();
			conndbcenbdi = conn;
			// Set after closeConnections so that a previously pooled connection is still released.
			bSetConnection = true;
		}
	}

	public Vector getMaxNumberOfRecords() {
		Vector vMaxNumberOfRecords = new Vector(1);
		// Zero mirrors setMaxRows(0) in prepare, meaning no row limit.
		vMaxNumberOfRecords.add(0, new Integer(0));
		return vMaxNumberOfRecords;
	}

	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
		if (strQueryName.equals("CENBDI_BDI_JERARQUIA_POR_TIPO")) {
			// Only valid after a successful execute; vResultSet is null before that.
			return (ResultSet)((Vector)vResultSet.get(0)).get(1);
		}
		throw new NameNotFoundException(13L, strQueryName);
	}

	public boolean execute() throws GcqsQuerySystemException {
			return execute(ResultSet.TYPE_FORWARD_ONLY);
	}

	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
			try {
				prepare(nBrowseMode);
				return executeQuerys();
			} catch(GcqsQuerySystemException ex) {
				throw ex;
			} catch (SQLException ex) {
				throw new GcqsQuerySystemException(-1, ex.toString());
			}
	}

	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}

	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
			try {
				// Cleanup first releases the old statement and a pooled connection; prepare then
				// fetches a fresh connection.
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
			if ( null != ps ) ps.close();
		}
		catch(SQLException sqlex) {
			strError += "Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
			bError = true;
		}
		ps = null;
		// When the statement close fails, the || skips closeConnections and the connection is
		// kept.
		if (true == bError || false == closeConnections())
			throw new SQLException(strError);
	}

	// ------------------------------------------------------------------------
	// PRIVATE METHODS
	// ------------------------------------------------------------------------
	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
		// Exactly one argument block per run; otherwise error 6 is raised before any connection is
		// taken.
		if ( vArguments.size() != 1 )
			throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");
		if (false == openConnections())
			throw new SQLException(strError);
		// Query
		ps = conndbcenbdi.prepareStatement("SELECT          ID_SECUENCIAL_ELEMENTOS,       ID_SECUENCIAL_INVENTARIO"+
"                FROM CENBDE_ELEMENTOS                                                     WHERE ID_SECUENCIAL_EMPRESA = NVL( RTRIM( ? ), ID_SECUENCIAL_EMPRESA)"+
"    AND COD_TIPO_ELEMENTO = (SELECT CODIGO FROM CENBDT_REF_COD_PARAM WHERE COD_CLAVE =  ? )"+
"                                   START WITH  ? = DECODE( ? , 0, COD_FUNCIONAL_PADRE,  1, COD_FUNCIONAL, 3, ID_SECUENCIAL_ELEMENTOS,  4, ID_SECUENCIAL_INVENTARIO, NULL)"+
"                                                                                   CONNECT BY PRIOR  COD_FUNCIONAL = COD_FUNCIONAL_PADRE", nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		ps.setMaxRows(0);
	}

	private boolean openConnections() {
		boolean bOk = true;
		strError = new String();
		if (false == bSetConnection) {
			try {
				if ( null == conndbcenbdi )
					conndbcenbdi = refPool.getConnection("dbcenbdi", "CENBDI_BDI_JERARQUIA_POR_TIPO");
			}
			catch(Exception excp) {
				strError = strError+"Msg="+excp.getMessage()+"\r\n";
				bOk = false;
			}
		}
		return bOk;
	}

	private boolean closeConnections() {
		boolean bOk = true;
		strError = new String();
		if (false == bSetConnection) {
			try {
				if (null != conndbcenbdi)
					refPool.freeConnection("dbcenbdi", "CENBDI_BDI_JERARQUIA_POR_TIPO", conndbcenbdi);
			}
			catch(Exception excp) {
				strError = strError+"Msg="+excp.getMessage()+"\r\n";
				bOk = false;
			}
			// Cleared even after a failed release, so the next run asks the pool again.
			conndbcenbdi = null;
		}
		return bOk;
	}

	private boolean executeQuerys() throws GcqsQuerySystemException {
		try {
			Vector vResultSetAux = new Vector(1);
			Vector vResultSetQuery = null;
			Vector vQueryArgument = null;
			// Query
			vQueryArgument = (Vector)vArguments.get(0);
			// The block must hold four values; the first three are bound as strings in order.
			if ( vQueryArgument.size() != 4 )
				throw new GcqsQuerySystemException(1, "Invalid number of arguments");
			// 0
			ps.setString(1, (String)vQueryArgument.get(0));
			// 1
			ps.setString(2, (String)vQueryArgument.get(1));
			// 2
			ps.setString(3, (String)vQueryArgument.get(2));
			// The mode is parsed as a Double and truncated, so "3.0" binds 3 and "0.9" binds 0;
			// text that is not a number throws NumberFormatException, which is reported as -2.
			ps.setLong(4, new Double((String)vQueryArgument.get(3)).longValue());
			vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENBDI_BDI_JERARQUIA_POR_TIPO");
			// The stored ResultSet stays open until closeStatements closes ps.
			vResultSetQuery.add(1, ps.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);
			vResultSet = vResultSetAux;
			return true;
		} catch(SQLException sqlex) {
			throw new GcqsQuerySystemException(-1, sqlex.toString());
		} catch(GcqsQuerySystemException ex) {
				throw ex;
		} catch(Exception ex) {
			throw new GcqsQuerySystemException(-2, ex.toString());
		}
	}

}
