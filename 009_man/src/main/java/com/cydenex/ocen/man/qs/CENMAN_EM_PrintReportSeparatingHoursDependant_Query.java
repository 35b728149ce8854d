/*
 * Runs two read-only SQL queries on one connection and hands back their ResultSets under fixed
 * query names. The caller first calls init with a method name and a Vector of exactly two argument
 * blocks (1 string, then 17 strings), optionally supplies its own Connection, then calls an
 * execute overload. prepare builds both statements, executeQuerys binds and runs them, and the
 * results are stored as [name, ResultSet] pairs read through getResultSet or getResults.
 * closeStatements releases the statements and, unless the caller supplied the connection, gives
 * the pooled connection back.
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

public class CENMAN_EM_PrintReportSeparatingHoursDependant_Query implements IExecutorMethod {
	/**
	 * Collects error text from the open, close and free steps and becomes the message of the
	 * SQLException thrown when they fail.
	 */
	private String strError = null;
	private String strMethodName = null;
	private Vector vArguments = null;
	private Vector vResultSet = null;
	/**
	 * Once a caller-supplied connection is set, this stays true, and the pool is no longer used to
	 * get or free connections.
	 */
	private boolean bSetConnection = false;
	private PreparedStatement ps0 = null;
	private PreparedStatement ps1 = null;
	private Pool refPool = Pool.getInstance();
	private Connection conndbcenman = null;
	public void init(String strMethod,	Vector vArgumentValues,	long lUserId, String strUserName, long lProfileId, String strLanguage,	String strCountry) {
		strMethodName  = strMethod;
		vArguments = vArgumentValues;
	}
	/**
	 * A null connection is ignored. Any pooled connection already held is freed before the
	 * caller's one replaces it.
	 */
	public void setConnection(Connection conn) {
		if (conn!=null) {
			closeConnections();
			conndbcenman = conn;
			bSetConnection = true;
		}
	}
	/**
	 * Returns a fixed pair of zeros in positions 0 and 1.
	 */
	public Vector getMaxNumberOfRecords() {
		Vector vMaxNumberOfRecords = new Vector(2);
		vMaxNumberOfRecords.add(0,new Integer(0));
		vMaxNumberOfRecords.add(1,new Integer(0));
		return vMaxNumberOfRecords;
	}
	/**
	 * Valid only after a successful execute; before that vResultSet is null and this throws
	 * NullPointerException. Position 0 holds the single-element lookup and position 1 holds the
	 * hours query.
	 */
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException	{
		if (strQueryName.equals("CENMAN_EM_PRINT_INFO_FOR_ELEM_DEPENDANT_QUERY")) {
			return (ResultSet) ((Vector) vResultSet.get(0)).get(1);
		}
		else if (strQueryName.equals("CENMAN_EM_PRINT_REPORT_SEPARATING_HOURS_DEPEND_2")) {
			return (ResultSet) ((Vector) vResultSet.get(1)).get(1);
		}
		else {
			throw new NameNotFoundException(13,strQueryName);}
	}
	public boolean execute() throws GcqsQuerySystemException {
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}
	/**
	 * Uses the method name and arguments stored by init. SQL errors are wrapped with code -1.
	 */
	public boolean execute(int nBrowseMode)	throws GcqsQuerySystemException {
		try {
			prepare(nBrowseMode);
			return executeQuerys();
		}
		catch(GcqsQuerySystemException ex) {
			throw ex;
		}
		catch(SQLException ex) {
			throw new GcqsQuerySystemException(-1,ex.toString());
		}
	}
	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}
	/**
	 * Closes the previous statements before reusing the fields. For a pooled connection this also
	 * frees it, and prepare fetches a new one.
	 */
	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
		try {
			closeStatements();
			strMethodName  = strMethod;
			vArguments = vArgumentsParam;
			prepare(nBrowseMode);
			return executeQuerys();
		}
		catch(GcqsQuerySystemException ex) {
			throw ex;
		}
		catch(SQLException ex) {
			throw new GcqsQuerySystemException(-1,ex.toString());
		}
	}
	public Vector getResults() {
		return vResultSet;
	}
	/**
	 * Each statement is closed and nulled even if closing the other fails. Because ||
	 * short-circuits, closeConnections runs only when both statements closed without error.
	 */
	public void closeStatements() throws SQLException {
		strError = new String();
		boolean bError = false;
		try {
			if (ps0!=null) {
				ps0.close();
			}
		}
		catch (SQLException sqlex) {
			strError+="Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
			bError = true;
		}
		ps0 = null;
		try {
			if (ps1!=null) {
				ps1.close();
			}
		}
		catch (SQLException sqlex) {
			strError+="Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
			bError = true;
		}
		ps1 = null;
		if (bError || !closeConnections()) throw new SQLException(strError);
	}
	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
		// One argument block is needed per query. Any other count fails with code 6 before a
		// connection is opened.
		if (vArguments.size()!=2) throw new GcqsQuerySystemException(6,"Arguments blocks and number queries do not match");
		if (!openConnections()) throw new SQLException(strError);
		ps0 = conndbcenman
		.prepareStatement("SELECT ID_SECUENCIAL_ELEMENTOS , COD_FUNCIONAL , NOM_FUNCIONAL "
						+"FROM CENBDE_V_ELEMENTOS WHERE ID_SECUENCIAL_ELEMENTOS = ?"
			,nBrowseMode,ResultSet.CONCUR_READ_ONLY);
		// A limit of 0 means no row limit in JDBC.
		ps0.setMaxRows(0);
		// The CONNECT BY subquery picks the element bound to parameter 1 and all its descendants,
		// following COD_FUNCIONAL_PADRE. The condition "<> ? OR 0=0" is always true, so parameter
		// 2 does not filter. AND binds tighter than OR, so a parte with a FEC_EJECUCION is
		// filtered on that date, and one without it is filtered on the order's FEC_REAL_FINAL_TS.
		// Each "OR 0=?" turns its filter off when bound to 0. The four correlated subqueries sum
		// hours per parte, with NVL giving 0 when a table has no rows. AGRUP is fixed by parameter
		// 17, so every row is grouped under that one element.
		ps1 = conndbcenman
		.prepareStatement("SELECT   AUX.ID_SECUENCIAL_ELEMENTOS ,   AUX.COD_FUNCIONAL ,   AUX.NOM_FUNCIONAL ,   SUM ( HORAS_PROPIO ) AS NUM_HORAS_PROPIAS ,   SUM ( HORAS_ADMIN ) + SUM ( HORAS_TTO_ALZADO ) + SUM ( HORAS_UUOO ) AS NUM_HORAS_AJENAS   FROM    ( SELECT DISTINCT   AGRUP.ID_SECUENCIAL_ELEMENTOS ,   CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE ,   AGRUP.COD_FUNCIONAL ,   AGRUP.NOM_FUNCIONAL ,    \t\t ( SELECT NVL ( SUM ( CENMAN_EM_PARTE_RRHH_PROPIO.NUM_HORAS ) , 0 )   \t\t FROM CENMAN_EM_PARTE_RRHH_PROPIO   \t\t WHERE CENMAN_EM_PARTE_RRHH_PROPIO.ID_PARTE = CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE ) AS HORAS_PROPIO ,   \t\t ( SELECT NVL ( SUM ( CENMAN_EM_PARTE_RRHH_ADMIN.NUM_HORAS ) , 0 )   \t\t FROM CENMAN_EM_PARTE_RRHH_ADMIN   \t\t WHERE CENMAN_EM_PARTE_RRHH_ADMIN.ID_PARTE = CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE ) AS HORAS_ADMIN ,   \t\t ( SELECT NVL ( SUM ( CENMAN_EM_PARTE_TANTO_ALZADO.NUM_HORAS ) , 0 )   \t\t FROM CENMAN_EM_PARTE_TANTO_ALZADO   \t\t WHERE CENMAN_EM_PARTE_TANTO_ALZADO .ID_PARTE = CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE ) AS HORAS_TTO_ALZADO ,   \t\t ( SELECT NVL ( SUM ( CENMAN_EM_PARTE_TOTAL_UUOO.NUM_HORAS ) , 0 )   \t\t FROM CENMAN_EM_PARTE_TOTAL_UUOO   \t\t WHERE CENMAN_EM_PARTE_TOTAL_UUOO.ID_PARTE = CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE ) AS HORAS_UUOO   FROM   CENBDE_V_ELEMENTOS , CENBDE_V_ELEMENTOS AGRUP ,   CENMAN_EM_OT_PARTE_TRABAJO , CENMAN_EM_ORDEN_TRABAJO   WHERE   CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS IN (    SELECT ID_SECUENCIAL_ELEMENTOS   \t FROM   \t CENBDE_V_ELEMENTOS   \t START WITH ID_SECUENCIAL_ELEMENTOS = ?   \t CONNECT BY PRIOR COD_FUNCIONAL=COD_FUNCIONAL_PADRE )   AND ( CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS <> ? OR 0=0 )   AND ( ( CENMAN_EM_OT_PARTE_TRABAJO.FEC_EJECUCION BETWEEN ( ? ) AND ( ? ) OR 0=? )   \t AND CENMAN_EM_OT_PARTE_TRABAJO.FEC_EJECUCION IS NOT NULL   OR ( CENMAN_EM_ORDEN_TRABAJO.FEC_REAL_FINAL_TS BETWEEN ( ? ) AND ( ? ) OR 0=? )   \t AND CENMAN_EM_OT_PARTE_TRABAJO.FEC_EJECUCION IS NULL )   AND ( CENMAN_EM_ORDEN_TRABAJO.ID_OT = CENMAN_EM_OT_PARTE_TRABAJO.ID_OT )   AND ( CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC = ? OR 0=? )   AND ( CENMAN_EM_ORDEN_TRABAJO.ID_TIPO_TBJO = ? OR 0=? )   AND ( CENMAN_EM_ORDEN_TRABAJO.FLG_PROGRAMADO =? OR 0=? )   AND ( CENMAN_EM_ORDEN_TRABAJO.ID_PROYECTO = ? OR 0=? )   AND ( CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = CENMAN_EM_OT_PARTE_TRABAJO.ID_SECUENCIAL_ELEMENTOS )   AND ( AGRUP.ID_SECUENCIAL_ELEMENTOS = ? ) ) AUX   GROUP BY   AUX.ID_SECUENCIAL_ELEMENTOS , AUX.COD_FUNCIONAL , AUX.NOM_FUNCIONAL"
			,nBrowseMode,ResultSet.CONCUR_READ_ONLY);
		ps1.setMaxRows(0);
	}
	/**
	 * A pooled connection is fetched only when none was supplied by the caller and none is already
	 * held. Failures are reported through the return value and strError, not thrown.
	 */
	private boolean openConnections() {
		boolean bOk = true;
		strError = new String();
		if (!bSetConnection) {
			try {
				if (conndbcenman==null) conndbcenman = refPool.getConnection("dbcenman","CENMAN_EM_PrintReportSeparatingHoursDependant_Query");
			} catch (Exception excp) {
				strError+="Msg="+excp.getMessage()+"\r\n";
				bOk = false;
			}
		}
		return bOk;
	}
	/**
	 * The field is nulled even when freeing fails, so a later openConnections fetches a fresh
	 * connection.
	 */
	private boolean closeConnections() {
		boolean bOk = true;
		strError = new String();
		if (!bSetConnection) {
			try {
				if (conndbcenman!=null) refPool.freeConnection("dbcenman","CENMAN_EM_PrintReportSeparatingHoursDependant_Query",conndbcenman);
			} catch (Exception excp) {
				strError+="Msg="+excp.getMessage()+"\r\n";
				bOk = false;
			}
			conndbcenman = null;
		}
		return bOk;
	}
	/**
	 * Error codes are 1 for a block of the wrong size, -1 for SQL errors, and -2 for anything
	 * else, such as a non-numeric string or a non-String element. vResultSet is replaced only
	 * after both queries succeed, so a failure leaves the earlier results in place.
	 */
	private boolean executeQuerys() throws GcqsQuerySystemException	{
		try {
			Vector vResultSetAux = new Vector(2);
			Vector vQueryArgument = (Vector) vArguments.get(0);
			if (vQueryArgument.size()!=1) throw new GcqsQuerySystemException(1,"Invalid number of arguments");
			// Numeric arguments are parsed as Double and then truncated, so "42.9" binds as 42.
			ps0.setLong(1,new Double((String)vQueryArgument.get(0)).longValue());
			Vector vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0,"CENMAN_EM_PRINT_INFO_FOR_ELEM_DEPENDANT_QUERY");
			vResultSetQuery.add(1,ps0.executeQuery());
			vResultSetAux.add(0,vResultSetQuery);
			vQueryArgument = (Vector) vArguments.get(1);
			if (vQueryArgument.size()!=17) throw new GcqsQuerySystemException(1,"Invalid number of arguments");
			ps1.setLong(1,new Double((String)vQueryArgument.get(0)).longValue());
			ps1.setLong(2,new Double((String)vQueryArgument.get(1)).longValue());
			// Each date string goes through DateConverse.stringToDate and its epoch milliseconds
			// into java.sql.Date. Parameters 3 and 4 bound the FEC_EJECUCION range, and parameter
			// 5 is its on/off flag.
			ps1.setDate(3,new Date(DateConverse.stringToDate((String)vQueryArgument.get(2)).getTime()));
			ps1.setDate(4,new Date(DateConverse.stringToDate((String)vQueryArgument.get(3)).getTime()));
			ps1.setLong(5,new Double((String)vQueryArgument.get(4)).longValue());
			// Parameters 6 and 7 bound the FEC_REAL_FINAL_TS range, and parameter 8 is its flag.
			ps1.setDate(6,new Date(DateConverse.stringToDate((String)vQueryArgument.get(5)).getTime()));
			ps1.setDate(7,new Date(DateConverse.stringToDate((String)vQueryArgument.get(6)).getTime()));
			ps1.setLong(8,new Double((String)vQueryArgument.get(7)).longValue());
			// COD_SERV_EJEC is bound as a string, and parameter 10 is its flag. The pairs that
			// follow are ID_TIPO_TBJO with 12, FLG_PROGRAMADO with 14, and ID_PROYECTO with 16.
			ps1.setString(9,(String)vQueryArgument.get(8));
			ps1.setLong(10,new Double((String)vQueryArgument.get(9)).longValue());
			ps1.setLong(11,new Double((String)vQueryArgument.get(10)).longValue());
			ps1.setLong(12,new Double((String)vQueryArgument.get(11)).longValue());
			ps1.setLong(13,new Double((String)vQueryArgument.get(12)).longValue());
			ps1.setLong(14,new Double((String)vQueryArgument.get(13)).longValue());
			ps1.setLong(15,new Double((String)vQueryArgument.get(14)).longValue());
			ps1.setLong(16,new Double((String)vQueryArgument.get(15)).longValue());
			// Parameter 17 selects the element whose id, code and name label the aggregated row.
			ps1.setLong(17,new Double((String)vQueryArgument.get(16)).longValue());
			vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0,"CENMAN_EM_PRINT_REPORT_SEPARATING_HOURS_DEPEND_2");
			vResultSetQuery.add(1,ps1.executeQuery());
			vResultSetAux.add(1,vResultSetQuery);
			vResultSet = vResultSetAux;
			return true;
		} catch (SQLException sqlex) {
			throw new GcqsQuerySystemException(-1,sqlex.toString());
		} catch (GcqsQuerySystemException ex) {
			throw ex;
		} catch (Exception ex) {
			throw new GcqsQuerySystemException(-2,ex.toString());
		}
	}
}
