/*
 * Runs seven SQL queries about gas supply for one supply-unit grouping and date range, and hands
 * each open ResultSet back under its query name. Callers pass seven argument blocks, one Vector of
 * Strings per query in a fixed order, which init or the three-argument execute stores. prepare
 * opens or reuses a single connection and prepares all seven statements, and executeQuerys binds
 * the remaining parameters, runs the queries in order and publishes them as name/ResultSet pairs.
 * getResultSet then finds results by name, and closeStatements closes every statement and returns
 * a pooled connection; a connection given to setConnection is used as is and never released here.
 */
package com.cydenex.ocen.combustibles.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.domain.gcqs.PatternTemplateSQL;
import isf.util.DateConverse;
import isf.util.GcqsQuerySystemException;
import isf.util.NotEnoughArgumentsException;

import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

/**
 * All state lives in instance fields and nothing is synchronized, so each execution overwrites the
 * statements and results left by the previous one.
 */
public class CENCMB_MET_GAS_GET_DATA_BY_SUPPLY_UNIT_AGRUP implements IExecutorMethod {
    /**
     * Error text shared by closeStatements, openConnections and closeConnections; each of them
     * resets it to empty before collecting messages, so it holds only the text of the latest of
     * those calls.
     */
    private String strError = null;
    private String strMethodName = null;
    /**
     * Seven argument blocks, each a Vector of Strings, indexed like the results: 0 CMD, 1
     * NOMINATIONS_BY_AGRUP, 2 AGRUP_REPARTO, 3 CONSUME_REAL, 4 CDG, 5 CONSUME_REAL_BY_CENTRAL, 6
     * CMD_BY_CENTRAL.
     */
    private Vector vArguments = null;
    /**
     * Seven two-element Vectors, each with the query name at index 0 and its ResultSet at index 1;
     * null until the first execution in which all seven queries run.
     */
    private Vector vResultSet = null;
    /**
     * Once setConnection stores a caller's connection this stays true, and openConnections and
     * closeConnections then leave the connection alone.
     */
    private boolean bSetConnection = false;
    /**
     * One statement per query; all are prepared together in prepare and stay open, with their
     * ResultSets, until closeStatements runs.
     */
    private PreparedStatement stmtCmd = null;
    private PreparedStatement stmtNominations = null;
    private PreparedStatement stmtReparto = null;
    private PreparedStatement stmtConsumeReal = null;
    private PreparedStatement stmtCdg = null;
    private PreparedStatement stmtConsumeRealByCentral = null;
    private PreparedStatement stmtCmdByCentral = null;

    /**
     * Pool singleton taken at construction; connections come from its "dbcencom" source under this
     * class's name.
     */
    private Pool refPool = Pool.getInstance();
    private Connection conndbcencom = null;

    /**
     * No setup; the pool reference comes from the field initializer and all other state stays null
     * or false until init, setConnection or execute.
     */
    public CENCMB_MET_GAS_GET_DATA_BY_SUPPLY_UNIT_AGRUP() {
    }

    /**
     * Only records the method name and the argument blocks; the user, profile and locale values
     * are not kept, and nothing is validated until prepare checks the block count.
     */
    public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {
        strMethodName = strMethod;
        vArguments = vArgumentValues;
    }

    /**
     * A null conn is ignored. Otherwise a pooled connection still held is first returned through
     * closeConnections, which does nothing if the current connection was itself supplied by a
     * caller, and from then on the given connection is used and never released by this class.
     */
    public void setConnection(Connection conn) {
        // Cerramos las posibles conexiones anteriores
        if (conn != null) {
            closeConnections();
            conndbcencom = conn;
            // Establecemos el valor true para indicar que el método utiliza una
            // conexión proporcionada por el usuario
            bSetConnection = true;
        }
    }

    /**
     * Entry i is the row limit for the query stored at index i of vResultSet; every entry is 0,
     * the same value each statement gets in setMaxRows, which JDBC reads as no row limit.
     */
    public Vector getMaxNumberOfRecords() {
        Vector vMaxNumberOfRecords = new Vector(7);
        vMaxNumberOfRecords.add(0, new Integer(0));		// Número máximo de registros para la consulta CENCMB_QRY_GAS_GET_CMD
        vMaxNumberOfRecords.add(1, new Integer(0));		// Número máximo de registros para la consulta CENCMB_QRY_GAS_GET_NOMINATIONS_BY_AGRUP
        vMaxNumberOfRecords.add(2, new Integer(0));		// Número máximo de registros para la consulta CENCMB_QRY_GAS_GET_AGRUP_REPARTO
        vMaxNumberOfRecords.add(3, new Integer(0));		// Número máximo de registros para la consulta CENCMB_QRY_GAS_GET_CONSUME_REAL
        vMaxNumberOfRecords.add(4, new Integer(0));		// Número máximo de registros para la consulta CENCMB_QRY_GAS_GET_CDG
        vMaxNumberOfRecords.add(5, new Integer(0));		// Número máximo de registros para la consulta CENCMB_QRY_GAS_GET_CONSUME_REAL_BY_CENTRAL
        vMaxNumberOfRecords.add(6, new Integer(0));		// Número máximo de registros para la consulta CENCMB_QRY_GAS_GET_CMD_BY_CENTRAL
        return vMaxNumberOfRecords;
    }

