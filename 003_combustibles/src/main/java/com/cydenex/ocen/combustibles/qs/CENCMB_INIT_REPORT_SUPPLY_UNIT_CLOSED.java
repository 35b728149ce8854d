/*
 * Runs nine fixed read-only SQL queries on one database connection and returns their open result
 * sets by query name, most of them filtered by a supply unit number. The caller supplies a Vector
 * of nine argument blocks through init or execute. execute first closes any earlier statements;
 * prepare then checks the block count, gets or reuses the connection and compiles all nine
 * statements; executeQuerys binds each block and runs the queries in index order 0 to 8. The
 * results are held in vResultSet as nine two-element Vectors of query name and ResultSet, read
 * through getResults or getResultSet. Statements and connection stay open after execute so the
 * result sets can still be read; closeStatements closes them and hands a pooled connection back,
 * while a connection given through setConnection is never freed here.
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
 * This class implements the user method CENCMB_INIT_REPORT_SUPPLY_UNIT_CLOSED
 */
public class CENCMB_INIT_REPORT_SUPPLY_UNIT_CLOSED implements IExecutorMethod
{
  /**
   * Error text built up by closeStatements, openConnections and closeConnections, and used as the
   * message of the SQLException they lead to; each of those methods resets it to empty before it
   * starts.
   */
  private String strError = null;
  private String strMethodName = null;
  /**
   * Nine argument blocks, one Vector per query in the same index order as ps0 to ps8; each block
   * holds numeric Strings and must have the size executeQuerys checks.
   */
  private Vector vArguments = null;
  /**
   * Null until the first fully successful executeQuerys; after that, nine Vectors of the form
   * [query name, ResultSet], replaced only as a whole.
   */
  private Vector vResultSet = null;
  /**
   * Once true it stays true: openConnections and closeConnections then leave the pool alone and
   * work only with the connection given to setConnection.
   */
  private boolean bSetConnection = false;
  /**
   * One prepared statement per query, indexes 0 to 8 matching vArguments, vResultSet and
   * getMaxNumberOfRecords; each is null until prepare runs and again after closeStatements.
   */
  private PreparedStatement ps0 = null;
  private PreparedStatement ps1 = null;
  private PreparedStatement ps2 = null;
  private PreparedStatement ps3 = null;
  private PreparedStatement ps4 = null;
  private PreparedStatement ps5 = null;
  private PreparedStatement ps6 = null;
  private PreparedStatement ps7 = null;
  private PreparedStatement ps8 = null;
  /**
   * The pool from which openConnections takes the "dbcencom" connection and to which
   * closeConnections returns it, both under this class's name.
   */
  private Pool refPool = Pool.getInstance();
  /**
   * The single connection shared by all nine statements; it comes from the pool or from
   * setConnection.
   */
  private Connection conndbcencom = null;
  
  /**
   * Class constructor  
   */
  public CENCMB_INIT_REPORT_SUPPLY_UNIT_CLOSED(){}
  
