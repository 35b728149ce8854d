package com.cydenex.ocen.bdi.bdm.qs;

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
 * Runs one fixed query that returns the measures linked to one equivalence code. The argument
 * vector must hold exactly one block, and that block exactly one String.
 */
public class CENBDI_BDM_GET_MEA_EQUIVALENCE_CODE implements IExecutorMethod
 {  
  private String        strError = null;
  private String        strMethodName = null;
  private Vector        vArguments = null;
  private Vector        vResultSet = null;
  private boolean       bSetConnection = false;
//Auxiliary Vars
  private PreparedStatement           ps0 = null;
  private Pool                        refPool = Pool.getInstance();
  private Connection                  conndbcenbdi = null; 
  
  public CENBDI_BDM_GET_MEA_EQUIVALENCE_CODE ()
  {
  }

  public void init (String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
  {
    strMethodName = strMethod;
    vArguments = vArgumentValues;
  }

  /**
   * A null connection is ignored. Otherwise any pooled connection held is handed back first. From
   * then on open and close never touch the pool, so the caller owns the given connection.
   */
  public void setConnection (Connection conn)
  {
    if (conn != null)
    {
      closeConnections();
      conndbcenbdi = conn;  
      bSetConnection = true;
    }
  }

  /** This method permit to obtain the max number of records for each result set. The objects included in the container Vector que respectivos ResultSet.
    * @return Vector Container vactor
    */
  public Vector getMaxNumberOfRecords()
  {
    // One entry per result set. 0 matches setMaxRows(0), which JDBC treats as no row limit.
    Vector  vMaxNumberOfRecords = new Vector(1);
    vMaxNumberOfRecords.add(0, new Integer(0));
    return vMaxNumberOfRecords;
  }

  /** This method permit to obtener el Result Set del query que se pasa como parametro.
    * @param strQueryName Nombre del query
    * @return ResultSet Result set del query especificado.
    */        
  public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
  {
    // Only valid after a successful execute. The result set sits at index 1 of the single
    // name/result pair.
    if (strQueryName.equals("CENBDI_BDM_GET_MEA_EQUIVALENCE_CODE"))
      return (ResultSet) ((Vector) vResultSet.get(0)).get(1);
    else 
      throw new NameNotFoundException(13L, strQueryName);
  }

  /** This method permit to execute the method.
    * @return boolean true si la ejecución se realizó OK.
    */
  public boolean execute() throws GcqsQuerySystemException
  {
    return execute (ResultSet.TYPE_FORWARD_ONLY);
  }
  
  /** This method permit to execute the method.
    * @param nBrowseMode type of cursor on the BrowseMode RS constants.
    * @return boolean true si la ejecución se realizó OK.
    */
  public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
  {
    try
    {
      prepare (nBrowseMode);
      return (executeQuerys());
    }
    catch (GcqsQuerySystemException ex)
    {
      throw ex;
    }
    catch (SQLException ex)
    {
      throw new GcqsQuerySystemException (-1L, ex.toString());
    }
  }

  /** This method permit to execute the method.
    * @param <strMethod> Nombre del método a ejecutar.
    * @param <vArgumentsParam> Vector de vector con la siguiente estructura (Vector1 <vQueryArgument0,...,vQueryArgumentN>).
    * @return boolean true si la ejecución se realizó OK.
    */
  public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException
  {
    return execute (strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
  }

  /** This method permit to execute the method.
    * @param <strMethod> Nombre del método a ejecutar.
    * @param <vArgumentsParam> Vector de vector con la siguiente estructura (Vector1 <vQueryArgument0,...,vQueryArgumentN>).
    * @param nBrowseMode type of cursor on the BrowseMode RS constants.
    * @return boolean true si la ejecución se realizó OK.
    */
  public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException
  {
    try
    {
      // Releases the previous statement and any pooled connection before prepare opens new ones.
      closeStatements();
      this.strMethodName = strMethod;
      vArguments = vArgumentsParam;
      prepare (nBrowseMode);
      return (executeQuerys());
    }
    catch (GcqsQuerySystemException ex)
    {
      throw ex;
    }
    catch (SQLException ex)
    {
      throw new GcqsQuerySystemException (-1L, ex.toString());
    }
  }

  public Vector getResults()
  {
    return vResultSet;
  }
  
  /**
    * This method permit to close all resources. 
    */
  public void closeStatements() throws SQLException
  {
    strError = new String();
    boolean bError = false;
//Close pss
    try 
    { 
      // Closing the statement also closes the result set it produced, so results taken from
      // getResults can no longer be read.
      if (ps0 != null)
        ps0.close();
    }
    catch (SQLException sqlex)
    {
      strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n"; bError = true; 
    } 
    // Cleared even when close failed, so prepare never reuses a stale statement.
    ps0=null;
//Close connection
    if (bError || !closeConnections())
      throw new SQLException(strError);
  }  

  /**
   * There is one argument block per query and this method runs one query, hence the size check of
   * 1. The connection must be open before the statement is created.
   */
  private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
  {
//Validations
    if (vArguments.size() != 1)
      throw new GcqsQuerySystemException (6L, "Arguments blocks and number queries do not match");
//Open connections
    if (!openConnections())
      throw new SQLException (strError);
//Create PreparedStatement
//Query CENBDI_BDM_GET_MEA_EQUIVALENCE_CODE
    ps0 = conndbcenbdi.prepareStatement("SELECT M.COD_MEDIDA, M.DES_MEDIDA   FROM CENBDM_MEA_EQUIVALENCE_CODES E, CENBDM_MEDIDAS M   WHERE E.COD_EQUIVALENCE = ?   AND E.COD_MEDIDA = M.COD_MEDIDA", nBrowseMode, ResultSet.CONCUR_READ_ONLY);
// Set MAX number of records this statement.
    ps0.setMaxRows(0);
  }

  /**
   * Takes a pooled connection only when none was supplied and none is already held. Failures go
   * into strError rather than being thrown, and callers turn them into an SQLException.
   */
  private boolean openConnections()
  {
    boolean bOk = true;
    strError = new String();
//Open connections
    if (!bSetConnection)
    {
      try
      {
  	if (conndbcenbdi == null)
          conndbcenbdi = refPool.getConnection ("dbcenbdi", "CENBDI_BDM_GET_MEA_EQUIVALENCE_CODE");
      }
      catch(Exception excp)
      {  
        strError += "Msg=" + excp.getMessage() + "\r\n";  
        bOk = false;  
      }
    }
    return bOk;
  } 
  
  private boolean closeConnections()
  {
    boolean bOk = true;
    strError = new String();
//Free connections
    if (!bSetConnection)
    {
      try 
      { 
  	// Only pool-owned connections are returned here. The reference is dropped even if freeing
  	// failed.
  	if (conndbcenbdi != null)
          refPool.freeConnection ("dbcenbdi", "CENBDI_BDM_GET_MEA_EQUIVALENCE_CODE", conndbcenbdi); 
      }
      catch(Exception excp) 
      {  
        strError += "Msg=" + excp.getMessage() + "\r\n";  
        bOk = false;  
      }  
      conndbcenbdi = null;
    }
    return bOk;
  } 

  /**
   * Builds vResultSet as [[query name, ResultSet]]. A non-String argument fails the cast and
   * surfaces as code -2; SQL errors surface as -1.
   */
  private boolean executeQuerys() throws GcqsQuerySystemException
  {
    try
    {  
      Vector vResultSetAux = new Vector(1);
      Vector vQueryArgument;
      Vector vResultSetQuery;
//Ejecución query CENBDI_BDM_GET_MEA_EQUIVALENCE_CODE 
      vQueryArgument = (Vector) vArguments.get ( 0 );
//Validations
      if (vQueryArgument.size() != 1)
        throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
//Add query arguments
      ps0.setString( 1, (String) vQueryArgument.get(0));      
//Obtain data
      vResultSetQuery = new Vector(2);
      vResultSetQuery.add(0, "CENBDI_BDM_GET_MEA_EQUIVALENCE_CODE");
      vResultSetQuery.add(1, ps0.executeQuery());
      vResultSetAux.add(0, vResultSetQuery);
      vResultSet = vResultSetAux;
      return true;
    }
    catch (SQLException sqlex)
    {
      throw new GcqsQuerySystemException (-1L, sqlex.toString());
    }
    catch (GcqsQuerySystemException ex)
    {
      throw ex;
    }
    catch (Exception ex)
    {
      throw new GcqsQuerySystemException(-2L, ex.toString());
    }
  }
}
