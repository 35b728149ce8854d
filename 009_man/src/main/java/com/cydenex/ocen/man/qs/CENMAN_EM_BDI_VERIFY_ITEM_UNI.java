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
public class CENMAN_EM_BDI_VERIFY_ITEM_UNI implements isf.domain.gcqs.IExecutorMethod
{

  private String strError 								= null;
  private String strMethodName							= null;
  private Vector vArguments								= null;
  private Vector vResultSet								= null;
  /**
   * True once a caller supplies its own connection; open and close then become no-ops and the
   * caller owns that connection.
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
  public CENMAN_EM_BDI_VERIFY_ITEM_UNI()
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
		// Frees any pooled connection while bSetConnection is still false; set the flag first and
		// the release would be skipped.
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
	if( strQueryName.equals("CENMAN_EM_BDI_VERIFY_ITEM_UNI_QUERY") )
	{
		// Call only after a successful execute; entry 0 is the pair of query name and ResultSet,
		// and index 1 is the ResultSet.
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
	// 1003 is ResultSet.TYPE_FORWARD_ONLY: rows are read once, in order.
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
		// Kept as is so its error code survives; SQL errors are wrapped as code -1.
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
		// Releases the old statement and, unless the connection came from setConnection, the
		// pooled connection as well.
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
	// Nulled even after a failed close, so no statement is closed twice.
	ps = null;
	// The connection is released only when the statement closed cleanly; any failure raises an
	// SQLException with the gathered message.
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
	// One argument block per query and this class runs one query; other counts fail with code 6.
	if( vArguments.size() != 1 )
		throw new isf.util.GcqsQuerySystemException((long) 6, "Arguments blocks and number queries do not match");
	if( !openConnections() ) throw new SQLException(strError);
	// The single parameter is the inventory id; every element row of that inventory is returned.
	ps = conndbcenman.prepareStatement(		  "SELECT "
											+ "  ID_SECUENCIAL_ELEMENTOS "
 											+ ",   COD_FUNCIONAL "
 											+ ",   NOM_FUNCIONAL "
											+ "  FROM "
 											+ "  CENBDE_V_ELEMENTOS "
											+ "  WHERE "
 											+ "  ID_SECUENCIAL_INVENTARIO = ?"
											
											, nBrowseMode, ResultSet.CONCUR_READ_ONLY
											);
	// Zero leaves the row count unlimited.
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
			conndbcenman = refPool.getConnection("dbcenman", "CENMAN_EM_BDI_VERIFY_ITEM_UNI");
	}
	catch(Exception excp)
	{
		// Failure is reported through strError and the false result; prepare turns it into an
		// SQLException.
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
			refPool.freeConnection("dbcenman", "CENMAN_EM_BDI_VERIFY_ITEM_UNI", conndbcenman);
	}
	catch(Exception excp)
	{
		strError += "Msg=" + excp.getMessage() + "\r\n";
		bOk = false;
	}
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
		// Exactly one value, the inventory id, bound as a String; a non-String value ends as code
		// -2.
		if(vQueryArgument.size() != 1)
			throw new isf.util.GcqsQuerySystemException(1L, "Invalid number of arguments");
		ps.setString(1, (String) vQueryArgument.get(0));
		Vector vResultSetQuery = new Vector(2);
		vResultSetQuery.add(0, "CENMAN_EM_BDI_VERIFY_ITEM_UNI_QUERY");
		vResultSetQuery.add(1, ps.executeQuery());
		vResultSetAux.add(0, vResultSetQuery);
		// Replaced only on success, so after a failure getResults still returns the previous run.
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
