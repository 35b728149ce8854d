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

/**
 * Runs one fixed query that lists host, URL and machine-name settings from several tables, and
 * returns it under the name CENBDI_COMUN_CHECK_URL. The language given to init is put into the
 * query text.
 */
public class CENBDI_COMUN_CHECK_URL_METHOD implements IExecutorMethod 
{	
	 private String strError = null;    
	 private String strMethodName = null;    
	 private Vector vArguments = null;    
	 private Vector vResultSet = null;      
	 /**
	  * Becomes true once a caller supplies a connection. After that the pool never opens or frees
	  * it, so the caller owns it.
	  */
	 private boolean bSetConnection = false;
	 
	 // Language user:
	 private String strLanguageUser = null; 
	 // PreparedStatements:
	 private PreparedStatement ps0 = null;
 	  // Pool e conn:   
	 private Pool refPool = Pool.getInstance();
	 private Connection conndbcenbdi = null;

	// Methods:
	 /**
	  * This method must be invoked to initialize the object.
	  * @param strMethod - String. The method name to be executed.
	  * @param vArgumentValues - Vector. Every element is the Vector of arguments of one query.
	  * @param lUserId - long.
	  * @param strUserName - String.
	  * @param lProfileId - long.
	  * @param strLanguage - String.
	  * @param strCountry - String.
	  * @return void.
	  **/
	 public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
	 {
	   strMethodName = strMethod;      
	   // strLanguage must not be null. It is upper-cased before use, so "es" becomes "ES".
	   strLanguageUser = strLanguage.toUpperCase();       
	   vArguments = vArgumentValues;
	 }  
	 
	 /**
	  * This method must be invoked to set the connection for querys execution.
	  * @param conn - Connection object to set for querys execution.
	  * Note: if the conn is null nothing is changed.
	  * @return void
	  **/
	 public void setConnection(Connection conn)
	 {
	   if (conn != null)
	   {
	     // Any pooled connection is handed back before it is replaced, while bSetConnection is
	     // still false.
	     closeConnections();
	     conndbcenbdi = conn;
	     bSetConnection = true;
	   }
	 }  
	 
	 /**
	  * This method returns a Vector with the maximum number of rows on the ResultSet object for each querys execution.
	  * @return Vector. Every element may have the following values:
	  * -1 => on error (getResults doesn't return results).
	  * 0 => there is no maximum number of rows (the max number of rows is dependent of the jdbc driver and database engine).
	  * n, where n>0 => the maximum number of rows.
	  **/
	 public Vector getMaxNumberOfRecords()
	 {
	   Vector vMaxNumberOfRecords = new Vector(1);
	   // There is always one entry, 0, matching the single query and its setMaxRows(0), which
	   // means no row limit.
	   vMaxNumberOfRecords.add(0, new Integer(0));
	   return vMaxNumberOfRecords;
	 }  
	 
	 /**
	  * This method returns the ResultSet object of the executed query with the queryName name.
	  * @param strQueryName - String. The query name.
	  * If there is no query with strQueryName name a NameNotFoundException will be thrown.
	  * @return ResultSet object with the query results.
	  **/
	 public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
	 {
	   // The query name differs from the class name, and it must match the name stored in
	   // executeQuerys.
	   if (strQueryName.equals("CENBDI_COMUN_CHECK_URL"))
	     return(((ResultSet)(((Vector)(vResultSet.get(0))).get(1))));

	   throw new NameNotFoundException(13L, strQueryName);
	 }  
	 
	 /**
	  * This method executes all the querys in the method.
	  * @return boolean. On success always is true. 
	  **/
	 public boolean execute() throws GcqsQuerySystemException
	 {
		 return(execute(ResultSet.TYPE_FORWARD_ONLY));
	 }

	 /**
	  * This method executes all the querys in the method.
	  * @param nBrowseMode - The navigation mode of the ResultSet object returned as query results.
	  * The possibles values are: ResultSet.TYPE_FORWARD_ONLY, ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.TYPE_SCROLL_SENSITIVE
	  * @return boolean. On success always is true. 
	  **/
	 public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
	 {
	  try
	  {  
		 closeStatements();
		 prepare(nBrowseMode);
	     return(executeQuerys());
	  }
	  catch (GcqsQuerySystemException ex)
	  {
	     throw ex;
	  }
	  catch (SQLException ex)
	  {
	    throw new GcqsQuerySystemException(-1L, ex.toString());
	  } 
	 }

