package com.cydenex.ocen.man.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.DateConverse;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

/** 
 *  Class for Query CENMAN_EM_PRINT_DATA_ALIVE_OT_SERVICE_QUERY
 */
public class CENMAN_EM_PrintDataAliveOtService_Query implements IExecutorMethod
{
  ////////////////////////////////////////////////////////////////////
  // Declare variables of support
  ////////////////////////////////////////////////////////////////////
  private String strError = null;

  private String strMethodName = null;
  private Vector vArguments = null;
  private Vector vResultSet = null;
  private boolean bSetConnection = false;
  /**
   * User language, upper-cased by init; prepare writes it into the query text in place of
   * LAN_i18N.
   */
  private String strLanguageUser = null;

  private PreparedStatement preparedStatement = null;

  private Pool refPool = Pool.getInstance();
  private Connection conndbcenman = null;

  /**
   * init method, inicializa variables globales de la clase
   * 
   * Se inicializan las variables globales indicadas en los parámetros.
   * @param strMethod nombre método (de momento no se usa)
   * @param vArgumentValues argumentos del procedimiento
   * @param lUserId id del usuario (de momento no se usa)
   * @param strUserName nombre del usuario (de momento no se usa)
   * @param lProfileId id perfil del usuario (de momento no se usa)
   * @param strLanguage idioma del usuario
   * @param strCountry pais del usuario (de momento no se usa)
   * @see CENMAN_EM_PrintDataAliveOtService_Query#execute
   */
  public void init(String strMethod, Vector vArgumentValues, long lUserId,
      String strUserName, long lProfileId, String strLanguage, String strCountry)
  {
    strMethodName = strMethod;
    // strLanguage must not be null. Upper-casing uses the default locale, e.g. "es" becomes "ES".
    strLanguageUser = strLanguage.toUpperCase();
    vArguments = vArgumentValues;
  } //general init() method

  /**
   * setConnection method, asigna los conectores por si es necesario
   * 
   * Se asignan los conectores a bases de datos.
   * @param conn conecion a asignar
   * @see CENMAN_EM_PrintDataAliveOtService_Query#execute
   */
  public void setConnection(Connection conn)
  {
    // A null connection is ignored and the current connection state stays as it was.
    if(conn!=null)
    {
      // Gives back any pool connection held so far. A connection injected earlier is simply
      // overwritten, since closeConnections skips it.
      closeConnections();
      conndbcenman=conn;
      bSetConnection = true;
    }
  }

  /**
   * getMaxNumberOfRecords method, devuelve el número máximo de registros
   * 
   * En este caso, siempre devuelve 0, lo que permite que en este caso se recuperen todos los registros.
   * @return vector con el número máximo de registros
   * @see CENMAN_EM_PrintDataAliveOtService_Query#execute
   */
  public Vector getMaxNumberOfRecords ()
  {
    Vector vMaxNumberOfRecords = new Vector(1);
    vMaxNumberOfRecords.add(0,new Integer(0));
    return vMaxNumberOfRecords;
  }//getMaxNumberOfRecords()

  //  getResultSet method
  //  these functions return the ResultSet objects to be used from executeQuery()
  //
  //  Parameters: strQueryName
  //  It is useful when there are several queries declared
  //  a previous check must be made  using execute(), method even if it does not return values

  /**
   * getResultSet method, devuelve la información de los resultados segun el nombre de la consulta
   * 
   * Se devuelve la información de los resultados segun el nombre de la consulta. Para ello se miran todas las opciones de consultas posibles
   * y en caso de que coincida con el nombre suministrado se devuelve dicha información. Si no se encuentra el nombre se devuelve una excepción.
   * @param strQueryName nombre de la consulta de la que se requiere el resultado
   * @return informacion de los resultados de la consulta indicada
   * @exception NameNotFoundException en caso de que no se encuentre el nombre de la consulta
   * @see CENMAN_EM_PrintDataAliveOtService_Query#execute
   */
  public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
  {
    //Comparing queries and return ResultSet
    if (strQueryName.equals("CENMAN_EM_PRINT_DATA_ALIVE_OT_SERVICE_QUERY"))
    {
      // Only valid after a successful execute; before that vResultSet is null. Index 1 of element
      // 0 is the ResultSet, and the name must match exactly.
      return (ResultSet)((Vector)vResultSet.elementAt(0)).get(1);
    }
    else
      throw new NameNotFoundException(13,strQueryName);
  }//getResultSet()

