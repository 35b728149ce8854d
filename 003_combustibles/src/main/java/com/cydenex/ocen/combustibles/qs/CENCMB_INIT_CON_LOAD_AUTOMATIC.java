/*
 * Runs eight fixed SQL queries on one database connection and hands back their open result sets,
 * each keyed by a query name. Callers supply a Vector of eight argument blocks, one per query.
 * `execute` first has `prepare` open or reuse the connection and create all eight statements.
 * `executeQuerys` then binds each block, runs the queries in a fixed order and stores [name,
 * ResultSet] pairs in `vResultSet`, which `getResultSet` and `getResults` read later. The
 * connection comes from the shared pool under the name "dbcencom" unless `setConnection` supplied
 * one, and `bSetConnection` decides whether the pool connection is fetched and freed here.
 * Statements, and the result sets they produced, stay open until `closeStatements` runs.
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

public class CENCMB_INIT_CON_LOAD_AUTOMATIC implements IExecutorMethod {
    /**
     * Collects error text for the `SQLException`s thrown by `prepare` and `closeStatements`.
     * `openConnections`, `closeConnections` and `closeStatements` each reset it to empty first.
     */
    private String strError = null;
    private String strMethodName = null;
    /**
     * Must hold eight Vectors in query order, with sizes 1, 1, 1, 0, 0, 0, 2 and 0. Their elements
     * are Strings.
     */
    private Vector vArguments = null;
    /**
     * Null until one run of `executeQuerys` finishes all eight queries. After that, element i is a
     * two-item Vector holding the query name at index 0 and its ResultSet at index 1.
     */
    private Vector vResultSet = null;
    /**
     * Set to true by `setConnection`. While it is true, `openConnections` and `closeConnections`
     * skip the pool, so the caller keeps ownership of the connection.
     */
    private boolean bSetConnection = false;
    private PreparedStatement psTcb = null;
    private PreparedStatement psScb = null;
    private PreparedStatement psAvailableFuel = null;
    private PreparedStatement psElemAlmacByGroup = null;
    private PreparedStatement psAutomaticFuels = null;
    private PreparedStatement psQualityParameter = null;
    private PreparedStatement psParameterListNivelAgr = null;
    private PreparedStatement psElemAlmacVisibles = null;
    /**
     * Used only when no external connection is set. Connections are taken and returned under the
     * pool name "dbcencom" with this class name as the requester.
     */
    private Pool refPool = Pool.getInstance();
    private Connection conndbcencom = null;

    public CENCMB_INIT_CON_LOAD_AUTOMATIC() {
    }

    /**
     * Keeps only the method name and the argument blocks. The user, profile and locale values are
     * not stored.
     */
    public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {
        this.strMethodName = strMethod;
        this.vArguments = vArgumentValues;
    }

    /**
     * A null connection is ignored. `closeConnections` runs before the flag is set, so a
     * connection taken from the pool by this object goes back to the pool before the caller's
     * connection replaces it. The boolean that `closeConnections` returns is not checked.
     */
    public void setConnection(Connection conn) {
        if (conn != null) {
            this.closeConnections();
            this.conndbcencom = conn;
            this.bSetConnection = true;
        }

    }

    /**
     * One entry per query, in the same slot order as the results. Each is 0, which matches the
     * `setMaxRows(0)` given to every statement in `prepare`; JDBC treats 0 as no row limit.
     */
    public Vector getMaxNumberOfRecords() {
        Vector vMaxNumberOfRecords = new Vector(8);
        vMaxNumberOfRecords.add(0, new Integer(0));
        vMaxNumberOfRecords.add(1, new Integer(0));
        vMaxNumberOfRecords.add(2, new Integer(0));
        vMaxNumberOfRecords.add(3, new Integer(0));
        vMaxNumberOfRecords.add(4, new Integer(0));
        vMaxNumberOfRecords.add(5, new Integer(0));
        vMaxNumberOfRecords.add(6, new Integer(0));
        vMaxNumberOfRecords.add(7, new Integer(0));
        return vMaxNumberOfRecords;
    }

    /**
     * Maps each query name to its fixed slot 0 to 7 and returns the ResultSet stored there. The
     * names must match exactly the strings `executeQuerys` stores. This reads `vResultSet`
     * directly, so it only works after a successful execute. An unknown name throws
     * `NameNotFoundException` with code 13.
     */
    public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
        if (strQueryName.equals("CENCMB_TABLE_TCB_QUERY")) {
            return (ResultSet)((Vector)this.vResultSet.get(0)).get(1);
        } else if (strQueryName.equals("CENCMB_TABLE_SCB_QUERY")) {
            return (ResultSet)((Vector)this.vResultSet.get(1)).get(1);
        } else if (strQueryName.equals("CENCMB_GET_AVALAIBLE_FUEL_LIST_QUERY")) {
            return (ResultSet)((Vector)this.vResultSet.get(2)).get(1);
        } else if (strQueryName.equals("CENCMB_GET_ELEM_ALMAC_BY_GROUP")) {
            return (ResultSet)((Vector)this.vResultSet.get(3)).get(1);
        } else if (strQueryName.equals("CENCMB_GET_AUTOMATIC_FUELS_QUERY")) {
            return (ResultSet)((Vector)this.vResultSet.get(4)).get(1);
        } else if (strQueryName.equals("CENCMB_GET_QUALITY_PARAMETER_QUERY")) {
            return (ResultSet)((Vector)this.vResultSet.get(5)).get(1);
        } else if (strQueryName.equals("CENCMB_GET_PARAMETER_LIST_NIVEL_AGR_QUERY")) {
            return (ResultSet)((Vector)this.vResultSet.get(6)).get(1);
        } else if (strQueryName.equals("CENCMB_GET_ELEM_ALMAC_VISIBLES_QUERY")) {
            return (ResultSet)((Vector)this.vResultSet.get(7)).get(1);
        } else {
            throw new NameNotFoundException(13L, strQueryName);
        }
    }

    /**
     * 1003 is JDBC's `ResultSet.TYPE_FORWARD_ONLY`, so the default result sets can only be read
     * forward.
     */
    public boolean execute() throws GcqsQuerySystemException {
        return this.execute(1003);
    }

    /**
     * Runs with the arguments stored by `init`. A `GcqsQuerySystemException` passes through
     * unchanged. An `SQLException` from `prepare`, such as a failed connection or statement
     * creation, is wrapped with code -1.
     */
    public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
        try {
            this.prepare(nBrowseMode);
            return this.executeQuerys();
        } catch (GcqsQuerySystemException ex) {
            throw ex;
        } catch (SQLException ex) {
            throw new GcqsQuerySystemException(-1L, ex.toString());
        }
    }

    public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
        return this.execute(strMethod, vArgumentsParam, 1003);
    }

    /**
     * Closes the previous statements first, which also frees a pool connection. It then replaces
     * the method name and arguments, and `prepare` opens a connection again. A failure while
     * closing surfaces as a `GcqsQuerySystemException` with code -1, and no new query runs.
     */
    public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
        try {
            this.closeStatements();
            this.strMethodName = strMethod;
            this.vArguments = vArgumentsParam;
            this.prepare(nBrowseMode);
            return this.executeQuerys();
        } catch (GcqsQuerySystemException ex) {
            throw ex;
        } catch (SQLException ex) {
            throw new GcqsQuerySystemException(-1L, ex.toString());
        }
    }

    /**
     * Returns the eight [name, ResultSet] pairs, or null if no run has completed.
     */
    public Vector getResults() {
        return this.vResultSet;
    }

    /**
     * Closes each statement in its own try block, so one failing close does not stop the others.
     * Every failure adds a line with message, vendor code and SQL state to `strError`. An
     * `SQLException` is thrown at the end if anything failed.
     */
    public void closeStatements() throws SQLException {
        this.strError = new String();
        boolean bError = false;

        try {
            if (this.psTcb != null) {
                this.psTcb.close();
            }
        } catch (SQLException sqlex) {
            this.strError = this.strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }

        // The field is cleared outside the catch, so even a statement that failed to close is
        // dropped, and a later call will not try to close it again.
        this.psTcb = null;

        try {
            if (this.psScb != null) {
                this.psScb.close();
            }
        } catch (SQLException sqlex) {
            this.strError = this.strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }

        this.psScb = null;

        try {
            if (this.psAvailableFuel != null) {
                this.psAvailableFuel.close();
            }
        } catch (SQLException sqlex) {
            this.strError = this.strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }

        this.psAvailableFuel = null;

        try {
            if (this.psElemAlmacByGroup != null) {
                this.psElemAlmacByGroup.close();
            }
        } catch (SQLException sqlex) {
            this.strError = this.strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }

        this.psElemAlmacByGroup = null;

        try {
            if (this.psAutomaticFuels != null) {
                this.psAutomaticFuels.close();
            }
        } catch (SQLException sqlex) {
            this.strError = this.strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }

        this.psAutomaticFuels = null;

        try {
            if (this.psQualityParameter != null) {
                this.psQualityParameter.close();
            }
        } catch (SQLException sqlex) {
            this.strError = this.strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }

        this.psQualityParameter = null;

        try {
            if (this.psParameterListNivelAgr != null) {
                this.psParameterListNivelAgr.close();
            }
        } catch (SQLException sqlex) {
            this.strError = this.strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }

        this.psParameterListNivelAgr = null;

        try {
            if (this.psElemAlmacVisibles != null) {
                this.psElemAlmacVisibles.close();
            }
        } catch (SQLException sqlex) {
            this.strError = this.strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }

        this.psElemAlmacVisibles = null;
        // `closeConnections` runs only when every statement closed cleanly, because `&&`
        // short-circuits. Since it resets `strError`, the thrown message lists either the
        // statement errors or the connection error, never both.
        if (!bError && this.closeConnections()) {
        } else {
            throw new SQLException(this.strError);
        }
    }

    /**
     * Checks that there are exactly eight argument blocks (code 6 otherwise) and that a connection
     * is available before creating any statement. Every statement uses the browse mode as its
     * result-set type and 1007, JDBC's `CONCUR_READ_ONLY`.
     */
    private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
        if (this.vArguments.size() != 8) {
            throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
        } else if (!this.openConnections()) {
            throw new SQLException(this.strError);
        } else {
            // `executeQuerys` binds the same language code to both placeholders, so
            // `NVL(COD_IDIOMA, x) = x` matches rows in that language and rows with no language.
            // With "ES", a row whose COD_IDIOMA is null becomes "ES" and matches, while a row with
            // "EN" does not.
            this.psTcb = this.conndbcencom.prepareStatement("SELECT N_TIPO_COMBUSTIBLE, DESCRIPCION, NIVEL_AGREGACION, DESC_CORTA FROM CENBDT_V_TIPO_COMBUSTIBLE   WHERE   NVL(COD_IDIOMA, ? ) = ?", nBrowseMode, 1007);
            // 0 removes the JDBC row limit. The same call follows each statement below.
            this.psTcb.setMaxRows(0);
            this.psScb = this.conndbcencom .prepareStatement("SELECT CENBDT_V_SUBTIPO_COMBUSTIBLE.N_TIPO_COMBUSTIBLE,   CENBDT_V_SUBTIPO_COMBUSTIBLE.N_SUBTIPO_COMBUSTIBLE,   CENBDT_V_SUBTIPO_COMBUSTIBLE.DESCRIPCION AS DESC_SUBTIPO,   CENBDT_V_SUBTIPO_COMBUSTIBLE.DESC_CORTA FROM CENBDT_V_SUBTIPO_COMBUSTIBLE   WHERE   NVL(COD_IDIOMA, ? ) = ?", nBrowseMode, 1007);
            this.psScb.setMaxRows(0);
            // Uses two NVL language filters, one for each joined view, which is why
            // `executeQuerys` binds the same code to all four placeholders.
            this.psAvailableFuel = this.conndbcencom.prepareStatement("SELECT CENBDT_V_SUBTIPO_COMBUSTIBLE.N_SUBTIPO_COMBUSTIBLE,   CENBDT_V_SUBTIPO_COMBUSTIBLE.DESCRIPCION AS DESC_SUBTIPO,   CENBDT_V_COMBUSTIBLES.N_COMBUSTIBLE,   CENBDT_V_COMBUSTIBLES.DESCRIPCION AS DESC_COMBUSTIBLE   FROM CENBDT_V_COMBUSTIBLES,CENBDT_V_SUBTIPO_COMBUSTIBLE   WHERE CENBDT_V_SUBTIPO_COMBUSTIBLE.N_SUBTIPO_COMBUSTIBLE = CENBDT_V_COMBUSTIBLES.N_SUBTIPO_COMBUSTIBLE AND   NVL(CENBDT_V_SUBTIPO_COMBUSTIBLE.COD_IDIOMA, ? ) = ? AND   NVL(CENBDT_V_COMBUSTIBLES.COD_IDIOMA, ? ) = ?", nBrowseMode, 1007);
            this.psAvailableFuel.setMaxRows(0);
            // Takes no parameters. Rows come back sorted by group, then by element, so readers can
            // walk one group at a time.
            this.psElemAlmacByGroup = this.conndbcencom.prepareStatement("SELECT COD_GRUPO , COD_ELEM_ALMAC   FROM CENCMB_ELEM_ALMAC_GRUPOS   ORDER BY COD_GRUPO , COD_ELEM_ALMAC", nBrowseMode, 1007);
            this.psElemAlmacByGroup.setMaxRows(0);
            // The Oracle `( + )` outer join keeps a consumption measure even when no quality
            // measure shares its central; in that case the quality columns come back null. Only
            // rows with both a measure code and a group are returned.
            this.psAutomaticFuels = this.conndbcencom                                   .prepareStatement("SELECT   CENCMB_CONSUMOS_MEDIDAS.N_COMBUSTIBLE ,   CENCMB_CONSUMOS_MEDIDAS.COD_MEDIDA AS COD_MEDIDA_CONSUMO ,   CENCMB_CON_MEDIDAS_CALIDAD.COD_MEDIDA AS COD_MEDIDA_CALIDAD ,   CENCMB_CON_MEDIDAS_CALIDAD.COD_PARAMETRO_TEST_CALIDAD,  CENCMB_CONSUMOS_MEDIDAS.COD_GRUPO   FROM   CENCMB_CONSUMOS_MEDIDAS ,   CENCMB_CON_MEDIDAS_CALIDAD  WHERE   CENCMB_CONSUMOS_MEDIDAS.COD_CENTRAL = CENCMB_CON_MEDIDAS_CALIDAD.COD_CENTRAL ( + ) AND  CENCMB_CONSUMOS_MEDIDAS.COD_MEDIDA IS NOT NULL AND  CENCMB_CONSUMOS_MEDIDAS.COD_GRUPO IS NOT NULL", nBrowseMode, 1007);
            this.psAutomaticFuels.setMaxRows(0);
            // Returns measures whose type is 10 or 9, ordered by code. DESYUNIDAD joins the
            // description and the unit with a carriage return and line feed, so the two show on
            // separate lines.
            this.psQualityParameter = this.conndbcencom.prepareStatement("SELECT   CENBDM_V_MEDIDAS.COD_MEDIDA AS CODIGO ,   CENBDM_V_MEDIDAS.DES_MEDIDA AS DESCRIPCION ,   CENBDM_V_MEDIDAS.COD_UNIDAD AS COD_UNIDAD ,   CENBDM_V_MEDIDAS.ARV_UNIDAD AS DES_UNIDAD ,   CENBDM_V_MEDIDAS.COD_TIPO_MEDIDA AS TIPO_MEDIDA ,   CENBDM_V_MEDIDAS.COD_PARAM AS COD_ORIGEN_PARAMETRO,  CENBDM_V_MEDIDAS.DES_MEDIDA || chr(13) || chr(10) || CENBDM_V_MEDIDAS.ARV_UNIDAD AS DESYUNIDAD  FROM   CENBDM_V_MEDIDAS   WHERE   CENBDM_V_MEDIDAS.COD_TIPO_MEDIDA = 10   OR CENBDM_V_MEDIDAS.COD_TIPO_MEDIDA = 9   ORDER BY   CENBDM_V_MEDIDAS.COD_MEDIDA", nBrowseMode, 1007);
            this.psQualityParameter.setMaxRows(0);
            // The `CONNECT BY` walks from the company's elements up through their parents, because
            // each next row's COD_FUNCIONAL must equal the previous row's parent code. Placeholder
            // 1 is the company code, and placeholders 2 to 4 all get the central code. With -1 the
            // central filter is off. Any other value keeps rows for that central plus rows with no
            // central. The `(+)` joins keep aggregation data that has no 'PRI' test, with the test
            // columns left null.
            this.psParameterListNivelAgr = this.conndbcencom                                                     .prepareStatement("SELECT    CENCMB_PARAM_TEST_CALIDAD.N_PARAM_TEST_CALIDAD ,    CENCMB_TEST_CALIDAD_NIVEL_AGR.N_TEST_CALIDAD_NIVEL_AGR ,    CENCMB_PARAM_TEST_CALIDAD.N_TEST_CALIDAD ,    CENCMB_PARAM_TEST_CALIDAD.COD_PARAMETRO ,    CENCMB_PARAM_TEST_CALIDAD.ORDEN ,    CENCMB_DATOS_NIVEL_AGR.N_DATOS_NIVEL_AGR ,    CENCMB_DATOS_NIVEL_AGR.COD_TIPO_COMBUSTIBLE ,    CENCMB_DATOS_NIVEL_AGR.COD_SUBTIPO_COMBUSTIBLE ,    CENCMB_DATOS_NIVEL_AGR.COD_MAGNITUD_CON ,    CENCMB_DATOS_NIVEL_AGR.COD_UNIDAD_CON ,    CENCMB_DATOS_NIVEL_AGR.COD_TERM_EN_CON,    CENCMB_DATOS_NIVEL_AGR.COD_CENTRAL_AGR   FROM    CENCMB_PARAM_TEST_CALIDAD ,    CENCMB_TEST_CALIDAD_NIVEL_AGR ,    CENCMB_DATOS_NIVEL_AGR ,    (   SELECT    ID_SECUENCIAL_ELEMENTOS   FROM    (SELECT COD_FUNCIONAL,COD_FUNCIONAL_PADRE,ID_SECUENCIAL_ELEMENTOS    FROM CENBDE_ELEMENTOS ELEM_DOWN) ELEMENTOS_VIRTU    START WITH ID_SECUENCIAL_ELEMENTOS IN (SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_EMPRESA WHERE COD_EMPRESA=? )    CONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL   ) ELEMENTOS   WHERE    CENCMB_DATOS_NIVEL_AGR.ID_SECUENCIAL_ELEMENTOS = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS    AND ((NOT (? = -1) AND (CENCMB_DATOS_NIVEL_AGR.COD_CENTRAL_AGR = ? OR CENCMB_DATOS_NIVEL_AGR.COD_CENTRAL_AGR IS NULL))    OR (? =-1))    AND CENCMB_TEST_CALIDAD_NIVEL_AGR.N_DATOS_NIVEL_AGR (+) = CENCMB_DATOS_NIVEL_AGR.N_DATOS_NIVEL_AGR    AND CENCMB_TEST_CALIDAD_NIVEL_AGR.COD_TIPO_TEST (+) = 'PRI'    AND CENCMB_PARAM_TEST_CALIDAD.N_TEST_CALIDAD (+) = CENCMB_TEST_CALIDAD_NIVEL_AGR.N_TEST_CALIDAD", nBrowseMode, 1007);
            this.psParameterListNivelAgr.setMaxRows(0);
            // Takes no parameters. It reads the VALOR of every global constant whose name starts
            // with the given prefix.
            this.psElemAlmacVisibles = this.conndbcencom .prepareStatement("SELECT VALOR AS COD_ELEM_ALMAC  FROM CENBDT_GLOBAL_CTE  WHERE GLOBAL_CTE LIKE 'CMB_ELEM_ALMAC_VISIBLE%'", nBrowseMode, 1007);
            this.psElemAlmacVisibles.setMaxRows(0);
        }
    }

    /**
     * Fetches from the pool only when no external connection was set and none is held. A
     * connection already held is reused. Any exception becomes false, with its message in
     * `strError`, and `prepare` turns that into an `SQLException`.
     */
    private boolean openConnections() {
        boolean bOk = true;
        this.strError = new String();
        if (!this.bSetConnection) {
            try {
                if (this.conndbcencom == null) {
                    this.conndbcencom = this.refPool.getConnection("dbcencom", "CENCMB_INIT_CON_LOAD_AUTOMATIC");
                }
            } catch (Exception excp) {
                this.strError = this.strError + "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
        }

        return bOk;
    }

    /**
     * Returns true and leaves the connection alone when it was supplied from outside. Otherwise it
     * frees the held connection back to the pool.
     */
    private boolean closeConnections() {
        boolean bOk = true;
        this.strError = new String();
        if (!this.bSetConnection) {
            try {
                if (this.conndbcencom != null) {
                    this.refPool.freeConnection("dbcencom", "CENCMB_INIT_CON_LOAD_AUTOMATIC", this.conndbcencom);
                }
            } catch (Exception excp) {
                this.strError = this.strError + "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }

            // Cleared even when freeing failed, so the next `openConnections` asks the pool for a
            // new connection instead of reusing this one.
            this.conndbcencom = null;
        }

        return bOk;
    }

    /**
     * Checks each block's size just before its own query runs. A mismatch throws code 1 after the
     * earlier queries have already run. Results gather in the local `vResultSetAux` and are
     * published to `vResultSet` only once all eight succeed, so a failure partway leaves the
     * previous results in place.
     */
    private boolean executeQuerys() throws GcqsQuerySystemException {
        try {
            Vector vResultSetAux = new Vector(8);
            Vector vQueryArgumentTcb = (Vector)this.vArguments.get(0);
            if (vQueryArgumentTcb.size() != 1) {
                throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
            } else {
                // The block's single String is the language code, bound to both sides of the NVL
                // comparison.
                this.psTcb.setString(1, (String) vQueryArgumentTcb.get(0));
                this.psTcb.setString(2,(String)  vQueryArgumentTcb.get(0));
                Vector vResultSetTcb = new Vector(2);
                vResultSetTcb.add(0, "CENCMB_TABLE_TCB_QUERY");
                vResultSetTcb.add(1, this.psTcb.executeQuery());
                vResultSetAux.add(0, vResultSetTcb);
                Vector vQueryArgumentScb = (Vector)this.vArguments.get(1);
                if (vQueryArgumentScb.size() != 1) {
                    throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
                } else {
                    this.psScb.setString(1, (String)vQueryArgumentScb.get(0));
                    this.psScb.setString(2,(String) vQueryArgumentScb.get(0));
                    Vector vResultSetScb = new Vector(2);
                    vResultSetScb.add(0, "CENCMB_TABLE_SCB_QUERY");
                    vResultSetScb.add(1, this.psScb.executeQuery());
                    vResultSetAux.add(1, vResultSetScb);
                    Vector vQueryArgumentAvailableFuel = (Vector)this.vArguments.get(2);
                    if (vQueryArgumentAvailableFuel.size() != 1) {
                        throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
                    } else {
                        // One language code fills all four placeholders of the two NVL filters.
                        this.psAvailableFuel.setString(1,(String)  vQueryArgumentAvailableFuel.get(0));
                        this.psAvailableFuel.setString(2,(String)  vQueryArgumentAvailableFuel.get(0));
                        this.psAvailableFuel.setString(3,(String)  vQueryArgumentAvailableFuel.get(0));
                        this.psAvailableFuel.setString(4,(String)  vQueryArgumentAvailableFuel.get(0));
                        Vector vResultSetAvailableFuel = new Vector(2);
                        vResultSetAvailableFuel.add(0, "CENCMB_GET_AVALAIBLE_FUEL_LIST_QUERY");
                        vResultSetAvailableFuel.add(1, this.psAvailableFuel.executeQuery());
                        vResultSetAux.add(2, vResultSetAvailableFuel);
                        Vector vQueryArgumentElemAlmacByGroup = (Vector)this.vArguments.get(3);
                        // Blocks 3, 4, 5 and 7 must be empty Vectors because their queries take no
                        // parameters.
                        if (vQueryArgumentElemAlmacByGroup.size() != 0) {
                            throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
                        } else {
                            Vector vResultSetElemAlmacByGroup = new Vector(2);
                            vResultSetElemAlmacByGroup.add(0, "CENCMB_GET_ELEM_ALMAC_BY_GROUP");
                            vResultSetElemAlmacByGroup.add(1, this.psElemAlmacByGroup.executeQuery());
                            vResultSetAux.add(3, vResultSetElemAlmacByGroup);
                            Vector vQueryArgumentAutomaticFuels = (Vector)this.vArguments.get(4);
                            if (vQueryArgumentAutomaticFuels.size() != 0) {
                                throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
                            } else {
                                Vector vResultSetAutomaticFuels = new Vector(2);
                                vResultSetAutomaticFuels.add(0, "CENCMB_GET_AUTOMATIC_FUELS_QUERY");
                                vResultSetAutomaticFuels.add(1, this.psAutomaticFuels.executeQuery());
                                vResultSetAux.add(4, vResultSetAutomaticFuels);
                                Vector vQueryArgumentQualityParameter = (Vector)this.vArguments.get(5);
                                if (vQueryArgumentQualityParameter.size() != 0) {
                                    throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
                                } else {
                                    Vector vResultSetQualityParameter = new Vector(2);
                                    vResultSetQualityParameter.add(0, "CENCMB_GET_QUALITY_PARAMETER_QUERY");
                                    vResultSetQualityParameter.add(1, this.psQualityParameter.executeQuery());
                                    vResultSetAux.add(5, vResultSetQualityParameter);
                                    Vector vQueryArgumentParameterListNivelAgr = (Vector)this.vArguments.get(6);
                                    if (vQueryArgumentParameterListNivelAgr.size() != 2) {
                                        throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
                                    } else {
                                        // Numbers arrive as Strings, are parsed as doubles and are
                                        // truncated to long. "12" and "12.0" give 12, "12.7" gives
                                        // 12, and "-1" gives -1. A non-numeric String throws
                                        // `NumberFormatException`, which the final catch reports
                                        // with code -2.
                                        this.psParameterListNivelAgr.setLong(1,(new Double((String)vQueryArgumentParameterListNivelAgr.get(0))).longValue());
                                        // The second element, the central code, fills three
                                        // placeholders: one compares it with COD_CENTRAL_AGR and
                                        // two test it against -1.
                                        this.psParameterListNivelAgr.setLong(2,(new Double((String)vQueryArgumentParameterListNivelAgr.get(1))).longValue());
                                        this.psParameterListNivelAgr.setLong(3,(new Double((String)vQueryArgumentParameterListNivelAgr.get(1))).longValue());
                                        this.psParameterListNivelAgr.setLong(4,(new Double((String)vQueryArgumentParameterListNivelAgr.get(1))).longValue());
                                        Vector vResultSetParameterListNivelAgr = new Vector(2);
                                        vResultSetParameterListNivelAgr.add(0, "CENCMB_GET_PARAMETER_LIST_NIVEL_AGR_QUERY");
                                        vResultSetParameterListNivelAgr.add(1, this.psParameterListNivelAgr.executeQuery());
                                        vResultSetAux.add(6, vResultSetParameterListNivelAgr);
                                        Vector vQueryArgumentElemAlmacVisibles = (Vector)this.vArguments.get(7);
                                        if (vQueryArgumentElemAlmacVisibles.size() != 0) {
                                            throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
                                        } else {
                                            Vector vResultSetElemAlmacVisibles = new Vector(2);
                                            vResultSetElemAlmacVisibles.add(0, "CENCMB_GET_ELEM_ALMAC_VISIBLES_QUERY");
                                            vResultSetElemAlmacVisibles.add(1, this.psElemAlmacVisibles.executeQuery());
                                            vResultSetAux.add(7, vResultSetElemAlmacVisibles);
                                            // Publishing only here keeps `getResultSet` from ever
                                            // seeing a half-filled set of results.
                                            this.vResultSet = vResultSetAux;
                                            return true;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } catch (SQLException sqlex) {
            // Database errors get code -1. The code 1 argument errors pass through unchanged.
            // Anything else, such as a bad cast of an argument, a failed number parse or a missing
            // block, gets code -2.
            throw new GcqsQuerySystemException(-1L, sqlex.toString());
        } catch (GcqsQuerySystemException ex) {
            throw ex;
        } catch (Exception ex) {
            throw new GcqsQuerySystemException(-2L, ex.toString());
        }
    }
}
