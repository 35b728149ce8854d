package com.cydenex.ocen.combustibles.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.ResultSet;
import java.util.Vector;

/** GCQS method
 */
public class CENCMB_GET_CONCEPT_BY_LOADFORMAT implements IExecutorMethod {

    /**
     * Message text from the last open or close step. Each of those steps resets it, and it becomes
     * the text of the SQLException thrown on failure.
     */
    private String strError = null;
    private String strMethodName = null;
    private Vector vArguments = null;
    private Vector vResultSet = null;
    
    
    /**
     * Once true it stays true for the life of this object. From then on the connection is never
     * taken from or returned to the pool.
     */
    private boolean bSetConnection = false;
    

    private java.sql.PreparedStatement statement = null;

    private Pool refPool = Pool.getInstance();
    private Connection conndbcencom = null;


    /** This method is used to initialize the executor
     */
    public void init(String strMethod, Vector vArgumentValues, 
            long lUserId, String strUserName, 
            long lProfileId, String strLanguage, String strCountry) {

        strMethodName = strMethod;
        vArguments = vArgumentValues;
    }

    /** This method is used to set an external connection
     */
    public void setConnection(Connection conn) {
        if (conn != null) {
            // Any pooled connection is released first, because once the flag is set
            // closeConnections no longer frees it.
            closeConnections();
            conndbcencom = conn;
            bSetConnection = true;
        }
    }


    /** This method returns the maximum number of records that each
     * query could return.
     * @return the maximum number of returned records. If the result
     * is zero or minor no limit is applied.
     */
    public Vector getMaxNumberOfRecords() {

        Vector vMaxNumberOfRecords = new Vector(1);
        // One entry per query, in result-vector order. Zero means no row limit, matching
        // setMaxRows(0) in prepare.
        vMaxNumberOfRecords.add(0, new Integer(0));    // CENCMB_GET_CONCEPT_BY_LOADFORMAT_QUERY
        return vMaxNumberOfRecords;
    }

    /** This method is used to get a particular query result set
     * @param strQueryName the name of the result set
     */
    public ResultSet getResultSet(String strQueryName) 
            throws NameNotFoundException {

        // Before the first successful execute vResultSet is null, so this throws
        // NullPointerException rather than NameNotFoundException.
        if (strQueryName.equals( "CENCMB_GET_CONCEPT_BY_LOADFORMAT_QUERY" ))
            return (ResultSet)((Vector)vResultSet.get(0)).get(1);

        throw new NameNotFoundException(13, strQueryName);
    }

    /** This method executes the method
     */
    public boolean execute() throws GcqsQuerySystemException {

        return execute(ResultSet.TYPE_FORWARD_ONLY);
    }

    /** This method executes the method with the given browse mode.
     */
    public boolean execute(int nBrowseMode) 
        throws GcqsQuerySystemException {       

        // Uses the arguments given to init and does not close an earlier statement first, unlike
        // the overload that takes new arguments.
        try {
            prepare(nBrowseMode);
            return executeQuerys();
    
        } catch (GcqsQuerySystemException ex) {
            
            throw ex;
        } catch (java.sql.SQLException ex) {
            
            throw new GcqsQuerySystemException(-1, ex.toString());
        }
    }
    
    /** This method executes the method
     */
    public boolean execute(String strMethod, Vector vArgumentsParam) 
            throws GcqsQuerySystemException {

        return execute(strMethod, vArgumentsParam, 
            ResultSet.TYPE_FORWARD_ONLY);
    }

    /** This method executes the method with the given browse mode.
     */
    public boolean execute(String strMethod, 
            Vector vArgumentsParam,
            int nBrowseMode) 
            throws GcqsQuerySystemException {

        try {

            // Releases the previous statement, its open result set and any pooled connection
            // before preparing again. A failure here surfaces as code -1 and no query runs.
            closeStatements();
            
            strMethodName = strMethod;
            vArguments = vArgumentsParam;
    
            prepare(nBrowseMode);
            
            return executeQuerys();
    
        } catch (GcqsQuerySystemException ex) {
            throw ex;
        } catch (java.sql.SQLException ex) {
            throw new GcqsQuerySystemException(-1, ex.toString());
        }
    }

    /**
     * Vector of [query name, ResultSet] pairs in query order; null until an execute succeeds.
     */
    public Vector getResults() {
        return vResultSet;
    }
    
    /** This method close all the query statements
     */
    public void closeStatements() throws java.sql.SQLException {

        strError = new String();
        
        boolean bError = false;
        
        try {
            
            if (statement != null) {
                
                statement.close();
            }
        } catch (java.sql.SQLException sqlex) {
                    	
    	  strError += "Msg=" + sqlex.getMessage() + ", " +
    	   "Error code=" + sqlex.getErrorCode() + ", " +
           "State=" + sqlex.getSQLState() + "\r\n";

            bError = true;
        }
        // Cleared even when close failed, so the next call does not close it again.
        statement = null;
        
        if (bError || !closeConnections())
            throw new java.sql.SQLException(strError);
    }

