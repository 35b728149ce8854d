package com.cydenex.ocen.bdi.bdm.qs;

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
 * Executor for a single query returning the code and description of the measures whose import code
 * equals the one argument value.
 */
public class CENBDI_BDM_GET_MEASURE_DATA implements IExecutorMethod {

 //Atributos de la clase
 private String strError = null; //Mensaje de error
 private String strMethodName = null; //Metodo usado para la llamada
 private Vector vArguments = null; //Vector de argumentos
 private Vector vResultSet = null; //Vector de conjuntos de datos
 private boolean bSetConnection = false; //Si se establece la conexion
 private PreparedStatement ps0 = null; //Objeto CallableStatement / PreparedStatement
 private Pool refPool = Pool.getInstance(); //Referencia al Pool
 private Connection conndbcenbdi = null; //Conexion

 public CENBDI_BDM_GET_MEASURE_DATA() {
 }

 /**
  * Este metodo inicializa el objeto QS
  * @param strMethod String
  * @param vArgumentValues Vector
  * @param lUserId long
  * @param strUserName String
  * @param lProfileId long
  * @param strLanguage String
  * @param strCountry String
  */
 public void init(String strMethod, Vector vArgumentValues, long lUserId,
                  String strUserName, long lProfileId, String strLanguage,
                  String strCountry) {
   strMethodName = strMethod;
   vArguments = vArgumentValues;
 }

 /**
  * Establece la conexion
  * @param conn Connection
  */
 public void setConnection(Connection conn) {
   // A null connection is ignored. Otherwise any pooled connection is freed before the caller's
   // connection is stored and marked as caller-owned, so it is never returned to the pool.
   if (conn != null) {
     closeConnections();
     conndbcenbdi = conn;
     bSetConnection = true;
   }
 }

 /**
  * Metodo para obtener el numero de registros por conjunto de datos
  * @return Vector
  */
 public Vector getMaxNumberOfRecords() {
   Vector vMaxNumberOfRecords = new Vector(1);
   // One entry for the single result set.
   vMaxNumberOfRecords.add(0, new Integer(0));
   return vMaxNumberOfRecords;
 }

