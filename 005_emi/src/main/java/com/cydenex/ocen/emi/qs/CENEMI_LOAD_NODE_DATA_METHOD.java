/*
 * Loads the sort-criteria rows for a node of a panel and returns them as one open ResultSet named
 * CENEMI_LOAD_NODE_DATA_QUERY. The query walks the panel's virtual tree down from a given element,
 * keeps the management criteria attached to those elements whose criteria types the panel is
 * configured for, and follows their child links, joining each to its sort-criteria description.
 * One argument block of two strings, an element id and a panel name, is bound repeatedly into the
 * five placeholders. Calls go init or execute with arguments, then getResultSet, then
 * closeStatements; connections come from the dbcenemi pool unless setConnection provides one.
 */
package com.cydenex.ocen.emi.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENEMI_LOAD_NODE_DATA_METHOD implements IExecutorMethod {

	private String strError			= null;
	private String strMethodName	= null;
	
	private Vector vArguments		= null;
	private Vector vResultSet		= null;

	/**
	 * Set by setConnection; while true the pool is never asked for or given back a connection.
	 */
	private boolean bSetConnection  = false;

	/**
	 * The only statement; closing it also closes the ResultSet handed out by getResultSet.
	 */
	private PreparedStatement ps0	= null;

	private Pool refPool	= Pool.getInstance();

	private Connection conndbcenemi = null;

	
	/**
	 * Keeps only the method name and the argument blocks; the user, profile and locale values are
	 * not stored.
	 */
	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry ) {
		strMethodName	= strMethod;
		vArguments		= vArgumentValues;
	}

	
	/**
	 * A null connection is ignored; otherwise a pooled connection still held is released before
	 * the supplied one replaces it for good.
	 */
	public void setConnection(Connection conn) {

		if ( conn == null ) {
			return;
		}

		closeConnections();
		conndbcenemi = conn;
		bSetConnection = true;
	}


	/**
	 * Always one element, 0, matching setMaxRows(0), which JDBC treats as no row limit.
	 */
	public Vector getMaxNumberOfRecords() {

		Vector vMaxNumberOfRecords = new Vector(1);

		vMaxNumberOfRecords.add(0, new Integer(0));
		return vMaxNumberOfRecords;
	}


	/**
	 * Needs a prior successful execute, since vResultSet is null until then; an unknown name gives
	 * NameNotFoundException code 13.
	 */
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {

		if ( strQueryName.equals("CENEMI_LOAD_NODE_DATA_QUERY")) {
			return (ResultSet) ((Vector) vResultSet.get(0)).get(1);
		}
		throw new NameNotFoundException(13, strQueryName);
	}


	public boolean execute() throws GcqsQuerySystemException {
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}


	/**
	 * ps0 is nulled right after closing, so if prepare then fails, a later closeStatements does
	 * not close the old statement again; the held connection is reused rather than returned to the
	 * pool.
	 */
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {

		try {
			if ( ps0 != null ) ps0.close();
			ps0 = null;
			prepare(nBrowseMode);
			return executeQuerys();
		} catch ( GcqsQuerySystemException ex ) {
			throw ex;
		} catch ( SQLException ex ) {
			throw new GcqsQuerySystemException(-1, ex.toString());
		}

	}


	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}


	/**
	 * closeStatements first releases the statement and any pooled connection, so prepare starts
	 * from a freshly fetched connection.
	 */
	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {

		try {
			closeStatements();

			strMethodName	= strMethod;
			vArguments		= vArgumentsParam;

			prepare(nBrowseMode);

			return executeQuerys();

		} catch ( GcqsQuerySystemException ex ) {
			throw ex;
		} catch ( SQLException ex ) {
			throw new GcqsQuerySystemException(-1, ex.toString());
		}

	}

	
	public Vector getResults() {
		return vResultSet;
	}


	/**
	 * Both the statement close and the connection release are attempted; a failure in either ends
	 * in one SQLException.
	 */
	public void closeStatements() throws SQLException {

		strError = new String();
		boolean bError = false;

		try {
			if ( ps0 != null ) ps0.close();
		} catch ( SQLException sqlex ) {
			strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		ps0 = null;

		if ( bError || !closeConnections() ) throw new SQLException(strError);
	}


	/**
	 * Inside the AUX subquery, the panel name selects the allowed criteria types and the virtual
	 * tree (ID_ARBOL), the element id starts a CONNECT BY walk from that element down through
	 * child elements, and the same element id starts a second walk from each management criterion
	 * to those naming it as parent. The outer query joins these to the sort criteria and keeps
	 * only sort types configured for the panel; AUX.NIVEL is the literal 1 on every row.
	 */
	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {

		// One block is required because one query runs; any other count gives error code 6.
		if ( vArguments.size() != 1 ) {
			throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");
		}

		// Si no se han abierto las conexiones o están mal formadas
		if ( !openConnections() ) {
			throw new SQLException(strError);
		}

		// Preparamos los PreparedStatement
		ps0 = conndbcenemi.prepareStatement("SELECT AUX.NIVEL, CENEMI_SORT_CRITERIA.DESCRIPTION, " 
											+ "   CENEMI_SORT_CRITERIA.ID_SORT_CRITERIA AS ID_MANAGE_CRITERIA, " 
											+ "   CENEMI_MANAGEMENT_CRITERIA.ID_SEQ_ELEMENT, " 
											+ "   CENEMI_SORT_CRITERIA.ID_PARENT_SORT_CRITERIA " 
											+ "   AS ID_PARENT_MANAGE_CRITERIA, " 
											+ "   CENEMI_SORT_CRITERIA.ID_SORT_TYPE AS ID_CRITERIA_TYPE " 
											+ "   FROM CENEMI_SORT_CRITERIA, CENEMI_MANAGEMENT_CRITERIA, " 
											+ "  (SELECT CENEMI_MANAGEMENT_CRITERIA.ID_MANAGE_CRITERIA, 1 AS NIVEL " 
											+ "   FROM CENEMI_MANAGEMENT_CRITERIA " 
											+ "   WHERE ID_CRITERIA_TYPE IN ( "
											+ "   SELECT CENEMI_SORT_TYPE.ID_CRITERIA_TYPE "
											+ "   FROM CENEMI_TYPE_INFO_MANAGE, "
											+ "   CENEMI_SORT_TYPE, "
											+ "   CENEMI_PANEL_CONF_INFO, "
											+ "   CENEMI_PANEL_CONFIGURATION "
											+ "   WHERE CENEMI_TYPE_INFO_MANAGE.ID_TYPE_INFO_MANAGE = "
											+ "   CENEMI_PANEL_CONF_INFO.ID_TYPE_INFO_MANAGE "
											+ "   AND CENEMI_PANEL_CONF_INFO.ID_PANEL_CONFIGURATION = "
											+ "   CENEMI_PANEL_CONFIGURATION.ID_PANEL_CONFIGURATION "
											+ "   AND CENEMI_SORT_TYPE.ID_SORT_TYPE = "
											+ "   CENEMI_TYPE_INFO_MANAGE.ID_SORT_TYPE "
											+ "   AND CENEMI_PANEL_CONFIGURATION.NAME_PANEL = "
											+ "   ? ) "
											+ "   AND ( ID_SEQ_ELEMENT IN ( "
											+ "   SELECT ID_ELEMENTO "
											+ "   FROM CENBDT_V_ARBOL_VIRTUAL_ELEM "
											+ "   START WITH ID_ELEMENTO = "
											+ "   ? "
											+ "   AND ID_ARBOL = "
											+ "   (SELECT ID_VIRTUAL_TREE "
											+ "   FROM CENEMI_PANEL_CONFIGURATION "
											+ "   WHERE NAME_PANEL = "
											+ "   ? ) "
											+ "   CONNECT BY PRIOR ID_ELEM_ARBOL = "
											+ "   ID_ELEM_ARBOL_PADRE) "
											+ "   )"
											+ "   START WITH ID_SEQ_ELEMENT = ?"
											+ "   CONNECT BY PRIOR ID_MANAGE_CRITERIA = "
											+ "   ID_PARENT_MANAGE_CRITERIA) AUX "
											+ "   WHERE CENEMI_MANAGEMENT_CRITERIA.ID_MANAGE_CRITERIA = AUX.ID_MANAGE_CRITERIA "
											+ "  AND CENEMI_MANAGEMENT_CRITERIA.ID_MANAGE_CRITERIA = CENEMI_SORT_CRITERIA.ID_MANAGE_CRITERIA "
											+ "   AND ID_SORT_TYPE IN ( "
											+ "   SELECT CENEMI_TYPE_INFO_MANAGE.ID_SORT_TYPE "
											+ "   FROM CENEMI_TYPE_INFO_MANAGE, "
											+ "   CENEMI_PANEL_CONF_INFO, "
											+ "   CENEMI_PANEL_CONFIGURATION "
											+ "   WHERE CENEMI_TYPE_INFO_MANAGE.ID_TYPE_INFO_MANAGE = "
											+ "   CENEMI_PANEL_CONF_INFO.ID_TYPE_INFO_MANAGE "
											+ "   AND CENEMI_PANEL_CONF_INFO.ID_PANEL_CONFIGURATION = "
											+ "   CENEMI_PANEL_CONFIGURATION.ID_PANEL_CONFIGURATION "
											+ "   AND CENEMI_PANEL_CONFIGURATION.NAME_PANEL = ? )"
											, nBrowseMode, ResultSet.CONCUR_READ_ONLY);

		ps0.setMaxRows(0);
	}

	
	/**
	 * Asks the pool only when no connection was supplied and none is held, so repeated executions
	 * reuse the same connection.
	 */
	private boolean openConnections() {

		boolean bOk		= true;

		strError = new String();

		// Si no se han seteado las conexiones
		if ( !bSetConnection ) {
	
			try {
				if ( conndbcenemi == null ) {
					conndbcenemi = refPool.getConnection("dbcenemi", "CENEMI_LOAD_NODE_DATA_METHOD");
				}				
			} catch ( Exception excp ) {
				strError = strError + "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		}

		return bOk;
	}

	
	private boolean closeConnections() {

		boolean bOk		= true;

		strError = new String();

		// Si no se han seteado las conexiones
		if ( !bSetConnection ) {
	
			try {
				if ( conndbcenemi != null ) refPool.freeConnection("dbcenemi", "CENEMI_LOAD_NODE_DATA_METHOD", conndbcenemi);
			} catch ( Exception excp ) {
				strError = strError + "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			// Cleared even if the release failed, so the next openConnections fetches anew.
			conndbcenemi = null;
		}

		return bOk;
	}


	private boolean executeQuerys() throws GcqsQuerySystemException {

		try {

			// Resultados del método
			Vector vResultSetAux = new Vector(1);

			// Argumentos para CENEMI_LOAD_NODE_DATA_QUERY
			Vector vQueryArgument		= (Vector) vArguments.get(0);
			String strValue				= null;

			// Index 0 is the element id that starts both hierarchical walks, and index 1 is the
			// panel name compared with NAME_PANEL.
			if (vQueryArgument.size() != 2)  throw new GcqsQuerySystemException(1, "Invalid number of arguments");

			// The placeholders, in SQL order, take panel, element, panel, element, panel; for
			// example, the block ["E7", "PANEL_A"] binds PANEL_A, E7, PANEL_A, E7, PANEL_A, so
			// reordering placeholders in the query requires the same change here.
			strValue = (String) vQueryArgument.get(1);
			ps0.setString(1, strValue);
			strValue = (String) vQueryArgument.get(0);
			ps0.setString(2, strValue);
			strValue = (String) vQueryArgument.get(1);
			ps0.setString(3, strValue);
			strValue = (String) vQueryArgument.get(0);
			ps0.setString(4, strValue);
			strValue = (String) vQueryArgument.get(1);
			ps0.setString(5, strValue);

			// Resultset de CENEMI_LOAD_NODE_DATA_QUERY
			Vector vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENEMI_LOAD_NODE_DATA_QUERY");
			// Readers see the sort-criteria columns under the aliases ID_MANAGE_CRITERIA,
			// ID_PARENT_MANAGE_CRITERIA and ID_CRITERIA_TYPE, alongside NIVEL, DESCRIPTION and
			// ID_SEQ_ELEMENT.
			vResultSetQuery.add(1, (ResultSet) ps0.executeQuery());

			// Se añade al vector de resultados
			vResultSetAux.add(0, vResultSetQuery);

			// Replaced only on success; a non-String argument or other unexpected failure becomes
			// code -2, and an SQL failure becomes code -1, leaving the old results.
			vResultSet = vResultSetAux;

			return true;

		} catch ( SQLException sqlex ) {

			throw new GcqsQuerySystemException(-1, sqlex.toString());
		} catch (GcqsQuerySystemException ex) {

			throw ex;
		} catch ( Exception ex ) {

			throw new GcqsQuerySystemException(-2, ex.toString());
		}

	}


}
