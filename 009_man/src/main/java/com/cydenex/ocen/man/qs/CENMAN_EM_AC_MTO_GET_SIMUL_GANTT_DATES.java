/*
 * Runs four read-only queries for one simulation and date window on a "dbcenman" connection and
 * keeps their open result sets, each paired with its query name. Arguments arrive through init or
 * execute(String, Vector, ...) as a vector of four argument vectors, one per query in fixed order.
 * Each execute runs prepare, which checks the block count, gets a connection and prepares the
 * statements, and then executeQuerys, which binds and runs them. getResultSet and getResults read
 * the stored results, which stay usable until closeStatements closes the statements and, for a
 * pooled connection, returns it. A connection passed to setConnection is never handed back to the
 * pool by this class.
 */
package com.cydenex.ocen.man.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.DateConverse;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENMAN_EM_AC_MTO_GET_SIMUL_GANTT_DATES
implements IExecutorMethod
{
	//Variables
	private String						strError = null;
	private String						strMethodName = null;
	private Vector						vArguments = null;
	private Vector						vResultSet = null;
	/**
	 * Becomes true once a caller supplies a connection and never goes back to false, so
	 * openConnections and closeConnections then leave the pool alone.
	 */
	private boolean						bSetConnection = false;
	
	//SQLs
	private PreparedStatement			psGanttDates = null;
	private PreparedStatement			psMaxBar = null;
	private PreparedStatement			psComp = null;
	private PreparedStatement			psRevision = null;
 	
	//Database params
	private Pool						refPool = Pool.getInstance();
	private Connection					conndbcenman = null;

	
	/**
	 * Only stores the method name and argument blocks; no connection is opened and the user,
	 * profile and locale values are ignored.
	 */
	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {
		strMethodName = strMethod;
		vArguments = vArgumentValues;
	}

	/**
	 * The call to closeConnections releases any connection drawn from the pool before the caller's
	 * connection replaces it; a null argument changes nothing.
	 */
	public void setConnection(Connection conn) {
		if (conn != null) {
			closeConnections();
			conndbcenman = conn;
			bSetConnection = true;
		} // if
	} // setConnection
	
	/**
	 * One zero per query, matching the setMaxRows(0) that prepare applies to every statement,
	 * which JDBC treats as no row limit.
	 */
	public Vector getMaxNumberOfRecords(){
		Vector vMaxNumberOfRecords = new Vector(4);
		vMaxNumberOfRecords.add(0,new Integer("0"));
		vMaxNumberOfRecords.add(1,new Integer("0"));
		vMaxNumberOfRecords.add(2,new Integer("0"));
		vMaxNumberOfRecords.add(3,new Integer("0"));		
		return vMaxNumberOfRecords; 
	}

	/**
	 * Each result entry is a two-element vector of name and ResultSet, so index 1 is the set; call
	 * only after a successful execute has filled vResultSet.
	 */
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
		if(strQueryName.equals("CENMAN_EM_AC_MTO_GET_SIMUL_GANTT_DATES")) {
			return (ResultSet)((Vector)vResultSet.get(0)).get(1);
		} else if(strQueryName.equals("CENMAN_EM_GET_MAX_BAR_GANTT")) {
			return (ResultSet)((Vector)vResultSet.get(1)).get(1);
		} else if(strQueryName.equals("CENMAN_EM_GET_AC_MTO_COMP_GANTT")) {
			return (ResultSet)((Vector)vResultSet.get(2)).get(1);      
		}  else if(strQueryName.equals("CENMAN_EM_AC_MTO_GET_REVISION_DATA")) {
			return (ResultSet)((Vector)vResultSet.get(3)).get(1);      
		}else {
			// Any other name fails with error code 13.
			throw new NameNotFoundException(13, strQueryName);
		}
	}

	public boolean execute() throws GcqsQuerySystemException {
		// Forward-only is the default browse mode.
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}

	/**
	 * Uses the arguments stored by init and, unlike execute(String, Vector, int), does not close
	 * earlier statements first; SQL errors come back as code -1.
	 */
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
		try {
			prepare(nBrowseMode);
			return executeQuerys();
		} catch(GcqsQuerySystemException ex) {
			throw ex;
		} catch(SQLException ex) {
			throw new GcqsQuerySystemException(-1, ex.toString());
		}
	}

	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	} // execute

	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {		
		try {
			//First we need to close the previous statements and open the db connections.
			closeStatements();
			strMethodName = strMethod;
			vArguments = vArgumentsParam;
			prepare(nBrowseMode);
			return executeQuerys();
		} catch(GcqsQuerySystemException ex) {
			throw ex;
		} catch(SQLException ex) {
			throw new GcqsQuerySystemException(-1, ex.toString());
		}		
	}

	/**
	 * Returns the vector of four name and ResultSet pairs, or null if no execute has succeeded
	 * yet.
	 */
	public Vector getResults() {		
		return vResultSet;
	}

	/**
	 * Each statement is closed in its own try so that one failure does not stop the others, and
	 * every reference is set to null either way.
	 */
	public void closeStatements() throws SQLException {
		strError = new String();
		boolean bError = false;
		try {
			if(psGanttDates != null) {
				psGanttDates.close();
			}
		}catch(SQLException sqlex) {
			strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		psGanttDates = null;
		
		try {
			if(psMaxBar != null) {
				psMaxBar.close();
			}
		}catch(SQLException sqlex) {
			strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		psMaxBar = null;
		
		try {
			if(psComp != null) {
				psComp.close();
			}
		}catch(SQLException sqlex) {
			strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		psComp = null;
		
		try {
			if(psRevision != null) {
				psRevision.close();
			}
		}catch(SQLException sqlex) {
			strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		psRevision = null;
		
		// closeConnections runs only if every statement closed cleanly, and because it resets
		// strError, a message thrown after a failed release holds only that failure.
		if(!bError && closeConnections())
			return;
		
		throw new SQLException(strError);
	}
	
	/**
	 * Exactly four argument blocks are required, one per statement; nBrowseMode is passed on as
	 * the JDBC result set type.
	 */
	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {		
		if(vArguments.size() != 4) {
			throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");
		}
		
		// A failure to get a connection is raised with the message openConnections collected.
		if (!openConnections()) {
			throw new SQLException(strError);
		}
	
		// Lists each detail id with its generation dates for the simulation inside the window,
		// ordered by date; its parameters are simulation, from, to, from, to.
		psGanttDates = conndbcenman.prepareStatement("select CENMAN_EM_AC_MTO_SIM_DET_DATES.ID_SIMULATION_DETAIL, " +
				"CENMAN_EM_AC_MTO_SIM_DET_DATES.GENERATION_DATE " +
				"  FROM CENMAN_EM_AC_MTO_SIM_DETAIL, CENMAN_EM_AC_MTO_SIM_DET_DATES " +
				"  WHERE CENMAN_EM_AC_MTO_SIM_DETAIL.ID_SIMULATION_DETAIL = CENMAN_EM_AC_MTO_SIM_DET_DATES.ID_SIMULATION_DETAIL " +
				"  \t and CENMAN_EM_AC_MTO_SIM_DETAIL.ID_SIMULATION = ? " +
				"  \t and (CENMAN_EM_AC_MTO_SIM_DET_DATES.GENERATION_DATE BETWEEN ? AND ? " +
				"  \t \t OR CENMAN_EM_AC_MTO_SIM_DET_DATES.GENERATION_DATE = ? " +
				"  \t\t OR CENMAN_EM_AC_MTO_SIM_DET_DATES.GENERATION_DATE = ? ) " +
				"  order by generation_date",
				nBrowseMode,
				ResultSet.CONCUR_READ_ONLY);
		psGanttDates.setMaxRows(0);
		
		// Counts generation dates per detail inside the window, sorts the counts in descending
		// order and keeps the first row through Oracle's rownum. For example, details with 3 and 5
		// dates give 5, and no matching dates give no row.
		psMaxBar = conndbcenman.prepareStatement(
				"select " +
				"  ele.num_dates " +
				"  from " +
				"  (\tSELECT " +
				"  \tCOUNT(*) as num_dates, " +
				"  \tCENMAN_EM_AC_MTO_SIM_DETAIL.ID_SIMULATION_DETAIL " +
				"  \tFROM CENMAN_EM_AC_MTO_SIM_DET_DATES, CENMAN_EM_AC_MTO_SIM_DETAIL " +
				"  \tWHERE " +
				"  \tCENMAN_EM_AC_MTO_SIM_DETAIL.ID_SIMULATION = ? " +
				"  \tand CENMAN_EM_AC_MTO_SIM_DETAIL.ID_SIMULATION_DETAIL = CENMAN_EM_AC_MTO_SIM_DET_DATES.ID_SIMULATION_DETAIL " +
				"  \tand (CENMAN_EM_AC_MTO_SIM_DET_DATES.GENERATION_DATE BETWEEN ? AND ? " +
				"  \t\tOR CENMAN_EM_AC_MTO_SIM_DET_DATES.GENERATION_DATE = ? " +
				"  \t\tOR CENMAN_EM_AC_MTO_SIM_DET_DATES.GENERATION_DATE = ? ) " +
				"  \tgroup by CENMAN_EM_AC_MTO_SIM_DETAIL.ID_SIMULATION_DETAIL " +
				"  \torder by num_dates desc) ele " +
				"  where " +
				"  rownum= 1",
				nBrowseMode,
				ResultSet.CONCUR_READ_ONLY);
		psMaxBar.setMaxRows(0);
		
		// Two branches, each over 'H' detail rows whose next generation date falls in the window.
		// The 'H' branch returns the ID_ACCION_COMP values whose ID_ACCION_MTO is the entity, and
		// the 'P' branch returns the ID_ACCION_MTO values whose ID_ACCION_COMP is the entity.
		// UNION drops duplicate rows, and the ten parameters are the same five values once for
		// each branch.
		psComp = conndbcenman.prepareStatement(
				"SELECT CENMAN_EM_AC_MTO_SIM_DETAIL.ID_ENTITY, " +
				"  \t CENMAN_EM_AC_MTO_SIM_DETAIL.RELATION_TYPE, " +
				"  \t HIJAS.ID_ACCION_COMP as ID_ACCION, " +
				"  \t 'H' AS TIPO " +
				"  FROM CENMAN_EM_AC_MTO_SIM_DETAIL, CENMAN_EM_AC_MTO_COMPRENDIDAS HIJAS " +
				"  WHERE CENMAN_EM_AC_MTO_SIM_DETAIL.ID_SIMULATION = ? " +
				"  \t and (CENMAN_EM_AC_MTO_SIM_DETAIL.NEXT_GENERATION_DATE BETWEEN ? AND ? " +
				"  \t OR CENMAN_EM_AC_MTO_SIM_DETAIL.NEXT_GENERATION_DATE = ? " +
				"  \t OR CENMAN_EM_AC_MTO_SIM_DETAIL.NEXT_GENERATION_DATE = ? ) " +
				"  \t AND CENMAN_EM_AC_MTO_SIM_DETAIL.RELATION_TYPE = 'H' " +
				"  \t AND HIJAS.ID_ACCION_MTO = CENMAN_EM_AC_MTO_SIM_DETAIL.ID_ENTITY " +
				"  UNION\t " +
				"  SELECT CENMAN_EM_AC_MTO_SIM_DETAIL.ID_ENTITY, " +
				"  \t CENMAN_EM_AC_MTO_SIM_DETAIL.RELATION_TYPE, " +
				"  \t PADRES.ID_ACCION_MTO as ID_ACCION, " +
				"  \t 'P' AS TIPO " +
				"  FROM CENMAN_EM_AC_MTO_SIM_DETAIL, CENMAN_EM_AC_MTO_COMPRENDIDAS PADRES " +
				"  WHERE CENMAN_EM_AC_MTO_SIM_DETAIL.ID_SIMULATION = ? " +
				"  \t and (CENMAN_EM_AC_MTO_SIM_DETAIL.NEXT_GENERATION_DATE BETWEEN ? AND ? " +
				"  \t OR CENMAN_EM_AC_MTO_SIM_DETAIL.NEXT_GENERATION_DATE = ? " +
				"  \t OR CENMAN_EM_AC_MTO_SIM_DETAIL.NEXT_GENERATION_DATE = ? ) " +
				"  \t AND CENMAN_EM_AC_MTO_SIM_DETAIL.RELATION_TYPE = 'H' " +
				"  \t AND PADRES.ID_ACCION_COMP = CENMAN_EM_AC_MTO_SIM_DETAIL.ID_ENTITY",
				nBrowseMode,
				ResultSet.CONCUR_READ_ONLY);
		psComp.setMaxRows(0);
		
		// Joins revision, work order and simulation detail where the detail entity is the work
		// order id, filtered by a TYPE value and the window; it takes six parameters.
		psRevision = conndbcenman.prepareStatement(
			"SELECT CENMAN_EM_ORDEN_TRABAJO.ID_OT, " +
			"  \t CENMAN_RP_REVISION.COD_ESTADO, " +
			"  \t CENMAN_RP_REVISION.FEC_PREV_INICIO, " +
			"  \t CENMAN_RP_REVISION.FEC_PREV_FINAL " +
			"  FROM CENMAN_RP_REVISION, CENMAN_EM_ORDEN_TRABAJO, CENMAN_EM_AC_MTO_SIM_DETAIL " +
			"  WHERE CENMAN_EM_ORDEN_TRABAJO.ID_REVISION = CENMAN_RP_REVISION.ID_REVISION " +
			"  \t AND CENMAN_EM_AC_MTO_SIM_DETAIL.ID_SIMULATION = ? " +
			"  \t AND CENMAN_EM_AC_MTO_SIM_DETAIL.ID_ENTITY = CENMAN_EM_ORDEN_TRABAJO.ID_OT " +
			"  \t AND CENMAN_EM_AC_MTO_SIM_DETAIL.TYPE = ? " +
			"  \t AND (CENMAN_EM_AC_MTO_SIM_DETAIL.NEXT_GENERATION_DATE BETWEEN ? AND ? " +
			"  \t \t OR CENMAN_EM_AC_MTO_SIM_DETAIL.NEXT_GENERATION_DATE = ? " +
			"  \t \t OR CENMAN_EM_AC_MTO_SIM_DETAIL.NEXT_GENERATION_DATE = ? )" ,
			nBrowseMode,
			ResultSet.CONCUR_READ_ONLY);
		psRevision.setMaxRows(0);
	}

	/**
	 * Draws from the pool only when no connection was supplied and none is held yet, so a held
	 * connection is reused; on failure it returns false with the message in strError.
	 */
	private boolean openConnections() {
		boolean bOk = true;
		strError = new String();

		//dbcenman connection
		if (!bSetConnection) {
			try {
				if(conndbcenman == null) {
					conndbcenman = refPool.getConnection("dbcenman", "CENMAN_EM_AC_MTO_GET_SIMUL_GANTT_DATES");
				}
			} catch(Exception excp) {
				strError = strError + "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		} // if

		return bOk;
	} // openConnections

	private boolean closeConnections() {
		boolean bOk = true;
		strError = new String();
		
		// dbcenman connection
		if(!bSetConnection) {
			try {
				if(conndbcenman != null) {
					refPool.freeConnection("dbcenman","CENMAN_EM_AC_MTO_GET_SIMUL_GANTT_DATES",conndbcenman);
				}
			} catch(Exception excp) {
				strError = strError + "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			// The reference is dropped even if freeConnection threw, so the next open draws a new
			// connection.
			conndbcenman = null;
		} // if

		return bOk;
	} // closeConnections
	
	
	/**
	 * Binds each argument block to its statement in order and runs it. An id is parsed through
	 * Double and truncated by longValue, so "42.9" binds 42, and each date string goes through
	 * DateConverse.stringToDate.
	 */
	private boolean executeQuerys() throws GcqsQuerySystemException {		
		try {
			Vector vResultSetAux = new Vector(4);
						
			Vector vArgGanttDates =  (Vector)vArguments.get(0);
			if(vArgGanttDates.size() != 3) {
				throw new GcqsQuerySystemException(1, "Invalid number of arguments");
			}
			psGanttDates.setLong(1, new Double(((String)vArgGanttDates.get(0))).longValue());
			psGanttDates.setDate(2, new java.sql.Date(DateConverse.stringToDate(((String)vArgGanttDates.get(1))).getTime()));
			psGanttDates.setDate(3, new java.sql.Date(DateConverse.stringToDate(((String)vArgGanttDates.get(2))).getTime()));
			// The window ends are bound twice because the SQL repeats them after BETWEEN.
			psGanttDates.setDate(4, new java.sql.Date(DateConverse.stringToDate(((String)vArgGanttDates.get(1))).getTime()));
			psGanttDates.setDate(5, new java.sql.Date(DateConverse.stringToDate(((String)vArgGanttDates.get(2))).getTime()));		
			Vector vResultSetGanttDates = new Vector(2);
			vResultSetGanttDates.add(0,"CENMAN_EM_AC_MTO_GET_SIMUL_GANTT_DATES");
			// The result set stays open and belongs to its statement, so it can be read until
			// closeStatements closes that statement.
			vResultSetGanttDates.add(1,psGanttDates.executeQuery());
			vResultSetAux.add(0, vResultSetGanttDates);
			
						
			Vector vArgMaxBar =  (Vector)vArguments.get(1);
			if(vArgMaxBar.size() != 3) {
				throw new GcqsQuerySystemException(1, "Invalid number of arguments");
			}
			psMaxBar.setLong(1, new Double(((String)vArgMaxBar.get(0))).longValue());
			psMaxBar.setDate(2, new java.sql.Date(DateConverse.stringToDate(((String)vArgMaxBar.get(1))).getTime()));
			psMaxBar.setDate(3, new java.sql.Date(DateConverse.stringToDate(((String)vArgMaxBar.get(2))).getTime()));
			psMaxBar.setDate(4, new java.sql.Date(DateConverse.stringToDate(((String)vArgMaxBar.get(1))).getTime()));
			psMaxBar.setDate(5, new java.sql.Date(DateConverse.stringToDate(((String)vArgMaxBar.get(2))).getTime()));
			
			Vector vResultSetMaxBar = new Vector(2);
			vResultSetMaxBar.add(0,"CENMAN_EM_GET_MAX_BAR_GANTT");
			vResultSetMaxBar.add(1,psMaxBar.executeQuery());
			vResultSetAux.add(1, vResultSetMaxBar);
			
			Vector vArgComp =  (Vector)vArguments.get(2);
			if(vArgComp.size() != 3) {
				throw new GcqsQuerySystemException(1, "Invalid number of arguments");
			}
			psComp.setLong(1, new Double(((String)vArgComp.get(0))).longValue());
			psComp.setDate(2, new java.sql.Date(DateConverse.stringToDate(((String)vArgComp.get(1))).getTime()));
			psComp.setDate(3, new java.sql.Date(DateConverse.stringToDate(((String)vArgComp.get(2))).getTime()));
			psComp.setDate(4, new java.sql.Date(DateConverse.stringToDate(((String)vArgComp.get(1))).getTime()));
			psComp.setDate(5, new java.sql.Date(DateConverse.stringToDate(((String)vArgComp.get(2))).getTime()));
			// Parameters 6 to 10 repeat the same three arguments for the second UNION branch.
			psComp.setLong(6, new Double(((String)vArgComp.get(0))).longValue());
			psComp.setDate(7, new java.sql.Date(DateConverse.stringToDate(((String)vArgComp.get(1))).getTime()));
			psComp.setDate(8, new java.sql.Date(DateConverse.stringToDate(((String)vArgComp.get(2))).getTime()));
			psComp.setDate(9, new java.sql.Date(DateConverse.stringToDate(((String)vArgComp.get(1))).getTime()));
			psComp.setDate(10, new java.sql.Date(DateConverse.stringToDate(((String)vArgComp.get(2))).getTime()));
			
			Vector vResultSetComp = new Vector(2);
			vResultSetComp.add(0,"CENMAN_EM_GET_AC_MTO_COMP_GANTT");
			vResultSetComp.add(1,psComp.executeQuery());
			vResultSetAux.add(2, vResultSetComp);			
			
			Vector vArgRevision =  (Vector)vArguments.get(3);
			// The revision block takes four entries: simulation id, detail TYPE, window start and
			// window end.
			if(vArgRevision.size() != 4) {
				throw new GcqsQuerySystemException(1, "Invalid number of arguments");
			}
			psRevision.setLong(1, new Double(((String)vArgRevision.get(0))).longValue());
			psRevision.setString(2, (String)(vArgRevision.get(1)));
			psRevision.setDate(3, new java.sql.Date(DateConverse.stringToDate(((String)vArgRevision.get(2))).getTime()));
			psRevision.setDate(4, new java.sql.Date(DateConverse.stringToDate(((String)vArgRevision.get(3))).getTime()));
			psRevision.setDate(5, new java.sql.Date(DateConverse.stringToDate(((String)vArgRevision.get(2))).getTime()));
			psRevision.setDate(6, new java.sql.Date(DateConverse.stringToDate(((String)vArgRevision.get(3))).getTime()));
			Vector vResultSetRevision = new Vector(2);
			vResultSetRevision.add(0,"CENMAN_EM_AC_MTO_GET_REVISION_DATA");
			vResultSetRevision.add(1,psRevision.executeQuery());
			vResultSetAux.add(3, vResultSetRevision);
			
			// vResultSet is replaced only after all four queries succeed, so a failure partway
			// leaves the previous results in place.
			vResultSet = vResultSetAux;		
			return true;
		} catch(SQLException sqlex) {
			throw new GcqsQuerySystemException(-1, sqlex.toString());
		} catch(GcqsQuerySystemException ex) {
			throw ex;
		} catch(Exception ex) {
			throw new GcqsQuerySystemException(-2, ex.toString());
		}
	} // executeQuerys
	
}
