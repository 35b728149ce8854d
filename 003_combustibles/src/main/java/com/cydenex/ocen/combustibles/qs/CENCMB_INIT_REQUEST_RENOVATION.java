/*
 * Runs eight fixed read-only lookup queries on the "dbcencom" database in one call and hands back
 * each result set by its query name. A caller supplies a vector of eight argument blocks through
 * init or the four-argument execute. execute then prepares all eight statements on a connection
 * that was either injected through setConnection or borrowed from the shared Pool. It checks each
 * block's size, binds the language argument where one is needed, runs the queries in a fixed order
 * and stores name/ResultSet pairs in vResultSet. getResultSet and getResults read that stored
 * state, so they are meaningful only after an execute succeeds. closeStatements closes the
 * statements, which also closes the result sets already handed out, and returns a pooled
 * connection.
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

public class CENCMB_INIT_REQUEST_RENOVATION implements IExecutorMethod {
  /**
   * Collects error messages for the SQLException thrown on open or close failures;
   * openConnections, closeConnections and closeStatements each reset it to empty before appending.
   */
  private String strError = null;
  private String strMethodName = null;
  /**
   * Eight argument vectors, one per query in execution order (EPC, TCB, fuel subtype, fuel, TAL,
   * PE3, PR3, PR5); blocks 1 to 3 must hold exactly one String, and all the others must be empty.
   */
  private Vector vArguments = null;
  /**
   * Stays null until executeQuerys completes; it then holds eight two-element vectors, each of the
   * form [query name, ResultSet], at the same index as the query's argument block.
   */
  private Vector vResultSet = null;

  /**
   * Once true, the caller owns the connection: openConnections and closeConnections skip the pool
   * entirely. No shown code sets it back to false.
   */
  private boolean bSetConnection = false;
  private PreparedStatement psEpc = null;
  private PreparedStatement psTcb = null;
  private PreparedStatement psFuelSubtype = null;
  private PreparedStatement psFuel = null;
  private PreparedStatement psTal = null;
  private PreparedStatement psPe3 = null;
  private PreparedStatement psPr3 = null;
  private PreparedStatement psPr5 = null;

  private Pool refPool = Pool.getInstance();

  private Connection conndbcencom = null;

  /**
   * Only records the method name and the argument blocks; no database work happens here, and the
   * user, profile and locale parameters are not stored.
   */
  public void init(String strMethod, Vector vArgumentValues, long lUserId,String strUserName,
  long lProfileId,String strLanguage,String strCountry) {
    strMethodName = strMethod;
    vArguments = vArgumentValues;
  }

  /**
   * A null connection is ignored. closeConnections runs while the flag is still false, so a
   * connection borrowed from the pool earlier goes back before the injected one replaces it and is
   * marked as caller-owned.
   */
  public void setConnection(Connection conn) {
    if (conn != null) {
      closeConnections();
      conndbcencom = conn;
      bSetConnection = true;
    }
  }

  /**
   * One entry per query, at the same index as its result slot; every entry is zero, in line with
   * the setMaxRows(0) calls in prepare.
   */
  public Vector getMaxNumberOfRecords() {
    Vector vMaxNumberOfRecords = new Vector(8);
    vMaxNumberOfRecords.add(0, new Integer(0));
    vMaxNumberOfRecords.add(1, new Integer(0));
    vMaxNumberOfRecords.add(2, new Integer(0));
    vMaxNumberOfRecords.add(3, new Integer(0));
    vMaxNumberOfRecords.add(4, new Integer(0));
    vMaxNumberOfRecords.add(5, new Integer(0));
    vMaxNumberOfRecords.add(6, new Integer(0));
    vMaxNumberOfRecords.add(7, new Integer(0));
    return vMaxNumberOfRecords;
  }

  /**
   * Maps a query name to its fixed slot in vResultSet and returns element 1 of that pair.
   * vResultSet is null until execute has succeeded, so callers must only use this afterwards.
   */
  public ResultSet getResultSet(String strQueryName) throws
      NameNotFoundException {
    //retorna el resultado asociado a una query

    if (strQueryName.equals("CENCMB_TABLE_EPC_QUERY"))
    {
      return (ResultSet) ( (Vector) vResultSet.get(0)).get(1);
    }

    if (strQueryName.equals("CENCMB_TABLE_TCB_QUERY"))
    {
      return (ResultSet) ( (Vector) vResultSet.get(1)).get(1);
    }

    if (strQueryName.equals("CENCMB_GET_FUEL_SUBTYPE_LIST"))
    {
      return (ResultSet) ( (Vector) vResultSet.get(2)).get(1);
    }

    if (strQueryName.equals("CENCMB_GET_FUEL_LIST"))
    {
      return (ResultSet) ( (Vector) vResultSet.get(3)).get(1);
    }

    if (strQueryName.equals("CENCMB_TABLE_TAL_QUERY"))
    {
      return (ResultSet) ( (Vector) vResultSet.get(4)).get(1);
    }

    if (strQueryName.equals("CENCMB_TABLE_PE3_QUERY"))
    {
      return (ResultSet) ( (Vector) vResultSet.get(5)).get(1);
    }

    if (strQueryName.equals("CENCMB_TABLE_PR3_QUERY"))
    {
      return (ResultSet) ( (Vector) vResultSet.get(6)).get(1);
    }

    if (strQueryName.equals("CENCMB_TABLE_PR5_QUERY"))
    {
      return (ResultSet) ( (Vector) vResultSet.get(7)).get(1);
    }
    // Code 13 signals a query name that none of the eight branches above recognised.
    throw new NameNotFoundException(13, strQueryName);
  }

  /**
   * Defaults to a forward-only cursor. Unlike the four-argument form, it does not close statements
   * left over from an earlier run before preparing new ones.
   */
  public boolean execute() throws GcqsQuerySystemException {
    return execute(ResultSet.TYPE_FORWARD_ONLY);
  }

  /**
   * nBrowseMode becomes the result-set type of every prepared statement. A SQLException is wrapped
   * with code -1, and GcqsQuerySystemException passes through unchanged.
   */
  public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
    //realiza las operaciones necesarias para la ejecucion del methodo

    try {

      //Prepara las sentencias sql
      prepare(nBrowseMode);

      //Ejecuta todo el conjunto de querys
      return executeQuerys();
    }
    catch (GcqsQuerySystemException ex) {
      //Problema de tipo GcqsQuerySystem
      throw ex;
    }
    catch (SQLException ex) {
      //Problema originado por una excepcion a nivel sql
      throw new GcqsQuerySystemException( -1, ex.toString());
    }
  }

  public boolean execute(String strMethod, Vector vArgumentsParam) throws
      GcqsQuerySystemException {
    return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
  }

  /**
   * closeStatements runs first, so a repeated call releases the previous statements and any pooled
   * connection before the new arguments are stored; prepare then opens a connection again.
   */
  public boolean execute(String strMethod, Vector vArgumentsParam,
                         int nBrowseMode) throws GcqsQuerySystemException {
    //Realiza todas las operaciones necesarias para ejecutar el metodo

    try {

      //cierra las posibles sentencias abiertas
      closeStatements();

      strMethodName = strMethod;
      vArguments = vArgumentsParam;

      //Prepara las sentencias sql
      prepare(nBrowseMode);

      //Ejecuta todo el conjunto de querys
      return executeQuerys();

    }
    catch (GcqsQuerySystemException ex) {
      //Problema de tipo GcqsQuerySystem
      throw ex;
    }
    catch (SQLException ex) {
      //Problema originado por una excepcion a nivel sql
      throw new GcqsQuerySystemException( -1, ex.toString());
    }

  }

  public Vector getResults() {
    //retorna los datos de salida del metodo
    return vResultSet;
  }

  /**
   * Closes each statement in its own try block, so one failure does not stop the rest. Every field
   * is nulled even when its close fails, and JDBC closes each statement's ResultSet along with it.
   */
  public void closeStatements() throws SQLException {

    strError = new String();
    boolean bError = false;

    try {
      if (psEpc != null) {
        psEpc.close();
      }
    }
    catch (SQLException sqlex) {
      strError += "Msg=" + sqlex.getMessage() + ", Error code=" +
          sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    }
    psEpc = null;

    try {
      if (psTcb != null) {
        psTcb.close();
      }
    }
    catch (SQLException sqlex) {
      strError += "Msg=" + sqlex.getMessage() + ", Error code=" +
          sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    }
    psTcb = null;

    try {
      if (psFuelSubtype != null) {
        psFuelSubtype.close();
      }
    }
    catch (SQLException sqlex) {
      strError += "Msg=" + sqlex.getMessage() + ", Error code=" +
          sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    }
    psFuelSubtype = null;

    try {
      if (psFuel != null) {
        psFuel.close();
      }
    }
    catch (SQLException sqlex) {
      strError += "Msg=" + sqlex.getMessage() + ", Error code=" +
          sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    }
    psFuel = null;

    try {
      if (psTal != null) {
        psTal.close();
      }
    }
    catch (SQLException sqlex) {
      strError += "Msg=" + sqlex.getMessage() + ", Error code=" +
          sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    }
    psTal = null;

    try {
      if (psPe3 != null) {
        psPe3.close();
      }
    }
    catch (SQLException sqlex) {
      strError += "Msg=" + sqlex.getMessage() + ", Error code=" +
          sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    }
    psPe3 = null;

    try {
      if (psPr3 != null) {
        psPr3.close();
      }
    }
    catch (SQLException sqlex) {
      strError += "Msg=" + sqlex.getMessage() + ", Error code=" +
          sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    }
    psPr3 = null;

    try {
      if (psPr5 != null) {
        psPr5.close();
      }
    }
    catch (SQLException sqlex) {
      strError += "Msg=" + sqlex.getMessage() + ", Error code=" +
          sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    }
    psPr5 = null;

    // The || short-circuits, so the thrown message holds the statement close messages when any
    // close failed. Otherwise it holds the pool release message, because closeConnections resets
    // strError.
    if (bError || !closeConnections()) {
      throw new SQLException(strError);
    }

  }

  /**
   * Validates the block count before opening a connection, so a malformed request never borrows
   * one from the pool. It then prepares all eight statements as read-only with the requested
   * cursor type.
   */
  private void prepare(int nBrowseMode) throws SQLException,
      GcqsQuerySystemException {

    //comprueba si el num de queries recibidas es correcto
    if (vArguments.size() != 8) {
      // Code 6 is raised when the outer argument vector does not hold exactly eight blocks, one
      // per query.
      throw new GcqsQuerySystemException(6,
                                         "Arguments blocks and number queries do not match");
    }

    //abre las conexiones
    if (!openConnections()) {
      // Carries the message that openConnections collected when the pool call threw.
      throw new SQLException(strError);
    }

    //Prepara las sentencias sql.

    psEpc = conndbcencom.prepareStatement(
        "SELECT ORDEN, CODIGO, DESCRIPCION FROM CENBDT_V_EPC ORDER BY ORDEN",nBrowseMode,
        ResultSet.CONCUR_READ_ONLY);
    // JDBC treats a limit of zero as no row limit, and every statement below uses the same
    // setting.
    psEpc.setMaxRows(0);

    // Both placeholders receive the same language value, so a row whose COD_IDIOMA is null matches
    // any language. For example, with "ES" bound, a null row becomes NVL(null,'ES')='ES' and is
    // kept, while an "EN" row fails.
    psTcb = conndbcencom.prepareStatement(
        "SELECT N_TIPO_COMBUSTIBLE, DESCRIPCION, NIVEL_AGREGACION, DESC_CORTA FROM CENBDT_V_TIPO_COMBUSTIBLE "
        + "  WHERE  "
        + "  NVL(COD_IDIOMA, ? ) = ?",nBrowseMode,
        ResultSet.CONCUR_READ_ONLY);
    psTcb.setMaxRows(0);

    // Joins each subtype to its fuel type, and both tables must pass the same language filter; all
    // four placeholders are bound to the single value in argument block 2.
    psFuelSubtype = conndbcencom.prepareStatement(
        "SELECT CENBDT_V_TIPO_COMBUSTIBLE.N_TIPO_COMBUSTIBLE, "
        + "  CENBDT_V_SUBTIPO_COMBUSTIBLE.N_SUBTIPO_COMBUSTIBLE, "
        + "  CENBDT_V_SUBTIPO_COMBUSTIBLE.DESCRIPCION AS DESC_SUBTIPO "
        + "  FROM CENBDT_V_TIPO_COMBUSTIBLE,CENBDT_V_SUBTIPO_COMBUSTIBLE "
        + "  WHERE " +
        "CENBDT_V_SUBTIPO_COMBUSTIBLE.N_TIPO_COMBUSTIBLE = CENBDT_V_TIPO_COMBUSTIBLE.N_TIPO_COMBUSTIBLE AND "
        + "  NVL(CENBDT_V_SUBTIPO_COMBUSTIBLE.COD_IDIOMA, ? ) = ? AND "
        + "  NVL(CENBDT_V_TIPO_COMBUSTIBLE.COD_IDIOMA, ? ) = ?",
        nBrowseMode,
        ResultSet.CONCUR_READ_ONLY);
    psFuelSubtype.setMaxRows(0);

    // Joins each fuel to its subtype with the same NVL language filter on both tables, using the
    // single value in block 3 for all four placeholders.
    psFuel = conndbcencom.prepareStatement(
        "SELECT CENBDT_V_SUBTIPO_COMBUSTIBLE.N_SUBTIPO_COMBUSTIBLE, "
        + "  CENBDT_V_COMBUSTIBLES.N_COMBUSTIBLE, "
        + "  CENBDT_V_COMBUSTIBLES.DESCRIPCION AS DESC_COMBUSTIBLE "
        + "  FROM CENBDT_V_COMBUSTIBLES,CENBDT_V_SUBTIPO_COMBUSTIBLE "
        + "  WHERE " +
        "CENBDT_V_SUBTIPO_COMBUSTIBLE.N_SUBTIPO_COMBUSTIBLE = CENBDT_V_COMBUSTIBLES.N_SUBTIPO_COMBUSTIBLE AND "
        + "  NVL(CENBDT_V_SUBTIPO_COMBUSTIBLE.COD_IDIOMA, ? ) = ? AND "
        + "  NVL(CENBDT_V_COMBUSTIBLES.COD_IDIOMA, ? ) = ?",
        nBrowseMode,
        ResultSet.CONCUR_READ_ONLY);
    psFuel.setMaxRows(0);

    psTal = conndbcencom.prepareStatement(
        "SELECT CODIGO, DESCRIPCION FROM CENBDT_V_TAL ORDER BY ORDEN",nBrowseMode,
        ResultSet.CONCUR_READ_ONLY);
    psTal.setMaxRows(0);

    psPe3 = conndbcencom.prepareStatement(
        "SELECT ORDEN,CODIGO, DESCRIPCION FROM CENBDT_V_PE3 ORDER BY ORDEN",nBrowseMode,
        ResultSet.CONCUR_READ_ONLY);
    psPe3.setMaxRows(0);

    psPr3 = conndbcencom.prepareStatement(
        "SELECT ORDEN,CODIGO, DESCRIPCION FROM CENBDT_V_PR3 ORDER BY ORDEN",nBrowseMode,
        ResultSet.CONCUR_READ_ONLY);
    psPr3.setMaxRows(0);

    psPr5 = conndbcencom.prepareStatement(
        "SELECT ORDEN, CODIGO, DESCRIPCION FROM CENBDT_V_PR5 ORDER BY ORDEN",nBrowseMode,
        ResultSet.CONCUR_READ_ONLY);
    psPr5.setMaxRows(0);

  }

  /**
   * With an injected connection it does nothing and reports success. Otherwise it borrows from the
   * pool only when no connection is held, so a second prepare reuses the first one. Any exception
   * yields false, with its message in strError.
   */
  private boolean openConnections() {
    boolean bOk = true;
    strError = new String();

    if (!bSetConnection) {
      try {

        if (conndbcencom == null) {
          conndbcencom = refPool.getConnection("dbcencom", "CENCMB_INIT_REQUEST_RENOVATION");
        }
      }
      catch (Exception excp) {
        strError += "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
      }
    }

    return bOk;
  }

  /**
   * Only pooled connections are freed, and an injected connection is left open for its owner.
   * conndbcencom is nulled even when the free fails, so the next open borrows a fresh connection.
   */
  private boolean closeConnections() {
    boolean bOk = true;
    strError = new String();

    if (!bSetConnection) {
      try {

        if (conndbcencom != null) {
          refPool.freeConnection("dbcencom",
                                   "CENCMB_INIT_REQUEST_RENOVATION",
                                   conndbcencom);
        }
      }
      catch (Exception excp) {
        strError += "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
      }

      conndbcencom = null;
    }

    return bOk;
  }

  /**
   * Walks the eight blocks in order. For each one it checks the argument count, binds values,
   * executes, and stores the pair at the matching index. vResultSet is replaced only after all
   * eight succeed, so a failure partway keeps the previous results.
   */
  private boolean executeQuerys() throws GcqsQuerySystemException {

    try {
      //vector donde se almacena el resultset final
      Vector vResultSetAux = new Vector(8);

      //vector con los argumentos de cada query
      Vector vQueryArgument = null;

      //Ejecuta las queries
      vQueryArgument = (Vector) vArguments.get(0);

      // The EPC query has no placeholders, so its block must be empty; code 1 marks a wrong
      // argument count for any query.
      if (vQueryArgument.size() != 0) {
        throw new GcqsQuerySystemException(1, "Invalid number of arguments");
      }

      //almacena el nombre de la query y el resultado
      Vector vResultSetQuery = new Vector(2);
      vResultSetQuery.add(0, "CENCMB_TABLE_EPC_QUERY");
      vResultSetQuery.add(1, psEpc.executeQuery());

      vResultSetAux.add(0, vResultSetQuery);

      vQueryArgument = (Vector) vArguments.get(1);

      if (vQueryArgument.size() != 1) {
        throw new GcqsQuerySystemException(1, "Invalid number of arguments");
      }

      // The single argument fills both the NVL default and the comparison value, which gives the
      // null-means-any-language match.
      psTcb.setString(1, (String) vQueryArgument.get(0));
      psTcb.setString(2, (String) vQueryArgument.get(0));

      //almacena el nombre de la query y el resultado
      Vector vResultSetQuery1 = new Vector(2);
      vResultSetQuery1.add(0, "CENCMB_TABLE_TCB_QUERY");
      vResultSetQuery1.add(1, psTcb.executeQuery());

      vResultSetAux.add(1, vResultSetQuery1);

      vQueryArgument = (Vector) vArguments.get(2);

      if (vQueryArgument.size() != 1) {
        throw new GcqsQuerySystemException(1, "Invalid number of arguments");
      }

      // All four placeholders, covering the subtype and type language filters, take the same
      // value.
      psFuelSubtype.setString(1, (String) vQueryArgument.get(0));
      psFuelSubtype.setString(2, (String) vQueryArgument.get(0));
      psFuelSubtype.setString(3, (String) vQueryArgument.get(0));
      psFuelSubtype.setString(4, (String) vQueryArgument.get(0));

      //almacena el nombre de la query y el resultado
      Vector vResultSetQuery2 = new Vector(2);
      vResultSetQuery2.add(0, "CENCMB_GET_FUEL_SUBTYPE_LIST");
      vResultSetQuery2.add(1, psFuelSubtype.executeQuery());

      vResultSetAux.add(2, vResultSetQuery2);

      vQueryArgument = (Vector) vArguments.get(3);

      if (vQueryArgument.size() != 1) {
        throw new GcqsQuerySystemException(1, "Invalid number of arguments");
      }

      psFuel.setString(1, (String) vQueryArgument.get(0));
      psFuel.setString(2, (String) vQueryArgument.get(0));
      psFuel.setString(3, (String) vQueryArgument.get(0));
      psFuel.setString(4, (String) vQueryArgument.get(0));

      //almacena el nombre de la query y el resultado
      Vector vResultSetQuery3 = new Vector(2);
      vResultSetQuery3.add(0, "CENCMB_GET_FUEL_LIST");
      vResultSetQuery3.add(1, psFuel.executeQuery());

      vResultSetAux.add(3, vResultSetQuery3);

      vQueryArgument = (Vector) vArguments.get(4);

      // TAL, PE3, PR3 and PR5 take no parameters, so each of their blocks must be empty.
      if (vQueryArgument.size() != 0) {
        throw new GcqsQuerySystemException(1, "Invalid number of arguments");
      }

      //almacena el nombre de la query y el resultado
      Vector vResultSetQuery4 = new Vector(2);
      vResultSetQuery4.add(0, "CENCMB_TABLE_TAL_QUERY");
      vResultSetQuery4.add(1, psTal.executeQuery());

      vResultSetAux.add(4, vResultSetQuery4);

      vQueryArgument = (Vector) vArguments.get(5);

      if (vQueryArgument.size() != 0) {
        throw new GcqsQuerySystemException(1, "Invalid number of arguments");
      }

      //almacena el nombre de la query y el resultado
      Vector vResultSetQuery5 = new Vector(2);
      vResultSetQuery5.add(0, "CENCMB_TABLE_PE3_QUERY");
      vResultSetQuery5.add(1, psPe3.executeQuery());

      vResultSetAux.add(5, vResultSetQuery5);

      vQueryArgument = (Vector) vArguments.get(6);

      if (vQueryArgument.size() != 0) {
        throw new GcqsQuerySystemException(1, "Invalid number of arguments");
      }

      //almacena el nombre de la query y el resultado
      Vector vResultSetQuery6 = new Vector(2);
      vResultSetQuery6.add(0, "CENCMB_TABLE_PR3_QUERY");
      vResultSetQuery6.add(1, psPr3.executeQuery());

      vResultSetAux.add(6, vResultSetQuery6);

      vQueryArgument = (Vector) vArguments.get(7);

      if (vQueryArgument.size() != 0) {
        throw new GcqsQuerySystemException(1, "Invalid number of arguments");
      }

      //almacena el nombre de la query y el resultado
      Vector vResultSetQuery7 = new Vector(2);
      vResultSetQuery7.add(0, "CENCMB_TABLE_PR5_QUERY");
      vResultSetQuery7.add(1, psPr5.executeQuery());

      vResultSetAux.add(7, vResultSetQuery7);

      // Published only at this point, so getResultSet never sees a partly filled vector.
      vResultSet = vResultSetAux;

      // Success always returns true; every failure leaves by exception instead.
      return true;

    }
    catch (SQLException sqlex) {
      //Problema originado por una excepcion a nivel sql
      throw new GcqsQuerySystemException( -1, sqlex.toString());
    }

    catch (GcqsQuerySystemException ex) {
      throw ex;
    }
    catch (Exception ex) {
      //Problema originado por una excepcion nativa
      throw new GcqsQuerySystemException( -2, ex.toString());
    }
  }

} //end class
