/*
 * Runs a fixed batch of fifteen parameterised SELECT statements and hands back each ResultSet
 * tagged with a query name. Most of the statements are filtered on
 * CENMAN_EM_ACCION_MANTENIMIENTO.ID_ACCION_MTO. A caller first runs init, then execute; the
 * overload taking a method name and arguments can also be used on its own. prepare opens or reuses
 * the connection and prepares all statements, then executeQuerys binds each argument block and
 * runs the statements in slot order 0 to 14. The argument blocks, the result Vector, getResultSet
 * and getMaxNumberOfRecords all share that slot order, so slot k in each belongs to the same
 * query. The connection either comes from the shared Pool and is given back by closeConnections,
 * or is supplied through setConnection, in which case the pool is never touched.
 */
package com.cydenex.ocen.man.qs;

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

/**
 * No method is synchronized, and the statements, the connection and the results all live in
 * instance fields, so concurrent calls on one instance would share and overwrite them.
 */
public class CENMAN_EM_BDI_PlanificationResourceTotalQuery implements IExecutorMethod {

    /**
     * Error text shared by openConnections, closeConnections and closeStatements. Each of them
     * resets it to empty at its start, and it becomes the message of the SQLException thrown by
     * prepare or closeStatements.
     */
    private String strError = null;
    private String strMethodName = null;
    /**
     * Fifteen argument blocks, one Vector of String values per slot. prepare and executeQuerys
     * check each block's size; for example, block 6 needs two values and block 13 needs none.
     */
    private Vector vArguments = null;
    /**
     * Set only when executeQuerys completes all fifteen queries. Each entry is a two-element
     * Vector holding the query name at 0 and the ResultSet at 1. It stays null until the first
     * successful run.
     */
    private Vector vResultSet = null;
    /**
     * True once setConnection has adopted a caller's connection; from then on openConnections and
     * closeConnections skip the pool entirely.
     */
    private boolean bSetConnection = false;
    /**
     * Upper-cased language from init. It is bound as the language argument of the translation
     * calls in slots 13 and 14, and it is the replacement text passed to replaceLanguage.
     */
    private String strLanguageUser = null;

    /**
     * One prepared statement per slot, kept in fields so that closeStatements can close them. Each
     * is null before prepare and after closeStatements.
     */
    private PreparedStatement psOwnCost = null;
    private PreparedStatement psExternalAdministrativeCostData = null;
    private PreparedStatement psExternalAdministrativeCostTotal = null;
    private PreparedStatement psExternalAdministrativeCost = null;
    private PreparedStatement psExternalCashSettlementCost = null;
    private PreparedStatement psSparePartsMaterialCost = null;
    private PreparedStatement psOwnMaterialCost = null;
    private PreparedStatement psExternalMaterialCost = null;
    private PreparedStatement psOtherOwnCost = null;
    private PreparedStatement psOtherExternalCost = null;
    private PreparedStatement psWorkUnitData = null;
    private PreparedStatement psWorkUnit = null;
    private PreparedStatement psWorkUnitTotal = null;
    private PreparedStatement psPartCategIntTipoHora = null;
    private PreparedStatement psAcmtoCategExtTipoHora = null;

    /**
     * The pool is fetched when the object is created, but it is used only while no external
     * connection has been set.
     */
    private Pool refPool = Pool.getInstance();
    /**
     * Holds either a pooled connection (bSetConnection false) or the caller's connection (true);
     * every statement is prepared on it.
     */
    private Connection conndbcenman = null;

    /**
     * Only records state and opens nothing, so execute must follow. strLanguage must not be null,
     * because toUpperCase is called on it; for example, "es" is stored as "ES". The user and
     * profile values are accepted but not kept.
     */
    public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {
        strMethodName = strMethod;
        strLanguageUser = strLanguage.toUpperCase();
        vArguments = vArgumentValues;
    }

    /**
     * A null connection is ignored and leaves the current mode unchanged. closeConnections runs
     * before the flag is set, so while still in pool mode any pooled connection held is freed back
     * to the pool before the field is overwritten.
     */
    public void setConnection(Connection conn) {
        if (conn != null) {
            closeConnections();
            conndbcenman = conn;
            bSetConnection = true;
        }
    }

    /**
     * Returns fifteen entries, where index k matches slot k of the result Vector, and every entry
     * is 0. The statements themselves get setMaxRows(0), which in JDBC means no row limit.
     */
    public Vector getMaxNumberOfRecords() {
        Vector vMaxNumberOfRecords = new Vector(15);
        vMaxNumberOfRecords.add(0, new Integer(0));
        vMaxNumberOfRecords.add(1, new Integer(0));
        vMaxNumberOfRecords.add(2, new Integer(0));
        vMaxNumberOfRecords.add(3, new Integer(0));
        vMaxNumberOfRecords.add(4, new Integer(0));
        vMaxNumberOfRecords.add(5, new Integer(0));
        vMaxNumberOfRecords.add(6, new Integer(0));
        vMaxNumberOfRecords.add(7, new Integer(0));
        vMaxNumberOfRecords.add(8, new Integer(0));
        vMaxNumberOfRecords.add(9, new Integer(0));
        vMaxNumberOfRecords.add(10, new Integer(0));
        vMaxNumberOfRecords.add(11, new Integer(0));
        vMaxNumberOfRecords.add(12, new Integer(0));
        vMaxNumberOfRecords.add(13, new Integer(0));
        vMaxNumberOfRecords.add(14, new Integer(0));
        return vMaxNumberOfRecords;
    }

