/*
 * Runs one parameterized query that lists the formulas attached to a measure code, for a query
 * executor framework that drives it through IExecutorMethod. A caller supplies arguments through
 * init or the argument-taking execute. execute then prepares the statement on a pooled or
 * caller-supplied connection, binds the code and stores the open ResultSet under the query name.
 * getResultSet and getResults hand out that ResultSet, which stays tied to the held statement, so
 * it must be read before closeStatements or another argument-taking execute closes it. The
 * bSetConnection flag records who owns the connection: pool connections are freed here, supplied
 * ones are left to the caller.
 */
package com.cydenex.ocen.bdi.bdm.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.util.Vector;

public class CENBDM_SEL_GET_FORMULAS implements IExecutorMethod
{

	// Global private attributes 
	private String strMethodName 						= null;
	/**
	 * Expected shape is one block (a Vector) holding exactly one String, the measure code; prepare
	 * and executeQuerys reject any other count.
	 */
	private Vector vArguments 							= null;
	/**
	 * Set by executeQuerys to a one-element Vector whose entry is [query name, ResultSet]; it is
	 * null until the first successful execution.
	 */
	private Vector vResultSet							= null;
	/**
	 * True once a caller has supplied the connection; from then on this object never returns the
	 * connection to the pool.
	 */
	private boolean bSetConnection 					= false;
	
	// Prepareds private attributes 
	private java.sql.PreparedStatement ps0				= null;
	    
	// Connection private attributes        
	private Pool refPool      			    		    = Pool.getInstance();
	/**
	 * Taken lazily from the "dbcenbdi" pool by prepare when null, and reused by later executions
	 * until closeStatements clears it.
	 */
	private java.sql.Connection conndbcenbdi              = null;
   
	public void init( String strMethod, Vector vArgumentValues, long lUserId, 
	    			  String strUserName, long lProfileId, String strLanguage, 
	    			  String strCountry )
	{
		// Only stores the inputs; no connection or statement is made until execute runs, and the
		// user, profile and locale parameters are not kept.
		this.strMethodName = strMethod;
		this.vArguments	= vArgumentValues;
	}

    /**
     * Any pooled connection already held is returned to the pool first. The one passed in is flagged so
     * that closeStatements leaves it open.
     */
    public void setConnection( java.sql.Connection conn )
    {
        if ( this.conndbcenbdi != null && this.bSetConnection == false )
			this.refPool.freeConnection( "dbcenbdi", "CENBDM_SEL_GET_FORMULAS", this.conndbcenbdi );
			
    	this.conndbcenbdi = conn;
        this.bSetConnection = true;
    }

    /**
     * Always a single entry of 0, matching the setMaxRows(0) in prepare, which sets no row limit.
     */
    public Vector getMaxNumberOfRecords()
    {
        Vector vMaxNumberOfRecords = new Vector(1);
		vMaxNumberOfRecords.add(0,new Integer(0));
		return vMaxNumberOfRecords;
    }

	public java.sql.ResultSet getResultSet( String strQueryName )
		throws NameNotFoundException
	{
		// Only this one query name is known, and any other name raises NameNotFoundException code
		// 13; it needs a prior successful execute, because vResultSet is null before that.
		if ( strQueryName.equals( "CENBDM_SEL_GET_FORMULAS" ) )
			return ( java.sql.ResultSet ) ( ( Vector ) this.vResultSet.get(0) ).get(1);
		else
			throw new NameNotFoundException( 13, strQueryName );
	}

	// Receive control public methods
	public boolean execute()
		throws GcqsQuerySystemException
	{
		// The default browse mode is forward-only.
		return execute( java.sql.ResultSet.TYPE_FORWARD_ONLY );
	}

	public boolean execute( int nBrowseMode )
		throws GcqsQuerySystemException
	{
		try
	    {
			// Unlike the argument-taking overload, this does not call closeStatements first, so it
			// keeps the held connection and uses the arguments given to init.
			prepare( nBrowseMode );
			return executeQuerys();
	    }
	    catch ( GcqsQuerySystemException ex )
	    {   
		    throw ex;
	    }
	    catch ( java.sql.SQLException ex )
	    {   
	        // SQL failures from prepare are wrapped with code -1, while framework errors pass
	        // through unchanged.
	        throw new GcqsQuerySystemException( -1, ex.toString() );
	    } 
	}

	public boolean execute( String strMethod, Vector vArgumentsParam )
		throws GcqsQuerySystemException
	{
		return execute( strMethod, vArgumentsParam, java.sql.ResultSet.TYPE_FORWARD_ONLY );
	}

	public boolean execute( String strMethod, Vector vArgumentsParam, int nBrowseMode )
		throws GcqsQuerySystemException
	{
		try
	    {
	    	// Closing first releases the previous statement and its ResultSet, and also a pool
	    	// connection, so prepare then takes a fresh one from the pool.
	    	this.closeStatements();
			//----------------------------
			this.strMethodName 	= strMethod;
			this.vArguments		= vArgumentsParam;
			//----------------------------
	    	this.prepare( nBrowseMode );
			return executeQuerys();
	    }
	    catch ( GcqsQuerySystemException ex )
	    {   
		    throw ex;
	    }
	    catch ( java.sql.SQLException ex )
	    {   
	        throw new GcqsQuerySystemException( -1, ex.toString() );
	    } 		
	}

