/*
 * Gathers one CENCMB_PETICIONES_COMB request and the data around it by running seven fixed
 * read-only SQL queries against the dbcencom connection: request header, quality and quantity
 * period detail, solicitation settings, the two kinds of adjustment rows, and the central and
 * group elements of a supply-unit grouping. A caller either hands in its own Connection through
 * setConnection or lets the class borrow one from the shared Pool. It then calls init and an
 * execute overload, and reads results by query name through getResultSet or all at once through
 * getResults. Every execute path closes the previous statements and releases a pooled connection,
 * prepares all seven statements again, binds the matching argument block to each, and stores each
 * query name with its open ResultSet. Closing a statement closes its ResultSet under JDBC, so
 * results must be read before the next execute or closeStatements call.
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
 * Statements, connection and last results live in instance fields across calls, and no method is
 * synchronized.
 */
public class CENCMB_MET_GAS_BUS_GET_REQ_DETAIL_OF_ADJUST implements IExecutorMethod {

  /**
   * Error text built by closeStatements, openConnections and closeConnections; each resets it on
   * entry, and it becomes the message of the SQLException they lead to.
   */
  private String strError = null;
  private String strMethodName = null;
  /**
   * Seven argument blocks, one Vector of numeric Strings per query in query order: blocks 0 to 2
   * hold two values, block 3 holds three, blocks 4 to 6 hold one.
   */
  private Vector vArguments = null;
  /**
   * Seven [name, ResultSet] pairs from the last successful execute; the result sets stay open
   * until their statements are closed.
   */
  private Vector vResultSet = null;
  /**
   * True once a caller supplies a connection; from then on openConnections and closeConnections
   * skip the pool so the caller keeps ownership. Nothing in this class sets it back to false.
   */
  private boolean bSetConnection = false;
  /**
   * ps0 to ps6 line up with result indexes 0 to 6 and argument blocks 0 to 6; closeStatements
   * closes and nulls each one.
   */
  private PreparedStatement ps0 = null;
  private PreparedStatement ps1 = null;
  private PreparedStatement ps2 = null;
  private PreparedStatement ps3 = null;
  private PreparedStatement ps4 = null;
  private PreparedStatement ps5 = null;
  private PreparedStatement ps6 = null;
  /**
   * Shared pool singleton; connections are borrowed and returned under the pool name dbcencom,
   * with this class name as the second argument.
   */
  private Pool refPool = Pool.getInstance();
  /**
   * Holds either a pooled connection (bSetConnection false) or the caller's; null while no pooled
   * connection is held.
   */
  private Connection conndbcencom = null;
  
  /**
   * Only the method name and argument blocks are stored. No connection is opened and no statement
   * is prepared until an execute overload runs, and the user, profile and locale values are not
   * kept.
   */
  public void init
  (
    String strMethod,
    Vector vArgumentValues,
    long lUserId,
    String strUserName,
    long lProfileId,
    String strLanguage,
    String strCountry
  )
  {
    strMethodName = strMethod;
    vArguments = vArgumentValues;
  }
  
  public void setConnection
  (
    Connection conn
  )
  {
    // A null connection is ignored and the pool path stays in use.
    if (conn!=null)
    {
      // Runs while bSetConnection is still false, so a connection borrowed from the pool is
      // returned before the reference is overwritten.
      closeConnections();
      conndbcencom = conn;
      // From here on, openConnections and closeConnections leave conndbcencom alone, so closing it
      // stays with the caller.
      bSetConnection = true;
    }
  }
  
  /**
   * One entry per query, indexes 0 to 6 in getResultSet order; every entry is 0, the same value
   * passed to setMaxRows for each statement in prepare.
   */
  public Vector getMaxNumberOfRecords()
  {
    Vector vMaxNumberOfRecords = new Vector(7);    
    
    vMaxNumberOfRecords.add(0,new Integer(0));
    vMaxNumberOfRecords.add(1,new Integer(0));
    vMaxNumberOfRecords.add(2,new Integer(0));
    vMaxNumberOfRecords.add(3,new Integer(0));
    vMaxNumberOfRecords.add(4,new Integer(0));
    vMaxNumberOfRecords.add(5,new Integer(0));
    vMaxNumberOfRecords.add(6,new Integer(0));
    
    return vMaxNumberOfRecords;
  }
  
  public ResultSet getResultSet
  (
    String strQueryName
  )
  throws NameNotFoundException
  {
    // Names map to fixed indexes 0 to 6 of vResultSet, and element 1 of each pair is the
    // ResultSet. The match is exact and case-sensitive, and a successful execute must have filled
    // vResultSet first.
    if (strQueryName.equals("CENCMB_GET_REQUEST_DATA_QUERY"))
    {
      return (ResultSet)((Vector)vResultSet.get(0)).get(1);
    }
    
    if (strQueryName.equals("CENCMB_GET_REQ_QUALITY_DETAIL_QUERY"))
    {
      return (ResultSet)((Vector)vResultSet.get(1)).get(1);
    }
    
    if (strQueryName.equals("CENCMB_GET_REQ_QUANTITY_DETAIL_QUERY"))
    {
      return (ResultSet)((Vector)vResultSet.get(2)).get(1);
    }
    
    if (strQueryName.equals("CENCMB_QRY_GAS_GET_REQ_SOLIC"))
    {
      return (ResultSet)((Vector)vResultSet.get(3)).get(1);
    }
    
    if (strQueryName.equals("CENCMB_GET_AJUST_LIMIT_QUALITY_QUERY"))
    {
      return (ResultSet)((Vector)vResultSet.get(4)).get(1);
    }
    
    if (strQueryName.equals("CENCMB_GET_AJUST_LIMIT_QUANTITY_QUERY"))
    {
      return (ResultSet)((Vector)vResultSet.get(5)).get(1);
    }
    
    if (strQueryName.equals("CENCMB_QRY_GAS_GET_CENTRALS_AND_GROUPS_BY_GROUP"))
    {
      return (ResultSet)((Vector)vResultSet.get(6)).get(1);
    }
    
    // Any name not listed above, including one that differs only in letter case, raises
    // NameNotFoundException.
    throw new NameNotFoundException(13, strQueryName);
  }
  
  public boolean execute()
  throws GcqsQuerySystemException
  {
    // Forward-only is the default result-set type passed to prepareStatement for all seven
    // statements.
    return execute(ResultSet.TYPE_FORWARD_ONLY);
  }
  
