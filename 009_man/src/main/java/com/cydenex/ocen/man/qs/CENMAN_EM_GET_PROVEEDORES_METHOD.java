/*
 * Runs one read-only query on the dbcenman connection that returns the distinct rows of
 * CENMAN_RPTO_PROVEEDOR for one COD_RPTO. Each row is joined with CENBDT_CONTRATA_EMPRESA on the
 * supplier code and exposes that code as codigo. init stores the arguments, and setConnection can
 * replace the pooled connection with a caller's. execute first prepares the statement, then
 * executeQuerys binds the single string and opens the ResultSet. getResultSet and getResults read
 * that ResultSet from vResultSet. Unlike queries with translated text, no language value is kept.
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

public class CENMAN_EM_GET_PROVEEDORES_METHOD implements IExecutorMethod {
    /**
     * Filled with failure messages by the open, close and statement-close steps, and used as the
     * SQLException text.
     */
    private String                     strError         = null;
    private String                     strMethodName    = null;
    /**
     * One block is expected: a Vector holding a single String for COD_RPTO.
     */
    private Vector                     vArguments       = null;
    /**
     * After execute, a one-element Vector holding [query name, ResultSet]; null before.
     */
    private Vector                     vResultSet       = null;
    /**
     * True when the caller owns conndbcenman; the pool is then never asked for or given a
     * connection.
     */
    private boolean                    bSetConnection   = false;
    
    private PreparedStatement          ps0              = null;
                    
    private Pool               refPool          = Pool.getInstance();
    private Connection         conndbcenman        = null;
    public void init(String strMethod,
                     Vector vArgumentValues,
                     long lUserId,
                     String strUserName,
                     long lProfileId,
                     String strLanguage,
                     String strCountry)
    {
        strMethodName = strMethod;
        vArguments = vArgumentValues;
        }
    public void setConnection(Connection conn)
    {
        if (conn != null) {
            // Frees a pool connection held so far, which is possible only because bSetConnection
            // is not yet true.
            closeConnections();
            conndbcenman = conn;
            bSetConnection = true;
        }
    }
    public Vector getMaxNumberOfRecords()
        {
        Vector vMaxNumberOfRecords = new Vector(1);
        vMaxNumberOfRecords.add(0, new Integer(0));
        return vMaxNumberOfRecords;
            }
    public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
            {
        // The label is "CENMAN_EM_GET_PROVEEDORES", not the class name, and must match what
        // executeQuerys stores.
        if (strQueryName.equals("CENMAN_EM_GET_PROVEEDORES"))
            {
            return (ResultSet) (((Vector)(vResultSet.get(0))).get(1));
        }
            else 
            throw new NameNotFoundException(13, strQueryName);
        }
    public boolean execute() throws GcqsQuerySystemException
            {
        // Uses the init arguments with a forward-only result set.
        return execute(ResultSet.TYPE_FORWARD_ONLY);
            }
    public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
    {
        try {
            prepare(nBrowseMode);
            return executeQuerys();
            } catch (GcqsQuerySystemException ex){
            throw ex;
        } catch (SQLException ex) {
            throw new GcqsQuerySystemException(-1, ex.toString());
        }
            }
    public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException
            {
        return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
            }
    public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException 
    {
        try {
            // Closes the old statement and frees a pooled connection before the new arguments are
            // prepared; a failure here is reported as code -1.
            closeStatements();
            strMethodName = strMethod;
            vArguments = vArgumentsParam;
            prepare(nBrowseMode);
            return executeQuerys();
            } catch (GcqsQuerySystemException ex){
            throw ex;
        } catch (SQLException ex) {
            throw new GcqsQuerySystemException(-1, ex.toString());
            }
        }
    public Vector getResults()
        {
        return vResultSet;
            }   
    public void closeStatements() throws SQLException 
    {
        strError = new String();
        boolean bError = false;
        // Close ps0 prepared statement
        try {
            if (ps0 != null) {
                ps0.close(); 
        }
        } catch (SQLException sqlex) {
            strError += "Msg=" + sqlex.getMessage() + ", Error code=" +
                    sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
                    bError = true;
        }
        // Cleared even after a failed close.
        ps0 = null;
        
        // Throws if either the statement close or the connection release failed.
        if (bError || !closeConnections())
            throw new SQLException(strError);
        }
    private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
            {
        // One block for one query; any other count is error 6.
        if (vArguments.size() != 1)
            {
           throw new GcqsQuerySystemException( 6,
                            "Arguments blocks and number queries do not match");
            }
        if (!openConnections()) {
            throw new SQLException(strError);
        }
        // Prepare ps0 prepared statement
        ps0 = conndbcenman.prepareStatement("SELECT distinct prov.cod_contrata as codigo, rpto_prov.COD_RPTO_PROVEEDOR, rpto_prov.DESC_RPTO_PROVEEDOR,   rpto_prov.COD_DIVISA, rpto_prov.PLAZO_COMPRA, rpto_prov.COD_UN_MEDIDA, rpto_prov.COD_PROVEEDOR_DEFECTO   FROM CENMAN_RPTO_PROVEEDOR rpto_prov, CENBDT_CONTRATA_EMPRESA prov   WHERE rpto_prov.COD_PROVEEDOR = prov.COD_contrata   AND rpto_prov.COD_RPTO = ?",nBrowseMode,ResultSet.CONCUR_READ_ONLY);
        // JDBC treats 0 as no limit on rows.
        ps0.setMaxRows(0);
    } 
    private boolean openConnections() 
    {
        boolean bOk = true;
        strError = new String();
        if (!bSetConnection) {
            // Open Connecction(s) for dbcenman
            try {
                // Fetches from the pool only if no connection is held yet.
                if (conndbcenman == null)
                    conndbcenman = refPool.getConnection("dbcenman","CENMAN_EM_GET_PROVEEDORES_METHOD" );
            } catch (Exception excp) {
                strError += "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
        }
        return bOk;
    }
    
    private boolean closeConnections()
    {
        boolean bOk = true;
        strError = new String();
        if (!bSetConnection) {
            // Close Connecction(s) for dbcenman
            try {
                if (conndbcenman != null)
                    refPool.freeConnection("dbcenman","CENMAN_EM_GET_PROVEEDORES_METHOD" ,conndbcenman);
            } catch (Exception excp) {
                strError += "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
            // Always cleared, so the next open fetches a new pooled connection.
            conndbcenman = null;
        }
        return bOk;
    }
    private boolean executeQuerys() throws GcqsQuerySystemException
    {
        try {
            Vector vResultSetAux = new Vector(1);
            Vector vQueryArgument;
            vQueryArgument = (Vector)vArguments.get(0);
            // The block must hold exactly one value or error 1 is thrown; this check runs after
            // the statement is already prepared.
            if (vQueryArgument.size() != 1)
                throw new GcqsQuerySystemException(1,"Invalid number of arguments");
            // Binds the single value to rpto_prov.COD_RPTO; a non-String value fails the cast and
            // becomes code -2.
            ps0.setString(1,(String)vQueryArgument.get(0));
            Vector vResultSetQuery = new Vector(2);
            vResultSetQuery.add(0,"CENMAN_EM_GET_PROVEEDORES");
            // The ResultSet stays open; closing ps0 in closeStatements closes it too.
            vResultSetQuery.add(1, ps0.executeQuery());
            vResultSetAux.add(0, vResultSetQuery);
            vResultSet = vResultSetAux;
            return true;
        } catch (SQLException sqlex) {
            throw new GcqsQuerySystemException(-1, sqlex.toString());
        }catch (GcqsQuerySystemException ex){
            throw ex;
        }catch (Exception ex) {
            throw new GcqsQuerySystemException(-2, ex.toString());
        }
    }
}
