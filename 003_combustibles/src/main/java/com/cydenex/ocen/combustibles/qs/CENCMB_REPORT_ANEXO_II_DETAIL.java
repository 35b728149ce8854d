/*
 * Runs four related read-only Oracle queries for one central code, company code and month, and
 * hands back their open result sets by name. Callers pass four argument blocks through init or
 * execute. execute first closes any earlier statements. prepare then checks each block, fills a
 * PatternTemplateSQL template and prepares a statement on a pooled or caller-supplied connection.
 * executeQuerys runs the four statements in order and stores name/ResultSet pairs in vResultSet,
 * which getResultSet and getResults read, so those calls give results only after a successful
 * execute. The results stay readable only until the next execute or closeStatements, and only a
 * connection taken from the pool is released here.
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

/**
 * Statement, connection and result state live in unsynchronized instance fields, and every execute
 * overwrites all of it, so one instance serves one run at a time.
 */
public class CENCMB_REPORT_ANEXO_II_DETAIL implements IExecutorMethod {
    /* Class variables */
    private String strError = null;
    /**
     * Set by init or by execute(String, Vector, ...).
     */
    private String strMethodName = null;
    /**
     * Four argument blocks, one Vector per query in the order ParamCalidad, ValorCompra,
     * ValorCalidad, ValorCalidadCons, with exactly 6, 6, 8 and 7 elements; every element is a
     * String except the store-code list, which must be a non-empty String[].
     */
    private Vector vArguments = null;
    /**
     * Null until the first successful execute. After that it holds four two-element Vectors, each
     * with the query name at index 0 and its ResultSet at index 1, in the same order as the
     * argument blocks.
     */
    private Vector vResultSet = null;
    /**
     * Becomes true once a caller supplies a connection and is never cleared; from then on
     * openConnections and closeConnections leave conndbcencom alone.
     */
    private boolean bSetConnection = false;

    /* SQL Prepared statements */
    private PreparedStatement psParamCalidad = null;
    /**
     * Like the other three statements, this one is created per execute in prepare and closed in
     * closeStatements; under JDBC, closing a statement also closes the ResultSet stored for it in
     * vResultSet.
     */
    private PreparedStatement psValorCompra = null;
    private PreparedStatement psValorCalidad = null;
    private PreparedStatement psValorCalidadCons = null;

    /* Connections data */
    private Pool refPool = Pool.getInstance();
    /**
     * Holds either a connection borrowed from refPool under the name "dbcencom" or one handed in
     * through setConnection; all four statements are prepared on it.
     */
    private Connection conndbcencom = null;

    /* Methods implemented by the interface IExecutorMethod */
    public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {
        // The argument Vector is kept by reference and read only when execute() runs prepare, so
        // nothing in it is checked here.
        strMethodName = strMethod;
        vArguments = vArgumentValues;
    }

    /**
     * A null connection is ignored. Otherwise any pool connection this object still holds is
     * returned first, because closeConnections would never free it once the flag is set. The new
     * connection is then used by every later execute and is never closed or released by this
     * class.
     */
    public void setConnection(Connection conn) {
        if (conn != null) {
            closeConnections();
            conndbcencom = conn;
            bSetConnection = true;
        }
    }

    /**
     * Gives one entry per query, in the same order as the argument blocks. The statements
     * themselves use setMaxRows(0), which under JDBC means no row limit.
     */
    public Vector getMaxNumberOfRecords() {
        Vector vMaxNumberOfRecords = new Vector(4);
        vMaxNumberOfRecords.add(0, new Integer(0)); // Not defined or null
        vMaxNumberOfRecords.add(1, new Integer(0)); // Not defined or null
        vMaxNumberOfRecords.add(2, new Integer(0)); // Not defined or null
        vMaxNumberOfRecords.add(3, new Integer(0)); // Not defined or null
        return vMaxNumberOfRecords;
    }

