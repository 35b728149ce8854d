/*
 * Runs two queries for one period association. The first reads ID_ASOCIACION, DESCRIPCION and
 * OPTIMIST_LOCK from CENBDT_ASOCIACION_PERIODOS. The second lists the association's
 * CENBDT_ASOC_PERIODOS_LISTA rows with a BORRABLE flag and each filter period's description.
 * execute calls prepare, which requires two argument blocks, gets a connection and prepares both
 * statements. It then calls executeQuerys, which binds each block to its statement and runs them
 * in order. Both open ResultSets are kept in vResultSet, looked up by name through getResultSet,
 * and stay readable until closeStatements closes them.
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

public class CENBDI_GET_PERIOD_ASOC_MTD implements IExecutorMethod
{
    private String strError;
    private String strMethodName;
    private Vector vArguments;
    private Vector vResultSet;
    private boolean bSetConnection;
    /**
     * Upper-cased language from init; replaceLanguage puts it in place of the LAN_i18N token in
     * the query texts.
     */
    private String strLanguageUser;
    private PreparedStatement ps0;
    private PreparedStatement ps1;
    private Pool refPool;
    private Connection conndbcenbdi;

    public CENBDI_GET_PERIOD_ASOC_MTD()
    {
        strError = null;
        strMethodName = null;
        vArguments = null;
        vResultSet = null;
        bSetConnection = false;
        strLanguageUser = null;
        ps0 = null;
        ps1 = null;
        refPool = Pool.getInstance();
        conndbcenbdi = null;
    }

    public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId,
                     String strLanguage, String strCountry) {
        
        strMethodName = strMethod;
        // Calling toUpperCase means a null language throws NullPointerException here.
        strLanguageUser = strLanguage.toUpperCase();
        vArguments = vArgumentValues;
    }

    public void setConnection(Connection conn) {
        
        if (conn != null) {
            // Any pool connection is released before the caller's is adopted; bSetConnection then
            // stops the pool helpers from opening or freeing connections.
            closeConnections();
            conndbcenbdi = conn;
            bSetConnection = true;
        }
    }

    public Vector getMaxNumberOfRecords() {
        
        // One zero entry per query, in the same order as the argument blocks and the results.
        Vector vMaxRecords = new Vector(2);
        vMaxRecords.add(0, new Integer(0));
        vMaxRecords.add(1, new Integer(0));
        return vMaxRecords;
    }

    public ResultSet getResultSet(String strQueryName)throws NameNotFoundException {
        
        // Index 0 of vResultSet holds the association query and index 1 the list query, matching
        // the order executeQuerys adds them; any other name fails with code 13.
        if (strQueryName.equals("CENBDI_GET_PERIOD_ASOC_QRY")) {
            return (ResultSet)((Vector)vResultSet.get(0)).get(1);
        }
        if(strQueryName.equals("CENBDI_GET_LIST_PERIOD_ASOC_QRY")) {
            return (ResultSet)((Vector)vResultSet.get(1)).get(1);
        } else {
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
            // Both earlier statements and any pool connection are released before the new
            // arguments are stored, so the ResultSets of the previous run can no longer be read.
            closeStatements();
            strMethodName = strMethod;
            vArguments = vArgumentsParam;
            prepare(nBrowseMode);
            return executeQuerys();
        }
        catch(GcqsQuerySystemException qsex) {

            throw qsex;
        }
        catch(SQLException sqlex) {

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
        // Set to null even after a failed close, and ps1 is still attempted, so one failure does
        // not keep the other statement open.
        ps0 = null;
        try
        {
            if (ps1 != null) {
                ps1.close();
            }
        }
        catch(SQLException sqlex1)
        {
            strError = strError + "Msg=" + sqlex1.getMessage() + ", Error code=" + sqlex1.getErrorCode() + ", State=" + sqlex1.getSQLState() + "\r\n";
            bError = true;
        }
        ps1 = null;
        // closeConnections runs only when both statements closed without error; it resets
        // strError, so the thrown message comes from whichever step failed last.
        if(bError || !closeConnections()) {
            throw new SQLException(strError);
        }
        else {
            return;
        }
    }

    private void prepare(int nBrowseMode)throws SQLException, GcqsQuerySystemException
    {
        
        // Exactly two blocks are needed: index 0 for the association query and index 1 for the
        // list query.
        if(vArguments.size() != 2) {
            throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
        }
        else if(!openConnections()) {
            throw new SQLException(strError);
        }
        else {
            String strQuery0 = "SELECT " +
                   "   ID_ASOCIACION, " +
                   "   DESCRIPCION, " +
                   "   OPTIMIST_LOCK" +
                   "   FROM " +
                   "   CENBDT_ASOCIACION_PERIODOS" +
                   "   WHERE " +
                   "   ID_ASOCIACION = ?";
            // Substitution runs before preparing, so a query text must carry LAN_i18N to receive
            // the user language.
            strQuery0 = replaceLanguage(strQuery0, "LAN_i18N", strLanguageUser);
            // 1007 = ResultSet.CONCUR_READ_ONLY
            ps0 = conndbcenbdi.prepareStatement(strQuery0, nBrowseMode, 1007);
            ps0.setMaxRows(0);
            // DECODE turns the count of CENBDT_INFORME_CRITERIO rows with the given criterion type
            // and subtype whose VALOR equals the row's filter period into BORRABLE. A count of 0
            // gives 1, and any other count, such as 3, gives 0. The placeholders are, in order,
            // criterion type, criterion subtype and association identifier.
            String strQuery1 = "SELECT " +
                   "   CENBDT_ASOC_PERIODOS_LISTA.ID_ASOCIACION_PERIOD, " +
                   "   CENBDT_ASOC_PERIODOS_LISTA.ID_FILTER_PERIOD, " +
                   "   CENBDT_ASOC_PERIODOS_LISTA.ID_ASOCIACION, " +
                   "   CENBDT_ASOC_PERIODOS_LISTA.ORDEN, " +
                   "   CENBDT_ASOC_PERIODOS_LISTA.FORMATO, " +
                   "   CENBDT_ASOC_PERIODOS_LISTA.OPTIMIST_LOCK, " +
                   "   DECODE((SELECT COUNT(*) FROM CENBDT_INFORME_CRITERIO " +
                   "   WHERE ID_TIPO_CRITERIO = ? " +
                   "   AND SUBTIPO_CRITERIO = ? " +
                   "   AND VALOR = CENBDT_ASOC_PERIODOS_LISTA.ID_FILTER_PERIOD),0,1,0) AS BORRABLE, " +
                   "   (SELECT DESCRIPTION FROM CENBDT_FILTER_PERIOD WHERE ID_FILTER_PERIOD = CENBDT_ASOC_PERIODOS_LISTA.ID_FILTER_PERIOD) AS DES_FILTER_PERIOD" +
                   "   FROM " +
                   "   CENBDT_ASOC_PERIODOS_LISTA" +
                   "   WHERE " +
                   "   CENBDT_ASOC_PERIODOS_LISTA.ID_ASOCIACION = ?";
            strQuery1 = replaceLanguage(strQuery1, "LAN_i18N", strLanguageUser);
            // Uses the same result set type as ps0 and read-only concurrency.
            ps1 = conndbcenbdi.prepareStatement(strQuery1, nBrowseMode, 1007);
            ps1.setMaxRows(0);
            return;
        }
    }

    /**
     * Replaces each non-overlapping occurrence of strOldPattern, scanning left to right; for "A
     * LAN_i18N B" and "ES" the loop copies "A ", appends "ES", and the tail adds " B", giving "A
     * ES B".
     */
    public static String replaceLanguage(String strInput, String strOldPattern, String strNewPattern)
    {
        // An empty pattern would be found at nStart on every pass with zero advance, so the loop
        // would never end; returning early avoids that.
        if(strOldPattern.equals(""))
            return strInput;
        StringBuffer sbResult = new StringBuffer();
        int nStart = 0;
        int nFound = 0;
        // The search resumes just past each match, so for "aaa" with pattern "aa" only the first
        // two characters are replaced.
        for(; (nFound = strInput.indexOf(strOldPattern, nStart)) >= 0; nStart = nFound + strOldPattern.length())
        {
            sbResult.append(strInput.substring(nStart, nFound));
            sbResult.append(strNewPattern);
        }

        // Copies whatever follows the last match, or the whole input when nothing matched.
        sbResult.append(strInput.substring(nStart));
        return sbResult.toString();
    }

    private boolean openConnections() {
        
        boolean bOk = true;
        strError = new String();
        if (!bSetConnection)
        {
            try
            {
                if(conndbcenbdi == null) {
                    conndbcenbdi = refPool.getConnection("dbcenbdi", "CENBDI_GET_PERIOD_ASOC_MTD");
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
                    refPool.freeConnection("dbcenbdi", "CENBDI_GET_PERIOD_ASOC_MTD", conndbcenbdi);
                }
            }
            catch(Exception ex)
            {
                strError = strError + "Msg=" + ex.getMessage() + "\r\n";
                bOk = false;
            }
            conndbcenbdi = null;
        }
        return bOk;
    }

    private boolean executeQuerys()throws GcqsQuerySystemException {
        
        try {
            Vector vResults = new Vector(2);
            Vector vQueryArgs0 = (Vector)vArguments.get(0);
            // The first block holds one value, the association identifier.
            if(vQueryArgs0.size() != 1) {
                throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
            }
            // Parsed through Double and truncated, so "7.0" binds 7.
            ps0.setLong(1, (new Double((String)vQueryArgs0.get(0))).longValue());
            Vector vQueryResult0 = new Vector(2);
            vQueryResult0.add(0, "CENBDI_GET_PERIOD_ASOC_QRY");
            // This query runs before the second block is checked, so a bad second block fails
            // after ps0 already holds an open ResultSet, which stays attached to ps0 until
            // closeStatements.
            vQueryResult0.add(1, ps0.executeQuery());
            vResults.add(0, vQueryResult0);
            Vector vQueryArgs1 = (Vector)vArguments.get(1);
            // The second block holds two values: the criterion type as text and a number.
            if(vQueryArgs1.size() != 2) {
                throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
            }
            // The first value is bound as a String to the criterion type placeholder.
            ps1.setString(1, (String)vQueryArgs1.get(0));
            // The second value fills both remaining placeholders, the criterion subtype and the
            // association identifier, each parsed and truncated like the first block's.
            ps1.setLong(2, (new Double((String)vQueryArgs1.get(1))).longValue());
            ps1.setLong(3, (new Double((String)vQueryArgs1.get(1))).longValue());
            Vector vQueryResult1 = new Vector(2);
            vQueryResult1.add(0, "CENBDI_GET_LIST_PERIOD_ASOC_QRY");
            vQueryResult1.add(1, ps1.executeQuery());
            vResults.add(1, vQueryResult1);
            // Assigned only after both queries ran, so callers never see one result without the
            // other.
            vResultSet = vResults;
            return true;
        }
        catch(SQLException sqlex) {
            // Database errors become code -1, and the argument-count errors above are rethrown
            // unchanged with code 1.
            throw new GcqsQuerySystemException(-1L, sqlex.toString());
        }
        catch(GcqsQuerySystemException qsex) {
            throw qsex;
        }
        catch(Exception ex) {
            // Parsing and cast failures, such as a non-numeric or missing value, end here as code
            // -2.
            throw new GcqsQuerySystemException(-2L, ex.toString());
        }
    }
}
