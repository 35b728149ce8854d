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
 * <code>CENCMB_INIT_SUPPLY_UNIT_LIST</code> takes care of data and list filling
 * up required in order to initialize the supply unit list.
 * 
 */

public class CENCMB_INIT_SUPPLY_UNIT_LIST implements IExecutorMethod {

    /* Error message */
    private String strError = null;

    /* Event name */
    private String strMethodName = null;

    /* Arguments */
    private Vector vArguments = null;

    /* Result set */
    private Vector vResultSet = null;

    /* Connection set flag */
    private boolean bSetConnection = false;

    /* SQL prepare statements */
    private PreparedStatement psTipoCombustible = null;
    private PreparedStatement psAvailableFuel = null;
    private PreparedStatement psSubtipo = null;
    private PreparedStatement psSupplier = null;

    /* JDBC connections */
    private Pool refPool = Pool.getInstance();
    /**
     * Holds either a pool connection this class owns or one passed to setConnection.
     * bSetConnection decides which: only an owned connection is ever returned to the pool.
     */
    private Connection conndbcencom = null;

    /**
     * Initializes all data required in order to execute queries from the
     * module.
     * 
     * @param strMethod
     *            Business unit's name.
     * @param vArgumentValues
     *            Arguments whit values.
     * @param lUserId
     *            User's identification.
     */
    public void init(String strMethod, Vector vArgumentValues, long lUserId,
        String strUserName, long lProfileId, String strLanguage,
        String strCountry) {

        /* Execution data */
        strMethodName = strMethod;

        /* Incoming arguments */
        vArguments = vArgumentValues;

    }

    /**
     * Sets a connection to be used in this class available as it is, without
     * expanding it. This eases transaction handling, so we can reuse connection
     * among different classes.
     * 
     * @param conn
     *            JDBC connection.
     */
    public void setConnection(Connection conn) {

        // A null argument is ignored and the current connection is kept.
        if (conn != null) {
            // Gives back any pool connection before switching, so it is not left held. The result
            // of the free is ignored. From here on bSetConnection stays true, so this class never
            // frees or clears the passed-in connection.
            closeConnections();
            conndbcencom = conn;
            bSetConnection = true;
        }

    }

    /**
     * Returns an array with the maximum number of records for each query.
     * 
     * @return vector which contains the maximum number of registers that would
     *         be returned in the query for each resultset.
     */
    public Vector getMaxNumberOfRecords() {

        /* Initializes variables */
        Vector vMaxNumberOfRecords = new Vector(4);
        // One entry per query, in the same order as the vResultSet slots (TCB, fuel, SCB,
        // supplier). The zeros match the setMaxRows(0) calls in prepare.
        vMaxNumberOfRecords.add(0, new Integer(0));
        vMaxNumberOfRecords.add(1, new Integer(0));
        vMaxNumberOfRecords.add(2, new Integer(0));
        vMaxNumberOfRecords.add(3, new Integer(0));

        return vMaxNumberOfRecords;

    }

    /**
     * Returns a named resultset coming fromm the execution of the sql
     * statements on the module.
     * 
     * @param strQueryName
     *            Query name.
     * @return ResultSet Resulset mapped to the query name, for each execution.
     * @throws NameNotFoundException
     *             If the query name is unknown.
     */
    @Override
    public ResultSet getResultSet(String strQueryName)
        throws NameNotFoundException {

        // Slots are read by position, not by the stored name. Index 0 must stay query 1. Before
        // the first successful execute, vResultSet is null and this throws NullPointerException,
        // as does a null query name.
        if (strQueryName.equals("CENCMB_TABLE_TCB_QUERY")) {
            return (ResultSet) ((Vector) vResultSet.get(0)).get(1);
        }

        else if (strQueryName.equals("CENCMB_GET_AVALAIBLE_FUEL_LIST_QUERY")) {
            return (ResultSet) ((Vector) vResultSet.get(1)).get(1);
        }

        else if (strQueryName.equals("CENCMB_TABLE_SCB_QUERY")) {
            return (ResultSet) ((Vector) vResultSet.get(2)).get(1);
        }

        else if (strQueryName.equals("CENCMB_GET_SUPPLIER_LIST_QUERY")) {
            return (ResultSet) ((Vector) vResultSet.get(3)).get(1);
        }

        // Any name outside the four constants ends here with code 13.
        throw new NameNotFoundException(13L,
            strQueryName);

    }

