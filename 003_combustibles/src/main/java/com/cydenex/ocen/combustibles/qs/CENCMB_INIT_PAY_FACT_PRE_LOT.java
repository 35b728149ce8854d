/*
 * Runs nine read-only SQL queries against the dbcencom database in one call and returns their open
 * result sets, each paired with its query name. The queries cover language-filtered lists from the
 * CENBDT views, one CENCMB_CONCEPTOS_MARCO entry, and one CENCMB_PREFACTURAS entry with its
 * CENCMB_ENTREGAS_LOTES, quality and quantity rows. A caller passes a Vector of nine argument
 * Vectors through init or execute, one block per query in fixed order. prepare checks the count,
 * gets a connection and builds the statements, then executeQuerys binds the values and runs them.
 * closeStatements releases the statements and any pooled connection.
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
 * Implements the IExecutorMethod contract and is stateful: statements, connection and the last
 * results live in fields between calls, and nothing here synchronizes access, so one instance
 * serves one caller at a time.
 */
public class CENCMB_INIT_PAY_FACT_PRE_LOT implements IExecutorMethod
{
  /**
   * Collects error text for the last open, release or statement-closing step. Each of those steps
   * resets it to empty before adding messages, and it becomes the message of the SQLException they
   * lead to.
   */
  private String strError = null;
  private String strMethodName = null;
  /**
   * Nine argument blocks, each a Vector of String values, in the same order as the queries. It is
   * set by init or by the multi-argument execute.
   */
  private Vector vArguments = null;
  /**
   * Nine two-element Vectors of query name and ResultSet. It is null until the first run in which
   * all nine queries succeed.
   */
  private Vector vResultSet = null;
  /**
   * True once a caller has handed in a connection. From then on the pool is neither asked for a
   * connection nor given this one back.
   */
  private boolean bSetConnection = false;
  private String strLanguageUser = null;
  /**
   * Each query has one prepared statement field, created by prepare and closed and set to null by
   * closeStatements. Closing a statement also closes the ResultSet it returned, so results must be
   * read before that.
   */
  private PreparedStatement psScb = null;
  private PreparedStatement psTcb = null;
  private PreparedStatement psFuelList = null;
  private PreparedStatement psContractCse = null;
  private PreparedStatement psPayConcept = null;
  private PreparedStatement psPayFactPre = null;
  private PreparedStatement psPayFactPreLot = null;
  private PreparedStatement psPayFactPreQuality = null;
  private PreparedStatement psPayFactPreQuantity = null;
  /**
   * The pool instance is fetched when the object is built and is used by openConnections and
   * closeConnections with the same database and requester names.
   */
  private Pool refPool = Pool.getInstance();
  private Connection conndbcencom = null;


  public CENCMB_INIT_PAY_FACT_PRE_LOT()
  {
  }