    /**
     * Maps a query name to its fixed slot in vResultSet and returns element 1 of that block; for
     * example, "CENMAN_EM_WORKUNITQUERY" returns slot 11. Names are compared case-sensitively with
     * equals. It relies on a completed execute: before one, vResultSet is null and the lookup
     * fails with NullPointerException rather than NameNotFoundException.
     */
    public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
        if (strQueryName.equals("CENMAN_EM_OWNCOSTQUERY")) {
            return (ResultSet) ((Vector) vResultSet.get(0)).get(1);
        } else if (strQueryName.equals("CENMAN_EM_EXTERNALADMINISTRATIVECOSTDATAQUERY")) {
            return (ResultSet) ((Vector) vResultSet.get(1)).get(1);
        } else if (strQueryName.equals("CENMAN_EM_EXTERNALADMINISTRATIVECOSTTOTALQUERY")) {
            return (ResultSet) ((Vector) vResultSet.get(2)).get(1);
        } else if (strQueryName.equals("CENMAN_EM_EXTERNALADMINISTRATIVECOSTQUERY")) {
            return (ResultSet) ((Vector) vResultSet.get(3)).get(1);
        } else if (strQueryName.equals("CENMAN_EM_EXTERNALCASHSETTLEMENTCOSTQUERY")) {
            return (ResultSet) ((Vector) vResultSet.get(4)).get(1);
        } else if (strQueryName.equals("CENMAN_EM_SPAREPARTSMATERIALCOSTQUERY")) {
            return (ResultSet) ((Vector) vResultSet.get(5)).get(1);
        } else if (strQueryName.equals("CENMAN_EM_OWNMATERIALCOSTQUERY")) {
            return (ResultSet) ((Vector) vResultSet.get(6)).get(1);
        } else if (strQueryName.equals("CENMAN_EM_EXTERNALMATERIALCOSTQUERY")) {
            return (ResultSet) ((Vector) vResultSet.get(7)).get(1);
        } else if (strQueryName.equals("CENMAN_EM_OTHEROWNCOSTQUERY")) {
            return (ResultSet) ((Vector) vResultSet.get(8)).get(1);
        } else if (strQueryName.equals("CENMAN_EM_OTHEREXTERNALCOSTQUERY")) {
            return (ResultSet) ((Vector) vResultSet.get(9)).get(1);
        } else if (strQueryName.equals("CENMAN_EM_WORKUNITDATAQUERY")) {
            return (ResultSet) ((Vector) vResultSet.get(10)).get(1);
        } else if (strQueryName.equals("CENMAN_EM_WORKUNITQUERY")) {
            return (ResultSet) ((Vector) vResultSet.get(11)).get(1);
        } else if (strQueryName.equals("CENMAN_EM_WORKUNITTOTALQUERY")) {
            return (ResultSet) ((Vector) vResultSet.get(12)).get(1);
        } else if (strQueryName.equals("CENMAN_BDI_PART_CATEG_INT_TIPO_HORA_QUERY")) {
            return (ResultSet) ((Vector) vResultSet.get(13)).get(1);
        } else if (strQueryName.equals("CENMAN_BDI_ACMTO_CATEG_EXT_TIPO_HORA_QUERY")) {
            return (ResultSet) ((Vector) vResultSet.get(14)).get(1);
        } else {
            // Any name outside the fifteen, including one that differs only in letter case, ends
            // here with code 13.
            throw new NameNotFoundException(13, strQueryName);
        }
    }

    /**
     * The default browse mode is forward-only, so ResultSets from this overload can be read only
     * once, from start to end.
     */
    public boolean execute() throws GcqsQuerySystemException {
        return execute(ResultSet.TYPE_FORWARD_ONLY);
    }

    /**
     * Uses the arguments and language already stored by init or by a previous call. Unlike the
     * four-argument overload, it does not call closeStatements before preparing.
     */
    public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
        try {
            prepare(nBrowseMode);
            return executeQuerys();
        } catch (GcqsQuerySystemException ex) {
            // Errors from argument checks keep their own codes; only raw SQL errors are wrapped as
            // code -1.
            throw ex;
        } catch (SQLException ex) {
            throw new GcqsQuerySystemException(-1, ex.toString());
        }
    }

    public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
        return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
    }

    /**
     * closeStatements runs first, which also returns a pooled connection, so prepare then takes a
     * fresh one from the pool; with an external connection, the same connection is kept. If
     * closing fails, the SQLException is wrapped as code -1 and the new method name and arguments
     * are not stored.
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

    /**
     * Returns the live Vector, not a copy. Its ResultSets stay readable only until closeStatements
     * runs, because closing a JDBC statement also closes its current ResultSet.
     */
    public Vector getResults() {
        return vResultSet;
    }

    /**
     * Closes all fifteen statements in the same order in which prepare creates them. Each close
     * has its own try, so one failure does not stop the rest.
     */
    public void closeStatements() throws SQLException {
        strError = new String();
        boolean bError = false;
        try {
            if (psOwnCost != null) {
                psOwnCost.close();
            }
        } catch (SQLException sqlex) {
            // Messages are appended rather than replaced, so several failed closes give several
            // CRLF-separated lines in one message.
            strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode()
                    + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        // The field is set to null outside the try, so a statement whose close threw is still
        // dropped and a later prepare starts clean.
        psOwnCost = null;
        try {
            if (psExternalAdministrativeCostData != null) {
                psExternalAdministrativeCostData.close();
            }
        } catch (SQLException sqlex) {
            strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode()
                    + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        psExternalAdministrativeCostData = null;
        try {
            if (psExternalAdministrativeCostTotal != null) {
                psExternalAdministrativeCostTotal.close();
            }

        } catch (SQLException sqlex) {
            strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode()
                    + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        psExternalAdministrativeCostTotal = null;
        try {
            if (psExternalAdministrativeCost != null) {
                psExternalAdministrativeCost.close();
            }
        } catch (SQLException sqlex) {
            strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode()
                    + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        psExternalAdministrativeCost = null;
        try {
            if (psExternalCashSettlementCost != null) {
                psExternalCashSettlementCost.close();
            }

        } catch (SQLException sqlex) {
            strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode()
                    + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        psExternalCashSettlementCost = null;
        try {
            if (psSparePartsMaterialCost != null) {
                psSparePartsMaterialCost.close();
            }
        } catch (SQLException sqlex) {
            strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode()
                    + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        psSparePartsMaterialCost = null;
        try {
            if (psOwnMaterialCost != null) {
                psOwnMaterialCost.close();
            }
        } catch (SQLException sqlex) {
            strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode()
                    + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        psOwnMaterialCost = null;
        try {
            if (psExternalMaterialCost != null) {
                psExternalMaterialCost.close();
            }
        } catch (SQLException sqlex) {
            strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode()
                    + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        psExternalMaterialCost = null;
        try {
            if (psOtherOwnCost != null) {
                psOtherOwnCost.close();
            }

        } catch (SQLException sqlex) {
            strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode()
                    + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        psOtherOwnCost = null;
        try {
            if (psOtherExternalCost != null) {
                psOtherExternalCost.close();
            }
        } catch (SQLException sqlex) {
            strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode()
                    + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        psOtherExternalCost = null;
        try {
            if (psWorkUnitData != null) {
                psWorkUnitData.close();
            }
        } catch (SQLException sqlex) {
            strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode()
                    + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        psWorkUnitData = null;
        try {
            if (psWorkUnit != null) {
                psWorkUnit.close();
            }
        } catch (SQLException sqlex) {
            strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode()
                    + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        psWorkUnit = null;
        try {
            if (psWorkUnitTotal != null) {
                psWorkUnitTotal.close();
            }
        } catch (SQLException sqlex) {
            strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode()
                    + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        psWorkUnitTotal = null;
        try {
            if (psPartCategIntTipoHora != null) {
                psPartCategIntTipoHora.close();
            }
        } catch (SQLException sqlex) {
            strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode()
                    + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        psPartCategIntTipoHora = null;
        try {
            if (psAcmtoCategExtTipoHora != null) {
                psAcmtoCategExtTipoHora.close();
            }
        } catch (SQLException sqlex) {
            strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode()
                    + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        psAcmtoCategExtTipoHora = null;
        // When any close failed, the || short-circuits and closeConnections is skipped, so
        // strError keeps the collected messages. Otherwise closeConnections runs and resets
        // strError itself, so only its own failure text reaches the exception.
        if (bError || !closeConnections()) {
            throw new SQLException(strError);
        }
    }

    /**
     * Checks the block count, gets the connection, then prepares the fifteen statements in slot
     * order with the caller's browse mode and read-only concurrency. Only values known at this
     * point are bound here: the spare-parts argument and the language values. All other ids are
     * bound later in executeQuerys.
     */
    private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
        // Exactly fifteen blocks are required, one per statement; a mismatch fails with code 6
        // before any connection is taken.
        if (vArguments.size() != 15) {
            throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");
        }
        // openConnections fills strError on failure, and that text becomes this SQLException's
        // message, which execute then wraps as code -1.
        if (!openConnections()) {
            throw new SQLException(strError);
        }
        // Slot 0 reads rows of CENMAN_EM_AC_MTO_RRHH_PROPIO joined to
        // CENMAN_EM_ACCION_MANTENIMIENTO on ID_ACCION_MTO. Its single placeholder takes a numeric
        // id bound in executeQuerys.
        String sQueryOwnCost = "SELECT CENMAN_EM_AC_MTO_RRHH_PROPIO.ID_RECURSO ,"
                + "        CENMAN_EM_AC_MTO_RRHH_PROPIO.COD_CATEGORIA ,          "
                + " 	 CENMAN_EM_AC_MTO_RRHH_PROPIO.NUM_PERSONAS ,          "
                + " 	 CENMAN_EM_AC_MTO_RRHH_PROPIO.TIPO_HORA ,          "
                + " 	 CENMAN_EM_AC_MTO_RRHH_PROPIO.NUM_HORAS ,          "
                + " 	 CENMAN_EM_AC_MTO_RRHH_PROPIO.IMP_HORA ,  "
                + " 	 CENMAN_EM_AC_MTO_RRHH_PROPIO.OPTIMIST_LOCK         "
                + " FROM  CENMAN_EM_AC_MTO_RRHH_PROPIO ,         "
                + " 	 CENMAN_EM_ACCION_MANTENIMIENTO          "
                + " WHERE  ( CENMAN_EM_ACCION_MANTENIMIENTO.ID_ACCION_MTO = CENMAN_EM_AC_MTO_RRHH_PROPIO.ID_ACCION_MTO ) AND          "
                + " 	 ( CENMAN_EM_ACCION_MANTENIMIENTO.ID_ACCION_MTO = ? )";
        // Every SQL text passes through replaceLanguage with the token LAN_i18N before it is
        // prepared, so any occurrence of that token would be swapped for the upper-cased language
        // code.
        sQueryOwnCost = replaceLanguage(sQueryOwnCost, "LAN_i18N", strLanguageUser);
        psOwnCost = conndbcenman.prepareStatement(sQueryOwnCost, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
        // Every statement in this method gets the same setMaxRows(0), which leaves the row count
        // unlimited.
        psOwnCost.setMaxRows(0);
        // Slot 1 uses the same join shape on CENMAN_EM_AC_MTO_RRHH_ADMIN. OPTIMIST_LOCK is aliased
        // so a reader can tell it apart from the lock columns of other slots. Its id is later
        // bound as a String, not a long.
        String sQueryExternalAdministrativeCostData = "SELECT CENMAN_EM_AC_MTO_RRHH_ADMIN.COD_CATEGORIA ,    "
                + " 	 CENMAN_EM_AC_MTO_RRHH_ADMIN.NUM_PERSONAS ,    "
                + " 	 CENMAN_EM_AC_MTO_RRHH_ADMIN.TIPO_HORA ,    "
                + " 	 CENMAN_EM_AC_MTO_RRHH_ADMIN.IMP_HORA ,  "
                + " 	 CENMAN_EM_AC_MTO_RRHH_ADMIN.NUM_HORAS ,    "
                + " 	 CENMAN_EM_AC_MTO_RRHH_ADMIN.ID_RECURSO ,    "
                + " 	 CENMAN_EM_AC_MTO_RRHH_ADMIN.OPTIMIST_LOCK AS OPTIMIST_LOCK_RRHH_ADMIN    "
                + " FROM CENMAN_EM_AC_MTO_RRHH_ADMIN ,     "
                + " 	 CENMAN_EM_ACCION_MANTENIMIENTO     "
                + " WHERE  ( CENMAN_EM_ACCION_MANTENIMIENTO.ID_ACCION_MTO = CENMAN_EM_AC_MTO_RRHH_ADMIN.ID_ACCION_MTO ) AND     "
                + " 	 ( CENMAN_EM_ACCION_MANTENIMIENTO.ID_ACCION_MTO = ? )";
        sQueryExternalAdministrativeCostData = replaceLanguage(sQueryExternalAdministrativeCostData, "LAN_i18N", strLanguageUser);
        psExternalAdministrativeCostData = conndbcenman.prepareStatement(sQueryExternalAdministrativeCostData, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
        psExternalAdministrativeCostData.setMaxRows(0);
        // Slot 2 returns the amount and lock of each CENMAN_EM_AC_MTO_ADMIN row that matches the
        // given id.
        String sQueryExternalAdministrativeCostTotal = "SELECT CENMAN_EM_AC_MTO_ADMIN.IMP_TOTAL,              "
                + "	   CENMAN_EM_AC_MTO_ADMIN.OPTIMIST_LOCK AS OPTIMIST_LOCK_MTO_ADMIN              "
                + "FROM   CENMAN_EM_AC_MTO_ADMIN,                    "
                + "	   CENMAN_EM_ACCION_MANTENIMIENTO                    "
                + "WHERE  (CENMAN_EM_ACCION_MANTENIMIENTO.ID_ACCION_MTO = CENMAN_EM_AC_MTO_ADMIN.ID_ACCION_MTO) AND                    "
                + "	   (CENMAN_EM_ACCION_MANTENIMIENTO.ID_ACCION_MTO = ? )";
        sQueryExternalAdministrativeCostTotal = replaceLanguage(sQueryExternalAdministrativeCostTotal, "LAN_i18N", strLanguageUser);
        psExternalAdministrativeCostTotal = conndbcenman.prepareStatement(sQueryExternalAdministrativeCostTotal, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
        psExternalAdministrativeCostTotal.setMaxRows(0);
        /* Con el id_accion_mto obtengo el id_pedido y este me duce al cuadro de precios para sacar
        los tipos_horas posibles */
        String sQueryExternalAdministrativeCost = "SELECT CENMAN_EM_ACCION_MANTENIMIENTO.ID_PEDIDO,   CENMAN_CONTR_CUADRO_PRECIOS.ID_CUADRO,   CENMAN_CONTR_CUADRO_PRECIOS.COD_CATEGORIA,   CENMAN_CONTR_CUADRO_PRECIOS.TIPO_HORA   "
                + " FROM CENMAN_CONTR_CUADRO_PRECIOS, CENMAN_EM_ACCION_MANTENIMIENTO, CENMAN_PED_CUADRO_PRECIOS  "
                + " WHERE   (CENMAN_CONTR_CUADRO_PRECIOS.ID_CUADRO (+)= CENMAN_PED_CUADRO_PRECIOS.ID_CUADRO) AND   (CENMAN_EM_ACCION_MANTENIMIENTO.ID_ACCION_MTO = ? ) AND   CENMAN_PED_CUADRO_PRECIOS.ID_PEDIDO = CENMAN_EM_ACCION_MANTENIMIENTO.ID_PEDIDO AND   CENMAN_PED_CUADRO_PRECIOS.FLG_DEFAULT = 1";
        sQueryExternalAdministrativeCost = replaceLanguage(sQueryExternalAdministrativeCost, "LAN_i18N", strLanguageUser);
        psExternalAdministrativeCost = conndbcenman.prepareStatement(sQueryExternalAdministrativeCost, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
        psExternalAdministrativeCost.setMaxRows(0);
        // Slot 4 returns the CENMAN_EM_AC_MTO_TANTO_ALZADO rows for the id, joined to
        // CENMAN_EM_ACCION_MANTENIMIENTO.
        String sQueryExternalCashSettlementCost = "SELECT CENMAN_EM_AC_MTO_TANTO_ALZADO.ID_ACCION_MTO ,         "
                + "CENMAN_EM_AC_MTO_TANTO_ALZADO.NUM_HORAS ,     "
                + "CENMAN_EM_AC_MTO_TANTO_ALZADO.NUM_HOMBRES ,     "
                + "CENMAN_EM_AC_MTO_TANTO_ALZADO.IMP_TOTAL ,     "
                + "CENMAN_EM_AC_MTO_TANTO_ALZADO.NUM_UUOO ,     "
                + "CENMAN_EM_AC_MTO_TANTO_ALZADO.OPTIMIST_LOCK      FROM  CENMAN_EM_AC_MTO_TANTO_ALZADO ,     "
                + "CENMAN_EM_ACCION_MANTENIMIENTO     "
                + "WHERE  ( CENMAN_EM_ACCION_MANTENIMIENTO.ID_ACCION_MTO = CENMAN_EM_AC_MTO_TANTO_ALZADO.ID_ACCION_MTO ) AND      "
                + "( CENMAN_EM_ACCION_MANTENIMIENTO.ID_ACCION_MTO = ? )";
        sQueryExternalCashSettlementCost = replaceLanguage(sQueryExternalCashSettlementCost, "LAN_i18N", strLanguageUser);
        psExternalCashSettlementCost = conndbcenman.prepareStatement(sQueryExternalCashSettlementCost, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
        psExternalCashSettlementCost.setMaxRows(0);
        // Slot 5 joins spare-part usage rows to CENMAN_REPUESTO on ID_RPTO. It adds
        // DES_UNIDAD_MEDIDA through a scalar subquery on U_MEDIDA and orders the rows by part
        // code, then store code.
        String sQuerySparePartsMaterialCost = "SELECT CENMAN_REPUESTO.ID_RPTO ,    CENMAN_REPUESTO.COD_RPTO ,   "
                + "	 CENMAN_REPUESTO.DES_RPTO ,   CENMAN_REPUESTO.DES_RPTO_ALT,   "
                + "	 CENMAN_EM_AC_MTO_REPUESTOS.IMP_UNITARIO ,   "
                + "	 CENMAN_EM_AC_MTO_REPUESTOS.CAN_PREVISTA ,   "
                + "	 CENMAN_EM_AC_MTO_REPUESTOS.ID_REPUESTO ,    CENMAN_EM_AC_MTO_REPUESTOS.COD_ALMACEN ,   "
                + "	 CENMAN_EM_AC_MTO_REPUESTOS.OPTIMIST_LOCK,   CENMAN_REPUESTO.U_MEDIDA,   ( SELECT DESCRIPCION FROM CENMAN_UNIDADES_MEDIDA WHERE CODIGO = U_MEDIDA) AS DES_UNIDAD_MEDIDA,   "
                + "CENMAN_EM_AC_MTO_REPUESTOS.COD_CENTRO   FROM CENMAN_REPUESTO , CENMAN_EM_AC_MTO_REPUESTOS , CENMAN_EM_ACCION_MANTENIMIENTO   "
                + "WHERE ( CENMAN_EM_ACCION_MANTENIMIENTO.ID_ACCION_MTO = CENMAN_EM_AC_MTO_REPUESTOS.ID_ACCION_MTO ) AND   "
                + "	 ( CENMAN_EM_ACCION_MANTENIMIENTO.ID_ACCION_MTO = ? ) AND   "
                + "	 ( CENMAN_EM_AC_MTO_REPUESTOS.ID_RPTO = CENMAN_REPUESTO.ID_RPTO )   "
                + "ORDER BY COD_RPTO , COD_ALMACEN";
        sQuerySparePartsMaterialCost = replaceLanguage(sQuerySparePartsMaterialCost, "LAN_i18N", strLanguageUser);
        // Unlike the other id-based slots, this block is read and bound here in prepare. A wrong
        // size therefore fails with code 1 before the later statements are prepared, and
        // executeQuerys binds nothing for slot 5.
        Vector vQueryArgumentSpareParts = (Vector) vArguments.get(5);
        if (vQueryArgumentSpareParts.size() != 1) {
            throw new GcqsQuerySystemException(1, "Invalid number of arguments");
        }
        // bArrayExpected stays false throughout, so a non-String value in this block always yields
        // code 12 with the text that a primitive value was expected.
        boolean bArrayExpected = false;
        try {
            bArrayExpected = false;
            String strSparePartsArgument = (String) vQueryArgumentSpareParts.get(0);
            // This statement is prepared with nBrowseMode and read-only concurrency, like the
            // others.
            psSparePartsMaterialCost = conndbcenman.prepareStatement(sQuerySparePartsMaterialCost, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
            psSparePartsMaterialCost.setMaxRows(0);
            // Bound as a String and sent as given, whereas most other ids pass through Double and
            // setLong.
            psSparePartsMaterialCost.setString(1, strSparePartsArgument);

        } catch (java.lang.ClassCastException ex) {
            throw new GcqsQuerySystemException(bArrayExpected ? 11 : 12, (bArrayExpected ? "An array value" : "A primitive value") + " was expected");
        }
        // Slot 6 matches COD_AMBITO exactly, without the UPPER used in slots 7 to 9, so the letter
        // case of the second argument must match the stored value.
        String sQueryOwnMaterialCost = "SELECT CENMAN_EM_AC_MTO_MATERIAL.IMP_TOTAL,                        "
                + "CENMAN_EM_AC_MTO_MATERIAL.DES_MATERIAL,                        "
                + "CENMAN_EM_AC_MTO_MATERIAL.ID_MATERIAL,                        "
                + "CENMAN_EM_AC_MTO_MATERIAL.OPTIMIST_LOCK           "
                + "FROM CENMAN_EM_AC_MTO_MATERIAL           "
                + "WHERE ( CENMAN_EM_AC_MTO_MATERIAL.ID_ACCION_MTO = ? ) AND   "
                + "( CENMAN_EM_AC_MTO_MATERIAL.COD_AMBITO = ? )";
        sQueryOwnMaterialCost = replaceLanguage(sQueryOwnMaterialCost, "LAN_i18N", strLanguageUser);
        psOwnMaterialCost = conndbcenman.prepareStatement(sQueryOwnMaterialCost, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
        psOwnMaterialCost.setMaxRows(0);
        // Slot 7 compares UPPER(COD_AMBITO) with the argument, so only an upper-case argument can
        // match. For example, stored "ab" and stored "AB" both match the argument "AB", while the
        // argument "ab" matches nothing.
        String sQueryExternalMaterialCost = "SELECT CENMAN_EM_AC_MTO_MATERIAL.ID_MATERIAL ,        "
                + "	 CENMAN_EM_AC_MTO_MATERIAL.DES_MATERIAL ,     "
                + "	 CENMAN_EM_AC_MTO_MATERIAL.IMP_UNITARIO ,     "
                + "	 CENMAN_EM_AC_MTO_MATERIAL.CAN_PREVISTA ,     "
                + "	 CENMAN_EM_AC_MTO_MATERIAL.OPTIMIST_LOCK     "
                + "FROM  CENMAN_EM_AC_MTO_MATERIAL ,     "
                + "	 CENMAN_EM_ACCION_MANTENIMIENTO     "
                + "WHERE  ( CENMAN_EM_ACCION_MANTENIMIENTO.ID_ACCION_MTO = CENMAN_EM_AC_MTO_MATERIAL.ID_ACCION_MTO ) AND     "
                + "	 ( CENMAN_EM_ACCION_MANTENIMIENTO.ID_ACCION_MTO = ? ) AND     "
                + "	 ( UPPER ( CENMAN_EM_AC_MTO_MATERIAL.COD_AMBITO ) = ? )";
        sQueryExternalMaterialCost = replaceLanguage(sQueryExternalMaterialCost, "LAN_i18N", strLanguageUser);
        psExternalMaterialCost = conndbcenman.prepareStatement(sQueryExternalMaterialCost, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
        psExternalMaterialCost.setMaxRows(0);
        // Slot 8 uses the same filter as slot 9 plus COD_CONCEPTO IS NULL. For equal arguments, it
        // returns a subset of what slot 9 returns.
        String sQueryOtherOwnCost = "SELECT CENMAN_EM_AC_MTO_OTROS.ID_RECURSO,"
                + "     CENMAN_EM_AC_MTO_OTROS.TIPO_OTROS,"
                + "     CENMAN_EM_AC_MTO_OTROS.CAN_PREVISTA,"
                + "     CENMAN_EM_AC_MTO_OTROS.CTE_UNITARIO,"
                + "     CENMAN_EM_AC_MTO_OTROS.OBSERVACIONES,"
                + "     CENMAN_EM_AC_MTO_OTROS.OPTIMIST_LOCK   "
                + "FROM CENMAN_EM_ACCION_MANTENIMIENTO, CENMAN_EM_AC_MTO_OTROS   "
                + "WHERE (CENMAN_EM_ACCION_MANTENIMIENTO.ID_ACCION_MTO = CENMAN_EM_AC_MTO_OTROS.ID_ACCION_MTO) AND     "
                + "(CENMAN_EM_ACCION_MANTENIMIENTO.ID_ACCION_MTO = ? ) AND     "
                + "(UPPER(CENMAN_EM_AC_MTO_OTROS.COD_AMBITO) = ? ) AND   			 CENMAN_EM_AC_MTO_OTROS.COD_CONCEPTO IS NULL";
        sQueryOtherOwnCost = replaceLanguage(sQueryOtherOwnCost, "LAN_i18N", strLanguageUser);
        psOtherOwnCost = conndbcenman.prepareStatement(sQueryOtherOwnCost, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
        psOtherOwnCost.setMaxRows(0);
        // Slot 9 returns the CENMAN_EM_AC_MTO_OTROS rows for the id and the upper-cased scope,
        // with no COD_CONCEPTO filter.
        String sQueryOtherExternalCost = "SELECT CENMAN_EM_AC_MTO_OTROS.ID_RECURSO,                   "
                + "CENMAN_EM_AC_MTO_OTROS.TIPO_OTROS,                       "
                + "CENMAN_EM_AC_MTO_OTROS.CAN_PREVISTA,                       "
                + "CENMAN_EM_AC_MTO_OTROS.CTE_UNITARIO,                       "
                + "CENMAN_EM_AC_MTO_OTROS.OBSERVACIONES,                       "
                + "CENMAN_EM_AC_MTO_OTROS.OPTIMIST_LOCK         "
                + "FROM    CENMAN_EM_ACCION_MANTENIMIENTO, CENMAN_EM_AC_MTO_OTROS         "
                + "WHERE  (CENMAN_EM_ACCION_MANTENIMIENTO.ID_ACCION_MTO =  CENMAN_EM_AC_MTO_OTROS.ID_ACCION_MTO) AND                       "
                + "(CENMAN_EM_ACCION_MANTENIMIENTO.ID_ACCION_MTO = ? ) AND                       "
                + "(UPPER(CENMAN_EM_AC_MTO_OTROS.COD_AMBITO) = ? )";
        sQueryOtherExternalCost = replaceLanguage(sQueryOtherExternalCost, "LAN_i18N", strLanguageUser);
        psOtherExternalCost = conndbcenman.prepareStatement(sQueryOtherExternalCost, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
        psOtherExternalCost.setMaxRows(0);
        // Slot 10 returns work-unit lines for the id, with an outer join (+) to
        // CENMAN_EM_AC_MTO_TOTAL_UUOO, so lines still appear with null totals when no total row
        // exists. The CONNECT BY subquery walks from the work unit's element up through
        // cod_funcional_padre to its ancestors. Only rows whose CENMAN_PEDIDO.ID_NODO_GESTION is
        // that element or one of those ancestors are kept.
        String sQueryWorkUnitData = "SELECT CENMAN_EM_AC_MTO_UNIDADES_OBRA.ID_UNIDAD_OBRA ,   "
                + "CENMAN_EM_AC_MTO_UNIDADES_OBRA.COD_UNIDAD_OBRA ,   "
                + "CENMAN_EM_AC_MTO_UNIDADES_OBRA.NUM_UUOO ,   "
                + "CENMAN_EM_AC_MTO_UNIDADES_OBRA.IMP_UNIDAD ,   "
                + "CENMAN_EM_AC_MTO_UNIDADES_OBRA.OPTIMIST_LOCK AS OPTIMIST_LOCK_UNIDADES_OBRA ,   "
                + "CENMAN_EM_AC_MTO_TOTAL_UUOO.NUM_PERSONAS ,   "
                + "CENMAN_EM_AC_MTO_TOTAL_UUOO.NUM_HORAS ,   "
                + "CENMAN_EM_AC_MTO_TOTAL_UUOO.IMP_TOTAL ,   "
                + "CENMAN_EM_AC_MTO_TOTAL_UUOO.ID_ACCION_MTO ,   "
                + "CENMAN_EM_AC_MTO_TOTAL_UUOO.OPTIMIST_LOCK AS OPTIMIST_LOCK_TOTAL_UUOO ,   "
                + "CENman_UNIDADES_OBRA.DES_uuoo AS DES_UNIDAD_OBRA "
                + "  FROM CENMAN_EM_AC_MTO_UNIDADES_OBRA , CENMAN_EM_ACCION_MANTENIMIENTO , CENMAN_EM_AC_MTO_TOTAL_UUOO ,   "
                + "CENman_UNIDADES_OBRA, CENMAN_PEDIDO  "
                + "WHERE ( CENMAN_EM_ACCION_MANTENIMIENTO.ID_ACCION_MTO = CENMAN_EM_AC_MTO_UNIDADES_OBRA.ID_ACCION_MTO ) AND   "
                + "( CENMAN_EM_AC_MTO_TOTAL_UUOO.ID_ACCION_MTO ( + ) = CENMAN_EM_ACCION_MANTENIMIENTO.ID_ACCION_MTO ) AND   "
                + "( CENMAN_EM_ACCION_MANTENIMIENTO.ID_ACCION_MTO = ? ) AND   "
                + "( CENMAN_EM_AC_MTO_UNIDADES_OBRA.COD_UNIDAD_OBRA = CENman_UNIDADES_OBRA.COD_uuoo )   "
                + " AND CENMAN_EM_ACCION_MANTENIMIENTO.ID_PEDIDO = CENMAN_PEDIDO.ID_PEDIDO   "
                + " and CENMAN_PEDIDO.ID_NODO_GESTION IN (   "
                + " select id_secuencial_elementos from cenbde_v_elementos   "
                + " connect by prior cod_funcional_padre = cod_funcional   "
                + " start with cenbde_v_elementos.id_secuencial_elementos = CENMAN_UNIDADES_OBRA.id_secuencial_elementos)";
        sQueryWorkUnitData = replaceLanguage(sQueryWorkUnitData, "LAN_i18N", strLanguageUser);
        psWorkUnitData = conndbcenman.prepareStatement(sQueryWorkUnitData, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
        psWorkUnitData.setMaxRows(0);
        // Slot 11 is a UNION of two DISTINCT selects. The first placeholder takes the action id
        // and reaches CENMAN_CONTR_CUADRO_UUOO through the action's ID_PEDIDO; the second takes an
        // ID_PEDIDO directly. UNION drops rows returned by both halves, so passing the action's
        // own order id as the second value adds no extra rows.
        String sQueryWorkUnit = "SELECT       DISTINCT        "
                + "CENMAN_EM_ACCION_MANTENIMIENTO.ID_PEDIDO,                 "
                + "CENMAN_CONTR_CUADRO_UUOO.ID_CONTR_CUADRO,                 "
                + "CENMAN_CONTR_CUADRO_UUOO.COD_UNIDAD_OBRA,               "
                + "CENMAN_CONTR_CUADRO_UUOO.IMP_UNIDAD                 "
                + "FROM   CENMAN_CONTR_CUADRO_UUOO, CENMAN_EM_ACCION_MANTENIMIENTO, CENMAN_PEDIDO           "
                + "WHERE   (CENMAN_EM_ACCION_MANTENIMIENTO.ID_ACCION_MTO = ? ) AND               "
                + "(CENMAN_PEDIDO.ID_PEDIDO = CENMAN_EM_ACCION_MANTENIMIENTO.ID_PEDIDO) AND                 "
                + "(CENMAN_CONTR_CUADRO_UUOO.ID_PEDIDO= CENMAN_PEDIDO.ID_PEDIDO)       "
                + "UNION       "
                + "SELECT DISTINCT       "
                + "CENMAN_CONTR_CUADRO_UUOO.ID_PEDIDO,       "
                + "CENMAN_CONTR_CUADRO_UUOO.ID_CONTR_CUADRO,                 "
                + "CENMAN_CONTR_CUADRO_UUOO.COD_UNIDAD_OBRA,               "
                + "CENMAN_CONTR_CUADRO_UUOO.IMP_UNIDAD                 "
                + "FROM   CENMAN_CONTR_CUADRO_UUOO          "
                + "WHERE                 (CENMAN_CONTR_CUADRO_UUOO.ID_PEDIDO = ? )";
        sQueryWorkUnit = replaceLanguage(sQueryWorkUnit, "LAN_i18N", strLanguageUser);
        psWorkUnit = conndbcenman.prepareStatement(sQueryWorkUnit, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
        psWorkUnit.setMaxRows(0);
        // Slot 12 reads the totals rows of CENMAN_EM_AC_MTO_TOTAL_UUOO for the id directly,
        // without joining other tables.
        String sQueryWorkUnitTotal = "SELECT   NUM_PERSONAS,   NUM_HORAS,    IMP_TOTAL    FROM CENMAN_EM_AC_MTO_TOTAL_UUOO    WHERE ID_ACCION_MTO = ?";
        sQueryWorkUnitTotal = replaceLanguage(sQueryWorkUnitTotal, "LAN_i18N", strLanguageUser);
        psWorkUnitTotal = conndbcenman.prepareStatement(sQueryWorkUnitTotal, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
        psWorkUnitTotal.setMaxRows(0);
        // Slot 13 reads the whole CENMAN_TARIFA_CATEGORIA table, with no WHERE clause. All three
        // placeholders are language arguments of CENBDT_TRASLATE_VIEWID, and IMP_HORA is returned
        // as its absolute value.
        String sQueryPartCategIntTipoHora = "SELECT    CENMAN_TARIFA_CATEGORIA.COD_CATEGORIA ,"
                + "    CENBDT_TRASLATE_VIEWID('T06', 'DES',  CENMAN_TARIFA_CATEGORIA.COD_CATEGORIA, ?) AS DES_CATEGORIA,    "
                + "CENMAN_TARIFA_CATEGORIA.TIPO_HORA ,    "
                + "CENBDT_TRASLATE_VIEWID('T08', 'DES',  CENMAN_TARIFA_CATEGORIA.TIPO_HORA, ?) AS DES_TIPO_HORA,   "
                + "CENBDT_TRASLATE_VIEWID('T08', 'ORDEN',  CENMAN_TARIFA_CATEGORIA.TIPO_HORA, ?) AS ORDEN_TIPO_HORA,    "
                + "ABS ( CENMAN_TARIFA_CATEGORIA.IMP_HORA ) AS IMP_HORA   "
                + "FROM CENMAN_TARIFA_CATEGORIA   "
                + "ORDER BY CENMAN_TARIFA_CATEGORIA.COD_CATEGORIA , CENMAN_TARIFA_CATEGORIA.TIPO_HORA";
        sQueryPartCategIntTipoHora = replaceLanguage(sQueryPartCategIntTipoHora, "LAN_i18N", strLanguageUser);
        psPartCategIntTipoHora = conndbcenman.prepareStatement(sQueryPartCategIntTipoHora, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
        psPartCategIntTipoHora.setMaxRows(0);
        // All three placeholders are filled here, which is why executeQuerys requires block 13 to
        // be empty.
        psPartCategIntTipoHora.setString(1, strLanguageUser);
        psPartCategIntTipoHora.setString(2, strLanguageUser);
        psPartCategIntTipoHora.setString(3, strLanguageUser);
        // Slot 14 returns the price lines of the default price table (FLG_DEFAULT = 1) of the
        // action's order, with category and hour type translated. Placeholders 1 to 3 are the
        // language, and placeholder 4 is the action id.
        String sQueryAcmtoCategExtTipoHora = "SELECT    CENMAN_CONTR_CUADRO_PRECIOS.COD_CATEGORIA,"
                + "    CENBDT_TRASLATE_VIEWID('T07', 'DES', CENMAN_CONTR_CUADRO_PRECIOS.COD_CATEGORIA, ?) AS DES_CATEGORIA,    "
                + "CENMAN_CONTR_CUADRO_PRECIOS.TIPO_HORA,    "
                + "CENBDT_TRASLATE_VIEWID('T08', 'DES', CENMAN_CONTR_CUADRO_PRECIOS.TIPO_HORA , ?) AS DES_TIPO_HORA,    "
                + "CENBDT_TRASLATE_VIEWID('T08', 'ORDEN', CENMAN_CONTR_CUADRO_PRECIOS.TIPO_HORA , ?) AS ORDEN_TIPO_HORA,    "
                + "CENMAN_CONTR_CUADRO_PRECIOS.IMP_HORA   "
                + "FROM CENMAN_EM_ACCION_MANTENIMIENTO,    CENMAN_CUADRO_PRECIOS,    CENMAN_CONTR_CUADRO_PRECIOS,    "
                + "CENMAN_PED_CUADRO_PRECIOS   WHERE    CENMAN_EM_ACCION_MANTENIMIENTO.ID_ACCION_MTO = ? AND    "
                + "CENMAN_CONTR_CUADRO_PRECIOS.ID_CUADRO = CENMAN_PED_CUADRO_PRECIOS.ID_CUADRO AND    "
                + "CENMAN_CUADRO_PRECIOS.ID_CUADRO = CENMAN_CONTR_CUADRO_PRECIOS.ID_CUADRO and    "
                + "CENMAN_PED_CUADRO_PRECIOS.ID_PEDIDO = CENMAN_EM_ACCION_MANTENIMIENTO.ID_PEDIDO AND    "
                + "CENMAN_PED_CUADRO_PRECIOS.FLG_DEFAULT = 1   "
                + "ORDER BY CENMAN_CONTR_CUADRO_PRECIOS.COD_CATEGORIA, CENMAN_CONTR_CUADRO_PRECIOS.TIPO_HORA";
        sQueryAcmtoCategExtTipoHora = replaceLanguage(sQueryAcmtoCategExtTipoHora, "LAN_i18N", strLanguageUser);
        psAcmtoCategExtTipoHora = conndbcenman.prepareStatement(sQueryAcmtoCategExtTipoHora, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
        psAcmtoCategExtTipoHora.setMaxRows(0);
        // Only placeholders 1 to 3 are set now; placeholder 4 stays unbound until executeQuerys
        // sets it from block 14.
        psAcmtoCategExtTipoHora.setString(1, strLanguageUser);
        psAcmtoCategExtTipoHora.setString(2, strLanguageUser);
        psAcmtoCategExtTipoHora.setString(3, strLanguageUser);
    }

    /*REMPLAZO I18n strLanguageUser*/
    public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern) {
        // The empty pattern must return early. indexOf of an empty string matches at startIdx
        // itself and startIdx would never advance, so the loop would never end.
        if (aOldPattern.equals("")) {
            return aInput;
        }
        StringBuffer result = new StringBuffer();
        int startIdx = 0;
        int idxOld = 0;
        while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {
            result.append(aInput.substring(startIdx, idxOld));
            result.append(aNewPattern);
            // Resuming after the whole match keeps matches from overlapping and keeps inserted
            // text from being rescanned. A replacement that itself contains the pattern therefore
            // does not loop.
            startIdx = idxOld + aOldPattern.length();
        }
        result.append(aInput.substring(startIdx));
        return result.toString();
    }

    /**
     * Returns false instead of throwing, and the caller turns that into an exception using
     * strError. With an external connection set, it does nothing and reports success.
     */
    private boolean openConnections() {
        boolean bOk = true;
        strError = new String();
        if (!bSetConnection) {
            try {
                // An already held pooled connection is reused, so repeated prepare calls without a
                // closeConnections in between keep working on one connection.
                if (conndbcenman == null) {
                    conndbcenman = refPool.getConnection("dbcenman", "CENMAN_EM_BDI_PlanificationResourceTotalQuery");
                }
            } catch (Exception excp) {
                // Any exception from the pool, checked or unchecked, is reduced to a message line
                // here.
                strError += "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
        }
        return bOk;
    }

    /**
     * Returns a pooled connection and forgets it. A caller-supplied connection is left open and
     * kept, because setConnection made it the caller's.
     */
    private boolean closeConnections() {
        boolean bOk = true;
        strError = new String();
        if (!bSetConnection) {
            try {
                if (conndbcenman != null) {
                    refPool.freeConnection("dbcenman", "CENMAN_EM_BDI_PlanificationResourceTotalQuery", conndbcenman);
                }
            } catch (Exception excp) {
                strError += "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
            // Cleared even when freeConnection failed, so the next openConnections asks the pool
            // for a new connection.
            conndbcenman = null;
        }
        return bOk;
    }

    /**
     * Binds each block's values and runs the fifteen statements in slot order, collecting name and
     * ResultSet pairs into a local Vector. vResultSet is replaced only after all fifteen succeed,
     * so a failure partway leaves the previous results, or null, visible to getResults.
     */
    private boolean executeQuerys() throws GcqsQuerySystemException {
        try {
            // Entries go in with add(index, ...) on an initially empty Vector, which works only
            // while each index equals the current size. The strictly increasing order from 0 to 14
            // keeps that true.
            Vector vResultSetAux = new Vector(15);
            Vector vQueryArgumentOwnCost = (Vector) vArguments.get(0);
            if (vQueryArgumentOwnCost.size() != 1) {
                throw new GcqsQuerySystemException(1, "Invalid number of arguments");
            }
            // Ids arrive as Strings and pass through Double before being truncated to long, so
            // "42", "42.0" and "42.9" all bind 42. A non-numeric or null value throws and is
            // reported as code -2 by the last catch.
            psOwnCost.setLong(1, (new Double((String) vQueryArgumentOwnCost.get(0))).longValue());
            Vector vResultSetQueryOwnCost = new Vector(2);
            vResultSetQueryOwnCost.add(0, "CENMAN_EM_OWNCOSTQUERY");
            vResultSetQueryOwnCost.add(1, psOwnCost.executeQuery());
            vResultSetAux.add(0, vResultSetQueryOwnCost);
            Vector vQueryArgumentExternalAdministrativeCostData = (Vector) vArguments.get(1);
            if (vQueryArgumentExternalAdministrativeCostData.size() != 1) {
                throw new GcqsQuerySystemException(1, "Invalid number of arguments");
            }
            // Slot 1's id is bound as the String itself, so it skips the Double conversion and a
            // value like "42.0" is sent as written.
            psExternalAdministrativeCostData.setString(1, (String) vQueryArgumentExternalAdministrativeCostData.get(0));
            Vector vResultSetQueryExternalAdministrativeCostData = new Vector(2);
            vResultSetQueryExternalAdministrativeCostData.add(0, "CENMAN_EM_EXTERNALADMINISTRATIVECOSTDATAQUERY");
            vResultSetQueryExternalAdministrativeCostData.add(1, psExternalAdministrativeCostData.executeQuery());
            vResultSetAux.add(1, vResultSetQueryExternalAdministrativeCostData);
            Vector vQueryArgumentExternalAdministrativeCostTotal = (Vector) vArguments.get(2);
            if (vQueryArgumentExternalAdministrativeCostTotal.size() != 1) {
                throw new GcqsQuerySystemException(1, "Invalid number of arguments");
            }
            psExternalAdministrativeCostTotal.setLong(1, (new Double((String) vQueryArgumentExternalAdministrativeCostTotal.get(0))).longValue());
            Vector vResultSetQueryExternalAdministrativeCostTotal = new Vector(2);
            vResultSetQueryExternalAdministrativeCostTotal.add(0, "CENMAN_EM_EXTERNALADMINISTRATIVECOSTTOTALQUERY");
            vResultSetQueryExternalAdministrativeCostTotal.add(1, psExternalAdministrativeCostTotal.executeQuery());
            vResultSetAux.add(2, vResultSetQueryExternalAdministrativeCostTotal);
            Vector vQueryArgumentExternalAdministrativeCost = (Vector) vArguments.get(3);
            if (vQueryArgumentExternalAdministrativeCost.size() != 1) {
                throw new GcqsQuerySystemException(1, "Invalid number of arguments");
            }
            psExternalAdministrativeCost.setLong(1, (new Double((String) vQueryArgumentExternalAdministrativeCost.get(0))).longValue());
            Vector vResultSetQueryExternalAdministrativeCost = new Vector(2);
            vResultSetQueryExternalAdministrativeCost.add(0, "CENMAN_EM_EXTERNALADMINISTRATIVECOSTQUERY");
            vResultSetQueryExternalAdministrativeCost.add(1, psExternalAdministrativeCost.executeQuery());
            vResultSetAux.add(3, vResultSetQueryExternalAdministrativeCost);
            Vector vQueryArgumentExternalCashSettlementCost = (Vector) vArguments.get(4);
            if (vQueryArgumentExternalCashSettlementCost.size() != 1) {
                throw new GcqsQuerySystemException(1, "Invalid number of arguments");
            }
            psExternalCashSettlementCost.setLong(1, (new Double((String) vQueryArgumentExternalCashSettlementCost.get(0))).longValue());
            Vector vResultSetQueryExternalCashSettlementCost = new Vector(2);
            vResultSetQueryExternalCashSettlementCost.add(0, "CENMAN_EM_EXTERNALCASHSETTLEMENTCOSTQUERY");
            vResultSetQueryExternalCashSettlementCost.add(1, psExternalCashSettlementCost.executeQuery());
            vResultSetAux.add(4, vResultSetQueryExternalCashSettlementCost);
            // Slot 5 was already bound in prepare and still holds that argument, so it runs
            // without reading block 5 again.
            Vector vResultSetQuerySparePartsMaterialCost = new Vector(2);
            vResultSetQuerySparePartsMaterialCost.add(0, "CENMAN_EM_SPAREPARTSMATERIALCOSTQUERY");
            vResultSetQuerySparePartsMaterialCost.add(1, psSparePartsMaterialCost.executeQuery());
            vResultSetAux.add(5, vResultSetQuerySparePartsMaterialCost);
            Vector vQueryArgumentOwnMaterialCost = (Vector) vArguments.get(6);
            // Slots 6 to 9 each need exactly two values: the numeric id first and the scope string
            // second.
            if (vQueryArgumentOwnMaterialCost.size() != 2) {
                throw new GcqsQuerySystemException(1, "Invalid number of arguments");
            }
            psOwnMaterialCost.setLong(1, (new Double((String) vQueryArgumentOwnMaterialCost.get(0))).longValue());
            psOwnMaterialCost.setString(2, (String) vQueryArgumentOwnMaterialCost.get(1));
            Vector vResultSetQueryOwnMaterialCost = new Vector(2);
            vResultSetQueryOwnMaterialCost.add(0, "CENMAN_EM_OWNMATERIALCOSTQUERY");
            vResultSetQueryOwnMaterialCost.add(1, psOwnMaterialCost.executeQuery());
            vResultSetAux.add(6, vResultSetQueryOwnMaterialCost);
            Vector vQueryArgumentExternalMaterialCost = (Vector) vArguments.get(7);
            if (vQueryArgumentExternalMaterialCost.size() != 2) {
                throw new GcqsQuerySystemException(1, "Invalid number of arguments");
            }
            psExternalMaterialCost.setLong(1, (new Double((String) vQueryArgumentExternalMaterialCost.get(0))).longValue());
            psExternalMaterialCost.setString(2, (String) vQueryArgumentExternalMaterialCost.get(1));
            Vector vResultSetQueryExternalMaterialCost = new Vector(2);
            vResultSetQueryExternalMaterialCost.add(0, "CENMAN_EM_EXTERNALMATERIALCOSTQUERY");
            vResultSetQueryExternalMaterialCost.add(1, psExternalMaterialCost.executeQuery());
            vResultSetAux.add(7, vResultSetQueryExternalMaterialCost);
            Vector vQueryArgumentOtherOwnCost = (Vector) vArguments.get(8);
            if (vQueryArgumentOtherOwnCost.size() != 2) {
                throw new GcqsQuerySystemException(1, "Invalid number of arguments");
            }
            psOtherOwnCost.setLong(1, (new Double((String) vQueryArgumentOtherOwnCost.get(0))).longValue());
            psOtherOwnCost.setString(2, (String) vQueryArgumentOtherOwnCost.get(1));
            Vector vResultSetQueryOtherOwnCost = new Vector(2);
            vResultSetQueryOtherOwnCost.add(0, "CENMAN_EM_OTHEROWNCOSTQUERY");
            vResultSetQueryOtherOwnCost.add(1, psOtherOwnCost.executeQuery());
            vResultSetAux.add(8, vResultSetQueryOtherOwnCost);
            Vector vQueryArgumentOtherExternalCost = (Vector) vArguments.get(9);
            if (vQueryArgumentOtherExternalCost.size() != 2) {
                throw new GcqsQuerySystemException(1, "Invalid number of arguments");
            }
            psOtherExternalCost.setLong(1, (new Double((String) vQueryArgumentOtherExternalCost.get(0))).longValue());
            psOtherExternalCost.setString(2, (String) vQueryArgumentOtherExternalCost.get(1));
            Vector vResultSetQueryOtherExternalCost = new Vector(2);
            vResultSetQueryOtherExternalCost.add(0, "CENMAN_EM_OTHEREXTERNALCOSTQUERY");
            vResultSetQueryOtherExternalCost.add(1, psOtherExternalCost.executeQuery());
            vResultSetAux.add(9, vResultSetQueryOtherExternalCost);
            Vector vQueryArgumentWorkUnitData = (Vector) vArguments.get(10);
            if (vQueryArgumentWorkUnitData.size() != 1) {
                throw new GcqsQuerySystemException(1, "Invalid number of arguments");
            }
            psWorkUnitData.setLong(1, (new Double((String) vQueryArgumentWorkUnitData.get(0))).longValue());
            Vector vResultSetQueryWorkUnitData = new Vector(2);
            vResultSetQueryWorkUnitData.add(0, "CENMAN_EM_WORKUNITDATAQUERY");
            vResultSetQueryWorkUnitData.add(1, psWorkUnitData.executeQuery());
            vResultSetAux.add(10, vResultSetQueryWorkUnitData);
            Vector vQueryArgumentWorkUnit = (Vector) vArguments.get(11);
            if (vQueryArgumentWorkUnit.size() != 2) {
                throw new GcqsQuerySystemException(1, "Invalid number of arguments");
            }
            // Both values are numeric: the action id for the first half of the UNION and the order
            // id for the second.
            psWorkUnit.setLong(1, (new Double((String) vQueryArgumentWorkUnit.get(0))).longValue());
            psWorkUnit.setLong(2, (new Double((String) vQueryArgumentWorkUnit.get(1))).longValue());
            Vector vResultSetQueryWorkUnit = new Vector(2);
            vResultSetQueryWorkUnit.add(0, "CENMAN_EM_WORKUNITQUERY");
            vResultSetQueryWorkUnit.add(1, psWorkUnit.executeQuery());
            vResultSetAux.add(11, vResultSetQueryWorkUnit);
            Vector vQueryArgumentWorkUnitTotal = (Vector) vArguments.get(12);
            if (vQueryArgumentWorkUnitTotal.size() != 1) {
                throw new GcqsQuerySystemException(1, "Invalid number of arguments");
            }
            psWorkUnitTotal.setLong(1, (new Double((String) vQueryArgumentWorkUnitTotal.get(0))).longValue());
            Vector vResultSetQueryWorkUnitTotal = new Vector(2);
            vResultSetQueryWorkUnitTotal.add(0, "CENMAN_EM_WORKUNITTOTALQUERY");
            vResultSetQueryWorkUnitTotal.add(1, psWorkUnitTotal.executeQuery());
            vResultSetAux.add(12, vResultSetQueryWorkUnitTotal);
            Vector vQueryArgumentPartCategIntTipoHora = (Vector) vArguments.get(13);
            // This block must be empty. Sending any value, even the language, fails with code 1,
            // because the language was already bound in prepare.
            if (vQueryArgumentPartCategIntTipoHora.size() != 0) {
                throw new GcqsQuerySystemException(1, "Invalid number of arguments");
            }
            Vector vResultSetQueryPartCategIntTipoHora = new Vector(2);
            vResultSetQueryPartCategIntTipoHora.add(0, "CENMAN_BDI_PART_CATEG_INT_TIPO_HORA_QUERY");
            vResultSetQueryPartCategIntTipoHora.add(1, psPartCategIntTipoHora.executeQuery());
            vResultSetAux.add(13, vResultSetQueryPartCategIntTipoHora);
            Vector vQueryArgumentAcmtoCategExtTipoHora = (Vector) vArguments.get(14);
            if (vQueryArgumentAcmtoCategExtTipoHora.size() != 1) {
                throw new GcqsQuerySystemException(1, "Invalid number of arguments");
            }
            // Index 4 is the action id; indexes 1 to 3 already carry the language set in prepare.
            psAcmtoCategExtTipoHora.setLong(4, (new Double((String) vQueryArgumentAcmtoCategExtTipoHora.get(0))).longValue());
            Vector vResultSetQueryAcmtoCategExtTipoHora = new Vector(2);
            vResultSetQueryAcmtoCategExtTipoHora.add(0, "CENMAN_BDI_ACMTO_CATEG_EXT_TIPO_HORA_QUERY");
            vResultSetQueryAcmtoCategExtTipoHora.add(1, psAcmtoCategExtTipoHora.executeQuery());
            vResultSetAux.add(14, vResultSetQueryAcmtoCategExtTipoHora);
            // Results are published only here, after the last query, so getResultSet never sees a
            // half-filled Vector from this run.
            vResultSet = vResultSetAux;
            return true;
        } catch (SQLException sqlex) {
            // SQL errors become code -1 and failed argument checks keep their own code. Anything
            // else, such as a bad number, a wrong value type or a null block, becomes code -2.
            throw new GcqsQuerySystemException(-1, sqlex.toString());
        } catch (GcqsQuerySystemException ex) {
            throw ex;
        } catch (Exception ex) {
            throw new GcqsQuerySystemException(-2, ex.toString());
        }
    }
}
