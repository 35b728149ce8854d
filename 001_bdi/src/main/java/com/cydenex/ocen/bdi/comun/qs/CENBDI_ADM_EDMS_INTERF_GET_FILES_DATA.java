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
 * <p>Título: CENBDI_ADM_EDMS_INTERF_GET_FILES_DATA</p>
 * <p>Descripción: Obtención de ficheros para el interfaz con el servicio Gestor Documental</p>
 *
 */
public class CENBDI_ADM_EDMS_INTERF_GET_FILES_DATA implements IExecutorMethod {

	// Methodological attributes
	private String strError = null;
	private String strMethodName = null;
	private Vector vArguments = null;
	private Vector vResultSet = null;
	// Connection attributes
	private boolean bSetConnection = false; // Indicates if a connection has been set
	private PreparedStatement ps0 = null;
	private Pool refPool = Pool.getInstance();
	private Connection conndbcenbdi = null; // dbcenbdi connection
	
	/**
	 * Constructor
	 */
	public CENBDI_ADM_EDMS_INTERF_GET_FILES_DATA() {
	}
	
	/**
	 * Used to set the data for incoming parameters
	 * @param strMethod Indicates the name of the method of the query system to be executed
	 * @param vArgumentValues List of blocks of arguments (inner vectors) and queries to be executed (internal vectors)
	 * @param lUserId This is the id of the active user
	 * @param strUserName This is name of the active user
	 * @param lProfileId This is the id of the profile of the active user
	 * @param strLanguage This is the language to be used by the active user
	 * @param strCountry This is the country of the active user
	 */
	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {
		// No language is kept, because this query has nothing to substitute.
		strMethodName = strMethod;
		vArguments = vArgumentValues;
	}
	
	/**
	 * To set the necessary connections to a Query System
	 * @param conn Connection object
	 */
	public void setConnection(Connection conn) {
		// A null connection is ignored. Otherwise any pooled connection is released before the
		// caller's one is kept. After that, open and close no longer touch it.
		if (conn!=null) {
			closeConnections();
			conndbcenbdi = conn;
			bSetConnection = true;
		}
	}

	/**
	 * Returns the list of maximums that set the query system.
	 * Note: the size of the vector is the number of queries that has the query system.
	 * @return List of maximums
	 */
	public Vector getMaxNumberOfRecords() {
		// One entry for the single query, holding 0.
		Vector vMaxNumberOfRecords = new Vector(1);
		vMaxNumberOfRecords.add(0, new Integer(0));
		return vMaxNumberOfRecords;
	}
	
	/**
	 * Returns the ResultSet object previously opened corresponding to the query name nominated as a parameter.
	 * @param strQueryName This is q query name
	 * @return The ResultSet object if exists
	 * @throws NameNotFoundException if there is an error in the query name
	 */
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException { 
		// vResultSet is null until a successful execute, so this cannot be called before one.
		if (strQueryName.equals("CENBDI_ADM_EDMS_INTERF_GET_FILES_DATA"))
			return (ResultSet) ((Vector)vResultSet.get(0)).get(1);
		else // Invalid query name
			throw new NameNotFoundException(13L, strQueryName);
	}
	
	/**
	 * Executes the query system with the method and parameters previously established and opens the corresponding query.
	 * @return true if successful and false otherwise
	 * @throws GcqsQuerySystemException When a control error occurs in the query system
	 */
	public boolean execute() throws GcqsQuerySystemException {
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}
	
