package com.cydenex.ocen.bdi.ig.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

/**
 * Runs two queries over the same connection: the active info-management types for a panel, and
 * their sort criteria limited to one subtree of the panel's virtual tree. It expects two argument
 * blocks.
 */
public class CENBDT_IG_MEASURES_FORMULA_MNG implements IExecutorMethod {

	private String strError = null;
	private String strMethodName = null;
	private Vector vArguments = null;
	private Vector vResultSet = null;
	private boolean bSetConnection = false;

	private PreparedStatement ps0 = null;
	private PreparedStatement ps1 = null;

	private Pool refPool = Pool.getInstance();
	private Connection conndbcenbdi = null;

	/**
	 * init
	 * Gets the method name and the arguments for that method
	 * @param strMethod java.lang.String
	 * @param vArgumentValues java.util.Vector
	 * @param lUserId The user identifier
	 * @param strUserName The user name
	 * @param lProfileId The profile identifier
	 * @param strLanguage The language identifier
	 * @param strCountry The country identifier
	 */
	public void init(
		String strMethod,
		Vector vArgumentValues,
		long lUserId,
		String strUserName,
		long lProfileId,
		String strLanguage,
		String strCountry) {
		strMethodName = strMethod;
		vArguments = vArgumentValues;
	}

	/**
	 * setConnection
	 * Sets the specified JDBC connection to use with this methods query
	 * @param conn The connection to use by the method
	 */
	public void setConnection(Connection conn) {
		// A null connection is ignored. Otherwise any pooled connection is returned first, and the
		// caller then owns the connection.
		if (conn != null) {
			closeConnections();
			conndbcenbdi = conn;
			bSetConnection = true;
		}
	}

	/**
	 * returns the max number of records that the query will return
	 * @return Vector with maximum number of records per query
	 */
	public Vector getMaxNumberOfRecords() {
		// One 0 entry per query, in result order. A value of 0 means unlimited, as with
		// setMaxRows(0).
		Vector vMaxNumberOfRecords = new Vector(2);
		vMaxNumberOfRecords.add(0,new Integer(0));
		vMaxNumberOfRecords.add(1,new Integer(0));
		return vMaxNumberOfRecords;
	}

	/**
	 * getResultSet
	 * Get the QS result, known by name
	 * @param strQueryName The result set name
	 * @return The result set as a native JDBC ResultSet
	 * @throws NameNotFoundException in case the name is invalid
	 */
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
		// The name selects the result by position: the type list is index 0 and the node list is
		// index 1.
		if (strQueryName.equals("CENBDT_IG_MEASURES_TYPE_INFO_MNG_LIST"))
			return (ResultSet)((Vector)vResultSet.get(0)).get(1);
		else if (strQueryName.equals("CENBDT_IG_MEASURES_NODES_LIST"))
			return (ResultSet)((Vector)vResultSet.get(1)).get(1);

