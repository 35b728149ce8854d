/*
 * Runs one fixed query with no parameters that lists every row of the filter-period table, sorted
 * by description, through the IExecutorMethod contract. init stores the method name and argument
 * blocks. An execute call then has prepare check the blocks and get a connection, and
 * executeQuerys runs the statement and keeps its ResultSet in a nested Vector that getResultSet
 * and getResults hand out. The connection comes from the shared Pool under "dbcenemi" unless
 * setConnection supplied one, and closeStatements closes the statement and gives a pooled
 * connection back.
 */
package com.cydenex.ocen.emi.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENEMI_OBTAIN_PERIODS_DDSIE_METHOD implements IExecutorMethod
{
	/** We save error messages. */
	private String strError = null;
	
	/** Method name */
	private String strMethodName = null;
	
	/** Vector of arguments */
	private Vector vArguments = null;
	
	/** Vector of result sets */
	private Vector vResultSet = null;
	
	/** Determine if we have connections or we have to create them. */
	private boolean bSetConnection = false;
	
	/** Prepared statement */
	private PreparedStatement preparedStatement = null;
	
	/**
	 * Pool singleton that openConnections borrows from and closeConnections returns to; it is not
	 * touched while a caller-supplied connection is set.
	 */
	private Pool refPool = Pool.getInstance();
	
	/**
	 * Either borrowed from the pool or supplied by setConnection; bSetConnection tells which, so
	 * only pooled connections are freed.
	 */
	private Connection conndbcenemi = null;
	
    
	/**
	 * Public constructor.
	 * 
	 * <p><strong>CAUTION: </strong>After creating an instance of this class, you must call the <code>{@link #init(String,Vector,long,String,long,String,String)}</code> method.
	 */
	public CENEMI_OBTAIN_PERIODS_DDSIE_METHOD()
	{
		/* Do nothing */
	} /* Fin del m?todo CENEMI_OBTAIN_PERIODS_DDSIE_METHOD */
    
	public void init(String strMethod, Vector vArgumentValues,long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
	{
		strMethodName = strMethod;
		vArguments = vArgumentValues;
		
	} /* Fin del m?todo init */
	
	
   
	/**
	 * A null connection is ignored and pool use stays as it was. Once a connection is set,
	 * bSetConnection stays true, so this object never frees the caller's connection.
	 */
	public void setConnection(Connection conn)
	{
	  if (conn != null)
	  {
		 // Gives back any pooled connection held before the flag is raised, because
		 // closeConnections skips the pool once the flag is true; its result is discarded here.
		 closeConnections();
		 conndbcenemi = conn;
		
		 bSetConnection = true;
	  }
	}/* Fin del m?todo setConnection */
   
	
	/**
	 * Returns a one-element Vector holding 0 for the single query, matching setMaxRows(0) in
	 * prepare, which sets no row limit.
	 */
	public Vector getMaxNumberOfRecords()
	{
		 Vector vMaxNumberOfRecords = new Vector(1);
		 vMaxNumberOfRecords.add(0, new Integer(0));
		 return vMaxNumberOfRecords;
	} /* Fin del m?todo getMaxNumberOfRecords */
	
	
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
	{
		// vResultSet holds one entry, a Vector of [query name, ResultSet], so index 1 is the
		// ResultSet; before any successful execute vResultSet is null. Any other name gives
		// NameNotFoundException code 13.
		if (strQueryName.equals("CENEMI_OBTAIN_PERIODS_DDSIE")) return (ResultSet) (((Vector) (vResultSet.get(0))).get(1));
		else throw new NameNotFoundException(13L, strQueryName);
	} /* Fin del m?todo getResultSet */
	
	
	public boolean execute() throws GcqsQuerySystemException
	{
		return execute(ResultSet.TYPE_FORWARD_ONLY);
		
	} /* Fin del m?todo execute */
	
	
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
	{
	   try
	   {
		 // This overload does not close a previous statement first and relies on the arguments
		 // stored by init.
		 prepare(nBrowseMode);
		 return executeQuerys();
	   }
	   catch(GcqsQuerySystemException ex)
	   {
		 throw ex;
	   }
	   catch(SQLException ex)
	   {
		 throw new GcqsQuerySystemException(-1L, ex.toString());
	   }
	} /* Fin del m?todo execute */
	
	
	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException
	{
		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	
	} /* Fin del m?todo execute */
	
	
	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException
	{
		try
		{
			// Closes the previous statement and returns a pooled connection before the new
			// arguments are stored; a failure here surfaces as code -1.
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
			throw new GcqsQuerySystemException(-1L, ex.toString());
		}
	} /* Fin del m?todo execute */
	
	
	public Vector getResults()
	{
		return vResultSet;
	} /* Fin del m?todo getResults */
	
	
	public void closeStatements() throws SQLException
	{
		strError = new String();
		boolean bError = false;
		
		
		try
		{
			if (preparedStatement != null) preparedStatement.close();
		}
		catch(SQLException sqlex)
		{
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		
		preparedStatement = null;
		
		// Because of the short-circuit, the pool release runs only when the statement closed
		// without error; either failure throws with the collected messages.
		if (bError || !closeConnections()) throw new SQLException(strError);
		
	} /* Fin del m?todo closeStatements */
	
	
	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
	{
		// The argument Vector must hold exactly one block, one per query, else code 6. A
		// connection failure becomes an SQLException carrying strError, which execute wraps as
		// code -1.
		if (vArguments.size() != 1) throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match" );
		else if (!openConnections()) throw new SQLException(strError);
		
		String queryToken = "SELECT FP.ID_FILTER_PERIOD,           FP.DESCRIPTION,           FP.COD_FOR_DATE_INI,           FP.COD_FOR_DATE_END,           FP.SHOW_DATE_INI,           FP.SHOW_DATE_END,           FP.IS_VISIBLE_SIE_DAY,           FP.IS_VISIBLE_SIE_MONTH    FROM  CENEMI_FILTER_PERIOD FP  ORDER BY  FP.DESCRIPTION ASC" ;

		// nBrowseMode is used as the ResultSet type, for example TYPE_FORWARD_ONLY from the
		// no-argument execute; concurrency is read-only.
		preparedStatement = conndbcenemi.prepareStatement(queryToken , nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		preparedStatement.setMaxRows(0);
	
	} /* Fin del m?todo prepare */
	
	
	private boolean openConnections()
	{
		boolean bOk = true;
		strError = new String();
		
		// With a caller-supplied connection nothing is opened; a pooled connection already held is
		// reused instead of being fetched again.
		if (!bSetConnection)
		{
			try
			{
				if (conndbcenemi == null) conndbcenemi = refPool.getConnection("dbcenemi", "CENEMI_OBTAIN_PERIODS_DDSIE_METHOD");
			}
			catch(Exception excp)
			{
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		}
		
		return bOk;
	} /* Fin del m?todo openConnections */
	
	
	private boolean closeConnections()
	{
		boolean bOk = true;
		strError = new String();
		
		// Pooled connections are freed and the field is set to null even if freeing throws, so the
		// next openConnections fetches a new one.
		if (!bSetConnection)
		{
			try
			{
				if (conndbcenemi != null) refPool.freeConnection("dbcenemi", "CENEMI_OBTAIN_PERIODS_DDSIE_METHOD", conndbcenemi);
			}
			catch(Exception excp)
			{
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			// Connection is closed. We have to set null.
			conndbcenemi = null;
		}
		
		return bOk;
	} /* Fin del m?todo closeConnections */
	
	
	private boolean executeQuerys() throws GcqsQuerySystemException
	{
		try
		{
			Vector vResultSetAux = new Vector(1);
			
			Vector vQueryArgument = (Vector) vArguments.get(0);
		
			
			// The query has no placeholders, so the single block must be empty; a block holding
			// one value, for example, gives code 1.
			if (vQueryArgument.size() != 0) throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
			
			
			Vector vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENEMI_OBTAIN_PERIODS_DDSIE");
			// vResultSet is replaced only after the query succeeds; an SQL failure becomes code -1
			// and any other error code -2.
			vResultSetQuery.add(1, preparedStatement.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);

			vResultSet = vResultSetAux;
			return true;
		}
		catch(SQLException sqlex)
		{
			throw new GcqsQuerySystemException(-1L, sqlex.toString());
		}
		catch(GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch(Exception ex)
		{
			throw new GcqsQuerySystemException(-2L, ex.toString());
		}
	} /* Fin del m?todo executeQuerys */
    
  
} /* Fin de la clase CENEMI_OBTAIN_PERIODS_DDSIE_METHOD */
