/*
 * Checks one prebill against the others under the same CENCMB_CONCEPTOS_MARCO row and service
 * type, counting its CENCMB_PREVPAGO_SERV detail rows whose start or end date equals the period
 * bounds of another prebill. The result is an open ResultSet returned through the IExecutorMethod
 * interface. A caller runs init, then an execute overload, then reads the result with getResultSet
 * or getResults, and finally calls closeStatements. The connection, the prepared statement and the
 * result vector are instance fields kept between these calls. The connection comes from the pool
 * unless setConnection supplied one.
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

public class CENCMB_CHECK_PREBILL_EXIST_PERIOD implements IExecutorMethod {
  /**
   * strError collects the text for the SQLException thrown when opening or releasing resources
   * fails; each helper resets it to empty before use.
   */
  private String strError = null, strMethodName = null;
  private Vector vArguments = null, vResultSet = null;
  /**
   * True once setConnection has supplied a connection; from then on the pool is neither asked for
   * a connection nor given this one back, so the caller owns its lifetime.
   */
  private boolean bSetConnection = false;
  private PreparedStatement ps = null;
  private Pool refPool = Pool.getInstance();
  private Connection conndbcencom = null;



  /**
   * Only the method name and the argument blocks are kept; the user, profile and locale values
   * play no part in this query.
   */
  public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {
    strMethodName = strMethod;
    vArguments = vArgumentValues;
  }

  /**
   * A null connection is ignored. Otherwise a pooled connection still held is released first, so
   * switching to the caller's connection does not keep one taken from the pool.
   */
  public void setConnection(Connection conn) {
    if(conn != null) {
      closeConnections();
      conndbcencom = conn;
      bSetConnection = true;
    }
  }

  /**
   * Reports one limit of 0 for the single query, the same value prepare passes to setMaxRows,
   * where zero means no row limit in JDBC.
   */
  public Vector getMaxNumberOfRecords() {
    Vector vMaxNumberOfRecords = new Vector(1);
    vMaxNumberOfRecords.add(0, new Integer(0));
    return vMaxNumberOfRecords;
  }

  /**
   * The ResultSet sits at index 1 of the first entry in vResultSet, after the query name at index
   * 0; any other name throws NameNotFoundException with code 13.
   */
  public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
    if(strQueryName.equals("CENCMB_CHECK_PREBILL_EXIST_PERIOD_QUERY"))
      return (ResultSet)((Vector)vResultSet.get(0)).get(1);
    
    throw new NameNotFoundException(13L, strQueryName);
  }

  public boolean execute() throws GcqsQuerySystemException {
    return(execute(ResultSet.TYPE_FORWARD_ONLY));
  }

  /**
   * Runs on the arguments given to init or to an earlier call. SQL errors are wrapped with code
   * -1, while query-system errors pass through unchanged.
   */
  public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
    try {
      prepare(nBrowseMode);
      return(executeQuerys());
    }
    catch(GcqsQuerySystemException ex) {
      throw ex;
    }
    catch(java.sql.SQLException ex) {
      throw new GcqsQuerySystemException(-1L, ex.toString());
    }
  }

  public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
    return(execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY));
  }

  /**
   * Closes the previous statement first, which under JDBC also closes its ResultSet, and releases
   * a pooled connection, so results from an earlier run cannot be read afterwards.
   */
  public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
    try {
      closeStatements();
      strMethodName = strMethod;
      vArguments = vArgumentsParam;
      prepare(nBrowseMode);
      return(executeQuerys());
    }
    catch(GcqsQuerySystemException ex) {
      throw ex;
    }
    catch(java.sql.SQLException ex) {
      throw new GcqsQuerySystemException(-1L, ex.toString());
    }
  }

  public Vector getResults() {
    return(vResultSet);
  }

  /**
   * ps is set to null even when close fails; a failure here or in releasing the connection ends in
   * a SQLException.
   */
  public void closeStatements() throws java.sql.SQLException {
    strError = new String();
    boolean bError = false;
    try {
      if(ps != null)
        ps.close();
    }
    catch(SQLException sqlex) {
      strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + 
        sqlex.getSQLState() + "\r\n";
      bError = true;
    }
    ps = null;

    if(bError || !closeConnections())
      throw new SQLException(strError);
    return;
  }

  /**
   * Exactly one argument block is required because the class runs one query. The statement uses
   * the requested scroll type with read-only concurrency.
   */
  private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
    if(vArguments.size() != 1)
      throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");

    if(!openConnections())
      throw new SQLException(strError);

    // The inner query finds, for each other prebill of the given CENCMB_CONCEPTOS_MARCO row whose
    // contract has the given service type, its earliest FEC_DESDE and latest FEC_HASTA. The outer
    // query counts detail rows of the checked prebill whose FEC_DESDE or FEC_HASTA equals one of
    // those bounds exactly, so a count above zero means a boundary date is repeated.
    ps = conndbcencom.prepareStatement
                                      (
                                      "SELECT COUNT(*) AS EXISTE_PERIODO_FACTURADO   " +
                                      "FROM    " +
                                      "(SELECT MIN(DET.FEC_DESDE) FEC_DESDE, MAX(DET.FEC_HASTA) FEC_HASTA " +
                                      "FROM    " +
                                      "CENCMB_CONCEPTOS_MARCO MAR,    " +
                                      "CENCMB_CONT_SERVICIOS CONT,    " +
                                      "CENCMB_PREFACTURAS PREF,    " +
                                      "CENCMB_PREVPAGO_SERV DET    " +
                                      "WHERE    " +
                                      "MAR.N_CONCEPTOS_MARCO = ? AND    " +
                                      "CONT.N_CONT_SERVICIOS = MAR.N_CONT_SERVICIOS AND    " +
                                      "CONT.COD_TIPO_SERVICIO = ? AND    " +
                                      "PREF.N_CONCEPTOS_MARCO = MAR.N_CONCEPTOS_MARCO AND    " +
                                      "PREF.N_PREFACTURAS <> ? AND    " +
                                      "DET.N_PREFACTURAS = PREF.N_PREFACTURAS    " +
                                      "GROUP BY PREF.N_PREFACTURAS) PERIODO_FACTURADO,    " +
                                      "CENCMB_PREVPAGO_SERV NUEVO_PERIODO   " +
                                      "WHERE   " +
                                      "NUEVO_PERIODO.N_PREFACTURAS=? AND   " +
                                      "(NUEVO_PERIODO.FEC_DESDE=PERIODO_FACTURADO.FEC_DESDE OR    " +
                                      "NUEVO_PERIODO.FEC_HASTA=PERIODO_FACTURADO.FEC_HASTA)",
                                      nBrowseMode,
                                      ResultSet.CONCUR_READ_ONLY
                                      );

    ps.setMaxRows(0);
  }

  private boolean openConnections() {
    boolean bOk = true;
    strError = new String();
    if(!bSetConnection)
      try {
        if(conndbcencom == null)
          conndbcencom = refPool.getConnection("dbcencom", "CENCMB_CHECK_PREBILL_EXIST_PERIOD");
      }
      catch(Exception excp) {
        strError += "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
      }
    return(bOk);
  }

  private boolean closeConnections() {
    boolean bOk = true;
    strError = new String();
    if(!bSetConnection) {
      try {
        if(conndbcencom != null)
          refPool.freeConnection("dbcencom", "CENCMB_CHECK_PREBILL_EXIST_PERIOD", conndbcencom);
      }
      catch(Exception excp) {
        strError += "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
      }
      conndbcencom = null;
    }
    return(bOk);
  }

  private boolean executeQuerys() throws GcqsQuerySystemException {
    try {
      // The single block must hold three Strings: the CENCMB_CONCEPTOS_MARCO number, the service
      // type code and the prebill number.
      Vector vResultSetAux = new Vector(1), vQueryArgument = (Vector)vArguments.get(0);
      if(vQueryArgument.size() != 3)
        throw new GcqsQuerySystemException(1L, "Invalid number of arguments");

      // Numeric strings go through Double and are truncated toward zero, so "1500.9" binds 1500; a
      // non-numeric string raises NumberFormatException, reported below with code -2.
      ps.setLong(1, (new Double((String)vQueryArgument.get(0))).longValue());

      ps.setString(2, (String)vQueryArgument.get(1));

      // The same prebill number fills both the exclusion in the inner query and the NUEVO_PERIODO
      // filter in the outer one, so a prebill is not compared with itself.
      ps.setLong(3, (new Double((String)vQueryArgument.get(2))).longValue());

      ps.setLong(4, (new Double((String)vQueryArgument.get(2))).longValue());

      // Each result entry pairs the query name with its open ResultSet, and getResultSet finds it
      // again by that name.
      Vector vResultSetQuery = new Vector(2);
      vResultSetQuery.add(0, "CENCMB_CHECK_PREBILL_EXIST_PERIOD_QUERY");
      vResultSetQuery.add(1, ps.executeQuery());

      vResultSetAux.add(0, vResultSetQuery);

      // vResultSet is replaced only after the query succeeds, so a failed run leaves the previous
      // result vector in place.
      vResultSet = vResultSetAux;

      return(true);
    }
    catch(SQLException sqlex) {
      throw new GcqsQuerySystemException(-1L, sqlex.toString());
    }
    catch(GcqsQuerySystemException ex) {
      throw ex;
    }
    catch(Exception ex) {
      throw new GcqsQuerySystemException(-2L, ex.toString());
    }
  }
}
