/*
 * Lists the entries (returned as ACCION, each with ACCESO '1') lying under a named configuration
 * object that a user's profile nodes grant on a given element or any of its ancestors, using one
 * hierarchical SQL query. Arguments arrive through init or the two-argument execute. prepare
 * checks their shape, borrows a pooled connection unless setConnection supplied one, and prepares
 * the statement. executeQuerys binds the three values, runs the query and stores [query name, open
 * ResultSet] as the single element of vResultSet, which getResultSet and getResults read.
 * closeStatements frees the statement and any pooled connection, so rows must be read before it
 * runs.
 */
package com.cydenex.ocen.bdi.comun.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENBDI_COMUN_CONSULTA_PERMISOS_TOOLBAR_SYP_METHOD implements IExecutorMethod 
	{
	private String strMethodName = null;
	private Vector	vArguments = null;
	private Vector 	vResultSet = null;
	/**
	 * When true the connection belongs to the caller, and openConnections and closeConnections
	 * leave conndbcenbdi alone.
	 */
	private boolean bSetConnection = false;
	private PreparedStatement ps0 = null;
	private Pool refPool = Pool.getInstance();
	private Connection conndbcenbdi = null;
	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
		{
		strMethodName = strMethod;
		vArguments = vArgumentValues;
		}
	public void setConnection(Connection conn) 
		{
		if(conn!=null)
			{
			// Returns any connection already borrowed from the pool before the caller's one
			// replaces it; the flag is set only afterwards so that this release still runs.
			closeConnections();
			conndbcenbdi = conn;
			bSetConnection = true;
			}
		}
	/**
	 * One entry for the single query; its 0 matches the setMaxRows(0) in prepare, which in JDBC
	 * means no row limit.
	 */
	public Vector getMaxNumberOfRecords()
		{
		Vector vMaxNumberOfRecords = new Vector(1);
		vMaxNumberOfRecords.add(0,new Integer(0));
		return vMaxNumberOfRecords;
		}
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
		{
		// Works only after a successful execute, because vResultSet is null until then; index 1 of
		// the inner vector holds the ResultSet.
		if(strQueryName.equals("CENBDI_COMUN_CONSULTA_PERMISOS_TOOLBAR_SYP_QUERY")) return (ResultSet)((Vector)vResultSet.get(0)).get(1);
		else throw new NameNotFoundException(13L,strQueryName);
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
		catch(GcqsQuerySystemException ex){throw ex;}
		catch(SQLException ex){throw new GcqsQuerySystemException(-1L,ex.toString());}
		}
	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException
		{
		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
		}
	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException
		{
		try
			{
			// Closing first frees the previous statement and any pooled connection, so repeated
			// calls on one instance don't leave them open.
			closeStatements();
			strMethodName = strMethod;
			vArguments = vArgumentsParam;
			prepare(nBrowseMode);
			return executeQuerys();
			}
		catch(GcqsQuerySystemException ex){throw ex;}
		catch(SQLException ex){throw new GcqsQuerySystemException(-1L,ex.toString());}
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
			if(ps0 != null)ps0.close();
			}
		catch(SQLException sqlex)
			{
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" +sqlex.getSQLState() + "\r\n";
    	    bError = true;
			}
		ps0=null;
		// Throws when either the statement close or the return of the pooled connection failed.
		if(bError||!closeConnections())throw new SQLException(strError);
		}
	private String strError = null;
	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
		{
		// vArguments must hold exactly one block, because this class runs one query.
		if(vArguments.size()!=1)throw new GcqsQuerySystemException(6L,"Arguments blocks and number queries do not match");
		if(!openConnections())throw new SQLException(strError);
		// Parameter 1 is the object name matched against OBJET, parameter 2 is the user whose
		// profile nodes are checked, and parameter 3 is the element from which CONNECT BY climbs
		// through COD_FUNCIONAL_PADRE. START WITH takes the children of one matching entry (ROWNUM
		// < 2 keeps a single row), and the tree walk then adds all of their descendants.
		ps0 = (PreparedStatement)conndbcenbdi.prepareStatement("SELECT    OBJET AS ACCION,    '1' AS ACCESO    FROM    (    SELECT OBJET,ID_ENTRADA    FROM CENBDT_SYP_CONFIG_ENT   START WITH ID_ENTRADA_PARENT = (SELECT id_entrada   \t\t FROM cenbdt_syp_config_ent   \t\tWHERE SECTION_ENTRADA = '2'   \t\tAND type_entrada = 3   \t\tAND objet = ?   \t\tAND id_item IN (SELECT id_item FROM cenbdt_syp_config_mod   \t\tWHERE id_config = 1) AND ROWNUM < 2)    CONNECT BY PRIOR ID_ENTRADA = ID_ENTRADA_PARENT   \t ) ENT    WHERE    EXISTS (    SELECT 1    FROM CENBDT_SYP_PERFIL_NODE_ENT    WHERE ID_PERFIL_NODE IN (SELECT ID_PERFIL_NODE FROM CENBDT_CONFIG_USU_SYP WHERE USER_ID = ? ) AND    ID_ENTRADA = ENT.ID_ENTRADA AND    ID_NODO IN (    SELECT ID_SECUENCIAL_ELEMENTOS    FROM CENBDE_ELEMENTOS    START WITH ID_SECUENCIAL_ELEMENTOS = ?    CONNECT BY COD_FUNCIONAL = PRIOR COD_FUNCIONAL_PADRE    )    )",nBrowseMode,ResultSet.CONCUR_READ_ONLY);
		ps0.setMaxRows(0);
		}
	private boolean openConnections()
		{
		boolean bOk = true;
		strError = new String();
		if(!bSetConnection)
			{
			try
				{
				// Borrows only when no connection is held, so a second prepare on a pooled
				// instance reuses the same connection.
				if(conndbcenbdi == null)conndbcenbdi = (Connection)refPool.getConnection("dbcenbdi","CENBDI_COMUN_CONSULTA_PERMISOS_TOOLBAR_SYP_METHOD");
				}
			catch(Exception excp){strError += "Msg=" + excp.getMessage() + "\r\n";bOk=false;}
			}
		return bOk;
		}
	private boolean closeConnections()
		{
		boolean bOk = true;
		strError = new String();
		if(!bSetConnection)
			{
			try
				{
				if(conndbcenbdi != null)refPool.freeConnection("dbcenbdi","CENBDI_COMUN_CONSULTA_PERMISOS_TOOLBAR_SYP_METHOD",conndbcenbdi);
				}
			catch(Exception excp){strError += "Msg=" + excp.getMessage() + "\r\n";bOk=false;}
			// Cleared even if the release threw, so the next openConnections borrows a new
			// connection.
			conndbcenbdi=null;
			}
		return bOk;
		}
	/**
	 * Failures leave with code -1 for SQL errors, code 1 (passed on unchanged) for a wrong
	 * argument count, and code -2 for anything else, such as a value that isn't a String.
	 */
	private boolean executeQuerys() throws GcqsQuerySystemException
		{
		try
			{
			Vector vResultSetAux = new Vector(1);
			Vector vQueryArgument = (Vector)vArguments.get(0);
			// The block needs exactly three values, in the order they are bound below.
			if(vQueryArgument.size()!=3)throw new GcqsQuerySystemException(1L,"Invalid number of arguments");
			ps0.setString(1,(String)vQueryArgument.get(0));
			// Numeric strings go through Double and are truncated, so "42" and "42.9" both bind
			// 42; a non-numeric value raises NumberFormatException, which ends as code -2.
			ps0.setLong(2,new Double((String)vQueryArgument.get(1)).longValue());
			ps0.setLong(3,new Double((String)vQueryArgument.get(2)).longValue());
			Vector vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0,"CENBDI_COMUN_CONSULTA_PERMISOS_TOOLBAR_SYP_QUERY");
			// The ResultSet stays open and is tied to ps0, so closing the statement also closes
			// it.
			vResultSetQuery.add(1,(ResultSet)ps0.executeQuery());
			vResultSetAux.add(0,vResultSetQuery);
			// Assigned only after the query succeeds, so a failed run leaves the earlier
			// vResultSet in place.
			vResultSet = vResultSetAux;
			return true;
			}
		catch(SQLException sqlex){throw new GcqsQuerySystemException(-1L,sqlex.toString());}
		catch(GcqsQuerySystemException ex){throw ex;}
		catch(Exception ex){throw new GcqsQuerySystemException(-2L,ex.toString());}
		}
	}
