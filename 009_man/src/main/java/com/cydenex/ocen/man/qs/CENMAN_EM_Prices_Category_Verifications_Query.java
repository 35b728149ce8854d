package com.cydenex.ocen.man.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.domain.gcqs.PatternTemplateSQL;
import isf.util.GcqsQuerySystemException;
import isf.util.NotEnoughArgumentsException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

/** 
 *  Class for Query CENMAN_EM_PRICES_CATEGORY_VERIFICATIONS_QUERY
 */
public class CENMAN_EM_Prices_Category_Verifications_Query implements IExecutorMethod
{
  ////////////////////////////////////////////////////////////////////
  // Declare variables of support
  ////////////////////////////////////////////////////////////////////
  private String strError = null;

  private String strMethodName = null;
  private Vector vArguments = null;
  private Vector vResultSet = null;
  /**
   * Set once a caller supplies a connection through setConnection. From then on, openConnections
   * and closeConnections leave conndbcenman alone, so the caller keeps ownership of it. Nothing
   * here resets it to false.
   */
  private boolean bSetConnection = false;

  /**
   * Holds the statement built by the last prepare. closeStatements closes it and sets it back to
   * null.
   */
  private PreparedStatement preparedStatement = null;

  private Pool refPool = Pool.getInstance();
  /**
   * Either taken from the pool under "dbcenman" or injected by setConnection. It is null while no
   * pool connection is held.
   */
  private Connection conndbcenman = null;

  /**
   * init method, inicializa variables globales de la clase
   * 
   * Se inicializan las variables globales.
   * @param strMethod nombre método (de momento no se usa)
   * @param vArgumentValues argumentos del procedimiento
   * @param lUserId id del usuario (de momento no se usa)
   * @param strUserName nombre del usuario (de momento no se usa)
   * @param lProfileId id perfil del usuario (de momento no se usa)
   * @param strLanguage idioma del usuario (de momento no se usa)
   * @param strCountry pais del usuario (de momento no se usa)
   */
  public void init(String strMethod, Vector vArgumentValues, long lUserId,
      String strUserName, long lProfileId, String strLanguage, String strCountry)
  {
    strMethodName = strMethod;
    // The outer vector must hold exactly one element, itself a vector of three arguments. prepare
    // checks both sizes.
    vArguments = vArgumentValues;
  } //general init() method

  /**
   * setConnection method, asigna los conectores
   * 
   * Se asigna los conectores a bases de datos.
   * @param conn conecion a asignar
   */
  public void setConnection(Connection conn)
  {
    // A null connection is ignored and the current connection state stays as it was.
    if (conn != null)
    {
      // Gives back any pool connection held so far before the injected one replaces it. If a
      // connection was injected earlier, closeConnections does nothing and that one is simply
      // overwritten.
      closeConnections();
      conndbcenman = conn;
      bSetConnection = true;
    }
  }

  /**
   * getMaxNumberOfRecords method, devuelve el número máximo de registros
   * 
   * En este caso, siempre devuelve 0, lo que permite que en este caso se recuperen todos los registros.
   * @return vector con el número máximo de registros
   */
  public Vector getMaxNumberOfRecords ()
  {
    Vector vMaxNumberOfRecords = new Vector(1);
    // Zero means no limit on records, the same value prepare passes to setMaxRows.
    vMaxNumberOfRecords.add(0,new Integer(0));
    return vMaxNumberOfRecords;
  }//getMaxNumberOfRecords()

  /////////////////////////////////////////////////////////////////////////////////////
  //getResultSet method, devuelve la información de los resultados segun el nombre de la consulta
  //these functions return the ResultSet objects obtained from executeQuery()
  //
  //Parameters: strQueryName
  //It is useful when there are several queries declared
  //a previous check must be made  using execute(), method even if it does not return values
  /////////////////////////////////////////////////////////////////////////////////////
  /**
   * getResultSet method, devuelve la información de los resultados segun el nombre de la consulta
   * 
   * Se devuelve la información de los resultados segun el nombre de la consulta. Para ello se miran todas las opciones de consultas posibles
   * y en caso de que coincida con el nombre suministrado se devuelve dicha información. Si no se encuentra el nombre se devuelve una excepción.
   * @param strQueryName nombre de la consulta de la que se requiere el resultado
   * @return informacion de los resultados de la consulta indicada
   * @exception NameNotFoundException en caso de que no se encuentre el nombre de la consulta
   */
  public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
  {
    //Comparing queries and return ResultSet
    if (strQueryName.equals("CENMAN_EM_PRICES_CATEGORY_VERIFICATIONS_QUERY"))
    {
      // Only valid after a successful execute; before that vResultSet is null. Element 0 is the
      // pair [query name, ResultSet], so index 1 is the result set. The name must match exactly,
      // case included.
      return (ResultSet)((Vector)vResultSet.elementAt(0)).get(1);
    }
    else
      throw new NameNotFoundException(13,strQueryName);
  }//getResultSet()

