/*
 * Runs one parameterised count over CENBDT_ARBOL_VIRTUAL_ELEM for a given tree, element and
 * F_EMPRESA value, and hands back the open result set under the name
 * CENBDI_ARBOL_VIRTUAL_ELEM_EN_ARBOL. A caller stores the method and arguments through init or
 * through the argument-taking execute. execute then runs prepare, which checks the argument
 * blocks, obtains a connection and prepares the statement, and then executeQuerys, which binds the
 * three values and stores the result. The connection comes from the dbcenbdi pool unless
 * setConnection supplied one, and closeStatements releases the statement and any pooled
 * connection.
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

public class CENBDI_ARBOL_VIRTUAL_ELEM_EN_ARBOL implements IExecutorMethod {

  private String strError = null;
  private String strMethodName = null;
  /**
   * Expected to hold exactly one element, itself a Vector of three String values.
   */
  private Vector vArguments = null;
  /**
   * Holds one entry, a two-element Vector of the query name and the open ResultSet, and stays null
   * until a run succeeds.
   */
  private Vector vResultSet = null;
  /**
   * Set once an external connection is supplied; from then on openConnections and closeConnections
   * leave the connection alone, and nothing here clears the flag again.
   */
  private boolean bSetConnection = false;
  private PreparedStatement ps = null;
  private Pool refPool = null;
  private Connection conndbcenbdi = null;

  public CENBDI_ARBOL_VIRTUAL_ELEM_EN_ARBOL() {
    this.refPool = Pool.getInstance();
  }

  public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {
    this.strMethodName = strMethod;
    this.vArguments = vArgumentValues;
  }

  public void setConnection(Connection conn) {
    if (conn != null) {
      // Returns any connection taken from the pool before replacing it; once the flag is set,
      // later calls skip this release.
      this.closeConnections();
      this.conndbcenbdi = conn;
      this.bSetConnection = true;
    }
  }

  public Vector getMaxNumberOfRecords() {

    //This method has not been implemented
    Vector vMaxNumberOfRecords = new Vector(1);
    // A single 0 entry is reported as the record limit.
    vMaxNumberOfRecords.add(0, new Integer(0));
    return vMaxNumberOfRecords;
  }

  public java.sql.ResultSet getResultSet(String strQueryName) throws isf.domain.gcqs.NameNotFoundException {

    if (strQueryName.equals("CENBDI_ARBOL_VIRTUAL_ELEM_EN_ARBOL")) {
      // Index 0 of the outer Vector is the only query, and index 1 of that entry is the ResultSet;
      // this must follow a successful execute, since vResultSet starts as null.
      return (ResultSet)((Vector)vResultSet.get(0)).get(1);
    }
    else {
      throw new NameNotFoundException(13, strQueryName);
    }
  }

  public boolean execute() throws GcqsQuerySystemException {
    return this.execute(ResultSet.TYPE_FORWARD_ONLY);
  }

  /**
   * Runs with the method and arguments stored by init.
   */
  public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
    try {
      this.prepare(nBrowseMode);
      return this.executeQuerys();
    }
    catch (GcqsQuerySystemException ex) {
      //Already setted this exception!!
      throw ex;
    }
    catch (SQLException ex) {
      throw new GcqsQuerySystemException(-1, ex.toString());
    }
  }

  public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
    return this.execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
  }

  public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
    try {
      // Closing first frees the previous statement and, for a pooled connection, returns it, so
      // prepare obtains a fresh one.
      this.closeStatements();
      this.strMethodName = strMethod;
      this.vArguments = vArgumentsParam;
      this.prepare(nBrowseMode);
      return this.executeQuerys();
    }
    catch (GcqsQuerySystemException ex) {
      //Already setted this exception!!
      throw ex;
    }
    catch (SQLException ex) {
      throw new GcqsQuerySystemException(-1, ex.toString());
    }
  }


  public Vector getResults() {
    //Tiene que ser llamada despues de execute
    //No genera excepcion porque no cierra conexion ni nada similar
    return this.vResultSet;
  }

  public void closeStatements() throws SQLException {
    // Reset so that the message built below reports only this call's failures.
    this.strError = new String();

    //Cerrar todas las conexiones a las bases y los bloques
    boolean bError = false;
    try {
      if (this.ps != null) {
        this.ps.close();
      }
    }
    catch (SQLException sqlex) {
        this.strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
        bError = true;
      // no more exceptions to catch are found here, they are in SQLException
      // no more generic exception may appear here
    }
    //Quita todas las referencias para que el GC pueda eliminarlas
    this.ps = null;

    // Because of the short-circuit, closeConnections is only reached when the statement closed
    // without error; either failure ends in one SQLException carrying strError.
    if (bError || !closeConnections()) {
      throw new SQLException(strError);
    }
  }


  private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
    //Inicializar Bloques y queries
    if (this.vArguments.size() != 1) {
      // One argument block per query, and this class has a single query.
      throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");
    }

    //Abrir todas las conexiones a las bases y bloques
    if (!openConnections()) {
      throw new SQLException(strError);
    }

    String sQuery = "SELECT COUNT ( * ) AS N_ELEMENTO  " + 
      " FROM\tCENBDT_ARBOL_VIRTUAL_ELEM  " + 
      " WHERE\tID_ARBOL = ? AND  " + 
      "  ID_ELEMENTO = ? AND  " + 
      " \tF_EMPRESA = ?";

    // The browse mode becomes the result set type, for example ResultSet.TYPE_FORWARD_ONLY from
    // the no-argument execute, and the set is always read-only.
    ps = conndbcenbdi.prepareStatement(sQuery, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
    //Utilizar todas las filas
    ps.setMaxRows(0);
  }

  private boolean openConnections() {
    boolean bOk = true;
    this.strError = new String();

    //Si no se ha seteado las conexiones
    if (!this.bSetConnection) {
      try {           
        if (conndbcenbdi == null) {
          // Reuses a connection still held from an earlier run; only a null field triggers a pool
          // request.
          conndbcenbdi = refPool.getConnection("dbcenbdi", "CENBDI_ARBOL_VIRTUAL_ELEM_EN_ARBOL");
        }
      }
      catch (Exception excp) {
        this.strError += "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
      }
    }

    return bOk;
  }

  private boolean closeConnections() {
    boolean bOk = true;
    this.strError = new String();

    //Si no se ha seteado las conexiones
    if (!this.bSetConnection) {
      try {
        if (conndbcenbdi != null) {
          refPool.freeConnection("dbcenbdi", "CENBDI_ARBOL_VIRTUAL_ELEM_EN_ARBOL", this.conndbcenbdi);
        }
      }
      catch (Exception excp) {
        this.strError += "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
      }
      // Cleared even when freeing failed, so the next openConnections asks the pool again.
      this.conndbcenbdi = null;
    }

    return bOk;
  }

  private boolean executeQuerys() throws GcqsQuerySystemException {
    try {
      Vector vResultSetAux = null;
      Vector vResultSetQuery = null;
      //Asumir que solo existe una consulta
      vResultSetAux = new Vector(1);

      Vector vQueryArgument = (Vector)this.vArguments.get(0);

      //La cantidad de argumentos debe ser correcta
      if (vQueryArgument.size() != 3) {
        throw new GcqsQuerySystemException(1, "Invalid number of arguments");
      }

      //Ejecutar las consultas
      ps.setLong(1, (Double.valueOf((String)vQueryArgument.get(0))).longValue());
      // Like the bind just above, each value is parsed as a Double and truncated to long, so "42"
      // and "42.9" both bind 42; a non-String element or unparsable text falls to the generic
      // handler with code -2.
      ps.setLong(2, (Double.valueOf((String)vQueryArgument.get(1))).longValue());
      ps.setLong(3, (Double.valueOf((String)vQueryArgument.get(2))).longValue());

      vResultSetQuery = new Vector(2);
      vResultSetQuery.add(0, "CENBDI_ARBOL_VIRTUAL_ELEM_EN_ARBOL");
      // The ResultSet stays open for getResultSet or getResults; under JDBC, closing the statement
      // in closeStatements also closes it.
      vResultSetQuery.add(1, ps.executeQuery());
      vResultSetAux.add(0, vResultSetQuery);

      //Escribir el vector setOutputResultSet
      this.vResultSet = vResultSetAux;

      return true;
    }
    catch (SQLException sqlex) {
      // SQL errors map to -1, the argument-count check keeps its code 1, and anything else, such
      // as a parse failure, maps to -2.
      throw new GcqsQuerySystemException(-1, sqlex.toString());
    }
    catch (GcqsQuerySystemException ex) {
      //Already setted this exception!!
      throw ex;
    }
    catch (Exception ex) {
      throw new GcqsQuerySystemException(-2, ex.toString());
    }

  }

}
