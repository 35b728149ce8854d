/*
 * Runs one Oracle-style SQL query that lists work requests joined to their element, inventory,
 * requester, responsible person, work type and external order, filtered by a functional-code
 * subtree, a request number and external order state. It returns the ResultSet under a fixed query
 * name. A caller runs init, optionally setConnection, then one of the execute overloads. prepare
 * checks the argument block, gets a pooled connection unless one was supplied, and builds the
 * statement with the user language put into the SQL text. executeQuerys then binds nine
 * placeholders from eight string arguments and stores the result for getResultSet and getResults.
 * closeStatements releases the statement and any pool-owned connection, and strError carries the
 * failure text between the connection helpers and their callers.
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
 * All state lives in instance fields, so an instance runs one query at a time and keeps only the
 * most recent result.
 */
public class CENMAN_EM_REQUEST_QUERY_BY_NUM_SOL_EXT implements IExecutorMethod {

    // Property declarations
    private String strError = null;                                    // Error conditions description
    private String strMethodName = null;                               // Name of the method being executed
    /**
     * Outer Vector of argument blocks; prepare requires exactly one block, and executeQuerys
     * expects that block to be a Vector of eight Strings.
     */
    private Vector vArguments = null;                                  // Arguments to execute the method
    /**
     * One-element Vector whose element is a two-element Vector [query name, ResultSet]; it stays
     * null until an execute call succeeds.
     */
    private Vector vResultSet = null;                                  // ResultSet for the method
    /**
     * Once true, openConnections and closeConnections leave conndbcenman alone, so a connection
     * passed in by the caller is never taken from or returned to the pool here.
     */
    private boolean bSetConnection = false;                            // Indicate whether the conection has been passed
    /**
     * Upper-cased language code that replaceLanguage writes into the SQL wherever LAN_i18N
     * appears.
     */
    private String strLanguageUser = null;                             // Language for the user
    private PreparedStatement preparedStatement = null;                // SQL sentence
    private Pool refPool = Pool.getInstance();                         // Instance to the connection pool
    private Connection conndbcenman = null;                            // Connection to the dbcenman database

    /**
     * It is in charged of : initializing property values for the present
     * executor method
     */
    public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {
        strMethodName = strMethod;
        // strLanguage must not be null, or toUpperCase throws; for example "es" is stored as "ES".
        strLanguageUser = strLanguage.toUpperCase();
        vArguments = vArgumentValues;
    }

    /**
     * It is in charged of : setting a connection
     */
    public void setConnection(Connection conn) {
        if (conn != null) {
            // closeConnections runs while bSetConnection is still false, so a connection this
            // object took from the pool goes back before the caller's one replaces it. A null conn
            // is ignored and the current connection stays.
            closeConnections();
            conndbcenman = conn;
            bSetConnection = true;
        }
    }

    /**
     * It is in charged of : returning the maximum number of rows for each
     * ResultSet.
     */
    public Vector getMaxNumberOfRecords() {
        Vector vMaxNumberOfRecords;
        vMaxNumberOfRecords = new Vector(1);
        // A single entry because there is one query; 0 matches the setMaxRows(0) in prepare, which
        // JDBC treats as no row limit.
        vMaxNumberOfRecords.add(0, new Integer(0));
        return vMaxNumberOfRecords;
    }

