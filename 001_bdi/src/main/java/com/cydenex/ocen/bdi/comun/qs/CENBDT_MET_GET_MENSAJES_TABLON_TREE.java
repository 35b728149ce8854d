package com.cydenex.ocen.bdi.comun.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.DateConverse;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Vector;

/**
 * Runs the single query CENBDT_QRY_GET_MENSAJES_TABLON_TREE on the dbcenbdi pool. The arguments
 * hold exactly one block of two Strings: a numeric id and a date.
 */
public class CENBDT_MET_GET_MENSAJES_TABLON_TREE implements IExecutorMethod  {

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
    if (strQueryName.equals("CENBDT_QRY_GET_MENSAJES_TABLON_TREE")) {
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

    // Close query CENBDT_QRY_GET_MENSAJES_TABLON_TREE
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

    // Prepare the SQL statement for query CENBDT_QRY_GET_MENSAJES_TABLON_TREE
    ps =  conndbcenbdi.prepareStatement("SELECT DISTINCT ID_MENSAJE, FLAG_DOC, FEC_INICIO, FEC_FIN, DESCRIPCION " +
      "  FROM CENBDT_MENSAJES, (SELECT ID_ELEMENTO AS ID_SECUENCIAL_ELEMENTOS, " +
      "  \t (SELECT NOM_FUNCIONAL FROM CENBDE_ELEMENTOS WHERE ID_SECUENCIAL_ELEMENTOS = ID_ELEMENTO) AS NOM_FUNCIONAL  "+
      "  FROM CENBDT_ARBOL_VIRTUAL_ELEM  "+
      "  START WITH ID_ELEM_ARBOL = TO_CHAR(? ) AND ID_ARBOL = ?  " +
      "  CONNECT BY PRIOR ID_ELEMENTO = ID_ELEMENTO_PADRE AND ID_ARBOL = ? ) ELEMENTOS " +
      "  WHERE id_nodo = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS " +
      "  AND (fec_inicio <= ? AND (fec_fin is null OR fec_fin >= ? ))",

      nBrowseMode, ResultSet.CONCUR_READ_ONLY);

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
          conndbcenbdi = refPool.getConnection("dbcenbdi", "CENBDT_MET_GET_MENSAJES_TABLON_TREE");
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
          refPool.freeConnection("dbcenbdi", "CENBDT_MET_GET_MENSAJES_TABLON_TREE", conndbcenbdi);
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

      // Retrieve the parameters for query CENBDT_QRY_GET_MENSAJES_TABLON_TREE
      Vector vQueryArgument = (Vector)vArguments.get(0);

      // Verify integrity of parameters
      if (vQueryArgument.size() != 2) {
        throw new GcqsQuerySystemException(1, "Invalid number of arguments");
      }

      // Assign parameters of query CENBDT_QRY_GET_MENSAJES_TABLON_TREE into prepared statement
      ps.setLong(1, new Double((String)vQueryArgument.get(0)).longValue());
      ps.setLong(2, new Double((String)vQueryArgument.get(0)).longValue());
      ps.setLong(3, new Double((String)vQueryArgument.get(0)).longValue());
      // The second argument binds both date placeholders. Only messages with FEC_INICIO not after
      // that instant are selected, and FEC_FIN must be null (open-ended) or not before it.
      ps.setTimestamp(4, new Timestamp(DateConverse.stringLargerToDate((String)vQueryArgument.get(1)).getTime()));
      ps.setTimestamp(5, new Timestamp(DateConverse.stringLargerToDate((String)vQueryArgument.get(1)).getTime()));

      // Call query CENBDT_QRY_GET_MENSAJES_TABLON_TREE. Set method name and result set
      Vector vResultSetQuery = new Vector(2);
      vResultSetQuery.add(0, "CENBDT_QRY_GET_MENSAJES_TABLON_TREE");
      vResultSetQuery.add(1, ps.executeQuery());
      vResultSetAux.add(0, vResultSetQuery);

      // Assign the results
      vResultSet = vResultSetAux;

    }
    catch (SQLException sqlex) {
      throw new GcqsQuerySystemException(-1, sqlex.toString());
    }
    catch (GcqsQuerySystemException ex) {
      throw ex;
    }
    catch (Exception ex) {
      throw new GcqsQuerySystemException(-2, ex.toString());
    }

    return true;

  }

}
