package com.cydenex.ocen.bdi.bdinst.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.DateConverse;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

/**
 * Runs one counting query on the dbcenbdi pool and returns its open ResultSet as
 * CENBDI_EST_USO_BDI_ELEMENTOS_AUS.
 */
public class CENBDI_EST_USO_BDI_BDM_ELE_AUS implements IExecutorMethod {

    private String strError = null;
    private String strMethodName = null;
    private Vector vArguments = null;
    /**
     * Per query, a Vector of name and ResultSet; replaced only after a successful run, so a failed
     * run keeps the previous result.
     */
    private Vector vResultSet = null;

    // Pool connection indicator
    private boolean bSetConnection = false;

    // Method class variables definition
    private PreparedStatement ps = null;

    /** 
     * Instance of the singleton class
     */
    private Pool refPool = Pool.getInstance();
    
   
    /** 
     * reference to pool connection
     */
    private Connection conndbcenbdi = null;

    /** 
     * Invoked before querys execution.
     * @param strMethod Query Name
     * @param vArgumentValues arguments to Query
     * @param lUserId long with the user ID
     * @param strUserName The user name
     * @param lProfileId long with the user profile ID
     * @param strLanguage The language of the user interface
     * @param strCountry The country where the site is
     */    
    public void init(String strMethod,
                     Vector vArgumentValues,
                     long lUserId, 
                     String  strUserName,
                     long lProfileId,
                     String strLanguage,
                     String strCountry) {
        
        // Save method name 
        strMethodName = strMethod;
        
        // Save parameters values
        vArguments = vArgumentValues;
    }
    
    /**
     * Uses an externally supplied connection instead of the pool
     * @param conn the connection reference 
     */
    public void setConnection(Connection conn) {
        // A null connection is ignored. closeConnections runs while bSetConnection is still false,
        // so a held pool connection is returned before it is replaced.
        if (conn != null) {
            closeConnections();
            conndbcenbdi = conn;
            // Never reset in this class; from now on the connection is left to its owner.
            bSetConnection = true;
        }
    }

    /** 
     * Return Vector with each element xresQuery method
     * containing Max. Number of Records for query 
     * @return Vector
     */
    public Vector getMaxNumberOfRecords() {
        
        Vector vMaxNumberOfRecords = new Vector(1);
        
        // Querys MaxRecords definition
        vMaxNumberOfRecords.add(0, new Integer(0));

        return vMaxNumberOfRecords;
    }
    
