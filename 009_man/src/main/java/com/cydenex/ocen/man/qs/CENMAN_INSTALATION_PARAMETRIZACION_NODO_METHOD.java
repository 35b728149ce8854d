/*
 * Runs one query that returns the description and value of an installation parameter for a
 * company. It matches the parameter on a given element and on every ancestor reached by a
 * hierarchical START WITH / CONNECT BY walk. Callers pass one argument block through init or
 * execute(String, Vector). execute then prepares the statement on a pooled or caller-given
 * connection, binds the three values and stores the open ResultSet under a fixed query name, which
 * getResultSet and getResults hand back. Rows must be read before closeStatements, since under
 * JDBC closing a statement closes its ResultSet.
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

public class CENMAN_INSTALATION_PARAMETRIZACION_NODO_METHOD implements IExecutorMethod {
    /**
     * Holds the messages from the last open or close step; openConnections, closeConnections and
     * closeStatements each reset it before adding to it.
     */
    private String strError = null;
    private String strMethodName = null;
    private Vector vArguments = null;
    private Vector vResultSet = null;
    /**
     * True once a caller has supplied its own connection; from then on openConnections and
     * closeConnections leave the pool alone and the caller owns that connection.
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
     * A null argument is ignored. Any pooled connection held so far is returned first, which works
     * only because bSetConnection is still false at that point.
     */
    public void setConnection(Connection conn) {
        if (conn != null) {
            closeConnections();
            conndbcenman = conn;
            bSetConnection = true;
        }
    }

    /**
     * Holds one entry per query block, here a single 0, the same value prepare passes to
     * setMaxRows, which JDBC reads as no row limit.
     */
    public Vector getMaxNumberOfRecords() {
        Vector vMaxNumberOfRecords = new Vector(1);
        vMaxNumberOfRecords.add(0,new Integer(0));
        return vMaxNumberOfRecords;
    }

    /**
     * Results are a one-element Vector whose element is [query name, ResultSet]; any name but this
     * one gives NameNotFoundException code 13.
     */
    public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
        if(strQueryName.equals("CENMAN_INSTALATION_PARAMETRIZACION_NODO_QUERY"))
            return (ResultSet) ((Vector)vResultSet.get(0)).get(1);
        throw new NameNotFoundException(13,strQueryName);
    }

    public boolean execute() throws GcqsQuerySystemException {
        return execute(ResultSet.TYPE_FORWARD_ONLY);
    }

    /**
     * Reuses the arguments from init and does not close an earlier statement first, unlike the
     * overload that takes new arguments.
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
     * If closing ps fails, the || short-circuits, so no release is tried and the statement's
     * message is thrown; otherwise a failed pool release is thrown with the pool's message.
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
        // Exactly one argument block is accepted because the class runs one query; any other count
        // is code 6.
        if (vArguments.size() != 1)
            throw new GcqsQuerySystemException(6,"Arguments blocks and number queries do not match");
        if (!openConnections()) throw new SQLException(strError);
        // The subquery starts at the bound element and steps from each row to the row whose
        // COD_FUNCIONAL equals its COD_FUNCIONAL_PADRE, so it yields the element and its
        // ancestors. nBrowseMode becomes the result set type, read-only.
        ps=conndbcenman.prepareStatement("SELECT   DESCRIPCION , VALOR   FROM CENMAN_PARAMETRIZACION_INSTALC,   (SELECT ID_SECUENCIAL_ELEMENTOS    FROM CENBDE_ELEMENTOS    START WITH CENBDE_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = ?    CONNECT BY PRIOR COD_FUNCIONAL_PADRE=COD_FUNCIONAL ) ELEMENTOS   WHERE   COD_PARAMETRO =? AND   ID_SECUENCIAL_EMPRESA = ?   AND ID_NODO_GESTION = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS", nBrowseMode, ResultSet.CONCUR_READ_ONLY );
        ps.setMaxRows(0);
    }

    private boolean openConnections() {
        boolean bOk = true;
        strError = new String();
        // Nothing is fetched for a caller's connection, and a pooled one only when none is held,
        // so repeated prepare calls reuse it.
        if (!bSetConnection)
            try {
                if (conndbcenman == null) {
                    conndbcenman = refPool.getConnection("dbcenman","CENMAN_INSTALATION_PARAMETRIZACION_NODO_METHOD");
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
        // Skipped for a caller's connection; otherwise the field is nulled even if the release
        // failed, so the next openConnections fetches a fresh one.
        if (!bSetConnection) {
            try {
                if (conndbcenman != null) {
                    refPool.freeConnection("dbcenman", "CENMAN_INSTALATION_PARAMETRIZACION_NODO_METHOD", conndbcenman);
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

    private boolean executeQuerys() throws GcqsQuerySystemException {
        try {
            Vector vResultSetAux = new Vector(1);
            Vector vResultSetQuery;
            Vector vQueryArgument;
            vQueryArgument = (Vector) vArguments.get(0);
            // The block must be [element id, parameter code, company id] as Strings; a wrong count
            // is code 1.
            if (vQueryArgument.size() != 3)
                throw new GcqsQuerySystemException(1, "Invalid number of arguments");
            // The element id is parsed as a double and truncated, so "42" and "42.9" both bind 42;
            // a non-numeric String or a non-String value ends in the generic handler as code -2.
            ps.setLong(1, new Double((String)vQueryArgument.get(0)).longValue());
            ps.setString(2,(String)vQueryArgument.get(1));
            ps.setString(3,(String)vQueryArgument.get(2));
            vResultSetQuery = new Vector(2);
            vResultSetQuery.add(0, "CENMAN_INSTALATION_PARAMETRIZACION_NODO_QUERY");
            vResultSetQuery.add(1, ps.executeQuery());
            vResultSetAux.add(0,vResultSetQuery);
            // vResultSet is replaced only after the query succeeds, so a failure leaves the field
            // as it was.
            vResultSet = vResultSetAux;
            return true;
        } catch (SQLException sqlex) {
            throw new GcqsQuerySystemException(-1,sqlex.toString());
        } catch (GcqsQuerySystemException ex) {
            throw ex;
        } catch (Exception ex) {
            throw new GcqsQuerySystemException(-2,ex.toString());
        }

    }
}
