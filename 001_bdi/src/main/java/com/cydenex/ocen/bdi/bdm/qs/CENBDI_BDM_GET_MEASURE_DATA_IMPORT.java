package com.cydenex.ocen.bdi.bdm.qs;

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
 * <p>Description: Recupera los datos de una medida en función del identificador de una medida de importación</p>
 */


public class CENBDI_BDM_GET_MEASURE_DATA_IMPORT implements IExecutorMethod {

  //Atributos de la clase
  private String strError = null; //Mensaje de error
  private String strMethodName = null; //Metodo usado para la llamada
  private Vector vArguments = null; //Vector de argumentos
  private Vector vResultSet = null; //Vector de conjuntos de datos
  private boolean bSetConnection = false; //Si se establece la conexion
  private PreparedStatement ps0   = null; //Objeto CallableStatement ó PreparedStatement
  private Pool refPool = Pool.getInstance(); //Referencia al Pool
  private Connection conndbcenbdi = null; //Conexion

  public CENBDI_BDM_GET_MEASURE_DATA_IMPORT() {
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
  public void init(String strMethod,Vector vArgumentValues,long  lUserId,String strUserName,long  lProfileId,String strLanguage,String strCountry) {
    strMethodName = strMethod;
    vArguments = vArgumentValues;
  }

  /**
  * Establece la conexion
  * @param conn Connection
  */
  public void setConnection(Connection conn) {
    // A null connection is ignored. Otherwise any pooled connection is freed first, and the
    // caller's connection is then marked as caller-owned so it never goes back to the pool.
    if(conn != null) {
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
    vMaxNumberOfRecords.add(0,new Integer(0));

    return vMaxNumberOfRecords;
  }

  /**
   * Metodo para obtener el conjunto de datos de una sola operacion
   * @param strQueryName String
   * @throws NameNotFoundException
   * @return ResultSet
   */
  public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
    // Any other query name fails with code 13; vResultSet is null until an execute has succeeded.
    if (strQueryName.equals("CENBDI_BDM_GET_MEASURE_DATA_IMPORT")) {
      return (ResultSet)((Vector)(vResultSet.get(0))).get(1);
    }
    else {
      throw new NameNotFoundException(13L,strQueryName);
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
      prepare(nBrowseMode);

      return executeQuerys();
    }
    catch(GcqsQuerySystemException ex) {
      throw ex;
    }
    catch(SQLException ex) {
      throw new GcqsQuerySystemException(-1L,ex.toString());
    }
  }

  /**
   * Metodo de ejecucion de la consulta
   * @param strMethod String
   * @param vArgumentsParam Vector
   * @throws GcqsQuerySystemException
   * @return boolean
   */
  public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
    return execute(strMethod,vArgumentsParam,ResultSet.TYPE_FORWARD_ONLY);
  }

  /**
   * Metodo de ejecucion de la consulta
   * @param strMethod String
   * @param vArgumentsParam Vector
   * @param nBrowseMode int
   * @throws GcqsQuerySystemException
   * @return boolean
   */
  public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
    try {
      // The earlier statement and any pooled connection are released before a new statement is
      // prepared.
      closeStatements();
      strMethodName = strMethod;
      vArguments    = vArgumentsParam;

      prepare(nBrowseMode);

      return executeQuerys();
    }
    catch(GcqsQuerySystemException ex) {
      throw ex;
    }
    catch(SQLException ex) {
      throw new GcqsQuerySystemException(-1L,ex.toString());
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
    strError   = new String();
    boolean bError = false;

    try {
      if(ps0 != null) ps0.close();
    }
    catch(SQLException sqlex) {
      strError += "Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
      bError = true;
    }

    // Cleared even when close failed, so the statement is never closed twice.
    ps0 = null;

    if(bError || !closeConnections()) {
      throw new SQLException(strError);
    }
  } //closeStatements()


  /**
   * Metodo para crear el objeto SQL, establecer los argumentos de la operacion y crear el objeto statement
   * @param nBrowseMode int
   * @throws SQLException
   * @throws GcqsQuerySystemException
   */
  private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
    // Exactly one argument block is required for the one query; otherwise code 6.
    if(vArguments.size() != 1) {
      throw new GcqsQuerySystemException(6L ,"Arguments blocks and number queries do not match");
    }

    if(!openConnections()) {
      throw new SQLException(strError);
    }

