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

public class CENMAN_EM_BDI_PERSONALQUERY_MOBILE_MAN_OTS_PERS implements IExecutorMethod {

  private String strError = null;
  private String strMethodName = null;
  private Vector vArguments = null;
  private Vector vResultSet = null;
  private boolean bSetConnection = false;

  private String strLanguageUser = null;
  private PreparedStatement preparedStatement = null;
  
  // Accesso al pool di connessioni
  private Pool refPool = Pool.getInstance();

  // Connessioni a database
  private Connection conndbcenman = null;
  
  public void init(String strMethod,Vector vArgumentValues,long lUserId,String strUserName,long lProfileId,String strLanguage,String strCountry) {
    strMethodName = strMethod;
    // A null language throws NullPointerException here.
    strLanguageUser = strLanguage.toUpperCase();

    vArguments = vArgumentValues;
  } // init()
  
  public void setConnection(Connection conn) {
    if (conn != null) {
      // bSetConnection is still false here, so a connection taken from the pool earlier goes back
      // to it before being replaced. A null argument changes nothing.
      closeConnections();
      
      conndbcenman = conn;
      bSetConnection = true;
    } //if
  } // setConnection()

  public Vector getMaxNumberOfRecords() {
    Vector vMaxNumberOfRecords = new Vector(1);
    // One entry per query, in query order. Zero matches the setMaxRows(0) call, meaning no row
    // limit.
    vMaxNumberOfRecords.add(0,new Integer(0)); // CENMAN_EM_BDI_PERSONALQUERY_MOBILE_MAN_OTS_PERS

    return vMaxNumberOfRecords;
  } // getMaxNumberOfRecords()
    
