/*
 * Runs one read-only query through the IExecutorMethod protocol that returns the num_rows column
 * Oracle's all_tables view holds for table CENBDM_MEDICION_C owned by CENBDM_ADMINIS, as column
 * cuenta. A caller stores one argument block of two date strings with init or execute(String,
 * Vector). execute then has prepare build the statement on a pooled or injected connection, and
 * executeQuerys binds the dates and keeps a name/ResultSet pair that getResultSet and getResults
 * hand back. The statement, connection and error text are instance fields shared by every call,
 * and closeStatements releases the statement and any pooled connection.
 */
package com.cydenex.ocen.bdi.bdinst.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENBDI_EST_USO_BDM_MED_C_TOTAL implements IExecutorMethod {
    private String          strError          =   null;
    private String          strMethodName     =   null;
    private Vector          vArguments        =   null;
    private Vector          vResultSet        =   null;
    /**
     * True once setConnection has supplied a caller-owned connection; from then on openConnections
     * and closeConnections leave conndbcenbdi alone, and nothing in this class sets it back to
     * false.
     */
    private boolean         bSetConnection    =   false;
    private PreparedStatement ps              =   null;
    private Pool            refPool           =   Pool.getInstance(); 
    /**
     * Holds either a connection borrowed from the pool under the name dbcenbdi or one injected by
     * setConnection; null while no pooled connection is held.
     */
    private Connection      conndbcenbdi   =   null; 

    public CENBDI_EST_USO_BDM_MED_C_TOTAL() {
        super();
    }

    public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {
        strMethodName = strMethod;
        vArguments = vArgumentValues;
    }

    /**
     * A null argument is ignored. Otherwise a pooled connection already held is returned first,
     * which works only because bSetConnection is still false at that point; the injected
     * connection is afterwards never handed to the pool by this class.
     */
    public void setConnection(Connection conn) {
        if(conn != null) {
            closeConnections();
            conndbcenbdi = conn;
            bSetConnection = true;
        }
    }

    public Vector getMaxNumberOfRecords() {
        Vector vMaxNumberOfRecords = new Vector(1);
        vMaxNumberOfRecords.add(0, new Integer(0));
        return vMaxNumberOfRecords;
    }

    /**
     * Only the name CENBDI_EST_USO_BDM_MED_C_TOTAL is recognised; the ResultSet is element 1 of
     * the first pair built by executeQuerys, so a successful execute must come first.
     */
    public ResultSet getResultSet(String strQueryName) throws NameNotFoundException{
        if (strQueryName.equals("CENBDI_EST_USO_BDM_MED_C_TOTAL"))
            return (ResultSet)((Vector)vResultSet.get(0)).get(1);
        else throw new NameNotFoundException(13L, strQueryName);
    }

    public boolean execute() throws GcqsQuerySystemException {
        return execute(1003); //ResultSet.TYPE_FORWARD_ONLY
    }

    /**
     * Uses the argument blocks last stored by init or execute(String, Vector); a
     * GcqsQuerySystemException passes through unchanged, while an SQLException from prepare
     * becomes code -1.
     */
    public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
        try {
            prepare(nBrowseMode);
            return executeQuerys();
        } catch(GcqsQuerySystemException ex) {
            throw ex;
        } catch(SQLException ex) {
            throw new GcqsQuerySystemException(-1L, ex.toString());
        }
    }

    public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException{
        return execute(strMethod, vArgumentsParam, 1003); //ResultSet.TYPE_FORWARD_ONLY
    }

    /**
     * closeStatements runs before the new arguments are adopted, so the old statement is closed
     * and a pooled connection is returned and borrowed again by prepare.
     */
    public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
        try {
            closeStatements();
            strMethodName = strMethod;
            vArguments = vArgumentsParam;
            prepare(nBrowseMode);
            return executeQuerys();
        } catch(GcqsQuerySystemException ex) {
            throw ex;
        } catch(SQLException ex) {
            throw new GcqsQuerySystemException(-1, ex.toString());
        }
    }

    public Vector getResults() {
        return vResultSet;
    }

    /**
     * Closing the statement also closes the ResultSet it produced under JDBC rules, so results
     * from getResults are unusable afterwards. A failure to close the statement throws before
     * closeConnections runs; strError carries the message into the SQLException.
     */
    public void closeStatements() throws SQLException {
        strError = new String();
        boolean bError = false;
        try {
            if(ps != null) ps.close();
        } catch(SQLException sqlex) {
            strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        ps = null;
        if(bError)  throw new SQLException(strError);
        if(!closeConnections()) throw new SQLException(strError);
    }

    private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
        // Exactly one argument block is accepted because one query is run; any other count fails
        // with code 6 before a connection is taken.
        if(vArguments.size() != 1) throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
        if(!openConnections()) throw new SQLException(strError);

        String strQuery = null;

        // executeQuerys binds each ? = ? pair to the same date twice, so the comparison holds for
        // any date that parses and the row returned depends only on owner and table name.
        strQuery = "Select num_rows as cuenta " + 
                      "  from all_tables " + 
                      "  where owner ='CENBDM_ADMINIS' " + 
                      "  and table_name = 'CENBDM_MEDICION_C' " + 
                      "  and ? =? " + 
                      "  and ? =?";
        ps = conndbcenbdi.prepareStatement(strQuery, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
        // Zero means no row limit under JDBC.
        ps.setMaxRows(0);
    }

    /**
     * Borrows from the pool only when no connection was injected and none is held, so repeated
     * calls reuse the current one; a pool failure is recorded in strError and reported as false
     * instead of thrown.
     */
    private boolean openConnections() {
        boolean bOk = true;
        strError = new String();
        if(!bSetConnection) {
            try {
                if(conndbcenbdi == null)
                    conndbcenbdi = refPool.getConnection("dbcenbdi", "CENBDI_EST_USO_BDM_MED_C_TOTAL"); 
            }
            catch(Exception excp) {
                strError = strError + "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
        }
        return bOk;
    }

    /**
     * The field is cleared even if freeConnection fails, so the next openConnections borrows anew;
     * an injected connection is left untouched.
     */
    private boolean closeConnections() {
        boolean bOk = true;
        strError = new String();
        if(!bSetConnection) {
            try {
                if(conndbcenbdi != null)
                    refPool.freeConnection("dbcenbdi", "CENBDI_EST_USO_BDM_MED_C_TOTAL", conndbcenbdi); 
            } catch(Exception excp) {
                strError = strError + "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
            conndbcenbdi = null; 
        }
        return bOk;
    }

    private boolean executeQuerys() throws GcqsQuerySystemException {
        try {
            int r = 0;
          Vector vResultSetAux = new Vector(1);
            Vector vQueryArgument = null;

            // Only the first argument block is read; it must hold exactly two strings.
            vQueryArgument = (Vector)vArguments.get(r);
            if(vQueryArgument.size() != 2) throw new GcqsQuerySystemException(1L, "Invalid number of arguments");

            // The first date string is parsed and bound to parameters 1 and 2, the second to 3 and
            // 4, each as a java.sql.Date.
            ps.setDate(1, new java.sql.Date(isf.util.DateConverse.stringToDate((String)vQueryArgument.get(0)).getTime()));
            ps.setDate(2, new java.sql.Date(isf.util.DateConverse.stringToDate((String)vQueryArgument.get(0)).getTime()));
            ps.setDate(3, new java.sql.Date(isf.util.DateConverse.stringToDate((String)vQueryArgument.get(1)).getTime()));
            ps.setDate(4, new java.sql.Date(isf.util.DateConverse.stringToDate((String)vQueryArgument.get(1)).getTime()));

            // The open ResultSet is wrapped as a name/ResultSet pair inside a one-element vector;
            // vResultSet is replaced only after executeQuery succeeds.
            Vector vResultSetQuery = new Vector(2);
            vResultSetQuery.add(0, "CENBDI_EST_USO_BDM_MED_C_TOTAL");
            vResultSetQuery.add(1, ps.executeQuery());
            vResultSetAux.add(r, vResultSetQuery);
          vResultSet = vResultSetAux;
            return true;
        } catch(SQLException sqlex) {
            throw new GcqsQuerySystemException(-1, sqlex.toString());
        } catch(GcqsQuerySystemException ex) {
            throw ex;
        } catch(Exception ex) {
            throw new GcqsQuerySystemException(-2, ex.toString());
        }
    }
}