    /**
     * Executes the queries used to retrieve data which is required for the
     * initialization of the supply unit list. This initialization is set up for
     * reading records in a forward-only, read-only way. Data comes from source
     * given as arguments on the <code>init</code> method.
     * 
     * @return boolean Indicates if the execution was ok.
     */
    @Override
    public boolean execute() throws GcqsQuerySystemException {

        // With no browse mode given, this defaults to TYPE_FORWARD_ONLY. The arguments are those
        // stored by init.
        return execute(ResultSet.TYPE_FORWARD_ONLY);

    }

    /**
     * Executes the queries used to retrieve data which is required for the
     * initialization of the supply unit list. This initialization is set up for
     * reading together with navigational methods over the data retrieved.
     * Records are fetched from the source given as arguments on the
     * <code>init</code> method.
     * 
     * @param nBrowseMode
     *            Result set type.
     * @return boolean Indicates if the execution was ok.
     */
    @Override
    public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {

        try {
            /* Prepares queries */
            prepare(nBrowseMode);

            /* Executes queries */
            return executeQuerys();
        } catch (GcqsQuerySystemException e) {
            // Rethrown as is, so argument errors keep their own codes (1, 6) instead of becoming
            // -1.
            throw e;
        } catch (SQLException sqle) {
            throw new GcqsQuerySystemException(
                -1L, sqle.toString());
        }

    }

