/*
 * Runs one fixed SQL lookup of active maintenance actions by action code and, optionally, by task
 * number, and hands the open ResultSet back to the query-system caller. A caller supplies one
 * argument block through init or the three-argument execute, then calls execute. That runs
 * prepare, which gets a connection and builds the statement, and then executeQuerys, which binds
 * the values and runs the query. getResultSet or getResults then read the stored result. The
 * statement, the connection and the result live in fields shared across these calls, and a
 * connection passed to setConnection is used as is and is never handed back to the pool.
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

public class CENMAN_EM_BDI_Verify_ac_main_code_query implements IExecutorMethod
{
	private String       strError          = null;
	private String       strMethodName     = null;
	private Vector       vArguments        = null;
	private Vector       vResultSet        = null;
	/**
	 * Becomes true once an outside connection is given; from then on openConnections and
	 * closeConnections leave the pool alone.
	 */
	private boolean      bSetConnection    = false;	
	private PreparedStatement           ps=null;
	private Pool         refPool           = Pool.getInstance();
	private Connection   conndbcenman = null;
	
	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry )
	{ 
		strMethodName    = strMethod;    
		vArguments       = vArgumentValues;
	}

	/**
	 * Any pooled connection held so far is returned before the outside one takes its place, so the
	 * pool never loses track of it.
	 */
	public void setConnection(Connection conn)
	{
		if (conn != null)
		{
			closeConnections();
			conndbcenman=conn;

			bSetConnection = true;
		}
	}

	/**
	 * Reports one limit per query; the single 0 matches setMaxRows(0) in prepare, where zero means
	 * no row limit.
	 */
	public Vector getMaxNumberOfRecords()
	{      
		Vector vMaxNumberOfRecords = new Vector(1);
		vMaxNumberOfRecords.add(0, new Integer(0));

		return vMaxNumberOfRecords;
	}

	/**
	 * Only usable after a successful execute, because vResultSet is first filled by executeQuerys;
	 * any other name raises NameNotFoundException with code 13.
	 */
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
	{
		if (strQueryName.equals("CENMAN_EM_BDI_VERIFY_AC_MAIN_CODE_QUERY"))
		{
			return (ResultSet)(((Vector)vResultSet.get(0)).get(1));
		}
		
		throw new NameNotFoundException(13L,strQueryName);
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
		catch(GcqsQuerySystemException ex)
		{ 
			throw ex; 
		}
		catch(SQLException ex)
		{ 
			throw new GcqsQuerySystemException(-1L, ex.toString());
		}		
	}
    
	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException 
	{
        return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}
	    
	/**
	 * Closing first also closes the previous statement's ResultSet and returns a pooled
	 * connection, so prepare takes a fresh one.
	 */
	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException 
	{    
		try
		{
			closeStatements();
			strMethodName    = strMethod;   
			vArguments       = vArgumentsParam;    
			prepare(nBrowseMode);
			
			return executeQuerys();
		}
		catch(GcqsQuerySystemException ex)
		{
			throw ex; 
		}
		catch(SQLException ex)
		{ 
			throw new GcqsQuerySystemException(-1L,ex.toString());
		}		
	}
        
	public Vector getResults()
	{
		return vResultSet;
	}
	
	/**
	 * The pooled connection is released only when the statement closed without error; either
	 * failure is reported as one SQLException carrying the gathered message.
	 */
	public void closeStatements() throws SQLException
	{
		strError = new String();
		boolean    bError = false;
		
		//CLOSE STATEMENTS
		try
		{
			if (ps!=null)
				ps.close();
		}
		catch(SQLException sqlex)
		{
			strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n"; 
			bError   = true;
		}
		ps=null;
		
		if (!bError)
		{
			//CLOSE CONNECTIONS
			if (!closeConnections())
				throw new SQLException(strError);
		}
		else
			throw new SQLException(strError);
	}    
        
	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
	{
		// Exactly one argument block is required because this executor runs a single query; a
		// mismatch raises code 6.
		if (vArguments.size() != 1)
			throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");

		//OPEN CONNECTIONS
		if( !openConnections())
			throw new SQLException(strError);

		// The (+) outer join keeps actions that have no counter row, giving a null COD_CONTADOR;
		// the OR 0=? term lets a third argument of 0 switch the task-number filter off.
		ps = conndbcenman.prepareStatement("SELECT   CENMAN_EM_ACCION_MANTENIMIENTO.ID_ACCION_MTO ,   CENMAN_EM_ACCION_MANTENIMIENTO.COD_ACCION_MTO ,   CENMAN_EM_ACCION_MANTENIMIENTO.DES_TRABAJO ,   CENMAN_EM_ACCION_MANTENIMIENTO.NUM_TAREA ,   CENMAN_EM_ACCION_MANTENIMIENTO.ID_CONDIC_GEN ,   CENMAN_EM_ACCION_MANTENIMIENTO.ID_GRUPO_RELAC ,   CENMAN_EM_ACCION_MANTENIMIENTO.FLG_GEN_PERIOD ,   CENMAN_EM_AC_MTO_GEN_CONTADOR.COD_CONTADOR ,   CENMAN_EM_ACCION_MANTENIMIENTO.ID_AGRUPACION ,   CENMAN_EM_ACCION_MANTENIMIENTO.ID_SECUENCIAL_ELEMENTOS ,   CENMAN_EM_ACCION_MANTENIMIENTO.ID_SECUENCIAL_INVENTARIO ,   CENMAN_EM_ACCION_MANTENIMIENTO.TIPO_ACTUALIZ ,   CENMAN_EM_ACCION_MANTENIMIENTO.COD_ESTADO ,   CENMAN_EM_ACCION_MANTENIMIENTO.FLG_GEN_MEDIDA ,   CENMAN_EM_ACCION_MANTENIMIENTO.FLG_GEN_CONTAD ,   CENMAN_EM_ACCION_MANTENIMIENTO.FLG_GEN_CASO ,   CENMAN_EM_ACCION_MANTENIMIENTO.FLG_FISICO_FUNC ,   CENMAN_EM_ACCION_MANTENIMIENTO.COD_SERV_EJEC   FROM CENMAN_EM_ACCION_MANTENIMIENTO , CENMAN_EM_AC_MTO_GEN_CONTADOR   WHERE CENMAN_EM_ACCION_MANTENIMIENTO.COD_ACCION_MTO = ?   AND ( NUM_TAREA = ? OR 0=? )   AND CENMAN_EM_AC_MTO_GEN_CONTADOR.ID_ACCION_MTO ( + ) = CENMAN_EM_ACCION_MANTENIMIENTO.ID_ACCION_MTO   AND CENMAN_EM_ACCION_MANTENIMIENTO.COD_ESTADO = 'A'", nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		ps.setMaxRows(0);
	}
	    
	private boolean openConnections() 
	{
		boolean bOk = true;
		strError = new String();

		// A pool connection is fetched only when none was set from outside and none is already
		// held, so repeated executes reuse it.
		if (!bSetConnection)
		{
			//DEFAULT DATABASE CONNECTION
			try
			{ 
				if(conndbcenman == null)
					conndbcenman = refPool.getConnection("dbcenman", "CENMAN_EM_BDI_Verify_ac_main_code_query");             
			} 
			catch(Exception excp)
			{ 
				strError = strError + "Msg=" + excp.getMessage() + "\r\n"; 
				bOk = false; 
			}
		}
        
		return bOk;
	}	
    
	private boolean closeConnections() 
	{
		boolean bOk = true;
		strError = new String();
        
		if (!bSetConnection)
		{
			//DEFAULT DATABASE CONNECTION
			try
			{ 
				if (conndbcenman != null)
					refPool.freeConnection("dbcenman", "CENMAN_EM_BDI_Verify_ac_main_code_query", conndbcenman);
			} 
			catch(Exception excp)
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
			Vector    vResultSetAux = new Vector(1);
			Vector    vQueryArgument;
        
		vQueryArgument = (Vector)vArguments.get(0);
		
		// The block must hold the action code, the task number and the filter switch, all as
		// strings.
		if (vQueryArgument.size() != 3)
			throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
		
                                 ps.setString(1, (String)vQueryArgument.get(0));
 // Numbers arrive as text and pass through Double, so decimals are accepted and truncated: "12.0"
 // binds 12 and "3.9" binds 3. A non-numeric string ends in code -2.
 ps.setLong(2, new Double((String)vQueryArgument.get(1)).longValue());
 ps.setLong(3, new Double((String)vQueryArgument.get(2)).longValue());

		
		// Each result is stored as a pair of query name and ResultSet, which getResultSet reads
		// back by index.
		Vector vResultSetQuery = new Vector(2);
		vResultSetQuery.add(0, "CENMAN_EM_BDI_VERIFY_AC_MAIN_CODE_QUERY");
		vResultSetQuery.add(1, ps.executeQuery());
		
		vResultSetAux.add(0, vResultSetQuery);
		


			//NON OPTIONAL RESULT SETS
			vResultSet = vResultSetAux;
       
			return true;
		}
		catch(SQLException sqlex)
		{ 
			// SQL failures map to code -1, and anything else, such as a bad cast or number, maps
			// to -2.
			throw new GcqsQuerySystemException(-1L, sqlex.toString());
		}
		catch(GcqsQuerySystemException ex)
		{ 
			throw ex; 
		}
		catch (Exception ex)
		{ 
			throw new GcqsQuerySystemException(-2L, ex.toString());
		}
	}
 
}
