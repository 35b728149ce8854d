/*
 * Runs one fixed SQL query through the IExecutorMethod contract, listing the distinct id and
 * description of every generation condition whose FLG_GEN_AUTO is 0. The caller runs init, then
 * execute, then getResultSet or getResults, and ends with closeStatements. execute goes through
 * prepare, which checks that there is one argument block, opens a pooled connection unless
 * setConnection supplied one, and builds the statement; executeQuerys then checks that the block
 * is empty, runs the query and stores the open ResultSet. The statement, connection and error text
 * are instance fields shared by these steps.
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

public class CENMAN_EM_CondGenerationAutoQuery implements IExecutorMethod 
{

 private String strError;
 private String strMethodName;
 private Vector  vArguments;
 private Vector  vResultSet;
 private boolean bSetConnection;
 private PreparedStatement ps;
 private Pool refPool;
 private Connection conndbcenman;

 public CENMAN_EM_CondGenerationAutoQuery()
 {
  strError = null;
  strMethodName = null;
  vArguments = null;
  vResultSet = null;
  bSetConnection = false;
  ps = null;
  refPool = Pool.getInstance();
  conndbcenman = null;
 }

 public void init(String strMethod,Vector vArgumentValues,long p_lUserId,String p_strUserName,long p_lProfileId, String p_strLanguage, String p_strCountry)
 {
     strMethodName  = strMethod;
     vArguments = vArgumentValues;
 }

 /**
  * Any pooled connection is given back before the caller's connection is adopted, and from then on
  * openConnections and closeConnections leave that connection to the caller. A null argument is
  * ignored.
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
  * Only "CENMAN_EM_COND_GENERATION_AUTO" is accepted. It must follow a successful execute, because
  * vResultSet is null until then.
  */
 public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
 {
  if(strQueryName.equals("CENMAN_EM_COND_GENERATION_AUTO"))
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
  * The previous statement and any pooled connection are closed first, and prepare then opens the
  * connection again for the new arguments. An SQLException becomes code -1.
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
  * ps is cleared whether or not close succeeds. A failure in closing it or in giving back the
  * connection is raised as one SQLException.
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
  // One argument block is still required, even though the query takes no values; a mismatch throws
  // code 6.
  if (vArguments.size() != 1)
   throw new GcqsQuerySystemException(6,"Arguments blocks and number queries do not match");
  if (openConnections() == false)
   throw new SQLException(strError);
  // DISTINCT collapses repeated (ID_CONDIC_GEN, DES_CONDIC_GEN) pairs, so each pair appears once
  // among the rows with FLG_GEN_AUTO equal to 0.
  ps = conndbcenman.prepareStatement(
  "SELECT DISTINCT "+
  "  CENMAN_EM_CONDICION_GEN.ID_CONDIC_GEN, "+
  "  CENMAN_EM_CONDICION_GEN.DES_CONDIC_GEN "+
  "       FROM "+
  "  CENMAN_EM_CONDICION_GEN  "+
  "       WHERE CENMAN_EM_CONDICION_GEN.FLG_GEN_AUTO= 0",nBrowseMode,ResultSet.CONCUR_READ_ONLY);
  ps.setMaxRows(0);
 }

 /**
  * A pooled connection is taken only when none was supplied and none is held. A failure is written
  * to strError and returned as false.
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
     conndbcenman = refPool.getConnection("dbcenman","CENMAN_EM_CondGenerationAutoQuery");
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
      refPool.freeConnection("dbcenman","CENMAN_EM_CondGenerationAutoQuery",conndbcenman);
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
   // The statement has no placeholders, so the block must be empty, and passing any value throws
   // code 1.
   if (vQueryArgument.size() != 0)
    throw new GcqsQuerySystemException(1,"Invalid number of arguments");
   vResultSetQuery = new Vector(2);
   vResultSetQuery.add(0,"CENMAN_EM_COND_GENERATION_AUTO");
   vResultSetQuery.add(1,ps.executeQuery());
   vResultSetAux.add(0,vResultSetQuery);
   // vResultSet is replaced only after the query succeeds, and it then holds one entry, [query
   // name, open ResultSet].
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
