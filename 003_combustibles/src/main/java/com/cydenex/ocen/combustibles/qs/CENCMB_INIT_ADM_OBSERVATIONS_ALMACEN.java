/*
 * Runs one read-only, parameterized query on CENCMB_OBS_INFORMES over a connection from the pool
 * alias dbcencom, and exposes its ResultSet under the name
 * CENCMB_GET_ADM_OBSERVATIONS_ALMACEN_QUERY. init or the argument-taking execute stores the
 * arguments. execute then calls prepare, which checks for one argument block, opens the connection
 * and builds ps0, and then executeQuerys, which binds twelve string arguments into eighteen
 * placeholders and fills vResultSet. closeStatements releases ps0 and the pooled connection, while
 * setConnection installs a caller-owned connection that the open and close helpers then leave
 * alone.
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

public class CENCMB_INIT_ADM_OBSERVATIONS_ALMACEN implements IExecutorMethod
{
	/* Methods Attributes */ 
	private String 		strError = null;
	private String	    strMethodName = null;  
	private Vector 		vArguments = null;
	/**
	 * Holds a single element, a two-element Vector of the query name and its open ResultSet; it is
	 * null until executeQuerys first succeeds and is replaced only on success.
	 */
	private Vector 		vResultSet = null;
	/**
	 * Set only by setConnection; once true, openConnections and closeConnections skip the pool, so
	 * the caller's connection is neither swapped nor returned to the pool by this class.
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
			// Returns any pooled connection before the field is overwritten; otherwise that
			// connection would never reach freeConnection.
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
		if (strQueryName.equals("CENCMB_GET_ADM_OBSERVATIONS_ALMACEN_QUERY"))
		{
			// Element 0 of the stored pair is the name checked above, element 1 the ResultSet.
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
			// Closes the old statement and frees the pooled connection before rebinding; under
			// JDBC, closing a statement also closes its ResultSet, so results of a previous run
			// become unreadable.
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
		// vArguments must be exactly one block, the inner Vector that executeQuerys reads; any
		// other size fails with code 6 before a connection is opened.
		if (vArguments.size() != bsize) 
			throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
		
		if (!openConnections()) 
			throw new SQLException(strError);

		// FECHA pads MES to two digits and appends a slash and ANNO, so MES 3 gives 03/ followed
		// by the year, while a null MES gives the year alone. Each 1=? or 0=? compares a bound
		// flag, so one clause can be switched off or a date branch chosen without changing the SQL
		// text.
		ps0 = conndbcencom.prepareStatement("SELECT "
						    + "  N_OBS_INFORMES "
						    + ",   OPTIMIST_LOCK " 
						    + ",   COD_TIPO_COMBUSTIBLE "
							+ ",   COD_SUBTIPO_COMBUSTIBLE "
							+  ",    N_COMBUSTIBLE " 
							+  ",   CONCAT ( DECODE ( MES , NULL , '' , CONCAT ( DECODE ( LENGTH ( TO_CHAR ( MES ) ) , 1 , CONCAT ( '0' , TO_CHAR ( MES ) ) , TO_CHAR ( MES ) ) , '/' ) ) , TO_CHAR ( ANNO ) ) AS FECHA "
			     				+ ",   OBSERVACIONES "
			     				+ ",   MES "
			     				+ ",   ANNO"
							+ ",   COD_ALMACEN "
							+ "  FROM CENCMB_OBS_INFORMES "
							+ "  WHERE "
							+ "  COD_INFORME = ? "
							+ "  AND COD_CENTRAL = ? "
							+ "  AND COD_TIPO_COMBUSTIBLE=? "
							+ "  AND ( 1=? OR COD_SUBTIPO_COMBUSTIBLE=? ) "
							+ "  AND (( 1=? AND NOT MES IS NULL AND (( ANNO>? OR "
							+ "   ( ANNO=? AND MES>=? ) ) AND ( ANNO<? OR "
							+ "   ( ANNO=? AND MES<=? ) )) ) OR "
							+ "   ( 0=? AND ANNO>=? AND ANNO<=? ) ) "
							+ "  AND (1=? OR COD_ALMACEN = ? OR (COD_ALMACEN IS NULL AND ? IS NULL) )", nBrowseMode, ResultSet.CONCUR_READ_ONLY);
	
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
				// Borrows only when none is held, so a second prepare without closeStatements
				// reuses the same connection.
				if (conndbcencom == null)		conndbcencom = refPool.getConnection("dbcencom", "CENCMB_INIT_ADM_OBSERVATIONS_ALMACEN");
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
				if (conndbcencom != null)		refPool.freeConnection("dbcencom", "CENCMB_INIT_ADM_OBSERVATIONS_ALMACEN", conndbcencom);
			}
			catch (Exception excp)
			{
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			// Cleared even when freeConnection fails, so the next openConnections borrows afresh.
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
          
	       // Exactly twelve elements, indexes 0 to 11, are required; several of them feed more
	       // than one placeholder.
	       if (vQueryArgument.size() != 12)
	       {
			 throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
	       }

	       // Numeric arguments are parsed as Double and truncated to long, so "4.0" and "4.9" both
	       // bind 4; a non-numeric or null element raises an exception that the generic catch
	       // turns into code -2.
	       ps0.setLong(1, new Double((String) vQueryArgument.get(0)).longValue());
	       ps0.setString(2, (String) vQueryArgument.get(1)); 
	       ps0.setLong(3, new Double((String) vQueryArgument.get(2)).longValue());
	       ps0.setLong(4, new Double((String) vQueryArgument.get(3)).longValue()); 
	       ps0.setLong(5, new Double((String) vQueryArgument.get(4)).longValue() );        
	       // Element 7 picks the date branch: 1 uses year-and-month bounds (placeholders 7 to 12,
	       // excluding rows with null MES), 0 uses whole years (13 to 15), and any other value
	       // matches no row. Example with flag 1, element 8 = Y, element 5 = 11, element 9 = Y+1,
	       // element 6 = 2: rows run from month 11 of Y through month 2 of Y+1; with flag 0, every
	       // row with ANNO from Y to Y+1 is kept.
	       ps0.setLong(6, new Double((String) vQueryArgument.get(7)).longValue());
	       ps0.setLong(7, new Double((String) vQueryArgument.get(8)).longValue());
	       ps0.setLong(8, new Double((String) vQueryArgument.get(8)).longValue());
	       ps0.setLong(9, new Double((String) vQueryArgument.get(5)).longValue());
	       ps0.setLong(10, new Double((String) vQueryArgument.get(9)).longValue());
	       ps0.setLong(11, new Double((String) vQueryArgument.get(9)).longValue());
	       ps0.setLong(12, new Double((String) vQueryArgument.get(6)).longValue());
	       ps0.setLong(13, new Double((String) vQueryArgument.get(7)).longValue());
	       ps0.setLong(14, new Double((String) vQueryArgument.get(8)).longValue());
	       ps0.setLong(15, new Double((String) vQueryArgument.get(9)).longValue());
	       // Element 10 = 1 drops the warehouse filter; otherwise COD_ALMACEN must equal element
	       // 11, which is bound twice so that the IS NULL test also matches rows without a
	       // warehouse when element 11 binds as SQL NULL.
	       ps0.setLong(16, new Double((String) vQueryArgument.get(10)).longValue()); 
	       ps0.setString(17, (String) vQueryArgument.get(11));
	       ps0.setString(18, (String) vQueryArgument.get(11));	         
   
		vResultSetQuery = new Vector (2);
		vResultSetQuery.add(0, "CENCMB_GET_ADM_OBSERVATIONS_ALMACEN_QUERY");
		// The ResultSet stays tied to ps0 and the connection, so it is readable only until
		// closeStatements or the next argument-taking execute.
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
} // class CENCMB_INIT_ADM_OBSERVATIONS_ALMACEN
