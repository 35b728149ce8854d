package com.cydenex.ocen.bdi.bdinst.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

/**This class can be used as an interface to retrieve the number of modules, rows,
*columns and parameters of a module from the CENBDT_EST_USO_* tables.
**/
public class CENBDI_EST_USO_NUM_PARAM implements IExecutorMethod {

 	//Error string
 	private String strError = null;
 	//Name of the method
 	private String strMethodName = null;
 	/**
 	 * Holds one entry: a Vector with the query name at index 0 and its ResultSet at index 1. It
 	 * stays null until the first successful run.
 	 */
 	private Vector vResultSet = null;
 	//Arguments for the querys
 	private Vector vArguments = null;
 	//Flag for setting the connection
 	private boolean bSetConnection = false;

 	
 	/**
 	 * Closing this statement also closes the ResultSet kept in vResultSet. Results must be read
 	 * before closeStatements or a later execute(String, Vector, int).
 	 */
 	private PreparedStatement statement = null;
 	


 	//Reference to the pool
 	 private Pool refPool = Pool.getInstance();


 	 //Connections to the databases
 	 private Connection conndbcenbdi = null;


 	/**Default constructor of the class.
	*/
 	 public CENBDI_EST_USO_NUM_PARAM() {
 	}

	/**Ini the object preparing the class with the information for execute
	*@param strMethod the name of the method
	*@param vArgumentValues the parameters to fill the blanks of the query
	*@param lUserId the user's id
	*@param strUserName the name of the user
	*@param lProfileId the user's profile id.
	*@param strLanguage it's the Language code i.e. 'eng', 'spa', etc
	*@param strCountry it's the country code i.e. 'US', 'ES', etc
	*/
	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {
		strMethodName = strMethod;
		vArguments = vArgumentValues;
	}

	/**Set the connection to the database
	*@param conn connection to database
	*/
	public void setConnection(Connection conn) {
		// A null connection is ignored. Any pooled connection still held goes back to the pool
		// first. After that, bSetConnection keeps the pool out and the caller owns the supplied
		// connection.
		if (conn != null ) {
			closeConnections();
			conndbcenbdi = conn;
			bSetConnection = true;
		}
	}

	/**Returns a vector with the maximum number of records for the resultset.
	*The methods of the interface will asume that the Vector has index numbers
	*associated to the resultSets, for example:<br<>
	*\begin{tabular}
	*\hline Value & Resultset \\
	*\hline 0 & 0 \\
	*\hline 1 & 1 \\
	*\hline ...   & ... \\
	*\hline
	*\end{tabular}
	*The value set for the indexes will be <code>Integer</code> objects.
	*@return a vector with the maximum number of records for all the resultsets, the
	*objects assigned are <code>Integer</code>.
	*/
	public Vector getMaxNumberOfRecords() {
		Vector vMaxNumberOfRecords = new Vector(1);
		// One entry, because this method runs exactly one query.
		vMaxNumberOfRecords.add(0, new Integer(0));
		return vMaxNumberOfRecords;
	}

	/**
	*Returns an object of the class java.sql.ResultSet produced when the query
	*was executed.
	*@param strQueryName it's the query's name
	*@throws NameNotFoundException if the specified query name it's not defined for the space and method
	*@return ResultSet for the specified query
	*/
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
	{
		// The match is exact and case-sensitive. A null name or a call before any successful run
		// throws NullPointerException.
		if (strQueryName.equals("CENBDI_EST_USO_NUM_PARAM"))
		{	
			return (ResultSet)((Vector)(vResultSet.get(0))).get(1);
		}
		else
		{
			throw new NameNotFoundException(13L, strQueryName);
		}
	}


	/**Execute the query
	*@return <code>true</code> if the method executed successfully
	*/
	public boolean execute()  throws GcqsQuerySystemException  {
		// 1003 is the value of ResultSet.TYPE_FORWARD_ONLY.
		return execute(1003);
	}

  	/**Execute the query
	*@param nBrowseMode the result set type used to prepare the statement
	*@return <code>true</code> if the method executed successfully
	*@throws GcqsQuerySystemException if the query was not executed correctly
	*/
	public boolean execute(int nBrowseMode)  throws GcqsQuerySystemException  {
		try{
			// Uses the arguments stored by init. Without init, prepare throws
			// NullPointerException, which neither catch clause handles.
			prepare(nBrowseMode);
			return executeQuerys();
		}
		catch (GcqsQuerySystemException gcqsex)
		{
			// Passed on unchanged so the code set by prepare or executeQuerys is kept.
			throw gcqsex;
		}
		catch (SQLException sqlex)
		{
			throw new GcqsQuerySystemException(-1L, sqlex.toString());
		}
	}




	/**Execute the query
	*@param strMethod the name of the method
	*@param vParams the arguments to fill the blanks of the querys
	*@return <code>true</code> if the method executed successfully
	*@throws GcqsQuerySystemException if the query was not executed correctly
	*/
	public boolean execute(String strMethod, Vector vParams) throws GcqsQuerySystemException   {
		return execute(strMethod, vParams, 1003);
	}

	/**Execute the query
	*@param strMethod The name of the method
	*@param vParams The arguments to fill the blanks of the querys
	*@param nBrowseMode the result set type used to prepare the statement
	*@return <code>true</code> if the method executed successfully
	*@throws GcqsQuerySystemException if the query was not executed correctly
	*/
	public boolean execute(String strMethod, Vector vParams, int nBrowseMode)  throws GcqsQuerySystemException  {
		try{
			// Closing first returns a pooled connection, so prepare takes a fresh one. If closing
			// fails, the new method name and arguments are never stored.
			closeStatements();
			strMethodName = strMethod;
			vArguments = vParams;
			prepare(nBrowseMode);
			return executeQuerys();
		}
		catch (GcqsQuerySystemException gcqsex)
		{
			throw gcqsex;
		}
		catch (SQLException sqlex)
		{
			throw new GcqsQuerySystemException(-1L, sqlex.toString());
		}
	}


