/*
 * Finds an element and its inventory record by one of four identifiers. It returns functional
 * code, inventory code and both sequence ids. The query is a UNION of two outer joins between
 * CENBDE_ELEMENTOS and CENBDE_INVENTARIO: one keeps elements with no inventory, the other keeps
 * inventory with no element, and each is filtered by its own company id. prepare checks and binds
 * all six parameters, so executeQuerys only runs the statement and wraps the result. The caller
 * inits or uses the three-argument execute, reads the result, then calls closeStatements.
 */
package com.cydenex.ocen.bdi.bdinst.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENBDI_BDI_CODS_IDS implements IExecutorMethod
{

	/**
	 * Collects failure text from the pool or from closing. It becomes the message of the
	 * SQLException thrown by prepare or closeStatements.
	 */
	private String								strError				=	null; 
	private String								strMethodName			=	null;
	private Vector								vArguments				=	null;
	private Vector								vResultSet				=	null;
	/**
	 * Once true, a connection from setConnection is in use, and open and close skip the pool
	 * entirely.
	 */
	private boolean								bSetConnection			=	false;
	private PreparedStatement					ps0						=	null;
	private Pool								refPool					=	Pool.getInstance();
	private Connection							conndbcenbdi			=	null;


	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
	{
		strMethodName				=	strMethod;
		vArguments					=	vArgumentValues;
	}


	/**
	 * Ignores null. Otherwise it first returns any pooled connection held, then adopts the
	 * caller's connection for all later runs.
	 */
	public void setConnection(Connection conn)
	{
		if (conn != null)
		{
			closeConnections();
			conndbcenbdi			=	conn;
			bSetConnection			=	true;
		}
	}


	/**
	 * One entry for the one query, set to 0 like the setMaxRows(0) call, which JDBC takes as
	 * unlimited.
	 */
	public Vector getMaxNumberOfRecords()
	{
		Vector						vMaxNumberOfRecords	=	new Vector(1);

		vMaxNumberOfRecords.add(0, new Integer(0));

		return vMaxNumberOfRecords;
	}


	/**
	 * Valid only after a successful execute has filled vResultSet. Any name other than the query's
	 * own gives code 13.
	 */
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
	{
		if (strQueryName.equals("CENBDI_BDI_CODS_IDS"))
			return (ResultSet)((Vector)vResultSet.get(0)).get(1);
		else
			throw new NameNotFoundException(13L, strQueryName);
	}


	public boolean execute() throws GcqsQuerySystemException
	{
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}


	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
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
			throw new GcqsQuerySystemException(-1L, ex.toString());
		}
	}


	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException
	{
		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}


	/**
	 * Closes the previous statement and frees a pooled connection first, so repeated calls on one
	 * instance do not leave statements open.
	 */
	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException
	{
		try
		{
			closeStatements();

			strMethodName		=	strMethod;
			vArguments			=	vArgumentsParam;

			prepare(nBrowseMode);

			return executeQuerys();
		}
		catch (GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch (SQLException ex)
		{
			throw new GcqsQuerySystemException(-1L, ex.toString());
		}
	}


	public Vector getResults()
	{
		return vResultSet;
	}


	/**
	 * closeConnections is skipped when closing the statement fails, so strError then keeps the
	 * statement error and is thrown as an SQLException.
	 */
	public void closeStatements() throws SQLException
	{
		strError					=	new String();

		boolean						bError					=	false;

		try
		{
			if (ps0 != null)
				ps0.close();
		}
		catch (SQLException sqlex)
		{
			strError				=	strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError					=	true;
		}
		ps0							=	null;

		if (!bError && closeConnections())
			return;
		else
			throw new SQLException(strError);
	}


	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
	{
		// A single argument block is required because only one query runs; code 6 otherwise.
		if (vArguments.size() != 1)
			throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
		if (!openConnections())
			throw new SQLException(strError);


		String						strStatementText		=	null;


		int							nQueryArg				=	0;
		Vector						vQueryArgument			=	(Vector)vArguments.get(nQueryArg);


		// Six values are needed: value, selector and company id for the first branch, then the
		// same triple for the second.
		if (vQueryArgument.size() != 6)
			throw new GcqsQuerySystemException(1L, "Invalid number of arguments");


		// Never set to true here, so a ClassCastException from any value maps to code 12, "A
		// primitive value was expected".
		boolean							bArrayExpected			=	false;

		try
		{
			String[]					astrValues				=	new String[6];

			for (int i = 0; i < astrValues.length; i++)
			{
				bArrayExpected		=	false;
				astrValues[i]		=	(String) vQueryArgument.get( i );
			}


			// DECODE picks the compared column. Selector 1 is the functional code, 2 the inventory
			// code, 3 the element sequence id and 4 the element's inventory id. Any other selector
			// gives NULL, which equals nothing, so that branch returns no rows. (+) marks the
			// Oracle outer-join side, and UNION drops rows both branches find.
			strStatementText		=
				"SELECT E.COD_FUNCIONAL , I.COD_INVENTARIO , E.ID_SECUENCIAL_ELEMENTOS , I.ID_SECUENCIAL_INVENTARIO " +
				"  FROM CENBDE_ELEMENTOS E , " +
				"  \t CENBDE_INVENTARIO I " +
				"  WHERE ? = DECODE ( ? , 1 , E.COD_FUNCIONAL , 2 , I.COD_INVENTARIO , 3 , E.ID_SECUENCIAL_ELEMENTOS , 4 , E.ID_SECUENCIAL_INVENTARIO , NULL ) AND " +
				"  \t E.ID_SECUENCIAL_INVENTARIO = I.ID_SECUENCIAL_INVENTARIO ( + ) AND " +
				"  \t E.ID_SECUENCIAL_EMPRESA = ? " +
				"  UNION " +
				"  SELECT E.COD_FUNCIONAL , I.COD_INVENTARIO , E.ID_SECUENCIAL_ELEMENTOS , I.ID_SECUENCIAL_INVENTARIO " +
				"  FROM CENBDE_ELEMENTOS E , " +
				"  \t CENBDE_INVENTARIO I " +
				"  WHERE ? = DECODE ( ? , 1 , E.COD_FUNCIONAL , 2 , I.COD_INVENTARIO , 3 , E.ID_SECUENCIAL_ELEMENTOS , 4 , E.ID_SECUENCIAL_INVENTARIO , NULL ) AND " +
				"  \t E.ID_SECUENCIAL_INVENTARIO ( + ) = I.ID_SECUENCIAL_INVENTARIO AND " +
				"  \t I.ID_SECUENCIAL_EMPRESA = ?";

			ps0						=	conndbcenbdi.prepareStatement(strStatementText);
			ps0.setMaxRows(0);

			// Values go to the markers in argument order. For ("X", "1", "7", "X", "1", "7"), both
			// branches look for functional code X, the first among company 7's elements and the
			// second among company 7's inventory.
			for (int i = 0; i < astrValues.length; i++)
				ps0.setString(i + 1, astrValues[i]);
		}
		catch (ClassCastException ex)
		{
			throw new GcqsQuerySystemException(bArrayExpected ? 11L : 12L, (bArrayExpected ? "An array value" : "A primitive value") + " was expected");
		}
	}


	/**
	 * Borrows a "dbcenbdi" pool connection only if none was supplied and none is held. Failures
	 * come back as false plus strError.
	 */
	private boolean openConnections()
	{
		boolean						bOk						=	true;

		strError					=	new String();

		if (!bSetConnection)
		{
			try
			{
				if (conndbcenbdi == null)
					conndbcenbdi = refPool.getConnection("dbcenbdi", "CENBDI_BDI_CODS_IDS");
			}
			catch (Exception excp)
			{
				strError			=	strError + "Msg=" + excp.getMessage() + "\r\n";
				bOk					=	false;
			}
		}

		return bOk;
	}


	/**
	 * Frees the pooled connection and clears the field so the next run fetches a new one. A
	 * supplied connection is left with its owner.
	 */
	private boolean closeConnections()
	{
		boolean						bOk						=	true;

		strError					=	new String();

		if (!bSetConnection)
		{
			try
			{
				if (conndbcenbdi != null)
					refPool.freeConnection("dbcenbdi", "CENBDI_BDI_CODS_IDS", conndbcenbdi);
			}
			catch (Exception excp)
			{
				strError			=	strError + "Msg=" + excp.getMessage() + "\r\n";
				bOk					=	false;
			}
			conndbcenbdi = null;
		}

		return bOk;
	}


	private boolean executeQuerys() throws GcqsQuerySystemException
	{
		try
		{
			String				strQueryName;
			Vector				vResultSetQuery;
			Vector				vResultSetAux;

			vResultSetAux			=	new Vector(1);


			vResultSetQuery			=	new Vector(2);

			strQueryName			=	"CENBDI_BDI_CODS_IDS";
			vResultSetQuery.add(0, strQueryName);
			// All parameters were bound in prepare, so this only runs the statement and stores it
			// as the name and result pair.
			vResultSetQuery.add(1, ps0.executeQuery());

			vResultSetAux.add(0, vResultSetQuery);

			vResultSet				=	vResultSetAux;

			return true;
		}
		catch (SQLException sqlex)
		{
			// SQL failures map to code -1; any other exception maps to -2.
			throw new GcqsQuerySystemException(-1L, sqlex.toString());
		}
		catch (Exception ex)
		{
			throw new GcqsQuerySystemException(-2L, ex.toString());
		}
	}

}
