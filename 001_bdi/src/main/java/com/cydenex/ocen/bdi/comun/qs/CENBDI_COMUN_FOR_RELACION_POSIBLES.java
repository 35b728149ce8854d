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
 * CENBDI_COMUN_FOR_RELACION_POSIBLES.java<br>
 * <h1>QueryStrategy: CENBDI_COMUN_FOR_RELACION_POSIBLES</h1><br>
 * <b>contiene:

<li>sentencias SELECT para obtener los tipos element, sub elementos que se puede añadir a un elemento <br>
*/

public class CENBDI_COMUN_FOR_RELACION_POSIBLES implements IExecutorMethod {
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
   /** Idioma del usuario (en mayúsculas) */
     private String strLanguageUser = null;
		
     /**
      * The three statements are built by prepare and closed by closeStatements. Their order fixes
      * every index used elsewhere: ELEM is 0, TP_POSIBLES is 1 and SUB_ELEM_INI is 2. This order
      * holds in vArguments, vResultSet and getMaxNumberOfRecords.
      */
     private PreparedStatement psElem =  null;
     private PreparedStatement psTpPosibles =  null;
     private PreparedStatement psSubElemIni =  null;
  
   /** Pool de conexiones a la BD */
     private Pool refPool = Pool.getInstance();
     /**
      * The connection either comes from the pool, while bSetConnection is false, or is supplied
      * through setConnection. Only a pool connection is ever handed back to the pool.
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
     public void init(String strMethod, Vector vArgumentValues, long lUserId,
          String strUserName, long lProfileId, String strLanguage,
          String strCountry) {
   
          // strLanguage must not be null, because toUpperCase would throw. It is stored
          // upper-cased, so "es" goes into the query text as "ES".
          strMethodName = strMethod;
          strLanguageUser = strLanguage.toUpperCase();
          vArguments = vArgumentValues;
     }
   
// **********************************
   /**
   * Establece una conexión externa al executor
   *
   * @param conn - Conexión
   */
     public void setConnection( Connection conn) {
          // A null connection is ignored, and the executor keeps using the pool. closeConnections
          // runs first so that a pool connection held from before is returned before the external
          // one replaces it. After this call, bSetConnection stays true for the life of the
          // object.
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
          Vector vMaxNumberOfRecords = new Vector(3);
          // There is one zero per query, in query order. Zero means no row limit, matching
          // setMaxRows(0) in prepare.
          vMaxNumberOfRecords.add(0, new Integer(0));
          vMaxNumberOfRecords.add(1, new Integer(0));
          vMaxNumberOfRecords.add(2, new Integer(0));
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
   
          // A null name throws NullPointerException. Calling this before a successful execute also
          // throws NullPointerException, because vResultSet is still null. Each inner vector holds
          // the query name at index 0 and its ResultSet at index 1.
          if(strQueryName.equals("CENBDI_COMUN_FOR_ELEM"))
               return (ResultSet)(((Vector)vResultSet.get(0)).get(1));
          if(strQueryName.equals("CENBDI_COMUN_FOR_TP_POSIBLES"))
               return (ResultSet)(((Vector)vResultSet.get(1)).get(1));
          if(strQueryName.equals("CENBDI_COMUN_FOR_SUB_ELEM_INI"))
               return (ResultSet)(((Vector)vResultSet.get(2)).get(1));
   
          // Any other name throws, including a different letter case, because equals is
          // case-sensitive.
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
               // prepare checks the argument blocks and obtains the connection before any
               // statement exists. Its SQLException is rethrown below with code -1.
               closeStatements();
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
               // This closes the statements of the previous run, and returns a pool connection,
               // before preparing again. Repeated calls therefore do not pile up open statements.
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
               throw new GcqsQuerySystemException( -1L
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
               // Each close has its own try, so one failure still lets the remaining statements be
               // closed.
               if(psElem != null) psElem.close();
          }catch(SQLException sqlex){
               strError += "Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
               bError = true;
          }
          // The field is cleared even when close failed, so a later call does not try to close the
          // same statement again.
          psElem = null;
   
          try{
               if(psTpPosibles != null) psTpPosibles.close();
          }catch(SQLException sqlex){
               strError += "Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
               bError = true;
          }
          psTpPosibles = null;

          try{
               if(psSubElemIni != null) psSubElemIni.close();
          }catch(SQLException sqlex){
               strError += "Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
               bError = true;
          }
          psSubElemIni = null;
   
          // This throws when any statement failed to close. Only when all closed is the connection
          // released, and a failure to release it throws as well.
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
          
          // There must be exactly three argument blocks, one per query, in query order. A null
          // vArguments throws NullPointerException. Code 6 is for a wrong number of blocks, while
          // code 1 is for a block with the wrong number of values.
          if(vArguments.size() != 3)
               throw new GcqsQuerySystemException(6L
                    , "Arguments blocks and number queries do not match");
          
          // Obtiene las conexiones de la base de datos
          if(!openConnections())
               throw new SQLException(strError);
          
      	// LAN_i18N is replaced with the user language before preparing, so the language becomes
      	// part of the statement text rather than a bind value. The only '?' is COD_FOR_MOD.
      	String sQueryElem = 
               		 "SELECT CENBDT_FOR_ELEM.COD_ELEM, "  
			   + "   CENBDT_FOR_ELEM.COD_TIPO_ELEM, "
			   + "   CENBDT_TRASLATE_TEXT (CENBDT_FOR_ELEM.DES_ELEM, 'LAN_i18N') AS DES_ELEM, "
			   + "   CENBDT_FOR_ELEM.ES_INICIAL, "	   
			   + "   CENBDT_FOR_TIPO_ELEM.DES_TIPO_ELEM, "	   
			   + "   CENBDT_FOR_TIPO_ELEM.COD_FOR_MOD, "	   
			   + "   CENBDT_FOR_TIPO_ELEM.TE_COLOR, "	   
			   + "   CENBDT_FOR_TIPO_ELEM.ES_COMPARADOR, "	   
			   + "   CENBDT_FOR_TIPO_ELEM.ES_OPERADOR, "	   
			   + "   CENBDT_FOR_TIPO_ELEM.ES_ELEMENTO, "	   
			   + "   CENBDT_FOR_TIPO_ELEM.ES_DELIMINADOR, "	   
			   + "   CENBDT_FOR_TIPO_ELEM.ES_NUMERO, "	   
			   + "   CENBDT_FOR_TIPO_ELEM.ES_FECHA, "	   
			   + "   CENBDT_FOR_TIPO_ELEM.ES_FUNCION, "	   
			   + "   CENBDT_FOR_TIPO_ELEM.RECURSIVO, "	   
			   + "   CENBDT_FOR_TIPO_ELEM.RECURSIVO_FUNC, "	   
			   + "   CENBDT_FOR_TIPO_ELEM.ES_EXTERNO, "	   
			   + "   CENBDT_FOR_TIPO_ELEM.EXT_PANEL, "	   
			   + "   CENBDT_FOR_TIPO_ELEM.EXT_VISTA " 		   
                     	   + "   FROM CENBDT_FOR_ELEM, "
		           + "   CENBDT_FOR_TIPO_ELEM "   		
		           + "   WHERE CENBDT_FOR_TIPO_ELEM.COD_FOR_MOD = ? " 
		           + "   AND CENBDT_FOR_TIPO_ELEM.COD_TIPO_ELEM = CENBDT_FOR_ELEM.COD_TIPO_ELEM";
          // El idioma va dentro de un literal SQL: se escapan las comillas simples
          sQueryElem = replaceLanguage( sQueryElem, "LAN_i18N", strLanguageUser.replace("'", "''"));
          
          // Prepara la sentencia SQL
          psElem = conndbcenbdi.prepareStatement(sQueryElem, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
          // Zero means no row limit in JDBC.
          psElem.setMaxRows(0);
          
          // TP_POSIBLES
      	String sQueryTpPosibles = 
                     "SELECT CENBDT_FOR_TP_POSIBLES.COD_SUB_ELEM , "
                     +"    CENBDT_FOR_TP_POSIBLES.COD_ELEM , "
                     +"    CENBDT_FOR_TP_POSIBLES.PER_ANADIR , "
                     +"    CENBDT_FOR_TP_POSIBLES.PER_INSERTAR , "
                     +"    CENBDT_FOR_TP_POSIBLES.PER_SUSTITUIR , "
                     +"     CENBDT_FOR_TP_POSIBLES.OPTIMIST_LOCK "
                     +"   FROM CENBDT_FOR_TP_POSIBLES "
                     +"   WHERE CENBDT_FOR_TP_POSIBLES.COD_ELEM IN " 
                     +"       ( SELECT CENBDT_FOR_ELEM.COD_ELEM "
                     +"        FROM CENBDT_FOR_ELEM , CENBDT_FOR_TIPO_ELEM "
                     +"       WHERE CENBDT_FOR_TIPO_ELEM.COD_FOR_MOD = ? "
                     +"  \t   AND CENBDT_FOR_TIPO_ELEM.COD_TIPO_ELEM = CENBDT_FOR_ELEM.COD_TIPO_ELEM )";
          sQueryTpPosibles = replaceLanguage( sQueryTpPosibles, "LAN_i18N", strLanguageUser);
          
          // Prepara la sentencia SQL
          psTpPosibles = conndbcenbdi.prepareStatement(sQueryTpPosibles, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
          psTpPosibles.setMaxRows(0);

          // SUB_ELEM_INI
      	String sQuerySubElemIni = 
                     "SELECT DISTINCT A.COD_SUB_ELEM , B.DES_SUB_ELEM , B.COD_ELEM " 
                     + "  FROM CENBDT_FOR_TP_POSIBLES A , CENBDT_FOR_SUB_ELEM B " 
                     + "  WHERE A.COD_SUB_ELEM = B.COD_SUB_ELEM AND " 
                     + "   B.COD_ELEM IN "
                     + "( SELECT COD_ELEM  "
                     + "   FROM CENBDT_FOR_ELEM C , CENBDT_FOR_TIPO_ELEM D "
                     + "    WHERE C.COD_TIPO_ELEM = D.COD_TIPO_ELEM AND "
                     + "    D.COD_FOR_MOD = ? )"; 
		sQuerySubElemIni = replaceLanguage( sQuerySubElemIni, "LAN_i18N", strLanguageUser);
          
          // Prepara la sentencia SQL
          psSubElemIni = conndbcenbdi.prepareStatement(sQuerySubElemIni, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
          psSubElemIni.setMaxRows(0);
     }

// **********************************
  /**
   * Replaces each occurrence of a substring in the input string
   * with another substring.<br><br>
   *
   * If the old pattern is empty the input is returned unchanged.
   *
   * @param aInput   input String for replace.
   * @param aOldPattern   old Substring.
   * @param aNewPattern   new Substring.
   * @return    a string derived from the input by replacing each
   *            substring that matches the given substring with another
   *            substring.
   */
    public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern) {

        // An empty pattern would match at every index without moving startIdx forward, so the
        // input is returned as it is.
        if (aOldPattern.equals("")) {
            return aInput;
        }

        StringBuffer result = new StringBuffer();

        int startIdx = 0;
        int idxOld =  0;

        // The search resumes just past each replaced occurrence, so matches never overlap and
        // inserted text is never searched again. For example, "aaa" with "aa" replaced by "b"
        // gives "ba".
        while ((idxOld = aInput.indexOf( aOldPattern, startIdx )) >= 0) {
            result.append( aInput.substring( startIdx, idxOld ) );
            result.append( aNewPattern );

            startIdx = idxOld + aOldPattern.length();
        }

        // This copies the tail after the last match, or the whole input when nothing matched.
        result.append(aInput.substring(startIdx));

        return result.toString();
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

     	// With an external connection nothing is opened, and the connection from setConnection is
     	// used as it is.
     	if(!bSetConnection) {
     		// Obtiene la conexión de la base de datos
	    	try {
	    		// A pool connection kept from an earlier prepare is reused. closeConnections sets
	    		// the field back to null.
	    		if( conndbcenbdi == null) {
	        		conndbcenbdi = refPool.getConnection( "dbcenbdi", "CENBDI_COMUN_FOR_RELACION_POSIBLES");
	        	}
	    	}catch (Exception excp){
        		// Any failure from the pool becomes false, with its message in strError. prepare
        		// then throws that message as an SQLException.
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
                         refPool.freeConnection("dbcenbdi", "CENBDI_COMUN_FOR_RELACION_POSIBLES", conndbcenbdi );
               }catch (Exception excp){
                    strError += "Msg=" + excp.getMessage() + "\r\n";
                    bOk = false;
               }
               // The field is cleared even when freeConnection failed, so the next openConnections
               // asks the pool for a new connection.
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
                  Vector vResultSetAux = new Vector(3);

                  // Obtiene los argumentos para la sentencia SQL
                  Vector vQueryArgumentElem = (Vector)vArguments.get(0);

                  // Each block must hold exactly one value. The value arrives as a String and is
                  // parsed as a Double, then truncated to long: "12.9" binds 12 and "1e3" binds
                  // 1000. A value that is not a number raises NumberFormatException, which is
                  // reported below with code -2.
                  if(vQueryArgumentElem.size() != 1)
                       throw new GcqsQuerySystemException( 1L
                            ,"Invalid number of arguments");

                  // Establece los argumentos para la sentencia a ejecutar en el PreparedStatement
                  psElem.setLong(1, (new Double((String)vQueryArgumentElem.get(0))).longValue());

                  // Each result is a pair: the query name at index 0 and its ResultSet at index 1,
                  // the index getResultSet reads.
                  Vector vResultSetElem = new Vector(2);
                  vResultSetElem.add(0, "CENBDI_COMUN_FOR_ELEM");
                  vResultSetElem.add(1, psElem.executeQuery());
                  vResultSetAux.add(0, vResultSetElem);

                  // QUERY 2 = "CENBDI_COMUN_FOR_TP_POSIBLES"

                  // Obtiene los argumentos para la sentencia SQL
                  Vector vQueryArgumentTpPosibles = (Vector)vArguments.get(1);

                  // The value is parsed the same way as for the first query.
                  if(vQueryArgumentTpPosibles.size() != 1)
                       throw new GcqsQuerySystemException( 1L
                            ,"Invalid number of arguments");

                  // Establece los argumentos para la sentencia a ejecutar en el PreparedStatement
                  psTpPosibles.setLong(1, (new Double((String)vQueryArgumentTpPosibles.get(0))).longValue());

                  Vector vResultSetTpPosibles = new Vector(2);
                  vResultSetTpPosibles.add(0, "CENBDI_COMUN_FOR_TP_POSIBLES");
                  vResultSetTpPosibles.add(1, psTpPosibles.executeQuery());
                  vResultSetAux.add(1, vResultSetTpPosibles);
          
                  // QUERY 3 = "CENBDI_COMUN_FOR_SUB_ELEM_INI"

                  // Obtiene los argumentos para la sentencia SQL
                  Vector vQueryArgumentSubElemIni = (Vector)vArguments.get(2);

                  // This query's value is bound as a string, not parsed as a number.
                  if(vQueryArgumentSubElemIni.size() != 1)
                       throw new GcqsQuerySystemException( 1L
                            ,"Invalid number of arguments");

                  // Establece los argumentos para la sentencia a ejecutar en el PreparedStatement
                  psSubElemIni.setString(1, (String)vQueryArgumentSubElemIni.get(0));

                  Vector vResultSetSubElemIni = new Vector(2);
                  vResultSetSubElemIni.add(0, "CENBDI_COMUN_FOR_SUB_ELEM_INI");
                  vResultSetSubElemIni.add(1, psSubElemIni.executeQuery());
                  vResultSetAux.add(2, vResultSetSubElemIni);
                  
                  // vResultSet is replaced only after all three queries have run. A failure midway
                  // leaves the previous results in place.
                  vResultSet = vResultSetAux;

                  return true;
             }
             catch (SQLException sqlex){
                  // SQL errors become code -1. Other unexpected exceptions, such as parse, cast or
                  // null errors, become code -2. The executor's own exceptions pass through
                  // unchanged.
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
