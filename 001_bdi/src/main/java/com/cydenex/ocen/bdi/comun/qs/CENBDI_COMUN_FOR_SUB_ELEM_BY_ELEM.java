package com.cydenex.ocen.bdi.comun.qs;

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
 * CENBDI_COMUN_FOR_SUB_ELEM_BY_ELEM.java<br>
 * <h1>QueryStrategy: CENBDI_COMUN_FOR_SUB_ELEM_BY_ELEM</h1><br>
 * <b>contiene:

<li>sentencia SELECT para cargar datos de CENBDT_FOR_SUB_ELEM pasado el código elemento <br>
*/

public class CENBDI_COMUN_FOR_SUB_ELEM_BY_ELEM implements IExecutorMethod {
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
		
     /**
      * This is the only statement. prepare builds it and closeStatements closes it.
      */
     private PreparedStatement psSubElem =  null;
   /** Pool de conexiones a la BD */
     private Pool refPool = Pool.getInstance();
     /**
      * The connection either comes from the pool, while bSetConnection is false, or is supplied
      * through setConnection. Only a pool connection is handed back to the pool.
      */
     private Connection conndbcenbdi =  null;
     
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
   
          // The language is not kept, because the query has no language-dependent text.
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
          // A null connection is ignored. closeConnections runs first so that a pool connection
          // held from before is returned before the external one replaces it.
          if( conn != null) {
               closeConnections();

               conndbcenbdi = conn;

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
          // There is one zero for the single query, meaning no row limit.
          Vector vMaxNumberOfRecords = new Vector(1);
          vMaxNumberOfRecords.add(0, new Integer(0));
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
   
          // A null name, or a call made before a successful execute, throws NullPointerException.
          // The ResultSet sits at index 1 of the pair.
          if(strQueryName.equals("CENBDI_COMUN_FOR_SUB_ELEM_BY_ELEM"))
               return (ResultSet)(((Vector)vResultSet.get(0)).get(1));
   
          // Any other name throws, including a different letter case.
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
               // prepare checks the argument blocks and obtains the connection before the
               // statement is built.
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
               // This closes the statement of the previous run, and returns a pool connection,
               // before preparing again.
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

          try{
               // The close has its own try so that the connection release below is still reached.
               if(psSubElem != null) psSubElem.close();
          }catch(SQLException sqlex){
               strError += "Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
               bError = true;
          }
          // The field is cleared even when close failed, so a later call does not close it again.
          psSubElem = null;

          // This throws when the statement failed to close. Only when it closed is the connection
          // released, and a failure there throws as well.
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
          
          // There must be exactly one argument block, for the single query. Code 6 is for a wrong
          // block count, and a null vector throws NullPointerException.
          if(vArguments.size() != 1)
               throw new GcqsQuerySystemException(6L
                    , "Arguments blocks and number queries do not match");
          
          // Obtiene las conexiones de la base de datos
          if(!openConnections())
               throw new SQLException(strError);
          
          // The only '?' is COD_ELEM. There is no ORDER BY, so the database decides the row order.
          String sQuerySubElem = "SELECT COD_SUB_ELEM , COD_ELEM , DES_SUB_ELEM , ORDEN , NIVEL , COD_SUB_ELEM_INI , PER_ELIMINAR , "
	     + "     SE_ANADE , SE_INSERTA , SE_SUSTITUYE , SE_SUST_EXT , SE_ELIMINA , DES_IDI_SQL , "
	     + "     DES_IDI_STR , OPTIMIST_LOCK "
	     + "  FROM CENBDT_FOR_SUB_ELEM "
	     + "  WHERE COD_SUB_ELEM = COD_SUB_ELEM AND "
	     + "     COD_ELEM = ?";
          
          // Prepara la sentencia SQL
          psSubElem = conndbcenbdi.prepareStatement(sQuerySubElem, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
          // Zero means no row limit in JDBC.
          psSubElem.setMaxRows(0);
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

     	if(!bSetConnection) {
     		// Obtiene la conexión de la base de datos
	    	try {
	    		// A pool connection kept from an earlier prepare is reused. closeConnections sets
	    		// the field back to null.
	    		if( conndbcenbdi == null) {
	        		conndbcenbdi = refPool.getConnection( "dbcenbdi", "CENBDI_COMUN_FOR_SUB_ELEM_BY_ELEM");
	        	}
	    	}catch (Exception excp){
        		// The pool failure message is kept in strError, and prepare throws it as an
        		// SQLException.
        		strError += "Msg=" + excp.getMessage() + "\r\n";
                	bOk = false;
            }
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

          // An external connection belongs to the caller and is never freed or cleared here.
          if(!bSetConnection) {
               // Libera la conexión de la base de datos
               try{
                    if(conndbcenbdi != null)
                         refPool.freeConnection("dbcenbdi", "CENBDI_COMUN_FOR_SUB_ELEM_BY_ELEM", conndbcenbdi );
               }catch (Exception excp){
                    strError += "Msg=" + excp.getMessage() + "\r\n";
                    bOk = false;
               }
               // The field is cleared even when freeConnection failed, so the next open asks the
               // pool for a new connection.
               conndbcenbdi = null;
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
             try{
	             // Obtiene un vector con los resultset de las distintas sentencias
        	     Vector vResultSetAux = new Vector(1);

        	     // Obtiene los argumentos para la sentencia SQL
                  Vector vQueryArgument = (Vector)vArguments.get(0);

                  // The block must hold exactly one value, which is bound as a string. A value
                  // that is not a String raises ClassCastException, which is reported below with
                  // code -2.
                  if(vQueryArgument.size() != 1)
                       throw new GcqsQuerySystemException( 1L
                            ,"Invalid number of arguments");

		  // Establece los argumentos para la sentencia a ejecutar en el PreparedStatement
			psSubElem.setString(1, (String)vQueryArgument.get(0));

		  // The pair holds the query name at index 0 and the ResultSet at index 1, the index
		  // getResultSet reads.
		  Vector vResultSetQuery = new Vector(2);
	          vResultSetQuery.add(0, "CENBDI_COMUN_FOR_SUB_ELEM_BY_ELEM");
		  vResultSetQuery.add(1, psSubElem.executeQuery());
		  vResultSetAux.add(0, vResultSetQuery);

                  // vResultSet is replaced only after the query has run. A failure leaves the
                  // previous results in place.
                  vResultSet = vResultSetAux;

                  return true;
             }
             catch (SQLException sqlex){
                  // SQL errors become code -1 and other unexpected exceptions become code -2. The
                  // executor's own exceptions pass through unchanged.
                  throw new GcqsQuerySystemException(-1L
                       ,sqlex.toString());
             }
             catch (GcqsQuerySystemException ex){
              throw ex;
             }
             catch (Exception ex){
              throw new GcqsQuerySystemException(-2L
                  ,ex.toString());
             }
     }

}
