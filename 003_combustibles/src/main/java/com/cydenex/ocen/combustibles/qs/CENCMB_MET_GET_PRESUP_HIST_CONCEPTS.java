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
 * Runs the single query CENCMB_QRY_GET_PRESUP_HIST_CONCEPTS on the dbcencom pool. Results are kept
 * as a Vector holding one Vector of [query name, ResultSet]. A connection given to setConnection
 * stays the caller's and is never returned to the pool here.
 */
public class CENCMB_MET_GET_PRESUP_HIST_CONCEPTS implements IExecutorMethod 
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
		// A null connection is ignored, so the pool stays in use. Any pooled connection held so
		// far is released first. After that, bSetConnection keeps openConnections and
		// closeConnections away from the pool.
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
		// Valid only after a successful execute, since vResultSet is null before then. Any other
		// name gives error 13.
		if(strQueryName.equals("CENCMB_QRY_GET_PRESUP_HIST_CONCEPTS"))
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
		// Forward-only is the default browse mode.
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
			// Uses the arguments given to init. A statement left from an earlier run is not closed
			// here.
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
			// Closing the old statement also closes its ResultSet and releases a pooled
			// connection, so a rerun does not hold two. If this fails, the new method name and
			// arguments are not stored.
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
		// Cleared even when close failed, so the next call does not close it again. The && below
		// skips releasing the connection after a failed close, so strError keeps the close
		// message. Otherwise it holds the release message, if there is one.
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

		// Exactly one argument block is required, one per query, or error 6 is raised. This is
		// checked before a connection is borrowed.
		if(vArguments.size()!=1)
			throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");

		/* open Connections  */
		if(!openConnections())
			throw new SQLException(strError);    

		// The inner select, aliased CONCEPTOS, filters history rows by the one bound
		// N_MERC_VALORES_HIST and joins concept and unit. The outer select leaves out
		// FEC_CONCEPTO. With no ORDER BY, the database decides row order.
		ps0 = conndbcencom.prepareStatement(
			"SELECT CONCEPTOS.NOM_CONCEPTO,   "
			+ "\t CONCEPTOS.N_CONCEPTO,   "
			+ "\t CONCEPTOS.VALOR,   "
			+ "\t CONCEPTOS.COD_UNIDAD,   "
			+ "\t CONCEPTOS.DESCRIPCION   "
			+ "FROM   "
			+ "(SELECT MERC_VALORES_HIST.N_CONCEPTO,   "
			+ "\t\tMERC_VALORES_HIST.VALOR,   "
			+ "\t\tMERC_VALORES_HIST.FEC_CONCEPTO,   "
			+ "\t\tCONCEPTOS.NOM_CONCEPTO,   "
			+ "\t\tCONCEPTOS.COD_UNIDAD,   "
			+ "\t\tUNIDADES.DESCRIPCION"
			+ "\t\t   "
			+ "FROM   "
			+ "CENCMB_MERC_VALORES_HIST MERC_VALORES_HIST,   "
			+ "CENCMB_CONCEPTOS CONCEPTOS,   "
			+ "CENBDT_V_UNIDADES UNIDADES   "
			+ "WHERE   "
			+ "MERC_VALORES_HIST.N_MERC_VALORES_HIST = ? AND   "
			+ "MERC_VALORES_HIST.N_CONCEPTO = CONCEPTOS.N_CONCEPTO AND   "
			+ "CONCEPTOS.COD_UNIDAD = UNIDADES.CODIGO) CONCEPTOS"
			,nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		ps0.setMaxRows(0);
	}

	 private boolean openConnections()
	 {
		boolean bOk= true;
		strError = new String();
		
		// Nothing is borrowed when the caller supplied the connection. A connection already held
		// is reused, so repeated prepare calls borrow only once.
		if(!bSetConnection)
		{
			try{
				if(conndbcencom==null)
				conndbcencom=refPool.getConnection("dbcencom","CENCMB_MET_GET_PRESUP_HIST_CONCEPTS");
				
			 }catch(Exception excp){
				// A failure shows only in strError and the false result. prepare turns it into an
				// SQLException.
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
		
		// A caller's connection is left open and kept. A pooled one is dropped from this object
		// even if freeing it fails.
		if(!bSetConnection)
		{
			try{
				if(conndbcencom != null)
					refPool.freeConnection("dbcencom","CENCMB_MET_GET_PRESUP_HIST_CONCEPTS",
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
			// vArguments[0] must hold exactly one value. It is a String parsed as a Double and
			// truncated toward zero, so "42.9" binds 42 and "1e3" binds 1000. Non-numeric text or
			// a non-String value ends as error -2.
			Vector vQueryArgument = (Vector) vArguments.get(0);
			
			if(vQueryArgument.size()!=1)
				throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
			
			ps0.setLong(1, (new Double((String) vQueryArgument.get(0))).longValue());
							 
			Vector vResultSetQuery = new Vector(2);

			vResultSetQuery.add(0, "CENCMB_QRY_GET_PRESUP_HIST_CONCEPTS");
			vResultSetQuery.add(1, ps0.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);
			
			// vResultSet is replaced only after the query ran, so a failed run leaves the previous
			// results in place.
			vResultSet = vResultSetAux;
			return true;
		}
		catch(SQLException sqlex)
		{
			// SQL failures become error -1 and anything else becomes -2. Error 1 (argument count)
			// passes through unchanged.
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