  /**
   * Keeps only the method name and the argument blocks; the user, profile and locale values are
   * not stored. No queries run until an execute overload is called.
   */
  public void init(String strMethod, Vector vArgumentValues,long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
  {
    strMethodName = strMethod;
    vArguments = vArgumentValues;
  }
  
  public void setConnection(Connection conn)
  {
    // A null connection is ignored, so the class keeps whatever connection mode it already had.
    if(conn != null)
    {
      // Runs while bSetConnection is still false, so a connection already taken from the pool is
      // given back before the caller's connection replaces it.
      closeConnections();
      conndbcencom = conn;
      bSetConnection = true;
    }    
  }
  
  /**
  * Returns a vector with the maximum number of rows to set for the precompiled query.
  * If the value is 0 it does no set 
  */
  public Vector getMaxNumberOfRecords()
  {
    // Nine zeros, one per query in index order; prepare also calls setMaxRows(0) on every
    // statement, which JDBC treats as no row limit.
    Vector vMaxNumberOfRecords = new Vector(9);
    vMaxNumberOfRecords.add(0,new Integer(0)); //CENCMB_GET_PARAMETER_LIST_CONTRACTS_MAX_QUERY
    vMaxNumberOfRecords.add(1,new Integer(0)); //CENCMB_GET_QUALITY_DELIVERY_VINCULANTE_QUERY
    vMaxNumberOfRecords.add(2,new Integer(0)); //CENCMB_GET_PARAMETER_SUPPLY_UNIT_QUERY
    vMaxNumberOfRecords.add(3,new Integer(0)); //CENCMB_GET_COSTES_SUPPLY_UNIT_QUERY
    vMaxNumberOfRecords.add(4,new Integer(0)); //CENCMB_GET_QUALITY_PARAMETER_QUERY
    vMaxNumberOfRecords.add(5,new Integer(0)); //CENCMB_GET_CONTRACT_CURRENCY_QUERY
    vMaxNumberOfRecords.add(6,new Integer(0)); //CENCMB_GET_SUPPLIER_LIST_QUERY
    vMaxNumberOfRecords.add(7,new Integer(0)); //CENCMB_GET_SUPPLIER_SUPPLY_UNIT_QUERY
    vMaxNumberOfRecords.add(8,new Integer(0)); //CENCMB_GET_DATE_SUPPLY_UNIT_CLOSED_QUERY
    return vMaxNumberOfRecords;
  }
  
  public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
  {
    // Each name selects element 1 of its block in vResultSet, the ResultSet, at the same index the
    // query has in executeQuerys. The call needs a successful execute first, since vResultSet is
    // null before that; a null name throws NullPointerException, and an unknown name throws
    // NameNotFoundException with code 13.
    if(strQueryName.equals("CENCMB_GET_PARAMETER_LIST_CONTRACTS_MAX_QUERY"))
      return (ResultSet)((Vector)vResultSet.get(0)).get(1);
    else if(strQueryName.equals("CENCMB_GET_QUALITY_DELIVERY_VINCULANTE_QUERY"))
      return (ResultSet)((Vector)vResultSet.get(1)).get(1);
    else if(strQueryName.equals("CENCMB_GET_PARAMETER_SUPPLY_UNIT_QUERY"))
      return (ResultSet)((Vector)vResultSet.get(2)).get(1);
    else if(strQueryName.equals("CENCMB_GET_COSTES_SUPPLY_UNIT_QUERY"))
      return (ResultSet)((Vector)vResultSet.get(3)).get(1);
    else if(strQueryName.equals("CENCMB_GET_QUALITY_PARAMETER_QUERY"))
      return (ResultSet)((Vector)vResultSet.get(4)).get(1);
    else if(strQueryName.equals("CENCMB_GET_CONTRACT_CURRENCY_QUERY"))
      return (ResultSet)((Vector)vResultSet.get(5)).get(1);
    else if(strQueryName.equals("CENCMB_GET_SUPPLIER_LIST_QUERY"))
      return (ResultSet)((Vector)vResultSet.get(6)).get(1);
    else if(strQueryName.equals("CENCMB_GET_SUPPLIER_SUPPLY_UNIT_QUERY"))
      return (ResultSet)((Vector)vResultSet.get(7)).get(1);
    else if(strQueryName.equals("CENCMB_GET_DATE_SUPPLY_UNIT_CLOSED_QUERY"))
      return (ResultSet)((Vector)vResultSet.get(8)).get(1);
    else
      throw new NameNotFoundException(13, strQueryName);    
  }

  /**
   * Executes the querys of the transaction.  
   * @return <i>true</i> if Ok
  * @exception GcqsQuerySystemException,  
   */
  public boolean execute() throws GcqsQuerySystemException
  {
    // Runs with the argument blocks stored by init and forward-only result sets.
    return execute(ResultSet.TYPE_FORWARD_ONLY);
  }
  
  /**
   * Executes the querys of the transaction.  
   * @return <i>true</i> if Ok
  * @exception GcqsQuerySystemException,  
   */
  public boolean execute(int nBrowseMode) throws GcqsQuerySystemException 
  {
    try
    {
      // Closing the earlier statements first also closes the result sets they produced under JDBC,
      // and with a pooled connection it returns that connection, which prepare then takes again.
      // Any failure here stops the run before a query executes.
      closeStatements();
      prepare(nBrowseMode);
      // Returns true or throws; false is never returned on this path.
      return(executeQuerys());
    }
    catch(GcqsQuerySystemException ex)
    {
      // Passed on as is, so the codes 1 and 6 from executeQuerys and prepare reach the caller
      // unchanged.
      throw ex;
    }
    catch(SQLException ex)
    {
      // SQL failures from closeStatements or prepare reach the caller with code -1 and the
      // exception's text.
      throw new GcqsQuerySystemException(-1, ex.toString());
    }
  }
  
  /**
   * Set the method name and the vector of arguments and calls execute.
  * @exception GcqsQuerySystemException,    
   */  
  public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException
  {
    // Same as execute(strMethod, vArgumentsParam, int) with forward-only result sets.
    return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);  
  }
  
  /**
   * Set the method name and the vector of arguments and executes the querys.
  * @exception GcqsQuerySystemException,    
   */
  public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException
  {
    try
    {
      // Closes the statements from any earlier run before vArguments is replaced, so old result
      // sets cannot be read against the new arguments.
      closeStatements();      
      strMethodName = strMethod;
      // prepare and executeQuerys read the per-query blocks from vArguments, so the new blocks
      // must be stored before they run.
      vArguments = vArgumentsParam;
      prepare(nBrowseMode);  
      return(executeQuerys());
    }
    catch(GcqsQuerySystemException ex)
    {
      throw ex;
    }
    catch(SQLException ex)
    {
      // Wraps SQL failures from closeStatements or prepare with code -1.
      throw new GcqsQuerySystemException(-1, ex.toString());
    }  
  }
  
  public Vector getResults()
  {
    // Returns the stored structure itself, not a copy; its result sets stay usable only until the
    // next execute or closeStatements.
    return vResultSet;
  }

