/*
 * Runs one fixed SQL query that takes no parameters on a "dbcenbdi" connection and returns its
 * ResultSet through the IExecutorMethod contract. The query joins CENBDT_ASOC_PERIODOS_LISTA with
 * CENBDT_FILTER_PERIOD on ID_FILTER_PERIOD and orders rows by ID_ASOCIACION, then ORDEN. execute
 * calls prepare, which validates the argument blocks, opens a pooled connection unless one was
 * injected and compiles the statement. executeQuerys then requires an empty argument block, runs
 * the query and stores [[name, ResultSet]] in vResultSet. closeStatements closes the statement and
 * returns any pooled connection.
 */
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

public class CENBDI_LISTA_ASOCIACIONES_PERIODOS_METHOD implements IExecutorMethod{
	
    /* Declaracion de atributos de la clase
    -----------------------------------------------------------------------------*/
	private String strError;
	private String strMethodName;
	private Vector vArguments;		
	private Vector vResultSet;
	/**
	 * Set by setConnection; once true the pool is never used, and the caller owns the connection.
	 */
	private boolean bSetConnection;
	private PreparedStatement ps;	
	private Pool refPool;
	private Connection conndbcenbdi;
		
	/* Metodo Constructor sin parametros
	------------------------------------------------------*/ 
	public CENBDI_LISTA_ASOCIACIONES_PERIODOS_METHOD()
	{		
		strError       = null;
		strMethodName  = null;
		vArguments     = null;
		vResultSet     = null;
		bSetConnection = false;
		
		ps             = null;
		refPool        = Pool.getInstance();
		conndbcenbdi	= null;	
	 }

	public void init( String strMethod,
					  Vector vArgumentValues,
					  long lUserId,
					  String strUserName,
					  long lProfileId,
					  String strLanguage,
					  String strCountry )
	{
		strMethodName     = strMethod;		
		// Only the method name and arguments are kept; the language and user details are ignored.
		vArguments        = vArgumentValues;
	 }	
	
	public void setConnection( Connection conn )
	{		
		if ( conn != null )
		{
			// Any connection already taken from the pool is returned before the caller's
			// connection replaces it.
			closeConnections();
			conndbcenbdi = conn;
			bSetConnection = true;
		}
	}
	
	public Vector getMaxNumberOfRecords()
	{
		Vector vMaxNumberOfRecords = new Vector(1);
		// A single entry, 0, matching the setMaxRows(0) used in prepare.
		vMaxNumberOfRecords.add(0, new Integer(0)); 
		return vMaxNumberOfRecords;
	}

	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
	{	
		// The accepted name differs from the class name; any other name throws, and calling this
		// before a successful execute fails because vResultSet is still null.
		if ( strQueryName.equals("CENBDI_LISTA_ASOCIACIONES_PERIODOS_QUERY") )
			return (ResultSet)(((Vector)vResultSet.get(0)).get(1));
		else			
			throw new NameNotFoundException(13, strQueryName);
  	}   


 	public boolean execute() throws GcqsQuerySystemException
	{
		return execute(ResultSet.TYPE_FORWARD_ONLY);			
	}

	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
	{
		try 
		{
			// Runs with whatever arguments init stored; no earlier statement is closed first.
			prepare(nBrowseMode); 
			return executeQuerys();      
		}
		
		catch (GcqsQuerySystemException ex)
		{		
			throw ex;			
		}
		catch (SQLException ex)
		{						
			throw new GcqsQuerySystemException(-1,ex.toString());
		}		
	}

	public boolean execute(String strMethod,Vector vArgumentsParam) throws GcqsQuerySystemException
	{
		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}		
	
