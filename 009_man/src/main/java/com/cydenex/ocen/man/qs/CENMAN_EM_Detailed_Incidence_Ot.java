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

/******************************************************************************
 *
 *  This class represents the query method CENMAN_EM_Detailed_Incidence_Ot
 *
 *****************************************************************************/

    
public class CENMAN_EM_Detailed_Incidence_Ot implements IExecutorMethod {

	/*
     * Query method fields
     */
    private String  strError                = null;
    private String  strMethodName           = null;
    private Vector  vArguments              = null;
    /**
     * Null until an execution succeeds. After that it holds one Vector pair of query name and
     * ResultSet.
     */
    private Vector  vResultSet              = null;
    /**
     * Set by setConnection. While true, this class neither takes nor frees the connection; the
     * caller does.
     */
    private boolean bSetConnection          = false;
    private String  strLanguageUser         = null;

	
	
	/* JDBC statement of the query */
	private java.sql.PreparedStatement 	ps0 = null;
	
	
	/*
     * Database connection reference and object
     */
    private Pool database = Pool.getInstance();
    private Connection conndbcenman = null;

	
		   
	//Method Constructor
	public CENMAN_EM_Detailed_Incidence_Ot() {
		
	}   

	/** 
     *  Initializes the method with its name, its argument values and the user language.
     * @param strMethod Method name
     * @param vArgumentValues Vector argument values contained in a Vector of Vector[number of queries][number of query's variables]
     * @param lUserId User ID
     * @param strUserName User Name
     * @param lProfileId Profile ID
     * @param strLanguage User Language
     * @param strCountry User Country
     */
    public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {
	     strMethodName   = strMethod;
	     // Upper-casing a null language throws NullPointerException. The result is substituted for
	     // LAN_i18N in the query text.
	     strLanguageUser = strLanguage.toUpperCase();
	     vArguments      = vArgumentValues;
	}
	 
	/**
	 * Null is ignored. A pooled connection still held is returned before the new one replaces it,
	 * since closeConnections skips the pool once bSetConnection is true.
	 */
	public void setConnection (Connection conn) {
	     if (conn != null) {		
		      this.closeConnections();
	          conndbcenman = conn;
		      bSetConnection = true;
	     }
	}
	   
	/** This method obtains a Vector[number of queries] with the maximum number of records of each query.
     *  @return Vector[number of queries] with the maximum number of records of each query.
     */
    public Vector getMaxNumberOfRecords() {

	    // Single entry matching the single query of this method.
	    Vector vMaxNumberOfRecords = new Vector(1);
	    vMaxNumberOfRecords.add(0,new Integer(0));
	    return vMaxNumberOfRecords;
	}

	/** 
     * This method obtains a ResultSet object of a specific query name of the method.
     * @return ResultSet Result of a specific named query
     * @throw NameNotFoundException When there isn't any query with the name indicated.
     */
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
	
		
		// Compared exactly, including case, and without the _QUERY suffix. Calling this before a
		// successful execute throws NullPointerException, since vResultSet is still null.
		if      (strQueryName.equals("CENMAN_EM_DETAILED_INCIDENCE_OT"))
			return (ResultSet)(((Vector)vResultSet.get(0)).get(1)); 
		
