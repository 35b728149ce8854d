/*
 * Checks whether a contractor code is still referenced, by running one Oracle query that adds up
 * the matching-row counts of eleven tables into a single CONTADOR column. A caller runs init with
 * one argument block, then execute, then reads the count through getResultSet or getResults, and
 * finally calls closeStatements. prepare checks the block count, opens a pooled connection unless
 * setConnection supplied one, and builds the statement. executeQuerys binds the code and stores
 * the open result set. The statement, the connection and the result vector are fields shared by
 * all these methods.
 */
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

public class CENMAN_CheckDeleteContractor_Method implements IExecutorMethod {
    private String strError = null;
    private String strMethodName = null;
    /**
     * Argument blocks, one Vector per query; here exactly one block holding one String, the
     * contractor code.
     */
    private Vector vArguments = null;
    /**
     * After a successful execute, a one-element Vector whose element is a two-element Vector of
     * query name and open ResultSet; null before the first execute.
     */
    private Vector vResultSet = null;
    /**
     * Becomes true once a caller supplies a connection and never resets, so from then on
     * openConnections and closeConnections leave the pool alone and the caller owns that
     * connection.
     */
    private boolean bSetConnection = false;
    private PreparedStatement ps = null;
    private Pool refPool = Pool.getInstance();
    private Connection conndbcenman = null;
    
    public CENMAN_CheckDeleteContractor_Method() {
        super();
    }
    
    public void init(String strMethod, Vector vArgumentValues, long lUserId,
                     String strUserName, long lProfileId, String strLanguage,
                     String strCountry) {
        strMethodName = strMethod;
        vArguments = vArgumentValues;
    }
    
    public void setConnection(Connection conn) {
        if (conn != null) {
            // Releasing first returns any connection this instance took from the pool before it
            // switches to the caller's connection; once bSetConnection is true this call does
            // nothing.
            this.closeConnections();
            this.conndbcenman = conn;
            this.bSetConnection = true;
        }
    }
    
    /**
     * Reports a single 0 for the single query, matching setMaxRows(0), which JDBC treats as no row
     * limit.
     */
    public Vector getMaxNumberOfRecords() {
        Vector vMaxNumberOfRecords = new Vector(1);
        vMaxNumberOfRecords.add(0, new Integer(0));
        return vMaxNumberOfRecords;
    }
    
