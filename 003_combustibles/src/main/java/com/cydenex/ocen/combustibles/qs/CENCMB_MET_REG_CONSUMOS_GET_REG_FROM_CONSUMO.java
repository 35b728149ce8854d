/*
 * Runs one fixed SQL query that finds the regulated consumption records matching a single
 * consumption. A record matches when it has the same fuel, its validity range contains the
 * consumption's date, and it belongs to an element of a given type on the path from the
 * consumption's element up through its ancestors. Arguments come from init or from the execute
 * overload that takes them. execute runs prepare, which validates the block count, gets a
 * connection and prepares the statement, and then executeQuerys, which binds the values, runs the
 * query and stores a [name, ResultSet] pair in vResultSet for getResultSet. The connection is
 * either borrowed from the pool and returned by closeStatements, or supplied through setConnection
 * and never released here.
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

public class CENCMB_MET_REG_CONSUMOS_GET_REG_FROM_CONSUMO implements IExecutorMethod {
  private String strError             = null;
  private String strMethodName        = null;
  private Vector vArguments           = null;
  private Vector vResultSet           = null;
  /**
   * Set once setConnection receives a non-null connection. After that, the open and close helpers
   * leave the pool and conndbcencom alone.
   */
  private boolean bSetConnection      = false;
  private PreparedStatement preparedStatement = null;
  private Pool refPool                        = Pool.getInstance();
  /**
   * Shared by prepare and the connection helpers. It is null whenever no pooled connection is
   * held.
   */
  private Connection conndbcencom        = null;
  //##########################################################################################################
  //                                         THE INIT METHOD
  //##########################################################################################################
  public CENCMB_MET_REG_CONSUMOS_GET_REG_FROM_CONSUMO() {
  }

  /**
   * Keeps only the method name and the argument blocks. The user, profile and locale parameters
   * are not used by the query.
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
    // A null argument changes nothing. Otherwise any pooled connection is returned first, and the
    // given one is used from then on.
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
    // Always one entry, 0, matching setMaxRows(0) in prepare, which JDBC treats as unlimited.
    Vector vMaxNumberOfRecords = new Vector(1);

    // Fixed value part
    vMaxNumberOfRecords.add(0, new Integer(0));

    return vMaxNumberOfRecords;
  }
 //---------------------------------------------------------------------------
  public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
    // Any other query name throws code 13. vResultSet stays null until an execute succeeds.
    if (strQueryName.equals("CENCMB_QRY_REG_CONSUMOS_GET_REG_FROM_CONSUMO"))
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
      // prepare creates the statement that executeQuerys binds, so the order matters. This
      // overload does not close an earlier statement first.
      prepare(nBrowseMode);
      return executeQuerys();
    } catch (GcqsQuerySystemException ex) {
      throw ex;
    } catch (SQLException ex) {
      // Only SQLException is wrapped here, with code -1. Query-system errors keep their own code.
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
      // Releases the previous statement and pooled connection before taking the new arguments. A
      // failure here stops the call, and the old arguments stay in place.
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
    // Either null or a single block of [query name, open ResultSet].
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
      // Closing the statement also closes the ResultSet it produced, under JDBC rules.
      if (preparedStatement      != null) preparedStatement.close();

    } catch (SQLException sqlex) {
      strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode()
                  + ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    }

    // Cleared regardless of the close result, so prepare never reuses this statement.
    preparedStatement       = null;
    // Because of short-circuiting, a statement error skips closeConnections, leaving the pooled
    // connection held and the statement message in strError. Otherwise strError ends up holding
    // only a pool release error, if any.
    if (bError || !closeConnections()) throw new SQLException(strError);
  }
  //---------------------------------------------------------------------------
  private void prepare(int nBrowseMode) throws SQLException,
                                               GcqsQuerySystemException {
    // One query means exactly one argument block. Any other count gives code 6.
    if (vArguments.size() != 1)
      throw new GcqsQuerySystemException(6L,
                                         "Arguments blocks and number queries do not match");
    // A pool failure surfaces as an SQLException carrying strError's text.
    if (!openConnections()) throw new SQLException(strError);

        // Placeholder 1 is the consumption id and 2 is the element type code. This is an Oracle
        // hierarchical query. It starts at the consumption's element and, because prior
        // cod_funcional_padre = cod_funcional, climbs to each parent in turn, keeping only
        // elements of that type, the starting element included. The date test is inclusive at both
        // ends: a consumption on day 15 matches a record from day 10 to day 20, and also one from
        // day 15 to day 15, but not one from day 16 to day 20. An unknown consumption id gives an
        // empty result, not an error.
        preparedStatement = conndbcencom.prepareStatement(
                    "select "
                   +"  reg.ID_CONSUMO_REGUL, "
                   +"  reg.FEC_INS, "
                   +"  reg.FEC_REF, "
                   +"  reg.FEC_INI, "
                   +"  reg.FEC_FIN, "
                   +"  reg.N_COMBUSTIBLE, "
                   +"  reg.CANTIDAD "
                   +"  from "
                    +"  cencmb_consumos_ope consumo, "
                    +"  cencmb_consumos_reg_ope reg "
           +"  where "
           +"  consumo.ID_CONSUMO = ? "
                   +"  and reg.ID_SECUENCIAL_ELEMENTOS in (select id_secuencial_elementos from cenbde_elementos "
                  +"   where cod_tipo_elemento = ? "
                  +"   start with id_secuencial_elementos = consumo.ID_SECUENCIAL_ELEMENTOS "
                  +"   connect by prior cod_funcional_padre = cod_funcional) "
           +"  and reg.N_COMBUSTIBLE = consumo.N_COMBUSTIBLE "
           +"  and reg.FEC_FIN >= consumo.FECHA "
           +"  and reg.FEC_INI <= consumo.FECHA",
           nBrowseMode,
           ResultSet.CONCUR_READ_ONLY);
    // 0 is JDBC's value for no limit on the number of rows.
    preparedStatement.setMaxRows(0);
  }
  //---------------------------------------------------------------------------
  private boolean openConnections()  {
    String strMMMM           = "CENCMB_MET_REG_CONSUMOS_GET_REG_FROM_CONSUMO";
    boolean bOk              = true;
    strError                 = new String();
    // With an external connection, this returns true and borrows nothing.
    if (!bSetConnection) {
      try {
        // A connection still held from an earlier prepare is reused instead of borrowing a second
        // one.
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
    String strMMMM           = "CENCMB_MET_REG_CONSUMOS_GET_REG_FROM_CONSUMO";
    boolean bOk              = true;
    // strError is reset so it reports only this release attempt.
    strError                 = new String();
    if (!bSetConnection) {
      try {
        if (conndbcencom != null)
          refPool.freeConnection("dbcencom", strMMMM, conndbcencom);
      } catch (Exception excp) {
        strError += "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
      }
      // Cleared even after a failed release, so a later open never reuses the connection.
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
      // Exactly two String values are expected: the consumption id, then the element type code.
      // Any other count gives code 1.
      if (vQueryArgument.size() != 2)
        throw new GcqsQuerySystemException(1L, "Invalid number of arguments");

      // The id goes through Double, so "7.0" binds as 7 and "7.8" as 7. Text that is not a number
      // fails and is reported as code -2.
      preparedStatement.setLong  (1, new Double((String)vQueryArgument.get(0)).longValue());
      preparedStatement.setString(2,(String) vQueryArgument.get(1));

      //   *   *   *   *   *   *   *   *   *   *   *   *   *   *   *   *
      // Stores both the query name and the result set
      Vector vResultSetQuery = new Vector(2);
      vResultSetQuery.add(0, "CENCMB_QRY_REG_CONSUMOS_GET_REG_FROM_CONSUMO");
      // Stored open. The caller must read it before closeStatements closes the statement.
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
      // Other failures, such as a value that is not a String, become code -2.
      throw new GcqsQuerySystemException(-2L, ex.toString());
    }
  }
}
