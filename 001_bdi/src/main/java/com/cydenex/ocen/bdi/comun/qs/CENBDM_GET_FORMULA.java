package com.cydenex.ocen.bdi.comun.qs;

import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENBDM_GET_FORMULA implements IExecutorMethod {

	private String strError = null;
	private String strMethodName = null;
	private Vector vArguments = null;
	private Vector vResultSet = null;
	private boolean bSetConnection = false;
	
	private PreparedStatement ps0 = null;
	
	private isf.db.Pool refPool = isf.db.Pool.getInstance();
	private Connection conndbcenbdi = null;

	public void init( String strMethod, 
		               Vector vArgumentValues, 
		               long lUserId, 
		               String strUserName,
		               long lProfileId, 
		               String strLanguage,
		               String strCountry 
		             ){

			// set method name to execute
			strMethodName = strMethod;


			// set arguments values 
			vArguments = vArgumentValues;
	
		}

	/**
	 * Null is ignored. Otherwise any pooled connection is released and the instance switches for
	 * good to the supplied one, which the caller must close.
	 */
	public void setConnection( Connection conn ){

		if ( conn != null ) {
		
			// to close current connection
			closeConnections();
		
			// set new connection
			conndbcenbdi = conn;
			
			// set flag no open connection
			bSetConnection = true;
		}

	}

	public java.util.Vector getMaxNumberOfRecords(){

	    // create Vector to Store Maximum number of records by query
	    Vector vMaxNumberOfRecords = new Vector(1);
	    vMaxNumberOfRecords.add(0,new Integer(0));

	    return vMaxNumberOfRecords;
	}

	/**
	 * The query name equals the class name here, and vResultSet is null until an execute succeeds.
	 */
	public ResultSet getResultSet( String strQueryName ) throws NameNotFoundException {

          // check query name
          if ( strQueryName.equals("CENBDM_GET_FORMULA") )
             return(( ResultSet ) (( Vector ) vResultSet.get(0)).get(1));

          throw new NameNotFoundException(13, strQueryName);
	    
	}

	public boolean execute() throws GcqsQuerySystemException {

		// 1003 is ResultSet.TYPE_FORWARD_ONLY, passed as the result-set type.
		return execute( 1003 );

	}

   public boolean execute( int nBrowseMode ) throws GcqsQuerySystemException {

	try {
	
                  // prepare statements 
		prepare( nBrowseMode );

		// execute method
		return executeQuerys();
	
	} catch ( GcqsQuerySystemException ex ) {
	    
	    throw ex;
	    
	} catch ( SQLException ex ) {
	    
	    throw new GcqsQuerySystemException( -1, ex.toString() );
	    
	}
    }

   public boolean execute( String strMethod, Vector vArgumentsParam ) throws GcqsQuerySystemException {

                // Execute metod (default Browser mode)
		return execute( strMethod, vArgumentsParam, 1003 );

	}

   /**
    * closeStatements runs first so reuse frees the old statement and pooled connection before
    * prepare takes new ones.
    */
   public boolean execute( String strMethod, Vector vArgumentsParam, int nBrowseMode ) throws GcqsQuerySystemException {

	try {
		
                /*
                 * close prepared statement and connection if it is necessary
                 * because the method instance has been reused  
                 */
                closeStatements();
                  
		// set method name and arguments 
		strMethodName = strMethod;
		vArguments    = vArgumentsParam; 

                // prepare statements 
		prepare( nBrowseMode );

		// execute method
		return executeQuerys();
	
	} catch ( GcqsQuerySystemException ex ) {
	    
	    throw ex;
	    
	} catch ( SQLException ex ) {
	    
	    throw new GcqsQuerySystemException( -1, ex.toString() );
	    
	}

	}

	public Vector getResults(){

		// get result 
		return vResultSet;

	}

	/**
	 * ps0 is always cleared. The connection goes back to the pool only after a clean statement
	 * close, and the thrown message is whatever strError collected.
	 */
	public void closeStatements() throws SQLException {

		// Declare Error
		strError = new String();

		// Declare flag error
		boolean bError = false;
		
		try{
			
			if ( ps0 != null ) ps0.close();
			
		} catch ( SQLException sqlex ) {
		    
		    strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";     
	    
		    // set flag error
		    bError = true;

		}

		// set to null
		ps0 = null;
		

		// close connections only if it is necessary
		if (( bError == false ) && ( closeConnections() == true )) return;

		// launch SQLException
		throw new SQLException( strError );
		
	}


	private void prepare( int nBrowseMode ) throws SQLException, GcqsQuerySystemException {
        
               // Querys args size
		if ( vArguments.size() != 1 )
			throw new GcqsQuerySystemException (6, "Arguments blocks and number queries do not match");

	
		// open current connection
		if ( openConnections() == false ) 
			throw new SQLException( strError );

		// This SQL has no language token and needs no replacement. Placeholder 1 is COD_MEDIDA and
		// placeholder 2 is COD_FOR. CODIGO is COD_FOR as unpadded text (FM), cut to at most 10
		// characters, so 42 gives "42".
		ps0 = conndbcenbdi.prepareStatement( "SELECT DISTINCT (SUBSTR(TO_CHAR(A.COD_FOR,'FM9999999990'),1,10)) AS CODIGO,                                   B.DES_FOR AS DESCRIPCION                     FROM    CENBDM_MEDIDAS_FOR A,                                   CENBDT_FOR B        WHERE  A.COD_MEDIDA = A.COD_MEDIDA AND                                   A.COD_FOR = A.COD_FOR AND                                   B.COD_FOR =  B.COD_FOR AND                                   A.COD_FOR = B.COD_FOR  AND                        A.COD_MEDIDA = ? AND                                   A.COD_FOR = ?", nBrowseMode, ResultSet.CONCUR_READ_ONLY );
		ps0.setMaxRows(0);

	}

	
	private boolean openConnections(){

		boolean bOk = true;

		// Declare Error
		strError = new String();
               
           if ( bSetConnection  == false ) {
               
			try{
				if ( conndbcenbdi == null) 
					conndbcenbdi = refPool.getConnection( "dbcenbdi","CENBDM_GET_FORMULA" );
			} catch ( Exception excp ) {
				
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
           }

		return bOk;
		
	}

	/**
	 * conndbcenbdi is cleared after a pooled release even if freeConnection throws. Nothing
	 * happens for a supplied connection.
	 */
	private boolean closeConnections(){

		boolean bOk = true;

		// Declare Error
		strError = new String();
		
           if ( bSetConnection  == false ) {
               
			try{

				if ( conndbcenbdi != null )
					refPool.freeConnection( "dbcenbdi", "CENBDM_GET_FORMULA", conndbcenbdi );
				
			} catch ( Exception excp ) {
				
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}

			conndbcenbdi = null;
	
           }

		return bOk;
		
	}

	/**
	 * vArguments must be [[codMedida, codFor]], with exactly two values or the run fails with code
	 * 1. SQL failures give -1 and anything else -2. vResultSet changes only on success.
	 */
	private boolean executeQuerys() throws GcqsQuerySystemException {

		try{

			// create DataStructure to store ResultSets
			Vector vResultSetAux = new Vector(1);

			// get argument for query token query
			Vector vQueryArgument = (Vector)vArguments.get(0);
			
			// check number of arguments
			if ( vQueryArgument.size() != 2 )
				throw new GcqsQuerySystemException ( 1, "Invalid number of arguments" );


			// Both codes arrive as Strings and are parsed as Double, then truncated. ["7", "3.0"]
			// binds COD_MEDIDA 7 and COD_FOR 3. Non-numeric text fails with code -2.
			ps0.setLong( 1, (new Double((String)vQueryArgument.get(0))).longValue() );
			ps0.setLong( 2, (new Double((String)vQueryArgument.get(1))).longValue() );
			
			// Create vector to store result set info
			Vector vResultSetQuery = new Vector(2);
			
			//  get query name and execute query
			vResultSetQuery.add( 0, "CENBDM_GET_FORMULA" );
			// Closing ps0 in closeStatements also closes this ResultSet.
			vResultSetQuery.add( 1, ps0.executeQuery() );
			// add query result info to store DataStructure
			vResultSetAux.add( 0, vResultSetQuery );

			// set query result
			vResultSet = vResultSetAux;

			return true;

	
		} catch ( SQLException sqlex ) {

		    throw new GcqsQuerySystemException( -1, sqlex.toString() );

		} catch ( GcqsQuerySystemException ex ) {

		    throw ex;
			
		} catch ( Exception ex ) {

		    throw new GcqsQuerySystemException( -2, ex.toString() );
			
		}

	}
}
