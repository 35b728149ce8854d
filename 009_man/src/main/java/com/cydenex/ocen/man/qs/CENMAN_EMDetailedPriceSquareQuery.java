/*
 * Runs three read-only SQL queries about one order and hands back their result sets by name. init
 * stores the method name, the upper-cased language and the argument blocks. execute prepares the
 * statements on a pooled "dbcenman" connection, or on one given through setConnection, binds the
 * arguments, runs the queries and keeps the results in vResultSet. getResultSet returns a result
 * by its query name. closeStatements closes the statements and gives a pooled connection back.
 */
package com.cydenex.ocen.man.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENMAN_EMDetailedPriceSquareQuery implements IExecutorMethod{
  
  /**
   * Collects error messages from the open and close steps; closeStatements, openConnections and
   * closeConnections each reset it to empty before use.
   */
  private String strError                     = null;
  private String strMethodName                = null;
  /**
   * Expected to hold three Vectors of String values, one block per query, in the order count,
   * detail, list.
   */
  private Vector vArguments                   = null;
  /**
   * Null until the first successful execute; then three Vectors, each a pair of query name at
   * index 0 and ResultSet at index 1.
   */
  private Vector vResultSet                   = null;
  /**
   * Set to true once setConnection supplies a connection; after that, openConnections and
   * closeConnections neither take nor free pool connections, so the caller keeps ownership.
   */
  private boolean bSetConnection              = false;
  private String strLanguageUser              = null;

  /**
   * ps0, ps1 and ps2 run the count, detail and list queries, in that order.
   */
  private PreparedStatement ps0               = null;
  private PreparedStatement ps1               = null;
  private PreparedStatement ps2               = null;

  
  private Pool refPool                        = Pool.getInstance();

  private Connection conndbcenman = null;  


  /* Constructor por defecto */
  public CENMAN_EMDetailedPriceSquareQuery(){
  }

  public void init(String strMethod,
                   Vector vArgumentValues,
                   long lUserId,
                   String strUserName,
                   long lProfileId,
                   String strLanguage,
                   String strCountry){
    strMethodName = strMethod;
    // A null language throws NullPointerException here.
    strLanguageUser = strLanguage.toUpperCase();
    vArguments = vArgumentValues;
  }

  public void setConnection(Connection conn){
    if (conn != null){
      // Frees any connection taken from the pool before adopting the given one; once
      // bSetConnection is true this call does nothing.
      closeConnections();
      conndbcenman = conn;
      bSetConnection = true;
    }
  }
  
  /**
   * One zero per query, in the same order as the result list.
   */
  public Vector getMaxNumberOfRecords(){
    Vector vMaxNumberOfRecords = new Vector(3);
    vMaxNumberOfRecords.add(0, new Integer(0));
    vMaxNumberOfRecords.add(1, new Integer(0));
    vMaxNumberOfRecords.add(2, new Integer(0));
    return vMaxNumberOfRecords;
  }

  /**
   * Reads index 1 of the matching name/ResultSet pair; before a successful execute vResultSet is
   * null and this throws NullPointerException; an unknown name throws NameNotFoundException with
   * code 13.
   */
  public ResultSet getResultSet(String strQueryName) throws NameNotFoundException{
    if (strQueryName.equals("CENMAN_EM_DETAILED_PRICE_SQUARE_COUNT")){
      return (ResultSet)((Vector)vResultSet.get(0)).get(1);
    }else if (strQueryName.equals("CENMAN_EM_DETAILED_PRICE_SQUARE_QUERY")){
      return (ResultSet)((Vector)vResultSet.get(1)).get(1);
    }else if (strQueryName.equals("CENMAN_EM_DETAILED_PRICE_SQUARE_LIST_QUERY")){
      return (ResultSet)((Vector)vResultSet.get(2)).get(1);
    }else
      throw new NameNotFoundException(13L, strQueryName);
  }

  public boolean execute() throws GcqsQuerySystemException{
    return execute(ResultSet.TYPE_FORWARD_ONLY);
  }

  /**
   * SQL errors are wrapped with code -1, while GcqsQuerySystemException passes through unchanged.
   */
  public boolean execute(int nBrowseMode) throws GcqsQuerySystemException{
    try{
      prepare(nBrowseMode);
      return executeQuerys();
    }catch(GcqsQuerySystemException ex){
      throw ex;
    }catch(SQLException ex){
      throw new GcqsQuerySystemException(-1L, ex.toString());
    }
  }

  public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException{
    return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
  }

  public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException{
    try{
      // Closes the statements of the previous run, and frees a pooled connection, before prepare
      // opens new ones; a failure here surfaces as code -1 and nothing runs.
      closeStatements();
      strMethodName = strMethod;
      vArguments = vArgumentsParam;
      prepare(nBrowseMode);
      return executeQuerys();
    }catch(GcqsQuerySystemException ex){
      throw ex;
    }catch(SQLException ex){
      throw new GcqsQuerySystemException(-1L, ex.toString());
    }
  }

  public Vector getResults(){
    return vResultSet;
  }

  /**
   * Each statement is closed in its own try, so one failure does not skip the others, and each
   * field is nulled even when its close fails.
   */
  public void closeStatements() throws SQLException{
    strError = new String();
    boolean bError = false;
    try{
      if (ps0 != null)
        ps0.close();
    }catch(SQLException sqlex){
      strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    }
    ps0 = null;
    try{
      if (ps1 != null)
        ps1.close();
    }catch(SQLException sqlex){
      strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    }
    ps1 = null;
    try{
      if (ps2 != null)
        ps2.close();
    }catch(SQLException sqlex){
      strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    }
    ps2 = null;
    // If a statement failed to close, the short-circuit skips closeConnections and the exception
    // carries the statement messages; otherwise closeConnections runs, resets strError, and its
    // own message is thrown if it fails.
    if (bError || !closeConnections())
      throw new SQLException(strError);
  }

/***************************************************************************************************
 * Metodos Privados
 **************************************************************************************************/

  private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException{
    // Needs exactly one argument block per statement; any other count gives code 6.
    if (vArguments.size() != 3)
      throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
    if (!openConnections())
      throw new SQLException(strError);
    // Adds the maintenance-action row count for the first bound id to the work-order row count for
    // the second, giving a single row with column CONTADOR.
    String sQueryToken0 = "SELECT ( ( SELECT COUNT ( * )   "+
          "\t FROM CENMAN_EM_ACCION_MANTENIMIENTO   "+
          "\t\tWHERE    "+
          "\t\t ( CENMAN_EM_ACCION_MANTENIMIENTO.ID_PEDIDO = ? ) ) +   "+
          "\t ( SELECT COUNT ( * )   "+
          "\t FROM CENMAN_EM_ORDEN_TRABAJO   "+
          "\t\tWHERE   "+
          "\t\t ( CENMAN_EM_ORDEN_TRABAJO.ID_PEDIDO = ? ) ) ) AS CONTADOR   "+
          "FROM DUAL";
    // This text and query 1 contain no LAN_i18N token, so they come back unchanged.
    sQueryToken0 = this.replaceLanguage(sQueryToken0, "LAN_i18N", strLanguageUser);
    // The browse mode becomes the JDBC result set type, with read-only concurrency.
    ps0 = conndbcenman.prepareStatement(sQueryToken0, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
    // A max-row limit of zero means no limit in JDBC.
    ps0.setMaxRows(0);
    // Lists each distinct price table linked to the order; NVL turns null FLG_OTS and FLG_DEFAULT
    // into 0; it also returns the link row's id, OPTIMIST_LOCK and ID_REVISION.
    String sQueryToken1 = "SELECT DISTINCT"+
          "   CENMAN_CUADRO_PRECIOS.ID_CUADRO ,"+
          "   CENMAN_CUADRO_PRECIOS.COD_CUADRO ,"+
          "   CENMAN_CUADRO_PRECIOS.DES_CUADRO ,"+
          "   NVL(CENMAN_CUADRO_PRECIOS.FLG_OTS, 0) AS FLG_OTS,"+
          "   NVL(CENMAN_PED_CUADRO_PRECIOS.FLG_DEFAULT,0) AS FLG_DEFAULT,"+
          "   CENMAN_PED_CUADRO_PRECIOS.ID_PEDIDO,"+
          "   CENMAN_PED_CUADRO_PRECIOS.ID_PED_CUADRO_PRECIOS,"+
          "   CENMAN_PED_CUADRO_PRECIOS.OPTIMIST_LOCK,"+
          "   CENMAN_PED_CUADRO_PRECIOS.ID_REVISION"+
          "   FROM"+
          "   CENMAN_PEDIDO ,"+
          "   CENMAN_CUADRO_PRECIOS,"+
          "   CENMAN_PED_CUADRO_PRECIOS"+
          "   WHERE"+
          "    ( CENMAN_PEDIDO.ID_PEDIDO = ? ) AND"+
          "    ( CENMAN_CUADRO_PRECIOS.ID_CUADRO = CENMAN_PED_CUADRO_PRECIOS.ID_CUADRO ) AND"+
          "    ( CENMAN_PED_CUADRO_PRECIOS.ID_PEDIDO = CENMAN_PEDIDO.ID_PEDIDO)";
    sQueryToken1 = this.replaceLanguage(sQueryToken1, "LAN_i18N", strLanguageUser);
    ps1 = conndbcenman.prepareStatement(sQueryToken1, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
    ps1.setMaxRows(0);
    // Lists the category and hour-type rate lines of every price table linked to the order, with
    // their descriptions translated by CENBDT_TRASLATE_VIEWID into the user's language, sorted by
    // table code, category, then hour type.
    String sQueryToken2 = "SELECT"+
          "   CENMAN_CUADRO_PRECIOS.COD_CUADRO ,"+
          "   CENMAN_CUADRO_PRECIOS.DES_CUADRO ,"+
          "   CENMAN_CONTR_CUADRO_PRECIOS.COD_CATEGORIA ,"+
          "   CENMAN_CONTR_CUADRO_PRECIOS.TIPO_HORA ,"+
          "   CENMAN_CONTR_CUADRO_PRECIOS.IMP_HORA ,"+
          "   CENBDT_TRASLATE_VIEWID('T07', 'DES', CENMAN_CONTR_CUADRO_PRECIOS.COD_CATEGORIA, 'LAN_i18N') AS DESC_CATEG ,"+
          "   CENBDT_TRASLATE_VIEWID('T08', 'DES', CENMAN_CONTR_CUADRO_PRECIOS.TIPO_HORA, 'LAN_i18N') AS DESC_TIPO_HORA,"+
          "   CENMAN_CUADRO_PRECIOS.ID_CUADRO"+
          "   FROM"+
          "   CENMAN_PEDIDO ,"+
          "   CENMAN_CUADRO_PRECIOS ,"+
          "   CENMAN_CONTR_CUADRO_PRECIOS,"+
          "   CENMAN_PED_CUADRO_PRECIOS"+
          "   WHERE"+
          "    ( CENMAN_PEDIDO.ID_PEDIDO = ? ) AND"+
          "    ( CENMAN_PEDIDO.ID_PEDIDO = CENMAN_PED_CUADRO_PRECIOS.ID_PEDIDO) AND"+
          "    ( CENMAN_CUADRO_PRECIOS.ID_CUADRO = CENMAN_PED_CUADRO_PRECIOS.ID_CUADRO ) AND"+
          "    ( CENMAN_CUADRO_PRECIOS.ID_CUADRO = CENMAN_CONTR_CUADRO_PRECIOS.ID_CUADRO)"+
          "   ORDER BY COD_CUADRO, CENMAN_CONTR_CUADRO_PRECIOS.COD_CATEGORIA ,"+
          "   CENMAN_CONTR_CUADRO_PRECIOS.TIPO_HORA";
    // The language goes inside a quoted SQL literal, so single quotes are doubled
    sQueryToken2 = this.replaceLanguage(sQueryToken2, "LAN_i18N", strLanguageUser.replace("'", "''"));
    ps2 = conndbcenman.prepareStatement(sQueryToken2, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
    ps2.setMaxRows(0);
  }

  /**
   * Replaces every non-overlapping match from left to right, for example ("x 'LAN_i18N'",
   * "LAN_i18N", "ES") gives "x 'ES'". An empty pattern returns the input at once, because
   * indexOf("") would match at startIdx forever without moving on.
   */
  public static String replaceLanguage (String aInput, String aOldPattern, String aNewPattern){
    if (aOldPattern.equals("") )
      return aInput;
    StringBuffer result = new StringBuffer();
    int startIdx = 0;
    int idxOld = 0;
    while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {
      result.append(aInput.substring(startIdx, idxOld));
      result.append(aNewPattern);
      // Scanning resumes after the match, so replacement text is never rescanned; for example,
      // pattern "aa" in "aaa" is replaced once, leaving the last "a".
      startIdx = idxOld + aOldPattern.length();
    }
    result.append(aInput.substring(startIdx));
    return result.toString();
  }

  /**
   * Takes a pool connection only when no caller connection was set and none is held yet; on
   * failure it returns false and leaves the message in strError for prepare to throw.
   */
  private boolean openConnections() {
    boolean bOk = true;
    strError = new String();
    if (! bSetConnection) {
      // conndbcenman
      try {
        if (conndbcenman == null)
          conndbcenman = refPool.getConnection("dbcenman", "CENMAN_EMDetailedPriceSquareQuery");
      } catch (Exception excp) {
        strError += "Msg=" + excp.getMessage() + "\r\n";
        bOk=false;
      }
    }
    return bOk;
  }

  /**
   * Nulls the field even when freeing fails, so a later open takes a fresh connection.
   */
  private boolean closeConnections() {
    boolean bOk = true;
    strError = new String();
    if (! bSetConnection) {
      // conndbcenman
      try {
        if (conndbcenman != null)
          refPool.freeConnection("dbcenman", "CENMAN_EMDetailedPriceSquareQuery", conndbcenman);
      } catch (Exception excp) {
        strError += "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
      }
      conndbcenman = null;
    }
    return bOk;
  }

  /**
   * The blocks must have sizes 2, 1 and 1, otherwise code 1 is thrown.
   */
  private boolean executeQuerys() throws GcqsQuerySystemException {
    try{
      // CENMAN_EM_DETAILED_PRICE_SQUARE_COUNT
      Vector vResultSetAux = new Vector(3);
      Vector vQueryArgument = (Vector) vArguments.get(0);
      if (vQueryArgument.size() != 2)
        throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
      // Each argument is a String parsed as a Double and truncated to a long, so "42.9" binds 42;
      // a non-numeric String or a non-String value ends up as code -2.
      ps0.setLong(1, (new Double((String) vQueryArgument.get(0))).longValue() );
    ps0.setLong(2, (new Double((String) vQueryArgument.get(1))).longValue() );
      Vector vResultSetQuery = new Vector(2);
      vResultSetQuery.add(0, "CENMAN_EM_DETAILED_PRICE_SQUARE_COUNT");
      vResultSetQuery.add(1, ps0.executeQuery());
      vResultSetAux.add(0, vResultSetQuery);
      // CENMAN_EM_DETAILED_PRICE_SQUARE_QUERY
      Vector vQueryArgument1 = (Vector) vArguments.get(1);
      if (vQueryArgument1.size() != 1)
        throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
      ps1.setLong(1, (new Double((String) vQueryArgument1.get(0))).longValue() );
      Vector vResultSetQuery1 = new Vector(2);
      vResultSetQuery1.add(0, "CENMAN_EM_DETAILED_PRICE_SQUARE_QUERY");
      vResultSetQuery1.add(1, ps1.executeQuery());
      vResultSetAux.add(1, vResultSetQuery1);
      // CENMAN_EM_DETAILED_PRICE_SQUARE_LIST_QUERY
      Vector vQueryArgument2 = (Vector) vArguments.get(2);
      if (vQueryArgument2.size() != 1)
        throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
      ps2.setLong(1, (new Double((String) vQueryArgument2.get(0))).longValue() );
      Vector vResultSetQuery2 = new Vector(2);
      vResultSetQuery2.add(0, "CENMAN_EM_DETAILED_PRICE_SQUARE_LIST_QUERY");
      vResultSetQuery2.add(1, ps2.executeQuery());
      vResultSetAux.add(2, vResultSetQuery2);
      // Assigned only after all three queries have run, so a failure keeps the earlier result
      // list.
      vResultSet = vResultSetAux;
      return true;
    }catch(SQLException sqlex){
      throw new GcqsQuerySystemException(-1L, sqlex.toString());
    }catch(GcqsQuerySystemException ex){
      throw ex;
    }catch(Exception ex){
      throw new GcqsQuerySystemException(-2L, ex.toString());
    }
  }
}
