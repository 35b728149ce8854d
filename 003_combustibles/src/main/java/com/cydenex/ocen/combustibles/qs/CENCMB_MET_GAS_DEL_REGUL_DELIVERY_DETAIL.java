/*
 * Runs two read-only SQL queries for one delivery version and hands back both result sets under
 * their query names. The caller supplies arguments through init or execute, and prepare turns each
 * argument block into a PreparedStatement on a connection. That connection is either taken from
 * the "dbcencom" pool or supplied through setConnection, which stops the class from ever returning
 * it to the pool. executeQuerys runs both statements and stores them in vResultSet, which
 * getResultSet and getResults read afterwards. closeStatements closes both statements and releases
 * a pooled connection.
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

public class CENCMB_MET_GAS_DEL_REGUL_DELIVERY_DETAIL implements IExecutorMethod
  {
    /**
     * Error text built by closeStatements, openConnections and closeConnections; each of those
     * resets it, so it only holds messages from the latest call.
     */
    private String strError = null;
    private String strMethodName = null;
    /**
     * Expected to hold two argument Vectors, quality query first and detail query second, each
     * holding a delivery number and a version as Strings.
     */
    private Vector vArguments = null;
    /**
     * Null until executeQuerys succeeds; afterwards a two-element Vector whose entries are [query
     * name, ResultSet] pairs, quality at index 0 and detail at index 1.
     */
    private Vector vResultSet = null;
    /**
     * True once a caller-supplied connection is adopted; openConnections and closeConnections then
     * leave conndbcencom untouched, so the caller keeps ownership of it.
     */
    private boolean bSetConnection = false;

    private PreparedStatement psQuality = null;
    private PreparedStatement psDetail = null;

    private Pool refPool = Pool.getInstance();
    private Connection conndbcencom = null;

    public CENCMB_MET_GAS_DEL_REGUL_DELIVERY_DETAIL()
      { }

    /**
     * Only stores the method name and argument blocks; the user, profile and locale parameters are
     * ignored, and no statement is prepared until execute runs.
     */
    public void init(String strMethod,
                     Vector vArgumentValues,
                     long lUserId,
                     String strUserName,
                     long lProfileId,
                     String strLanguage,
                     String strCountry)
      {
        strMethodName = strMethod;
        vArguments = vArgumentValues;
      }

    /**
     * A null connection is ignored. Otherwise any pooled connection still held is freed first,
     * because bSetConnection is still false at that point. The given connection then replaces it,
     * and the pool is no longer used.
     */
    public void setConnection(Connection conn)
      {
        if (conn != null)
          {
            closeConnections();
            conndbcencom = conn;
            bSetConnection = true;
          }
      }

    /**
     * One entry per query, both zero, matching the setMaxRows(0) that prepare applies to each
     * statement, which JDBC reads as no row limit.
     */
    public Vector getMaxNumberOfRecords()
      {
        Vector vMaxNumberOfRecords = new Vector(2);
        vMaxNumberOfRecords.add(0,new Integer(0));
        vMaxNumberOfRecords.add(1,new Integer(0));
        return vMaxNumberOfRecords;
      }

    /**
     * Looks up a result set by query name in the fixed positions written by executeQuerys. It must
     * be called after a successful execute, because vResultSet is null before that and the lookup
     * would throw NullPointerException. An unknown name raises NameNotFoundException with code 13.
     */
    public java.sql.ResultSet getResultSet(String strQueryName)
      throws isf.domain.gcqs.NameNotFoundException
      {
        if (strQueryName.equals("CENCMB_QRY_GAS_DEL_REGUL_DELIVERY_QUALITY_QUERY"))
          {
            return (java.sql.ResultSet)((Vector)vResultSet.get(0)).get(1);
          }

        if (strQueryName.equals("CENCMB_QRY_GAS_DEL_REGUL_DELIVERY_QUERY"))
          {
            return (java.sql.ResultSet)((Vector)vResultSet.get(1)).get(1);
          }

        throw new NameNotFoundException (13L, strQueryName);
      }

    public boolean execute()
      throws isf.util.GcqsQuerySystemException
      {
        return execute(ResultSet.TYPE_FORWARD_ONLY);
      }

    /**
     * Reuses the arguments stored by init. SQL failures from preparing or opening the connection
     * are wrapped as GcqsQuerySystemException with code -1. Errors already of that type, such as
     * argument-count problems, pass through unchanged.
     */
    public boolean execute(int nBrowseMode)
      throws isf.util.GcqsQuerySystemException
      {
        try
          {
            prepare(nBrowseMode);

            return executeQuerys();
          }
        catch (isf.util.GcqsQuerySystemException ex)
          {
            throw ex;
          }
        catch (java.sql.SQLException ex)
          {
            throw new GcqsQuerySystemException (-1L, ex.toString());
          }
      }

    public boolean execute(String strMethod, Vector vArgumentsParam)
      throws isf.util.GcqsQuerySystemException
      {
        return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
      }

    /**
     * Unlike execute(int), this first closes the previous statements and releases a pooled
     * connection. prepare then obtains a fresh one before the new method name and arguments are
     * used.
     */
    public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode)
      throws isf.util.GcqsQuerySystemException
      {
        try
          {
            closeStatements();

            strMethodName = strMethod;
            vArguments = vArgumentsParam;

            prepare(nBrowseMode);

            return executeQuerys();
          }
        catch (isf.util.GcqsQuerySystemException ex)
          {
            throw ex;
          }
        catch (java.sql.SQLException ex)
          {
            throw new GcqsQuerySystemException (-1L, ex.toString());
          }
      }

    public Vector getResults()
      {
        return vResultSet;
      }

    /**
     * Tries to close both statements even if the first close fails, and appends each failure's
     * message, error code and SQL state to strError. The pooled connection is released only when
     * both closes succeeded, because the && short-circuits when bError is true.
     */
    public void closeStatements()
      throws java.sql.SQLException
      {
        strError = new String();
        boolean bError = false;

        java.sql.SQLException sqlex;

        try
          {
            if (psQuality != null) psQuality.close();
          }
        catch (java.sql.SQLException exceptionSql)
          {
            sqlex = exceptionSql;

            strError += "Msg=" + sqlex.getMessage() + ", Error code=" +
              Integer.toString(sqlex.getErrorCode()) + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
          }

        psQuality = null;

        try
          {
            if (psDetail != null) psDetail.close();
          }
        catch (java.sql.SQLException exceptionSql)
          {
            sqlex = exceptionSql;

            strError += "Msg=" + sqlex.getMessage() + ", Error code=" +
              Integer.toString(sqlex.getErrorCode()) + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
          }

        psDetail = null;

        // If both closes succeed but closeConnections fails, closeConnections has already reset
        // strError to its own "Msg=..." line. That pool message is the only text carried by the
        // SQLException thrown below.
        if (!bError && closeConnections() == true) return;

        throw new java.sql.SQLException (strError);
      }

    /**
     * Validates the argument shape, makes sure a connection is open and builds both statements
     * with the caller's scroll type and read-only concurrency. Checks happen in order: outer block
     * count (code 6), connection, then each inner block's size (code 1).
     */
    private void prepare(int nBrowseMode)
      throws java.sql.SQLException,
             isf.util.GcqsQuerySystemException
      {

        if (vArguments.size() != 2)
          {
            throw new GcqsQuerySystemException (6L, "Arguments blocks and number queries do not match");
          }

        // When the pool cannot supply a connection, openConnections leaves the failure text in
        // strError. That text is raised here as an SQLException, which the execute methods wrap
        // with code -1.
        if (openConnections() == false) throw new SQLException (strError);


        // SQL and PreparedStatement for query
        // "CENCMB_QRY_GAS_DEL_REGUL_DELIVERY_QUALITY_QUERY"

        Vector vQualityArgument = (Vector)vArguments.get(0);

        if (vQualityArgument.size() != 2)
          {
            throw new GcqsQuerySystemException (1L, "Invalid number of arguments");
          }

        // Never set to true here, so a ClassCastException from a non-String argument always maps
        // to code 12, "A primitive value was expected".
        boolean bArrayExpectedQuality = false;

        try
          {
            // Reads the quality results of the requested delivery version and outer-joins the same
            // parameter from version + 1 as RESULTADO_NUEVA. It picks the contract's VAL_MAX and
            // VAL_MIN for that parameter through MAX(DECODE(...)) grouped per parameter. Rows are
            // ordered by the test parameter's ORDEN.
            PatternTemplateSQL ptSQLQuality = new PatternTemplateSQL ("SELECT   CALIDAD_NUEVA.N_CALIDAD_RESULTADOS ,   CALIDAD_NUEVA.OPTIMIST_LOCK ,   CENCMB_CALIDAD_RESULTADOS.COD_PARAMETRO ,   CALIDAD_NUEVA.RESULTADO AS RESULTADO_NUEVA ,   CENCMB_CALIDAD_RESULTADOS.RESULTADO ,   CENCMB_CALIDAD_RESULTADOS.COD_UNIDAD ,   CENCMB_CALIDAD_RESULTADOS.N_ENTREGAS ,   CENCMB_CALIDAD_RESULTADOS.COD_VERSION ,   MAX ( DECODE ( CENCMB_CONT_CALIDAD.COD_PARAMETRO , CENCMB_CALIDAD_RESULTADOS.COD_PARAMETRO , CENCMB_CONT_CALIDAD.VAL_MAX , NULL ) ) AS VAL_MAX ,   MAX ( DECODE ( CENCMB_CONT_CALIDAD.COD_PARAMETRO , CENCMB_CALIDAD_RESULTADOS.COD_PARAMETRO , CENCMB_CONT_CALIDAD.VAL_MIN , NULL ) ) AS VAL_MIN   FROM   CENCMB_CONT_CALIDAD ,   CENCMB_CALIDAD_RESULTADOS ,   CENCMB_CALIDAD_RESULTADOS CALIDAD_NUEVA ,   CENCMB_UNIDAD_SUMIN ,   CENCMB_ENTREGAS ENTREGA_ACTUAL ,   CENCMB_MARCOS_ENTREGA ,   CENCMB_PARAM_TEST_CALIDAD   WHERE   CENCMB_CALIDAD_RESULTADOS.N_ENTREGAS = ?   AND   CENCMB_CALIDAD_RESULTADOS.COD_VERSION = ?   AND   CALIDAD_NUEVA.N_ENTREGAS ( + ) =CENCMB_CALIDAD_RESULTADOS.N_ENTREGAS   AND   CALIDAD_NUEVA.COD_VERSION ( + ) =CENCMB_CALIDAD_RESULTADOS.COD_VERSION + 1   AND   CALIDAD_NUEVA.COD_PARAMETRO ( + ) =CENCMB_CALIDAD_RESULTADOS.COD_PARAMETRO   AND   ENTREGA_ACTUAL.N_ENTREGAS=CENCMB_CALIDAD_RESULTADOS.N_ENTREGAS   AND   ENTREGA_ACTUAL.COD_VERSION=CENCMB_CALIDAD_RESULTADOS.COD_VERSION   AND   CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN=ENTREGA_ACTUAL.N_UNIDAD_SUMIN   AND   CENCMB_CONT_CALIDAD.N_CONTRATOS_COMB ( + ) =CENCMB_UNIDAD_SUMIN.N_CONTRATOS_COMB   AND   CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA=ENTREGA_ACTUAL.N_MARCOS_ENTREGA   AND   CENCMB_PARAM_TEST_CALIDAD.N_TEST_CALIDAD=CENCMB_MARCOS_ENTREGA.N_COD_TEST_ENT   AND   CENCMB_PARAM_TEST_CALIDAD.COD_PARAMETRO=CENCMB_CALIDAD_RESULTADOS.COD_PARAMETRO   GROUP BY   CENCMB_CALIDAD_RESULTADOS.COD_PARAMETRO ,   CALIDAD_NUEVA.N_CALIDAD_RESULTADOS ,   CALIDAD_NUEVA.RESULTADO ,   CALIDAD_NUEVA.OPTIMIST_LOCK ,   CENCMB_CALIDAD_RESULTADOS.RESULTADO ,   CENCMB_CALIDAD_RESULTADOS.COD_UNIDAD ,   CENCMB_CALIDAD_RESULTADOS.N_ENTREGAS ,   CENCMB_CALIDAD_RESULTADOS.COD_VERSION ,   CENCMB_PARAM_TEST_CALIDAD.ORDEN   ORDER BY   CENCMB_PARAM_TEST_CALIDAD.ORDEN");

            bArrayExpectedQuality = false;
            // The first placeholder takes block entry 0, the delivery number, and the second takes
            // entry 1, the version. Swapping the entries would bind them to the wrong columns.
            ptSQLQuality.setArgument(0,(String)vQualityArgument.get(0),1);
            bArrayExpectedQuality = false;
            ptSQLQuality.setArgument(1,(String)vQualityArgument.get(1),1);
            try
              {
                psQuality = conndbcencom.prepareStatement (ptSQLQuality.getCompleteForm(), nBrowseMode, ResultSet.CONCUR_READ_ONLY);
                psQuality.setMaxRows(0);
              }
            catch (NotEnoughArgumentsException neaex)
              {
                throw new SQLException (neaex.toString());
              }
          }
        catch (ClassCastException ex)
          {
            throw new GcqsQuerySystemException(bArrayExpectedQuality ? 11L : 12L,  (bArrayExpectedQuality ? "An array value" : "A primitive value") + " was expected");
          }

        // SQL and PreparedStatement for query
        // "CENCMB_QRY_GAS_DEL_REGUL_DELIVERY_QUERY"

        Vector vDetailArgument = (Vector)vArguments.get(1);

        if (vDetailArgument.size() != 2)
          {
            throw new GcqsQuerySystemException (1L, "Invalid number of arguments");
          }

        // As with the quality block, this stays false, so a non-String detail argument yields code
        // 12.
        boolean bArrayExpectedDetail = false;

        try
          {
            // Reads one delivery version with its supply unit, delivery frame, contract and
            // request data. It outer-joins the version + 1 delivery row (the *_NUEVA columns) and
            // the history entry of that next version with the same state. DECODE picks the entry
            // or exit test depending on the movement type.
            PatternTemplateSQL ptSQLDetail = new PatternTemplateSQL ("SELECT   DISTINCT   CENCMB_ENTREGAS.N_ENTREGAS ,   CENCMB_ENTREGAS.COD_VERSION AS COD_VERSION,   CENCMB_ENTREGAS.COD_ESTADO ,   CENCMB_ENTREGAS.CANTIDAD_ALBARAN ,   CENCMB_ENTREGAS.CANTIDAD_ENTREGA ,   CENCMB_ENTREGAS.CANTIDAD_EXIST ,   CENCMB_ENTREGAS.CANTIDAD_PEN_ENT ,   CENCMB_ENTREGAS.CANTIDAD_PEN_LOTE ,   CENCMB_ENTREGAS.CANTIDAD_PEN_PER ,   CENCMB_ENTREGAS.CANTIDAD_REFER ,   CENCMB_ENTREGAS.COD_ALMACEN ,   CENCMB_ENTREGAS.COD_ELEM_ALMAC ,   CENCMB_ENTREGAS.COD_MEDIO_ENT ,   CENCMB_ENTREGAS.COD_REFERENCIA ,   CENCMB_ENTREGAS.COD_SUBTIPO_COMBUSTIBLE ,   CENCMB_ENTREGAS.COD_TIPO_CALIDAD ,   CENCMB_ENTREGAS.COD_TIPO_COMBUSTIBLE ,   CENCMB_ENTREGAS.COD_TIPO_MOVIMIENTO ,   CENCMB_ENTREGAS.COD_TIPO_PREC_LEV ,   CENCMB_ENTREGAS.COD_UNIDAD_ENT ,   CENCMB_ENTREGAS.COD_UNIDAD_EXIST ,   CENCMB_ENTREGAS.CONTABILIZADA ,   CENCMB_ENTREGAS.FACTOR_CONV_ENT ,   CENCMB_ENTREGAS.FACTOR_CONV_EXIST ,   CENCMB_ENTREGAS.FEC_ALTA ,   CENCMB_ENTREGAS.FEC_HOR_ENTREGA_TS AS FEC_ENTREGA ,   CENCMB_ENTREGAS.FEC_REGUL ,   CENCMB_ENTREGAS.FECHA_AUTORIZACION ,   CENCMB_ENTREGAS.FECHA_ALBARAN ,   CENCMB_ENTREGAS.FECHA_FACTURACION ,   CENCMB_ENTREGAS.FECHA_RECALCULO ,   CENCMB_ENTREGAS.FEC_HOR_ENTREGA_TS AS HORA_ENTREGA ,   CENCMB_ENTREGAS.N_COMBUSTIBLE ,   CENCMB_ENTREGAS.N_COMPR_PAGO ,   CENCMB_ENTREGAS.N_CONT_SERVICIOS ,   CENCMB_ENTREGAS.N_CONCEPTOS_MARCO,   CENCMB_ENTREGAS.N_ENTREGAS_LOTE ,   CENCMB_ENTREGAS.N_MARCOS_ENTREGA ,   CENCMB_ENTREGAS.N_PETICIONES_COMB ,   CENCMB_ENTREGAS.N_PREFACTURAS ,   CENCMB_ENTREGAS.N_SUMIN ,   CENCMB_ENTREGAS.N_UNIDAD_SUMIN ,   CENCMB_ENTREGAS.OPTIMIST_LOCK ,   CENCMB_ENTREGAS.PORCENTAJE ,   CENCMB_ENTREGAS.PUNTO_ENTREGA ,   CENCMB_ENTREGAS.COD_TERM_EN_ENT ,   CENCMB_ENTREGAS.COD_TERM_EN_CON ,   CENCMB_UNIDAD_SUMIN.COD_UD_SUMIN ,   CENCMB_UNIDAD_SUMIN.COD_ESTADO AS COD_ESTADO_SUMIN ,   CENCMB_UNIDAD_SUMIN.NOM_UD_SUMIN ,   CENCMB_UNIDAD_SUMIN.COD_TIPO_UD_SUMIN ,   CENCMB_UNIDAD_SUMIN.N_CONTRATOS_COMB ,   CENCMB_MARCOS_ENTREGA.COD_MARCO ,   CENCMB_MARCOS_ENTREGA.NOM_MARCO ,   CENCMB_MARCOS_ENTREGA.COD_LUGAR_MUESTREO ,   CENCMB_MARCOS_ENTREGA.TIPO_ANALISIS ,   CENCMB_MARCOS_ENTREGA.TIPO_MUESTRA ,   CENCMB_MARCOS_ENTREGA.NUM_NIVEL ,   CENCMB_MARCOS_ENTREGA.NUM_NODO ,   DECODE ( CENCMB_ENTREGAS.COD_TIPO_MOVIMIENTO , 'ENT' , CENCMB_MARCOS_ENTREGA.N_COD_TEST_ENT , 'EXP' , CENCMB_MARCOS_ENTREGA.N_COD_TEST_EXP , NULL ) AS N_TEST_CALIDAD ,   DECODE ( CENCMB_CONTRATOS.COD_TIPO_CONTRATO , 'MAR' , CENCMB_PETICIONES_COMB.COD_PETICION , NULL ) AS COD_PETICION ,   DECODE ( CENCMB_CONTRATOS.COD_TIPO_CONTRATO , 'MAR' , CENCMB_PETICIONES_COMB.COD_ESTADO , NULL ) AS COD_ESTADO_PETICION ,   DECODE ( CENCMB_ENTREGAS.N_CONT_SERVICIOS , NULL , '' , CENCMB_CONT_SERVICIOS.COD_CONTRATO ) AS COD_CONTRATO ,   CENCMB_CONT_ENTREGAS.VALOR_RANGO ,   CENCMB_CONT_ENTREGAS.COD_TIPO_RANGO ,   CENCMB_CONT_ENTREGAS.MODO_CONT_ENT ,   CENCMB_CONT_ENTREGAS.MEDIDA_CANT_DENTRO_RANGO ,   CENCMB_CONT_ENTREGAS.MED_CANT_SUP_RANGO ,   CENCMB_CONT_ENTREGAS.MED_CANT_INF_RANGO ,   CENCMB_PETICIONES_COMB.TIPO_SOLICITUD ,   ENTREGA_NUEVA.CANTIDAD_ALBARAN AS ALBARAN_NUEVA ,   ENTREGA_NUEVA.CANTIDAD_ENTREGA AS ENTREGA_NUEVA ,   ENTREGA_NUEVA.CANTIDAD_ENT_PAGO AS ENT_PAGO_NUEVA ,   ENTREGA_NUEVA.CANTIDAD_EXIST AS EXIST_NUEVA ,   ENTREGA_NUEVA.CANTIDAD_PEN_ENT AS PEN_ENT_NUEVA ,   ENTREGA_NUEVA.CANTIDAD_PEN_LOTE AS PEN_LOTE_NUEVA ,   ENTREGA_NUEVA.CANTIDAD_PEN_PER AS PEN_PER_NUEVA ,   ENTREGA_NUEVA.CANTIDAD_REFER AS REFER_NUEVA ,   ENTREGA_NUEVA.FACTOR_CONV_ENT AS CONV_ENT_NUEVA ,   ENTREGA_NUEVA.FACTOR_CONV_EXIST AS CONV_EXIST_NUEVA ,   ENTREGA_NUEVA.FEC_ALTA AS FEC_ALTA_NUEVA ,   ENTREGA_NUEVA.FEC_HOR_ENTREGA_TS AS FEC_ENTREGA_NUEVA ,   ENTREGA_NUEVA.FEC_REGUL AS FEC_REGUL_NUEVA ,   ENTREGA_NUEVA.FECHA_AUTORIZACION AS FECHA_AUTORIZACION_NUEVA ,   ENTREGA_NUEVA.FECHA_ALBARAN AS FECHA_ALBARAN_NUEVA ,   ENTREGA_NUEVA.FECHA_FACTURACION AS FECHA_FACTURACION_NUEVA ,   ENTREGA_NUEVA.FECHA_RECALCULO AS FECHA_RECALCULO_NUEVA ,   ENTREGA_NUEVA.OPTIMIST_LOCK AS OPTIMIST_LOCK_NUEVA ,   ENTREGA_NUEVA.AUTOMATICO ,   CENCMB_HISTORICOS.OBSERVACIONES   FROM   CENCMB_ENTREGAS ,   CENCMB_ENTREGAS ENTREGA_NUEVA ,   CENCMB_UNIDAD_SUMIN ,   CENCMB_MARCOS_ENTREGA ,   CENCMB_CONT_SERVICIOS ,   CENCMB_CONTRATOS_COMB ,   CENCMB_CONTRATOS ,   CENCMB_PETICIONES_COMB ,   CENCMB_CONT_ENTREGAS ,   CENCMB_HISTORICOS   WHERE   CENCMB_ENTREGAS.N_ENTREGAS = ?   AND   CENCMB_ENTREGAS.COD_VERSION = ?   AND   ENTREGA_NUEVA.N_ENTREGAS ( + ) =CENCMB_ENTREGAS.N_ENTREGAS   AND   ENTREGA_NUEVA.COD_VERSION ( + ) =CENCMB_ENTREGAS.COD_VERSION + 1   AND   CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN=CENCMB_ENTREGAS.N_UNIDAD_SUMIN   AND   CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA=CENCMB_ENTREGAS.N_MARCOS_ENTREGA   AND   CENCMB_CONT_SERVICIOS.N_CONT_SERVICIOS ( + ) =CENCMB_ENTREGAS.N_CONT_SERVICIOS   AND   CENCMB_CONTRATOS_COMB.N_CONTRATOS_COMB ( + ) =CENCMB_UNIDAD_SUMIN.N_CONTRATOS_COMB   AND   CENCMB_CONTRATOS.N_CONTRATOS ( + ) =CENCMB_CONTRATOS_COMB.N_CONTRATOS   AND   CENCMB_PETICIONES_COMB.N_PETICIONES_COMB ( + ) =CENCMB_ENTREGAS.N_PETICIONES_COMB   AND   CENCMB_CONT_ENTREGAS.N_CONTRATOS_COMB ( + ) =CENCMB_UNIDAD_SUMIN.N_CONTRATOS_COMB   AND   CENCMB_HISTORICOS.N_ENTREGAS ( + ) =CENCMB_ENTREGAS.N_ENTREGAS   AND   CENCMB_HISTORICOS.COD_VERSION ( + ) =CENCMB_ENTREGAS.COD_VERSION+1   AND   CENCMB_HISTORICOS.COD_ESTADO ( + ) =CENCMB_ENTREGAS.COD_ESTADO");

            bArrayExpectedDetail = false;
            ptSQLDetail.setArgument(0,(String)vDetailArgument.get(0),1);
            bArrayExpectedDetail = false;
            ptSQLDetail.setArgument(1,(String)vDetailArgument.get(1),1);

            try
              {
                psDetail = conndbcencom.prepareStatement (ptSQLDetail.getCompleteForm(), nBrowseMode, ResultSet.CONCUR_READ_ONLY);
                psDetail.setMaxRows(0);
              }
            catch (NotEnoughArgumentsException neaex)
              {
                throw new SQLException (neaex.toString());
              }
          }
        catch (ClassCastException ex)
          {
            throw new GcqsQuerySystemException(bArrayExpectedDetail ? 11L : 12L,  (bArrayExpectedDetail ? "An array value" : "A primitive value") + " was expected");
          }
      }

    /**
     * Gets a pooled connection only when none was supplied by the caller and none is already held.
     * A failure is recorded in strError and reported as false instead of being thrown.
     */
    private boolean openConnections()
      {
        boolean bOk = true;
        strError = new String();

        if (bSetConnection == false)
          {
            try
              {
                if (conndbcencom == null) conndbcencom = refPool.getConnection ("dbcencom","CENCMB_MET_GAS_DEL_REGUL_DELIVERY_DETAIL");
              }
            catch (Exception excp)
              {
                strError += "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
              }
          }

        return bOk;
      }

    /**
     * Frees a pooled connection and clears the field even when freeing fails, so a later
     * openConnections asks the pool for a new one. A caller-supplied connection is left as it is.
     */
    private boolean closeConnections()
      {
        boolean bOk = true;
        strError = new String();

        if (bSetConnection == false)
          {
            try
              {
                if (conndbcencom != null) refPool.freeConnection ("dbcencom","CENCMB_MET_GAS_DEL_REGUL_DELIVERY_DETAIL",conndbcencom);
              }
            catch (Exception excp)
              {
                strError += "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
              }

            conndbcencom = null;
          }

        return bOk;
      }

    /**
     * Runs the quality statement and then the detail statement. It publishes the pair into
     * vResultSet only after both succeed, so a failure leaves the previous results in place. SQL
     * errors become code -1; any other exception, such as an unprepared null statement, becomes
     * code -2.
     */
    private boolean executeQuerys()
      throws isf.util.GcqsQuerySystemException
      {
        try
          {
            Vector vResultSetAux = new Vector(2);

            Vector vResultSetQuery = new Vector(2);

            vResultSetQuery.add(0,"CENCMB_QRY_GAS_DEL_REGUL_DELIVERY_QUALITY_QUERY");
            vResultSetQuery.add(1,psQuality.executeQuery());
            vResultSetAux.add(0,vResultSetQuery);

            Vector vResultSetQueryDetail = new Vector(2);

            vResultSetQueryDetail.add(0,"CENCMB_QRY_GAS_DEL_REGUL_DELIVERY_QUERY");
            vResultSetQueryDetail.add(1,psDetail.executeQuery());
            vResultSetAux.add(1,vResultSetQueryDetail);

            vResultSet = vResultSetAux;
          }
        catch (java.sql.SQLException sqlex)
          {
            throw new GcqsQuerySystemException(-1L, sqlex.toString());
          }
        catch (Exception ex)
          {
            throw new GcqsQuerySystemException(-2L, ex.toString());
          }

        return true;
      }
  }