    /**
     * Executes the queries used to retrieve data which is required for the
     * initialization of the supply unit list. This initialization is set up for
     * reading records in a forward-only, read-only way. Data comes from source
     * given as arguments on this method. This method override method
     * <code>init</code>, and previous definitions are no longer valid.
     * 
     * @param strMethod
     *            Business unit name.
     * @param vArgumentsParam
     *            Arguments with values.
     * @return boolean Indicates if the exexution was ok.
     */
    @Override
    public boolean execute(String strMethod, Vector vArgumentsParam)
        throws GcqsQuerySystemException {

        return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);

    }

    /**
     * Executes the queries used to retrieve data required for initializing the
     * supply unit list. Operations are set up in order to be executed in a
     * browsable or navigational way. Data comes from source given as arguments.
     * This method override method init, and previous definitions on this method
     * are no longer valid.
     * 
     * @param strMethod
     *            Business unit's name.
     * @param vArgumentsParam
     *            Arguments with values.
     * @param nBrowseMode
     *            Result set type.
     * @return boolean Indicates if the execution has been ok.
     */
    @Override
    public boolean execute(String strMethod, Vector vArgumentsParam,
        int nBrowseMode) throws GcqsQuerySystemException {

        try {
            /* Closes open statements */
            closeStatements();

            /* Arguments */
            strMethodName = strMethod;
            vArguments = vArgumentsParam;

            /* Prepares queries */
            prepare(nBrowseMode);

            /* Executes queries */
            return executeQuerys();
        } catch (GcqsQuerySystemException e) {
            throw e;
        } catch (SQLException sqle) {
            throw new GcqsQuerySystemException(
                -1L, sqle.toString());
        }

    }

    /**
     * Returns the results obtained when executing the queries.
     * 
     * @return Vector Queries vector's result set.
     */
    public Vector getResults() {

        // Null until the first successful execute. It is only replaced once all four queries have
        // run.
        return vResultSet;

    }

    /**
     * This method closes statements and connections used to retrieve data
     * required in order to initialize the supply unit list.
     * 
     * @throws SQLException
     *             If a statement or the connection could not be closed.
     */
    public void closeStatements() throws SQLException {

        /* Initializes error message */
        strError = new String();
        // Each statement is closed in its own try, so one failure does not stop the rest. Every
        // field is nulled either way, and the messages add up in strError.
        boolean bError = false;

        /* Closes SQL statements */
        try {
            if (psTipoCombustible != null) {
                psTipoCombustible.close();
            }
        } catch (SQLException sqlex) {
            strError += "Msg=" + sqlex.getMessage() + ", Error code="
                + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState()
                + "\r\n";
            bError = true;
        }
        psTipoCombustible = null;

        try {
            if (psAvailableFuel != null) {
                psAvailableFuel.close();
            }
        } catch (SQLException sqlex) {
            strError += "Msg=" + sqlex.getMessage() + ", Error code="
                + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState()
                + "\r\n";
            bError = true;
        }
        psAvailableFuel = null;

        try {
            if (psSubtipo != null) {
                psSubtipo.close();
            }
        } catch (SQLException sqlex) {
            strError += "Msg=" + sqlex.getMessage() + ", Error code="
                + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState()
                + "\r\n";
            bError = true;
        }
        psSubtipo = null;

        try {
            if (psSupplier != null) {
                psSupplier.close();
            }
        } catch (SQLException sqlex) {
            strError += "Msg=" + sqlex.getMessage() + ", Error code="
                + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState()
                + "\r\n";
            bError = true;
        }
        psSupplier = null;

        /* Closes connections */
        if (bError || !closeConnections()) {
            // If any statement failed to close, the short-circuit skips closeConnections. The
            // connection is then still held and strError keeps the statement messages. Otherwise
            // closeConnections runs, resets strError and leaves only its own message.
            throw new SQLException(strError);
        }

    }

    /**
     * Prepares all queries required in order to initialize the supply unit
     * list.
     * 
     * @param nBrowseMode
     *            Result set type.
     */
    private void prepare(int nBrowseMode) throws SQLException,
        GcqsQuerySystemException {

        /* Number of queries checking */
        if (vArguments.size() != 4) {
            // Needs exactly four argument blocks, one per query. This is checked before a
            // connection is taken, so a mismatch (code 6) holds no pool connection.
            throw new GcqsQuerySystemException(
                6L,
                "Arguments blocks and number queries do not match");
        }

        /* Opens JDBC connections */
        if (!openConnections()) {
            // Only a failed pool fetch gets here, and strError then carries its message.
            throw new SQLException(strError);
        }

        /* Query 1 */
        psTipoCombustible = conndbcencom.prepareStatement("SELECT "
            + "N_TIPO_COMBUSTIBLE, " + "DESCRIPCION, "
            + "NIVEL_AGREGACION, "
            + "DESC_CORTA "
            + "FROM CENBDT_V_TIPO_COMBUSTIBLE   " + "WHERE   "
            + "NVL(COD_IDIOMA, ? ) = ?", nBrowseMode, ResultSet.CONCUR_READ_ONLY);
        // A max rows value of 0 means no row limit in JDBC. The NVL filter keeps rows with a null
        // COD_IDIOMA for any argument, and rows whose code equals it. With argument 'A': a null
        // row gives 'A' = 'A' and is kept; a row with 'B' is dropped.
        psTipoCombustible.setMaxRows(0);

        /* Query 2 */
        psAvailableFuel = conndbcencom.prepareStatement("SELECT "
            + "CENBDT_V_SUBTIPO_COMBUSTIBLE.N_SUBTIPO_COMBUSTIBLE,   "
            + "CENBDT_V_SUBTIPO_COMBUSTIBLE.DESCRIPCION AS DESC_SUBTIPO,   "
            + "CENBDT_V_COMBUSTIBLES.N_COMBUSTIBLE,   "
            + "CENBDT_V_COMBUSTIBLES.DESCRIPCION AS DESC_COMBUSTIBLE   "
            + "FROM CENBDT_V_COMBUSTIBLES,"
            + "CENBDT_V_SUBTIPO_COMBUSTIBLE   "
            + "WHERE "
            + "CENBDT_V_SUBTIPO_COMBUSTIBLE.N_SUBTIPO_COMBUSTIBLE = "
            + "CENBDT_V_COMBUSTIBLES.N_SUBTIPO_COMBUSTIBLE AND   "
            + "NVL(CENBDT_V_SUBTIPO_COMBUSTIBLE.COD_IDIOMA, ? ) = ? AND   "
            + "NVL(CENBDT_V_COMBUSTIBLES.COD_IDIOMA, ? ) = ?", nBrowseMode,
            ResultSet.CONCUR_READ_ONLY);
        // Two NVL filters, one per view, give four placeholders. All of them get the same value.
        psAvailableFuel.setMaxRows(0);

        /* Query 3 */
        psSubtipo = conndbcencom.prepareStatement("SELECT "
            + "CENBDT_V_SUBTIPO_COMBUSTIBLE.N_TIPO_COMBUSTIBLE,   "
            + "CENBDT_V_SUBTIPO_COMBUSTIBLE.N_SUBTIPO_COMBUSTIBLE,   "
            + "CENBDT_V_SUBTIPO_COMBUSTIBLE.DESCRIPCION AS DESC_SUBTIPO,   "
            + "CENBDT_V_SUBTIPO_COMBUSTIBLE.DESC_CORTA "
            + "FROM CENBDT_V_SUBTIPO_COMBUSTIBLE   " + "WHERE   "
            + "NVL(COD_IDIOMA, ? ) = ?", nBrowseMode, ResultSet.CONCUR_READ_ONLY);
        // Same single-value NVL filter as query 1, so it takes two placeholders.
        psSubtipo.setMaxRows(0);

        /* Query 4 */
        psSupplier = conndbcencom.prepareStatement(
            "SELECT TEMP_TABLE.CODIGO,    "
                + "DECODE (CENCMB_PARAM_FUNC_COMB.COD_VALOR_PARAM,'S',   \t\t "
                + "TEMP_TABLE.DESCRIPCION || '-' || TEMP_TABLE.CODIGO_EXTERNO,    \t\t "
                + "TEMP_TABLE.DESCRIPCION) AS NOMBRE,    "
                + "TEMP_TABLE.DESCRIPCION AS DESCRIPCION,    \t\t"
                + "TEMP_TABLE.CIF, TEMP_TABLE.RAZON, TEMP_TABLE.COD_CONTRATA_INFORMES    "
                + "FROM (SELECT DISTINCT CENBDT_V_SUMINISTRADORES.COD_CONTRATA AS CODIGO,    "
                + "CENBDT_V_SUMINISTRADORES.EMP_CIF AS CIF,    \t\t\t "
                + "CENBDT_V_SUMINISTRADORES.COD_EXTERNO AS CODIGO_EXTERNO,   \t\t\t "
                + "CENBDT_V_SUMINISTRADORES.EMP_DES_CONTRATA AS DESCRIPCION,   \t\t\t "
                + "CENBDT_V_SUMINISTRADORES.EMP_RAZON_SOCIAL AS RAZON,    \t\t\t "
                + "(SELECT TRIM (CENBDT_V_CONTRATA_CODIGOS.COD_EXTERNO)    \t\t\t "
                + "FROM CENBDT_V_CONTRATA_CODIGOS, CENCMB_PARAM_FUNC_COMB    \t\t\t "
                + "WHERE CENBDT_V_CONTRATA_CODIGOS.COD_EMPRESA = CENBDT_V_SUMINISTRADORES.COD_CONTRATA    "
                + "AND TRIM (CENBDT_V_CONTRATA_CODIGOS.TIPO_EXTENO) = CENCMB_PARAM_FUNC_COMB.COD_VALOR_PARAM    "
                + "AND CENCMB_PARAM_FUNC_COMB.COD_PARAM_FUNC = 'TIPO_EXT_INF_COMB'   \t\t\t "
                + "AND CENCMB_PARAM_FUNC_COMB.COD_EMPRESA = (SELECT EMP.COD_EMPRESA   \t\t\t \t \t\t\t\t\t\t\t\t\t "
                + "FROM CENBDE_ELEMENTOS ELEM, CENBDE_EMPRESA EMP   \t\t\t \t\t\t\t\t\t\t\t\t\t "
                + "WHERE ELEM.ID_SECUENCIAL_ELEMENTOS = ?   \t\t\t \t\t\t\t\t\t\t\t\t\t "
                + "AND EMP.ID_SECUENCIAL_EMPRESA = ELEM.ID_SECUENCIAL_EMPRESA)    "
                + ") AS COD_CONTRATA_INFORMES    \t "
                + "FROM CENBDT_V_SUMINISTRADORES, CENBDT_CONTRATA_DELEGACION CD, CENBDT_CONTRATA_ELEM_BDI CEB    "
                + "WHERE CD.COD_CONTRATA = CENBDT_V_SUMINISTRADORES.COD_CONTRATA    \t "
                + "AND CD.COD_DELEGACION = CEB.COD_DELEGACION    \t "
                + "AND CEB.COD_MODULO = 'CMB'    \t "
                + "AND (SELECT EMP.ID_SECUENCIAL_ELEMENTOS    \t \t "
                + "FROM CENBDE_ELEMENTOS ELEM, CENBDE_EMPRESA EMP    \t\t\t"
                + "WHERE ELEM.ID_SECUENCIAL_ELEMENTOS = ?    \t\t\t"
                + "AND EMP.ID_SECUENCIAL_EMPRESA = ELEM.ID_SECUENCIAL_EMPRESA)   \t\t "
                + "IN (SELECT ID_SECUENCIAL_ELEMENTOS    \t\t \t "
                + "FROM (SELECT COD_TIPO_ELEMENTO,ID_SECUENCIAL_ELEMENTOS, COD_FUNCIONAL, NOM_FUNCIONAL,    "
                + "COD_FUNCIONAL_PADRE    \t\t\t\t "
                + "FROM CENBDE_ELEMENTOS ELEM_DOWN   \t\t\t\t\t"
                + ") ELEMENTOS_VIRTU    \t\t\t "
                + "START WITH ID_SECUENCIAL_ELEMENTOS = CEB.COD_ELEM_BDI    \t\t\t "
                + "CONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL   \t\t\t "
                + ")   \t\t "
                + ") TEMP_TABLE,    "
                + "CENCMB_PARAM_FUNC_COMB    "
                + "WHERE CENCMB_PARAM_FUNC_COMB.COD_PARAM_FUNC = 'SUPPLIER_LIST_INVEST_DESCRIPTION'    "
                + "AND CENCMB_PARAM_FUNC_COMB.COD_EMPRESA = (SELECT EMP.COD_EMPRESA    \t \t\t\t\t\t\t\t\t\t "
                + "FROM CENBDE_ELEMENTOS ELEM, CENBDE_EMPRESA EMP    \t\t\t\t\t\t\t\t\t\t "
                + "WHERE ELEM.ID_SECUENCIAL_ELEMENTOS = ?    \t\t\t\t\t\t\t\t\t\t "
                + "AND EMP.ID_SECUENCIAL_EMPRESA = ELEM.ID_SECUENCIAL_EMPRESA)   "
                + "ORDER BY UPPER(TEMP_TABLE.DESCRIPCION)", nBrowseMode, ResultSet.CONCUR_READ_ONLY);
        // Query 4 has three placeholders, all the same element id. DECODE builds NOMBRE: when the
        // SUPPLIER_LIST_INVEST_DESCRIPTION parameter is 'S', DESCRIPCION 'D1' with CODIGO_EXTERNO
        // 'E7' gives 'D1-E7'. Any other value gives just 'D1'. Rows are ordered case-insensitively
        // by DESCRIPCION.
        psSupplier.setMaxRows(0);

    }

    /**
     * Opens all needed JDBC connections require for retrieving data needed by
     * this module.
     * 
     * @return boolean Indicates if connections have been opened successfully.
     */
    private boolean openConnections() {

        /* Control variables */
        boolean bOk = true;
        // With a passed-in connection nothing is opened and the result is true. An owned
        // connection that is still held is reused instead of fetched again.
        strError = new String();

        /* Connects */
        if (!bSetConnection) {
            try {
                if (conndbcencom == null) {
                    conndbcencom = refPool.getConnection("dbcencom",
                            "CENCMB_INIT_SUPPLY_UNIT_LIST");
                }
            } catch (Exception excp) {
                strError += "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
        }

        return (bOk);

    }

    /**
     * This method frees the connections used by this module when retrieving
     * data.
     * 
     * @return boolean Indicates if connections have been freed successfully.
     */
    private boolean closeConnections() {

        /* Control variables */
        boolean bOk = true;
        strError = new String();

        /* Closes connections */
        if (!bSetConnection) {
            try {
                if (conndbcencom != null) {
                    refPool.freeConnection("dbcencom",
                            "CENCMB_INIT_SUPPLY_UNIT_LIST", conndbcencom);
                }
            } catch (Exception excp) {
                strError += "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
            // Cleared even when the free fails, so the next open fetches a new connection.
            conndbcencom = null;
        }

        return (bOk);

    }

    /**
     * This module retrieves all data needed to fill up the supply unit list. In
     * this version of the initialization all queries are executed.
     * 
     * @return boolean Indicates if the execution was ok.
     */
    private boolean executeQuerys() throws GcqsQuerySystemException {

        try {
            /* Execution state control */
            Vector vResultSetAux = new Vector(4);
            Vector vQueryArgument;

            /* Query 1 */
            /* Initialization */
            vQueryArgument = (Vector) vArguments.get(0);

            /* Argument count check */
            if (vQueryArgument.size() != 1) {
                // Each block must hold exactly one value, or the code is 1. A failure on a later
                // query leaves the earlier result sets open and vResultSet unchanged.
                throw new GcqsQuerySystemException(
                    1L,
                    "Invalid number of arguments");
            }

            /* Query definition */
            psTipoCombustible.setString(1, (String) vQueryArgument.get(0));
            psTipoCombustible.setString(2, (String) vQueryArgument.get(0));

            /* Execution of query 1 */
            Vector vTcbQuery = new Vector(2);
            // Entry layout is [name, ResultSet]. getResultSet reads index 1.
            vTcbQuery.add(0, "CENCMB_TABLE_TCB_QUERY");
            vTcbQuery.add(1, psTipoCombustible.executeQuery());
            vResultSetAux.add(0, vTcbQuery);

            /* Query 2 */
            /* Initialization */
            vQueryArgument = (Vector) vArguments.get(1);

            /* Argument count check */
            if (vQueryArgument.size() != 1) {
                throw new GcqsQuerySystemException(
                    1L,
                    "Invalid number of arguments");
            }

            /* Query definition */
            psAvailableFuel.setString(1, (String) vQueryArgument.get(0));
            psAvailableFuel.setString(2, (String) vQueryArgument.get(0));
            psAvailableFuel.setString(3, (String) vQueryArgument.get(0));
            psAvailableFuel.setString(4, (String) vQueryArgument.get(0));

            /* Execution of query 2 */
            Vector vAvailableFuelQuery = new Vector(2);
            vAvailableFuelQuery.add(0,
                "CENCMB_GET_AVALAIBLE_FUEL_LIST_QUERY");
            vAvailableFuelQuery.add(1, psAvailableFuel.executeQuery());
            vResultSetAux.add(1, vAvailableFuelQuery);

            /* Query 3 */
            /* Initialization */
            vQueryArgument = (Vector) vArguments.get(2);

            /* Argument count check */
            if (vQueryArgument.size() != 1) {
                throw new GcqsQuerySystemException(
                    1L,
                    "Invalid number of arguments");
            }

            /* Query definition */
            psSubtipo.setString(1, (String) vQueryArgument.get(0));
            psSubtipo.setString(2, (String) vQueryArgument.get(0));

            /* Execution of query 3 */
            Vector vSubtipoQuery = new Vector(2);
            vSubtipoQuery.add(0,
                "CENCMB_TABLE_SCB_QUERY");
            vSubtipoQuery.add(1, psSubtipo.executeQuery());
            vResultSetAux.add(2, vSubtipoQuery);

            /* Query 4 */
            /* Initialization */
            vQueryArgument = (Vector) vArguments.get(3);

            /* Argument count check */
            if (vQueryArgument.size() != 1) {
                throw new GcqsQuerySystemException(
                    1L,
                    "Invalid number of arguments");
            }

            /* Query definition */
            psSupplier.setLong(1,
                ((new Double((String) vQueryArgument.get(0)))).longValue());

            // The string is parsed as a double and truncated: "12.9" gives 12. A non-numeric value
            // throws NumberFormatException and a null throws NullPointerException. Both end as
            // code -2.
            psSupplier.setLong(2,
                ((new Double((String) vQueryArgument.get(0)))).longValue());

            psSupplier.setLong(3,
                ((new Double((String) vQueryArgument.get(0)))).longValue());

            /* Execution of query 4 */
            Vector vSupplierQuery = new Vector(2);
            vSupplierQuery.add(0,
                "CENCMB_GET_SUPPLIER_LIST_QUERY");
            vSupplierQuery.add(1, psSupplier.executeQuery());
            vResultSetAux.add(3, vSupplierQuery);

            /* Query results updating */
            vResultSet = vResultSetAux;

            /* Return */
            return true;
        } catch (SQLException sqlex) {
            // SQL failures become code -1. Other runtime errors become -2, such as a
            // ClassCastException from a block or value of the wrong type.
            throw new GcqsQuerySystemException(
                -1L, sqlex.toString());
        } catch (GcqsQuerySystemException exe) {
            throw exe;
        } catch (Exception exe) {
            throw new GcqsQuerySystemException(
                -2L, exe.toString());
        }

    }

}
