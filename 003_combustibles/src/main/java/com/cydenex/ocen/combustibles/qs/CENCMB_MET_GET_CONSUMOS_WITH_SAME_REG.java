/*
 * Finds the id_consumo values that share a register row with a given consumption, using one
 * read-only hierarchical CONNECT BY query on the dbcencom pool behind IExecutorMethod. Init or the
 * four-argument execute supplies a single argument block. Prepare validates that block, takes a
 * connection and prepares the statement. executeQuerys then binds four placeholders from three
 * arguments and stores the ResultSet under its query name. Closing the statement in
 * closeStatements also closes that ResultSet, so callers must read it first.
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

public class CENCMB_MET_GET_CONSUMOS_WITH_SAME_REG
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
			// Gives a pooled connection back before adopting the caller's; from then on the pool
			// is bypassed for this instance.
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
		// The name must match exactly, and vResultSet is null until a run has succeeded.
		if(strQueryName.equals("CENCMB_QRY_GET_CONSUMOS_WITH_SAME_REG"))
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
	 * The new arguments are stored first, so prepare validates them.
	 */
	public boolean execute(	String strMethod, Vector vArgumentsParam,
							int nBrowseMode )
		throws GcqsQuerySystemException
	{
		try {
			// Closing first releases the previous statement and any pooled connection, so a close
			// failure stops the run as code -1 before the new arguments are stored.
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
		// Cleared even if closing failed, so a repeated call will not retry the same statement.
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



		// The inline view starts at the element bound to placeholder 2 and walks up through
		// cod_funcional_padre, keeping ancestors of the requested cod_tipo_elemento. A row
		// qualifies when its consumption shares n_combustible with cons_ppal and both have null
		// id_consumo_regul. Both dates must lie within the same register row's fec_ini to fec_fin
		// range. That register's element must be one of those ancestors and also the typed
		// ancestor reached from the candidate's own element. That scalar subquery must return at
		// most one row, or the database error surfaces as code -1. Nothing excludes cons_ppal
		// itself.
		psQuery = conndbcencom.prepareStatement(
			"select   consumos.id_consumo   "
			+ "from   "
			+ "cencmb_consumos_ope cons_ppal,   "
			+ "cencmb_consumos_ope consumos,   "
			+ "cencmb_consumos_reg_ope reg,   "
			+ "(select id_secuencial_elementos from cenbde_v_elementos where cod_tipo_elemento = ?    "
			+ "start with id_secuencial_elementos = ?   "
			+ "\t\t connect by prior cod_funcional_padre = cod_funcional ) centrales   "
			+ "where   "
			+ "cons_ppal.id_consumo = ?   "
			+ "and consumos.n_combustible = reg.n_combustible   "
			+ "and consumos.n_combustible = cons_ppal.n_combustible   "
			+ "and reg.id_secuencial_elementos = centrales.id_secuencial_elementos   "
			+ "and reg.id_secuencial_elementos = (select id_secuencial_elementos from cenbde_v_elementos where cod_tipo_elemento = ?    "
			+ "start with id_secuencial_elementos = consumos.id_secuencial_elementos   "
			+ "\t\t connect by prior cod_funcional_padre = cod_funcional)   "
			+ "and reg.fec_ini <= consumos.fecha   "
			+ "and reg.fec_fin >= consumos.fecha   "
			+ "and reg.fec_ini <= cons_ppal.fecha   "
			+ "and reg.fec_fin >= cons_ppal.fecha   "
			+ "and consumos.id_consumo_regul is null   "
			+ "and cons_ppal.id_consumo_regul is null",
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
				if (conndbcencom == null)
					conndbcencom = (Connection) refPool.getConnection("dbcencom", "CENCMB_MET_GET_CONSUMOS_WITH_SAME_REG");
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
					refPool.freeConnection("dbcencom", "CENCMB_MET_GET_CONSUMOS_WITH_SAME_REG", conndbcencom);
			} catch (Exception excp)
			{
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			// Only a pooled reference is dropped, even after a failed release; an injected
			// connection stays in the field.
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

			// The block must hold exactly three elements; any other count is reported as code 1
			// before anything is bound.
			if (vQueryArgument.size() != 3)
				throw new GcqsQuerySystemException(1L,"Invalid number of arguments");

			// Placeholders map to arguments out of order: for the block ["105", "88", "T"] the
			// statement binds "T", 105, 88, "T". The first argument is the start element, the
			// second the main consumption and the third the element type used in both walks.
			psQuery.setString(	1,
							(String) vQueryArgument.get(2));
			psQuery.setLong(	2,
							new Double((String) vQueryArgument.get(0)).longValue());
			psQuery.setLong(	3,
							new Double((String) vQueryArgument.get(1)).longValue());
			psQuery.setString(	4,
							(String) vQueryArgument.get(2));

			vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0,"CENCMB_QRY_GET_CONSUMOS_WITH_SAME_REG");
			vResultSetQuery.add(1,psQuery.executeQuery());
			vResultSetAux.add(0,vResultSetQuery);
			// Set last, so an exception while binding or running leaves the previous results
			// untouched.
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
