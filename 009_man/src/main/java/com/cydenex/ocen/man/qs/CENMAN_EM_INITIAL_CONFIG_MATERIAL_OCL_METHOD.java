/*
 * Gathers the data for one work order's material configuration through two read-only queries run
 * in sequence. The first returns the economic parameter row with nature, contractor and zone
 * resolved through nested lookups. The second returns the distinct contractor and delegation pairs
 * logged for the order. Callers call init or the argument-taking execute, then execute, then read
 * the results by name. Connections come from the pool unless setConnection supplies one, and the
 * result sets stay valid only until closeStatements.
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
 * Custom executor method class for retrieving data to be shown in the initial configuration window for material orders
 * Arguments:
 *	1. Personnel code
 *	2. Work order identifier
 *	3. Parameter operation code
 * Queries:
 *  1. CENMAN_EM_INITIAL_CONFIG_MATERIAL_OCL_QUERY
 *  2. CENMAN_EM_CONTRATA_DELEGACION_OT
 */
public class CENMAN_EM_INITIAL_CONFIG_MATERIAL_OCL_METHOD implements IExecutorMethod 
{
	private String		strError				= null;
	private String		strMethodName			= null;
	private Vector		vArguments 				= null;
	private Vector		vResultSet 				= null;
	/**
	 * Once set by setConnection, it stays true; the pool is no longer used and the connection is
	 * never freed here.
	 */
	private boolean 	bSetConnection 			= false;
  
	private PreparedStatement psMaterial	= null;
	private PreparedStatement psDelegation	= null;
	  
	private Pool               refPool         = Pool.getInstance();;
  
	private Connection conndbcenman = null;


	public CENMAN_EM_INITIAL_CONFIG_MATERIAL_OCL_METHOD()
	{}


	public void init( String strMethod, Vector vArgumentValues, long lUserId,
		                      String strUserName, long lProfileId, String strLanguage,
	                     	  String strCountry )
  	{
    	// Only the method name and arguments are kept; the user, profile, language and country
    	// values are not used.
    	this.strMethodName	= strMethod;
    	this.vArguments		= vArgumentValues;
  	}


	public void setConnection( Connection conn )
  	{
   		if ( conn != null )
    {
	     // Called before the flag is set, so any connection borrowed from the pool is returned
	     // before the caller's connection takes over.
	     closeConnections();       
	     conndbcenman = conn;           
	     bSetConnection = true;    
    }
  	}


  	public Vector getMaxNumberOfRecords()
  	{
    	Vector vMaxNumberOfRecords = new Vector(2);     

    	vMaxNumberOfRecords.add(0,new Integer(0));
    	vMaxNumberOfRecords.add(1,new Integer(0));
  		return vMaxNumberOfRecords;
  	}


  	public ResultSet getResultSet( String strQueryName )
			         throws NameNotFoundException
	{
	    // Maps each name to a fixed slot, 0 for the material query and 1 for the delegation query.
	    // Before a successful execute, vResultSet is null and this throws NullPointerException.
	    if( strQueryName.equals("CENMAN_EM_INITIAL_CONFIG_MATERIAL_OCL_QUERY"))
	      return (ResultSet) ( ( (Vector)vResultSet.get(0) ).get(1) );
	    else if( strQueryName.equals("CENMAN_EM_CONTRATA_DELEGACION_OT"))
	      return (ResultSet) ( ( (Vector)vResultSet.get(1) ).get(1) );
	    else
	      throw new NameNotFoundException(13,strQueryName);
	}


	public boolean execute() throws GcqsQuerySystemException
  	{
   		return execute(ResultSet.TYPE_FORWARD_ONLY);
  	}

	/**
	 * Reuses the arguments from init and does not close statements left by an earlier run.
	 */
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
	{
	    try
	    {
			prepare(nBrowseMode);

			return executeQuerys();
  		}
	    catch( GcqsQuerySystemException ex )
	    {
	        throw ex;
    	}
	    catch( SQLException ex )    
	    {
	        throw new GcqsQuerySystemException( -1, ex.toString() );      
    	}
	}

	public boolean execute( String strMethod, Vector vArgumentsParam ) 
                          throws GcqsQuerySystemException
	{
		return execute(strMethod,vArgumentsParam,ResultSet.TYPE_FORWARD_ONLY); 
	}

