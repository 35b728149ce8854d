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

/**
 * Runs the single contract currency query. Results are a one-element vector holding the [query
 * name, ResultSet] pair.
 */
public class CENCMB_BDI_EXIS_QUERY_REGUL implements IExecutorMethod {
  private String strError = null;
  private String strMethodName = null;
  private Vector vArguments = null;
  private Vector vResultSet = null;
  private boolean bSetConnection = false;
  private PreparedStatement psCurrency = null;
  private Pool refPool = Pool.getInstance();
  private Connection conndbcencom = null;
  
  /**
   * Initialize the attributes
   * @param strMethod String
   * @param vArgumentValues Vector
   * @param lUserId long
   * @param strUserName String
   * @param lProfileId long
   * @param strLanguage String
   * @param strCountry String
   */
  public void init(String strMethod, Vector vArgumentValues, long lUserId,
                   String strUserName, long lProfileId, String strLanguage,
                   String strCountry) {
    strMethodName = strMethod;
    vArguments = vArgumentValues;
  }
  
  /**
   * Sets the connection to use
   * @param conn Connection
   */
  public void setConnection(Connection conn) {
    // A null connection is ignored. Otherwise any pool connection is given back first, and from
    // then on the caller owns the connection and must close it.
    if (conn != null) {
      closeConnections();
      conndbcencom = conn;
      bSetConnection = true;
    }
  }
  
  /**
   * Obtains the maximum number of records per block
   * @return Vector
   */
  public Vector getMaxNumberOfRecords() {
    // One entry for the single query. The 0 matches setMaxRows(0) in prepare.
    Vector vMaxNumberOfRecords = new Vector(1);
    vMaxNumberOfRecords.add(0, new Integer(0));
    return vMaxNumberOfRecords;
  }
  