    /** 
     * Return ResultSet
     * @param strQueryName Query Name
     * @return ResultSet
     * @throws NameNotFoundException
     */
    public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
		// Valid only after execute has stored a result under this same name.
		if(strQueryName.equals("CENBDI_EST_USO_BDI_ELEMENTOS_AUS"))
			return (ResultSet) ((Vector) vResultSet.get(0)).get(1);
		else
			throw new NameNotFoundException(13L, strQueryName);
    }

    /** 
     * Executes del prepared querys into this method
     *
     * @return true 
     * @throws GcqsQuerySystemException
     */
    public boolean execute() throws GcqsQuerySystemException {
        // Forward-only cursor, read once from first row to last; pass another type to execute(int)
        // to scroll.
        return execute(ResultSet.TYPE_FORWARD_ONLY);
    }

    /** 
     * Executes del prepared querys into this method
     *
     * @return true 
     * @throws GcqsQuerySystemException
     */
    public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {     
        try {
            prepare(nBrowseMode);

            return executeQuerys();
        } catch(GcqsQuerySystemException ex) {
            // Rethrown unchanged so its code survives; only SQL errors become -1.
            throw ex;
        } catch(SQLException ex) {
            throw new GcqsQuerySystemException(-1L, ex.toString());
        } 
    }

    /** 
     * Executes del prepared querys into this method
     *
     * @param strMethod Query Name
     * @param vArgumentsParam arguments to Query
     * @return true 
     * @throws GcqsQuerySystemException
     */
    public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
        return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
    }

    /** 
     * Executes del prepared querys into this method
     *
     * @param strMethod Query Name
     * @param vArgumentsParam arguments to Query
     * @return true 
     * @throws GcqsQuerySystemException
     */
    public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {     
        try {
	    	closeStatements();
	        strMethodName = strMethod;
	        vArguments = vArgumentsParam;

	        prepare(nBrowseMode);

	        return executeQuerys();
        } catch (GcqsQuerySystemException ex) {    
            throw ex;
        } catch(SQLException ex) {
            throw new GcqsQuerySystemException(-1L, ex.toString());
        } 
    }

    /** 
     * Generate Results to method execution
     * @return Vector with values to each query
     */    
    public Vector getResults() {
        // The ResultSet stays readable only until closeStatements closes its statement.
        return vResultSet;
    }
    
    /** 
     * Close all opened SQL statements into the method 
     * @throws SQLException
     */    
    public void closeStatements() throws SQLException {
        strError = new String();
        boolean bError = false;

        // Close Statement 
        try{ if (ps != null) { ps.close(); } } 
        catch(SQLException sqlex) {
          strError += "Msg=" +  sqlex.getMessage()   + ", Error code=" + sqlex.getErrorCode()  + 
                       ", State=" + sqlex.getSQLState() + "\r\n";
          bError = true;
        }
    
        // Reset sentences
        ps = null;
      
        // The connection is given back only after its statement closed cleanly.
        if (!bError) {
            bError = !closeConnections();
        }
        
        if (bError) {
            // Carries the statement error, or else the pool error, since closeConnections resets
            // strError.
            throw new SQLException(strError);
        } 
    }

    /** 
     * Prepare the method. Include verifications for parameters, 
     * Creates all referenced sql sentences to queries
     */
    private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
        
        // Verify correct number of values pased as query parameter
        if (vArguments.size() != 1){
            // One argument block per query; this method runs one.
            throw new GcqsQuerySystemException(6L, 
                "Arguments blocks and number queries do not match");
        }
        
        // Open Connections
        if (!openConnections()) {
            throw new SQLException(strError);
        }
        
        /* Prepare SQL Sentences */
        ps = conndbcenbdi.prepareStatement("Select count (1) as cuenta " +
					  "  from ( Select fec_hor_act " +
					  "  from cenbde_elementos " +
					  "  start with cod_funcional " +
					  "  in ( Select cod_funcional " +
					  "  from cenbde_elementos " +
					  "  where upper(nom_funcional) = 'AUSCULTACI\u00d3N' " +
					  "  and substr(cod_funcional,LENGTH(cod_funcional)-1,2) = 'AU' ) " +
					  "  connect by prior cod_funcional = cod_funcional_padre ) " +
					  "  where fec_hor_act between ? " +
					  "  and ?",nBrowseMode,ResultSet.CONCUR_READ_ONLY);        

        // Sets the number of rows that are placed into a ResultSet object. Cero (0) is unlimited 
        ps.setMaxRows(0);
    }

    /** 
     * Open pool connections. 
     * @return boolean indicating operation success
     */    
    private boolean openConnections() {
        boolean bOk = true;
        strError = new String();

        if (!bSetConnection) {
            try {
                if (conndbcenbdi == null) { 
                    // Pool and requester names must match those passed to freeConnection.
                    conndbcenbdi = refPool.getConnection
                       ("dbcenbdi", "CENBDI_EST_USO_BDI_BDM_ELE_AUS");
                }
            } catch(Exception excp) {    
                strError += "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }        
        }

        return bOk;
    }

    /** 
     * Close all connections to the pool 
     * @return boolean indicating operation success 
     */    
    private boolean closeConnections() {
        boolean bOk = true;
        strError = new String();

        if (!bSetConnection) {
            // Database Connection 'dbcenbdi'
            try {
                if (conndbcenbdi != null) { 
                    refPool.freeConnection("dbcenbdi", 
                       "CENBDI_EST_USO_BDI_BDM_ELE_AUS", conndbcenbdi);
                }        
            } catch(Exception excp) {
                strError += "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }        
            // Cleared even when freeing fails, so the next open asks the pool afresh.
            conndbcenbdi = null;
        }
        
        return bOk;
    }

    /** 
     * Generate Results to method execution
     * @return boolean indicating, always true when execute querys
     */    
    private boolean executeQuerys() throws GcqsQuerySystemException {
        try {
            // Querys Results
            Vector vResultSetAux = new Vector(1);
            
            /* Query Arguments */
            Vector vQueryArgument = (Vector) vArguments.get(0);
            
            // Verify number values for Execute Query Method
            if (vQueryArgument.size() != 2){
                // Exactly two date strings, start then end; BETWEEN includes both.
                throw new GcqsQuerySystemException(1L,"Invalid number of arguments");
            }
            
            /* Execute query's */
             ps.setDate(1, new Date(DateConverse.stringToDate((String)vQueryArgument.get(0)).getTime()));
			 ps.setTimestamp(2, CENBDI_EST_USO_BDI_BDM_COMUN.endOfDay(DateConverse.stringToDate((String)vQueryArgument.get(1))));
            
            /* Generate Querys Result */
            Vector vResultSetQuery = new Vector(2);
            vResultSetQuery.add(0, "CENBDI_EST_USO_BDI_ELEMENTOS_AUS");
            // One row, column cuenta: the rows with fec_hor_act in range among elements whose
            // upper-cased nom_funcional is AUSCULTACIÓN and whose cod_funcional ends in AU, plus
            // all their descendants by cod_funcional_padre. substr(code, LENGTH-1, 2) is the last
            // two characters: 'X1AU' has length 4, so it starts at 3 and gives 'AU'. A start
            // element lying under another is counted twice.
            vResultSetQuery.add(1, ps.executeQuery());        
            vResultSetAux.add(0, vResultSetQuery);        
            
            // Asign Query Result to Method Result
            vResultSet = vResultSetAux;
            
        } catch (SQLException sqlex) {
            throw new GcqsQuerySystemException(-1L, sqlex.toString());
        } catch (GcqsQuerySystemException ex) {
            // Caught before the generic handler so code 1 is not rewrapped as -2.
            throw ex; 
        } catch (Exception ex) {
            // Non-SQL failures, such as a non-String argument failing its cast.
            throw new GcqsQuerySystemException(-2L, ex.toString());
        }
 
        return true;
    }
}
