/*
 * Finds spare-part groups whose COD_GRUPO matches a LIKE pattern and whose node lies in the
 * element hierarchy above or below a given element. The result is returned as one named result
 * set. The call order is the same as in the other executor methods: arguments arrive through init
 * or the argument-taking execute, prepare checks the block count and opens a pooled connection
 * unless an external one was set, executeQuerys binds three parameters and runs the query, and
 * closeStatements closes the statement and returns the pooled connection. The hierarchy search
 * uses Oracle START WITH / CONNECT BY against CENBDE_V_ELEMENTOS.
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

public class CENMAN_EM_verifySparePartGroupQuery implements IExecutorMethod {

  private String strError = null;
  private String strMethodName = null;
  /**
   * A Vector with one inner Vector of three Strings: the group pattern, then two numeric element
   * ids written as text.
   */
  private Vector vArguments = null;
  private Vector vResultSet = null;
  /**
   * Stays true for the life of the instance once setConnection has been given a non-null
   * connection.
   */
  private boolean bSetConnection = false;
  private PreparedStatement preparedStatement = null;
  private Pool refPool = Pool.getInstance();
  private Connection conndbcenman = null;

  public CENMAN_EM_verifySparePartGroupQuery() {
  }

  public void init(String strMethod, Vector vArgumentValues, long lUserId,
                   String strUserName, long lProfileId, String strLanguage,
                   String strCountry) {

    strMethodName = strMethod;
    vArguments = vArgumentValues;
  }

  public void setConnection(Connection conn) {

    if(conn != null) {
      // This frees only a connection the instance took from the pool itself; an earlier external
      // connection is not touched, because closeConnections skips it.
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

    // getResults exposes the same structure: a one-entry Vector whose entry holds this name and
    // the open ResultSet.
    if (strQueryName.equals("CENMAN_EM_VERIFY_SPARE_PART_GROUP_QUERY"))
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
      // Closing first means a failure to release the earlier statement or connection stops this
      // call with error -1, before any new query runs.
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

    preparedStatement = null;

    // A statement error and a connection error are both thrown as one SQLException carrying the
    // message text.
    if (!bError && this.closeConnections())
      return;

    throw new SQLException(strError);
  }

  private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {

    // The check counts parameter blocks, not parameters; the three parameters are counted in
    // executeQuerys.
    if (vArguments.size() != 1)
      throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");

    if (!this.openConnections())
      throw new SQLException(strError);

    // The first subquery walks downward, taking each row whose COD_FUNCIONAL_PADRE equals the
    // prior row's COD_FUNCIONAL, and the second walks upward. UNION merges the two sets, so the
    // start element itself, found by both, appears once. The first parameter is used with LIKE, so
    // the caller may include % or _ wildcards.
    preparedStatement = conndbcenman.prepareStatement( "SELECT   " +
                                                       "\tCENMAN_GRUPO_RPTO.ID_GRUPO_RPTO ,   " +
                                                       "\tCENMAN_GRUPO_RPTO.DES_GRUPO_RPTO   " +
                                                       "FROM   " +
                                                       "\tCENMAN_GRUPO_RPTO   " +
                                                       "WHERE   " +
                                                       "\t ( CENMAN_GRUPO_RPTO.COD_GRUPO LIKE ? ) AND    " +
                                                       "\t CENMAN_GRUPO_RPTO.ID_NODO IN    " +
                                                       "\t ( ( SELECT DISTINCT ID_SECUENCIAL_ELEMENTOS   " +
                                                       "\t\tFROM CENBDE_V_ELEMENTOS   " +
                                                       "\t\tSTART WITH ID_SECUENCIAL_ELEMENTOS = ?   " +
                                                       "\t\tCONNECT BY PRIOR COD_FUNCIONAL=COD_FUNCIONAL_PADRE ) UNION   " +
                                                       "\t\t ( SELECT DISTINCT ID_SECUENCIAL_ELEMENTOS   " +
                                                       "\t\tFROM CENBDE_V_ELEMENTOS   " +
                                                       "\t\tSTART WITH ID_SECUENCIAL_ELEMENTOS = ?   " +
                                                       "\t\tCONNECT BY PRIOR COD_FUNCIONAL_PADRE=COD_FUNCIONAL ) )" , nBrowseMode, ResultSet.CONCUR_READ_ONLY );

    preparedStatement.setMaxRows(0);
  }


  private boolean openConnections() {

    boolean bOk = true;
    strError = new String();

    if (!bSetConnection) {

      try {

        // The caller name is passed along with the pool key to both getConnection and
        // freeConnection.
        if (conndbcenman == null)
          conndbcenman = refPool.getConnection("dbcenman", "CENMAN_EM_verifySparePartGroupQuery");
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
          refPool.freeConnection("dbcenman", "CENMAN_EM_verifySparePartGroupQuery", conndbcenman);
      }
      catch (Exception excp) {
        strError += "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
      }
      // Only pooled connections are cleared here; an external connection stays in the field for
      // later runs.
      conndbcenman = null;
    }
    return bOk;
  }

  private boolean executeQuerys() throws GcqsQuerySystemException  {

    try {

      Vector vResultSetAux = new Vector(1);
      Vector vQueryArgument = (Vector) vArguments.get(0);

      // The block must hold exactly three values, or the call fails with error 1 before anything
      // is bound.
      if (vQueryArgument.size() != 3)
        throw new GcqsQuerySystemException(1, "Invalid number of arguments");

      preparedStatement.setString(1, (String)vQueryArgument.get(0));
      // Each id is parsed as a Double and then truncated to a long. For example, "42" and "42.0"
      // both bind 42, "42.9" binds 42, and "-3.7" binds -3. Non-numeric or null text throws inside
      // the try and comes back as error code -2.
      preparedStatement.setLong(2, (new Double((String)vQueryArgument.get(1))).longValue());
      // The third value is the start id for the upward walk, and it is bound separately, so it may
      // differ from the downward start id.
      preparedStatement.setLong(3, (new Double((String)vQueryArgument.get(2))).longValue());

      Vector vResultSetQuery = new Vector(2);

      vResultSetQuery.add(0, "CENMAN_EM_VERIFY_SPARE_PART_GROUP_QUERY");
      vResultSetQuery.add(1, preparedStatement.executeQuery());
      vResultSetAux.add(0, vResultSetQuery);

      // vResultSet is replaced only after executeQuery returns, so getResultSet never sees a
      // half-built entry.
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
