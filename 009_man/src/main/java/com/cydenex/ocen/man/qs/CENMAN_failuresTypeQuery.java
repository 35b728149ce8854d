/*
 * Runs one fixed SQL query that lists every row of CENMAN_TIPO_AVERIA ordered by DES_AVERIA, with
 * no query parameters. The columns are ID_AVERIA, OPTIMIST_LOCK, TIPO_AVERIA, DES_AVERIA,
 * COD_GRUPO_TECNICO and FLG_PARADA. After init, and optionally setConnection, every execute
 * overload first closes any previous statement and pooled connection. prepare then checks for one
 * argument block, opens a connection and prepares ps0, and executeQuerys checks that the block is
 * empty, runs ps0 and stores its ResultSet. getResultSet and getResults read that result until
 * closeStatements releases the statement and any pooled connection.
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

/**
 * Query executor returning all failure types.
 */
public class CENMAN_failuresTypeQuery 	implements  IExecutorMethod  {

	//---------------------------------------------------------------------------------------	
	//						Private class members
	//---------------------------------------------------------------------------------------	
	 private String strError = null;
	 private String strMethodName = null;
	 /**
	  * One argument block is expected, and it must be an empty Vector because the query has no
	  * placeholders.
	  */
	 private Vector vArguments = null;
	 private Vector vResultSet = null;
	 /**
	  * Set by setConnection; while true the pool is neither used nor given the connection back.
	  */
	 private boolean bSetConnection = false;
	 
	 //--------------  PreparedStatements ------------------
	private PreparedStatement ps0 = null;
	//------------------------------------------------------
	 
	//--------------  Connections ------------------
	private Pool refPool = Pool.getInstance();
	/**
	 * Either the injected connection or one borrowed from the pool as dbcenman; null after a
	 * pooled one is released.
	 */
	private Connection conndbcenman = null;
	//------------------------------------------------------
	 
	// ---------------------------------------------------------------------------------------
	// Constructor
	// ---------------------------------------------------------------------------------------	
	public CENMAN_failuresTypeQuery() {
	}
	
	
	public void init(String strMethod , Vector vArgumentValues , long lUserId ,  String strUserName , long lProfileId , String strLanguage  , String strCountry ) 
	{		
		strMethodName = strMethod;
		// Language and user details are not kept, since the query has no translated column.
		vArguments = vArgumentValues;
	}
	
	public void setConnection(Connection conn)
	{
		if (conn != null)
		{
			// Hands back a pooled connection before adopting the caller's; a null argument is
			// ignored.
			closeConnections();
			conndbcenman = conn ;
			bSetConnection = true;
		}
	}
	
	
	public Vector getMaxNumberOfRecords()
	{
		Vector	vMaxNumberOfRecords = new Vector(1);
		// One entry of 0 for the single query, the same value passed to setMaxRows, meaning no row
		// limit in JDBC.
		vMaxNumberOfRecords.add(0,new Integer(0));
		return vMaxNumberOfRecords;
	}
	
	
	public  ResultSet  getResultSet(String strQueryName) throws NameNotFoundException 
	{
		// Exact, case-sensitive match on the query name, else NameNotFoundException code 13; valid
		// only after a successful execute, the only place vResultSet is filled.
		if (strQueryName.equals("CENMAN_FAILURES_TYPE_QUERY"))
		{
			return (ResultSet)((Vector)vResultSet.get(0)).get(1);
		}
		else
		{
			throw new NameNotFoundException(13L,strQueryName);
		}
	}
	
	public  boolean  execute() throws GcqsQuerySystemException  
	{
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}
	
	
	
