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

public class CENBDI_COMUN_GET_BUSQUEDA implements IExecutorMethod {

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

 
 public CENBDI_COMUN_GET_BUSQUEDA(){
     
 }
 // IExecutorMethod interface implementation
 public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId,
                  String strLanguage, String strCountry){
                   
    this.strMethodName    = strMethod;
    // quotes doubled, the language goes into an SQL string literal
    this.strLanguageUser  = strLanguage.toUpperCase().replace("'", "''");    
    this.vArguments       = vArgumentValues; 
 }  
 
 public void setConnection(Connection conn){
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
    vMaxNumberOfRecords.add(0,new Integer(0));

    return vMaxNumberOfRecords;
 }
  
 public ResultSet getResultSet(String strQueryName) throws NameNotFoundException{
  if (strQueryName.equals("CENBDI_COMUN_GET_BUSQUEDA"))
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

  if (vArguments.size() != 1) 
   throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");

  if (!this.openConnections())
   throw new SQLException(strError); 
  
  String sQueryToken0 = "SELECT " + 
      "  FILTRADOS.ID_FILTR_FILTRADO AS ID_FILTRADO, " + 
      "  FILTRADOS.DES_FILTRADO, " + 
      "  FILT_CRIT.ID_FILTR_CRITERIO AS ID_CRITERIO, " + 
      "  CENBDT_TRASLATE_TEXT(CRIT.DES_FILTR_CRITERIO, 'LAN_i18N')AS DES_CRITERIO, " + 
      "  CRIT.COD_CRITERIO, " + 
      "  CONF_CRIT.IND_OBLIGATORIO, " + 
      "  CRIT.TIPO, " + 
      "  VALOR.VALOR_NUM, " + 
      "  VALOR.VALOR, " + 
      "  DECODE(CRIT.COD_CRITERIO,'INSTALACION', " + 
      "   (SELECT NOM_FUNCIONAL FROM CENBDE_ELEMENTOS WHERE ID_SECUENCIAL_ELEMENTOS = VALOR.VALOR), " + 
      "   VALOR.VALOR) AS DES_VALOR, " +
      "  FILTRADOS.OPTIMIST_LOCK " +
      "  FROM CENBDT_FILTR_CRITERIOS CRIT, " + 
      "   CENBDT_FILTR_FILTRADOS FILTRADOS, " + 
      "   CENBDT_FILTR_FILTRADOS_CRIT FILT_CRIT, " + 
      "   CENBDT_FILTRADOS_CRIT_VALOR VALOR, " + 
      "   CENBDT_PANT_FILTR_CRIT_CONF CONF_CRIT " + 
      "  WHERE FILTRADOS.ID_FILTR_FILTRADO = FILT_CRIT.ID_FILTRADO " + 
      "   AND CRIT.ID_FILTR_CRITERIO = FILT_CRIT.ID_FILTR_CRITERIO " + 
      "   AND FILT_CRIT.ID_FILTR_FILTRADOS_CRIT = VALOR.ID_FILTRADO_CRIT " + 
      "   AND CRIT.ID_FILTR_CRITERIO = CONF_CRIT.ID_FILTR_CRITERIO " + 
      "   AND FILTRADOS.ID_FILTR_FILTRADO = ?";
  
  
  sQueryToken0 = replaceLanguage(sQueryToken0,"LAN_i18N",strLanguageUser);
  ps0             = conndbcenbdi.prepareStatement(sQueryToken0, nBrowseMode,ResultSet.CONCUR_READ_ONLY);
  ps0.setMaxRows( 0);
}
/**
 * Replaces every occurrence of a pattern in the input
 * @return the input with all the occurrences replaced
 */
 public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern){
  if (aOldPattern.equals(""))
   return aInput;
  StringBuffer result = new StringBuffer();
  int startIdx = 0;
  int idxOld = 0;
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
  if (!bSetConnection){
   try{
    if (conndbcenbdi==null)conndbcenbdi = refPool.getConnection("dbcenbdi","CENBDI_COMUN_GET_BUSQUEDA");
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
  if (!bSetConnection){
   try{
    if (conndbcenbdi != null)refPool.freeConnection("dbcenbdi","CENBDI_COMUN_GET_BUSQUEDA",conndbcenbdi);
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
    
    if (vQueryArgument.size() != 1)
     throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
 
    ps0.setLong(1,(new Double((String)vQueryArgument.get(0))).longValue());
     
    vResultSetQuery   = new Vector(2);
    vResultSetQuery.add(0,"CENBDI_COMUN_GET_BUSQUEDA");
    vResultSetQuery.add(1,ps0.executeQuery());
    vResultSetAux.add(0,vResultSetQuery);
    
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
