/*
 * Gathers the data for a fuel budget calculation by running six read-only SQL queries against the
 * "dbcencom" connection, each filtered by year and company and, where it applies, by the budget
 * status held in the global constant 'CMB_GP_budget_status_validated'. A caller supplies six
 * argument blocks through init or the three-argument execute, then calls execute; prepare borrows
 * or reuses a connection and prepares ps0..ps5, and executeQuerys binds each block and stores
 * name/ResultSet pairs in vResultSet. getResultSet then looks the results up by query name. Under
 * JDBC, closing a statement closes its result set, so results must be read before closeStatements
 * or the next execute.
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

/**
 * Every call reads and overwrites the instance fields below with no synchronization, so one
 * instance serves one sequence of calls at a time.
 */
public class CENCMB_MET_GP_DATOS_CALCULO  implements IExecutorMethod 
{ 

  /**
   * Collects the messages of connection and close failures, and becomes the text of the
   * SQLException thrown afterwards; openConnections, closeConnections and closeStatements each
   * reset it first.
   */
  private String strError             = null;
  private String strMethodName        = null;
  /**
   * Expected to hold six Vectors, one per query in the order ps0..ps5, each holding the query's
   * values as Strings.
   */
  private Vector vArguments           = null;
  /**
   * Six entries, each a two-element Vector of query name and ResultSet; it is replaced only after
   * all six queries have run.
   */
  private Vector vResultSet           = null;

  /**
   * Once true, openConnections and closeConnections leave conndbcencom alone, so an injected
   * connection is never taken from or returned to the pool here.
   */
  private boolean bSetConnection      = false;

  /**
   * The number in each statement's name matches the argument block index and the position of its
   * result in vResultSet.
   */
  private PreparedStatement ps0       = null;
  private PreparedStatement ps1       = null;
  private PreparedStatement ps2       = null;
  private PreparedStatement ps3       = null;
  private PreparedStatement ps4       = null;
  private PreparedStatement ps5       = null;

  private Pool refPool                = Pool.getInstance();
  private Connection conndbcencom     = null;

  /**
   * Only the method name and argument blocks are kept; the user, profile, language and country
   * parameters are not stored.
   */
  public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
  {
    this.strMethodName = strMethod;
    this.vArguments    = vArgumentValues;
  }

  /**
   * A null connection is ignored. closeConnections runs while bSetConnection is still false, so a
   * connection borrowed from the pool is returned before the injected one replaces it; after that,
   * the pool is no longer used.
   */
  public void setConnection(Connection conn)
  {
    if (conn!=null)
    { 
      closeConnections();
      conndbcencom = conn;
      bSetConnection = true;
    }
  }

  /**
   * One zero per query, matching the setMaxRows(0) calls in prepare, where JDBC reads zero as no
   * row limit.
   */
  public Vector getMaxNumberOfRecords()
  {
    Vector vMaxNumberOfRecords = new Vector(6);

    vMaxNumberOfRecords.add(0, new Integer(0));
    vMaxNumberOfRecords.add(1, new Integer(0));
    vMaxNumberOfRecords.add(2, new Integer(0));
    vMaxNumberOfRecords.add(3, new Integer(0));
    vMaxNumberOfRecords.add(4, new Integer(0));
    vMaxNumberOfRecords.add(5, new Integer(0));

    return vMaxNumberOfRecords;
  }

  /**
   * The names map to the indexes that executeQuerys uses. Before a successful execute, vResultSet
   * is null and this throws NullPointerException; an unknown name raises NameNotFoundException
   * with code 13.
   */
  public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
  {
    if (strQueryName.equals("CENCMB_QRY_GP_DAT_EXISTENCIAS")) 
      return (ResultSet)((Vector)vResultSet.get(0)).get(1);

    if (strQueryName.equals("CENCMB_QRY_GP_DAT_EXISTS_ELEM_ALMAC")) 
      return (ResultSet)((Vector)vResultSet.get(1)).get(1);

    if (strQueryName.equals("CENCMB_QRY_GP_DAT_CONSUMOS")) 
      return (ResultSet)((Vector)vResultSet.get(2)).get(1);

    if (strQueryName.equals("CENCMB_QRY_GP_DAT_TIPOS_CAMBIO")) 
      return (ResultSet)((Vector)vResultSet.get(3)).get(1);

    if (strQueryName.equals("CENCMB_QRY_GP_DAT_GENERAL")) 
      return (ResultSet)((Vector)vResultSet.get(4)).get(1);

    if (strQueryName.equals("CENCMB_GET_DATAS_FUEL_SUBTYPE_LIST")) 
      return (ResultSet)((Vector)vResultSet.get(5)).get(1);
    throw new NameNotFoundException(13L, strQueryName);
  }

