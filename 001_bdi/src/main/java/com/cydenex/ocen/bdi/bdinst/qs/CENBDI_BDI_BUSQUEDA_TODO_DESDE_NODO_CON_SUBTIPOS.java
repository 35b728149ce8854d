/*
 * Runs one fixed Oracle hierarchical query: it walks the element tree of one company from a start
 * node, keeps only the given element types and state combinations, and joins inventory and
 * state-relation rows. Callers either call init and then execute(), or pass the method name and
 * arguments straight to execute(String, Vector, ...). prepare checks and binds the five arguments
 * and opens a connection, executeQuerys runs the statement, and getResultSet hands back the stored
 * result. The connection comes from the shared pool under the "dbcenbdi" name unless the caller
 * supplies one through setConnection.
 */
package com.cydenex.ocen.bdi.bdinst.qs;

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

public class CENBDI_BDI_BUSQUEDA_TODO_DESDE_NODO_CON_SUBTIPOS implements IExecutorMethod
{
private String strError = null;
private String strMethodName = null;
private Vector vArguments = null;
private Vector vResultSet = null;
/**
 * True once a caller supplied the connection; openConnections and closeConnections then skip the
 * pool, so the caller keeps ownership.
 */
private boolean bSetConnection = false;
private PreparedStatement statement = null;
private Pool refPool = Pool.getInstance();
private Connection conndbcenbdi = null;

/**
 * Only stores the method name and arguments; nothing is prepared or run until execute().
 */
public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName,long lProfileId, String strLanguage, String strCountry)
{
strMethodName = strMethod;
vArguments = vArgumentValues;
}

public void setConnection(Connection conn)
{
if (conn != null)
{
// Releases any pooled connection still held before switching, because once bSetConnection is true
// closeConnections no longer frees pooled connections.
closeConnections();
conndbcenbdi = conn;
bSetConnection = true;
}
}

public Vector getMaxNumberOfRecords()
{
Vector vMaxNumberOfRecords = new Vector(1);
// Matches the setMaxRows(5000) limit set on the statement in prepare.
vMaxNumberOfRecords.add(0, new Integer(5000) );
return vMaxNumberOfRecords;
}

/**
 * Looks up entry 0 of vResultSet, then its element 1, which is where executeQuerys stores the
 * ResultSet. Any other name raises code 13.
 */
public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
{
if (strQueryName.equals("CENBDI_BDI_BUSQUEDA_TODO_DESDE_NODO_CON_SUBTIPOS"))
return (ResultSet)((Vector)vResultSet.get(0)).get(1);

throw new NameNotFoundException(13, strQueryName);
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
catch (GcqsQuerySystemException ex)
{
throw ex;
}
catch (SQLException ex)
{
throw new GcqsQuerySystemException(-1, ex.toString() );
}
}

public boolean execute(String strMethod,Vector vArgumentsParam) throws GcqsQuerySystemException
{
return execute(strMethod,vArgumentsParam,ResultSet.TYPE_FORWARD_ONLY);
}

public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException
{
try
{
// Closes the previous statement and frees any pooled connection first, so the following prepare
// takes a fresh one.
closeStatements();
strMethodName = strMethod;
vArguments = vArgumentsParam;
prepare(nBrowseMode);
return executeQuerys();
}
catch (GcqsQuerySystemException ex)
{
throw ex;
}
catch (SQLException ex)
{
throw new GcqsQuerySystemException(-1, ex.toString() );
}
}

public Vector getResults()
{
return vResultSet;
}

public void closeStatements() throws SQLException
{
strError = new String();
boolean bError = false;
try
{
if (statement != null) statement.close();
}
catch (SQLException sqlex)
{
strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State="+ sqlex.getSQLState() +"\r\n";
bError = true;
}

statement = null;
// Throws when the statement close failed or the pooled connection could not be freed.
if (bError || !closeConnections()) throw new SQLException(strError);
}

