/*
 * Runs one fixed SQL report that returns, per COD_PRIORIDAD, the summed work-order count and
 * summed HORAS across a UNION ALL of two branches: orders linked directly to an element, and
 * orders linked through ID_AGRUPACION. The caller supplies one argument block of six values
 * through init or execute(method, args). prepare validates that block, gets a connection, fills
 * the statement and builds the PreparedStatement; executeQuerys then runs it and stores the result
 * under the query name for getResultSet and getResults. The connection is either injected by
 * setConnection or borrowed from Pool as "dbcenman", and closeStatements gives the borrowed one
 * back.
 */
package com.cydenex.ocen.man.qs;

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

public class CENMAN_EM_BACKLOG_STAT_WO_COUNT_BY_PRIORITY implements isf.domain.gcqs.IExecutorMethod
{
/**
 * Holds error text built by closeStatements, openConnections and closeConnections; each of them
 * resets it, and the text becomes the message of the SQLException that follows.
 */
private String strError = null;
private String strMethodName = null;
private Vector vArguments = null;
private Vector vResultSet = null;
/**
 * Becomes true once a caller injects a connection; from then on openConnections and
 * closeConnections skip the pool, so the caller owns that connection.
 */
private boolean bSetConnection = false;
/**
 * Statement built by the latest prepare; closeStatements closes it and sets it to null.
 */
private PreparedStatement ps = null;
private Pool refPool = Pool.getInstance();
private Connection conndbcenman = null;

public CENMAN_EM_BACKLOG_STAT_WO_COUNT_BY_PRIORITY ()
{
}

/**
 * Stores only the method name and arguments; the user, profile, language and country values are
 * not kept, and execute() later uses what is stored here.
 */
public void init (String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
{
strMethodName = strMethod;
vArguments = vArgumentValues;
}

public void setConnection (Connection conn)
{
// A null connection is ignored and the current one is kept; before switching, closeConnections
// returns any pooled connection, because the flag is still false at that point.
if (conn != null)
{
this.closeConnections ();
conndbcenman = conn;
bSetConnection = true;
}
}

/**
 * Always returns a one-element vector holding 0, the same value prepare passes to setMaxRows.
 */
public Vector getMaxNumberOfRecords ()
{
Vector vMaxNumberOfRecords = new Vector (1);
vMaxNumberOfRecords.add (0, new Integer (0));
return vMaxNumberOfRecords;
}

/**
 * Only the class's own query name is accepted, and it yields the ResultSet at index 1 of the first
 * inner vector; any other name throws code 13, and vResultSet stays null until an execute
 * succeeds.
 */
public ResultSet getResultSet (String strQueryName) throws isf.domain.gcqs.NameNotFoundException
{
if (strQueryName.equals("CENMAN_EM_BACKLOG_STAT_WO_COUNT_BY_PRIORITY"))
return (ResultSet) ((Vector) vResultSet.get(0)).get(1);
throw new isf.domain.gcqs.NameNotFoundException (13, strQueryName);
}

public boolean execute () throws isf.util.GcqsQuerySystemException
{
return this.execute (ResultSet.TYPE_FORWARD_ONLY);
}

/**
 * An SQLException from prepare is wrapped as code -1, while GcqsQuerySystemException passes
 * through unchanged.
 */
public boolean execute (int nBrowseMode) throws isf.util.GcqsQuerySystemException
{
try
{
this.prepare (nBrowseMode);
return this.executeQuerys ();
}
catch (isf.util.GcqsQuerySystemException ex)
{
throw ex;
}
catch (java.sql.SQLException ex)
{
throw new isf.util.GcqsQuerySystemException (-1, ex.toString());
}
}

public boolean execute (String strMethod, Vector vArgumentsParam) throws isf.util.GcqsQuerySystemException
{
return this.execute (strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
}

/**
 * Closes the previous statement and releases any pooled connection before storing the new method
 * and arguments, so each call starts from a fresh statement.
 */
public boolean execute (String strMethod, Vector vArgumentsParam, int nBrowseMode) throws isf.util.GcqsQuerySystemException
{
try
{
this.closeStatements ();
strMethodName = strMethod;
vArguments = vArgumentsParam;
this.prepare (nBrowseMode);
return this.executeQuerys ();
}
catch (isf.util.GcqsQuerySystemException ex)
{
throw ex;
}
catch (java.sql.SQLException ex)
{
throw new isf.util.GcqsQuerySystemException (-1, ex.toString());
}
}

public Vector getResults ()
{
return vResultSet;
}

public void closeStatements () throws java.sql.SQLException
{
strError = new String ();
boolean bError = false;
try
{
if (ps != null)
ps.close ();
}
catch (java.sql.SQLException sqlex)
{
strError += "Msg="+sqlex.getMessage ()+", Error code="+sqlex.getErrorCode ()+", State="+sqlex.getSQLState ()+"\r\n";
bError = true;
}
// The statement is cleared even if close failed; the method throws when either closing the
// statement or releasing the connection reports an error.
ps = null;
if (bError || this.closeConnections () == false)
throw new java.sql.SQLException (strError);
}

// Doubles single quotes so a value can be placed inside an SQL string literal
private static String escapeSqlLiteral (String strValue)
{
return strValue == null ? null : strValue.replace ("'", "''");
}

// Turns each value into a quoted SQL string literal
private static String[] quoteSqlLiterals (String[] strValues)
{
String[] strQuoted = new String[strValues.length];
for (int i = 0; i < strValues.length; i++)
strQuoted[i] = strValues[i] == null ? "NULL" : "'" + escapeSqlLiteral (strValues[i]) + "'";
return strQuoted;
}

private void prepare (int nBrowseMode) throws java.sql.SQLException, isf.util.GcqsQuerySystemException
{
// Exactly one argument block is required because the class runs one query, giving code 6; the
// block must then hold six values, or code 1 is thrown.
if (vArguments.size () != 1)
throw new isf.util.GcqsQuerySystemException (6, "Arguments blocks and number queries do not match");
if (this.openConnections () == false)
throw new java.sql.SQLException (strError);
Vector vQueryArgument;
isf.domain.gcqs.PatternTemplateSQL ptSQL;
vQueryArgument = (Vector) vArguments.get (0);
if (vQueryArgument.size () != 6)
throw new isf.util.GcqsQuerySystemException (1, "Invalid number of arguments");
// Marks whether the value being cast should be an array, so a ClassCastException is reported as
// code 11 (array expected) or code 12 (primitive expected).
boolean bArrayExpected = false;
try
{
// The template has fourteen placeholders, seven per branch, filled in order 0 to 13 below; the
// second branch divides each order's horas_personal_externo by the number of
// cenman_inv_agrup_inventario rows for its ID_AGRUPACION.
ptSQL = new isf.domain.gcqs.PatternTemplateSQL ("SELECT COD_PRIORIDAD, SUM (NUM), SUM (HORAS) FROM ("+
"   SELECT COD_PRIORIDAD, COUNT (DISTINCT CENMAN_EM_ORDEN_TRABAJO.ID_OT) as NUM, sum (horas_personal_externo) as HORAS"+
"   FROM CENMAN_EM_ORDEN_TRABAJO ,"+
"   \t (SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_V_ELEMENTOS CONNECT BY PRIOR COD_FUNCIONAL = COD_FUNCIONAL_PADRE START WITH COD_FUNCIONAL = ? ) ELEMENTOS"+
"   WHERE FEC_PREV_INICIO_TS < ?"+
"   \t AND FEC_REAL_FINAL_TS >= ? AND FEC_REAL_FINAL_TS < ?"+
"   \t AND CENMAN_EM_ORDEN_TRABAJO.ID_AGRUPACION IS NULL\t"+
"   \t AND CENMAN_EM_ORDEN_TRABAJO.ID_SECUENCIAL_ELEMENTOS = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS"+
"   \t AND COD_SERV_EJEC IN (? )"+
"   \t AND COD_PRIORIDAD IN (? )"+
"   \t AND ID_TIPO_TBJO IN (? )"+
"   GROUP BY COD_PRIORIDAD"+
"   UNION ALL"+
"   SELECT COD_PRIORIDAD, COUNT (DISTINCT CENMAN_EM_ORDEN_TRABAJO.ID_OT) as NUM, sum(horas_personal_externo /"+
"   (select count(*) as num_elements from cenman_inv_agrup_inventario where id_agrupacion = cenman_em_orden_trabajo.id_agrupacion)) AS HORAS"+
"   FROM CENMAN_EM_ORDEN_TRABAJO , CENMAN_INV_AGRUPACION, CENMAN_INV_AGRUP_INVENTARIO,"+
"   \t (SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_V_ELEMENTOS CONNECT BY PRIOR COD_FUNCIONAL = COD_FUNCIONAL_PADRE START WITH COD_FUNCIONAL = ? ) ELEMENTOS"+
"   WHERE FEC_PREV_INICIO_TS < ?"+
"   \t AND FEC_REAL_FINAL_TS >= ? AND FEC_REAL_FINAL_TS < ?"+
"   \t AND COD_SERV_EJEC IN (? )"+
"   \t AND COD_PRIORIDAD IN (? )"+
"   \t AND ID_TIPO_TBJO IN (? ) "+
"   \t AND CENMAN_EM_ORDEN_TRABAJO.ID_AGRUPACION IS NOT NULL"+
"   \t AND CENMAN_EM_ORDEN_TRABAJO.ID_SECUENCIAL_ELEMENTOS IS NULL"+
"   \t AND CENMAN_EM_ORDEN_TRABAJO.ID_AGRUPACION = CENMAN_INV_AGRUPACION.ID_AGRUPACION"+
"   \t AND CENMAN_INV_AGRUPACION.ID_AGRUPACION = CENMAN_INV_AGRUP_INVENTARIO.ID_AGRUPACION"+
"   \t AND CENMAN_INV_AGRUP_INVENTARIO.ID_SECUENCIAL_ELEMENTOS = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS"+
"   GROUP BY COD_PRIORIDAD )"+
"   GROUP BY COD_PRIORIDAD");
bArrayExpected = false;
// Value 0 is the COD_FUNCIONAL where the CONNECT BY element tree starts; date values are wrapped
// in TO_DATE with format 'YYYY-MM-DD', with their quotes doubled.
ptSQL.setArgument (0, (String) vQueryArgument.get (0), 0);
bArrayExpected = false;
// Value 1 serves both as the upper bound for FEC_PREV_INICIO_TS and as the lower bound for
// FEC_REAL_FINAL_TS.
ptSQL.setArgument (1, "TO_DATE('"+escapeSqlLiteral ((String)vQueryArgument.get (1))+"', 'YYYY-MM-DD')", 1);
bArrayExpected = false;
ptSQL.setArgument (2, "TO_DATE('"+escapeSqlLiteral ((String)vQueryArgument.get (1))+"', 'YYYY-MM-DD')", 1);
bArrayExpected = false;
// Adding one day makes the end date inclusive, because "< end + 1" admits every timestamp on the
// end day itself.
ptSQL.setArgument (3, "TO_DATE('"+escapeSqlLiteral ((String)vQueryArgument.get (2))+"', 'YYYY-MM-DD') + 1", 1);
bArrayExpected = true;
// An empty array is rejected with code 19 before it can produce an empty IN () list.
if (((String[])(String[]) vQueryArgument.get (3)).length == 0)
throw new isf.util.GcqsQuerySystemException (19, "Empty arrays not allowed");
ptSQL.setArgumentArray (4, (String[]) (String[]) vQueryArgument.get (3), 0);
bArrayExpected = true;
if (((String[])(String[]) vQueryArgument.get (4)).length == 0)
throw new isf.util.GcqsQuerySystemException (19, "Empty arrays not allowed");
ptSQL.setArgumentArray (5, (String[]) (String[]) vQueryArgument.get (4), 0);
bArrayExpected = true;
if (((String[])(String[]) vQueryArgument.get (5)).length == 0)
throw new isf.util.GcqsQuerySystemException (19, "Empty arrays not allowed");
// Arrays 3 and 4 are passed as given, while array 5 is turned into quoted literals before
// insertion with flag 1.
ptSQL.setArgumentArray (6, quoteSqlLiterals ((String[]) (String[]) vQueryArgument.get (5)), 1);
bArrayExpected = false;
// The second branch repeats the same six values at placeholders 7 to 13.
ptSQL.setArgument (7, (String) vQueryArgument.get (0), 0);
bArrayExpected = false;
ptSQL.setArgument (8, "TO_DATE('"+escapeSqlLiteral ((String)vQueryArgument.get (1))+"', 'YYYY-MM-DD')", 1);
bArrayExpected = false;
ptSQL.setArgument (9, "TO_DATE('"+escapeSqlLiteral ((String)vQueryArgument.get (1))+"', 'YYYY-MM-DD')", 1);
bArrayExpected = false;
ptSQL.setArgument (10, "TO_DATE('"+escapeSqlLiteral ((String)vQueryArgument.get (2))+"', 'YYYY-MM-DD') + 1", 1);
bArrayExpected = true;
if (((String[])(String[]) vQueryArgument.get (3)).length == 0)
throw new isf.util.GcqsQuerySystemException (19, "Empty arrays not allowed");
ptSQL.setArgumentArray (11, (String[]) (String[]) vQueryArgument.get (3), 0);
bArrayExpected = true;
if (((String[])(String[]) vQueryArgument.get (4)).length == 0)
throw new isf.util.GcqsQuerySystemException (19, "Empty arrays not allowed");
ptSQL.setArgumentArray (12, (String[]) (String[]) vQueryArgument.get (4), 0);
bArrayExpected = true;
if (((String[])(String[]) vQueryArgument.get (5)).length == 0)
throw new isf.util.GcqsQuerySystemException (19, "Empty arrays not allowed");
ptSQL.setArgumentArray (13, quoteSqlLiterals ((String[]) (String[]) vQueryArgument.get (5)), 1);
try
{
// A NotEnoughArgumentsException from getCompleteForm is rethrown as an SQLException, which execute
// then wraps as code -1.
ps = conndbcenman.prepareStatement (ptSQL.getCompleteForm ());
ps.setMaxRows (0);
}
catch (isf.util.NotEnoughArgumentsException neaex)
{
throw new java.sql.SQLException (neaex.toString());
}
}
catch (java.lang.ClassCastException ex)
{
throw new isf.util.GcqsQuerySystemException (bArrayExpected ? 11 : 12, (bArrayExpected ? "An array value" : "A primitive value") + " was expected");
}
}

private boolean openConnections ()
{
// With an injected connection it does nothing and returns true; otherwise it borrows from the pool
// only when no connection is held, so repeated prepares reuse one connection, and a failure
// returns false with the message kept in strError.
boolean bOk = true;
strError = new String ();
if (bSetConnection == false)
{
try
{
if (conndbcenman == null)
conndbcenman = refPool.getConnection ("dbcenman", "CENMAN_EM_BACKLOG_STAT_WO_COUNT_BY_PRIORITY");
}
catch (Exception excp)
{
strError += "Msg="+excp.getMessage ()+"\r\n";
bOk = false;
}
}
return bOk;
}

private boolean closeConnections ()
{
// Returns a pooled connection and clears the field; an injected connection is left untouched, and
// false signals a release failure.
boolean bOk = true;
strError = new String ();
if (bSetConnection == false)
{
try
{
if (conndbcenman != null)
refPool.freeConnection ("dbcenman", "CENMAN_EM_BACKLOG_STAT_WO_COUNT_BY_PRIORITY", conndbcenman);
}
catch (Exception excp)
{
strError += "Msg="+excp.getMessage ()+"\r\n";
bOk = false;
}
conndbcenman = null;
}
return bOk;
}

private boolean executeQuerys () throws isf.util.GcqsQuerySystemException
{
try
{
// Builds [[name, ResultSet]] and replaces vResultSet only after executeQuery succeeds, so on
// failure the earlier results remain; SQL errors become code -1 and other exceptions code -2.
Vector vResultSetAux = new Vector (1);
Vector vResultSetQuery;
vResultSetQuery = new Vector (2);
vResultSetQuery.add (0, "CENMAN_EM_BACKLOG_STAT_WO_COUNT_BY_PRIORITY");
vResultSetQuery.add (1, ps.executeQuery ());
vResultSetAux.add (0, vResultSetQuery);
vResultSet = vResultSetAux;
return true;
}
catch (java.sql.SQLException sqlex)
{
throw new isf.util.GcqsQuerySystemException (-1, sqlex.toString());
}
catch (Exception ex)
{
throw new isf.util.GcqsQuerySystemException (-2, ex.toString());
}
}
}
