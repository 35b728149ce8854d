/*
 * Runs one fixed read-only query on the dbcencom pool and exposes its ResultSet through
 * IExecutorMethod. Arguments come from init or from the four-argument execute. Execute first calls
 * prepare, which checks the block count, gets a connection and prepares the statement. It then
 * calls executeQuerys, which binds two numbers, runs the statement and stores the outcome in
 * vResultSet as a named pair for getResults and getResultSet. closeStatements must follow to close
 * the statement and return a pooled connection; a connection supplied through setConnection stays
 * with its owner.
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

public class CENCMB_MET_GET_CENTRAL_CFG_PRESUP
	implements
		IExecutorMethod {


	private	String							strError = null;
	private	String							strMethodName = null;
	private	Vector							vArguments = null;
	private	Vector							vResultSet = null;
	/**
	 * Becomes true on the first non-null setConnection and is never reset here; while it is true
	 * the pool is neither asked for a connection nor given one back.
	 */
	private	boolean						bSetConnection = false;

	private	PreparedStatement			psQuery = null;

	private	Pool							refPool = Pool.getInstance();
	private	Connection					conndbcencom = null;


	public void init(	String strMethod,
			Vector vArgumentValues,	long lUserId,String strUserName,long lProfileId,
			String strLanguage,String strCountry )
	{
		strMethodName = strMethod;
		vArguments = vArgumentValues;
	}

	public void setConnection(Connection conn)
	{
		if (conn != null)
		{
			// Returns any pooled connection before the field is overwritten; if a connection was
			// already injected, this does nothing and the old one is simply replaced.
			closeConnections();
			conndbcencom = conn;
			bSetConnection = true;
		}
	}



	public Vector getMaxNumberOfRecords()
	{
		Vector vMaxNumberOfRecords = new Vector(1);
		vMaxNumberOfRecords.add(0,new Integer(0));

		return vMaxNumberOfRecords;
	}


	public ResultSet getResultSet(String strQueryName)
		throws NameNotFoundException
	{
		// Valid only after a successful execute, because vResultSet is null before that; any other
		// name raises NameNotFoundException with code 13.
		if(strQueryName.equals("CENCMB_QRY_GP_GET_CENTRALS_CONF_PRESUP_2"))
		{
			return (ResultSet) ((Vector) vResultSet.get(0)).get(1);
		}
		throw new NameNotFoundException(13L,strQueryName);
	}


	public boolean execute()
		throws GcqsQuerySystemException
	{
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}


	public boolean execute(int nBrowseMode)
		throws GcqsQuerySystemException
	{
		try {
			// This form neither closes an earlier statement nor replaces the arguments, so it runs
			// with what init stored.
			prepare(nBrowseMode);
			return executeQuerys();
		}
		catch (GcqsQuerySystemException ex) {
			throw ex;
		}
		catch (SQLException ex) {
			throw new GcqsQuerySystemException(-1L,ex.toString());
		}
	}


	public boolean execute(String strMethod, Vector vArgumentsParam)
		throws GcqsQuerySystemException
	{
		return execute(strMethod,vArgumentsParam,ResultSet.TYPE_FORWARD_ONLY);
	}


	/**
	 * The new arguments are assigned first, so prepare checks their block count.
	 */
	public boolean execute(	String strMethod, Vector vArgumentsParam,
							int nBrowseMode )
		throws GcqsQuerySystemException
	{
		try {
			closeStatements();
			strMethodName = strMethod;
			vArguments = vArgumentsParam;
			prepare(nBrowseMode);
			return executeQuerys();
		}
		catch (GcqsQuerySystemException ex) {
			throw ex;
		}
		catch (SQLException ex) {
			throw new GcqsQuerySystemException(-1L,ex.toString());
		}
	}


	public Vector getResults()
	{
		return vResultSet;
	}


	public void closeStatements()
		throws SQLException
	{
		boolean	bError;

		strError = new String();
		bError = false;

		try {
			if (psQuery != null)
				psQuery.close();
		}
		catch (SQLException sqlex) {
			strError += "Msg=" + sqlex.getMessage()
				+ ", Error code=" + sqlex.getErrorCode()
				+ ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		psQuery = null;

		// After a statement close failure the connection is kept and the statement error is
		// thrown; otherwise a failed pool release throws with the text closeConnections wrote,
		// since it reset strError.
		if (!bError) {
			if (closeConnections())
				return;
		}
		throw new SQLException(strError);
	}



	private void prepare(int nBrowseMode)
		throws SQLException, GcqsQuerySystemException
	{
		if (vArguments.size() != 1)
			throw new GcqsQuerySystemException(6L,"Arguments blocks and number queries do not match");
		if (!openConnections())
			throw new SQLException(strError);



		// Selects each distinct COD_CENTRAL with its ID_CFG_PRESUP for budgets whose ANYO equals
		// the first parameter, whose COD_EMPRESA equals the second and whose COD_ESTADO equals the
		// VALOR of the named CENBDT_GLOBAL_CTE row, joined through units to unit elements.
		psQuery = conndbcencom.prepareStatement(
			"SELECT DISTINCT(CFG_UNID_PRES_ELEM.COD_CENTRAL),   "
				+ "\t CFG_PRESUP.ID_CFG_PRESUP   "
				+ "FROM CENCMB_PPT_CFG_PRESUP CFG_PRESUP,   "
				+ "\t CENCMB_PPT_CFG_UNID_PRES CFG_UNID_PRES,   "
				+ "\t CENCMB_PPT_CFG_UNID_PRES_ELEM CFG_UNID_PRES_ELEM   "
				+ "WHERE CFG_PRESUP.ANYO = ? AND   "
				+ "\t CFG_PRESUP.COD_ESTADO = (SELECT VALOR   "
				+ "\t \t \t \t\t\t\t\t FROM CENBDT_GLOBAL_CTE   "
				+ "\t\t\t\t\t\t\t\t\t WHERE GLOBAL_CTE = 'CMB_GP_budget_status_validated') AND   "
				+ "\t CFG_PRESUP.ID_CFG_PRESUP = CFG_UNID_PRES.ID_CFG_PRESUP AND   "
				+ "\t CFG_UNID_PRES.ID_CFG_UNID_PRESUP = CFG_UNID_PRES_ELEM.ID_CFG_UNID_PRESUP AND   "
				+ "\t CFG_PRESUP.COD_EMPRESA = ?",
			nBrowseMode, ResultSet.CONCUR_READ_ONLY
		);
		psQuery.setMaxRows(0);
	}


	private boolean openConnections()
	{
		boolean bOk = true;

		strError = new String();
		if (!bSetConnection) {
			try
			{
				// A connection held from an earlier execute is reused; the pool is asked only when
				// none is held.
				if (conndbcencom == null)
					conndbcencom = (Connection) refPool.getConnection("dbcencom", "CENCMB_MET_GET_CENTRAL_CFG_PRESUP");
			}
			catch (Exception excp)
			{
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		}

		return bOk;
	}


	private boolean closeConnections()
	{
		boolean bOk = true;

		strError = new String();
		if (!bSetConnection) {
			try
			{
				if (conndbcencom != null)
					refPool.freeConnection("dbcencom", "CENCMB_MET_GET_CENTRAL_CFG_PRESUP", conndbcencom);
			} catch (Exception excp)
			{
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			conndbcencom = null;
		}

		return bOk;
	}


	private boolean executeQuerys()
		throws GcqsQuerySystemException
	{
		try {
			Vector vResultSetAux = new Vector(1);
			Vector vResultSetQuery = null;
			Vector vQueryArgument = (Vector) vArguments.get(0);

			if (vQueryArgument.size() != 2)
				throw new GcqsQuerySystemException(1L,"Invalid number of arguments");

			// Each String is parsed as a double and truncated toward zero, so "7.9" binds 7; a
			// null, non-numeric or non-String element ends in the catch-all below as code -2.
			psQuery.setLong(	1,
							new Double((String) vQueryArgument.get(0)).longValue());
			psQuery.setLong(	2,
							new Double((String) vQueryArgument.get(1)).longValue());

			vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0,"CENCMB_QRY_GP_GET_CENTRALS_CONF_PRESUP_2");
			vResultSetQuery.add(1,psQuery.executeQuery());
			vResultSetAux.add(0,vResultSetQuery);
			// Assigned only after the query ran, so a failed run leaves the earlier results in
			// place.
			vResultSet = vResultSetAux;
			return true;
		}
		catch (SQLException sqlex) {
			throw new GcqsQuerySystemException(-1L,sqlex.toString());
		}
		catch (GcqsQuerySystemException ex) {
			throw ex;
		}
		catch (Exception ex) {
			throw new GcqsQuerySystemException(-2L,ex.toString());
		}
	}

}
