/*
 * Fetches the multi-valued characteristic values for one element on a "dbcenbdi" connection and
 * returns them as a ResultSet through the IExecutorMethod contract. The query joins elements,
 * characteristic types, their multiple values and rest types, and filters by element id and rest
 * type id. execute first runs prepare, which validates the block count, opens a pooled connection
 * unless one was injected and compiles the statement. executeQuerys then binds the two numeric
 * arguments, runs the query and keeps the ResultSet in vResultSet under the name getResultSet
 * accepts. closeStatements must be used to close the statement and return a pooled connection.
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

public class CENBDI_MET_CHARAC_VALUES_MULT_BY_ELEM implements IExecutorMethod{
	
    /* Declaracion de atributos de la clase
    -----------------------------------------------------------------------------*/
	private String strError;
	private String strMethodName;
	private Vector vArguments;		
	private Vector vResultSet;
	/**
	 * True after setConnection received a non-null connection; the pool is then skipped for both
	 * opening and releasing.
	 */
	private boolean bSetConnection;
	private PreparedStatement ps;	
	private Pool refPool;
	private Connection conndbcenbdi;
		
	/* Metodo Constructor sin parametros
	------------------------------------------------------*/ 
	public CENBDI_MET_CHARAC_VALUES_MULT_BY_ELEM()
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
		// Language, country, user and profile values are ignored; only the name and arguments are
		// stored.
		vArguments        = vArgumentValues;
	 }	
	
	public void setConnection( Connection conn )
	{		
		if ( conn != null )
		{
			// Returns any pooled connection before switching to the caller's one, so it is not
			// left checked out.
			closeConnections();
			conndbcenbdi = conn;
			bSetConnection = true;
		}
	}
	
	public Vector getMaxNumberOfRecords()
	{
		Vector vMaxNumberOfRecords = new Vector(1);
		// Always a single entry, 0, consistent with the unlimited setMaxRows(0) in prepare.
		vMaxNumberOfRecords.add(0, new Integer(0)); 
		return vMaxNumberOfRecords;
	}

	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
	{	
		// Only this query name is accepted, and it differs from the class name; vResultSet must
		// already be filled by execute.
		if ( strQueryName.equals("CENBDI_QRY_CHARAC_VALUES_MULT_BY_ELEM") )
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
			// Prepares and runs with the arguments previously given to init.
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
			
			// Closes the previous statement and pooled connection before taking the new arguments;
			// an SQLException from this surfaces as code -1.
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
   		// Cleared regardless of the close outcome, so the statement is never closed twice.
   		ps = null;

		// The short-circuit skips releasing the connection when the statement close has already
		// failed.
		if ( bError || !closeConnections() )
			throw new SQLException(strError);
  	}   	
	
	
	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
	{
	
		// One argument block is required because this class runs a single query.
		if ( vArguments.size() != 1 )
			throw new GcqsQuerySystemException(6,"Arguments blocks and number queries do not match"); 
	 
		if ( !openConnections() ) 
			throw new SQLException(strError);

		// Marker 1 is the element id, matched on id_secuencial_elementos, and marker 2 is the rest
		// type id; the element's inventory id links to the characteristic types and its type code
		// to the rest table.
		ps = conndbcenbdi.prepareStatement(
		   "SELECT " + 
		   "  	 mult.id_valor_carac_tipo " + 
		   "  	 , mult.orden " + 
		   "  	 , mult.valor_caracteristica " + 
		   "  	 , resto.decod_contra " + 
		   "  FROM " + 
		   "  	cenbde_valor_carac_tipo tipo " + 
		   "  	, cenbde_valor_carac_tipo_mult mult " + 
		   "  	, cenbde_elementos elem " + 
		   "  	, cenbde_tipo_resto resto " + 
		   "  WHERE " + 
		   "  	 elem.id_secuencial_elementos = ? " + 
		   "  	 AND elem.id_secuencial_inventario = tipo.id_secuencial_inventario " + 
		   "  	 AND tipo.id_valor_carac_tipo = mult.id_valor_carac_tipo " + 
		   "  	 AND resto.cod_tipo_elemento = elem.cod_tipo_elemento " + 
		   "  	 AND resto.id_tipo_Resto = ?", 
		   nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		                           
		// 0 means no limit on returned rows under JDBC.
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
			  // Reuses a held connection and only asks the pool when none is open and none was
			  // injected.
			  if ( conndbcenbdi == null )
			  {	 
		  		 conndbcenbdi = refPool.getConnection("dbcenbdi", "CENBDI_MET_CHARAC_VALUES_MULT_BY_ELEM");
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
			   	 	refPool.freeConnection("dbcenbdi", "CENBDI_MET_CHARAC_VALUES_MULT_BY_ELEM",conndbcenbdi);
		  	}  
	        catch (Exception excp)
    	    {
        		strError = strError + "Msg=" + excp.getMessage() + "\r\n";
        		bOk = false;				
        	}       
			// Reset even after a failed free, so the next open starts from the pool again.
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

			// Both the element id and the rest type id must be present, in that order.
			if ( vQueryArgument.size() != 2 ) 
			{
				throw new GcqsQuerySystemException(1,"Invalid number of arguments");
			}	
			// Each string is parsed as a Double and truncated to long, so "7.0" binds 7; text that
			// is not numeric raises NumberFormatException, which the final catch reports with code
			// -2.
			ps.setLong(1,(new Double((String)vQueryArgument.get(0))).longValue()); 
			ps.setLong(2,(new Double((String)vQueryArgument.get(1))).longValue());                         
			
						
			
			vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0,"CENBDI_QRY_CHARAC_VALUES_MULT_BY_ELEM");//agregamos el nombre de la query
			// The ResultSet depends on ps staying open; closeStatements closes both.
			vResultSetQuery.add(1,ps.executeQuery());
			vResultSetAux.add(0,vResultSetQuery);					
		
						
			// Replaced only on success; a failed run leaves the earlier results in place.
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
			throw new GcqsQuerySystemException(-2,ex.toString());			
		} 
	}
}
