/*
 * Finds the CENBDT_INFORME rows that match a panel name, panel title, control name and report
 * description exactly, and returns COD_INFORME, COD_USUARIO and PRIVADO as an open ResultSet. The
 * call sequence follows the IExecutorMethod pattern: init or execute(String, Vector) sets the
 * argument blocks, then prepare checks the block count, gets a connection and builds the
 * statement, and executeQuerys binds four strings and stores the result. The connection is either
 * borrowed from the shared Pool under "dbcenbdi" or supplied by setConnection, and bSetConnection
 * decides which. closeStatements must run to close the statement and give a pooled connection
 * back.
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

public class CENBDI_COMUN_CONSULTA_INFORME implements IExecutorMethod
{
	private String     strError = null ;
	private String     strMethodName = null ;
	private Vector     vArguments = null ;
	private Vector     vResultSet = null ;
	/**
	 * Set once setConnection has handed in a connection. While it is true, openConnections and
	 * closeConnections neither fetch nor free, so the caller stays responsible for that
	 * connection.
	 */
	private boolean    bSetConnection = false ;
	private PreparedStatement  statement = null ;
	private Pool       refPool = Pool.getInstance();
	private Connection connection = null ;

	public CENBDI_COMUN_CONSULTA_INFORME() {}

	/**
	 * Keeps only the method name and the argument blocks; the user, profile and locale values are
	 * not used here. The argument Vector needs one block of four Strings.
	 */
	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
	{
		this.strMethodName = strMethod ;
		this.vArguments = vArgumentValues ;
	}

	public void setConnection(Connection conn)
	{
		if (conn != null) {
			// A pooled connection already held is released first. This has to happen before
			// bSetConnection becomes true, because once the flag is set closeConnections would
			// skip the release.
			this.closeConnections() ;
			this.connection = conn ;
			this.bSetConnection = true ;
		}
	}

	public Vector getMaxNumberOfRecords()
	{
			Vector vMaxNumberOfRecords = new Vector(1);

			vMaxNumberOfRecords.add(0, new Integer(0));
			return vMaxNumberOfRecords;
	}

	/**
	 * Valid only after execute has succeeded, since vResultSet is null before that. The ResultSet
	 * is at index 1 of the first inner Vector.
	 */
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
	{
		if (strQueryName.equals("CENBDI_COMUN_CONSULTA_INFORME"))
			return (ResultSet) ((Vector) vResultSet.get(0)).get(1);
		else
			throw new NameNotFoundException(13, strQueryName);
	}

	public boolean execute() throws GcqsQuerySystemException
	{
		return this.execute(ResultSet.TYPE_FORWARD_ONLY);
	}

	/**
	 * Runs with the arguments stored by init. SQLExceptions are wrapped with code -1, and
	 * GcqsQuerySystemExceptions pass through with their own code.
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
			// Closes the earlier statement, and with it under JDBC its ResultSet, and returns a
			// pooled connection before the new arguments are prepared.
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

		this.statement = null ;

		// If the statement failed to close, the || stops and closeConnections is not called.
		// Otherwise closeConnections resets strError, and a failed release alone fills the
		// message.
		if (bError || (! this.closeConnections()) ) throw new SQLException(this.strError) ;
	}

	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
	{
		// One argument block for the one query; any other count fails with code 6 before any
		// connection is requested.
		if (vArguments.size() != 1) throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match") ;

		if (! this.openConnections()) throw new SQLException(this.strError) ;
		// All four filters are equality tests, so a NULL value in any of these columns never
		// matches. The result set is read-only, and its scroll type is the browse mode.
		this.statement = connection.prepareStatement(
   			"SELECT COD_INFORME, COD_USUARIO, PRIVADO "+
   			"       FROM CENBDT_INFORME "+
   			"      WHERE NOMBRE_PANEL = ? "+
   			"        AND TITULO_PANEL = ? "+
   			"        AND NOMBRE_DW_CTRL = ? "+
   			"        AND DES_INFORME = ?", nBrowseMode, ResultSet.CONCUR_READ_ONLY);

	 	// A maximum row count of 0 means JDBC applies no limit.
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
			// Fetches from the pool only when no connection is held, so repeated prepares reuse
			// the same one.
			if (this.connection == null) this.connection = this.refPool.getConnection("dbcenbdi", "CENBDI_COMUN_CONSULTA_INFORME") ;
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
			if (this.connection != null) this.refPool.freeConnection("dbcenbdi", "CENBDI_COMUN_CONSULTA_INFORME", connection) ;
		  }
		  catch(Exception excp)
		  {
				strError = strError + "Msg=" + excp.getMessage() + "\r\n" ;
				bOk = false ;
		  }

		  // Cleared whether or not freeing worked, so the next openConnections asks the pool
		  // again.
		  this.connection = null ;
		}

		return bOk ;
	}

	private boolean executeQuerys() throws GcqsQuerySystemException
	{
		try
		{
		  Vector vResultSetAux = new Vector(1) ;
		  Vector vQueryArgument = (Vector) vArguments.get(0) ;

		  // The block must hold exactly four values, in the order of the placeholders: panel name,
		  // panel title, control name, report description. A wrong count fails with code 1.
		  if ( vQueryArgument.size() != 4) throw new GcqsQuerySystemException(1, "Invalid number of arguments") ;
		  // Each value is cast to String. A non-String element throws ClassCastException, which
		  // the last catch reports as code -2.
		  this.statement.setString(1, (String) vQueryArgument.get(0)) ;
		  this.statement.setString(2, (String) vQueryArgument.get(1)) ;
		  this.statement.setString(3, (String) vQueryArgument.get(2)) ;
		  this.statement.setString(4, (String) vQueryArgument.get(3)) ;

		  // Index 0 holds the name that getResultSet compares against, and index 1 holds the open
		  // ResultSet.
		  Vector vResultSetQuery = new Vector(2) ;

		  vResultSetQuery.add(0, "CENBDI_COMUN_CONSULTA_INFORME") ;
		  vResultSetQuery.add(1, this.statement.executeQuery()) ;
		  vResultSetAux.add(0, vResultSetQuery) ;

		  // Assigned only after executeQuery returns, so a failure leaves the earlier result in
		  // place.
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
			throw new GcqsQuerySystemException(-2, ex.toString()) ;
	  }
	}
}
