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
 * Runs one fixed query with no parameters against the "dbcenbdi" pool. Its single ResultSet is
 * exposed as CENBDI_GET_FILTER_PERIODS_QRY. Closing the statement in closeStatements also closes
 * that ResultSet, so callers must read it first.
 */
public class CENBDI_GET_FILTER_PERIODS_MTD implements IExecutorMethod
{
  private String strError = null;			
  private String strMethodName = null;
  private Vector vArguments = null;
  private Vector  vResultSet = null;	
  /**
   * Once true it is never cleared. From then on this object neither takes nor frees pool
   * connections, and the caller owns the connection.
   */
  private boolean bSetConnection = false;
  private PreparedStatement ps = null;

  private Pool refPool = Pool.getInstance();
  private Connection conndbcenbdi = null; 
	
	/**
	 * <br>&nbsp;&nbsp;Constructor of the class
	 */
  public CENBDI_GET_FILTER_PERIODS_MTD() 
  {
  }

	/**
   * <br>&nbsp;&nbsp;Method: init
   * <br>&nbsp;&nbsp;Objective: Initial values.
   * 
   * @param	strMethod	A string containing the method name.
   * @param	vArgumentValues	A vector containing the arguments passed to the execute.
   * 
   */
  public void init(String strMethod, Vector vArgumentValues, long lUserId, 
          String strUserName, long lProfileId, String strLanguage, 
          String strCountry)
  {			
    strMethodName = strMethod;
    vArguments = vArgumentValues;
  }

	/**
   * <br>&nbsp;&nbsp;Method: setConnection
   * <br>&nbsp;&nbsp;Objective: Initializes the connection.
   * 
   * @param	conn	Connection established externally
   */
  public void setConnection(Connection conn)
  {
    // A null connection is ignored and the current connection mode is kept.
    if(conn != null)
    {
      // Must run before the flag is set, because closeConnections only hands a connection back to
      // the pool while bSetConnection is still false. Its failure result is ignored.
      closeConnections();
      conndbcenbdi = conn;			
      bSetConnection = true;
    }
  }

  /**
   * <br>&nbsp;&nbsp;Method getMaxNumberOfRecords()
   * <br>&nbsp;&nbsp;Returns 0 to indicate that this query doesn't takes into account the 'vMaxNumberOfRecords' parameter
   * 
   * @return	vMaxNumberOfRecord	Vector with an element for each query.
   * Each one contains the maximun number of records fetched when executing.
   */
  public Vector getMaxNumberOfRecords()
  {
    Vector	vMaxNumberOfRecords;
    
    vMaxNumberOfRecords = new Vector(1);
    // 0 means no record limit, matching setMaxRows(0) in prepare.
    vMaxNumberOfRecords.add(0, new Integer(0));
    return vMaxNumberOfRecords;
  }
  
  /**
   * <br>&nbsp;&nbsp;Method: getResultSet
   * <br>&nbsp;&nbsp;Objective: Retrieves a result set, if any.
   * 
   * @param	strQueryName	Name who is searched in the result sets
   * @return		the ResultSet named strQueryName
  * @throws   isf.domain.gcqs.NameNotFoundException
   */
  public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
  {
    // The name must match the one stored by executeQuerys exactly, case included; any other name
    // gives error 13. Before the first successful execute vResultSet is null, so this throws
    // NullPointerException.
    if (strQueryName.equals("CENBDI_GET_FILTER_PERIODS_QRY"))
    {
      // Each result entry is a two-element Vector [query name, ResultSet], and only entry 0
      // exists.
      return (ResultSet)((Vector)vResultSet.get(0)).get(1);
    }
    // No se ha encontrado
    throw new NameNotFoundException(13, strQueryName);		
  }

