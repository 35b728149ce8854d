/*
 * Runs one fixed, read-only SQL query that returns des_larga and the part of descripcion from its
 * fourth byte on. It covers every codigo listed in cenman_campos_obligatorios for a given entidad
 * and proceso and for the chain of id_nodo_gestion elements reached from a start element. init or
 * the three-argument execute supplies the arguments, and prepare opens the pooled or injected
 * connection and prepares the statement. executeQuerys binds the three values and runs the query,
 * and closeStatements closes the statement and returns a pooled connection.
 */
package com.cydenex.ocen.man.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;

import java.sql.Connection;
import java.util.Vector;

public class CENMAN_EM_GET_CAMPOS_OBLIGATORIOS_METHOD implements IExecutorMethod {

	private String strError = null;
	private String strMethodName = null;
	private java.util.Vector vArguments = null;
	private java.util.Vector vResultSet = null;	
	/**
	 * True once setConnection has injected a connection; the open and close helpers then leave it
	 * to the caller.
	 */
	private boolean bSetConnection = false;
	private java.sql.PreparedStatement psQuery = null;
	private Pool refPool = isf.db.Pool.getInstance();
	private Connection conndbcenman = null;

	public CENMAN_EM_GET_CAMPOS_OBLIGATORIOS_METHOD() {}

	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {

		strMethodName = strMethod;
		vArguments = vArgumentValues;

	}

	/**
	 * Releases any pooled connection before a non-null injected one replaces it.
	 */
	public void setConnection(java.sql.Connection conn) {
		if (conn != null) {
			closeConnections();
			conndbcenman = conn;
			bSetConnection = true;
		}
	}

	public java.util.Vector getMaxNumberOfRecords() {

		java.util.Vector vMaxNumberOfRecords = new java.util.Vector(1);

		vMaxNumberOfRecords.add(0, new Integer(0));
		return vMaxNumberOfRecords;
	}

	/**
	 * Any other name gets code 13; the ResultSet sits at position 1 of the first entry, so a
	 * successful execute must come first.
	 */
	public java.sql.ResultSet getResultSet(String strQueryName) throws isf.domain.gcqs.NameNotFoundException {

		if(strQueryName.equals("CENMAN_EM_GET_CAMPOS_OBLIGATORIOS_QUERY")){
			return (java.sql.ResultSet)(((java.util.Vector)vResultSet.get(0)).get(1));
		}else{
			throw new isf.domain.gcqs.NameNotFoundException(13L, strQueryName);
		}
	}

	public boolean execute() throws isf.util.GcqsQuerySystemException {
		return execute(java.sql.ResultSet.TYPE_FORWARD_ONLY);
	}

	public boolean execute(int nBrowseMode) throws isf.util.GcqsQuerySystemException {
		try {
			prepare(nBrowseMode);
			return executeQuerys();

		} catch (isf.util.GcqsQuerySystemException ex) {
				throw ex;
		} catch (java.sql.SQLException ex) {
			throw new isf.util.GcqsQuerySystemException(-1L, ex.toString());
		}

	}

	public boolean execute(String strMethod, Vector vArgumentsParam) throws isf.util.GcqsQuerySystemException {
		return execute(strMethod, vArgumentsParam, java.sql.ResultSet.TYPE_FORWARD_ONLY);
	}

	/**
	 * Closing first drops the earlier statement and pooled connection, so the new run starts on a
	 * fresh one.
	 */
	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws isf.util.GcqsQuerySystemException {
		try {
			closeStatements();
			strMethodName = strMethod;
			vArguments = vArgumentsParam;
			prepare(nBrowseMode);
			return executeQuerys();

		} catch (isf.util.GcqsQuerySystemException ex) {
			throw ex;
		} catch (java.sql.SQLException ex) {
			throw new isf.util.GcqsQuerySystemException(-1L,ex.toString());
		}

	}

	public java.util.Vector getResults() {
		return vResultSet;
	}

