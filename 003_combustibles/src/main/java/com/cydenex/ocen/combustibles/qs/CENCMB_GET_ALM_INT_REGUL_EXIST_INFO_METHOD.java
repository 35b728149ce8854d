/*
 * Runs one fixed read-only SQL query on the dbcencom connection and returns its ResultSet under
 * the name CENCMB_GET_ALM_INT_REGUL_EXIST_INFO_QUERY. A caller calls init, or the execute overload
 * that takes arguments, then execute, then getResultSet or getResults, and finally
 * closeStatements. prepare checks that there is one argument block of 11 values, fills the SQL
 * template, prepares the statement and binds the codes. executeQuerys then runs the statement. The
 * connection is borrowed from the pool unless setConnection supplied one, and in that case this
 * class never returns it to the pool.
 */
package com.cydenex.ocen.combustibles.qs;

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

public class CENCMB_GET_ALM_INT_REGUL_EXIST_INFO_METHOD implements IExecutorMethod {
    private String strError;
    private String strMethodName;
    private Vector vArguments;
    private Vector vResultSet;
    /**
     * True once setConnection has supplied an outside connection; while it is true,
     * openConnections and closeConnections leave conndbcencom alone, so the caller keeps ownership
     * of it.
     */
    private boolean bSetConnection;
    private PreparedStatement ps0;
    private Pool refPool;
    /**
     * Used by prepare; it stays null until openConnections borrows a connection from the pool or
     * setConnection assigns one.
     */
    private Connection conndbcencom;

    public CENCMB_GET_ALM_INT_REGUL_EXIST_INFO_METHOD() {
        strError = null;
        strMethodName = null;
        vArguments = null;
        vResultSet = null;
        bSetConnection = false;
        ps0 = null;
        refPool = Pool.getInstance();
        conndbcencom = null;
    }

