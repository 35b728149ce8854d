/*
 * Lists the change records of one internal document, with the document's code and version, the
 * editor, date, state, revision flag and lock value, plus the editor's description. The single
 * argument block holds the document id as a string. Results are registered under
 * "CENMAN_INTERNAL_DOCUMENT_LOG" rather than the class name, and getResultSet answers only to that
 * name. The lifecycle is init, or the execute overload that takes arguments, then execute, then
 * getResultSet. A connection is drawn from the "dbcenman" pool, or taken from setConnection, which
 * sets bSetConnection so that this class neither fetches nor frees it.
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

public class CENMAN_EM_InternalDocumentLogQuery implements IExecutorMethod {

	// Private fields
	private String strError;
	private String strMethodName;
	private Vector vArguments;
	private Vector vResultSet;
	/**
	 * Once true, the connection is owned by the caller and the pool steps are skipped.
	 */
	private boolean bSetConnection;

	private PreparedStatement preparedStatement;

	private Pool refPool = Pool.getInstance();
	private Connection conndbcenman;

	public CENMAN_EM_InternalDocumentLogQuery() {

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
			// Runs while bSetConnection is still false, so a held pooled connection is freed
			// before being replaced.
			closeConnections();
			conndbcenman = conn;
			bSetConnection = true;
		}
	}

	public Vector getMaxNumberOfRecords() {
		Vector vMaxNumberOfRecords = new Vector(1);
		vMaxNumberOfRecords.add(0,new Integer(0)); // -> Query: CENMAN_INTERNAL_DOCUMENT_LOG
		return vMaxNumberOfRecords;
	}

	public ResultSet getResultSet(String strNameQuery) throws NameNotFoundException {
		// The key differs from the class name; it must match the name stored in executeQuerys, or
		// a lookup throws code 13.
		if(strNameQuery.equals("CENMAN_INTERNAL_DOCUMENT_LOG")) 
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
			// Frees the previous statement and pooled connection before preparing with the new
			// arguments.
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
		// bClosed is set only by a failed statement close, which then skips the connection
		// release; every failure is rethrown as an SQLException with the collected text.
		if(!bClosed && closeConnections()) return;
		else throw new SQLException(strError);
	}

	private void prepare(int nBrowseKind) throws SQLException,GcqsQuerySystemException {

		// One argument block for the one query, otherwise code 6.
		if(vArguments.size() != 1) throw new GcqsQuerySystemException(6l,"Arguments blocks and number queries do not match");
		if(!openConnections()) throw new SQLException(strError);

		// Returns one row per change record, each repeating the document's code and version.
		// DES_EDITADO_POR is read using the editor code on the change row, and it must match at
		// most one user or the query fails. There is no ORDER BY, so row order is left to the
		// database.
		preparedStatement = conndbcenman.prepareStatement("SELECT " +
           "      CENMAN_EM_DOCUMENTO_INT.COD_DOCUMENTO , " +
           "       CENMAN_EM_DOCUMENTO_INT.NUM_VERSION , " +
           "       CENMAN_EM_DOC_INT_CAMB.COD_EDITADO_POR , " +
           "      CENMAN_EM_DOC_INT_CAMB.FEC_CAMBIO , " +
           "       CENMAN_EM_DOC_INT_CAMB.COD_ESTADO ," +
           "      CENMAN_EM_DOC_INT_CAMB.FLG_CAMBIO_REV , " +
           "    CENMAN_EM_DOC_INT_CAMB.OPTIMIST_LOCK , " +		
           "    ( SELECT DESCRIPCION FROM CENBDT_V_USUARIOS WHERE CENBDT_V_USUARIOS.CODIGO = CENMAN_EM_DOC_INT_CAMB.COD_EDITADO_POR ) AS DES_EDITADO_POR " +

			  "  FROM CENMAN_EM_DOCUMENTO_INT , CENMAN_EM_DOC_INT_CAMB  " +

			  "   WHERE " +
              "      CENMAN_EM_DOC_INT_CAMB.ID_DOCUMENTO=? AND " +
              "      CENMAN_EM_DOC_INT_CAMB.ID_DOCUMENTO=CENMAN_EM_DOCUMENTO_INT.ID_DOCUMENTO" ,nBrowseKind,java.sql.ResultSet.CONCUR_READ_ONLY);
		// Zero lifts any JDBC row limit.
		preparedStatement.setMaxRows(0);
	}

	private boolean openConnections() {
		boolean bOk = true;
		strError = new String();
		if(!bSetConnection) {
			try {
             		// Reuses a held connection instead of taking another one from the pool.
             		if(conndbcenman == null) 
				conndbcenman = refPool.getConnection("dbcenman", "CENMAN_EM_InternalDocumentLogQuery");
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
					refPool.freeConnection("dbcenman", "CENMAN_EM_InternalDocumentLogQuery", conndbcenman);
			} catch(Exception excp) {
				strError += "Msg="+excp.getMessage()+CRLF;
				bOk = false;
			}
			// Cleared even after a failed release, so openConnections later fetches anew.
			conndbcenman = null;
		}
		return bOk;
	}

	private boolean executeQuerys() throws GcqsQuerySystemException {
		try {
			Vector vResultSetAux = new Vector(1);
			Vector vQueryArgument;

			vQueryArgument = (Vector)vArguments.get(0); // CENMAN_INTERNAL_DOCUMENT_LOG
			// Exactly one value, the document id, is expected.
			if(vQueryArgument.size() != 1) throw new GcqsQuerySystemException(1l,"Invalid number of arguments");
			// The id passes through Double, so "7" and "7.0" bind 7 and "7.9" binds 7; a
			// non-numeric string ends as code -2.
			preparedStatement.setLong(1,(new Double((String)vQueryArgument.get(0))).longValue()); // id_documento
			Vector vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0,"CENMAN_INTERNAL_DOCUMENT_LOG"); 
			// The result set stays open until closeStatements closes its statement.
			vResultSetQuery.add(1,preparedStatement.executeQuery()); // CENMAN_INTERNAL_DOCUMENT_LOG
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
	 * Line break placed between messages appended to strError.
	 */
	private static final java.lang.String CRLF = "\r\n";
}
