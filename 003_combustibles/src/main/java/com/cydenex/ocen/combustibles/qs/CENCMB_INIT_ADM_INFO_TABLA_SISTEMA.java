package com.cydenex.ocen.combustibles.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

/**
 * Runs one lookup on CENBDT_TABLA_DESCRIPTOR by IDTAB and returns its result set under the name
 * CENBDI_BDI_ADM_INFO_TABLA_SISTEMA.
 */
public class CENCMB_INIT_ADM_INFO_TABLA_SISTEMA implements IExecutorMethod
{
	/* Methods Attributes */
	private String 		strError = null;
	private String	    strMethodName = null;  
	private Vector 		vArguments = null;
	private Vector 		vResultSet = null;
	private boolean		bSetConnection = false;

	/* SQL Statements */
	private PreparedStatement	ps0 = null;
      
	/* Connections to database */
	private Pool refPool = Pool.getInstance();
	private Connection conndbcenbdi = null;

	/**
	 * This method initializes the instance
	 * @param strMethod Indicates the method name associated with this object
	 * @param vArgumentValues Method Arguments
	 * @param lUserId
	 * @param strUserName
	 * @param lProfileId
	 * @param strLanguage
	 * @param strCountry
	 */
	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName,
			         long lProfileId, String strLanguage, String strCountry) 
	{
		strMethodName = strMethod;
		vArguments = vArgumentValues;
	}

	/**
	 * To allow this QS to run in transactional mode
	 * It closes the current connection and stores the one defined for this instance
	 * @param conn
	 */
	public void setConnection(Connection conn) 
	{
		// A null connection is ignored. Any pooled connection is released first. After that
		// bSetConnection stays true, so openConnections and closeConnections never touch the
		// supplied connection, and the caller owns it.
		if (conn != null)
		{
			closeConnections();
			conndbcenbdi = conn;
			bSetConnection = true;
		}
	}
	
	/** 
	 * Returns a Vector with a single element, 0, meaning there is no limit on the number of records.
	 * @return A Vector holding the maximum number of records (0)
	 */
	public Vector getMaxNumberOfRecords() 
	{
		Vector vMaxNumberOfRecords = new Vector (1);
		vMaxNumberOfRecords.add(0, new java.lang.Integer (0));
		return vMaxNumberOfRecords;
	}

	/**
	 * Returns the Oracle ResultSet associated to the indicated query name
	 * @param strQueryName Query name
	 * @return The ResultSet associated to that query
	 * @throws NameNotFoundException if the query name does not exists
	 */
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
	{
		if (strQueryName.equals("CENBDI_BDI_ADM_INFO_TABLA_SISTEMA"))
		{
			// Valid only after a successful execute, since vResultSet is null before then. The
			// result set stays open until closeStatements closes its statement.
			return (java.sql.ResultSet) ((Vector) vResultSet.get(0)).get(1);
		}
		else throw new NameNotFoundException(13L, strQueryName);
	}

	public boolean execute() throws GcqsQuerySystemException
	{
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}

	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
	{
		boolean bBrowseExecution = true;
		try
		{
			prepare(nBrowseMode);
			bBrowseExecution = executeQuerys();
		}
		catch (GcqsQuerySystemException ex)
		{
			// Passed through unchanged so its own code reaches the caller: 6 for a wrong block
			// count, 1 for a wrong argument count. SQL failures become code -1.
			throw ex;
		}
		catch (SQLException ex)
		 {
			throw new GcqsQuerySystemException(-1L, ex.toString());
		}
		
		return bBrowseExecution;
	}

	/**
	 * Alternative execute
	 * 
	 * @param strMethod
	 * @param vArgumentsParam
	 * @return
	 * @throws GcqsQuerySystemException
	 */
	public boolean execute(String strMethod, java.util.Vector vArgumentsParam)
			throws GcqsQuerySystemException 
	{
		return this.execute (strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}

	public boolean execute(String strMethod, java.util.Vector vArgumentsParam, int nBrowseMode)
					throws GcqsQuerySystemException
	{
		boolean bBrowseExecution = true;
		try
		{
			// Closing first releases the previous statement and its result set. Outside
			// transactional mode it also releases the pooled connection, and prepare then takes a
			// fresh one.
			closeStatements();
			strMethodName = strMethod;
			vArguments = vArgumentsParam;
			prepare(nBrowseMode);
			bBrowseExecution = executeQuerys();
		}
		catch (GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch (SQLException ex)
		{
			throw new GcqsQuerySystemException(-1L, ex.toString());
		}

		return bBrowseExecution;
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
			if (ps0 != null) 
				ps0.close();
		}
		catch (SQLException sqlex)
		{
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
	      
		// Cleared even when close fails, so a later call never closes the same statement again.
		ps0 = null;
		if (bError || !closeConnections())
			throw new SQLException(strError);
	}

	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
	{
		// To consist in number of argument blocks
		int bsize=1;
		// Exactly one argument block is expected, one per query. The check runs before any
		// connection is taken from the pool.
		if (vArguments.size() != bsize) 
			throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
		
		if (!openConnections()) 
			throw new SQLException(strError);

		// NOMBRE_OBJETO is returned under the alias VISTA, so readers of the result set must use
		// that name.
		ps0 = conndbcenbdi.prepareStatement("SELECT "
							+ "   D.IDTAB "
							+ ",    D.NOMBRE_TABLA "
							+ ",    D.DESCRIPCION "
							+ ",    D.NOMBRE_OBJETO AS VISTA "
							+ ",    D.MODULO_PROPIETARIO "
							+ ",    D.GESTION "
							+ ",    D.METODO_DESC "
							+ ",    D.OPTIMIST_LOCK"
							+ ",    D.MULTILANGUAGE "
					         + "  FROM CENBDT_TABLA_DESCRIPTOR D "
							+ "  WHERE D.IDTAB = ?", nBrowseMode, ResultSet.CONCUR_READ_ONLY);

		ps0.setMaxRows(0);	// No limit
	}

	/**
	 * Open connections
	 * @return
	 */
	private boolean openConnections()
	{
		boolean bOk = true;
		strError = new String();
		if (!bSetConnection)
		{
			try
			{
				// A connection already held is reused; only a missing one is fetched from the
				// "dbcenbdi" pool.
				if (conndbcenbdi == null)	conndbcenbdi = refPool.getConnection("dbcenbdi", "CENCMB_INIT_ADM_INFO_TABLA_SISTEMA");
			}
			catch (Exception excp)
			{
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		}
		return bOk;
	}

	/**
	 *  Closes the connections
	 * @return
	 */
	private boolean closeConnections()
	{
		boolean bOk = true;
		strError = new String();
		if (!bSetConnection)
		{
			try
			{
				if (conndbcenbdi != null) refPool.freeConnection("dbcenbdi", "CENCMB_INIT_ADM_INFO_TABLA_SISTEMA", conndbcenbdi);
			}
			catch (Exception excp)
			{
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			// Dropped even when freeing fails, so the next openConnections fetches a new
			// connection.
			conndbcenbdi = null;
		}
		return bOk;
	}

	/**
	 * Executes the query associated to the current prepared statement
	 * @return
	 * @throws GcqsQuerySystemException
	 */
	 private boolean executeQuerys() throws GcqsQuerySystemException
	 {
	    boolean bStatus = false;

		try
		{
			Vector vResultSetAux = new Vector (1);
			Vector vQueryArgument = (Vector) vArguments.get(0);
	          
			// The block holds exactly one value, the IDTAB key, which is bound as a string.
			if (vQueryArgument.size() != 1)
				throw new GcqsQuerySystemException(1L, "Invalid number of arguments");

			ps0.setString(1, (String) vQueryArgument.get(0));
				         
			Vector vResultSetQuery = new Vector (2);
			vResultSetQuery.add(0, "CENBDI_BDI_ADM_INFO_TABLA_SISTEMA");
			vResultSetQuery.add(1, ps0.executeQuery()); 
			vResultSetAux.add(0,vResultSetQuery);

			vResultSet = vResultSetAux;
			bStatus= true;
		}
		catch (SQLException sqlex)
		{
			throw new GcqsQuerySystemException(-1L, sqlex.toString());
		}
		catch (GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch (Exception ex)
		{
			// Any other failure, such as a ClassCastException from a non-String value or a
			// non-Vector block, is reported as code -2.
			throw new GcqsQuerySystemException(-2L, ex.toString());
		}// end try
		return bStatus;
	} // executeQuerys
} // class CENCMB_INIT_ADM_INFO_TABLA_SISTEMA
