/*
 * Runs one fixed SQL query listing the distinct fuels in use, with fuel type and description in a
 * given language. It covers the elements of a given type under a root element whose fuel periods
 * are active on a given date. Arguments come from init or from the execute overload that takes
 * them. execute calls prepare, which checks the block count, gets a connection and prepares the
 * statement, then executeQuerys, which binds six placeholders from four values and stores a [name,
 * ResultSet] pair in vResultSet. getResultSet hands that set back. The connection comes either
 * from the pool, in which case closeStatements returns it, or from setConnection, in which case it
 * is kept until the object is discarded.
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

public class CENCMB_MET_REG_CONSUMOS_GET_VIG_FUEL_FOR_CENTRAL implements IExecutorMethod {
  private String strError             = null;
  private String strMethodName        = null;
  private Vector vArguments           = null;
  private Vector vResultSet           = null;
  /**
   * True after setConnection is given a non-null connection. The pool is then never used and
   * conndbcencom is never cleared.
   */
  private boolean bSetConnection      = false;
  private PreparedStatement preparedStatement = null;
  private Pool refPool                        = Pool.getInstance();
  /**
   * Used by prepare and by both connection helpers. It is null when no pooled connection is held.
   */
  private Connection conndbcencom        = null;
  //##########################################################################################################
  //                                         THE INIT METHOD
  //##########################################################################################################
  public CENCMB_MET_REG_CONSUMOS_GET_VIG_FUEL_FOR_CENTRAL() {
  }

  /**
   * Stores the method name and argument blocks. The remaining parameters are ignored, and the
   * language comes from the argument block.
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
    // A null connection is ignored. Otherwise a pooled connection, if held, is returned before the
    // supplied one replaces it.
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
    // A one-element list holding 0, the same value prepare gives setMaxRows, meaning no row limit.
    Vector vMaxNumberOfRecords = new Vector(1);

    // Fixed value part
    vMaxNumberOfRecords.add(0, new Integer(0));

    return vMaxNumberOfRecords;
  }
 //---------------------------------------------------------------------------
  public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
    // Recognises a single query name and throws code 13 for any other. It needs a successful
    // execute first, since vResultSet starts as null.
    if (strQueryName.equals("CENCMB_QRY_REG_CONSUMOS_GET_VIG_FUEL_FOR_CENTRAL"))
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
      // The statement built by prepare is what executeQuerys fills in. This overload does not
      // close a statement left from a previous call.
      prepare(nBrowseMode);
      return executeQuerys();
    } catch (GcqsQuerySystemException ex) {
      throw ex;
    } catch (SQLException ex) {
      // SQLException becomes code -1 with its text. GcqsQuerySystemException is rethrown as is.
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
      // The previous statement and pooled connection are released before the new arguments are
      // stored. If that fails, the arguments stay as they were and the error is reported as code
      // -1.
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
    // null before the first successful execute, otherwise one [name, ResultSet] block.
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
      // Under JDBC, this also closes the statement's current ResultSet.
      if (preparedStatement      != null) preparedStatement.close();

    } catch (SQLException sqlex) {
      strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode()
                  + ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    }

    // Nulled whatever the outcome, so the next prepare always builds a new statement.
    preparedStatement       = null;
    // When closing the statement failed, closeConnections is skipped and its connection stays
    // held. When it succeeded, a pool release error replaces strError and is thrown.
    if (bError || !closeConnections()) throw new SQLException(strError);
  }
  //---------------------------------------------------------------------------
  private void prepare(int nBrowseMode) throws SQLException,
                                               GcqsQuerySystemException {
    // Exactly one argument block is allowed for this single query. Any other count gives code 6.
    if (vArguments.size() != 1)
      throw new GcqsQuerySystemException(6L,
                                         "Arguments blocks and number queries do not match");
    // Borrows or reuses a connection. A pool error turns into an SQLException with strError as its
    // message.
    if (!openConnections()) throw new SQLException(strError);

        // Placeholders 1 and 2 are the language code, 3 is the element type code, 4 is the root
        // element id, and 5 and 6 are the same date. Because prior cod_funcional =
        // cod_funcional_padre, the Oracle hierarchy walks down from the root to its descendants.
        // The period test includes the end day but not the start day: for date day 10, a period
        // from day 1 to day 10 passes (10 >= 10, 1 < 10), while a period from day 10 to day 20
        // fails because 10 < 10 is false. select unique removes duplicate rows.
        preparedStatement = conndbcencom.prepareStatement(
                    "select unique "
                   + "  subtipo.N_TIPO_COMBUSTIBLE, "
                   + "  fuel_vig.fuel_use as COD_COMBUSTIBLE, "
                   + "  combus.descripcion as des_combustible "
                   + "  from "
                   + "  cencmb_period_fuel_vig fuel_vig, "
                   + "  (select n_subtipo_combustible,n_tipo_combustible from cenbdt_v_subtipo_combustible "
         + "where cod_idioma = ? ) subtipo, "
                   + "  (select n_combustible, descripcion, n_subtipo_combustible from cenbdt_v_combustibles "
         + "where cod_idioma = ? ) combus "
         + "  where "
            + "  fuel_vig.id_secuencial_elementos in (select id_secuencial_elementos from cenbde_v_elementos where "
            + "  \t\t\t \tcod_tipo_elemento = ? "
            + "  \t\t\t\tstart with id_secuencial_elementos = ? "
            + "  \t\t\t\tconnect by prior cod_funcional = cod_funcional_padre) "
         + "  and fuel_vig.end_date >= ? "
            + "  and fuel_vig.ini_date < ? "
            + "  and fuel_vig.fuel_use = combus.n_combustible "
            + "  and combus.n_subtipo_combustible = subtipo.N_SUBTIPO_COMBUSTIBLE",
           nBrowseMode,
           ResultSet.CONCUR_READ_ONLY);
    // JDBC reads 0 here as no maximum on returned rows.
    preparedStatement.setMaxRows(0);
  }
  //---------------------------------------------------------------------------
  private boolean openConnections()  {
    String strMMMM           = "CENCMB_MET_REG_CONSUMOS_GET_VIG_FUEL_FOR_CENTRAL";
    boolean bOk              = true;
    strError                 = new String();
    // An external connection makes this a no-op that returns true.
    if (!bSetConnection) {
      try {
        // A connection already held is kept, so only one pooled connection is held at a time.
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
    String strMMMM           = "CENCMB_MET_REG_CONSUMOS_GET_VIG_FUEL_FOR_CENTRAL";
    boolean bOk              = true;
    // Starts strError empty, so it holds only this release's failure.
    strError                 = new String();
    if (!bSetConnection) {
      try {
        if (conndbcencom != null)
          refPool.freeConnection("dbcencom", strMMMM, conndbcencom);
      } catch (Exception excp) {
        strError += "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
      }
      // Set to null even if the release threw, forcing a fresh borrow on the next open.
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
      // Four String values are expected: language code, element type code, root element id and
      // reference date. Any other count gives code 1.
      if (vQueryArgument.size() != 4)
        throw new GcqsQuerySystemException(1L, "Invalid number of arguments");

      preparedStatement.setString(1,(String) vQueryArgument.get(0));

      // The same language filters both the subtype view and the fuel view.
      preparedStatement.setString(2,(String) vQueryArgument.get(0));

      preparedStatement.setString(3,(String) vQueryArgument.get(1));

      // The root id is parsed through Double and truncated, so "15.6" binds as 15. A value that is
      // not a number raises an exception that ends up as code -2.
      preparedStatement.setLong (4, new Double((String)vQueryArgument.get(2)).longValue());
      preparedStatement.setDate(5, new Date( isf.util.DateConverse.stringToDate((String)vQueryArgument.get(3)).getTime()));
      // The single reference date fills both the end-date and start-date checks.
      preparedStatement.setDate(6, new Date( isf.util.DateConverse.stringToDate((String)vQueryArgument.get(3)).getTime()));

      //   *   *   *   *   *   *   *   *   *   *   *   *   *   *   *   *
      // Stores both the query name and the result set
      Vector vResultSetQuery = new Vector(2);
      vResultSetQuery.add(0, "CENCMB_QRY_REG_CONSUMOS_GET_VIG_FUEL_FOR_CENTRAL");
      // The ResultSet is kept open until closeStatements closes its statement.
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
      // Unexpected exceptions, such as casts or date parsing, are reported as code -2.
      throw new GcqsQuerySystemException(-2L, ex.toString());
    }
  }
}
