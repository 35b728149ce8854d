/*
 * Runs five read-only SQL queries against the dbcenman database as one batch and returns their
 * result sets by query name. The caller supplies a vector of five argument blocks, one per query
 * in fixed order. execute closes the previous run, prepare opens a connection and prepares all
 * five statements with the user's language written into the SQL, and executeQuerys binds each
 * block and runs its query. The connection is either borrowed from the shared pool and returned
 * when statements close, or injected through setConnection and then never released here.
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

/**
 * Executor for the five-query batch. The order of ps0 to ps4, of the argument blocks, of the
 * getMaxNumberOfRecords entries and of the getResultSet indexes must all agree.
 */
public class CENMAN_EM_LoadDataPartExpressOt_Query_by_cuadro
    implements IExecutorMethod
{
    /**
     * Holds driver and pool error messages. It is reset at the start of each open, close or
     * statement-closing pass and becomes the text of any SQLException thrown.
     */
    private String strError = null;
    private String strMethodName = null;
    private Vector vArguments = null;
    private Vector vResultSet = null;
    /**
     * True once a caller has injected a connection. From then on openConnections and
     * closeConnections leave the pool alone, and the caller owns that connection.
     */
    private boolean bSetConnection = false;
    private String strLanguageUser = null;
    /**
     * Prepared statements for queries 0 to 4, in argument-block order; each is null whenever it is
     * not prepared.
     */
    private PreparedStatement ps0 = null;
    private PreparedStatement ps1 = null;
    private PreparedStatement ps2 = null;
    private PreparedStatement ps3 = null;
    private PreparedStatement ps4 = null;
    private Pool refPool = Pool.getInstance();
    /**
     * Current connection, either borrowed from refPool or injected; null while no pooled
     * connection is held.
     */
    private Connection conndbcenman = null;
    /**
     * Stores the method name and argument blocks for a later execute(). strLanguage must not be
     * null because it is upper-cased here, and the result replaces the LAN_i18N marker in the
     * queries. The user, profile and country values are not used.
     */
    public void init(String strMethod,
                     Vector vArgumentValues,
                     long lUserId,
                     String strUserName,
                     long lProfileId,
                     String strLanguage,
                     String strCountry)
    {
        strMethodName = strMethod;
        strLanguageUser = strLanguage.toUpperCase();
        vArguments = vArgumentValues;
    }

    /**
     * A null connection is ignored. Otherwise any connection already borrowed from the pool is
     * returned first, then the injected one is kept and marked as caller-owned.
     */
    public void setConnection(Connection conn)
    {
        if (conn != null)
        {
            closeConnections();
            conndbcenman = conn;
            bSetConnection = true;
        }
    }

    public Vector getMaxNumberOfRecords()
    {
        Vector vMaxNumberOfRecords = new Vector(5);
        vMaxNumberOfRecords.add(0, new Integer(0));
        vMaxNumberOfRecords.add(1, new Integer(0));
        vMaxNumberOfRecords.add(2, new Integer(0));
        vMaxNumberOfRecords.add(3, new Integer(0));
        vMaxNumberOfRecords.add(4, new Integer(0));
        return vMaxNumberOfRecords;
    }

    /**
     * Maps a query name to the index executeQuerys stored it under. This works only after a
     * successful execute, because vResultSet is filled there; an unknown name raises
     * NameNotFoundException with code 13.
     */
    public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
    {
        if (strQueryName.equals("CENMAN_BDI_PART_LIST_CATEG_EXT_BY_PART_ID_CUADRO"))
            return (ResultSet)((Vector)vResultSet.get(0)).get(1);
        if (strQueryName.equals("CENMAN_BDI_PART_LIST_TIPO_HORA_EXT_BY_PART_ID_CUADRO"))
            return (ResultSet)((Vector)vResultSet.get(1)).get(1);
        if (strQueryName.equals("CENMAN_EM_WO_CHECK_PREVISTOS_TANTO_ALZADO"))
            return (ResultSet)((Vector)vResultSet.get(2)).get(1);
        if (strQueryName.equals("CENMAN_BDI_PART_CATEG_EXT_TIPO_HORA_QUERY_ID_CUADRO"))
            return (ResultSet)((Vector)vResultSet.get(3)).get(1);
        if (strQueryName.equals("CENMAN_BDI_PART_CATEG_INT_TIPO_HORA_QUERY"))
            return (ResultSet)((Vector)vResultSet.get(4)).get(1);
        throw new NameNotFoundException(13, strQueryName);
    }

    public boolean execute() throws GcqsQuerySystemException
    {
        return execute(ResultSet.TYPE_FORWARD_ONLY);
    }

    public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
    {
        try
        {
            // Closing first releases the previous statements, their result sets and any pooled
            // connection, so results from an earlier run can no longer be read.
            closeStatements();
            prepare(nBrowseMode);
            return executeQuerys();
        }
        catch (GcqsQuerySystemException ex)
        {
            throw ex;
        }
        catch (SQLException ex)
        {
            // Driver errors from closing or preparing are wrapped with code -1, while argument
            // errors keep their own code.
            throw new GcqsQuerySystemException(-1, ex.toString());
        }
    }

    public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException
    {
        return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
    }

    public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException
    {
        try
        {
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
            throw new GcqsQuerySystemException(-1, ex.toString());
        }
    }

    public Vector getResults()
    {
        return vResultSet;
    }

    /**
     * Closes every statement even if an earlier close fails and nulls each reference, then
     * releases a pooled connection. Any failure ends in an SQLException. Closing a statement also
     * closes the result set it produced.
     */
    public void closeStatements() throws SQLException
    {
        strError = new String();
        boolean bError = false;
        try
        {
            if (ps0 != null)
                ps0.close();
        }
        catch (SQLException sqlex)
        {
            strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        ps0 = null;
        try
        {
            if (ps1 != null)
                ps1.close();
        }
        catch (SQLException sqlex)
        {
            strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        ps1 = null;
        try
        {
            if (ps2 != null)
                ps2.close();
        }
        catch (SQLException sqlex)
        {
            strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        ps2 = null;
        try
        {
            if (ps3 != null)
                ps3.close();
        }
        catch (SQLException sqlex)
        {
            strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        ps3 = null;
        try
        {
            if (ps4 != null)
                ps4.close();
        }
        catch (SQLException sqlex)
        {
            strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        ps4 = null;
        if (bError || closeConnections() == false)
            throw new SQLException(strError);
    }

    /**
     * Prepares all five statements on the open connection. The third prepareStatement argument is
     * the result-set concurrency, and setMaxRows(0) leaves the row count unlimited.
     */
    private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
    {
        String sQueryToken0 = null;
        String sQueryToken1 = null;
        String sQueryToken2 = null;
        String sQueryToken3 = null;
        String sQueryToken4 = null;
        // Any count other than five blocks fails with code 6 before a connection is opened.
        if (vArguments.size() != 5)
            throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");
        if (openConnections() == false)
            throw new SQLException(strError);
        // Both parameters come from the same block: the first is matched against ID_CUADRO, and
        // the second disables the filter when it is 0. For example, the block ("12", "12") returns
        // rows for ID_CUADRO 12 only, and ("0", "0") returns every row.
        sQueryToken0 = "SELECT DISTINCT   \t CENMAN_CONTR_CUADRO_PRECIOS.COD_CATEGORIA ,   \t (CENBDT_TRASLATE_VIEWID('T07', 'DES', CENMAN_CONTR_CUADRO_PRECIOS.COD_CATEGORIA, 'LAN_i18N')) AS DES_CATEGORIA   FROM   \t CENMAN_CONTR_CUADRO_PRECIOS   WHERE   \t ( ? = CENMAN_CONTR_CUADRO_PRECIOS.ID_CUADRO OR ? = 0)";
        // The LAN_i18N marker inside the translation call becomes the upper-cased user language,
        // so a language of "es" is written as 'ES'.
        sQueryToken0 = replaceLanguage(sQueryToken0, "LAN_i18N", strLanguageUser);
        ps0 = conndbcenman.prepareStatement(sQueryToken0, nBrowseMode, 1007);
        ps0.setMaxRows(0);
        sQueryToken1 = "SELECT DISTINCT   CENMAN_CONTR_CUADRO_PRECIOS.TIPO_HORA ,    ( CENBDT_TRASLATE_VIEWID('T08', 'DES', CENMAN_CONTR_CUADRO_PRECIOS.TIPO_HORA, 'LAN_i18N')) AS DESCRIPCION,    ( CENBDT_TRASLATE_VIEWID('T08', 'ORDEN', CENMAN_CONTR_CUADRO_PRECIOS.TIPO_HORA, 'LAN_i18N')) AS ORDEN   FROM   CENMAN_CONTR_CUADRO_PRECIOS   WHERE   \t ( ? = CENMAN_CONTR_CUADRO_PRECIOS.ID_CUADRO OR ? = 0)   ORDER BY ORDEN";
        sQueryToken1 = replaceLanguage(sQueryToken1, "LAN_i18N", strLanguageUser);
        ps1 = conndbcenman.prepareStatement(sQueryToken1, nBrowseMode, 1007);
        ps1.setMaxRows(0);
        // Returns one count row for the ID_OT given as the block's only argument. This SQL has no
        // language marker, so the replacement leaves it unchanged.
        sQueryToken2 = "SELECT   \tCOUNT ( * ) AS HAY_PREVISTOS   FROM   \tCENMAN_EM_OT_PR_TANTO_ALZADO   WHERE   \tCENMAN_EM_OT_PR_TANTO_ALZADO.ID_OT = ?";
        sQueryToken2 = replaceLanguage(sQueryToken2, "LAN_i18N", strLanguageUser);
        ps2 = conndbcenman.prepareStatement(sQueryToken2, nBrowseMode, 1007);
        ps2.setMaxRows(0);
        // Uses the same two-parameter filter as query 0 and returns distinct category and
        // hour-type rows with the absolute IMP_HORA value.
        sQueryToken3 = "SELECT DISTINCT   \t CENMAN_CONTR_CUADRO_PRECIOS.COD_CATEGORIA ,   \t (CENBDT_TRASLATE_VIEWID('T07', 'DES', CENMAN_CONTR_CUADRO_PRECIOS.COD_CATEGORIA, 'LAN_i18N')) AS DES_CATEGORIA ,   \t CENMAN_CONTR_CUADRO_PRECIOS.TIPO_HORA ,   \t (CENBDT_TRASLATE_VIEWID('T08', 'DES', CENMAN_CONTR_CUADRO_PRECIOS.TIPO_HORA, 'LAN_i18N')) AS DES_TIPO_HORA ,   \tABS ( CENMAN_CONTR_CUADRO_PRECIOS.IMP_HORA ) AS IMP_HORA   FROM CENMAN_CONTR_CUADRO_PRECIOS   WHERE   \t ( ? = CENMAN_CONTR_CUADRO_PRECIOS.ID_CUADRO OR ? = 0)   ORDER BY CENMAN_CONTR_CUADRO_PRECIOS.COD_CATEGORIA , CENMAN_CONTR_CUADRO_PRECIOS.TIPO_HORA";
        sQueryToken3 = replaceLanguage(sQueryToken3, "LAN_i18N", strLanguageUser);
        ps3 = conndbcenman.prepareStatement(sQueryToken3, nBrowseMode, 1007);
        ps3.setMaxRows(0);
        // Takes no parameters and reads all of CENMAN_TARIFA_CATEGORIA, so its argument block must
        // be empty.
        sQueryToken4 = "SELECT    CENMAN_TARIFA_CATEGORIA.COD_CATEGORIA ,    CENBDT_TRASLATE_VIEWID('T06', 'DES',  CENMAN_TARIFA_CATEGORIA.COD_CATEGORIA, 'LAN_i18N') AS DES_CATEGORIA,    CENMAN_TARIFA_CATEGORIA.TIPO_HORA ,    CENBDT_TRASLATE_VIEWID('T08', 'DES',  CENMAN_TARIFA_CATEGORIA.TIPO_HORA, 'LAN_i18N') AS DES_TIPO_HORA,   CENBDT_TRASLATE_VIEWID('T08', 'ORDEN',  CENMAN_TARIFA_CATEGORIA.TIPO_HORA, 'LAN_i18N') AS ORDEN_TIPO_HORA,    ABS ( CENMAN_TARIFA_CATEGORIA.IMP_HORA ) AS IMP_HORA   FROM CENMAN_TARIFA_CATEGORIA   ORDER BY CENMAN_TARIFA_CATEGORIA.COD_CATEGORIA , CENMAN_TARIFA_CATEGORIA.TIPO_HORA";
        sQueryToken4 = replaceLanguage(sQueryToken4, "LAN_i18N", strLanguageUser);
        ps4 = conndbcenman.prepareStatement(sQueryToken4, nBrowseMode, 1007);
        ps4.setMaxRows(0);
    }

    /**
     * Replaces every non-overlapping occurrence of aOldPattern, scanning left to right, and copies
     * the rest unchanged. For example, ("'LAN_i18N' x LAN_i18N", "LAN_i18N", "ES") gives "'ES' x
     * ES".
     */
    public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern)
    {
        // An empty pattern would match at startIdx forever without advancing, so the input is
        // returned as it is.
        if (aOldPattern.equals(""))
            return aInput;
        StringBuffer result    = new StringBuffer();
        int startIdx           = 0;
        int idxOld             = 0;
        while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0)
        {
            result.append(aInput.substring(startIdx, idxOld));
            result.append(aNewPattern);
            startIdx = idxOld + aOldPattern.length();
        }
        result.append(aInput.substring(startIdx));
        return result.toString();
    }

    /**
     * Borrows a connection only when none was injected and none is already held. A pool failure is
     * recorded in strError and reported as false instead of being thrown.
     */
    private boolean openConnections()
    {
        boolean bOk = true;
        strError = new String();
        if (bSetConnection == false)
        {
            try
            {
                if (conndbcenman == null)
                    conndbcenman = refPool.getConnection("dbcenman", "CENMAN_EM_LoadDataPartExpressOt_Query_by_cuadro");
            }
            catch (Exception excp)
            {
                strError = strError + "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
        }
        return bOk;
    }

    /**
     * Returns a pooled connection and drops the reference even if freeing it fails; an injected
     * connection is never touched. A failure is reported as false, with the message in strError.
     */
    private boolean closeConnections()
    {
        boolean bOk = true;
        strError = new String();
        if (bSetConnection == false)
        {
            try
            {
                if (conndbcenman != null)
                    refPool.freeConnection("dbcenman", "CENMAN_EM_LoadDataPartExpressOt_Query_by_cuadro", conndbcenman);
            }
            catch (Exception excp)
            {
                strError = strError + "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
            conndbcenman = null;
        }
        return bOk;
    }

    /**
     * Binds each block to its statement in order, runs the query and stores the pair [query name,
     * ResultSet]. Each argument is a String parsed as a Double and truncated, so "12.9" binds 12
     * and "1e3" binds 1000. A non-numeric or non-String argument fails with code -2.
     */
    private boolean executeQuerys() throws GcqsQuerySystemException
    {
        Vector vResultSetQuery = null;
        Vector vResultSetAux = null;
        Vector vQueryArgument = null;
        try
        {
            vResultSetAux = new Vector(5);
            vQueryArgument = (Vector)vArguments.get(0);
            // Each block must hold exactly its query's parameter count (2, 2, 1, 2 and 0 in
            // order), or code 1 is thrown.
            if (vQueryArgument.size() != 2)
                throw new GcqsQuerySystemException(1, "Invalid number of arguments");
            ps0.setLong(1, new Double((String)vQueryArgument.get(0)).longValue());
            ps0.setLong(2, new Double((String)vQueryArgument.get(1)).longValue());
            vResultSetQuery = new Vector(2);
            vResultSetQuery.add(0, "CENMAN_BDI_PART_LIST_CATEG_EXT_BY_PART_ID_CUADRO");
            vResultSetQuery.add(1, ps0.executeQuery());
            vResultSetAux.add(0, vResultSetQuery);
            vQueryArgument = (Vector)vArguments.get(1);
            if (vQueryArgument.size() != 2)
                throw new GcqsQuerySystemException(1, "Invalid number of arguments");
            ps1.setLong(1, new Double((String)vQueryArgument.get(0)).longValue());
            ps1.setLong(2, new Double((String)vQueryArgument.get(1)).longValue());
            vResultSetQuery = new Vector(2);
            vResultSetQuery.add(0, "CENMAN_BDI_PART_LIST_TIPO_HORA_EXT_BY_PART_ID_CUADRO");
            vResultSetQuery.add(1, ps1.executeQuery());
            vResultSetAux.add(1, vResultSetQuery);
            vQueryArgument = (Vector)vArguments.get(2);
            if (vQueryArgument.size() != 1)
                throw new GcqsQuerySystemException(1, "Invalid number of arguments");
            ps2.setLong(1, new Double((String)vQueryArgument.get(0)).longValue());
            vResultSetQuery = new Vector(2);
            vResultSetQuery.add(0, "CENMAN_EM_WO_CHECK_PREVISTOS_TANTO_ALZADO");
            vResultSetQuery.add(1, ps2.executeQuery());
            vResultSetAux.add(2, vResultSetQuery);
            vQueryArgument = (Vector)vArguments.get(3);
            if (vQueryArgument.size() != 2)
                throw new GcqsQuerySystemException(1, "Invalid number of arguments");
            ps3.setLong(1, new Double((String)vQueryArgument.get(0)).longValue());
            ps3.setLong(2, new Double((String)vQueryArgument.get(1)).longValue());
            vResultSetQuery = new Vector(2);
            vResultSetQuery.add(0, "CENMAN_BDI_PART_CATEG_EXT_TIPO_HORA_QUERY_ID_CUADRO");
            vResultSetQuery.add(1, ps3.executeQuery());
            vResultSetAux.add(3, vResultSetQuery);
            vQueryArgument = (Vector)vArguments.get(4);
            if (vQueryArgument.size() != 0)
                throw new GcqsQuerySystemException(1, "Invalid number of arguments");
            vResultSetQuery = new Vector(2);
            vResultSetQuery.add(0, "CENMAN_BDI_PART_CATEG_INT_TIPO_HORA_QUERY");
            vResultSetQuery.add(1, ps4.executeQuery());
            vResultSetAux.add(4, vResultSetQuery);
            // vResultSet is replaced only after all five queries succeed, so a failure part-way
            // leaves the previous value in place.
            vResultSet = vResultSetAux;
            return true;
        }
        catch (SQLException sqlex)
        {
            // Driver errors become code -1, argument-count errors pass through unchanged, and
            // anything else becomes -2.
            throw new GcqsQuerySystemException(-1, sqlex.toString());
        }
        catch (GcqsQuerySystemException ex)
        {
            throw ex;
        }
        catch (Exception ex)
        {
            throw new GcqsQuerySystemException(-2, ex.toString());
        }
    }
}
