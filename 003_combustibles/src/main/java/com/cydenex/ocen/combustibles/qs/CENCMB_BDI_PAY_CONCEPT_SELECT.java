package com.cydenex.ocen.combustibles.qs;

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
  * Method interface to obtain Supplier list (BDI)
*/

public class CENCMB_BDI_PAY_CONCEPT_SELECT implements IExecutorMethod {

   /*-- Declaracion de variables privadas de la clase -------------*/

   private String strError;                       // Posible error de la sentencia
   private String strMethodName;                  // Nombre del Metodo
   private Vector vArguments;                     // Vector de valores que contiene cada elemento arguments
   /**
    * One [query name, ResultSet] pair per query, in statement order; null until the first
    * successful run.
    */
   private Vector vResultSet;                     // Vector con la estructura que contiene los resultados
   private boolean bSetConnection;                // Indicador de si se ha forzado la conexion externamente

   private PreparedStatement ps0;

   private Pool refPool;                 // Referencia de la clase Pool de conexiones
   private Connection conndbcencom;       // Referencia de la clase Connection que contiene la conexion

   // Constructor de la clase
   public CENCMB_BDI_PAY_CONCEPT_SELECT() {

      // Inicializar las variables de clase
      strError      = null;
      strMethodName = null;
      vArguments    = null;
      vResultSet    = null;
      bSetConnection= false;
      ps0           = null;

      refPool       = Pool.getInstance();
      conndbcencom = null;
   }

