/*
 * Runs two read-only lookups in a fixed order and exposes their result sets by query name. The
 * first fetches a round's work-order number and description by round id, and the second lists the
 * incidences for one work-order id. The call order is init (or the argument-taking execute), then
 * execute, then getResultSet or getResults. Each result set stays tied to its prepared statement
 * and connection until closeStatements runs. vArguments must hold two inner vectors, each with one
 * numeric string.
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

public class CENMAN_EM_INCIDENCES_LIST_DOCUMENT_ROUND implements IExecutorMethod
{
	/**
	 * Holds the error text of the latest open, close or statement-close step; each of those steps
	 * resets it first.
	 */
	private String									strError						= null;
	private String									strMethodName					= null;
	private Vector									vArguments						= null;
	private Vector									vResultSet						= null;
	/**
	 * Once setConnection sets this, it stays true, and openConnections and closeConnections no
	 * longer borrow from or return to the pool, so the caller keeps ownership.
	 */
	private boolean									bSetConnection					= false;
	private String									strLanguageUser					= null;

	private PreparedStatement						psHeader						= null;
	private PreparedStatement						psIncidences					= null;

	private Pool									refPool							= Pool.getInstance();;

	private Connection								conndbcenman					= null;


	public CENMAN_EM_INCIDENCES_LIST_DOCUMENT_ROUND()
	{}


	public void init( String	strMethod,
	                  Vector	vArgumentValues,
	                  long 	lUserId,
	                  String 	strUserName,
	                  long 	lProfileId,
	                  String	strLanguage,
	                  String	strCountry
					)
  	{
    	strMethodName		= strMethod;
    	// Upper-cased once here for the LAN_i18N substitution in prepare; a null language throws
    	// NullPointerException.
    	this.strLanguageUser= strLanguage.toUpperCase	();
    	vArguments			= vArgumentValues;
  	}

	public void setConnection( Connection conn )
  	{
   		if( conn != null )
	   	{
	     	// Runs while bSetConnection is still false, so a connection borrowed earlier from the
	     	// pool goes back to it before the caller's connection replaces it.
	     	closeConnections();
	     	conndbcenman = conn;
	     	bSetConnection = true;
    	}
  	}


  	public Vector getMaxNumberOfRecords()
  	{
    	Vector vMaxNumberOfRecords = new Vector(2);

    	vMaxNumberOfRecords.add( 0, new Integer(0) );
    	vMaxNumberOfRecords.add( 1, new Integer(0) );

    	return vMaxNumberOfRecords;
  	}
	

  	public ResultSet getResultSet( String strQueryName )
			         throws NameNotFoundException
	{
	    // Lookup is by fixed position, 0 for the header and 1 for the incidences; calling it
	    // before a successful execute dereferences a null vResultSet.
	    if( strQueryName.equals( "CENMAN_EM_ELEMENT_LIST_DOCUMENT_ROUND_HEADER_QUERY" ) )
	      	return (ResultSet)( ( (Vector)vResultSet.get(0) ).get(1) );
	   
		else if( strQueryName.equals( "CENMAN_EM_LISTA_INCIDENCIAS_QUERY" ) )
	      	return (ResultSet)( ( (Vector)vResultSet.get(1) ).get(1) );
	      
		else
			throw new NameNotFoundException( 13, strQueryName );
	}


	public boolean execute() throws GcqsQuerySystemException
  	{
   		return execute(ResultSet.TYPE_FORWARD_ONLY);
  	}

	/**
	 * Uses the arguments stored by init and does not call closeStatements first.
	 */
	public boolean execute( int nBrowseMode ) throws GcqsQuerySystemException
	{
		try
		{
			prepare( nBrowseMode );

			return executeQuerys();
		}	         
	    catch( GcqsQuerySystemException ex ) { throw ex; }
	    catch( SQLException ex )             { throw new GcqsQuerySystemException( -1, ex.toString() ); }
    }


	public boolean execute( String strMethod, Vector vArgumentsParam ) throws GcqsQuerySystemException
	{
		return execute( strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY );
	}

  	public boolean execute( String strMethod, Vector vArgumentsParam, int nBrowseMode ) throws GcqsQuerySystemException
	{
	    try
	    {
			// Closes earlier statements and, for a pooled connection, releases it; prepare then
			// borrows again. A failure here stops the run and surfaces as code -1.
			closeStatements();
	    	strMethodName = strMethod;
	    	vArguments    = vArgumentsParam;
			prepare( nBrowseMode );

			return executeQuerys();
	    }
	    catch( GcqsQuerySystemException ex ) { throw ex; }
	    catch( SQLException ex )             { throw new GcqsQuerySystemException( -1, ex.toString() ); }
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
		    if( psHeader != null ) psHeader.close();
		}
	    catch( SQLException sqlex )
	    {
    		strError += "Msg="+ sqlex.getMessage()	+", Error code="+ sqlex.getErrorCode() +", State="+ sqlex.getSQLState() +"\r\n";
    		bError = true;
	    }
	    // Reset even when close failed, so the next prepare starts without a stale reference.
	    psHeader = null;
	    
		try
		{ 
		    if( psIncidences != null ) psIncidences.close();
		}
	    catch( SQLException sqlex )
	    {
    		strError += "Msg="+ sqlex.getMessage()	+", Error code="+ sqlex.getErrorCode() +", State="+ sqlex.getSQLState() +"\r\n";
    		bError = true;
	    }
	    psIncidences = null;

	    // When a statement close failed, the message holds those errors. Otherwise
	    // closeConnections runs, resets strError and reports only its own failure.
	    if( bError || !closeConnections() ) throw new SQLException( strError );
	}


	private void prepare( int nBrowseMode ) throws SQLException, GcqsQuerySystemException
  	{
    	//Checking arguments
    	if( vArguments.size() != 2 )
      		throw new GcqsQuerySystemException( 6, "Arguments blocks and number queries do not match" );

		// The argument-count check runs before this, so a bad argument shape never borrows a
		// connection.
		if( !openConnections() ) throw new SQLException( strError );

		String strQuery = "SELECT "+
		  "  \t CENMAN_EM_RONDAS.NUM_OT , "+
		  "  \t CENMAN_EM_RONDAS.DES_TRABAJO "+
		  "  FROM "+
		  "  \t CENMAN_EM_RONDAS "+
		  "  WHERE "+
		  "  \t CENMAN_EM_RONDAS.ID_RONDA = ?";

		strQuery = replaceLanguage( strQuery, "LAN_i18N", strLanguageUser );
		
		psHeader = conndbcenman.prepareStatement( strQuery, nBrowseMode, ResultSet.CONCUR_READ_ONLY );
		// A limit of 0 means no row cap in JDBC.
		psHeader.setMaxRows( 0 );
					      	
		strQuery = "select num_incidencia , des_incidencia   ";
		strQuery+= "from CENMAN_EM_OT_INCIDENCIAS   ";
		strQuery+= "where id_ot = ?";

		strQuery = replaceLanguage( strQuery, "LAN_i18N", strLanguageUser );
		
		psIncidences = conndbcenman.prepareStatement( strQuery, nBrowseMode, ResultSet.CONCUR_READ_ONLY );
		psIncidences.setMaxRows( 0 );			
	}

	public static String replaceLanguage( String in, String old, String cur )
	{
		// Without this guard, indexOf with an empty pattern returns startIdx every time and the
		// loop never advances. Example: "A_LAN_i18N_B" with cur "ES" gives "A_ES_B"; every
		// non-overlapping match is replaced from left to right.
		if( old.equals("") ) return in;
			
		StringBuffer out = new StringBuffer();
		int startIdx=0, idxOld=0;
		while ( (idxOld = in.indexOf(old, startIdx) ) >= 0 )
		{
			out.append( in.substring(startIdx, idxOld) );
			out.append( cur );
			startIdx = idxOld + old.length();
		}
		out.append( in.substring(startIdx) );
		
		return out.toString();
	}
  	
	
	private boolean openConnections()
	{
	    boolean bOk = true;
	    strError = new String();

		// Borrows only when no caller connection is set and none is held; any pool failure becomes
		// false plus text in strError.
		if( !bSetConnection )
    		try
    		{
    			if( conndbcenman == null )
            		conndbcenman = refPool.getConnection( "dbcenman", "CENMAN_EM_INCIDENCES_LIST_DOCUMENT_ROUND" );
    		}
    		catch( Exception excp ) { strError += "Msg="+ excp.getMessage() +"\r\n"; bOk = false; }

    	return bOk;
	}


	private boolean closeConnections()
	{
	    boolean bOk = true;
    	strError = new String();

		// With a caller-supplied connection, nothing is freed and the result is true.
		if( !bSetConnection )
		{
	    	try
	    	{
				if( conndbcenman != null )
	     			refPool.freeConnection( "dbcenman", "CENMAN_EM_INCIDENCES_LIST_DOCUMENT_ROUND", conndbcenman );
	    	}
	    	catch( Exception excp ) { strError += "Msg="+ excp.getMessage() +"\r\n"; bOk = false; }

			conndbcenman = null;
		}

		return bOk;
	}

	  
	private boolean executeQuerys() throws GcqsQuerySystemException
	{
	    try
	    {
	    	Vector vResultSetAux = new Vector(2);
	    
			// CENMAN_EM_ELEMENT_LIST_DOCUMENT_ROUND_HEADER_QUERY: [ idRonda ]
			Vector vQueryArgument = (Vector)vArguments.get(0);
		
			if( vQueryArgument.size() == 1 )
	  		{
	    		// The id is parsed as a Double and truncated, so "42.9" binds 42 and "1e3" binds
	    		// 1000. Non-numeric text raises NumberFormatException, reported as code -2.
	    		psHeader.setLong( 1, new Double((String)vQueryArgument.get(0)).longValue() );				
	    
				Vector vHeaderResultSet = new Vector(2);
  				vHeaderResultSet.add( 0, "CENMAN_EM_ELEMENT_LIST_DOCUMENT_ROUND_HEADER_QUERY" );
  				vHeaderResultSet.add( 1, psHeader.executeQuery() );
        
				vResultSetAux.add(0, vHeaderResultSet );
	  		}
	  		else
	    		throw new GcqsQuerySystemException( 1, "Invalid number of arguments" );
       
            // CENMAN_EM_LISTA_INCIDENCIAS_QUERY: [ idOt ]
			Vector vIncidencesArgument = (Vector)vArguments.get(1);
		
			if( vIncidencesArgument.size() == 1 )
			{
				psIncidences.setLong( 1, new Double((String)vIncidencesArgument.get(0)).longValue() );				
					
				Vector vIncidencesResultSet = new Vector(2);
				vIncidencesResultSet.add( 0, "CENMAN_EM_LISTA_INCIDENCIAS_QUERY" );
				vIncidencesResultSet.add( 1, psIncidences.executeQuery() );
				
				vResultSetAux.add(1, vIncidencesResultSet );
			}
			else
				throw new GcqsQuerySystemException( 1, "Invalid number of arguments" );
                     
	      	// Assigned only after both queries succeed, so a failure leaves the previous results
	      	// in place. Each entry is a pair of query name and ResultSet.
	      	vResultSet = vResultSetAux;

	      	return true;
	    }
	    catch( SQLException sqlex ) { throw new GcqsQuerySystemException( -1, sqlex.toString() ); }
	    catch( GcqsQuerySystemException ex ) { throw ex; }
    	catch( Exception ex) { throw new GcqsQuerySystemException( -2, ex.toString() );	}
	}

	
}
