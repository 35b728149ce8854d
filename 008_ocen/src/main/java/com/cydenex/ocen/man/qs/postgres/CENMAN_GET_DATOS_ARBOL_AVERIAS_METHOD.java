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
 * Runs CENMAN_GET_DATOS_ARBOL_AVERIAS_QUERY with no arguments. It returns code, translated
 * description and type from four tables in one list. vResultSet stays null until execute succeeds.
 */
public class CENMAN_GET_DATOS_ARBOL_AVERIAS_METHOD implements IExecutorMethod {

	///////////////////////////////////////////////////////////////////////////////////////
	//////////////////////////////INICIALIZAMOS VARIABLES/////////////////////////////////
  private String strError = null;
  private String strMethodName = null;
  private Vector vArguments = null;
  private Vector vResultSet = null;
  /**
   * Once true, the connection belongs to the caller. This class then neither takes it from nor
   * returns it to the pool.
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
    // A null language fails here. The upper-cased value is substituted four times into the query.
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
      // Frees any pool connection held so far; this must happen before bSetConnection turns true,
      // or closeConnections would skip it. A null argument is ignored.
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

    // Zero stands for no row limit, the same value used with setMaxRows.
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
    // The entry is [query name, ResultSet]. The ResultSet stays tied to ps0 and closes with it.
    if (strQueryName.equals("CENMAN_GET_DATOS_ARBOL_AVERIAS_QUERY"))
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
    // Forward-only by default; pass a scrollable type to the other overload when needed.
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
      // Releases the previous statement and any pooled connection so prepare starts from a fresh
      // one. If this throws, no new query runs.
      closeStatements();
      strMethodName = strMethod;
      vArguments = vArgumentsParam;
      // vArgumentsParam is stored above, so prepare validates the arguments of this call.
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
      // A close failure is recorded, not thrown, so the connection is still released.
      if (ps0 != null)
        ps0.close();
    } catch (SQLException sqlex) {
      strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() +
          ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    }
    // Nulled even when close failed, so the same statement is never closed twice.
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
    // Four SELECT DISTINCT branches each give CODIGO, DESCRIPCION and TIPO, and UNION also removes
    // rows repeated across branches. The outer select lets ORDER BY TIPO apply to all rows, e.g.
    // ACCION rows before CAUSA rows. Order within one TIPO is not fixed by the query. Because
    // LAN_i18N sits inside quoted literals, a language value O'X becomes 'O''X'. If init never
    // ran, the null language is inserted as the text 'null'.
    String sQueryToken0;

    // One argument block per query, and there is one query.
    if (vArguments.size() != 1)
      throw new GcqsQuerySystemException(6L,
                                        "Arguments blocks and number queries do not match");

////////////////////////////////////////////////////Open connections///////////////////////
    if (!openConnections())
      throw new SQLException(strError);


/////////////////////////////////////////////////////Query ps0///////////////////////////
    sQueryToken0 = "Select * From ( "+' '+" SELECT DISTINCT COD_SINTOMA AS CODIGO, Cenbdt_Traslate_Viewid('M1R', 'DES', CENMAN_SINTOMA.COD_SINTOMA , 'LAN_i18N') AS DESCRIPCION, 'SINTOMA' AS TIPO FROM CENMAN_SINTOMA "+' '+" Union "+' '+" SELECT DISTINCT COD_EFECTO AS CODIGO, Cenbdt_Traslate_Viewid('M1S', 'DES', CENMAN_EFECTO.COD_EFECTO, 'LAN_i18N') AS DESCRIPCION, 'EFECTO' AS TIPO FROM CENMAN_EFECTO "+' '+" Union "+' '+" SELECT DISTINCT COD_CAUSA AS CODIGO, Cenbdt_Traslate_Viewid('M1T', 'DES', CENMAN_CAUSA.COD_CAUSA, 'LAN_i18N') AS DESCRIPCION, 'CAUSA' AS TIPO FROM CENMAN_CAUSA "+' '+" Union "+' '+" Select Distinct Cod_Ac_Correc As Codigo, Cenbdt_Traslate_Viewid('M1U', 'DES', Cenman_Ac_Correctora.COD_AC_CORREC, 'LAN_i18N') As Descripcion, 'ACCION' As Tipo From Cenman_Ac_Correctora "+' '+" ) as p1 ORDER BY TIPO";
    // El idioma va dentro de literales SQL: se doblan las comillas simples
    sQueryToken0 = replaceLanguage(sQueryToken0, "LAN_i18N",
        strLanguageUser == null ? null : strLanguageUser.replace("'", "''"));
  //////////////////////////////////////////////Prepare statement //////////////////////////
    ps0 = conndbcenman.prepareStatement(sQueryToken0, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
    // Zero means no limit on returned rows.
    ps0.setMaxRows(0);

  }

////////////////////////////////////////////////////////////////REPLACELANGUAGE///////
//Añade el idioma a consultar en la query que se va a ejecutar
public static  String replaceLanguage ( String aInput,
String aOldPattern,
String aNewPattern)
{
// An empty pattern matches at every position without moving startIdx, which would loop forever, so
// the input comes back unchanged.
if ( aOldPattern.equals("") )
{
  return aInput;
}
StringBuffer   result = new StringBuffer();
//startIdx y idxOld delimitan la sección a examinar
int  startIdx = 0;
int  idxOld = 0;
// Replaces every match left to right without rescanning inserted text. Example: "'LAN_i18N',
// 'LAN_i18N'" with "ES" gives "'ES', 'ES'".
while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0)
{
  result.append(aInput.substring(startIdx, idxOld));
  result.append(aNewPattern);
  startIdx = idxOld + aOldPattern.length();
}

// Adds the text after the last match, or all of it when no match was found.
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

    // A connection given through setConnection is used without checks, and true is returned.
    if (!bSetConnection) {
      try {
        // Reuses a pool connection already held instead of taking another.
        if (conndbcenman == null) {
          conndbcenman = refPool.getConnection("dbcenman", "CENMAN_GET_DATOS_ARBOL_AVERIAS_METHOD");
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

    // Only a pool connection taken here is returned. A caller's connection is left alone.
    if (!bSetConnection) {
      try {
        if (conndbcenman != null) {
          refPool.freeConnection("dbcenman", "CENMAN_GET_DATOS_ARBOL_AVERIAS_METHOD", conndbcenman);
        }
      } catch (Exception excp) {
        strError += "Msg=" + excp.getMessage() + "\r\n";

        bOk = false;
      }
      // Cleared even if freeing failed, so it is never released twice.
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
 //No tiene Argumentos, así que se usa el condicional.
      //If the query has arguments, you have to insert them into the following ones.If it is put if (vQueryArgument.size()!= 1). it means that it has a single argument
    vQueryArgument = (Vector) vArguments.get(0);
	  // No placeholders exist, so the single block must be an empty Vector. A non-Vector block
	  // fails the cast and surfaces as code -2.
	  if (vQueryArgument.size() != 0)
      throw new GcqsQuerySystemException(1L,
                                        "Invalid number of arguments");
  //Finalmente se añaden a los ResultSets
  		Vector vResultSetQuery = new Vector(2); //Se crea el vector con la query que se ejecutará.
			vResultSetQuery.add(0, "CENMAN_GET_DATOS_ARBOL_AVERIAS_QUERY");
			vResultSetQuery.add(1, ps0.executeQuery());
			vResultSetAux.add(0, vResultSetQuery); //Se añade la query al ResultSet.
      // Set only after executeQuery succeeds, so an error keeps the earlier results readable.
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
