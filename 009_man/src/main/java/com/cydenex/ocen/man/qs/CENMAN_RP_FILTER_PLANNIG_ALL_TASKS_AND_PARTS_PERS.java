/*
 * Runs two read-only filtered queries on a "dbcenman" connection and hands back their open result
 * sets. The first selects task rows (ID_TAREA, ID_OT, planned start and end), and the second
 * selects work parts that have no CENMAN_EM_PARTE_REPUESTOS rows. Both keep only work orders whose
 * ID_PADRE_REV is an element of one revision that passes optional subtree, level, service,
 * responsible and date-window filters. Callers supply arguments through init or the three-argument
 * execute, and each execute closes the old statements, prepares both, binds 26 string arguments
 * per query and stores the results. A connection given to setConnection is used as is; otherwise
 * one is taken from the pool in prepare and freed in closeStatements.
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

public class CENMAN_RP_FILTER_PLANNIG_ALL_TASKS_AND_PARTS_PERS implements IExecutorMethod
{

	/**
	 * Collects error text from opening or freeing the connection and from closing statements, and
	 * becomes the message of the SQLException thrown when that fails; it is reset at the start of
	 * each of those steps.
	 */
	private String strError = null;
	
	private String strMethodName = null;
	private Vector vArguments = null;
	private Vector vResultSet = null;
	/**
	 * Set to true once a caller supplies a connection and never set back, so from then on
	 * openConnections and closeConnections leave the pool alone.
	 */
	private boolean bSetConnection = false;
	
	private PreparedStatement ps0 = null;
	private PreparedStatement ps1 = null;
	
	private Pool refPool = Pool.getInstance();
	
	private Connection conndbcenman = null;
	

	/**
	 * Stores only the method name and the argument blocks; the user, profile, language and country
	 * values are not kept.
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
		strMethodName=strMethod;
		vArguments=vArgumentValues;
	}

	/**
	 * A null connection is ignored. Otherwise closeConnections runs first, so a connection taken
	 * from the pool earlier is returned before the caller's connection replaces it.
	 */
	public void setConnection(Connection conn)
	{
		if(conn != null)
		{
			// Close and clear possible connections already opened.
			closeConnections();
			// Save connection
			conndbcenman = conn;
			bSetConnection = true;
		}
	}

	/**
	 * Both entries are 0, matching the setMaxRows(0) calls in prepare, which JDBC treats as no row
	 * limit.
	 */
	public Vector getMaxNumberOfRecords()
	{
		// One entry per query holding its maximum number of records.
		
		Vector vMaxNumberOfRecords = new Vector(2);
		vMaxNumberOfRecords.add(0, new Integer(0));
		vMaxNumberOfRecords.add(1, new Integer(0));
		return vMaxNumberOfRecords;
	}

	/**
	 * Reads index 1 of the [name, ResultSet] pair stored by executeQuerys, so execute must have
	 * succeeded first. An unknown name raises NameNotFoundException with code 13.
	 */
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
	{
		if(strQueryName.equals("CENMAN_RP_FILTER_PLANNIG_ALL_TASKS_QUERY_PERS"))
			return (ResultSet)(((Vector)vResultSet.get(0)).get(1));
		else if(strQueryName.equals("CENMAN_RP_FILTER_PLANNIG_ALL_PARTS_QUERY"))
			return (ResultSet)(((Vector)vResultSet.get(1)).get(1));
		else
			throw new NameNotFoundException(13,strQueryName);
	}

	public boolean execute()throws GcqsQuerySystemException
	{
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}

	/**
	 * The old statements are closed before new ones are prepared; any SQLException from closing or
	 * preparing is rethrown as GcqsQuerySystemException with code -1.
	 */
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
	{
		try
		{
			closeStatements();
			prepare(nBrowseMode);
			return executeQuerys();
		}
		catch(GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch(SQLException ex)
		{
			throw new GcqsQuerySystemException(-1,ex.toString());
		}
	}
	
	public boolean execute(
			String strMethod,
			Vector vArgumentsParam)
		throws GcqsQuerySystemException
	{
		return execute(strMethod,vArgumentsParam,ResultSet.TYPE_FORWARD_ONLY);
	}
	
	/**
	 * The new method name and arguments are stored before prepare, so the block-count check in
	 * prepare and the binding in executeQuerys use this call's values.
	 */
	public boolean execute(
		String strMethod,
		Vector vArgumentsParam,
		int nBrowseMode) throws GcqsQuerySystemException
	{
		try
		{
			closeStatements();
			strMethodName=strMethod;
			vArguments=vArgumentsParam;
			prepare(nBrowseMode);
			return executeQuerys();
		}
		catch(GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch(SQLException ex)
		{
			throw new GcqsQuerySystemException(-1,ex.toString());
		}
	}

	public Vector getResults()
	{
		return vResultSet;
	}

	/**
	 * Each statement is closed in its own try, so a failure on ps0 does not stop ps1 from being
	 * closed, and both fields are nulled either way. An SQLException is thrown if a close failed
	 * or if closeConnections reports failure.
	 */
	public void closeStatements() throws SQLException
	{
		strError = new String();
		boolean bError = false;
		SQLException sqlex;
		
		try
		{
			if(ps0 != null)
				ps0.close();
		}
		catch(SQLException ex)
		{
			sqlex = ex;
			
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		
		ps0 = null;
		try
		{
			if(ps1 != null)
				ps1.close();
		}
		catch(SQLException ex)
		{
			sqlex = ex;
			
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		
		ps1 = null;
		
		if(bError == true || closeConnections() == false)
			throw new SQLException(strError);
	}

	/**
	 * vArguments must hold exactly two blocks, one per query, in the order ps0 then ps1; any other
	 * count raises code 6 before a connection is opened.
	 */
	private void prepare(int nBrowseMode) throws SQLException,GcqsQuerySystemException
	{
		if(vArguments.size() != 2)
			throw new GcqsQuerySystemException(6,"Arguments blocks and number queries do not match");
		
		if(openConnections() == true)
		{
			// Each filter has the form "(test OR 0=?)": binding 0 to the flag makes 0=0 true and
			// switches that filter off, while any other value leaves the test in force. Parameters
			// are: 1 revision, 2 root element, 3 subtree flag, 4 and 5 level, 6 level flag, 7
			// service code, 8 its flag, 9 responsible, 10 its flag, and then eight date bounds at
			// 11, 13 … 25, each followed by its flag at 12, 14 … 26. The CONNECT BY subquery
			// gathers the element at parameter 2 and all its descendants through ID_PADRE_REV. The
			// level filter accepts ID_NIVEL equal to parameter 4 or to parameter 5 plus one.
			ps0 = conndbcenman.prepareStatement("SELECT "+
				" CENMAN_EM_OT_TAREAS_PERS.ID_TAREA "+
				", CENMAN_EM_OT_TAREAS_PERS.ID_OT "+
				", CENMAN_EM_OT_TAREAS_PERS.FEC_INI_PREV "+
				", CENMAN_EM_OT_TAREAS_PERS.FEC_FIN_PREV "+
				" FROM CENMAN_EM_OT_TAREAS_PERS "+
				" WHERE CENMAN_EM_OT_TAREAS_PERS.ID_OT IN ( "+
				"	SELECT "+
					"	CENMAN_EM_ORDEN_TRABAJO.ID_OT "+
					"	FROM "+
					"	CENMAN_EM_ORDEN_TRABAJO "+
					"	WHERE "+
					" ( CENMAN_EM_ORDEN_TRABAJO.ID_PADRE_REV IN ( "+
					" SELECT "+
					" CENMAN_RP_ELEMENTOS.ID_ELEMENTO "+
					" FROM "+
					" CENMAN_RP_ELEMENTOS "+
					" WHERE "+
					" ( CENMAN_RP_ELEMENTOS.ID_REVISION=? ) AND "+
					" ( CENMAN_RP_ELEMENTOS.ID_ELEMENTO IN ( SELECT CENMAN_RP_ELEMENTOS.ID_ELEMENTO "+
					" 	FROM CENMAN_RP_ELEMENTOS "+
					"	START WITH CENMAN_RP_ELEMENTOS.ID_ELEMENTO=? "+
					"	CONNECT BY PRIOR CENMAN_RP_ELEMENTOS.ID_ELEMENTO=CENMAN_RP_ELEMENTOS.ID_PADRE_REV ) OR 0=? ) AND "+
					" ( ( CENMAN_RP_ELEMENTOS.ID_NIVEL=? OR CENMAN_RP_ELEMENTOS.ID_NIVEL=? +1 ) OR 0=? ) AND "+
					" ( CENMAN_RP_ELEMENTOS.COD_SERV_EJEC=? OR 0=? ) AND "+
					" ( CENMAN_RP_ELEMENTOS.ID_RESPONSABLE=? OR 0=? ) AND "+
					" ( CENMAN_RP_ELEMENTOS.FEC_PREV_INICIO>=? OR 0=? ) AND "+
					" ( CENMAN_RP_ELEMENTOS.FEC_PREV_INICIO<=? OR 0=? ) AND "+
					" ( CENMAN_RP_ELEMENTOS.FEC_PREV_FINAL>=? OR 0=? ) AND "+
					" ( CENMAN_RP_ELEMENTOS.FEC_PREV_FINAL<=? OR 0=? ) AND "+
					" ( CENMAN_RP_ELEMENTOS.FEC_REAL_INICIO>=? OR 0=? ) AND "+
					" ( CENMAN_RP_ELEMENTOS.FEC_REAL_INICIO<=? OR 0=? ) AND "+
					" ( CENMAN_RP_ELEMENTOS.FEC_REAL_FINAL>=? OR 0=? ) AND "+
					" ( CENMAN_RP_ELEMENTOS.FEC_REAL_FINAL<=? OR 0=? ) ) ) ) "+
					"",nBrowseMode,ResultSet.CONCUR_READ_ONLY);
			// Zero means no limit on returned rows.
			ps0.setMaxRows(0);
			
			// Uses the same 26 parameters in the same order as ps0. FEC_EJECUCION is selected
			// twice under two aliases, so each part reports the same date as both its initial and
			// its final date.
			ps1 = conndbcenman.prepareStatement("SELECT "+
				" CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE "+
				", CENMAN_EM_OT_PARTE_TRABAJO.ID_OT "+
				", CENMAN_EM_OT_PARTE_TRABAJO.FEC_EJECUCION AS FEC_EJECUCION_INICIAL "+
				", CENMAN_EM_OT_PARTE_TRABAJO.FEC_EJECUCION AS FEC_EJECUCION_FINAL "+
				" FROM CENMAN_EM_OT_PARTE_TRABAJO "+
				" WHERE (  NOT EXISTS ( SELECT CENMAN_EM_PARTE_REPUESTOS.ID_PARTE "+
				"				FROM CENMAN_EM_PARTE_REPUESTOS "+
				"				WHERE CENMAN_EM_PARTE_REPUESTOS.ID_PARTE=CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE ) ) AND "+
				" CENMAN_EM_OT_PARTE_TRABAJO.ID_OT IN ( "+
				"	SELECT "+
					"	CENMAN_EM_ORDEN_TRABAJO.ID_OT "+
					"	FROM "+
					"	CENMAN_EM_ORDEN_TRABAJO "+
					"	WHERE "+
					" ( CENMAN_EM_ORDEN_TRABAJO.ID_PADRE_REV IN ( "+
					" SELECT "+
					" CENMAN_RP_ELEMENTOS.ID_ELEMENTO "+
					" FROM "+
					" CENMAN_RP_ELEMENTOS "+
					" WHERE "+
					" ( CENMAN_RP_ELEMENTOS.ID_REVISION=? ) AND "+
					" ( CENMAN_RP_ELEMENTOS.ID_ELEMENTO IN ( SELECT CENMAN_RP_ELEMENTOS.ID_ELEMENTO "+
					" 	FROM CENMAN_RP_ELEMENTOS "+
					"	START WITH CENMAN_RP_ELEMENTOS.ID_ELEMENTO=? "+
					"	CONNECT BY PRIOR CENMAN_RP_ELEMENTOS.ID_ELEMENTO=CENMAN_RP_ELEMENTOS.ID_PADRE_REV ) OR 0=? ) AND "+
					" ( ( CENMAN_RP_ELEMENTOS.ID_NIVEL=? OR CENMAN_RP_ELEMENTOS.ID_NIVEL=? +1 ) OR 0=? ) AND "+
					" ( CENMAN_RP_ELEMENTOS.COD_SERV_EJEC=? OR 0=? ) AND "+
					" ( CENMAN_RP_ELEMENTOS.ID_RESPONSABLE=? OR 0=? ) AND "+
					" ( CENMAN_RP_ELEMENTOS.FEC_PREV_INICIO>=? OR 0=? ) AND "+
					" ( CENMAN_RP_ELEMENTOS.FEC_PREV_INICIO<=? OR 0=? ) AND "+
					" ( CENMAN_RP_ELEMENTOS.FEC_PREV_FINAL>=? OR 0=? ) AND "+
					" ( CENMAN_RP_ELEMENTOS.FEC_PREV_FINAL<=? OR 0=? ) AND "+
					" ( CENMAN_RP_ELEMENTOS.FEC_REAL_INICIO>=? OR 0=? ) AND "+
					" ( CENMAN_RP_ELEMENTOS.FEC_REAL_INICIO<=? OR 0=? ) AND "+
					" ( CENMAN_RP_ELEMENTOS.FEC_REAL_FINAL>=? OR 0=? ) AND "+
					" ( CENMAN_RP_ELEMENTOS.FEC_REAL_FINAL<=? OR 0=? ) ) ) ) "+
					"",nBrowseMode,ResultSet.CONCUR_READ_ONLY);
			ps1.setMaxRows(0);
		}
		else
		{
			// strError holds the pool error message recorded by openConnections.
			throw new SQLException(strError);
		}
	}

	/**
	 * When no external connection is set, it reuses conndbcenman if one is already held and only
	 * otherwise asks the pool. A pool exception is recorded in strError and reported by returning
	 * false, not by throwing.
	 */
	private boolean openConnections()
	{
		boolean bOk = true;
		strError = new String();
		
		if(bSetConnection == false)
		{
			try
			{
				if(conndbcenman == null) { conndbcenman = refPool.getConnection("dbcenman","CENMAN_RP_FILTER_PLANNIG_ALL_TASKS_AND_PARTS_PERS"); }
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
	 * The field is nulled even when freeConnection throws, so the next openConnections asks the
	 * pool for a new connection.
	 */
	private boolean closeConnections()
	{
		boolean bOk = true;
		strError = new String();
		
		if(bSetConnection == false)
		{	
			try
			{
				if(conndbcenman != null) { refPool.freeConnection("dbcenman","CENMAN_RP_FILTER_PLANNIG_ALL_TASKS_AND_PARTS_PERS",conndbcenman); }
			}
			catch(Exception excp)
			{
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			
			conndbcenman = null;
		}

		return bOk;
	}
	
	/**
	 * Each block must hold 26 strings. Numeric ones go through Double and are cut to long, so
	 * "12.7" binds 12 and "1e3" binds 1000. Index 6 is bound as a raw string, and date strings are
	 * parsed by DateConverse.stringToDate and turned into java.sql.Date.
	 */
	private boolean executeQuerys() throws GcqsQuerySystemException
	{
		try
		{
			Vector vResultSetAux, vQueryArgument, vResultSetQuery;
			vResultSetAux = new Vector(2);
			
			{
				vQueryArgument = (Vector)vArguments.get(0);
				if(vQueryArgument.size() != 26)
					throw new GcqsQuerySystemException(1,"Invalid number of arguments");
				
				ps0.setLong(1, new Double((String)vQueryArgument.get(0)).longValue());
				ps0.setLong(2, new Double((String)vQueryArgument.get(1)).longValue());
				ps0.setLong(3, new Double((String)vQueryArgument.get(2)).longValue());
				ps0.setLong(4, new Double((String)vQueryArgument.get(3)).longValue());
				ps0.setLong(5, new Double((String)vQueryArgument.get(4)).longValue());
				ps0.setLong(6, new Double((String)vQueryArgument.get(5)).longValue());
				ps0.setString(7, (String)vQueryArgument.get(6));
				ps0.setLong(8, new Double((String)vQueryArgument.get(7)).longValue());
				ps0.setLong(9, new Double((String)vQueryArgument.get(8)).longValue());
				ps0.setLong(10, new Double((String)vQueryArgument.get(9)).longValue());
				ps0.setDate(11, new Date(DateConverse.stringToDate((String)vQueryArgument.get(10)).getTime()));
				ps0.setLong(12, new Double((String)vQueryArgument.get(11)).longValue());
				ps0.setDate(13, new Date(DateConverse.stringToDate((String)vQueryArgument.get(12)).getTime()));
				ps0.setLong(14, new Double((String)vQueryArgument.get(13)).longValue());
				ps0.setDate(15, new Date(DateConverse.stringToDate((String)vQueryArgument.get(14)).getTime()));
				ps0.setLong(16, new Double((String)vQueryArgument.get(15)).longValue());
				ps0.setDate(17, new Date(DateConverse.stringToDate((String)vQueryArgument.get(16)).getTime()));
				ps0.setLong(18, new Double((String)vQueryArgument.get(17)).longValue());
				ps0.setDate(19, new Date(DateConverse.stringToDate((String)vQueryArgument.get(18)).getTime()));
				ps0.setLong(20, new Double((String)vQueryArgument.get(19)).longValue());
				ps0.setDate(21, new Date(DateConverse.stringToDate((String)vQueryArgument.get(20)).getTime()));
				ps0.setLong(22, new Double((String)vQueryArgument.get(21)).longValue());
				ps0.setDate(23, new Date(DateConverse.stringToDate((String)vQueryArgument.get(22)).getTime()));
				ps0.setLong(24, new Double((String)vQueryArgument.get(23)).longValue());
				ps0.setDate(25, new Date(DateConverse.stringToDate((String)vQueryArgument.get(24)).getTime()));
				ps0.setLong(26, new Double((String)vQueryArgument.get(25)).longValue());
				
				// The name at index 0 matches the one getResultSet looks for, and the result set
				// sits at index 1.
				vResultSetQuery = new Vector(2);
				vResultSetQuery.add(0,"CENMAN_RP_FILTER_PLANNIG_ALL_TASKS_QUERY_PERS");
				vResultSetQuery.add(1,ps0.executeQuery());
				vResultSetAux.add(0,vResultSetQuery);
			}
			
			{
				// The second block has the same layout as the first but is bound to ps1.
				vQueryArgument = (Vector)vArguments.get(1);
				if(vQueryArgument.size() != 26)
					throw new GcqsQuerySystemException(1,"Invalid number of arguments");
				
				ps1.setLong(1, new Double((String)vQueryArgument.get(0)).longValue());
				ps1.setLong(2, new Double((String)vQueryArgument.get(1)).longValue());
				ps1.setLong(3, new Double((String)vQueryArgument.get(2)).longValue());
				ps1.setLong(4, new Double((String)vQueryArgument.get(3)).longValue());
				ps1.setLong(5, new Double((String)vQueryArgument.get(4)).longValue());
				ps1.setLong(6, new Double((String)vQueryArgument.get(5)).longValue());
				ps1.setString(7, (String)vQueryArgument.get(6));
				ps1.setLong(8, new Double((String)vQueryArgument.get(7)).longValue());
				ps1.setLong(9, new Double((String)vQueryArgument.get(8)).longValue());
				ps1.setLong(10, new Double((String)vQueryArgument.get(9)).longValue());
				ps1.setDate(11, new Date(DateConverse.stringToDate((String)vQueryArgument.get(10)).getTime()));
				ps1.setLong(12, new Double((String)vQueryArgument.get(11)).longValue());
				ps1.setDate(13, new Date(DateConverse.stringToDate((String)vQueryArgument.get(12)).getTime()));
				ps1.setLong(14, new Double((String)vQueryArgument.get(13)).longValue());
				ps1.setDate(15, new Date(DateConverse.stringToDate((String)vQueryArgument.get(14)).getTime()));
				ps1.setLong(16, new Double((String)vQueryArgument.get(15)).longValue());
				ps1.setDate(17, new Date(DateConverse.stringToDate((String)vQueryArgument.get(16)).getTime()));
				ps1.setLong(18, new Double((String)vQueryArgument.get(17)).longValue());
				ps1.setDate(19, new Date(DateConverse.stringToDate((String)vQueryArgument.get(18)).getTime()));
				ps1.setLong(20, new Double((String)vQueryArgument.get(19)).longValue());
				ps1.setDate(21, new Date(DateConverse.stringToDate((String)vQueryArgument.get(20)).getTime()));
				ps1.setLong(22, new Double((String)vQueryArgument.get(21)).longValue());
				ps1.setDate(23, new Date(DateConverse.stringToDate((String)vQueryArgument.get(22)).getTime()));
				ps1.setLong(24, new Double((String)vQueryArgument.get(23)).longValue());
				ps1.setDate(25, new Date(DateConverse.stringToDate((String)vQueryArgument.get(24)).getTime()));
				ps1.setLong(26, new Double((String)vQueryArgument.get(25)).longValue());
				
				vResultSetQuery = new Vector(2);
				vResultSetQuery.add(0,"CENMAN_RP_FILTER_PLANNIG_ALL_PARTS_QUERY");
				vResultSetQuery.add(1,ps1.executeQuery());
				vResultSetAux.add(1,vResultSetQuery);
			}
			
			// vResultSet is replaced only after both queries have run, so a failure in either
			// leaves the previous results in place.
			vResultSet = vResultSetAux;
			return true;
		}
		catch(SQLException sqlex)
		{
			// SQL errors become code -1, and the code's own exceptions pass through unchanged.
			throw new GcqsQuerySystemException(-1,sqlex.toString());
		}
		catch(GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch(Exception ex)
		{
			throw new GcqsQuerySystemException(-2,ex.toString());
		}
	}
}
