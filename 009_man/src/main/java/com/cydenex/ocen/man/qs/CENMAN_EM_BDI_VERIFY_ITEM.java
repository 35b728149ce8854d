package com.cydenex.ocen.man.qs;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

/** 
 * <pre>
 * Mantenimiento de la Base de Datos ( MAN )
 * </pre> 
 */
public class CENMAN_EM_BDI_VERIFY_ITEM implements isf.domain.gcqs.IExecutorMethod
{

  private String strError 								= null;
  private String strMethodName							= null;
  private Vector vArguments								= null;
  private Vector vResultSet								= null;
  /**
   * True once a caller supplies its own connection; from then on openConnections and
   * closeConnections leave it alone, so the caller owns its lifetime.
   */
  private boolean bSetConnection 						= false;
  private PreparedStatement ps 							= null;
  private isf.db.Pool refPool 							= isf.db.Pool.getInstance();
  private Connection conndbcenman 						= null;
  /**
   * <pre>
   * Constructor
   * </pre> 
   */
  public CENMAN_EM_BDI_VERIFY_ITEM()
  {
  }

  /**
   * <pre>
   * Initialize all common data
   * </pre> 
   */
public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
{
	strMethodName = strMethod;
	vArguments = vArgumentValues;
}

  /**
   * <pre>
   * Sets an opened connection to the Executor Method
   * </pre> 
   */
public void setConnection(Connection conn)
{
	if( conn != null )
	{
		// Returns any pooled connection first; this runs while bSetConnection is still false,
		// otherwise the release would be skipped. A null argument changes nothing.
		closeConnections();
		conndbcenman = conn;
		bSetConnection = true;
	}
}

  /**
   * <pre>
   * Gets the max number of records for each query
   * </pre> 
   */
public Vector getMaxNumberOfRecords()
{
	Vector vMaxNumberOfRecords = new Vector(1);
	vMaxNumberOfRecords.add(0, new Integer(0));
	return vMaxNumberOfRecords;
}

  /**
   * <pre>
   * Gets a resultset by querie's name
   * </pre> 
   */
public java.sql.ResultSet getResultSet(String strQueryName) throws isf.domain.gcqs.NameNotFoundException
{
	if( strQueryName.equals("CENMAN_EM_BDI_VERIFY_ITEM_QUERY") )
	{
		// Valid only after a successful execute: vResultSet holds one pair of query name and
		// ResultSet, so index 1 is the ResultSet.
		return( (java.sql.ResultSet) ((Vector) vResultSet.get(0)).get(1) );
	}
	else
	{
		throw new isf.domain.gcqs.NameNotFoundException((long) 13, strQueryName);
	}
}

  /**
   * <pre>
   * Executes all queries using the previously set common settings
   * </pre> 
   */
public boolean execute() throws isf.util.GcqsQuerySystemException
{
	// 1003 is ResultSet.TYPE_FORWARD_ONLY, so the rows can be read once, forwards only.
	return execute(1003);
}

  /**
   * <pre>
   * Executes all queries using the previously set common settings
   * </pre> 
   */
public boolean execute(int nBrowseMode) throws isf.util.GcqsQuerySystemException
{
	try
	{
		prepare(nBrowseMode);
		return executeQuerys();
	}
	catch(isf.util.GcqsQuerySystemException ex)
	{
		// Rethrown unchanged so its own error code reaches the caller; only raw SQL errors become
		// code -1.
		throw( ex );
	}
	catch(SQLException ex)
	{
		throw( new isf.util.GcqsQuerySystemException((long) -1, ex.toString()) );
	}
}

  /**
   * <pre>
   * Receives the querys and it arguments in two vectors, then executes
   * them.
   * </pre> 
   */
public boolean execute(String strMethod, Vector vArgumentsParam) throws isf.util.GcqsQuerySystemException
{
	return(execute(strMethod, vArgumentsParam, 1003) );
}

  /**
   * <pre>
   * Receives the querys and it arguments in two vectors, then executes
   * them.
   * </pre> 
   */
public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws isf.util.GcqsQuerySystemException
{
	try
	{
		// Also returns a pooled connection, so prepare takes a fresh one from the pool.
		closeStatements();
		strMethodName = strMethod;
		vArguments = vArgumentsParam;
		prepare(nBrowseMode);
		return(executeQuerys() );
	}
	catch(isf.util.GcqsQuerySystemException ex)
	{
		throw( ex );
	}
	catch(SQLException ex)
	{
		throw( new isf.util.GcqsQuerySystemException((long) -1, ex.toString()) );
	}
}

  /**
   * <pre>
   * Gets the resultset and returns it to the caller
   * </pre> 
   */
public Vector getResults()
{
	return vResultSet;
}