	public boolean execute(String strMethod,Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException
	{
		try 
		{
			
			// Frees the previous statement and pooled connection before storing the new arguments,
			// so a failed close is reported before any new work starts.
			closeStatements();
			/* Asignacion de argumentos a campos de clase
			--------------------------------------------------*/
			strMethodName        = strMethod;		
			vArguments           = vArgumentsParam;    				

			prepare(nBrowseMode); 

			return executeQuerys();        
		}
		
		catch (GcqsQuerySystemException ex)
		{		
			throw ex;			
		}
		catch (SQLException ex)
		{						
			throw new GcqsQuerySystemException(-1,ex.toString());
		}
	}
	
	public Vector getResults()
	{
		return vResultSet;
	}
	
	public void closeStatements() throws SQLException
	{
		strError = new String();
		boolean bError = false;
   		try 
   		{
   			if ( ps != null ) ps.close();
		}
	 	catch (SQLException sqlex) 
	 	{
			strError = strError + "Msg=" + sqlex.getMessage() 
								+ ", Error code=" + sqlex.getErrorCode() 
								+ ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
   		// Cleared even if close failed, so the statement is never closed a second time.
   		ps = null;

		// With ||, a failed statement close skips the connection release, and the statement error
		// is the one reported.
		if ( bError || !closeConnections() )
			throw new SQLException(strError);
  	}   	
	
	
	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
	{
	
		// Exactly one argument block must be present, one for the single query.
		if ( vArguments.size() != 1 )
			throw new GcqsQuerySystemException(6,"Arguments blocks and number queries do not match"); 
	 
		// Opening can fail only while using the pool; an injected connection always passes.
		if ( !openConnections() ) 
			throw new SQLException(strError);
		
		ps = conndbcenbdi.prepareStatement(
		   "SELECT " + 
		   "  CENBDT_ASOC_PERIODOS_LISTA.ID_ASOCIACION_PERIOD, " + 
		   "  CENBDT_ASOC_PERIODOS_LISTA.ID_ASOCIACION," + 
		   "  CENBDT_ASOC_PERIODOS_LISTA.ID_FILTER_PERIOD," + 
		   "  CENBDT_ASOC_PERIODOS_LISTA.FORMATO," + 
		   "  CENBDT_ASOC_PERIODOS_LISTA.ORDEN," + 
		   "  CENBDT_FILTER_PERIOD.COD_FOR_DATE_INI," + 
		   "  CENBDT_FILTER_PERIOD.COD_FOR_DATE_END," + 
		   "  CENBDT_FILTER_PERIOD.SHOW_DATE_INI," + 
		   "  CENBDT_FILTER_PERIOD.SHOW_DATE_END," + 
		   "  CENBDT_FILTER_PERIOD.DESCRIPTION " + 
		   " FROM CENBDT_ASOC_PERIODOS_LISTA, CENBDT_FILTER_PERIOD where " + 
		   " CENBDT_ASOC_PERIODOS_LISTA.ID_FILTER_PERIOD = CENBDT_FILTER_PERIOD.ID_FILTER_PERIOD " + 
		   " ORDER BY ID_ASOCIACION, ORDEN", 
		   nBrowseMode, ResultSet.CONCUR_READ_ONLY); 

		// JDBC treats a maximum of 0 as no row limit.
		ps.setMaxRows(0);		                         
	}
	
	private boolean openConnections()
	{
		boolean bOk = true;
		
		strError = new String();

		/* dbcenbdi
		------------------*/ 
		if ( !bSetConnection )
		{
			try
			{
			  // Only fetches from the pool when no connection is held yet, so repeated prepares
			  // reuse the same one.
			  if ( conndbcenbdi == null )
			  {	 
		  		 conndbcenbdi = refPool.getConnection("dbcenbdi", "CENBDI_LISTA_ASOCIACIONES_PERIODOS_METHOD");
			  }
		  	}  
	        catch (Exception excp)
    	    {
        	    strError = strError + "Msg=" + excp.getMessage() + "\r\n";
        	    bOk = false;				
        	}
		}
		
		return bOk; 
	}

	private boolean closeConnections()
	{
		boolean bOk = true;
		
		strError = new String();

		/* dbcenbdi
		------------------*/ 
		if ( !bSetConnection )
		{
			try
			{
			  	if ( conndbcenbdi != null )
			   	 	refPool.freeConnection("dbcenbdi", "CENBDI_LISTA_ASOCIACIONES_PERIODOS_METHOD",conndbcenbdi);
		  	}  
	        catch (Exception excp)
    	    {
        		strError = strError + "Msg=" + excp.getMessage() + "\r\n";
        		bOk = false;				
        	}       
			// Cleared even if freeing failed, so the next open takes a fresh pooled connection.
			conndbcenbdi = null;
		}
		
		return bOk; 
	}

	private boolean executeQuerys() throws GcqsQuerySystemException
	{	
		try 
		{
			/* Declaracion de variable resultados de las querys
			-----------------------------------------------------*/
			Vector vResultSetAux = new Vector(1);
			Vector vResultSetQuery;
			
			/* Declaracion de variable que deben traer los argumentos
			------------------------------------------------------------*/			
			Vector vQueryArgument;			

			/* Argumentos de la query: 
			-------------------------*/			
			vQueryArgument = (Vector)vArguments.get(0);//obtenemos los argumentos de la query

			// The query has no markers, so the single block must be empty; any values in it are
			// rejected rather than ignored.
			if ( vQueryArgument.size() != 0 ) 
				throw new GcqsQuerySystemException(1,"Invalid number of arguments");
			
			vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0,"CENBDI_LISTA_ASOCIACIONES_PERIODOS_QUERY");//agregamos el nombre de la query
			// The ResultSet remains bound to ps and is closed along with it by closeStatements.
			vResultSetQuery.add(1,ps.executeQuery());
			vResultSetAux.add(0,vResultSetQuery);					
		
						
			// Assigned only after the query ran, so on failure the previous results remain.
			vResultSet = vResultSetAux;			
			return true;
						
		}
		
		catch (SQLException sqlex)
		{				
			throw new GcqsQuerySystemException(-1,sqlex.toString());						
		
		}
		
		catch (GcqsQuerySystemException ex)
		{		
			throw ex;			
		}
		
		catch (Exception ex)
		{		
			// Unexpected runtime errors, such as a block that is not a Vector, are reported with
			// code -2.
			throw new GcqsQuerySystemException(-2,ex.toString());			
		} 
	}
}