	 /**
	  * This method executes all the querys in the method.
	  * @param strMethod - String. The method name to be executed.
	  * @param vArgumentsParam - Vector. Every element is the Vector of arguments of one query.
	  * @return boolean. On success always is true. 
	  **/
	 public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException
	 {
		return(execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY));
	 }

	 /**
	  * This method executes all the querys in the method.
	  * @param strMethod - String. The method name to be executed.
	  * @param vArgumentsParam - Vector. Every element is the Vector of arguments of one query.
	  * @param nBrowseMode - The navigation mode of the ResultSet object returned as query results.
	  * The possibles values are: ResultSet.TYPE_FORWARD_ONLY, ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.TYPE_SCROLL_SENSITIVE
	  * @return boolean. On success always is true. 
	  **/
	 public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException
	 {
	   try 
	   {
	     closeStatements();
	     strMethodName = strMethod;
	     vArguments = vArgumentsParam;
	     // Runs after closeStatements, so prepare gets a fresh pooled connection unless the caller
	     // supplied one.
	     prepare(nBrowseMode);
	     return(executeQuerys()); 
	   }
	   catch (GcqsQuerySystemException ex)
	   {
	      throw ex;
	   }
	   catch (SQLException ex)
	   {
	      throw new GcqsQuerySystemException(-1L, ex.toString());
	   }
	 }

	 /**
	  * This method returns the objects Vector with the executed querys results.
	  * Every element in the Vector is a Vector that contains two subelements:
	  * <ul>
	  * <li> vResultSet.get(i).get(0) => The query name.
	  * <li> vResultSet.get(i).get(1) => The ResultSet object of the query results.
	  * </ul>
	  * To obtain the ResultSet of one query it is recomended to use the getResultSet method which receives 
	  * the query name and returns the ResultSet object with the querys results.
	  * @return Vector with all ResultSet objects of querys results.
	  **/
	 public Vector getResults()
	 {
	   return(vResultSet);
	 }

	 /**
	  * This method closes the statements of the querys, and the open connections.
	  * @return void
	  **/
	  public void closeStatements() throws SQLException
	  {
	    strError = new String();
	    boolean bError = false;

	    try
	    {
	      if (ps0 != null) ps0.close();
	    }
	    catch (SQLException sqlex)
	    {
	      strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
	      bError = true;
	    }
    
	  // Set to null even when close failed, so the same statement is never closed twice.
	  ps0 = null;
   
	  if (bError || !closeConnections())
	  	throw new SQLException(strError);
	}  
	
	 /**
	  * This method creates the PreparedStatement objects of all querys of the method.
	  * @param nBrowseMode - The navigation mode of the ResultSet object returned as query results.
	  * The possibles values are: ResultSet.TYPE_FORWARD_ONLY, ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.TYPE_SCROLL_SENSITIVE
	  * @return void
	  **/
	  private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
	  {
	    String sQueryToken0 = null;

	    // Exactly one argument block is required, one for each query.
	    if (vArguments.size() != 1) throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
	    if (!openConnections())
	    	throw new SQLException(strError);

	    // The language is placed inside an SQL string literal, so its quotes are doubled
	    String strLanguageSql = (strLanguageUser == null) ? null : strLanguageUser.replace("'", "''");

	    // Each UNION branch returns TIPO, ID, DESCRIPCION and VALOR. Numeric keys and counts go
	    // through TO_CHAR so every ID is text, which makes the sort textual: '10458' comes before
	    // '9'. UNION also drops duplicate rows. Both LAN_i18N tokens are replaced, and a null
	    // language becomes the text null.
	    sQueryToken0 = "SELECT 'CENBDT_SYP_CONFIG_ENT' AS TIPO,        TO_CHAR(COUNT(*)) AS ID,        'Nº de entradas con este host' AS DESCRIPCION,        U_HOST AS VALOR  FROM CENBDT_SYP_CONFIG_ENT WHERE U_HOST IS NOT NULL GROUP BY U_HOST  UNION  SELECT 'CENBDT_GLOBAL_CTE' AS TIPO,        GLOBAL_CTE AS ID,        DES_GLOBAL_CTE AS DESCRIPCION,        VALOR AS VALOR  FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE IN ('CMB_DIV_WS_ENDPOINT', 'SAP_url_images', 'SAP_GETPDF', 'MAN_GRAPH_URL_SIMUL', 'OPE_URL_INDISP_REE', 'OPE_ALLEGRO_INTERFACES_DOMAIN', 'BDI_ServerUrlGmv10', 'SAP_URL_CONCESSION_DOCUMENTS', 'EMI_DIV_WS_ENDPOINT', 'SAP_sismi_url_prefix_detail', 'MAN_IMA_PDF_URL_SIMUL', 'MAN_STAT_PDF_URL_SIMUL', 'SHP_nom_mail_ip_server', 'OPE_URL_DIV', 'SHP_GC_SEND_MLI_HOST', 'SHP_GC_SEND_MCBATR_HOST', 'SHP_URL_WS_ENAGAS_MEDIDADEFINITIVA', 'SHP_URL_WS_ENAGAS_MEDIDASDIARIAS', 'SHP_URL_WS_ENAGAS_REPARTODEFINITIVO', 'SHP_URL_WS_ENAGAS_REPARTODIARIO', 'SHP_URL_WS_ENAGAS_TEST', 'MAN_url_dashboard_ot1', 'BDI_DelPoolConn_URLServidorWeb', 'OPE_dege_url_ws_m4plants', 'OPE_url_wostatus_maximo', 'MAN_url_conn_maximo', 'BDI_PATH_AMCHART', 'OPE_URL_INDISP_REE_NEW')  UNION  SELECT 'CENBDT_REF_COD_PARAM' AS TIPO,        TO_CHAR(COD_CLAVE) AS ID,        DESCRIPCION AS DESCRIPCION,         CODIGO AS VALOR  FROM CENBDT_REF_COD_PARAM WHERE COD_CLAVE IN (10328, 10458, 10476)  UNION  SELECT 'CENBDT_INTERFASE_FICHERO' AS TIPO,        TO_CHAR(ID_INTERFASE) AS ID,        (SELECT CENBDT_TRASLATE_TEXT (DES_INTERFASE, 'LAN_i18N') AS DES_INTERFASE FROM CENBDT_INTERFASE WHERE ID_INTERFASE = CENBDT_INTERFASE_FICHERO.ID_INTERFASE) AS DESCRIPCION,        NOMBRE_MAQUINA AS VALOR  FROM CENBDT_INTERFASE_FICHERO WHERE NOMBRE_MAQUINA IS NOT NULL  UNION  SELECT 'CENBDT_INTERFASE_FICH_SAL' AS TIPO,        TO_CHAR(ID_INTERFASE) AS ID,        (SELECT CENBDT_TRASLATE_TEXT (DES_INTERFASE, 'LAN_i18N') AS DES_INTERFASE FROM CENBDT_INTERFASE WHERE ID_INTERFASE = CENBDT_INTERFASE_FICH_SAL.ID_INTERFASE) AS DESCRIPCION,        NOMBRE_MAQUINA AS VALOR  FROM CENBDT_INTERFASE_FICH_SAL WHERE NOMBRE_MAQUINA IS NOT NULL  UNION  SELECT 'CENBDT_SERVIDORES_EXTERNOS' AS TIPO,        TO_CHAR(ID_SERVIDOR) AS ID,        DES_SERVIDOR AS DESCRIPCION,        NOMBRE_MAQUINA AS VALOR  FROM CENBDT_SERVIDORES_EXTERNOS WHERE NOMBRE_MAQUINA IS NOT NULL  UNION  SELECT 'CENBDT_INTERFASE_WEBSERVICE' AS TIPO,        TO_CHAR(ID_INTERFASE) AS ID,        SERVICE_NAME AS DESCRIPCION,        WEBSERVICE_URL AS VALOR  FROM CENBDT_INTERFASE_WEBSERVICE WHERE WEBSERVICE_URL IS NOT NULL  ORDER BY TIPO, ID";  sQueryToken0 = replaceLanguage(sQueryToken0, "LAN_i18N", strLanguageSql);  ps0 = conndbcenbdi.prepareStatement(sQueryToken0, nBrowseMode, ResultSet.CONCUR_READ_ONLY); ps0.setMaxRows(0);
	 }


	 /**
	  * Replaces every non-overlapping match from left to right. Example: ("x LAN_i18N y LAN_i18N",
	  * "LAN_i18N", "ES") gives "x ES y ES". Replaced text is never scanned again.
	  */
	 public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern)
	 {

		 // An empty pattern would match at startIdx forever and the loop would never end, so the
		 // input is returned unchanged.
		 if (aOldPattern.equals("")) {
			 return aInput;
		 }

		 StringBuffer result = new StringBuffer();
		 //startIdx and idxOld delimit various chunks of aInput; these
		 //chunks are always copied, and eventually appended to result
		 int startIdx = 0;
		 int idxOld = 0;
		 while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0)
		 {
			//grab a part of aInput which does not include aOldPattern
			result.append(aInput.substring(startIdx, idxOld));
			//add aNewPattern to take place of aOldPattern
			result.append(aNewPattern);

			//reset the startIdx to just after the current match, to see
			//if there are any further matches
			startIdx = idxOld + aOldPattern.length();
		 }
		 //the final chunk will go to the end of aInput
		 result.append(aInput.substring(startIdx));
		 return result.toString();
	 }
  
	 private boolean openConnections()
	 {
	   boolean bOk = true;
	   strError = new String();

	   if (!bSetConnection)
	   {
	     try
	     {
	       // The pool name and class name here must match the pair passed to freeConnection.
	       if ( conndbcenbdi == null) conndbcenbdi = refPool.getConnection("dbcenbdi", "CENBDI_COMUN_CHECK_URL_METHOD");
		 }
	     catch (Exception excp)
	     {
	       strError += "Msg=" + excp.getMessage() + "\r\n";
	       bOk = false;
	     }
	   }
	   return(bOk);

	 }  
	 
	 private boolean closeConnections()
	 {
	   boolean bOk = true;
	   strError = new String();

	   if (!bSetConnection)
	   {
	     try
	     {
	       if (conndbcenbdi != null) refPool.freeConnection("dbcenbdi", "CENBDI_COMUN_CHECK_URL_METHOD", conndbcenbdi);
	     }
	     catch (Exception excp)
	     {
	       strError += "Msg=" + excp.getMessage() + "\r\n";
	       bOk = false;
	     }
	     // Set to null even when freeing failed, so the next openConnections asks the pool again.
	     conndbcenbdi = null;
    	  }
	 	return(bOk);
	 }  
	 
	 private boolean executeQuerys() throws GcqsQuerySystemException
	 {    
	    
	   try
	   {    
	     Vector vResultSetAux = new Vector(1);
	          
	     Vector vQueryArgument = null;
	     Vector vResultSetQuery = null;
	        
	     vQueryArgument = (Vector)vArguments.get(0);
	     // The query takes no bind parameters, so its argument block must be empty.
	     if (vQueryArgument.size() != 0) throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
	     vResultSetQuery = new Vector(2);
	     vResultSetQuery.add(0, "CENBDI_COMUN_CHECK_URL");
	     // The ResultSet stays open and tied to ps0. Closing ps0 in closeStatements also closes
	     // it.
	     vResultSetQuery.add(1, ps0.executeQuery());
	     vResultSetAux.add(0, vResultSetQuery);
	     // Assigned only after the query has run, so a failure keeps the previous results.
	     vResultSet = vResultSetAux;
	     return(true);
	   }  
	   catch (SQLException sqlex)
	   {    
		  // SQL errors are wrapped with code -1. Codes raised above are rethrown unchanged. Any
		  // other exception is wrapped with code -2.
		  throw new GcqsQuerySystemException(-1L, sqlex.toString());
	   }
	   catch (GcqsQuerySystemException ex)
	   {
	  	  throw ex; 
	   }
	   catch (Exception ex)
	   {    
		  throw new GcqsQuerySystemException(-2L, ex.toString());
	   }      
	       
	 }

}
