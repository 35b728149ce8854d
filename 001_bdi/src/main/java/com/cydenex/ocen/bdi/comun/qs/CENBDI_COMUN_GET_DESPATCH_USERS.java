/*
 * Returns every row of CENBDE_DESPACTH_USERS through a fixed, parameterless query, following the
 * same lifecycle as the other executors. prepare requires a single argument block and obtains a
 * connection, pooled under "dbcenbdi" unless setConnection supplied one. executeQuerys checks that
 * the block is empty, runs the query and stores the open ResultSet under this class's name. The
 * statement and connection stay open until closeStatements runs.
 */
package com.cydenex.ocen.bdi.comun.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENBDI_COMUN_GET_DESPATCH_USERS implements IExecutorMethod {

// fields

  private String      strError = null;
  private String      strMethodName = null;
  private Vector      vArguments = null;
  private Vector      vResultSet = null;
  private boolean     bSetConnection = false;
  private PreparedStatement ps = null;
  
  private Pool        refPool = Pool.getInstance();
  private Connection  conndbcenbdi = null;

// constructor

  public CENBDI_COMUN_GET_DESPATCH_USERS() {
  }
  
// methods

  public void init(String strMethodName, Vector vecArguments, long lIdUser, String strUserName, long lPFId, String strLanguage, String strCountry) {
    this.strMethodName = strMethodName;
    // The language and user details are ignored because the query has no parameters.
    vArguments = vecArguments;
  }
  
  public void setConnection(Connection conn) {
    if(conn != null)
      {
      // Gives back a pooled connection held so far, provided no external connection was set
      // before.
      closeConnections();
      conndbcenbdi = conn;
      bSetConnection = true;
      }
    }

  public Vector getMaxNumberOfRecords() {
    Vector vecMaxNumberOfRecords = new Vector(1);
    vecMaxNumberOfRecords.add(0, new Integer(0));
    return vecMaxNumberOfRecords;
    }

  public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
    // Accepts only this class's own query name; anything else raises NameNotFoundException with
    // code 13.
    if(strQueryName.equals("CENBDI_COMUN_GET_DESPATCH_USERS"))
      return (ResultSet)((Vector)vResultSet.get(0)).get(1);
    else 
      throw new NameNotFoundException(13L,strQueryName);
    }      

  public boolean execute() throws GcqsQuerySystemException {
    return(execute(ResultSet.TYPE_FORWARD_ONLY));
    }  

  public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
    try
      {
      prepare(nBrowseMode);
      return(executeQuerys());
      }
    catch(GcqsQuerySystemException ex)
      {
      throw ex;
      }	
    catch(SQLException ex)
      {
      throw new GcqsQuerySystemException(-1L,ex.toString());
      }
    }
    
  public boolean execute(String strMethodName, Vector vecArguments) throws GcqsQuerySystemException {
    return(execute(strMethodName,vecArguments,ResultSet.TYPE_FORWARD_ONLY));
    }
 
  public boolean execute(String strMethodName, Vector vecArguments, int nBrowseMode) throws GcqsQuerySystemException {
    try
      {
      // Releases the prior statement and pooled connection before storing new arguments; a failure
      // here stops the run with code -1.
      closeStatements();
      this.strMethodName = strMethodName;
      vArguments = vecArguments;
      prepare(nBrowseMode);
      return(executeQuerys());
      }
    catch(GcqsQuerySystemException ex)
      {
      throw ex;
      }
    catch(SQLException ex)
      {
      throw new GcqsQuerySystemException(-1L,ex.toString());
      }
    }

  public Vector getResults() {
    return vResultSet;
    }
    
  public void closeStatements() throws SQLException {
    strError = new String();
    boolean bError = false;

    try
      { 
      if (ps != null) ps.close(); 
      } 
    catch (SQLException sqlex)
      { strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState()+"\r\n"; bError = true;}        
    ps = null;
    
    // When closing ps fails, the connection release is skipped and strError keeps the statement
    // message.
    if(bError || !closeConnections()) throw new SQLException(strError);
    }

// private methods

  private void prepare(int nBrowseMode) throws SQLException,GcqsQuerySystemException {            
    // Even though the query takes no values, exactly one argument block must still be supplied.
    if(vArguments.size() != 1)                                             throw new GcqsQuerySystemException(6L,"Arguments blocks and number queries do not match");
    if(!openConnections())                                                 throw new SQLException(strError);    

    // SELECT * means the columns and their order follow the table definition, so callers that read
    // by position depend on that layout.
    ps = conndbcenbdi.prepareStatement("select * from CENBDE_DESPACTH_USERS",nBrowseMode, ResultSet.CONCUR_READ_ONLY);
    ps.setMaxRows(0);
    }

  private boolean openConnections()
    {
    boolean bOk = true;
    strError = new String();

    if(!bSetConnection)
      {
      try
        {
        // A failure to obtain a connection is recorded in strError, and prepare then raises it as
        // an SQLException.
        if(conndbcenbdi==null)conndbcenbdi=refPool.getConnection("dbcenbdi","CENBDI_COMUN_GET_DESPATCH_USERS");
        }
      catch(Exception excp)
        {
        strError += "Msg=" + excp.getMessage() + "\r\n";bOk = false;
        }	
      }
    return bOk;
    }

  private boolean closeConnections()
    {
    boolean bOk = true;
    strError = new String();

    if(!bSetConnection)
      {
      try
        {
        if(conndbcenbdi!=null)refPool.freeConnection("dbcenbdi","CENBDI_COMUN_GET_DESPATCH_USERS",conndbcenbdi);
        }
      catch(Exception excp)
        {
        strError += "Msg=" + excp.getMessage() + "\r\n";bOk = false;
        }	
      // Cleared even if freeing failed, so the next prepare fetches a fresh pooled connection.
      conndbcenbdi=null;
      }
    return bOk;
    }

  private boolean executeQuerys() throws GcqsQuerySystemException
    {
    try
      {
      Vector      vResultSetAux = new Vector(1);
      Vector      vQueryArgument;

      vQueryArgument = (Vector)vArguments.get(0);
      // The argument block must be present but empty; any value in it is rejected with code 1.
      if(vQueryArgument.size() != 0)                                                    throw new GcqsQuerySystemException(1L,"Invalid number of arguments");
      
      Vector vResultSetQuery = new Vector(2);
      vResultSetQuery.add(0,"CENBDI_COMUN_GET_DESPATCH_USERS");
      // The open ResultSet is stored, and vResultSet changes only after the query succeeds.
      vResultSetQuery.add(1,ps.executeQuery());
      vResultSetAux.add(0,vResultSetQuery);
      vResultSet = vResultSetAux;				
      return(true);
      }
    catch(SQLException sqlex)
      {
      throw new GcqsQuerySystemException(-1L,sqlex.toString());
      }
    catch(GcqsQuerySystemException ex)
      {
      throw ex;
      }	
    catch(Exception ex)
      {
      // Unexpected runtime failures, such as a non-Vector argument block, are reported with code
      // -2.
      throw new GcqsQuerySystemException(-2L,ex.toString());
      }
    }      
}
