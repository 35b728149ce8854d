/*
 * Looks up the mail recipients stored for one work order id, using a single SELECT on
 * CENMAN_EM_OT_CORREOS with scalar subqueries that add the user code, user name and address. init
 * or the argument-taking execute stores the arguments. execute then runs prepare, which takes a
 * pool connection when none is held and prepares the statement, and executeQuerys, which binds the
 * id, runs the query and stores the ResultSet for getResultSet. closeStatements closes the
 * statement and hands a pool-owned connection back.
 */
package com.cydenex.ocen.man.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.Vector;

public class CENMAN_EM_OT_GET_CORREOS_MET implements IExecutorMethod
{
	private String strMethodName = null;
	private Vector vArguments = null; 
	private Vector vResultSet = null;
	/**
	 * True while conndbcenman came from setConnection; closeStatements frees the connection to the
	 * pool only while this is false.
	 */
	private boolean bSetConnection = false;
	private PreparedStatement ps = null;
	private Pool refPool = Pool.getInstance();
	private Connection conndbcenman = null;

	public CENMAN_EM_OT_GET_CORREOS_MET() {
		super();
	}
	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)	{
		strMethodName = strMethod;
		vArguments = vArgumentValues;
	}

	/**
	 * A connection this object took from the pool is handed back before the caller's one replaces it.
	 * closeStatements then only drops that reference and does not free it.
	 */
	public void setConnection(Connection conn) {
		if (conndbcenman != null && !bSetConnection)
			refPool.freeConnection("dbcenman", "CENMAN_EM_OT_GET_CORREOS_MET", conndbcenman);
		conndbcenman = conn;
		bSetConnection = true;
	}

	/**
	 * One entry, 0, in step with the setMaxRows(0) in prepare, which under JDBC means no row
	 * limit.
	 */
	public Vector getMaxNumberOfRecords() {
		Vector vMaxNumberOfRecords = new Vector(1);
		vMaxNumberOfRecords.add(0, new Integer(0));
		return vMaxNumberOfRecords;
	}

	/**
	 * Only this one query name is known, and any other raises code 13. Before a successful
	 * execute, vResultSet is null and this throws NullPointerException.
	 */
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
		if (strQueryName.equals("CENMAN_EM_OT_GET_CORREOS_QRY"))
			return (ResultSet)((Vector)vResultSet.get(0)).get(1);
		throw new NameNotFoundException(13, strQueryName);
	}

	public boolean execute() throws GcqsQuerySystemException {
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}

	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
		try	{
			prepare(nBrowseMode);
			return executeQuerys();
		}
		catch (GcqsQuerySystemException ex)	{
			throw ex;
		} 
		catch (java.sql.SQLException ex)	{
			throw new GcqsQuerySystemException(-1, ex.toString());
		}
	}

	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	} 
	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException	{
		try	{
			// Closing first releases the previous statement. It also clears a connection given by
			// setConnection, so prepare then takes a fresh one from the pool and bSetConnection
			// turns false.
			closeStatements();
			strMethodName = strMethod;
			vArguments = vArgumentsParam;
			prepare(nBrowseMode);
			return executeQuerys();
		}
		catch (GcqsQuerySystemException ex)	{
			throw ex;
		}
		catch (java.sql.SQLException ex)	{
			throw new GcqsQuerySystemException(-1, ex.toString());
		}
	} 
    
	public Vector getResults() 
	{
	   			return vResultSet;
	}   

	public void closeStatements() throws java.sql.SQLException {
		// Both close steps are tried even if the first fails; their messages are joined into one
		// SQLException at the end.
		String strError = new String();
		boolean bError = false;
		try {
			if (ps != null) ps.close();
		}
		catch (java.sql.SQLException sqlex) {
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		ps = null;

		if (!bSetConnection) {
			try	{ if (conndbcenman != null) refPool.freeConnection("dbcenman", "CENMAN_EM_OT_GET_CORREOS_MET", conndbcenman); }
			catch (Exception excp) { strError += "Msg=" + excp.getMessage() + "\r\n"; bError = true; }
		}
		conndbcenman = null;
		
		if (bError) throw new java.sql.SQLException(strError);
	} 

	private void prepare(int nBrowseMode) throws java.sql.SQLException, GcqsQuerySystemException	{
		// One argument block per query, and this class runs exactly one query, so any other count
		// is error 6.
		if (vArguments.size() != 1) throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");

		if (conndbcenman == null) {
			conndbcenman = refPool.getConnection("dbcenman", " getClass().getName()");
			bSetConnection = false;
		}

		ps = conndbcenman.prepareStatement("SELECT " +
			"ID_EM_OT_CORREO, " +
			"   ID_OT, " +
			"   ID_CORREO_ELECTRONICO, " +
			"   ID_CORREO_GRUPO, " +
			"   OPTIMIST_LOCK, " +
			"   (SELECT COD_USUARIO FROM CENBDT_CORREO_ELECTRONICO WHERE ID_CORREO_ELECTRONICO = CENMAN_EM_OT_CORREOS.ID_CORREO_ELECTRONICO) AS CODIGO_USUARIO, " +
			"   (SELECT NOMBRE_USUARIO FROM CENBDT_CORREO_ELECTRONICO WHERE ID_CORREO_ELECTRONICO = CENMAN_EM_OT_CORREOS.ID_CORREO_ELECTRONICO) AS NOMBRE_USUARIO, "	+
			"   (SELECT DIRECCION_CORREO FROM CENBDT_CORREO_ELECTRONICO WHERE ID_CORREO_ELECTRONICO = CENMAN_EM_OT_CORREOS.ID_CORREO_ELECTRONICO) AS DIRECCION_CORREO "+ 
			"  FROM CENMAN_EM_OT_CORREOS "+ 
			"  WHERE ID_OT = ?",
			nBrowseMode,
			ResultSet.CONCUR_READ_ONLY);

		ps.setMaxRows(0);
	}   

	private boolean executeQuerys() throws GcqsQuerySystemException {   
		try {
			Vector vResultSetAux = new Vector(1);

			Vector vQueryArgument = (Vector)vArguments.get(0);
			if (vQueryArgument.size() != 1) throw new GcqsQuerySystemException(1, "Invalid number of arguments");

			// The id arrives as a String and is parsed through Double, so "25.0" binds 25 and
			// "25.9" binds 25 after truncation. Non-numeric text or a non-String value falls to
			// the generic handler as error -2.
			ps.setLong(1, new Double((String)vQueryArgument.get(0)).longValue());

			// Each result is a pair of name and ResultSet held at index 0 of vResultSet;
			// getResultSet reads index 1 of that pair.
			Vector vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENMAN_EM_OT_GET_CORREOS_QRY");
			vResultSetQuery.add(1, ps.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);

			vResultSet = vResultSetAux;

			return true;
		}
		catch (java.sql.SQLException sqlex)	{
			throw new GcqsQuerySystemException(-1, sqlex.toString());
		}
		catch (GcqsQuerySystemException ex)	{
			throw ex;
		}
		catch (Exception ex) {
			throw new GcqsQuerySystemException(-2, ex.toString());
		}      
	}

}
