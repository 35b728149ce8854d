/*
 * Loads the technical group, management centre, counter and concept columns of one inventory
 * item's maintenance record, with the group description translated into the user's language. init
 * or the three-argument execute supplies the argument Vector, and init also records the
 * upper-cased language. execute calls prepare, which checks the single argument block, takes a
 * connection, writes the language into the SQL text and hands the item argument to
 * PatternTemplateSQL; executeQuerys then runs the statement and stores its result set under a
 * name. getResultSet and getResults need a prior successful execute, and closeStatements releases
 * the statement and any pooled connection.
 */
package com.cydenex.ocen.man.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.domain.gcqs.PatternTemplateSQL;
import isf.util.GcqsQuerySystemException;
import isf.util.NotEnoughArgumentsException;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

/**
 * Query System Descriptor Class. 
 */
public class CENMAN_INV_technicalGroupQuery implements IExecutorMethod {
	private String      strError                     =  null;
	private String      strMethodName                =  null;
	private Vector      vArguments                   =  null;
	private Vector      vResultSet                   =  null;
	private boolean     bSetConnection               =  false;
	/**
	 * Set only in init, and prepare writes it into the SQL as a quoted literal, so init must run
	 * before any execute.
	 */
	private String      strLanguageUser              =  null;
    private PreparedStatement   ps0                  =  null;
	private isf.db.Pool refPool =  Pool.getInstance();	
	private java.sql.Connection conndbcenman   =  null;
	 
	/**
     * Protocol Implementation. 
     */
    public void init( java.lang.String strMethod, java.util.Vector vArgumentValues, long lUserId, java.lang.String strUserName, long lProfileId, java.lang.String strLanguage, java.lang.String strCountry) {
		strMethodName               =  strMethod;
		// A null strLanguage makes this throw NullPointerException.
		strLanguageUser             =  strLanguage.toUpperCase();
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
	   // Holds a single 0 entry for the one query, matching setMaxRows(0) in prepare.
	   Vector vMaxNumberOfRecords = new Vector(1);
   	   vMaxNumberOfRecords.add( 0, new Integer(0) );
   	   return vMaxNumberOfRecords; 
    }

	/**
     * Protocol Implementation. 
     */ 
	public java.sql.ResultSet getResultSet( java.lang.String strQueryName ) throws isf.domain.gcqs.NameNotFoundException {
	   // This is the only name; it maps to index 0 of vResultSet, and any other name gives
	   // NameNotFoundException code 13.
	   if ( strQueryName.equals( "CENMAN_INV_BDI_EQUIPMENT_GT_DETAIL_QUERY" ) ) {
		  return (ResultSet) ( ( Vector ) vResultSet.get(0) ).get(1);		 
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
 		   // Releases the old statement, which under JDBC also closes its result set, and the
 		   // pooled connection before preparing again.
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
	     strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
		 bError = true;
	   }
	   finally {
	     ps0 = null;
	   }
	   
	   // The connection is returned only when the statement closed without error.
	   if ( bError ) {
		   throw new SQLException(strError);
	   }
	   else {
		   if ( !closeConnections() ) {
			   throw new SQLException(strError);
		   }
	   }
     }
    
    /**
     * Checks the argument blocks, opens the connection and builds the query from its template.
     */ 
    private void prepare( int nBrowseMode ) throws SQLException, GcqsQuerySystemException {
	 // Verify the number of arguments
	   if (vArguments.size() != 1) {
		  // Exactly one block is required, else code 6 is raised before a connection is taken.
		  throw new GcqsQuerySystemException(6 , "Arguments blocks and number queries do not match");
	   }
       if ( !openConnections() ) {
	      throw new SQLException(strError);
       }

       // INCOMPLETE querys with arguments
      
           PatternTemplateSQL ptSQL0 = null;
           boolean bArrayExpected = false;
          String sQueryToken0 = new String(
 			"SELECT IM.COD_GRUPO_TECNICO,  " + 
 			"  (CENBDT_TRASLATE_VIEWID('M02', 'DES', IM.COD_GRUPO_TECNICO, 'LAN_i18N')) AS DES_GRUPO_TECNICO,  " + 
 			"  IM.COD_CENTRO_GESTION,  " + 
 			"  CENBDT_V_EM_CENTRO_GESTION.DESCRIPCION AS DES_CENTRO_GESTION,  " + 
 			"  IM.INC_CONTADOR, " + 
 			"IM.OPTIMIST_LOCK ,  " + 
 			"  IM.COD_UNIDAD_NEGOCIO, " + 
 			"IM.COD_CENTRO_COSTE , " + 
 			"IM.CONCEPTO1, " + 
 			"IM.CONCEPTO2, " + 
 			"IM.CONCEPTO3, " + 
 			"IM.CONCEPTO4, " + 
 			"IM.CONCEPTO5, " + 
 			"IM.CONCEPTO6, " + 
 			"IM.CONCEPTO7, " + 
 			"IM.CONCEPTO8, " + 
 			"IM.CONCEPTO9  " + 
 			"  FROM CENMAN_INV_MANTENIMIENTO IM,  " + 
 			"  CENBDT_V_EM_CENTRO_GESTION  " + 
 			"  WHERE IM.ID_SECUENCIAL_INVENTARIO = ?  " + 
 			"  AND IM.COD_CENTRO_GESTION = CENBDT_V_EM_CENTRO_GESTION.CODIGO(+)" );

          // The placeholder sits between single quotes in the SQL, so the language becomes a
          // string literal: "es" given to init ends up as 'ES'. Quotes inside the value are
          // doubled first so they cannot end the literal early.
          sQueryToken0 = replaceLanguage( sQueryToken0, "LAN_i18N", toSqlLiteralContent( strLanguageUser ) );           	
	     // Query 0. Set the parameters of the query
	     Vector vQueryArgument  =  (Vector) vArguments.get(0);
	     // The block must hold one value, the inventory item id, which goes to the template as
	     // text rather than being bound on the statement.
	     if (vQueryArgument.size() != 1) {
           throw new GcqsQuerySystemException( 1, "Invalid number of arguments" );
           }
               	   try {   		    
	         ptSQL0   = new PatternTemplateSQL(sQueryToken0);
       	     bArrayExpected = false;
 	         ptSQL0.setArgument( 0, (String) vQueryArgument.get(0), 1 );
       
   	       } catch (ClassCastException ex) {
   	          // Any ClassCastException here, such as a block value that is not a String, becomes
   	          // code 12 because bArrayExpected is false at that point.
   	          throw new GcqsQuerySystemException( (bArrayExpected ? 11 : 12), (bArrayExpected ? "An array value" : "A primitive value") + " was expected" );
   	       }
           try {
           // getCompleteForm yields the final SQL; a NotEnoughArgumentsException raised here
           // becomes an SQLException, which execute turns into code -1.
           ps0 = conndbcenman.prepareStatement(ptSQL0.getCompleteForm(), nBrowseMode, ResultSet.CONCUR_READ_ONLY);
           ps0.setMaxRows( 0 );
           } catch( NotEnoughArgumentsException neaex) {
            	   throw new SQLException( neaex.toString() );
           }
 	}
    // Doubles single quotes so the value stays inside its quoted SQL literal
    private static String toSqlLiteralContent(String aValue) {
      // A null value is passed through as null.
      if ( aValue == null ) {
        return aValue;
      }
      // For example, O'X becomes O''X, which SQL reads back as O'X inside quotes.
      return replaceLanguage( aValue, "'", "''" );
    }

