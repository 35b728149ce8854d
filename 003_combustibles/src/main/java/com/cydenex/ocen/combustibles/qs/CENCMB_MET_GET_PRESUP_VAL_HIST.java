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
 * Runs the single query CENCMB_QRY_GET_PRESUP_VAL_HIST on the dbcencom pool. Results are a Vector
 * holding one Vector of [query name, ResultSet]. A connection given to setConnection stays the
 * caller's and is never returned to the pool here.
 */
public class CENCMB_MET_GET_PRESUP_VAL_HIST implements IExecutorMethod 
{

	private String strError = null;
	private String strMethodName = null;
	private Vector vArguments = null;
	private Vector vResultSet = null;
	private boolean bSetConnection = false;
	private PreparedStatement ps0 = null;
	private Pool refPool = Pool.getInstance();
	private Connection conndbcencom = null;

	/**
	* Allows to instantiate an object with the parameters established in the <code>IExecutorMethod</code>; 
	* @param  strMethod, string with method's name
	* @param  vArgumentValues, Vector with the arguments value used into the method
	* @param  lUserId, long representing an user data base identifier
	* @param  strUserName, string with an user name
	* @param  lProfileId, long representing a profile used
	* @param  strLanguage, string with the locale language
	* @param  strCountry, string with the locale country
	*/
	public void init(String strMethod, Vector vArgumentValues,
	long lUserId, String strUserName, long lProfileId,
	String strLanguage, String strCountry)		
	{	
		strMethodName = strMethod;
		vArguments = vArgumentValues;

	}

	/**
	* Allows set the database connection used, i.e. form the pool connections; 
	* @param  conn, JDBC Connection object;
	*/
	public void setConnection(Connection conn)
	{	
		// A null connection is ignored. A pooled connection already held is released first. After
		// that, bSetConnection keeps the pool out of openConnections and closeConnections.
		if(conn!=null) {
			closeConnections();
			conndbcencom = conn;
			bSetConnection=true;
		}
	}

	/**
	* Allows get the max numbers of records that can query by query of a method; 
	* @return Vector with the max numbers of records by query; 
	*/
	public Vector getMaxNumberOfRecords()
	{	
		Vector vMaxNumberOfRecords = new Vector(1);
		// One entry per query. The 0 matches setMaxRows(0) in prepare, which in JDBC means no row
		// limit.
		vMaxNumberOfRecords.add(0, new Integer(0));
		return vMaxNumberOfRecords;
	}

	/**
	* Allows get the Query Result set identify by name; 
	* @param  strQueryName, String with the query name;
	* @return ResultSet object, according with the query name received; 
	*/
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
	{
		// Call only after a successful execute, since vResultSet is null before then. Any other
		// name gives error 13.
		if(strQueryName.equals("CENCMB_QRY_GET_PRESUP_VAL_HIST"))
			return (ResultSet) ((Vector) vResultSet.get(0)).get(1);

		else
			throw new NameNotFoundException(13L, strQueryName);

	}

	/**
	* Allows execute the methods's processes; 
	* @return Boolean value indicating if the process was correct;
	* Exceptions:
			SQL exception
			Others exceptions
	*/
	public boolean execute()throws GcqsQuerySystemException
	{
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}

