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

/* This query selects the start date of the oldest work order of an element within a date range */
 
public class CENMAN_INV_FUNCTIONAL_ECONOMICAL_OLDEST_WO implements IExecutorMethod { 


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
            // before the external one replaces it. This only happens while bSetConnection is still
            // false.
            closeConnections();
            conndbcenman = conn;
            // From now on, open and close bypass the Pool and the external connection stays in the
            // field; this class never frees or closes it. A null argument is ignored.
            bSetConnection = true;
        }
    } 


    /**
    * Returns 0 as the maximum number of rows returned by each query
    *
    * @return a new Vector with a new Integer containing 0 as the maximum number of records
    */

    public Vector getMaxNumberOfRecords() {
        Vector vMaxNumberOfRecords = new Vector(1);
        // One entry per query; 0 means unlimited, as set with setMaxRows(0).
        vMaxNumberOfRecords.add(0, new java.lang.Integer(0));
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
        
        // CENMAN_INV_FUNCTIONAL_ECONOMICAL_OLDEST_WO
        if (strQueryName.equals("CENMAN_INV_FUNCTIONAL_ECONOMICAL_OLDEST_WO"))
            return (ResultSet)((Vector)vResultSet.get(0)).get(1);
     
        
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
        // Uses the blocks stored by init; only the previous statement is closed beforehand.
        try {
        
            // Closes the previous statement, which also closes its ResultSet
            if (ps0 != null) ps0.close();
        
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
        // Closing first releases the previous statement and pooled connection; prepare then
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
        // Null until an execute has succeeded.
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
            bError = true;
        }
        // Cleared even when close failed, so a later closeStatements does not close it twice.
        // Closing the statement also closes its ResultSet. Because the check below short-circuits,
        // the connection is released only when the statement closed cleanly.
        ps0 = null;

        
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
        if (vArguments.size() != 1) throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");


        // Opens connections
        if (!openConnections()) throw new SQLException(strError);                             
            
        
        // Prepares query
        ps0 = conndbcenman.prepareStatement("SELECT   \t ( MIN ( CENMAN_EM_ORDEN_TRABAJO.FEC_REAL_INICIO_TS ) ) AS ORDEN_MAS_VIEJA   FROM    \tCENMAN_EM_ORDEN_TRABAJO ,   \tCENMAN_EM_OT_PARTE_TRABAJO    WHERE    \t ( CENMAN_EM_OT_PARTE_TRABAJO.ID_SECUENCIAL_ELEMENTOS = ? ) AND    \t ( CENMAN_EM_ORDEN_TRABAJO.ID_OT = CENMAN_EM_OT_PARTE_TRABAJO.ID_OT )  AND   \t ( CENMAN_EM_ORDEN_TRABAJO.FEC_REAL_INICIO_TS BETWEEN TO_DATE ( ? , 'YYYY-MM-DD' ) AND TO_DATE ( ? , 'YYYY-MM-DD' ) )", nBrowseMode, ResultSet.CONCUR_READ_ONLY);
        // MIN is an aggregate, so the query returns one row even when no work order matches;
        // ORDEN_MAS_VIEJA is then null. A row limit of 0 means unlimited. prepare requires exactly
        // one argument block and fails with code 6 otherwise.
        ps0.setMaxRows(0);
                  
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
                    // Fetched under the pool name and this class name, the same pair
                    // freeConnection uses; an existing connection is reused.
                    conndbcenman = refPool.getConnection("dbcenman", "CENMAN_INV_FUNCTIONAL_ECONOMICAL_OLDEST_WO");
                }

            } catch (Exception excp) {
                // Errors are stored in strError and reported through the false return; prepare
                // raises them as an SQLException.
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
                    refPool.freeConnection("dbcenman", "CENMAN_INV_FUNCTIONAL_ECONOMICAL_OLDEST_WO", conndbcenman);
                }

            } catch (Exception excp) {
                strError += "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
            // Cleared even after a failed freeConnection, so the next open always asks the Pool
            // again.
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
            Vector vResultSetAux = new Vector(1);
            Vector vQueryArgument = null;
        

        
    		// Gets the first argument block
    		vQueryArgument = (Vector)vArguments.get(0);     
    		// The block must hold exactly three values, in placeholder order: element id, range
    		// start and range end. Any other count fails with code 1 before binding.
    		if (vQueryArgument.size() != 3) throw new GcqsQuerySystemException(1, "Invalid number of arguments");
    		// The element id arrives as text, is parsed as a Double and truncated, so "7.0" binds
    		// 7 and "7.8" binds 7. Non-numeric text, null or a non-String element ends up as code
    		// -2.
    		ps0.setLong(1, (new Double((String)vQueryArgument.get(0))).longValue());
    		// Both dates are bound as strings and converted by TO_DATE with the 'YYYY-MM-DD' mask,
    		// so they must be in that form; other text makes the database reject the query,
    		// reported as code -1. BETWEEN includes both ends.
    		ps0.setString(2, (String)vQueryArgument.get(1));
    		ps0.setString(3, (String)vQueryArgument.get(2));
           
    		// Executes query table with Id = 0
    		vResultSetQuery = new Vector(2);
    		// Entry layout is name then ResultSet; getResultSet matches this name and reads
    		// position 1, so both strings must stay equal.
    		vResultSetQuery.add(0, "CENMAN_INV_FUNCTIONAL_ECONOMICAL_OLDEST_WO"); 
    		vResultSetQuery.add(1, ps0.executeQuery());
            vResultSetAux.add(0, vResultSetQuery);
    	

    		
            // Sets the results vector
            vResultSet = vResultSetAux;
                          
            // Results are swapped in only after the query succeeded, so a failure keeps the
            // previous vResultSet.
            return true;

        } catch(SQLException sqlex) {                                     
                                     
            throw new GcqsQuerySystemException(-1, sqlex.toString());

        } catch(GcqsQuerySystemException ex) {                                     
                                     
            // Listed before the generic catch so codes 1 and 6 are not rewrapped as -2.
            throw ex;

        } catch(Exception ex) {
            throw new GcqsQuerySystemException(-2, ex.toString());
        }
    } 

} 

// end of class CENMAN_INV_FUNCTIONAL_ECONOMICAL_OLDEST_WO
