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

    /**
     * This class contains methods to
     *   - Make queries or data updates that will be used in framework
     *   - Accessing to fixed data or entrance parameters
     *   - Check the parameters entered by user calling to metadata subsystem
     *	 - Query metadata
     * 
     */
    public class CENMAN_ML_characteristic_query implements IExecutorMethod 
    {
        /** 
        * This attribute will contain the errors produced in the execution of
        * the class
        */
        private String strError                 =   null;
        /** 
        * This attribute will contain the name of a method used in execution 
        * and defined in the XML file by the attribute name
        */
        private String strMethodName            =   null;
        /** 
        * This attribute contains a vector with the arguments of the queries 
        * executed by this class
        */
        private Vector vArguments      	        =   null;
        /** 
        * This attribute contains a vector with the resultset of the queries
        * made by this class
        */
        private Vector vResultSet               =   null;
        /** 
        * This attribute represents if the connection was set from outside
        * through setConnection
        */
        private boolean bSetConnection          =   false;
        /** 
        * This attribute contains the prepared statement corresponding to the
        * query of this class
        */
        private PreparedStatement ps = null;
        /** 
        * This attribute contains an instance of the pool management class
        */
        private Pool refPool                    =   Pool.getInstance();
        /** 
        * This attribute contains the connection to database
        */
        private Connection conndbcenman          =   null;   
    
        /**
        * Initialize the class
        * @param strMethod Method to execute
        * @param vArgumentValues Argument for the methods executed
        * @param lUserId User id
        * @param strUserName User name
        * @param lProfileId User profile id
        * @param strLanguage User language
        * @param strCountry User country
        */    
        public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, 
        				 String strLanguage, String strCountry) {
            // Only the method name and arguments are kept; the user, profile and locale values are
            // not used by this class.
            strMethodName = strMethod;
            vArguments = vArgumentValues;
        }
    	    	    	    	
        /**
        * Set the database connections
        * @param conn Represents the connections to database
        */
        public void setConnection(Connection conn) {
            // A null connection is ignored, which leaves the current connection and the pool mode
            // unchanged.
            if (conn != null) {
                // This runs before the flag is set, so a connection taken from the pool is
                // returned to it.
                closeConnections();
                this.conndbcenman=conn;
                // From here on openConnections and closeConnections never touch the pool, so the
                // caller owns the connection and must close it.
                bSetConnection=true;
            }
        }
    	    	        
        /**
        * Returns the maximum number of records for each query
        * @return Vector of integer with the maximun number of records
        */
        public Vector getMaxNumberOfRecords() {
            Vector vMaxNumberOfRecords=new Vector(1);
            // There is one entry per query (QUERYS_SIZE is 1). The 0 matches setMaxRows(0) in
            // prepare, which JDBC treats as no row limit.
            vMaxNumberOfRecords.add(0, new Integer(0));
            return vMaxNumberOfRecords;
        }
    	
        /**
        * Returns a specific resultset
        * @param strQueryName Resultset name of the query
        * @throws NameNotFoundException
        * @return Resultset
        */
        public java.sql.ResultSet getResultSet (String strQueryName) throws NameNotFoundException {
            // The name must match exactly and is case sensitive. vResultSet stays null until
            // executeQuerys succeeds, so a call made before that throws NullPointerException.
            if (strQueryName.equals(CENMAN_ML_CHARACTERISTIC_QUERY_NAME)){
                // Each per-query vector holds the query name at index 0 and the ResultSet at index
                // 1.
                return (ResultSet) (((Vector)vResultSet.get(CENMAN_ML_CHARACTERISTIC_QUERY_POSITION)).get(1));
            }
            throw new NameNotFoundException(13L, strQueryName);           
        }
        
        /**
        * Execute the class queries
        * @return true if all the methods are executed successfully
        * @throws GcqsQuerySystemException Execution error
        */
        public boolean execute()
        throws GcqsQuerySystemException {
            // Forward-only is the browse mode used when none is given.
            return execute(ResultSet.TYPE_FORWARD_ONLY); 	        	
        }

        /**
        * Execute the class queries depending of browse mode parameter
        * @param nBrowseMode Execution mode
        * @return true if all the methods are executed successfully
        * @throws GcqsQuerySystemException Execution error
        */
        public boolean execute(int nBrowseMode)
        throws GcqsQuerySystemException {
            try{
                // Unlike the three-argument variant, this does not call closeStatements first.
                // openConnections reuses a connection that is still held.
                prepare(nBrowseMode);
                return executeQuerys();
            } catch (isf.util.GcqsQuerySystemException ex){
                // Generated errors. They will be propagate to invoker objects.
                throw ex;
            } catch (java.sql.SQLException ex){
               // Framework errors pass through with their own codes (6, 1, -2). Any SQL error,
               // including a failed connection, is reported as code -1.
               throw new GcqsQuerySystemException(-1L,ex.toString());   
            }   	        	
        }
	
       /**
       * Execute a method for the class
       * @param strMethod Method to execute
       * @param vArgumentsParam Parameters of the method executed
       * @return true if the method is executed successfully
       * @throws GcqsQuerySystemException Execution error
       */
       public boolean execute(String strMethod, Vector vArgumentsParam)
       throws GcqsQuerySystemException {
            return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
       }
     
    /**
    * Execute a method depending of browse mode parameter
    * @param strMethod Method to execute
    * @param vArgumentsParam Parameters of the method executed
    * @param nBrowseMode Execution mode
    * @return true if the method is executed successfully
    * @throws GcqsQuerySystemException Execution error
    */
    public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode)
    throws GcqsQuerySystemException {
        try {
            // The ResultSet belongs to ps, so closing it here makes results fetched from an
            // earlier run unusable.
            closeStatements();
            strMethodName = strMethod;
            vArguments=vArgumentsParam;
            prepare(nBrowseMode);
            return executeQuerys();
        } catch (isf.util.GcqsQuerySystemException ex){
           throw ex;
        } catch (java.sql.SQLException ex) {
           throw new GcqsQuerySystemException(-1L,ex.toString()); 
        }

     }

     /**
     * Returns all the resultset of the class
     * @return Vector with the resultsets
    */
    public Vector getResults() {
        return vResultSet;
    }
    	    	    	    
    /**
    * Close all the resources of the class
    * @throws SQLException SQL error
    */
    public void closeStatements() throws SQLException {
        strError = new String();
        boolean bError = false;
        try {
            // The statement is closed before the connection is released.
            if(ps!=null) ps.close();
        } catch (SQLException sqlex) {
            strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        // This is cleared even when close failed, so later calls never reuse a closed statement.
        ps = null; 
        // A failure closing either the statement or the connection is reported as one SQLException
        // carrying the message in strError.
        if (bError || !closeConnections()) throw new SQLException(strError);
    }
   		
    /*********** End API *********** PRIVATE METHODS ***********/
    /**
    * Prepare all the queries
    * @param nBrowseMode Execution mode
    * @throws SQLException SQL error
    * @throws GcqsQuerySystemException Parameters error
    */
    private void prepare(int nBrowseMode) throws SQLException , GcqsQuerySystemException {
        // There must be exactly one argument block per query. Any other count fails with code 6
        // before a connection is opened.
        if (vArguments.size() != QUERYS_SIZE ){
            throw new GcqsQuerySystemException(6L,"Arguments blocks and number queries do not match");
        }
        // A connection failure is raised as SQLException, so execute reports it as code -1 with
        // the message gathered in strError.
        if (!openConnections()) throw new SQLException(strError);
        // DISTINCT removes rows that repeat all three columns. OPTIMIST_LOCK is returned next to
        // the id and the description.
        ps = conndbcenman.prepareStatement("SELECT DISTINCT " +
        "  CENMAN_ML_CARACTERISTICA.ID_ML_CARACT ,"+
        "   CENMAN_ML_CARACTERISTICA.DES_CARACT ,"+
        "   CENMAN_ML_CARACTERISTICA.OPTIMIST_LOCK "+
        "  FROM "+
        "  CENMAN_ML_CARACTERISTICA", nBrowseMode, ResultSet.CONCUR_READ_ONLY);
        // Zero means no limit on the number of rows returned.
        ps.setMaxRows(0);
    }
	
    /**
    * Stablish the connections to the database
    * @return true if the connections are established successfully
    */
    private boolean openConnections() {
        boolean bOk                 =   true; 	               
        strError                    =   new String();
        // An external connection is used as given and is never fetched from the pool.
        if (!bSetConnection){
            try {
                // A connection is fetched only when none is held, so repeated prepares reuse one
                // pooled connection. The pool and requester names must match those passed to
                // freeConnection.
                if (conndbcenman == null) conndbcenman = refPool.getConnection("dbcenman","CENMAN_ML_characteristic_query");	               
            } catch(Exception excp) {
                strError += "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
        }
        return bOk;
    }
			
    /**
    * Close the connections to the database
    * @return true if the connections are closed successfully
    */  
    private boolean closeConnections() {
        boolean bOk                 =   true;
        strError                    =   new String();
        if (!bSetConnection) {
            try {
                // This uses the same pool and requester names as openConnections.
                if (conndbcenman != null) refPool.freeConnection("dbcenman","CENMAN_ML_characteristic_query",conndbcenman);	               
            } catch(Exception excp) {
                strError += "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
            // This is cleared even if freeConnection throws, so the next openConnections asks the
            // pool for a new connection.
            conndbcenman = null;
        }
        return bOk;
    }
    	    	    	    	
    /**
    * Make all the queries given the correct parameters
    * @return true if all the queries are executed successfully
    * @throws GcqsQuerySystemException Execution error
    */
    private boolean executeQuerys()
    throws GcqsQuerySystemException {
        try {
            Vector vResultSetAux =null;
            vResultSetAux=new Vector(QUERYS_SIZE );
            Vector vQueryArgument=null;
            vQueryArgument=(Vector)vArguments.get(CENMAN_ML_CHARACTERISTIC_QUERY_POSITION);
            // This query has no placeholders, so the block at position 0 must be empty; otherwise
            // the call fails with code 1.
            if (vQueryArgument.size() != CENMAN_ML_CHARACTERISTIC_QUERY_ARGUMENTS) throw new isf.util.GcqsQuerySystemException(1L,"Invalid number of arguments");
           //Execute Query
            Vector vResultSetQuery =null;
            vResultSetQuery=new Vector(CENMAN_ML_CHARACTERISTIC_QUERY_RESULTSETS);
            vResultSetQuery.add(0,CENMAN_ML_CHARACTERISTIC_QUERY_NAME);
            // This runs the statement built in prepare. The ResultSet stays tied to ps.
            vResultSetQuery.add(1,ps.executeQuery());
            vResultSetAux.add(CENMAN_ML_CHARACTERISTIC_QUERY_POSITION, vResultSetQuery);

            // This is assigned only after the query ran, so a failure leaves the previous run's
            // results in place.
            vResultSet = vResultSetAux;
            return true;
		
        } catch (java.sql.SQLException sqlex) {
            throw new isf.util.GcqsQuerySystemException(-1L, sqlex.toString());
        } catch (isf.util.GcqsQuerySystemException ex) {
            throw ex;
        } catch (Exception ex) {
           // Any other runtime failure, such as an argument block that is not a Vector, is
           // reported as code -2.
           throw new isf.util.GcqsQuerySystemException(-2L, ex.toString());
        }
    }

// Queries
    private static final int    CENMAN_ML_CHARACTERISTIC_QUERY_POSITION   =   0;
    /**
     * There are two slots per query: the name and the ResultSet.
     */
    private static final int    CENMAN_ML_CHARACTERISTIC_QUERY_RESULTSETS =   2;
    /**
     * The SELECT has no placeholders.
     */
    private static final int    CENMAN_ML_CHARACTERISTIC_QUERY_ARGUMENTS  =   0;
    private static final int    QUERYS_SIZE                         =   1;
    private static final String CENMAN_ML_CHARACTERISTIC_QUERY_NAME       =   "CENMAN_ML_CHARACTERISTIC_QUERY";
}
