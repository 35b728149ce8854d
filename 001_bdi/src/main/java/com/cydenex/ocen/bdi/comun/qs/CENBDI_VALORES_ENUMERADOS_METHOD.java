package com.cydenex.ocen.bdi.comun.qs;

import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENBDI_VALORES_ENUMERADOS_METHOD implements IExecutorMethod {

	private String strError = null;
	private String strMethodName = null;
	private Vector vArguments = null;
	private Vector vResultSet = null;
	private boolean bSetConnection = false;
	private java.lang.String strLanguageUser = null;
	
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

			// set language user (quotes escaped, it is placed inside an SQL literal)
			strLanguageUser = strLanguage.toUpperCase().replace("'", "''");

			// set arguments values 
			vArguments = vArgumentValues;
	
		}

	/**
	 * Null is ignored. A supplied connection replaces any pooled one, which is released first, and
	 * sets bSetConnection for good. From then on the pool is never used, and the caller closes
	 * conn.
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

	public ResultSet getResultSet( String strQueryName ) throws NameNotFoundException {

          // check query name
          if ( strQueryName.equals("CENBDI_VALORES_ENUMERADOS_QUERY") )
             return(( ResultSet ) (( Vector ) vResultSet.get(0)).get(1));

          throw new NameNotFoundException(13, strQueryName);
	    
	}

	public boolean execute() throws GcqsQuerySystemException {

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
    * Closing first lets a reused instance return its statement and pooled connection before new
    * ones are prepared.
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
	 * ps0 is nulled whatever happens. The connection is released only if the statement closed
	 * cleanly, and any message gathered ends up in the thrown SQLException.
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


	/**
	 * One argument block is expected per query. A pool failure becomes an SQLException carrying
	 * strError.
	 */
	private void prepare( int nBrowseMode ) throws SQLException, GcqsQuerySystemException {
        
               // Querys args size
		if ( vArguments.size() != 1 )
			throw new GcqsQuerySystemException (6, "Arguments blocks and number queries do not match");

	
		// open current connection
		if ( openConnections() == false ) 
			throw new SQLException( strError );

		java.lang.String sQueryToken0 = "select COD_ENUMERADO, " + 
"  CENBDT_TRASLATE_TEXT (VALOR, 'LAN_i18N') as VALOR, " + 
"  OPTIMIST_LOCK " + 
"  from CENBDT_VALORES_ENUMERADOS " + 
"  where ID_ENUMERADO = ?";

	// The language lands inside quotes in the SQL text, hence the quote doubling in init; init
	// must run first.
	sQueryToken0 = replaceLanguage( sQueryToken0, "LAN_i18N", strLanguageUser ); 
	// The default mode 1003 is ResultSet.TYPE_FORWARD_ONLY, and setMaxRows(0) leaves rows
	// unlimited.
	ps0 = conndbcenbdi.prepareStatement( sQueryToken0, nBrowseMode, ResultSet.CONCUR_READ_ONLY );
		ps0.setMaxRows(0);

	}

	
	/**
	 * Replacement is non-overlapping and left to right, e.g. ("'LAN_i18N'", "LAN_i18N", "EN")
	 * gives "'EN'". An empty pattern returns early, since indexOf("") would match at startIdx
	 * forever and never advance.
	 */
	public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern){
		 if ( aOldPattern.equals("") ) {
		   return aInput;
		 }
		 
		 StringBuffer result = new StringBuffer();
		 //startIdx and idxOld delimit various chunks of aInput; these 
		 //chunks always end where aOldPattern begins
		 int startIdx = 0;
		 int idxOld = 0;
		 while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0){
		 //grab a part of aInput which does not include aOldPattern
		   result.append(aInput.substring(startIdx, idxOld));
		 //add aNewPattern to take place of aOldPattern
		   result.append(aNewPattern);
		 
		 //reset the startIdx to just after the current match, to see 
		 //if there are any further matches
		   startIdx = idxOld + aOldPattern.length();
		 }
		 //the final chunk will go to the end of aInput
		 result.append(aInput.substring(startIdx));
		 return result.toString();
	}
  
	
	/**
	 * An existing connection is kept, and the pool is never called after setConnection. Failure is
	 * reported through the return value and strError.
	 */
	private boolean openConnections(){

		boolean bOk = true;

		// Declare Error
		strError = new String();
               
           if ( bSetConnection  == false ) {
               
			try{
				if ( conndbcenbdi == null) 
					conndbcenbdi = refPool.getConnection( "dbcenbdi","CENBDI_VALORES_ENUMERADOS_METHOD" );
			} catch ( Exception excp ) {
				
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
           }

		return bOk;
		
	}

	private boolean closeConnections(){

		boolean bOk = true;

		// Declare Error
		strError = new String();
		
           if ( bSetConnection  == false ) {
               
			try{

				if ( conndbcenbdi != null )
					refPool.freeConnection( "dbcenbdi", "CENBDI_VALORES_ENUMERADOS_METHOD", conndbcenbdi );
				
			} catch ( Exception excp ) {
				
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}

			conndbcenbdi = null;
	
           }

		return bOk;
		
	}

	/**
	 * vArguments must be [[id]]. Error codes are 1 for a wrong count, -1 for SQL and -2 for
	 * anything else. On failure the previous vResultSet remains.
	 */
	private boolean executeQuerys() throws GcqsQuerySystemException {

		try{

			// create DataStructure to store ResultSets
			Vector vResultSetAux = new Vector(1);

			// get argument for query token query
			Vector vQueryArgument = (Vector)vArguments.get(0);
			
			// check number of arguments
			if ( vQueryArgument.size() != 1 )
				throw new GcqsQuerySystemException ( 1, "Invalid number of arguments" );


			// The id arrives as a String and is parsed as a Double, then truncated. So "12" and
			// "12.9" both bind 12, and "1e3" binds 1000. Non-numeric text fails with code -2.
			ps0.setLong( 1, (new Double((String)vQueryArgument.get(0))).longValue()  );
			
			// Create vector to store result set info
			Vector vResultSetQuery = new Vector(2);
			
			//  get query name and execute query
			vResultSetQuery.add( 0, "CENBDI_VALORES_ENUMERADOS_QUERY" );
			// Closing ps0 later also closes this ResultSet, so read it before the next
			// execute(String, Vector).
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
