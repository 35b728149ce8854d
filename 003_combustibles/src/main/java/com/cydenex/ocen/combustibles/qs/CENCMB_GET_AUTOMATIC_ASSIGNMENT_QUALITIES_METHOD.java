/*
 * Runs one parameterized SELECT that lists a plant code's basic-parameter configuration together
 * with the basic-parameter values recorded inside a date window, and hands the open ResultSet to
 * the query framework. A caller sets arguments through init or the argument-taking execute. Each
 * execute closes the previous statement, gets a connection from the shared Pool unless one was
 * injected through setConnection, prepares the statement and binds the three string arguments. The
 * result is stored as a Vector holding one [queryName, ResultSet] pair, which getResults and
 * getResultSet read back. closeStatements releases the statement and returns pooled connections,
 * while an injected connection is never handed to the pool.
 */
package com.cydenex.ocen.combustibles.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.DateConverse;
import isf.util.GcqsQuerySystemException;

import java.sql.SQLException;
import java.util.Vector;

public class CENCMB_GET_AUTOMATIC_ASSIGNMENT_QUALITIES_METHOD implements IExecutorMethod
{
  // Variables
  private String strError = null;
  private String strMethodName = null;
  /**
   * Expected to hold exactly one inner Vector of three strings (plant code, start date, end date),
   * which prepare and executeQuerys check.
   */
  private Vector vArguments = null;
	/**
	 * Stays null until the first successful execution, so reading results before that finds
	 * nothing.
	 */
	private Vector vResultSet = null;
	private java.sql.PreparedStatement preparedStatement = null;
  
  //===========================================================================================================================  
  
  
  // Initialize
  public void init(String strMethodName, Vector vArguments, long lUserId,
                   String strUserName, long lProfileId, String strLanguage,
                   String strCountry)
	{
    this.strMethodName = strMethodName;
    this.vArguments = vArguments;
  }
  
  //===========================================================================================================================  
  
  
  // Set an external connection (it is not returned to the pool)
  public void setConnection(java.sql.Connection conn)
  {
    // A null argument is ignored. Any pooled connection is returned first, while bSetConnection is
    // still false, and only then is the connection marked as external, so openConnections and
    // closeConnections skip the pool from then on.
    if (conn != null)
    {
      closeConnections();
      conndbcencom = conn;
      bSetConnection = true;
    }
  }
  
  //===========================================================================================================================  
    
  
  // Return Max Number of Records
  public Vector getMaxNumberOfRecords()
	{
    // Always reports a single entry of 0, which matches the setMaxRows(0) call in prepare, where 0
    // means no row limit in JDBC.
    Vector vMaxNumberOfRecords = new Vector(1);
    vMaxNumberOfRecords.add(0, new Integer(0));
  return vMaxNumberOfRecords; 
  }
    
  //===========================================================================================================================  
  
  
  // Get Result Set (for other types of Method types)
  public java.sql.ResultSet getResultSet(String strQueryName) throws NameNotFoundException
  {
    // Only this one query name is known. It returns element 1 of the first pair built by
    // executeQuerys, so a successful execute must come first.
    if (strQueryName.equals("CENCMB_GET_AUTOMATIC_ASSIGNMENT_QUALITIES_QUERY"))
            return (java.sql.ResultSet) ((Vector) vResultSet.get(0)).get(1);
  else
    throw new NameNotFoundException(13L,
                                    strQueryName);
  }
  //===========================================================================================================================
    
    
  // Execute Method
  public boolean execute() throws GcqsQuerySystemException
  {
    // Forward-only is the default browse mode when the caller gives none.
    return execute(java.sql.ResultSet.TYPE_FORWARD_ONLY);
  }
  
  //===========================================================================================================================
    
  
  // Execute Method (overloading method)
  public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
  {
    try
    {
      // Closing first releases the earlier statement, and with it its ResultSet under JDBC rules.
      // In pooled mode it also returns the connection, so prepare takes a fresh one.
      closeStatements();
      prepare(nBrowseMode);
      return executeQuerys();
    }  
    catch (GcqsQuerySystemException ex)
    {
      throw ex;
    } 
    catch (java.sql.SQLException ex)
    {
      // SQL failures from closing or preparing are wrapped with code -1, while framework
      // exceptions are rethrown unchanged.
      throw new GcqsQuerySystemException(-1L,
					                               ex.toString());
    }
  }
  
  //===========================================================================================================================
    
  
  // Execute Method (overloading method)
  public boolean execute(String strMethodName, Vector vArguments) throws GcqsQuerySystemException
  {
    return execute(strMethodName, vArguments, java.sql.ResultSet.TYPE_FORWARD_ONLY);
  }
  
