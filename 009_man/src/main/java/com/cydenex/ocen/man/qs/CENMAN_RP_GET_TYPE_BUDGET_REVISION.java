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
 * Runs one prepared query that lists revisions for a user and returns its open ResultSet under the
 * name CENMAN_RP_GET_USER_REVISION_BUDGET_QUERY.
 */
public class CENMAN_RP_GET_TYPE_BUDGET_REVISION implements IExecutorMethod {

	// Status variables
	private String strError = null;
	private String strMethodName = null;
	private Vector vArguments = null;
	private Vector vResultSet = null;

	/**
	 * Once true, this object never takes a connection from the pool and never returns one; the
	 * caller's connection is used as given.
	 */
	private boolean bSetConnection = false;


	// ISF objects and conections
	private PreparedStatement ps = null;
	private Pool refPool = Pool.getInstance();

	private Connection conndbcenman = null;



	/**
	 * Initialize com.cydenex.ocen.man.qs.CENMAN_RP_GET_TYPE_BUDGET_REVISION
	 *
	 * @param strMethod method name
	 *
	 * @param vArgumentValues values query arguments
	 *
	 * @param lUserId user Id
	 *
	 * @param strUserName user name
	 *
	 * @param lProfileId profile Id
	 *
	 * @param strLanguage language ISO code
	 *
	 * @param strCountry country ISO code
	 */

	public void init (String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {

		strMethodName = strMethod;

		vArguments = vArgumentValues;

	}



	/**
	 * Sets connection to use
	 *
	 * @param conn Connection to use
	 */

	public void setConnection (Connection conn){

		if(conn != null){
			// A pooled connection held so far goes back to the pool before the caller's one
			// replaces it. A null argument changes nothing.
			closeConnections();
			conndbcenman = conn;
			bSetConnection = true;
		}

	}



	/**
	 * Gets quantity of returned records in Query
	 *
	 * @return	Integer object with quantity per Query
	 */

	public Vector getMaxNumberOfRecords(){

		Vector vMaxNumberOfRecords = new Vector(1);

		// One entry because there is one query; 0 matches setMaxRows(0), which in JDBC means no
		// row limit.
		vMaxNumberOfRecords.add(0, new Integer(0));

		return vMaxNumberOfRecords;
	}



	/**
	 * Gets the page of results of queries required
	 *
	 * @param strQueryName Identifier for Query of which will return resulting page
	 *
	 * @return	Query resulting page
	 *
	 * @exception	NameNotFoundException
	 */

	public ResultSet getResultSet (String strQueryName) throws NameNotFoundException {

		if(strQueryName.equals("CENMAN_RP_GET_USER_REVISION_BUDGET_QUERY")){

			// Valid only after a successful execute, since vResultSet is null until then. Entry 0
			// holds the pair [query name, ResultSet].
			return (ResultSet)((Vector)vResultSet.get(0)).get(1);

		}else{
			// Any other name, including one that differs only in case, fails with code 13.
			throw new NameNotFoundException(13L, strQueryName);
		}

	}



	/**
	 * Executes Querys of the class.
	 *
	 * @return Indicates whether execution was succesfully.
	 *
	 * @exception	GcqsQuerySystemException
	 */

	public boolean execute () throws GcqsQuerySystemException {

		return (execute(ResultSet.TYPE_FORWARD_ONLY));
	}



	/**
	 * Executes Querys of the class.
	 *
	 * @param 	nBrowseMode result set type, e.g. ResultSet.TYPE_FORWARD_ONLY
	 *
	 * @return Indicates whether execution was succesfully.
	 *
	 * @exception	GcqsQuerySystemException
	 */

	public boolean execute (int nBrowseMode) throws GcqsQuerySystemException {

		try {

			prepare(nBrowseMode);

			return executeQuerys();

		}catch (GcqsQuerySystemException ex) {

					throw ex;

		}catch (SQLException ex) {

					// SQL errors reach the caller wrapped with code -1.
					throw new GcqsQuerySystemException(-1L, ex.toString());
		}

	}



	/**
	 * Executes Querys of the class with new arguments.
	 *
	 * @param strMethod New method name
	 *
	 * @param vArgumentsParam New arguments
	 *
	 * @return Indicates whether execution was succesfully.
	 *
	 * @exception	GcqsQuerySystemException
	 */

	public boolean execute (String strMethod, Vector vArgumentsParam) 	throws GcqsQuerySystemException {

		return (execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY));

	}



	/**
	 * Executes Querys of the class with new arguments.
	 *
	 * @param strMethod New method name
	 *
	 * @param vArgumentsParam New arguments
	 *
	 * @param 	nBrowseMode result set type, e.g. ResultSet.TYPE_FORWARD_ONLY
	 *
	 * @return Indicates whether execution was succesfully.
	 *
	 * @exception	GcqsQuerySystemException
	 */

	public boolean execute (String strMethod, Vector vArgumentsParam, int nBrowseMode)	throws GcqsQuerySystemException {

		try {

			//Update current status
			closeStatements();

			strMethodName = strMethod;
			vArguments = vArgumentsParam;

			prepare(nBrowseMode);

			return executeQuerys();

		}catch (GcqsQuerySystemException ex) {

					throw ex;

		}catch (SQLException ex) {

					throw new GcqsQuerySystemException(-1L, ex.toString());
		}

	}



	/**
	 * Gets the results of running the querys
	 *
	 * @return	All query pages Vector
	 */

	public Vector getResults(){

		return vResultSet;

	}



	/**
	 * Closes connections and querys
	 *
	 * @exception	SQLException
	 */

