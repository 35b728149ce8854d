package com.cydenex.ocen.bdi.comun.qs;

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
 * Query method CENBDI_SYP_GET_PROFILE_ENTRIES_METHOD on the dbcenbdi connection.
 * <p>Method parameters: <code>Vector vArgumentValues</code>.
 * <p>Causes of errors: Any of the queries ended with an error.
 * <br>Possible sources:
 * <ol>
 * <li>SQL error.
 * <li>Number of actual arguments do not match number of specified queries.
 * <li>There was specification mismatch in an argument.
 * </ol>
 */
public class CENBDI_SYP_GET_PROFILE_ENTRIES_METHOD
	implements IExecutorMethod {
	/**
	 * Holds the messages of the last open, close or statement-close attempt and is reset at the
	 * start of each one, so it never carries text from an earlier call.
	 */
	private String strError        = null;
	private String strMethodName   = null;
	private Vector vArguments      = null;
	private Vector vResultSet      = null;
	/**
	 * Once true, openConnections and closeConnections never touch the pool. The caller that passed
	 * the connection keeps ownership of it.
	 */
	private boolean bSetConnection = false;
	private PreparedStatement psEntries = null;
	private PreparedStatement psPanels = null;
	private Pool refPool = Pool.getInstance();
	
	/** Isolated connections */
	private Connection conndbcenbdi = null;
	
	/*Initiating method*/
	public void init(String strMethod,
	                 Vector vArgumentValues,
	                 long lUserId,
	                 String strUserName,
	                 long lProfileId,
	                 String strLanguage,
	                 String strCountry) {
		// Only the method name and argument blocks are kept. The user, profile, language and
		// country values are not used.
		strMethodName = strMethod;
		vArguments    = vArgumentValues;
	}
	
	/**
	 * Invokes the method using the connection that is being passed in the Connection object, regardless of its type.
	 */
	public void setConnection(Connection conn) {
		// A null connection is ignored. closeConnections runs first so that a connection taken
		// from the pool is handed back before it is replaced.
		if (conn != null) {
			closeConnections();
			conndbcenbdi = conn;
			bSetConnection = true;
		}
	}
	
	/**
	 * @see isf.domain.gcqs.IExecutorMethod#getMaxNumberOfRecords()
	 * @return zeros in all positions (no query with optimization) .
	 */
	public Vector getMaxNumberOfRecords() {
		// One slot per query, in query order. Zero matches setMaxRows(0) on both statements.
		Vector vMaxNumberOfRecords = new Vector(2);
		vMaxNumberOfRecords.add(0, new Integer(0));
		vMaxNumberOfRecords.add(1, new Integer(0));
		return vMaxNumberOfRecords;
	}
	
	/**
	 * @see isf.domain.gcqs.IExecutorMethod#getResultSet(String)
	 */
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
		// Index 0 and index 1 follow the order used in executeQuerys. Each inner Vector holds the
		// query name at 0 and the ResultSet at 1. vResultSet stays null until an execute succeeds.
		if      (strQueryName.equals("CENBDI_SYP_GET_PROFILE_ENTRIES_QUERY"))
			return (ResultSet) ((Vector) vResultSet.get(0)).get(1);
		else if (strQueryName.equals("CENBDI_SYP_GET_PROFILE_ENTRIES_PANELS_QUERY"))
			return (ResultSet) ((Vector) vResultSet.get(1)).get(1);
		else
			throw new NameNotFoundException(13L, strQueryName);
	}
	
	/**
	 * Executes with forward-only browsing.
	 * @see isf.domain.gcqs.IExecutorMethod#execute()
	 */
	public boolean execute() throws GcqsQuerySystemException {
		// Statements are forward-only by default
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}
	
	/**
	 * @see isf.domain.gcqs.IExecutorMethod#execute(int)
	 */
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
		// Statements and result sets are left open whether this succeeds or fails. Only
		// closeStatements releases them and the pooled connection.
		try {
			// Preparing Statement:
			prepare(nBrowseMode);
			// Executes
			return executeQuerys();
		}
		catch (GcqsQuerySystemException ex) {
			// Keeps Statements open and rethrows the exception
			throw ex;
		}
		catch (SQLException ex) {
			// Keeps Statements open and makes a change of exceptions
			throw new GcqsQuerySystemException(-1L, ex.toString());
		}
	}
	
	/**
	 * See docs to execute(String, Vector, int); uses forward-only browsing.
	 * @param strMethod Name of the method
	 * @param vArgumentsParam Arguments of the method
	 * @see isf.domain.gcqs.IExecutorMethod#execute(String, Vector)
	 */
	public boolean execute(String strMethod,
	                       Vector vArgumentsParam)
		throws GcqsQuerySystemException {
		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}
	
	/**
	 * @param strMethod Name of the method
	 * @param vArgumentsParam Arguments of the method
	 * @see isf.domain.gcqs.IExecutorMethod#execute(String, Vector, int)
	 */
	public boolean execute(String strMethod,
	                       Vector vArgumentsParam,
	                       int nBrowseMode)
		throws GcqsQuerySystemException {
		// closeStatements also returns a pooled connection, so prepare has to open a new one.
		try {
			// Closes previously prepared Statements
			closeStatements();
			// executeQuerys binds from these arguments, so they must be stored before it runs.
			strMethodName = strMethod;
			vArguments    = vArgumentsParam;
			// Preparing Statement:
			prepare(nBrowseMode);
			// Executes
			return executeQuerys();
		}
		catch (GcqsQuerySystemException ex) {
			// Keeps Statements open and rethrows the exception
			throw ex;
		}
		catch (SQLException ex) {
			// Keeps Statements open and makes a change of exceptions
			throw new GcqsQuerySystemException(-1L, ex.toString());
		}
	}
	
	/**
	 * @see isf.domain.gcqs.IExecutorMethod#getResults()
	 */
	public Vector getResults() {
		return vResultSet;
	}
	
	/**
	 * @see isf.domain.gcqs.IExecutorMethod#closeStatements()
	 */
	public void closeStatements() throws SQLException {
		// Each statement is closed in its own try, so one failure does not stop the other from
		// being closed.
		strError = new String();
		boolean bError = false;
		// Closes all Statements
		try {
			if (psEntries != null) psEntries.close();
		}
		catch (SQLException sqlex) {
			strError += "Msg=" + sqlex.getMessage()    + ", "
				+ "Error code=" + sqlex.getErrorCode()  + ", "
				+ "State="      + sqlex.getSQLState()   + "\r\n";
			bError = true;
		}
		// The field is cleared even when close failed, so a later call does not try to close it
		// again.
		psEntries = null;
		try {
			if (psPanels != null) psPanels.close();
		}
		catch (SQLException sqlex) {
			strError += "Msg=" + sqlex.getMessage()    + ", "
				+ "Error code=" + sqlex.getErrorCode()  + ", "
				+ "State="      + sqlex.getSQLState()   + "\r\n";
			bError = true;
		}
		psPanels = null;
		// The pooled connection is released here too, so after this the object needs a new execute
		// before any result is read.
		if (bError == true || closeConnections() == false)
			throw new SQLException(strError);
	}
	
	/**
	 * Prepares the SQL Statements.
	 * Throws an exception if the number of argument blocks does not match the number of queries.
	 * Calls openConnections.
	 * It is mandatory that arguments are passed in Vector vArguments as parameters
	 * to the method before calling it.
	 */
	private void prepare(int nBrowseMode)
		throws SQLException, GcqsQuerySystemException {
		// Verifies validity of Vector
		if (vArguments.size() != 2)
			throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
		// With an external connection this always succeeds and reuses that connection.
		if (openConnections() == false)
			throw new SQLException(strError);
		// Builds SQL for CENBDI_SYP_GET_PROFILE_ENTRIES_QUERY
		psEntries = conndbcenbdi.prepareStatement("SELECT   "
		                                       +"\tENT.ID_ENTRADA,   "
		                                       +"\tENT.ID_ENTRADA_PARENT,   "
		                                       +"\tDECODE((SELECT PERFIL.ID_ENTRADA FROM CENBDT_SYP_PERFIL_ENT PERFIL   "
		                                       +"\t\t WHERE PERFIL.ID_PERFIL = ? AND PERFIL.ID_ENTRADA = ENT.ID_ENTRADA), NULL,   "
		                                       +"\t\t ENT.OPTIMIST_LOCK,   "
		                                       +"\t\t\t(SELECT PERFIL.OPTIMIST_LOCK FROM CENBDT_SYP_PERFIL_ENT PERFIL   "
		                                       +"\t\t WHERE PERFIL.ID_PERFIL = ? AND PERFIL.ID_ENTRADA = ENT.ID_ENTRADA)) AS OPTIMIST_LOCK,   "
		                                       +"\tENT.ID_ITEM,   "
		                                       +"\tENT.SECTION_ENTRADA,   "
		                                       +"\tENT.ID_ENTRADA_ORDER,   "
		                                       +"\tMOD.ID_ITEM_ORDER,   "
		                                       +"\tENT.IMAGE,   "
		                                       +"\tENT.DES_ENTRADA,   "
		                                       +"\tENT.OBJET,   "
		                                       +"\tDECODE((SELECT PERFIL.ID_ENTRADA FROM CENBDT_SYP_PERFIL_ENT PERFIL   "
		                                       +"\t\t WHERE PERFIL.ID_PERFIL = ? AND PERFIL.ID_ENTRADA = ENT.ID_ENTRADA), NULL, 1,2) AS PT_ACTIVE   "
		                                       +"FROM   "
		                                       +"\t CENBDT_SYP_CONFIG_ENT ENT,   "
		                                       +"\t CENBDT_SYP_CONFIG_MOD MOD   "
		                                       +"WHERE   "
		                                       +"\t MOD.ID_CONFIG = ? AND   "
		                                       +"\t MOD.ID_ITEM = ? AND   "
		                                       +"\t ENT.ID_ITEM = MOD.ID_ITEM AND   "
		                                       +"\t ENT.SECTION_ENTRADA <> ?   "
		                                       +"\t AND ENT.SECTION_ENTRADA <> '2'   "
		                                       +"\t AND ENT.SECTION_ENTRADA <> '5'   "
		                                       +"ORDER BY ENT.SECTION_ENTRADA ASC, MOD.ID_ITEM_ORDER ASC, ENT.ID_ENTRADA_ORDER ASC",
		                                        nBrowseMode,
		                                        ResultSet.CONCUR_READ_ONLY
		                                       );
		// Zero means no row limit, matching getMaxNumberOfRecords.
		psEntries.setMaxRows(0);
		
		// Builds SQL for CENBDI_SYP_GET_PROFILE_ENTRIES_PANELS_QUERY
		psPanels = conndbcenbdi.prepareStatement("SELECT   "
		                                       +"\tENT.ID_ENTRADA,   "
		                                       +"\tENT.ID_ENTRADA_PARENT,   "
		                                       +"\tDECODE((SELECT PERFIL.ID_ENTRADA FROM CENBDT_SYP_PERFIL_ENT PERFIL   "
		                                       +"\t\t WHERE PERFIL.ID_PERFIL = ? AND PERFIL.ID_ENTRADA = ENT.ID_ENTRADA), NULL,   "
		                                       +"\t\t ENT.OPTIMIST_LOCK,   "
		                                       +"\t\t\t(SELECT PERFIL.OPTIMIST_LOCK FROM CENBDT_SYP_PERFIL_ENT PERFIL   "
		                                       +"\t\t WHERE PERFIL.ID_PERFIL = ? AND PERFIL.ID_ENTRADA = ENT.ID_ENTRADA)) AS OPTIMIST_LOCK,   "
		                                       +"\tENT.ID_ITEM,   "
		                                       +"\tENT.SECTION_ENTRADA,   "
		                                       +"\tENT.ID_ENTRADA_ORDER,   "
		                                       +"\tMOD.ID_ITEM_ORDER,   "
		                                       +"\tENT.IMAGE,   "
		                                       +"\tENT.DES_ENTRADA,   "
		                                       +"\tENT.OBJET,   "
		                                       +"\tDECODE((SELECT PERFIL.ID_ENTRADA FROM CENBDT_SYP_PERFIL_ENT PERFIL   "
		                                       +"\t\t WHERE PERFIL.ID_PERFIL = ? AND PERFIL.ID_ENTRADA = ENT.ID_ENTRADA), NULL, 1,2) AS PT_ACTIVE   "
		                                       +"FROM   "
		                                       +"\t CENBDT_SYP_CONFIG_ENT ENT,   "
		                                       +"\t CENBDT_SYP_CONFIG_MOD MOD   "
		                                       +"WHERE   "
		                                       +"\t MOD.ID_CONFIG = ? AND   "
		                                       +"\t MOD.ID_ITEM = ? AND   "
		                                       +"\t ENT.ID_ITEM = MOD.ID_ITEM   "
		                                       +"\t AND ENT.SECTION_ENTRADA <> '1'   "
		                                       +"\t AND ENT.SECTION_ENTRADA <> '3'   "
		                                       +"\t AND ENT.SECTION_ENTRADA <> '4'   "
		                                       +"ORDER BY ENT.SECTION_ENTRADA ASC, MOD.ID_ITEM_ORDER ASC, ENT.COD_ENTRADA ASC, ENT.ID_ENTRADA_ORDER ASC",
		                                        nBrowseMode,
		                                        ResultSet.CONCUR_READ_ONLY
		                                       );
		psPanels.setMaxRows(0);
		
	} // End of prepare
	
	/**
	 * Opens connections needed for the method, using Pool interface.
	 * @return true if there were no exceptions, in other case returns false
	 * and leaves a description of the problem in the strError property
	 */
	private boolean openConnections()
	{
		// A connection already held is reused, so repeated calls take at most one connection from
		// the pool.
		boolean bOk = true;
		strError = new String();
		if (bSetConnection == false) {
			// Open a new connection from Pool
			try {
				if (conndbcenbdi == null) conndbcenbdi = refPool.getConnection("dbcenbdi", "CENBDI_SYP_GET_PROFILE_ENTRIES_METHOD");
			}
			catch (Exception excp) {
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk       = false;
			}
		}
		return bOk;
	} // End of openConnections
	
	/**
	 * Closes connections opened for the method, using Pool interface.
	 * Set the properties of the connections to null.
	 * @return true if there were no exceptions, in other case returns false
	 * and leaves a description of the problem in the strError property
	 */
	private boolean closeConnections()
	{
		// A connection given through setConnection is neither freed nor nulled here, because its
		// owner closes it.
		boolean bOk = true;
		strError = new String();
		if (bSetConnection == false) {
			// Frees all connections
			try {
				if (conndbcenbdi != null) refPool.freeConnection("dbcenbdi", "CENBDI_SYP_GET_PROFILE_ENTRIES_METHOD", conndbcenbdi);
			}
			catch (Exception excp) {
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk       = false;
			}
			conndbcenbdi = null;
		}
		return bOk;
	} // End of closeConnections
	
	/**
	 * Executes the queries.<br>
	 * The ResultSets are stored in a Vector respecting queries declaration sequence.
	 * As each query has its proper name, that is the one saved with ResultSet, along with ResultSet itself:<br>
	 * <ul>
	 * <li>Each query has a unique ResultSet
	 * </ul>
	 * Arguments are taken from arguments Vector and set in the prepared Statements.<br>
	 * A previous call to prepare is necessary.
	 */
	private boolean executeQuerys() throws GcqsQuerySystemException {
		// vResultSet is replaced only after both queries succeed. On any failure the previous
		// results stay visible.
		Vector vResultSetAux = null;
		Vector vResultSetQuery = null;
		
		try {
			Vector vEntriesArgument;
			Vector vPanelsArgument;
			Vector vPanelResultSetQuery;
			// Container for the ResultSets of every query
			vResultSetAux  = new Vector(2);
			// Obtains argument for query CENBDI_SYP_GET_PROFILE_ENTRIES_QUERY
			vEntriesArgument = (Vector) vArguments.get(0);
			// Entries block: profile id, config id, item id, then the section to exclude.
			if (vEntriesArgument.size() != 4)
				throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
			
			// Numbers arrive as strings and pass through Double, so "12" and "12.0" both bind 12,
			// and "12.9" binds 12 as well. A non-numeric or null element ends up as error -2.
			psEntries.setLong(1, new Double((String) vEntriesArgument.get(0)).longValue());
			psEntries.setLong(2, new Double((String) vEntriesArgument.get(0)).longValue());
			psEntries.setLong(3, new Double((String) vEntriesArgument.get(0)).longValue());
			psEntries.setLong(4, new Double((String) vEntriesArgument.get(1)).longValue());
			psEntries.setLong(5, new Double((String) vEntriesArgument.get(2)).longValue());
			psEntries.setString(6, (String) vEntriesArgument.get(3));
			// Fills vector with query name and ResultSet returned by query
			vResultSetQuery = new Vector(2);
			// Saves query name
			vResultSetQuery.add(0, "CENBDI_SYP_GET_PROFILE_ENTRIES_QUERY");
			// Saves ResultSet in vResultSetQuery
			vResultSetQuery.add(1, psEntries.executeQuery());
			// Copies vResultSetQuery in vResultSetAux
			vResultSetAux.add(0, vResultSetQuery);
			// Obtains argument for query CENBDI_SYP_GET_PROFILE_ENTRIES_PANELS_QUERY
			vPanelsArgument = (Vector) vArguments.get(1);
			// The entries query has already run here. A bad panels block therefore leaves its
			// ResultSet open on psEntries.
			if (vPanelsArgument.size() != 3)
				throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
			
			// Panels block: profile id, config id, item id.
			psPanels.setLong(1, new Double((String) vPanelsArgument.get(0)).longValue());
			psPanels.setLong(2, new Double((String) vPanelsArgument.get(0)).longValue());
			psPanels.setLong(3, new Double((String) vPanelsArgument.get(0)).longValue());
			psPanels.setLong(4, new Double((String) vPanelsArgument.get(1)).longValue());
			psPanels.setLong(5, new Double((String) vPanelsArgument.get(2)).longValue());
			// Fills vector with query name and ResultSet returned by query
			vPanelResultSetQuery = new Vector(2);
			// Saves query name
			vPanelResultSetQuery.add(0, "CENBDI_SYP_GET_PROFILE_ENTRIES_PANELS_QUERY");
			// Saves ResultSet in vPanelResultSetQuery
			vPanelResultSetQuery.add(1, psPanels.executeQuery());
			// Copies vPanelResultSetQuery in vResultSetAux
			vResultSetAux.add(1, vPanelResultSetQuery);
			
		}
		catch (SQLException sqlex) {
			// Exception in relation to SQL
			throw new GcqsQuerySystemException(-1L, sqlex.toString());
		}
		catch (GcqsQuerySystemException ex) {
			// Own exceptions are rethrown unchanged
			throw ex;
		}
		catch (Exception ex) {
			// Exception unrelated to SQL
			throw new GcqsQuerySystemException(-2L, ex.toString());
		}
		//No exceptions, copies the Vector of ResultSet containers to the field
		vResultSet = vResultSetAux;
		return true;
	}
}