  //===========================================================================================================================
    
  
  // Execute Method (overloading method)
  public boolean execute(String strMethodName, Vector vArguments, int nBrowseMode) throws GcqsQuerySystemException
  {
    try
    {
      closeStatements();      
      // The new method name and arguments are stored only after the old statement is closed, so
      // prepare validates the new arguments.
      this.strMethodName = strMethodName;
      this.vArguments = vArguments;
      prepare(nBrowseMode);
      return executeQuerys();
    }  
    catch (GcqsQuerySystemException ex)
    {
      throw ex;
    } 
    catch (java.sql.SQLException ex)
    {
      throw new GcqsQuerySystemException(-1L,
					                               ex.toString());
    }
  }
  
  //===========================================================================================================================
  
  
  // Get Result Sets
  public Vector getResults()
  {
    return vResultSet;
  }
    
  //===========================================================================================================================  
  
  
  // Close Statement
  public void closeStatements() throws java.sql.SQLException
  {
    boolean bError = false;
    // Reset on each call so that only the messages from this close are reported.
    strError = new String();
        
    try
    {
      if (preparedStatement != null)
        preparedStatement.close();
    }
    catch (java.sql.SQLException sqlex)
    {
      strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    }
    // Cleared even when close failed, so a later call does not try to close the same statement
    // again.
    preparedStatement = null;
    
    // When closing the statement fails, the short-circuit skips closeConnections and the exception
    // carries the statement message. Otherwise a failure to free the connection raises the
    // exception with the message that closeConnections wrote.
    if (bError || !closeConnections())
      throw new SQLException(strError);
  }
  
  //===========================================================================================================================   
  
  
  // Prepare Method
  private void prepare(int nBrowseMode) throws java.sql.SQLException, GcqsQuerySystemException
  {
    // The outer Vector must hold exactly one argument block, since there is only one query (error
    // code 6).
    if (vArguments.size()!=1)
      throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
    
    // Open Connections
    if (!openConnections())
      throw new java.sql.SQLException(strError);
    
    // Preparar el PreparedStatement de la QUERY
    preparedStatement = conndbcencom.prepareStatement(
      "SELECT ".concat(
        "   COD_ASIGNACION, ").concat(
        "   N_PARAMETROS_BASICOS, ").concat(
        "   FECHA_INICIO, ").concat(
        "   FECHA_FIN, ").concat(
        "   DATOS.COD_ALMACEN, ").concat(
        "   COD_TIPO_ELEM_ALMAC, ").concat(
        "   COD_ELEM_ALMAC, ").concat(
        "   SUBELEMENTO, ").concat(
        "   VALOR, ").concat(
        "   DATOS.VALOR_MUESTRA, ").concat(
        "   DATOS.OPTIMIST_LOCK, ").concat(
        "   COD_PARAM_LAB AS COD_PARAM_CONFIG, ").concat(
        "   DES_PARAM_LAB AS DES_PARAM_CONFIG, ").concat(
        "   DES_UNIDAD_LAB AS DES_UNIDAD_CONFIG, ").concat(
        "   PBC.VALOR_MUESTRA AS VALOR_MUESTRA_CONFIG, ").concat(
        "   ORDEN AS ORDEN_CONFIG ").concat(
        "  FROM ").concat(
        "  (SELECT * FROM CENCMB_PARAM_BASICOS_CONFIG WHERE COD_CENTRAL = ? ) PBC, ").concat(
        "  (   SELECT ").concat(
        "   PB.COD_ASIGNACION, ").concat(
        "   PB.N_PARAMETROS_BASICOS, ").concat(
        "   PB.FECHA_INICIO, ").concat(
        "   PB.FECHA_FIN, ").concat(
        "   PB.COD_ALMACEN, ").concat(
        "   PB.COD_TIPO_ELEM_ALMAC, ").concat(
        "   PB.COD_ELEM_ALMAC, ").concat(
        "   PB.SUBELEMENTO, ").concat(
        "   PB.VALOR, ").concat(
        "   PB.VALOR_MUESTRA, ").concat(
        "   PB.OPTIMIST_LOCK, ").concat(
        "   PBC.COD_PARAM_LAB AS COD_PARAM_CONFIG, ").concat(
        "   PBC.DES_PARAM_LAB AS DES_PARAM_CONFIG, ").concat(
        "   PBC.DES_UNIDAD_LAB AS DES_UNIDAD_CONFIG, ").concat(
        "   PBC.VALOR_MUESTRA AS VALOR_MUESTRA_CONFIG, ").concat(
        "   PBC.ORDEN AS ORDEN_CONFIG ").concat(
        "  FROM ").concat(
        "   CENCMB_PARAMETROS_BASICOS PB, ").concat(
        "   CENCMB_PARAM_BASICOS_CONFIG PBC ").concat(
        "  WHERE ").concat(
        "   PBC.COD_CENTRAL = ? AND ").concat(
        "   PB.COD_CENTRAL = PBC.COD_CENTRAL AND ").concat(
        "   PB.COD_PARAM_LAB = PBC.COD_PARAM_LAB AND ").concat(
        "   (PB.FECHA_INICIO > = ? OR PB.FECHA_INICIO IS NULL) AND ").concat(
        "   (PB.FECHA_FIN <= ? OR PB.FECHA_FIN IS NULL) ").concat(
        "  ) DATOS ").concat(
        "  WHERE ").concat(
        "   DATOS.COD_PARAM_CONFIG(+) = PBC.COD_PARAM_LAB ").concat(
        "  ORDER BY COD_ASIGNACION,ORDEN ASC"), nBrowseMode, java.sql.ResultSet.CONCUR_READ_ONLY);

  // 0 removes any row limit, so every matching row is returned.
  preparedStatement.setMaxRows(0);
  }
  
