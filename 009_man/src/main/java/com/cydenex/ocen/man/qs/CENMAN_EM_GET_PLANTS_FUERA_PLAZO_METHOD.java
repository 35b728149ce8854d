/*
 * Runs one parameterized read-only SQL query on a connection named "dbcenman". The query returns
 * ID_PLANTILLA (as id_accion_mto) with UND_PERIODO and CAN_PERIODO, from rows that have an
 * ID_OT_CURSO, have FLG_GEN_PERIOD = 1, have a TIPO_ACTUALIZ different from a given value, and
 * whose round's COD_ESTADO is outside a given list. Callers call init, may call setConnection,
 * then call execute, which checks the arguments, opens the connection, binds the values through
 * PatternTemplateSQL and stores the open ResultSet in a nested Vector for getResultSet or
 * getResults. closeStatements releases the statement and, unless the connection came from
 * setConnection, gives the pooled connection back.
 */
package com.cydenex.ocen.man.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.domain.gcqs.PatternTemplateSQL;
import isf.util.GcqsQuerySystemException;
import isf.util.NotEnoughArgumentsException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENMAN_EM_GET_PLANTS_FUERA_PLAZO_METHOD
    implements IExecutorMethod
{
    /**
     * Collects error messages while connections are opened or closed; each openConnections or
     * closeConnections call starts it again as an empty string.
     */
    private String strError = null;
    private String strMethodName = null;
    private Vector vArguments = null;
    private Vector vResultSet = null;
    /**
     * Becomes true once a caller supplies a connection; from then on openConnections and
     * closeConnections neither take nor free pool connections.
     */
    private boolean bSetConnection = false;
    private String strLanguageUser = null;
    private PreparedStatement ps0 = null;
    private Pool refPool = Pool.getInstance();
    private Connection conndbcenman = null;
    public void
    init(String strMethod, Vector vArgumentValues, long lUserId,
            String strUserName, long lProfileId, String strLanguage, String strCountry)
    {
        strMethodName = strMethod;
        // strLanguage must not be null, because it is upper-cased here.
        strLanguageUser = strLanguage.toUpperCase();
        vArguments = vArgumentValues;
    }
    public void setConnection(Connection conn)
    {
        if (conn != null)
        {
            // Frees any pool connection taken earlier before the supplied one replaces it, so the
            // pooled connection is not left unreturned.
            closeConnections();
            conndbcenman = conn;
            bSetConnection = true;
        }
    }
    public Vector getMaxNumberOfRecords()
    {
        Vector vMaxNumberOfRecords = new Vector(1);
        // One entry for query #0; 0 matches setMaxRows(0) in prepare, which JDBC treats as no row
        // limit.
        vMaxNumberOfRecords.add(0, new Integer(0));
        return vMaxNumberOfRecords;
    }
    public ResultSet getResultSet(String strQueryName)
        throws NameNotFoundException
    {
        // Only this query name is known; its ResultSet is element 1 of the first block, so execute
        // must have succeeded before this call.
        if (strQueryName.equals("CENMAN_EM_GET_PLANT_FUERA_PLAZO_QUERY"))
            return (ResultSet)(((Vector)vResultSet.get(0)).get(1));
        throw new NameNotFoundException(13L, strQueryName);
    }
    public boolean execute()
        throws GcqsQuerySystemException
    {
        // 1003 is the JDBC value of ResultSet.TYPE_FORWARD_ONLY.
        return execute(1003);
    }
    public boolean execute(int nBrowseMode)
        throws GcqsQuerySystemException
    {
        try
        {
            prepare(nBrowseMode);
            return executeQuerys();
        }
        catch (GcqsQuerySystemException ex)
        {
            throw ex;
        }
        catch (SQLException ex)
        {
            throw new GcqsQuerySystemException(-1L, ex.toString());
        }
    }
    public boolean execute(String strMethod, Vector vArgumentsParam)
        throws GcqsQuerySystemException
    {
        return execute(strMethod, vArgumentsParam, 1003);
    }
    public boolean execute(String strMethod, Vector vArgumentsParam,
            int nBrowseMode)
        throws GcqsQuerySystemException
    {
        try
        {
            // Closes the previous statement and frees a pooled connection first, so prepare works
            // on new state; a failure here is wrapped with code -1.
            closeStatements();
            strMethodName = strMethod;
            vArguments = vArgumentsParam;
            prepare(nBrowseMode);
            return executeQuerys();
        }
        catch (GcqsQuerySystemException ex)
        {
            throw ex;
        }
        catch (SQLException ex)
        {
            throw new GcqsQuerySystemException(-1L, ex.toString());
        }
    }
    public Vector getResults()
    {
        return vResultSet;
    }
    public void closeStatements()
        throws SQLException
    {
        strError = new String();
        boolean bError = false;
        try
        {
            if (ps0 != null)
            {
                ps0.close();
            }
        }
        catch (SQLException sqlex)
        {
            strError += "Msg=" + sqlex.getMessage() + ", Error code=" +
                sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() +
                "\r\n";
            bError = true;
        }
        ps0 = null;
        if (bError || !closeConnections())
            throw new SQLException(strError);
    }
    private void
    prepare(int nBrowseMode)
        throws SQLException, GcqsQuerySystemException
    {
        // Block to prepare queries
        if (vArguments.size() != 1)
        {
            // vArguments holds one argument block per query, and this method has exactly one
            // query.
            throw new GcqsQuerySystemException(6L,
                "Arguments blocks and number queries do not match");
        }
        // Open Connections
        if (!openConnections())
        {
            throw new SQLException(strError);
        }
        // Prepare Query #0
        String sQueryToken0 = "SELECT CENMAN_EM_PLANTILLAS.ID_PLANTILLA AS id_accion_mto," +
        "    CENMAN_EM_PLANT_GEN_PERIOD.UND_PERIODO," +
        "    CENMAN_EM_PLANT_GEN_PERIOD.CAN_PERIODO" +
        "   FROM CENMAN_EM_PLANTILLAS," +
        "    CENMAN_EM_RONDAS," +
        "    CENMAN_EM_PLANT_GEN_PERIOD" +
        "   WHERE ID_OT_CURSO  IS NOT NULL" +
        "   AND FLG_GEN_PERIOD  = 1" +
        "   AND TIPO_ACTUALIZ  <> ?" +
        "   AND CENMAN_EM_PLANT_GEN_PERIOD.ID_PLANTILLA = CENMAN_EM_PLANTILLAS.ID_PLANTILLA" +
        "   AND CENMAN_EM_RONDAS.ID_RONDA = CENMAN_EM_PLANTILLAS.ID_OT_CURSO" +
        "   AND CENMAN_EM_RONDAS.COD_ESTADO NOT IN (? )";
        // The query text above has no "LAN_i18N" token, so it passes through unchanged.
        sQueryToken0 = CENMAN_EM_GET_PLANTS_FUERA_PLAZO_METHOD.replaceLanguage(
                sQueryToken0, "LAN_i18N", strLanguageUser);
        // The block must hold a String for the TIPO_ACTUALIZ placeholder at index 0 and a String[]
        // for the NOT IN list at index 1.
        Vector vQueryArgument = (Vector)vArguments.get(0);
        if (vQueryArgument.size() != 2)
        {
            throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
        }
        // Records which cast is in progress so that a ClassCastException maps to code 12 for a
        // scalar or code 11 for an array. Example: a plain String at index 1 fails the cast below
        // while the flag is true, which gives 11, "An array value was expected".
        boolean bArrayExpected = false;
        try
        {
            PatternTemplateSQL ptSQL0 = new PatternTemplateSQL(sQueryToken0);
            bArrayExpected = false;
            ptSQL0.setArgument(0, (String)vQueryArgument.get(0), 0);
            bArrayExpected = true;
            // An empty array would leave the NOT IN list with no values, so it is rejected with
            // code 19.
            if (((String[])vQueryArgument.get(1)).length == 0)
            {
                throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
            }
            ptSQL0.setArgumentArray(1, (String[])vQueryArgument.get(1), 0);
            try
            {
                // getCompleteForm can throw NotEnoughArgumentsException if a placeholder was left
                // unset; it is rethrown as an SQLException.
                ps0 = conndbcenman.prepareStatement(ptSQL0.getCompleteForm(),
                    nBrowseMode, ResultSet.CONCUR_READ_ONLY);
                ps0.setMaxRows(0);
            }
            catch (NotEnoughArgumentsException neaex)
            {
                throw new SQLException(neaex.toString());
            }
        }
        catch (ClassCastException ex)
        {
            throw new GcqsQuerySystemException((bArrayExpected ? 11L : 12L),
                ((bArrayExpected) ? "An array value" : "A primitive value") +
                " was expected");
        }
    }

    /**
     * Replaces every non-overlapping match from left to right. Example: ("a_X_b_X", "X", "EN")
     * appends "a_" and "EN" (start 3), then "_b_" and "EN" (start 7), then "" and returns
     * "a_EN_b_EN". An empty pattern returns the input unchanged, because indexOf("") always
     * matches at startIdx, so startIdx would never advance.
     */
    public static String replaceLanguage(String aInput, String aOldPattern,
        String aNewPattern)
    {
        if (aOldPattern.equals(""))
        {
            return aInput;
        }

        StringBuffer result = new StringBuffer();
        int startIdx = 0;
        int idxOld = 0;
        while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0)
        {
            result.append(aInput.substring(startIdx, idxOld));
            result.append(aNewPattern);
            startIdx = idxOld + aOldPattern.length();
        }
        result.append(aInput.substring(startIdx));
        return result.toString();
    }
    private boolean openConnections()
    {
        boolean bOk = true;
        strError = new String();
        if (!bSetConnection)
        {
            try
            {
                // A pooled connection is taken only once and is reused until closeConnections
                // frees it.
                if (conndbcenman == null)
                {
                    conndbcenman = refPool.getConnection(
                        "dbcenman",
                        "CENMAN_EM_GET_PLANTS_FUERA_PLAZO_METHOD");
                }
            }
            catch (Exception excp)
            {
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
        if (!bSetConnection)
        {
            try
            {
                if (conndbcenman != null)
                {
                    refPool.freeConnection(
                        "dbcenman",
                        "CENMAN_EM_GET_PLANTS_FUERA_PLAZO_METHOD",
                        conndbcenman);
                }
            }
            catch (Exception excp)
            {
                strError += "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
            // Cleared even if freeConnection threw, so the next openConnections asks the pool for
            // a new connection.
            conndbcenman = null;
        }
        return bOk;
    }
    private boolean executeQuerys()
        throws GcqsQuerySystemException
    {
        try
        {
            // Result set block
            Vector vResultSetAux = new Vector(1);

            // Execute query #0
            Vector vResultSetQuery = new Vector(2);
            vResultSetQuery.add(0, "CENMAN_EM_GET_PLANT_FUERA_PLAZO_QUERY");
            // The ResultSet stays open for callers; it lives only as long as ps0, since closing a
            // JDBC statement closes its result set.
            vResultSetQuery.add(1, ps0.executeQuery());
            vResultSetAux.add(0, vResultSetQuery);

            // Finish this block
            vResultSet = vResultSetAux;
            return true;
        }
        catch (SQLException sqlex)
        {
            // SQL failures give code -1; any other exception gives -2.
            throw new GcqsQuerySystemException(-1L, sqlex.toString());
        }
        catch (Exception ex)
        {
            throw new GcqsQuerySystemException(-2L, ex.toString());
        }
    }
}
