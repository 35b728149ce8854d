package com.cydenex.ocen.bdi.comun.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

/**
 * CENBDI_COMUN_FOR_SUB_ELEM.java<br>
 * <h1>QueryStrategy: CENBDI_COMUN_FOR_SUB_ELEM</h1><br>
 * <b>contiene:

<li>ninguna sentencia SQL; devuelve un conjunto de resultados vacío <br>
*/

public class CENBDI_COMUN_FOR_SUB_ELEM implements IExecutorMethod {
  /** Mensaje de error acumulado */
     private String strError = null;
   /** Nombre del método */
     private String strMethodName =  null;
   /** Argumentos pasados como strings */
     private Vector vArguments =  null;
   /** Result set  */
     private Vector vResultSet =  null;
   /** Indica si la conexi&oacute;n ha sido establecida desde fuera */
     private boolean bSetConnection = false;
   /** Pool de conexiones a la BD */
     private Pool refPool = Pool.getInstance();
  
// **********************************
   /**
   * Inicializa el executor con los parametros necesarios para la conexión
   * a la base de datos.<br><br>
   *
   * @param strMethod - Nombre del método a ejecutar
   * @param vArgumentValues - Argumentos para la ejecución
   * @param lProfileId - Identificador del perfil del usuario	 que ejecuta la consulta
   * @param strUserName - Nombre del usuario
   * @param lUserId - Identificador del User
   * @param strLanguage - Idioma a utilizar para los campos multiidioma
   * @param strCountry - País del usuario
   */
     public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName,
          long lProfileId, String strLanguage, String strCountry) {
   
          // The language and user details are not kept, because there is no query to use them.
          strMethodName = strMethod;
          vArguments = vArgumentValues;
     }
   
// **********************************
   /**
   * Establece una conexión externa al executor
   *
   * @param conn - Conexión
   */
     public void setConnection( Connection conn) {
          // Only the fact that an external connection was supplied is recorded. The connection
          // itself is not stored, and no method here uses one.
          if( conn != null) {
               closeConnections();
               bSetConnection = true;
          }
     }
   
// **********************************
   /**
   *  Obtiene el numero máximo de registros devueltos por cada QueryStrategy
   *
   *  @return
   *  Vector de enteros (Vector[Integer]). Cada posición del
   *  vector contiene el máximo número de registros devueltos
   *  por la query asociada a la posición.
   */
     public Vector getMaxNumberOfRecords( ) {
          // The vector is empty because there are no queries, so it has no per-query limits.
          Vector vMaxNumberOfRecords = new Vector(0);
		
          return vMaxNumberOfRecords;
     }
   
// **********************************
   /**
   *  Obtiene el Result Set de una query
   *
   * @param strQueryName nombre de la query a obtener
   * @return ResultSet - Resultset de la query especificada
   *
   * @exception NameNotFoundException   if strQueryName don't apply
   * to a query included in the query strategies of this executor method
   */
     public ResultSet getResultSet(String strQueryName)
          throws NameNotFoundException {
          // There is no query, so every name throws, null included.
          throw new NameNotFoundException(13L, strQueryName);
     }
   
// **********************************
   /**
   * Realiza todas las sentencias SQL necesarias para la ejecución del método
   * <br><br>
   *
   * @return true o flase según el caso (éxito y fracaso)
   *
   * @exception GcqsQuerySystemException  Se' ha producido un error en la ejecución
   */
     public boolean execute()
	   throws GcqsQuerySystemException {
          return execute(ResultSet.TYPE_FORWARD_ONLY);
     }
// **********************************
   /**
   * Realiza todas las sentencias SQL necesarias para la ejecución del método
   * <br><br>
   *
   * @param nBrowseMode tipo con el que se crea el ResultSet: TYPE_FORWARD_ONLY=1003 o TYPE_SCROLL_INSENSITIVE=1004
   *
   * @return true o flase según el caso (éxito y fracaso)
   *
   * @exception GcqsQuerySystemException  Se' ha producido un error en la ejecución
   */
     public boolean execute(int nBrowseMode)
          throws GcqsQuerySystemException {
          try{
               // prepare only checks the argument count. No connection or statement is obtained.
               prepare(nBrowseMode);

               return executeQuerys();
          }
          catch(GcqsQuerySystemException ex){
               throw ex;
          }
          catch(SQLException ex){
               throw new GcqsQuerySystemException(-1L
                    ,ex.toString());
          }
     }
   
