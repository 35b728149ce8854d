package com.cydenex.ocen.man.qs;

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

public class CENMAN_EM_GET_PM_CONTAD_NR_NODEP implements IExecutorMethod
{
	private String strError = null; 
	private String strMethodName = null;
	private Vector vArguments = null;
	private Vector vResultSet = null;
	private boolean bSetConnection = false; 
	private PreparedStatement statement = null;
	private Pool refPool = Pool.getInstance();
	private Connection conndbcenman = null;
	

	public CENMAN_EM_GET_PM_CONTAD_NR_NODEP()
	{
	} // Constructor

	
	/*
	 *	Initialization of the class
	 *
	 *	@param 	strMethod			The method's name 
	 *	@param 	vArgumentValues		The method's arguments
	 */
	public void init( String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry )
	{
		strMethodName = strMethod;
		vArguments = vArgumentValues;
	}

	
	/*
	 *	Sets the connection for the method
	 *
	 *	@param 	conn 	A database connection. A null value is ignored
	 */
  	public void setConnection( Connection conn ) 
	{
		if( conn != null )
		{
			// Any pooled connection still held is returned first. This must run while
			// bSetConnection is still false, because otherwise closeConnections would skip the
			// release.
			closeConnections();
			conndbcenman = conn; // this connection overwrite any or each of the method's connections
			// From here on the caller owns the connection: openConnections and closeConnections
			// never fetch or release it, and the flag is never cleared.
			bSetConnection = true;
		}
	}


	/*
	 *	This method returns the maximun number of records returned by the method test case
	 *	in each internal query used by the method. The values are allocated in a vector
	 *	where the maxim number of each internal query is in the same order as the order
	 *	of the queries declared in the method's test case. If no data base queries are
	 *	executed, the first element in the vector contains the highest number of records returned
	 *	by any single execution of the method. The element of the vector have type Integer.
	 *
	 */
	public Vector getMaxNumberOfRecords()
	{
		Vector vMaxNumberOfRecords = new Vector( 1 );
		// This method counts no records per query, so it returns a single element holding 0.
		vMaxNumberOfRecords.add( 0, new Integer( 0 ) );
		return vMaxNumberOfRecords;
	}

	/**
	 *	Obtains the result set of a returning internal query name inside the method
	 *
	 *	@param strQueryName	the internal query name 
	 */
	public ResultSet getResultSet( String strQueryName ) throws  NameNotFoundException
	{
		// Only this one internal query name is known, and any other name raises code 13. The
		// result set exists only after a successful execute, because vResultSet is null until
		// then.
		if( strQueryName.equals( "CENMAN_EM_GET_PM_CONTAD_NR_NODEP" ) )
			return ( (ResultSet)((Vector)vResultSet.get( 0 )).get( 1 ) );

		throw new NameNotFoundException( 13L, strQueryName );
	}


	/**
	 *	Executes the method, in forward-only resultset mode.
	 *
	 *	@see isf.db.Pool
	 *	@see isf.domain.gcqs.PatternTemplateSQL
	 *	@see java.sql.PreparedStatement#executeQuery()
	 */
	public boolean execute() throws GcqsQuerySystemException
	{
		return execute( ResultSet.TYPE_FORWARD_ONLY );
	}

	/**
	 *	Executes the method.
	 *
	 *	@param nBrowseMode	the result set browse mode; the statement is always forward-only
	 *
	 *	@see isf.db.Pool
	 *	@see isf.domain.gcqs.PatternTemplateSQL
	 *	@see java.sql.PreparedStatement#executeQuery()
	 */
	public boolean execute( int nBrowseMode ) throws GcqsQuerySystemException
	{
		try
		{
			prepare( nBrowseMode ); 
			return executeQuerys();
		}                                                                                               
		catch( GcqsQuerySystemException ex ) 
  		{
  			throw ex;
  		}
  		catch( SQLException ex )
  		{
  			// Driver errors are wrapped with code -1, the same code executeQuerys uses.
  			throw new GcqsQuerySystemException( -1L, ex.toString() );
  		}
	}
	
