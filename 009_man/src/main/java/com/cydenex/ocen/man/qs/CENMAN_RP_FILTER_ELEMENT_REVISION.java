/*
 * Runs two filtered read-only queries against the "dbcenman" pool database and exposes their open
 * result sets by query name. The first query lists the elements of one revision with their level,
 * parent and status data. The second lists the work orders attached to elements that pass the same
 * element filters. A caller stores the method name, language and argument blocks through init or
 * the three-argument execute; execute then runs prepare, which checks the blocks, takes a
 * connection and builds both statements, and executeQuerys, which binds 45 and 75 string arguments
 * and stores both result sets in vResultSet. getResultSet and getResults read that state
 * afterwards, and closeStatements closes the statements and gives a pooled connection back. Most
 * SQL filters have the form "column=? OR 0=?", so each filter value is followed by a switch
 * argument, and a switch of 0 makes that condition always true.
 */
package com.cydenex.ocen.man.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.DateConverse;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

/**
 * Holds at most one connection and two prepared statements between calls. The result sets in
 * vResultSet stay readable only while those statements are open, because under JDBC closing a
 * statement also closes its ResultSet.
 */
public class CENMAN_RP_FILTER_ELEMENT_REVISION implements IExecutorMethod {

    /**
     * Collects the messages of failed close or pool calls; openConnections, closeConnections and
     * closeStatements each reset it to an empty string when they start.
     */
    private String strError = null;
    private String strMethodName = null;
    /**
     * Two-element Vector of argument blocks, each itself a Vector of Strings: index 0 feeds the
     * element query with 45 values and index 1 feeds the work-order query with 75 values.
     */
    private Vector vArguments = null;
    /**
     * Null until a run succeeds; then two Vectors, each holding a query name and its ResultSet,
     * with the element query at index 0 and the work-order query at index 1.
     */
    private Vector vResultSet = null;
    /** True when the connection has been supplied externally. */
    private boolean bSetConnection = false;
    /**
     * Upper-cased language code with its single quotes doubled; prepare writes it into the SQL
     * text wherever the LAN_i18N token appears.
     */
    private String strLanguageUser = null;
    /**
     * Element query statement; null whenever it is closed or not yet prepared.
     */
    private PreparedStatement ps0 = null;
    /**
     * Work-order query statement; null whenever it is closed or not yet prepared.
     */
    private PreparedStatement ps1 = null;
    /**
     * Pool singleton that lends and takes back the connection when the caller has not supplied
     * one.
     */
    private Pool refPool = Pool.getInstance();
    /**
     * Null while no connection is held; openConnections fills it on demand, and closeConnections
     * clears it only when it came from the pool.
     */
    private Connection conndbcenman = null;

    public CENMAN_RP_FILTER_ELEMENT_REVISION() {
    }

    /**
     * Stores the method name, language and argument blocks for a later execute(). A null
     * strLanguage fails at toUpperCase. For example, "es" becomes "ES", and replaceLanguage later
     * turns each 'LAN_i18N' literal into 'ES'.
     */
    public void init(String strMethod, Vector vArgumentValues, long lUserId,
            String strUserName, long lProfileId, String strLanguage, String strCountry) {

        strMethodName = strMethod;
        // The language is written into SQL string literals, so quotes are escaped
        strLanguageUser = strLanguage.toUpperCase().replace("'", "''");
        vArguments = vArgumentValues;
    }

    /**
     * Switches the instance to a connection owned by the caller. closeConnections runs first,
     * while bSetConnection can still be false, so a connection taken from the pool is returned.
     * After that the flag keeps openConnections and closeConnections away from the pool, so this
     * class never frees the supplied connection. A null argument leaves everything unchanged.
     */
    public void setConnection(Connection conn) {
        if (conn != null) {
            this.closeConnections();
            conndbcenman = conn;
            bSetConnection = true;
        }
    }

    /**
     * Builds a new two-element Vector with Integer 0 at positions 0 and 1; the values are fixed
     * and do not depend on any query that has run.
     */
    public Vector getMaxNumberOfRecords() {

        Vector vMaxNumberOfRecords = new Vector(2);
        vMaxNumberOfRecords.add(0, new Integer(0));
        vMaxNumberOfRecords.add(1, new Integer(0));
        return vMaxNumberOfRecords;
    }

    /**
     * Maps each of the two query names to the index executeQuerys used when it filled vResultSet,
     * and returns element 1 of that pair, the ResultSet itself. Call it only after a successful
     * execute, because vResultSet is null before then. Any other name raises NameNotFoundException
     * carrying the requested name.
     */
    public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {

        if (strQueryName.equals("CENMAN_RP_FILTER_ER_ELEMENTS_QUERY")) {
            return (ResultSet) ((Vector) vResultSet.get(0)).get(1);
        } else if (strQueryName.equals("CENMAN_RP_FILTER_ER_OTS_QUERY")) {
            return (ResultSet) ((Vector) vResultSet.get(1)).get(1);

        } else {
            throw new NameNotFoundException(13L, strQueryName);
        }
    }

    /**
     * Uses forward-only result sets, which JDBC allows to be read once, front to back.
     */
    public boolean execute() throws GcqsQuerySystemException {
        return this.execute(ResultSet.TYPE_FORWARD_ONLY);
    }

    /**
     * nBrowseMode becomes the result set type given to prepareStatement; for example,
     * ResultSet.TYPE_SCROLL_INSENSITIVE allows moving backwards through the rows. It reuses the
     * method name and arguments already stored. Unlike the three-argument overload, it does not
     * call closeStatements first.
     */
    public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {

        try {
            this.prepare(nBrowseMode);
            return this.executeQuerys();
        } catch (GcqsQuerySystemException ex) {
            throw ex;
        } catch (SQLException ex) {
            // executeQuerys wraps its own SQLExceptions, so only those from prepare arrive here,
            // such as a failed pool call or prepareStatement error; they become code -1 with the
            // exception's toString text.
            throw new GcqsQuerySystemException(-1L, ex.toString());
        }
    }

    public boolean execute(String strMethod, Vector vArgumentsParam)
            throws GcqsQuerySystemException {

        return this.execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
    }