    boolean bArrayExpected = false;

    Vector vQueryArgument = (Vector)(vArguments.get(0));

    // The block must hold a single value: an array of import codes. Otherwise code 1.
    if(vQueryArgument.size() != 1) {
      throw new GcqsQuerySystemException(1L,"Invalid number of arguments");
    }

    try {
      // Only the array cast is attempted, so a ClassCastException here always reports code 11.
      bArrayExpected = true;

      String[] aCodImportMedida = (String[])vQueryArgument.get(0); //COD_IMPORT_MEDIDA appears in (?)

      // An empty array would produce "IN ()", which is not valid SQL, so it is rejected with code
      // 19.
      if(aCodImportMedida.length == 0) {
        throw new GcqsQuerySystemException(19L ,"Empty arrays not allowed");
      }

      // The IN list gets one marker per import code; for example, 2 codes give "IN (?,?)".
      ps0 = conndbcenbdi.prepareStatement("SELECT COD_IMPORT_MEDIDA ,COD_MEDIDA, DES_MEDIDA   "+
					 "FROM CENBDM_MEDIDAS   "+
					 "WHERE COD_IMPORT_MEDIDA IN ("+buildInList(aCodImportMedida.length)+")");  //COD_IMPORT_MEDIDA appears in (?)
      // In JDBC, 0 means no row limit.
      ps0.setMaxRows(0);

      // JDBC positions start at 1, so code i is bound to position i + 1; codes a and b go to
      // positions 1 and 2.
      for(int i = 0; i < aCodImportMedida.length; i++) {
        ps0.setString(i + 1, aCodImportMedida[i]);
      }
    }
    catch(ClassCastException ex) {
      throw new GcqsQuerySystemException((bArrayExpected ? 11L : 12L) ,(bArrayExpected ? "An array value" : "A primitive value")+" was expected");
    }
  } //prepare(int nBrowseMode)

  /**
   * Construye la lista de marcadores de una clausula IN
   * @param nCount int
   * @return String
   */
  private static String buildInList(int nCount) {
    // A count of 0 yields an empty string; prepare rejects empty arrays before calling this.
    StringBuffer sbList = new StringBuffer();

    for(int i = 0; i < nCount; i++) {
      if(i > 0) sbList.append(",");
      sbList.append("?");
    }

    return sbList.toString();
  }

  /**
   * Metodo para abrir las conexiones
   * @return boolean
   */
  private boolean openConnections() {
     boolean bOk = true;

     strError   = new String();

     // A caller-owned connection is used as it is; a pooled one is fetched only when none is held,
     // so repeated opens reuse it.
     if(!bSetConnection) {
       try {
         if(conndbcenbdi==null) conndbcenbdi = refPool.getConnection("dbcenbdi","CENBDI_BDM_GET_MEASURE_DATA_IMPORT");
       }
       catch(Exception excp) {
         strError += "Msg="+excp.getMessage()+"\r\n";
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

    strError   = new String();

    // Only pooled connections go back to the pool; the reference is cleared even if freeing fails.
    if(!bSetConnection) {
      try {
        if(conndbcenbdi != null) refPool.freeConnection("dbcenbdi","CENBDI_BDM_GET_MEASURE_DATA_IMPORT",conndbcenbdi);
      }
      catch(Exception excp) {
        strError += "Msg="+excp.getMessage()+"\r\n";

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
      // Results are assigned only after the query succeeds, so a failed run keeps the previous
      // results. The layout [0] = [name, ResultSet] is what getResultSet reads.
      Vector vResultSetAux   = new Vector(1);
      Vector vResultSetQuery = null;

      //Recordset para la query CENBDI_BDM_GET_MEASURE_DATA_IMPORT
      vResultSetQuery = new Vector(2);
      vResultSetQuery.add(0,"CENBDI_BDM_GET_MEASURE_DATA_IMPORT");
      vResultSetQuery.add(1,(ResultSet)ps0.executeQuery());
      vResultSetAux.add(0,vResultSetQuery);

      vResultSet = vResultSetAux;

      return true;
    }
    catch(SQLException sqlex) {
      // SQL errors map to code -1 and any other exception to code -2.
      throw new GcqsQuerySystemException(-1L,sqlex.toString());
    }
    catch(Exception ex) {
      throw new GcqsQuerySystemException(-2L,ex.toString());
    }
  } //executeQuerys()
}
