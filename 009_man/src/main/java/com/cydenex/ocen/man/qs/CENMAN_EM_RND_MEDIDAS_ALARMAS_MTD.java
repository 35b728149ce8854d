/*
 * Runs one fixed Oracle query that returns rows of CENMAN_EM_RONDA_MEDIDAS joined to their
 * readings and alarm limits, limited to a CONNECT BY subtree of elements and narrowed by optional
 * flag-controlled filters. A caller calls init, may call setConnection, then calls execute;
 * execute builds the SQL in prepare, binds fifteen string arguments twice in executeQuerys, and
 * stores the open ResultSet under the name CENMAN_EM_RND_MEDIDAS_ALARMAS for getResultSet and
 * getResults. The connection comes either from the shared Pool, fetched in prepare and returned by
 * closeStatements, or from the caller, in which case it is never returned to the pool here.
 * psQuery, conndbcenman and strError are shared by these calls.
 */
package com.cydenex.ocen.man.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.DateConverse;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Vector;

public class CENMAN_EM_RND_MEDIDAS_ALARMAS_MTD implements IExecutorMethod{

  //class variables
  private String strError; 
  private String strMethodName;
  /**
   * Outer vector of argument blocks; prepare requires exactly one block, and executeQuerys reads
   * that block as 15 strings.
   */
  private Vector vArguments;
  /**
   * Null until the first successful executeQuerys; after that it holds one entry, itself a
   * two-element vector of the query name and its ResultSet. A failed execution leaves the previous
   * value in place.
   */
  private Vector vResultSet;
  /**
   * Once true, openConnections and closeConnections leave conndbcenman alone, so a caller-supplied
   * connection is neither fetched from nor freed to the pool by this class.
   */
  private boolean bSetConnection;
  /**
   * Upper-cased language code that prepare splices into the SQL text in place of LAN_i18N, inside
   * quotes, rather than binding it as a parameter.
   */
  private String strLanguageUser;

  //statements
  private PreparedStatement psQuery;

  //connections 
  private Pool refPool;
  /**
   * Either taken from the pool under the key dbcenman or supplied by setConnection; when pooled it
   * is null between closeConnections and the next openConnections.
   */
  private Connection conndbcenman;

  //initializes the class fields
  public CENMAN_EM_RND_MEDIDAS_ALARMAS_MTD() {
    strError = null;
    strMethodName = null;
    vArguments = null;
    vResultSet = null;
    bSetConnection = false;
    strLanguageUser = null;
    psQuery = null;
    refPool = Pool.getInstance();
    conndbcenman = null;
   }

  //method to initialize the class arguments
  public void init(String strMethod, Vector vArgumentValues,long lUserId,String strUserName, long lProfileId,String strLanguage,String strCountry) { 
    strMethodName = strMethod;
    // A null strLanguage throws here; the user id, user name, profile id and country are not kept.
    // init must run before execute, since prepare reads vArguments.
    strLanguageUser = strLanguage.toUpperCase();
    vArguments = vArgumentValues;
   }

  //method to set the connections
  public void setConnection(Connection conn){
    if(conn != null) {
       // Runs before bSetConnection is set, so on the first call a connection already taken from
       // the pool goes back to it; once bSetConnection is true, a later call just replaces the
       // previous caller connection without closing it.
       closeConnections(); 
       conndbcenman = conn; 
       bSetConnection = true;
    }
  }

  //to asign the max number of records in a resultset, 0 if no limit. 
  public Vector getMaxNumberOfRecords(){
    Vector vMaxNumberOfRecords = new Vector(1);
    // Zero means no limit, matching the setMaxRows(0) call in prepare.
    vMaxNumberOfRecords.add(0, new Integer(0));
    return vMaxNumberOfRecords;
  }