  /**
   * Closes preparedStatements and connections involved in the transactions.  
  * @exception SQLException,     
   */  
  public void closeStatements() throws SQLException
  {
    // Each statement is closed in its own try block, so one failed close does not stop the rest;
    // every failure adds a line with message, vendor error code and SQL state.
    strError = new String();
    boolean bError = false;

    try
    {
      if(ps0 != null)
         ps0.close();
    }
    catch(SQLException sqlex)
    {
      strError += "Msg=" + sqlex.getMessage() + ", Error code="
      + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    }
    // The field is cleared even when close failed, so later calls never close the same statement
    // twice and prepare always starts from null.
    ps0 = null;
    try
    {
      if(ps1 != null)
         ps1.close();
    }
    catch(SQLException sqlex)
    {
      strError += "Msg=" + sqlex.getMessage() + ", Error code="
      + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    }
    ps1 = null;
    try
    {
      if(ps2 != null)
         ps2.close();
    }
    catch(SQLException sqlex)
    {
      strError += "Msg=" + sqlex.getMessage() + ", Error code="
      + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    }
    ps2 = null;
    try
    {
      if(ps3 != null)
         ps3.close();
    }
    catch(SQLException sqlex)
    {
      strError += "Msg=" + sqlex.getMessage() + ", Error code="
      + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    }
    ps3 = null;
    try
    {
      if(ps4 != null)
         ps4.close();
    }
    catch(SQLException sqlex)
    {
      strError += "Msg=" + sqlex.getMessage() + ", Error code="
      + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    }
    ps4 = null;
    try
    {
      if(ps5 != null)
         ps5.close();
    }
    catch(SQLException sqlex)
    {
      strError += "Msg=" + sqlex.getMessage() + ", Error code="
      + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    }
    ps5 = null;
    try
    {
      if(ps6 != null)
         ps6.close();
    }
    catch(SQLException sqlex)
    {
      strError += "Msg=" + sqlex.getMessage() + ", Error code="
      + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    }
    ps6 = null;
    try
    {
      if(ps7 != null)
         ps7.close();
    }
    catch(SQLException sqlex)
    {
      strError += "Msg=" + sqlex.getMessage() + ", Error code="
      + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    }
    ps7 = null;
    try
    {
      if(ps8 != null)
         ps8.close();
    }
    catch(SQLException sqlex)
    {
      strError += "Msg=" + sqlex.getMessage() + ", Error code="
      + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    }
    ps8 = null;
    // By short-circuit evaluation closeConnections runs only when every statement closed without
    // error; if one close failed, the connection is left as it is and the exception is thrown at
    // once. closeConnections resets strError, so on that path the message carries only connection
    // errors.
    if(bError || (!closeConnections()))
    {
      throw new SQLException(strError);
    }
  }
  
