/*
 * Runs two read-only queries on a database connection and hands back their open result sets by
 * query name. Arguments come from init or the three-argument execute. prepare checks that there
 * are two argument blocks, gets or reuses the connection and prepares both statements.
 * executeQuerys then binds one numeric value per block, runs both queries and stores
 * name/ResultSet pairs in vResultSet, which getResultSet and getResults read. closeStatements
 * closes both statements and returns a pooled connection, but leaves a connection given through
 * setConnection open.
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

public class CENCMB_INIT_SERV_CONTRACT_LIST implements IExecutorMethod {

    private String strError = null;
    private String strMethodName = null;
    private Vector vArguments = null;
    private Vector vResultSet = null;
    /**
     * When true, openConnections and closeConnections return at once without touching the pool, so
     * whoever passed the connection to setConnection must close it.
     */
    private boolean bSetConnection = false;
    private PreparedStatement ps0 = null;
    private PreparedStatement ps1 = null;
    private Pool refPool = Pool.getInstance();
    private Connection conndbcencom = null;

    public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {
        strMethodName = strMethod;
        vArguments = vArgumentValues;
    }

    /**
     * A null argument is ignored. closeConnections runs before the flag is set, so a connection
     * taken from the pool is freed before the given one replaces it.
     */
    public void setConnection(Connection conn) {
        if (conn != null) {
            closeConnections();
            conndbcencom = conn;
            bSetConnection = true;
        }

    }

    /**
     * Builds a new two-element vector on each call, with both entries 0.
     */
    public Vector getMaxNumberOfRecords() {
        Vector vMaxNumberOfRecords = new Vector(2);

        vMaxNumberOfRecords.add(0, new Integer(0));
        vMaxNumberOfRecords.add(1, new Integer(0));

        return vMaxNumberOfRecords;
    }

    /**
     * Each inner vector of vResultSet holds the query name at index 0 and its ResultSet at index
     * 1. The supplier query is at position 0 and the profile query at position 1. This needs a
     * finished execute. Any other name throws with code 13.
     */
    public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
        if (strQueryName.equals("CENCMB_GET_SUPPLIER_LIST_QUERY")) {
            return (ResultSet) ((Vector) vResultSet.get(0)).get(1);
        } else if (strQueryName.equals("CENCMB_GET_USER_PERFIL_QUERY")) {
            return (ResultSet) ((Vector) vResultSet.get(1)).get(1);
        }

        throw new NameNotFoundException(13, strQueryName);
    }

    public boolean execute() throws GcqsQuerySystemException {
        // 1003 is the JDBC value of ResultSet.TYPE_FORWARD_ONLY. It is passed as the result-set
        // type when both statements are prepared.
        return execute(1003);
    }

    /**
     * Uses the method name and arguments stored by init. Query-system errors pass through
     * unchanged, and SQL errors are wrapped with code -1.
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

    public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
        return execute(strMethod, vArgumentsParam, 1003);
    }

    /**
     * Closes the earlier statements first, which also returns a pooled connection, so that prepare
     * starts from a new connection. Any failure while closing reaches the caller as code -1.
     */
    public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
        try {
            closeStatements();
            strMethodName = strMethod;
            vArguments = vArgumentsParam;
            prepare(nBrowseMode);
            return executeQuerys();
        } catch (GcqsQuerySystemException ex) {
            throw ex;
        } catch (SQLException ex) {
            throw new GcqsQuerySystemException(-1, ex.toString());
        }
    }

    public Vector getResults() {
        return vResultSet;
    }

    /**
     * Each statement's close is tried even if the other fails. Failure messages are collected in
     * strError, and both references are set to null either way. Because || short-circuits,
     * closeConnections runs only when both closes succeeded. In that case, the error thrown
     * carries its text, since it resets strError.
     */
    public void closeStatements() throws SQLException {

        strError = new String();
        boolean bError = false;

        try {
            if (ps0 != null) {
                ps0.close();
            }
        } catch (SQLException sqlex) {
            strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode()
                    + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        ps0 = null;
        try {
            if (ps1 != null) {
                ps1.close();
            }
        } catch (SQLException sqlex) {
            strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode()
                    + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        ps1 = null;

        if (bError || !closeConnections()) {

            throw new SQLException(strError);
        }
    }

    private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
        // There must be one argument block per query, in the same order as the queries.
        if (vArguments.size() != 2) {
            throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");
        }

        if (!openConnections()) {
            throw new SQLException(strError);
        }
        // All three placeholders take the same element id. Suppliers are listed when their
        // delegation's CMB element, or an ancestor reached through the CONNECT BY walk over
        // COD_FUNCIONAL_PADRE, is the given element. NOMBRE appends the external code to the
        // description when the company's SUPPLIER_LIST_INVEST_DESCRIPTION value is 'S'.
        // COD_CONTRATA_INFORMES is the trimmed external code of the type named by
        // TIPO_EXT_INF_COMB. Rows are sorted by upper-cased description.
        ps0 = conndbcencom.prepareStatement("SELECT TEMP_TABLE.CODIGO,    DECODE (CENCMB_PARAM_FUNC_COMB.COD_VALOR_PARAM,'S',   " + "\t\t TEMP_TABLE.DESCRIPCION || '-' || TEMP_TABLE.CODIGO_EXTERNO,    " + "\t\t TEMP_TABLE.DESCRIPCION) AS NOMBRE,    TEMP_TABLE.DESCRIPCION AS DESCRIPCION,    \t\t" + "TEMP_TABLE.CIF, TEMP_TABLE.RAZON, TEMP_TABLE.COD_CONTRATA_INFORMES    FROM (SELECT DISTINCT CENBDT_V_SUMINISTRADORES.COD_CONTRATA AS CODIGO,    " + "CENBDT_V_SUMINISTRADORES.EMP_CIF AS CIF,    \t\t\t " + "CENBDT_V_SUMINISTRADORES.COD_EXTERNO AS CODIGO_EXTERNO,   \t\t\t " + "CENBDT_V_SUMINISTRADORES.EMP_DES_CONTRATA AS DESCRIPCION,   \t\t\t " + "CENBDT_V_SUMINISTRADORES.EMP_RAZON_SOCIAL AS RAZON,    \t\t\t " + "(SELECT TRIM (CENBDT_V_CONTRATA_CODIGOS.COD_EXTERNO)    \t\t\t FROM CENBDT_V_CONTRATA_CODIGOS, CENCMB_PARAM_FUNC_COMB    " + "\t\t\t WHERE CENBDT_V_CONTRATA_CODIGOS.COD_EMPRESA = CENBDT_V_SUMINISTRADORES.COD_CONTRATA    AND TRIM (CENBDT_V_CONTRATA_CODIGOS.TIPO_EXTENO) = CENCMB_PARAM_FUNC_COMB.COD_VALOR_PARAM    " + "AND CENCMB_PARAM_FUNC_COMB.COD_PARAM_FUNC = 'TIPO_EXT_INF_COMB'   \t\t\t AND CENCMB_PARAM_FUNC_COMB.COD_EMPRESA = " +
            "(SELECT EMP.COD_EMPRESA   \t\t\t \t \t\t\t\t\t\t\t\t\t FROM CENBDE_ELEMENTOS ELEM, CENBDE_EMPRESA EMP   \t\t\t \t\t\t\t\t\t\t\t\t\t WHERE ELEM.ID_SECUENCIAL_ELEMENTOS = ?   \t\t\t \t\t\t\t\t\t\t\t\t\t AND EMP.ID_SECUENCIAL_EMPRESA = ELEM.ID_SECUENCIAL_EMPRESA)    ) AS COD_CONTRATA_INFORMES    \t FROM CENBDT_V_SUMINISTRADORES, CENBDT_CONTRATA_DELEGACION CD, CENBDT_CONTRATA_ELEM_BDI CEB    " + "WHERE CD.COD_CONTRATA = CENBDT_V_SUMINISTRADORES.COD_CONTRATA    \t AND CD.COD_DELEGACION = CEB.COD_DELEGACION    \t AND CEB.COD_MODULO = 'CMB'    \t AND (SELECT EMP.ID_SECUENCIAL_ELEMENTOS    \t \t " +
            "FROM CENBDE_ELEMENTOS ELEM, CENBDE_EMPRESA EMP    \t\t\tWHERE ELEM.ID_SECUENCIAL_ELEMENTOS = ?    \t\t\tAND EMP.ID_SECUENCIAL_EMPRESA = ELEM.ID_SECUENCIAL_EMPRESA)   \t\t IN (SELECT ID_SECUENCIAL_ELEMENTOS    \t\t \t FROM (SELECT COD_TIPO_ELEMENTO,ID_SECUENCIAL_ELEMENTOS, COD_FUNCIONAL, NOM_FUNCIONAL, " +
            "   COD_FUNCIONAL_PADRE    \t\t\t\t FROM CENBDE_ELEMENTOS ELEM_DOWN   \t\t\t\t\t" +
            ") ELEMENTOS_VIRTU    \t\t\t START WITH ID_SECUENCIAL_ELEMENTOS = CEB.COD_ELEM_BDI    \t\t\t CONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL   \t\t\t )   \t\t ) TEMP_TABLE,    " + "CENCMB_PARAM_FUNC_COMB    WHERE CENCMB_PARAM_FUNC_COMB.COD_PARAM_FUNC = 'SUPPLIER_LIST_INVEST_DESCRIPTION'    " + "AND CENCMB_PARAM_FUNC_COMB.COD_EMPRESA = (SELECT EMP.COD_EMPRESA    \t \t\t\t\t\t\t\t\t\t " + "FROM CENBDE_ELEMENTOS ELEM, CENBDE_EMPRESA EMP    \t\t\t\t\t\t\t\t\t\t WHERE ELEM.ID_SECUENCIAL_ELEMENTOS = ?    \t\t\t\t\t\t\t\t\t\t AND EMP.ID_SECUENCIAL_EMPRESA = ELEM.ID_SECUENCIAL_EMPRESA)   ORDER BY UPPER(TEMP_TABLE.DESCRIPCION)", nBrowseMode, ResultSet.CONCUR_READ_ONLY);
        // In JDBC, a maximum of 0 means no row limit.
        ps0.setMaxRows(0);
        // Returns the user's functional group names. PERFIL_CMB is characters 9 to 11 of the name,
        // so "ABCDEFGHXYZ" yields "XYZ". Conditions that compare a column with itself hold for
        // every non-null value.
        ps1 = conndbcencom.prepareStatement("SELECT SFG.NAME AS DES_PERFIL,   SUBSTR(SFG.NAME, 9, 3) PERFIL_CMB    FROM GCSS_USER SU,    GCSS_USER_FUNCTIONAL_GROUP SUGF,    GCSS_FUNCTIONAL_GROUP SFG    WHERE SU.USER_ID = SU.USER_ID AND    SU.USER_ID = ? AND    SUGF.USER_ID = SUGF.USER_ID AND    SUGF.FUNCTIONAL_GROUP_ID = SUGF.FUNCTIONAL_GROUP_ID AND    SU.USER_ID = SUGF.USER_ID AND    SFG.FUNCTIONAL_GROUP_ID = SFG.FUNCTIONAL_GROUP_ID AND    SUGF.FUNCTIONAL_GROUP_ID = SFG.FUNCTIONAL_GROUP_ID AND    SU.COMPANY_ID = SFG.COMPANY_ID", nBrowseMode, ResultSet.CONCUR_READ_ONLY);
        ps1.setMaxRows(0);
    }

    /**
     * Keeps a connection it already holds, so it asks the pool only when the field is null.
     * Failures are recorded in strError instead of being thrown.
     */
    private boolean openConnections() {
        boolean bOk = true;
        strError = new String();

        if (bSetConnection) {
            return bOk;
        }

        try {
            if (conndbcencom == null) {
                conndbcencom = refPool.getConnection("dbcencom", "CENCMB_INIT_SERV_CONTRACT_LIST");
            }
        } catch (Exception excp) {
            strError = strError + "Msg=" + excp.getMessage() + "\r\n";
            bOk = false;
        }

        return bOk;
    }

    /**
     * The field is set to null even when freeing fails, so a later openConnections asks the pool
     * for a new connection.
     */
    private boolean closeConnections() {
        boolean bOk = true;
        strError = new String();

        if (bSetConnection) {
            return bOk;
        }

        try {
            if (conndbcencom != null) {
                refPool.freeConnection("dbcencom", "CENCMB_INIT_SERV_CONTRACT_LIST", conndbcencom);
            }
        } catch (Exception excp) {
            strError = strError + "Msg=" + excp.getMessage() + "\r\n";
            bOk = false;
        }

        conndbcencom = null;

        return bOk;
    }

    private boolean executeQuerys() throws GcqsQuerySystemException {
        try {
            Vector vResultSetAux = new Vector(2);

            // Block 0 must hold exactly one string. It is parsed as a Double and truncated, so
            // "42.9" binds 42 to each of the three placeholders.
            Vector vQueryArgument = (Vector) vArguments.get(0);
            if (vQueryArgument.size() != 1) {
                throw new GcqsQuerySystemException(1, "Invalid number of arguments");
            }
            ps0.setLong(1, new Double((String) vQueryArgument.get(0)).longValue());
            ps0.setLong(2, new Double((String) vQueryArgument.get(0)).longValue());
            ps0.setLong(3, new Double((String) vQueryArgument.get(0)).longValue());

            Vector vResultSetQuery = new Vector(2);
            vResultSetQuery.add(0, "CENCMB_GET_SUPPLIER_LIST_QUERY");
            vResultSetQuery.add(1, ps0.executeQuery());
            vResultSetAux.add(0, vResultSetQuery);

            // Block 1 must also hold exactly one string, the user id bound to the profile query.
            Vector vQueryArgument1 = (Vector) vArguments.get(1);
            if (vQueryArgument1.size() != 1) {
                throw new GcqsQuerySystemException(1, "Invalid number of arguments");
            }
            ps1.setLong(1, new Double((String) vQueryArgument1.get(0)).longValue());

            Vector vResultSetQuery1 = new Vector(2);
            vResultSetQuery1.add(0, "CENCMB_GET_USER_PERFIL_QUERY");
            vResultSetQuery1.add(1, ps1.executeQuery());
            vResultSetAux.add(1, vResultSetQuery1);

            // vResultSet is replaced only after both queries succeed, so a failure leaves the
            // earlier results in place.
            vResultSet = vResultSetAux;
            return true;
        } catch (SQLException sqlex) {
            throw new GcqsQuerySystemException(-1, sqlex.toString());
        } catch (GcqsQuerySystemException ex) {
            throw ex;
        } catch (Exception ex) {
            throw new GcqsQuerySystemException(-2, ex.toString());
        }
    }
}