  /**
	 * <br>&nbsp;&nbsp;Method: execute
	 * <br>&nbsp;&nbsp;Objective: Prepares the method execution.
   * 
   * @return true if the method is to continue processing normally,false if the return value of the method is to be
   * changed to an error.
   * @throws   isf.util.GcqsQuerySystemException
	 */
  @Override
  public boolean execute() throws GcqsQuerySystemException
  {
    return (execute(ResultSet.TYPE_FORWARD_ONLY));
  }

  
  /**
	 * <br>&nbsp;&nbsp;Method: execute
	 * <br>&nbsp;&nbsp;Objective: Prepares the method execution to browse the result set possibilities.
   * 
   * @param nBrowseMode result set type (ResultSet.TYPE_FORWARD_ONLY, TYPE_SCROLL_INSENSITIVE or TYPE_SCROLL_SENSITIVE)
   * @return true if the method is to continue processing normally,false if the return value of the method is to be
   * changed to an error.
   * @throws   isf.util.GcqsQuerySystemException
	 */
  public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
  {
    // Uses the method name and arguments given to init.
    try
    {	
      // Prepara el metodo para ser lanzado
      prepare(nBrowseMode);			
      return executeQuerys(); 
    }
    catch(GcqsQuerySystemException e)
    {
      throw e;
    }
    catch(SQLException ex)
    {
      // Connection and statement failures from prepare become error code -1 with the driver or
      // pool message.
      throw new GcqsQuerySystemException(-1, ex.toString());
    }
  }
  
  
  /**
	 * <br>&nbsp;&nbsp;Method: execute
	 * <br>&nbsp;&nbsp;Objective: Close statments and execute the queries.
   * 
   *	@param	strMethod	method to be executed
   * @param	vArgumentsParam arguments
   * @return true if the method is to continue processing normally,false if the return value of the method is to be
   * changed to an error.
   * @throws   isf.util.GcqsQuerySystemException
	 */
  public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException
  {
    // Call to execute with ResultSet.TYPE_FORWARD_ONLY
    return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
  }

  
  /**
	 * <br>&nbsp;&nbsp;Method: execute
	 * <br>&nbsp;&nbsp;Objective: Close statments, prepares the method execution and execute the queries to browse
   * the result set possibilities.
   * 
   *	@param	strMethod	Method to be executed
   * @param	vArgumentsParam arguments
   * @param nBrowseMode result set type (ResultSet.TYPE_FORWARD_ONLY, TYPE_SCROLL_INSENSITIVE or TYPE_SCROLL_SENSITIVE)
   * @return true if the method is to continue processing normally,false if the return value of the method is to be
   * changed to an error.
   * @throws   isf.util.GcqsQuerySystemException
	 */
  public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) 
          throws GcqsQuerySystemException
  {				
    try
    {
      // Closing first also returns a pool connection, so prepare takes a fresh one. If closing
      // fails nothing is executed and the error comes back as code -1.
      closeStatements();
      strMethodName = strMethod;
      vArguments = vArgumentsParam;
      prepare(nBrowseMode);
      return executeQuerys();
    }
    catch(GcqsQuerySystemException ex)
    {
      throw ex;
    }
    catch(SQLException sqle)
    {
      throw new GcqsQuerySystemException(-1, sqle.toString());
    }
  }

  /**
   * <br>&nbsp;&nbsp;Method: getResults
   * <br>&nbsp;&nbsp;Objective: Returns a vector containing the results for the query.
   *
   * @return vector containing the results for the query
   */
  public Vector getResults() 
  {
    return vResultSet;
  }

 /**
  * <br>&nbsp;&nbsp;Method: closeStatements
  * <br>&nbsp;&nbsp;Objective: Close statements and release connections
  */
  public void closeStatements() throws SQLException
  {
    strError = new String();
    boolean bError = false;
    try
    {
      if(ps!=null)
      {
        ps.close();
      }
    }
    catch(SQLException e)
    {
      strError += "Msg=" + e.getMessage() + ", Error code=" + e.getErrorCode() + ", State=" + e.getSQLState() + "\r\n";
      bError = true;
    }
    // Cleared even when close failed, so a later call does not retry the same statement.
    ps = null;
    // After a statement close error the message carries the driver code and SQL state; otherwise
    // it carries the pool message set by closeConnections.
    if ((bError) || (!closeConnections()))
    {
      throw new SQLException(strError);
    }
  }


  // ============
  // FUNCIONES PRIVADAS
  // ============

 /**
  * <br>&nbsp;&nbsp;Method: prepare
  * <br>&nbsp;&nbsp;Objective: Prepares the resources
  * 
  * @param nBrowseMode result set type (ResultSet.TYPE_FORWARD_ONLY, TYPE_SCROLL_INSENSITIVE or TYPE_SCROLL_SENSITIVE)
  * @throws   java.sql.SQLException
  * @throws   isf.util.GcqsQuerySystemException
  */
  private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
  {
    // Verifica los argumentos
    if(vArguments.size() != 1)
    {
      // El numero de bloques de argumento y queries no coinciden
      throw new GcqsQuerySystemException(6, "Arguments blocks and number " + "queries do not match");
    }
		
    // Abre las conexiones
    if (!openConnections())
    {
      // Exactly one argument block is required above because this method runs one query. A failure
      // to get a connection surfaces here as SQLException with the pool message.
      throw new SQLException(strError);
    }

    // Prepara la query sin limite de registros
    ps = conndbcenbdi.prepareStatement("SELECT      ID_FILTER_PERIOD,      DESCRIPTION  FROM       CENBDT_FILTER_PERIOD",
      nBrowseMode, ResultSet.CONCUR_READ_ONLY);
    // 0 is the JDBC value for no row limit; the ResultSet is read-only in whatever scroll mode was
    // requested.
    ps.setMaxRows(0);				
  }


  /*-----------------------------------------------------------------------------------
  | 	FUNCION:	openConnections
  |           Intenta conectar con los diferentes acceso a Base de Datos nombrados 
  |           en el metodo.  
  |		IN:       
  | 	OUT:  
  | 	RETURN:		True = correcto y false = error.
  ------------------------------------------------------------------------------------*/
  private boolean openConnections()
  {
    boolean bOk = true;
    
    strError = new String();
    // Obtiene la conexion si no la ha fixado el usuario del dll
    if (!bSetConnection)
    {
      try
      {
        if (conndbcenbdi == null)
        {
          // Reuses a connection already held. The same pool name and class name are passed back to
          // freeConnection.
          conndbcenbdi = refPool.getConnection("dbcenbdi", "CENBDI_GET_FILTER_PERIODS_MTD");
        }
      }
      catch(Exception excp)
      {
        strError += "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
      }
    }
    // Always true when the caller supplied the connection.
    return bOk;
  }

  /*-----------------------------------------------------------------------------------
  | 	FUNCION:	closeConnections
  |           Libera el uso de conexiones a la BBDD
  |		IN:       
  | 	OUT:  
  | 	RETURN:		True = correcto y false = error.
  ------------------------------------------------------------------------------------*/
  private boolean closeConnections()
  {
    boolean bOk = true;

    strError = new String();
    // Libera la conexion si no lo ha fijado el usuario del dll
    if(!bSetConnection)
    {
      try
      {
        if (conndbcenbdi != null)
        {
          refPool.freeConnection("dbcenbdi", "CENBDI_GET_FILTER_PERIODS_MTD", conndbcenbdi);
        }
      }
      catch(Exception excp)
      {
        strError += "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
      }
      // Cleared even if freeing fails, so the next openConnections asks the pool again.
      conndbcenbdi = null;
    }
    return bOk;
  }


  /*-----------------------------------------------------------------------------------
  |	FUNCION:	executeQuerys 
  | 		Ejecuta las querys
  | 		IN:         
  | 		OUT:        
  | 		RETURN: 	true si todo ha ido correctamente; lanza excepcion si hay algun error
  ------------------------------------------------------------------------------------*/
  private boolean executeQuerys() throws GcqsQuerySystemException
  {
    Vector vResultSetAux = null;
    try
    {
      vResultSetAux = new Vector(1); // No hay IN/OUT, supongo 1 ResultSet por 1 Sentencia 

      // Recoge el parametro de entrada
      Vector vQueryArgument = (Vector)vArguments.get(0);
      // Verifica los argumentos
      if(vQueryArgument.size() != 0)
      {
        // Numero de argumentos invalido
        throw new GcqsQuerySystemException(1, "Invalid number " + "of arguments");
      }
      // The argument block must be empty (error 1 above) since the statement has no placeholders.
      // The result ends up as [[name, ResultSet]].
      Vector vResultSetQuery = new Vector(2);
      vResultSetQuery.add(0, "CENBDI_GET_FILTER_PERIODS_QRY");
      vResultSetQuery.add(1, ps.executeQuery());
      vResultSetAux.add(0, vResultSetQuery);
      // Replaced only after executeQuery succeeds, so a failed run leaves the previous results in
      // place.
      vResultSet = vResultSetAux;
      return true;
    }
    catch(SQLException sqlex)
    {
      throw new GcqsQuerySystemException(-1, sqlex.toString());
    }
    catch(GcqsQuerySystemException ex)
    {
      throw ex;
    }
    catch(Exception ex)
    {
      // Any other failure, such as an argument block that is not a Vector, becomes code -2.
      throw new GcqsQuerySystemException(-2, ex.toString());
    }
  }

}
