/*
 * Runs a fixed batch of ten read-only SQL queries over one database connection and returns their
 * result sets by query name. A caller supplies the method name and a vector of ten argument
 * vectors, through init or an execute overload. Execute first closes the previous statements and
 * releases a pooled connection; prepare then reopens a connection and builds the ten statements,
 * and executeQuerys binds each argument block to its statement and runs the statements in order.
 * Results are kept as a vector of ten [name, ResultSet] pairs, which getResults returns whole and
 * getResultSet looks up by name. The connection comes from the shared pool unless setConnection
 * supplied one, and closeStatements is what closes the statements and frees a pooled connection
 * when the caller is done.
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

/**
 * File: CENCMB_INIT_PAY_FACT_PRE_CS_NEW.java
 * <BR>
 * Description:
 * CENCMB_INIT_PAY_FACT_PRE_CS_NEW
 */

public class CENCMB_INIT_PAY_FACT_PRE_CS_NEW implements IExecutorMethod {
    /**
     * Collects error text from closing statements or getting and freeing the connection.
     * openConnections and closeConnections reset it to empty before use, and prepare and
     * closeStatements throw its contents as the SQLException message.
     */
    private String strError = null;
    private String strMethodName = null;
    /**
     * One inner Vector per query, in query order 0 to 9; each inner vector holds that query's bind
     * values as Strings, which executeQuerys checks for count and parses where a number is needed.
     */
    private Vector vArguments = null;
    /**
     * Replaced only after all ten queries succeed: a Vector of ten two-element Vectors, each
     * holding the query name at index 0 and its open ResultSet at index 1. It is null until the
     * first successful run.
     */
    private Vector vResultSet = null;
    /**
     * True once setConnection has supplied a connection. From then on openConnections never
     * fetches one and closeConnections never frees or drops it, so the caller owns that
     * connection's lifetime.
     */
    private boolean bSetConnection = false;
    /**
     * Upper-cased in init and substituted into the SQL text by replaceLanguage during prepare.
     */
    private String strLanguageUser = null;

    /* PreparedStatements */
    private PreparedStatement ps0 = null;
    /**
     * ps0 to ps9 hold the statement for query i, matching index i in the argument blocks and in
     * the result vector; closeStatements closes and nulls each one before prepare creates them
     * again.
     */
    private PreparedStatement ps1 = null;
    private PreparedStatement ps2 = null;
    private PreparedStatement ps3 = null;
    private PreparedStatement ps4 = null;
    private PreparedStatement ps5 = null;
    private PreparedStatement ps6 = null;
    private PreparedStatement ps7 = null;
    private PreparedStatement ps8 = null;
    private PreparedStatement ps9 = null;

    /* DataBase pool */
    private Pool refPool = Pool.getInstance();

    /* Connections */
    private Connection conndbcencom = null;

    /**
     * Stores the method name, the argument blocks and the upper-cased language for a later
     * no-argument execute. A null strLanguage throws NullPointerException from toUpperCase. The
     * user, profile and country parameters are not kept.
     */
    public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {
        this.strMethodName = strMethod;
        this.strLanguageUser = strLanguage.toUpperCase();
        this.vArguments = vArgumentValues;
    }

    /**
     * Adopts a caller-owned connection. While bSetConnection is still false, closeConnections
     * first returns any pooled connection this object holds, and then the new one is stored. A
     * null argument is ignored and leaves the current connection and flag unchanged.
     */
    public void setConnection(Connection conn) {
        if (conn != null) {
            closeConnections();
            this.conndbcencom = conn;
            this.bSetConnection = true;
        }
    }

    /**
     * Builds a ten-entry vector of Integer zero, where index i matches query i in getResultSet and
     * executeQuerys. Prepare likewise passes zero to setMaxRows for every statement, which under
     * JDBC means no row limit.
     */
    public Vector getMaxNumberOfRecords() {
        Vector vMaxNumberOfRecords = new Vector(10);
        //CENCMB_TABLE_SCB
        vMaxNumberOfRecords.add(0, new Integer(0));
        //CENCMB_TABLE_TCB
        vMaxNumberOfRecords.add(1, new Integer(0));
        //CENCMB_GET_CONTRACT_CURRENCY
        vMaxNumberOfRecords.add(2, new Integer(0));
        //CENCMB_GET_QUALITY_PARAMETER
        vMaxNumberOfRecords.add(3, new Integer(0));
        //CENCMB_GET_SUPPLIER_LIST
        vMaxNumberOfRecords.add(4, new Integer(0));
        //CENCMB_GET_AVALAIBLE_FUEL_LIST
        vMaxNumberOfRecords.add(5, new Integer(0));
        //CENCMB_GET_CONTRACT_CSE
        vMaxNumberOfRecords.add(6, new Integer(0));
        //CENCMB_GET_PAY_CONCEPT_DATA
        vMaxNumberOfRecords.add(7, new Integer(0));
        //CENCMB_GET_PAY_FACT_PRE_CS_NEW
        vMaxNumberOfRecords.add(8, new Integer(0));
        //CENCMB_GET_PAY_PREBILL_LAST_DATE
        vMaxNumberOfRecords.add(9, new Integer(0));
        return vMaxNumberOfRecords;
    }

