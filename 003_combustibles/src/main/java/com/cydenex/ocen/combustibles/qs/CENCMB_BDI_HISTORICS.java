/*
 * Runs one fixed read-only SQL query that lists users with a login, a name and both joined, and
 * hands back its open ResultSet by query name. Callers call init with the argument blocks,
 * optionally setConnection, then an execute method, then read through getResultSet or getResults,
 * and finish with closeStatements. execute calls prepare, which checks the block count, gets a
 * connection and prepares the statement, and then executeQuerys, which runs it and stores the
 * result. Connections come from the shared Pool under "dbcencom" unless a caller supplies one,
 * which this object then never frees.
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

public class CENCMB_BDI_HISTORICS implements IExecutorMethod {

  /*****************************DECLARATIONS*********************************/
  private String strError = null;
  private String strMethodName = null; 
  /**
   * One argument Vector per query, in query order; the single query here takes none, so a valid
   * value is a Vector holding one empty Vector.
   */
  private Vector vArguments = null;
  /**
   * Set by executeQuerys to a Vector of [query name, ResultSet] pairs; null until the first
   * successful run.
   */
  private Vector vResultSet = null;
  /**
   * Once true the connection belongs to the caller, and openConnections and closeConnections leave
   * the pool alone.
   */
  private boolean bSetConnection = false;
  private PreparedStatement ps0 = null;

  private Pool refPool = Pool.getInstance();
  private Connection conndbcencom = null;

  /***************************INITIALIZATIONS*******************************/
  public void init(String strMethod, Vector vArgumentValues, long lUserId, 
  		String strUserName, long lProfileId, String strLanguage, String strCountry)
  {
    strMethodName = strMethod;
    vArguments = vArgumentValues;
  }
  
  public void setConnection(Connection conn) {
    if(conn!=null) {
      // Gives back any pooled connection still held before adopting the caller's one; a null
      // argument changes nothing.
      closeConnections();
      this.conndbcencom = conn;
      bSetConnection = true;
    }
  }

  /**************************EXECUTE MAX. NUMBER OF RECORDS**************************/
  //Warning: it is not accurate
  public Vector getMaxNumberOfRecords()
  {
    Vector vMaxNumberOfRecords = new Vector(1);
    vMaxNumberOfRecords.add(0, new Integer(0));
    return vMaxNumberOfRecords;
  }

  /**************************GETTING RESULT SETS**************************/
  public ResultSet getResultSet (String strQueryName) throws NameNotFoundException {
    // Reads vResultSet by position, so an execute must have succeeded first; any other name raises
    // NameNotFoundException.
    if( strQueryName.equals("CENCMB_GET_BDI_USERS_QUERY") )
      return (ResultSet)((Vector)vResultSet.get(0)).get(1);
    throw new NameNotFoundException(13L, strQueryName);
  }

  /***********************************EXECUTION***********************************/
  public boolean execute() throws GcqsQuerySystemException {
    return execute(ResultSet.TYPE_FORWARD_ONLY);
  }
  
  /************************************EXECUTE************************************/
  public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
    try {
      prepare(nBrowseMode);
      return executeQuerys();
    } 
    catch(GcqsQuerySystemException ex) //just send it
    {
      throw ex;
    }
    catch(SQLException ex) {
      throw new GcqsQuerySystemException(-1L, ex.toString());
    }
  }

  /**************************EXECUTE FOR SUBQUERY QUERYS************************/
  public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
    return execute(strMethod, vArgumentsParam,ResultSet.TYPE_FORWARD_ONLY);
  }
  
  /**************************EXECUTE FOR SUBQUERY QUERYS************************/
  public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
    try {
      // Releases the previous statement and pooled connection before the new arguments are taken;
      // if that fails, the SQLException is wrapped with code -1 and the arguments stay as they
      // were.
      closeStatements();
      strMethodName = strMethod;
      vArguments = vArgumentsParam;
      prepare(nBrowseMode);
      return executeQuerys();
    } 
    catch(GcqsQuerySystemException ex) //just send it
    {
      throw ex;
    }
    catch(SQLException ex) {
      throw new GcqsQuerySystemException(-1L, ex.toString());
    }
  }
  
  /**************************GET RESULTS********************************/
  public Vector getResults() 
  {
    return vResultSet;
  }

  /**************************CLOSE STATEMENTS********************************/
  public void closeStatements() throws SQLException {
    // Messages are gathered rather than thrown at once, so ps0 is still cleared and the connection
    // still released; one SQLException carrying them all is thrown at the end.
    strError = new String();
    boolean bError = false;
    //close statements
    try {
      if(null != ps0) ps0.close();
    } catch (SQLException sqlex) {
      strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + 
                  ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    }
    ps0 = null;
    //close connections
    if (bError || !closeConnections()) throw new SQLException(strError);
  }
  
   /***************ALL THE STATMENTS ARE PREPARED AFTER OPEN CONNECTIONS******************************/
  private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException { 
    //CHECK ONLY NUMBER OF QUERYS
    if (vArguments.size() != 1)
      throw new GcqsQuerySystemException(6L, 
                                         "Arguments blocks and number queries do not match");

    if (! openConnections()) throw new SQLException(strError);
    
    // The join keeps only codes found in both user views; LOGIN_NOMBRE puts one space between the
    // two descriptions, so "abc" and "Xyz" give "abc Xyz". nBrowseMode is used as the JDBC result
    // set type.
    ps0 = conndbcencom.prepareStatement
    	("SELECT   CENBDT_V_USUARIOS_CL.CODIGO ,   CENBDT_V_USUARIOS_CL.DESCRIPCION AS LOGIN ,   CENBDT_V_USUARIOS.DESCRIPCION AS NOMBRE ,   CENBDT_V_USUARIOS_CL.DESCRIPCION || ' ' || CENBDT_V_USUARIOS.DESCRIPCION AS LOGIN_NOMBRE   FROM CENBDT_V_USUARIOS , CENBDT_V_USUARIOS_CL   WHERE   CENBDT_V_USUARIOS_CL.CODIGO = CENBDT_V_USUARIOS.CODIGO",
                      nBrowseMode, ResultSet.CONCUR_READ_ONLY);
    ps0.setMaxRows(0);
  }

  /***************************OPEN CONNECTIONS******************************/
  private boolean openConnections () {
    boolean bOk = true;
    strError = new String();
    if (!bSetConnection) {
      try {
        // A connection already held is reused instead of taking a second one; a pool failure
        // becomes false plus a message in strError.
        if (null == conndbcencom) conndbcencom = refPool.getConnection("dbcencom", "CENCMB_BDI_HISTORICS");
      } catch(Exception excp) {
        strError += "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
      } 
    }
    return bOk;
  }

  /******************************CLOSE CONNECTIONS***********************************/
  private boolean closeConnections() {
    boolean bOk = true;
    //free connection
    strError = new String();
    if (!bSetConnection) {
      try {
        if (conndbcencom!=null) refPool.freeConnection("dbcencom", "CENCMB_BDI_HISTORICS",  conndbcencom);
      } catch(Exception excp) {
        strError += "Msg=" + excp.getMessage()  + "\r\n";
        bOk = false;
      }
      // Cleared even when freeing failed, so the next openConnections asks the pool again.
      conndbcencom = null;
    }
    return bOk;
  }

  /*********************************EXECUTE QUERYS*******************************/
  private boolean executeQuerys() throws GcqsQuerySystemException { 
    try {  
    
      Vector vResultSetAux = new Vector (1);
    
      //QUERY [0]: CENCMB_GET_BDI_USERS_QUERY
      Vector vQueryArgument = (Vector)vArguments.get(0);
      //check block of arguments
      if (vQueryArgument.size() != 0) 
        throw new GcqsQuerySystemException (1L, "Invalid number of arguments");

      Vector vResultSetQuery = new Vector(2);
      vResultSetQuery.add(0, "CENCMB_GET_BDI_USERS_QUERY");
      vResultSetQuery.add(1, ps0.executeQuery());

      vResultSetAux.add(0, (Vector)vResultSetQuery);

      // Assigned only after the query has run, so a failure leaves earlier results in place.
      vResultSet = vResultSetAux;
      return true;
    } catch(SQLException sqlex) {
      // SQL errors are wrapped with code -1, argument-check errors pass through unchanged, and
      // anything else, such as a bad cast of an argument block, is wrapped with code -2.
      throw new GcqsQuerySystemException(-1L, sqlex.toString());
    } catch(GcqsQuerySystemException ex) {
      throw ex;
    } catch(Exception ex) {
      throw new GcqsQuerySystemException(-2L, ex.toString());
    }
  }
 
}