    /**
     * Matches the name against the fixed slot of each query in vResultSet. It needs a prior
     * successful execute, since vResultSet is null before that and the lookup would throw
     * NullPointerException; an unknown name throws NameNotFoundException with code 13. The
     * ResultSet returned is usable only until closeStatements closes its statement.
     */
    public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
        // Devolvemos el ResultSet que corresponde al identificador
        // de la consulta dentro del Vector de resultados
        if (strQueryName.equals("CENCMB_QRY_GAS_GET_CMD")) {
            // Index 1 of each pair is the ResultSet; index 0 holds the same name tested here.
            return (ResultSet) ((Vector) vResultSet.get(0)).get(1);
        }
        if (strQueryName.equals("CENCMB_QRY_GAS_GET_NOMINATIONS_BY_AGRUP")) {
            return (ResultSet) ((Vector) vResultSet.get(1)).get(1);
        }
        if (strQueryName.equals("CENCMB_QRY_GAS_GET_AGRUP_REPARTO")) {
            return (ResultSet) ((Vector) vResultSet.get(2)).get(1);
        }
        if (strQueryName.equals("CENCMB_QRY_GAS_GET_CONSUME_REAL")) {
            return (ResultSet) ((Vector) vResultSet.get(3)).get(1);
        }
        if (strQueryName.equals("CENCMB_QRY_GAS_GET_CDG")) {
            return (ResultSet) ((Vector) vResultSet.get(4)).get(1);
        }
        if (strQueryName.equals("CENCMB_QRY_GAS_GET_CONSUME_REAL_BY_CENTRAL")) {
            return (ResultSet) ((Vector) vResultSet.get(5)).get(1);
        }
        if (strQueryName.equals("CENCMB_QRY_GAS_GET_CMD_BY_CENTRAL")) {
            return (ResultSet) ((Vector) vResultSet.get(6)).get(1);
        }

