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
 * Runs one query summing two counts on the dbcenbdi pool and returns its open ResultSet as
 * CENBDI_EST_USO_BDI_ELEMENTOS_TOT.
 */
public class CENBDI_EST_USO_BDI_BDM_ELE_TOT implements IExecutorMethod {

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
		if(strQueryName.equals("CENBDI_EST_USO_BDI_ELEMENTOS_TOT"))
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
        ps = conndbcenbdi.prepareStatement("select ele.cuenta1+ esp.cuenta2 as cuenta "+ 
					  "  from "+ 
					  "  (Select count (1) as cuenta1 "+ 
					  "  from "+ 
					  "  ( Select fec_hor_act "+ 
					  "  from cenbde_elementos "+ 
					  "  start with cod_funcional = ? "+  
					  "  \t \t OR cod_funcional = ? "+  
					  "  \t\t OR cod_funcional = ? "+  
					  "  \t\t OR cod_funcional = ? "+  
					  "  \t\t OR cod_funcional = ? "+  
					  "  \t\t OR cod_funcional = ? "+  
					  "  \t\t OR cod_funcional = ? "+ 
					  "  connect by prior cod_funcional = cod_funcional_padre) "+ 
					  "  where fec_hor_act between ? "+ 
					  "  and ? ) ele, "+ 
					  "  (Select count (1) as cuenta2 "+ 
					  "  from "+ 
					  "  ( Select fec_hor_act "+ 
					  "  from CENBDE_HISTORICO_LEVANTAMIENTO ) "+ 
					  "  where fec_hor_act between ? "+ 
					  "  and ? ) esp",nBrowseMode,ResultSet.CONCUR_READ_ONLY);        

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
                    // Names must match those passed to freeConnection.
                    conndbcenbdi = refPool.getConnection
                       ("dbcenbdi", "CENBDI_EST_USO_BDI_BDM_ELE_TOT");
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
                       "CENBDI_EST_USO_BDI_BDM_ELE_TOT", conndbcenbdi);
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
            if (vQueryArgument.size() != 9){
                // Nine strings: seven cod_funcional codes, then start and end date, feeding eleven
                // placeholders.
                throw new GcqsQuerySystemException(1L,"Invalid number of arguments");
            }
            
            /* Execute query's */
            ps.setString(1, (String)vQueryArgument.get(0));
			// Arguments 0 to 6 fill the seven code slots in order, starting with the line above.
			// All seven are required. A repeated code adds nothing, since START WITH tests each
			// row once, but a code lying under another is walked and counted twice.
			ps.setString(2, (String)vQueryArgument.get(1));
			ps.setString(3, (String)vQueryArgument.get(2));
			ps.setString(4, (String)vQueryArgument.get(3));
			ps.setString(5, (String)vQueryArgument.get(4));
			ps.setString(6, (String)vQueryArgument.get(5));
			ps.setString(7, (String)vQueryArgument.get(6));
            ps.setDate(8, new Date(DateConverse.stringToDate((String)vQueryArgument.get(7)).getTime()));
			ps.setTimestamp(9, CENBDI_EST_USO_BDI_BDM_COMUN.endOfDay(DateConverse.stringToDate((String)vQueryArgument.get(8))));
			// Arguments 7 and 8 are bound again for the second count, so both counts share one
			// range. Example: [c1..c7, d1, d2] puts d1 in slots 8 and 10, and d2 in 9 and 11.
			ps.setDate(10, new Date(DateConverse.stringToDate((String)vQueryArgument.get(7)).getTime()));
			ps.setTimestamp(11, CENBDI_EST_USO_BDI_BDM_COMUN.endOfDay(DateConverse.stringToDate((String)vQueryArgument.get(8))));
            
            /* Generate Querys Result */
            Vector vResultSetQuery = new Vector(2);
            vResultSetQuery.add(0, "CENBDI_EST_USO_BDI_ELEMENTOS_TOT");
            // One row, column cuenta = cuenta1 + cuenta2, from cross-joining two one-row counts.
            // cuenta1 counts rows dated in range among the start codes and all their descendants
            // by cod_funcional_padre. cuenta2 counts CENBDE_HISTORICO_LEVANTAMIENTO rows in that
            // range. Example: 40 and 15 give 55.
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
