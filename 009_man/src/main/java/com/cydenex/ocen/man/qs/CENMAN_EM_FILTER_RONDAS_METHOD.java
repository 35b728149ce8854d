/*
 * Runs one fixed Oracle query that lists rows of CENMAN_EM_ORDEN_TRABAJO together with lookup
 * descriptions, counts and dates, filtered by optional criteria and ordered by NUM_RONDA. The
 * caller passes a single block of 62 arguments through init or execute. execute closes the
 * previous statement and releases the pooled connection, then prepare opens a connection, maps the
 * 62 arguments onto the query's 65 placeholders, expands array and date placeholders, inserts the
 * user's language and binds every value as a string. executeQuerys stores the ResultSet under the
 * query name, where getResultSet and getResults read it. The connection is either borrowed from
 * Pool for each execution or supplied once through setConnection, in which case the pool is never
 * touched.
 */
package com.cydenex.ocen.man.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.Vector;

public class CENMAN_EM_FILTER_RONDAS_METHOD implements IExecutorMethod
{
    /**
     * Error text shared by closeStatements, openConnections and closeConnections; each of them
     * resets it first, and its content becomes the message of the SQLException thrown after a
     * failure.
     */
    private String                  strError;
    private String strMethodName;
    /**
     * Vector of argument blocks; prepare accepts exactly one block, itself a Vector of 62 entries
     * that are String, or String[] at indexes 5 and 25.
     */
    private Vector                  vArguments;
    /**
     * Null until the first successful executeQuerys; afterwards holds one Vector of [query name,
     * ResultSet].
     */
    private Vector                  vResultSet;
    /**
     * Only setConnection sets this to true, and nothing resets it, so from then on openConnections
     * and closeConnections leave the caller's connection alone.
     */
    private boolean bSetConnection;
    private String strLanguageUser;
    /**
     * Statement of the latest execution; JDBC closes a statement's ResultSet together with the
     * statement, so results read from an earlier call stop working at the next execute.
     */
    private PreparedStatement preparedStatement;
    private Pool refPool;
    /**
     * Either a connection borrowed from refPool and held from prepare until the next
     * closeStatements, or the caller's connection from setConnection.
     */
    private Connection dbConnection;

    /* Constructor */
    public CENMAN_EM_FILTER_RONDAS_METHOD()
    {
        strError = null;
        strMethodName = null;
        vArguments = null;
        vResultSet = null;
        bSetConnection = false;
        strLanguageUser = null;
        preparedStatement = null;
        refPool = Pool.getInstance();
        dbConnection = null;
    }

    public void init(String strMethod,Vector vArgumentValues,long lUserId,String strUserName,long lProfileId,String strLanguage,
                     String strCountry)
    {
        strMethodName = strMethod;
        // A null language throws NullPointerException here; the upper-cased value later replaces
        // every LAN_i18N token in the SQL text, so "es" becomes 'ES' inside the translation calls.
        strLanguageUser = strLanguage.toUpperCase();
        vArguments = vArgumentValues;
    }

    public void setConnection(Connection conn)
    {
        if(conn != null)
        {
            // Returns any pooled connection still held before switching to the caller's
            // connection; this is a no-op when a caller connection was already set.
            closeConnections();
            dbConnection = conn;
            bSetConnection = true;
        }
    }

    public Vector getMaxNumberOfRecords()
    {
        Vector vMaxNumberOfRecords = new Vector(1);
        // Zero matches setMaxRows(0) in prepare, which JDBC treats as no row limit.
        vMaxNumberOfRecords.add(0, new Integer(0));

        return vMaxNumberOfRecords;
    }

    public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
    {
        // Requires a successful execute first, because vResultSet is null before that; any other
        // name fails with code 13.
        if(strQueryName.equals("CENMAN_EM_FILTER_RONDAS_QUERY"))
            return (ResultSet)(((Vector)vResultSet.get(0)).get(1));
        else
            throw new NameNotFoundException(13,strQueryName);
    }

    public boolean execute() throws GcqsQuerySystemException
    {
        // 1003 is the value of ResultSet.TYPE_FORWARD_ONLY, passed as the result set type to
        // prepareStatement.
        return(execute(1003));
    }

