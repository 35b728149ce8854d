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
 * Runs the eleven queries of the monthly stores report. Each query has a fixed slot from 0 to 10,
 * and getMaxNumberOfRecords and getResultSet must use the same order.
 */
public class CENCMB_GET_REPORT_MONTH_VAL_STORES_METHOD implements IExecutorMethod
{
	private String								strError						= null;

	private String								strMethodName					= null;

	private Vector								vArguments						= null;

	private Vector								vResultSet						= null;

	private boolean								bSetConnection					= false;

	private PreparedStatement					ps0								= null;

	private PreparedStatement					ps1								= null;

	private PreparedStatement					ps2								= null;

	private PreparedStatement					ps3								= null;

	private PreparedStatement					ps4								= null;

	private PreparedStatement					ps5								= null;

	private PreparedStatement					ps6								= null;

	private PreparedStatement					ps7								= null;

	private PreparedStatement					ps8								= null;

	private PreparedStatement					ps9								= null;

	private PreparedStatement					ps10							= null;

	private Pool								refPool							= Pool.getInstance();

	private Connection							conndbcencom					= null;

	/**
	 * Method Name : init<br>
	 * Description : Method to initialize data values that will be used.<br>
	 */
	public void init(String cMethodName, Vector aArguments, long nChannelCode, String cRemoteUser, long nOrgGid, String cLang,
			String cCountry)
	{
		// Only the method name and arguments are kept; the channel, user, organisation and locale
		// parameters are ignored.
		this.strMethodName = cMethodName;
		this.vArguments = aArguments;
	}

	/**
	 * Method Name : setConnection<br>
	 * Description : Method to set the connection.<br>
	 */
	public void setConnection(Connection conn)
	{
		// A null connection is ignored, so the previous connection and bSetConnection stay as they
		// were.
		if(conn != null)
		{
			// Existing connections are closed before the field is overwritten, so the old one is
			// not lost while still open.
			closeConnections();

			this.conndbcencom = conn;
			this.bSetConnection = true;
		}
	}

	/**
	 * Method Name : getMaxNumberOfRecords<br>
	 * Description : Method to bring the maximum number of records to process in each ResultSet<br>
	 */
	public Vector getMaxNumberOfRecords()
	{
		// Holds one entry per query slot, in the same order as getResultSet. Adding a query means
		// adding an entry here at its index.
		Vector vMaxNumberOfRecords = new Vector(11);
		vMaxNumberOfRecords.add(0, new Integer(0)); // CENCMB_GET_REPORT_MONTH_VAL_STORES_Q1_QUERY = 0;
		vMaxNumberOfRecords.add(1, new Integer(0)); // CENCMB_GET_REPORT_MONTH_VAL_STORES_Q2_QUERY = 1;
		vMaxNumberOfRecords.add(2, new Integer(0)); // CENCMB_GET_REPORT_MONTH_VAL_STORES_Q3_QUERY = 2;
		vMaxNumberOfRecords.add(3, new Integer(0)); // CENCMB_GET_REPORT_MONTH_VAL_STORES_Q4_QUERY = 3;
		vMaxNumberOfRecords.add(4, new Integer(0)); // CENCMB_GET_REPORT_MONTH_VAL_STORES_Q5_QUERY = 4;
		vMaxNumberOfRecords.add(5, new Integer(0)); // CENCMB_GET_AVALAIBLE_FUEL_LIST_QUERY = 5;
		vMaxNumberOfRecords.add(6, new Integer(0)); // CENCMB_TABLE_TCB_QUERY = 6;
		vMaxNumberOfRecords.add(7, new Integer(0)); // CENCMB_TABLE_FUEL_QUERY = 7;
		vMaxNumberOfRecords.add(8, new Integer(0)); // CENCMB_GET_REPORT_STOCK_MANAGEMENT_CANT_T_QUERY = 8;
		vMaxNumberOfRecords.add(9, new Integer(0)); // CENCMB_GET_REPORT_MONTH_VAL_STORES_Q4_CP_QUERY = 9;
		vMaxNumberOfRecords.add(10, new Integer(0)); // CENCMB_GET_REPORT_MONTH_VAL_STORES_Q1_COMP_QUERY = 10;
		return vMaxNumberOfRecords;
	}