	/**
	 *	Executes the method, in forward-only resultset mode.
	 *
	 *	@param strMethod	the method to execute 
	 *	@param vArgumentsParam 	the arguments of the method. They will be in the same order as in the test case of the method
	 *
	 *	@see isf.db.Pool
	 *	@see isf.domain.gcqs.PatternTemplateSQL
	 *	@see java.sql.PreparedStatement#executeQuery()
	 */
	public boolean execute( String strMethod, Vector vArgumentsParam ) throws GcqsQuerySystemException
	{
		return execute( strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY );
	}

	/**
	 *	Executes the method.
	 *
	 *	@param strMethod	the method to execute 
	 *	@param vArgumentsParam 	the arguments of the method. They will be in the same order as in the test case of the method
	 *	@param nBrowseMode	the result set browse mode; the statement is always forward-only
	 *
	 *	@see isf.db.Pool
	 *	@see isf.domain.gcqs.PatternTemplateSQL
	 *	@see java.sql.PreparedStatement#executeQuery()
	 */
	public boolean execute( String strMethod, Vector vArgumentsParam, int nBrowseMode ) throws GcqsQuerySystemException
	{
		try
		{
			// This frees the previous statement and, for a pooled connection, returns it to the
			// pool; prepare then takes a new one.
			closeStatements();	
			strMethodName = strMethod;
			vArguments = vArgumentsParam;        
			prepare( nBrowseMode ); 
			return executeQuerys();
		}
		catch( GcqsQuerySystemException ex )
		{
			throw ex;
		}
		catch( SQLException ex )
		{
			throw new GcqsQuerySystemException( -1L, ex.toString() );
		}
	}
	
	
	/*
	 *	This method retrieves a vector with the result sets of the queries executed by the 
	 *	method in the order as they are declared in the test case and they are formed
	 *	by a vector of two elements: 
	 *	The first element holds the name of the internal query for which they are issued. 
	 *	The second element holds a JDBC result set that is the output of the internal query 
	 *	
	 */
	public Vector getResults()
	{
		return vResultSet;
	}
	

