/*
 * Looks up workflow step-advance rows in CENBDT_WF_AVANCE_PASO for one action code, origin state
 * and origin reason, limited to a given element and the elements reached by walking up its CONNECT
 * BY hierarchy. A caller stores the arguments through init or an execute overload that takes them,
 * then runs execute. prepare opens a pooled connection unless one was handed in through
 * setConnection, and executeQuerys binds the single argument block and stores one [query name,
 * ResultSet] pair in vResultSet. getResultSet and getResults read that pair, and closeStatements
 * closes the statement and returns a pooled connection.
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

public class CENBDT_WF_AVANCE_PASO_METHOD implements IExecutorMethod {

  /**
   * Collects error text for the latest open or close pass; openConnections and closeConnections
   * reset it to empty on each call, and prepare and closeStatements throw it as the SQLException
   * message.
   */
  private String strError = null;
  private String strMethodName = null;
  private Vector vArguments = null;
  private Vector vResultSet = null;
  /**
   * Set once a non-null connection is delegated; from then on openConnections and closeConnections
   * neither take a pool connection nor return one, so the caller keeps ownership.
   */
  private boolean bSetConnection = false;
  private String strLanguageUser = null;

  private PreparedStatement psAvancePaso = null;

  private Pool refPool = Pool.getInstance();
  private Connection conndbcenbdi = null;

/**
 * IExecutor Method - Initialization
 *
 * @param strMethod String
 * @param vArgumentValues Vector
 */
  public void init(String strMethod,
                   Vector vArgumentValues,
                   long lUserId,
                   String strUserName,
                   long lProfileId,
                   String strLanguage,
                   String strCountry) {
   
      strMethodName = strMethod;
      // Upper-cased once here so that prepare can substitute it for the LAN_i18N marker in the SQL
      // text.
      strLanguageUser = strLanguage.toUpperCase();
      vArguments = vArgumentValues;  
  }

/**
 * IExecutor method - Delegate connection
 *
 * @param conn Connection
 */
  public void setConnection(Connection conn) {
    if (conn != null) {
     // Returns any connection this object took from the pool before adopting the caller's one, so
     // the pooled one is not kept alongside it.
     closeConnections();
     conndbcenbdi = conn;
     bSetConnection = true;
    }
  }

/**
 * IExecutor Method - Gives maximum number of records by Query
 *
 * @return MaxNumberOfRecordsByQuery Vector
 */
  public Vector getMaxNumberOfRecords() {
    Vector vMaxNumberOfRecords = null;
      vMaxNumberOfRecords = new Vector(1);
      // One entry per query, in the same order as vResultSet, set to zero.
      vMaxNumberOfRecords.add(0, new Integer(0));
    return vMaxNumberOfRecords;
  }

/**
 * IExecutor method
 *
 * @param strQueryName String
 * @return ResultSet
 */
  public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
    if (strQueryName.equals("CENBDT_WF_AVANCE_PASO_QUERY")) {
      // Reads slot 1 of the only entry that executeQuerys builds, so a successful execute must
      // come first.
      return (ResultSet)((Vector)vResultSet.get(0)).get(1);
    }else {
    // Any other name is reported with error code 13.
    throw new NameNotFoundException(13L, strQueryName);
    }
  }

/**
 * IExecutor method
 *
 * @return boolean
 */
  public boolean execute() throws GcqsQuerySystemException {
      return execute(ResultSet.TYPE_FORWARD_ONLY);
    }

/**
 * IExecutor method
 *
 * @param nBrowseMode int
 * @return boolean
 */
  public boolean execute(int nBrowseMode) throws GcqsQuerySystemException{
    try {
            // Uses the arguments and language stored by init.
            prepare(nBrowseMode);
            return executeQuerys();
        }
        catch (GcqsQuerySystemException ex) {
      throw ex;
    }
    catch (SQLException ex) {
      throw new GcqsQuerySystemException(-1L, ex.toString());
    }
    }

/**
 * IExecutor Method
 *
 * @param strMethod String
 * @param vArgumentsParam Vector
 * @return boolean
 */
  public boolean execute(String strMethod,
                         Vector vArgumentsParam) throws GcqsQuerySystemException {
    return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
  }

/**
 * IExecutor method
 *
 * @param strMethod String
 * @param vArgumentsParam Vector
 * @param nBrowseMode int
 * @return boolean
 */
  public boolean execute(String strMethod,
                         Vector vArgumentsParam,
                         int nBrowseMode) throws GcqsQuerySystemException{
    try {
            // Closes the previous statement and returns a pooled connection before the arguments
            // change; prepare then obtains a connection again.
            this.closeStatements();
            strMethodName = strMethod;
            vArguments = vArgumentsParam;
            this.prepare(nBrowseMode);
            return executeQuerys();
        }
        catch (GcqsQuerySystemException ex) {
      throw ex;
    }
    catch (SQLException ex) {
      throw new GcqsQuerySystemException(-1L, ex.toString());
    }
    }

/**
 * IExecutor method
 * @return Vector
 */
  public Vector getResults() {
    return vResultSet;
  }

/**
 * IExecutor method - Close connections and statements
 */
  public void closeStatements() throws SQLException {
    strError = new String();
    boolean bError = false;

      try {
        if(psAvancePaso != null) psAvancePaso.close();
      }catch(SQLException sqlex) {
        strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
        bError = true;
      }
    // The reference is cleared even when close fails, so the next prepare always builds a new
    // statement.
    psAvancePaso = null;

        // Returns normally only when the statement closed and the connection step succeeded;
        // otherwise the gathered error text is thrown.
        if (!bError && closeConnections())
            return;
        else
            throw new SQLException(strError);
  }

