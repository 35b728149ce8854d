/*
 * Runs two read-only SQL queries about spare-part interchangeability for one inventory item and
 * hands back their result sets by name. A caller passes a method name and a Vector of two argument
 * blocks through init or the three-argument execute. execute then calls prepare, which checks the
 * blocks, takes a connection and prepares both statements, and executeQuerys, which binds each
 * block and stores the two named result sets in vResultSet. getResultSet and getResults read that
 * state, so they need a successful execute first. closeStatements releases both statements and,
 * unless the caller supplied its own connection through setConnection, hands the pooled connection
 * back.
 */
package com.cydenex.ocen.man.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

/**
 * Query System Descriptor Class. 
 */
public class CENMAN_INV_inventoryinterchangeability implements IExecutorMethod {
	private String      strError                     =  null;
	private String      strMethodName                =  null;
	/**
	 * Must hold two Vector blocks: block 0 with two numeric strings and block 1 with one; prepare
	 * and executeQuerys enforce these sizes.
	 */
	private Vector      vArguments                   =  null;
	/**
	 * After execute this holds two Vectors, each with the query name at index 0 and its open
	 * ResultSet at index 1; getResultSet maps names to these indexes.
	 */
	private Vector      vResultSet                   =  null;
	/**
	 * Once true, openConnections and closeConnections leave the connection alone, so its lifetime
	 * belongs to whoever called setConnection.
	 */
	private boolean     bSetConnection               =  false;
    private PreparedStatement   ps0                  =  null;
    private PreparedStatement   ps1                  =  null;
	private isf.db.Pool refPool =  Pool.getInstance();	
	private java.sql.Connection conndbcenman   =  null;
	 
	/**
     * Protocol Implementation. 
     */
    public void init( java.lang.String strMethod, java.util.Vector vArgumentValues, long lUserId, java.lang.String strUserName, long lProfileId, java.lang.String strLanguage, java.lang.String strCountry) {
		strMethodName               =  strMethod;
		vArguments                  =  vArgumentValues;
	}
	
	/**
     * Protocol Implementation. 
     */
    public void setConnection( java.sql.Connection conn )  {
	   if (conn != null) {
		  // Runs while bSetConnection is still false, so a connection already taken from the pool
		  // is returned before the caller's one replaces it; a null argument changes nothing.
		  closeConnections();	
		  conndbcenman               =  conn;
		  bSetConnection              =  true;
    	}
	}

	/**
     * Protocol Implementation. 
     */
    public java.util.Vector getMaxNumberOfRecords() {
	   // Holds one entry per query, in the same order as vResultSet; both are 0, the value prepare
	   // passes to setMaxRows, which JDBC treats as no row limit.
	   Vector vMaxNumberOfRecords = new Vector(2);
   	   vMaxNumberOfRecords.add( 0, new Integer(0) );
   	   vMaxNumberOfRecords.add( 1, new Integer(0) );
   	   return vMaxNumberOfRecords; 
    }

	/**
     * Protocol Implementation. 
     */ 
	public java.sql.ResultSet getResultSet( java.lang.String strQueryName ) throws isf.domain.gcqs.NameNotFoundException {
	   if ( strQueryName.equals( "CENMAN_INV_INVENTORYINTERCHANGEABILITY" ) ) {
		  // Index 0 is where executeQuerys stores this query; any name other than the two here
		  // ends in NameNotFoundException code 13.
		  return (ResultSet) ( ( Vector ) vResultSet.get(0) ).get(1);		 
	   }
 	   else if ( strQueryName.equals( "CENMAN_INV_SPARE_PART_ASSOCIATED_QUERY" ) ) {
		  return (ResultSet) ( ( Vector ) vResultSet.get(1) ).get(1);		 
	   }
  		throw new NameNotFoundException( 13, strQueryName );
	}

    /**
     * Protocol Implementation.
     */
    public boolean execute() throws GcqsQuerySystemException {
        return execute( ResultSet.TYPE_FORWARD_ONLY );
    }