  public boolean execute
  (
    int nBrowseMode
  )
  throws GcqsQuerySystemException
  {
    try
    {
      // This releases the statements and, on the pool path, the connection from a previous run;
      // their ResultSets close with them, so earlier results can no longer be read.
      closeStatements();
      // prepare checks that there are seven argument blocks and reopens a pooled connection before
      // preparing.
      prepare(nBrowseMode);
      return executeQuerys();
    }
    catch (GcqsQuerySystemException ex)
    {
      // Argument-count errors pass through unchanged, keeping their own codes.
      throw ex;
    }
    catch (SQLException ex)
    {
      // Statement or connection failures from closeStatements or prepare are wrapped with code -1
      // and the driver's text.
      throw new GcqsQuerySystemException((long)-1,ex.toString());
    }
  }
  
  public boolean execute
  (
    String strMethod,
    Vector vArgumentsParam
  )
  throws GcqsQuerySystemException
  {
    return execute(strMethod,vArgumentsParam,ResultSet.TYPE_FORWARD_ONLY);
  }
  
  /**
   * Like the browse-mode overload, this one closes the current statements and connection before
   * preparing again. It first adopts the given method name and argument blocks.
   */
  public boolean execute
  (
    String strMethod,
    Vector vArgumentsParam,
    int nBrowseMode
  )
  throws GcqsQuerySystemException
  {
    try
    {
      // Closing runs before the new name and arguments are adopted, so if it throws, the stored
      // values are left unchanged.
      closeStatements();
      strMethodName = strMethod;
      // The new block Vector must still hold seven blocks; prepare rejects any other count.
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
      throw new GcqsQuerySystemException((long)-1,ex.toString());
    }
  }
  
  //------------------------------------------------------------------------------------
  //  Name:getResults 
  //
  //  Description: Return results
  //
  //  Args: None
  //
  //  Returns: vResultSet:
  //
  //           /---------\/--------\
  //           |CENCMB_GET_REQUEST_DATA_QUERY
  //           |     |
  //           |     |/--------\/--------\
  //           |     |  N_CONTRATO
  //           |     |N_PETIC_CONTRATO
  //           |     | COD_PETICION
  //           |     |  COD_ESTADO  
  //           |     |  FEC_ALTA
  //           |     | FEC_INICIO
  //           |     | FEC_FIN  
  //           |     | FEC_CAMBIO_ESTADO  
  //           |     | FEC_LIMITE_ENVIO
  //           |     | N_UNIDAD_SUMIN  
  //           |     | CANTIDAD_TOTAL 
  //           |     | COD_UNIDAD
  //           |     | COD_TERM_EN
  //           |     | COD_PER_RENOV 
  //           |     | FEC_DESDE_RENOV 
  //           |     | FEC_HASTA_RENOV 
  //           |     | NUM_PER_ANT_GEN
  //           |     |COD_TIPO_PER_ANT_GEN
  //           |     |RENOVACION
  //           |     |NUM_PER_RENOV
  //           |     | COD_PETICION_ORIGEN
  //           |     |OPTIMIST_LOCK
  //           |     |N_PETICIONES_COMB_INFO,
  //           |     | ID_DOCUM,
  //           |     | N_SHIPMENT,
  //           |     | PRICE_UNIT,
  //           |     | COIN_PRICE_UNIT
  //           |     \--------/\--------/     
  //           \---------/\---------/ 
  //------------------------------------------------------------------------------------   
  public Vector getResults()
  {
    // Element i (0 to 6) is a two-element Vector with the query name at 0 and its open ResultSet
    // at 1, in getResultSet order; the layout above lists only the columns of element 0.
    return vResultSet;
  }
  
  /**
   * Closes ps0 to ps6 in turn, collecting failures instead of stopping, so every statement is
   * attempted and nulled, and then releases a pooled connection.
   */
  public void closeStatements()
  throws SQLException
  {
    // Reset so that messages from an earlier call do not carry over.
    strError = new String();
    boolean bError = false;
    
    try
    {
      if (ps0!=null)
      {
        ps0.close();
      }
    }
    catch (SQLException sqlex)
    {
      strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    }
    
    // Nulled even when close failed, so a later call does not try that statement again.
    ps0 = null;
    
    try
    {
      if (ps1!=null)
      {
        ps1.close();
      }
    }
    catch (SQLException sqlex)
    {
      strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    }
    
    ps1 = null;
    
    try
    {
      if (ps2!=null)
      {
        ps2.close();
      }
    }
    catch (SQLException sqlex)
    {
      strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    }
    
    ps2 = null;
    
    try
    {
      if (ps3!=null)
      {
        ps3.close();
      }
    }
    catch (SQLException sqlex)
    {
      strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    }
    
    ps3 = null;
    
    try
    {
      if (ps4!=null)
      {
        ps4.close();
      }
    }
    catch (SQLException sqlex)
    {
      strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    }
    
    ps4 = null;
    
    try
    {
      if (ps5!=null)
      {
        ps5.close();
      }
    }
    catch (SQLException sqlex)
    {
      strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    }
    
    ps5 = null;
    
    try
    {
      if (ps6!=null)
      {
        ps6.close();
      }
    }
    catch (SQLException sqlex)
    {
      strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    }
    
    ps6 = null;
    
    // One SQLException is thrown at the end if a statement close failed or the pool release
    // reported failure.
    if (bError||(!closeConnections()))
    {
      throw new SQLException(strError);
    }
  }
  