  /**
   * Returns a result set object for the specified query
   * @param strQueryName String
   * @return ResultSet
   * @throws NameNotFoundException
   */
  public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
    // vResultSet stays null until a run succeeds. Only the currency query name is known; any other
    // name throws code 13.
    if (strQueryName.equals("CENCMB_GET_CONTRACT_CURRENCY_QUERY")) {
      return(ResultSet)((Vector)vResultSet.get(0)).get(1);
    } else {
      throw new NameNotFoundException(13L, strQueryName);
    }
  }
  
  /**
   * Executes the method for the specified parameters
   * @throws GcqsQuerySystemException
   * @return boolean
   */
  public boolean execute() throws GcqsQuerySystemException {
    return execute(ResultSet.TYPE_FORWARD_ONLY);
  }
  
  /**
   * Executes the method for the specified parameters
   * @param nBrowseMode int - result set type: ResultSet.TYPE_FORWARD_ONLY, ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.TYPE_SCROLL_SENSITIVE
   * @throws GcqsQuerySystemException
   * @return boolean
   */
  public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
    try {
      prepare(nBrowseMode);
      return executeQuerys();
    } catch(GcqsQuerySystemException exBse) {
      throw exBse;
    } catch(SQLException sqlex) {
      throw new GcqsQuerySystemException(-1L, sqlex.toString());
    }
  }
  
  /**
   * Executes the specified method and complete arguments block for the current querys
   * @param strMethod String
   * @param vArgumentsParam Vector
   * @throws GcqsQuerySystemException
   * @return boolean
   */
  public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
    return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
  }
  
  /**
   * Executes the specified method and complete arguments block for the current querys
   * @param strMethod String
   * @param vArgumentsParam Vector
   * @param nBrowseMode int - result set type: ResultSet.TYPE_FORWARD_ONLY, ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.TYPE_SCROLL_SENSITIVE
   * @throws GcqsQuerySystemException
   * @return boolean
   */
  public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
    try {
      // Frees the statement and any pool connection before preparing anew.
      closeStatements();
      strMethodName = strMethod;
      vArguments = vArgumentsParam;
      prepare(nBrowseMode);
      return executeQuerys();
    } catch(GcqsQuerySystemException exBse) {
      throw exBse;
    } catch(SQLException sqlex) {
      throw new GcqsQuerySystemException(-1L, sqlex.toString());
    }
  }
  
  /**
   * Returns a vector with all the resultset (Recordset)
   * @return Vector
   */
  public Vector getResults() {
    return vResultSet;
  }
  
  /**
   * Closes the statement objects for the current querys
   * @throws SQLException
   */
  public void closeStatements() throws SQLException {
    strError = new String();
    boolean bError = false;
    //Closing the psCurrency object
    try {
      if ( psCurrency != null ) {
        psCurrency.close();
      }
    } catch (SQLException sqlex) {
      strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    }
    psCurrency = null;
    if ( bError || ( !closeConnections() ) ) {
      throw new SQLException( strError );
    }
  }
  
  /**
   * Prepares the statements for the querys to use and complete arguments block
   * @param nBrowseMode int - result set type: ResultSet.TYPE_FORWARD_ONLY, ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.TYPE_SCROLL_SENSITIVE
   * @throws SQLException
   * @throws GcqsQuerySystemException
   */
  private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
    // Exactly one argument block, for the currency query.
    if (vArguments.size() != 1) {
      throw new GcqsQuerySystemException(6L,"Arguments blocks and number queries do not match");
    }
    if ( !openConnections() ) {
      throw new SQLException( strError );
    }
    //Preparing the currency query
    psCurrency = conndbcencom.prepareStatement("SELECT CENBDT_V_MONEDAS.CODIGO AS N_MONEDA , CENBDT_V_MONEDAS.DESCRIPCION AS NOMBRE FROM CENBDT_V_MONEDAS",
        nBrowseMode, java.sql.ResultSet.CONCUR_READ_ONLY);
    psCurrency.setMaxRows(0);
  }
  
  /**
   * Opens the internal connections
   * @return boolean
   */
  private boolean openConnections() {
    boolean bOk = true;
    strError = new String();
    // A connection given through setConnection is used as is. The pool is asked only when none is
    // held.
    if ( !bSetConnection ) {
      //Get Connection for dbcencom
      try {
        if ( conndbcencom == null ) {
          conndbcencom = refPool.getConnection("dbcencom", "CENCMB_BDI_EXIS_QUERY_REGUL");
        }
      } catch ( Exception excp ) {
        strError += "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
      }
    }
    return bOk;
  }
  
  /**
   * Free the internal connections
   * @return boolean
   */
  private boolean closeConnections() {
    boolean bOk = true;
    strError = new String();
    // A caller-supplied connection is never freed here.
    if ( !bSetConnection ) {
      //Free Connection for dbcencom
      try {
        if ( conndbcencom != null ) {
          refPool.freeConnection("dbcencom","CENCMB_BDI_EXIS_QUERY_REGUL",conndbcencom);
        }
      } catch (Exception excp) {
        strError += "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
      }
      // Cleared even if freeing failed, so the next open asks the pool again.
      conndbcencom = null;
    }
    return bOk;
  }
  
  /**
   * Executes the current querys
   * @throws GcqsQuerySystemException
   * @return boolean
   */
  private boolean executeQuerys() throws GcqsQuerySystemException {
    try {
      Vector vResultSetAux = new Vector(1);
      
      //Executing query CENCMB_GET_CONTRACT_CURRENCY_QUERY
      Vector vQueryArgument = (Vector)vArguments.get(0);
      // The query takes no parameters, so any value in the block is rejected with code 1.
      if (vQueryArgument.size() !=  0) {
        throw new GcqsQuerySystemException(1L,"Invalid number of arguments");
      }
      Vector vResultSetQuery = new Vector(2);
      vResultSetQuery.add(0, "CENCMB_GET_CONTRACT_CURRENCY_QUERY");
      vResultSetQuery.add(1, psCurrency.executeQuery());
      vResultSetAux.add(0, vResultSetQuery);
      // Assigned only after the query ran, so a failure keeps the previous results.
      vResultSet = vResultSetAux;
      
      return true;
    } catch(SQLException sqlex) {
      throw new GcqsQuerySystemException(-1L, sqlex.toString());
    } catch(GcqsQuerySystemException bse) {
      throw bse;
    } catch(Exception ex) {
      throw new GcqsQuerySystemException(-2L, ex.toString());
    }
  }
}
