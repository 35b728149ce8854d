/*
 * Runs six read-only SQL queries on one database connection and keeps their open result sets, each
 * paired with a query name. A caller passes a method name and a vector of six argument vectors,
 * each holding one string, then calls execute. prepare checks the argument count, opens or reuses
 * the connection and prepares all six statements; executeQuerys binds the arguments in a fixed
 * order and stores the named results. getResultSet and getResults read those results, and
 * closeStatements closes the statements and gives back a connection taken from the pool.
 * Statements, connection and results live in fields, so an instance handles one run at a time.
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
 * Each result is a two-element vector of query name and ResultSet, stored at the same index as its
 * argument block in vArguments.
 */
public class CENCMB_INIT_PAY_PREV_DETAIL implements IExecutorMethod {
  
  /**
   * Error text built by openConnections, closeConnections and closeStatements; each of them resets
   * it to empty before adding messages.
   */
  private String strError = null;
  private String strMethodName = null;
  /**
   * Six inner vectors, one per query, in the order the queries run; each must hold exactly one
   * element.
   */
  private Vector vArguments = null;
  /**
   * Null until a run finishes all six queries; afterwards it holds six [name, ResultSet] pairs
   * indexed 0 to 5.
   */
  private Vector vResultSet = null;
  /**
   * True once a caller supplies a connection; from then on openConnections and closeConnections
   * leave the connection alone and the pool is not used.
   */
  private boolean bSetConnection = false;
  private PreparedStatement fuelListStatement = null;
  private PreparedStatement contractCseStatement = null;
  private PreparedStatement delMagnitudeStatement = null;
  private PreparedStatement supplyUnitStatement = null;
  private PreparedStatement tableScbStatement = null;
  private PreparedStatement tableTcbStatement = null;
  /**
   * Used only while bSetConnection is false, to borrow and return the "dbcencom" connection.
   */
  private Pool refPool = Pool.getInstance();
  private Connection conndbcencom = null;
  
  public CENCMB_INIT_PAY_PREV_DETAIL() {
    super();
  }
  
  /**
   * Only the method name and argument vector are kept; the user, profile and locale parameters are
   * not used.
   */
  public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {
    strMethodName = strMethod;
    vArguments = vArgumentValues;
  }
  
  /**
   * closeConnections runs first so a connection borrowed from the pool goes back before it is
   * replaced; a null argument changes nothing.
   */
  public void setConnection(Connection conn) {
    if( conn != null ) {
      closeConnections();
      conndbcencom = conn;
      bSetConnection = true;
    }
  }
  
  /**
   * One entry per query, all zero, in the same order as the result indexes and matching the
   * setMaxRows(0) calls in prepare.
   */
  public Vector getMaxNumberOfRecords() {
    Vector vMaxNumberOfRecords = new Vector(6);
      vMaxNumberOfRecords.add(0,new Integer(0));
      vMaxNumberOfRecords.add(1,new Integer(0));
      vMaxNumberOfRecords.add(2,new Integer(0));
      vMaxNumberOfRecords.add(3,new Integer(0));
      vMaxNumberOfRecords.add(4,new Integer(0));
      vMaxNumberOfRecords.add(5,new Integer(0));
    return vMaxNumberOfRecords;
  }
  
  /**
   * Names are matched exactly and map to fixed indexes 0 to 5; any other name raises
   * NameNotFoundException with code 13. Before a run finishes, vResultSet is null and the lookup
   * fails with a NullPointerException.
   */
  public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
    if( strQueryName.equals("CENCMB_GET_AVALAIBLE_FUEL_LIST_QUERY") )
      return(ResultSet)((Vector)vResultSet.get(0)).get(1);
    if( strQueryName.equals("CENCMB_GET_CONTRACT_CSE_QUERY") )
      return(ResultSet)((Vector)vResultSet.get(1)).get(1);
    if( strQueryName.equals("CENCMB_GET_DEL_MAGNITUDE_QUERY") )
      return(ResultSet)((Vector)vResultSet.get(2)).get(1);
    if( strQueryName.equals("CENCMB_GET_SUPPLY_UNIT_QUERY") )
      return(ResultSet)((Vector)vResultSet.get(3)).get(1);
    if( strQueryName.equals("CENCMB_TABLE_SCB_QUERY") )
      return(ResultSet)((Vector)vResultSet.get(4)).get(1);
    if( strQueryName.equals("CENCMB_TABLE_TCB_QUERY") )
      return(ResultSet)((Vector)vResultSet.get(5)).get(1);

