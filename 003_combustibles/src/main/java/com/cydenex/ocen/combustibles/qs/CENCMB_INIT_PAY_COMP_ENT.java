/*
 * Runs nine read-only SQL queries as one batch against the 'dbcencom' database and returns their
 * open result sets, each under its query name, through the IExecutorMethod interface. A caller
 * sets a method name, a language and nine argument blocks with init, may pass in its own
 * Connection with setConnection, and then calls execute. execute prepares all nine statements,
 * binds each argument block to its query in a fixed order, and stores the results only after every
 * query has run. getResultSet and getResults read those results. The results stay usable until
 * closeStatements closes every statement and, if the connection came from the pool, gives it back.
 * The connection, the statements, the error text and the result vector are all fields, so every
 * call works on the state left by the previous one.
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
 * One index from 0 to 8 names the same query in the argument vector, in vResultSet, in
 * getResultSet and in getMaxNumberOfRecords. Reordering or adding a query means changing all four
 * together.
 */
public class CENCMB_INIT_PAY_COMP_ENT implements IExecutorMethod
{
  /**
   * Holds the text of the last failure from opening, releasing or closing, as "Msg=..." lines
   * ended by CRLF. closeStatements, openConnections and closeConnections each reset it to empty
   * when they start, so it only describes the most recent of those calls.
   */
  private String strError = null;

  private String strMethodName = null;
  /**
   * Nine argument blocks, each a Vector of String values, where block i feeds query i. prepare
   * rejects any other block count, and executeQuerys checks the size of each block.
   */
  private Vector vArguments = null;
  /**
   * Null until the first successful executeQuerys. After that it holds nine two-element Vectors,
   * each with the query name at index 0 and its open ResultSet at index 1.
   */
  private Vector vResultSet = null;

  /**
   * Only setConnection sets this to true, and nothing in the class resets it. While it is true,
   * openConnections and closeConnections leave conndbcencom alone, so the code that supplied the
   * connection must close it.
   */
  private boolean bSetConnection = false;
  private String strLanguageUser = null;
  /**
   * One statement per query. prepare creates them, and closeStatements closes them and sets them
   * to null. Under JDBC, closing a statement also closes its ResultSet, so the stored results live
   * only as long as these statements.
   */
  private PreparedStatement psTableScb = null;
  private PreparedStatement psTableTcb = null;
  private PreparedStatement psAvailableFuel = null;
  private PreparedStatement psContractCse = null;
  private PreparedStatement psPayConceptData = null;
  private PreparedStatement psPayComp = null;
  private PreparedStatement psPayCompEnt = null;
  private PreparedStatement psPayCompQuality = null;
  private PreparedStatement psPayCompQuantity = null;

  /**
   * Singleton pool. conndbcencom is borrowed from it under the name "dbcencom" when the caller has
   * supplied no connection.
   */
  private Pool refPool = Pool.getInstance();
  private Connection conndbcencom = null;

  public CENCMB_INIT_PAY_COMP_ENT()
  {
  }

  /**
   * Must run before the no-argument execute, because prepare and executeQuerys read vArguments and
   * strLanguageUser set here. strLanguage must not be null, since it is upper-cased at once: "es"
   * becomes "ES".
   */
  public void init(String strMethod, Vector vArgumentValues, long lUserId , String strUserName, long lProfileId, String strLanguage, String strCountry)
  {
    strMethodName = strMethod;
    strLanguageUser = strLanguage.toUpperCase();
    vArguments = vArgumentValues;
  }

  /**
   * A null argument is ignored. Any other connection replaces the current one and switches off the
   * pool handling in openConnections and closeConnections.
   */
  public void setConnection(Connection conn)
  {
    if (conn != null)
    {
      // The first time through, bSetConnection is still false, so a connection borrowed from the
      // pool earlier is given back before it is replaced. After the flag is true, this call leaves
      // the old connection untouched.
      closeConnections();
      conndbcencom = conn;
      bSetConnection = true;
    }
  }

  /**
   * Returns one entry of 0 for each of the nine queries, in the same index order as vResultSet.
   * The statements themselves use setMaxRows(0), which JDBC treats as no row limit.
   */
  public Vector getMaxNumberOfRecords()
  {
    Vector vMaxNumberOfRecords = new Vector(9);
    vMaxNumberOfRecords.add(0, new Integer(0));
    vMaxNumberOfRecords.add(1, new Integer(0));
    vMaxNumberOfRecords.add(2, new Integer(0));
    vMaxNumberOfRecords.add(3, new Integer(0));
    vMaxNumberOfRecords.add(4, new Integer(0));
    vMaxNumberOfRecords.add(5, new Integer(0));
    vMaxNumberOfRecords.add(6, new Integer(0));
    vMaxNumberOfRecords.add(7, new Integer(0));
    vMaxNumberOfRecords.add(8, new Integer(0));
    return vMaxNumberOfRecords;
  }

  /**
   * Compares the name with each of the nine query names and returns element 1 of the matching slot
   * in vResultSet. A successful execute must come first: before it, vResultSet is null and a known
   * name ends in a NullPointerException. A name that matches none of them throws
   * NameNotFoundException with code 13 and the name.
   */
  public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
  {
    if (strQueryName.equals("CENCMB_TABLE_SCB_QUERY"))
      return (ResultSet)((Vector)vResultSet.get(0)).get(1);
    else if (strQueryName.equals("CENCMB_TABLE_TCB_QUERY"))
      return (ResultSet)((Vector)vResultSet.get(1)).get(1);
    else if (strQueryName.equals("CENCMB_GET_AVALAIBLE_FUEL_LIST_QUERY"))
      return (ResultSet)((Vector)vResultSet.get(2)).get(1);
    else if (strQueryName.equals("CENCMB_GET_CONTRACT_CSE_QUERY"))
      return (ResultSet)((Vector)vResultSet.get(3)).get(1);
    else if (strQueryName.equals("CENCMB_GET_PAY_CONCEPT_DATA_QUERY"))
      return (ResultSet)((Vector)vResultSet.get(4)).get(1);
    else if (strQueryName.equals("CENCMB_GET_PAY_COMP_QUERY"))
      return (ResultSet)((Vector)vResultSet.get(5)).get(1);
    else if (strQueryName.equals("CENCMB_GET_PAY_COMP_ENT_QUERY"))
      return (ResultSet)((Vector)vResultSet.get(6)).get(1);
    else if (strQueryName.equals("CENCMB_GET_PAY_COMP_QUALITY_QUERY"))
      return (ResultSet)((Vector)vResultSet.get(7)).get(1);
    else if (strQueryName.equals("CENCMB_GET_PAY_COMP_QUANTITY_QUERY"))
      return (ResultSet)((Vector)vResultSet.get(8)).get(1);
    // Nunca debera llegar aqui
    else
      throw new NameNotFoundException(13L, strQueryName);
  }

  /**
   * Runs the batch with the method name and arguments from init, using forward-only result sets.
   */
  public boolean execute() throws GcqsQuerySystemException
  {
    return execute(ResultSet.TYPE_FORWARD_ONLY);
  }

  /**
   * nBrowseMode becomes the ResultSet type of every statement, so passing
   * ResultSet.TYPE_SCROLL_INSENSITIVE makes all nine results scrollable. An SQLException from
   * prepare is wrapped with code -1. A GcqsQuerySystemException from the argument checks is
   * rethrown as it is.
   */
  public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
  {
    try
    {
      prepare(nBrowseMode);
      return executeQuerys();
    }
    catch (GcqsQuerySystemException ex)
    {
      throw ex;
    }
    catch (SQLException ex)
    {
      throw new GcqsQuerySystemException(-1L,ex.toString());
    }
  }

  /**
   * Runs the batch again with a new method name and new argument blocks, using forward-only result
   * sets.
   */
  public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException
  {
    return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
  }

