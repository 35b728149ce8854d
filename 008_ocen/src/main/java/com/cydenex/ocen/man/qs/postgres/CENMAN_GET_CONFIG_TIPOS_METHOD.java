package com.cydenex.ocen.man.qs.postgres;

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
 * Runs CENMAN_GET_CONFIG_TIPOS_QUERY with one argument bound as the cod_tipo_entidad value.
 * vResultSet stays null until execute succeeds, so results are only readable after that.
 */
public class CENMAN_GET_CONFIG_TIPOS_METHOD implements IExecutorMethod {

	///////////////////////////////////////////////////////////////////////////////////////
	//////////////////////////////INICIALIZAMOS VARIABLES/////////////////////////////////
  private String strError = null;
  private String strMethodName = null;
  private Vector vArguments = null;
  private Vector vResultSet = null;
  /**
   * Set once a caller supplies the connection. After that this instance neither takes connections
   * from the pool nor frees them.
   */
  private boolean bSetConnection = false;
  private String strLanguageUser = null;
  private PreparedStatement ps0 = null;
  private Pool refPool = Pool.getInstance();
  private Connection conndbcenman = null;

	///////////////////////////////////////////////////////////////////////////////////////
	/////////////////////////////////////INIT ///////////////////////////////////////////
  /**
   * The method initialization
   *
   * User Id and User Name are not used in SQL methods.
   *
   * @param strMethod the method name
   * @param vArgumentValues the arguments values of the method
   * @param lUserId the user id. Not used
   * @param strUserName the user name. Not used
   * @param lProfileId the user profile id. Not used
   * @param strLanguage the user language
   * @param strCountry the user country. Not used
   */
  public void init(String strMethod, Vector vArgumentValues, long lUserId,
                   String strUserName, long lProfileId, String strLanguage, String strCountry) {

    strMethodName = strMethod;
    // A null language fails here. The upper-cased value is what replaces LAN_i18N.
    strLanguageUser = strLanguage.toUpperCase();
    vArguments = vArgumentValues;
  }


	///////////////////////////////////////////////////////////////////////////////////////
	//////////////////////////////////set CONNECTION ///////////////////////////////////
  /**
   * Sets the connections
   *
   * @param conn the connection
   */
  public void setConnection(Connection conn){
    if(conn != null){
      // Must run before bSetConnection turns true; otherwise a connection taken earlier from the
      // pool would never be returned. A null argument is ignored.
      closeConnections();
	    conndbcenman = conn;
      bSetConnection = true;
    }
  }

  /**
   * Gets the maximum number of rows to retrieve on a given query.
   *
   * @return a Vector whose only element is the maximum number of rows (0)
   */
  public Vector getMaxNumberOfRecords() {
    Vector vMaxNumberOfRecords = new Vector(1);

    // Zero means no row limit, matching the setMaxRows call in prepare.
    vMaxNumberOfRecords.add(0, new Integer(0));

    return vMaxNumberOfRecords;
  }

  /**
   * Gets the result set according the query name.
   *
   * @param strQueryName the query name for what you want to get a ResultSet
   * @return ResultSet
   */
  public ResultSet getResultSet(String strQueryName)
      throws NameNotFoundException {
    // Only this exact name is served. The entry is [query name, ResultSet], and the ResultSet
    // closes along with ps0 in closeStatements.
    if (strQueryName.equals("CENMAN_GET_CONFIG_TIPOS_QUERY"))
      return (ResultSet) ((Vector) vResultSet.get(0)).get(1);

    throw new NameNotFoundException(13L,
                                    strQueryName);
  }




	///////////////////////////////////////////////////////////////////////////////////////
	/////////////////////////////////////////EXECUTE ///////////////////////////////////
	//En el ejecute comprobara la conexion. Prepara la query para su correcta ejecución, termina lanzando.
  //
  /**
   * Executes the results of the method
   *
   * @return true if the execution was right
   * @exception GcqsQuerySystemException if problems in the execution of the
   * method
   */
  public boolean execute() throws GcqsQuerySystemException {
    // Forward-only unless the caller asks for a scrollable type.
    return execute(ResultSet.TYPE_FORWARD_ONLY);
  }

  /**
   * Executes the results of the method
   *
   * @param nBrowseMode ResultSet requirements
   * (TYPESCROLLINSENSITIVE/TYPESCROLLSENSITIVE)
   * @return indicates if the call to the method was right
   * @exception GcqsQuerySystemException if problems in the execution of the
   * method
   */
  public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {

    try {
      prepare(nBrowseMode);
      boolean bResult = executeQuerys();
      return bResult;
    }catch (GcqsQuerySystemException ex) {
        throw ex;
    }catch (SQLException ex) {
      // SQL errors from prepare are reported with code -1.
      GcqsQuerySystemException e1 = new GcqsQuerySystemException(-1L, ex.toString());
      throw e1;
    }
  }