	/**
	 *Return a vector with the resultsets produced by the query
	 *@return a Vector with the objects(<code>Vector</code>) with the resultsets
	*/
	public Vector getResults(){
		return vResultSet;
	}

	//////////////// Auxiliar Methods ///////////////////////

	/**Close all the connections and statements using by the space*/
	public void closeStatements() throws SQLException  {
		strError = new String();
		boolean bError = false;

		try {
			if (statement != null) {
				statement.close();
			}
		}
		catch (SQLException sqlex){
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		// Cleared even when close failed, so a later call does not try to close it again.
		statement = null;
		if (bError) {
			throw new SQLException(strError);
		}
		else {
			// Reached only when the statement closed without error. closeConnections resets
			// strError, so the message thrown is its own.
			if (!closeConnections()) {
				throw new SQLException(strError);
			}
		}
	}

	/**Prepare the statment of the method for the execution*/
	private void prepare(int nBrowseMode) throws java.sql.SQLException, GcqsQuerySystemException {
		//Verify helpers vectors
		if (vArguments.size() != 1) {
			// Exactly one argument block, matching the single query.
			throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
		}

		//Open the connections
		if (!openConnections()) {
			throw new SQLException(strError);
		}
		// Grouping by the single count from the subquery gives at most one row. For a code held by
		// 3 module rows, num_modulos is 3, alongside the maxima of row, column and parameter
		// order; only the parameters of the module's centrals count, and without any the
		// parameter maximum is null. When the module has no central, no row comes back rather
		// than a row of zeros.
		statement = conndbcenbdi.prepareStatement("SELECT modulos.num_mod as num_modulos,   \t MAX(NUM_FILA) as num_filas,   \t MAX(NUM_COLUMNA) as num_columnas,   \t MAX(param.ORDEN) as num_parametros\t   from cenbdt_est_uso_modulo mod,   \t cenbdt_est_uso_concepto con,   \t cenbdt_est_uso_central cen,   \t cenbdt_est_uso_parametro param,   \t (select count(*) as num_mod   \t from cenbdt_est_uso_modulo mod   \t where mod.cod_modulo = ? ) modulos   where mod.cod_modulo = ?   \t and mod.id_estadistica = con.id_estadistica   \t and con.id_concepto = cen.id_concepto   \t and cen.id_central = param.id_central(+)   group by modulos.num_mod",nBrowseMode, java.sql.ResultSet.CONCUR_READ_ONLY);
		// Zero means no limit on the number of rows.
		statement.setMaxRows(0);

	}



	 /** Open the connections needed for this class*/
	 private boolean openConnections() {
		boolean bOk = true;
 		strError = new String();
 		// A connection is fetched only when none was supplied and none is held; a held one is
 		// reused.
 		if (!bSetConnection) {
  			try {
  				if (conndbcenbdi == null)	{
					conndbcenbdi = refPool.getConnection("dbcenbdi", "CENBDI_EST_USO_NUM_PARAM");
   				}
 			}
 			catch(Exception excp)
 			{
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
 			}
 		}
 		return bOk;
	}

	/** Close the connections needed for this class*/
	private boolean closeConnections() {
		boolean bOk = true;
 		strError = new String();
 		// A supplied connection is never released here.
 		if (!bSetConnection) {
 			try {
				if (conndbcenbdi != null) {
					refPool.freeConnection("dbcenbdi", "CENBDI_EST_USO_NUM_PARAM", conndbcenbdi);
				}
 			}
 			catch (Exception sqlex){
				strError += "Msg=" + sqlex.getMessage() + "\r\n";
				bOk = false;
 			}
 			// Dropped even if freeing failed, so the next open asks the pool for a new one.
 			conndbcenbdi = null;
 		}
 		return bOk;
	}

	/**Execute all the querys, it is use by method <code>execute</code>*/
	private boolean executeQuerys() throws GcqsQuerySystemException {
		try {
			Vector vResultSetAux = new Vector(1);
			Vector vQueryArgument = null;
			Vector vResultSetQuery = null;

				// Must be a Vector. Anything else is reported as code -2.
				vQueryArgument = (Vector)vArguments.get(0);
				// Verification of number of parameters -> the correct number of parameters should
				// always be passed by the application.
				// The single argument fills both question marks ('?') of the query
				if (vQueryArgument.size() != 1){
					throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
				}
				// Indexes follow the order of the '?' marks: 1 is inside the count subquery, 2 is
				// the outer filter.
				statement.setString(1,(String)vQueryArgument.get(0) );
				statement.setString(2,(String)vQueryArgument.get(0) );
				vResultSetQuery = new Vector(2);
				// The name at index 0 must equal the one getResultSet checks.
				vResultSetQuery.add(0, "CENBDI_EST_USO_NUM_PARAM");
				vResultSetQuery.add(1, statement.executeQuery());






			vResultSetAux.add(0, vResultSetQuery);

			// Assigned only after executeQuery returns, so a failed run leaves the earlier Vector
			// in place.
			vResultSet = vResultSetAux;
			return true;
		}
		catch (java.sql.SQLException sqlex)
		{
			throw new GcqsQuerySystemException(-1L, sqlex.toString());
		}
		catch (GcqsQuerySystemException gcqsqsex)
		{
			throw gcqsqsex;
		}
		catch (Exception ex)
		{
			throw new GcqsQuerySystemException(-2L, ex.toString());
		}
		
	}

}