	/*
	 *	This method exectuted to finish the reception of the result sets and prepare for a
	 *	new execute() execution of the method  
	 */
	public void closeStatements() throws SQLException
	{	
		strError = new String();
		
		boolean bError = false;                  

		// closes the database statements		
		try
		{
			if( statement != null )	statement.close();
		}
		catch( SQLException sqlex ) 
		{
			strError = strError +  
			"Msg=" + 			sqlex.getMessage() 		+ 
			", Error code=" + 	sqlex.getErrorCode() 	+ 
			", State=" + 		sqlex.getSQLState() 	+
			"\r\n";  
			bError			= true;
		}
		
		// The reference is dropped even when close failed, so the next prepare always builds a
		// fresh statement.
		statement = null;	
	
		
    	// With a caller-supplied connection, closeConnections does nothing and returns true.
    	if( bError || !closeConnections() )	
    	{
    		throw new SQLException( strError );
    	}		
	}
	
	
	/*
	 * 	This method prepares the method for execution. 
	 *	This preparation will allocate the statements and prepares the input arguments of the queries
	 */	
	private void prepare( int nBrowseMode ) throws SQLException, GcqsQuerySystemException
	{
		// The arguments vector holds one block per internal query, and this method runs exactly
		// one query.
		if( vArguments.size() != 1 ) throw new GcqsQuerySystemException( 6L, 
	  				  													 "Arguments blocks and number queries do not match" );
		// On failure openConnections leaves its message in strError, which becomes the exception
		// text.
		if( !openConnections() ) throw new SQLException( strError );

		// prepare the queries' SQL patterns 
		Vector vQueryArgument = (Vector)vArguments.get( 0 );
		
		// The block must hold exactly 21 values; the binding below shows how they fill the 24
		// placeholders.
		if( vQueryArgument.size() != 21 ) throw new GcqsQuerySystemException( 1L, "Invalid number of arguments" );

		// This flag says whether the value about to be cast should be an array. The
		// ClassCastException handler below uses it to report code 11 (array expected) or 12
		// (scalar expected), so it must be set before each cast.
		boolean bArrayExpected = false;

		try
		{
			// The template has 24 placeholders but the block carries 21 values. Element 11 is
			// bound at positions 11 and 12, element 18 at 19 and 20, and element 20 at 22 and 23.
			// From position 12 on, each position therefore sits one or two above its element
			// index, so changing one placeholder shifts the ones after it. Most filters pair a
			// value with an "OR ? = 0" flag, where 0 switches that filter off.
			PatternTemplateSQL sqlTemplate = new PatternTemplateSQL( 	
																"SELECT DISTINCT CENMAN_EM_ACCION_MANTENIMIENTO.ID_ACCION_MTO,   \t" +
																" CENMAN_EM_ACCION_MANTENIMIENTO.COD_ACCION_MTO,   \t" +
																" CENMAN_EM_AC_MTO_GEN_CONTADOR.VAL_REFERENCIA,   \t" +
																" CENMAN_EM_ACCION_MANTENIMIENTO.FEC_PROXIMA_GEN,   \t" +
																" CENMAN_EM_AC_MTO_GEN_CONTADOR.VAL_PROX_GEN,   \t" +
																" CENMAN_EM_AC_MTO_GEN_CONTADOR.VAL_ULT_GEN,   \t" +
																" CENMAN_EM_AC_MTO_GEN_CONTADOR.DAILY_METER_INCREASE,   \t" +
																" CENMAN_EM_AC_MTO_GEN_CONTADOR.VAL_INTERVALO,   \t" +
																" CENMAN_EM_AC_MTO_GEN_CONTADOR.VAL_INT_INHI,   \t" +
																" CENMAN_EM_ACCION_MANTENIMIENTO.DIAS_ADELANTO,   \t" +
																" CENMAN_EM_ACCION_MANTENIMIENTO.NUM_TAREA,   \t" +
																" CENMAN_EM_ACCION_MANTENIMIENTO.COD_ESTADO,   \t" +
																" (SELECT CENMAN_EM_AC_MTO_COMPRENDIDAS.ID_ACCION_MTO FROM CENMAN_EM_AC_MTO_COMPRENDIDAS   \t \t\t" +
																" WHERE ROWNUM = 1 AND CENMAN_EM_AC_MTO_COMPRENDIDAS.ID_ACCION_COMP = CENMAN_EM_ACCION_MANTENIMIENTO.ID_ACCION_MTO) AS COMP_ID_ACCION ,   \t" +
																"CENMAN_EM_ACCION_MANTENIMIENTO.ID_SECUENCIAL_ELEMENTOS,   \t" +
																"CENMAN_INV_AGRUPACION.ID_SECUENCIAL_ELEMENTOS AS FUNCTIONAL_ID,   \t" +
																"CENMAN_EM_ACCION_MANTENIMIENTO.COD_SERV_EJEC,   \t" +
																"CENMAN_EM_ACCION_MANTENIMIENTO.COD_CONDIC_OP,   \t" +
																"CENMAN_EM_ACCION_MANTENIMIENTO.ID_GRUPO_RELAC,   \t" +
																"CENMAN_EM_ACCION_MANTENIMIENTO.FLG_ASOCIADAS,   \t" +
																" (SELECT COUNT(CENMAN_EM_AC_MTO_COMPRENDIDAS.ID_ACCION_COMP) FROM CENMAN_EM_AC_MTO_COMPRENDIDAS   \t \t\t" +
																" WHERE CENMAN_EM_AC_MTO_COMPRENDIDAS.ID_ACCION_MTO = CENMAN_EM_ACCION_MANTENIMIENTO.ID_ACCION_MTO) AS COMP_ID_ACCIONB" + 
																"   FROM CENMAN_EM_ACCION_MANTENIMIENTO, CENMAN_EM_AC_MTO_GEN_CONTADOR, CENMAN_EM_AC_MTO_DOC_INT, CENMAN_INV_AGRUPACION,   \t" +
																" CENMAN_EM_AC_MTO_RRHH_ADMIN, CENMAN_EM_AC_MTO_RRHH_PROPIO, CENMAN_INV_AGRUP_INVENTARIO,  " + 
																" (SELECT ID_SECUENCIAL_ELEMENTOS   \t" +
																" FROM CENBDE_V_INVENTARIO, CENBDE_V_ELEMENTOS    WHERE (CENBDE_V_ELEMENTOS.COD_TIPO_ELEMENTO IN (? ) OR ? = 0)   \t" +
																" AND (COD_INVENTARIO = ? OR ID_SECUENCIAL_ELEMENTOS = ? )   \t" +
																" \t AND CENBDE_V_INVENTARIO.ID_SECUENCIAL_INVENTARIO = CENBDE_V_ELEMENTOS.ID_SECUENCIAL_INVENTARIO) elementos " +
																"  WHERE (CENMAN_EM_ACCION_MANTENIMIENTO.ID_SECUENCIAL_ELEMENTOS = elementos.id_secuencial_elementos   \t" +
																" OR (CENMAN_EM_ACCION_MANTENIMIENTO.ID_SECUENCIAL_ELEMENTOS is null AND   \t" +
																" \t (CENMAN_INV_AGRUPACION.ID_SECUENCIAL_ELEMENTOS = elementos.id_secuencial_elementos   \t\t" +
																" OR CENMAN_INV_AGRUP_INVENTARIO.ID_SECUENCIAL_ELEMENTOS = elementos.id_secuencial_elementos )))   \t" +  
																" AND CENMAN_EM_AC_MTO_GEN_CONTADOR.ID_ACCION_MTO = CENMAN_EM_ACCION_MANTENIMIENTO.ID_ACCION_MTO   \t" +
																" AND (CENMAN_EM_ACCION_MANTENIMIENTO.ID_TIPO_TBJO IN (? ) OR ? = 0)   \t" +
																" AND (CENMAN_EM_ACCION_MANTENIMIENTO.COD_SERV_EJEC IN (? ) OR ? = 0)   \t" +
																" AND (CENMAN_EM_ACCION_MANTENIMIENTO.COD_CONDIC_OP IN (? ) OR ? = 0)   \t" +
																" AND (CENMAN_EM_ACCION_MANTENIMIENTO.COD_ESTADO = 'A' OR ? = 0)   \t" +
																" AND ((CENMAN_EM_ACCION_MANTENIMIENTO.ID_GRUPO_RELAC IS NULL AND ? = 1)   \t" + 
																" \t OR ((CENMAN_EM_ACCION_MANTENIMIENTO.ID_GRUPO_RELAC IS NOT NULL AND ? = 0)   \t\t " + 
																"\tAND (CENMAN_EM_ACCION_MANTENIMIENTO.ID_GRUPO_RELAC = ? OR ? = 0)))   \t" +  
																" AND (CENMAN_EM_ACCION_MANTENIMIENTO.FLG_GEN_MEDIDA = '0')   \t" +
																" AND (CENMAN_EM_ACCION_MANTENIMIENTO.FLG_GEN_CASO = '0')   \t" +
																" AND (CENMAN_EM_ACCION_MANTENIMIENTO.FLG_GEN_PERIOD = '0')   \t" +
																" AND (CENMAN_EM_ACCION_MANTENIMIENTO.FLG_GEN_CONTAD = '1')   \t" +
																" AND (CENMAN_EM_ACCION_MANTENIMIENTO.COD_CONTRATISTA in ( ? ) OR ? = 0)   \t" +
																" AND (CENMAN_EM_ACCION_MANTENIMIENTO.ID_ACCION_MTO = CENMAN_EM_AC_MTO_DOC_INT.ID_ACCION_MTO (+))   \t" +
																" AND (CENMAN_EM_AC_MTO_DOC_INT.ID_DOCUMENTO = ? OR ? = 0)   \t" + 
																" AND (CENMAN_EM_ACCION_MANTENIMIENTO.ID_ACCION_MTO = CENMAN_EM_AC_MTO_RRHH_ADMIN.ID_ACCION_MTO(+))   \t" +
																" AND (CENMAN_EM_ACCION_MANTENIMIENTO.ID_ACCION_MTO = CENMAN_EM_AC_MTO_RRHH_PROPIO.ID_ACCION_MTO(+))   \t" +
																" AND (CENMAN_EM_AC_MTO_RRHH_ADMIN.COD_CATEGORIA IN (? ) OR   \t" +
																" \t CENMAN_EM_AC_MTO_RRHH_PROPIO.COD_CATEGORIA IN (? ) OR ? = 0)   \t" +
																" AND (CENMAN_EM_ACCION_MANTENIMIENTO.ID_AGRUPACION = CENMAN_INV_AGRUPACION.ID_AGRUPACION (+))   \t" +
																" AND (CENMAN_EM_ACCION_MANTENIMIENTO.ID_AGRUPACION = CENMAN_INV_AGRUP_INVENTARIO.ID_AGRUPACION (+))  " + 
																" AND CENMAN_EM_ACCION_MANTENIMIENTO.COD_ESTADO <> 'V'   " + 
																" AND (0 = ? OR CENMAN_EM_ACCION_MANTENIMIENTO.COD_CONTRATISTA IS NULL)   " +
																" AND (1 = ? OR (CENMAN_EM_ACCION_MANTENIMIENTO.COD_CONTRATISTA IS NOT NULL))" );
			
			// set the query's input arguments
	
																
			bArrayExpected = true;																
			// Each array is checked for emptiness before binding, because an IN list needs at
			// least one value. Code 19 is raised here, and a wrong type also fails here with code
			// 11, since the flag is already set.
			if( ((String[])vQueryArgument.get( 0 )).length == 0 ) throw new GcqsQuerySystemException( 19L, "Empty arrays not allowed" );   					
			sqlTemplate.setArgumentArray( 0, (String[])vQueryArgument.get( 0 ), 0 );

			bArrayExpected = false;																
			sqlTemplate.setArgument( 1, (String)vQueryArgument.get( 1 ), 1 );

			bArrayExpected = false;																
			sqlTemplate.setArgument( 2, (String)vQueryArgument.get( 2 ), 0 );

			bArrayExpected = false;																
			sqlTemplate.setArgument( 3, (String)vQueryArgument.get( 3 ), 1 );

			bArrayExpected = true;																
			if( ((String[])vQueryArgument.get( 4 )).length == 0 ) throw new GcqsQuerySystemException( 19L, "Empty arrays not allowed" );   
			sqlTemplate.setArgumentArray( 4, (String[])vQueryArgument.get( 4 ), 1 );

			bArrayExpected = false;																
			sqlTemplate.setArgument( 5, (String)vQueryArgument.get( 5 ), 1 );

			bArrayExpected = true;																
			if( ((String[])vQueryArgument.get( 6 )).length == 0 ) throw new GcqsQuerySystemException( 19L, "Empty arrays not allowed" );   
			sqlTemplate.setArgumentArray( 6, (String[])vQueryArgument.get( 6 ), 0 );

			bArrayExpected = false;																
			sqlTemplate.setArgument( 7, (String)vQueryArgument.get( 7 ), 1 );

			bArrayExpected = true;																
			if( ((String[])vQueryArgument.get( 8 )).length == 0 ) throw new GcqsQuerySystemException( 19L, "Empty arrays not allowed" );   
			sqlTemplate.setArgumentArray( 8, (String[])vQueryArgument.get( 8 ), 0 );

			bArrayExpected = false;																
			sqlTemplate.setArgument( 9, (String)vQueryArgument.get( 9 ), 1 );

			bArrayExpected = false;																
			sqlTemplate.setArgument( 10, (String)vQueryArgument.get( 10 ), 1 );

			bArrayExpected = false;																
			sqlTemplate.setArgument( 11, (String)vQueryArgument.get( 11 ), 1 );

			bArrayExpected = false;																
			// Element 11 picks the group branch. 1 keeps only actions with no related group. 0
			// keeps only actions that have one, and element 12 then filters by group id unless
			// element 13 is 0.
			sqlTemplate.setArgument( 12, (String)vQueryArgument.get( 11 ), 1 );

			bArrayExpected = false;																
			sqlTemplate.setArgument( 13, (String)vQueryArgument.get( 12 ), 1 );

			bArrayExpected = false;																
			sqlTemplate.setArgument( 14, (String)vQueryArgument.get( 13 ), 1 );

			bArrayExpected = true;																
			if( ((String[])vQueryArgument.get( 14 )).length == 0 ) throw new GcqsQuerySystemException( 19L, "Empty arrays not allowed" );   
			sqlTemplate.setArgumentArray( 15, (String[])vQueryArgument.get( 14 ), 1 );

			bArrayExpected = false;																
			sqlTemplate.setArgument( 16, (String)vQueryArgument.get( 15 ), 1 );

			bArrayExpected = false;																
			sqlTemplate.setArgument( 17, (String)vQueryArgument.get( 16 ), 1 );

			bArrayExpected = false;																
			sqlTemplate.setArgument( 18, (String)vQueryArgument.get( 17 ), 1 );

			bArrayExpected = true;																
			if( ((String[])vQueryArgument.get( 18 )).length == 0 ) throw new GcqsQuerySystemException( 19L, "Empty arrays not allowed" );   
			sqlTemplate.setArgumentArray( 19, (String[])vQueryArgument.get( 18 ), 0 );

			bArrayExpected = true;																
			if( ((String[])vQueryArgument.get( 18 )).length == 0 ) throw new GcqsQuerySystemException( 19L, "Empty arrays not allowed" );   
			// The same category list from element 18 is matched against both the administrative
			// and the own staff categories, so both placeholders get the same values.
			sqlTemplate.setArgumentArray( 20, (String[])vQueryArgument.get( 18 ), 0 );

			bArrayExpected = false;																
			sqlTemplate.setArgument( 21, (String)vQueryArgument.get( 19 ), 1 );

			bArrayExpected = false;																
			sqlTemplate.setArgument( 22, (String)vQueryArgument.get( 20 ), 1 );

			bArrayExpected = false;																
			// Element 20 drives two opposite conditions. 0 keeps only actions with a contractor, 1
			// keeps only actions without one, and any other value satisfies neither.
			sqlTemplate.setArgument( 23, (String)vQueryArgument.get( 20 ), 1 );



			// create a statement with the new query
			try { 
				statement = conndbcenman.prepareStatement( sqlTemplate.getCompleteForm() );
			}
			catch( NotEnoughArgumentsException neaex ) { throw new SQLException( neaex.toString() ); }
			
			// Zero means no row limit in JDBC.
			statement.setMaxRows( 0 );
		}                                                       
		catch( ClassCastException ex ) { throw new GcqsQuerySystemException( bArrayExpected ? 11L : 12L, 
																			 (bArrayExpected ? "An array value" : "A primitive value" ) + " was expected"  ); }

	} // prepare
	

