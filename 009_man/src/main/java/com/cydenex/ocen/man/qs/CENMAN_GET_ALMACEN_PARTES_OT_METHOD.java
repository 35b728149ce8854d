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

/**
 * Runs one fixed query listing the warehouses used by the parts of one work order; statement,
 * connection and results live in fields, so one instance serves one caller at a time.
 */
public class CENMAN_GET_ALMACEN_PARTES_OT_METHOD implements IExecutorMethod {

	private String strError = null;
	private String strMethodName = null;
	private Vector vArguments=null; 	
	/**
	 * Null until the first successful execute; then element 0 is a Vector of the query name and
	 * its ResultSet.
	 */
	private Vector vResultSet=null;		
	/**
	 * True once a caller's connection is set; from then on the pool is never touched, and nothing
	 * here resets it.
	 */
	private boolean bSetConnection=false;

	/* PreparedStatements to be used inside the query sentence */
	private PreparedStatement ps0 = null;

	/* Connections */
	private Pool refPool=Pool.getInstance();
	private Connection conndbcenman=null;

	public CENMAN_GET_ALMACEN_PARTES_OT_METHOD() {
	}
	
	/**
	 * Init method. Receive data passed on the method call: the method's name
	 * and the query's parameters list.
	 * 
	 * @param strMethod
	 *            method's name
	 * @param vArgumentValues
	 *            query's parameters list
	 * @param lUserId
	 *            user identifier
	 * @param strUserName
	 *            user name
	 * @param lProfileId
	 *            profile identifier
	 * @param strLanguage
	 *            language identifier
	 * @param strCountry
	 *            country identifier
	 */
	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId,
			String strLanguage, String strCountry) {
		strMethodName = strMethod;
		vArguments = vArgumentValues;
	}
		
	/**
	 * Configures QuerySystem to work with an already opened connection. 
	 * This connection is fixed, not changing for other uses until it is set again.
	 * @param conn connection to work with
	 */
	public void setConnection(Connection conn){
		if (conn != null){
			// Any pool connection held so far is freed before the caller's one replaces it; a null
			// conn changes nothing.
			closeConnections();
			conndbcenman=conn;
			bSetConnection=true;
		}
	}
	
	/**
	 * IExecutorMethod method that returns the maximum row number retrieved by
	 * each query inside the method.
	 * <p>
	 * @return Vector
	 */
	public Vector getMaxNumberOfRecords() {
		Vector vMaxNumberOfRecords = new Vector(1);
		vMaxNumberOfRecords.add(0, new Integer(0));
		return vMaxNumberOfRecords;
	}
	
	/**
	 * Searches and returns a ResultSet from the Vector of results. A match is produced 
	 * returning the second info of the element that have the same first info of the Vector results, 
	 * and castin as ResultSet.
	 * If there isn't this element, it throws an exception.
	 * <p>
	 * @param strQueryName query's ResultSet name
	 * @return ResultSet
	 * @throws NameNotFoundException if it could not find the ResultSet with that
	 *  name
	 */
	
	public ResultSet getResultSet(String strQueryName)
		throws NameNotFoundException {
			if (strQueryName.equals("CENMAN_GET_ALMACEN_PARTES_OT_QUERY")){
				// Before a successful execute vResultSet is null and this throws
				// NullPointerException.
				return (ResultSet)((Vector)vResultSet.get(0)).get(1);
			} else {
				throw new NameNotFoundException(13, strQueryName);
			}
	}

	/**
	 * Same as execute(int nBrowseMode) with 
	 * java.sql.ResultSet.TYPE_FORWARD_ONLY 
	 * @return boolean <b>true</b> if everything went OK.
	 * @throws GcqsQuerySystemException if there's any error; either a
	 * SQLException or another one
	 */
	public boolean execute() throws GcqsQuerySystemException {
		return (execute(ResultSet.TYPE_FORWARD_ONLY));
	}
	
	/**
	 * Execute with java.sql.ResultSet.CONCUR_READ_ONLY mode; prepare 
	 * connections, parameters and makes QuerySystem work processing.
	 * @param nBrowseMode Browse mode ej: 
	 * java.sql.ResultSet.TYPE_FORWARD_ONLY 
	 * @return boolean <b>true</b> if everything went OK.
	 * @throws GcqsQuerySystemException if there's any error; either a
	 * SQLException or another one
	 */
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
		try{
			prepare(nBrowseMode);
			return (executeQuerys());
		}
		catch (GcqsQuerySystemException ex){
			throw ex;
		}
		catch (SQLException ex){
			throw new GcqsQuerySystemException(-1, ex.toString());
		}
	}
	
	/**
	 * Same as execute(String strMethodParam, Vector vArgumentsParam, int 
	 * nBrowseMode) with java.sql.ResultSet.TYPE_FORWARD_ONLY.
	 * @param strMethod called method's name
	 * @param vArgumentsParam arguments used in the method's query
	 * @return boolean <b>true</b> if everything went OK.
	 * @throws GcqsQuerySystemException if there's any error; either a
	 * SQLException or another one
	 */
	public boolean execute(String strMethod, Vector vArgumentsParam) 
		throws GcqsQuerySystemException {
			return (execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY));
	}
	
	/**
	 * Provides more versatility to the running method. This method allows changing 
	 * method and query arguments during the same execution,
	 * and also establishes the mode in which the queries should be performed. 
	 * @param strMethod called method's name
	 * @param vArgumentsParam arguments used in the method's query
	 * @param nBrowseMode selected browse mode (ResultSet type)
	 * @return boolean <b>true</b> if everything went OK.
	 * @throws GcqsQuerySystemException if there's any error; either a
	 * SQLException or another one
	 */
	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) 
		throws GcqsQuerySystemException {
		try{
			// Closing first hands the previous pool connection back, so prepare requests a new
			// one.
			closeStatements();
			strMethodName = strMethod;
			vArguments = vArgumentsParam;
			prepare(nBrowseMode);
			return (executeQuerys());
		}
		catch (GcqsQuerySystemException ex){
			throw ex;
		}
		catch (SQLException ex){
			throw new GcqsQuerySystemException(-1, ex.toString());
		}
	}
	
	/**
	 * Returns method's results
	 * @return Vector
	 */
	public Vector getResults(){
		return vResultSet;
	}
	
	/**
	 * Closes open statements and connections used to perform at least one method query
	 * @throws SQLException if there's any error; either a
	 * SQLException or another one
	 */
	public void closeStatements()
		throws SQLException {
			// Closing ps0 also closes the ResultSet from getResultSet, so it must be read before
			// this call.
			strError = new String();
			boolean bError = false;
			try {
				// Close statements
				if (ps0 != null) ps0.close();
			} catch (SQLException sqlex) {
				strError += "Msg=" + sqlex.getMessage() 
					+ ", Error code=" + sqlex.getErrorCode() 
					+ ", State=" + sqlex.getSQLState() + "\r\n";
				bError = true;
			}
			// Cleared even when close failed, so a second call does not close the same statement
			// again.
			ps0 = null;
			// Close connections
			if ((bError == true)|| (closeConnections() == false)) {
				throw new SQLException(strError);
			}
	}
	
	/**
	 * Performs the following operations:
	 * <ul>
	 * <li>Establishes connection or uses one getting it 
	 * from the connection pool</li>
	 * <li>Prepares statements, assigns values to certain statement attributes</li>
	 * </ul>
	 * @throws SQLException if there's any SQL error
	 * @throws GcqsQuerySystemException if there is any incoherence between the
	 *  number of method arguments and the number queries to be run
	 */
	private void prepare(int nBrowseMode)
		throws SQLException, GcqsQuerySystemException {
			// Check arguments
			if (vArguments.size()!=1){
				// One argument block per query and there is one query; null vArguments throws
				// NullPointerException.
				throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");
			}
			// Close any statement left from an earlier run before preparing a new one
			if (ps0 != null) ps0.close();
			// Obtain the connections
			if (openConnections() == false){ 
				throw new SQLException(strError);
			}
			// The placeholder is the ID_OT matched in CENMAN_EM_OT_PARTE_TRABAJO; DISTINCT drops
			// repeated rows, since one warehouse can appear on many parts of the order.
			ps0 = conndbcenman.prepareStatement("SELECT DISTINCT COD_ALMACEN, CENMAN_ALMACEN.DESCRIPCION, COD_DIVISA FROM CENMAN_EM_PARTE_REPUESTOS, CENMAN_ALMACEN WHERE ID_PARTE IN    (SELECT ID_PARTE FROM CENMAN_EM_OT_PARTE_TRABAJO WHERE ID_OT = ? ) AND CENMAN_EM_PARTE_REPUESTOS.COD_ALMACEN = CENMAN_ALMACEN.CODIGO", nBrowseMode, ResultSet.CONCUR_READ_ONLY);			
			// 0 means no row limit in JDBC.
			ps0.setMaxRows(0);
	}
	
	/**
	 * Opens the connections of the pool or other external connections needed to perform 
	 * at least one query from the method. 
	 * Uses the connections pool to obtain that connection.
	 * <b>Obs.</b> If there's any type of error, connection won't be opened and the 
	 * error will be stored inside the <b>strError</b> attribute.
	 * @return true <b>iff</b> a connection has been obtained.
	 */
	private boolean openConnections(){
		boolean bOk = true;
		strError = new String();
		if (bSetConnection == false){
			try{
				if (conndbcenman == null){
					// An existing pool connection is reused; any exception from the pool goes into
					// strError and the call returns false.
					conndbcenman = refPool.getConnection("dbcenman", "CENMAN_GET_ALMACEN_PARTES_OT_METHOD");
				}
			}catch (Exception excp){
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		}
		return (bOk);
	}
	
	/**
	 * Releases all the connections used to perform the method's queries.
	 * The connections are freed by the connections' pool. 
	 * <b>Obs.</b> If there's any type of error, the error will be stored
	 * inside the <b>strError</b> attribute.
	 * @return true <b>iff</b> the connection used has been successfully released to the pool.
	 */
	private boolean closeConnections(){
		boolean bOk = true;
		strError = new String();
		if (bSetConnection == false){
			try{
				if (conndbcenman != null){
					refPool.freeConnection("dbcenman", "CENMAN_GET_ALMACEN_PARTES_OT_METHOD", conndbcenman);
				}
			} catch (Exception excp){
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			// Dropped even if freeing failed, so the next open goes back to the pool.
			conndbcenman = null;
		}
		return(bOk);
	}
	
	/**
	 * Executes all queries inside this method, using the arguments passed
	 *  through the Vector vArguments.
	 * @return boolean <b>true</b> iff there has not been any errors when executing all the queries.
	 * @throws GcqsQuerySystemException if there's any error; either a
	 * SQLException or another one
	 */
	private boolean executeQuerys() throws GcqsQuerySystemException	{
		
		try{
			String strValue = null;
			Vector vResultSetAux= new Vector(1);
			Vector vQueryArgument = null;				
				/* Obtain query's arguments */
			vQueryArgument = (Vector)vArguments.get(0);
			if (vQueryArgument.size()==1){
				strValue = (String)vQueryArgument.get(0);
				// Parsed as a Double then truncated: "17.8" binds 17. A non-numeric or non-String
				// argument ends as code -2, a block of other than one value as code 1.
				ps0.setLong(1, (new Double(strValue)).longValue());
			} else {
				throw new GcqsQuerySystemException(1, "Invalid number of arguments"); 
			}
			/* Execute query */
			Vector vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENMAN_GET_ALMACEN_PARTES_OT_QUERY");			
			vResultSetQuery.add(1, ps0.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);
			// Set only after the query ran, so a failed run leaves the earlier results in place.
			vResultSet = vResultSetAux;		
			return (true);
		}
		catch (SQLException sqlex){
			// -1 marks SQL failures, -2 any other exception.
			throw new GcqsQuerySystemException(-1, sqlex.toString());
		}
		catch (GcqsQuerySystemException ex){
			throw ex;
		}
		catch (Exception ex){
			throw new GcqsQuerySystemException(-2, ex.toString());
		}
	}
}
