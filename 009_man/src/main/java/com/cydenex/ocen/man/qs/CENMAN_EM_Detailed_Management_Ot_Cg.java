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
 *  This class represents the query method CENMAN_EM_Detailed_Management_Ot_Cg
 *
 *****************************************************************************/

    
public class CENMAN_EM_Detailed_Management_Ot_Cg implements IExecutorMethod {

	/*
     * Query method fields
     */
    private String  strError                = null;
    private String  strMethodName           = null;
    private Vector  vArguments              = null;
    /**
     * Stays null until an execution succeeds. It then holds one pair of query name and ResultSet.
     */
    private Vector  vResultSet              = null;
    /**
     * When true, the connection belongs to the caller and is neither taken from nor returned to
     * the pool here.
     */
    private boolean bSetConnection          = false;

	
	
	/* JDBC statement of the query */
	private java.sql.PreparedStatement 	ps0 = null;
	
	
	/*
     * Database connection reference and object
     */
    private Pool database = Pool.getInstance();
    private Connection conndbcenman = null;

	
		   
	//Method Constructor
	public CENMAN_EM_Detailed_Management_Ot_Cg() {
		
	}   

	/** 
     *  Initializes the method with its name and its argument values.
     * @param strMethod Method name
     * @param vArgumentValues Vector argument values contained in a Vector of Vector[number of queries][number of query's variables]
     * @param lUserId User ID
     * @param strUserName User Name
     * @param lProfileId Profile ID
     * @param strLanguage User Language
     * @param strCountry User Country
     */
    public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {
	     // The language is not used by this method, so a null language is accepted.
	     strMethodName   = strMethod;
	     vArguments      = vArgumentValues;
	}
	 
