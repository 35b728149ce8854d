/*
 * Runs one parameterised query that returns distinct user configuration rows. Each row is joined
 * to its GCSS_USER login record, its optional profile node and profile, and its
 * CENBDT_CONFIG_USU_BDI row, so users without that BDI row are dropped. The caller stores one
 * argument block with init and then calls execute: prepare obtains a connection and builds the
 * statement, executeQuerys binds eight numeric arguments and keeps the open ResultSet, and
 * getResultSet or getResults hands it out. The statement and any pooled connection stay open until
 * closeStatements runs; the argument-taking execute also calls it before rerunning.
 */
package com.cydenex.ocen.bdi.comun.qs;

import isf.domain.gcqs.IExecutorMethod;

import java.sql.ResultSet;
import java.sql.SQLException;

public class CENBDI_SYP_SELECT_USER_MAX_NODE_METHOD implements IExecutorMethod {
    /**
     * Holds the message for the connection and statement steps; each step resets it first, and a
     * thrown SQLException carries it as its message.
     */
    private String strError = null;
    private String strMethodName = null;
    /**
     * Must hold exactly one block, itself a Vector of eight Strings that parse as numbers.
     */
    private java.util.Vector vArguments = null;
    /**
     * Null until a query succeeds; afterwards it has one entry, a Vector holding the query name
     * and then its open ResultSet.
     */
    private java.util.Vector vResultSet = null;
    /**
     * Set once a caller supplies a connection; from then on openConnections and closeConnections
     * neither take it from nor return it to the pool.
     */
    private boolean bSetConnection = false;
    private String strLanguageUser = null;
    private java.sql.PreparedStatement ps0 = null;
    private isf.db.Pool refPool = isf.db.Pool.getInstance();
    private java.sql.Connection conndbcenbdi = null;