		throw new NameNotFoundException(13, strQueryName );
	}

	/**
	 * execute
	 * Execute the declared queries taking the results forward only
	 * @return true if the queries were executed
	 * @throws GcqsQuerySystemException
	 */
	public boolean execute() throws GcqsQuerySystemException {
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}

	/**
	 * execute
	 * Executes the QS with the given result set type
	 * @return true if the queries were executed
	 * @throws GcqsQuerySystemException
	 */
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {

		try
		{
			prepare(nBrowseMode);
			return executeQuerys();
		}
		catch (GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch (SQLException ex)
		{
			throw new GcqsQuerySystemException(-1,ex.toString());
		}
	}

	/**
	 * execute second flavor
	 * Execute the QS passing in the method and the list of arguments for that method as a Vector
	 * @param strMethod The method to be executed at the QS. Must be one of the declared methods
	 * @param vArgumentsParam A Vector of arguments to pass
	 * @return true if the queries were executed
	 * @throws GcqsQuerySystemException
	 */
	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}

	/**
	 * execute second flavor
	 * Execute the QS passing in the method and the list of arguments for that method as a Vector
	 * @param strMethod The method to be executed at the QS. Must be one of the declared methods
	 * @param vArgumentsParam A Vector of arguments to pass
	 * @return true if the queries were executed
	 * @throws GcqsQuerySystemException
	 */
	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
			try
		{
			// Closes both previous statements and returns a pooled connection before preparing
			// again.
			closeStatements();
			strMethodName = strMethod;
			vArguments = vArgumentsParam;
			prepare(nBrowseMode);
			return executeQuerys();
		}
		catch (GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch (SQLException ex)
		{
			throw new GcqsQuerySystemException(-1,ex.toString());
		}
	}

	/**
	 * getResults
	 * Get the results from the QS execution
	 * @return The result as a collection of ResultSet objects. Note that only queries are supported, this model
	 * doesnt support Stored Procedures im some sort of way
	 */
	public Vector getResults() {
		return vResultSet;
	}

	/**
	 * closeStatements
	 * Close all declared prepared statements and result streams
	 * @throws SQLException
	 */
	public void closeStatements() throws SQLException {
		strError = new String();
		boolean bError = false;
		try {
			if (ps0 != null)
				ps0.close();
		} catch (SQLException sqlex) {
			strError += ("Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n");
			bError = true;
		}
		// Each statement is closed and cleared independently, so a failure on ps0 still closes
		// ps1.
		ps0 = null;
		try {
			if (ps1 != null)
				ps1.close();
		} catch (SQLException sqlex) {
			strError += ("Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n");
			bError = true;
		}
		ps1 = null;
		// Throws if either statement failed to close, and otherwise if returning the connection
		// failed.
		if (bError == true || closeConnections() == false)
			throw new SQLException(strError);
	}

	/**
	 * prepare
	 * Prepares all the statements that this QS is going to execute
	 * @throws SQLException If there is a SQL error
	 * @throws GcqsQuerySystemException If there is a validation error
	 */
	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
		// Validates that the number of blocks of arguments and execution queries match
		if (vArguments.size() != 2)
			throw new GcqsQuerySystemException(6,"Arguments blocks and number queries do not match");
		// Gets connections to data sources
		if (openConnections() == false)
			throw new SQLException(strError);
		ps0 = conndbcenbdi.prepareStatement(
				"SELECT   " + 
				"\t TYPE_INFO.ID_TYPE_INFO_MANAGE,   " + 
				"\t TYPE_INFO.DESCRIPTION,   " + 
				"\t TYPE_INFO.ID_SORT_TYPE,    NVL(TYPE_INFO.SHOW_NODE, 1) SHOW_NODE,   " + 
				"\t C_INFO.CALC_ORDER   " + 
				"FROM   " + 
				"\t CENBDT_TYPE_INFO_MANAGE TYPE_INFO,   " + 
				"\t CENBDT_PANEL_CONF_INFO C_INFO,   " + 
				"\t CENBDT_PANEL_CONFIGURATION CONF   " + 
				"WHERE   " + 
				"\t C_INFO.ID_PANEL_CONFIGURATION = CONF.ID_PANEL_CONFIGURATION   " + 
				"\t AND CONF.NAME_PANEL = NVL (? , CONF.NAME_PANEL)   " + 
				"\t AND CONF.COD_MODULE = NVL (? , CONF.COD_MODULE)   " + 
				"\t AND TYPE_INFO.ID_TYPE_INFO_MANAGE = C_INFO.ID_TYPE_INFO_MANAGE   " + 
				"\t AND ACTIVE = 1   " + 
				"ORDER BY CALC_ORDER"
				,nBrowseMode
				,ResultSet.CONCUR_READ_ONLY);
		ps0.setMaxRows(0);
		// The CONNECT BY clause walks from the start element down through its children in the
		// panel's virtual tree. Only criteria whose ID_SEQ_ELEMENT lies in that subtree are
		// returned. When the panel name is null, the inner lookup falls back to the outer row's
		// panel name.
		ps1 = conndbcenbdi.prepareStatement(
				"SELECT TYPE_INFO.ID_TYPE_INFO_MANAGE, SORT_CRIT.ID_MANAGE_CRITERIA,   SORT_CRIT.DESCRIPTION, " +
					   "SORT_CRIT.SORT_ORDER FROM CENBDT_TYPE_INFO_MANAGE TYPE_INFO,   "+
					   "\t\tCENBDT_PANEL_CONF_INFO C_INFO, CENBDT_PANEL_CONFIGURATION CONF, " +
					   "CENBDT_SORT_CRITERIA SORT_CRIT, CENBDT_MANAGEMENT_CRITERIA MAN_CRIT   "+
					   "\t\tWHERE C_INFO.ID_PANEL_CONFIGURATION = CONF.ID_PANEL_CONFIGURATION   "+
					   "\t\tAND CONF.NAME_PANEL = NVL (? , CONF.NAME_PANEL) AND CONF.COD_MODULE = NVL (? , CONF.COD_MODULE)   "+
					   "\t\tAND TYPE_INFO.ID_TYPE_INFO_MANAGE = C_INFO.ID_TYPE_INFO_MANAGE   "+
					   "\t\tAND ACTIVE = 1   "+
					   "\t\tAND TYPE_INFO.ID_SORT_TYPE = SORT_CRIT.ID_SORT_TYPE   "+
					   "\t\tAND SORT_CRIT.ID_MANAGE_CRITERIA = MAN_CRIT.ID_MANAGE_CRITERIA   "+
					   "\t\tAND MAN_CRIT.ID_SEQ_ELEMENT IN (   "+
					   		"\t\t\t SELECT ID_ELEMENTO   "+
					   		 	"\t\t\t \t\t FROM CENBDT_V_ARBOL_VIRTUAL_ELEM   "+
					   			"\t\t\t\t\t START WITH ID_ELEMENTO = ?   "+
					   			"\t\t\t\t\t AND ID_ARBOL = ( SELECT ID_VIRTUAL_TREE FROM CENBDT_PANEL_CONFIGURATION "+
								"WHERE NAME_PANEL = NVL (? , CONF.NAME_PANEL) )   "+
					   			"\t\t\t\t\t CONNECT BY PRIOR ID_ELEM_ARBOL =   " +
					   			"\t\t\t\t\t\tID_ELEM_ARBOL_PADRE)"
				,nBrowseMode
				,ResultSet.CONCUR_READ_ONLY);
		ps1.setMaxRows(0);
	}

	/**
	 * openConnections
	 * @return True if all connections OK
	 */
	private boolean openConnections() {
		boolean bOk = true;
		strError = new String();

		// With an external connection the pool is never used. A pooled connection is fetched only
		// when none is held.
		if (bSetConnection == false) {
			try {
				// Gets connection for CENBDT
				if (conndbcenbdi == null)
					conndbcenbdi = refPool.getConnection("dbcenbdi","CENBDT_IG_MEASURES_FORMULA_MNG");
			} catch (Exception excp) {
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		}
		return bOk;
	}

	/**
	 * closeConnections
	 * @return True if all connections OK
	 */
	private boolean closeConnections() {
		boolean bOk = true;
		strError = new String();

		if (bSetConnection == false) {
			try {
				// Returns connection for CENBDT
				if (conndbcenbdi != null)
					refPool.freeConnection("dbcenbdi","CENBDT_IG_MEASURES_FORMULA_MNG",conndbcenbdi);
			} catch (Exception excp) {
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			// Cleared even if freeing fails, so the next open fetches a new connection.
			conndbcenbdi = null;
		}
		return bOk;
	}

	/**
	 * executeQuerys
	 * @return true if all queries were executed
	 * @throws GcqsQuerySystemException if there was an error executing any query
	 */
	private boolean executeQuerys() throws GcqsQuerySystemException {

		try {
			Vector vResultSetAux = new Vector(2);
		Vector vQueryArgument = (Vector)vArguments.get(0);
		// Code 1 for a wrong value count in a block. Code 6 is for a wrong number of blocks.
		if (vQueryArgument.size() != 2)
			throw new GcqsQuerySystemException(1,"Invalid number of arguments");
		ps0.setString(1,(String)vQueryArgument.get(0));
		ps0.setString(2,(String)vQueryArgument.get(1));
		Vector vResultSetQuery = new Vector(2);
		vResultSetQuery.add(0,"CENBDT_IG_MEASURES_TYPE_INFO_MNG_LIST");
		vResultSetQuery.add(1,ps0.executeQuery());
		vResultSetAux.add(0,vResultSetQuery);
		// By this point the first query has already run. If this block is invalid, the error is
		// thrown and the earlier results remain published.
		vQueryArgument = (Vector)vArguments.get(1);
		if (vQueryArgument.size() != 3)
			throw new GcqsQuerySystemException(1,"Invalid number of arguments");
		// The second block is ordered [module code, start element id, panel name]. The first block
		// is ordered [panel name, module code]. The panel name binds to both placeholder 1 and
		// placeholder 4.
		ps1.setString(1,(String)vQueryArgument.get(2));
		ps1.setString(2,(String)vQueryArgument.get(0));
		// The start element id is parsed as Double and truncated, so "42.9" binds as 42.
		// Non-numeric text ends up as code -2.
		ps1.setLong(3,new Double((String)vQueryArgument.get(1)).longValue());
		ps1.setString(4,(String)vQueryArgument.get(2));
		vResultSetQuery = new Vector(2);
		vResultSetQuery.add(0,"CENBDT_IG_MEASURES_NODES_LIST");
		vResultSetQuery.add(1,ps1.executeQuery());
		vResultSetAux.add(1,vResultSetQuery);

		// Replaced only after both queries succeed.
		vResultSet = vResultSetAux;

		// Returns true if all statements were successfully executed
		return true;

		} catch (SQLException sqlex) {
		  throw new GcqsQuerySystemException(-1,sqlex.toString());
		} catch (GcqsQuerySystemException ex) {
		  throw ex;
		} catch (Exception ex) {
		  throw new GcqsQuerySystemException(-2,ex.toString());
		}
	}
}