  public boolean execute() throws GcqsQuerySystemException
  {
    return this.execute(ResultSet.TYPE_FORWARD_ONLY);
  }

  /**
   * nBrowseMode becomes the result set type of every prepared statement; for example,
   * ResultSet.TYPE_SCROLL_INSENSITIVE would let callers scroll back through the results. A driver
   * SQLException is wrapped with code -1.
   */
  public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
  {

    try{
      this.prepare(nBrowseMode);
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

  public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException
  {
    return this.execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
  }

  /**
   * Unlike execute(int), this closes the previous statements first, which also returns a pooled
   * connection that prepare then borrows again. If closing fails, the SQLException is wrapped with
   * code -1 and the new arguments are not stored.
   */
  public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException
  {

    try{
      this.closeStatements();
      this.strMethodName = strMethod;
      this.vArguments = vArgumentsParam;

      this.prepare(nBrowseMode);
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
   * Returns the live Vector of name/ResultSet pairs, or null if no execute has succeeded.
   */
  public Vector getResults()
  {
    return this.vResultSet;
  }

  /**
   * Each close has its own try block, so one failing statement does not stop the others from being
   * closed, and each field is nulled either way.
   */
  public void closeStatements() throws SQLException
  {
    strError = new String();
    boolean bError = false;
    try {
      if (ps0 != null) ps0.close();
    }
    catch(SQLException sqlex)
    {
      strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    }
    ps0 = null;
    try {
      if (ps1 != null) ps1.close();
    }
    catch(SQLException sqlex)
    {
      strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    }
    ps1 = null;
    try {
      if (ps2 != null) ps2.close();
    }
    catch(SQLException sqlex)
    {
      strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    }
    ps2 = null;
    try {
      if (ps3 != null) ps3.close();
    }
    catch(SQLException sqlex)
    {
      strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    }
    ps3 = null;
    try {
      if (ps4 != null) ps4.close();
    }
    catch(SQLException sqlex)
    {
      strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    }
    ps4 = null;
    try {
      if (ps5 != null) ps5.close();
    }
    catch(SQLException sqlex)
    {
      strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    }
    ps5 = null;

    // Short-circuit evaluation means closeConnections runs only when every statement closed
    // cleanly. Because closeConnections resets strError, a failure there yields only its own
    // message.
    if (!bError && closeConnections())      
      return;
    throw new SQLException(strError);      
  }

  private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
  {
    // The block count is checked before a connection is borrowed; the size of each block is
    // checked later in executeQuerys.
    if (vArguments.size() != 6) throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");

    if (!openConnections()) throw new java.sql.SQLException(strError);

    // Parameters: 1 is the year, 2 is the company matched against the aggregation-level row (rows
    // with a null company also pass), and 3 is the budget's company. The Oracle (+) outer joins
    // keep fuel rows that have no subtype, fuel or aggregation-level match. VALOR_INI and
    // CANTIDAD_INI are always the literal zero.
    ps0 = conndbcencom.prepareStatement(
      "SELECT CFG_PRESUP.ID_CFG_PRESUP,   " +
            "\t CFG_COMB.ID_TIPO,   " +
            "\t TIPO_COMBUS.DESCRIPCION DES_TIPO,   " +
            "\t CFG_COMB.ID_SUBTIPO,   " +
            "\t SUBTIPO_COMBUS.DESCRIPCION DES_SUBTIPO,   " +
            "\t CFG_COMB.ID_COMBUSTIBLE,   " +
            "\t COMBUS.DESCRIPCION DES_COMBUSTIBLE,   " +
            "\t CFG_UNID_PRES.ID_CFG_UNID_PRESUP,   " +
            "\t CFG_UNID_PRES.DES_UNID_PRESUP,   " +
            "\t 0 VALOR_INI,   " +
            "\t 0 CANTIDAD_INI,   " +
            "\t CFG_COMB.EXIST_MIN,   " +
            "\t CFG_COMB.ID_UNIDAD_COMBUS,   " +
            "\t (SELECT DESCRIPCION   " +
            "\t FROM CENBDT_V_UNIDADES_ABRV UNIDADES   " +
            "\t WHERE UNIDADES.CODIGO = CFG_COMB.ID_UNIDAD_COMBUS) DES_UNIDAD_COMBUS,   " +
            "\t CFG_COMB.PCI_COMPRA,   " +
            "\t CFG_COMB.ID_UNIDAD_PCI_COMPRA,   " +
            "\t (SELECT DESCRIPCION   " +
            "\t FROM CENBDT_V_UNIDADES_ABRV UNIDADES   " +
            "\t WHERE UNIDADES.CODIGO = CFG_COMB.ID_UNIDAD_PCI_COMPRA) DES_UNIDAD_PCI_COMPRA,   " +
            "\t CFG_COMB.PCI_CONSUMO,   " +
            "\t CFG_COMB.ID_UNIDAD_PCI_CONSUMO,   " +
            "\t (SELECT DESCRIPCION   " +
            "\t FROM CENBDT_V_UNIDADES_ABRV UNIDADES   " +
            "\t WHERE UNIDADES.CODIGO = CFG_COMB.ID_UNIDAD_PCI_CONSUMO) DES_UNIDAD_PCI_CONSUMO,   " +
            "\t CFG_COMB.FACTOR_C_E,   " +
            "\t CFG_COMB.ID_UNIDAD_C_E,   " +
            "\t (SELECT DESCRIPCION   " +
            "\t FROM CENBDT_V_UNIDADES_ABRV UNIDADES   " +
            "\t WHERE UNIDADES.CODIGO = CFG_COMB.ID_UNIDAD_C_E) DES_UNIDAD_C_E,   " +
            " \tCFG_COMB.TIPO_ENTREGAS,   " +
            "\tCFG_COMB.CANT_ENTREGAS,   " +
            "\tDAT_NIVEL_AGR.COD_TERM_EN_CON,   " +
            "\tDAT_NIVEL_AGR.FLAG_MANUAL   " +
       "FROM CENCMB_PPT_CFG_PRESUP CFG_PRESUP,   " +
            "\t CENCMB_PPT_CFG_UNID_PRES CFG_UNID_PRES,   " + 
            "\t CENCMB_PPT_CFG_COMB CFG_COMB,   " +
            "\t CENBDT_TIPO_COMBUSTIBLE TIPO_COMBUS,   " +
            "\t CENBDT_SUBTIPO_COMBUSTIBLE SUBTIPO_COMBUS,   " +
            "\t CENBDT_COMBUSTIBLE COMBUS,    " +
            "\t CENCMB_DATOS_NIVEL_AGR DAT_NIVEL_AGR   " +
      "WHERE CFG_PRESUP.ANYO = ? AND   " +
            "\t CFG_PRESUP.COD_ESTADO = (SELECT VALOR   " +
            "\t \t \t \t FROM CENBDT_GLOBAL_CTE   " +
            "\t \t \t \t WHERE GLOBAL_CTE = 'CMB_GP_budget_status_validated') AND   " +
            "\t CFG_PRESUP.ID_CFG_PRESUP = CFG_UNID_PRES.ID_CFG_PRESUP AND   " +
            "\t CFG_UNID_PRES.ID_CFG_UNID_PRESUP = CFG_COMB.ID_CFG_UNID_PRESUP AND   " +
            "\t CFG_COMB.ID_TIPO = TIPO_COMBUS.N_TIPO_COMBUSTIBLE AND   " +
            "\t CFG_COMB.ID_SUBTIPO = SUBTIPO_COMBUS.N_SUBTIPO_COMBUSTIBLE (+) AND   " +
            "\t CFG_COMB.ID_COMBUSTIBLE = COMBUS.N_COMBUSTIBLE (+) AND   " +
            "\t CFG_COMB.ID_TIPO = DAT_NIVEL_AGR.COD_TIPO_COMBUSTIBLE (+) AND   " +
            "\t (CFG_COMB.ID_SUBTIPO = DAT_NIVEL_AGR.COD_SUBTIPO_COMBUSTIBLE OR DAT_NIVEL_AGR.COD_SUBTIPO_COMBUSTIBLE IS NULL) AND   " +
            "\t (DAT_NIVEL_AGR.COD_EMPRESA IS NULL OR DAT_NIVEL_AGR.COD_EMPRESA = ? ) AND   " +
            "\t CFG_PRESUP.COD_EMPRESA = ?" 
, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
    
    ps0.setMaxRows(0);

    // Parameters: 1 is the year, 2 the company, 3 the element type code that identifies
    // warehouses, and 4 a date. Warehouses are the elements whose functional parent is a plant
    // configured for the budget unit. For each warehouse, only the stock rows at its latest
    // FEC_REGISTRO within the month of the date are returned; for a date of 15/03 that is the last
    // record in March of that year.
    ps1 = conndbcencom.prepareStatement(
      "SELECT ALMACENES_CFG_PRESUP.ID_CFG_UNID_PRESUP,   " +
            "\t ALMACENES_CFG_PRESUP.COD_CENTRAL,   " +
            "\t ALMACENES_CFG_PRESUP.ID_ALMACEN COD_ALMACEN,   " +
            "\t EXISTEN.COD_ELEM_ALMAC,   " +
            "\t EXISTEN.CANT_EXIST_FIN_PER,   " +
            "\t EXISTEN.VAL_EXIST_PRECMED   " +
      "FROM CENCMB_EXISTENCIAS EXISTEN,   " +
            "\t (SELECT DISTINCT CFG_UNID_PRES.ID_CFG_UNID_PRESUP,   " +
            "\t\t\t CFG_UNID_PRES_ELEM.COD_CENTRAL,   " +
            "\t\t\t ALMACEN.ID_SECUENCIAL_ELEMENTOS AS ID_ALMACEN   " +
            "\t\tFROM CENCMB_PPT_CFG_PRESUP CFG_PRESUP,   " +
            "\t\t\t CENCMB_PPT_CFG_UNID_PRES CFG_UNID_PRES,   " +
            "\t\t\t CENCMB_PPT_CFG_UNID_PRES_ELEM CFG_UNID_PRES_ELEM,   " +
            "\t\t\t CENBDE_V_ELEMENTOS ALMACEN,    " +
            "\t \t\t CENBDE_V_ELEMENTOS CENTRAL   " +
            "\t\tWHERE CFG_PRESUP.ANYO = ? AND   " +
            "\t\t\t CFG_PRESUP.COD_ESTADO = (SELECT VALOR   " +
            "\t\t\t \t\t\t FROM CENBDT_GLOBAL_CTE   " +
            "\t\t\t \t\t\t WHERE GLOBAL_CTE = 'CMB_GP_budget_status_validated') AND   " +
            "\t\t\t CFG_PRESUP.COD_EMPRESA = ? AND   " +
            "\t\t\t CFG_PRESUP.ID_CFG_PRESUP = CFG_UNID_PRES.ID_CFG_PRESUP AND   " +
            "\t\t \t CFG_UNID_PRES.ID_CFG_UNID_PRESUP = CFG_UNID_PRES_ELEM.ID_CFG_UNID_PRESUP AND   " +
            "\t\t\t CFG_UNID_PRES_ELEM.COD_CENTRAL = CENTRAL.ID_SECUENCIAL_ELEMENTOS AND   " +
            "\t\t\t ALMACEN.COD_TIPO_ELEMENTO = ? AND   " +
            "\t\t \t ALMACEN.COD_FUNCIONAL_PADRE=CENTRAL.COD_FUNCIONAL) ALMACENES_CFG_PRESUP   " +
      "WHERE EXISTEN.COD_ALMACEN = ALMACENES_CFG_PRESUP.ID_ALMACEN AND   " +
            "\t EXISTEN.FEC_REGISTRO =   " +
            "\t (SELECT MAX(EXIST2.FEC_REGISTRO)   " +
            "\t FROM CENCMB_EXISTENCIAS EXIST2   " +
            "\t WHERE TO_CHAR(EXIST2.FEC_REGISTRO,'MM/yyyy') = TO_CHAR(? ,'MM/yyyy') AND   " +
            "\t\tEXIST2.COD_ALMACEN = ALMACENES_CFG_PRESUP.ID_ALMACEN)" 
, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
    
    ps1.setMaxRows(0);

    // Same fuel rows as ps0, but joined to the unit's elements to add the plant and group, so a
    // unit configured with two plants returns each of its fuels twice. Here the subtype join to
    // the aggregation level is an outer join, not the OR IS NULL test that ps0 uses. Parameters
    // are year, company and company.
    ps2 = conndbcencom.prepareStatement(
      "SELECT CFG_PRESUP.ID_CFG_PRESUP,   " +
            "\t CFG_COMB.ID_TIPO,   " +
            "\t TIPO_COMBUS.DESCRIPCION DES_TIPO,   " +
            "\t CFG_COMB.ID_SUBTIPO,   " +
            "\t SUBTIPO_COMBUS.DESCRIPCION DES_SUBTIPO,   " +
            "\t CFG_COMB.ID_COMBUSTIBLE,   " +
            "\t COMBUS.DESCRIPCION DES_COMBUSTIBLE,   " +
            "\t CFG_UNID_PRES.ID_CFG_UNID_PRESUP,   " +
            "\t CFG_UNID_PRES.DES_UNID_PRESUP,   " +
            "\t CFG_UNID_PRES_ELEM.COD_CENTRAL,   " +
            "\t (SELECT ELEM.NOM_FUNCIONAL   " +
            "\t FROM CENBDE_ELEMENTOS ELEM   " +
            "\t WHERE ELEM.ID_SECUENCIAL_ELEMENTOS = CFG_UNID_PRES_ELEM.COD_CENTRAL) DES_CENTRAL,   " +
            "\t CFG_UNID_PRES_ELEM.COD_GRUPO,   " +
            "\t (SELECT ELEM.NOM_FUNCIONAL   " +
            "\t FROM CENBDE_ELEMENTOS ELEM   " +
            "\t WHERE ELEM.ID_SECUENCIAL_ELEMENTOS = CFG_UNID_PRES_ELEM.COD_GRUPO) DES_GRUPO,   " +
            "\t CFG_COMB.ID_UNIDAD_COMBUS,   " +
            "\t (SELECT DESCRIPCION   " +
            "\t FROM CENBDT_V_UNIDADES_ABRV UNIDADES   " +
            "\t WHERE UNIDADES.CODIGO = CFG_COMB.ID_UNIDAD_COMBUS) DES_UNIDAD_COMBUS,   " +
            "\t DAT_NIVEL_AGR.COD_TERM_EN_CON   " +
       "FROM CENCMB_PPT_CFG_PRESUP CFG_PRESUP,   " +
            "\t CENCMB_PPT_CFG_UNID_PRES CFG_UNID_PRES,   " +
            "\t CENCMB_PPT_CFG_UNID_PRES_ELEM CFG_UNID_PRES_ELEM,   " +
            "\t CENCMB_PPT_CFG_COMB CFG_COMB,   " +
            "\t CENBDT_TIPO_COMBUSTIBLE TIPO_COMBUS,   " +
            "\t CENBDT_SUBTIPO_COMBUSTIBLE SUBTIPO_COMBUS,   " +
            "\t CENBDT_COMBUSTIBLE COMBUS,   " +
            "\t CENCMB_DATOS_NIVEL_AGR DAT_NIVEL_AGR   " +
       "WHERE CFG_PRESUP.ANYO = ? AND   " +
            "\t CFG_PRESUP.COD_ESTADO = (SELECT VALOR   " +
            "\t \t\tFROM CENBDT_GLOBAL_CTE   " +
            "\t\t\tWHERE GLOBAL_CTE = 'CMB_GP_budget_status_validated') AND   " +
            "\t CFG_PRESUP.ID_CFG_PRESUP = CFG_UNID_PRES.ID_CFG_PRESUP AND   " +
            "\t CFG_UNID_PRES.ID_CFG_UNID_PRESUP = CFG_COMB.ID_CFG_UNID_PRESUP AND   " +
            "\t CFG_UNID_PRES.ID_CFG_UNID_PRESUP = CFG_UNID_PRES_ELEM.ID_CFG_UNID_PRESUP AND   "+
            "\t CFG_COMB.ID_TIPO = TIPO_COMBUS.N_TIPO_COMBUSTIBLE AND   " +
            "\t CFG_COMB.ID_SUBTIPO = SUBTIPO_COMBUS.N_SUBTIPO_COMBUSTIBLE (+) AND   " +
            "\t CFG_COMB.ID_COMBUSTIBLE = COMBUS.N_COMBUSTIBLE (+) AND   " +
            "\t CFG_COMB.ID_TIPO = DAT_NIVEL_AGR.COD_TIPO_COMBUSTIBLE (+) AND   " +
            "\t CFG_COMB.ID_SUBTIPO = DAT_NIVEL_AGR.COD_SUBTIPO_COMBUSTIBLE (+) AND   " +
            "\t (DAT_NIVEL_AGR.COD_EMPRESA IS NULL OR DAT_NIVEL_AGR.COD_EMPRESA = ? ) AND   " +
            "\t CFG_PRESUP.COD_EMPRESA = ?" 
, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
    
    ps2.setMaxRows(0);

    // Parameters are year, company, scenario and scenario. A scenario of 0 makes "0 = ?" true and
    // returns every scenario; any other value keeps only the rows of that scenario.
    ps3 = conndbcencom.prepareStatement(
      "SELECT CFG_CAMBIOS.ESCENARIO, CFG_PRESUP.ID_CFG_PRESUP,   " +
            "\t CFG_CAMBIOS.ID_CFG_CAMBIOS,   " +
            "\t CFG_CAMBIOS.ID_MONEDA_1,   " +
            "\t (SELECT MON.DESCRIPCION   " +
            "\t FROM CENBDT_V_MONEDAS MON   " +
            "\t WHERE MON.CODIGO = CFG_CAMBIOS.ID_MONEDA_1) DES_MONEDA_1,   " +
            "\t CFG_CAMBIOS.ID_MONEDA_2,   " +
            "\t (SELECT MON.DESCRIPCION   " +
            "\t FROM CENBDT_V_MONEDAS MON   " +
            "\t WHERE MON.CODIGO = CFG_CAMBIOS.ID_MONEDA_2) DES_MONEDA_2,   " +
            "\t CFG_CAMBIOS.COD_TIPO_CAMBIO,   " +
            "\t CFG_CAMBIOS.VALOR,   " +
            "\t CFG_CAMBIOS.ID_PARAMETRO   " +
      "FROM CENCMB_PPT_CFG_PRESUP CFG_PRESUP,   " +
            "\t CENCMB_PPT_CFG_CAMBIOS CFG_CAMBIOS   " +
      "WHERE CFG_PRESUP.ANYO = ? AND   " +
            "\t CFG_PRESUP.COD_ESTADO = (SELECT VALOR   " +
            "\t \t \t \t FROM CENBDT_GLOBAL_CTE   " +
            "\t \t \t \t WHERE GLOBAL_CTE = 'CMB_GP_budget_status_validated') AND   " +
            "\t CFG_PRESUP.ID_CFG_PRESUP = CFG_CAMBIOS.ID_CFG_PRESUP AND   " +
            "\t CFG_PRESUP.COD_EMPRESA = ? AND   " +
            "\t (0 = ? OR CFG_CAMBIOS.ESCENARIO = ? )" 
, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
    
    ps3.setMaxRows(0);

    // Returns the distribution, breakdown, load and service type codes of each budget
    // configuration for the year and company that matches the status filter.
    ps4 = conndbcencom.prepareStatement(
      "SELECT CFG_PRESUP.ID_CFG_PRESUP,   " +
            "\tCFG_PRESUP.COD_TIPO_REPARTO,    CFG_PRESUP.COD_TIPO_DESGLOSE, CFG_PRESUP.COD_TIPO_CARGA, CFG_PRESUP.COD_TIPO_SERVICIOS   " +
       "FROM CENCMB_PPT_CFG_PRESUP CFG_PRESUP   " +
            "WHERE CFG_PRESUP.ANYO = ? AND   " +
            "\t CFG_PRESUP.COD_ESTADO = (SELECT VALOR   " +
            "\t\t\tFROM CENBDT_GLOBAL_CTE   " +
            "\t\t\tWHERE GLOBAL_CTE = 'CMB_GP_budget_status_validated') AND   " +
            "\t CFG_PRESUP.COD_EMPRESA = ?" 
, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
    
    ps4.setMaxRows(0);

    // The hierarchical subquery starts at the company's element(s) and, through CONNECT BY PRIOR
    // COD_FUNCIONAL_PADRE = COD_FUNCIONAL, steps to the element whose code equals the previous
    // one's parent, so it walks upward. Aggregation data defined on the company element or on any
    // ancestor is therefore included. Parameter 1 is the company; 2 and 3 are the same language,
    // and NVL keeps subtypes with that language or with no language set.
    ps5 = conndbcencom.prepareStatement(
      "SELECT   S.N_TIPO_COMBUSTIBLE ,   S.N_SUBTIPO_COMBUSTIBLE ,   D.COD_UNIDAD_CON ,   D.COD_TERM_EN_CON ,   D.N_PARAM_ENERG ,   D.N_UNIDAD_ENERG ,   D.COD_TERM_EN_EXIST ,   D.FACTOR_CONVERSION_PCI,   D.COD_UNIDAD_EN_CON_PCI,   D.COD_TERM_EN_PCI,   S.DESCRIPCION,   S.DESC_CORTA,   (SELECT DESCRIPCION FROM CENBDT_V_UNIDADES_ABRV WHERE CODIGO = D.N_UNIDAD_ENERG) DES_UNIDAD_ENERG,   D.COD_PARAM_ENERG_PPTO,   D.COD_UNIDAD_EN_PPTO,   (SELECT DESCRIPCION FROM CENBDT_V_UNIDADES_ABRV WHERE CODIGO = D.COD_UNIDAD_EN_PPTO) DES_UNIDAD_ENERG_PPTO,   D.COND_TERM_EN_PPTO   " +
     "FROM   CENCMB_DATOS_NIVEL_AGR D ,   CENBDT_V_SUBTIPO_COMBUSTIBLE S ,   (   " +
            "SELECT    ID_SECUENCIAL_ELEMENTOS   " +
            "FROM   \t(SELECT COD_FUNCIONAL,COD_FUNCIONAL_PADRE,ID_SECUENCIAL_ELEMENTOS   " +
            "\t FROM CENBDE_ELEMENTOS ELEM_DOWN) ELEMENTOS_VIRTU   " +
            "\tSTART WITH ID_SECUENCIAL_ELEMENTOS IN (SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_EMPRESA WHERE COD_EMPRESA=? )   " +
            "\tCONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL   ) ELEMENTOS   " +
     "WHERE   D.ID_SECUENCIAL_ELEMENTOS = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS AND   " +
            "D.COD_TIPO_COMBUSTIBLE = S.N_TIPO_COMBUSTIBLE   " +
            "AND    (    D.COD_SUBTIPO_COMBUSTIBLE IS NULL    " +
            "OR    D.COD_SUBTIPO_COMBUSTIBLE = S.N_SUBTIPO_COMBUSTIBLE )   " +
            "AND NVL(S.COD_IDIOMA , ? )=?" 
, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
    
    ps5.setMaxRows(0);

  }

  /**
   * A pool connection is borrowed only when none was injected and none is already held, so
   * repeated prepares reuse it. On failure, the message is kept for the SQLException that prepare
   * throws.
   */
  private boolean openConnections()
  {
    boolean bOk = true;
    strError = new String();
    if (!bSetConnection)
    {
      try
      {
        if (conndbcencom == null) conndbcencom = refPool.getConnection("dbcencom",  "CENCMB_MET_GP_DATOS_CALCULO");
      }
      catch(Exception excp)
      {
        strError = strError + "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
      }
    }
    return bOk;
  }

  /**
   * Only pool connections are returned, and conndbcencom is cleared even when freeing fails, so
   * the next openConnections borrows a new one.
   */
  private boolean closeConnections()
  {
    boolean bOk = true;
    strError = new String();
    if (!bSetConnection)
    {
      try
      {
        if (conndbcencom != null) refPool.freeConnection("dbcencom", "CENCMB_MET_GP_DATOS_CALCULO", conndbcencom);
      }
      catch(Exception excp)
      {
        strError = strError + "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
      }
      conndbcencom = null;
    }
    return bOk;
  }

  /**
   * Numeric values arrive as Strings and go through Double before truncation to long, so "15" and
   * "15.0" both bind 15, and "12.9" binds 12.
   */
  private boolean executeQuerys() throws GcqsQuerySystemException
  {
    try
    {
      // The results are built in a local Vector so that vResultSet is not partly replaced when a
      // later query fails; result sets already opened in this run stay open on their statements.
      Vector vResultSetAux = new Vector(6);
      Vector vResultSetQuery;

    
    // Block 0 holds year and company; the company fills both company placeholders of ps0.
    Vector vQueryArgument = (Vector)vArguments.get(0);
    if (vQueryArgument.size() != 2) throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
    ps0.setLong(1, (new Double((String) vQueryArgument.get(0))).longValue());
    ps0.setLong(2, (new Double((String) vQueryArgument.get(1))).longValue());
    ps0.setLong(3, (new Double((String) vQueryArgument.get(1))).longValue());
    
    vResultSetQuery = new Vector(2);
    vResultSetQuery.add(0, "CENCMB_QRY_GP_DAT_EXISTENCIAS");
    vResultSetQuery.add(1, ps0.executeQuery());
    vResultSetAux.add(0, vResultSetQuery);
    
    // Block 1 holds year, company, warehouse element type and a date string.
    Vector vQueryArgument1 = (Vector)vArguments.get(1);
    if (vQueryArgument1.size() != 4) throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
    ps1.setLong(1, (new Double((String) vQueryArgument1.get(0))).longValue());
    ps1.setLong(2, (new Double((String) vQueryArgument1.get(1))).longValue());
    ps1.setString(3, (String) vQueryArgument1.get(2));
    // DateConverse.stringToDate parses the text and its millisecond value builds the SQL date; the
    // query compares only month and year.
    ps1.setDate(4, new java.sql.Date(DateConverse.stringToDate((String) vQueryArgument1.get(3)).getTime()));
    
    vResultSetQuery = new Vector(2);
    vResultSetQuery.add(0, "CENCMB_QRY_GP_DAT_EXISTS_ELEM_ALMAC");
    vResultSetQuery.add(1, ps1.executeQuery());
    vResultSetAux.add(1, vResultSetQuery);
    
    // Block 2 has the same shape as block 0, and the company is again bound twice.
    Vector vQueryArgument2 = (Vector)vArguments.get(2);
    if (vQueryArgument2.size() != 2) throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
    ps2.setLong(1, (new Double((String) vQueryArgument2.get(0))).longValue());
    ps2.setLong(2, (new Double((String) vQueryArgument2.get(1))).longValue());
    ps2.setLong(3, (new Double((String) vQueryArgument2.get(1))).longValue());
    
    vResultSetQuery = new Vector(2);
    vResultSetQuery.add(0, "CENCMB_QRY_GP_DAT_CONSUMOS");
    vResultSetQuery.add(1, ps2.executeQuery());
    vResultSetAux.add(2, vResultSetQuery);
    
    // Block 3 holds year, company and scenario; the scenario fills both placeholders of the "0 = ?
    // OR ESCENARIO = ?" test.
    Vector vQueryArgument3 = (Vector)vArguments.get(3);
    if (vQueryArgument3.size() != 3) throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
    ps3.setLong(1, (new Double((String) vQueryArgument3.get(0))).longValue());
    ps3.setLong(2, (new Double((String) vQueryArgument3.get(1))).longValue());
    ps3.setLong(3, (new Double((String) vQueryArgument3.get(2))).longValue());
    ps3.setLong(4, (new Double((String) vQueryArgument3.get(2))).longValue());
    
    vResultSetQuery = new Vector(2);
    vResultSetQuery.add(0, "CENCMB_QRY_GP_DAT_TIPOS_CAMBIO");
    vResultSetQuery.add(1, ps3.executeQuery());
    vResultSetAux.add(3, vResultSetQuery);
    
    // Block 4 holds year and company.
    Vector vQueryArgument4 = (Vector)vArguments.get(4);
    if (vQueryArgument4.size() != 2) throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
    ps4.setLong(1, (new Double((String) vQueryArgument4.get(0))).longValue());
    ps4.setLong(2, (new Double((String) vQueryArgument4.get(1))).longValue());
    
    vResultSetQuery = new Vector(2);
    vResultSetQuery.add(0, "CENCMB_QRY_GP_DAT_GENERAL");
    vResultSetQuery.add(1, ps4.executeQuery());
    vResultSetAux.add(4, vResultSetQuery);
    
    // Block 5 holds company and language; the language is bound to both sides of the NVL
    // comparison.
    Vector vQueryArgument5 = (Vector)vArguments.get(5);
    if (vQueryArgument5.size() != 2) throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
    ps5.setLong(1, (new Double((String) vQueryArgument5.get(0))).longValue());
    ps5.setString(2, (String) vQueryArgument5.get(1));
    ps5.setString(3, (String) vQueryArgument5.get(1));
    
    vResultSetQuery = new Vector(2);
    vResultSetQuery.add(0, "CENCMB_GET_DATAS_FUEL_SUBTYPE_LIST");
    vResultSetQuery.add(1, ps5.executeQuery());
    vResultSetAux.add(5, vResultSetQuery);
    // Results are published only here, after all six queries have succeeded.
    vResultSet = vResultSetAux;
      return true;
    }
    catch(SQLException sqlex)
    {
      // Driver errors from binding or running any query are wrapped with code -1.
      throw new GcqsQuerySystemException(-1L, sqlex.toString());
    }
    catch(GcqsQuerySystemException ex)
    {
      // Argument-count errors are rethrown as they are, with code 1.
      throw ex;
    }
    catch (Exception ex)
    {
      // Other failures, such as a NumberFormatException from non-numeric text, a
      // NullPointerException from a null value passed to new Double, or a ClassCastException from
      // a value that is not a String or Vector, are wrapped with code -2.
      throw new GcqsQuerySystemException(-2L, ex.toString());
    }
  }
}
