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

public class CENBDI_BDI_NEW_INVENTORY implements IExecutorMethod {
  private String strError = null;
  private String strMethodName = null;
  private Vector vArguments = null;
  private Vector vResultSet = null;
  private boolean bSetConnection = false;
  private PreparedStatement ps = null;
  private Pool refPool = Pool.getInstance();
  private Connection conndbcenbdi = null;

  public CENBDI_BDI_NEW_INVENTORY() {
  }

  /**
   *    Initializes the MacroQuery with the following arguments:
   *    @arg1. Pathname of the method
   *    @arg2. Values of the component arguments of the Macro Query.
   *    @arg3. User Id
   *    @arg4. User Name
   *    @arg5. Profile ID
   *    @arg6. The language of the user
   *    @arg7. Country ID
   * @param strMethod
   * @param vArgumentValues
   * @param lUserId
   * @param strUserName
   * @param lProfileId
   * @param strLanguage
   * @param strCountry
   */
  public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {
    strMethodName = strMethod;
    vArguments = vArgumentValues;
  }

  /**
      This method sets the connection that this QS will use to access the DBMS.
      Unless a connection is set here, one is obtained from the pool.
      This method is provided when a same connection has to be "shared" (for example
      inside a transaction); a connection set here is never returned to the pool by this QS.
      @param conn Connection
   */
  public void setConnection(Connection conn) {
    if(conn != null) {
      closeConnections();
      conndbcenbdi = conn;
      bSetConnection = true;
    }
  }

  /**
    This method returns a Vector containing the maximum number of records for each 
    query in the composite query (Java) invoked method. 
    Value 0 is used for no records limit.
    @return Vector
   */
  public Vector getMaxNumberOfRecords() {
    Vector vMaxNumberOfRecords = null;
    vMaxNumberOfRecords = new Vector(1);
    vMaxNumberOfRecords.add(0,new Integer(0));
    return vMaxNumberOfRecords;
  }

  /**
    Returns the ResultSet of the query with the given "Query Name".
   * @param strQueryName
   * @return java.sql.ResultSet
   * @exception NameNotFoundException 
   */
  public ResultSet getResultSet(String strQueryName)
    throws NameNotFoundException {
    if(strQueryName.equals("CENBDI_BDI_NEW_INVENTORY")) return(ResultSet)((Vector)(vResultSet.get(0))).get(1);
    throw new NameNotFoundException(13L, strQueryName);
  }

  /**
   Executes the query in browse mode = TYPE_FORWARD_ONLY.
   The query is always executed with CONCUR_READ_ONLY.
   * @return boolean
   * @exception GcqsQuerySystemException 
   */
  public boolean execute()
    throws GcqsQuerySystemException {
    return execute(ResultSet.TYPE_FORWARD_ONLY);
  }

  /**
   Executes the query in the given browse mode.
   The query is always executed with CONCUR_READ_ONLY.
   @param nBrowseMode Int
   * @return boolean
   * @exception GcqsQuerySystemException 
   */
  public boolean execute(int nBrowseMode)
    throws GcqsQuerySystemException {
    try{
      prepare(nBrowseMode);
      return executeQuerys();
    } catch(GcqsQuerySystemException ex){
      throw ex;
    } catch (SQLException ex) {
      throw new GcqsQuerySystemException(-1L, ex.toString());
    }
  }

