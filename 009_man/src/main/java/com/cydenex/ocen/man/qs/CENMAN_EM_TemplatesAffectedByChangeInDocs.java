/*
 * Lists the maintenance action codes tied to one document by joining CENMAN_EM_AC_MTO_DOC_INT on
 * ID_DOCUMENTO. The join runs once against CENMAN_EM_ACCION_MANTENIMIENTO and once against
 * CENMAN_EM_PLANTILLAS, and the two are combined with UNION ALL, so repeated codes are not merged.
 * A caller runs init, optionally setConnection, then execute. prepare opens the connection and
 * prepares the statement, and executeQuerys binds the document id. The ResultSet is then available
 * from getResultSet under CENMAN_EM_PLANT_AFFECTED_BY_CHANGE_IN_DOCS. Pooled connections are
 * released in closeStatements.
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

public class CENMAN_EM_TemplatesAffectedByChangeInDocs
    implements IExecutorMethod {
  private String strError = null;
  private String strMethodName = null;
  private Vector vArguments = null;
  private Vector vResultSet = null;
  private boolean bSetConnection = false;
  /**
   * Set in init, but the SQL here has no placeholder for it.
   */
  private String strLanguageUser = null;
  private PreparedStatement psAffectedPlants = null;
  private Pool refPool = Pool.getInstance();
  private Connection conndbcenman = null;

  public void init(String strMethod, Vector vArgumentValues,
                   long lUserId, String strUserName, long lProfileId,
                   String strLanguage, String strCountry) {
    strMethodName = strMethod;
    // A null language throws NullPointerException here, before any query runs.
    strLanguageUser = strLanguage.toUpperCase();
    vArguments = vArgumentValues;
  }

  public void setConnection(Connection conn) {
    if (conn != null) {
      // A connection taken from the pool is returned first; once bSetConnection is true, open and
      // close skip the pool.
      closeConnections();
      conndbcenman = conn;
      bSetConnection = true;
    }
  }

  public Vector getMaxNumberOfRecords() {
    Vector vMaxNumberOfRecords = new Vector(1);
    vMaxNumberOfRecords.add(0, new Integer(0));
    return vMaxNumberOfRecords;
  }

  public ResultSet getResultSet(String strQueryName)
      throws NameNotFoundException {
    // Valid only after a successful execute, since vResultSet starts as null.
    if (strQueryName.equals("CENMAN_EM_PLANT_AFFECTED_BY_CHANGE_IN_DOCS")) {
      return (ResultSet) ( (Vector) vResultSet.get(0)).get(1);
    }
    else {
      throw new NameNotFoundException(13, strQueryName);
    }
  }

  public boolean execute() throws GcqsQuerySystemException {
    return execute(ResultSet.TYPE_FORWARD_ONLY);
  }

  public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
    try {
      // This overload prepares directly; only the overload taking a method name and arguments
      // calls closeStatements first.
      prepare(nBrowseMode);
      return executeQuerys();
    }
    catch (GcqsQuerySystemException ex) {
      throw ex;
    }
    catch (SQLException ex) {
      throw new GcqsQuerySystemException(-1, ex.toString());
    }
  }

  public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
    return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
  }

  public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode)
      throws GcqsQuerySystemException {
    try {
      // Closing first drops the previous statement and returns a pooled connection, so prepare
      // fetches a fresh one.
      closeStatements();
      strMethodName = strMethod;
      vArguments = vArgumentsParam;
      prepare(nBrowseMode);
      return executeQuerys();
    }
    catch (GcqsQuerySystemException ex) {
      throw ex;
    }
    catch (SQLException ex) {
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
      if (psAffectedPlants != null) {
        psAffectedPlants.close();
      }
    }
    catch (SQLException sqlex) {
      strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() +
          ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    }
    // Cleared even when close fails, so a later close does not retry it.
    psAffectedPlants = null;
    if (bError || !closeConnections()) {
      throw new SQLException(strError);
    }
  }

  private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
    // One argument block is required, matching the single query.
    if (vArguments.size() != 1) {
      throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");
    }
    if (!openConnections()) {
      throw new SQLException(strError);
    }
    //  Prepare querys
    String sQueryAffectedPlants = "(SELECT COD_ACCION_MTO   " +
        "FROM CENMAN_EM_ACCION_MANTENIMIENTO am,    CENMAN_EM_AC_MTO_DOC_INT din   " +
        "WHERE am.ID_ACCION_MTO = din.ID_ACCION_MTO and    din.ID_DOCUMENTO = ? )   " +
        "union all   " +
        "(SELECT COD_ACCION_MTO   " +
        "FROM CENMAN_EM_PLANTILLAS plant,    CENMAN_EM_AC_MTO_DOC_INT din   " +
        "WHERE plant.ID_PLANTILLA = din.ID_ACCION_MTO and    din.ID_DOCUMENTO = ? )";
    // The query text contains no LAN_i18N, so this returns it unchanged.
    sQueryAffectedPlants = replaceLanguage(sQueryAffectedPlants, "LAN_i18N", strLanguageUser);
    psAffectedPlants = conndbcenman.prepareStatement(sQueryAffectedPlants,
                                                     nBrowseMode,
                                                     ResultSet.CONCUR_READ_ONLY);
    // Under JDBC a max-rows value of 0 means no row limit.
    psAffectedPlants.setMaxRows(0);
  }

  /**
   * Replace all occurences of a String WIHIN a String with another String
   *
   * @param aInput the original String to search against
   * @param aOldPattern the pattern to find within aInput
   * @param aNewPattern the new pattern to replace all occurences of
   * aOldPattern with
   * @return a new String with all occurences of aOldPattern replaced
   * with aNewPattern ; aInput if aOldPattern is empty
   */
  public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern) {
    // An empty pattern would match at every index and loop forever, so the input is returned as
    // is.
    if (aOldPattern.equals("")) {
      return aInput;
    }
    StringBuffer result = new StringBuffer();
    int startIdx = 0;
    int idxOld = 0;
    // Each match appends the preceding text plus the replacement, then continues after the
    // pattern's length; text without a match is copied whole.
    while ( (idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {
      result.append(aInput.substring(startIdx, idxOld));
      result.append(aNewPattern);
      startIdx = idxOld + aOldPattern.length();
    }
    result.append(aInput.substring(startIdx));
    return result.toString();
  }

  private boolean openConnections() {
    boolean bOk = true;
    strError = new String();
    if (!bSetConnection) {
      try {
        if (conndbcenman == null) {
          // Fetched only when no connection is held and none was supplied by the caller.
          conndbcenman = refPool.getConnection("dbcenman",
                                               "CENMAN_EM_TemplatesAffectedByChangeInDocs");
        }
      }
      catch (Exception excp) {
        strError = strError + "Msg=" + excp.getMessage() + "\r\n";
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
        if (conndbcenman != null) {
          refPool.freeConnection("dbcenman",
                                 "CENMAN_EM_TemplatesAffectedByChangeInDocs",
                                 conndbcenman);
        }
      }
      catch (Exception excp) {
        strError = strError + "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
      }
      // Cleared even if release fails, so the next open always goes back to the pool.
      conndbcenman = null;
    }
    return bOk;
  }

  private boolean executeQuerys() throws GcqsQuerySystemException {
    int iArgument;
    try {
      // Results build up here and reach vResultSet only after execution succeeds, so a failure
      // keeps the previous results.
      Vector vResultSetAux = new Vector(1);
      Vector vResultSetQuery;
      // Executing query CENMAN_EM_PLANT_AFFECTED_BY_CHANGE_IN_DOCS
      Vector vQueryArgument = (Vector) vArguments.get(0);
      if (vQueryArgument.size() != 1) {
        throw new GcqsQuerySystemException(1, "Invalid number of arguments");
      }
      iArgument = 0;

      // the same document id is bound to both parts of the union
      int f1 = 1;
      // The id is parsed through Double and truncated, so "12.0" binds 12. A non-numeric or
      // non-string value is caught below and reported as code -2.
      psAffectedPlants.setLong(f1, new Double( (String) vQueryArgument.get(iArgument)).longValue());
      int f2 = 2;
      psAffectedPlants.setLong(f2, new Double( (String) vQueryArgument.get(iArgument)).longValue());
      // Assignment to ResultSet
      vResultSetQuery = new Vector(2);
      vResultSetQuery.add(0, "CENMAN_EM_PLANT_AFFECTED_BY_CHANGE_IN_DOCS");
      // The returned ResultSet stays open until closeStatements closes its statement.
      vResultSetQuery.add(1, psAffectedPlants.executeQuery());
      vResultSetAux.add(0, vResultSetQuery);

      vResultSet = vResultSetAux;
      return true;
    }
    catch (SQLException sqlex) {
      // Generate exception
      throw new GcqsQuerySystemException(-1, sqlex.toString());
    }
    catch (GcqsQuerySystemException ex) {
      throw ex;
    }
    catch (Exception ex) {
      throw new GcqsQuerySystemException(-2, ex.toString());
    }
  }

}
