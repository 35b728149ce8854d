/*
 * Runs a fixed batch of seventeen read-only SQL queries on one database connection and hands their
 * open result sets back to the caller by query name. A caller either calls init and then
 * execute(), or passes the method name and arguments straight to execute(String, Vector[, int]).
 * Both paths run prepare, which checks the argument blocks, opens or reuses the connection and
 * prepares every statement, and then executeQuerys, which binds the remaining arguments and runs
 * the statements in index order. The statements, the connection, the argument blocks and the error
 * text are instance state shared by these steps, so one instance serves one execution at a time.
 * Results stay open until closeStatements closes the statements and returns a pooled connection.
 */
package com.cydenex.ocen.combustibles.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.domain.gcqs.PatternTemplateSQL;
import isf.util.GcqsQuerySystemException;
import isf.util.NotEnoughArgumentsException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

/**
 * Index k means the same query everywhere: in the argument blocks, in getMaxNumberOfRecords, in
 * the result vector and in the field psk. Adding or removing a query means changing every one of
 * these places and the count 17 together.
 */
public class CENCMB_INIT_PAY_DEV_MULTICONCEPT
implements IExecutorMethod {

//================= Global Members ===========================
  private String strError = null;
  private String strMethodName = null;
  /**
   * Holds seventeen argument blocks, one Vector per query in index order, and prepare rejects any
   * other count. Blocks 0-4 and 7-10 must be empty; blocks 5, 6, 11, 12, 13 and 16 hold one value;
   * blocks 14 and 15 hold two.
   */
  private Vector vArguments = null;
  /**
   * Null until the first successful executeQuerys. After that it holds seventeen two-element
   * Vectors, each with the query name at 0 and its open ResultSet at 1.
   */
  private Vector vResultSet = null;
  /**
   * Becomes true once setConnection supplies a connection. From then on openConnections and
   * closeConnections leave the pool alone, so this class never returns or closes that connection.
   */
  private boolean bSetConnection = false;
  /**
   * Upper-cased language from init, passed as the replacement for the LAN_i18N token in every
   * query text.
   */
  private String strLanguageUser = null;
  /**
   * One prepared statement per query, ps0 to ps16 matching indexes 0 to 16. closeStatements closes
   * and nulls every one, and prepare fills them again.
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
  private PreparedStatement ps9 = null;
  private PreparedStatement ps10 = null;
  private PreparedStatement ps11 = null;
  private PreparedStatement ps12 = null;
  private PreparedStatement ps13 = null;
  private PreparedStatement ps14 = null;
  private PreparedStatement ps15 = null;
  private PreparedStatement ps16 = null;

  /**
   * Pool from which a connection named dbcencom is borrowed when the caller has not supplied one.
   */
  private Pool refPool = Pool.getInstance();
  /**
   * The single connection on which all seventeen statements are prepared. It is null while no
   * pooled connection is held.
   */
  private Connection conndbcencom = null;

//================= Constructor ==============================
  public CENCMB_INIT_PAY_DEV_MULTICONCEPT() {
  }

//================= Methods ===================================
/**
 * Initializes the executor Method.
 * @param strMethod String with the method name.
 * @param vArgumentValues Vector with the vectors of arguments that is necessary to bind to then PreparedStatements corresponding to the query(es).
 * @param lUserId Long with the user identificator(id).
 * @param strUserName String with the user's name.
 * @param lProfileId Long with the profile's identificator.
 * @param strLanguage String with the language.
 * @param strCountry String with the country ID.
 */
  public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {
    strMethodName = strMethod;
    // strLanguage must not be null, because toUpperCase is called on it directly.
    strLanguageUser = strLanguage.toUpperCase();
    // The Vector is stored by reference, so changes the caller makes to it before execute are seen
    // by prepare.
    vArguments = vArgumentValues;
  }//init

/**
 * Overrides the Connection resources that this class manages.
 * @param conn Connection
 */
  public void setConnection(Connection conn) {
    // A null conn is ignored and the current connection is kept.
    if (conn != null) {
      // While bSetConnection is still false, this returns a held pooled connection to the pool
      // before it is replaced. Once a connection has been set, this call does nothing and the
      // earlier connection is simply dropped from this object.
      closeConnections();
      conndbcencom = conn;
      // Marks the connection as caller-owned, so later open and close steps skip the pool.
      bSetConnection = true;
    }
  }

  /**
   * Returns seventeen zero limits, one per query in the same order as the getResultSet indexes.
   * Zero is also the value each statement gets from setMaxRows, which JDBC reads as no row limit.
   */
  public Vector getMaxNumberOfRecords() {

    Vector vMaxNumberOfRecords = new Vector(17);
    vMaxNumberOfRecords.add(0, new Integer(0));
    vMaxNumberOfRecords.add(1, new Integer(0));
    vMaxNumberOfRecords.add(2, new Integer(0));
    vMaxNumberOfRecords.add(3, new Integer(0));
    vMaxNumberOfRecords.add(4, new Integer(0));
    vMaxNumberOfRecords.add(5, new Integer(0));
    vMaxNumberOfRecords.add(6, new Integer(0));
    vMaxNumberOfRecords.add(7, new Integer(0));
    vMaxNumberOfRecords.add(8, new Integer(0));
    vMaxNumberOfRecords.add(9, new Integer(0));
    vMaxNumberOfRecords.add(10, new Integer(0));
    vMaxNumberOfRecords.add(11, new Integer(0));
    vMaxNumberOfRecords.add(12, new Integer(0));
    vMaxNumberOfRecords.add(13, new Integer(0));
    vMaxNumberOfRecords.add(14, new Integer(0));
    vMaxNumberOfRecords.add(15, new Integer(0));
    vMaxNumberOfRecords.add(16, new Integer(0));
    return vMaxNumberOfRecords;

  }//getMaxNumberOfRecords


  /**
   * Maps a query name to its position in vResultSet and returns the ResultSet stored at element 1
   * of that entry; for example CENCMB_TABLE_TCB_QUERY maps to index 6, the result of ps6. Names
   * are compared case-sensitively, and any unknown name raises NameNotFoundException with code 13.
   * vResultSet must already be set by a successful execute, or the lookup fails on null.
   */
  public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {

    if (strQueryName.equals("CENCMB_TABLE_CAS_QUERY"))
      return(ResultSet)((Vector)(vResultSet.get(0))).get(1);
    if (strQueryName.equals("CENCMB_TABLE_CLI_QUERY"))
      return(ResultSet)((Vector)(vResultSet.get(1))).get(1);
    if (strQueryName.equals("CENCMB_TABLE_CME_QUERY"))
      return(ResultSet)((Vector)(vResultSet.get(2))).get(1);
    if (strQueryName.equals("CENCMB_TABLE_EPF_QUERY"))
      return(ResultSet)((Vector)(vResultSet.get(3))).get(1);
    if (strQueryName.equals("CENCMB_TABLE_EUS_QUERY"))
      return(ResultSet)((Vector)(vResultSet.get(4))).get(1);
    if (strQueryName.equals("CENCMB_TABLE_SCB_QUERY"))
      return(ResultSet)((Vector)(vResultSet.get(5))).get(1);
    if (strQueryName.equals("CENCMB_TABLE_TCB_QUERY"))
      return(ResultSet)((Vector)(vResultSet.get(6))).get(1);
    if (strQueryName.equals("CENCMB_TABLE_TCS_QUERY"))
      return(ResultSet)((Vector)(vResultSet.get(7))).get(1);
    if (strQueryName.equals("CENCMB_TABLE_TDE_QUERY"))
      return(ResultSet)((Vector)(vResultSet.get(8))).get(1);
    if (strQueryName.equals("CENCMB_TABLE_TME_QUERY"))
      return(ResultSet)((Vector)(vResultSet.get(9))).get(1);
    if (strQueryName.equals("CENCMB_TABLE_TUS_QUERY"))
      return(ResultSet)((Vector)(vResultSet.get(10))).get(1);
    if (strQueryName.equals("CENCMB_GET_AVALAIBLE_FUEL_LIST_QUERY"))
      return(ResultSet)((Vector)(vResultSet.get(11))).get(1);
    if (strQueryName.equals("CENCMB_GET_CONTRACT_CSE_QUERY"))
      return(ResultSet)((Vector)(vResultSet.get(12))).get(1);
    if (strQueryName.equals("CENCMB_GET_PAY_CONCEPT_DATA_QUERY"))
      return(ResultSet)((Vector)(vResultSet.get(13))).get(1);
    if (strQueryName.equals("CENCMB_PAY_DEV_PREF_MULTIC_QUERY"))
      return(ResultSet)((Vector)(vResultSet.get(14))).get(1);
    if (strQueryName.equals("CENCMB_PAY_DEV_FACT_MULTIC_QUERY"))
      return(ResultSet)((Vector)(vResultSet.get(15))).get(1);
    if (strQueryName.equals("CENCMB_PAY_DEV_MULTIC_QUERY"))
      return(ResultSet)((Vector)(vResultSet.get(16))).get(1);

    throw new NameNotFoundException(13L, strQueryName);

  }//getResultSet

/**
 * Executes the queries in the method scrolling forward in a not sensitive to changes
 * and not updatable result set.<br> If the execution is successful the result(s) set(s)
 * are all generated before to finish the process.<br><br>
 * NOTE: The management to free a result set has to be done by the caller
 * @return true if the execution was successful else throws an exception.
 * @exception GcqsQuerySystemException Error messages from the query execution process.
 */
  public boolean execute() throws GcqsQuerySystemException {
    // Defaults to a forward-only cursor, for callers that read each result once from start to end.
    return execute(ResultSet.TYPE_FORWARD_ONLY);
  }//execute

/**
 * Executes the queries in the method indicating the chosen cursor browsing.<br>
 * If the execution is successful the result(s) set(s) are all generated before
 * the process ends.<br><br>
 * NOTE: The management to free a result set has to be done by the caller.
 * @param nBrowseMode indicates the type of the scroll and it has been taken from ResultSet class.
 * @return true if the process was successful in other case throws an exception.
 * @exception GcqsQuerySystemException Error messages from the query execution process.
 */
  public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
    try {
      // Uses the method name, arguments and language already stored by init. Unlike the
      // three-argument execute, it does not close earlier statements first.
      prepare(nBrowseMode);
      return executeQuerys();
    }
    catch (GcqsQuerySystemException ex) {
      // Argument and count errors from prepare keep their own codes.
      throw ex;
    }
    catch (SQLException ex) {
      // Any SQL failure while preparing is rethrown as GcqsQuerySystemException with code -1 and
      // the driver's text.
      throw new GcqsQuerySystemException(-1L, ex.toString());
    }
  }//execute