	/**
	* Allows execute the methods's processes; 
	* @param int ResultSet mode value;
	* @return Boolean value indicating if the process was correct;
	* Exceptions:
			SQL exception
			Others exceptions
	*/
	public boolean execute(int nBrowseMode)throws GcqsQuerySystemException
	{
		try
		{
			// Uses the arguments from init. An earlier statement is not closed first.
			prepare(nBrowseMode);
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
	* Allows execute the methods's processes; 
	* @param  String with method's name;
	* @param  vArgumentsParam, Vector with the arguments value;
	* @return Boolean value indicating if the process was correct;
 	* Excepciones:
			SQL exception;
			Others exceptions;
	*/
	public boolean execute(String strMethod, Vector vArgumentsParam)throws GcqsQuerySystemException
	{
		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}	

	/**
	* Allows execute the methods's processes; 
	* @param  String with method's name;
	* @param  vArgumentsParam, Vector with the arguments value;
	* @param int ResultSet mode value;
	* @return Boolean value indicating if the process was correct;
 	* Excepciones:
			SQL exception;
			Others exceptions;
	*/
	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode)throws GcqsQuerySystemException
	{
		try
		{
			// Closing the old statement also closes its ResultSet and releases a pooled connection
			// before a new one is borrowed. On failure, the new arguments are not stored.
			closeStatements();
			strMethodName = strMethod;
			vArguments = vArgumentsParam;
			prepare(nBrowseMode);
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
	* Allows get the Query Result set identify by name; 
	* @return Vector with all querys information. The Vector structure is: Vector by querys; Vector with
	* the name query, and the Result Set returned. 
	*/
	public Vector getResults()
	{	
		return vResultSet;
	}


	/**
	* Allows close the PreparedStatements and their database connection objects; 
	*/
	public void closeStatements() throws SQLException
	{
		strError = new String();
		boolean bError = false;

		try{ if(ps0!=null) ps0.close();  }
		catch(SQLException sqlex)
		{
			strError += "Msg="+sqlex.getMessage()
			+", Error code="+sqlex.getErrorCode()
			+", State="+sqlex.getSQLState()+"\r\n";
			bError=true;
		}
		// Cleared even after a failed close. The && below releases the connection only after a
		// clean close, so strError keeps the first failure's message.
		ps0=null;

		/* Closes connections */
		if(!bError && closeConnections())
			return;
		else
			throw new SQLException(strError);    

	}

	/**
	* Allows add to the <code>PreparedStatement</code>, the attributes to be added statement 
	* of each querys; 
	* @param int ResultSet mode value;
	* Exceptions:
			SQL exception
			others exceptions
	*/
	private void prepare(int nBrowseMode)throws SQLException, GcqsQuerySystemException{

		// Exactly one argument block is required, or error 6 is raised. This is checked before any
		// connection is borrowed.
		if(vArguments.size()!=1)
			throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");

		/* open Connections  */
		if(!openConnections())
			throw new SQLException(strError);    

		// One bound parameter, ID_PRESUPUESTO. Rows come back with the highest
		// ID_PPT_MERC_VALORES_HIST first.
		ps0 = conndbcencom.prepareStatement(
			"SELECT PPT_MERC_VALORES_HIST.ID_PPT_MERC_VALORES_HIST,   "
			+ "\t\tPPT_MERC_VALORES_HIST.N_MERC_VALORES_HIST,    "
			+ "PPT_MERC_VALORES_HIST.ID_PRESUPUESTO,   "
			+ "\t\tPPT_MERC_VALORES_HIST.FEC_HOR_ACT   "
			+ "FROM   "
			+ "CENCMB_PPT_MERC_VALORES_HIST PPT_MERC_VALORES_HIST   "
			+ "WHERE\tPPT_MERC_VALORES_HIST.ID_PRESUPUESTO = ?   "
			+ "ORDER BY ID_PPT_MERC_VALORES_HIST DESC"
			,nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		ps0.setMaxRows(0);
	}

	 private boolean openConnections()
	 {
		boolean bOk= true;
		strError = new String();
		
		// A caller's connection is used as is. Otherwise a connection already held is reused, so
		// it is borrowed only once.
		if(!bSetConnection)
		{
			try{
				if(conndbcencom==null)
				conndbcencom=refPool.getConnection("dbcencom","CENCMB_MET_GET_PRESUP_VAL_HIST");
				
			 }catch(Exception excp){
				strError+="Msg="+excp.getMessage()+"\r\n";
				bOk=false;
			 }
		}
		return bOk;
	 }
	 
	 private boolean closeConnections()
	{
		boolean bOk = true;
		strError = new String();
		
		// A caller's connection is never freed or dropped. A pooled one is dropped even if freeing
		// it fails.
		if(!bSetConnection)
		{
			try{
				if(conndbcencom != null)
					refPool.freeConnection("dbcencom","CENCMB_MET_GET_PRESUP_VAL_HIST",
					conndbcencom);
				 
			 }catch(Exception excp){
				strError += "Msg="+excp.getMessage()+"\r\n";
				bOk=false;
			 }
			 conndbcencom = null;
		}
		return bOk;
	}    	
	/**
	* Allows execute the querys one by one, according with the <code>PreparedStatement<code>, 
	* arguments and initializing the structure where the query results will be added. 
	*/
	private boolean executeQuerys()throws GcqsQuerySystemException
	{

		try
		{	
			Vector vResultSetAux = new Vector(1);
			// The block must hold exactly one String value. It is parsed as a Double and
			// truncated, so "7.8" binds 7. Text that is not a number ends as error -2.
			Vector vQueryArgument = (Vector) vArguments.get(0);
			
			if(vQueryArgument.size()!=1)
				throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
			
			ps0.setLong(1, (new Double((String) vQueryArgument.get(0))).longValue());
							 
			Vector vResultSetQuery = new Vector(2);

			vResultSetQuery.add(0, "CENCMB_QRY_GET_PRESUP_VAL_HIST");
			vResultSetQuery.add(1, ps0.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);
			
			// Set only after the query ran, so a failed run keeps the previous results.
			vResultSet = vResultSetAux;
			return true;
		}
		catch(SQLException sqlex)
		{
			// SQL failures become error -1 and others become -2. Error 1 passes through unchanged.
			throw new GcqsQuerySystemException(-1L, sqlex.toString());
		}
		catch(GcqsQuerySystemException ex)
		{
			throw ex;
		}		
		catch(Exception ex)
		{
			throw new GcqsQuerySystemException(-2L, ex.toString());
		}

	}	

}
