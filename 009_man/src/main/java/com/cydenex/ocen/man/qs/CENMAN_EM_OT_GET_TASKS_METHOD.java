/*
 * Reads the tasks and routines of one work order from CENMAN_EM_OT_TAREAS_RUTINAS, outer-joined to
 * CENMAN_EM_DOCUMENTO_INT for the document code. init keeps the arguments and the upper-cased user
 * language. prepare checks the argument blocks, obtains a connection through openConnections,
 * passes the SQL through replaceLanguage and prepares it. executeQuerys binds the order id and
 * stores the ResultSet under its query name. The pool is used only while no connection came from
 * setConnection, and failures are reported through the shared strError.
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

public class CENMAN_EM_OT_GET_TASKS_METHOD implements IExecutorMethod {

	private String strError = null;
	private String strMethodName = null;
	private Vector vArguments  = null; 
	private Vector vResultSet = null;
	private boolean bSetConnection = false;
	/**
	 * Upper-cased in init, so a null language there throws NullPointerException; it is used only
	 * as the replacement for the LAN_i18N token.
	 */
	private String strLanguageUser = null;
	private PreparedStatement ps = null;
	private Pool refPool = Pool.getInstance();
	private Connection conndbcenman = null;

	public CENMAN_EM_OT_GET_TASKS_METHOD() {
		super();
	}

	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)	{
		strMethodName = strMethod;
		strLanguageUser = strLanguage.toUpperCase();
		vArguments = vArgumentValues;
	}

	/**
	 * A null argument is ignored; otherwise a pool connection is returned and the caller's
	 * connection is kept across later close and execute calls.
	 */
	public void setConnection(Connection conn) {
		if (conn != null) {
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

	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
		if (strQueryName.equals("CENMAN_EM_OT_GET_TASKS_QUERY"))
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
    
	public Vector getResults() 	{
	   			return vResultSet;
	}   

	public void closeStatements() throws java.sql.SQLException {
		strError = new String();
		boolean bError = false;
		try {
			if (ps != null) 
				ps.close();
		}
		catch (java.sql.SQLException sqlex) {
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		ps = null;

		// Because of the short-circuit, after a failure to close the statement closeConnections is
		// skipped and the exception keeps that message.
		if (bError || !closeConnections()) throw new java.sql.SQLException(strError);
	} 

	private void prepare(int nBrowseMode) throws java.sql.SQLException, GcqsQuerySystemException	{
		if (vArguments.size() != 1) 
			throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");
			
		if (!openConnections())
				throw new java.sql.SQLException(strError);
				
		// The (+) on DOC_INT is the Oracle outer-join mark, so tasks without a document still come
		// back, with COD_DOCUMENTO null.
		String sQuery = "SELECT " +
			"   TAREA.ID_OT_TAREAS_RUTINAS, " +
			"   TAREA.ID_OT, " +
			"   TAREA.ID_TAREA, " +
			"   TAREA.COD_TAREA, " +
			"   TAREA.DESCRIPCION, " +
			"   TAREA.COD_TIPO, " +
			"   TAREA.FECHA, " +
			"   TAREA.COMENTARIOS, " +
			"   TAREA.ID_DOCUMENTO, " +
			"   TAREA.ORDEN, " +
			"   DOC_INT.COD_DOCUMENTO, " +
			"   TAREA.COD_UNIDAD, " +
			"   TAREA.OPTIMIST_LOCK, " +
			"   TAREA.VALOR " +
			"  FROM " +
			"   CENMAN_EM_OT_TAREAS_RUTINAS TAREA, " + 
			"   CENMAN_EM_DOCUMENTO_INT DOC_INT " +
			"  WHERE " +
			"   TAREA.ID_OT = ? AND " +
			"   TAREA.ID_DOCUMENTO = DOC_INT.ID_DOCUMENTO (+)";

			// Every LAN_i18N token in the SQL text is replaced by the user's language before the
			// statement is prepared.
			sQuery = replaceLanguage(sQuery, "LAN_i18N", strLanguageUser);
						
			ps = conndbcenman.prepareStatement(sQuery,
				nBrowseMode,
				ResultSet.CONCUR_READ_ONLY);

		ps.setMaxRows(0);
	}   
    
	/**
	 * Literal, non-overlapping, left-to-right replacement of every occurrence. For example,
	 * ("A_LAN_i18N_B", "LAN_i18N", "ES") finds the token at 2, appends "A_" and "ES", resumes at
	 * 10 and ends with "_B", giving "A_ES_B".
	 */
	public static String replaceLanguage( String aInput, String aOldPattern, String aNewPattern) {
		// An empty pattern would match at startIdx on every pass and never advance, so the input
		// is returned as it is.
		if (aOldPattern.equals("")) {
			return aInput;
		}

		StringBuffer result = new StringBuffer();

		int startIdx = 0;
		int idxOld = 0;
		while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {
			result.append(aInput.substring(startIdx, idxOld));
			result.append(aNewPattern);

			startIdx = idxOld + aOldPattern.length();
		}
		// Appends the tail after the last match, or the whole input when nothing matched.
		result.append(aInput.substring(startIdx));
		return result.toString();
	}

	private boolean openConnections() {
		boolean bOk = true;
		strError = new String();
		
		// A connection is fetched only when none came from setConnection and none is already held,
		// so repeated prepares reuse it.
		if (!bSetConnection) {
			try	{  if (conndbcenman == null) 
						conndbcenman = refPool.getConnection("dbcenman", "CENMAN_EM_OT_GET_TASKS_METHOD");
			}
			catch (Exception excp) { strError += "Msg=" + excp.getMessage() + "\r\n"; bOk = false; }
		}
		
		return bOk;
	}   

	/**
	 * A connection from setConnection is left untouched. A pool connection is freed and its
	 * reference cleared even if freeing fails, and the failure shows as false plus strError.
	 */
	private boolean closeConnections() {
		boolean bOk = true;
		
		strError = new String();
		if (!bSetConnection) {
			try	{ if (conndbcenman != null) 
					  refPool.freeConnection("dbcenman", "CENMAN_EM_OT_GET_TASKS_METHOD", conndbcenman); 
			}
			catch (Exception excp) { strError += "Msg=" + excp.getMessage() + "\r\n"; bOk = false; }
			conndbcenman = null;
		}
		
		return bOk;
	}   

	private boolean executeQuerys() throws GcqsQuerySystemException {   
		try {
			Vector vResultSetAux = new Vector(1);

			Vector vQueryArgument = (Vector)vArguments.get(0);
			if (vQueryArgument.size() != 1) throw new GcqsQuerySystemException(1, "Invalid number of arguments");

			// Parsed through Double, so "25.0" binds 25; a non-numeric or non-String value ends as
			// error -2.
			ps.setLong(1, new Double((String)vQueryArgument.get(0)).longValue());

			Vector vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENMAN_EM_OT_GET_TASKS_QUERY");
			vResultSetQuery.add(1,ps.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);

			// Replaced only on success, so a failed run leaves the earlier results readable.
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
