/*
 * Runs one Oracle hierarchical query that walks down from a start element through its descendants,
 * keeping those tied to a given OT, and returns COD_FUNCIONAL and NOM_FUNCIONAL for each. The
 * start element itself is returned too when it matches. The single argument block holds two
 * strings: the OT id first, then the start element id. The lifecycle is init, or the execute
 * overload that takes arguments, then execute, then getResultSet with "CENMAN_EM_IS_NODE_BELLOW".
 * The connection comes from the pool under "dbcenman" unless one is handed in through
 * setConnection, which sets bSetConnection and keeps the pool out of it.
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

public class CENMAN_EM_IS_NODE_BELLOW implements IExecutorMethod {

	// Private fields
	private String strError;
	private String strMethodName;
	private Vector vArguments;
	private Vector vResultSet;
	/**
	 * When true, the connection belongs to the caller and is neither fetched nor freed here.
	 */
	private boolean bSetConnection;

	private PreparedStatement preparedStatement;

	private Pool refPool = Pool.getInstance();
	private Connection conndbcenman;

	public CENMAN_EM_IS_NODE_BELLOW() {

		strError = null;
		strMethodName = null;
		vArguments = null;
		vResultSet = null;
		bSetConnection = false;

		preparedStatement = null;
		conndbcenman = null;

	}

	public void init(String strMethodName, Vector vArguments, 
					 long lIdUsuario, String strNombre, long lPerfil,
					 String strLang, String strContry) {
		this.strMethodName = strMethodName;
		this.vArguments = vArguments;
	}

	public void setConnection(java.sql.Connection conn) {
		if (conn != null) {
			// Runs before bSetConnection is set, so a pooled connection already held goes back to
			// the pool first.
			closeConnections();
			conndbcenman = conn;
			bSetConnection = true;
		}
	}

	public Vector getMaxNumberOfRecords() {
		Vector vMaxNumberOfRecords = new Vector(1);
		vMaxNumberOfRecords.add(0,new Integer(0)); // -> Query: CENMAN_EM_IS_NODE_BELLOW
		return vMaxNumberOfRecords;
	}

	public ResultSet getResultSet(String strNameQuery) throws NameNotFoundException {
		if(strNameQuery.equals("CENMAN_EM_IS_NODE_BELLOW")) 
			return (ResultSet)((Vector)vResultSet.get(0)).get(1);
		throw new NameNotFoundException(13l,strNameQuery);
	}

	public boolean execute() throws GcqsQuerySystemException {
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}

	public boolean execute(int nBrowseKind) throws GcqsQuerySystemException {
		try {
			prepare(nBrowseKind);
			return executeQuerys();
		} catch(GcqsQuerySystemException ex) {
			throw ex;
		} catch(SQLException ex) {
			throw new GcqsQuerySystemException(-1l,ex.toString());
		}
	}

	public boolean execute(String strMethodName, Vector vArguments) throws GcqsQuerySystemException {
		return execute(strMethodName,vArguments,ResultSet.TYPE_FORWARD_ONLY);
	}

	public boolean execute(String strMethodName, Vector vArguments, int nBrowseKind) throws GcqsQuerySystemException {
		try {
			// Releases the old statement and connection so that the new arguments run on freshly
			// prepared ones.
			closeStatements();
			this.strMethodName = strMethodName;
			this.vArguments = vArguments;
			prepare(nBrowseKind);
			return executeQuerys();
		} catch(GcqsQuerySystemException ex) {
			throw ex;
		} catch(SQLException ex) {
			throw new GcqsQuerySystemException(-1l,ex.toString());
		}
	}

	public Vector getResults() {
		return vResultSet;
	}

	public void closeStatements() throws SQLException {
		strError = new String();
		boolean bClosed = false;
		try {
			if (preparedStatement != null) preparedStatement.close();
		} catch(SQLException sqlex) {
			strError += "Msg="+sqlex.getMessage() + ", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+CRLF;
			bClosed = true;
		}
		preparedStatement = null;
		// A failed statement close skips the connection release; both kinds of failure end in one
		// SQLException built from strError.
		if(!bClosed && closeConnections()) return;
		else throw new SQLException(strError);
	}

	private void prepare(int nBrowseKind) throws SQLException,GcqsQuerySystemException {

		// One argument block is required for the one query, else code 6.
		if(vArguments.size() != 1) throw new GcqsQuerySystemException(6l,"Arguments blocks and number queries do not match");
		if(!openConnections()) throw new SQLException(strError);

		// Walks downward from the start element, since each following row is a child of the prior
		// one. It keeps only rows matching the OT's element, found through the OT's grouping, or
		// directly (any of its elements) when the OT has no grouping.
		preparedStatement = conndbcenman.prepareStatement("SELECT COD_FUNCIONAL, NOM_FUNCIONAL " +
															"  FROM CENBDE_V_ELEMENTOS " +
															"  WHERE " +
															"  (ID_SECUENCIAL_ELEMENTOS = (SELECT AGRUP.ID_SECUENCIAL_ELEMENTOS " +
															"  \t\t\t\t\t\t FROM CENMAN_INV_AGRUPACION AGRUP, CENMAN_EM_ORDEN_TRABAJO OT_AGRUP " +
															"  \t\t\t\t\t\t WHERE AGRUP.ID_AGRUPACION=OT_AGRUP.ID_AGRUPACION " +
															"  \t\t\t\t\t\t AND OT_AGRUP.ID_OT = ? ) " +
															"  OR ID_SECUENCIAL_ELEMENTOS IN (SELECT ELEM.ID_SECUENCIAL_ELEMENTOS  " +
															"  \t\t\t\t\t\t \tFROM CENMAN_EM_OT_ELEMENTOS ELEM, CENMAN_EM_ORDEN_TRABAJO OT_ELEM " +
															"  \t\t\t\t\t\t\tWHERE ELEM.ID_OT=? " +
															"  \t\t\t\t\t\t\tAND OT_ELEM.ID_OT = ELEM.ID_OT " +
															"  \t\t\t\t\t\t\tAND OT_ELEM.ID_AGRUPACION IS NULL) ) " +
															"  START WITH ID_SECUENCIAL_ELEMENTOS = ? " +
															"  CONNECT BY PRIOR COD_FUNCIONAL = COD_FUNCIONAL_PADRE" ,nBrowseKind,java.sql.ResultSet.CONCUR_READ_ONLY);
		// In Oracle the WHERE filter is applied after the tree is built, so an element that fails
		// it is dropped while its descendants are still walked. The first subquery is compared
		// with "=", so it must return at most one row or the query fails. Zero means no row limit.
		preparedStatement.setMaxRows(0);
	}

	private boolean openConnections() {
		boolean bOk = true;
		strError = new String();
		if(!bSetConnection) {
			try {
             		// Only fetches when nothing is held, so repeated executes reuse one pooled
             		// connection.
             		if(conndbcenman == null) 
				conndbcenman = refPool.getConnection("dbcenman", "CENMAN_EM_IS_NODE_BELLOW");
			} catch(Exception excp) {
				strError += "Msg="+excp.getMessage()+CRLF;
				bOk = false;
			}
		}
		return bOk;
	}

	private boolean closeConnections() {
		boolean bOk = true;
		strError = new String();
		if(!bSetConnection) {
			try {
				if(conndbcenman != null)
					refPool.freeConnection("dbcenman", "CENMAN_EM_IS_NODE_BELLOW", conndbcenman);
			} catch(Exception excp) {
				strError += "Msg="+excp.getMessage()+CRLF;
				bOk = false;
			}
			// Nulled even on a failed release, so openConnections later fetches anew.
			conndbcenman = null;
		}
		return bOk;
	}

	private boolean executeQuerys() throws GcqsQuerySystemException {
		try {
			Vector vResultSetAux = new Vector(1);
			Vector vQueryArgument;

			vQueryArgument = (Vector)vArguments.get(0); // CENMAN_EM_IS_NODE_BELLOW
			// Both the OT id and the start element id are required, in that order.
			if(vQueryArgument.size() != 2) throw new GcqsQuerySystemException(1l,"Invalid number of arguments");
			// Parameters 1 and 2 both take the OT id, because it feeds both subqueries; parameter
			// 3, the START WITH id, takes argument 1.
			preparedStatement.setLong(1,(new Double((String)vQueryArgument.get(0))).longValue()); // id_ot
			preparedStatement.setLong(2,(new Double((String)vQueryArgument.get(0))).longValue()); // id_ot
			// Values pass through Double, so "15.0" binds 15 and "15.8" binds 15; a non-numeric
			// string ends as code -2.
			preparedStatement.setLong(3,(new Double((String)vQueryArgument.get(1))).longValue()); // id_secuencial_elementos
			Vector vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0,"CENMAN_EM_IS_NODE_BELLOW"); 
			// The result set stays open until closeStatements closes its statement.
			vResultSetQuery.add(1,preparedStatement.executeQuery()); // CENMAN_EM_IS_NODE_BELLOW
			vResultSetAux.add(0,vResultSetQuery);

			this.vResultSet = vResultSetAux;
			return true;
		} catch(SQLException sqlex) {
			throw new GcqsQuerySystemException(-1l,sqlex.toString());
		} catch(GcqsQuerySystemException ex) {
			throw ex;
		} catch(Exception ex) {
			throw new GcqsQuerySystemException(-2l,ex.toString());
		}
	}

	/**
	 * Separates the messages collected in strError.
	 */
	private static final java.lang.String CRLF = "\r\n";
}