    /**
     * Only the method name, upper-cased language and argument blocks are stored; strLanguage must
     * be non-null because toUpperCase is called on it.
     */
    public void init(String strMethod, java.util.Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {
        strMethodName = strMethod;
        strLanguageUser = strLanguage.toUpperCase();
        vArguments = vArgumentValues;
    }

    public void setConnection(java.sql.Connection conn) {
        if (conn != null) {
            // Returns a held pool connection before the field is overwritten, so that connection
            // is not left checked out.
            closeConnections();
            conndbcenbdi = conn;
            bSetConnection = true;
        }
    }

    public java.util.Vector getMaxNumberOfRecords() {
        java.util.Vector vMaxNumberOfRecords = new java.util.Vector(1);
        // One entry for the single query, matching the 0 passed to setMaxRows in prepare.
        vMaxNumberOfRecords.add(0, new Integer(0));
        return vMaxNumberOfRecords;
    }

    public java.sql.ResultSet getResultSet(String strQueryName) throws isf.domain.gcqs.NameNotFoundException {
        // Only this query name is known; any other name raises NameNotFoundException with code 13.
        // It needs a prior successful execute, since vResultSet is null before that.
        if (strQueryName.equals("CENBDI_SYP_SELECT_USER_MAX_NODE_QUERY"))
            return (java.sql.ResultSet) ((java.util.Vector) vResultSet.get(0)).get(1);
        else
            throw new isf.domain.gcqs.NameNotFoundException(13, strQueryName);
    }

    public boolean execute() throws isf.util.GcqsQuerySystemException {
        return execute(ResultSet.TYPE_FORWARD_ONLY);
    }

    public boolean execute(int nBrowseMode) throws isf.util.GcqsQuerySystemException {
        try {
            // Unlike the argument-taking overload, this one does not call closeStatements before
            // preparing a new statement.
            prepare(nBrowseMode);
            return executeQuerys();
        } catch (isf.util.GcqsQuerySystemException ex) {
            throw ex;
        } catch (java.sql.SQLException ex) {
            // SQL failures from prepare become code -1, while argument-count errors pass through
            // unchanged.
            throw new isf.util.GcqsQuerySystemException(-1, ex.toString());
        }
    }

    public boolean execute(String strMethod, java.util.Vector vArgumentsParam) throws isf.util.GcqsQuerySystemException {
        return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
    }

    public boolean execute(String strMethod, java.util.Vector vArgumentsParam, int nBrowseMode) throws isf.util.GcqsQuerySystemException {
        try {
            // Closes the previous statement, together with its ResultSet, and releases a pooled
            // connection, so earlier results must be read before rerunning.
            closeStatements();
            strMethodName = strMethod;
            vArguments = vArgumentsParam;
            prepare(nBrowseMode);
            return executeQuerys();
        } catch (isf.util.GcqsQuerySystemException ex) {
            throw ex;
        } catch (java.sql.SQLException ex) {
            throw new isf.util.GcqsQuerySystemException(-1, ex.toString());
        }
    }

    public java.util.Vector getResults() {
        return vResultSet;
    }

    public void closeStatements() throws java.sql.SQLException {
        strError = new String();
        boolean bError = false;
        try {
            if (ps0 != null) ps0.close();
        } catch (SQLException sqlex) {
            strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        // Cleared even when close failed, so a later call does not try to close it again.
        ps0 = null;
        // Because || short-circuits, closeConnections runs only when the statement closed cleanly,
        // and strError then still holds the close failure.
        if (bError || !closeConnections()) throw new java.sql.SQLException(strError);
    }

    private void prepare(int nBrowseMode) throws java.sql.SQLException, isf.util.GcqsQuerySystemException {
        String sQueryToken0;
        // Exactly one argument block is accepted, one per query.
        if (vArguments.size() != 1) throw new isf.util.GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");
        if (!openConnections()) throw new java.sql.SQLException(strError);
        // Each filter has the form (? = 0 OR condition), so 0 in its first parameter turns it off.
        // The (+) outer joins keep users who have no profile node. The last filter keeps a user
        // only when the given id is the user's initial element, or an element reached by
        // repeatedly moving to the one whose COD_FUNCIONAL equals the current COD_FUNCIONAL_PADRE.
        sQueryToken0 =
         "SELECT DISTINCT    USU.CARGA_MSG_ERROR_INI,    USU.ID_SECUENCIAL_EMPRESA,    USU.MODIF_PUB_GROUP_MAIL,    USU.MODIF_PUB_USER_MAIL,    USU.MODULO_INI,    USU.OPTIMIST_LOCK,    USU.ORDEN_ARBOL,    USU.PERFIL_ACTUAL,    USU.USER_ID,    USU.ALIAS_ADM,    USU.DOMINIO,    ARQ_USU.PASSWORD,    ARQ_USU.NAME,    ARQ_USU.LOGIN_NAME,    ARQ_USU.CREATION_DATE,    ARQ_USU.PROGRAMMED_DROP_DATE,    USU.ID_CONFIG,    (SELECT CFG.DES_CONFIG FROM CENBDT_SYP_CONFIG CFG WHERE CFG.ID_CONFIG = USU.ID_CONFIG) AS DES_CONFIG,    DECODE(PERFIL.ID_CONFIG, NULL, 0, 1) AS CON_PERFIL,    (select Min(CENBDT_CORREO_ELECTRONICO.DIRECCION_CORREO) from CENBDT_CORREO_ELECTRONICO    where cod_usuario = arq_USU.login_name ) as DIRECCION_CORREO,    USU.NUM_TELEFONO,    P_NODE.DES_PERFIL_NODE,    (SELECT CENBDT_TRASLATE_TEXT (DESCRIPCION,'LAN_i18N') AS DESCRIPCION FROM CENBDT_ZONA_HORARIA WHERE ID_ZONA_HORARIA = USU.ID_ZONA_HORARIA) AS DES_ZONA_HORARIA,    ID_ZONA_HORARIA,   NVL(USU.USER_INGEN_MOBILE ,0) AS USER_INGEN_MOBILE,   USU.LOCALE,   NVL(USU.PWD_MOBILE,0) AS PWD_MOBILE,   USU_BDI.ELEMENTO_BDI_INI   FROM    CENBDT_CONFIG_USU USU,    GCSS_USER ARQ_USU,    CENBDT_SYP_PERFIL PERFIL,    CENBDT_SYP_PERFIL_NODE P_NODE,    CENBDT_CONFIG_USU_SYP USU_SYP,    CENBDT_CONFIG_USU_BDI USU_BDI   WHERE    USU.USER_ID <> 0 AND    ARQ_USU.USER_ID = USU.USER_ID AND    USU_SYP.USER_ID (+) = USU.USER_ID AND    P_NODE.ID_PERFIL_NODE (+) = USU_SYP.ID_PERFIL_NODE AND    PERFIL.ID_PERFIL (+) = P_NODE.ID_PERFIL AND    USU.USER_ID = USU_BDI.USER_ID AND    (? = 0 OR PERFIL.ID_CONFIG = ? ) AND    (? = 0 OR (P_NODE.ID_PERFIL_NODE IS NOT NULL)) AND    (? = 0 OR USU.ID_SECUENCIAL_EMPRESA = ? ) AND    (? = 0 OR USU.ID_ZONA_HORARIA = ? ) AND    (? = 0 OR (? IN (select ID_SECUENCIAL_ELEMENTOS from cenbde_elementos START WITH ID_SECUENCIAL_ELEMENTOS = USU_BDI.ELEMENTO_BDI_INI    CONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL)))";
        // Puts the upper-cased language in place of the LAN_i18N literal inside the time-zone
        // subquery; language "es" yields 'ES'.
        sQueryToken0 = replaceLanguage(sQueryToken0, "LAN_i18N", strLanguageUser);
        ps0 = conndbcenbdi.prepareStatement(sQueryToken0, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
        // JDBC reads 0 as no limit on the number of rows.
        ps0.setMaxRows(0);
    }

    /**
     * Replaces every non-overlapping match from left to right, resuming after each one; input "x
     * LAN_i18N y" with "EN" gives "x EN y". An empty pattern returns the input unchanged, which
     * also stops indexOf from matching the same index forever.
     */
    public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern) {
        if (aOldPattern.equals("")) return aInput;
        StringBuffer result = new StringBuffer();
        int startIdx = 0;
        int idxOld = 0;
        while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {
            result.append(aInput.substring(startIdx, idxOld));
            result.append(aNewPattern);
            startIdx = idxOld + aOldPattern.length();
        }
        result.append(aInput.substring(startIdx));
        return result.toString();
    }

    private boolean openConnections() {
        boolean bOk = true;
        strError = new String();
        if (!bSetConnection)
         try {
            // Fetches a pool connection only when none is held, so repeated execute calls reuse it
            // until closeConnections frees it.
            if (conndbcenbdi == null) conndbcenbdi = refPool.getConnection("dbcenbdi", "CENBDI_SYP_SELECT_USER_MAX_NODE_METHOD");
        } catch (Exception excp) {
            strError += "Msg=" + excp.getMessage() + "\r\n";
            // Failure is reported as false and a message instead of an exception; prepare turns it
            // into SQLException.
            bOk = false;
        }
        return bOk;
    }

    private boolean closeConnections() {
        boolean bOk = true;

        strError = new String();
        // A caller-supplied connection is left untouched; only a pool connection is freed, and the
        // field is then cleared.
        if (!bSetConnection) {
            try {
                if (conndbcenbdi != null) refPool.freeConnection("dbcenbdi", "CENBDI_SYP_SELECT_USER_MAX_NODE_METHOD", conndbcenbdi);
            } catch (Exception excp) {
                strError += "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
            conndbcenbdi = null;
        }
        return bOk;
    }

    private boolean executeQuerys() throws isf.util.GcqsQuerySystemException {
        try {
            java.util.Vector vResultSetAux = new java.util.Vector(1);
            java.util.Vector vResultSetQuery = null;
            java.util.Vector vQueryArgument = null;
            vQueryArgument = (java.util.Vector) vArguments.get(0);
            // Eight arguments feed nine placeholders: pairs 0-1, 3-4 and 5-6 are the switch and
            // value for profile configuration, company and time zone, index 2 alone requires a
            // profile node, and index 7 is the element filter.
            if (vQueryArgument.size() != 8) throw new isf.util.GcqsQuerySystemException(1, "Invalid number of arguments");
            // Each String is parsed as a double and truncated toward zero, so "12.9" binds 12; a
            // non-numeric String or a non-String element ends as code -2 through the last catch.
            ps0.setLong(1, new Double((String) vQueryArgument.get(0)).longValue());
            // For example, arguments 1,5,0,0,0,0,0,0 keep only users whose profile has ID_CONFIG
            // 5.
            ps0.setLong(2, new Double((String) vQueryArgument.get(1)).longValue());
            ps0.setLong(3, new Double((String) vQueryArgument.get(2)).longValue());
            ps0.setLong(4, new Double((String) vQueryArgument.get(3)).longValue());
            ps0.setLong(5, new Double((String) vQueryArgument.get(4)).longValue());
            ps0.setLong(6, new Double((String) vQueryArgument.get(5)).longValue());
            ps0.setLong(7, new Double((String) vQueryArgument.get(6)).longValue());
            // the last argument fills both placeholders of the element filter
            ps0.setLong(8, new Double((String) vQueryArgument.get(7)).longValue());
            ps0.setLong(9, new Double((String) vQueryArgument.get(7)).longValue());
            vResultSetQuery = new java.util.Vector(2);
            vResultSetQuery.add(0, "CENBDI_SYP_SELECT_USER_MAX_NODE_QUERY");
            // The ResultSet stays bound to ps0 and is usable only until closeStatements or the
            // next argument-taking execute.
            vResultSetQuery.add(1, ps0.executeQuery());
            vResultSetAux.add(0, vResultSetQuery);
            // Assigned only after the query succeeds, so a failed run leaves the previous result
            // in place.
            vResultSet = vResultSetAux;
            return true;
        } catch (java.sql.SQLException sqlex) {
            throw new isf.util.GcqsQuerySystemException(-1, sqlex.toString());
        } catch (isf.util.GcqsQuerySystemException ex) {
            throw ex;
        } catch (Exception ex) {
            throw new isf.util.GcqsQuerySystemException(-2, ex.toString());
        }
    }
}
