/*
 * Runs one read-only, parameterized query on CENCMB_OBS_INFORMES over a pooled dbcencom connection
 * and exposes its ResultSet under the name CENCMB_GET_ADM_OBSERVATIONS_COMP_PAGO_QUERY. init or
 * the argument-taking execute stores the arguments. prepare checks the single argument block,
 * opens the connection and builds ps0. executeQuerys binds eleven string arguments into thirteen
 * placeholders and fills vResultSet for getResultSet and getResults. closeStatements frees the
 * statement and the pooled connection, and a connection handed in through setConnection is never
 * freed by this class.
 */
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

public class CENCMB_INIT_ADM_OBSERVATIONS_COMP_PAGO implements IExecutorMethod
{
	/* Methods Attributes */ 
	private String 		strError = null;
	private String	    strMethodName = null;  
	private Vector 		vArguments = null;
	/**
	 * Holds a single element, a two-element Vector pairing the query name with its open ResultSet;
	 * it is null before the first successful executeQuerys.
	 */
	private Vector 		vResultSet = null;
	/**
	 * Once setConnection sets this, the open and close helpers bypass the pool and leave the
	 * caller's connection as it is.
	 */
	private boolean		bSetConnection = false;
      
	/* SQL Statements */
	private PreparedStatement	ps0 = null; 
      
	/* Connections to database */
	private Pool refPool = Pool.getInstance();
	private Connection conndbcencom = null;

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
		if (conn != null)
		{
			// Frees any pooled connection first, since the field is about to be overwritten and
			// that connection would otherwise never go back to the pool.
			closeConnections();
			conndbcencom = conn;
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
		if (strQueryName.equals("CENCMB_GET_ADM_OBSERVATIONS_COMP_PAGO_QUERY"))
		{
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
			// Releases the prior statement and pooled connection before reuse; closing the
			// statement also closes the ResultSet a previous run returned.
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
	      
		ps0 = null;
		if (bError || !closeConnections())
			throw new SQLException(strError);
	}
   
	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
	{
		// To consist in number of argument blocks
		int bsize=1;
		// Exactly one argument block is accepted; any other count fails with code 6 before any
		// connection is borrowed.
		if (vArguments.size() != bsize) 
			throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
		
		if (!openConnections()) 
			throw new SQLException(strError);

		// FECHA is MES padded to two digits, then a slash and ANNO (MES 7 gives 07/ then the
		// year), or ANNO alone when MES is null. Each ? = 1 flag switches off the filter that
		// follows it; the date range has no flag and always applies.
		ps0 = conndbcencom.prepareStatement("SELECT"
 						               + "    COD_CENTRAL,"
				                      + "    N_OBS_INFORMES," 
				                      + "    OPTIMIST_LOCK," 
				                      + "    COD_TIPO_COMBUSTIBLE," 
				                      + "    COD_SUBTIPO_COMBUSTIBLE," 
				                      + "    N_UNIDAD_SUMIN ," 
				                      + "    CONCAT ( DECODE ( MES , NULL , '' , CONCAT ( DECODE ( LENGTH ( TO_CHAR ( MES ) ) , 1 , CONCAT ( '0' , TO_CHAR ( MES ) ) , TO_CHAR ( MES ) ) , '/' ) ) , TO_CHAR ( ANNO ) ) AS FECHA ," 
				                      + "    OBSERVACIONES," 
				                      + "    MES," 
				                      + "    ANNO "
				                      + "  FROM "
	                               + "   CENCMB_OBS_INFORMES "
		     	                   + "  WHERE "
			                       + "   COD_INFORME = ? AND "
			                       + "   ( ? = 1 OR COD_CENTRAL = ? ) AND "
			                       + "   ( ? = 1 OR COD_SUBTIPO_COMBUSTIBLE = ? ) AND "
			                       + "   ( ? = 1 OR N_UNIDAD_SUMIN = ? ) AND "
			                       + "   ( ANNO > ? OR ( ANNO = ? AND MES >= ? ) ) AND "
			                       + "   ( ANNO < ? OR ( ANNO = ? AND MES <= ? ) )", nBrowseMode, ResultSet.CONCUR_READ_ONLY);
	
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
				// Borrows only when no connection is held, so repeated prepare calls share one
				// connection.
				if (conndbcencom == null)		conndbcencom = refPool.getConnection("dbcencom", "CENCMB_INIT_ADM_OBSERVATIONS_COMP_PAGO");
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
				if (conndbcencom != null)		refPool.freeConnection("dbcencom", "CENCMB_INIT_ADM_OBSERVATIONS_COMP_PAGO", conndbcencom);
			}
			catch (Exception excp)
			{
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			// Cleared whether or not freeConnection failed, so the next open borrows a new
			// connection.
			conndbcencom = null;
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
			Vector vResultSetQuery;
			Vector vQueryArgument = (Vector) vArguments.get(0);
          
	       // Eleven elements, indexes 0 to 10, are required; elements 7 and 9 are each bound
	       // twice.
	       if (vQueryArgument.size() != 11)
	       {
			 throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
	       }

	       // COD_INFORME and, below, the central code are bound as strings; every other element is
	       // parsed as Double and truncated, so "2.5" binds 2, and a non-numeric or null element
	       // ends as code -2.
	       ps0.setString(1, (String) vQueryArgument.get(0));
	       // Elements 1, 3 and 5 are flags: a value of 1 disables the central, subtype or
	       // N_UNIDAD_SUMIN filter whose value sits in the next element, and any other value makes
	       // that filter apply.
	       ps0.setLong(2, new Double((String) vQueryArgument.get(1)).longValue());
	       ps0.setString(3, (String) vQueryArgument.get(2)); 
	       ps0.setLong(4, new Double((String) vQueryArgument.get(3)).longValue()); 
	       ps0.setLong(5, new Double((String) vQueryArgument.get(4)).longValue() );        
	       ps0.setLong(6, new Double((String) vQueryArgument.get(5)).longValue());
	       ps0.setLong(7, new Double((String) vQueryArgument.get(6)).longValue());
	       // Elements 7 and 8 give the start year and month, 9 and 10 the end year and month.
	       // Example: start Y and 11, end Y+1 and 2 keeps months 11 and 12 of Y, months 1 and 2 of
	       // Y+1, and every row of any year strictly between; in the two boundary years a row with
	       // null MES fails the MES test and is dropped.
	       ps0.setLong(8, new Double((String) vQueryArgument.get(7)).longValue());
	       ps0.setLong(9, new Double((String) vQueryArgument.get(7)).longValue());
	       ps0.setLong(10, new Double((String) vQueryArgument.get(8)).longValue());
	       ps0.setLong(11, new Double((String) vQueryArgument.get(9)).longValue());
	       ps0.setLong(12, new Double((String) vQueryArgument.get(9)).longValue());
	       ps0.setLong(13, new Double((String) vQueryArgument.get(10)).longValue()); 
	         
   
		vResultSetQuery = new Vector (2);
		vResultSetQuery.add(0, "CENCMB_GET_ADM_OBSERVATIONS_COMP_PAGO_QUERY");
		// The stored ResultSet depends on ps0 and the connection staying open, so it must be read
		// before closeStatements or the next argument-taking execute.
		vResultSetQuery.add(1, ps0.executeQuery()); 
		vResultSetAux.add(0,vResultSetQuery);

		vResultSet = vResultSetAux;
			bStatus=true;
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
			throw new GcqsQuerySystemException(-2L, ex.toString());
		}// end try
		return bStatus;
	} // executeQuerys
} // class CENCMB_INIT_ADM_OBSERVATIONS_COMP_PAGO