  public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException
  {
    try
    {
      // Closing first releases the previous statements, their result sets and, for a pooled
      // connection, the connection itself; prepare then borrows a connection again. If a close
      // fails, its SQLException ends the run with code -1 before the new name and arguments are
      // stored.
      closeStatements();
      strMethodName = strMethod;
      vArguments = vArgumentsParam;
      prepare(nBrowseMode);
      return executeQuerys();
    }
    catch (GcqsQuerySystemException ex)
    {
      throw ex;
    }
    catch (SQLException ex)
    {
      throw new GcqsQuerySystemException(-1L,ex.toString());
    }
  }

  /**
   * Returns the field itself rather than a copy. It is null before the first successful run, and
   * its result sets stop working after closeStatements.
   */
  public Vector getResults()
  {
    return vResultSet;
  }

  /**
   * Closes all nine statements, sets each field to null, and then gives a pooled connection back.
   * One SQLException reports whatever went wrong.
   */
  public void closeStatements() throws SQLException
  {
    // Starts a fresh error text; each failed close below adds one line to it.
    strError = new String();
    boolean bError = false;

    // Each close has its own try, so a failure on one statement does not stop the others from
    // being closed. The field is set to null whether or not close succeeded.
    try
    {
      if (psTableScb != null) psTableScb.close();
    }
    catch (SQLException sqlex)
    {
      strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode()
        + ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    }
    psTableScb = null;

    try
    {
      if (psTableTcb != null) psTableTcb.close();
    }
    catch (SQLException sqlex)
    {
      strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode()
        + ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    }
    psTableTcb = null;

    try
    {
      if (psAvailableFuel != null) psAvailableFuel.close();
    }
    catch (SQLException sqlex)
    {
      strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode()
        + ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    }
    psAvailableFuel = null;

    try
    {
      if (psContractCse != null) psContractCse.close();
    }
    catch (SQLException sqlex)
    {
      strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode()
        + ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    }
    psContractCse = null;

    try
    {
      if (psPayConceptData != null) psPayConceptData.close();
    }
    catch (SQLException sqlex)
    {
      strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode()
        + ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    }
    psPayConceptData = null;

    try
    {
      if (psPayComp != null) psPayComp.close();
    }
    catch (SQLException sqlex)
    {
      strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode()
        + ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    }
    psPayComp = null;

    try
    {
      if (psPayCompEnt != null) psPayCompEnt.close();
    }
    catch (SQLException sqlex)
    {
      strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode()
        + ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    }
    psPayCompEnt = null;

    try
    {
      if (psPayCompQuality != null) psPayCompQuality.close();
    }
    catch (SQLException sqlex)
    {
      strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode()
        + ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    }
    psPayCompQuality = null;

    try
    {
      if (psPayCompQuantity != null) psPayCompQuantity.close();
    }
    catch (SQLException sqlex)
    {
      strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode()
        + ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    }
    psPayCompQuantity = null;

    // Because || short-circuits, closeConnections runs only when every statement closed without
    // error. In that case it resets strError, so a failed release throws only its own message.
    // When a close failed, strError still holds the close messages and the connection is kept.
    if (bError || !closeConnections())
    {
      throw new SQLException(strError);
    }
  }