private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
{
// Exactly one argument block is accepted, because the class runs exactly one query.
if (vArguments.size() != 1)
throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match" );

if (!openConnections())
throw new SQLException(strError);

Vector vQueryArgument = (Vector)vArguments.get(0);
// The block holds five values in placeholder order: company id, element-type array, start-node
// value, start-mode value and state-code array.
if (vQueryArgument.size() != 5)
throw new GcqsQuerySystemException(1, "Invalid number of arguments");

boolean bArrayExpected = false;
try
{
// The fourth argument picks the START WITH column: 0 matches the start value against
// COD_FUNCIONAL_PADRE, 3 against ID_SECUENCIAL_ELEMENTOS. The last IN list compares the three
// concatenated state codes of each element.
PatternTemplateSQL patternSql = new PatternTemplateSQL("SELECT A.ID_SECUENCIAL_INVENTARIO , A.COD_FUNCIONAL , A.COD_FUNCIONAL_PADRE , A.ID_SECUENCIAL_EMPRESA , A.ID_SECUENCIAL_ELEMENTOS , A.NOM_FUNCIONAL , A.ITEM_F , A.NUM_NIVEL , A.OPTIMIST_LOCK AS OPTIMIST_LOCK_ELEMENT , A.COD_ESTADO_ACTIVO AS STATE_ACTIVE_FUNTIONAL , A.COD_ESTADO_BORRADO AS STATE_DELETE_FUNTIONAL , A.COD_ESTADO_DISPONIBLE AS STATE_AVAILABLE_FUNTIONAL , A.COD_TIPO_ELEMENTO , B.COD_INVENTARIO , B.NOM_INVENTARIO , B.COD_CLASE_ELEMENTO , B.ITEM , B.OPTIMIST_LOCK AS OPTIMIST_LOCK_INVENT , B.COD_ESTADO_ACTIVO AS STATE_ACTIVE_INVENTORY , B.COD_ESTADO_BORRADO AS STATE_DELETE_INVENTORY , B.COD_ESTADO_LEVANTADO AS STATE_RAISED_INVENTORY , R.COD_ESTADO AS STATE_ELEMENT    FROM    ( SELECT * FROM CENBDE_ELEMENTOS   WHERE ID_SECUENCIAL_EMPRESA =? AND COD_TIPO_ELEMENTO IN ( ? )    START WITH ? = DECODE ( ? , 0 , COD_FUNCIONAL_PADRE , 3 , ID_SECUENCIAL_ELEMENTOS )    CONNECT BY PRIOR COD_FUNCIONAL=COD_FUNCIONAL_PADRE    ORDER BY COD_FUNCIONAL    )    A , CENBDE_INVENTARIO B , CENBDT_RELACIONES_ESTADOS R   WHERE A.ID_SECUENCIAL_INVENTARIO=B.ID_SECUENCIAL_INVENTARIO ( + )    \tAND A.COD_ESTADO_ACTIVO||A.COD_ESTADO_BORRADO||A.COD_ESTADO_DISPONIBLE IN ( ? )   AND R.VALOR_ACTIVO = A.COD_ESTADO_ACTIVO AND R.VALOR_BORRADO = A.COD_ESTADO_BORRADO AND R.VALOR_LEVANTADO_DISPONIBLE = A.COD_ESTADO_DISPONIBLE AND R.DISCRIMIN = 'H'");

// bArrayExpected records which kind of value is being cast, so a ClassCastException can report the
// right code. For example, a plain String in slot 1 yields code 11, "An array value was expected".
bArrayExpected = false;
patternSql.setArgument(0, (String)vQueryArgument.get(0), 0);

bArrayExpected = true;
// An empty array is rejected with code 19 before it can produce an empty IN list.
if (((String[])(String[])vQueryArgument.get(1)).length == 0) throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
patternSql.setArgumentArray(1, (String[])(String[])vQueryArgument.get(1), 0);

bArrayExpected = false;
patternSql.setArgument(2, (String)vQueryArgument.get(2), 0);

bArrayExpected = false;
patternSql.setArgument(3, (String)vQueryArgument.get(3), 0);

bArrayExpected = true;
if (((String[])(String[])vQueryArgument.get(4)).length == 0) throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
patternSql.setArgumentArray(4, (String[])(String[])vQueryArgument.get(4), 0);

try
{
statement = conndbcenbdi.prepareStatement(patternSql.getCompleteForm());
statement.setMaxRows(5000);
return;
}
catch (NotEnoughArgumentsException neaex)
{
throw new SQLException(neaex.toString() );
}
}
catch (ClassCastException ex)
{
throw new GcqsQuerySystemException((bArrayExpected ? 11 : 12), (bArrayExpected ? "An array value" : "A primitive value") + " was expected");
}
}

private boolean openConnections()
{
boolean bOk = true;
strError = new String();
if (!bSetConnection)
{
try
{
// A connection is taken from the pool only when none is held, so repeated prepares reuse it until
// it is closed.
if (conndbcenbdi == null) { conndbcenbdi = refPool.getConnection("dbcenbdi", "CENBDI_BDI_BUSQUEDA_TODO_DESDE_NODO_CON_SUBTIPOS"); }
}
catch (Exception excp)
{
// The message is left in strError, and prepare throws it as an SQLException when this method
// returns false.
strError += "Msg=" +  excp.getMessage() + "\r\n";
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
if (conndbcenbdi != null) { refPool.freeConnection("dbcenbdi", "CENBDI_BDI_BUSQUEDA_TODO_DESDE_NODO_CON_SUBTIPOS", conndbcenbdi); }
}
catch (Exception excp)
{
strError += "Msg=" +  excp.getMessage() + "\r\n";
bOk = false;
}
// The reference is cleared even when freeing fails, so the next openConnections fetches a new
// connection.
conndbcenbdi = null;
}
return bOk;
}

private boolean executeQuerys() throws GcqsQuerySystemException
{
try
{
// Builds a one-entry list holding the pair [query name, ResultSet], which is the layout
// getResultSet reads. vResultSet is replaced only after executeQuery succeeds.
Vector vResultSetAux = new Vector(1);
Vector vResultSetQuery = new Vector(2);
vResultSetQuery.add(0, "CENBDI_BDI_BUSQUEDA_TODO_DESDE_NODO_CON_SUBTIPOS");
vResultSetQuery.add(1, statement.executeQuery());
vResultSetAux.add(0, vResultSetQuery);
vResultSet = vResultSetAux;
return true;
}
catch (SQLException sqlex)
{
throw new GcqsQuerySystemException(-1, sqlex.toString() );
}
catch (Exception ex)
{
throw new GcqsQuerySystemException(-2, ex.toString() );
}
}
}
