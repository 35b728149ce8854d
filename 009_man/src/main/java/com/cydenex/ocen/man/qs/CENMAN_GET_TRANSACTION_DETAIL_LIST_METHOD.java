/*
 * Runs one filtered, read-only SQL query through the IExecutorMethod lifecycle and hands back its
 * open ResultSet. init stores the method name, the upper-cased language and the argument blocks.
 * execute then calls prepare, which takes a pooled connection unless setConnection supplied one
 * and builds the statement, and then executeQuerys, which binds 43 String arguments and runs the
 * query. The result is kept as a name/ResultSet pair and read through getResults or getResultSet.
 * The statement, connection, arguments and strError are instance state shared by these steps, so
 * closeStatements belongs after the results are read, to close the statement and give back a
 * pooled connection.
 */
package com.cydenex.ocen.man.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.DateConverse;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENMAN_GET_TRANSACTION_DETAIL_LIST_METHOD implements IExecutorMethod  {

    /**
     * Collects error text for the last open, close or statement-close attempt; each of those
     * methods resets it to empty before appending, and prepare and closeStatements throw it as an
     * SQLException message.
     */
    private String strError = null;

    private String strMethodName = null;
    /**
     * Element 0 must itself be a Vector of 43 Strings, one per placeholder of the query, in
     * placeholder order.
     */
    private Vector vArguments = null;
    /**
     * Result of the last successful run: a Vector whose only element is a two-item Vector of the
     * query name and its open ResultSet; null until a run succeeds.
     */
    private Vector vResultSet = null;
    /**
     * When true the connection belongs to the caller, so openConnections and closeConnections
     * neither take it from nor return it to the pool.
     */
    private boolean bSetConnection = false;
    private String strLanguageUser = null;

    /**
     * statements
     */

    private PreparedStatement psTransactionDetail = null;

    /**
     * Pool singleton, fetched once at construction and used for every lease and release.
     */
    private Pool refPool = null;
    /**
     * Either a pooled connection or the caller's, depending on bSetConnection.
     */
    private Connection conndbcenman = null;

    // -------------
    // CONSTRUCTOR
    // -------------
    public CENMAN_GET_TRANSACTION_DETAIL_LIST_METHOD() {
        refPool = Pool.getInstance();

    }

    /**
     * Only stores state; nothing touches the database until execute. The language is upper-cased,
     * e.g. "es" becomes "ES", before it is put into the SQL, and a null language fails here. The
     * user, profile and country arguments are not kept.
     */
    @Override
    public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {
        strMethodName = strMethod;
        strLanguageUser = strLanguage.toUpperCase();
        vArguments = vArgumentValues;
    }

    @Override
    public void setConnection(Connection conn) {
        // A null connection is ignored. While bSetConnection is still false, closeConnections
        // first hands back any pooled connection held; once the flag is set, later calls just
        // replace the field.
        if (conn != null) {
            closeConnections();
            conndbcenman = conn;
            bSetConnection = true;
        }
    }

    @Override
    public Vector getMaxNumberOfRecords() {
        Vector vMaxNumberOfRecords = new Vector(1);

        // A single zero, matching setMaxRows(0) in prepare, where JDBC reads zero as no row limit.
        vMaxNumberOfRecords.add(0, new Integer(0));

        return vMaxNumberOfRecords;
    }

    @Override
    public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {

        // The name must match exactly the one stored by executeQuerys, spelled TRANSACCION rather
        // than the class name's TRANSACTION. It reads vResultSet, so a run must have succeeded
        // first.
        if (strQueryName.equals("CENMAN_GET_TRANSACCION_DETAIL_LIST_QUERY")) {
            return (ResultSet) ((Vector) vResultSet.get(0)).get(1);
        }

        // Any other name raises error 13.
        throw new NameNotFoundException(13L, strQueryName);
    }

    @Override
    public boolean execute() throws GcqsQuerySystemException {
        return execute(ResultSet.TYPE_FORWARD_ONLY);
    }

    @Override
    public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
        try {
            // Reuses the method name and arguments given to init; the browse mode becomes the
            // ResultSet type of the prepared statement.
            prepare(nBrowseMode);
            return executeQuerys();
        } catch (GcqsQuerySystemException ex) {
            throw ex;
        } catch (SQLException ex) {
            // SQL failures from prepare surface as error -1 carrying the driver's text.
            throw new GcqsQuerySystemException(-1L, ex.toString());
        }
    }

    @Override
    public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
        return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
    }

    @Override
    public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
        try {
            // Closing first releases the previous statement, which under JDBC also closes the
            // ResultSet from the earlier run, and returns a pooled connection, so prepare leases a
            // fresh one.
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

    @Override
    public Vector getResults() {
        return vResultSet;
    }

    @Override
    public void closeStatements() throws SQLException {
        strError = new String();
        boolean bError = false;
        try {
            if (psTransactionDetail != null) {
                psTransactionDetail.close();
            }
        } catch (SQLException sqlex) {
            strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        // Nulled even when close failed, so the next prepare always builds a new statement.
        psTransactionDetail = null;
        // Also hands back a pooled connection; a failure in either step is reported as one
        // SQLException.
        if (bError || !closeConnections()) {
            throw new SQLException(strError);
        }
    }

    /**
     * Must run before executeQuerys, which binds to the statement this leaves in
     * psTransactionDetail.
     */
    private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {

        // Verify if there are no incompatibility beetween blocks of arguments and querys
        if (vArguments.size() != 1) {
            // There is one query, so exactly one argument block is accepted; anything else is
            // error 6, raised before any connection is taken.
            throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
        }

        // Without a connection this throws SQLException with the pool's message, which execute
        // turns into error -1.
        if (!openConnections()) {
            throw new SQLException(strError);
        }

        // ---------------------------
        // CENMAN_GET_TRANSACCION_DETAIL_LIST_QUERY
        // ---------------------------
        String sQuery
                = "SELECT ID_MOVIMIENTO,"
                + "   (SELECT DESCRIPCION FROM CENMAN_TIPO_TRANSAC_ALMACEN WHERE CODIGO = COD_TIPO_MOV) AS DES_TIPO_TRANS,"
                + "   CODIGO,"
                + "   num_linea,"
                + "   ID_LINEA_TRANSACCION,"
                + "   CENMAN_REPUESTO.ID_RPTO,"
                + "   CENMAN_LINEAS_TRANSACCION.COD_RPTO,"
                + "   CENMAN_REPUESTO.COD_BARRAS,"
                + "   DES_RPTO,"
                + "   COD_UBIC_ORIGEN,"
                + "   (SELECT DES_UBICACION FROM CENMAN_UBICACION_ALMACEN WHERE COD_UBICACION = COD_UBIC_ORIGEN AND COD_ALMACEN = COD_ALM_ORIGEN) AS DES_UBIC_ORIGEN,"
                + "   ESTADO_STOCK_ORIGEN,"
                + "   CENBDT_TRASLATE_VIEWID('M2P', 'DES', ESTADO_STOCK_ORIGEN, 'LAN_i18N') AS DES_ESTADO_ORI,"
                + "   ESTADO_STOCK_DESTINO,"
                + "   CENBDT_TRASLATE_VIEWID('M2P', 'DES', ESTADO_STOCK_DESTINO, 'LAN_i18N') AS DES_ESTADO_DEST,"
                + "   COD_UBIC_DESTINO,"
                + "   (SELECT DES_UBICACION FROM CENMAN_UBICACION_ALMACEN WHERE COD_UBICACION = COD_UBIC_DESTINO AND COD_ALMACEN = COD_ALM_DESTINO) AS DES_UBIC_DEST,"
                + "   (SELECT STOCK FROM CENMAN_UBICACION_RPTO_ALMACEN WHERE CENMAN_UBICACION_RPTO_ALMACEN.COD_RPTO = CENMAN_LINEAS_TRANSACCION.COD_RPTO"
                + "    AND COD_ALMACEN = COD_ALM_ORIGEN AND COD_UBICACION = COD_UBIC_ORIGEN"
                + "    AND COD_ESTADO = ESTADO_STOCK_ORIGEN) STOCK,"
                + "   CANTIDAD_DISP,"
                + "   CANTIDAD,"
                + "   ( SELECT DESCRIPCION FROM CENMAN_UNIDADES_MEDIDA WHERE CODIGO = U_MEDIDA) AS DES_UNIDAD_MEDIDA ,"
                + "   ( SELECT DESCRIPCION FROM CENMAN_UNIDADES_MEDIDA WHERE CODIGO = COD_UN_COMPRA) AS DES_UNIDAD_COMPRA ,"
                + "   imp_unitario_linea AS IMP_UNITARIO,"
                + "   IMPORTE_LINEA,"
                + "   LUGAR,"
                + "   FECHA,"
                + "   CENMAN_LINEAS_TRANSACCION.OBSERVACIONES,"
                + "   (SELECT DESCRIPCION FROM CENBDT_V_MAN_ZONA_ALMACEN WHERE CODIGO = COD_ZONA_ALMACEN)AS DES_ZONA_ALMACEN,"
                + "   COD_ZONA_ALMACEN,"
                + "   COD_ALM_ORIGEN,"
                + "   (SELECT DESCRIPCION FROM CENMAN_ALMACEN WHERE CODIGO = COD_ALM_ORIGEN) AS DES_ALM_ORIGEN,"
                + "   COD_ALM_DESTINO,"
                + "   (SELECT DESCRIPCION FROM CENMAN_ALMACEN WHERE CODIGO = COD_ALM_DESTINO) AS DES_ALM_DESTINO"
                + "   FROM"
                + "    CENMAN_RPTO_MOVIMIENTOS RPTO_MOV,"
                + "    CENMAN_EM_ORDEN_TRABAJO, CENMAN_LINEAS_TRANSACCION, CENMAN_REPUESTO"
                + "   WHERE"
                + "   (0 = ? OR RPTO_MOV.COD_TIPO_MOV=? OR"
                + "    RPTO_MOV.COD_TIPO_MOV=? OR"
                + "    RPTO_MOV.COD_TIPO_MOV=? OR"
                + "    RPTO_MOV.COD_TIPO_MOV=? OR"
                + "    RPTO_MOV.COD_TIPO_MOV=? )"
                + "   AND (0 = ? OR ( ( TO_DATE ( TO_CHAR ( RPTO_MOV.FEC_MOVIMIENTO , 'DD-MM-YYYY' ) , 'DD-MM-YYYY' ) )"
                + "    BETWEEN ? AND ? ) )"
                + "   AND (0 = ? OR RPTO_MOV.codigo = ? )"
                + "   AND (0 = ? OR RPTO_MOV.ESTADO = ? )"
                + "   AND (0 = ? OR CENMAN_LINEAS_TRANSACCION.COD_RPTO = ? )"
                + "   AND (RPTO_MOV.ID_MOVIMIENTO = CENMAN_LINEAS_TRANSACCION.ID_RPTO_MOVIMIENTOS (+))"
                + "   AND (0 = ? OR CENMAN_REPUESTO.COD_BARRAS = ? )"
                + "   AND (CENMAN_LINEAS_TRANSACCION.COD_RPTO = CENMAN_REPUESTO.COD_RPTO (+) )"
                + "   AND (0 = ? OR RPTO_MOV.ORDEN_CONTROL = ? )"
                + "   AND (0 = ? OR RPTO_MOV.COD_ALM_ORIGEN = ? )"
                + "   AND (0 = ? OR RPTO_MOV.COD_ALM_DESTINO = ? )"
                + "   AND (0 = ? OR RPTO_MOV.ANO = ? )"
                + "   AND (0 = ? OR RPTO_MOV.PERIODO = ? )"
                + "   AND (0 = ? OR RPTO_MOV.COD_RESERVA = ? )"
                + "   AND (0 = ? OR CENMAN_EM_ORDEN_TRABAJO.NUM_OT = ? )"
                + "   AND (CENMAN_EM_ORDEN_TRABAJO.ID_OT (+) = RPTO_MOV.ID_OT)"
                + "   AND (0 = ? OR RPTO_MOV.COD_RECEPCION = ? )"
                + "   AND (0 = ? OR RPTO_MOV.COD_SALIDA = ? )"
                + "   AND (0 = ? OR RPTO_MOV.COD_PEDIDO= ? )"
                + "   AND (0 = ? OR RPTO_MOV.COD_PROVEEDOR = ? )"
                + "   AND (0 = ? OR RPTO_MOV.COD_REQUERIMIENTO = ? )"
                + "   AND (0 = ? OR RPTO_MOV.COD_DEVOLUCION = ? )";

        // Every 'LAN_i18N' literal, the last argument of CENBDT_TRASLATE_VIEWID for the two
        // stock-state descriptions, becomes the user's language, e.g. 'ES'.
        sQuery = replaceLanguage(sQuery, "LAN_i18N", strLanguageUser);

        // Each filter reads "0 = ? OR condition": the first placeholder is a numeric switch, so 0
        // disables the filter and any other value applies the condition on the next placeholder.
        // The move-type filter has one switch and five alternative codes; the date filter has a
        // switch and a from/to pair. The (+) outer joins keep movements lacking lines, parts or
        // work orders, but an enabled filter on an outer-joined column drops rows where that
        // column is null.
        psTransactionDetail = conndbcenman.prepareStatement(sQuery, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
        // Zero means no row limit in JDBC.
        psTransactionDetail.setMaxRows(0);
    }

    /**
     * Replaces oldPattern for newPattern in any place in input stream
     *
     * @param aInput
     * @param aOldPattern
     * @param aNewPattern
     * @return
     */
    public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern) {

        // An empty pattern returns the input unchanged; otherwise indexOf("") would match at
        // startIdx on every pass and, since startIdx would never advance, the loop would not end.
        if (aOldPattern.equals("")) {
            return aInput;
        }

        StringBuffer result = new StringBuffer();

        int idxOld = 0;
        int startIdx = 0;
        // Scans left to right for non-overlapping matches, copying the text before each match and
        // then the replacement; e.g. "x LAN_i18N y" with "ES" yields "x ES y".
        while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {
            result.append(aInput.substring(startIdx, idxOld));
            result.append(aNewPattern);

            startIdx = idxOld + aOldPattern.length();
        }
        // Appends the tail after the last match, or the whole input when nothing matched.
        result.append(aInput.substring(startIdx));

        return result.toString();
    }

    /**
     * Opens the database connections
     *
     * @return boolean true -> success, false -> failed
     */
    private boolean openConnections() {
        boolean bOk = true;
        strError = new String();

        // A caller's connection is used as is; otherwise one is leased only when none is held, so
        // repeated prepares reuse it.
        if (!bSetConnection) {
            try {

                if (conndbcenman == null) {
                    // The pool name and class name passed here are the same pair closeConnections
                    // passes when freeing it.
                    conndbcenman = refPool.getConnection("dbcenman",
                            "CENMAN_GET_TRANSACTION_DETAIL_LIST_METHOD");
                }

            } catch (Exception excp) {
                // Failure is returned as false with the message in strError; prepare turns it into
                // an exception.
                strError += "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
        }

        return bOk;
    }

    /**
     * Closes the database connections.
     *
     * @return boolean true -> success, false -> failed
     */
    private boolean closeConnections() {
        boolean bOk = true;
        strError = new String();

        if (!bSetConnection) {
            try {

                if (conndbcenman != null) {
                    refPool.freeConnection("dbcenman",
                            "CENMAN_GET_TRANSACTION_DETAIL_LIST_METHOD",
                            conndbcenman);
                }

            } catch (Exception excp) {
                strError += "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }

            // Cleared even if freeing failed, so the next open leases a new connection.
            conndbcenman = null;

        }

        return bOk;
    }

    /**
     * Executes all the querys in the method.
     *
     * @throws GcqsQuerySystemException.
     * @return boolean true -> success, throws exception -> failed
     */
    private boolean executeQuerys() throws GcqsQuerySystemException {
        try {
            Vector vResultSetAux = new Vector(1);
            Vector vQueryArgument = (Vector) vArguments.get(0);

            // One entry per placeholder; the count is checked before any binding and a mismatch is
            // error 1.
            if (vQueryArgument.size() != 43) {
                throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
            }

            // Switches and numeric values arrive as Strings and go through Double, so "2.7" binds
            // 2 and "1e3" binds 1000; a non-numeric or null entry throws, which the final catch
            // reports as error -2.
            psTransactionDetail.setLong(1, new Double((String) vQueryArgument.get(0)).longValue());
            // Entries 1 to 5 are the five alternative move-type codes, compared only when entry 0
            // is non-zero.
            psTransactionDetail.setString(2, (String) vQueryArgument.get(1));
            psTransactionDetail.setString(3, (String) vQueryArgument.get(2));
            psTransactionDetail.setString(4, (String) vQueryArgument.get(3));
            psTransactionDetail.setString(5, (String) vQueryArgument.get(4));
            psTransactionDetail.setString(6, (String) vQueryArgument.get(5));
            psTransactionDetail.setLong(7, new Double((String) vQueryArgument.get(6)).longValue());
            // Both dates are parsed even when the date switch in entry 6 is 0, so entries 7 and 8
            // must always hold text DateConverse accepts. In the SQL the movement date goes
            // through TO_CHAR and TO_DATE, so its time of day plays no part in the BETWEEN.
            psTransactionDetail.setDate(8, new java.sql.Date(DateConverse.stringToDate((String) vQueryArgument.get(7)).getTime()));
            psTransactionDetail.setDate(9, new java.sql.Date(DateConverse.stringToDate((String) vQueryArgument.get(8)).getTime()));
            psTransactionDetail.setLong(10, new Double((String) vQueryArgument.get(9)).longValue());
            psTransactionDetail.setString(11, (String) vQueryArgument.get(10));
            psTransactionDetail.setLong(12, new Double((String) vQueryArgument.get(11)).longValue());
            psTransactionDetail.setString(13, (String) vQueryArgument.get(12));
            psTransactionDetail.setLong(14, new Double((String) vQueryArgument.get(13)).longValue());
            psTransactionDetail.setString(15, (String) vQueryArgument.get(14));
            psTransactionDetail.setLong(16, new Double((String) vQueryArgument.get(15)).longValue());
            psTransactionDetail.setString(17, (String) vQueryArgument.get(16));
            psTransactionDetail.setLong(18, new Double((String) vQueryArgument.get(17)).longValue());
            psTransactionDetail.setString(19, (String) vQueryArgument.get(18));
            psTransactionDetail.setLong(20, new Double((String) vQueryArgument.get(19)).longValue());
            psTransactionDetail.setString(21, (String) vQueryArgument.get(20));
            psTransactionDetail.setLong(22, new Double((String) vQueryArgument.get(21)).longValue());
            psTransactionDetail.setString(23, (String) vQueryArgument.get(22));
            psTransactionDetail.setLong(24, new Double((String) vQueryArgument.get(23)).longValue());
            // Year and period (placeholders 25 and 27), work-order number (31) and supplier (39)
            // are bound as numbers; the other filter values are bound as Strings.
            psTransactionDetail.setLong(25, new Double((String) vQueryArgument.get(24)).longValue());
            psTransactionDetail.setLong(26, new Double((String) vQueryArgument.get(25)).longValue());
            psTransactionDetail.setLong(27, new Double((String) vQueryArgument.get(26)).longValue());
            psTransactionDetail.setLong(28, new Double((String) vQueryArgument.get(27)).longValue());
            psTransactionDetail.setString(29, (String) vQueryArgument.get(28));
            psTransactionDetail.setLong(30, new Double((String) vQueryArgument.get(29)).longValue());
            psTransactionDetail.setLong(31, new Double((String) vQueryArgument.get(30)).longValue());
            psTransactionDetail.setLong(32, new Double((String) vQueryArgument.get(31)).longValue());
            psTransactionDetail.setString(33, (String) vQueryArgument.get(32));
            psTransactionDetail.setLong(34, new Double((String) vQueryArgument.get(33)).longValue());
            psTransactionDetail.setString(35, (String) vQueryArgument.get(34));
            psTransactionDetail.setLong(36, new Double((String) vQueryArgument.get(35)).longValue());
            psTransactionDetail.setString(37, (String) vQueryArgument.get(36));
            psTransactionDetail.setLong(38, new Double((String) vQueryArgument.get(37)).longValue());
            psTransactionDetail.setLong(39, new Double((String) vQueryArgument.get(38)).longValue());
            psTransactionDetail.setLong(40, new Double((String) vQueryArgument.get(39)).longValue());
            psTransactionDetail.setString(41, (String) vQueryArgument.get(40));
            psTransactionDetail.setLong(42, new Double((String) vQueryArgument.get(41)).longValue());
            psTransactionDetail.setString(43, (String) vQueryArgument.get(42));

            Vector vResultSetQuery = new Vector(2);
            vResultSetQuery.add(0, "CENMAN_GET_TRANSACCION_DETAIL_LIST_QUERY");
            // The statement stays open because the ResultSet depends on it; closeStatements later
            // releases both.
            vResultSetQuery.add(1, psTransactionDetail.executeQuery());

            vResultSetAux.add(0, vResultSetQuery);

            // Replaced only after success, so a failed run leaves any earlier result in place.
            vResultSet = vResultSetAux;
            return true;

        } catch (SQLException sqlex) {
            // Driver errors while binding or executing become error -1.
            throw new GcqsQuerySystemException(-1L, sqlex.toString());
        } catch (GcqsQuerySystemException ex) {
            throw ex;
        } catch (Exception ex) {
            // Anything else, such as a bad number, a failed cast or an unparseable date, becomes
            // error -2.
            throw new GcqsQuerySystemException(-2L, ex.toString());
        }
    }

}
