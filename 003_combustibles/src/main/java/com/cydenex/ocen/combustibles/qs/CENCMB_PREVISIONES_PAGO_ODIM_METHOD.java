/*
 * Runs one fixed Oracle SQL report that returns monthly estimated and real cost rows for the
 * concepts in the CENCMB tables over a date range, and hands the open ResultSet back through the
 * IExecutorMethod contract. A caller first calls init with one argument block holding a start and
 * an end date string, may then supply its own connection with setConnection, and then calls an
 * execute overload. prepare borrows a pooled connection unless one was supplied, then builds and
 * prepares the SQL, and executeQuerys binds the sixteen placeholders and runs the query. The
 * ResultSet sits in a nested Vector, read through getResults or by name through getResultSet, and
 * stays usable until closeStatements closes the statement and returns a pooled connection.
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
 * Each execute replaces the statement, the arguments and the result vector held in plain fields,
 * so one instance serves one query at a time.
 */
public class CENCMB_PREVISIONES_PAGO_ODIM_METHOD implements IExecutorMethod {

    /**
     * The only query name this method exposes: it tags the single entry in the result vector and
     * is the one name getResultSet accepts.
     */
    private static final String CONCL_DESCRIPCION = "CENCMB_PREVISIONES_PAGO_ODIM_QUERY";
    /**
     * Messages gathered by the last openConnections or closeConnections; each of them resets it
     * first, and it becomes the text of the SQLException thrown on failure.
     */
    private String strError = null;
    private String strMethodName = null;
    /**
     * Argument blocks from init or execute; prepare requires exactly one block, and executeQuerys
     * requires that block to hold two date strings.
     */
    private Vector vArguments = null;
    /**
     * Null until the first successful executeQuerys, then a one-element Vector whose entry is the
     * pair [CONCL_DESCRIPCION, ResultSet].
     */
    private Vector vResultSet = null;
    /**
     * Set once a caller supplies a non-null connection and never cleared here; while it is true,
     * openConnections and closeConnections leave the pool alone and the caller keeps ownership of
     * the connection.
     */
    private boolean bSetConnection = false;
    private String strLanguageUser = null;
    /**
     * The one statement this instance keeps; its ResultSet is what vResultSet holds, so closing
     * the statement also ends that ResultSet.
     */
    private PreparedStatement preparedStatement = null;
    private Pool refPool = Pool.getInstance();
    /**
     * Either a connection borrowed from refPool under the name dbcencom or one handed in through
     * setConnection.
     */
    private Connection conndbcencom = null;

    /**
     * Stores the method name, the arguments and the upper-cased language for a later execute();
     * the user, profile and country parameters are not kept.
     */
    public void init(String strMethod, Vector vArgumentValues,
                     long lUserId, String strUserName, long lProfileId, String strLanguage,
                     String strCountry) {
        strMethodName = strMethod;
        strLanguageUser = strLanguage.toUpperCase();
        vArguments = vArgumentValues;
    }

    public void setConnection(java.sql.Connection conn) {
        // A null connection is ignored, which leaves the current connection and mode unchanged.
        if (conn != null) {
            // Releases a pooled connection first so it is not lost when the field is overwritten;
            // once bSetConnection is true this call does nothing, and the previously supplied
            // connection is simply replaced.
            closeConnections();
            conndbcencom = conn;
            bSetConnection = true;
        }
    }

    /**
     * Reports a single limit of 0, the same value prepare passes to setMaxRows, where JDBC reads
     * zero as no row limit.
     */
    public Vector getMaxNumberOfRecords() {
        Vector vMaxNumberOfRecords = new Vector(1);
        vMaxNumberOfRecords.add(0, new Integer(0));
        return vMaxNumberOfRecords;
    }

