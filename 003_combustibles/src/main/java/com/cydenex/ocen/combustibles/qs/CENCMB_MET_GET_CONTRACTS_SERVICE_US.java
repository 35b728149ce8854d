/*
 * Looks up the service contracts linked to one N_UNIDAD_SUMIN value, joining delivery frames,
 * frame concepts and service contracts in one read-only query on the dbcencom pool, and serves the
 * rows through IExecutorMethod. A caller supplies one block holding one numeric String, through
 * init or the four-argument execute. Execute prepares the statement on a pooled or injected
 * connection, binds the value and keeps the ResultSet under its query name for getResultSet.
 * closeStatements ends the cycle, closing the statement and returning a pooled connection.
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

public class CENCMB_MET_GET_CONTRACTS_SERVICE_US
	implements
		IExecutorMethod {


	private	String							strError = null;
	private	String							strMethodName = null;
	private	Vector							vArguments = null;
	private	Vector							vResultSet = null;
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
			// A pooled connection is freed before the injected one takes its place; null is
			// ignored, so the pool stays in use.
			closeConnections();
			conndbcencom = conn;
			bSetConnection = true;
		}
	}



	public Vector getMaxNumberOfRecords()
	{
		Vector vMaxNumberOfRecords = new Vector(1);
		// A single 0 for the one query, the same value prepare gives setMaxRows, which JDBC treats
		// as no row limit.
		vMaxNumberOfRecords.add(0,new Integer(0));

		return vMaxNumberOfRecords;
	}


	public ResultSet getResultSet(String strQueryName)
		throws NameNotFoundException
	{
		if(strQueryName.equals("CENCMB_QRY_GET_CONTRACTS_SERVICE_US"))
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
			// Runs with the arguments stored by init and does not close a statement left from an
			// earlier run.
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
			// A close failure is rethrown as code -1 before the new method name and arguments are
			// assigned.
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
		// Nulled whatever the outcome, so the next prepare always creates a new statement.
		psQuery = null;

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



		// Returns each delivery frame for the given N_UNIDAD_SUMIN, one row per concept of that
		// frame, with the concept's supply fields and the service contract it points to.
		psQuery = conndbcencom.prepareStatement(
			"SELECT   "
				+ "\tCENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA, CENCMB_MARCOS_ENTREGA.COD_MARCO,   "
				+ "\tCENCMB_CONCEPTOS_MARCO.N_CONCEPTOS_MARCO, CENCMB_CONCEPTOS_MARCO.COD_MEDIO_ENT,   "
				+ "\tCENCMB_CONCEPTOS_MARCO.N_SUMIN, CENCMB_CONT_SERVICIOS.N_CONT_SERVICIOS,   "
				+ "\tCENCMB_CONT_SERVICIOS.COD_TIPO_SERVICIO, CENCMB_CONT_SERVICIOS.COD_COND_PAGOS,   "
				+ "\tCENCMB_CONT_SERVICIOS.COD_CONTRATO   "
				+ "FROM   "
				+ "\tCENCMB_MARCOS_ENTREGA,   "
				+ "\tCENCMB_CONCEPTOS_MARCO,   "
				+ "\tCENCMB_CONT_SERVICIOS   "
				+ "WHERE   "
				+ "\tCENCMB_MARCOS_ENTREGA.N_UNIDAD_SUMIN = ? AND   "
				+ "\tCENCMB_CONCEPTOS_MARCO.N_MARCOS_ENTREGA = CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA AND   "
				+ "\tCENCMB_CONT_SERVICIOS.N_CONT_SERVICIOS = CENCMB_CONCEPTOS_MARCO.N_CONT_SERVICIOS",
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
				// The pool is consulted only when no connection is held and none was injected, so
				// repeated executes share one connection.
				if (conndbcencom == null)
					conndbcencom = (Connection) refPool.getConnection("dbcencom", "CENCMB_MET_GET_CONTRACTS_SERVICE_US");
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
					refPool.freeConnection("dbcencom", "CENCMB_MET_GET_CONTRACTS_SERVICE_US", conndbcencom);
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

			// Exactly one element is allowed; an empty block or extra values give code 1.
			if (vQueryArgument.size() != 1)
				throw new GcqsQuerySystemException(1L,"Invalid number of arguments");

			// The String is read as a double and cut toward zero, so "42.7" binds 42; a
			// non-numeric value reaches the catch-all as code -2.
			psQuery.setLong(	1,
							new Double((String) vQueryArgument.get(0)).longValue());

			vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0,"CENCMB_QRY_GET_CONTRACTS_SERVICE_US");
			vResultSetQuery.add(1,psQuery.executeQuery());
			vResultSetAux.add(0,vResultSetQuery);
			// Replaces the stored results only after executeQuery returned.
			vResultSet = vResultSetAux;
			return true;
		}
		catch (SQLException sqlex) {
			// Driver errors map to code -1, the argument-count error passes through unchanged, and
			// anything else, such as a parse or cast failure, becomes code -2.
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