  /**
   * Creates a preparedStatement for each query of the transaction setting its default properties
   * @param int nBrowseMode: ResultSet browse mode
  * @exception SQLException,
  * @exception GcqsQuerySystemException,     
   */
  private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
  {
    // The block count is checked before a connection is taken, so a call with the wrong number of
    // blocks fails with code 6 and holds no connection.
    if(vArguments.size() != 9)
    {
      throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");
    }
    // openConnections reports failure through strError, which becomes the SQLException message and
    // is wrapped as code -1 by execute.
    if(!openConnections())
    {
      throw new SQLException(strError);
    }
    // Query 0: parameter code and maximum value from the contract quality rows that share the
    // supply unit's N_CONTRATOS_COMB. Its one placeholder is the supply unit number.
    ps0= conndbcencom.prepareStatement("SELECT "+
                                       "  CENCMB_CONT_CALIDAD.COD_PARAMETRO , "+
                                       "  CENCMB_CONT_CALIDAD.VAL_MAX "+
                                       "  FROM "+
                                       "  CENCMB_UNIDAD_SUMIN , "+
                                       "  CENCMB_CONT_CALIDAD "+
                                       "  WHERE "+
                                       "  CENCMB_UNIDAD_SUMIN.N_CONTRATOS_COMB = CENCMB_CONT_CALIDAD.N_CONTRATOS_COMB "+
                                       "  AND "+
                                       "  CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN = ?"
                                       ,nBrowseMode, ResultSet.CONCUR_READ_ONLY);
    // Zero means no row limit in JDBC, matching entry 0 of getMaxNumberOfRecords.
    ps0.setMaxRows(0);
    // Query 1: quality results of the supply unit's deliveries, kept only when the movement type
    // is 'ENT', the state is one of the four listed codes, FEC_REGUL is null, the reference is not
    // 'MERMA' and the delivery frame is at node 1, level 2. Results must match the delivery on
    // both N_ENTREGAS and COD_VERSION.
    ps1= conndbcencom.prepareStatement("SELECT "+
                                       "  CENCMB_CALIDAD_RESULTADOS.COD_PARAMETRO , "+
                                       "  CENCMB_CALIDAD_RESULTADOS.RESULTADO , "+
                                       "  CENCMB_CALIDAD_RESULTADOS.FACTOR_HUMEDAD , "+
                                       "  CENCMB_CALIDAD_RESULTADOS.COD_UNIDAD "+
                                       "  FROM "+
                                       "  CENCMB_CALIDAD_RESULTADOS , "+
                                       "  CENCMB_ENTREGAS , "+
                                       "  CENCMB_MARCOS_ENTREGA "+
                                       "  WHERE "+
                                       "  CENCMB_ENTREGAS.N_UNIDAD_SUMIN = ? "+
                                       "  AND "+
                                       "  CENCMB_CALIDAD_RESULTADOS.N_ENTREGAS = CENCMB_ENTREGAS.N_ENTREGAS "+
                                       "  AND "+
                                       "  CENCMB_CALIDAD_RESULTADOS.COD_VERSION = CENCMB_ENTREGAS.COD_VERSION "+
                                       "  AND "+
                                       "  CENCMB_ENTREGAS.COD_TIPO_MOVIMIENTO = 'ENT' "+
                                       "  AND "+
                                       "  CENCMB_ENTREGAS.COD_ESTADO IN ( 'NOR' , 'CON' , 'LEV' , 'TRA' ) "+
                                       "  AND "+
                                       "  CENCMB_ENTREGAS.FEC_REGUL IS NULL "+
                                       "  AND "+
                                       "  CENCMB_ENTREGAS.COD_REFERENCIA <> 'MERMA' "+
                                       "  AND "+
                                       "  CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA = CENCMB_ENTREGAS.N_MARCOS_ENTREGA "+
                                       "  AND "+
                                       "  CENCMB_MARCOS_ENTREGA.NUM_NODO = 1 AND CENCMB_MARCOS_ENTREGA.NUM_NIVEL = 2"
                                       ,nBrowseMode, ResultSet.CONCUR_READ_ONLY);
    ps1.setMaxRows(0);
    // Query 2: quality test parameters of type 'PRI' for the supply unit's fuel type, ordered by
    // ORDEN, with UNIQUE removing duplicate rows. A subtype matches by LIKE, and a null subtype in
    // the level data matches any unit. Placeholder 1 is the company code, whose elements are the
    // start of a CONNECT BY walk that follows COD_FUNCIONAL_PADRE to each parent element;
    // placeholder 2 is the supply unit number.
    ps2= conndbcencom.prepareStatement("SELECT UNIQUE "+
                                       "  CENCMB_PARAM_TEST_CALIDAD.COD_PARAMETRO , "+
                                       "  CENCMB_PARAM_TEST_CALIDAD.ORDEN , "+
                                       "  CENCMB_DATOS_NIVEL_AGR.COD_UNIDAD_CON "+
                                       "  FROM "+
                                       "  CENCMB_PARAM_TEST_CALIDAD , "+
                                       "  CENCMB_TEST_CALIDAD_NIVEL_AGR , "+
                                       "  CENCMB_DATOS_NIVEL_AGR , "+
                                       "  CENCMB_UNIDAD_SUMIN , "+
                                       "  ( "+
                                       "  SELECT  "+
                                       "  ID_SECUENCIAL_ELEMENTOS "+
                                       "  FROM "+
                                       "  \t(SELECT COD_FUNCIONAL,COD_FUNCIONAL_PADRE,ID_SECUENCIAL_ELEMENTOS "+
                                       "  \t FROM CENBDE_ELEMENTOS ELEM_DOWN) ELEMENTOS_VIRTU "+
                                       "  \tSTART WITH ID_SECUENCIAL_ELEMENTOS IN (SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_EMPRESA WHERE COD_EMPRESA=? ) "+
                                       "  \tCONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL "+
                                       "  ) ELEMENTOS "+
                                       "  WHERE "+
                                       "  CENCMB_DATOS_NIVEL_AGR.ID_SECUENCIAL_ELEMENTOS = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS AND "+
                                       "  CENCMB_TEST_CALIDAD_NIVEL_AGR.N_TEST_CALIDAD = CENCMB_PARAM_TEST_CALIDAD.N_TEST_CALIDAD "+
                                       "  AND "+
                                       "  CENCMB_TEST_CALIDAD_NIVEL_AGR.COD_TIPO_TEST = 'PRI' "+
                                       "  AND "+
                                       "  CENCMB_TEST_CALIDAD_NIVEL_AGR.N_DATOS_NIVEL_AGR = CENCMB_DATOS_NIVEL_AGR.N_DATOS_NIVEL_AGR "+
                                       "  AND "+
                                       "  CENCMB_DATOS_NIVEL_AGR.COD_TIPO_COMBUSTIBLE = CENCMB_UNIDAD_SUMIN.COD_TIPO_COMBUSTIBLE "+
                                       "  AND "+
                                       "   ( CENCMB_DATOS_NIVEL_AGR.COD_SUBTIPO_COMBUSTIBLE LIKE CENCMB_UNIDAD_SUMIN.COD_SUBTIPO_COMBUSTIBLE "+
                                       "   OR CENCMB_DATOS_NIVEL_AGR.COD_SUBTIPO_COMBUSTIBLE IS NULL ) "+
                                       "  AND "+
                                       "  CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN = ? "+
                                       "  ORDER BY "+
                                       "  CENCMB_PARAM_TEST_CALIDAD.ORDEN"
                                       ,nBrowseMode, ResultSet.CONCUR_READ_ONLY);
    ps2.setMaxRows(0);
    // Query 3: payment forecast figures of the supply unit with the estimated and real VAT amounts
    // summed over their concept rows. The inner join leaves out a forecast with no concept rows,
    // and GROUP BY gives one row for each distinct set of the six forecast columns.
    ps3= conndbcencom.prepareStatement("SELECT "+
                                       "  CENCMB_PREVIS_PAGO.CANTIDAD_ESTIM_INIC , "+
                                       "  CENCMB_PREVIS_PAGO.COSTE_ESTIM_PREV , "+
                                       "  CENCMB_PREVIS_PAGO.VALOR_ESTIM_PREV , "+
                                       "  CENCMB_PREVIS_PAGO.CANTIDAD_REAL , "+
                                       "  CENCMB_PREVIS_PAGO.COSTE_REAL_PREV , "+
                                       "  CENCMB_PREVIS_PAGO.VALOR_REAL_PREV , "+
                                       "  SUM ( CENCMB_PREVPAGO_CONC.IMPORTE_IVA_ESTIMADO ) AS IMPORTE_IVA_ESTIMADO , "+
                                       "  SUM ( CENCMB_PREVPAGO_CONC.IMPORTE_IVA_REAL ) AS IMPORTE_IVA_REAL "+
                                       "  FROM "+
                                       "  CENCMB_PREVIS_PAGO , "+
                                       "  CENCMB_PREVPAGO_CONC "+
                                       "  WHERE "+
                                       "  CENCMB_PREVIS_PAGO.N_PREVIS_PAGO = CENCMB_PREVPAGO_CONC.N_PREVIS_PAGO "+
                                       "  AND "+
                                       "  CENCMB_PREVIS_PAGO.N_UNIDAD_SUMIN = ? "+
                                       "  GROUP BY "+
                                       "  CENCMB_PREVIS_PAGO.CANTIDAD_ESTIM_INIC , "+
                                       "  CENCMB_PREVIS_PAGO.COSTE_ESTIM_PREV , "+
                                       "  CENCMB_PREVIS_PAGO.VALOR_ESTIM_PREV , "+
                                       "  CENCMB_PREVIS_PAGO.CANTIDAD_REAL , "+
                                       "  CENCMB_PREVIS_PAGO.COSTE_REAL_PREV , "+
                                       "  CENCMB_PREVIS_PAGO.VALOR_REAL_PREV"
                                       ,nBrowseMode, ResultSet.CONCUR_READ_ONLY);
    ps3.setMaxRows(0);
    // Query 4: every measure whose type is 10 or 9, ordered by code; DESYUNIDAD joins description
    // and unit with a carriage return and line feed between them. It has no placeholders.
    ps4= conndbcencom.prepareStatement("SELECT "+
                                       "  CENBDM_V_MEDIDAS.COD_MEDIDA AS CODIGO , "+
                                       "  CENBDM_V_MEDIDAS.DES_MEDIDA AS DESCRIPCION , "+
                                       "  CENBDM_V_MEDIDAS.COD_UNIDAD AS COD_UNIDAD , "+
                                       "  CENBDM_V_MEDIDAS.ARV_UNIDAD AS DES_UNIDAD , "+
                                       "  CENBDM_V_MEDIDAS.COD_TIPO_MEDIDA AS TIPO_MEDIDA , "+
                                       "  CENBDM_V_MEDIDAS.COD_PARAM AS COD_ORIGEN_PARAMETRO, "+
                                       " CENBDM_V_MEDIDAS.DES_MEDIDA || chr(13) || chr(10) || CENBDM_V_MEDIDAS.ARV_UNIDAD AS DESYUNIDAD "+
                                       " FROM "+
                                       "  CENBDM_V_MEDIDAS "+
                                       "  WHERE "+
                                       "  CENBDM_V_MEDIDAS.COD_TIPO_MEDIDA = 10 "+
                                       "  OR CENBDM_V_MEDIDAS.COD_TIPO_MEDIDA = 9 "+
                                       "  ORDER BY "+
                                       "  CENBDM_V_MEDIDAS.COD_MEDIDA"
                                       ,nBrowseMode, ResultSet.CONCUR_READ_ONLY);
    ps4.setMaxRows(0);
    // Query 5: code and description of every currency, with no filter and no placeholders.
    ps5= conndbcencom.prepareStatement("SELECT CENBDT_V_MONEDAS.CODIGO AS N_MONEDA , CENBDT_V_MONEDAS.DESCRIPCION AS NOMBRE FROM CENBDT_V_MONEDAS"
                                       ,nBrowseMode, ResultSet.CONCUR_READ_ONLY);
    ps5.setMaxRows(0);
    // Query 6: suppliers of the 'CMB' module whose delegation element lies on the upward CONNECT
    // BY path from the given element's company element, ordered by upper-cased description. NOMBRE
    // adds '-' and the external code to the description when the
    // 'SUPPLIER_LIST_INVEST_DESCRIPTION' parameter value is 'S'. Its three placeholders all take
    // the same element id.
    ps6= conndbcencom.prepareStatement("SELECT TEMP_TABLE.CODIGO,    "+
                                       "DECODE (CENCMB_PARAM_FUNC_COMB.COD_VALOR_PARAM,'S',   \t\t "+
                                       "TEMP_TABLE.DESCRIPCION || '-' || TEMP_TABLE.CODIGO_EXTERNO,    \t\t "+
                                       "TEMP_TABLE.DESCRIPCION) AS NOMBRE,    "+
                                       "TEMP_TABLE.DESCRIPCION AS DESCRIPCION,    \t\t"+
                                       "TEMP_TABLE.CIF, TEMP_TABLE.RAZON, TEMP_TABLE.COD_CONTRATA_INFORMES    "+
                                       "FROM (SELECT DISTINCT CENBDT_V_SUMINISTRADORES.COD_CONTRATA AS CODIGO,    "+
                                       "CENBDT_V_SUMINISTRADORES.EMP_CIF AS CIF,    \t\t\t "+
                                       "CENBDT_V_SUMINISTRADORES.COD_EXTERNO AS CODIGO_EXTERNO,   \t\t\t "+
                                       "CENBDT_V_SUMINISTRADORES.EMP_DES_CONTRATA AS DESCRIPCION,   \t\t\t "+
                                       "CENBDT_V_SUMINISTRADORES.EMP_RAZON_SOCIAL AS RAZON,    \t\t\t "+
                                       "(SELECT TRIM (CENBDT_V_CONTRATA_CODIGOS.COD_EXTERNO)    \t\t\t "+
                                       "FROM CENBDT_V_CONTRATA_CODIGOS, CENCMB_PARAM_FUNC_COMB    \t\t\t "+
                                       "WHERE CENBDT_V_CONTRATA_CODIGOS.COD_EMPRESA = CENBDT_V_SUMINISTRADORES.COD_CONTRATA    "+
                                       "AND TRIM (CENBDT_V_CONTRATA_CODIGOS.TIPO_EXTENO) = CENCMB_PARAM_FUNC_COMB.COD_VALOR_PARAM    "+
                                       "AND CENCMB_PARAM_FUNC_COMB.COD_PARAM_FUNC = 'TIPO_EXT_INF_COMB'   \t\t\t "+
                                       "AND CENCMB_PARAM_FUNC_COMB.COD_EMPRESA = (SELECT EMP.COD_EMPRESA   \t\t\t \t \t\t\t\t\t\t\t\t\t "+
                                       "FROM CENBDE_ELEMENTOS ELEM, CENBDE_EMPRESA EMP   \t\t\t \t\t\t\t\t\t\t\t\t\t "+
                                       "WHERE ELEM.ID_SECUENCIAL_ELEMENTOS = ?   \t\t\t \t\t\t\t\t\t\t\t\t\t "+
                                       "AND EMP.ID_SECUENCIAL_EMPRESA = ELEM.ID_SECUENCIAL_EMPRESA)    "+
                                       ") AS COD_CONTRATA_INFORMES    \t "+
                                       "FROM CENBDT_V_SUMINISTRADORES, CENBDT_CONTRATA_DELEGACION CD, CENBDT_CONTRATA_ELEM_BDI CEB    "+
                                       "WHERE CD.COD_CONTRATA = CENBDT_V_SUMINISTRADORES.COD_CONTRATA    \t "+
                                       "AND CD.COD_DELEGACION = CEB.COD_DELEGACION    \t "+
                                       "AND CEB.COD_MODULO = 'CMB'    \t "+
                                       "AND (SELECT EMP.ID_SECUENCIAL_ELEMENTOS    \t \t "+
                                       "FROM CENBDE_ELEMENTOS ELEM, CENBDE_EMPRESA EMP    \t\t\t"+
                                       "WHERE ELEM.ID_SECUENCIAL_ELEMENTOS = ?    \t\t\t"+
                                       "AND EMP.ID_SECUENCIAL_EMPRESA = ELEM.ID_SECUENCIAL_EMPRESA)   \t\t "+
                                       "IN (SELECT ID_SECUENCIAL_ELEMENTOS    \t\t \t "+
                                       "FROM (SELECT COD_TIPO_ELEMENTO,ID_SECUENCIAL_ELEMENTOS, COD_FUNCIONAL, NOM_FUNCIONAL,    "+
                                       "COD_FUNCIONAL_PADRE    \t\t\t\t "+
                                       "FROM CENBDE_ELEMENTOS ELEM_DOWN   \t\t\t\t\t"+
                                       ") ELEMENTOS_VIRTU    \t\t\t "+
                                       "START WITH ID_SECUENCIAL_ELEMENTOS = CEB.COD_ELEM_BDI    \t\t\t "+
                                       "CONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL   \t\t\t "+
                                       ")   \t\t "+
                                       ") TEMP_TABLE,    "+
                                       "CENCMB_PARAM_FUNC_COMB    "+
                                       "WHERE CENCMB_PARAM_FUNC_COMB.COD_PARAM_FUNC = 'SUPPLIER_LIST_INVEST_DESCRIPTION'    "+
                                       "AND CENCMB_PARAM_FUNC_COMB.COD_EMPRESA = (SELECT EMP.COD_EMPRESA    \t \t\t\t\t\t\t\t\t\t "+
                                       "FROM CENBDE_ELEMENTOS ELEM, CENBDE_EMPRESA EMP    \t\t\t\t\t\t\t\t\t\t "+
                                       "WHERE ELEM.ID_SECUENCIAL_ELEMENTOS = ?    \t\t\t\t\t\t\t\t\t\t "+
                                       "AND EMP.ID_SECUENCIAL_EMPRESA = ELEM.ID_SECUENCIAL_EMPRESA)   "+
                                       "ORDER BY UPPER(TEMP_TABLE.DESCRIPCION)"
                                       ,nBrowseMode, ResultSet.CONCUR_READ_ONLY);
    ps6.setMaxRows(0);
    // Query 7: N_SUMIN of the contract reached from the supply unit through CENCMB_CONTRATOS_COMB
    // to CENCMB_CONTRATOS.
    ps7= conndbcencom.prepareStatement("SELECT "+
                                       "  CENCMB_CONTRATOS.N_SUMIN "+
                                       "  FROM "+
                                       "  CENCMB_CONTRATOS , "+
                                       "  CENCMB_CONTRATOS_COMB , "+
                                       "  CENCMB_UNIDAD_SUMIN "+
                                       "  WHERE "+
                                       "  CENCMB_CONTRATOS.N_CONTRATOS = CENCMB_CONTRATOS_COMB.N_CONTRATOS "+
                                       "  AND "+
                                       "  CENCMB_CONTRATOS_COMB.N_CONTRATOS_COMB = CENCMB_UNIDAD_SUMIN.N_CONTRATOS_COMB "+
                                       "  AND "+
                                       "  CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN = ?"
                                       ,nBrowseMode, ResultSet.CONCUR_READ_ONLY);
    ps7.setMaxRows(0);
    // Query 8: FEC_CAMBIO of each history row of the supply unit with state 'CER'; one row per
    // such history entry.
    ps8= conndbcencom.prepareStatement("SELECT   "+
                                       "CENCMB_HISTORICOS.FEC_CAMBIO   "+
                                       "FROM   "+
                                       "CENCMB_HISTORICOS   "+
                                       "WHERE   "+
                                       "CENCMB_HISTORICOS.N_UNIDAD_SUMIN = ?   "+
                                       "AND   "+
                                       "CENCMB_HISTORICOS.COD_ESTADO = 'CER'"
                                       ,nBrowseMode, ResultSet.CONCUR_READ_ONLY);
    ps8.setMaxRows(0);
  }

