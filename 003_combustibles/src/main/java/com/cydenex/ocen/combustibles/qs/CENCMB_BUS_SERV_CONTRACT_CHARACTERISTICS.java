/*
 * Loads the characteristics of one service contract by running five read-only queries: deliveries,
 * delivery details, storages, general contract data and completeness counts. Each ResultSet is
 * handed back under a fixed query name. A caller stores a method name and a vector of five
 * argument blocks through init or an execute overload. prepare then checks the block count,
 * obtains a connection and prepares the statements, and executeQuerys binds each block's numeric
 * strings and runs the queries in a fixed order, leaving five [name, ResultSet] pairs in
 * vResultSet for getResults or getResultSet. The connection comes from the shared pool unless
 * setConnection supplied one, and closeStatements releases the statements and any pool connection.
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
 * Keeps statements, arguments, connection and results in fields between calls, and no method
 * synchronizes on them, so each call sees whatever the previous call on the same instance left
 * behind.
 */
public class CENCMB_BUS_SERV_CONTRACT_CHARACTERISTICS  implements IExecutorMethod
{
    /**
     * Error text collected by openConnections, closeConnections and closeStatements; each of them
     * resets it on entry, so it holds only text from the most recent of those calls.
     */
    private String strError = null;
    private String strMethodName = null;
    /**
     * Five argument blocks, one Vector per query in result order; each block holds numeric
     * strings, two for the delivery query and one for every other query.
     */
    private Vector vArguments = null;
    /**
     * Null until the first successful executeQuerys; afterwards five two-element Vectors of query
     * name and ResultSet, at indexes 0 to 4 in the order getResultSet reads them.
     */
    private Vector vResultSet = null;
    /**
     * Set true by setConnection and never set back to false; while true, openConnections and
     * closeConnections leave the connection alone, so the caller keeps ownership and it is never
     * returned to the pool.
     */
    private boolean bSetConnection = false;
    private PreparedStatement psDelivery = null;
    private PreparedStatement psDeliveryDetail = null;
    private PreparedStatement psStorages = null;
    private PreparedStatement psGeneralData = null;
    private PreparedStatement psCompleteCheck = null;
    /**
     * Shared pool that lends and takes back connections under the name dbcencom whenever no
     * external connection has been supplied.
     */
    private Pool refPool = Pool.getInstance();
    /**
     * Current connection; a pool connection is nulled by closeConnections after it is freed, so it
     * is null between closed runs.
     */
    private Connection conndbcencom = null;

    public CENCMB_BUS_SERV_CONTRACT_CHARACTERISTICS()
    {
    }

    /**
     * Stores only the method name and the argument blocks; the user, profile and locale parameters
     * are not used, and nothing runs until execute.
     */
    public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
    {
        strMethodName = strMethod;
        vArguments = vArgumentValues;
    }

    /**
     * A null connection is ignored. Otherwise any pool connection still held is freed first,
     * because bSetConnection is still false on the first call, and the given connection then
     * serves all later runs.
     */
    public void setConnection(Connection conn)
    {
        if(conn != null)
        {
            closeConnections();
            conndbcencom = conn;
            bSetConnection = true;
        }
    }

    /**
     * Returns five zero entries, one per query in result order. The statements themselves are
     * given setMaxRows(0), which JDBC treats as no row limit.
     */
    public Vector getMaxNumberOfRecords()
    {
        Vector vMaxNumberOfRecords = new Vector(5);
        vMaxNumberOfRecords.add(0, new Integer(0));
        vMaxNumberOfRecords.add(1, new Integer(0));
        vMaxNumberOfRecords.add(2, new Integer(0));
        vMaxNumberOfRecords.add(3, new Integer(0));
        vMaxNumberOfRecords.add(4, new Integer(0));
        return vMaxNumberOfRecords;
    }

    /**
     * Maps each of the five query names, compared case-sensitively, to its slot in vResultSet and
     * returns element 1 of that pair; an unknown name throws NameNotFoundException with code 13.
     * It must follow a successful execute, because vResultSet is null before then and the lookup
     * would throw a NullPointerException.
     */
    public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
    {
        if(strQueryName.equals("CENCMB_GET_SERV_CONTRACT_DELIVERY_QUERY"))
            return (ResultSet)((Vector)vResultSet.get(0)).get(1);
        if(strQueryName.equals("CENCMB_GET_SERV_CONTRACT_DELIVERY_DETAIL_QUERY"))
            return (ResultSet)((Vector)vResultSet.get(1)).get(1);
        if(strQueryName.equals("CENCMB_GET_SERV_CONTRACT_STORAGES_QUERY"))
            return (ResultSet)((Vector)vResultSet.get(2)).get(1);
        if(strQueryName.equals("CENCMB_GET_SERV_CONTRACT_GENERAL_DATA_QUERY"))
            return (ResultSet)((Vector)vResultSet.get(3)).get(1);
        if(strQueryName.equals("CENCMB_GET_SERV_COMPLETE_CHECK"))
            return (ResultSet)((Vector)vResultSet.get(4)).get(1);
        else
            throw new NameNotFoundException(13L, strQueryName);
    }