    /**
     * Requires a prior successful execute, since it reads vResultSet; the returned ResultSet
     * belongs to the statement and closes with closeStatements.
     */
    public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
        if (strQueryName.equals(CONCL_DESCRIPCION)) {
            // Takes the first entry of vResultSet, then index 1 of that pair, where executeQuerys
            // put the ResultSet after the name at index 0.
            return (ResultSet)((Vector)vResultSet.get(0)).get(1);
        } else {
            throw new NameNotFoundException(13, strQueryName);
        }
    }

    public boolean execute() throws GcqsQuerySystemException {
        // Defaults to a forward-only cursor.
        return this.execute(ResultSet.TYPE_FORWARD_ONLY);
    }


    /**
     * Runs with the arguments stored by init and whatever connection is already held, without
     * closing a previous statement first; nBrowseMode is a ResultSet type constant such as
     * TYPE_SCROLL_INSENSITIVE, passed on to prepareStatement.
     */
    public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {

        try {

            prepare(nBrowseMode);

            return executeQuerys();
        } catch (GcqsQuerySystemException ex) {
            // Argument-count errors from prepare and executeQuerys pass through with their own
            // codes.
            throw ex;
        } catch (SQLException ex) {
            // Connection or prepareStatement failures from prepare are wrapped with code -1 and
            // the driver's text.
            throw new GcqsQuerySystemException(-1, ex.toString());
        }
    }

    public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {

        return this.execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
    }

    /**
     * Replaces the stored method name and arguments, so the query can be rerun with new dates on
     * the same instance.
     */
    public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
        try {
            // Closes the previous statement, which also closes its ResultSet, and releases a
            // pooled connection, so prepare borrows a fresh one; a close failure throws
            // SQLException and reaches the -1 wrapper below.
            this.closeStatements();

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
     * Returns the stored vector itself, which is null before any successful execute.
     */
    public Vector getResults() {
        return vResultSet;
    }

    /**
     * Closes the statement and then the pooled connection, turning either failure into one
     * SQLException.
     */
    public void closeStatements() throws java.sql.SQLException {
        strError = new String();
        boolean bError = false;

        try {
            if (preparedStatement != null) {
                preparedStatement.close();
            }
        } catch (SQLException sqlex) {
            strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() +
                       ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        // Cleared even after a failed close so that a later call does not try to close it again.
        preparedStatement = null;

        // The || short-circuits: after a failed statement close, closeConnections is not reached,
        // the connection stays in the field, and the exception is thrown at once.
        if (bError || !closeConnections()) {
            throw new SQLException(strError);
        }
    }

    /**
     * Validates the argument blocks, makes sure a connection is open, then builds and prepares the
     * SQL, leaving binding and running to executeQuerys. In the query's middle level, PUERTO is
     * the delivery store only when COD_TIPO_MARCO is 'IN'. COD_CENTRAL is the 'CEN' element whose
     * COD_FUNCIONAL equals the store's COD_FUNCIONAL_PADRE. CONCEPTO is the contract code when the
     * concept type is 'CC' and the concept name otherwise.
     */
    private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
        // The middle level computes IMPORTE_SAP from entries dated before the first day of the
        // row's month. It adds CENCMB_PRECARGOS entries in state ENV or RET, subtracts those
        // reversed (RET), and adds CENCMB_FACTURAS entries in state ENV. For example, 500 sent,
        // 200 of it reversed and 300 invoiced gives 500 - 200 + 300 = 600; each sum falls back to
        // 0 through NVL, so a row with no entries yields 0.
        String sQueryToken0 = null;

        // Only one query is run, so exactly one argument block is accepted; zero or two blocks
        // fail with code 6 before any connection is taken.
        if (!(vArguments.size() == 1)) {
            throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");
        }

        // Opened before the SQL is built so that a pool failure aborts early; strError then
        // carries the pool's message.
        if (!openConnections()) {
            throw new SQLException(strError);
        }

        // DATOS unions four branches over the same tables, split by concept: neither
        // N_CONT_SERVICIOS nor N_CONTRATOS set, a service contract, a contract whose
        // COD_TIPO_CONTRATO is not 'MAR', and one that is 'MAR'. Each branch's CONC_MONTH view
        // keeps only months in the bound range, and rows where both month costs are null are
        // dropped. The outer level reads CONCEPTO_DEBE and CONCEPTO_HABER from CENCMB_SAP_CONFIG.
        // With COD_CENTRAL null it takes the 'CP' row with a null central for the row's SUBTIPO,
        // otherwise the 'TR' row for that central.
        sQueryToken0 =
                "SELECT " +
                "   FECHA, " +
                "   ORIGEN, " +
                "   PUERTO, " +
                "   COD_CENTRAL, " +
                "   N_SUMIN, " +
                "   N_UNIDAD_SUMIN, " +
                "   TIPO, " +
                "SUBTIPO, " +
                "COMBUSTIBLE, " +
                "   CONCEPTO, " +
                "   COSTE_ESTIMADO, " +
                "   COSTE_REAL, " +
                "   DECODE(COD_CENTRAL, NULL, " +
                "   (SELECT CONCEPTO_AGREGADO_DEBE FROM CENCMB_SAP_CONFIG SAP " +
                "   WHERE SAP.TIPO_RATIO = 'FIR' AND SAP.COD_CENTRAL IS NULL AND SAP.N_SUBTIPO_COMBUSTIBLE = SUBTIPO AND SAP.COD_TIPO_OPERACION = 'CP'), " +
                "   (SELECT CONCEPTO_AGREGADO_DEBE FROM CENCMB_SAP_CONFIG SAP " +
                "   WHERE SAP.TIPO_RATIO = 'FIR' AND SAP.COD_CENTRAL IS NOT NULL AND SAP.N_SUBTIPO_COMBUSTIBLE = SUBTIPO " +
                "   AND SAP.COD_TIPO_OPERACION = 'TR' AND SAP.COD_CENTRAL = PREVISIONES.COD_CENTRAL) " +
                "   ) AS CONCEPTO_DEBE, " +
                "   DECODE(COD_CENTRAL, NULL, " +
                "   (SELECT CONCEPTO_AGREGADO_HABER FROM CENCMB_SAP_CONFIG SAP " +
                "   WHERE SAP.TIPO_RATIO = 'FIR' AND SAP.COD_CENTRAL IS NULL AND SAP.N_SUBTIPO_COMBUSTIBLE = SUBTIPO AND SAP.COD_TIPO_OPERACION = 'CP'), " +
                "   (SELECT CONCEPTO_AGREGADO_HABER FROM CENCMB_SAP_CONFIG SAP " +
                "   WHERE SAP.TIPO_RATIO = 'FIR' AND SAP.COD_CENTRAL IS NOT NULL AND SAP.N_SUBTIPO_COMBUSTIBLE = SUBTIPO " +
                "   AND SAP.COD_TIPO_OPERACION = 'TR' AND SAP.COD_CENTRAL = PREVISIONES.COD_CENTRAL) " +
                "   ) AS CONCEPTO_HABER, " +
                "   IMPORTE_SAP " +
                "  FROM  " +
                "  (" +
                "   SELECT " +
                "   DATOS.MES FECHA, " +
                "   DECODE(COD_TIPO_MARCO, 'EO', 'ORIGEN', '') AS ORIGEN, " +
                "   DECODE(COD_TIPO_MARCO, 'IN', DATOS.COD_ALMACEN_ENTREGAS, NULL) AS PUERTO, " +
                "   (SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_ELEMENTOS WHERE COD_TIPO_ELEMENTO = 'CEN' AND COD_FUNCIONAL = " +
                "   (SELECT COD_FUNCIONAL_PADRE FROM CENBDE_ELEMENTOS WHERE ID_SECUENCIAL_ELEMENTOS = DATOS.COD_ALMACEN_ENTREGAS)" +
                "   ) AS COD_CENTRAL, " +
                "   DATOS.N_SUMIN, " +
                "   DATOS.N_UNIDAD_SUMIN, " +
                "   DATOS.COD_TIPO_COMBUSTIBLE AS TIPO, " +
                "   DATOS.COD_SUBTIPO_COMBUSTIBLE AS SUBTIPO, " +
                "   DATOS.N_COMBUSTIBLE AS COMBUSTIBLE, " +
                "   DECODE(COD_TIPO_CONCEPTO, 'CC', " +
                "   ( " +
                "   SELECT COD_CONTRATO FROM CENCMB_CONTRATOS WHERE N_CONTRATOS IN ( " +
                "   SELECT DISTINCT(N_CONTRATOS) AS N_CONTRATOS FROM CENCMB_CONCEPTOS_MARCO WHERE N_CONCEPTOS_MARCO = DATOS.N_CONCEPTOS_MARCO) " +
                "   ), NOMBRE) AS CONCEPTO, " +
                "   DATOS.COSTE_EST_INI_MONTH AS COSTE_ESTIMADO, " +
                "   DATOS.COSTE_REAL_MONTH AS COSTE_REAL, " +
                "   ( " +
                "   /* Apuntes Precargos enviados */ " +
                "   (SELECT NVL(SUM(IMPORTE_EUR),0) FROM CENCMB_PRECARGOS PRECARGOS, CENCMB_SAP_APUNTES APUNTES " +
                "   WHERE PRECARGOS.N_CONCEPTOS_MARCO = DATOS.N_CONCEPTOS_MARCO " +
                "   AND NVL(PRECARGOS.FLAG_ENVIO_SIST_ECON,0) = 1 " +
                "   AND PRECARGOS.N_PRECARGOS = APUNTES.N_PRECARGOS " +
                "   AND APUNTES.COD_ESTADO IN ('ENV', 'RET') " +
                "   AND APUNTES.FECHA_CONTABLE < TRUNC(DATOS.MES, 'MM')) " +
                "   + " +
                "   /* Apuntes Precargos retrocedidos */ " +
                "   (SELECT NVL(SUM(IMPORTE_EUR),0) * (-1) FROM CENCMB_PRECARGOS PRECARGOS, CENCMB_SAP_APUNTES APUNTES " +
                "   WHERE PRECARGOS.N_CONCEPTOS_MARCO = DATOS.N_CONCEPTOS_MARCO " +
                "   AND NVL(PRECARGOS.FLAG_ENVIO_SIST_ECON,0) = 1 " +
                "   AND PRECARGOS.N_PRECARGOS = APUNTES.N_PRECARGOS " +
                "   AND APUNTES.COD_ESTADO = 'RET' " +
                "   AND APUNTES.FECHA_RETROCE < TRUNC(DATOS.MES, 'MM')) " +
                "   + " +
                "   /* Apuntes Facturas enviadas */ " +
                "   (SELECT NVL(SUM(IMP_FACT2),0) FROM CENCMB_FACTURAS FACTURAS, CENCMB_SAP_APUNTES APUNTES " +
                "   WHERE FACTURAS.N_CONCEPTOS_MARCO = DATOS.N_CONCEPTOS_MARCO " +
                "   AND NVL(FACTURAS.FLAG_ENVIO_SIST_ECON,0) = 1 " +
                "   AND FACTURAS.N_FACTURAS = APUNTES.N_FACTURAS " +
                "   AND APUNTES.COD_ESTADO = 'ENV' " +
                "   AND APUNTES.FECHA_CONTABLE < TRUNC(DATOS.MES, 'MM')) " +
                "   ) AS IMPORTE_SAP " +
                "   FROM " +
                "   ( SELECT " +
                "   CENCMB_CONCEPTOS_MARCO.NOM_CONCEPTO AS NOMBRE , " +
                "   CENCMB_CONCEPTOS_MARCO.N_SUMIN, " +
                "   CENCMB_CONCEPTOS_MARCO.COD_TIPO_CONCEPTO, " +
                "   CENCMB_CONCEPTOS_MARCO.N_CONCEPTOS_MARCO, " +
                "   CENCMB_MARCOS_ENTREGA.COD_TIPO_MARCO , " +
                "   CENCMB_MARCOS_ENTREGA.COD_ALMACEN_ENTREGAS, " +
                "   CENCMB_MARCOS_ENTREGA.N_UNIDAD_SUMIN, " +
                "   CONC_MONTH.COSTE_EST_INI as COSTE_EST_INI_MONTH, " +
                "   CONC_MONTH.COSTE_REAL as COSTE_REAL_MONTH, " +
                "   CONC_MONTH.MES, " +
                "   CENCMB_UNIDAD_SUMIN.COD_TIPO_COMBUSTIBLE, " +
                "   CENCMB_UNIDAD_SUMIN.COD_SUBTIPO_COMBUSTIBLE, " +
                "   CENCMB_UNIDAD_SUMIN.N_COMBUSTIBLE " +
                "   FROM " +
                "   CENCMB_PREVIS_PAGO , " +
                "   CENCMB_PREVPAGO_CONC , " +
                "   CENCMB_PREVPAGO_SERV , " +
                "   CENCMB_MARCOS_ENTREGA , " +
                "   CENCMB_CONCEPTOS_MARCO, " +
                "   CENCMB_UNIDAD_SUMIN, " +
                "   (select " +
                "   CONC_MONTH.N_PREVPAGO_CONC_MONTH, " +
                "   CONC_MONTH.OPTIMIST_LOCK as OPTIMIST_LOCK_CONC_MONTH, " +
                "   CONC_MONTH.N_PREVPAGO_CONC, " +
                "   CONC_MONTH.COSTE_EST_INI, " +
                "   CONC_MONTH.PORC_IVA_ESTIM, " +
                "   CONC_MONTH.IMPORTE_IVA_ESTIMADO, " +
                "   CONC_MONTH.COSTE_REAL, " +
                "   CONC_MONTH.IMPORTE_IVA_REAL, " +
                "   CONC_MONTH.MES, " +
                "   (SELECT SUM(FACT.IMP_FACT2) FROM CENCMB_FACTURAS FACT " +
                "   WHERE FACT.N_CONCEPTOS_MARCO = CENCMB_PREVPAGO_CONC.N_CONCEPTOS_MARCO AND FACT.COD_ESTADO in ('VIS', 'ASO', 'CON') " +
                "   AND TRUNC(FACT.FEC_FACTURA,'MM') <= TO_DATE (? , 'DD-MM-YYYY' )) AS COSTE_REAL_CALC, " +
                "   (SELECT SUM(FACT.IMP_IVA) FROM CENCMB_FACTURAS FACT " +
                "   WHERE FACT.N_CONCEPTOS_MARCO = CENCMB_PREVPAGO_CONC.N_CONCEPTOS_MARCO AND FACT.COD_ESTADO in ('VIS', 'ASO', 'CON') " +
                "   AND TRUNC(FACT.FEC_FACTURA,'MM') <= TO_DATE (? , 'DD-MM-YYYY' )) AS IMPORTE_IVA_REAL_CALC " +
                "   from CENCMB_PREVIS_PAGO, CENCMB_PREVPAGO_CONC, CENCMB_PREVPAGO_CONC_MONTH CONC_MONTH " +
                "   where CENCMB_PREVIS_PAGO.N_PREVIS_PAGO = CENCMB_PREVPAGO_CONC.N_PREVIS_PAGO AND " +
                "   CONC_MONTH.N_PREVPAGO_CONC = CENCMB_PREVPAGO_CONC.N_PREVPAGO_CONC " +
                "   AND CONC_MONTH.MES BETWEEN TO_DATE(? , 'DD-MM-YYYY') AND TO_DATE(? , 'DD-MM-YYYY' )) CONC_MONTH " +
                "   WHERE " +
                "   CENCMB_PREVIS_PAGO.N_PREVIS_PAGO = CENCMB_PREVPAGO_CONC.N_PREVIS_PAGO AND " +
                "   CENCMB_PREVPAGO_CONC.N_CONCEPTOS_MARCO=CENCMB_CONCEPTOS_MARCO.N_CONCEPTOS_MARCO AND " +
                "   CENCMB_PREVPAGO_SERV.N_PREVPAGO_CONC ( + ) =CENCMB_PREVPAGO_CONC.N_PREVPAGO_CONC AND " +
                "   CENCMB_MARCOS_ENTREGA.N_UNIDAD_SUMIN = CENCMB_PREVIS_PAGO.N_UNIDAD_SUMIN AND " +
                "   CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN = CENCMB_MARCOS_ENTREGA.N_UNIDAD_SUMIN AND " +
                "   CENCMB_CONCEPTOS_MARCO.N_MARCOS_ENTREGA=CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA AND " +
                "   CENCMB_CONCEPTOS_MARCO.N_CONT_SERVICIOS IS NULL AND " +
                "   CENCMB_CONCEPTOS_MARCO.N_CONTRATOS IS NULL " +
                "   AND CONC_MONTH.N_PREVPAGO_CONC ( + ) = CENCMB_PREVPAGO_CONC.N_PREVPAGO_CONC " +
                "   UNION ALL " +
                "   SELECT " +
                "   CENCMB_CONCEPTOS_MARCO.NOM_CONCEPTO AS NOMBRE , " +
                "   CENCMB_CONCEPTOS_MARCO.N_SUMIN, " +
                "   CENCMB_CONCEPTOS_MARCO.COD_TIPO_CONCEPTO, " +
                "   CENCMB_CONCEPTOS_MARCO.N_CONCEPTOS_MARCO, " +
                "   CENCMB_MARCOS_ENTREGA.COD_TIPO_MARCO , " +
                "   CENCMB_MARCOS_ENTREGA.COD_ALMACEN_ENTREGAS, " +
                "   CENCMB_MARCOS_ENTREGA.N_UNIDAD_SUMIN, " +
                "   CONC_MONTH.COSTE_EST_INI as COSTE_EST_INI_MONTH, " +
                "   CONC_MONTH.COSTE_REAL as COSTE_REAL_MONTH, " +
                "   CONC_MONTH.MES, " +
                "   CENCMB_UNIDAD_SUMIN.COD_TIPO_COMBUSTIBLE, " +
                "   CENCMB_UNIDAD_SUMIN.COD_SUBTIPO_COMBUSTIBLE, " +
                "   CENCMB_UNIDAD_SUMIN.N_COMBUSTIBLE " +
                "   FROM " +
                "   CENCMB_PREVIS_PAGO , " +
                "   CENCMB_PREVPAGO_CONC , " +
                "   CENCMB_PREVPAGO_SERV , " +
                "   CENCMB_MARCOS_ENTREGA , " +
                "   CENCMB_CONCEPTOS_MARCO , " +
                "   CENCMB_CONT_SERVICIOS , " +
                "   CENCMB_CONTSERV_PRECIOS , " +
                "   CENCMB_CONTSERV_PRECIOS_DET, " +
                "   CENCMB_UNIDAD_SUMIN, " +
                "   (select " +
                "   CONC_MONTH.N_PREVPAGO_CONC_MONTH, " +
                "   CONC_MONTH.OPTIMIST_LOCK as OPTIMIST_LOCK_CONC_MONTH, " +
                "   CONC_MONTH.N_PREVPAGO_CONC, " +
                "   CONC_MONTH.COSTE_EST_INI, " +
                "   CONC_MONTH.PORC_IVA_ESTIM, " +
                "   CONC_MONTH.IMPORTE_IVA_ESTIMADO, " +
                "   CONC_MONTH.COSTE_REAL, " +
                "   CONC_MONTH.IMPORTE_IVA_REAL, " +
                "   CONC_MONTH.MES, " +
                "   (SELECT SUM(FACT.IMP_FACT2) FROM CENCMB_FACTURAS FACT " +
                "   WHERE FACT.N_CONCEPTOS_MARCO = CENCMB_PREVPAGO_CONC.N_CONCEPTOS_MARCO AND FACT.COD_ESTADO in ('VIS', 'ASO', 'CON') " +
                "   AND TRUNC(FACT.FEC_FACTURA,'MM') <= TO_DATE (? , 'DD-MM-YYYY' )) AS COSTE_REAL_CALC, " +
                "   (SELECT SUM(FACT.IMP_IVA) FROM CENCMB_FACTURAS FACT " +
                "   WHERE FACT.N_CONCEPTOS_MARCO = CENCMB_PREVPAGO_CONC.N_CONCEPTOS_MARCO AND FACT.COD_ESTADO in ('VIS', 'ASO', 'CON') " +
                "   AND TRUNC(FACT.FEC_FACTURA,'MM') <= TO_DATE (? , 'DD-MM-YYYY' )) AS IMPORTE_IVA_REAL_CALC " +
                "   from CENCMB_PREVIS_PAGO, CENCMB_PREVPAGO_CONC, CENCMB_PREVPAGO_CONC_MONTH CONC_MONTH " +
                "   where CENCMB_PREVIS_PAGO.N_PREVIS_PAGO = CENCMB_PREVPAGO_CONC.N_PREVIS_PAGO AND " +
                "   CONC_MONTH.N_PREVPAGO_CONC = CENCMB_PREVPAGO_CONC.N_PREVPAGO_CONC " +
                "   AND CONC_MONTH.MES BETWEEN TO_DATE(? , 'DD-MM-YYYY') AND TO_DATE(? , 'DD-MM-YYYY' )) CONC_MONTH " +
                "   WHERE " +
                "   CENCMB_PREVIS_PAGO.N_PREVIS_PAGO = CENCMB_PREVPAGO_CONC.N_PREVIS_PAGO AND " +
                "   CENCMB_PREVPAGO_CONC.N_CONCEPTOS_MARCO=CENCMB_CONCEPTOS_MARCO.N_CONCEPTOS_MARCO AND " +
                "   CENCMB_PREVPAGO_SERV.N_PREVPAGO_CONC ( + ) =CENCMB_PREVPAGO_CONC.N_PREVPAGO_CONC AND " +
                "   CENCMB_MARCOS_ENTREGA.N_UNIDAD_SUMIN = CENCMB_PREVIS_PAGO.N_UNIDAD_SUMIN AND " +
                "   CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN = CENCMB_MARCOS_ENTREGA.N_UNIDAD_SUMIN AND " +
                "   CENCMB_CONCEPTOS_MARCO.N_MARCOS_ENTREGA=CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA AND " +
                "   CENCMB_CONT_SERVICIOS.N_CONT_SERVICIOS=CENCMB_CONCEPTOS_MARCO.N_CONT_SERVICIOS AND " +
                "   CENCMB_CONTSERV_PRECIOS.N_CONT_SERVICIOS ( + ) = CENCMB_CONT_SERVICIOS.N_CONT_SERVICIOS AND " +
                "   CENCMB_CONTSERV_PRECIOS_DET.N_CONTSERV_PRECIOS ( + ) = CENCMB_CONTSERV_PRECIOS.N_CONTSERV_PRECIOS AND " +
                "   CENCMB_CONTSERV_PRECIOS_DET.N_CONTSERV_PRECIOS_DET = CENCMB_PREVPAGO_SERV.N_CONTSERV_PRECIOS_DET " +
                "   AND CONC_MONTH.N_PREVPAGO_CONC ( + ) = CENCMB_PREVPAGO_CONC.N_PREVPAGO_CONC " +
                "   UNION ALL " +
                "   SELECT " +
                "   CENCMB_CONCEPTOS_MARCO.NOM_CONCEPTO AS NOMBRE , " +
                "   CENCMB_CONCEPTOS_MARCO.N_SUMIN, " +
                "   CENCMB_CONCEPTOS_MARCO.COD_TIPO_CONCEPTO, " +
                "   CENCMB_CONCEPTOS_MARCO.N_CONCEPTOS_MARCO, " +
                "   CENCMB_MARCOS_ENTREGA.COD_TIPO_MARCO , " +
                "   CENCMB_MARCOS_ENTREGA.COD_ALMACEN_ENTREGAS, " +
                "   CENCMB_MARCOS_ENTREGA.N_UNIDAD_SUMIN, " +
                "   CONC_MONTH.COSTE_EST_INI as COSTE_EST_INI_MONTH, " +
                "   CONC_MONTH.COSTE_REAL as COSTE_REAL_MONTH, " +
                "   CONC_MONTH.MES, " +
                "   CENCMB_UNIDAD_SUMIN.COD_TIPO_COMBUSTIBLE, " +
                "   CENCMB_UNIDAD_SUMIN.COD_SUBTIPO_COMBUSTIBLE, " +
                "   CENCMB_UNIDAD_SUMIN.N_COMBUSTIBLE " +
                "   FROM " +
                "   CENCMB_MARCOS_ENTREGA , " +
                "   CENCMB_CONCEPTOS_MARCO , " +
                "   CENCMB_CONTRATOS , " +
                "   CENCMB_CONTRATOS_COMB , " +
                "   CENCMB_PREVIS_PAGO , " +
                "   CENCMB_PREVPAGO_CONC , " +
                "   CENCMB_PREVPAGO_SERV , " +
                "   CENCMB_CONT_COMB_PRECIOS , " +
                "   CENCMB_ENTREGAS , " +
                "   CENCMB_UNIDAD_SUMIN, " +
                "   (select " +
                "   CONC_MONTH.N_PREVPAGO_CONC_MONTH, " +
                "   CONC_MONTH.OPTIMIST_LOCK as OPTIMIST_LOCK_CONC_MONTH, " +
                "   CONC_MONTH.N_PREVPAGO_CONC, " +
                "   CONC_MONTH.COSTE_EST_INI, " +
                "   CONC_MONTH.PORC_IVA_ESTIM, " +
                "   CONC_MONTH.IMPORTE_IVA_ESTIMADO, " +
                "   CONC_MONTH.COSTE_REAL, " +
                "   CONC_MONTH.IMPORTE_IVA_REAL, " +
                "   CONC_MONTH.MES, " +
                "   (SELECT SUM(FACT.IMP_FACT2) FROM CENCMB_FACTURAS FACT " +
                "   WHERE FACT.N_CONCEPTOS_MARCO = CENCMB_PREVPAGO_CONC.N_CONCEPTOS_MARCO AND FACT.COD_ESTADO in ('VIS', 'ASO', 'CON') " +
                "   AND TRUNC(FACT.FEC_FACTURA,'MM') <= TO_DATE (? , 'DD-MM-YYYY' )) AS COSTE_REAL_CALC, " +
                "   (SELECT SUM(FACT.IMP_IVA) FROM CENCMB_FACTURAS FACT " +
                "   WHERE FACT.N_CONCEPTOS_MARCO = CENCMB_PREVPAGO_CONC.N_CONCEPTOS_MARCO AND FACT.COD_ESTADO in ('VIS', 'ASO', 'CON') " +
                "   AND TRUNC(FACT.FEC_FACTURA,'MM') <= TO_DATE (? , 'DD-MM-YYYY' )) AS IMPORTE_IVA_REAL_CALC " +
                "   from CENCMB_PREVIS_PAGO, CENCMB_PREVPAGO_CONC, CENCMB_PREVPAGO_CONC_MONTH CONC_MONTH " +
                "   where CENCMB_PREVIS_PAGO.N_PREVIS_PAGO = CENCMB_PREVPAGO_CONC.N_PREVIS_PAGO AND " +
                "   CONC_MONTH.N_PREVPAGO_CONC = CENCMB_PREVPAGO_CONC.N_PREVPAGO_CONC " +
                "   AND CONC_MONTH.MES BETWEEN TO_DATE(? , 'DD-MM-YYYY') AND TO_DATE(? , 'DD-MM-YYYY' )) CONC_MONTH " +
                "   WHERE " +
                "   CENCMB_PREVPAGO_CONC.N_PREVIS_PAGO=CENCMB_PREVIS_PAGO.N_PREVIS_PAGO AND " +
                "   CENCMB_PREVPAGO_CONC.N_CONCEPTOS_MARCO=CENCMB_CONCEPTOS_MARCO.N_CONCEPTOS_MARCO AND " +
                "   CENCMB_PREVPAGO_SERV.N_PREVPAGO_CONC ( + ) =CENCMB_PREVPAGO_CONC.N_PREVPAGO_CONC AND " +
                "   CENCMB_MARCOS_ENTREGA.N_UNIDAD_SUMIN = CENCMB_PREVIS_PAGO.N_UNIDAD_SUMIN AND " +
                "   CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN = CENCMB_MARCOS_ENTREGA.N_UNIDAD_SUMIN AND " +
                "   CENCMB_CONCEPTOS_MARCO.N_MARCOS_ENTREGA=CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA AND " +
                "   CENCMB_CONTRATOS.N_CONTRATOS=CENCMB_CONCEPTOS_MARCO.N_CONTRATOS AND " +
                "   CENCMB_CONTRATOS.COD_TIPO_CONTRATO <> 'MAR' AND " +
                "   CENCMB_CONTRATOS_COMB.N_CONTRATOS ( + ) = CENCMB_CONTRATOS.N_CONTRATOS AND " +
                "   CENCMB_CONT_COMB_PRECIOS.N_CONT_COMB_PRECIOS ( + ) = CENCMB_PREVPAGO_SERV.N_CONT_COMB_PRECIOS " +
                "   AND CONC_MONTH.N_PREVPAGO_CONC ( + ) = CENCMB_PREVPAGO_CONC.N_PREVPAGO_CONC AND " +
                "   CENCMB_ENTREGAS.N_MARCOS_ENTREGA ( + ) =CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA AND " +
                "   CENCMB_ENTREGAS.COD_ESTADO ( + ) <> 'PEN' " +
                "   AND CENCMB_ENTREGAS.FEC_REGUL ( + ) IS NULL " +
                "   UNION ALL " +
                "   SELECT " +
                "   CENCMB_CONCEPTOS_MARCO.NOM_CONCEPTO AS NOMBRE , " +
                "   CENCMB_CONCEPTOS_MARCO.N_SUMIN, " +
                "   CENCMB_CONCEPTOS_MARCO.COD_TIPO_CONCEPTO, " +
                "   CENCMB_CONCEPTOS_MARCO.N_CONCEPTOS_MARCO, " +
                "   CENCMB_MARCOS_ENTREGA.COD_TIPO_MARCO , " +
                "   CENCMB_MARCOS_ENTREGA.COD_ALMACEN_ENTREGAS, " +
                "   CENCMB_MARCOS_ENTREGA.N_UNIDAD_SUMIN, " +
                "   CONC_MONTH.COSTE_EST_INI as COSTE_EST_INI_MONTH, " +
                "   CONC_MONTH.COSTE_REAL as COSTE_REAL_MONTH, " +
                "   CONC_MONTH.MES, " +
                "   CENCMB_UNIDAD_SUMIN.COD_TIPO_COMBUSTIBLE, " +
                "   CENCMB_UNIDAD_SUMIN.COD_SUBTIPO_COMBUSTIBLE, " +
                "   CENCMB_UNIDAD_SUMIN.N_COMBUSTIBLE " +
                "   FROM " +
                "   CENCMB_MARCOS_ENTREGA , " +
                "   CENCMB_CONCEPTOS_MARCO , " +
                "   CENCMB_CONTRATOS , " +
                "   CENCMB_CONTRATOS_COMB , " +
                "   CENCMB_CONTMARCO_COMB , " +
                "   CENCMB_PREVIS_PAGO , " +
                "   CENCMB_PREVPAGO_CONC , " +
                "   CENCMB_PREVPAGO_SERV , " +
                "   CENCMB_CONT_COMB_PRECIOS_MARCO , " +
                "   CENCMB_ENTREGAS , " +
                "   CENCMB_UNIDAD_SUMIN, " +
                "   (select " +
                "   CONC_MONTH.N_PREVPAGO_CONC_MONTH, " +
                "   CONC_MONTH.OPTIMIST_LOCK as OPTIMIST_LOCK_CONC_MONTH, " +
                "   CONC_MONTH.N_PREVPAGO_CONC, " +
                "   CONC_MONTH.COSTE_EST_INI, " +
                "   CONC_MONTH.PORC_IVA_ESTIM, " +
                "   CONC_MONTH.IMPORTE_IVA_ESTIMADO, " +
                "   CONC_MONTH.COSTE_REAL, " +
                "   CONC_MONTH.IMPORTE_IVA_REAL, " +
                "   CONC_MONTH.MES, " +
                "   (SELECT SUM(FACT.IMP_FACT2) FROM CENCMB_FACTURAS FACT " +
                "   WHERE FACT.N_CONCEPTOS_MARCO = CENCMB_PREVPAGO_CONC.N_CONCEPTOS_MARCO AND FACT.COD_ESTADO in ('VIS', 'ASO', 'CON') " +
                "   AND TRUNC(FACT.FEC_FACTURA,'MM') <= TO_DATE (? , 'DD-MM-YYYY' )) AS COSTE_REAL_CALC, " +
                "   (SELECT SUM(FACT.IMP_IVA) FROM CENCMB_FACTURAS FACT " +
                "   WHERE FACT.N_CONCEPTOS_MARCO = CENCMB_PREVPAGO_CONC.N_CONCEPTOS_MARCO AND FACT.COD_ESTADO in ('VIS', 'ASO', 'CON') " +
                "   AND TRUNC(FACT.FEC_FACTURA,'MM') <= TO_DATE (? , 'DD-MM-YYYY' )) AS IMPORTE_IVA_REAL_CALC " +
                "   from CENCMB_PREVIS_PAGO, CENCMB_PREVPAGO_CONC, CENCMB_PREVPAGO_CONC_MONTH CONC_MONTH " +
                "   where CENCMB_PREVIS_PAGO.N_PREVIS_PAGO = CENCMB_PREVPAGO_CONC.N_PREVIS_PAGO AND " +
                "   CONC_MONTH.N_PREVPAGO_CONC = CENCMB_PREVPAGO_CONC.N_PREVPAGO_CONC " +
                "   AND CONC_MONTH.MES BETWEEN TO_DATE(? , 'DD-MM-YYYY') AND TO_DATE(? , 'DD-MM-YYYY' )) CONC_MONTH " +
                "   WHERE " +
                "   CENCMB_PREVPAGO_CONC.N_PREVIS_PAGO=CENCMB_PREVIS_PAGO.N_PREVIS_PAGO AND " +
                "   CENCMB_PREVPAGO_CONC.N_CONCEPTOS_MARCO=CENCMB_CONCEPTOS_MARCO.N_CONCEPTOS_MARCO AND " +
                "   CENCMB_PREVPAGO_SERV.N_PREVPAGO_CONC ( + ) =CENCMB_PREVPAGO_CONC.N_PREVPAGO_CONC AND " +
                "   CENCMB_MARCOS_ENTREGA.N_UNIDAD_SUMIN = CENCMB_PREVIS_PAGO.N_UNIDAD_SUMIN AND " +
                "   CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN = CENCMB_MARCOS_ENTREGA.N_UNIDAD_SUMIN AND " +
                "   CENCMB_CONCEPTOS_MARCO.N_MARCOS_ENTREGA=CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA AND " +
                "   CENCMB_CONTRATOS.N_CONTRATOS=CENCMB_CONCEPTOS_MARCO.N_CONTRATOS AND " +
                "   CENCMB_CONTRATOS.COD_TIPO_CONTRATO = 'MAR' AND " +
                "   CENCMB_CONTRATOS_COMB.N_CONTRATOS ( + ) = CENCMB_CONTRATOS.N_CONTRATOS AND " +
                "   CENCMB_CONTMARCO_COMB.N_CONTRATOS_COMB ( + ) = CENCMB_CONTRATOS_COMB.N_CONTRATOS_COMB AND " +
                "   CENCMB_CONT_COMB_PRECIOS_MARCO.N_CONT_COMB_PRECIOS ( + ) = CENCMB_PREVPAGO_SERV.N_CONT_COMB_PRECIOS_MARCO " +
                "   AND CONC_MONTH.N_PREVPAGO_CONC ( + ) = CENCMB_PREVPAGO_CONC.N_PREVPAGO_CONC AND " +
                "   CENCMB_ENTREGAS.N_MARCOS_ENTREGA ( + ) =CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA AND " +
                "   CENCMB_ENTREGAS.COD_ESTADO ( + ) <> 'PEN' AND " +
                "   CENCMB_ENTREGAS.FEC_REGUL ( + ) IS NULL " +
                "   ) DATOS " +
                "   WHERE " +
                "   DATOS.COSTE_EST_INI_MONTH IS NOT NULL " +
                "   OR DATOS.COSTE_REAL_MONTH IS NOT NULL  " +
                "  ) PREVISIONES " +
                "  ORDER BY FECHA, N_UNIDAD_SUMIN, ORIGEN, PUERTO, COD_CENTRAL";

        // Substitutes the upper-cased user language for every LAN_i18N token before the text is
        // prepared.
        sQueryToken0 = replaceLanguage(sQueryToken0, "LAN_i18N", strLanguageUser);
        // The caller's browse mode sets the cursor type, while CONCUR_READ_ONLY refuses updates
        // through the ResultSet.
        preparedStatement =
                conndbcencom.prepareStatement(sQueryToken0, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
        // Zero lifts any row limit, matching what getMaxNumberOfRecords reports.
        preparedStatement.setMaxRows(0);
    }

    /**
     * Replaces every non-overlapping occurrence, scanning left to right. For example, input
     * A_LAN_i18N_B_LAN_i18N with pattern LAN_i18N and replacement ES matches at 2 and 13 and
     * yields A_ES_B_ES.
     */
    public static String replaceLanguage(String aInput, String aOldPattern,
                                           String aNewPattern) {
        // An empty pattern would match at startIdx forever without advancing, so the input is
        // returned unchanged.
        if (aOldPattern.equals("")) {
            return aInput;
        }

        StringBuffer result = new StringBuffer();
        int startIdx = 0;
        int idxOld = 0;
        while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {
            result.append(aInput.substring(startIdx, idxOld));
            result.append(aNewPattern);
            // Jumps past the match, so text produced by the replacement is never scanned again.
            startIdx = idxOld + aOldPattern.length();
        }
        // Appends the tail after the last match, or the whole input when there is no match.
        result.append(aInput.substring(startIdx));
        return result.toString();
    }

    /**
     * Borrows a pool connection only when none is held and the caller supplied none; it returns
     * false, with the message in strError, if the pool throws.
     */
    private boolean openConnections() {
        boolean bOk = true;
        strError = new String();

        if (!bSetConnection) {
            try {
                // An already held pooled connection is reused, as when execute(int) runs again
                // without closeStatements.
                if (conndbcencom == null) {
                    conndbcencom =
                            refPool.getConnection("dbcencom",
                                                  "CENCMB_PREVISIONES_PAGO_ODIM_METHOD");
                }
            } catch (Exception excp) {
                strError = strError + "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
        }

        return bOk;
    }


    /**
     * Gives a pooled connection back and clears the field; supplied connections belong to the
     * caller and are left open.
     */
    private boolean closeConnections() {
        boolean bOk = true;
        strError = new String();

        if (!bSetConnection) {
            try {
                if (conndbcencom != null) {
                    refPool.freeConnection("dbcencom",
                                           "CENCMB_PREVISIONES_PAGO_ODIM_METHOD",
                                           conndbcencom);
                }
            } catch (Exception excp) {
                strError = strError + "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
            // Cleared even if freeing failed, so the next openConnections borrows a new
            // connection.
            conndbcencom = null;
        }
        return bOk;
    }

    /**
     * Binds the two date strings into all sixteen placeholders, runs the query and publishes the
     * ResultSet in vResultSet.
     */
    private boolean executeQuerys() throws GcqsQuerySystemException {
        try {
            Vector vResultSetAux = new Vector(1);
            Vector vQueryArgument = null;

            // Both strings must follow DD-MM-YYYY, the mask every TO_DATE in the query uses;
            // element 0 is the range start, and element 1 is both the range end and the invoice
            // cut-off.
            vQueryArgument = (Vector)vArguments.get(0);
            // Code 1 is raised for a block with other than two entries; a non-String entry fails
            // the casts below and is reported with code -2.
            if (vQueryArgument.size() != 2) {
                throw new GcqsQuerySystemException(1, "Invalid number of arguments");
            }

            // Each of the four sub-selects takes: invoice cut-off (arg 1) twice,
            // then the month range start (arg 0) and end (arg 1).
            preparedStatement.setString(1, (String)vQueryArgument.get(1));
            // Branch k (0 to 3) owns placeholders 4k+1 to 4k+4, and only 4k+3 takes element 0; for
            // example, index 7 is 4*1+3, the start date of the second branch.
            preparedStatement.setString(2, (String)vQueryArgument.get(1));
            preparedStatement.setString(3, (String)vQueryArgument.get(0));
            preparedStatement.setString(4, (String)vQueryArgument.get(1));
            preparedStatement.setString(5, (String)vQueryArgument.get(1));
            preparedStatement.setString(6, (String)vQueryArgument.get(1));
            preparedStatement.setString(7, (String)vQueryArgument.get(0));
            preparedStatement.setString(8, (String)vQueryArgument.get(1));
            preparedStatement.setString(9, (String)vQueryArgument.get(1));
            preparedStatement.setString(10, (String)vQueryArgument.get(1));
            preparedStatement.setString(11, (String)vQueryArgument.get(0));
            preparedStatement.setString(12, (String)vQueryArgument.get(1));
            preparedStatement.setString(13, (String)vQueryArgument.get(1));
            preparedStatement.setString(14, (String)vQueryArgument.get(1));
            preparedStatement.setString(15, (String)vQueryArgument.get(0));
            preparedStatement.setString(16, (String)vQueryArgument.get(1));

            // Pairs the query name with its ResultSet so that getResultSet can find it by name.
            Vector vResultSetQuery = new Vector(2);
            vResultSetQuery.add(0, CONCL_DESCRIPCION);
            vResultSetQuery.add(1, preparedStatement.executeQuery());
            vResultSetAux.add(0, vResultSetQuery);

            // Assigned only after executeQuery succeeds, so a failed run leaves the previous
            // result vector in place.
            vResultSet = vResultSetAux;
            return true;
        } catch (java.sql.SQLException sqlex) {
            // Driver errors while binding or executing get code -1.
            throw new GcqsQuerySystemException(-1, sqlex.toString());
        } catch (GcqsQuerySystemException ex) {
            // Rethrown before the generic catch so the code 1 from the size check is kept.
            throw ex;
        } catch (Exception ex) {
            // Anything else, such as a cast failure on the arguments, gets code -2.
            throw new GcqsQuerySystemException(-2, ex.toString());
        }
    }

}
