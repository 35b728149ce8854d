/*
 * Runs two hierarchical queries over the virtual element tree: one lists the properties of a given
 * tree element and all elements below it, and the other lists the values of those properties.
 * Arguments arrive as two blocks, one per query, and each block holds a single element id. Prepare
 * checks the block count and prepares both statements on one connection. ExecuteQuerys then binds
 * each block to its own statement and stores both ResultSets in a fixed order. GetResultSet reads
 * them by query name, and closeStatements closes both statements and returns a pooled connection
 * once the caller is done.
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

public class CENLAB_PROPERTY_FOR_ELEM_VIRTUAL_METHOD implements IExecutorMethod {
  private String strError = null;
  private String strMethodName = null;
  /**
   * Holds two inner Vectors in statement order, and each must carry exactly one id string.
   */
  private Vector vArguments = null;
  /**
   * Index 0 holds the property query pair and index 1 the value query pair, each stored as [query
   * name, ResultSet].
   */
  private Vector vResultSet = null;
  /**
   * Becomes true once a caller supplies its own connection; after that, openConnections and
   * closeConnections never take or release a pooled one.
   */
  private boolean bSetConnection = false;
  private PreparedStatement ps0=null;
  /**
   * Holds the value query, which is prepared and executed on the same connection as ps0.
   */
  private PreparedStatement ps1=null;
  private Pool refPool = Pool.getInstance();
  private Connection conndbcenlab = null;
  public CENLAB_PROPERTY_FOR_ELEM_VIRTUAL_METHOD() {
  }
  public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {
    strMethodName = strMethod;
    vArguments = vArgumentValues;
  }
  public void setConnection(Connection conn) {
    if (conn != null) {
      // Returns any pooled connection already held before the caller's connection replaces it.
      closeConnections();
      conndbcenlab = conn;
      bSetConnection = true;
    }
  }
  public Vector getMaxNumberOfRecords() {
    // Has one zero entry per query, in the same order as the results and matching setMaxRows(0).
    Vector vMaxNumberOfRecords = new Vector(2);
    vMaxNumberOfRecords.add(0,new Integer(0));
    vMaxNumberOfRecords.add(1,new Integer(0));
    return(vMaxNumberOfRecords);
  }
  public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
    // Each name maps to a fixed index in vResultSet, so these lookups must stay in step with the
    // order of adds in executeQuerys, and execute must have succeeded first.
    if (strQueryName.equals("CENLAB_PROPERTY_FOR_ELEM_VIRTUAL_QUERY")) return((ResultSet)((Vector)vResultSet.get(0)).get(1));
    if (strQueryName.equals("CENLAB_VALUE_PROPERTY_FOR_ELEM_VIRTUAL_QUERY")) return((ResultSet)((Vector)vResultSet.get(1)).get(1));
    throw new NameNotFoundException(13,strQueryName);
  }
  public boolean execute() throws GcqsQuerySystemException {
    return(execute(1003));
  }
  public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
    try {
      // Uses the argument blocks given to init, so init must have been called first.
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
      // Closes both earlier statements, and with them their ResultSets, and returns the pooled
      // connection before preparing with the new arguments.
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
    // ps1 is closed even when closing ps0 failed, because each close sits in its own try.
    try {
      if (ps1 != null) ps1.close();
    } catch (SQLException sqlex) {
      strError = strError+"Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
      bError = true;
    }
    ps1 = null;
    // Throws one SQLException carrying strError when a statement close or the connection release
    // fails.
    if ((bError) || (!closeConnections())) {
      throw new SQLException(strError);
    }
  }
  private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
    // Needs exactly two argument blocks, one for each statement prepared below.
    if (vArguments.size() != 2) throw new GcqsQuerySystemException(6,"Arguments blocks and number queries do not match");
    if (!openConnections()) throw new SQLException(strError);
    // Properties of every element below the given virtual tree element
    ps0 = conndbcenlab.prepareStatement("select ID_PROPERTY, DESCRIPTION, TABLA.ID_ELEM_ARBOL AS ID_VIRTUAL_ELEM, TABLA.ID_ELEMENTO AS ID_SECUENCIAL_ELEMENTS "+
                                        "from CENLAB_PROPERTIES,   "+
                                        "(SELECT ID_ELEM_ARBOL, ID_ELEMENTO   "+
                                        "\t \t\t FROM CENBDT_V_ARBOL_VIRTUAL_ELEM   "+
                                        "\t\t\t START WITH ID_ELEM_ARBOL = ?   "+
                                        "\t\t\t CONNECT BY PRIOR ID_ELEM_ARBOL = ID_ELEM_ARBOL_PADRE) TABLA   "+
                                        "where   "+
                                        "CENLAB_PROPERTIES.ID_SECUENCIAL_ELEMENTS = TABLA.ID_ELEMENTO",nBrowseMode,ResultSet.CONCUR_READ_ONLY);
    // The CONNECT BY walk includes the START WITH element itself, so that element's own properties
    // come back with its descendants'; in JDBC a maximum of zero rows means no limit.
    ps0.setMaxRows(0);
    
    // Values of those same properties
    ps1 = conndbcenlab.prepareStatement("SELECT CENLAB_VALUES_PROPERTIES.ID_VALUE_PROPERTY, "+
                                        "  CENLAB_VALUES_PROPERTIES.DESCRIPTION, "+
                                        "  CENLAB_VALUES_PROPERTIES.ID_PROPERTY, "+
                                        "  CENLAB_VALUES_PROPERTIES.CODIFY_ANALYZER"+
                                        " FROM CENLAB_VALUES_PROPERTIES, ("+
                                        "   select ID_PROPERTY, DESCRIPTION, TABLA.ID_ELEM_ARBOL AS ID_VIRTUAL_ELEM, TABLA.ID_ELEMENTO AS ID_SECUENCIAL_ELEMENTS "+
                                        "from CENLAB_PROPERTIES,   "+
                                        "(SELECT ID_ELEM_ARBOL, ID_ELEMENTO   "+
                                        "\t \t\t FROM CENBDT_V_ARBOL_VIRTUAL_ELEM   "+
                                        "\t\t\t START WITH ID_ELEM_ARBOL = ?   "+
                                        "\t\t\t CONNECT BY PRIOR ID_ELEM_ARBOL = ID_ELEM_ARBOL_PADRE) TABLA   "+
                                        "\t\t\t where   "+
                                        "\t\t\t CENLAB_PROPERTIES.ID_SECUENCIAL_ELEMENTS = TABLA.ID_ELEMENTO)TABLA   "+
                                        "where CENLAB_VALUES_PROPERTIES.ID_PROPERTY = TABLA.ID_PROPERTY",nBrowseMode,ResultSet.CONCUR_READ_ONLY);
    // ps1 repeats the ps0 query as an inline view and joins values on ID_PROPERTY, so for the same
    // id it returns the values of exactly the properties ps0 lists; a property with no values adds
    // no rows.
    ps1.setMaxRows(0);
  }
  private boolean openConnections() {
    boolean bOk = true;
    strError = new String();
    // A caller-supplied connection is used as is; otherwise a connection is taken from the
    // dbcenlab pool only when none is held yet.
    if (bSetConnection) return(true);
    try {
      if (conndbcenlab== null) conndbcenlab = refPool.getConnection("dbcenlab","CENLAB_PROPERTY_FOR_ELEM_VIRTUAL_METHOD");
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
      if (conndbcenlab != null) refPool.freeConnection("dbcenlab","CENLAB_PROPERTY_FOR_ELEM_VIRTUAL_METHOD",conndbcenlab);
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
      Vector vResultSetAux = new Vector(2);
      Vector vQueryArgument = null;
      Vector vResultSetQuery = null;
      vQueryArgument = (Vector)vArguments.get(0);
      if (vQueryArgument.size() != 1) throw new GcqsQuerySystemException(1,"Invalid number of arguments");
      // The id is bound as a string, so the database handles any conversion to the column's type;
      // block 0 feeds the property query.
      ps0.setString(1,(String)(vQueryArgument.get(0)));
      vResultSetQuery = new Vector(2);
      vResultSetQuery.add(0,"CENLAB_PROPERTY_FOR_ELEM_VIRTUAL_QUERY");
      vResultSetQuery.add(1,ps0.executeQuery());
      vResultSetAux.add(0,vResultSetQuery);
      
      vQueryArgument = (Vector)vArguments.get(1);
      // Block 1 is checked on its own, so a valid first block does not excuse a malformed second
      // one.
      if (vQueryArgument.size() != 1) throw new GcqsQuerySystemException(1,"Invalid number of arguments");
      // The value query takes its own id, so the two result sets describe the same subtree only
      // when both blocks carry the same element id.
      ps1.setString(1,(String)(vQueryArgument.get(0)));
      vResultSetQuery = new Vector(2);
      vResultSetQuery.add(0,"CENLAB_VALUE_PROPERTY_FOR_ELEM_VIRTUAL_QUERY");
      // The property query's ResultSet is still open here, so both stay open together on the one
      // connection.
      vResultSetQuery.add(1,ps1.executeQuery());
      vResultSetAux.add(1,vResultSetQuery);
      
      // Assigned only after both queries have run, so a failure in either one leaves the previous
      // results in place.
      vResultSet = vResultSetAux;
      return(true);
    } catch (SQLException sqlex) {
      throw new GcqsQuerySystemException(-1,sqlex.toString());
    } catch (GcqsQuerySystemException ex) {
      throw ex;
    } catch (Exception ex) {
      throw new GcqsQuerySystemException(-2,ex.toString());
    }
  }
}
