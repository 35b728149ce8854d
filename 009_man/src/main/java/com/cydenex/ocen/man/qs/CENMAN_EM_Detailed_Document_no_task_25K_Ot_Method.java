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
 *  This class represents the query method CENMAN_EM_Detailed_Document_no_task_25K_Ot
 *
 *****************************************************************************/

    
public class CENMAN_EM_Detailed_Document_no_task_25K_Ot_Method implements IExecutorMethod {

	/*
     * Query method fields
     */
    private String  strError                = null;
    private String  strMethodName           = null;
    private Vector  vArguments              = null;
    /**
     * Holds one entry, a two-element Vector of query name and ResultSet. It stays null until the
     * first successful execution.
     */
    private Vector  vResultSet              = null;
    /**
     * True once a caller supplies the connection. From then on openConnections and
     * closeConnections leave it alone, so the caller owns its closing.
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
	public CENMAN_EM_Detailed_Document_no_task_25K_Ot_Method() {
		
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
	     // A null language throws NullPointerException here. The upper-cased value later replaces
	     // LAN_i18N inside the SQL text.
	     strLanguageUser = strLanguage.toUpperCase();
	     vArguments      = vArgumentValues;
	}
	 
	/**
	 * A null connection is ignored. Any connection taken from the pool is handed back first,
	 * because once bSetConnection is true closeConnections no longer frees it.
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

	    // One entry, because this method runs a single query.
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
	
		
		// The name match is exact and case-sensitive. Before a successful execute, vResultSet is
		// null and this throws NullPointerException. Element 1 of the pair is the ResultSet and
		// element 0 is its name.
		if      (strQueryName.equals("CENMAN_EM_DETAILED_DOCUMENT_NO_TASK_25K_OT_QUERY"))
			return (ResultSet)(((Vector)vResultSet.get(0)).get(1)); 
		
		throw new NameNotFoundException(13L,strQueryName);
	}

	/**
     * This method is called for executing all the queries of this method. 
     * @return Boolean That indicate a proper execution.
     * @throw GcqsQuerySystemException When there is a SQL execution error.
     */
	public boolean execute() throws GcqsQuerySystemException {
	      
	      // Without a browse mode the result set is forward-only.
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
			    // prepare must run first: it checks the argument blocks, opens the connection and
			    // creates ps0, which executeQuerys then binds and runs.
			    prepare( nBrowseMode); 
				return executeQuerys(); 	
			      
	  	   }
	       catch (GcqsQuerySystemException e4) {
			      // Rethrown unchanged so its own code is kept rather than replaced by -1.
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
			 // Closing first releases the previous statement and returns a pooled connection, so
			 // prepare takes a fresh one from the pool. A failure here surfaces as code -1.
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
	    // Returns the field itself, which is null until an execution succeeds.
	    return vResultSet;
	}
  		