	/**
	 * Executes the query system with the method and parameters previously established and opens the corresponding query.
	 * @param nBrowseMode ResultSet mode
	 * @return true if successful and false otherwise
	 * @throws GcqsQuerySystemException When a control error occurs in the query system
	 */	
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
		try {
			// Relies on init having stored the arguments. A null vector is not converted into a
			// GcqsQuerySystemException.
			prepare(nBrowseMode);
			return executeQuerys();
		} // try
		catch(GcqsQuerySystemException ex) {
			throw ex;
		} // catch GcqsQuerySystemException
		catch(SQLException ex) {
			throw new GcqsQuerySystemException(-1L, ex.toString());
		} // catch SQLException
	}
	
	/**
	 * Runs the query system with the method and parameters it sent as a parameter and open the corresponding query.
	 * @param strMethod This is the name of the method to be executed
	 * @param vArgumentsParam It is the list of arguments to accompany the query system / query
	 * @return true if successful and false otherwise
	 * @throws GcqsQuerySystemException When a control error occurs in the query system
	 */
	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}
	
	/**
	 * Runs the query system with the method and parameters it sent as a parameter and open the corresponding query.
	 * @param strMethod This is the name of the method to be executed
	 * @param vArgumentsParam It is the list of arguments to accompany the query system / query
	 * @param nBrowseMode ResultSet mode
	 * @return true if successful and false otherwise
	 * @throws GcqsQuerySystemException When a control error occurs in the query system
	 */
	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
		try {
			// Closing first returns the pooled connection, and prepare then takes a new one. A
			// close failure becomes error -1.
			closeStatements();
			strMethodName = strMethod;
			vArguments = vArgumentsParam;
			prepare(nBrowseMode);
			return executeQuerys();
		} // try
		catch(GcqsQuerySystemException ex) {
			throw ex;
		} // catch GcqsQuerySystemException
		catch(SQLException ex) {
			throw new GcqsQuerySystemException(-1L, ex.toString());
		} // catch SQLException
	}

	/**
	 * Returns the result set of the query system: list of pair where the first element is the name of the query and the second is the resultset associated with that query
	 * @return The result set of the query system: list of pair where the first element is the name of the query and the second is the resultset associated with that query.
	 */
	public Vector getResults() {
		// Same vector object as held internally, or null before any successful run.
		return vResultSet;
	}
	
	/**
	 * Frees the resources used by the open queries.
	 * @throws SQLException - When an error occurs in closing queries or while closing connections
	 */
	public void closeStatements() throws SQLException {
		strError = new String();
		boolean bError = false;
		// PS0
		try {
			if (ps0!=null)
				ps0.close();
		} // try
		catch(SQLException sqlex) {
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		} // catch SqlException
		// Cleared regardless of the close outcome, so the statement is never closed twice.
		ps0 = null;
		// With ||, a failed statement close skips closeConnections.
		if (bError || !closeConnections())
			throw new SQLException(strError);
	}
	
	/**
	 * This is a method of preparation for the query system creates connections
	 * to the different datasources that are going to be used in methods and / or queries
	 */	
	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
		// Exactly one block for the one query. Its contents are checked in executeQuerys.
		if (vArguments.size()!=1)
			throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
		if (!openConnections())
			throw new SQLException(strError);
		// Prepared Statements
		ps0 = conndbcenbdi.prepareStatement("select servidor ,   \t usuario ,   \t password ,   \t rem_dir ,   \t local_dir ,   \t get_files   \t from ( " +
				"select '10.224.2.10' as servidor ,   \t 'sampleuser' as usuario ,   \t 'CHANGE_ME' as password ,   \t '.' as rem_dir ,   \t '/soflib00/uefapp/ocen/tmpbatchfich' as local_dir ," +
				"   \t 'ocen_interface.txt' as get_files ,   \t null as put_files ,   \t null as del_files ,   \t 1 as orden   \t from dual   " +
				"\t ) where rownum < 1   \torder by orden", nBrowseMode, ResultSet.CONCUR_READ_ONLY);
    // A JDBC max rows of 0 imposes no row limit.
    ps0.setMaxRows(0);
	}

	/**
	 * Opens the connections needed
	 * @return true if successful and false otherwise
	 */
	private boolean openConnections() {
		boolean bOk = true;
		strError = new String();
		if (!bSetConnection) {
			try {
				// In pooled mode an already held connection is reused. A caller-set connection is
				// left as it is.
				if (conndbcenbdi == null)
					conndbcenbdi = refPool.getConnection("dbcenbdi", "CENBDI_ADM_EDMS_INTERF_GET_FILES_DATA");
			} // try
			catch(Exception excp) {
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			} // catch Exception
		} // if
		return bOk;
	}

	/**
	 * Close connections that were opened
	 * @return true if successful and false otherwise
	 */
	private boolean closeConnections() {
		boolean bOk = true;
		strError = new String();
		// The caller's connection is never returned to the pool.
		if (!bSetConnection) {
			try {
				if (conndbcenbdi!=null)
					refPool.freeConnection("dbcenbdi", "CENBDI_ADM_EDMS_INTERF_GET_FILES_DATA", conndbcenbdi);
			} // try
			catch(Exception excp) {
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			} // catch Exception
			// Nulled even after a failed release, so the next open requests a fresh connection.
			conndbcenbdi = null;
		} // if
		return bOk;
	}
	
	/**
	 * Execute the queries with the arguments given. Loads the result set in the vector associated with each query.
	 */
	private boolean executeQuerys() throws GcqsQuerySystemException {
		try {
			Vector vResultSetQuery = null;
			Vector vResultSetAux = new Vector(1);
			Vector vQueryArgument = (Vector) vArguments.get(0);
			// Any value in the block is rejected as error 1, since nothing is bound.
			if (vQueryArgument.size()!=0)
				throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
			vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENBDI_ADM_EDMS_INTERF_GET_FILES_DATA");
			vResultSetQuery.add(1, ps0.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);
			// Set only after the query opened, so a failure keeps the earlier results.
			vResultSet = vResultSetAux;
			return true;
		} // try
		catch(SQLException sqlex) {
			throw new GcqsQuerySystemException(-1L, sqlex.toString());
		} // catch SQLException
		catch(GcqsQuerySystemException ex) {
			throw ex;
		} // catch GcqsQuerySystemException
		catch(Exception ex) {
			// Anything other than SQL or control errors surfaces as -2.
			throw new GcqsQuerySystemException(-2L, ex.toString());
		} // catch Exception
	}
}