  /**
   Executes the query in browse mode = TYPE_FORWARD_ONLY.
   The query is always executed with CONCUR_READ_ONLY.
   @param strMethod Name of the method
   @param vArgumentsParam Values of the component arguments of the Macro Query.
   @return boolean
   @exception GcqsQuerySystemException 
   */
  public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
    return execute(strMethod, vArgumentsParam, java.sql.ResultSet.TYPE_FORWARD_ONLY);
  }

  /**
    Closes the previous execution and executes the query in the given browse mode.
    The query is always executed with CONCUR_READ_ONLY.
    @param strMethod Pathname of the method
    @param vArgumentsParam Values of the component arguments of the Macro Query.
    @param nBrowseMode Int
   * @return boolean
   @exception GcqsQuerySystemException 
   */
  public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
    try{
      closeStatements();
      strMethodName = strMethod;
      vArguments = vArgumentsParam;
      prepare(nBrowseMode);
      return executeQuerys();
    } catch(GcqsQuerySystemException ex){
      throw ex;
    } catch(SQLException ex){
      throw new GcqsQuerySystemException(-1L, ex.toString());
    }
  }

  /**
    This method returns a Vector containing the ResultsSet object (as an Object) created by the executed method.
   * @return Vector
   */
  public Vector getResults() {
    return vResultSet;
  }

  /**
   This method must be invoked each time the results is used and no more data will be accessed, except if the query will be executed again.
   It closes the statement and returns the connection to the pool, unless the connection was set with setConnection.
   Any error while closing is reported with an SQLException.
   * @exception SQLException 
   */
  public void closeStatements() throws SQLException {
    strError = new String();
    boolean bError = false;

    try{
      if(ps != null) ps.close();
    } catch(SQLException sqlex) {
      strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    }
    ps = null;

    if(!bError && closeConnections()) return;
    throw new SQLException(strError);
  }

  /**
   Checks the argument blocks, opens the access to the DBMS and prepares the SQL statement.
   This method is invoked by the execute() methods.
   * @param nBrowseMode Int
   * @exception SQLException
   * @exception GcqsQuerySystemException
   */
  private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
    if(vArguments.size() != 1){
      throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");
    }

    if(!openConnections()) throw new SQLException(strError);
    ps = conndbcenbdi.prepareStatement(
    "SELECT IDTAB, COD AS CODE, DES AS DESCRIPTION   "  +
    "FROM   CENBDT_TABLA   "  +
    "WHERE  IDTAB = 'G06' OR IDTAB = 'I00' OR IDTAB = 'I01' OR IDTAB = 'I0A'",
    nBrowseMode, ResultSet.CONCUR_READ_ONLY);
    ps.setMaxRows(0);
  }

  /**
    Obtains a connection from the pool, unless one is already held or it was set with setConnection.
   * @return boolean false if the connection could not be obtained
   */
  private boolean openConnections() {
    boolean bOk = true;
    strError = new String();
    if(!bSetConnection){
      try{
	if(conndbcenbdi == null){
	  conndbcenbdi = refPool.getConnection("dbcenbdi", "CENBDI_BDI_NEW_INVENTORY");
	}
      } catch(Exception excp) {
	strError = strError + "Msg=" + excp.getMessage() + "\r\n";
	bOk = false;
      }
    }
    return bOk;
  }

  /**
    Returns the connection to the pool, unless it was set with setConnection.
   * @return boolean
   */
  private boolean closeConnections() {
    boolean bOk = true;
    strError = new String();
    if(!bSetConnection){
      try
      {
        if(conndbcenbdi != null)
          refPool.freeConnection("dbcenbdi", "CENBDI_BDI_NEW_INVENTORY", conndbcenbdi);
      }
      catch(Exception excp){
        strError = strError + "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
      }
      conndbcenbdi = null;
    }
    return bOk;
  }

  /**
    Executes the prepared query and stores its ResultSet under the query name.
    This method is invoked by the execute() methods.
   * @return boolean
   * @exception GcqsQuerySystemException
   */
  private boolean executeQuerys() throws GcqsQuerySystemException {
    try {
      Vector vResultSetAux = new Vector(1);
      Vector vQueryArgument = (Vector) vArguments.get(0);
      if(vQueryArgument.size() != 0){
        throw new GcqsQuerySystemException(1, "Invalid number of arguments");
      }

      Vector vResultSetQuery = new Vector(2);
      vResultSetQuery.add(0,"CENBDI_BDI_NEW_INVENTORY");
      vResultSetQuery.add(1, ps.executeQuery());
      vResultSetAux.add(0,vResultSetQuery);

      vResultSet = vResultSetAux;
      return true;
    } catch(SQLException sqlex) {
      throw new GcqsQuerySystemException(-1, sqlex.toString());
    } catch (GcqsQuerySystemException ex)
    {
      throw ex;
    } catch (Exception ex)
    {
      throw new GcqsQuerySystemException(-2, ex.toString());
    }
  }
}
