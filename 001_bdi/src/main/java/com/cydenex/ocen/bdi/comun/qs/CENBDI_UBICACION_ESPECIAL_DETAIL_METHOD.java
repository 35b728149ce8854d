package com.cydenex.ocen.bdi.comun.qs;

import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENBDI_UBICACION_ESPECIAL_DETAIL_METHOD implements IExecutorMethod {

	private String strError = null;
	private String strMethodName = null;
	private Vector vArguments = null;
	private Vector vResultSet = null;
	private boolean bSetConnection = false;
	private java.lang.String strLanguageUser = null;
	
	private PreparedStatement ps0 = null;
	
	private isf.db.Pool refPool = isf.db.Pool.getInstance();
	private Connection conndbcenbdi = null;

	/**
	 * For example "es" becomes "ES" and "x'y" becomes "X''Y". A null strLanguage throws here.
	 */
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
	 * A null connection is ignored. Otherwise any pooled connection is released first, and
	 * bSetConnection stays true afterwards, so this instance no longer uses the pool and the
	 * caller owns closing conn.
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
	 * The name must match exactly, and vResultSet is null until an execute succeeds.
	 */
	public ResultSet getResultSet( String strQueryName ) throws NameNotFoundException {

          // check query name
          if ( strQueryName.equals("CENBDI_UBICACION_ESPECIAL_DETAIL_QUERY") )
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
    * closeStatements runs first so a reused instance releases its old statement and pooled
    * connection before prepare opens them again.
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
	 * ps0 is cleared even if its close fails. The connection is released only after a clean close,
	 * and strError holds the message carried by the thrown SQLException.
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

		java.lang.String sQueryToken0 = "select COD_UBICACION_ESPECIAL, " + 
"CENBDT_TRASLATE_TEXT (NOM_UBICACION_ESPECIAL, 'LAN_i18N') AS NOM_UBICACION_ESPECIAL, " + 
"CENBDT_UBICACION_ESPECIAL.ID_SECUENCIAL_ELEMENTOS, " + 
"COD_FUNCIONAL, " + 
"NOM_FUNCIONAL, " + 
"MANTENIBLE " + 
", CENBDT_UBICACION_ESPECIAL.OPTIMIST_LOCK " + 
"  from CENBDT_UBICACION_ESPECIAL, " + 
"CENBDE_ELEMENTOS " + 
"  where COD_UBICACION_ESPECIAL = ? " + 
"  and (CENBDT_UBICACION_ESPECIAL.ID_SECUENCIAL_ELEMENTOS = CENBDE_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS )";

	// The language is spliced into the SQL text inside quotes rather than bound as a parameter,
	// which is why init doubles single quotes; init must run before prepare.
	sQueryToken0 = replaceLanguage( sQueryToken0, "LAN_i18N", strLanguageUser ); 
	// The default browse mode 1003 equals ResultSet.TYPE_FORWARD_ONLY, and setMaxRows(0) below
	// means no row limit.
	ps0 = conndbcenbdi.prepareStatement( sQueryToken0, nBrowseMode, ResultSet.CONCUR_READ_ONLY );
		ps0.setMaxRows(0);

	}

	
	/**
	 * Replaces every non-overlapping match from left to right, e.g. ("a LAN_i18N b LAN_i18N",
	 * "LAN_i18N", "ES") gives "a ES b ES". An empty pattern returns the input unchanged, since
	 * indexOf would match it at startIdx forever and the loop would never advance.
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
  
	
	private boolean openConnections(){

		boolean bOk = true;

		// Declare Error
		strError = new String();
               
           if ( bSetConnection  == false ) {
               
			try{
				if ( conndbcenbdi == null) 
					conndbcenbdi = refPool.getConnection( "dbcenbdi","CENBDI_UBICACION_ESPECIAL_DETAIL_METHOD" );
			} catch ( Exception excp ) {
				
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
           }

		return bOk;
		
	}

	/**
	 * conndbcenbdi is cleared after a pooled release even when freeConnection throws, so the next
	 * open takes a fresh connection.
	 */
	private boolean closeConnections(){

		boolean bOk = true;

		// Declare Error
		strError = new String();
		
           if ( bSetConnection  == false ) {
               
			try{

				if ( conndbcenbdi != null )
					refPool.freeConnection( "dbcenbdi", "CENBDI_UBICACION_ESPECIAL_DETAIL_METHOD", conndbcenbdi );
				
			} catch ( Exception excp ) {
				
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}

			conndbcenbdi = null;
	
           }

		return bOk;
		
	}

	/**
	 * Error codes are 1 for a wrong argument count, -1 for an SQL failure and -2 for anything
	 * else, such as a non-String argument. vResultSet changes only on success.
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


			ps0.setString( 1, (String)vQueryArgument.get(0) );
			
			// Create vector to store result set info
			Vector vResultSetQuery = new Vector(2);
			
			//  get query name and execute query
			vResultSetQuery.add( 0, "CENBDI_UBICACION_ESPECIAL_DETAIL_QUERY" );
			// The ResultSet stays open for the caller; closing ps0 in closeStatements closes it
			// too.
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
