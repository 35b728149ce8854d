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
 * Executor method for the query: CENBDI_ARBOL_VIRTUAL_POR_MODULO
 */
public class CENBDI_ARBOL_VIRTUAL_POR_MODULO implements IExecutorMethod {

  /**
   * Texto indicador de error
   */
  private String strError = null;

  /**
   * Nombre del m todo a ejecutar
   */
  private String strMethodName = null;

  /**
   * Vector con los argumentos del query
   */
  private Vector vArguments = null;

  /**
   * Vector con los RS de la ejecuci n
   */
  private Vector vResultSet = null;

  /**
   * Mantiene el estado de la conexi n a la base de datos
   */
  private boolean bSetConnection = false;

  /**
   * Statements
   */
  private PreparedStatement preparedStatement = null;

  /**
   * Reference to pool manager
   */
  private Pool refPool = Pool.getInstance();

  /**
   * Connection conndbcenbdi
   */
  private Connection conndbcenbdi = null;

  /**
   * Constructor by default
   */
  public CENBDI_ARBOL_VIRTUAL_POR_MODULO() {
  }

  /**
   * Executor initialization
   * @param strMethod String
   * @param vArgumentValues Vector
   * @param lUserId long
   * @param strUserName String
   * @param lProfileId long
   * @param strLanguage String
   * @param strCountry String
   */
  public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {

    // Only the method name and the argument blocks are kept; user, profile, language and country
    // are ignored here.
    strMethodName = strMethod;
    vArguments = vArgumentValues;
  }

  /**
   * Set connection for the methods
   * @param conn Connection
   */
  public void setConnection(Connection conn) {

    // A null connection is ignored, leaving the executor in pool mode.
    if (conn != null) {
      // Cerrar las conexiones que se hubieran abierto
      closeConnections();
      // Establecer que se hizo el set de la conexi n
      conndbcenbdi = conn;
      // Set only after closeConnections above, which still sees pool mode and returns any pooled
      // connection. From here on the caller owns the connection, and open and close leave it
      // alone.
      bSetConnection = true;
    }
  }

  /**
   * Gets the maximum number of records for the methods
   * @return Vector
   */
  public Vector getMaxNumberOfRecords() {

    Vector vMaxNumberOfRecords;

    vMaxNumberOfRecords = new Vector(1) ;

    // A single entry, one per query, holding the same 0 given to setMaxRows in prepare.
    vMaxNumberOfRecords.add(0, new Integer(0));

    return vMaxNumberOfRecords;
  }

  /**
   * Gets the result set of executing query
   * @param strQueryName String
   * @throws NameNotFoundException
   * @return ResultSet
   */
  public ResultSet getResultSet(String strQueryName) throws NameNotFoundException{

    // Valid only after a successful execute, since vResultSet is null before that. The name must
    // not be null.
    if(strQueryName.equals("CENBDI_ARBOL_VIRTUAL_POR_MODULO")){
      // vResultSet holds one pair: the query name at index 0 and its ResultSet at index 1.
      return (ResultSet)((Vector)vResultSet.get(0)).get(1) ;
    }

    // Any other name is rejected with code 13.
    throw new  NameNotFoundException(13L, strQueryName) ;
  }

  /**
   * Executes the methods
   * @throws GcqsQuerySystemException
   * @return boolean
   */
  public boolean execute() throws GcqsQuerySystemException {

    return execute(ResultSet.TYPE_FORWARD_ONLY);
  }

  /**
   * Executes the methods
   * @param nBrowseMode int
   * @throws GcqsQuerySystemException
   * @return boolean
   */
  public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {

    try{
      prepare(nBrowseMode);
      return executeQuerys();
    }catch(GcqsQuerySystemException ex){
      // Rethrown as is, so its own code is not wrapped into -1.
      throw ex;
    }catch(SQLException ex){
      throw new GcqsQuerySystemException(-1L, ex.toString());
    }
  }

  /**
   * Executes the methods
   * @param strMethod String
   * @param vArgumentsParam Vector
   * @throws GcqsQuerySystemException
   * @return boolean
   */
  public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {

    return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
  }

  /**
   * Executes the methods
   * @param strMethod String
   * @param vArgumentsParam Vector
   * @param nBrowseMode int
   * @throws GcqsQuerySystemException
   * @return boolean
   */
  public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {

    try{
      // Drops the previous statement and, in pool mode, returns the pooled connection, so prepare
      // takes a new one.
      closeStatements();
      strMethodName = strMethod;
      vArguments = vArgumentsParam;
      prepare(nBrowseMode);
      return executeQuerys();
    }catch(GcqsQuerySystemException ex){
      throw ex;
    }catch(SQLException ex){
      throw new GcqsQuerySystemException(-1L, ex.toString());
    }
  }

  /**
   * Gets de results of executing the query
   * @return Vector
   */
  public Vector getResults() {
    return vResultSet;
  }