        throw new NameNotFoundException(13L, strQueryName);
    }

    public boolean execute() throws GcqsQuerySystemException {
        // Defaults to forward-only cursors, so each ResultSet can be read once, front to back.
        return execute(ResultSet.TYPE_FORWARD_ONLY);
    }

    /**
     * Runs with the blocks stored by init and, unlike the three-argument overload, does not call
     * closeStatements first; prepare assigns new statements to the same fields.
     */
    public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
        try {
            // Primero preparamos las consultas
            prepare(nBrowseMode);
            // A continuación ejecutaremos las consultas
            return executeQuerys();
        } catch (GcqsQuerySystemException ex) {
            // Errors that already carry a code pass through unchanged; only raw SQLExceptions,
            // such as a failed prepareStatement or the pool message raised by prepare, are wrapped
            // with code -1.
            throw ex;
        } catch (SQLException ex) {
            throw new GcqsQuerySystemException(-1L, ex.toString());
        }
    }

    public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
        return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
    }

    /**
     * Closes the previous statements and, for a pooled connection, frees it before storing the new
     * method name and blocks; prepare then takes a fresh pooled connection. If this cleanup
     * throws, the SQLException is wrapped with code -1 and no query runs.
     */
    public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
        try {
            closeStatements();

            strMethodName = strMethod;
            vArguments = vArgumentsParam;

            // Preparamos las consultas
            prepare(nBrowseMode);

            // Ejecutamos las consultas
            return executeQuerys();
        } catch (GcqsQuerySystemException ex) {
            throw ex;
        } catch (SQLException ex) {
            throw new GcqsQuerySystemException(-1L, ex.toString());
        }
    }

    /**
     * Returns the field itself, the same Vector getResultSet reads, so changes made by the caller
     * are seen by getResultSet.
     */
    public Vector getResults() {
        return vResultSet;
    }

    /**
     * Closes the seven statements one by one, nulling each field even when its close fails, so one
     * failure does not stop the others from closing. Each failure appends message, vendor code and
     * SQLState to strError. Because || short-circuits, any statement failure skips
     * closeConnections and the SQLException carries those lines; otherwise closeConnections runs,
     * and if it fails the exception carries only the pool message, since closeConnections resets
     * strError.
     */
    public void closeStatements() throws SQLException {
        strError = new String();
        // Set when at least one close fails; it decides below whether closeConnections is called
        // at all.
        boolean bError = false;
        // Cerramos los statements de las posibles consultas
        try {
            if (stmtCmd != null) {
                stmtCmd.close();
            }
        }
            catch (SQLException sqlex) {
                strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
                bError = true;
            }
        // Nulled outside the try, so a second closeStatements never closes this statement again.
        stmtCmd = null;
        try {
            if (stmtNominations != null) {
                stmtNominations.close();
            }
        }
            catch (SQLException sqlex) {
                strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
                bError = true;
            }
        stmtNominations = null;
        try {
            if (stmtReparto != null) {
                stmtReparto.close();
            }
        }
            catch (SQLException sqlex) {
                strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
                bError = true;
            }
        stmtReparto = null;
        try {
            if (stmtConsumeReal != null) {
                stmtConsumeReal.close();
            }
        }
            catch (SQLException sqlex) {
                strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
                bError = true;
            }
        stmtConsumeReal = null;
        try {
            if (stmtCdg != null) {
                stmtCdg.close();
            }
        }
            catch (SQLException sqlex) {
                strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
                bError = true;
            }
        stmtCdg = null;
        try {
            if (stmtConsumeRealByCentral != null) {
                stmtConsumeRealByCentral.close();
            }
        }
            catch (SQLException sqlex) {
                strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
                bError = true;
            }
        stmtConsumeRealByCentral = null;
        try {
            if (stmtCmdByCentral != null) {
                stmtCmdByCentral.close();
            }
        }
            catch (SQLException sqlex) {
                strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
                bError = true;
            }
        stmtCmdByCentral = null;




        // Cerramos las conexiones si es necesario
        if (bError || !closeConnections()) {
            throw new SQLException(strError);
        }
    }

    /**
     * Prepara los PreparedStatements correspondientes a las sentencias SQL.
     **/
    private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
        // Exactly seven blocks are required. Blocks 3 and 5 are checked further here; the others
        // are checked in executeQuerys just before their own query, so an error in a later block
        // surfaces after earlier queries have executed.
        if (vArguments.size() != 7) {
            throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
        }

        // Obtenemos las conexiones necesarias para ejecutar las consultas
        if (!openConnections()) {
            // The pool's message, collected by openConnections in strError, becomes the
            // SQLException text, which execute wraps with code -1.
            throw new SQLException(strError);
        }
        // Preparamos cada una de las consultas a partir de los parámetros
        // con los que se ha llamado a este método.
        stmtCmd = conndbcencom.prepareStatement("SELECT   SUM(SUB_CANTIDAD) CANTIDAD_CMD   FROM   "+
                    "\t CENCMB_CONTMARCO_HIST_CANT HIST_CANT,   "+
                    "\t (SELECT DISTINCT N_CONTRATOS_COMB, CENTRALES.ID_SECUENCIAL_ELEMENTOS COD_CENTRAL   "+
                    "\t FROM   "+
                    "\t CENCMB_UNIDAD_SUMIN US,   "+
                    "\t CENCMB_MARCOS_ENTREGA MARCOS,   "+
                    "\t\t CENBDE_V_ELEMENTOS ALMACENES,   "+
                    "\t CENBDE_V_ELEMENTOS CENTRALES   "+
                    "\t WHERE (US.N_UNIDAD_SUMIN_AGRUP = ? OR ? = 0) AND   "+
                    "\t \t (US.N_UNIDAD_SUMIN = ? OR ? = 0) AND   "+
                    "\t\t MARCOS.N_UNIDAD_SUMIN = US.N_UNIDAD_SUMIN AND   "+
                    "\t \t\tMARCOS.COD_ALMACEN_ENTREGAS = ALMACENES.ID_SECUENCIAL_ELEMENTOS AND   "+
                    "\t\t\tALMACENES.COD_FUNCIONAL_PADRE = CENTRALES.COD_FUNCIONAL) SUBQUERY   "+
                    "WHERE    TIPO_CANTIDAD = (SELECT VALOR    "+
                    "\t\t\t \t FROM CENBDT_GLOBAL_CTE   "+
                    "\t\t\t\t WHERE GLOBAL_CTE = 'CMB_contract_cantidad_diaria_maxima') AND    "+
                    "HIST_CANT.N_CONTRATOS_COMB = SUBQUERY.N_CONTRATOS_COMB AND    "+
                    "HIST_CANT.ID_CENTRAL = SUBQUERY.COD_CENTRAL AND   "+
                    "((? >= FEC_INICIO AND ? <= FEC_FIN) OR    "+
                    "(? >= FEC_INICIO AND ? <= FEC_FIN) OR    "+
                    "(? < FEC_INICIO AND ? > FEC_FIN) OR    "+
                    "(FEC_INICIO IS NOT NULL AND FEC_FIN IS NULL AND ((? >= FEC_INICIO) OR (? >= FEC_INICIO))))", nBrowseMode, ResultSet.CONCUR_READ_ONLY);
        // The CMD query above sums SUB_CANTIDAD of contract history rows whose TIPO_CANTIDAD
        // equals the named global constant, for each contract and central reached from the
        // filtered supply units through their delivery stores and the stores' parent element.
        // Pairs 1-2 and 3-4 filter grouping and supply unit, and 0 disables a pair. Parameters
        // 5-12 keep a period that contains the start, contains the end, lies inside the range, or
        // has no FEC_FIN and began on or before either bound. Example: range day 10 to 20 and
        // period day 12 to 15 match only through the third test.
        stmtCmd.setMaxRows(0);

        // Nominations are requests whose TIPO_SOLICITUD and COD_ESTADO match constants read from
        // CENBDT_GLOBAL_CTE, three states being accepted, for the single grouping in parameter 1,
        // which has no 0 wildcard. Parameters 2-7 are date strings parsed by TO_DATE with
        // 'YYYY-MM-DD', and the three OR clauses apply the CMD overlap test without its open-ended
        // case, so a request with a null FEC_FIN never matches.
        stmtNominations = conndbcencom.prepareStatement("SELECT PETICIONES_COMB.FEC_INICIO,   "+
                    "PETICIONES_COMB.FEC_FIN,   "+
                    "PETICIONES_COMB.N_UNIDAD_SUMIN_AGRUP,   "+
                    "PETICIONES_COMB.N_UNIDAD_SUMIN,   "+
                    "PETICIONES_COMB.CANTIDAD_TOTAL,   "+
                    "PETICIONES_COMB.COD_ESTADO,   "+
                    "PETICIONES_COMB.COD_UNIDAD,   "+
                    "(SELECT DESCRIPCION FROM CENBDT_V_UNIDADES_ABRV UNIDADES WHERE UNIDADES.CODIGO = PETICIONES_COMB.COD_UNIDAD) DES_UNIDAD,   "+
                    "PETICIONES_COMB.COD_TERM_EN   "+
                    "FROM CENCMB_PETICIONES_COMB PETICIONES_COMB   "+
                    "WHERE (PETICIONES_COMB.TIPO_SOLICITUD = (SELECT VALOR   "+
                    "\t\t\t\t\t\t\tFROM CENBDT_GLOBAL_CTE   "+
                    "\t\t\t\t\t\t\tWHERE GLOBAL_CTE = 'CMB_cont_nomination_code') AND   "+
                    "\t (PETICIONES_COMB.COD_ESTADO = (SELECT VALOR   "+
                    "\t\t\t\t\t\t\t\tFROM CENBDT_GLOBAL_CTE   "+
                    "\t\t\t\t\t\t\t\tWHERE GLOBAL_CTE = 'CMB_req_request_state_ace') OR   "+
                    "\t PETICIONES_COMB.COD_ESTADO = (SELECT VALOR   "+
                    "\t\t\t\t\t\t\t\tFROM CENBDT_GLOBAL_CTE   "+
                    "\t\t\t\t\t\t\t\tWHERE GLOBAL_CTE = 'CMB_req_request_state_rec') OR   "+
                    "\t PETICIONES_COMB.COD_ESTADO = (SELECT VALOR   "+
                    "\t\t\t\t\t\t\t\tFROM CENBDT_GLOBAL_CTE   "+
                    "\t\t\t\t\t\t\t\tWHERE GLOBAL_CTE = 'CMB_req_request_state_cer'))) AND   "+
                    "\t PETICIONES_COMB.N_UNIDAD_SUMIN_AGRUP = ? AND   "+
                    "\t ((TO_DATE(? , 'YYYY-MM-DD') >= PETICIONES_COMB.FEC_INICIO AND TO_DATE(? , 'YYYY-MM-DD') <= PETICIONES_COMB.FEC_FIN) OR   "+
                    "\t (TO_DATE(? , 'YYYY-MM-DD') >= PETICIONES_COMB.FEC_INICIO AND TO_DATE(? , 'YYYY-MM-DD') <= PETICIONES_COMB.FEC_FIN) OR   "+
                    "\t (TO_DATE(? , 'YYYY-MM-DD') < PETICIONES_COMB.FEC_INICIO AND TO_DATE(? , 'YYYY-MM-DD') > PETICIONES_COMB.FEC_FIN))", nBrowseMode, ResultSet.CONCUR_READ_ONLY);
        stmtNominations.setMaxRows(0);

        // Distribution rows for the grouping and supply unit in parameters 1-4, where 0 disables
        // either filter, joined to the supply unit for its code and "code name" label. REPARTO is
        // the stored share when CANTIDAD is null, otherwise CANTIDAD * REPARTO / 100, so CANTIDAD
        // 200 with REPARTO 25 gives 50; DES_UNIDAD falls back to '%' when no description is found
        // for DISTRIB.UNIDAD. Parameters 5-10 are 'YYYY-MM-DD' strings in the three-clause overlap
        // test on FEC_DESDE and FEC_HASTA.
        stmtReparto = conndbcencom.prepareStatement("SELECT DISTRIB.COD_UNIDAD_SUMINISTRO,   "+
                    "DISTRIB.FEC_DESDE,DISTRIB.FEC_HASTA,DISTRIB.COD_CENTRAL,   "+
                    "UNIDAD_SUMIN.COD_UD_SUMIN, UNIDAD_SUMIN.COD_UD_SUMIN || ' ' || UNIDAD_SUMIN.NOM_UD_SUMIN COD_US_DESC,   "+
                    "DECODE (DISTRIB.CANTIDAD, NULL, DISTRIB.REPARTO, (DISTRIB.CANTIDAD * DISTRIB.REPARTO / 100)) REPARTO,   "+
                    "DISTRIB.UNIDAD,   "+
                    "NVL((SELECT DESCRIPCION FROM CENBDT_V_UNIDADES_ABRV WHERE CODIGO = DISTRIB.UNIDAD),'%') DES_UNIDAD   "+
                    "FROM CENCMB_UNIDAD_SUMIN_DISTRIB DISTRIB,CENCMB_UNIDAD_SUMIN UNIDAD_SUMIN   "+
                    "WHERE (DISTRIB.COD_AGRUPACION_SUMIN = ? OR ? = 0) AND   "+
                    "(DISTRIB.COD_UNIDAD_SUMINISTRO = ? OR ? = 0) AND   "+
                    "UNIDAD_SUMIN.N_UNIDAD_SUMIN = DISTRIB.COD_UNIDAD_SUMINISTRO AND   "+
                    "((TO_DATE(? , 'YYYY-MM-DD') >= DISTRIB.FEC_DESDE AND TO_DATE(? , 'YYYY-MM-DD') <= DISTRIB.FEC_HASTA) OR    " +
                     "(TO_DATE(? , 'YYYY-MM-DD') >= DISTRIB.FEC_DESDE AND TO_DATE(? , 'YYYY-MM-DD') <= DISTRIB.FEC_HASTA) OR    " +
                     "(TO_DATE(? , 'YYYY-MM-DD') < DISTRIB.FEC_DESDE AND TO_DATE(? , 'YYYY-MM-DD') > DISTRIB.FEC_HASTA))", nBrowseMode, ResultSet.CONCUR_READ_ONLY);
        stmtReparto.setMaxRows(0);

        // Cogemos el vector de argumentos para la consulta
        // 'CENCMB_QRY_GAS_GET_CONSUME_REAL'
        Vector vConsumeRealArgs = (Vector) vArguments.get(3);
        // This block is bound here rather than in executeQuerys: indexes 0 and 1 are the
        // 'YYYY-MM-DD' bounds, index 2 the supply unit and index 3 the grouping, each of the last
        // two bound twice so that 0 disables its filter. A wrong count raises code 1 after the
        // connection is open and the first three statements are prepared.
        if (vConsumeRealArgs.size() != 4) {
          throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
        }
        // Preparamos la sentencia a partir del PatternTemplate y los argumentos
        // definidos.
        boolean bArrayExpected = false;
        // Every assignment leaves bArrayExpected false, so a non-String argument always yields
        // code 12, "A primitive value was expected".
        try {
          // Sums CANTIDAD_ENT_PAGO, or 0 when all are null, of deliveries with no FEC_REGUL, in
          // state NOR, CON or LEV, whose FEC_HOR_ENTREGA_TS lies between the two dates, grouped by
          // unit, its description, COD_TERM_EN_ENT and timestamp and ordered by time. It is
          // prepared without nBrowseMode, so per JDBC its ResultSet is forward-only and read-only
          // whatever mode execute received.
          stmtConsumeReal = conndbcencom.prepareStatement("SELECT NVL(SUM(ENT.CANTIDAD_ENT_PAGO),0) AS CANTIDAD_CONSUMO,   "+
                        "\t ENT.COD_UNIDAD_ENT AS COD_UNIDAD,   "+
                        "\t UNIDADES.DESCRIPCION AS DES_UNIDAD,   "+
                        "\t ENT.COD_TERM_EN_ENT AS COD_TERM_EN,   "+
                        "\t ENT.FEC_HOR_ENTREGA_TS AS FEC_HOR_CONSUMO   "+
                        "FROM CENCMB_ENTREGAS ENT,   "+
                        "\t CENBDT_V_UNIDADES_ABRV UNIDADES   "+
                        "WHERE ENT.FEC_HOR_ENTREGA_TS BETWEEN TO_DATE(? , 'YYYY-MM-DD') AND TO_DATE(? , 'YYYY-MM-DD')   "+
                        "\tAND ENT.FEC_REGUL IS NULL   "+
                        "\tAND ENT.COD_ESTADO IN ('NOR','CON','LEV')   "+
                        "\tAND (ENT.N_UNIDAD_SUMIN = ?   "+
                        "\t\tOR ? = 0)    AND (ENT.N_UNIDAD_SUMIN IN (   "+
                        "\t\t\t\tSELECT N_UNIDAD_SUMIN   "+
                        "\t\t\t\tFROM CENCMB_UNIDAD_SUMIN   "+
                        "\t\t\t\tWHERE N_UNIDAD_SUMIN_AGRUP = ? )   "+
                        "\t\tOR ? = 0)   "+
                        "\tAND ENT.COD_UNIDAD_ENT = UNIDADES.CODIGO   "+
                        "GROUP BY   "+
                        "\t\tENT.COD_UNIDAD_ENT,   "+
                        "\t\tUNIDADES.DESCRIPCION,   "+
                        "\t\tENT.COD_TERM_EN_ENT,   "+
                        "\t\tENT.FEC_HOR_ENTREGA_TS   "+
                        "ORDER BY ENT.FEC_HOR_ENTREGA_TS");
          stmtConsumeReal.setMaxRows(0);
          bArrayExpected = false;
          stmtConsumeReal.setString(1, (String) vConsumeRealArgs.get(0));
          bArrayExpected = false;
          stmtConsumeReal.setString(2, (String) vConsumeRealArgs.get(1));
          bArrayExpected = false;
          stmtConsumeReal.setString(3, (String) vConsumeRealArgs.get(2));
          bArrayExpected = false;
          stmtConsumeReal.setString(4, (String) vConsumeRealArgs.get(2));
          bArrayExpected = false;
          stmtConsumeReal.setString(5, (String) vConsumeRealArgs.get(3));
          bArrayExpected = false;
          stmtConsumeReal.setString(6, (String) vConsumeRealArgs.get(3));
        } catch(ClassCastException ex) {
          throw new GcqsQuerySystemException((bArrayExpected?11L:12L), (bArrayExpected?"An array value":"A primitive value") + " was expected");
        }

        // CDG rows, FECHA_CDG and CDG_ACUMULADO, for the grouping and supply unit in parameters
        // 1-4, where 0 disables either filter, with FECHA_CDG between parameters 5 and 6, both
        // ends included.
        stmtCdg = conndbcencom.prepareStatement("SELECT FECHA_CDG,CDG_ACUMULADO   "+
                    "FROM CENCMB_CDG CDG   "+
                    "WHERE (CDG.N_UNIDAD_SUMIN_AGRUP = ? OR ? = 0) AND    "+
                    "(CDG.N_UNIDAD_SUMIN = ? OR ? = 0) AND    "+
                    "FECHA_CDG BETWEEN ? AND ?", nBrowseMode, ResultSet.CONCUR_READ_ONLY);
        stmtCdg.setMaxRows(0);

        // Cogemos el vector de argumentos para la consulta
        // 'CENCMB_QRY_GAS_GET_CONSUME_REAL_BY_CENTRAL'
        Vector vConsumeRealByCentralArgs = (Vector) vArguments.get(5);
        // Same four-argument layout as block 3: two 'YYYY-MM-DD' bounds, then supply unit and
        // grouping.
        if (vConsumeRealByCentralArgs.size() != 4) {
          throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
        }
        // Preparamos la sentencia a partir del PatternTemplate y los argumentos
        // definidos.
        boolean bArrayExpectedByCentral = false;
        try {
          // Same deliveries and filters as the consumption query, but each delivery is joined
          // through its COD_ALMACEN store to the element whose COD_FUNCIONAL is the store's
          // parent, and that element's ID_SECUENCIAL_ELEMENTOS is returned and grouped as
          // COD_CENTRAL, splitting totals per central. Deliveries with no matching store or parent
          // drop out of the inner join, and like the other consumption query it ignores
          // nBrowseMode.
          stmtConsumeRealByCentral = conndbcencom.prepareStatement("SELECT CENTRALES.ID_SECUENCIAL_ELEMENTOS AS COD_CENTRAL,   "+
                        "\t NVL(SUM(ENT.CANTIDAD_ENT_PAGO),0) AS CANTIDAD_CONSUMO,   "+
                        "\t ENT.COD_UNIDAD_ENT AS COD_UNIDAD,   "+
                        "\t UNIDADES.DESCRIPCION AS DES_UNIDAD,   "+
                        "\t ENT.COD_TERM_EN_ENT AS COD_TERM_EN,   "+
                        "\t ENT.FEC_HOR_ENTREGA_TS AS FEC_HOR_CONSUMO   "+
                        "FROM CENCMB_ENTREGAS ENT,   "+
                        "\t CENBDT_V_UNIDADES_ABRV UNIDADES,   "+
                        "\t CENBDE_V_ELEMENTOS CENTRALES,   "+
                        "\t CENBDE_V_ELEMENTOS ALMACENES   "+
                        "WHERE ENT.FEC_HOR_ENTREGA_TS BETWEEN TO_DATE(? , 'YYYY-MM-DD') AND TO_DATE(? , 'YYYY-MM-DD')   "+
                        "\t AND ENT.FEC_REGUL IS NULL   "+
                        "\t AND ENT.COD_ESTADO IN ('NOR','CON','LEV')   "+
                        "\t AND (ENT.N_UNIDAD_SUMIN = ? OR ? = 0)   "+
                        "\t AND (ENT.N_UNIDAD_SUMIN IN (   "+
                        "\t\t\t\tSELECT N_UNIDAD_SUMIN   "+
                        "\t\t\t\tFROM CENCMB_UNIDAD_SUMIN   "+
                        "\t\t\t\tWHERE N_UNIDAD_SUMIN_AGRUP = ? )   "+
                        "\t\tOR ? = 0)   "+
                        "\t AND ENT.COD_ALMACEN = ALMACENES.ID_SECUENCIAL_ELEMENTOS   "+
                        "\t AND ALMACENES.COD_FUNCIONAL_PADRE = CENTRALES.COD_FUNCIONAL   "+
                        "\t AND ENT.COD_UNIDAD_ENT = UNIDADES.CODIGO   "+
                        "GROUP BY ENT.COD_UNIDAD_ENT,   "+
                        "\t \t UNIDADES.DESCRIPCION,   "+
                        "\t\t ENT.COD_TERM_EN_ENT,   "+
                        "\t\t ENT.FEC_HOR_ENTREGA_TS,   "+
                        "\t\t CENTRALES.ID_SECUENCIAL_ELEMENTOS   "+
                        "ORDER BY ENT.FEC_HOR_ENTREGA_TS");
          stmtConsumeRealByCentral.setMaxRows(0);
          bArrayExpectedByCentral = false;
          stmtConsumeRealByCentral.setString(1, (String) vConsumeRealByCentralArgs.get(0));
          bArrayExpectedByCentral = false;
          stmtConsumeRealByCentral.setString(2, (String) vConsumeRealByCentralArgs.get(1));
          bArrayExpectedByCentral = false;
          stmtConsumeRealByCentral.setString(3, (String) vConsumeRealByCentralArgs.get(2));
          bArrayExpectedByCentral = false;
          stmtConsumeRealByCentral.setString(4, (String) vConsumeRealByCentralArgs.get(2));
          bArrayExpectedByCentral = false;
          stmtConsumeRealByCentral.setString(5, (String) vConsumeRealByCentralArgs.get(3));
          bArrayExpectedByCentral = false;
          stmtConsumeRealByCentral.setString(6, (String) vConsumeRealByCentralArgs.get(3));
        } catch(ClassCastException ex) {
          throw new GcqsQuerySystemException((bArrayExpectedByCentral?11L:12L), (bArrayExpectedByCentral?"An array value":"A primitive value") + " was expected");
        }

        // Same tables, filters and twelve parameters as the CMD query, but grouped by ID_CENTRAL,
        // giving one CANTIDAD_CMD row per central instead of a single total.
        stmtCmdByCentral = conndbcencom.prepareStatement("SELECT   ID_CENTRAL,   "+
                    "SUM(SUB_CANTIDAD) CANTIDAD_CMD   "+
                    "FROM   "+
                    "\t CENCMB_CONTMARCO_HIST_CANT HIST_CANT,   "+
                    "\t (SELECT DISTINCT N_CONTRATOS_COMB, CENTRALES.ID_SECUENCIAL_ELEMENTOS COD_CENTRAL   "+
                    "\t FROM   "+
                    "\t CENCMB_UNIDAD_SUMIN US,   "+
                    "\t CENCMB_MARCOS_ENTREGA MARCOS,   "+
                    "\t\t CENBDE_V_ELEMENTOS ALMACENES,   "+
                    "\t CENBDE_V_ELEMENTOS CENTRALES   "+
                    "\t WHERE (US.N_UNIDAD_SUMIN_AGRUP = ? OR ? = 0) AND   "+
                    "\t \t (US.N_UNIDAD_SUMIN = ? OR ? = 0) AND   "+
                    "\t\t MARCOS.N_UNIDAD_SUMIN = US.N_UNIDAD_SUMIN AND   "+
                    "\t \t\tMARCOS.COD_ALMACEN_ENTREGAS = ALMACENES.ID_SECUENCIAL_ELEMENTOS AND   "+
                    "\t\t\tALMACENES.COD_FUNCIONAL_PADRE = CENTRALES.COD_FUNCIONAL) SUBQUERY   "+
                    "WHERE    TIPO_CANTIDAD = (SELECT VALOR    "+
                    "\t\t\t \t FROM CENBDT_GLOBAL_CTE   "+
                    "\t\t\t\t WHERE GLOBAL_CTE = 'CMB_contract_cantidad_diaria_maxima') AND    "+
                    "HIST_CANT.N_CONTRATOS_COMB = SUBQUERY.N_CONTRATOS_COMB AND    "+
                    "HIST_CANT.ID_CENTRAL = SUBQUERY.COD_CENTRAL AND   "+
                    "((? >= FEC_INICIO AND ? <= FEC_FIN) OR    "+
                    "(? >= FEC_INICIO AND ? <= FEC_FIN) OR    "+
                    "(? < FEC_INICIO AND ? > FEC_FIN) OR    "+
                    "(FEC_INICIO IS NOT NULL AND FEC_FIN IS NULL AND ((? >= FEC_INICIO) OR (? >= FEC_INICIO))))   "+
                    "GROUP BY ID_CENTRAL", nBrowseMode, ResultSet.CONCUR_READ_ONLY);
        stmtCmdByCentral.setMaxRows(0);

    }

    /**
     * Obtiene las conexiones necesarias para ejecutar las consultas preparadas.
     * Si el usuario ha indicado que quiere utilizar su propia conexión, en
     * lugar de obtener una nueva, ya se ha especificado (en el método
     * <CODE>setConnection</CODE>), en ese caso, este método devolverá
     * <CODE>true</CODE>, sin hacer nada más.
     * @return <CODE>true</CODE> si se ha podido obtener la conexión correctamente.
     **/
    private boolean openConnections() {
        boolean bOk = true;
        strError = new String();
        // Obtenemos solamente aquellas conexiones que no fueron facilitadas
        // por el usuario.
        if (!bSetConnection) {
            try {
                // A pooled connection still held from an earlier run is reused; the pool is asked
                // only when none is held.
                if (conndbcencom == null) {
                    conndbcencom = refPool.getConnection("dbcencom", "CENCMB_MET_GAS_GET_DATA_BY_SUPPLY_UNIT_AGRUP");
                }
            } catch (Exception excp) {
                // Any exception from the pool, not only SQLException, becomes a false return with
                // its message in strError.
                strError += "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
        }
        // Devolvemos el estado de apertura de conexiones
        return bOk;
    }

    /**
     * Libera las conexiones obtenidas al llamar al método <CODE>openConnections</CODE>.
     * Si la conexión fue facilitada por el usuario (variable bSetConnection a
     * <CODE>true</CODE>), no habrá ninguna conexión que liberar y este
     * proceso finalizará sin hacer nada.
     * @return boolean <CODE>true</CODE> si se han liberado las conexiones correctamente.
     * @see #openConnections
     **/
    private boolean closeConnections() {
        boolean bOk = true;
        strError = new String();
        // Liberamos solamente aquellas conexiones que no fueron facilitadas
        // por el usuario.
        if (!bSetConnection) {
            try {
                if (conndbcencom != null) {
                    refPool.freeConnection("dbcencom", "CENCMB_MET_GAS_GET_DATA_BY_SUPPLY_UNIT_AGRUP", conndbcencom);
                }
            } catch (Exception excp) {
                strError += "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
            // Nulled even when freeConnection threw, so the next openConnections requests a new
            // connection.
            conndbcencom = null;
        }
        return bOk;
    }

    /**
     * Binds and runs the queries in index order, pairing each open ResultSet with its name in a
     * new Vector. vResultSet is replaced only after all seven run, so a failure midway leaves it
     * as it was, while ResultSets opened in this call stay with their statements until
     * closeStatements. SQLException becomes code -1, coded errors pass through, and any other
     * exception, such as NumberFormatException from a non-numeric id or NullPointerException from
     * a missing value, becomes code -2.
     */
    private boolean executeQuerys() throws GcqsQuerySystemException {
        try {
            Vector vResultSetAux = new Vector(7);
            // Cogemos el vector de argumentos correspondiente
            // a la query: CENCMB_QRY_GAS_GET_CMD
            Vector vCmdArgs = (Vector) vArguments.get(0);
            // CMD block: index 0 grouping id, 1 supply unit id, 2 start date, 3 end date.
            if (vCmdArgs.size() != 4) {
              throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
            }
            // Ids are parsed as Double and truncated toward zero, so "12", "12.0" and "12.9" all
            // bind 12; each is bound twice to serve both halves of "col = ? OR ? = 0".
            stmtCmd.setLong(1, new Double((String) vCmdArgs.get(0)).longValue());
            stmtCmd.setLong(2, new Double((String) vCmdArgs.get(0)).longValue());
            stmtCmd.setLong(3, new Double((String) vCmdArgs.get(1)).longValue());
            stmtCmd.setLong(4, new Double((String) vCmdArgs.get(1)).longValue());
            // These dates go through DateConverse.stringToDate and bind as java.sql.Date, unlike
            // the blocks read by TO_DATE, so these strings must be in the form DateConverse
            // accepts.
            stmtCmd.setDate(5, new java.sql.Date(DateConverse.stringToDate((String) vCmdArgs.get(2)).getTime()));
            stmtCmd.setDate(6, new java.sql.Date(DateConverse.stringToDate((String) vCmdArgs.get(2)).getTime()));
            stmtCmd.setDate(7, new java.sql.Date(DateConverse.stringToDate((String) vCmdArgs.get(3)).getTime()));
            stmtCmd.setDate(8, new java.sql.Date(DateConverse.stringToDate((String) vCmdArgs.get(3)).getTime()));
            // Order matters: 5-6 start and 7-8 end feed the containment tests, 9-10 start and end
            // the inside test, 11-12 start and end the open-ended test.
            stmtCmd.setDate(9, new java.sql.Date(DateConverse.stringToDate((String) vCmdArgs.get(2)).getTime()));
            stmtCmd.setDate(10, new java.sql.Date(DateConverse.stringToDate((String) vCmdArgs.get(3)).getTime()));
            stmtCmd.setDate(11, new java.sql.Date(DateConverse.stringToDate((String) vCmdArgs.get(2)).getTime()));
            stmtCmd.setDate(12, new java.sql.Date(DateConverse.stringToDate((String) vCmdArgs.get(3)).getTime()));
            // Creamos el Vector de resultados para la consulta
            Vector vCmdResult = new Vector(2);
            vCmdResult.add(0, "CENCMB_QRY_GAS_GET_CMD");
            // The ResultSet stays open on stmtCmd and is read through getResultSet after this
            // method returns.
            vCmdResult.add(1, stmtCmd.executeQuery());
            vResultSetAux.add(0, vCmdResult);
            // Cogemos el vector de argumentos correspondiente
            // a la query: CENCMB_QRY_GAS_GET_NOMINATIONS_BY_AGRUP
            Vector vNominationArgs = (Vector) vArguments.get(1);
            // Nominations block: index 0 grouping id, 1 start, 2 end, both dates as 'YYYY-MM-DD'
            // text for TO_DATE.
            if (vNominationArgs.size() != 3) {
              throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
            }
            stmtNominations.setLong(1, new Double((String) vNominationArgs.get(0)).longValue());
            // Placeholders 2-3 take the start and 4-5 the end for the containment tests; 6 and 7
            // are start and end for the inside test.
            stmtNominations.setString(2, (String) vNominationArgs.get(1));
            stmtNominations.setString(3, (String) vNominationArgs.get(1));
            stmtNominations.setString(4, (String) vNominationArgs.get(2));
            stmtNominations.setString(5, (String) vNominationArgs.get(2));
            stmtNominations.setString(6, (String) vNominationArgs.get(1));
            stmtNominations.setString(7, (String) vNominationArgs.get(2));
            // Creamos el Vector de resultados para la consulta
            Vector vNominationsResult = new Vector(2);
            vNominationsResult.add(0, "CENCMB_QRY_GAS_GET_NOMINATIONS_BY_AGRUP");
            vNominationsResult.add(1, stmtNominations.executeQuery());
            vResultSetAux.add(1, vNominationsResult);
            // Cogemos el vector de argumentos correspondiente
            // a la query: CENCMB_QRY_GAS_GET_AGRUP_REPARTO
            Vector vRepartoArgs = (Vector) vArguments.get(2);
            if (vRepartoArgs.size() != 4) {
              throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
            }
            // Reparto block: 0 grouping, 1 supply unit, 2 start, 3 end; ids are parsed and
            // truncated as in the CMD block.
            stmtReparto.setLong(1, new Double((String) vRepartoArgs.get(0)).longValue());
            stmtReparto.setLong(2, new Double((String) vRepartoArgs.get(0)).longValue());
            stmtReparto.setLong(3, new Double((String) vRepartoArgs.get(1)).longValue());
            stmtReparto.setLong(4, new Double((String) vRepartoArgs.get(1)).longValue());
            // 5-6 start and 7-8 end for the containment tests, 9-10 start and end for the inside
            // test.
            stmtReparto.setString(5, (String) vRepartoArgs.get(2));
            stmtReparto.setString(6, (String) vRepartoArgs.get(2));
            stmtReparto.setString(7, (String) vRepartoArgs.get(3));
            stmtReparto.setString(8, (String) vRepartoArgs.get(3));
            stmtReparto.setString(9, (String) vRepartoArgs.get(2));
            stmtReparto.setString(10, (String) vRepartoArgs.get(3));
            // Creamos el Vector de resultados para la consulta
            Vector vRepartoResult = new Vector(2);
            vRepartoResult.add(0, "CENCMB_QRY_GAS_GET_AGRUP_REPARTO");
            vRepartoResult.add(1, stmtReparto.executeQuery());
            vResultSetAux.add(2, vRepartoResult);
            // Creamos el Vector de resultados para la consulta
            Vector vConsumeRealResult = new Vector(2);
            vConsumeRealResult.add(0, "CENCMB_QRY_GAS_GET_CONSUME_REAL");
            // Its six parameters were bound in prepare, so block 3 is not read here.
            vConsumeRealResult.add(1, stmtConsumeReal.executeQuery());
            vResultSetAux.add(3, vConsumeRealResult);
            // Cogemos el vector de argumentos correspondiente
            // a la query: CENCMB_QRY_GAS_GET_CDG
            Vector vCdgArgs = (Vector) vArguments.get(4);
            // CDG block: 0 grouping, 1 supply unit, 2 and 3 the inclusive FECHA_CDG bounds,
            // converted through DateConverse.
            if (vCdgArgs.size() != 4) {
              throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
            }
            stmtCdg.setLong(1, new Double((String) vCdgArgs.get(0)).longValue());
            stmtCdg.setLong(2, new Double((String) vCdgArgs.get(0)).longValue());
            stmtCdg.setLong(3, new Double((String) vCdgArgs.get(1)).longValue());
            stmtCdg.setLong(4, new Double((String) vCdgArgs.get(1)).longValue());
            stmtCdg.setDate(5, new java.sql.Date(DateConverse.stringToDate((String) vCdgArgs.get(2)).getTime()));
            stmtCdg.setDate(6, new java.sql.Date(DateConverse.stringToDate((String) vCdgArgs.get(3)).getTime()));
            // Creamos el Vector de resultados para la consulta
            Vector vCdgResult = new Vector(2);
            vCdgResult.add(0, "CENCMB_QRY_GAS_GET_CDG");
            vCdgResult.add(1, stmtCdg.executeQuery());
            vResultSetAux.add(4, vCdgResult);
            // Creamos el Vector de resultados para la consulta
            Vector vConsumeRealByCentralResult = new Vector(2);
            vConsumeRealByCentralResult.add(0, "CENCMB_QRY_GAS_GET_CONSUME_REAL_BY_CENTRAL");
            // Block 5 was likewise bound in prepare.
            vConsumeRealByCentralResult.add(1, stmtConsumeRealByCentral.executeQuery());
            vResultSetAux.add(5, vConsumeRealByCentralResult);
            // Cogemos el vector de argumentos correspondiente
            // a la query: CENCMB_QRY_GAS_GET_CMD_BY_CENTRAL
            Vector vCmdByCentralArgs = (Vector) vArguments.get(6);
            // Same layout and binding order as the CMD block, read from its own vector, so block 6
            // can carry ids or dates different from block 0.
            if (vCmdByCentralArgs.size() != 4) {
              throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
            }
            stmtCmdByCentral.setLong(1, new Double((String) vCmdByCentralArgs.get(0)).longValue());
            stmtCmdByCentral.setLong(2, new Double((String) vCmdByCentralArgs.get(0)).longValue());
            stmtCmdByCentral.setLong(3, new Double((String) vCmdByCentralArgs.get(1)).longValue());
            stmtCmdByCentral.setLong(4, new Double((String) vCmdByCentralArgs.get(1)).longValue());
            stmtCmdByCentral.setDate(5, new java.sql.Date(DateConverse.stringToDate((String) vCmdByCentralArgs.get(2)).getTime()));
            stmtCmdByCentral.setDate(6, new java.sql.Date(DateConverse.stringToDate((String) vCmdByCentralArgs.get(2)).getTime()));
            stmtCmdByCentral.setDate(7, new java.sql.Date(DateConverse.stringToDate((String) vCmdByCentralArgs.get(3)).getTime()));
            stmtCmdByCentral.setDate(8, new java.sql.Date(DateConverse.stringToDate((String) vCmdByCentralArgs.get(3)).getTime()));
            stmtCmdByCentral.setDate(9, new java.sql.Date(DateConverse.stringToDate((String) vCmdByCentralArgs.get(2)).getTime()));
            stmtCmdByCentral.setDate(10, new java.sql.Date(DateConverse.stringToDate((String) vCmdByCentralArgs.get(3)).getTime()));
            stmtCmdByCentral.setDate(11, new java.sql.Date(DateConverse.stringToDate((String) vCmdByCentralArgs.get(2)).getTime()));
            stmtCmdByCentral.setDate(12, new java.sql.Date(DateConverse.stringToDate((String) vCmdByCentralArgs.get(3)).getTime()));
            // Creamos el Vector de resultados para la consulta
            Vector vCmdByCentralResult = new Vector(2);
            vCmdByCentralResult.add(0, "CENCMB_QRY_GAS_GET_CMD_BY_CENTRAL");
            vCmdByCentralResult.add(1, stmtCmdByCentral.executeQuery());
            // Slot 6 must match the index getResultSet and getMaxNumberOfRecords use for this
            // query name.
            vResultSetAux.add(6, vCmdByCentralResult);
            // Guardamos los resultados correctos
            vResultSet = vResultSetAux;
            // Hemos ejecutado correctamente las consultas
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