	/*
	 *	This method opens the data base connections.   	
	 */
	private boolean openConnections()
	{
		boolean bOk = true;
		strError = new String();

  		// A caller-supplied connection is used as it is. Otherwise a connection is taken from the
  		// pool only if none is held yet.
  		if( !bSetConnection )
		{
			try
			{

        		if( conndbcenman == null )
					conndbcenman = refPool.getConnection( "dbcenman","CENMAN_EM_GET_PM_CONTAD_NR_NODEP" );
				
  			}
  			catch( Exception excp )
  			{
  				strError = strError + "Msg=" + excp.getMessage() + "\r\n";	
  				bOk = false;			
  			}
		}
  		
 		return bOk;
	}
		
	
	/*
	 *	This method closes the data base connections.   	
	 */
	private boolean closeConnections()
	{
		boolean bOk = true;
		strError = new String();

  		if( !bSetConnection ) 
  		{	
  			try
  			{
	    		if( conndbcenman != null )
	    			refPool.freeConnection( "dbcenman","CENMAN_EM_GET_PM_CONTAD_NR_NODEP", conndbcenman );
	  		}
  			catch( Exception excp )
  			{
  				strError = strError + "Msg=" + excp.getMessage() + "\r\n";	
  				bOk = false;
  			}
  	
  			// The reference is cleared even when freeing failed, so the next openConnections asks
  			// the pool for a new connection.
  			conndbcenman = null;
  		}
  		
  		return bOk;	
	}
	
	
	/*
	 *	This method executes the method
	 */
	private boolean executeQuerys() throws GcqsQuerySystemException
	{
		try	
		{
			Vector vResultSetAux = new Vector( 1 );
			Vector vResultSetQuery = new Vector( 2 );		

			// gets the resulting recordset.
			vResultSetQuery.add( 0, "CENMAN_EM_GET_PM_CONTAD_NR_NODEP" );
			// If executeQuery throws, vResultSet is not replaced and still holds the results of
			// the previous run.
			vResultSetQuery.add( 1, statement.executeQuery() );		
			vResultSetAux.add( 0, vResultSetQuery );

			
			// all the executions were successfull
			vResultSet = vResultSetAux;
			return true;
		}
		catch( SQLException sqlex )
		{
			// Driver errors become code -1.
			throw new GcqsQuerySystemException( -1L, sqlex.toString() );
		}
		catch( Exception ex )
		{
			// Any other failure, such as a statement that was never prepared, becomes code -2.
			throw new GcqsQuerySystemException( -2L, ex.toString() );
		}                                                 
  
	} // executeQuerys

} // CENMAN_EM_GET_PM_CONTAD_NR_NODEP
