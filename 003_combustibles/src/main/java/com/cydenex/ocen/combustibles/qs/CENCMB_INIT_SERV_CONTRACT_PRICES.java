/*
 * Runs nine read-only SQL queries for one service contract on a single connection and returns each
 * open ResultSet under a fixed query name. A caller either sets a method name and nine argument
 * blocks with init and then calls execute, or passes both to execute directly. execute calls
 * prepare, which opens the connection and builds all nine statements, and then executeQuerys,
 * which binds each argument block and stores the results in vResultSet. getResultSet and
 * getResults read those results, and closeStatements closes every statement and gives a pool
 * connection back. The statements, the connection, strError and bSetConnection are shared instance
 * state, so one instance serves one run at a time.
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
 * Implements the query-system executor contract: query index i in getMaxNumberOfRecords, argument
 * block i in vArguments and result pair i in vResultSet all refer to the same query.
 */
public class CENCMB_INIT_SERV_CONTRACT_PRICES implements IExecutorMethod
{
  //Objects
  private String strError = null;
  private String strMethodName = null;
  /**
   * Expected to hold nine Vectors, one per query in index order, each holding String arguments;
   * prepare rejects any other block count.
   */
  private Vector vArguments = null;
  /**
   * Nine two-element Vectors of query name and open ResultSet; null until the first successful
   * run, and replaced only after all nine queries have run.
   */
  private Vector vResultSet = null;
  /**
   * Becomes true once a caller hands in a connection and is never reset, so from then on the pool
   * is neither asked for a connection nor given one back.
   */
  private boolean bSetConnection = false;
  /**
   * Nine statements, one per query; all are built on conndbcencom in prepare and all are nulled in
   * closeStatements.
   */
  private PreparedStatement psContractPrices = null;
  private PreparedStatement psPricesDetail = null;
  private PreparedStatement psContractGeneralData = null;
  private PreparedStatement psCompleteCheck = null;
  private PreparedStatement psContractCurrency = null;
  private PreparedStatement psContractBill = null;
  private PreparedStatement psContractStorages = null;
  private PreparedStatement psSeaports = null;
  private PreparedStatement psPricesDetFactors = null;

  //Class variables
  private Pool refPool = Pool.getInstance();
  /**
   * The one connection all nine statements run on; it comes from the pool under the name
   * "dbcencom" unless setConnection supplied it.
   */
  private Connection conndbcencom = null;

  //Initialization
  public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
  {
    // Only stores the values; no connection is opened and no statement is prepared until execute
    // runs.
    strMethodName = strMethod;
    vArguments = vArgumentValues;
  }

