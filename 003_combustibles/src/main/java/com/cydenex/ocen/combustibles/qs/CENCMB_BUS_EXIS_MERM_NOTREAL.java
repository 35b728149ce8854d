package com.cydenex.ocen.combustibles.qs;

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
 * Runs three related queries on one connection and returns their result sets by name. The expected
 * order of use is init, optionally setConnection, execute, then getResultSet, and closeStatements
 * when done. All state lives in instance fields, so one instance serves one caller at a time.
 */
public class CENCMB_BUS_EXIS_MERM_NOTREAL implements IExecutorMethod
{
 /**
  * This variable stores the text message if any error occurs
 */
 private String strError = null;

 /**
  * This variable stores the name of the method that should be executed
 */
 private String strMethodName = null;

 /**
  * This variable stores all the query parameters in a Vector of Vector format
 */
 private Vector vArguments = null;

 /**
  * This variable stores all result sets in a Vector of Vector/ResultSet format
 */
 private Vector vResultSet = null;

 /**
  * Indicates if the connection has been set from outside
 */
 private boolean bSetConnection = false;

 /**
  * Language of the user
 */
 private String strLanguageUser = null;

/**
 * Prepared statement CENCMB_GET_EXIS_MERM_NOTREAL_QUERY
**/
 private PreparedStatement psMermas;

/**
 * Prepared statement CENCMB_GET_EXIS_DATOS_NIVEL_AGR
**/
 private PreparedStatement psNivel;

/**
 * Prepared statement CENCMB_GET_EXIS_MERM_NOTREAL_QUERY2
**/
 private PreparedStatement psAgregada;


 /**
  * Pool instance to use
 */
 private Pool refPool = null;

 /**
  * Database connections for all prepared statements inside this query
 */
 private Connection conndbcencom = null;

 //Constructor
 public CENCMB_BUS_EXIS_MERM_NOTREAL() {
  psMermas=null;
  psNivel=null;
  psAgregada=null;
  refPool=Pool.getInstance();
  conndbcencom=null;
 }

/**<p>
 * Sets the context information inside the object
 * </p>
 *
 * @param strMethod This is the name of the method that should be executed after initialization process
 * @param vArgumentValues It stores all the values that the queries are expecting: one Vector per query,
 * holding a String (single value) or a String[] (array value) for each argument
 * @param lUserId stores the identifier of the current user logged in the system
 * @param strUserName stores the user name of the current user logged in the system
 * @param lProfileId stores the profile identifier for the user
 * @param strLanguage language of the current user
 * @param strCountry country of the user logged in the system
 */
 public void init(String strMethod,Vector vArgumentValues,
                  long lUserId,String strUserName,long lProfileId,String strLanguage,String strCountry)
 {
  strMethodName = strMethod;
  // strLanguage must not be null, since it is upper-cased here. The upper-cased value replaces the
  // LAN_i18N marker in the SQL text.
  strLanguageUser=strLanguage.toUpperCase();
  vArguments = vArgumentValues;
 }

