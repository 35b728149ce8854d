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

/* Select the functional data of the inventory */
 
public class CENMAN_INV_FunctionalData_Query implements IExecutorMethod { 


    //////////////////////////////////////////////////////////////////
    //
    // Members
    // 
    //////////////////////////////////////////////////////////////////


    // Error description
    private String strError = null;


    // Method name
    private String strMethodName = null;


    // Argument blocks
    private Vector vArguments = null;


    // Queries results
    private Vector vResultSet = null;


    // Indicates if there is a connection established
    private boolean bSetConnection = false;


    // Prepared statements
    private PreparedStatement ps0 = null;
 
    private PreparedStatement ps1 = null;


    // POOL
    private Pool refPool = Pool.getInstance();


    // Connections
    private Connection conndbcenman = null;


    //////////////////////////////////////////////////////////////////
    //
    // Methods
    // 
    //////////////////////////////////////////////////////////////////


    /**
    * Initialization of required parameters
    *
    * @param strMethodName Method name
    * @param vArguments Arguments blocks
    * @param lUserId User id
    * @param strUserName User name
    * @param lProfileId Profile Id
    * @param strLanguage Language
    * @param strCountry Country
    */
     
    public void init(String strMethodName, Vector vArguments, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry){
    
        this.strMethodName = strMethodName;
        this.vArguments = vArguments;
          
    }

    
    /**
    * Sets an externally provided connection, which is then not returned to the Pool
    *
    * @param conn connection
    */

    public void setConnection(Connection conn) {
        if (conn != null) {
            // Releasing the current pooled connection first means it is returned to the Pool
            // before being replaced; this happens only while still in pooled mode.
            closeConnections();
            conndbcenman = conn;
            // From here on, open and close skip the Pool and the external connection is kept in
            // the field, so this class never frees or closes it. A null argument changes nothing.
            bSetConnection = true;
        }
    } 


    /**
    * Returns 0 as the maximum number of rows returned by each query
    *
    * @return a new Vector with a new Integer containing 0 as the maximum number of records
    */

    public Vector getMaxNumberOfRecords() {
        Vector vMaxNumberOfRecords = new Vector(2);
        vMaxNumberOfRecords.add(0, new java.lang.Integer(0));
        // One entry per query, in result order; 0 means no row limit, as set with setMaxRows(0).
        vMaxNumberOfRecords.add(1, new java.lang.Integer(0));
        return vMaxNumberOfRecords;
    } 


    /**
    * This method is part of the IExecutorMethod interface.
    *
    * @param strQueryName Query name
    * @return The ResultSet of the query which has as name strQueryName
    * @exception NameNotFoundException Unknown query name
    */
    
    public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
        
        // CENMAN_INV_BASIC_DATA_FUNCTIONAL_POS_QUERY
        if (strQueryName.equals("CENMAN_INV_BASIC_DATA_FUNCTIONAL_POS_QUERY"))
            return (ResultSet)((Vector)vResultSet.get(0)).get(1);
     
