/*
 * Looks up the COD_FUNCIONAL of the element linked to one company code, using one prepared query
 * on the "dbcencom" pool. The method name and argument blocks come from init or from the
 * three-argument execute. execute prepares the statement on a pooled or caller-supplied
 * connection, and executeQuerys binds the single value and runs it. The open ResultSet is kept in
 * vResultSet and fetched by name through getResultSet or getResults, so it can be read only until
 * closeStatements closes the statement and returns a pooled connection.
 */
package com.cydenex.ocen.combustibles.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENCMB_GET_COD_FUNCIONAL implements IExecutorMethod {

    /**
     * Error text built by the open, close and statement-close helpers; each resets it first, so it
     * holds only the messages of the latest helper call.
     */
    private String strError                 = null;
    private String strMethodName            = null;
    /**
     * One inner Vector of bind values per query; here that is exactly one block holding one value.
     */
    private Vector vArguments               = null;
    /**
     * Null until the first successful run, then holds one [query name, ResultSet] pair per query.
     */
    private Vector vResultSet               = null;
    /**
     * Becomes true once a caller supplies its own connection; after that the pool is neither asked
     * for a connection nor given one back.
     */
    private boolean bSetConnection          = false;
    private PreparedStatement  ps0          = null;
    private Pool refPool                    = Pool.getInstance();
    private Connection conndbcencom         = null;

    public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {
        strMethodName  = strMethod;
        vArguments   = vArgumentValues;
    }

    /**
     * Any pooled connection is given back before the field is overwritten; a null argument is
     * ignored and the pool stays in use.
     */
    public void setConnection(Connection conn){
        if (conn != null) {
            closeConnections();
            conndbcencom         = conn;
            bSetConnection           = true;
        }
    }

    /**
     * Holds one entry per query, in result order.
     */
    public java.util.Vector getMaxNumberOfRecords() {
        Vector vMaxNumberOfRecords = new Vector(1);
        vMaxNumberOfRecords.add(0, new Integer(0));       // CENCMB_GET_COD_FUNCIONAL_QUERY
        return vMaxNumberOfRecords;
    }


    /**
     * Valid only after a successful execute, because vResultSet is null before that; any name
     * other than the single query name raises NameNotFoundException with code 13.
     */
    public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
        if (strQueryName.equals("CENCMB_GET_COD_FUNCIONAL_QUERY"))
            return ((ResultSet)((Vector)vResultSet.get(0)).get(1));   // CENCMB_GET_COD_FUNCIONAL_QUERY
        else
            throw new NameNotFoundException(13L, strQueryName);
    }

    public boolean execute() throws GcqsQuerySystemException {
        return execute(ResultSet.TYPE_FORWARD_ONLY);
    }

    /**
     * Uses the arguments stored by init; SQL errors are wrapped with code -1, and query-system
     * errors pass through unchanged.
     */
    public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
        try {
            prepare(nBrowseMode);
            return executeQuerys();
        } catch(GcqsQuerySystemException gex) {
            throw gex;
        }catch(SQLException ex) {
            throw new GcqsQuerySystemException(-1L, ex.toString());
        }
    }

    public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
        return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
    }

    /**
     * closeStatements runs first, and closing the statement also closes its ResultSet under JDBC,
     * so results from an earlier run must be read before this call.
     */
    public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
        try {
            closeStatements();
            strMethodName  = strMethod;
            vArguments   = vArgumentsParam;
            prepare(nBrowseMode);
            return executeQuerys();
        }catch(GcqsQuerySystemException gex) {
            throw gex;
        }catch(SQLException ex) {
            throw new GcqsQuerySystemException(-1L, ex.toString());
        }
    }

    public Vector getResults() {
        return vResultSet;
    }

    /**
     * ps0 is cleared even if its close fails. The connection is released only when the statement
     * closed without error, and any failure is thrown as one SQLException carrying the gathered
     * text.
     */
    public void closeStatements() throws SQLException {
        strError = new String();
        boolean bError = false;
        try { if (ps0!=null) ps0.close(); }
        catch(SQLException sqlex) {
            strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        ps0=null;
        if(!bError&&closeConnections()) return;
        throw new SQLException(strError);
    }

    private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
        // Exactly one argument block is required, one per query.
        if (vArguments.size() != 1)
            throw new GcqsQuerySystemException(6L,"Arguments blocks and number queries do not match");
        // A pool failure surfaces as an SQLException carrying strError, which execute wraps as
        // code -1.
        if(!openConnections()) throw new SQLException(strError);
        String sQueryToken20 = "SELECT ELEM.COD_FUNCIONAL FROM    CENBDE_EMPRESA EMP,    CENBDE_ELEMENTOS ELEM    WHERE    EMP.COD_EMPRESA = ? AND    ELEM.ID_SECUENCIAL_ELEMENTOS = EMP.ID_SECUENCIAL_ELEMENTOS";
        // Closes a statement left from an earlier execute(int) call before it is replaced.
        if (ps0 != null) ps0.close();
        ps0  = conndbcencom.prepareStatement(sQueryToken20,nBrowseMode,ResultSet.CONCUR_READ_ONLY);
        // Under JDBC, 0 means no row limit.
        ps0 .setMaxRows(0);
    }

    /**
     * Draws from the pool only when no connection was supplied and none is held, so repeated runs
     * reuse the same one; returns false with strError set on failure.
     */
    private boolean openConnections(){
        boolean bOk = true;
        strError = new String();
        if (!bSetConnection) {
            try{
                if (conndbcencom == null)
                    conndbcencom         = refPool. getConnection("dbcencom",   "CENCMB_GET_COD_FUNCIONAL");
            }catch (Exception excp){
                strError = strError + "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
        }
        return bOk;
    }

    /**
     * The field is nulled even when freeing fails, so the next open draws a new connection; a
     * caller-supplied connection is left alone.
     */
    private boolean closeConnections(){
        boolean bOk = true;
        strError = new String();
        if (!bSetConnection) {
            try{
                if (conndbcencom != null){
                    refPool. freeConnection("dbcencom",  "CENCMB_GET_COD_FUNCIONAL",  conndbcencom);
                }
            }catch (Exception excp){
                strError = strError + "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
            conndbcencom         =  null ;
        }
        return bOk;
    }

    private boolean executeQuerys() throws GcqsQuerySystemException {
        try{
            Vector vResultSetAux = new Vector(1);       //0 --> CENCMB_GET_COD_FUNCIONAL_QUERY
            Vector vQueryArgument;
            Vector vResultSetQuery;
            vQueryArgument = (Vector)vArguments.get(0);
            // The block must hold exactly one value, the company code, bound as a String; a
            // non-String value fails the cast and is reported as code -2.
            if (vQueryArgument.size() != 1)
                throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
            ps0 .setString(1, (String)vQueryArgument.get(0));
            vResultSetQuery  = new Vector(2);
            vResultSetQuery.add(0,"CENCMB_GET_COD_FUNCIONAL_QUERY");
            vResultSetQuery.add(1, ps0 .executeQuery());
            vResultSetAux.add(0,vResultSetQuery);
            // Results are replaced only after the query has run, so a failure leaves the previous
            // results in place.
            vResultSet = vResultSetAux;
            return true;
        }catch(SQLException sqlex) {
            throw new GcqsQuerySystemException(-1L, sqlex.toString());
        }catch(GcqsQuerySystemException qse) {
            throw qse;
        }catch(Exception ex) {
            throw new GcqsQuerySystemException(-2L, ex.toString());
        }
    }
}