 /**
  * Sets an already created database connection
  *
  * @param conn A valid database connection to set
 */
 public  void setConnection(Connection conn){
  // A null connection is ignored. Otherwise any pooled connection is returned first, and from then
  // on this object never fetches or frees a connection itself; the caller keeps ownership of the
  // one set here.
  if(conn!=null) {
    closeConnections();
    conndbcencom=conn;
    bSetConnection=true;
  }
 }

/**<p>
 * Returns an array with the maximum number of records for each block query
 * </p>
 *
 * @return Vector The i-th position in the vector contains the maximum number of records for the i-th query, starting from 0
 */
 public Vector getMaxNumberOfRecords()
 {
  Vector vMaxNumberOfRecords = new Vector(3);

  // Zero for each of the three queries, matching setMaxRows(0), which in JDBC means no row limit.
  vMaxNumberOfRecords.add(0,new Integer(0));
  vMaxNumberOfRecords.add(1,new Integer(0));
  vMaxNumberOfRecords.add(2,new Integer(0));

  return vMaxNumberOfRecords;
 }

/**<p>
 * Returns the result set of the query with the given name
 * </p>
 *
 * @param strQueryName This parameter determines which query must be returned
 * @return ResultSet This is the corresponding result set according with the query named in strQueryName
 * @throws NameNotFoundException
 */
 public ResultSet getResultSet(String strQueryName)
  throws NameNotFoundException
 {


    //by query name
    if (strQueryName.equals("CENCMB_GET_EXIS_MERM_NOTREAL_QUERY") == true ) {
     // Only valid after a successful execute; before that, vResultSet is null. Indexes 0, 1 and 2
     // must match the order in which executeQuerys stores the results.
     Vector vRet = (Vector) vResultSet.get(0);
     return (ResultSet) vRet.get(1); //Index 0 holds the query name, index 1 the ResultSet.
    }

    //by query name
    if (strQueryName.equals("CENCMB_GET_EXIS_DATOS_NIVEL_AGR") == true ) {
     Vector vRet = (Vector) vResultSet.get(1);
     return (ResultSet) vRet.get(1); //Index 0 holds the query name, index 1 the ResultSet.
    }

    //by query name
    if (strQueryName.equals("CENCMB_GET_EXIS_MERM_NOTREAL_QUERY2") == true ) {
     Vector vRet = (Vector) vResultSet.get(2);
     return (ResultSet) vRet.get(1); //Index 0 holds the query name, index 1 the ResultSet.
    }
    // Any name other than the three queries fails with code 13.
    throw new NameNotFoundException(13,strQueryName);
 }

/**<p>
 * Executes the queries with the browse mode ResultSet.TYPE_FORWARD_ONLY
 * </p>
 *
 * @throws GcqsQuerySystemException
 * @return boolean true when the queries have been executed
 */
 public boolean execute()
  throws GcqsQuerySystemException
 {
  return execute(ResultSet.TYPE_FORWARD_ONLY);
 }

/**<p>
 * After filling up the context variables , it executes the corresponding queries via JDBC.
 * </p>
 *
 * @param nBrowseMode browse mode for the result sets
 * @throws GcqsQuerySystemException
 * @return boolean true when the queries have been executed
 */
 public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
 {
  try {
   prepare(nBrowseMode); //prepare all prepared statements
   return executeQuerys();
  } catch(GcqsQuerySystemException sgcqsex) {
    throw sgcqsex;
  } catch(java.sql.SQLException sqlex) {
    throw new GcqsQuerySystemException(-1,sqlex.toString());
  }
 }

/**<p>
 * After filling up the context variables , it re-executes the all the prepared statements inside of this query. This method can be invoked when you have set new values to the arguments of the prepared statement
 * </p>
 *
 * @param strMethod This is the name of the method that should be executed
 * @param vArgumentsParam It stores all the values that the queries are expecting: one Vector per query,
 * holding a String (single value) or a String[] (array value) for each argument
 * @throws GcqsQuerySystemException
 * @return boolean true when the queries have been executed
 */
 public boolean execute(String strMethod,Vector vArgumentsParam)
  throws GcqsQuerySystemException
 {
  return execute(strMethod,vArgumentsParam,ResultSet.TYPE_FORWARD_ONLY);
 }

/**<p>
 * After filling up the context variables , it re-executes the all the prepared statements inside of this query. This method can be invoked when you have set new values to the arguments of the prepared statement
 * </p>
 *
 * @param strMethod This is the name of the method that should be executed
 * @param vArgumentsParam It stores all the values that the queries are expecting: one Vector per query,
 * holding a String (single value) or a String[] (array value) for each argument
 * @param nBrowseMode browse mode for the result sets
 * @throws GcqsQuerySystemException
 * @return boolean true when the queries have been executed
 */
 public boolean execute(String strMethod,Vector vArgumentsParam,int nBrowseMode)
  throws GcqsQuerySystemException
 {
  try {
   // This releases the old statements and, unless a connection was set from outside, the pooled
   // connection too; prepare then fetches a fresh one. If closing fails, the new method name and
   // arguments are not stored.
   closeStatements(); //close all the previous prepared statements
   strMethodName = strMethod;
   vArguments = vArgumentsParam;
   prepare(nBrowseMode); //then prepare the query again
   return executeQuerys();
  } catch(GcqsQuerySystemException sgcqsex) {
    throw sgcqsex;
  } catch(java.sql.SQLException sqlex) {
    throw new GcqsQuerySystemException(-1,sqlex.toString());
  }
 }

/**
 * Returns the vector of result sets of this query
 *
 * @return Vector The vector of result sets
*/
 public Vector getResults()
 {
  return vResultSet;
 }

/**<p>
 * Closes all the prepared statements and frees the connection
 * </p>
 *
 * @throws SQLException
 */
 public void closeStatements() throws java.sql.SQLException
 {
  strError = new String();

  boolean bError = false;

  try {
   if(psMermas!=null) {
     // Each statement is closed in its own try, so one failure does not leave the others open; the
     // field is cleared either way.
     psMermas.close();
   }
  } catch(java.sql.SQLException sqlex) {
    strError += "Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
    bError=true;
  }
  psMermas=null;

  try {
   if(psNivel!=null) {
     psNivel.close();
   }
  } catch(java.sql.SQLException sqlex) {
    strError += "Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
    bError=true;
  }
  psNivel=null;

  try {
   if(psAgregada!=null) {
     psAgregada.close();
   }
  } catch(java.sql.SQLException sqlex) {
    strError += "Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
    bError=true;
  }
  psAgregada=null;

   // When a statement fails to close, this throws before the connection is handed back.
   // closeConnections resets strError, so the exception on the next line carries only the pool
   // message.
   if(bError) throw new SQLException(strError);
  if(!closeConnections()) throw new SQLException(strError);

 }

/**<p>
 * Opens the connection (or uses the set one) and prepares the statements of all the queries with the current arguments.
 * The method is not thread-safe (you must create another instance of this object)
 * </p>
 *
 * @param nBrowseMode browse mode for the result sets (not used when preparing)
 * @throws SQLException
 * @throws GcqsQuerySystemException
 */
 private void prepare(int nBrowseMode) throws java.sql.SQLException,GcqsQuerySystemException
 {

  //first checks the number of blocks (each query is indicated by a block) and the number of arguments specified...
  if(vArguments.size()!=3) {
    // One argument Vector is expected per query, in the order psMermas, psNivel, psAgregada.
    throw new GcqsQuerySystemException(6,"Arguments blocks and number queries do not match");
  }

  //First open the corresponding connections or use the setted ones
  if(!openConnections()) {
   // The connection is opened before any statement is prepared; on failure strError holds the pool
   // message.
   throw new SQLException(strError);
  }

  //Prepared statement #0:CENCMB_GET_EXIS_MERM_NOTREAL_QUERY
  String strSQLstring0 =
"SELECT   \tCENCMB_MERM_TRAN_RECH_VIRT.CANT_MERMAS ,   \tCENCMB_MARCOS_ENTREGA.COD_ALMACEN_ENTREGAS ,   \tCENCMB_MERM_TRAN_RECH_VIRT.COD_UNIDAD ,   \tCENCMB_MERM_TRAN_RECH_VIRT.COD_TERM_EN ,   \tDECODE ( ? , 'ANU' , TO_CHAR ( CENCMB_MERM_TRAN_RECH_VIRT.FEC_REGISTRO , 'YYYY' ) ,   \t'MEN' , TO_CHAR ( CENCMB_MERM_TRAN_RECH_VIRT.FEC_REGISTRO , 'MM/YYYY' ) ,   \t'DIA' , TO_CHAR ( CENCMB_MERM_TRAN_RECH_VIRT.FEC_REGISTRO , 'DD/MM/YYYY' ) ) FECHA ,   \tCENCMB_UNIDAD_SUMIN.COD_UD_SUMIN || ' ' || CENCMB_UNIDAD_SUMIN.NOM_UD_SUMIN as COD_UD_SUMIN   FROM   \tCENCMB_MERM_TRAN_RECH_VIRT , CENCMB_MARCOS_ENTREGA , CENCMB_UNIDAD_SUMIN   WHERE   \t( CENCMB_MERM_TRAN_RECH_VIRT.N_UNIDAD_SUMIN , CENCMB_MERM_TRAN_RECH_VIRT.FEC_REGISTRO ) IN   \t( SELECT CENCMB_MERM_TRAN_RECH_VIRT.N_UNIDAD_SUMIN , MAX ( CENCMB_MERM_TRAN_RECH_VIRT.FEC_REGISTRO )   \tFROM CENCMB_MERM_TRAN_RECH_VIRT , CENCMB_MARCOS_ENTREGA , CENCMB_UNIDAD_SUMIN   \tWHERE CENCMB_MERM_TRAN_RECH_VIRT.N_UNIDAD_SUMIN IN (? )   \tAND CENCMB_MERM_TRAN_RECH_VIRT.FEC_REGISTRO BETWEEN TO_DATE ( ? , 'YYYY-MM-DD' ) AND TO_DATE ( ? , 'YYYY-MM-DD' )   \tAND (1 = ? OR CENCMB_MARCOS_ENTREGA.COD_ALMACEN_ENTREGAS IN (? ))   \tAND CENCMB_MERM_TRAN_RECH_VIRT.N_UNIDAD_SUMIN = CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN   \tAND CENCMB_MERM_TRAN_RECH_VIRT.N_MARCOS_ENTREGA = CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA   \tAND CENCMB_MARCOS_ENTREGA.N_UNIDAD_SUMIN = CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN   \tGROUP BY CENCMB_MERM_TRAN_RECH_VIRT.N_UNIDAD_SUMIN ,   \tDECODE ( ? , 'ANU' , TO_CHAR ( CENCMB_MERM_TRAN_RECH_VIRT.FEC_REGISTRO , 'YYYY' ) ,   \t'MEN' , TO_CHAR ( CENCMB_MERM_TRAN_RECH_VIRT.FEC_REGISTRO , 'YYYY-MM' ) ,   \t'DIA' , TO_CHAR ( CENCMB_MERM_TRAN_RECH_VIRT.FEC_REGISTRO , 'YYYY-MM-DD' ) ) )   \tAND CENCMB_MERM_TRAN_RECH_VIRT.N_MARCOS_ENTREGA = CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA   \tAND CENCMB_MARCOS_ENTREGA.N_UNIDAD_SUMIN = CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN";

  strSQLstring0=replaceLanguage(strSQLstring0,"LAN_i18N",strLanguageUser);

  Vector vBlocks = (Vector) vArguments.get(0);

  //checks if the query is expecting those arguments
  if(vBlocks.size()!=7)
  {
   throw new GcqsQuerySystemException(1,"Invalid number of arguments");
  }

  boolean bArrayExpected = false;
  try {
   Object[] aoValues = new Object[7];
   bArrayExpected = false;
     // Argument order follows the markers in the SQL. Index 0 is the period selector ('ANU', 'MEN'
     // or 'DIA') and 1 is the N_UNIDAD_SUMIN list. Indexes 2 and 3 are the start and end dates as
     // 'YYYY-MM-DD'. Index 4 is '1' to skip the COD_ALMACEN_ENTREGAS filter, 5 is the
     // COD_ALMACEN_ENTREGAS list, and 6 is the period selector again. Indexes 0 and 6 should hold
     // the same value: the first formats FECHA, and the second sets the grouping that picks the
     // latest FEC_REGISTRO per N_UNIDAD_SUMIN and period. Any other selector makes DECODE return
     // NULL, so FECHA is null and only one latest date per N_UNIDAD_SUMIN is kept.
     aoValues[0] = (String) vBlocks.get(0);

     // bArrayExpected is set before each cast so the ClassCastException handler can report code 11
     // (array expected) or 12 (single value expected).
     bArrayExpected = true;
     // An empty array would expand to "IN ()", which is not valid SQL, so it is rejected with code
     // 19. Even when index 4 turns off the COD_ALMACEN_ENTREGAS filter, the array at index 5 still
     // needs at least one element.
     if(((String [])vBlocks.get(1)).length==0)
     {
      throw new GcqsQuerySystemException(19,"Empty arrays not allowed");
     }
     aoValues[1] = (String [])vBlocks.get(1);
     bArrayExpected = false;
     aoValues[2] = (String) vBlocks.get(2);
     bArrayExpected = false;
     aoValues[3] = (String) vBlocks.get(3);
     bArrayExpected = false;
     aoValues[4] = (String) vBlocks.get(4);

     bArrayExpected = true;
     if(((String [])vBlocks.get(5)).length==0)
     {
      throw new GcqsQuerySystemException(19,"Empty arrays not allowed");
     }
     aoValues[5] = (String [])vBlocks.get(5);
     bArrayExpected = false;
     aoValues[6] = (String) vBlocks.get(6);



     // The statement is stored in the field before binding, so if binding fails closeStatements
     // can still close it.
     psMermas=conndbcencom.prepareStatement(expandArrayMarkers(strSQLstring0, aoValues));
     psMermas.setMaxRows(0);
     bindValues(psMermas, aoValues);

  } catch(java.lang.ClassCastException castex) {
    throw new GcqsQuerySystemException(bArrayExpected?11:12,(bArrayExpected?"An array value":"A primitive value")+" was expected");
  }

  //Prepared statement #1:CENCMB_GET_EXIS_DATOS_NIVEL_AGR
  String strSQLstring1 =
"SELECT DISTINCT CENCMB_DATOS_NIVEL_AGR.COD_UNIDAD_CON,   CENCMB_DATOS_NIVEL_AGR.COD_MAGNITUD_CON,   CENCMB_DATOS_NIVEL_AGR.COD_TERM_EN_CON,   CENCMB_DATOS_NIVEL_AGR.N_PARAM_ENERG,   CENCMB_DATOS_NIVEL_AGR.N_UNIDAD_ENERG,   CENCMB_DATOS_NIVEL_AGR.COD_TIPO_ELEM_ALMAC,   CENCMB_DATOS_NIVEL_AGR.COD_TIPO_COMBUSTIBLE,   CENCMB_DATOS_NIVEL_AGR.COD_SUBTIPO_COMBUSTIBLE,   CENCMB_DATOS_NIVEL_AGR.COD_CENTRAL_AGR   FROM CENCMB_DATOS_NIVEL_AGR, CENBDT_V_TIPO_COMBUSTIBLE ,   (   SELECT    ID_SECUENCIAL_ELEMENTOS   FROM   \t(SELECT COD_FUNCIONAL,COD_FUNCIONAL_PADRE,ID_SECUENCIAL_ELEMENTOS   \t FROM CENBDE_ELEMENTOS ELEM_DOWN) ELEMENTOS_VIRTU   \tSTART WITH ID_SECUENCIAL_ELEMENTOS IN (SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_EMPRESA WHERE COD_EMPRESA = ? )   \tCONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL   ) ELEMENTOS   WHERE   CENCMB_DATOS_NIVEL_AGR.ID_SECUENCIAL_ELEMENTOS = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS AND   CENCMB_DATOS_NIVEL_AGR.COD_TIPO_COMBUSTIBLE = CENBDT_V_TIPO_COMBUSTIBLE.N_TIPO_COMBUSTIBLE   AND ((CENBDT_V_TIPO_COMBUSTIBLE.NIVEL_AGREGACION= 1 AND CENCMB_DATOS_NIVEL_AGR.COD_TIPO_COMBUSTIBLE IN (? ) )    OR (CENBDT_V_TIPO_COMBUSTIBLE.NIVEL_AGREGACION = 2 AND (? = 1 OR CENCMB_DATOS_NIVEL_AGR.COD_SUBTIPO_COMBUSTIBLE IN (? ) )))";

  strSQLstring1=replaceLanguage(strSQLstring1,"LAN_i18N",strLanguageUser);

  vBlocks = (Vector) vArguments.get(1);

  //checks if the query is expecting those arguments
  if(vBlocks.size()!=4)
  {
   throw new GcqsQuerySystemException(1,"Invalid number of arguments");
  }

  bArrayExpected = false;
  try {
   Object[] aoValues = new Object[4];
   bArrayExpected = false;
     // Index 0 is COD_EMPRESA. Index 1 is the COD_TIPO_COMBUSTIBLE list, applied to
     // NIVEL_AGREGACION 1 rows. Index 2 is '1' to skip the subtype filter. Index 3 is the
     // COD_SUBTIPO_COMBUSTIBLE list, applied to NIVEL_AGREGACION 2 rows; it must be non-empty even
     // when index 2 is '1'.
     aoValues[0] = (String) vBlocks.get(0);

     bArrayExpected = true;
     if(((String [])vBlocks.get(1)).length==0)
     {
      throw new GcqsQuerySystemException(19,"Empty arrays not allowed");
     }
     aoValues[1] = (String [])vBlocks.get(1);
     bArrayExpected = false;
     aoValues[2] = (String) vBlocks.get(2);

     bArrayExpected = true;
     if(((String [])vBlocks.get(3)).length==0)
     {
      throw new GcqsQuerySystemException(19,"Empty arrays not allowed");
     }
     aoValues[3] = (String [])vBlocks.get(3);


     psNivel=conndbcencom.prepareStatement(expandArrayMarkers(strSQLstring1, aoValues));
     psNivel.setMaxRows(0);
     bindValues(psNivel, aoValues);

  } catch(java.lang.ClassCastException castex) {
    throw new GcqsQuerySystemException(bArrayExpected?11:12,(bArrayExpected?"An array value":"A primitive value")+" was expected");
  }

  //Prepared statement #2:CENCMB_GET_EXIS_MERM_NOTREAL_QUERY2
  String strSQLstring2 =
"SELECT   SUM ( A.CANT_MERMAS ) AS CANT_MERMAS ,   A.COD_UNIDAD ,   A.COD_TERM_EN ,   A.FECHA ,   A.COD_UD_SUMIN ,   A.COD_ALMACEN_ENTREGAS   FROM    ( \t    SELECT   \tCENCMB_MERM_TRAN_RECH_VIRT.CANT_MERMAS ,   \tCENCMB_MERM_TRAN_RECH_VIRT.COD_UNIDAD ,   \tCENCMB_MERM_TRAN_RECH_VIRT.COD_TERM_EN ,   \tDECODE ( ? , 'ANU' , TO_CHAR ( CENCMB_MERM_TRAN_RECH_VIRT.FEC_REGISTRO , 'YYYY' ) ,   \t'MEN' , TO_CHAR ( CENCMB_MERM_TRAN_RECH_VIRT.FEC_REGISTRO , 'MM/YYYY' ) ,   \t'DIA' , TO_CHAR ( CENCMB_MERM_TRAN_RECH_VIRT.FEC_REGISTRO , 'DD/MM/YYYY' ) ) AS FECHA ,   \tCENCMB_UNIDAD_SUMIN.COD_UD_SUMIN || ' ' || CENCMB_UNIDAD_SUMIN.NOM_UD_SUMIN as COD_UD_SUMIN ,   \tCENCMB_MARCOS_ENTREGA.COD_ALMACEN_ENTREGAS   \tFROM   \tCENCMB_MERM_TRAN_RECH_VIRT ,   \tCENCMB_UNIDAD_SUMIN ,   \tCENCMB_MARCOS_ENTREGA\t   \tWHERE   \tCENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN = CENCMB_MARCOS_ENTREGA.N_UNIDAD_SUMIN   \tAND CENCMB_MERM_TRAN_RECH_VIRT.N_MARCOS_ENTREGA = CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA   \t AND CENCMB_MARCOS_ENTREGA.N_UNIDAD_SUMIN = CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN   \t AND CENCMB_MARCOS_ENTREGA.COD_TIPO_MARCO = ?   \t AND CENCMB_MARCOS_ENTREGA.COD_ALMACEN_ENTREGAS IN ( ? )   \t AND\t ( CENCMB_MERM_TRAN_RECH_VIRT.N_UNIDAD_SUMIN , CENCMB_MERM_TRAN_RECH_VIRT.FEC_REGISTRO ) IN   \t (   \t SELECT   \t CENCMB_MERM_TRAN_RECH_VIRT.N_UNIDAD_SUMIN ,   \t MAX ( CENCMB_MERM_TRAN_RECH_VIRT.FEC_REGISTRO )   \t FROM   \t CENCMB_MERM_TRAN_RECH_VIRT ,   \t CENCMB_UNIDAD_SUMIN ,   \t CENCMB_MARCOS_ENTREGA   \t WHERE   \t CENCMB_MERM_TRAN_RECH_VIRT.N_UNIDAD_SUMIN IN (? )   \t AND   \t CENCMB_MERM_TRAN_RECH_VIRT.FEC_REGISTRO BETWEEN TO_DATE ( ? , 'YYYY-MM-DD' )   \t AND TO_DATE ( ? , 'YYYY-MM-DD' ) \t   \t AND   \t CENCMB_MERM_TRAN_RECH_VIRT.N_UNIDAD_SUMIN = CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN   \t AND CENCMB_MERM_TRAN_RECH_VIRT.N_MARCOS_ENTREGA = CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA   \t AND CENCMB_MARCOS_ENTREGA.N_UNIDAD_SUMIN = CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN   \t AND CENCMB_MARCOS_ENTREGA.COD_TIPO_MARCO = ? \t   \t GROUP BY   \t CENCMB_MERM_TRAN_RECH_VIRT.N_UNIDAD_SUMIN ,   \t DECODE ( ? , 'ANU' , TO_CHAR ( CENCMB_MERM_TRAN_RECH_VIRT.FEC_REGISTRO , 'YYYY' ) ,   \t 'MEN' , TO_CHAR ( CENCMB_MERM_TRAN_RECH_VIRT.FEC_REGISTRO , 'YYYY-MM' ) ,   \t 'DIA' , TO_CHAR ( CENCMB_MERM_TRAN_RECH_VIRT.FEC_REGISTRO , 'YYYY-MM-DD' ) )   \t )   \tAND   \tCENCMB_MERM_TRAN_RECH_VIRT.N_UNIDAD_SUMIN = CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN    ) A   GROUP BY   A.COD_UNIDAD ,   A.COD_TERM_EN ,   A.FECHA ,   A.COD_UD_SUMIN ,   A.COD_ALMACEN_ENTREGAS";

  strSQLstring2=replaceLanguage(strSQLstring2,"LAN_i18N",strLanguageUser);

  vBlocks = (Vector) vArguments.get(2);

  //checks if the query is expecting those arguments
  if(vBlocks.size()!=8)
  {
   throw new GcqsQuerySystemException(1,"Invalid number of arguments");
  }

  bArrayExpected = false;
  try {
   Object[] aoValues = new Object[8];
   bArrayExpected = false;
     // Index 0 is the period selector and 1 is COD_TIPO_MARCO. Index 2 is the COD_ALMACEN_ENTREGAS
     // list and 3 is the N_UNIDAD_SUMIN list. Indexes 4 and 5 are the dates as 'YYYY-MM-DD', and 6
     // is COD_TIPO_MARCO for the subquery. Index 7 repeats the period selector for the grouping.
     // Here the warehouse filter cannot be turned off, and CANT_MERMAS is summed over the latest
     // records.
     aoValues[0] = (String) vBlocks.get(0);
     bArrayExpected = false;
     aoValues[1] = (String) vBlocks.get(1);

     bArrayExpected = true;
     if(((String [])vBlocks.get(2)).length==0)
     {
      throw new GcqsQuerySystemException(19,"Empty arrays not allowed");
     }
     aoValues[2] = (String [])vBlocks.get(2);

     bArrayExpected = true;
     if(((String [])vBlocks.get(3)).length==0)
     {
      throw new GcqsQuerySystemException(19,"Empty arrays not allowed");
     }
     aoValues[3] = (String [])vBlocks.get(3);
     bArrayExpected = false;
     aoValues[4] = (String) vBlocks.get(4);
     bArrayExpected = false;
     aoValues[5] = (String) vBlocks.get(5);
     bArrayExpected = false;
     aoValues[6] = (String) vBlocks.get(6);
     bArrayExpected = false;
     aoValues[7] = (String) vBlocks.get(7);

     psAgregada=conndbcencom.prepareStatement(expandArrayMarkers(strSQLstring2, aoValues));
     psAgregada.setMaxRows(0);
     bindValues(psAgregada, aoValues);

  } catch(java.lang.ClassCastException castex) {
    throw new GcqsQuerySystemException(bArrayExpected?11:12,(bArrayExpected?"An array value":"A primitive value")+" was expected");
  }
 }

