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
 * Runs one fixed spare-parts search as a single query named
 * CENMAN_EM_WAREHOUSE_SPAREPARTS_GPTO_RPTO_QUERY. The usual order is init (or the three-argument
 * execute), then execute, then reading the result set before closeStatements. Per JDBC, closing
 * the statement also closes the ResultSet it produced.
 */
public class CENMAN_EM_WAREHOUSE_SPAREPARTS_GPTO_RPTO_METHOD
    implements IExecutorMethod {

  /*atributos definidos en la clase.*/
  private String strError = null;
  private String strMethodName = null;
  private java.util.Vector vArguments = null;
  private Vector vResultSet = null;
  /**
   * Becomes true once a caller hands in a connection. From then on openConnections and
   * closeConnections never touch the pool, so the caller owns that connection and its closing.
   */
  private boolean bSetConnection = false;
  private String strLanguageUser = null;
  /**
   * The only statement this class holds. Each prepare replaces it, so only the latest result set
   * stays reachable through it.
   */
  private PreparedStatement ps = null;
  private Pool refPool = Pool.getInstance();
  private Connection conndbcenman = null;


 /* 
  * Constructor de la clase. */
  public CENMAN_EM_WAREHOUSE_SPAREPARTS_GPTO_RPTO_METHOD() {

     }


 /* Metodo que pone las variables de idioma y usuario al namnejador de queries
  * @params
  *   strMethod - es el nombre del metodo/query que se quiere ejecutar
  * @params
  *  vArgumentValues - es un vector de los argumentos con los valores pasados
  *    para ejecutar el query(los argumentos para la invocacion), estos deben
  *      estar en el mismo orden como aparecen en el query establecido
  * @params
  *  lUserId - el identificador del usuario
  * @params
  *  strUserName - el nombre del usuario
  * @params
  *  lProfileId - el identificador del pefil del usuario
  * @params
  *  strLanguage - el lenguaje del usuario (dos digitos)
  * @params
  *  strCountry - el pais del usuario
  * @return
  *  ninguno
  */
  public void init(String strMethod,
                   java.util.Vector vArgumentValues,
                   long lUserId,
                   String strUserName,
                   long lProfileId,
                   String strLanguage,
                   String strCountry) {

      strMethodName = strMethod;
      // A null language throws NullPointerException here. The upper-cased value, e.g. "es" becomes
      // "ES", later replaces LAN_i18N in the query text.
      strLanguageUser=strLanguage.toUpperCase();
      vArguments = vArgumentValues;

  }


  /* Este es un metodo opcional, si se desea, puede obtener una conexion con
   * la base de datos ya existente(la conexion creada)
     @params
     conx - la conexion que se desea usar
     @return
      ninguno
   */
   public void setConnection(Connection conn) {
     // A null connection is ignored. Any connection taken from the pool is released first, so it
     // is not lost when the field is overwritten.
     if(conn != null){
      closeConnections();
      conndbcenman = conn;
      bSetConnection = true;
    }
  }


 /* Metodo opcional que especifica si existe algun limite al numero de filas
  * q devuelve la consulta
  * @Atributos
  *  Ninguno
  * Salidas
  *  Ninguna
  * Restriciones
  *   Si tiene un valor cero significa que el methodo no tiene limites en el
  *   resultado del queri.
  * @return
  *  Vector - tantos enteros como querys halla, se gurada en row[i] el valor del
  *         limite para el query i.
  */
  public java.util.Vector getMaxNumberOfRecords() {

  Vector vMaxNumberOfRecords = new Vector(1);

   // There is one entry because the method runs one query. Zero means no row limit, matching
   // setMaxRows(0) in prepare.
   vMaxNumberOfRecords.add(0,new Integer(0));
   return vMaxNumberOfRecords;

  }


 /* Metodo necesario si se obtine el conjunto de respuesta
  * @Parametros
  *  strQueryName - el nombre del query
  */
   public ResultSet getResultSet(String strQueryName) throws NameNotFoundException{

      // Only valid after a successful execute, since vResultSet stays null until then. A null
      // query name throws NullPointerException. Every call returns the same ResultSet, so a
      // forward-only one can be read through only once.
      if(strQueryName.equals("CENMAN_EM_WAREHOUSE_SPAREPARTS_GPTO_RPTO_QUERY")){
        return (ResultSet)(((Vector)vResultSet.get(0)).get(1));
      }
      else throw new NameNotFoundException(13,strQueryName);
     }  

  /*
   *  Metodo para ejecutar los querys.
   *   Se usa senctencias precompiladas para esta operacion.
   *
   * @return
   *  resultado de la ejecucion/cierto o falso
   **/
   public boolean execute() throws GcqsQuerySystemException {
     // Forward-only is the default browse mode when none is given.
     return execute(ResultSet.TYPE_FORWARD_ONLY);
   }


  /*
   *  Metodo para ejecutar los querys
   * @Parametros
   *   browseMode - el modo de busqueda de los resultado, puede ser
   *                 ResultSet.TYPE_SCROLL_INSENSITIVE o
   *                 ResultSet.TYPE_SCROLL_SENSITIVE
   * @return
   *  resultado de la ejecucion/cierto o falso
   **/
   public boolean execute(int browseMode) throws GcqsQuerySystemException {

    try{
      prepare(browseMode);
      return executeQuerys();
    }
    catch(GcqsQuerySystemException e){
        throw e;
    }
    catch(SQLException e) {
        throw new GcqsQuerySystemException(-1, e.toString());
     }
  }


  /*
   *  Metodo para ejecutar los querys
   * @Parametros
   *   strMethod - el nombre del query
   *   java.util.Vector vArgumentValues - es un vector de los argumentos
   *     con los valores pasados para ejecutar el query(los argumentos para la
   *      invocacion), estos deben estar en el mismo orden como aparecen
   *      en el query establecido
   *
   * @return
   *  resultado de la ejecucion/cierto o falso
   **/
   public boolean execute(String strMethod, java.util.Vector vArgumentValues)
   throws GcqsQuerySystemException  {
    return execute(strMethod, vArgumentValues, ResultSet.TYPE_FORWARD_ONLY  );
   }



  /*
   *  Metodo para ejecutar los querys
   * @Parametros
   *   strMethod - el nombre del query
   *   vArgumentValues - es un vector de los argumentos con los valores pasados
   *     para ejecutar el query(los argumentos para la invocacion),
   *     estos deben estar en el mismo orden como aparecen
   *      en el query establecido
   *   browseMode - el modo de busqueda de los resultado, puede ser
                 ResultSet.TYPE_SCROLL_INSENSITIVE o
                 ResultSet.TYPE_SCROLL_SENSITIVE
   *
   * @return
   *  resultado de la ejecucion/cierto o falso
   **/
  public boolean execute(String strMethod, Vector vArgumentsParam, int browseMode)  throws GcqsQuerySystemException {

    try{
      // With a pooled connection this returns it to the pool, and prepare then takes one again.
      // With a caller-supplied connection only the statement is closed.
      closeStatements();
      strMethodName = strMethod;
      vArguments = vArgumentsParam;
      prepare(browseMode);
      boolean ret = executeQuerys();
      return ret;
    }
    catch(GcqsQuerySystemException e){
        throw e;
    }
    catch(SQLException e) {
        throw new GcqsQuerySystemException(-1, e.toString());
     }

  }


  /*
   * Metodo para obtener el resultado del methodo como un vector:
   *   el vector tiene tantas posiciones, como el numero de queris ejecutadosen
   *     el metodo. En cada posicion se guada un vector de dos posicones:
   *      - en [0] ponemos en string de identificacion
   *      - en [1] se pone el resulset, el vector ya tiene todos los datos
   *        necesarios para poder analiza un query
   */
  public Vector getResults() {

    return this.vResultSet;

  }


  /*
   * Metodo para cerrar las sentencias y el flujo de datos y
   * liberar recursos de memoria
   **/
  public void closeStatements() throws SQLException  {

      // Messages are reset on every call, so the text reflects this close attempt only.
      strError = new String();
      boolean bError = false;

    try {
      if (ps != null)  ps.close();
      }
    catch (SQLException sqlex) {
        strError += "Msg=" + sqlex.getMessage() + ", " + "Error code=" +
                    sqlex.getErrorCode() + ", " + "State=" + sqlex.getSQLState() + "\r\n";
        bError = true;
    }
    // Cleared even when close failed, so a later call never closes the same statement twice.
    ps = null;

    // Both the statement close and the connection release are attempted before either failure is
    // reported.
    if (bError || !closeConnections())
        throw new SQLException(strError);
   }


   private void prepare(int browseMode)throws SQLException, GcqsQuerySystemException {

       // Exactly one argument block is required, one per query in the method. Any other count
       // fails with code 6 before a connection is opened.
       if(vArguments.size() != 1){
        throw new GcqsQuerySystemException(6,"Arguments blocks and number queries do not match");
       }

       //Se abre las conexiones, se obtiene si se necesita un pool de
       // conexiones
        if (!openConnections()) throw new SQLException(strError);
       //Construir el objeto para ejecutar el query, uno por cada query en el metodo
       String query;
       query = "/* ORACLE SELECT    DISTINCT CENMAN_REPUESTO.ID_RPTO ,    CENMAN_REPUESTO.COD_RPTO_ALT ,    CENMAN_REPUESTO.DES_RPTO_ALT ,    CENMAN_REPUESTO.COD_RPTO ,    ( SELECT descripcion FROM TABLE ( CAST ( Cenman_F_Get_Maint_Group ( ( SELECT CENMAN_ALMACEN_NODO.ID_NODO    FROM CENMAN_ALMACEN_NODO WHERE CENMAN_ALMACEN_NODO.cod_almacen = CENMAN_RPTO_ALMACEN.COD_ALMACEN ) ) AS CENBDT_V_EM_SERVICIOS_T_TABLE ) )    WHERE CENMAN_RPTO_NODO.COD_SERVICIO = CODIGO ) AS SERVICIO ,    ( SELECT CENBDT_V_FABRICANTE.DESCRIPCION FROM CENBDT_V_FABRICANTE WHERE CENMAN_RPTO_NODO.COD_FABRICANTE = CENBDT_V_FABRICANTE.CODIGO ) AS FABRICANTE ,    CENBDT_TRASLATE_VIEWID('M12', 'DES', CENMAN_REPUESTO.COD_ESTADO, 'LAN_i18N') AS ESTADO,    CENMAN_REPUESTO.DES_RPTO ,    ( SELECT CENMAN_ALMACEN.DESCRIPCION FROM CENMAN_ALMACEN WHERE CENMAN_ALMACEN.CODIGO = CENMAN_RPTO_ALMACEN.COD_ALMACEN ) AS ALMACEN ,    CENMAN_RPTO_ALMACEN.COD_ALMACEN AS COD_ALMACEN,    'aux' AS AUX,    CENMAN_RPTO_NODO.ID_NODO,    CENMAN_RPTO_NODO.REF_FABRICANTE,    CENMAN_RPTO_NODO.DES_NODAL,    CENBDT_TRASLATE_VIEWID('M15', 'DES', COD_INDISPONIBILIDAD, 'LAN_i18N') AS COD_INDISPONIBILIDAD,    CENMAN_RPTO_NODO.PLANO_REP,    CENMAN_RPTO_NODO.PLANO_AF,    CENMAN_RPTO_NODO.MATERIAL,    CENMAN_RPTO_NODO.INSTALADO_PLANTA,    CENMAN_RPTO_NODO.INTERCAMBIABLES,    CENMAN_RPTO_NODO.SUPLIER_NAME,    CENMAN_RPTO_NODO.SUPLIER_PART_NUMBER,    (SELECT DESCRIPCION FROM CENMAN_UNIDADES_MEDIDA WHERE CODIGO = U_MEDIDA) AS DES_U_MEDIDA,    DECODE((SELECT COUNT(ID_RPTO) FROM CENMAN_RPTO_KIT WHERE CENMAN_RPTO_KIT.ID_RPTO = CENMAN_REPUESTO.ID_RPTO),0,0,1) AS GRUPO_REPUESTOS,CENMAN_RPTO_NODO.OBSERVACIONES,    CENMAN_REPUESTO.COD_BARRAS,    CENMAN_REPUESTO.ALMACENABLE,    CENMAN_REPUESTO.DES_LARGA,    (SELECT DESCRIPCION FROM CENMAN_UNIDADES_MEDIDA WHERE CODIGO = COD_UN_COMPRA) AS DES_UN_COMPRA,   \tCENMAN_RPTO_ALMACEN.STOCK_SEG,   \tCENMAN_RPTO_ALMACEN.STOCK AS STOCK_DISPONIBLE,   \tCENMAN_RPTO_ALMACEN.PTO_PEDIDO   FROM    CENMAN_REPUESTO ,    CENMAN_RPTO_NODO ,    CENMAN_RPTO_KIT ,    ( SELECT ID_SECUENCIAL_INVENTARIO    FROM CENBDE_V_ELEMENTOS    WHERE ( 0 = ? OR COD_FUNCIONAL LIKE ? ) AND    ( 0 = ? OR CENBDE_V_ELEMENTOS.ITEM_F LIKE ? )    START WITH ID_SECUENCIAL_ELEMENTOS = ?    CONNECT BY PRIOR COD_FUNCIONAL = COD_FUNCIONAL_PADRE    UNION    SELECT ID_SECUENCIAL_INVENTARIO    FROM CENBDE_V_ELEMENTOS    WHERE ( 0 <> ? )    START WITH ID_SECUENCIAL_ELEMENTOS = ?    CONNECT BY PRIOR COD_FUNCIONAL = COD_FUNCIONAL_PADRE    ) ELES ,    ( SELECT ID_SECUENCIAL_ELEMENTOS    FROM CENBDE_V_ELEMENTOS    START WITH ID_SECUENCIAL_ELEMENTOS = ?    CONNECT BY PRIOR COD_FUNCIONAL = COD_FUNCIONAL_PADRE ) ELEMENTOS ,    CENMAN_INV_GRUPO_RPTO,    CENMAN_GRUPO_RPTO,    CENMAN_RPTO_ALMACEN, CENMAN_ALMACEN   WHERE    ( CENMAN_REPUESTO.ID_RPTO = CENMAN_RPTO_ALMACEN.ID_RPTO ) AND    ( CENMAN_RPTO_ALMACEN.COD_ALMACEN = ? OR 0=? ) AND    ( CENMAN_REPUESTO.COD_RPTO LIKE ? OR 0=? ) AND    ( UPPER ( CENMAN_REPUESTO.DES_RPTO ) LIKE UPPER ( ? ) OR 0=? ) AND    ( CENMAN_REPUESTO.COD_RPTO_ALT LIKE ? OR 0=? ) AND    ( UPPER ( CENMAN_REPUESTO.DES_RPTO_ALT ) LIKE UPPER ( ? ) OR 0=? ) AND    ( CENMAN_REPUESTO.COD_ESTADO = ? OR 0=? ) AND    ( CENMAN_REPUESTO.COD_FAMILIA = ? OR 0=? ) AND    ( CENMAN_REPUESTO.COD_SUBFAMILIA = ? OR 0=? ) AND    ( CENMAN_REPUESTO.COD_CLASE = ? OR 0=? ) AND    ( CENMAN_RPTO_NODO.ID_RPTO = CENMAN_REPUESTO.ID_RPTO ) AND    ( CENMAN_RPTO_NODO.COD_SERVICIO = ? OR 0=? ) AND    ( CENMAN_RPTO_NODO.COD_FABRICANTE = ? OR 0=? ) AND    ( CENMAN_REPUESTO.ID_RPTO = CENMAN_RPTO_KIT.ID_RPTO ) AND    ( CENMAN_RPTO_KIT.ID_GRUPO_RPTO = CENMAN_GRUPO_RPTO.ID_GRUPO_RPTO ) AND    ( CENMAN_GRUPO_RPTO.ID_GRUPO_RPTO =? OR 0=? ) AND    (CENMAN_GRUPO_RPTO.ID_GRUPO_RPTO = CENMAN_INV_GRUPO_RPTO.id_tipo_grupo_rpto) AND    (CENMAN_INV_GRUPO_RPTO.ID_SECUENCIAL_INVENTARIO = ELES.ID_SECUENCIAL_INVENTARIO) AND    (CENMAN_RPTO_NODO.ID_NODO = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS)   AND    (0=? OR CENMAN_RPTO_NODO.SUPLIER_NAME LIKE ? )AND    (0=? OR CENMAN_RPTO_NODO.PLANO_REP LIKE ? )AND    (CENMAN_ALMACEN.CODIGO = CENMAN_RPTO_ALMACEN.COD_ALMACEN) AND    (0=? OR (CENMAN_ALMACEN.ID_ALMACEN IN(SELECT ID_ALMACEN FROM    CENMAN_GRUPO_ALMACEN_LISTA WHERE CENMAN_GRUPO_ALMACEN_LISTA.ID_GRUPO_ALMACEN =? )))    AND (CENMAN_REPUESTO.ALMACENABLE = ? OR 0 = ? )    AND (CENMAN_REPUESTO.COD_BARRAS = ? OR 0 = ? )    AND (CENMAN_REPUESTO.DES_LARGA LIKE ? OR 0 = ? )    AND (0=? OR CENMAN_REPUESTO.ID_RPTO NOT IN ( SELECT CENMAN_RPTO_KIT.ID_RPTO FROM CENMAN_RPTO_KIT))      */";
       query+=" /* POSTGRE */   SELECT    DISTINCT CENMAN_REPUESTO.ID_RPTO ,    CENMAN_REPUESTO.COD_RPTO_ALT ,    CENMAN_REPUESTO.DES_RPTO_ALT ,    CENMAN_REPUESTO.COD_RPTO ,    ( SELECT descripcion FROM Cenman_F_Get_Maint_Group ( ( SELECT cast(CENMAN_ALMACEN_NODO.ID_NODO as integer)";
       query+="FROM CENMAN_ALMACEN_NODO WHERE CENMAN_ALMACEN_NODO.cod_almacen = CENMAN_RPTO_ALMACEN.COD_ALMACEN ) ) AS CENBDT_V_EM_SERVICIOS_T_TABLE   \tWHERE CENMAN_RPTO_NODO.COD_SERVICIO = CODIGO ) AS SERVICIO ,    ( SELECT CENBDT_V_FABRICANTE.DESCRIPCION FROM CENBDT_V_FABRICANTE WHERE CENMAN_RPTO_NODO.COD_FABRICANTE = CENBDT_V_FABRICANTE.CODIGO ) AS FABRICANTE ,    CENBDT_TRASLATE_VIEWID('M12', 'DES', CENMAN_REPUESTO.COD_ESTADO, 'LAN_i18N') AS ESTADO,    CENMAN_REPUESTO.DES_RPTO ,    ( SELECT CENMAN_ALMACEN.DESCRIPCION FROM CENMAN_ALMACEN WHERE CENMAN_ALMACEN.CODIGO = CENMAN_RPTO_ALMACEN.COD_ALMACEN ) AS ALMACEN ,    CENMAN_RPTO_ALMACEN.COD_ALMACEN AS COD_ALMACEN,    'aux' AS AUX,    CENMAN_RPTO_NODO.ID_NODO,    CENMAN_RPTO_NODO.REF_FABRICANTE,    CENMAN_RPTO_NODO.DES_NODAL,    CENBDT_TRASLATE_VIEWID('M15', 'DES', COD_INDISPONIBILIDAD, 'LAN_i18N') AS COD_INDISPONIBILIDAD,    CENMAN_RPTO_NODO.PLANO_REP,    CENMAN_RPTO_NODO.PLANO_AF,    CENMAN_RPTO_NODO.MATERIAL,    CENMAN_RPTO_NODO.INSTALADO_PLANTA,    CENMAN_RPTO_NODO.INTERCAMBIABLES,    CENMAN_RPTO_NODO.SUPLIER_NAME,    CENMAN_RPTO_NODO.SUPLIER_PART_NUMBER,    (SELECT DESCRIPCION FROM CENMAN_UNIDADES_MEDIDA WHERE CODIGO = U_MEDIDA) AS DES_U_MEDIDA,";
       query+="    case (SELECT COUNT(ID_RPTO) FROM CENMAN_RPTO_KIT WHERE CENMAN_RPTO_KIT.ID_RPTO = CENMAN_REPUESTO.ID_RPTO)   \twhen 0 then 0   \telse 1   \tend as GRUPO_REPUESTOS,    CENMAN_RPTO_NODO.OBSERVACIONES,    CENMAN_REPUESTO.COD_BARRAS,    CENMAN_REPUESTO.ALMACENABLE,    CENMAN_REPUESTO.DES_LARGA,    (SELECT DESCRIPCION FROM CENMAN_UNIDADES_MEDIDA WHERE CODIGO = COD_UN_COMPRA) AS DES_UN_COMPRA,   \tCENMAN_RPTO_ALMACEN.STOCK_SEG,   \tCENMAN_RPTO_ALMACEN.STOCK AS STOCK_DISPONIBLE,   \tCENMAN_RPTO_ALMACEN.PTO_PEDIDO   FROM    CENMAN_REPUESTO ,    CENMAN_RPTO_NODO ,    CENMAN_RPTO_KIT ,    ( SELECT ID_SECUENCIAL_INVENTARIO   FROM CENBDE_V_ELEMENTOS   WHERE( 0 = ? OR COD_FUNCIONAL LIKE ? )   AND( 0 = ? OR CENBDE_V_ELEMENTOS.ITEM_F LIKE ? )   AND cod_jerarquia like (select cod_jerarquia from cenbde_elementos aux";
       query+="   where id_secuencial_elementos = cast (? as integer))   UNION SELECT ID_SECUENCIAL_INVENTARIO FROM CENBDE_V_ELEMENTOS   WHERE ( 0 <> ? ) AND cod_jerarquia like (select cod_jerarquia from cenbde_elementos aux";
       query+="   where id_secuencial_elementos = cast (? as integer))|| '%') ELES,    ( SELECT ID_SECUENCIAL_ELEMENTOS    FROM CENBDE_V_ELEMENTOS    where cod_jerarquia like (select cod_jerarquia from cenbde_elementos aux";
       query+="   where id_secuencial_elementos = cast (? as integer))|| '%') ELEMENTOS ,    CENMAN_INV_GRUPO_RPTO,    CENMAN_GRUPO_RPTO,    CENMAN_RPTO_ALMACEN, CENMAN_ALMACEN   WHERE    ( CENMAN_REPUESTO.ID_RPTO = CENMAN_RPTO_ALMACEN.ID_RPTO ) AND    ( CENMAN_RPTO_ALMACEN.COD_ALMACEN = ? OR 0=? ) AND    ( CENMAN_REPUESTO.COD_RPTO LIKE ? OR 0=? ) AND    ( UPPER ( CENMAN_REPUESTO.DES_RPTO ) LIKE UPPER ( ? ) OR 0=? ) AND    ( CENMAN_REPUESTO.COD_RPTO_ALT LIKE ? OR 0=? ) AND    ( UPPER ( CENMAN_REPUESTO.DES_RPTO_ALT ) LIKE UPPER ( ? ) OR 0=? ) AND    ( CENMAN_REPUESTO.COD_ESTADO = ? OR 0=? ) AND    ( CENMAN_REPUESTO.COD_FAMILIA = ? OR 0=? ) AND    ( CENMAN_REPUESTO.COD_SUBFAMILIA = ? OR 0=? ) AND    ( CENMAN_REPUESTO.COD_CLASE = ? OR 0=? ) AND    ( CENMAN_RPTO_NODO.ID_RPTO = CENMAN_REPUESTO.ID_RPTO ) AND    ( CENMAN_RPTO_NODO.COD_SERVICIO = ? OR 0=? ) AND    ( CENMAN_RPTO_NODO.COD_FABRICANTE = ? OR 0=? ) AND    ( CENMAN_REPUESTO.ID_RPTO = CENMAN_RPTO_KIT.ID_RPTO ) AND    ( CENMAN_RPTO_KIT.ID_GRUPO_RPTO = CENMAN_GRUPO_RPTO.ID_GRUPO_RPTO ) AND    ( CENMAN_GRUPO_RPTO.ID_GRUPO_RPTO =? OR 0=? ) AND    (CENMAN_GRUPO_RPTO.ID_GRUPO_RPTO = CENMAN_INV_GRUPO_RPTO.id_tipo_grupo_rpto) AND    (CENMAN_INV_GRUPO_RPTO.ID_SECUENCIAL_INVENTARIO = ELES.ID_SECUENCIAL_INVENTARIO) AND    (CENMAN_RPTO_NODO.ID_NODO = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS)   AND    (0=? OR CENMAN_RPTO_NODO.SUPLIER_NAME LIKE ? )AND    (0=? OR CENMAN_RPTO_NODO.PLANO_REP LIKE ? )AND    (CENMAN_ALMACEN.CODIGO = CENMAN_RPTO_ALMACEN.COD_ALMACEN) AND    (0=? OR (CENMAN_ALMACEN.ID_ALMACEN IN(SELECT ID_ALMACEN FROM    CENMAN_GRUPO_ALMACEN_LISTA WHERE CENMAN_GRUPO_ALMACEN_LISTA.ID_GRUPO_ALMACEN =? )))    AND (CENMAN_REPUESTO.ALMACENABLE = ? OR 0 = ? )    AND (CENMAN_REPUESTO.COD_BARRAS = ? OR 0 = ? )    AND (CENMAN_REPUESTO.DES_LARGA LIKE ? OR 0 = ? )    AND (0=? OR CENMAN_REPUESTO.ID_RPTO NOT IN ( SELECT CENMAN_RPTO_KIT.ID_RPTO FROM CENMAN_RPTO_KIT)) ";

       //el idioma va dentro de un literal SQL, se escapan las comillas simples
       query = replaceLanguage(query, "LAN_i18N", strLanguageUser.replace("'", "''"));
       // browseMode sets the scroll type of the result set. It is always read-only.
       ps  = conndbcenman.prepareStatement(query , browseMode, ResultSet.CONCUR_READ_ONLY);
       // In JDBC a limit of 0 means no limit on returned rows.
       ps.setMaxRows(0);  //It allows to obtain all records
       //Fin de la consulta

   }

   /**
    * Replaces every occurrence of aOldPattern in aInput with aNewPattern. Replacement text is
    * never rescanned, because the search always resumes in aInput just past the match. Example:
    * ("x LAN_i18N y LAN_i18N", "LAN_i18N", "ES") gives "x ES y ES".
    */
   public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern){

        // indexOf of an empty pattern matches at startIdx every time, and startIdx would never
        // advance. So an empty pattern returns the input unchanged.
        if ( aOldPattern.equals("") ) {

          return aInput;

        }

        StringBuffer result = new StringBuffer();

          //startIdx and idxOld delimit various chunks of aInput; these
          //chunks always end where aOldPattern begins
          int startIdx = 0;

          int idxOld = 0;

          while ( (idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0 ){

            //grab a part of aInput which does not include aOldPattern
            result.append( aInput.substring(startIdx, idxOld) );

            //add aNewPattern to take place of aOldPattern
            result.append( aNewPattern );

            //reset the startIdx to just after the current match, to see

           //  if there are any further matches
           startIdx = idxOld + aOldPattern.length();
         }

         //the final chunk will go to the end of aInput
       result.append( aInput.substring(startIdx) );

       return result.toString();

  }


   /**
    * Returns false with the reason in strError when the pool fails. With a caller-supplied
    * connection it always returns true.
    */
   private boolean openConnections() {

      boolean bOk = true;
      strError = new String();

      if(!bSetConnection){
    try {

    // An already open connection is reused, so repeated prepares without a close do not take a
    // second one from the pool.
    if(conndbcenman==null)  conndbcenman = refPool.getConnection("dbcenman", "CENMAN_EM_WAREHOUSE_SPAREPARTS_GPTO_RPTO_METHOD");

    } catch (Exception excp) {
        strError += "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
    }
    } //If para la conexion



    return bOk;

  } //openConnections



  /**
   * Releases only a pooled connection. A caller-supplied one is left open and keeps its reference.
   */
  private boolean closeConnections() {

      boolean bOk = true;
      strError = new String();

      if(!bSetConnection){
      try {
        if (conndbcenman != null) refPool.freeConnection("dbcenman", "CENMAN_EM_WAREHOUSE_SPAREPARTS_GPTO_RPTO_METHOD", this.conndbcenman);
    } catch (Exception excp) {
          strError += "Msg=" + excp.getMessage() + "\r\n";
          bOk = false;
        }
        // Cleared even when release failed, so the next openConnections asks the pool again.
        conndbcenman = null;
      }

    return bOk;

  }//closeConnections


  /**
   * Binds the 44 caller arguments to the 45 placeholders and runs the query. Arguments are
   * strings. Numeric ones pass through Double and are truncated to long, so "12.9" binds as 12. A
   * null, non-numeric or non-String argument fails with code -2.
   */
  private boolean executeQuerys() throws GcqsQuerySystemException {
   try {
     Vector vResultSetAux=new Vector(1);

     Vector vQueryArgument=(Vector)vArguments.get(0);
       // Any count other than 44 fails with code 1 before any value is bound.
       if ( vQueryArgument.size() != 44)
         throw new GcqsQuerySystemException(1,"Invalid number of arguments");

            // Positions 1-4 are code/item flag and value pairs for the ELES filter.
            ps.setLong(1 , (new Double((String)vQueryArgument.get(0))).longValue() );
            ps.setString(2 , (String)vQueryArgument.get(1) );
            ps.setLong(3 , (new Double((String)vQueryArgument.get(2))).longValue() );
            ps.setString(4 , (String)vQueryArgument.get(3) );
            // Argument 5 is bound twice, at positions 5 and 7, so both ELES branches start from
            // the same element. Argument 4 at position 6 switches the unfiltered branch on when
            // nonzero.
            ps.setLong(5 , (new Double((String)vQueryArgument.get(5))).longValue() );
            ps.setLong(6, (new Double((String)vQueryArgument.get(4))).longValue() );
            ps.setLong(7, (new Double((String)vQueryArgument.get(5))).longValue() );
            ps.setLong(8, (new Double((String)vQueryArgument.get(6))).longValue() );
            // From position 9 to 45 each position takes argument index plus two, e.g. position 9
            // takes argument 7. Types follow the SQL: LIKE and code values use setString, flags
            // and ids use setLong.
            ps.setString(9 , (String)vQueryArgument.get(7) );
            ps.setLong(10, (new Double((String)vQueryArgument.get(8))).longValue() );
            ps.setString(11 , (String)vQueryArgument.get(9) );
            ps.setLong(12, (new Double((String)vQueryArgument.get(10))).longValue() );
            ps.setString(13 , (String)vQueryArgument.get(11) );
            ps.setLong(14, (new Double((String)vQueryArgument.get(12))).longValue() );
            ps.setString(15 , (String)vQueryArgument.get(13) );
            ps.setLong(16, (new Double((String)vQueryArgument.get(14))).longValue() );
            ps.setString(17 , (String)vQueryArgument.get(15) );
            ps.setLong(18, (new Double((String)vQueryArgument.get(16))).longValue() );
            ps.setString(19 , (String)vQueryArgument.get(17) );
            ps.setLong(20, (new Double((String)vQueryArgument.get(18))).longValue() );
            ps.setString(21 , (String)vQueryArgument.get(19) );
            ps.setLong(22, (new Double((String)vQueryArgument.get(20))).longValue() );
            ps.setString(23 , (String)vQueryArgument.get(21) );
            ps.setLong(24, (new Double((String)vQueryArgument.get(22))).longValue() );
            ps.setString(25 , (String)vQueryArgument.get(23) );
            ps.setLong(26, (new Double((String)vQueryArgument.get(24))).longValue() );
            ps.setString(27 , (String)vQueryArgument.get(25) );
            ps.setLong(28, (new Double((String)vQueryArgument.get(26))).longValue() );
            ps.setString(29 , (String)vQueryArgument.get(27) );
            ps.setLong(30, (new Double((String)vQueryArgument.get(28))).longValue() );
            ps.setLong(31, (new Double((String)vQueryArgument.get(29))).longValue() );
            ps.setLong(32, (new Double((String)vQueryArgument.get(30))).longValue() );
            ps.setLong(33, (new Double((String)vQueryArgument.get(31))).longValue() );
            ps.setString(34 , (String)vQueryArgument.get(32) );
            ps.setLong(35, (new Double((String)vQueryArgument.get(33))).longValue() );
            ps.setString(36 , (String)vQueryArgument.get(34) );
            ps.setLong(37, (new Double((String)vQueryArgument.get(35))).longValue() );
            ps.setLong(38, (new Double((String)vQueryArgument.get(36))).longValue() );
            ps.setLong(39, (new Double((String)vQueryArgument.get(37))).longValue() );
            ps.setLong(40, (new Double((String)vQueryArgument.get(38))).longValue() );
            ps.setString(41 , (String)vQueryArgument.get(39) );
            ps.setLong(42, (new Double((String)vQueryArgument.get(40))).longValue() );
            ps.setString(43 , (String)vQueryArgument.get(41) );
            ps.setLong(44, (new Double((String)vQueryArgument.get(42))).longValue() );
            ps.setLong(45, (new Double((String)vQueryArgument.get(43))).longValue() );




            // Result shape read by getResultSet and getResults: [0] holds the query name and [1]
            // holds the ResultSet.
            Vector vResultSetQuery = new Vector(2);
            vResultSetQuery.add(0,"CENMAN_EM_WAREHOUSE_SPAREPARTS_GPTO_RPTO_QUERY" );
            vResultSetQuery.add(1,ps.executeQuery() );
            vResultSetAux.add(0,vResultSetQuery);


         // Assigned only after the query succeeds, so a failed run leaves the previous results in
         // place.
         vResultSet=vResultSetAux;

         return true;
     }
      catch (SQLException sqlex) {
         // Database errors carry code -1. Argument count errors pass through with their own code.
         // Anything else becomes -2.
         throw new GcqsQuerySystemException(-1, sqlex.toString());
      }
      catch (GcqsQuerySystemException ex){
         throw ex;
      }
      catch (Exception ex) {
         throw new GcqsQuerySystemException(-2, ex.toString());
     }

  } //executeQuerys

}
