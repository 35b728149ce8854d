/*
 * Runs one parameterised query listing distinct user configuration rows joined to the GCSS_USER
 * login record and, through outer joins, to an optional profile node and profile. init stores the
 * argument block, execute builds the statement in prepare and binds seven numeric arguments in
 * executeQuerys, and the open ResultSet is then read through getResultSet or getResults. The
 * statement, and a connection taken from the pool, stay open until closeStatements runs, which the
 * argument-taking execute does before each rerun. A connection handed in through setConnection is
 * used as is and never returned to the pool.
 */
package com.cydenex.ocen.bdi.comun.qs;

import isf.domain.gcqs.IExecutorMethod;

import java.sql.ResultSet;
import java.sql.SQLException;

public class CENBDI_SYP_SELECT_USER_METHOD implements IExecutorMethod {
    /**
     * Reset by each connection or statement step and used as the message of the SQLException
     * raised when that step fails.
     */
    private String strError = null;
    private String strMethodName = null;
    /**
     * Expected to contain one block: a Vector of seven Strings that parse as numbers.
     */
    private java.util.Vector vArguments = null;
    /**
     * Stays null until a query succeeds, then holds one Vector pairing the query name with its
     * open ResultSet.
     */
    private java.util.Vector vResultSet = null;
    /**
     * Once true, the connection came from the caller, so the pool is neither asked for it nor
     * given it back.
     */
    private boolean bSetConnection = false;
    private String strLanguageUser = null;
    private java.sql.PreparedStatement ps0 = null;
    private isf.db.Pool refPool = isf.db.Pool.getInstance();
    private java.sql.Connection conndbcenbdi = null;