  //Defining the overloaded methods from execute method
  //there can be
  //*execute()*         -- This method executes all declared queries, using default browse mode.
  //*execute(int nBrowseMode)*  -- This method executes all declared queries, using specified browse mode.
  //*execute(String strQueryName, Vector vQueryArguments)* Specify name and arguments for execution
  //*execute(String strQueryName, Vector vQueryArguments, int nBrowseMode)* Specify name, arguments and
  //   browse mode for execution.

  /**
   * execute method, ejecuta todas las consultas declaradas con scroll mode: ForwardOnly
   * 
   * Se ejecutan todas las consultas definidas con un scroll mode FORWARD_ONLY.<br/>
   * Se genera la instruccion prepareStatement con la consulta indicada y se ejecuta.
   * Ejecucion de todas las consultas declaradas con el tipo de navegación por defecto que es:
   * ResultSet.TYPE_FORWARD_ONLY y ResultSet.CONCUR_READ_ONLY.
   * @exception GcqsQuerySystemException SystemException
   * @return true si la ejecución se completo correctamente
   * @see CENMAN_EM_PrintDataAliveOtService_Query#execute
   * @throws GcqsQuerySystemException en caso de que la ejecución no se completa satisfactoriamente
   */
  public boolean execute() throws GcqsQuerySystemException
  {
    // Here the mode does reach prepareStatement, as the result set type.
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
   * @see CENMAN_EM_PrintDataAliveOtService_Query#execute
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
      // Keeps the specific code, such as 1 for a wrong argument count. Only SQLException is
      // wrapped, as -1.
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
   * @see CENMAN_EM_PrintDataAliveOtService_Query#execute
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
   * @see CENMAN_EM_PrintDataAliveOtService_Query#execute
   * @throws GcqsQuerySystemException en caso de que la ejecución no se completa satisfactoriamente
   */
  public boolean execute(String strMethod, java.util.Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException
  {
    try
    {
      //close statements opened
      closeStatements();
      // closeStatements runs first, so an earlier ResultSet is closed with its statement. If
      // closing throws, the new name and arguments are not stored.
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

  //=======================================================================
  //getResults Method
  //this functions returns the vector vResultSet
  //the following structure is handled
  //Vector(m)  - One for each query method (m=number of methods)
  //  Vector      - One for each query found within method (m=1 for each method)
  //    Object      - Array with query name (index 0) and query resultset (index 1)

  /**
   * getResults method, devuelve la estructura de almacenado de la instancia del punto de metodo
   * 
   * @return estructura de datos con el rsultado de la consulta
   * @see CENMAN_EM_PrintDataAliveOtService_Query#execute
   */
  public Vector getResults()
  {
    return vResultSet;
  }//getResult()

  /**
   * closeStatements method, cierra todos los objetos statements creados
   * 
   * Se cierran todos los obj;etos statements creados (preparedStatement, callableStatement).
   * Tambien se cierrran las conexiones abiertas.
   * @see CENMAN_EM_PrintDataAliveOtService_Query#execute
   * @throws SQLException error en caso de que falle la operacion
   */
  public void closeStatements() throws java.sql.SQLException
  {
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
    // The reference is dropped even when close failed. The check below short-circuits, so
    // closeConnections runs only after a clean close. It also resets strError, so the message
    // names only one of the two errors.
    preparedStatement=null;

    //close all connections
    if (bError || (closeConnections() == false))
      throw new SQLException(strError);
  }//closeStatements()

  /**
   * prepare method, prepara los statements de las consultas de la instancia del punto de metodo
   * 
   * Se prepara el statement de la/s consulta/s a ejecutar para su posterior ejecucion, usando la instruccion
   * prepareStatement creada con la consulta indicada, sustituyendo el idioma del usuario en la consulta.
   * @param nBrowseMode tipo de navegacion de la conexion:
   * ScrollableResultset.TYPE_FORWARD_ONLY: Scrolls forward only
   * Cursor.
   * ScrollableResultset.TYPE_SCROLL_INSENSITIVE: Scrolls forward an
   * backward
   * and is not affected by persistent changes made to ResultSet by
   * other processes.
   * ScrollableResultset.TYPE_SCROLL_SENSITIVE: Scrolls forward and
   * backward
   * and is affected by persistent changes made to ResultSet by other
   * processes.
   * @see CENMAN_EM_PrintDataAliveOtService_Query#execute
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
      // execute turns this into code -1.
      throw new SQLException(strError);
    }
    //Declare the text of the query
    String sQuery;
    //////CENMAN_EM_PRINT_DATA_ALIVE_OT_SERVICE_QUERY//////
    sQuery = new String("SELECT NVL ( CLASE_SERV , 'A' ) AS CLASE_SERV ,    CODIGO ,    CENBDT_TRASLATE_TEXT ( descripcion, 'LAN_i18N') AS DESCRIPCION ,   COUNT ( CENMAN_EM_ORDEN_TRABAJO.ID_OT ) AS NUM_VIVAS   FROM ( SELECT * FROM TABLE ( CAST ( CENMAN_F_GET_MAINT_GROUP ( ? ) AS CENBDT_V_EM_SERVICIOS_T_TABLE ) ) ) SERVICIOS ,    CENMAN_EM_ORDEN_TRABAJO   WHERE CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC = SERVICIOS.CODIGO ( + )    AND CENMAN_EM_ORDEN_TRABAJO.ID_OT IN (    SELECT CENMAN_EM_ORDEN_TRABAJO.ID_OT    FROM CENMAN_EM_OT_ELEMENTOS ,    CENMAN_EM_ORDEN_TRABAJO ,    ( SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_V_ELEMENTOS START WITH ID_SECUENCIAL_ELEMENTOS = ? CONNECT BY PRIOR COD_FUNCIONAL=COD_FUNCIONAL_PADRE ) t    WHERE ( TRUNC ( CENMAN_EM_ORDEN_TRABAJO.FEC_GENERACION_TS ) >=? ) AND ( TRUNC ( CENMAN_EM_ORDEN_TRABAJO.FEC_GENERACION_TS ) <= ? )    AND ( CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC = ? OR 0=? )    AND ( CENMAN_EM_ORDEN_TRABAJO.ID_PROYECTO = ? OR 0= ? )    AND ( CENMAN_EM_OT_ELEMENTOS.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT )    AND ( CENMAN_EM_OT_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = t.ID_SECUENCIAL_ELEMENTOS )    MINUS    SELECT CENMAN_EM_ORDEN_TRABAJO.ID_OT    FROM CENMAN_EM_OT_ESTADOS ,    CENMAN_EM_ORDEN_TRABAJO    WHERE ( CENMAN_EM_OT_ESTADOS.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT )    AND ( CENMAN_EM_OT_ESTADOS.COD_ESTADO = ? OR CENMAN_EM_OT_ESTADOS.COD_ESTADO = ? )    AND ( TRUNC ( CENMAN_EM_OT_ESTADOS.FEC_ESTADO_TS ) <= ? )    AND ( TRUNC ( CENMAN_EM_OT_ESTADOS.FEC_ESTADO_TS ) >= ? ) )    AND ( CENMAN_EM_ORDEN_TRABAJO.COD_CONTRATISTA = ? OR 0 = ? )    AND ( CENMAN_EM_ORDEN_TRABAJO.ID_PEDIDO = ? OR 0=? )    AND ( CENMAN_EM_ORDEN_TRABAJO.ID_REVISION = ? OR 0 = ? )   GROUP BY CLASE_SERV , CODIGO , DESCRIPCION   ORDER BY CLASE_SERV DESC , DESCRIPCION ASC");
    // Every LAN_i18N in the text is replaced, matching case. The value lands inside the existing
    // quotes, e.g. 'LAN_i18N' becomes 'ES'.
    sQuery = replaceLanguage(sQuery,"LAN_i18N", strLanguageUser);
    // The text has 18 placeholders, bound later in executeQuerys, not here. The result set type
    // comes from nBrowseMode and is always read-only.
    preparedStatement = conndbcenman.prepareStatement(sQuery, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
    // Zero is the JDBC value for no row limit, matching getMaxNumberOfRecords.
    preparedStatement.setMaxRows(0);
  }//prepare(int)

  /**
   * Replaces every non-overlapping occurrence of aOldPattern in aInput, scanning left to right.
   * Inserted text is never scanned again. Example: ("x LAN LAN", "LAN", "ES") gives "x ES ES".
   */
  public static String replaceLanguage(String aInput,
      String aOldPattern,
      String aNewPattern) {

    // indexOf of an empty pattern always matches at startIdx and startIdx would never advance, so
    // without this check the loop would not end.
    if ( aOldPattern.equals("") ) {
      return aInput;
    }

    final StringBuffer result = new StringBuffer();
    // startIdx and idxOld delimit various chunks of aInput; these
    // chunks always end where aOldPattern begins
    int startIdx = 0;
    int idxOld = 0;
    // Each search starts in aInput after the previous match, never in the built result.
    while ( (idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0 ) {
      // grab a part of aInput which does not include aOldPattern
      result.append( aInput.substring(startIdx, idxOld) );
      //append aNewPattern to take place of aOldPattern
      result.append( aNewPattern );

      //reset the startIdx to just after the current match, to
      //see
      //   if there are any further matches
      startIdx = idxOld + aOldPattern.length();
    }
      // the final chunk will go to the end of aInput
      result.append(aInput.substring(startIdx));
      // When there is no match, this is a copy of aInput.
      return result.toString();
  }
  /**
   * openConnections method, abre las conexiones con la base de datos
   * 
   * Se abre las conexiones con las bases de datos con el nombre de base de datos y el del
   * punto de método.
   * @return bOk true si toda se abrio todas las conexiones correctamente
   * @see CENMAN_EM_PrintDataAliveOtService_Query#execute
   */
  private boolean openConnections()
  {
    boolean bOk = true;
    strError = new String();

    //Connect to database dbcenman
    if (bSetConnection == false)
    {
      try
      {
        // Reuses a pool connection still held from an earlier call instead of taking a second one.
        if (conndbcenman==null)
          conndbcenman = (java.sql.Connection)refPool.getConnection("dbcenman","CENMAN_EM_PrintDataAliveOtService_Query");
      }
      catch(Exception excp)
      {
        // Any exception from the pool is caught, and only its message is kept.
        strError += "Msg=" + excp.getMessage() + "\r\n";
        bOk=false;
      }
    }
    return bOk;
  }//openConnections()

  /**
   * closeConnections method, cierral las conexiones con la base de datos
   * 
   * Se cierran las conexiones con las bases de datos con el nombre de base de datos y el del
   * punto de método.
   * @return bOk true si todas las conexiones se cerraron correctamente
   * @see CENMAN_EM_PrintDataAliveOtService_Query#execute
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
          refPool.freeConnection("dbcenman","CENMAN_EM_PrintDataAliveOtService_Query", conndbcenman);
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

  /**
   * executeQuerys method, ejecuta las consultas definidas
   * 
   * Se asignan los argumentos a la consulta preparada y se ejecuta.
   * @return true si todas se ejecutaron correctamente
   * @see CENMAN_EM_PrintDataAliveOtService_Query#execute
   * @throws GcqsQuerySystemException en caso de que la ejecución no se completa satisfactoriamente
   */
  private boolean executeQuerys() throws GcqsQuerySystemException
  {
    try
    {
      ResultSet rsQueryResult;

      Vector vResultSetAux = new Vector(1);
      //Declare Vector where current query arguments are contained
      Vector vQueryArgument;

      //////CENMAN_EM_PRINT_DATA_ALIVE_OT_SERVICE_QUERY//////
      vQueryArgument = (Vector)vArguments.get(0);
      // Unlike the size of the outer vector, this count is checked only after prepare has opened
      // the connection and built the statement. Index 0 fills parameters 1 and 2. Indexes 1 and 2
      // are the generation date from and to. Index 3 is the service code and 4 its flag; 5 is the
      // project and 6 its flag; 7 and 8 are the two state codes. Index 9 is the upper and 10 the
      // lower state date. Indexes 11 to 16 are contractor, order and revision, each followed by
      // its flag. A flag of 0 makes its "OR 0 = ?" true, which switches that filter off.
      if (vQueryArgument.size() != 17)
        throw new GcqsQuerySystemException(1,
            "Invalid number of arguments");

      //obtain interface structure and complete arguments
      //first argument is used for both the maintenance group and CENBDE_V_ELEMENTOS
      preparedStatement.setLong(1,new Double((String)vQueryArgument.get(0)).longValue());
      // Numeric arguments are parsed as Double and truncated to long, so "12.0" and "12.9" both
      // give 12. A non-numeric string, a null or a non-String argument ends as code -2.
      preparedStatement.setLong(2,new Double((String)vQueryArgument.get(0)).longValue());
      //CENMAN_EM_ORDEN_TRABAJO
      preparedStatement.setDate(3,new Date(DateConverse.stringToDate((String)vQueryArgument.get(1)).getTime()));
      //CENMAN_EM_ORDEN_TRABAJO
      preparedStatement.setDate(4,new Date(DateConverse.stringToDate((String)vQueryArgument.get(2)).getTime()));
      //CENMAN_EM_ORDEN_TRABAJO
      preparedStatement.setString(5,(String)vQueryArgument.get(3));
      //CENMAN_EM_ORDEN_TRABAJO
      preparedStatement.setLong(6,new Double((String)vQueryArgument.get(4)).longValue());
      //CENMAN_EM_ORDEN_TRABAJO
      preparedStatement.setLong(7,new Double((String)vQueryArgument.get(5)).longValue());
      //CENMAN_EM_ORDEN_TRABAJO
      preparedStatement.setLong(8,new Double((String)vQueryArgument.get(6)).longValue());
      //CENMAN_EM_OT_ESTADOS
      preparedStatement.setString(9,(String)vQueryArgument.get(7));
      //CENMAN_EM_OT_ESTADOS
      preparedStatement.setString(10,(String)vQueryArgument.get(8));
      //CENMAN_EM_OT_ESTADOS
      preparedStatement.setDate(11,new Date(DateConverse.stringToDate((String)vQueryArgument.get(9)).getTime()));
      //CENMAN_EM_OT_ESTADOS
      preparedStatement.setDate(12,new Date(DateConverse.stringToDate((String)vQueryArgument.get(10)).getTime()));
      //CENMAN_EM_ORDEN_TRABAJO
      preparedStatement.setLong(13,new Double((String)vQueryArgument.get(11)).longValue());
      //CENMAN_EM_ORDEN_TRABAJO
      preparedStatement.setLong(14,new Double((String)vQueryArgument.get(12)).longValue());
      //CENMAN_EM_ORDEN_TRABAJO
      preparedStatement.setLong(15,new Double((String)vQueryArgument.get(13)).longValue());
      //CENMAN_EM_ORDEN_TRABAJO
      preparedStatement.setLong(16,new Double((String)vQueryArgument.get(14)).longValue());
      //CENMAN_EM_ORDEN_TRABAJO
      preparedStatement.setLong(17,new Double((String)vQueryArgument.get(15)).longValue());
      //CENMAN_EM_ORDEN_TRABAJO
      preparedStatement.setLong(18,new Double((String)vQueryArgument.get(16)).longValue());

      //Get name of query being executed for returning resultset
      Vector vResultSetQuery = new Vector(2);
      vResultSetQuery.add(0,"CENMAN_EM_PRINT_DATA_ALIVE_OT_SERVICE_QUERY");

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
      throw new GcqsQuerySystemException(-1,sqlex.toString());
    }
    catch (GcqsQuerySystemException gcqsex)
    {
      // Caught before the generic handler so the argument-count error keeps code 1 instead of
      // becoming -2.
      throw gcqsex;
    }
    catch (Exception ex)
    {
      // Covers parse failures, failed casts and null arguments, all reported as code -2.
      throw new GcqsQuerySystemException(-2,ex.toString());
    }
  }//executeQuerys()
}