/**
 * Executes the queries in the method scrolling forward in a not sensitive to changes
 * and not updatable ResultSet.<br>If the execution is successful the result(s) set(s)
 * are all generated before the process ends. <br><br>
 * NOTE: The management to free a result set has to be done by the caller<br>
 * @param strMethod String with the method name.
 * @param vArgumentsParam Vector with the vectors of arguments that is necesary to bind to then PreparedStatements corresponding to the query(es).
 * @return true if the operation was successful else throws an exception.
 * @exception GcqsQuerySystemException Error messages from the query execution process.
 */
  public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
    // Defaults to a forward-only cursor.
    return execute(strMethod, vArgumentsParam,  ResultSet.TYPE_FORWARD_ONLY);
  }

/**
 * Executes the queries in the method indicating the chosen cursor browsing.<br>
 * If the execution is successful the result(s) set(s) are all generated before
 * the process ends. <br><br>
 * NOTE: The management to free a result set has to be done by the caller.<br>
 * @param strMethod String with the method name.
 * @param vArgumentsParam Vector with the vectors of arguments that is necesary to bind to then PreparedStatements corresponding to the query(es).
 * @param nBrowseMode indicate the type of the scroll and it has been taken from ResultSet class.
 * @return true if the process was successful in other case throws an exception.
 * @exception GcqsQuerySystemException Error messages from the query execution process
 */
  public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
    try {
      // Closes the previous run's statements, which under JDBC also closes their result sets, and
      // returns a pooled connection, so prepare below starts from a freshly borrowed one. A
      // failure here surfaces as code -1.
      closeStatements();
      // The new name and arguments replace those given to init, while the language from init is
      // kept.
      strMethodName = strMethod;
      vArguments = vArgumentsParam;
      prepare(nBrowseMode);
      return executeQuerys();
    }
    catch (GcqsQuerySystemException ex) {
      throw ex;
    }
    catch (SQLException ex) {
      throw new GcqsQuerySystemException(-1L, ex.toString());
    }
  }//execute

/**
 * Returns the result(s) from the query(es) execution.<br><br>
 * NOTE: The management to free a result set has to be done by the caller<br>
 * @return Vector with the result(s) set(s) else returns null.
 */
  public Vector getResults() {
    // Returns the live Vector, not a copy. Each element is a [name, ResultSet] pair in query index
    // order; the value is null before any successful execute.
    return vResultSet;
  }//getResults