	/**
	 * Null is ignored. A pooled connection is returned before being replaced, because
	 * closeConnections stops freeing once bSetConnection is set.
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

	    // One entry for the single query.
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
	
		
		// Exact, case-sensitive name. Before a successful execute, vResultSet is null and this
		// throws NullPointerException.
		if      (strQueryName.equals("CENMAN_EM_DETAILED_MANAGEMENT_OT_CG_QUERY"))
			return (ResultSet)(((Vector)vResultSet.get(0)).get(1)); 
		
		throw new NameNotFoundException(13L,strQueryName);
	}

	/**
     * This method is called for executing all the queries of this method. 
     * @return Boolean That indicate a proper execution.
     * @throw GcqsQuerySystemException When there is a SQL execution error.
     */
	public boolean execute() throws GcqsQuerySystemException {
	      
	      // Forward-only unless a browse mode is given.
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
			    // prepare has to run before executeQuerys, which binds and runs the ps0 created
			    // there.
			    prepare( nBrowseMode); 
				return executeQuerys(); 	
			      
	  	   }
	       catch (GcqsQuerySystemException e4) {
			      // Kept as is so its code survives instead of becoming -1.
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
			 // Frees the old statement and a pooled connection first, so prepare takes a new one.
			 // Close errors are reported as code -1.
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
			
		// ps0 is dropped even if close fails. The connection is returned only after a clean close.
		// A failure there overwrites strError with the pool's message.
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
		
		     // One argument block is required for the one query. Other counts fail with code 6
		     // before a connection is opened.
		     if (vArguments.size() != 1) 
					  throw new GcqsQuerySystemException(6L,
                                                          "Arguments blocks and number queries do not match");
			 
	         // Create the database connections
	         if (!this.openConnections()) 	 {
				    throw new SQLException(strError);
			 }
			 
			 /*# PROTECTED REGION ID(prepare_CENMAN_EM_Detailed_Management_Ot_Cg) ENABLED START #*/
             ps0 = conndbcenman.prepareStatement("SELECT   CENMAN_INV_MANTENIMIENTO.ID_SECUENCIAL_INVENTARIO ,   CENMAN_INV_MANTENIMIENTO.COD_CENTRO_GESTION ,   ELEMENTOS.NUM_NIVEL   FROM   CENMAN_INV_MANTENIMIENTO ,    ( SELECT ID_SECUENCIAL_INVENTARIO , NUM_NIVEL   \t\tFROM   \t\tCENBDE_V_ELEMENTOS   \t\tSTART WITH CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = ?   \t\tCONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL ) ELEMENTOS   WHERE    ( CENMAN_INV_MANTENIMIENTO.ID_SECUENCIAL_INVENTARIO = ELEMENTOS.ID_SECUENCIAL_INVENTARIO )   AND ( CENMAN_INV_MANTENIMIENTO.COD_CENTRO_GESTION IS NOT NULL )   ORDER BY ELEMENTOS.NUM_NIVEL DESC" ,nBrowseMode,ResultSet.CONCUR_READ_ONLY);
             // The query above starts the hierarchy at the element bound as parameter 1 and
             // follows COD_FUNCIONAL_PADRE up through each parent. It keeps only inventory rows
             // with a COD_CENTRO_GESTION and orders them by NUM_NIVEL descending. Zero max rows
             // means no limit.
             ps0.setMaxRows(0);
			 // PROTECTED REGION END
		
	}

   
	/**
     * Open all the connections used in all the methos of this query.
     * @return 	boolean  That indicate a proper execution.
     */
	private boolean openConnections() {
		
		// No-op when the caller owns the connection. A pooled connection already held is reused;
		// only a pool exception returns false.
		boolean bOk = true;
	    strError = new String();
	    if (!bSetConnection) {
			
	         
		     try {
					/*# PROTECTED REGION ID(openConnections_CENMAN_EM_Detailed_Management_Ot_Cg_dbcenman) ENABLED START #*/
                    // Here we ask to connection pool for a given connection
					
					if  (conndbcenman == null) conndbcenman = database.getConnection("dbcenman", "CENMAN_EM_Detailed_Management_Ot_Cg");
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
	
		      // Never frees a connection supplied through setConnection.
		      boolean bOk = true; 
			  strError = new String();
			  
			  if (!bSetConnection) {
						  
				      try {
						        
							   	/*# PROTECTED REGION ID(closeConnections_CENMAN_EM_Detailed_Management_Ot_Cg_dbcenman) ENABLED START #*/
                                // Here we return the connection to the pool
                                if ( conndbcenman != null) database.freeConnection( "dbcenman", "CENMAN_EM_Detailed_Management_Ot_Cg", conndbcenman );
							    /*# PROTECTED REGION END #*/
				   	  }
					  catch (Exception excp) {
						   		strError += "Msg=" + excp.getMessage() + "\r\n";
                                bOk = false;
  					  }
					  // Cleared even if freeConnection throws, so it is never freed twice and the
					  // next open asks the pool again.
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
				    	  // Stored into vResultSet only once the query has run, so a failure keeps
				    	  // the last results.
				    	  Vector vResultSetAux = new Vector(1);
					  
						  Vector vQueryName;
				    	  Vector vQueryArgument = (Vector) vArguments.get(0);
				  
	                      /*# PROTECTED REGION ID(executeQuerys_CENMAN_EM_Detailed_Management_Ot_Cg_0) ENABLED START #*/
						  if (vQueryArgument.size() != 1) throw new GcqsQuerySystemException(1L, "Invalid number of arguments");				  	
					      
				    	  
                          // The single argument is a String parsed as a double and truncated:
                          // "12.0" binds 12. A wrong type, null or unparsable text ends as code
                          // -2.
                          ps0.setLong(1, new Double((String)(vQueryArgument.get(0))).longValue() );
							  				  
					      vQueryName = new Vector(2);
				    	  // getResultSet reads this pair as name at 0 and ResultSet at 1.
				    	  vQueryName.add(0,"CENMAN_EM_DETAILED_MANAGEMENT_OT_CG_QUERY");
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
						   // Caught before Exception so the code-1 argument error is not turned
						   // into -2.
						   throw e4;
				 }
				 catch (Exception e) {
						   throw new GcqsQuerySystemException(-2L, e.toString());
				 }
		}	
}
