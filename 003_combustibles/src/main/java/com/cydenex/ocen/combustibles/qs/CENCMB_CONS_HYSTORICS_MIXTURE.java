/*
 * Runs six read-only queries against a "dbcencom" database connection and hands back the open
 * result sets: a user list, fuel types, fuel subtypes, fuels per subtype, the components of one
 * mixture consumption with its latest history note, and the history rows of every consumption
 * sharing that consumption's code. The caller calls init with six argument blocks (one per query),
 * may call setConnection, then calls execute. prepare opens the connection and builds the
 * statements, executeQuerys binds each block and stores name/ResultSet pairs, and getResultSet or
 * getResults returns them. closeStatements closes the statements and returns a pooled connection.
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

// Query system executor that runs the six queries of the CENCMB_CONS_HYSTORICS_MIXTURE method
public class CENCMB_CONS_HYSTORICS_MIXTURE implements IExecutorMethod
{
    //private members definition-------------------------------------------------
    private String strError = null;
    private String strMethodName = null;
    /**
     * Vector of six argument Vectors, one per query, in the same order as the queries in
     * executeQuerys.
     */
    private Vector vArguments = null;
    /**
     * Holds six two-element Vectors, each [query name, open ResultSet]; stays null until
     * executeQuerys succeeds once.
     */
    private Vector vResultSet = null;
    /**
     * True once a caller has supplied the connection; openConnections and closeConnections then
     * leave the pool alone and never release that connection.
     */
    private boolean bSetConnection = false;
    private String strLanguageUser = null;

    /**
     * The six statements are created together in prepare and closed together in closeStatements.
     */
    private PreparedStatement psUsers = null;
    private PreparedStatement psTipoCombustible = null;
    private PreparedStatement psSubtipoCombustible = null;
    private PreparedStatement psCombustibles = null;
    private PreparedStatement psConsumosMezcla = null;
    private PreparedStatement psHistoricos = null;
    /**
     * Pool singleton that lends and takes back the "dbcencom" connection when no caller connection
     * was set.
     */
    private Pool refPool = Pool.getInstance();

    private Connection conndbcencom = null;

    /**
     * Only stores state; nothing runs until execute. strLanguage must be non-null because it is
     * upper-cased here, and the result feeds replaceLanguage in prepare.
     */
    public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
    {
        strMethodName = strMethod;
        strLanguageUser = strLanguage.toUpperCase ();
        vArguments = vArgumentValues;
    } // End init

    /**
     * A null argument is ignored. Otherwise any pooled connection still held is returned first;
     * this must happen while bSetConnection is still false, because closeConnections only releases
     * connections it took from the pool.
     */
    public void setConnection(Connection conn)
    {
        if(conn != null)
        {
            closeConnections();
            this.conndbcencom = conn;
            bSetConnection = true;
        } // Endif
    } // End Method

    /**
     * Returns one zero per query, in the same order as the argument blocks and result pairs.
     */
    public Vector getMaxNumberOfRecords()
    {
        Vector vMaxNumberOfRecords = new Vector(6);
        vMaxNumberOfRecords.add(0, new Integer(0));
        vMaxNumberOfRecords.add(1, new Integer(0));
        vMaxNumberOfRecords.add(2, new Integer(0));
        vMaxNumberOfRecords.add(3, new Integer(0));
        vMaxNumberOfRecords.add(4, new Integer(0));
        vMaxNumberOfRecords.add(5, new Integer(0));
        return vMaxNumberOfRecords;
    } // End Method

    /**
     * Maps a query name to its slot in vResultSet and returns element 1 of that pair, the open
     * ResultSet. It must be called after a successful execute, since vResultSet is null before
     * that. A name not listed throws NameNotFoundException with code 13.
     */
    public java.sql.ResultSet getResultSet(String strQueryName) throws NameNotFoundException
    {
        if (strQueryName.equals("CENCMB_GET_BDI_USERS_QUERY"))
            return (java.sql.ResultSet)((Vector)vResultSet.get(0)).get(1);
        else if (strQueryName.equals("CENCMB_TABLE_TCB_QUERY"))
            return (java.sql.ResultSet)((Vector)vResultSet.get(1)).get(1);
        else if (strQueryName.equals("CENCMB_TABLE_SCB_QUERY"))
            return (java.sql.ResultSet)((Vector)vResultSet.get(2)).get(1);
        else if (strQueryName.equals("CENCMB_GET_AVALAIBLE_FUEL_LIST_QUERY"))
            return (java.sql.ResultSet)((Vector)vResultSet.get(3)).get(1);
        else if (strQueryName.equals("CENCMB_GET_CONS_CONSUMO_MIXTURE"))
            return (java.sql.ResultSet)((Vector)vResultSet.get(4)).get(1);
        else if (strQueryName.equals("CENCMB_GET_CONS_HYSTORICS_QUERY"))
            return (java.sql.ResultSet)((Vector)vResultSet.get(5)).get(1);
        else
            throw new NameNotFoundException(13L, strQueryName);
    } // End Method


    /**
     * Uses forward-only result sets, so each result can be read once, front to back.
     */
    public boolean execute() throws GcqsQuerySystemException
    {
        return execute(ResultSet.TYPE_FORWARD_ONLY);
    } // End Method


    /**
     * prepare must run before executeQuerys because executeQuerys binds to the statements prepare
     * creates. Errors from the query system pass through unchanged; JDBC errors are wrapped with
     * code -1.
     */
    public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
    {
        try
        {
            prepare(nBrowseMode);
            return executeQuerys();
        } // Endtry
        catch (GcqsQuerySystemException ex)
        {
            throw ex;
        } // End
        catch(java.sql.SQLException ex)
        {
            throw new GcqsQuerySystemException(-1L, ex.toString());
        } // End
    } // End Method

    public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException
    {
        return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
    } // End Method


    /**
     * Closes the earlier statements first and returns a pooled connection, then swaps in the new
     * method name and arguments; prepare then takes a connection again. If closing fails, the
     * SQLException is wrapped with code -1 and no query runs.
     */
    public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException
    {
        try
        {
            closeStatements();
            strMethodName = strMethod;
            vArguments = vArgumentsParam;
            prepare(nBrowseMode);
            return executeQuerys();
        } // Endtry
        catch (GcqsQuerySystemException ex)
        {
            throw ex;
        } // End
        catch(java.sql.SQLException ex)
        {
            throw new GcqsQuerySystemException(-1L, ex.toString());
        } // End
    } // End Method

    /**
     * Returns the six [name, ResultSet] pairs built by the last successful execute, or null if
     * none has succeeded.
     */
    public Vector getResults()
    {
        return vResultSet;
    } // End Method


    /**
     * Each statement is closed in its own try block, so one failure does not stop the rest, and
     * each field is set to null either way. Errors are collected into strError, one "Msg, Error
     * code, State" line per failure, and thrown together at the end.
     */
    public void closeStatements() throws java.sql.SQLException
    {

        strError = new String();



        boolean bError = false;
        try
        {
            if(this.psUsers != null)
            {
                this.psUsers.close();
            } // Endif
        } // Endtry
        catch(java.sql.SQLException sqlex)
        {
            strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        } // End
        this.psUsers = null;
        try
        {
            if(this.psTipoCombustible != null)
            {
                this.psTipoCombustible.close();
            } // Endif
        } // Endtry
        catch(java.sql.SQLException sqlex)
        {
            strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        } // End
        this.psTipoCombustible = null;
        try
        {
            if(this.psSubtipoCombustible != null)
            {
                this.psSubtipoCombustible.close();
            } // Endif
        } // Endtry
        catch(java.sql.SQLException sqlex)
        {
            strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        } // End
        this.psSubtipoCombustible = null;
        try
        {
            if(this.psCombustibles != null)
            {
                this.psCombustibles.close();
            } // Endif
        } // Endtry
        catch(java.sql.SQLException sqlex)
        {
            strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        } // End
        this.psCombustibles = null;
        try
        {
            if(this.psConsumosMezcla != null)
            {
                this.psConsumosMezcla.close();
            } // Endif
        } // Endtry
        catch(java.sql.SQLException sqlex)
        {
            strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        } // End
        this.psConsumosMezcla = null;
        try
        {
            if(this.psHistoricos != null)
            {
                this.psHistoricos.close();
            } // Endif
        } // Endtry
        catch(java.sql.SQLException sqlex)
        {
            strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        } // End
        this.psHistoricos = null;
        // The order matters: closeConnections resets strError, so it runs only when no statement
        // failed, because && stops early. When a statement failed, the thrown message still lists
        // those statement errors and the connection is not released here. When closeConnections
        // itself fails, the thrown message holds its pool error instead.
        if((!bError) && (closeConnections()))
        {
            return;
        } // Endif

        throw new java.sql.SQLException(strError);

    } // End Method


    private void prepare(int nBrowseMode) throws java.sql.SQLException, GcqsQuerySystemException
    {

        // Each of the six queries needs its own argument block, even the user query, which takes
        // none. Any other count is rejected with code 6 before a connection is taken.
        if(vArguments.size() != 6)
           throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");



        // openConnections puts its failure text into strError, and that text becomes the
        // SQLException message.
        if(!openConnections())
            throw new java.sql.SQLException(strError);



           String queryUsers = "" +
           "SELECT " +
           "  CENBDT_V_USUARIOS_CL.CODIGO , " +
           "  CENBDT_V_USUARIOS_CL.DESCRIPCION AS LOGIN , " +
           "  CENBDT_V_USUARIOS.DESCRIPCION AS NOMBRE , " +
           "  CENBDT_V_USUARIOS_CL.DESCRIPCION || ' ' || CENBDT_V_USUARIOS.DESCRIPCION AS LOGIN_NOMBRE " +
           "  FROM CENBDT_V_USUARIOS , CENBDT_V_USUARIOS_CL " +
           "  WHERE " +
           "  CENBDT_V_USUARIOS_CL.CODIGO = CENBDT_V_USUARIOS.CODIGO";
           // Swaps every literal LAN_i18N marker in the SQL for the upper-cased user language
           // before the text is prepared.
           queryUsers = replaceLanguage(queryUsers, "LAN_i18N", strLanguageUser);
        // All statements use the caller's scroll mode with read-only concurrency.
        psUsers = conndbcencom.prepareStatement(queryUsers, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
        // A max row count of 0 means no JDBC row limit.
        psUsers.setMaxRows(0);
           // NVL(COD_IDIOMA, ?) = ? is bound twice with the same language value, so rows with no
           // language code always match. Example with 'ES': a row with COD_IDIOMA null gives NVL =
           // 'ES' and matches, a row with 'ES' matches, and a row with 'EN' is dropped.
           String queryTipoCombustible = "" +
           "SELECT N_TIPO_COMBUSTIBLE, DESCRIPCION, NIVEL_AGREGACION, DESC_CORTA FROM CENBDT_V_TIPO_COMBUSTIBLE " +
           "  WHERE " +
           "  NVL(COD_IDIOMA, ? ) = ?";
           queryTipoCombustible = replaceLanguage(queryTipoCombustible, "LAN_i18N", strLanguageUser);
        psTipoCombustible = conndbcencom.prepareStatement(queryTipoCombustible, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
        psTipoCombustible.setMaxRows(0);
           String querySubtipoCombustible = "" +
           "SELECT CENBDT_V_SUBTIPO_COMBUSTIBLE.N_TIPO_COMBUSTIBLE,   CENBDT_V_SUBTIPO_COMBUSTIBLE.N_SUBTIPO_COMBUSTIBLE,   CENBDT_V_SUBTIPO_COMBUSTIBLE.DESCRIPCION AS DESC_SUBTIPO,   CENBDT_V_SUBTIPO_COMBUSTIBLE.DESC_CORTA FROM CENBDT_V_SUBTIPO_COMBUSTIBLE   WHERE " +
           "  NVL(COD_IDIOMA, ? ) = ?";
           querySubtipoCombustible = replaceLanguage(querySubtipoCombustible, "LAN_i18N", strLanguageUser);
        psSubtipoCombustible = conndbcencom.prepareStatement(querySubtipoCombustible, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
        psSubtipoCombustible.setMaxRows(0);
           // Joins subtypes to fuels and applies the same language filter to both views, so four
           // placeholders all receive the one language value.
           String queryCombustibles = "" +
           "SELECT CENBDT_V_SUBTIPO_COMBUSTIBLE.N_SUBTIPO_COMBUSTIBLE,   CENBDT_V_SUBTIPO_COMBUSTIBLE.DESCRIPCION AS DESC_SUBTIPO,   CENBDT_V_COMBUSTIBLES.N_COMBUSTIBLE,   CENBDT_V_COMBUSTIBLES.DESCRIPCION AS DESC_COMBUSTIBLE   FROM CENBDT_V_COMBUSTIBLES,CENBDT_V_SUBTIPO_COMBUSTIBLE   WHERE CENBDT_V_SUBTIPO_COMBUSTIBLE.N_SUBTIPO_COMBUSTIBLE = CENBDT_V_COMBUSTIBLES.N_SUBTIPO_COMBUSTIBLE AND   NVL(CENBDT_V_SUBTIPO_COMBUSTIBLE.COD_IDIOMA, ? ) = ? AND   NVL(CENBDT_V_COMBUSTIBLES.COD_IDIOMA, ? ) = ?";
           queryCombustibles = replaceLanguage(queryCombustibles, "LAN_i18N", strLanguageUser);
        psCombustibles = conndbcencom.prepareStatement(queryCombustibles, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
        psCombustibles.setMaxRows(0);
           // Returns one row per mixture component of a single consumption, given by its
           // N_CONSUMOS, and only when its type is 'MEZ'. The (+) outer join keeps consumptions
           // without a quality test. The history join keeps only the 'CON' history row with the
           // highest N_HISTORICO. If no such row exists, the subquery yields null and no rows come
           // back. Rows with a higher IND_PRINCIPAL come first.
           String queryConsumosMezcla = "" +
           "SELECT " +
           "   CENCMB_CONSUMOS.N_CONSUMOS , " +
           "   CENCMB_CONSUMOS_COMB_MEZCLA.N_CONSUMOS_COMB_MEZCLA , " +
           "   CENCMB_CONSUMOS.COD_CONSUMO , " +
           "   CENCMB_CONSUMOS.COD_VERSION , " +
           "   CENCMB_CONSUMOS.COD_TIPO_CONSUMO , " +
           "   CENCMB_CONSUMOS.COD_GRUPO , " +
           "   CENCMB_CONSUMOS.FEC_RECALCULO , " +
           "   CENCMB_CONSUMOS.CANTIDAD , " +
           "   CENCMB_CONSUMOS.COD_UNIDAD , " +
           "   CENCMB_CONSUMOS.N_USUARIO , " +
           "   CENCMB_CONSUMOS.COD_EMPRESA , " +
           "   CENCMB_CONSUMOS.FEC_HOR_ACT , " +
           "   CENCMB_CONSUMOS.OPTIMIST_LOCK , " +
           "   CENCMB_CONSUMOS.COD_TIPO_CALIDAD , " +
           "   CENCMB_CONSUMOS.FEC_REGUL , " +
           "   CENCMB_CONSUMOS.FEC_HOR_CONSUMO , " +
           "   CENCMB_CONSUMOS.N_USUARIO_REGUL , " +
           "   CENCMB_CONSUMOS.N_TEST_CALIDAD , " +
           "   CENCMB_CONSUMOS.FEC_ALTA , " +
           "   CENCMB_CONSUMOS.COD_TIPO_MUESTRA , " +
           "   CENCMB_CONSUMOS.COD_TIPO_ANALISIS , " +
           "   CENCMB_CONSUMOS.COD_LUGAR_MUESTREO , " +
           "   CENCMB_CONSUMOS.COD_PER_CONSUMO , " +
           "   CENCMB_CONSUMOS.COD_TERM_EN , " +
           "   CENCMB_CONSUMOS.CRITERIO_CALIDAD , " +
           "   CENCMB_CONSUMOS.CANTIDAD_ARRANQUE , " +
           "   CENCMB_CONSUMOS.SUBELEMENTO , " +
           "   CENCMB_HISTORICOS.OBSERVACIONES , " +
           "   CENCMB_CONSUMOS_COMB_MEZCLA.CANTIDAD AS CANTIDAD_COMPONENTE , " +
           "   CENCMB_CONSUMOS_COMB_MEZCLA.N_USUARIO AS N_USUARIO_COMPONENTE , " +
           "   CENCMB_CONSUMOS_COMB_MEZCLA.FEC_HOR_ACT AS FEC_HOR_ACT_COMPONENTE , " +
           "   CENCMB_CONSUMOS_COMB_MEZCLA.OPTIMIST_LOCK AS OPTIMIST_LOCK_COMPONENTE , " +
           "   CENCMB_CONSUMOS_COMB_MEZCLA.COD_ELEM_ALMAC AS COD_ELEM_ALMAC_COMPONENTE , " +
           "   CENCMB_CONSUMOS_COMB_MEZCLA.IND_PRINCIPAL , " +
           "   CENCMB_CONSUMOS_COMB_MEZCLA.COD_TIPO_CALIDAD AS COD_TIPO_CALIDAD_COMPONENTE , " +
           "   CENCMB_CONSUMOS_COMB_MEZCLA.COD_CONSUMO AS COD_CONSUMO_COMPONENTE , " +
           "   CENCMB_CONSUMOS_COMB_MEZCLA.COD_TIPO_MUESTRA AS COD_TIPO_MUESTRA_COMPONENTE , " +
           "   CENCMB_CONSUMOS_COMB_MEZCLA.COD_TIPO_ANALISIS AS COD_TIPO_ANALISIS_COMPONENTE , " +
           "   CENCMB_CONSUMOS_COMB_MEZCLA.COD_LUGAR_MUESTREO AS COD_LUGAR_MUESTREO_COMPONENTE , " +
           "   CENCMB_CONSUMOS_COMB_MEZCLA.CRITERIO_CALIDAD AS CRITERIO_CALIDAD_COMPONENTE , " +
           "   CENCMB_CONSUMOS_COMB_MEZCLA.CALIDAD_DEFECTO, " +
           "   CENCMB_CONSUMOS_COMB_MEZCLA.ELEMENTO_CALIDAD , " +
           "   CENCMB_CONSUMOS_COMB_MEZCLA.CANTIDAD_ARRANQUE AS CANTIDAD_ARRANQUE_COMPONENTE , " +
           "   CENCMB_CONSUMOS_COMB_MEZCLA.SUBELEMENTO AS SUBELEMENTO_COMPONENTE , " +
           "   CENCMB_TEST_CALIDAD.DES_TEST_CALIDAD, " +
           "   CENCMB_CONSUMOS.CANTIDAD_FACTURABLE, " +
           "   CENCMB_CONSUMOS_COMB_MEZCLA.CANTIDAD_FACTURABLE AS CANTIDAD_FACTURABLE_COMPONENTE " +
           "  FROM " +
           "   CENCMB_CONSUMOS , " +
           "   CENCMB_CONSUMOS_COMB_MEZCLA , " +
           "   CENCMB_TEST_CALIDAD , " +
           "   CENCMB_HISTORICOS " +
           "  WHERE " +
           "   CENCMB_CONSUMOS.N_CONSUMOS = ? AND " +
           "   CENCMB_CONSUMOS.N_TEST_CALIDAD = CENCMB_TEST_CALIDAD.N_TEST_CALIDAD ( + ) AND " +
           "   CENCMB_CONSUMOS.COD_TIPO_CONSUMO = 'MEZ' AND " +
           "   CENCMB_CONSUMOS_COMB_MEZCLA.N_CONSUMOS = CENCMB_CONSUMOS.N_CONSUMOS AND " +
           "   CENCMB_HISTORICOS.N_HISTORICO= ( SELECT MAX ( N_HISTORICO ) FROM CENCMB_HISTORICOS WHERE " +
           "   CENCMB_HISTORICOS.N_CONSUMOS = CENCMB_CONSUMOS.N_CONSUMOS AND " +
           "   CENCMB_HISTORICOS.COD_TIPO_DOCUMENTO = 'CON' ) " +
           "  ORDER BY IND_PRINCIPAL DESC";
           queryConsumosMezcla = replaceLanguage(queryConsumosMezcla, "LAN_i18N", strLanguageUser);
        psConsumosMezcla = conndbcencom.prepareStatement(queryConsumosMezcla, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
        psConsumosMezcla.setMaxRows(0);
           // Looks up the COD_CONSUMO of the given consumption, gathers every consumption with
           // that same code, and returns their history rows of the requested document type, each
           // with the consumption's COD_VERSION. The first placeholder is the consumption number
           // and the second is the document type.
           String queryHistoricos = "" +
           "SELECT " +
           "   CENCMB_CONSUMOS.COD_VERSION , " +
           "   CENCMB_HISTORICOS.FEC_CAMBIO , " +
           "   CENCMB_HISTORICOS.N_USUARIO_PROCESO , " +
           "   CENCMB_HISTORICOS.OBSERVACIONES " +
           "  FROM " +
           "   CENCMB_HISTORICOS , CENCMB_CONSUMOS " +
           "  WHERE " +
           "  CENCMB_CONSUMOS.N_CONSUMOS = CENCMB_HISTORICOS.N_CONSUMOS " +
           "  AND " +
           "  CENCMB_HISTORICOS.N_CONSUMOS IN " +
           "    ( SELECT " +
           "\tCENCMB_CONSUMOS.N_CONSUMOS" +
           " FROM " +
           "\tCENCMB_CONSUMOS" +
           " WHERE" +
           " CENCMB_CONSUMOS.COD_CONSUMO = ( SELECT CENCMB_CONSUMOS.COD_CONSUMO FROM CENCMB_CONSUMOS WHERE CENCMB_CONSUMOS.N_CONSUMOS = ? " +
           "\t ) )  " +
           "  AND " +
           "  CENCMB_HISTORICOS.COD_TIPO_DOCUMENTO = ?";
           queryHistoricos = replaceLanguage(queryHistoricos, "LAN_i18N", strLanguageUser);
        psHistoricos = conndbcencom.prepareStatement(queryHistoricos, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
        psHistoricos.setMaxRows(0);
    } // End Method

    /**
     * Replaces each non-overlapping occurrence of a literal pattern, scanning left to right; no
     * regular expressions are used. An empty pattern returns the input at once, because
     * indexOf("") matches at every position and the loop would never advance. Example: ("a_X_b_X",
     * "X", "ES") appends "a_", then "ES", then "_b_", then "ES", then the empty tail, giving
     * "a_ES_b_ES".
     */
    public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern)
    {
        if (aOldPattern.equals("")) {
        return aInput;
        }

    StringBuffer result = new StringBuffer();
    //startIdx and idxOld delimit various chunks of aInput; these
    //chunks always end where aOldPattern begins
    int startIdx = 0;
    int idxOld = 0;
        while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {
            // grab a part of aInput which does not include aOldPattern
        result.append( aInput.substring(startIdx, idxOld) );
            // add aNewPattern to take place of aOldPattern
        result.append( aNewPattern );

        // reset the startIdx to just after the current match, to see
            // if there are any further matches
        startIdx = idxOld + aOldPattern.length();
        }
    // the final chunk will go to the end of aInput
    result.append( aInput.substring(startIdx) );
    return result.toString();
    }

    /**
     * Takes a pool connection only when the caller set none and none is already held, so repeated
     * prepares reuse the same one. A failure is recorded in strError, which was cleared first, and
     * reported as false instead of thrown.
     */
    private boolean openConnections()
    {
        boolean bOk = true;
        strError = new String();
        if(!bSetConnection)
        {
                try
               {
                      if(conndbcencom == null)
                          conndbcencom = refPool.getConnection("dbcencom", "CENCMB_CONS_HYSTORICS_MIXTURE");

                } // Endtry
            catch(java.lang.Exception excp)
            {
                strError += "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            } // End
        } // Endif
            return bOk;
    } // End Method


    /**
     * Returns the connection to the pool only when it came from there. The field is cleared even
     * if freeing fails, so a later open asks the pool again. A caller-supplied connection is never
     * closed or cleared here.
     */
    private boolean closeConnections()
    {
        boolean bOk = true;
        strError = new String();
        if(!bSetConnection)
        {
            try
            {
                if(conndbcencom != null)
                    refPool.freeConnection("dbcencom", "CENCMB_CONS_HYSTORICS_MIXTURE", conndbcencom);
            }
            catch(java.lang.Exception excp)
            {
                strError += "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            } // End
            conndbcencom = null;
        } // Endif

        return bOk;

    } // End Method


    /**
     * Runs the six statements in a fixed order and checks each argument block's size first,
     * failing with code 1 on a mismatch. Results go into a local Vector and are published to
     * vResultSet only after all six succeed, so a failure leaves earlier results in place. JDBC
     * errors map to code -1 and any other exception, such as a non-numeric or non-String argument,
     * maps to code -2.
     */
    private boolean executeQuerys() throws GcqsQuerySystemException
    {
        try
        {
            Vector vResultSetAux = new Vector(6);
            // The user query takes no parameters, so its block must be empty.
            Vector vQueryArgument = (Vector)vArguments.get(0);
            if(vQueryArgument.size() != 0)
            {
                throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
            } // Endif
            Vector vResultSetQuery = new Vector(2);
            vResultSetQuery.add(0, "CENCMB_GET_BDI_USERS_QUERY");
            vResultSetQuery.add(1, psUsers.executeQuery());
            vResultSetAux.add(0, vResultSetQuery);
            Vector vQueryArgument1 = (Vector)vArguments.get(1);
            if(vQueryArgument1.size() != 1)
            {
                throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
            } // Endif
            // The single language value fills both sides of the NVL filter.
            psTipoCombustible.setString(1, (String)vQueryArgument1.get(0));
            psTipoCombustible.setString(2, (String)vQueryArgument1.get(0));
            Vector vResultSetQuery1 = new Vector(2);
            vResultSetQuery1.add(0, "CENCMB_TABLE_TCB_QUERY");
            vResultSetQuery1.add(1, psTipoCombustible.executeQuery());
            vResultSetAux.add(1, vResultSetQuery1);
            Vector vQueryArgument2 = (Vector)vArguments.get(2);
            if(vQueryArgument2.size() != 1)
            {
                throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
            } // Endif
            psSubtipoCombustible.setString(1, (String)vQueryArgument2.get(0));
            psSubtipoCombustible.setString(2, (String)vQueryArgument2.get(0));
            Vector vResultSetQuery2 = new Vector(2);
            vResultSetQuery2.add(0, "CENCMB_TABLE_SCB_QUERY");
            vResultSetQuery2.add(1, psSubtipoCombustible.executeQuery());
            vResultSetAux.add(2, vResultSetQuery2);
            Vector vQueryArgument3 = (Vector)vArguments.get(3);
            if(vQueryArgument3.size() != 1)
            {
                throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
            } // Endif
            // The same language value fills all four placeholders, two for each view.
            psCombustibles.setString(1, (String)vQueryArgument3.get(0));
            psCombustibles.setString(2, (String)vQueryArgument3.get(0));
            psCombustibles.setString(3, (String)vQueryArgument3.get(0));
            psCombustibles.setString(4, (String)vQueryArgument3.get(0));
            Vector vResultSetQuery3 = new Vector(2);
            vResultSetQuery3.add(0, "CENCMB_GET_AVALAIBLE_FUEL_LIST_QUERY");
            vResultSetQuery3.add(1, psCombustibles.executeQuery());
            vResultSetAux.add(3, vResultSetQuery3);
            Vector vQueryArgument4 = (Vector)vArguments.get(4);
            if(vQueryArgument4.size() != 1)
            {
                throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
            } // Endif
            // The id arrives as a String and is parsed as a double, then truncated: "42" gives 42
            // and "42.9" gives 42. Text that does not parse throws NumberFormatException, which
            // becomes code -2.
            psConsumosMezcla.setLong(1, new Double((String)vQueryArgument4.get(0)).longValue());
            Vector vResultSetQuery4 = new Vector(2);
            vResultSetQuery4.add(0, "CENCMB_GET_CONS_CONSUMO_MIXTURE");
            vResultSetQuery4.add(1, psConsumosMezcla.executeQuery());
            vResultSetAux.add(4, vResultSetQuery4);
            Vector vQueryArgument5 = (Vector)vArguments.get(5);
            // This block holds the consumption id followed by the history document type.
            if(vQueryArgument5.size() != 2)
            {
                throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
            } // Endif
            // Parsed the same way as the mixture id, then the document type is bound as text for
            // the COD_TIPO_DOCUMENTO filter.
            psHistoricos.setLong(1, new Double((String)vQueryArgument5.get(0)).longValue());
            psHistoricos.setString(2, (String)vQueryArgument5.get(1));
            Vector vResultSetQuery5 = new Vector(2);
            vResultSetQuery5.add(0, "CENCMB_GET_CONS_HYSTORICS_QUERY");
            vResultSetQuery5.add(1, psHistoricos.executeQuery());
            vResultSetAux.add(5, vResultSetQuery5);
            // Publishing only at this point keeps getResultSet from seeing a half-built set of
            // results.
            vResultSet = vResultSetAux;
            return true;
        } // End
        catch(SQLException sqlex)
        {
            throw new GcqsQuerySystemException(-1L, sqlex.toString());
        } // End
        catch(GcqsQuerySystemException ex)
        {
            throw ex;
        } // End
        catch(Exception ex)
        {
            throw new GcqsQuerySystemException(-2L, ex.toString());
        } // End
    } // End Method


} // End Class
