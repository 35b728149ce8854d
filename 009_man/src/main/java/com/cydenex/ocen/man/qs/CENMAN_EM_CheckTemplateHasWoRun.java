/*
 * Runs one fixed SQL query through the IExecutorMethod contract for templates. Given a template id
 * and a company sequence, it returns one row for each template that shares the given template's
 * COD_ACCION_MTO, limited to that company and NUM_TAREA 0; a row holds 'SI' when ID_OT_CURSO is
 * set and 'NO' when it is null. The caller runs init, which also keeps the user's language in
 * upper case, and then execute; prepare opens the connection, passes the SQL through
 * replaceLanguage and builds the statement, and executeQuerys binds the two values and stores the
 * result. The statement, connection, language and error text are instance fields shared by these
 * steps, and closeStatements releases the statement and connection.
 */
package com.cydenex.ocen.man.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENMAN_EM_CheckTemplateHasWoRun implements IExecutorMethod 
{

 private String strError;
 private String strMethodName;
 private Vector  vArguments;
 private Vector  vResultSet;
 private boolean bSetConnection;
 private String strLanguageUser;
 private PreparedStatement ps;
 private Pool refPool;
 private Connection conndbcenman;

 public CENMAN_EM_CheckTemplateHasWoRun()
 {
  strError = null;
  strMethodName = null;
  vArguments = null;
  vResultSet = null;
  bSetConnection = false;
  strLanguageUser = null;
  ps = null;
  refPool = Pool.getInstance();
  conndbcenman = null;
 }

 public void init(String strMethod,Vector vArgumentValues,long p_lUserId,String p_strUserName,long p_lProfileId, String p_strLanguage, String p_strCountry)
 {
     // p_strLanguage must not be null, because it is upper-cased below.
     strMethodName  = strMethod;
     // para utilizar el idioma en los textos
     strLanguageUser = p_strLanguage.toUpperCase();
     vArguments = vArgumentValues;
 }

 /**
  * Any pooled connection still held is given back first, and after that bSetConnection keeps the
  * pool from touching the caller's connection. A null argument is ignored.
  */
 public void setConnection(Connection conn)
 {
   if(conn != null)
   {
     closeConnections();
     conndbcenman = conn;
     bSetConnection = true;
   }
 }

 public Vector getMaxNumberOfRecords()
 {
   Vector vMaxNumberOfRecords = new Vector(1);
   vMaxNumberOfRecords.add(0,new Integer(0));
   return vMaxNumberOfRecords;
 }

 /**
  * Only the name stored by executeQuerys is accepted. It must follow a successful execute, because
  * vResultSet stays null until then.
  */
 public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
 {
  if(strQueryName.equals("CENMAN_EM_CHECK_TEMPLATE_HAS_WO_RUN"))
  {
     return (ResultSet)((Vector)vResultSet.get(0)).get(1);
  }
  else
  {
   throw new NameNotFoundException((long)13,strQueryName);
  }
 }

 public boolean execute() throws GcqsQuerySystemException
 {
   return execute(ResultSet.TYPE_FORWARD_ONLY);
 }

 public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
 {
  try
  {
   prepare(nBrowseMode);
   return executeQuerys();
  }
  catch(GcqsQuerySystemException ex)
  {
   throw ex;
  }
  catch(SQLException ex)
  {
   throw new GcqsQuerySystemException(-1,ex.toString());
  }
 }

 public boolean execute(String strMethod,Vector vArgumentsParam) throws GcqsQuerySystemException
 {
  return execute(strMethod,vArgumentsParam,ResultSet.TYPE_FORWARD_ONLY);
 }

 /**
  * The old statement and any pooled connection are released before the new arguments are taken,
  * and prepare opens the connection again. An SQLException becomes code -1.
  */
 public boolean execute(String strMethod,Vector vArgumentsParam,int nBrowseMode) throws GcqsQuerySystemException
 {
  try
  {
   closeStatements();
   strMethodName = strMethod;
   vArguments = vArgumentsParam;
   prepare(nBrowseMode);
   return executeQuerys();
  }
  catch(GcqsQuerySystemException ex)
  {
   throw ex;
  }
  catch(SQLException ex)
  {
   throw new GcqsQuerySystemException(-1,ex.toString());
  }
 }

 public Vector getResults()
 {
   return vResultSet;
 }

 /**
  * ps is cleared even when close fails. A failure either here or in giving back the connection is
  * raised as one SQLException.
  */
 public void closeStatements() throws SQLException
 {
   strError = new String();
   boolean bError = false;
   try
   {
    if(ps != null)
     ps.close();
   }
   catch(SQLException sqlex)
   {
    strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
    bError = true;
   }
   ps = null;
   if( bError || !closeConnections())
    throw new SQLException(strError);
 }

 // metodos privados

 private void prepare(int nBrowseMode) throws SQLException,GcqsQuerySystemException
 {
  // Exactly one argument block is required, and a mismatch throws code 6 before any connection is
  // taken.
  if (vArguments.size() != 1)
   throw new GcqsQuerySystemException(6,"Arguments blocks and number queries do not match");
  if (openConnections() == false)
   throw new SQLException(strError);
   
  String sQuery = "SELECT DECODE ( ID_OT_CURSO , NULL , 'NO' , 'SI' ) AS RESULT "+
  "  FROM CENMAN_EM_PLANTILLAS "+
  "  WHERE CENMAN_EM_PLANTILLAS.COD_ACCION_MTO IN "+
  "   ( SELECT CENMAN_EM_PLANTILLAS.COD_ACCION_MTO FROM CENMAN_EM_PLANTILLAS "+
  "   WHERE CENMAN_EM_PLANTILLAS.ID_PLANTILLA = ? ) "+
  "  AND ( ID_SECUENCIAL_EMPRESA = ? ) "+
  "  AND NUM_TAREA=0"; 
  // Every LAN_i18N token in the SQL is replaced with strLanguageUser, so init must have run first.
  sQuery =	CENMAN_EM_CheckTemplateHasWoRun.replaceLanguage( sQuery, "LAN_i18N", strLanguageUser );
  
  ps = conndbcenman.prepareStatement(sQuery, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
  ps.setMaxRows(0);
 }
 
 /**
  * Every non-overlapping occurrence is replaced, scanning left to right. For example, with "A
  * LAN_i18N B", the pattern "LAN_i18N" and the new text "ES", the match is found at index 2; "A "
  * and "ES" are appended, startIdx moves to 10, and the tail " B" gives "A ES B". Input that lacks
  * the pattern comes back unchanged.
  */
 public static String replaceLanguage
 (
	final String aInput,
	final String aOldPattern,
	final String aNewPattern
 )
 {
  // An empty pattern would be matched by indexOf at startIdx every time, so the loop would never
  // advance; the input is returned as it is instead.
  if (aOldPattern.equals(""))
  {
   return aInput;
  }

  final StringBuffer result = new StringBuffer();
  int startIdx = 0;
  int idxOld = 0;
  while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0)
  {
   result.append(aInput.substring(startIdx, idxOld));
   result.append(aNewPattern);

   // Jumping past the whole match is what lets the loop move on. In "aaa" the pattern "aa" is
   // therefore replaced once, and the last "a" is kept.
   startIdx = idxOld + aOldPattern.length();
  }
  result.append(aInput.substring(startIdx));

  return result.toString();
 }

 /**
  * A pooled connection is taken only when none was supplied and none is held. A failure goes to
  * strError and is returned as false.
  */
 private boolean openConnections()
 {
  boolean bOk = true;
  strError = new String();

  if (!bSetConnection)
  {
   try
   {
    if (conndbcenman == null)
     conndbcenman = refPool.getConnection("dbcenman","CENMAN_EM_CheckTemplateHasWoRun");
   }
   catch (Exception excp)
   {
    strError = strError + "Msg=" + excp.getMessage() + "\r\n";
    bOk = false;
   }
  }
  return bOk;
 }

 private boolean closeConnections()
 {
   boolean bOk = true;
   strError = new String();

   if (!bSetConnection)
   {
    try
    {
     if (conndbcenman != null)
      refPool.freeConnection("dbcenman","CENMAN_EM_CheckTemplateHasWoRun",conndbcenman);
    }
    catch (Exception excp)
    {
     strError = strError + "Msg=" + excp.getMessage() + "\r\n";
     bOk = false;
    }
    conndbcenman = null;
   }
   return bOk;
 }

 private boolean executeQuerys() throws GcqsQuerySystemException
 {
  try
  {
   Vector vResultSetAux = new Vector(1);
   Vector vResultSetQuery;
   Vector vQueryArgument;
   vQueryArgument = (Vector)vArguments.get(0);
   if (vQueryArgument.size() != 2)
    throw new GcqsQuerySystemException(1,"Invalid number of arguments");
   // The values are parsed as a Double and truncated, so "7.9" binds 7, and a bad value becomes
   // code -2. The first value is the template id and the second is the company sequence.
   ps.setLong(1, (new Double((String)vQueryArgument.get(0))).longValue());
   ps.setLong(2, (new Double((String)vQueryArgument.get(1))).longValue());
   vResultSetQuery = new Vector(2);
   vResultSetQuery.add(0,"CENMAN_EM_CHECK_TEMPLATE_HAS_WO_RUN");
   vResultSetQuery.add(1,ps.executeQuery());
   vResultSetAux.add(0,vResultSetQuery);
   // The result is stored as one entry, [query name, open ResultSet], only after the query
   // succeeds.
   vResultSet = vResultSetAux;
   return true;
  }
  catch(SQLException sqlex)
  {
   throw new GcqsQuerySystemException(-1,sqlex.toString());
  }
  catch(GcqsQuerySystemException ex)
  {
   throw ex;
  }
  catch(Exception ex)
  {
    throw new GcqsQuerySystemException(-2,ex.toString());
  }
 }

} // Clase
