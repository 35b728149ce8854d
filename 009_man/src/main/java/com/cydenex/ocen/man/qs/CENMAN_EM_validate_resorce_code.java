/*
 * Looks up a spare part by its code and returns its id, its description and the IMP_UNITARIO value
 * from CENMAN_EM_AC_MTO_REPUESTOS as one named JDBC result set. A caller supplies arguments
 * through init or the three-argument execute, then calls execute. Execute opens a pooled
 * connection unless one was handed in through setConnection, prepares the query and runs it.
 * getResultSet or getResults then exposes the open result. closeStatements closes the statement
 * and returns the pooled connection. Because the join is inner, a part code with no priced row
 * yields no rows, and a part with several priced rows yields one row for each.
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

public class CENMAN_EM_validate_resorce_code implements IExecutorMethod {

  private String strError = null;
  private String strMethodName = null;
  private Vector vArguments = null;
  private Vector vResultSet = null;
  /**
   * Once this is true, openConnections and closeConnections leave the connection alone, so a
   * connection passed to setConnection stays the caller's to close; nothing here sets it back to
   * false.
   */
  private boolean bSetConnection = false;
  private PreparedStatement preparedStatement = null;
  private Pool refPool = Pool.getInstance();
  private Connection conndbcenman = null;

  public CENMAN_EM_validate_resorce_code() {
  }

  public void init(String strMethod, Vector vArgumentValues, long lUserId,
                   String strUserName, long lProfileId, String strLanguage,
                   String strCountry) {

    strMethodName = strMethod;
    vArguments = vArgumentValues;
  }

  public void setConnection(Connection conn) {

    // A null connection is ignored; otherwise any pooled connection held so far is returned first,
    // so it is not lost when the field is overwritten.
    if(conn != null) {
      this.closeConnections();
      conndbcenman = conn;
      bSetConnection = true;
    }
  }

  public Vector getMaxNumberOfRecords() {
    Vector vMaxNumberOfRecords = new Vector(1);

    vMaxNumberOfRecords.add(0, new Integer(0));
    return vMaxNumberOfRecords;
  }

  public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {

    // Only this one name is known, and any other raises error 13. The result is read from slot 1
    // of the single entry built by executeQuerys, so an execute must have succeeded first.
    if (strQueryName.equals("CENMAN_EM_VALIDATE_RESOURCE"))
      return (ResultSet)((Vector) vResultSet.get(0)).get(1);
    else
      throw new NameNotFoundException(13, strQueryName);
  }

  public boolean execute() throws GcqsQuerySystemException {

    return this.execute(ResultSet.TYPE_FORWARD_ONLY);
  }

  public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {

    try {
      this.prepare(nBrowseMode);
      return this.executeQuerys();
    }
    catch(GcqsQuerySystemException ex) {
      throw ex;
    }
    catch(SQLException ex) {
      throw new GcqsQuerySystemException(-1, ex.toString());
    }
  }

  public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {

    return this.execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
  }

  public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {

    try {
      // Under JDBC, closing the old statement also closes its ResultSet, so results from a
      // previous call can no longer be read after this.
      this.closeStatements();
      strMethodName = strMethod;
      vArguments = vArgumentsParam;
      this.prepare(nBrowseMode);
      return this.executeQuerys();
    }
    catch(GcqsQuerySystemException ex) {
      throw ex;
    }
    catch(SQLException ex) {
      throw new GcqsQuerySystemException(-1, ex.toString());
    }
  }

  public Vector getResults() {

    return vResultSet;
  }

  public void closeStatements() throws SQLException {

    strError = new String();
    boolean bError = false;

    try {

      if (preparedStatement != null)
        preparedStatement.close();
    }
    catch (SQLException sqlex) {
      strError += "Msg=" + sqlex.getMessage() + ", Error code=" +
                  sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    }

    // The field is cleared even when close failed, so a later call does not try to close the same
    // statement again.
    preparedStatement = null;

    // The connection is released only if the statement closed without error; strError then holds
    // the message from whichever step failed, since closeConnections resets it.
    if (!bError && this.closeConnections())
      return;

    throw new SQLException(strError);
  }

  private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {

    // vArguments holds one block of parameters per query, and this class runs exactly one query.
    if (vArguments.size() != 1)
      throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");

    if (!this.openConnections())
      throw new SQLException(strError);

    preparedStatement = conndbcenman.prepareStatement( "SELECT     " +
    "\t   CENMAN_REPUESTO.ID_RPTO,    " +
    "\t   CENMAN_REPUESTO.DES_RPTO,    " +
    "\t   CENMAN_EM_AC_MTO_REPUESTOS.IMP_UNITARIO    " +
    "FROM    " +
    "\tCENMAN_REPUESTO,    " +
    "\tCENMAN_EM_AC_MTO_REPUESTOS    " +
    "WHERE    " +
    "\t ( CENMAN_REPUESTO.ID_RPTO = CENMAN_EM_AC_MTO_REPUESTOS.ID_RPTO) AND    " +
    "\t ( CENMAN_REPUESTO.COD_RPTO = ? )", nBrowseMode, ResultSet.CONCUR_READ_ONLY);

    // Under JDBC, zero means the number of rows is not limited.
    preparedStatement.setMaxRows(0);
  }


  private boolean openConnections() {

    boolean bOk = true;
    strError = new String();

    if (!bSetConnection) {

      try {

        if (conndbcenman == null)
          conndbcenman = refPool.getConnection("dbcenman", "CENMAN_EM_validate_resorce_code");
      }
      catch (Exception excp) {
        strError += "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
      }
    }
    return bOk;
  }

  private boolean closeConnections() {

    boolean bOk = true;
    strError = new String();

    if (!bSetConnection) {

      try {

        if (conndbcenman != null)
          refPool.freeConnection("dbcenman", "CENMAN_EM_validate_resorce_code", conndbcenman);
      }
      catch (Exception excp) {
        strError += "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
      }
      conndbcenman = null;
    }
    return bOk;
  }

  private boolean executeQuerys() throws GcqsQuerySystemException  {

    try {

      Vector vResultSetAux = new Vector(1);
      Vector vQueryArgument = (Vector) vArguments.get(0);

      // The block must carry just the part code; for example, vArguments = [["R-100"]] binds
      // COD_RPTO = 'R-100'. A value that is not a String fails the cast and comes back as error
      // code -2.
      if (vQueryArgument.size() != 1)
        throw new GcqsQuerySystemException(1, "Invalid number of arguments");

      preparedStatement.setString(1, (String)vQueryArgument.get(0));

      Vector vResultSetQuery = new Vector(2);

      vResultSetQuery.add(0, "CENMAN_EM_VALIDATE_RESOURCE");
      vResultSetQuery.add(1, preparedStatement.executeQuery());
      vResultSetAux.add(0, vResultSetQuery);

      // The new results replace vResultSet only after the query has run, so a failure leaves the
      // earlier results in place.
      vResultSet = vResultSetAux;
      return true;
    }
    catch (SQLException sqlex) {
      throw new GcqsQuerySystemException(-1, sqlex.toString());
    }
    catch(GcqsQuerySystemException ex) {
      throw ex;
    }
    catch (Exception ex) {
      throw new GcqsQuerySystemException(-2, ex.toString());
    }
  }
}
