/*
 * Runs one Oracle hierarchical query that starts at a given element, climbs through its parents,
 * and returns the COLUMNA_EXCEL values configured for each element on that path, together with its
 * num_nivel. Rows come out highest num_nivel first, then by column. A caller supplies a single
 * argument block holding the element id as a string, either through init or through the execute
 * overload that takes arguments, then calls execute and reads the rows with getResultSet. The
 * connection is taken from the pool under "dbcenman", unless one is handed in through
 * setConnection.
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

public class CENMAN_EM_INTER_GET_PLANTILLA implements IExecutorMethod {

	// Private fields
	private String strError;
	private String strMethodName;
	private Vector vArguments;
	private Vector vResultSet;
	/**
	 * Once true, openConnections and closeConnections no longer touch conndbcenman, so a
	 * connection handed in by the caller is never returned to the pool here.
	 */
	private boolean bSetConnection;
	private String strLanguageUser;

	private PreparedStatement preparedStatement;

	private Pool refPool = Pool.getInstance();
	private Connection conndbcenman;

	public CENMAN_EM_INTER_GET_PLANTILLA() {

		strError = null;
		strMethodName = null;
		vArguments = null;
		vResultSet = null;
		bSetConnection = false;
		strLanguageUser = null;

		preparedStatement = null;
		conndbcenman = null;

	}

	public void init(String strMethodName, Vector vArguments, 
					 long lIdUsuario, String strNombre, long lPerfil,
					 String strLang, String strContry) {
		this.strMethodName = strMethodName;
		this.strLanguageUser = strLang.toUpperCase();
		this.vArguments = vArguments;
	}

	public void setConnection(java.sql.Connection conn) {
		if (conn != null) {
			// This runs while bSetConnection is still false, so any pooled connection already held
			// is released before the given one replaces it.
			closeConnections();
			conndbcenman = conn;
			bSetConnection = true;
		}
	}

	public Vector getMaxNumberOfRecords() {
		Vector vMaxNumberOfRecords = new Vector(1);
		vMaxNumberOfRecords.add(0,new Integer(0)); // -> Query: CENMAN_EM_INTER_GET_PLANTILLA
		return vMaxNumberOfRecords;
	}

	public ResultSet getResultSet(String strNameQuery) throws NameNotFoundException {
		if(strNameQuery.equals("CENMAN_EM_INTER_GET_PLANTILLA")) 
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
			// Closes the previous statement and releases the pooled connection first, so prepare
			// takes a fresh one instead of leaking the old one.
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
		// bClosed is set only when closing the statement fails, and then the connection is not
		// released; either failure surfaces as an SQLException carrying the text in strError.
		if(!bClosed && closeConnections()) return;
		else throw new SQLException(strError);
	}

	private void prepare(int nBrowseKind) throws SQLException,GcqsQuerySystemException {

		// Exactly one argument block is required, matching the single query; otherwise error code
		// 6.
		if(vArguments.size() != 1) throw new GcqsQuerySystemException(6l,"Arguments blocks and number queries do not match");
		if(!openConnections()) throw new SQLException(strError);

		String sQuery = "select cenman_cfg_desc_carga_ots.COLUMNA_EXCEL, num_nivel from cenman_cfg_desc_carga_ots, " + 
						"  (select id_secuencial_elementos, num_nivel from cenbde_elementos " +
						"  start with id_secuencial_elementos = ? " +
						"  connect by prior cod_funcional_padre = cod_funcional) elementos " +
						"  where cenman_cfg_desc_carga_ots.ID_SECUENCIAL_ELEMENTOS = elementos.id_secuencial_elementos " +
						"  order by num_nivel desc, columna_excel"; 

		// Replaces every LAN_i18N with the user's language; this query text contains none, so it
		// passes through unchanged.
		sQuery = replaceLanguage(sQuery,"LAN_i18N",this.strLanguageUser);

		preparedStatement = conndbcenman.prepareStatement(sQuery,nBrowseKind,java.sql.ResultSet.CONCUR_READ_ONLY);
		// Zero means no row limit in JDBC.
		preparedStatement.setMaxRows(0);
	}

	public static String replaceLanguage(String aInput,String aOldPattern,String aNewPattern) {
		// An empty pattern would match at startIdx forever without advancing, so the input is
		// returned as is.
		if ( aOldPattern.equals("") ) return aInput;
		StringBuffer result = new StringBuffer();
		int startIdx = 0;
		int idxOld = 0;
		// Example: ("x LAN_i18N y", "LAN_i18N", "ES") copies "x ", appends "ES", moves startIdx
		// past the pattern, then appends " y", giving "x ES y".
		while ( (idxOld = aInput.indexOf(aOldPattern,startIdx)) >= 0 ) {
			result.append( aInput.substring(startIdx,idxOld) );
			result.append( aNewPattern );
			startIdx = idxOld + aOldPattern.length();
		}
		result.append( aInput.substring(startIdx) );
		return result.toString();
	}

	private boolean openConnections() {
		boolean bOk = true;
		strError = new String();
		if(!bSetConnection) {
			try {
             		// A connection already held is reused, so a repeated execute does not take a
             		// second one.
             		if(conndbcenman == null) 
				conndbcenman = refPool.getConnection("dbcenman", "CENMAN_EM_INTER_GET_PLANTILLA");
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
					refPool.freeConnection("dbcenman", "CENMAN_EM_INTER_GET_PLANTILLA", conndbcenman);
			} catch(Exception excp) {
				strError += "Msg="+excp.getMessage()+CRLF;
				bOk = false;
			}
			// Cleared even if the release threw, so the next openConnections asks the pool again.
			conndbcenman = null;
		}
		return bOk;
	}

	private boolean executeQuerys() throws GcqsQuerySystemException {
		try {
			Vector vResultSetAux = new Vector(1);
			Vector vQueryArgument;

			vQueryArgument = (Vector)vArguments.get(0); // CENMAN_EM_INTER_GET_PLANTILLA
			if(vQueryArgument.size() != 1) throw new GcqsQuerySystemException(1l,"Invalid number of arguments");
			// The id goes through Double, so "42" and "42.0" both bind 42 and "42.7" is truncated
			// to 42; a non-numeric string ends as code -2.
			preparedStatement.setLong(1,(new Double((String)vQueryArgument.get(0))).longValue()); // id_secuencial_elementos
			Vector vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0,"CENMAN_EM_INTER_GET_PLANTILLA"); 
			// The result set stays open and is closed with its statement in closeStatements.
			vResultSetQuery.add(1,preparedStatement.executeQuery()); // CENMAN_EM_INTER_GET_PLANTILLA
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

	private static final java.lang.String CRLF = "\r\n";
}