  /**
   * A null argument is ignored. Otherwise closeConnections runs first, so a connection taken from
   * the pool is returned before the caller's connection replaces it; the caller's connection
   * itself is never closed or freed here.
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
  //Max number
  public Vector getMaxNumberOfRecords()
  {
    // One entry per query, in the same order as the argument blocks and the result pairs; each
    // entry is set to zero.
    Vector vMaxNumberOfRecords = new Vector(9);
    //CENCMB_GET_SERV_CONTRACT_PRICES_QUERY
    vMaxNumberOfRecords.add(0,new Integer(0));
    //CENCMB_GET_SERV_CONTRACT_PRICES_DETAIL_QUERY
    vMaxNumberOfRecords.add(1,new Integer(0));
    //CENCMB_GET_SERV_CONTRACT_GENERAL_DATA_QUERY
    vMaxNumberOfRecords.add(2,new Integer(0));
    //CENCMB_GET_SERV_COMPLETE_CHECK
    vMaxNumberOfRecords.add(3,new Integer(0));
	//CENCMB_GET_CONTRACT_CURRENCY_QUERY
    vMaxNumberOfRecords.add(4,new Integer(0));
	//CENCMB_GET_SERV_CONTRACT_BILL_QUERY
    vMaxNumberOfRecords.add(5,new Integer(0));
	//CENCMB_GET_SERV_CONTRACT_STORAGES_QUERY
    vMaxNumberOfRecords.add(6,new Integer(0));
	//CENCMB_GET_SEAPORTS
    vMaxNumberOfRecords.add(7,new Integer(0));
        //CENCMB_GET_SERV_CONTRACT_PRICES_DET_FACTORS_QUERY
    vMaxNumberOfRecords.add(8,new Integer(0));
	
    return vMaxNumberOfRecords;
  }
  //ExecutorMethod interface
  //Result set by query
  public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
  {
    // Names must match exactly, since equals is case-sensitive. The lookup reads vResultSet, so a
    // successful execute must come first; element 1 of each pair is the ResultSet and element 0 is
    // the name.
    if (strQueryName.equals("CENCMB_GET_SERV_CONTRACT_PRICES_QUERY"))
    {
      return (ResultSet) ((Vector) vResultSet.get(0)).get(1);
    }
    else if (strQueryName.equals("CENCMB_GET_SERV_CONTRACT_PRICES_DETAIL_QUERY"))
    {
      return (ResultSet) ((Vector) vResultSet.get(1)).get(1);
    }
    else if (strQueryName.equals("CENCMB_GET_SERV_CONTRACT_GENERAL_DATA_QUERY"))
    {
      return (ResultSet) ((Vector) vResultSet.get(2)).get(1);
    }
    else if (strQueryName.equals("CENCMB_GET_SERV_COMPLETE_CHECK"))
    {
      return (ResultSet) ((Vector) vResultSet.get(3)).get(1);
    }
	else if (strQueryName.equals("CENCMB_GET_CONTRACT_CURRENCY_QUERY"))
    {
      return (ResultSet) ((Vector) vResultSet.get(4)).get(1);
    }
	else if (strQueryName.equals("CENCMB_GET_SERV_CONTRACT_BILL_QUERY"))
    {
      return (ResultSet) ((Vector) vResultSet.get(5)).get(1);
    }
	else if (strQueryName.equals("CENCMB_GET_SERV_CONTRACT_STORAGES_QUERY"))
    {
      return (ResultSet) ((Vector) vResultSet.get(6)).get(1);
    }
	else if (strQueryName.equals("CENCMB_GET_SEAPORTS"))
    {
      return (ResultSet) ((Vector) vResultSet.get(7)).get(1);
    }
	else if (strQueryName.equals("CENCMB_GET_SERV_CONTRACT_PRICES_DET_FACTORS_QUERY"))
    {
      return (ResultSet) ((Vector) vResultSet.get(8)).get(1);
    }
    else
    {
      // Any other name, including one with different letter case, is reported with code 13 and the
      // name that was given.
      throw new NameNotFoundException(13, strQueryName);
    }
  }
  //Execute
  public boolean execute() throws GcqsQuerySystemException
  {
    // Uses forward-only result sets unless a browse mode is passed.
    return execute(ResultSet.TYPE_FORWARD_ONLY);
  }
  //Execute
  public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
  {
    // Unlike the overload that takes a method name, this one does not call closeStatements first,
    // so it relies on init having stored the arguments.
    try
    {
      //Prepare all the QS querys
      prepare(nBrowseMode);
      //Execute the querys
      return executeQuerys();
    }
    catch (GcqsQuerySystemException ex)
    {
      // Passes the query-system codes (6 for a wrong block count, 1 for a wrong argument count)
      // through unchanged; any SQLException from prepare is wrapped with code -1.
      throw ex;
    }
    catch (SQLException ex)
    {
      throw new GcqsQuerySystemException(-1, ex.toString());
    }
  }
  //Execute
  public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException
  {
    return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
  }
  //Execute
  public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException
  {
    try
    {
      //Close all the old statements
      closeStatements();
      //Set the new method value and arguments
      strMethodName = strMethod;
      vArguments = vArgumentsParam;
      //Prepare all the QS querys
      prepare(nBrowseMode);
      //Execute the querys
      return executeQuerys();
    }
    catch (GcqsQuerySystemException ex)
    {
      throw ex;
    }
    catch (SQLException ex)
    {
      throw new GcqsQuerySystemException(-1, ex.toString());
    }
  }
  //Get results
  public Vector getResults()
  {
    // Returns the internal Vector itself, or null before the first successful run.
    return vResultSet;
  }
  //Close resultset and links
  //Close all the statements
  public void closeStatements() throws SQLException
  {
    // strError is rebuilt from empty on each call. Each statement is closed in its own try block,
    // so one failure does not stop the others from closing, and every failure adds one line of
    // message, error code and SQL state.
    strError = new String();
    boolean bError = false;

    try
    {
      if(psContractPrices != null)
        psContractPrices.close();
    }
    catch(SQLException sqlex)
    {
      strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    }
    // Nulled even when close threw, so a later call does not try to close it again and prepare
    // builds a new one.
    psContractPrices = null;
    try
    {
      if(psPricesDetail != null)
        psPricesDetail.close();
    }
    catch(SQLException sqlex)
    {
      strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    }
    psPricesDetail = null;
    try
    {
      if(psContractGeneralData != null)
        psContractGeneralData.close();
    }
    catch(SQLException sqlex)
    {
      strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    }
    psContractGeneralData = null;
    try
    {
      if(psCompleteCheck != null)
        psCompleteCheck.close();
    }
    catch(SQLException sqlex)
    {
      strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    }
    psCompleteCheck = null;
    try
    {
      if(psContractCurrency != null)
        psContractCurrency.close();
    }
    catch(SQLException sqlex)
    {
      strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    }
    psContractCurrency = null;
    try
    {
      if(psContractBill != null)
        psContractBill.close();
    }
    catch(SQLException sqlex)
    {
      strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    }
    psContractBill = null;
    try
    {
      if(psContractStorages != null)
        psContractStorages.close();
    }
    catch(SQLException sqlex)
    {
      strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    }
    psContractStorages = null;
    try
    {
      if(psSeaports != null)
        psSeaports.close();
    }
    catch(SQLException sqlex)
    {
      strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    }
    psSeaports = null;
	  try
    {
      if(psPricesDetFactors != null)
        psPricesDetFactors.close();
    }
    catch(SQLException sqlex)
    {
      strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    }
    psPricesDetFactors = null;
	
    // Because || short-circuits, closeConnections runs only when every statement closed cleanly.
    // When it does run it resets strError, so a failure there reports only the connection message.
    if(bError || closeConnections() == false)
      throw new SQLException(strError);
  }
  //Create all the statements
  private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
  {
    // Precondition: exactly nine argument blocks, one per query, even for queries that take no
    // parameters; otherwise code 6.
    if(vArguments.size() != 9)
      throw new GcqsQuerySystemException (6, "Arguments blocks and number queries do not match");

    // The connection must exist before any statement is built; on failure strError holds the
    // pool's message.
    if(openConnections() == false)
      throw new SQLException(strError);

    //Prepare the first query
    psContractPrices = conndbcencom.prepareStatement("SELECT   CENCMB_CONTSERV_CONCEPTOS.N_CONTSERV_CONCEPTOS,   CENCMB_CONTSERV_PRECIOS.N_CONTSERV_PRECIOS,    CENCMB_CONTSERV_PRECIOS.COD_TIPO_PRECIO,    CENCMB_CONTSERV_PRECIOS.COD_COND_TEMPORAL,    CENCMB_CONTSERV_PRECIOS.CONDICIONADO_SEGUN,    CENCMB_CONTSERV_PRECIOS.COD_MAGNITUD,    CENCMB_CONTSERV_PRECIOS.COD_PERIODO_PRE,   CENCMB_CONTSERV_PRECIOS.OPTIMIST_LOCK,   CENCMB_CONTSERV_PRECIOS.COMPLETO_PRECIOS,   CENCMB_CONTSERV_PRECIOS.COD_UNIDAD,    CENCMB_CONTSERV_PRECIOS.COD_TERM_EN,    CENCMB_CONTSERV_PRECIOS.N_MONEDA,   CENCMB_CONTSERV_CONCEPTOS.N_CONCEPTO,   CENCMB_CONT_SERVICIOS.N_CONT_SERVICIOS,   CENCMB_CONTSERV_PRECIOS.N_PUERTOS_ORIGEN,   CENCMB_CONTSERV_PRECIOS.N_PUERTOS_DESTINO,   (SELECT P.PUERTO FROM CENCMB_PUERTOS P WHERE P.N_PUERTOS = CENCMB_CONTSERV_PRECIOS.N_PUERTOS_ORIGEN) AS DES_PUERTO_ORIGEN,   (SELECT P.PUERTO FROM CENCMB_PUERTOS P WHERE P.N_PUERTOS = CENCMB_CONTSERV_PRECIOS.N_PUERTOS_DESTINO) AS DES_PUERTO_DESTINO,   CENCMB_CONTSERV_PRECIOS.N_CONT_SERV_ALMAC,   (SELECT COD_ALMACEN FROM CENCMB_CONT_SERV_ALMAC WHERE N_CONT_SERV_ALMAC = CENCMB_CONTSERV_PRECIOS.N_CONT_SERV_ALMAC) AS COD_ALMACEN    FROM    CENCMB_CONTSERV_PRECIOS,   CENCMB_CONTSERV_CONCEPTOS,   CENCMB_CONT_SERVICIOS    WHERE    ( CENCMB_CONT_SERVICIOS.N_CONT_SERVICIOS=? )    AND   ( CENCMB_CONT_SERVICIOS.COD_COND_CONTRATO='CON' )    AND    ( CENCMB_CONTSERV_CONCEPTOS.N_CONT_SERVICIOS=CENCMB_CONT_SERVICIOS.N_CONT_SERVICIOS )    AND    ( CENCMB_CONTSERV_PRECIOS.N_CONTSERV_CONCEPTOS(+)=CENCMB_CONTSERV_CONCEPTOS.N_CONTSERV_CONCEPTOS )    AND    ((CENCMB_CONTSERV_PRECIOS.N_CONTSERV_PRECIOS IS NULL AND CENCMB_CONTSERV_CONCEPTOS.N_CONCEPTO <> ? )    OR CENCMB_CONTSERV_PRECIOS.N_CONTSERV_PRECIOS IS NOT NULL)   UNION   SELECT 0 AS   \t N_CONTSERV_CONCEPTOS,   \t CENCMB_CONTSERV_PRECIOS.N_CONTSERV_PRECIOS,   \t CENCMB_CONTSERV_PRECIOS.COD_TIPO_PRECIO,   \t CENCMB_CONTSERV_PRECIOS.COD_COND_TEMPORAL,   \t CENCMB_CONTSERV_PRECIOS.CONDICIONADO_SEGUN,   \t CENCMB_CONTSERV_PRECIOS.COD_MAGNITUD,   \t CENCMB_CONTSERV_PRECIOS.COD_PERIODO_PRE,   \t CENCMB_CONTSERV_PRECIOS.OPTIMIST_LOCK,   \t CENCMB_CONTSERV_PRECIOS.COMPLETO_PRECIOS,   \t CENCMB_CONTSERV_PRECIOS.COD_UNIDAD,CENCMB_CONTSERV_PRECIOS.COD_TERM_EN,   \t CENCMB_CONTSERV_PRECIOS.N_MONEDA,   \t 'TODOS' AS N_CONCEPTO,   \t CENCMB_CONT_SERVICIOS.N_CONT_SERVICIOS,   \t TO_NUMBER(NULL) AS N_PUERTOS_ORIGEN,   \t TO_NUMBER(NULL) AS N_PUERTOS_DESTINO, \t   \t TO_CHAR(NULL) AS DES_PUERTO_ORIGEN,   \t TO_CHAR(NULL) AS DES_PUERTO_DESTINO,   \t CENCMB_CONTSERV_PRECIOS.N_CONT_SERV_ALMAC,   \t (SELECT COD_ALMACEN FROM CENCMB_CONT_SERV_ALMAC WHERE N_CONT_SERV_ALMAC = CENCMB_CONTSERV_PRECIOS.N_CONT_SERV_ALMAC) AS COD_ALMACEN\t   FROM CENCMB_CONTSERV_PRECIOS, CENCMB_CONT_SERVICIOS   WHERE   \t ( CENCMB_CONT_SERVICIOS.N_CONT_SERVICIOS=? )   \t AND ( CENCMB_CONT_SERVICIOS.COD_COND_CONTRATO='GEN' )   \t AND ( CENCMB_CONTSERV_PRECIOS.N_CONT_SERVICIOS(+)=CENCMB_CONT_SERVICIOS.N_CONT_SERVICIOS )   UNION ALL   SELECT   CONCEPT.N_CONTSERV_CONCEPTOS,   TO_NUMBER(NULL) AS N_CONTSERV_PRECIOS,    TO_CHAR(NULL) AS COD_TIPO_PRECIO,    TO_CHAR(NULL) AS COD_COND_TEMPORAL,    TO_CHAR(NULL) AS CONDICIONADO_SEGUN,    TO_CHAR(NULL) AS COD_MAGNITUD,    TO_CHAR(NULL) AS COD_PERIODO_PRE,   TO_NUMBER(NULL) AS OPTIMIST_LOCK,   TO_NUMBER(NULL) AS COMPLETO_PRECIOS,   TO_NUMBER(NULL) AS COD_UNIDAD,    TO_CHAR(NULL) AS COD_TERM_EN,    TO_NUMBER(NULL) AS N_MONEDA,   CONCEPT.N_CONCEPTO,   CONCEPT.N_CONT_SERVICIOS,   CP_ORG.N_PUERTOS AS N_PUERTOS_ORIGEN,   CP_DES.N_PUERTOS AS N_PUERTOS_DESTINO,   (SELECT P.PUERTO FROM CENCMB_PUERTOS P WHERE P.N_PUERTOS = CP_ORG.N_PUERTOS) AS DES_PUERTO_ORIGEN,   (SELECT P.PUERTO FROM CENCMB_PUERTOS P WHERE P.N_PUERTOS = CP_DES.N_PUERTOS) AS DES_PUERTO_DESTINO,   NULL as N_CONT_SERV_ALMAC,   NULL AS COD_ALMACEN   FROM CENCMB_CONTSERV_CONCEPTOS CONCEPT,   \t CENCMB_CONT_SERV_PUERTOS CP_ORG,   \t CENCMB_CONT_SERV_PUERTOS CP_DES   WHERE   CONCEPT.N_CONT_SERVICIOS = ?   AND   CONCEPT.N_CONCEPTO = ?   AND   CP_ORG.N_CONT_SERVICIOS (+) = CONCEPT.N_CONT_SERVICIOS   AND   (CP_ORG.N_CONT_SERVICIOS IS NULL OR   (EXISTS (SELECT P_ORG.TIPO FROM CENCMB_PUERTOS P_ORG WHERE NVL(P_ORG.TIPO , ? ) = ? AND P_ORG.N_PUERTOS = CP_ORG.N_PUERTOS)))   AND   CP_DES.N_CONT_SERVICIOS (+) = CONCEPT.N_CONT_SERVICIOS   AND   (CP_DES.N_CONT_SERVICIOS IS NULL OR   (EXISTS (SELECT P_DES.TIPO FROM CENCMB_PUERTOS P_DES WHERE NVL(P_DES.TIPO , ? ) = ? AND P_DES.N_PUERTOS = CP_DES.N_PUERTOS)))   AND   NOT EXISTS (   SELECT * FROM CENCMB_CONTSERV_PRECIOS PRE WHERE PRE.N_CONT_SERVICIOS = CONCEPT.N_CONT_SERVICIOS   AND PRE.N_CONTSERV_CONCEPTOS = CONCEPT.N_CONTSERV_CONCEPTOS   AND PRE.N_PUERTOS_ORIGEN = CP_ORG.N_PUERTOS   AND PRE.N_PUERTOS_DESTINO = CP_DES.N_PUERTOS )", nBrowseMode, ResultSet.CONCUR_READ_ONLY);
    // A max-rows value of zero means JDBC applies no row limit; each statement below does the
    // same.
    psContractPrices.setMaxRows(0);
    //Prepare the second query
    psPricesDetail = conndbcencom.prepareStatement("SELECT   \t CENCMB_CONTSERV_PRECIOS_DET.N_CONTSERV_PRECIOS_DET,   \t CENCMB_CONTSERV_PRECIOS_DET.N_CONTSERV_PRECIOS,   \t CENCMB_CONTSERV_PRECIOS_DET.FEC_DESDE,   \t CENCMB_CONTSERV_PRECIOS_DET.FEC_HASTA,   \t CENCMB_CONTSERV_PRECIOS_DET.VALOR,   \t CENCMB_CONTSERV_PRECIOS_DET.COD_FORMULA,   \t CENCMB_CONTSERV_PRECIOS_DET.COD_TIPO_PERIODO,   \t CENCMB_CONTSERV_PRECIOS_DET.COD_CATEGORIA,   \t CENCMB_CONTSERV_PRECIOS_DET.OPTIMIST_LOCK,   \t CENCMB_CONTSERV_PRECIOS_DET.GRUPO_ID,   \t CENCMB_CONTSERV_PRECIOS_DET.PREC_FIJO,   \t NVL(CENCMB_CONTSERV_PRECIOS.N_CONTSERV_CONCEPTOS,0) AS N_CONTSERV_CONCEPTOS,   \t CENCMB_CONTSERV_PRECIOS.CONDICIONADO_SEGUN,   \t CENCMB_CONTSERV_PRECIOS_DET.N_PUERTOS_ORIGEN as N_PUERTOS_ORIGEN_DET,   \t CENCMB_CONTSERV_PRECIOS_DET.COD_TIPO_TRAMOS,   \t CENCMB_CONTSERV_PRECIOS_DET.CANT_MIN_TR,   \t CENCMB_CONTSERV_PRECIOS_DET.CANT_MAX_TR,   \t CENCMB_CONTSERV_PRECIOS_DET.COD_PERIODO_TRANSP,   \t CENCMB_CONTSERV_PRECIOS.N_PUERTOS_ORIGEN,   \t CENCMB_CONTSERV_PRECIOS.N_PUERTOS_DESTINO,    \t CENCMB_CONTSERV_PRECIOS_DET.CONF_NUMBER,   \t CENCMB_CONTSERV_PRECIOS_DET.CONF_DESC   FROM   \t CENCMB_CONTSERV_PRECIOS_DET,   \t CENCMB_CONTSERV_PRECIOS   WHERE   \t ( CENCMB_CONTSERV_PRECIOS.N_CONT_SERVICIOS=? )   \t AND ( CENCMB_CONTSERV_PRECIOS_DET.N_CONTSERV_PRECIOS=CENCMB_CONTSERV_PRECIOS.N_CONTSERV_PRECIOS )", nBrowseMode, ResultSet.CONCUR_READ_ONLY);
    psPricesDetail.setMaxRows(0);
    //Prepare the third query
    psContractGeneralData = conndbcencom.prepareStatement("SELECT CENCMB_CONT_SERVICIOS.FECHA_PAGO_BL,   CENCMB_CONT_SERVICIOS.PRIMER_PAGO,   CENCMB_CONT_SERVICIOS.FECHA_SEGUNDO_PAGO,   CENCMB_CONT_SERVICIOS.RATIO_CARGA,   CENCMB_CONT_SERVICIOS.RATIO_DESCARGA,   CENCMB_CONT_SERVICIOS.RATIO_DEMORA,   CENCMB_CONT_SERVICIOS.AGRUPACION_FAC,   CENCMB_CONT_SERVICIOS.N_CONT_SERVICIOS,   CENCMB_CONT_SERVICIOS.COD_CONTRATO,   CENCMB_CONT_SERVICIOS.COD_TIPO_SERVICIO,   CENCMB_CONT_SERVICIOS.COD_ESTADO,   CENCMB_CONT_SERVICIOS.DES_CONT_SERV ,   CENCMB_CONT_SERVICIOS.FEC_VIGENCIA_DESDE,   CENCMB_CONT_SERVICIOS.FEC_VIGENCIA_HASTA,   CENCMB_CONT_SERVICIOS.RENOVACION,   CENCMB_CONT_SERVICIOS.N_SUMIN,   CENCMB_CONT_SERVICIOS.COD_COND_CONTRATO,   CENCMB_CONT_SERVICIOS.COD_COND_PAGOS ,   CENCMB_CONT_SERVICIOS.COD_EMPRESA,   CENCMB_CONT_SERVICIOS.OPTIMIST_LOCK,   CENCMB_CONT_SERVICIOS.NUM_RENOV,   CENCMB_CONT_SERVICIOS.FEC_PRIM_VIGEN,   CENCMB_CONT_SERVICIOS.OBSERVACIONES,   CENCMB_CONT_SERVICIOS.COND_RESCISION,   CENCMB_CONT_SERVICIOS.FEC_FIRMA,   CENCMB_CONT_SERVICIOS.ALMAC_INCLUIDOS,   CENCMB_CONT_SERVICIOS.FECHA_ADJUDICACION,   CENCMB_CONT_SERVICIOS.URL_SC_PDF ,   CENCMB_CONT_SERVICIOS.COD_TIPO_CONTRATO,   CENCMB_CONT_SERVICIOS.N_SUMIN_BROKER,   CENCMB_CONT_SERVICIOS.NUM_VIAJES_FIRM,   CENCMB_CONT_SERVICIOS.NUM_VIAJES_OPC,   CENCMB_CONT_SERVICIOS.PAGO_BROKER,   CENCMB_CONT_SERVICIOS.ACCESO_TERCEROS_RED,   CENCMB_CONT_SERVICIOS.COD_TIPO_COMBUSTIBLE,   CENCMB_CONT_SERVICIOS.COD_SUBTIPO_COMBUSTIBLE,   CENCMB_CONT_SERVICIOS.N_COMBUSTIBLE   FROM CENCMB_CONT_SERVICIOS WHERE CENCMB_CONT_SERVICIOS.N_CONT_SERVICIOS = ?", nBrowseMode, ResultSet.CONCUR_READ_ONLY);
    psContractGeneralData.setMaxRows(0);
    //Prepare the fourth query
    psCompleteCheck = conndbcencom.prepareStatement("SELECT COUNT(CENCMB_CONCEPTOS_MARCO.N_CONT_SERVICIOS) AS N_MARCOS_ASOCIADOS,   COUNT(DISTINCT DECODE(CENCMB_CONTSERV_PRECIOS.COMPLETO_PRECIOS,1,CENCMB_CONTSERV_PRECIOS.N_CONTSERV_CONCEPTOS,NULL)) AS N_PRECIOS_COMPLETOS,   COUNT(DISTINCT DECODE(CENCMB_CONTSERV_PAGOS.COMPLETO_PAGOS,1,CENCMB_CONTSERV_PAGOS.N_CONTSERV_PAGOS,NULL)) AS N_PAGOS_COMPLETOS,   COUNT(DISTINCT DECODE(CENCMB_CONTSERV_ENTREGAS.COMPLETO_ENTREGAS,1,CENCMB_CONTSERV_ENTREGAS.N_CONTSERV_ENTREGAS,NULL)) AS N_ENTREGAS_COMPLETOS,   COUNT(DISTINCT DECODE(CENCMB_CONTSERV_ENTREGAS.COMPLETO_ENTREGAS,1,CENCMB_CONTSERV_ENTREGAS.N_CONTSERV_CONCEPTOS,NULL)) AS N_ENTREGAS_CONCEPTOS,   COUNT(DISTINCT DECODE(CENCMB_CONTSERV_ENTREGAS.COMPLETO_ENTREGAS,1,CENCMB_CONTSERV_ENTREGAS.N_CONT_SERV_ALMAC,NULL)) AS N_ENTREGAS_ALMACENES,   COUNT(DISTINCT CENCMB_CONTSERV_CONCEPTOS.N_CONTSERV_CONCEPTOS) AS N_CONCEPTOS,   COUNT(DISTINCT CENCMB_CONT_SERV_ALMAC.N_CONT_SERV_ALMAC) AS N_ALMACENES   FROM   CENCMB_CONCEPTOS_MARCO,   (SELECT DISTINCT N_CONT_SERVICIOS, NVL(N_CONTSERV_CONCEPTOS,0) as N_CONTSERV_CONCEPTOS, COMPLETO_PRECIOS   FROM CENCMB_CONTSERV_PRECIOS WHERE N_CONT_SERVICIOS=? ) CENCMB_CONTSERV_PRECIOS,   CENCMB_CONTSERV_PAGOS,   CENCMB_CONTSERV_ENTREGAS, CENCMB_CONTSERV_CONCEPTOS, CENCMB_CONT_SERV_ALMAC,   CENCMB_CONT_SERVICIOS   WHERE ( CENCMB_CONT_SERVICIOS.N_CONT_SERVICIOS=? ) AND   ( CENCMB_CONCEPTOS_MARCO.N_CONT_SERVICIOS(+)=CENCMB_CONT_SERVICIOS.N_CONT_SERVICIOS )   AND ( CENCMB_CONTSERV_PRECIOS.N_CONT_SERVICIOS(+)=CENCMB_CONT_SERVICIOS.N_CONT_SERVICIOS )    AND ( CENCMB_CONTSERV_PAGOS.N_CONT_SERVICIOS(+)=CENCMB_CONT_SERVICIOS.N_CONT_SERVICIOS )    AND ( CENCMB_CONTSERV_ENTREGAS.N_CONT_SERVICIOS(+)=CENCMB_CONT_SERVICIOS.N_CONT_SERVICIOS )    AND ( CENCMB_CONTSERV_CONCEPTOS.N_CONT_SERVICIOS=CENCMB_CONT_SERVICIOS.N_CONT_SERVICIOS )    AND ( CENCMB_CONT_SERV_ALMAC.N_CONT_SERVICIOS(+)=CENCMB_CONT_SERVICIOS.N_CONT_SERVICIOS )", nBrowseMode, ResultSet.CONCUR_READ_ONLY);
    psCompleteCheck.setMaxRows(0);
	//Prepare the fifth query
    psContractCurrency = conndbcencom.prepareStatement("SELECT CENBDT_V_MONEDAS.CODIGO AS N_MONEDA , CENBDT_V_MONEDAS.DESCRIPCION AS NOMBRE FROM CENBDT_V_MONEDAS", nBrowseMode, ResultSet.CONCUR_READ_ONLY);
    psContractCurrency.setMaxRows(0);
	// One placeholder, the contract number.
	psContractBill = conndbcencom.prepareStatement("SELECT   CENCMB_CONTSERV_CONCEPTOS.N_CONTSERV_CONCEPTOS ,   CENCMB_CONTSERV_CONCEPTOS.TIPO_FACTURACION ,   CENCMB_CONT_SERVICIOS.COD_TIPO_SERVICIO   FROM   CENCMB_CONTSERV_CONCEPTOS ,   CENCMB_CONT_SERVICIOS   WHERE   CENCMB_CONTSERV_CONCEPTOS.N_CONT_SERVICIOS = CENCMB_CONT_SERVICIOS.N_CONT_SERVICIOS AND   CENCMB_CONT_SERVICIOS.N_CONT_SERVICIOS = ?", nBrowseMode, ResultSet.CONCUR_READ_ONLY);
    psContractBill.setMaxRows(0);
	// One placeholder, the contract number.
	psContractStorages = conndbcencom.prepareStatement("SELECT CENCMB_CONT_SERV_ALMAC.N_CONT_SERV_ALMAC, CENCMB_CONT_SERV_ALMAC.N_CONT_SERVICIOS,  CENCMB_CONT_SERV_ALMAC.COD_ALMACEN, CENCMB_CONT_SERV_ALMAC.OPTIMIST_LOCK FROM CENCMB_CONT_SERV_ALMAC WHERE ( CENCMB_CONT_SERV_ALMAC.N_CONT_SERVICIOS=? )", nBrowseMode, ResultSet.CONCUR_READ_ONLY);
    psContractStorages.setMaxRows(0);
	// Has no placeholders, so argument block 7 must be empty.
	psSeaports = conndbcencom.prepareStatement("select n_puertos,tipo, puerto, pais, cod_almacen from cencmb_puertos", nBrowseMode, ResultSet.CONCUR_READ_ONLY);
    psSeaports.setMaxRows(0);
        
        //Prepare the ninth query
    psPricesDetFactors = conndbcencom.prepareStatement("SELECT DISTINCT    CENCMB_CONTSERV_PRECIOS_DET.N_CONTSERV_PRECIOS,    CENCMB_CONTSERV_PRECIOS_DET.N_PUERTOS_ORIGEN,    CENCMB_CONTSERV_PRECIOS_DET.COD_TIPO_TRAMOS,    CENCMB_CONTSERV_PRECIOS_DET.CANT_MIN_TR,    CENCMB_CONTSERV_PRECIOS_DET.CANT_MAX_TR,    CENCMB_CONTSERV_PRECIOS_DET.COD_PERIODO_TRANSP,    CENCMB_CONTSERV_PRECIOS_DET.CONF_NUMBER,    CENCMB_CONTSERV_PRECIOS_DET.CONF_DESC   FROM    CENCMB_CONTSERV_PRECIOS_DET,    CENCMB_CONTSERV_PRECIOS   WHERE    CENCMB_CONTSERV_PRECIOS.N_CONT_SERVICIOS = ?    AND CENCMB_CONTSERV_PRECIOS_DET.N_CONTSERV_PRECIOS=CENCMB_CONTSERV_PRECIOS.N_CONTSERV_PRECIOS", nBrowseMode, ResultSet.CONCUR_READ_ONLY);
    psPricesDetFactors.setMaxRows(0);
  }
  //Open conections
  private boolean openConnections()
  {
    // strError is reset on every call and filled only when the pool throws, in which case this
    // returns false.
    boolean bOk = true;

    strError = new String();

    // A connection the caller supplied is used as it is; the pool is never asked for one.
    if(bSetConnection == false)
    {
      try
      {
        // An existing pool connection is kept, so a second prepare without a close in between
        // reuses it.
        if (conndbcencom == null)
           conndbcencom = refPool.getConnection("dbcencom", "CENCMB_INIT_SERV_CONTRACT_PRICES");
      }
      catch (Exception excp)
      {
        strError += "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
      }
    }
    return bOk;
  }
  //Close conections
  private boolean closeConnections()
  {
    boolean bOk = true;

    // For a connection the caller supplied, nothing is released and the result is always true, so
    // the caller keeps ownership.
    strError = new String();

    if(bSetConnection == false)
    {
      try
      {
        if ( conndbcencom != null )
           refPool.freeConnection("dbcencom", "CENCMB_INIT_SERV_CONTRACT_PRICES", conndbcencom);
      }
      catch (Exception excp)
      {
        strError += "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
      }
      // Nulled even if freeConnection threw, so the next openConnections always asks the pool for
      // a new connection.
      conndbcencom = null;
    }
    return bOk;
  }
  //Execute Querys
  private boolean executeQuerys() throws GcqsQuerySystemException
  {
    try
    {
      // Results are collected in a local Vector so that vResultSet keeps the previous run's
      // results until all nine queries succeed.
      Vector vResultSetAux = new Vector(9);

      //Process query 0
      Vector vQueryArgument = (Vector) vArguments.get(0);

      // Block 0 holds four Strings. Element 0 is the contract number, bound to placeholders 1, 3
      // and 4. Element 1 fills 2 and 5, element 2 fills the origin pair 6 and 7, and element 3
      // fills the destination pair 8 and 9.
      if (vQueryArgument.size() != 4)
        throw new GcqsQuerySystemException (1, "Invalid number of arguments");

      // Numbers arrive as Strings and go through Double before the cast to long, so "1234.0" binds
      // as 1234 and "12.9" truncates to 12. A non-numeric, null or non-String element ends in the
      // generic handler with code -2.
      psContractPrices.setLong(1,(new Double((String)vQueryArgument.get(0))).longValue());
      psContractPrices.setString(2,(String)vQueryArgument.get(1));
      psContractPrices.setLong(3,(new Double((String)vQueryArgument.get(0))).longValue());
      psContractPrices.setLong(4,(new Double((String)vQueryArgument.get(0))).longValue());
      psContractPrices.setString(5,(String)vQueryArgument.get(1));
	  // Element 2 is both the NVL default and the compared value, as in NVL(TIPO, x) = x, so ports
	  // with a null TIPO also match; element 3 works the same way for destination ports.
	  psContractPrices.setString(6,(String)vQueryArgument.get(2));
	  psContractPrices.setString(7,(String)vQueryArgument.get(2));
	  psContractPrices.setString(8,(String)vQueryArgument.get(3));
	  psContractPrices.setString(9,(String)vQueryArgument.get(3));

      // Each result pair holds the query name at index 0 and the ResultSet at index 1, which is
      // the layout getResultSet reads.
      Vector vResultSetQuery = new Vector(2);
      vResultSetQuery.add(0,"CENCMB_GET_SERV_CONTRACT_PRICES_QUERY");
      // The ResultSet stays open and tied to its statement; under JDBC, closing the statement in
      // closeStatements also closes this result.
      vResultSetQuery.add(1,psContractPrices.executeQuery());
      vResultSetAux.add(0,vResultSetQuery);

      //Process query 1
      Vector vQueryArgumentDetail = (Vector) vArguments.get(1);

      // Block 1 must hold exactly the contract number; any other size fails with code 1 before the
      // query runs.
      if (vQueryArgumentDetail.size() != 1)
        throw new GcqsQuerySystemException (1, "Invalid number of arguments");

      psPricesDetail.setLong(1,(new Double((String)vQueryArgumentDetail.get(0))).longValue());

      Vector vResultSetQueryDetail = new Vector(2);
      vResultSetQueryDetail.add(0,"CENCMB_GET_SERV_CONTRACT_PRICES_DETAIL_QUERY");
      vResultSetQueryDetail.add(1,psPricesDetail.executeQuery());
      vResultSetAux.add(1,vResultSetQueryDetail);

      //Process query 2
      Vector vQueryArgumentGeneral = (Vector) vArguments.get(2);

      if (vQueryArgumentGeneral.size() != 1)
        throw new GcqsQuerySystemException (1, "Invalid number of arguments");

      // Block 2 holds only the contract number.
      psContractGeneralData.setLong(1,(new Double((String)vQueryArgumentGeneral.get(0))).longValue());

      Vector vResultSetQueryGeneral = new Vector(2);
      vResultSetQueryGeneral.add(0,"CENCMB_GET_SERV_CONTRACT_GENERAL_DATA_QUERY");
      vResultSetQueryGeneral.add(1,psContractGeneralData.executeQuery());
      vResultSetAux.add(2,vResultSetQueryGeneral);

      //Process query 3
      Vector vQueryArgumentCheck = (Vector) vArguments.get(3);

      if (vQueryArgumentCheck.size() != 1)
        throw new GcqsQuerySystemException (1, "Invalid number of arguments");

      // The same block value is bound to both placeholders, so for an input of "77" both the inner
      // and the outer filter use 77.
      psCompleteCheck.setLong(1,(new Double((String)vQueryArgumentCheck.get(0))).longValue());
      psCompleteCheck.setLong(2,(new Double((String)vQueryArgumentCheck.get(0))).longValue());

      Vector vResultSetQueryCheck = new Vector(2);
      vResultSetQueryCheck.add(0,"CENCMB_GET_SERV_COMPLETE_CHECK");
      vResultSetQueryCheck.add(1,psCompleteCheck.executeQuery());
      vResultSetAux.add(3,vResultSetQueryCheck);
	  
	  //Process query 4
      Vector vQueryArgumentCurrency = (Vector) vArguments.get(4);

      // The block must exist and be empty, so that the indexes of the later blocks stay aligned
      // with their queries.
      if (vQueryArgumentCurrency.size() != 0)
        throw new GcqsQuerySystemException (1, "Invalid number of arguments");

      Vector vResultSetQueryCurrency = new Vector(2);
      vResultSetQueryCurrency.add(0,"CENCMB_GET_CONTRACT_CURRENCY_QUERY");
      vResultSetQueryCurrency.add(1,psContractCurrency.executeQuery());
      vResultSetAux.add(4,vResultSetQueryCurrency);
	  
	  //Process query 5
      Vector vQueryArgumentBill = (Vector) vArguments.get(5);

      if (vQueryArgumentBill.size() != 1)
        throw new GcqsQuerySystemException (1, "Invalid number of arguments");

      // Block 5 holds only the contract number.
      psContractBill.setLong(1,(new Double((String)vQueryArgumentBill.get(0))).longValue());

      Vector vResultSetQueryBill = new Vector(2);
      vResultSetQueryBill.add(0,"CENCMB_GET_SERV_CONTRACT_BILL_QUERY");
      vResultSetQueryBill.add(1,psContractBill.executeQuery());
      vResultSetAux.add(5,vResultSetQueryBill);
	  
	  //Process query 6
      Vector vQueryArgumentStorages = (Vector) vArguments.get(6);

      if (vQueryArgumentStorages.size() != 1)
        throw new GcqsQuerySystemException (1, "Invalid number of arguments");

      // Block 6 holds only the contract number.
      psContractStorages.setLong(1,(new Double((String)vQueryArgumentStorages.get(0))).longValue());

      Vector vResultSetQueryStorages = new Vector(2);
      vResultSetQueryStorages.add(0,"CENCMB_GET_SERV_CONTRACT_STORAGES_QUERY");
      vResultSetQueryStorages.add(1,psContractStorages.executeQuery());
      vResultSetAux.add(6,vResultSetQueryStorages);
	  
	  //Process query 7
      Vector vQueryArgumentSeaports = (Vector) vArguments.get(7);

      // Like block 4, this block must be empty even though the query takes no input.
      if (vQueryArgumentSeaports.size() != 0)
        throw new GcqsQuerySystemException (1, "Invalid number of arguments");


      Vector vResultSetQuerySeaports = new Vector(2);
      vResultSetQuerySeaports.add(0,"CENCMB_GET_SEAPORTS");
      vResultSetQuerySeaports.add(1,psSeaports.executeQuery());
      vResultSetAux.add(7,vResultSetQuerySeaports);
	  
	  //Process query 8
      Vector vQueryArgumentFactors = (Vector) vArguments.get(8);

      if (vQueryArgumentFactors.size() != 1)
        throw new GcqsQuerySystemException (1, "Invalid number of arguments");

      // Block 8 holds only the contract number.
      psPricesDetFactors.setLong(1,(new Double((String)vQueryArgumentFactors.get(0))).longValue());

      Vector vResultSetQueryFactors = new Vector(2);
      vResultSetQueryFactors.add(0,"CENCMB_GET_SERV_CONTRACT_PRICES_DET_FACTORS_QUERY");
      vResultSetQueryFactors.add(1,psPricesDetFactors.executeQuery());
      vResultSetAux.add(8,vResultSetQueryFactors);
	  
      //Set the global value of resultset
      vResultSet = vResultSetAux;
      return true;
    }
    catch(SQLException sqlex)
    {
      // SQL failures become code -1 and argument-count failures keep code 1. Anything else, such
      // as a NumberFormatException, a ClassCastException or an index error from a short block,
      // becomes code -2.
      throw new GcqsQuerySystemException(-1, sqlex.toString());
    }
    catch(GcqsQuerySystemException ex)
    {
      throw ex;
    }
    catch(Exception ex)
    {
      throw new GcqsQuerySystemException(-2, ex.toString());
    }
  }
}
