package com.cydenex.ocen.combustibles.qs;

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
 * Business query that runs a single query against the dbcencom Database.
 */

public class CENCMB_BUS_LAB_CHARGE_ANALYSIS_TO_CORRECT_DELIVERY implements IExecutorMethod
{
	// Vars needed for connections pool ------------

	private String strError=null;
	private String strMethodName=null;
	private Vector vArguments=null;
	private Vector vResultSet=null;
	private boolean bSetConnection=false;
	private PreparedStatement psQuery=null;
	private Pool refPool=Pool.getInstance();
	private Connection conndbcencom=null;
	
	/**
	 * Initialize the content of the class.
	 * <p/>
	 * @param	strMethod	name of the method to be called
	 * @param	vArgumentValues	array of arrays with all the values of all the queries arguments     
	 * @param	lUserId		user id
	 * @param	strUserName	user name
	 * @param	lProfileId	user profile id
	 * @param	strLanguage	user language
	 * @param	strCountry	user country
	 *
	 */
	public void init(String strMethod,Vector vArgumentValues,long lUserId,String strUserName,
						long lProfileId,String strLanguage,String strCountry)
	{
		// Assign to global variables
		strMethodName=strMethod;
		vArguments=vArgumentValues;
	}
	
	/**
	 * Set the connection.
	 * <p/>
	 * If all the required connections to execute a query are connected to the same Database the connection can be set
	 * outside the business query and this one can use the set one.
	 * <p/>
	 * @param conn connection to a Database
	 */
	public void setConnection(Connection conn)
	{
		// A null argument is ignored, so the pooled connection stays in use.
		if (conn!=null) {
			// Frees any pooled connection first. From here on the caller owns the connection and
			// must close it.
			closeConnections();
			conndbcencom=conn;
			bSetConnection=true;
		}
	}
	
	/**
	 * Get the number of tuples to be retrieved.
	 * <p/>
	 * @return vector with a single 0 entry
	 */
	public Vector getMaxNumberOfRecords()
	{
		// The single 0 matches setMaxRows(0) in prepare, meaning no row limit.
		Vector vMaxNumberOfRecords=new Vector(1);
		vMaxNumberOfRecords.add(0,new Integer(0));
		return vMaxNumberOfRecords;
	}
	
	/**
	 * Get the ResultSet of the query with the specified name.
	 * <p/>
	 * @param strQueryName names of the query of the specified ResultSet
	 * @return the ResultSet of the query with the given name
	 * @throws NameNotFoundException
	 */
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
	{
		// Only this name is recognised. vResultSet is null until an execute succeeds.
		if	(strQueryName.equals("CENCMB_GET_LAB_DELIVERIES_WITH_ARGUMENTS"))
			return (ResultSet)((Vector)vResultSet.get(0)).get(1);
		else
			throw new NameNotFoundException(13,strQueryName);
	}
	
	/**
	 * Execute a query with his default open mode.
	 * <p/>
	 * @return boolean whether or not the execution finished properly
	 * @throws GcqsQuerySystemException
	 */
	public boolean execute() throws GcqsQuerySystemException
	{
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}

	/**
	 * Execute a query with the specified open mode.
	 * <p/>
	 * @param nBrowseMode open mode of the Statement
	 * @return boolean whether or not the execution finished properly
	 * @throws GcqsQuerySystemException
	 */
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
	{
		try
		{
			// Frees the previous statement and pooled connection before preparing again.
			closeStatements();
			prepare(nBrowseMode);
			// Uses the arguments stored by init or by an earlier execute call.
			return executeQuerys();
		}
		catch (GcqsQuerySystemException ex) {throw ex;}
		catch (SQLException ex) {throw new GcqsQuerySystemException(-1,ex.toString());}
	}

	/**
	 * Execute a query with its default open mode with the details received as arguments.
	 * <p/>
	 * @param strMethod name of the method to be called
	 * @param vArgumentsParam vector of arrays with all the values of all the queries arguments
	 * @return boolean whether or not the execution finished properly
	 * @throws GcqsQuerySystemException
	 */
	public boolean execute(String strMethod,Vector vArgumentsParam) throws GcqsQuerySystemException
	{
		return execute(strMethod,vArgumentsParam,ResultSet.TYPE_FORWARD_ONLY);
	}

	/**
	 *	Execute a query with the specified open mode with the details received as arguments.
	 * <p/>
	 * @param strMethod name of the method to be called
	 * @param vArgumentsParam vector of arrays with all the values of all the queries arguments
	 * @param nBrowseMode open mode of the Statement
	 * @return boolean whether or not the execution finished properly
	 * @throws GcqsQuerySystemException
	 */
	public boolean execute(String strMethod,Vector vArgumentsParam,int nBrowseMode) throws GcqsQuerySystemException
	{
		try
		{
			// Frees the previous statement and pooled connection before new arguments are bound.
			closeStatements();
			strMethodName=strMethod;
			vArguments=vArgumentsParam;
			prepare(nBrowseMode);
			return executeQuerys();
		}
		catch (GcqsQuerySystemException ex) {throw ex;}
		catch (SQLException ex) {throw new GcqsQuerySystemException(-1,ex.toString());}
	}
	
	/**
	 * Get the results of a query or block of queries.
	 * <p/>
	 * @return vector with all the values returned by each query
	 */
	public Vector getResults()
	{
		return vResultSet;
	}
	