  /**
   * Stores the method name and argument blocks, and keeps the language upper-cased, so es becomes
   * ES. A null language throws NullPointerException here.
   */
  public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage,String strCountry)
  {
    strMethodName = strMethod;
    strLanguageUser = strLanguage.toUpperCase();
    vArguments = vArgumentValues;
  }

  /**
   * A null connection is ignored. Otherwise any pooled connection still held is first handed back
   * to the pool, because bSetConnection is still false at that point. Only then is the caller's
   * connection stored and flagged, and the caller keeps ownership of it.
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
   * Returns one zero per query, in the same order as the results. Zero agrees with setMaxRows(0)
   * in prepare, which JDBC treats as no row limit.
   */
  public Vector getMaxNumberOfRecords()
  {
    Vector vMaxNumberOfRecords = new Vector(9);
    vMaxNumberOfRecords.add(0,new Integer(0));
    vMaxNumberOfRecords.add(1,new Integer(0));
    vMaxNumberOfRecords.add(2,new Integer(0));
    vMaxNumberOfRecords.add(3,new Integer(0));
    vMaxNumberOfRecords.add(4,new Integer(0));
    vMaxNumberOfRecords.add(5,new Integer(0));
    vMaxNumberOfRecords.add(6,new Integer(0));
    vMaxNumberOfRecords.add(7,new Integer(0));
    vMaxNumberOfRecords.add(8,new Integer(0));
    return vMaxNumberOfRecords;
  }

  /**
   * Maps a query name to the fixed slot where executeQuerys stored it and returns element 1 of
   * that pair, the ResultSet. It works only after a successful execute, because vResultSet is null
   * before that. An unknown name throws NameNotFoundException with code 13. Every name string here
   * must match, character for character, the name stored in executeQuerys.
   */
  public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
  {
    if (strQueryName.equals("CENCMB_TABLE_SCB_QUERY"))
        return (ResultSet)((Vector)vResultSet.get(0)).get(1);
    if (strQueryName.equals("CENCMB_TABLE_TCB_QUERY"))
        return (ResultSet)((Vector)vResultSet.get(1)).get(1);
    if (strQueryName.equals("CENCMB_GET_AVALAIBLE_FUEL_LIST_QUERY"))
        return (ResultSet)((Vector)vResultSet.get(2)).get(1);
    if (strQueryName.equals("CENCMB_GET_CONTRACT_CSE_QUERY"))
        return (ResultSet)((Vector)vResultSet.get(3)).get(1);
    if (strQueryName.equals("CENCMB_GET_PAY_CONCEPT_DATA_QUERY"))
        return (ResultSet)((Vector)vResultSet.get(4)).get(1);
    if (strQueryName.equals("CENCMB_GET_PAY_FACT_PRE_QUERY"))
        return (ResultSet)((Vector)vResultSet.get(5)).get(1);
    if (strQueryName.equals("CENCMB_GET_PAY_FACT_PRE_LOT_QUERY"))
        return (ResultSet)((Vector)vResultSet.get(6)).get(1);
    if (strQueryName.equals("CENCMB_GET_PAY_FACT_PRE_QUALITY_QUERY"))
        return (ResultSet)((Vector)vResultSet.get(7)).get(1);
    if (strQueryName.equals("CENCMB_GET_PAY_FACT_PRE_QUANTITY_QUERY"))
        return (ResultSet)((Vector)vResultSet.get(8)).get(1);
    throw new NameNotFoundException(13L,strQueryName);
  }

  /**
   * Runs with forward-only result sets, using the method name and arguments given to init.
   */
  public boolean execute() throws GcqsQuerySystemException
  {
    return execute(ResultSet.TYPE_FORWARD_ONLY);
  }

  /**
   * SQL errors become GcqsQuerySystemException with code -1 and the SQLException text.
   * Query-system errors, such as a wrong argument count, pass through unchanged.
   */
  public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
  {
    try
    {
      prepare(nBrowseMode);
      return(executeQuerys());
    }
    catch(GcqsQuerySystemException ex) { throw ex; }
    catch(SQLException ex) { throw new GcqsQuerySystemException(-1,ex.toString()); }
  }

  public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException
  {
    return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
  }

  /**
   * Closes the previous statements first, which also hands back a pooled connection so that
   * prepare fetches a new one. It then swaps in the new method name and arguments. If closing
   * fails, the SQLException is wrapped as code -1 and no query runs.
   */
  public boolean execute(String strMethod, Vector vArgumentsParam,int nBrowseMode) throws GcqsQuerySystemException
  {
    try
    {
      closeStatements();
      strMethodName = strMethod;
      vArguments = vArgumentsParam;
      prepare(nBrowseMode);
      return(executeQuerys());
    }
    catch(GcqsQuerySystemException ex)
    { throw ex; }
    catch(SQLException ex)
    {
      throw new GcqsQuerySystemException(-1,ex.toString());
    }
  }

  /**
   * Returns the stored vector itself, not a copy. It is null before the first successful execute.
   */
  public Vector getResults()
  {
    return(vResultSet);
  }

  /**
   * Closes the nine statements one by one, each in its own try block, so a failure on one does not
   * skip the rest. Every field is set to null even when close throws. Each failure appends a line
   * to strError with message, vendor error code and SQL state. The connection is then released
   * through closeConnections, and errors are reported as a single SQLException.
   */
  public void closeStatements() throws SQLException
  {
    SQLException sqlex;
    strError = new String();
    boolean bError = false;

    try
    {
      if (psScb != null)
        psScb.close();
    }
    catch(SQLException ex)
    {
      sqlex = ex;
      strError += "Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
      bError = true;
    }
    psScb = null;

    try
    {
      if (psTcb != null)
        psTcb.close();
    }
    catch(SQLException ex)
    {
      sqlex = ex;
      strError += "Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
      bError = true;
    }
    psTcb = null;

    try
    {
      if (psFuelList != null)
        psFuelList.close();
    }
    catch(SQLException ex)
    {
      sqlex = ex;
      strError += "Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
      bError = true;
    }
    psFuelList = null;

    try
    {
      if (psContractCse != null)
        psContractCse.close();
    }
    catch(SQLException ex)
    {
      sqlex = ex;
      strError += "Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
      bError = true;
    }
    psContractCse = null;

    try
    {
      if (psPayConcept != null)
        psPayConcept.close();
    }
    catch(SQLException ex)
    {
      sqlex = ex;
      strError += "Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
      bError = true;
    }
    psPayConcept = null;

    try
    {
      if (psPayFactPre != null)
        psPayFactPre.close();
    }
    catch(SQLException ex)
    {
      sqlex = ex;
      strError += "Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
      bError = true;
    }
    psPayFactPre = null;

    try
    {
      if (psPayFactPreLot != null)
        psPayFactPreLot.close();
    }
    catch(SQLException ex)
    {
      sqlex = ex;
      strError += "Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
      bError = true;
    }
    psPayFactPreLot = null;

    try
    {
      if (psPayFactPreQuality != null)
        psPayFactPreQuality.close();
    }
    catch(SQLException ex)
    {
      sqlex = ex;
      strError += "Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
      bError = true;
    }
    psPayFactPreQuality = null;

    try
    {
      if (psPayFactPreQuantity != null)
        psPayFactPreQuantity.close();
    }
    catch(SQLException ex)
    {
      sqlex = ex;
      strError += "Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
      bError = true;
    }
    psPayFactPreQuantity = null;

    if ((bError == true) || (closeConnections() == false))
        throw new SQLException(strError);
  }

  /**
   * Checks for exactly nine argument blocks before taking a connection, so a wrong count (code 6)
   * uses no pool connection. Each query text is then passed through replaceLanguage and prepared
   * with the caller's result-set type and read-only concurrency. Parameter values are bound later,
   * in executeQuerys.
   */
  private void prepare(int nBrowseMode) throws SQLException , GcqsQuerySystemException
  {
    String sQueryScb = null;
    String sQueryTcb = null;
    String sQueryFuel = null;
    String sQueryContract = null;
    String sQueryPayConcept = null;
    String sQueryPayFactPre = null;
    String sQueryPayFactPreLot = null;
    String sQueryPayFactPreQuality = null;
    String sQueryPayFactPreQuantity = null;

    if(vArguments.size() != 9)
      throw new GcqsQuerySystemException(6,"Arguments blocks and number queries do not match");

    // openConnections has already filled strError, and that text becomes the message of the
    // SQLException.
    if (openConnections() == false)
        throw new SQLException(strError);

    // Binding the language to both placeholders of NVL(COD_IDIOMA, ?) = ? keeps rows whose
    // language code is null as well as rows in the given language. With ES bound, a null code
    // gives NVL(NULL,'ES') = 'ES', which is true, while EN gives false.
    sQueryScb = "SELECT CENBDT_V_SUBTIPO_COMBUSTIBLE.N_TIPO_COMBUSTIBLE,   CENBDT_V_SUBTIPO_COMBUSTIBLE.N_SUBTIPO_COMBUSTIBLE,   CENBDT_V_SUBTIPO_COMBUSTIBLE.DESCRIPCION AS DESC_SUBTIPO,   CENBDT_V_SUBTIPO_COMBUSTIBLE.DESC_CORTA FROM CENBDT_V_SUBTIPO_COMBUSTIBLE   WHERE   "+
  "NVL(COD_IDIOMA, ? ) = ?";
    sQueryScb = replaceLanguage(sQueryScb,"LAN_i18N",strLanguageUser);
    psScb = conndbcencom.prepareStatement(sQueryScb,nBrowseMode,ResultSet.CONCUR_READ_ONLY);
    psScb.setMaxRows(0);

    sQueryTcb = "SELECT N_TIPO_COMBUSTIBLE, DESCRIPCION, NIVEL_AGREGACION, DESC_CORTA FROM CENBDT_V_TIPO_COMBUSTIBLE   WHERE   "+
  "NVL(COD_IDIOMA, ? ) = ?";
    sQueryTcb = replaceLanguage(sQueryTcb,"LAN_i18N",strLanguageUser);
    psTcb = conndbcencom.prepareStatement(sQueryTcb,nBrowseMode,ResultSet.CONCUR_READ_ONLY);
    psTcb.setMaxRows(0);

    // Joins fuels to their subtype and applies the language filter to both views, so there are
    // four placeholders, all later bound to the same value.
    sQueryFuel = "SELECT CENBDT_V_SUBTIPO_COMBUSTIBLE.N_SUBTIPO_COMBUSTIBLE,   CENBDT_V_SUBTIPO_COMBUSTIBLE.DESCRIPCION AS DESC_SUBTIPO,   CENBDT_V_COMBUSTIBLES.N_COMBUSTIBLE,   CENBDT_V_COMBUSTIBLES.DESCRIPCION AS DESC_COMBUSTIBLE   FROM CENBDT_V_COMBUSTIBLES,CENBDT_V_SUBTIPO_COMBUSTIBLE   WHERE CENBDT_V_SUBTIPO_COMBUSTIBLE.N_SUBTIPO_COMBUSTIBLE = CENBDT_V_COMBUSTIBLES.N_SUBTIPO_COMBUSTIBLE AND   "+
  "NVL(CENBDT_V_SUBTIPO_COMBUSTIBLE.COD_IDIOMA, ? ) = ? AND   "+
  "NVL(CENBDT_V_COMBUSTIBLES.COD_IDIOMA, ? ) = ?";
    sQueryFuel = replaceLanguage(sQueryFuel,"LAN_i18N",strLanguageUser);
    psFuelList = conndbcencom.prepareStatement(sQueryFuel,nBrowseMode,ResultSet.CONCUR_READ_ONLY);
    psFuelList.setMaxRows(0);

    // The inner join on N_CONCEPTO lists only CENBDT_V_CSE codes that also appear in
    // CENCMB_SERVICIOS_CONCEPTOS.
    sQueryContract = "SELECT CENBDT_V_CSE.CODIGO, CENBDT_V_CSE.DESCRIPCION, CENCMB_SERVICIOS_CONCEPTOS.COD_TIPO_SERVICIO, CENBDT_V_CSE.DES_COD_TRANS   FROM CENBDT_V_CSE, CENCMB_SERVICIOS_CONCEPTOS   WHERE CENBDT_V_CSE.CODIGO=CENCMB_SERVICIOS_CONCEPTOS.N_CONCEPTO AND   "+
  "NVL(CENBDT_V_CSE.COD_IDIOMA, ? ) = ?";
    sQueryContract = replaceLanguage(sQueryContract,"LAN_i18N",strLanguageUser);
    psContractCse = conndbcencom.prepareStatement(sQueryContract,nBrowseMode,ResultSet.CONCUR_READ_ONLY);
    psContractCse.setMaxRows(0);

    // Reads one CENCMB_CONCEPTOS_MARCO row by number, using outer joins (+) so the row survives
    // when no contract is linked. CODIGO takes the service contract's code when N_CONT_SERVICIOS
    // is set, otherwise the contract's code when N_CONTRATOS is set, otherwise empty.
    // CONCEPTOS_ASOCIADOS is SI only when COD_COND_PAGOS is GEN. NUM_MARCOS lowers NUM_NIVEL by
    // one for frame types EC, EA and VE, so level 3 of type EC gives 2. A MAR contract passes only
    // when its storage matches COD_ALMACEN_ENTREGAS or the frame type is VE.
    sQueryPayConcept = "SELECT   \tCENCMB_CONCEPTOS_MARCO.N_CONCEPTOS_MARCO ,   \tCENCMB_CONCEPTOS_MARCO.OPTIMIST_LOCK ,   \tCENCMB_CONCEPTOS_MARCO.COD_TIPO_CONCEPTO ,   \tCENCMB_CONCEPTOS_MARCO.NOM_CONCEPTO AS NOMBRE ,   \tCENCMB_CONCEPTOS_MARCO.N_SUMIN ,   \tCENCMB_CONCEPTOS_MARCO.N_CONTRATOS ,   \tCENCMB_CONCEPTOS_MARCO.N_CONT_SERVICIOS ,   \tDECODE ( CENCMB_CONCEPTOS_MARCO.N_CONT_SERVICIOS , NULL , DECODE ( CENCMB_CONCEPTOS_MARCO.N_CONTRATOS , NULL , '' , CENCMB_CONTRATOS.COD_CONTRATO ) , CENCMB_CONT_SERVICIOS.COD_CONTRATO ) AS CODIGO ,   \tDECODE ( CENCMB_CONCEPTOS_MARCO.N_CONT_SERVICIOS , NULL , DECODE ( CENCMB_CONCEPTOS_MARCO.N_CONTRATOS , NULL , '' , 'NO' ) , DECODE ( CENCMB_CONT_SERVICIOS.COD_COND_PAGOS , 'GEN' , 'SI' , 'NO' ) ) AS CONCEPTOS_ASOCIADOS ,   \tCENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA ,   \tCENCMB_MARCOS_ENTREGA.COD_MARCO ,   \tCENCMB_MARCOS_ENTREGA.NOM_MARCO ,   \tCENCMB_MARCOS_ENTREGA.COD_TIPO_MARCO ,   \tCENCMB_MARCOS_ENTREGA.COD_ALMACEN_ENTREGAS ,   \tCENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN ,   \tCENCMB_UNIDAD_SUMIN.COD_UD_SUMIN ,   \tCENCMB_UNIDAD_SUMIN.COD_TIPO_UD_SUMIN ,   \tCENCMB_UNIDAD_SUMIN.COD_ESTADO ,   \tCENCMB_UNIDAD_SUMIN.NOM_UD_SUMIN ,   \tCENCMB_UNIDAD_SUMIN.COD_TIPO_COMBUSTIBLE ,   \tCENCMB_UNIDAD_SUMIN.COD_SUBTIPO_COMBUSTIBLE ,   \tCENCMB_UNIDAD_SUMIN.N_COMBUSTIBLE ,   \tCENCMB_CONCEPTOS_MARCO.N_CONTRATOS_COMB ,   \tCENCMB_UNIDAD_SUMIN.FEC_ALTA ,   \tCENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN_AGRUP ,   \t(SELECT PREVPAGO.N_PREVIS_PAGO FROM CENCMB_PREVIS_PAGO PREVPAGO WHERE PREVPAGO.N_UNIDAD_SUMIN = CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN) AS N_PREVIS_PAGO,   \t(SELECT COUNT(MARCO.N_MARCOS_ENTREGA) FROM CENCMB_MARCOS_ENTREGA MARCO WHERE MARCO.N_UNIDAD_SUMIN = CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN) AS TRANSITO,   \t(SELECT PREVPAGO.COD_TIPO_REVISION FROM CENCMB_PREVIS_PAGO PREVPAGO WHERE PREVPAGO.N_UNIDAD_SUMIN = CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN) AS COD_TIPO_REVISION,   \tDECODE ( CENCMB_CONCEPTOS_MARCO.N_CONT_SERVICIOS , NULL , DECODE ( CENCMB_CONCEPTOS_MARCO.N_CONTRATOS , NULL , '' , CENCMB_CONTRATOS.COD_TIPO_CONTRATO ) , '' ) AS COD_TIPO_CONTRATO ,   \tCENCMB_CONTRATOS_COMB.DEFIN_LOTE ,   \tCENCMB_CONTRATOS_COMB.COD_FACTUR_REAL ,   \tDECODE ( CENCMB_CONCEPTOS_MARCO.N_CONT_SERVICIOS , NULL , NVL ( CENCMB_CONTMARCO_COMB.N_MONEDA , CENCMB_CONTRATOS_COMB.N_MONEDA ) , NULL ) AS N_MONEDA ,   \tDECODE ( DECODE ( CENCMB_CONCEPTOS_MARCO.N_CONT_SERVICIOS , NULL , DECODE ( CENCMB_CONCEPTOS_MARCO.N_CONTRATOS , NULL , '' , 'NO' ) , DECODE ( CENCMB_CONT_SERVICIOS.COD_COND_PAGOS , 'GEN' , 'SI' , 'NO' ) ) , 'SI' , CENCMB_CONT_SERVICIOS.COD_COND_PAGOS , NULL ) AS COND_DEFINICION ,   \tDECODE ( CENCMB_CONCEPTOS_MARCO.N_CONT_SERVICIOS , NULL , '' , CENCMB_CONT_SERVICIOS.COD_COND_CONTRATO ) AS COD_COND_CONTRATO ,   \tDECODE ( CENCMB_MARCOS_ENTREGA.COD_TIPO_MARCO , 'EC' , CENCMB_MARCOS_ENTREGA.NUM_NIVEL - 1 , 'EA' , CENCMB_MARCOS_ENTREGA.NUM_NIVEL - 1 , 'VE' , CENCMB_MARCOS_ENTREGA.NUM_NIVEL - 1, CENCMB_MARCOS_ENTREGA.NUM_NIVEL ) AS NUM_MARCOS,   \tTO_DATE ( DECODE ( CENCMB_CONCEPTOS_MARCO.N_CONT_SERVICIOS , NULL , DECODE ( CENCMB_CONCEPTOS_MARCO.N_CONTRATOS , NULL , NULL , CENCMB_CONTRATOS.FEC_VIGENCIA_DESDE ) , CENCMB_CONT_SERVICIOS.FEC_VIGENCIA_DESDE ) ) AS FEC_VIGENCIA_DESDE ,   \tTO_DATE ( DECODE ( CENCMB_CONCEPTOS_MARCO.N_CONT_SERVICIOS , NULL , DECODE ( CENCMB_CONCEPTOS_MARCO.N_CONTRATOS , NULL , NULL , CENCMB_CONTRATOS.FEC_VIGENCIA_HASTA ) , CENCMB_CONT_SERVICIOS.FEC_VIGENCIA_HASTA ) ) AS FEC_VIGENCIA_HASTA ,   \tCENCMB_CONT_SOLICITUDES.TIPO_SOLICITUD,   \t((SELECT COUNT(*) FROM CENCMB_CONTCANT_LIMITES   \t WHERE CENCMB_CONTCANT_LIMITES.N_CONTRATOS_COMB=CENCMB_CONTRATOS_COMB.N_CONTRATOS_COMB AND   \t CENCMB_CONTCANT_LIMITES.COD_TIPO_LIMITE='TOP' AND   \t\t CENCMB_CONTCANT_LIMITES.COD_VIGENCIA_MAKE_UP IS NOT NULL\t   \t)   \t +   \t (SELECT COUNT(*) FROM CENCMB_CLAUSULA_TOP_US   \t WHERE CENCMB_CLAUSULA_TOP_US.N_UNIDAD_SUMIN=CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN AND   \t CENCMB_CLAUSULA_TOP_US.COD_TIPO_LIMITE='TOP' AND   \t\t CENCMB_CLAUSULA_TOP_US.COD_VIGENCIA_MAKE_UP IS NOT NULL)) AS CLAUSULAS_MAKEUP,   \t((SELECT COUNT(*) FROM CENCMB_CONTCANT_LIMITES   \t WHERE CENCMB_CONTCANT_LIMITES.N_CONTRATOS_COMB=CENCMB_CONTRATOS_COMB.N_CONTRATOS_COMB AND   \t CENCMB_CONTCANT_LIMITES.COD_TIPO_LIMITE='TOP' AND   \t\t CENCMB_CONTCANT_LIMITES.COD_VIGENCIA_CARRY_FORWARD IS NOT NULL\t   \t)   \t +   \t (SELECT COUNT(*) FROM CENCMB_CLAUSULA_TOP_US   \t WHERE CENCMB_CLAUSULA_TOP_US.N_UNIDAD_SUMIN=CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN AND   \t CENCMB_CLAUSULA_TOP_US.COD_TIPO_LIMITE='TOP' AND   \t\t CENCMB_CLAUSULA_TOP_US.COD_VIGENCIA_CARRY_FORWARD IS NOT NULL)) AS CLAUSULAS_CARRYFORWARD   FROM   \tCENCMB_UNIDAD_SUMIN ,   \tCENCMB_MARCOS_ENTREGA ,   \tCENCMB_CONCEPTOS_MARCO ,   \tCENCMB_CONT_SERVICIOS ,   \tCENCMB_CONTRATOS ,   \tCENCMB_CONTRATOS_COMB ,   \tCENCMB_CONT_COMB_ALMAC ,   \tCENCMB_CONTMARCO_COMB ,   \tCENCMB_CONT_SOLICITUDES   WHERE   \tCENCMB_CONCEPTOS_MARCO.N_CONCEPTOS_MARCO = ?   \tAND CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA = CENCMB_CONCEPTOS_MARCO.N_MARCOS_ENTREGA   \tAND CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN = CENCMB_MARCOS_ENTREGA.N_UNIDAD_SUMIN   \tAND CENCMB_CONTRATOS.N_CONTRATOS ( + ) = CENCMB_CONCEPTOS_MARCO.N_CONTRATOS   \tAND CENCMB_CONT_SERVICIOS.N_CONT_SERVICIOS ( + ) = CENCMB_CONCEPTOS_MARCO.N_CONT_SERVICIOS   \tAND CENCMB_CONTRATOS_COMB.N_CONTRATOS_COMB ( + ) = CENCMB_CONCEPTOS_MARCO.N_CONTRATOS_COMB   \tAND CENCMB_CONT_COMB_ALMAC.N_CONTRATOS ( + ) = CENCMB_CONTRATOS.N_CONTRATOS   \tAND CENCMB_CONTMARCO_COMB.N_CONTRATOS_COMB ( + ) = CENCMB_CONTRATOS_COMB.N_CONTRATOS_COMB   \tAND ( CENCMB_CONCEPTOS_MARCO.N_CONTRATOS IS NULL   \t\tOR CENCMB_CONTRATOS.COD_TIPO_CONTRATO <> 'MAR'   \t\tOR ( CENCMB_CONTRATOS.COD_TIPO_CONTRATO = 'MAR'   \t\t\tAND   \t\t\t(CENCMB_CONT_COMB_ALMAC.COD_ALMACEN = CENCMB_MARCOS_ENTREGA.COD_ALMACEN_ENTREGAS   \t\t\t\tAND CENCMB_CONTMARCO_COMB.N_CONT_COMB_ALMAC = CENCMB_CONT_COMB_ALMAC.N_CONT_COMB_ALMAC)   \t\t\tOR (CENCMB_MARCOS_ENTREGA.COD_TIPO_MARCO = 'VE') )   \t\t)   \tAND CENCMB_CONT_SOLICITUDES.N_CONTRATOS_COMB ( + ) = CENCMB_CONTRATOS_COMB.N_CONTRATOS_COMB   \tAND CENCMB_CONT_SOLICITUDES.TIPO_SOLICITUD ( + ) <> 'PRO'";
    sQueryPayConcept = replaceLanguage(sQueryPayConcept,"LAN_i18N",strLanguageUser);
    psPayConcept = conndbcencom.prepareStatement(sQueryPayConcept,nBrowseMode,ResultSet.CONCUR_READ_ONLY);
    psPayConcept.setMaxRows(0);

    // Reads one CENCMB_PREFACTURAS row by number and version. DISTINCT folds the duplicate rows
    // that the outer joins can produce. N_MONEDA prefers the row's own currency and falls back to
    // the contract's. LIM_MAX prefers the penalty joined through CENCMB_CONT_SOLICITUDES (alias A)
    // over the one joined through CENCMB_CONT_ENTREGAS (alias B).
    sQueryPayFactPre = "SELECT   DISTINCT CENCMB_PREFACTURAS.N_PREFACTURAS AS N_ELEMENTO ,   CENCMB_PREFACTURAS.N_GRUPO_DESVIOS ,   CENCMB_GRUPO_DESVIOS.COD_DESVIO ,   CENCMB_PREFACTURAS.OPTIMIST_LOCK ,   CENCMB_PREFACTURAS.COD_PREFAC AS CODIGO ,   CENCMB_PREFACTURAS.COD_VERSION ,   CENCMB_PREFACTURAS.COD_ESTADO ,   CENCMB_PREFACTURAS.COD_TIPO_PREF AS TIPO ,   NVL ( CENCMB_PREFACTURAS.N_MONEDA_PREF , CENCMB_CONTRATOS_COMB.N_MONEDA ) AS N_MONEDA ,   CENCMB_PREFACTURAS.FEC_DESDE ,   CENCMB_PREFACTURAS.FEC_HASTA ,   CENCMB_PREFACTURAS.FEC_ALTA ,   CENCMB_PREFACTURAS.CANTIDAD ,   CENCMB_PREFACTURAS.COD_UNIDAD ,   CENCMB_PREFACTURAS.PORC_IVA ,   CENCMB_PREFACTURAS.IMP_PREFACT AS IMPORTE ,   CENCMB_PREFACTURAS.IMP_PREFACT_SIST AS IMPORTE_SIST ,   CENCMB_PREFACTURAS.IMP_PREFACT2 AS IMPORTE2 ,   CENCMB_PREFACTURAS.FEC_TIP_CAMBIO,   CENCMB_PREFACTURAS.COD_TIPO_CAMBIO ,   CENCMB_PREFACTURAS.PRECIO_MEDIO ,   CENCMB_PREFACTURAS.FEC_REGUL ,   CENCMB_PREFACTURAS.COD_TERM_EN ,   CENCMB_PREFACTURAS.CANTIDAD_SOL ,   CENCMB_PREFACTURAS.SUS ,   CENCMB_PREFACTURAS.COD_PERIODO ,   CENCMB_PREFACTURAS.N_PREFAC_VERSION ,   NVL ( A.LIM_MAX , B.LIM_MAX ) AS LIM_MAX ,   CENCMB_PREFACTURAS.CALIDAD_ESTIMADA   FROM   CENCMB_PREFACTURAS ,   CENCMB_GRUPO_DESVIOS ,   CENCMB_UNIDAD_SUMIN ,   CENCMB_CONTRATOS_COMB ,   CENCMB_CONT_ENTREGAS ,   CENCMB_CONT_ENT_PENALIZ A ,   CENCMB_CONT_ENT_PENALIZ B ,   CENCMB_CONT_SOLICITUDES   WHERE   CENCMB_PREFACTURAS.N_PREFACTURAS=?   AND CENCMB_PREFACTURAS.COD_VERSION=?   AND CENCMB_GRUPO_DESVIOS.N_GRUPO_DESVIOS ( + ) =CENCMB_PREFACTURAS.N_GRUPO_DESVIOS   AND CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN=CENCMB_PREFACTURAS.N_UNIDAD_SUMIN   AND CENCMB_CONTRATOS_COMB.N_CONTRATOS_COMB ( + ) =CENCMB_UNIDAD_SUMIN.N_CONTRATOS_COMB   AND CENCMB_CONT_ENTREGAS.N_CONTRATOS_COMB ( + ) =CENCMB_CONTRATOS_COMB.N_CONTRATOS_COMB   AND CENCMB_CONT_SOLICITUDES.N_CONT_SOLICITUDES ( + ) =CENCMB_UNIDAD_SUMIN.N_CONT_SOLICITUDES   AND A.N_CONT_SOLICITUDES ( + ) =CENCMB_CONT_SOLICITUDES.N_CONT_SOLICITUDES   AND B.N_CONT_ENTREGAS ( + ) =CENCMB_CONT_ENTREGAS.N_CONT_ENTREGAS";
    sQueryPayFactPre = replaceLanguage(sQueryPayFactPre,"LAN_i18N",strLanguageUser);
    psPayFactPre = conndbcencom.prepareStatement(sQueryPayFactPre,nBrowseMode,ResultSet.CONCUR_READ_ONLY);
    psPayFactPre.setMaxRows(0);

    // Deliveries are matched on the N_PREFAC_VERSION of the CENCMB_PREFACTURAS row, not on its
    // N_PREFACTURAS. Deliveries in state REC are dropped, as are any with a FEC_REGUL date on the
    // delivery or on the lot. REFERENCIA joins lot code and version with a slash, so lot code L1
    // at version 2 reads L1/2.
    sQueryPayFactPreLot = "SELECT   DISTINCT CENCMB_ENTREGAS_LOTES.FEC_HOR_LOTE_TS AS FECHA_HORA ,   CONCAT ( CONCAT ( CENCMB_ENTREGAS_LOTES.COD_LOTE , '/' ) , CENCMB_ENTREGAS_LOTES.COD_VERSION ) AS REFERENCIA ,   CENCMB_ENTREGAS_LOTES.COD_ESTADO ,   CENCMB_ENTREGAS_LOTES.CANTIDAD ,   CENCMB_ENTREGAS_LOTES.COD_UNIDAD_ENT ,   CENCMB_ENTREGAS_LOTES.COD_TERM_EN ,   CENCMB_ENTREGAS_LOTES.PRECIO_LOTE_PAGO AS PRECIO ,   CENCMB_ENTREGAS.PRECIO_PEN_LOTE AS PRECIO_PEN ,   CENCMB_ENTREGAS.PRECIO_PEN_PER ,   CENCMB_ENTREGAS.PRECIO_PEN_DESB ,   CENCMB_ENTREGAS_LOTES.N_ENTREGAS_LOTE ,   CENCMB_ENTREGAS_LOTES.COD_VERSION,   CENCMB_ENTREGAS_LOTES.PRIMA   FROM   CENCMB_ENTREGAS ,   CENCMB_ENTREGAS_LOTES ,   CENCMB_PREFACTURAS   WHERE   CENCMB_PREFACTURAS.N_PREFACTURAS=?   AND CENCMB_ENTREGAS.N_PREFACTURAS=CENCMB_PREFACTURAS.N_PREFAC_VERSION   AND CENCMB_ENTREGAS.COD_ESTADO<>'REC'   AND CENCMB_ENTREGAS.FEC_REGUL IS NULL   AND CENCMB_ENTREGAS_LOTES.N_ENTREGAS_LOTE=CENCMB_ENTREGAS.N_ENTREGAS_LOTE   AND CENCMB_ENTREGAS_LOTES.FEC_REGUL IS NULL";
    sQueryPayFactPreLot = replaceLanguage(sQueryPayFactPreLot,"LAN_i18N",strLanguageUser);
    psPayFactPreLot = conndbcencom.prepareStatement(sQueryPayFactPreLot,nBrowseMode,ResultSet.CONCUR_READ_ONLY);
    psPayFactPreLot.setMaxRows(0);

    // Each MAX(DECODE(...)) keeps a contract or limit value only from joined rows whose parameter
    // or period matches, and turns the others into null. GROUP BY then folds the joined rows back
    // to one row per CENCMB_PREFACTURAS_CALIDAD line. For example, if the contract has rows for
    // parameters S and H and the line is for S, VAL_MAX comes from the S row alone.
    sQueryPayFactPreQuality = "SELECT   CENCMB_PREFACTURAS_CALIDAD.N_CONTCAL_LIM_DETALLE ,   CENCMB_PREFACTURAS_CALIDAD.N_CONTCAL_LIMITES ,   CENCMB_PREFACTURAS_CALIDAD.COD_PARAMETRO ,   CENCMB_PREFACTURAS_CALIDAD.VALOR ,   CENCMB_PREFACTURAS_CALIDAD.COD_UNIDAD ,   CENCMB_PREFACTURAS_CALIDAD.N_PREFACTURAS_CALIDAD ,   CENCMB_PREFACTURAS_CALIDAD.OPTIMIST_LOCK ,   MAX ( DECODE ( CENCMB_CONT_CALIDAD.COD_PARAMETRO , CENCMB_PREFACTURAS_CALIDAD.COD_PARAMETRO , CENCMB_CONT_CALIDAD.VAL_MAX , NULL ) ) AS VAL_MAX ,   MAX ( DECODE ( CENCMB_CONT_CALIDAD.COD_PARAMETRO , CENCMB_PREFACTURAS_CALIDAD.COD_PARAMETRO , CENCMB_CONT_CALIDAD.VAL_MIN , NULL ) ) AS VAL_MIN ,   CENCMB_PREFACTURAS_CALIDAD.PENALIZACION ,   CENCMB_PREFACTURAS_CALIDAD.PENALIZACION_LIM ,   MAX ( DECODE ( CENCMB_CONTCAL_LIMITES.COD_PERIODO , CENCMB_PREFACTURAS.COD_PERIODO , CENCMB_CONTCAL_LIM_DETALLE.VAL_MAX , NULL ) ) AS VAL_MAX_LIM ,   MAX ( DECODE ( CENCMB_CONTCAL_LIMITES.COD_PERIODO , CENCMB_PREFACTURAS.COD_PERIODO , CENCMB_CONTCAL_LIM_DETALLE.VAL_MIN , NULL ) ) AS VAL_MIN_LIM ,   MAX ( DECODE ( CENCMB_CONTCAL_LIMITES.COD_PERIODO , CENCMB_PREFACTURAS.COD_PERIODO , CENCMB_CONTCAL_LIMITES.COD_CARACT_PENALIZ , NULL ) ) AS COD_CARACT_PENALIZ ,   MAX ( DECODE ( CENCMB_CONTCAL_LIMITES.COD_PERIODO , CENCMB_PREFACTURAS.COD_PERIODO , CENCMB_CONTCAL_LIMITES.CALCULO_TOTAL , NULL ) ) AS CALCULO_TOTAL   FROM   CENCMB_PREFACTURAS_CALIDAD ,   CENCMB_CONTCAL_LIMITES ,   CENCMB_CONTCAL_LIM_DETALLE ,   CENCMB_PREFACTURAS ,   CENCMB_CONT_CALIDAD ,   CENCMB_UNIDAD_SUMIN   WHERE   CENCMB_PREFACTURAS_CALIDAD.N_PREFACTURAS=?   AND   CENCMB_CONTCAL_LIMITES.N_CONTCAL_LIMITES ( + ) =CENCMB_PREFACTURAS_CALIDAD.N_CONTCAL_LIMITES   AND   CENCMB_CONTCAL_LIM_DETALLE.N_CONTCAL_LIM_DETALLE ( + ) =CENCMB_PREFACTURAS_CALIDAD.N_CONTCAL_LIM_DETALLE   AND   CENCMB_PREFACTURAS.N_PREFACTURAS=CENCMB_PREFACTURAS_CALIDAD.N_PREFACTURAS   AND   CENCMB_PREFACTURAS.FEC_REGUL IS NULL   AND   CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN=CENCMB_PREFACTURAS.N_UNIDAD_SUMIN   AND   CENCMB_CONT_CALIDAD.N_CONTRATOS_COMB ( + ) =CENCMB_UNIDAD_SUMIN.N_CONTRATOS_COMB   GROUP BY   CENCMB_PREFACTURAS_CALIDAD.N_CONTCAL_LIM_DETALLE ,   CENCMB_PREFACTURAS_CALIDAD.COD_PARAMETRO ,   CENCMB_PREFACTURAS_CALIDAD.N_CONTCAL_LIMITES ,   CENCMB_PREFACTURAS_CALIDAD.VALOR ,   CENCMB_PREFACTURAS_CALIDAD.COD_UNIDAD ,   CENCMB_PREFACTURAS_CALIDAD.N_PREFACTURAS_CALIDAD ,   CENCMB_PREFACTURAS_CALIDAD.OPTIMIST_LOCK ,   CENCMB_PREFACTURAS_CALIDAD.PENALIZACION ,   CENCMB_PREFACTURAS_CALIDAD.PENALIZACION_LIM";
    sQueryPayFactPreQuality = replaceLanguage(sQueryPayFactPreQuality,"LAN_i18N",strLanguageUser);
    psPayFactPreQuality = conndbcencom.prepareStatement(sQueryPayFactPreQuality,nBrowseMode,ResultSet.CONCUR_READ_ONLY);
    psPayFactPreQuality.setMaxRows(0);

    // Uses only inner joins, so a CENCMB_PREFACTURAS_CANTIDAD row whose limit or formula code has
    // no match is not returned. Nothing is returned once FEC_REGUL is set on the
    // CENCMB_PREFACTURAS row.
    sQueryPayFactPreQuantity = "SELECT   CENCMB_CONTCANT_LIMITES.COD_PERIODO,   CENCMB_CONTCANT_LIMITES.COD_UNIDAD ,   CENCMB_CONTCANT_LIMITES.VAL_MAX,   CENCMB_CONTCANT_LIMITES.VAL_MIN,   CENCMB_CONTCANT_LIMITES.COD_TIPO_PENALIZ,   CENBDT_FOR.DES_FOR AS DES_FORMULA,   CENCMB_PREFACTURAS_CANTIDAD.PENALIZACION   FROM   CENCMB_PREFACTURAS,   CENCMB_PREFACTURAS_CANTIDAD ,   CENCMB_CONTCANT_LIMITES,   CENBDT_FOR   WHERE   CENCMB_PREFACTURAS.N_PREFACTURAS=?   AND   CENCMB_PREFACTURAS.FEC_REGUL IS NULL   AND   CENCMB_PREFACTURAS_CANTIDAD.N_PREFACTURAS=CENCMB_PREFACTURAS.N_PREFACTURAS   AND   CENCMB_CONTCANT_LIMITES.N_CONTCANT_LIMITES=CENCMB_PREFACTURAS_CANTIDAD.N_CONTCANT_LIMITES   AND   CENBDT_FOR.COD_FOR=CENCMB_CONTCANT_LIMITES.COD_FORMULA";
    sQueryPayFactPreQuantity = replaceLanguage(sQueryPayFactPreQuantity,"LAN_i18N",strLanguageUser);
    psPayFactPreQuantity = conndbcencom.prepareStatement(sQueryPayFactPreQuantity,nBrowseMode,ResultSet.CONCUR_READ_ONLY);
    psPayFactPreQuantity.setMaxRows(0);

  }

  /**
   * Replaces every non-overlapping occurrence of aOldPattern, scanning left to right, and copies
   * the other text unchanged. For input xPyP with pattern P and replacement ES, P is found at
   * index 1, giving x then ES, and the scan resumes at 2. P is then found at 3, giving y then ES,
   * and the empty tail is appended, so the result is xESyES.
   */
  public static String replaceLanguage(String aInput,String aOldPattern,String aNewPattern)
  {
    // indexOf would find an empty pattern at startIdx every time without moving it forward, so the
    // method returns early instead of looping forever.
    if ( aOldPattern.equals(""))
        return aInput;

    final StringBuffer result = new StringBuffer();

    int startIdx = 0;
    int idxOld = 0;

    while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {

      result.append(aInput.substring(startIdx, idxOld));
      result.append(aNewPattern);

      // Skipping past the whole match keeps the matches from overlapping. In aaa with pattern aa,
      // only the first two characters are replaced and the last a is copied.
      startIdx = idxOld + aOldPattern.length();
    }
    result.append(aInput.substring(startIdx));
    return result.toString();
  }

  /**
   * Does nothing when a caller supplied the connection. Otherwise it reuses a pooled connection
   * already held, or asks the pool for one under the dbcencom name with this class's name as
   * requester. Any exception becomes text in strError and a false return.
   */
  private boolean openConnections()
  {
    boolean bOk = true;
    strError = new String();
    if (bSetConnection == false)
    {
      try
      {
        if (conndbcencom == null)
            conndbcencom = refPool.getConnection("dbcencom","CENCMB_INIT_PAY_FACT_PRE_LOT");
      }
      catch(Exception excp)
      {
        strError += "Msg="+excp.getMessage()+"\r\n";
        bOk = false;
      }

    }
    return(bOk);
  }

  /**
   * Hands a pooled connection back and forgets it even when freeConnection throws, so the next
   * openConnections asks for a new one. A connection supplied by a caller is left open and kept.
   */
  private boolean closeConnections()
  {
    boolean bOk = true;
    strError = new String();
    if (bSetConnection == false)
    {
      try
      {
        if (conndbcencom != null)
            refPool.freeConnection("dbcencom","CENCMB_INIT_PAY_FACT_PRE_LOT",conndbcencom);
      }
      catch(Exception excp)
      {
        strError += "Msg="+excp.getMessage()+"\r\n";
        bOk = false;
      }
      conndbcencom = null;
    }
    return(bOk);
  }

  /**
   * Binds each block's values and runs the queries in order, storing a name and ResultSet pair at
   * each fixed index. Each block must hold exactly the number of values its query needs, or code 1
   * is thrown. Block 5 holds two values and every other block holds one. SQL errors map to code
   * -1, and any other exception, such as a value that is not a number, maps to -2.
   */
  private boolean executeQuerys() throws GcqsQuerySystemException
  {
    try
    {
      Vector vResultSetAux = new Vector(9);

      Vector vQueryArgument = (Vector)vArguments.get(0);
      if (vQueryArgument.size() != 1)
        throw new GcqsQuerySystemException(1,"Invalid number of arguments");
      // The single language value fills both placeholders of the NVL filter.
      psScb.setString(1,((String)vQueryArgument.get(0)));
      psScb.setString(2,((String)vQueryArgument.get(0)));

      Vector vResultSetQuery  = new Vector(2);
      vResultSetQuery.add(0,"CENCMB_TABLE_SCB_QUERY");
      vResultSetQuery.add(1,psScb.executeQuery());
      vResultSetAux.add(0,vResultSetQuery);

      vQueryArgument = (Vector)vArguments.get(1);
      if (vQueryArgument.size() != 1)
        throw new GcqsQuerySystemException(1,"Invalid number of arguments");
      psTcb.setString(1,((String)vQueryArgument.get(0)));
      psTcb.setString(2,((String)vQueryArgument.get(0)));

      vResultSetQuery  = new Vector(2);
      vResultSetQuery.add(0,"CENCMB_TABLE_TCB_QUERY");
      vResultSetQuery.add(1,psTcb.executeQuery());
      vResultSetAux.add(1,vResultSetQuery);

      vQueryArgument = (Vector)vArguments.get(2);
      if (vQueryArgument.size() != 1)
        throw new GcqsQuerySystemException(1,"Invalid number of arguments");
      // The fuel query filters two views by language, so the one value fills four placeholders.
      psFuelList.setString(1,((String)vQueryArgument.get(0)));
      psFuelList.setString(2,((String)vQueryArgument.get(0)));
      psFuelList.setString(3,((String)vQueryArgument.get(0)));
      psFuelList.setString(4,((String)vQueryArgument.get(0)));

      vResultSetQuery  = new Vector(2);
      vResultSetQuery.add(0,"CENCMB_GET_AVALAIBLE_FUEL_LIST_QUERY");
      vResultSetQuery.add(1,psFuelList.executeQuery());
      vResultSetAux.add(2,vResultSetQuery);

      vQueryArgument = (Vector)vArguments.get(3);
      if (vQueryArgument.size() != 1)
        throw new GcqsQuerySystemException(1,"Invalid number of arguments");
      psContractCse.setString(1,((String)vQueryArgument.get(0)));
      psContractCse.setString(2,((String)vQueryArgument.get(0)));

      vResultSetQuery  = new Vector(2);
      vResultSetQuery.add(0,"CENCMB_GET_CONTRACT_CSE_QUERY");
      vResultSetQuery.add(1,psContractCse.executeQuery());
      vResultSetAux.add(3,vResultSetQuery);

      vQueryArgument = (Vector)vArguments.get(4);
      if (vQueryArgument.size() != 1)
        throw new GcqsQuerySystemException(1,"Invalid number of arguments");
      // Numeric arguments arrive as text, are parsed as a Double and are then truncated to long.
      // So 42 and 42.0 both bind 42, and 42.9 also binds 42. Text that is not a number throws
      // NumberFormatException, which is reported as code -2.
      psPayConcept.setLong(1,((new Double((String)vQueryArgument.get(0))).longValue()));

      vResultSetQuery  = new Vector(2);
      vResultSetQuery.add(0,"CENCMB_GET_PAY_CONCEPT_DATA_QUERY");
      vResultSetQuery.add(1,psPayConcept.executeQuery());
      vResultSetAux.add(4,vResultSetQuery);

      vQueryArgument = (Vector)vArguments.get(5);
      if (vQueryArgument.size() != 2)
        throw new GcqsQuerySystemException(1,"Invalid number of arguments");
      // Block 5 carries the number first and the version second, and both are bound as longs.
      psPayFactPre.setLong(1,((new Double((String)vQueryArgument.get(0))).longValue()));
      psPayFactPre.setLong(2,((new Double((String)vQueryArgument.get(1))).longValue()));

      vResultSetQuery  = new Vector(2);
      vResultSetQuery.add(0,"CENCMB_GET_PAY_FACT_PRE_QUERY");
      vResultSetQuery.add(1,psPayFactPre.executeQuery());
      vResultSetAux.add(5,vResultSetQuery);

      vQueryArgument = (Vector)vArguments.get(6);
      if (vQueryArgument.size() != 1)
        throw new GcqsQuerySystemException(1,"Invalid number of arguments");
      psPayFactPreLot.setLong(1,((new Double((String)vQueryArgument.get(0))).longValue()));

      vResultSetQuery  = new Vector(2);
      vResultSetQuery.add(0,"CENCMB_GET_PAY_FACT_PRE_LOT_QUERY");
      vResultSetQuery.add(1,psPayFactPreLot.executeQuery());
      vResultSetAux.add(6,vResultSetQuery);

      vQueryArgument = (Vector)vArguments.get(7);
      if (vQueryArgument.size() != 1)
        throw new GcqsQuerySystemException(1,"Invalid number of arguments");
      psPayFactPreQuality.setLong(1,((new Double((String)vQueryArgument.get(0))).longValue()));

      vResultSetQuery  = new Vector(2);
      vResultSetQuery.add(0,"CENCMB_GET_PAY_FACT_PRE_QUALITY_QUERY");
      vResultSetQuery.add(1,psPayFactPreQuality.executeQuery());
      vResultSetAux.add(7,vResultSetQuery);

      vQueryArgument = (Vector)vArguments.get(8);
      if (vQueryArgument.size() != 1)
        throw new GcqsQuerySystemException(1,"Invalid number of arguments");
      psPayFactPreQuantity.setLong(1,((new Double((String)vQueryArgument.get(0))).longValue()));

      vResultSetQuery  = new Vector(2);
      vResultSetQuery.add(0,"CENCMB_GET_PAY_FACT_PRE_QUANTITY_QUERY");
      vResultSetQuery.add(1,psPayFactPreQuantity.executeQuery());
      vResultSetAux.add(8,vResultSetQuery);

      // The previous results are replaced only here, after all nine queries have run, so a failure
      // part way through leaves the earlier vector in place.
      vResultSet = vResultSetAux;
      return(true);
    }
    catch(SQLException ex)
    { throw new GcqsQuerySystemException(-1,ex.toString()); }
    catch(GcqsQuerySystemException ex)
    { throw ex; }
    catch(Exception ex)
    { throw new GcqsQuerySystemException(-2,ex.toString()); }
  }
}
