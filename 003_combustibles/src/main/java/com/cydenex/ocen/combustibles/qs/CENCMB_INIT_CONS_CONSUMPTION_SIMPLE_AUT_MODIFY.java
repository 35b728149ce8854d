/*
 * Loads, in one call, the reference and detail data for one automatic simple fuel consumption
 * record. It runs eight fixed read-only queries: fuel types, fuel subtypes, fuels, quality test
 * groups for a company's element hierarchy, storage element groups, the consumption row, its
 * quality results and its test parameters. execute first calls closeStatements to release the
 * previous run, then prepare checks the argument blocks, opens the connection and prepares every
 * statement, and then executeQuerys binds each block and stores the open result sets in query
 * order. getResultSet and getResults read that stored vector until the next execute or
 * closeStatements. The connection comes from the pool under "dbcencom" unless a caller supplies
 * one through setConnection, and the caller then keeps ownership of it.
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

public class CENCMB_INIT_CONS_CONSUMPTION_SIMPLE_AUT_MODIFY implements IExecutorMethod {
    /**
     * Collects error messages from closing statements and from getting or freeing the connection;
     * each open or close of the connection resets it to empty.
     */
    private String strError = null;
    private String strMethodName = null;
    /**
     * Expected to hold exactly eight inner Vectors, one argument block per query, in the same
     * order the queries run.
     */
    private Vector vArguments = null;
    /**
     * Filled only by a fully successful executeQuerys; each element is a two-element Vector of
     * query name at index 0 and open ResultSet at index 1.
     */
    private Vector vResultSet = null;
    /**
     * Once true it never resets, so openConnections and closeConnections stop touching the pool
     * and the caller remains responsible for the connection.
     */
    private boolean bSetConnection = false;
    private PreparedStatement psTipoCombustible = null;
    private PreparedStatement psSubtipoCombustible = null;
    private PreparedStatement psCombustibles = null;
    private PreparedStatement psGruposTestCalidad = null;
    private PreparedStatement psElemAlmacGrupos = null;
    private PreparedStatement psConsumosAut = null;
    private PreparedStatement psCalidadConsumosAut = null;
    private PreparedStatement psParamTestCalidad = null;
    /**
     * Shared pool that supplies and takes back the connection whenever no caller connection has
     * been set.
     */
    private Pool refPool = Pool.getInstance();
    private Connection conndbcencom = null;

    /**
     * Only the method name and argument blocks are kept; the user, profile and locale values are
     * not stored, so query behaviour depends only on the argument blocks.
     */
    public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {
        this.strMethodName = strMethod;
        this.vArguments = vArgumentValues;
    }

    /**
     * A null connection is ignored. Any pooled connection held is freed first so it is not lost
     * when the field is overwritten, and the result of that free is not checked. Open statements
     * are not closed here.
     */
    public void setConnection(Connection conn) {
        if (conn != null) {
            this.closeConnections();
            this.conndbcencom = conn;
            this.bSetConnection = true;
        }
    }

    /**
     * Returns one zero per query, eight in all, in the same order as the result vector; this
     * matches setMaxRows(0), which in JDBC means no row limit.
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
     * Maps a query name to its fixed slot in vResultSet and returns the ResultSet stored at index
     * 1 of that slot. Before a successful execute vResultSet is null, so any known name fails with
     * NullPointerException. An unknown name raises NameNotFoundException with code 13.
     */
    public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
        if (strQueryName.equals("CENCMB_TABLE_TCB_QUERY")) {
            return (ResultSet)((Vector)this.vResultSet.get(0)).get(1);
        } else if (strQueryName.equals("CENCMB_TABLE_SCB_QUERY")) {
            return (ResultSet)((Vector)this.vResultSet.get(1)).get(1);
        } else if (strQueryName.equals("CENCMB_GET_AVALAIBLE_FUEL_LIST_QUERY")) {
            return (ResultSet)((Vector)this.vResultSet.get(2)).get(1);
        } else if (strQueryName.equals("CENCMB_GET_GROUPS_AGR_PARAM_TEST")) {
            return (ResultSet)((Vector)this.vResultSet.get(3)).get(1);
        } else if (strQueryName.equals("CENCMB_GET_ELEMALMAC_GRUPOS")) {
            return (ResultSet)((Vector)this.vResultSet.get(4)).get(1);
        } else if (strQueryName.equals("CENCMB_GET_CONS_CONSUMO_AUT_SIMPLE")) {
            return (ResultSet)((Vector)this.vResultSet.get(5)).get(1);
        } else if (strQueryName.equals("CENCMB_GET_QUALITY_QUERY_SIMPLE_CONSUMPTION_AUT")) {
            return (ResultSet)((Vector)this.vResultSet.get(6)).get(1);
        } else if (strQueryName.equals("CENCMB_GET_CONS_PARAMETER_LIST_CONSUMPTION_AUT")) {
            return (ResultSet)((Vector)this.vResultSet.get(7)).get(1);
        }
        throw new NameNotFoundException(13L, strQueryName);
    }

    public boolean execute() throws GcqsQuerySystemException {
        // 1003 is the JDBC value of ResultSet.TYPE_FORWARD_ONLY, so the default run yields
        // forward-only cursors.
        return this.execute(1003);
    }

    public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
        try {
            // Closing first releases the statements and result sets of the previous run and, for
            // pooled use, returns the connection so prepare fetches a fresh one.
            this.closeStatements();
            this.prepare(nBrowseMode);
            return this.executeQuerys();
        } catch (GcqsQuerySystemException ex) {
            throw ex;
        } catch (SQLException ex) {
            // A SQLException from closing or preparing is wrapped with code -1. Errors raised
            // while the queries run are already converted inside executeQuerys.
            throw new GcqsQuerySystemException(-1L, ex.toString());
        }
    }

    public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
        return this.execute(strMethod, vArgumentsParam, 1003);
    }

    /**
     * Same flow as execute(int), but the method name and arguments are replaced after the old
     * statements are closed and before prepare validates the new blocks.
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

    public Vector getResults() {
        return this.vResultSet;
    }

    /**
     * Each statement is closed in its own try block and then nulled, so one failing close does not
     * stop the rest. Every failure appends its message, vendor code and SQL state to strError.
     * Because the final check short-circuits on bError, the connection is only released when every
     * statement closed without error. Otherwise the collected messages are thrown as a single
     * SQLException.
     */
    public void closeStatements() throws SQLException {
        this.strError = new String();
        boolean bError = false;

        try {
            if (this.psTipoCombustible != null) {
                this.psTipoCombustible.close();
            }
        } catch (SQLException sqlex) {
            this.strError = this.strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }

        this.psTipoCombustible = null;

        try {
            if (this.psSubtipoCombustible != null) {
                this.psSubtipoCombustible.close();
            }
        } catch (SQLException sqlex) {
            this.strError = this.strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }

        this.psSubtipoCombustible = null;

        try {
            if (this.psCombustibles != null) {
                this.psCombustibles.close();
            }
        } catch (SQLException sqlex) {
            this.strError = this.strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }

        this.psCombustibles = null;

        try {
            if (this.psGruposTestCalidad != null) {
                this.psGruposTestCalidad.close();
            }
        } catch (SQLException sqlex) {
            this.strError = this.strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }

        this.psGruposTestCalidad = null;

        try {
            if (this.psElemAlmacGrupos != null) {
                this.psElemAlmacGrupos.close();
            }
        } catch (SQLException sqlex) {
            this.strError = this.strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }

        this.psElemAlmacGrupos = null;

        try {
            if (this.psConsumosAut != null) {
                this.psConsumosAut.close();
            }
        } catch (SQLException sqlex) {
            this.strError = this.strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }

        this.psConsumosAut = null;

        try {
            if (this.psCalidadConsumosAut != null) {
                this.psCalidadConsumosAut.close();
            }
        } catch (SQLException sqlex) {
            this.strError = this.strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }

        this.psCalidadConsumosAut = null;

        try {
            if (this.psParamTestCalidad != null) {
                this.psParamTestCalidad.close();
            }
        } catch (SQLException sqlex) {
            this.strError = this.strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }

        this.psParamTestCalidad = null;
        // closeConnections also fails when the pool rejects the free, and that also surfaces here
        // as SQLException.
        if (bError || !this.closeConnections()) {
            throw new SQLException(this.strError);
        }
    }

    /**
     * The block count is checked before any connection is taken, so a wrong count costs no pool
     * round trip. Every statement uses the caller's scroll type and 1007, the JDBC value of
     * CONCUR_READ_ONLY. Statements are prepared in the order executeQuerys binds them.
     */
    private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
        // The block count must match the eight queries exactly; code 6 marks a mismatch between
        // argument blocks and queries.
        if (this.vArguments.size() != 8) {
            throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
        } else if (!this.openConnections()) {
            throw new SQLException(this.strError);
        } else {
            // Both placeholders receive the same language code, so NVL makes rows with a null
            // COD_IDIOMA match any language. With "ES", a null code becomes "ES" and matches,
            // while an "EN" row is dropped.
            this.psTipoCombustible = this.conndbcencom.prepareStatement("SELECT N_TIPO_COMBUSTIBLE, DESCRIPCION, NIVEL_AGREGACION, DESC_CORTA FROM CENBDT_V_TIPO_COMBUSTIBLE   WHERE   NVL(COD_IDIOMA, ? ) = ?", nBrowseMode, 1007);
            this.psTipoCombustible.setMaxRows(0);
            this.psSubtipoCombustible = this.conndbcencom.prepareStatement("SELECT CENBDT_V_SUBTIPO_COMBUSTIBLE.N_TIPO_COMBUSTIBLE,   CENBDT_V_SUBTIPO_COMBUSTIBLE.N_SUBTIPO_COMBUSTIBLE,   CENBDT_V_SUBTIPO_COMBUSTIBLE.DESCRIPCION AS DESC_SUBTIPO,   CENBDT_V_SUBTIPO_COMBUSTIBLE.DESC_CORTA FROM CENBDT_V_SUBTIPO_COMBUSTIBLE   WHERE   NVL(COD_IDIOMA, ? ) = ?", nBrowseMode, 1007);
            this.psSubtipoCombustible.setMaxRows(0);
            // Four placeholders cover the subtype and fuel language filters, and all four receive
            // the same code.
            this.psCombustibles = this.conndbcencom.prepareStatement("SELECT CENBDT_V_SUBTIPO_COMBUSTIBLE.N_SUBTIPO_COMBUSTIBLE,   CENBDT_V_SUBTIPO_COMBUSTIBLE.DESCRIPCION AS DESC_SUBTIPO,   CENBDT_V_COMBUSTIBLES.N_COMBUSTIBLE,   CENBDT_V_COMBUSTIBLES.DESCRIPCION AS DESC_COMBUSTIBLE   FROM CENBDT_V_COMBUSTIBLES,CENBDT_V_SUBTIPO_COMBUSTIBLE   WHERE CENBDT_V_SUBTIPO_COMBUSTIBLE.N_SUBTIPO_COMBUSTIBLE = CENBDT_V_COMBUSTIBLES.N_SUBTIPO_COMBUSTIBLE AND   NVL(CENBDT_V_SUBTIPO_COMBUSTIBLE.COD_IDIOMA, ? ) = ? AND   NVL(CENBDT_V_COMBUSTIBLES.COD_IDIOMA, ? ) = ?", nBrowseMode, 1007);
            this.psCombustibles.setMaxRows(0);
            // The single placeholder is a company code. The hierarchy walk starts at that
            // company's element and, via PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL, climbs to each
            // parent in turn. Groups are returned when their aggregation data belongs to the
            // company element or any ancestor.
            this.psGruposTestCalidad = this.conndbcencom.prepareStatement("SELECT    CENCMB_GRUPOS_TEST_CALIDAD.N_GRUPOS_TEST_CALIDAD,    CENCMB_GRUPOS_TEST_CALIDAD.COD_GRUPO,    CENCMB_GRUPOS_TEST_CALIDAD.N_DATOS_NIVEL_AGR,    CENCMB_GRUPOS_TEST_CALIDAD.COD_TIPO_MUESTRA,    CENCMB_GRUPOS_TEST_CALIDAD.COD_TIPO_ANALISIS,    CENCMB_GRUPOS_TEST_CALIDAD.COD_LUGAR_MUESTREO,    CENCMB_GRUPOS_TEST_CALIDAD.N_TEST_CALIDAD,    CENCMB_GRUPOS_TEST_CALIDAD.N_USUARIO,    CENCMB_GRUPOS_TEST_CALIDAD.FEC_HOR_ACT,    CENCMB_GRUPOS_TEST_CALIDAD.OPTIMIST_LOCK,    CENCMB_GRUPOS_TEST_CALIDAD.ANALISIS_LABORATORIO,    CENCMB_DATOS_NIVEL_AGR.COD_TIPO_COMBUSTIBLE,    CENCMB_DATOS_NIVEL_AGR.COD_SUBTIPO_COMBUSTIBLE,    CENCMB_DATOS_NIVEL_AGR.COD_UNIDAD_CON,    CENCMB_DATOS_NIVEL_AGR.COD_MAGNITUD_CON,    CENCMB_DATOS_NIVEL_AGR.COD_TERM_EN_CON   FROM    CENCMB_GRUPOS_TEST_CALIDAD, CENCMB_DATOS_NIVEL_AGR ,    (   SELECT    ID_SECUENCIAL_ELEMENTOS   FROM   \t(SELECT COD_FUNCIONAL,COD_FUNCIONAL_PADRE,ID_SECUENCIAL_ELEMENTOS   \t FROM CENBDE_ELEMENTOS ELEM_DOWN) ELEMENTOS_VIRTU   \tSTART WITH ID_SECUENCIAL_ELEMENTOS IN (SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_EMPRESA WHERE COD_EMPRESA=? )   \tCONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL   ) ELEMENTOS   WHERE   CENCMB_DATOS_NIVEL_AGR.ID_SECUENCIAL_ELEMENTOS = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS AND   CENCMB_GRUPOS_TEST_CALIDAD.N_DATOS_NIVEL_AGR = CENCMB_DATOS_NIVEL_AGR.N_DATOS_NIVEL_AGR", nBrowseMode, 1007);
            this.psGruposTestCalidad.setMaxRows(0);
            // Takes no parameters and returns every storage element group row.
            this.psElemAlmacGrupos = this.conndbcencom.prepareStatement("SELECT CENCMB_ELEM_ALMAC_GRUPOS.N_ELEM_ALMAC_GRUPOS ,    CENCMB_ELEM_ALMAC_GRUPOS.COD_GRUPO , CENCMB_ELEM_ALMAC_GRUPOS.COD_ELEM_ALMAC , CENCMB_ELEM_ALMAC_GRUPOS.CRITERIO_CALIDAD   FROM CENCMB_ELEM_ALMAC_GRUPOS", nBrowseMode, 1007);
            this.psElemAlmacGrupos.setMaxRows(0);
            // The single placeholder is the consumption id. The (+) outer join keeps a consumption
            // that has no quality test, with DES_TEST_CALIDAD null. Only rows typed 'SIM' are
            // returned. OBSERVACIONES, N_ENTREGAS and COD_VERSION_ENTREGAS are constant empty or
            // null columns.
            this.psConsumosAut = this.conndbcencom.prepareStatement("SELECT    CENCMB_CONSUMOS_AUT.N_CONSUMOS ,    CENCMB_CONSUMOS_AUT.COD_CONSUMO ,    CENCMB_CONSUMOS_AUT.COD_VERSION ,    CENCMB_CONSUMOS_AUT.COD_TIPO_CONSUMO ,    CENCMB_CONSUMOS_AUT.COD_GRUPO ,    CENCMB_CONSUMOS_AUT.CANTIDAD ,    CENCMB_CONSUMOS_AUT.COD_UNIDAD ,    CENCMB_CONSUMOS_AUT.N_USUARIO ,    CENCMB_CONSUMOS_AUT.COD_EMPRESA ,    CENCMB_CONSUMOS_AUT.FEC_HOR_ACT ,    CENCMB_CONSUMOS_AUT.OPTIMIST_LOCK ,    CENCMB_CONSUMOS_AUT.COD_TIPO_CALIDAD ,    CENCMB_CONSUMOS_AUT.FEC_REGUL ,    CENCMB_CONSUMOS_AUT.FEC_HOR_CONSUMO_TS AS FEC_HOR_CONSUMO ,    CENCMB_CONSUMOS_AUT.COD_ELEM_ALMAC_SIMPLE ,    CENCMB_CONSUMOS_AUT.N_USUARIO_REGUL ,    CENCMB_CONSUMOS_AUT.N_TEST_CALIDAD ,    CENCMB_CONSUMOS_AUT.FEC_ALTA ,    CENCMB_CONSUMOS_AUT.FEC_RECALCULO ,    CENCMB_CONSUMOS_AUT.COD_TIPO_MUESTRA ,    CENCMB_CONSUMOS_AUT.COD_TIPO_ANALISIS ,    CENCMB_CONSUMOS_AUT.COD_LUGAR_MUESTREO ,    CENCMB_CONSUMOS_AUT.COD_PER_CONSUMO ,    CENCMB_CONSUMOS_AUT.COD_TERM_EN ,    CENCMB_CONSUMOS_AUT.CRITERIO_CALIDAD ,    CENCMB_TEST_CALIDAD.DES_TEST_CALIDAD ,    '' AS OBSERVACIONES ,    TO_NUMBER ( NULL ) AS N_ENTREGAS ,    TO_NUMBER ( NULL ) AS COD_VERSION_ENTREGAS   FROM    CENCMB_CONSUMOS_AUT ,    CENCMB_TEST_CALIDAD   WHERE    CENCMB_CONSUMOS_AUT.N_CONSUMOS = ? AND    CENCMB_CONSUMOS_AUT.N_TEST_CALIDAD = CENCMB_TEST_CALIDAD.N_TEST_CALIDAD ( + ) AND    CENCMB_CONSUMOS_AUT.COD_TIPO_CONSUMO = 'SIM'", nBrowseMode, 1007);
            this.psConsumosAut.setMaxRows(0);
            // Returns only quality results not linked to a sample (N_MUESTRAS_CONSUMOS IS NULL)
            // for the given consumption id; N_CONSUMOS_COMB_MEZCLA is always null.
            this.psCalidadConsumosAut = this.conndbcencom.prepareStatement("SELECT   CENCMB_CALIDAD_CONSUMOS_AUT.N_CALIDAD_CONSUMOS AS N_CALIDAD_RESULTADOS ,   CENCMB_CALIDAD_CONSUMOS_AUT.COD_PARAMETRO ,   CENCMB_CALIDAD_CONSUMOS_AUT.RESULTADO ,   CENCMB_CALIDAD_CONSUMOS_AUT.COD_UNIDAD ,   CENCMB_CALIDAD_CONSUMOS_AUT.N_CONSUMOS ,   TO_NUMBER ( NULL ) AS N_CONSUMOS_COMB_MEZCLA ,   CENCMB_CALIDAD_CONSUMOS_AUT.FACTOR_HUMEDAD ,   CENCMB_CALIDAD_CONSUMOS_AUT.OPTIMIST_LOCK   FROM   CENCMB_CALIDAD_CONSUMOS_AUT   WHERE   CENCMB_CALIDAD_CONSUMOS_AUT.N_MUESTRAS_CONSUMOS IS NULL   AND   N_CONSUMOS = ?", nBrowseMode, 1007);
            this.psCalidadConsumosAut.setMaxRows(0);
            // Joins through the consumption to list the parameters of the quality test that the
            // consumption references. A consumption without a test yields no rows.
            this.psParamTestCalidad = this.conndbcencom.prepareStatement("SELECT    CENCMB_PARAM_TEST_CALIDAD.N_TEST_CALIDAD ,    CENCMB_PARAM_TEST_CALIDAD.N_PARAM_TEST_CALIDAD ,    CENCMB_PARAM_TEST_CALIDAD.OPTIMIST_LOCK ,    CENCMB_PARAM_TEST_CALIDAD.COD_PARAMETRO ,    CENCMB_PARAM_TEST_CALIDAD.ORDEN   FROM    CENCMB_PARAM_TEST_CALIDAD ,    CENCMB_CONSUMOS_AUT   WHERE    CENCMB_CONSUMOS_AUT.N_CONSUMOS = ? AND   CENCMB_CONSUMOS_AUT.N_TEST_CALIDAD = CENCMB_PARAM_TEST_CALIDAD.N_TEST_CALIDAD", nBrowseMode, 1007);
            this.psParamTestCalidad.setMaxRows(0);
        }
    }

    /**
     * Gets a pooled connection only when no caller connection is set and none is already held.
     * Failures are returned as false, with the message in strError, instead of being thrown.
     */
    private boolean openConnections() {
        boolean bOk = true;
        this.strError = new String();
        if (!this.bSetConnection) {
            try {
                if (this.conndbcencom == null) {
                    this.conndbcencom = this.refPool.getConnection("dbcencom", "CENCMB_INIT_CONS_CONSUMPTION_SIMPLE_AUT_MODIFY");
                }
            } catch (Exception excp) {
                this.strError = this.strError + "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
        }

        return bOk;
    }

    /**
     * For pooled use the field is nulled even when freeing fails, so a failed free is not retried.
     * A caller-supplied connection is left untouched.
     */
    private boolean closeConnections() {
        boolean bOk = true;
        this.strError = new String();
        if (!this.bSetConnection) {
            try {
                if (this.conndbcencom != null) {
                    this.refPool.freeConnection("dbcencom", "CENCMB_INIT_CONS_CONSUMPTION_SIMPLE_AUT_MODIFY", this.conndbcencom);
                }
            } catch (Exception excp) {
                this.strError = this.strError + "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }

            this.conndbcencom = null;
        }

        return bOk;
    }

    /**
     * Runs the queries strictly in order. Each block's size is checked just before its query, so a
     * bad later block aborts after earlier result sets are already open; those stay open until the
     * next closeStatements. vResultSet is replaced only at the end, so a failed run leaves the
     * previous results in place.
     */
    private boolean executeQuerys() throws GcqsQuerySystemException {
        try {
            Vector vResultSetAux = new Vector(8);
            Vector vResultSetQuery = null;
            Vector vQueryArgument = (Vector)this.vArguments.get(0);
            if (vQueryArgument.size() != 1) {
                throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
            }

            // The language code is bound to both placeholders, giving the NVL match described in
            // prepare.
            this.psTipoCombustible.setString(1, (String)vQueryArgument.get(0));
            this.psTipoCombustible.setString(2, (String)vQueryArgument.get(0));
            vResultSetQuery = new Vector(2);
            vResultSetQuery.add(0, "CENCMB_TABLE_TCB_QUERY");
            vResultSetQuery.add(1, this.psTipoCombustible.executeQuery());
            vResultSetAux.add(0, vResultSetQuery);
            vQueryArgument = (Vector)this.vArguments.get(1);
            if (vQueryArgument.size() != 1) {
                throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
            }

            this.psSubtipoCombustible.setString(1, (String)vQueryArgument.get(0));
            this.psSubtipoCombustible.setString(2, (String)vQueryArgument.get(0));
            vResultSetQuery = new Vector(2);
            vResultSetQuery.add(0, "CENCMB_TABLE_SCB_QUERY");
            vResultSetQuery.add(1, this.psSubtipoCombustible.executeQuery());
            vResultSetAux.add(1, vResultSetQuery);
            vQueryArgument = (Vector)this.vArguments.get(2);
            if (vQueryArgument.size() != 1) {
                throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
            }

            this.psCombustibles.setString(1, (String)vQueryArgument.get(0));
            this.psCombustibles.setString(2, (String)vQueryArgument.get(0));
            this.psCombustibles.setString(3, (String)vQueryArgument.get(0));
            this.psCombustibles.setString(4, (String)vQueryArgument.get(0));
            vResultSetQuery = new Vector(2);
            vResultSetQuery.add(0, "CENCMB_GET_AVALAIBLE_FUEL_LIST_QUERY");
            vResultSetQuery.add(1, this.psCombustibles.executeQuery());
            vResultSetAux.add(2, vResultSetQuery);
            vQueryArgument = (Vector)this.vArguments.get(3);
            if (vQueryArgument.size() != 1) {
                throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
            }

            // Numeric ids arrive as strings and pass through Double, so "125" and "125.0" bind 125
            // and "125.9" truncates to 125. A non-numeric string throws NumberFormatException,
            // which is reported with code -2.
            this.psGruposTestCalidad.setLong(1, (new Double((String)vQueryArgument.get(0))).longValue());
            vResultSetQuery = new Vector(2);
            vResultSetQuery.add(0, "CENCMB_GET_GROUPS_AGR_PARAM_TEST");
            vResultSetQuery.add(1, this.psGruposTestCalidad.executeQuery());
            vResultSetAux.add(3, vResultSetQuery);
            vQueryArgument = (Vector)this.vArguments.get(4);
            // This block must be empty because the storage group query has no placeholders; any
            // value is rejected with code 1.
            if (vQueryArgument.size() != 0) {
                throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
            }

            vResultSetQuery = new Vector(2);
            vResultSetQuery.add(0, "CENCMB_GET_ELEMALMAC_GRUPOS");
            vResultSetQuery.add(1, this.psElemAlmacGrupos.executeQuery());
            vResultSetAux.add(4, vResultSetQuery);
            vQueryArgument = (Vector)this.vArguments.get(5);
            if (vQueryArgument.size() != 1) {
                throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
            }

            // The consumption id for the main record. Blocks 6 and 7 are separate, so the quality
            // and parameter queries can receive different ids than this one.
            this.psConsumosAut.setLong(1, (new Double((String)vQueryArgument.get(0))).longValue());
            vResultSetQuery = new Vector(2);
            vResultSetQuery.add(0, "CENCMB_GET_CONS_CONSUMO_AUT_SIMPLE");
            vResultSetQuery.add(1, this.psConsumosAut.executeQuery());
            vResultSetAux.add(5, vResultSetQuery);
            vQueryArgument = (Vector)this.vArguments.get(6);
            if (vQueryArgument.size() != 1) {
                throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
            }

            this.psCalidadConsumosAut.setLong(1, (new Double((String)vQueryArgument.get(0))).longValue());
            vResultSetQuery = new Vector(2);
            vResultSetQuery.add(0, "CENCMB_GET_QUALITY_QUERY_SIMPLE_CONSUMPTION_AUT");
            vResultSetQuery.add(1, this.psCalidadConsumosAut.executeQuery());
            vResultSetAux.add(6, vResultSetQuery);
            vQueryArgument = (Vector)this.vArguments.get(7);
            if (vQueryArgument.size() != 1) {
                throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
            }

            this.psParamTestCalidad.setLong(1, (new Double((String)vQueryArgument.get(0))).longValue());
            vResultSetQuery = new Vector(2);
            vResultSetQuery.add(0, "CENCMB_GET_CONS_PARAMETER_LIST_CONSUMPTION_AUT");
            vResultSetQuery.add(1, this.psParamTestCalidad.executeQuery());
            vResultSetAux.add(7, vResultSetQuery);
            // Published only after all eight queries succeed, keeping getResultSet indices 0 to 7
            // aligned with the query names stored beside them.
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
