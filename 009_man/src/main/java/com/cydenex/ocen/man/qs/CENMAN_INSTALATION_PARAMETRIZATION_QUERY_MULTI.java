/*
 * Fetches the code, description and value of several installation parameters for one company by a
 * direct match on the parameter table, with no walk over parent elements. The one argument block
 * is [String[] parameter codes, company id]. prepare builds the SQL with one marker per code,
 * prepares it on a pooled or caller-given connection and binds the values. executeQuerys runs it
 * and stores the open ResultSet under a fixed query name for getResultSet and getResults.
 * closeStatements closes the statement and returns a pooled connection, so rows must be read
 * before it runs.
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

public class CENMAN_INSTALATION_PARAMETRIZATION_QUERY_MULTI implements IExecutorMethod {
    private String strError = null;
    private String strMethodName = null;
    private Vector vArguments = null;
    private Vector vResultSet = null;
    /**
     * Once true, the connection came from setConnection and is never fetched from or returned to
     * the pool here.
     */
    private boolean bSetConnection = false;
    private PreparedStatement ps = null;
    private Pool refPool = Pool.getInstance();
    private Connection conndbcenman = null;


    public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {
        strMethodName = strMethod;
        vArguments = vArgumentValues;
    }

    /**
     * Null is ignored; a pooled connection held so far is returned before the caller's connection
     * replaces it.
     */
    public void setConnection(Connection conn) {
        if (conn != null) {
            closeConnections();
            conndbcenman = conn;
            bSetConnection = true;
        }
    }

    public Vector getMaxNumberOfRecords() {
        Vector vMaxNumberOfRecords = new Vector(1);
        vMaxNumberOfRecords.add(0,new Integer(0));
        return vMaxNumberOfRecords;
    }

    /**
     * Results are [[name, ResultSet]]; any other name is NameNotFoundException code 13.
     */
    public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
        if(strQueryName.equals("CENMAN_INSTALATION_PARAMETRIZATION_QUERY_MULTI"))
            return (ResultSet) ((Vector)vResultSet.get(0)).get(1);
        throw new NameNotFoundException(13,strQueryName);
    }

    public boolean execute() throws GcqsQuerySystemException {
        return execute(ResultSet.TYPE_FORWARD_ONLY);
    }

    /**
     * Reuses the arguments from init without closing an earlier statement.
     */
    public boolean execute(int nBrowseMode) throws GcqsQuerySystemException  {
        try {
            prepare(nBrowseMode);
            return executeQuerys();
        } catch (GcqsQuerySystemException ex) {
            throw ex;
        } catch (SQLException ex) {
            throw new GcqsQuerySystemException(-1,ex.toString());
        }
    }

    public boolean execute(String strMethod,Vector vArgumentsParam) throws GcqsQuerySystemException {
        return execute(strMethod, vArgumentsParam,ResultSet.TYPE_FORWARD_ONLY);
    }

    /**
     * Closing first releases the previous statement and any pooled connection; prepare then
     * fetches a fresh connection for the new arguments.
     */
    public boolean execute(String strMethod,Vector vArgumentsParam,int nBrowseMode) throws GcqsQuerySystemException {
        try {
            closeStatements();
            strMethodName = strMethod;
            vArguments = vArgumentsParam;
            prepare(nBrowseMode);
            return executeQuerys();
        } catch (GcqsQuerySystemException ex) {
            throw ex;
        } catch (SQLException ex) {
            throw new GcqsQuerySystemException(-1,ex.toString());
        }
    }

    public Vector getResults() {
        return vResultSet;
    }

    /**
     * A failed ps.close is thrown with its own message and skips the release via the
     * short-circuit; otherwise a failed release is thrown.
     */
    public void closeStatements() throws SQLException {
        strError = new String();
        boolean bError = false;
        try {
            if (ps != null) ps.close();
        } catch (SQLException sqlex) {
            strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        ps = null;
        if (bError || (!closeConnections())) throw new SQLException(strError);
    }

    private void prepare(int nBrowseMode) throws SQLException,GcqsQuerySystemException {
        // One argument block per query, so any other count is code 6.
        if (vArguments.size() != 1)
            throw new GcqsQuerySystemException(6,"Arguments blocks and number queries do not match");
        if (!openConnections()) throw new SQLException(strError);
        Vector vQueryArgument;
        vQueryArgument = (Vector) vArguments.get(0);
        // The block must be [code array, company id]; a wrong count is code 1.
        if (vQueryArgument.size() != 2) throw new GcqsQuerySystemException(1, "Invalid number of arguments");
        boolean bArrayExpected=false;
        try {
            // Set before the array cast and cleared before the String cast, so a
            // ClassCastException reports 11 or 12 for whichever value had the wrong type.
            bArrayExpected=true;
            String[] aParametros = (String[])vQueryArgument.get(0);
            // No codes would give "IN ( )", so an empty array is code 19; this exception passes
            // through the ClassCastException handler.
            if ( aParametros.length == 0 ) throw new GcqsQuerySystemException(19,"Empty arrays not allowed");
            bArrayExpected=false;
            String strEmpresa = (String)vQueryArgument.get(1);
            StringBuffer sbQuery = new StringBuffer("SELECT   COD_PARAMETRO, DESCRIPCION , VALOR   FROM CENMAN_PARAMETRIZACION_INSTALC   WHERE   COD_PARAMETRO IN (?");
            // Two codes give "COD_PARAMETRO IN (?, ? ) AND ID_SECUENCIAL_EMPRESA = ?"; each added
            // code adds one marker.
            for (int i = 1; i < aParametros.length; i++) sbQuery.append(", ?");
            sbQuery.append(" ) AND   ID_SECUENCIAL_EMPRESA = ?");
            ps=conndbcenman.prepareStatement(sbQuery.toString());
            ps.setMaxRows(0);
            // Codes fill markers 1 to n and the company takes n+1, so with two codes the company
            // is bound at 3.
            int nIndex = 1;
            for (int i = 0; i < aParametros.length; i++) ps.setString(nIndex++, aParametros[i]);
            ps.setString(nIndex, strEmpresa);
        } catch (ClassCastException ex) {
            throw new GcqsQuerySystemException((bArrayExpected)?11:12,((bArrayExpected)?"An array value":"A primitive value")+" was expected");
        }
    }

    private boolean openConnections() {
        boolean bOk = true;
        strError = new String();
        if (!bSetConnection)
            try {
                // A pooled connection is fetched only if none is held, so repeated prepare calls
                // reuse it.
                if (conndbcenman == null) {
                    conndbcenman = refPool.getConnection("dbcenman","CENMAN_INSTALATION_PARAMETRIZATION_QUERY_MULTI");
                }
            } catch (Exception excp) {
                // obtencion de error
                strError+="Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
        return bOk;
    }


    private boolean closeConnections() {
        boolean bOk = true;
        strError = new String();
        // Skipped for a caller's connection; the field is cleared even after a failed release, so
        // the next open fetches a new one.
        if (!bSetConnection) {
            try {
                if (conndbcenman != null) {
                    refPool.freeConnection("dbcenman", "CENMAN_INSTALATION_PARAMETRIZATION_QUERY_MULTI", conndbcenman);
                }
            } catch (Exception excp) {
                // obtencion de error
                strError += "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
            conndbcenman=null;
        }
        return bOk;
    }

    /**
     * Values are already bound in prepare, so this only runs the statement; SQL failures become
     * code -1 and any other failure code -2.
     */
    private boolean executeQuerys() throws GcqsQuerySystemException {
        try {
            Vector vResultSetAux = new Vector(1);
            Vector vResultSetQuery;
            vResultSetQuery = new Vector(2);
            vResultSetQuery.add(0, "CENMAN_INSTALATION_PARAMETRIZATION_QUERY_MULTI");
            vResultSetQuery.add(1, ps.executeQuery());
            vResultSetAux.add(0,vResultSetQuery);
            // vResultSet is replaced only after the query succeeds.
            vResultSet = vResultSetAux;
            return true;
        } catch (SQLException sqlex) {
            throw new GcqsQuerySystemException(-1,sqlex.toString());
        } catch (Exception ex) {
            throw new GcqsQuerySystemException(-2,ex.toString());
        }

    }
}