	public void closeStatements () throws SQLException{

		strError = new String();

		boolean bError = false;

		//Closes execution objects
		try{
			// Closing the statement also closes the ResultSet handed out by getResultSet.
			if(ps != null)ps.close();
		}catch(SQLException sqlex){
			strError += "Msg="+sqlex.getMessage() + ", Error code="+sqlex.getErrorCode()+ ", State=" + sqlex.getSQLState()+"\r\n";
			bError = true;
		}

		// Cleared even when close failed, and the connection is still released; either failure
		// surfaces as a single SQLException.
		ps = null;

		//Closes connections
		if(bError || !closeConnections()) throw new SQLException(strError);


		return;

	}



	/**
	 * Creates the statements involved
	 *
	 * @param 	nBrowseMode result set type, e.g. ResultSet.TYPE_FORWARD_ONLY
	 *
	 * @exception	SQLException
	 *
	 * @exception	GcqsQuerySystemException
	 */

	private void prepare (int nBrowseMode) throws SQLException, GcqsQuerySystemException{

		// Exactly one argument block is expected, one per query; anything else fails with code 6
		// before a connection is taken.
		if(vArguments.size() != 1) throw new GcqsQuerySystemException(6L,"Arguments blocks and number queries do not match");

		//Starts the connections needed
		if(!openConnections()) throw new SQLException(strError);

		// Oracle outer join: every CENMAN_CFG_TIPO_NODO_GESTION row of the user is kept even with
		// no matching revision, and the revision columns are then null. DISTINCT drops repeated
		// rows.
		String s = "SELECT DISTINCT " +
						   "  CENMAN_RP_REVISION.ID_REVISION " +
						   ", CENMAN_RP_REVISION.COD_REVISION " +
						   ", CENMAN_RP_REVISION.COD_ESTADO " +
						   ",   CENMAN_RP_REVISION.COD_PRESUP_EJECUTOR " +
						   ",   CENMAN_RP_REVISION.COD_PRESUP_G_I " +
						   ",   CENMAN_RP_REVISION.NIVEL_PRESUP " +
						   ",   CENMAN_RP_REVISION.NIVEL_OT " +
						   ",   CENMAN_RP_REVISION.DES_REVISION " +
						   ",    CENMAN_RP_REVISION.ID_SECUENCIAL_ELEMENTO " +
						   "  FROM CENMAN_CFG_TIPO_NODO_GESTION " +
						   ",   CENMAN_RP_REVISION " +
						   "  WHERE   CENMAN_CFG_TIPO_NODO_GESTION.COD_USUARIO = ? " +
						   "  AND    ( CENMAN_RP_REVISION.ID_REVISION ( + ) =CENMAN_CFG_TIPO_NODO_GESTION.ID_REVISION )" ;

		if(ps != null) ps.close();

		ps = conndbcenman.prepareStatement(s, nBrowseMode, ResultSet.CONCUR_READ_ONLY);

		ps.setMaxRows(0);


	}



	/**
	 * Opens connections needed
	 *
	 * @return	Indicates whether open connections have been successful
	 */

	private boolean openConnections (){

		boolean bOk = true;

		strError = new String();

		if(!bSetConnection){

			try{
				// A connection already held is reused rather than a second one taken.
				if(conndbcenman == null){
					conndbcenman = refPool.getConnection("dbcenman", "CENMAN_RP_GET_TYPE_BUDGET_REVISION");

				}

			}catch(Exception excp){
				strError += "Msg="+excp.getMessage() +"\r\n";
				bOk = false;
			}

		}

		return bOk;
	}



	/**
	 * Closes connections opened
	 *
	 * @return	Indicates whether closings connections have been successful
	 */

	private boolean closeConnections (){

		boolean bOk = true;

		strError = new String();

		if(!bSetConnection){

			try{

				if(conndbcenman != null) refPool.freeConnection("dbcenman", "CENMAN_RP_GET_TYPE_BUDGET_REVISION", conndbcenman);

			}catch(Exception excp){
				strError += "Msg="+excp.getMessage()+"\r\n";
				bOk = false;
			}

			// Dropped even if the pool refused it, so the next open asks for a new connection.
			conndbcenman = null;
		}

		return bOk;
	}



	/**
	 * Binds the query argument and runs the query
	 *
	 * @return	boolean indicates whether execution of query has been successful
	 *
	 * @exception	GcqsQuerySystemException
	 */

	private boolean executeQuerys () throws GcqsQuerySystemException{

		try {

			Vector vResultSetAux = new Vector(1);
			Vector vQueryArgument = (Vector)vArguments.get(0);
			Vector vResultSetQuery = null;

			if(vQueryArgument.size() != 1) throw new GcqsQuerySystemException(1L,"Invalid number of arguments");

			// The single argument is a String parsed as a double and truncated: "42" and "42.9"
			// both bind 42, and "1e3" binds 1000. A non-numeric or non-String value fails with
			// code -2.
			ps.setLong(1, ((new Double((String)vQueryArgument.get(0))).longValue()));

			vResultSetQuery = new Vector(2);

			vResultSetQuery.add(0,"CENMAN_RP_GET_USER_REVISION_BUDGET_QUERY");
			vResultSetQuery.add(1, ps.executeQuery());

			vResultSetAux.add(0,vResultSetQuery);

			// Results are replaced only after the query has run; on failure the previous ones
			// stay.
			vResultSet = vResultSetAux;

			return true;


		}catch (SQLException sqlex){

			throw new GcqsQuerySystemException(-1L,sqlex.toString());

		}catch (GcqsQuerySystemException ex){

			throw ex;

		}catch (Exception ex){

			throw new GcqsQuerySystemException(-2L,ex.toString());

		}

	}

}