  /**
   * Prepares every statement on conndbcencom with nBrowseMode as the result type and read-only
   * concurrency. Values are bound later in executeQuerys, so the placeholder counts here and the
   * setString or setLong calls there must stay matched.
   */
  private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
  {
    // Only the number of blocks is checked here; the size of each block is checked just before its
    // values are bound.
    if (vArguments.size() != 9)
    {
      throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
    }

    //
    // Abrir conexion con el pool de conexiones en caso que no haberlo sido
    // establecido el objeto Connection traves del metodo setConnection( Connection )
    //
    if (!openConnections())
    {
      // strError now holds the pool failure message written by openConnections.
      throw new SQLException(strError);
    }

    // The two placeholders form an NVL language filter, and both are bound to the single value of
    // block 0. With "ES", a row whose COD_IDIOMA is null gives NVL(null,'ES') = 'ES' and is kept;
    // a row with 'EN' gives 'EN' = 'ES' and is dropped.
    String sQueryTableScb =
      "SELECT CENBDT_V_SUBTIPO_COMBUSTIBLE.N_TIPO_COMBUSTIBLE,   " +
      "CENBDT_V_SUBTIPO_COMBUSTIBLE.N_SUBTIPO_COMBUSTIBLE,   " +
      "CENBDT_V_SUBTIPO_COMBUSTIBLE.DESCRIPCION AS DESC_SUBTIPO,   " +
      "CENBDT_V_SUBTIPO_COMBUSTIBLE.DESC_CORTA FROM CENBDT_V_SUBTIPO_COMBUSTIBLE   " +
      "WHERE   " +
      "NVL(COD_IDIOMA, ? ) = ?";
    // replaceLanguage swaps every LAN_i18N in the query text for the upper-cased user language
    // before the text is prepared.
    sQueryTableScb = replaceLanguage(sQueryTableScb,"LAN_i18N", strLanguageUser);
    psTableScb = conndbcencom.prepareStatement(sQueryTableScb, nBrowseMode,
      ResultSet.CONCUR_READ_ONLY);
    psTableScb.setMaxRows(0);

    // Same language filter as the subtype query, applied to the fuel type view; both placeholders
    // take the value of block 1.
    String sQueryTableTcb =
      "SELECT N_TIPO_COMBUSTIBLE, DESCRIPCION, NIVEL_AGREGACION, DESC_CORTA FROM CENBDT_V_TIPO_COMBUSTIBLE   " +
      "WHERE   " +
      "NVL(COD_IDIOMA, ? ) = ?";
    sQueryTableTcb = replaceLanguage(sQueryTableTcb,"LAN_i18N", strLanguageUser);
    psTableTcb = conndbcencom.prepareStatement(sQueryTableTcb, nBrowseMode,
      ResultSet.CONCUR_READ_ONLY);
    psTableTcb.setMaxRows(0);

    // Joins each fuel to its subtype. The four placeholders are two NVL pairs, one for each view,
    // all bound to the single value of block 2. A row is kept only when both of its views have
    // either no language code or that code.
    String sQueryAvailableFuel =
      "SELECT CENBDT_V_SUBTIPO_COMBUSTIBLE.N_SUBTIPO_COMBUSTIBLE,   " +
      "CENBDT_V_SUBTIPO_COMBUSTIBLE.DESCRIPCION AS DESC_SUBTIPO,   " +
      "CENBDT_V_COMBUSTIBLES.N_COMBUSTIBLE,   " +
      "CENBDT_V_COMBUSTIBLES.DESCRIPCION AS DESC_COMBUSTIBLE   " +
      "FROM CENBDT_V_COMBUSTIBLES,CENBDT_V_SUBTIPO_COMBUSTIBLE   " +
      "WHERE CENBDT_V_SUBTIPO_COMBUSTIBLE.N_SUBTIPO_COMBUSTIBLE = CENBDT_V_COMBUSTIBLES.N_SUBTIPO_COMBUSTIBLE AND   " +
      "NVL(CENBDT_V_SUBTIPO_COMBUSTIBLE.COD_IDIOMA, ? ) = ? AND   " +
      "NVL(CENBDT_V_COMBUSTIBLES.COD_IDIOMA, ? ) = ?";
    sQueryAvailableFuel = replaceLanguage(sQueryAvailableFuel,"LAN_i18N", strLanguageUser);
    psAvailableFuel = conndbcencom.prepareStatement(sQueryAvailableFuel, nBrowseMode,
      ResultSet.CONCUR_READ_ONLY);
    psAvailableFuel.setMaxRows(0);

    // Keeps only CSE codes that have a row in CENCMB_SERVICIOS_CONCEPTOS, through an inner join of
    // CODIGO to N_CONCEPTO. The language filter takes the value of block 3.
    String sQueryContractCse =
      "SELECT CENBDT_V_CSE.CODIGO, CENBDT_V_CSE.DESCRIPCION, CENCMB_SERVICIOS_CONCEPTOS.COD_TIPO_SERVICIO, CENBDT_V_CSE.DES_COD_TRANS   " +
      "FROM CENBDT_V_CSE, CENCMB_SERVICIOS_CONCEPTOS   " +
      "WHERE CENBDT_V_CSE.CODIGO=CENCMB_SERVICIOS_CONCEPTOS.N_CONCEPTO AND   " +
      "NVL(CENBDT_V_CSE.COD_IDIOMA, ? ) = ?";
    sQueryContractCse = replaceLanguage(sQueryContractCse,"LAN_i18N", strLanguageUser);
    psContractCse = conndbcencom.prepareStatement(sQueryContractCse, nBrowseMode,
      ResultSet.CONCUR_READ_ONLY);
    psContractCse.setMaxRows(0);

    // The one placeholder is the concept id from block 4, and (+) marks Oracle outer joins, so a
    // missing contract, service contract or fuel contract gives nulls instead of dropping the row.
    // CODIGO comes from the service contract when N_CONT_SERVICIOS is set, otherwise from the
    // contract when N_CONTRATOS is set, otherwise it is ''. NUM_MARCOS is NUM_NIVEL minus 1 for
    // marco types 'EC', 'EA' and 'VE': NUM_NIVEL 3 with 'EC' gives 2, and with any other type it
    // gives 3.
    String sQueryPayConceptData =
      "SELECT   " +
      "\tCENCMB_CONCEPTOS_MARCO.N_CONCEPTOS_MARCO ,   " +
      "\tCENCMB_CONCEPTOS_MARCO.OPTIMIST_LOCK ,   " +
      "\tCENCMB_CONCEPTOS_MARCO.COD_TIPO_CONCEPTO ,   " +
      "\tCENCMB_CONCEPTOS_MARCO.NOM_CONCEPTO AS NOMBRE ,   " +
      "\tCENCMB_CONCEPTOS_MARCO.N_SUMIN ,   " +
      "\tCENCMB_CONCEPTOS_MARCO.N_CONTRATOS ,   " +
      "\tCENCMB_CONCEPTOS_MARCO.N_CONT_SERVICIOS ,   " +
      "\tDECODE ( CENCMB_CONCEPTOS_MARCO.N_CONT_SERVICIOS , NULL , DECODE ( CENCMB_CONCEPTOS_MARCO.N_CONTRATOS , NULL , '' , CENCMB_CONTRATOS.COD_CONTRATO ) , CENCMB_CONT_SERVICIOS.COD_CONTRATO ) AS CODIGO ,   " +
      "\tDECODE ( CENCMB_CONCEPTOS_MARCO.N_CONT_SERVICIOS , NULL , DECODE ( CENCMB_CONCEPTOS_MARCO.N_CONTRATOS , NULL , '' , 'NO' ) , DECODE ( CENCMB_CONT_SERVICIOS.COD_COND_PAGOS , 'GEN' , 'SI' , 'NO' ) ) AS CONCEPTOS_ASOCIADOS ,   " +
      "\tCENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA ,   " +
      "\tCENCMB_MARCOS_ENTREGA.COD_MARCO ,   " +
      "\tCENCMB_MARCOS_ENTREGA.NOM_MARCO ,   " +
      "\tCENCMB_MARCOS_ENTREGA.COD_TIPO_MARCO ,   " +
      "\tCENCMB_MARCOS_ENTREGA.COD_ALMACEN_ENTREGAS ,   " +
      "\tCENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN ,   " +
      "\tCENCMB_UNIDAD_SUMIN.COD_UD_SUMIN ,   " +
      "\tCENCMB_UNIDAD_SUMIN.COD_TIPO_UD_SUMIN ,   " +
      "\tCENCMB_UNIDAD_SUMIN.COD_ESTADO ,   " +
      "\tCENCMB_UNIDAD_SUMIN.NOM_UD_SUMIN ,   " +
      "\tCENCMB_UNIDAD_SUMIN.COD_TIPO_COMBUSTIBLE ,   " +
      "\tCENCMB_UNIDAD_SUMIN.COD_SUBTIPO_COMBUSTIBLE ,   " +
      "\tCENCMB_UNIDAD_SUMIN.N_COMBUSTIBLE ,   " +
      "\tCENCMB_CONCEPTOS_MARCO.N_CONTRATOS_COMB ,   " +
      "\tCENCMB_UNIDAD_SUMIN.FEC_ALTA ,   " +
      "\tCENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN_AGRUP ,   " +
      "\t(SELECT PREVPAGO.N_PREVIS_PAGO FROM CENCMB_PREVIS_PAGO PREVPAGO WHERE PREVPAGO.N_UNIDAD_SUMIN = CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN) AS N_PREVIS_PAGO,   " +
      "\t(SELECT COUNT(MARCO.N_MARCOS_ENTREGA) FROM CENCMB_MARCOS_ENTREGA MARCO WHERE MARCO.N_UNIDAD_SUMIN = CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN) AS TRANSITO,   " +
      "\t(SELECT PREVPAGO.COD_TIPO_REVISION FROM CENCMB_PREVIS_PAGO PREVPAGO WHERE PREVPAGO.N_UNIDAD_SUMIN = CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN) AS COD_TIPO_REVISION,   " +
      "\tDECODE ( CENCMB_CONCEPTOS_MARCO.N_CONT_SERVICIOS , NULL , DECODE ( CENCMB_CONCEPTOS_MARCO.N_CONTRATOS , NULL , '' , CENCMB_CONTRATOS.COD_TIPO_CONTRATO ) , '' ) AS COD_TIPO_CONTRATO ,   " +
      "\tCENCMB_CONTRATOS_COMB.DEFIN_LOTE ,   " +
      "\tCENCMB_CONTRATOS_COMB.COD_FACTUR_REAL ,   " +
      "\tDECODE ( CENCMB_CONCEPTOS_MARCO.N_CONT_SERVICIOS , NULL , NVL ( CENCMB_CONTMARCO_COMB.N_MONEDA , CENCMB_CONTRATOS_COMB.N_MONEDA ) , NULL ) AS N_MONEDA ,   " +
      "\tDECODE ( DECODE ( CENCMB_CONCEPTOS_MARCO.N_CONT_SERVICIOS , NULL , DECODE ( CENCMB_CONCEPTOS_MARCO.N_CONTRATOS , NULL , '' , 'NO' ) , DECODE ( CENCMB_CONT_SERVICIOS.COD_COND_PAGOS , 'GEN' , 'SI' , 'NO' ) ) , 'SI' , CENCMB_CONT_SERVICIOS.COD_COND_PAGOS , NULL ) AS COND_DEFINICION ,   " +
      "\tDECODE ( CENCMB_CONCEPTOS_MARCO.N_CONT_SERVICIOS , NULL , '' , CENCMB_CONT_SERVICIOS.COD_COND_CONTRATO ) AS COD_COND_CONTRATO ,   " +
      "\tDECODE ( CENCMB_MARCOS_ENTREGA.COD_TIPO_MARCO , 'EC' , CENCMB_MARCOS_ENTREGA.NUM_NIVEL - 1 , 'EA' , CENCMB_MARCOS_ENTREGA.NUM_NIVEL - 1 , 'VE' , CENCMB_MARCOS_ENTREGA.NUM_NIVEL - 1, CENCMB_MARCOS_ENTREGA.NUM_NIVEL ) AS NUM_MARCOS,   " +
      "\tTO_DATE ( DECODE ( CENCMB_CONCEPTOS_MARCO.N_CONT_SERVICIOS , NULL , DECODE ( CENCMB_CONCEPTOS_MARCO.N_CONTRATOS , NULL , NULL , CENCMB_CONTRATOS.FEC_VIGENCIA_DESDE ) , CENCMB_CONT_SERVICIOS.FEC_VIGENCIA_DESDE ) ) AS FEC_VIGENCIA_DESDE ,   " +
      "\tTO_DATE ( DECODE ( CENCMB_CONCEPTOS_MARCO.N_CONT_SERVICIOS , NULL , DECODE ( CENCMB_CONCEPTOS_MARCO.N_CONTRATOS , NULL , NULL , CENCMB_CONTRATOS.FEC_VIGENCIA_HASTA ) , CENCMB_CONT_SERVICIOS.FEC_VIGENCIA_HASTA ) ) AS FEC_VIGENCIA_HASTA ,   " +
      "\tCENCMB_CONT_SOLICITUDES.TIPO_SOLICITUD,   " +
      "\t((SELECT COUNT(*) FROM CENCMB_CONTCANT_LIMITES   " +
      "\t WHERE CENCMB_CONTCANT_LIMITES.N_CONTRATOS_COMB=CENCMB_CONTRATOS_COMB.N_CONTRATOS_COMB AND   " +
      "\t CENCMB_CONTCANT_LIMITES.COD_TIPO_LIMITE='TOP' AND   " +
      "\t\t CENCMB_CONTCANT_LIMITES.COD_VIGENCIA_MAKE_UP IS NOT NULL\t   " +
      "\t)   " +
      "\t +   " +
      "\t (SELECT COUNT(*) FROM CENCMB_CLAUSULA_TOP_US   " +
      "\t WHERE CENCMB_CLAUSULA_TOP_US.N_UNIDAD_SUMIN=CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN AND   " +
      "\t CENCMB_CLAUSULA_TOP_US.COD_TIPO_LIMITE='TOP' AND   " +
      "\t\t CENCMB_CLAUSULA_TOP_US.COD_VIGENCIA_MAKE_UP IS NOT NULL)) AS CLAUSULAS_MAKEUP,   " +
      "\t((SELECT COUNT(*) FROM CENCMB_CONTCANT_LIMITES   " +
      "\t WHERE CENCMB_CONTCANT_LIMITES.N_CONTRATOS_COMB=CENCMB_CONTRATOS_COMB.N_CONTRATOS_COMB AND   " +
      "\t CENCMB_CONTCANT_LIMITES.COD_TIPO_LIMITE='TOP' AND   " +
      "\t\t CENCMB_CONTCANT_LIMITES.COD_VIGENCIA_CARRY_FORWARD IS NOT NULL\t   " +
      "\t)   " +
      "\t +   " +
      "\t (SELECT COUNT(*) FROM CENCMB_CLAUSULA_TOP_US   " +
      "\t WHERE CENCMB_CLAUSULA_TOP_US.N_UNIDAD_SUMIN=CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN AND   " +
      "\t CENCMB_CLAUSULA_TOP_US.COD_TIPO_LIMITE='TOP' AND   " +
      "\t\t CENCMB_CLAUSULA_TOP_US.COD_VIGENCIA_CARRY_FORWARD IS NOT NULL)) AS CLAUSULAS_CARRYFORWARD   " +
      "FROM   " +
      "\tCENCMB_UNIDAD_SUMIN ,   " +
      "\tCENCMB_MARCOS_ENTREGA ,   " +
      "\tCENCMB_CONCEPTOS_MARCO ,   " +
      "\tCENCMB_CONT_SERVICIOS ,   " +
      "\tCENCMB_CONTRATOS ,   " +
      "\tCENCMB_CONTRATOS_COMB ,   " +
      "\tCENCMB_CONT_COMB_ALMAC ,   " +
      "\tCENCMB_CONTMARCO_COMB ,   " +
      "\tCENCMB_CONT_SOLICITUDES   " +
      "WHERE   " +
      "\tCENCMB_CONCEPTOS_MARCO.N_CONCEPTOS_MARCO = ?   " +
      "\tAND CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA = CENCMB_CONCEPTOS_MARCO.N_MARCOS_ENTREGA   " +
      "\tAND CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN = CENCMB_MARCOS_ENTREGA.N_UNIDAD_SUMIN   " +
      "\tAND CENCMB_CONTRATOS.N_CONTRATOS ( + ) = CENCMB_CONCEPTOS_MARCO.N_CONTRATOS   " +
      "\tAND CENCMB_CONT_SERVICIOS.N_CONT_SERVICIOS ( + ) = CENCMB_CONCEPTOS_MARCO.N_CONT_SERVICIOS   " +
      "\tAND CENCMB_CONTRATOS_COMB.N_CONTRATOS_COMB ( + ) = CENCMB_CONCEPTOS_MARCO.N_CONTRATOS_COMB   " +
      "\tAND CENCMB_CONT_COMB_ALMAC.N_CONTRATOS ( + ) = CENCMB_CONTRATOS.N_CONTRATOS   " +
      "\tAND CENCMB_CONTMARCO_COMB.N_CONTRATOS_COMB ( + ) = CENCMB_CONTRATOS_COMB.N_CONTRATOS_COMB   " +
      "\tAND ( CENCMB_CONCEPTOS_MARCO.N_CONTRATOS IS NULL   " +
      "\t\tOR CENCMB_CONTRATOS.COD_TIPO_CONTRATO <> 'MAR'   " +
      "\t\tOR ( CENCMB_CONTRATOS.COD_TIPO_CONTRATO = 'MAR'   " +
      "\t\t\tAND   " +
      "\t\t\t(CENCMB_CONT_COMB_ALMAC.COD_ALMACEN = CENCMB_MARCOS_ENTREGA.COD_ALMACEN_ENTREGAS   " +
      "\t\t\t\tAND CENCMB_CONTMARCO_COMB.N_CONT_COMB_ALMAC = CENCMB_CONT_COMB_ALMAC.N_CONT_COMB_ALMAC)   " +
      "\t\t\tOR (CENCMB_MARCOS_ENTREGA.COD_TIPO_MARCO = 'VE') )   " +
      "\t\t)   " +
      "\tAND CENCMB_CONT_SOLICITUDES.N_CONTRATOS_COMB ( + ) = CENCMB_CONTRATOS_COMB.N_CONTRATOS_COMB   " +
      "\tAND CENCMB_CONT_SOLICITUDES.TIPO_SOLICITUD ( + ) <> 'PRO'";
    // In the filter above, AND binds tighter than OR. A row passes when it has no contract, when
    // the contract type is not 'MAR', when a 'MAR' contract's store matches both the delivery
    // store and the frame link, or when the marco type is 'VE'. Because the TIPO_SOLICITUD <>
    // 'PRO' test carries (+), it belongs to the outer join: a concept with no other request keeps
    // its row with a null TIPO_SOLICITUD.
    sQueryPayConceptData = replaceLanguage(sQueryPayConceptData,"LAN_i18N", strLanguageUser);
    psPayConceptData = conndbcencom.prepareStatement(sQueryPayConceptData, nBrowseMode,
      ResultSet.CONCUR_READ_ONLY);
    psPayConceptData.setMaxRows(0);

    // Its two placeholders are the commitment id and COD_VERSION from block 5. N_MONEDA takes the
    // commitment currency and falls back to the fuel contract currency. LIM_MAX takes the penalty
    // limit linked through the request (alias A) when it exists, otherwise the one linked through
    // the delivery contract (alias B). The fuel contract is an inner join, so a commitment whose
    // concept has no fuel contract returns no row.
    String sQueryPayComp =
      "SELECT   " +
      "\tCENCMB_COMPR_PAGO.N_COMPR_PAGO AS N_ELEMENTO ,   " +
      "\tCENCMB_COMPR_PAGO.N_GRUPO_DESVIOS ,   " +
      "\tCENCMB_GRUPO_DESVIOS.COD_DESVIO ,   " +
      "\tCENCMB_COMPR_PAGO.OPTIMIST_LOCK ,   " +
      "\tCENCMB_COMPR_PAGO.COD_COMP_PAGO AS CODIGO ,   " +
      "\tCENCMB_COMPR_PAGO.N_COMPR_VERSION ,   " +
      "\tCENCMB_COMPR_PAGO.COD_VERSION ,   " +
      "\tCENCMB_COMPR_PAGO.COD_ESTADO ,   " +
      "\tCENCMB_COMPR_PAGO.COD_TIPO_COMPR AS TIPO ,   " +
      "\tNVL ( CENCMB_COMPR_PAGO.N_MONEDA_COMPR , CENCMB_CONTRATOS_COMB.N_MONEDA ) AS N_MONEDA ,   " +
      "\tCENCMB_COMPR_PAGO.FEC_DESDE ,   " +
      "\tCENCMB_COMPR_PAGO.FEC_HASTA ,   " +
      "\tCENCMB_COMPR_PAGO.FEC_ALTA ,   " +
      "\tCENCMB_COMPR_PAGO.CANTIDAD ,   " +
      "\tCENCMB_COMPR_PAGO.COD_UNIDAD ,   " +
      "\tCENCMB_COMPR_PAGO.PORC_IVA ,   " +
      "\tCENCMB_COMPR_PAGO.IMP_COMPR AS IMPORTE ,   " +
      "\tCENCMB_COMPR_PAGO.IMP_COMPR_SIST AS IMPORTE_SIST ,   " +
      "\tCENCMB_COMPR_PAGO.IMP_COMPR2 AS IMPORTE2 ,   " +
      "\tCENCMB_COMPR_PAGO.COD_TIPO_CAMBIO ,   " +
      "\tCENCMB_COMPR_PAGO.PRECIO_MEDIO ,   " +
      "\tCENCMB_COMPR_PAGO.FEC_REGUL ,   " +
      "\tCENCMB_COMPR_PAGO.COD_TERM_EN ,   " +
      "\tCENCMB_COMPR_PAGO.CANTIDAD_SOL ,   " +
      "\tCENCMB_COMPR_PAGO.PRECIO_DESB ,   " +
      "\tCENCMB_COMPR_PAGO.PRECIO_PEN ,   " +
      "\tCENCMB_COMPR_PAGO.SUS_DESB ,   " +
      "\tCENCMB_COMPR_PAGO.SUS_PEN ,   " +
      "\tCENCMB_COMPR_PAGO.SUS ,   " +
      "\tCENCMB_COMPR_PAGO.COD_PERIODO ,   " +
      "\tCENCMB_COMPR_PAGO.FEC_ORIGEN ,   " +
      "\tNVL ( A.LIM_MAX , B.LIM_MAX ) AS LIM_MAX,   " +
      "\tCENCMB_COMPR_PAGO.CONSUMO_FRANQUICIA_MENSUAL ,   " +
      "\tCENCMB_COMPR_PAGO.CALIDAD_ESTIMADA,   " +
      "\tCENCMB_CONTRATOS_COMB.FRANQUICIA,   " +
      "\tCENCMB_COMPR_PAGO.PENALIZACION_LOTE,   " +
      "\tCENCMB_COMPR_PAGO.IMPORTE_FRANQUICIA,   " +
      "\tCENCMB_COMPR_PAGO.PENALIZACION_PERIODICA,   " +
      "\tCENCMB_COMPR_PAGO.PENALIZACION_PUNTUAL,   " +
      "\t(SELECT COUNT(*) FROM CENCMB_COMPR_VISADOS CV   " +
      "\t WHERE CV.N_COMPR_VERSION = CENCMB_COMPR_PAGO.N_COMPR_VERSION AND   " +
      "\t CENCMB_COMPR_PAGO.COD_ESTADO <> (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'CMB_bill_com_pay_annul')) AS NUM_VISADOS   " +
      "FROM   " +
      "\tCENCMB_COMPR_PAGO ,   " +
      "\tCENCMB_GRUPO_DESVIOS ,   " +
      "\tCENCMB_UNIDAD_SUMIN ,   " +
      "\tCENCMB_CONTRATOS_COMB ,   " +
      "\tCENCMB_CONT_ENTREGAS ,   " +
      "\tCENCMB_CONT_ENT_PENALIZ A ,   " +
      "\tCENCMB_CONT_ENT_PENALIZ B ,   " +
      "\tCENCMB_CONT_SOLICITUDES,   " +
      "\tCENCMB_CONCEPTOS_MARCO   " +
      "WHERE   " +
      "\tCENCMB_COMPR_PAGO.N_COMPR_PAGO=?   " +
      "\tAND   " +
      "\tCENCMB_COMPR_PAGO.COD_VERSION=?   " +
      "\tAND   " +
      "\tCENCMB_GRUPO_DESVIOS.N_GRUPO_DESVIOS ( + ) =CENCMB_COMPR_PAGO.N_GRUPO_DESVIOS   " +
      "\tAND   " +
      "\tCENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN=CENCMB_COMPR_PAGO.N_UNIDAD_SUMIN   " +
      "\tAND   " +
      "\tCENCMB_CONTRATOS_COMB.N_CONTRATOS_COMB =CENCMB_CONCEPTOS_MARCO.N_CONTRATOS_COMB   " +
      "\tAND   " +
      "\tCENCMB_CONT_ENTREGAS.N_CONTRATOS_COMB ( + ) =CENCMB_CONCEPTOS_MARCO.N_CONTRATOS_COMB   " +
      "\tAND   " +
      "\tCENCMB_CONCEPTOS_MARCO.N_CONCEPTOS_MARCO = CENCMB_COMPR_PAGO.N_CONCEPTOS_MARCO   " +
      "\tAND   " +
      "\tCENCMB_CONT_SOLICITUDES.N_CONT_SOLICITUDES ( + ) =CENCMB_UNIDAD_SUMIN.N_CONT_SOLICITUDES   " +
      "\tAND   " +
      "\tA.N_CONT_SOLICITUDES ( + ) =CENCMB_CONT_SOLICITUDES.N_CONT_SOLICITUDES   " +
      "\tAND   " +
      "\tB.N_CONT_ENTREGAS ( + ) =CENCMB_CONT_ENTREGAS.N_CONT_ENTREGAS";
    // NUM_VISADOS counts the visas on the commitment version. When COD_ESTADO equals the VALOR
    // stored in CENBDT_GLOBAL_CTE under the key named in the query, the inner condition fails for
    // every visa and the count is 0.
    sQueryPayComp = replaceLanguage(sQueryPayComp,"LAN_i18N", strLanguageUser);
    psPayComp = conndbcencom.prepareStatement(sQueryPayComp, nBrowseMode,
      ResultSet.CONCUR_READ_ONLY);
    psPayComp.setMaxRows(0);

    // The one placeholder is the commitment id from block 6. Commitments of type 'DES' take the
    // deliveries whose N_COMPR_DESB points at their version. Type 'PEN' takes the deliveries
    // listed in CENCMB_PREF_COMPR_PENPER for that version, matched on id and version. REFERENCIA
    // joins the code and version with a slash: reference R10 at version 2 becomes 'R10/2'.
    // DISTINCT removes rows repeated by the join.
    String sQueryPayCompEnt =
      "SELECT   DISTINCT CENCMB_ENTREGAS.FEC_HOR_ENTREGA_TS AS FECHA_HORA ,   " +
      "CONCAT ( CONCAT ( CENCMB_ENTREGAS.COD_REFERENCIA , '/' ) , CENCMB_ENTREGAS.COD_VERSION ) AS REFERENCIA ,   " +
      "CENCMB_ENTREGAS.COD_ESTADO ,   " +
      "CENCMB_PETICIONES_COMB.COD_PETICION ,   " +
      "CENCMB_ENTREGAS.CANTIDAD_ENT_PAGO AS CANTIDAD ,   " +
      "CENCMB_ENTREGAS.COD_UNIDAD_ENT ,   " +
      "CENCMB_ENTREGAS.COD_TERM_EN_ENT ,   " +
      "CENCMB_ENTREGAS.PRECIO_ENT_PAGO AS PRECIO ,   " +
      "CENCMB_ENTREGAS.PRECIO_PEN_ENT AS PRECIO_PEN ,   " +
      "CENCMB_ENTREGAS.PRECIO_PEN_PER ,   " +
      "CENCMB_ENTREGAS.PRECIO_PEN_DESB ,   " +
      "COMPR_FUEL.COD_COMP_PAGO AS CODIGO_PADRE   " +
      "FROM   " +
      "CENCMB_ENTREGAS ,   " +
      "CENCMB_PETICIONES_COMB ,   " +
      "CENCMB_COMPR_PAGO ,   " +
      "CENCMB_PREF_COMPR_PENPER ,   " +
      "CENCMB_COMPR_PAGO COMPR_FUEL   " +
      "WHERE   " +
      "CENCMB_COMPR_PAGO.N_COMPR_PAGO=?   " +
      "AND   " +
      "CENCMB_PREF_COMPR_PENPER.N_COMPR_VERSION ( + ) =CENCMB_COMPR_PAGO.N_COMPR_VERSION   " +
      "AND    " +
      "(    " +
      "(   " +
      "CENCMB_COMPR_PAGO.COD_TIPO_COMPR='DES'   " +
      "AND   " +
      "CENCMB_ENTREGAS.N_COMPR_DESB=CENCMB_COMPR_PAGO.N_COMPR_VERSION    " +
      ")   " +
      "OR    " +
      "(   " +
      "CENCMB_COMPR_PAGO.COD_TIPO_COMPR='PEN'   " +
      "AND   " +
      "CENCMB_ENTREGAS.N_ENTREGAS=CENCMB_PREF_COMPR_PENPER.N_ENTREGAS   " +
      "AND   " +
      "CENCMB_ENTREGAS.COD_VERSION=CENCMB_PREF_COMPR_PENPER.COD_VERSION    " +
      ")    " +
      ")   " +
      "AND   " +
      "CENCMB_PETICIONES_COMB.N_PETICIONES_COMB ( + ) =CENCMB_ENTREGAS.N_PETICIONES_COMB   " +
      "AND   " +
      "COMPR_FUEL.N_COMPR_VERSION=CENCMB_ENTREGAS.N_COMPR_PAGO";
    // CODIGO_PADRE comes from a second copy of the commitment table (COMPR_FUEL), matched to the
    // delivery's N_COMPR_PAGO through an inner join. A delivery with no such commitment version
    // therefore does not appear.
    sQueryPayCompEnt = replaceLanguage(sQueryPayCompEnt,"LAN_i18N", strLanguageUser);
    psPayCompEnt = conndbcencom.prepareStatement(sQueryPayCompEnt, nBrowseMode,
      ResultSet.CONCUR_READ_ONLY);
    psPayCompEnt.setMaxRows(0);

    // Gives one row per quality commitment of the commitment id in block 7. Each MAX(DECODE(...))
    // keeps only the contract rows whose parameter, or limit period, matches the commitment,
    // because DECODE turns every other row into NULL and MAX ignores NULLs. For example, a
    // commitment on parameter 'P' with contract limits for 'P' (VAL_MAX 1.5) and 'Q' (VAL_MAX 2)
    // gives VAL_MAX 1.5.
    String sQueryPayCompQuality =
      "SELECT   " +
      "\tCENCMB_COMPROMISOS_CALIDAD.N_CONTCAL_LIM_DETALLE ,   " +
      "\tCENCMB_COMPROMISOS_CALIDAD.N_CONTCAL_LIMITES ,   " +
      "\tCENCMB_COMPROMISOS_CALIDAD.COD_PARAMETRO ,   " +
      "\tCENCMB_COMPROMISOS_CALIDAD.VALOR ,   " +
      "\tCENCMB_COMPROMISOS_CALIDAD.COD_UNIDAD ,   " +
      "\tCENCMB_COMPROMISOS_CALIDAD.N_COMPROMISOS_CALIDAD ,   " +
      "\tCENCMB_COMPROMISOS_CALIDAD.OPTIMIST_LOCK ,   " +
      "\tMAX ( DECODE ( CENCMB_CONT_CALIDAD.COD_PARAMETRO , CENCMB_COMPROMISOS_CALIDAD.COD_PARAMETRO , CENCMB_CONT_CALIDAD.VAL_MAX , NULL ) ) AS VAL_MAX ,   " +
      "\tMAX ( DECODE ( CENCMB_CONT_CALIDAD.COD_PARAMETRO , CENCMB_COMPROMISOS_CALIDAD.COD_PARAMETRO , CENCMB_CONT_CALIDAD.VAL_MIN , NULL ) ) AS VAL_MIN ,   " +
      "\tCENCMB_COMPROMISOS_CALIDAD.APLICA ,   " +
      "\tCENCMB_COMPROMISOS_CALIDAD.PENALIZACION ,   " +
      "\tCENCMB_COMPROMISOS_CALIDAD.PENALIZACION_LIM ,   " +
      "\tMAX ( DECODE ( CENCMB_CONTCAL_LIMITES.COD_PERIODO , CENCMB_COMPR_PAGO.COD_PERIODO , CENCMB_CONTCAL_LIM_DETALLE.VAL_MAX , NULL ) ) AS VAL_MAX_LIM ,   " +
      "\tMAX ( DECODE ( CENCMB_CONTCAL_LIMITES.COD_PERIODO , CENCMB_COMPR_PAGO.COD_PERIODO , CENCMB_CONTCAL_LIM_DETALLE.VAL_MIN , NULL ) ) AS VAL_MIN_LIM ,   " +
      "\tMAX ( DECODE ( CENCMB_CONTCAL_LIMITES.COD_PERIODO , CENCMB_COMPR_PAGO.COD_PERIODO , CENCMB_CONTCAL_LIMITES.COD_CARACT_PENALIZ , NULL ) ) AS COD_CARACT_PENALIZ ,   " +
      "\tMAX ( DECODE ( CENCMB_CONTCAL_LIMITES.COD_PERIODO , CENCMB_COMPR_PAGO.COD_PERIODO , CENCMB_CONTCAL_LIMITES.CALCULO_TOTAL , NULL ) ) AS CALCULO_TOTAL,   " +
      "\tMAX ( DECODE ( CENCMB_CONTCAL_LIMITES.COD_PERIODO , CENCMB_COMPR_PAGO.COD_PERIODO , NVL(CENCMB_CONTCAL_LIMITES.EXCLUIR_PEN_LOTE,0), 0 ) ) AS EXCLUIR_PEN_LOTE   " +
      "FROM   " +
      "\tCENCMB_COMPROMISOS_CALIDAD ,   " +
      "\tCENCMB_CONTCAL_LIMITES ,   " +
      "\tCENCMB_CONTCAL_LIM_DETALLE ,   " +
      "\tCENCMB_COMPR_PAGO ,   " +
      "\tCENCMB_CONT_CALIDAD ,   " +
      "\tCENCMB_UNIDAD_SUMIN ,    " +
      "CENCMB_CONCEPTOS_MARCO   " +
      "WHERE   " +
      "\tCENCMB_COMPROMISOS_CALIDAD.N_COMPR_PAGO=?   " +
      "\tAND   " +
      "\tCENCMB_CONTCAL_LIMITES.N_CONTCAL_LIMITES ( + ) =CENCMB_COMPROMISOS_CALIDAD.N_CONTCAL_LIMITES   " +
      "\tAND   " +
      "\tCENCMB_CONTCAL_LIM_DETALLE.N_CONTCAL_LIM_DETALLE ( + ) =CENCMB_COMPROMISOS_CALIDAD.N_CONTCAL_LIM_DETALLE   " +
      "\tAND   " +
      "\tCENCMB_COMPR_PAGO.N_COMPR_PAGO=CENCMB_COMPROMISOS_CALIDAD.N_COMPR_PAGO   " +
      "\tAND   " +
      "\tCENCMB_COMPR_PAGO.FEC_REGUL IS NULL   " +
      "\tAND   " +
      "\tCENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN=CENCMB_COMPR_PAGO.N_UNIDAD_SUMIN   " +
      "\tAND   " +
      "\tCENCMB_CONT_CALIDAD.N_CONTRATOS_COMB ( + ) =CENCMB_CONCEPTOS_MARCO.N_CONTRATOS_COMB    " +
      "AND    " +
      "CENCMB_CONCEPTOS_MARCO.N_CONCEPTOS_MARCO = CENCMB_COMPR_PAGO.N_CONCEPTOS_MARCO   " +
      "GROUP BY   " +
      "\tCENCMB_COMPROMISOS_CALIDAD.N_CONTCAL_LIM_DETALLE ,   " +
      "\tCENCMB_COMPROMISOS_CALIDAD.COD_PARAMETRO ,   " +
      "\tCENCMB_COMPROMISOS_CALIDAD.N_CONTCAL_LIMITES ,   " +
      "\tCENCMB_COMPROMISOS_CALIDAD.APLICA ,   " +
      "\tCENCMB_COMPROMISOS_CALIDAD.VALOR ,   " +
      "\tCENCMB_COMPROMISOS_CALIDAD.COD_UNIDAD ,   " +
      "\tCENCMB_COMPROMISOS_CALIDAD.N_COMPROMISOS_CALIDAD ,   " +
      "\tCENCMB_COMPROMISOS_CALIDAD.OPTIMIST_LOCK ,   " +
      "\tCENCMB_COMPROMISOS_CALIDAD.PENALIZACION ,   " +
      "\tCENCMB_COMPROMISOS_CALIDAD.PENALIZACION_LIM";
    // The FEC_REGUL IS NULL condition means a commitment that already has a regularisation date
    // returns no quality rows. When no period matches, EXCLUIR_PEN_LOTE falls back to 0 instead of
    // NULL.
    sQueryPayCompQuality = replaceLanguage(sQueryPayCompQuality,"LAN_i18N", strLanguageUser);
    psPayCompQuality = conndbcencom.prepareStatement(sQueryPayCompQuality, nBrowseMode,
      ResultSet.CONCUR_READ_ONLY);
    psPayCompQuality.setMaxRows(0);

    // Lists the quantity limits behind the quantity commitments of the commitment id in block 8.
    // Every join here is an inner join, so a limit whose COD_FORMULA has no CENBDT_FOR row is left
    // out. As with quality, nothing is returned once FEC_REGUL is set.
    String sQueryPayCompQuantity =
      "SELECT   " +
      "CENCMB_CONTCANT_LIMITES.COD_PERIODO,   " +
      "CENCMB_CONTCANT_LIMITES.COD_UNIDAD ,   " +
      "CENCMB_CONTCANT_LIMITES.VAL_MAX,   " +
      "CENCMB_CONTCANT_LIMITES.VAL_MIN,   " +
      "CENCMB_CONTCANT_LIMITES.COD_TIPO_PENALIZ,   " +
      "CENBDT_FOR.DES_FOR AS DES_FORMULA,   " +
      "CENCMB_COMPROMISOS_CANTIDAD.PENALIZACION   " +
      "FROM   " +
      "CENCMB_COMPR_PAGO,   " +
      "CENCMB_COMPROMISOS_CANTIDAD ,   " +
      "CENCMB_CONTCANT_LIMITES,   " +
      "CENBDT_FOR   " +
      "WHERE   " +
      "CENCMB_COMPR_PAGO.N_COMPR_PAGO=?   " +
      "AND   " +
      "CENCMB_COMPR_PAGO.FEC_REGUL IS NULL   " +
      "AND   " +
      "CENCMB_COMPROMISOS_CANTIDAD.N_COMPR_PAGO=CENCMB_COMPR_PAGO.N_COMPR_PAGO   " +
      "AND   " +
      "CENCMB_CONTCANT_LIMITES.N_CONTCANT_LIMITES=CENCMB_COMPROMISOS_CANTIDAD.N_CONTCANT_LIMITES   " +
      "AND   " +
      "CENBDT_FOR.COD_FOR=CENCMB_CONTCANT_LIMITES.COD_FORMULA";
    sQueryPayCompQuantity = replaceLanguage(sQueryPayCompQuantity,"LAN_i18N", strLanguageUser);
    psPayCompQuantity = conndbcencom.prepareStatement(sQueryPayCompQuantity, nBrowseMode,
      ResultSet.CONCUR_READ_ONLY);
    psPayCompQuantity.setMaxRows(0);
  }