/**
 * Closes all the executor's resources.
 * @exception SQLException Error messages from the freeing resources process.
 */
  public void closeStatements() throws SQLException {

    // Each statement is closed in its own try block, so one failure does not stop the rest. The
    // message is appended and the field is still set to null, so a statement that failed to close
    // is not tried again on a later call.
    strError = new String();
    boolean bError = false;

    try {
      if (ps0 != null)
        ps0.close();
    }
    catch (SQLException sqlex) {
      strError += "Msg=" + sqlex.getMessage() +
                   ", Error code=" + sqlex.getErrorCode() +
                   ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    }
   
    ps0 = null;

    try {
      if (ps1 != null)
        ps1.close();
    }
    catch (SQLException sqlex) {
      strError += "Msg=" + sqlex.getMessage() +
                   ", Error code=" + sqlex.getErrorCode() +
                   ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    }
   
    ps1 = null;

    try {
      if (ps2 != null)
        ps2.close();
    }
    catch (SQLException sqlex) {
      strError += "Msg=" + sqlex.getMessage() +
                   ", Error code=" + sqlex.getErrorCode() +
                   ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    }
   
    ps2 = null;

    try {
      if (ps3 != null)
        ps3.close();
    }
    catch (SQLException sqlex) {
      strError += "Msg=" + sqlex.getMessage() +
                   ", Error code=" + sqlex.getErrorCode() +
                   ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    }
   
    ps3 = null;

    try {
      if (ps4 != null)
        ps4.close();
    }
    catch (SQLException sqlex) {
      strError += "Msg=" + sqlex.getMessage() +
                   ", Error code=" + sqlex.getErrorCode() +
                   ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    }
   
    ps4 = null;

    try {
      if (ps5 != null)
        ps5.close();
    }
    catch (SQLException sqlex) {
      strError += "Msg=" + sqlex.getMessage() +
                   ", Error code=" + sqlex.getErrorCode() +
                   ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    }
   
    ps5 = null;

    try {
      if (ps6 != null)
        ps6.close();
    }
    catch (SQLException sqlex) {
      strError += "Msg=" + sqlex.getMessage() +
                   ", Error code=" + sqlex.getErrorCode() +
                   ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    }
   
    ps6 = null;

    try {
      if (ps7 != null)
        ps7.close();
    }
    catch (SQLException sqlex) {
      strError += "Msg=" + sqlex.getMessage() +
                   ", Error code=" + sqlex.getErrorCode() +
                   ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    }
   
    ps7 = null;

    try {
      if (ps8 != null)
        ps8.close();
    }
    catch (SQLException sqlex) {
      strError += "Msg=" + sqlex.getMessage() +
                   ", Error code=" + sqlex.getErrorCode() +
                   ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    }
   
    ps8 = null;

    try {
      if (ps9 != null)
        ps9.close();
    }
    catch (SQLException sqlex) {
      strError += "Msg=" + sqlex.getMessage() +
                   ", Error code=" + sqlex.getErrorCode() +
                   ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    }
   
    ps9 = null;

    try {
      if (ps10 != null)
        ps10.close();
    }
    catch (SQLException sqlex) {
      strError += "Msg=" + sqlex.getMessage() +
                   ", Error code=" + sqlex.getErrorCode() +
                   ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    }
   
    ps10 = null;

    try {
      if (ps11 != null)
        ps11.close();
    }
    catch (SQLException sqlex) {
      strError += "Msg=" + sqlex.getMessage() +
                   ", Error code=" + sqlex.getErrorCode() +
                   ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    }
   
    ps11 = null;

    try {
      if (ps12 != null)
        ps12.close();
    }
    catch (SQLException sqlex) {
      strError += "Msg=" + sqlex.getMessage() +
                   ", Error code=" + sqlex.getErrorCode() +
                   ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    }
   
    ps12 = null;

    try {
      if (ps13 != null)
        ps13.close();
    }
    catch (SQLException sqlex) {
      strError += "Msg=" + sqlex.getMessage() +
                   ", Error code=" + sqlex.getErrorCode() +
                   ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    }
   
    ps13 = null;

    try {
      if (ps14 != null)
        ps14.close();
    }
    catch (SQLException sqlex) {
      strError += "Msg=" + sqlex.getMessage() +
                   ", Error code=" + sqlex.getErrorCode() +
                   ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    }
   
    ps14 = null;

    try {
      if (ps15 != null)
        ps15.close();
    }
    catch (SQLException sqlex) {
      strError += "Msg=" + sqlex.getMessage() +
                   ", Error code=" + sqlex.getErrorCode() +
                   ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    }
   
    ps15 = null;

    try {
      if (ps16 != null)
        ps16.close();
    }
    catch (SQLException sqlex) {
      strError += "Msg=" + sqlex.getMessage() +
                   ", Error code=" + sqlex.getErrorCode() +
                   ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    }
   
    ps16 = null;

    // Throws a SQLException carrying strError if any close failed or closeConnections returns
    // false.
    if (bError || !closeConnections()) {
      throw new SQLException(strError);
    }
  }//closeStatements