    public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
    {
        try
        {
            // Closing first releases the previous statement and its pooled connection, so prepare
            // starts from a fresh connection on every call.
            closeStatements();
            prepare(nBrowseMode);
            return(executeQuerys());
        }
        catch(GcqsQuerySystemException ex)
        {
            throw ex;
        }
        catch(java.sql.SQLException ex)
        {
            // Driver errors are wrapped with code -1 and the exception text, so callers only see
            // GcqsQuerySystemException.
            throw new GcqsQuerySystemException(-1,ex.toString());
        }
    }

    public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException
    {
        return(execute(strMethod,vArgumentsParam,1003));
    }

    public boolean execute(String strMethod, Vector vArgumentsParam,
        int nBrowseMode) throws GcqsQuerySystemException
    {
        try
        {
            closeStatements();
            // Replaces the stored method name and arguments, so a later execute() without
            // parameters reruns this same argument block.
            strMethodName = strMethod;
            vArguments = vArgumentsParam;
            prepare(nBrowseMode);
            return(executeQuerys());
        }
        catch(GcqsQuerySystemException ex)
        {
            throw ex;
        }
        catch(java.sql.SQLException ex)
        {
            throw new GcqsQuerySystemException(-1,ex.toString());
        }
    }

    public Vector getResults()
    {
        // Returns the stored Vector itself, not a copy, with the shape [[query name, ResultSet]].
        return vResultSet;
    }

    public void closeStatements() throws java.sql.SQLException
    {
        strError = new String();
        boolean bError = false;

        try
        {
            if(preparedStatement != null)
                preparedStatement.close();
        }
        catch(java.sql.SQLException sqlex)
        {
            // Appends message, vendor error code and SQL state; strError is rebuilt on every call.
            strError += ("Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" +
                sqlex.getSQLState() + "\r\n");
            bError = true;
        }

        // Cleared even when close failed, so the next call does not try to close the same
        // statement again.
        preparedStatement = null;

        // When closing the statement failed, || short-circuits, closeConnections is not called,
        // and the pooled connection stays in dbConnection.
        if(bError || !closeConnections())
        {
            java.sql.SQLException sqlex = new java.sql.SQLException(strError);
            throw sqlex;
        }
    }