  /**
   * Checks the block count, obtains the connection, then prepares all seven statements with the
   * given result-set type and read-only concurrency; binding and running happen later in
   * executeQuerys.
   */
  private void prepare
  (
    int nBrowseMode
  )
  throws SQLException, GcqsQuerySystemException
  {
    // Exactly seven blocks are required, one per statement; a Vector of six blocks, for example,
    // fails here before any connection is taken.
    if (vArguments.size()!=7)
    {
      throw new GcqsQuerySystemException(6,"Arguments blocks and number queries do not match");
    }
    
    // openConnections can only fail on the pool path; a caller-supplied connection is used as it
    // is.
    if (!openConnections())
    {
      throw new SQLException(strError);
    }
    
    // Request header. The first UNION branch reads the current row by N_PETICIONES_COMB (parameter
    // 1). The second takes state, quantity, unit and origin from the CENCMB_PETIC_COMB_VERSION row
    // named by N_PETIC_COMB_VERSION (parameter 2). Both branches use a (+) outer join to
    // CENCMB_PETICIONES_COMB_INFO, so a missing INFO row still yields a header.
    ps0 = conndbcencom.prepareStatement
    (
      "SELECT CENCMB_PETICIONES_COMB.N_CONTRATO AS N_CONTRATO ,   CENCMB_PETICIONES_COMB.N_PETIC_CONTRATO AS N_PETIC_CONTRATO ,   CENCMB_PETICIONES_COMB.COD_PETICION AS COD_PETICION ,   CENCMB_PETICIONES_COMB.COD_ESTADO AS COD_ESTADO ,   CENCMB_PETICIONES_COMB.FEC_ALTA AS FEC_ALTA ,   CENCMB_PETICIONES_COMB.FEC_INICIO AS FEC_INICIO ,   CENCMB_PETICIONES_COMB.FEC_FIN AS FEC_FIN ,   CENCMB_PETICIONES_COMB.FEC_CAMBIO_ESTADO AS FEC_CAMBIO_ESTADO ,   CENCMB_PETICIONES_COMB.FEC_LIMITE_ENVIO AS FEC_LIMITE_ENVIO ,   CENCMB_PETICIONES_COMB.N_UNIDAD_SUMIN AS N_UNIDAD_SUMIN ,   CENCMB_PETICIONES_COMB.CANTIDAD_TOTAL AS CANTIDAD_TOTAL ,   CENCMB_PETICIONES_COMB.COD_UNIDAD AS COD_UNIDAD ,   CENCMB_PETICIONES_COMB.COD_TERM_EN ,   CENCMB_PETICIONES_COMB.COD_PER_RENOV AS COD_PER_RENOV ,   CENCMB_PETICIONES_COMB.FEC_DESDE_RENOV AS FEC_DESDE_RENOV ,   CENCMB_PETICIONES_COMB.FEC_HASTA_RENOV AS FEC_HASTA_RENOV ,   CENCMB_PETICIONES_COMB.NUM_PER_ANT_GEN AS NUM_PER_ANT_GEN ,   CENCMB_PETICIONES_COMB.COD_TIPO_PER_ANT_GEN AS COD_TIPO_PER_ANT_GEN ,   CENCMB_PETICIONES_COMB.RENOVACION AS RENOVACION ,   CENCMB_PETICIONES_COMB.NUM_PER_RENOV AS NUM_PER_RENOV ,   CENCMB_PETICIONES_COMB.COD_PETICION_ORIGEN AS COD_PETICION_ORIGEN ,   CENCMB_PETICIONES_COMB.OPTIMIST_LOCK AS OPTIMIST_LOCK ,   CENCMB_PETICIONES_COMB_INFO.N_PETICIONES_COMB_INFO,   CENCMB_PETICIONES_COMB.ID_DOCUM,   CENCMB_PETICIONES_COMB.N_SHIPMENT,   CENCMB_PETICIONES_COMB.PRICE_UNIT,   CENCMB_PETICIONES_COMB.COIN_PRICE_UNIT   FROM   CENCMB_PETICIONES_COMB ,   CENCMB_PETICIONES_COMB_INFO   WHERE   CENCMB_PETICIONES_COMB.N_PETICIONES_COMB = ?   AND   CENCMB_PETICIONES_COMB_INFO.N_PETICIONES_COMB ( + ) = CENCMB_PETICIONES_COMB.N_PETICIONES_COMB   UNION ALL   SELECT CENCMB_PETICIONES_COMB.N_CONTRATO AS N_CONTRATO ,   CENCMB_PETICIONES_COMB.N_PETIC_CONTRATO AS N_PETIC_CONTRATO ,   CENCMB_PETICIONES_COMB.COD_PETICION AS COD_PETICION ,   CENCMB_PETIC_COMB_VERSION.COD_ESTADO AS COD_ESTADO ,   CENCMB_PETICIONES_COMB.FEC_ALTA AS FEC_ALTA ,   CENCMB_PETICIONES_COMB.FEC_INICIO AS FEC_INICIO ,   CENCMB_PETICIONES_COMB.FEC_FIN AS FEC_FIN ,   CENCMB_PETIC_COMB_VERSION.FEC_CAMBIO_ESTADO AS FEC_CAMBIO_ESTADO ,   CENCMB_PETICIONES_COMB.FEC_LIMITE_ENVIO AS FEC_LIMITE_ENVIO ,   CENCMB_PETICIONES_COMB.N_UNIDAD_SUMIN AS N_UNIDAD_SUMIN ,   CENCMB_PETIC_COMB_VERSION.CANTIDAD_TOTAL AS CANTIDAD_TOTAL ,   CENCMB_PETIC_COMB_VERSION.COD_UNIDAD AS COD_UNIDAD ,   CENCMB_PETIC_COMB_VERSION.COD_TERM_EN ,   CENCMB_PETICIONES_COMB.COD_PER_RENOV AS COD_PER_RENOV ,   CENCMB_PETICIONES_COMB.FEC_DESDE_RENOV AS FEC_DESDE_RENOV ,   CENCMB_PETICIONES_COMB.FEC_HASTA_RENOV AS FEC_HASTA_RENOV ,   CENCMB_PETICIONES_COMB.NUM_PER_ANT_GEN AS NUM_PER_ANT_GEN ,   CENCMB_PETICIONES_COMB.COD_TIPO_PER_ANT_GEN AS COD_TIPO_PER_ANT_GEN ,   CENCMB_PETICIONES_COMB.RENOVACION AS RENOVACION ,   CENCMB_PETICIONES_COMB.NUM_PER_RENOV AS NUM_PER_RENOV ,   CENCMB_PETIC_COMB_VERSION.COD_PETICION_ORIGEN AS COD_PETICION_ORIGEN ,   CENCMB_PETICIONES_COMB.OPTIMIST_LOCK AS OPTIMIST_LOCK ,   CENCMB_PETICIONES_COMB_INFO.N_PETICIONES_COMB_INFO,   CENCMB_PETICIONES_COMB.ID_DOCUM,   CENCMB_PETICIONES_COMB.N_SHIPMENT,   CENCMB_PETICIONES_COMB.PRICE_UNIT,   CENCMB_PETICIONES_COMB.COIN_PRICE_UNIT   FROM   CENCMB_PETICIONES_COMB,   CENCMB_PETICIONES_COMB_INFO,   CENCMB_PETIC_COMB_VERSION   WHERE   CENCMB_PETIC_COMB_VERSION.N_PETIC_COMB_VERSION = ?   AND CENCMB_PETIC_COMB_VERSION.N_PETICIONES_COMB = CENCMB_PETICIONES_COMB.N_PETICIONES_COMB   AND CENCMB_PETICIONES_COMB_INFO.N_PETICIONES_COMB ( + ) = CENCMB_PETICIONES_COMB.N_PETICIONES_COMB",
      nBrowseMode,
      ResultSet.CONCUR_READ_ONLY
    );
    
    // Under JDBC, 0 means no limit on returned rows; the same call follows each statement.
    ps0.setMaxRows(0);
    
    // Quality detail: unversioned period rows of the request (parameter 1) plus the period rows of
    // the given version (parameter 2), each joined to its CENCMB_PETIC_COMB_CALIDAD values.
    ps1 = conndbcencom.prepareStatement
    (
      "SELECT CENCMB_PETIC_COMB_PER.FEC_ENTREGA AS FEC_ENTREGA ,   CENCMB_PETIC_COMB_PER.HORA_ENTREGA AS HORA_ENTREGA ,   CENCMB_PETIC_COMB_PER.FEC_INI_INTERVAL AS FEC_INI_INTERVAL ,   CENCMB_PETIC_COMB_PER.FEC_FIN_INTERVAL AS FEC_FIN_INTERVAL ,   CENCMB_PETIC_COMB_CALIDAD.N_PETIC_COMB_CALIDAD AS N_PETIC_COMB_CALIDAD ,   CENCMB_PETIC_COMB_CALIDAD.COD_PARAMETRO AS COD_PARAMETRO ,   CENCMB_PETIC_COMB_CALIDAD.VALOR AS VALOR ,   CENCMB_PETIC_COMB_CALIDAD.COD_UNIDAD AS COD_UNIDAD   FROM CENCMB_PETIC_COMB_CALIDAD , CENCMB_PETIC_COMB_PER   WHERE CENCMB_PETIC_COMB_PER.N_PETICIONES_COMB = ?   AND CENCMB_PETIC_COMB_PER.N_PETIC_COMB_VERSION IS NULL   AND CENCMB_PETIC_COMB_CALIDAD.N_PETIC_COMB_PER = CENCMB_PETIC_COMB_PER.N_PETIC_COMB_PER   UNION ALL   SELECT   CENCMB_PETIC_COMB_PER.FEC_ENTREGA AS FEC_ENTREGA ,   CENCMB_PETIC_COMB_PER.HORA_ENTREGA AS HORA_ENTREGA ,   CENCMB_PETIC_COMB_PER.FEC_INI_INTERVAL AS FEC_INI_INTERVAL ,   CENCMB_PETIC_COMB_PER.FEC_FIN_INTERVAL AS FEC_FIN_INTERVAL ,   CENCMB_PETIC_COMB_CALIDAD.N_PETIC_COMB_CALIDAD AS N_PETIC_COMB_CALIDAD ,   CENCMB_PETIC_COMB_CALIDAD.COD_PARAMETRO AS COD_PARAMETRO ,   CENCMB_PETIC_COMB_CALIDAD.VALOR AS VALOR ,   CENCMB_PETIC_COMB_CALIDAD.COD_UNIDAD AS COD_UNIDAD   FROM CENCMB_PETIC_COMB_CALIDAD , CENCMB_PETIC_COMB_PER   WHERE CENCMB_PETIC_COMB_PER.N_PETIC_COMB_VERSION = ?   AND CENCMB_PETIC_COMB_CALIDAD.N_PETIC_COMB_PER = CENCMB_PETIC_COMB_PER.N_PETIC_COMB_PER",
      nBrowseMode,
      ResultSet.CONCUR_READ_ONLY
    );
    
    ps1.setMaxRows(0);
    
    // Quantity detail: the same request-or-version split joined to CENCMB_PETIC_COMB_PER, with the
    // version branch taking CANTIDAD_TOTAL and COD_UNIDAD from the version row; the whole union is
    // ordered by FEC_ENTREGA, then HORA_ENTREGA.
    ps2 = conndbcencom.prepareStatement
    (
      "(   SELECT CENCMB_PETICIONES_COMB.CANTIDAD_TOTAL AS CANTIDAD_TOTAL ,   CENCMB_PETICIONES_COMB.COD_UNIDAD AS COD_UNIDAD ,   CENCMB_PETICIONES_COMB.COD_PETICION_ORIGEN AS COD_PETICION_ORIGEN ,   CENCMB_PETICIONES_COMB.RENOVACION AS RENOVACION ,   CENCMB_PETICIONES_COMB.OPTIMIST_LOCK AS OPTIMIST_LOCK ,   CENCMB_PETIC_COMB_PER.N_PETIC_COMB_PER AS N_PETIC_COMB_PER ,   CENCMB_PETIC_COMB_PER.FEC_INI_INTERVAL AS FEC_INI_INTERVAL ,   CENCMB_PETIC_COMB_PER.FEC_FIN_INTERVAL AS FEC_FIN_INTERVAL ,   CENCMB_PETIC_COMB_PER.FEC_ENTREGA AS FEC_ENTREGA ,   CENCMB_PETIC_COMB_PER.HORA_ENTREGA AS HORA_ENTREGA ,   CENCMB_PETIC_COMB_PER.CANTIDAD AS CANTIDAD ,   CENCMB_PETIC_COMB_PER.NUM_PERIODOS AS NUM_PERIODOS ,   CENCMB_PETIC_COMB_PER.COD_VERSION AS COD_VERSION   FROM CENCMB_PETICIONES_COMB , CENCMB_PETIC_COMB_PER   WHERE CENCMB_PETICIONES_COMB.N_PETICIONES_COMB = ?   AND CENCMB_PETIC_COMB_PER.N_PETICIONES_COMB = CENCMB_PETICIONES_COMB.N_PETICIONES_COMB   AND CENCMB_PETIC_COMB_PER.N_PETIC_COMB_VERSION IS NULL   UNION ALL   SELECT   CENCMB_PETIC_COMB_VERSION.CANTIDAD_TOTAL AS CANTIDAD_TOTAL ,   CENCMB_PETIC_COMB_VERSION.COD_UNIDAD AS COD_UNIDAD ,   CENCMB_PETICIONES_COMB.COD_PETICION_ORIGEN AS COD_PETICION_ORIGEN ,   CENCMB_PETICIONES_COMB.RENOVACION AS RENOVACION ,   CENCMB_PETICIONES_COMB.OPTIMIST_LOCK AS OPTIMIST_LOCK ,   CENCMB_PETIC_COMB_PER.N_PETIC_COMB_PER AS N_PETIC_COMB_PER ,   CENCMB_PETIC_COMB_PER.FEC_INI_INTERVAL AS FEC_INI_INTERVAL ,   CENCMB_PETIC_COMB_PER.FEC_FIN_INTERVAL AS FEC_FIN_INTERVAL ,   CENCMB_PETIC_COMB_PER.FEC_ENTREGA AS FEC_ENTREGA ,   CENCMB_PETIC_COMB_PER.HORA_ENTREGA AS HORA_ENTREGA ,   CENCMB_PETIC_COMB_PER.CANTIDAD AS CANTIDAD ,   CENCMB_PETIC_COMB_PER.NUM_PERIODOS AS NUM_PERIODOS ,   CENCMB_PETIC_COMB_PER.COD_VERSION AS COD_VERSION   FROM CENCMB_PETICIONES_COMB , CENCMB_PETIC_COMB_PER, CENCMB_PETIC_COMB_VERSION   WHERE   CENCMB_PETIC_COMB_VERSION.N_PETIC_COMB_VERSION = ?   AND CENCMB_PETIC_COMB_VERSION.N_PETICIONES_COMB = CENCMB_PETICIONES_COMB.N_PETICIONES_COMB   AND CENCMB_PETIC_COMB_VERSION.N_PETIC_COMB_VERSION = CENCMB_PETIC_COMB_PER.N_PETIC_COMB_VERSION   )   ORDER BY FEC_ENTREGA , HORA_ENTREGA",
      nBrowseMode,
      ResultSet.CONCUR_READ_ONLY
    );
    
    ps2.setMaxRows(0);
    
    // Solicitation settings. Parameter 1 is matched against CENBDE_EMPRESA.COD_EMPRESA to start a
    // CONNECT BY walk up CENBDE_ELEMENTOS parents, and parameter 2 is the solicitation id.
    // Parameters 3 to 5 carry one value: -1 disables the COD_CENTRAL_AGR filter, and any other
    // value keeps rows whose COD_CENTRAL_AGR equals it or is null. NIVEL_AGREGACION 1 matches on
    // fuel type, and 2 on subtype.
    ps3 = conndbcencom.prepareStatement
    (
      "SELECT CENCMB_CONT_SOLICITUDES.N_CONTRATOS_COMB AS N_CONTRATOS_COMB,   CENCMB_CONT_SOLICITUDES.COD_SOLICITUD AS COD_SOLICITUD, CENCMB_CONT_SOLICITUDES.TIPO_SOLICITUD AS TIPO_SOLICITUD,   CENCMB_CONT_SOLICITUDES.COD_PERIODICIDAD_ENVIO AS COD_PERIODICIDAD_ENVIO, CENCMB_CONT_SOLICITUDES.NUM_PER_INCLUIDOS AS NUM_PER_INCLUIDOS,   CENCMB_CONT_SOLICITUDES.COD_TIPO_PER_INC AS COD_TIPO_PER_INC, CENCMB_CONT_SOLICITUDES.COD_TIPO_PER_DETALL AS COD_TIPO_PER_DETALL,   CENCMB_CONT_SOLICITUDES.NUM_PER_ANTICIPO AS NUM_PER_ANTICIPO, CENCMB_CONT_SOLICITUDES.COD_TIPO_PER_ANTICIPO AS COD_TIPO_PER_ANTICIPO,   CENCMB_UNIDAD_SUMIN_AGRUP.N_UNIDAD_SUMIN_AGRUP,   CENCMB_DATOS_NIVEL_AGR.COD_TIPO_ELEM_ALMAC,   CENCMB_DATOS_NIVEL_AGR.COD_UNIDAD_ENT,   CENCMB_DATOS_NIVEL_AGR.COD_MAGNITUD_ENT,   CENCMB_DATOS_NIVEL_AGR.COD_TERM_EN_ENT,    CENCMB_DATOS_NIVEL_AGR.COD_CENTRAL_AGR   FROM   CENCMB_CONT_SOLICITUDES,   CENCMB_UNIDAD_SUMIN_AGRUP,   (SELECT DISTINCT N_SUBTIPO_COMBUSTIBLE, N_TIPO_COMBUSTIBLE FROM CENBDT_V_SUBTIPO_COMBUSTIBLE) CENBDT_V_SUBTIPO_COMBUSTIBLE,   (SELECT DISTINCT N_COMBUSTIBLE, N_SUBTIPO_COMBUSTIBLE FROM CENBDT_V_COMBUSTIBLES) CENBDT_V_COMBUSTIBLES,   CENCMB_DATOS_NIVEL_AGR,   (SELECT DISTINCT N_TIPO_COMBUSTIBLE, NIVEL_AGREGACION FROM CENBDT_V_TIPO_COMBUSTIBLE) CENBDT_V_TIPO_COMBUSTIBLE,   (   SELECT    ID_SECUENCIAL_ELEMENTOS   FROM   \t(SELECT COD_FUNCIONAL,COD_FUNCIONAL_PADRE,ID_SECUENCIAL_ELEMENTOS   \t FROM CENBDE_ELEMENTOS ELEM_DOWN) ELEMENTOS_VIRTU   \tSTART WITH ID_SECUENCIAL_ELEMENTOS IN (SELECT ID_SECUENCIAL_ELEMENTOS   \tFROM CENBDE_EMPRESA WHERE COD_EMPRESA=? )   \tCONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL   ) ELEMENTOS   WHERE   CENCMB_DATOS_NIVEL_AGR.ID_SECUENCIAL_ELEMENTOS = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS AND   CENCMB_CONT_SOLICITUDES.N_CONT_SOLICITUDES = ?   AND (CENCMB_UNIDAD_SUMIN_AGRUP.N_UNIDAD_SUMIN_AGRUP = CENCMB_CONT_SOLICITUDES.N_UNIDAD_SUMIN_AGRUP)   AND CENBDT_V_COMBUSTIBLES.N_COMBUSTIBLE = CENCMB_UNIDAD_SUMIN_AGRUP.N_COMBUSTIBLE   AND CENBDT_V_SUBTIPO_COMBUSTIBLE.N_SUBTIPO_COMBUSTIBLE = CENBDT_V_COMBUSTIBLES.N_SUBTIPO_COMBUSTIBLE   AND CENBDT_V_SUBTIPO_COMBUSTIBLE.N_TIPO_COMBUSTIBLE = CENBDT_V_TIPO_COMBUSTIBLE.N_TIPO_COMBUSTIBLE   AND ( (CENBDT_V_TIPO_COMBUSTIBLE.NIVEL_AGREGACION= 1    AND CENCMB_DATOS_NIVEL_AGR.COD_TIPO_COMBUSTIBLE = CENBDT_V_SUBTIPO_COMBUSTIBLE.N_TIPO_COMBUSTIBLE)    OR (CENBDT_V_TIPO_COMBUSTIBLE.NIVEL_AGREGACION = 2    AND CENCMB_DATOS_NIVEL_AGR.COD_SUBTIPO_COMBUSTIBLE= CENBDT_V_SUBTIPO_COMBUSTIBLE.N_SUBTIPO_COMBUSTIBLE))    AND ((NOT (? = -1) AND (CENCMB_DATOS_NIVEL_AGR.COD_CENTRAL_AGR = ? OR CENCMB_DATOS_NIVEL_AGR.COD_CENTRAL_AGR IS NULL))    OR (? =-1))",
      nBrowseMode,
      ResultSet.CONCUR_READ_ONLY
    );
    
    ps3.setMaxRows(0);
    
    // Adjustment rows of the solicitation (parameter 1) that carry a COD_PARAMETRO.
    ps4 = conndbcencom.prepareStatement
    (
      "SELECT CENCMB_CONT_SOLIC_AJUSTES.COD_PARAMETRO AS COD_PARAMETRO,    CENCMB_CONT_SOLIC_AJUSTES.NUM_PERIODOS AS NUM_PERIODOS,    CENCMB_CONT_SOLIC_AJUSTES.PORCENTAJE AS PORCENTAJE,    CENCMB_CONT_SOLIC_AJUSTES.COD_PERIODO AS COD_PERIODO    FROM CENCMB_CONT_SOLIC_AJUSTES, CENCMB_CONT_SOLICITUDES    WHERE CENCMB_CONT_SOLIC_AJUSTES.N_CONT_SOLICITUDES = CENCMB_CONT_SOLICITUDES.N_CONT_SOLICITUDES    AND CENCMB_CONT_SOLICITUDES.N_CONT_SOLICITUDES = ?     AND CENCMB_CONT_SOLIC_AJUSTES.COD_PARAMETRO IS NOT NULL",
      nBrowseMode,
      ResultSet.CONCUR_READ_ONLY
    );
    
    ps4.setMaxRows(0);
    
    // Same solicitation filter as ps4, but keeps rows that carry a COD_AJUSTE; a row with both
    // columns set appears in both results.
    ps5 = conndbcencom.prepareStatement
    (
      "SELECT CENCMB_CONT_SOLIC_AJUSTES.COD_AJUSTE AS COD_AJUSTE,       CENCMB_CONT_SOLIC_AJUSTES.NUM_PERIODOS AS NUM_PERIODOS,       CENCMB_CONT_SOLIC_AJUSTES.PORCENTAJE AS PORCENTAJE,       CENCMB_CONT_SOLIC_AJUSTES.COD_PERIODO AS COD_PERIODO       FROM CENCMB_CONT_SOLIC_AJUSTES, CENCMB_CONT_SOLICITUDES       WHERE CENCMB_CONT_SOLIC_AJUSTES.N_CONT_SOLICITUDES = CENCMB_CONT_SOLICITUDES.N_CONT_SOLICITUDES       AND CENCMB_CONT_SOLICITUDES.N_CONT_SOLICITUDES = ?        AND CENCMB_CONT_SOLIC_AJUSTES.COD_AJUSTE IS NOT NULL",
      nBrowseMode,
      ResultSet.CONCUR_READ_ONLY
    );
    
    ps5.setMaxRows(0);
    
    // Central and group elements for one N_UNIDAD_SUMIN_AGRUP, which both UNION branches need,
    // hence two parameters. Element types and the group code are looked up in CENBDT_GLOBAL_CTE.
    // The first branch matches groups by a characteristic value, and the second through
    // CENBDT_V_CMB_SPEC_TECH_GROUPS.
    ps6 = conndbcencom.prepareStatement
    (
      "SELECT US.COD_UD_SUMIN,    \t US.N_UNIDAD_SUMIN,   \t US.COD_ESTADO,   \t US.N_UNIDAD_SUMIN_AGRUP,   \t ME.COD_ALMACEN_ENTREGAS,   \t CENTRALES.ID_SECUENCIAL_ELEMENTOS COD_CENTRAL,   \t CENTRALES.NOM_FUNCIONAL DES_CENTRAL,   \t GRUPOS.ID_SECUENCIAL_ELEMENTOS COD_GRUPO,   \t GRUPOS.NOM_FUNCIONAL DES_GRUPO   FROM CENCMB_UNIDAD_SUMIN US, CENCMB_MARCOS_ENTREGA ME, CENBDE_ELEMENTOS CENTRALES, CENBDE_ELEMENTOS ALMACENES,    \t CENBDE_ELEMENTOS GRUPOS, CENBDE_VALOR_CARAC_TIPO VALOR   WHERE US.N_UNIDAD_SUMIN_AGRUP = ? AND   US.N_UNIDAD_SUMIN = ME.N_UNIDAD_SUMIN AND   ME.COD_TIPO_MARCO = (SELECT VALOR   \t \t\t\t\t\t FROM CENBDT_GLOBAL_CTE   \t\t\t\t\t\t WHERE GLOBAL_CTE = 'CMB_su_frame_type_central') AND   ME.COD_ALMACEN_ENTREGAS = ALMACENES.ID_SECUENCIAL_ELEMENTOS AND   CENTRALES.COD_TIPO_ELEMENTO = (SELECT VALOR   \t\t\t\t\t\t\t\t \t FROM CENBDT_GLOBAL_CTE   \t\t\t\t\t\t\t\t\t WHERE GLOBAL_CTE =   \t\t\t\t\t\t\t\t\t 'CMB_central_element_type_bdi') AND   ALMACENES.COD_FUNCIONAL_PADRE = CENTRALES.COD_FUNCIONAL AND   GRUPOS.COD_TIPO_ELEMENTO = (SELECT VALOR   \t \t\t\t\t\t\t\t FROM CENBDT_GLOBAL_CTE   \t\t\t\t\t\t\t\t WHERE GLOBAL_CTE = 'CMB_group_element_type_bdi') AND   GRUPOS.COD_FUNCIONAL_PADRE = CENTRALES.COD_FUNCIONAL AND   VALOR.ID_SECUENCIAL_INVENTARIO = GRUPOS.ID_SECUENCIAL_INVENTARIO AND   VALOR.VALOR_CARACTERISTICA = (SELECT VALOR   \t \t\t\t\t\t \t \tFROM CENBDT_GLOBAL_CTE   \t\t\t\t\t\t\t\tWHERE GLOBAL_CTE = 'CMB_COD_TIPO_GRUPO_CC')   UNION ALL   SELECT US.COD_UD_SUMIN,    \t US.N_UNIDAD_SUMIN,   \t US.COD_ESTADO,   \t US.N_UNIDAD_SUMIN_AGRUP,   \t ME.COD_ALMACEN_ENTREGAS,   \t CENTRALES.ID_SECUENCIAL_ELEMENTOS COD_CENTRAL,   \t CENTRALES.NOM_FUNCIONAL DES_CENTRAL,   \t GRUPOS.ID_SECUENCIAL_ELEMENTOS COD_GRUPO,   \t GRUPOS.NOM_FUNCIONAL DES_GRUPO   FROM CENCMB_UNIDAD_SUMIN US, CENCMB_MARCOS_ENTREGA ME, CENBDE_ELEMENTOS CENTRALES, CENBDE_ELEMENTOS ALMACENES,    \t CENBDE_ELEMENTOS GRUPOS, CENBDT_V_CMB_SPEC_TECH_GROUPS SPEGRO   WHERE US.N_UNIDAD_SUMIN_AGRUP = ? AND   US.N_UNIDAD_SUMIN = ME.N_UNIDAD_SUMIN AND   ME.COD_TIPO_MARCO = (SELECT VALOR   \t \t\t\t\t\t FROM CENBDT_GLOBAL_CTE   \t\t\t\t\t\t WHERE GLOBAL_CTE = 'CMB_su_frame_type_central') AND   ME.COD_ALMACEN_ENTREGAS = ALMACENES.ID_SECUENCIAL_ELEMENTOS AND   CENTRALES.COD_TIPO_ELEMENTO = (SELECT VALOR   \t\t\t\t\t\t\t\t \t FROM CENBDT_GLOBAL_CTE   \t\t\t\t\t\t\t\t\t WHERE GLOBAL_CTE =   \t\t\t\t\t\t\t\t\t 'CMB_central_element_type_bdi') AND   ALMACENES.COD_FUNCIONAL_PADRE = CENTRALES.COD_FUNCIONAL AND   GRUPOS.COD_TIPO_ELEMENTO = (SELECT VALOR   \t \t\t\t\t\t\t\t FROM CENBDT_GLOBAL_CTE   \t\t\t\t\t\t\t\t WHERE GLOBAL_CTE = 'CMB_group_element_type_bdi') AND   GRUPOS.COD_FUNCIONAL_PADRE = CENTRALES.COD_FUNCIONAL AND   SPEGRO.COD_GRUPO = GRUPOS.ID_SECUENCIAL_ELEMENTOS AND   SPEGRO.COD_TECH = (SELECT VALOR   \t \t\t\t\t\t \t \tFROM CENBDT_GLOBAL_CTE   \t\t\t\t\t\t\t\tWHERE GLOBAL_CTE = 'CMB_COD_TIPO_GRUPO_CC')",
      nBrowseMode,
      ResultSet.CONCUR_READ_ONLY
    );
    
    ps6.setMaxRows(0);
  }
  