  public boolean execute( String strMethod, Vector vArgumentsParam, 
			                    int nBrowseMode ) throws GcqsQuerySystemException
	{
	    try
	    {
	      // Closing first also releases a pooled connection, which prepare then borrows again. A
	      // close failure aborts the run as code -1.
	      closeStatements();

	      this.strMethodName = strMethod;

		  this.vArguments    = vArgumentsParam;

		  prepare(nBrowseMode);
		
	      return executeQuerys();
      }
	    catch( GcqsQuerySystemException ex )
	    { throw ex; }
	    catch( SQLException ex )
	    {
	        throw new GcqsQuerySystemException( -1, ex.toString() );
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
		    if ( psMaterial != null ) psMaterial.close(); 
		} 
	    catch ( SQLException sqlex ) 
	    {
    		strError += "Msg="+ sqlex.getMessage()
                      +", Error code="+ sqlex.getErrorCode()
                      +", State="+ sqlex.getSQLState()
                      +"\r\n";
    		bError = true;
	    }
    	// Cleared even after a failed close, so prepare always assigns fresh statements.
    	psMaterial = null;

		try
		{ 
		    if ( psDelegation != null ) psDelegation.close(); 
		} 
	    catch ( SQLException sqlex ) 
	    {
    		strError += "Msg="+ sqlex.getMessage()
                      +", Error code="+ sqlex.getErrorCode()
                      +", State="+ sqlex.getSQLState()
                      +"\r\n";
    		bError = true;
	    }
    	psDelegation = null;

	    // Short-circuits: when a statement close failed, the message lists those errors. Otherwise
	    // closeConnections runs and replaces strError with its own text.
	    if( bError || !closeConnections() ) throw new SQLException(strError);
	}


