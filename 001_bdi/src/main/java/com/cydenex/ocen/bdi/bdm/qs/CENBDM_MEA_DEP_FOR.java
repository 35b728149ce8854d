/*
 * Runs one fixed query listing forms with their form model and any linked measures and validity
 * dates, for the forms tied to one numeric argument; the model description is passed with the
 * user's language to CENBDT_TRASLATE_TEXT. Those forms are the CENBDT_FOR_DET rows matching the
 * argument as text whose sub-element is in CENBDM_MEDIDAS_FUNC_MED, plus the forms of calculated
 * measures that CENBDM_MEDIDAS_DISP lists for it over the same date range. init supplies the
 * language that prepare writes into the SQL through replaceLanguage. Connections come from the
 * pool under "dbcenbdi" unless setConnection supplies one, and results sit in vResultSet as one
 * [query name, ResultSet] pair.
 */
package com.cydenex.ocen.bdi.bdm.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENBDM_MEA_DEP_FOR implements IExecutorMethod
{

    private String strError;
    private String strMethodName;
    private Vector vArguments;
    private Vector vResultSet;
    private boolean bSetConnection;
    /**
     * Upper-cased language from init, which prepare writes into the SQL text in place of LAN_i18N,
     * e.g. "es" gives 'ES'. A null language passed to init throws NullPointerException.
     */
    private String strLanguageUser;
    private PreparedStatement ps;
    private Pool refPool;
    private Connection conndbcenbdi;

    public CENBDM_MEA_DEP_FOR()
    {
        strError = null;
        strMethodName = null;
        vArguments = null;
        vResultSet = null;
        bSetConnection = false;
        strLanguageUser = null;
        ps = null;
        refPool = Pool.getInstance();
        conndbcenbdi = null;
    }

    public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage,
            String strCountry)
    {
        strMethodName = strMethod;
        // the language is inlined into an SQL literal, so quotes are doubled
        strLanguageUser = strLanguage.toUpperCase().replace("'", "''");
        vArguments = vArgumentValues;
    }

    public void setConnection(Connection conn)
    {
        if(conn != null)
        {
            closeConnections();
            conndbcenbdi = conn;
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
        // Any other name raises code 13. Before a successful execute vResultSet is null, and the
        // ResultSet closes with ps in closeStatements.
        if(strQueryName.equals("CENBDM_MEA_DEP_FOR"))
            return (ResultSet)((Vector)vResultSet.get(0)).get(1);
        else
            throw new NameNotFoundException(13L, strQueryName);
    }

    public boolean execute() throws GcqsQuerySystemException
    {
        return execute(1003);
    }

    public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
    {
        try
        {
            prepare(nBrowseMode);
            return executeQuerys();
        }
        catch(GcqsQuerySystemException ex)
        {
            throw ex;
        }
        catch(SQLException ex)
        {
            throw new GcqsQuerySystemException(-1L, ex.toString());
        }
    }

    public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException
    {
        return execute(strMethod, vArgumentsParam, 1003);
    }

    public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException
    {
        try
        {
            // Releases the previous statement and pooled connection before the new arguments are
            // prepared.
            closeStatements();
            strMethodName = strMethod;
            vArguments = vArgumentsParam;
            prepare(nBrowseMode);
            return executeQuerys();
        }
        catch(GcqsQuerySystemException ex)
        {
            throw ex;
        }
        catch(SQLException ex)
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
            if(ps != null)
                ps.close();
        }
        catch(SQLException sqlex)
        {
            strError = (new StringBuilder(String.valueOf(strError))).append("Msg=").append(sqlex.getMessage()).append(", ").append("Error code=").append(sqlex.getErrorCode()).append(", ").append("State=").append(sqlex.getSQLState()).append("\r\n").toString();
            bError = true;
        }
        // Cleared even if close failed, so the next call does not close it again; a pooled
        // connection is then returned.
        ps = null;
        if(bError || !closeConnections())
            throw new SQLException(strError);
        else
            return;
    }

    private void prepare(int nBrowseMode)
        throws SQLException, GcqsQuerySystemException
    {
        // Only one argument block, for the single query, is accepted; otherwise code 6 is thrown
        // before a connection is taken.
        if(vArguments.size() != 1)
            throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
        if(!openConnections())
            throw new SQLException(strError);
        // Outer joins (+) keep forms that have no measure, with null measure and date columns.
        // Both ? markers receive the same argument: the first as text against DES_IDI_SQL, the
        // second against COD_MEDIDA_DISP. End dates match when both are null or equal.
        String sQuery = "SELECT    M.COD_FOR_MOD,    CENBDT_TRASLATE_TEXT (M.DES_FOR_MOD, 'LAN_i18N') AS DES_FOR_MOD,    M.COMENT_OBLIGATORIO,    M.DES_TEC_OBLIG,    M.DES_TEC_ACTIVO,    F.COD_FOR,    F.DES_FOR,    MED.COD_MEDIDA,    MED.DES_MEDIDA,    MF.FECHA_DESDE,    MF.FECHA_HASTA,    F.COMPROBADA,    F.VALIDADA,    F.FINALIZADA,    F.OPTIMIST_LOCK   FROM    CENBDT_FOR_MOD M,    CENBDT_FOR F,    CENBDM_MEDIDAS_FOR MF,    CENBDM_MEDIDAS MED   WHERE    F.COD_FOR_MOD = M.COD_FOR_MOD AND    MF.COD_FOR(+) = F.COD_FOR AND    MED.COD_MEDIDA(+) = MF.COD_MEDIDA AND    F.COD_FOR IN (    SELECT COD_FOR FROM CENBDT_FOR_DET    WHERE DES_IDI_SQL = TO_CHAR(? ) AND COD_SUB_ELEM IN (SELECT COD_SUBELEM_CMED FROM CENBDM_MEDIDAS_FUNC_MED)    UNION ALL    SELECT COD_FOR FROM CENBDM_MEDIDAS_FOR B,CENBDM_MEDIDAS_DISP C    WHERE B.COD_MEDIDA = C.COD_MEDIDA_CALC AND B.FECHA_DESDE = C.FECHA_DESDE AND   (B.FECHA_HASTA IS NULL AND C.FECHA_HASTA IS NULL OR B.FECHA_HASTA = C.FECHA_HASTA) AND C.COD_MEDIDA_DISP = ? )";
        // Done before prepareStatement because the language is part of the SQL text, not a bind
        // parameter.
        sQuery = replaceLanguage(sQuery, "LAN_i18N", strLanguageUser);
        // 1007 is JDBC's ResultSet.CONCUR_READ_ONLY, and setMaxRows(0) means no row limit.
        ps = conndbcenbdi.prepareStatement(sQuery, nBrowseMode, 1007);
        ps.setMaxRows(0);
    }

    /**
     * Replaces every non-overlapping occurrence from left to right, e.g. ("a X b X", "X", "ES")
     * gives "a ES b ES"; text after the last match is copied unchanged.
     */
    public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern)
    {
        // indexOf matches an empty pattern at startIdx without advancing it, so without this check
        // the loop would never end.
        if(aOldPattern.equals(""))
            return aInput;
        StringBuffer result = new StringBuffer();
        int startIdx = 0;
        for(int idxOld = 0; (idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0;)
        {
            result.append(aInput.substring(startIdx, idxOld));
            result.append(aNewPattern);
            // Searching resumes in aInput just past the match; the inserted text goes only into
            // result, so it is never searched.
            startIdx = idxOld + aOldPattern.length();
        }

        result.append(aInput.substring(startIdx));
        return result.toString();
    }

    private boolean openConnections()
    {
        boolean bOk = true;
        strError = new String();
        // With an injected connection nothing is fetched; otherwise the pool is asked only when no
        // connection is held.
        if(!bSetConnection)
            try
            {
                if(conndbcenbdi == null)
                    conndbcenbdi = refPool.getConnection("dbcenbdi", "CENBDM_MEA_DEP_FOR");
            }
            catch(Exception excp)
            {
                strError = (new StringBuilder(String.valueOf(strError))).append("Msg=").append(excp.getMessage()).append("\r\n").toString();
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
                if(conndbcenbdi != null)
                    refPool.freeConnection("dbcenbdi", "CENBDM_MEA_DEP_FOR", conndbcenbdi);
            }
            catch(Exception excp)
            {
                strError = (new StringBuilder(String.valueOf(strError))).append("Msg=").append(excp.getMessage()).append("\r\n").toString();
                bOk = false;
            }
            // Cleared even when freeing failed, so the next openConnections fetches a new one.
            conndbcenbdi = null;
        }
        return bOk;
    }

    private boolean executeQuerys()
        throws GcqsQuerySystemException
    {
        try
        {
            Vector vResultSetAux = new Vector(1);
            Vector vQueryArgument = (Vector)vArguments.get(0);
            // The block must hold exactly one value, which feeds both placeholders.
            if(vQueryArgument.size() != 1)
                throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
            // Parsed as a Double and truncated, so "42", "42.0" and "42.7" all bind 42;
            // non-numeric or non-String input ends in the last catch as code -2.
            ps.setLong(1, (new Double((String)vQueryArgument.get(0))).longValue());
            ps.setLong(2, (new Double((String)vQueryArgument.get(0))).longValue());
            Vector vResultSetQuery = new Vector(2);
            vResultSetQuery.add(0, "CENBDM_MEA_DEP_FOR");
            vResultSetQuery.add(1, ps.executeQuery());
            vResultSetAux.add(0, vResultSetQuery);
            // Assigned only after executeQuery returns, so on failure vResultSet keeps its earlier
            // value.
            vResultSet = vResultSetAux;
            return true;
        }
        catch(SQLException sqlex)
        {
            throw new GcqsQuerySystemException(-1L, sqlex.toString());
        }
        catch(GcqsQuerySystemException ex)
        {
            throw ex;
        }
        catch(Exception ex)
        {
            throw new GcqsQuerySystemException(-2L, ex.toString());
        }
    }
}