  /**
   * Closes the statements of the query
   * @throws SQLException
   */
  public void closeStatements() throws SQLException {

    boolean bError = false;
    strError = new String();

    try {
      if(preparedStatement != null) {
        preparedStatement.close();
      }
    }
    catch(SQLException sqlex) {
      // Concatena el mensaje de error
      strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    }

    // Limpiar el statement
    preparedStatement = null;

    // closeConnections resets strError, so it runs only when the statement closed cleanly;
    // otherwise the close message reaches the exception below.
    if (!bError && closeConnections()) {
      // No hubo errores
    }
    else{
      throw new SQLException(strError);
    }
  }

  /**
   * Prepares all the statements of the query
   * @param nBrowseMode int
   * @throws SQLException
   * @throws GcqsQuerySystemException
   */
  private void prepare(int nBrowseMode) throws SQLException,GcqsQuerySystemException {

    // This executor runs one query, so exactly one argument block is accepted; anything else fails
    // with code 6.
    if (vArguments.size() != 1 ) { // Si el n mero de arreglos no coincide
      throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
    }

    // nBrowseMode becomes the result set type. setMaxRows(0) below means no row limit in JDBC.
    if(openConnections()){
      // Preparar Statements (1007 = solo lectura)
      preparedStatement = conndbcenbdi.prepareStatement("SELECT ID_ARBOL , DES_ARBOL   " +
               "FROM CENBDT_ARBOL_VIRTUAL   " +
               "WHERE MODULO = ?",
                 nBrowseMode, 1007) ;

     // Establecer el tama o m ximo para el manejo de las consultas
     preparedStatement.setMaxRows(0);

    }else{
      // strError holds the pool message set by openConnections.
      throw new SQLException(strError);
    }
  }

  /**
   * Open the connections to the dataBase
   * @return boolean
   */
  private boolean openConnections() {
    // Reports failure through the return value and strError instead of throwing. A caller-supplied
    // connection is never replaced, and an existing pooled one is reused.
    boolean bOk = true;

    // Se limpia el texto de error
    strError = new String();

    // Si el user utilizo el SetConnection
    if (!bSetConnection) {
      try {
        if (conndbcenbdi == null) {
          conndbcenbdi = refPool.getConnection("dbcenbdi", "CENBDI_ARBOL_VIRTUAL_POR_MODULO");
        }
      }
      catch(Exception excp) {
        strError += "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
      }
    }

    return bOk;
  }

  /**
   * Close the connections to the DataBase
   * @return boolean
   */
  private boolean closeConnections() {

    boolean bOk = true;

    // Se limpia el texto de error
    strError = new String();

    // Si el user utilizo el SetConnection
    if (!bSetConnection) {

      // conndbcenbdi is cleared even when freeConnection throws, so the next open asks the pool
      // again.
      try {
        if (conndbcenbdi != null) {
          refPool.freeConnection("dbcenbdi", "CENBDI_ARBOL_VIRTUAL_POR_MODULO", conndbcenbdi);
        }
      }
      catch(Exception excp) {
        strError += "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
      }
      // Limpiar el objeto
      conndbcenbdi = null;
    }

    return bOk;
  }

  /**
   * Invokes all the executions to the statements
   * @throws GcqsQuerySystemException
   * @return boolean
   */
  private boolean executeQuerys() throws GcqsQuerySystemException{

    boolean bResult = false;

    // The block must hold exactly one value. It is cast to String and bound to MODULO without
    // parsing, so a non-String value ends as code -2.
    try {
      // Crear el arreglo de los Resultset
      Vector vResultSetAux = new Vector(1);
      // Crear el vec_query
      Vector vQueryArgument;

      // Obtener el vector de parÆmetros para el QUERY
      vQueryArgument = (Vector) vArguments.get(0);

      // Verificar que el n£mero de parÆmetros sea el esperado

        if (vQueryArgument.size() != 1)
        {
          // El n£mero de parÆmetros de esta consulta no es el esperado mandar error
          throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
        }

        // Sets de los parÆmetros
        // MODULO
        preparedStatement.setString(1 ,(String)vQueryArgument.get(0));

        // vResultSet is replaced only once executeQuery has returned.
        Vector vResultSetQuery = new Vector(2);

        // Construir el arreglo con los RS de la consulta
        vResultSetQuery.add(0, "CENBDI_ARBOL_VIRTUAL_POR_MODULO");
        // Ejecutar el query
        vResultSetQuery.add(1, preparedStatement.executeQuery());
        // Agregar el RS a la variable local de RS globales al QUERY
        vResultSetAux.add(0, vResultSetQuery);

      // Establecer el array externo de RS
      vResultSet = vResultSetAux;
      // Ok!
      bResult = true;

    }catch(SQLException sqlex) {
      throw new GcqsQuerySystemException(-1L, sqlex.toString());
    }catch(GcqsQuerySystemException ex){
      // Rethrown as is, so code 1 survives the catch-all below.
      throw ex;
    }catch(Exception ex){
        throw new GcqsQuerySystemException(-2L, ex.toString());
    }

    // Always true when reached; every failure throws.
    return bResult;
  }
}