	/**
	 * Close all synchronic resources.
	 *<p/>
	 * @throws SQLException
	 */
	public void closeStatements() throws SQLException
	{
		strError=new String();
		boolean bError=false;
		
		try
		{
			if (psQuery!=null) psQuery.close();
		}
		catch (SQLException sqlex)
		{
			strError=strError+"Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+
				  sqlex.getSQLState()+"\r\n";
			bError=true;
		}
		
		// Cleared even when close failed, so it is not closed twice.
		psQuery=null;
		
		// Throws if either the statement close or the connection release failed.
		if ((!bError)&&(closeConnections())) return;
		else throw new SQLException(strError);
	}
	
	/**
	 * Prepares the query and sets the data needed by its statement.
	 * <p/>
	 * @param nBrowseMode open mode of the Statement
	 * @throws SQLException
	 * @throws GcqsQuerySystemException
	 */
	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
	{
		// Check on number of blocks and number of queries
		if (vArguments.size()!=1)
			throw new GcqsQuerySystemException(6,"Arguments blocks and number queries do not match");
			
		// strError from openConnections becomes the exception message.
		if (!openConnections()) throw new SQLException(strError);
		
		// The second placeholder is the start of the range at midnight. CONCAT then appends '
		// 23.59.59' to the third. For example, a value D in both gives D 00:00:00 to D 23:59:59
		// inclusive. The two dates are separate arguments, so a range of several days is possible.
		psQuery=conndbcencom.prepareStatement
							("SELECT COD_SUBTIPO_COMBUSTIBLE"
							+" ,   N_UNIDAD_SUMIN"
							+"   FROM"
							+" CENCMB_ENTREGAS"
							+"   WHERE COD_REFERENCIA=?"
							+"   AND FEC_HOR_ENTREGA_TS BETWEEN TO_DATE ( ? , 'YYYY-MM-DD' ) AND TO_DATE ( CONCAT ( ? , ' 23.59.59' ) , 'YYYY-MM-DD HH24.MI.SS' )"
							+"   AND COD_ALMACEN=?",
							nBrowseMode,ResultSet.CONCUR_READ_ONLY);
		
		// Sentencia 1
		psQuery.setMaxRows(0);
	}

	/**
	 * Connect to the required Database.
	 * <p/>
	 * @return boolean whether or not the connection was completed
	 */
	private boolean openConnections()
	{
		boolean bOk=true;
		strError=new String();
		
		// Open the associated connections
		if (!bSetConnection)
		{
			try
			{
				// A held connection is reused, and the pool is asked only when none is held.
				if (conndbcencom==null)
				conndbcencom=refPool.getConnection("dbcencom","CENCMB_BUS_LAB_CHARGE_ANALYSIS_TO_CORRECT_DELIVERY");
			}
			catch (Exception excp)
			{
				strError=strError+"Msg="+excp.getMessage()+"\r\n";
				bOk=false;
			}
		}
		
		return bOk;
	}
	
	/**
	 * Free the connection to the Database unless it was set from outside.
	 * <p/>
	 * @return boolean whether or not the connection was closed
	 */
	private boolean closeConnections()
	{
		boolean bOk=true;
		strError=new String();
		
		// Close the associated connections
		if (!bSetConnection)
		{
			try
			{
				if (conndbcencom!=null)
				refPool.freeConnection("dbcencom","CENCMB_BUS_LAB_CHARGE_ANALYSIS_TO_CORRECT_DELIVERY",conndbcencom);
			}
			catch (Exception excp)
			{
				strError=strError+"Msg="+excp.getMessage()+"\r\n";
				bOk=false;
			}
			// Dropped even if freeing failed, so the next open gets a new connection.
			conndbcencom=null;
		}
		
		return bOk;
	}
	
	/**
	 * Executes the query with the given arguments.
	 * <p/>
	 * @return boolean whether or not the execution finished properly
	 * @throws GcqsQuerySystemException
	 */
	private boolean executeQuerys() throws GcqsQuerySystemException
	{
		// SQL errors map to -1 and any other failure to -2.
		try
		{
			Vector vResultSetAux=new Vector(1);
			Vector vQueryArgument;
			Vector vResultSetQuery;

			// COG EL UNICO BLOQUE (Query)
			vQueryArgument=(Vector)vArguments.get(0);
			// Four values are expected, in placeholder order. They are COD_REFERENCIA, the start
			// date, the end date and COD_ALMACEN, with both dates as 'YYYY-MM-DD' text.
			if (vQueryArgument.size()!=4)
				throw new GcqsQuerySystemException(1,"Invalid"+" number of arguments"); 

			psQuery.setString(1,((String)vQueryArgument.get(0)));
			psQuery.setString(2,((String)vQueryArgument.get(1)));
			psQuery.setString(3,((String)vQueryArgument.get(2)));
			psQuery.setString(4,((String)vQueryArgument.get(3)));
			
			vResultSetQuery=new Vector(2);
			vResultSetQuery.add(0,"CENCMB_GET_LAB_DELIVERIES_WITH_ARGUMENTS");
			// The ResultSet stays open until closeStatements closes psQuery, so callers must read
			// it before then.
			vResultSetQuery.add(1,psQuery.executeQuery());
			vResultSetAux.add(0,vResultSetQuery);

			// Replaced only after the query ran, so a failure keeps the old results.
			vResultSet=vResultSetAux;
			return true;
		}
		catch (SQLException sqlex) {throw new GcqsQuerySystemException(-1,sqlex.toString());}
		catch (GcqsQuerySystemException ex) {throw ex;}
		catch (Exception ex) {throw new GcqsQuerySystemException(-2,ex.toString());}
	}
}