  //////////////////////////////////////////////////////////////////////
  //Defining the overloaded methods from execute method
  //there can be
  //*execute()*         -- This method executes all declared queries, using default browse mode.
  //*execute(int nBrowseMode)*  -- This method executes all declared queries, using specified browse mode.
  //*execute(String strQueryName, Vector vQueryArguments)* Specify name and arguments for execution
  //*execute(String strQueryName, Vector vQueryArguments, int nBrowseMode)* Specify name, arguments and
  //   browse mode for execution.
  //////////////////////////////////////////////////////////////////////

  /**
   * execute method, executa todas las consultas declaradas con scroll mode: ForwardOnly
   * 
   * Se ejecutan todas las consultas definidas con un scroll mode FORWARD_ONLY.<br/>
   * Se genera la instruccion prepareStatement con la consulta indicada y se ejecuta.
   * @exception GcqsQuerySystemException SystemException
   * @return true si la ejecución se completo correctamente
   * @throws GcqsQuerySystemException en caso de que la ejecución no se completa satisfactoriamente
   */
  public boolean execute() throws GcqsQuerySystemException
  {
    // The browse mode is passed on, but prepare ignores it here, so the statement gets the
    // driver's default type.
    return execute(java.sql.ResultSet.TYPE_FORWARD_ONLY);
  }//execute()

  /**
   * execute method, ejecuta todas las consultas declaradas
   * 
   * Se ejecutan todas las consultas definidas.<br/>
   * Se genera la instruccion prepareStatement con la consulta indicada y se ejecuta.
   * @param nBrowseMode tipo de navegación para la conexion creada
   *  ScrollableResultset.TYPE_FORWARD_ONLY: Scrolls forward only
   *  Cursor.
   *  ScrollableResultset.TYPE_SCROLL_INSENSITIVE: Scrolls forward an
   *  backward
   *  and is not affected by persistent changes made to ResultSet by
   *  other processes.
   *  ScrollableResultset.TYPE_SCROLL_SENSITIVE: Scrolls forward and
   *  backward
   *  and is affected by persistent changes made to ResultSet by other
   *  processes.
   * @return true si la ejecución se completo correctamente
   * @throws GcqsQuerySystemException en caso de que la ejecución no se completa satisfactoriamente
   */
  public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
  {
    try
    {
      // Runs with the arguments stored by init or by an earlier three-argument call; nothing is
      // closed beforehand.
      prepare(nBrowseMode);
      return executeQuerys();
    }
    catch (GcqsQuerySystemException gcqsex)
    {
      // Passes through unchanged so its own code survives. Only SQLException is wrapped, with code
      // -1.
      throw gcqsex;
    }
    catch (SQLException ex)
    {
      throw new GcqsQuerySystemException(-1,ex.toString());
    }
  }//execute(int nBrowseMode)

  /**
   * execute method, ejecuta todas las consultas declaradas
   * 
   * Se ejecutan todas las consultas definidas.<br/>
   * Si ya existen conexiones con la base de datos, se cierran y posteriormente se genera una nueva, usando la instruccion
   * prepareStatement creada con la consulta indicada y se ejecuta.
   * @param strMethod nombre consulta
   * @param vArgumentsParam vector con los parametros de la consulta
   * @return true si la ejecución se completo correctamente
   * @throws GcqsQuerySystemException en caso de que la ejecución no se completa satisfactoriamente
   */
  public boolean execute(String strMethod, java.util.Vector vArgumentsParam) throws GcqsQuerySystemException
  {
    return execute(strMethod,vArgumentsParam,java.sql.ResultSet.TYPE_FORWARD_ONLY);
  }//execute(String strMethod, Vector vArgumentsParam)