  /**
   * <pre>
   * Closes all statements
   * </pre> 
   */
public void closeStatements() throws SQLException
{
	strError = new String();
	boolean bError = false;
	try
	{
		if( ps != null ) ps.close();
	}
	catch(SQLException sqlex)
	{
		strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
		bError = true;
	}
	// Cleared even when close failed, so the same statement is never closed twice.
	ps = null;
	// The connection is kept when the statement could not be closed; either failure ends in an
	// SQLException with the collected message.
	if( !bError )
	{
		if( closeConnections() )
			return;
	}
	throw new SQLException(strError);
}

  /**
   * <pre>
   * Opens an internal connection and prepares the statements
   * </pre> 
   */
private void prepare(int nBrowseMode) throws SQLException, isf.util.GcqsQuerySystemException
{
	// Exactly one argument block, one per query; any other count fails with code 6 before a
	// connection is taken.
	if( vArguments.size() != 1 )
		throw new isf.util.GcqsQuerySystemException((long) 6, "Arguments blocks and number queries do not match");
	if( !openConnections() ) throw new SQLException(strError);
	// Parameter 1 filters elements by ITEM_F, parameter 2 the inventory by company; rows come from
	// joining both views on the inventory id.
	ps = conndbcenman.prepareStatement(		  "SELECT "
											+ "  CENBDE_V_INVENTARIO.COD_INVENTARIO "
											+ ",   CENBDE_V_INVENTARIO.ID_SECUENCIAL_INVENTARIO "
											+ "  FROM "
											+ "  CENBDE_V_INVENTARIO "
											+ ",   CENBDE_V_ELEMENTOS "
											+ "  WHERE "
											+ "  CENBDE_V_ELEMENTOS.ITEM_F = ? AND "
											+ "  CENBDE_V_INVENTARIO.ID_SECUENCIAL_EMPRESA = ? AND "
											+ "  CENBDE_V_ELEMENTOS.ID_SECUENCIAL_INVENTARIO = CENBDE_V_INVENTARIO.ID_SECUENCIAL_INVENTARIO"
											
											, nBrowseMode, ResultSet.CONCUR_READ_ONLY
											);
	// Zero means no limit on returned rows.
	ps.setMaxRows(0);
	}

  /**
   * <pre>
   * Opens the connections
   * </pre> 
   */
private boolean openConnections()
{
	boolean bOk = true;
	strError = new String();
	if(bSetConnection) return true;
	try
	{
		if( conndbcenman == null )
			conndbcenman = refPool.getConnection("dbcenman", "CENMAN_EM_BDI_VERIFY_ITEM");
	}
	catch(Exception excp)
	{
		// Not thrown here; the message stays in strError and prepare raises it as an SQLException.
		strError += "Msg=" + excp.getMessage() + "\r\n";
		bOk = false;
	}
	return bOk;
}

  /**
   * <pre>
   * Closes the connections
   * </pre> 
   */
private boolean closeConnections()
{
	boolean bOk = true;
	strError = new String();
	if(bSetConnection) return( true );
	try
	{
		if( conndbcenman != null )
			refPool.freeConnection("dbcenman", "CENMAN_EM_BDI_VERIFY_ITEM", conndbcenman);
	}
	catch(Exception excp)
	{
		strError += "Msg=" + excp.getMessage() + "\r\n";
		bOk = false;
	}
	// Dropped even if freeing failed, so the next open fetches a new connection.
	conndbcenman = null;
	return bOk;
}

  /**
   * <pre>
   * Executes the querys and stores each one into a vector, and then,
   * when all querys have been executed, sends the info to the calling process
   * </pre> 
   */
private boolean executeQuerys() throws isf.util.GcqsQuerySystemException
{
	try
	{
		Vector vResultSetAux = new Vector(1);
		Vector vQueryArgument = (Vector) vArguments.get(0);
		// The block must hold exactly two Strings, in the order of the ? markers; a value of
		// another type surfaces as code -2.
		if(vQueryArgument.size() != 2)
			throw new isf.util.GcqsQuerySystemException(1L, "Invalid number of arguments");
		ps.setString(1, (String) vQueryArgument.get(0));
		ps.setString(2, (String) vQueryArgument.get(1));
		Vector vResultSetQuery = new Vector(2);
		vResultSetQuery.add(0, "CENMAN_EM_BDI_VERIFY_ITEM_QUERY");
		vResultSetQuery.add(1, ps.executeQuery());
		vResultSetAux.add(0, vResultSetQuery);
		// Assigned only after the query ran, so a failed run leaves the previous results in place.
		vResultSet = vResultSetAux;
		return true;
	}
	catch(SQLException sqlex)
	{
		throw( new isf.util.GcqsQuerySystemException((long) -1, sqlex.toString()) );
	}
	catch(isf.util.GcqsQuerySystemException ex)
	{
		throw( ex );
	}
	catch(Exception ex)
	{
		throw( new isf.util.GcqsQuerySystemException((long) -2, ex.toString()) );
	}
}


}
