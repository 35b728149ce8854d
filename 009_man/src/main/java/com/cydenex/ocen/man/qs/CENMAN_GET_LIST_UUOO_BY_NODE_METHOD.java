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

public class CENMAN_GET_LIST_UUOO_BY_NODE_METHOD implements IExecutorMethod {

	private String strError 			= null;						//Error when closing the connections
	private String strMethodName 		= null;						//Name of the method to execute
	private Vector vArguments			= null;						//Input values request
	private Vector vResultSet			= null;						//Output Result Set
	private boolean bSetConnection 		= false;					//Local connection database management
	private PreparedStatement psUuoo	= null;						//Prepared Statement for query 'CENMAN_GET_LIST_UUOO_BY_NODE_QUERY'
	private Pool refPool	 			= Pool.getInstance();		//Pool of database connections
	private Connection conndbcenman		= null;						//Connection 


	/**
	 * Initialize the method
	 * @return void 
	 * @param strMethod Name of the method to initilize with all transaction detail
	 * @param vArgumentValues Argument values of the query
	 */
	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry){
		strMethodName   = strMethod;
		vArguments = vArgumentValues;
	}

	/**
	 * Force the connection to the same used by other methods of the same session. 
	 * Only call this method before 'execute'
	 * @return void 
	 * @param conn Method connection
	 */
	public void setConnection(Connection conn) 
	{
		// A null connection is ignored and any pooled connection stays in use.
		if( conn == null ) 
			return;

		// close the current connections
		closeConnections();
		// set the connection and active bSetConnection
		conndbcenman = conn;
		// From here on, openConnections and closeConnections leave the connection alone. This
		// object never returns it to the pool, so the caller keeps ownership.
		bSetConnection	= true;
	}


	/**
	 * Get values with max records number from connect query
	 * @return Vector of the maximum records numbers in input query
	 */
	public Vector getMaxNumberOfRecords()
	{
		Vector vMaxNumberOfRecords = new Vector(1);
		// A limit of 0 for the single query matches setMaxRows(0), which JDBC reads as no limit.
		vMaxNumberOfRecords.add(0, new Integer(0));
		
		return vMaxNumberOfRecords;
	}


	/**
	 * Get result set values from query name in the Vector of the Vector of Query's
	 * @return Result set associated by the query name
	 * @param queryName query name
	 */
	public ResultSet getResultSet(String queryName) throws NameNotFoundException
	{
		if(queryName.equals("CENMAN_GET_LIST_UUOO_BY_NODE_QUERY"))
		{
            // Only valid after a successful execute, since vResultSet is null before. Element 0 of
            // the block is the query name and element 1 the result set.
            Vector vResultSetQueryCenmanGetListUuooByNodeQuery = (Vector)vResultSet.get(0);
            return (ResultSet)vResultSetQueryCenmanGetListUuooByNodeQuery.get(1);
		}
		else
		{
			throw new NameNotFoundException(13L, queryName);
		}		
	}


	/**
	 * Execute the query with default browsemode "TYPE_FORWARD_ONLY"
	 * @return true if executed properly
	 */
	public boolean execute() throws GcqsQuerySystemException
	{
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}


	/**
	 * Execute the query with a specific browsemode
	 * @return true if executed properly
	 * @param nBrowseMode resultset browsemode
	 */
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
	{
		try
		{
			// prepare for execution
			prepare(nBrowseMode);

			//The first query created by prepare() is executed 
			return executeQuerys();
		}
		catch(GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch(SQLException ex)
		{
			throw new GcqsQuerySystemException(-1L, ex.toString());
		}
	}


	/**
	 * Dynamic execute the query with the default browse mode, changing statements and arguments
	 * @return true if executed properly
	 * @param strMethod name of the new method
	 * @param vArgumentsParam query arguments
	 */
	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException
	{
		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}

	/**
	 * Dynamic execute the query with browse mode, changing statements and arguments
	 * @return true if executed properly
	 * @param strMethod name of the new method
	 * @param vArgumentsParam query arguments
	 * @param nBrowseMode resultset browsemode
	 */
	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException
	{
		// Statements and the pooled connection are released first, so prepare takes a fresh
		// connection.
		try
		{
			// close all statements
			closeStatements();
		    // saves the name of the new method, and update query arguments
			strMethodName   = strMethod;
			vArguments = vArgumentsParam;
			// prepare for execution
			prepare(nBrowseMode);
			//The first query created by prepare() is executed 
			return executeQuerys();
		}
		catch(GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch(SQLException ex)
		{
			throw new GcqsQuerySystemException(-1L, ex.toString());
		}
	}

	/**
	 * Get results for the method same as resultset
	 * @return Vector with result set for the method
	 */
	public Vector getResults()
	{
		return vResultSet;
	}

	/**
	 * close all statements, resultsets and database connections.
	 * @return void
	 */
	public void closeStatements() throws SQLException
	{
		strError = new String();
		boolean bError = false;

		try {if (psUuoo != null) psUuoo.close(); }
		catch(SQLException sqlex){
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		// Set to null even when close failed, so a later call does not close it again.
		psUuoo = null;

		if(bError || !closeConnections()) {throw new SQLException(strError);}
	}

	/**
	 * Prepare statements
	 * @param nBrowseMode resultset browsemode
	 * @return void
	 */
	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
	{
		// Exactly one argument block is expected, one per query. The query joins the units to the
		// descendants and the ancestors of the start element. UNION drops the start element that
		// both walks return. When argument 0 is not 0, the inner WHERE keeps only the start
		// element itself.
		if(vArguments.size() != 1) {throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");}

		// open connections if need
		if(!openConnections()) throw new SQLException(strError);
		//Prepare statement's queries of CENMAN_GET_LIST_UUOO_BY_NODE

		// prepares the statement query "CENMAN_GET_LIST_UUOO_BY_NODE_QUERY"
		psUuoo = conndbcenman.prepareStatement("SELECT   UUOO.ID_UUOO ," +
			"   UUOO.COD_UUOO ," +
			"   UUOO.DES_UUOO," +
			"   UUOO.FLG_PDA" +
			"   FROM" +
			"   CENMAN_UNIDADES_OBRA UUOO," +
			"   (SELECT ID_SECUENCIAL_ELEMENTOS" +
			"   \t\tFROM CENBDE_V_ELEMENTOS" +
			"   \t\tWHERE (ID_SECUENCIAL_ELEMENTOS = ? OR 0=? )" +
			"   \t\tSTART WITH ID_SECUENCIAL_ELEMENTOS = ?" +
			"   \t\tCONNECT BY PRIOR COD_FUNCIONAL=COD_FUNCIONAL_PADRE" +
			"   \t\tUNION" +
			"   SELECT ID_SECUENCIAL_ELEMENTOS" +
			"   \t\tFROM CENBDE_V_ELEMENTOS" +
			"   \t\tWHERE (ID_SECUENCIAL_ELEMENTOS = ? OR 0=? )" +
			"   \t\tSTART WITH ID_SECUENCIAL_ELEMENTOS = ?" +
			"   \t\tCONNECT BY PRIOR COD_FUNCIONAL_PADRE=COD_FUNCIONAL) ELEMENTOS" +
			"   WHERE" +
			"   (UUOO.ID_SECUENCIAL_ELEMENTOS=ELEMENTOS.ID_SECUENCIAL_ELEMENTOS)" +
			"   AND (UPPER(UUOO.COD_UUOO) = UPPER(? ) OR 0=? )" +
			"   AND (UPPER(UUOO.DES_UUOO) LIKE UPPER(? ) OR 0=? )" +
			"   AND (UUOO.ID_REVISION = ? OR 0=? )" +
			"   AND (UUOO.ID_REVISION is null OR 0=? )" +
			"   AND (UUOO.FLG_ALTA = ? OR 0=? )" +
			"   ORDER BY UUOO.COD_UUOO"
			, nBrowseMode, ResultSet.CONCUR_READ_ONLY );


		// changes the maximum number of record to execute the "CENMAN_GET_LIST_UUOO_BY_NODE_QUERY" query
		psUuoo.setMaxRows(0);

	}

	/**
	 * Open all connections
	 * @return boolean. True fine
	 */
	private boolean openConnections()
	{
		boolean bOk = true;
		strError = new String();

		if(!bSetConnection)
		{
			// An existing connection is reused; only a missing one is taken from the pool.
			try {if (conndbcenman == null) conndbcenman = refPool.getConnection("dbcenman", "CENMAN_GET_LIST_UUOO_BY_NODE_METHOD");}
			catch(Exception excp) { strError += "Msg=" + excp.getMessage() + "\r\n";bOk = false; }
		}

		return bOk;
	}

	/**
	 * Close all connections
	 * @return boolean. True fine
	 */
	private boolean closeConnections()
	{
		boolean bOk = true;
		strError = new String();

		if(!bSetConnection)
		{
			try { if (conndbcenman != null) refPool.freeConnection("dbcenman", "CENMAN_GET_LIST_UUOO_BY_NODE_METHOD", conndbcenman); }
			catch(Exception excp) { strError += "Msg=" + excp.getMessage() + "\r\n"; bOk = false; }

			conndbcenman = null;
		}

		return bOk;
	}

	/**
	 * Method internal to perform all queries in the method with the specific browsemode, and queryname
	 * @return boolean. True when the query was executed
	 */
	private boolean executeQuerys() throws GcqsQuerySystemException
	{

		try
		{

			Vector vResultSetAux = new Vector(1);

			// Assigning the parameters to the statement of the query and execute "CENMAN_GET_LIST_UUOO_BY_NODE_QUERY"
			Vector vQueryArgument = (Vector)vArguments.get(0);	

			// The block must hold exactly 11 values. Argument 2 is compared case-insensitively,
			// and argument 4 is used with LIKE, so it may carry wildcards.
			if(vQueryArgument.size() != 11) {throw new GcqsQuerySystemException(1L, "Invalid number of arguments");}

			// Each "X = ? OR 0=?" pair is switched by its second value. A value of 0 makes the
			// clause true and drops that filter; any other value applies it. Argument 1 is the
			// start element and argument 0 switches both tree walks. Arguments 2/3 drive the code
			// filter, 4/5 the description pattern, 6/7 the revision, 8 the "revision is null"
			// clause and 9/10 the FLG_ALTA filter.
			psUuoo.setLong(1, new Double((String)vQueryArgument.get(1)).longValue());
			// Numeric text is parsed through Double and truncated, so "12" and "12.0" give 12 and
			// "12.9" gives 12. A null or non-numeric value ends as error code -2.
			psUuoo.setLong(2, new Double((String)vQueryArgument.get(0)).longValue());
			psUuoo.setLong(3, new Double((String)vQueryArgument.get(1)).longValue());
			psUuoo.setLong(4, new Double((String)vQueryArgument.get(1)).longValue());
			psUuoo.setLong(5, new Double((String)vQueryArgument.get(0)).longValue());
			psUuoo.setLong(6, new Double((String)vQueryArgument.get(1)).longValue());
			psUuoo.setString(7, (String)vQueryArgument.get(2));
			psUuoo.setLong(8, new Double((String)vQueryArgument.get(3)).longValue());
			psUuoo.setString(9, (String)vQueryArgument.get(4));
			psUuoo.setLong(10, new Double((String)vQueryArgument.get(5)).longValue());
			psUuoo.setLong(11, new Double((String)vQueryArgument.get(6)).longValue());
			psUuoo.setLong(12, new Double((String)vQueryArgument.get(7)).longValue());
			psUuoo.setLong(13, new Double((String)vQueryArgument.get(8)).longValue());
			psUuoo.setLong(14, new Double((String)vQueryArgument.get(9)).longValue());
			psUuoo.setLong(15, new Double((String)vQueryArgument.get(10)).longValue());

			Vector vResultSetQuery = new Vector(2);

			//Include the name of the query CENMAN_GET_LIST_UUOO_BY_NODE_QUERY, and result set
			vResultSetQuery.add(0, "CENMAN_GET_LIST_UUOO_BY_NODE_QUERY");
			// The result set stays open for the caller. Closing the statement in closeStatements
			// also closes it, so it must be read before that.
			vResultSetQuery.add(1, psUuoo.executeQuery());


			//Include the Vector of 2 positions with the result set for the query
			vResultSetAux.add(0, vResultSetQuery);

			// Replaced only after the query ran, so a failure leaves the previous results in
			// place.
			vResultSet = vResultSetAux;

		}
		catch(SQLException sqlex)
		{
			throw new GcqsQuerySystemException(-1L, sqlex.toString());
		}
		catch(GcqsQuerySystemException  ex)
		{
			// Rethrown before the generic catch, so code 1 is kept instead of becoming -2.
			throw ex;
		}
		catch(Exception excp)
		{
			throw new GcqsQuerySystemException(-2L, excp.toString());
		}

		return true;
	}
}
