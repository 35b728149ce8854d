/*
 * Runs six read-only lookup queries as one batch on a "dbcencom" connection and returns their
 * result sets, each reachable by a fixed query name. The caller gives a Vector of six argument
 * Vectors, one per query in order, either through init or through the three-argument execute.
 * execute prepares all six statements, checks and binds each argument block, runs the queries in
 * order and stores [name, ResultSet] pairs in vResultSet, which getResultSet and getResults read
 * afterwards. closeStatements releases the statements and returns a pooled connection, but a
 * connection given through setConnection is used instead of the pool and never freed here.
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

public class CENCMB_BDI_REPORT_BUYS  implements IExecutorMethod {
  /**
   * Collects error text from the open and close helpers; each helper resets it to empty before it
   * starts.
   */
  private String strError = null;
  private String strMethodName = null;
  /**
   * Expected to hold six Vectors, one argument block per query, in the same order that
   * executeQuerys runs them.
   */
  private Vector vArguments = null;
  /**
   * Null until the first successful executeQuerys; each element is a two-slot Vector of query name
   * at 0 and ResultSet at 1.
   */
  private Vector vResultSet = null;
  /**
   * Once true it is never reset, so from then on this object never takes connections from the pool
   * or frees them to it.
   */
  private boolean bSetConnection = false;
  private PreparedStatement psCurrency = null;
  private PreparedStatement psTcb = null;
  private PreparedStatement psScb = null;
  private PreparedStatement psFuel = null;
  private PreparedStatement psQuality = null;
  private PreparedStatement psParameter = null;
  private Pool refPool = Pool.getInstance();
  /**
   * Null whenever no connection is held; openConnections fills it from the pool only while it is
   * null.
   */
  private Connection conndbcencom = null;

  /**
   * Only the method name and arguments are kept; the user, profile, language and country
   * parameters are ignored here.
   */
  public void init(String strMethod,
      Vector vArgumentValues,
      long lUserId,
      String strUserName,
      long lProfileId,
      String strLanguage,
      String strCountry ) {

    strMethodName = strMethod;
    vArguments = vArgumentValues;
  }

  /**
   * A null connection is ignored. closeConnections runs while bSetConnection is still false, so a
   * connection taken from the pool earlier goes back to it before the caller's connection replaces
   * it.
   */
  public void setConnection(Connection conn) {
    if(conn != null) {
      closeConnections();
      conndbcencom = conn;
      bSetConnection = true;
    }
  }

  public Vector getMaxNumberOfRecords() {
    // Six entries, one Integer 0 at the same index as each query's result set.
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
   * @param strQueryName
   * @return ResultSet
   * @throws isf.domain.gcqs.NameNotFoundException
   */
  public ResultSet getResultSet(String strQueryName) throws isf.domain.gcqs.NameNotFoundException {
    //return the asked ResultSet or throw exception if not found
    if(strQueryName.equals("CENCMB_GET_CONTRACT_CURRENCY_QUERY"))
      return (ResultSet)((Vector)vResultSet.get(0)).get(1);
    else if(strQueryName.equals("CENCMB_TABLE_TCB_QUERY"))
      return (ResultSet)((Vector)vResultSet.get(1)).get(1);
    else if(strQueryName.equals("CENCMB_TABLE_SCB_QUERY"))
      return (ResultSet)((Vector)vResultSet.get(2)).get(1);
    else if(strQueryName.equals("CENCMB_GET_AVALAIBLE_FUEL_LIST_QUERY"))
      return (ResultSet)((Vector)vResultSet.get(3)).get(1);
    else if(strQueryName.equals("CENCMB_GET_QUALITY_PARAMETER_QUERY"))
      return (ResultSet)((Vector)vResultSet.get(4)).get(1);
    else if(strQueryName.equals("CENCMB_GET_PARAMETER_LIST_NIVEL_AGR_QUERY"))
      return (ResultSet)((Vector)vResultSet.get(5)).get(1);

    // Reached only when the name matches none of the six keys. Each key's index must stay the same
    // as the position where executeQuerys stores that query. Before a successful execute
    // vResultSet is null, so a matching name throws NullPointerException instead.
    throw new isf.domain.gcqs.NameNotFoundException(
      13L, strQueryName);
  }

  /**
   * @throws isf.util.GcqsQuerySystemException
   * @return boolean
   */
  public boolean execute() throws GcqsQuerySystemException {
    // Forward-only is the default browse mode for the result sets.
    return execute(ResultSet.TYPE_FORWARD_ONLY);
  }
  /**
   * @throws isf.util.GcqsQuerySystemException
   * @return boolean
   */
  public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
    try {
      // Uses the method name and arguments stored earlier by init.
      prepare(nBrowseMode);
      return executeQuerys();
    }
    catch(GcqsQuerySystemException ex) {
      // Rethrown as is so its own error code is kept and it is not wrapped by the SQLException
      // branch.
      throw ex;
    }
    catch(SQLException ex) {
      // Any SQL failure from prepare becomes error code -1 carrying the exception text.
      throw new GcqsQuerySystemException(
          -1L,
          ex.toString());
    }
 }
  /**
   * @param strMethod
   * @param vArgumentsParam
   * @throws isf.util.GcqsQuerySystemException
   * @return boolean
   */
  public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
    return execute(strMethod,vArgumentsParam,ResultSet.TYPE_FORWARD_ONLY);
  }
  /**
   * @param strMethod
   * @param vArgumentsParam
   * @throws isf.util.GcqsQuerySystemException
   * @return boolean
   */
  public boolean execute(String strMethod, Vector vArgumentsParam,int nBrowseMode) throws GcqsQuerySystemException {
    try {
      // Closes the previous run's statements first, and with them the result sets they produced,
      // so earlier results can no longer be read after this call.
      closeStatements();
      strMethodName = strMethod;
      vArguments = vArgumentsParam;
      prepare(nBrowseMode);
      return executeQuerys();
    }
    catch(GcqsQuerySystemException ex) {
      throw ex;
    }
    catch(SQLException ex) {
      throw new GcqsQuerySystemException(
          -1L,
          ex.toString());
    }

  }

  /**
   * Returns the stored Vector itself, laid out as described for vResultSet.
   */
  public Vector getResults() {
    return vResultSet;
  }

  /**
   * Each statement is closed in its own try, so one failure does not stop the rest. Each field is
   * set to null whether or not its close worked, so a second call finds nothing left to close.
   */
  public void closeStatements() throws SQLException {
    strError = new String();
    boolean bError = false;
    try {
      if(psCurrency != null)
        psCurrency .close();
    } catch(SQLException sqlex) {
      strError += "Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n" ;
      bError = true;
    }
    psCurrency = null;
    try {
      if(psTcb != null)
        psTcb .close();
    }catch(SQLException sqlex) {
      strError += "Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n" ;
      bError = true;
    }
    psTcb = null;
    try {
      if(psScb != null)
        psScb .close();
    }catch(SQLException sqlex) {
      strError += "Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n" ;
      bError = true;
    }
    psScb = null;
    try {
      if(psFuel != null)
        psFuel .close();
    }catch(SQLException sqlex) {
      strError += "Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n" ;
      bError = true;
    }
    psFuel = null;
    try {
      if(psQuality != null)
        psQuality .close();
    }catch(SQLException sqlex) {
      strError += "Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n" ;
      bError = true;
    }
    psQuality = null;
    try {
      if(psParameter != null)
        psParameter .close();
    }catch(SQLException sqlex) {
      strError += "Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n" ;
      bError = true;
    }
    psParameter = null;
    // Throws when any statement failed to close or the pooled connection could not be given back,
    // with the gathered messages as its text.
    if(bError || !closeConnections() )
      throw new SQLException(strError);
  }

  /**
   * @param nBrowseMode int
   * @throws java.sql.SQLException
   * @throws isf.util.GcqsQuerySystemException
   */
  private void prepare(int nBrowseMode) throws SQLException,GcqsQuerySystemException {
    // One argument block per query is required; any other count fails with code 6 before a
    // connection is opened.
    if(vArguments.size() != 6)
      throw new isf.util.GcqsQuerySystemException(
          6L,
          "Arguments blocks and number queries do not match");
    // The message comes from the pool exception that openConnections recorded.
    if(!openConnections())
      throw new SQLException(strError);

    //Get the currency of the contract
    psCurrency  = conndbcencom.prepareStatement(
      "SELECT CENBDT_V_MONEDAS.CODIGO AS N_MONEDA , " +
      "CENBDT_V_MONEDAS.DESCRIPCION AS NOMBRE "  +
      "FROM CENBDT_V_MONEDAS" ,
      nBrowseMode,ResultSet.CONCUR_READ_ONLY);
    // A max-rows value of 0 means no row limit in JDBC.
    psCurrency.setMaxRows(0);
    //Get selectable types of fuels
    psTcb  = conndbcencom.prepareStatement(
      "SELECT N_TIPO_COMBUSTIBLE, DESCRIPCION, NIVEL_AGREGACION, " +
      "DESC_CORTA " +
      "FROM CENBDT_V_TIPO_COMBUSTIBLE " +
      "  WHERE " +
      "  NVL(COD_IDIOMA, ? ) = ?",
      nBrowseMode,ResultSet.CONCUR_READ_ONLY);
    // The same language code is bound to both placeholders, so a row with a null COD_IDIOMA always
    // matches and any other row must equal it. For example, with "es" a null row becomes "es" =
    // "es" and is kept, and an "en" row is dropped.
    psTcb.setMaxRows(0);
    //Get selectable types and subtypes of fuels
    psScb  = conndbcencom.prepareStatement(
      "SELECT CENBDT_V_SUBTIPO_COMBUSTIBLE.N_TIPO_COMBUSTIBLE, "+
      "  CENBDT_V_SUBTIPO_COMBUSTIBLE.N_SUBTIPO_COMBUSTIBLE, "+
      "  CENBDT_V_SUBTIPO_COMBUSTIBLE.DESCRIPCION AS DESC_SUBTIPO, "+
      "  CENBDT_V_SUBTIPO_COMBUSTIBLE.DESC_CORTA " +
      "FROM CENBDT_V_SUBTIPO_COMBUSTIBLE "+
      "  WHERE " +
      "  NVL(COD_IDIOMA, ? ) = ?",
      nBrowseMode,ResultSet.CONCUR_READ_ONLY);
    // Same language filter as the fuel-type query, applied to the subtype view.
    psScb.setMaxRows(0);
    //Get selectable subtypes and fuels
    psFuel  = conndbcencom.prepareStatement(
      "SELECT CENBDT_V_SUBTIPO_COMBUSTIBLE.N_SUBTIPO_COMBUSTIBLE, "+
      "  CENBDT_V_SUBTIPO_COMBUSTIBLE.DESCRIPCION AS DESC_SUBTIPO, "+
      "  CENBDT_V_COMBUSTIBLES.N_COMBUSTIBLE, "+
      "  CENBDT_V_COMBUSTIBLES.DESCRIPCION AS DESC_COMBUSTIBLE "+
      "  FROM CENBDT_V_COMBUSTIBLES,CENBDT_V_SUBTIPO_COMBUSTIBLE " +
      "  WHERE CENBDT_V_SUBTIPO_COMBUSTIBLE.N_SUBTIPO_COMBUSTIBLE = CENBDT_V_COMBUSTIBLES.N_SUBTIPO_COMBUSTIBLE AND " +
      "  NVL(CENBDT_V_SUBTIPO_COMBUSTIBLE.COD_IDIOMA, ? ) = ? AND " +
      "  NVL(CENBDT_V_COMBUSTIBLES.COD_IDIOMA, ? ) = ?" ,
      nBrowseMode,ResultSet.CONCUR_READ_ONLY);
    // The join keeps fuels under their subtype, and the language filter runs on both views, which
    // is why the query has four placeholders.
    psFuel.setMaxRows(0);
    //Get the parameters of quality
    psQuality  = conndbcencom.prepareStatement(
      "SELECT " +
      "  CENBDM_V_MEDIDAS.COD_MEDIDA AS CODIGO , " +
      "  CENBDM_V_MEDIDAS.DES_MEDIDA AS DESCRIPCION , " +
      "  CENBDM_V_MEDIDAS.COD_UNIDAD AS COD_UNIDAD , " +
      "  CENBDM_V_MEDIDAS.ARV_UNIDAD AS DES_UNIDAD , " +
      "  CENBDM_V_MEDIDAS.COD_TIPO_MEDIDA AS TIPO_MEDIDA , " +
      "  CENBDM_V_MEDIDAS.COD_PARAM AS COD_ORIGEN_PARAMETRO, " +
      " CENBDM_V_MEDIDAS.DES_MEDIDA || chr(13) || chr(10) || CENBDM_V_MEDIDAS.ARV_UNIDAD AS DESYUNIDAD " +
      "FROM " +
      "  CENBDM_V_MEDIDAS " +
      "  WHERE " +
      "  CENBDM_V_MEDIDAS.COD_TIPO_MEDIDA = 10 "+
      "  OR CENBDM_V_MEDIDAS.COD_TIPO_MEDIDA = 9 "+
      "  ORDER BY " +
      "  CENBDM_V_MEDIDAS.COD_MEDIDA" ,
      nBrowseMode,ResultSet.CONCUR_READ_ONLY);
    // Only measures of type 9 or 10 are returned, sorted by code. DESYUNIDAD joins the description
    // and unit with a carriage return and line feed between them.
    psQuality.setMaxRows(0);
    //Get the parameters of quality and its organizational level of aggregation
    psParameter  = conndbcencom.prepareStatement(
      "SELECT   " +
      "  CENCMB_PARAM_TEST_CALIDAD.N_PARAM_TEST_CALIDAD , " +
      "  CENCMB_TEST_CALIDAD_NIVEL_AGR.N_TEST_CALIDAD_NIVEL_AGR , " +
      "  CENCMB_PARAM_TEST_CALIDAD.N_TEST_CALIDAD , " +
      "  CENCMB_PARAM_TEST_CALIDAD.COD_PARAMETRO , " +
      "  CENCMB_PARAM_TEST_CALIDAD.ORDEN , " +
      "  CENCMB_DATOS_NIVEL_AGR.N_DATOS_NIVEL_AGR , " +
      "  CENCMB_DATOS_NIVEL_AGR.COD_TIPO_COMBUSTIBLE , " +
      "  CENCMB_DATOS_NIVEL_AGR.COD_SUBTIPO_COMBUSTIBLE , " +
      "  CENCMB_DATOS_NIVEL_AGR.COD_MAGNITUD_CON , " +
      "  CENCMB_DATOS_NIVEL_AGR.COD_UNIDAD_CON , " +
      "  CENCMB_DATOS_NIVEL_AGR.COD_TERM_EN_CON, " +
      "  CENCMB_DATOS_NIVEL_AGR.COD_CENTRAL_AGR " +
      "FROM  " +
      "  CENCMB_PARAM_TEST_CALIDAD , " +
      "  CENCMB_TEST_CALIDAD_NIVEL_AGR , " +
      "  CENCMB_DATOS_NIVEL_AGR , " +
      "  ( " +
      "   SELECT " +
      "    ID_SECUENCIAL_ELEMENTOS " +
      "   FROM  " +
      "    (SELECT COD_FUNCIONAL,COD_FUNCIONAL_PADRE,ID_SECUENCIAL_ELEMENTOS " +
      "    FROM CENBDE_ELEMENTOS ELEM_DOWN) ELEMENTOS_VIRTU " +
      "    START WITH ID_SECUENCIAL_ELEMENTOS IN (SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_EMPRESA WHERE COD_EMPRESA=? ) " +
      "    CONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL " +
      "  ) ELEMENTOS  " +
      "  WHERE  " +
      "  CENCMB_DATOS_NIVEL_AGR.ID_SECUENCIAL_ELEMENTOS = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS " +
      "  AND ((NOT (? = -1) AND (CENCMB_DATOS_NIVEL_AGR.COD_CENTRAL_AGR = ? OR CENCMB_DATOS_NIVEL_AGR.COD_CENTRAL_AGR IS NULL)) " +
      "  OR (? =-1)) " +
      "  AND CENCMB_TEST_CALIDAD_NIVEL_AGR.N_DATOS_NIVEL_AGR (+) = CENCMB_DATOS_NIVEL_AGR.N_DATOS_NIVEL_AGR " +
      "  AND CENCMB_TEST_CALIDAD_NIVEL_AGR.COD_TIPO_TEST (+) = 'PRI' " +
      "  AND CENCMB_PARAM_TEST_CALIDAD.N_TEST_CALIDAD (+) = CENCMB_TEST_CALIDAD_NIVEL_AGR.N_TEST_CALIDAD" ,
      nBrowseMode,ResultSet.CONCUR_READ_ONLY);
    // The statement above walks CENBDE_ELEMENTOS from the company's elements up through
    // COD_FUNCIONAL_PADRE to their ancestors and keeps aggregation data attached to any of them. A
    // central value of -1 turns the central filter off; any other value keeps rows for that
    // central plus rows with no central. The (+) outer joins keep aggregation rows that have no
    // 'PRI' test or no test parameters.
    psParameter.setMaxRows(0);
   }
  /**
   * The connection is taken from the pool on demand when the queries are
   * prepared, and given back when closeStatements is called, unless it was
   * supplied through setConnection.
  **/

  /**
   * @return boolean
   */
  private boolean openConnections() {
    // A pool connection is requested only when the caller did not supply one and none is already
    // held, so repeated calls reuse the same connection.
    boolean bOk = true;
    strError = new String();

    if(!bSetConnection)
      try {
        if(conndbcencom == null)
          conndbcencom = refPool.getConnection("dbcencom", "CENCMB_BDI_REPORT_BUYS");
      }catch(Exception excp) {
        strError += "Msg="+excp.getMessage()+"\r\n" ;
        bOk = false;
      }

    return bOk;

  }

  /**
   * @return boolean
   */
  private boolean closeConnections() {
    // A caller-supplied connection is left untouched. A pooled one is released and the field is
    // cleared even if the release failed.
    boolean bOk = true;
    strError = new String();

    if(!bSetConnection) {
      try {
        if(conndbcencom != null)
          refPool.freeConnection("dbcencom", "CENCMB_BDI_REPORT_BUYS", conndbcencom);
      }catch(Exception excp) {
        strError += "Msg="+excp.getMessage()+"\r\n" ;
        bOk = false;
      }
      conndbcencom = null;
    }
    return bOk;

  }

  /**
   * @return boolean
   */
  private boolean executeQuerys() throws GcqsQuerySystemException {
    try {
      // Results are built in a local Vector and stored in vResultSet only after all six queries
      // succeed.
      Vector vResultSetAux = new Vector(6);

      //get the parameters of the first query
   Vector vCurrencyArgs = (Vector)vArguments.get(0);
   // The currency query has no placeholders, so its block must be empty.
   if(vCurrencyArgs.size() != 0)
     throw new GcqsQuerySystemException(
         1L,
         "Invalid number of arguments");
   //execute the first query and return the Name and the ResultSet of execution
   Vector vCurrencyQuery  = new Vector(2);
   vCurrencyQuery.add(0, "CENCMB_GET_CONTRACT_CURRENCY_QUERY");
   vCurrencyQuery.add(1, psCurrency.executeQuery());
   vResultSetAux.add(0, vCurrencyQuery);
   //get the parameters of the second query
      Vector vTcbArgs = (Vector)vArguments.get(1);
   if(vTcbArgs.size() != 1)
       throw new GcqsQuerySystemException(
         1L,
         "Invalid number of arguments");
   //Set the arguments of the second query
   psTcb.setString(1,(String)vTcbArgs.get(0));
   // The single language string fills both NVL placeholders.
   psTcb.setString(2,(String)vTcbArgs.get(0));
   //execute the second query and return the Name and the ResultSet of execution
   Vector vTcbQuery  = new Vector(2);
   vTcbQuery.add(0, "CENCMB_TABLE_TCB_QUERY");
   vTcbQuery.add(1, psTcb.executeQuery());
   vResultSetAux.add(1, vTcbQuery);
      //get the parameters of the third query
      Vector vScbArgs = (Vector)vArguments.get(2);
   if(vScbArgs.size() != 1)
       throw new GcqsQuerySystemException(
         1L,
         "Invalid number of arguments");
   //Set the arguments of the third query
   psScb.setString(1,(String)vScbArgs.get(0));
   psScb.setString(2,(String)vScbArgs.get(0));
   //execute the third query and return the Name and the ResultSet of execution
   Vector vScbQuery  = new Vector(2);
   vScbQuery.add(0, "CENCMB_TABLE_SCB_QUERY");
   vScbQuery.add(1, psScb.executeQuery());
   vResultSetAux.add(2, vScbQuery);
      //get the parameters of the fourth query
      Vector vFuelArgs = (Vector)vArguments.get(3);
   if(vFuelArgs.size() != 1)
       throw new GcqsQuerySystemException(
         1L,
         "Invalid number of arguments");
   //Set the arguments of the fourth query
   psFuel.setString(1,(String)vFuelArgs.get(0));
   // One language string fills all four placeholders of the fuel query.
   psFuel.setString(2,(String)vFuelArgs.get(0));
   psFuel.setString(3,(String)vFuelArgs.get(0));
   psFuel.setString(4,(String)vFuelArgs.get(0));
   //execute the fourth query and return the Name and the ResultSet of execution
   Vector vFuelQuery  = new Vector(2);
   vFuelQuery.add(0, "CENCMB_GET_AVALAIBLE_FUEL_LIST_QUERY");
   vFuelQuery.add(1, psFuel.executeQuery());
   vResultSetAux.add(3, vFuelQuery);
      //get the parameters of the fifth query
      Vector vQualityArgs = (Vector)vArguments.get(4);
   // The quality query takes no arguments.
   if(vQualityArgs.size() != 0)
       throw new GcqsQuerySystemException(
         1L,
         "Invalid number of arguments");
   //execute the fifth query and return the Name and the ResultSet of execution
   Vector vQualityQuery  = new Vector(2);
   vQualityQuery.add(0, "CENCMB_GET_QUALITY_PARAMETER_QUERY");
   vQualityQuery.add(1, psQuality.executeQuery());
   vResultSetAux.add(4, vQualityQuery);
      //get the parameters of the sixth query
      Vector vParameterArgs = (Vector)vArguments.get(5);
   // Block six holds two numeric strings: the company code at 0 and the central code at 1.
   if(vParameterArgs.size() != 2)
       throw new GcqsQuerySystemException(
         1L,
         "Invalid number of arguments");
   //Set the arguments of the sixth query
   psParameter.setLong(1,(new Double((String)vParameterArgs.get(0))).longValue());
   // The central code fills placeholders 2 to 4: the "not -1" test, the equality test and the "-1"
   // test.
   psParameter.setLong(2,(new Double((String)vParameterArgs.get(1))).longValue());
   psParameter.setLong(3,(new Double((String)vParameterArgs.get(1))).longValue());
   psParameter.setLong(4,(new Double((String)vParameterArgs.get(1))).longValue());
   //execute the sixth query and return the Name and the ResultSet of execution
   Vector vParameterQuery  = new Vector(2);
   vParameterQuery.add(0, "CENCMB_GET_PARAMETER_LIST_NIVEL_AGR_QUERY");
   vParameterQuery.add(1, psParameter.executeQuery());
   vResultSetAux.add(5, vParameterQuery);

   // Replacing the field only here means that when a query fails, getResultSet still sees the
   // previous run's pairs.
   vResultSet  =  (Vector)vResultSetAux;

      return true;
    }
    catch(SQLException sqlex) {
      // Error codes used here: -1 for SQL failures, 1 for a wrong argument count, and -2 for any
      // other exception such as a bad cast or number format.
      throw new GcqsQuerySystemException(
          -1L,
          sqlex.toString());
    }
    catch(GcqsQuerySystemException ex) {
      throw ex;
    }
    catch(Exception ex) {
      throw new GcqsQuerySystemException(
          -2L,
          ex.toString());
    }
  }

}