 public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern)
 {
   // An empty pattern would match at the same index forever, so the input comes back unchanged.
   if ( aOldPattern.equals("") )
     return aInput;
   StringBuffer result = new StringBuffer();
   int startIdx = 0;
   int idxOld = 0;
   while ( (idxOld=aInput.indexOf( aOldPattern, startIdx )) >=0 )
   {
     result.append(aInput.substring(startIdx,idxOld));
     result.append(aNewPattern);
     startIdx = idxOld + aOldPattern.length();
   }
   result.append(aInput.substring(startIdx));
   return result.toString();
 }

 private static String expandArrayMarkers(String strSQL, Object[] aoValues) throws SQLException
 {
   // Each '?' becomes one marker per element when its value is a String[], and a single marker
   // otherwise. For example, values {"X", {"a","b","c"}} turn "c=? AND d IN (?)" into "c=? AND d
   // IN (?,?,?)". Every '?' character counts, even one inside a quoted literal, so the SQL text
   // must use '?' only as a marker.
   StringBuffer sbSQL = new StringBuffer();
   int nArg = 0;
   for (int i = 0; i < strSQL.length(); i++) {
     char c = strSQL.charAt(i);
     if (c == '?') {
       if (nArg >= aoValues.length) throw new SQLException("Invalid number of arguments");
       Object oValue = aoValues[nArg++];
       int nCount = (oValue instanceof String[]) ? ((String[]) oValue).length : 1;
       for (int j = 0; j < nCount; j++) {
         if (j > 0) sbSQL.append(',');
         sbSQL.append('?');
       }
     } else {
       sbSQL.append(c);
     }
   }
   // Fewer markers than values also fails, so the SQL text and the argument table must stay in
   // step.
   if (nArg != aoValues.length) throw new SQLException("Invalid number of arguments");
   return sbSQL.toString();
 }

 private static void bindValues(PreparedStatement ps, Object[] aoValues) throws SQLException
 {
   // JDBC positions start at 1. Values are walked in the same order expandArrayMarkers used, so
   // array elements land on the consecutive markers it produced. For example, {"X", {"a","b"},
   // "Y"} binds positions 1, 2, 3 and 4.
   int nPos = 1;
   for (int i = 0; i < aoValues.length; i++) {
     if (aoValues[i] instanceof String[]) {
       String[] astrValues = (String[]) aoValues[i];
       for (int j = 0; j < astrValues.length; j++) {
         ps.setString(nPos++, astrValues[j]);
       }
     } else {
       ps.setString(nPos++, (String) aoValues[i]);
     }
   }
 }