  /**
   * execute method, ejecuta la consultq indicada con los parametros y con la navegacion indicada
   * 
   * Se ejecuta una consultq definida indicada con sus parametros y tipo de navegación.
   * @param strMethod nombre consulta
   * @param vArgumentsParam vector con los parametros de la consulta
   * @param nBrowseMode tipo de navegación para la conexion creada
   *  ScrollableResultset.TYPE_FORWARD_ONLY: Scrolls forward only
   *  Cursor.
   *  ScrollableResultset.TYPE_SCROLL_INSENSITIVE: Scrolls forward an
   *  backward
   *  and is not affected by persistent changes made to ResultSet by
   *  other processes.
   *  ScrollableResultset.TYPE_SCROLL_SENSITIVE: Scrolls forward and
   *  backward
   *  and is affected by persistent changes made to ResultSet by other
   *  processes.
   * @return true si la ejecución se completo correctamente
   * @throws GcqsQuerySystemException en caso de que la ejecución no se completa satisfactoriamente
   */
  public boolean execute(String strMethod, java.util.Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException
  {
    try
    {
      //close statements opened
      closeStatements();
      // closeStatements runs first, so a ResultSet returned by an earlier execute is closed along
      // with its statement. If closing throws, the new name and arguments are not stored.
      strMethodName = strMethod;
      vArguments = vArgumentsParam;
      prepare(nBrowseMode);
      return executeQuerys();
    }
    catch (GcqsQuerySystemException gcqsex)
    {
      throw gcqsex;
    }
    catch (SQLException ex)
    {
      throw new GcqsQuerySystemException(-1,ex.toString());
    }
  }//execute(String strMethod, Vector vArgumentsParam, int nBrowseMode)

  /////////////////////////////////////////////////////////////////////////////////////
  //getResults method, devuelve la estructura de almacenado de la instancia del punto de metodo.
  //this function returns the vector vResultSet
  //
  //the following structure is handled
  //Vector(m)  - One for each query method (m=number of methods)
  //  Vector      - One for each query found within method (m=1 for each method)
  //    Object      - Array with query name (index 0) and query resultset (index 1)
  /////////////////////////////////////////////////////////////////////////////////////

  /**
   * getResults method, devuelve la estructura de almacenado de la instancia del punto de metodo
   * 
   * @return estructura de datos con el rsultado de la consulta
   */
  public Vector getResults()
  {
    return vResultSet;
  }//getResult()

  //////////////////////////////////////////
  //the following functions have specific support implementation
  /////////////////////////////////////////////////////////////////////////////////////
  //closeStatements method, cierra todos los objetos statements creados (preparedStatement, callableStatement)
  //parameters: No parameters
  /////////////////////////////////////////////////////////////////////////////////////
  /**
   * closeStatements method, cierra todos los objetos statements creados
   * 
   * Se cierran todos los obj;etos statements creados (preparedStatement, callableStatement).
   * Tambien se cierrran las conexiones abiertas.
   * @throws SQLException error en caso de que falle la operacion
   */
  public void closeStatements() throws java.sql.SQLException
  {
    // Collects the messages used for the SQLException thrown at the end.
    strError = new String();
    boolean bError = false;
    //close all the preparedStatement used
    try
    {
      if (preparedStatement != null)
        preparedStatement.close();
    }
    catch (SQLException sqlex)
    {
      strError += "Msg=" + sqlex.getMessage() + ", " +
          "Error code=" + sqlex.getErrorCode() + ", " +
          "State=" + sqlex.getSQLState() + "\r\n";
      bError=true;
    }
    // The reference is dropped even when close failed, so the close is not retried. The check
    // below short-circuits, so closeConnections runs only when the statement closed without error.
    // It also resets strError, so the message carries one of the two errors, never both.
    preparedStatement=null;

    //close all connections
    if (bError || (closeConnections() == false))
      throw new SQLException(strError);
  }//closeStatements()

  /////////////////////////////////////////////////////////////////////////////////////
  //prepare method, prepara los statements de las consultas de la instancia del punto de metodo.
  //process is made for every query defined within current method
  //tasks include creating the appropiate preparedStatement object
  //setting arguments into the query text
  //
  //Parameters:   nBrowseMode
  //It indicates browse mode required, when getting ResultSet object
  /////////////////////////////////////////////////////////////////////////////////////
  /**
   * prepare method, prepara los statements de las consultas de la instancia del punto de metodo
   * 
   * Se prepara el statement de la/s consulta/s a ejecutar para su posterior ejecucion, usando la instruccion
   * prepareStatement creada con la consulta indicada.
   * Para preparar los parametros de la consulta se recupera el vector vQueryArgument y se comprueba el numero de argumentos, preparando por
   * cada argumento su valor para la consulta.
   * @param nBrowseMode tipo de navegacion de la conexion (no se usa en esta consulta)
   * @throws GcqsQuerySystemException en caso de que la ejecución no se completa satisfactoriamente
   * @throws SQLException error en caso de que la ejecución no se completa satisfactoriamente
   */
  private void prepare(int nBrowseMode) throws SQLException,GcqsQuerySystemException
  {
    //There must be one Vector for each query
    if (vArguments.size() != 1)
      throw new GcqsQuerySystemException(6,
          "Arguments blocks and number queries do not match");
    //Returns an exception if connection is not achieved
    if (openConnections() == false)
    {
      // execute turns this into a GcqsQuerySystemException with code -1.
      throw new SQLException(strError);
    }
    //Declare Vector where current query arguments are contained
    Vector vQueryArgument;
    //this boolean variable will be used for ClassCastException
    boolean bArrayExpected = false;
    //////CENMAN_EM_PRICES_CATEGORY_VERIFICATIONS_QUERY Query//////
    vQueryArgument = (Vector)vArguments.get(0);
    // Checked after the connection is opened, so a failure here leaves it held until
    // closeStatements. Expected order: category code (String), hour type (String), then a
    // non-empty String[] of state codes.
    if (vQueryArgument.size() != 3)
      throw new GcqsQuerySystemException(1,
          "Invalid number of arguments");
    // bArrayExpected is set before each cast. The ClassCastException handler then reports code 11
    // when an array was expected and code 12 for a plain value.
    try
    {
      //creates the query which is to be executed
      PatternTemplateSQL patternSql = new PatternTemplateSQL("SELECT CENMAN_EM_OT_PR_RRHH_PROPIO.ID_RECURSO   FROM   CENMAN_EM_OT_PR_RRHH_PROPIO ,   CENMAN_EM_ORDEN_TRABAJO   WHERE    ( COD_CATEGORIA = ? ) AND    ( TIPO_HORA = ? ) AND    ( CENMAN_EM_OT_PR_RRHH_PROPIO.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT ) AND    ( CENMAN_EM_ORDEN_TRABAJO.COD_ESTADO IN ( ? ) ) AND    ( CENMAN_EM_ORDEN_TRABAJO.FEC_REAL_INICIO_TS IS NULL )");
      //for obtaining arrays within argument vector
      //*information structure should be an array of  strings
      //*the array should not be of zero length

      //argument 0
      bArrayExpected = false;
      // PatternTemplateSQL placeholders are numbered from 0, in the order the question marks
      // appear in the text.
      patternSql.setArgument(0,(String)vQueryArgument.get(0),0);
      //argument 1
      bArrayExpected = false;
      patternSql.setArgument(1,(String)vQueryArgument.get(1),0);
      //argument 2
      bArrayExpected = true;
      // An empty array is rejected with code 19 before any query text is built.
      if (((String[])vQueryArgument.get(2)).length == 0)
        throw new GcqsQuerySystemException(19,
            "Empty arrays not allowed");
      // The whole array fills the single IN ( ? ) placeholder.
      patternSql.setArgumentArray(2,(String[])vQueryArgument.get(2),0);
      try
      {
        // executeQuerys binds nothing, so the text from getCompleteForm must already hold every
        // value.
        preparedStatement = conndbcenman.prepareStatement(patternSql.getCompleteForm());
        // Zero is the JDBC value for no row limit.
        preparedStatement.setMaxRows(0);
      }
      catch (NotEnoughArgumentsException neaex)
      {
        // execute turns this into code -1.
        throw new SQLException(neaex.toString());
      }
    }//try
    catch (ClassCastException ex)
    {
      //Exception casting an argument to its expected type is handled here
      throw new GcqsQuerySystemException((bArrayExpected == true) ?
          11 :
          12,
          ((bArrayExpected == true) ?
          "An array value" :
          "A primitive value")
          + " was expected");
    }
  }//prepare(int)

  /////////////////////////////////////////////////////////////////////////////////////
  //openConnections method,  abre las conexiones con la base de datos.
  //it achieves object connection
  //
  //Parameters: No parameters
  /////////////////////////////////////////////////////////////////////////////////////

  /**
   * openConnections method, abre las conexiones con la base de datos
   * 
   * Se abre las conexiones con las bases de datos con el nombre de base de datos y el del
   * punto de método.
   * @return bOk true si toda se abrio todas las conexiones correctamente
   */
  private boolean openConnections()
  {
    boolean bOk = true;
    strError = new String();

    //Connect to database dbcenman
    if (bSetConnection == false)
      try
      {
        // Reuses a pool connection still held from an earlier call instead of taking a second one.
        if (conndbcenman==null)
          conndbcenman = (java.sql.Connection)refPool.getConnection("dbcenman","CENMAN_EM_Prices_Category_Verifications_Query");
      }
      catch(Exception excp)
      {
        // Any exception from the pool is caught, and only its message is kept.
        strError += "Msg=" + excp.getMessage() + "\r\n";
        bOk=false;
      }
    // Always true while a connection is injected, without checking that connection.
    return bOk;
  }//openConnections()

  /////////////////////////////////////////////////////////////////////////////////////
  //closeConnections method, cierral las conexiones con la base de datos
  //it closes all connections created within current object
  //
  //Parameters: No parameters
  /////////////////////////////////////////////////////////////////////////////////////

  /**
   * closeConnections method, cierral las conexiones con la base de datos
   * 
   * Se cierran las conexiones con las bases de datos con el nombre de base de datos y el del
   * punto de método.
   * @return bOk true si todas las conexiones se cerraron correctamente
   */
  private boolean closeConnections()
  {
    boolean bOk = true;
    strError = new String();

    // An injected connection is never freed or cleared here. Only a pool connection goes back,
    // under the same name pair used to take it.
    if (bSetConnection == false)
    {
    //close all connections
      try
      {
        if (conndbcenman != null)
          refPool.freeConnection("dbcenman","CENMAN_EM_Prices_Category_Verifications_Query", conndbcenman);
      }
      catch(Exception excp)
      {
        strError += "Msg=" + excp.getMessage() + "\r\n";
        bOk=false;
      }
      // Cleared even when freeing failed, so the next openConnections takes a fresh connection.
      conndbcenman = null;
    }
    return bOk;
  }//closeConnections()

  /////////////////////////////////////////////////////////////////////////////////////
  //executeQuerys method, ejecuta las consultas definidas
  //this method executes every query contained within current method
  //vResultSet is what function getResults() returns
  //*****
  //vResultSet.firstElement() references all query results (for only one method)
  // ResultSet tempRS=(ResultSet)((Vector)vResultSet.elementAt(0)).get(1) gets this result
  //*****
  //Parameters: No parameters
  /////////////////////////////////////////////////////////////////////////////////////
  /**
   * executeQuerys method, ejecuta las consultas definidas
   * 
   * Se ejecutan todas las consultas preparadas.
   * @return true si todas se ejecutaron correctamente
   * @throws GcqsQuerySystemException en caso de que la ejecución no se completa satisfactoriamente
   */
  private boolean executeQuerys() throws GcqsQuerySystemException
  {
    try
    {
      ResultSet rsQueryResult;

      Vector vResultSetAux = new Vector(1);

      //arguments were already placed into the query text by prepare()
      //Get name of query being executed for returning resultset
      Vector vResultSetQuery = new Vector(2);
      vResultSetQuery.add(0,"CENMAN_EM_PRICES_CATEGORY_VERIFICATIONS_QUERY");

      // The ResultSet stays tied to preparedStatement; the next closeStatements closes it.
      rsQueryResult=preparedStatement.executeQuery();
      vResultSetQuery.add(1,rsQueryResult);
      vResultSetAux.add(0,vResultSetQuery);


      // vResultSet is replaced only on success. A failed run leaves the previous result in place.
      vResultSet = vResultSetAux;
      return true;
    }//try
    catch (SQLException sqlex)
    {
      // SQL errors become code -1; any other exception becomes code -2.
      throw new GcqsQuerySystemException(-1,sqlex.toString());
    }
    catch (Exception ex)
    {
      throw new GcqsQuerySystemException(-2,ex.toString());
    }
  }//executeQuerys()
}