//============= Private Methods ====================================

  /**
   * Prepares the queries of this method.
   * @param nBrowseMode define the way that is browsing through the resultsset.
   * @exception SQLException if fails to prepare the prepared statements.
   */
  private void prepare(int nBrowseMode)
   throws SQLException, GcqsQuerySystemException {

    // Verifying the number of arguments vs. number of queries

    boolean bArrayExpected = false;

    // All seventeen blocks must be present, even for queries without parameters, which need an
    // empty Vector. Any other count gives code 6.
    if (vArguments.size() != 17) {
      throw new GcqsQuerySystemException(
        6L, "Arguments blocks and number queries do not match");
    }

    // Borrows a pooled connection unless one is already held or set by the caller. On failure the
    // pool's message is rethrown as SQLException.
    if (!openConnections()) {
      throw new SQLException(strError);
    }

    // Queries 0 to 4 and 7 to 10 read CODIGO and DESCRIPCION pairs and take no parameters.
    String sQueryToken0 = "SELECT CODIGO, DESCRIPCION FROM CENBDT_V_CAS";

    sQueryToken0 = replaceLanguage(sQueryToken0,"LAN_i18N",strLanguageUser );
    // Queries 0 to 13 are prepared with the caller's cursor type and read-only concurrency. Their
    // parameters, if any, are bound later in executeQuerys.
    ps0 = conndbcencom.prepareStatement(sQueryToken0,nBrowseMode,ResultSet.CONCUR_READ_ONLY);
    // Zero max rows means the driver imposes no row limit.
    ps0.setMaxRows(0);

    String sQueryToken1 = "SELECT CODIGO, DESCRIPCION FROM CENBDT_V_CLI";

    sQueryToken1 = replaceLanguage(sQueryToken1,"LAN_i18N",strLanguageUser );
    ps1 = conndbcencom.prepareStatement(sQueryToken1,nBrowseMode,ResultSet.CONCUR_READ_ONLY);
    ps1.setMaxRows(0);

    String sQueryToken2 = "SELECT CODIGO, DESCRIPCION FROM CENBDT_V_CME";

    sQueryToken2 = replaceLanguage(sQueryToken2,"LAN_i18N",strLanguageUser );
    ps2 = conndbcencom.prepareStatement(sQueryToken2,nBrowseMode,ResultSet.CONCUR_READ_ONLY);
    ps2.setMaxRows(0);

    // ORDER BY ORDEN fixes the row order for queries 3 and 4. The other code lists come back in
    // whatever order the database returns.
    String sQueryToken3 = "SELECT CODIGO, DESCRIPCION FROM CENBDT_V_EPF "
                         +"ORDER BY ORDEN";

    sQueryToken3 = replaceLanguage(sQueryToken3,"LAN_i18N",strLanguageUser );
    ps3 = conndbcencom.prepareStatement(sQueryToken3,nBrowseMode,ResultSet.CONCUR_READ_ONLY);
    ps3.setMaxRows(0);

    String sQueryToken4 = "SELECT CODIGO , DESCRIPCION FROM CENBDT_V_EUS "
                         +"ORDER BY ORDEN";

    sQueryToken4 = replaceLanguage(sQueryToken4,"LAN_i18N",strLanguageUser );
    ps4 = conndbcencom.prepareStatement(sQueryToken4,nBrowseMode,ResultSet.CONCUR_READ_ONLY);
    ps4.setMaxRows(0);

    // The same language value is bound to both placeholders. NVL(COD_IDIOMA, v) = v therefore
    // keeps rows whose COD_IDIOMA equals v and also rows whose COD_IDIOMA is null.
    String sQueryToken5 = "SELECT CENBDT_V_SUBTIPO_COMBUSTIBLE.N_TIPO_COMBUSTIBLE, "
                         +"  CENBDT_V_SUBTIPO_COMBUSTIBLE.N_SUBTIPO_COMBUSTIBLE, "
                         +"  CENBDT_V_SUBTIPO_COMBUSTIBLE.DESCRIPCION AS DESC_SUBTIPO, "
                         +"  CENBDT_V_SUBTIPO_COMBUSTIBLE.DESC_CORTA "
                         +"FROM CENBDT_V_SUBTIPO_COMBUSTIBLE "
                         +"  WHERE "
                         +"  NVL(COD_IDIOMA, ? ) = ?";

    sQueryToken5 = replaceLanguage(sQueryToken5,"LAN_i18N",strLanguageUser );
    ps5 = conndbcencom.prepareStatement(sQueryToken5,nBrowseMode,ResultSet.CONCUR_READ_ONLY);
    ps5.setMaxRows(0);

    // Uses the same NVL language filter as query 5, with its one argument bound twice in
    // executeQuerys.
    String sQueryToken6 = "SELECT N_TIPO_COMBUSTIBLE, DESCRIPCION, NIVEL_AGREGACION, DESC_CORTA "
                         +"FROM CENBDT_V_TIPO_COMBUSTIBLE "
                         +"  WHERE "
                         +"  NVL(COD_IDIOMA, ? ) = ?";

    sQueryToken6 = replaceLanguage(sQueryToken6,"LAN_i18N",strLanguageUser );
    ps6 = conndbcencom.prepareStatement(sQueryToken6,nBrowseMode,ResultSet.CONCUR_READ_ONLY);
    ps6.setMaxRows(0);

    String sQueryToken7 = "SELECT CODIGO, DESCRIPCION FROM CENBDT_V_TCS";

    sQueryToken7 = replaceLanguage(sQueryToken7,"LAN_i18N",strLanguageUser );
    ps7 = conndbcencom.prepareStatement(sQueryToken7,nBrowseMode,ResultSet.CONCUR_READ_ONLY);
    ps7.setMaxRows(0);

    String sQueryToken8 = "SELECT CODIGO, DESCRIPCION FROM CENBDT_V_TDE";

    sQueryToken8 = replaceLanguage(sQueryToken8,"LAN_i18N",strLanguageUser );
    ps8 = conndbcencom.prepareStatement(sQueryToken8,nBrowseMode,ResultSet.CONCUR_READ_ONLY);
    ps8.setMaxRows(0);

    String sQueryToken9 = "SELECT CODIGO, DESCRIPCION FROM CENBDT_V_TME";

    sQueryToken9 = replaceLanguage(sQueryToken9,"LAN_i18N",strLanguageUser );
    ps9 = conndbcencom.prepareStatement(sQueryToken9,nBrowseMode,ResultSet.CONCUR_READ_ONLY);
    ps9.setMaxRows(0);

    String sQueryToken10 = "SELECT CODIGO, DESCRIPCION FROM CENBDT_V_TUS";

    sQueryToken10 = replaceLanguage(sQueryToken10,"LAN_i18N",strLanguageUser );
    ps10 = conndbcencom.prepareStatement(sQueryToken10,nBrowseMode,ResultSet.CONCUR_READ_ONLY);
    ps10.setMaxRows(0);

    // Joins subtypes to fuels and applies the NVL language filter to each table, so the single
    // argument fills all four placeholders.
    String sQueryToken11 = "SELECT CENBDT_V_SUBTIPO_COMBUSTIBLE.N_SUBTIPO_COMBUSTIBLE, "
                          +"  CENBDT_V_SUBTIPO_COMBUSTIBLE.DESCRIPCION AS DESC_SUBTIPO, "
                          +"  CENBDT_V_COMBUSTIBLES.N_COMBUSTIBLE, "
                          +"  CENBDT_V_COMBUSTIBLES.DESCRIPCION AS DESC_COMBUSTIBLE "
                          +"  FROM CENBDT_V_COMBUSTIBLES,CENBDT_V_SUBTIPO_COMBUSTIBLE "
                          +"  WHERE CENBDT_V_SUBTIPO_COMBUSTIBLE.N_SUBTIPO_COMBUSTIBLE = CENBDT_V_COMBUSTIBLES.N_SUBTIPO_COMBUSTIBLE AND "
                          +"  NVL(CENBDT_V_SUBTIPO_COMBUSTIBLE.COD_IDIOMA, ? ) = ? AND "
                          +"  NVL(CENBDT_V_COMBUSTIBLES.COD_IDIOMA, ? ) = ?";

    sQueryToken11 = replaceLanguage(sQueryToken11,"LAN_i18N",strLanguageUser );
    ps11 = conndbcencom.prepareStatement(sQueryToken11,nBrowseMode,ResultSet.CONCUR_READ_ONLY);
    ps11.setMaxRows(0);

    // Joins CENBDT_V_CSE to CENCMB_SERVICIOS_CONCEPTOS by concept number and filters with the same
    // NVL language rule, using two placeholders.
    String sQueryToken12 = "SELECT CENBDT_V_CSE.CODIGO, CENBDT_V_CSE.DESCRIPCION, CENCMB_SERVICIOS_CONCEPTOS.COD_TIPO_SERVICIO, CENBDT_V_CSE.DES_COD_TRANS "
                          +"  FROM CENBDT_V_CSE, CENCMB_SERVICIOS_CONCEPTOS "
                          +"  WHERE CENBDT_V_CSE.CODIGO=CENCMB_SERVICIOS_CONCEPTOS.N_CONCEPTO AND "
                          +"  NVL(CENBDT_V_CSE.COD_IDIOMA, ? ) = ?";

    sQueryToken12 = replaceLanguage(sQueryToken12,"LAN_i18N",strLanguageUser );
    ps12 = conndbcencom.prepareStatement(sQueryToken12,nBrowseMode,ResultSet.CONCUR_READ_ONLY);
    ps12.setMaxRows(0);

    // Loads one concept by N_CONCEPTOS_MARCO, the only placeholder. Its delivery frame and supply
    // unit are joined directly and the contract tables through Oracle (+) outer joins. Several
    // DECODE columns prefer the service contract when N_CONT_SERVICIOS is set, else the contract
    // when N_CONTRATOS is set, else an empty value; for example CODIGO. CONCEPTOS_ASOCIADOS is SI
    // only for a service contract whose COD_COND_PAGOS is GEN. NUM_MARCOS is NUM_NIVEL minus one
    // for frame types EC, EA and VE. A MAR contract row is kept only when its warehouse matches
    // the frame's or the frame type is VE.
    String sQueryToken13 = "SELECT   "
        +"\tCENCMB_CONCEPTOS_MARCO.N_CONCEPTOS_MARCO ,   "
        +"\tCENCMB_CONCEPTOS_MARCO.OPTIMIST_LOCK ,   "
        +"\tCENCMB_CONCEPTOS_MARCO.COD_TIPO_CONCEPTO ,   "
        +"\tCENCMB_CONCEPTOS_MARCO.NOM_CONCEPTO AS NOMBRE ,   "
        +"\tCENCMB_CONCEPTOS_MARCO.N_SUMIN ,   "
        +"\tCENCMB_CONCEPTOS_MARCO.N_CONTRATOS ,   "
        +"\tCENCMB_CONCEPTOS_MARCO.N_CONT_SERVICIOS ,   "
        +"\tDECODE ( CENCMB_CONCEPTOS_MARCO.N_CONT_SERVICIOS , NULL , DECODE ( CENCMB_CONCEPTOS_MARCO.N_CONTRATOS , NULL , '' , CENCMB_CONTRATOS.COD_CONTRATO ) , CENCMB_CONT_SERVICIOS.COD_CONTRATO ) AS CODIGO ,   "
        +"\tDECODE ( CENCMB_CONCEPTOS_MARCO.N_CONT_SERVICIOS , NULL , DECODE ( CENCMB_CONCEPTOS_MARCO.N_CONTRATOS , NULL , '' , 'NO' ) , DECODE ( CENCMB_CONT_SERVICIOS.COD_COND_PAGOS , 'GEN' , 'SI' , 'NO' ) ) AS CONCEPTOS_ASOCIADOS ,   "
        +"\tCENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA ,   "
        +"\tCENCMB_MARCOS_ENTREGA.COD_MARCO ,   "
        +"\tCENCMB_MARCOS_ENTREGA.NOM_MARCO ,   "
        +"\tCENCMB_MARCOS_ENTREGA.COD_TIPO_MARCO ,   "
        +"\tCENCMB_MARCOS_ENTREGA.COD_ALMACEN_ENTREGAS ,   "
        +"\tCENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN ,   "
        +"\tCENCMB_UNIDAD_SUMIN.COD_UD_SUMIN ,   "
        +"\tCENCMB_UNIDAD_SUMIN.COD_TIPO_UD_SUMIN ,   "
        +"\tCENCMB_UNIDAD_SUMIN.COD_ESTADO ,   "
        +"\tCENCMB_UNIDAD_SUMIN.NOM_UD_SUMIN ,   "
        +"\tCENCMB_UNIDAD_SUMIN.COD_TIPO_COMBUSTIBLE ,   "
        +"\tCENCMB_UNIDAD_SUMIN.COD_SUBTIPO_COMBUSTIBLE ,   "
        +"\tCENCMB_UNIDAD_SUMIN.N_COMBUSTIBLE ,   "
        +"\tCENCMB_CONCEPTOS_MARCO.N_CONTRATOS_COMB ,   "
        +"\tCENCMB_UNIDAD_SUMIN.FEC_ALTA ,   "
        +"\tCENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN_AGRUP ,   "
        +"\t(SELECT PREVPAGO.N_PREVIS_PAGO FROM CENCMB_PREVIS_PAGO PREVPAGO WHERE PREVPAGO.N_UNIDAD_SUMIN = CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN) AS N_PREVIS_PAGO,   "
        +"\t(SELECT COUNT(MARCO.N_MARCOS_ENTREGA) FROM CENCMB_MARCOS_ENTREGA MARCO WHERE MARCO.N_UNIDAD_SUMIN = CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN) AS TRANSITO,   "
        +"\t(SELECT PREVPAGO.COD_TIPO_REVISION FROM CENCMB_PREVIS_PAGO PREVPAGO WHERE PREVPAGO.N_UNIDAD_SUMIN = CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN) AS COD_TIPO_REVISION,   "
        +"\tDECODE ( CENCMB_CONCEPTOS_MARCO.N_CONT_SERVICIOS , NULL , DECODE ( CENCMB_CONCEPTOS_MARCO.N_CONTRATOS , NULL , '' , CENCMB_CONTRATOS.COD_TIPO_CONTRATO ) , '' ) AS COD_TIPO_CONTRATO ,   "
        +"\tCENCMB_CONTRATOS_COMB.DEFIN_LOTE ,   "
        +"\tCENCMB_CONTRATOS_COMB.COD_FACTUR_REAL ,   "
        +"\tDECODE ( CENCMB_CONCEPTOS_MARCO.N_CONT_SERVICIOS , NULL , NVL ( CENCMB_CONTMARCO_COMB.N_MONEDA , CENCMB_CONTRATOS_COMB.N_MONEDA ) , NULL ) AS N_MONEDA ,   "
        +"\tDECODE ( DECODE ( CENCMB_CONCEPTOS_MARCO.N_CONT_SERVICIOS , NULL , DECODE ( CENCMB_CONCEPTOS_MARCO.N_CONTRATOS , NULL , '' , 'NO' ) , DECODE ( CENCMB_CONT_SERVICIOS.COD_COND_PAGOS , 'GEN' , 'SI' , 'NO' ) ) , 'SI' , CENCMB_CONT_SERVICIOS.COD_COND_PAGOS , NULL ) AS COND_DEFINICION ,   "
        +"\tDECODE ( CENCMB_CONCEPTOS_MARCO.N_CONT_SERVICIOS , NULL , '' , CENCMB_CONT_SERVICIOS.COD_COND_CONTRATO ) AS COD_COND_CONTRATO ,   "
        +"\tDECODE ( CENCMB_MARCOS_ENTREGA.COD_TIPO_MARCO , 'EC' , CENCMB_MARCOS_ENTREGA.NUM_NIVEL - 1 , 'EA' , CENCMB_MARCOS_ENTREGA.NUM_NIVEL - 1 , 'VE' , CENCMB_MARCOS_ENTREGA.NUM_NIVEL - 1, CENCMB_MARCOS_ENTREGA.NUM_NIVEL ) AS NUM_MARCOS,   "
        +"\tTO_DATE ( DECODE ( CENCMB_CONCEPTOS_MARCO.N_CONT_SERVICIOS , NULL , DECODE ( CENCMB_CONCEPTOS_MARCO.N_CONTRATOS , NULL , NULL , CENCMB_CONTRATOS.FEC_VIGENCIA_DESDE ) , CENCMB_CONT_SERVICIOS.FEC_VIGENCIA_DESDE ) ) AS FEC_VIGENCIA_DESDE ,   "
        +"\tTO_DATE ( DECODE ( CENCMB_CONCEPTOS_MARCO.N_CONT_SERVICIOS , NULL , DECODE ( CENCMB_CONCEPTOS_MARCO.N_CONTRATOS , NULL , NULL , CENCMB_CONTRATOS.FEC_VIGENCIA_HASTA ) , CENCMB_CONT_SERVICIOS.FEC_VIGENCIA_HASTA ) ) AS FEC_VIGENCIA_HASTA ,   "
        +"\tCENCMB_CONT_SOLICITUDES.TIPO_SOLICITUD,   "
        +"\t((SELECT COUNT(*) FROM CENCMB_CONTCANT_LIMITES   "
        +"\t WHERE CENCMB_CONTCANT_LIMITES.N_CONTRATOS_COMB=CENCMB_CONTRATOS_COMB.N_CONTRATOS_COMB AND   "
        +"\t CENCMB_CONTCANT_LIMITES.COD_TIPO_LIMITE='TOP' AND   "
        +"\t\t CENCMB_CONTCANT_LIMITES.COD_VIGENCIA_MAKE_UP IS NOT NULL\t   "
        +"\t)   "
        +"\t +   "
        +"\t (SELECT COUNT(*) FROM CENCMB_CLAUSULA_TOP_US   "
        +"\t WHERE CENCMB_CLAUSULA_TOP_US.N_UNIDAD_SUMIN=CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN AND   "
        +"\t CENCMB_CLAUSULA_TOP_US.COD_TIPO_LIMITE='TOP' AND   "
        +"\t\t CENCMB_CLAUSULA_TOP_US.COD_VIGENCIA_MAKE_UP IS NOT NULL)) AS CLAUSULAS_MAKEUP,   "
        +"\t((SELECT COUNT(*) FROM CENCMB_CONTCANT_LIMITES   "
        +"\t WHERE CENCMB_CONTCANT_LIMITES.N_CONTRATOS_COMB=CENCMB_CONTRATOS_COMB.N_CONTRATOS_COMB AND   "
        +"\t CENCMB_CONTCANT_LIMITES.COD_TIPO_LIMITE='TOP' AND   "
        +"\t\t CENCMB_CONTCANT_LIMITES.COD_VIGENCIA_CARRY_FORWARD IS NOT NULL\t   "
        +"\t)   "
        +"\t +   "
        +"\t (SELECT COUNT(*) FROM CENCMB_CLAUSULA_TOP_US   "
        +"\t WHERE CENCMB_CLAUSULA_TOP_US.N_UNIDAD_SUMIN=CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN AND   "
        +"\t CENCMB_CLAUSULA_TOP_US.COD_TIPO_LIMITE='TOP' AND   "
        +"\t\t CENCMB_CLAUSULA_TOP_US.COD_VIGENCIA_CARRY_FORWARD IS NOT NULL)) AS CLAUSULAS_CARRYFORWARD   "
        +"FROM   "
        +"\tCENCMB_UNIDAD_SUMIN ,   "
        +"\tCENCMB_MARCOS_ENTREGA ,   "
        +"\tCENCMB_CONCEPTOS_MARCO ,   "
        +"\tCENCMB_CONT_SERVICIOS ,   "
        +"\tCENCMB_CONTRATOS ,   "
        +"\tCENCMB_CONTRATOS_COMB ,   "
        +"\tCENCMB_CONT_COMB_ALMAC ,   "
        +"\tCENCMB_CONTMARCO_COMB ,   "
        +"\tCENCMB_CONT_SOLICITUDES   "
        +"WHERE   "
        +"\tCENCMB_CONCEPTOS_MARCO.N_CONCEPTOS_MARCO = ?   "
        +"\tAND CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA = CENCMB_CONCEPTOS_MARCO.N_MARCOS_ENTREGA   "
        +"\tAND CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN = CENCMB_MARCOS_ENTREGA.N_UNIDAD_SUMIN   "
        +"\tAND CENCMB_CONTRATOS.N_CONTRATOS ( + ) = CENCMB_CONCEPTOS_MARCO.N_CONTRATOS   "
        +"\tAND CENCMB_CONT_SERVICIOS.N_CONT_SERVICIOS ( + ) = CENCMB_CONCEPTOS_MARCO.N_CONT_SERVICIOS   "
        +"\tAND CENCMB_CONTRATOS_COMB.N_CONTRATOS_COMB ( + ) = CENCMB_CONCEPTOS_MARCO.N_CONTRATOS_COMB   "
        +"\tAND CENCMB_CONT_COMB_ALMAC.N_CONTRATOS ( + ) = CENCMB_CONTRATOS.N_CONTRATOS   "
        +"\tAND CENCMB_CONTMARCO_COMB.N_CONTRATOS_COMB ( + ) = CENCMB_CONTRATOS_COMB.N_CONTRATOS_COMB   "
        +"\tAND ( CENCMB_CONCEPTOS_MARCO.N_CONTRATOS IS NULL   "
        +"\t\tOR CENCMB_CONTRATOS.COD_TIPO_CONTRATO <> 'MAR'   "
        +"\t\tOR ( CENCMB_CONTRATOS.COD_TIPO_CONTRATO = 'MAR'   "
        +"\t\t\tAND   "
        +"\t\t\t(CENCMB_CONT_COMB_ALMAC.COD_ALMACEN = CENCMB_MARCOS_ENTREGA.COD_ALMACEN_ENTREGAS   "
        +"\t\t\t\tAND CENCMB_CONTMARCO_COMB.N_CONT_COMB_ALMAC = CENCMB_CONT_COMB_ALMAC.N_CONT_COMB_ALMAC)   "
        +"\t\t\tOR (CENCMB_MARCOS_ENTREGA.COD_TIPO_MARCO = 'VE') )   "
        +"\t\t)   "
        +"\tAND CENCMB_CONT_SOLICITUDES.N_CONTRATOS_COMB ( + ) = CENCMB_CONTRATOS_COMB.N_CONTRATOS_COMB   "
        +"\tAND CENCMB_CONT_SOLICITUDES.TIPO_SOLICITUD ( + ) <> 'PRO'";

    sQueryToken13 = replaceLanguage(sQueryToken13,"LAN_i18N",strLanguageUser );
    // Each clause count adds TOP limits having a make-up or carry-forward period, from the fuel
    // contract and from the supply unit; for example 1 contract row plus 2 unit rows gives
    // CLAUSULAS_MAKEUP 3. Request rows of type PRO are not outer-joined, which leaves
    // TIPO_SOLICITUD null instead of dropping the concept.
    ps13 = conndbcencom.prepareStatement(sQueryToken13,nBrowseMode,ResultSet.CONCUR_READ_ONLY);
    ps13.setMaxRows(0);

    // Returns the CENCMB_PREFACTURAS rows of the chosen groups. When a group's TIPO_DESVIO equals
    // the second argument, it also returns the row with the next version (COD_VERSION + 1) of each
    // COD_PREFAC found in that group. DISTINCT removes the duplicates that the three-way join
    // produces.
    String sQueryToken14 = "SELECT DISTINCT "
        +"   PF.N_PREFACTURAS , "
        +"   PF.N_GRUPO_DESVIOS , "
        +"   PF.COD_PREFAC , "
        +"   PF.COD_VERSION , "
        +"   PF.COD_TIPO_PREF , "
        +"   PF.FEC_DESDE , "
        +"   PF.FEC_HASTA , "
        +"   PF.FEC_ALTA , "
        +"   PF.IMP_PREFACT , "
        +"   PF.N_MONEDA_PREF , "
        +"   PF.IMP_PREFACT2 , "
        +"   PF.IMP_PREFACT_SIST , "
        +"   PF.CANTIDAD , "
        +"   PF.OPTIMIST_LOCK "
        +"  FROM "
        +"   CENCMB_PREFACTURAS PF, "
        +"   CENCMB_GRUPO_DESVIOS GD, "
        +"   CENCMB_PREFACTURAS SELECCIONADA "
        +"  WHERE "
        +"   SELECCIONADA.N_GRUPO_DESVIOS = GD.N_GRUPO_DESVIOS AND "
        +"   GD.N_GRUPO_DESVIOS IN (? ) AND "
        +"   (PF.N_GRUPO_DESVIOS = GD.N_GRUPO_DESVIOS OR "
        +"   (GD.TIPO_DESVIO = ? AND "
        +"   PF.COD_PREFAC = SELECCIONADA.COD_PREFAC AND "
        +"   PF.COD_VERSION = SELECCIONADA.COD_VERSION + 1))";

    sQueryToken14 = replaceLanguage(sQueryToken14,"LAN_i18N",strLanguageUser );
    // Block 14 must be exactly [String[] of N_GRUPO_DESVIOS values, String compared with
    // TIPO_DESVIO]. The array fills the IN list and the string binds the later placeholder.
    Vector vQueryArgument14 = (Vector) vArguments.get(14);
    if (vQueryArgument14.size() != 2)
      throw new GcqsQuerySystemException(1L, "Invalid number of arguments");

    try {
      // bArrayExpected records which cast is in progress. A ClassCastException then reports code
      // 11 for a non-array first value or code 12 for a non-String second value.
      bArrayExpected = true;
      String[] aValues14 = (String[])vQueryArgument14.get(0);

      // An empty array would leave an IN list with no placeholders, so it is rejected with code 19
      // before any SQL is built. This exception is not a ClassCastException and passes straight
      // out.
      if(aValues14.length == 0)
        throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");

      bArrayExpected = false;
      String sValue14 = (String)vQueryArgument14.get(1);

      // Unlike queries 0 to 13, this statement is prepared with the driver's default cursor type
      // and concurrency, and all its parameters are bound here rather than in executeQuerys. For
      // example, three ids give IN (?, ?, ? ), with the ids at positions 1 to 3 and the type
      // string at 4.
      ps14 = conndbcencom.prepareStatement(expandInList(sQueryToken14, aValues14.length));
      ps14.setMaxRows(0);
      for (int i = 0; i < aValues14.length; i++) {
        ps14.setString(i + 1, aValues14[i]);
      }
      // The type placeholder follows the IN list in the SQL text, hence position length + 1.
      ps14.setString(aValues14.length + 1, sValue14);
    }
    catch (ClassCastException ex) {
      throw new GcqsQuerySystemException((bArrayExpected ? 11L : 12L),  ((bArrayExpected ? "An array value" : "A primitive value") + " was expected"));
    }

    // Mirrors query 14 for CENCMB_FACTURAS, except that the extra rows have the previous version
    // (COD_VERSION - 1) of each code found in the group. The IN list is again the first
    // placeholder in the text.
    String sQueryToken15 = "SELECT DISTINCT "
        +"   F.N_FACTURAS , "
        +"   F.COD_FACTURA , "
        +"   F.COD_VERSION , "
        +"   F.COD_ESTADO , "
        +"   F.FEC_FACTURA , "
        +"   F.FEC_ALTA , "
        +"   F.IMP_FACT , "
        +"   F.N_MONEDA_FACT , "
        +"   F.COD_TIPO_CAMBIO , "
        +"   F.IMP_FACT2 , "
        +"   F.IMP_IVA , "
        +"   F.IMP_FACT_SIST , "
        +"   F.OPTIMIST_LOCK , "
        +"   F.PREV_PAGO , "
        +"   F.MES_CONTAB , "
        +"   F.N_UNIDAD_SUMIN , "
        +"   F.N_CONCEPTOS_MARCO , "
        +"   F.N_GRUPO_DESVIOS "
        +"  FROM "
        +"   CENCMB_FACTURAS F, "
        +"   CENCMB_GRUPO_DESVIOS GD, "
        +"   CENCMB_FACTURAS SELECCIONADA "
        +"  WHERE "
        +"   GD.N_GRUPO_DESVIOS IN (? ) AND "
        +"   SELECCIONADA.N_GRUPO_DESVIOS = GD.N_GRUPO_DESVIOS AND "
        +"   (F.N_GRUPO_DESVIOS = GD.N_GRUPO_DESVIOS OR "
        +"   (GD.TIPO_DESVIO = ? AND "
        +"   F.COD_FACTURA = SELECCIONADA.COD_FACTURA AND "
        +"   F.COD_VERSION = SELECCIONADA.COD_VERSION - 1))";

    sQueryToken15 = replaceLanguage(sQueryToken15,"LAN_i18N",strLanguageUser );
    // Block 15 has the same two-value shape and error codes as block 14.
    Vector vQueryArgument15 = (Vector) vArguments.get(15);
    if (vQueryArgument15.size() != 2)
      throw new GcqsQuerySystemException(1L, "Invalid number of arguments");

    try {
      bArrayExpected = true;
      String[] aValues15 = (String[])vQueryArgument15.get(0);

      if(aValues15.length == 0)
        throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");

      bArrayExpected = false;
      String sValue15 = (String)vQueryArgument15.get(1);

      ps15 = conndbcencom.prepareStatement(expandInList(sQueryToken15, aValues15.length));
      ps15.setMaxRows(0);
      for (int i = 0; i < aValues15.length; i++) {
        ps15.setString(i + 1, aValues15[i]);
      }
      // For example, ids {"7","8"} take placeholders 1 and 2 and the type string takes 3.
      ps15.setString(aValues15.length + 1, sValue15);
    }
    catch (ClassCastException ex) {
      throw new GcqsQuerySystemException((bArrayExpected ? 11L : 12L),  ((bArrayExpected ? "An array value" : "A primitive value") + " was expected"));
    }

    // Reads the CENCMB_GRUPO_DESVIOS rows for an id list of the same kind; block 16 holds only
    // that array.
    String sQueryToken16 = "SELECT "
        +"   N_GRUPO_DESVIOS , "
        +"   OPTIMIST_LOCK , "
        +"   TIPO_DESVIO , "
        +"   COD_DESVIO , "
        +"   COD_ESTADO , "
        +"   FEC_ALTA , "
        +"   MES_CONTAB , "
        +"   MOTIVO_DESVIO , "
        +"   IMP_DESVIO "
        +"  FROM "
        +"   CENCMB_GRUPO_DESVIOS "
        +"  WHERE "
        +"   N_GRUPO_DESVIOS IN (? )";

    sQueryToken16 = replaceLanguage(sQueryToken16,"LAN_i18N",strLanguageUser );
    Vector vQueryArgument16 = (Vector) vArguments.get(16);
    if (vQueryArgument16.size() != 1)
      throw new GcqsQuerySystemException(1L, "Invalid number of arguments");

    try {
      // Only the array cast happens in this block, so a ClassCastException here always reports
      // code 11.
      bArrayExpected = true;
      String[] aValues16 = (String[])vQueryArgument16.get(0);

      if(aValues16.length == 0)
        throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");

      ps16 = conndbcencom.prepareStatement(expandInList(sQueryToken16, aValues16.length));
      ps16.setMaxRows(0);
      for (int i = 0; i < aValues16.length; i++) {
        ps16.setString(i + 1, aValues16[i]);
      }
    }
    catch (ClassCastException ex) {
      throw new GcqsQuerySystemException((bArrayExpected ? 11L : 12L),  ((bArrayExpected ? "An array value" : "A primitive value") + " was expected"));
    }

  }//prepare

  /**
   * Rewrites the "IN (? )" marker, with that exact spacing, into one placeholder per value; for
   * nCount 3 it becomes "IN (?, ?, ? )". Callers pass at least 1, since 0 would produce "IN ( )".
   */
  private static String expandInList(String sQuery, int nCount) {
    StringBuffer sbMarks = new StringBuffer("IN (");
    for (int i = 0; i < nCount; i++) {
      sbMarks.append(i == 0 ? "?" : ", ?");
    }
    sbMarks.append(" )");
    return replaceLanguage(sQuery, "IN (? )", sbMarks.toString());
  }

