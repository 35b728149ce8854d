/*
 * Runs one fixed query that returns the largest positive DAY_LIMIT in CENEMI_OFFICE_DIRECTIVE_FILE
 * through the IExecutorMethod contract. A caller passes one argument block, and that block must be
 * empty. execute prepares the statement on a pooled "dbcenemi" connection, or on the one given to
 * setConnection, runs it, and stores the open ResultSet under the name CENEMI_OBTAIN_DAY_LIMIT.
 * The statement, connection and result vector are instance state shared between calls, so
 * closeStatements should follow reading the results.
 */
package com.cydenex.ocen.emi.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENEMI_OBTAIN_DAY_LIMIT_METHOD implements IExecutorMethod{

  private String strError= null;
  private String strMethodName= null;
  private Vector vArguments= null, vResultSet= null;
  /**
   * Becomes true once a caller supplies the connection; from then on openConnections and
   * closeConnections neither take it from the pool nor return it.
   */
  private boolean bSetConnection= false;
  private PreparedStatement statement= null;
  private Pool refPool= Pool.getInstance();
  private Connection conndbcenemi= null;

  public CENEMI_OBTAIN_DAY_LIMIT_METHOD(){
  }

  public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry){
    strMethodName= strMethod; vArguments= vArgumentValues;
  }

  /**
   * Any pooled connection is released first, while the flag is still false, so it goes back to the
   * pool; a null argument is ignored and pool use continues.
   */
  public void setConnection(Connection conn){
    if(conn!=null){
      closeConnections();
      conndbcenemi= conn;
      bSetConnection= true;
    }
  }

  public Vector getMaxNumberOfRecords(){
    Vector vMaxNumberOfRecords= new Vector(1);
    vMaxNumberOfRecords.add(0, new Integer(0));
    return vMaxNumberOfRecords;
  }

  public java.sql.ResultSet getResultSet(String strQueryName) throws NameNotFoundException{
    // Works only after a successful execute, when the results vector holds one pair of query name
    // and ResultSet; before that vResultSet is null and this line throws NullPointerException.
    if(strQueryName.equals("CENEMI_OBTAIN_DAY_LIMIT")) return(ResultSet)(((Vector)vResultSet.get(0)).get(1));
    else throw new NameNotFoundException(13L, strQueryName);
  }

  public boolean execute() throws GcqsQuerySystemException{
    return execute(ResultSet.TYPE_FORWARD_ONLY);
  }

  /**
   * Unlike the overload that takes a method name, this does not close a previous statement first
   * and keeps any connection already held.
   */
  public boolean execute(int nBrowseMode) throws GcqsQuerySystemException{
    try{
      prepare(nBrowseMode);
      return executeQuerys();
    }
    catch(GcqsQuerySystemException ex){ throw ex; }
    catch(SQLException ex){ throw new GcqsQuerySystemException(-1L, ex.toString()); }
  }

  public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException{
    return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
  }

  public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException{
    try{
      // Closing first releases the old statement and returns a pooled connection, so prepare takes
      // a fresh one; a failure here surfaces as code -1.
      closeStatements();
      strMethodName= strMethod;
      vArguments= vArgumentsParam;
      prepare(nBrowseMode);
      return executeQuerys();
    }
    catch(GcqsQuerySystemException ex){ throw ex; }
    catch(SQLException ex){ throw new GcqsQuerySystemException(-1L, ex.toString()); }
  }

  public Vector getResults(){
    return vResultSet;
  }

  public void closeStatements() throws SQLException{
    strError= new String();
    boolean bError= false;
    // If the statement fails to close, the connection is still released, and then either failure
    // throws SQLException.
    try{ if(statement!=null) statement.close(); } catch(SQLException sqlex){strError+= "Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n"; bError= true; }
    statement= null;
    if(bError || !closeConnections()) throw new SQLException(strError);
  }

  private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException{
    // Exactly one argument block is expected because this method runs exactly one query.
    if(vArguments.size()!=1) throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
    if(!openConnections()) throw new SQLException(strError); // Connections OK

    //Query to obtain the maximun day's limit
    statement = conndbcenemi.prepareStatement("select MAX(DAY_LIMIT) as DAY_LIMIT FROM CENEMI_OFFICE_DIRECTIVE_FILE WHERE DAY_LIMIT IS NOT NULL AND DAY_LIMIT>0", nBrowseMode, ResultSet.CONCUR_READ_ONLY);
    // A max-rows value of 0 sets no driver limit; with no matching rows, MAX still yields one row
    // whose DAY_LIMIT is NULL.
    statement.setMaxRows(0);

  }

  private boolean openConnections(){
    boolean bOk= true;
    strError= new String();
    if(!bSetConnection){
      try{
        if(conndbcenemi==null) conndbcenemi= refPool.getConnection("dbcenemi","CENEMI_OBTAIN_DAY_LIMIT_METHOD");
      }
      catch(Exception excp){strError+= "Msg="+excp.getMessage()+"\r\n"; bOk= false;}      
    }
    return bOk;
  }

  private boolean closeConnections(){
    boolean bOk= true;
    strError= new String();
    if(!bSetConnection){
      try{
        if(conndbcenemi!=null){
          refPool.freeConnection("dbcenemi","CENEMI_OBTAIN_DAY_LIMIT_METHOD",conndbcenemi);
        }
      }
      catch(Exception excp){strError+= "Msg="+excp.getMessage()+"\r\n"; bOk= false;}
      conndbcenemi= null;
    }
    return bOk;
  }
    
  private boolean executeQuerys() throws GcqsQuerySystemException{
    try{
      Vector vResultSetAux= new Vector(1);

      Vector vQueryArgument= (Vector)vArguments.get(0);
      // The query has no parameters, so the single block must be an empty Vector; a block holding
      // one value fails with code 1 before the query runs.
      if(vQueryArgument.size()!=0) throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
      Vector vResultSetQuery= new Vector(2);
      vResultSetQuery.add(0, "CENEMI_OBTAIN_DAY_LIMIT");
      // The ResultSet stays open and tied to statement, so it can be read only until
      // closeStatements closes that statement.
      vResultSetQuery.add(1, statement.executeQuery());
      
      vResultSetAux.add(0, vResultSetQuery);
      vResultSet= vResultSetAux;
      return true;
    }
    catch(SQLException sqlex){ throw new GcqsQuerySystemException(-1L, sqlex.toString()); }
    catch(GcqsQuerySystemException ex){ throw ex;}
    catch(Exception ex){ throw new GcqsQuerySystemException(-2L, ex.toString()); }
  }
    
}
