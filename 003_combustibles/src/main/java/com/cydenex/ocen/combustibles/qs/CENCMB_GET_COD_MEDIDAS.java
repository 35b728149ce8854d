/*
 * Runs one fixed query that returns, for a caller-supplied list of measure codes, each code with
 * its description, unit code and unit abbreviation (as DES_UNIDAD), following the IExecutorMethod
 * lifecycle. Arguments arrive through init or the named execute. Execute then fills the SQL
 * template with one placeholder per code, binds the codes, runs the query and keeps the open
 * ResultSet under the query name, where getResultSet and getResults hand it back. The connection
 * is borrowed from the shared Pool under the name dbcencom unless setConnection supplied one, and
 * closeStatements closes the statement and gives a borrowed connection back.
 */
package com.cydenex.ocen.combustibles.qs;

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

public class CENCMB_GET_COD_MEDIDAS 
  implements  IExecutorMethod
{

 /**
  * Error text built by openConnections, closeConnections and closeStatements; each resets it
  * first, and it becomes the message of the SQLException they lead to.
  */
 private String              strError          =  null;
 private String              strMethodName     =  null;
 private Vector              vArguments        =  null;
 private Vector              vResultSet        =  null;
 /**
  * True once setConnection got a non-null connection; from then on openConnections and
  * closeConnections neither fetch from nor return to the pool, so that connection's lifetime stays
  * with the caller.
  */
 private boolean             bSetConnection    =  false;
 private PreparedStatement   preparedStatement =  null;

 private Pool                refPool           =  Pool.getInstance();
 private Connection          conndbcencom      =  null;


 public void init(String           strMethod, 
                  Vector           vArgumentValues,
                  long             lUserId,
                  String           strUserName,
                  long             lProfileId,
                  String           strLanguage,
                  String           strCountry)
 {
  strMethodName = strMethod;
  vArguments = vArgumentValues;
  
 } // init.................

 public void setConnection(Connection	conn)
 {
  // A null connection is ignored; a connection already borrowed from the pool is released before
  // the caller's one replaces it, so it is not kept out of the pool.
  if (conn != null)
  {
   closeConnections();
   conndbcencom = conn;
   bSetConnection = true;
  }
  
 } // setConnection......................

 public java.util.Vector getMaxNumberOfRecords()
 {
  Vector  vMaxNumberOfRecords =  null;
   
  vMaxNumberOfRecords = new Vector(1);
  // Reports a single limit of 0 for the one query this class runs, matching setMaxRows(0) in
  // prepare.
  vMaxNumberOfRecords.add(0, new Integer(0));
  return(vMaxNumberOfRecords);
  
 } // getMaxNumberOfRecords
  
 public ResultSet getResultSet(String   strQueryName) throws NameNotFoundException
 {
   // The name must match exactly; the result set sits at index 1 of the only query vector built by
   // executeQuerys, so this works only after a successful execute.
   if(strQueryName.equals("CENCMB_GET_COD_MEDIDA_BY_GROUP_QUERY"))
	  return((ResultSet)((Vector)vResultSet.get(0)).get(1));

   throw new NameNotFoundException(13, strQueryName);

 } // getResultSet
	
 public boolean execute() throws GcqsQuerySystemException
 {
  return(execute(ResultSet.TYPE_FORWARD_ONLY));
   
 } // execute
 
 public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
 {
  try
  {
   // A GcqsQuerySystemException passes through unchanged, while an SQLException from opening the
   // connection or preparing the statement is wrapped with code -1.
   prepare(nBrowseMode);
   return(executeQuerys());
  } catch(GcqsQuerySystemException	ex){throw ex;
  } catch(SQLException				ex){throw new GcqsQuerySystemException(-1, ex.toString());}

 } // execute
 
 public boolean execute(String             strMethod,
					    Vector             vArgumentsParam) throws GcqsQuerySystemException
 {
  return(execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY));
 }

 public boolean execute(String             strMethod,
					    Vector             vArgumentsParam,
					    int                nBrowseMode) throws GcqsQuerySystemException
 {
  try
  {
   // Closing first drops the previous statement and returns a pooled connection, so prepare
   // borrows a fresh one for the new arguments.
   closeStatements();
   strMethodName = strMethod;
   vArguments = vArgumentsParam;
   prepare(nBrowseMode);
   return(executeQuerys());
  } catch(GcqsQuerySystemException	ex){throw ex;
  } catch(SQLException				ex){throw new GcqsQuerySystemException(-1, ex.toString());}

 } // execute..............

 public Vector getResults()
 {
  return(vResultSet);

 } // getResults
 
 public void closeStatements() throws SQLException
 {
  boolean       bError = false;

  strError = new String();
  try
  {
   if(preparedStatement	!= null) preparedStatement.close();
  } catch(SQLException	ex){
   strError += "Msg=" + ex.getMessage() + ", Error code=" + ex.getErrorCode() + ", State=" + ex.getSQLState() + "\r\n";
   bError = true;
  }
	
  preparedStatement = null;
  // Throws if closing the statement or returning a pooled connection failed; the statement
  // reference is cleared in either case.
  if(bError || !closeConnections()) throw new SQLException(strError);
  
 } // closeStatements......................
 
 private void prepare(int                  nBrowseMode) throws SQLException, GcqsQuerySystemException
 {
  Vector                vQueryArgument       = null;
  PatternTemplateSQL	ptSQL	           = null;
  boolean				bArrayExpected		= false;

  // The expected shape is one argument block (a Vector) holding exactly one String[] of measure
  // codes.
  if(vArguments.size() != 1) throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");  

  if(!openConnections()) throw new SQLException(strError);

  vQueryArgument =	(Vector)vArguments.get(0);
  if(vQueryArgument.size() != 1) throw new GcqsQuerySystemException(1, "Invalid number of arguments");

  try
  {
   // -------------------------------------------
   // SELECT   COD_MEDIDA ,   DES_MEDIDA ,   COD_UNIDAD ,   ARV_UNIDAD AS DES_UNIDAD   FROM CENBDM_V_MEDIDAS   WHERE   COD_MEDIDA IN ( ? )
   // -------------------------------------------
	
   ptSQL =	new	PatternTemplateSQL("SELECT   COD_MEDIDA ,   DES_MEDIDA ,   COD_UNIDAD ,   ARV_UNIDAD AS DES_UNIDAD   FROM CENBDM_V_MEDIDAS   WHERE   COD_MEDIDA IN ( ? )");


   // argument: codMedida
   bArrayExpected =	true;
   // bArrayExpected is true just before this cast, so a ClassCastException here becomes code 11
   // (array expected).
   String[] codMedida = (String[])vQueryArgument.get(0);
   if(codMedida.length == 0)
	   throw new GcqsQuerySystemException(19 /* Empty arrays not allowed. */, "Empty arrays not allowed");
   
   // One placeholder per code: three codes give ?, ?, ? inside the IN list, matching setString at
   // indexes 1 to 3 below.
   ptSQL.setArgument(0, placeholders(codMedida.length), 1);

   try
   {
	preparedStatement =	conndbcencom.prepareStatement(ptSQL.getCompleteForm());
	preparedStatement.setMaxRows(0);
	for(int i = 0; i < codMedida.length; i++) preparedStatement.setString(i + 1, codMedida[i]);
   } catch(NotEnoughArgumentsException	ex){throw new SQLException(ex.toString());}

  } catch(ClassCastException ex)
  {
   throw new GcqsQuerySystemException((bArrayExpected?11:12) /* 11: array expected, 12: primitive expected */,
								      (bArrayExpected?"An array value":"A primitive value") + " was expected");
  }

 } // prepare..................

 /**
  * Builds count question marks joined by commas: 1 gives ?, 3 gives ?, ?, ?; any count below 2
  * gives a single ?, but prepare rejects empty arrays before calling this.
  */
 private static String placeholders(int count)
 {
  StringBuffer sb = new StringBuffer("?");
  for(int i = 1; i < count; i++) sb.append(", ?");
  return(sb.toString());

 } // placeholders..................

 private boolean openConnections()
 {
  boolean   bOk = true;
  
  strError = new String();
  
  if(!bSetConnection)
  {
   try
   {
    // Fetches only when none is held, so repeated execute() calls without closeStatements reuse
    // the same pooled connection.
    if(conndbcencom == null) conndbcencom = refPool.getConnection("dbcencom", "CENCMB_GET_COD_MEDIDAS");
   } catch(Exception excp){strError += "Msg=" + excp.getMessage() + "\r\n"; bOk = false;}
  }

  return(bOk);

 } // openConnections.................

 private boolean closeConnections()
 {
  boolean   bOk = true;
  
  strError = new String();
  
  if(!bSetConnection)
  {
   try
   {
	if(conndbcencom != null) refPool.freeConnection("dbcencom", "CENCMB_GET_COD_MEDIDAS", conndbcencom);
   } catch(Exception excp){strError += "Msg=" + excp.getMessage() + "\r\n"; bOk = false;}
   // Cleared even when freeing failed, so the next openConnections borrows a new one.
   conndbcencom = null;
  }

  return(bOk);

 } // closeConnections...................
 
 private boolean executeQuerys() throws GcqsQuerySystemException
 {
  try
  {
   Vector vResultSetAux = new Vector(1);
   Vector vResultSetQuery = new Vector(2);

   vResultSetQuery.add(0, "CENCMB_GET_COD_MEDIDA_BY_GROUP_QUERY");
   // The result set stays open; under JDBC, closing the statement in closeStatements also closes
   // it.
   vResultSetQuery.add(1, preparedStatement.executeQuery());
   

   vResultSetAux.add(0, vResultSetQuery);
   vResultSet = vResultSetAux;
   
   return(true);

  } catch(SQLException	ex){
   // SQL errors map to code -1, any other failure to -2.
   throw new GcqsQuerySystemException(-1, ex.toString());
  } catch(Exception		ex){
   throw new GcqsQuerySystemException(-2, ex.toString());
  }
  
 } // executeQuerys.....................
 
	
}
