/*
 * Runs a three-part search over work orders for a mobile view. On execute it prepares three
 * read-only statements on the dbcenman connection: one for the orders, one for their tasks and one
 * for their work-permit rows. It binds sixteen string arguments to each and keeps the three open
 * ResultSets in vResultSet as [name, ResultSet] pairs, which callers read back through
 * getResultSet by query name or through getResults. The connection comes either from the pool,
 * taken in prepare and returned in closeStatements, or from setConnection, in which case the class
 * never takes or returns one itself. Each execute first closes the previous statements, and under
 * JDBC that also closes their result sets, so earlier results must be consumed before calling
 * again.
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

public class CENMAN_EM_WO_QUERY_MOBILE implements IExecutorMethod {

    /**
     * Collects error messages from closing statements and from getting or freeing the pooled
     * connection. It is reset at the start of each of those steps and becomes the text of the
     * SQLException thrown when one fails.
     */
    private     String                      strError                = null;
    private     String                      strMethodName           = null;
    /**
     * One Vector per query, in the order orders, tasks, permits; prepare checks there are three,
     * and executeQuerys checks each holds sixteen String values.
     */
    private     Vector                      vArguments              = null;
    /**
     * Three two-element Vectors in query order, each holding the query name at index 0 and its
     * ResultSet at index 1; null until the first successful execute.
     */
    private     Vector                      vResultSet              = null;

    //Apoyo en el acceso a base de datos
    private		boolean						bSetConnection	        = false; 
    /**
     * Upper-cased language code that replaceLanguage writes over every LAN_i18N placeholder in the
     * SQL before it is prepared.
     */
    private		String						strLanguageUser	        = null; 
    /**
     * Statements for the orders, tasks and permits queries respectively; recreated on each execute
     * and set back to null by closeStatements.
     */
    private     PreparedStatement           ps0                     = null; 
    private     PreparedStatement           ps1                     = null; 
    private     PreparedStatement           ps2                     = null; 
    /**
     * Shared pool that supplies the dbcenman connection when no connection was set from outside.
     */
    private     Pool                        refPool                 = Pool.getInstance();
    /**
     * Connection used by all three statements; after setConnection it belongs to the caller,
     * otherwise it is taken from and returned to refPool.
     */
    private     Connection                  conndbcenman            = null;


    public CENMAN_EM_WO_QUERY_MOBILE() {
    }

    /**
     * Only the method name, the upper-cased language and the argument blocks are stored; the user,
     * profile and country values are not used by this class.
     */
    public void init(String strMethod, Vector vArgumentValues,
                     long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {
        strMethodName   = strMethod;
        strLanguageUser = strLanguage.toUpperCase();
        vArguments      = vArgumentValues;
    }

    /**
     * A null connection is ignored and leaves the current mode unchanged.
     */
    public void setConnection(Connection conn) {
        if (conn!=null) {
            // Runs while bSetConnection may still be false, so a pooled connection held from an
            // earlier call goes back to the pool before the caller's connection replaces it; once
            // the flag is set, openConnections and closeConnections leave the connection alone.
            closeConnections();
            conndbcenman  = conn;
            bSetConnection    = true;
        }
    }

    /**
     * Returns three Integer zeros, one entry for each of the three queries.
     */
    public Vector getMaxNumberOfRecords() {

        Vector vMaxNumberOfRecords = new Vector(3);
        vMaxNumberOfRecords.add(0, new Integer(0));
        vMaxNumberOfRecords.add(1, new Integer(0));
        vMaxNumberOfRecords.add(2, new Integer(0));

        return vMaxNumberOfRecords;
    }

    /**
     * Maps each query name to its fixed position in vResultSet and returns the ResultSet stored at
     * index 1 of that pair; any other name raises NameNotFoundException with code 13. The lookup
     * needs a prior successful execute, since vResultSet is only filled there.
     */
    public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {

        if (strQueryName.equals("CENMAN_EM_WO_QUERY_MOBILE_OTS")) {
            return (ResultSet) ((Vector) vResultSet.get(0)).get(1);
        } else if (strQueryName.equals("CENMAN_EM_WO_QUERY_MOBILE_TAREAS")) {
            return (ResultSet) ((Vector) vResultSet.get(1)).get(1);
        } else if (strQueryName.equals("CENMAN_EM_WO_QUERY_MOBILE_PERM_TRAB")) {
            return (ResultSet) ((Vector) vResultSet.get(2)).get(1);
        } else {
            throw new NameNotFoundException(13L, strQueryName);
        }
    }

    /**
     * Runs with forward-only result sets and the arguments given to init.
     */
    public boolean execute() throws GcqsQuerySystemException {

        return execute(ResultSet.TYPE_FORWARD_ONLY);

    }

    /**
     * Closing first releases the previous statements and, in pool mode, the connection, which
     * prepare then takes again. SQLExceptions from those steps are wrapped with code -1, while
     * query-system errors pass through unchanged.
     */
    public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {

        try {
            closeStatements();
            prepare(nBrowseMode);
            return executeQuerys();
        }
        catch(GcqsQuerySystemException ex) {
            throw ex;
        }
        catch (SQLException ex) {
            throw new GcqsQuerySystemException(-1L, ex.toString());
        }

    }

    public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {

        return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);

    }

    /**
     * Same as execute(int) except that the method name and argument blocks are replaced after the
     * old statements are closed, so later calls without arguments reuse these values.
     */
    public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {

        try {
            closeStatements();
            strMethodName = strMethod;
            vArguments = vArgumentsParam;
            prepare(nBrowseMode);
            return executeQuerys();
        }
        catch(GcqsQuerySystemException ex) {
            throw ex;
        }
        catch (SQLException ex) {
            throw new GcqsQuerySystemException(-1L, ex.toString());
        }

    }

    /**
     * Returns the field itself rather than a copy; its result sets stay usable only until the next
     * execute or closeStatements.
     */
    public Vector getResults() {

        return vResultSet;

    }

    /**
     * Each statement is closed in its own try block so a failure on one still lets the others
     * close, and each reference is nulled whether or not close succeeded. After the statements the
     * pooled connection is released, and an SQLException is thrown if any close or the release
     * failed.
     */
    public void closeStatements() throws SQLException {

        boolean bError = false;
        strError = new String();

        try {
            if (ps0!=null) {
                ps0.close();
            }
        }
        catch (SQLException sqlex) {
            strError += ("Msg="  + sqlex.getMessage()   + ", " +
                         "Error code=" + sqlex.getErrorCode() + ", " +
                         "State=" + sqlex.getSQLState()  + "\r\n");
            bError  = true;
        }
        ps0 = null;

        try {
            if (ps1!=null) {
                ps1.close();
            }
        }
        catch (SQLException sqlex) {
            strError += ("Msg="  + sqlex.getMessage()   + ", " +
                         "Error code=" + sqlex.getErrorCode() + ", " +
                         "State=" + sqlex.getSQLState()  + "\r\n");
            bError  = true;
        }
        ps1 = null;

        try {
            if (ps2!=null) {
                ps2.close();
            }
        }
        catch (SQLException sqlex) {
            strError += ("Msg="  + sqlex.getMessage()   + ", " +
                         "Error code=" + sqlex.getErrorCode() + ", " +
                         "State=" + sqlex.getSQLState()  + "\r\n");
            bError  = true;
        }
        ps2 = null;

        if (bError || !closeConnections()) {
            throw new SQLException(strError);
        }

    }

    /**
    * Prepara todas las query de este método
    */
    private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {

        // The argument Vector must hold exactly three blocks, one per query; otherwise error code
        // 6 is raised before any connection is taken.
        if (vArguments.size() != 3) {
            throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
        }

        // In pool mode this fetches a connection when none is held; a failure becomes an
        // SQLException carrying the pool's message, which execute wraps with code -1.
        if (!openConnections()) {
            throw new SQLException(strError);
        }

        // Consulta I - ps0
        String sQueryToken0 =
            "SELECT   " +
            "\tOT.ID_OT,   " +
            "\tELEMENTOS.ID_SECUENCIAL_ELEMENTOS,   " +
            "\t/* Descripción - descripción de la OTaux. La descripción que se muestra estará limitada por el espacio determinado " +
            "para cada registro. */   " +
            "\tOT.DES_TRABAJO,   " +
            "\t/* Estado OT - Estado de la OTaux */   " +
            "\tOT.COD_ESTADO,   " +
            "\tCENBDT_TRASLATE_VIEWID('M0R', 'DES', OT.COD_ESTADO , 'LAN_i18N') AS DES_ESTADO,   " +
            "\t/* Ubicación técnica - descripción del equipo afectado. */   " +
            "\tELEMENTOS.NOM_FUNCIONAL,   " +
            "\t/* Cod. - código del elemento (oculto para EmpresaEjemplo)*/   " +
            "\tELEMENTOS.COD_FUNCIONAL,   " +
            "\t/* Número de OTaux */   " +
            "\tOT.NUM_OT,   " +
            "\t/* Jefe de trabajo - el ejecutor de los trabajos. */   " +
            "\t(SELECT NAME FROM GCSS_USER WHERE USER_ID = OT.ID_USUARIO_INGEN_MOBILE) AS JEFE_TRABAJO,   " +
            "\t/* Semáforo a nivel de OT - autorizaciones a nivel de OTaux */   " +
            "\tOT.ESTADO_AUTOR_OT,   " +
            "\tOT.ESTADO_EJEC_OT,   " +
            "\tOT.ESTADO_CUMPLIM_OT,   " +
            "\t/* Motivo */   " +
            "\tOT.COD_MOTIVO,   " +
            "\tCENBDT_TRASLATE_VIEWID('M0V', 'DES', OT.COD_MOTIVO , 'LAN_i18N') AS DES_MOTIVO, OT.ID_RESPONSABLE, " +
            "FEC_DESCARGA_RONDA AS FEC_DESCARGA_OT, OT.ID_USUARIO_INGEN_MOBILE, " +
            "   (SELECT RTRIM (XMLAGG (XMLELEMENT (E,(cod_tipo_docum || ':' || NVL(FIRMAS,0) || '$'))).EXTRACT ('//text()'), ',') " +
            "   from cenman_em_ot_doc_ext, cenbdt_documentos WHERE ID_OT = OT.ID_OT and cenman_em_ot_doc_ext.id_documento = cenbdt_documentos.id_docum) AS FIRMAS, " +
            "   FLG_EJEC_MOBILE, " +
            "   COM, " +
            "   OT.FEC_DESCARGA_RONDA, " +
            "   OT.FEC_CARGA_RONDA,  " +
			" decode(flg_statement_send, 0, '',  " +
			" (SELECT CODIGO FROM CENBDT_MOBILE_DEVICE_DATA, CENMAN_EM_OT_DESCARGAS WHERE  " +
			" CENMAN_EM_OT_DESCARGAS.ID_TABLET = CENBDT_MOBILE_DEVICE_DATA.ID_DEVICE_DATA AND CENMAN_EM_OT_DESCARGAS.ID_OT = OT.ID_OT  " +
			" and CENMAN_EM_OT_DESCARGAS.id_em_ot_descargas = (select max(id_em_ot_descargas) from CENMAN_EM_OT_DESCARGAS where id_ot = ot.id_ot)  " +
			" )) AS COD_TABLET,  " +
            "  (SELECT DES_TRABAJO FROM CENMAN_EM_ORDEN_TRABAJO WHERE ID_OT = OT.ID_OT_PRINCIPAL) as DES_TRABAJO_PRINC, " +
            "   OT.FLG_COM_CONCEDIDO, " +
            "   (SELECT MAX(EXT.FECHA_FIN) FROM CENMAN_EM_OT_DOC_EXT EXT WHERE ID_OT = OT.ID_OT AND 'PEC-FC' = (SELECT COD_TIPO_DOCUM FROM CENBDT_DOCUMENTOS WHERE ID_DOCUM = EXT.ID_DOCUMENTO)) AS FECHA_CADUCIDAD, " +
            "   (SELECT COUNT(*) FROM CENMAN_EM_OT_PERM_TRAB_DATA WHERE ID_OT = OT.ID_OT AND FLG_REGLAS_ORO != 1) AS NUM_DESCARGOS_NO_FLAG, " +
            "   ID_PLANTA, " +
            "   (SELECT COUNT(*) FROM CENMAN_EM_OT_PERM_TRAB_DATA WHERE ID_OT = OT.ID_OT AND ID_ESTADO = 1) AS NUM_DES_COLOCADO, " +
			"   OT.COD_CONTRATISTA, " +
			"   CENBDT_TRASLATE_VIEWID('M0V', 'DES', OT.COD_MOTIVO , 'LAN_i18N') || CENBDT_TRASLATE_VIEWID('M4I', 'DES', OT.COD_ETIQUETA , 'LAN_i18N') AS MOTIVO_ETIQUETA,    OT.COD_ETIQUETA,    CENBDT_TRASLATE_VIEWID('M4I', 'DES', OT.COD_ETIQUETA , 'LAN_i18N') AS DES_ETIQUETA, FLG_OT_MOD_BATCH" +
			"   FROM   " +
            "\tCENMAN_EM_ORDEN_TRABAJO OT, " +
            "   (SELECT ID_SECUENCIAL_ELEMENTOS, NOM_FUNCIONAL, COD_FUNCIONAL, ITEM_F FROM CENBDE_V_ELEMENTOS " +
            "   START WITH COD_FUNCIONAL = ? " +
            "   CONNECT BY PRIOR COD_FUNCIONAL = COD_FUNCIONAL_PADRE " +
            "   ) ELEMENTOS   " +
            "WHERE   " +
            "\tELEMENTOS.ID_SECUENCIAL_ELEMENTOS = OT.ID_SECUENCIAL_ELEMENTOS AND OT.ID_USUARIO_INGEN_MOBILE is not null   " +
            "\t/* Ubicación Técnica - Por defecto el nombre funcional del elemento asociado a la Orden de trabajo */   " +
            "\tAND (0 = ? OR ELEMENTOS.NOM_FUNCIONAL = ? )   " +
            "\t/* KKS/Item o código funcional - Por defecto el código funcional o KKS del elemento asociado a la Orden de trabajo */   " +
            "\tAND (0 = ? OR ELEMENTOS.ITEM_F = ? )   " +
            "\t/* Número OT - Búsqueda aproximada por el número de la Ot auxiliar */   " +
            "\tAND (0 = ? OR TO_CHAR(OT.NUM_OT) LIKE ? || '%' )   " +
            "\t/* Usuario - Al marcar este check, sólo se muestran OTs aux en los que el usuario que tiene abierta */   " +
            "\t/* la sesión participe como Jefe de trabajo. Este check está marcado por defecto. */   " +
            "\tAND (0 = ? OR OT.ID_USUARIO_INGEN_MOBILE = ? )   " +
            "\t/* Grupo MTO - El servicio ejecutor del trabajo asignado desde SAP. */   " +
            "\tAND (0 = ? OR OT.COD_SERV_EJEC = ? )   " +
            "\t/* Nivel autorizaciones - determinado por el semáforo a nivel de OTaux de las autorizaciones. */   " +
            "\tAND (0 = ? OR OT.ESTADO_AUTOR_OT = ? )   " +
            "\t/* Fecha inicio prevista */   " +
            "\tAND (0 = ? or OT.FEC_PREV_INICIO_TS BETWEEN ? AND ? )" +
            "    AND OT.COD_ESTADO NOT IN (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'MAN_OT_ESTADO_CERR')   " +
            "ORDER BY OT.FEC_PREV_INICIO_TS DESC, OT.NUM_OT DESC";
        // The orders query walks the element tree with CONNECT BY from the element whose
        // COD_FUNCIONAL is parameter 1, so orders on that element and all its descendants qualify.
        // Each optional filter has the form (0 = ? OR condition): a flag of 0 makes the clause
        // true and disables the filter, and any other value applies it. For example, flag 0 with
        // user id 57 ignores the user, while flag 1 keeps only orders whose mobile user is 57.
        // Orders whose state is listed under MAN_OT_ESTADO_CERR in CENBDT_GLOBAL_CTE are excluded.
        sQueryToken0 = replaceLanguage(sQueryToken0, "LAN_i18N", strLanguageUser);

        // Besides the order columns, subqueries add several values: the GCSS_USER name of the
        // mobile user, and a FIRMAS string that holds, for each external document, its type code,
        // a colon and its signature count (0 when null), followed by '$'. They also add the device
        // code of the latest download (empty when flg_statement_send is 0), the main order's
        // description, the latest end date for one document type, and counts of permit rows by
        // flag and by state. The order-number filter is a prefix match on the number's text, so 12
        // matches 12, 120 and 1234.
        ps0 = conndbcenman.prepareStatement(sQueryToken0, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
        // nBrowseMode becomes the result set type; a max-rows value of 0 means no row limit under
        // JDBC.
        ps0.setMaxRows(0);


        // Consulta II - ps1
        String sQueryToken1 =
            "SELECT   " +
            "\tOT.ID_OT, CENMAN_EM_OT_TAREAS.ID_TAREA, " +
            "   CENMAN_EM_OT_TAREAS.NUM_TAREA, " +
            "   CENMAN_EM_OT_TAREAS.DES_TAREA, " +
            "   CENMAN_EM_OT_TAREAS.COD_ESTADO, " +
            "   CENBDT_TRASLATE_VIEWID('M3X', 'DES', CENMAN_EM_OT_TAREAS.COD_ESTADO , 'LAN_i18N') AS DES_ESTADO_TAREA, " +
            "   ESTADO_AUTOR_TAREA, ESTADO_EJEC_TAREA   " +
            "FROM   " +
            "\tCENMAN_EM_ORDEN_TRABAJO OT, CENMAN_EM_OT_TAREAS, " +
            "   (SELECT ID_SECUENCIAL_ELEMENTOS, NOM_FUNCIONAL, COD_FUNCIONAL, ITEM_F FROM CENBDE_V_ELEMENTOS " +
            "   START WITH COD_FUNCIONAL = ? " +
            "   CONNECT BY PRIOR COD_FUNCIONAL = COD_FUNCIONAL_PADRE " +
            "   ) ELEMENTOS   " +
            "WHERE   " +
            "\tELEMENTOS.ID_SECUENCIAL_ELEMENTOS = OT.ID_SECUENCIAL_ELEMENTOS AND OT.ID_USUARIO_INGEN_MOBILE is not null " +
            "   AND CENMAN_EM_OT_TAREAS.ID_OT = OT.ID_OT   " +
            "\t/* Ubicación Técnica - Por defecto el nombre funcional del elemento asociado a la Orden de trabajo */   " +
            "\tAND (0 = ? OR ELEMENTOS.NOM_FUNCIONAL = ? )   " +
            "\t/* KKS/Item o código funcional - Por defecto el código funcional o KKS del elemento asociado a la Orden de trabajo */   " +
            "\tAND (0 = ? OR ELEMENTOS.ITEM_F = ? )   " +
            "\t/* Número OT - Búsqueda aproximada por el número de la Ot auxiliar */   " +
            "\tAND (0 = ? OR TO_CHAR(OT.NUM_OT) LIKE ? || '%' )   " +
            "\t/* Usuario - Al marcar este check, sólo se muestran OTs aux en los que el usuario que tiene abierta */   " +
            "\t/* la sesión participe como Jefe de trabajo. Este check está marcado por defecto. */   " +
            "\tAND (0 = ? OR OT.ID_USUARIO_INGEN_MOBILE = ? )   " +
            "\t/* Grupo MTO - El servicio ejecutor del trabajo asignado desde SAP. */   " +
            "\tAND (0 = ? OR OT.COD_SERV_EJEC = ? )   " +
            "\t/* Nivel autorizaciones - determinado por el semáforo a nivel de OTaux de las autorizaciones. */   " +
            "\tAND (0 = ? OR OT.ESTADO_AUTOR_OT = ? )   " +
            "\t/* Fecha inicio prevista */   " +
            "\tAND (0 = ? or OT.FEC_PREV_INICIO_TS BETWEEN ? AND ? )   " +
            "ORDER BY    " +
		    "OT.FEC_PREV_INICIO_TS DESC, OT.NUM_OT DESC";
        // The tasks query joins CENMAN_EM_OT_TAREAS to the orders through ID_OT. It repeats the
        // element tree, the sixteen placeholders in the same order and the sort of the orders
        // query, so the same binding code serves all three queries.
        sQueryToken1 = replaceLanguage(sQueryToken1, "LAN_i18N", strLanguageUser);

        ps1 = conndbcenman.prepareStatement(sQueryToken1, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
        ps1.setMaxRows(0);


        // Consulta III - ps2
        String sQueryToken2 =
            "SELECT   " +
            "\tOT.ID_OT, " +
            "   CENMAN_EM_OT_PERM_TRAB_DATA.ID_PERM_TRABAJO, " +
            "   CENMAN_EM_OT_PERM_TRAB_DATA.COD_PERM_TRABAJO, " +
            "   CENMAN_EM_OT_PERM_TRAB_DATA.MOTIVO_RET_TEMP, " +
            "   CENMAN_EM_OT_PERM_TRAB_DATA.ID_JEFE_TRABAJO_OT, " +
            "   CENMAN_EM_OT_PERM_TRAB_DATA.SOLICITANTE_RT   " +
            "FROM   " +
            "\tCENMAN_EM_ORDEN_TRABAJO OT, CENMAN_EM_OT_PERM_TRAB_DATA, " +
            "   (SELECT ID_SECUENCIAL_ELEMENTOS, NOM_FUNCIONAL, COD_FUNCIONAL, ITEM_F FROM CENBDE_V_ELEMENTOS " +
            "   START WITH COD_FUNCIONAL = ? " +
            "   CONNECT BY PRIOR COD_FUNCIONAL = COD_FUNCIONAL_PADRE " +
            "   ) ELEMENTOS   " +
            "WHERE   " +
            "\tELEMENTOS.ID_SECUENCIAL_ELEMENTOS = OT.ID_SECUENCIAL_ELEMENTOS AND OT.ID_USUARIO_INGEN_MOBILE is not null " +
            "   AND CENMAN_EM_OT_PERM_TRAB_DATA.ID_OT = OT.ID_OT   " +
            "\t/* Ubicación Técnica - Por defecto el nombre funcional del elemento asociado a la Orden de trabajo */   " +
            "\tAND (0 = ? OR ELEMENTOS.NOM_FUNCIONAL = ? )   " +
            "\t/* KKS/Item o código funcional - Por defecto el código funcional o KKS del elemento asociado a la Orden de trabajo */   " +
            "\tAND (0 = ? OR ELEMENTOS.ITEM_F = ? )   " +
            "\t/* Número OT - Búsqueda aproximada por el número de la Ot auxiliar */   " +
            "\tAND (0 = ? OR TO_CHAR(OT.NUM_OT) LIKE ? || '%' )   " +
            "\t/* Usuario - Al marcar este check, sólo se muestran OTs aux en los que el usuario que tiene abierta */   " +
            "\t/* la sesión participe como Jefe de trabajo. Este check está marcado por defecto. */   " +
            "\tAND (0 = ? OR OT.ID_USUARIO_INGEN_MOBILE = ? )   " +
            "\t/* Grupo MTO - El servicio ejecutor del trabajo asignado desde SAP. */   " +
            "\tAND (0 = ? OR OT.COD_SERV_EJEC = ? )   " +
            "\t/* Nivel autorizaciones - determinado por el semáforo a nivel de OTaux de las autorizaciones. */   " +
            "\tAND (0 = ? OR OT.ESTADO_AUTOR_OT = ? )   " +
            "\t/* Fecha inicio prevista */   " +
            "\tAND (0 = ? or OT.FEC_PREV_INICIO_TS BETWEEN ? AND ? )   " +
            "ORDER BY " +
		    "OT.FEC_PREV_INICIO_TS DESC, OT.NUM_OT DESC";

        // The permits query uses the same element tree, filters and sort as the tasks query,
        // joined to CENMAN_EM_OT_PERM_TRAB_DATA through ID_OT and returning one row per matching
        // permit-data row.
        sQueryToken2 = replaceLanguage(sQueryToken2, "LAN_i18N", strLanguageUser);

        ps2 = conndbcenman.prepareStatement(sQueryToken2, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
        ps2.setMaxRows(0);

    }

    /**
     * Replaces every occurrence of aOldPattern in aInput with aNewPattern, scanning left to right
     * without overlaps and copying the text between matches. For example, replacing LAN_i18N by ES
     * turns 'LAN_i18N' into 'ES'.
     */
    public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern){
        // An empty pattern would match at startIdx forever without advancing, so the input is
        // returned unchanged.
        if ( aOldPattern.equals("") ) {
            return aInput;
        }

        StringBuffer result = new StringBuffer();

        int startIdx = 0;
        int idxOld = 0;
        while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {
            result.append( aInput.substring(startIdx, idxOld) );
            result.append( aNewPattern );
            // Resuming after the whole match keeps replaced text from being searched again, so a
            // replacement that contains the pattern does not loop.
            startIdx = idxOld + aOldPattern.length();

        }
        //append the tail
        result.append( aInput.substring(startIdx) );
        return result.toString();
    }

    /**
     * Returns false, with the message in strError, only when the pool call fails; with a
     * caller-supplied connection or one already held it does nothing and returns true.
     */
    private boolean openConnections(){
        boolean bOk = true;
        strError = new String();

        if (!bSetConnection) {
            try {
                if (conndbcenman==null) {
                    // The pool entry is keyed by the dbcenman name and this class's simple name,
                    // the same pair used when freeing it.
                    conndbcenman = refPool.getConnection("dbcenman",CENMAN_EM_WO_QUERY_MOBILE.class.getSimpleName());
                }
            }
            catch (Exception excp) {
                strError += "Msg="  + excp.getMessage()   + "\r\n";
                bOk = false;
            }
        }

        return bOk;
    }

    /**
     * Only pool connections are handled: the connection is freed and the reference cleared even
     * when freeing fails, so a later openConnections fetches a new one. A caller-supplied
     * connection is left open and kept.
     */
    private boolean closeConnections(){

        boolean bOk = true;
        strError = new String();

        if (!bSetConnection) {
            try {
                if (conndbcenman!=null) {
                    refPool.freeConnection("dbcenman",CENMAN_EM_WO_QUERY_MOBILE.class.getSimpleName(),conndbcenman);
                }
            }
            catch (Exception excp) {
                strError += "Msg="  + excp.getMessage()   + "\r\n";
                bOk = false;
            }
            conndbcenman = null;
        }

        return bOk;
    }

    /**
    * Asigna los parametros de entrada de cada query y cada query devuelve
    * un objeto ResultSet que se almacena en vResultSet
    *
    * @exception  GcqsQuerySystemException   Error en los argumentos o en la ejecucion
    *
    * @return  boolean   true si se ha ejecutado correctamente
    *
    */
    private boolean executeQuerys() throws GcqsQuerySystemException {

        // Each argument block is bound in placeholder order: 1 is the start element code, 2-3 the
        // name flag and value, 4-5 the item flag and value, and 6-7 the order-number flag and
        // prefix. Then come 8-9 the user flag and id, 10-11 the service flag and code, 12-13 the
        // authorization flag and value, 14 the date flag and 15-16 the date range.
        try {
            Vector vResultSetAux = new Vector(3);

            // Consulta I  - ps0
            Vector vQueryArgument = (Vector) vArguments.get(0);
            // Each block must hold exactly sixteen values; any other count raises error code 1
            // before any parameter of that query is bound.
            if(vQueryArgument.size() != 16) {
                throw new GcqsQuerySystemException(1L,"Invalid number of arguments");
            }

            // Asignación de los parámetros de entrada  - ps0
            ps0.setString(1, (String) vQueryArgument.get(0));
            // Numeric arguments arrive as strings and pass through Double before truncation to
            // long, so "5" and "5.0" both bind 5 and "5.9" also binds 5; a non-numeric string
            // fails and is reported with code -2.
            ps0.setLong(2, (new Double((String) vQueryArgument.get(1))).longValue());
            ps0.setString(3, (String) vQueryArgument.get(2));
            ps0.setLong(4, (new Double((String) vQueryArgument.get(3))).longValue());
            ps0.setString(5, (String) vQueryArgument.get(4));
            ps0.setLong(6, (new Double((String) vQueryArgument.get(5))).longValue());
            ps0.setLong(7, (new Double((String) vQueryArgument.get(6))).longValue());
            ps0.setLong(8, (new Double((String) vQueryArgument.get(7))).longValue());
            ps0.setLong(9, (new Double((String) vQueryArgument.get(8))).longValue());
            ps0.setLong(10, (new Double((String) vQueryArgument.get(9))).longValue());
            ps0.setString(11, (String) vQueryArgument.get(10));
            ps0.setLong(12, (new Double((String) vQueryArgument.get(11))).longValue());
            ps0.setLong(13, (new Double((String) vQueryArgument.get(12))).longValue());
            ps0.setLong(14, (new Double((String) vQueryArgument.get(13))).longValue());
            // The date strings are parsed by DateConverse.stringToDate and bound even when the
            // date flag is 0, since binding does not look at the flag; when applied, BETWEEN
            // includes both ends.
            ps0.setDate(15, new java.sql.Date(DateConverse.stringToDate((String) vQueryArgument.get(14)).getTime()));
            ps0.setDate(16, new java.sql.Date(DateConverse.stringToDate((String) vQueryArgument.get(15)).getTime()));

            // Ejecución de la consulta
            Vector vResultSetQuery = new Vector(2);
            // This name is the key that getResultSet checks for position 0.
            vResultSetQuery.add(0, "CENMAN_EM_WO_QUERY_MOBILE_OTS");
            vResultSetQuery.add(1, ps0.executeQuery());
            vResultSetAux.add(0, vResultSetQuery);


            // Consulta II  - ps1
            Vector vQueryArgument1 = (Vector) vArguments.get(1);
            // The tasks block has the same layout and checks as the orders block; its ResultSet
            // goes to position 1.
            if(vQueryArgument1.size() != 16) {
                throw new GcqsQuerySystemException(1L,"Invalid number of arguments");
            }


            // Asignación de los parámetros de entrada  - ps1
            ps1.setString(1, (String) vQueryArgument1.get(0));
            ps1.setLong(2, (new Double((String) vQueryArgument1.get(1))).longValue());
            ps1.setString(3, (String) vQueryArgument1.get(2));
            ps1.setLong(4, (new Double((String) vQueryArgument1.get(3))).longValue());
            ps1.setString(5, (String) vQueryArgument1.get(4));
            ps1.setLong(6, (new Double((String) vQueryArgument1.get(5))).longValue());
            ps1.setLong(7, (new Double((String) vQueryArgument1.get(6))).longValue());
            ps1.setLong(8, (new Double((String) vQueryArgument1.get(7))).longValue());
            ps1.setLong(9, (new Double((String) vQueryArgument1.get(8))).longValue());
            ps1.setLong(10, (new Double((String) vQueryArgument1.get(9))).longValue());
            ps1.setString(11, (String) vQueryArgument1.get(10));
            ps1.setLong(12, (new Double((String) vQueryArgument1.get(11))).longValue());
            ps1.setLong(13, (new Double((String) vQueryArgument1.get(12))).longValue());
            ps1.setLong(14, (new Double((String) vQueryArgument1.get(13))).longValue());
            ps1.setDate(15, new java.sql.Date(DateConverse.stringToDate((String) vQueryArgument1.get(14)).getTime()));
            ps1.setDate(16, new java.sql.Date(DateConverse.stringToDate((String) vQueryArgument1.get(15)).getTime()));


            // Ejecución de la consulta
            Vector vResultSetQuery1 = new Vector(2);
            vResultSetQuery1.add(0, "CENMAN_EM_WO_QUERY_MOBILE_TAREAS");
            vResultSetQuery1.add(1, ps1.executeQuery());
            vResultSetAux.add(1, vResultSetQuery1);


            // Consulta III - ps2
            Vector vQueryArgument2 = (Vector) vArguments.get(2);
            // The permits block follows the same layout; its ResultSet goes to position 2.
            if(vQueryArgument2.size() != 16) {
                throw new GcqsQuerySystemException(1L,"Invalid number of arguments");
            }


            // Asignación de los parámetros de entrada  - ps2
            ps2.setString(1, (String) vQueryArgument2.get(0));
            ps2.setLong(2, (new Double((String) vQueryArgument2.get(1))).longValue());
            ps2.setString(3, (String) vQueryArgument2.get(2));
            ps2.setLong(4, (new Double((String) vQueryArgument2.get(3))).longValue());
            ps2.setString(5, (String) vQueryArgument2.get(4));
            ps2.setLong(6, (new Double((String) vQueryArgument2.get(5))).longValue());
            ps2.setLong(7, (new Double((String) vQueryArgument2.get(6))).longValue());
            ps2.setLong(8, (new Double((String) vQueryArgument2.get(7))).longValue());
            ps2.setLong(9, (new Double((String) vQueryArgument2.get(8))).longValue());
            ps2.setLong(10, (new Double((String) vQueryArgument2.get(9))).longValue());
            ps2.setString(11, (String) vQueryArgument2.get(10));
            ps2.setLong(12, (new Double((String) vQueryArgument2.get(11))).longValue());
            ps2.setLong(13, (new Double((String) vQueryArgument2.get(12))).longValue());
            ps2.setLong(14, (new Double((String) vQueryArgument2.get(13))).longValue());
            ps2.setDate(15, new java.sql.Date(DateConverse.stringToDate((String) vQueryArgument2.get(14)).getTime()));
            ps2.setDate(16, new java.sql.Date(DateConverse.stringToDate((String) vQueryArgument2.get(15)).getTime()));

            // Ejecución de la consulta
            Vector vResultSetQuery2 = new Vector(2);
            vResultSetQuery2.add(0, "CENMAN_EM_WO_QUERY_MOBILE_PERM_TRAB");
            vResultSetQuery2.add(1, ps2.executeQuery());
            vResultSetAux.add(2, vResultSetQuery2);

            // vResultSet is replaced only after all three queries have run, so a failure part way
            // does not publish a partial list from this call.
            vResultSet = vResultSetAux;

        }
        catch (SQLException sqlex) {
            // Driver errors become code -1.
            throw new GcqsQuerySystemException(-1L, sqlex.toString());
        }
        catch(GcqsQuerySystemException ex) {
            // Rethrown as it is, so the argument-count error keeps code 1 instead of reaching the
            // general handler below.
            throw ex;
        }
        catch(Exception ex) {
            // Anything else, such as a bad cast or an unparsable number string in an argument
            // block, becomes code -2.
            throw new GcqsQuerySystemException(-2L, ex.toString());
        }

        return true;
    }
}