	/**
	 * Method Name : getResultSet<br>
	 * Description : Method to bring the result set of the Query<br>
	 */
	public ResultSet getResultSet(String cQueryName) throws NameNotFoundException
	{
		// vResultSet is read without a null check, so it must be filled by an execute first. A
		// null cQueryName throws NullPointerException here.
		if(cQueryName.equals("CENCMB_GET_REPORT_MONTH_VAL_STORES_Q1_QUERY"))
		{
			// Each slot is a Vector whose element 1 holds the ResultSet.
			return(ResultSet) ((Vector) vResultSet.get(0)).get(1);
		}

		if(cQueryName.equals("CENCMB_GET_REPORT_MONTH_VAL_STORES_Q2_QUERY"))
		{
			return(ResultSet) ((Vector) vResultSet.get(1)).get(1);
		}

		if(cQueryName.equals("CENCMB_GET_REPORT_MONTH_VAL_STORES_Q3_QUERY"))
		{
			return(ResultSet) ((Vector) vResultSet.get(2)).get(1);
		}

		if(cQueryName.equals("CENCMB_GET_REPORT_MONTH_VAL_STORES_Q4_QUERY"))
		{
			return(ResultSet) ((Vector) vResultSet.get(3)).get(1);
		}

		if(cQueryName.equals("CENCMB_GET_REPORT_MONTH_VAL_STORES_Q5_QUERY"))
		{
			return(ResultSet) ((Vector) vResultSet.get(4)).get(1);
		}

		if(cQueryName.equals("CENCMB_GET_AVALAIBLE_FUEL_LIST_QUERY"))
		{
			return(ResultSet) ((Vector) vResultSet.get(5)).get(1);
		}

		if(cQueryName.equals("CENCMB_TABLE_TCB_QUERY"))
		{
			return(ResultSet) ((Vector) vResultSet.get(6)).get(1);
		}

		if(cQueryName.equals("CENCMB_TABLE_FUEL_QUERY"))
		{
			return(ResultSet) ((Vector) vResultSet.get(7)).get(1);
		}

		if(cQueryName.equals("CENCMB_GET_REPORT_STOCK_MANAGEMENT_CANT_T_QUERY"))
		{
			return(ResultSet) ((Vector) vResultSet.get(8)).get(1);
		}

		if(cQueryName.equals("CENCMB_GET_REPORT_MONTH_VAL_STORES_Q4_CP_QUERY"))
		{
			return(ResultSet) ((Vector) vResultSet.get(9)).get(1);
		}

		if(cQueryName.equals("CENCMB_GET_REPORT_MONTH_VAL_STORES_Q1_COMP_QUERY"))
		{
			return(ResultSet) ((Vector) vResultSet.get(10)).get(1);
		}

		// Any name not listed above fails with code 13.
		throw new isf.domain.gcqs.NameNotFoundException((long) 13, cQueryName);
	}

	/**
	 * Method Name : execute<br>
	 * Description : Method to make the default execution of the Query<br>
	 */
	public boolean execute() throws GcqsQuerySystemException
	{
		// With no mode given, 1003 is always used.
		return execute(1003);
	}

	/**
	 * Method Name : execute<br>
	 * Description : Method to make the execution of the Query with the given browse mode<br>
	 */
	public boolean execute(int nCollectBrowseMode) throws GcqsQuerySystemException
	{
		try
		{
			prepare(nCollectBrowseMode);
			return executeQuerys();
		}
		catch(GcqsQuerySystemException finalex)
		{
			throw finalex;
		}
		catch(SQLException sqlex)
		{
			// Any SQLException becomes a GcqsQuerySystemException with code -1 and the exception's
			// text.
			throw new GcqsQuerySystemException((long) -1, sqlex.toString());
		}
	}