  //===========================================================================================================================      

  private java.sql.Connection conndbcencom = null;
  /**
   * Taken from the Pool singleton when the object is created and used by both connection helpers.
   */
  private Pool refPool = Pool.getInstance();
  /**
   * Becomes true once setConnection has run and is never reset. After that the object never takes
   * connections from the pool or frees them.
   */
  private boolean bSetConnection = false; 


  // Open Connections
  private boolean openConnections()
  {
    boolean bOk = true;
    this.strError = new String();

    // An injected connection is used as it is, so this always succeeds in that mode.
    if (!bSetConnection)
    {
      // Conectar a la base de datos
      try
      {
        // An already held connection is reused, so repeated opens do not take a second one.
        if (conndbcencom==null) conndbcencom = refPool.getConnection("dbcencom", "CENCMB_GET_AUTOMATIC_ASSIGNMENT_QUALITIES_METHOD");
      }
      catch (Exception excp)
      {
        strError += "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
      }
    }
    return bOk;
  }
  
  //===========================================================================================================================      
  
  
  // Close Connections
  private boolean closeConnections()
  {
    boolean bOk = true;
    this.strError = new String();
        
    if (!bSetConnection)
    {
      // Desconectar de la base de datos
      try
      {
        if (conndbcencom != null) refPool.freeConnection("dbcencom", "CENCMB_GET_AUTOMATIC_ASSIGNMENT_QUALITIES_METHOD", conndbcencom);
      }
      catch (Exception excp)
      {
        strError += "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
      }
      // Cleared even if freeing fails, so the next open asks the pool again instead of reusing a
      // connection of uncertain state.
      conndbcencom = null;
    }
    return bOk;
  }
  
  //===========================================================================================================================    
  

  // Execute Querys
  private boolean executeQuerys() throws GcqsQuerySystemException
  {
    try
    {      
      Vector vQueryArgument;
      Vector vResultSetAux = new Vector(1);
      
      // Ejecutar argumentos SELECT...
      vQueryArgument = (Vector) vArguments.get(0);
      // The inner block must have exactly three entries: plant code, start date and end date.
      if (vQueryArgument.size() != 3) // La query espera central, fecha inicio y fecha fin
        throw new GcqsQuerySystemException(1L,
		  		                                                     "Invalid number of arguments");

      // The plant code is parsed as a Double and truncated, so "12.0" and "12.9" both bind 12. The
      // same value fills placeholders 1 and 2, so the configuration filter and the values subquery
      // use the same plant. Non-numeric text throws NumberFormatException, which is wrapped with
      // code -2.
      preparedStatement.setLong(1, new Double((String) vQueryArgument.get(0)).longValue());
      preparedStatement.setLong(2, new Double((String) vQueryArgument.get(0)).longValue());
      // DateConverse.stringToDate parses both bounds, and their millisecond values become
      // java.sql.Date parameters 3 and 4.
      preparedStatement.setDate(3, new java.sql.Date(DateConverse.stringToDate((String) vQueryArgument.get(1)).getTime()));
      preparedStatement.setDate(4, new java.sql.Date(DateConverse.stringToDate((String) vQueryArgument.get(2)).getTime()));
      Vector vResultSetQuery = new Vector(2);
      vResultSetQuery.add(0, "CENCMB_GET_AUTOMATIC_ASSIGNMENT_QUALITIES_QUERY");
      // The ResultSet is left open and tied to preparedStatement. It is closed by the next execute
      // or by closeStatements.
      vResultSetQuery.add(1, preparedStatement.executeQuery());                
      vResultSetAux.add(0, vResultSetQuery);
      // Assigned only after the query has run, so a failed execution keeps the earlier Vector,
      // whose ResultSet closeStatements has already closed.
      vResultSet = vResultSetAux;
      return true;
    }

    catch (java.sql.SQLException sqlex)
    {
      throw new GcqsQuerySystemException(-1L, sqlex.toString());
    }
    catch (GcqsQuerySystemException ex)
    {
      throw ex;
    }
    catch (Exception ex)
    {
      // Any other runtime failure, such as a cast or parse error in the arguments, is reported
      // with code -2.
      throw new GcqsQuerySystemException(-2L, ex.toString());
    }

  }

  //===========================================================================================================================  
  
    
  
}
