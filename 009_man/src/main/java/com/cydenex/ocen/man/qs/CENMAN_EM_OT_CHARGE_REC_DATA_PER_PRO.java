/*
 * Runs one read-only query that reads the CENMAN_EM_OT_PR_RRHH_PROPIO rows of a work order, and
 * returns its result set under the name CENMAN_EM_OT_OWNCOSTQUERY. Either init or the execute
 * overload with arguments sets the method and argument blocks. Execute then runs prepare, which
 * opens a pool connection and builds the statement, and executeQuerys, which binds the single id
 * and stores the result. The statement, connection and results stay in instance state until
 * closeStatements closes the statement and returns a pooled connection. A connection from
 * setConnection is never returned here.
 */
package com.cydenex.ocen.man.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENMAN_EM_OT_CHARGE_REC_DATA_PER_PRO implements IExecutorMethod {
	
	private String 	strError 		= null; 
	private String	strMethodName	= null;
	private Vector	vArguments		= null;  // Vector of blocks parametres
	private Vector	vResultSet		= null;
	private boolean bSetConnection	= false;
	
	private java.sql.PreparedStatement psOwnCost 		= null;
	
	private	Pool   refPool = Pool.getInstance(); 	
	
	private java.sql.Connection conndbcenman	= null;
	
  public CENMAN_EM_OT_CHARGE_REC_DATA_PER_PRO(){
  } 

  /**
   * The user, profile, language and country values are not kept.
   */
  public void init( java.lang.String strMethod, java.util.Vector vArgumentValues, long lUserId, java.lang.String strUserName, long lProfileId, java.lang.String strLanguage, java.lang.String strCountry ){
  	strMethodName	= strMethod;
    vArguments		= vArgumentValues;		
  } 
 
  public void setConnection( java.sql.Connection conn ){
    if ( conn != null ) {
      // Releases any pooled connection before switching; this happens only on the first call,
      // while bSetConnection is still false.
      closeConnections();
      conndbcenman	= conn;
      bSetConnection	= true;
    }
  }
  
  /**
   * @return Vector with the maximum number of records of each result set:
   * 0 --> CENMAN_EM_OT_OWNCOSTQUERY
   */
   public Vector getMaxNumberOfRecords(){
  	// A single 0 entry for the one query in slot 0, matching the setMaxRows(0) in prepare.
  	java.util.Vector vMaxNumberOfRecords = new java.util.Vector(1);
 		vMaxNumberOfRecords.add( 0, new Integer(0)); 
  	return vMaxNumberOfRecords;
  } 
	
  public java.sql.ResultSet getResultSet( java.lang.String strQueryName )
										throws isf.domain.gcqs.NameNotFoundException 
	{
    // Only valid after a successful execute has filled vResultSet; any other name gives
    // NameNotFoundException with code 13.
    if( strQueryName.equals("CENMAN_EM_OT_OWNCOSTQUERY") ) {
      return (java.sql.ResultSet)((java.util.Vector) vResultSet.get(0)).get(1);
    }
    throw new NameNotFoundException( 13,  strQueryName );
  }
  
  public boolean execute() throws isf.util.GcqsQuerySystemException
	{
    return( execute( ResultSet.TYPE_FORWARD_ONLY ) );
	}
  
  public boolean execute(int nBrowseMode) throws isf.util.GcqsQuerySystemException
	{
    try {
	  prepare( nBrowseMode );
	  return( executeQuerys() );
    } catch ( GcqsQuerySystemException ex ) {
       throw ex;
    } catch ( SQLException ex ){
       throw new GcqsQuerySystemException( -1, ex.toString());
    }
   }
    
    public boolean execute( java.lang.String strMethod, java.util.Vector vArgumentsParam )
              throws isf.util.GcqsQuerySystemException
	{
    	return ( execute ( strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY ) );
	}

    public boolean execute( java.lang.String strMethod, java.util.Vector vArgumentsParam, int nBrowseMode )
          throws isf.util.GcqsQuerySystemException
      {
          try {
	      // Closing first releases a pooled connection, so prepare below gets a fresh one for the
	      // new arguments.
	      closeStatements();
	      strMethodName = strMethod;
	      vArguments = vArgumentsParam;
	      prepare( nBrowseMode );
	      return ( executeQuerys() );
          } catch ( GcqsQuerySystemException ex ) {
             throw ex;
          } catch ( SQLException ex ){
             throw new GcqsQuerySystemException( -1, ex.toString());
             }
        }
    public java.util.Vector getResults() 
	{
      return( vResultSet );
	}
  
  public void closeStatements() throws java.sql.SQLException {
  	strError = new String();
	boolean	bError = false;
	  
	// A failed close is recorded in strError, and the statement reference is cleared anyway.
	try { if ( psOwnCost != null ) psOwnCost.close(); } 
	catch ( SQLException sqlex ) {
		strError	+= "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" +
	 			   	sqlex.getSQLState() + "\r\n";
		bError		= true;
	}
	psOwnCost = null;
	  
	// The connection is released only when the close worked. Otherwise, or if the release fails,
	// strError becomes the exception message.
	if (!bError && closeConnections()) return;
	throw new SQLException( strError );
  }
  
  private void prepare( int nBrowseMode ) throws java.sql.SQLException , isf.util.GcqsQuerySystemException
  {
    // Exactly one argument block is required; this is checked before any connection is taken, and
    // any other count gives code 6.
    if ( vArguments.size() != 1) 
    	throw new GcqsQuerySystemException( 6 , "Arguments blocks and number queries do not match" );
    if ( !openConnections() ) throw new SQLException( strError );

    psOwnCost = conndbcenman.prepareStatement( "SELECT CENMAN_EM_OT_PR_RRHH_PROPIO.ID_RECURSO,"+   
    		"    CENMAN_EM_OT_PR_RRHH_PROPIO.COD_CATEGORIA,"+
    		"   \t CENMAN_EM_OT_PR_RRHH_PROPIO.NUM_PERSONAS,"+
    		"   \t CENMAN_EM_OT_PR_RRHH_PROPIO.TIPO_HORA,"+
    		"   \t CENMAN_EM_OT_PR_RRHH_PROPIO.NUM_HORAS,"+
    		"   \t CENMAN_EM_OT_PR_RRHH_PROPIO.IMP_HORA,"+
    		"   \t CENMAN_EM_OT_PR_RRHH_PROPIO.OPTIMIST_LOCK,"+
    		"   \t CENMAN_EM_OT_PR_RRHH_PROPIO.ACCOUNT_CODE"+
    		"   FROM CENMAN_EM_OT_PR_RRHH_PROPIO,"+
    		"   \t CENMAN_EM_ORDEN_TRABAJO"+
    		"   WHERE (CENMAN_EM_ORDEN_TRABAJO.ID_OT =CENMAN_EM_OT_PR_RRHH_PROPIO.ID_OT) AND"+
    		"   \t (CENMAN_EM_ORDEN_TRABAJO.ID_OT = ? )",
     nBrowseMode ,ResultSet.CONCUR_READ_ONLY);
    // A limit of 0 means no row limit.
    psOwnCost.setMaxRows(0);
    
  }

  private boolean openConnections() {
     boolean bOk = true;
     strError	 = new String();
     
     if(!bSetConnection){
	try { 
	   // Reuses a held connection and takes one from the dbcenman pool only when none is held and
	   // none was supplied by setConnection.
	   if(conndbcenman == null) conndbcenman 	= refPool.getConnection( "dbcenman" , "CENMAN_EM_OT_CHARGE_REC_DATA_PER_PRO" );
	} catch ( Exception excp ) { 
	    strError += "Msg=" + excp.getMessage() + "\r\n";
	    bOk =  false;
	}
    }
     return(bOk);
   }

  
  private boolean closeConnections() {
      boolean bOk = true;
      strError	 = new String();
      
      if(!bSetConnection){
	try { 
	  if(conndbcenman != null) refPool.freeConnection( "dbcenman" , "CENMAN_EM_OT_CHARGE_REC_DATA_PER_PRO", conndbcenman );
	} catch ( Exception excp ) { 
	    strError += "Msg=" + excp.getMessage() + "\r\n";
	    bOk =  false;
	}
	// Cleared even if the release failed, so the next openConnections takes a new one.
	conndbcenman = null; 
      }
      return(bOk);
    }
    
 private boolean executeQuerys() throws GcqsQuerySystemException {
   try {
    	Vector vResultSetAux = new java.util.Vector(1);
    	
     	java.util.Vector vResultOwnCost = null;
     	java.util.Vector vArgOwnCost = (java.util.Vector) vArguments.get( 0 );
     	if (  vArgOwnCost.size() == 1 ) {
        	// The one String value is parsed as a double and truncated to a long, so "7.0" binds
        	// 7. Non-numeric text or a non-String value ends in code -2, and a block of another
        	// size ends in code 1.
        	psOwnCost.setLong( 1, (Double.valueOf ((String)vArgOwnCost.get( 0 ))).longValue()  ); 
			vResultOwnCost = new java.util.Vector(2);
			vResultOwnCost.add(0, "CENMAN_EM_OT_OWNCOSTQUERY" ); 
			vResultOwnCost.add(1, psOwnCost.executeQuery() ) ;      		
     	}else{
	 		throw new GcqsQuerySystemException( 1 , "Invalid number of arguments");  
     	}
     	vResultSetAux.add(0,vResultOwnCost);
 		// Stored only after the query has run, so a failure keeps the previous results.
 		vResultSet = vResultSetAux;
     	return (true);
   } catch ( SQLException sqlex ) {
    	throw new GcqsQuerySystemException( -1, sqlex.toString() );
   } catch ( GcqsQuerySystemException ex ) {
     	throw (ex );
   } catch ( Exception ex){ 
   		throw new GcqsQuerySystemException( -2, ex.toString() );
   }
 }
}
