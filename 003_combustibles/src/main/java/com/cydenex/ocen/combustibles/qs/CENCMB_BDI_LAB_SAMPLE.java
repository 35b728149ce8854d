/*
 * Runs one fixed read-only SQL query that lists measures of two measure types with their units,
 * and hands back its open ResultSet by query name. Callers pass init a single empty argument
 * block, optionally inject a connection, call execute, read the ResultSet through getResultSet or
 * getResults and then call closeStatements. execute runs prepare, which checks the block count,
 * gets a connection and prepares the statement, and then executeQuerys, which runs it and records
 * the result. Connections come from the shared Pool under "dbcencom" unless setConnection supplied
 * one, which this object then never frees.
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

public class CENCMB_BDI_LAB_SAMPLE implements IExecutorMethod {

  /*****************************DECLARATIONS*********************************/
  private String strError = null;
  private String strMethodName = null; 
  /**
   * Must be a Vector holding exactly one empty Vector, as the query takes no parameters.
   */
  private Vector vArguments = null;
  /**
   * Holds one [query name, ResultSet] pair after a successful run and stays null before it.
   */
  private Vector vResultSet = null;
  /**
   * Set by setConnection; afterwards the pool is never asked for or given a connection by this
   * object.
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
      // Returns any pooled connection held so far before switching to the caller's; null leaves
      // everything as it was.
      closeConnections();
      this.conndbcencom = conn;
      bSetConnection = true;
    }
  }

  /**************************EXECUTE MAX. NUMBER OF RECORDS**************************/
  //Warning: it is not accurate
  public Vector getMaxNumberOfRecords()
  {
    // The single zero is returned without counting rows.
    Vector vMaxNumberOfRecords = new Vector(1);
    vMaxNumberOfRecords.add(0, new Integer(0));
    return vMaxNumberOfRecords;
  }

  /**************************GETTING RESULT SETS**************************/
  public ResultSet getResultSet (String strQueryName) throws NameNotFoundException {
    // Only this one name is known; it reads position 0 of vResultSet, which exists only after a
    // successful execute.
    if( strQueryName.equals("CENCMB_GET_QUALITY_PARAMETER_QUERY") )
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
      // The previous statement and pooled connection are released before the new arguments are
      // stored; if that fails the run stops with code -1.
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
    // A failed close still clears ps0 and still tries to release the connection; every message
    // ends up in the one SQLException thrown last.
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

    // strError from openConnections becomes the message; execute wraps this with code -1.
    if (! openConnections()) throw new SQLException(strError);
    
    // Keeps only rows whose COD_TIPO_MEDIDA is 10 or 9, sorted by COD_MEDIDA. DESYUNIDAD puts a CR
    // LF between the measure description and ARV_UNIDAD, so "Density" and "kg/m3" come out on two
    // lines.
    ps0 = conndbcencom.prepareStatement
    	("SELECT   CENBDM_V_MEDIDAS.COD_MEDIDA AS CODIGO ,   CENBDM_V_MEDIDAS.DES_MEDIDA AS DESCRIPCION ,   CENBDM_V_MEDIDAS.COD_UNIDAD AS COD_UNIDAD ,   CENBDM_V_MEDIDAS.ARV_UNIDAD AS DES_UNIDAD ,   CENBDM_V_MEDIDAS.COD_TIPO_MEDIDA AS TIPO_MEDIDA ,   CENBDM_V_MEDIDAS.COD_PARAM AS COD_ORIGEN_PARAMETRO,  CENBDM_V_MEDIDAS.DES_MEDIDA || chr(13) || chr(10) || CENBDM_V_MEDIDAS.ARV_UNIDAD AS DESYUNIDAD  FROM   CENBDM_V_MEDIDAS   WHERE   CENBDM_V_MEDIDAS.COD_TIPO_MEDIDA = 10   OR CENBDM_V_MEDIDAS.COD_TIPO_MEDIDA = 9   ORDER BY   CENBDM_V_MEDIDAS.COD_MEDIDA",
                      nBrowseMode, ResultSet.CONCUR_READ_ONLY);
    // A JDBC row limit of zero means no limit.
    ps0.setMaxRows(0);
  }

  /***************************OPEN CONNECTIONS******************************/
  private boolean openConnections () {
    boolean bOk = true;
    strError = new String();
    if (!bSetConnection) {
      try {
        // An existing connection is kept instead of a second one being taken; a pool error is
        // reported as false with its message.
        if (null == conndbcencom) conndbcencom = refPool.getConnection("dbcencom", "CENCMB_BDI_LAB_SAMPLE");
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
        if (conndbcencom!=null) refPool.freeConnection("dbcencom", "CENCMB_BDI_LAB_SAMPLE",  conndbcencom);
      } catch(Exception excp) {
        strError += "Msg=" + excp.getMessage()  + "\r\n";
        bOk = false;
      }
      // Cleared even when freeing failed, so a later open takes a new connection.
      conndbcencom = null;
    }
    return bOk;
  }

  /*********************************EXECUTE QUERYS*******************************/
  private boolean executeQuerys() throws GcqsQuerySystemException { 
    try {  
    
      Vector vResultSetAux = new Vector (1);
    
      //QUERY [0]: CENCMB_GET_QUALITY_PARAMETER_QUERY
      Vector vQueryArgument = (Vector)vArguments.get(0);
      //check block of arguments
      if (vQueryArgument.size() != 0) 
        throw new GcqsQuerySystemException (1L, "Invalid number of arguments");

      Vector vResultSetQuery = new Vector(2);
      vResultSetQuery.add(0, "CENCMB_GET_QUALITY_PARAMETER_QUERY");
      vResultSetQuery.add(1, ps0.executeQuery());

      vResultSetAux.add(0, (Vector)vResultSetQuery);

      // Stored only after the query ran, so a failed run keeps the earlier results.
      vResultSet = vResultSetAux;
      return true;
    } catch(SQLException sqlex) {
      // SQL errors become code -1, the argument check passes through unchanged, and other
      // exceptions become code -2.
      throw new GcqsQuerySystemException(-1L, sqlex.toString());
    } catch(GcqsQuerySystemException ex) {
      throw ex;
    } catch(Exception ex) {
      throw new GcqsQuerySystemException(-2L, ex.toString());
    }
  }
 
}
