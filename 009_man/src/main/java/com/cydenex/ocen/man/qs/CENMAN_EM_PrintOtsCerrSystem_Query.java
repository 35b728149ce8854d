/*
 * Runs one fixed SQL query through the IExecutorMethod contract. The query counts rows of
 * CENMAN_EM_ORDEN_TRABAJO per element ID, limited to elements in a CONNECT BY tree under a start
 * element and to orders with a given state code dated within a range. Callers pass one block of
 * nine string arguments through init or execute. prepare checks the block count, gets a connection
 * and builds the statement, then executeQuerys binds the values and stores the live ResultSet
 * under the query name for getResultSet. The connection comes from the shared Pool as "dbcenman"
 * or from setConnection, and bSetConnection decides whether closeConnections hands it back.
 */
package com.cydenex.ocen.man.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.DateConverse;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENMAN_EM_PrintOtsCerrSystem_Query implements IExecutorMethod
{
	private String strError = null;
	private String strMethodName = null;
	private Vector vArguments = null, vResultSet = null;
	/**
	 * True once a caller has supplied the connection; openConnections and closeConnections then
	 * leave conndbcenman untouched.
	 */
	private boolean bSetConnection = false;
	private PreparedStatement ps = null;
	private Pool refPool = Pool.getInstance();
	private Connection conndbcenman = null;

	public CENMAN_EM_PrintOtsCerrSystem_Query()
	{
	}

	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
	{
		strMethodName = strMethod;
		vArguments = vArgumentValues;
	}

	public void setConnection(Connection conn)
	{
		// A null argument is ignored. Otherwise any pooled connection is given back first, so the
		// switch to the caller's connection does not keep a pool slot.
		if (conn != null)
		{
			closeConnections();
			conndbcenman = conn;
			bSetConnection = true;
		}
	}

	public Vector getMaxNumberOfRecords()
	{
		Vector vMaxNumberOfRecords = new Vector(1);
		// Zero matches setMaxRows(0) in prepare, which JDBC treats as no row limit.
		vMaxNumberOfRecords.add(0, new Integer(0));
		return vMaxNumberOfRecords;
	}

	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
	{
		// Only one query name is known. The ResultSet sits at index 1 of the first result block,
		// so execute must have succeeded before this call.
		if (strQueryName.equals("CENMAN_EM_PRINT_OTS_CERR_SYSTEM_QUERY"))
		{
			return (ResultSet)(((Vector)vResultSet.get(0)).get(1));
		}
		else
		{
			throw new NameNotFoundException(13L, strQueryName);
		}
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
		catch (java.sql.SQLException ex)
		{
			throw new GcqsQuerySystemException(-1L, ex.toString());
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
			// Releases the previous statement and, in pooled use, the previous connection; prepare
			// then obtains a fresh one.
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
		catch (java.sql.SQLException ex)
		{
			throw new GcqsQuerySystemException(-1L, ex.toString());
		}
	}

	public Vector getResults()
	{
		return vResultSet;
	}

	public void closeStatements() throws SQLException
	{
		// Closing the statement also closes the ResultSet handed out by getResultSet, so callers
		// must finish reading it first. Throws if either the statement close or the pool return
		// failed.
		strError = new String();
		boolean bError = false;

		try
		{
			if (ps != null)
			{
				ps.close();
			}
		}
		catch (SQLException sqlex)
		{
			strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}

		ps = null;

		if (bError || !closeConnections())
		{
			throw new SQLException(strError);
		}
	}

	///// PRIVATE METHODS /////

	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
	{
		// Check number of argument blocks
		if (vArguments.size() != 1)
		{
			// Exactly one block is required because this class runs a single query.
			throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
		}

		// Open Connections
		if (!openConnections())
		{
			throw new SQLException(strError);
		}

		// Create the Query Prepared Statements
		ps = conndbcenman.prepareStatement("SELECT   CENMAN_EM_OT_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS ,   COUNT ( CENMAN_EM_ORDEN_TRABAJO.ID_OT ) AS NUM_CERRADAS   FROM   CENMAN_EM_ORDEN_TRABAJO , CENMAN_EM_OT_ELEMENTOS ,    ( SELECT ID_SECUENCIAL_ELEMENTOS\t\t    FROM CENBDE_V_ELEMENTOS    START WITH ID_SECUENCIAL_ELEMENTOS IN (   \t \t\tSELECT CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS   \t\t\tFROM CENBDE_V_ELEMENTOS ,   \t\t\tCENBDE_V_INVENTARIO ,   \t\t\t ( SELECT ELEM1.ID_SECUENCIAL_ELEMENTOS   \t\t\t FROM   \t\t\t CENBDE_V_ELEMENTOS ELEM1   \t\t\t START WITH ELEM1.ID_SECUENCIAL_ELEMENTOS = ?   \t\t\t CONNECT BY PRIOR COD_FUNCIONAL=COD_FUNCIONAL_PADRE ) TABLA   \t\t\tWHERE   \t\t\tCENBDE_V_INVENTARIO.ID_SECUENCIAL_INVENTARIO = CENBDE_V_ELEMENTOS.ID_SECUENCIAL_INVENTARIO   \t\t\tAND ( CENBDE_V_INVENTARIO.COD_CLASE_ELEMENTO =? )   \t\t\tAND ( CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = TABLA.ID_SECUENCIAL_ELEMENTOS ) )    CONNECT BY PRIOR COD_FUNCIONAL = COD_FUNCIONAL_PADRE ) TABLA   WHERE   CENMAN_EM_ORDEN_TRABAJO.ID_OT IN (   \t\t SELECT DISTINCT CENMAN_EM_ORDEN_TRABAJO.ID_OT FROM   \t\t CENMAN_EM_OT_ESTADOS , CENMAN_EM_OT_ELEMENTOS , CENMAN_EM_ORDEN_TRABAJO   \t\t WHERE   \t\t\tCENMAN_EM_OT_ESTADOS.ID_OT ( + ) = CENMAN_EM_ORDEN_TRABAJO.ID_OT   \t\t\tAND CENMAN_EM_OT_ESTADOS.COD_ESTADO = ?   \t\t\tAND ( TO_DATE ( TO_CHAR ( CENMAN_EM_OT_ESTADOS.FEC_ESTADO_TS , 'DD-MM-YYYY' ) , 'DD-MM-YYYY' ) <= ? )   \t\t\tAND ( TO_DATE ( TO_CHAR ( CENMAN_EM_OT_ESTADOS.FEC_ESTADO_TS , 'DD-MM-YYYY' ) , 'DD-MM-YYYY' ) >= ? )   \t\t\tAND ( CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC = ? OR 0=? )   \t\t\tAND ( CENMAN_EM_ORDEN_TRABAJO.ID_PROYECTO = ? OR 0= ? )   \t\t\tAND ( CENMAN_EM_OT_ELEMENTOS.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT ) )   AND CENMAN_EM_OT_ELEMENTOS.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT\t\t\t   AND CENMAN_EM_OT_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = TABLA.ID_SECUENCIAL_ELEMENTOS   GROUP BY   CENMAN_EM_OT_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS", nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		ps.setMaxRows(0);
	}

	private boolean openConnections()
	{
		// Create connections to the pool only if they don't had been set before
		boolean bOk = true;

		strError = new String();

		// Open connections if needed (if they do not come set)
		if (!bSetConnection)
		{
			try
			{
				// A pooled connection kept from an earlier run is reused rather than fetched
				// again.
				if (conndbcenman == null)
				{
					conndbcenman = refPool.getConnection("dbcenman", "CENMAN_EM_PrintOtsCerrSystem_Query");
				}
			}
			catch (Exception excp)
			{
				strError = strError + "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		}

		return bOk;
	}

	private boolean closeConnections()
	{
		// Return connections to the pool only if they do not come set
		boolean bOk = true;

		strError = new String();

		if (!bSetConnection)
		{
			// Close connections if needed (if they do not come set)
			try
			{
				if (conndbcenman != null)
				{
					refPool.freeConnection("dbcenman", "CENMAN_EM_PrintOtsCerrSystem_Query", conndbcenman);
				}
			}
			catch (Exception excp)
			{
				strError = strError + "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}

			// Cleared even when freeing failed, so the next openConnections asks the pool again.
			conndbcenman = null;
		}

		return bOk;
	}

	private boolean executeQuerys() throws GcqsQuerySystemException
	{
		try
		{
			Vector vResultSetAux = new Vector(1);
			Vector vQueryArgument = null;
			int nNumArgs = 0;

			// QUERY CENMAN_EM_PRINT_OTS_CERR_SYSTEM_QUERY
			vQueryArgument = (Vector)vArguments.get(0);
			nNumArgs = vQueryArgument.size();

			// The nine values map one to one, in order, onto the nine ? placeholders of the
			// statement.
			if (nNumArgs != 9)
			{
				throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
			}

			// Numeric arguments arrive as strings and pass through Double, so "12" and "12.0" both
			// bind 12 and "2.7" is truncated to 2. A non-numeric string raises
			// NumberFormatException, which is reported below with code -2.
			ps.setLong(1, new Double((String)vQueryArgument.get(0)).longValue());
			ps.setString(2, (String)vQueryArgument.get(1));
			ps.setString(3, (String)vQueryArgument.get(2));
			// Argument 3 is the upper date bound (FEC_ESTADO_TS <=) and argument 4 the lower
			// bound; the SQL compares these against day-truncated dates.
			ps.setDate(4, new java.sql.Date(isf.util.DateConverse.stringToDate((String)vQueryArgument.get(3)).getTime()));
			ps.setDate(5, new java.sql.Date(isf.util.DateConverse.stringToDate((String)vQueryArgument.get(4)).getTime()));
			ps.setString(6, (String)vQueryArgument.get(5));
			// Placeholders 7 and 9 feed the 0=? tests. Passing 0 there makes the service filter
			// (placeholder 6) or the project filter (placeholder 8) always true. For example,
			// argument 6 = "0" matches every COD_SERV_EJEC.
			ps.setLong(7, new Double((String)vQueryArgument.get(6)).longValue());
			ps.setLong(8, new Double((String)vQueryArgument.get(7)).longValue());
			ps.setLong(9, new Double((String)vQueryArgument.get(8)).longValue());

			Vector vResultSetQuery = new Vector(2);

			vResultSetQuery.add(0, "CENMAN_EM_PRINT_OTS_CERR_SYSTEM_QUERY");
			vResultSetQuery.add(1, ps.executeQuery());

			vResultSetAux.add(0, vResultSetQuery);

			// Results are stored only after executeQuery returns, so a failure leaves the previous
			// results in place.
			vResultSet = vResultSetAux;
		}
		catch (java.sql.SQLException sqlex)
		{
			// SQL errors map to code -1, the argument-count error keeps its own code, and anything
			// else, such as bad number or date strings, maps to -2.
			throw new GcqsQuerySystemException(-1L, sqlex.toString());
		}
		catch (GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch (Exception ex)
		{
			throw new GcqsQuerySystemException(-2L, ex.toString());
		}

		return true;
	}

}