    public void init(String strMethod, java.util.Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {
        strMethodName = strMethod;
        // strLanguage must not be null; its upper-case form is later spliced into the query text.
        strLanguageUser = strLanguage.toUpperCase();
        vArguments = vArgumentValues;
    }

    public void setConnection(java.sql.Connection conn) {
        if (conn != null) {
            // Frees any pool connection before the caller's connection replaces it.
            closeConnections();
            conndbcenbdi = conn;
            bSetConnection = true;
        }
    }

    public java.util.Vector getMaxNumberOfRecords() {
        java.util.Vector vMaxNumberOfRecords = new java.util.Vector(1);
        vMaxNumberOfRecords.add(0, new Integer(0));
        return vMaxNumberOfRecords;
    }

    public java.sql.ResultSet getResultSet(String strQueryName) throws isf.domain.gcqs.NameNotFoundException {
        // Any other query name fails with code 13; calling this before a successful execute meets
        // a null vResultSet.
        if (strQueryName.equals("CENBDI_SYP_SELECT_USER_QUERY"))
            return (java.sql.ResultSet) ((java.util.Vector) vResultSet.get(0)).get(1);
        else
            throw new isf.domain.gcqs.NameNotFoundException(13, strQueryName);
    }

    public boolean execute() throws isf.util.GcqsQuerySystemException {
        return execute(ResultSet.TYPE_FORWARD_ONLY);
    }

    public boolean execute(int nBrowseMode) throws isf.util.GcqsQuerySystemException {
        try {
            // Prepares a new statement without closing one left by a previous run.
            prepare(nBrowseMode);
            return executeQuerys();
        } catch (isf.util.GcqsQuerySystemException ex) {
            throw ex;
        } catch (java.sql.SQLException ex) {
            // Wraps SQL failures as code -1 and rethrows argument-count errors as they are.
            throw new isf.util.GcqsQuerySystemException(-1, ex.toString());
        }
    }

    public boolean execute(String strMethod, java.util.Vector vArgumentsParam) throws isf.util.GcqsQuerySystemException {
        return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
    }

    public boolean execute(String strMethod, java.util.Vector vArgumentsParam, int nBrowseMode) throws isf.util.GcqsQuerySystemException {
        try {
            // Closing here ends the previous ResultSet and frees a pool connection, so prior
            // results must already be consumed.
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
        // Nulled regardless of the close outcome, so the failed statement is not closed twice.
        ps0 = null;
        // closeConnections is skipped when the statement close already failed, keeping that
        // failure text in strError.
        if (bError || !closeConnections()) throw new java.sql.SQLException(strError);
    }

    private void prepare(int nBrowseMode) throws java.sql.SQLException, isf.util.GcqsQuerySystemException {
        String sQueryToken0;
        // A single argument block is needed for the single query.
        if (vArguments.size() != 1) throw new isf.util.GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");
        if (!openConnections()) throw new java.sql.SQLException(strError);
        // Every filter reads (? = 0 OR condition), so a 0 switch disables it. Users without a
        // profile node still appear through the (+) outer joins, unless the profile-node filter is
        // on.
        sQueryToken0 =
         "SELECT DISTINCT    USU.CARGA_MSG_ERROR_INI,    USU.ID_SECUENCIAL_EMPRESA,    USU.MODIF_PUB_GROUP_MAIL,    USU.MODIF_PUB_USER_MAIL,    USU.MODULO_INI,    USU.OPTIMIST_LOCK,    USU.ORDEN_ARBOL,    USU.PERFIL_ACTUAL,    USU.USER_ID,    USU.ALIAS_ADM,    USU.DOMINIO,    ARQ_USU.PASSWORD,    ARQ_USU.NAME,    ARQ_USU.LOGIN_NAME,    ARQ_USU.CREATION_DATE,    ARQ_USU.PROGRAMMED_DROP_DATE,    USU.ID_CONFIG,    (SELECT CFG.DES_CONFIG FROM CENBDT_SYP_CONFIG CFG WHERE CFG.ID_CONFIG = USU.ID_CONFIG) AS DES_CONFIG,    DECODE(PERFIL.ID_CONFIG, NULL, 0, 1) AS CON_PERFIL,    (select Min(CENBDT_CORREO_ELECTRONICO.DIRECCION_CORREO) from CENBDT_CORREO_ELECTRONICO    where cod_usuario = arq_USU.login_name ) as DIRECCION_CORREO,    USU.NUM_TELEFONO,    P_NODE.DES_PERFIL_NODE,    (SELECT CENBDT_TRASLATE_TEXT (DESCRIPCION,'LAN_i18N') AS DESCRIPCION FROM CENBDT_ZONA_HORARIA WHERE ID_ZONA_HORARIA = USU.ID_ZONA_HORARIA) AS DES_ZONA_HORARIA,    ID_ZONA_HORARIA,   NVL(USU.USER_INGEN_MOBILE ,0) AS USER_INGEN_MOBILE,   USU.LOCALE,   NVL(USU.PWD_MOBILE,0) AS PWD_MOBILE   FROM    CENBDT_CONFIG_USU USU,    GCSS_USER ARQ_USU,    CENBDT_SYP_PERFIL PERFIL,    CENBDT_SYP_PERFIL_NODE P_NODE,    CENBDT_CONFIG_USU_SYP USU_SYP   WHERE    USU.USER_ID <> 0 AND    ARQ_USU.USER_ID = USU.USER_ID AND    USU_SYP.USER_ID (+) = USU.USER_ID AND    P_NODE.ID_PERFIL_NODE (+) = USU_SYP.ID_PERFIL_NODE AND    PERFIL.ID_PERFIL (+) = P_NODE.ID_PERFIL AND    (? = 0 OR PERFIL.ID_CONFIG = ? ) AND    (? = 0 OR (P_NODE.ID_PERFIL_NODE IS NOT NULL)) AND    (? = 0 OR USU.ID_SECUENCIAL_EMPRESA = ? ) AND    (? = 0 OR USU.ID_ZONA_HORARIA = ? )";
        // For language "en" the LAN_i18N literal becomes 'EN' in the time-zone subquery.
        sQueryToken0 = replaceLanguage(sQueryToken0, "LAN_i18N", strLanguageUser);
        ps0 = conndbcenbdi.prepareStatement(sQueryToken0, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
        // 0 leaves the row count unlimited under JDBC.
        ps0.setMaxRows(0);
    }

    /**
     * Copies text between matches and appends the replacement for each match, continuing after it;
     * an empty pattern returns the input as is, avoiding an endless loop on indexOf("").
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
            // Takes a pool connection only when none is held, so it is reused until
            // closeConnections releases it.
            if (conndbcenbdi == null) conndbcenbdi = refPool.getConnection("dbcenbdi", "CENBDI_SYP_SELECT_USER_METHOD");
        } catch (Exception excp) {
            strError += "Msg=" + excp.getMessage() + "\r\n";
            // Reports failure as false with a message; the caller converts it into an exception.
            bOk = false;
        }
        return bOk;
    }

    private boolean closeConnections() {
        boolean bOk = true;

        strError = new String();
        // A connection supplied by the caller is never freed or cleared here.
        if (!bSetConnection) {
            try {
                if (conndbcenbdi != null) refPool.freeConnection("dbcenbdi", "CENBDI_SYP_SELECT_USER_METHOD", conndbcenbdi);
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
            // Seven arguments map one-to-one onto seven placeholders: 0-1 profile configuration, 2
            // profile-node presence, 3-4 company and 5-6 time zone, each pair being switch then
            // value.
            if (vQueryArgument.size() != 7) throw new isf.util.GcqsQuerySystemException(1, "Invalid number of arguments");
            // Values are parsed as double and truncated, so "3.7" binds 3; unparsable text or a
            // non-String element is reported as code -2.
            ps0.setLong(1, new Double((String) vQueryArgument.get(0)).longValue());
            // For example, 0,0,0,1,42,0,0 keeps only users whose ID_SECUENCIAL_EMPRESA is 42.
            ps0.setLong(2, new Double((String) vQueryArgument.get(1)).longValue());
            ps0.setLong(3, new Double((String) vQueryArgument.get(2)).longValue());
            ps0.setLong(4, new Double((String) vQueryArgument.get(3)).longValue());
            ps0.setLong(5, new Double((String) vQueryArgument.get(4)).longValue());
            ps0.setLong(6, new Double((String) vQueryArgument.get(5)).longValue());
            ps0.setLong(7, new Double((String) vQueryArgument.get(6)).longValue());
            vResultSetQuery = new java.util.Vector(2);
            vResultSetQuery.add(0, "CENBDI_SYP_SELECT_USER_QUERY");
            // The ResultSet remains tied to ps0 and closes with it.
            vResultSetQuery.add(1, ps0.executeQuery());
            vResultSetAux.add(0, vResultSetQuery);
            // Set only on success, so a failed query keeps the previous result.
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
