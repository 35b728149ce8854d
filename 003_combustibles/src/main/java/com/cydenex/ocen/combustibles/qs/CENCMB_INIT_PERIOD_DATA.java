/*
 * Runs seven fixed SELECTs against the dbcencom database and hands back the open result sets by
 * query name; none of the queries takes parameters, and each reads ORDEN, CODIGO and DESCRIPCION
 * from one view, sorted by ORDEN. Each execute first calls closeStatements to drop the previous
 * statements and any pooled connection. prepare then checks that exactly seven argument blocks
 * were given, takes a connection and builds the statements, and executeQuerys checks that every
 * block is empty and runs the statements in a fixed order. Results are kept in vResultSet as seven
 * [name, ResultSet] pairs, and getResultSet depends on their positions. A connection passed to
 * setConnection is used instead of the pool and is never freed to it here.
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

public class CENCMB_INIT_PERIOD_DATA implements IExecutorMethod
{
	/**
	 * Holds the last close or open failure text; it is reset at the start of closeStatements,
	 * openConnections and closeConnections and becomes the message of the SQLException they lead
	 * to.
	 */
	private String strError = null;
	private String strMethodName = null;
	private Vector vArguments = null;
	private Vector vResultSet = null;
	/**
	 * Once true, openConnections and closeConnections leave conndbcencom alone, so a supplied
	 * connection is neither taken from nor freed to the pool; nothing here sets it back to false.
	 */
	private boolean bSetConnection = false;
	/**
	 * One statement per view; slots 0 to 6 of vResultSet follow this same order: EPC, PE1, PE3,
	 * PR1, PR3, PR4, PR5.
	 */
	private PreparedStatement psEpc = null;
	private PreparedStatement psPe1 = null;
	private PreparedStatement psPe3 = null;
	private PreparedStatement psPr1 = null;
	private PreparedStatement psPr3 = null;
	private PreparedStatement psPr4 = null;
	private PreparedStatement psPr5 = null;
	private Pool refPool = Pool.getInstance();
	private Connection conndbcencom = null;

	/**
	 * Only the method name and argument blocks are kept; the user, profile and locale values are
	 * ignored.
	 */
	public void init(
		String strMethod,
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

	public void setConnection(Connection conn)
	{
		if (conn != null)
		{
			// Frees any pooled connection already held before adopting the supplied one; this runs
			// while bSetConnection is still false, so the pool release really happens. A null conn
			// changes nothing.
			closeConnections();
			conndbcencom = conn;
			bSetConnection = true;
		}
	}

	public Vector getMaxNumberOfRecords()
	{
		// Seven zeros, one per query in vResultSet order.
		Vector vMaxNumberOfRecords = new Vector(7);
		vMaxNumberOfRecords.add(0, new Integer(0));
		vMaxNumberOfRecords.add(1, new Integer(0));
		vMaxNumberOfRecords.add(2, new Integer(0));
		vMaxNumberOfRecords.add(3, new Integer(0));
		vMaxNumberOfRecords.add(4, new Integer(0));
		vMaxNumberOfRecords.add(5, new Integer(0));
		vMaxNumberOfRecords.add(6, new Integer(0));
		return vMaxNumberOfRecords;
	}

	/**
	 * Maps a name to its fixed slot in vResultSet and returns the ResultSet at index 1 of that
	 * pair, so it needs a successful execute first because vResultSet is null until then; an
	 * unknown name raises NameNotFoundException with code 13.
	 */
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
	{
		ResultSet rsGetResultSet = null;
		if (strQueryName.equals("CENCMB_TABLE_EPC_QUERY"))
		{
			rsGetResultSet = (ResultSet) ((Vector) vResultSet.get(0)).get(1);
		}
		else if (strQueryName.equals("CENCMB_TABLE_PE1_QUERY"))
		{
			rsGetResultSet = (ResultSet) ((Vector) vResultSet.get(1)).get(1);
		}
		else if (strQueryName.equals("CENCMB_TABLE_PE3_QUERY"))
		{
			rsGetResultSet = (ResultSet) ((Vector) vResultSet.get(2)).get(1);
		}
		else if (strQueryName.equals("CENCMB_TABLE_PR1_QUERY"))
		{
			rsGetResultSet = (ResultSet) ((Vector) vResultSet.get(3)).get(1);
		}
		else if (strQueryName.equals("CENCMB_TABLE_PR3_QUERY"))
		{
			rsGetResultSet = (ResultSet) ((Vector) vResultSet.get(4)).get(1);
		}
		else if (strQueryName.equals("CENCMB_TABLE_PR4_QUERY"))
		{
			rsGetResultSet = (ResultSet) ((Vector) vResultSet.get(5)).get(1);
		}
		else if (strQueryName.equals("CENCMB_TABLE_PR5_QUERY"))
		{
			rsGetResultSet = (ResultSet) ((Vector) vResultSet.get(6)).get(1);
		}
		else
		{
			throw new NameNotFoundException(13L, strQueryName);
		}
		return rsGetResultSet;
	}

	public boolean execute() throws GcqsQuerySystemException
	{
		// Defaults to a forward-only cursor.
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}

	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
	{
		try
		{
			// Closing the old statements also closes their result sets under JDBC, so a ResultSet
			// taken from an earlier run is unusable after re-executing.
			closeStatements();
			prepare(nBrowseMode);
			return executeQuerys();
		}
		catch (GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch (SQLException ex)
		{
			// SQL failures from closing or preparing are wrapped with code -1, while a
			// GcqsQuerySystemException from prepare, such as code 6, passes through unchanged.
			throw new GcqsQuerySystemException(-1L, ex.toString());
		}
	}
	public boolean execute(String strMethod, Vector vArgumentsParam)
		throws GcqsQuerySystemException
	{
		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}

	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode)
		throws GcqsQuerySystemException
	{
		try
		{
			closeStatements();
			// Replaces the values stored by init, so this overload works without init having been
			// called.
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
			throw new GcqsQuerySystemException(-1L, ex.toString());
		}
	}

	public Vector getResults()
	{
		return vResultSet;
	}

	/**
	 * Each close has its own try, so one failure does not stop the rest, and every field is nulled
	 * either way. All failures are joined in strError and thrown as one SQLException.
	 */
	public void closeStatements() throws SQLException
	{
		strError = new String();
		boolean bError = false;
			try
			{
				if (psEpc != null)
					psEpc.close();
			}
			catch (SQLException sqlex)
			{
				strError =
					strError
						+"Msg="+
						sqlex.getMessage()
						+ ", Error code="
						+ sqlex.getErrorCode()
						+ ", State="
						+ sqlex.getSQLState()
						+ "\r\n";
				bError = true;
			}
		psEpc = null;
			try
			{
				if (psPe1 != null)
					psPe1.close();
			}
			catch (SQLException sqlex)
			{
				strError =
					strError
						+"Msg="+
						sqlex.getMessage()
						+ ", Error code="
						+ sqlex.getErrorCode()
						+ ", State="
						+ sqlex.getSQLState()
						+ "\r\n";
				bError = true;
			}
		psPe1 = null;
			try
			{
				if (psPe3 != null)
					psPe3.close();
			}
			catch (SQLException sqlex)
			{
				strError =
					strError
						+"Msg="+
						sqlex.getMessage()
						+ ", Error code="
						+ sqlex.getErrorCode()
						+ ", State="
						+ sqlex.getSQLState()
						+ "\r\n";
				bError = true;
			}
		psPe3 = null;
			try
			{
				if (psPr1 != null)
					psPr1.close();
			}
			catch (SQLException sqlex)
			{
				strError =
					strError
						+"Msg="+
						sqlex.getMessage()
						+ ", Error code="
						+ sqlex.getErrorCode()
						+ ", State="
						+ sqlex.getSQLState()
						+ "\r\n";
				bError = true;
			}
		psPr1 = null;
			try
			{
				if (psPr3 != null)
					psPr3.close();
			}
			catch (SQLException sqlex)
			{
				strError =
					strError
						+"Msg="+
						sqlex.getMessage()
						+ ", Error code="
						+ sqlex.getErrorCode()
						+ ", State="
						+ sqlex.getSQLState()
						+ "\r\n";
				bError = true;
			}
		psPr3 = null;
			try
			{
				if (psPr4 != null)
					psPr4.close();
			}
			catch (SQLException sqlex)
			{
				strError =
					strError
						+"Msg="+
						sqlex.getMessage()
						+ ", Error code="
						+ sqlex.getErrorCode()
						+ ", State="
						+ sqlex.getSQLState()
						+ "\r\n";
				bError = true;
			}
		psPr4 = null;
			try
			{
				if (psPr5 != null)
					psPr5.close();
			}
			catch (SQLException sqlex)
			{
				strError =
					strError
						+"Msg="+
						sqlex.getMessage()
						+ ", Error code="
						+ sqlex.getErrorCode()
						+ ", State="
						+ sqlex.getSQLState()
						+ "\r\n";
				bError = true;
			}
		psPr5 = null;
		// Throws before closeConnections, so after a close failure a pooled connection stays in
		// conndbcencom.
		if (bError == true)
			throw new SQLException(strError);
		// closeConnections resets strError, so this message holds only the release failure.
		if (closeConnections() == false)
			throw new SQLException(strError);
	}

	/**
	 * Needs exactly seven argument blocks, otherwise code 6. It then opens a connection and builds
	 * each statement with the caller's cursor type and read-only concurrency. setMaxRows(0) means
	 * no row limit under JDBC.
	 */
	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
	{
		//Check number of querys to build vs number of arguments to process
		if (vArguments.size() != 7)
			throw new GcqsQuerySystemException(
				6L,
				"Arguments blocks and number queries do not match");
		// strError here holds the pool's message, set by openConnections.
		if (openConnections() == false)
			throw new SQLException(strError);
		psEpc = conndbcencom.prepareStatement("SELECT ORDEN, CODIGO, DESCRIPCION FROM CENBDT_V_EPC ORDER BY ORDEN",nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		psEpc.setMaxRows(0);
		psPe1 = conndbcencom.prepareStatement("SELECT ORDEN, CODIGO, DESCRIPCION FROM CENBDT_V_PE1 ORDER BY ORDEN",nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		psPe1.setMaxRows(0);
		psPe3 = conndbcencom.prepareStatement("SELECT ORDEN,CODIGO, DESCRIPCION FROM CENBDT_V_PE3 ORDER BY ORDEN",nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		psPe3.setMaxRows(0);
		psPr1 = conndbcencom.prepareStatement("SELECT ORDEN, CODIGO, DESCRIPCION FROM CENBDT_V_PR1 ORDER BY ORDEN",nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		psPr1.setMaxRows(0);
		psPr3 = conndbcencom.prepareStatement("SELECT ORDEN,CODIGO, DESCRIPCION FROM CENBDT_V_PR3 ORDER BY ORDEN",nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		psPr3.setMaxRows(0);
		psPr4 = conndbcencom.prepareStatement("SELECT ORDEN, CODIGO, DESCRIPCION FROM CENBDT_V_PR4 ORDER BY ORDEN",nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		psPr4.setMaxRows(0);
		psPr5 = conndbcencom.prepareStatement("SELECT ORDEN, CODIGO, DESCRIPCION FROM CENBDT_V_PR5 ORDER BY ORDEN",nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		psPr5.setMaxRows(0);
	}

	/**
	 * Takes a pool connection only when none is held and none was supplied; if the pool throws,
	 * returns false with the exception message in strError.
	 */
	private boolean openConnections()
	{
		boolean bOk = true;
		strError = new String();
		if (bSetConnection == false)
		{
			try
			{
				if (conndbcencom == null)
					conndbcencom = refPool.getConnection("dbcencom", "CENCMB_INIT_PERIOD_DATA");
			}
			catch (Exception excp)
			{
				strError = strError + "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		}
		return bOk;
	}

	/**
	 * Frees a pooled connection and nulls the field even when the release throws, so the next open
	 * takes a fresh one; a supplied connection is left untouched.
	 */
	private boolean closeConnections()
	{
		boolean bOk = true;
		strError = new String();
		if (bSetConnection == false)
		{
			try
			{
				if (conndbcencom != null)
					refPool.freeConnection(
						"dbcencom",
						"CENCMB_INIT_PERIOD_DATA",
						conndbcencom);
			}
			catch (Exception excp)
			{
				strError = strError + "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			conndbcencom = null;
		}
		return bOk;
	}

	/**
	 * Before running each statement, checks that its argument block is empty, since no query has
	 * parameters; a non-empty block stops the run with code 1. Pairs are collected in a local
	 * vector and assigned to vResultSet only after all seven ran, so a failure partway leaves
	 * vResultSet as it was. SQL errors become code -1; other exceptions, for example a
	 * ClassCastException from a block that is not a Vector, become code -2.
	 */
	private boolean executeQuerys() throws GcqsQuerySystemException
	{
		try
		{
			Vector vResultSetAux = new Vector(7);
			Vector vQueryArgumentEpc = null;
			vQueryArgumentEpc = (Vector) vArguments.get(0);
			if (vQueryArgumentEpc.size() != 0)
				throw new GcqsQuerySystemException(
					1L,
					"Invalid number of arguments");
			// Pair layout read by getResultSet: query name at index 0, ResultSet at index 1.
			Vector vResultSetQueryEpc = new Vector(2);
			vResultSetQueryEpc.add(0, "CENCMB_TABLE_EPC_QUERY");
			vResultSetQueryEpc.add(1, psEpc.executeQuery());
			vResultSetAux.add(0, vResultSetQueryEpc);
			Vector vQueryArgumentPe1 = null;
			vQueryArgumentPe1 = (Vector) vArguments.get(1);
			if (vQueryArgumentPe1.size() != 0)
				throw new GcqsQuerySystemException(
					1L,
					"Invalid number of arguments");
			Vector vResultSetQueryPe1 = new Vector(2);
			vResultSetQueryPe1.add(0, "CENCMB_TABLE_PE1_QUERY");
			vResultSetQueryPe1.add(1, psPe1.executeQuery());
			vResultSetAux.add(1, vResultSetQueryPe1);
			Vector vQueryArgumentPe3 = null;
			vQueryArgumentPe3 = (Vector) vArguments.get(2);
			if (vQueryArgumentPe3.size() != 0)
				throw new GcqsQuerySystemException(
					1L,
					"Invalid number of arguments");
			Vector vResultSetQueryPe3 = new Vector(2);
			vResultSetQueryPe3.add(0, "CENCMB_TABLE_PE3_QUERY");
			vResultSetQueryPe3.add(1, psPe3.executeQuery());
			vResultSetAux.add(2, vResultSetQueryPe3);
			Vector vQueryArgumentPr1 = null;
			vQueryArgumentPr1 = (Vector) vArguments.get(3);
			if (vQueryArgumentPr1.size() != 0)
				throw new GcqsQuerySystemException(
					1L,
					"Invalid number of arguments");
			Vector vResultSetQueryPr1 = new Vector(2);
			vResultSetQueryPr1.add(0, "CENCMB_TABLE_PR1_QUERY");
			vResultSetQueryPr1.add(1, psPr1.executeQuery());
			vResultSetAux.add(3, vResultSetQueryPr1);
			Vector vQueryArgumentPr3 = null;
			vQueryArgumentPr3 = (Vector) vArguments.get(4);
			if (vQueryArgumentPr3.size() != 0)
				throw new GcqsQuerySystemException(
					1L,
					"Invalid number of arguments");
			Vector vResultSetQueryPr3 = new Vector(2);
			vResultSetQueryPr3.add(0, "CENCMB_TABLE_PR3_QUERY");
			vResultSetQueryPr3.add(1, psPr3.executeQuery());
			vResultSetAux.add(4, vResultSetQueryPr3);
			Vector vQueryArgumentPr4 = null;
			vQueryArgumentPr4 = (Vector) vArguments.get(5);
			if (vQueryArgumentPr4.size() != 0)
				throw new GcqsQuerySystemException(
					1L,
					"Invalid number of arguments");
			Vector vResultSetQueryPr4 = new Vector(2);
			vResultSetQueryPr4.add(0, "CENCMB_TABLE_PR4_QUERY");
			vResultSetQueryPr4.add(1, psPr4.executeQuery());
			vResultSetAux.add(5, vResultSetQueryPr4);
			Vector vQueryArgumentPr5 = null;
			vQueryArgumentPr5 = (Vector) vArguments.get(6);
			if (vQueryArgumentPr5.size() != 0)
				throw new GcqsQuerySystemException(
					1L,
					"Invalid number of arguments");
			Vector vResultSetQueryPr5 = new Vector(2);
			vResultSetQueryPr5.add(0, "CENCMB_TABLE_PR5_QUERY");
			vResultSetQueryPr5.add(1, psPr5.executeQuery());
			vResultSetAux.add(6, vResultSetQueryPr5);
			vResultSet = vResultSetAux;
			return true;
		}
		catch (SQLException sqlex)
		{
			throw new GcqsQuerySystemException(
				-1L,
				sqlex.toString());
		}
		catch (GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch (Exception ex)
		{
			throw new GcqsQuerySystemException(
				-2L,
				ex.toString());
		}
	}
}
