/*
 * Lists the top-level criteria of one management node: rows of CENMAN_EVAL_CRITERIOS with no
 * ID_PADRE and a given ID_NODO_GESTION, ordered by COD_CRITERIO. A call binds one numeric argument
 * and exposes the live ResultSet through getResultSet or getResults. prepare opens a connection,
 * pooled unless setConnection supplied one, and compiles the SQL. executeQuerys binds and runs it.
 * closeStatements, called by the three-argument execute, releases both the statement and any
 * pooled connection.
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

public class CENMAN_EM_father_criterions implements IExecutorMethod {

  private String strError = null;
  private String strMethodName= null;
  private Vector vArguments = null;
  private Vector vResultSet = null;
  /**
   * Marks the connection as caller-supplied, which disables all pool calls in openConnections and
   * closeConnections.
   */
  private boolean bSetConnection = false;
  private PreparedStatement ps0=null;
  private Pool refPool = Pool.getInstance();
  private Connection conndbcenman = null; 


  public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {
    this.strMethodName = strMethod;;
    this.vArguments = vArgumentValues;
  }

  public void setConnection(Connection conn) {
    if (conn != null) {
      // Frees a previously pooled connection before the flag flips, since afterwards
      // closeConnections would skip it.
      closeConnections();
      this.conndbcenman = conn;
      bSetConnection = true;
    }
  } 

  public Vector getMaxNumberOfRecords() {
    Vector vMaxNumberOfRecords = new Vector(1);
    vMaxNumberOfRecords.add(0,new Integer(0));
    return vMaxNumberOfRecords;
  }

  public java.sql.ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
    // Needs a prior successful execute. Any name except "CENMAN_EM_FATHER_CRITERIONS" throws code
    // 13.
    if (strQueryName.equals("CENMAN_EM_FATHER_CRITERIONS")) {
      return (ResultSet)((Vector)vResultSet.get(0)).get(1);
    } else {
      throw new NameNotFoundException(13,strQueryName);
    }
  }

  public boolean execute() throws GcqsQuerySystemException {
    return this.execute(ResultSet.TYPE_FORWARD_ONLY);
  }

  /**
   * Uses the arguments stored by init and does not close an earlier statement before preparing a
   * new one.
   */
  public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
    try {
      prepare(nBrowseMode);
      return executeQuerys();
    } catch(GcqsQuerySystemException ex) {
      throw ex;
    } catch(SQLException ex) {
      throw new GcqsQuerySystemException(-1L,ex.toString());
    }
  }

  public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException{
    return this.execute(strMethod,vArgumentsParam,ResultSet.TYPE_FORWARD_ONLY);
  }

  public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException{
    try {
      // Releases the old statement, and therefore its ResultSet, plus any pooled connection,
      // before the new arguments are stored.
      this.closeStatements();
      this.strMethodName = strMethod;
      this.vArguments = vArgumentsParam;
      prepare(nBrowseMode);
      return executeQuerys();
    } catch(GcqsQuerySystemException ex) {
      throw ex;
    } catch(SQLException ex) {
      throw new GcqsQuerySystemException(-1L,ex.toString());
    }
  }

  public Vector getResults() {
    return vResultSet;
  }

  public void closeStatements() throws SQLException {
    this.strError = new String();
    boolean bError = false;
    try {
      if (this.ps0 != null) {
        this.ps0.close();
      }
    } catch (SQLException sqlex) {
      strError += "Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
      bError = true;
    }
    this.ps0 = null;
    // A failed statement close short-circuits past closeConnections. Otherwise a failed pool
    // release supplies the thrown message.
    if ((bError) || (!closeConnections())) {
      throw new SQLException(this.strError);
    }
  }

  private void prepare(int nBrowseMode) throws SQLException , GcqsQuerySystemException {
    // One argument block per query, and this class has one query.
    if (this.vArguments.size() != 1) {
      throw new GcqsQuerySystemException(6,"Arguments blocks and number queries do not match");
    }
    if (!openConnections()) {
      throw new SQLException(this.strError);
    }
    // Rows without a parent (ID_PADRE IS NULL) for the node bound to the only placeholder, ordered
    // by COD_CRITERIO.
    this.ps0 = this.conndbcenman.prepareStatement("SELECT ID_CRITERIO ,   COD_CRITERIO ,   DES_CRITERIO   FROM   CENMAN_EVAL_CRITERIOS   WHERE    ( CENMAN_EVAL_CRITERIOS.ID_PADRE IS NULL )   AND ( CENMAN_EVAL_CRITERIOS.ID_NODO_GESTION = ? )    ORDER BY COD_CRITERIO",
                                                            nBrowseMode,ResultSet.CONCUR_READ_ONLY);
    // Zero lifts the JDBC row limit entirely.
    this.ps0.setMaxRows(0);
  }

  private boolean openConnections() {
    boolean bOk = true;
    this.strError = new String();
    if (!bSetConnection) {
      try {
        if (this.conndbcenman == null) {
          this.conndbcenman = this.refPool.getConnection("dbcenman", "CENMAN_EM_father_criterions");
        }
      } catch (Exception excp) {
        this.strError += "Msg="+excp.getMessage()+"\r\n";
        bOk = false;
      }
    } 
    return bOk;
  }

  private boolean closeConnections(){
    boolean bOk = true;
    this.strError = new String();
    // External connections stay open and referenced. Only a pooled connection is freed and set to
    // null.
    if (!bSetConnection) {
      try {
        if (this.conndbcenman != null) {
          this.refPool.freeConnection("dbcenman", "CENMAN_EM_father_criterions", this.conndbcenman);
        }
      } catch (Exception excp) {
        this.strError += "Msg="+excp.getMessage()+"\r\n";
        bOk = false;
      }
      this.conndbcenman = null;
    } 
    return bOk;
  }

  private boolean executeQuerys() throws GcqsQuerySystemException {
    try {
      Vector vResultSetAux = new Vector(1);
      Vector vQueryArgument = (Vector)this.vArguments.get(0);
      // Exactly one value, the node id, is required; otherwise code 1.
      if (vQueryArgument.size() != 1) {
        throw new GcqsQuerySystemException(1, "Invalid number of arguments");
      }
      // The string is parsed as a Double and truncated, so "8.6" binds 8. A parse or cast failure
      // ends in the last catch as code -2.
      this.ps0.setLong(1,(long)(new Double((String)vQueryArgument.get(0))).longValue()) ;
      Vector vResultSetQuery = new Vector(2);
      vResultSetQuery.add(0,"CENMAN_EM_FATHER_CRITERIONS");
      vResultSetQuery.add(1,this.ps0.executeQuery());
      vResultSetAux.add(0,vResultSetQuery);
      this.vResultSet = vResultSetAux;
      return true;
    } catch (SQLException sqlex) {
      throw new GcqsQuerySystemException(-1,sqlex.toString());
    } catch (GcqsQuerySystemException ex) {
      throw ex;
    } catch (Exception ex) {
      throw new GcqsQuerySystemException(-2,ex.toString());
    }
  }
}