		throw new NameNotFoundException(13L,strQueryName);
	}

	/**
     * This method is called for executing all the queries of this method. 
     * @return Boolean That indicate a proper execution.
     * @throw GcqsQuerySystemException When there is a SQL execution error.
     */
	public boolean execute() throws GcqsQuerySystemException {
	      
	      // Defaults to a forward-only result set.
	      return execute(ResultSet.TYPE_FORWARD_ONLY);
	}

	/**
     * This method is called for executing all the queries of this method. 
     * @return Boolean That indicate a proper execution.
     * @param nBrowseMode int to place the browse mode.
     * @throw GcqsQuerySystemException When there is a execution error.
     */
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
	    	    
		   try {
			    // Order matters: prepare validates the argument count, opens the connection and
			    // builds ps0 before executeQuerys uses it.
			    prepare( nBrowseMode); 
				return executeQuerys(); 	
			      
	  	   }
	       catch (GcqsQuerySystemException e4) {
			      // Passed through so its code is not replaced by -1.
			      throw e4;
		   }
		   catch (SQLException e1) {
			      throw new GcqsQuerySystemException(-1L, e1.toString());
		   }
	}

	/** This method is called for executing all the queries of this method. 
     *  @return Boolean That indicate a proper execution.
     *  @param strMethod Method name
     *  @param vArgumentsParam Vector of Vector[number of methods][number of parameters by method] that 
     *                         indicate the values for each query variable.
     *  @throw GcqsQuerySystemException When there is a execution error.
     */
	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
				 
		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);	
	}
  
		
	/** This method is called for executing all the queries of this method. 
     *  @return Boolean That indicate a proper execution.
     *  @param strMethod Method name
     *  @param vArgumentsParam Vector of Vector[number of methods][number of parameters by method] that 
     *                         indicate the values for each query variable.
     *  @param nBrowseMode int to place the browse mode.
     *  @throw GcqsQuerySystemException When there is a SQL execution error.
     */
	public boolean execute(String strMethod, Vector vArgumentsParam,int nBrowseMode) throws GcqsQuerySystemException {
		
		try {
			 // Releases the prior statement and returns a pooled connection before prepare reopens
			 // one. An error while closing is reported as code -1.
			 closeStatements();
			
		     this.strMethodName = strMethod;
		     this.vArguments    = vArgumentsParam;
			 prepare(nBrowseMode);
			
		     return executeQuerys();	
	  	}
		catch (GcqsQuerySystemException e3) {
		      throw e3;
		}
		catch (SQLException e2) {
		      throw new GcqsQuerySystemException(-1L, e2.toString());
		}
	}

	/** This method returns a Vector[number of queries] result contained in the queries of this method.
     *  @return Vector[number of queries] queries results of this method.
     */
    public Vector getResults() {
	    // Null before the first successful execution.
	    return vResultSet;
	}
  		
	/** Method used for closing all the statement and resources objects of this class.
     * @throw SQLException When an error of connection or exception occurs in the execution of the sentence 
     */
	public void closeStatements() throws SQLException {
			
		// ps0 is set to null whether or not close succeeded. The connection is freed only after a
		// clean statement close. A failure in closeConnections replaces strError with its own
		// message before the throw.
		strError           = new String();
	    boolean bError             = false;
			
		try { if (ps0 != null) ps0.close(); }
	    	catch (SQLException ex) {
	    		strError += "Msg=" + ex.getMessage() + ", Error code=" + ex.getErrorCode() + ", State=" + ex.getSQLState() + "\r\n";
			    bError = true;
	    	}
		ps0 = null;
	
		if (!bError) {
			   if (this.closeConnections())  return;
		}
		throw new SQLException(strError);	 
	}	

    
	/** This method instantiate all the JDBC statement objects of the queries of this method.
     *  @param nBrowseMode browse mode.
     *  @throw SQLException if a database access error occurs or this method is called on a closed connection.
     */
	private void prepare(int nBrowseMode) throws SQLException,GcqsQuerySystemException {
		
		     // One argument block per query, and this method has one. A mismatch fails with code 6
		     // before any connection is opened.
		     if (vArguments.size() != 1) 
					  throw new GcqsQuerySystemException(6L,
                                                          "Arguments blocks and number queries do not match");
			 
	         // Create the database connections
	         if (!this.openConnections()) 	 {
				    // The message comes from the pool exception caught in openConnections.
				    throw new SQLException(strError);
			 }
			 
			 /*# PROTECTED REGION ID(prepare_CENMAN_EM_Detailed_Incidence_Ot) ENABLED START #*/
             String sQueryToken0 = "";
		
		// First part of the query //
		sQueryToken0 += "SELECT DISTINCT    CENMAN_EM_OT_INCIDENCIAS.ID_INCIDENCIA ,    CENMAN_EM_OT_INCIDENCIAS.ID_OT ,    CENMAN_EM_OT_INCIDENCIAS.NUM_INCIDENCIA ,    CENMAN_EM_OT_INCIDENCIAS.FEC_INCIDENCIA ,    CENMAN_EM_OT_INCIDENCIAS.TIPO_INCIDENCIA ,    CENBDT_TRASLATE_VIEWID('M1L', 'DES', CENMAN_EM_OT_INCIDENCIAS.TIPO_INCIDENCIA , 'LAN_i18N') AS DESCRIPCION,    CENMAN_EM_OT_INCIDENCIAS.DES_INCIDENCIA ,    CENBDT_V_USUARIOS.DESCRIPCION AS NOMBRE ,    CENMAN_EM_OT_INCIDENCIAS.FLG_INFORME_REV ,    CENMAN_EM_OT_INCIDENCIAS.OPTIMIST_LOCK ,    CENMAN_EM_ORDEN_TRABAJO.NUM_OT ,    CENMAN_EM_ORDEN_TRABAJO.DES_TRABAJO ";
		
		// Second part of the query //
		sQueryToken0 += "  FROM    CENMAN_EM_OT_INCIDENCIAS ,    CENBDT_V_USUARIOS ,    CENMAN_EM_ORDEN_TRABAJO ";
		
		// Third part of the query //
		sQueryToken0 += "  WHERE    ( CENMAN_EM_OT_INCIDENCIAS.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT ) AND    ( CENMAN_EM_OT_INCIDENCIAS.COD_RESPONSABLE = CENBDT_V_USUARIOS.CODIGO ) AND    ( CENMAN_EM_OT_INCIDENCIAS.ID_INCIDENCIA = ? )";

               // quotes in the language are doubled so it stays inside the SQL literal
               sQueryToken0 = replaceLanguage(sQueryToken0,"LAN_i18N",strLanguageUser == null ? null : strLanguageUser.replace("'", "''"));
             // The bound parameter filters on ID_INCIDENCIA. The language reaches the SQL only
             // through the LAN_i18N replacement above, which must run before preparing; a null
             // language is written as the text null.
             if (ps0 != null) ps0.close();
             ps0 = conndbcenman.prepareStatement(sQueryToken0,nBrowseMode,ResultSet.CONCUR_READ_ONLY);
             // Zero leaves the number of rows unlimited, per JDBC.
             ps0.setMaxRows(0);
			 // PROTECTED REGION END
		
	}

    /**
     * Replace all occurences of old in source with new.
     *
     * Search is case-sensitive. This method does not use regex. All symbols
     * will be interpreted as literals.
     */
    public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern){
        // Guard against an empty pattern: indexOf would keep matching at startIdx without moving
        // it. Example: "'LAN_i18N'" with "ES" becomes "'ES'".
        if ( aOldPattern.equals("") ) {
          return aInput;
        }
        final StringBuffer result = new StringBuffer();
        //startIdx and idxOld delimit various chunks of aInput; these
        //chunks always end where aOldPattern begins
        int startIdx = 0;
        int idxOld = 0;
        // The search restarts after each match in the original text, so inserted text is not
        // searched again. Replacing "aa" with "b" in "aaaa" yields "bb".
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
     * Open all the connections used in all the methos of this query.
     * @return 	boolean  That indicate a proper execution.
     */
	private boolean openConnections() {
		
		// Returns true without touching anything when the caller supplied the connection. An
		// already held pooled connection is reused.
		boolean bOk = true;
	    strError = new String();
	    if (!bSetConnection) {
			
	         
		     try {
					/*# PROTECTED REGION ID(openConnections_CENMAN_EM_Detailed_Incidence_Ot_dbcenman) ENABLED START #*/
                    // Here we ask to connection pool for a given connection
					
					if  (conndbcenman == null) conndbcenman = database.getConnection("dbcenman", "CENMAN_EM_Detailed_Incidence_Ot");
					/*# PROTECTED REGION END #*/
			 }			 
			catch (Exception excp) {
						   strError += "Msg=" + excp.getMessage() + "\r\n";
                           bOk = false;					  
			}
							
	    }
			
		return bOk;
	}
  
	/** Returns the connections used in the queries of this method to the pool.
     * @return 	boolean  That indicate a proper execution.
     */
	private boolean closeConnections() {
	
		      // A connection given through setConnection is never freed here; its owner closes it.
		      boolean bOk = true; 
			  strError = new String();
			  
			  if (!bSetConnection) {
						  
				      try {
						        
							   	/*# PROTECTED REGION ID(closeConnections_CENMAN_EM_Detailed_Incidence_Ot_dbcenman) ENABLED START #*/
                                // Here we return the connection to the pool
                                if ( conndbcenman != null) database.freeConnection( "dbcenman", "CENMAN_EM_Detailed_Incidence_Ot", conndbcenman );
							    /*# PROTECTED REGION END #*/
				   	  }
					  catch (Exception excp) {
						   		strError += "Msg=" + excp.getMessage() + "\r\n";
                                bOk = false;
  					  }
					  // Set to null even after a failed free, so a later call cannot free the same
					  // connection again.
					  conndbcenman=null;
			  }  
			  
			  return bOk;
	}
	
		
   	/** This method executes all the queries of the method and builds the result in a Vector[number of methods]
     *  structure.  
     *  @return Boolean value that indicates a proper execution
     *  @throw GcqsQuerySystemException When there is a execution error.
     */
    private boolean executeQuerys() throws GcqsQuerySystemException {
			     try {
				    	  // vResultSet is replaced only after the query succeeds, so on failure
				    	  // the earlier results remain visible.
				    	  Vector vResultSetAux = new Vector(1);
					  
						  Vector vQueryName;
				    	  Vector vQueryArgument = (Vector) vArguments.get(0);
				  
	                      /*# PROTECTED REGION ID(executeQuerys_CENMAN_EM_Detailed_Incidence_Ot_0) ENABLED START #*/
						  if (vQueryArgument.size() != 1) throw new GcqsQuerySystemException(1L, "Invalid number of arguments");				  	
					      
				    	  
                          // Expects a String. It is read as a double and truncated: "7.5" binds 7,
                          // and values beyond the long range clamp to Long.MAX_VALUE or
                          // Long.MIN_VALUE. Any other type, null or bad text gives code -2.
                          ps0.setLong(1, new Double((String)(vQueryArgument.get(0))).longValue() );
							  				  
					      vQueryName = new Vector(2);
				    	  // The name sits at index 0 and the ResultSet at index 1, as getResultSet
				    	  // reads them.
				    	  vQueryName.add(0,"CENMAN_EM_DETAILED_INCIDENCE_OT");
				      	  vQueryName.add(1,ps0.executeQuery());
				    	  vResultSetAux.add(0,vQueryName);
						  /*# PROTECTED REGION END #*/
						                        
				
	                      vResultSet = vResultSetAux;
					      return true;
			     }
				 catch (SQLException e2)    {
						   throw new GcqsQuerySystemException(-1L, e2.toString());
				 }
				 catch (GcqsQuerySystemException e4)    {
						   // Placed before the Exception catch so the code-1 argument error is not
						   // rewrapped as -2.
						   throw e4;
				 }
				 catch (Exception e) {
						   throw new GcqsQuerySystemException(-2L, e.toString());
				 }
		}	
}
