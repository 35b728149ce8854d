/*
 * Runs one fixed Oracle query that builds auto-prebill rows for either a single forecast concept
 * or a whole payment forecast, and hands back the open ResultSet under the name
 * CENCMB_GET_AUTOPREBILL_XML_PREBILL_QUERY. Callers supply a method name and argument blocks
 * through init or execute(String,Vector,...), call execute, then read the result through
 * getResultSet or getResults. Each execute first closes the previous statement, and with it the
 * previous ResultSet. Unless setConnection supplied a connection, it also returns the pooled
 * "dbcencom" connection and borrows one again before preparing. The statement, connection and
 * result vector are shared instance state, so a new execute makes the earlier result unreadable.
 */
package com.cydenex.ocen.combustibles.qs;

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

public class CENCMB_GET_AUTOPREBILL_XML_PREBILL_METHOD implements IExecutorMethod {
    /**
     * Error text from the last open, close or statement close. Each of those resets it, and it
     * becomes the message of the SQLException thrown on failure.
     */
    private String strError=null;
    private String strMethodName=null;
    /**
     * Argument blocks, one Vector per query; this method requires exactly one block of five
     * Strings.
     */
    private Vector vArguments=null;
    /**
     * Set by executeQuerys to a one-element Vector holding a [query name, ResultSet] pair; null
     * until the first successful run.
     */
    private Vector vResultSet=null;
    /**
     * Becomes true once setConnection receives a connection and is never cleared, so from then on
     * this instance neither borrows nor frees pool connections.
     */
    private boolean bSetConnection=false;
    private PreparedStatement statement=null;
    private Pool refPool=Pool.getInstance();
    private Connection connection=null;
    /**
     * Keeps only the method name and arguments; the user, profile, language and country values are
     * not used.
     */
    public void init(String strMethod,Vector vArgumentValues,
        long lUserId,String strUserName,long lProfileId,String strLanguage,String strCountry) {
        strMethodName=strMethod;
        vArguments=vArgumentValues;
    }
    /**
     * Frees any pooled connection first, which works because the flag is still false at this
     * point, then adopts conn. From then on the caller owns that connection's lifetime. A null
     * conn changes nothing.
     */
    public void setConnection(Connection conn) {
        if (conn!=null) {
            closeConnections();
            this.connection=conn;
            bSetConnection=true;
        }
    }
    /**
     * Reports a single limit of 0 for the one query, the same value prepare passes to setMaxRows.
     */
    public Vector getMaxNumberOfRecords() {
        Vector vMaxNumberOfRecords=new Vector(1);
        vMaxNumberOfRecords.add(0,new Integer(0));
        return vMaxNumberOfRecords;
    }
    /**
     * Returns the ResultSet stored at index 1 of the first block built by executeQuerys. Any other
     * query name throws NameNotFoundException with code 13.
     */
    public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
        if (strQueryName.equals("CENCMB_GET_AUTOPREBILL_XML_PREBILL_QUERY")) {
            return (ResultSet)((Vector)vResultSet.get(0)).get(1);
        } else {
            throw new NameNotFoundException(13,strQueryName);
        }
    }
    public boolean execute() throws GcqsQuerySystemException {
        return execute(ResultSet.TYPE_FORWARD_ONLY);
    }
    /**
     * The order is close, prepare, run. SQLExceptions from closing or preparing become
     * GcqsQuerySystemException code -1, while query-system errors pass through unchanged.
     */
    public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
        try {
            closeStatements();
            prepare(nBrowseMode);
            return executeQuerys();
        } catch (GcqsQuerySystemException ex) {
            throw ex;
        } catch (SQLException ex) {
            throw new GcqsQuerySystemException(-1, ex.toString());
        }
    }
    public boolean execute(String strMethod,Vector vArgumentsParam) throws GcqsQuerySystemException {
        return execute(strMethod,vArgumentsParam,ResultSet.TYPE_FORWARD_ONLY);
    }
    /**
     * Replaces the stored method name and arguments before preparing, so later calls to execute()
     * reuse them.
     */
    public boolean execute(String strMethod,Vector vArgumentsParam,int nBrowseMode)
            throws GcqsQuerySystemException {
        try {
            closeStatements();
            strMethodName=strMethod;
            vArguments=vArgumentsParam;
            prepare(nBrowseMode);
            return executeQuerys();
        } catch (GcqsQuerySystemException ex) {
            throw ex;
        } catch (SQLException ex) {
            throw new GcqsQuerySystemException(-1, ex.toString());
        }
    }
    public Vector getResults() {
        return vResultSet;
    }
    /**
     * The statement field is nulled even when close fails. The connection is released only if the
     * statement closed cleanly, and either failure surfaces as an SQLException carrying strError.
     */
    public void closeStatements() throws SQLException {
        strError=new String();
        boolean bError=false;
        try {
            if (statement!=null)
                statement.close();
        } catch (SQLException sqlex) {
            strError+="Msg="+sqlex.getMessage()+", "+
                "Error code="+sqlex.getErrorCode()+", "+
                "State="+sqlex.getSQLState()+"\r\n";
            bError=true;
        }
        statement=null;
        if (!bError) {
            // closeConnections resets strError, so this message describes only the pool failure.
            if (!closeConnections())
                throw new SQLException(strError);
        } else {
            throw new SQLException(strError);
        }
    }
    /**
     * The statement holds 15 placeholders. The first is a gate compared with 1 that enables the
     * binding (VINCULANTE=1) branch. Next come id/selector pairs, where 'C' matches a forecast
     * concept id and 'P' a whole payment forecast. Last are a flag and a date that filter delivery
     * months for accounted forecasts.
     */
    private void prepare(int nBrowseMode) throws SQLException,GcqsQuerySystemException {
        // One block is required because this method runs exactly one query; a mismatch is reported
        // as code 6.
        if (vArguments.size()!=1)
            throw new GcqsQuerySystemException(6,"Arguments blocks and number queries do not match");
        if (openConnections()) {
            // VINCULANTE=1 rows come from frameworks at NUM_NODO=1 and NUM_NIVEL=2, skip
            // deliveries in state PEN or REC or already regularised, and span the month of the
            // delivery recalculation date. In both branches, if COSTE_EST_INI equals
            // IMP_PREFACT_AUX2 (service units times price times exchange rate), the amount is the
            // unconverted total and the service currency and rate apply; otherwise the cost stays,
            // at rate 1. Example: 10 units at 10, rate 2 and cost 200 give amount 100 at rate 2.
            // Binding rows sort first, then by month start.
            statement=connection.prepareStatement("SELECT   N_PREFACTURAS,   VINCULANTE,   N_UNIDAD_SUMIN,   N_CONCEPTOS_MARCO,   COD_TIPO_CONCEPTO,   TRUNC(FECHA, 'MONTH') AS FEC_DESDE,   LAST_DAY(FECHA) AS FEC_HASTA,   DECODE(COSTE_EST_INI, IMP_PREFACT_AUX2, IMP_PREFACT_AUX1, COSTE_EST_INI) AS IMP_PREFACT,   COSTE_EST_INI AS IMP_PREFACT2,   IMP_PREFACT_SIST AS IMP_PREFACT_SIST,   PORC_IVA AS PORC_IVA,   DECODE(COSTE_EST_INI, IMP_PREFACT_AUX2, NVL(COD_TIPO_CAMBIO, 1), 1) AS COD_TIPO_CAMBIO,   DECODE(COSTE_EST_INI, IMP_PREFACT_AUX2, NVL(N_MONEDA_PS, NVL(N_MONEDA_PP,1)), NVL(N_MONEDA_PP,1)) AS N_MONEDA,   NVL(CANTIDAD_ENT_PAGO, CANTIDAD_ESTIM_INIC) AS CANTIDAD,   NVL(COD_UNIDAD_ENT, COD_UNIDAD_PREV) AS COD_UNIDAD,   NVL(COD_TERM_EN_ENT, COD_TERM_EN_PREV) AS COD_TERM_EN,   COD_EMPRESA   FROM   (   SELECT DISTINCT   \t 1 AS VINCULANTE,   \t CM.N_CONCEPTOS_MARCO,   \t CM.COD_TIPO_CONCEPTO,   \t E.FECHA_RECALCULO AS FECHA,   \t PP.N_UNIDAD_SUMIN,   \t PPC.COSTE_EST_INI,   \t (SELECT SUM(S.NUM_UNIDADES*S.PRECIO_UNIT)   \t \t\t FROM CENCMB_PREVPAGO_SERV S   \t\t\t WHERE S.N_PREVPAGO_CONC = PPC.N_PREVPAGO_CONC) AS IMP_PREFACT_AUX1,   \t (SELECT SUM(S.NUM_UNIDADES*S.PRECIO_UNIT*MO.COD_TIPO_CAMBIO)   \t \t\t FROM CENCMB_PREVPAGO_MONEDAS MO,   \t\t\t \t\tCENCMB_PREVPAGO_SERV S   \t\t\t WHERE S.N_PREVPAGO_CONC = PPC.N_PREVPAGO_CONC   \t\t\t AND MO.N_MONEDA = S.N_MONEDA   \t\t\t AND MO.N_PREVIS_PAGO = PPC.N_PREVIS_PAGO) AS IMP_PREFACT_AUX2,   \t (SELECT MO.COD_TIPO_CAMBIO   \t \t\t FROM CENCMB_PREVPAGO_MONEDAS MO   \t\t\t WHERE MO.N_MONEDA = PS.N_MONEDA   \t\t\t AND MO.N_PREVIS_PAGO = PPC.N_PREVIS_PAGO) AS COD_TIPO_CAMBIO,   \t PS.N_MONEDA AS N_MONEDA_PREF,   \t (NVL(PPC.COSTE_EST_INI,0)+NVL(PPC.IMPORTE_IVA_ESTIMADO,0)) AS IMP_PREFACT_SIST,   \t PPC.PORC_IVA_ESTIM AS PORC_IVA,   \t E.CANTIDAD_ENT_PAGO,   \t PP.CANTIDAD_ESTIM_INIC,   \t E.COD_UNIDAD_ENT,   \t PP.COD_UNIDAD AS COD_UNIDAD_PREV,   \t E.COD_TERM_EN_ENT,   \t PP.COD_TERM_EN AS COD_TERM_EN_PREV,   \t PS.N_MONEDA AS N_MONEDA_PS,   \t PP.N_MONEDA AS N_MONEDA_PP,   \t (SELECT PF.N_PREFACTURAS   \t FROM CENCMB_PREFACTURAS PF   \t\t WHERE PF.N_UNIDAD_SUMIN = PP.N_UNIDAD_SUMIN   \t \t AND PF.N_CONCEPTOS_MARCO = PPC.N_CONCEPTOS_MARCO) AS N_PREFACTURAS,   \t (SELECT DISTINCT US.COD_EMPRESA   \t\tFROM CENCMB_UNIDAD_SUMIN US   \t\tWHERE US.N_UNIDAD_SUMIN = PP.N_UNIDAD_SUMIN) AS COD_EMPRESA   FROM   \t CENCMB_PREVIS_PAGO PP,   \t CENCMB_PREVPAGO_SERV PS,   \t CENCMB_CONCEPTOS_MARCO CM,   \t CENCMB_MARCOS_ENTREGA ME,   \t CENCMB_ENTREGAS E,   \t CENCMB_PREVPAGO_CONC PPC   WHERE   \t ? = 1    \t AND ((PPC.N_PREVPAGO_CONC = ? AND ? = 'C')    \t OR (PP.N_PREVIS_PAGO = ? AND ? = 'P'))\t   \t AND PP.N_PREVIS_PAGO = PPC.N_PREVIS_PAGO   \t AND PPC.N_PREVPAGO_CONC = PS.N_PREVPAGO_CONC   \t AND PPC.N_CONCEPTOS_MARCO = CM.N_CONCEPTOS_MARCO   \t AND CM.N_MARCOS_ENTREGA = ME.N_MARCOS_ENTREGA   \t AND PP.N_UNIDAD_SUMIN = ME.N_UNIDAD_SUMIN    \t AND E.N_MARCOS_ENTREGA (+) = ME.N_MARCOS_ENTREGA   \t AND E.FEC_REGUL IS NULL   \t AND E.COD_ESTADO NOT IN ('PEN','REC')   \t AND ME.NUM_NODO = 1   \t AND ME.NUM_NIVEL = 2   )   UNION ALL   SELECT   N_PREFACTURAS,   0 AS VINCULANTE,   IMPORTES.N_UNIDAD_SUMIN AS N_UNIDAD_SUMIN,   IMPORTES.N_CONCEPTOS_MARCO AS N_CONCEPTOS_MARCO,   COD_TIPO_CONCEPTO,   TRUNC(FECHA, 'MONTH') AS FEC_DESDE,   LAST_DAY(FECHA) AS FEC_HASTA,   DECODE(COSTE_EST_INI, IMP_PREFACT_AUX2, IMP_PREFACT_AUX1, COSTE_EST_INI) / CANTIDAD_ESTIM * CANTIDAD_ENTREGAS AS IMP_PREFACT,   COSTE_EST_INI / CANTIDAD_ESTIM * CANTIDAD_ENTREGAS AS IMP_PREFACT2,   (    DECODE    (    ((NVL(COSTE_EST_INI,0) / NVL(CANTIDAD_ESTIM,0) * NVL(CANTIDAD_ENTREGAS,0)) * (NVL(PORC_IVA_ESTIM,0) / 100 + 1)),    0,    (NVL(IMPORTE_IVA_ESTIMADO,0)),    ((COSTE_EST_INI / CANTIDAD_ESTIM * CANTIDAD_ENTREGAS) * (PORC_IVA_ESTIM / 100 + 1))    )   )AS IMP_PREFACT_SIST,   PORC_IVA_ESTIM AS PORC_IVA,   DECODE(COSTE_EST_INI, IMP_PREFACT_AUX2, NVL(COD_TIPO_CAMBIO, 1), 1) AS COD_TIPO_CAMBIO,   DECODE(COSTE_EST_INI, IMP_PREFACT_AUX2, NVL(N_MONEDA_PS, NVL(N_MONEDA_PP,1)), NVL(N_MONEDA_PP,1)) AS N_MONEDA,   TO_NUMBER(NULL) AS CANTIDAD,   TO_NUMBER(NULL) AS COD_UNIDAD,   NULL AS COD_TERM_EN,   (SELECT DISTINCT US.COD_EMPRESA   \t\tFROM CENCMB_UNIDAD_SUMIN US   \t\tWHERE US.N_UNIDAD_SUMIN = IMPORTES.N_UNIDAD_SUMIN) AS COD_EMPRESA   FROM   (   SELECT DISTINCT   \t PPC.N_PREVPAGO_CONC,   \t ME.N_UNIDAD_SUMIN,\t   \t CM.N_CONCEPTOS_MARCO,\t   \t CM.COD_TIPO_CONCEPTO,\t   \t PPC.COSTE_EST_INI,   \t PPC.IMPORTE_IVA_ESTIMADO,   \t PPC.PORC_IVA_ESTIM,   \t (SELECT SUM(S.NUM_UNIDADES*S.PRECIO_UNIT)   \t \t\t FROM CENCMB_PREVPAGO_SERV S   \t\t\t WHERE S.N_PREVPAGO_CONC = PPC.N_PREVPAGO_CONC) AS IMP_PREFACT_AUX1,   \t (SELECT SUM(S.NUM_UNIDADES*S.PRECIO_UNIT*MO.COD_TIPO_CAMBIO)   \t \t\t FROM CENCMB_PREVPAGO_MONEDAS MO,   \t\t\t \t\tCENCMB_PREVPAGO_SERV S   \t\t\t WHERE S.N_PREVPAGO_CONC = PPC.N_PREVPAGO_CONC   \t\t\t AND MO.N_MONEDA = S.N_MONEDA   \t\t\t AND MO.N_PREVIS_PAGO = PPC.N_PREVIS_PAGO) AS IMP_PREFACT_AUX2,   \t (SELECT MO.COD_TIPO_CAMBIO   \t \t\t FROM CENCMB_PREVPAGO_MONEDAS MO   \t\t\t WHERE MO.N_MONEDA = PS.N_MONEDA   \t\t\t AND MO.N_PREVIS_PAGO = PPC.N_PREVIS_PAGO) AS COD_TIPO_CAMBIO,\t\t\t   \t PR.CANTIDAD_ESTIM,   \t PS.N_MONEDA AS N_MONEDA_PS,   \t PP.N_MONEDA AS N_MONEDA_PP,   \t (SELECT PF.N_PREFACTURAS   \t FROM CENCMB_PREFACTURAS PF   \t\t WHERE PF.N_UNIDAD_SUMIN = ME.N_UNIDAD_SUMIN   \t \t AND PF.N_CONCEPTOS_MARCO = PPC.N_CONCEPTOS_MARCO) AS N_PREFACTURAS   FROM   CENCMB_PREVIS_PAGO PP,   CENCMB_PREVPAGO_CONC PPC,   CENCMB_CONCEPTOS_MARCO CM,   CENCMB_MARCOS_ENTREGA ME,   CENCMB_PREVPAGO_SERV PS,   CENCMB_PREVPAGO_REPARTO PR   WHERE   ((PPC.N_PREVPAGO_CONC = ? AND ? = 'C')    OR (PP.N_PREVIS_PAGO = ? AND ? = 'P'))   AND   PPC.N_PREVIS_PAGO = PP.N_PREVIS_PAGO   AND   CM.N_CONCEPTOS_MARCO=PPC.N_CONCEPTOS_MARCO   AND   ME.N_MARCOS_ENTREGA=CM.N_MARCOS_ENTREGA   AND   (ME.NUM_NODO<>1 OR ME.NUM_NIVEL<>2)   AND   PPC.N_PREVPAGO_CONC = PS.N_PREVPAGO_CONC   AND   PR.N_PREVIS_PAGO=PPC.N_PREVIS_PAGO   AND   PR.COD_ALMACEN=ME.COD_ALMACEN_ENTREGAS   ) IMPORTES,   (   SELECT   CENCMB_PREVPAGO_CONC.N_PREVPAGO_CONC,   TRUNC(CENCMB_ENTREGAS.FECHA_RECALCULO, 'MONTH') AS FECHA,   SUM(CENCMB_ENTREGAS.CANTIDAD_ENT_PAGO) AS CANTIDAD_ENTREGAS   FROM   CENCMB_PREVIS_PAGO,   CENCMB_MARCOS_ENTREGA MARCO_VINCULANTE,   CENCMB_ENTREGAS ENTREGA_VINCULANTE,   CENCMB_PREVPAGO_CONC,   CENCMB_CONCEPTOS_MARCO,   CENCMB_ENTREGAS   WHERE   ((CENCMB_PREVPAGO_CONC.N_PREVPAGO_CONC = ? AND ? = 'C')    OR (CENCMB_PREVIS_PAGO.N_PREVIS_PAGO = ? AND ? = 'P'))   AND   MARCO_VINCULANTE.N_UNIDAD_SUMIN = CENCMB_PREVIS_PAGO.N_UNIDAD_SUMIN   AND   MARCO_VINCULANTE.NUM_NODO=1   AND   MARCO_VINCULANTE.NUM_NIVEL=2   AND   ENTREGA_VINCULANTE.N_UNIDAD_SUMIN=MARCO_VINCULANTE.N_UNIDAD_SUMIN   AND   ENTREGA_VINCULANTE.N_MARCOS_ENTREGA=MARCO_VINCULANTE.N_MARCOS_ENTREGA   AND   ENTREGA_VINCULANTE.FEC_REGUL IS NULL   AND   ENTREGA_VINCULANTE.COD_ESTADO NOT IN ('PEN','REC')   AND   CENCMB_PREVPAGO_CONC.N_PREVIS_PAGO=CENCMB_PREVIS_PAGO.N_PREVIS_PAGO   AND   CENCMB_CONCEPTOS_MARCO.N_CONCEPTOS_MARCO=CENCMB_PREVPAGO_CONC.N_CONCEPTOS_MARCO   AND   CENCMB_CONCEPTOS_MARCO.N_MARCOS_ENTREGA<>MARCO_VINCULANTE.N_MARCOS_ENTREGA   AND   CENCMB_ENTREGAS.N_UNIDAD_SUMIN=CENCMB_PREVIS_PAGO.N_UNIDAD_SUMIN   AND   CENCMB_ENTREGAS.N_MARCOS_ENTREGA=CENCMB_CONCEPTOS_MARCO.N_MARCOS_ENTREGA   AND   CENCMB_ENTREGAS.COD_ESTADO IN ('TRA','LEV','NOR','CON')   AND   CENCMB_ENTREGAS.FEC_REGUL IS NULL   AND   (    (    CENCMB_PREVIS_PAGO.CONTABILIZADA=0    AND    TRUNC(CENCMB_ENTREGAS.FECHA_RECALCULO,'MONTH')=TRUNC(ENTREGA_VINCULANTE.FECHA_RECALCULO,'MONTH')    )    OR    (    CENCMB_PREVIS_PAGO.CONTABILIZADA=1    AND   (? = 0    OR    TRUNC(CENCMB_ENTREGAS.FECHA_RECALCULO,'MONTH')=TRUNC(? , 'MONTH')   )    )   )   GROUP BY   CENCMB_PREVPAGO_CONC.N_PREVPAGO_CONC,   TRUNC(CENCMB_ENTREGAS.FECHA_RECALCULO, 'MONTH')   ) ENTREGAS   WHERE   IMPORTES.N_PREVPAGO_CONC=ENTREGAS.N_PREVPAGO_CONC   order by vinculante desc, fec_desde",nBrowseMode,ResultSet.CONCUR_READ_ONLY);
            // In JDBC, zero means no row limit.
            statement.setMaxRows(0);
        } else
            throw new SQLException(strError);
    }
    /**
     * Borrows from the "dbcencom" pool only when no external connection was set and none is
     * already held. Failures are caught into strError and reported as false instead of thrown.
     */
    private boolean openConnections() {
        boolean bOk=true;
        strError=new String();
        if (!bSetConnection) {
            try {
                if (connection==null)
                    connection=refPool.getConnection("dbcencom","CENCMB_GET_AUTOPREBILL_XML_PREBILL_METHOD");
            } catch (Exception excp) {
                strError+="Msg="+excp.getMessage()+"\r\n";
                bOk=false;
            }
        }
        return bOk;
    }
    /**
     * Forgets a pooled connection even if freeing it failed. An external connection is left open
     * for its owner.
     */
    private boolean closeConnections() {
        boolean bOk=true;
        strError=new String();
        if (!bSetConnection) {
            try {
                if (connection!=null)
                    refPool.freeConnection("dbcencom","CENCMB_GET_AUTOPREBILL_XML_PREBILL_METHOD",connection);
            } catch (Exception excp) {
                strError+="Msg="+excp.getMessage()+"\r\n";
                bOk=false;
            }
            connection=null;
        }
        return bOk;
    }
    /**
     * The block must hold five Strings in this order: gate, id, selector 'C' or 'P', month-filter
     * flag, and date. Numbers pass through Double and then longValue, so "12.7" binds as 12.
     * vResultSet is replaced only after the query runs, so a failed call leaves the previous
     * vector in place.
     */
    private boolean executeQuerys() throws GcqsQuerySystemException {
        try {
            Vector vResultSetAux=new Vector(1);
            Vector vQueryArgument=(Vector)vArguments.get(0);
            if (vQueryArgument.size()!=5)
                throw new GcqsQuerySystemException(1,"Invalid number of arguments");
            // Only a gate of 1 lets the binding branch return rows; any other value yields just
            // VINCULANTE=0 rows.
            statement.setLong(1,(new Double((String)vQueryArgument.get(0))).longValue());
            // Argument 1 fills the id side and argument 2 the selector side of all six pairs, two
            // per subquery: one for 'C' and one for 'P'.
            statement.setLong(2,(new Double((String)vQueryArgument.get(1))).longValue());
            statement.setString(3,(String)vQueryArgument.get(2));
            statement.setLong(4,(new Double((String)vQueryArgument.get(1))).longValue());
            statement.setString(5,(String)vQueryArgument.get(2));
            statement.setLong(6,(new Double((String)vQueryArgument.get(1))).longValue());
            statement.setString(7,(String)vQueryArgument.get(2));
            statement.setLong(8,(new Double((String)vQueryArgument.get(1))).longValue());
            statement.setString(9,(String)vQueryArgument.get(2));
            // Bindings 10 to 13 select deliveries summed per concept and month for the non-binding
            // branch, whose amount is cost / estimated quantity * delivered. Example: 1000 / 100 *
            // 25 = 250, and with PORC_IVA 21 the system amount is 250 * 1.21 = 302.5. When that
            // product is 0, IMPORTE_IVA_ESTIMADO is used instead.
            statement.setLong(10,(new Double((String)vQueryArgument.get(1))).longValue());
            statement.setString(11,(String)vQueryArgument.get(2));
            statement.setLong(12,(new Double((String)vQueryArgument.get(1))).longValue());
            statement.setString(13,(String)vQueryArgument.get(2));
            // The flag matters only for accounted forecasts (CONTABILIZADA=1). "0" keeps
            // deliveries of every month, while other values keep only the month of the date bound
            // next. Unaccounted forecasts instead match the month of the binding delivery.
            statement.setString(14,(String)vQueryArgument.get(3));
            // The date string goes through DateConverse and is bound as a java.sql.Date, which the
            // SQL truncates to its month. The result is stored as a [query name, ResultSet] pair
            // inside a one-element vector, the shape getResultSet reads.
            statement.setDate(15,new java.sql.Date(DateConverse.stringToDate((String)vQueryArgument.get(4)).getTime()));            Vector vResultSetQuery=new Vector(2);
            vResultSetQuery.add(0,"CENCMB_GET_AUTOPREBILL_XML_PREBILL_QUERY");
            vResultSetQuery.add(1,statement.executeQuery());
            vResultSetAux.add(0,vResultSetQuery);
            vResultSet=vResultSetAux;
        } catch (SQLException sqlex) {
            throw new GcqsQuerySystemException(-1,sqlex.toString());
        } catch (GcqsQuerySystemException ex) {
            throw ex;
        } catch (Exception ex) {
            throw new GcqsQuerySystemException(-2,ex.toString());
        }
        return true;
    }
}
