/*
 * Runs one fixed read-only query that lists code and description from CENBDT_V_EM_HERRAMIENTAS
 * over the pooled "dbcenman" connection, and exposes its result set by name. init stores the
 * argument blocks; execute then calls prepare, which checks there is exactly one block, obtains
 * the connection and prepares the statement. executeQuerys then checks that the block is empty and
 * stores the name and result-set pair. setConnection swaps in a caller-owned connection that is
 * never returned to the pool, and closeStatements closes the statement and releases a pooled
 * connection.
 */
package com.cydenex.ocen.man.qs;

import isf.domain.gcqs.IExecutorMethod;

import java.util.Vector;

/**
 * <p>Implementation of executor method "CENMAN_EM_BDI_FILTER_FIND_TOOLSQUERY"</p>
 */

public class CENMAN_EM_BDI_Filter_Find_ToolsQuery implements IExecutorMethod {
	private String strError = null;
	private String strMethodName = null;
	private Vector vArguments = null;
	private Vector vResultSet = null;
	/**
	 * Set by setConnection; when true, openConnections and closeConnections skip the pool
	 * entirely.
	 */
	private boolean bSetConnection = false;
	private java.sql.PreparedStatement psFindTools = null;
	private isf.db.Pool refPool = isf.db.Pool.getInstance();
	private java.sql.Connection conndbcenman = null;
  
  public void init(String strMethod, java.util.Vector vArgumentValues, long lUserId, String strUserName, long lProfileId,
    String strLanguage, String strCountry) {
    // Language and user details are ignored, since the query has no parameters.
    strMethodName = strMethod;
    vArguments = vArgumentValues;
    return;
  }

  public void setConnection(java.sql.Connection conn) {
    if (conn!=null) {
      // Frees any pooled connection while bSetConnection is still false, then adopts the caller's
      // one; null is ignored.
      closeConnections();
      conndbcenman = conn;
      bSetConnection = true;
    }
    return;
  }

  public java.util.Vector getMaxNumberOfRecords() {
    java.util.Vector vMaxNumberOfRecords = new Vector(1);
    vMaxNumberOfRecords.add(0,new Integer(0));    // CENMAN_EM_BDI_FILTER_FIND_TOOLSQUERY

    return(vMaxNumberOfRecords);
  }

  /**
   * Only this one name is recognised, and it maps to index 0. A successful execute must come
   * first, because vResultSet starts as null.
   */
  public java.sql.ResultSet getResultSet(String strQueryName) throws isf.domain.gcqs.NameNotFoundException {
      if (strQueryName.equals("CENMAN_EM_BDI_FILTER_FIND_TOOLSQUERY"))
          return((java.sql.ResultSet) ((java.util.Vector) vResultSet.get(0)).get(1));
      throw new isf.domain.gcqs.NameNotFoundException(13L, strQueryName);
  }

  public boolean execute() throws isf.util.GcqsQuerySystemException {
    return(this.execute(java.sql.ResultSet.TYPE_FORWARD_ONLY));
  }

  public boolean execute(int nBrowseMode) throws isf.util.GcqsQuerySystemException {
      try {
          prepare(nBrowseMode);
          return (executeQuerys());
      } catch (isf.util.GcqsQuerySystemException ex) {
          throw ex;
      } catch (java.sql.SQLException ex) {
          throw new isf.util.GcqsQuerySystemException(-1L, ex.toString());
      }
  }

  public boolean execute(String strMethod, java.util.Vector vArgumentsParam) throws isf.util.GcqsQuerySystemException {
      return(this.execute(strMethod, vArgumentsParam, java.sql.ResultSet.TYPE_FORWARD_ONLY));
  }

  /**
   * Closes the previous statement and releases a pooled connection before rerunning with the new
   * arguments.
   */
  public boolean execute(String strMethod, java.util.Vector vArgumentsParam, int nBrowseMode) throws isf.util.GcqsQuerySystemException {
      try {
          closeStatements();
          strMethodName = strMethod;
          vArguments = vArgumentsParam;
          prepare(nBrowseMode);
          return (executeQuerys());
      } catch (isf.util.GcqsQuerySystemException ex) {
          throw ex;
      } catch (java.sql.SQLException ex) {
          throw new isf.util.GcqsQuerySystemException(-1L, ex.toString());
      }
  }

