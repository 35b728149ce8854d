/*
 * Runs one read-only query that lists the distinct ESCENARIO values of CENCMB_PPT_CFG_CAMBIOS rows
 * joined to a CENCMB_PPT_CFG_PRESUP row with a given ANYO and COD_EMPRESA, whose COD_ESTADO equals
 * the CENBDT_GLOBAL_CTE value stored under 'CMB_GP_budget_status_validated'. The caller hands over
 * one argument block through init or execute. execute calls prepare, which checks the block count,
 * obtains a connection and prepares the statement. It then calls executeQuerys, which binds both
 * values and stores the open ResultSet under the query name. getResultSet and getResults read that
 * stored result afterwards, and closeStatements releases the statement and any pooled connection.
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

/**
 * @see IExecutorMethod
 */

public class CENCMB_MET_GP_GET_ESCENARIOS_RIESGO implements IExecutorMethod {

	// declaraciones de objetos

	private String strError = null;
	private String strMethodName = null;
	private Vector vArguments = null;
	private Vector vResultSet = null;
	/**
	 * True once a caller has supplied its own connection. From then on openConnections and
	 * closeConnections leave conndbcencom alone, so the caller keeps ownership of it.
	 */
	private boolean bSetConnection = false;

	private PreparedStatement ps0 = null;

	// reference to Pool
	private Pool refPool = Pool.getInstance();

	// declaraciones de objetos Connection
	private Connection conndbcencom = null;


	// Implementation of interface IExecutorMethod