  /**
   * Opens the database connections 
   * @return <i>true</i> if Ok or <i>false</i> if error and records error in strError 
   */
  private boolean openConnections()
  {
    boolean bOk = true;
    strError = new String();
    // With a connection from setConnection this does nothing and reports success.
    if(!bSetConnection)
    {
      try
      {
        // A connection that is still held is reused, so repeated opens without a close take only
        // one connection from the pool.
        if(conndbcencom == null)
          conndbcencom = refPool.getConnection("dbcencom","CENCMB_INIT_REPORT_SUPPLY_UNIT_CLOSED");
      }  
      catch(Exception excp)
      {
        // Any exception from the pool, not only SQLException, is turned into a false result with
        // its message kept in strError.
        strError += "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
      }
    }
    return bOk;
  }
  
  /**
   * Closes database connections and frees the connections to the pool 
   * @return <i>true</i> if Ok or <i>false</i> if error and records error in strError 
   */
  private boolean closeConnections()
  {
    boolean bOk = true;
    strError = new String();
    // A connection from setConnection is never returned to the pool or cleared here; its owner
    // must close it.
    if(!bSetConnection)
    {
      try
      {
        if(conndbcencom != null)
          refPool.freeConnection("dbcencom","CENCMB_INIT_REPORT_SUPPLY_UNIT_CLOSED", conndbcencom);
      }
      catch(Exception excp)
      {
        strError += "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
      }
      // Cleared even when freeing failed, so the next openConnections asks the pool for a new
      // connection.
      conndbcencom=null;
    }
    return bOk;  
  }
  