  /**
   * Replaces every non-overlapping match of aOldPattern, scanning left to right, and copies the
   * rest of the text as it is. For example, ("a LAN_i18N b LAN_i18N", "LAN_i18N", "ES") gives "a
   * ES b ES". A null argument throws a NullPointerException.
   */
  public static String replaceLanguage (final String aInput, final String aOldPattern, final String aNewPattern)  {
    // Without this check the loop would never end: indexOf("", startIdx) always returns startIdx,
    // and startIdx would move forward by the pattern length of 0.
    if ( aOldPattern.equals("") ) {
      // return the original string
      return aInput;
    }

    final StringBuffer result = new StringBuffer();
    // startIdx and idxOld delimit various chunks of aInput; these
    // chunks always end where aOldPattern begins
    int startIdx = 0;
    int idxOld = 0;
    // For "xLAN_i18Ny", the first pass finds the match at 1, appends "x" and the new text, and
    // moves startIdx to 9. The next indexOf returns -1, and the tail "y" is appended after the
    // loop.
    while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {
      // grab a part of aInput which does not include aOldPattern
      result.append( aInput.substring(startIdx, idxOld) );
      // add aNewPattern to take place of aOldPattern
      result.append( aNewPattern );
      // reset the startIdx to just after the current match, to see
      // if there are any further matches
      startIdx = idxOld + aOldPattern.length();
    }
    // the final chunk will go to the end of aInput
    result.append( aInput.substring(startIdx) );
    return result.toString();
  }

