/*
 * Finds the report deliveries that are due and returns their ID_ENVIO and ID_INFORME_CONF. It
 * joins CENBDT_INFORME_ENVIO to CENBDT_INFORME_DESFASE on the initial offset and keeps active rows
 * whose reference timestamp plus the offset's years, months, days and hours is not later than the
 * database clock. The query takes no parameters, yet execute still needs one argument block, and
 * that block must be empty. Control runs from execute through prepare, which checks the blocks,
 * gets a connection and prepares the statement, to executeQuerys, which runs it and stores the
 * open ResultSet under CENBDI_GET_REPORTS_TO_GENERATE.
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

public class CENBDI_GET_REPORTS_TO_GENERATE implements IExecutorMethod
{
    private String strError;
    private String strMethodName;
    private Vector vArguments;
    private Vector vResultSet;
    /**
     * True once setConnection has supplied a connection; the pool is then neither asked for nor
     * given back a connection, and the caller owns it.
     */
    private boolean bSetConnection;
    private PreparedStatement ps0;
    private Pool refPool;
    private Connection conndbcenbdi;

    public CENBDI_GET_REPORTS_TO_GENERATE()
    {
        strError = null;
        strMethodName = null;
        vArguments = null;
        vResultSet = null;
        bSetConnection = false;
        ps0 = null;
        refPool = Pool.getInstance();
        conndbcenbdi = null;
    }

    public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {
        
        strMethodName = strMethod;
        vArguments = vArgumentValues;
    }

    public void setConnection(Connection conn) {
        
        if (conn != null) {
            // Any pool connection is released before the caller's one is adopted; a null argument
            // changes nothing.
            closeConnections();
            conndbcenbdi = conn;
            bSetConnection = true;
        }
    }

    public Vector getMaxNumberOfRecords() {
        
        // One Integer per query, here a single zero.
        Vector vMaxRecords = new Vector(1);
        vMaxRecords.add(0, new Integer(0));
        return vMaxRecords;
    }

    public ResultSet getResultSet(String strQueryName)throws NameNotFoundException {
        
        // Before a successful execute vResultSet is null, so even the correct name throws
        // NullPointerException here; other names fail with code 13.
        if (strQueryName.equals("CENBDI_GET_REPORTS_TO_GENERATE")) {
            return (ResultSet)((Vector)vResultSet.get(0)).get(1);
        }
        else {
            throw new NameNotFoundException(13L, strQueryName);
        }
    }

    public boolean execute()throws GcqsQuerySystemException {
        
        // 1003 is ResultSet.TYPE_FORWARD_ONLY.
        return execute(1003);
    }

    public boolean execute(int nBrowseMode)throws GcqsQuerySystemException
    {
        
        try
        {
            prepare(nBrowseMode);
            return executeQuerys();
        }
        catch(GcqsQuerySystemException qsex)
        {
            throw qsex;
        }
        catch(SQLException sqlex)
        {
            throw new GcqsQuerySystemException(-1L, sqlex.toString());
        }
    }

    public boolean execute(String strMethod, Vector vArgumentsParam)throws GcqsQuerySystemException {
        
        return execute(strMethod, vArgumentsParam, 1003);
    }

    public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode)throws GcqsQuerySystemException
    {
        
        try
        {
            // Releases the earlier statement and pool connection first, so the previous ResultSet
            // is closed before the new run.
            closeStatements();
            strMethodName = strMethod;
            vArguments = vArgumentsParam;
            prepare(nBrowseMode);
            return executeQuerys();
        }
        catch(GcqsQuerySystemException qsex)
        {
            throw qsex;
        }
        catch(SQLException sqlex)
        {
            throw new GcqsQuerySystemException(-1L, sqlex.toString());
        }
    }

    public Vector getResults() {
        
        return vResultSet;
    }

    public void closeStatements()throws SQLException {
        
        strError = new String();
        boolean bError = false;
        try
        {
            if (ps0 != null) {
                ps0.close();
            }
        }
        catch(SQLException sqlex)
        {
            strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        // Cleared even when close failed, so the statement is never closed twice.
        ps0 = null;
        // closeConnections runs only when the statement closed cleanly; its reset of strError
        // means a release failure supplies the thrown message.
        if(bError || !closeConnections()) {
            throw new SQLException(strError);
        }
        else {
            return;
        }
    }

    /**
     * Checks there is one argument block, then opens a connection and prepares the due-report
     * query. The due time uses Oracle date arithmetic: ADD_MONTHS adds N_ANO*12 and then N_MES
     * months, and N_DIA days plus N_HORA/24 of a day are added. With N_ANO 1, N_MES 2, N_DIA 3 and
     * N_HORA 6, a row is due 14 months, 3 days and 6 hours after FEC_REFERENCIA_TS.
     */
    private void prepare(int nBrowseMode)throws SQLException, GcqsQuerySystemException
    {
        
        if(vArguments.size() != 1) {
            throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
        }
        else if(!openConnections()) {
            throw new SQLException(strError);
        }
        else {
            // 1007 = ResultSet.CONCUR_READ_ONLY
            ps0 = conndbcenbdi.prepareStatement("SELECT ID_ENVIO, ID_INFORME_CONF " +
                                "  FROM CENBDT_INFORME_ENVIO, CENBDT_INFORME_DESFASE " +
                                " WHERE " +
                                " CENBDT_INFORME_ENVIO.ID_DESFASE_INICIAL = CENBDT_INFORME_DESFASE.ID_DESFASE " +
                                "  AND  ACTIVO = 1 " +
                                "  AND   (ADD_MONTHS(ADD_MONTHS(FEC_REFERENCIA_TS, N_ANO * 12),  N_MES * 1) " +
                                "   + N_DIA * 1 + N_HORA * 1/24 <= SYSDATE)", nBrowseMode, 1007);
            // Zero means JDBC places no limit on the rows returned.
            ps0.setMaxRows(0);
            return;
        }
    }

    private boolean openConnections() {
        
        boolean bOk = true;
        strError = new String();
        if (!bSetConnection)
        {
            try
            {
                if(conndbcenbdi == null) {
                    // A pool connection kept from an earlier run is reused instead of taking
                    // another.
                    conndbcenbdi = refPool.getConnection("dbcenbdi", "CENBDI_GET_REPORTS_TO_GENERATE");
                }
            }
            catch(Exception ex)
            {
                strError = strError + "Msg=" + ex.getMessage() + "\r\n";
                bOk = false;
            }
        }
        return bOk;
    }

    private boolean closeConnections() {
        
        boolean bOk = true;
        strError = new String();
        if (!bSetConnection)
        {
            try
            {
                if(conndbcenbdi != null) {
                    refPool.freeConnection("dbcenbdi", "CENBDI_GET_REPORTS_TO_GENERATE", conndbcenbdi);
                }
            }
            catch(Exception ex)
            {
                strError = strError + "Msg=" + ex.getMessage() + "\r\n";
                bOk = false;
            }
            // Cleared even after a failed release, so the next openConnections asks the pool
            // again.
            conndbcenbdi = null;
        }
        return bOk;
    }

    private boolean executeQuerys()throws GcqsQuerySystemException
    {
        
        try
        {
            Vector vResults = new Vector(1);
            Vector vQueryArgs = (Vector)vArguments.get(0);
            // The block must be empty because the statement has no placeholders; any value fails
            // with code 1.
            if(vQueryArgs.size() != 0) {
                throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
            }
            Vector vQueryResult = new Vector(2);
            vQueryResult.add(0, "CENBDI_GET_REPORTS_TO_GENERATE");
            // The ResultSet is stored open next to its name and stays readable until ps0 is
            // closed.
            vQueryResult.add(1, ps0.executeQuery());
            vResults.add(0, vQueryResult);
            // Assigned only after the query ran, so a failure leaves the previous Vector in place.
            vResultSet = vResults;
            return true;
        }
        catch(SQLException sqlex)
        {
            // Database errors become code -1, while the argument check above keeps its own code 1.
            throw new GcqsQuerySystemException(-1L, sqlex.toString());
        }
        catch(GcqsQuerySystemException qsex)
        {
            throw qsex;
        }
        catch(Exception ex)
        {
            throw new GcqsQuerySystemException(-2L, ex.toString());
        }
    }
}