	public CENCMB_MET_GP_GET_ESCENARIOS_RIESGO() 
	{
	}

	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) 
	{
		strMethodName = strMethod;
		vArguments = vArgumentValues;
	}


	
	public void setConnection(Connection conn) 
	{
		if (conn != null) 
		{
			// This runs while bSetConnection is still false, so a connection taken earlier from
			// the pool is returned before it is replaced. Setting the flag first would skip that
			// release.
			this.closeConnections();
			this.conndbcencom = conn;
			bSetConnection = true;
		}
	}


	public Vector getMaxNumberOfRecords() 
	{	
		Vector vMaxNumberOfRecords = new Vector(1);
		// A single 0, which matches the setMaxRows(0) call in prepare; in JDBC, 0 means no row
		// limit.
		vMaxNumberOfRecords.add(0, new Integer(0));
		return vMaxNumberOfRecords;
	}


	public ResultSet getResultSet(String strQueryName) 
			throws NameNotFoundException 
	{
		if (strQueryName.equals("CENCMB_GP_GET_ESCENARIOS_RIESGO"))
		{
			// vResultSet has the form [[name, ResultSet]], so element 0 and then index 1 is the
			// open ResultSet. This only works after a successful execute, because vResultSet
			// starts as null.
			return (ResultSet)((Vector)vResultSet.get(0)).get(1);
		} 
		else 
		{
			throw new NameNotFoundException( 13, strQueryName);
		}
	}

	public boolean execute() 
			throws GcqsQuerySystemException 
	{
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}

	public boolean execute(int nBrowseMode) 
			throws GcqsQuerySystemException 
	{
		try 
		{
			this.prepare(nBrowseMode);
			return this.executeQuerys();
		} catch (GcqsQuerySystemException ex) 
		{
			throw ex;
		} catch (SQLException ex) 
		{
			throw new GcqsQuerySystemException (-1, ex.toString());
		}
	}


	public boolean execute(String strMethod, Vector vArgumentsParam) 
			throws GcqsQuerySystemException 
	{
		return this.execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}

	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) 
			throws GcqsQuerySystemException 
	{
		try 
		{
			// Releases the previous statement, and the connection if it came from the pool, before
			// the new arguments are prepared. prepare then takes a fresh connection.
			this.closeStatements();
			strMethodName = strMethod;
			vArguments = vArgumentsParam;
			this.prepare(nBrowseMode);
			return this.executeQuerys();
		} catch (GcqsQuerySystemException ex) 
		{
			throw ex;
		} catch (SQLException ex) 
		{
			throw new GcqsQuerySystemException(-1, ex.toString());
		}
	}

	public Vector getResults() 
	{
		return vResultSet;
	}



	public void closeStatements() 
			throws SQLException 
	{
		strError = new String();
		boolean bError = false;
		try {if (ps0!=null){ps0.close();}} 
		catch (SQLException sqlex) 
		{ 
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n"; 
			bError = true; 
		}

		// Cleared even when close failed, so a later call does not try to close the same statement
		// again.
		ps0 = null;

		// The connection is released only when the statement closed without error. Either failure
		// surfaces as an SQLException carrying the collected messages.
		if (!bError) 
		{
			if (this.closeConnections()) 
			{
				return;
			} else 
			{
				throw new SQLException(strError);
			}
		} else 
		{
			throw new SQLException(strError);
		}
	}

	//helper methods
	private void prepare(int nBrowseMode) 
			throws SQLException, GcqsQuerySystemException 
	{
		// Exactly one argument block is accepted because exactly one query is run.
		if (vArguments.size() != 1) 
		{
			throw new GcqsQuerySystemException (6, "Arguments blocks and number queries do not match");
		}

		if (!this.openConnections()) 
		{
			throw new SQLException(strError);
		}

		ps0 = conndbcencom.prepareStatement
				(
				  "SELECT DISTINCT CFG_CAMBIOS.ESCENARIO " +
			                  "  FROM CENCMB_PPT_CFG_PRESUP CFG_PRESUP, " +
			                  "  	 CENCMB_PPT_CFG_CAMBIOS CFG_CAMBIOS " +
			                  "  WHERE CFG_PRESUP.ANYO = ? AND " +
			                  "  	 CFG_PRESUP.COD_ESTADO = (SELECT VALOR " +
			                  "  	 						  FROM CENBDT_GLOBAL_CTE " +
			                  "							      WHERE GLOBAL_CTE = 'CMB_GP_budget_status_validated') AND " +
			                  "  	 CFG_PRESUP.ID_CFG_PRESUP = CFG_CAMBIOS.ID_CFG_PRESUP AND " +
			                  "  	 CFG_PRESUP.COD_EMPRESA = ?"
			 ,nBrowseMode,ResultSet.CONCUR_READ_ONLY
				);

		ps0.setMaxRows(0);
	}

	private boolean openConnections()
	{
		boolean bOk = true;
		strError = new String();
		if( !bSetConnection ){
			try{
				// Reuses a connection that is already held, so calling prepare again without
				// closeStatements does not take a second one from the pool.
				if (conndbcencom == null) conndbcencom = refPool.getConnection("dbcencom","CENCMB_MET_GP_GET_ESCENARIOS_RIESGO");
			} catch (Exception excp){
				strError = strError + "Msg=" + excp.getMessage() + "\r\n"; 
				bOk = false; 
			}

		}
		return bOk;
	}

	private boolean closeConnections() 
	{
		boolean bOk = true;
		strError = new String();
		if( !bSetConnection ) 
		{	
			try 
			{
				if (conndbcencom != null) 
				{
					refPool.freeConnection("dbcencom", "CENCMB_MET_GP_GET_ESCENARIOS_RIESGO", conndbcencom);
				}
			} catch (Exception excp) 
			{
				strError = strError + "Msg=" + excp.getMessage() + "\r\n"; 
				bOk = false; 
			}
			// Nulled even if freeing failed, so the same connection is never freed twice. This
			// step is skipped entirely for a caller-supplied connection.
			conndbcencom = null;
		}
		return bOk;
	}

	private boolean executeQuerys() 
			throws GcqsQuerySystemException 
	{
		try
		{
			Vector vResultSetAux = new Vector(1);
			Vector vQueryArgument = (Vector)vArguments.get(0); 

			if (vQueryArgument.size() != 2) 
			{
				throw new GcqsQuerySystemException(1, "Invalid number of arguments");
			}
			// Argument 0 fills the ANYO placeholder and argument 1 fills COD_EMPRESA. Each string
			// goes through Double and is truncated, so '15.0' and '15.9' both bind 15.
			ps0 .setLong(1, (new Double((String)vQueryArgument.get(0))).longValue());
			ps0 .setLong(2, (new Double((String)vQueryArgument.get(1))).longValue());

			Vector vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENCMB_GP_GET_ESCENARIOS_RIESGO");
			// The ResultSet is left open for the caller. Closing ps0 in closeStatements also
			// closes it.
			vResultSetQuery.add(1, ps0.executeQuery());

			vResultSetAux.add(0,vResultSetQuery);

			vResultSet = vResultSetAux;
			return true;

		} catch(SQLException sqlex) 
		{
			throw new GcqsQuerySystemException (-1, sqlex.toString());

		} catch(GcqsQuerySystemException ex) 
		{   
			throw ex;

		} catch(Exception ex) 
		{
			// Any other failure, such as a string that Double cannot parse, is wrapped with code
			// -2.
			throw new GcqsQuerySystemException (-2, ex.toString());
		}
	}

}
