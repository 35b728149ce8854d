/*
 * Looks up the saved search filters of one screen that a user may see (public ones or ones the
 * user created), leaves out rows whose DEFECTO is 1, orders them by description, and marks which
 * should act as that user's default. init stores the method name, language and one argument block.
 * execute then runs prepare, which takes a pool connection unless setConnection supplied one and
 * builds the statement, and executeQuerys, which binds the arguments and keeps the open ResultSet
 * in vResultSet. getResultSet or getResults read that result, and closeStatements afterwards
 * releases the statement and any pooled connection.
 */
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

public class CENBDI_COMUN_GET_BUSQUEDA_BY_USER implements IExecutorMethod {

 /**
  * Collects failure messages; openConnections and closeConnections reset it, and it becomes the
  * text of the SQLException thrown by prepare or closeStatements.
  */
 private String strError = null;
 /**
  * The name of the method in execution mode
 */
 private String strMethodName = null;
 /**
  * The QS parameters values sent from the client
 */
 private Vector vArguments = null;
 /**
  * The ResultSet of the executed query
 */
 private Vector vResultSet = null;
 /**
  * Este flag indica de manera explicita si se le ha dado una conexion externa
 */
 private boolean bSetConnection = false;
 /**
  * The language of user connected
 */
 private String strLanguageUser = null;
 private PreparedStatement ps0   = null;
 /**
  * A reference to the connections Pool
 */
 private Pool refPool = Pool.getInstance();
 private Connection  conndbcenbdi = null;

 
 public CENBDI_COMUN_GET_BUSQUEDA_BY_USER(){
     
 }
 // IExecutorMethod interface implementation
 public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId,
                  String strLanguage, String strCountry){
                   
    this.strMethodName    = strMethod;
    this.strLanguageUser  = strLanguage.toUpperCase();    
    this.vArguments       = vArgumentValues; 
 }  
 
 public void setConnection(Connection conn){
   // A null connection is ignored. Closing first returns any pooled connection before it is
   // replaced; bSetConnection then stops openConnections and closeConnections from fetching or
   // freeing the external one, so its owner must close it.
   if (conn != null){
    closeConnections();
    this.conndbcenbdi = conn;
    bSetConnection  = true;
   }
 }

 /**
 * This ResultSets have no limit of records returned
 * @return A Vector with the maximum number of rows of the query, 0 meaning no limit
 */
 public Vector getMaxNumberOfRecords(){

    Vector vMaxNumberOfRecords = new Vector(1);
    // The single entry 0 means the result has no row limit, matching setMaxRows(0) in prepare.
    vMaxNumberOfRecords.add(0,new Integer(0));

    return vMaxNumberOfRecords;
 }
  
 public ResultSet getResultSet(String strQueryName) throws NameNotFoundException{
  // Only the name stored by executeQuerys is accepted; any other raises code 13. vResultSet is
  // filled by execute, so call this only after a successful run.
  if (strQueryName.equals("CENBDI_COMUN_GET_BUSQUEDA_BY_USER"))
    return (ResultSet)((Vector)vResultSet.get(0)).get(1);
  else {
    throw (new  NameNotFoundException(13L, strQueryName));
  } 
}

 public boolean execute() throws GcqsQuerySystemException{
  return (execute(ResultSet.TYPE_FORWARD_ONLY));
 }
  
 public boolean execute(int nBrowseMode) throws GcqsQuerySystemException{
  try{
   this.prepare(nBrowseMode);
   return (this.executeQuerys());
  }
  catch(GcqsQuerySystemException ex){
   throw ex;
  }
  catch(SQLException ex){
   throw new GcqsQuerySystemException(-1L, ex.toString());
  }
 }

 public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException{
  return (this.execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY));
 }
  
 public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException{
  try{
   // Closing first releases the statement and pooled connection left by an earlier run, so a
   // reused instance does not keep them; on a first call both are null and nothing is freed. A
   // failure here surfaces as code -1.
   this.closeStatements();
   this.strMethodName    = strMethod;
   this.vArguments       = vArgumentsParam;  
   this.prepare(nBrowseMode); 
   return (this.executeQuerys());
  }
  catch(GcqsQuerySystemException ex){
   throw ex;
  }
  catch(SQLException ex){
   throw new GcqsQuerySystemException(-1L, ex.toString());
  }
 }

 public Vector getResults(){
  return (this.vResultSet);    
 }
 
 public void closeStatements() throws SQLException{
  strError            = new String();
  boolean         bError     = false;

  try{if(ps0!=null)ps0.close();}catch(SQLException sqlex){bError=true;strError+="Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";}
  ps0              = null;
  
  if (bError || !this.closeConnections())
   throw new SQLException(strError);
 }  
 
 // End IExecutorMethod interface implementation

 /**
 * Prepares the query
 * @exception SQLException Error in prepared statement creation
 */
 private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException{

  // Exactly one argument block is expected, one per query; its contents are checked later in
  // executeQuerys.
  if (vArguments.size() != 1) 
   throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");

  if (!this.openConnections())
   throw new SQLException(strError); 
  
  // Placeholders 1 and 4 take the screen code; 2, 3 and 5 take the user id. If the user has any
  // filter assigned on this screen, DEFECTO becomes 1 for rows assigned to that user and 0 for the
  // rest; otherwise the stored DEFECTO is returned. PRIVADO inverts PUBLICO: 1 gives 0, 0 gives 1,
  // any other value gives 1.
  String sQueryToken0 = 
    "SELECT " +
    "   FF.ID_FILTR_FILTRADO, " + 
    "   FF.CREATE_USER, (SELECT GCSS_USER.NAME FROM GCSS_USER WHERE USER_ID = FF.CREATE_USER) AS CREATE_USER_NAME, " +
    "   FF.UPDATE_USER, (SELECT GCSS_USER.NAME FROM GCSS_USER WHERE USER_ID = FF.UPDATE_USER) AS UPDATE_USER_NAME, " +
    "   FF.CREATE_DATE, FF.UPDATE_DATE, FF.OPTIMIST_LOCK, FF.ID_PANTALLA, FF.DES_FILTRADO, FF.PUBLICO, " + 
    "   FF.USER_ASIGNADA, (SELECT GCSS_USER.NAME FROM GCSS_USER WHERE USER_ID = FF.USER_ASIGNADA) AS USER_ASIGNADA_NAME, " +
    "   DECODE(FF.PUBLICO, 1, 0, 0, 1, 1) AS PRIVADO, " +
    "   CASE " +
    "   WHEN ((SELECT COUNT(*) FROM CENBDT_FILTR_FILTRADOS WHERE ID_PANTALLA = (SELECT ID_PANTALLA FROM CENBDT_PANTALLA WHERE COD_PANTALLA = ? ) AND USER_ASIGNADA = ? ) > 0) " +
    "   THEN DECODE(FF.USER_ASIGNADA, ? , 1, 0) " +
    "   ELSE " +
    "   DEFECTO " +
    "   END AS DEFECTO " +
    "  FROM CENBDT_FILTR_FILTRADOS FF " + 
    "  WHERE FF.ID_PANTALLA = " + 
    "   (SELECT ID_PANTALLA " + 
    "   FROM CENBDT_PANTALLA " +
    "   WHERE COD_PANTALLA = ? " + 
    "   ) " +
    "  AND (FF.PUBLICO = 1 " +
    "  OR FF.CREATE_USER = TO_CHAR(? ) ) " +
    "  AND FF.DEFECTO <> 1 /*No tener en cuenta la POR DEFECTO del sistema*/ " +
    "  ORDER BY DES_FILTRADO ASC";
  
  
  sQueryToken0 = replaceLanguage(sQueryToken0,"LAN_i18N",strLanguageUser);
  ps0             = conndbcenbdi.prepareStatement(sQueryToken0, nBrowseMode,ResultSet.CONCUR_READ_ONLY);
  ps0.setMaxRows( 0);
}
/**
 * Replaces every occurrence of a pattern in the input
 * @return the input with all the occurrences replaced
 */
 public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern){
  // An empty pattern would match at the same index forever without advancing, so the input is
  // returned as is.
  if (aOldPattern.equals(""))
   return aInput;
  StringBuffer result = new StringBuffer();
  int startIdx = 0;
  int idxOld = 0;
  // Scanning resumes just past each match, so matches never overlap: replacing "AA" in "AAA" with
  // "B" gives "BA".
  while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0){
   result.append(aInput.substring(startIdx, idxOld));
   result.append(aNewPattern);
   startIdx = idxOld + aOldPattern.length();
  }
  result.append(aInput.substring(startIdx));
  return result.toString();
 }