	/**
     * Protocol Implementation. 
     */
    public boolean execute( int nBrowseMode ) throws GcqsQuerySystemException { 
        try {
    	  prepare(nBrowseMode);
    	  return executeQuerys();
        } catch ( GcqsQuerySystemException ex ) {
       	  // Rethrown as is so it is not wrapped again; only an SQLException from prepare becomes
       	  // code -1.
       	  throw ex;     	 
        } catch ( SQLException ex ) {
       	  throw new GcqsQuerySystemException(-1, ex.toString());
        }
    }
    
	/**
     * Protocol Implementation. 
     */
    public boolean execute( java.lang.String strMethod, java.util.Vector vArgumentsParam ) throws GcqsQuerySystemException {
   		return execute( strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY );
    }

	/**
     * Protocol Implementation. 
     */
    public boolean execute( java.lang.String strMethod, 
    		                java.util.Vector vArgumentsParam, 
                            int nBrowseMode ) throws GcqsQuerySystemException {
    	try {
 		   // Closes the previous statements first, which under JDBC also closes their result sets,
 		   // so results of an earlier call stop being usable; it also returns the pooled
 		   // connection, which prepare then takes again.
 		   closeStatements();
 		   strMethodName               =  strMethod;
   	       vArguments                  =  vArgumentsParam;
    	   prepare(nBrowseMode);
 		   return executeQuerys();
    	} catch ( GcqsQuerySystemException ex ) {
    	   throw ex;    		
    	} catch ( SQLException ex ) {
    	   throw new GcqsQuerySystemException(-1, ex.toString());
    	}
    }

	/**
     * Protocol Implementation. 
     */
    public java.util.Vector getResults() {
	  return vResultSet;
	}

    /**
     * Protocol Implementation. 
     */
    public void closeStatements() throws SQLException {
       boolean  bError  = false;
	   strError  = new String();
 	   try {
  	     if ( ps0 != null )  ps0.close(); 
	   } 
	   catch ( SQLException sqlex ) {
	     // Each failure is appended rather than thrown, so the second statement is still closed;
	     // the finally block nulls the field even when close fails.
	     strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
		 bError = true;
	   }
	   finally {
	     ps0 = null;
	   }
	   
 	   try {
  	     if ( ps1 != null )  ps1.close(); 
	   } 
	   catch ( SQLException sqlex ) {
	     strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
		 bError = true;
	   }
	   finally {
	     ps1 = null;
	   }
	   
	   // The connection is returned only when both statements closed; otherwise it stays held and
	   // the collected messages are thrown together.
	   if ( bError ) {
		   throw new SQLException(strError);
	   }
	   else {
		   // closeConnections resets strError, so this exception carries only the pool's message.
		   if ( !closeConnections() ) {
			   throw new SQLException(strError);
		   }
	   }
     }
    