        // CENMAN_INV_INTERCHANGE_FUNCTIONALITY_QUERY
        if (strQueryName.equals("CENMAN_INV_INTERCHANGE_FUNCTIONALITY_QUERY"))
            return (ResultSet)((Vector)vResultSet.get(1)).get(1);
     
        
        // Query unknown
        else throw new NameNotFoundException(13, strQueryName);
        
    } 


    /**
    * Method that performs the prepare, open and bind and executes all the queries
    * with the default browse mode (FORWARD_ONLY)
    *
    * @exception GcqsQuerySystemException Errors during the prepare, open, bind and execute steps
    */
    
    public boolean execute() throws GcqsQuerySystemException {
      
        // Browse mode by default
        return execute(ResultSet.TYPE_FORWARD_ONLY);
    
    }


    /**
    * This method is part of the IExecutorMethod interface.
    */
    
    public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
        // Uses the blocks stored by init; nothing is closed beforehand.
        try {
        
            // Prepares queries
            prepare(nBrowseMode);
                
            // Executes all the queries
            return executeQuerys();
                
        } catch(GcqsQuerySystemException ex) {
             
           throw ex;
            
        } catch(SQLException ex) {
        
            // Gets SQL exceptions thrown by the prepare step
            throw new GcqsQuerySystemException(-1, ex.toString());
        }
    } 
 

    /**
    * Method that performs the prepare, open and bind and executes all the queries
    * with the default browse mode (FORWARD_ONLY)
    *
    * @param strMethod Query name
    * @param vArguments Arguments blocks
    *
    * @exception GcqsQuerySystemException Errors during the prepare, open, bind and execute steps
    */
    
    public boolean execute(String strMethod, Vector vArguments) throws GcqsQuerySystemException {
      
        // Browse mode by default
        return execute(strMethod, vArguments, ResultSet.TYPE_FORWARD_ONLY);
    
    }


    /**
    * This method is part of the IExecutorMethod interface.
    * With a new method name and new arguments.
    */
    
    public boolean execute(String strMethod, Vector vArguments, int nBrowseMode) throws GcqsQuerySystemException {
        // Closing first releases both previous statements and any pooled connection; prepare then
        // obtains a connection again.
        try {
            // Closes previous statements
            closeStatements();
                
            // New DATA
            strMethodName = strMethod;
            this.vArguments = vArguments;
            // Prepares queries
            prepare(nBrowseMode);
                
            // Executes all the queries
            return executeQuerys();
                
        } catch(GcqsQuerySystemException ex) {
             
           throw ex;
            
        } catch(SQLException ex) {
        
            // Gets SQL exceptions thrown by the close or prepare steps
            throw new GcqsQuerySystemException(-1, ex.toString());
        }
    } 


    /**
    * This method is part of the IExecutorMethod interface
    * 
    * @return Vector with the query results
    */
 
    public Vector getResults() {
        // Null until an execute has succeeded; getResultSet depends on it.
        return vResultSet;
    }


    /**
    * This method closes the statements
    *
    * @exception SQLException Error when closes statements
    */

    public void closeStatements() throws SQLException {

        boolean bError = false;
        strError = new String();
        
        // ps0
        try {                                     
            if (ps0 != null) ps0.close();                 
        } catch (SQLException sqlex) {                                     
            strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            // The error is collected rather than thrown so the second statement still gets closed.
            bError = true;
        }
        ps0 = null;

        // ps1
        try {                                     
            if (ps1 != null) ps1.close();                 
        } catch (SQLException sqlex) {                                     
            strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        // Both statements are nulled even when close fails, so a repeated close does not touch
        // them again. Closing a statement also closes its ResultSet. If either close failed, the
        // check below short-circuits and the connection is not released.
        ps1 = null;
        
        // Closes connections
        if (bError || !closeConnections()) throw new SQLException(strError);    

    } 


    //////////////////////////////////////////////////////////////////
    //
    //     Private Methods
    //
    //////////////////////////////////////////////////////////////////


    /**
    * This method performs the prepare step of each query
    *
    * @param nBrowseMode Browse mode: SCROLL_SENSITIVE, SCROLL_INSENSITIVE, FORWARD_ONLY
    *
    * @exception SQLException Error when prepares queries
    * @exception GcqsQuerySystemException Number of queries and number of argument blocks do not match
    */

    private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {

        // Checks number of queries and number of argument blocks do not match
        if (vArguments.size() != 2) throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");


        // Opens connections
        if (!openConnections()) throw new SQLException(strError);                             
            
        
        // Prepares query
        ps0 = conndbcenman.prepareStatement("SELECT    COD_ACCESIBIL ,    COD_CRITICIDAD ,    COD_INDISPONIB ,   OBSERVACIONES ,   CENMAN_INV_ELEMENTOS.OPTIMIST_LOCK ,   CENMAN_INV_ELEMENTOS.ID_CONCEPTO ,   CENMAN_PRP_CONCEPTOS.DES_CONCEPTO    FROM   CENMAN_INV_ELEMENTOS , CENMAN_PRP_CONCEPTOS   WHERE   CENMAN_INV_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = ? AND   CENMAN_INV_ELEMENTOS.ID_CONCEPTO = CENMAN_PRP_CONCEPTOS.ID_CONCEPTO(+)", nBrowseMode, ResultSet.CONCUR_READ_ONLY);
        // The (+) on CENMAN_PRP_CONCEPTOS is an outer join, so an element is returned even without
        // a matching concept; DES_CONCEPTO is then null. prepare needs exactly two argument
        // blocks, one per query, and fails with code 6 otherwise.
        ps0.setMaxRows(0);
                  
         
        // Prepares query
        ps1 = conndbcenman.prepareStatement("SELECT   CENBDE_V_INVENTARIO.ID_SECUENCIAL_INVENTARIO ,   CENBDE_V_INVENTARIO.COD_INVENTARIO ,   CENBDE_V_INVENTARIO.NOM_INVENTARIO ,   CENMAN_INV_INTERCAMB_ELEM.OPTIMIST_LOCK   FROM CENMAN_INV_INTERCAMB_ELEM , CENBDE_V_INVENTARIO   WHERE CENMAN_INV_INTERCAMB_ELEM.ID_SECUENCIAL_ELEMENTOS = ?   AND CENBDE_V_INVENTARIO.ID_SECUENCIAL_INVENTARIO =CENMAN_INV_INTERCAMB_ELEM.ID_SECUENCIAL_INVENTARIO   ORDER BY COD_INVENTARIO", nBrowseMode, ResultSet.CONCUR_READ_ONLY);
        // This is an inner join ordered by COD_INVENTARIO, so an interchange row without a
        // matching inventory entry is left out. A row limit of 0 means unlimited.
        ps1.setMaxRows(0);
                    
    } 


    /**
    * Opens connection obtained from the Pool
    *
    * @return true if connections were opened, false if there were connection errors
    */

    private boolean openConnections() {

        boolean bOk = true;
        strError = new String();
        
        if (!bSetConnection) {

            // Gives each connection of dbcenman a Name

            try {

                // dbcenman
                if (conndbcenman == null){
                    // Asked for under the pool name and this class name, the pair freeConnection
                    // also uses; an existing connection is reused by both statements.
                    conndbcenman = refPool.getConnection("dbcenman", "CENMAN_INV_FunctionalData_Query");
                }

            } catch (Exception excp) {
                // Errors are kept in strError and signalled by the false return, which prepare
                // raises as an SQLException.
                strError += "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }

        } 
        return bOk;  
    }



    /**
    * Closes connection obtained from the Pool
    *
    * @return true if connections were closed, false if there were connection errors
    */

    private boolean closeConnections() {

        boolean bOk = true;
        strError = new String();
        
        if (!bSetConnection) {
            try {

                // dbcenman
                if (conndbcenman != null){
                    refPool.freeConnection("dbcenman", "CENMAN_INV_FunctionalData_Query", conndbcenman);
                }

            } catch (Exception excp) {
                strError += "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
            // Cleared even after a failed freeConnection, so the next open asks the Pool again.
            conndbcenman = null;

        } 
        return bOk;
    }



    /**
    * This method performs the execute step of each query
    *
    * @return true at the end of the execute. Otherwise, exception thrown
    *
    * @exception GcqsQuerySystemException Invalid number of arguments or error in queries execution
    */

    private boolean executeQuerys() throws GcqsQuerySystemException {

        try {
            Vector vResultSetQuery = null;
            Vector vResultSetAux = new Vector(2);
            Vector vQueryArgument = null;
        

        
    		// Gets the first argument block
    		vQueryArgument = (Vector)vArguments.get(0);     
    		// Each block must hold exactly one value, the element id for that query's single
    		// placeholder; any other count fails with code 1.
    		if (vQueryArgument.size() != 1) throw new GcqsQuerySystemException(1, "Invalid number of arguments");
    		// The id is parsed from text as a Double and truncated to long, so "15.0" binds 15 and
    		// "15.6" binds 15. Non-numeric text, null or a non-String element ends as code -2.
    		ps0.setLong(1, (new Double((String)vQueryArgument.get(0))).longValue());
           
    		// Executes query table with Id = 0
    		vResultSetQuery = new Vector(2);
    		vResultSetQuery.add(0, "CENMAN_INV_BASIC_DATA_FUNCTIONAL_POS_QUERY"); 
    		vResultSetQuery.add(1, ps0.executeQuery());
            vResultSetAux.add(0, vResultSetQuery);
    	
    		// Gets the second argument block
    		vQueryArgument = (Vector)vArguments.get(1);     
    		// The second block is checked and bound independently, so the two queries can receive
    		// different ids. If ps0 already ran and this step fails, its ResultSet stays open but
    		// is not published.
    		if (vQueryArgument.size() != 1) throw new GcqsQuerySystemException(1, "Invalid number of arguments");
    		ps1.setLong(1, (new Double((String)vQueryArgument.get(0))).longValue());
           
    		// Executes query table with Id = 1
    		vResultSetQuery = new Vector(2);
    		vResultSetQuery.add(0, "CENMAN_INV_INTERCHANGE_FUNCTIONALITY_QUERY"); 
    		vResultSetQuery.add(1, ps1.executeQuery());
            // Position here must match the index getResultSet reads for this name: 0 for the basic
            // data query, 1 for the interchange query.
            vResultSetAux.add(1, vResultSetQuery);
    	
    		
            // Sets the results vector
            vResultSet = vResultSetAux;
                          
            // vResultSet is replaced only after both queries ran, so any failure keeps the
            // previous results.
            return true;

        } catch(SQLException sqlex) {                                     
                                     
            throw new GcqsQuerySystemException(-1, sqlex.toString());

        } catch(GcqsQuerySystemException ex) {                                     
                                     
            // Placed before the generic catch so argument errors keep codes 1 and 6 instead of
            // becoming -2.
            throw ex;

        } catch(Exception ex) {
            throw new GcqsQuerySystemException(-2, ex.toString());
        }
    } 

} 

// end of class CENMAN_INV_FunctionalData_Query