	public Vector getResults()
	{
		return this.vResultSet;
	}
	
	public void closeStatements()
		throws java.sql.SQLException
	{
		// Failures from closing the statement and freeing the connection are collected into one
		// message, so both steps are always attempted. The statement is cleared even when a step
		// fails, and so is a pool connection.
		String strError = new String();
		boolean bError = false;
		// Close all the statements.

		try
		{
			if ( this.ps0 != null )
				ps0.close();
		}
		catch ( java.sql.SQLException sqlex )
		{
			strError = strError + "Msg=" + sqlex.getMessage() + ", Error code="
				+ sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		this.ps0 = null;
		
       // A supplied connection is neither freed nor cleared here, so later executions keep using
       // it.
       if ( this.bSetConnection == false )
       {
			//-------------------------------------------------------------------
			try 
			{ 
				if ( this.conndbcenbdi != null )
		       		this.refPool.freeConnection( "dbcenbdi", "CENBDM_SEL_GET_FORMULAS", this.conndbcenbdi ); 
			}
   			catch( Exception excp )
			{
				strError = strError + "Msg=" + excp.getMessage() + "\r\n";
				bError = true;
			}
			this.conndbcenbdi = null;
       }
       //-------------------------------------------------------------------
		if ( bError )
		{	
			// The collected messages surface in one SQLException, and only after both cleanup
			// steps have run.
			throw new java.sql.SQLException( strError );
		}
	}

	// Internal private methods 
	private void prepare( int nBrowseMode )
		throws java.sql.SQLException, GcqsQuerySystemException
	{
	    // Validate the number of arguments
	    if ( this.vArguments.size() != 1 )
	    	throw new GcqsQuerySystemException( 6,
	        										"Arguments blocks and number queries do not match" );
   		//----------------------------------------------------------------
		
        if ( this.conndbcenbdi == null )
			this.conndbcenbdi = this.refPool.getConnection( "dbcenbdi", " getClass().getName()" );
         
    	//----------------------------------------------------------------
		// Making the prepareStatements

		this.ps0 = this.conndbcenbdi.prepareStatement( 
		"SELECT SUBSTR(TO_CHAR(FORMED.COD_FOR,'FM9999999990'),1,10) AS CODIGO,"+
		"    FORMU.DES_FOR AS DESCRIPCION,"+
		"    TO_CHAR(FORMED.FECHA_DESDE,'YYYY-MM-DD') AS FECHA_DESDE,"+
		"    TO_CHAR(FORMED.FECHA_HASTA,'YYYY-MM-DD') AS FECHA_HASTA,"+
		"    SUBSTR(TO_CHAR(FORMU.COD_FOR_MOD,'FM9999999990'),1,10) AS CODIGO_MODULO"+
		"   FROM CENBDM_MEDIDAS_FOR FORMED,"+
		"    CENBDT_FOR FORMU"+
		"   WHERE FORMED.COD_MEDIDA = FORMED.COD_MEDIDA AND"+
		"    FORMED.COD_MEDIDA = ? AND"+
		"    FORMU.COD_FOR = FORMU.COD_FOR AND"+
		"    FORMU.COD_FOR = FORMED.COD_FOR"+
		"   ORDER BY FORMED.FECHA_DESDE DESC",
		    			nBrowseMode, 
		    			java.sql.ResultSet.CONCUR_READ_ONLY );
		// The statement returns, for the bound measure code, each formula's code and module code
		// as text of at most 10 characters, its description, and its validity dates as YYYY-MM-DD,
		// with the newest start date first.
		ps0.setMaxRows( 0 );
   	}

	private boolean executeQuerys()
	    throws GcqsQuerySystemException
	{
	    try
	    {
	        Vector vResultSetAux 	= new Vector(1);
	        Vector vResultSetQuery	= null;
		    //----------------------------------------------------------------
			// Bind the query arguments
			Vector vQueryArgument = (Vector) this.vArguments.get( 0 );
	        // Exactly one value is required; any other count raises code 1.
	        if ( vQueryArgument.size() == 1 )
			{
				// The code goes through Double before truncation, so "42" and "42.7" both bind 42;
				// a non-numeric string fails and is reported as code -2.
				ps0.setLong( 1, ( new Double( ( String ) vQueryArgument.get( 0 ) ).longValue() ) );
	        }
	        else
	        	throw new GcqsQuerySystemException( 1,
				   										"Invalid number of arguments" );
	        //----------------------------------------------------------------
			vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0,"CENBDM_SEL_GET_FORMULAS");
			vResultSetQuery.add(1,ps0.executeQuery());
	        vResultSetAux.add(0,vResultSetQuery);
	        // The previous results are replaced only when the query succeeds; the stored ResultSet
	        // is still open and belongs to ps0.
	        this.vResultSet = vResultSetAux;
	        return true;
		}
	    catch ( java.sql.SQLException sqlex )
	    {   
	        throw new GcqsQuerySystemException( -1, sqlex.toString() );
	    }
	    catch ( GcqsQuerySystemException ex )
	    {   
		    throw ex;
	    }
	    catch ( Exception ex )
	    {   
	        // Any other failure, such as a ClassCastException from a wrongly shaped argument,
	        // becomes code -2.
	        throw new GcqsQuerySystemException( -2, ex.toString() );
	    }
	}

}
