/*
 * Runs two read-only Gantt queries over maintenance work orders for one simulation and hands back
 * their open result sets by query name. A caller supplies two argument blocks through init or the
 * three-argument execute. prepare checks that there are exactly two blocks, opens a pooled
 * connection unless one was injected with setConnection, and prepares both statements with the
 * user's language spliced into the SQL. executeQuerys binds each block of four strings, runs both
 * statements and stores the pair of result sets that getResultSet and getResults expose.
 * closeStatements closes both statements, which under JDBC also closes their result sets, and
 * frees a pooled connection.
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

/**
 * Error codes raised to callers: 6 when the argument vector does not hold exactly two blocks, 1
 * when a block does not hold four values, 13 for an unknown query name, -1 for a wrapped
 * SQLException and -2 for any other failure while binding or running.
 */
public class CENMAN_EM_GET_OT_WORK_GANTT_METHOD implements IExecutorMethod
{

	/**
	 * Collects error text from open, close and statement-close attempts; openConnections and
	 * closeConnections reset it to empty each time they run.
	 */
	private        String                    strError        = null;
	private        String                    strMethodName   = null;
	/**
	 * Two blocks, each itself a Vector of four Strings; index 0 feeds the AM query and index 1 the
	 * Work query.
	 */
	private        Vector                    vArguments      = null;
	/**
	 * After a successful run, a Vector of two Vectors, each holding a query name at 0 and its open
	 * ResultSet at 1; null until the first run.
	 */
	private		   Vector					 vResultSet      = null;
	/**
	 * Set once a caller hands over a connection and never cleared; from then on open and close
	 * leave that connection to the caller and skip the pool.
	 */
	private		   boolean					 bSetConnection  = false;
	/**
	 * Upper-cased language code substituted into the SQL, for example es becomes ES.
	 */
	private        String                    strLanguageUser = null;

	private        PreparedStatement         psAmWorkGantt   = null;
	private        PreparedStatement         psWorkGantt     = null;

