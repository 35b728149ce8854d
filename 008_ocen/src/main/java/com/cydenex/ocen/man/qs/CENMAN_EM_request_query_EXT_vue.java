/*
 * Runs one fixed Oracle search over work requests and returns its open ResultSet under the name
 * CENMAN_EM_REQUEST_QUERY_EXT_VUE, through the executor interface of the query system. init stores
 * the argument block and the upper-cased language, and setConnection can inject a connection. Each
 * execute path goes through prepare, which checks the 73 arguments, writes them into the SQL text
 * through PatternTemplateSQL and prepares the statement, and then through executeQuerys, which
 * runs it and stores the result. The connection, the statement, the result vector and the error
 * text are instance state shared by these calls. closeStatements ends a run by closing the
 * statement and, when the connection came from the pool, returning it.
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

/**
 * Holds at most one prepared statement and one result structure at a time, and each execute
 * replaces both. A pool connection is fetched on the first prepare and kept until closeStatements,
 * setConnection or the three-argument execute releases it.
 */
public class CENMAN_EM_request_query_EXT_vue implements IExecutorMethod {
    /**
     * Error text collected by openConnections, closeConnections and closeStatements. Each of them
     * first resets it to empty, so it holds only the messages of the latest such call, and these
     * are then thrown inside an SQLException.
     */
    private String             strError          = null;
    private String             strMethodName     = null;
    /**
     * Must hold exactly one element, the argument block for the single query; prepare checks that
     * this block itself has 73 entries.
     */
    private Vector             vArguments        = null;        // Vector of vectors.
    /**
     * Filled by executeQuerys with one inner Vector of query name and open ResultSet; stays null
     * until the first successful run.
     */
    private Vector             vResultSet        = null;        // Vector of vectors.
    /**
     * True once a caller has injected a connection. From then on openConnections and
     * closeConnections leave the connection alone, so the caller owns it.
     */
    private boolean            bSetConnection    = false; 
    /**
     * Upper-cased language code that is written over every LAN_i18N token in the SQL before the
     * arguments are set.
     */
    private String             strLanguageUser   = null;
    /**
     * Statement from the latest prepare. Closing it in closeStatements also closes the ResultSet
     * handed out by getResultSet, because JDBC closes a statement's result sets with it.
     */
    private PreparedStatement  preparedStatement = null;

    /**
     * Pool singleton that supplies the connection named dbcenman whenever none was injected.
     */
    private Pool               refPool           = Pool.getInstance();

    /**
     * Connection the query runs on, either taken from refPool or injected through setConnection.
     */
    private Connection         conndbcenman      = null;
 

    /**
     * Keeps only the method name, the arguments and the language. The language is upper-cased
     * here, so a null language fails at once with a NullPointerException, and 'es', for example,
     * becomes 'ES'.
     */
    public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {
        this.strMethodName       = strMethod;
        this.strLanguageUser     = strLanguage.toUpperCase();
        this.vArguments          = vArgumentValues;
    }

    /**
     * A null connection is ignored, so the instance keeps whatever connection it already has.
     */
    public void setConnection(Connection conn) {
        if (conn!= null) {
            // Releases a connection this instance took from the pool before switching to the
            // caller's. If an earlier connection was also injected, bSetConnection is already true
            // and that connection is only replaced, not closed.
            this.closeConnections();
            this.conndbcenman= conn;
            this.bSetConnection = true;
        }
    }

    /**
     * Returns a one-element Vector whose entry 0 gives the query system the record limit, which
     * here is 0, matching setMaxRows(0) in prepare.
     */
    public java.util.Vector getMaxNumberOfRecords() {
        Vector vMaxNumberOfRecords = new java.util.Vector(1);

        vMaxNumberOfRecords.add(0, new Integer(0));   /* The Query: CENMAN_EM_request_query_EXT_vue, in this situation, may take an arbitrary amount of records. */
                                                      /* So, there is no limit, since it is impossible to know it in this situation. */

        return vMaxNumberOfRecords;
    }

