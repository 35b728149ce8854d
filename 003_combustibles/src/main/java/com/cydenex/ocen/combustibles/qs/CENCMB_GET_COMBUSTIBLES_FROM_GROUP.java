/*
 * Runs one fixed query that lists, for a caller-supplied list of element IDs, each element's
 * functional code and company ID together with the fuel in use on a given date, its description
 * and its fuel type, with descriptions in a given language. Arguments arrive through init or the
 * named execute. Execute then fills the SQL template, binds the language and date and one
 * placeholder per element ID, runs the query and keeps the open ResultSet under the name
 * CENCMB_GET_COMBUSTIBLES_FROM_GROUP for getResultSet and getResults. The dbcencom connection is
 * borrowed from the shared Pool unless setConnection supplied one; closeStatements closes the
 * statement and gives a borrowed connection back.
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

public class CENCMB_GET_COMBUSTIBLES_FROM_GROUP 
  implements  IExecutorMethod
{

 /**
  * Error text collected by the open, close and statement-close steps; each resets it first, and it
  * is used as the message of the SQLException they throw.
  */
 private String              strError          =  null;
 private String              strMethodName     =  null;
 private Vector              vArguments        =  null;
 private Vector              vResultSet        =  null;
 /**
  * Set by setConnection for a non-null connection; while true, the pool is bypassed on both open
  * and close, and nothing in this class sets it back to false.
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
  // Null is ignored; a connection borrowed earlier goes back to the pool before the caller's
  // connection takes its place.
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
  // One entry of 0, for the single query, which prepare runs with setMaxRows(0), meaning no row
  // limit under JDBC.
  vMaxNumberOfRecords.add(0, new Integer(0));
  return(vMaxNumberOfRecords);
  
 } // getMaxNumberOfRecords
  
 public ResultSet getResultSet(String   strQueryName) throws NameNotFoundException
 {
   // Only the exact query name is accepted; the ResultSet is index 1 of the single query vector
   // built by executeQuerys, so execute must have succeeded first.
   if(strQueryName.equals("CENCMB_GET_COMBUSTIBLES_FROM_GROUP"))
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
   // Does not close a previous statement first; only the named execute variant calls
   // closeStatements before preparing.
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
   // Closing here releases the old statement and any pooled connection, so the new arguments run
   // on a connection borrowed again in prepare.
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
  // The statement reference is cleared even when close failed; an exception follows if either the
  // statement or the pooled connection could not be released.
  if(bError || !closeConnections()) throw new SQLException(strError);
  
 } // closeStatements......................
 
 private void prepare(int                  nBrowseMode) throws SQLException, GcqsQuerySystemException
 {
  Vector                vQueryArgument       = null;
  PatternTemplateSQL	ptSQL	           = null;
  boolean				bArrayExpected		= false;

  // vArguments must hold exactly one block, and that block must hold three values: language
  // (String), date (String) and element IDs (String[]).
  if(vArguments.size() != 1) throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");  

  if(!openConnections()) throw new SQLException(strError);

  vQueryArgument =	(Vector)vArguments.get(0);
  if(vQueryArgument.size() != 3) throw new GcqsQuerySystemException(1, "Invalid number of arguments");

  try
  {
   // -------------------------------------------
   // SELECT ELEMENTOS.ID_SECUENCIAL_ELEMENTOS,   	 ELEMENTOS.COD_FUNCIONAL,   	 ELEMENTOS.ID_SECUENCIAL_EMPRESA,   	 VIGENCIA.FUEL_USE AS N_COMBUSTIBLE,   	 COMBUSTIBLES.DESCRIPCION,   	 SUBTIPO_COMBUSTIBLES.N_TIPO_COMBUSTIBLE    FROM CENBDE_V_ELEMENTOS ELEMENTOS,    	 CENCMB_PERIOD_FUEL_VIG VIGENCIA,    	 (SELECT N_COMBUSTIBLE, N_SUBTIPO_COMBUSTIBLE, DESCRIPCION FROM CENBDT_V_COMBUSTIBLES WHERE COD_IDIOMA = ? ) COMBUSTIBLES,   	 (SELECT N_SUBTIPO_COMBUSTIBLE, N_TIPO_COMBUSTIBLE FROM CENBDT_V_SUBTIPO_COMBUSTIBLE WHERE COD_IDIOMA = ? ) SUBTIPO_COMBUSTIBLES    WHERE ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = VIGENCIA.ID_SECUENCIAL_ELEMENTOS		    AND ? >= VIGENCIA.INI_DATE AND (? <= VIGENCIA.END_DATE OR VIGENCIA.END_DATE IS NULL)		    AND COMBUSTIBLES.N_COMBUSTIBLE = VIGENCIA.FUEL_USE    AND SUBTIPO_COMBUSTIBLES.N_SUBTIPO_COMBUSTIBLE = COMBUSTIBLES.N_SUBTIPO_COMBUSTIBLE 	    AND ELEMENTOS.ID_SECUENCIAL_ELEMENTOS IN (? )
   // -------------------------------------------
	
   ptSQL =	new	PatternTemplateSQL("SELECT ELEMENTOS.ID_SECUENCIAL_ELEMENTOS,   "+ 
									  "\t ELEMENTOS.COD_FUNCIONAL,   "+ 
									  "\t ELEMENTOS.ID_SECUENCIAL_EMPRESA,   "+ 
									  "\t VIGENCIA.FUEL_USE AS N_COMBUSTIBLE,   "+ 
									  "\t COMBUSTIBLES.DESCRIPCION,   "+ 
									  "\t SUBTIPO_COMBUSTIBLES.N_TIPO_COMBUSTIBLE    "+ 
									  "FROM CENBDE_V_ELEMENTOS ELEMENTOS,    "+ 
									  "\t CENCMB_PERIOD_FUEL_VIG VIGENCIA,    "+ 
									  "\t (SELECT N_COMBUSTIBLE, N_SUBTIPO_COMBUSTIBLE, DESCRIPCION FROM CENBDT_V_COMBUSTIBLES WHERE COD_IDIOMA = ? ) COMBUSTIBLES,   "+ 
									  "\t (SELECT N_SUBTIPO_COMBUSTIBLE, N_TIPO_COMBUSTIBLE FROM CENBDT_V_SUBTIPO_COMBUSTIBLE WHERE COD_IDIOMA = ? ) SUBTIPO_COMBUSTIBLES    "+ 
									  "WHERE ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = VIGENCIA.ID_SECUENCIAL_ELEMENTOS"+ 
									  "\t\t    AND ? >= VIGENCIA.INI_DATE AND (? <= VIGENCIA.END_DATE OR VIGENCIA.END_DATE IS NULL)"+ 
									  "\t\t    AND COMBUSTIBLES.N_COMBUSTIBLE = VIGENCIA.FUEL_USE    "+ 
									  "AND SUBTIPO_COMBUSTIBLES.N_SUBTIPO_COMBUSTIBLE = COMBUSTIBLES.N_SUBTIPO_COMBUSTIBLE \t    "+ 
									  "AND ELEMENTOS.ID_SECUENCIAL_ELEMENTOS IN (? )");


   // argument: IdiomaFormatoFecha
   bArrayExpected =	false;
   // The one language value is bound twice, to both subqueries that filter descriptions by
   // COD_IDIOMA.
   String strIdioma = (String)vQueryArgument.get(0);
   
   ptSQL.setArgument(0, "?", 1);
   
   // argument: IdiomaFormatoFecha
   bArrayExpected =	false;
   
   ptSQL.setArgument(1, "?", 1);
   

   // argument: VarFecha
   bArrayExpected =	false;
   String strFecha = (String)vQueryArgument.get(1);
   
   // The date placeholder is wrapped in TO_DATE with the YYYY-MM-DD mask, so strFecha must be text
   // in that layout; the same date fills both ends of the period test, where a null END_DATE
   // counts as still in force.
   ptSQL.setArgument(2, "TO_DATE(?, 'YYYY-MM-DD')", 1);
   
   // argument: VarFecha
   bArrayExpected =	false;
   
   ptSQL.setArgument(3, "TO_DATE(?, 'YYYY-MM-DD')", 1);
   

   // argument: CodIdElemento
   bArrayExpected =	true;
   // bArrayExpected is now true, so a failed cast to String[] is reported as code 11 rather than
   // 12.
   String[] codIdElemento = (String[])vQueryArgument.get(2);
   if(codIdElemento.length == 0)
	   throw new GcqsQuerySystemException(19 /* Empty arrays not allowed. */, "Empty arrays not allowed");
   
   // Expands the IN list to one ? per element ID; e.g. two IDs give ?, ?.
   ptSQL.setArgument(4, placeholders(codIdElemento.length), 1);

   try
   {
	preparedStatement =	conndbcencom.prepareStatement(ptSQL.getCompleteForm());
	preparedStatement.setMaxRows(0);
	// Parameter order follows the SQL text: 1 and 2 are the language, 3 and 4 the date.
	preparedStatement.setString(1, strIdioma);
	preparedStatement.setString(2, strIdioma);
	preparedStatement.setString(3, strFecha);
	preparedStatement.setString(4, strFecha);
	// Element IDs start after the four fixed parameters; e.g. two IDs bind to parameters 5 and 6.
	for(int i = 0; i < codIdElemento.length; i++) preparedStatement.setString(i + 5, codIdElemento[i]);
   } catch(NotEnoughArgumentsException	ex){throw new SQLException(ex.toString());}

  } catch(ClassCastException ex)
  {
   // Code 11 means the element-ID list was not a String[]; 12 means the language or date was not a
   // String.
   throw new GcqsQuerySystemException((bArrayExpected?11:12) /* 11: array expected, 12: primitive expected */,
								      (bArrayExpected?"An array value":"A primitive value") + " was expected");
  }

 } // prepare..................

 /**
  * Joins count question marks with commas: 1 gives ?, 4 gives ?, ?, ?, ?; counts below 2 yield a
  * single ?, and prepare has already rejected an empty array.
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
    // Borrows only when no connection is held, so calling execute(int) repeatedly without closing
    // keeps the same pooled connection.
    if(conndbcencom == null) conndbcencom = refPool.getConnection("dbcencom", "CENCMB_GET_COMBUSTIBLES_FROM_GROUP");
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
	if(conndbcencom != null) refPool.freeConnection("dbcencom", "CENCMB_GET_COMBUSTIBLES_FROM_GROUP", conndbcencom);
   } catch(Exception excp){strError += "Msg=" + excp.getMessage() + "\r\n"; bOk = false;}
   // Dropped even when returning it failed, so openConnections borrows a fresh one next time.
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

   vResultSetQuery.add(0, "CENCMB_GET_COMBUSTIBLES_FROM_GROUP");
   // Kept open for the caller; under JDBC it closes along with the statement in closeStatements.
   vResultSetQuery.add(1, preparedStatement.executeQuery());
   

   vResultSetAux.add(0, vResultSetQuery);
   vResultSet = vResultSetAux;
   
   return(true);

  } catch(SQLException	ex){
   // -1 marks an SQL failure while running the query, -2 any other exception.
   throw new GcqsQuerySystemException(-1, ex.toString());
  } catch(Exception		ex){
   throw new GcqsQuerySystemException(-2, ex.toString());
  }
  
 } // executeQuerys.....................
 
	
}
