/*
 * Runs three parameterless queries, each selecting a single row of constant values from DUAL, and
 * stores their open ResultSets under the names CENCMB_GET_CONTRACT_CENTRALS_QUERY,
 * CENCMB_GET_CONTRACT_STORAGE_QUERY and CENCMB_GET_BDI_ELEM_ALMAC, in that order. Callers set the
 * method and argument blocks through init or the three-argument execute; execute prepares all
 * three statements on a pooled or caller-supplied connection and then runs them. The statements,
 * the connection and the result vector are shared instance state, released together by
 * closeStatements.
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

/**
 *
 * This class represents a class for Query Systems.
 *
 */
public class CENCMB_BDI_SUPPLY_DELIVERY_DETAIL implements IExecutorMethod
{
    private String strError             = null;
    private String strMethodName     = null;
    private Vector vArguments         = null;
    /**
     * Holds three [queryName, ResultSet] pairs at indices 0 to 2; null until the first successful
     * execute.
     */
    private Vector vResultSet         = null;
    /**
     * True once a caller supplies its own connection, which the pool methods then never free,
     * leaving its lifetime to the caller.
     */
    private boolean bSetConnection   = false;
    private PreparedStatement ps0     = null;
    private PreparedStatement ps1     = null;
    private PreparedStatement ps2     = null;
    private Pool refPool = Pool.getInstance();
    private Connection conndbcencom = null;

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

    /**
     * A null connection is ignored; otherwise a pooled connection held so far is returned before
     * the supplied one takes its place.
     */
    public void setConnection(Connection conn)
    {
        if (conn != null) {
            closeConnections();
            conndbcencom = conn;
            bSetConnection = true;
        }
    }

    /**
     * One zero per query, at the same positions as the result pairs; 0 matches setMaxRows(0),
     * meaning no row limit under JDBC.
     */
    public Vector getMaxNumberOfRecords()
    {
        Vector vMaxNumberOfRecords = new Vector(3);
        vMaxNumberOfRecords.add(0, new Integer(0));
        vMaxNumberOfRecords.add(1, new Integer(0));
        vMaxNumberOfRecords.add(2, new Integer(0));
        return vMaxNumberOfRecords;
    }

    /**
     * Indices follow the order in which executeQuerys adds the queries. The else pairs only with
     * the last if, but the earlier branches return, so any unknown name still ends in code 13.
     */
    public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
    {
        if (strQueryName.equals("CENCMB_GET_CONTRACT_CENTRALS_QUERY")) {
            return (ResultSet)((Vector)vResultSet.get(0)).get(1);
        }
        if (strQueryName.equals("CENCMB_GET_CONTRACT_STORAGE_QUERY")) {
            return (ResultSet)((Vector)vResultSet.get(1)).get(1);
        }
        if (strQueryName.equals("CENCMB_GET_BDI_ELEM_ALMAC")) {
            return (ResultSet)((Vector)vResultSet.get(2)).get(1);
        }
        else {
            throw new NameNotFoundException(13L, strQueryName);
        }
    }

    public boolean execute() throws GcqsQuerySystemException
    {
        return execute(ResultSet.TYPE_FORWARD_ONLY);
    }

    public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
    {
        try {
            prepare(nBrowseMode);
            return executeQuerys();
        } catch (GcqsQuerySystemException ex) {
            throw ex;
        } catch (SQLException ex) {
            throw new GcqsQuerySystemException(-1L, ex.toString());
        }
    }

    public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException
    {
        return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
    }

    /**
     * Closing first drops the previous statements and their ResultSets and returns a pooled
     * connection; prepare then opens a fresh one.
     */
    public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException
    {
        try {
            closeStatements();
            strMethodName = strMethod;
            vArguments = vArgumentsParam;
            prepare(nBrowseMode);
            return executeQuerys();
        } catch (GcqsQuerySystemException ex) {
            throw ex;
        } catch (SQLException ex) {
            throw new GcqsQuerySystemException(-1L, ex.toString());
        }
    }

    public Vector getResults()
    {
        return vResultSet;
    }

