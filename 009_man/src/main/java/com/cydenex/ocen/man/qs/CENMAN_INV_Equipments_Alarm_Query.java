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

/* Query for the equipments Alarms */
 
public class CENMAN_INV_Equipments_Alarm_Query implements IExecutorMethod { 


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
            // From here on, open and close skip the Pool and the field keeps the external
            // connection, so this class never frees or closes it. A null argument is ignored and
            // pooled mode stays in place.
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
        // One entry per query; 0 means no row limit.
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
        
        // CENMAN_INV_EQUIPMENTS_ALARM_QUERY
        if (strQueryName.equals("CENMAN_INV_EQUIPMENTS_ALARM_QUERY"))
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
        // Relies on init having stored the argument blocks; unlike the three-argument form it
        // closes nothing first.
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
        // Closing first releases the old statement and any pooled connection; prepare then obtains
        // a connection again.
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
        // Null until the first successful execute; getResultSet depends on it being set.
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
        // Cleared even when close failed, so a second closeStatements does not close it again.
        // Closing the statement also closes its ResultSet, so results from an earlier execute are
        // unusable afterwards. The check below short-circuits: the connection is released only
        // when the statement closed cleanly.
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
        ps0 = conndbcenman.prepareStatement("SELECT FLG_ALARMA_AVERIA "+ ", " +"  FLG_ALARMA_PUNTOS_MED "+ ", " +"  FLG_ALARMA_COSTE_MTO "+ ", " +"  FLG_ALARMA_ELE_DEPEN "+ ", " +"  FLG_ALARMA_GARANTIA "+ ", " +"  FLG_ALARMA_OT "+ ", " +"  FLG_SEND_MAIL"+ ", " +"  COD_ALARMA_AVERIA "+ ", " +"  COD_ALARMA_PUNTOS_MED "+ ", " +"  COD_ALARMA_COSTE_MTO "+ ", " +"  COD_ALARMA_ELE_DEPEN "+ ", " +"  COD_ALARMA_GARANTIA "+ ", " +"  COD_ALARMA_OT "+ ", " +"  OPTIMIST_LOCK "+ "" +"  FROM CENMAN_INV_MANTENIMIENTO "+"  WHERE ( ID_SECUENCIAL_INVENTARIO = ? )", nBrowseMode, ResultSet.CONCUR_READ_ONLY);
        // In JDBC a limit of 0 means no row limit, which matches the 0 reported by
        // getMaxNumberOfRecords. prepare needs exactly one argument block, one per query, and
        // fails with code 6 otherwise. The SQL fragments keep their own spaces so the joined text
        // stays valid.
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
                    // The Pool is asked by pool name and this class name, the same pair that
                    // freeConnection passes. An existing connection is reused rather than fetched
                    // again.
                    conndbcenman = refPool.getConnection("dbcenman", "CENMAN_INV_Equipments_Alarm_Query");
                }

            } catch (Exception excp) {
                // Pool failures are not thrown here; they are kept in strError and signalled by
                // the false return, which prepare turns into an SQLException.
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
                    refPool.freeConnection("dbcenman", "CENMAN_INV_Equipments_Alarm_Query", conndbcenman);
                }

            } catch (Exception excp) {
                strError += "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
            // Cleared even when freeConnection fails, so the next openConnections fetches a new
            // connection. An external connection is left untouched.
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
    		// The block must hold exactly one value, the inventory id for the single placeholder;
    		// any other count fails with code 1 before anything is bound.
    		if (vQueryArgument.size() != 1) throw new GcqsQuerySystemException(1, "Invalid number of arguments");
    		// The value arrives as text, is parsed as a Double and truncated to long, so "42" and
    		// "42.0" both bind 42 and "42.9" binds 42. Non-numeric text, a null or a non-String
    		// element raises a runtime exception that the last catch reports as code -2.
    		ps0.setLong(1, (new Double((String)vQueryArgument.get(0))).longValue());
           
    		// Executes query table with Id = 0
    		vResultSetQuery = new Vector(2);
    		// Each result entry is a two-element Vector of query name and ResultSet. getResultSet
    		// matches this same name and reads position 1, so the two strings must agree.
    		vResultSetQuery.add(0, "CENMAN_INV_EQUIPMENTS_ALARM_QUERY"); 
    		vResultSetQuery.add(1, ps0.executeQuery());
            vResultSetAux.add(0, vResultSetQuery);
    	

    		
            // Sets the results vector
            vResultSet = vResultSetAux;
                          
            // vResultSet is replaced only here, after the query ran, so a failed execute leaves
            // the earlier results in place.
            return true;

        } catch(SQLException sqlex) {                                     
                                     
            throw new GcqsQuerySystemException(-1, sqlex.toString());

        } catch(GcqsQuerySystemException ex) {                                     
                                     
            // Caught ahead of the generic handler so argument errors keep their own code instead
            // of becoming -2.
            throw ex;

        } catch(Exception ex) {
            throw new GcqsQuerySystemException(-2, ex.toString());
        }
    } 

} 

// end of class CENMAN_INV_Equipments_Alarm_Query