  /**
   * Borrows a connection from the pool only when the caller has supplied none and none is held
   * yet. On failure it returns false, and the message is in strError.
   */
  private boolean openConnections()
  {
    boolean bOk = true;
      strError = new String();

    if (!bSetConnection)
    {
      // Obtenemos la conexion a 'dbcencom'
      try
      {
        // The null check lets a second prepare on the same object reuse the connection it already
        // holds instead of borrowing another.
        if (conndbcencom == null)
          conndbcencom = refPool.getConnection("dbcencom",
            "CENCMB_INIT_PAY_COMP_ENT");
      }
      catch (Exception excp)
      {
        // Any exception from the pool is caught here, so prepare is the one that turns it into an
        // SQLException.
        strError += "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
      }
    }

    return bOk;
  }

  /**
   * Gives a pooled connection back and always returns true when the connection was supplied by the
   * caller. It returns false only when the pool raised an exception.
   */
  private boolean closeConnections()
  {
    boolean bOk = true;

    strError = new String();

    if (!bSetConnection)
    {
      try
      {
        if (conndbcencom != null)
          refPool.freeConnection("dbcencom","CENCMB_INIT_PAY_COMP_ENT", conndbcencom);
      }
      catch (Exception excp)
      {
        strError += "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
      }
      // The field is cleared even when the release failed, so the next openConnections borrows a
      // new connection instead of reusing this one.
      conndbcencom = null;
    }
    return bOk;
  }