	/**
	 * Checks for exactly two argument blocks (code 6) before borrowing a connection, then prepares
	 * both statements with the caller's scroll type and read-only concurrency.
	 */
	private void prepare( int nBrowseMode ) throws SQLException, GcqsQuerySystemException
  	{
    	//Checking arguments
    	if ( vArguments.size() != 2 )
      		throw new GcqsQuerySystemException( 6, "Arguments blocks and number queries do not match" );

    	String strQuery;

	    //Querys preparing	
	    if ( !openConnections() ) throw new SQLException( strError );

	    // Placeholders in order: 1, 2 and 4 take the work-order id, 3 the personnel code and 5 the
	    // parameter code. NVL falls back to the second value when the first lookup yields null.
	    // Each scalar subquery must return at most one row, or the database raises an error that
	    // surfaces as code -1.
	    strQuery = "SELECT "+
                "  CENMAN_PARAMETRIZACION_ECO_SGA.OPERACION_ECONOMICA , "+
                "  NVL((SELECT COD_EXTERNO FROM CENBDT_CONTRATA_CODIGOS WHERE COD_CONTRATA IN(SELECT COD_CONTRATISTA FROM CENMAN_EM_ORDEN_TRABAJO WHERE ID_OT= ? )),CENMAN_PARAMETRIZACION_ECO_SGA.NATURALEZA) AS NATURALEZA, "+
                "  NVL((SELECT EMP_DES_CONTRATA FROM CENBDT_CONTRATA_EMPRESA WHERE COD_CONTRATA IN(SELECT COD_CONTRATISTA FROM CENMAN_EM_ORDEN_TRABAJO WHERE ID_OT= ? )), "+
                "  (SELECT DESCRIPCION FROM CENBDT_V_NATURALEZA_SGA WHERE CODIGO = NATURALEZA)) AS DES_NATURALEZA, "+
                "  (SELECT ZONA FROM CENMAN_PERSONAL WHERE COD_PERSONAL = ? ) AS ZONA, "+
                "  NVL((SELECT COD_CONTRATISTA FROM CENMAN_EM_ORDEN_TRABAJO WHERE ID_OT= ? ),(SELECT COD_CONTRATA FROM CENBDT_CONTRATA_CODIGOS WHERE COD_EXTERNO = CENMAN_PARAMETRIZACION_ECO_SGA.NATURALEZA)) AS CONTRATISTA "+
				"  FROM "+
                "  CENMAN_PARAMETRIZACION_ECO_SGA "+
                "  WHERE "+
                "  CENMAN_PARAMETRIZACION_ECO_SGA.COD_PARAMETRO = ?";

		psMaterial = conndbcenman.prepareStatement( strQuery, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
    	// Zero means no row limit in JDBC.
    	psMaterial.setMaxRows(0);  				

    	// DISTINCT collapses repeated log rows, leaving one row per contractor and delegation
    	// pair.
    	strQuery = "SELECT DISTINCT "+
				"  COD_CONTRATA, "+
				"  COD_DELEGACION "+
				"  FROM "+
				"  CENMAN_EM_OT_PET_MATERIAL_LOG "+
				"  WHERE "+
				"  CENMAN_EM_OT_PET_MATERIAL_LOG.ID_OT =?";

		psDelegation = conndbcenman.prepareStatement( strQuery, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
    	psDelegation.setMaxRows(0);  				
  }
  
	private boolean openConnections()
	{
	    boolean bOk = true;
    	strError = new String();

		// Borrows only when no caller connection is set and none is held yet. A pool failure
		// returns false and leaves the text in strError for prepare to throw.
		if ( !bSetConnection )
    	{
	    	try
	    	{
    			if ( conndbcenman == null )					
              		conndbcenman = refPool.getConnection( "dbcenman" , "CENMAN_EM_INITIAL_CONFIG_MATERIAL_OCL_METHOD" );
	    	}
	    	catch ( Exception excp )
  	    	{ strError += "Msg="+ excp.getMessage() +"\r\n"; bOk = false; }
	    }
    	return bOk;
	}


	private boolean closeConnections()
	{
	    boolean bOk = true;
	    strError 	= new String();

	
		// With a caller connection nothing is released and the result is true. Otherwise the
		// pooled connection is freed and the field cleared, even if freeing failed.
		if ( !bSetConnection )
    	{
		    try
		    {
   				if ( conndbcenman != null )
        			refPool.freeConnection("dbcenman","CENMAN_EM_INITIAL_CONFIG_MATERIAL_OCL_METHOD",conndbcenman);
    		}
   		 	catch ( Exception excp )
    		{ strError  += "Msg="+ excp.getMessage() +"\r\n"; bOk = false; }
    
		    conndbcenman = null;
		}
    	return bOk;
	}


	private boolean executeQuerys() throws GcqsQuerySystemException
	{
	    try
	    {
	    	Vector vResultSetAux = new Vector(2);
	    
			// CENMAN_EM_INITIAL_CONFIG_MATERIAL_OCL_QUERY 
			// [cod_personal,id_ot,cod_parametro]
			Vector vQueryArgument = (Vector)vArguments.get(0);
			// Arguments ["P01","1234","7"] bind 1234, 1234, "P01", 1234, 7. The personnel code
			// goes in as text, and the numeric strings are parsed as Double and truncated, so
			// "1234.8" binds 1234.
			if ( vQueryArgument.size() == 3 )
	  		{
	    		psMaterial.setLong( 1, (new Double((String)vQueryArgument.get(1))).longValue() );	
	    		psMaterial.setLong( 2, (new Double((String)vQueryArgument.get(1))).longValue() );	                         
		    	psMaterial.setString( 3, ((String)vQueryArgument.get(0)) );
		    	psMaterial.setLong( 4, (new Double((String)vQueryArgument.get(1))).longValue() );	                         
		    	psMaterial.setLong( 5, (new Double((String)vQueryArgument.get(2))).longValue() );	                         
    
				Vector vMaterialResultSet = new Vector(2);
  				vMaterialResultSet.add( 0, "CENMAN_EM_INITIAL_CONFIG_MATERIAL_OCL_QUERY" );
  				vMaterialResultSet.add( 1, psMaterial.executeQuery() );	       
        
				vResultSetAux.add( 0, vMaterialResultSet );
	  		}
	  		else
	  		{
	    		// A block of any other size aborts before the delegation query runs, and
	    		// vResultSet keeps its earlier value.
	    		throw new GcqsQuerySystemException( 1, "Invalid number of arguments" );
	        }
        
	        // CENMAN_EM_CONTRATA_DELEGACION_OT [id_ot]
    	    Vector vDelegationArgument = (Vector)vArguments.get(1);
            if ( vDelegationArgument.size() == 1 )
	  		{
	    		// Non-numeric text here raises NumberFormatException, reported through the generic
	    		// handler as code -2.
	    		psDelegation.setLong( 1, (new Double((String)vDelegationArgument.get(0))).longValue() );	 

				Vector vDelegationResultSet = new Vector(2);
  				vDelegationResultSet.add( 0, "CENMAN_EM_CONTRATA_DELEGACION_OT" );
  				vDelegationResultSet.add( 1, psDelegation.executeQuery() );	       
        
				vResultSetAux.add( 1, vDelegationResultSet );
	  		}
	  		else
	  		{
	    		throw new GcqsQuerySystemException( 1, "Invalid number of arguments" );
	        }
            // Both pairs are published together only after both queries succeed, each as a query
            // name and its ResultSet.
            vResultSet = vResultSetAux;

	      	return true;
	    }
	    catch( SQLException sqlex )
	    {
	     throw new GcqsQuerySystemException( -1, sqlex.toString() );      
	    }  
	    catch( GcqsQuerySystemException ex )
	    {
	      throw ex;
	    }  
    	catch( Exception ex)
   		{
    		throw new GcqsQuerySystemException( -2, ex.toString() );  
   		}
	}

}