	/**
	 * psQuery is cleared even if closing fails; a statement or connection failure ends in one
	 * SQLException.
	 */
	public void closeStatements() throws java.sql.SQLException {
		strError = new String();
		boolean bError = false;
		try {
			if(psQuery != null){
				psQuery.close();
			}
		} catch (java.sql.SQLException sqlex) {
			strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		psQuery = null;

		if ( bError || (closeConnections() == false) ){
			throw new java.sql.SQLException(strError);
		}
	}

	/**
	 * Only the block count is checked here; the three values inside the block are checked and
	 * bound later in executeQuerys.
	 */
	private void prepare(int nBrowseMode) throws java.sql.SQLException, isf.util.GcqsQuerySystemException{
		if (vArguments.size()!=1){
			throw new isf.util.GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
		}

		if (openConnections() == false){
			throw new java.sql.SQLException(strError);
		}
		

		// CONNECT BY starts at the element whose id is the third argument. Each next row is the
		// one whose cod_funcional equals the previous row's cod_funcional_padre, so the start
		// element and every row reached up that chain count as allowed nodes.
		psQuery = conndbcenman.prepareStatement("select des_larga, substrb(descripcion,4) as descripcion   from cenbdt_v_campo_servidor   where codigo in(   \t\t\t\t\t(select campo   \t\t\t\t\t from cenman_campos_obligatorios   \t\t\t\t\t where entidad = ?   \t\t\t\t\t and proceso = ?   \t\t\t\t\t and id_nodo_gestion in (select cenbde_v_elementos.id_secuencial_elementos   \t\t\t\t\t\t \t\t\t\t \tfrom cenbde_v_elementos   \t\t\t\t\t\t\t\t\t\t\t start with cenbde_v_elementos.id_secuencial_elementos = ?   \t\t\t\t\t\t\t\t\t\t\t connect by prior cod_funcional_padre = cod_funcional   \t\t\t\t\t\t\t\t\t\t\t )   \t\t\t\t\t)   \t\t\t\t)",nBrowseMode,java.sql.ResultSet.CONCUR_READ_ONLY);

		// 0 leaves the row count unlimited.
		psQuery.setMaxRows(0);

	}

	/**
	 * Takes a pool connection only when none was injected or held; on failure it returns false
	 * with the message in strError.
	 */
	private boolean openConnections() {
		boolean bOk = true;

		strError = new String();

		if (bSetConnection == false){
			try{
				if (conndbcenman == null){
					conndbcenman = refPool.getConnection("dbcenman","CENMAN_EM_GET_CAMPOS_OBLIGATORIOS_METHOD");
				}

			} catch (Exception excp) {
				strError = strError + "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		}
		return bOk;
	}

	/**
	 * Frees and clears only a pooled connection; an injected one stays with the caller.
	 */
	private boolean closeConnections() {
		boolean bOk = true;
		strError = new String();

		if (bSetConnection == false){
			try{
				if (conndbcenman != null){
					refPool.freeConnection("dbcenman","CENMAN_EM_GET_CAMPOS_OBLIGATORIOS_METHOD",conndbcenman);
				}
			}catch( Exception excp){
				strError = strError + "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			conndbcenman = null;

		}
		return bOk;
	}

	private boolean executeQuerys() throws isf.util.GcqsQuerySystemException {
		try{
			Vector vResultSetAux=new java.util.Vector(1);
			Vector vQueryArgument = null;
			vQueryArgument = (Vector)vArguments.get(0);
			if (vQueryArgument.size()!= 3) {
				throw new isf.util.GcqsQuerySystemException(1L, "Invalid number of arguments");
			}
			// Each value must be a String, parsed as a Double and truncated. So "12.9" binds 12,
			// while "abc" throws NumberFormatException and ends as code -2.
			psQuery.setLong(1, (new Double((String)vQueryArgument.get(0))).longValue());
			psQuery.setLong(2, (new Double((String)vQueryArgument.get(1))).longValue());
			psQuery.setLong(3, (new Double((String)vQueryArgument.get(2))).longValue());

			Vector vResultSetQuery = new java.util.Vector(2);
			vResultSetQuery.add(0,"CENMAN_EM_GET_CAMPOS_OBLIGATORIOS_QUERY");
			vResultSetQuery.add(1,psQuery.executeQuery());
			vResultSetAux.add(0,vResultSetQuery);

			vResultSet = vResultSetAux;
			return true;

		} catch (java.sql.SQLException sqlex) {
			throw new isf.util.GcqsQuerySystemException(-1L, sqlex.toString());
		} catch (isf.util.GcqsQuerySystemException ex){
			throw ex;
		} catch (Exception ex) {
			throw new isf.util.GcqsQuerySystemException(-2L, ex.toString());
		}
	}

}
