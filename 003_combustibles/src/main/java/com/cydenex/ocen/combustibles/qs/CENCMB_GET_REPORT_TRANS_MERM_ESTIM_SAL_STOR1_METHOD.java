/*
 * Runs one fixed Oracle-style report query and hands its open result set to the caller through the
 * IExecutorMethod contract. For each storage location, fuel type, fuel subtype and month, the
 * query sums two amounts: prefactura amounts, and the amounts of deviation groups linked to
 * prefacturas or invoices. The eight caller arguments are copied into seventeen placeholders of
 * that query. A call to execute goes through prepare, which checks the arguments, gets a
 * connection and builds the statement, and then through executeQuerys, which runs it and stores
 * the result. closeStatements closes the statement and gives back a pooled connection, unless the
 * caller supplied one through setConnection.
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

public class CENCMB_GET_REPORT_TRANS_MERM_ESTIM_SAL_STOR1_METHOD implements IExecutorMethod {

    /**
     * Holds the text of the last open or close failure; openConnections and closeConnections reset
     * it each time they run, so it never keeps text from earlier calls.
     */
    private String strError = null;
    private String strMethodName = null;
    private Vector vArguments = null;
    private Vector vResultSet = null;
    /**
     * Once true, openConnections and closeConnections leave the connection alone, so the caller
     * that supplied it through setConnection keeps ownership.
     */
    private boolean bSetConnection = false;
    /**
     * The only statement of this method; the pattern fills every placeholder as text, so no JDBC
     * parameters are bound on it.
     */
    private java.sql.PreparedStatement ps0 = null;
    private Pool refPool = Pool.getInstance();
    private java.sql.Connection conndbcencom = null;

    public CENCMB_GET_REPORT_TRANS_MERM_ESTIM_SAL_STOR1_METHOD() {
    }

    /**
     * Only the method name and the argument blocks are kept; the user, profile and locale values
     * play no part in the query.
     */
    public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {
        strMethodName = strMethod;
        vArguments = vArgumentValues;
    }

    /**
     * A null connection is ignored. Otherwise any connection this object took from the pool is
     * given back first, and then the supplied one is used for every later execute.
     */
    public void setConnection(java.sql.Connection conn) {
        if (conn != null) {
            closeConnections();
            conndbcencom = conn;
            bSetConnection = true;
        }
    }

    /**
     * Reports a limit of 0 for the single query, which matches setMaxRows(0) in prepare, where 0
     * means no JDBC row limit.
     */
    public Vector getMaxNumberOfRecords() {
        Vector vMaxNumberOfRecords = new Vector(1);
        vMaxNumberOfRecords.add(0, new Integer (0));
        return vMaxNumberOfRecords;
    }

    /**
     * Must be called after a successful execute, since vResultSet is only filled there; any other
     * query name fails with code 13.
     */
    public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
        if (strQueryName.equals("CENCMB_GET_REPORT_TRANS_MERM_ESTIM_SAL_STOR1_QUERY")) {
            return (ResultSet)((Vector)vResultSet.get(0)).get(1);
        }
        throw new NameNotFoundException(13L, strQueryName);
    }

    public boolean execute() throws GcqsQuerySystemException {
        return execute(ResultSet.TYPE_FORWARD_ONLY);
    }

    /**
     * SQL errors from preparing or running the query become GcqsQuerySystemException with code -1,
     * while the checks in prepare pass their own codes through unchanged.
     */
    public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
        try {
            prepare(nBrowseMode);
            return executeQuerys();
        } catch (GcqsQuerySystemException ex) {
            throw ex;
        } catch (java.sql.SQLException ex) {
            throw new GcqsQuerySystemException(-1L, ex.toString());
        }
    }

    public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
        return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
    }

    /**
     * The previous statement is closed and a pooled connection is given back first, so prepare
     * opens a fresh one before the new arguments are used.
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
        } catch (java.sql.SQLException ex) {
            throw new GcqsQuerySystemException(-1L, ex.toString());
        }
    }

    public Vector getResults() {
        return vResultSet;
    }

    /**
     * Fails with an SQLException when closing the statement fails or when the pool cannot take the
     * connection back; ps0 is cleared either way.
     */
    public void closeStatements() throws java.sql.SQLException {
        boolean bError = false;
        strError = new String();
        try {
            if (ps0 != null) {
                ps0.close();
            }
        } catch (java.sql.SQLException sqlex) {
            strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        ps0 = null;

        if (bError || !closeConnections()) {
            throw new java.sql.SQLException(strError);
        }
    }

    private void prepare(int nBrowseMode) throws java.sql.SQLException, GcqsQuerySystemException {

        // Get arguments for the querys and verifies the number of queries and argument blocks.
        if (vArguments.size() != 1) {
            // Exactly one argument block is allowed because there is one query; for example two
            // blocks give error 6.
            throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
        }

        // Open connections
        if (!openConnections()) {
            throw new java.sql.SQLException(strError);
        }

        // Get arguments for every query
        Vector vQueryArgument = (Vector)vArguments.get(0);
        // Expected layout: indexes 0 to 4 and 7 are strings, index 5 is a String array and index 6
        // is a date string in YYYY-MM-DD form.
        if (vQueryArgument.size() != 8) {
            throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
        }

        // Fill the query pattern arguments

        boolean bArrayExpected = false;
        try {

            // The pattern has seventeen placeholders, numbered 0 to 16 in the order they appear in
            // the text, which is the order the calls below fill them.
            PatternTemplateSQL ptSQL0 = new PatternTemplateSQL("SELECT   \tNULL AS COD_CENTRAL ,   \tRATIO.COD_ALMACEN_ENTREGAS,   \tUS.COD_TIPO_COMBUSTIBLE ,   \tUS.COD_SUBTIPO_COMBUSTIBLE ,   \tTO_CHAR ( RATIO.FEC_RATIO , 'YYYY-MM') AS FECHA,   \tSUM(NVL((SELECT SUM(PF.IMP_PREFACT2) FROM CENCMB_CONCEPTOS_MARCO CMARCO, CENCMB_PREFACTURAS PF   \t WHERE   \t CMARCO.N_MARCOS_ENTREGA = RATIO.N_MARCOS_ENTREGA   \t AND PF.N_CONCEPTOS_MARCO = CMARCO.N_CONCEPTOS_MARCO   \t AND PF.N_UNIDAD_SUMIN = US.N_UNIDAD_SUMIN   \t AND((PF.COD_ESTADO IN (? , ? )) OR (PF.COD_ESTADO = ? AND PF.N_GRUPO_DESVIOS IS NOT NULL))   \t AND PF.COD_VERSION = ?   \t AND PF.FEC_DESDE BETWEEN RATIO.FEC_RATIO AND LAST_DAY ( RATIO.FEC_RATIO )   \t),0)) +   \tSUM(NVL((SELECT SUM(DES.IMP_DESVIO) FROM CENCMB_GRUPO_DESVIOS DES   \t WHERE   \t DES.N_GRUPO_DESVIOS IN (   \t\t\t\t\t\t\t(SELECT PF.N_GRUPO_DESVIOS FROM CENCMB_CONCEPTOS_MARCO CMARCO, CENCMB_PREFACTURAS PF   \t\t\t\t\t\t\t WHERE   \t\t\t\t\t\t\t CMARCO.N_MARCOS_ENTREGA = RATIO.N_MARCOS_ENTREGA   \t\t\t\t\t\t\t AND PF.N_CONCEPTOS_MARCO = CMARCO.N_CONCEPTOS_MARCO   \t\t\t\t\t\t\t AND PF.N_UNIDAD_SUMIN = RATIO.N_UNIDAD_SUMIN   \t\t\t\t\t\t\t AND PF.COD_ESTADO IN (? , ? )   \t\t\t\t\t\t\t AND PF.COD_VERSION = ?   \t\t\t\t\t\t\t AND PF.FEC_DESDE BETWEEN RATIO.FEC_RATIO AND LAST_DAY ( RATIO.FEC_RATIO )   \t\t\t\t\t\t\t)   \t\t\t\t\t\t\tUNION ALL   \t\t \t\t\t\t\t (SELECT N_GRUPO_DESVIOS FROM CENCMB_CONCEPTOS_MARCO, CENCMB_FACTURAS FACT WHERE   \t\t\t\t\t\t \t CENCMB_CONCEPTOS_MARCO.N_MARCOS_ENTREGA = RATIO.N_MARCOS_ENTREGA   \t\t\t\t\t\t\t AND   \t\t \t\t\t\t\t FACT.N_CONCEPTOS_MARCO = CENCMB_CONCEPTOS_MARCO.N_CONCEPTOS_MARCO   \t\t\t\t\t\t\t AND   \t\t \t\t\t\t\t FACT.COD_ESTADO IN (? , ? , 'RGU' )   \t\t\t\t\t\t\t AND   \t\t\t\t\t\t\t FACT.MES_CONTAB BETWEEN RATIO.FEC_RATIO AND LAST_DAY ( RATIO.FEC_RATIO))   \t\t\t\t\t\t UNION ALL   \t\t\t\t\t\t\t(SELECT PF.N_GRUPO_DESVIOS FROM CENCMB_CONCEPTOS_MARCO CMARCO, CENCMB_PREFACTURAS PF   \t\t\t\t\t\t\t WHERE   \t\t\t\t\t\t\t CMARCO.N_MARCOS_ENTREGA = RATIO.N_MARCOS_ENTREGA   \t\t\t\t\t\t\t AND PF.N_CONCEPTOS_MARCO = CMARCO.N_CONCEPTOS_MARCO   \t\t\t\t\t\t\t AND PF.N_UNIDAD_SUMIN = RATIO.N_UNIDAD_SUMIN   \t\t\t\t\t\t\t AND PF.COD_ESTADO IN (? )   \t\t\t\t\t\t\t AND PF.COD_VERSION = ?   \t\t\t\t\t\t\t)   \t\t\t\t\t\t )   \t AND   \t DES.COD_ESTADO IN (? , ? )   \t AND   \t DES.MES_CONTAB BETWEEN RATIO.FEC_RATIO AND LAST_DAY ( RATIO.FEC_RATIO)),0))   \t AS VALOR_SALIDAS    FROM    CENCMB_UNIDAD_SUMIN US,    (SELECT DISTINCT RATIO.FEC_RATIO, MO.N_UNIDAD_SUMIN, MO.N_MARCOS_ENTREGA, MO.COD_ALMACEN_ENTREGAS FROM   \t CENCMB_RATIOS_CONSUMO RATIO, CENCMB_MARCOS_ENTREGA MO, CENCMB_VALOR_COMPRA_US CONS   \t WHERE   \t RATIO.COD_CENTRAL IN ( ? )   \t AND RATIO.COD_TIPO_RATIO='FIR'   \t AND RATIO.FEC_RATIO BETWEEN TRUNC ( ? , 'YYYY' ) AND LAST_DAY (? )   \t AND CONS.N_RATIOS_CONSUMO=RATIO.N_RATIOS_CONSUMO   \t AND MO.N_MARCOS_ENTREGA = CONS.N_MARCOS_ENTREGA   \t AND MO.N_UNIDAD_SUMIN = CONS.N_UNIDAD_SUMIN    \t AND MO.COD_TIPO_MARCO IN ( 'EO' , 'IN' )    ) RATIO,    CENCMB_PREVIS_PAGO PP,    CENCMB_MERM_TRAN_RECH_VIRT MERMAS    WHERE    (? = 'FRAME')    AND    US.N_UNIDAD_SUMIN = RATIO.N_UNIDAD_SUMIN    AND    US.COD_ESTADO IN ('CUR','CER','CFI')    AND    PP.N_UNIDAD_SUMIN=US.N_UNIDAD_SUMIN    AND    PP.COD_TIPO_REVISION='RMEN'    AND    (    ( US.COD_ESTADO='CUR' AND US.FEC_CURSO <= LAST_DAY (RATIO.FEC_RATIO))    OR    ( US.COD_ESTADO='CER' AND US.FEC_CIERRE_CONTABLE BETWEEN TRUNC(RATIO.FEC_RATIO, 'YYYY') AND ADD_MONTHS ( TRUNC ( RATIO.FEC_RATIO , 'YYYY' ) , 12 ) - 1)    OR ( US.COD_ESTADO='CFI')    )    AND    MERMAS.N_UNIDAD_SUMIN (+) = RATIO.N_UNIDAD_SUMIN    AND    MERMAS.N_MARCOS_ENTREGA (+) = RATIO.N_MARCOS_ENTREGA    AND    MERMAS.FEC_REGISTRO (+) = (RATIO.FEC_RATIO - 1)    AND    (MERMAS.CANT_TRANS IS NULL OR MERMAS.CANT_TRANS = 0)    AND   (SELECT COUNT(DISTINCT RAT.FEC_RATIO) FROM CENCMB_VALOR_COMPRA_US VCUS , CENCMB_RATIOS_CONSUMO RAT    WHERE VCUS.N_UNIDAD_SUMIN=RATIO.N_UNIDAD_SUMIN    AND VCUS.N_MARCOS_ENTREGA = RATIO.N_MARCOS_ENTREGA    AND VCUS.N_RATIOS_CONSUMO = RAT.N_RATIOS_CONSUMO    AND RAT.FEC_RATIO <= RATIO.FEC_RATIO) >= 2    GROUP BY    \t NULL ,    \t RATIO.COD_ALMACEN_ENTREGAS,    \t US.COD_TIPO_COMBUSTIBLE ,    \t US.COD_SUBTIPO_COMBUSTIBLE ,    \t TO_CHAR ( RATIO.FEC_RATIO , 'YYYY-MM' )");

            bArrayExpected = false;
            // Argument 3 fills slots 0, 4 and 11, argument 4 fills slots 1, 5, 7 and 12, argument
            // 1 fills slots 2 and 9, and argument 0 fills slot 8; these are the state-code filters
            // of the subqueries.
            ptSQL0.setArgument(0, (String)vQueryArgument.get(3), 0);
            bArrayExpected = false;
            ptSQL0.setArgument(1, (String)vQueryArgument.get(4), 0);
            bArrayExpected = false;
            ptSQL0.setArgument(2, (String)vQueryArgument.get(1), 0);
            bArrayExpected = false;
            // Argument 2 is the version code and fills slots 3, 6 and 10, one for each COD_VERSION
            // test; like the array and the two date expressions, it is passed with 1 as the last
            // value, while the others are passed with 0.
            ptSQL0.setArgument(3, (String)vQueryArgument.get(2), 1);
            bArrayExpected = false;
            ptSQL0.setArgument(4, (String)vQueryArgument.get(3), 0);
            bArrayExpected = false;
            ptSQL0.setArgument(5, (String)vQueryArgument.get(4), 0);
            bArrayExpected = false;
            ptSQL0.setArgument(6, (String)vQueryArgument.get(2), 1);
            bArrayExpected = false;
            ptSQL0.setArgument(7, (String)vQueryArgument.get(4), 0);
            bArrayExpected = false;
            ptSQL0.setArgument(8, (String)vQueryArgument.get(0), 0);
            bArrayExpected = false;
            ptSQL0.setArgument(9, (String)vQueryArgument.get(1), 0);
            bArrayExpected = false;
            ptSQL0.setArgument(10, (String)vQueryArgument.get(2), 1);
            bArrayExpected = false;
            ptSQL0.setArgument(11, (String)vQueryArgument.get(3), 0);
            bArrayExpected = false;
            ptSQL0.setArgument(12, (String)vQueryArgument.get(4), 0);
            // Set before the cast so that a non-array at index 5 is reported as error 11 and not
            // 12.
            bArrayExpected = true;
            // An empty array would leave the IN list of slot 13 with no values, so it is refused
            // with code 19.
            if (((String[])vQueryArgument.get(5)).length == 0) {
                throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
            }
            ptSQL0.setArgumentArray(13, (String[])vQueryArgument.get(5), 1);
            bArrayExpected = false;
            // Slots 14 and 15 both take argument 6, so rows run from January of its year up to the
            // last day of its month; for example a value in the fifth month of a year covers the
            // first five months of that year.
            ptSQL0.setArgument(14, "TO_DATE('" + (escapeLiteral((String)vQueryArgument.get(6)) + "', 'YYYY-MM-DD')"), 1);
            bArrayExpected = false;
            ptSQL0.setArgument(15, "TO_DATE('" + (escapeLiteral((String)vQueryArgument.get(6)) + "', 'YYYY-MM-DD')"), 1);
            bArrayExpected = false;
            // Unless argument 7 equals FRAME, the WHERE clause is false and the query returns no
            // rows.
            ptSQL0.setArgument(16, (String)vQueryArgument.get(7), 0);
            try {
                ps0 = conndbcencom.prepareStatement(ptSQL0.getCompleteForm());
                // Zero removes any row limit, which is the value that getMaxNumberOfRecords
                // reports.
                ps0.setMaxRows(0);
            } catch (NotEnoughArgumentsException neaex) {
                throw new java.sql.SQLException(neaex.toString());
            }
        } catch (ClassCastException ex) {
            // bArrayExpected records which kind of value the failed cast wanted: error 11 means an
            // array was expected, and error 12 means a single string was expected.
            throw new GcqsQuerySystemException(bArrayExpected?11L:12L, (bArrayExpected?"An array value":"A primitive value") + " was expected");
        }
    }

    /**
     * Doubles each single quote so the value stays inside the quoted TO_DATE literal; for example
     * a'b becomes a''b.
     */
    private static String escapeLiteral(String strValue) {
        return strValue == null ? null : strValue.replace("'", "''");
    }

    /**
     * Takes a connection from the pool named dbcencom only if no connection was supplied and none
     * is held yet; a pool failure is reported as false with its message kept in strError.
     */
    private boolean openConnections() {
        boolean bOk = true;
        strError = new String();
        if (!bSetConnection) {
            try {
                if (conndbcencom == null)
                    conndbcencom = refPool.getConnection("dbcencom", "CENCMB_GET_REPORT_TRANS_MERM_ESTIM_SAL_STOR1_METHOD");
            } catch (Exception excp) {
                strError += "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
        }
        return bOk;
    }

    /**
     * A supplied connection is left open and kept. A pooled one is given back and the field is
     * cleared even when giving it back fails.
     */
    private boolean closeConnections() {
        boolean bOk = true;
        strError = new String();
        if (!bSetConnection) {
            try {
                if (conndbcencom != null)
                    refPool.freeConnection("dbcencom", "CENCMB_GET_REPORT_TRANS_MERM_ESTIM_SAL_STOR1_METHOD", conndbcencom);
            } catch (Exception excp) {
                strError += "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
            conndbcencom = null;
        }
        return bOk;
    }


    /**
     * Results are kept as a vector holding one pair, the query name followed by the open
     * ResultSet; getResultSet reads index 1 of that pair.
     */
    private boolean executeQuerys() throws GcqsQuerySystemException {
        try {
            Vector vResultSetAux = new Vector(1);
            Vector vResultSetQuery = new Vector(2);
            vResultSetQuery.add(0, "CENCMB_GET_REPORT_TRANS_MERM_ESTIM_SAL_STOR1_QUERY");
            vResultSetQuery.add(1, ps0.executeQuery());
            vResultSetAux.add(0, vResultSetQuery);
            vResultSet = vResultSetAux;
            return true;
        } catch (java.sql.SQLException sqlex) {
            throw new GcqsQuerySystemException(-1L, sqlex.toString());
        }
        catch(Exception ex) {
            // Any other failure, such as a null statement, is reported with code -2 to keep it
            // apart from SQL errors, which use -1.
            throw new GcqsQuerySystemException(-2L, ex.toString());
        }
    }

}