  /**
   * Executes the results of the method
   *
   * @param strMethod the method name to execute
   * @param vArgumentsParam the arguments of the method
   * @return indicates if the call to the method was right
   * @exception GcqsQuerySystemException if problems in the execution of the
   * method
   */
  public boolean execute(String strMethod, Vector vArgumentsParam)
      throws GcqsQuerySystemException {
    return execute(strMethod, vArgumentsParam,
                   ResultSet.TYPE_FORWARD_ONLY);
  }

  /**
   * Executes the results of the method
   *
   * @param strMethod the method name to execute
   * @param vArgumentsParam the arguments of the method
   * @param nBrowseMode ResultSet requirements
   * (TYPESCROLLINSENSITIVE/TYPESCROLLSENSITIVE)
   * @return indicates if the call to the method was right
   * @exception GcqsQuerySystemException if problems in the execution of the
   * method
   */
  public boolean execute(String strMethod, Vector vArgumentsParam,
                         int nBrowseMode) throws GcqsQuerySystemException {
    try {
      // Closes the old statement and returns a pooled connection before prepare opens the next
      // one. A failure here aborts the call.
      closeStatements();
      strMethodName = strMethod;
      vArguments = vArgumentsParam;
      // The argument-block count checked in prepare is that of vArgumentsParam, stored above.
      prepare(nBrowseMode);
      boolean bResult = executeQuerys();
      return bResult;
    }catch (GcqsQuerySystemException ex) {
        throw ex;
    }catch (SQLException ex) {
      GcqsQuerySystemException e1 = new GcqsQuerySystemException(-1L, ex.toString());
      throw e1;
    }
  }

	///////////////////////////////////////////////////////////////////////////////////////
	///////////////////////////////// GETRESULTS ///////////////////////////////////////
	//Devuelve los datos despues de la ejecución.
  //
  /**
   * Gets the method results.
   *
   * @return a Vector of Vectors, each one holding the query name and its
   * ResultSet
   */
  public Vector getResults() {
    return vResultSet;
  }

	///////////////////////////////////////////////////////////////////////////////////////
	//////////////////////////////////Close STATEMENTS ///////////////////////////////////
	//Se encarga de cerrar la conexion de forma segura.
	//
  /**
   * Cleans the class statements.
   *
   * @exception SQLException if problems cleaning the statements
   */
  public void closeStatements() throws SQLException {
    strError = new String();
    boolean bError = false;

    // Close STATEMENTS ps0
    try {
      // A close error is collected rather than thrown, so the connection is still released
      // afterwards.
      if (ps0 != null)
        ps0.close();
    } catch (SQLException sqlex) {
      strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() +
          ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    }
    // Nulled even after a failed close, so it is never closed twice.
    ps0 = null;

    //CLOSE connections
    if (bError || !closeConnections())
      throw new SQLException(strError);
  }

  /**
  * Method which calls initialization and setting of all the variables required for the
  * correct execution of the method (initialization of parameters). You notice that it
  * replaces LAN_i18N to the use language and this is where it has been introduced.
   *
   * @param nBrowseMode ResultSet requirements
   * (TYPESCROLLINSENSITIVE/TYPESCROLLSENSITIVE)
   * @exception SQLException
   * @exception GcqsQuerySystemException
  *///El Statement ps0 es un prepareStatement.
  private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
    String sQueryToken0;