    /**
     * Each statement is closed in its own try, so one failure does not keep the others from being
     * closed and nulled; the messages accumulate in strError.
     */
    public void closeStatements() throws SQLException
    {
        strError = new String();
        boolean bError = false;

        try {
            if (ps0 != null) ps0.close();
        } catch (SQLException sqlex) {
            strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        ps0 = null;

        try {
            if (ps1 != null) ps1.close();
        } catch (SQLException sqlex) {
            strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        ps1 = null;

        try {
            if (ps2 != null) ps2.close();
        } catch (SQLException sqlex) {
            strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        ps2 = null;

        // The || short-circuits: after a failed statement close, closeConnections is skipped and a
        // pooled connection stays held.
        if ((bError) || (! closeConnections())) throw new SQLException(strError);
    }

    private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
    {
        // Exactly three argument blocks are required, one per statement, in the order ps0, ps1,
        // ps2; a mismatch is code 6.
        if (vArguments.size() != 3) {
            throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
        }

        if (! openConnections()) throw new SQLException(strError);

        // Each statement returns one row of constants whose column names and types are what
        // readers of the result sets get, e.g. ps1 yields N_ALMACEN 0, DESCRIPCION '0',
        // COD_TIPO_ALMAC '0', COD_UBICACION 0.
        ps0 = conndbcencom.prepareStatement("SELECT '0' AS COD_CENTRAL , '0' AS CENTRAL FROM DUAL",nBrowseMode,ResultSet.CONCUR_READ_ONLY);
        ps0.setMaxRows(0);
        ps1 = conndbcencom.prepareStatement("SELECT 0 N_ALMACEN , '0' DESCRIPCION , '0' COD_TIPO_ALMAC , 0 COD_UBICACION FROM DUAL",nBrowseMode,ResultSet.CONCUR_READ_ONLY);
        ps1.setMaxRows(0);
        ps2 = conndbcencom.prepareStatement("SELECT  " +
                    "   0 N_ELEMENTOS , " +
                    "    '0' COD_TIPO , " +
                    "    0 COD_TIPO_COMBUSTIBLE , " +
                    "    0 COD_SUBTIPO_COMBUSTIBLE , " +
                    "    0 N_COMBUSTIBLE , " +
                    "    0 NIVEL_AGR , " +
                    "    0 COD_ALMACEN , " +
                    "    '0'DESCRIPCION " +
                    "   FROM " +
                    "    DUAL"
                ,nBrowseMode,ResultSet.CONCUR_READ_ONLY);
        ps2.setMaxRows(0);
    }

    /**
     * Takes a connection from the pool under the name dbcencom only when none is supplied and none
     * is held; a failure is recorded in strError and reported as false.
     */
    private boolean openConnections()
    {
        boolean bOk = true;
        strError = new String();

        if (! bSetConnection) {
            try {
                if (conndbcencom == null) conndbcencom = refPool.getConnection("dbcencom", "CENCMB_BDI_SUPPLY_DELIVERY_DETAIL");
            } catch (Exception excp) {
                strError += "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
        }
        return bOk;
    }

    /**
     * Returns a pooled connection and clears the field, while a caller-supplied one is left
     * untouched; strError is reset first.
     */
    private boolean closeConnections()
    {
        boolean bOk = true;
        strError = new String();

        if (! bSetConnection) {
            try {
                if (conndbcencom != null) refPool.freeConnection("dbcencom", "CENCMB_BDI_SUPPLY_DELIVERY_DETAIL", conndbcencom);
            } catch (Exception excp) {
                strError += "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
            conndbcencom = null;
        }
        return bOk;
    }

    /**
     * Every argument block must be empty, since no statement has placeholders; a non-empty block
     * throws code 1. Results go into a local vector, so a failure at any of the three steps leaves
     * vResultSet as it was.
     */
    private boolean executeQuerys() throws GcqsQuerySystemException
    {
        try {
            Vector vResultSetAux = new Vector(3);
            Vector vQueryArgument;

            vQueryArgument = (Vector)vArguments.get(0);
            if (vQueryArgument.size() != 0) throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
            Vector vResultSetQuery = new Vector(2);
            vResultSetQuery.add(0, "CENCMB_GET_CONTRACT_CENTRALS_QUERY");
            vResultSetQuery.add(1, ps0.executeQuery());
            vResultSetAux.add(0, vResultSetQuery);

            vQueryArgument = (Vector)vArguments.get(1);
            if (vQueryArgument.size() != 0) throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
            Vector vResultSetQuery1 = new Vector(2);
            vResultSetQuery1.add(0, "CENCMB_GET_CONTRACT_STORAGE_QUERY");
            vResultSetQuery1.add(1, ps1.executeQuery());
            vResultSetAux.add(1, vResultSetQuery1);

            vQueryArgument = (Vector)vArguments.get(2);
            if (vQueryArgument.size() != 0) throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
            Vector vResultSetQuery2 = new Vector(2);
            vResultSetQuery2.add(0, "CENCMB_GET_BDI_ELEM_ALMAC");
            vResultSetQuery2.add(1, ps2.executeQuery());
            vResultSetAux.add(2, vResultSetQuery2);

            // Published only after all three queries have run.
            vResultSet = vResultSetAux;

            return true;
        } catch (SQLException sqlex) {
            throw new GcqsQuerySystemException(-1L, sqlex.toString());
        } catch (GcqsQuerySystemException ex) {
            throw ex;
        } catch (Exception ex) {
            throw new GcqsQuerySystemException(-2L, ex.toString());
        }
    }
}
