/*
 * Looks up the ID_SECUENCIAL_ELEMENTOS values in CENBDE_ELEMENTOS whose COD_TIPO_ELEMENTO is 'EMP'
 * and whose ID_SECUENCIAL_EMPRESA equals the one value passed in, and hands back the open
 * ResultSet through the IExecutorMethod methods. A caller either stores arguments with init and
 * then calls execute(), or passes them straight to execute(String, Vector). Both paths run
 * prepare, which checks the argument blocks, gets a connection and builds the statement, and then
 * executeQuerys, which binds the value and stores the result. The connection comes from the shared
 * Pool under "dbcenbdi" unless setConnection supplied one, and bSetConnection records which.
 * closeStatements releases the statement and, for a pooled connection, returns it to the Pool.
 */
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

public class CENBDI_COMUN_CONSULTA_ID_CIA implements IExecutorMethod
{
	/**
	 * Holds the error text of the latest open, close or statement-close step. Each of those steps
	 * resets it to empty first, and it becomes the message of the SQLException thrown.
	 */
	private String     strError = null ;
	private String     strMethodName = null ;
	private Vector     vArguments = null ;
	private Vector     vResultSet = null ;
	/**
	 * Set once setConnection supplies a connection. From then on openConnections and
	 * closeConnections leave the connection alone, so the caller that supplied it keeps the job of
	 * closing it.
	 */
	private boolean    bSetConnection = false ;
	private PreparedStatement  statement = null ;
	private Pool       refPool = Pool.getInstance();
	private Connection connection = null ;

	public CENBDI_COMUN_CONSULTA_ID_CIA() {}

	/**
	 * Only the method name and the argument blocks are kept; the user, profile and locale values
	 * play no part in this query. vArgumentValues must hold one Vector with one String value.
	 */
	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
	{
		this.strMethodName = strMethod ;
		this.vArguments = vArgumentValues ;
	}

	public void setConnection(Connection conn)
	{
		if (conn != null) {
			// A connection taken earlier from the pool is returned before the new one replaces it.
			// This has to run while bSetConnection is still false, because closeConnections skips
			// the release once the flag is set.
			this.closeConnections() ;
			this.connection = conn ;
			this.bSetConnection = true ;
		}
	}

	/**
	 * One entry, 0, for the single query this class runs.
	 */
	public Vector getMaxNumberOfRecords()
	{
			Vector vMaxNumberOfRecords = new Vector(1);

			vMaxNumberOfRecords.add(0, new Integer(0));
			return vMaxNumberOfRecords;
	}

	/**
	 * Works only after a successful execute, because vResultSet stays null until then. The
	 * ResultSet is at index 1 of the first inner Vector, and the query name is at index 0.
	 */
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
	{
		if (strQueryName.equals("CENBDI_COMUN_CONSULTA_ID_CIA"))
			return (ResultSet) ((Vector) vResultSet.get(0)).get(1);
		else
			throw new NameNotFoundException(13, strQueryName);
	}

	public boolean execute() throws GcqsQuerySystemException
	{
		return this.execute(ResultSet.TYPE_FORWARD_ONLY);
	}

