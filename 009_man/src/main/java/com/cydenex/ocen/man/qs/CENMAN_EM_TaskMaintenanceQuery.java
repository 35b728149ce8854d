/*
 * Searches maintenance tasks with optional filters and an element-hierarchy restriction, returning
 * them ordered by task code through the IExecutorMethod contract. init stores the language and the
 * argument blocks, and execute calls prepare and then executeQuerys. prepare borrows a pooled
 * connection unless setConnection supplied one, builds the Oracle query and binds the language to
 * placeholders 1 and 2. executeQuerys then binds the sixteen filter values from the single
 * argument block to placeholders 3 to 18 and runs it. closeStatements closes the statement and
 * returns only a pooled connection, never a caller-owned one.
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

public class CENMAN_EM_TaskMaintenanceQuery implements IExecutorMethod 
{

	private String					strError;
	private String					strMethodName;
	private Vector					vArguments;
	private Vector					vResultSet;
	/**
	 * Raised by setConnection and never cleared; while true, the pool is neither asked for nor
	 * given back a connection.
	 */
	private boolean					bSetConnection;
	private String					strLanguageUser;
	private PreparedStatement		ps;
	private Pool					refPool;
	private Connection				conndbcenman;


	public CENMAN_EM_TaskMaintenanceQuery()
	{
		strError			= null;
		strMethodName		= null;
		vArguments			= null;
		vResultSet			= null;
		bSetConnection		= false;
		strLanguageUser		= null;
		ps					= null;
		refPool				= Pool.getInstance();
		conndbcenman		= null;
	}

	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
	{
		strMethodName 		= strMethod;
		// Uppercased value that prepare binds to both translation calls; a null language throws
		// NullPointerException.
		strLanguageUser		= strLanguage.toUpperCase();
		vArguments 			= vArgumentValues;
	}

	public void setConnection(Connection conn)
	{
		if(conn != null)
		{
			// Frees any borrowed connection while bSetConnection is still false, so the pool gets
			// it back before the caller's connection replaces it.
			closeConnections();
			conndbcenman = conn;
			bSetConnection = true;
		}
	}
	
	public Vector getMaxNumberOfRecords()
	{
		Vector	vMaxNumberOfRecords = new Vector(1);
		vMaxNumberOfRecords.add(0,new Integer(0));
		return vMaxNumberOfRecords;
	}

	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
	{
		// The name must match the key executeQuerys stores, spelling included; any other name
		// throws NameNotFoundException with code 13.
		if(strQueryName.equals("CENMAN_TASK_MAINTENENCE_QUERY"))
			return (ResultSet)((Vector)vResultSet.get(0)).get(1);
		else
			throw new NameNotFoundException(13L, strQueryName);
	}

	public boolean execute() throws GcqsQuerySystemException
	{
		return execute(java.sql.ResultSet.TYPE_FORWARD_ONLY);
	}

	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
	{
		try {
			prepare(nBrowseMode);
			return executeQuerys();
		}
		catch (GcqsQuerySystemException ex) {
			throw ex;
		}
		catch (SQLException ex) {
			throw new GcqsQuerySystemException(-1L, ex.toString());
		}			
	}

	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException
	{
		return execute(strMethod, vArgumentsParam, java.sql.ResultSet.TYPE_FORWARD_ONLY);
	}

	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException
	{
		try {
			// Closes the old statement, which also closes its ResultSet, and returns a pooled
			// connection that prepare then borrows again.
			closeStatements();
			strMethodName = strMethod;
			vArguments = vArgumentsParam;
			prepare(nBrowseMode);			
			return executeQuerys();
		}   catch (GcqsQuerySystemException ex) {
	        throw ex;
		}
	    catch (SQLException ex) {
			throw new GcqsQuerySystemException(-1L, ex.toString());
		}
	}

	public Vector getResults()
	{
		return vResultSet;
	}

	public void closeStatements() throws SQLException
	{
		strError = new String();
		boolean bError = false;

		try {
			if(ps != null) ps.close();
		}
		catch (SQLException sqlex) {
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}

		ps = null;

		// Either a failed statement close or a failed pool release ends in a SQLException.
		if (bError || !closeConnections()) {
			throw new SQLException(strError);
		}
	}

	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
	{
		// A single argument block is required because only one query is run.
		if(vArguments.size() != 1) {
			throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
		}
			

		if(!openConnections()) {
			throw new SQLException(strError);
		}
			
		// Tasks must match an element and a task type, while the class and technical-group views
		// are outer joined with (+), so tasks whose codes find no match are kept. The element
		// subquery unions two CONNECT BY walks: the first follows COD_FUNCIONAL_PADRE up to
		// ancestors, and the second walks down to descendants. Each walk starts from its own bound
		// id and includes that start element. This subquery has no off flag, so start ids that
		// match no element return no tasks. FLG_OBLIGATORIO becomes -1 when null.
		String sQuery = "SELECT    CENMAN_EM_TAREAS.ID_TAREA "
			+ ",    CENMAN_EM_TAREAS.COD_TAREA "
			+ ",    CENMAN_EM_TAREAS.DES_TAREA "
			+ ",   CENMAN_EM_TAREAS.ID_TIPO_TAREA"
			+ ",    CENMAN_EM_TIPO_TAREAS.DES_TIPO_TAREA "
			+ ",    CENMAN_EM_TAREAS.OPTIMIST_LOCK "
			+ ",    CENBDT_TRASLATE_VIEWID('M03', 'DES', CENMAN_EM_TAREAS.COD_CLASE_TAREA , ?) AS DES_CLASE_TAREA "
			+ ",    CENBDT_TRASLATE_VIEWID('M02', 'DES', CENMAN_EM_TAREAS.COD_GRUPO_TEC , ?) AS DES_GRUPO_TEC "
			+ ",    CENMAN_EM_TAREAS.ID_SECUENCIAL_ELEMENTOS "
			+ ",    CENBDE_V_ELEMENTOS.COD_FUNCIONAL "
			+ ",    CENBDE_V_ELEMENTOS.NUM_NIVEL"
			+ ",    NVL (CENMAN_EM_TAREAS.FLG_OBLIGATORIO, -1) AS FLG_OBLIGATORIO "
			+ "  FROM    CENMAN_EM_TAREAS "
			+ ",    CENMAN_EM_TIPO_TAREAS "
			+ ",    CENBDT_V_EM_CLASE_TAREAS "
			+ ",    CENBDE_V_ELEMENTOS "
			+ ",    CENBDT_V_GRUPO_TECNICO "
			+ "  WHERE    ( CENMAN_EM_TAREAS.ID_SECUENCIAL_ELEMENTOS = CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS ) "
			+ "AND    ( CENMAN_EM_TAREAS.ID_TIPO_TAREA = CENMAN_EM_TIPO_TAREAS.ID_TIPO_TAREA ) "
			+ "AND    ( CENBDT_V_EM_CLASE_TAREAS.CODIGO ( + ) = CENMAN_EM_TAREAS.COD_CLASE_TAREA ) "
			+ "AND    ( CENBDT_V_GRUPO_TECNICO.CODIGO ( + ) = CENMAN_EM_TAREAS.COD_GRUPO_TEC ) "
			+ "AND    ( CENMAN_EM_TAREAS.ID_TIPO_TAREA = ? OR 0= ? ) "
			+ "AND    ( CENMAN_EM_TAREAS.COD_CLASE_TAREA = ? OR 0= ? ) "
			+ "AND    ( CENMAN_EM_TAREAS.COD_GRUPO_TEC = ? OR 0= ? ) "
			+ "AND    ( UPPER ( CENMAN_EM_TAREAS.DES_TAREA ) LIKE UPPER ( ? ) OR 0= ? ) "
			+ "AND    ( UPPER ( CENMAN_EM_TAREAS.COD_TAREA ) LIKE UPPER ( ? ) OR 0= ? ) "
									
			+ "AND    ( CENMAN_EM_TAREAS.ID_SECUENCIAL_ELEMENTOS IN ( "
			+ "   SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_V_ELEMENTOS "
			+ "   WHERE ( CENBDE_V_ELEMENTOS.COD_FUNCIONAL LIKE ? OR 0 = ? ) "
			+ "   START WITH ID_SECUENCIAL_ELEMENTOS = ? "
			+ "   CONNECT BY PRIOR COD_FUNCIONAL_PADRE=COD_FUNCIONAL "
			+ "   UNION "
			+ "   SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_V_ELEMENTOS "
			+ "   WHERE ( CENBDE_V_ELEMENTOS.COD_FUNCIONAL LIKE ? OR 0 = ? ) "
			+ "   START WITH ID_SECUENCIAL_ELEMENTOS = ? "
			+ "   CONNECT BY PRIOR COD_FUNCIONAL=COD_FUNCIONAL_PADRE    ) ) "
									
			+ "  ORDER BY CENMAN_EM_TAREAS.COD_TAREA";

		// Only the two language placeholders are bound here; executeQuerys fills the rest, so it
		// must run after this.
		ps = conndbcenman.prepareStatement(sQuery, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		ps.setString(1, strLanguageUser);
		ps.setString(2, strLanguageUser);
		// Zero means no row limit, matching the single 0 returned by getMaxNumberOfRecords.
		ps.setMaxRows(0);
	}
		
	/**
	 * Replaces every non-overlapping match, e.g. ("a--b--c", "--", "+") gives "a+b+c". An empty
	 * pattern returns the input unchanged, since indexOf would keep matching at startIdx without
	 * advancing.
	 */
	public static String replaceLanguage (String aInput, String aOldPattern, String aNewPattern)
	{
		if ( aOldPattern.equals("")) {
			return aInput;
		}

		StringBuffer result = new StringBuffer();

		int startIdx = 0;
		int idxOld = 0;
		while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {
			result.append( aInput.substring(startIdx, idxOld) );
			result.append( aNewPattern );
			startIdx = idxOld + aOldPattern.length();
		}
		result.append( aInput.substring(startIdx) );
		return result.toString();
	}

	private boolean openConnections()
	{
		boolean bOk = true;
		strError = new String();

		if(!bSetConnection) {
			try {
				if(conndbcenman == null)
					conndbcenman = refPool.getConnection("dbcenman", "CENMAN_EM_TaskMaintenanceQuery");	
			}
			catch (Exception excp) {
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		}
		return bOk;
	}
		
	private boolean closeConnections()
	{
		boolean bOk = true;
		strError = new String();
		
		if(!bSetConnection) {
			
			try {
				if(conndbcenman != null) refPool.freeConnection("dbcenman", "CENMAN_EM_TaskMaintenanceQuery", conndbcenman);
			}
			catch (Exception excp) {
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}

			conndbcenman = null;
		}
		
		return bOk;
	}

	private boolean executeQuerys() throws GcqsQuerySystemException
	{
		try {	
			// VECTOR DE QUERYS, (CADA UNO ES UN VECTOR DE PARAMETROS)
			Vector vResultSetAux = new Vector(1);
			Vector vQueryArgument;

			// Vector de ResultSets
			Vector vResultSetQuery;
			ResultSet rs;

			// Execute Query 0
			vQueryArgument = (Vector)vArguments.get(0);
			// Sixteen values fill placeholders 3 to 18 in order; any other count fails with code
			// 1.
			if(vQueryArgument.size() != 16) {
				throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
			}
			// Numeric values arrive as strings and pass through Double, so "5.7" binds 5, and a
			// non-numeric string ends in code -2. Each filter has the form (condition OR 0 =
			// flag), with the flag right after its value. For example, values "5" and "1" keep
			// only task type 5, while "5" and "0" make 0 = 0 true and keep every type.
			ps.setLong(3, (new Double((String)vQueryArgument.get(0))).longValue());
			ps.setLong(4,  (new Double((String)vQueryArgument.get(1))).longValue());
			ps.setString(5, (String)vQueryArgument.get(2));
			ps.setLong(6, (new Double((String)vQueryArgument.get(3))).longValue());
			ps.setString(7, (String)vQueryArgument.get(4));
			ps.setLong(8, (new Double((String)vQueryArgument.get(5))).longValue());
			ps.setString(9, (String)vQueryArgument.get(6));
			ps.setLong(10, (new Double((String)vQueryArgument.get(7))).longValue());
			ps.setString(11, (String)vQueryArgument.get(8));
			ps.setLong(12, (new Double((String)vQueryArgument.get(9))).longValue());
			ps.setString(13, (String)vQueryArgument.get(10));
			ps.setLong(14, (new Double((String)vQueryArgument.get(11))).longValue());
			// Index 12 is the start id for the upward walk, and index 10 with flag 11 is its
			// functional-code pattern.
			ps.setLong(15, (new Double((String)vQueryArgument.get(12))).longValue());
			ps.setString(16, (String)vQueryArgument.get(13));
			ps.setLong(17, (new Double((String)vQueryArgument.get(14))).longValue());
			// Index 15 is the start id for the downward walk, and index 13 with flag 14 is its
			// pattern.
			ps.setLong(18, (new Double((String)vQueryArgument.get(15))).longValue());
	
			vResultSetQuery = new Vector(2);
			// This key is what getResultSet compares against, so the two strings must stay
			// identical.
			vResultSetQuery.add(0,	"CENMAN_TASK_MAINTENENCE_QUERY");
			rs = ps.executeQuery();
			vResultSetQuery.add(1, rs);
			vResultSetAux.add(0, vResultSetQuery);
			vResultSet = vResultSetAux;
			
			return true;
		} 
		catch (SQLException sqlex) {
			throw new GcqsQuerySystemException(-1L,sqlex.toString());
		} 
		catch (GcqsQuerySystemException ex) {
			throw ex;
		} 
		catch(Exception ex) {
			throw new GcqsQuerySystemException(-2L, ex.toString());
		}
	}
}