	/**
	 * Method Name : execute<br>
	 * Description : Method to make the execution of the Query<br>
	 */
	public boolean execute(String cMethodName, Vector aArguments) throws GcqsQuerySystemException
	{
		return execute(cMethodName, aArguments, 1003);
	}

	/**
	 * Method Name : execute<br>
	 * Description : Method to make the execution of the Query<br>
	 */
	public boolean execute(String cMethodName, Vector aArguments, int nCollectBrowseMode) throws GcqsQuerySystemException
	{
		try
		{
			// Statements from an earlier run are closed first. If that fails, or closeConnections
			// returns false, nothing is prepared and the caller gets code -1.
			closeStatements();
			prepare(nCollectBrowseMode);

			// These are stored after prepare, so prepare still sees the previous call's name and
			// arguments. Only executeQuerys sees the new ones.
			this.strMethodName = cMethodName;
			this.vArguments = aArguments;
			return executeQuerys();
		}
		catch(GcqsQuerySystemException finalex)
		{
			throw finalex;
		}
		catch(SQLException sqlex)
		{
			throw new GcqsQuerySystemException((long) -1, sqlex.toString());
		}
	}

	/**
	 * Method Name : getResults<br>
	 * Description : Method to bring the result of the statements<br>
	 */
	public Vector getResults()
	{
		return vResultSet;
	}

	/**
	 * Method Name : closeStatements<br>
	 * Description : Method to close the statements<br>
	 */
	public void closeStatements() throws SQLException
	{
		// Collects one line per failed close, each ending in CRLF, and is reset on every call.
		strError = new String();
		boolean bError = false;

		// Each statement is closed in its own try, so one failure does not stop the others from
		// closing.
		try
		{
			if(ps0 != null)
			{
				ps0.close();
			}
		}
		catch(SQLException sqlex)
		{
			strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}

		// The field is cleared even if close failed, so a later call never tries to close the same
		// statement again.
		ps0 = null;

		try
		{
			if(ps1 != null)
			{
				ps1.close();
			}
		}
		catch(SQLException sqlex)
		{
			strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}

		ps1 = null;

		try
		{
			if(ps2 != null)
			{
				ps2.close();
			}
		}
		catch(SQLException sqlex)
		{
			strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}

		ps2 = null;

		try
		{
			if(ps3 != null)
			{
				ps3.close();
			}
		}
		catch(SQLException sqlex)
		{
			strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}

		ps3 = null;

		try
		{
			if(ps4 != null)
			{
				ps4.close();
			}
		}
		catch(SQLException sqlex)
		{
			strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}

		ps4 = null;

		try
		{
			if(ps5 != null)
			{
				ps5.close();
			}
		}
		catch(SQLException sqlex)
		{
			strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}

		ps5 = null;

		try
		{
			if(ps6 != null)
			{
				ps6.close();
			}
		}
		catch(SQLException sqlex)
		{
			strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}

		ps6 = null;

		try
		{
			if(ps7 != null)
			{
				ps7.close();
			}
		}
		catch(SQLException sqlex)
		{
			strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}

		ps7 = null;

		try
		{
			if(ps8 != null)
			{
				ps8.close();
			}
		}
		catch(SQLException sqlex)
		{
			strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}

		ps8 = null;

		try
		{
			if(ps9 != null)
			{
				ps9.close();
			}
		}
		catch(SQLException sqlex)
		{
			strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}

		ps9 = null;

		try
		{
			if(ps10 != null)
			{
				ps10.close();
			}
		}
		catch(SQLException sqlex)
		{
			strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}

		ps10 = null;


		// Because of the short-circuit, connections are only closed when every statement closed
		// cleanly. If closeConnections alone returns false, the exception message is empty.
		if(!bError && closeConnections())
		{
			return;
		}

		throw new SQLException(strError);
	}

}
