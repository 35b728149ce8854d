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
 * Executor for a single query that counts, for each measure code, the rows with a non-null valor
 * in cenbdm_medicion_s and cenbdm_medicion_c. The rows are filtered by a partition range, a date
 * window and a list of measure codes. The result set is registered under this class's name.
 */
public class CENBDI_BDM_GET_MEASURES_WITH_NO_NULL_VALUES implements IExecutorMethod {

  //Atributos de la clase
  private String strError = null; //Mensaje de error
  private String strMethodName = null; //Metodo usado para la llamada
  private Vector vArguments = null; //Vector de argumentos
  private Vector vResultSet = null; //Vector de conjuntos de datos
  private boolean bSetConnection = false; //Si se establece la conexion
  private PreparedStatement ps0   = null; //Objeto CallableStatement ó PreparedStatement
  private Pool refPool = Pool.getInstance(); //Referencia al Pool
  private Connection conndbcenbdi = null; //Conexion

  public CENBDI_BDM_GET_MEASURES_WITH_NO_NULL_VALUES() {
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
    // Only the method name and arguments are kept; the user, profile and locale parameters are not
    // stored.
    strMethodName = strMethod;
    vArguments = vArgumentValues;
  }

  /**
  * Establece la conexion
  * @param conn Connection
  */
  public void setConnection(Connection conn) {
    // A null connection is ignored, so the pooled connection stays in use. Any pooled connection
    // held is freed first, while bSetConnection is still false. After that the caller's connection
    // is marked as caller-owned, so closeConnections never returns it to the pool.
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

    // One entry per result set; this executor produces exactly one.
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
    // Any other query name fails with code 13. vResultSet is null until an execute has succeeded.
    if (strQueryName.equals("CENBDI_BDM_GET_MEASURES_WITH_NO_NULL_VALUES")) {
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
      // The previous statement and any pooled connection are released before a new statement is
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
    // strError is reset so the thrown message belongs to this close attempt only.
    strError   = new String();
    boolean bError = false;

    try {
      if(ps0 != null) ps0.close();
    }
    catch(SQLException sqlex) {
      strError += "Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
      bError = true;
    }

    // Cleared even when close failed, so a later call never closes the same statement twice.
    ps0 = null;

    // Fails if either the statement or the pooled connection could not be released.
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
    // Exactly one argument block is required, matching the single query; otherwise code 6.
    if(vArguments.size() != 1) {
      throw new GcqsQuerySystemException(6L ,"Arguments blocks and number queries do not match");
    }

    if(!openConnections()) {
      throw new SQLException(strError);
    }

    boolean bArrayExpected = false;

    Vector vQueryArgument = (Vector)(vArguments.get(0));

    // The block must hold five values in order: partition from, partition to, date from, date to,
    // and an array of measure codes.
    if(vQueryArgument.size() != 5) {
      throw new GcqsQuerySystemException(1L,"Invalid number of arguments");
    }

    try {
      // bArrayExpected records which cast is running. A ClassCastException on the first four
      // values reports code 12, and one on the array reports code 11.
      bArrayExpected = false;

      String strPartMesDesde = (String)vQueryArgument.get(0); //BETWEEN ? AND ?
      String strPartMesHasta = (String)vQueryArgument.get(1); //BETWEEN ? AND ?
      String strFechaDesde   = (String)vQueryArgument.get(2); //fecha >= ? AND fecha < ?
      String strFechaHasta   = (String)vQueryArgument.get(3); //fecha >= ? AND fecha < ?
      bArrayExpected = true;

      String[] aCodMedida = (String[])vQueryArgument.get(4); //cod_medida in (?)

      // An empty array would produce "IN ()", which is not valid SQL, so it is rejected with code
      // 19.
      if(aCodMedida.length == 0) {
        throw new GcqsQuerySystemException(19L ,"Empty arrays not allowed");
      }

      // One marker per code; for example, 3 codes give "?,?,?". The same list is used in both
      // branches of the UNION ALL.
      String strInList = buildInList(aCodMedida.length);

      // UNION ALL keeps rows from both tables, so their counts add up. Grouping on the null flag
      // and keeping flag 0 returns one row per measure with at least one non-null valor. Measures
      // whose values are all null do not appear.
      ps0 = conndbcenbdi.prepareStatement("SELECT COUNT(*), cod_medida, DECODE(valor, NULL,1,0) AS nulo "+
                          "  FROM "+
                          "  (  "+
                          "  SELECT cod_medida, valor  "+
                          "  FROM cenbdm_medicion_s  "+
                          "  WHERE  "+
                          "  cod_part_mes_Agr BETWEEN ? AND ?  "+  //BETWEEN ? AND ?
                          "  AND  "+
                          "  fecha >= TO_DATE(?, 'YYYY-MM-DD HH24:MI:SS.?') AND fecha < TO_DATE(?, 'YYYY-MM-DD HH24:MI:SS.?')  "+  //fecha >= ? AND fecha < ?
                          "  AND  "+
                          "  cod_medida IN ("+strInList+")  "+  //cod_medida in (?)
                          "  UNION ALL  "+
                          "  SELECT cod_medida, valor  "+
                          "  FROM cenbdm_medicion_c  "+
                          "  WHERE  "+
                          "  cod_part_mes_Agr BETWEEN ? AND ?  "+  //BETWEEN ? AND ?
                          "  AND  "+
                          "  fecha >= TO_DATE(?, 'YYYY-MM-DD HH24:MI:SS.?') AND fecha < TO_DATE(?, 'YYYY-MM-DD HH24:MI:SS.?')  "+  //fecha >= ? AND fecha < ?
                          "  AND  "+
                          "  cod_medida IN ("+strInList+") "+  //cod_medida in (?)
                          "  ) "+
                          "  GROUP BY cod_medida, DECODE(valor, NULL,1,0) HAVING DECODE(valor, NULL,1,0) = 0");
      // In JDBC, 0 means no row limit.
      ps0.setMaxRows(0);

      // Parameters are bound by position, with the same sequence repeated once per UNION ALL
      // branch. For 3 codes, positions 1-4 take the range and dates and 5-7 the codes, then 8-11
      // and 12-14 repeat them: 2*(4+3) = 14 markers.
      int nIndex = 1;

      for(int nBlock = 0; nBlock < 2; nBlock++) {
        ps0.setString(nIndex++, strPartMesDesde);
        ps0.setString(nIndex++, strPartMesHasta);
        ps0.setString(nIndex++, strFechaDesde);
        ps0.setString(nIndex++, strFechaHasta);

        for(int i = 0; i < aCodMedida.length; i++) {
          ps0.setString(nIndex++, aCodMedida[i]);
        }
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
    // A count of 0 yields an empty string; the caller rejects empty arrays before getting here.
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

     // A caller-owned connection is used as it is. A pooled one is fetched only when none is held,
     // so repeated opens reuse it.
     if(!bSetConnection) {
       try {
         if(conndbcenbdi==null) conndbcenbdi = refPool.getConnection("dbcenbdi","CENBDI_BDM_GET_MEASURES_WITH_NO_NULL_VALUES");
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

    // Only pooled connections go back to the pool; a caller-owned one is left open. The reference
    // is cleared even if freeing fails.
    if(!bSetConnection) {
      try {
        if(conndbcenbdi != null) refPool.freeConnection("dbcenbdi","CENBDI_BDM_GET_MEASURES_WITH_NO_NULL_VALUES",conndbcenbdi);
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
      // Results go into a new vector that is assigned only after the query succeeds, so a failed
      // run leaves the previous results in place. The layout [0] = [name, ResultSet] is what
      // getResultSet reads.
      Vector vResultSetAux   = new Vector(1);
      Vector vResultSetQuery = null;

      //Recordset para la query CENBDI_BDM_GET_MEASURES_WITH_NO_NULL_VALUES
      vResultSetQuery = new Vector(2);
      vResultSetQuery.add(0,"CENBDI_BDM_GET_MEASURES_WITH_NO_NULL_VALUES");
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