    // Define a static method to replace substrings
    public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern){
      // An empty pattern would match at startIdx on every pass without advancing it, so the input
      // is returned unchanged instead of looping forever.
      if ( aOldPattern.equals("") ) {
        return aInput;
      }
	
      StringBuffer result = new StringBuffer();
      //startIdx and idxOld delimit various chunks of aInput; these 
      //chunks always end where aOldPattern begins
      int startIdx = 0;
      int idxOld = 0;
      // Matches are found left to right and do not overlap. Replacing ' with '' in a'b': "a" and
      // "''" are appended and startIdx moves to 2, then "b" and "''" are appended and startIdx
      // moves to 4, and the empty tail gives a''b''.
      while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {
        //grab a part of aInput which does not include aOldPattern
        result.append( aInput.substring(startIdx, idxOld) );
        //add aNewPattern to take place of aOldPattern
        result.append( aNewPattern );

        //reset the startIdx to just after the current match, to see 
        //if there are any further matches
        startIdx = idxOld + aOldPattern.length();
      }
      //the final chunk will go to the end of aInput
      result.append( aInput.substring(startIdx) );
      return result.toString();
    }


    

    /**
     * Takes a pooled connection unless one was supplied through setConnection.
     */ 
    private boolean openConnections() {
       boolean bOk = true;
       strError  = new String();
	   if (!bSetConnection) {
        try {
	      // Asks the pool only when no connection is held, so one pooled connection serves
	      // repeated executes.
	      if ( conndbcenman == null )  conndbcenman = refPool.getConnection( "dbcenman", "CENMAN_INV_technicalGroupQuery" ); 	
	    } catch (Exception excp) {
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
	       if ( conndbcenman != null )  refPool.freeConnection( "dbcenman", "CENMAN_INV_technicalGroupQuery", conndbcenman ); 
	     } catch (Exception excp) {
	       strError +="Msg=" + excp.getMessage() + "\r\n";
    	   bOk = false;
    	 }
    	 // Cleared even if freeConnection failed, so the next execute takes a fresh pooled
    	 // connection.
    	 conndbcenman = null;	
	   }
       return bOk;
	}
    

    /**
     * Runs the prepared query.
     */     
	private boolean executeQuerys() throws GcqsQuerySystemException {
	   try {
	     // vResultSet is replaced only after the query ran; on failure it keeps its earlier value.
	     Vector vResultSetAux	  =  new Vector(1);
	     // Query 0. 
	     Vector vResultSetQuery = new Vector(2);
         vResultSetQuery.add( 0, "CENMAN_INV_BDI_EQUIPMENT_GT_DETAIL_QUERY");
         // No parameters are bound here; the item argument went through PatternTemplateSQL in
         // prepare.
         vResultSetQuery.add( 1, ps0.executeQuery() );
         vResultSetAux.add( 0, vResultSetQuery);

	     vResultSet = vResultSetAux;
	   }
	   catch (SQLException sqlex){
	      // Driver errors become code -1, and any other exception becomes -2.
	      throw new GcqsQuerySystemException(-1, sqlex.toString());
	   }
	   catch (Exception ex){
	      throw new GcqsQuerySystemException(-2, ex.toString());
	   }
	   return true;
	 }

}
