/*
 * Lists the columns of one database table, with type, length, precision, scale and nullability, by
 * querying Oracle's ALL_TAB_COLUMNS view through the IExecutorMethod contract. prepare opens a
 * pooled connection unless one was supplied and prepares the fixed query. executeQuerys then binds
 * the single table-name argument, runs the query and stores the open ResultSet under the class
 * name. The execute overload that takes a method name closes the previous statement and pooled
 * connection first, so an instance can be run again.
 */
package com.cydenex.ocen.bdi.bdinst.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENBDI_BDI_CAMPOS_TABLA implements IExecutorMethod {

  // Datos de control
  private String strError               = null;
  private String strMethodName          = null;
  private Vector vArguments             = null;
  private Vector vResultSet             = null;
  /**
   * True after setConnection; the supplied connection is then never taken from or returned to the
   * pool.
   */
  private boolean bSetConnection        = false;

  // Sentencias
  private PreparedStatement ps0 = null;   

  // Objetos
  private Pool refPool                  = null;   

  // Conexiones
  private Connection conndbcenbdi        = null;   

  public CENBDI_BDI_CAMPOS_TABLA() {
    refPool = isf.db.Pool.getInstance();
  }

  public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {
    strMethodName = strMethod;
    vArguments = vArgumentValues;
  }

  /**
   * Frees a held pooled connection before adopting the caller's connection; null is ignored.
   */
  public void setConnection(Connection conn) {
    if (conn!=null) {
      closeConnections();
      conndbcenbdi = conn;
      bSetConnection = true;
    }
  }

  public Vector getMaxNumberOfRecords() {
    Vector vMaxNumberOfRecords = new Vector(1);
    vMaxNumberOfRecords.add(0, new Integer(0));
    return vMaxNumberOfRecords;
  }

  /**
   * Needs a prior successful execute; any name other than the class name throws code 13.
   */
  public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
    if (strQueryName.equals("CENBDI_BDI_CAMPOS_TABLA"))
      return (ResultSet)((Vector)vResultSet.get(0)).get(1);
    else
      throw new NameNotFoundException(13, strQueryName);
  }

  public boolean execute() throws GcqsQuerySystemException {
    return execute(ResultSet.TYPE_FORWARD_ONLY);
  }

  public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
    try {
      prepare(nBrowseMode);
      return executeQuerys();
    } catch(GcqsQuerySystemException ex) {
      throw ex;
    } catch(SQLException ex) {
      throw new GcqsQuerySystemException(-1, ex.toString());
    }
  }

  public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
    return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
  }

  /**
   * Any ResultSet from an earlier run is closed together with its statement before the new
   * statement is prepared.
   */
  public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
    try {
      closeStatements();
      strMethodName = strMethod;
      vArguments = vArgumentsParam;
      prepare(nBrowseMode);
      return executeQuerys();
    } catch(GcqsQuerySystemException ex) {
      throw ex;
    } catch(SQLException ex) {
      throw new GcqsQuerySystemException(-1, ex.toString());
    }
  }

  public Vector getResults() {
    return vResultSet;
  }

  /**
   * ps0 is nulled even if close fails; a close error throws before the connection is released, and
   * otherwise the message from closeConnections becomes the exception text.
   */
  public void closeStatements() throws SQLException {
    strError = new String();
    boolean bError = false;
    try {
      if(ps0!=null) ps0.close();
    } catch(SQLException sqlex) {
      strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    }

    ps0 = null;

    if(bError) throw new SQLException(strError);

    if(!closeConnections())
      throw new SQLException(strError);
  }

  /**
   * The table name stays a JDBC bind parameter, set in executeQuerys, so its value never becomes
   * part of the SQL text.
   */
  private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {   
    // Comprobar si el numero de bloques de argumentos coincide con el numero de queries
    if(vArguments.size() != 1) throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");

    // Abrir las conexiones
    if(!openConnections()) throw new SQLException(strError);

    // TABLE_NAME is compared exactly, so the name must match the case in which it is stored;
    // tables with the same name in several visible schemas all contribute rows.
    ps0 = conndbcenbdi.prepareStatement(
    "SELECT " + 
    " COLUMN_NAME AS NOMBRE_CAMPO, DATA_TYPE AS TIPO,  " + 
    " DATA_LENGTH AS LONGITUD,     " + 
    " DATA_PRECISION AS NUM_ENTEROS, DATA_SCALE AS NUM_DECIMALES, " + 
    " NULLABLE AS OPCIONAL " + 
    " FROM " + 
    " ALL_TAB_COLUMNS " + 
    " WHERE TABLE_NAME = ?",
    nBrowseMode,
    ResultSet.CONCUR_READ_ONLY
       );
    ps0.setMaxRows(0);

  }

  /**
   * Takes a pool connection only when none was supplied or is already held; a failure returns
   * false and leaves the message in strError.
   */
  private boolean openConnections() {
    boolean bOk = true;
    strError = new String();
    // Conexion dbcenbdi
    if(!bSetConnection) {
      try {
        if(conndbcenbdi == null) conndbcenbdi = refPool.getConnection("dbcenbdi", "CENBDI_BDI_CAMPOS_TABLA");
      } catch(Exception excp) {
        strError += "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
      }
    }

    return bOk;
  }

  /**
   * Frees the pooled connection and clears the field even when freeing fails; a supplied
   * connection is left untouched.
   */
  private boolean closeConnections() {
    boolean bOk = true;
    strError = new String();

    // Conexion dbcenbdi
    if(!bSetConnection) {
      try {
        if(conndbcenbdi != null) refPool.freeConnection("dbcenbdi", "CENBDI_BDI_CAMPOS_TABLA", conndbcenbdi);
      } catch(Exception excp) {
        strError += "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
      }
      conndbcenbdi= null;
    }

    return bOk;
  }

  private boolean executeQuerys() throws GcqsQuerySystemException {
    try {
      Vector vResultSetAux = new Vector(1);
      Vector vResultSetQuery = new Vector(2);
          
      // Primera query
      Vector vQueryArgument = (Vector)vArguments.get(0);
      // The argument count is checked here, after the statement already exists; this code 1 error
      // is rethrown unchanged by the catch below rather than becoming -2.
      if(vQueryArgument.size() != 1) throw new GcqsQuerySystemException(1, "Invalid number of arguments");
      ps0.setString(1, (String)vQueryArgument.get(0));
      vResultSetQuery.add(0, "CENBDI_BDI_CAMPOS_TABLA");
      // The ResultSet stays open under ps0 and must be read before a later execute or
      // closeStatements closes it.
      vResultSetQuery.add(1, ps0.executeQuery());
      vResultSetAux.add(0, vResultSetQuery);
         

      // Replaced only after the query succeeds, so a failure keeps the previous result.
      vResultSet = vResultSetAux;
      return true;
    } catch(SQLException sqlex) {
      throw new GcqsQuerySystemException(-1, sqlex.toString());
    } catch(GcqsQuerySystemException ex) {
      throw ex;
    } catch(Exception ex) {
      throw new GcqsQuerySystemException(-2, ex.toString());
    }
  }
}