  //method to get the result set per query
  public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
	// The name match is case-sensitive. vResultSet is null until execute has succeeded, so calling
	// this earlier ends in a NullPointerException rather than NameNotFoundException.
	if (strQueryName.equals("CENMAN_EM_RND_MEDIDAS_ALARMAS") == true) { 
		// Entry 0 is the only entry; element 1 of it is the ResultSet and element 0 its name.
		return (ResultSet)((Vector)vResultSet.get(0)).get(1);
	} 
    else {
      throw new NameNotFoundException(13, strQueryName);
    }
  }

  //method to execute the sql statements
  public boolean execute() throws GcqsQuerySystemException { 
    // nBrowseMode is passed to prepareStatement as the JDBC result set type; this overload asks
    // for forward-only.
    return execute(ResultSet.TYPE_FORWARD_ONLY);
  }
  
  //method to execute the sql statements
  public boolean execute(int nBrowseMode) throws GcqsQuerySystemException { 
    try {
      // Reuses the current connection; prepare closes any earlier statement before creating a new
      // one.
      prepare(nBrowseMode);
      return executeQuerys();
    }
    catch (GcqsQuerySystemException ex) {
      throw ex;
    }
    catch (SQLException ex) {
      // Driver errors are reported as code -1 with the exception text.
      throw new GcqsQuerySystemException(-1, ex.toString());
    }
  }
  
  //method to execute a new method of the class
  public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
    return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
  }
  
  //method to execute a new method of the class
  public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
    try {
      // Closing first returns a pooled connection, so prepare fetches a fresh one; if closing
      // fails, the SQLException is wrapped as code -1 and the new method name and arguments are
      // not stored.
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
      throw new GcqsQuerySystemException(-1, ex.toString());
    }
  }

  //method to get the vector that contain the resultset of each query
  public Vector getResults(){
    return vResultSet;
  } 

  //method to close the statements and connections
  public void closeStatements() throws SQLException {
    boolean bError = false;
    // Reset so the thrown message reflects only this call.
    strError = new String();
    try {
      if(psQuery != null) psQuery.close();
    }  catch(SQLException sqlex) {
      strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    }
    // Cleared even when close failed, so prepare does not try to close the same statement again.
    psQuery = null;
    // Because of short-circuit evaluation, closeConnections runs only when the statement closed
    // without error, so the exception carries either the statement error or the connection error,
    // not both.
    if (bError || !closeConnections())
      throw new SQLException(strError);
  }

  //method that create the sql statements
  private void prepare(int nBrowseMode) throws SQLException,GcqsQuerySystemException {
 	// One argument block per query and this class has one query, so any other count gives code 6.
 	if(vArguments.size() != 1) 
      throw new GcqsQuerySystemException(6,"Arguments blocks and number queries do not match");
 	// Fails with the pool error text that openConnections collected in strError.
 	if(!openConnections()) 
 		throw new SQLException(strError);
 	// Two branches joined by UNION: the first reads CENBDM_MEDICION_C for measures with
 	// GESTION_CALENDARIO 'S', the second CENBDM_MEDICION_S for 'N'. Each optional filter has the
 	// form (flag = 0) OR (flag = 1 AND condition), so flag 0 disables it, 1 applies it, and any
 	// other value removes every row. For enum-typed measures the DECODE columns show translated
 	// enum descriptions; otherwise they show the raw value or, for ALARMA_SUP and ALARMA_INF,
 	// to_char with two decimals.
 	String sQuery = "SELECT 	RONDA_MED.ID_RONDA_MEDIDAS AS ID_OT_MEDIDAS, RONDA_MED.ID_MEDIDA AS COD_MEDIDA, 	(SELECT COD_ACCION_MTO FROM CENMAN_EM_PLANTILLAS WHERE ID_OT_CURSO = RONDA_MED.ID_RONDA) AS COD_AM, 	(SELECT NUM_OT FROM CENMAN_EM_RONDAS WHERE ID_RONDA = RONDA_MED.ID_RONDA) AS NUM_OT, 	(SELECT DES_TRABAJO FROM CENMAN_EM_RONDAS WHERE ID_RONDA = RONDA_MED.ID_RONDA) AS DES_OT, 	RONDA_MED.FECHA_MEDIDA_TS, 	MED.DES_MEDIDA, 	(SELECT COD_FUNCIONAL FROM CENBDE_V_ELEMENTOS WHERE ID_SECUENCIAL_ELEMENTOS = (SELECT COD_UBICACION FROM CENBDM_UBICACION WHERE ID_UBICACION = MED.ID_UBICACION)) AS COD_EQUIPO, 	(SELECT NOM_FUNCIONAL FROM CENBDE_V_ELEMENTOS WHERE ID_SECUENCIAL_ELEMENTOS = (SELECT COD_UBICACION FROM CENBDM_UBICACION WHERE ID_UBICACION = MED.ID_UBICACION)) AS DESC_EQUIPO, 	(DECODE (MED.COD_TIPO_VALOR, 	(SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'BDI_tipo_criterio_enum'), 	(SELECT CENBDT_TRASLATE_TEXT (DES_ENUM, 'LAN_i18N') FROM CENBDM_MED_ENUM WHERE ID_ENUM = MED_C.VALOR), 	MED_C.VALOR)) AS LECTURA, 	(SELECT CENBDT_TRASLATE_TEXT (DESCRIPCION, 'LAN_i18N') FROM CENBDT_V_UNIDADES WHERE CODIGO = MED.COD_UNIDAD) AS UNIDAD, 	(DECODE (MED.COD_TIPO_VALOR, 	(SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'BDI_tipo_criterio_enum'), 	(SELECT CENBDT_TRASLATE_TEXT (DES_ENUM, 'LAN_i18N') FROM CENBDM_MED_ENUM WHERE ID_ENUM = RONDA_MED.ALARMA_SUP), 	to_char(ronda_med.alarma_sup, '9999999999999990.99'))) AS ALARMA_SUP, 	(DECODE (MED.COD_TIPO_VALOR, 	(SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'BDI_tipo_criterio_enum'), 	(SELECT CENBDT_TRASLATE_TEXT (DES_ENUM, 'LAN_i18N') FROM CENBDM_MED_ENUM WHERE ID_ENUM = RONDA_MED.ALARMA_INF), 	to_char(ronda_med.alarma_inf, '9999999999999990.99'))) AS ALARMA_INF, 	(DECODE (MED.COD_TIPO_VALOR, 	(SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'BDI_tipo_criterio_enum'), 	(SELECT CENBDT_TRASLATE_TEXT (DES_ENUM, 'LAN_i18N') FROM CENBDM_MED_ENUM WHERE ID_ENUM = RONDA_MED.ALARMA_3), 	RONDA_MED.ALARMA_3)) AS ALARMA_3,RONDA_MED.flg_general, RONDA_MED.ORDEN,   	MED.COD_TIPO_VALOR   FROM 	CENMAN_EM_RONDA_MEDIDAS RONDA_MED, CENMAN_EM_RONDAS, CENMAN_EM_PLANTILLAS,	(SELECT ID_SECUENCIAL_ELEMENTOS, ID_SECUENCIAL_INVENTARIO, NOM_FUNCIONAL, COD_FUNCIONAL 	FROM CENBDE_V_ELEMENTOS 	START WITH ID_SECUENCIAL_ELEMENTOS = ? 	CONNECT BY PRIOR COD_FUNCIONAL = COD_FUNCIONAL_PADRE) TABLA, 	CENBDM_MEDIDAS MED, 	CENBDM_MEDICION_C MED_C   where 	RONDA_MED.ID_SECUENCIAL_INVENTARIO = TABLA.ID_SECUENCIAL_INVENTARIO 	AND MED.COD_MEDIDA = RONDA_MED.ID_MEDIDA 	and RONDA_MED.ID_RONDA = CENMAN_EM_RONDAS.ID_RONDA 	and CENMAN_EM_PLANTILLAS.ID_PLANTILLA = CENMAN_EM_RONDAS.ID_PLANTILLA 	AND MED.GESTION_CALENDARIO = 'S' 	AND RONDA_MED.ID_MEDIDA = MED_C.COD_MEDIDA 	AND RONDA_MED.FECHA_MEDIDA_TS = MED_C.FECHA 	AND ((? = 0) OR ? = 1 AND RONDA_MED.ID_SECUENCIAL_INVENTARIO = (SELECT ID_SECUENCIAL_INVENTARIO FROM CENBDE_V_ELEMENTOS WHERE ID_SECUENCIAL_ELEMENTOS = ? )) 	AND ((? = 0) OR (? = 1 AND CENMAN_EM_RONDAS.NUM_OT = ? )) 	AND ((? = 0) OR (? = 1 AND ? = CENMAN_EM_PLANTILLAS.COD_ACCION_MTO)) 	AND ((? = 0) OR (? = 1 AND RONDA_MED.FECHA_MEDIDA_TS >= ? )) 	AND ((? = 0) OR (? = 1 AND RONDA_MED.FECHA_MEDIDA_TS <= ? )) 	AND ((? = 0) OR (? = 1 AND ? = (SELECT DISTINCT DOC_INT.COD_DOCUMENTO 	FROM CENMAN_EM_DOCUMENTO_INT DOC_INT, CENMAN_EM_RONDA_DOC_INT RONDA_INT 	WHERE DOC_INT.ID_DOCUMENTO = RONDA_INT.ID_DOCUMENTO 	AND RONDA_INT.ID_RONDA = RONDA_MED.ID_RONDA AND DOC_INT.COD_DOCUMENTO = ? )))	AND ((? = 0) 	OR (? = 1 AND (SELECT DES_MEDIDA FROM CENBDM_MEDIDAS WHERE COD_MEDIDA = RONDA_MED.ID_MEDIDA) LIKE ? )) 	AND ((? = 0) OR (? = 1 AND 	((MED.COD_TIPO_VALOR = (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'BDI_tipo_criterio_enum') AND (MED_C.VALOR = RONDA_MED.ALARMA_SUP OR MED_C.VALOR = RONDA_MED.ALARMA_INF OR MED_C.VALOR = RONDA_MED.ALARMA_3)) 	OR (MED.COD_TIPO_VALOR <> (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'BDI_tipo_criterio_enum') AND (MED_C.VALOR >= RONDA_MED.ALARMA_SUP OR MED_C.VALOR <= RONDA_MED.ALARMA_INF)))	)) AND MED_C.cod_part_mes_agr = CENBDM_F_MESAGRCODE(RONDA_MED.FECHA_MEDIDA_TS,1)   UNION   SELECT 	RONDA_MED.ID_RONDA_MEDIDAS, RONDA_MED.ID_MEDIDA AS COD_MEDIDA, 	(SELECT COD_ACCION_MTO FROM CENMAN_EM_PLANTILLAS WHERE ID_OT_CURSO = RONDA_MED.ID_RONDA) AS COD_AM, 	(SELECT NUM_OT FROM CENMAN_EM_RONDAS WHERE ID_RONDA = RONDA_MED.ID_RONDA) AS NUM_OT, 	(SELECT DES_TRABAJO FROM CENMAN_EM_RONDAS WHERE ID_RONDA = RONDA_MED.ID_RONDA) AS DES_OT, 	RONDA_MED.FECHA_MEDIDA_TS, 	MED.DES_MEDIDA, 	(SELECT COD_FUNCIONAL FROM CENBDE_V_ELEMENTOS WHERE ID_SECUENCIAL_ELEMENTOS = (SELECT COD_UBICACION FROM CENBDM_UBICACION WHERE ID_UBICACION = MED.ID_UBICACION)) AS COD_EQUIPO, 	(SELECT NOM_FUNCIONAL FROM CENBDE_V_ELEMENTOS WHERE ID_SECUENCIAL_ELEMENTOS = (SELECT COD_UBICACION FROM CENBDM_UBICACION WHERE ID_UBICACION = MED.ID_UBICACION)) AS DESC_EQUIPO, 	(DECODE (MED.COD_TIPO_VALOR, 	(SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'BDI_tipo_criterio_enum'), 	(SELECT CENBDT_TRASLATE_TEXT (DES_ENUM, 'LAN_i18N') FROM CENBDM_MED_ENUM WHERE ID_ENUM = MED_S.VALOR), 	MED_S.VALOR)) AS LECTURA, 	(SELECT CENBDT_TRASLATE_TEXT (DESCRIPCION, 'LAN_i18N') FROM CENBDT_V_UNIDADES WHERE CODIGO = MED.COD_UNIDAD) AS UNIDAD, 	(DECODE (MED.COD_TIPO_VALOR, 	(SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'BDI_tipo_criterio_enum'), 	(SELECT CENBDT_TRASLATE_TEXT (DES_ENUM, 'LAN_i18N') FROM CENBDM_MED_ENUM WHERE ID_ENUM = RONDA_MED.ALARMA_SUP), 	to_char(ronda_med.alarma_sup, '9999999999999990.99'))) AS ALARMA_SUP, 	(DECODE (MED.COD_TIPO_VALOR, 	(SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'BDI_tipo_criterio_enum'), 	(SELECT CENBDT_TRASLATE_TEXT (DES_ENUM, 'LAN_i18N') FROM CENBDM_MED_ENUM WHERE ID_ENUM = RONDA_MED.ALARMA_INF), 	to_char(ronda_med.alarma_inf, '9999999999999990.99'))) AS ALARMA_INF, 	(DECODE (MED.COD_TIPO_VALOR, 	(SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'BDI_tipo_criterio_enum'), 	(SELECT CENBDT_TRASLATE_TEXT (DES_ENUM, 'LAN_i18N') FROM CENBDM_MED_ENUM WHERE ID_ENUM = RONDA_MED.ALARMA_3), 	RONDA_MED.ALARMA_3)) AS ALARMA_3,RONDA_MED.flg_general, RONDA_MED.ORDEN,   	MED.COD_TIPO_VALOR   FROM 	CENMAN_EM_RONDA_MEDIDAS RONDA_MED, CENMAN_EM_RONDAS, CENMAN_EM_PLANTILLAS,	(SELECT ID_SECUENCIAL_ELEMENTOS, ID_SECUENCIAL_INVENTARIO, NOM_FUNCIONAL, COD_FUNCIONAL 	FROM CENBDE_V_ELEMENTOS 	START WITH ID_SECUENCIAL_ELEMENTOS = ? 	CONNECT BY PRIOR COD_FUNCIONAL = COD_FUNCIONAL_PADRE) TABLA, 	CENBDM_MEDIDAS MED, 	CENBDM_MEDICION_S MED_S   where 	RONDA_MED.ID_SECUENCIAL_INVENTARIO = TABLA.ID_SECUENCIAL_INVENTARIO 	AND MED.COD_MEDIDA = RONDA_MED.ID_MEDIDA 	AND MED.GESTION_CALENDARIO = 'N' 	AND RONDA_MED.ID_MEDIDA = MED_S.COD_MEDIDA 	AND RONDA_MED.FECHA_MEDIDA_TS = MED_S.FECHA 	and RONDA_MED.ID_RONDA = CENMAN_EM_RONDAS.ID_RONDA 	and CENMAN_EM_PLANTILLAS.ID_PLANTILLA = CENMAN_EM_RONDAS.ID_PLANTILLA 	AND MED_S.cod_part_mes_agr = CENBDM_F_MESAGRCODE(RONDA_MED.FECHA_MEDIDA_TS,1) 	AND ((? = 0) OR ? = 1 AND RONDA_MED.ID_SECUENCIAL_INVENTARIO = (SELECT ID_SECUENCIAL_INVENTARIO FROM CENBDE_V_ELEMENTOS WHERE ID_SECUENCIAL_ELEMENTOS = ? )) 	AND ((? = 0) OR (? = 1 AND CENMAN_EM_RONDAS.NUM_OT = ? )) 	AND ((? = 0) OR (? = 1 AND ? = CENMAN_EM_PLANTILLAS.COD_ACCION_MTO)) 	AND ((? = 0) OR (? = 1 AND RONDA_MED.FECHA_MEDIDA_TS >= ? )) 	AND ((? = 0) OR (? = 1 AND RONDA_MED.FECHA_MEDIDA_TS <= ? )) 	AND ((? = 0) OR (? = 1 AND ? = (SELECT DISTINCT DOC_INT.COD_DOCUMENTO 	FROM CENMAN_EM_DOCUMENTO_INT DOC_INT, CENMAN_EM_RONDA_DOC_INT RONDA_INT 	WHERE DOC_INT.ID_DOCUMENTO = RONDA_INT.ID_DOCUMENTO 	AND RONDA_INT.ID_RONDA = RONDA_MED.ID_RONDA AND DOC_INT.COD_DOCUMENTO = ? )))	AND ((? = 0) 	OR (? = 1 AND (SELECT DES_MEDIDA FROM CENBDM_MEDIDAS WHERE COD_MEDIDA = RONDA_MED.ID_MEDIDA) LIKE ? )) 	AND ((? = 0) OR (? = 1 AND 	((MED.COD_TIPO_VALOR = (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'BDI_tipo_criterio_enum') AND (MED_S.VALOR = RONDA_MED.ALARMA_SUP OR MED_S.VALOR = RONDA_MED.ALARMA_INF OR MED_S.VALOR = RONDA_MED.ALARMA_3)) 	OR (MED.COD_TIPO_VALOR <> (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'BDI_tipo_criterio_enum') AND (MED_S.VALOR >= RONDA_MED.ALARMA_SUP OR MED_S.VALOR <= RONDA_MED.ALARMA_INF))) 	))";
 	// Every LAN_i18N token sits inside a quoted literal passed to CENBDT_TRASLATE_TEXT; with
 	// language es each becomes 'ES'.
 	sQuery = replaceLanguage(sQuery,"LAN_i18N",strLanguageUser);
    // Closes a statement left by an earlier execute on this instance before preparing a new one.
    if(psQuery != null) psQuery.close();
    // Read-only with the caller's result set type; the 50 placeholders stay unbound until
    // executeQuerys.
    psQuery = conndbcenman.prepareStatement(sQuery,nBrowseMode,ResultSet.CONCUR_READ_ONLY);
    psQuery.setMaxRows(0); 
  }
  
