/*
 * Lists the codigo and descripcion rows of CENBDT_V_MEN that are linked through
 * CENCMB_MARCOS_ENTREGA_MEDIOS to one n_marcos_entrega, restricted to one cod_idioma value. init
 * stores a one-block argument vector of two strings. execute opens or reuses a connection and
 * prepares the statement, then binds the number and the language value, runs the query and stores
 * the open ResultSet for getResultSet. closeStatements closes the statement and returns a pooled
 * connection; a connection supplied through setConnection replaces the pool and is never released
 * here.
 */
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

public class CENCMB_MET_GET_MARCO_ENTREGA_MED implements  IExecutorMethod
{
	/**
	 * Error text shared by the open and close helpers. It is reset on each call and read by the
	 * caller immediately after a failure.
	 */
	private String strError = null;
	private String strMethodName = null;
	private Vector vArguments = null;
	private Vector vResultSet = null;
	
	/**
	 * Set once a caller supplies a connection; the pool is skipped from then on.
	 */
	private boolean bSetConnection = false;
		
	//PreparedStatements Definition
	private PreparedStatement ps0 = null;
	
	//Pool References
	private Pool refPool = null;
	
	//Connections
	private Connection conndbcencom = null;
		
	public CENCMB_MET_GET_MARCO_ENTREGA_MED()
	{
		//Initialization of pool reference
		refPool = Pool.getInstance();
	}
	 
	/**
	 * Keeps only the method name and arguments. The block must hold two Strings: the
	 * n_marcos_entrega number as text and the cod_idioma value.
	 */
	public void  init (  String strMethod, 
						 Vector vArgumentValues, 
						 long lUserId, 
						 String strUserName, 
						 long lProfileId, 
						 String strLanguage, 
						 String strCountry )
	{
		strMethodName = strMethod;
		vArguments = vArgumentValues;
	}
	
	public void setConnection( Connection conn)
	{
		//Lets the caller supply its own connection instead of one from the pool
		if (conn != null)
		{
			// Returns any pooled connection before switching so it is not left checked out.
			closeConnections();
			conndbcencom = conn;
			bSetConnection = true;
		}
	}

	public Vector getMaxNumberOfRecords()
	{
		//One position per query storing its max number of records
		Vector vMaxNumberOfRecords = new Vector(1);
		vMaxNumberOfRecords.add ( 0, new Integer(0) );
		return vMaxNumberOfRecords;
	}

	public ResultSet getResultSet(String strQueryName) throws  NameNotFoundException
	{
		//Returns the ResultSet information corresponding to the 
		//selected query. Each ResultSet is stored in a vector,
		//the first element of the vector identifies the query and
		//the second one is the proper ResultSet
		
		  
		if (strQueryName.equals( "CENCMB_QRY_GET_MARCO_ENTREGA_MED" ))
			return (ResultSet)  ( (Vector) vResultSet.get( 0 )).get(1);
		else
			throw new NameNotFoundException ( 13L, strQueryName );
	}

	public boolean execute()  throws  GcqsQuerySystemException
	{
		return  execute ( ResultSet.TYPE_FORWARD_ONLY );
	}
	

	public boolean execute( int nBrowseMode)  throws  GcqsQuerySystemException
	{
		try
		{
			// Uses the method name and arguments stored by init.
			prepare ( nBrowseMode );
			return  executeQuerys ();
		}
		catch ( GcqsQuerySystemException ex )
		{
			throw ex; 	
		}
		catch ( SQLException ex )
     	{
     		throw new GcqsQuerySystemException  ( -1L, ex.toString());
 		}
		
	}
	
	public boolean execute(String strMethod, Vector vArgumentsParam) throws  GcqsQuerySystemException
	{
		return (execute ( strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY ));
	}

	
	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws  GcqsQuerySystemException
	{
		try
		{
			// Closing first releases the old statement, its ResultSet and any pooled connection.
			closeStatements ();
			strMethodName = strMethod;
			vArguments = vArgumentsParam;
			prepare ( nBrowseMode );

			return executeQuerys ();
			
		}
		catch ( GcqsQuerySystemException ex )
		{
			throw ex;
		}
		catch ( SQLException ex )
		{
			throw new GcqsQuerySystemException  ( -1L, ex.toString());  
		}
		
	}


 	public Vector getResults ()
 	{
 		return  vResultSet;
 	}
 	
 	