  /**
  * Executes the querys. The preparedStatements must already be prepared and parameterised
  * Metemos los ResultSet en un Vector en un bloque por cada query
  * en cada bloque metemos un Vector que contiene el nombre de la query
  * y su ResultSet  
  * @exception GcqsQuerySystemException,
   */
  private boolean executeQuerys() throws GcqsQuerySystemException
  {
    try
    {
      // Built apart from vResultSet so that a failure part way leaves the earlier results in
      // place; vResultSet is replaced only after all nine queries have run.
      Vector vResultSetAux = new Vector(9);
      Vector vQueryArgument,vResultSetQuery;

      // Query CENCMB_GET_PARAMETER_LIST_CONTRACTS_MAX_QUERY
      vQueryArgument = (Vector)vArguments.get(0);
      // Each block's size must match its query's placeholder use, or the run stops with code 1;
      // the expected sizes in order are 1, 1, 2, 1, 0, 0, 1, 1 and 1.
      if(vQueryArgument.size()!= 1)
      {
        throw new GcqsQuerySystemException(1, "Invalid number of arguments");
      }
      // The String is parsed as a double and then cut to a long, so "1024" binds 1024 and "12.9"
      // binds 12. A value that is not a number, a null entry or a non-String ends in the last
      // catch with code -2.
      ps0.setLong(1,new Double((String)vQueryArgument.get(0)).longValue());
      vResultSetQuery = new Vector(2);
      vResultSetQuery.add(0,"CENCMB_GET_PARAMETER_LIST_CONTRACTS_MAX_QUERY");
      // The ResultSet stays open for the caller; it is closed only when ps0 is closed by
      // closeStatements or by the next execute.
      vResultSetQuery.add(1,ps0.executeQuery());
      vResultSetAux.add(0,vResultSetQuery);
      // Query CENCMB_GET_QUALITY_DELIVERY_VINCULANTE_QUERY
      vQueryArgument = (Vector)vArguments.get(1);
      if(vQueryArgument.size()!= 1)
      {
        throw new GcqsQuerySystemException(1, "Invalid number of arguments");
      }
      ps1.setLong(1,new Double((String)vQueryArgument.get(0)).longValue());
      vResultSetQuery = new Vector(2);
      vResultSetQuery.add(0,"CENCMB_GET_QUALITY_DELIVERY_VINCULANTE_QUERY");
      vResultSetQuery.add(1,ps1.executeQuery());
      vResultSetAux.add(1,vResultSetQuery);
      // Query CENCMB_GET_PARAMETER_SUPPLY_UNIT_QUERY
      vQueryArgument = (Vector)vArguments.get(2);
      // Element 0 binds the company code used to start the element hierarchy and element 1 binds
      // the supply unit number, in the order the placeholders appear in ps2.
      if(vQueryArgument.size()!= 2)
      {
        throw new GcqsQuerySystemException(1, "Invalid number of arguments");
      }
      ps2.setLong(1,new Double((String)vQueryArgument.get(0)).longValue());
      ps2.setLong(2,new Double((String)vQueryArgument.get(1)).longValue());
      vResultSetQuery = new Vector(2);
      vResultSetQuery.add(0,"CENCMB_GET_PARAMETER_SUPPLY_UNIT_QUERY");
      vResultSetQuery.add(1,ps2.executeQuery());
      vResultSetAux.add(2,vResultSetQuery);
      // Query CENCMB_GET_COSTES_SUPPLY_UNIT_QUERY
      vQueryArgument = (Vector)vArguments.get(3);
      if(vQueryArgument.size()!= 1)
      {
        throw new GcqsQuerySystemException(1, "Invalid number of arguments");
      }
      ps3.setLong(1,new Double((String)vQueryArgument.get(0)).longValue());
      vResultSetQuery = new Vector(2);
      vResultSetQuery.add(0,"CENCMB_GET_COSTES_SUPPLY_UNIT_QUERY");
      vResultSetQuery.add(1,ps3.executeQuery());
      vResultSetAux.add(3,vResultSetQuery);
      // Query CENCMB_GET_QUALITY_PARAMETER_QUERY
      vQueryArgument = (Vector)vArguments.get(4);
      // Queries 4 and 5 have no placeholders, so their blocks must be empty Vectors yet still be
      // present to keep the nine-block order.
      if(vQueryArgument.size()!= 0)
      {
        throw new GcqsQuerySystemException(1, "Invalid number of arguments");
      }
      vResultSetQuery = new Vector(2);
      vResultSetQuery.add(0,"CENCMB_GET_QUALITY_PARAMETER_QUERY");
      vResultSetQuery.add(1,ps4.executeQuery());
      vResultSetAux.add(4,vResultSetQuery);
      // Query CENCMB_GET_CONTRACT_CURRENCY_QUERY
      vQueryArgument = (Vector)vArguments.get(5);
      if(vQueryArgument.size()!= 0)
      {
        throw new GcqsQuerySystemException(1, "Invalid number of arguments");
      }
      vResultSetQuery = new Vector(2);
      vResultSetQuery.add(0,"CENCMB_GET_CONTRACT_CURRENCY_QUERY");
      vResultSetQuery.add(1,ps5.executeQuery());
      vResultSetAux.add(5,vResultSetQuery);
      // Query CENCMB_GET_SUPPLIER_LIST_QUERY
      vQueryArgument = (Vector)vArguments.get(6);
      if(vQueryArgument.size()!= 1)
      {
        throw new GcqsQuerySystemException(1, "Invalid number of arguments");
      }
      // The block has one value, which fills all three placeholders of ps6 because each of them is
      // compared with the same element id.
      ps6.setLong(1,new Double((String)vQueryArgument.get(0)).longValue());
      ps6.setLong(2,new Double((String)vQueryArgument.get(0)).longValue());
      ps6.setLong(3,new Double((String)vQueryArgument.get(0)).longValue());
      vResultSetQuery = new Vector(2);
      vResultSetQuery.add(0,"CENCMB_GET_SUPPLIER_LIST_QUERY");
      vResultSetQuery.add(1,ps6.executeQuery());
      vResultSetAux.add(6,vResultSetQuery);
      // Query CENCMB_GET_SUPPLIER_SUPPLY_UNIT_QUERY
      vQueryArgument = (Vector)vArguments.get(7);
      if(vQueryArgument.size()!= 1)
      {
        throw new GcqsQuerySystemException(1, "Invalid number of arguments");
      }
      ps7.setLong(1,new Double((String)vQueryArgument.get(0)).longValue());
      vResultSetQuery = new Vector(2);
      vResultSetQuery.add(0,"CENCMB_GET_SUPPLIER_SUPPLY_UNIT_QUERY");
      vResultSetQuery.add(1,ps7.executeQuery());
      vResultSetAux.add(7,vResultSetQuery);
      // Query CENCMB_GET_DATE_SUPPLY_UNIT_CLOSED_QUERY
      vQueryArgument = (Vector)vArguments.get(8);
      if(vQueryArgument.size()!= 1)
      {
        throw new GcqsQuerySystemException(1, "Invalid number of arguments");
      }
      ps8.setLong(1,new Double((String)vQueryArgument.get(0)).longValue());
      vResultSetQuery = new Vector(2);
      vResultSetQuery.add(0,"CENCMB_GET_DATE_SUPPLY_UNIT_CLOSED_QUERY");
      vResultSetQuery.add(1,ps8.executeQuery());
      vResultSetAux.add(8,vResultSetQuery);
      // Reached only when all nine queries have succeeded; from here getResults and getResultSet
      // see the new result sets.
      vResultSet = vResultSetAux;
      return true;
    }
    catch(SQLException sqlex)
    {
      // SQL errors from binding or executing become code -1; queries already run keep their
      // statements open until the next closeStatements.
      throw new GcqsQuerySystemException(-1, sqlex.toString());
    }
    catch(GcqsQuerySystemException ex)
    {
      throw ex;
    }
    catch(Exception ex)
    {
      // Any other failure, such as a number format, class cast or null entry in an argument block,
      // becomes code -2 with the exception's text.
      throw new GcqsQuerySystemException(-2, ex.toString());
    }
  }
}