  /**
   * Borrows from the pool only when no connection was supplied and none is held, so repeated calls
   * reuse the same one; it returns false, with the message in strError, if the pool throws.
   */
  private boolean openConnections()
  {
    boolean bOk = true;
    strError = new String();
    
    if (!bSetConnection)
    {
      try
      {    
        if (conndbcencom==null)
        {
          conndbcencom = refPool.getConnection("dbcencom", "CENCMB_MET_GAS_BUS_GET_REQ_DETAIL_OF_ADJUST");
        }
      }      
      catch (Exception excp)
      {
        strError += "Msg=" + excp.getMessage() +  "\r\n";
        bOk = false;
      }
    }
    
    return bOk;
  }
  
  /**
   * Returns a pooled connection and clears the reference; for a caller-supplied connection it does
   * nothing and returns true.
   */
  private boolean closeConnections()
  {
    boolean bOk = true;
    strError = new String();
    
    if (!bSetConnection)
    {
      try
      {
        if (conndbcencom!=null)
        {
          refPool.freeConnection("dbcencom", "CENCMB_MET_GAS_BUS_GET_REQ_DETAIL_OF_ADJUST", conndbcencom);
        }         
      }
      catch (Exception excp)
      {
        strError += "Msg=" + excp.getMessage() +  "\r\n";
        bOk = false;
      }
      
      // Cleared even when the release threw, so the next openConnections borrows a new connection.
      conndbcencom = null;
    }
    
    return bOk;
  }
  