    /**
     * Uses browse mode 1003, the JDBC value of ResultSet.TYPE_FORWARD_ONLY, with the method name
     * and arguments stored earlier by init or a previous execute.
     */
    public boolean execute()
        throws GcqsQuerySystemException
    {
        return execute(1003);
    }

    /**
     * nBrowseMode is passed to prepareStatement as the result set type, paired with concurrency
     * 1007, ResultSet.CONCUR_READ_ONLY. Query-system errors pass through unchanged, and SQL errors
     * from prepare are wrapped with code -1. It returns true on success, since executeQuerys
     * either returns true or throws.
     */
    public boolean execute(int nBrowseMode)
        throws GcqsQuerySystemException
    {
        try
        {
            prepare(nBrowseMode);
            return executeQuerys();
        }
        catch(GcqsQuerySystemException ex)
        {
            throw ex;
        }
        catch(SQLException ex)
        {
            throw new GcqsQuerySystemException(-1L, ex.toString());
        }
    }

    /**
     * Same as the three-argument overload with the forward-only mode 1003.
     */
    public boolean execute(String strMethod, Vector vArgumentsParam)
        throws GcqsQuerySystemException
    {
        return execute(strMethod, vArgumentsParam, 1003);
    }

    /**
     * First closes the previous run's statements. Under JDBC this also closes their ResultSets,
     * and for a pool connection it frees the connection, so prepare borrows a fresh one. The new
     * method name and arguments replace the stored ones before prepare runs, so they stay stored
     * even if prepare fails.
     */
    public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode)
        throws GcqsQuerySystemException
    {
        try
        {
            closeStatements();
            strMethodName = strMethod;
            vArguments = vArgumentsParam;
            prepare(nBrowseMode);
            return executeQuerys();
        }
        catch(GcqsQuerySystemException ex)
        {
            throw ex;
        }
        catch(SQLException ex)
        {
            throw new GcqsQuerySystemException(-1L, ex.toString());
        }
    }

    /**
     * Returns the field itself rather than a copy; it is null before the first successful run.
     */
    public Vector getResults()
    {
        return vResultSet;
    }

    /**
     * Closes the five statements one at a time, so one failed close does not stop the others, and
     * nulls each field even when its close failed. It then releases the connection through
     * closeConnections. Any ResultSet handed out by the last run is closed along with its
     * statement, so callers must finish reading results before this call.
     */
    public void closeStatements()
        throws SQLException
    {
        strError = new String();
        boolean bError = false;
        try
        {
            if(psDelivery != null)
                psDelivery.close();
        }
        catch(SQLException sqlex)
        {
            strError += (new StringBuilder()).append("Msg=").append(sqlex.getMessage()).append(", Error code=").append(sqlex.getErrorCode()).append(", State=").append(sqlex.getSQLState()).append("\r\n").toString();
            bError = true;
        }
        // Nulled whatever the close outcome, so a later call does not close the same statement
        // again.
        psDelivery = null;
        try
        {
            if(psDeliveryDetail != null)
                psDeliveryDetail.close();
        }
        catch(SQLException sqlex)
        {
            strError += (new StringBuilder()).append("Msg=").append(sqlex.getMessage()).append(", Error code=").append(sqlex.getErrorCode()).append(", State=").append(sqlex.getSQLState()).append("\r\n").toString();
            bError = true;
        }
        psDeliveryDetail = null;
        try
        {
            if(psStorages != null)
                psStorages.close();
        }
        catch(SQLException sqlex)
        {
            strError += (new StringBuilder()).append("Msg=").append(sqlex.getMessage()).append(", Error code=").append(sqlex.getErrorCode()).append(", State=").append(sqlex.getSQLState()).append("\r\n").toString();
            bError = true;
        }
        psStorages = null;
        try
        {
            if(psGeneralData != null)
                psGeneralData.close();
        }
        catch(SQLException sqlex)
        {
            strError += (new StringBuilder()).append("Msg=").append(sqlex.getMessage()).append(", Error code=").append(sqlex.getErrorCode()).append(", State=").append(sqlex.getSQLState()).append("\r\n").toString();
            bError = true;
        }
        psGeneralData = null;
        try
        {
            if(psCompleteCheck != null)
                psCompleteCheck.close();
        }
        catch(SQLException sqlex)
        {
            strError += (new StringBuilder()).append("Msg=").append(sqlex.getMessage()).append(", Error code=").append(sqlex.getErrorCode()).append(", State=").append(sqlex.getSQLState()).append("\r\n").toString();
            bError = true;
        }
        psCompleteCheck = null;
        // Because || short-circuits, closeConnections runs only when every statement closed
        // without error; a failure in either step ends in an SQLException.
        if(bError || !closeConnections())
            throw new SQLException(strError);
        else
            return;
    }

    /**
     * Requires exactly five argument blocks, one per query, and checks this before any connection
     * is taken; a mismatch throws code 6. A failed connection attempt surfaces as an SQLException
     * carrying the pool error text, which the execute overloads wrap with code -1.
     */
    private void prepare(int nBrowseMode)
        throws SQLException, GcqsQuerySystemException
    {
        if(vArguments.size() != 5)
            throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
        if(!openConnections())
            throw new SQLException(strError);
        psDelivery = conndbcencom.prepareStatement("SELECT CENCMB_CONTSERV_PRECIOS.COD_TERM_EN AS COD_TERM_EN_PRECIOS ,   CENCMB_CONT_SERVICIOS.COD_TIPO_SERVICIO ,   CENCMB_CONTSERV_CONCEPTOS.TIPO_FACTURACION ,   CENCMB_CONTSERV_CONCEPTOS.N_CONCEPTO ,   CENCMB_CONT_SERV_ALMAC.COD_ALMACEN ,   CENCMB_CONTSERV_ENTREGAS.N_CONTSERV_ENTREGAS ,   CENCMB_CONTSERV_ENTREGAS.COD_DISTRIB_ENT ,   CENCMB_CONTSERV_ENTREGAS.COD_TIPO_PENALIZ ,   CENCMB_CONTSERV_ENTREGAS.COD_CARACT_PENALIZ ,   CENCMB_CONTSERV_ENTREGAS.MODO_CONT_ENT ,   CENCMB_CONTSERV_ENTREGAS.OPTIMIST_LOCK ,   CENCMB_CONTSERV_ENTREGAS.MEDIDA_CANT_DENTRO_RANGO ,   CENCMB_CONTSERV_ENTREGAS.MED_CANT_INF_RANGO ,   CENCMB_CONTSERV_ENTREGAS.MED_CANT_SUP_RANGO ,   CENCMB_CONTSERV_ENTREGAS.PER_DISTRIB_ENT ,   CENCMB_CONTSERV_ENTREGAS.COMENTARIO ,   CENCMB_CONTSERV_ENTREGAS.VALOR ,   CENCMB_CONTSERV_ENTREGAS.COD_FORMULA ,   CENCMB_CONTSERV_ENTREGAS.COD_TIPO_RANGO ,   CENCMB_CONTSERV_ENTREGAS.VALOR_RANGO ,   CENCMB_CONTSERV_ENTREGAS.COD_UNIDAD_RANGO ,   CENCMB_CONTSERV_ENTREGAS.COMPLETO_ENTREGAS ,   CENCMB_CONTSERV_ENTREGAS.COD_UNIDAD ,   CENCMB_CONTSERV_ENTREGAS.COD_TERM_EN ,   CENCMB_CONTSERV_ENTREGAS.COD_MAGNITUD ,   CENCMB_CONTSERV_PRECIOS.COD_MAGNITUD AS COD_MAGNITUD_PRICE ,   CENCMB_CONTSERV_PRECIOS.COD_UNIDAD AS COD_UNIDAD_PRICE ,   CENCMB_CONTSERV_CONCEPTOS.N_CONTSERV_CONCEPTOS ,   CENCMB_CONT_SERV_ALMAC.N_CONT_SERV_ALMAC ,   CENCMB_CONT_SERVICIOS.N_CONT_SERVICIOS,   CENCMB_CONT_SERVICIOS.NUM_VIAJES_FIRM,   CENCMB_CONT_SERVICIOS.NUM_VIAJES_OPC,   CENCMB_CONTSERV_ENTREGAS.NUM_VIAJES_DECL,   CENCMB_CONTSERV_ENTREGAS.FECHA_DECLARACION   FROM CENCMB_CONTSERV_ENTREGAS , CENCMB_CONTSERV_PRECIOS , CENCMB_CONTSERV_CONCEPTOS , CENCMB_CONT_SERV_ALMAC , CENCMB_CONT_SERVICIOS   WHERE ( CENCMB_CONT_SERVICIOS.N_CONT_SERVICIOS=? )   AND ( CENCMB_CONT_SERVICIOS.COD_COND_CONTRATO='CON' )   AND ( CENCMB_CONTSERV_CONCEPTOS.N_CONT_SERVICIOS=CENCMB_CONT_SERVICIOS.N_CONT_SERVICIOS )   AND ( CENCMB_CONTSERV_ENTREGAS.N_CONTSERV_CONCEPTOS ( + ) =CENCMB_CONTSERV_CONCEPTOS.N_CONTSERV_CONCEPTOS )   AND ( CENCMB_CONT_SERV_ALMAC.N_CONT_SERV_ALMAC ( + ) =CENCMB_CONTSERV_ENTREGAS.N_CONT_SERV_ALMAC )   AND ( CENCMB_CONTSERV_PRECIOS.N_CONTSERV_CONCEPTOS ( + ) =CENCMB_CONTSERV_CONCEPTOS.N_CONTSERV_CONCEPTOS)   AND (CENCMB_CONT_SERVICIOS.COD_TIPO_SERVICIO <> (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'CMB_service_type_flete'))   UNION   SELECT CENCMB_CONTSERV_PRECIOS.COD_TERM_EN AS COD_TERM_EN_PRECIOS ,   CENCMB_CONT_SERVICIOS.COD_TIPO_SERVICIO ,   CENCMB_CONTSERV_CONCEPTOS.TIPO_FACTURACION ,   'TODOS' AS N_CONCEPTO ,   0 AS COD_ALMACEN ,   CENCMB_CONTSERV_ENTREGAS.N_CONTSERV_ENTREGAS ,   CENCMB_CONTSERV_ENTREGAS.COD_DISTRIB_ENT ,   CENCMB_CONTSERV_ENTREGAS.COD_TIPO_PENALIZ ,   CENCMB_CONTSERV_ENTREGAS.COD_CARACT_PENALIZ ,   CENCMB_CONTSERV_ENTREGAS.MODO_CONT_ENT ,   CENCMB_CONTSERV_ENTREGAS.OPTIMIST_LOCK ,   CENCMB_CONTSERV_ENTREGAS.MEDIDA_CANT_DENTRO_RANGO ,   CENCMB_CONTSERV_ENTREGAS.MED_CANT_INF_RANGO ,   CENCMB_CONTSERV_ENTREGAS.MED_CANT_SUP_RANGO ,   CENCMB_CONTSERV_ENTREGAS.PER_DISTRIB_ENT ,   CENCMB_CONTSERV_ENTREGAS.COMENTARIO ,   CENCMB_CONTSERV_ENTREGAS.VALOR ,   CENCMB_CONTSERV_ENTREGAS.COD_FORMULA ,   CENCMB_CONTSERV_ENTREGAS.COD_TIPO_RANGO ,   CENCMB_CONTSERV_ENTREGAS.VALOR_RANGO ,   CENCMB_CONTSERV_ENTREGAS.COD_UNIDAD_RANGO ,   CENCMB_CONTSERV_ENTREGAS.COMPLETO_ENTREGAS ,   CENCMB_CONTSERV_ENTREGAS.COD_UNIDAD ,   CENCMB_CONTSERV_ENTREGAS.COD_TERM_EN ,   CENCMB_CONTSERV_ENTREGAS.COD_MAGNITUD ,   CENCMB_CONTSERV_PRECIOS.COD_MAGNITUD AS COD_MAGNITUD_PRICE ,   CENCMB_CONTSERV_PRECIOS.COD_UNIDAD AS COD_UNIDAD_PRICE ,   0 AS N_CONTSERV_CONCEPTOS , 0 AS N_CONT_SERV_ALMAC ,   CENCMB_CONT_SERVICIOS.N_CONT_SERVICIOS,   CENCMB_CONT_SERVICIOS.NUM_VIAJES_FIRM,   CENCMB_CONT_SERVICIOS.NUM_VIAJES_OPC,   CENCMB_CONTSERV_ENTREGAS.NUM_VIAJES_DECL,   CENCMB_CONTSERV_ENTREGAS.FECHA_DECLARACION   FROM CENCMB_CONTSERV_ENTREGAS ,   CENCMB_CONTSERV_PRECIOS , CENCMB_CONTSERV_CONCEPTOS ,   CENCMB_CONT_SERVICIOS   WHERE ( CENCMB_CONT_SERVICIOS.N_CONT_SERVICIOS=? )   AND ( CENCMB_CONT_SERVICIOS.COD_COND_CONTRATO='GEN' )   AND ( CENCMB_CONTSERV_ENTREGAS.N_CONT_SERVICIOS ( + ) =CENCMB_CONT_SERVICIOS.N_CONT_SERVICIOS )   AND ( CENCMB_CONTSERV_PRECIOS.N_CONT_SERVICIOS ( + ) =CENCMB_CONTSERV_ENTREGAS.N_CONT_SERVICIOS )   AND (CENCMB_CONT_SERVICIOS.COD_TIPO_SERVICIO <> (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'CMB_service_type_flete'))   UNION   SELECT NULL AS COD_TERM_EN_PRECIOS,   CENCMB_CONT_SERVICIOS.COD_TIPO_SERVICIO ,   NULL TIPO_FACTURACION ,   'TODOS' AS N_CONCEPTO ,   NULL AS COD_ALMACEN ,   CENCMB_CONTSERV_ENTREGAS.N_CONTSERV_ENTREGAS ,   CENCMB_CONTSERV_ENTREGAS.COD_DISTRIB_ENT ,   CENCMB_CONTSERV_ENTREGAS.COD_TIPO_PENALIZ ,   CENCMB_CONTSERV_ENTREGAS.COD_CARACT_PENALIZ ,   CENCMB_CONTSERV_ENTREGAS.MODO_CONT_ENT ,   CENCMB_CONTSERV_ENTREGAS.OPTIMIST_LOCK ,   CENCMB_CONTSERV_ENTREGAS.MEDIDA_CANT_DENTRO_RANGO ,   CENCMB_CONTSERV_ENTREGAS.MED_CANT_INF_RANGO ,   CENCMB_CONTSERV_ENTREGAS.MED_CANT_SUP_RANGO ,   CENCMB_CONTSERV_ENTREGAS.PER_DISTRIB_ENT ,   CENCMB_CONTSERV_ENTREGAS.COMENTARIO ,   CENCMB_CONTSERV_ENTREGAS.VALOR ,   CENCMB_CONTSERV_ENTREGAS.COD_FORMULA ,   CENCMB_CONTSERV_ENTREGAS.COD_TIPO_RANGO ,   CENCMB_CONTSERV_ENTREGAS.VALOR_RANGO ,   CENCMB_CONTSERV_ENTREGAS.COD_UNIDAD_RANGO ,   CENCMB_CONTSERV_ENTREGAS.COMPLETO_ENTREGAS ,   CENCMB_CONTSERV_ENTREGAS.COD_UNIDAD ,   CENCMB_CONTSERV_ENTREGAS.COD_TERM_EN ,   CENCMB_CONTSERV_ENTREGAS.COD_MAGNITUD ,   NULL AS COD_MAGNITUD_PRICE ,   NULL AS COD_UNIDAD_PRICE ,   NULL AS N_CONTSERV_CONCEPTOS , NULL AS N_CONT_SERV_ALMAC ,   CENCMB_CONT_SERVICIOS.N_CONT_SERVICIOS,   CENCMB_CONT_SERVICIOS.NUM_VIAJES_FIRM,   CENCMB_CONT_SERVICIOS.NUM_VIAJES_OPC,   CENCMB_CONTSERV_ENTREGAS.NUM_VIAJES_DECL,   CENCMB_CONTSERV_ENTREGAS.FECHA_DECLARACION   FROM CENCMB_CONTSERV_ENTREGAS,   CENCMB_CONT_SERVICIOS   WHERE (CENCMB_CONT_SERVICIOS.N_CONT_SERVICIOS=? )   AND (CENCMB_CONTSERV_ENTREGAS.N_CONT_SERVICIOS ( + ) =CENCMB_CONT_SERVICIOS.N_CONT_SERVICIOS)   AND (CENCMB_CONT_SERVICIOS.COD_TIPO_SERVICIO = (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'CMB_service_type_flete'))", nBrowseMode, 1007);
        // A limit of 0 means no row limit under JDBC; each statement below gets the same setting.
        psDelivery.setMaxRows(0);
        // Lists every delivery of the contract with its detail rows outer-joined, so a delivery
        // with no details still yields one row whose detail columns are null. The storage code
        // comes from a scalar subquery on the delivery's storage link.
        psDeliveryDetail = conndbcencom.prepareStatement("SELECT CENCMB_CONTSERV_ENT_DET.TOLERANCIA,    CENCMB_CONTSERV_ENT_DET.CANTIDAD_PREVISTA,    CENCMB_CONTSERV_ENT_DET.N_CONTSERV_ENT_DET,    CENCMB_CONTSERV_ENT_DET.N_CONTSERV_ENTREGAS,    CENCMB_CONTSERV_ENT_DET.CANTIDAD_MINIMA,    CENCMB_CONTSERV_ENT_DET.CANTIDAD_MAXIMA,    CENCMB_CONTSERV_ENT_DET.OPTIMIST_LOCK,    CENCMB_CONTSERV_ENT_DET.COD_TIPO_PERIODO,    CENCMB_CONTSERV_ENT_DET.FEC_DESDE,    CENCMB_CONTSERV_ENT_DET.FEC_HASTA,    CENCMB_CONTSERV_ENTREGAS.COD_UNIDAD,    CENCMB_CONTSERV_ENTREGAS.COD_DISTRIB_ENT,    CENCMB_CONTSERV_ENTREGAS.N_CONTSERV_CONCEPTOS,    CENCMB_CONTSERV_ENTREGAS.N_CONT_SERV_ALMAC,    (SELECT COD_ALMACEN FROM CENCMB_CONT_SERV_ALMAC WHERE N_CONT_SERV_ALMAC = CENCMB_CONTSERV_ENTREGAS.N_CONT_SERV_ALMAC) AS COD_ALMACEN   FROM CENCMB_CONTSERV_ENT_DET, CENCMB_CONTSERV_ENTREGAS   WHERE ( CENCMB_CONTSERV_ENTREGAS.N_CONT_SERVICIOS=? )    AND ( CENCMB_CONTSERV_ENT_DET.N_CONTSERV_ENTREGAS(+)=CENCMB_CONTSERV_ENTREGAS.N_CONTSERV_ENTREGAS )", nBrowseMode, 1007);
        psDeliveryDetail.setMaxRows(0);
        // Storage links of one contract, filtered on the contract id with no joins.
        psStorages = conndbcencom.prepareStatement("SELECT CENCMB_CONT_SERV_ALMAC.N_CONT_SERV_ALMAC, CENCMB_CONT_SERV_ALMAC.N_CONT_SERVICIOS,  CENCMB_CONT_SERV_ALMAC.COD_ALMACEN, CENCMB_CONT_SERV_ALMAC.OPTIMIST_LOCK FROM CENCMB_CONT_SERV_ALMAC WHERE ( CENCMB_CONT_SERV_ALMAC.N_CONT_SERVICIOS=? )", nBrowseMode, 1007);
        psStorages.setMaxRows(0);
        // One row for the given contract id, or none if no such contract exists.
        psGeneralData = conndbcencom.prepareStatement("SELECT CENCMB_CONT_SERVICIOS.FECHA_PAGO_BL,   CENCMB_CONT_SERVICIOS.PRIMER_PAGO,   CENCMB_CONT_SERVICIOS.FECHA_SEGUNDO_PAGO,   CENCMB_CONT_SERVICIOS.RATIO_CARGA,   CENCMB_CONT_SERVICIOS.RATIO_DESCARGA,   CENCMB_CONT_SERVICIOS.RATIO_DEMORA,   CENCMB_CONT_SERVICIOS.AGRUPACION_FAC,   CENCMB_CONT_SERVICIOS.N_CONT_SERVICIOS,   CENCMB_CONT_SERVICIOS.COD_CONTRATO,   CENCMB_CONT_SERVICIOS.COD_TIPO_SERVICIO,   CENCMB_CONT_SERVICIOS.COD_ESTADO,   CENCMB_CONT_SERVICIOS.DES_CONT_SERV ,   CENCMB_CONT_SERVICIOS.FEC_VIGENCIA_DESDE,   CENCMB_CONT_SERVICIOS.FEC_VIGENCIA_HASTA,   CENCMB_CONT_SERVICIOS.RENOVACION,   CENCMB_CONT_SERVICIOS.N_SUMIN,   CENCMB_CONT_SERVICIOS.COD_COND_CONTRATO,   CENCMB_CONT_SERVICIOS.COD_COND_PAGOS ,   CENCMB_CONT_SERVICIOS.COD_EMPRESA,   CENCMB_CONT_SERVICIOS.OPTIMIST_LOCK,   CENCMB_CONT_SERVICIOS.NUM_RENOV,   CENCMB_CONT_SERVICIOS.FEC_PRIM_VIGEN,   CENCMB_CONT_SERVICIOS.OBSERVACIONES,   CENCMB_CONT_SERVICIOS.COND_RESCISION,   CENCMB_CONT_SERVICIOS.FEC_FIRMA,   CENCMB_CONT_SERVICIOS.ALMAC_INCLUIDOS,   CENCMB_CONT_SERVICIOS.FECHA_ADJUDICACION,   CENCMB_CONT_SERVICIOS.URL_SC_PDF ,   CENCMB_CONT_SERVICIOS.COD_TIPO_CONTRATO,   CENCMB_CONT_SERVICIOS.N_SUMIN_BROKER,   CENCMB_CONT_SERVICIOS.NUM_VIAJES_FIRM,   CENCMB_CONT_SERVICIOS.NUM_VIAJES_OPC,   CENCMB_CONT_SERVICIOS.PAGO_BROKER,   CENCMB_CONT_SERVICIOS.ACCESO_TERCEROS_RED,   CENCMB_CONT_SERVICIOS.COD_TIPO_COMBUSTIBLE,   CENCMB_CONT_SERVICIOS.COD_SUBTIPO_COMBUSTIBLE,   CENCMB_CONT_SERVICIOS.N_COMBUSTIBLE   FROM CENCMB_CONT_SERVICIOS WHERE CENCMB_CONT_SERVICIOS.N_CONT_SERVICIOS = ?", nBrowseMode, 1007);
        psGeneralData.setMaxRows(0);
        // An aggregate with no GROUP BY, so it always returns exactly one row, with zero counts
        // when nothing matches. The inline view narrows prices to the contract and maps a null
        // concept to 0, so contract-wide prices count as concept 0. Each DECODE keeps an id only
        // when its complete flag is 1, and COUNT DISTINCT counts those ids: complete price rows
        // for concepts 5, 5 and null give N_PRECIOS_COMPLETOS = 2. Concepts are joined without
        // (+), so a contract with no concepts gets all-zero counts.
        psCompleteCheck = conndbcencom.prepareStatement("SELECT COUNT(CENCMB_CONCEPTOS_MARCO.N_CONT_SERVICIOS) AS N_MARCOS_ASOCIADOS,   COUNT(DISTINCT DECODE(CENCMB_CONTSERV_PRECIOS.COMPLETO_PRECIOS,1,CENCMB_CONTSERV_PRECIOS.N_CONTSERV_CONCEPTOS,NULL)) AS N_PRECIOS_COMPLETOS,   COUNT(DISTINCT DECODE(CENCMB_CONTSERV_PAGOS.COMPLETO_PAGOS,1,CENCMB_CONTSERV_PAGOS.N_CONTSERV_PAGOS,NULL)) AS N_PAGOS_COMPLETOS,   COUNT(DISTINCT DECODE(CENCMB_CONTSERV_ENTREGAS.COMPLETO_ENTREGAS,1,CENCMB_CONTSERV_ENTREGAS.N_CONTSERV_ENTREGAS,NULL)) AS N_ENTREGAS_COMPLETOS,   COUNT(DISTINCT DECODE(CENCMB_CONTSERV_ENTREGAS.COMPLETO_ENTREGAS,1,CENCMB_CONTSERV_ENTREGAS.N_CONTSERV_CONCEPTOS,NULL)) AS N_ENTREGAS_CONCEPTOS,   COUNT(DISTINCT DECODE(CENCMB_CONTSERV_ENTREGAS.COMPLETO_ENTREGAS,1,CENCMB_CONTSERV_ENTREGAS.N_CONT_SERV_ALMAC,NULL)) AS N_ENTREGAS_ALMACENES,   COUNT(DISTINCT CENCMB_CONTSERV_CONCEPTOS.N_CONTSERV_CONCEPTOS) AS N_CONCEPTOS,   COUNT(DISTINCT CENCMB_CONT_SERV_ALMAC.N_CONT_SERV_ALMAC) AS N_ALMACENES   FROM   CENCMB_CONCEPTOS_MARCO,   (SELECT DISTINCT N_CONT_SERVICIOS, NVL(N_CONTSERV_CONCEPTOS,0) as N_CONTSERV_CONCEPTOS, COMPLETO_PRECIOS   FROM CENCMB_CONTSERV_PRECIOS WHERE N_CONT_SERVICIOS=? ) CENCMB_CONTSERV_PRECIOS,   CENCMB_CONTSERV_PAGOS,   CENCMB_CONTSERV_ENTREGAS, CENCMB_CONTSERV_CONCEPTOS, CENCMB_CONT_SERV_ALMAC,   CENCMB_CONT_SERVICIOS   WHERE ( CENCMB_CONT_SERVICIOS.N_CONT_SERVICIOS=? ) AND   ( CENCMB_CONCEPTOS_MARCO.N_CONT_SERVICIOS(+)=CENCMB_CONT_SERVICIOS.N_CONT_SERVICIOS )   AND ( CENCMB_CONTSERV_PRECIOS.N_CONT_SERVICIOS(+)=CENCMB_CONT_SERVICIOS.N_CONT_SERVICIOS )    AND ( CENCMB_CONTSERV_PAGOS.N_CONT_SERVICIOS(+)=CENCMB_CONT_SERVICIOS.N_CONT_SERVICIOS )    AND ( CENCMB_CONTSERV_ENTREGAS.N_CONT_SERVICIOS(+)=CENCMB_CONT_SERVICIOS.N_CONT_SERVICIOS )    AND ( CENCMB_CONTSERV_CONCEPTOS.N_CONT_SERVICIOS=CENCMB_CONT_SERVICIOS.N_CONT_SERVICIOS )    AND ( CENCMB_CONT_SERV_ALMAC.N_CONT_SERVICIOS(+)=CENCMB_CONT_SERVICIOS.N_CONT_SERVICIOS )", nBrowseMode, 1007);
        psCompleteCheck.setMaxRows(0);
    }

    /**
     * Borrows a pool connection only when none is held and none was supplied from outside; a
     * connection already held is reused. A failure returns false and puts the exception message in
     * strError instead of throwing.
     */
    private boolean openConnections()
    {
        boolean bOk = true;
        strError = new String();
        // With an external connection nothing is checked and bOk stays true.
        if(!bSetConnection)
            try
            {
                if(conndbcencom == null)
                    conndbcencom = refPool.getConnection("dbcencom", "CENCMB_BUS_SERV_CONTRACT_CHARACTERISTICS");
            }
            catch(Exception excp)
            {
                strError += (new StringBuilder()).append("Msg=").append(excp.getMessage()).append("\r\n").toString();
                bOk = false;
            }
        return bOk;
    }

    /**
     * A pool connection is freed, and the field is nulled even if freeing threw, so the next
     * openConnections borrows a new one. An externally supplied connection is left open, and the
     * method returns true.
     */
    private boolean closeConnections()
    {
        boolean bOk = true;
        strError = new String();
        if(!bSetConnection)
        {
            try
            {
                if(conndbcencom != null)
                    refPool.freeConnection("dbcencom", "CENCMB_BUS_SERV_CONTRACT_CHARACTERISTICS", conndbcencom);
            }
            catch(Exception excp)
            {
                strError += (new StringBuilder()).append("Msg=").append(excp.getMessage()).append("\r\n").toString();
                bOk = false;
            }
            conndbcencom = null;
        }
        return bOk;
    }

    /**
     * Binds and runs the five statements in result order. It builds the result vector aside and
     * assigns it to vResultSet only after all five succeed, so a failure part way leaves the
     * previous vector in place. Each argument is a String parsed as a double and truncated to a
     * long: "17.9" binds 17 and "1e3" binds 1000. A wrong block size throws code 1, an SQL error
     * code -1, and any other failure code -2.
     */
    private boolean executeQuerys()
        throws GcqsQuerySystemException
    {
        try
        {
            Vector vResultSetAux = new Vector(5);
            Vector vDeliveryArgs = (Vector)vArguments.get(0);
            // The delivery block needs two values. Index 1 fills the first and third placeholders,
            // the CON and type-matched branches, and index 0 fills the second, the GEN branch; a
            // block ["42","17"] binds 17, 42, 17.
            if(vDeliveryArgs.size() != 2)
                throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
            psDelivery.setLong(1, (new Double((String)vDeliveryArgs.get(1))).longValue());
            psDelivery.setLong(2, (new Double((String)vDeliveryArgs.get(0))).longValue());
            psDelivery.setLong(3, (new Double((String)vDeliveryArgs.get(1))).longValue());
            Vector vDeliveryResult = new Vector(2);
            vDeliveryResult.add(0, "CENCMB_GET_SERV_CONTRACT_DELIVERY_QUERY");
            vDeliveryResult.add(1, psDelivery.executeQuery());
            vResultSetAux.add(0, vDeliveryResult);
            Vector vDeliveryDetailArgs = (Vector)vArguments.get(1);
            // Every block after the first must hold exactly one value.
            if(vDeliveryDetailArgs.size() != 1)
                throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
            psDeliveryDetail.setLong(1, (new Double((String)vDeliveryDetailArgs.get(0))).longValue());
            Vector vDeliveryDetailResult = new Vector(2);
            vDeliveryDetailResult.add(0, "CENCMB_GET_SERV_CONTRACT_DELIVERY_DETAIL_QUERY");
            vDeliveryDetailResult.add(1, psDeliveryDetail.executeQuery());
            vResultSetAux.add(1, vDeliveryDetailResult);
            Vector vStoragesArgs = (Vector)vArguments.get(2);
            if(vStoragesArgs.size() != 1)
                throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
            psStorages.setLong(1, (new Double((String)vStoragesArgs.get(0))).longValue());
            Vector vStoragesResult = new Vector(2);
            vStoragesResult.add(0, "CENCMB_GET_SERV_CONTRACT_STORAGES_QUERY");
            vStoragesResult.add(1, psStorages.executeQuery());
            vResultSetAux.add(2, vStoragesResult);
            Vector vGeneralDataArgs = (Vector)vArguments.get(3);
            if(vGeneralDataArgs.size() != 1)
                throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
            psGeneralData.setLong(1, (new Double((String)vGeneralDataArgs.get(0))).longValue());
            Vector vGeneralDataResult = new Vector(2);
            vGeneralDataResult.add(0, "CENCMB_GET_SERV_CONTRACT_GENERAL_DATA_QUERY");
            vGeneralDataResult.add(1, psGeneralData.executeQuery());
            vResultSetAux.add(3, vGeneralDataResult);
            Vector vCompleteCheckArgs = (Vector)vArguments.get(4);
            if(vCompleteCheckArgs.size() != 1)
                throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
            // Both placeholders take the same id: the first filters the price inline view and the
            // second filters the contract.
            psCompleteCheck.setLong(1, (new Double((String)vCompleteCheckArgs.get(0))).longValue());
            psCompleteCheck.setLong(2, (new Double((String)vCompleteCheckArgs.get(0))).longValue());
            Vector vCompleteCheckResult = new Vector(2);
            vCompleteCheckResult.add(0, "CENCMB_GET_SERV_COMPLETE_CHECK");
            vCompleteCheckResult.add(1, psCompleteCheck.executeQuery());
            vResultSetAux.add(4, vCompleteCheckResult);
            vResultSet = vResultSetAux;
            return true;
        }
        catch(SQLException sqlex)
        {
            throw new GcqsQuerySystemException(-1L, sqlex.toString());
        }
        catch(GcqsQuerySystemException ex)
        {
            throw ex;
        }
        catch(Exception ex)
        {
            // Reached by a non-numeric string (NumberFormatException), a null or non-String
            // argument, or a block that is not a Vector, so argument-shape errors other than a
            // wrong size are reported with code -2.
            throw new GcqsQuerySystemException(-2L, ex.toString());
        }
    }
}
