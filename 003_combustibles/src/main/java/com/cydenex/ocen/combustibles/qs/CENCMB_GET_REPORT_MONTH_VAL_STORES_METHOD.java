/*
 * Runs a fixed batch of eleven prepared SQL queries on one "dbcencom" connection and hands back
 * the open result sets by query name. Callers either call init and then execute, or call execute
 * with a method name and an argument vector. Both paths run prepare and then executeQuerys, which
 * fills vResultSet with [name, ResultSet] pairs in a fixed index order; getResultSet and
 * getMaxNumberOfRecords use that same order. The connection comes from the pool unless
 * setConnection supplies one, in which case bSetConnection stops the pool being used to get or
 * free it. closeStatements closes all statements and then releases a pooled connection.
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

public class CENCMB_GET_REPORT_MONTH_VAL_STORES_METHOD implements IExecutorMethod
{
	/**
	 * Error text gathered by closeStatements, openConnections and closeConnections; each of them
	 * resets it to empty on entry, so it only holds messages from the latest such call.
	 */
	private String								strError						= null;

	private String								strMethodName					= null;

	/**
	 * Argument vector from init or execute; executeQuerys reads entries 5, 6 and 7 as one-element
	 * vectors of strings, so it must hold at least eight entries.
	 */
	private Vector								vArguments						= null;

	/**
	 * Null until the first fully successful executeQuerys; then a Vector of eleven two-element
	 * Vectors, each holding the query name at 0 and its ResultSet at 1.
	 */
	private Vector								vResultSet						= null;

	/**
	 * True once setConnection has supplied a connection; from then on openConnections and
	 * closeConnections leave conndbcencom alone, so the caller owns that connection's lifetime.
	 */
	private boolean								bSetConnection					= false;

	/**
	 * Statements for the eleven queries, indexed like vResultSet (ps0 for slot 0 up to ps10 for
	 * slot 10); executeQuerys needs all of them non-null, and closeStatements closes and nulls
	 * each one.
	 */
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

	/**
	 * Shared pool singleton; connections are taken and returned under the pool name "dbcencom"
	 * with this class's name as the requester.
	 */
	private Pool								refPool							= Pool.getInstance();

	/**
	 * The one connection every statement runs on, either taken from the pool or supplied by
	 * setConnection.
	 */
	private Connection							conndbcencom					= null;

	/**
	 * Method Name : init<br>
	 * Description : Method to initialize data values that will be used.<br>
	 */
	public void init(String cMethodName, Vector aArguments, long nChannelCode, String cRemoteUser, long nOrgGid, String cLang,
			String cCountry)
	{
		// The other parameters are not kept, so only the method name and the arguments affect
		// later execution.
		this.strMethodName = cMethodName;
		this.vArguments = aArguments;
	}

	/**
	 * Method Name : setConnection<br>
	 * Description : Method to set the connection.<br>
	 */
	public void setConnection(Connection conn)
	{
		if(conn != null)
		{
			// Frees any pooled connection first, so it goes back to the pool before being
			// replaced; an externally set one is not freed, and a null conn is ignored and changes
			// nothing.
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
		Vector vMaxNumberOfRecords = new Vector(11);
		// Eleven entries, one per query, in the same index order as vResultSet and getResultSet;
		// every limit given here is 0.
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
		// Maps each query name to its fixed slot and returns element 1 of that slot's pair.
		// vResultSet is null until execute has succeeded, so an earlier call fails with a
		// NullPointerException. A name outside the eleven throws NameNotFoundException with code
		// 13.
		if(cQueryName.equals("CENCMB_GET_REPORT_MONTH_VAL_STORES_Q1_QUERY"))
		{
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

		throw new isf.domain.gcqs.NameNotFoundException((long) 13, cQueryName);
	}

	/**
	 * Method Name : execute<br>
	 * Description : Method to make the default execution of the Query<br>
	 */
	public boolean execute() throws GcqsQuerySystemException
	{
		// The default browse mode 1003 is shared with the two-argument execute; this overload
		// reuses the name and arguments from init and does not close earlier statements first.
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
			// Rethrown unchanged so its code survives; only raw SQLExceptions, for example from
			// prepare, are wrapped with code -1.
			throw finalex;
		}
		catch(SQLException sqlex)
		{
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
			// Closing first releases the previous run's statements and, for a pooled connection,
			// returns it to the pool. Under JDBC, closing a statement also closes its result set,
			// so ResultSets from an earlier getResults become unusable here.
			closeStatements();

			// These are stored before prepare, so prepare and executeQuerys both see the new name and
			// arguments.
			this.strMethodName = cMethodName;
			this.vArguments = aArguments;
			prepare(nCollectBrowseMode);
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
		// Returns the field itself, so it reflects only the last successful run and is null before
		// one.
		return vResultSet;
	}

	/**
	 * Method Name : closeStatements<br>
	 * Description : Method to close the statements<br>
	 */
	public void closeStatements() throws SQLException
	{
		// Each statement is closed in its own try, so one failure does not stop the rest. Every
		// field is nulled even if close threw, so a later run never reuses a failed statement.
		strError = new String();
		boolean bError = false;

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


		// Because of the short-circuit, closeConnections runs only when every close succeeded.
		// When a statement failed, strError still holds the statement messages; when only the
		// release failed, closeConnections has replaced them with its own message.
		if(!bError && closeConnections())
		{
			return;
		}

		throw new SQLException(strError);
	}

    /**
     * Gets a pooled connection only when no external one was set and none is already held, so
     * repeated calls reuse the same connection; a pool failure is recorded in strError and
     * reported as false rather than thrown.
     */
    private boolean openConnections() {
        boolean bOk = true;
        strError = new String();
        if(!bSetConnection) {
        try {
            if(conndbcencom == null) {
                conndbcencom = refPool.getConnection("dbcencom",
                    "CENCMB_GET_REPORT_MONTH_VAL_STORES_METHOD");
            }
        } catch(Exception excp) { strError += "Msg=" + excp.getMessage() + "\r\n";  bOk = false; }
        }
        return bOk;
    }

    /**
     * Counterpart of openConnections: returns a pooled connection to the pool and nulls the field,
     * but does nothing with an externally supplied one; it returns false, with the message in
     * strError, if freeing fails.
     */
    private boolean closeConnections() {
        boolean bOk = true;
        strError = new String();
        if(!bSetConnection) {
        try {
            if(conndbcencom != null) {
                refPool.freeConnection("dbcencom",
                    "CENCMB_GET_REPORT_MONTH_VAL_STORES_METHOD", conndbcencom);
            }
        } catch(Exception excp) { strError += "Msg=" + excp.getMessage() + "\r\n";  bOk = false; }
        // Nulled even after a failed free, so the next openConnections asks the pool for a fresh
        // connection.
        conndbcencom = null;
        }
        return bOk;
    }

    /*-----------------------------------------------------------------------------------------*/
    /*------------------- Specific Queries --------------------------------------------------*/
    /*-----------------------------------------------------------------------------------------*/
    private boolean executeQuerys() throws GcqsQuerySystemException {
        // Results collect in local vectors and are published to vResultSet only at the end, so a
        // failure part way keeps the previous run's results, or null, visible.
        Vector vResultSetAux = null;
        Vector vResultSet_0 = null;
        Vector vResultSet_1 = null;
        Vector vResultSet_2 = null;
        Vector vResultSet_3 = null;
        Vector vResultSet_4 = null;
        Vector vResultSet_5 = null;
        Vector vResultSet_6 = null;
        Vector vResultSet_7 = null;
        Vector vResultSet_8 = null;
        Vector vResultSet_9 = null;
        Vector vResultSet_10 = null;
        try {
            vResultSetAux = new Vector(11);
            vResultSet_0 = new Vector(2);
            vResultSet_0.add(0, "CENCMB_GET_REPORT_MONTH_VAL_STORES_Q1_QUERY");
            // Queries 0 to 4 bind no parameters here; they run with whatever values the statements
            // already hold.
            vResultSet_0.add(1, ps0.executeQuery());
            vResultSetAux.add(0, vResultSet_0);
            vResultSet_1 = new Vector(2);
            vResultSet_1.add(0, "CENCMB_GET_REPORT_MONTH_VAL_STORES_Q2_QUERY");
            vResultSet_1.add(1, ps1.executeQuery());
            vResultSetAux.add(1, vResultSet_1);
            vResultSet_2 = new Vector(2);
            vResultSet_2.add(0, "CENCMB_GET_REPORT_MONTH_VAL_STORES_Q3_QUERY");
            vResultSet_2.add(1, ps2.executeQuery());
            vResultSetAux.add(2, vResultSet_2);
            vResultSet_3 = new Vector(2);
            vResultSet_3.add(0, "CENCMB_GET_REPORT_MONTH_VAL_STORES_Q4_QUERY");
            vResultSet_3.add(1, ps3.executeQuery());
            vResultSetAux.add(3, vResultSet_3);
            vResultSet_4 = new Vector(2);
            vResultSet_4.add(0, "CENCMB_GET_REPORT_MONTH_VAL_STORES_Q5_QUERY");
            vResultSet_4.add(1, ps4.executeQuery());
            vResultSetAux.add(4, vResultSet_4);

            // Argument 5 must hold exactly one string, which fills all four placeholders of the
            // fuel list query; an empty or longer vector is rejected with "Invalid number of
            // arguments" before the query runs.
            Vector arg5 = (Vector)vArguments.get(5);
            if(arg5.size() == 1) {
                ps5.setString(1, (String)arg5.get(0));
            } else {
                throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
                        }

            if(arg5.size() == 1) {
                ps5.setString(2, (String)arg5.get(0));
            } else {
                throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
                        }

            if(arg5.size() == 1) {
                ps5.setString(3, (String)arg5.get(0));
            } else {
                throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
                        }

            if(arg5.size() == 1) {
                ps5.setString(4, (String)arg5.get(0));
            } else {
                throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
                        }

            vResultSet_5 = new Vector(2);
            vResultSet_5.add(0, "CENCMB_GET_AVALAIBLE_FUEL_LIST_QUERY");
            vResultSet_5.add(1, ps5.executeQuery());
            vResultSetAux.add(5, vResultSet_5);

            // Likewise, the single string in argument 6 is bound to both placeholders.
            Vector arg6 = (Vector)vArguments.get(6);
            if(arg6.size() == 1) {
                ps6.setString(1, (String)arg6.get(0));
            } else {
                throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
                        }

            if(arg6.size() == 1) {
                ps6.setString(2, (String)arg6.get(0));
            } else {
                throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
                        }

            vResultSet_6 = new Vector(2);
            vResultSet_6.add(0, "CENCMB_TABLE_TCB_QUERY");
            vResultSet_6.add(1, ps6.executeQuery());
            vResultSetAux.add(6, vResultSet_6);

            Vector arg7 = (Vector)vArguments.get(7);
            if(arg7.size() == 1) {
                // The string is parsed as a double and truncated toward zero, so "12.9" binds 12
                // and "-3.7" binds -3; a non-numeric string throws NumberFormatException, which
                // the generic catch turns into code -2.
                ps7.setLong(1, new Double((String)arg7.get(0)).longValue());
            } else {
                throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
                        }

            vResultSet_7 = new Vector(2);
            vResultSet_7.add(0, "CENCMB_TABLE_FUEL_QUERY");
            vResultSet_7.add(1, ps7.executeQuery());
            vResultSetAux.add(7, vResultSet_7);


            // Queries 8, 9 and 10 also bind nothing here.
            vResultSet_8 = new Vector(2);
            vResultSet_8.add(0, "CENCMB_GET_REPORT_STOCK_MANAGEMENT_CANT_T_QUERY");
            vResultSet_8.add(1, ps8.executeQuery());
            vResultSetAux.add(8, vResultSet_8);
                        vResultSet_9 = new Vector(2);
            vResultSet_9.add(0, "CENCMB_GET_REPORT_MONTH_VAL_STORES_Q4_CP_QUERY");
            vResultSet_9.add(1, ps9.executeQuery());
            vResultSetAux.add(9, vResultSet_9);

            vResultSet_10 = new Vector(2);
            vResultSet_10.add(0, "CENCMB_GET_REPORT_MONTH_VAL_STORES_Q1_COMP_QUERY");
            vResultSet_10.add(1, ps10.executeQuery());
            vResultSetAux.add(10, vResultSet_10);

            // Published only after all eleven queries have succeeded.
            vResultSet = vResultSetAux;
            return true;
        } catch(SQLException sqlex) {
            throw new GcqsQuerySystemException(-1L, sqlex.toString());
        } catch(Exception ex) {
            throw new GcqsQuerySystemException(-2L, ex.toString());
        }
    }

}