	/**
	 * Shared pool singleton; connections are requested and freed under the name dbcenman with this
	 * class name as the requester.
	 */
	private Pool             refPool      = Pool.getInstance();
	/**
	 * Either borrowed from the pool by openConnections or injected through setConnection.
	 */
	private Connection       conndbcenman = null;

	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName,
		long lProfileId, String strLanguage, String strCountry)
	{
		strMethodName = strMethod;
		// toUpperCase throws on a null language, so init needs a non-null value.
		strLanguageUser = strLanguage.toUpperCase();
		vArguments    = vArgumentValues;
	}

	public void setConnection(Connection conn)
	{
		// A null connection is ignored, and the class keeps whatever connection it had.
		if(conn != null) {
			// Runs before the flag is set so that a pooled connection still held goes back to the
			// pool; with the flag set first, closeConnections would skip it.
			closeConnections();
			conndbcenman = conn;
			bSetConnection = true;
		}
	}

	public Vector getMaxNumberOfRecords()
	{
		// Always two Integer zeros, whatever the arguments or results.
		Vector vMaxNumberOfRecords = new Vector(2);
		vMaxNumberOfRecords.add(0, new Integer(0));
		vMaxNumberOfRecords.add(1, new Integer(0));
		return vMaxNumberOfRecords;
	}

	public java.sql.ResultSet getResultSet(String strQueryName)
		throws NameNotFoundException
	{
		// Names map to the fixed slots filled by executeQuerys: the AM query is slot 0 and the
		// Work query slot 1, each ResultSet sitting at index 1 of its pair, so this needs a
		// successful execute first.
		if(strQueryName.equals("CENMAN_EM_GET_OT_AM_WORK_GANTT_QUERY"     ))
			return (ResultSet) ((Vector) ((Vector) vResultSet).get(0)).get(1);
		if(strQueryName.equals("CENMAN_EM_GET_OT_WORK_GANTT_QUERY"))
			return (ResultSet) ((Vector) ((Vector) vResultSet).get(1)).get(1);

		throw new NameNotFoundException(13L, strQueryName);
	}

	public boolean execute() throws GcqsQuerySystemException
	{
		// Uses forward-only result sets; the browse mode is passed on to prepareStatement as the
		// result set type.
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}

	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
	{
		try
		{
			// prepare must run first: it opens the connection and creates both statements that
			// executeQuerys binds.
			prepare(nBrowseMode);
			return executeQuerys();
		}
		catch(GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch(SQLException ex)
		{
			// SQL failures from prepare, such as a failed pool request, surface with code -1.
			throw new GcqsQuerySystemException(-1, ex.toString());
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
			// Closing the old statements also closes the previous run's result sets and frees a
			// pooled connection, which prepare then borrows again; a failure while closing aborts
			// with code -1 before the new arguments are stored.
			closeStatements();
			strMethodName = strMethod;
			vArguments    = vArgumentsParam;
			prepare(nBrowseMode);
			return executeQuerys();
		}
		catch(GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch(SQLException ex)
		{
			throw new GcqsQuerySystemException(-1, ex.toString());
		}
	}

	public Vector getResults()
	{
		// Returns the live nested Vector itself, whose result sets close when closeStatements
		// runs.
		return vResultSet;
	}

	public void closeStatements()
		throws SQLException
	{
		// Each statement is closed in its own try so that a failure on the first still lets the
		// second close.
		strError = new String();
		boolean bError = false;
	// close AM-Work Gantt
		try
		{
			if(psAmWorkGantt != null)
				psAmWorkGantt.close();
		}
		catch(SQLException sqlex)
		{
			strError += "Msg=" + sqlex.getMessage() +
				", Error code=" + sqlex.getErrorCode() +
				", State=" + sqlex.getSQLState() +
				"\r\n";
			bError = true;
		}
		// Nulled even if close failed, so the next prepare starts from fresh statements.
		psAmWorkGantt = null;
	// close Work Gantt
		try
		{
			if(psWorkGantt != null)
				psWorkGantt.close();
		}
		catch(SQLException sqlex)
		{
			strError += "Msg=" + sqlex.getMessage() +
				", Error code=" + sqlex.getErrorCode() +
				", State=" + sqlex.getSQLState() +
				"\r\n";
			bError = true;
		}
		psWorkGantt = null;
	// close connections
		if(bError || !closeConnections())
			throw new SQLException(strError);
	}

	/**
	 * Checks the block count, opens the connection, then prepares the AM query with ten
	 * placeholders and the Work query with six; those counts must match the bindings in
	 * executeQuerys.
	 */
	private void prepare(int nBrowseMode)
		throws SQLException, GcqsQuerySystemException
	{
		// The AM query unions three branches over orders whose maintenance action appears in the
		// simulation detail. The first and last branches keep orders in a given state whose
		// history row in that state falls inside the simulation window. The middle branch keeps
		// orders started on or after the window start whose history holds their current state.
		// UNION drops rows repeated across branches.
		String sQueryAmWorkGantt = null;
		// The Work query joins the detail to the order id rather than the action id, truncates
		// history dates to the day and joins its branches with UNION ALL, so an order matched by
		// both appears twice; its second branch also limits the current state to two given codes.
		String sQueryWorkGantt = null;

	// check method parameters
		if(vArguments.size() != 2)
			throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");

	// open connections
		if(!openConnections())
			throw new SQLException(strError);

	// prepare AM-Work Gantt
		sQueryAmWorkGantt = "select CENMAN_EM_ORDEN_TRABAJO.ID_OT, " +
          "   CENMAN_EM_ORDEN_TRABAJO.NUM_OT,  " +
          "  CENMAN_EM_ORDEN_TRABAJO.FEC_REAL_INICIO_TS,  " +
          "  CENMAN_EM_ORDEN_TRABAJO.FEC_REAL_FINAL_TS,  " +
          "  CENMAN_EM_OT_ESTADOS.FEC_ESTADO_TS, " + 
          "   CENMAN_EM_ORDEN_TRABAJO.COD_ESTADO, " + 
          "   CENBDT_TRASLATE_VIEWID('M0R', 'DES', CENMAN_EM_ORDEN_TRABAJO.COD_ESTADO, 'LAN_i18N') AS DES_ESTADO, " + 
          "   (SELECT COD_ACCION_MTO FROM CENMAN_EM_ACCION_MANTENIMIENTO WHERE ID_ACCION_MTO = CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO) AS COD_AM_OT, " + 
          "   (SELECT ID_ACCION_MTO FROM CENMAN_EM_ACCION_MANTENIMIENTO WHERE ID_ACCION_MTO = CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO) AS ID_AM_OT, " + 
          "  '1' AS TIPO_OT, FEC_GENERACION_TS " +
          "  from CENMAN_EM_ORDEN_TRABAJO, " + 
          "   CENMAN_EM_AC_MTO_SIMULATION, " + 
          "   CENMAN_EM_AC_MTO_SIM_DETAIL, " + 
          "   CENMAN_EM_OT_ESTADOS " + 
          "  where CENMAN_EM_AC_MTO_SIMULATION.ID_SIMULATION = ? AND " + 
          "   CENMAN_EM_AC_MTO_SIM_DETAIL.ID_SIMULATION = CENMAN_EM_AC_MTO_SIMULATION.ID_SIMULATION and " + 
          "   CENMAN_EM_AC_MTO_SIM_DETAIL.TYPE = ? and " + 
          "   CENMAN_EM_AC_MTO_SIM_DETAIL.ID_ENTITY = CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO and " + 
          "   CENMAN_EM_OT_ESTADOS.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT AND " + 
          "   (CENMAN_EM_ORDEN_TRABAJO.COD_ESTADO = ? AND  " +
          "  CENMAN_EM_OT_ESTADOS.FEC_ESTADO_TS >= CENMAN_EM_AC_MTO_SIMULATION.START_DATE AND " + 
          "   CENMAN_EM_OT_ESTADOS.FEC_ESTADO_TS <= CENMAN_EM_AC_MTO_SIMULATION.END_DATE AND " +
          "   CENMAN_EM_OT_ESTADOS.COD_ESTADO = ? ) " +  
          "  union " +  
          "  select CENMAN_EM_ORDEN_TRABAJO.ID_OT, " +
          "  CENMAN_EM_ORDEN_TRABAJO.NUM_OT,  " +
          "  CENMAN_EM_ORDEN_TRABAJO.FEC_REAL_INICIO_TS,  " +
          "  CENMAN_EM_ORDEN_TRABAJO.FEC_REAL_FINAL_TS,  " +
          "  CENMAN_EM_OT_ESTADOS.FEC_ESTADO_TS, " + 
          "   CENMAN_EM_ORDEN_TRABAJO.COD_ESTADO, " + 
          "   CENBDT_TRASLATE_VIEWID('M0R', 'DES', CENMAN_EM_ORDEN_TRABAJO.COD_ESTADO, 'LAN_i18N') AS DES_ESTADO, " + 
          "   (SELECT COD_ACCION_MTO FROM CENMAN_EM_ACCION_MANTENIMIENTO WHERE ID_ACCION_MTO = CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO) AS COD_AM_OT, " + 
          "   (SELECT ID_ACCION_MTO FROM CENMAN_EM_ACCION_MANTENIMIENTO WHERE ID_ACCION_MTO = CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO) AS ID_AM_OT, " + 
          "  '1' AS TIPO_OT, FEC_GENERACION_TS " +
          "  from CENMAN_EM_ORDEN_TRABAJO, " + 
          "   CENMAN_EM_AC_MTO_SIMULATION, " + 
          "   CENMAN_EM_AC_MTO_SIM_DETAIL, " + 
          "   CENMAN_EM_OT_ESTADOS " + 
          "  where CENMAN_EM_AC_MTO_SIMULATION.ID_SIMULATION = ? AND " + 
          "   CENMAN_EM_AC_MTO_SIM_DETAIL.ID_SIMULATION = CENMAN_EM_AC_MTO_SIMULATION.ID_SIMULATION and " + 
          "   CENMAN_EM_AC_MTO_SIM_DETAIL.TYPE = ? and " + 
          "   CENMAN_EM_AC_MTO_SIM_DETAIL.ID_ENTITY = CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO and " + 
          "   CENMAN_EM_OT_ESTADOS.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT AND " + 
          "   (CENMAN_EM_ORDEN_TRABAJO.FEC_REAL_INICIO_TS >= CENMAN_EM_AC_MTO_SIMULATION.START_DATE) " + 
          "  AND CENMAN_EM_OT_ESTADOS.COD_ESTADO = CENMAN_EM_ORDEN_TRABAJO.COD_ESTADO " +  
          "  union " +  
          "  select CENMAN_EM_ORDEN_TRABAJO.ID_OT, " +  
          "   CENMAN_EM_ORDEN_TRABAJO.NUM_OT, " + 
          "   CENMAN_EM_ORDEN_TRABAJO.FEC_REAL_INICIO_TS, " + 
          "   CENMAN_EM_ORDEN_TRABAJO.FEC_REAL_FINAL_TS, " + 
          "   CENMAN_EM_OT_ESTADOS.FEC_ESTADO_TS, " + 
          "   CENMAN_EM_ORDEN_TRABAJO.COD_ESTADO, " + 
          "   CENBDT_TRASLATE_VIEWID('M0R', 'DES', CENMAN_EM_ORDEN_TRABAJO.COD_ESTADO, 'LAN_i18N') AS DES_ESTADO,  " + 
          "  (SELECT COD_ACCION_MTO FROM CENMAN_EM_ACCION_MANTENIMIENTO WHERE ID_ACCION_MTO = CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO) AS COD_AM_OT, " + 
          "   (SELECT ID_ACCION_MTO FROM CENMAN_EM_ACCION_MANTENIMIENTO WHERE ID_ACCION_MTO = CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO) AS ID_AM_OT, " + 
          "  '1' AS TIPO_OT, FEC_GENERACION_TS " +
          "  from CENMAN_EM_ORDEN_TRABAJO,  " + 
          "  CENMAN_EM_AC_MTO_SIMULATION,  " + 
          "  CENMAN_EM_AC_MTO_SIM_DETAIL,  " + 
          "  CENMAN_EM_OT_ESTADOS  " + 
          " where CENMAN_EM_AC_MTO_SIMULATION.ID_SIMULATION = ? AND  " + 
          "  CENMAN_EM_AC_MTO_SIM_DETAIL.ID_SIMULATION = CENMAN_EM_AC_MTO_SIMULATION.ID_SIMULATION and  " + 
          "  CENMAN_EM_AC_MTO_SIM_DETAIL.TYPE = ? and  " + 
          "  CENMAN_EM_AC_MTO_SIM_DETAIL.ID_ENTITY = CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO and  " + 
          "  CENMAN_EM_OT_ESTADOS.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT AND  " + 
          "  (CENMAN_EM_ORDEN_TRABAJO.COD_ESTADO = ? AND  " + 
          "  CENMAN_EM_OT_ESTADOS.FEC_ESTADO_TS >= CENMAN_EM_AC_MTO_SIMULATION.START_DATE AND  " + 
          "  CENMAN_EM_OT_ESTADOS.FEC_ESTADO_TS <= CENMAN_EM_AC_MTO_SIMULATION.END_DATE AND  " + 
          "  CENMAN_EM_OT_ESTADOS.COD_ESTADO = ? )";

		// Every LAN_i18N marker sits inside the quoted last argument of CENBDT_TRASLATE_VIEWID, so
		// the language is escaped for a SQL string literal before it replaces the marker.
		sQueryAmWorkGantt = replaceLanguage(sQueryAmWorkGantt, "LAN_i18N", escapeLiteral(strLanguageUser));
		// nBrowseMode becomes the result set type; concurrency is always read-only.
		psAmWorkGantt = conndbcenman.prepareStatement(sQueryAmWorkGantt, nBrowseMode,
			ResultSet.CONCUR_READ_ONLY);
		// Zero means no row limit under JDBC.
		psAmWorkGantt.setMaxRows(0);

		//Work Gantt
		sQueryWorkGantt = "select DISTINCT " +
		"   CENMAN_EM_ORDEN_TRABAJO.ID_OT,  " +  
		"  CENMAN_EM_ORDEN_TRABAJO.NUM_OT,  " +  
		"  CENMAN_EM_ORDEN_TRABAJO.FEC_REAL_INICIO_TS,  " +  
		"  CENMAN_EM_ORDEN_TRABAJO.FEC_REAL_FINAL_TS,  " +  
		"  TRUNC(CENMAN_EM_OT_ESTADOS.fec_estado_ts) AS FEC_ESTADO_TS,  " +  
		"  CENMAN_EM_ORDEN_TRABAJO.COD_ESTADO, " + 
	    "  CENBDT_TRASLATE_VIEWID('M0R', 'DES', CENMAN_EM_ORDEN_TRABAJO.COD_ESTADO, 'LAN_i18N') AS DES_ESTADO,  " + 
	    "  (SELECT COD_ACCION_MTO FROM CENMAN_EM_ACCION_MANTENIMIENTO WHERE ID_ACCION_MTO = CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO) AS COD_AM_OT, " + 
	    "   (SELECT ID_ACCION_MTO FROM CENMAN_EM_ACCION_MANTENIMIENTO WHERE ID_ACCION_MTO = CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO) AS ID_AM_OT, " + 
	    "  '2' AS TIPO_OT, " +
	    "  FEC_GENERACION_TS " +
		"  from CENMAN_EM_ORDEN_TRABAJO,  " +  
		"  CENMAN_EM_AC_MTO_SIMULATION,  " +  
		"  CENMAN_EM_AC_MTO_SIM_DETAIL,  " +  
		"  CENMAN_EM_OT_ESTADOS  " +  
		" where CENMAN_EM_AC_MTO_SIMULATION.ID_SIMULATION = ? and  " +  
		"  CENMAN_EM_AC_MTO_SIM_DETAIL.ID_SIMULATION = CENMAN_EM_AC_MTO_SIMULATION.ID_SIMULATION and  " +  
		"  CENMAN_EM_AC_MTO_SIM_DETAIL.TYPE = ? and  " +  
		"  CENMAN_EM_AC_MTO_SIM_DETAIL.ID_ENTITY = CENMAN_EM_ORDEN_TRABAJO.ID_OT and  " + 
		"  ( TRUNC(CENMAN_EM_AC_MTO_SIMULATION.START_DATE) <= TRUNC(CENMAN_EM_ORDEN_TRABAJO.FEC_REAL_INICIO_TS ))   " +  
		" AND CENMAN_EM_ORDEN_TRABAJO.COD_ESTADO = CENMAN_EM_OT_ESTADOS.COD_ESTADO  " +  
		"  AND CENMAN_EM_ORDEN_TRABAJO.ID_OT = CENMAN_EM_OT_ESTADOS.ID_OT " +  
		"  UNION ALL  " +  
		" select distinct " + 
		"   CENMAN_EM_ORDEN_TRABAJO.ID_OT,  " +  
		"  CENMAN_EM_ORDEN_TRABAJO.NUM_OT,  " +  
		"  CENMAN_EM_ORDEN_TRABAJO.FEC_REAL_INICIO_TS,  " +  
		"  CENMAN_EM_ORDEN_TRABAJO.FEC_REAL_FINAL_TS,  " +  
		"  TRUNC(CENMAN_EM_OT_ESTADOS.fec_estado_ts) AS FEC_ESTADO_TS,  " +  
		"  CENMAN_EM_ORDEN_TRABAJO.COD_ESTADO, " + 
	    "  CENBDT_TRASLATE_VIEWID('M0R', 'DES', CENMAN_EM_ORDEN_TRABAJO.COD_ESTADO, 'LAN_i18N') AS DES_ESTADO,  " + 
	    "  (SELECT COD_ACCION_MTO FROM CENMAN_EM_ACCION_MANTENIMIENTO WHERE ID_ACCION_MTO = CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO) AS COD_AM_OT, " + 
	    "   (SELECT ID_ACCION_MTO FROM CENMAN_EM_ACCION_MANTENIMIENTO WHERE ID_ACCION_MTO = CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO) AS ID_AM_OT, " + 
	    "  '2' AS TIPO_OT, " +
	    "  FEC_GENERACION_TS " +
		"  from CENMAN_EM_ORDEN_TRABAJO,  " +  
		"  CENMAN_EM_AC_MTO_SIMULATION,  " +  
		"  CENMAN_EM_AC_MTO_SIM_DETAIL,  " +  
		"  CENMAN_EM_OT_ESTADOS  " +  
		" where CENMAN_EM_AC_MTO_SIMULATION.ID_SIMULATION = ? and  " +  
		"  CENMAN_EM_AC_MTO_SIM_DETAIL.ID_SIMULATION = CENMAN_EM_AC_MTO_SIMULATION.ID_SIMULATION and  " +  
		"  CENMAN_EM_AC_MTO_SIM_DETAIL.TYPE = ? and  " +  
		"  CENMAN_EM_AC_MTO_SIM_DETAIL.ID_ENTITY = CENMAN_EM_ORDEN_TRABAJO.ID_OT and  " + 
		"  ( TRUNC(CENMAN_EM_AC_MTO_SIMULATION.START_DATE) <= TRUNC(CENMAN_EM_OT_ESTADOS.FEC_ESTADO_TS )and  " + 
		"  TRUNC(CENMAN_EM_AC_MTO_SIMULATION.END_DATE) >= TRUNC(CENMAN_EM_OT_ESTADOS.FEC_ESTADO_TS))   " +  
		" AND CENMAN_EM_ORDEN_TRABAJO.COD_ESTADO = CENMAN_EM_OT_ESTADOS.COD_ESTADO  " +  
		"  AND CENMAN_EM_ORDEN_TRABAJO.ID_OT = CENMAN_EM_OT_ESTADOS.ID_OT  " + 
		"  AND CENMAN_EM_ORDEN_TRABAJO.COD_ESTADO in(? , ? )";


		// get prepared statement for Work Gantt query
		sQueryWorkGantt = replaceLanguage(sQueryWorkGantt, "LAN_i18N", escapeLiteral(strLanguageUser));
		psWorkGantt = conndbcenman.prepareStatement(sQueryWorkGantt, nBrowseMode,
			ResultSet.CONCUR_READ_ONLY);
		psWorkGantt.setMaxRows(0);
	}

	/**
	 * Doubles single quotes so the value stays inside one SQL string literal; null passes through
	 * as null.
	 */
	private static String escapeLiteral(String aValue)
	{
		return aValue == null ? null : aValue.replace("'", "''");
	}

	/**
	 * Replaces every non-overlapping occurrence from left to right without regex; for example, ("x
	 * LAN_i18N y LAN_i18N", "LAN_i18N", "ES") gives "x ES y ES".
	 */
	public static String replaceLanguage(String aInput,
			String aOldPattern,
			String aNewPattern)
	{
		// An empty pattern matches at startIdx without advancing it, so the loop would never end;
		// the input is returned unchanged instead.
		if (aOldPattern.equals("")) {
		    return aInput;
		}
		final StringBuffer result = new StringBuffer();
		int startIdx = 0;
		int idxOld = 0;
		while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {
		    result.append(aInput.substring(startIdx, idxOld));
		    result.append(aNewPattern);
		    // Resumes after the matched text, so a replacement that contains the pattern is not
		    // scanned again.
		    startIdx = idxOld + aOldPattern.length();
		}
		// Appends the tail after the last match, or the whole input when nothing matched.
		result.append(aInput.substring(startIdx));
		return result.toString();
	}

	/**
	 * Reports failure by returning false with the pool message in strError instead of throwing;
	 * prepare turns that into a SQLException.
	 */
	private boolean openConnections()
	{
		boolean bOk = true;
		strError = new String();
	// open dbcenman connection
		if(!bSetConnection) {
    	    try
    	    {
    	    	// An already open pooled connection is reused across runs.
    	    	if(conndbcenman == null)
    	    		conndbcenman = refPool.getConnection("dbcenman", "CENMAN_EM_GET_OT_WORK_GANTT_METHOD");
    	    }
    	    catch(Exception excp)
    	    {
    	    	strError += "Msg=" + excp.getMessage() + "\r\n";
    	    	bOk = false;
    	    }
		}
		return bOk;
	}

	/**
	 * Frees only a pooled connection; an injected one stays open for its owner, and failure comes
	 * back as false rather than an exception.
	 */
	private boolean closeConnections()
	{
		boolean bOk = true;
		strError = new String();
	// close dbcenman connection
		if(!bSetConnection) {
			try
    	    {
    	    	if(conndbcenman != null)
    	    		refPool.freeConnection("dbcenman", "CENMAN_EM_GET_OT_WORK_GANTT_METHOD", conndbcenman);
    	    }
    	    catch(Exception excp)
    	    {
    	    	strError += "Msg=" + excp.getMessage() + "\r\n";
    	    	bOk = false;
    	    }
			// Cleared even when freeing failed, so the next open borrows a new connection.
			conndbcenman = null;
		}
		return bOk;
	}

	/**
	 * Binds both argument blocks and runs both queries; vResultSet is assigned only after both
	 * succeed, so any failure leaves it unchanged.
	 */
	private boolean executeQuerys()
		throws GcqsQuerySystemException
	{
		try
		{
// Vector of two vector(query name and ResultSet);
		Vector vResultSetAux = new Vector(2);  

		// AM block layout: 0 is a state code for the first branch, 1 the simulation id as numeric
		// text, 2 the detail TYPE and 3 a state code for the last branch.
		Vector vQueryArgument = null;

// Get AM-Work Gantt arguments
			vQueryArgument = (Vector) vArguments.get(0);
	// check for correct number of arguments
			if((int) vQueryArgument.size() != 4)
				throw new GcqsQuerySystemException(1L, "Invalid number of arguments");

// set arguments data AM-Work Gantt
	       psAmWorkGantt.setLong(1, new Double((String) vQueryArgument.get(1)).longValue());
	       psAmWorkGantt.setString(2, (String) vQueryArgument.get(2));
       
	       // Placeholders 3 and 4 bind the same code to the order's current state and to its
	       // history row.
	       psAmWorkGantt.setString(3, (String) vQueryArgument.get(0));
	       psAmWorkGantt.setString(4, (String) vQueryArgument.get(0));
	       
	       // Placeholders 5 and 6 belong to the middle branch and 7 to 10 to the last; the id text
	       // is parsed through Double each time, so "42.0" binds 42 and "42.9" truncates to 42.
	       psAmWorkGantt.setLong(5, new Double((String) vQueryArgument.get(1)).longValue());
	       psAmWorkGantt.setString(6, (String) vQueryArgument.get(2));
	       psAmWorkGantt.setLong(7, new Double((String) vQueryArgument.get(1)).longValue());
	       psAmWorkGantt.setString(8, (String) vQueryArgument.get(2));
	       psAmWorkGantt.setString(9, (String) vQueryArgument.get(3));
	       psAmWorkGantt.setString(10, (String) vQueryArgument.get(3));

// Vector of two vector to store AM-Query data (AM-query name and AM-ResultSet);			    
			Vector vResultSetQuery = new Vector(2);  
						
// put vector of String(AM-query name), ResultSet to vResultSetAux vector.			    
			vResultSetQuery.add(0, "CENMAN_EM_GET_OT_AM_WORK_GANTT_QUERY");
			// Runs before the Work block is checked, so a bad second block fails after this query
			// has already executed.
			vResultSetQuery.add(1, psAmWorkGantt.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);
			
			// The Work block has a different layout: 0 is the simulation id, 1 the detail TYPE,
			// and 2 and 3 the two state codes for the IN list.
			Vector vQueryArgumentWork = null;

// Get WorkGantt arguments
				vQueryArgumentWork = (Vector) vArguments.get(1);
		// check for correct number of arguments
				if((int) vQueryArgumentWork.size() != 4)
					throw new GcqsQuerySystemException(1L, "Invalid number of arguments");

// set arguments data WorkGantt
				psWorkGantt.setLong(1, new Double((String) vQueryArgumentWork.get(0)).longValue());
				psWorkGantt.setString(2, (String) vQueryArgumentWork.get(1));
				// Placeholders 3 and 4 repeat the id and type for the second branch.
				psWorkGantt.setLong(3, new Double((String) vQueryArgumentWork.get(0)).longValue());
				psWorkGantt.setString(4, (String) vQueryArgumentWork.get(1));
				psWorkGantt.setString(5, (String) vQueryArgumentWork.get(2));
				psWorkGantt.setString(6, (String) vQueryArgumentWork.get(3));

// Vector of two vector to store WorkGantt data (query name and ResultSet);			    
			Vector vResultSetQueryWork = new Vector(2);  
						
// put vector of String(WorkGantt query name), ResultSet to vResultSetAux vector.			    
			vResultSetQueryWork.add(0, "CENMAN_EM_GET_OT_WORK_GANTT_QUERY");
			vResultSetQueryWork.add(1, psWorkGantt.executeQuery());
			vResultSetAux.add(1, vResultSetQueryWork);
					
			// Results are published only here, after both queries have run.
			vResultSet    = vResultSetAux;

			return true;
		}
		catch(SQLException sqlex)
		{
			throw new GcqsQuerySystemException(-1L, sqlex.toString());
		}
		catch(GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch(Exception ex)
		{
			// Catches a non-String argument failing its cast or id text that will not parse as a
			// number, and reports it as -2.
			throw new GcqsQuerySystemException(-2L, ex.toString());
		}
	}
}