	/** Method used for closing all the statement and resources objects of this class.
     * @throw SQLException When an error of connection or exception occurs in the execution of the sentence 
     */
	public void closeStatements() throws SQLException {
			
		// ps0 is cleared even when close fails. The connection is returned only if the statement
		// closed cleanly; otherwise the statement's errors are thrown. If returning the connection
		// fails, strError holds that message instead, because closeConnections resets it.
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
		
		     // Exactly one argument block is required, one per query. Any other count fails with
		     // code 6 before a connection is taken.
		     if (vArguments.size() != 1) 
					  throw new GcqsQuerySystemException(6L,
                                                          "Arguments blocks and number queries do not match");
			 
	         // Create the database connections
	         if (!this.openConnections()) 	 {
				    // strError carries the pool's message, set by openConnections.
				    throw new SQLException(strError);
			 }
			 
			 /*# PROTECTED REGION ID(prepare_CENMAN_EM_Detailed_Document_no_task_25K_Ot_Method) ENABLED START #*/
             String sQueryToken0 = "SELECT distinct    cenman_em_ot_doc_int_25k.id_documento,    cenman_em_documento_int.COD_DOCUMENTO,    cenman_em_documento_int.tipo_documento,    cenman_em_documento_int.des_documento,   CENMAN_EM_DOCUMENTO_INT.NUM_VERSION ,   CENBDT_TRASLATE_VIEWID('M01', 'DES', CENMAN_EM_DOCUMENTO_INT.TIPO_DOCUMENTO , 'LAN_i18N') AS DES_TIPO_DOCUMENTO ,   CENMAN_EM_DOCUMENTO_INT.COD_GRUPO_TEC ,   DECODE(FLG_ENVIAR_MOBILE, NULL, 0, FLG_ENVIAR_MOBILE) AS FLG_ENVIAR_MOBILE   FROM cenman_em_ot_doc_int_25k, cenman_em_documento_int   where cenman_em_ot_doc_int_25k.id_ot = ?    and cenman_em_documento_int.id_documento = cenman_em_ot_doc_int_25k.id_documento";

             // quotes in the language are doubled so it stays inside the SQL literal
             sQueryToken0 = replaceLanguage(sQueryToken0,"LAN_i18N",strLanguageUser == null ? null : strLanguageUser.replace("'", "''"));
             // The language is written into the SQL text while only the id is bound, so the
             // replacement must happen before preparing. A null language becomes the text null,
             // because StringBuffer appends a null String that way.
             if (ps0 != null) ps0.close();
             ps0 = conndbcenman.prepareStatement(sQueryToken0,nBrowseMode,ResultSet.CONCUR_READ_ONLY);
             // Zero means no row limit in JDBC.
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
        // An empty pattern would match at every index without advancing startIdx and would loop
        // forever, so the input is returned as is. Example: replaceLanguage("'LAN_i18N'",
        // "LAN_i18N", "ES") gives "'ES'".
        if ( aOldPattern.equals("") ) {
          return aInput;
        }
        final StringBuffer result = new StringBuffer();
        //startIdx and idxOld delimit various chunks of aInput; these
        //chunks always end where aOldPattern begins
        int startIdx = 0;
        int idxOld = 0;
        // Matches are found left to right without overlap, and the search resumes after the match,
        // so replacement text is never rescanned. Replacing "aa" with "b" in "aaaa" gives "bb".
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
		
		// Does nothing when the connection came from setConnection, and reuses a pooled connection
		// already held. Only a failure from the pool returns false.
		boolean bOk = true;
	    strError = new String();
	    if (!bSetConnection) {
			
	         
		     try {
					/*# PROTECTED REGION ID(openConnections_CENMAN_EM_Detailed_Document_no_task_25K_Ot_Method_dbcenman) ENABLED START #*/
                    // Here we ask to connection pool for a given connection
					
					if  (conndbcenman == null) conndbcenman = database.getConnection("dbcenman", "CENMAN_EM_Detailed_Document_no_task_25K_Ot_Method");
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
	
		      // Only a pooled connection is handed back. One supplied through setConnection is
		      // left open for its owner.
		      boolean bOk = true; 
			  strError = new String();
			  
			  if (!bSetConnection) {
						  
				      try {
						        
							   	/*# PROTECTED REGION ID(closeConnections_CENMAN_EM_Detailed_Document_no_task_25K_Ot_Method_dbcenman) ENABLED START #*/
                                // Here we return the connection to the pool
                                if ( conndbcenman != null) database.freeConnection( "dbcenman", "CENMAN_EM_Detailed_Document_no_task_25K_Ot_Method", conndbcenman );
							    /*# PROTECTED REGION END #*/
				   	  }
					  catch (Exception excp) {
						   		strError += "Msg=" + excp.getMessage() + "\r\n";
                                bOk = false;
  					  }
					  // Cleared even when freeConnection throws, so the same connection is never
					  // freed twice and openConnections asks the pool again.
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
				    	  // Results are built in a local Vector and stored in vResultSet only
				    	  // after the query runs, so a failure keeps the previous results.
				    	  Vector vResultSetAux = new Vector(1);
					  
						  Vector vQueryName;
				    	  Vector vQueryArgument = (Vector) vArguments.get(0);
				  
	                      /*# PROTECTED REGION ID(executeQuerys_CENMAN_EM_Detailed_Document_no_task_25K_Ot_Method_0) ENABLED START #*/
						  if (vQueryArgument.size() != 1) throw new GcqsQuerySystemException(1L, "Invalid number of arguments");				  	
					      
				    	  
                          // The argument must be a String. It is parsed as a double and truncated,
                          // so "42.9" binds 42 and "1e20" saturates to Long.MAX_VALUE. A
                          // non-String, null or unparsable value fails with code -2.
                          ps0.setLong(1, new Double((String)(vQueryArgument.get(0))).longValue() );
							  				  
					      // getResultSet relies on this order: name first, then ResultSet.
					      vQueryName = new Vector(2);
				    	  vQueryName.add(0,"CENMAN_EM_DETAILED_DOCUMENT_NO_TASK_25K_OT_QUERY");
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
						   // This catch comes before the generic one so an argument-count error
						   // keeps code 1 instead of becoming -2.
						   throw e4;
				 }
				 catch (Exception e) {
						   throw new GcqsQuerySystemException(-2L, e.toString());
				 }
		}	
}