    /** This method prepare connections and statements
     */
    private void prepare(int nBrowseMode) throws java.sql.SQLException, 
                GcqsQuerySystemException {

        // This method runs one query, so exactly one argument block is required (error code 6).
        if (vArguments.size() != 1)
                throw new GcqsQuerySystemException(6, 
                        "Arguments blocks and number queries do not match");

        
        // A connection already held is reused. One is taken from the pool only when none is held
        // and none was set externally.
        if (!openConnections())
            throw new java.sql.SQLException(strError);


        // The single parameter is the format number, and rows come back ordered by ORDEN.
        // nBrowseMode becomes the JDBC result set type.
        statement = conndbcencom.prepareStatement("SELECT  ORDEN,COD_TIPO_INFORMACION , COD_TIPO_CONCEPTO ,COD_AMBITO ,  CENCMB_CONCEPTOS.N_CONCEPTO AS N_CONCEPTO FROM CENCMB_CONCEPTOS, CENCMB_CONCEP_FORMATO, CENCMB_FORMATOS WHERE CENCMB_FORMATOS.N_FORMATO = ?  AND CENCMB_CONCEP_FORMATO.N_FORMATO = CENCMB_FORMATOS.N_FORMATO AND CENCMB_CONCEP_FORMATO.N_CONCEPTO = CENCMB_CONCEPTOS.N_CONCEPTO  ORDER BY ORDEN", nBrowseMode, java.sql.ResultSet.CONCUR_READ_ONLY);
        statement.setMaxRows(0);
    }

    /** This method opens database connection
     * 
     * @return true if everything was OK false another case.
     */
    private boolean openConnections() {
        
        boolean bOk = true;

        strError = new String();
        
        try {

            if (!bSetConnection) 
                
                if (conndbcencom == null) 
                    conndbcencom = refPool.getConnection("dbcencom", 
                        "CENCMB_GET_CONCEPT_BY_LOADFORMAT");
        } catch (Exception excp) {

            strError += "Msg=" + excp.getMessage() + "\r\n";
            bOk = false;
        }

        return bOk;
    }
    
    /** This method closes all database connections
     * 
     * @return true if everything was OK false another case.
     */
    private boolean closeConnections() {

        boolean bOk = true;

        strError = new String();

        try {

            // An externally set connection is left open and kept.
            if (!bSetConnection) 
                
                if (conndbcencom != null) 
                    refPool.freeConnection("dbcencom", 
                        "CENCMB_GET_CONCEPT_BY_LOADFORMAT", conndbcencom);

        } catch (Exception excp) {

            strError += "Msg=" + excp.getMessage() + "\r\n";
            bOk = false;
        }

        // an external connection is kept
        if (!bSetConnection)
            conndbcencom = null;
        
        return bOk;
    }


    /** This method parses input arguments, execute each query
     * and create output arguments
     * 
     * @return true if everything was OK false another case.
     */
    @SuppressWarnings({"unchecked"})
    private boolean executeQuerys() throws GcqsQuerySystemException {

        try {

            Vector vResultSetAux = new Vector(1);        

            
            // CENCMB_GET_CONCEPT_BY_LOADFORMAT_QUERY
            
            Vector vQueryArgument = (Vector)vArguments.get(0);

            if (vQueryArgument.size() != 1) throw new GcqsQuerySystemException(1, "Invalid number of arguments");
            
            
            // The String argument is parsed as a double and truncated, so "12.9" binds 12 and
            // "1e3" binds 1000. A non-numeric or non-String value ends as code -2.
            statement.setLong(1, (new Double((String)vQueryArgument.get(0))).longValue());
         

            Vector vResultSetQuery = new Vector(2);
            vResultSetQuery.add(0, "CENCMB_GET_CONCEPT_BY_LOADFORMAT_QUERY");
            // The result set stays open and belongs to the statement; the next closeStatements
            // closes it.
            vResultSetQuery.add(1, statement.executeQuery());

            
            vResultSetAux.add(0, vResultSetQuery);
            
            
            // At this point not exception has been produced so
            // we can assign here the result set or resultsets
            vResultSet = vResultSetAux;

            return true;
            
        } catch (java.sql.SQLException sqlex) {
            
            // SQL errors map to code -1 and conversion errors to -2. Argument-count errors keep
            // their own codes.
            throw new GcqsQuerySystemException(-1, sqlex.toString());
        } catch (GcqsQuerySystemException ex) {
            
            throw ex;
        } catch (Exception ex) {
            
            throw new GcqsQuerySystemException(-2, ex.toString());
        }
    }
} // End: CENCMB_GET_CONCEPT_BY_LOADFORMAT
