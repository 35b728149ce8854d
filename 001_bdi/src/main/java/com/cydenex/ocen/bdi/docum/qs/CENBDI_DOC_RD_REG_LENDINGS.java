/*
 * Runs one read-only query listing the loan rows of a documental register, bound to a numeric id
 * taken from the single argument block. Callers set arguments through init or the execute overload
 * that takes them, run execute, then read the ResultSet by the name "CENBDI_DOC_RD_REG_LENDINGS"
 * or the whole list through getResults. The connection comes from the pool under "dbcenbdi" unless
 * setConnection supplied one, which is then never fetched or released here. The ResultSet stays
 * open until closeStatements closes its statement, which also returns a pooled connection.
 */
package com.cydenex.ocen.bdi.docum.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENBDI_DOC_RD_REG_LENDINGS  implements IExecutorMethod {

  private String                strError               = null;
  private String                strMethodName          = null;
  private Vector                vArguments             = null;
  private Vector                vResultSet             = null;
  private boolean               bSetConnection         = false;


  private PreparedStatement     ps0                    = null;

  private Pool                  refPool                = Pool.getInstance();
  private Connection            conndbcenbdi           = null;

  public void init (  String strMethod, Vector vArgumentValues,
                      long lUserId, String strUserName, long lProfileId,
                      String strLanguage, String strCountry) {
    // The language and user values are not stored because the query text has no language token.
    strMethodName = strMethod;
    vArguments = vArgumentValues;
  }

  public void setConnection(Connection conn){
    if (conn != null) {
      // Runs while bSetConnection is still false, so a connection taken earlier from the pool is
      // returned before the caller's replaces it.
      closeConnections();

      conndbcenbdi = conn;

      bSetConnection=true;
    }
  }

  public Vector getMaxNumberOfRecords () {
    Vector vMaxNumberOfRecords = new Vector (1);

    vMaxNumberOfRecords.add (0, new Integer(0 ));

    return vMaxNumberOfRecords;
  }

  public ResultSet getResultSet (String strQueryName)  throws NameNotFoundException {
    // The query name matches the method's own name; each result entry is a name and ResultSet
    // pair, and before execute vResultSet is null.
    if (strQueryName.equals("CENBDI_DOC_RD_REG_LENDINGS")) {
      return (ResultSet)((Vector)vResultSet.get (0)).get(1);
    }
    throw new NameNotFoundException(13, strQueryName);
  }

  public boolean execute() throws GcqsQuerySystemException {
    // 1003 is the JDBC value of ResultSet.TYPE_FORWARD_ONLY.
    return execute (1003);
  }

  public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {

    try {

      prepare(nBrowseMode);

      return executeQuerys();
    } catch (GcqsQuerySystemException ex) {
      throw ex;
    } catch (SQLException ex) {
      throw new GcqsQuerySystemException (-1, ex.toString());
    }

  }

  public boolean execute (String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
    return execute (strMethod, vArgumentsParam, 1003);
  }

  public boolean execute (String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
    try {
      // Releases the earlier statement and pooled connection so prepare fetches a fresh one before
      // the new arguments are used.
      closeStatements();

      strMethodName = strMethod;
      vArguments = vArgumentsParam;

      prepare(nBrowseMode);

      return executeQuerys();
    } catch (GcqsQuerySystemException ex) {
      throw ex;
    } catch (SQLException ex) {
      throw new GcqsQuerySystemException (-1, ex.toString());
    }
  }

  public Vector getResults() {
    return vResultSet;
  }


  public void closeStatements() throws SQLException {
    strError = new String();
    boolean bError = false;

    try {
      if (ps0 != null) {
        ps0.close();
      }
    } catch (SQLException sqlex) {
      strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    }

    ps0=null;
    // closeConnections runs only when the statement closed cleanly, since it resets strError and
    // would erase that message.
    if (bError || !closeConnections()) {
      throw new SQLException(strError);
    }
  }

  private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {

    // Exactly one argument block is required, matching the single query, otherwise error code 6.
    if (vArguments.size() != 1) {
      throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");
    }

    if (!openConnections()) {
      throw new SQLException(strError);
    }
    // Returns every loan of the register with requester, date range and remarks; setMaxRows(0)
    // below leaves the row count unlimited.
    String sQueryToken0 = "SELECT    ID_REG_DOC_PRESTAMO AS ID_PRESTAMO,    COD_SOLICITANTE,    FECHA_DESDE,    FECHA_HASTA,    OBSERVACIONES   FROM    CENBDT_REG_DOC_PRESTAMO   WHERE    ID_REGISTRO_DOCUMENTAL = ?";
    ps0 = conndbcenbdi.prepareStatement(sQueryToken0, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
    ps0.setMaxRows(0);

}

  private boolean openConnections() {
    boolean bOk=true;

    strError = new String();

    if (!bSetConnection) {

      try {
         if (conndbcenbdi == null) {
           // Fetched only when no caller connection was set and none is held, so repeated executes
           // reuse it until closeStatements returns it.
           conndbcenbdi = refPool.getConnection ("dbcenbdi", "CENBDI_DOC_RD_REG_LENDINGS");
         }
      } catch (Exception excp) {
        strError += "Msg=" + excp.getMessage() + "\r\n";
        bOk=false;
      }
    }

    return bOk;
  }

  private boolean closeConnections() {
    boolean bOk=true;

    strError = new String();

    if (!bSetConnection) {

      try {
        if (conndbcenbdi != null) {
          refPool.freeConnection ("dbcenbdi", "CENBDI_DOC_RD_REG_LENDINGS", conndbcenbdi);
        }
      } catch (Exception excp) {
        strError += "Msg=" + excp.getMessage() + "\r\n";
        bOk=false;
      }

      conndbcenbdi = null;
    }

    return bOk;
  }

  private boolean executeQuerys() throws GcqsQuerySystemException {
    try {
      Vector vResultSetAux = new Vector (1);

      Vector vQueryArgument = (Vector)vArguments.get(0);
      if (vQueryArgument.size() != 1)
        throw new GcqsQuerySystemException (1, "Invalid number of arguments");

      // The argument String is parsed as a double and truncated, so "17.6" binds 17; a non-numeric
      // or non-String value ends in error code -2.
      ps0.setLong(1, new Double(((String)vQueryArgument.get(0))).longValue());
      Vector vResultSetQuery = new Vector (2);
      vResultSetQuery.add (0, "CENBDI_DOC_RD_REG_LENDINGS");
      vResultSetQuery.add (1, ps0.executeQuery());
      vResultSetAux.add (0, vResultSetQuery);

      // Assigned only after the query succeeds, so a failure leaves the earlier result list in
      // place.
      vResultSet = vResultSetAux;

      return true;

    } catch (SQLException sqlex) {
      throw new GcqsQuerySystemException (-1, sqlex.toString());
    } catch (GcqsQuerySystemException ex) {
      throw ex;
    } catch (Exception ex) {
      throw new GcqsQuerySystemException (-2, ex.toString());
    }

  }
}