	public  boolean  execute(int nBrowseMode) throws GcqsQuerySystemException  
	{
		try
		{
			// Closing first releases the previous statement and connection so prepare starts from
			// a fresh pooled connection; SQL errors are rewrapped with code -1.
			closeStatements();
			prepare(nBrowseMode);
			return executeQuerys();
		}
		catch (GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch (SQLException ex)
		{
			throw new GcqsQuerySystemException(-1L,ex.toString());
		}
	}
	
	
	
	public  boolean  execute(String strMethod, Vector vArgumentsParam ) throws GcqsQuerySystemException 
	{		
		return execute(strMethod,vArgumentsParam,ResultSet.TYPE_FORWARD_ONLY);
	}	

	public  boolean  execute(String strMethod, Vector vArgumentsParam , int nBrowseMode ) throws GcqsQuerySystemException 
	{		
		try
		{
			// Same cleanup as the browse-mode overload, done before the new arguments replace the
			// old ones.
			closeStatements();
			strMethodName  = strMethod ;
			vArguments  = vArgumentsParam;
			// Runs after the new arguments are stored, so its block-count check sees them.
			prepare(nBrowseMode);
			return executeQuerys();
		}
		catch (GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch (SQLException ex)
		{
			throw new GcqsQuerySystemException(-1L,ex.toString());
		}
	}

	
	public  Vector  getResults() 	
	{
		return vResultSet;
	}
	
	
	public  void  closeStatements() throws SQLException	
	{
		strError = new String ();
		boolean bError = false;
		
		try {
			if (ps0 != null)
			{
				ps0.close();
			}
		}
		catch (SQLException sqlex)
		{	
			strError = strError+ "Msg=" + sqlex.getMessage()	+ 
							 ", Error code=" + sqlex.getErrorCode() + 
							 ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}

		// Nulled whatever the close outcome, so the statement is not closed again.
		ps0 = null;
		
		// Because || short-circuits, the connection is released only when the statement closed
		// without error; either failure raises one SQLException with strError.
		if (bError || (!closeConnections()))
		{
			throw new SQLException(strError);
		}
		
	}
	
	
	private void prepare(int nBrowseMode ) throws SQLException , GcqsQuerySystemException
	{

		//  Verify arguments size with methods 	
		if (vArguments.size() != 1)
		{
			// The argument list must hold exactly one block, matching the single query; code 6
			// otherwise.
			throw new GcqsQuerySystemException(6L,"Arguments blocks and number queries do not match");
		}
		
		if (!openConnections())
		{
			throw new SQLException(strError);
		}
		
		// preparing query CENMAN_FAILURES_TYPE_QUERY
		ps0  = conndbcenman.prepareStatement("SELECT "				
			+ "CENMAN_TIPO_AVERIA.ID_AVERIA ,"
			+ "    CENMAN_TIPO_AVERIA.OPTIMIST_LOCK ,"
			+ "    CENMAN_TIPO_AVERIA.TIPO_AVERIA ,"
			+ "    CENMAN_TIPO_AVERIA.DES_AVERIA,"
			+ "   CENMAN_TIPO_AVERIA.COD_GRUPO_TECNICO ,"
			+ "   CENMAN_TIPO_AVERIA.FLG_PARADA "
			+ " FROM CENMAN_TIPO_AVERIA"
			+ "   ORDER BY DES_AVERIA",nBrowseMode,ResultSet.CONCUR_READ_ONLY);
		
		
		// Zero means no limit in JDBC, so every row of the table is returned.
		ps0.setMaxRows(0);
		
		
	}


	private  boolean openConnections()
	{
		boolean bOk = true;
		strError = new String();
		
		if (!bSetConnection)
		{
			try 
			{
				
				// Reuses a connection already held instead of borrowing another.
				if (conndbcenman == null)
				{
					conndbcenman = refPool.getConnection("dbcenman","CENMAN_failuresTypeQuery");
					
				}
				
			}
			catch (Exception excp)
			{
				strError = strError +
				   				  "Msg=" + excp.getMessage() + "\r\n";
				// Pool errors become a false return plus a message, which prepare raises as an
				// SQLException.
				bOk = false;
			}
		}
		
		return bOk;
	}
	
	private  boolean closeConnections()
	{
		boolean bOk = true;
		strError = new String();
		
		// With an injected connection nothing is released and the reference stays for later
		// executions.
		if (!bSetConnection)
		{
			
			try 
			{
				if (conndbcenman != null)
				{
					refPool.freeConnection("dbcenman","CENMAN_failuresTypeQuery",conndbcenman);
					
				}
			}
			catch (Exception excp)
			{
				strError = strError + "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			// Dropped even when freeing failed, so the next open borrows anew.
			conndbcenman = null;
		}
		
		return bOk;
		
	}
	
	
	//	------------------------------------------------------------------------------------------
	//									executeQuerys
	//	------------------------------------------------------------------------------------------
	private  boolean executeQuerys() throws GcqsQuerySystemException
	{
		try
		{
			Vector vResultSetAux = new Vector (1);
			Vector vResultSetQuery ;
			Vector vQueryArgument ;
			//	QUERY CENMAN_FAILURES_TYPE_QUERY
			vQueryArgument = (Vector)vArguments.get(0);

			// Any value in the block is rejected with code 1, because there is nothing to bind.
			if (vQueryArgument.size() != 0 ) 
			{
				throw new GcqsQuerySystemException(1L,"Invalid number of arguments");
			}
			// executing query CENMAN_FAILURES_TYPE_QUERY 
			vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0,"CENMAN_FAILURES_TYPE_QUERY");
			vResultSetQuery.add(1, ps0.executeQuery());
			vResultSetAux.add(0,vResultSetQuery);
			// Layout [[query name, ResultSet]], set only after executeQuery succeeds; the
			// ResultSet closes with ps0 in closeStatements.
			vResultSet = vResultSetAux;
			return true;
		}
		catch (SQLException sqlex)
		{
			// SQL failures map to -1; other exceptions, such as a ClassCastException from a block
			// that is not a Vector, map to -2.
			throw new GcqsQuerySystemException(-1L,sqlex.toString());
		}
		catch (GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch (Exception ex)
		{
			throw new GcqsQuerySystemException(-2L,ex.toString());
		}
	}

}