/**
 * Replaces every occurrence of aOldPattern in aInput with aNewPattern.
 */
  public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern){

  // An empty pattern would match at startIdx on every pass and never advance, so the input is
  // returned unchanged.
  if ( aOldPattern.equals("") ) return aInput ;
  //StringBuffer to output result
  StringBuffer result = new StringBuffer();

  int startIdx = 0;
  int idxOld = 0;

  // Scans left to right and moves past each replaced match, so matches never overlap and the
  // inserted text is never rescanned. For example, replacing "ab" with "b" in "aab" gives "ab",
  // not "b".
  while ( (idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0 ){
      result.append(aInput.substring(startIdx, idxOld));
      result.append(aNewPattern);
      startIdx = idxOld + aOldPattern.length();
      }

  // Appends the tail after the last match, or the whole input when there was no match.
  result.append(aInput.substring(startIdx));

  return result.toString();
  }

/**
 * Opens the resources that this class manages.
 * @return true if the process was successful else false.
 */
  private boolean openConnections() {

    boolean  bOk = true;

    strError = new String();

    // A caller-supplied connection is used as it is. Otherwise a pooled connection already held is
    // reused, and a new one is borrowed only when the field is null.
    if (!bSetConnection) {
      try {
        if (conndbcencom == null) {
          conndbcencom = refPool.getConnection("dbcencom", "CENCMB_INIT_PAY_DEV_MULTICONCEPT");
        }
      }
      catch (Exception excp) {
        // Any exception from the pool becomes a message and a false result instead of propagating.
        strError += "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
      }
    }
    return bOk;
  }//openConnections

/**
 * Closes each one of the resources that this class manages.
 * @return true if the process was successful else false.
 */
  private boolean closeConnections() {
    boolean      bOk = true;

    strError = new String();

    // Only pool-owned connections are returned; a caller-supplied connection stays attached and
    // open.
    if (!bSetConnection) {
      try {
        if (conndbcencom != null)
          refPool.freeConnection("dbcencom", "CENCMB_INIT_PAY_DEV_MULTICONCEPT", conndbcencom);
      }
      catch (Exception excp) {
        strError += "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
      }
      // Cleared even when freeing fails, so the next openConnections borrows a new connection.
      conndbcencom = null;
    }
    return bOk;
  }//closeConnections

/**
 * Binds the arguments to the prepared statements and executes the SQL
 * statement in the PreparedStatement object, generating a ResultSet
 * object which is then stored in the method's result set.
 * @return true if the process was successful else throws an exception.
 * @exception GcqsQuerySystemException messages from the query execution process.
 */
  private boolean executeQuerys() throws GcqsQuerySystemException {
    try {
      // Results are gathered in a local Vector and published to vResultSet only after every query
      // succeeds. A failure leaves any earlier results in place.
      Vector vResultSetAux = new Vector(17);

      Vector vQueryArgument0 = (Vector) vArguments.get(0);
      // A block of the wrong size raises code 1 before its statement runs, but the queries before
      // it have already executed.
      if (vQueryArgument0.size() != 0)
        throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
      Vector resultSet = new Vector(2);
      resultSet.add(0, "CENCMB_TABLE_CAS_QUERY");
      resultSet.add(1, ps0.executeQuery());
      vResultSetAux.add(0, resultSet);
      Vector vQueryArgument1 = (Vector) vArguments.get(1);
      if (vQueryArgument1.size() != 0)
        throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
      Vector resultSet1 = new Vector(2);
      resultSet1.add(0, "CENCMB_TABLE_CLI_QUERY");
      resultSet1.add(1, ps1.executeQuery());
      vResultSetAux.add(1, resultSet1);
      Vector vQueryArgument2 = (Vector) vArguments.get(2);
      if (vQueryArgument2.size() != 0)
        throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
      Vector resultSet2 = new Vector(2);
      resultSet2.add(0, "CENCMB_TABLE_CME_QUERY");
      resultSet2.add(1, ps2.executeQuery());
      vResultSetAux.add(2, resultSet2);
      Vector vQueryArgument3 = (Vector) vArguments.get(3);
      if (vQueryArgument3.size() != 0)
        throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
      Vector resultSet3 = new Vector(2);
      resultSet3.add(0, "CENCMB_TABLE_EPF_QUERY");
      resultSet3.add(1, ps3.executeQuery());
      vResultSetAux.add(3, resultSet3);
      Vector vQueryArgument4 = (Vector) vArguments.get(4);
      if (vQueryArgument4.size() != 0)
        throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
      Vector resultSet4 = new Vector(2);
      resultSet4.add(0, "CENCMB_TABLE_EUS_QUERY");
      resultSet4.add(1, ps4.executeQuery());
      vResultSetAux.add(4, resultSet4);
      Vector vQueryArgument5 = (Vector) vArguments.get(5);
      if (vQueryArgument5.size() != 1)
        throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
      // Both NVL placeholders take the first value of block 5.
      ps5.setString(1, ((String)vQueryArgument5.get(0)));
      ps5.setString(2, ((String)vQueryArgument5.get(0)));
      Vector resultSet5 = new Vector(2);
      resultSet5.add(0, "CENCMB_TABLE_SCB_QUERY");
      resultSet5.add(1, ps5.executeQuery());
      vResultSetAux.add(5, resultSet5);
      Vector vQueryArgument6 = (Vector) vArguments.get(6);
      if (vQueryArgument6.size() != 1)
        throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
      ps6.setString(1, ((String)vQueryArgument6.get(0)));
      ps6.setString(2, ((String)vQueryArgument6.get(0)));
      Vector resultSet6 = new Vector(2);
      resultSet6.add(0, "CENCMB_TABLE_TCB_QUERY");
      resultSet6.add(1, ps6.executeQuery());
      vResultSetAux.add(6, resultSet6);
      Vector vQueryArgument7 = (Vector) vArguments.get(7);
      if (vQueryArgument7.size() != 0)
        throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
      Vector resultSet7 = new Vector(2);
      resultSet7.add(0, "CENCMB_TABLE_TCS_QUERY");
      resultSet7.add(1, ps7.executeQuery());
      vResultSetAux.add(7, resultSet7);
      Vector vQueryArgument8 = (Vector) vArguments.get(8);
      if (vQueryArgument8.size() != 0)
        throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
      Vector resultSet8 = new Vector(2);
      resultSet8.add(0, "CENCMB_TABLE_TDE_QUERY");
      resultSet8.add(1, ps8.executeQuery());
      vResultSetAux.add(8, resultSet8);
      Vector vQueryArgument9 = (Vector) vArguments.get(9);
      if (vQueryArgument9.size() != 0)
        throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
      Vector resultSet9 = new Vector(2);
      resultSet9.add(0, "CENCMB_TABLE_TME_QUERY");
      resultSet9.add(1, ps9.executeQuery());
      vResultSetAux.add(9, resultSet9);
      Vector vQueryArgument10 = (Vector) vArguments.get(10);
      if (vQueryArgument10.size() != 0)
        throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
      Vector resultSet10 = new Vector(2);
      resultSet10.add(0, "CENCMB_TABLE_TUS_QUERY");
      resultSet10.add(1, ps10.executeQuery());
      vResultSetAux.add(10, resultSet10);
      Vector vQueryArgument11 = (Vector) vArguments.get(11);
      if (vQueryArgument11.size() != 1)
        throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
      // One value fills all four placeholders of the two NVL filters.
      ps11.setString(1, ((String)vQueryArgument11.get(0)));
      ps11.setString(2, ((String)vQueryArgument11.get(0)));
      ps11.setString(3, ((String)vQueryArgument11.get(0)));
      ps11.setString(4, ((String)vQueryArgument11.get(0)));
      Vector resultSet11 = new Vector(2);
      resultSet11.add(0, "CENCMB_GET_AVALAIBLE_FUEL_LIST_QUERY");
      resultSet11.add(1, ps11.executeQuery());
      vResultSetAux.add(11, resultSet11);
      Vector vQueryArgument12 = (Vector) vArguments.get(12);
      if (vQueryArgument12.size() != 1)
        throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
      ps12.setString(1, ((String)vQueryArgument12.get(0)));
      ps12.setString(2, ((String)vQueryArgument12.get(0)));
      Vector resultSet12 = new Vector(2);
      resultSet12.add(0, "CENCMB_GET_CONTRACT_CSE_QUERY");
      resultSet12.add(1, ps12.executeQuery());
      vResultSetAux.add(12, resultSet12);
      Vector vQueryArgument13 = (Vector) vArguments.get(13);
      if (vQueryArgument13.size() != 1)
        throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
      // The id string is parsed as a Double and truncated toward zero, so "42" and "42.9" both
      // bind 42. A non-numeric string raises NumberFormatException, which the generic catch
      // reports as code -2.
      ps13.setLong(1, new Double(((String)vQueryArgument13.get(0))).longValue());
      Vector resultSet13 = new Vector(2);
      resultSet13.add(0, "CENCMB_GET_PAY_CONCEPT_DATA_QUERY");
      resultSet13.add(1, ps13.executeQuery());
      vResultSetAux.add(13, resultSet13);
      // Statements 14 to 16 had their arguments checked and bound in prepare, so they are only run
      // here.
      Vector resultSet14 = new Vector(2);
      resultSet14.add(0, "CENCMB_PAY_DEV_PREF_MULTIC_QUERY");
      resultSet14.add(1, ps14.executeQuery());
      vResultSetAux.add(14, resultSet14);
      Vector resultSet15 = new Vector(2);
      resultSet15.add(0, "CENCMB_PAY_DEV_FACT_MULTIC_QUERY");
      resultSet15.add(1, ps15.executeQuery());
      vResultSetAux.add(15, resultSet15);
      Vector resultSet16 = new Vector(2);
      resultSet16.add(0, "CENCMB_PAY_DEV_MULTIC_QUERY");
      resultSet16.add(1, ps16.executeQuery());
      vResultSetAux.add(16, resultSet16);
      // This assignment is the last step, so getResultSet and getResults see either the old set or
      // the complete new one.
      vResultSet = vResultSetAux;
      return true;
    }
    catch (SQLException sqlex) {
      // SQL failures map to code -1, and other exceptions, such as a failed cast of an argument to
      // String, map to code -2.
      throw new GcqsQuerySystemException(-1L, sqlex.toString());
    }
    catch (Exception ex) {
      throw new GcqsQuerySystemException(-2L, ex.toString());
    }
  }//executeQuerys

}