/**
 * Gets the database connection
 * @return true if all ok, in another case, return false
 */
 private boolean openConnections(){

  boolean bOk = true;
  strError = new String();    
  // With an external connection nothing is fetched; otherwise a pooled connection is taken once
  // and reused until closeConnections frees it. A pool failure returns false with the message in
  // strError instead of throwing.
  if (!bSetConnection){
   try{
    if (conndbcenbdi==null)conndbcenbdi = refPool.getConnection("dbcenbdi","CENBDI_COMUN_GET_BUSQUEDA_BY_USER");
   } catch(Exception excp){
     strError     += "Msg="+excp.getMessage()+"\r\n";; bOk = false;
   } 
  }
  return bOk;
} 
/**
 * Closes the database connection
 * @return true if all ok, in another case, return false
 */
 private boolean closeConnections(){

  boolean bOk = true;
  strError = new String();
  // Only pooled connections are returned and nulled; an external connection stays open and
  // assigned.
  if (!bSetConnection){
   try{
    if (conndbcenbdi != null)refPool.freeConnection("dbcenbdi","CENBDI_COMUN_GET_BUSQUEDA_BY_USER",conndbcenbdi);
   } catch(Exception excp){
     strError+="Msg="+excp.getMessage()+"\r\n"; bOk = false;
   } 
   conndbcenbdi = null;
  }
  return bOk;
 }
