/*
 * Runs four fixed read-only lookups, each reading CODIGO and DESCRIPCION from its own database
 * view, and hands back the open result sets. A caller supplies a method name and a four-block
 * argument vector, either through init or through the execute overload that takes them. Execute
 * then opens or reuses a connection, prepares the four statements with the requested scroll type,
 * and runs them in a fixed order. The results are kept as four [query name, ResultSet] pairs,
 * which getResultSet looks up by name. The connection comes from the pool under "dbcencom" unless
 * setConnection supplied one.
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

public class CENCMB_INIT_CONTRACT_SERV_DATA implements IExecutorMethod {

	/**
	 * Filled by closeStatements, openConnections and closeConnections; each resets it first, so it
	 * holds only the latest call's messages.
	 */
	private String strError = null;
	private String strMethodName = null;
	private Vector vArguments = null;
	private Vector vResultSet = null;
	/**
	 * Once true, openConnections and closeConnections neither take connections from the pool nor
	 * return them, so a supplied connection stays open.
	 */
	private boolean	bSetConnection = false;
	private PreparedStatement cdcStatement = null,
			cseStatement = null,
			ecsStatement = null,
			tcsStatement = null;
	private Pool refPool = Pool.getInstance();
	private Connection conndbcencom = null;

	public void init (  String strMethod,
			Vector vArgumentValues,
			long lUserId,
			String strUserName,
			long lProfileId,
			String strLanguage,
			String strCountry)
	{
		strMethodName = strMethod;
		vArguments = vArgumentValues;
	}
	/**
	 * If the current connection came from the pool, it is returned before being replaced; a null
	 * argument leaves everything unchanged.
	 */
	public void setConnection(Connection conn) 
	{
		if (conn != null) 
		{
			closeConnections();	
			conndbcencom = conn;
			bSetConnection = true;
		} 
	}

	/**
	 * One zero per query, in the same order as the pairs built by executeQuerys.
	 */
	public Vector getMaxNumberOfRecords()
	{
		Vector vMaxNumberOfRecords = new Vector(4);
		vMaxNumberOfRecords.add(0,new Integer(0));
		vMaxNumberOfRecords.add(1,new Integer(0));
		vMaxNumberOfRecords.add(2,new Integer(0));
		vMaxNumberOfRecords.add(3,new Integer(0));
		return vMaxNumberOfRecords;
	}
	/**
	 * Indexes 0 to 3 match the positions filled by executeQuerys, and element 1 of each pair is
	 * the ResultSet; an unknown name raises code 13. Before any successful execute, vResultSet is
	 * null, so a known name throws NullPointerException.
	 */
	public ResultSet getResultSet (String strQueryName)
			throws NameNotFoundException
	{
		if (strQueryName.equals("CENCMB_TABLE_CDC_QUERY"))
		{
			return (ResultSet) ( (Vector) vResultSet.get(0)).get(1);
		}
		else
			if (strQueryName.equals("CENCMB_TABLE_CSE_QUERY"))
			{
				return (ResultSet) ( (Vector) vResultSet.get(1)).get(1);
			}
			else
				if (strQueryName.equals("CENCMB_TABLE_ECS_QUERY"))
				{
					return (ResultSet) ( (Vector) vResultSet.get(2)).get(1);
				}
				else
					if (strQueryName.equals("CENCMB_TABLE_TCS_QUERY"))
					{
						return (ResultSet) ( (Vector) vResultSet.get(3)).get(1);
					}
					else
					{
						throw new NameNotFoundException((long)13,strQueryName);
					}
	}
	public boolean execute()
			throws GcqsQuerySystemException 
	{
		return execute (ResultSet.TYPE_FORWARD_ONLY);
	}


	/**
	 * Uses the method name and arguments stored by init; SQL failures during prepare are wrapped
	 * with code -1.
	 */
	public boolean execute(
			int nBrowseMode)
			throws GcqsQuerySystemException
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
			throw new GcqsQuerySystemException((long)-1,ex.toString());
		}
	}

	public boolean execute(
			String strMethod, 
			Vector vArgumentsParam)
			throws GcqsQuerySystemException
	{
		return execute(strMethod,vArgumentsParam,ResultSet.TYPE_FORWARD_ONLY);
	}

	public boolean execute(
			String strMethod, 
			Vector vArgumentsParam,
			int nBrowseMode)
			throws GcqsQuerySystemException
	{
		try
		{
			// Closing first releases the previous statements and any pooled connection, so the
			// openConnections call inside prepare fetches a fresh one.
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
			throw new GcqsQuerySystemException((long)-1,ex.toString());
		}
	}

	public Vector getResults()
	{
		return vResultSet;
	}
	/**
	 * Each close is attempted even if an earlier one fails, and the messages accumulate. If any
	 * close failed, the short-circuit skips closeConnections and the connection is kept. Otherwise
	 * closeConnections runs and resets strError, so a thrown exception carries only its message.
	 */
	public void closeStatements()
			throws SQLException
	{
		strError = new String();
		boolean bError = false;

		try
		{
			if (cdcStatement!=null)
				cdcStatement.close(); 
		}
		catch (SQLException sqlex)
		{
			strError += "Msg=" + sqlex.getMessage()
					+ ", Error code=" + sqlex.getErrorCode()
					+ ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		// Cleared even after a failed close, so a later call does not try to close it again.
		cdcStatement = null;
		try
		{
			if (cseStatement!=null)
				cseStatement.close(); 
		}
		catch (SQLException sqlex)
		{
			strError += "Msg=" + sqlex.getMessage()
					+ ", Error code=" + sqlex.getErrorCode()
					+ ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		cseStatement = null;
		try
		{
			if (ecsStatement!=null)
				ecsStatement.close(); 
		}
		catch (SQLException sqlex)
		{
			strError += "Msg=" + sqlex.getMessage()
					+ ", Error code=" + sqlex.getErrorCode()
					+ ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		ecsStatement = null;
		try
		{
			if (tcsStatement!=null)
				tcsStatement.close(); 
		}
		catch (SQLException sqlex)
		{
			strError += "Msg=" + sqlex.getMessage()
					+ ", Error code=" + sqlex.getErrorCode()
					+ ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		tcsStatement = null;
		if (bError || !closeConnections())
			throw new SQLException(strError);
	}


	private void prepare(
			int nBrowseMode)
			throws SQLException, GcqsQuerySystemException
	{
		// One argument block per query is required, and the count is checked before any connection
		// is opened.
		if (vArguments.size() != (4))
			throw new GcqsQuerySystemException((long)6,"Arguments blocks and number queries do not match");
		// Fetches from the pool only when no connection is held and none was supplied.
		if (!openConnections())
			throw new SQLException(strError);
		/** CENCMB_TABLE_CDC_QUERY **/
		cdcStatement = conndbcencom.prepareStatement(
				"SELECT CODIGO, DESCRIPCION " +
						"FROM CENBDT_V_CDC",nBrowseMode,
						ResultSet.CONCUR_READ_ONLY);

		// In JDBC, zero means no row limit.
		cdcStatement.setMaxRows(0);

		/** CENCMB_TABLE_CSE_QUERY **/
		cseStatement = conndbcencom.prepareStatement(
				"SELECT CODIGO, DESCRIPCION " +
						"FROM CENBDT_V_CSE",nBrowseMode,
						ResultSet.CONCUR_READ_ONLY);

		cseStatement.setMaxRows(0);

		/** CENCMB_TABLE_ECS_QUERY **/
		ecsStatement = conndbcencom.prepareStatement(
				"SELECT CODIGO , DESCRIPCION " +
						"FROM CENBDT_V_ECS " +
						"ORDER BY ORDEN",nBrowseMode,
						ResultSet.CONCUR_READ_ONLY);

		ecsStatement.setMaxRows(0);

		/** CENCMB_TABLE_TCS_QUERY **/
		tcsStatement = conndbcencom.prepareStatement(
				"SELECT CODIGO, DESCRIPCION " +
						"FROM CENBDT_V_TCS",nBrowseMode,
						ResultSet.CONCUR_READ_ONLY);

		tcsStatement.setMaxRows(0);

	};


	private boolean openConnections() {
		boolean bOk = true;
		strError = new String();

		// A supplied connection is used as it is.
		if (!bSetConnection) {
			try {
				if (conndbcencom==null)
					conndbcencom = refPool.getConnection("dbcencom", "CENCMB_INIT_CONTRACT_SERV_DATA");

			}catch(Exception excp) {
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		}
		return bOk;
	}

	private boolean closeConnections() {
		boolean bOk = true;
		strError = new String();
		if (!bSetConnection) {
			try {
				if (conndbcencom!=null)
					refPool.freeConnection("dbcencom", "CENCMB_INIT_CONTRACT_SERV_DATA",conndbcencom);
			}catch(Exception excp) {
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			// Cleared even when freeing fails, so the next openConnections fetches a new
			// connection.
			conndbcencom = null;

		}
		return bOk;
	}
	private boolean executeQuerys()
			throws GcqsQuerySystemException
	{
		try
		{
			// The results are collected locally and published only after all four queries succeed,
			// so a failure leaves the previous results in vResultSet.
			Vector vResultSetAux = new Vector(4);
			/** CENCMB_TABLE_CDC_QUERY **/
			Vector vCdcArguments = (Vector) vArguments.get(0);
			// None of the queries take parameters, so each block must be empty. For example, a
			// second block with one element fails with code 1 after the first query's result set
			// is already open.
			if (vCdcArguments.size() != (0))
				throw new GcqsQuerySystemException((long)1,"Invalid number of arguments");

			Vector vCdcQuery = new Vector(2);
			vCdcQuery.add(0,"CENCMB_TABLE_CDC_QUERY");
			vCdcQuery.add(1,cdcStatement.executeQuery());

			vResultSetAux.add(0,vCdcQuery);

			/** CENCMB_TABLE_CSE_QUERY **/
			Vector vCseArguments = (Vector) vArguments.get(1);
			if (vCseArguments.size() != (0))
				throw new GcqsQuerySystemException((long)1,"Invalid number of arguments");

			Vector vCseQuery = new Vector(2);
			vCseQuery.add(0,"CENCMB_TABLE_CSE_QUERY");
			vCseQuery.add(1,cseStatement.executeQuery());

			vResultSetAux.add(1,vCseQuery);

			/** CENCMB_TABLE_ECS_QUERY **/
			Vector vEcsArguments = (Vector) vArguments.get(2);
			if (vEcsArguments.size() != (0))
				throw new GcqsQuerySystemException((long)1,"Invalid number of arguments");

			Vector vEcsQuery = new Vector(2);
			vEcsQuery.add(0,"CENCMB_TABLE_ECS_QUERY");
			vEcsQuery.add(1,ecsStatement.executeQuery());

			vResultSetAux.add(2,vEcsQuery);

			/** CENCMB_TABLE_TCS_QUERY **/
			Vector vTcsArguments = (Vector) vArguments.get(3);
			if (vTcsArguments.size() != (0))
				throw new GcqsQuerySystemException((long)1,"Invalid number of arguments");

			Vector vTcsQuery = new Vector(2);
			vTcsQuery.add(0,"CENCMB_TABLE_TCS_QUERY");
			vTcsQuery.add(1,tcsStatement.executeQuery());

			vResultSetAux.add(3,vTcsQuery);

			vResultSet = vResultSetAux;

			return true; 
		}
		catch (SQLException sqlex)
		{
			// SQL errors map to -1. Any other exception maps to -2, such as a ClassCastException
			// when a block is not a Vector.
			throw new GcqsQuerySystemException((long)-1,sqlex.toString());
		}
		catch (GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch (Exception ex)
		{
			throw new GcqsQuerySystemException((long)-2,ex.toString());
		}
	}
}
