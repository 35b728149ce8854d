/*
 * Runs four read-only lookups for one work order on a dbcenman connection and returns their result
 * sets by query name. A caller calls init, or the execute overload that takes a method and
 * arguments, and then execute. Execute builds the four prepared statements in prepare, then binds
 * and runs them in executeQuerys, and getResultSet or getResults read the stored results. The
 * statements, connection and result vector are instance state, so the result sets stay usable only
 * until closeStatements closes the statements and returns a pooled connection. A connection given
 * to setConnection is used instead of the pool and is never released here.
 */
package com.cydenex.ocen.man.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENMAN_EM_OT_CHARGE_REC_DATA_PER_EXT implements IExecutorMethod {
	
	/**
	 * Reset at the start of each open, close or release step; it collects that step's messages and
	 * becomes the text of the SQLException that follows.
	 */
	private String 	strError 		= null; 
	private String	strMethodName	= null;
	/**
	 * Must hold exactly four blocks, one per query in order 0 to 3, and each block must be a
	 * Vector with a single String value.
	 */
	private Vector	vArguments		= null;  // Vector of blocks parametres
	/**
	 * Set only after all four queries have run. Entry i is a two-element Vector holding the query
	 * name and its ResultSet, in the same order as getMaxNumberOfRecords.
	 */
	private Vector	vResultSet		= null;
	/**
	 * When true, the connection came from setConnection, so openConnections and closeConnections
	 * neither take it from nor return it to the pool.
	 */
	private boolean bSetConnection	= false;
	private String	strLanguageUser = null;
	
	private java.sql.PreparedStatement psExternalAdminCost 			= null;
	private java.sql.PreparedStatement psExternalAdminCostData 		= null;
	private java.sql.PreparedStatement psCashSettlementCost 		= null;
	private java.sql.PreparedStatement psAdminCostTotal 			= null;
	
	private	Pool   refPool = Pool.getInstance(); 	
	
	private java.sql.Connection conndbcenman	= null;
	
  public CENMAN_EM_OT_CHARGE_REC_DATA_PER_EXT(){
  } 

  public void init( java.lang.String strMethod, java.util.Vector vArgumentValues, long lUserId, java.lang.String strUserName, long lProfileId, java.lang.String strLanguage, java.lang.String strCountry ){
  	strMethodName	= strMethod;
  	// Upper-cased once here for the language substitution in prepare; a null language would throw.
  	strLanguageUser = strLanguage.toUpperCase();
    vArguments		= vArgumentValues;				
  } 
 
  public void setConnection( java.sql.Connection conn ){
    if ( conn != null ) {
      // Releases any connection this object took from the pool before switching to the caller's
      // one. This runs while bSetConnection is still false, so only the first call releases
      // anything.
      closeConnections();
      conndbcenman	= conn;
      bSetConnection	= true;
    }
  }
  
  /**
   * @return Vector with the maximum number of records of each result set:
   * 0 --> CENMAN_EM_OT_EXTERNALADMINCOSTQUERY
   * 1 --> CENMAN_EM_OT_EXTERNALADMINCOSTDATAQUERY
   * 2 --> CENMAN_EM_OT_EXTCASHSETTLEMENTCOSTQUERY
   * 3 --> CENMAN_EM_OT_EXTADMINCOSTTOTALQUERY
   */
   public Vector getMaxNumberOfRecords(){
  	// Each of the four entries is 0, matching the setMaxRows(0) given to every statement in
  	// prepare.
  	java.util.Vector vMaxNumberOfRecords = new java.util.Vector(4);
 		vMaxNumberOfRecords.add( 0, new Integer(0)); 
 		vMaxNumberOfRecords.add( 1, new Integer(0)); 
 		vMaxNumberOfRecords.add( 2, new Integer(0)); 			
    	vMaxNumberOfRecords.add( 3, new Integer(0));
  	return vMaxNumberOfRecords;
  } 
	
  public java.sql.ResultSet getResultSet( java.lang.String strQueryName )
										throws isf.domain.gcqs.NameNotFoundException 
	{
    // Reads slot 1 of the matching vResultSet entry, so it only works after execute has succeeded;
    // any other name raises NameNotFoundException with code 13.
    if( strQueryName.equals("CENMAN_EM_OT_EXTERNALADMINCOSTQUERY") ) {
      return (java.sql.ResultSet)((java.util.Vector) vResultSet.get(0)).get(1);
    }else if( strQueryName.equals("CENMAN_EM_OT_EXTERNALADMINCOSTDATAQUERY") ) {
      return (java.sql.ResultSet)((java.util.Vector) vResultSet.get(1)).get(1);    	
    }else if( strQueryName.equals("CENMAN_EM_OT_EXTCASHSETTLEMENTCOSTQUERY") ) {
      return (java.sql.ResultSet)((java.util.Vector) vResultSet.get(2)).get(1);    	    	
    }else if( strQueryName.equals("CENMAN_EM_OT_EXTADMINCOSTTOTALQUERY") ) {
      return (java.sql.ResultSet)((java.util.Vector) vResultSet.get(3)).get(1);    	    	    	
    }
    throw new NameNotFoundException( 13,  strQueryName );
  }
  
  public boolean execute() throws isf.util.GcqsQuerySystemException
	{
    return( execute( ResultSet.TYPE_FORWARD_ONLY ) );
	}
  
  /**
   * SQL failures from prepare are wrapped with code -1, while a GcqsQuerySystemException passes
   * through unchanged.
   */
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
    
  public boolean execute( java.lang.String strMethod, java.util.Vector vArgumentsParam ) throws isf.util.GcqsQuerySystemException
	{
    	return ( execute ( strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY ));
	}

  public boolean execute( java.lang.String strMethod, java.util.Vector vArgumentsParam, int nBrowseMode ) throws isf.util.GcqsQuerySystemException
  {
    try {
    	// Closes the old statements and releases a pooled connection first, so prepare opens a
    	// fresh one for the new method and arguments.
    	closeStatements();
      	strMethodName = strMethod;
      	vArguments = vArgumentsParam;
      	prepare( nBrowseMode );
      	return(executeQuerys());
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
  	// Each statement is closed in its own try, so one failure still lets the others close; the
  	// messages pile up in strError.
  	strError = new String();
	boolean	bError = false;
	  
	try { if ( psExternalAdminCost != null ) psExternalAdminCost.close(); } 
	catch ( SQLException sqlex ) {
		strError	+= "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" +
	 			   	sqlex.getSQLState() + "\r\n";
		bError		= true;
	}
	psExternalAdminCost = null;
	
	try { if ( psExternalAdminCostData != null ) psExternalAdminCostData.close(); } 
	catch ( SQLException sqlex ) {
		strError	+= "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" +
	 			   	sqlex.getSQLState() + "\r\n";
		bError		= true;
	}
	psExternalAdminCostData = null;
	  
	try { if ( psCashSettlementCost != null ) psCashSettlementCost.close(); } 
	catch ( SQLException sqlex ) {
		strError	+= "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" +
	 			   	sqlex.getSQLState() + "\r\n";
		bError		= true;
	}
	psCashSettlementCost = null;

	try { if ( psAdminCostTotal != null ) psAdminCostTotal.close(); } 
	catch ( SQLException sqlex ) {
		strError	+= "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" +
	 			   	sqlex.getSQLState() + "\r\n";
		bError		= true;
	}
	psAdminCostTotal = null;
	  
	// Because of short-circuit evaluation, the connection is released only when all four closes
	// worked. Otherwise, or if the release fails, the SQLException carries the failed step's
	// messages.
	if (!bError && closeConnections()) return;
	throw new SQLException( strError );
  }
  
  private void prepare( int nBrowseMode ) throws java.sql.SQLException , isf.util.GcqsQuerySystemException
  {
    // Uses the Oracle (+) outer join, so the work order row for the given ID_OT is returned even
    // without a matching price table; the price columns are then null.
    String sQueryToken0 = "SELECT CENMAN_EM_ORDEN_TRABAJO.ID_PEDIDO , "	+		
						  "  CENMAN_CONTR_CUADRO_PRECIOS.ID_CUADRO , "		+		
						  "  CENMAN_CONTR_CUADRO_PRECIOS.COD_CATEGORIA , "	+		
						  "  CENMAN_CONTR_CUADRO_PRECIOS.TIPO_HORA "			+	
						  "  FROM CENMAN_CONTR_CUADRO_PRECIOS , CENMAN_EM_ORDEN_TRABAJO " 	+	
						  "  WHERE " 	+		
						  "   ( CENMAN_CONTR_CUADRO_PRECIOS.ID_CUADRO ( + ) = CENMAN_EM_ORDEN_TRABAJO.ID_CUADRO ) " 	+			
						  "AND "  +
						  "   ( CENMAN_EM_ORDEN_TRABAJO.ID_OT =? )";
  	  
    // Checked before the connection is opened, so a wrong block count fails with code 6 without
    // touching the pool.
    if ( vArguments.size() != 4) 
    	throw new GcqsQuerySystemException( 6 , "Arguments blocks and number queries do not match" );
    // The prepareStatement calls below need the connection, so opening must succeed first; on
    // failure, strError holds the pool's message.
    if ( !openConnections() ) throw new SQLException( strError );

    sQueryToken0 = CENMAN_EM_OT_CHARGE_REC_DATA_PER_EXT.replaceLanguage(sQueryToken0, "LAN_i18N", strLanguageUser);	     
    
     
    // nBrowseMode is the ResultSet type, TYPE_FORWARD_ONLY from the plain execute overloads, and
    // every statement is read-only.
    psExternalAdminCost = conndbcenman.prepareStatement( sQueryToken0, nBrowseMode ,ResultSet.CONCUR_READ_ONLY);
    // A limit of 0 means no limit on the rows returned.
    psExternalAdminCost.setMaxRows(0);
    
    
    String sQueryToken1 = "SELECT CENMAN_EM_OT_PR_RRHH_ADMIN.COD_CATEGORIA ," +  
    		"   \t CENMAN_EM_OT_PR_RRHH_ADMIN.NUM_PERSONAS ,"+ 
    		"   \t CENMAN_EM_OT_PR_RRHH_ADMIN.TIPO_HORA ,"+ 
    		"   \t CENMAN_EM_OT_PR_RRHH_ADMIN.IMP_HORA ,"+ 
    		"   \t CENMAN_EM_OT_PR_RRHH_ADMIN.NUM_HORAS ,"+ 
    		"   \t CENMAN_EM_OT_PR_RRHH_ADMIN.ID_RECURSO ,"+ 
    		"   \t CENMAN_EM_OT_PR_RRHH_ADMIN.OPTIMIST_LOCK AS OPTIMIST_LOCK_RRHH_ADMIN , "+
    		"  CENMAN_EM_OT_PR_RRHH_ADMIN.ACCOUNT_CODE "+
    		"  FROM CENMAN_EM_OT_PR_RRHH_ADMIN ,"+ 
    		"   \t CENMAN_EM_ORDEN_TRABAJO" + 
    		"   WHERE ( CENMAN_EM_ORDEN_TRABAJO.ID_OT = CENMAN_EM_OT_PR_RRHH_ADMIN.ID_OT ) AND"+ 
    		"   \t ( CENMAN_EM_ORDEN_TRABAJO.ID_OT = ? )";

    sQueryToken1 = CENMAN_EM_OT_CHARGE_REC_DATA_PER_EXT.replaceLanguage(sQueryToken1, "LAN_i18N", strLanguageUser);	     
    
    
    psExternalAdminCostData = conndbcenman.prepareStatement( sQueryToken1, nBrowseMode ,ResultSet.CONCUR_READ_ONLY);
    psExternalAdminCostData.setMaxRows(0);
           
    String sQueryToken2= "SELECT CENMAN_EM_OT_PR_TANTO_ALZADO.ID_OT , " +
  			"   CENMAN_EM_OT_PR_TANTO_ALZADO.NUM_HORAS ,"+
  			"   \t CENMAN_EM_OT_PR_TANTO_ALZADO.NUM_HOMBRES ,"+
  			"   \t CENMAN_EM_OT_PR_TANTO_ALZADO.IMP_TOTAL ,"+
  			"   \t CENMAN_EM_OT_PR_TANTO_ALZADO.NUM_UUOO ,"+
  			"   \t CENMAN_EM_OT_PR_TANTO_ALZADO.OPTIMIST_LOCK," +
  			"   CENMAN_EM_OT_PR_TANTO_ALZADO.ACCOUNT_CODE " +  	
  			"  FROM CENMAN_EM_OT_PR_TANTO_ALZADO ,"+ 
  			"   \t CENMAN_EM_ORDEN_TRABAJO" +
  			"   WHERE ( CENMAN_EM_ORDEN_TRABAJO.ID_OT =CENMAN_EM_OT_PR_TANTO_ALZADO.ID_OT ) AND"+ 
  			"   \t ( CENMAN_EM_ORDEN_TRABAJO.ID_OT=? )";
  	
   	
  	String sQueryToken3= "SELECT CENMAN_EM_OT_PR_ADMIN.IMP_TOTAL ,"+ 
  			"   \t CENMAN_EM_OT_PR_ADMIN.OPTIMIST_LOCK AS OPTIMIST_IMP_TOTAL," +
  			"   CENMAN_Em_OT_PR_ADMIN.ACCOUNT_CODE " +
  			"  FROM CENMAN_EM_OT_PR_ADMIN ,"+ 
  			"   \t CENMAN_EM_ORDEN_TRABAJO" +
 			"   WHERE ( CENMAN_EM_ORDEN_TRABAJO.ID_OT =CENMAN_EM_OT_PR_ADMIN.ID_OT ) AND"+ 
  			"   \t ( CENMAN_EM_ORDEN_TRABAJO.ID_OT= ? )";

  	sQueryToken2 = CENMAN_EM_OT_CHARGE_REC_DATA_PER_EXT.replaceLanguage(sQueryToken2, "LAN_i18N", strLanguageUser);	     
    
  	psCashSettlementCost = conndbcenman.prepareStatement( sQueryToken2, nBrowseMode ,ResultSet.CONCUR_READ_ONLY);
    psCashSettlementCost.setMaxRows(0);

    sQueryToken3 = CENMAN_EM_OT_CHARGE_REC_DATA_PER_EXT.replaceLanguage(sQueryToken3, "LAN_i18N", strLanguageUser);	     
    
    psAdminCostTotal = conndbcenman.prepareStatement( sQueryToken3, nBrowseMode,ResultSet.CONCUR_READ_ONLY );
    psAdminCostTotal.setMaxRows(0);
  }
  
  /**
   * Replaces every occurrence of aOldPattern by scanning left to right and copying the text
   * between matches; for example, ("a-X-b-X", "X", "EN") gives "a-EN-b-EN". An empty pattern
   * returns the input unchanged, which also keeps the loop from running forever.
   */
  public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern) {
	    if (aOldPattern.equals("")) {
	      return aInput;
	    }
	    final StringBuffer result = new StringBuffer();
	    int startIdx = 0;
	    int idxOld = 0;
	    while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {
	      result.append( aInput.substring(startIdx, idxOld) );
	      result.append( aNewPattern );
	      // Skipping past the whole match means copied text is never rescanned, so a replacement
	      // that contains the pattern is not replaced again.
	      startIdx = idxOld + aOldPattern.length();
	    }
	    result.append( aInput.substring(startIdx) );
	    return result.toString();
	  }
	  

  private boolean openConnections() {
     boolean bOk = true;
     strError	 = new String();
     
     if(!bSetConnection){
	try { 
	   // A connection already held is reused; one is taken from the dbcenman pool under this class
	   // name only when none is held.
	   if(conndbcenman == null) conndbcenman 	= refPool.getConnection( "dbcenman" , "CENMAN_EM_OT_CHARGE_REC_DATA_PER_EXT" );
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
	  // Returns the connection under the same names used in openConnections, then forgets it even
	  // if the release failed.
	  if(conndbcenman != null) refPool.freeConnection( "dbcenman" , "CENMAN_EM_OT_CHARGE_REC_DATA_PER_EXT", conndbcenman );
	} catch ( Exception excp ) { 
	    strError += "Msg=" + excp.getMessage() + "\r\n";
	    bOk =  false;
	}
	conndbcenman = null; 
      }
      return(bOk);
    }
    
 private boolean executeQuerys() throws GcqsQuerySystemException {
   try {
     	Vector			vResultSetAux = new java.util.Vector(4);
     	java.util.Vector vResultExternalAdminCost = null;
     	// Block 0 must hold one String, which is parsed as a double and truncated, so "42.9" binds
     	// 42; non-numeric text fails with code -2.
     	java.util.Vector vArgExternalAdminCost    = (java.util.Vector) vArguments.get(0);
     	if (  vArgExternalAdminCost.size() == 1 ) {
        	psExternalAdminCost.setLong(1, (Double.valueOf ((String)vArgExternalAdminCost.get( 0 ))).longValue()  ); 
			vResultExternalAdminCost = new java.util.Vector(2);
			vResultExternalAdminCost.add(0, "CENMAN_EM_OT_EXTERNALADMINCOSTQUERY" ); 
			vResultExternalAdminCost.add(1, psExternalAdminCost.executeQuery() ) ;      		
     	}else{
	 		throw new GcqsQuerySystemException( 1 , "Invalid number of arguments");  
     	}
     	vResultSetAux.add(0,vResultExternalAdminCost);
     	
     	java.util.Vector vResultExternalAdminCostData = null;
     	java.util.Vector vArgExternalAdminCostData    = (java.util.Vector) vArguments.get( 1 );
     	if (  vArgExternalAdminCostData.size() == 1 ) {
        	// Unlike the other three blocks, this String is bound as given, without numeric
        	// conversion.
        	psExternalAdminCostData.setString(1, (String)vArgExternalAdminCostData.get( 0 ) ); 
			vResultExternalAdminCostData = new java.util.Vector(2);
			vResultExternalAdminCostData.add(0, "CENMAN_EM_OT_EXTERNALADMINCOSTDATAQUERY" ); 
			vResultExternalAdminCostData.add(1, psExternalAdminCostData.executeQuery() ) ;      		
     	}else{
	 		throw new GcqsQuerySystemException( 1 , "Invalid number of arguments");  
     	}
     	vResultSetAux.add(1,vResultExternalAdminCostData);

     	java.util.Vector vResultCashSettlementCost = null;
     	java.util.Vector vArgCashSettlementCost    = (java.util.Vector) vArguments.get( 2 );
     	if (  vArgCashSettlementCost.size() == 1 ) {
        	psCashSettlementCost.setLong(1, (Double.valueOf ((String)vArgCashSettlementCost.get( 0 ))).longValue()  ); 
			vResultCashSettlementCost = new java.util.Vector(2);
			vResultCashSettlementCost.add(0, "CENMAN_EM_OT_EXTCASHSETTLEMENTCOSTQUERY" ); 
			vResultCashSettlementCost.add(1, psCashSettlementCost.executeQuery() ) ;      		
     	}else{
	 		throw new GcqsQuerySystemException( 1 , "Invalid number of arguments");  
     	}
     	vResultSetAux.add(2,vResultCashSettlementCost);
     	
     	java.util.Vector vResultAdminCostTotal = null;
     	java.util.Vector vArgAdminCostTotal    = (java.util.Vector) vArguments.get( 3 );
     	if (  vArgAdminCostTotal.size() == 1 ) {
        	psAdminCostTotal.setLong(1, (Double.valueOf ((String)vArgAdminCostTotal.get( 0 ))).longValue()  ); 
			vResultAdminCostTotal = new java.util.Vector(2);
			vResultAdminCostTotal.add(0, "CENMAN_EM_OT_EXTADMINCOSTTOTALQUERY" ); 
			vResultAdminCostTotal.add(1, psAdminCostTotal.executeQuery() ) ;      		
     	}else{
	 		throw new GcqsQuerySystemException( 1 , "Invalid number of arguments");  
     	}
     	vResultSetAux.add(3,vResultAdminCostTotal);
     	
    	// Published only after all four queries have run, so a failure partway through keeps the
    	// previous results in place.
    	vResultSet = vResultSetAux;
     	return (true);
   } catch ( SQLException sqlex ) {
    	// SQL errors become code -1, argument-count errors keep code 1, and anything else, such as
    	// a bad number or a non-String value, becomes code -2.
    	throw new GcqsQuerySystemException( -1, sqlex.toString() );
   } catch ( GcqsQuerySystemException ex ) {
     	throw (ex );
   } catch ( Exception ex){ 
   		throw new GcqsQuerySystemException( -2, ex.toString() );
   }
 }
}
