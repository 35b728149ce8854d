/*
 * Runs one fixed Oracle query returning the ID, lock value and CENBDM_V_MEDIDAS VALOR for active
 * CENMAN_EM_ACCION_MANTENIMIENTO rows whose FEC_PROXIMA_GEN is on or before a caller-supplied
 * date. It follows the same lifecycle as the other executor: prepare checks the single argument
 * block, gets a connection and builds the statement, then executeQuerys binds the date and stores
 * the ResultSet under CENMAN_BATCH_AM_LIST_GEN_CONTADOR in vResultSet for getResultSet and
 * getResults. Connections come from the pool unless setConnection injected one, and
 * closeStatements releases the statement and any pooled connection.
 */
package com.cydenex.ocen.man.qs;

import isf.domain.gcqs.IExecutorMethod;

import java.sql.ResultSet;

public class CENMAN_EM_BATCH_AmListGenContador implements IExecutorMethod {
  private String strError = null;
  private String strMethodName = null;
  private java.util.Vector vArguments = null;
  private java.util.Vector vResultSet = null;
  private boolean bSetConnection = false;
  private java.sql.PreparedStatement ps = null;
  private isf.db.Pool refPool = isf.db.Pool.getInstance();
  private java.sql.Connection conndbcenman = null;

  /**
   * Only the method name and arguments are kept; the language and user values are ignored.
   */
  public void init(String strMethod,java.util.Vector vArgumentValues,long lUserId,String strUserName,long lProfileId,String strLanguage,String strCountry) {
    strMethodName = strMethod;
    vArguments = vArgumentValues;
  }
  /**
   * A non-null connection replaces any pooled one and from then on is never freed by this class.
   */
  public void setConnection(java.sql.Connection conn) {
    if ( conn != null ) {
      closeConnections();
      conndbcenman = conn;
      bSetConnection = true;
    }
  }
  public java.util.Vector getMaxNumberOfRecords() {
    java.util.Vector vMaxNumberOfRecords = new java.util.Vector(1);
    vMaxNumberOfRecords.add(0,new Integer(0));
    return vMaxNumberOfRecords;
  }
  /**
   * Valid only after a successful execute, since vResultSet stays null until then.
   */
  public java.sql.ResultSet getResultSet(String strQueryName) throws isf.domain.gcqs.NameNotFoundException {
    if ( strQueryName.equals("CENMAN_BATCH_AM_LIST_GEN_CONTADOR") ) return (java.sql.ResultSet)(((java.util.Vector)vResultSet.get(0)).get(1));
    throw new isf.domain.gcqs.NameNotFoundException(13L,strQueryName);
  }
  public boolean execute() throws isf.util.GcqsQuerySystemException {
    return execute( ResultSet.TYPE_FORWARD_ONLY );
  }
  public boolean execute(int nBrowseMode) throws isf.util.GcqsQuerySystemException {
    try {
      prepare(nBrowseMode);
      return executeQuerys();
    }
    catch (isf.util.GcqsQuerySystemException ex) {throw ex;}
    catch (java.sql.SQLException ex) {throw new isf.util.GcqsQuerySystemException(-1,ex.toString());}
  }
  public boolean execute(String strMethod,java.util.Vector vArgumentsParam) throws isf.util.GcqsQuerySystemException {
    return execute(strMethod,vArgumentsParam,ResultSet.TYPE_FORWARD_ONLY);
  }
  /**
   * Closing the old statement closes its ResultSet and frees a pooled connection before the new
   * run.
   */
  public boolean execute(String strMethod,java.util.Vector vArgumentsParam,int nBrowseMode) throws isf.util.GcqsQuerySystemException {
    try {
      closeStatements();
      strMethodName = strMethod;
      vArguments = vArgumentsParam;
      prepare(nBrowseMode);
      return executeQuerys();
    }
    catch (isf.util.GcqsQuerySystemException ex) {throw ex;}
    catch (java.sql.SQLException ex) {throw new isf.util.GcqsQuerySystemException(-1,ex.toString());}
  }
  public java.util.Vector getResults() {
    return vResultSet;
  }
  /**
   * When the statement close fails, the connection is not released and that error is reported.
   * When it succeeds, any error from releasing the connection is reported instead.
   */
  public void closeStatements() throws java.sql.SQLException {
    strError = new String();
    boolean bError = false;
    try {
      if ( ps != null ) ps.close();
    }
    catch (java.sql.SQLException sqlex) {
      strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    }
    ps = null;
    if ( ( ! bError )  &&  ( closeConnections() ) ) return;
    throw new java.sql.SQLException(strError);
  }
  private void prepare(int nBrowseMode) throws java.sql.SQLException,isf.util.GcqsQuerySystemException {
    // One argument block matches the one query this class runs.
    if ( vArguments.size() != 1 ) throw new isf.util.GcqsQuerySystemException(6,"Arguments blocks and number queries do not match");
    if ( ! openConnections() ) throw new java.sql.SQLException(strError);
    // Actions are matched to measurements through COD_CONTADOR = COD_MEDIDA. The (+) outer join
    // keeps actions that have no CENMAN_EM_AC_MTO_COMPRENDIDAS row, and ORDER BY groups rows by
    // ID_ACCION_COMP before the action code and task number.
    ps = conndbcenman.prepareStatement("SELECT CENMAN_EM_ACCION_MANTENIMIENTO.ID_ACCION_MTO , CENMAN_EM_ACCION_MANTENIMIENTO.OPTIMIST_LOCK , CENBDM_V_MEDIDAS.VALOR" +
            "   FROM CENMAN_EM_ACCION_MANTENIMIENTO , CENMAN_EM_AC_MTO_GEN_CONTADOR , CENMAN_EM_CONDICION_GEN , CENBDM_V_MEDIDAS ," +
            "   CENMAN_EM_AC_MTO_COMPRENDIDAS" +
            "   WHERE CENMAN_EM_ACCION_MANTENIMIENTO.FEC_PROXIMA_GEN <= TO_DATE ( ? , 'YYYY-MM-DD' )" +
            "   AND CENMAN_EM_ACCION_MANTENIMIENTO.NUM_TAREA=0" +
            "   AND CENMAN_EM_ACCION_MANTENIMIENTO.COD_ESTADO='A'" +
            "   AND CENMAN_EM_AC_MTO_GEN_CONTADOR.ID_ACCION_MTO=CENMAN_EM_ACCION_MANTENIMIENTO.ID_ACCION_MTO" +
            "   AND CENMAN_EM_CONDICION_GEN.FLG_GEN_AUTO = 1" +
            "   AND CENMAN_EM_CONDICION_GEN.ID_CONDIC_GEN = CENMAN_EM_ACCION_MANTENIMIENTO.ID_CONDIC_GEN" +
            "   AND CENMAN_EM_AC_MTO_GEN_CONTADOR.COD_CONTADOR = CENBDM_V_MEDIDAS.COD_MEDIDA" +
            "   AND CENMAN_EM_AC_MTO_COMPRENDIDAS.ID_ACCION_MTO ( + ) = CENMAN_EM_ACCION_MANTENIMIENTO.ID_ACCION_MTO" +
            "   ORDER BY ID_ACCION_COMP ASC , CENMAN_EM_ACCION_MANTENIMIENTO.COD_ACCION_MTO , CENMAN_EM_ACCION_MANTENIMIENTO.NUM_TAREA",nBrowseMode,java.sql.ResultSet.CONCUR_READ_ONLY);
    // A maximum of 0 rows means the JDBC driver applies no limit.
    ps.setMaxRows(0);
  }
  private boolean openConnections() {
    boolean bOk = true;
    strError = new String();
    // An injected connection bypasses the pool entirely.
    if ( ! bSetConnection ) {
      try {
        if ( conndbcenman == null ) conndbcenman = refPool.getConnection("dbcenman","CENMAN_EM_BATCH_AmListGenContador");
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
    // Only a pool-owned connection is returned and cleared.
    if ( ! bSetConnection ) {
      try {
        if ( conndbcenman != null ) refPool.freeConnection("dbcenman","CENMAN_EM_BATCH_AmListGenContador",conndbcenman);
      }
      catch (Exception excp) {
        strError = strError + "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
      }
      conndbcenman = null;
    }
    return bOk;
  }
  private boolean executeQuerys() throws isf.util.GcqsQuerySystemException
  {
    try
    {
      java.util.Vector vResultSetAux = new java.util.Vector(1);
      java.util.Vector vQueryArgument = (java.util.Vector)vArguments.get(0);
      // The block must hold exactly one string, the 'YYYY-MM-DD' date bound to the only
      // placeholder.
      if ( vQueryArgument.size() != 1 ) throw new isf.util.GcqsQuerySystemException(1L, "Invalid number of arguments");
      ps.setString(1,(String)vQueryArgument.get(0));

      java.util.Vector vResultSetQuery = new java.util.Vector(2);
      vResultSetQuery.add(0,"CENMAN_BATCH_AM_LIST_GEN_CONTADOR");
      vResultSetQuery.add(1,ps.executeQuery());

      vResultSetAux.add(0,vResultSetQuery);

      // Replaced only on success, so earlier results survive a failed run.
      vResultSet = vResultSetAux;

      return true;
    }
    catch (java.sql.SQLException sqlex) { throw new isf.util.GcqsQuerySystemException(-1L, sqlex.toString()); }
    catch (isf.util.GcqsQuerySystemException ex) { throw ex; }
    catch (Exception ex) { throw new isf.util.GcqsQuerySystemException(-2L, ex.toString()); }
  }
}