    /**
     * The name match is exact and case-sensitive, so only the upper-case name stored by
     * executeQuerys is found; any other spelling raises NameNotFoundException with code 13. It
     * reads vResultSet, so it works only after a successful execute, and it returns the same open
     * ResultSet on every call.
     */
    public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
        if (strQueryName.equals("CENMAN_EM_REQUEST_QUERY_EXT_VUE"))
            return (ResultSet) ((Vector) this.vResultSet.get(0)).get(1);
        else
            throw new NameNotFoundException(13, strQueryName);     
    }

    /**
     * Uses 1003 as the browse mode, with the method name and arguments given to init.
     */
    public boolean execute() throws GcqsQuerySystemException {
        return execute(1003);
    }

    /**
     * Unlike the three-argument form, does not call closeStatements before preparing. SQL failures
     * from opening the connection or preparing the statement become GcqsQuerySystemException with
     * code -1, while query-system errors such as failed argument checks pass through unchanged.
     */
    public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
        try {
                prepare(nBrowseMode);
                return executeQuerys();
        } catch (GcqsQuerySystemException ex) {
            throw ex;
        } catch (SQLException ex) {
            throw new GcqsQuerySystemException(-1, ex.toString());
        }
    }

    /**
     * Same as the three-argument form, with browse mode 1003.
     */
    public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
        return execute(strMethod, vArgumentsParam, 1003);
    }

    public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
        try {
                // Closes the previous statement, together with its ResultSet, and frees a pool
                // connection before the new arguments are stored. A failure here stops the run and
                // is reported with code -1.
                this.closeStatements();
                this.strMethodName = strMethod;
                this.vArguments    = vArgumentsParam;
                this.prepare(nBrowseMode);
                return executeQuerys();
        } catch (GcqsQuerySystemException ex) {
            throw ex;
        } catch (SQLException ex) {
            throw new GcqsQuerySystemException(-1, ex.toString());
        }
    }

    /**
     * Returns the whole result structure: one inner Vector with the query name at index 0 and the
     * ResultSet at index 1, or null before any successful run.
     */
    public Vector getResults() {
        return this.vResultSet;
    }

    /**
     * Ends a run by closing the statement and then returning a pool connection. It throws
     * SQLException carrying the collected text if either step fails.
     */
    public void closeStatements() throws SQLException {
        boolean bError  = false;
        this.strError   = new String();
        try {
            if (this.preparedStatement != null)
                this.preparedStatement.close();
        } catch (SQLException  sqlex) {
            // The message keeps the driver's text, vendor error code and SQLState, so the thrown
            // SQLException carries all three.
            this.strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        // Cleared even when close failed, so a later call does not try to close the same statement
        // again.
        this.preparedStatement = null;
        // Because of the short-circuit, the connection is released only when the statement closed
        // without error. After a statement error the thrown message is the statement's; after a
        // release error it is the text closeConnections wrote, since closeConnections resets
        // strError before filling it.
        if (bError == false && this.closeConnections() == true)
            return;
        else
            throw new SQLException(this.strError);
    }

    /**
     * Validates the argument block, makes sure a connection exists, builds the SQL text with every
     * argument written into it, and prepares the statement in the field.
     */
    private void prepare(int nBrowseMode) throws SQLException
                  ,GcqsQuerySystemException {
        Vector vQueryArgument  = null;
        String sqlQuery        = null;
        // Set before each cast below so that the ClassCastException handler can tell whether an
        // array or a single String was expected at the failing position.
        boolean bExpectedTypeArgumentIsArray = false;
        
        // Execution argument check.
        if (this.vArguments.size() != 1)
            throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");

        // Fetches a pool connection if none is held. On failure the pool's error text becomes the
        // SQLException message, which execute reports with code -1.
        if (this.openConnections() == false) {
            throw new SQLException(this.strError);
        }

        // Selects each work request with its lookups: document count, plant name, requester,
        // element, inventory, responsible person, external work order and translated descriptions.
        // The (+) markers make responsible person, work type, external work order and inventory
        // Oracle outer joins, so requests without them still appear with nulls. Requester user and
        // element are inner joins, so requests without a match there are dropped. Rows are ordered
        // by plant name, then by request number descending.
        sqlQuery = "SELECT CENMAN_EM_SOLICITUD_TRABAJO.ID_SOLICITUD "  
                     + ", " 
                     + " (SELECT COUNT(*) "
                     + " FROM CENBDT_DOC_ENTIDADES_DOCUM " 
                     + " WHERE ID_TIPO_ENTIDAD = (SELECT ID_TIPO_ENTIDAD FROM CENBDT_DOC_TIPO_ENTIDAD "
                     + " WHERE COD_TIPO_ENTIDAD = 'MAN_SOL') " 
                     + " AND ID_ENTIDAD = CENMAN_EM_SOLICITUD_TRABAJO.ID_SOLICITUD) AS NUM_DOCS"
                     + ", "
                     + " (SELECT NOM_FUNCIONAL "
                     + " FROM CENBDE_V_ELEMENTOS "
                     + " WHERE CENMAN_EM_SOLICITUD_TRABAJO.ID_PLANTA = CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS "
                     + " ) AS PLANTA "
                     + ", " 
                     + " CENMAN_EM_SOLICITUD_TRABAJO.NUM_SOLICITUD " 
                     + ", " 
                     + " CENMAN_EM_SOLICITUD_TRABAJO.DES_SOLICITUD " 
                     + ", " 
                     + " CENMAN_EM_SOLICITUD_TRABAJO.BREAKDOWN"
                     + ", "
                     + " CENMAN_EM_SOLICITUD_TRABAJO.HIDDEN_FAILURE" 
                     + ", " 
                     + " CENMAN_EM_SOLICITUD_TRABAJO.DES_SOLICITUD_X " 
                     + ", " 
                     + " CENMAN_EM_SOLICITUD_TRABAJO.DES_TRABAJO_X " 
                     + ", " 
                     + " CENMAN_EM_SOLICITUD_TRABAJO.ID_TIPO_TBJO " 
                     + ", " 
                     + " CENMAN_EM_TIPO_TBJO.DES_TIPO_TBJO " 
                     + ", " 
                     + " CENMAN_EM_SOLICITUD_TRABAJO.ID_SECUENCIAL_ELEMENTOS " 
                     + ", " 
                     + " CENBDE_V_ELEMENTOS.COD_FUNCIONAL AS COD_FUNCIONAL " 
                     + ", " 
                     + " CENBDE_V_ELEMENTOS.NOM_FUNCIONAL AS NOM_FUNCIONAL " 
                     + ", " 
                     + " CENMAN_EM_SOLICITUD_TRABAJO.ID_SECUENCIAL_INVENTARIO " 
                     + ", " 
                     + " CENBDE_V_INVENTARIO.COD_INVENTARIO " 
                     + ", " 
                     + " CENBDE_V_ELEMENTOS.ITEM_F AS ITEM " 
                     + ", " 
                     + " CENMAN_EM_SOLICITUD_TRABAJO.COD_SOLICITANTE " 
                     + ", " 
                     + " CENBDT_V_USUARIOS.DESCRIPCION AS DES_SOLICITANTE " 
                     + ", " 
                     + " CENMAN_EM_SOLICITUD_TRABAJO.COD_SERV_SOLIC " 
                     + ", " 
                     + " CENBDT_TRASLATE_TEXT((SELECT DESCRIPCION "
                     + " FROM TABLE (CAST (CENMAN_F_GET_MAINT_GROUP((CENMAN_EM_SOLICITUD_TRABAJO.ID_SECUENCIAL_ELEMENTOS)) AS CENBDT_V_EM_SERVICIOS_T_TABLE))"
                     + " WHERE CODIGO = CENMAN_EM_SOLICITUD_TRABAJO.COD_SERV_SOLIC" 
                     + "), 'LAN_i18N') AS DES_SERV_SOLIC " 
                     + ", " 
                     + " CENMAN_EM_SOLICITUD_TRABAJO.COD_ESTADO " 
                     + ", " 
                     + " CENBDT_TRASLATE_VIEWID('M0S', 'DES', CENMAN_EM_SOLICITUD_TRABAJO.COD_ESTADO, 'LAN_i18N') AS DES_ESTADO" 
                     + ", " 
                     + " CENMAN_EM_SOLICITUD_TRABAJO.FEC_DETECCION " 
                     + ", " 
                     + " CENMAN_EM_SOLICITUD_TRABAJO.FEC_SOLICITUD " 
                     + ", " 
                     + " CENMAN_EM_SOLICITUD_TRABAJO.NOM_CONTACTO " 
                     + ", " 
                     + " CENMAN_EM_SOLICITUD_TRABAJO.E_MAIL " 
                     + ", " 
                     + " CENMAN_EM_SOLICITUD_TRABAJO.FEC_ACEPTACION " 
                     + ", " 
                     + " CENMAN_EM_SOLICITUD_TRABAJO.FEC_ANULACION " 
                     + ", " 
                     + " CENMAN_EM_SOLICITUD_TRABAJO.COD_PRIORIDAD " 
                     + ", " 
                     + " CENBDT_TRASLATE_VIEWID('M0D', 'DES', CENMAN_EM_SOLICITUD_TRABAJO.COD_PRIORIDAD, 'LAN_i18N') AS DES_PRIORIDAD" 
                     + ", " 
                     + " CENMAN_EM_SOLICITUD_TRABAJO.COD_SERV_EJEC " 
                     + ", " 
                     + " CENBDT_TRASLATE_TEXT((SELECT descripcion " 
                     + " FROM TABLE (CAST (CENMAN_F_GET_MAINT_GROUP((CENMAN_EM_SOLICITUD_TRABAJO.ID_SECUENCIAL_ELEMENTOS)) AS CENBDT_V_EM_SERVICIOS_T_TABLE))"
                     + " WHERE codigo = CENMAN_EM_SOLICITUD_TRABAJO.COD_SERV_EJEC" 
                     + "), 'LAN_i18N') AS DES_SERV_EJEC " 
                     + ", " 
                     + " CENMAN_EM_SOLICITUD_TRABAJO.COD_EQUIP_TBJO " 
                     + ", " 
                     + " CENBDT_TRASLATE_VIEWID('M09', 'DES', CENMAN_EM_SOLICITUD_TRABAJO.COD_EQUIP_TBJO, 'LAN_i18N') AS DES_EQUIP_TBJO" 
                     + ", " 
                     + " CENMAN_EM_SOLICITUD_TRABAJO.ID_RESPONSABLE " 
                     + ", " 
                     + " CENMAN_PERSONAL.COD_PERSONAL AS COD_RESPONSABLE " 
                     + ", " 
                     + " CENMAN_PERSONAL.NOMBRE AS DES_RESPONSABLE " 
                     + ", " 
                     + " CENMAN_EM_SOLICITUD_TRABAJO.COD_CONDIC_OP " 
                     + ", " 
                     + " CENBDT_TRASLATE_VIEWID('M0C', 'DES', CENMAN_EM_SOLICITUD_TRABAJO.COD_CONDIC_OP, 'LAN_i18N') AS DES_CONDIC_OP" 
                     + ", " 
                     + " CENMAN_EM_SOLICITUD_TRABAJO.FLG_DESCARGO " 
                     + ", " 
                     + " CENMAN_EM_SOLICITUD_TRABAJO.FEC_PREV_INICIO " 
                     + ", " 
                     + " CENMAN_EM_SOLICITUD_TRABAJO.FEC_PREV_FINAL " 
                     + ", " 
                     + " CENMAN_EM_SOLICITUD_TRABAJO.OBSERVACIONES " 
                     + ", " 
                     + " CENMAN_EM_SOLICITUD_TRABAJO.TELEFONO " 
                     + ", " 
                     + " CENMAN_EM_SOLICITUD_TRABAJO.OPTIMIST_LOCK " 
                     + ", " 
                     + " CENMAN_EM_OT_EXTERNAS.NUM_OT_EXT AS NUM_OT" 
                     + ", " 
                     + " DECODE ( comentarios , NULL , 0 , 1 ) AS TIENE_COMENTARIOS" 
                     + ", " 
                     + " CENMAN_EM_SOLICITUD_TRABAJO.ID_SOLICITUD_PADRE " 
                     + ", " 
                     + " (SELECT EST.NUM_SOLICITUD FROM CENMAN_EM_SOLICITUD_TRABAJO EST WHERE EST.ID_SOLICITUD = CENMAN_EM_SOLICITUD_TRABAJO.ID_SOLICITUD_PADRE) AS NUM_SOLICITUD_PADRE" 
                     + ", " 
                     + " CENMAN_EM_SOLICITUD_TRABAJO.COMENTARIOS " 
                     + ", " 
                     + " (SELECT id_sol_incidencia " 
                     + " FROM cenman_em_sol_incidencia_dis " 
                     + " WHERE id_solicitud = cenman_em_solicitud_trabajo.id_solicitud " 
                     + " ) AS id_sol_incidencia " 
                     + ", "
                     + " cenman_em_solicitud_trabajo.flg_principal" 
                     + ", "
                     + " CENMAN_EM_OT_EXTERNAS.COD_ESTADO_EXT AS COD_ESTADO_OT_EXT"
                     + ", "
                     + " CENBDT_TRASLATE_VIEWID('M2X', 'DES', CENMAN_EM_OT_EXTERNAS.COD_ESTADO_EXT, 'LAN_i18N') AS DES_ESTADO_OT_EXT"
                     + ", "
                     + " CENMAN_EM_SOLICITUD_TRABAJO.SR_NUMBER_MAXIMO"
                     + ", "
                     + " CENMAN_EM_SOLICITUD_TRABAJO.SR_ESTADO_MAXIMO"
                     + ", "
                     + " CENBDT_TRASLATE_VIEWID('M3D', 'DES', CENMAN_EM_SOLICITUD_TRABAJO.SR_ESTADO_MAXIMO, 'LAN_i18N') AS DES_SR_ESTADO_MAXIMO "
                     + ","
                     + " WO_SCHEDULING"
                     + ","
                     + " CENBDT_TRASLATE_VIEWID('M3F', 'DES', CENMAN_EM_SOLICITUD_TRABAJO.WO_SCHEDULING, 'LAN_i18N') AS DES_WO_SCHEDULING  " 
                    + " FROM CENMAN_EM_SOLICITUD_TRABAJO " 
                     + ", " 
                     + " CENBDE_V_INVENTARIO " 
                     + ", " 
                     + " CENBDE_V_ELEMENTOS " 
                     + ", " 
                     + " CENBDT_V_USUARIOS " 
                     + ", " 
                     + " CENMAN_PERSONAL " 
                     + ", " 
                     + " CENMAN_EM_TIPO_TBJO " 
                     + ", " 
                     + " CENMAN_EM_OT_EXTERNAS "
                     + " WHERE ( CENMAN_EM_SOLICITUD_TRABAJO.ID_RESPONSABLE = CENMAN_PERSONAL.ID_PERSONAL ( + ) ) " 
                     + " AND ( CENMAN_EM_SOLICITUD_TRABAJO.ID_TIPO_TBJO = CENMAN_EM_TIPO_TBJO.ID_TIPO_TBJO ( + ) ) " 
                     + " AND ( CENMAN_EM_SOLICITUD_TRABAJO.ID_OT_ASOC = CENMAN_EM_OT_EXTERNAS.ID_OT_EXT ( + ) ) " 
                     + " AND ( CENMAN_EM_SOLICITUD_TRABAJO.COD_SOLICITANTE = CENBDT_V_USUARIOS.CODIGO ) " 
                     + " AND ( CENMAN_EM_SOLICITUD_TRABAJO.ID_SECUENCIAL_ELEMENTOS = CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS ) " 
                     + " AND ( CENMAN_EM_SOLICITUD_TRABAJO.ID_SECUENCIAL_INVENTARIO = CENBDE_V_INVENTARIO.ID_SECUENCIAL_INVENTARIO ( + ) ) " 
                     + " AND ( CENMAN_EM_SOLICITUD_TRABAJO.NUM_SOLICITUD = ? " 
                     + " OR 0 = ? ) " 
                     + " AND ( UPPER ( CENMAN_EM_SOLICITUD_TRABAJO.DES_SOLICITUD ) LIKE UPPER ( ? ) " 
                     + " OR 0 = ? ) " 
                     + " AND ( CENMAN_EM_SOLICITUD_TRABAJO.COD_PRIORIDAD = ? " 
                     + " OR 0 = ? ) " 
                     + " AND ( CENMAN_EM_SOLICITUD_TRABAJO.COD_SOLICITANTE = ? " 
                     + " OR 0 = ? ) " 
                     + " AND ( CENMAN_EM_SOLICITUD_TRABAJO.COD_EQUIP_TBJO = ? " 
                     + " OR 0 = ? ) " 
                     + " AND ( CENMAN_EM_SOLICITUD_TRABAJO.COD_SERV_SOLIC = ? " 
                     + " OR 0 = ? ) " 
                     + " AND ( CENMAN_EM_SOLICITUD_TRABAJO.FEC_DETECCION >= ? " 
                     + " OR 0 = ? ) " 
                     + " AND ( CENMAN_EM_SOLICITUD_TRABAJO.FEC_DETECCION <= ? " 
                     + " OR 0 = ? ) " 
                     + " AND ( ( CENMAN_EM_SOLICITUD_TRABAJO.ID_TIPO_TBJO = ? " 
                     + " OR CENMAN_EM_SOLICITUD_TRABAJO.ID_TIPO_TBJO = ? " 
                     + " OR CENMAN_EM_SOLICITUD_TRABAJO.ID_TIPO_TBJO = ? " 
                     + " OR CENMAN_EM_SOLICITUD_TRABAJO.ID_TIPO_TBJO = ? " 
                     + " OR CENMAN_EM_SOLICITUD_TRABAJO.ID_TIPO_TBJO = ? ) " 
                     + " OR 0 = ? ) " 
                     + " AND ( ( CENMAN_EM_SOLICITUD_TRABAJO.COD_SERV_EJEC = ? " 
                     + " OR CENMAN_EM_SOLICITUD_TRABAJO.COD_SERV_EJEC = ? " 
                     + " OR CENMAN_EM_SOLICITUD_TRABAJO.COD_SERV_EJEC = ? " 
                     + " OR CENMAN_EM_SOLICITUD_TRABAJO.COD_SERV_EJEC = ? " 
                     + " OR CENMAN_EM_SOLICITUD_TRABAJO.COD_SERV_EJEC = ? ) " 
                     + " OR 0 = ? ) " 
                     + " AND ( ( ( ( CENMAN_EM_SOLICITUD_TRABAJO.COD_ESTADO = ? ) " 
                     + " AND ( CENMAN_EM_SOLICITUD_TRABAJO.FEC_SOLICITUD >= ? " 
                     + " OR 0 = ? ) " 
                     + " AND ( CENMAN_EM_SOLICITUD_TRABAJO.FEC_SOLICITUD <= ? " 
                     + " OR 0 = ? ) ) " 
                     + " OR ( ( CENMAN_EM_SOLICITUD_TRABAJO.COD_ESTADO = ? ) " 
                     + " AND ( CENMAN_EM_SOLICITUD_TRABAJO.FEC_ACEPTACION >= ? " 
                     + " OR 0 = ? ) " 
                     + " AND ( CENMAN_EM_SOLICITUD_TRABAJO.FEC_ACEPTACION <= ? " 
                     + " OR 0 = ? ) ) " 
                     + " OR ( ( CENMAN_EM_SOLICITUD_TRABAJO.COD_ESTADO = ? ) " 
                     + " AND ( CENMAN_EM_SOLICITUD_TRABAJO.FEC_ANULACION >= ? " 
                     + " OR 0 = ? ) " 
                     + " AND ( CENMAN_EM_SOLICITUD_TRABAJO.FEC_ANULACION <= ? " 
                     + " OR 0 = ? ) ) ) " 
                     + " OR 0 = ? ) " 
                     + " AND ( CENBDE_V_INVENTARIO.COD_INVENTARIO LIKE ? " 
                     + " OR 0 = ? ) " 
                     + " AND ( CENBDE_V_ELEMENTOS.ITEM_F LIKE ? " 
                     + " OR 0 = ? ) " 
                     + " AND ( CENMAN_EM_SOLICITUD_TRABAJO.ID_SECUENCIAL_ELEMENTOS IN (SELECT ID_SECUENCIAL_ELEMENTOS " 
                     + " FROM CENBDE_V_ELEMENTOS " 
                     + " START WITH CENBDE_V_ELEMENTOS.COD_FUNCIONAL LIKE ? " 
                     + " CONNECT BY PRIOR COD_FUNCIONAL=COD_FUNCIONAL_PADRE " 
                     + " AND 1 = ? " 
                     + " ) )" 
                     + " AND ( UPPER ( CENBDT_V_USUARIOS.DESCRIPCION ) LIKE UPPER ( ? ) " 
                     + " OR 0 = ? ) " 
                     + " AND ( CENMAN_EM_OT_EXTERNAS.NUM_OT_EXT = ? " 
                     + " OR 0 = ? ) " 
                     + " AND ( DECODE ( COMENTARIOS , NULL , 0 , 1 ) = ? " 
                     + " OR 0 = ? ) "
                     + " AND ( CENMAN_EM_OT_EXTERNAS.COD_ESTADO_EXT IN (? )" 
                     + " OR 0 = ? ) "
                     + " AND ( CENMAN_EM_OT_EXTERNAS.COD_ESTADO_EXT IN (select CODIGO from CENBDT_V_EM_ESTADO_OT_EXT WHERE COD_ALTER = '1')" 
                     + " OR 0 = ? ) "
                    + " AND (0 = ? OR CENMAN_EM_SOLICITUD_TRABAJO.SR_ESTADO_MAXIMO = ? ) "
                     + " AND (0 = ? OR CENMAN_EM_SOLICITUD_TRABAJO.WO_SCHEDULING = ? ) "
                     + " AND (0 = ? OR CENMAN_EM_SOLICITUD_TRABAJO.BREAKDOWN = ? ) "
                     + " AND (0 = ? OR CENMAN_EM_SOLICITUD_TRABAJO.HIDDEN_FAILURE = ? ) "
                     + " AND (0 = ? OR CENMAN_EM_SOLICITUD_TRABAJO.COD_SERV_EJEC = ? ) "
                     + " AND (0 = ? OR CENMAN_EM_SOLICITUD_TRABAJO.COD_SISTEMA_EXTERNO = ? OR CENMAN_EM_SOLICITUD_TRABAJO.COD_SISTEMA_EXTERNO IS NULL ) "
                     + " AND (0=? OR CENMAN_EM_SOLICITUD_TRABAJO.SR_NUMBER_MAXIMO = ? ) "
                     + " ORDER BY PLANTA " 
                     + ", " 
                     + " NUM_SOLICITUD DESC" ;
        
        // Replaces every 'LAN_i18N' literal with the user's language, so with ES each translation
        // call gets 'ES' as its last argument. This runs before the arguments are put into the
        // text, so argument values are never rewritten by it.
        sqlQuery = CENMAN_EM_request_query_EXT_vue.replaceLanguage(sqlQuery, "LAN_i18N", this.strLanguageUser);
        vQueryArgument = (Vector) this.vArguments.get(0);
        // The block must hold exactly 73 entries, one per ? mark in the SQL; any other size fails
        // with code 1 before any value is read. Most filters come as a value plus a switch: in
        // NUM_SOLICITUD = ? OR 0 = ?, passing "0" as the switch makes the OR true and turns the
        // filter off, while a switch such as "1" keeps only rows whose request number equals the
        // value.
        if (vQueryArgument.size() != 73) {
            throw new GcqsQuerySystemException(1, "Invalid number of arguments");
        }
        try {
            // Each setArgument call puts entry i of the block at the i-th ? mark. The third
            // argument is 0 or 1 per position and must be kept as written; it is 0 at every LIKE
            // pattern and 1 at every TO_DATE expression.
            PatternTemplateSQL patternTemplate = new PatternTemplateSQL(sqlQuery);
            bExpectedTypeArgumentIsArray = false; patternTemplate.setArgument(0, (String)vQueryArgument.get(0), 1);
            bExpectedTypeArgumentIsArray = false; patternTemplate.setArgument(1, (String)vQueryArgument.get(1), 1);
            // Entry 2 is a LIKE pattern compared case-insensitively with the description, so
            // wildcards such as % must be part of the value; entry 3 is its switch.
            bExpectedTypeArgumentIsArray = false; patternTemplate.setArgument(2, (String)vQueryArgument.get(2), 0);
            bExpectedTypeArgumentIsArray = false; patternTemplate.setArgument(3, (String)vQueryArgument.get(3), 1);
            // Entries 4 to 11 are value-and-switch pairs for priority, requester code, work team
            // and requesting service.
            bExpectedTypeArgumentIsArray = false; patternTemplate.setArgument(4, (String)vQueryArgument.get(4), 0);
            bExpectedTypeArgumentIsArray = false; patternTemplate.setArgument(5, (String)vQueryArgument.get(5), 1);
            bExpectedTypeArgumentIsArray = false; patternTemplate.setArgument(6, (String)vQueryArgument.get(6), 0);
            bExpectedTypeArgumentIsArray = false; patternTemplate.setArgument(7, (String)vQueryArgument.get(7), 1);
            bExpectedTypeArgumentIsArray = false; patternTemplate.setArgument(8, (String)vQueryArgument.get(8), 0);
            bExpectedTypeArgumentIsArray = false; patternTemplate.setArgument(9, (String)vQueryArgument.get(9), 1);
            bExpectedTypeArgumentIsArray = false; patternTemplate.setArgument(10, (String)vQueryArgument.get(10), 0);
            bExpectedTypeArgumentIsArray = false; patternTemplate.setArgument(11, (String)vQueryArgument.get(11), 1);
            // Entries 12 and 14 bound the detection date, with 13 and 15 as their switches. Each
            // value is wrapped in TO_DATE with a date-only format after escapeLiteral doubles its
            // quotes, so a value a'b is written as 'a''b'. A null entry becomes the text null
            // inside TO_DATE.
            bExpectedTypeArgumentIsArray = false; patternTemplate.setArgument(12, "TO_DATE('" + escapeLiteral((String)vQueryArgument.get(12)) + "', 'YYYY-MM-DD')", 1);
            bExpectedTypeArgumentIsArray = false; patternTemplate.setArgument(13, (String)vQueryArgument.get(13), 1);
            bExpectedTypeArgumentIsArray = false; patternTemplate.setArgument(14, "TO_DATE('" + escapeLiteral((String)vQueryArgument.get(14)) + "', 'YYYY-MM-DD')", 1);
            bExpectedTypeArgumentIsArray = false; patternTemplate.setArgument(15, (String)vQueryArgument.get(15), 1);
            // Entries 16 to 20 are five work types joined by OR, so a row matches if its type
            // equals any of them; entry 21 switches the whole group off.
            bExpectedTypeArgumentIsArray = false; patternTemplate.setArgument(16, (String)vQueryArgument.get(16), 1);
            bExpectedTypeArgumentIsArray = false; patternTemplate.setArgument(17, (String)vQueryArgument.get(17), 1);
            bExpectedTypeArgumentIsArray = false; patternTemplate.setArgument(18, (String)vQueryArgument.get(18), 1);
            bExpectedTypeArgumentIsArray = false; patternTemplate.setArgument(19, (String)vQueryArgument.get(19), 1);
            bExpectedTypeArgumentIsArray = false; patternTemplate.setArgument(20, (String)vQueryArgument.get(20), 1);
            bExpectedTypeArgumentIsArray = false; patternTemplate.setArgument(21, (String)vQueryArgument.get(21), 1);
            // Entries 22 to 26 are five executing services in the same OR form, switched off as a
            // group by entry 27.
            bExpectedTypeArgumentIsArray = false; patternTemplate.setArgument(22, (String)vQueryArgument.get(22), 0);
            bExpectedTypeArgumentIsArray = false; patternTemplate.setArgument(23, (String)vQueryArgument.get(23), 0);
            bExpectedTypeArgumentIsArray = false; patternTemplate.setArgument(24, (String)vQueryArgument.get(24), 0);
            bExpectedTypeArgumentIsArray = false; patternTemplate.setArgument(25, (String)vQueryArgument.get(25), 0);
            bExpectedTypeArgumentIsArray = false; patternTemplate.setArgument(26, (String)vQueryArgument.get(26), 0);
            bExpectedTypeArgumentIsArray = false; patternTemplate.setArgument(27, (String)vQueryArgument.get(27), 1);
            // Entries 28 to 43 form the state filter. A row passes if it is in state 28 with its
            // request date inside 29..32, or in state 33 with its acceptance date inside 34..37,
            // or in state 38 with its cancellation date inside 39..42. For example, with 43 = "1",
            // 30 = "0" and 32 = "1", the first branch keeps only rows in state 28 whose request
            // date is not after entry 31.
            bExpectedTypeArgumentIsArray = false; patternTemplate.setArgument(28, (String)vQueryArgument.get(28), 0);
            // These state dates use a TO_DATE format that includes the time of day, unlike the
            // date-only format of the detection dates at 12 and 14.
            bExpectedTypeArgumentIsArray = false; patternTemplate.setArgument(29, "TO_DATE('" + escapeLiteral((String)vQueryArgument.get(29)) + "', 'YYYY-MM-DD HH24:MI:SS.???')", 1);
            bExpectedTypeArgumentIsArray = false; patternTemplate.setArgument(30, (String)vQueryArgument.get(30), 1);
            bExpectedTypeArgumentIsArray = false; patternTemplate.setArgument(31, "TO_DATE('" + escapeLiteral((String)vQueryArgument.get(31)) + "', 'YYYY-MM-DD HH24:MI:SS.???')", 1);
            bExpectedTypeArgumentIsArray = false; patternTemplate.setArgument(32, (String)vQueryArgument.get(32), 1);
            bExpectedTypeArgumentIsArray = false; patternTemplate.setArgument(33, (String)vQueryArgument.get(33), 0);
            bExpectedTypeArgumentIsArray = false; patternTemplate.setArgument(34, "TO_DATE('" + escapeLiteral((String)vQueryArgument.get(34)) + "', 'YYYY-MM-DD HH24:MI:SS.???')", 1);
            bExpectedTypeArgumentIsArray = false; patternTemplate.setArgument(35, (String)vQueryArgument.get(35), 1);
            bExpectedTypeArgumentIsArray = false; patternTemplate.setArgument(36, "TO_DATE('" + escapeLiteral((String)vQueryArgument.get(36)) + "', 'YYYY-MM-DD HH24:MI:SS.???')", 1);
            bExpectedTypeArgumentIsArray = false; patternTemplate.setArgument(37, (String)vQueryArgument.get(37), 1);
            bExpectedTypeArgumentIsArray = false; patternTemplate.setArgument(38, (String)vQueryArgument.get(38), 0);
            bExpectedTypeArgumentIsArray = false; patternTemplate.setArgument(39, "TO_DATE('" + escapeLiteral((String)vQueryArgument.get(39)) + "', 'YYYY-MM-DD HH24:MI:SS.???')", 1);
            bExpectedTypeArgumentIsArray = false; patternTemplate.setArgument(40, (String)vQueryArgument.get(40), 1);
            bExpectedTypeArgumentIsArray = false; patternTemplate.setArgument(41, "TO_DATE('" + escapeLiteral((String)vQueryArgument.get(41)) + "', 'YYYY-MM-DD HH24:MI:SS.???')", 1);
            bExpectedTypeArgumentIsArray = false; patternTemplate.setArgument(42, (String)vQueryArgument.get(42), 1);
            // Entry 43 set to "0" turns off all three state branches together, whatever the state
            // codes and date switches are.
            bExpectedTypeArgumentIsArray = false; patternTemplate.setArgument(43, (String)vQueryArgument.get(43), 1);
            // Entries 44 and 46 are LIKE patterns on the inventory code and the element item,
            // switched by 45 and 47. Inventory is outer-joined, so a request without inventory has
            // a null code and fails the LIKE unless 45 is "0".
            bExpectedTypeArgumentIsArray = false; patternTemplate.setArgument(44, (String)vQueryArgument.get(44), 0);
            bExpectedTypeArgumentIsArray = false; patternTemplate.setArgument(45, (String)vQueryArgument.get(45), 1);
            bExpectedTypeArgumentIsArray = false; patternTemplate.setArgument(46, (String)vQueryArgument.get(46), 0);
            bExpectedTypeArgumentIsArray = false; patternTemplate.setArgument(47, (String)vQueryArgument.get(47), 1);
            // Entry 48 has no switch: it is the START WITH pattern of a CONNECT BY walk over
            // element codes. A request's element must match it or, when entry 49 is "1", lie
            // anywhere below a matching element through the COD_FUNCIONAL_PADRE links; with any
            // other value at 49, only the matching elements themselves count.
            bExpectedTypeArgumentIsArray = false; patternTemplate.setArgument(48, (String)vQueryArgument.get(48), 0);
            bExpectedTypeArgumentIsArray = false; patternTemplate.setArgument(49, (String)vQueryArgument.get(49), 1);
            // Entry 50 matches the requester's description case-insensitively, switched by 51.
            bExpectedTypeArgumentIsArray = false; patternTemplate.setArgument(50, (String)vQueryArgument.get(50), 0);
            bExpectedTypeArgumentIsArray = false; patternTemplate.setArgument(51, (String)vQueryArgument.get(51), 1);
            // Entry 52 is the external work order number, with switch 53. That table is
            // outer-joined, so requests without an external order pass only when 53 is "0".
            bExpectedTypeArgumentIsArray = false; patternTemplate.setArgument(52, (String)vQueryArgument.get(52), 0);
            bExpectedTypeArgumentIsArray = false; patternTemplate.setArgument(53, (String)vQueryArgument.get(53), 1);
            // Entry 54 is compared with the 0/1 flag that DECODE derives from COMENTARIOS, so "1"
            // keeps requests with comments and "0" those without, unless switch 55 is "0".
            bExpectedTypeArgumentIsArray = false; patternTemplate.setArgument(54, (String)vQueryArgument.get(54), 1);
            bExpectedTypeArgumentIsArray = false; patternTemplate.setArgument(55, (String)vQueryArgument.get(55), 1);
           // Entry 56 must be a String array that fills the IN list of external order states. The
           // flag is set to true before the cast so a non-array value reports code 11, and an
           // empty array is refused with code 19 before it reaches the template.
           bExpectedTypeArgumentIsArray = true; if (((String[])(String[])vQueryArgument.get(56)).length == 0)
               throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
           
           patternTemplate.setArgumentArray(56, (String[])(String[])vQueryArgument.get(56), 0);
            // Entry 57 switches the IN list off. Entry 58, when not "0", keeps only external order
            // states whose code has COD_ALTER '1' in the state view.
            bExpectedTypeArgumentIsArray = false; patternTemplate.setArgument(57, (String)vQueryArgument.get(57), 1);
            bExpectedTypeArgumentIsArray = false; patternTemplate.setArgument(58, (String)vQueryArgument.get(58), 1);
            // From entry 59 on, each pair puts the switch first, so 59, 61, 63, 65, 67, 69 and 71
            // are the switches for values 60, 62, 64, 66, 68, 70 and 72: maximum SR state,
            // scheduling, breakdown, hidden failure, executing service, external system and
            // maximum SR number.
            bExpectedTypeArgumentIsArray = false; patternTemplate.setArgument(59, (String)vQueryArgument.get(59), 1);
            bExpectedTypeArgumentIsArray = false; patternTemplate.setArgument(60, (String)vQueryArgument.get(60), 0);
            bExpectedTypeArgumentIsArray = false; patternTemplate.setArgument(61, (String)vQueryArgument.get(61), 0);
            bExpectedTypeArgumentIsArray = false; patternTemplate.setArgument(62, (String)vQueryArgument.get(62), 0);
            bExpectedTypeArgumentIsArray = false; patternTemplate.setArgument(63, (String)vQueryArgument.get(63), 1);
            bExpectedTypeArgumentIsArray = false; patternTemplate.setArgument(64, (String)vQueryArgument.get(64), 1);
            bExpectedTypeArgumentIsArray = false; patternTemplate.setArgument(65, (String)vQueryArgument.get(65), 1);
            bExpectedTypeArgumentIsArray = false; patternTemplate.setArgument(66, (String)vQueryArgument.get(66), 1);
            bExpectedTypeArgumentIsArray = false; patternTemplate.setArgument(67, (String)vQueryArgument.get(67), 1);
            bExpectedTypeArgumentIsArray = false; patternTemplate.setArgument(68, (String)vQueryArgument.get(68), 0);
            // The external-system filter at 69 and 70 also lets through rows whose
            // COD_SISTEMA_EXTERNO is null, so requests without an external system are never
            // excluded by it.
            bExpectedTypeArgumentIsArray = false; patternTemplate.setArgument(69, (String)vQueryArgument.get(69), 1);
            bExpectedTypeArgumentIsArray = false; patternTemplate.setArgument(70, (String)vQueryArgument.get(70), 0);
            bExpectedTypeArgumentIsArray = false; patternTemplate.setArgument(71, (String)vQueryArgument.get(71), 1);
            bExpectedTypeArgumentIsArray = false; patternTemplate.setArgument(72, (String)vQueryArgument.get(72), 0);
            try {
                // The complete text, with all 73 values written in, is what gets prepared. No JDBC
                // parameters are bound afterwards, and the new statement replaces the field's
                // previous value.
                this.preparedStatement = this.conndbcenman.prepareStatement(patternTemplate.getCompleteForm());
                // In JDBC, 0 means no row limit, in line with getMaxNumberOfRecords.
                this.preparedStatement.setMaxRows(0);
            } catch (NotEnoughArgumentsException neaex) {
                // A template that still lacks arguments surfaces as an SQLException, which execute
                // reports with code -1.
                throw new SQLException(neaex.toString());
            }
        } catch (ClassCastException ex) {
            // A wrong element type at any position lands here. Code 11 means an array was expected
            // at the failing position and code 12 a single String, decided by the flag set just
            // before that cast.
            throw new GcqsQuerySystemException((bExpectedTypeArgumentIsArray)?11:12, ((bExpectedTypeArgumentIsArray)?"An array value":"A primitive value") + " was expected");
        }        
    }

    /**
     * Doubles each single quote so the value can sit inside a quoted SQL literal; for example,
     * it's becomes it''s. A null value becomes the four-letter text null through String.valueOf.
     */
    private static String escapeLiteral(String value) {
        return replaceLanguage(String.valueOf(value), "'", "''");
    }

    /**
     * Replaces every non-overlapping occurrence of aOldPattern from left to right; for example,
     * replacing aa in aaa with b gives ba. The search resumes in aInput just past each match, so
     * inserted text is never searched again.
     */
    public static String replaceLanguage (String aInput, String aOldPattern, String aNewPattern) {
        // An empty pattern would be found at every index without moving startIdx, so the loop
        // would never end; the input is returned unchanged instead.
        if ( aOldPattern.equals("") ) {
            return aInput;
        }

        final StringBuffer result = new StringBuffer();
        int startIdx = 0;
        int idxOld = 0;
        while ( (idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0 ) {
            result.append( aInput.substring(startIdx, idxOld) );
            result.append( aNewPattern );
            startIdx = idxOld + aOldPattern.length();
        }
        // Appends the tail after the last match, or the whole input when nothing matched.
        result.append( aInput.substring(startIdx) );

        return result.toString();
    }

    /**
     * Returns false, with the pool's message in strError, when no connection can be obtained. An
     * injected connection, or one already held, is used without asking the pool.
     */
    private boolean openConnections() {
        boolean bOk = true;
        this.strError = new String();
        if (!this.bSetConnection ) {
            try {
                  // A held pool connection is kept across runs of execute(int), so only the first
                  // such run fetches one.
                  if (this.conndbcenman == null)
                      this.conndbcenman = this.refPool.getConnection("dbcenman", "CENMAN_EM_request_query_EXT_vue");
            } catch (Exception excp) {
                this.strError += "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
        }
        return bOk;
    }

    /**
     * Releases only connections this instance took from the pool; an injected connection is left
     * to its owner and stays set.
     */
    private boolean closeConnections() {
        boolean bOk = true;
        this.strError  = new String();
        if (!this.bSetConnection ) {
            try {
                if (this.conndbcenman != null)
                    this.refPool.freeConnection("dbcenman", "CENMAN_EM_request_query_EXT_vue", this.conndbcenman);
            } catch (Exception excp) {
                this.strError += "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
            // Cleared even when freeing failed, so the next openConnections asks the pool for a
            // fresh connection.
            this.conndbcenman = null;
        }
        return bOk;
    }

    /**
     * Runs the prepared statement and stores its ResultSet, paired with the query name, in the
     * layout that getResultSet and getResults read.
     */
    private boolean executeQuerys() throws GcqsQuerySystemException{
        try {
           Vector vResultSetAux = new Vector(1);
           Vector vResultSetQuery = new Vector(2);
           vResultSetQuery.add(0, "CENMAN_EM_REQUEST_QUERY_EXT_VUE");
           vResultSetQuery.add(1, this.preparedStatement.executeQuery());
           vResultSetAux.add(0,vResultSetQuery);
           // vResultSet is replaced only after executeQuery returns, so a failed run leaves it as
           // it was.
           this.vResultSet = vResultSetAux;
            return true;

        } catch (SQLException sqlex) {
            // SQL errors from the run are reported with code -1.
            throw new GcqsQuerySystemException(-1, sqlex.toString());
        } catch (Exception ex) {
            // Any other failure, such as a missing statement, is reported with code -2.
            throw new GcqsQuerySystemException(-2, ex.toString());
        }
    }
}
