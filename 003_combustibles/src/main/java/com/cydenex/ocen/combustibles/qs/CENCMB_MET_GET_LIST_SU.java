/*
 * Runs a single fixed query that lists rows of CENCMB_UNIDAD_SUMIN joined to
 * CENCMB_MARCOS_ENTREGA. The rows are filtered by an array of state codes, by optional fuel type,
 * subtype and fuel number, and by an array of warehouse codes. A caller passes a one-block
 * argument vector through init and then calls execute. execute opens or reuses a connection,
 * builds the SQL from a template, prepares and runs it, and stores the open ResultSet, which
 * getResultSet hands out by query name. closeStatements closes the statement and returns a pooled
 * connection; a connection supplied through setConnection replaces the pool and is never released
 * here.
 */
package com.cydenex.ocen.combustibles.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.domain.gcqs.PatternTemplateSQL;
import isf.util.GcqsQuerySystemException;
import isf.util.NotEnoughArgumentsException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENCMB_MET_GET_LIST_SU implements  IExecutorMethod
{
	/**
	 * Error text shared by the open and close helpers. Each helper resets it, and the caller
	 * builds its SQLException message from it right after a helper reports failure.
	 */
	private String strError = null;
	private String strMethodName = null;
	private Vector vArguments = null;
	private Vector vResultSet = null;
	
	/**
	 * Set once a caller supplies a connection. From then on openConnections and closeConnections
	 * skip the pool, and nothing in this class resets it.
	 */
	private boolean bSetConnection = false;
		
	//PreparedStatements Definition
	private PreparedStatement ps0 = null;
	
	//Pool References
	private Pool refPool = null;
	
	//Connections
	private Connection conndbcencom = null;
		
	public CENCMB_MET_GET_LIST_SU()
	{
		//Initialization of pool reference
		refPool = Pool.getInstance();
	}
	 
	/**
	 * Only the method name and the argument vector are kept; the user, profile and locale
	 * parameters are ignored. The vector must hold exactly one block of five values before execute
	 * runs.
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
			// Hands any connection taken from the pool back before switching, so it is not left
			// checked out.
			closeConnections();
			conndbcencom = conn;
			bSetConnection = true;
		}
	}

	public Vector getMaxNumberOfRecords()
	{
		//One position per query storing its max number of records
		Vector vMaxNumberOfRecords = new Vector(1);
		// A single entry because this class runs a single query.
		vMaxNumberOfRecords.add ( 0, new Integer(0) );
		return vMaxNumberOfRecords;
	}

	public ResultSet getResultSet(String strQueryName) throws  NameNotFoundException
	{
		//Returns the ResultSet information corresponding to the 
		//selected query. Each ResultSet is stored in a vector,
		//the first element of the vector identifies the query and
		//the second one is the proper ResultSet
		
		  
		if (strQueryName.equals( "CENCMB_QRY_GET_LIST_SU" ))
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
     		// SQLExceptions surface as code -1, including the wrapped connection and template
     		// errors from prepare.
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
			// Closing first releases the previous statement, its open ResultSet and any pooled
			// connection, so prepare then takes a fresh connection from the pool.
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
		try 	
		{
			if (ps0 != null) ps0.close();    
		}
		catch ( SQLException sqlex) 
		{
			strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode()+ ", State=" + sqlex.getSQLState() + "\r\n"; 
			bError = true;
		}
		// Nulled even when close fails, so a later call does not try to close the same statement
		// again.
		ps0 = null;
		
		if (bError) 
		{
			throw new SQLException(strError);
		}
		else
		{
			// The connection is released only if the statement closed cleanly. On failure,
			// closeConnections replaces strError with its own message.
			if ( !closeConnections ()) 
			{
				throw new SQLException(strError);
			}  
		}

	}
 	
 	
	
 	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException 
	{
		// Arguments Validation
		boolean bArrayExpected = false;
		
	 	// Exactly one argument block, matching the single query. This is checked before any
	 	// connection is opened.
	 	if (vArguments.size() != 1) 
	 	{
	 		throw new GcqsQuerySystemException  ( 6L, "Arguments blocks and number queries do not match");	 		
	 	}
	 	
		//OPEN Connections 
		if (!openConnections()) 
		{
			throw new SQLException(strError);
		}	
		
		Vector vQueryArgument;
		
		vQueryArgument = (Vector) vArguments.get( 0 );
		
		// Expected block layout: [state code array, fuel type, subtype, fuel number, warehouse
		// code array].
		int nTotalArgs = vQueryArgument.size();
		
		//Arguments Number Validation
		if (nTotalArgs != 5) 
		{
			throw new GcqsQuerySystemException ( 1L, "Invalid number of arguments");
		}
		try
		{ 	
		
			//------------------------------------------------
			//QUERY0 
			//------------------------------------------------
			PatternTemplateSQL ptSQL0 = new PatternTemplateSQL ( "SELECT   \t"
								+"CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN,"
								+" CENCMB_UNIDAD_SUMIN.COD_UD_SUMIN,   \t"
								+"CENCMB_UNIDAD_SUMIN.COD_TIPO_UD_SUMIN,"
								+" CENCMB_UNIDAD_SUMIN.COD_ESTADO,   \t"
								+"CENCMB_UNIDAD_SUMIN.FEC_ALTA,"
								+" CENCMB_UNIDAD_SUMIN.OPTIMIST_LOCK,   \t"
								+"CENCMB_UNIDAD_SUMIN.NOM_UD_SUMIN,"
								+" CENCMB_UNIDAD_SUMIN.COD_TIPO_COMBUSTIBLE,   \t"
								+"CENCMB_UNIDAD_SUMIN.COD_SUBTIPO_COMBUSTIBLE,"
								+" CENCMB_UNIDAD_SUMIN.N_COMBUSTIBLE,   \t"
								+"CENCMB_UNIDAD_SUMIN.MERMAS,"
								+" CENCMB_UNIDAD_SUMIN.HUMEDAD_MERMAS,   \t"
								+"CENCMB_UNIDAD_SUMIN.N_CONTRATOS_COMB,"
								+" CENCMB_UNIDAD_SUMIN.N_CONT_SOLICITUDES,   \t"
								+"CENCMB_UNIDAD_SUMIN.COD_PUERTO_CARGA,   \t"
								+"CENCMB_MARCOS_ENTREGA.COD_ALMACEN_ENTREGAS,"
								+" CENCMB_MARCOS_ENTREGA.COD_ALMACEN_EXPED,   \t"
								+"CENCMB_MARCOS_ENTREGA.UND_SUMIN_DEFECT   "
								+"FROM   \t"
								+"CENCMB_UNIDAD_SUMIN ,   \t"
								+"CENCMB_MARCOS_ENTREGA   "
								+"WHERE   \t"
								+"CENCMB_MARCOS_ENTREGA.N_UNIDAD_SUMIN = "
								+"CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN AND   \t"
								+"CENCMB_UNIDAD_SUMIN.COD_ESTADO IN "
								+"( ? ) AND"
								+"   \t"
								+"CENCMB_UNIDAD_SUMIN.COD_TIPO_UD_SUMIN <> 'SE' AND   \t"
								+"(CENCMB_UNIDAD_SUMIN.COD_TIPO_COMBUSTIBLE "
								+"= ? OR ? = 0) AND   \t"
								+"(CENCMB_UNIDAD_SUMIN.COD_SUBTIPO_COMBUSTIBLE "
								+"= ? OR ? = 0) AND   \t"
								+"(CENCMB_UNIDAD_SUMIN.N_COMBUSTIBLE = ? OR ? "
								+"= 0) AND   \t"
								+"(CENCMB_MARCOS_ENTREGA.COD_ALMACEN_ENTREGAS "
								+"IN (? ) OR   \t"
								+" CENCMB_MARCOS_ENTREGA.COD_ALMACEN_EXPED "
								+"IN (? ))" );
			
			// bArrayExpected records which cast is about to run. A ClassCastException in the catch
			// below then reports code 11 when a String[] was expected and code 12 when a String
			// was.
			bArrayExpected = true;
			// Empty IN lists are rejected with code 19 before anything is bound.
			if (((String[]) vQueryArgument.get(0)).length == 0)
			{
				throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
			}
			ptSQL0.setArgumentArray ( 0, (String[]) vQueryArgument.get(0),  0);
			bArrayExpected = false;
			// Each optional filter value is bound to both placeholders of '= ? OR ? = 0'. A value
			// of 0 makes the second test 0 = 0 true and drops that filter, while 5 requires the
			// column to equal 5. Fuel type, subtype and fuel number all follow this pattern.
			ptSQL0.setArgument ( 1, (String) vQueryArgument.get(1),  1);
			bArrayExpected = false;
			ptSQL0.setArgument ( 2, (String) vQueryArgument.get(1),  1);
			bArrayExpected = false;
			ptSQL0.setArgument ( 3, (String) vQueryArgument.get(2),  1);
			bArrayExpected = false;
			ptSQL0.setArgument ( 4, (String) vQueryArgument.get(2),  1);
			bArrayExpected = false;
			ptSQL0.setArgument ( 5, (String) vQueryArgument.get(3),  1);
			bArrayExpected = false;
			ptSQL0.setArgument ( 6, (String) vQueryArgument.get(3),  1);
			bArrayExpected = true;
			if (((String[]) vQueryArgument.get(4)).length == 0)
			{
				throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
			}
			// The same array from argument 4 fills both IN lists. A row matches when either its
			// COD_ALMACEN_ENTREGAS or its COD_ALMACEN_EXPED is in the list.
			ptSQL0.setArgumentArray ( 7, (String[]) vQueryArgument.get(4),  1);
			bArrayExpected = true;
			if (((String[]) vQueryArgument.get(4)).length == 0)
			{
				throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
			}
			ptSQL0.setArgumentArray ( 8, (String[]) vQueryArgument.get(4),  1);
			
			
			try
			{
				// getCompleteForm yields the final SQL text. A NotEnoughArgumentsException it
				// raises becomes an SQLException, which execute reports as code -1.
				ps0 = conndbcencom.prepareStatement(ptSQL0.getCompleteForm());
				// Under JDBC, 0 means no row limit.
				ps0.setMaxRows(0);
	
			}
			catch (NotEnoughArgumentsException neaex) 
			{
				throw new SQLException(neaex.toString());	
			}
			
			
	 	}
	 	catch (ClassCastException ex)
	 	{
	 		throw new GcqsQuerySystemException(((bArrayExpected) ? 11L : 12L), ( (bArrayExpected) ? "An array value" : "A primitive value") + " was expected");	
	 	}
	 	
	}
 	
 	private boolean openConnections()
	{
	
 		boolean bOk = true;
 		strError = new String();
 		
 		// A caller-supplied connection is used as is.
 		if (bSetConnection ) return bOk;
 		
 		try
 		{
 			// Reuses a connection already held, so an execute call without a prior closeStatements
 			// does not take a second one.
 			if (conndbcencom == null)
 			{
	 			conndbcencom = refPool.getConnection("dbcencom", "CENCMB_MET_GET_LIST_SU");
 			}
 			
 		}
 		catch ( Exception excp ) 
 		{
 			// Failure is reported through strError and a false return rather than an exception;
 			// prepare turns it into an SQLException.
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
				// Returns the connection under the same pool name and owner tag used by
				// openConnections.
				refPool.freeConnection("dbcencom", "CENCMB_MET_GET_LIST_SU", conndbcencom);
			}
		}
		catch ( Exception excp ) 
		{
			strError = strError + "Msg=" + excp.getMessage() + "\r\n";
			bOk=false;
		}
		// Cleared even if freeing failed, so the next open asks the pool for a new connection.
		conndbcencom = null;

				
		return bOk;
	}
		
	private boolean executeQuerys() throws GcqsQuerySystemException
	{
		try
		{
			//QUERY0 
			Vector vResultSetAux = new Vector(1);
			Vector vResultSetQuery = new Vector(2);
			
			vResultSetQuery.add(0, "CENCMB_QRY_GET_LIST_SU");
			
			
			// The ResultSet stays open for the caller. Closing ps0 in closeStatements also closes
			// it.
			vResultSetQuery.add(1, ps0.executeQuery());
			
			 

			vResultSetAux.add(0, vResultSetQuery);

			
			// Stored shape is a one-element Vector holding [query name, ResultSet], which
			// getResultSet reads back by index.
			vResultSet = vResultSetAux;
		 	
			
			return true;
					
		}
		catch ( SQLException sqlex) 
		{
			throw new GcqsQuerySystemException(-1L, sqlex.toString());   		
		}
		catch ( Exception ex )
		{
			// Any non-SQL failure is reported as code -2.
			throw new GcqsQuerySystemException(-2L, ex.toString());   		
		}
	}
	
	
}
