package com.cydenex.ocen.bdi.bdinst.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

/** 
 * Query System Method java implementation.
 * 
 
SELECT                            
       ?,							  						
       ?,							  						
       ?,      
       ?,							  						
       ?,      
       ?                              				
  FROM DUAL
*/
public class CENBDI_PRUEBA implements  IExecutorMethod{

  private String strError = null;
  private String strMethodName = null;
  private Vector vArguments = null;
  private Vector vResultSet = null;
  private boolean bSetConnection = false;
  private PreparedStatement ps0 = null;
  private Pool refPool = Pool.getInstance();
  /**
   * Comes from the pool unless setConnection supplied one. An external connection is never freed
   * here.
   */
  private Connection conndbcenbdi = null;

  
  /* init - Initializes some instance parameters */
  public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {
    strMethodName = strMethod;
    // The language is not used, so unlike the other methods a null strLanguage is accepted.
    vArguments = vArgumentValues;
  }

  
  /* setConnection - Sets an external connection to be used instead of a pooled one */
  public void setConnection(Connection conn) {
    if (conn != null) {
        // The pooled connection is freed before bSetConnection turns true, since closeConnections
        // skips freeing afterwards.
        closeConnections();
        conndbcenbdi = conn;
        bSetConnection = true;
    }
  }
    
  // <--- PUBLIC INTERFACE METHODS

  /* getMaxNumberOfRecords - Returns the maximum number of records to retrieve for each returned ResultSet of the Query */
  public Vector getMaxNumberOfRecords(){
     Vector vMaxNumberOfRecords = new Vector(1);
     vMaxNumberOfRecords.add(0, new Integer(0));	// all rows
     return vMaxNumberOfRecords;
  }


  /* getResultSet - To access to a specific returned ResultSet. Must be called after a successful method executed  */
  public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
      // The query name equals the class name. Before a successful execute, vResultSet is null and
      // this throws NullPointerException.
      if (strQueryName.equals("CENBDI_PRUEBA"))
          return (ResultSet)((Vector)vResultSet.get(0)).get(1);
      throw new NameNotFoundException(13L, strQueryName);
  }


  /* execute - Executes the QS Method */
  public boolean execute() throws GcqsQuerySystemException {
    return execute(ResultSet.TYPE_FORWARD_ONLY);
  }

  /* public boolean execute - Executes the QS Method */
  public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
      try {
         
        prepare(nBrowseMode);        
        return executeQuerys();
      } catch(GcqsQuerySystemException ex) {
          throw ex;
      } catch(SQLException ex) {
          throw new GcqsQuerySystemException(-1L, ex.toString());
      }
  }

    
  /* execute - Executes the QS Method */
  public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
    return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
  }

  
  /* public boolean execute - Executes the QS Method */
  public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
      try {        
        // Closing the statement also closes the previous ResultSet and returns a pooled
        // connection.
        closeStatements();      
        strMethodName = strMethod;
        vArguments = vArgumentsParam;        
        prepare(nBrowseMode);
        return executeQuerys();
      } catch(GcqsQuerySystemException ex) {
          throw ex;
      } catch(SQLException ex) {
          throw new GcqsQuerySystemException(-1L, ex.toString());
      }
  }
    
  /* Each Query used in the QS Method returns its own ResultSet. Must be called after a successful method executed  */
  public Vector getResults() {
      return vResultSet;
  }


    // --- PRIVATE METHODS --->>

  
  /* closePreparedStatements */
  public void closeStatements() throws SQLException {
      strError = new String();
      boolean bError = false;
      try {
        if (ps0 != null)
            ps0.close();
      } catch(SQLException sqlex) {
          strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + 
                                                                ", State=" + sqlex.getSQLState() + "\r\n";
          bError = true;
      }
      // Cleared even on failure. The connection is still returned, and any failure throws
      // SQLException.
      ps0 = null;
      if (bError || !closeConnections())
        throw new SQLException(strError);

  }

    
  /* prepare - Prepares the Query statements */
  private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
      /* Validate number of query argument blocks with number of queries */
      if (vArguments.size() !=1)
          throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
       if (!openConnections())
          throw new SQLException(strError);
      if (ps0 != null) { ps0.close(); ps0 = null; }
      // Selecting from DUAL returns exactly one row that echoes the six bound values in order.
      ps0 = conndbcenbdi.prepareStatement("select ? , ? , ? , ? , ? , ? "+
                                          "  from dual", nBrowseMode, ResultSet.CONCUR_READ_ONLY);
      ps0.setMaxRows(0);
  }

  
  /* private boolean openConnections - Gets a connection from the pool unless an external one was set */
  private boolean openConnections() {
    boolean bOk = true;
    strError = new String();
    if (!bSetConnection) {
        try {
           // Fetched only when none is held, so repeated execute calls reuse it.
           if (conndbcenbdi == null) conndbcenbdi = refPool.getConnection("dbcenbdi", "CENBDI_PRUEBA");
        }
        catch (Exception excp) {
            strError = strError+"Msg="+excp.getMessage() + "\r\n";
            bOk = false;
        }
    }
    return bOk;
  }
  
  
  /* private boolean closeConnections - Returns the pooled connection to the pool */
  private boolean closeConnections() {
    boolean bOk = true;
    strError=new String();
    if (!bSetConnection) {
        try {
           if (conndbcenbdi != null) refPool.freeConnection("dbcenbdi", "CENBDI_PRUEBA", conndbcenbdi);
        }
        catch (Exception excp) {
            strError=strError+"Msg="+excp.getMessage() + "\r\n";
            bOk = false;
        }
        // Cleared even if freeing failed, so the next open fetches anew.
        conndbcenbdi = null;
    }

    return bOk;
  }
  
  
  private boolean executeQuerys() throws GcqsQuerySystemException {
    try {    
        Vector vResultSetAux = new Vector(1);
        Vector vQueryArgument = (Vector)vArguments.get(0);
        // Exactly six values are required, otherwise code 1.
        if (vQueryArgument.size() !=6) throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
        // Positions 1 and 3 are parsed through Double and truncated: "7.8" binds 7. A non-numeric
        // or null value ends as code -2. The other four are bound as strings.
        ps0.setLong (1, new Double((String)vQueryArgument.get(0)).longValue());
        ps0.setString (2, (String)vQueryArgument.get(1));
        ps0.setLong (3, new Double((String)vQueryArgument.get(2)).longValue());
        ps0.setString (4, (String)vQueryArgument.get(3));
        ps0.setString (5, (String)vQueryArgument.get(4));
        ps0.setString (6, (String)vQueryArgument.get(5));
        Vector vResultSetQuery = new Vector(2);
        vResultSetQuery.add(0, "CENBDI_PRUEBA");
        vResultSetQuery.add(1, ps0.executeQuery());
        vResultSetAux.add(0, vResultSetQuery);
        // Set only after the query ran, so a failure keeps earlier results.
        vResultSet = vResultSetAux;
    }
    catch(SQLException sqlex){ 
        throw new GcqsQuerySystemException(-1L, sqlex.toString());
    } catch(GcqsQuerySystemException ex) {
        throw ex;
    } catch(Exception ex) {
        throw new GcqsQuerySystemException(-2L, ex.toString());
    }
    return true;

  }
  
}
