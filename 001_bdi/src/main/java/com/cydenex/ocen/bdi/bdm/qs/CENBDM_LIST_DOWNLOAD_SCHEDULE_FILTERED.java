/*
 * Runs one SQL query that lists each download with its schedule rows, limited to the download ids
 * passed in as a String array, and exposes the open result set under the name
 * CENBDM_LIST_DOWNLOAD_SCHEDULE_FILTERED. A caller stores the method name and argument blocks with
 * init or through execute, may lend a connection with setConnection, then calls execute. prepare
 * checks that there is one block holding one non-empty String[], opens a connection when none was
 * lent, and builds the SQL with the user's language, letting PatternTemplateSQL fill the id list.
 * executeQuerys then runs the statement and stores the result for getResultSet and getResults. The
 * connection, statement and result live in fields between these calls.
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

public class CENBDM_LIST_DOWNLOAD_SCHEDULE_FILTERED implements IExecutorMethod {

    /**
     * Error text from closeStatements and the open/close helpers; it is reset to empty on each
     * call and becomes the message of the SQLException thrown on failure.
     */
    private String strError = null;
    private String strMethodName = null;
    private Vector vArguments = null;
    private Vector vResultSet = null;
    /**
     * Set once setConnection has lent a connection; after that the helpers never take or return
     * connections through the pool.
     */
    private boolean bSetConnection = false;
    private String strLanguageUser = null;
    private PreparedStatement statement = null;
    private Pool refPool = Pool.getInstance();
    /**
     * The lent connection, or one taken from the pool named dbcenbdi; a pooled one is set back to
     * null when it is released.
     */
    private Connection conndbcenbdi = null;

    public CENBDM_LIST_DOWNLOAD_SCHEDULE_FILTERED() {
        super();
    }

    /**
     * Keeps the method name and argument blocks for execute() and drops the user, profile and
     * country values. The language is upper-cased because prepare writes it into the SQL text, so
     * a null language throws here.
     */
    public void init(String strMethod,
                     Vector vArgumentValues,
                     long lUserId,
                     String strUserName,
                     long lProfileId, String strLanguage,
                     String strCountry) {

        strMethodName = strMethod;
        strLanguageUser = strLanguage.toUpperCase();
        vArguments = vArgumentValues;

    }

    /**
     * Null is ignored. Otherwise a pooled connection still held goes back to the pool before the
     * flag is set, since closeConnections skips the pool once it is set.
     */
    public void setConnection(Connection conn) {
        if (conn != null) {
            this.closeConnections();
            this.conndbcenbdi = conn;
            bSetConnection = true;
        }
    }

    public Vector getMaxNumberOfRecords() {
        Vector vMaxNumberOfRecords = // max of number of sql's inside method
                new Vector(1);
        // insert the max of records founded for query or execute each sql method inside query system
        vMaxNumberOfRecords.add(0, new Integer(0));
        return vMaxNumberOfRecords;
    }

    /**
     * Valid only after a successful execute. The single entry of vResultSet is a [name, ResultSet]
     * Vector and its ResultSet is returned; any other name gives NameNotFoundException with code
     * 13.
     */
    public java.sql.ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
        if (strQueryName.equals("CENBDM_LIST_DOWNLOAD_SCHEDULE_FILTERED")) {
            return (java.sql.ResultSet)((Vector)vResultSet.get(0)).get(1);
        } else {
            throw new NameNotFoundException(13L,
                                            strQueryName);
        }
    }

    /**
     * Runs with a forward-only browse mode.
     */
    public boolean execute() throws GcqsQuerySystemException {
        return this.execute(ResultSet.TYPE_FORWARD_ONLY);
    }

    /**
     * Unlike execute(String, Vector, int), this does not call closeStatements before prepare, and
     * openConnections reuses a connection already held. SQL errors become code -1.
     */
    public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
        try {
            this.prepare(nBrowseMode);
            return executeQuerys();
        } catch (GcqsQuerySystemException ex) {
            throw ex;
        } catch (SQLException ex) {
            throw new GcqsQuerySystemException(-1L,
                                               ex.toString());
        }
    }

    public boolean execute(String strMethod,
                           Vector vArgumentsParam) throws GcqsQuerySystemException {
        return this.execute(strMethod, vArgumentsParam, 
                            ResultSet.TYPE_FORWARD_ONLY);
    }

    /**
     * Closes the previous statement and releases a pooled connection, then stores the new method
     * name and argument blocks before preparing; the language still comes from init.
     */
    public boolean execute(String strMethod,
                           Vector vArgumentsParam,
                           int nBrowseMode) throws GcqsQuerySystemException {

        try {
            this.closeStatements();
            strMethodName = strMethod;
            vArguments = vArgumentsParam;
            this.prepare(nBrowseMode);
            return executeQuerys();
        } catch (GcqsQuerySystemException ex) {
            throw ex;
        } catch (SQLException ex) {
            throw new GcqsQuerySystemException(-1L,
                                               ex.toString());
        }
    }

    public Vector getResults() {
        return vResultSet;
    }

    /**
     * Closes and forgets the statement, then releases the connection. When closing the statement
     * fails, the condition stops before closeConnections, so the exception keeps that statement's
     * message, code and state.
     */
    public void closeStatements() throws java.sql.SQLException {
        strError = new String();
        boolean bError = false;

        try {
            if (statement != null) {
                statement.close();
            }
        } catch (java.sql.SQLException sqlex) {
            strError =
                    strError + "Msg=" + sqlex.getMessage() + ", " + "Error code=" +
                    sqlex.getErrorCode() + ", " + "State=" +
                    sqlex.getSQLState() + "\r\n";
            bError = true;
        }

        // Cleared even if close failed, so the next prepare starts without a statement.
        statement = null;

        if (bError || this.closeConnections() == false) {
            throw new java.sql.SQLException(strError);
        }
    }

    /**
     * Checks the block count first (code 6), then opens the connection. Only after that does it
     * build the SQL and check the single argument, so an argument error is raised while the
     * connection is already held.
     */
    private void prepare(int nBrowseMode) throws java.sql.SQLException,
                                                 GcqsQuerySystemException {

        Vector vQueryArgument = null;

        if (vArguments.size() != 1) {
            throw new GcqsQuerySystemException(6L,
                                               "Arguments blocks and number queries do not match");
        }

        if (this.openConnections() == false) {
            throw new java.sql.SQLException(strError);
        }

        String sQuery = "";
        
        // The inner select joins each download to its schedule rows and computes ubicacion: the
        // translated interface description for 'INT' downloads, otherwise dp.correo, the external
        // server description, or 'Web Service - SDEE - ' plus the destination's description. The ?
        // inside the IN list is the slot PatternTemplateSQL fills with the ids.
        sQuery +=  " SELECT S.*, " +
                    " SUBSTR(S.des_descarga,1,100) AS des_descarga_f," +
                    " SUBSTR(S.ubicacion,1,100) AS ubicacion_f" +
                    " FROM(" +
                    "   SELECT d.id_descarga," +
                    "         d.des_descarga," +
                    "         d.f_guarda_valor, " +
                    "  dp.id_descarga_prog, " +
                    "  dp.fecha_desde_med, " +
                    "  dp.fecha_hasta_med, " +
                    "  dp.fecha_desde_mod, " +
                    "  dp.fecha_hasta_mod, " +
                    "  DECODE(d.tipo_descarga,'INT',(SELECT CENBDT_TRASLATE_TEXT (i.des_interfase, 'LAN_i18N') AS des_interfase " +
                    "                                  FROM  CENBDM_DESCARGA_INTERFASE di, " +
                    "                                        CENBDT_INTERFASE i " +
                    "                                  WHERE d.id_descarga = di.id_descarga " +
                    "                                           and i.id_interfase = di.id_interfase" +
                    "                                             ), " +
                    "                                   DECODE "+
                    "                                       (dp.correo, "+
                    "                                       NULL,  "+
                    "\t\t\t\t\t\t\t\t  DECODE (dp.ente_destinatario, "+
                    "\t\t\t\t\t\t\t\t  NULL,  "+
                    "\t\t\t\t\t\t\t\t  (SELECT se.des_servidor  "+
                    "\t   \t\t\t\t\t\t  FROM CENBDT_SERVIDORES_EXTERNOS se  "+
                    "\t\t\t\t\t\t\t  WHERE se.id_servidor = dp.id_servidor), "+
                    "\'Web Service - SDEE - \' "+
                    "\t\t\t\t\t\t\t  || "+
                    "\t\t\t\t\t\t\t  (SELECT DESCRIPCION FROM CENBDT_V_BDM_ENTE_DESTINO WHERE CODIGO = dp.ente_destinatario) ), "+
                    "\t\t\t\t\t\t\t\t  dp.correo))  "+
                    "\t\t\t\t\t\t\t\t ubicacion,  "+
                    "\t   (SELECT di.id_interfase  "+
                    "\t   FROM  CENBDM_DESCARGA_INTERFASE di  "+
                    "\t   WHERE d.id_descarga = di.id_descarga) AS id_interfase,\t\t\t\t\t\t\t  " +
                    "  \t   d.tipo_descarga,  "+
                    "  \t   d.tipo_formato,  "+
                    "  \t   d.formato_pre,  "+
                    "  \t   dp.cod_sep_campo,   "+
                    "  \t   dp.cod_sep_decimal,   "+
                    "  \t   dp.cod_for_fecha,   "+
                    "  \t   dp.cod_sep_miles, "+
                    "\t     dp.id_servidor, "+
                    "\t\t\t   dp.nombre_fichero, "+
                    "\t\t\t   dp.enviar_fichero, "+
                    "\t\t\t   dp.correo, "+
                    "\t\t\t   dp.redondeo, "+
                    "\t\t\t   dp.num_decimal, "+
                    "\t\t\t   dp.titulo_izq, "+
                    "\t\t\t   dp.titulo_der, "+
                    "\t\t\t   dp.tipo_subtitulo, "+
                    "\t\t\t   dp.subtitulo, "+
                    "\t\t\t   dp.pos_subtitulo, "+
                    "\t\t \t   dp.ancho, "+
                    "\t\t  \t   dp.alto," +
                    "\t     dp.periodicidad,   "+
                    "\t   dp.per_anual,   "+
                    "\t dp.per_mensual,   "+
                    "\t dp.per_semanal,   "+
                    "\t dp.tipo_fecha_med,   "+
                    "\t dp.tipo_fecha_mod,   "+
                    "\t dp.offset_anio_desde_med,   "+
                    "\t dp.offset_mes_desde_med,   "+
                    "\t dp.offset_dia_desde_med,   "+
                    "\t dp.offset_hora_desde_med,   "+
                    "\t dp.offset_min_desde_med,   "+
                    "\t dp.tipo_trunc_desde_med,   "+
                    "\t dp.offset_anio_hasta_med,   "+
                    "\t dp.offset_mes_hasta_med,   "+
                    "\t dp.offset_dia_hasta_med,   "+
                    "\t dp.offset_hora_hasta_med,   "+
                    "\t dp.offset_min_hasta_med,   "+
                    "\t dp.tipo_trunc_hasta_med,   "+
                    "\t dp.offset_anio_desde_mod,   "+
                    "\t dp.offset_mes_desde_mod,   "+
                    "\t dp.offset_dia_desde_mod,   "+
                    "\t dp.offset_hora_desde_mod,   "+
                    "\t dp.offset_min_desde_mod,   "+
                    "\t dp.tipo_trunc_desde_mod,   "+
                    "\t dp.offset_anio_hasta_mod,   "+
                    "\t dp.offset_mes_hasta_mod,   "+
                    "\t dp.offset_dia_hasta_mod,   "+
                    "\t dp.offset_hora_hasta_mod,   "+
                    "\t dp.offset_min_hasta_mod,   "+
                    "\t dp.tipo_trunc_hasta_mod,   "+
                    "\t dp.optimist_lock,   "+
                    "\t dp.f_activo," +
                    "\t dp.per_diario," +
                    "\t dp.tipo_fichero," +
                    "\t dp.incluye_header," +
                    "\t dp.concat_fecha," +
                    "\t dp.correo_notif," +
                    " dp.f_encripta, "+
                    "\t dp.ente_destinatario, "+
                    "\t dp.f_aplica_cript, "+
                    "\t dp.f_transform_pdf "+
                    "   FROM CENBDM_DESCARGA d, "+
                    "\t CENBDM_DESCARGA_PROGRAMACION dp "+
                    "\t WHERE d.id_descarga = dp.id_descarga" +
                    "    and d.id_descarga in (? ))S ";
        // Writes the upper-cased user language into the quoted 'LAN_i18N' literal, so es becomes
        // 'ES'.
        sQuery =
                this.replaceLanguage(sQuery, "LAN_i18N", strLanguageUser);

        // The one block must hold exactly one value, the id array; any other size gives code 1.
        vQueryArgument = (Vector)vArguments.get(0);
        if (vQueryArgument.size() != 1) {
            throw new GcqsQuerySystemException(1L,
                                               "Invalid number of arguments");
        }

        {
            // The flag is set once the template exists, so a ClassCastException from casting the
            // argument to String[] reports code 11, An array value was expected. Code 12 applies
            // only to a cast failure raised before that point.
            boolean bArrayExpected = false;

            try {
                PatternTemplateSQL   patternSql =
                    new PatternTemplateSQL(sQuery);
                bArrayExpected = true;
                // An empty id array is refused with code 19 before the template receives it.
                if (((String[])vQueryArgument.get(0)).length == 0) {
                    throw new GcqsQuerySystemException(19L,
                                                       "Empty arrays not allowed");
                }
                // Hands the id array to the template, which produces the final SQL text.
                patternSql.setArgumentArray(0,
                                            (String[])vQueryArgument.get(0),
                                            1);
                try {
                    // The statement is prepared from the finished SQL text, so no bind values are
                    // set afterwards. A NotEnoughArgumentsException from building that text
                    // becomes an SQLException, which execute reports as code -1.
                    statement =
                            conndbcenbdi.prepareStatement(patternSql.getCompleteForm());
                    // Zero means no JDBC row limit, so every matching row is returned.
                    statement.setMaxRows(0);
                } catch (NotEnoughArgumentsException neaex) {
                    throw new java.sql.SQLException(neaex.toString());
                }
            } catch (ClassCastException ex) {
                throw new GcqsQuerySystemException((bArrayExpected) ? 
                                                   11L : 
                                                   12L,
                                                   ((bArrayExpected) ? "An array value" : 
                                                    "A primitive value") +
                                                   " was expected");
            }
        }

    }

    /**
     * Replaces each non-overlapping occurrence of aOldPattern from left to right; input aaa with
     * pattern aa and replacement b gives ba. An empty pattern returns the input unchanged, since
     * indexOf would keep matching at startIdx without advancing.
     */
    public static String replaceLanguage(final String aInput,
                                         final String aOldPattern,
                                         final String aNewPattern) {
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
     * Takes a connection from the pool named dbcenbdi only when none was lent and none is held, so
     * a second prepare on the same instance reuses it. A pool failure becomes false plus a message
     * in strError, which prepare throws as an SQLException.
     */
    private boolean openConnections() {
        boolean bOk = true;
        strError = new String();
        if (this.bSetConnection == false) {
            try {
                if (this.conndbcenbdi == null) {
                    this.conndbcenbdi =
                            refPool.getConnection("dbcenbdi", "CENBDM_LIST_DOWNLOAD_SCHEDULE_FILTERED");
                }
            } catch (Exception excp) {
                strError = strError + "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
        }

        return bOk;
    }

    /**
     * Returns a pooled connection and nulls the field even when the release failed, so the next
     * open takes a fresh one. A lent connection is left untouched.
     */
    private boolean closeConnections() {
        boolean bOk = true;
        strError = new String();

        if (this.bSetConnection == false) {
            try {
                if (this.conndbcenbdi != null) {
                    refPool.freeConnection("dbcenbdi", 
                                           "CENBDM_LIST_DOWNLOAD_SCHEDULE_FILTERED", 
                                           conndbcenbdi);
                }
            } catch (Exception excp) {
                strError = strError + "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
            this.conndbcenbdi = null;
        }
        return bOk;
    }

    /**
     * Arguments were already checked in prepare, so this only runs the prepared statement and
     * stores a Vector holding one [name, ResultSet] pair for getResultSet. vResultSet is replaced
     * only on success; SQL errors map to code -1 and anything else to -2.
     */
    private boolean executeQuerys() throws GcqsQuerySystemException {
        try {
            Vector vResultSetAux = new Vector(1);

            Vector vResultSetQuery = new Vector(2);
            vResultSetQuery.add(0, "CENBDM_LIST_DOWNLOAD_SCHEDULE_FILTERED");
            vResultSetQuery.add(1, this.statement.executeQuery());

            vResultSetAux.add(0, vResultSetQuery);
            vResultSet = vResultSetAux;
            return true;
        } catch (SQLException sqlex) {
            throw new GcqsQuerySystemException(-1L,
                                               sqlex.toString());
        } catch (Exception ex) {
            throw new GcqsQuerySystemException(-2L,
                                               ex.toString());
        }
    }
}