    /**
     * Checks the argument blocks, opens the connection and prepares both queries.
     */ 
    private void prepare( int nBrowseMode ) throws SQLException, GcqsQuerySystemException {
	 // Verify the number of arguments
	   if (vArguments.size() != 2) {
		  // One argument block per query: exactly two blocks are required, else code 6 is raised
		  // before any connection is taken.
		  throw new GcqsQuerySystemException(6 , "Arguments blocks and number queries do not match");
	   }
       if ( !openConnections() ) {
	      throw new SQLException(strError);
       }

       // COMPLETE querys 
        
       ps0 = conndbcenman.prepareStatement( "SELECT DISTINCT " + 
 			"  CENBDE_V_INVENTARIO.COD_INVENTARIO , " + 
 			"  CENBDE_V_INVENTARIO.ID_SECUENCIAL_INVENTARIO , " + 
 			"  CENBDE_V_INVENTARIO.NOM_INVENTARIO , " + 
 			"  CENBDE_V_ELEMENTOS.COD_FUNCIONAL , " + 
 			"  CENBDE_V_ELEMENTOS.NOM_FUNCIONAL , " + 
 			"  CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS , " + 
 			"  CENMAN_INV_INTERCAMB_RPTO.ID_RPTO , " + 
 			"  CENMAN_REPUESTO.COD_RPTO , " + 
 			"  CENMAN_REPUESTO.DES_RPTO " + 
 			"  FROM " + 
 			"  CENBDE_V_INVENTARIO , " + 
 			"  CENBDE_V_ELEMENTOS , " + 
 			"  CENMAN_INV_INTERCAMB_RPTO , " + 
 			"  CENMAN_REPUESTO " + 
 			"  WHERE " + 
 			"   ( CENMAN_INV_INTERCAMB_RPTO.ID_RPTO IN " + 
 			"( SELECT ID_RPTO FROM CENMAN_INV_INTERCAMB_RPTO WHERE   " + 
 			"ID_SECUENCIAL_INVENTARIO = ? ) ) AND " + 
 			"   ( CENMAN_INV_INTERCAMB_RPTO.ID_SECUENCIAL_INVENTARIO <> ? ) AND " + 
 			"   ( CENMAN_REPUESTO.ID_RPTO = CENMAN_INV_INTERCAMB_RPTO.ID_RPTO ) AND " + 
 			"   ( CENBDE_V_INVENTARIO.ID_SECUENCIAL_INVENTARIO = CENMAN_INV_INTERCAMB_RPTO.ID_SECUENCIAL_INVENTARIO ) AND " + 
 			"   ( CENBDE_V_ELEMENTOS.ID_SECUENCIAL_INVENTARIO = CENBDE_V_INVENTARIO.ID_SECUENCIAL_INVENTARIO ) " + 
 			"  ORDER BY COD_INVENTARIO", 
              nBrowseMode, ResultSet.CONCUR_READ_ONLY );
        // In query 0 above, the first ? selects the part ids linked to one inventory item and the
        // second ? drops an item from the output; with the same id in both, it lists the other
        // inventory items that share any of those parts, with their elements and part codes.
        ps0.setMaxRows( 0 );
       // The Oracle (+) outer joins keep the inventory view as the preserved side, so an item
       // present in the view yields rows even when no part is linked, with the part columns null.
       ps1 = conndbcenman.prepareStatement( "SELECT DISTINCT " + 
 			"  CENMAN_REPUESTO.COD_RPTO , " + 
 			"  CENMAN_REPUESTO.DES_RPTO , " + 
 			"  CENMAN_REPUESTO.DES_RPTO_ALT, " + 
 			"  CENMAN_INV_INTERCAMB_RPTO.OPTIMIST_LOCK , " + 
 			"  CENMAN_REPUESTO.ID_RPTO , " + 
 			"  CENBDE_V_INVENTARIO.COD_UBICACION_ESPECIAL " + 
 			"  FROM " + 
 			"  CENMAN_REPUESTO , CENMAN_INV_INTERCAMB_RPTO , CENBDE_V_INVENTARIO " + 
 			"  WHERE " + 
 			"  CENMAN_INV_INTERCAMB_RPTO.ID_SECUENCIAL_INVENTARIO ( + ) = CENBDE_V_INVENTARIO.ID_SECUENCIAL_INVENTARIO AND " + 
 			"  CENMAN_REPUESTO.ID_RPTO ( + ) = CENMAN_INV_INTERCAMB_RPTO.ID_RPTO AND " + 
 			"  CENBDE_V_INVENTARIO.ID_SECUENCIAL_INVENTARIO = ?", 
              nBrowseMode, ResultSet.CONCUR_READ_ONLY );
        ps1.setMaxRows( 0 );
 	}
    
