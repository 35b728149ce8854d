/*
 * Runs one SQL query that lists the simulation rows attached to a given node or to any node below
 * it in the element hierarchy, optionally filtered by a code pattern and excluding one state.
 * Callers either call init and then execute(), or pass the method name and arguments straight to
 * execute(String, Vector, ...). Both paths go through prepare, which checks the argument blocks,
 * gets a connection and builds the statement, and then executeQuerys, which binds four arguments
 * and stores the result. Connections come from the shared pool unless one is injected with
 * setConnection.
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

public class CENMAN_EM_AC_MTO_GET_SIMUL_BY_CODE implements IExecutorMethod {
  
  private String strError = null;
  private String strMethodName = null;
  private Vector vArguments = null;
  private Vector vResultSet = null;
  /**
   * Set to true once setConnection receives a non-null connection; openConnections and
   * closeConnections then skip it, so the caller owns that connection's lifetime.
   */
  private boolean bSetConnection = false;
  private PreparedStatement ps0 = null;
  private Pool refPool = Pool.getInstance();
  private Connection conndbcenman = null;

  public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)  {
    strMethodName = strMethod;
    vArguments = vArgumentValues;
  }

  public void setConnection(Connection conn) {
    if(conn != null) {
      // Frees a previously pooled connection before replacing it, but only while no connection has
      // been injected yet, because closeConnections checks bSetConnection first.
      closeConnections();
      conndbcenman = conn;
      bSetConnection = true;
    }
  }

  public Vector getMaxNumberOfRecords() {
    Vector vMaxNumberOfRecords = new Vector(1);
    // The single entry is zero; prepare also calls setMaxRows(0), which in JDBC means no row
    // limit.
    vMaxNumberOfRecords.add(0,new Integer(0));
    return vMaxNumberOfRecords;
  }

  public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
    // vResultSet holds one [name, ResultSet] pair, so the ResultSet is element 1 of entry 0;
    // vResultSet starts as null, so a successful execute must come first.
    if (strQueryName.equals("CENMAN_EM_AC_MTO_GET_SIMUL_BY_CODE"))
      return (ResultSet)((Vector)vResultSet.get(0)).get(1);
    else
      throw new NameNotFoundException(13,strQueryName);
  }

  public boolean execute() throws isf.util.GcqsQuerySystemException {
    return execute(ResultSet.TYPE_FORWARD_ONLY);
  }

  public boolean execute(int nBrowseMode) throws isf.util.GcqsQuerySystemException {
    try {
      prepare(nBrowseMode);
      return executeQuerys();
    }
    catch(GcqsQuerySystemException ex) {
      throw ex;
    } catch(SQLException ex) {
      throw new GcqsQuerySystemException(-1,ex.toString());
    }
  }

  public boolean execute(String strMethod, Vector vArgumentsParam) throws isf.util.GcqsQuerySystemException {
    return execute(strMethod, vArgumentsParam,ResultSet.TYPE_FORWARD_ONLY);
  }

  public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws isf.util.GcqsQuerySystemException {
    try {
      // Closes the earlier statement and frees a pooled connection, so prepare gets a new one; a
      // close failure surfaces as GcqsQuerySystemException code -1.
      closeStatements();
      strMethodName = strMethod;
      vArguments = vArgumentsParam;
      prepare(nBrowseMode);
      return executeQuerys();
    }
    catch(GcqsQuerySystemException ex) {
      throw ex;
    } catch(SQLException ex) {
      throw new GcqsQuerySystemException(-1,ex.toString());
    }
  }

  public Vector getResults() {
    return vResultSet;
  }

  public void closeStatements() throws SQLException {
    strError = new String();
    boolean bError=false;

      try {
            if(ps0 != null) ps0.close();
      } catch(SQLException sqlex) {
        strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
        bError = true;
      }
      ps0 = null;
      // When the statement close failed, strError holds that message and closeConnections is not
      // reached; otherwise strError holds any pool error text from closeConnections.
      if(bError || !closeConnections())
        throw new SQLException(strError);
  }

  private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
    // vArguments must hold exactly one argument block, one for each query, and this class has only
    // one query.
    if(vArguments.size() != 1)
      throw new GcqsQuerySystemException(6,"Arguments blocks and number queries do not match");
    if(!openConnections())
      throw new SQLException(strError);
    // The inline view starts at the node in parameter 1 and follows child codes through CONNECT
    // BY, so simulations on that node or on any descendant match. Parameter 2 is the LIKE pattern,
    // parameter 3 equal to 0 makes the code test always true, and parameter 4 is the excluded
    // state. nBrowseMode sets the ResultSet scroll type.
    ps0 = conndbcenman.prepareStatement("SELECT ID_SIMULATION, SIMULATION_CODE, DESCRIPTION, COD_STATE,   " + 
      "\tCENMAN_EM_AC_MTO_SIMULATION.UPDATE_DATE,   " + 
      "\t (SELECT NOM_FUNCIONAL FROM CENBDE_ELEMENTOS WHERE ID_SECUENCIAL_ELEMENTOS = ID_NODE) AS DESC_NODE,   " + 
      "\t OPTIMIST_LOCK, START_DATE, END_DATE,   " + 
      "\t (SELECT COD_FUNCIONAL FROM CENBDE_ELEMENTOS WHERE ID_SECUENCIAL_ELEMENTOS = ID_NODE) AS COD_FUNCIONAL,   " + 
      "\t FLG_DEPENDENT , ID_NODE   " + 
      "FROM CENMAN_EM_AC_MTO_SIMULATION,   " + 
      "\t(select id_Secuencial_elementos   " + 
      "\t\t FROM CENBDE_V_ELEMENTOS   " + 
      "\t\t START WITH CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = ?   " + 
      "\t\t CONNECT BY PRIOR COD_FUNCIONAL = COD_FUNCIONAL_padre ) elementos   " + 
      "WHERE CENMAN_EM_AC_MTO_SIMULATION.ID_NODE_SIMULATION = elementos.ID_SECUENCIAL_ELEMENTOS   " + 
      "\t AND (SIMULATION_CODE LIKE (? ) OR ? = 0)   " + 
      "\t AND (COD_STATE <> ? )   " + 
      "ORDER BY UPDATE_DATE",nBrowseMode,ResultSet.CONCUR_READ_ONLY);
    ps0.setMaxRows(0);
  }

  private boolean openConnections() {
    boolean bOk = true;
    strError = new String();
    if(!bSetConnection) {
        try {
          if(conndbcenman == null)
            conndbcenman = refPool.getConnection("dbcenman","CENMAN_EM_AC_MTO_GET_SIMUL_BY_CODE");
        } catch(Exception excp) {
          // prepare passes this collected text into the SQLException it throws.
          strError = strError + "Msg=" + excp.getMessage() + "\r\n";
          bOk = false;
        }
    }
    return bOk;
  }

  private boolean closeConnections() {
    boolean bOk = true;
    strError = new String();
    if(!bSetConnection) {
        try {
          if(conndbcenman != null)
            refPool.freeConnection("dbcenman","CENMAN_EM_AC_MTO_GET_SIMUL_BY_CODE", conndbcenman); 
            
        } catch(Exception excp) {
          strError = strError + "Msg=" + excp.getMessage() + "\r\n";
          bOk = false;
        }
       conndbcenman = null;
    }
    return bOk;
  }

  private boolean executeQuerys() throws GcqsQuerySystemException {
    try {
      Vector vResultSetAux = new Vector(1);

      // Arguments: root node id, simulation code pattern, code filter flag (0 = any code), excluded state
      Vector vQueryArgument = (Vector) vArguments.get(0);
      if(vQueryArgument.size() != 4)
        throw new GcqsQuerySystemException(1,"Invalid number of arguments");
      // The numeric arguments arrive as strings and are parsed as double and then truncated, so
      // "12.7" binds 12; a non-numeric string fails here and becomes code -2.
      ps0.setLong(1,new Double((String)vQueryArgument.get(0)).longValue()); 
      ps0.setString(2,(String)vQueryArgument.get(1));
      // For example, "0" ignores the pattern, and any nonzero value applies LIKE with argument 2.
      ps0.setLong(3,new Double((String)vQueryArgument.get(2)).longValue()); 
      ps0.setString(4,(String)vQueryArgument.get(3));
      Vector vResultSetQuery = new Vector(2);
      vResultSetQuery.add(0,"CENMAN_EM_AC_MTO_GET_SIMUL_BY_CODE");
      vResultSetQuery.add(1,ps0.executeQuery());
      vResultSetAux.add(0,vResultSetQuery);
  
      // The stored results are replaced only after the query succeeds, so a failed bind leaves the
      // earlier results in place.
      vResultSet = vResultSetAux;
      
      return true;
    }
    
    catch(SQLException sqlex) {
      throw new GcqsQuerySystemException(-1,sqlex.toString());
    }
    catch(GcqsQuerySystemException ex) {
      throw ex;
    }
    catch(Exception ex) {
      // Any other failure, such as a non-String argument that causes a ClassCastException, is
      // reported as code -2.
      throw new GcqsQuerySystemException(-2,ex.toString());
    }
  }
}