    // Exactly one argument block is expected, because the method runs a single query.
    if (vArguments.size() != 1)
      throw new GcqsQuerySystemException(6L,
                                        "Arguments blocks and number queries do not match");

////////////////////////////////////////////////////Open connections///////////////////////
    if (!openConnections())
      throw new SQLException(strError);

/////////////////////////////////////////////////////Query ps0///////////////////////////
    sQueryToken0 = "SELECT * FROM Cenman_Config_Tipos "+' '+" where cod_tipo_entidad = ?";
    // Every column of Cenman_Config_Tipos is selected, so the ResultSet columns follow that
    // table's definition. The text has no LAN_i18N marker, so the replacement changes nothing.
    sQueryToken0 = replaceLanguage(sQueryToken0, "LAN_i18N", strLanguageUser);
  //////////////////////////////////////////////Prepare statement //////////////////////////
    ps0 = conndbcenman.prepareStatement(sQueryToken0, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
    // Zero leaves the row count unlimited.
    ps0.setMaxRows(0);

  }

////////////////////////////////////////////////////////////////REPLACELANGUAGE///////
//Añade el idioma a consultar en la query que se va a ejecutar
public static  String replaceLanguage ( String aInput,
String aOldPattern,
String aNewPattern)
{
// With an empty pattern indexOf would return startIdx every time and the loop would never end, so
// the input is returned untouched.
if ( aOldPattern.equals("") )
{
  return aInput;
}
StringBuffer   result = new StringBuffer();
//startIdx y idxOld delimitan la sección a examinar
int  startIdx = 0;
int  idxOld = 0;
// Non-overlapping, left-to-right replacement; inserted text is not searched again. Example: "x
// LAN_i18N" with "EN" gives "x EN". A null replacement is appended as "null".
while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0)
{
  result.append(aInput.substring(startIdx, idxOld));
  result.append(aNewPattern);
  startIdx = idxOld + aOldPattern.length();
}

// Appends whatever follows the last match, or the whole input if there was none.
result.append(aInput.substring (startIdx));
return result.toString();
}

	///////////////////////////////////////////////////////////////////////////////////////
	/////////////////////////////////////////OPEN CONNECTIONS ///////////////////////////////////
	//Obtiene la conexion valida con la BD.
  /*Open the connection obtaining it from the pool
   @return false si hay error
   @return false if there is error*/
  private boolean openConnections() {
    boolean bOk = true;

    strError = new String();

    // A connection from setConnection is used unchecked, and true is returned.
    if (!bSetConnection) {
      try {
        // Takes a pool connection only if none is held, so repeated prepares reuse it.
        if (conndbcenman == null) {
          conndbcenman = refPool.getConnection("dbcenman", "CENMAN_GET_CONFIG_TIPOS_METHOD");
        }
      } catch (Exception excp) {
        strError += "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
      }
    }

    return bOk;
  }

	///////////////////////////////////////////////////////////////////////////////////////
	////////////////////////////////////CLOSE CONNECTIONS ///////////////////////////////////
	//Cierra la conexion a la base de datos despues de haber ejecutado la query
  private boolean closeConnections() {
    boolean bOk = true;

    strError = new String();

    // Only a connection taken from the pool here is freed. A caller's connection is left open.
    if (!bSetConnection) {
      try {
        if (conndbcenman != null) {
          refPool.freeConnection("dbcenman", "CENMAN_GET_CONFIG_TIPOS_METHOD", conndbcenman);
        }
      } catch (Exception excp) {
        strError += "Msg=" + excp.getMessage() + "\r\n";

        bOk = false;
      }
      // Cleared even if freeing failed, so no second release is attempted.
      conndbcenman = null;
    } //Cierra la conexión con la bbdd.
    return bOk;
  }

  /**
   * Executes all the queries which belong to this method
   *
   * @return indicates if the call to the methods was right
   * @exception GcqsQuerySystemException if problems in the execution of the
   * method
   */
  private boolean executeQuerys() throws GcqsQuerySystemException {
    try {
      Vector vResultSetAux = new Vector(1);
      Vector vQueryArgument;

  ///////////////////////////////////////////  EXECUTE ///////////////////////////////////
 //With arguments
      //If the query has arguments, you have to insert them into the following ones.If it is put if (vQueryArgument.size()!= 1).
    vQueryArgument = (Vector) vArguments.get(0);
	  // Exactly one value is required, one for the single ? placeholder.
	  if (vQueryArgument.size() != 1)
      throw new GcqsQuerySystemException(1L,
                                        "Invalid number of arguments");

   // JDBC parameter indexes start at 1. The value must be a String; any other type fails the cast
   // and surfaces as code -2.
   ps0.setString(1,(String)vQueryArgument.get(0)); //en el get hay que añadir el nº de argumento


  //Finalmente se añaden a los ResultSets
  		Vector vResultSetQuery = new Vector(2); //Se crea el vector con la query que se ejecutará.
			vResultSetQuery.add(0, "CENMAN_GET_CONFIG_TIPOS_QUERY");
			vResultSetQuery.add(1, ps0.executeQuery());
			vResultSetAux.add(0, vResultSetQuery); //Se añade la query al ResultSet.
      // Assigned only after executeQuery succeeds, so a failed call leaves the previous results in
      // place.
      vResultSet = vResultSetAux;

      return true;

    } catch (SQLException sqlex) {
      GcqsQuerySystemException de = new GcqsQuerySystemException( -1L, sqlex.toString());
      throw de;
    }catch (GcqsQuerySystemException ex) {
        throw ex;
    }catch (Exception ex) {
      GcqsQuerySystemException de = new GcqsQuerySystemException( -2L, ex.toString());
      throw de;
    }
  }
}
