/*
 * Finds, for a list of measure codes and one origin, the measures with rows whose valor is null
 * between two dates in cenbdm_medicion_s or cenbdm_medicion_c. For each such measure it returns
 * the earliest and latest such fecha with its location, parameter type and formulation. The one
 * argument block holds four values: a String[] of measure codes, a start and an end date string,
 * and an origin code. prepare fills a PatternTemplateSQL template, writing the dates into the SQL
 * text as quoted TO_DATE literals and the codes and origin as JDBC ? markers, and binds them;
 * executeQuerys only runs the prepared statement.
 */
package com.cydenex.ocen.bdi.bdm.qs;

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

public class CENBDM_SELECT_LIST_NULL_MEASURES implements IExecutorMethod
{
    private String strError;
    private String strMethodName;
    private Vector vArguments;
    /**
     * Set by executeQuerys to a one-element Vector holding [query name, open ResultSet]; null
     * until the first successful run.
     */
    private Vector vResultSet;
    /**
     * True once setConnection supplied a connection, after which the pool is neither used nor
     * released for it; nothing here resets it.
     */
    private boolean bSetConnection;
    private PreparedStatement preparedStatement;
    private Pool refPool = Pool.getInstance();
    private Connection connection;

    public CENBDM_SELECT_LIST_NULL_MEASURES()
    {
        strError = null;
        strMethodName = null;
        vArguments = null;
        vResultSet = null;
        bSetConnection = false;
        preparedStatement = null;
        connection = null;
    }

    public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
    {
        strMethodName = strMethod;
        vArguments = vArgumentValues;
    }

    public void setConnection(Connection conn)
    {
        if(conn != null)
        {
            // A pooled connection still held is returned first; the flag is set afterwards so
            // closeConnections still treats that connection as pooled.
            closeConnections();
            connection = conn;
            bSetConnection = true;
        }
    }

    public Vector getMaxNumberOfRecords()
    {
        Vector vMaxNumberOfRecords = new Vector(1);
        // 0 matches setMaxRows(0) in prepare, meaning no row limit under JDBC.
        vMaxNumberOfRecords.add(0, new Integer(0));
        return vMaxNumberOfRecords;
    }

    public ResultSet getResultSet(String strQueryName)
        throws NameNotFoundException
    {
        // Only this query name is accepted, and a successful execute must come first because
        // vResultSet starts as null.
        if(strQueryName.equals("CENBDM_SELECT_LIST_NULL_MEASURES"))
            return (ResultSet)((Vector)vResultSet.get(0)).get(1);
        else
            throw new NameNotFoundException(13L, strQueryName);
    }

    public boolean execute()
        throws GcqsQuerySystemException
    {
        // 1003 is ResultSet.TYPE_FORWARD_ONLY.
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
        catch(GcqsQuerySystemException qsex)
        {
            // Codes 1, 6, 11, 12 and 19 from prepare pass through unchanged; raw SQLExceptions are
            // wrapped as -1.
            throw qsex;
        }
        catch(SQLException sqlex)
        {
            throw new GcqsQuerySystemException(-1L, sqlex.toString());
        }
    }

    public boolean execute(String strMethod, Vector vArgumentsParam)
        throws GcqsQuerySystemException
    {
        return execute(strMethod, vArgumentsParam, 1003);
    }

