/*
 * Runs one Oracle report query for the latest validated budget of a year. It returns electric
 * energy rows tagged 'E' and production energy rows tagged 'T', each joined with its fuel mix
 * share and the energy that share represents. Callers either store arguments with init() and call
 * execute(), or pass them straight to execute(strMethod, args). Both paths run prepare(), which
 * checks the argument block, gets a connection and builds the statement, and then executeQuerys(),
 * which binds the seven arguments and stores the ResultSet under the query name. The connection
 * comes from the "dbcencom" pool unless setConnection() supplies one. getResults() and
 * getResultSet() read what the last execution stored.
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

public class CENCMB_MET_GET_REPORT_PPT_ENER_REAL_PREV implements IExecutorMethod { 

  //Attributes
  private String strError = null;
  private String strMethodName = null;
  /**
   * One block per query, so it must hold exactly one element, itself a Vector of seven String
   * arguments (see executeQuerys()).
   */
  private Vector vArguments = null;
  /**
   * Filled by executeQuerys() as a one-element Vector whose element is [query name, ResultSet]; it
   * stays null until an execution succeeds.
   */
  private Vector vResultSet = null;
  /**
   * True once a caller has supplied its own connection; from then on openConnections() and
   * closeConnections() leave conndbcencom alone, so the caller owns and closes it.
   */
  private boolean bSetConnection = false;
  private PreparedStatement ps0 = null;
  private Pool refPool = Pool.getInstance();
  private Connection conndbcencom = null;

  public CENCMB_MET_GET_REPORT_PPT_ENER_REAL_PREV() {
  }
  //Methods
  public void init (String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {
    // Only the method name and argument blocks are kept; execute() reads the blocks later, so
    // init() must come before the no-argument execute().
    strMethodName = strMethod;
    vArguments = vArgumentValues;
  }

  public void setConnection(Connection conn) {
    // A null connection is ignored, and the class keeps using or later fetches a pooled one.
    if (null != conn) {
      // Runs while bSetConnection is still false, so a connection taken earlier from the pool is
      // freed before the caller's replaces it.
      this.closeConnections();
      conndbcencom = conn;
      bSetConnection = true;
    }
  }

  public Vector getMaxNumberOfRecords() {
    // Reports a limit of 0, matching setMaxRows(0) in prepare(), which JDBC treats as no row
    // limit.
    Vector vMaxNumberOfRecords = new Vector(1);
    vMaxNumberOfRecords.add(0, new Integer(0));
    return vMaxNumberOfRecords;
  }

  public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
    // Only this one query name is known; any other name throws NameNotFoundException with code 13.
    if (strQueryName.equals("CENCMB_QRY_GET_REPORT_PPT_ENER_REAL_PREV")) {
      // The first inner vector holds the name at index 0 and the ResultSet at index 1, as built in
      // executeQuerys().
      return ((ResultSet)(((Vector)vResultSet.get(0)).get(1)));
    } 
    throw new NameNotFoundException(13, strQueryName);
  }

  public boolean execute() throws GcqsQuerySystemException {
    // Forward-only browsing is the default; the int overload passes the JDBC scroll type straight
    // into prepareStatement.
    return this.execute(ResultSet.TYPE_FORWARD_ONLY);
  }

  public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
    try{
      // Uses the arguments stored by init(); prepare() throws if they are absent or not a single
      // block.
      this.prepare(nBrowseMode);
      return executeQuerys();
    }
    catch(GcqsQuerySystemException ex){
      throw ex;
    }
    catch(SQLException ex){
      // SQL failures from prepare() are wrapped with code -1, the same code executeQuerys() uses.
      throw new GcqsQuerySystemException(-1, ex.toString());
    }
  }

  public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
    return this.execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
  }

  public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
    try{
      // Closes the previous statement and returns a pooled connection first; under JDBC this also
      // closes any ResultSet handed out by the last execution, and prepare() then fetches a fresh
      // connection.
      this.closeStatements();
      strMethodName = strMethod;
      vArguments = vArgumentsParam;
      this.prepare(nBrowseMode);
      return executeQuerys();
    }
    catch(GcqsQuerySystemException ex){
      throw ex;
    }
    catch(SQLException ex){
      throw new GcqsQuerySystemException(-1, ex.toString());
    }
  }

  public Vector getResults() {
    return vResultSet;
  }

  public void closeStatements() throws SQLException {
    // closeConnections() below resets strError again when it runs.
    strError = new String();
    boolean bError = false;
    try{
      if(null != ps0) ps0.close();
    }
    catch(SQLException ex0){
      strError += "Msg=" + ex0.getMessage() + ", Error code=" +    ex0.getErrorCode() + ", State=" + ex0.getSQLState() + "\r\n";
      bError = true;
    }
    // Cleared even when close() failed, so a later prepare() never reuses a statement in an
    // unknown state.
    ps0 = null;
    // Throws if either the statement close or the connection release failed; the statement is
    // always cleared first.
    if(bError || !closeConnections())
        throw    new SQLException(strError);
  }

  private void prepare(int nBrowseMode) throws  SQLException, GcqsQuerySystemException {
    // Code 6 means the argument blocks do not match the single query this class runs.
    if(vArguments.size() != 1)
      throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");
    // openConnections() has already put the pool's message in strError.
    if(!openConnections())
      throw new SQLException(strError);
    // Two selects joined with UNION ALL: the first reads electric energy data
    // (CENCMB_PPT_ENERGIA), the second production energy (CENCMB_PPT_ENERGIA_PROD); both keep only
    // the latest validated budget date in the year and the highest version of each budget. ENERGIA
    // is mix value times summed energy over 100, so a 40 share of 250 gives 100. Passing 0 for a
    // unit, plant or group filter makes "0 = ?" true and switches that filter off. The (+) outer
    // joins keep rows with no subtype or fuel, and their null COD_IDIOMA passes the NVL language
    // test.
    ps0 = conndbcencom.prepareStatement("(SELECT DISTINCT " +     "\t   \t 'E' AS TIPO_ENERGIA,   " +     "\t UD.DES_UNID_PRESUP AS DESC_UD,   " +     "\t ENG.ID_CFG_UNID_PRESUP AS UNID_PRESUP,   " +     "\t NVL(ENG.CENTRAL, '0') AS CENTRAL,   " +     "\t NVL(ENG.GRUPO, '0') AS GRUPO,   " +     "\t ENG_DAT.FECHA,   " +     "\t TO_CHAR(ENG_DAT.FECHA, 'MM') AS MES,   " +     "\t ENG_DAT.ID_ENERGIA,   " +     "\t ENG_DAT.VALOR AS VALOR,   " +     "\t PPT.ID_PRESUPUESTO,   " +     "\t MIX.ID_TIPO,   " +     "\t TIPO_COMB.DESCRIPCION AS DES_TIPO,   " +     "\t MIX.ID_SUBTIPO,   " +     "\t SUBTIPO_COMB.DESCRIPCION AS DES_SUBTIPO,   " +     "\t MIX.ID_COMBUSTIBLE,    " +     "COMB.DESCRIPCION AS DES_COMBUSTIBLE,   " +     "\t MIX.ID_MIX_CONSUMOS,   " +     "\t MIXDAT.ID_MIX_CONSUMOS_DATOS,\t   " +     "\t MIXDAT.VALOR AS VALOR_MIX,   " +     "\t ( (MIXDAT.VALOR * SUM(ENG_DAT.VALOR) )/100 ) AS ENERGIA   " +     "FROM   " +     "\tCENCMB_PPT_PRESUPUESTOS PPT,   " +     "\tCENCMB_PPT_CFG_UNID_PRES UD,   " +     "\tCENCMB_PPT_ENERGIA ENG,   " +     "\tCENCMB_PPT_ENERGIA_DATOS ENG_DAT,\t   " +     "\tCENCMB_PPT_MIX_CONSUMOS MIX,   " +     "\tCENCMB_PPT_MIX_CONSUMOS_DATOS MIXDAT,   " +     "\tCENBDT_V_TIPO_COMBUSTIBLE TIPO_COMB,    " +     "CENBDT_V_SUBTIPO_COMBUSTIBLE SUBTIPO_COMB,    " +     "CENBDT_V_COMBUSTIBLES COMB   " +     "WHERE PPT.COD_TIPO_PRESUP = ?   " +     "\t AND TO_CHAR(PPT.FECHA_PRESUP, 'YYYY') = SUBSTR(? , -4)   " +     "\t AND PPT.FECHA_PRESUP = (SELECT MAX(P2.FECHA_PRESUP)   " +     "\t \t \t\t\t\t \t FROM CENCMB_PPT_PRESUPUESTOS P2   " +     "\t\t\t\t\t\t\t WHERE P2.COD_TIPO_PRESUP = ?   " +     "\t\t\t\t\t\t\t \t\tAND TO_CHAR(P2.FECHA_PRESUP, 'YYYY') = SUBSTR(? , -4)   " +     "\t\t\t\t\t\t\t\t\tAND P2.COD_ESTADO = (SELECT VALOR   " +     "\t\t\t\t\t\t\t\t\t\t\t\t\t \t FROM CENBDT_GLOBAL_CTE   " +     "\t\t\t\t\t\t\t\t\t\t\t\t\t\t WHERE GLOBAL_CTE = 'CMB_GP_budget_status_validated'))\t\t\t\t\t\t\t\t\t\t\t\t\t\t   " +     "\t AND PPT.COD_ESTADO = (SELECT VALOR   " +     "\t\t\t\t\t\t \tFROM CENBDT_GLOBAL_CTE   " +     "\t\t\t\t\t\t\tWHERE GLOBAL_CTE = 'CMB_GP_budget_status_validated')\t\t\t\t\t\t\t   " +     "\t AND PPT.VERSION = (SELECT MAX(P3.VERSION)   " +     "\t \t \t\t\t\t \t FROM CENCMB_PPT_PRESUPUESTOS P3   " +     "\t\t\t\t\t\t\t WHERE P3.COD_PRESUPUESTO = PPT.COD_PRESUPUESTO)    " +     "AND PPT.ID_PRESUPUESTO = MIX.ID_PRESUPUESTO   " +     "\t AND MIX.ID_CFG_UNID_PRESUP = ENG.ID_CFG_UNID_PRESUP   " +     "\t AND MIX.CENTRAL = ENG.CENTRAL   " +     "\t AND MIX.GRUPO = ENG.GRUPO   " +     "\t AND MIX.ID_MIX_CONSUMOS = MIXDAT.ID_MIX_CONSUMOS\t   " +     "\t AND MIXDAT.FECHA = ENG_DAT.FECHA\t \t\t\t\t \t\t \t\t\t\t\t\t\t \t\t\t\t\t\t   " +     "\t AND PPT.ID_PRESUPUESTO = ENG.ID_PRESUPUESTO \t   " +     "\t AND ENG.ID_CFG_UNID_PRESUP = UD.ID_CFG_UNID_PRESUP   " +     "\t AND ENG.ID_ENERGIA = ENG_DAT.ID_ENERGIA\t    " +     "\t AND ENG_DAT.COD_TIPO_ENERGIA = (SELECT VALOR   " +     "\t \t\t \t \t FROM CENBDT_GLOBAL_CTE\t\t\t\t\t\t   " +     "\t\t\t\t\t WHERE GLOBAL_CTE = 'CMB_BUDGET_TYPE_ENERGY_ELECTRIC')   " +     "\t AND (ENG.ID_CFG_UNID_PRESUP = ? OR 0 = ? )   " +     "\t AND (ENG.CENTRAL = ? OR 0 = ? )   " +     "\t AND (ENG.GRUPO = ? OR 0 = ? )   " +     "\t AND MIX.ID_TIPO = TIPO_COMB.N_TIPO_COMBUSTIBLE   " +     "\t AND MIX.ID_SUBTIPO = SUBTIPO_COMB.N_SUBTIPO_COMBUSTIBLE (+)   " +     "\t AND MIX.ID_COMBUSTIBLE = COMB.N_COMBUSTIBLE (+)   " +     "\t AND NVL(TIPO_COMB.COD_IDIOMA , ? ) = ?    " +     "\t AND NVL(SUBTIPO_COMB.COD_IDIOMA, ? ) = ?    " +     "\t AND NVL(COMB.COD_IDIOMA, ? ) = ?   " +     "GROUP BY   " +     "\t UD.DES_UNID_PRESUP,   " +     "\t ENG.ID_CFG_UNID_PRESUP,   " +     "\t ENG.CENTRAL,   " +     "\t ENG.GRUPO,   " +     "\t ENG_DAT.FECHA,   " +     "\t ENG_DAT.ID_ENERGIA,   " +     "\t ENG_DAT.VALOR,   " +     "\t PPT.ID_PRESUPUESTO,   " +     "\t MIX.ID_TIPO,   " +     "\t TIPO_COMB.DESCRIPCION,   " +     "\t MIX.ID_SUBTIPO,   " +     "\t SUBTIPO_COMB.DESCRIPCION,   " +     "\t MIX.ID_COMBUSTIBLE,   " +     "\t COMB.DESCRIPCION,   " +     "\t MIX.ID_MIX_CONSUMOS,   " +     "\t MIXDAT.ID_MIX_CONSUMOS_DATOS,\t   " +     "\t MIXDAT.VALOR \t   " +     ")\t   " +     "UNION ALL   " +     "(SELECT DISTINCT   " +     "\t 'T' AS TIPO_ENERGIA,   " +     "\t UD.DES_UNID_PRESUP AS DESC_UD,   " +     "\t ENG.ID_CFG_UNID_PRESUP AS UNID_PRESUP,   " +     "\t NVL(ENG.CENTRAL, '0') AS CENTRAL,   " +     "\t NVL(ENG.GRUPO, '0') AS GRUPO,   " +     "\t ENG_DAT.FECHA,   " +     "\t TO_CHAR(ENG_DAT.FECHA, 'MM') AS MES,   " +     "\t ENG_DAT.ID_ENERGIA_PROD,   " +     "\t ENG_DAT.VALOR AS VALOR,   " +     "\t PPT.ID_PRESUPUESTO,   " +     "\t MIX.ID_TIPO,   " +     "\t TIPO_COMB.DESCRIPCION DES_TIPO,   " +     "\t MIX.ID_SUBTIPO,   " +     "\t SUBTIPO_COMB.DESCRIPCION DES_SUBTIPO,   " +     "\t MIX.ID_COMBUSTIBLE,    " +     "COMB.DESCRIPCION DES_COMBUSTIBLE,   " +     "\t MIX.ID_MIX_CONSUMOS,   " +     "\t MIXDAT.ID_MIX_CONSUMOS_DATOS,\t   " +     "\t MIXDAT.VALOR AS VALOR_MIX,   " +     "\t ( (MIXDAT.VALOR * SUM(ENG_DAT.VALOR) )/100 ) AS ENERGIA   " +     "FROM   " +     "\tCENCMB_PPT_PRESUPUESTOS PPT,   " +     "\tCENCMB_PPT_CFG_UNID_PRES UD,   " +     "\tCENCMB_PPT_ENERGIA_PROD ENG,   " +     "\tCENCMB_PPT_ENERGIA_PROD_DATOS ENG_DAT,\t   " +     "\tCENCMB_PPT_MIX_CONSUMOS MIX,   " +     "\tCENCMB_PPT_MIX_CONSUMOS_DATOS MIXDAT,   " +     "\tCENBDT_V_TIPO_COMBUSTIBLE TIPO_COMB,    " +     "CENBDT_V_SUBTIPO_COMBUSTIBLE SUBTIPO_COMB,    " +     "CENBDT_V_COMBUSTIBLES COMB   " +     "WHERE PPT.COD_TIPO_PRESUP = ?   " +     "\t AND TO_CHAR(PPT.FECHA_PRESUP, 'YYYY') = SUBSTR(? , -4)   " +     "\t AND PPT.FECHA_PRESUP = (SELECT MAX(P2.FECHA_PRESUP)   " +     "\t \t \t\t\t\t \t FROM CENCMB_PPT_PRESUPUESTOS P2   " +     "\t\t\t\t\t\t\t WHERE P2.COD_TIPO_PRESUP = ?   " +     "\t\t\t\t\t\t\t \t\tAND TO_CHAR(P2.FECHA_PRESUP, 'YYYY') = SUBSTR(? , -4)   " +     "\t\t\t\t\t\t\t\t\tAND P2.COD_ESTADO = (SELECT VALOR   " +     "\t\t\t\t\t\t\t\t\t\t\t\t\t \t FROM CENBDT_GLOBAL_CTE   " +     "\t\t\t\t\t\t\t\t\t\t\t\t\t\t WHERE GLOBAL_CTE = 'CMB_GP_budget_status_validated'))\t\t\t\t\t\t\t\t\t\t\t\t\t\t   " +     "\t AND PPT.COD_ESTADO = (SELECT VALOR   " +     "\t\t\t\t\t\t \tFROM CENBDT_GLOBAL_CTE   " +     "\t\t\t\t\t\t\tWHERE GLOBAL_CTE = 'CMB_GP_budget_status_validated')\t\t\t\t\t\t\t   " +     "\t AND PPT.VERSION = (SELECT MAX(P3.VERSION)   " +     "\t \t \t\t\t\t \t FROM CENCMB_PPT_PRESUPUESTOS P3   " +     "\t\t\t\t\t\t\t WHERE P3.COD_PRESUPUESTO = PPT.COD_PRESUPUESTO)    " +     "AND PPT.ID_PRESUPUESTO = MIX.ID_PRESUPUESTO   " +     "\t AND MIX.ID_CFG_UNID_PRESUP = ENG.ID_CFG_UNID_PRESUP   " +     "\t AND MIX.CENTRAL = ENG.CENTRAL   " +     "\t AND MIX.GRUPO = ENG.GRUPO   " +     "\t AND MIX.ID_MIX_CONSUMOS = MIXDAT.ID_MIX_CONSUMOS\t   " +     "\t AND MIXDAT.FECHA = ENG_DAT.FECHA\t \t\t\t\t \t\t \t\t\t\t\t\t\t \t\t\t\t\t\t   " +     "\t AND PPT.ID_PRESUPUESTO = ENG.ID_PRESUPUESTO \t   " +     "\t AND ENG.ID_CFG_UNID_PRESUP = UD.ID_CFG_UNID_PRESUP   " +     "\t AND ENG.ID_ENERGIA_PROD = ENG_DAT.ID_ENERGIA_PROD\t    " +     "\t AND ENG_DAT.COD_TIPO_ENERGIA = (SELECT VALOR   " +     "\t \t\t \t \t FROM CENBDT_GLOBAL_CTE\t   " +     "\t\t\t\t\t WHERE GLOBAL_CTE = 'CMB_BUDGET_TYPE_ENERGY_ELECTRIC')   " +     "\t AND (ENG.ID_CFG_UNID_PRESUP = ? OR 0 = ? )   " +     "\t AND (ENG.CENTRAL = ? OR 0 = ? )   " +     "\t AND (ENG.GRUPO = ? OR 0 = ? )   " +     "\t AND MIX.ID_TIPO = TIPO_COMB.N_TIPO_COMBUSTIBLE   " +     "\t AND MIX.ID_SUBTIPO = SUBTIPO_COMB.N_SUBTIPO_COMBUSTIBLE (+)   " +     "\t AND MIX.ID_COMBUSTIBLE = COMB.N_COMBUSTIBLE (+)   " +     "\t AND NVL(TIPO_COMB.COD_IDIOMA , ? ) = ?   " +     "\t AND NVL(SUBTIPO_COMB.COD_IDIOMA, ? ) = ?    " +     "\t AND NVL(COMB.COD_IDIOMA, ? ) = ?   " +     "GROUP BY   " +     "\t UD.DES_UNID_PRESUP,   " +     "\t ENG.ID_CFG_UNID_PRESUP,   " +     "\t ENG.CENTRAL,   " +     "\t ENG.GRUPO,   " +     "\t ENG_DAT.FECHA,   " +     "\t ENG_DAT.ID_ENERGIA_PROD,   " +     "\t ENG_DAT.VALOR,   " +     "\t PPT.ID_PRESUPUESTO,   " +     "\t MIX.ID_TIPO,   " +     "\t TIPO_COMB.DESCRIPCION,   " +     "\t MIX.ID_SUBTIPO,   " +     "\t SUBTIPO_COMB.DESCRIPCION,   " +     "\t MIX.ID_COMBUSTIBLE,   " +     "\t COMB.DESCRIPCION,   " +     "\t MIX.ID_MIX_CONSUMOS,   " +     "\t MIXDAT.ID_MIX_CONSUMOS_DATOS,\t   " +     "\t MIXDAT.VALOR \t   " +     ")\t\t \t   " +     "ORDER BY ID_TIPO,   " +     "\t\t ID_SUBTIPO,   " +     "\t\t ID_COMBUSTIBLE,   " +     "\t\t UNID_PRESUP,   " +     "\t\t CENTRAL,   " +     "\t\t GRUPO,   " +     "\t\t MES", nBrowseMode, ResultSet.CONCUR_READ_ONLY );
    // Zero means no row limit, consistent with getMaxNumberOfRecords().
    ps0.setMaxRows(0);
  }

  private boolean openConnections() {
    boolean bOk = true;
    strError = new String();
    // With a caller-supplied connection nothing is fetched, and the result is always true.
    if(!bSetConnection) {
      try {
        // An existing pooled connection is reused rather than fetched twice.
        if (null == conndbcencom)
          conndbcencom = refPool.getConnection("dbcencom", "CENCMB_MET_GET_REPORT_PPT_ENER_REAL_PREV");
      }
      catch (Exception excp) {
        strError += "Msg=" + excp.getMessage() + "\r\n";
        // A pool failure is reported through the return value and strError instead of being
        // thrown, and prepare() turns it into a SQLException.
        bOk = false;
      }
    }
    return bOk;
  }

  private boolean closeConnections() {
    boolean bOk = true;
    strError = new String();
    if(!bSetConnection) {
      try {
        if (null != conndbcencom)
          refPool.freeConnection("dbcencom", "CENCMB_MET_GET_REPORT_PPT_ENER_REAL_PREV", conndbcencom);
      }
      catch (Exception excp) {
        strError += "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
      }
      // Cleared even if freeing failed, so openConnections() fetches a new one next time.
      conndbcencom = null;
    }
    return bOk;
  }

  private boolean executeQuerys() throws GcqsQuerySystemException{
    try {
      Vector vResultSetAux = new Vector(1), vQueryArgument;
      // Assign values to the query arguments
      vQueryArgument = (Vector) (vArguments.get(0));
      // Argument order: 0 is the budget type for the electric branch, 1 the budget type for the
      // production branch, 2 a date string whose last four characters give the year (for example
      // "15/03/2024" gives "2024"), 3 to 5 the unit, plant and group filters, and 6 the language
      // code.
      if (vQueryArgument.size() != 7)
        throw new GcqsQuerySystemException(1,  "Invalid number of arguments");
      // Placeholders 1 to 16 belong to the first select: type twice, year twice, each filter twice
      // for its "col = ? OR 0 = ?" pair, then the language for each of the six NVL comparisons.
      ps0.setString(1 , (String)vQueryArgument.get(0));
      ps0.setString(2 , (String)vQueryArgument.get(2));
      ps0.setString(3 , (String)vQueryArgument.get(0));
      ps0.setString(4 , (String)vQueryArgument.get(2));
      // Numeric filters are parsed through Double and truncated, so "12.0" binds 12; text that
      // does not parse raises NumberFormatException, which becomes code -2 below.
      ps0.setLong(5 , new Double((String)vQueryArgument.get(3)).longValue());
      ps0.setLong(6 , new Double((String)vQueryArgument.get(3)).longValue());
      ps0.setLong(7 , new Double((String)vQueryArgument.get(4)).longValue());
      ps0.setLong(8 , new Double((String)vQueryArgument.get(4)).longValue());
      ps0.setLong(9 , new Double((String)vQueryArgument.get(5)).longValue());
      ps0.setLong(10 , new Double((String)vQueryArgument.get(5)).longValue());
      ps0.setString(11 , (String)vQueryArgument.get(6));
      ps0.setString(12 , (String)vQueryArgument.get(6));
      ps0.setString(13 , (String)vQueryArgument.get(6));
      ps0.setString(14 , (String)vQueryArgument.get(6));
      ps0.setString(15 , (String)vQueryArgument.get(6));
      ps0.setString(16 , (String)vQueryArgument.get(6));
      // Placeholders 17 to 32 repeat the same layout for the second select, but with the
      // production budget type from argument 1.
      ps0.setString(17 , (String)vQueryArgument.get(1));
      ps0.setString(18 , (String)vQueryArgument.get(2));
      ps0.setString(19 , (String)vQueryArgument.get(1));
      ps0.setString(20 , (String)vQueryArgument.get(2));
      ps0.setLong(21 , new Double((String)vQueryArgument.get(3)).longValue());
      ps0.setLong(22 , new Double((String)vQueryArgument.get(3)).longValue());
      ps0.setLong(23 , new Double((String)vQueryArgument.get(4)).longValue());
      ps0.setLong(24 , new Double((String)vQueryArgument.get(4)).longValue());
      ps0.setLong(25 , new Double((String)vQueryArgument.get(5)).longValue());
      ps0.setLong(26 , new Double((String)vQueryArgument.get(5)).longValue());
      ps0.setString(27 , (String)vQueryArgument.get(6));
      ps0.setString(28 , (String)vQueryArgument.get(6));
      ps0.setString(29 , (String)vQueryArgument.get(6));
      ps0.setString(30 , (String)vQueryArgument.get(6));
      ps0.setString(31 , (String)vQueryArgument.get(6));
      ps0.setString(32 , (String)vQueryArgument.get(6));
      Vector vResultSetQuery = new Vector(2);
      vResultSetQuery.add(0, "CENCMB_QRY_GET_REPORT_PPT_ENER_REAL_PREV");
      // The ResultSet stays tied to ps0 and the connection, so it is only readable until
      // closeStatements() runs.
      vResultSetQuery.add(1, ps0.executeQuery());
      vResultSetAux.add(0, vResultSetQuery);
      // Assigned only after executeQuery succeeds, so a failed run leaves the previous results in
      // place.
      vResultSet = vResultSetAux;
      return true;
    }
    catch(SQLException sqlex) {
      throw new GcqsQuerySystemException(-1, sqlex.toString());
    }
    catch(GcqsQuerySystemException ex) {
      throw ex;
    }
    catch(Exception ex) {
      // Other failures, such as a non-String argument or an unparsable number, are wrapped with
      // code -2.
      throw new GcqsQuerySystemException(-2, ex.toString());
    }
  }
}