//replaces every occurrence of a pattern in the input string
 public static String replaceLanguage(String aInput,String aOldPattern,String aNewPattern) {
    // An empty pattern would match at every index without advancing startIdx and loop forever, so
    // the input is returned unchanged.
    if (aOldPattern.equals("")) {
      return aInput;
    }
    StringBuffer result = new StringBuffer();
    int startIdx = 0;
    int idxOld = 0;
    // Scans left to right for non-overlapping matches; for example 'x LAN_i18N y LAN_i18N' with
    // replacement ES yields 'x ES y ES'. Replaced text is not rescanned.
    while ((idxOld = aInput.indexOf(aOldPattern,startIdx)) >= 0){
      result.append(aInput.substring(startIdx,idxOld));
      result.append(aNewPattern);
      startIdx = idxOld + aOldPattern.length();
    }
    // Appends the tail after the last match, or the whole input when there was no match.
    result.append(aInput.substring(startIdx));
    return result.toString();
  }
  
  //method that open connection with the ds
  private boolean openConnections(){
    boolean bOk = true;
    strError = new String();
    //open dbcenman connection
    if(!bSetConnection) {
      try {
        // A held pooled connection is reused and a new one is requested only when none is held;
        // any exception is recorded in strError and turned into a false return.
        if(conndbcenman == null) conndbcenman = refPool.getConnection("dbcenman","CENMAN_EM_RND_MEDIDAS_ALARMAS_MTD");
      } catch(Exception excp) {
        strError= strError+"Msg=" + excp.getMessage()+ "\r\n";
        bOk = false;
      }
    }
    return bOk;
  }
  
  //method that close the open connection with the ds
  private boolean closeConnections(){
    boolean bOk = true;
    strError = new String();
    //close dbcenman connection
    if(!bSetConnection) {
      try {
        // Only a pooled connection is freed; a caller's connection is left open for the caller to
        // manage.
        if(conndbcenman != null) refPool.freeConnection("dbcenman","CENMAN_EM_RND_MEDIDAS_ALARMAS_MTD",conndbcenman);
      } catch(Exception excp) {
        strError= strError+"Msg=" + excp.getMessage()+ "\r\n";
        bOk = false;
      }
      // Cleared even when freeing failed, so the next openConnections asks the pool again.
      conndbcenman = null;
    }
    return bOk;
  }

  //binds the arguments and executes the query
  private boolean executeQuerys() throws GcqsQuerySystemException{
    try {
      // Built aside and assigned to vResultSet only after executeQuery succeeds.
      Vector vResultSetAux = new Vector(1);
      Vector vQueryArgument =(Vector)vArguments.get(0); 
      // A block of any other size gives code 1 before anything is bound.
      if(vQueryArgument.size() != 15) 
        throw new GcqsQuerySystemException(1,"Invalid number of arguments");
      // Per branch, parameter 1 is the tree root from argument 1; then argument 0 flags the
      // single-element filter on argument 1, 2 flags NUM_OT equal to 3, 4 flags COD_ACCION_MTO
      // equal to 5, 6 flags the from-date 7, 8 the to-date 9, 10 the document code 11, 12 the LIKE
      // pattern 13, and 14 the alarm filter. Each flag is bound twice, once for its = 0 test and
      // once for its = 1 test.
      psQuery.setLong(1, new Double((String)vQueryArgument.get(1)).longValue());
      // Numbers arrive as strings and pass through Double, so "12.0" binds as 12 and "12.9" as 12;
      // a non-numeric or null string throws and is reported as code -2.
      psQuery.setLong(2, new Double((String)vQueryArgument.get(0)).longValue()); 
      psQuery.setLong(3, new Double((String)vQueryArgument.get(0)).longValue());
      psQuery.setLong(4, new Double((String)vQueryArgument.get(1)).longValue());
      psQuery.setLong(5, new Double((String)vQueryArgument.get(2)).longValue()); 
      psQuery.setLong(6, new Double((String)vQueryArgument.get(2)).longValue());
      psQuery.setLong(7, new Double((String)vQueryArgument.get(3)).longValue());
      psQuery.setLong(8, new Double((String)vQueryArgument.get(4)).longValue()); 
      psQuery.setLong(9, new Double((String)vQueryArgument.get(4)).longValue());
      psQuery.setString(10, (String)vQueryArgument.get(5));
      psQuery.setLong(11, new Double((String)vQueryArgument.get(6)).longValue());
      psQuery.setLong(12, new Double((String)vQueryArgument.get(6)).longValue());
      // The date is converted even when flag 6 is 0, so argument 7 must still be accepted by
      // DateConverse.stringLargerToDate; an exception there ends as code -2.
      psQuery.setTimestamp(13, new Timestamp(DateConverse.stringLargerToDate((String)vQueryArgument.get(7)).getTime()));
      psQuery.setLong(14, new Double((String)vQueryArgument.get(8)).longValue());
      psQuery.setLong(15, new Double((String)vQueryArgument.get(8)).longValue());
      psQuery.setTimestamp(16, new Timestamp(DateConverse.stringLargerToDate((String)vQueryArgument.get(9)).getTime()));
      psQuery.setLong(17, new Double((String)vQueryArgument.get(10)).longValue());
      psQuery.setLong(18, new Double((String)vQueryArgument.get(10)).longValue());
      // The document filter compares argument 11 with a DISTINCT subquery that is itself
      // restricted to argument 11, so it holds when the row's ID_RONDA is linked to a document
      // with that code.
      psQuery.setString(19, (String)vQueryArgument.get(11));
      psQuery.setString(20, (String)vQueryArgument.get(11));
      psQuery.setLong(21, new Double((String)vQueryArgument.get(12)).longValue());
      psQuery.setLong(22, new Double((String)vQueryArgument.get(12)).longValue());
      // Bound as given; nothing is added here, so any LIKE wildcards must come from the caller.
      psQuery.setString(23, (String)vQueryArgument.get(13));
      // Alarm filter: for enum measures the reading must equal one of the three alarm values; for
      // others it must be at or above ALARMA_SUP or at or below ALARMA_INF.
      psQuery.setLong(24, new Double((String)vQueryArgument.get(14)).longValue());
      psQuery.setLong(25, new Double((String)vQueryArgument.get(14)).longValue());
      // The second UNION branch repeats the same 25 bindings in the same order, so changing a
      // filter means editing both SQL branches and both halves of this binding list.
      psQuery.setLong(26, new Double((String)vQueryArgument.get(1)).longValue());
      psQuery.setLong(27, new Double((String)vQueryArgument.get(0)).longValue()); 
      psQuery.setLong(28, new Double((String)vQueryArgument.get(0)).longValue());
      psQuery.setLong(29, new Double((String)vQueryArgument.get(1)).longValue());
      psQuery.setLong(30, new Double((String)vQueryArgument.get(2)).longValue()); 
      psQuery.setLong(31, new Double((String)vQueryArgument.get(2)).longValue());
      psQuery.setLong(32, new Double((String)vQueryArgument.get(3)).longValue());
      psQuery.setLong(33, new Double((String)vQueryArgument.get(4)).longValue()); 
      psQuery.setLong(34, new Double((String)vQueryArgument.get(4)).longValue());
      psQuery.setString(35, (String)vQueryArgument.get(5));
      psQuery.setLong(36, new Double((String)vQueryArgument.get(6)).longValue());
      psQuery.setLong(37, new Double((String)vQueryArgument.get(6)).longValue());
      psQuery.setTimestamp(38, new Timestamp(DateConverse.stringLargerToDate((String)vQueryArgument.get(7)).getTime()));
      psQuery.setLong(39, new Double((String)vQueryArgument.get(8)).longValue());
      psQuery.setLong(40, new Double((String)vQueryArgument.get(8)).longValue());
      psQuery.setTimestamp(41, new Timestamp(DateConverse.stringLargerToDate((String)vQueryArgument.get(9)).getTime()));
      psQuery.setLong(42, new Double((String)vQueryArgument.get(10)).longValue());
      psQuery.setLong(43, new Double((String)vQueryArgument.get(10)).longValue());
      psQuery.setString(44, (String)vQueryArgument.get(11));
      psQuery.setString(45, (String)vQueryArgument.get(11));
      psQuery.setLong(46, new Double((String)vQueryArgument.get(12)).longValue());
      psQuery.setLong(47, new Double((String)vQueryArgument.get(12)).longValue());
      psQuery.setString(48, (String)vQueryArgument.get(13));
      psQuery.setLong(49, new Double((String)vQueryArgument.get(14)).longValue());
      psQuery.setLong(50, new Double((String)vQueryArgument.get(14)).longValue());
      Vector vResultSetQuery = new Vector(2);
      vResultSetQuery.add(0,"CENMAN_EM_RND_MEDIDAS_ALARMAS");
      // The ResultSet stays tied to psQuery and is closed when closeStatements or a later prepare
      // closes that statement.
      vResultSetQuery.add(1,psQuery.executeQuery());
      vResultSetAux.add(0, vResultSetQuery);
      vResultSet = vResultSetAux;
      return true;
    }
    catch(SQLException sqlex) {
      // Driver errors become code -1.
      throw new GcqsQuerySystemException(-1,sqlex.toString());
    }
    catch(GcqsQuerySystemException ex) {
      throw ex;
    }
    catch(Exception ex) {
      // Anything else, such as a bad number string or a non-String element in the block, becomes
      // code -2.
      throw new GcqsQuerySystemException(-2,ex.toString());
    }
  }
}