  // Inicializa la clase con los valores necesarios en el momento de la inicializacion
   public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName,
                    long lProfileId, String strLanguage, String strCountry) {

      // Only the method name and argument blocks are kept; user, profile and locale values are not
      // used.
      strMethodName = strMethod;
      vArguments = vArgumentValues;
   }

   // Fuerza la conexion de base de datos. Si es distinta de null, se utiliza, de lo contrario se crea una nueva
   public void setConnection(Connection conn) {

      // A null connection is ignored. Any pooled connection is returned first. Once bSetConnection
      // is set, this object never takes from or returns to the pool again, and it never closes the
      // given connection.
      if (conn != null) {
         // Antes de fijar la conexion, cerramos la otra conexion
         closeConnections();
         conndbcencom = conn;
         bSetConnection = true;
      }
   }

   // Fuerza el numero maximo de registros del resultset y devuelve siempre el estandar
   public Vector getMaxNumberOfRecords() {

      // One entry per query. 0 matches setMaxRows(0), which in JDBC means no row limit.
      Vector vMaxNumberOfRecords = new Vector(1);

      // Rellenamos los maximos de cada resultsets
      vMaxNumberOfRecords.add(0,new Integer(0)); // C_SUPPLIER

      return vMaxNumberOfRecords;
   }

   // Devuelve el ResultSet en el formato deseado
   public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
      // En funcion del nombre de la query se devuelve un resultset u otro
      if (strQueryName.equals("CENCMB_GET_SUPPLIER_LIST_QUERY")) {
         // Element 0 is the [name, ResultSet] pair built in executeQuerys. Before a successful
         // execute vResultSet is null and this throws NullPointerException.
         return (ResultSet)((Vector)vResultSet.get(0)).get(1);
      } else throw new NameNotFoundException(13L, strQueryName);
   }

   // Ejecucion real de los SELECT
   // ****************************
   public boolean execute() throws GcqsQuerySystemException {
      return execute(ResultSet.TYPE_FORWARD_ONLY);
   }

   public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {

      try {
         // Obtenemos las conexiones y PrepareStatements necesarios
         prepare(nBrowseMode);
         return(executeQuerys());
      }
      catch(GcqsQuerySystemException ex)  { throw ex; }
      catch(SQLException ex) {
         // SQL failures are reported with code -1. A GcqsQuerySystemException from the argument
         // checks keeps its own code, 6 or 1.
         throw new GcqsQuerySystemException(-1L, ex.toString());
      }
   }

   public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
      return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
   }

   public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {

      try {
         // Cerramos los PrepareStatements y Connections anteriores
         closeStatements();
         // Asignamos nuevos parametros
         strMethodName = strMethod;
         vArguments = vArgumentsParam;
         // Obtenemos las conexiones y PrepareStatements necesarios
         prepare(nBrowseMode);
         return(executeQuerys());
      }
      catch(GcqsQuerySystemException ex)  { throw ex; }
      catch(SQLException ex) {
         throw new GcqsQuerySystemException(-1L, ex.toString());
      }
   }

   public Vector getResults() { return vResultSet; }

   // Cerrado de recursos como los PreparedStatements, Cursores, etc.
   public void closeStatements() throws SQLException {

      // Se intenta cerrar los PreparedStatements
      strError = new String();
      boolean bError;
      bError = false;

      // Se cierran todos los PreparedStatements considerados e intentamos cerrar todos
      try { if (ps0 != null) ps0.close(); }
      catch (SQLException sqlex) {
         strError += "Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
         bError = true;
      }
      // Cleared even when close failed, so a later call does not try to close it again.
      ps0 = null;

      // Cerramos las conexiones
      if (!bError) if (closeConnections()) return;
      // Reached when a statement failed to close, in which case the connection is kept, or when
      // returning the connection to the pool failed. strError then holds only the messages of the
      // step that failed.
      throw new SQLException(strError);
   }
   // ** Definicion de funciones privadas de ejecucion ************************************

   // Inicializa y prepara la ejecucion semantica
   private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {

      // Se comprueba si se corresponden los arrays de argumentos entrantes con las queries
      // a ejecutar. Si no se corresponden se genera un error GcqsQuerySystemException
      if (vArguments.size() != 1)
            throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");


      // Abrimos la conexiion con la base de datos ORACLE
      if(!openConnections())
         throw new SQLException(strError);

      // Se definen los prepareStatement a utilizar con los parametros de salida
      // ** Se anade hacia la salida el codigo de contrata para los documentos informativos
      // ** Dicho codigo es el campo COD_EXTERNO correspondiente a su código externo de conformidad con el tipo definido en 
      // ** en la tabla CENCMB_PARAM_FUNC_COMB
     
      ps0 = conndbcencom.prepareStatement("SELECT TEMP_TABLE.CODIGO,    DECODE (CENCMB_PARAM_FUNC_COMB.COD_VALOR_PARAM,'S',   " +
		"\t\t TEMP_TABLE.DESCRIPCION || '-' || TEMP_TABLE.CODIGO_EXTERNO,    " +
		"\t\t TEMP_TABLE.DESCRIPCION) AS NOMBRE,    TEMP_TABLE.DESCRIPCION AS DESCRIPCION,    " +
		"\t\tTEMP_TABLE.CIF, TEMP_TABLE.RAZON, TEMP_TABLE.COD_CONTRATA_INFORMES    " +
		"FROM (SELECT DISTINCT CENBDT_V_SUMINISTRADORES.COD_CONTRATA AS CODIGO,    " +
		"CENBDT_V_SUMINISTRADORES.EMP_CIF AS CIF,    " +
		"\t\t\t CENBDT_V_SUMINISTRADORES.COD_EXTERNO AS CODIGO_EXTERNO,   " +
		"\t\t\t CENBDT_V_SUMINISTRADORES.EMP_DES_CONTRATA AS DESCRIPCION,   " +
		"\t\t\t CENBDT_V_SUMINISTRADORES.EMP_RAZON_SOCIAL AS RAZON,    " +
		"\t\t\t (SELECT TRIM (CENBDT_V_CONTRATA_CODIGOS.COD_EXTERNO)    " +
		"\t\t\t FROM CENBDT_V_CONTRATA_CODIGOS, CENCMB_PARAM_FUNC_COMB    " +
		"\t\t\t WHERE CENBDT_V_CONTRATA_CODIGOS.COD_EMPRESA = CENBDT_V_SUMINISTRADORES.COD_CONTRATA    " +
		"AND TRIM (CENBDT_V_CONTRATA_CODIGOS.TIPO_EXTENO) = CENCMB_PARAM_FUNC_COMB.COD_VALOR_PARAM    " +
		"AND CENCMB_PARAM_FUNC_COMB.COD_PARAM_FUNC = 'TIPO_EXT_INF_COMB'   " +
		"\t\t\t AND CENCMB_PARAM_FUNC_COMB.COD_EMPRESA = (SELECT EMP.COD_EMPRESA   " +
		"\t\t\t \t \t\t\t\t\t\t\t\t\t FROM CENBDE_ELEMENTOS ELEM, CENBDE_EMPRESA EMP   " +
		"\t\t\t \t\t\t\t\t\t\t\t\t\t WHERE ELEM.ID_SECUENCIAL_ELEMENTOS = ?   " +
		"\t\t\t \t\t\t\t\t\t\t\t\t\t AND EMP.ID_SECUENCIAL_EMPRESA = ELEM.ID_SECUENCIAL_EMPRESA)    " +
		") AS COD_CONTRATA_INFORMES    " +
		"\t FROM CENBDT_V_SUMINISTRADORES, CENBDT_CONTRATA_DELEGACION CD, CENBDT_CONTRATA_ELEM_BDI CEB    " +
		"WHERE CD.COD_CONTRATA = CENBDT_V_SUMINISTRADORES.COD_CONTRATA    " +
		"\t AND CD.COD_DELEGACION = CEB.COD_DELEGACION    " +
		"\t AND CEB.COD_MODULO = 'CMB'    " +
		"\t AND (SELECT EMP.ID_SECUENCIAL_ELEMENTOS    " +
		"\t \t FROM CENBDE_ELEMENTOS ELEM, CENBDE_EMPRESA EMP    " +
		"\t\t\tWHERE ELEM.ID_SECUENCIAL_ELEMENTOS = ?    " +
		"\t\t\tAND EMP.ID_SECUENCIAL_EMPRESA = ELEM.ID_SECUENCIAL_EMPRESA)   " +
		"\t\t IN (SELECT ID_SECUENCIAL_ELEMENTOS    " +
		"\t\t \t FROM (SELECT COD_TIPO_ELEMENTO,ID_SECUENCIAL_ELEMENTOS, COD_FUNCIONAL, NOM_FUNCIONAL,    " +
		"COD_FUNCIONAL_PADRE    " +
		"\t\t\t\t FROM CENBDE_ELEMENTOS ELEM_DOWN   " +
		"\t\t\t\t\t) ELEMENTOS_VIRTU    " +
		"\t\t\t START WITH ID_SECUENCIAL_ELEMENTOS = CEB.COD_ELEM_BDI    " +
		"\t\t\t CONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL   " +
		"\t\t\t )   " +
		"\t\t ) TEMP_TABLE,    " +
		"CENCMB_PARAM_FUNC_COMB    " +
		"WHERE CENCMB_PARAM_FUNC_COMB.COD_PARAM_FUNC = 'SUPPLIER_LIST_INVEST_DESCRIPTION'    " +
		"AND CENCMB_PARAM_FUNC_COMB.COD_EMPRESA = (SELECT EMP.COD_EMPRESA    " +
		"\t \t\t\t\t\t\t\t\t\t FROM CENBDE_ELEMENTOS ELEM, CENBDE_EMPRESA EMP    " +
		"\t\t\t\t\t\t\t\t\t\t WHERE ELEM.ID_SECUENCIAL_ELEMENTOS = ?    " +
		"\t\t\t\t\t\t\t\t\t\t AND EMP.ID_SECUENCIAL_EMPRESA = ELEM.ID_SECUENCIAL_EMPRESA)   " +
		"ORDER BY UPPER(TEMP_TABLE.DESCRIPCION)",nBrowseMode, ResultSet.CONCUR_READ_ONLY);
      //-- Max rows 0, todos lo registros disponibles
      ps0.setMaxRows(0);
   }

   // Funcion para abrir las conexiones necesarias para obtener cada PreparedStatement
   private boolean openConnections() {

      // Cada PreparedStatement aqui descrito se corresponde con una query que necesita su conexion
      boolean bOk = true;
      // Reset so that only this attempt's messages reach prepare, which throws them as an
      // SQLException when this returns false.
      strError = new String();

      // With an external connection nothing is opened and the result is always true. A pooled
      // connection already held is reused.
      if (!bSetConnection) {
         try {
            // Conexion con el origen de datos, si esta aun conectado no se conecta
            if (conndbcencom == null)
               conndbcencom = refPool.getConnection("dbcencom", "CENCMB_BDI_PAY_CONCEPT_SELECT");
         }
         catch (Exception excp) {
            strError +="Msg="+excp.getMessage()+"\r\n";
            bOk = false;
         }
      }
      return bOk;
   }

   // Funcion para cerrar las conexiones definitivamente
   private boolean closeConnections() {

      // Cada PreparedStatement aqui descrito se corresponde con una query que necesita su conexion
      boolean bOk = true;
      strError = new String();

      if (!bSetConnection) {
         try {
            // Conexion con el origen de datos
            if (conndbcencom != null)
               refPool.freeConnection("dbcencom", "CENCMB_BDI_PAY_CONCEPT_SELECT", conndbcencom);
         }
         catch (Exception excp) {
            strError +="Msg="+excp.getMessage()+"\r\n";
            bOk = false;
         }

         // Dropped even if freeConnection threw, so the next openConnections takes a fresh
         // connection from the pool.
         conndbcencom = null;
      }
      return bOk;
   }

   // ** Funcion que ejecuta todas las querys
   // *****************************************
   private boolean executeQuerys() throws GcqsQuerySystemException {

      try {

         // ** Paso de Parametros a cada prepareStatement y generacion del vector de salida
         // ** vResultSet
         // ******************************************************************************

         // PrepareStatement 0: CENCMB_GET_SUPPLIER_LIST_QUERY // **** Start Query
         // ***************************************************

         Vector vResultSetAux = new Vector(1);
         // vArguments holds one argument block per query, and the block for this query must have
         // exactly one value.
         Vector vQueryArgument = (Vector) vArguments.get(0);

         // Comprobamos el numero de parametros
         if (vQueryArgument.size() != 1)
            throw new GcqsQuerySystemException(1L, "Invalid number of arguments");

         // The query has three placeholders and all three take this same element id: the company
         // lookup for COD_CONTRATA_INFORMES, the element hierarchy filter, and the company for the
         // SUPPLIER_LIST_INVEST_DESCRIPTION parameter. The text goes through Double and is
         // truncated, so "12" and "12.9" both bind 12. A non-numeric, null or non-String value
         // ends as error -2.
         ps0.setLong(1, new Double((String) vQueryArgument.get(0)).longValue());
         ps0.setLong(2, new Double((String) vQueryArgument.get(0)).longValue());
         ps0.setLong(3, new Double((String) vQueryArgument.get(0)).longValue());
         Vector vResultSetQuery = new Vector(2);
         vResultSetQuery.add(0,"CENCMB_GET_SUPPLIER_LIST_QUERY");
         // The ResultSet stays open with ps0. Closing ps0 in closeStatements closes it too, so the
         // results are usable only until then.
         vResultSetQuery.add(1,ps0.executeQuery());
         vResultSetAux.add(0,vResultSetQuery); // **** End Query

         // ** Asignacion a vector de salida -> vResultSet
         vResultSet = vResultSetAux;

         return true;
      }
      catch (SQLException sqlex) { throw new GcqsQuerySystemException(-1L, sqlex.toString()); }
      catch (GcqsQuerySystemException ex) { throw ex; }
      catch (Exception ex) { throw new GcqsQuerySystemException(-2L, ex.toString()); }

   }

}