	/**
	 * Uses whatever arguments init stored. SQL failures from prepare come out as
	 * GcqsQuerySystemException with code -1, and argument errors keep their own code.
	 */
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
	{
		try
		{
			this.prepare(nBrowseMode);
			return this.executeQuerys();
		}
		catch(GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch(SQLException ex)
		{
			throw new GcqsQuerySystemException(-1, ex.toString());
		}
	}

	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException
	{
		return this.execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY) ;
	}

	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException
	{
		try
		{
			// Closing first releases the statement from an earlier run, and under JDBC that also
			// closes its ResultSet. It also returns a pooled connection before prepare takes one
			// again.
			this.closeStatements() ;
			this.strMethodName = strMethod ;
			this.vArguments = vArgumentsParam ;
			this.prepare(nBrowseMode) ;
			return this.executeQuerys() ;
		}
		catch(GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch(SQLException ex)
		{
			throw new GcqsQuerySystemException(-1, ex.toString());
		}
	}

	public Vector getResults()
	{
		return vResultSet ;
	}

	public void closeStatements() throws SQLException
	{
		this.strError = new String() ;
		boolean bError = false ;

		try
		{
			  if (this.statement != null) this.statement.close() ;
		}
		catch(SQLException sqlex)
		{
			this.strError = this.strError + "Msg=" + sqlex.getMessage() + ", Error code=" +
							sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n" ;
			bError = true ;
		}

		// Cleared even when close throws, so a later call does not try to close the same statement
		// again.
		this.statement = null ;

		// Because || short-circuits, closeConnections runs only when the statement closed without
		// error. When it runs, it resets strError, so the thrown message then describes only the
		// connection failure.
		if (bError || (! this.closeConnections()) ) throw new SQLException(this.strError) ;
	}

	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
	{
		// Exactly one argument block is accepted, matching the single query. Any other count fails
		// with code 6 before a connection is taken.
		if (vArguments.size() != 1) throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match") ;

		if (! this.openConnections()) throw new SQLException(this.strError) ;
		// The result set type is the caller's browse mode, which defaults to TYPE_FORWARD_ONLY,
		// and the result set is always read-only.
		this.statement = connection.prepareStatement(
   			"SELECT ID_SECUENCIAL_ELEMENTOS "+
			"   FROM CENBDE_ELEMENTOS "+
			"   WHERE COD_TIPO_ELEMENTO = 'EMP' AND "+
			"   ID_SECUENCIAL_EMPRESA = ?", nBrowseMode, ResultSet.CONCUR_READ_ONLY);

	 	// In JDBC a maximum row count of 0 means no limit.
	 	statement.setMaxRows(0) ;
	}

	private boolean openConnections()
	{
		boolean bOk = true ;

		this.strError = new String() ;
		
		if (! this.bSetConnection)
		{
		  try
		  {
			// A pooled connection is fetched only when none is held, so repeated prepares reuse it
			// until closeConnections releases it.
			if (this.connection == null) this.connection = this.refPool.getConnection("dbcenbdi", "CENBDI_COMUN_CONSULTA_ID_CIA") ;
		  }
		  catch(Exception excp)
		  {
				strError = strError + "Msg=" + excp.getMessage() + "\r\n" ;
				bOk = false ;
		  }
		}

		return bOk ;
	}

	private boolean closeConnections()
	{
		boolean bOk = true ;

		this.strError = new String() ;

		if (! this.bSetConnection)
		{
		  try
		  {
			if (this.connection != null) this.refPool.freeConnection("dbcenbdi", "CENBDI_COMUN_CONSULTA_ID_CIA", connection) ;
		  }
		  catch(Exception excp)
		  {
				strError = strError + "Msg=" + excp.getMessage() + "\r\n" ;
				bOk = false ;
		  }

		  // The reference is dropped even if freeing failed, so the next openConnections fetches a
		  // new connection.
		  this.connection = null ;
		}

		return bOk ;
	}

	private boolean executeQuerys() throws GcqsQuerySystemException
	{
		try
		{
		  Vector vResultSetAux = new Vector(1) ;
		  // Only the first block is read; prepare has already checked that there is exactly one.
		  Vector vQueryArgument = (Vector) vArguments.get(0) ;

		  if ( vQueryArgument.size() != 1) throw new GcqsQuerySystemException(1, "Invalid number of arguments") ;
		  // The String goes through Double, so decimal text is accepted and truncated toward zero:
		  // "1234" binds 1234 and "1234.9" binds 1234. Text that is not a number, or an element
		  // that is not a String, ends in the catch-all as code -2.
		  this.statement.setLong(1, ((Double) new Double((String) vQueryArgument.get(0))).longValue()) ;

		  // Entry layout: index 0 holds the name that getResultSet compares against, and index 1
		  // holds the open ResultSet.
		  Vector vResultSetQuery = new Vector(2) ;

		  vResultSetQuery.add(0, "CENBDI_COMUN_CONSULTA_ID_CIA") ;
		  vResultSetQuery.add(1, this.statement.executeQuery()) ;
		  vResultSetAux.add(0, vResultSetQuery) ;

		  // vResultSet is replaced only after the query succeeds, so after a failed run getResults
		  // still returns the earlier result.
		  this.vResultSet = vResultSetAux;
		  return true ;
	  }
	  catch(SQLException sqlex)
	  {
			throw new GcqsQuerySystemException(-1, sqlex.toString()) ;
	  }
	  catch(GcqsQuerySystemException ex)
	  {
			throw ex ;
	  }
	  catch(Exception ex)
	  {
			// Runtime failures such as a cast or number format error in the arguments are reported
			// with code -2.
			throw new GcqsQuerySystemException(-2, ex.toString()) ;
	  }
	}
}