 /**
  * Metodo para obtener el conjunto de datos de una sola operacion
  * @param strQueryName String
  * @throws NameNotFoundException
  * @return ResultSet
  */
 public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
   // Any other query name fails with code 13; vResultSet is null before the first successful
   // execute.
   if (strQueryName.equals("CENBDI_BDM_GET_MEASURE_DATA")) {
     return (ResultSet) ( (Vector) (vResultSet.get(0))).get(1);
   }
   else {
     throw new NameNotFoundException(
         13L, strQueryName);
   }
 } //getResultSet(String strQueryName)

 /**
  * Metodo de ejecucion de la consulta
  * @throws GcqsQuerySystemException
  * @return boolean
  */
 public boolean execute() throws GcqsQuerySystemException {
   return execute(ResultSet.TYPE_FORWARD_ONLY);
 }

 /**
  * Metodo de ejecucion de la consulta
  * @param nBrowseMode int
  * @throws GcqsQuerySystemException
  * @return boolean
  */
 public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
   try {
     closeStatements();
     prepare(nBrowseMode);
     return executeQuerys();
   }
   catch (GcqsQuerySystemException ex) {
     throw ex;
   }
   catch (SQLException ex) {
     throw new GcqsQuerySystemException(-1L,
                                        ex.toString());
   }
 }

 /**
  * Metodo de ejecucion de la consulta
  * @param strMethod String
  * @param vArgumentsParam Vector
  * @throws GcqsQuerySystemException
  * @return boolean
  */
 public boolean execute(String strMethod, Vector vArgumentsParam) throws
     GcqsQuerySystemException {
   return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
 }

 /**
  * Metodo de ejecucion de la consulta
  * @param strMethod String
  * @param vArgumentsParam Vector
  * @param nBrowseMode int
  * @throws GcqsQuerySystemException
  * @return boolean
  */
 public boolean execute(String strMethod, Vector vArgumentsParam,
                        int nBrowseMode) throws GcqsQuerySystemException {
   try {
     // The earlier statement and any pooled connection are released before a new statement is
     // prepared.
     closeStatements();
     strMethodName = strMethod;
     vArguments = vArgumentsParam;
     prepare(nBrowseMode);
     return executeQuerys();
   }
   catch (GcqsQuerySystemException ex) {
     throw ex;
   }
   catch (SQLException ex) {
     throw new GcqsQuerySystemException(-1L,
                                        ex.toString());
   }
 }

 /**
  * Metodo para obtener los conjuntos de datos de todas las operaciones
  * @return Vector
  */
 public Vector getResults() {
   return vResultSet;
 }

 /**
  * Metodo para cerrar las conexiones del objeto statement y de la conexion
  * @throws SQLException
  */
 public void closeStatements() throws SQLException {
   strError = new String();
   boolean bError = false;
   try {
     if (ps0 != null) {
       ps0.close();
     }
   }
   catch (SQLException sqlex) {
     strError += "Msg=" + sqlex.getMessage() + ", Error code=" +
         sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
     bError = true;
   }
   // Cleared even when close failed, so the statement is never closed twice.
   ps0 = null;
   // Fails if either the statement or the pooled connection could not be released.
   if (bError || !closeConnections()) {
     throw new SQLException(strError);
   }
 } //closeStatements()

 /**
  * Metodo para crear el objeto statement y establecer su propiedad scroll
  * @param nBrowseMode int
  * @throws SQLException
  * @throws GcqsQuerySystemException
  */
 private void prepare(int nBrowseMode) throws SQLException,
     GcqsQuerySystemException {
   // Exactly one argument block is required for the one query; otherwise code 6.
   if (vArguments.size() != 1) {
     throw new GcqsQuerySystemException(6L,
                                        "Arguments blocks and number queries do not match");
   }
   if (!openConnections()) {
     throw new SQLException(strError);
   }

   // nBrowseMode sets the scroll type and the result is read-only. The marker is written with a
   // name, but it is bound by position 1 in executeQuerys.
   ps0 = conndbcenbdi.prepareStatement(
       "SELECT COD_MEDIDA, DES_MEDIDA   " +
       "FROM CENBDM_MEDIDAS   " +
       "WHERE COD_IMPORT_MEDIDA = :P_COD_IMPORT_MEDIDA", nBrowseMode,
       ResultSet.CONCUR_READ_ONLY);

   // In JDBC, 0 means no row limit.
   ps0.setMaxRows(0);
 } //prepare(int nBrowseMode)

 /**
  * Metodo para abrir las conexiones
  * @return boolean
  */
 private boolean openConnections() {
   boolean bOk = true;
   strError = new String();
   // A caller-owned connection is used as it is; a pooled one is fetched only when none is held.
   if (!bSetConnection) {
     try {
       if (conndbcenbdi == null) {
         conndbcenbdi = refPool.getConnection("dbcenbdi",
                                              "CENBDI_BDM_GET_MEASURE_DATA");
       }
     }
     catch (Exception excp) {
       strError += "Msg=" + excp.getMessage() + "\r\n";
       bOk = false;
     }
   }
   return bOk;
 } //openConnections()

 /**
  * Metodo para cerrar las conexiones
  * @return boolean
  */
 private boolean closeConnections() {
   boolean bOk = true;
   strError = new String();
   // Only pooled connections are returned; the reference is cleared even if freeing fails.
   if (!bSetConnection) {
     try {
       if (conndbcenbdi != null) {
         refPool.freeConnection("dbcenbdi", "CENBDI_BDM_GET_MEASURE_DATA",
                                conndbcenbdi);
       }
     }
     catch (Exception excp) {
       strError += "Msg=" + excp.getMessage() + "\r\n";
       bOk = false;
     }
     conndbcenbdi = null;
   }
   return bOk;
 } //closeConnections()

 /**
  * Metodo que añade las operaciones al vector de conjuntos de datos
  * @throws GcqsQuerySystemException
  * @return boolean
  */
 private boolean executeQuerys() throws GcqsQuerySystemException {
   try {
     Vector vResultSetAux = new Vector(1);
     Vector vResultSetQuery = null;
     Vector vQueryArgument = null;

     // The block is checked here, after prepare has already built the statement. It must hold
     // exactly one value, the import code bound to position 1; otherwise code 1.
     vQueryArgument = (Vector) (vArguments.get(0));

     if (vQueryArgument.size() != 1) {
       throw new GcqsQuerySystemException(1L,
                                          "Invalid number of arguments");
     }

//P_COD_IMPORT_MEDIDA
     ps0.setString(1, (String) vQueryArgument.get(0));

     //Recordset para la query CENBDI_BDM_GET_MEASURE_DATA
     vResultSetQuery = new Vector(2);
     vResultSetQuery.add(0, "CENBDI_BDM_GET_MEASURE_DATA");
     // The results vector is assigned only on success, so a failed run keeps the previous results.
     vResultSetQuery.add(1, (ResultSet) ps0.executeQuery());
     vResultSetAux.add(0, vResultSetQuery);

     vResultSet = vResultSetAux;
     return true;
   }
   catch (SQLException sqlex) {
     throw new GcqsQuerySystemException(-1L, sqlex.toString());
   }
   catch (GcqsQuerySystemException ex) {
     // Rethrown unchanged so the argument error keeps code 1 instead of being wrapped as -2.
     throw ex;
   }
   catch (Exception ex) {
     throw new GcqsQuerySystemException(-2L,
                                        ex.toString());
   }
 } //executeQuerys()

}