 	public void closeStatements()  throws  SQLException	
	{
		strError = new String();
		boolean bError = false;
	
		
		//QUERY0 
		try {if (ps0 != null) ps0.close();}
			catch ( SQLException sqlex) {strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode()+ ", State=" + sqlex.getSQLState() + "\r\n"; bError = true;}
		// Nulled even when close fails, so it is not closed twice.
		ps0 = null;
		
		if (bError) 
		{
			throw new SQLException(strError);
		}
		else
		{
			// The connection is released only after the statement closed cleanly.
			if ( !closeConnections ()) 
			{
				throw new SQLException(strError);
			}  
		}

	}
 	
 	
	
 	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException 
	{
	 	// Exactly one block for the single query, checked before a connection is opened.
	 	if (vArguments.size() != 1) 
	 	{
	 		throw new GcqsQuerySystemException  ( 6L, "Arguments blocks and number queries do not match");	 		
	 	}
	 	
		//OPEN Connections 
		if (!openConnections()) 
		{
			throw new SQLException(strError);
		}	
			
		//------------------------------------------------
		//QUERY0 
		//------------------------------------------------
		ps0 = conndbcencom.prepareStatement("" 
				+"SELECT  " 
				+"  B.codigo,  " 
				+"  B.descripcion  " 
				+" FROM  " 
				+"  CENCMB_MARCOS_ENTREGA_MEDIOS A,  " 
				+"  CENBDT_V_MEN B  " 
				+" WHERE  " 
				+"  A.n_marcos_entrega = ?  " 
				+"  AND A.cod_medio_ent = B.codigo  " 
				+"  AND NVL( B.cod_idioma , ? ) = ?", nBrowseMode, ResultSet.CONCUR_READ_ONLY);		
		// No row cap. The statement has three placeholders that are bound later in executeQuerys,
		// so prepare alone leaves ps0 unbound.
		ps0.setMaxRows(0);
		
				
	}
	
	
	
 	
 	private boolean openConnections()
	{
	
 		boolean bOk = true;
 		strError = new String();
 		
 		if (bSetConnection ) return bOk;
 		
 		try
 		{
 			// Reuses a held connection rather than taking another from the pool.
 			if (conndbcencom == null)
 			{
	 			conndbcencom = refPool.getConnection("dbcencom", "CENCMB_MET_GET_MARCO_ENTREGA_MED");
 			}
 			
 		}
 		catch ( Exception excp ) 
 		{
 			// Failure comes back as false plus strError; prepare converts it to an SQLException.
 			strError = strError + "Msg=" + excp.getMessage() + "\r\n";
 			bOk = false;
 		}
 	
 		return bOk;
	}	
 	
 	private boolean closeConnections()
	{
		boolean bOk = true;
		strError = new String();
		
 		if (bSetConnection) return bOk;
 		
		try 
		{
			if (conndbcencom != null)
			{		
				// Released under the same pool name and owner tag used when it was taken.
				refPool.freeConnection("dbcencom", "CENCMB_MET_GET_MARCO_ENTREGA_MED", conndbcencom);
			}
		}
		catch ( Exception excp ) 
		{
			strError = strError + "Msg=" + excp.getMessage() + "\r\n";
			bOk=false;
		}
		// Cleared even when freeing failed, so the next open requests a new connection.
		conndbcencom = null;

				
		return bOk;
	}
		
	private boolean executeQuerys() throws GcqsQuerySystemException
	{
		try
		{
			Vector vResultSetAux = new Vector(1);
			Vector vQueryArgument;
			
			vQueryArgument = (Vector) vArguments.get( 0 );
			
			// Exactly two values are required. The check runs only after prepare has opened the
			// connection and prepared ps0.
			int nTotalArgs = vQueryArgument.size();
			
			//Arguments Number Validation
			if (nTotalArgs != 2) 
			{
				throw new GcqsQuerySystemException ( 1L, "Invalid number of arguments");
			}

			//QUERY0 (CENCMB_QRY_GET_MARCO_ENTREGA_MED)
			Vector vResultSetQuery = new Vector(2);
			
			// The text is parsed as a double and truncated: "42" gives 42 and "42.9" also gives
			// 42. Non-numeric text throws NumberFormatException, which the generic catch reports
			// as code -2.
			ps0.setLong(1, new Double ( (String)  vQueryArgument.get(0) ).longValue() );
			
			// The same value fills both NVL placeholders. With "en", a row whose cod_idioma is
			// null becomes NVL(null,'en') = 'en' and matches, while a row with "es" does not. A
			// null argument makes the comparison null, so no row matches.
			ps0.setString(2,  (String)  vQueryArgument.get(1)  );
			
			ps0.setString(3,  (String)  vQueryArgument.get(1)  );
			
			vResultSetQuery.add(0, "CENCMB_QRY_GET_MARCO_ENTREGA_MED");
			
			
			// The ResultSet stays open for the caller until closeStatements closes ps0.
			vResultSetQuery.add(1, ps0.executeQuery());
			
			
			vResultSetAux.add(0, vResultSetQuery);

 
			
			
			// Shape is a one-element Vector of [query name, ResultSet], read back by index in
			// getResultSet.
			vResultSet = vResultSetAux;
		 	
			
			return true;
					
		}
		catch ( SQLException sqlex) 
		{
			throw new GcqsQuerySystemException(-1L, sqlex.toString());   		
		}
		catch ( GcqsQuerySystemException ex )
		{
			// Rethrown unchanged so the argument-count error keeps code 1 instead of becoming code
			// -2 below.
			throw ex; 	
		}
		catch ( Exception ex )
		{
			throw new GcqsQuerySystemException(-2L, ex.toString());   		
		}
	}
	
	
}