  public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
    if (strQueryName.equals("CENMAN_EM_BDI_PERSONALQUERY_MOBILE_MAN_OTS_PERS")) {
      // Fails with NullPointerException before any execute. Block 0 holds the query name at index
      // 0 and its ResultSet at index 1.
      return (ResultSet)((Vector)vResultSet.get(0)).get(1);
    } //if
    else {
      throw new NameNotFoundException(13,strQueryName);
    } //else  
  } // getResultSet()

  public boolean execute() throws GcqsQuerySystemException {
      // By default the forward only mode is set
      // (definido ResultSet.TYPE_FORWARD_ONLY)
    return execute(ResultSet.TYPE_FORWARD_ONLY);
  } // execute()
  
  /**
   * Unlike the three-argument overload, the previous statement is not closed first.
   */
  public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
    try {
      prepare(nBrowseMode);

      return executeQuerys();
    } //try
    catch (GcqsQuerySystemException ex) {
      throw ex;
    } //catch  
    catch (SQLException ex) {
      // GCQS errors pass through unchanged, while JDBC errors are wrapped with code -1.
      throw new GcqsQuerySystemException(-1,ex.toString());
    } //catch  
  } // execute()
  
  public boolean execute(String strMethod,Vector vArgumentsParam) throws GcqsQuerySystemException {
      // By default the forward only mode is set
      // (definido ResultSet.TYPE_FORWARD_ONLY)
    return execute(strMethod,vArgumentsParam,ResultSet.TYPE_FORWARD_ONLY);
  } // execute()
  
  public boolean execute(String strMethod,Vector vArgumentsParam,int nBrowseMode) throws GcqsQuerySystemException {
    try {
      // Releases the previous statement and its pooled connection before a new statement is
      // prepared.
      closeStatements();
      
      strMethodName = strMethod;
      vArguments = vArgumentsParam;

      prepare(nBrowseMode);
    
      return executeQuerys();
    } //try  
    catch (GcqsQuerySystemException ex) {
      throw ex;
    } //catch  
    catch (SQLException ex) {
      throw new GcqsQuerySystemException(-1,ex.toString());
    } //catch  
  } // execute()
  
  public Vector getResults() {
     return vResultSet;
  } // getResults()

  
  /**
   * Cierra las sentencias abiertas a la base de datos
   * Close the statements 
   */
  public void closeStatements() throws SQLException {
    strError = new String();
    boolean bError = false;
    
    try {
      if (preparedStatement != null)
        preparedStatement.close();
    } //try
    catch (SQLException sqlex) {
      strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";      
      bError = true;
    } //catch  

    preparedStatement = null;

    // Short-circuit: if closing the statement failed, closeConnections is not called and the
    // statement's message is thrown. Otherwise closeConnections resets strError to its own
    // messages.
    if (bError || (!closeConnections())) {
      throw new SQLException(strError);
    } //if
  } //closeStatements()

  private void prepare(int nBrowseMode) throws SQLException,GcqsQuerySystemException {
      /* Comprobar si el número de bloques de argumentos coincide con el número de querys existente */
      /*Check whether the number of blocks of arguments coincides with the number of querys existing */

    if (vArguments.size() != 1) {
      // Exactly one argument block is expected, one per query. Anything else gives error code 6
      // before a connection is opened.
      throw new GcqsQuerySystemException(6,"Arguments blocks and number queries do not match");
    } //if
    
       /* Abrir conexiones y sentencia */
       /* Open connections and statement */

    if (!openConnections()) {
      throw new SQLException(strError);
    } //if
    
    
       /* Crear sentencia con parámetros, según los argumentos existentes = Create sentence with parameters,according to the existing arguments */

              String sQuery = "SELECT distinct   "+
                              "\tU.LOGIN_NAME AS COD_USUARIO,   "+
                              "\tU.NAME AS DES_USUARIO,   "+
                              "\tU.USER_ID AS ID_USUARIO,   "+
                              " (SELECT string_agg(CENBDT_SYP_MOBILE.COD_PERFIL,',')   "+
                               " \tFROM CENBDT_SYP_MOBILE WHERE CENBDT_SYP_MOBILE.USER_ID = UBDI.USER_ID) AS LISTA_PERFILES,   "+
                               " PERS.COD_EQUIP_TBJO AS COD_PUESTO_TBJO,   "+
                              " PERS.COD_CATEGORIA AS COD_CATEGORIA,   "+
                              " PERS.FLG_SUPERVISOR AS FLG_SUPERVISOR,   "+
                              " PERS.FLG_JEFE_TALLER AS FLG_JEFE_TALLER,   "+
                              " PERS.FLG_JEFE_TRAB_RESP AS FLG_JEFE_TRAB_RESP,   "+
                              " PERS.FLG_EMPRESA_EXT AS FLG_EMPRESA_EXT,   "+
                              " PERS.FLG_SUPERVISOR_PCI AS FLG_SUPERVISOR_PCI,   "+
                              " PERS.COD_CONTRATISTA AS COD_CONTRATISTA,   "+
                              " PERS.COD_AMB_PERS AS COD_AMB_PERS, "+
                              "OBSERVACIONES"+
                              "   FROM   "+
                              "\tGCSS_USER U,   "+
                              "\tCENBDT_CONFIG_USU UBDI,   "+
                              " CENMAN_PERSONAL PERS,   "+
                              " CENMAN_PERS_NODO PERS_NODO   "+
                              "WHERE   "+
                              "\tU.USER_ID = UBDI.USER_ID AND   "+
                              " PERS.COD_PERSONAL = U.LOGIN_NAME AND   "+
                              " PERS.ID_PERSONAL = PERS_NODO.ID_PERSONAL AND   "+
                              "\tEXISTS (   "+
                              "\t\tSELECT 1 FROM CENBDE_ELEMENTOS   "+
                              "\t\tWHERE ID_SECUENCIAL_ELEMENTOS = cast (PERS_NODO.ID_SECUENCIAL_ELEMENTOS as integer)   "+
                              "\t\tAND cod_jerarquia like (   "+ 
                              "\t\t\t\t\tselect cod_jerarquia   "+
                              "\t\t\t from cenbde_elementos aux   "+
                              "\t\t\t where id_secuencial_elementos = cast (? as integer))||'%' )";
          // Every LAN_i18N token becomes the user's language code, upper-cased in init. Text
          // without the token passes through unchanged.
          sQuery = replaceLanguage(sQuery, "LAN_i18N", strLanguageUser);
          preparedStatement =  conndbcenman.prepareStatement(sQuery,nBrowseMode,ResultSet.CONCUR_READ_ONLY);
 // No limit on the number of rows returned
    preparedStatement.setMaxRows(0);    
    
     } //prepare()

   /**
    * Replaces every occurrence left to right without overlap: ("aaa", "aa", "X") gives "Xa". An
    * empty pattern returns the input unchanged, because indexOf("") matches at every index and the
    * loop would never end.
    */
   public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern) {
    if ( aOldPattern.equals("") ) {
      return aInput;
    }
    final StringBuffer result = new StringBuffer();
    int startIdx = 0;
    int idxOld = 0;
    while ( (idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0 ) {
      result.append( aInput.substring(startIdx, idxOld) );
      result.append( aNewPattern );

      startIdx = idxOld + aOldPattern.length();
    }
    //Add in the remaining portion
    result.append( aInput.substring(startIdx) );
    return result.toString();
    }  
     
  private boolean openConnections() {
    boolean bOk = true;

    strError = new String();
    
    // A connection given through setConnection belongs to the caller, so the pool is asked only
    // when none is held yet.
    if (!bSetConnection) {
      /* Abrir conexión = Open connection */
      try {
        if (conndbcenman == null) {
          conndbcenman = refPool.getConnection("dbcenman","CENMAN_EM_BDI_PERSONALQUERY_MOBILE_MAN_OTS_PERS");
        } //if
      } //try
      catch (Exception excp) {
        strError = strError + "Msg=" + excp.getMessage() + "\r\n";

        bOk = false;
      } //catch
    } //if

    return bOk;  
  } // openConnections()

  private boolean closeConnections() {
    boolean bOk = true;

    strError = new String();
    
    // An external connection is neither freed nor cleared. A pooled one is set to null even if
    // freeing fails, so the next openConnections takes a new one.
    if (!bSetConnection) {
      /* Liberar objeto de la conexión = Release object connection */
      try {
        if (conndbcenman != null) {
          refPool.freeConnection("dbcenman","CENMAN_EM_BDI_PERSONALQUERY_MOBILE_MAN_OTS_PERS",conndbcenman);
        } //if
      } //try
      catch (Exception excp) {
        strError = strError + "Msg=" + excp.getMessage() + "\r\n";

        bOk = false;
      } //catch
    
      conndbcenman = null;
    } //if

    return bOk;
  } // closeConnections()

  

  private boolean executeQuerys() throws GcqsQuerySystemException {
    int nCounterQueries = 1;
    
    try {
      /* Crear objeto para los conjuntos de resultados = Create object for the result sets */
      Vector vResultSetAux = new Vector(1);
      
      //CENMAN_EM_BDI_PERSONALQUERY_MOBILE_MAN_OTS_PERS
  
      /* Obtener argumentos que corresponden a la query CENMAN_EM_BDI_PERSONALQUERY_MOBILE_MAN_OTS_PERS = Obtain arguments who correspond to the query CENMAN_EM_BDI_PERSONALQUERY_MOBILE_MAN_OTS_PERS */
      Vector vQueryArgument = (Vector)vArguments.get(nCounterQueries - 1);  
    
   
      /* Comprobar si el número de argumentos indicados para la query actual coincide con su número de argumentos */
      /* Check whether the number of arguments indicated for the current query coincides with its number of arguments */

      if (vQueryArgument.size() != 1){
        // The block must carry exactly the element id, otherwise error code 1.
        throw new GcqsQuerySystemException(1,"Invalid number of arguments");
      } //if
       
       
       /* Establecer valores de variables de enlace - SQL = Establish values of variables of link - SQL */
      /* Se asocia el id del elemento jerarquico */
      
      long lCOD_LANGUAGE = new Double((String)vQueryArgument.get(0)).longValue();

      // Binds the only placeholder, the id of the hierarchy element whose cod_jerarquia prefix
      // selects the staff. The text is parsed as a Double first, so "12.0" and "12" both give 12
      // and "12.7" is truncated to 12.
      preparedStatement.setLong(1,lCOD_LANGUAGE);

      /* Agrupar los resultados de la consulta CENMAN_EM_BDI_PERSONALQUERY_MOBILE_MAN_OTS_PERS */
      Vector vResultSetQuery = new Vector(2);
      // Name and result set are kept together so getResultSet can check the name and read index 1.
      vResultSetQuery.add(0,"CENMAN_EM_BDI_PERSONALQUERY_MOBILE_MAN_OTS_PERS");
      vResultSetQuery.add(1,preparedStatement.executeQuery());
      vResultSetAux.add(0,vResultSetQuery);
    
      // Asignar al atributo propio vResultSet = Assign to the proper attribute vResultSet 
      vResultSet = vResultSetAux;   
    
      return true;
    } //try
    catch (SQLException sqlex) {
      throw new GcqsQuerySystemException(-1,sqlex.toString());
    } //catch
    catch (GcqsQuerySystemException ex) {
      throw ex;
    } //catch
    catch (Exception ex) {
      // Non-numeric, null or non-String ids fail during parsing and end up here as code -2.
      throw new GcqsQuerySystemException(-2,ex.toString());
    } //catch
  } // executeQuerys()

}