    private void prepare(int nBrowseMode) throws java.sql.SQLException,GcqsQuerySystemException
    {

        // One block per query, and this method runs exactly one query.
        if(vArguments.size() != 1)
            throw new GcqsQuerySystemException(6,"Arguments blocks and number queries do not match");

        // Acquires the pooled connection unless a caller connection was set; on failure the
        // message collected by openConnections becomes the SQLException text.
        if(!openConnections())
        {
            java.sql.SQLException sqlex = new java.sql.SQLException(strError);
            throw sqlex;
        }

        // Besides plain columns, the query pulls descriptions through scalar subqueries, counts of
        // rows in CENMAN_EM_OT_MEDIDAS and CENMAN_EM_DOC_TAREAS, and a 0/1 flag for non-null
        // OBSERVACIONES. It also calls the LAN_i18N translation functions and joins
        // CENMAN_EM_ACCION_MANTENIMIENTO with an outer join. It restricts rows to those linked to
        // elements under one root in the CONNECT BY hierarchy.
        String sqlQuery;
// Most filters have the form (? = 0 OR condition): a flag argument of "0" makes the whole clause
// true and disables it, while another number such as "1" applies the condition to the value
// argument that follows. ID_TIPO_TBJO has no flag and always filters. The text must contain
// exactly 65 '?' characters, including none inside string literals, because expandPlaceholders
// counts each one as an argument slot.
sqlQuery = "SELECT CENMAN_EM_ORDEN_TRABAJO.ID_OT, CENMAN_EM_ORDEN_TRABAJO.NUM_RONDA, CENMAN_EM_ORDEN_TRABAJO.FEC_GENERACION_TS, " +
" CENMAN_EM_ORDEN_TRABAJO.DES_TRABAJO, " +
"   (SELECT NOM_FUNCIONAL FROM CENBDE_V_ELEMENTOS WHERE ID_SECUENCIAL_ELEMENTOS = CENMAN_EM_ORDEN_TRABAJO.ID_SECUENCIAL_ELEMENTOS) AS UBICACION, " +
" " +
"   (SELECT DESCRIPCION FROM CENBDT_V_EM_ESTADO_OT WHERE CODIGO = CENMAN_EM_ORDEN_TRABAJO.COD_ESTADO) AS ESTADO, " +
" " +
"   (SELECT DESCRIPCION FROM CENBDT_V_EM_MOTIVO_OT WHERE CODIGO = CENMAN_EM_ORDEN_TRABAJO.COD_MOTIVO) AS MOTIVO, " +
" " +
"   (SELECT DESCRIPCION FROM CENBDT_V_EM_PRIORIDAD WHERE CODIGO = CENMAN_EM_ORDEN_TRABAJO.COD_PRIORIDAD) AS PRIORIDAD, " +
" " +
"   (SELECT COUNT(*) FROM CENMAN_EM_DOC_TAREAS, CENMAN_EM_OT_DOC_INT " +
"   WHERE CENMAN_EM_DOC_TAREAS.ID_DOCUMENTO = CENMAN_EM_OT_DOC_INT.ID_DOCUMENTO " +
"   AND CENMAN_EM_OT_DOC_INT.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT AND COD_MEDIDA IS NOT NULL) AS PUNTOS_DOC, " +
" " +
"   (SELECT COUNT(*) FROM CENMAN_EM_OT_MEDIDAS WHERE CENMAN_EM_OT_MEDIDAS.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT AND FLG_GENERAL = 0) AS PUNTOS, " +
" " +
"  (SELECT COUNT(*) FROM CENMAN_EM_OT_MEDIDAS WHERE CENMAN_EM_OT_MEDIDAS.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT " +
"   AND CENMAN_EM_OT_MEDIDAS.FECHA_MEDIDA_TS IS NOT NULL AND FLG_GENERAL = 0) AS LECTURAS, " +
" " +
"   (DECODE (CENMAN_EM_ORDEN_TRABAJO.OBSERVACIONES, NULL, 0, 1)) AS FLG_OBSERV, " +
" " +
"   ( SELECT CENBDT_TRASLATE_TEXT ( descripcion, 'LAN_i18N') AS descripcion FROM TABLE ( CAST ( CENMAN_F_GET_MAINT_GROUP ( ( CENMAN_EM_ORDEN_TRABAJO.ID_SECUENCIAL_ELEMENTOS ) ) AS CENBDT_V_EM_SERVICIOS_T_TABLE ) ) " +
"   where CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC = CODIGO ) AS AREA, CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC as COD_AREA, " +
" " +
"   (SELECT COD_ACCION_MTO FROM CENMAN_EM_ACCION_MANTENIMIENTO WHERE ID_ACCION_MTO = CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO) AS TEMPLATE_CODE, " +
" " +
"  ( SELECT CENMAN_PERSONAL.NOMBRE FROM CENMAN_PERSONAL " +
"   WHERE CENMAN_PERSONAL.ID_PERSONAL = CENMAN_EM_ORDEN_TRABAJO.ID_RESPONSABLE ) AS FIELD_AGENT, CENMAN_EM_ORDEN_TRABAJO.ID_RESPONSABLE, " +
" " +
"   CENMAN_EM_ORDEN_TRABAJO.ID_SECUENCIAL_ELEMENTOS, CENMAN_EM_ORDEN_TRABAJO.NUM_ALARMAS, " +
"   FEC_CARGA_RONDA, FEC_DESCARGA_RONDA, FEC_CIERRE_OT, " +
" " +
"   (SELECT (FEC_ESTADO_TS) FROM CENMAN_EM_OT_ESTADOS " +
"   WHERE CENMAN_EM_OT_ESTADOS.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT " +
"   AND COD_ESTADO = ? AND ROWNUM = 1) FEC_CANCEL,  " +
" " +
"  CENMAN_EM_ORDEN_TRABAJO.OPTIMIST_LOCK, CENMAN_EM_ORDEN_TRABAJO.FEC_REAL_INICIO_TS," +
"  CENMAN_EM_ORDEN_TRABAJO.COD_ESTADO,  CENMAN_EM_ORDEN_TRABAJO.COD_MOTIVO,  CENMAN_EM_ORDEN_TRABAJO.FEC_PREV_INICIO_TS, " +
"  CENMAN_EM_ORDEN_TRABAJO.FEC_PREV_FINAL_TS,CENMAN_EM_ORDEN_TRABAJO.FLG_LGB,  CENMAN_EM_ORDEN_TRABAJO.COD_TIPO_RUTINA, " +
"  (CENBDT_TRASLATE_VIEWID('M3A', 'DES', CENMAN_EM_ORDEN_TRABAJO.COD_TIPO_RUTINA , 'LAN_i18N')) AS DES_TIPO_RUTINA,  " +
"  CENMAN_EM_ORDEN_TRABAJO.COD_TURNO," +
"  (CENBDT_TRASLATE_VIEWID('M2Z', 'DES', CENMAN_EM_ORDEN_TRABAJO.COD_TURNO , 'LAN_i18N')) AS DES_TURNO,  " +
"  (SELECT COD_FUNCIONAL FROM CENBDE_V_ELEMENTOS WHERE ID_SECUENCIAL_ELEMENTOS = CENMAN_EM_ORDEN_TRABAJO.ID_SECUENCIAL_ELEMENTOS) AS COD_UBICACION, " +
"  (CENBDT_TRASLATE_VIEWID('M3C', 'DES', CENMAN_EM_ORDEN_TRABAJO.COD_ESTADO , 'LAN_i18N')) AS ESTADO_ACC,  " +
"  CENMAN_EM_ORDEN_TRABAJO.NUM_ACCION,  " +
"  CENMAN_EM_ORDEN_TRABAJO.OBSERVACIONES,  " +
"  CENMAN_EM_ORDEN_TRABAJO.ID_TURNO  " +
"  FROM CENMAN_EM_ORDEN_TRABAJO, CENMAN_EM_ACCION_MANTENIMIENTO   " +
"  WHERE (? = 0 OR CENMAN_EM_ORDEN_TRABAJO.FEC_GENERACION_TS >= (? ))   " +
"   AND (? = 0 OR CENMAN_EM_ORDEN_TRABAJO.FEC_GENERACION_TS <= (? ))   " +
"   AND (? = 0 OR CENMAN_EM_ORDEN_TRABAJO.COD_ESTADO IN (? ) )   " +
"   AND (? = 0 OR CENMAN_EM_ACCION_MANTENIMIENTO.COD_ACCION_MTO LIKE ? )   " +
"   AND (? = 0 OR CENMAN_EM_ORDEN_TRABAJO.NUM_RONDA = ? )   " +
"   AND (? = 0 OR UPPER(CENMAN_EM_ORDEN_TRABAJO.DES_TRABAJO) LIKE UPPER(? ))   " +
"   AND (? = 0 OR CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC = ? )   " +
"   AND (CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO = CENMAN_EM_ACCION_MANTENIMIENTO.ID_ACCION_MTO (+))   " +
"   AND (? = 0 OR CENMAN_EM_ORDEN_TRABAJO.ID_RESPONSABLE = ( " +
"   SELECT ID_PERSONAL FROM CENMAN_PERSONAL WHERE COD_PERSONAL = ? )) " +
"  AND ( CENMAN_EM_ORDEN_TRABAJO.ID_OT IN " +
"   ( SELECT CENMAN_EM_OT_ELEMENTOS.ID_OT FROM CENMAN_EM_OT_ELEMENTOS   " +
"   WHERE CENMAN_EM_OT_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS IN   " +
"   ( SELECT ID_SECUENCIAL_ELEMENTOS   " +
"   FROM CENBDE_V_ELEMENTOS   " +
"   START WITH CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = ? " +
"   CONNECT BY PRIOR COD_FUNCIONAL=COD_FUNCIONAL_PADRE )   " +
"   AND (1 = ? OR CENMAN_EM_OT_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = ? )))   " +
"   AND (? = 0 OR CENMAN_EM_ORDEN_TRABAJO.COD_PRIORIDAD = ? )   " +
"   AND (? = 0 OR CENMAN_EM_ORDEN_TRABAJO.ID_OT in " +
"   (SELECT ID_OT FROM CENMAN_EM_OT_DOC_INT, CENMAN_EM_DOCUMENTO_INT   " +
"   WHERE CENMAN_EM_OT_DOC_INT.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT   " +
"   AND CENMAN_EM_OT_DOC_INT.ID_DOCUMENTO = CENMAN_EM_DOCUMENTO_INT.ID_DOCUMENTO (+)  " +
"   AND CENMAN_EM_DOCUMENTO_INT.COD_DOCUMENTO LIKE ? ))   " +
"   AND (? = 0 OR CENMAN_EM_ORDEN_TRABAJO.ID_OT IN (SELECT ID_OT FROM CENMAN_EM_OT_MEDIDAS   " +
"   WHERE CENMAN_EM_OT_MEDIDAS.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT AND CENMAN_EM_OT_MEDIDAS.ID_MEDIDA = ? ))   " +
"   AND (? = 0 OR CENMAN_EM_ORDEN_TRABAJO.COD_MOTIVO IN (? ) )   " +
"   AND (? = 0 OR CENMAN_EM_ORDEN_TRABAJO.FEC_CIERRE_OT >= ? )   " +
"   AND (? = 0 OR CENMAN_EM_ORDEN_TRABAJO.FEC_CIERRE_OT <= ? ) " +
"  AND (0=? OR ? <= (SELECT TRUNC(FEC_ESTADO_TS) FROM CENMAN_EM_OT_ESTADOS   " +
"   WHERE CENMAN_EM_OT_ESTADOS.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT   " +
"   AND COD_ESTADO = ? AND ROWNUM = 1)) " +
"  AND (0=? OR ? >= (SELECT TRUNC(FEC_ESTADO_TS) FROM CENMAN_EM_OT_ESTADOS   " +
"   WHERE CENMAN_EM_OT_ESTADOS.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT   " +
"   AND COD_ESTADO = ? AND ROWNUM = 1))   " +
"   AND (? = 0 OR CENMAN_EM_ORDEN_TRABAJO.FEC_CARGA_RONDA >= ? )   " +
"   AND (? = 0 OR CENMAN_EM_ORDEN_TRABAJO.FEC_CARGA_RONDA <= ? )   " +
"   AND (? = 0 OR CENMAN_EM_ORDEN_TRABAJO.FEC_DESCARGA_RONDA >= ? )   " +
"   AND (? = 0 OR CENMAN_EM_ORDEN_TRABAJO.FEC_DESCARGA_RONDA <= ? )   " +
"   and (? = 0 OR DECODE(NVL(CENMAN_EM_ORDEN_TRABAJO.NUM_ALARMAS,0),0,0,1) = ? )   " +
"   AND (? = 0 OR CENMAN_EM_ORDEN_TRABAJO.FEC_PREV_INICIO_TS >= ? )   " +
"   AND (? = 0 OR CENMAN_EM_ORDEN_TRABAJO.FEC_PREV_INICIO_TS <= ? )   " +
"   AND (? = 0 OR CENMAN_EM_ORDEN_TRABAJO.FEC_PREV_FINAL_TS >= ? )   " +
"   AND (? = 0 OR CENMAN_EM_ORDEN_TRABAJO.FEC_PREV_FINAL_TS <= ? )   " +
"   AND(? = 0 OR CENMAN_EM_ORDEN_TRABAJO.FLG_LGB = ? )   " +
"   AND CENMAN_EM_ORDEN_TRABAJO.ID_TIPO_TBJO = ? " +
"   AND (? = 0 OR CENMAN_EM_ORDEN_TRABAJO.COD_TIPO_RUTINA = ? )   " +
"   AND (? = 0 OR CENMAN_EM_ORDEN_TRABAJO.COD_TURNO = ? )   " +
"   AND (? = 0 OR CENMAN_EM_ORDEN_TRABAJO.NUM_ACCION = ? )   " +
"   order by num_ronda";
        // A size other than 62 is rejected before any cast, so the index mapping below can read
        // every position it uses.
        Vector queryArguments = (Vector)vArguments.get(0);
        if(queryArguments.size() != 62)
            throw new GcqsQuerySystemException(1,"Invalid number of arguments");


        // Tracks whether the cast in progress is to String[] or to String, so the
        // ClassCastException handler can report code 11 or 12.
        boolean bArrayExpected = false;

        try
        {
            // There are 65 slots for 62 inputs because the query reuses inputs: index 34 fills
            // slots 0, 34 and 37, and index 17 fills slots 17 and 19. Slot i is bound to the i-th
            // '?' in the query.
            Object[] argumentValues = new Object[65];
            boolean[] dateArguments = new boolean[65];
            bArrayExpected = false;
            // Index 34 is the COD_ESTADO compared in all three CENMAN_EM_OT_ESTADOS lookups: the
            // FEC_CANCEL column and the two state-date filters.
            argumentValues[0] = (String)queryArguments.get(34);
            bArrayExpected = false;
            argumentValues[1] = (String)queryArguments.get(0);
            bArrayExpected = false;
            argumentValues[2] = (String)queryArguments.get(1);
            // Marked slots get their '?' wrapped in TO_DATE by expandPlaceholders, so these inputs
            // must be strings in that fixed format mask; here index 1 is the lower
            // FEC_GENERACION_TS bound.
            dateArguments[2] = true;
            bArrayExpected = false;
            argumentValues[3] = (String)queryArguments.get(2);
            bArrayExpected = false;
            argumentValues[4] = (String)queryArguments.get(3);
            dateArguments[4] = true;
            bArrayExpected = false;
            argumentValues[5] = (String)queryArguments.get(4);
            // Index 5 must be a non-empty String[] that fills the COD_ESTADO IN list; zero
            // elements would leave the IN list with no values.
            bArrayExpected = true;
            if(((String[])(String[])queryArguments.get(5)).length == 0)
            {
                throw new GcqsQuerySystemException(19,"Empty arrays not allowed");
            }
            argumentValues[6] = (String[])(String[])queryArguments.get(5);
            bArrayExpected = false;
            argumentValues[7] = (String)queryArguments.get(6);
            bArrayExpected = false;
            argumentValues[8] = (String)queryArguments.get(7);
            bArrayExpected = false;
            argumentValues[9] = (String)queryArguments.get(8);
            bArrayExpected = false;
            argumentValues[10] = (String)queryArguments.get(9);
            bArrayExpected = false;
            argumentValues[11] = (String)queryArguments.get(10);
            bArrayExpected = false;
            argumentValues[12] = (String)queryArguments.get(11);
            bArrayExpected = false;
            argumentValues[13] = (String)queryArguments.get(12);
            bArrayExpected = false;
            argumentValues[14] = (String)queryArguments.get(13);
            bArrayExpected = false;
            argumentValues[15] = (String)queryArguments.get(14);
            bArrayExpected = false;
            argumentValues[16] = (String)queryArguments.get(15);
            bArrayExpected = false;
            // Index 17 is the root element for START WITH, and it is used again in slot 19.
            argumentValues[17] = (String)queryArguments.get(17);
            bArrayExpected = false;
            // Index 16 is compared as 1 = ?: with "1" every element in the subtree of index 17
            // qualifies, and with any other value only the element of index 17 itself does.
            argumentValues[18] = (String)queryArguments.get(16);
            bArrayExpected = false;
            argumentValues[19] = (String)queryArguments.get(17);
            bArrayExpected = false;
            argumentValues[20] = (String)queryArguments.get(18);
            bArrayExpected = false;
            argumentValues[21] = (String)queryArguments.get(19);
            bArrayExpected = false;
            argumentValues[22] = (String)queryArguments.get(20);
            bArrayExpected = false;
            argumentValues[23] = (String)queryArguments.get(21);
            bArrayExpected = false;
            argumentValues[24] = (String)queryArguments.get(22);
            bArrayExpected = false;
            argumentValues[25] = (String)queryArguments.get(23);
            bArrayExpected = false;
            argumentValues[26] = (String)queryArguments.get(24);
            // Index 25 is the second array and fills COD_MOTIVO IN; the same non-empty rule
            // applies.
            bArrayExpected = true;
            if(((String[])(String[])queryArguments.get(25)).length == 0)
            {
                throw new GcqsQuerySystemException(19,"Empty arrays not allowed");
            }
            argumentValues[27] = (String[])(String[])queryArguments.get(25);
            bArrayExpected = false;
            argumentValues[28] = (String)queryArguments.get(26);
            bArrayExpected = false;
            argumentValues[29] = (String)queryArguments.get(27);
            dateArguments[29] = true;
            bArrayExpected = false;
            argumentValues[30] = (String)queryArguments.get(28);
            bArrayExpected = false;
            argumentValues[31] = (String)queryArguments.get(29);
            dateArguments[31] = true;
            bArrayExpected = false;
            argumentValues[32] = (String)queryArguments.get(30);
            bArrayExpected = false;
            argumentValues[33] = (String)queryArguments.get(31);
            dateArguments[33] = true;
            bArrayExpected = false;
            // Slots 32 to 34 form one clause: index 30 is the flag, index 31 the date compared
            // against the truncated state date, and index 34 the state code.
            argumentValues[34] = (String)queryArguments.get(34);
            bArrayExpected = false;
            argumentValues[35] = (String)queryArguments.get(32);
            bArrayExpected = false;
            argumentValues[36] = (String)queryArguments.get(33);
            dateArguments[36] = true;
            bArrayExpected = false;
            argumentValues[37] = (String)queryArguments.get(34);
            bArrayExpected = false;
            argumentValues[38] = (String)queryArguments.get(35);
            bArrayExpected = false;
            argumentValues[39] = (String)queryArguments.get(36);
            dateArguments[39] = true;
            bArrayExpected = false;
            argumentValues[40] = (String)queryArguments.get(37);
            bArrayExpected = false;
            argumentValues[41] = (String)queryArguments.get(38);
            dateArguments[41] = true;
            bArrayExpected = false;
            argumentValues[42] = (String)queryArguments.get(39);
            bArrayExpected = false;
            argumentValues[43] = (String)queryArguments.get(40);
            dateArguments[43] = true;
            bArrayExpected = false;
            argumentValues[44] = (String)queryArguments.get(41);
            bArrayExpected = false;
            argumentValues[45] = (String)queryArguments.get(42);
            dateArguments[45] = true;
            bArrayExpected = false;
            argumentValues[46] = (String)queryArguments.get(43);
            bArrayExpected = false;
            argumentValues[47] = (String)queryArguments.get(44);
            bArrayExpected = false;
            argumentValues[48] = (String)queryArguments.get(45);
            bArrayExpected = false;
            argumentValues[49] = (String)queryArguments.get(46);
            dateArguments[49] = true;
            bArrayExpected = false;
            argumentValues[50] = (String)queryArguments.get(47);
            bArrayExpected = false;
            argumentValues[51] = (String)queryArguments.get(48);
            dateArguments[51] = true;
            bArrayExpected = false;
            argumentValues[52] = (String)queryArguments.get(49);
            bArrayExpected = false;
            argumentValues[53] = (String)queryArguments.get(50);
            dateArguments[53] = true;
            bArrayExpected = false;
            argumentValues[54] = (String)queryArguments.get(51);
            bArrayExpected = false;
            argumentValues[55] = (String)queryArguments.get(52);
            dateArguments[55] = true;
            bArrayExpected = false;
            argumentValues[56] = (String)queryArguments.get(53);
            bArrayExpected = false;
            argumentValues[57] = (String)queryArguments.get(54);
            bArrayExpected = false;
            argumentValues[58] = (String)queryArguments.get(55);
            bArrayExpected = false;
            argumentValues[59] = (String)queryArguments.get(56);
            bArrayExpected = false;
            argumentValues[60] = (String)queryArguments.get(57);
            bArrayExpected = false;
            argumentValues[61] = (String)queryArguments.get(58);
            bArrayExpected = false;
            argumentValues[62] = (String)queryArguments.get(59);
            bArrayExpected = false;
            argumentValues[63] = (String)queryArguments.get(60);
            bArrayExpected = false;
            argumentValues[64] = (String)queryArguments.get(61);

            // Expansion runs before the language substitution, so only the original '?' characters
            // are counted and none from the language text.
            sqlQuery = expandPlaceholders(sqlQuery, argumentValues, dateArguments);
            sqlQuery = replaceLanguage( sqlQuery, "LAN_i18N", strLanguageUser );

            // nBrowseMode is the result set type, 1003 by default, and the result set is always
            // read-only.
            preparedStatement = dbConnection.prepareStatement(sqlQuery, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
            // nParameter is the 1-based JDBC index and advances once per element of an array, so
            // with two states in index 5 the slots after it shift by one.
            int nParameter = 1;
            for(int i = 0; i < argumentValues.length; i++)
            {
                Object value = argumentValues[i];
                // Every value, including numbers and dates, is bound with setString; the database
                // converts them in the comparisons and TO_DATE calls.
                if(value instanceof String[])
                {
                    String[] values = (String[])value;
                    for(int j = 0; j < values.length; j++)
                        preparedStatement.setString(nParameter++, values[j]);
                }
                else
                {
                    preparedStatement.setString(nParameter++, (String)value);
                }
            }
            // Zero means no row limit.
            preparedStatement.setMaxRows(0);
        }
        catch(ClassCastException ex)
        {
            // A String found where an array was expected gives code 11, and an array or other
            // object found where a String was expected gives code 12.
            throw new GcqsQuerySystemException(bArrayExpected ? 11 : 12,(bArrayExpected ? "An array value" : "A primitive value") + " was expected");
        }
    }

    /**
     * Rewrites each '?' in order using the argument slot of the same position: an array of n
     * values becomes n comma-separated '?', a date slot becomes a TO_DATE call around '?', and any
     * other slot stays '?'. For example, slot 6 holding {"A","B"} turns IN (? ) into IN (?, ? ).
     * The query must contain as many '?' as there are slots.
     */
    private static String expandPlaceholders(String strQuery, Object[] argumentValues, boolean[] dateArguments)
    {
        StringBuffer result = new StringBuffer();
        int nArgument = 0;
        for(int i = 0; i < strQuery.length(); i++)
        {
            char c = strQuery.charAt(i);
            if(c != '?')
            {
                result.append(c);
                continue;
            }
            // nArgument advances once per original '?', not once per emitted placeholder, so it
            // stays aligned with argumentValues.
            Object value = argumentValues[nArgument];
            if(value instanceof String[])
            {
                int nValues = ((String[])value).length;
                for(int j = 0; j < nValues; j++)
                {
                    if(j > 0)
                        result.append(", ");
                    result.append('?');
                }
            }
            else if(dateArguments[nArgument])
            {
                result.append("TO_DATE(?, 'YYYY-MM-DD HH24:MI:SS.???')");
            }
            else
            {
                result.append('?');
            }
            nArgument++;
        }
        return result.toString();
    }
    
   /**
   * Replace every occurrence of a pattern in a sql statement
   * @param aInput String sql origin
   * @param aOldPattern String word to replace
   * @param aNewPattern String replacement text
   */
      public static String replaceLanguage(String aInput, 
                                           String aOldPattern, 
                                           String aNewPattern)
      {
          // An empty pattern would match at the same index forever, because startIdx would never
          // advance, so the input is returned unchanged.
          if ( aOldPattern.equals("") )
          {
              return aInput;
          }
          final StringBuffer result = new StringBuffer();
          // startIdx and idxOld delimit various chunks of aInput; these
          // chunks always end where aOldPattern begins
          int startIdx = 0;
          int idxOld = 0;
          // Matches are replaced left to right without overlap; "CENBDT_TRASLATE_TEXT(d,
          // 'LAN_i18N')" with "ES" becomes "CENBDT_TRASLATE_TEXT(d, 'ES')".
          while ( (idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0 )
          {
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
     * Borrows a connection only when none was supplied by the caller and none is held; otherwise
     * it returns true without doing anything.
     */
    private boolean openConnections()
    {
        boolean bOk = true;

        strError = new String();

        if(!bSetConnection)
        {
            try
            {
                if(dbConnection == null)
                {
                    // The pool key "dbcenman" and the class name passed as the second argument
                    // must match the pair given to freeConnection in closeConnections.
                    dbConnection = refPool.getConnection("dbcenman",
                        "CENMAN_EM_FILTER_RONDAS_METHOD");
                }
            }
            catch(Exception excp)
            {
                // A pool failure is reported through the false return value and strError, not
                // thrown, so prepare can throw it as an SQLException.
                strError += ("Msg=" + excp.getMessage() + "\r\n");
                bOk = false;
            }
        }

        return bOk;
    }

    /**
     * Releases only pooled connections; a connection from setConnection is left open and stays
     * referenced.
     */
    private boolean closeConnections()
    {
        boolean bOk = true;

        strError = new String();

        if(!bSetConnection)
        {
            try
            {
                if(dbConnection != null)
                    refPool.freeConnection("dbcenman", "CENMAN_EM_FILTER_RONDAS_METHOD",dbConnection);
            }
            catch(Exception excp)
            {
                strError += ("Msg=" + excp.getMessage() + "\r\n");
                bOk = false;
            }

            // Cleared even when freeing failed, so openConnections borrows a new connection on the
            // next execution.
            dbConnection = null;
        }

        return bOk;
    }

    /**
     * Runs the bound statement and publishes its ResultSet; the pooled connection stays held so
     * the rows can be read until closeStatements or the next execute.
     */
    private boolean executeQuerys() throws GcqsQuerySystemException
    {
        try
        {
            Vector vResultSetAux = new Vector(1);
            Vector vResultSetQuery = new Vector(2);
            vResultSetQuery.add(0, "CENMAN_EM_FILTER_RONDAS_QUERY");
            vResultSetQuery.add(1,preparedStatement.executeQuery());
            vResultSetAux.add(0,vResultSetQuery);
            // vResultSet is replaced only after executeQuery succeeds, so a failed execution
            // leaves the earlier Vector in place.
            vResultSet = vResultSetAux;
            return true;
        }
        catch(java.sql.SQLException sqlex)
        {
            throw new GcqsQuerySystemException(-1,sqlex.toString());
        }
        catch(Exception ex)
        {
            // Any non-SQL failure, such as a null statement, is reported with code -2.
            throw new GcqsQuerySystemException(-2,ex.toString());
        }
    }
}
