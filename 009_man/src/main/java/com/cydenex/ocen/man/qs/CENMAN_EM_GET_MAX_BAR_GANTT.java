/*
 * Finds, for one simulation, the largest number of generation dates that any single simulation
 * detail has within a date window, returned as a one-row, one-column result. The stored argument
 * blocks feed prepare, which opens or reuses the dbcenman connection and compiles the statement.
 * executeQuerys then binds the simulation id and the window dates and runs the query. getResultSet
 * hands back the cursor under the name CENMAN_EM_GET_MAX_BAR_GANTT. The statement, connection and
 * result vector are fields, so each execute replaces what the previous one left.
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

public class CENMAN_EM_GET_MAX_BAR_GANTT implements IExecutorMethod{
	private String strError = null;
	private String strMethodName = null;
	private Vector vArguments = null;
	private Vector vResultSet = null;
	/**
	 * Only setConnection sets this, and once it is true this object never takes or frees pooled
	 * connections.
	 */
	private boolean bSetConnection = false;
	private PreparedStatement ps = null;
	private Pool refPool = Pool.getInstance();
	private Connection conndbcenman = null;

	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {
		strMethodName = strMethod;
		vArguments = vArgumentValues;
	}

	public void setConnection(Connection conn) {
		if (conn != null) {
			// Releases a pooled connection held so far before the caller's connection takes its
			// place.
			closeConnections();
			conndbcenman = conn;
			bSetConnection = true;
		}
	}

	public Vector getMaxNumberOfRecords() {
		Vector vMaxNumberOfRecords = new Vector(1);
		vMaxNumberOfRecords.add(0, new Integer(0));
		return vMaxNumberOfRecords;
	}

	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException{

		// Here the query name equals the class name; the ResultSet is read from the pair stored by
		// executeQuerys, so execute must have succeeded first.
		if (strQueryName.equals("CENMAN_EM_GET_MAX_BAR_GANTT"))
			return (ResultSet)((Vector)vResultSet.get(0)).get(1);
			
    throw new NameNotFoundException(13L, strQueryName);
	}

	public boolean execute() throws GcqsQuerySystemException{
		return execute(1003);
	}

	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException{
		try{
			// Runs with the argument blocks given to init; openConnections keeps a connection that
			// is already held.
			prepare(nBrowseMode);
			return executeQuerys();
		}catch(GcqsQuerySystemException ex){
			throw ex;
		}catch(SQLException ex){
			throw new GcqsQuerySystemException(-1L, ex.toString());
		}
	}

	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
		return execute(strMethod, vArgumentsParam, 1003);
	}

	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
		try{
			// A close failure is thrown as SQLException and converted below into code -1 before
			// any new arguments are stored.
			closeStatements();
			strMethodName = strMethod;
			vArguments = vArgumentsParam;
			prepare(nBrowseMode);
			return executeQuerys();
		}catch(GcqsQuerySystemException ex){
			throw ex;
		}catch(SQLException ex){
			throw new GcqsQuerySystemException(-1L, ex.toString());
		}
	}

	public Vector getResults() {
		return vResultSet;
	}

	public void closeStatements() throws SQLException {
		strError = new String();
		boolean bError = false;

		try{
				if (ps != null)
					ps.close();
			}catch(SQLException sqlex){
				strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
				bError = true;
			}
			ps = null;

		// Success requires both steps; the message thrown is the one gathered by whichever step
		// failed.
		if (!bError && closeConnections() )
			return;

		throw new SQLException(strError);
	}

	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
		if (vArguments.size() != 1)
			throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
		
		if (!openConnections())
			throw new SQLException(strError);
		
		// The inner view counts matching dates per detail of the bound simulation, ordered largest
		// first, and rownum = 1 keeps only that top row: details with 3 and 5 matching dates yield
		// 5. No matching dates gives an empty result set.
		String sQuery = "select   ele.num_dates   from   (\tSELECT   \tCOUNT(*) as num_dates,   \tCENMAN_EM_AC_MTO_SIM_DETAIL.ID_SIMULATION_DETAIL   \tFROM CENMAN_EM_AC_MTO_SIM_DET_DATES, CENMAN_EM_AC_MTO_SIM_DETAIL   \tWHERE   \tCENMAN_EM_AC_MTO_SIM_DETAIL.ID_SIMULATION = ?   \tand CENMAN_EM_AC_MTO_SIM_DETAIL.ID_SIMULATION_DETAIL = CENMAN_EM_AC_MTO_SIM_DET_DATES.ID_SIMULATION_DETAIL   \tand (CENMAN_EM_AC_MTO_SIM_DET_DATES.GENERATION_DATE BETWEEN ? AND ?   \t\tOR CENMAN_EM_AC_MTO_SIM_DET_DATES.GENERATION_DATE = ?   \t\tOR CENMAN_EM_AC_MTO_SIM_DET_DATES.GENERATION_DATE = ? )   \tgroup by CENMAN_EM_AC_MTO_SIM_DETAIL.ID_SIMULATION_DETAIL   \torder by num_dates desc) ele   where   rownum= 1";
		ps = conndbcenman.prepareStatement(sQuery, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		// A maximum of zero leaves the row count unlimited under JDBC.
		ps.setMaxRows(0);
	}

	private boolean openConnections(){
		boolean bOk = true;
		strError = new String();

		if (!bSetConnection){
			try{
			   if (conndbcenman == null)
				conndbcenman = refPool.getConnection("dbcenman", "CENMAN_EM_GET_MAX_BAR_GANTT");
			}catch(Exception excp){
				strError = strError + "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		}
		return(bOk);
	}

	// A connection handed in through setConnection is never returned to the pool here.
	private boolean closeConnections(){
		boolean bOk = true;
		strError = new String();

		if (!bSetConnection){
			try{
	      if (conndbcenman != null)
					refPool.freeConnection("dbcenman", "CENMAN_EM_GET_MAX_BAR_GANTT", conndbcenman);
			}catch(Exception excp){
				strError = strError + "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			conndbcenman = null;
		}
		return(bOk);
	}

	private boolean executeQuerys() throws GcqsQuerySystemException {
		try{
			Vector vResultSetAux = new Vector(1);
			Vector vQueryArgument = (Vector)vArguments.get(0);
			// The block must hold exactly three strings in order: simulation id, window start,
			// window end.
			if (vQueryArgument.size() != 3)
				throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
			// The id is parsed through Double and truncated to a long, so "7.0" binds 7.
			ps.setLong(1, new Double((String)vQueryArgument.get(0)).longValue());
			// the start and end dates are bound for the BETWEEN and again for the two equality checks
			ps.setDate(2, new Date(DateConverse.stringToDate((String)vQueryArgument.get(1)).getTime()));
			ps.setDate(3, new Date(DateConverse.stringToDate((String)vQueryArgument.get(2)).getTime()));
			ps.setDate(4, new Date(DateConverse.stringToDate((String)vQueryArgument.get(1)).getTime()));
			ps.setDate(5, new Date(DateConverse.stringToDate((String)vQueryArgument.get(2)).getTime()));
			Vector vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENMAN_EM_GET_MAX_BAR_GANTT");
			// Any failure other than SQLException, such as a non-numeric id, is reported as code
			// -2 below.
			vResultSetQuery.add(1, ps.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);
			// Results are swapped in only after executeQuery returns.
			vResultSet = vResultSetAux;
		return true;
		}catch(SQLException sqlex){
			throw new GcqsQuerySystemException(-1L, sqlex.toString());
		}catch(GcqsQuerySystemException ex){
			throw ex;
		}catch(Exception ex){
			throw new GcqsQuerySystemException(-2L, ex.toString());
		}
	}
}
