package com.cydenex.ocen.bdi.comun.qs;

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
 * Runs CENBDT_QRY_GET_MODULE_ACTION. Its single argument block holds one String[] of action codes,
 * which feeds the IN list.
 */
public class CENBDT_MET_GET_MODULE_ACTION implements IExecutorMethod  {

  private String strError = null;
  private String strMethodName = null;
  private Vector vArguments = null;
  private Vector vResultSet = null;
  private boolean bSetConnection = false;
  private PreparedStatement ps = null;
  private Pool refPool = Pool.getInstance();
  private Connection conndbcenbdi = null;

/**
 * IExecutorMethod interface implementation<br><br>
 *
 */

  public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {
    strMethodName = strMethod;
    vArguments = vArgumentValues;
  }

  /**
   * A pooled connection is released first. After this the object never opens or frees a connection
   * again, because bSetConnection is never reset, so the caller owns it.
   */
  public void setConnection(Connection conn) {
    if (conn != null) {
      closeConnections();
      conndbcenbdi = conn;
      bSetConnection = true;
    }
  }

  /**
   * One entry per query; 0 matches setMaxRows(0), meaning no row limit.
   */
  public Vector getMaxNumberOfRecords() {
    Vector vMaxNumberOfRecords = new Vector(1);
    vMaxNumberOfRecords.add(0, new Integer(0));
    return vMaxNumberOfRecords;
  }

  public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
    if (strQueryName.equals("CENBDT_QRY_GET_MODULE_ACTION")) {
      // Valid only after a successful execute; before that vResultSet is null and this throws
      // NullPointerException.
      return (ResultSet)((Vector)vResultSet.get(0)).get(1);
    }
    // If we arrive here, the query name is not correct
    throw new NameNotFoundException(13, strQueryName);
  }

  public boolean execute() throws GcqsQuerySystemException {

    // Default behaviour (forward only)
    return execute(ResultSet.TYPE_FORWARD_ONLY);

  }

  public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {

    try {

      // Session create and prepare parameters
      prepare(nBrowseMode);

      // Execute and retrieve data in the ResultSet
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

    // Default behaviour (forward only)
    return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);

  }

  public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {

    try {

      // Close statements if they exist
      closeStatements();

      // Assing method name and arguments to class properties
      strMethodName = strMethod;
      vArguments = vArgumentsParam;

      // Session create and prepare parameters
      prepare(nBrowseMode);

      // Execute and retrieve data in the ResultSet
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

    // Close query CENBDT_QRY_GET_MODULE_ACTION
    try {
      if (ps != null) {
        ps.close();
      }
    }
    catch (SQLException sqlex) {
      strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    }
    ps = null;

    // If no error has previously exists, close connections
    if ((bError) || (!closeConnections())) {
      throw new SQLException(strError);
    }

  }

/**
 * Auxiliary functions for the IExecutorMethod interface<br><br>
 */

  private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {

    // Verify integrity of call, arrays of arguments shall be of size 1
    if (vArguments.size() != 1) {
      throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");
    }

    // Open connections
    if (!openConnections()) {
      throw new SQLException(strError);
    }

    // Retrieve the parameters for query CENBDT_QRY_GET_MODULE_ACTION
    Vector vQueryArgument = (Vector)vArguments.get(0);

    // Verify integrity of parameters
    if (vQueryArgument.size() != 1) {
      throw new GcqsQuerySystemException(1, "Invalid number of arguments");
    }

    // Generate the SQL query pattern for CENBDT_QRY_GET_MODULE_ACTION
    PatternTemplateSQL ptSQL;
    boolean bArrayExpected = false;
    try {

      ptSQL = new PatternTemplateSQL
  ("SELECT " +
        "  \t A.ID_ACCION, " +
        "  \t A.COD_ACCION, " +
        "  \t MI.MODULO_ORIGEN, " +
        "  \t MI.MODULO_DESTINO, " +
        "  \t I.ID_INTERFASE, " +
        "  \t I.COD_INTERFASE " +
        "  FROM " +
        "  \t CENBDT_INTERFASE I, " +
        "  \t CENBDT_MOD_INTERFASE MI, " +
        "  \t CENBDT_ACCIONES A, " +
        "  \t CENBDT_ACCIONES_DET AD\t " +
        "  WHERE " +
        "  \t A.COD_ACCION IN (? ) " +
        "  \t AND A.ID_ACCION = AD.ID_ACCION " +
        "  \t AND AD.ID_INTERFASE = I.ID_INTERFASE " +
        "  \t AND I.ID_MOD_INTERFASE = MI.ID_MOD_INTERFASE"
        );

      // This is set before the cast, so a non-array argument reports code 11, "An array value was
      // expected".
      bArrayExpected = true;
      // An empty array is refused with code 19. That exception is not a ClassCastException, so it
      // passes straight out of the catch below.
      if (((String [])vQueryArgument.get(0)).length == 0) {
        // Empty arrays not allowed
        throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
      }

      ptSQL.setArgumentArray(0, (String [])vQueryArgument.get(0), 0);


    }
    catch (ClassCastException ex) {
      throw new GcqsQuerySystemException((bArrayExpected) ? 11 : 12, ((bArrayExpected) ? "An array value" : "A primitive value") + " was expected");
    }

    // Prepare the SQL statement for query CENBDT_QRY_GET_MODULE_ACTION
    try {
      // NotEnoughArgumentsException is rewrapped as SQLException so execute reports it as code -1.
      // No browse mode is passed here, so nBrowseMode has no effect in this class and the driver's
      // default result set type applies.
      ps =  conndbcenbdi.prepareStatement(ptSQL.getCompleteForm());
    }
    catch (NotEnoughArgumentsException neaex) {
      throw new SQLException(neaex.toString());
    }

    // No limit on the number of rows
    ps.setMaxRows(0);

  }

  private boolean openConnections() {

    boolean bOk = true;
    strError = new String();

    // If external connections are being used, do not request connections
    if (!bSetConnection) {

      // Open connection for database dbcenbdi
      try {
        if (conndbcenbdi == null) {
          conndbcenbdi = refPool.getConnection("dbcenbdi", "CENBDT_MET_GET_MODULE_ACTION");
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

    // If external connections are being used, do not close connections
    if (!bSetConnection) {

      // Close connection for database dbcenbdi
      try {
        if (conndbcenbdi != null) {
          refPool.freeConnection("dbcenbdi", "CENBDT_MET_GET_MODULE_ACTION", conndbcenbdi);
        }
      }
      catch (Exception excp) {
        strError = strError + "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
      }
      conndbcenbdi = null;

    }

    return bOk;

  }

  private boolean executeQuerys() throws GcqsQuerySystemException {

    try {

      // ResultSet variables
      Vector vResultSetAux = new Vector(1);

      // Call query CENBDT_QRY_GET_MODULE_ACTION. Set method name and result set
      Vector vResultSetQuery = new Vector(2);
      vResultSetQuery.add(0, "CENBDT_QRY_GET_MODULE_ACTION");
      // No values are bound here; the action codes already went into the statement in prepare.
      vResultSetQuery.add(1, ps.executeQuery());
      vResultSetAux.add(0, vResultSetQuery);

      // Assign the results
      vResultSet = vResultSetAux;

    }
    catch (SQLException sqlex) {
      throw new GcqsQuerySystemException(-1, sqlex.toString());
    }
    catch (Exception ex) {
      throw new GcqsQuerySystemException(-2, ex.toString());
    }

    return true;

  }

}