  public java.util.Vector getResults() {
    return(vResultSet);
  }

  /**
   * Closing the statement also closes its ResultSet, so results obtained earlier can no longer be
   * read afterwards.
   */
  public void closeStatements() throws java.sql.SQLException {
    strError = new String();
    boolean bError = false;

    try {
      if (psFindTools != null)
        psFindTools.close();
    } catch (java.sql.SQLException sqlex) {
      strError+="Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
      bError = true;
    }
    psFindTools = null;

    if (bError || !closeConnections())
      throw new java.sql.SQLException(strError);
    return;
  }
  
  private void prepare(int nBrowseMode) throws java.sql.SQLException,isf.util.GcqsQuerySystemException {
    // Exactly one argument block is expected, and executeQuerys requires it to be empty.
    if (vArguments.size()!=1)
      throw new isf.util.GcqsQuerySystemException(6L,"Arguments blocks and number queries do not match");
    
    if (!openConnections())
      throw new java.sql.SQLException(strError);

    String sQueryFindTools="SELECT CENBDT_V_EM_HERRAMIENTAS.CODIGO,   " +
"CENBDT_V_EM_HERRAMIENTAS.DESCRIPCION   " +
"FROM CENBDT_V_EM_HERRAMIENTAS";
    psFindTools = conndbcenman.prepareStatement(sQueryFindTools,
      nBrowseMode,
      java.sql.ResultSet.CONCUR_READ_ONLY);
    // 0 means no row limit, matching the 0 returned by getMaxNumberOfRecords.
    psFindTools.setMaxRows(0);

  }
  
  private boolean openConnections() {
    boolean bOk = true;
    strError = new String();

    // Reuses a held connection and asks the pool only when none is held and none was supplied;
    // errors come back as false, with the message in strError.
    if (!bSetConnection)
      try {
        if (conndbcenman==null) 
          conndbcenman = refPool.getConnection("dbcenman","CENMAN_EM_BDI_Filter_Find_ToolsQuery");

      } catch(Exception excp) {
        strError+="Msg="+excp.getMessage()+"\r\n";
        bOk = false; // No abort me ¡!
      }

    return(bOk);
  }  

  private boolean closeConnections() {
    boolean bOk = true;
    strError = new String();

    if (!bSetConnection) {
      try {
        if (conndbcenman!=null) 
          refPool.freeConnection("dbcenman","CENMAN_EM_BDI_Filter_Find_ToolsQuery",conndbcenman);
      } catch(Exception excp) {
        strError+="Msg="+excp.getMessage()+"\r\n";
        bOk = false; // No abort me ¡!
      }
      // The field is cleared even if freeing failed, so the next openConnections takes a fresh
      // connection.
      conndbcenman = null;
    }
    return(bOk);  }

  private boolean executeQuerys() throws isf.util.GcqsQuerySystemException {
    try {
      // vResultSet is replaced only after the query succeeds; SQL errors become code -1 and other
      // unexpected exceptions code -2.
      Vector vResultSetAux = new Vector(1);

      Vector vArgsFindTools = (Vector)vArguments.get(0);
      if (vArgsFindTools.size()!=0)
        throw (new isf.util.GcqsQuerySystemException(1L,"Invalid number of arguments"));
      Vector vFindToolsPair = new Vector(2);
      vFindToolsPair.add(0,"CENMAN_EM_BDI_FILTER_FIND_TOOLSQUERY");
      vFindToolsPair.add(1,psFindTools.executeQuery());
      vResultSetAux.add(0,vFindToolsPair);

      // Everything is OK. I will assign the resultSets
      vResultSet = vResultSetAux;
    } catch (java.sql.SQLException sqlex)	{
      throw (new isf.util.GcqsQuerySystemException (-1L,sqlex.toString()));
    } catch (isf.util.GcqsQuerySystemException ex) {
      throw (ex);
    } catch (Exception ex) {
      throw (new isf.util.GcqsQuerySystemException(-2L,ex.toString()));
    }
    return(true);
  }
}