    /**
     * It is in charged of : returning the ResultSet corresponding to a query
     * whith name equal to strQueryName
     */
    public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
        if (strQueryName.equals("CENMAN_EM_REQUEST_QUERY_BY_NUM_SOL_EXT")) {
            // Works only after a successful execute; before that vResultSet is null and this line
            // throws NullPointerException.
            return (ResultSet) ((Vector) vResultSet.get(0)).get(1);
        } else {
            // Any other name, including the class's own pool label variants, is rejected with code
            // 13.
            throw new NameNotFoundException(13, strQueryName);
        }
    }

    /**
     * It is in charged of : executing the defined queries with the stored
     * arguments for the executor method
     */
    public boolean execute() throws GcqsQuerySystemException {
        // Defaults to a forward-only cursor; pass a scrollable ResultSet type to the int overload
        // instead.
        return execute(ResultSet.TYPE_FORWARD_ONLY);
    }

    /**
     * It is in charged of : executing the defined queries with the stored
     * arguments for the executor method
     */
    public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
        try {
            prepare(nBrowseMode);
            return executeQuerys();
        } catch (GcqsQuerySystemException ex) {
            throw ex;
        } catch (SQLException ex) {
            // GcqsQuerySystemExceptions pass through unchanged, while JDBC failures from prepare
            // are wrapped with code -1.
            throw new GcqsQuerySystemException(-1L, ex.toString());
        }
    }

    /**
     * It is in charged of : executing the defined queries
     */
    public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
        return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
    }

    /**
     * It is in charged of : executing the defined queries
     */
    public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
        try {
            // Closing first releases the previous statement and any pool-owned connection, so
            // prepare starts from a fresh one; if closing fails, the SQLException becomes code -1
            // and the new query never runs.
            closeStatements();
            strMethodName = strMethod;
            vArguments = vArgumentsParam;
            prepare(nBrowseMode);
            return executeQuerys();
        } catch (GcqsQuerySystemException ex) {
            throw ex;
        } catch (SQLException ex) {
            throw new GcqsQuerySystemException(-1L, ex.toString());
        }
    }

    /**
     * It is in charged of : returning a vector with ResultSets
     */
    public Vector getResults() {
        return vResultSet;
    }

    /**
     * It is in charged of : closing resources occupied by the statements
     */
    public void closeStatements() throws SQLException {
        // Reset so the thrown message describes only this call's failures.
        strError = new String();
        boolean bError = false;
        // Close preparedStatement
        try {
            if (preparedStatement != null) {
                preparedStatement.close();
            }
        } catch (SQLException sqlex) {
            // Records the driver message, vendor error code and SQLState for the SQLException
            // thrown below.
            strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        // Set property to null
        preparedStatement = null;
        // Only after a clean statement close is the connection released; closeConnections rewrites
        // strError, so a pool failure is what the thrown message then reports.
        if (bError == false) {
            if (closeConnections() == true) {
                return;
            } else {
                throw new SQLException(strError);
            }
        } else {
            // A failed statement close throws without calling closeConnections, so conndbcenman
            // keeps its current value.
            throw new SQLException(strError);
        }
    }

    /**
     * It is in charged of : preparing the statements to use in the queries
     */
    private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
        // Exactly one argument block is required because this executor runs exactly one query.
        if (vArguments.size() != 1) {
            throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
        }
        // On failure openConnections has already put the pool's message into strError, which
        // becomes the SQLException text.
        if (openConnections() == true) {
            ;
        } else {
            throw new SQLException(strError);
        }
        // Prepare query
        String sQuery = "SELECT CENMAN_EM_SOLICITUD_TRABAJO.ID_SOLICITUD ," +
                "    (SELECT NOM_FUNCIONAL    FROM CENBDE_V_ELEMENTOS  " +
                "  WHERE CENMAN_EM_SOLICITUD_TRABAJO.ID_PLANTA = CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS    ) AS PLANTA ," +
                "    CENMAN_EM_SOLICITUD_TRABAJO.NUM_SOLICITUD ," +
                "    CENMAN_EM_SOLICITUD_TRABAJO.DES_SOLICITUD ," +
                "    CENMAN_EM_SOLICITUD_TRABAJO.DES_SOLICITUD_X ," +
                "    CENMAN_EM_SOLICITUD_TRABAJO.DES_TRABAJO_X ," +
                "    CENMAN_EM_SOLICITUD_TRABAJO.ID_TIPO_TBJO ," +
                "    CENMAN_EM_TIPO_TBJO.DES_TIPO_TBJO ," +
                "    CENMAN_EM_SOLICITUD_TRABAJO.ID_SECUENCIAL_ELEMENTOS ," +
                "    CENBDE_V_ELEMENTOS.COD_FUNCIONAL AS COD_FUNCIONAL ," +
                "    CENBDE_V_ELEMENTOS.NOM_FUNCIONAL AS NOM_FUNCIONAL ," +
                "    CENMAN_EM_SOLICITUD_TRABAJO.ID_SECUENCIAL_INVENTARIO ," +
                "    CENBDE_V_INVENTARIO.COD_INVENTARIO ," +
                "    CENBDE_V_ELEMENTOS.ITEM_F AS ITEM ," +
                "    CENMAN_EM_SOLICITUD_TRABAJO.COD_SOLICITANTE ," +
                "    CENBDT_V_USUARIOS.DESCRIPCION AS DES_SOLICITANTE ," +
                "    CENMAN_EM_SOLICITUD_TRABAJO.COD_SERV_SOLIC ," +
                "    (SELECT CENBDT_TRASLATE_TEXT ( descripcion, 'LAN_i18N') AS descripcion    FROM TABLE ( CAST ( " +
                "CENMAN_F_GET_MAINT_GROUP ( ( CENMAN_EM_SOLICITUD_TRABAJO.ID_SECUENCIAL_ELEMENTOS ) ) AS CENBDT_V_EM_SERVICIOS_T_TABLE ) )    WHERE codigo = CENMAN_EM_SOLICITUD_TRABAJO.COD_SERV_SOLIC    ) AS DES_SERV_SOLIC ," +
                "    CENMAN_EM_SOLICITUD_TRABAJO.COD_ESTADO ," +
                "    CENBDT_TRASLATE_VIEWID('M0S', 'DES', CENMAN_EM_SOLICITUD_TRABAJO.COD_ESTADO, 'LAN_i18N') AS DES_ESTADO," +
                "    CENMAN_EM_SOLICITUD_TRABAJO.FEC_DETECCION ," +
                "    CENMAN_EM_SOLICITUD_TRABAJO.FEC_SOLICITUD ," +
                "    CENMAN_EM_SOLICITUD_TRABAJO.NOM_CONTACTO ," +
                "    CENMAN_EM_SOLICITUD_TRABAJO.E_MAIL ," +
                "    CENMAN_EM_SOLICITUD_TRABAJO.FEC_ACEPTACION ," +
                "    CENMAN_EM_SOLICITUD_TRABAJO.FEC_ANULACION ," +
                "    CENMAN_EM_SOLICITUD_TRABAJO.COD_PRIORIDAD ," +
                "    CENBDT_TRASLATE_VIEWID('M0D', 'DES', CENMAN_EM_SOLICITUD_TRABAJO.COD_PRIORIDAD, 'LAN_i18N') AS DES_PRIORIDAD," +
                "    CENMAN_EM_SOLICITUD_TRABAJO.COD_SERV_EJEC ," +
                "    (SELECT CENBDT_TRASLATE_TEXT ( descripcion, 'LAN_i18N') AS descripcion    FROM TABLE ( CAST ( " +
                "CENMAN_F_GET_MAINT_GROUP ( ( CENMAN_EM_SOLICITUD_TRABAJO.ID_SECUENCIAL_ELEMENTOS ) ) AS CENBDT_V_EM_SERVICIOS_T_TABLE ) )    WHERE codigo = CENMAN_EM_SOLICITUD_TRABAJO.COD_SERV_EJEC    ) AS DES_SERV_EJEC ," +
                "    CENMAN_EM_SOLICITUD_TRABAJO.COD_EQUIP_TBJO ," +
                "    CENBDT_TRASLATE_VIEWID('M09', 'DES', CENMAN_EM_SOLICITUD_TRABAJO.COD_EQUIP_TBJO, 'LAN_i18N') AS DES_EQUIP_TBJO," +
                "    CENMAN_EM_SOLICITUD_TRABAJO.ID_RESPONSABLE ," +
                "    CENMAN_PERSONAL.COD_PERSONAL AS COD_RESPONSABLE ," +
                "    CENMAN_PERSONAL.NOMBRE AS DES_RESPONSABLE ," +
                "    CENMAN_EM_SOLICITUD_TRABAJO.COD_CONDIC_OP ," +
                "    CENBDT_TRASLATE_VIEWID('M0C', 'DES', CENMAN_EM_SOLICITUD_TRABAJO.COD_CONDIC_OP, 'LAN_i18N') AS DES_CONDIC_OP," +
                "    CENMAN_EM_SOLICITUD_TRABAJO.FLG_DESCARGO ," +
                "    CENMAN_EM_SOLICITUD_TRABAJO.FEC_PREV_INICIO ," +
                "    CENMAN_EM_SOLICITUD_TRABAJO.FEC_PREV_FINAL ," +
                "    CENMAN_EM_SOLICITUD_TRABAJO.OBSERVACIONES ," +
                "    CENMAN_EM_SOLICITUD_TRABAJO.TELEFONO ," +
                "    CENMAN_EM_SOLICITUD_TRABAJO.OPTIMIST_LOCK ," +
                "    CENMAN_EM_OT_EXTERNAS.NUM_OT_EXT AS NUM_OT ," +
                "    DECODE ( comentarios , NULL , 0 , 1 ) AS TIENE_COMENTARIOS ," +
                "    CENMAN_EM_SOLICITUD_TRABAJO.ID_SOLICITUD_PADRE ," +
                "    CENMAN_EM_SOLICITUD_TRABAJO.COMENTARIOS ," +
                "    (SELECT id_sol_incidencia " +
                "   FROM cenman_em_sol_incidencia_dis " +
                "   WHERE id_solicitud = cenman_em_solicitud_trabajo.id_solicitud" +
                "    ) AS id_sol_incidencia," +
                "    cenman_em_solicitud_trabajo.flg_principal," +
                "    CENMAN_EM_OT_EXTERNAS.COD_ESTADO_EXT AS COD_ESTADO_OT_EXT," +
                "    CENBDT_TRASLATE_VIEWID('M2X', 'DES', CENMAN_EM_OT_EXTERNAS.COD_ESTADO_EXT, 'LAN_i18N') AS DES_ESTADO_OT_EXT " +
                "  FROM CENMAN_EM_SOLICITUD_TRABAJO ," +
                "    CENBDE_V_INVENTARIO ," +
                "    CENBDE_V_ELEMENTOS ," +
                "    CENBDT_V_USUARIOS ," +
                "    CENMAN_PERSONAL ," +
                "    CENMAN_EM_TIPO_TBJO ," +
                "    CENMAN_EM_OT_EXTERNAS " +
                "  WHERE ( CENMAN_EM_SOLICITUD_TRABAJO.ID_RESPONSABLE = CENMAN_PERSONAL.ID_PERSONAL ( + ) ) " +
                "  AND ( CENMAN_EM_SOLICITUD_TRABAJO.ID_TIPO_TBJO = CENMAN_EM_TIPO_TBJO.ID_TIPO_TBJO ( + ) ) " +
                "  AND ( CENMAN_EM_SOLICITUD_TRABAJO.ID_OT_ASOC = CENMAN_EM_OT_EXTERNAS.ID_OT_EXT ( + ) ) " +
                "  AND ( CENMAN_EM_SOLICITUD_TRABAJO.COD_SOLICITANTE = CENBDT_V_USUARIOS.CODIGO ) " +
                "  AND ( CENMAN_EM_SOLICITUD_TRABAJO.ID_SECUENCIAL_ELEMENTOS = CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS ) " +
                "  AND ( CENMAN_EM_SOLICITUD_TRABAJO.ID_SECUENCIAL_INVENTARIO = CENBDE_V_INVENTARIO.ID_SECUENCIAL_INVENTARIO ( + ) ) " +
                "  AND ( CENMAN_EM_SOLICITUD_TRABAJO.ID_SECUENCIAL_ELEMENTOS  " +
                " IN ( " +
                "   ( SELECT DISTINCT ID_SECUENCIAL_ELEMENTOS    FROM CENBDE_V_ELEMENTOS    " +
                "WHERE 1 = ? " +
                "   START WITH CENBDE_V_ELEMENTOS.COD_FUNCIONAL LIKE ? " +
                "   CONNECT BY PRIOR COD_FUNCIONAL=COD_FUNCIONAL_PADRE " +
                "   )  " +
                " UNION " +
                "   ( SELECT DISTINCT ID_SECUENCIAL_ELEMENTOS    FROM CENBDE_V_ELEMENTOS    " +
                "WHERE CENBDE_V_ELEMENTOS.COD_FUNCIONAL LIKE ? " +
                "   ) " +
                ") ) " +
                "  AND ( CENMAN_EM_SOLICITUD_TRABAJO.NUM_SOLICITUD = ? " +
                "  OR (?  = 1 " +
                "  AND CENMAN_EM_SOLICITUD_TRABAJO.ID_OT_ASOC = " +
                "   (SELECT ID_OT_ASOC " +
                "   FROM CENMAN_EM_SOLICITUD_TRABAJO " +
                "   WHERE NUM_SOLICITUD = ? " +
                "   )) )" +
                "   AND ( CENMAN_EM_OT_EXTERNAS.COD_ESTADO_EXT = ? " +
                "  OR 0  = ? ) " +
                "  AND ( CENMAN_EM_OT_EXTERNAS.COD_ESTADO_EXT IN " +
                "   (SELECT CODIGO FROM CENBDT_V_EM_ESTADO_OT_EXT WHERE COD_ALTER = 1 " +
                "   ) " +
                "  OR 0 = ? ) " +
                "  ORDER BY PLANTA ," +
                "    NUM_SOLICITUD";
        // Every 'LAN_i18N' literal in the translation calls becomes the user's code, for example
        // 'ES', before the statement is prepared; the language is part of the SQL text, not a
        // bound parameter.
        sQuery = replaceLanguage(sQuery, "LAN_i18N", strLanguageUser);
        // nBrowseMode becomes the ResultSet type and the cursor is read-only.
        preparedStatement = conndbcenman.prepareStatement(sQuery, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
        // Zero means no limit on returned rows.
        preparedStatement.setMaxRows(0);
    }

    // Replaces every occurrence of aOldPattern in aInput with aNewPattern
    public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern) {
        // An empty pattern would make indexOf match at startIdx forever without advancing, so the
        // input is returned unchanged.
        if (aOldPattern.equals("")) {
            return aInput;
        }
        StringBuffer result = new StringBuffer();
        int startIdx = 0;
        int idxOld = 0;
        // Scanning resumes just past each match, so inserted text is never searched again; for
        // example "x 'LAN_i18N' y" with "ES" gives "x 'ES' y".
        while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {
            result.append(aInput.substring(startIdx, idxOld));
            result.append(aNewPattern);
            startIdx = idxOld + aOldPattern.length();
        }
        // Appends whatever follows the last match, or the whole input when there was none.
        result.append(aInput.substring(startIdx));
        return result.toString();
    }

    /**
     * It is in charged of : createing the connections
     */
    private boolean openConnections() {
        boolean bOk;
        bOk = true;
        strError = new String();
        // When the caller supplied a connection, nothing is opened and the result is always true.
        if (!bSetConnection) {
            try {
                // A connection already held is reused rather than taking a second one from the
                // pool.
                if (conndbcenman == null) {
                    conndbcenman = refPool.getConnection("dbcenman", "CENMAN_EM_REQUEST_QUERY_BY_NUM_SOL_EXT");
                }
            } catch (Exception excp) {
                strError = strError + "Msg=" + excp.getMessage() + "\r\n";
                // Any exception from the pool is turned into a false result plus a message, not
                // rethrown.
                bOk = false;
            }
        }
        return bOk;
    }

    /**
     * It is in charged of : closing the connection
     */
    private boolean closeConnections() {
        boolean bOk;
        bOk = true;
        strError = new String();
        // Only connections obtained from the pool are returned to it here.
        if (!bSetConnection) {
            try {
                if (conndbcenman != null) {
                    refPool.freeConnection("dbcenman", "CENMAN_EM_REQUEST_QUERY_BY_NUM_SOL_EXT", conndbcenman);
                }
            } catch (Exception excp) {
                strError = strError + "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
            // Cleared even when freeing failed, so the next openConnections asks the pool for a
            // new connection.
            conndbcenman = null;
        }
        return bOk;
    }

    /**
     * It is in charged of : executing the prepared query with the stored
     * arguments
     */
    private boolean executeQuerys() throws GcqsQuerySystemException {
        Vector vResultSetQuery;
        Vector vResultSetAux;
        Vector vQueryArgument;
        try {
            // Prepare return ResultSet
            vResultSetAux = new Vector(1);
            // Vector with the actual arguments
            vQueryArgument = (Vector) vArguments.get(0);
            // Check if number of arguments is correct
            if (vQueryArgument.size() != 8) {
                throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
            }
            // Placeholder 1 is the "1 = ?" switch: a value that truncates to 1, such as "1" or
            // "1.9", turns on the CONNECT BY subtree branch; any other value leaves only the plain
            // LIKE match of the UNION.
            preparedStatement.setLong(1, (new Double((String) vQueryArgument.get(0))).longValue());
            // Placeholders 2 and 3 are LIKE patterns on COD_FUNCIONAL, passed as given, so any
            // wildcards must come from the caller.
            preparedStatement.setString(2, (String) vQueryArgument.get(1));
            preparedStatement.setString(3, (String) vQueryArgument.get(2));
            // Placeholder 4 matches NUM_SOLICITUD exactly; non-numeric text throws
            // NumberFormatException, and a null throws NullPointerException, both reported as code
            // -2.
            preparedStatement.setLong(4, (new Double((String) vQueryArgument.get(4))).longValue());
            // Placeholder 5 is a flag: 1 also includes requests whose ID_OT_ASOC equals that of
            // the request numbered in placeholder 6.
            preparedStatement.setLong(5, (new Double((String) vQueryArgument.get(3))).longValue());
            preparedStatement.setLong(6, (new Double((String) vQueryArgument.get(4))).longValue());
            // Placeholder 7 is the external order state to match; it only filters when argument 6
            // is nonzero, because "0 = ?" otherwise makes the condition true.
            preparedStatement.setString(7, (String) vQueryArgument.get(5));
            preparedStatement.setLong(8, (new Double((String) vQueryArgument.get(6))).longValue());
            // Placeholder 9 works the same way: 0 disables the filter that limits states to those
            // with COD_ALTER = 1.
            preparedStatement.setLong(9, (new Double((String) vQueryArgument.get(7))).longValue());
            // Prepare a return ResultSet for the actual query
            vResultSetQuery = new Vector(2);
            // First element: Query name
            vResultSetQuery.add(0, "CENMAN_EM_REQUEST_QUERY_BY_NUM_SOL_EXT");
            // Second element: ResultSet
            vResultSetQuery.add(1, preparedStatement.executeQuery());
            vResultSetAux.add(0, vResultSetQuery);
            // Store the ResulstSet Vector
            vResultSet = vResultSetAux;
            return true;
        } catch (SQLException sqlex) {
            // Failures map to code -1 for JDBC errors, the original code for this class's own
            // checks, and -2 for anything else, such as cast or number-format errors.
            throw new GcqsQuerySystemException(-1L, sqlex.toString());
        } catch (GcqsQuerySystemException ex) {
            throw ex;
        } catch (Exception ex) {
            throw new GcqsQuerySystemException(-2L, ex.toString());
        }
    }
}