/**<p>
 * Private method that opens all required connections for this query
 * </p>
 *
 * @return boolean
 */
 private boolean openConnections()
 {
  boolean bOk = true;

  strError = new String();

  // A connection set from outside is used as is, and a pooled one already held is reused rather
  // than fetched again.
  if(!bSetConnection) {

   try
   {
    if(conndbcencom==null) {
      conndbcencom =  refPool.getConnection("dbcencom","CENCMB_BUS_EXIS_MERM_NOTREAL");
    }
   }
    catch(Exception excp)
    {
      strError += "Msg="+excp.getMessage()+"\r\n";
      bOk=false;
    }
 }
  return bOk;
 }

 /**<p>
  * Private method (frame) that closes all its opened connections
  * </p>
  *
  * @return boolean Returns true if process is ok
  */
 private boolean closeConnections()
 {

  boolean bOk = true;

  strError = new String();

  // The reference is dropped even when freeConnection fails, so the next openConnections fetches a
  // new connection. Connections set from outside are never freed here.
  if(!bSetConnection) {
   try
   {
    if(conndbcencom!=null) {
      refPool.freeConnection("dbcencom","CENCMB_BUS_EXIS_MERM_NOTREAL",conndbcencom);
    }
   }
   catch(Exception excp)
   {
     strError += "Msg="+excp.getMessage()+"\r\n";
    bOk = false;
   }
   //The connection has been returned to the pool, then drop the reference
   conndbcencom = null;
  }
  return bOk;
 }

 private boolean executeQuerys() throws GcqsQuerySystemException
 {
  try {
   // getResultSet relies on the order 0, 1, 2 used here.
   Vector vResultSets = new Vector(3); //allocate space for 3 result set

   //now executes each query
   Vector vResultSet0 = new Vector(2); //allocate space for 2 entries: [0] is the String query name and [1] is the ResultSet associated with it
   vResultSet0.add(0,"CENCMB_GET_EXIS_MERM_NOTREAL_QUERY");
   vResultSet0.add(1,psMermas.executeQuery());
   vResultSets.add(0,vResultSet0);

   //now executes each query
   Vector vResultSet1 = new Vector(2); //allocate space for 2 entries: [0] is the String query name and [1] is the ResultSet associated with it
   vResultSet1.add(0,"CENCMB_GET_EXIS_DATOS_NIVEL_AGR");
   vResultSet1.add(1,psNivel.executeQuery());
   vResultSets.add(1,vResultSet1);

   //now executes each query
   Vector vResultSet2 = new Vector(2); //allocate space for 2 entries: [0] is the String query name and [1] is the ResultSet associated with it
   vResultSet2.add(0,"CENCMB_GET_EXIS_MERM_NOTREAL_QUERY2");
   vResultSet2.add(1,psAgregada.executeQuery());
   vResultSets.add(2,vResultSet2);


   // vResultSet is replaced only after all three queries succeed, so a failure leaves the previous
   // results in place.
   vResultSet = vResultSets;

   return true;
  } catch(java.sql.SQLException sqlex) {
    throw new GcqsQuerySystemException(-1,sqlex.toString());
  } catch(java.lang.Exception ex) {
    // SQL failures are reported with code -1 and any other failure with code -2.
    throw new GcqsQuerySystemException(-2,ex.toString());
  }
 }

}
