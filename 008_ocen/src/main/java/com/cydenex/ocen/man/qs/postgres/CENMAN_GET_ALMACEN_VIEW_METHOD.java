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
 * Runs one fixed query, CENMAN_GET_ALMACEN_VIEW_QUERY, which takes no arguments. vResultSet stays
 * null until execute succeeds, so getResults returns null and getResultSet fails before that.
 */
public class CENMAN_GET_ALMACEN_VIEW_METHOD implements IExecutorMethod {

///////////////////////////////////////////////////////////////////////////////////////
//////////////////////////////INICIALIZAMOS VARIABLES/////////////////////////////////
private String strError = null;
private String strMethodName = null;
private Vector vArguments = null;
private Vector vResultSet = null;
/**
 * True once a caller has supplied the connection. From then on openConnections and
 * closeConnections leave conndbcenman to that caller and never touch the pool.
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
// strLanguage must not be null here. The upper-cased value is what replaces LAN_i18N in the query
// text.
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
public void setConnection(Connection conn) {
if (conn != null) {
// Returns to the pool any connection this instance took for itself before the caller's one
// replaces it. This must run while bSetConnection is still false, or the pooled connection would
// be lost without being freed. A null argument changes nothing.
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
Vector vMaxNumberOfRecords = new Vector<>(1);

// Zero means no row limit, the same value prepare passes to setMaxRows.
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
if (strQueryName.equals("CENMAN_GET_ALMACEN_VIEW_QUERY")){
// The single result entry is [query name, ResultSet]. The ResultSet at index 1 belongs to ps0, so
// it is closed once closeStatements closes that statement.
return (ResultSet) ((Vector) vResultSet.get(0)).get(1);
}

// Any other name, including a change of case, is rejected with code 13.
throw new NameNotFoundException(
13L, strQueryName);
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
// Forward-only is the default; callers wanting a scrollable ResultSet pass the type themselves.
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
} catch(GcqsQuerySystemException ex) {
throw ex;
} catch(SQLException ex) {
// SQL failures from prepare surface with code -1 and the driver's message text.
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
public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode)
throws GcqsQuerySystemException {
try {
// Closes the previous statement and, unless the connection came from setConnection, hands it back
// to the pool, so prepare takes a fresh one. If this throws, nothing new is prepared.
closeStatements();
strMethodName = strMethod;
vArguments = vArgumentsParam;
// vArgumentsParam is stored above, so prepare checks its argument blocks.
prepare(nBrowseMode);

boolean bResult = executeQuerys();

return bResult;
} catch(GcqsQuerySystemException ex) {
throw ex;
} catch(SQLException ex) {
GcqsQuerySystemException e1 = new GcqsQuerySystemException(-1L, ex.toString());

throw e1;
}
}

///////////////////////////////////////////////////////////////////////////////////////
///////////////////////////////// GETRESULTS ///////////////////////////////////////
//Devuelve los datos despues de la ejecución.
//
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
public void closeStatements() throws SQLException  {
strError = new String();
boolean bError = false;

//////////////////////////////////Close STATEMENTS ps0 //////////////////////////////
try {
// A close failure is recorded instead of thrown, so the connection is still released below.
if (ps0 != null)
ps0.close();
} catch(SQLException sqlex) {
strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" +
sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
bError = true;
}
// Cleared even when close failed, so a later call never closes the same statement twice.
ps0 = null;

/////////////////////////////////////CLOSE connections //////////////////////
if ((bError) || (!closeConnections()))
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

// One argument block per query, and this method has exactly one query.
if (vArguments.size() != 1) {
throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
}

////////////////////////////////////////////////////Open connections///////////////////////
if (!openConnections())
throw new SQLException(strError);

///////////////////////////////////////////////// Method //////////////////////////////
sQueryToken0 = "SELECT CODIGO AS S_1_COD , DESCRIPCION AS S_2_DES,'' AS ZONA, 1 AS COD_ESTADO, '' AS COD_CENTRO FROM CENBDT_V_ALMACEN "+' '+" UNION "+' '+" SELECT CODIGO AS S_1_COD ,  "+' '+" DESCRIPCION AS S_2_DES , ZONA, COD_ESTADO, COD_CENTRO  "+' '+" FROM CENMAN_ALMACEN  "+' '+" WHERE CODIGO = CODIGO";
// The first UNION branch pads ZONA and COD_CENTRO with empty strings and COD_ESTADO with 1, so
// both branches yield the same five columns. UNION also drops duplicate rows. The text holds no
// LAN_i18N marker, so this replacement leaves it unchanged.
sQueryToken0 = replaceLanguage(sQueryToken0, "LAN_i18N", strLanguageUser);
//////////////////////////////////////////////Prepare statement //////////////////////////
if (ps0 != null)
ps0.close();
ps0 = conndbcenman.prepareStatement(sQueryToken0, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
ps0.setMaxRows(0);

}

////////////////////////////////////////////////////////////////REPLACELANGUAGE///////
//Añade el idioma a consultar en la query que se va a ejecutar
public static String replaceLanguage ( String aInput, String aOldPattern, String aNewPattern){

// An empty pattern would match at every index without advancing startIdx and loop forever, so the
// input is returned as is.
if ( aOldPattern.equals("") ){
  return aInput;
}
StringBuffer   result = new StringBuffer();

//startIdx y idxOld delimitan la sección a examinar
int  startIdx = 0;
int  idxOld = 0;
// Matches are replaced left to right without overlap, and inserted text is never rescanned because
// the search resumes in aInput after each match. Example: "a LAN_i18N b LAN_i18N" with "ES" gives
// "a ES b ES". A null aNewPattern is appended as the text "null".
while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0){
  result.append(aInput.substring(startIdx, idxOld));
  result.append(aNewPattern);
  startIdx = idxOld + aOldPattern.length();
}
// Copies the tail after the last match, or the whole input when nothing matched.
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

// A caller-supplied connection is used as given, and true is returned without any check.
if (!bSetConnection) {
try {
// A pooled connection already held is reused rather than taking a second one.
if (conndbcenman == null) {
conndbcenman = refPool.getConnection("dbcenman", "CENMAN_GET_ALMACEN_VIEW_METHOD");
}
} catch(Exception excp) {
// Failure is reported only through strError and the false result; prepare turns it into an
// SQLException.
strError = strError + "Msg=" + excp.getMessage() + "\r\n";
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

// Only a connection this class took from the pool is given back. One from setConnection stays with
// the caller.
if (!bSetConnection) {
try {
if (conndbcenman != null) {
refPool.freeConnection("dbcenman", "CENMAN_GET_ALMACEN_VIEW_METHOD", conndbcenman);
}
} catch(Exception excp) {
strError = strError + "Msg=" + excp.getMessage() + "\r\n";
bOk = false;
}
// Dropped even when freeConnection failed, so the same connection is never released twice.
conndbcenman = null;
} //Cierra la conexión con la bbdd.

return bOk;
}

///////////////////////////////////////////////////////////////////////////////////////
//////////////////////////////////// QUERYEXECUTER ///////////////////////////////////
/**
* Executes all the queries which belong to this method
*
* @return indicates if the call to the methods was right
* @exception GcqsQuerySystemException if problems in the execution of the
* method
*/
private boolean executeQuerys() throws GcqsQuerySystemException {
try {
Vector vResultSetAux = new Vector<>(1);
Vector vQueryArgument;

///////////////////////////////////////////  EXECUTE ///////////////////////////////////
//No tiene Argumentos, así que se usa el condicional.
//If the query has arguments, you have to insert them into the following ones.If it is put if (vQueryArgument.size()! = 1). it means that it has a single argument
vQueryArgument = (Vector) vArguments.get(0);
// The query has no placeholders, so the single block must be an empty Vector. A block that is not
// a Vector fails the cast and surfaces as code -2.
if (vQueryArgument.size() != 0) {
throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
}
Vector vResultSetQuery = new Vector<>(2);//Se crea el vector con la query que se ejecutará.
vResultSetQuery.add(0, "CENMAN_GET_ALMACEN_VIEW_QUERY");
vResultSetQuery.add(1, ps0.executeQuery());
vResultSetAux.add(0, vResultSetQuery);//Se añade la query al ResultSet.

// Results are replaced only after executeQuery succeeds. After a failure the previous results
// remain in vResultSet, though their ResultSet may already be closed.
vResultSet = vResultSetAux;

return true;
} catch(SQLException sqlex) {
GcqsQuerySystemException de = new GcqsQuerySystemException(-1L, sqlex.toString());
throw de;
} catch(GcqsQuerySystemException ex) {
throw ex;
} catch(Exception ex) {
GcqsQuerySystemException de = new GcqsQuerySystemException(-2L, ex.toString());
throw de;
}
}
}