    /**
     * Takes a pooled connection unless one was supplied through setConnection.
     */ 
    private boolean openConnections() {
       boolean bOk = true;
       strError  = new String();
	   // With a caller-supplied connection nothing is fetched, and a pooled connection that is
	   // already held is reused across executes.
	   if (!bSetConnection) {
        try {
	      if ( conndbcenman == null )  conndbcenman = refPool.getConnection( "dbcenman", "CENMAN_INV_inventoryinterchangeability" ); 	
	    } catch (Exception excp) {
	      // The pool failure stays in strError for prepare to throw as an SQLException.
	      strError +="Msg=" + excp.getMessage() + "\r\n";
    	  bOk = false;
    	}
	   }
       return bOk;
	}
	
    /**
     * Returns the pooled connection unless one was supplied through setConnection.
     */ 
    private boolean closeConnections() {
       boolean bOk = true;
       strError  = new String();
	   if (!bSetConnection) {
         // dbcenman
         try {
	       if ( conndbcenman != null )  refPool.freeConnection( "dbcenman", "CENMAN_INV_inventoryinterchangeability", conndbcenman ); 
	     } catch (Exception excp) {
	       strError +="Msg=" + excp.getMessage() + "\r\n";
    	   bOk = false;
    	 }
    	 // Cleared even when freeConnection failed, so the next openConnections asks the pool for
    	 // a fresh connection.
    	 conndbcenman = null;	
	   }
       return bOk;
	}
    

    /**
     * Binds the arguments and runs both queries.
     */     
	private boolean executeQuerys() throws GcqsQuerySystemException {
	   try {
	     // Results collect in a local Vector and replace vResultSet only after both queries ran,
	     // so a failure leaves vResultSet unchanged.
	     Vector vResultSetAux	  =  new Vector(2);
	     // Query 0. 
	     // Query. Set the parameters of the query
	     Vector vQueryArgument  =  (Vector) vArguments.get(0);
	     if (vQueryArgument.size() != 2) {
           throw new GcqsQuerySystemException( 1, "Invalid number of arguments" );
           }
                      
 	     // Each string is parsed as a Double and truncated: "42" gives 42 and "42.9" gives 42. A
 	     // non-numeric or non-String value reaches the final catch as code -2.
 	     ps0.setLong( 1, (new Double((String) vQueryArgument.get(0))).longValue() );
 	     ps0.setLong( 2, (new Double((String) vQueryArgument.get(1))).longValue() ); 
	     Vector vResultSetQuery = new Vector(2);
         vResultSetQuery.add( 0, "CENMAN_INV_INVENTORYINTERCHANGEABILITY");
         vResultSetQuery.add( 1, ps0.executeQuery() );
         vResultSetAux.add( 0, vResultSetQuery);
	     // Query 1. 
	     // Query. Set the parameters of the query
	     Vector vQueryArgument1  =  (Vector) vArguments.get(1);
	     // Block 1 must hold exactly one value, the inventory id for query 1; a wrong size gives
	     // code 1 after query 0 has already run.
	     if (vQueryArgument1.size() != 1) {
           throw new GcqsQuerySystemException( 1, "Invalid number of arguments" );
           }
                      
 	     ps1.setLong( 1, (new Double((String) vQueryArgument1.get(0))).longValue() ); 
	     Vector vResultSetQuery1 = new Vector(2);
         vResultSetQuery1.add( 0, "CENMAN_INV_SPARE_PART_ASSOCIATED_QUERY");
         vResultSetQuery1.add( 1, ps1.executeQuery() );
         vResultSetAux.add( 1, vResultSetQuery1);

	     vResultSet = vResultSetAux;
	   }
	   catch (SQLException sqlex){
	      throw new GcqsQuerySystemException(-1, sqlex.toString());
	   }
	   catch (GcqsQuerySystemException ex){
	      // Caught ahead of the generic handler so argument-count errors keep code 1 instead of
	      // becoming -2.
	      throw ex;
	   }
	   catch (Exception ex){
	      throw new GcqsQuerySystemException(-2, ex.toString());
	   }
	   return true;
	 }

}