    /**
     * Maps a query name to its fixed index and returns element 1 of that pair, the ResultSet.
     * Names are matched exactly and case-sensitively, and an unknown name throws
     * NameNotFoundException carrying the name. This needs a prior successful execute, because
     * vResultSet is null until then.
     */
    public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
        if (strQueryName.equals("CENCMB_TABLE_SCB_QUERY")) {
            return (ResultSet) ((Vector) vResultSet.get(0)).get(1);
        } else if (strQueryName.equals("CENCMB_TABLE_TCB_QUERY")) {
            return (ResultSet) ((Vector) vResultSet.get(1)).get(1);
        } else if (strQueryName.equals("CENCMB_GET_CONTRACT_CURRENCY_QUERY")) {
            return (ResultSet) ((Vector) vResultSet.get(2)).get(1);
        } else if (strQueryName.equals("CENCMB_GET_QUALITY_PARAMETER_QUERY")) {
            return (ResultSet) ((Vector) vResultSet.get(3)).get(1);
        } else if (strQueryName.equals("CENCMB_GET_SUPPLIER_LIST_QUERY")) {
            return (ResultSet) ((Vector) vResultSet.get(4)).get(1);
        } else if (strQueryName.equals("CENCMB_GET_AVALAIBLE_FUEL_LIST_QUERY")) {
            return (ResultSet) ((Vector) vResultSet.get(5)).get(1);
        } else if (strQueryName.equals("CENCMB_GET_CONTRACT_CSE_QUERY")) {
            return (ResultSet) ((Vector) vResultSet.get(6)).get(1);
        } else if (strQueryName.equals("CENCMB_GET_PAY_CONCEPT_DATA_QUERY")) {
            return (ResultSet) ((Vector) vResultSet.get(7)).get(1);
        } else if (strQueryName.equals("CENCMB_GET_PAY_FACT_PRE_CS_NEW_QUERY")) {
            return (ResultSet) ((Vector) vResultSet.get(8)).get(1);
        } else if (strQueryName.equals("CENCMB_GET_PAY_PREBILL_LAST_DATE_QUERY")) {
            return (ResultSet) ((Vector) vResultSet.get(9)).get(1);
        } else {
            throw new NameNotFoundException(13L, strQueryName);
        }
    }

    /**
     * Runs the stored arguments with forward-only result sets.
     */
    public boolean execute() throws GcqsQuerySystemException {
        return execute(ResultSet.TYPE_FORWARD_ONLY);
    }

    /**
     * closeStatements must come first. It closes the previous run's statements, which under JDBC
     * also closes the ResultSets handed out earlier, and it frees a pooled connection that prepare
     * then fetches again. GcqsQuerySystemException passes through untouched, while any
     * SQLException from closing or preparing becomes code -1.
     */
    public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
        try {
            closeStatements();
            prepare(nBrowseMode);
            return executeQuerys();
        } catch (GcqsQuerySystemException ex) {
            throw ex;
        } catch (SQLException ex) {
            throw new GcqsQuerySystemException(-1L, ex.toString());
        }
    }

    /**
     * Forward-only variant of the overload below.
     */
    public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
        return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
    }

    /**
     * Replaces the stored method name and argument blocks and then runs as execute(int) does, so
     * later no-argument execute calls reuse these new arguments.
     */
    public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
        try {
            closeStatements();
            // The fields are overwritten only after closeStatements returns normally; if closing
            // throws, the previous arguments stay in place.
            this.strMethodName = strMethod;
            this.vArguments = vArgumentsParam;
            prepare(nBrowseMode);
            return executeQuerys();
        } catch (GcqsQuerySystemException ex) {
            throw ex;
        } catch (SQLException ex) {
            throw new GcqsQuerySystemException(-1L, ex.toString());
        }
    }

    /**
     * Returns the live result vector itself, or null before any successful run.
     */
    public Vector getResults() {
        return vResultSet;
    }

    /**
     * Closes the ten statements independently, so one failing close does not stop the rest, and
     * each failure appends a line with the message, vendor error code and SQL state. The
     * connection is released only if every close succeeded. An SQLException is thrown when a close
     * failed or when freeing the pooled connection failed.
     */
    public void closeStatements() throws SQLException {
        // Starts a fresh error log for this pass.
        strError = new String();
        boolean bError = false;
        try {
            if (ps0 != null) {
                ps0.close();
            }
        } catch (SQLException sqlex) {
            strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        // Nulled even when close threw, so prepare always builds a new statement and a failed
        // close is not attempted again.
        ps0 = null;

        try {
            if (ps1 != null) {
                ps1.close();
            }
        } catch (SQLException sqlex) {
            strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        ps1 = null;

        try {
            if (ps2 != null) {
                ps2.close();
            }
        } catch (SQLException sqlex) {
            strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        ps2 = null;

        try {
            if (ps3 != null) {
                ps3.close();
            }
        } catch (SQLException sqlex) {
            strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        ps3 = null;

        try {
            if (ps4 != null) {
                ps4.close();
            }
        } catch (SQLException sqlex) {
            strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        ps4 = null;

        try {
            if (ps5 != null) {
                ps5.close();
            }
        } catch (SQLException sqlex) {
            strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        ps5 = null;

        try {
            if (ps6 != null) {
                ps6.close();
            }
        } catch (SQLException sqlex) {
            strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        ps6 = null;

        try {
            if (ps7 != null) {
                ps7.close();
            }
        } catch (SQLException sqlex) {
            strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        ps7 = null;

        try {
            if (ps8 != null) {
                ps8.close();
            }
        } catch (SQLException sqlex) {
            strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        ps8 = null;

        try {
            if (ps9 != null) {
                ps9.close();
            }
        } catch (SQLException sqlex) {
            strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        ps9 = null;

        // Short-circuit: when any statement close failed, closeConnections is skipped and the
        // connection stays held.
        if (!bError && closeConnections()) {
            return;
        }
        throw new SQLException(strError);
    }
    
    /**
     * Checks that there is exactly one argument block per query, makes sure a connection is open,
     * and then prepares the ten statements in index order, using the caller's browse mode as the
     * result-set type. Each SQL string first passes through replaceLanguage, which substitutes the
     * user language for the LAN_i18N token. No values are bound here; executeQuerys does the
     * binding.
     */
    private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
        // Ten blocks are required even for queries without parameters, whose block must then be an
        // empty vector. Any other count fails with code 6 before a connection is taken.
        if (vArguments.size() != 10) {
            throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
        }
        // On failure strError holds the pool's message, which becomes the SQLException text that
        // execute converts to code -1.
        if (!openConnections()) {
            throw new SQLException(strError);
        }
        // Fuel subtypes for one language. Both placeholders receive the same language code, so
        // NVL(COD_IDIOMA, ?) = ? keeps rows in that language and rows with no language. With 'ES'
        // bound, a null COD_IDIOMA becomes 'ES' and matches, while a row with 'EN' does not.
        String sQueryToken0 = "SELECT CENBDT_V_SUBTIPO_COMBUSTIBLE.N_TIPO_COMBUSTIBLE, " + "  CENBDT_V_SUBTIPO_COMBUSTIBLE.N_SUBTIPO_COMBUSTIBLE, " + "  CENBDT_V_SUBTIPO_COMBUSTIBLE.DESCRIPCION AS DESC_SUBTIPO, " + "  CENBDT_V_SUBTIPO_COMBUSTIBLE.DESC_CORTA FROM CENBDT_V_SUBTIPO_COMBUSTIBLE " + "  WHERE " + "  NVL(COD_IDIOMA, ? ) = ?";
        sQueryToken0 = replaceLanguage(sQueryToken0, "LAN_i18N", this.strLanguageUser);
        // The second argument is the caller's browse mode (forward-only by default) as the
        // result-set type, and the third is a literal result-set concurrency. setMaxRows(0) leaves
        // the row count unlimited under JDBC.
        ps0 = this.conndbcencom.prepareStatement(sQueryToken0, nBrowseMode, 1007);
        ps0.setMaxRows(0);
        // Fuel types, filtered by language with the same NVL pattern as query 0.
        String sQueryToken1 = "SELECT N_TIPO_COMBUSTIBLE, DESCRIPCION, NIVEL_AGREGACION, DESC_CORTA FROM CENBDT_V_TIPO_COMBUSTIBLE " + "  WHERE " + "  NVL(COD_IDIOMA, ? ) = ?";
        sQueryToken1 = replaceLanguage(sQueryToken1, "LAN_i18N", this.strLanguageUser);
        ps1 = this.conndbcencom.prepareStatement(sQueryToken1, nBrowseMode, 1007);
        ps1.setMaxRows(0);
        // Currencies; with no placeholder, its argument block must be empty.
        String sQueryToken2 = "SELECT CENBDT_V_MONEDAS.CODIGO AS N_MONEDA , CENBDT_V_MONEDAS.DESCRIPCION AS NOMBRE FROM CENBDT_V_MONEDAS";
        sQueryToken2 = replaceLanguage(sQueryToken2, "LAN_i18N", this.strLanguageUser);
        ps2 = this.conndbcencom.prepareStatement(sQueryToken2, nBrowseMode, 1007);
        ps2.setMaxRows(0);
        // Measures whose COD_TIPO_MEDIDA is 10 or 9, ordered by code. DESYUNIDAD joins the
        // description and the unit with a carriage return and line feed between them. There are no
        // placeholders, so the block must be empty.
        String sQueryToken3 = "SELECT " + "  CENBDM_V_MEDIDAS.COD_MEDIDA AS CODIGO , " + "  CENBDM_V_MEDIDAS.DES_MEDIDA AS DESCRIPCION , " + "  CENBDM_V_MEDIDAS.COD_UNIDAD AS COD_UNIDAD , " + "  CENBDM_V_MEDIDAS.ARV_UNIDAD AS DES_UNIDAD , " + "  CENBDM_V_MEDIDAS.COD_TIPO_MEDIDA AS TIPO_MEDIDA , " + "  CENBDM_V_MEDIDAS.COD_PARAM AS COD_ORIGEN_PARAMETRO, " + " CENBDM_V_MEDIDAS.DES_MEDIDA || chr(13) || chr(10) || CENBDM_V_MEDIDAS.ARV_UNIDAD AS DESYUNIDAD " + " FROM " + "  CENBDM_V_MEDIDAS " + "  WHERE " + "  CENBDM_V_MEDIDAS.COD_TIPO_MEDIDA = 10 " + "  OR CENBDM_V_MEDIDAS.COD_TIPO_MEDIDA = 9 " + "  ORDER BY " + "  CENBDM_V_MEDIDAS.COD_MEDIDA";
        sQueryToken3 = replaceLanguage(sQueryToken3, "LAN_i18N", this.strLanguageUser);
        ps3 = this.conndbcencom.prepareStatement(sQueryToken3, nBrowseMode, 1007);
        ps3.setMaxRows(0);
        // Supplier list for one element, with three placeholders that all get the same element id.
        // The inner query keeps suppliers whose delegation is linked to module CMB and whose
        // element chain, climbed by CONNECT BY from COD_ELEM_BDI through parent functional codes,
        // contains the element found for the bound id; DISTINCT removes duplicates from the joins.
        // NOMBRE is DESCRIPCION, '-' and the external code when the company's
        // SUPPLIER_LIST_INVEST_DESCRIPTION parameter is 'S', and DESCRIPCION alone otherwise. Rows
        // sort by upper-cased description.
        String sQueryToken4 = "SELECT TEMP_TABLE.CODIGO, " + "   DECODE (CENCMB_PARAM_FUNC_COMB.COD_VALOR_PARAM,'S',   \t\t TEMP_TABLE.DESCRIPCION || '-' || TEMP_TABLE.CODIGO_EXTERNO,    \t\t TEMP_TABLE.DESCRIPCION) AS NOMBRE, " + "   TEMP_TABLE.DESCRIPCION AS DESCRIPCION,   " + "  \t\tTEMP_TABLE.CIF, TEMP_TABLE.RAZON, TEMP_TABLE.COD_CONTRATA_INFORMES   " + "   FROM (SELECT DISTINCT CENBDT_V_SUMINISTRADORES.COD_CONTRATA AS CODIGO, " + "   CENBDT_V_SUMINISTRADORES.EMP_CIF AS CIF, " + "   \t\t\t CENBDT_V_SUMINISTRADORES.COD_EXTERNO AS CODIGO_EXTERNO,   " + "  \t\t\t CENBDT_V_SUMINISTRADORES.EMP_DES_CONTRATA AS DESCRIPCION,   " + "  \t\t\t CENBDT_V_SUMINISTRADORES.EMP_RAZON_SOCIAL AS RAZON,   " + "   \t\t\t (SELECT TRIM (CENBDT_V_CONTRATA_CODIGOS.COD_EXTERNO)   " + "   \t\t\t FROM CENBDT_V_CONTRATA_CODIGOS, CENCMB_PARAM_FUNC_COMB   " + "   \t\t\t WHERE CENBDT_V_CONTRATA_CODIGOS.COD_EMPRESA = CENBDT_V_SUMINISTRADORES.COD_CONTRATA " + "  AND TRIM (CENBDT_V_CONTRATA_CODIGOS.TIPO_EXTENO) = CENCMB_PARAM_FUNC_COMB.COD_VALOR_PARAM " + "  AND CENCMB_PARAM_FUNC_COMB.COD_PARAM_FUNC = 'TIPO_EXT_INF_COMB'  " + " \t\t\t AND CENCMB_PARAM_FUNC_COMB.COD_EMPRESA = (SELECT EMP.COD_EMPRESA " + " \t \t\t\t\t\t\t\t\t\t\t\t\t FROM CENBDE_ELEMENTOS ELEM, CENBDE_EMPRESA EMP " + " \t\t\t \t\t\t\t\t\t\t\t\t\t WHERE ELEM.ID_SECUENCIAL_ELEMENTOS = ? " + " \t\t\t \t\t\t\t\t\t\t\t\t\t AND EMP.ID_SECUENCIAL_EMPRESA = ELEM.ID_SECUENCIAL_EMPRESA) " + "   ) AS COD_CONTRATA_INFORMES   " + " \t FROM CENBDT_V_SUMINISTRADORES, CENBDT_CONTRATA_DELEGACION CD, CENBDT_CONTRATA_ELEM_BDI CEB " + "  WHERE CD.COD_CONTRATA = CENBDT_V_SUMINISTRADORES.COD_CONTRATA   " + " \t AND CD.COD_DELEGACION = CEB.COD_DELEGACION  " + " \t AND CEB.COD_MODULO = " + "'CMB'" + "   " + "  \t AND (SELECT EMP.ID_SECUENCIAL_ELEMENTOS   " + " \t \t FROM CENBDE_ELEMENTOS ELEM, CENBDE_EMPRESA EMP   " + "  \t\t\tWHERE ELEM.ID_SECUENCIAL_ELEMENTOS = ?   " + "  \t\t\tAND EMP.ID_SECUENCIAL_EMPRESA = ELEM.ID_SECUENCIAL_EMPRESA)  " + " \t\t IN (SELECT ID_SECUENCIAL_ELEMENTOS   " + " \t\t \t FROM (SELECT COD_TIPO_ELEMENTO,ID_SECUENCIAL_ELEMENTOS, COD_FUNCIONAL, NOM_FUNCIONAL, " + " COD_FUNCIONAL_PADRE   " + " \t\t\t\t FROM CENBDE_ELEMENTOS ELEM_DOWN  " + " \t\t\t\t\t) ELEMENTOS_VIRTU " + " \t\t\t START WITH ID_SECUENCIAL_ELEMENTOS = CEB.COD_ELEM_BDI" + " \t\t\t CONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL  " + " \t\t\t )  " + " \t\t ) TEMP_TABLE, " + " CENCMB_PARAM_FUNC_COMB " + " WHERE CENCMB_PARAM_FUNC_COMB.COD_PARAM_FUNC = 'SUPPLIER_LIST_INVEST_DESCRIPTION' " + " AND CENCMB_PARAM_FUNC_COMB.COD_EMPRESA = (SELECT EMP.COD_EMPRESA " + " \t \t\t\t\t\t\t\t\t\t FROM CENBDE_ELEMENTOS ELEM, CENBDE_EMPRESA EMP " + " \t\t\t\t\t\t\t\t\t\t WHERE ELEM.ID_SECUENCIAL_ELEMENTOS = ? " + " \t\t\t\t\t\t\t\t\t\t AND EMP.ID_SECUENCIAL_EMPRESA = ELEM.ID_SECUENCIAL_EMPRESA)  " + "  ORDER BY UPPER(TEMP_TABLE.DESCRIPCION)";
        sQueryToken4 = replaceLanguage(sQueryToken4, "LAN_i18N", this.strLanguageUser);
        ps4 = this.conndbcencom.prepareStatement(sQueryToken4, nBrowseMode, 1007);
        ps4.setMaxRows(0);
        // Fuels with their subtype. Four placeholders, all bound to the same language, apply the
        // NVL language filter to both views.
        String sQueryToken5 = "SELECT CENBDT_V_SUBTIPO_COMBUSTIBLE.N_SUBTIPO_COMBUSTIBLE, " + "  CENBDT_V_SUBTIPO_COMBUSTIBLE.DESCRIPCION AS DESC_SUBTIPO, " + "  CENBDT_V_COMBUSTIBLES.N_COMBUSTIBLE, " + "  CENBDT_V_COMBUSTIBLES.DESCRIPCION AS DESC_COMBUSTIBLE " + "  FROM CENBDT_V_COMBUSTIBLES,CENBDT_V_SUBTIPO_COMBUSTIBLE " + "  WHERE CENBDT_V_SUBTIPO_COMBUSTIBLE.N_SUBTIPO_COMBUSTIBLE = CENBDT_V_COMBUSTIBLES.N_SUBTIPO_COMBUSTIBLE AND " + "  NVL(CENBDT_V_SUBTIPO_COMBUSTIBLE.COD_IDIOMA, ? ) = ? AND " + "  NVL(CENBDT_V_COMBUSTIBLES.COD_IDIOMA, ? ) = ?";
        sQueryToken5 = replaceLanguage(sQueryToken5, "LAN_i18N", this.strLanguageUser);
        ps5 = this.conndbcencom.prepareStatement(sQueryToken5, nBrowseMode, 1007);
        ps5.setMaxRows(0);
        // Service concepts joined to their service type, filtered by language with one NVL
        // placeholder pair.
        String sQueryToken6 = "SELECT CENBDT_V_CSE.CODIGO, CENBDT_V_CSE.DESCRIPCION, CENCMB_SERVICIOS_CONCEPTOS.COD_TIPO_SERVICIO, CENBDT_V_CSE.DES_COD_TRANS " + "  FROM CENBDT_V_CSE, CENCMB_SERVICIOS_CONCEPTOS " + "  WHERE CENBDT_V_CSE.CODIGO=CENCMB_SERVICIOS_CONCEPTOS.N_CONCEPTO AND " + "  NVL(CENBDT_V_CSE.COD_IDIOMA, ? ) = ?";
        sQueryToken6 = replaceLanguage(sQueryToken6, "LAN_i18N", this.strLanguageUser);
        ps6 = this.conndbcencom.prepareStatement(sQueryToken6, nBrowseMode, 1007);
        ps6.setMaxRows(0);
        // Full data for one concept-framework row, selected by N_CONCEPTOS_MARCO. Contracts,
        // service contracts, fuel contracts and requests are outer-joined with (+), so their
        // columns may be null. The DECODEs prefer the service contract, then the plain contract,
        // then an empty value: CODIGO is the service contract code when N_CONT_SERVICIOS is set,
        // else the contract code when N_CONTRATOS is set, else ''. NUM_MARCOS subtracts one from
        // NUM_NIVEL for framework types EC, EA and VE, so level 3 gives 2 for 'EC' and 3 for other
        // types. The clause counts add contract-level and supply-unit-level TOP limits, so 1 plus
        // 2 gives 3.
        String sQueryToken7 = "SELECT   \tCENCMB_CONCEPTOS_MARCO.N_CONCEPTOS_MARCO , " + "  \tCENCMB_CONCEPTOS_MARCO.OPTIMIST_LOCK , " + "  \tCENCMB_CONCEPTOS_MARCO.COD_TIPO_CONCEPTO , " + "  \tCENCMB_CONCEPTOS_MARCO.NOM_CONCEPTO AS NOMBRE , " + "  \tCENCMB_CONCEPTOS_MARCO.N_SUMIN , " + "  \tCENCMB_CONCEPTOS_MARCO.N_CONTRATOS , " + "  \tCENCMB_CONCEPTOS_MARCO.N_CONT_SERVICIOS , " + "  \tDECODE ( CENCMB_CONCEPTOS_MARCO.N_CONT_SERVICIOS , NULL , DECODE ( CENCMB_CONCEPTOS_MARCO.N_CONTRATOS , NULL , '' , CENCMB_CONTRATOS.COD_CONTRATO ) , CENCMB_CONT_SERVICIOS.COD_CONTRATO ) AS CODIGO , " + "  \tDECODE ( CENCMB_CONCEPTOS_MARCO.N_CONT_SERVICIOS , NULL , DECODE ( CENCMB_CONCEPTOS_MARCO.N_CONTRATOS , NULL , '' , 'NO' ) , DECODE ( CENCMB_CONT_SERVICIOS.COD_COND_PAGOS , 'GEN' , 'SI' , 'NO' ) ) AS CONCEPTOS_ASOCIADOS , " + "  \tCENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA , " + "  \tCENCMB_MARCOS_ENTREGA.COD_MARCO , " + "  \tCENCMB_MARCOS_ENTREGA.NOM_MARCO , " + "  \tCENCMB_MARCOS_ENTREGA.COD_TIPO_MARCO , " + "  \tCENCMB_MARCOS_ENTREGA.COD_ALMACEN_ENTREGAS , " + "  \tCENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN , " + "  \tCENCMB_UNIDAD_SUMIN.COD_UD_SUMIN , " + "  \tCENCMB_UNIDAD_SUMIN.COD_TIPO_UD_SUMIN , " + "  \tCENCMB_UNIDAD_SUMIN.COD_ESTADO , " + "  \tCENCMB_UNIDAD_SUMIN.NOM_UD_SUMIN , " + "  \tCENCMB_UNIDAD_SUMIN.COD_TIPO_COMBUSTIBLE , " + "  \tCENCMB_UNIDAD_SUMIN.COD_SUBTIPO_COMBUSTIBLE , " + "  \tCENCMB_UNIDAD_SUMIN.N_COMBUSTIBLE , " + "  \tCENCMB_CONCEPTOS_MARCO.N_CONTRATOS_COMB , " + "  \tCENCMB_UNIDAD_SUMIN.FEC_ALTA , " + "  \tCENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN_AGRUP , " + "  \t(SELECT PREVPAGO.N_PREVIS_PAGO FROM CENCMB_PREVIS_PAGO PREVPAGO WHERE PREVPAGO.N_UNIDAD_SUMIN = CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN) AS N_PREVIS_PAGO, " + "  \t(SELECT COUNT(MARCO.N_MARCOS_ENTREGA) FROM CENCMB_MARCOS_ENTREGA MARCO WHERE MARCO.N_UNIDAD_SUMIN = CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN) AS TRANSITO, " + "  \t(SELECT PREVPAGO.COD_TIPO_REVISION FROM CENCMB_PREVIS_PAGO PREVPAGO WHERE PREVPAGO.N_UNIDAD_SUMIN = CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN) AS COD_TIPO_REVISION, " + "  \tDECODE ( CENCMB_CONCEPTOS_MARCO.N_CONT_SERVICIOS , NULL , DECODE ( CENCMB_CONCEPTOS_MARCO.N_CONTRATOS , NULL , '' , CENCMB_CONTRATOS.COD_TIPO_CONTRATO ) , '' ) AS COD_TIPO_CONTRATO , " + "  \tCENCMB_CONTRATOS_COMB.DEFIN_LOTE , " + "  \tCENCMB_CONTRATOS_COMB.COD_FACTUR_REAL , " + "  \tDECODE ( CENCMB_CONCEPTOS_MARCO.N_CONT_SERVICIOS , NULL , NVL ( CENCMB_CONTMARCO_COMB.N_MONEDA , CENCMB_CONTRATOS_COMB.N_MONEDA ) , NULL ) AS N_MONEDA , " + "  \tDECODE ( DECODE ( CENCMB_CONCEPTOS_MARCO.N_CONT_SERVICIOS , NULL , DECODE ( CENCMB_CONCEPTOS_MARCO.N_CONTRATOS , NULL , '' , 'NO' ) , DECODE ( CENCMB_CONT_SERVICIOS.COD_COND_PAGOS , 'GEN' , 'SI' , 'NO' ) ) , 'SI' , CENCMB_CONT_SERVICIOS.COD_COND_PAGOS , NULL ) AS COND_DEFINICION , " + "  \tDECODE ( CENCMB_CONCEPTOS_MARCO.N_CONT_SERVICIOS , NULL , '' , CENCMB_CONT_SERVICIOS.COD_COND_CONTRATO ) AS COD_COND_CONTRATO , " + "  \tDECODE ( CENCMB_MARCOS_ENTREGA.COD_TIPO_MARCO , 'EC' , CENCMB_MARCOS_ENTREGA.NUM_NIVEL - 1 , 'EA' , CENCMB_MARCOS_ENTREGA.NUM_NIVEL - 1 , 'VE' , CENCMB_MARCOS_ENTREGA.NUM_NIVEL - 1, CENCMB_MARCOS_ENTREGA.NUM_NIVEL ) AS NUM_MARCOS, " + "  \tTO_DATE ( DECODE ( CENCMB_CONCEPTOS_MARCO.N_CONT_SERVICIOS , NULL , DECODE ( CENCMB_CONCEPTOS_MARCO.N_CONTRATOS , NULL , NULL , CENCMB_CONTRATOS.FEC_VIGENCIA_DESDE ) , CENCMB_CONT_SERVICIOS.FEC_VIGENCIA_DESDE ) ) AS FEC_VIGENCIA_DESDE , " + "  \tTO_DATE ( DECODE ( CENCMB_CONCEPTOS_MARCO.N_CONT_SERVICIOS , NULL , DECODE ( CENCMB_CONCEPTOS_MARCO.N_CONTRATOS , NULL , NULL , CENCMB_CONTRATOS.FEC_VIGENCIA_HASTA ) , CENCMB_CONT_SERVICIOS.FEC_VIGENCIA_HASTA ) ) AS FEC_VIGENCIA_HASTA , " + "  \tCENCMB_CONT_SOLICITUDES.TIPO_SOLICITUD," + "  \t((SELECT COUNT(*) FROM CENCMB_CONTCANT_LIMITES " + "  \t WHERE CENCMB_CONTCANT_LIMITES.N_CONTRATOS_COMB=CENCMB_CONTRATOS_COMB.N_CONTRATOS_COMB AND " + "  \t CENCMB_CONTCANT_LIMITES.COD_TIPO_LIMITE='TOP' AND " + "  \t\t CENCMB_CONTCANT_LIMITES.COD_VIGENCIA_MAKE_UP IS NOT NULL\t " + "  \t) " + "  \t + " + "  \t (SELECT COUNT(*) FROM CENCMB_CLAUSULA_TOP_US " + "  \t WHERE CENCMB_CLAUSULA_TOP_US.N_UNIDAD_SUMIN=CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN AND " + "  \t CENCMB_CLAUSULA_TOP_US.COD_TIPO_LIMITE='TOP' AND " + "  \t\t CENCMB_CLAUSULA_TOP_US.COD_VIGENCIA_MAKE_UP IS NOT NULL)) AS CLAUSULAS_MAKEUP, " + "  \t((SELECT COUNT(*) FROM CENCMB_CONTCANT_LIMITES " + "  \t WHERE CENCMB_CONTCANT_LIMITES.N_CONTRATOS_COMB=CENCMB_CONTRATOS_COMB.N_CONTRATOS_COMB AND " + "  \t CENCMB_CONTCANT_LIMITES.COD_TIPO_LIMITE='TOP' AND " + "  \t\t CENCMB_CONTCANT_LIMITES.COD_VIGENCIA_CARRY_FORWARD IS NOT NULL\t " + "  \t) " + "  \t + " + "  \t (SELECT COUNT(*) FROM CENCMB_CLAUSULA_TOP_US " + "  \t WHERE CENCMB_CLAUSULA_TOP_US.N_UNIDAD_SUMIN=CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN AND " + "  \t CENCMB_CLAUSULA_TOP_US.COD_TIPO_LIMITE='TOP' AND " + "  \t\t CENCMB_CLAUSULA_TOP_US.COD_VIGENCIA_CARRY_FORWARD IS NOT NULL)) AS CLAUSULAS_CARRYFORWARD " + "  FROM " + "  \tCENCMB_UNIDAD_SUMIN , " + "  \tCENCMB_MARCOS_ENTREGA , " + "  \tCENCMB_CONCEPTOS_MARCO , " + "  \tCENCMB_CONT_SERVICIOS , " + "  \tCENCMB_CONTRATOS , " + "  \tCENCMB_CONTRATOS_COMB , " + "  \tCENCMB_CONT_COMB_ALMAC , " + "  \tCENCMB_CONTMARCO_COMB , " + "  \tCENCMB_CONT_SOLICITUDES " + "  WHERE " + "  \tCENCMB_CONCEPTOS_MARCO.N_CONCEPTOS_MARCO = ? " + "  \tAND CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA = CENCMB_CONCEPTOS_MARCO.N_MARCOS_ENTREGA " + "  \tAND CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN = CENCMB_MARCOS_ENTREGA.N_UNIDAD_SUMIN " + "  \tAND CENCMB_CONTRATOS.N_CONTRATOS ( + ) = CENCMB_CONCEPTOS_MARCO.N_CONTRATOS " + "  \tAND CENCMB_CONT_SERVICIOS.N_CONT_SERVICIOS ( + ) = CENCMB_CONCEPTOS_MARCO.N_CONT_SERVICIOS " + "  \tAND CENCMB_CONTRATOS_COMB.N_CONTRATOS_COMB ( + ) = CENCMB_CONCEPTOS_MARCO.N_CONTRATOS_COMB " + "  \tAND CENCMB_CONT_COMB_ALMAC.N_CONTRATOS ( + ) = CENCMB_CONTRATOS.N_CONTRATOS " + "  \tAND CENCMB_CONTMARCO_COMB.N_CONTRATOS_COMB ( + ) = CENCMB_CONTRATOS_COMB.N_CONTRATOS_COMB " + "  \tAND ( CENCMB_CONCEPTOS_MARCO.N_CONTRATOS IS NULL " + "  \t\tOR CENCMB_CONTRATOS.COD_TIPO_CONTRATO <> 'MAR' " + "  \t\tOR ( CENCMB_CONTRATOS.COD_TIPO_CONTRATO = 'MAR' " + "  \t\t\tAND " + "  \t\t\t(CENCMB_CONT_COMB_ALMAC.COD_ALMACEN = CENCMB_MARCOS_ENTREGA.COD_ALMACEN_ENTREGAS " + "  \t\t\t\tAND CENCMB_CONTMARCO_COMB.N_CONT_COMB_ALMAC = CENCMB_CONT_COMB_ALMAC.N_CONT_COMB_ALMAC) " + "  \t\t\tOR (CENCMB_MARCOS_ENTREGA.COD_TIPO_MARCO = 'VE') ) " + "  \t\t)" + "  \tAND CENCMB_CONT_SOLICITUDES.N_CONTRATOS_COMB ( + ) = CENCMB_CONTRATOS_COMB.N_CONTRATOS_COMB " + "  \tAND CENCMB_CONT_SOLICITUDES.TIPO_SOLICITUD ( + ) <> 'PRO'";
        sQueryToken7 = replaceLanguage(sQueryToken7, "LAN_i18N", this.strLanguageUser);
        ps7 = this.conndbcencom.prepareStatement(sQueryToken7, nBrowseMode, 1007);
        ps7.setMaxRows(0);
        // Price lines for one service contract and concept framework, with DISTINCT removing
        // duplicate rows. When COD_COND_CONTRATO is 'CON', the concept must match the string
        // argument unless COD_COND_PAGOS is 'GEN', and NOM_CONCEPTO is the concept number. For
        // 'GEN', NOM_CONCEPTO is the service type and N_CONTSERV_CONCEPTOS is null. The
        // placeholders, in order, are the service contract id, the concept and the
        // concept-framework id.
        String sQueryToken8 = "SELECT   DISTINCT DECODE ( CENCMB_CONT_SERVICIOS.COD_COND_CONTRATO , 'GEN' , CENCMB_CONT_SERVICIOS.COD_TIPO_SERVICIO , 'CON' , CENCMB_CONTSERV_CONCEPTOS.N_CONCEPTO ) AS NOM_CONCEPTO , " + "  DECODE ( CENCMB_CONT_SERVICIOS.COD_COND_CONTRATO , 'GEN' , NULL , 'CON' , CENCMB_CONTSERV_CONCEPTOS.N_CONTSERV_CONCEPTOS ) AS N_CONTSERV_CONCEPTOS , " + "  CENCMB_CONTSERV_PRECIOS.COD_MAGNITUD , " + "  CENCMB_CONTSERV_PRECIOS.COD_UNIDAD , " + "  CENCMB_CONTSERV_PRECIOS.N_MONEDA , " + "  CENCMB_CONTSERV_PRECIOS.COD_TERM_EN , " + "  CENCMB_CONTSERV_PRECIOS.CONDICIONADO_SEGUN , " + "  CENCMB_CONTSERV_PRECIOS_DET.N_CONTSERV_PRECIOS_DET , " + "  CENCMB_CONTSERV_PRECIOS_DET.FEC_DESDE , " + "  CENCMB_CONTSERV_PRECIOS_DET.FEC_HASTA , " + "  CENCMB_CONTSERV_PRECIOS_DET.COD_CATEGORIA , " + "  CENCMB_CONTSERV_PRECIOS_DET.COD_TIPO_PERIODO , " + "  CENCMB_CONTSERV_PRECIOS_DET.VALOR AS PRECIO , " + "  CENCMB_CONTSERV_PRECIOS_DET.COD_FORMULA , " + "  CENCMB_CONT_SERVICIOS.AGRUPACION_FAC , " + "  CENCMB_CONTSERV_CONCEPTOS.TIPO_FACTURACION , " + "  CENCMB_CONTSERV_CONCEPTOS.APLICACION_FAC , " + "  CENCMB_CONTSERV_CONCEPTOS.BANDA_MAX , " + "  CENCMB_CONTSERV_CONCEPTOS.BANDA_MIN , " + "  CENCMB_CONTSERV_CONCEPTOS.PENALIZACION , " + "  CENCMB_CONTSERV_CONCEPTOS.COD_FOR_CANTIDAD_VAR, " + "  CENCMB_CONTSERV_CONCEPTOS.VALOR, " + "  CENCMB_MARCOS_ENTREGA.COD_ALMACEN_ENTREGAS AS COD_ALMACEN, " + "  CENCMB_MARCOS_ENTREGA.COD_ALMACEN_ENTREGAS, " + "  CENCMB_MARCOS_ENTREGA.COD_TIPO_MARCO, " + "  CENCMB_CONTSERV_PRECIOS.N_CONT_SERV_ALMAC, " + "  CENCMB_CONTSERV_PRECIOS.N_PUERTOS_ORIGEN, " + "  CENCMB_CONTSERV_PRECIOS.N_PUERTOS_DESTINO, " + "  CENCMB_CONTSERV_PRECIOS_DET.N_PUERTOS_ORIGEN AS N_PUERTOS_ORIGEN_DET, " + "  CENCMB_CONTSERV_PRECIOS_DET.COD_TIPO_TRAMOS, " + "  CENCMB_CONTSERV_PRECIOS_DET.CANT_MIN_TR, " + "  CENCMB_CONTSERV_PRECIOS_DET.CANT_MAX_TR, " + "  CENCMB_CONTSERV_PRECIOS_DET.COD_PERIODO_TRANSP, " + "  CENCMB_CONTSERV_CONCEPTOS.COD_FOR_FECHA_ENT, " + "  CENCMB_CONT_SERVICIOS.COD_TIPO_SERVICIO, " + "  CENCMB_CONT_SERVICIOS.ACCESO_TERCEROS_RED, " + "  (SELECT COD_ALMACEN FROM CENCMB_CONT_SERV_ALMAC WHERE N_CONT_SERV_ALMAC = CENCMB_CONTSERV_PRECIOS.N_CONT_SERV_ALMAC) AS COD_ALMACEN_PRECIOS " + "  FROM " + "  CENCMB_CONTSERV_CONCEPTOS , " + "  CENCMB_CONTSERV_PRECIOS , " + "  CENCMB_CONTSERV_PRECIOS_DET , " + "  CENCMB_CONT_SERVICIOS , " + "  CENCMB_CONCEPTOS_MARCO , " + "  CENCMB_MARCOS_ENTREGA " + "  WHERE " + "  CENCMB_CONT_SERVICIOS.N_CONT_SERVICIOS=? " + "  AND " + "   (" + "  CENCMB_CONT_SERVICIOS.COD_COND_CONTRATO='GEN'" + "  OR " + "   (" + "  CENCMB_CONT_SERVICIOS.COD_COND_CONTRATO='CON'" + "  AND " + "  CENCMB_CONTSERV_CONCEPTOS.N_CONT_SERVICIOS=CENCMB_CONT_SERVICIOS.N_CONT_SERVICIOS" + "  AND " + "   (" + "  CENCMB_CONT_SERVICIOS.COD_COND_PAGOS='GEN'" + "  OR " + "  CENCMB_CONTSERV_CONCEPTOS.N_CONCEPTO=?" + "   )" + "  AND " + "  CENCMB_CONTSERV_PRECIOS.N_CONTSERV_CONCEPTOS=CENCMB_CONTSERV_CONCEPTOS.N_CONTSERV_CONCEPTOS" + "   )" + "   )" + "  AND " + "  CENCMB_CONTSERV_PRECIOS.N_CONT_SERVICIOS=CENCMB_CONT_SERVICIOS.N_CONT_SERVICIOS" + "  AND " + "  CENCMB_CONTSERV_PRECIOS_DET.N_CONTSERV_PRECIOS=CENCMB_CONTSERV_PRECIOS.N_CONTSERV_PRECIOS" + "  AND " + "  CENCMB_CONT_SERVICIOS.N_CONT_SERVICIOS = CENCMB_CONTSERV_CONCEPTOS.N_CONT_SERVICIOS" + "  AND " + "  CENCMB_CONCEPTOS_MARCO.N_CONT_SERVICIOS=CENCMB_CONT_SERVICIOS.N_CONT_SERVICIOS" + "  AND " + "  CENCMB_CONCEPTOS_MARCO.N_CONCEPTOS_MARCO = ?" + "  AND " + "  CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA=CENCMB_CONCEPTOS_MARCO.N_MARCOS_ENTREGA";
        sQueryToken8 = replaceLanguage(sQueryToken8, "LAN_i18N", this.strLanguageUser);
        ps8 = this.conndbcencom.prepareStatement(sQueryToken8, nBrowseMode, 1007);
        ps8.setMaxRows(0);
        // Latest FEC_HASTA across the pre-invoices of one concept framework. As an aggregate
        // without GROUP BY it always returns one row, with a null date when no pre-invoice exists.
        String sQueryToken9 = "SELECT   MAX ( CENCMB_PREVPAGO_SERV.FEC_HASTA ) AS ULTIMA_FECHA_PREF " + "  FROM " + "  CENCMB_PREFACTURAS , " + "  CENCMB_PREVPAGO_SERV " + "  WHERE " + "  CENCMB_PREFACTURAS.N_CONCEPTOS_MARCO = ? " + "  AND " + "  CENCMB_PREVPAGO_SERV.N_PREFACTURAS = CENCMB_PREFACTURAS.N_PREFACTURAS";
        sQueryToken9 = replaceLanguage(sQueryToken9, "LAN_i18N", this.strLanguageUser);
        ps9 = this.conndbcencom.prepareStatement(sQueryToken9, nBrowseMode, 1007);
        ps9.setMaxRows(0);
    }

    /**
     * Replaces every non-overlapping occurrence of aOldPattern, scanning left to right, and copies
     * the remaining text unchanged. Example with 'ES' as the new pattern: in 'a LAN_i18N b
     * LAN_i18N' the pattern is found at 2, so 'a ES' is appended and the scan moves to 10; it is
     * found again at 13, so ' b ES' is appended and the scan moves to 21; the empty tail is then
     * appended, giving 'a ES b ES'. A null input or null old pattern throws NullPointerException.
     */
    public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern) {
        // An empty pattern returns the input as is. Without this guard, indexOf would find the
        // empty pattern at startIdx every time, startIdx would never advance, and the loop would
        // not end.
        if (aOldPattern.equals("")) {
            return aInput;
        }
        StringBuffer result = new StringBuffer();

        int startIdx = 0;
        int idxOld = 0;
        while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {
            result.append(aInput.substring(startIdx, idxOld));
            result.append(aNewPattern);

            //setup index to begin the next loop
            startIdx = idxOld + aOldPattern.length();
        }
        result.append(aInput.substring(startIdx));

        return result.toString();
    }

    /**
     * Fetches a connection from the pool only when the caller has not set one and none is already
     * held. Pool failures are caught, their message is logged in strError, and they are reported
     * as false rather than thrown.
     */
    private boolean openConnections() {
        boolean bOk = true;
        this.strError = new String();
        //***Get the Connection if it was not set.
        if (!this.bSetConnection) {
            try {
                if (this.conndbcencom == null) {
                    // The pool key and this class name are passed together; closeConnections frees
                    // the connection with the same pair.
                    this.conndbcencom = refPool.getConnection("dbcencom", "CENCMB_INIT_PAY_FACT_PRE_CS_NEW");
                }
            } catch (Exception excp) {
                strError += "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
        }

        return bOk;
    }

    /**
     * Returns a pooled connection to the pool and drops the reference, and leaves a connection
     * given through setConnection alone. The reference is cleared even when freeing fails, so the
     * next openConnections fetches a new one. The failure shows only as a false result plus the
     * strError message.
     */
    private boolean closeConnections() {
        boolean bOk = true;
        this.strError = new String();
        //***Free the Connection if it was not set.
        if (!this.bSetConnection) {
            try {
                if (this.conndbcencom != null) {
                    this.refPool.freeConnection("dbcencom", "CENCMB_INIT_PAY_FACT_PRE_CS_NEW", this.conndbcencom);
                }
            } catch (Exception excp) {
                strError += "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
            conndbcencom = null;
        }
        return bOk;
    }

    /**
     * Runs the ten prepared statements in index order. For each, it first checks the argument
     * block size (1, 1, 0, 0, 1, 1, 1, 1, 3 and 1 values) and binds the values. Each result is
     * wrapped as a [name, ResultSet] pair in a local vector. The field is replaced only after all
     * ten have run, so a failure partway leaves vResultSet as it was, while the ResultSets already
     * opened stay open until the next closeStatements.
     */
    private boolean executeQuerys() throws GcqsQuerySystemException {
        try {
            //variable used to call each query , each one corresponds to a result set
            Vector vQueryArgument = null;
            Vector vResultSetAux = new Vector(10);
            //starting query CENCMB_TABLE_SCB_QUERY                
            vQueryArgument = (Vector) vArguments.get(0);
            // A wrong count fails with code 1; any earlier queries in this pass have already run
            // by then.
            if (vQueryArgument.size() != 1) {
                throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
            }
            //Set values and execute query CENCMB_TABLE_SCB_QUERY
            ps0.setString(1, (String) vQueryArgument.get(0));
            ps0.setString(2, (String) vQueryArgument.get(0));
            // Each pair keeps the query name at index 0 and the ResultSet at index 1, the layout
            // that getResultSet reads.
            Vector vResultSetQuery = new Vector(2);
            vResultSetQuery.add(0, "CENCMB_TABLE_SCB_QUERY");
            vResultSetQuery.add(1, ps0.executeQuery());
            vResultSetAux.add(0, vResultSetQuery);

            //starting query CENCMB_TABLE_TCB_QUERY                
            Vector vQueryArgument1 = (Vector) vArguments.get(1);
            if (vQueryArgument1.size() != 1) {
                throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
            }
            //Set values and execute query CENCMB_TABLE_TCB_QUERY
            ps1.setString(1, (String) vQueryArgument1.get(0));
            ps1.setString(2, (String) vQueryArgument1.get(0));
            Vector vResultSetQuery1 = new Vector(2);
            vResultSetQuery1.add(0, "CENCMB_TABLE_TCB_QUERY");
            vResultSetQuery1.add(1, ps1.executeQuery());
            vResultSetAux.add(1, vResultSetQuery1);

            //starting query CENCMB_GET_CONTRACT_CURRENCY_QUERY                
            Vector vQueryArgument2 = (Vector) vArguments.get(2);
            if (vQueryArgument2.size() != 0) {
                throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
            }
            //Set values and execute query CENCMB_GET_CONTRACT_CURRENCY_QUERY
            Vector vResultSetQuery2 = new Vector(2);
            vResultSetQuery2.add(0, "CENCMB_GET_CONTRACT_CURRENCY_QUERY");
            vResultSetQuery2.add(1, ps2.executeQuery());
            vResultSetAux.add(2, vResultSetQuery2);

            //starting query CENCMB_GET_QUALITY_PARAMETER_QUERY                
            Vector vQueryArgument3 = (Vector) vArguments.get(3);
            if (vQueryArgument3.size() != 0) {
                throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
            }
            //Set values and execute query CENCMB_GET_QUALITY_PARAMETER_QUERY
            Vector vResultSetQuery3 = new Vector(2);
            vResultSetQuery3.add(0, "CENCMB_GET_QUALITY_PARAMETER_QUERY");
            vResultSetQuery3.add(1, ps3.executeQuery());
            vResultSetAux.add(3, vResultSetQuery3);

            //starting query CENCMB_GET_SUPPLIER_LIST_QUERY                
            Vector vQueryArgument4 = (Vector) vArguments.get(4);
            if (vQueryArgument4.size() != 1) {
                throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
            }
            //Set values and execute query CENCMB_GET_SUPPLIER_LIST_QUERY
            ps4.setLong(1, new Double((String) vQueryArgument4.get(0)).longValue());
            ps4.setLong(2, new Double((String) vQueryArgument4.get(0)).longValue());
            ps4.setLong(3, new Double((String) vQueryArgument4.get(0)).longValue());
            Vector vResultSetQuery4 = new Vector(2);
            vResultSetQuery4.add(0, "CENCMB_GET_SUPPLIER_LIST_QUERY");
            vResultSetQuery4.add(1, ps4.executeQuery());
            vResultSetAux.add(4, vResultSetQuery4);

            //starting query CENCMB_GET_AVALAIBLE_FUEL_LIST_QUERY                
            Vector vQueryArgument5 = (Vector) vArguments.get(5);
            if (vQueryArgument5.size() != 1) {
                throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
            }
            //Set values and execute query CENCMB_GET_AVALAIBLE_FUEL_LIST_QUERY
            ps5.setString(1, (String) vQueryArgument5.get(0));
            ps5.setString(2, (String) vQueryArgument5.get(0));
            ps5.setString(3, (String) vQueryArgument5.get(0));
            ps5.setString(4, (String) vQueryArgument5.get(0));
            Vector vResultSetQuery5 = new Vector(2);
            vResultSetQuery5.add(0, "CENCMB_GET_AVALAIBLE_FUEL_LIST_QUERY");
            vResultSetQuery5.add(1, ps5.executeQuery());
            vResultSetAux.add(5, vResultSetQuery5);

            //starting query CENCMB_GET_CONTRACT_CSE_QUERY                
            Vector vQueryArgument6 = (Vector) vArguments.get(6);
            if (vQueryArgument6.size() != 1) {
                throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
            }
            //Set values and execute query CENCMB_GET_CONTRACT_CSE_QUERY
            ps6.setString(1, (String) vQueryArgument6.get(0));
            ps6.setString(2, (String) vQueryArgument6.get(0));
            Vector vResultSetQuery6 = new Vector(2);
            vResultSetQuery6.add(0, "CENCMB_GET_CONTRACT_CSE_QUERY");
            vResultSetQuery6.add(1, ps6.executeQuery());
            vResultSetAux.add(6, vResultSetQuery6);

            //starting query CENCMB_GET_PAY_CONCEPT_DATA_QUERY                
            Vector vQueryArgument7 = (Vector) vArguments.get(7);
            if (vQueryArgument7.size() != 1) {
                throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
            }
            //Set values and execute query CENCMB_GET_PAY_CONCEPT_DATA_QUERY
            ps7.setLong(1, new Double((String) vQueryArgument7.get(0)).longValue());
            Vector vResultSetQuery7 = new Vector(2);
            vResultSetQuery7.add(0, "CENCMB_GET_PAY_CONCEPT_DATA_QUERY");
            vResultSetQuery7.add(1, ps7.executeQuery());
            vResultSetAux.add(7, vResultSetQuery7);

            //starting query CENCMB_GET_PAY_FACT_PRE_CS_NEW_QUERY                
            Vector vQueryArgument8 = (Vector) vArguments.get(8);
            if (vQueryArgument8.size() != 3) {
                throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
            }
            //Set values and execute query CENCMB_GET_PAY_FACT_PRE_CS_NEW_QUERY
            ps8.setLong(1, new Double((String) vQueryArgument8.get(0)).longValue());
            ps8.setString(2, (String) vQueryArgument8.get(1));
            ps8.setLong(3, new Double((String) vQueryArgument8.get(2)).longValue());
            Vector vResultSetQuery8 = new Vector(2);
            vResultSetQuery8.add(0, "CENCMB_GET_PAY_FACT_PRE_CS_NEW_QUERY");
            vResultSetQuery8.add(1, ps8.executeQuery());
            vResultSetAux.add(8, vResultSetQuery8);

            //starting query CENCMB_GET_PAY_PREBILL_LAST_DATE_QUERY                
            Vector vQueryArgument9 = (Vector) vArguments.get(9);
            if (vQueryArgument9.size() != 1) {
                throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
            }
            //Set values and execute query CENCMB_GET_PAY_PREBILL_LAST_DATE_QUERY
            ps9.setLong(1, new Double((String) vQueryArgument9.get(0)).longValue());
            Vector vResultSetQuery9 = new Vector(2);
            vResultSetQuery9.add(0, "CENCMB_GET_PAY_PREBILL_LAST_DATE_QUERY");
            vResultSetQuery9.add(1, ps9.executeQuery());
            vResultSetAux.add(9, vResultSetQuery9);
            //update all resultset
            this.vResultSet = vResultSetAux;
            return true;
        } catch (SQLException sqlex) {
            throw new GcqsQuerySystemException(-1L, sqlex.toString());
        } catch (GcqsQuerySystemException ex) {
            throw ex;
        } catch (Exception ex) {
            throw new GcqsQuerySystemException(-2L, ex.toString());
        }
    }

}
