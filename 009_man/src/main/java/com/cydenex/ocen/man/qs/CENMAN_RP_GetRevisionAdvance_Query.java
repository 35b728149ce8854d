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
 * Runs one prepared query that returns the formatted advance of a single revision under the name
 * CENMAN_RP_GET_REVISION_ADVANCE_QUERY.
 */
public class CENMAN_RP_GetRevisionAdvance_Query implements IExecutorMethod {

	// Status variables
	private String strError = null;
	private String strMethodName = null;
	private Vector vArguments = null;
	private Vector vResultSet = null;

	/**
	 * Once true, the pool is never used; the caller's connection is neither fetched nor freed
	 * here.
	 */
	private boolean bSetConnection = false;


	// ISF objects and conections
	private PreparedStatement ps = null;
	private Pool refPool = Pool.getInstance();

	private Connection conndbcenman = null;



	/**
	 * Initialize com.cydenex.ocen.man.qs.CENMAN_RP_GetRevisionAdvance_Query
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
			// Returns any pooled connection held so far before switching to the caller's. A null
			// argument is ignored.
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

		// One entry for the one query; 0 agrees with setMaxRows(0), meaning no row limit.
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

		if(strQueryName.equals("CENMAN_RP_GET_REVISION_ADVANCE_QUERY")){

			// Needs a successful execute first, because vResultSet is null until then. Entry 0 is
			// [query name, ResultSet].
			return (ResultSet)((Vector)vResultSet.get(0)).get(1);

		}else{
			// Unknown names, including a different letter case, fail with code 13.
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
			// Closing the statement closes the ResultSet returned earlier.
			if(ps != null)ps.close();
		}catch(SQLException sqlex){
			strError += "Msg="+sqlex.getMessage() + ", Error code="+sqlex.getErrorCode()+ ", State=" + sqlex.getSQLState()+"\r\n";
			bError = true;
		}

		// Cleared whether or not close failed; the connection is released anyway and any failure
		// is raised as one SQLException.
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

		// One argument block per query is required, so exactly one; otherwise code 6.
		if(vArguments.size() != 1) throw new GcqsQuerySystemException(6L,"Arguments blocks and number queries do not match");

		//Starts the connections needed
		if(!openConnections()) throw new SQLException(strError);

		// A null AVANCE shows as 0. For 45.5 the value is formatted as 45.50 (left-padded), then
		// becomes 45.50%, and then 45 , 50% because the dot is replaced by a comma with a space on
		// each side. Values that do not fit 990.99 come out as # signs.
		String s = "SELECT ID_REVISION , " +
						   "REPLACE ( TO_CHAR ( NVL ( AVANCE , 0 ) , '990.99' ) || '%' , '.' , ' , ' ) AS AVANCE " +
						   "  FROM CENMAN_RP_REVISION " +
						   "WHERE ID_REVISION = ?" ;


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
				// Reuses a connection already held instead of taking another from the pool.
				if(conndbcenman == null){
					conndbcenman = refPool.getConnection("dbcenman", "CENMAN_RP_GetRevisionAdvance_Query");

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

				if(conndbcenman != null) refPool.freeConnection("dbcenman", "CENMAN_RP_GetRevisionAdvance_Query", conndbcenman);

			}catch(Exception excp){
				strError += "Msg="+excp.getMessage()+"\r\n";
				bOk = false;
			}

			// Cleared even when freeing failed, so the next open requests a fresh connection.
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

			// The revision id arrives as a String and is parsed as a double, then truncated: "7.8"
			// binds 7. Non-numeric or non-String input fails with code -2.
			ps.setLong(1, ((new Double((String)vQueryArgument.get(0))).longValue()));

			vResultSetQuery = new Vector(2);

			vResultSetQuery.add(0,"CENMAN_RP_GET_REVISION_ADVANCE_QUERY");
			vResultSetQuery.add(1, ps.executeQuery());

			vResultSetAux.add(0,vResultSetQuery);

			// Replaced only once the query has run, so a failed run leaves the previous results in
			// place.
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