/**
 * Executes the defined queries for this method
 * @return true if all ok
 * @exception GcqsQuerySystemException An error has ocurred executing the query
 */
 private boolean executeQuerys() throws GcqsQuerySystemException{
     
     Vector vQueryArgument  = null;
     Vector vResultSetAux     = null;
     Vector vResultSetQuery   = null; 
  
  try{
    
    vResultSetAux    = new Vector(1);
   
    vQueryArgument=(Vector)vArguments.get(0); 
    
    // The block must hold exactly two strings: index 0 the numeric user id, index 1 the screen
    // code.
    if (vQueryArgument.size() != 2)
     throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
 
    ps0.setString(1,(String)vQueryArgument.get(1));
    // The id is parsed as a double and truncated, so "42" and "42.9" both bind 42; a non-numeric
    // string throws NumberFormatException, reported below as code -2.
    ps0.setLong(2,(new Double((String)vQueryArgument.get(0))).longValue());
    ps0.setLong(3,(new Double((String)vQueryArgument.get(0))).longValue());
    ps0.setString(4,(String)vQueryArgument.get(1));
    ps0.setLong(5,(new Double((String)vQueryArgument.get(0))).longValue());
     
    vResultSetQuery   = new Vector(2);
    vResultSetQuery.add(0,"CENBDI_COMUN_GET_BUSQUEDA_BY_USER");
    // The ResultSet stays tied to ps0 and the connection, so it is usable until closeStatements or
    // the next execute with arguments closes them.
    vResultSetQuery.add(1,ps0.executeQuery());
    vResultSetAux.add(0,vResultSetQuery);
    
    // vResultSet is replaced only once the query has run without error.
    vResultSet = vResultSetAux;  
    
    return (true);
  }
  catch(SQLException sqlex){
    throw new GcqsQuerySystemException(-1L, sqlex.toString());
  }
  catch (GcqsQuerySystemException ex){
    throw ex;
  }  
  catch(Exception ex){
    throw new GcqsQuerySystemException(-2L, ex.toString());
  }
 }
} // End QS class
