/*
 * Runs two fixed read-only SQL queries, one listing fuel types for a language and one listing
 * areas with their element and company codes, and hands back their open ResultSets by query name.
 * Callers pass init a Vector of two argument blocks, one per query in order, optionally inject a
 * connection, call execute and then read results and call closeStatements. prepare checks the
 * block count, gets a connection and prepares both statements before executeQuerys binds the
 * language and runs them in order. Connections come from the shared Pool under "dbcencom" unless
 * setConnection supplied one, which this object then never frees.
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

public class CENCMB_BDI_INTEGRACION implements IExecutorMethod {

  /*****************************DECLARATIONS*********************************/
  private String strError = null;
  private String strMethodName = null; 
  /**
   * Must hold exactly two Vectors: the first with one language String, the second empty.
   */
  private Vector vArguments = null;
  /**
   * After a run, position 0 holds the fuel-type pair and position 1 the area pair, each as [query
   * name, ResultSet].
   */
  private Vector vResultSet = null;
  private boolean bSetConnection = false;
  private PreparedStatement ps0 = null;
  private PreparedStatement ps1 = null;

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
      // Any connection taken from the pool earlier is returned before the caller's one replaces
      // it; null is ignored.
      closeConnections();
      this.conndbcencom = conn;
      bSetConnection = true;
    }
  }

  /**************************EXECUTE MAX. NUMBER OF RECORDS**************************/
  //Warning: it is not accurate
  public Vector getMaxNumberOfRecords()
  {
    // Two zeros are returned without counting any rows, one per query in the same order as the
    // results.
    Vector vMaxNumberOfRecords = new Vector(2);
    vMaxNumberOfRecords.add(0, new Integer(0));
    vMaxNumberOfRecords.add(1, new Integer(0));
    return vMaxNumberOfRecords;
  }

  /**************************GETTING RESULT SETS**************************/
  public ResultSet getResultSet (String strQueryName) throws NameNotFoundException {
    // Names map to fixed positions in vResultSet, so a successful execute must come first; unknown
    // names raise NameNotFoundException.
    if( strQueryName.equals("CENCMB_TABLE_TCB_QUERY") )
      return (ResultSet)((Vector)vResultSet.get(0)).get(1);
    if( strQueryName.equals("CENCMB_GET_AREAS_BDI_QUERY") )
      return (ResultSet)((Vector)vResultSet.get(1)).get(1);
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
      // The old statements and any pooled connection are released before the new arguments replace
      // the old ones; a close failure is wrapped with code -1 and stops the run.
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
    // Each close has its own try, so a failure on ps0 does not stop ps1 from being closed; both
    // are nulled either way and one SQLException reports every message.
    try {
      if(null != ps1) ps1.close();
    } catch (SQLException sqlex) {
      strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + 
                  ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    }
    ps1 = null;
    //close connections
    if (bError || !closeConnections()) throw new SQLException(strError);
  }
  
   /***************ALL THE STATMENTS ARE PREPARED AFTER OPEN CONNECTIONS******************************/
  private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException { 
    //CHECK ONLY NUMBER OF QUERYS
    if (vArguments.size() != 2)
      throw new GcqsQuerySystemException(6L, 
                                         "Arguments blocks and number queries do not match");

    // The message gathered by openConnections becomes this SQLException, which execute wraps with
    // code -1.
    if (! openConnections()) throw new SQLException(strError);
    
    ps0 = conndbcencom.prepareStatement
    	("SELECT N_TIPO_COMBUSTIBLE, DESCRIPCION, NIVEL_AGREGACION, DESC_CORTA FROM CENBDT_V_TIPO_COMBUSTIBLE   WHERE   NVL(COD_IDIOMA, ? ) = ?",
                      nBrowseMode, ResultSet.CONCUR_READ_ONLY);
    ps0.setMaxRows(0);
    
   // For each area, the subquery walks CENBDE_V_ELEMENTOS upward from the area's element, each
   // step moving to the row whose COD_FUNCIONAL equals the previous row's COD_FUNCIONAL_PADRE, and
   // COD_EMPRESA comes from the CENBDE_EMPRESA row whose element lies on that chain, the start
   // included. Areas meet elements through IDENTIF = COD_FUNCIONAL.
   ps1 = conndbcencom.prepareStatement
    	("SELECT  CENCMB_AREAS_BDI.IDENTIF,  ELEM_AREA.ID_SECUENCIAL_ELEMENTOS AS COD_AREA,  CENCMB_AREAS_BDI.COD_TIPO_AREA,  (SELECT COD_EMPRESA FROM CENBDE_EMPRESA EMPRESA WHERE EMPRESA.ID_SECUENCIAL_ELEMENTOS IN   (SELECT ID_SECUENCIAL_ELEMENTOS    FROM CENBDE_V_ELEMENTOS ELEMENTOS START WITH ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = ELEM_AREA.ID_SECUENCIAL_ELEMENTOS    CONNECT BY PRIOR ELEMENTOS.COD_FUNCIONAL_PADRE = ELEMENTOS.COD_FUNCIONAL)) COD_EMPRESA   FROM  CENCMB_AREAS_BDI,  CENBDE_ELEMENTOS ELEM_AREA  WHERE  CENCMB_AREAS_BDI.IDENTIF = ELEM_AREA.COD_FUNCIONAL",
                      nBrowseMode, ResultSet.CONCUR_READ_ONLY);
    ps1.setMaxRows(0);
  }

  /***************************OPEN CONNECTIONS******************************/
  private boolean openConnections () {
    boolean bOk = true;
    strError = new String();
    if (!bSetConnection) {
      try {
        // Reuses a connection already held; pool errors are turned into false with the message
        // kept in strError.
        if (null == conndbcencom) conndbcencom = refPool.getConnection("dbcencom", "CENCMB_BDI_INTEGRACION");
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
        if (conndbcencom!=null) refPool.freeConnection("dbcencom", "CENCMB_BDI_INTEGRACION",  conndbcencom);
      } catch(Exception excp) {
        strError += "Msg=" + excp.getMessage()  + "\r\n";
        bOk = false;
      }
      // Dropped even if freeing failed, so the next open takes a fresh connection.
      conndbcencom = null;
    }
    return bOk;
  }

  /*********************************EXECUTE QUERYS*******************************/
  private boolean executeQuerys() throws GcqsQuerySystemException { 
    try {  
    
      Vector vResultSetAux = new Vector (2);
    
      //QUERY [0]: CENCMB_TABLE_TCB_QUERY
      Vector vQueryArgument = (Vector)vArguments.get(0);
      //check block of arguments
      if (vQueryArgument.size() != 1) 
        throw new GcqsQuerySystemException (1L, "Invalid number of arguments");
      //get setted arguments from mask and set them into PreparedStatement
      ps0.setString(1, (String)vQueryArgument.get(0));
      // Both placeholders get the same argument, so NVL(COD_IDIOMA, ?) = ? keeps rows in that
      // language plus rows with no language. With "ES", a null row gives "ES" = "ES" and stays,
      // while an "EN" row gives "EN" = "ES" and is dropped. A non-String argument fails the cast
      // and is wrapped with code -2.
      ps0.setString(2, (String)vQueryArgument.get(0));

      Vector vResultSetQuery = new Vector(2);
      vResultSetQuery.add(0, "CENCMB_TABLE_TCB_QUERY");
      vResultSetQuery.add(1, ps0.executeQuery());

      vResultSetAux.add(0, (Vector)vResultSetQuery);

      //QUERY [1]: CENCMB_GET_AREAS_BDI_QUERY
      vQueryArgument = (Vector)vArguments.get(1);
      //check block of arguments
      if (vQueryArgument.size() != 0) 
        throw new GcqsQuerySystemException (1L, "Invalid number of arguments");

      vResultSetQuery = new Vector(2);
      vResultSetQuery.add(0, "CENCMB_GET_AREAS_BDI_QUERY");
      // The area query is run only after the fuel-type block has been checked and its query run.
      vResultSetQuery.add(1, ps1.executeQuery());

      vResultSetAux.add(1, (Vector)vResultSetQuery);

      // Published only once both queries have run, so a failure in either keeps the earlier
      // results.
      vResultSet = vResultSetAux;
      return true;
    } catch(SQLException sqlex) {
      // SQL errors get code -1, argument-count errors are rethrown as they are, and other
      // exceptions get code -2.
      throw new GcqsQuerySystemException(-1L, sqlex.toString());
    } catch(GcqsQuerySystemException ex) {
      throw ex;
    } catch(Exception ex) {
      throw new GcqsQuerySystemException(-2L, ex.toString());
    }
  }
 
}
