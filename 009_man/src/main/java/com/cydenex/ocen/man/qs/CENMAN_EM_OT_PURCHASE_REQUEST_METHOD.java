/*
 * Runs one query returning the purchase requests of a single work order, with the line total
 * computed in SQL, for an id passed as a numeric string. prepare builds the statement on the held
 * connection or on one taken from the pool. executeQuerys then binds the id and stores the
 * ResultSet under the query name, and getResultSet returns it. bSetConnection tells
 * closeStatements whether the connection came from the pool and must be freed; either way the
 * reference is cleared.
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

public class CENMAN_EM_OT_PURCHASE_REQUEST_METHOD implements IExecutorMethod {

  private String strMethodName = null;
  private Vector vArguments = null;
  private Vector vResultSet = null;
  /**
   * True while the connection belongs to the caller; prepare sets it false when it has to take one
   * from the pool.
   */
  private boolean bSetConnection = false;

  private PreparedStatement ps0 = null;

  private Pool refPool;
  private Connection conndbcenman = null;

  public CENMAN_EM_OT_PURCHASE_REQUEST_METHOD() {
    refPool = Pool.getInstance();
  }

  public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry){
    strMethodName = strMethod;
    vArguments = vArgumentValues;
  }

  /**
   * Any connection already held goes back to the pool before being replaced. Afterwards
   * closeStatements does not free it; a pool connection that prepare takes later is freed.
   */
  public void setConnection(Connection conn){
    if(conndbcenman != null)
      refPool.freeConnection("dbcenman", "CENMAN_EM_OT_PURCHASE_REQUEST_METHOD", conndbcenman);

    conndbcenman = conn;
    bSetConnection = true;
  }

  public Vector getMaxNumberOfRecords(){
    Vector vMaxNumberOfRecords = new Vector(1);
    vMaxNumberOfRecords.add(0, new Integer(0));
    return vMaxNumberOfRecords;
  }

  /**
   * Reads the ResultSet at index 1 of the single [name, ResultSet] entry left by executeQuerys;
   * any other name gives code 13.
   */
  public ResultSet getResultSet(String strQueryName) throws NameNotFoundException{
    if(strQueryName.equals("CENMAN_EM_OT_PURCHASE_REQUEST_QUERY"))
      return (ResultSet)((Vector)vResultSet.get(0)).get(1);

    throw new NameNotFoundException(13L, strQueryName);
  }

  public boolean execute() throws GcqsQuerySystemException{
    return execute(ResultSet.TYPE_FORWARD_ONLY);
  }

  /**
   * Uses the arguments from init. SQL errors from prepare become code -1.
   */
  public boolean execute(int nBrowseMode) throws GcqsQuerySystemException{
    try{
      prepare(nBrowseMode);
      return executeQuerys();
    }catch(GcqsQuerySystemException ex){
      throw ex;
    }catch(SQLException ex){
      throw new GcqsQuerySystemException(-1L, ex.toString());
    }
  }

  public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException{
    return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
  }

  /**
   * closeStatements runs first and always drops the connection reference, so prepare then works on
   * a pool connection.
   */
  public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException{
    try{
      closeStatements();
      strMethodName = strMethod;
      vArguments = vArgumentsParam;
      prepare(nBrowseMode);
      return executeQuerys();
    }catch(GcqsQuerySystemException ex){
      throw ex;
    }catch(SQLException ex){
      throw new GcqsQuerySystemException(-1L, ex.toString());
    }
  }

  public Vector getResults(){
    return vResultSet;
  }

  /**
   * Both failures are gathered in one message and thrown together, after ps0 and the connection
   * reference have been cleared.
   */
  public void closeStatements() throws SQLException{
    String strError = new String();
    boolean bError = false;

    try{
      if(ps0!=null) ps0.close();
    }catch(SQLException sqlex){
      strError += "Msg="				+sqlex.getMessage()+
                    ", Error code="	+sqlex.getErrorCode()+
                    ", State="		+sqlex.getSQLState()+
                    "\r\n";
      bError = true;
    }

    ps0 = null;

    if(!bSetConnection){
      try{
        if(conndbcenman != null)
          refPool.freeConnection("dbcenman", "CENMAN_EM_OT_PURCHASE_REQUEST_METHOD", conndbcenman);
      }catch(Exception excp){
        strError += "Msg=" + excp.getMessage() + "\r\n";
        bError = true;
      }
    }

    conndbcenman = null;

    if(bError)
      throw new SQLException(strError);
  }

  /**
   * Only the block count is checked here; the single-value check inside the block happens in
   * executeQuerys.
   */
  private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException{
    if(vArguments.size() != 1)
      throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");

    if(conndbcenman == null){
      conndbcenman = refPool.getConnection("dbcenman", " getClass().getName()");
      bSetConnection = false;
    }

    // PREPARING
    ps0 = conndbcenman.prepareStatement("SELECT ID_PETICION, DESC_MATERIAL, CANT_PEDIR, PRECIO_UNITARIO,  "+
                                        "  CANT_PEDIR * PRECIO_UNITARIO AS TOTAL_IMPORTE,  "+
                                        "  FECHA_REQUERIDA, LUGAR_ENTREGA, COD_TRANSACCION, CANT_PTE_RECIBIR,  "+
                                        "  COD_PET_COMPRA, PROVEEDOR, COD_ESTADO, OPTIMIST_LOCK, COD_ORDEN_COMPRA, COSTE_TOTAL,"+
                                        "   CREATE_DATE as FECHA_CREAC "+
                                        "  FROM CENMAN_EM_OT_PETICION_COMPRA "+
                                        "  WHERE ID_OT = ?", nBrowseMode, ResultSet.CONCUR_READ_ONLY);
    // Zero means no row limit, as getMaxNumberOfRecords also reports.
    ps0.setMaxRows(0);
  }

  private boolean executeQuerys() throws GcqsQuerySystemException{
    try{
      Vector vResultSetAux = new Vector(1);
      Vector vResultSetQuery;
      Vector vQueryArgument;

      // QUERY EVALUATION
      vQueryArgument = (Vector)vArguments.get(0);
      if(vQueryArgument.size()!=1)
          throw new GcqsQuerySystemException(1L, "Invalid number of arguments");

      // The string is parsed as a double and truncated, so "42" and "42.9" both bind 42. A
      // non-numeric string or a non-String value ends as code -2.
      ps0.setLong(1, new Double((String)vQueryArgument.get(0)).longValue());

      vResultSetQuery = new Vector(2);
      vResultSetQuery.add(0, "CENMAN_EM_OT_PURCHASE_REQUEST_QUERY");
      vResultSetQuery.add(1, ps0.executeQuery());
      vResultSetAux.add(0, vResultSetQuery);

      vResultSet = vResultSetAux;

      return true;

    }catch(SQLException sqlex){
      throw new GcqsQuerySystemException(-1L, sqlex.toString());
    }catch(GcqsQuerySystemException ex){
      throw ex;
    }catch(Exception ex){
      throw new GcqsQuerySystemException(-2L, ex.toString());
    }
  }
}