    /**
     * Only this one query name is known; any other name raises NameNotFoundException with code 13.
     * A prior successful execute is required because the result set is read from block 0, index 1
     * of vResultSet.
     */
    public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
        if (strQueryName.equals("CENMAN_CONTRACTOR_CHECK_DELETE_CONTRACTOR_QUERY")) {
            return (ResultSet)((Vector)this.vResultSet.get(0)).get(1);
        }
        else {throw new NameNotFoundException((long) 13, strQueryName);}
    }
    
    public boolean execute() throws GcqsQuerySystemException {
        return this.execute(ResultSet.TYPE_FORWARD_ONLY);
    }
    
    /**
     * Uses the arguments stored by init and does not close earlier statements first, so it fits
     * the first run after init.
     */
    public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
        try {
            this.prepare(nBrowseMode);
            return this.executeQuerys();
        } catch (GcqsQuerySystemException ex) {
            // GcqsQuerySystemException passes through unchanged so validation codes 1 and 6
            // survive, while SQL errors become code -1.
            throw ex;
        } catch (SQLException ex) {
            throw new GcqsQuerySystemException((long) -1, ex.toString());
        }
        
    }
    
    public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
        return this.execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
    }
    
    public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
        try {
            // Closing first releases the previous statement, its result set and any pooled
            // connection, so each rerun with new arguments starts from a fresh prepare.
            this.closeStatements();
            this.strMethodName = strMethod;
            this.vArguments = vArgumentsParam;
            this.prepare(nBrowseMode);
            return this.executeQuerys();
        } catch (GcqsQuerySystemException ex) {
            throw ex;
        } catch (SQLException ex) {
            throw new GcqsQuerySystemException((long) -1, ex.toString());
        }
    }
    
    public Vector getResults() {
        return this.vResultSet;
    }
    
    public void closeStatements() throws SQLException {
        this.strError = new String();
        boolean bError = false;
        
        try {
            if (ps != null) {ps.close();}
        } catch (SQLException sqlex) {
            this.strError = this.strError + "Msg=" + sqlex.getMessage() +", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        this.ps = null;
        
        // The && short-circuits: when the statement close fails, the connection is not released
        // and the SQLException carries the statement's error text; otherwise a failed release
        // throws with the message set by closeConnections.
        if (!bError && closeConnections()) {return;}
        else {throw new SQLException(this.strError);}
    }

    private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
        
        // One argument block per query is expected; with a single query, any other count gives
        // code 6.
        if (this.vArguments.size() != 1) {throw new GcqsQuerySystemException((long) 6, "Arguments blocks and number queries do not match");}
        
        if (!this.openConnections()) {throw new SQLException(this.strError);}
        
        // Each of the eleven placeholders receives the same contractor code, and FROM DUAL yields
        // exactly one row, so CONTADOR is 0 only when none of the tables has a row for that code.
        ps = this.conndbcenman.prepareStatement("SELECT   "
                                                + "( "
                                                + "(SELECT COUNT(*) FROM CENMAN_CONTRATISTAS_LOGIN WHERE COD_CONTRATISTA = ? ) "
                                                + "  + (SELECT COUNT(*) FROM CENMAN_CUADRO_PRECIOS WHERE COD_CONTRATISTA = ? ) "
                                                + "  + (SELECT COUNT(*) FROM CENMAN_EM_ACCION_MANTENIMIENTO WHERE COD_CONTRATISTA = ? ) "
                                                + "  + (SELECT COUNT(*) FROM CENMAN_EM_ORDEN_TRABAJO WHERE COD_CONTRATISTA = ? ) "
                                                + "  + (SELECT COUNT(*) FROM CENMAN_EVALUACION WHERE COD_CONTRATISTA = ? ) "
                                                + "  + (SELECT COUNT(*) FROM CENMAN_PEDIDO WHERE COD_CONTRATISTA = ? ) "
                                                + "  + (SELECT COUNT(*) FROM CENMAN_PERSONAL WHERE COD_CONTRATISTA = ? ) "
                                                + "  + (SELECT COUNT(*) FROM CENMAN_RP_OFER_CONTRATISTAS WHERE COD_CONTRATISTA = ? ) "
                                                + "  + (SELECT COUNT(*) FROM CENMAN_RP_SIMULACION WHERE COD_CONTRATISTA = ? ) "
                                                + "  + (SELECT COUNT(*) FROM CENMAN_RP_SIM_DETALLE WHERE COD_CONTRATISTA = ? ) "
                                                + "  + (SELECT COUNT(*) FROM CENMAN_RP_SIM_PPTO_DETALLE WHERE COD_CONTRATISTA = ? )"
                                                + ") AS CONTADOR " 
                                                + "  FROM DUAL", 
                                                nBrowseMode, 
                                                ResultSet.CONCUR_READ_ONLY);
        
        ps.setMaxRows(0);
    }
    
    private boolean openConnections() {
        boolean bOk = true;
        this.strError = new String();
        
        if (!this.bSetConnection) {
            // The pool is asked only when no connection is held, so repeated prepares reuse one
            // connection; a failure is recorded in strError and reported as false.
            try {if (this.conndbcenman == null) {this.conndbcenman = this.refPool.getConnection("dbcenman", "CENMAN_CheckDeleteContractor_Method");}}
            catch (Exception excp) {this.strError = this.strError + "Msg=" + excp.getMessage() + "\r\n" ; bOk = false;}
        }
        return bOk;
    }
    
    private boolean closeConnections() {
        boolean bOk = true;
        this.strError = new String();
        
        if (!this.bSetConnection) {
            try {if (this.conndbcenman != null) {this.refPool.freeConnection("dbcenman", "CENMAN_CheckDeleteContractor_Method", this.conndbcenman);}}
            catch (Exception excp) {this.strError = this.strError + "Msg=" + excp.getMessage() + "\r\n" ; bOk = false;}
            // The reference is cleared even when freeConnection fails, so a later openConnections
            // fetches a new connection.
            this.conndbcenman = null;
        }
        return bOk;
    }
    
    private boolean executeQuerys() throws GcqsQuerySystemException {
        
        try {
            Vector vResultSetAux = new Vector(1);
            
            //CENMAN_CONTRACTOR_CHECK_DELETE_CONTRACTOR_QUERY
            
            //Bloque numero 0
            Vector vQueryArgument = (Vector)this.vArguments.get(0);
            // Each bound value is the same String parsed through Double and truncated to long, so
            // "42" and "42.7" both bind 42.
            if (vQueryArgument.size() != 1) {throw new GcqsQuerySystemException((long) 1, "Invalid number of arguments");}
            //COD_CONTRATISTA -> Numeric.LONG
            ps.setLong(1,  new Double((String) vQueryArgument.get(0)).longValue());
            ps.setLong(2,  new Double((String) vQueryArgument.get(0)).longValue());
            ps.setLong(3,  new Double((String) vQueryArgument.get(0)).longValue());
            ps.setLong(4,  new Double((String) vQueryArgument.get(0)).longValue());
            ps.setLong(5,  new Double((String) vQueryArgument.get(0)).longValue());
            ps.setLong(6,  new Double((String) vQueryArgument.get(0)).longValue());
            ps.setLong(7,  new Double((String) vQueryArgument.get(0)).longValue());
            ps.setLong(8,  new Double((String) vQueryArgument.get(0)).longValue());
            ps.setLong(9,  new Double((String) vQueryArgument.get(0)).longValue());
            ps.setLong(10, new Double((String) vQueryArgument.get(0)).longValue());
            ps.setLong(11, new Double((String) vQueryArgument.get(0)).longValue());
            
            // Stores the result under the query name so getResultSet finds it at block 0, index 1;
            // the ResultSet belongs to ps and is closed with it in closeStatements.
            Vector vResultSetQuery = new Vector(2);vResultSetQuery.add(0, "CENMAN_CONTRACTOR_CHECK_DELETE_CONTRACTOR_QUERY");vResultSetQuery.add(1, ps.executeQuery());vResultSetAux.add(0, vResultSetQuery);
            
            this.vResultSet = vResultSetAux;
            return true;
        } catch (SQLException sqlex) {
            throw new GcqsQuerySystemException((long) -1, sqlex.toString());
        } catch (GcqsQuerySystemException ex) {
            throw ex;
        } catch (Exception ex) {
            // Any other failure, such as a non-String argument or a non-numeric code like "abc",
            // becomes code -2.
            throw new GcqsQuerySystemException((long) -2, ex.toString());
        }
    }
}
