/*
 * Runs one fixed, parameterized SQL query. It returns the regulated consumption records of a
 * single element whose validity range overlaps a date window, joined with the fuel description and
 * fuel type in a requested language. Arguments come from init or from the execute overload that
 * takes them. execute calls prepare, which checks the block count, gets a connection and prepares
 * the statement, and then executeQuerys, which binds the values, runs the query and stores a
 * [name, ResultSet] pair in vResultSet. getResultSet and getResults read that pair, and
 * closeStatements closes the statement and returns any pooled connection.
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

public class CENCMB_MET_REG_CONSUMOS_GET_REGS implements IExecutorMethod {
  private String strError             = null;
  private String strMethodName        = null;
  private Vector vArguments           = null;
  private Vector vResultSet           = null;
  /**
   * Becomes true once setConnection receives a non-null connection. From then on, openConnections
   * and closeConnections never touch the pool or clear conndbcencom.
   */
  private boolean bSetConnection      = false;
  private PreparedStatement preparedStatement = null;
  private Pool refPool                        = Pool.getInstance();
  /**
   * Shared by prepare, openConnections and closeConnections. It is null while no pooled connection
   * is held.
   */
  private Connection conndbcencom        = null;
  //##########################################################################################################
  //                                         THE INIT METHOD
  //##########################################################################################################
  public CENCMB_MET_REG_CONSUMOS_GET_REGS() {
  }

  /**
   * Only the method name and the argument blocks are kept. The user, profile, language and country
   * parameters are ignored, and the language used by the query comes from the argument block
   * instead.
   */
  public void init(String      strMethod,
                   Vector      vArgumentValues,
                   long        lUserId,
                   String      strUserName,
                   long        lProfileId,
                   String      strLanguage,
                   String      strCountry) {

    strMethodName = strMethod;
    vArguments    = vArgumentValues;
  }
  //---------------------------------------------------------------------------
  //
  //
  //##########################################################################################################
  //                                        USING EXTERNAL CONNECTIONS
  //##########################################################################################################
  public void setConnection(Connection conn) {
    // A null connection is ignored and pool mode stays in effect. closeConnections runs first, so
    // a connection already borrowed from the pool goes back before it is replaced.
    if (conn != null) {
      closeConnections();
      conndbcencom = conn;
      bSetConnection = true;
    }
  }

  //---------------------------------------------------------------------------
  //
  //
  //##########################################################################################################
  //                                            THE GET METHODS
  //##########################################################################################################
  public Vector getMaxNumberOfRecords() {
    // The single entry is 0, the same value prepare passes to setMaxRows, where JDBC reads 0 as no
    // row limit.
    Vector vMaxNumberOfRecords = new Vector(1);

    // Fixed value part
    vMaxNumberOfRecords.add(0, new Integer(0));

    return vMaxNumberOfRecords;
  }
 //---------------------------------------------------------------------------
  public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
    // Only this one query name is recognised, and any other name throws code 13. vResultSet is
    // null until a successful execute, so this must follow one.
    if (strQueryName.equals("CENCMB_QRY_REG_CONSUMOS_GET_REGS"))
      return (ResultSet)((Vector)vResultSet.get(0)).get(1);
    throw new NameNotFoundException(13L,
                                    strQueryName);
  }
  //---------------------------------------------------------------------------

  //##########################################################################################################
  //                                       THE EXECUTE METHOD
  //##########################################################################################################
  public boolean execute() throws GcqsQuerySystemException {
    return execute(ResultSet.TYPE_FORWARD_ONLY);
  }
  //---------------------------------------------------------------------------
  public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {

    try {
      // prepare must run first because executeQuerys binds values into the statement it creates.
      // This overload does not close a statement left from an earlier call.
      prepare(nBrowseMode);
      return executeQuerys();
    } catch (GcqsQuerySystemException ex) {
      throw ex;
    } catch (SQLException ex) {
      // Query-system errors pass through unchanged. JDBC errors are wrapped with code -1 and their
      // text.
      throw new GcqsQuerySystemException(-1L, ex.toString());
    }
  }
  //---------------------------------------------------------------------------
  public boolean execute(String strMethod,
                         Vector vArgumentsParam) throws GcqsQuerySystemException {
    return execute(strMethod, vArgumentsParam,
                   ResultSet.TYPE_FORWARD_ONLY);
  }
  //---------------------------------------------------------------------------
  public boolean execute(String strMethod,
                         Vector vArgumentsParam,
                         int nBrowseMode) throws GcqsQuerySystemException {
    try {
      // Closes the old statement and returns any pooled connection before the new arguments are
      // stored. If that fails, the arguments are left as they were and the error comes back as
      // code -1.
      closeStatements();
      strMethodName = strMethod;
      vArguments    = vArgumentsParam;
      prepare(nBrowseMode);
      return executeQuerys();
    } catch (GcqsQuerySystemException ex) {
      throw ex;
    } catch (SQLException ex) {
      throw new GcqsQuerySystemException(-1L, ex.toString());
    }
  }
  //---------------------------------------------------------------------------
  public Vector getResults() {
    // Holds one block, [query name, open ResultSet], or null before the first successful execute.
    return vResultSet;
  }
  //---------------------------------------------------------------------------

  //##########################################################################################################
  //                                       CLEANUP AND PRIVATE METHODS
  //##########################################################################################################
  public void closeStatements() throws SQLException {
    strError                 = new String();
    boolean bError           = false;
    try {
      // Under JDBC, closing the statement also closes its open ResultSet, so results from
      // getResultSet cannot be read after this call.
      if (preparedStatement      != null) preparedStatement.close();

    } catch (SQLException sqlex) {
      strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode()
                  + ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    }

    // The statement is cleared even when close failed, so a later prepare always creates a new
    // one.
    preparedStatement       = null;
    // The || short-circuits. On a statement error, closeConnections is skipped, the pooled
    // connection stays held and strError keeps the statement message. Otherwise closeConnections
    // resets strError and fills it only if freeing fails.
    if (bError || !closeConnections()) throw new SQLException(strError);
  }
  //---------------------------------------------------------------------------
  private void prepare(int nBrowseMode) throws SQLException,
                                               GcqsQuerySystemException {
    // This method runs exactly one query, so exactly one argument block is accepted. Any other
    // count gives code 6.
    if (vArguments.size() != 1)
      throw new GcqsQuerySystemException(6L,
                                         "Arguments blocks and number queries do not match");
    // Reuses a held connection or borrows one. A pool failure's message, left in strError, becomes
    // the SQLException.
    if (!openConnections()) throw new SQLException(strError);

        // There are five placeholders. Values 1 and 2 are the language code for the two lookup
        // views, 3 is the element id, 4 is the window start checked against FEC_FIN and 5 is the
        // window end checked against FEC_INI. A record is kept when its range overlaps the window
        // with both ends inclusive. For example, a record from day 1 to day 10 against a window
        // from day 10 to day 20 gives 10 >= 10 and 1 <= 20, so it is kept. The joins are inner
        // joins, so a record whose fuel has no rows in the views for that language code is left
        // out.
        preparedStatement = conndbcencom.prepareStatement(
                    "select "
                   +"  reg.ID_CONSUMO_REGUL, "
                   +"  reg.FEC_INS, "
                   +"  reg.FEC_REF, "
                   +"  reg.FEC_INI, "
                   +"  reg.FEC_FIN, "
                   +"  reg.N_COMBUSTIBLE, "
                   +"  combus.descripcion as des_combustible, "
                   +"  subtipo.N_TIPO_COMBUSTIBLE, "
           +"  reg.CANTIDAD "
           +"  from "
                    +"  cencmb_consumos_reg_ope reg, "
                    +"  (select n_subtipo_combustible,n_tipo_combustible from cenbdt_v_subtipo_combustible "
        +"where cod_idioma = ? ) subtipo, "
                    +"  (select n_combustible, descripcion, n_subtipo_combustible from "
                    +"cenbdt_v_combustibles where cod_idioma = ? ) combus "
           +"  where "
           +"  combus.n_combustible = reg.N_COMBUSTIBLE "
                   +"  and combus.n_subtipo_combustible = subtipo.N_SUBTIPO_COMBUSTIBLE "
           +"  and reg.ID_SECUENCIAL_ELEMENTOS = ? "
           +"  and reg.FEC_FIN >= ? "
           +"  and reg.FEC_INI <= ?",
           nBrowseMode,
           ResultSet.CONCUR_READ_ONLY);
    preparedStatement.setMaxRows(0);
  }
  //---------------------------------------------------------------------------
  private boolean openConnections()  {
    String strMMMM           = "CENCMB_MET_REG_CONSUMOS_GET_REGS";
    boolean bOk              = true;
    strError                 = new String();
    // With an external connection, nothing is borrowed and the result is always true.
    if (!bSetConnection) {
      try {
        // An already held connection is reused, so repeated prepare calls without a close share
        // one pooled connection.
        if (conndbcencom == null)
          conndbcencom = refPool.getConnection("dbcencom", strMMMM);
      } catch (Exception excp) {
        strError += "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
      }
    }
    return bOk;
  }
  //---------------------------------------------------------------------------
  private boolean closeConnections() {
    String strMMMM           = "CENCMB_MET_REG_CONSUMOS_GET_REGS";
    boolean bOk              = true;
    // Resets strError, so only this call's failure message is left in it.
    strError                 = new String();
    if (!bSetConnection) {
      try {
        if (conndbcencom != null)
          refPool.freeConnection("dbcencom", strMMMM, conndbcencom);
      } catch (Exception excp) {
        strError += "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
      }
      // The connection is cleared even if freeing it threw, so the next open borrows a new one.
      conndbcencom         = null;
    }
    return bOk;
  }
  //---------------------------------------------------------------------------
  private boolean executeQuerys() throws GcqsQuerySystemException {

    try {

      // Prepare the resulting Vector
      Vector vResultSetAux = new Vector(1);
      //
      //   *   *   *   *   *   *   *   *   *   *   *   *   *   *   *   *
      // Here we put the values of the sent datas to the data base:
      //
      Vector vQueryArgument = (Vector)vArguments.get(0);
      // Four String values are expected, in order: language code, element id, window start and
      // window end. Any other count gives code 1.
      if (vQueryArgument.size() != 4)
        throw new GcqsQuerySystemException(1L, "Invalid number of arguments");

      preparedStatement.setString(1,(String) vQueryArgument.get(0));
      // The same language code filters both the subtype view and the fuel view.
      preparedStatement.setString(2,(String) vQueryArgument.get(0));

      // Parsed through Double, so "42" and "42.0" both work and fractions are truncated: "42.9"
      // binds as 42. A non-numeric string fails as a NumberFormatException and becomes code -2.
      preparedStatement.setLong  (3, new Double((String)vQueryArgument.get(1)).longValue());

      // DateConverse.stringToDate parses the text, and its millisecond value becomes a
      // java.sql.Date.
      preparedStatement.setDate(4, new Date( isf.util.DateConverse.stringToDate((String)vQueryArgument.get(2)).getTime()));

      preparedStatement.setDate(5, new Date( isf.util.DateConverse.stringToDate((String)vQueryArgument.get(3)).getTime()));

      //   *   *   *   *   *   *   *   *   *   *   *   *   *   *   *   *
      // Stores both the query name and the result set
      Vector vResultSetQuery = new Vector(2);
      vResultSetQuery.add(0, "CENCMB_QRY_REG_CONSUMOS_GET_REGS");
      // The ResultSet is stored open and stays readable until closeStatements closes the
      // statement.
      vResultSetQuery.add(1, preparedStatement.executeQuery());

      vResultSetAux.add(0, vResultSetQuery);

      // The new results replace the previous ones
      vResultSet          = vResultSetAux;
      return true;
    } catch (SQLException sqlex) {
      throw new GcqsQuerySystemException(-1L, sqlex.toString());
    } catch (GcqsQuerySystemException ex) {
      throw ex;
    } catch (Exception ex) {
      // Anything else, such as a failed cast, parse or date conversion, becomes code -2.
      throw new GcqsQuerySystemException(-2L, ex.toString());
    }
  }
}