    /**
     * Maps each of the four query names to slot 1 of the matching pair in vResultSet. The name
     * must be non-null, and execute must have succeeded first, because vResultSet is null before
     * that. An unknown name raises NameNotFoundException with code 13 and the name.
     */
    public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
        if (strQueryName.equals("CENCMB_GET_US_PARAM_CALIDAD"))
            return (ResultSet)( (Vector)vResultSet.get(0)).get(1);
        else if (strQueryName.equals("CENCMB_GET_US_VALOR_COMPRA"))
            return (ResultSet)( (Vector)vResultSet.get(1)).get(1);
        else if (strQueryName.equals("CENCMB_GET_US_VALOR_CALIDAD"))
            return (ResultSet)( (Vector)vResultSet.get(2)).get(1);
        else if (strQueryName.equals("CENCMB_GET_US_VALOR_CALIDAD_CONS"))
            return (ResultSet)( (Vector)vResultSet.get(3)).get(1);
        else
            throw new NameNotFoundException(13, strQueryName);
    }

    /**
     * All four statements get a forward-only result set type.
     */
    public boolean execute() throws GcqsQuerySystemException {
        return execute(ResultSet.TYPE_FORWARD_ONLY);
    }

    /**
     * Runs with the argument blocks stored by init. Closing first drops the previous statements
     * and their results and releases a pooled connection, which prepare opens again.
     */
    public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
        try {
            closeStatements();
            prepare(nBrowseMode);
            return executeQuerys();
        }
        catch (GcqsQuerySystemException ex) {
            // Rethrown unchanged so that the specific code set in prepare or executeQuerys reaches
            // the caller instead of being flattened to -1.
            throw ex;
        }
        catch (SQLException ex) {
            // An SQLException from closing, connecting, preparing or a missing template argument
            // ends up here as code -1 with its text.
            throw new GcqsQuerySystemException(-1, ex.toString());
        }
    }

    /**
     * Same as the no-argument execute, but with new arguments, and still forward-only.
     */
    public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
        return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
    }

    /**
     * Same flow as execute(int), but it first replaces the stored method name and argument blocks,
     * so later no-argument execute calls reuse these blocks.
     */
    public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
        try {
            // Closing runs before the new arguments are stored, so a failure while closing leaves
            // the earlier method name and arguments in place.
            closeStatements();
            strMethodName = strMethod;
            vArguments = vArgumentsParam;
            prepare(nBrowseMode);
            return executeQuerys();
        }
        catch (GcqsQuerySystemException ex) {
            throw ex;
        }
        catch (SQLException ex) {
            throw new GcqsQuerySystemException(-1, ex.toString());
        }
    }

    /**
     * Returns the vResultSet Vector itself, so the caller reaches the same four name/ResultSet
     * pairs that getResultSet indexes; it is null before the first successful execute.
     */
    public Vector getResults() {
        return vResultSet;
    }

    /**
     * Closes all four statements and then releases a pooled connection. Every step is attempted
     * even when an earlier one fails, and all failures are reported together in one SQLException
     * at the end. Each field is nulled whether or not its close worked, so a second call does not
     * retry a failed close.
     */
    public void closeStatements() throws SQLException {
        strError = new String();
        boolean bError = false;

        // Each close has its own try block, so one failing statement cannot leave the remaining
        // ones open.
        try {
            if (psParamCalidad != null)
                psParamCalidad.close();
        } catch (SQLException sqlex) {
            // For example, if two closes fail, the message gets two 'Msg=..., Error code=...,
            // State=...' lines in that order.
            strError += "Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
            bError = true;
        } // catch
        psParamCalidad = null;

        try {
            if (psValorCompra != null)
                psValorCompra.close();
        } catch (SQLException sqlex) {
            strError += "Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
            bError = true;
        } // catch
        psValorCompra = null;

        try {
            if (psValorCalidad != null)
                psValorCalidad.close();
        } catch (SQLException sqlex) {
            strError += "Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
            bError = true;
        } // catch
        psValorCalidad = null;

        try {
            if (psValorCalidadCons != null)
                psValorCalidadCons.close();
        } catch (SQLException sqlex) {
            strError += "Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
            bError = true;
        } // catch
        psValorCalidadCons = null;

        // Saved here because closeConnections resets strError; the thrown message is the statement
        // errors followed by any connection error.
        String strStatementError = strError;
        // The connection is released even when some statements failed to close.
        boolean bConnOk = closeConnections();
        if (bError || !bConnOk) {
            throw new SQLException(strStatementError + strError);
        }
    }
    // *****************************************
    // Method implementations in this object
    // *****************************************
    private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
        /* Verify the turn number and the number of arguments */
        if (vArguments.size() != 4) {
            // Four blocks are required, one per query; any other count fails with code 6 before a
            // connection is taken.
            throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");
        }

        // The connection is opened only after the block count passes. A pool failure becomes an
        // SQLException carrying the collected message, which execute turns into code -1.
        if (!openConnections()) {
            throw new SQLException(strError);
        }

        /* Turn number = 0 execute the query: CENCMB_GET_US_PARAM_CALIDAD*/
        Vector vArgsParamCalidad = (Vector)vArguments.get(0);
        // Each block's exact size is checked before any element is read, so a short block fails
        // with code 1 rather than an index error. Blocks are handled one after another, so
        // statements for earlier blocks may already be prepared when a later block fails; the next
        // execute or closeStatements closes them.
        if (vArgsParamCalidad.size() != 6) {
            throw new GcqsQuerySystemException(1, "Invalid number of arguments");
        }

        // Set just before every cast. If the cast throws ClassCastException, the catch at the end
        // of the block uses this flag to report whether a String[] (code 11) or a String (code 12)
        // was expected at that position.
        boolean bArrayExpectedParamCalidad = false;
        try {
            // Lists the distinct COD_PARAM values of the 'PRI' quality test for each fuel type
            // (and matching or null subtype) of the CENCMB_UNIDAD_SUMIN rows that have purchase
            // values in the month, ordered by fuel type and ORDEN. The question marks are filled
            // by template argument indexes 0 to 10 in text order. No JDBC parameters are bound
            // later, because the completed text goes straight to prepareStatement.
            PatternTemplateSQL ptSQLParamCalidad = new PatternTemplateSQL(
                         "SELECT DISTINCT " +
                         "  \t CENBDM_V_MEDIDAS.COD_PARAM, " +
                         "  \t CENCMB_UNIDAD_SUMIN.COD_TIPO_COMBUSTIBLE, " +
                         "  \t CENCMB_PARAM_TEST_CALIDAD.ORDEN " +
                         "  FROM " +
                         "  \t CENCMB_TEST_CALIDAD_NIVEL_AGR, " +
                         "  \t CENCMB_PARAM_TEST_CALIDAD, " +
                         "  \t CENCMB_DATOS_NIVEL_AGR, " +
                         "  \t CENCMB_UNIDAD_SUMIN, " +
                         "  \t CENCMB_VALOR_COMPRA_US, " +
                         "  \t CENCMB_RATIOS_CONSUMO, " +
                         "  \t CENCMB_MARCOS_ENTREGA, " +
                         "  \t CENBDM_V_MEDIDAS " +
                         "  WHERE " +
                         "  \t CENCMB_TEST_CALIDAD_NIVEL_AGR.COD_TIPO_TEST = 'PRI' " +
                         "  \t AND CENCMB_TEST_CALIDAD_NIVEL_AGR.N_TEST_CALIDAD = CENCMB_PARAM_TEST_CALIDAD.N_TEST_CALIDAD " +
                         "  \t AND CENCMB_DATOS_NIVEL_AGR.N_DATOS_NIVEL_AGR = CENCMB_TEST_CALIDAD_NIVEL_AGR.N_DATOS_NIVEL_AGR " +
                         "  \t AND CENCMB_UNIDAD_SUMIN.COD_TIPO_COMBUSTIBLE = CENCMB_DATOS_NIVEL_AGR.COD_TIPO_COMBUSTIBLE " +
                         "  \t AND ( CENCMB_DATOS_NIVEL_AGR.COD_SUBTIPO_COMBUSTIBLE = CENCMB_UNIDAD_SUMIN.COD_SUBTIPO_COMBUSTIBLE " +
                         "   \t \t OR CENCMB_DATOS_NIVEL_AGR.COD_SUBTIPO_COMBUSTIBLE IS NULL ) " +
                         "  \t AND CENCMB_PARAM_TEST_CALIDAD.COD_PARAMETRO = CENBDM_V_MEDIDAS.COD_MEDIDA " +
                         "  \t AND CENCMB_VALOR_COMPRA_US.N_UNIDAD_SUMIN = CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN " +
                         "  \t AND CENCMB_RATIOS_CONSUMO.N_RATIOS_CONSUMO = CENCMB_VALOR_COMPRA_US.N_RATIOS_CONSUMO " +
                         "   \t AND TO_CHAR(CENCMB_RATIOS_CONSUMO.FEC_RATIO,'DD/MM/YYYY') LIKE '%' || ? " +
                         "   \t AND CENCMB_RATIOS_CONSUMO.COD_CENTRAL = ? " +
                         "  \t AND CENCMB_RATIOS_CONSUMO.COD_EMPRESA = ? " +
                         "  \t AND CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA = \tCENCMB_VALOR_COMPRA_US.N_MARCOS_ENTREGA " +
                         "  \t AND CENCMB_MARCOS_ENTREGA.N_UNIDAD_SUMIN = CENCMB_VALOR_COMPRA_US.N_UNIDAD_SUMIN " +
                         "  \t AND ((CENCMB_MARCOS_ENTREGA.COD_TIPO_MARCO = 'EC' AND CENCMB_MARCOS_ENTREGA.COD_ALMACEN_ENTREGAS IN ( ? )) " +
                         "   \t \t OR (? = 'S' AND CENCMB_MARCOS_ENTREGA.N_CONTRATOS_INF_OF IS NOT NULL AND CENCMB_MARCOS_ENTREGA.COD_TIPO_MARCO = 'EA' AND CENCMB_MARCOS_ENTREGA.COD_ALMACEN_ENTREGAS IN ( ? )) " +
                         "  \t\t\tOR (? = 'S' AND CENCMB_MARCOS_ENTREGA.N_CONTRATOS_INF_OF IS NOT NULL AND CENCMB_MARCOS_ENTREGA.COD_TIPO_MARCO = 'EA' AND CENCMB_MARCOS_ENTREGA.COD_ALMACEN_EXPED IN ( ? ))) " +
                         "  \t AND EXISTS " +
                         "  \t(SELECT 1 FROM CENCMB_HISTORICOS D " +
                         "  \t WHERE D.N_UNIDAD_SUMIN = CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN AND " +
                         "  \t D.COD_TIPO_DOCUMENTO = 'USU' AND ((D.COD_ESTADO = 'CUR' AND D.FEC_CAMBIO <= LAST_DAY(TO_DATE( ? ,'/MM/YYYY'))) " +
                         "  \t OR (D.COD_ESTADO IN ('CFI','CER') AND D.FEC_CAMBIO >= TO_DATE( ? ,'/MM/YYYY') " +
                         "  \t AND EXISTS " +
                         "  \t (SELECT 1 FROM CENCMB_HISTORICOS E WHERE D.N_UNIDAD_SUMIN = E.N_UNIDAD_SUMIN AND E.COD_ESTADO='CUR' " +
                         "  \t AND E.FEC_CAMBIO <= LAST_DAY(TO_DATE( ? ,'/MM/YYYY')))))) " +
                         "  ORDER BY CENCMB_UNIDAD_SUMIN.COD_TIPO_COMBUSTIBLE, CENCMB_PARAM_TEST_CALIDAD.ORDEN");

            bArrayExpectedParamCalidad = false;
            // Element 5 is the month text. It feeds the LIKE '%' || value test against the
            // DD/MM/YYYY rendering of FEC_RATIO and the three TO_DATE calls with mask '/MM/YYYY'.
            // A value in that '/MM/YYYY' shape therefore matches every day of the month.
            ptSQLParamCalidad.setArgument(0, (String)vArgsParamCalidad.get(5), 0);
            bArrayExpectedParamCalidad = false;
            // Elements 0 and 1 fill COD_CENTRAL and COD_EMPRESA. These and the store lists are
            // passed with a third argument of 1, while the flags and the month go with 0.
            ptSQLParamCalidad.setArgument(1, (String)vArgsParamCalidad.get(0), 1);
            bArrayExpectedParamCalidad = false;
            ptSQLParamCalidad.setArgument(2, (String)vArgsParamCalidad.get(1), 1);
            bArrayExpectedParamCalidad = true;
            // The same element 4 store list is checked and used for all three IN lists, so an
            // empty String[] fails with code 19 before any statement is prepared for this block.
            if (((String[])vArgsParamCalidad.get(4)).length == 0) {
                throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
            }
            ptSQLParamCalidad.setArgumentArray(3, (String[])vArgsParamCalidad.get(4), 1);
            bArrayExpectedParamCalidad = false;
            ptSQLParamCalidad.setArgument(4, (String)vArgsParamCalidad.get(2), 0);
            bArrayExpectedParamCalidad = true;
            if (((String[])vArgsParamCalidad.get(4)).length == 0) {
                throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
            }
            ptSQLParamCalidad.setArgumentArray(5, (String[])vArgsParamCalidad.get(4), 1);
            bArrayExpectedParamCalidad = false;
            // Together the frame filter reads as follows. 'EC' frames whose COD_ALMACEN_ENTREGAS
            // is in the list always count. 'EA' frames with N_CONTRATOS_INF_OF set count by
            // COD_ALMACEN_ENTREGAS when element 2 is 'S', and by COD_ALMACEN_EXPED when element 3
            // is 'S'. With element 2 'S' and element 3 anything else, only the first 'EA' route
            // applies.
            ptSQLParamCalidad.setArgument(6, (String)vArgsParamCalidad.get(3), 0);
            bArrayExpectedParamCalidad = true;
            if (((String[])vArgsParamCalidad.get(4)).length == 0) {
                throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
            }
            ptSQLParamCalidad.setArgumentArray(7, (String[])vArgsParamCalidad.get(4), 1);
            bArrayExpectedParamCalidad = false;
            // Arguments 8 to 10 feed the CENCMB_HISTORICOS check that all four queries share. A
            // unit qualifies when a 'USU' history row reached 'CUR' by the last day of the month.
            // It also qualifies when a row moved to 'CFI' or 'CER' on or after the first day and
            // another row reached 'CUR' by month end. TO_DATE with mask '/MM/YYYY' sets no day,
            // which Oracle fills as the first of the month.
            ptSQLParamCalidad.setArgument(8, (String)vArgsParamCalidad.get(5), 0);
            bArrayExpectedParamCalidad = false;
            ptSQLParamCalidad.setArgument(9, (String)vArgsParamCalidad.get(5), 0);
            bArrayExpectedParamCalidad = false;
            ptSQLParamCalidad.setArgument(10, (String)vArgsParamCalidad.get(5), 0);

            try {
                // The statement uses the caller's result-set type and read-only concurrency. A
                // template still missing an argument raises NotEnoughArgumentsException, which is
                // rethrown as an SQLException and so reaches the caller as code -1.
                psParamCalidad = conndbcencom.prepareStatement(ptSQLParamCalidad.getCompleteForm(), nBrowseMode, ResultSet.CONCUR_READ_ONLY);
                psParamCalidad.setMaxRows(0);
            }
            catch (NotEnoughArgumentsException neaex) {
                throw new SQLException(neaex.toString());
            }
        }
        catch (ClassCastException ex) {
            // For example, if element 4 arrives as a plain String, the cast in its length check
            // fails while the flag is true, giving code 11 with "An array value was expected".
            throw new GcqsQuerySystemException(bArrayExpectedParamCalidad ? 11 : 12, (bArrayExpectedParamCalidad ? "An array value" : "A primitive value" ) + " was expected");
        }

        /* Turn number = 1 execute the query: CENCMB_GET_US_VALOR_COMPRA*/
        Vector vArgsValorCompra = (Vector)vArguments.get(1);
        // This block has the same six-element layout as the first: 0 central, 1 company, 2 and 3
        // the 'S' flags, 4 the store list, 5 the month.
        if (vArgsValorCompra.size() != 6) {
            throw new GcqsQuerySystemException(1, "Invalid number of arguments");
        }

        boolean bArrayExpectedValorCompra = false;
        try {
            // Returns one row per CENCMB_VALOR_COMPRA_US entry in the month whose COMPRAS_PERIODO
            // or REGUL_COMPRAS is non-zero; COMPRAS_PERIODO is returned as their sum, with nulls
            // taken as 0. FLAG_SIGNO is -1 when the frame's COD_ALMACEN_EXPED is in the store list
            // and 1 otherwise. That includes a null store, because NVL turns it into 0 and the
            // subquery finds no match. PRECIO is the matching VALOR_UNIT_EXPEDICIONES, or null if
            // none exists.
            PatternTemplateSQL ptSQLValorCompra = new PatternTemplateSQL(
                         "SELECT " +
                         "  \t N_VALOR_COMPRA_US, " +
                         "  \t A.N_UNIDAD_SUMIN, " +
                         "  \t NVL( COMPRAS_PERIODO , 0 ) + NVL(REGUL_COMPRAS,0) AS COMPRAS_PERIODO, " +
                         "  \t NVL( COSTE_ESTIMADO_PER , 0 ) AS COSTE_ESTIMADO_PER, " +
                         "  \t DECODE (NVL(C.COD_ALMACEN_EXPED,0), " +
                         "  \t (SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_V_ELEMENTOS ELE " +
                         "  \t WHERE ELE.ID_SECUENCIAL_ELEMENTOS = C.COD_ALMACEN_EXPED " +
                         "  \t\t AND ELE.ID_SECUENCIAL_ELEMENTOS IN (? )), -1, 1) AS FLAG_SIGNO, " +
                         "  \t (SELECT CONS.VALOR_UNIT_EXPEDICIONES FROM CENCMB_VALOR_CONS_EXIST CONS, CENCMB_UNIDAD_SUMIN US " +
                         "  \t WHERE CONS.N_RATIOS_CONSUMO = B.N_RATIOS_CONSUMO " +
                         "  \t\t AND CONS.COD_ALMACEN = C.COD_ALMACEN_EXPED " +
                         "  \t\t AND US.N_UNIDAD_SUMIN = C.N_UNIDAD_SUMIN " +
                         "  \t\t AND CONS.COD_TIPO_COMBUSTIBLE = US.COD_TIPO_COMBUSTIBLE " +
                         "  \t\t AND CONS.COD_SUBTIPO_COMBUSTIBLE = US.COD_SUBTIPO_COMBUSTIBLE " +
                         "  \t\t AND CONS.N_COMBUSTIBLE = US.N_COMBUSTIBLE) AS PRECIO, " +
                         "  \t NVL( COSTE_REGUL_COMPRAS , 0 ) AS COSTE_REGUL_COMPRAS " +
                         "  FROM " +
                         "  \t CENCMB_VALOR_COMPRA_US A, " +
                         "  \t CENCMB_RATIOS_CONSUMO B, " +
                         "  \t CENCMB_MARCOS_ENTREGA C " +
                         "  WHERE " +
                         "  \t A.N_RATIOS_CONSUMO = B.N_RATIOS_CONSUMO " +
                         "  \t AND TO_CHAR(FEC_RATIO,'DD/MM/YYYY') LIKE '%' || ? " +
                         "  \t AND COD_CENTRAL = ? AND COD_EMPRESA = ? " +
                         "  \t AND A.N_MARCOS_ENTREGA = C.N_MARCOS_ENTREGA " +
                         "  \t AND ((C.COD_TIPO_MARCO = 'EC' AND C.COD_ALMACEN_ENTREGAS IN ( ? )) " +
                         "   \t \t OR (? = 'S' AND C.N_CONTRATOS_INF_OF IS NOT NULL AND C.COD_TIPO_MARCO = 'EA' AND C.COD_ALMACEN_ENTREGAS IN ( ? )) " +
                         "  \t\t OR (? = 'S' AND C.N_CONTRATOS_INF_OF IS NOT NULL AND C.COD_TIPO_MARCO = 'EA' AND C.COD_ALMACEN_EXPED IN ( ? )) " +
                         "   \t\t ) " +
                         "  \t AND (NVL( COMPRAS_PERIODO , 0 ) <> 0 OR NVL(REGUL_COMPRAS,0) <> 0) " +
                         "  \t AND EXISTS( " +
                         "  \t \t SELECT 1 " +
                         "  \t\t FROM " +
                         "  \t\t \t CENCMB_HISTORICOS D " +
                         "   \t\t WHERE " +
                         "  \t\t \t A.N_UNIDAD_SUMIN = D.N_UNIDAD_SUMIN " +
                         "  \t\t\t AND D.COD_TIPO_DOCUMENTO = 'USU' " +
                         "  \t\t\t AND ((D.COD_ESTADO = 'CUR' " +
                         "  \t\t\t \t AND D.FEC_CAMBIO <= LAST_DAY(TO_DATE( ? ,'/MM/YYYY'))) " +
                         "  \t\t\t \t OR (D.COD_ESTADO IN ('CFI','CER') AND D.FEC_CAMBIO >= TO_DATE( ? ,'/MM/YYYY') " +
                         "   \t\t\t\t AND EXISTS " +
                         "   \t\t\t\t (SELECT " +
                         "  \t\t\t\t \t\t1 " +
                         "  \t\t\t\t\tFROM " +
                         "  \t\t\t\t\t\tCENCMB_HISTORICOS E " +
                         "  \t\t\t\t\tWHERE " +
                         "  \t\t\t\t\t\tD.N_UNIDAD_SUMIN = E.N_UNIDAD_SUMIN " +
                         "  \t\t\t\t\t\tAND E.COD_ESTADO='CUR' " +
                         "  \t\t\t\t\t\tAND E.FEC_CAMBIO <= LAST_DAY(TO_DATE( ? ,'/MM/YYYY'))) " +
                         "  \t\t\t\t\t)) " +
                         "  \t\t)");

            // Argument 0 is the IN list inside the FLAG_SIGNO subquery, so element 4 is used four
            // times here: once in the select list and three times in the frame filter. The rest
            // follows the first query's order shifted by one: month, central, company, lists and
            // flags, then the month three times.
            bArrayExpectedValorCompra = true;
            if (((String[])vArgsValorCompra.get(4)).length == 0) {
                throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
            }
            ptSQLValorCompra.setArgumentArray(0, (String[])vArgsValorCompra.get(4), 1);
            bArrayExpectedValorCompra = false;
            ptSQLValorCompra.setArgument(1, (String)vArgsValorCompra.get(5), 0);
            bArrayExpectedValorCompra = false;
            ptSQLValorCompra.setArgument(2, (String)vArgsValorCompra.get(0), 1);
            bArrayExpectedValorCompra = false;
            ptSQLValorCompra.setArgument(3, (String)vArgsValorCompra.get(1), 1);
            bArrayExpectedValorCompra = true;
            if (((String[])vArgsValorCompra.get(4)).length == 0) {
                throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
            }
            ptSQLValorCompra.setArgumentArray(4, (String[])vArgsValorCompra.get(4), 1);
            bArrayExpectedValorCompra = false;
            ptSQLValorCompra.setArgument(5, (String)vArgsValorCompra.get(2), 0);
            bArrayExpectedValorCompra = true;
            if (((String[])vArgsValorCompra.get(4)).length == 0) {
                throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
            }
            ptSQLValorCompra.setArgumentArray(6, (String[])vArgsValorCompra.get(4), 1);
            bArrayExpectedValorCompra = false;
            ptSQLValorCompra.setArgument(7, (String)vArgsValorCompra.get(3), 0);
            bArrayExpectedValorCompra = true;
            if (((String[])vArgsValorCompra.get(4)).length == 0) {
                throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
            }
            ptSQLValorCompra.setArgumentArray(8, (String[])vArgsValorCompra.get(4), 1);
            bArrayExpectedValorCompra = false;
            ptSQLValorCompra.setArgument(9, (String)vArgsValorCompra.get(5), 0);
            bArrayExpectedValorCompra = false;
            ptSQLValorCompra.setArgument(10, (String)vArgsValorCompra.get(5), 0);
            bArrayExpectedValorCompra = false;
            ptSQLValorCompra.setArgument(11, (String)vArgsValorCompra.get(5), 0);

            try {
                psValorCompra = conndbcencom.prepareStatement(ptSQLValorCompra.getCompleteForm(), nBrowseMode, ResultSet.CONCUR_READ_ONLY);
                psValorCompra.setMaxRows(0);
            }
            catch (NotEnoughArgumentsException neaex) {
                throw new SQLException(neaex.toString());
            }
        }
        catch (ClassCastException ex) {
            throw new GcqsQuerySystemException(bArrayExpectedValorCompra ? 11 : 12, (bArrayExpectedValorCompra ? "An array value" : "A primitive value" ) + " was expected");
        }

        /* Turn number = 2 execute the query: CENCMB_GET_US_VALOR_CALIDAD*/
        Vector vArgsValorCalidad = (Vector)vArguments.get(2);
        // This block has its own eight-element layout: 0 and 1 the 'S' flags, 2 the month, 3
        // central, 4 company, 5 the value compared with COD_SUBTIPO_COMBUSTIBLE, 6 a
        // COD_TIPO_MARCO value, 7 the store list.
        if (vArgsValorCalidad.size() != 8) {
            throw new GcqsQuerySystemException(1, "Invalid number of arguments");
        }

        boolean bArrayExpectedValorCalidad = false;
        try {
            // The first branch returns stored CENCMB_CALIDAD_RATIOS values with FLAG_CALIDAD 0.
            // Its third 'EA' route also needs N_COD_TEST_ENT set. The UNION ALL branch computes
            // values instead from CENCMB_ENTREGAS rows without FEC_REGUL for the subtype in
            // element 5. Those rows come from frames of type element 6 whose delivery store is in
            // the list, one row per purchase value and parameter of the 'PRI' test.
            PatternTemplateSQL ptSQLValorCalidad = new PatternTemplateSQL(
                         "SELECT " +
                         "  \t CENCMB_CALIDAD_RATIOS.N_VALOR_COMPRA_US, " +
                         "  \t CENCMB_CALIDAD_RATIOS.COD_PARAMETRO, " +
                         "  \t CENCMB_CALIDAD_RATIOS.VALOR, " +
                         "  \t CENCMB_CALIDAD_RATIOS.FACTOR_HUMEDAD, " +
                         "  \t CENBDM_V_MEDIDAS.COD_PARAM, " +
                         "  \t 0 AS FLAG_CALIDAD " +
                         "  FROM " +
                         "  \t CENCMB_CALIDAD_RATIOS, " +
                         "  \t CENCMB_VALOR_COMPRA_US A, " +
                         "  \t CENCMB_RATIOS_CONSUMO B, " +
                         "  \t CENCMB_MARCOS_ENTREGA C, " +
                         "  \t CENBDM_V_MEDIDAS, " +
                         "  \t CENCMB_UNIDAD_SUMIN US " +
                         "  WHERE " +
                         "  \t CENCMB_CALIDAD_RATIOS.COD_PARAMETRO = CENBDM_V_MEDIDAS.COD_MEDIDA " +
                         "  \t AND CENCMB_CALIDAD_RATIOS.N_VALOR_COMPRA_US = A.N_VALOR_COMPRA_US " +
                         "  \t AND A.N_RATIOS_CONSUMO = B.N_RATIOS_CONSUMO " +
                         "   \t AND TO_CHAR(FEC_RATIO,'DD/MM/YYYY') LIKE '%' || ? " +
                         "   \t AND B.COD_CENTRAL = ? " +
                         "  \t AND B.COD_EMPRESA = ? " +
                         "  \t AND A.N_MARCOS_ENTREGA = C.N_MARCOS_ENTREGA " +
                         "  \t AND ((C.COD_TIPO_MARCO = 'EC' AND C.COD_ALMACEN_ENTREGAS IN ( ? )) " +
                         "  \t OR (? = 'S' AND C.COD_TIPO_MARCO = 'EA' AND C.COD_ALMACEN_ENTREGAS IN ( ? ) AND C.N_CONTRATOS_INF_OF IS NOT NULL) " +
                         "  \t OR (? = 'S' AND C.COD_TIPO_MARCO = 'EA' AND C.N_COD_TEST_ENT IS NOT NULL AND C.N_CONTRATOS_INF_OF IS NOT NULL AND C.COD_ALMACEN_EXPED IN ( ? )))\t " +
                         "  AND EXISTS " +
                         "  (SELECT 1 FROM CENCMB_HISTORICOS D " +
                         "   WHERE A.N_UNIDAD_SUMIN = D.N_UNIDAD_SUMIN AND " +
                         "   D.COD_TIPO_DOCUMENTO = 'USU' AND ((D.COD_ESTADO = 'CUR' AND D.FEC_CAMBIO <= LAST_DAY(TO_DATE(? ,'/MM/YYYY'))) " +
                         "   OR (D.COD_ESTADO IN ('CFI','CER') AND D.FEC_CAMBIO >= TO_DATE( ? ,'/MM/YYYY') " +
                         "   AND EXISTS " +
                         "   (SELECT 1 FROM CENCMB_HISTORICOS E WHERE D.N_UNIDAD_SUMIN = E.N_UNIDAD_SUMIN AND E.COD_ESTADO='CUR' " +
                         "   AND E.FEC_CAMBIO <= LAST_DAY(TO_DATE( ? ,'/MM/YYYY')))))) " +
                         "   AND US.N_UNIDAD_SUMIN = A.N_UNIDAD_SUMIN " +
                         "   AND (C.COD_TIPO_MARCO = 'EA' OR ? = 0 OR US.COD_SUBTIPO_COMBUSTIBLE <> ? ) " +
                         "  UNION ALL " +
                         "  SELECT " +
                         "  \t VCUS.N_VALOR_COMPRA_US, " +
                         "  \t PTC.COD_PARAMETRO, " +
                         "  \t ROUND(SUM(DECODE(CALIDAD.N_CALIDAD_RESULTADOS, NULL, 0, ENTREGAS.CANTIDAD_ENT_PAGO) * NVL(CALIDAD.RESULTADO,0) * NVL(CALIDAD.FACTOR_HUMEDAD,1)) / " +
                         "  \t \tDECODE(SUM(DECODE(CALIDAD.N_CALIDAD_RESULTADOS, NULL, 0, ENTREGAS.CANTIDAD_ENT_PAGO) * NVL(CALIDAD.FACTOR_HUMEDAD,1)), 0, 1, " +
                         "  \t\t\tSUM(DECODE(CALIDAD.N_CALIDAD_RESULTADOS, NULL, 0, ENTREGAS.CANTIDAD_ENT_PAGO) * NVL(CALIDAD.FACTOR_HUMEDAD,1))),6) AS VALOR, " +
                         "  \t ROUND(SUM(DECODE(CALIDAD.N_CALIDAD_RESULTADOS, NULL, 1, ENTREGAS.CANTIDAD_ENT_PAGO) * NVL(CALIDAD.FACTOR_HUMEDAD,1)) / " +
                         "  \t \tDECODE(SUM(DECODE(CALIDAD.N_CALIDAD_RESULTADOS, NULL, 1, ENTREGAS.CANTIDAD_ENT_PAGO)), 0, 1, " +
                         "  \t\t \tSUM(DECODE(CALIDAD.N_CALIDAD_RESULTADOS, NULL, 1, ENTREGAS.CANTIDAD_ENT_PAGO))),6) AS FACTOR_HUMEDAD, " +
                         "  \t MEDIDAS.COD_PARAM, " +
                         "  \t MAX(DECODE(CALIDAD.N_CALIDAD_RESULTADOS, NULL, 1, 0)) AS FLAG_CALIDAD " +
                         "  FROM " +
                         "  \t CENCMB_RATIOS_CONSUMO RATIOS, " +
                         "  \t CENCMB_MARCOS_ENTREGA MARCOS, " +
                         "  \t CENCMB_ENTREGAS ENTREGAS, " +
                         "  \t CENCMB_CALIDAD_RESULTADOS CALIDAD, " +
                         "  \t CENCMB_VALOR_COMPRA_US VCUS, " +
                         "  \t CENCMB_TEST_CALIDAD_NIVEL_AGR TCN_AGR, " +
                         "  \t CENCMB_PARAM_TEST_CALIDAD PTC, " +
                         "  \t CENCMB_DATOS_NIVEL_AGR AGR, " +
                         "  \t CENBDM_V_MEDIDAS MEDIDAS " +
                         "  WHERE " +
                         "   TO_CHAR(RATIOS.FEC_RATIO,'DD/MM/YYYY') LIKE '%' || ? " +
                         "   AND RATIOS.COD_CENTRAL = ? " +
                         "   AND RATIOS.COD_EMPRESA = ? " +
                         "   AND ENTREGAS.N_RATIOS_CONSUMOS = RATIOS.N_RATIOS_CONSUMO " +
                         "   AND ENTREGAS.FEC_REGUL IS NULL " +
                         "   AND ENTREGAS.COD_SUBTIPO_COMBUSTIBLE = ? " +
                         "   AND CALIDAD.N_ENTREGAS (+) = ENTREGAS.N_ENTREGAS " +
                         "   AND CALIDAD.COD_VERSION (+) = ENTREGAS.COD_VERSION " +
                         "   AND MARCOS.N_MARCOS_ENTREGA = ENTREGAS.N_MARCOS_ENTREGA " +
                         "   AND MARCOS.COD_TIPO_MARCO = ? " +
                         "   AND MARCOS.COD_ALMACEN_ENTREGAS IN ( ? ) " +
                         "   AND VCUS.N_RATIOS_CONSUMO = RATIOS.N_RATIOS_CONSUMO " +
                         "   AND VCUS.N_MARCOS_ENTREGA = ENTREGAS.N_MARCOS_ENTREGA " +
                         "   AND VCUS.N_UNIDAD_SUMIN = ENTREGAS.N_UNIDAD_SUMIN " +
                         "   AND AGR.COD_EMPRESA = RATIOS.COD_EMPRESA " +
                         "   AND AGR.COD_TIPO_COMBUSTIBLE = ENTREGAS.COD_TIPO_COMBUSTIBLE " +
                         "   AND NVL(AGR.COD_SUBTIPO_COMBUSTIBLE, ENTREGAS.COD_SUBTIPO_COMBUSTIBLE) = ENTREGAS.COD_SUBTIPO_COMBUSTIBLE " +
                         "   AND TCN_AGR.N_DATOS_NIVEL_AGR = AGR.N_DATOS_NIVEL_AGR " +
                         "   AND TCN_AGR.COD_TIPO_TEST = 'PRI' " +
                         "   AND TCN_AGR.N_TEST_CALIDAD = PTC.N_TEST_CALIDAD " +
                         "   AND MEDIDAS.COD_MEDIDA = PTC.COD_PARAMETRO " +
                         "   AND (MEDIDAS.COD_MEDIDA = CALIDAD.COD_PARAMETRO OR CALIDAD.N_CALIDAD_RESULTADOS IS NULL) " +
                         "  GROUP BY VCUS.N_VALOR_COMPRA_US, PTC.COD_PARAMETRO, MEDIDAS.COD_PARAM");

            bArrayExpectedValorCalidad = false;
            // Arguments 0 to 12 fill the first branch: month, central, company, the store list
            // three times with the two flags between them, the month three times for the history
            // check, and finally element 5 twice.
            ptSQLValorCalidad.setArgument(0, (String)vArgsValorCalidad.get(2), 0);
            bArrayExpectedValorCalidad = false;
            ptSQLValorCalidad.setArgument(1, (String)vArgsValorCalidad.get(3), 1);
            bArrayExpectedValorCalidad = false;
            ptSQLValorCalidad.setArgument(2, (String)vArgsValorCalidad.get(4), 1);
            bArrayExpectedValorCalidad = true;
            if (((String[])vArgsValorCalidad.get(7)).length == 0) {
                throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
            }
            ptSQLValorCalidad.setArgumentArray(3, (String[])vArgsValorCalidad.get(7), 1);
            bArrayExpectedValorCalidad = false;
            ptSQLValorCalidad.setArgument(4, (String)vArgsValorCalidad.get(0), 0);
            bArrayExpectedValorCalidad = true;
            if (((String[])vArgsValorCalidad.get(7)).length == 0) {
                throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
            }
            ptSQLValorCalidad.setArgumentArray(5, (String[])vArgsValorCalidad.get(7), 1);
            bArrayExpectedValorCalidad = false;
            ptSQLValorCalidad.setArgument(6, (String)vArgsValorCalidad.get(1), 0);
            bArrayExpectedValorCalidad = true;
            if (((String[])vArgsValorCalidad.get(7)).length == 0) {
                throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
            }
            ptSQLValorCalidad.setArgumentArray(7, (String[])vArgsValorCalidad.get(7), 1);
            bArrayExpectedValorCalidad = false;
            ptSQLValorCalidad.setArgument(8, (String)vArgsValorCalidad.get(2), 0);
            bArrayExpectedValorCalidad = false;
            ptSQLValorCalidad.setArgument(9, (String)vArgsValorCalidad.get(2), 0);
            bArrayExpectedValorCalidad = false;
            ptSQLValorCalidad.setArgument(10, (String)vArgsValorCalidad.get(2), 0);
            bArrayExpectedValorCalidad = false;
            // Element 5 fills both '? = 0' and '<> ?'. A stored row of the first branch is kept
            // when its frame is 'EA', when this value equals 0, or when the unit's subtype differs
            // from it. A real subtype code therefore drops that subtype's non-'EA' stored rows,
            // and the UNION ALL branch can supply rows for that subtype.
            ptSQLValorCalidad.setArgument(11, (String)vArgsValorCalidad.get(5), 1);
            bArrayExpectedValorCalidad = false;
            ptSQLValorCalidad.setArgument(12, (String)vArgsValorCalidad.get(5), 1);
            bArrayExpectedValorCalidad = false;
            // Arguments 13 to 18 fill the UNION ALL branch. There VALOR is the mean of RESULTADO
            // weighted by quantity and moisture factor, rounded to 6 places. For example,
            // deliveries of 100 and 300 with results 2 and 4 and factor 1 give (200 + 1200) / 400
            // = 3.5. Deliveries without a quality result add nothing to VALOR, count as weight 1
            // in FACTOR_HUMEDAD and set FLAG_CALIDAD to 1. A zero divisor is replaced by 1.
            ptSQLValorCalidad.setArgument(13, (String)vArgsValorCalidad.get(2), 0);
            bArrayExpectedValorCalidad = false;
            ptSQLValorCalidad.setArgument(14, (String)vArgsValorCalidad.get(3), 1);
            bArrayExpectedValorCalidad = false;
            ptSQLValorCalidad.setArgument(15, (String)vArgsValorCalidad.get(4), 1);
            bArrayExpectedValorCalidad = false;
            ptSQLValorCalidad.setArgument(16, (String)vArgsValorCalidad.get(5), 1);
            bArrayExpectedValorCalidad = false;
            ptSQLValorCalidad.setArgument(17, (String)vArgsValorCalidad.get(6), 0);
            bArrayExpectedValorCalidad = true;
            if (((String[])vArgsValorCalidad.get(7)).length == 0) {
                throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
            }
            ptSQLValorCalidad.setArgumentArray(18, (String[])vArgsValorCalidad.get(7), 1);

            try {
                psValorCalidad = conndbcencom.prepareStatement(ptSQLValorCalidad.getCompleteForm(), nBrowseMode, ResultSet.CONCUR_READ_ONLY);
                psValorCalidad.setMaxRows(0);
            }
            catch (NotEnoughArgumentsException neaex) {
                throw new SQLException(neaex.toString());
            }
        }
        catch (ClassCastException ex) {
            throw new GcqsQuerySystemException(bArrayExpectedValorCalidad ? 11 : 12, (bArrayExpectedValorCalidad ? "An array value" : "A primitive value" ) + " was expected");
        }

        /* Turn number = 3 execute the query: CENCMB_GET_US_VALOR_CALIDAD_CONS*/
        Vector vArgsValorCalidadCons = (Vector)vArguments.get(3);
        // This block has seven elements: 0 central, 1 company, 2 the DIFERENCIADOR value, 3 and 4
        // the 'S' flags, 5 the store list, 6 the month. The layout differs from the other blocks,
        // so element positions cannot be carried over between them.
        if (vArgsValorCalidadCons.size() != 7) {
            throw new GcqsQuerySystemException(1, "Invalid number of arguments");
        }

        boolean bArrayExpectedValorCalidadCons = false;
        try {
            // Returns stored quality values tied to CENCMB_VALOR_CONS_EXIST rows for 'EA' frames
            // without N_COD_TEST_ENT, each paired with the purchase value of the same unit and
            // ratio and the VALOR_UNIT_EXPEDICIONES of the matching fuel. Here the first flag
            // matches the list against COD_ALMACEN_EXPED and the second against
            // COD_ALMACEN_ENTREGAS, which reverses the order used in the earlier queries.
            PatternTemplateSQL ptSQLValorCalidadCons = new PatternTemplateSQL(
                         "SELECT " +
                         "  \t CUS.N_VALOR_COMPRA_US, " +
                         "  \t A.VALOR_UNIT_EXPEDICIONES, " +
                         "  \t CENCMB_CALIDAD_RATIOS.N_VALOR_CONS_EXIST, " +
                         "  \t CENCMB_CALIDAD_RATIOS.COD_PARAMETRO, " +
                         "  \t CENCMB_CALIDAD_RATIOS.VALOR, " +
                         "  \t CENCMB_CALIDAD_RATIOS.FACTOR_HUMEDAD, " +
                         "  \t CENBDM_V_MEDIDAS.COD_PARAM " +
                         "  FROM " +
                         "  \t CENCMB_RATIOS_CONSUMO B, " +
                         "  \t CENCMB_VALOR_CONS_EXIST A, " +
                         "  \t CENCMB_CALIDAD_RATIOS, " +
                         "  \t CENCMB_VALOR_COMPRA_US CUS, " +
                         "  \t CENCMB_MARCOS_ENTREGA C, " +
                         "  \t CENCMB_UNIDAD_SUMIN US, " +
                         "  \t CENBDM_V_MEDIDAS " +
                         "  WHERE " +
                         "  \t B.COD_CENTRAL = ? " +
                         "  \t AND B.COD_EMPRESA = ? " +
                         "  \t AND TO_CHAR(B.FEC_RATIO,'DD/MM/YYYY') LIKE '%' || ? " +
                         "  \t AND A.N_RATIOS_CONSUMO = B.N_RATIOS_CONSUMO " +
                         "  \t AND CENCMB_CALIDAD_RATIOS.N_VALOR_CONS_EXIST = A.N_VALOR_CONS_EXIST " +
                         "  \t AND CENCMB_CALIDAD_RATIOS.DIFERENCIADOR = ? " +
                         "  \t AND CENBDM_V_MEDIDAS.COD_MEDIDA = CENCMB_CALIDAD_RATIOS.COD_PARAMETRO " +
                         "  \t AND CUS.N_RATIOS_CONSUMO = B.N_RATIOS_CONSUMO " +
                         "  \t AND C.N_MARCOS_ENTREGA = CUS.N_MARCOS_ENTREGA " +
                         "  \t AND C.COD_ALMACEN_EXPED = A.COD_ALMACEN " +
                         "  \t AND C.N_COD_TEST_ENT IS NULL " +
                         "  \t AND (C.COD_TIPO_MARCO = 'EA' AND ((? = 'S' AND C.N_CONTRATOS_INF_OF IS NOT NULL AND C.COD_ALMACEN_EXPED IN ( ? )) " +
                         "  \t OR (? = 'S' AND C.N_CONTRATOS_INF_OF IS NOT NULL AND C.COD_ALMACEN_ENTREGAS IN ( ? ))))\t " +
                         "  \t AND US.N_UNIDAD_SUMIN = CUS.N_UNIDAD_SUMIN " +
                         "  \t AND US.N_UNIDAD_SUMIN = C.N_UNIDAD_SUMIN " +
                         "  \t AND US.COD_TIPO_COMBUSTIBLE = A.COD_TIPO_COMBUSTIBLE " +
                         "  \t AND US.COD_SUBTIPO_COMBUSTIBLE = A.COD_SUBTIPO_COMBUSTIBLE " +
                         "  \t AND US.N_COMBUSTIBLE = A.N_COMBUSTIBLE " +
                         "  AND EXISTS " +
                         "  (SELECT 1 FROM CENCMB_HISTORICOS D " +
                         "   WHERE D.N_UNIDAD_SUMIN = C.N_UNIDAD_SUMIN AND " +
                         "   D.COD_TIPO_DOCUMENTO = 'USU' AND ((D.COD_ESTADO = 'CUR' AND D.FEC_CAMBIO <= LAST_DAY(TO_DATE(? ,'/MM/YYYY'))) " +
                         "   OR (D.COD_ESTADO IN ('CFI','CER') AND D.FEC_CAMBIO >= TO_DATE( ? ,'/MM/YYYY') " +
                         "   AND EXISTS " +
                         "   (SELECT 1 FROM CENCMB_HISTORICOS E WHERE D.N_UNIDAD_SUMIN = E.N_UNIDAD_SUMIN AND E.COD_ESTADO='CUR' " +
                         "   AND E.FEC_CAMBIO <= LAST_DAY(TO_DATE( ? ,'/MM/YYYY'))))))");

            bArrayExpectedValorCalidadCons = false;
            // The template order here is central, company, month, DIFERENCIADOR, flag, list, flag,
            // list, then the month three times for the history subquery.
            ptSQLValorCalidadCons.setArgument(0, (String)vArgsValorCalidadCons.get(0), 1);
            bArrayExpectedValorCalidadCons = false;
            ptSQLValorCalidadCons.setArgument(1, (String)vArgsValorCalidadCons.get(1), 1);
            bArrayExpectedValorCalidadCons = false;
            ptSQLValorCalidadCons.setArgument(2, (String)vArgsValorCalidadCons.get(6), 0);
            bArrayExpectedValorCalidadCons = false;
            ptSQLValorCalidadCons.setArgument(3, (String)vArgsValorCalidadCons.get(2), 0);
            bArrayExpectedValorCalidadCons = false;
            ptSQLValorCalidadCons.setArgument(4, (String)vArgsValorCalidadCons.get(3), 0);
            bArrayExpectedValorCalidadCons = true;
            if (((String[])vArgsValorCalidadCons.get(5)).length == 0) {
                throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
            }
            ptSQLValorCalidadCons.setArgumentArray(5, (String[])vArgsValorCalidadCons.get(5), 1);
            bArrayExpectedValorCalidadCons = false;
            ptSQLValorCalidadCons.setArgument(6, (String)vArgsValorCalidadCons.get(4), 0);
            bArrayExpectedValorCalidadCons = true;
            if (((String[])vArgsValorCalidadCons.get(5)).length == 0) {
                throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
            }
            ptSQLValorCalidadCons.setArgumentArray(7, (String[])vArgsValorCalidadCons.get(5), 1);
            bArrayExpectedValorCalidadCons = false;
            ptSQLValorCalidadCons.setArgument(8, (String)vArgsValorCalidadCons.get(6), 0);
            bArrayExpectedValorCalidadCons = false;
            ptSQLValorCalidadCons.setArgument(9, (String)vArgsValorCalidadCons.get(6), 0);
            bArrayExpectedValorCalidadCons = false;
            ptSQLValorCalidadCons.setArgument(10, (String)vArgsValorCalidadCons.get(6), 0);

            try {
                psValorCalidadCons = conndbcencom.prepareStatement(ptSQLValorCalidadCons.getCompleteForm(), nBrowseMode, ResultSet.CONCUR_READ_ONLY);
                psValorCalidadCons.setMaxRows(0);
            }
            catch (NotEnoughArgumentsException neaex) {
                throw new SQLException(neaex.toString());
            }
        }
        catch (ClassCastException ex) {
            throw new GcqsQuerySystemException(bArrayExpectedValorCalidadCons ? 11 : 12, (bArrayExpectedValorCalidadCons ? "An array value" : "A primitive value" ) + " was expected");
        }
    }

    /**
     * Borrows from the pool only when no connection is held and none was supplied by the caller,
     * so a connection already held is reused. On failure, the exception message goes into strError
     * and false is returned.
     */
    private boolean openConnections() {
        boolean bOk = true;
        strError = new String();

        if (!bSetConnection) {
            try {
                if (conndbcencom == null) {
                    conndbcencom = refPool.getConnection("dbcencom", "CENCMB_REPORT_ANEXO_II_DETAIL");
                }
            } catch (Exception excp) {
                strError += "Msg="+excp.getMessage()+"\r\n";
                bOk = false;
            } // try/catch
        } // if

        return bOk;
    }

    /**
     * Returns a pooled connection and clears the field so that the next openConnections borrows
     * again; a caller-supplied connection is left open and kept. The field is cleared even when
     * freeing fails, and that failure shows only in strError and the false result.
     */
    private boolean closeConnections() {
        boolean bOk = true;
        strError = new String();

        if (!bSetConnection) {
            try {
                if (conndbcencom != null) {
                    refPool.freeConnection("dbcencom", "CENCMB_REPORT_ANEXO_II_DETAIL", conndbcencom);
                }
            } catch (Exception excp) {
                strError += "Msg="+excp.getMessage()+"\r\n";
                bOk = false;
            } // try/catch

            conndbcencom = null;
        } // if

        return bOk;
    }

    /**
     * Runs the four prepared statements in the fixed order that getResultSet indexes, pairing each
     * name with its ResultSet. vResultSet is assigned only after all four succeed, so a failure
     * part-way leaves the previous Vector, whose statements execute has already closed. SQL errors
     * become code -1 and any other exception becomes -2.
     */
    private boolean executeQuerys() throws GcqsQuerySystemException {
        try {
            Vector vResultSetAux = new Vector(4);

            Vector vResultParamCalidad = new Vector(2);
            vResultParamCalidad.add(0, "CENCMB_GET_US_PARAM_CALIDAD");
            // The ResultSet stays open after this method returns, so the caller can read it; it is
            // closed with its statement on the next execute or closeStatements.
            vResultParamCalidad.add(1, psParamCalidad.executeQuery());
            vResultSetAux.add(0, vResultParamCalidad);

            Vector vResultValorCompra = new Vector(2);
            vResultValorCompra.add(0, "CENCMB_GET_US_VALOR_COMPRA");
            vResultValorCompra.add(1, psValorCompra.executeQuery());
            vResultSetAux.add(1, vResultValorCompra);

            Vector vResultValorCalidad = new Vector(2);
            vResultValorCalidad.add(0, "CENCMB_GET_US_VALOR_CALIDAD");
            vResultValorCalidad.add(1, psValorCalidad.executeQuery());
            vResultSetAux.add(2, vResultValorCalidad);

            Vector vResultValorCalidadCons = new Vector(2);
            vResultValorCalidadCons.add(0, "CENCMB_GET_US_VALOR_CALIDAD_CONS");
            vResultValorCalidadCons.add(1, psValorCalidadCons.executeQuery());
            vResultSetAux.add(3, vResultValorCalidadCons);

            vResultSet = vResultSetAux;

            return true;
        }
        catch (SQLException sqlex) {
            throw new GcqsQuerySystemException(-1, sqlex.toString());
        } // catch
        catch (Exception ex) {
            throw new GcqsQuerySystemException(-2, ex.toString());
        } // catch
    }
}