  /**
   * Binds and runs the statements in order 0 to 6. Each block's size is checked just before its
   * statement runs, so a bad block stops the run after the earlier queries have executed. Results
   * collect in a local Vector.
   */
  private boolean executeQuerys()
  throws GcqsQuerySystemException
  {
    try
    {
      Vector vResultSetAux = new Vector(7);
      
      // Blocks and their values are cast to Vector and String; any other type throws
      // ClassCastException, which is reported below with code -2.
      Vector vQueryArgument = (Vector)vArguments.get(0);
      
      if (vQueryArgument.size()!=2)
      {
        throw new GcqsQuerySystemException(1,"Invalid number of arguments");
      }
      
      // Each String is parsed by Double and truncated by longValue, so decimals and exponents are
      // accepted: "42.9" binds 42, "1e3" binds 1000, and "-1.5" binds -1.
      ps0.setLong(1,(new Double((String)vQueryArgument.get(0)).longValue()));
      // The second value is the N_PETIC_COMB_VERSION for the version branch of the union.
      ps0.setLong(2,(new Double((String)vQueryArgument.get(1)).longValue()));
      
      Vector vResultSetQuery = new Vector(2);
      vResultSetQuery.add(0,"CENCMB_GET_REQUEST_DATA_QUERY");
      // Stored open; it stays readable until closeStatements closes ps0.
      vResultSetQuery.add(1,ps0.executeQuery());
      
      vResultSetAux.add(0,vResultSetQuery);
      
      Vector vQueryArgument1 = (Vector)vArguments.get(1);
      
      if (vQueryArgument1.size()!=2)
      {
        throw new GcqsQuerySystemException(1,"Invalid number of arguments");
      }
      
      ps1.setLong(1,(new Double((String)vQueryArgument1.get(0)).longValue()));
      ps1.setLong(2,(new Double((String)vQueryArgument1.get(1)).longValue()));
      
      Vector vResultSetQuery1 = new Vector(2);
      vResultSetQuery1.add(0,"CENCMB_GET_REQ_QUALITY_DETAIL_QUERY");
      vResultSetQuery1.add(1,ps1.executeQuery());
      
      vResultSetAux.add(1,vResultSetQuery1);
      
      Vector vQueryArgument2 = (Vector)vArguments.get(2);
      
      if (vQueryArgument2.size()!=2)
      {
        throw new GcqsQuerySystemException(1,"Invalid number of arguments");
      }
      
      ps2.setLong(1,(new Double((String)vQueryArgument2.get(0)).longValue()));
      ps2.setLong(2,(new Double((String)vQueryArgument2.get(1)).longValue()));
      
      Vector vResultSetQuery2 = new Vector(2);
      vResultSetQuery2.add(0,"CENCMB_GET_REQ_QUANTITY_DETAIL_QUERY");
      vResultSetQuery2.add(1,ps2.executeQuery());
      
      vResultSetAux.add(2,vResultSetQuery2);
      
      Vector vQueryArgument3 = (Vector)vArguments.get(3);
      
      if (vQueryArgument3.size()!=3)
      {
        throw new GcqsQuerySystemException(1,"Invalid number of arguments");
      }
      
      // The first two values feed parameters 1 and 2, and the third is bound three times, to
      // parameters 3, 4 and 5, so the -1 test and the COD_CENTRAL_AGR comparison share one value.
      ps3.setLong(1,(new Double((String)vQueryArgument3.get(0)).longValue()));
      ps3.setLong(2,(new Double((String)vQueryArgument3.get(1)).longValue()));
      ps3.setLong(3,(new Double((String)vQueryArgument3.get(2)).longValue()));
      ps3.setLong(4,(new Double((String)vQueryArgument3.get(2)).longValue()));
      ps3.setLong(5,(new Double((String)vQueryArgument3.get(2)).longValue()));
      
      Vector vResultSetQuery3 = new Vector(2);
      vResultSetQuery3.add(0,"CENCMB_QRY_GAS_GET_REQ_SOLIC");
      vResultSetQuery3.add(1,ps3.executeQuery());
      
      vResultSetAux.add(3,vResultSetQuery3);
      
      Vector vQueryArgument4 = (Vector)vArguments.get(4);
      
      if (vQueryArgument4.size()!=1)
      {
        throw new GcqsQuerySystemException(1,"Invalid number of arguments");
      }
      
      // Blocks 4 and 5 each give a solicitation id, which callers may pass separately for the two
      // adjustment queries.
      ps4.setLong(1,(new Double((String)vQueryArgument4.get(0)).longValue()));
      
      Vector vResultSetQuery4 = new Vector(2);
      vResultSetQuery4.add(0,"CENCMB_GET_AJUST_LIMIT_QUALITY_QUERY");
      vResultSetQuery4.add(1,ps4.executeQuery());
      
      vResultSetAux.add(4,vResultSetQuery4);
      
      Vector vQueryArgument5 = (Vector)vArguments.get(5);
      
      if (vQueryArgument5.size()!=1)
      {
        throw new GcqsQuerySystemException(1,"Invalid number of arguments");
      }
      
      ps5.setLong(1,(new Double((String)vQueryArgument5.get(0)).longValue()));
      
      Vector vResultSetQuery5 = new Vector(2);
      vResultSetQuery5.add(0,"CENCMB_GET_AJUST_LIMIT_QUANTITY_QUERY");
      vResultSetQuery5.add(1,ps5.executeQuery());
      
      vResultSetAux.add(5,vResultSetQuery5);
      
      Vector vQueryArgument6 = (Vector)vArguments.get(6);
      
      if (vQueryArgument6.size()!=1)
      {
        throw new GcqsQuerySystemException(1,"Invalid number of arguments");
      }
      
      // One value is bound to both parameters, one for each UNION branch of ps6.
      ps6.setLong(1,(new Double((String)vQueryArgument6.get(0)).longValue()));
      ps6.setLong(2,(new Double((String)vQueryArgument6.get(0)).longValue()));
      
      Vector vResultSetQuery6 = new Vector(2);
      vResultSetQuery6.add(0,"CENCMB_QRY_GAS_GET_CENTRALS_AND_GROUPS_BY_GROUP");
      vResultSetQuery6.add(1,ps6.executeQuery());
      
      vResultSetAux.add(6,vResultSetQuery6);
      
      // vResultSet is replaced only here, after all seven queries have run.
      vResultSet = vResultSetAux;
      return true;
    }
    catch (SQLException sqlex)
    {
      // Driver errors from binding or running map to code -1.
      throw new GcqsQuerySystemException((long)-1,sqlex.toString());
    }
    catch (GcqsQuerySystemException ex)
    {
      // Argument-count failures keep code 1.
      throw ex;
    }
    catch (Exception ex)
    {
      // Anything else, such as a non-numeric String (NumberFormatException), a null value or a
      // block that is not a Vector, maps to code -2.
      throw new GcqsQuerySystemException((long)-2,ex.toString());
    }
  }
}
