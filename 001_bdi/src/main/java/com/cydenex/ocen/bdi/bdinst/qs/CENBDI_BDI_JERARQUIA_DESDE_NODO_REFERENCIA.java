/*
 * Returns the element ids of one company from CENBDE_ELEMENTOS by walking the element hierarchy
 * from a start node, keeping only ids that appear in a list the caller supplies. The SQL text
 * depends on the length of that list. For that reason, prepare builds the statement with one
 * placeholder per list entry and also binds every value. executeQuerys then only runs the
 * statement and stores the [name, ResultSet] pair that getResultSet and getResults return.
 * Connections come from the pool under the dbcenbdi key unless setConnection supplied one, and
 * rows are capped at 4000.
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

public class CENBDI_BDI_JERARQUIA_DESDE_NODO_REFERENCIA implements IExecutorMethod {
	
	// ------------------------------------------------------------------------
	// PROPERTIES
	// ------------------------------------------------------------------------
	private String strError = null;
	private String strMethodName = null;
	private Vector vArguments = null;
	private Vector vResultSet = null;
	/**
	 * While true, the connection belongs to the caller and is never fetched from or returned to
	 * the pool.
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
			// Set after closeConnections so that any pooled connection is still released first.
			bSetConnection = true;
		}
	}

	public Vector getMaxNumberOfRecords() {
		Vector vMaxNumberOfRecords = new Vector(1);
		// 4000 matches the setMaxRows cap in prepare, so callers learn the limit the driver
		// enforces.
		vMaxNumberOfRecords.add(0, new Integer(4000));
		return vMaxNumberOfRecords;
	}

	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
		if (strQueryName.equals("CENBDI_BDI_JERARQUIA_DESDE_NODO_REFERENCIA")) {
			// Only valid after a successful execute, since vResultSet is null before that.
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
				// The old statement and a pooled connection are released before the new arguments
				// are prepared.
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
		// A failed statement close short-circuits the ||, so the connection is then not released.
		if (true == bError || false == closeConnections())
			throw new SQLException(strError);
	}

	// ------------------------------------------------------------------------
	// PRIVATE METHODS
	// ------------------------------------------------------------------------
	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
		// Exactly one argument block is accepted; any other count gives error 6 before a
		// connection is taken.
		if ( vArguments.size() != 1 )
			throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");
		if (false == openConnections())
			throw new SQLException(strError);
		// Query
		Vector vQueryArgument = (Vector)vArguments.get(0);
		// The block holds the company, the array of element ids, the start node and the start
		// mode, in that order.
		if ( vQueryArgument.size() != 4 )
			throw new GcqsQuerySystemException(1, "Invalid number of arguments");
		// bArrayExpected is set just before each cast, so a ClassCastException reports 11 when an
		// array was wanted and 12 when a single value was, e.g. a String at index 1 fails the
		// String[] cast and yields 11.
		boolean bArrayExpected = false;
		try {
			bArrayExpected = false;
			String strEmpresa = (String)vQueryArgument.get(0);
			bArrayExpected = true;
			String[] arrElementos = (String[])vQueryArgument.get(1);
			// An empty array would leave the IN list with no placeholders, so it is rejected with
			// 19 before any SQL is built.
			if ( arrElementos.length == 0 )
				throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
			bArrayExpected = false;
			String strNodo = (String)vQueryArgument.get(2);
			bArrayExpected = false;
			String strTipo = (String)vQueryArgument.get(3);
			StringBuffer sbPlaceholders = new StringBuffer();
			// One placeholder per element: three elements give "?, ?, ?".
			for (int i = 0; i < arrElementos.length; i++) {
				if (i > 0) sbPlaceholders.append(", ");
				sbPlaceholders.append("?");
			}
			// DECODE on the mode picks the start rows: mode 0 starts where the parent code equals
			// the node, mode 3 where the element id does, and other modes give NULL and so no
			// rows; CONNECT BY PRIOR then descends to rows whose parent code is the prior row's
			// functional code.
			ps = conndbcenbdi.prepareStatement("SELECT "+
			" ID_SECUENCIAL_ELEMENTOS "+
			" FROM CENBDE_ELEMENTOS"+
			"                                                          WHERE "+
			" ID_SECUENCIAL_EMPRESA =? AND ID_SECUENCIAL_ELEMENTOS IN ( " + sbPlaceholders.toString() + " )"+
			"                              START WITH "+
			" ? = DECODE( ? , 0, COD_FUNCIONAL_PADRE, 3, ID_SECUENCIAL_ELEMENTOS)"+
			"                                                                 CONNECT BY PRIOR "+
			" COD_FUNCIONAL=COD_FUNCIONAL_PADRE"+
			"                                                                           ORDER BY COD_FUNCIONAL");
			ps.setMaxRows(4000);
			// Numbering follows the SQL text: with three elements, the company is 1, the elements
			// are 2 to 4, the node is 5 and the mode is 6.
			int nIndex = 1;
			ps.setString(nIndex++, strEmpresa);
			for (int i = 0; i < arrElementos.length; i++)
				ps.setString(nIndex++, arrElementos[i]);
			ps.setString(nIndex++, strNodo);
			ps.setString(nIndex++, strTipo);
		} catch(ClassCastException ex) {
			throw new GcqsQuerySystemException(bArrayExpected ? 11L : 12L, (bArrayExpected ? "An array value" : "A primitive value") + " was expected");
		}
	}

	private boolean openConnections() {
		boolean bOk = true;
		strError = new String();
		if (false == bSetConnection) {
			try {
				if ( null == conndbcenbdi )
					conndbcenbdi = refPool.getConnection("dbcenbdi", "CENBDI_BDI_JERARQUIA_DESDE_NODO_REFERENCIA");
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
					refPool.freeConnection("dbcenbdi", "CENBDI_BDI_JERARQUIA_DESDE_NODO_REFERENCIA", conndbcenbdi);
			}
			catch(Exception excp) {
				strError = strError+"Msg="+excp.getMessage()+"\r\n";
				bOk = false;
			}
			// Cleared even if the release failed, so the next run asks the pool again.
			conndbcenbdi = null;
		}
		return bOk;
	}

	private boolean executeQuerys() throws GcqsQuerySystemException {
		try {
			Vector vResultSetAux = new Vector(1);
			Vector vResultSetQuery = null;
			// Query
			vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENBDI_BDI_JERARQUIA_DESDE_NODO_REFERENCIA");
			// Parameters were already bound in prepare, so this only runs the statement; the
			// ResultSet stays open until closeStatements.
			vResultSetQuery.add(1, ps.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);
			vResultSet = vResultSetAux;
			return true;
		} catch(SQLException sqlex) {
			throw new GcqsQuerySystemException(-1, sqlex.toString());
		} catch(Exception ex) {
			throw new GcqsQuerySystemException(-2, ex.toString());
		}
	}

}