    throw new NameNotFoundException(13L,strQueryName);
  }
  
  /**
   * Uses a forward-only cursor type for all six statements.
   */
  public boolean execute() throws GcqsQuerySystemException {
     return execute(ResultSet.TYPE_FORWARD_ONLY);
  }
  
  /**
   * Runs with the method and arguments stored by init; unlike the overload taking a method name,
   * it does not close earlier statements first. SQLException is wrapped with code -1.
   */
  public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
    try {
      prepare(nBrowseMode);
      return executeQuerys();
    } catch (GcqsQuerySystemException ex) {
      throw ex;
    } catch(SQLException ex) {
      throw new GcqsQuerySystemException(-1L,ex.toString());
    }
  }
  
  public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
    return execute(strMethod,vArgumentsParam,ResultSet.TYPE_FORWARD_ONLY);
  }
  
  /**
   * Closing the old statements first also closes their result sets, so results from an earlier run
   * are no longer usable once this is called.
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
    } catch(SQLException ex) {
      throw new GcqsQuerySystemException(-1L,ex.toString());
    }
  }
  
  public Vector getResults() {
    return vResultSet;
  }
  
  /**
   * Each statement is closed in its own try block so one failure does not stop the rest, and every
   * field is set to null whatever happened.
   */
  public void closeStatements() throws SQLException {
    strError = new String();
    boolean bError = false;
    try {
      if( fuelListStatement != null )
        fuelListStatement.close();
    } catch (SQLException sqlex) {
      strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    }
    fuelListStatement = null;
    try {
      if( contractCseStatement != null )
        contractCseStatement.close();
    } catch (SQLException sqlex) {
      strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    }
    contractCseStatement = null;
    try {
      if( delMagnitudeStatement != null )
        delMagnitudeStatement.close();
    } catch (SQLException sqlex) {
      strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    }
    delMagnitudeStatement = null;
    try {
      if( supplyUnitStatement != null )
        supplyUnitStatement.close();
    } catch (SQLException sqlex) {
      strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    }
    supplyUnitStatement = null;
    try {
      if( tableScbStatement != null )
        tableScbStatement.close();
    } catch (SQLException sqlex) {
      strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    }
    tableScbStatement = null;
    try {
      if( tableTcbStatement != null )
        tableTcbStatement.close();
    } catch (SQLException sqlex) {
      strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    }
    tableTcbStatement = null;
    // When no statement close failed, the connection is released next, and a failure there also
    // raises SQLException.
    if(( bError ) || (!closeConnections() ))
      throw new SQLException(strError);
  }
  
  /**
   * The argument check runs before any connection is opened, so a wrong block count (code 6)
   * borrows nothing from the pool. Every statement uses the caller's cursor type with read-only
   * concurrency, and setMaxRows(0) means no row limit under JDBC.
   */
  private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
    if( vArguments.size() != 6 )
      throw new GcqsQuerySystemException(6L,"Arguments blocks and number queries do not match");
    if(!openConnections())
      throw new SQLException(strError);

    // Each NVL(COD_IDIOMA, ?) = ? pair gets the same language value, so a row matches when its
    // language equals that value or is NULL; for language X, rows tagged X and untagged rows are
    // kept.
    fuelListStatement = conndbcencom.prepareStatement
      (
       "SELECT CENBDT_V_SUBTIPO_COMBUSTIBLE.N_SUBTIPO_COMBUSTIBLE,   " +
       "CENBDT_V_SUBTIPO_COMBUSTIBLE.DESCRIPCION AS DESC_SUBTIPO,   " +
       "CENBDT_V_COMBUSTIBLES.N_COMBUSTIBLE,   " +
       "CENBDT_V_COMBUSTIBLES.DESCRIPCION AS DESC_COMBUSTIBLE   " +
       "FROM CENBDT_V_COMBUSTIBLES,CENBDT_V_SUBTIPO_COMBUSTIBLE   " +
       "WHERE CENBDT_V_SUBTIPO_COMBUSTIBLE.N_SUBTIPO_COMBUSTIBLE = CENBDT_V_COMBUSTIBLES.N_SUBTIPO_COMBUSTIBLE AND   " +
       "NVL(CENBDT_V_SUBTIPO_COMBUSTIBLE.COD_IDIOMA, ? ) = ? AND   " +
       "NVL(CENBDT_V_COMBUSTIBLES.COD_IDIOMA, ? ) = ?"
      ,nBrowseMode,ResultSet.CONCUR_READ_ONLY);
    fuelListStatement.setMaxRows(0);
    // Same language filter as the fuel list, with two placeholders bound to one value.
    contractCseStatement = conndbcencom.prepareStatement
      (
       "SELECT CENBDT_V_CSE.CODIGO, CENBDT_V_CSE.DESCRIPCION, CENCMB_SERVICIOS_CONCEPTOS.COD_TIPO_SERVICIO, CENBDT_V_CSE.DES_COD_TRANS   " +
       "FROM CENBDT_V_CSE, CENCMB_SERVICIOS_CONCEPTOS   " +
       "WHERE CENBDT_V_CSE.CODIGO=CENCMB_SERVICIOS_CONCEPTOS.N_CONCEPTO AND   " +
       "NVL(CENBDT_V_CSE.COD_IDIOMA, ? ) = ?"
      ,nBrowseMode,ResultSet.CONCUR_READ_ONLY);
    contractCseStatement.setMaxRows(0);
    // The inner query starts at the elements linked to the given company and follows CONNECT BY
    // PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL, so each step goes to the element whose functional
    // code equals the previous element's parent code. The result is the aggregation-level rows for
    // that company element and all of its ancestors.
    delMagnitudeStatement = conndbcencom.prepareStatement
      (
       "SELECT   " +
       "CENCMB_DATOS_NIVEL_AGR.N_DATOS_NIVEL_AGR ,   " +
       "CENCMB_DATOS_NIVEL_AGR.OPTIMIST_LOCK ,   " +
       "CENCMB_DATOS_NIVEL_AGR.COD_TIPO_ELEM_ALMAC ,   " +
       "CENCMB_DATOS_NIVEL_AGR.COD_UNIDAD_ENT ,   " +
       "CENCMB_DATOS_NIVEL_AGR.COD_UNIDAD_CON ,   " +
       "CENCMB_DATOS_NIVEL_AGR.COD_MAGNITUD_ENT ,   " +
       "CENCMB_DATOS_NIVEL_AGR.COD_MAGNITUD_CON ,   " +
       "CENCMB_DATOS_NIVEL_AGR.COD_TIPO_COMBUSTIBLE ,   " +
       "CENCMB_DATOS_NIVEL_AGR.COD_SUBTIPO_COMBUSTIBLE ,   " +
       "CENCMB_DATOS_NIVEL_AGR.PORC_IVA ,   " +
       "CENCMB_DATOS_NIVEL_AGR.COD_TERM_EN_ENT ,   " +
       "CENCMB_DATOS_NIVEL_AGR.COD_TERM_EN_CON ,   " +
       "CENCMB_DATOS_NIVEL_AGR.N_PARAM_ENERG ,   " +
       "CENCMB_DATOS_NIVEL_AGR.N_UNIDAD_ENERG ,   " +
       "CENCMB_DATOS_NIVEL_AGR.COD_HUMEDAD_MERMAS ,   " +
       "CENCMB_DATOS_NIVEL_AGR.COD_PARAM_ENERG_PP ,   " +
       "CENCMB_DATOS_NIVEL_AGR.COD_UNIDAD_ENERG_PP ,   " +
       "CENCMB_DATOS_NIVEL_AGR.COD_TERM_EN_PP ,   " +
       "CENCMB_DATOS_NIVEL_AGR.COD_UNIDAD_TERM_EN_PP,   " +
       "CENCMB_DATOS_NIVEL_AGR.COD_CENTRAL_AGR   " +
       "FROM   " +
       "CENCMB_DATOS_NIVEL_AGR,   " +
       "(   " +
       "SELECT    " +
       "ID_SECUENCIAL_ELEMENTOS   " +
       "FROM    " +
       "(SELECT COD_FUNCIONAL,COD_FUNCIONAL_PADRE,ID_SECUENCIAL_ELEMENTOS    " +
       "FROM CENBDE_ELEMENTOS ELEM_DOWN) ELEMENTOS_VIRTU    " +
       "START WITH ID_SECUENCIAL_ELEMENTOS IN (SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_EMPRESA WHERE COD_EMPRESA=? )    " +
       "CONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL   " +
       ") ELEMENTOS   " +
       "WHERE   " +
       "CENCMB_DATOS_NIVEL_AGR.ID_SECUENCIAL_ELEMENTOS = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS"
      ,nBrowseMode,ResultSet.CONCUR_READ_ONLY);

    delMagnitudeStatement.setMaxRows(0);
    // REGUL_MERMAS is always 0. MODIFICA_PUERTO is 1 when the unit has no contract; with a
    // contract it is 1 if the contract has a load port, and otherwise 0 for state 'BOR' and 1 for
    // any other state. Example: contract present, contract port NULL, state 'BOR' gives 0.
    supplyUnitStatement = conndbcencom.prepareStatement
      (
       "SELECT   " +
       "\t CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN,   " +
       "\t CENCMB_UNIDAD_SUMIN.COD_UD_SUMIN,   " +
       "\t CENCMB_UNIDAD_SUMIN.COD_TIPO_UD_SUMIN,   " +
       "\t CENCMB_UNIDAD_SUMIN.COD_ESTADO,   " +
       "\t CENCMB_UNIDAD_SUMIN.FEC_ALTA,   " +
       "\t CENCMB_UNIDAD_SUMIN.OPTIMIST_LOCK,   " +
       "\t CENCMB_UNIDAD_SUMIN.NOM_UD_SUMIN,   " +
       "\t CENCMB_UNIDAD_SUMIN.N_COMBUSTIBLE,   " +
       "\t CENCMB_UNIDAD_SUMIN.COD_TIPO_COMBUSTIBLE,   " +
       "\t CENCMB_UNIDAD_SUMIN.COD_SUBTIPO_COMBUSTIBLE,   " +
       "\t CENCMB_UNIDAD_SUMIN.OBSERVACIONES,   " +
       "\t CENCMB_UNIDAD_SUMIN.MERMAS,   " +
       "\t CENCMB_UNIDAD_SUMIN.HUMEDAD_MERMAS,   " +
       "\t 0 AS REGUL_MERMAS,   " +
       "\t CENCMB_UNIDAD_SUMIN.N_CONTRATOS_COMB,   " +
       "\t CENCMB_UNIDAD_SUMIN.N_CONT_SOLICITUDES,   " +
       "\t CENCMB_UNIDAD_SUMIN.COD_NAVIO,   " +
       "\t CENCMB_UNIDAD_SUMIN.COD_PUERTO_CARGA,    " +
       "CENCMB_UNIDAD_SUMIN.DEFINICION_MERMAS,    " +
       "CENCMB_UNIDAD_SUMIN.VALOR_MAX_MERMAS,    " +
       "CENCMB_UNIDAD_SUMIN.FEC_INI_PREVISTA_VINCULANTE,    " +
       "CENCMB_UNIDAD_SUMIN.FEC_FIN_PREVISTA_VINCULANTE,    " +
       "CENCMB_UNIDAD_SUMIN.CANTIDAD_PREVISTA_VINCULANTE,   " +
       "\t DECODE(CENCMB_UNIDAD_SUMIN.N_CONTRATOS_COMB,NULL,1,   " +
       "\t DECODE((SELECT COD_PUERTO_CARGA FROM CENCMB_CONTRATOS_COMB WHERE CENCMB_CONTRATOS_COMB.N_CONTRATOS_COMB = CENCMB_UNIDAD_SUMIN.N_CONTRATOS_COMB),NULL,DECODE(COD_ESTADO,'BOR',0,1),1))   " +
       "\t AS MODIFICA_PUERTO,    " +
       "CENCMB_UNIDAD_SUMIN.COD_MINA,    " +
       "CENCMB_UNIDAD_SUMIN.TIPO_SALIDA ,   " +
       "CENCMB_UNIDAD_SUMIN.TIPO_US_TRANSITOS,   " +
       "CENCMB_UNIDAD_SUMIN.FEC_CIERRE_FISICO,   " +
       "CENCMB_UNIDAD_SUMIN.USO_CANTIDAD_MERMAS,   " +
       "CENCMB_UNIDAD_SUMIN.TIPO_ENTRADA   " +
       "FROM CENCMB_UNIDAD_SUMIN   " +
       "WHERE   " +
       "\t CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN=?"
      ,nBrowseMode,ResultSet.CONCUR_READ_ONLY);
    supplyUnitStatement.setMaxRows(0);
    // Fuel subtypes for one language, using the same NVL language filter as the other lookup
    // queries.
    tableScbStatement = conndbcencom.prepareStatement
      (
       "SELECT CENBDT_V_SUBTIPO_COMBUSTIBLE.N_TIPO_COMBUSTIBLE,   " +
       "CENBDT_V_SUBTIPO_COMBUSTIBLE.N_SUBTIPO_COMBUSTIBLE,   " +
       "CENBDT_V_SUBTIPO_COMBUSTIBLE.DESCRIPCION AS DESC_SUBTIPO,   " +
       "CENBDT_V_SUBTIPO_COMBUSTIBLE.DESC_CORTA " +
       "FROM CENBDT_V_SUBTIPO_COMBUSTIBLE   " +
       "WHERE   " +
       "NVL(COD_IDIOMA, ? ) = ?"
      ,nBrowseMode,ResultSet.CONCUR_READ_ONLY);
    tableScbStatement.setMaxRows(0);
    // Fuel types with their aggregation level, filtered by language the same way.
    tableTcbStatement = conndbcencom.prepareStatement
      (
       "SELECT N_TIPO_COMBUSTIBLE, DESCRIPCION, NIVEL_AGREGACION, DESC_CORTA FROM CENBDT_V_TIPO_COMBUSTIBLE   " +
       "WHERE   " +
       "NVL(COD_IDIOMA, ? ) = ?"
      ,nBrowseMode,ResultSet.CONCUR_READ_ONLY);
    tableTcbStatement.setMaxRows(0);
  }
    
  /**
   * With a caller-supplied connection this does nothing and returns true. Otherwise it borrows
   * from the pool only when no connection is held, and on failure stores the message and returns
   * false.
   */
  private boolean openConnections() {
    boolean bOk = true;
    strError = new String();
    if(!bSetConnection ) {
      try {
        if( conndbcencom == null)
          conndbcencom = refPool.getConnection("dbcencom","CENCMB_INIT_PAY_PREV_DETAIL");
      } catch (Exception excp) {
        strError += "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
      }
    }
    return bOk;
  }
    
  /**
   * The field is cleared even if returning the connection fails, so the next openConnections asks
   * the pool for a new one.
   */
  private boolean closeConnections() {
    boolean bOk = true;
    strError = new String();
    if( !bSetConnection ) {
      try {
        if( conndbcencom != null)
          refPool.freeConnection("dbcencom","CENCMB_INIT_PAY_PREV_DETAIL",conndbcencom);
      } catch (Exception excp) {
        strError += "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
      }
      conndbcencom = null;
    }
    return bOk;
  }
    
  /**
   * Queries run in index order 0 to 5, and each argument block must hold exactly one element or
   * code 1 is raised. A cast or number-parsing failure falls into the last catch as code -2.
   */
  private boolean executeQuerys() throws GcqsQuerySystemException {
    try {
      Vector vResultSetAux = new Vector(6);
      Vector vQueryArgument = (Vector)vArguments.get(0);
      if( vQueryArgument.size() != 1)
        throw new GcqsQuerySystemException(1L,"Invalid number of arguments");
      // One language string fills all four placeholders of the two NVL filters.
      fuelListStatement.setString(1,(String)vQueryArgument.get(0));
      fuelListStatement.setString(2,(String)vQueryArgument.get(0));
      fuelListStatement.setString(3,(String)vQueryArgument.get(0));
      fuelListStatement.setString(4,(String)vQueryArgument.get(0));
      Vector vResultSetQuery = new Vector(2);
      vResultSetQuery.add(0,"CENCMB_GET_AVALAIBLE_FUEL_LIST_QUERY");
      vResultSetQuery.add(1,fuelListStatement.executeQuery());
      vResultSetAux.add(0,vResultSetQuery);
      Vector vQueryArgument1 = (Vector)vArguments.get(1);
      if( vQueryArgument1.size() != 1)
        throw new GcqsQuerySystemException(1L,"Invalid number of arguments");
      contractCseStatement.setString(1,(String)vQueryArgument1.get(0));
      contractCseStatement.setString(2,(String)vQueryArgument1.get(0));
      Vector vResultSetQuery1 = new Vector(2);
      vResultSetQuery1.add(0,"CENCMB_GET_CONTRACT_CSE_QUERY");
      vResultSetQuery1.add(1,contractCseStatement.executeQuery());
      vResultSetAux.add(1,vResultSetQuery1);
      Vector vQueryArgument2 = (Vector)vArguments.get(2);
      if( vQueryArgument2.size() != 1)
        throw new GcqsQuerySystemException(1L,"Invalid number of arguments");
      delMagnitudeStatement.setString(1,(String)vQueryArgument2.get(0));
      Vector vResultSetQuery2 = new Vector(2);
      vResultSetQuery2.add(0,"CENCMB_GET_DEL_MAGNITUDE_QUERY");
      vResultSetQuery2.add(1,delMagnitudeStatement.executeQuery());
      vResultSetAux.add(2,vResultSetQuery2);
      Vector vQueryArgument3 = (Vector)vArguments.get(3);
      if( vQueryArgument3.size() != 1)
        throw new GcqsQuerySystemException(1L,"Invalid number of arguments");
      // The id goes through Double and is truncated toward zero: "12" and "12.9" both bind 12. A
      // non-numeric string ends as code -2.
      supplyUnitStatement.setLong(1,(new Double((String)vQueryArgument3.get(0))).longValue());
      Vector vResultSetQuery3 = new Vector(2);
      vResultSetQuery3.add(0,"CENCMB_GET_SUPPLY_UNIT_QUERY");
      vResultSetQuery3.add(1,supplyUnitStatement.executeQuery());
      vResultSetAux.add(3,vResultSetQuery3);
      Vector vQueryArgument4 = (Vector)vArguments.get(4);
      if( vQueryArgument4.size() != 1)
        throw new GcqsQuerySystemException(1L,"Invalid number of arguments");
      tableScbStatement.setString(1,(String)vQueryArgument4.get(0));
      tableScbStatement.setString(2,(String)vQueryArgument4.get(0));
      Vector vResultSetQuery4 = new Vector(2);
      vResultSetQuery4.add(0,"CENCMB_TABLE_SCB_QUERY");
      vResultSetQuery4.add(1,tableScbStatement.executeQuery());
      vResultSetAux.add(4,vResultSetQuery4);
      Vector vQueryArgument5 = (Vector)vArguments.get(5);
      if( vQueryArgument5.size() != 1)
        throw new GcqsQuerySystemException(1L,"Invalid number of arguments");
      tableTcbStatement.setString(1,(String)vQueryArgument5.get(0));
      tableTcbStatement.setString(2,(String)vQueryArgument5.get(0));
      Vector vResultSetQuery5 = new Vector(2);
      vResultSetQuery5.add(0,"CENCMB_TABLE_TCB_QUERY");
      vResultSetQuery5.add(1,tableTcbStatement.executeQuery());
      vResultSetAux.add(5,vResultSetQuery5);
      // Results are published only after all six queries succeed; if one fails, vResultSet keeps
      // its earlier value.
      vResultSet = vResultSetAux;
      return true;
    } catch (SQLException sqlex) {
      throw new GcqsQuerySystemException(-1L,sqlex.toString());
    } catch (GcqsQuerySystemException ex) {
      throw ex;
    } catch (Exception ex) {
      throw new GcqsQuerySystemException(-2L,ex.toString());
    }
  }
}
