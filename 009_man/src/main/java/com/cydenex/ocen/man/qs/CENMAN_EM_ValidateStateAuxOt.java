/*
 * Counts CENMAN_EM_ORDEN_TRABAJO rows on the pooled "dbcenman" database. The counted rows share an
 * ID_SECUENCIAL_EMPRESA with a given ID_OT, fall in the same hundred-block of NUM_OT and are in
 * neither of two given COD_ESTADO values. The answer comes back as a single row whose CONTADOR
 * column holds the count. Each execute calls prepare, which checks the argument block count,
 * connects and prepares the statement, and then executeQuerys, which binds the arguments and
 * stores the open ResultSet. The statement, connection and result vector are shared instance state
 * that closeStatements releases, handing a pooled connection back unless it came from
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

public class CENMAN_EM_ValidateStateAuxOt implements IExecutorMethod {

	/**
	 * Holds the text of the last pool or close failure, used as the message of the SQLException
	 * raised for it.
	 */
	private String strError = null;
	private String strMethodName = null;
	private Vector vArguments = null;
	private Vector vResultSet = null;
	private boolean bSetConnection = false;
	private PreparedStatement ps = null;
	private Pool refPool = Pool.getInstance();
	private Connection conndbcenman = null;

	/**
	 * Constructor.
	 */
	public CENMAN_EM_ValidateStateAuxOt() { }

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
		// A non-null connection replaces any pooled one, and the pooled one is first returned to
		// the pool; a null argument changes nothing.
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
		
		Vector vMaxNumberOfRecords = new Vector(1);
		
		// The result is always one element, 0, independent of arguments and state.
		vMaxNumberOfRecords.add(0, new Integer(0));

		return vMaxNumberOfRecords;

	}

	/**
	 * @see isf.domain.gcqs.IExecutorMethod#getResultSet(String)
	 */
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
		
		// Valid only after a successful execute; element 0 of vResultSet is [query name,
		// ResultSet], so the result is taken from index 1.
		if (strQueryName.equals("CENMAN_EM_VALIDATE_STATE_AUX_OT_QUERY"))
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
			
			prepare(nBrowseMode);
			return executeQuerys();

		}catch(GcqsQuerySystemException ex){
			throw ex;
		}catch(SQLException ex){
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

			// Closing the previous statement closes its ResultSet too, so counts read from an
			// earlier call are gone after this.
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

		if (bError || !closeConnections())
			throw new SQLException(strError);

	}
	
	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException{
		
		// Only a single argument block is allowed; any other size fails with code 6 before a
		// connection is taken.
		if( vArguments.size() != 1 ) 
			throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");

		if (!openConnections()) 
			throw new SQLException(strError);

		// The ELEM subquery keeps one row (ROWNUM<2) of ID_SECUENCIAL_EMPRESA among the elements
		// of the ID_OT bound first; if that ID_OT has no elements, ELEM is empty and the count is
		// 0. COUNT counts joined rows, so an order linked to three qualifying elements adds 3. For
		// NUM_OT 12345 the bounds are TRUNC(123.45)*100 = 12300 and 12399, and MOD excludes
		// numbers ending in 0, such as 12300 and 12310.
		ps = conndbcenman.prepareStatement("SELECT COUNT ( OT.ID_OT ) AS CONTADOR "+
			"FROM   "+
			 "\t ( SELECT CENMAN_EM_ORDEN_TRABAJO.COD_ESTADO , CENMAN_EM_ORDEN_TRABAJO.ID_OT "+
			"FROM   "+
			 "\t CENMAN_EM_ORDEN_TRABAJO , CENMAN_EM_OT_ELEMENTOS , CENBDE_V_ELEMENTOS ,   "+
			"\t ( SELECT ID_SECUENCIAL_EMPRESA   "+
			"\t FROM CENMAN_EM_OT_ELEMENTOS , CENBDE_V_ELEMENTOS   "+
			"\t WHERE CENMAN_EM_OT_ELEMENTOS.ID_OT = ?    "+
			 "\t AND CENMAN_EM_OT_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS   "+
			 "\t\t AND ROWNUM<2 ) ELEM   "+
			"\t WHERE   "+
			"\t CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = CENMAN_EM_OT_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS AND   "+
			"\t CENBDE_V_ELEMENTOS.ID_SECUENCIAL_EMPRESA =ELEM.ID_SECUENCIAL_EMPRESA AND   "+
			"\t CENMAN_EM_ORDEN_TRABAJO.ID_OT = CENMAN_EM_OT_ELEMENTOS.ID_OT   "+
			"\t AND MOD ( CENMAN_EM_ORDEN_TRABAJO.NUM_OT , 10 ) <>0 AND   "+
			"\t ( CENMAN_EM_ORDEN_TRABAJO.NUM_OT between TRUNC( ? /100) * 100 and (TRUNC( ? /100) * 100) + 99 ) ) OT   "+
			"WHERE    ( OT. COD_ESTADO <> ? ) AND    ( OT. COD_ESTADO <> ? )",
			nBrowseMode,
			ResultSet.CONCUR_READ_ONLY);

		// A maximum of 0 is JDBC's value for no row limit.
		ps.setMaxRows(0);
		
	}

	private boolean openConnections(){

		boolean bOk = true;

		strError = new String();

		// a connection supplied through setConnection is used as is
		if (bSetConnection)
			return bOk;

		try {

			// The pool is only asked when no connection is held, so calls to execute(int) in a row
			// reuse it.
			if (conndbcenman == null)
				conndbcenman = refPool.getConnection("dbcenman", "CENMAN_EM_ValidateStateAuxOt");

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
			 	refPool.freeConnection("dbcenman", "CENMAN_EM_ValidateStateAuxOt", conndbcenman);

		}catch(Exception excp){
			strError = strError + "Msg=" + excp.getMessage() + "\r\n";
			bOk = false;
		}

		// Cleared even if freeConnection failed, forcing the next openConnections to ask the pool.
		conndbcenman = null;

		return bOk;

	}
	
	private boolean executeQuerys() throws GcqsQuerySystemException{
		
		try {

			Vector vResultSetAux;
			Vector vResultSetQuery;
			Vector vQueryArgument;

			// [1] - Query CENMAN_EM_VALIDATE_STATE_AUX_OT_QUERY
			vResultSetAux = new Vector(1);
			vQueryArgument = (Vector) vArguments.get(0);

			// The block holds four values (the ID_OT, the NUM_OT reference and the two excluded
			// codes), while the statement has five placeholders because value 1 is bound twice.
			if (vQueryArgument.size() != 4)
				throw new GcqsQuerySystemException(1L, "Invalid number of arguments");

			// Numeric text is parsed as a double and then truncated: "12345.0" binds 12345.
			// Non-numeric text throws NumberFormatException, which is reported as code -2.
			ps.setLong(1, (new Double((String) vQueryArgument.get(0))).longValue());
			// The same value fills both TRUNC placeholders, so the lower and upper bounds always
			// come from one number.
			ps.setLong(2, (new Double((String) vQueryArgument.get(1))).longValue());
			ps.setLong(3, (new Double((String) vQueryArgument.get(1))).longValue());
			// Values 2 and 3 fill the two COD_ESTADO exclusions; passing the same code twice
			// excludes only that one state.
			ps.setString(4, (String) vQueryArgument.get(2));
			ps.setString(5, (String) vQueryArgument.get(3));

			vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENMAN_EM_VALIDATE_STATE_AUX_OT_QUERY");
			// The statement always yields exactly one row, holding CONTADOR.
			vResultSetQuery.add(1, ps.executeQuery());

			vResultSetAux.add(0, vResultSetQuery);
			// Assigned only after the query ran, so on failure the previous vResultSet stays.
			vResultSet = vResultSetAux;

			return true;

		}catch(SQLException sqlex){
			throw new GcqsQuerySystemException(-1L, sqlex.toString());
		}catch(GcqsQuerySystemException ex){
			throw ex;
		}catch(Exception ex){
			// Non-String or null arguments and bad numbers end here with code -2; SQL errors above
			// become -1.
			throw new GcqsQuerySystemException(-2L, ex.toString());
		}

	}

}