// **********************************
   /**
   * Realiza todas las sentencias SQL necesarias para la ejecución de un método determinado
   * <br><br>
   *
   * @param strMethod Nombre del método
   * @param vArgumentsParam Vector de Vector con los argumentos
   * @return true o flase según el caso (éxito y fracaso)
   *
   * @exception GcqsQuerySystemException  Se' ha producido un error en la ejecución
   */
     public boolean execute( String strMethod, Vector vArgumentsParam)
	   throws GcqsQuerySystemException {
          return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
     }
   
// **********************************
   /**
   * Realiza todas las sentencias SQL necesarias para la ejecución de un método determinado
   * <br><br>
   *
   * @param strMethod Nombre del método
   * @param vArgumentsParam Vector de Vector con los argumentos
   * @param nBrowseMode tipo con el que se crea el ResultSet:
   *		- TYPE_FORWARD_ONLY=1003
   *          - TYPE_SCROLL_INSENSITIVE=1004
   * @return true o flase según el caso (éxito y fracaso)
   *
   * @exception GcqsQuerySystemException  Se' ha producido un error en la ejecución
   */
     public boolean execute( String strMethod, Vector vArgumentsParam, int nBrowseMode)
          throws GcqsQuerySystemException {

          try{
               // There is nothing to release here. closeStatements can throw only if
               // closeConnections returns false, which it never does.
               closeStatements();
               strMethodName = strMethod;
               vArguments = vArgumentsParam;

               prepare(nBrowseMode);

               return executeQuerys();
          }
          catch(GcqsQuerySystemException ex){
               throw ex;
          }
          catch(SQLException ex){
               throw new GcqsQuerySystemException(-1L
                    ,ex.toString());
          }
     }
   
// **********************************
   /**
   * Devuelve los resultados de las sentencias SQL ejecutadas por este executor method
   * <br><br>
   *
   * @return Vector[Vector] Vector (en cada posicion hay un Vector con
   * un QueryStrategy y su <code> Resultset </code> correspondiente)
   */
     public Vector getResults( ) {
          return vResultSet;
     }
   
// **********************************
   /**
   * Libera los recursos (objetos <code> Statement </code>) utilizados (ResultSet tambi&eacute;n)
   * <br><br>
   *
   * @exception SQLException Error al liberar los recursos
   */
     public void closeStatements()
          throws SQLException {

          strError = new String();
          boolean bError = false;

          // NO HAY QUERY

          if(bError || !closeConnections())
               throw new SQLException( strError );
     }
   
// **********************************
   /**
   * Prepara los objetos PreparedStatement para la obtención de los resultados.
   * <br><br>
   *
   * @param nBrowseMode
   *
   * @exception SQLException Error al ejecutar el comando
   * @exception GcqsQuerySystemException Discordancia entre argumentos y queries
   */
     private void prepare(int nBrowseMode)
          throws SQLException, GcqsQuerySystemException {

          // There must be zero argument blocks, since there are no queries. Any non-empty vector
          // throws code 6, and a null one throws NullPointerException.
          if(vArguments.size() != 0)
               throw new GcqsQuerySystemException(6L
                    , "Arguments blocks and number queries do not match");

          // Obtiene las conexiones de la base de datos
          if(!openConnections())
               throw new SQLException(strError);

          // NO HAY SENTENCIA

     }
   
// **********************************
   /**
   * Abre una conexión con la base de datos. Para ello se utiliza el pool
   * de conexiones.
   * <br><br>
   *
   * @return true o false según el caso
   */
     private boolean openConnections( ) {
    	boolean bOk = true;

     	strError = new String();

     	// No pool connection is taken whether or not an external one was set, so this always
     	// returns true.
     	if(!bSetConnection) {
                    // NO CONEXION
     	}
     	return bOk;
     }
   
// **********************************
   /**
   * Cierra la conexión con la base de datos. Para ello se utiliza el pool de conexiones.
   * <br><br>
   *
   * @return true o false según el caso
   */
     private boolean closeConnections ( ) {
          boolean bOk = true;

          strError = new String();

          // Nothing is held, so nothing is released, and the result is always true.
          if(!bSetConnection) {
                   // NO CONEXION
          }

          return bOk;
     }
   
// **********************************
   /**
   * Realiza las sentencias SQL definidas para este metodo
   * <br><br>
   *
   * @return <code> true </code> if successful
   * @exception GcqsQuerySystemException  Se' ha producido un error en la ejecución
   */
    private boolean executeQuerys ()
          throws GcqsQuerySystemException {

             // Obtiene un vector con los resultset de las distintas sentencias
             Vector vResultSetAux = new Vector(0);

             // After execute, the results are an empty vector rather than null, so a caller
             // iterating getResults sees no entries.
             vResultSet = vResultSetAux;

             return true;
    }
}