    /**
     * Closes the previous statements and releases a pooled connection before it replaces the
     * method name and arguments, so a reused instance starts each run with freshly prepared
     * statements. prepare then takes a connection again: a new one from the pool, or the same one
     * the caller supplied.
     */
    public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode)
            throws GcqsQuerySystemException {

        try {
            // If closing fails, the SQLException is wrapped with code -1 before the new method
            // name and arguments are stored, so the instance keeps the old ones.
            this.closeStatements();
            strMethodName = strMethod;
            vArguments = vArgumentsParam;
            this.prepare(nBrowseMode);
            return this.executeQuerys();
        } catch (GcqsQuerySystemException ex) {
            throw ex;
        } catch (SQLException ex) {
            throw new GcqsQuerySystemException(-1L, ex.toString());
        }
    }

    /**
     * Returns the field itself, not a copy. Because vResultSet is assigned only at the end of
     * executeQuerys, a failed run leaves the previous pairs here, and closeStatements may already
     * have closed their result sets.
     */
    public Vector getResults() {
        return this.vResultSet;
    }

    /**
     * Closes each statement in its own try, so a failure on ps0 does not stop ps1 from being
     * closed, and sets both fields to null whatever happens. The connection is released through
     * closeConnections only when both closes succeeded, because || stops at bError. An
     * SQLException is thrown when a close failed or the connection could not be freed, and results
     * taken from getResultSet are unusable afterwards.
     */
    public void closeStatements() throws SQLException {

        // Reset so that messages from an earlier call are not carried into this one.
        strError = new String();
        boolean bError = false;
        try {
            if (ps0 != null) {
                ps0.close();
            }
        } catch (SQLException sqlex) {
            // Appends the message, vendor error code and SQL state as one line for each failed
            // close.
            strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        ps0 = null;
        try {
            if (ps1 != null) {
                ps1.close();
            }
        } catch (SQLException sqlex) {
            strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        ps1 = null;

        if (bError || !this.closeConnections()) {
            throw new SQLException(strError);
        }
    }

    private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
        // Checking the number of query blocks in the method and the number of queries arguments
        if (vArguments.size() != 2) {
            throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
        }
        // Setting up the connections
        if (!this.openConnections()) {
            // openConnections has left the pool's message in strError, and it becomes the text of
            // this exception.
            throw new SQLException(strError);
        }

        // Element query: rows of CENMAN_RP_ELEMENTOS for one revision. They are inner-joined to
        // their level row, so an element whose level has no row is left out, and outer-joined with
        // (+) to their parent, so a root element still appears with null parent columns. Scalar
        // subqueries add the responsible person's code, the incident count, the functional code
        // and translated status and service texts. In ORDER BY, NUM_NIVEL sorts ascending and
        // COD_ELEMENTO descending, since DESC applies only to the last key. The 45 markers are
        // bound in text order by executeQuerys.
        String sQueryToken0 =
                "SELECT " +
                "  CENMAN_RP_ELEMENTOS.ID_NIVEL , " +
                "  CENMAN_RP_REVISION_NIVEL.DES_NIVEL , " +
                "  CENMAN_RP_REVISION_NIVEL.NUM_NIVEL , " +
                "  CENMAN_RP_ELEMENTOS.COD_ELEMENTO , " +
                "  CENMAN_RP_ELEMENTOS.DES_ELEMENTO , " +
                "   ( SELECT CENMAN_PERSONAL.COD_PERSONAL FROM CENMAN_PERSONAL WHERE CENMAN_PERSONAL.ID_PERSONAL = CENMAN_RP_ELEMENTOS.ID_RESPONSABLE ) AS RESPONSABLE , " +
                "  CENMAN_RP_ELEMENTOS.FEC_PREV_INICIO , " +
                "  CENMAN_RP_ELEMENTOS.FEC_PREV_FINAL , " +
                "  CENMAN_RP_ELEMENTOS.FEC_REAL_INICIO , " +
                "  CENMAN_RP_ELEMENTOS.FEC_REAL_FINAL , " +
                "  (CENBDT_TRASLATE_VIEWID('M1E', 'DES', CENMAN_RP_ELEMENTOS.COD_ESTADO , 'LAN_i18N')) AS ESTADO , " +
                "  CENMAN_RP_ELEMENTOS.ID_ELEMENTO , " +
                "  CENMAN_RP_ELEMENTOS.OPTIMIST_LOCK , " +
                "  NVL ( CENMAN_RP_ELEMENTOS.AVANCE , 0 ) AS AVANCE , " +
                "   ( SELECT COUNT ( CENMAN_RP_INCIDENCIAS.ID_INCIDENCIA ) FROM CENMAN_RP_INCIDENCIAS WHERE CENMAN_RP_INCIDENCIAS.ID_ELEMENTO = CENMAN_RP_ELEMENTOS.ID_ELEMENTO ) AS NUMERO_INCIDENCIAS , " +
                "  CENMAN_RP_ELEMENTOS.DES_ELEMENTO_X , " +
                "  CENMAN_RP_ELEMENTOS.FLG_NUEVO , " +
                "  CENMAN_RP_ELEMENTOS.FLG_CRITICO , " +
                "  CENMAN_RP_ELEMENTOS.FLG_SIN_COSTE , " +
                "  CENMAN_RP_ELEMENTOS.FEC_ALTA , " +
                "  CENMAN_RP_ELEMENTOS.PESO , " +
                "   (SELECT CENBDT_TRASLATE_TEXT (descripcion,'LAN_i18N') as descripcion FROM TABLE ( CAST ( CENMAN_F_GET_MAINT_GROUP ( ( select id_secuencial_elemento from cenman_rp_revision rv where rv.id_revision=CENMAN_RP_ELEMENTOS.id_revision ) ) AS CENBDT_V_EM_SERVICIOS_T_TABLE ) ) where codigo = CENMAN_RP_ELEMENTOS.COD_SERV_EJEC ) AS DES_S_EJECUTOR , " +
                "  CENMAN_RP_ELEMENTOS_PADRE.COD_ELEMENTO AS COD_ELEMENTO_PADRE , " +
                "  CENMAN_RP_ELEMENTOS_PADRE.DES_ELEMENTO AS DES_ELEMENTO_PADRE , " +
                "  CENMAN_RP_ELEMENTOS.ID_PADRE_REV , " +
                "  CENMAN_RP_ELEMENTOS.COD_ESTADO , " +
                "  CENMAN_RP_ELEMENTOS.COD_SERV_EJEC , " +
                "  CENMAN_RP_ELEMENTOS.ID_RESPONSABLE, " +
                "  CENMAN_RP_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS, " +
                "  (SELECT COD_FUNCIONAL FROM CENBDE_ELEMENTOS WHERE ID_SECUENCIAL_ELEMENTOS = CENMAN_RP_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS ) AS COD_FUNCIONAL " +
                "  FROM " +
                "  CENMAN_RP_ELEMENTOS , " +
                "  CENMAN_RP_ELEMENTOS CENMAN_RP_ELEMENTOS_PADRE , " +
                "  CENMAN_RP_REVISION_NIVEL " +
                "  WHERE " +
                "   ( CENMAN_RP_ELEMENTOS.ID_PADRE_REV=CENMAN_RP_ELEMENTOS_PADRE.ID_ELEMENTO ( + ) ) AND " +
                "   ( CENMAN_RP_ELEMENTOS.ID_REVISION=? ) AND " +
                "   ( ( CENMAN_RP_ELEMENTOS.ID_NIVEL=? OR 0=? ) AND " +
                "   CENMAN_RP_ELEMENTOS.ID_NIVEL=CENMAN_RP_REVISION_NIVEL.ID_NIVEL ) AND " +
                "   ( CENMAN_RP_ELEMENTOS.ID_ELEMENTO=? OR 0=? ) AND " +
                "   ( UPPER ( CENMAN_RP_ELEMENTOS.DES_ELEMENTO ) LIKE UPPER ( ? ) OR 0=? ) AND " +
                "   ( ( CENMAN_RP_ELEMENTOS.ID_ELEMENTO IN " +
                "   ( SELECT CENMAN_RP_ELEMENTOS.ID_ELEMENTO FROM CENMAN_RP_ELEMENTOS " +
                "   START WITH UPPER ( CENMAN_RP_ELEMENTOS.DES_ELEMENTO ) LIKE UPPER ( ? ) " +
                "   CONNECT BY PRIOR CENMAN_RP_ELEMENTOS.ID_ELEMENTO=CENMAN_RP_ELEMENTOS.ID_PADRE_REV AND 1=? ) ) " +
                "   OR 0=? ) AND " +
                "   ( ( CENMAN_RP_ELEMENTOS.ID_ELEMENTO IN " +
                "   ( SELECT CENMAN_RP_ELEMENTOS.ID_ELEMENTO FROM CENMAN_RP_ELEMENTOS " +
                "   START WITH CENMAN_RP_ELEMENTOS.ID_ELEMENTO=? " +
                "   CONNECT BY PRIOR CENMAN_RP_ELEMENTOS.ID_ELEMENTO=CENMAN_RP_ELEMENTOS.ID_PADRE_REV AND 0=? ) ) " +
                "   OR 0=? ) AND " +
                "   ( CENMAN_RP_ELEMENTOS.ID_ELEMENTO IN " +
                "   ( SELECT CENMAN_RP_ELEMENTOS.ID_ELEMENTO FROM CENMAN_RP_ELEMENTOS " +
                "   START WITH CENMAN_RP_ELEMENTOS.ID_ELEMENTO IN " +
                "   \t\t ( SELECT DISTINCT ID_PADRE_REV FROM CENMAN_EM_ORDEN_TRABAJO WHERE CENMAN_EM_ORDEN_TRABAJO.ID_PEDIDO = ? ) " +
                "  \t\t CONNECT BY PRIOR CENMAN_RP_ELEMENTOS.ID_PADRE_REV=CENMAN_RP_ELEMENTOS.ID_ELEMENTO ) OR 0=? ) AND " +
                "   ( CENMAN_RP_ELEMENTOS.ID_ELEMENTO IN " +
                "   ( SELECT CENMAN_RP_ELEMENTOS.ID_ELEMENTO FROM CENMAN_RP_ELEMENTOS " +
                "   START WITH CENMAN_RP_ELEMENTOS.ID_ELEMENTO IN " +
                "   ( SELECT DISTINCT ID_PADRE_REV FROM CENMAN_EM_ORDEN_TRABAJO WHERE CENMAN_EM_ORDEN_TRABAJO.COD_CONTRATISTA = ? ) " +
                "  \t CONNECT BY PRIOR CENMAN_RP_ELEMENTOS.ID_PADRE_REV=CENMAN_RP_ELEMENTOS.ID_ELEMENTO ) OR 0=? ) AND " +
                "   ( CENMAN_RP_ELEMENTOS.ID_RESPONSABLE=? OR 0=? ) AND " +
                "   ( CENMAN_RP_ELEMENTOS.COD_SERV_EJEC=? OR 0=? ) AND " +
                "   ( CENMAN_RP_ELEMENTOS.COD_ESTADO=? OR 0=? ) AND " +
                "   ( CENMAN_RP_ELEMENTOS.FEC_PREV_INICIO>=? OR 0=? ) AND " +
                "   ( CENMAN_RP_ELEMENTOS.FEC_PREV_INICIO<=? OR 0=? ) AND " +
                "   ( CENMAN_RP_ELEMENTOS.FEC_PREV_FINAL>=? OR 0=? ) AND " +
                "   ( CENMAN_RP_ELEMENTOS.FEC_PREV_FINAL<=? OR 0=? ) AND " +
                "   ( CENMAN_RP_ELEMENTOS.FEC_REAL_INICIO>=? OR 0=? ) AND " +
                "   ( CENMAN_RP_ELEMENTOS.FEC_REAL_INICIO<=? OR 0=? ) AND " +
                "   ( CENMAN_RP_ELEMENTOS.FEC_REAL_FINAL>=? OR 0=? ) AND " +
                "   ( CENMAN_RP_ELEMENTOS.FEC_REAL_FINAL<=? OR 0=? ) AND " +
                "   ( CENMAN_RP_ELEMENTOS.FEC_ALTA>=? OR 0=? ) AND " +
                "   ( CENMAN_RP_ELEMENTOS.FEC_ALTA<=? OR 0=? ) AND " +
                "   ( CENMAN_RP_ELEMENTOS.FLG_NUEVO=? OR 0=? ) " +
                "  ORDER BY " +
                "  CENMAN_RP_REVISION_NIVEL.NUM_NIVEL , " +
                "  CENMAN_RP_ELEMENTOS.COD_ELEMENTO DESC";

        // Every LAN_i18N token sits inside a quoted SQL literal, which is why init doubles any
        // quote in the language; for language es, 'LAN_i18N' becomes 'ES'.
        sQueryToken0 = replaceLanguage(sQueryToken0, "LAN_i18N", strLanguageUser);

        // The caller's browse mode becomes the result set type, and concurrency is fixed to
        // read-only. conndbcenman must already be open, which is why openConnections ran first.
        ps0 = conndbcenman.prepareStatement(sQueryToken0, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
        // Zero means no row limit under JDBC, so every matching element is returned.
        ps0.setMaxRows(0);

        // Work-order query: orders whose ID_PADRE_REV is an element that passes the same 45
        // filters as the element query. The IN subquery repeats that filter text without the level
        // join, so here an element lacking a level row can still qualify. The orders are then
        // narrowed by their own contractor, order, responsible, service, date and new-flag
        // filters. AVANCE is the highest progress among the order's work reports, or 0 when there
        // are none. The contractor outer join keeps orders that have no matching contractor row,
        // DISTINCT removes duplicate rows, and the highest NUM_OT comes first.
        String sQueryToken1 =
                "SELECT DISTINCT " +
                "  \t11111 AS ID_NIVEL , " +
                "  \t'OT' AS DES_NIVEL , " +
                "  \tTO_CHAR ( CENMAN_EM_ORDEN_TRABAJO.NUM_OT ) AS COD_ELEMENTO , " +
                "  \tCENMAN_EM_ORDEN_TRABAJO.DES_TRABAJO AS DES_ELEMENTO , " +
                "  \tCENBDT_V_CONTRATA_EMPRESA.DESC_CONTRATA AS CONTRATISTA , " +
                "  \t ( SELECT CENMAN_PEDIDO.DES_PEDIDO FROM CENMAN_PEDIDO WHERE CENMAN_PEDIDO.ID_PEDIDO = CENMAN_EM_ORDEN_TRABAJO.ID_PEDIDO ) AS CONTRATO , " +
                "  \t ( SELECT CENMAN_PERSONAL.COD_PERSONAL FROM CENMAN_PERSONAL WHERE CENMAN_PERSONAL.ID_PERSONAL = CENMAN_EM_ORDEN_TRABAJO.ID_RESPONSABLE ) AS RESPONSABLE , " +
                "  \tCENMAN_EM_ORDEN_TRABAJO.FEC_PREV_INICIO_TS AS FEC_PREV_INICIO , " +
                "  \tCENMAN_EM_ORDEN_TRABAJO.FEC_PREV_FINAL_TS AS FEC_PREV_FINAL , " +
                "  \tCENMAN_EM_ORDEN_TRABAJO.FEC_REAL_INICIO_TS AS FEC_REAL_INICIO , " +
                "  \tCENMAN_EM_ORDEN_TRABAJO.FEC_REAL_FINAL_TS AS FEC_REAL_FINAL , " +
                "  \t (CENBDT_TRASLATE_VIEWID('M0R', 'DES', CENMAN_EM_ORDEN_TRABAJO.COD_ESTADO , 'LAN_i18N')) AS ESTADO , " +
                "  \tCENMAN_EM_ORDEN_TRABAJO.ID_OT AS ID_ELEMENTO , " +
                "  \tCENMAN_EM_ORDEN_TRABAJO.OPTIMIST_LOCK , " +
                "  \tNVL ( ( SELECT MAX ( CENMAN_EM_OT_PARTE_TRABAJO.AVANCE ) FROM CENMAN_EM_OT_PARTE_TRABAJO WHERE CENMAN_EM_OT_PARTE_TRABAJO.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT ) , 0 ) AS AVANCE , " +
                "  \t ( SELECT COUNT ( CENMAN_EM_OT_INCIDENCIAS.ID_INCIDENCIA ) FROM CENMAN_EM_OT_INCIDENCIAS WHERE CENMAN_EM_OT_INCIDENCIAS.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT ) AS NUMERO_INCIDENCIAS , " +
                "  \t0 AS FLG_NUEVO ,  " +
                "  \t0 AS FLG_CRITICO ,  " +
                "  \t0 AS FLG_SIN_COSTE ,  " +
                "  \tCENMAN_EM_ORDEN_TRABAJO.FEC_PREV_INICIO_TS AS FEC_ALTA ,  " +
                "  \t0 AS PESO , " +
                "  \tCENMAN_EM_ORDEN_TRABAJO.ID_PADRE_REV , " +
                "  \t0 AS ID_RESPONSABLE , " +
                "  \t(CENBDT_TRASLATE_VIEWID('M0D', 'DES', CENMAN_EM_ORDEN_TRABAJO.COD_PRIORIDAD , 'LAN_i18N')) AS DES_PRIORIDAD , " +
                "  \t (CENBDT_TRASLATE_VIEWID('M0V', 'DES', CENMAN_EM_ORDEN_TRABAJO.COD_MOTIVO , 'LAN_i18N')) AS DES_MOTIVO , " +
                "  \t(CENBDT_TRASLATE_VIEWID('M0C', 'DES', CENMAN_EM_ORDEN_TRABAJO.COD_CONDIC_OP , 'LAN_i18N')) AS DES_CONDIC_OP , " +
                "  \t ( SELECT CENBDT_TRASLATE_TEXT (descripcion,'LAN_i18N') as descripcion FROM TABLE ( CAST ( CENMAN_F_GET_MAINT_GROUP ( ( select id_secuencial_elementos from cenman_em_ot_elementos el where el.id_ot=CENMAN_EM_ORDEN_TRABAJO.id_ot and ( num_orden = 1 or num_orden is null ) ) ) AS CENBDT_V_EM_SERVICIOS_T_TABLE ) ) where codigo = CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC ) AS DES_SERV_EJEC ,\t " +
                "\t \t " +
                "  \t( SELECT CENBDT_V_TIPOS_AISLAMIENTO.DES_TIPOS_AISLAMIENTO FROM CENBDT_V_TIPOS_AISLAMIENTO WHERE CENBDT_V_TIPOS_AISLAMIENTO.COD_TIPOS_AISLAMIENTO = CENMAN_EM_ORDEN_TRABAJO.TIPO_AISLAM ) AS DES_TIPO_AISLAM , " +
                "  \t(CENBDT_TRASLATE_VIEWID('M09', 'DES', CENMAN_EM_ORDEN_TRABAJO.COD_EQUIP_TBJO , 'LAN_i18N')) AS DES_EQUIP_TBJO , " +
                "  \t NVL ( ( SELECT CENBDE_V_ELEMENTOS.NOM_FUNCIONAL FROM CENBDE_V_ELEMENTOS WHERE CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = CENMAN_EM_ORDEN_TRABAJO.ID_SECUENCIAL_ELEMENTOS ) , ( SELECT CENMAN_INV_AGRUPACION.DES_AGRUPACION FROM CENMAN_INV_AGRUPACION WHERE CENMAN_EM_ORDEN_TRABAJO.ID_AGRUPACION = CENMAN_INV_AGRUPACION.ID_AGRUPACION ) ) AS DESCRIPCION_FUNCIONAL1 " +
                "  FROM " +
                "  \tCENMAN_EM_ORDEN_TRABAJO , " +
                "  \tCENBDT_V_CONTRATA_EMPRESA " +
                "  WHERE " +
                "  \t ( CENMAN_EM_ORDEN_TRABAJO.COD_CONTRATISTA=CENBDT_V_CONTRATA_EMPRESA.CODIGO ( + ) ) AND " +
                "  \t ( CENMAN_EM_ORDEN_TRABAJO.ID_PADRE_REV IN ( " +
                "  \t\tSELECT " +
                "  \t\tCENMAN_RP_ELEMENTOS.ID_ELEMENTO " +
                "  \t\tFROM " +
                "  \t\tCENMAN_RP_ELEMENTOS " +
                "  \t\tWHERE " +
                "  \t\t ( CENMAN_RP_ELEMENTOS.ID_REVISION=? ) AND " +
                "  \t\t ( CENMAN_RP_ELEMENTOS.ID_NIVEL=? OR 0=? ) AND " +
                "  \t\t ( CENMAN_RP_ELEMENTOS.ID_ELEMENTO=? OR 0=? ) AND " +
                "  \t\t ( UPPER ( CENMAN_RP_ELEMENTOS.DES_ELEMENTO ) LIKE UPPER ( ? ) OR 0=? ) AND " +
                "  \t\t ( ( CENMAN_RP_ELEMENTOS.ID_ELEMENTO IN " +
                "  \t\t ( SELECT CENMAN_RP_ELEMENTOS.ID_ELEMENTO FROM CENMAN_RP_ELEMENTOS " +
                "  \t\t START WITH UPPER ( CENMAN_RP_ELEMENTOS.DES_ELEMENTO ) LIKE UPPER ( ? ) " +
                "  \t\t CONNECT BY PRIOR CENMAN_RP_ELEMENTOS.ID_ELEMENTO=CENMAN_RP_ELEMENTOS.ID_PADRE_REV AND 1=? ) ) " +
                "  \t\t OR 0=? ) AND " +
                "  \t\t ( ( CENMAN_RP_ELEMENTOS.ID_ELEMENTO IN " +
                "  \t\t ( SELECT CENMAN_RP_ELEMENTOS.ID_ELEMENTO FROM CENMAN_RP_ELEMENTOS " +
                "  \t\t START WITH CENMAN_RP_ELEMENTOS.ID_ELEMENTO=? " +
                "  \t\t CONNECT BY PRIOR CENMAN_RP_ELEMENTOS.ID_ELEMENTO=CENMAN_RP_ELEMENTOS.ID_PADRE_REV AND 0=? ) ) " +
                "  \t\t OR 0=? ) AND " +
                "  \t\t ( CENMAN_RP_ELEMENTOS.ID_ELEMENTO IN ( SELECT CENMAN_RP_ELEMENTOS.ID_ELEMENTO FROM CENMAN_RP_ELEMENTOS " +
                "  \t\t START WITH CENMAN_RP_ELEMENTOS.ID_ELEMENTO IN " +
                "  \t\t ( SELECT DISTINCT ID_PADRE_REV FROM CENMAN_EM_ORDEN_TRABAJO WHERE CENMAN_EM_ORDEN_TRABAJO.ID_PEDIDO = ? ) " +
                "  \t\t CONNECT BY PRIOR CENMAN_RP_ELEMENTOS.ID_PADRE_REV=CENMAN_RP_ELEMENTOS.ID_ELEMENTO ) OR 0=? ) AND " +
                "  \t\t ( CENMAN_RP_ELEMENTOS.ID_ELEMENTO IN ( SELECT CENMAN_RP_ELEMENTOS.ID_ELEMENTO FROM CENMAN_RP_ELEMENTOS " +
                "  \t\t START WITH CENMAN_RP_ELEMENTOS.ID_ELEMENTO IN " +
                "  \t\t ( SELECT DISTINCT ID_PADRE_REV FROM CENMAN_EM_ORDEN_TRABAJO WHERE CENMAN_EM_ORDEN_TRABAJO.COD_CONTRATISTA = ? ) " +
                "  \t\t CONNECT BY PRIOR CENMAN_RP_ELEMENTOS.ID_PADRE_REV=CENMAN_RP_ELEMENTOS.ID_ELEMENTO ) OR 0=? ) AND " +
                "  \t\t ( CENMAN_RP_ELEMENTOS.ID_RESPONSABLE=? OR 0=? ) AND " +
                "  \t\t ( CENMAN_RP_ELEMENTOS.COD_SERV_EJEC=? OR 0=? ) AND " +
                "  \t\t ( CENMAN_RP_ELEMENTOS.COD_ESTADO=? OR 0=? ) AND " +
                "  \t\t ( CENMAN_RP_ELEMENTOS.FEC_PREV_INICIO>=? OR 0=? ) AND " +
                "  \t\t ( CENMAN_RP_ELEMENTOS.FEC_PREV_INICIO<=? OR 0=? ) AND " +
                "  \t\t ( CENMAN_RP_ELEMENTOS.FEC_PREV_FINAL>=? OR 0=? ) AND " +
                "  \t\t ( CENMAN_RP_ELEMENTOS.FEC_PREV_FINAL<=? OR 0=? ) AND " +
                "  \t\t ( CENMAN_RP_ELEMENTOS.FEC_REAL_INICIO>=? OR 0=? ) AND " +
                "  \t\t ( CENMAN_RP_ELEMENTOS.FEC_REAL_INICIO<=? OR 0=? ) AND " +
                "  \t\t ( CENMAN_RP_ELEMENTOS.FEC_REAL_FINAL>=? OR 0=? ) AND " +
                "  \t\t ( CENMAN_RP_ELEMENTOS.FEC_REAL_FINAL<=? OR 0=? ) AND " +
                "  \t\t ( CENMAN_RP_ELEMENTOS.FEC_ALTA>=? OR 0=? ) AND " +
                "  \t\t ( CENMAN_RP_ELEMENTOS.FEC_ALTA<=? OR 0=? ) AND " +
                "  \t\t ( CENMAN_RP_ELEMENTOS.FLG_NUEVO=? OR 0=? ) ) ) AND\t " +
                "  \t\t ( CENMAN_EM_ORDEN_TRABAJO.COD_CONTRATISTA =? OR 0=? ) AND " +
                "  \t ( CENMAN_EM_ORDEN_TRABAJO.ID_PEDIDO =? OR 0=? ) AND " +
                "  \t ( CENMAN_EM_ORDEN_TRABAJO.ID_RESPONSABLE=? OR 0=? ) AND " +
                "  \t ( CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC=? OR 0=? ) AND " +
                "  \t ( CENMAN_EM_ORDEN_TRABAJO.FEC_PREV_INICIO_TS>=? OR 0=? ) AND " +
                "  \t ( CENMAN_EM_ORDEN_TRABAJO.FEC_PREV_INICIO_TS<=? OR 0=? ) AND " +
                "  \t ( CENMAN_EM_ORDEN_TRABAJO.FEC_PREV_FINAL_TS>=? OR 0=? ) AND " +
                "  \t ( CENMAN_EM_ORDEN_TRABAJO.FEC_PREV_FINAL_TS<=? OR 0=? ) AND " +
                "  \t ( CENMAN_EM_ORDEN_TRABAJO.FEC_REAL_INICIO_TS>=? OR 0=? ) AND " +
                "  \t ( CENMAN_EM_ORDEN_TRABAJO.FEC_REAL_INICIO_TS<=? OR 0=? ) AND " +
                "  \t ( CENMAN_EM_ORDEN_TRABAJO.FEC_REAL_FINAL_TS>=? OR 0=? ) AND " +
                "  \t ( CENMAN_EM_ORDEN_TRABAJO.FEC_REAL_FINAL_TS<=? OR 0=? ) AND " +
                "  \t ( ( TO_DATE ( TO_CHAR ( CENMAN_EM_ORDEN_TRABAJO.FEC_GENERACION_TS , 'DD-MON-YY' ) , 'DD-MON-YY' ) ) >=? OR 0=? ) AND " +
                "  \t ( ( TO_DATE ( TO_CHAR ( CENMAN_EM_ORDEN_TRABAJO.FEC_GENERACION_TS , 'DD-MON-YY' ) , 'DD-MON-YY' ) ) <=? OR 0=? ) AND " +
                "   ( CENMAN_EM_ORDEN_TRABAJO.FLG_NUEVO=? OR 0=? ) " +
                "\t \t " +
                "\t \t \t " +
                "\t \t " +
                "\t \t " +
                "\t \t " +
                "  ORDER BY CENMAN_EM_ORDEN_TRABAJO.NUM_OT DESC";

        // Each translated column in this text (status, priority, reason, operating condition,
        // equipment and service) carries its own token, and all of them are replaced in one pass.
        sQueryToken1 = replaceLanguage(sQueryToken1, "LAN_i18N", strLanguageUser);

        // Prepared with the same browse mode as ps0, so both result sets have the same scroll
        // type.
        ps1 = conndbcenman.prepareStatement(sQueryToken1, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
        // No row limit, as for ps0.
        ps1.setMaxRows(0);
    }

    /**
     * Replaces a literal substring without regular expressions, so characters such as '.' or '$'
     * have no special meaning, and replaced text is never scanned again. Trace: with input
     * 'LAN_i18N' and replacement ES, indexOf finds the token at index 1. The loop appends the
     * opening quote and ES, and startIdx moves to 1+8=9. The tail then appends the closing quote,
     * giving 'ES'.
     */
    static public String replaceLanguage(String aInput, String aOldPattern, String aNewPattern) {
        // indexOf would match an empty pattern at startIdx every time, startIdx would never
        // advance and the loop would not end, so the input is returned unchanged.
        if (aOldPattern.equals("")) {
            return aInput;
        }

        final StringBuffer result = new StringBuffer();
        // startIdx and idxOld delimit various chunks of aInput; these
        // chunks always end where aOldPattern begins
        int startIdx = 0;
        int idxOld = 0;
        while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {
            // grab a part of aInput which does not include aOldPattern
            result.append(aInput.substring(startIdx, idxOld));
            // add aNewPattern to take place of aOldPattern
            result.append(aNewPattern);

            // reset the startIdx to just after the current match, to see
            // if there are any further matches
            startIdx = idxOld + aOldPattern.length();
        }
        // the final chunk will go to the end of aInput
        result.append(aInput.substring(startIdx));
        return result.toString();
    }

    /**
     * Opens the jdbc connection needed to execute the queries, unless it has been set externally
     * (NOTE: related connection databases have to be defined in the Pool)
     * @return True if all the connections could have been opened.
     * 		   False otherwise (error details returned in attribute strError)
     */
    private boolean openConnections() {
        boolean bOk = true;
        strError = new String();

        // A connection supplied by the caller is already in conndbcenman, so the pool is not
        // touched and the result stays true.
        if (!bSetConnection) {
            try {
                // A pooled connection that is already held is reused, so calling prepare again
                // without closing does not borrow a second one.
                if (conndbcenman == null) {
                    // The same database key and borrower name are passed back to freeConnection
                    // when the connection is returned.
                    conndbcenman = refPool.getConnection("dbcenman", "CENMAN_RP_FILTER_ELEMENT_REVISION");
                }
            } catch (Exception excp) {
                // Any exception from the pool, not only SQLException, turns into a false result
                // with its message in strError.
                strError = strError + "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
        }
        return bOk;
    }

    /**
     * Frees all the jdbc connections
     * @return True if all the connections could have been closed.
     *		   False otherwise (error details returned in attribute strError)
     */
    private boolean closeConnections() {
        boolean bOk = true;
        strError = new String();

        // A connection supplied by the caller is neither freed nor cleared; only a pooled one goes
        // back to the pool.
        if (!bSetConnection) {
            try {
                if (conndbcenman != null) {
                    refPool.freeConnection("dbcenman", "CENMAN_RP_FILTER_ELEMENT_REVISION", conndbcenman);
                }
            } catch (Exception excp) {
                strError = strError + "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
            // Cleared even when freeConnection threw, so the next openConnections asks the pool
            // for a new connection instead of reusing this one.
            conndbcenman = null;
        }
        return bOk;
    }

    /**
     * Binds and runs the element query, then the work-order query. Both results are collected in a
     * local Vector and published to vResultSet only after both have run. Numeric arguments are
     * parsed with new Double(...).longValue(), which accepts forms such as "12.0" and truncates
     * toward zero, so "2.9" binds 2. A value beyond the long range binds Long.MAX_VALUE or
     * Long.MIN_VALUE. A null or non-numeric string throws, and the last catch turns that into code
     * -2.
     */
    private boolean executeQuerys() throws GcqsQuerySystemException {

        Vector vResultSetQuery = null;
        Vector vQueryArgument = null;

        try {
            // Setting up the vector to return
            Vector vResultSetAux = new Vector(2);
            // Query CENMAN_RP_FILTER_ER_ELEMENTS
            vQueryArgument = (Vector) vArguments.get(0);
            // Each of the 45 Strings fills one marker of the element query; a block of any other
            // size fails with code 1 before anything is bound.
            if (vQueryArgument.size() != 45) {
                // Checking the number of arguments
                throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
            }
            // Revisión de programa
            ps0.setLong(1, (new Double((String) vQueryArgument.get(0))).longValue());
            // Nivel
            ps0.setLong(2, (new Double((String) vQueryArgument.get(1))).longValue());
            // Level switch: 0 makes '0=?' true and ignores the level in argument 1, while any
            // other value keeps only elements of that level.
            ps0.setLong(3, (new Double((String) vQueryArgument.get(2))).longValue());
            // Código de Elemento
            ps0.setLong(4, (new Double((String) vQueryArgument.get(3))).longValue());
            // Switch for the element id in argument 3; same rule as the level switch.
            ps0.setLong(5, (new Double((String) vQueryArgument.get(4))).longValue());
            // Descripción de Elemento
            ps0.setString(6, (String) vQueryArgument.get(5));
            // Switch for the description in argument 5, which is compared case-insensitively with
            // LIKE, so % and _ work as wildcards.
            ps0.setLong(7, (new Double((String) vQueryArgument.get(6))).longValue());
            // Descripción del elemento a filtrar (todos sus descendientes)
            ps0.setString(8, (String) vQueryArgument.get(7));
            // Descend flag in 'CONNECT BY PRIOR ... AND 1=?'. With 1, every element whose
            // description matches argument 7 passes together with all its descendants; with any
            // other value, only the matching elements themselves pass.
            ps0.setLong(9, (new Double((String) vQueryArgument.get(8))).longValue());
            // Switch for the whole subtree-by-description clause; 0 turns it off even when the
            // descend flag is 1.
            ps0.setLong(10, (new Double((String) vQueryArgument.get(9))).longValue());
            // Elemento Ancestro a Filtrar
            ps0.setLong(11, (new Double((String) vQueryArgument.get(10))).longValue());
            // Descend flag in 'AND 0=?', the reverse of the previous flag: with 0 the element in
            // argument 10 and all its descendants pass, and with any other value only that element
            // passes.
            ps0.setLong(12, (new Double((String) vQueryArgument.get(11))).longValue());
            // Switch for the ancestor clause built on arguments 10 and 11.
            ps0.setLong(13, (new Double((String) vQueryArgument.get(12))).longValue());
            // Pedido de OT a filtrar (todos sus padres)
            ps0.setLong(14, (new Double((String) vQueryArgument.get(13))).longValue());
            // Switch for the order clause. Its CONNECT BY walks from each element to its parent,
            // so the parents of that order's work orders pass together with all their ancestors.
            ps0.setLong(15, (new Double((String) vQueryArgument.get(14))).longValue());
            // Contratista de OT a filtrar (todos sus padres)
            ps0.setLong(16, (new Double((String) vQueryArgument.get(15))).longValue());
            // Switch for the contractor clause, which walks upward the same way, starting from the
            // parents of that contractor's work orders.
            ps0.setLong(17, (new Double((String) vQueryArgument.get(16))).longValue());
            // Responsable
            ps0.setLong(18, (new Double((String) vQueryArgument.get(17))).longValue());
            // Switch for the responsible person id in argument 17.
            ps0.setLong(19, (new Double((String) vQueryArgument.get(18))).longValue());
            // Servicio de Mantenimiento
            ps0.setString(20, (String) vQueryArgument.get(19));
            // Switch for the service code, which argument 19 binds with setString, unlike the
            // numeric filters.
            ps0.setLong(21, (new Double((String) vQueryArgument.get(20))).longValue());
            // Estado del Elemento
            ps0.setString(22, (String) vQueryArgument.get(21));
            // Switch for the status code, bound as a String from argument 21.
            ps0.setLong(23, (new Double((String) vQueryArgument.get(22))).longValue());
            // Fecha de Inicio Prevista -> DESDE
            ps0.setDate(24, new java.sql.Date((DateConverse.stringToDate((String) vQueryArgument.get(23))).getTime()));
            // Each date slot is converted by DateConverse.stringToDate and then through its epoch
            // milliseconds into a java.sql.Date, whether or not its switch is 0, so every slot
            // needs a value stringToDate accepts.
            ps0.setLong(25, (new Double((String) vQueryArgument.get(24))).longValue());
            // Fecha de Inicio Prevista -> HASTA
            ps0.setDate(26, new java.sql.Date((DateConverse.stringToDate((String) vQueryArgument.get(25))).getTime()));
            // Lower and upper bounds use >= and <=, so turning on both switches of one column
            // gives a range that includes both ends.
            ps0.setLong(27, (new Double((String) vQueryArgument.get(26))).longValue());
            // Fecha de Fin Prevista -> DESDE
            ps0.setDate(28, new java.sql.Date((DateConverse.stringToDate((String) vQueryArgument.get(27))).getTime()));
            ps0.setLong(29, (new Double((String) vQueryArgument.get(28))).longValue());
            // Fecha de Fin Prevista -> HASTA
            ps0.setDate(30, new java.sql.Date((DateConverse.stringToDate((String) vQueryArgument.get(29))).getTime()));
            ps0.setLong(31, (new Double((String) vQueryArgument.get(30))).longValue());
            // Fecha de Inicio Real -> DESDE
            ps0.setDate(32, new java.sql.Date((DateConverse.stringToDate((String) vQueryArgument.get(31))).getTime()));
            ps0.setLong(33, (new Double((String) vQueryArgument.get(32))).longValue());
            // Fecha de Inicio Real -> HASTA
            ps0.setDate(34, new java.sql.Date((DateConverse.stringToDate((String) vQueryArgument.get(33))).getTime()));
            ps0.setLong(35, (new Double((String) vQueryArgument.get(34))).longValue());
            // Fecha de Fin Real -> DESDE
            ps0.setDate(36, new java.sql.Date((DateConverse.stringToDate((String) vQueryArgument.get(35))).getTime()));
            ps0.setLong(37, (new Double((String) vQueryArgument.get(36))).longValue());
            // Fecha de Fin Real -> HASTA
            ps0.setDate(38, new java.sql.Date((DateConverse.stringToDate((String) vQueryArgument.get(37))).getTime()));
            ps0.setLong(39, (new Double((String) vQueryArgument.get(38))).longValue());
            // Fecha de Alta -> DESDE
            ps0.setDate(40, new java.sql.Date((DateConverse.stringToDate((String) vQueryArgument.get(39))).getTime()));
            ps0.setLong(41, (new Double((String) vQueryArgument.get(40))).longValue());
            // Fecha de Alta-> HASTA
            ps0.setDate(42, new java.sql.Date((DateConverse.stringToDate((String) vQueryArgument.get(41))).getTime()));
            // The ten date bounds fill parameters 24 to 43, alternating value and switch, in the
            // same order as the date conditions in the SQL text.
            ps0.setLong(43, (new Double((String) vQueryArgument.get(42))).longValue());
            // Nuevos Elementos?
            ps0.setLong(44, (new Double((String) vQueryArgument.get(43))).longValue());
            // Last switch. With every switch at 0, the element query returns every element of the
            // revision in argument 0 that has a level row.
            ps0.setLong(45, (new Double((String) vQueryArgument.get(44))).longValue());

            // Setting up the resultset list for the query
            vResultSetQuery = new Vector(2);
            // getResultSet looks for this name and reads the element result from index 0 of
            // vResultSetAux.
            vResultSetQuery.add(0, "CENMAN_RP_FILTER_ER_ELEMENTS_QUERY");
            // executeQuery returns an open cursor; the caller reads its rows later through
            // getResultSet or getResults.
            vResultSetQuery.add(1, ps0.executeQuery());
            vResultSetAux.add(0, vResultSetQuery);

            // Query CENMAN_RP_FILTER_ER_OTS
            vQueryArgument = (Vector) vArguments.get(1);
            // The first 45 of the 75 Strings have the same layout as block 0 and filter the parent
            // elements; the other 30 filter the work orders themselves.
            if (vQueryArgument.size() != 75) {
                // Checking the number of arguments
                throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
            }
            // Revisión de programa
            ps1.setLong(1, (new Double((String) vQueryArgument.get(0))).longValue());
            // Nivel
            ps1.setLong(2, (new Double((String) vQueryArgument.get(1))).longValue());
            // Parameters 1 to 45 fill the IN subquery exactly as they do for ps0, but they come
            // from their own block, so the two queries may select different sets of elements.
            ps1.setLong(3, (new Double((String) vQueryArgument.get(2))).longValue());
            // Código de Elemento
            ps1.setLong(4, (new Double((String) vQueryArgument.get(3))).longValue());
            ps1.setLong(5, (new Double((String) vQueryArgument.get(4))).longValue());
            // Descripción de Elemento
            ps1.setString(6, (String) vQueryArgument.get(5));
            ps1.setLong(7, (new Double((String) vQueryArgument.get(6))).longValue());
            // Descripción del elemento a filtrar (todos sus descendientes)
            ps1.setString(8, (String) vQueryArgument.get(7));
            ps1.setLong(9, (new Double((String) vQueryArgument.get(8))).longValue());
            ps1.setLong(10, (new Double((String) vQueryArgument.get(9))).longValue());
            // Elemento Ancestro a Filtrar
            ps1.setLong(11, (new Double((String) vQueryArgument.get(10))).longValue());
            ps1.setLong(12, (new Double((String) vQueryArgument.get(11))).longValue());
            ps1.setLong(13, (new Double((String) vQueryArgument.get(12))).longValue());
            // Pedido de OT a filtrar (todos sus padres)
            ps1.setLong(14, (new Double((String) vQueryArgument.get(13))).longValue());
            ps1.setLong(15, (new Double((String) vQueryArgument.get(14))).longValue());
            // Contratista de OT a filtrar (todos sus padres)
            ps1.setLong(16, (new Double((String) vQueryArgument.get(15))).longValue());
            ps1.setLong(17, (new Double((String) vQueryArgument.get(16))).longValue());
            // Responsable
            ps1.setLong(18, (new Double((String) vQueryArgument.get(17))).longValue());
            ps1.setLong(19, (new Double((String) vQueryArgument.get(18))).longValue());
            // Servicio de Mantenimiento
            ps1.setString(20, (String) vQueryArgument.get(19));
            ps1.setLong(21, (new Double((String) vQueryArgument.get(20))).longValue());
            // Estado del Elemento
            ps1.setString(22, (String) vQueryArgument.get(21));
            ps1.setLong(23, (new Double((String) vQueryArgument.get(22))).longValue());
            // Fecha de Inicio Prevista -> DESDE
            ps1.setDate(24, new java.sql.Date((DateConverse.stringToDate((String) vQueryArgument.get(23))).getTime()));
            ps1.setLong(25, (new Double((String) vQueryArgument.get(24))).longValue());
            // Fecha de Inicio Prevista -> HASTA
            ps1.setDate(26, new java.sql.Date((DateConverse.stringToDate((String) vQueryArgument.get(25))).getTime()));
            ps1.setLong(27, (new Double((String) vQueryArgument.get(26))).longValue());
            // Fecha de Fin Prevista -> DESDE
            ps1.setDate(28, new java.sql.Date((DateConverse.stringToDate((String) vQueryArgument.get(27))).getTime()));
            ps1.setLong(29, (new Double((String) vQueryArgument.get(28))).longValue());
            // Fecha de Fin Prevista -> HASTA
            ps1.setDate(30, new java.sql.Date((DateConverse.stringToDate((String) vQueryArgument.get(29))).getTime()));
            ps1.setLong(31, (new Double((String) vQueryArgument.get(30))).longValue());
            // Fecha de Inicio Real -> DESDE
            ps1.setDate(32, new java.sql.Date((DateConverse.stringToDate((String) vQueryArgument.get(31))).getTime()));
            ps1.setLong(33, (new Double((String) vQueryArgument.get(32))).longValue());
            // Fecha de Inicio Real -> HASTA
            ps1.setDate(34, new java.sql.Date((DateConverse.stringToDate((String) vQueryArgument.get(33))).getTime()));
            ps1.setLong(35, (new Double((String) vQueryArgument.get(34))).longValue());
            // Fecha de Fin Real -> DESDE
            ps1.setDate(36, new java.sql.Date((DateConverse.stringToDate((String) vQueryArgument.get(35))).getTime()));
            ps1.setLong(37, (new Double((String) vQueryArgument.get(36))).longValue());
            // Fecha de Fin Real -> HASTA
            ps1.setDate(38, new java.sql.Date((DateConverse.stringToDate((String) vQueryArgument.get(37))).getTime()));
            ps1.setLong(39, (new Double((String) vQueryArgument.get(38))).longValue());
            // Fecha de Alta -> DESDE
            ps1.setDate(40, new java.sql.Date((DateConverse.stringToDate((String) vQueryArgument.get(39))).getTime()));
            ps1.setLong(41, (new Double((String) vQueryArgument.get(40))).longValue());
            // Fecha de Alta-> HASTA
            ps1.setDate(42, new java.sql.Date((DateConverse.stringToDate((String) vQueryArgument.get(41))).getTime()));
            ps1.setLong(43, (new Double((String) vQueryArgument.get(42))).longValue());
            // Nuevos Elementos?
            ps1.setLong(44, (new Double((String) vQueryArgument.get(43))).longValue());
            ps1.setLong(45, (new Double((String) vQueryArgument.get(44))).longValue());

            // Contratista de OT
            ps1.setLong(46, (new Double((String) vQueryArgument.get(45))).longValue());
            // Switch for the work order's own contractor. Parameter 16 selects the elements above
            // a contractor's orders, while this one keeps only the orders of that contractor.
            ps1.setLong(47, (new Double((String) vQueryArgument.get(46))).longValue());
            // Contrato de OT (Pedido)
            ps1.setLong(48, (new Double((String) vQueryArgument.get(47))).longValue());
            // Switch for the work order's own order, the ID_PEDIDO in argument 47.
            ps1.setLong(49, (new Double((String) vQueryArgument.get(48))).longValue());
            // Responsable
            ps1.setLong(50, (new Double((String) vQueryArgument.get(49))).longValue());
            // Switch for the work order's responsible person in argument 49.
            ps1.setLong(51, (new Double((String) vQueryArgument.get(50))).longValue());
            // Servicio de Mantenimiento
            ps1.setString(52, (String) vQueryArgument.get(51));
            // Switch for the work order's service code, which argument 51 binds with setString.
            ps1.setLong(53, (new Double((String) vQueryArgument.get(52))).longValue());
            // Fecha de Inicio Prevista -> DESDE
            ps1.setDate(54, new java.sql.Date((DateConverse.stringToDate((String) vQueryArgument.get(53))).getTime()));
            // The work-order date bounds compare the _TS columns, in four from/to pairs at
            // parameters 54 to 69.
            ps1.setLong(55, (new Double((String) vQueryArgument.get(54))).longValue());
            // Fecha de Inicio Prevista -> HASTA
            ps1.setDate(56, new java.sql.Date((DateConverse.stringToDate((String) vQueryArgument.get(55))).getTime()));
            ps1.setLong(57, (new Double((String) vQueryArgument.get(56))).longValue());
            // Fecha de Fin Prevista -> DESDE
            ps1.setDate(58, new java.sql.Date((DateConverse.stringToDate((String) vQueryArgument.get(57))).getTime()));
            ps1.setLong(59, (new Double((String) vQueryArgument.get(58))).longValue());
            // Fecha de Fin Prevista -> HASTA
            ps1.setDate(60, new java.sql.Date((DateConverse.stringToDate((String) vQueryArgument.get(59))).getTime()));
            ps1.setLong(61, (new Double((String) vQueryArgument.get(60))).longValue());
            // Fecha de Inicio Real -> DESDE
            ps1.setDate(62, new java.sql.Date((DateConverse.stringToDate((String) vQueryArgument.get(61))).getTime()));
            ps1.setLong(63, (new Double((String) vQueryArgument.get(62))).longValue());
            // Fecha de Inicio Real -> HASTA
            ps1.setDate(64, new java.sql.Date((DateConverse.stringToDate((String) vQueryArgument.get(63))).getTime()));
            ps1.setLong(65, (new Double((String) vQueryArgument.get(64))).longValue());
            // Fecha de Fin Real -> DESDE
            ps1.setDate(66, new java.sql.Date((DateConverse.stringToDate((String) vQueryArgument.get(65))).getTime()));
            ps1.setLong(67, (new Double((String) vQueryArgument.get(66))).longValue());
            // Fecha de Fin Real -> HASTA
            ps1.setDate(68, new java.sql.Date((DateConverse.stringToDate((String) vQueryArgument.get(67))).getTime()));
            ps1.setLong(69, (new Double((String) vQueryArgument.get(68))).longValue());
            // Fecha de Generacion OT -> DESDE
            ps1.setDate(70, new java.sql.Date((DateConverse.stringToDate((String) vQueryArgument.get(69))).getTime()));
            // The generation-date bounds compare FEC_GENERACION_TS only after TO_CHAR and TO_DATE
            // with the DD-MON-YY mask have removed its time of day.
            ps1.setLong(71, (new Double((String) vQueryArgument.get(70))).longValue());
            // Fecha de Generacion OT -> HASTA
            ps1.setDate(72, new java.sql.Date((DateConverse.stringToDate((String) vQueryArgument.get(71))).getTime()));
            ps1.setLong(73, (new Double((String) vQueryArgument.get(72))).longValue());
            // Nuevos Elementos?
            ps1.setLong(74, (new Double((String) vQueryArgument.get(73))).longValue());
            // Last of the 75 bindings. This switch controls the work order's own FLG_NUEVO,
            // independently of parameter 45, which filters the parent elements.
            ps1.setLong(75, (new Double((String) vQueryArgument.get(74))).longValue());

            // Setting up the resultset list for the query
            vResultSetQuery = new Vector(2);
            // Index 1 of vResultSetAux is where getResultSet looks for this work-order query name.
            vResultSetQuery.add(0, "CENMAN_RP_FILTER_ER_OTS_QUERY");
            vResultSetQuery.add(1, ps1.executeQuery());
            vResultSetAux.add(1, vResultSetQuery);

            // Published only here, so a failure anywhere above leaves vResultSet as it was.
            vResultSet = vResultSetAux;
            return true;
        } catch (SQLException sqlex) {
            // Driver errors while binding or executing become code -1 with the exception text.
            throw new GcqsQuerySystemException(-1L, sqlex.toString());
        } catch (GcqsQuerySystemException ex) {
            throw ex;
        } catch (Exception ex) {
            // Any other exception becomes code -2, such as a NumberFormatException from a
            // non-numeric argument, a NullPointerException from a null one or a ClassCastException
            // from an element that is not a String.
            throw new GcqsQuerySystemException(-2L, ex.toString());
        }
    }
}