    public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode)
        throws GcqsQuerySystemException
    {
        try
        {
            // Releases the earlier statement and any pooled connection before the new arguments
            // are taken.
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
            if(preparedStatement != null)
                preparedStatement.close();
        }
        catch(SQLException sqlex)
        {
            // Recorded rather than thrown, so the statement reference is still cleared before the
            // error is raised.
            strError += (new StringBuilder()).append("Msg=").append(sqlex.getMessage()).append(", Error code=").append(sqlex.getErrorCode()).append(", State=").append(sqlex.getSQLState()).append("\r\n").toString();
            bError = true;
        }
        preparedStatement = null;
        if(bError || !closeConnections())
            throw new SQLException(strError);
        else
            return;
    }

    // Doubles single quotes so a value cannot break out of its SQL string literal
    private static String escapeQuotes(String value)
    {
        return value == null ? null : value.replace("'", "''");
    }

    /**
     * Builds a comma-separated list of count ? markers for an IN clause, so 3 gives "?, ?, ?". A
     * count of 0 would give an empty string, but prepare rejects empty arrays before calling it.
     */
    private static String placeholders(int count)
    {
        StringBuilder sb = new StringBuilder();
        for(int i = 0; i < count; i++)
        {
            if(i > 0)
                sb.append(", ");
            sb.append("?");
        }
        return sb.toString();
    }

    private void prepare(int nBrowseMode)
        throws SQLException, GcqsQuerySystemException
    {
        int nNumberQueries = 1;
        if(vArguments.size() != nNumberQueries)
            throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
        if(!openConnections())
            throw new SQLException(strError);
        Vector vQueryArgument = (Vector)vArguments.get(0);
        // The block must hold exactly four values. This check runs in prepare after the connection
        // has been opened.
        if(vQueryArgument.size() != 4)
            throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
        // Set just before each cast so a ClassCastException can be reported as code 11 when an
        // array was expected and code 12 when a String was. For example, a plain String in slot 0
        // fails the String[] cast while the flag is true, giving 11.
        boolean bArrayExpected = false;
        try
        {
            // The template has eleven ? markers, and the position counter runs from 0 to 10 with
            // one setArgument per marker in order: for each subquery, two month bounds, the IN
            // list and the fecha range, then the origin.
            PatternTemplateSQL patternSql = new PatternTemplateSQL("select med_nulas.cod_medida MEASURE,    ubi.cod_ubicacion ALLOCATION,    param.cod_tipo_param PARAM_TYPE,    med_nulas.MIN_FECHA DATE_INITIAL,    med_nulas.MAX_FECHA DATE_FINAL,    formula.cod_for FORMULATION,    formula.des_for FORMULATION_DESC,    formula.cod_for_mod FORMULATION_MOD   from (SELECT cod_medida,    MAX(fecha) MAX_FECHA,    MIN(fecha) MIN_FECHA   FROM cenbdm_medicion_s   WHERE cod_part_mes_agr BETWEEN Cenbdm_F_MesAgr(? ) AND Cenbdm_F_MesAgr(? )    AND cod_medida in (? )    AND fecha BETWEEN ? AND ?    AND valor is null   group by cod_medida       UNION ALL      SELECT cod_medida,    MAX(fecha) MAX_FECHA,    MIN(fecha) MIN_FECHA   FROM cenbdm_medicion_c   WHERE cod_part_mes_agr BETWEEN Cenbdm_F_MesAgr(? ) AND Cenbdm_F_MesAgr(? )    AND cod_medida in (? )    AND fecha BETWEEN ? AND ?    AND valor is null    group by cod_medida   ) med_nulas,   cenbdm_medidas med,   cenbdt_for formula,   cenbdm_ubicacion ubi,   cenbdm_medidas_param param   where med.cod_medida = med_nulas.cod_medida    and med.cod_origen = ?    and formula.cod_for = med.cod_for_act    and med.id_ubicacion = ubi.id_ubicacion    and med.cod_param= param.cod_param");
            int actual_position = 0;
            bArrayExpected = false;
            // Dates go into the SQL text, not into bound parameters, each wrapped in a TO_DATE
            // literal with its quotes doubled by escapeQuotes. Argument 1 always fills the lower
            // bound of a BETWEEN and argument 2 the upper bound.
            patternSql.setArgument(actual_position++, (new StringBuilder()).append("TO_DATE('").append(escapeQuotes((String)vQueryArgument.get(1))).append("', 'YYYY-MM-DD HH24:MI:SS.?')").toString(), 1);
            bArrayExpected = false;
            patternSql.setArgument(actual_position++, (new StringBuilder()).append("TO_DATE('").append(escapeQuotes((String)vQueryArgument.get(2))).append("', 'YYYY-MM-DD HH24:MI:SS.?')").toString(), 1);
            bArrayExpected = true;
            if(((String[])(String[])vQueryArgument.get(0)).length == 0)
                throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
            String[] measures = (String[])(String[])vQueryArgument.get(0);
            // The codes are not written into the text; only as many ? markers as there are codes,
            // and the codes are bound after the statement is prepared.
            patternSql.setArgument(actual_position++, placeholders(measures.length), 1);
            bArrayExpected = false;
            patternSql.setArgument(actual_position++, (new StringBuilder()).append("TO_DATE('").append(escapeQuotes((String)vQueryArgument.get(1))).append("', 'YYYY-MM-DD HH24:MI:SS.?')").toString(), 1);
            bArrayExpected = false;
            patternSql.setArgument(actual_position++, (new StringBuilder()).append("TO_DATE('").append(escapeQuotes((String)vQueryArgument.get(2))).append("', 'YYYY-MM-DD HH24:MI:SS.?')").toString(), 1);
            bArrayExpected = false;
            patternSql.setArgument(actual_position++, (new StringBuilder()).append("TO_DATE('").append(escapeQuotes((String)vQueryArgument.get(1))).append("', 'YYYY-MM-DD HH24:MI:SS.?')").toString(), 1);
            bArrayExpected = false;
            patternSql.setArgument(actual_position++, (new StringBuilder()).append("TO_DATE('").append(escapeQuotes((String)vQueryArgument.get(2))).append("', 'YYYY-MM-DD HH24:MI:SS.?')").toString(), 1);
            bArrayExpected = true;
            if(((String[])(String[])vQueryArgument.get(0)).length == 0)
                throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
            // The same list is repeated for the cenbdm_medicion_c subquery, so every code is bound
            // twice.
            patternSql.setArgument(actual_position++, placeholders(measures.length), 1);
            bArrayExpected = false;
            patternSql.setArgument(actual_position++, (new StringBuilder()).append("TO_DATE('").append(escapeQuotes((String)vQueryArgument.get(1))).append("', 'YYYY-MM-DD HH24:MI:SS.?')").toString(), 1);
            bArrayExpected = false;
            patternSql.setArgument(actual_position++, (new StringBuilder()).append("TO_DATE('").append(escapeQuotes((String)vQueryArgument.get(2))).append("', 'YYYY-MM-DD HH24:MI:SS.?')").toString(), 1);
            bArrayExpected = false;
            // Cast before the template is complete, while the flag is false, so a non-String
            // origin is reported as code 12.
            String origin = (String)vQueryArgument.get(3);
            // A plain ? here makes the origin the last bound JDBC parameter, after both IN lists.
            patternSql.setArgument(actual_position++, "?", 1);
            try
            {
                // The completed text still holds the ? markers written for the two IN lists and
                // the origin; those are the parameters bound next.
                preparedStatement = connection.prepareStatement(patternSql.getCompleteForm(), nBrowseMode, ResultSet.CONCUR_READ_ONLY);
                preparedStatement.setMaxRows(0);
                // Binding follows the order of those markers. With three codes, indexes 1–3 fill
                // the first IN list, 4–6 the second and 7 the origin.
                int paramIndex = 1;
                for(int i = 0; i < measures.length; i++)
                    preparedStatement.setString(paramIndex++, measures[i]);
                for(int i = 0; i < measures.length; i++)
                    preparedStatement.setString(paramIndex++, measures[i]);
                preparedStatement.setString(paramIndex++, origin);
            }
            catch(NotEnoughArgumentsException neaex)
            {
                // A template failure is passed on as an SQLException, which execute wraps with
                // code -1.
                throw new SQLException(neaex.toString());
            }
        }
        catch(ClassCastException cceex)
        {
            throw new GcqsQuerySystemException(bArrayExpected ? 11L : 12L, (bArrayExpected ? "An array value" : "A primitive value") + " was expected");
        }
    }

    private boolean openConnections()
    {
        boolean bOk = true;
        strError = new String();
        if(!bSetConnection)
            try
            {
                // A connection kept from an earlier run is reused instead of borrowed again.
                if(connection == null)
                    connection = refPool.getConnection("dbcenbdi", "CENBDM_SELECT_LIST_NULL_MEASURES");
            }
            catch(Exception excp)
            {
                strError += (new StringBuilder()).append("Msg=").append(excp.getMessage()).append("\r\n").toString();
                bOk = false;
            }
        return bOk;
    }

    private boolean closeConnections()
    {
        boolean bOk = true;
        strError = new String();
        if(!bSetConnection)
        {
            try
            {
                if(connection != null)
                    refPool.freeConnection("dbcenbdi", "CENBDM_SELECT_LIST_NULL_MEASURES", connection);
            }
            catch(Exception excp)
            {
                strError += (new StringBuilder()).append("Msg=").append(excp.getMessage()).append("\r\n").toString();
                bOk = false;
            }
            // Cleared even if freeing failed, so the next open borrows a new connection.
            connection = null;
        }
        return bOk;
    }

    private boolean executeQuerys()
        throws GcqsQuerySystemException
    {
        try
        {
            Vector vResultSetAux = new Vector(1);
            int actual_context = 0;
            Vector vResultSetQuery = new Vector(2);
            vResultSetQuery.add(0, "CENBDM_SELECT_LIST_NULL_MEASURES");
            // No argument checks here, since prepare has already checked and bound everything;
            // this step only runs the statement and keeps its open ResultSet.
            vResultSetQuery.add(1, preparedStatement.executeQuery());
            vResultSetAux.add(actual_context, vResultSetQuery);
            // Assigned only after the query succeeds, so a failure leaves the previous result in
            // place.
            vResultSet = vResultSetAux;
            return true;
        }
        catch(SQLException sqlex)
        {
            throw new GcqsQuerySystemException(-1L, sqlex.toString());
        }
        catch(Exception excp)
        {
            throw new GcqsQuerySystemException(-2L, excp.toString());
        }
    }
}
