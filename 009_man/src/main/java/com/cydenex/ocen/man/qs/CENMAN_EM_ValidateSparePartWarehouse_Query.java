/*
 * Runs one parameterized lookup on the pooled "dbcenman" database and returns every
 * CENMAN_RPTO_ALMACEN row that matches a numeric ID_RPTO and a COD_ALMACEN value. Arguments arrive
 * through init or through the execute overloads that take them. Each execute calls prepare, which
 * checks the argument block count, obtains a connection and prepares the statement, and then
 * executeQuerys, which binds the block and stores the open ResultSet under its query name. The
 * statement, the connection and the result vector are instance state, so getResultSet and
 * getResults only have data after a successful execute.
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

public class CENMAN_EM_ValidateSparePartWarehouse_Query implements IExecutorMethod {

	/**
	 * Rebuilt by openConnections, closeConnections and closeStatements; it becomes the message of
	 * the SQLException those failures lead to.
	 */
	private String strError = null;
	private String strMethodName = null;
	private Vector vArguments = null;
	private Vector vResultSet = null;
	/**
	 * Set once setConnection receives a non-null connection; from then on the pool is neither
	 * asked for a connection nor given one back.
	 */
	private boolean bSetConnection = false;
	private PreparedStatement ps = null;
	private Pool refPool = Pool.getInstance();
	private Connection conndbcenman = null;

	/**
	 * Constructor.
	 */
	public CENMAN_EM_ValidateSparePartWarehouse_Query() { }

	/**
	 * @see isf.domain.gcqs.IExecutorMethod#init(String, Vector, long, String, long, String, String)
	 */
	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry){

		strMethodName = strMethod;
		vArguments = vArgumentValues;

	}

	/**
	 * @see isf.domain.gcqs.IExecutorMethod#setConnection(Connection)
	 */
	public void setConnection(Connection conn) {
		// A null argument is ignored and the current connection is kept; otherwise any pooled
		// connection held so far goes back to the pool before the supplied one replaces it.
		if (conn != null) {
			closeConnections();
			conndbcenman = conn;
			bSetConnection = true;
		}
	}

	/**
	 * @see isf.domain.gcqs.IExecutorMethod#getMaxNumberOfRecords()
	 */
	public Vector getMaxNumberOfRecords() {
		
		// The result is always a one-element vector holding 0, whatever the arguments or state.
		Vector vMaxNumberOfRecords = new Vector(1);
		
		vMaxNumberOfRecords.add(0, new Integer(0));

		return vMaxNumberOfRecords;

	}

	/**
	 * @see isf.domain.gcqs.IExecutorMethod#getResultSet(String)
	 */
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
		
		// Needs a prior successful execute, because vResultSet is null until then. Element 0 of
		// vResultSet is the pair [query name, ResultSet], so index 1 of that pair is the open
		// result.
		if (strQueryName.equals("CENMAN_EM_VALIDATE_SPARE_PART_WAREHOUSE_QUERY"))
			return (ResultSet) ((Vector) vResultSet.get(0)).get(1);

		throw new NameNotFoundException(13, strQueryName);

	}

	/**
	 * @see isf.domain.gcqs.IExecutorMethod#execute()
	 */
	public boolean execute() throws GcqsQuerySystemException{
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}

	/**
	 * @see isf.domain.gcqs.IExecutorMethod#execute(int)
	 */
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException{

		try {
			
			// Uses the arguments stored by init and reuses any connection already held.
			prepare(nBrowseMode);
			return executeQuerys();

		}catch(GcqsQuerySystemException ex){
			throw ex;
		}catch(SQLException ex){
			// SQL failures, including a pool failure reported by prepare, surface as code -1.
			throw new GcqsQuerySystemException(-1L, ex.toString());
		}

	}

	/**
	 * @see isf.domain.gcqs.IExecutorMethod#execute(String, Vector)
	 */
	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException{
		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}

	/**
	 * @see isf.domain.gcqs.IExecutorMethod#execute(String, Vector, int)
	 */
	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException{

		try {

			// Closing the old statement also closes the ResultSet it produced, so earlier results
			// can't be read after this call; a pooled connection is returned here and a fresh one
			// is fetched in prepare.
			closeStatements();

			strMethodName = strMethod;
			vArguments = vArgumentsParam;

			prepare(nBrowseMode);

			return executeQuerys();
	
		}catch(GcqsQuerySystemException ex){
			throw ex;
		}catch(SQLException ex){
			throw new GcqsQuerySystemException(-1L, ex.toString());
		}
		
	}

	/**
	 * @see isf.domain.gcqs.IExecutorMethod#getResults()
	 */
	public Vector getResults(){
		return vResultSet;
	}

	/**
	 * @see isf.domain.gcqs.IExecutorMethod#closeStatements()
	 */
	public void closeStatements() throws SQLException{

		strError = new String();
		boolean bError = false;

		try {

			if (ps != null)
				ps.close();

		}catch(SQLException sqlex){
			strError = strError + "Msg=" + sqlex.getMessage() + ", " + "Error code=" + sqlex.getErrorCode() + ", " + "State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}

		ps = null;

		// A failed pool release raises the SQLException even when the statement itself closed
		// without error.
		if (bError || !closeConnections())
			throw new SQLException(strError);

	}
	
	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException{
		
		// Exactly one argument block is accepted; a vector of two blocks fails here with code 6,
		// before any connection is opened.
		if( vArguments.size() != 1 ) 
			throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");

		if (!openConnections()) 
			throw new SQLException(strError);

		// nBrowseMode becomes the ResultSet type, so the no-argument execute yields a result that
		// can only be read front to back.
		ps = conndbcenman.prepareStatement("SELECT * FROM CENMAN_RPTO_ALMACEN WHERE" +
			"   ID_RPTO = ? " + 
			"  AND COD_ALMACEN = ?",
			nBrowseMode,
			ResultSet.CONCUR_READ_ONLY);

		// In JDBC a limit of 0 means no row limit.
		ps.setMaxRows(0);
		
	}

	private boolean openConnections(){

		boolean bOk = true;

		strError = new String();

		// a connection supplied through setConnection is used as is
		if (bSetConnection)
			return bOk;

		try {

			// The pool is asked only when no connection is held, so repeated execute(int) calls
			// share one connection until closeStatements.
			if (conndbcenman == null)
				conndbcenman = refPool.getConnection("dbcenman", "CENMAN_EM_ValidateSparePartWarehouse_Query");

		}catch(Exception excp){
			strError = strError + "Msg=" + excp.getMessage() + "\r\n";
			bOk = false;
		}

		return bOk;

	}

	private boolean closeConnections(){

		boolean bOk = true;

		strError = new String();

		// a connection supplied through setConnection is not returned to the pool
		if (bSetConnection)
			return bOk;

		try {

			if(conndbcenman != null) 
			 	refPool.freeConnection("dbcenman", "CENMAN_EM_ValidateSparePartWarehouse_Query", conndbcenman);

		}catch(Exception excp){
			strError = strError + "Msg=" + excp.getMessage() + "\r\n";
			bOk = false;
		}

		// Cleared even when freeConnection threw, so the next openConnections asks the pool again.
		conndbcenman = null;

		return bOk;

	}
	
	private boolean executeQuerys() throws GcqsQuerySystemException{
		
		try {

			Vector vResultSetAux;
			Vector vResultSetQuery;
			Vector vQueryArgument;

			// [1] - Query CENMAN_EM_VALIDATE_SPARE_PART_WAREHOUSE_QUERY
			vResultSetAux = new Vector(1);
			vQueryArgument = (Vector) vArguments.get(0);

			// The block must hold exactly two values, ID_RPTO first and COD_ALMACEN second.
			if (vQueryArgument.size() != 2)
				throw new GcqsQuerySystemException(1L, "Invalid number of arguments");

			// The id arrives as text, is parsed as a double and is then truncated, so "42.0" and
			// "42.9" both bind 42; non-numeric text throws NumberFormatException, which is
			// reported as code -2.
			ps.setLong(1, (new Double((String) vQueryArgument.get(0))).longValue());
			ps.setString(2, (String) vQueryArgument.get(1));

			vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENMAN_EM_VALIDATE_SPARE_PART_WAREHOUSE_QUERY");
			// The ResultSet is stored unread and stays tied to ps; an empty result means no row
			// has this pair.
			vResultSetQuery.add(1, ps.executeQuery());

			vResultSetAux.add(0, vResultSetQuery);
			// Replaced only after executeQuery succeeds, so a failure leaves vResultSet as it was.
			vResultSet = vResultSetAux;

			return true;

		}catch(SQLException sqlex){
			throw new GcqsQuerySystemException(-1L, sqlex.toString());
		}catch(GcqsQuerySystemException ex){
			throw ex;
		}catch(Exception ex){
			// Any other failure, such as a null or non-String argument or an unparsable number,
			// becomes code -2.
			throw new GcqsQuerySystemException(-2L, ex.toString());
		}

	}

}
