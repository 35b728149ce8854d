/*
 * Runs one parameterised query that returns each property linked to a type sample, together with
 * that type sample's id, and hands the open ResultSet back through IExecutorMethod. The caller
 * supplies arguments through init or the three-argument execute. Execute then checks them,
 * prepares the statement on a pooled or caller-supplied connection, binds the id and stores the
 * result, which getResultSet or getResults read afterwards. The statement, the connection and the
 * result vector are instance state, so closeStatements releases them once the ResultSet has been
 * consumed.
 */
package com.cydenex.ocen.lab.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENLAB_PROPERTIES_FOR_TYPE_SAMPLE_METHOD implements IExecutorMethod {
  /**
   * Collects close and pool error messages and is reset at the start of each open, close or
   * release step, so it describes only the latest attempt.
   */
  private String strError = null;
  private String strMethodName = null;
  /**
   * Holds one inner Vector of string values per query; this class runs one query, so it needs
   * exactly one block with exactly one value.
   */
  private Vector vArguments = null;
  /**
   * Holds one [query name, ResultSet] pair per query, filled by executeQuerys, and stays null
   * until the first successful execute.
   */
  private Vector vResultSet = null;
  /**
   * Becomes true once a caller supplies its own connection; from then on openConnections and
   * closeConnections leave that connection alone, so the pool never receives it.
   */
  private boolean bSetConnection = false;
  private PreparedStatement ps0=null;
  private Pool refPool = Pool.getInstance();
  private Connection conndbcenlab = null;
  public CENLAB_PROPERTIES_FOR_TYPE_SAMPLE_METHOD() {
  }
  public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {
    strMethodName = strMethod;
    vArguments = vArgumentValues;
  }
  public void setConnection(Connection conn) {
    if (conn != null) {
      // Hands any connection already taken from the pool back before replacing it, so the pooled
      // one is not lost.
      closeConnections();
      conndbcenlab = conn;
      bSetConnection = true;
    }
  }
  public Vector getMaxNumberOfRecords() {
    // Has one entry per query, each zero, matching the setMaxRows(0) applied in prepare.
    Vector vMaxNumberOfRecords = new Vector(1);
    vMaxNumberOfRecords.add(0,new Integer(0));
    return(vMaxNumberOfRecords);
  }
  public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
    // Reads the ResultSet from the first pair stored by executeQuerys, so execute must have
    // succeeded first.
    if (strQueryName.equals("CENLAB_PROPERTIES_FOR_TYPE_SAMPLE_QUERY")) return((ResultSet)((Vector)vResultSet.get(0)).get(1));
    throw new NameNotFoundException(13,strQueryName);
  }
  public boolean execute() throws GcqsQuerySystemException {
    // Uses 1003 as the default browse mode, which prepare passes to prepareStatement as the result
    // set type.
    return(execute(1003));
  }
  public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
    try {
      // Prepares over the arguments given to init, so init must have been called first.
      prepare(nBrowseMode);
      return(executeQuerys());
    } catch (GcqsQuerySystemException ex) {
      throw ex;
    } catch (SQLException ex) {
      throw new GcqsQuerySystemException(-1,ex.toString());
    }
  }
  public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
    return(execute(strMethod,vArgumentsParam,1003));
  }
  public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
    try {
      // Closing the previous statement also closes its ResultSet, and the pooled connection is
      // returned before preparing again with the new arguments.
      closeStatements();
      strMethodName = strMethod;
      vArguments = vArgumentsParam;
      prepare(nBrowseMode);
      return(executeQuerys());
    } catch (GcqsQuerySystemException ex) {
      throw ex;
    } catch (SQLException ex) {
      throw new GcqsQuerySystemException(-1,ex.toString());
    }
  }
  public Vector getResults() {
    return(vResultSet);
  }
  public void closeStatements() throws SQLException {
    strError = new String();
    boolean bError = false;
    try {
      if (ps0 != null) ps0.close();
    } catch (SQLException sqlex) {
      strError = strError+"Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
      bError = true;
    }
    ps0 = null;
    // Throws one SQLException carrying strError when closing the statement or releasing the
    // connection fails.
    if ((bError) || (!closeConnections())) {
      throw new SQLException(strError);
    }
  }
  private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
    // vArguments must hold exactly one argument block, matching the single query prepared here.
    if (vArguments.size() != 1) throw new GcqsQuerySystemException(6,"Arguments blocks and number queries do not match");
    if (!openConnections()) throw new SQLException(strError);
    // A type sample id of -1 selects the properties of every type sample
    ps0 = conndbcenlab.prepareStatement("SELECT PROP.* , TSPROP.ID_TYPE_SAMPLE   "+
                                        "FROM CENLAB_TYPE_SAMPLE_PROP TSPROP,    "+
                                        "\t CENLAB_PROPERTIES PROP   "+
                                        "WHERE ((TSPROP.ID_TYPE_SAMPLE = ? ) OR (-1 = ? ))"+
                                        "   \t AND TSPROP.ID_PROPERTY = PROP.ID_PROPERTY",nBrowseMode,ResultSet.CONCUR_READ_ONLY);
    // In JDBC a maximum of zero rows means no limit, so every matching property row is returned.
    ps0.setMaxRows(0);
  }
  private boolean openConnections() {
    boolean bOk = true;
    strError = new String();
    // A caller-supplied connection is used as is; otherwise a connection is taken from the pool
    // named dbcenlab only when none is held yet.
    if (bSetConnection) return(true);
    try {
      if (conndbcenlab== null) conndbcenlab = refPool.getConnection("dbcenlab","CENLAB_PROPERTIES_FOR_TYPE_SAMPLE_METHOD");
    } catch (Exception excp) {
      strError = strError+"Msg="+excp.getMessage()+"\r\n";
      bOk = false;
    }
    return(bOk);
  }
  private boolean closeConnections() {
    boolean bOk = true;
    strError = new String();
    if (bSetConnection) return(true);
    try {
      if (conndbcenlab != null) refPool.freeConnection("dbcenlab","CENLAB_PROPERTIES_FOR_TYPE_SAMPLE_METHOD",conndbcenlab);
    } catch (Exception excp) {
      strError = strError+"Msg="+excp.getMessage()+"\r\n";
      bOk = false;
    }
    // Cleared even when freeing fails, so the next openConnections takes a fresh pooled
    // connection.
    conndbcenlab= null;
    return(bOk);
  }
  private boolean executeQuerys() throws GcqsQuerySystemException {
    try {
      Vector vResultSetAux = new Vector(1);
      Vector vQueryArgument = null;
      Vector vResultSetQuery = null;
      vQueryArgument = (Vector)vArguments.get(0);
      if (vQueryArgument.size() != 1) throw new GcqsQuerySystemException(1,"Invalid number of arguments");
      // The string value is parsed as a Double and then truncated, so "12.9" binds 12 and "-1"
      // binds -1; a non-numeric, null or non-String value ends as error -2.
      ps0.setLong(1,(new Double((String)(vQueryArgument.get(0)))).longValue());
      // The same id fills the second placeholder, so -1 makes the (-1 = ?) test true for every
      // row.
      ps0.setLong(2,(new Double((String)(vQueryArgument.get(0)))).longValue());
      
      vResultSetQuery = new Vector(2);
      vResultSetQuery.add(0,"CENLAB_PROPERTIES_FOR_TYPE_SAMPLE_QUERY");
      vResultSetQuery.add(1,ps0.executeQuery());
      vResultSetAux.add(0,vResultSetQuery);
      // Published only after the query has run, so a failure keeps the previous results.
      vResultSet = vResultSetAux;
      return(true);
    }catch (SQLException sqlex) {
      throw new GcqsQuerySystemException(-1,sqlex.toString());
    } catch (GcqsQuerySystemException ex) {
      throw ex;
    } catch (Exception ex) {
      throw new GcqsQuerySystemException(-2,ex.toString());
    }
  }
}
