/*
 * Runs two parameterised hierarchical SQL queries for one argument set and keeps their result sets
 * for the caller. Each query lists inventory and element codes and names, plus a CENTRAL name. The
 * first query is driven by CENMAN_INV_INTERCAMB_RPTO and the second by CENMAN_INV_DESPIECES. An
 * execute call prepares both statements, binds three numeric strings per query and stores each
 * open result set paired with its query name. The connection comes from the pool or from
 * setConnection. getResultSet and getResults read those stored pairs, so they need a successful
 * execute first. closeStatements closes both statements and gives a pooled connection back.
 */
package com.cydenex.ocen.man.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENMAN_EM_EquipmentsSparePartsOptions_Query implements IExecutorMethod
{

	/**
	 * Holds the text of the latest open or close failure, reset at the start of each such method;
	 * prepare and closeStatements use it as their SQLException message.
	 */
	private String						strError					= null;

	private String						strMethodName				= null;
	private Vector						vArguments					= null;
	private Vector						vResultSet					= null;
	/**
	 * Set once setConnection hands in a connection; after that openConnections never fetches one
	 * and closeConnections neither frees nor drops it.
	 */
	private boolean						bSetConnection				= false;

	/**
	 * Both statements are prepared again on every execute, with the browse mode passed to that
	 * call.
	 */
	private PreparedStatement			psSpareParts				= null;
	private PreparedStatement			psWarehouseBreak			= null;	

	private Pool						refPool						= Pool.getInstance();
	private Connection					conndbcenman				= null;

	/**
	 * Only the method name and arguments are kept; the user, profile and locale values are
	 * ignored. The arguments must be a Vector of two Vectors of three Strings each.
	 */
	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId,
		String strLanguage, String strCountry) {
		strMethodName = strMethod;
		vArguments = vArgumentValues;
	}

	public void setConnection(Connection conn)
	{
		if (conn != null)
		{
			// Any connection taken earlier from the pool is returned before the reference is
			// replaced; a null argument changes nothing.
			closeConnections();
			conndbcenman = conn;
			bSetConnection = true;
		}
	}

	public Vector getMaxNumberOfRecords()
	{
		Vector vMaxNumberOfRecords = new Vector(2);
		vMaxNumberOfRecords.add(0, new Integer(0));
		vMaxNumberOfRecords.add(1, new Integer(0));
		return vMaxNumberOfRecords;
	}

	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
	{
		// Indexes 0 and 1 follow the order executeQuerys stores the pairs, each holding the name
		// at 0 and the result set at 1. An unknown name gives error code 13.
		if (strQueryName.equals("CENMAN_EM_EQUIPMENT_SPARE_PARTS"))
			return (ResultSet) ((Vector) vResultSet.get(0)).get(1);
		if (strQueryName.equals("CENMAN_EM_WAREHOUSE_EQUIPMENT_SPARE_PARTS_BREAK"))
			return (ResultSet) ((Vector) vResultSet.get(1)).get(1);
		
		throw new NameNotFoundException(13, strQueryName);
	}

	public boolean execute() throws GcqsQuerySystemException
	{
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}

	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
	{
		try
		{
			// Unlike the overload below, this one reuses the arguments from init and does not
			// close statements from an earlier run first.
			prepare(nBrowseMode);
			return executeQuerys();
		}
		catch (GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch (SQLException ex)
		{
			// Driver errors are wrapped with code -1; query-system errors pass through unchanged.
			throw new GcqsQuerySystemException(-1, ex.toString());
		}
	}

	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException
	{
		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}

	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException
	{
		try
		{
			// Closing first also returns a pooled connection, so prepare then fetches a fresh one
			// from the pool.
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
			throw new GcqsQuerySystemException(-1, ex.toString());
		}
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
			if (psSpareParts != null)
				psSpareParts.close();
		}
		catch (SQLException sqlex)
		{
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State="
				+ sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		psSpareParts = null;
		try
		{
			if (psWarehouseBreak != null)
				psWarehouseBreak.close();
		}
		catch (SQLException sqlex)
		{
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State="
				+ sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		psWarehouseBreak = null;

		// Fails if either statement close threw or if returning the pooled connection failed.
		if (bError == true || closeConnections() == false)
			throw new SQLException(strError);
	}

	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
	{
		// Exactly two argument blocks are required, one per query, and this is checked before any
		// connection is opened.
		if (vArguments.size() != 2)
			throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");

		if (openConnections() == false)
			throw new SQLException(strError);

		// Bind 1 is ID_RPTO. Binds 2 and 3 are the same starting element id for a downward and an
		// upward CONNECT BY walk. Their UNION is the start element, its descendants and its
		// ancestors, and rows are kept only for elements in that set. The (+) is an Oracle outer
		// join marker.
		psSpareParts = conndbcenman
				.prepareStatement(
						"SELECT DISTINCT "
								+ "  CENBDE_V_ELEMENTOS.COD_FUNCIONAL , "
								+ "  CENBDE_V_ELEMENTOS.NOM_FUNCIONAL , "
								+ "  CENBDE_V_INVENTARIO.COD_INVENTARIO , "
								+ "  CENBDE_V_INVENTARIO.NOM_INVENTARIO , "
								+ "   ( SELECT E1.NOM_FUNCIONAL "
								+ "   FROM CENBDE_V_ELEMENTOS E1 "
								+ "   WHERE CENMAN_INV_ELEMENTOS.ID_PLANTA = E1.ID_SECUENCIAL_ELEMENTOS ) AS CENTRAL "
								+ "  FROM "
								+ "  CENMAN_INV_INTERCAMB_RPTO , CENBDE_V_INVENTARIO , CENBDE_V_ELEMENTOS , CENMAN_INV_ELEMENTOS "
								+ "  WHERE "
								+ "  CENMAN_INV_INTERCAMB_RPTO.ID_RPTO =? AND "
								+ "  CENBDE_V_INVENTARIO.ID_SECUENCIAL_INVENTARIO = CENMAN_INV_INTERCAMB_RPTO.ID_SECUENCIAL_INVENTARIO "
								+ "  AND CENBDE_V_ELEMENTOS.ID_SECUENCIAL_INVENTARIO ( + ) = CENBDE_V_INVENTARIO.ID_SECUENCIAL_INVENTARIO "
								+ "  AND CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = CENMAN_INV_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS "
								+ "  AND CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS IN "
								+ "\t ( ( SELECT DISTINCT ID_SECUENCIAL_ELEMENTOS "

								+ "  \t\tFROM CENBDE_V_ELEMENTOS "
								+ "  \t\tSTART WITH ID_SECUENCIAL_ELEMENTOS = ? "
								+ "  \t\tCONNECT BY PRIOR COD_FUNCIONAL=COD_FUNCIONAL_PADRE ) UNION "
								+ "  \t\t ( SELECT DISTINCT ID_SECUENCIAL_ELEMENTOS "
								+ "  \t\tFROM CENBDE_V_ELEMENTOS "
								+ "  \t\tSTART WITH ID_SECUENCIAL_ELEMENTOS = ? "
								+ "  \t\tCONNECT BY PRIOR COD_FUNCIONAL_PADRE=COD_FUNCIONAL ) ) "
								+ "  ORDER BY COD_INVENTARIO",
						nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		// A JDBC max-rows value of 0 means no row limit.
		psSpareParts.setMaxRows(0);
		
		// Same columns, binds and hierarchy filter as above, but starting from
		// CENMAN_INV_DESPIECES rows instead.
		psWarehouseBreak = conndbcenman
				.prepareStatement(
						"SELECT DISTINCT "
								+ "  CENBDE_V_ELEMENTOS.COD_FUNCIONAL , "
								+ "  CENBDE_V_ELEMENTOS.NOM_FUNCIONAL , "
								+ "  CENBDE_V_INVENTARIO.COD_INVENTARIO , "
								+ "  CENBDE_V_INVENTARIO.NOM_INVENTARIO , "
								+ "   ( SELECT E1.NOM_FUNCIONAL "
								+ "   FROM CENBDE_V_ELEMENTOS E1 "
								+ "   WHERE CENMAN_INV_ELEMENTOS.ID_PLANTA = E1.ID_SECUENCIAL_ELEMENTOS ) AS CENTRAL "
								+ "  FROM "
								+ "  CENMAN_INV_DESPIECES , CENBDE_V_INVENTARIO , CENBDE_V_ELEMENTOS , CENMAN_INV_ELEMENTOS "
								+ "  WHERE "
								+ "  CENMAN_INV_DESPIECES.ID_RPTO =? AND "
								+ "  CENBDE_V_INVENTARIO.ID_SECUENCIAL_INVENTARIO = CENMAN_INV_DESPIECES.ID_SECUENCIAL_INVENTARIO "
								+ "  AND CENBDE_V_ELEMENTOS.ID_SECUENCIAL_INVENTARIO ( + ) = CENBDE_V_INVENTARIO.ID_SECUENCIAL_INVENTARIO "
								+ "  AND CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = CENMAN_INV_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS "
								+ "  AND CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS IN "
								+ "\t ( ( SELECT DISTINCT ID_SECUENCIAL_ELEMENTOS "

								+ "  \t\tFROM CENBDE_V_ELEMENTOS "
								+ "  \t\tSTART WITH ID_SECUENCIAL_ELEMENTOS = ? "
								+ "  \t\tCONNECT BY PRIOR COD_FUNCIONAL=COD_FUNCIONAL_PADRE ) UNION "
								+ "  \t\t ( SELECT DISTINCT ID_SECUENCIAL_ELEMENTOS "
								+ "  \t\tFROM CENBDE_V_ELEMENTOS "
								+ "  \t\tSTART WITH ID_SECUENCIAL_ELEMENTOS = ? "
								+ "  \t\tCONNECT BY PRIOR COD_FUNCIONAL_PADRE=COD_FUNCIONAL ) ) "
								+ "  ORDER BY COD_INVENTARIO",
						nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		psWarehouseBreak.setMaxRows(0);		
	}

	private boolean openConnections()
	{
		boolean bOk = true;
		strError = new String();
		try
		{
			// A connection is fetched only when none was handed in and none is already held; a
			// pool failure is recorded in strError and reported as false.
			if (!bSetConnection)
			{
				if (conndbcenman == null)
					conndbcenman = refPool.getConnection("dbcenman", "CENMAN_EM_EquipmentsSparePartsOptions_Query");
			}
		}
		catch (Exception excp)
		{
			strError += "Msg=" + excp.getMessage() + "\r\n";
			bOk = false;
		}
		return bOk;
	}

	private boolean closeConnections()
	{
		boolean bOk = true;
		strError = new String();
		try
		{
			// A handed-in connection belongs to the caller, so it is neither freed nor forgotten
			// here.
			if ((conndbcenman != null) && (bSetConnection == false))
				refPool.freeConnection("dbcenman", "CENMAN_EM_EquipmentsSparePartsOptions_Query", conndbcenman);
		}
		catch (Exception excp)
		{
			strError += "Msg=" + excp.getMessage() + "\r\n";
			bOk = false;
		}
		// An externally supplied connection is kept
		if (bSetConnection == false)
			conndbcenman = null;
		return bOk;
	}

	private boolean executeQuerys() throws GcqsQuerySystemException
	{
		try
		{
			Vector vResultSetAux = new Vector(2);

			Vector vQueryArgument = (Vector) vArguments.get(0);
			// Each block must hold exactly three values, matching the three placeholders.
			if (vQueryArgument.size() != 3)
				throw new GcqsQuerySystemException(1, "Invalid number of arguments");

			// Values are parsed as Double and truncated, so "12.0" and "12.7" both bind 12. A
			// non-numeric string or a non-String element ends up as code -2 below.
			psSpareParts.setLong(1, new Double((String) vQueryArgument.get(0)).longValue());
			psSpareParts.setLong(2, new Double((String) vQueryArgument.get(1)).longValue());
			psSpareParts.setLong(3, new Double((String) vQueryArgument.get(2)).longValue());

			Vector vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENMAN_EM_EQUIPMENT_SPARE_PARTS");
			vResultSetQuery.add(1, psSpareParts.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);

			Vector vQueryArgument1 = (Vector) vArguments.get(1);
			if (vQueryArgument1.size() != 3)
				throw new GcqsQuerySystemException(1, "Invalid number of arguments");

			psWarehouseBreak.setLong(1, new Double((String) vQueryArgument1.get(0)).longValue());
			psWarehouseBreak.setLong(2, new Double((String) vQueryArgument1.get(1)).longValue());
			psWarehouseBreak.setLong(3, new Double((String) vQueryArgument1.get(2)).longValue());

			Vector vResultSetQuery1 = new Vector(2);
			vResultSetQuery1.add(0, "CENMAN_EM_WAREHOUSE_EQUIPMENT_SPARE_PARTS_BREAK");
			vResultSetQuery1.add(1, psWarehouseBreak.executeQuery());
			vResultSetAux.add(1, vResultSetQuery1);
			
			// vResultSet is replaced only after both queries have run, so a failure part way
			// leaves the previous value in place.
			vResultSet = vResultSetAux;

			return true;
		}
		catch (SQLException sqlex)
		{
			// Codes: -1 for driver errors, -2 for parsing or cast errors; argument-count errors
			// keep their own code 1.
			throw new GcqsQuerySystemException(-1, sqlex.toString());
		}
		catch (GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch (Exception ex)
		{
			throw new GcqsQuerySystemException(-2, ex.toString());
		}
	}
}
