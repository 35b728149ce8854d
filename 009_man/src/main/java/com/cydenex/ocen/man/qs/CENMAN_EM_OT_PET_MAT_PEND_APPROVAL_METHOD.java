/*
 * Runs one query that lists work-order id and number for material requests in state 'N' whose work
 * order is among a given list of ids. Callers pass a single argument block holding a single
 * non-empty String[]. prepare builds the SQL text from that array, executeQuerys runs it and
 * stores the ResultSet under the query name, and getResultSet hands it back. The connection comes
 * either from setConnection, which the class then keeps, or from the pool, in which case
 * closeStatements gives it back.
 */
package com.cydenex.ocen.man.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.domain.gcqs.PatternTemplateSQL;
import isf.util.GcqsQuerySystemException;
import isf.util.NotEnoughArgumentsException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENMAN_EM_OT_PET_MAT_PEND_APPROVAL_METHOD implements IExecutorMethod {

  /**
   * Error text built by openConnections, closeConnections and closeStatements; each of them starts
   * it empty.
   */
  private String strError = null;
  private String strMethodName = null;
  private Vector vArguments = null;
  private Vector vResultSet = null;
  /**
   * True once a caller supplies a connection; open and close then leave conndbcenman alone, so
   * only pool connections are taken and freed here.
   */
  private boolean bSetConnection = false;

  private PreparedStatement ps0 = null;

  private Pool refPool;
  private Connection conndbcenman = null;

  public CENMAN_EM_OT_PET_MAT_PEND_APPROVAL_METHOD() {
    refPool = Pool.getInstance();
  }

  public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry){
    strMethodName = strMethod;
    vArguments = vArgumentValues;
  }

  /**
   * A null connection is ignored. A pool connection still held is freed before the new one is
   * adopted, while one set earlier by a caller is simply replaced.
   */
  public void setConnection(Connection conn){
    if(conn != null){
      closeConnections();
      conndbcenman = conn;
      bSetConnection = true;
    }
  }

  /**
   * One entry of 0, matching the setMaxRows(0) call in prepare, which in JDBC means no row limit.
   */
  public Vector getMaxNumberOfRecords(){
    Vector vMaxNumberOfRecords = new Vector(1);
    vMaxNumberOfRecords.add(0, new Integer(0));
    return vMaxNumberOfRecords;
  }

  /**
   * vResultSet is a one-element Vector whose entry is [query name, ResultSet], so this reads index
   * 1 of entry 0; it is filled only by a successful execute.
   */
  public ResultSet getResultSet(String strQueryName) throws NameNotFoundException{
    if(strQueryName.equals("CENMAN_EM_OT_PET_MAT_PEND_APPROVAL_QUERY"))
      return (ResultSet)((Vector)vResultSet.get(0)).get(1);

    throw new NameNotFoundException(13L, strQueryName);
  }

  public boolean execute() throws GcqsQuerySystemException{
    return execute(ResultSet.TYPE_FORWARD_ONLY);
  }

  /**
   * Uses the arguments given to init. SQL failures come back as GcqsQuerySystemException code -1,
   * while validation errors from prepare pass through unchanged.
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
   * Closes the previous statement and releases a pool connection before taking the new arguments.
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
   * The connection is released only when closing ps0 raised no error; a failure in either step
   * ends in one SQLException carrying strError.
   */
  public void closeStatements() throws SQLException{
    strError = new String();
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

    if(!bError)
      if(closeConnections())
        return;

    throw new SQLException(strError);
  }

  /**
   * The block count is checked before a connection is opened; the inner argument count and the
   * array checks follow after it.
   */
  private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException{
    if(vArguments.size() != 1)
      throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");

    if(!openConnections())
      throw new SQLException(strError);

    Vector vQueryArgument;
    boolean bArrayExpected = false;

    vQueryArgument = (Vector)vArguments.get(0);
    if(vQueryArgument.size()!=1)
      throw new GcqsQuerySystemException(1L, "Invalid number of arguments");

    try{

      // PREPARING
      PatternTemplateSQL ptSQL0 = new PatternTemplateSQL("SELECT OT.ID_OT, OT.NUM_OT FROM CENMAN_EM_OT_PETICION_MATERIAL PET_MAT, CENMAN_EM_ORDEN_TRABAJO OT  "+
                                                         " WHERE PET_MAT.ESTADO = 'N' AND PET_MAT.ID_OT IN (? )  "+
                                                         " AND OT.ID_OT = PET_MAT.ID_OT");
      // Set before the casts below, so any ClassCastException inside this try reports code 11, an
      // array value was expected.
      bArrayExpected = true;
      // An empty array is rejected with code 19 before the template sees it.
      if(((String[])(String[])vQueryArgument.get(0)).length==0)
        throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");

      // The template takes the whole array for placeholder 0, and getCompleteForm gives the
      // finished SQL text; executeQuerys binds nothing on ps0 and runs it as prepared.
      ptSQL0.setArgumentArray(0, (String[])(String[])vQueryArgument.get(0), 1);

      try{
        // A statement left from an earlier execute(int) call is closed before being replaced.
        if(ps0!=null) ps0.close();
        ps0 = conndbcenman.prepareStatement(ptSQL0.getCompleteForm(), nBrowseMode, ResultSet.CONCUR_READ_ONLY);
        ps0.setMaxRows(0);

      }catch(NotEnoughArgumentsException neaex){
        throw new SQLException(neaex.toString());
      }

    }catch(ClassCastException ex){
      throw new GcqsQuerySystemException(bArrayExpected ? 11L : 12L,
                                         (bArrayExpected ? "An array value" : "A primitive value") + " was expected");
    }
  }

  /**
   * Takes a pool connection only when no caller connection is set and none is already held, so
   * repeated prepares reuse it. Returns false with the message in strError.
   */
  private boolean openConnections(){
    boolean bOk = true;
    strError = new String();

    if(!bSetConnection){

      try{
        if(conndbcenman == null)
          conndbcenman = refPool.getConnection("dbcenman", "CENMAN_EM_OT_PET_MAT_PEND_APPROVAL_METHOD");

      }catch(Exception excp){
        strError += "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
      }
    }

    return bOk;
  }

  /**
   * Frees and forgets only a pool connection; one set by a caller stays assigned.
   */
  private boolean closeConnections(){
    boolean bOk = true;
    strError = new String();

    if(!bSetConnection){

      try{
        if(conndbcenman != null)
          refPool.freeConnection("dbcenman", "CENMAN_EM_OT_PET_MAT_PEND_APPROVAL_METHOD", conndbcenman);
      }catch(Exception excp){
        strError += "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
      }

      conndbcenman = null;
    }

    return bOk;
  }

  /**
   * vResultSet is replaced only after executeQuery succeeds; SQL errors become code -1 and any
   * other exception code -2.
   */
  private boolean executeQuerys() throws GcqsQuerySystemException{
    try{
      Vector vResultSetAux = new Vector(1);
      Vector vResultSetQuery;

      vResultSetQuery = new Vector(2);
      vResultSetQuery.add(0, "CENMAN_EM_OT_PET_MAT_PEND_APPROVAL_QUERY");
      vResultSetQuery.add(1, ps0.executeQuery());
      vResultSetAux.add(0, vResultSetQuery);
      vResultSet = vResultSetAux;

      return true;

    }catch(SQLException sqlex){
      throw new GcqsQuerySystemException(-1L, sqlex.toString());
    }catch(Exception ex){
      throw new GcqsQuerySystemException(-2L, ex.toString());
    }
  }
}