/**
 * IExecutor method - Prepare statements and make connections
 */
  private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {

    // Exactly one argument block is expected, matching the single query.
    if (vArguments.size() != 1) {
      throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
    }

    if (!openConnections()) throw new SQLException(strError);

        // The subquery starts at the given element and uses CONNECT BY PRIOR COD_FUNCIONAL_PADRE =
        // COD_FUNCIONAL to follow each row's parent code to the row with that functional code, so
        // a matching step may belong to the element or to any of its ancestors.
        String sSql =
          "SELECT " +
          "ID_WF_AVANCE_PASO, " +
          "COD_ESTADO_ORIGEN, " +
          "COD_MOTIVO_ORIGEN, " +
          "COD_ESTADO_DESTINO, " +
          "COD_MOTIVO_DESTINO, " +
          "ID_SECUENCIAL_ELEMENTOS, " +
          "ID_STEP_MODEL, " +
          "COD_ACTION_OP " +
          "FROM " +
          "CENBDT_WF_AVANCE_PASO " +
          "WHERE " +
          "COD_ACTION_OP = ? " +
          "AND COD_ESTADO_ORIGEN = ? " +
          "AND COD_MOTIVO_ORIGEN = ? " +
          "AND ID_SECUENCIAL_ELEMENTOS IN (SELECT ID_SECUENCIAL_ELEMENTOS " +
          "FROM CENBDE_ELEMENTOS " +
          "CONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL " +
          "START WITH CENBDE_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = ? )";
        // This SQL contains no LAN_i18N marker, so the call returns it unchanged.
        sSql = replaceLanguage(sSql, "LAN_i18N", strLanguageUser);
        psAvancePaso = conndbcenbdi.prepareStatement(sSql,nBrowseMode,ResultSet.CONCUR_READ_ONLY);
        // Under JDBC, zero means no limit on the number of rows.
        psAvancePaso.setMaxRows(0);
  }
  /**
   * Replaces every non-overlapping match of aOldPattern from left to right; for example "A
   * LAN_i18N B LAN_i18N" with "ES" becomes "A ES B ES".
   */
  public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern) {
      // An empty pattern would match at every index without advancing startIdx, so the input is
      // returned as is.
      if (aOldPattern.equals("")) {
        return aInput;
      }
      StringBuffer result = new StringBuffer();
      int startIdx = 0;
      int idxOld = 0;
      while ( (idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {
        result.append(aInput.substring(startIdx, idxOld));
        result.append(aNewPattern);
        startIdx = idxOld + aOldPattern.length();
      }
      result.append(aInput.substring(startIdx));
      return result.toString();
    }

/**
 * Get database connection
 * @return boolean
 */
  private boolean openConnections() {
    boolean bOk = true;
    strError = new String();

        if (!bSetConnection) {
        try {
                // Takes a connection from the dbcenbdi pool only when none was delegated and none
                // is already held; a failure is recorded in strError and reported as false.
                if (conndbcenbdi == null) conndbcenbdi = refPool.getConnection("dbcenbdi", "CENBDT_WF_AVANCE_PASO_METHOD");
      }catch (Exception excp) {
                strError += "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
      }
    }
    return bOk;
  }

/**
 * Close database connection
 * @return boolean
 */
  private boolean closeConnections() {
    boolean bOk = true;
    strError = new String();

        if (!bSetConnection) {
        try {
                if (conndbcenbdi != null) refPool.freeConnection("dbcenbdi", "CENBDT_WF_AVANCE_PASO_METHOD", conndbcenbdi);
      }catch (Exception excp) {
                strError += "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
      }
            // Cleared even if freeing fails, so the next openConnections asks the pool again.
            conndbcenbdi = null;
        }
        return bOk;
  }

/**
 * Main method. Execute sts and fill ResultSet Vector
 */
  private boolean executeQuerys() throws GcqsQuerySystemException {
        try {
            Vector vResultSetAux = new Vector(1);
            Vector vQueryArgument = null;
            Vector vResultSetQuery = null;

                vQueryArgument = (Vector)vArguments.get(0);
                // The block must hold four strings, bound in this order: action code, origin
                // state, origin reason and the start element id.
                if (vQueryArgument.size() != 4) throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
                psAvancePaso.setString(1, (String)vQueryArgument.get(0));
                psAvancePaso.setString(2, (String)vQueryArgument.get(1));
                psAvancePaso.setString(3, (String)vQueryArgument.get(2));
                // The id is parsed as a double and then truncated, so "12.0" and "12.9" both bind
                // 12; a non-numeric string raises NumberFormatException, which the catch below
                // reports as code -2.
                psAvancePaso.setLong(4, new Double((String)vQueryArgument.get(3)).longValue());
                vResultSetQuery = new Vector(2);
                vResultSetQuery.add(0, "CENBDT_WF_AVANCE_PASO_QUERY");
                vResultSetQuery.add(1, psAvancePaso.executeQuery());
                vResultSetAux.add(0, vResultSetQuery);
            // Replaced only after the query has run, so a failure leaves the earlier results in
            // place.
            vResultSet = vResultSetAux;

                return true;
        } catch (SQLException sqlex) {
      // SQL failures map to code -1, and other unexpected exceptions, such as a failed cast, map
      // to -2.
      throw new GcqsQuerySystemException(-1L, sqlex.toString());
        } catch (GcqsQuerySystemException ex) {
      throw ex;
    }catch (Exception ex) {
      throw new GcqsQuerySystemException(-2L, ex.toString());
    }
    }
}