    public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName,
            long lProfileId, String strLanguage, String strCountry) {
        strMethodName = strMethod;
        vArguments = vArgumentValues;
    }

    /**
     * A null argument is ignored, so the pool stays in use. Otherwise any pooled connection is
     * freed first, while bSetConnection is still false, and then the outside connection replaces
     * it.
     */
    public void setConnection(Connection conn) {
        if (conn != null) {
            closeConnections();
            conndbcencom = conn;
            bSetConnection = true;
        }
    }

    /**
     * Reports a limit of 0 for the single query, the same value passed to setMaxRows, where 0
     * means no row limit in JDBC.
     */
    public Vector getMaxNumberOfRecords() {
        Vector vMaxNumberOfRecords = new Vector(1);
        vMaxNumberOfRecords.add(0, new Integer(0));
        return vMaxNumberOfRecords;
    }

    /**
     * Needs a prior successful execute. vResultSet holds one entry, a pair of query name and open
     * ResultSet, so element 1 of entry 0 is returned. Any other name throws code 13.
     */
    public ResultSet getResultSet(String strQueryName)
            throws NameNotFoundException {
        if (strQueryName.equals("CENCMB_GET_ALM_INT_REGUL_EXIST_INFO_QUERY")) {
            return (ResultSet) ((Vector) vResultSet.get(0)).get(1);
        } else {
            throw new NameNotFoundException(13L, strQueryName);
        }
    }

    public boolean execute() throws GcqsQuerySystemException {
        // 1003 = ResultSet.TYPE_FORWARD_ONLY
        return execute(1003);
    }

    /**
     * Prepares and runs the query with the arguments given to init and does not close an earlier
     * statement first. SQL errors become code -1, and query-system errors pass through unchanged.
     */
    public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
        try {
            prepare(nBrowseMode);
            return executeQuerys();
        } catch (GcqsQuerySystemException ex) {
            throw ex;
        } catch (SQLException ex) {
            throw new GcqsQuerySystemException(-1L, ex.toString());
        }
    }

    public boolean execute(String strMethod, Vector vArgumentsParam)
            throws GcqsQuerySystemException {
        return execute(strMethod, vArgumentsParam, 1003);
    }

    /**
     * Closes the previous statement and releases a pooled connection before taking the new
     * arguments, so each run starts fresh; prepare then borrows a connection again.
     */
    public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode)
            throws GcqsQuerySystemException {
        try {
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

    public Vector getResults() {
        return vResultSet;
    }

    /**
     * Closing the statement also closes any ResultSet it returned, so callers must finish reading
     * first. Both the close and the connection release are attempted, and an SQLException follows
     * if either fails.
     */
    public void closeStatements() throws SQLException {
        strError = new String();
        boolean bError = false;
        try {
            if (ps0 != null)
                ps0.close();
        } catch (SQLException sqlex) {
            strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State="
                    + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        // Cleared even when close failed, so a later call does not try to close the same statement
        // again.
        ps0 = null;
        if ((bError) || (!closeConnections())) {
            throw new SQLException(strError);
        }
    }

    private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
        // Only one block is accepted because this method runs a single query; any other count
        // fails with code 6.
        if (vArguments.size() != 1) {
            throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
        }

        if (!openConnections()) {
            throw new SQLException(strError);
        }

        Vector vQueryArgument = (Vector) vArguments.get(0);

        // Indexes 0 to 6 and 8 to 10 must be strings and index 7 a String array. Their order in
        // the block differs from the order of the marks in the SQL.
        if (vQueryArgument.size() != 11) {
            throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
        }

        // Set to true only just before the one array cast, so the final catch can report 11 for an
        // expected array or 12 for an expected string.
        boolean bArrayExpected = false;
        try {
            // The text has 17 ? marks, and the setArgument calls fill slots 0 to 16 in the order
            // the marks appear.
            PatternTemplateSQL ptSQL0 = new PatternTemplateSQL(
                    "SELECT   \t US.N_UNIDAD_SUMIN,   \t US.COD_ESTADO,   \t VCUS.N_MARCOS_ENTREGA,   \t US.COD_UD_SUMIN || ' ' || US.NOM_UD_SUMIN AS NOM_US,    \t VCUS.COMPRAS_PERIODO_EXIST AS CANT_CIERRE,   \t VCUS.COSTE_ESTIMADO_PER AS VALORACION_CIERRE,   \t PPR.VALOR_ESTIM AS PRECIO_CIERRE   FROM    (SELECT DISTINCT VCUS.COMPRAS_PERIODO_EXIST, VCUS.COSTE_ESTIMADO_PER, VCUS.N_UNIDAD_SUMIN , VCUS.N_MARCOS_ENTREGA   \t FROM   \t\t CENCMB_RATIOS_CONSUMO RATIO,   \t\t CENCMB_VALOR_COMPRA_US VCUS   \t WHERE   \t \t RATIO.COD_EMPRESA = ?   \t\t AND RATIO.FEC_RATIO = ?   \t\t AND RATIO.COD_TIPO_RATIO = ?   \t\t AND VCUS.N_RATIOS_CONSUMO = RATIO.N_RATIOS_CONSUMO   \t\t AND VCUS.COD_ALMACEN in ( ? ) ) VCUS,   \tCENCMB_UNIDAD_SUMIN US,   \tCENCMB_MARCOS_ENTREGA ME,   \tCENCMB_PREVIS_PAGO PP,   \tCENCMB_PREVPAGO_REPARTO PPR   WHERE   \tUS.N_UNIDAD_SUMIN = VCUS.N_UNIDAD_SUMIN   \tAND US.COD_TIPO_COMBUSTIBLE = ?   \tAND (? = 0 OR US.COD_SUBTIPO_COMBUSTIBLE = ? )   \tAND (? = 0 OR US.N_COMBUSTIBLE = ? )   \tAND ME.N_UNIDAD_SUMIN = US.N_UNIDAD_SUMIN   \tAND ME.COD_TIPO_MARCO = ?   \tAND ME.COD_ALMACEN_ENTREGAS in ( ? )   \tAND (US.COD_ESTADO = ?   \t OR (US.COD_ESTADO IN (? )   \t\t AND EXISTS (SELECT ENT.FECHA_RECALCULO   \t\t FROM CENCMB_ENTREGAS ENT   \t\t\t\t\t WHERE TRUNC(ENT.FECHA_RECALCULO,'MM') > ?   \t\t\t\t\t AND ENT.N_UNIDAD_SUMIN = US.N_UNIDAD_SUMIN   \t\t\t\t\t\t AND ENT.N_MARCOS_ENTREGA = ME.N_MARCOS_ENTREGA   \t\t\t\t\t\t AND ENT.COD_REFERENCIA = ? )))   \tAND PP.N_UNIDAD_SUMIN = US.N_UNIDAD_SUMIN   \tAND PPR.N_PREVIS_PAGO = PP.N_PREVIS_PAGO   \tAND PPR.COD_ALMACEN in (? )   \tAND PPR.MES = ?");

            // Codes and numbers go into the text as "?" and are bound in the order of their marks once the
            // statement is prepared; the quoted values (type 0), the state array and the dates, their quotes doubled, stay in the text.
            Vector vBindValues = new Vector();
            bArrayExpected = false;
            // Slot 0 is the company code compared with RATIO.COD_EMPRESA, taken from value 0.
            ptSQL0.setArgument(0, "?", 1);
            vBindValues.add((String) vQueryArgument.get(0));
            bArrayExpected = false;
            // Value 10 is a date in YYYY-MM-DD form. It fills slot 1 (ratio date), slot 13
            // (compared with the month of the recalculation date) and slot 16 (payment month).
            ptSQL0.setArgument(1,
                    new StringBuilder().append("TO_DATE('").append(((String) vQueryArgument.get(10)).replace("'", "''")).append("', 'YYYY-MM-DD')")
                            .toString(), 1);
            bArrayExpected = false;
            ptSQL0.setArgument(2, (String) vQueryArgument.get(1), 0);
            bArrayExpected = false;
            // Value 9 is used three times as a one-element IN list: slot 3 for the purchase-value
            // warehouse, slot 10 for the delivery-frame warehouse and slot 15 for the
            // payment-split warehouse.
            ptSQL0.setArgument(3, "?", 1);
            vBindValues.add((String) vQueryArgument.get(9));
            bArrayExpected = false;
            ptSQL0.setArgument(4, "?", 1);
            vBindValues.add((String) vQueryArgument.get(2));
            bArrayExpected = false;
            // Value 3 fills both marks of (? = 0 OR US.COD_SUBTIPO_COMBUSTIBLE = ?). Passing 0
            // makes the first test true, so no subtype filter applies; any other value keeps only
            // that subtype. Value 4 does the same for the fuel number in slots 7 and 8.
            ptSQL0.setArgument(5, "?", 1);
            vBindValues.add((String) vQueryArgument.get(3));
            bArrayExpected = false;
            ptSQL0.setArgument(6, "?", 1);
            vBindValues.add((String) vQueryArgument.get(3));
            bArrayExpected = false;
            ptSQL0.setArgument(7, "?", 1);
            vBindValues.add((String) vQueryArgument.get(4));
            bArrayExpected = false;
            ptSQL0.setArgument(8, "?", 1);
            vBindValues.add((String) vQueryArgument.get(4));
            bArrayExpected = false;
            ptSQL0.setArgument(9, (String) vQueryArgument.get(5), 0);
            bArrayExpected = false;
            ptSQL0.setArgument(10, "?", 1);
            vBindValues.add((String) vQueryArgument.get(9));
            bArrayExpected = false;
            // A row in the single state from value 6 always qualifies. A row in one of the states
            // in value 7 qualifies only if a delivery with reference value 8 was recalculated in a
            // month after the date in value 10.
            ptSQL0.setArgument(11, (String) vQueryArgument.get(6), 0);
            bArrayExpected = true;
            // An empty array would leave the IN list empty, so it is rejected with code 19 before
            // it reaches the text.
            if (((String[]) (String[]) vQueryArgument.get(7)).length == 0) {
                throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
            }
            ptSQL0.setArgumentArray(12, (String[]) (String[]) vQueryArgument.get(7), 0);
            bArrayExpected = false;
            ptSQL0.setArgument(13,
                    new StringBuilder().append("TO_DATE('").append(((String) vQueryArgument.get(10)).replace("'", "''")).append("', 'YYYY-MM-DD')")
                            .toString(), 1);
            bArrayExpected = false;
            ptSQL0.setArgument(14, (String) vQueryArgument.get(8), 0);
            bArrayExpected = false;
            ptSQL0.setArgument(15, "?", 1);
            vBindValues.add((String) vQueryArgument.get(9));
            bArrayExpected = false;
            ptSQL0.setArgument(16,
                    new StringBuilder().append("TO_DATE('").append(((String) vQueryArgument.get(10)).replace("'", "''")).append("', 'YYYY-MM-DD')")
                            .toString(), 1);
            try {
                // The finished text keeps only the nine ? marks added for bind values, so
                // parameter i+1 takes vBindValues entry i. In order these are values 0, 9, 2, 3,
                // 3, 4, 4, 9 and 9.
                ps0 = conndbcencom.prepareStatement(ptSQL0.getCompleteForm());
                for (int i = 0; i < vBindValues.size(); i++) {
                    ps0.setString(i + 1, (String) vBindValues.get(i));
                }
                ps0.setMaxRows(0);
            } catch (NotEnoughArgumentsException neaex) {
                throw new SQLException(neaex.toString());
            }
        } catch (ClassCastException ex) {
            throw new GcqsQuerySystemException(bArrayExpected ? 11L : 12L, bArrayExpected ? "An array value was expected"
                    : "A primitive value was expected");
        }
    }

    /**
     * With an outside connection this does nothing and returns true. Otherwise it borrows from the
     * pool only when no connection is held, so repeated calls reuse the same one.
     */
    private boolean openConnections() {
        boolean bOk = true;
        strError = new String();
        if (!bSetConnection) {
            try {
                if (conndbcencom == null) {
                    conndbcencom = refPool.getConnection("dbcencom",
                            "CENCMB_GET_ALM_INT_REGUL_EXIST_INFO_METHOD");
                }
            } catch (Exception excp) {
                strError += "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
        }
        return bOk;
    }

    /**
     * Only a pooled connection is returned and cleared; an outside connection is kept. Returns
     * false with the pool's message in strError if the release fails.
     */
    private boolean closeConnections() {
        boolean bOk = true;
        strError = new String();
        if (!bSetConnection) {
            try {
                if (conndbcencom != null) {
                    refPool.freeConnection("dbcencom", "CENCMB_GET_ALM_INT_REGUL_EXIST_INFO_METHOD",
                            conndbcencom);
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
     * Stores a one-entry vector holding the query name and the still-open ResultSet, the layout
     * getResultSet reads. vResultSet is replaced only on success; SQL failures map to -1 and
     * anything else to -2.
     */
    private boolean executeQuerys() throws GcqsQuerySystemException {
        try {
            Vector vResultSetAux = new Vector(1);
            Vector vResultSetQuery = new Vector(2);
            vResultSetQuery.add(0, "CENCMB_GET_ALM_INT_REGUL_EXIST_INFO_QUERY");
            vResultSetQuery.add(1, ps0.executeQuery());
            vResultSetAux.add(0, vResultSetQuery);
            vResultSet = vResultSetAux;
            return true;
        } catch (SQLException sqlex) {
            throw new GcqsQuerySystemException(-1L, sqlex.toString());
        } catch (Exception ex) {
            throw new GcqsQuerySystemException(-2L, ex.toString());
        }
    }
}