  /**
   * Binds each argument block and runs its query in index order 0 to 8, collecting a name and
   * ResultSet pair for each. The first bad block or failing query stops the run. Result sets from
   * earlier queries stay open on their statements until closeStatements.
   */
  private boolean executeQuerys() throws GcqsQuerySystemException
  {
    try
    {
      // Results are built in a local vector and copied to vResultSet only at the end. A run that
      // fails part way therefore leaves the previous results in place.
      Vector vResultSetAux = new Vector(9);

      // A block that is not a Vector, or a value that is not a String, raises ClassCastException,
      // which the last catch reports with code -2.
      Vector vArgScb = (Vector)vArguments.get(0);
      if (vArgScb.size() != 1)
        throw new GcqsQuerySystemException(1L,"Invalid number of arguments");

      // Aplicar argumentos a psTableScb
      psTableScb.setString(1, (String)vArgScb.get(0));
      // The same value fills both halves of the NVL language filter.
      psTableScb.setString(2, (String)vArgScb.get(0));

      // Preparar ResultSet para CENCMB_TABLE_SCB_QUERY
      Vector vQueryScb = new Vector(2);
      vQueryScb.add(0, "CENCMB_TABLE_SCB_QUERY");
      vQueryScb.add(1, psTableScb.executeQuery());
      vResultSetAux.add(0, vQueryScb);

      Vector vArgTcb = (Vector)vArguments.get(1);
      if (vArgTcb.size() != 1)
        throw new GcqsQuerySystemException(1L,"Invalid number of arguments");

      // Aplicar argumentos a psTableTcb
      psTableTcb.setString(1, (String)vArgTcb.get(0));
      psTableTcb.setString(2, (String)vArgTcb.get(0));

      // Preparar ResultSet para CENCMB_TABLE_TCB_QUERY
      Vector vQueryTcb = new Vector(2);
      vQueryTcb.add(0, "CENCMB_TABLE_TCB_QUERY");
      vQueryTcb.add(1, psTableTcb.executeQuery());
      vResultSetAux.add(1, vQueryTcb);

      Vector vArgFuel = (Vector)vArguments.get(2);
      if (vArgFuel.size() != 1)
        throw new GcqsQuerySystemException(1L,"Invalid number of arguments");

      // Aplicar argumentos a psAvailableFuel
      psAvailableFuel.setString(1, (String)vArgFuel.get(0));
      psAvailableFuel.setString(2, (String)vArgFuel.get(0));
      psAvailableFuel.setString(3, (String)vArgFuel.get(0));
      psAvailableFuel.setString(4, (String)vArgFuel.get(0));

      // Preparar ResultSet para CENCMB_GET_AVALAIBLE_FUEL_LIST_QUERY
      Vector vQueryFuel = new Vector(2);
      vQueryFuel.add(0, "CENCMB_GET_AVALAIBLE_FUEL_LIST_QUERY");
      vQueryFuel.add(1, psAvailableFuel.executeQuery());
      vResultSetAux.add(2, vQueryFuel);

      Vector vArgContract = (Vector)vArguments.get(3);
      if (vArgContract.size() != 1)
        throw new GcqsQuerySystemException(1L,"Invalid number of arguments");

      // Aplicar argumentos a psContractCse
      psContractCse.setString(1, (String)vArgContract.get(0));
      psContractCse.setString(2, (String)vArgContract.get(0));

      // Preparar ResultSet para CENCMB_GET_CONTRACT_CSE_QUERY
      Vector vQueryContract = new Vector(2);
      vQueryContract.add(0, "CENCMB_GET_CONTRACT_CSE_QUERY");
      vQueryContract.add(1, psContractCse.executeQuery());
      vResultSetAux.add(3, vQueryContract);

      // Numeric values arrive as strings, are parsed as a Double and then truncated to a long:
      // "1234" gives 1234 and "1234.9" gives 1234. Non-numeric text or a null value raises an
      // exception that is reported with code -2.
      Vector vArgConceptData = (Vector)vArguments.get(4);
      if (vArgConceptData.size() != 1)
        throw new GcqsQuerySystemException(1L,"Invalid number of arguments");

      // Aplicar argumentos a psPayConceptData
      psPayConceptData.setLong(1, new Double((String)vArgConceptData.get(0)).longValue());

      // Preparar ResultSet para CENCMB_GET_PAY_CONCEPT_DATA_QUERY
      Vector vQueryConceptData = new Vector(2);
      vQueryConceptData.add(0, "CENCMB_GET_PAY_CONCEPT_DATA_QUERY");
      vQueryConceptData.add(1, psPayConceptData.executeQuery());
      vResultSetAux.add(4, vQueryConceptData);

      Vector vArgComp = (Vector)vArguments.get(5);
      // Block 5 is the only one with two values, the commitment id and the version code, matching
      // the two placeholders of the commitment query. Both are bound as longs.
      if (vArgComp.size() != 2)
        throw new GcqsQuerySystemException(1L,"Invalid number of arguments");

      // Aplicar argumentos a psPayComp
      psPayComp.setLong(1, new Double((String)vArgComp.get(0)).longValue());
      psPayComp.setLong(2, new Double((String)vArgComp.get(1)).longValue());

      // Preparar ResultSet para CENCMB_GET_PAY_COMP_QUERY
      Vector vQueryComp = new Vector(2);
      vQueryComp.add(0, "CENCMB_GET_PAY_COMP_QUERY");
      vQueryComp.add(1, psPayComp.executeQuery());
      vResultSetAux.add(5, vQueryComp);

      Vector vArgCompEnt = (Vector)vArguments.get(6);
      if (vArgCompEnt.size() != 1)
        throw new GcqsQuerySystemException(1L,"Invalid number of arguments");

      // Aplicar argumentos a psPayCompEnt
      psPayCompEnt.setLong(1, new Double((String)vArgCompEnt.get(0)).longValue());

      // Preparar ResultSet para CENCMB_GET_PAY_COMP_ENT_QUERY
      Vector vQueryCompEnt = new Vector(2);
      vQueryCompEnt.add(0, "CENCMB_GET_PAY_COMP_ENT_QUERY");
      vQueryCompEnt.add(1, psPayCompEnt.executeQuery());
      vResultSetAux.add(6, vQueryCompEnt);

      Vector vArgCompQuality = (Vector)vArguments.get(7);
      if (vArgCompQuality.size() != 1)
        throw new GcqsQuerySystemException(1L,"Invalid number of arguments");

      // Aplicar argumentos a psPayCompQuality
      psPayCompQuality.setLong(1, new Double((String)vArgCompQuality.get(0)).longValue());

      // Preparar ResultSet para CENCMB_GET_PAY_COMP_QUALITY_QUERY
      Vector vQueryCompQuality = new Vector(2);
      vQueryCompQuality.add(0, "CENCMB_GET_PAY_COMP_QUALITY_QUERY");
      vQueryCompQuality.add(1, psPayCompQuality.executeQuery());
      vResultSetAux.add(7, vQueryCompQuality);

      Vector vArgCompQuantity = (Vector)vArguments.get(8);
      if (vArgCompQuantity.size() != 1)
        throw new GcqsQuerySystemException(1L,"Invalid number of arguments");

      // Aplicar argumentos a psPayCompQuantity
      psPayCompQuantity.setLong(1, new Double((String)vArgCompQuantity.get(0)).longValue());

      // Preparar ResultSet para CENCMB_GET_PAY_COMP_QUANTITY_QUERY
      Vector vQueryCompQuantity = new Vector(2);
      vQueryCompQuantity.add(0, "CENCMB_GET_PAY_COMP_QUANTITY_QUERY");
      vQueryCompQuantity.add(1, psPayCompQuantity.executeQuery());
      vResultSetAux.add(8, vQueryCompQuantity);

      // Assigned only after all nine queries have run, so getResultSet never sees a partly filled
      // batch from this run.
      vResultSet = vResultSetAux;
      return true;
    }
    catch ( SQLException sqlex)
    {
      // SQL errors from binding or running a query are reported with code -1 and the driver's
      // text.
      throw new GcqsQuerySystemException(-1L,sqlex.toString());
    }
    catch (GcqsQuerySystemException ex)
    {
      // Rethrown as it is, so the argument count errors keep code 1 and are not wrapped again by
      // the generic catch below.
      throw ex;
    }
    catch (Exception ex)
    {
      // Any other failure, such as a bad cast or a number parse error, is reported with code -2.
      throw new GcqsQuerySystemException(-2L,ex.toString());
    }
  }
}
