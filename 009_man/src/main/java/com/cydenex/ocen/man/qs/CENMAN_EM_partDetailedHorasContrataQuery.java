/*
 * Runs three read-only SQL lookups keyed by one numeric id each and returns their result sets
 * under fixed query names. init stores the argument blocks and the upper-cased language, and
 * execute then calls prepare to check the blocks, get a connection and prepare the statements,
 * followed by executeQuerys to bind each id and run the queries. The results go into vResultSet as
 * [name, ResultSet] pairs, which getResultSet and getResults read. The connection comes from the
 * shared Pool unless setConnection supplied one, and only a pooled connection is freed by
 * closeStatements.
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

public class CENMAN_EM_partDetailedHorasContrataQuery implements IExecutorMethod {

	/**
	 * Collects error messages for openConnections, closeConnections and closeStatements; each of
	 * them resets it, and it becomes the message of the SQLException they lead to.
	 */
	private String strError = null;
	private String strMethodName = null;
	private Vector vArguments = null;
	private Vector vResultSet = null;
	/**
	 * Once true, openConnections and closeConnections leave conndbcenman alone, so the caller
	 * keeps ownership of that connection; nothing shown sets it back to false.
	 */
	private boolean bSetConnection = false;
	private String strLanguageUser = null;
	/**
	 * Statement i runs with argument block i and its result is stored at position i of vResultSet,
	 * for i from 0 to 2.
	 */
	private PreparedStatement ps0 = null;
	private PreparedStatement ps1 = null;
	private PreparedStatement ps2 = null;
	
	private Pool refPool = Pool.getInstance();

	//Connection objects
	private Connection conndbcenman = null;


	/**
	 * strLanguage must be non-null, because toUpperCase is called on it; the user, profile and
	 * country arguments are not kept.
	 */
	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {
		strMethodName = strMethod;
		strLanguageUser = strLanguage.toUpperCase();
		vArguments = vArgumentValues;
	}


	/**
	 * closeConnections runs while the flag is still false, so a pooled connection already held
	 * goes back to the pool before it is replaced; a null argument changes nothing.
	 */
	public void setConnection(Connection conn) {
		if (conn != null) {
			closeConnections();
			conndbcenman = conn;
			bSetConnection = true;
		}
	}


	/**
	 * One zero per query, in the same order as the results.
	 */
	public Vector getMaxNumberOfRecords() {
		Vector vMaxNumberOfRecords = new Vector(3);
		vMaxNumberOfRecords.add(0, new Integer(0));
		vMaxNumberOfRecords.add(1, new Integer(0));
		vMaxNumberOfRecords.add(2, new Integer(0));
		return vMaxNumberOfRecords;
	}


	/**
	 * Names map to positions 0, 1 and 2 of vResultSet, whose entries are [name, ResultSet]
	 * vectors; before a successful execute, vResultSet is null and a known name fails with
	 * NullPointerException, while an unknown name raises code 13.
	 */
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
		if (strQueryName.equals("CENMAN_EM_PART_DETAILED_RRHH_ADMIN_QUERY"))
			return (ResultSet)((Vector)vResultSet.get(0)).get(1);
		if (strQueryName.equals("CENMAN_EM_PART_DETAILED_TANTO_ALZADO_QUERY"))
			return (ResultSet)((Vector)vResultSet.get(1)).get(1);
		if (strQueryName.equals("CENMAN_EM_GET_ADM_IMP_TOTAL_QUERY"))
			return (ResultSet)((Vector)vResultSet.get(2)).get(1);
		throw new NameNotFoundException(13, strQueryName);
	}


	public boolean execute() throws GcqsQuerySystemException {
		return execute(java.sql.ResultSet.TYPE_FORWARD_ONLY);
	}

	/**
	 * A GcqsQuerySystemException passes through unchanged and an SQLException becomes code -1;
	 * statements from an earlier run are not closed here before prepare assigns new ones.
	 */
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException{
		try {
			prepare(nBrowseMode);
			return executeQuerys();
		}
		catch(GcqsQuerySystemException ex) {
			throw ex;
		}
		catch(SQLException ex) {
			throw new GcqsQuerySystemException(-1, ex.toString());
		}
	}

	
	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
		return execute(strMethod, vArgumentsParam, java.sql.ResultSet.TYPE_FORWARD_ONLY);
	}

	/**
	 * closeStatements also frees a pooled connection, and prepare then gets a fresh one; if
	 * closing fails, the exception becomes code -1 and the new method name and arguments are not
	 * stored.
	 */
	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
		try {
			closeStatements();
			strMethodName = strMethod;
			vArguments = vArgumentsParam;
			prepare(nBrowseMode);
			return executeQuerys();
		}
		catch(GcqsQuerySystemException ex) {
			throw ex;
		}
		catch(SQLException ex) {
			throw new GcqsQuerySystemException(-1, ex.toString());
		}
	}

	public Vector getResults() {
    return vResultSet;
	}	
	
	
	/**
	 * Each statement is closed in its own try, so one failure does not stop the others from
	 * closing and each reference is still cleared.
	 */
	public void closeStatements() throws SQLException {
		strError = new String();
		boolean bError = false;
		try {
			if (ps0 != null)
				ps0.close();
		}
		catch(SQLException sqlex) {
			strError+="Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		ps0 = null;
		try {
			if (ps1 != null)
				ps1.close();
		}
		catch(SQLException sqlex) {
			strError+="Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		ps1 = null;
		try {
			if (ps2 != null)
				ps2.close();
		}
		catch(SQLException sqlex) {
			strError+="Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		ps2 = null;
		// Because of the short-circuit, closeConnections runs only when all statements closed
		// cleanly, which keeps strError holding the statement messages; otherwise its own reset
		// would discard them.
		if (bError || closeConnections()==false)
			throw new SQLException(strError);
	}


	/**
	 * Exactly three argument blocks are needed, one per query, or code 6 is raised. Each statement
	 * uses nBrowseMode as its result set type with read-only concurrency, and setMaxRows(0) means
	 * no row limit under JDBC.
	 */
	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
		//Check number of arguments and number of queries contraint
		if (vArguments.size() != 3)
			throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");
		if (openConnections()==false)
			throw new SQLException(strError);

		// ABS makes people count, hours and hourly amount non-negative, so a stored -8 hours comes
		// back as 8.
		String sQueryToken0 = "SELECT "
			+ "  CENMAN_EM_PARTE_RRHH_ADMIN.ID_PARTE "
			+ ", "
			+ "  CENMAN_EM_PARTE_RRHH_ADMIN.ID_RECURSO AS ID_RECURSO_ADMIN "
			+ ", "
			+ "  CENMAN_EM_PARTE_RRHH_ADMIN.COD_CATEGORIA AS COD_CATEGORIA_ADMIN "
			+ ", "
			+ "  CENMAN_EM_PARTE_RRHH_ADMIN.TIPO_HORA AS TIPO_HORA_ADMIN "
			+ ", "
			+ "  CENMAN_EM_PARTE_RRHH_ADMIN.ID_PERSONAL AS ID_PERSONAL_ADMIN "
			+ ", "
			+ "  ABS ( CENMAN_EM_PARTE_RRHH_ADMIN.NUM_PERSONAS ) AS NUM_PERSONAS_ADMIN "
			+ ", "
			+ "  ABS ( CENMAN_EM_PARTE_RRHH_ADMIN.NUM_HORAS ) AS NUM_HORAS_ADMIN "
			+ ", "
			+ "  ABS ( CENMAN_EM_PARTE_RRHH_ADMIN.IMP_HORA ) AS IMP_HORA_ADMIN "
			+ ", "
			+ "  CENMAN_EM_PARTE_RRHH_ADMIN.OBSERVACIONES AS OBSERVACIONES_ADMIN"
			+ ", "
			+ "  CENMAN_EM_PARTE_RRHH_ADMIN.FEC_INICIO_TS"
			+ ", "
			+ "  CENMAN_EM_PARTE_RRHH_ADMIN.FEC_FIN_TS"
			+ "   FROM "
			+ "  CENMAN_EM_PARTE_RRHH_ADMIN"
			+ "   WHERE "
			+ " "
			+ "  ( CENMAN_EM_PARTE_RRHH_ADMIN.ID_PARTE =? )";
		// This text has no LAN_i18N marker, so the call returns it unchanged; the same holds for
		// the other two queries.
		sQueryToken0 = replaceLanguage(sQueryToken0, "LAN_i18N", strLanguageUser);
		ps0 = conndbcenman.prepareStatement(sQueryToken0, nBrowseMode,java.sql.ResultSet.CONCUR_READ_ONLY);
		ps0.setMaxRows(0);
		String sQueryToken1 = "SELECT "
			+ "  CENMAN_EM_PARTE_TANTO_ALZADO.ID_PARTE "
			+ ", "
			+ "  ABS ( CENMAN_EM_PARTE_TANTO_ALZADO.NUM_HORAS ) AS NUM_HORAS_TANTO_ALZADO "
			+ ", "
			+ "  ABS ( CENMAN_EM_PARTE_TANTO_ALZADO.NUM_HOMBRES ) AS NUM_HOMBRES_TANTO_ALZADO "
			+ ", "
			+ "  ABS ( CENMAN_EM_PARTE_TANTO_ALZADO.IMP_TOTAL ) AS IMP_TOTAL_TANTO_ALZADO "
			+ ", "
			+ "  CENMAN_EM_PARTE_TANTO_ALZADO.OBSERVACIONES AS OBSERVACIONES_TANTO_ALZADO"
			+ "   FROM "
			+ "  CENMAN_EM_PARTE_TANTO_ALZADO"
			+ "   WHERE "
			+ "   ( CENMAN_EM_PARTE_TANTO_ALZADO.ID_PARTE = ? )";
		sQueryToken1 = replaceLanguage(sQueryToken1, "LAN_i18N", strLanguageUser);
		ps1 = conndbcenman.prepareStatement(sQueryToken1, nBrowseMode,java.sql.ResultSet.CONCUR_READ_ONLY);
		ps1.setMaxRows(0);
		// The join on ID_PARTE gives one row per distinct ID_OT linked to the report, each
		// repeating that report's total amount and hours.
		String sQueryToken2 = "SELECT "
			+ "  DISTINCT"
			+ " "
			+ "  CENMAN_EM_OT_PARTE_TRABAJO.ID_OT "
			+ ", "
			+ "  CENMAN_EM_PARTE_ADMIN.IMP_TOTAL "
			+ ", "
			+ "  CENMAN_EM_PARTE_ADMIN.NUM_HORAS_TOTAL AS HORAS_TOTAL"
			+ "   FROM "
			+ "  CENMAN_EM_PARTE_ADMIN "
			+ ", "
			+ "  CENMAN_EM_OT_PARTE_TRABAJO"
			+ "   WHERE "
			+ "   ( CENMAN_EM_PARTE_ADMIN.ID_PARTE=? )"
			+ " AND "
			+ "   ( CENMAN_EM_PARTE_ADMIN.ID_PARTE=CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE )";
		sQueryToken2 = replaceLanguage(sQueryToken2, "LAN_i18N", strLanguageUser);
		ps2 = conndbcenman.prepareStatement(sQueryToken2, nBrowseMode,java.sql.ResultSet.CONCUR_READ_ONLY);
		ps2.setMaxRows(0);
	}

	/* Replaces a substring with another in the input string.
	 *
	 * @param aInput the input String
	 * @param aOldPattern the old String pattern
	 * @param aNewPattern the new String pattern
	 */ 
	public static String replaceLanguage(String aInput,
									String aOldPattern,
									String aNewPattern) {
		// An empty pattern must return early, because indexOf("", startIdx) would match at
		// startIdx forever and the loop would never end.
		if (aOldPattern.equals("")) {
			return aInput;
		}
	
		StringBuffer result= new StringBuffer();
		//startIdx and idxOld delimit various chunks of aInput; these 
		//chunks always end where aOldPattern begins
		int startIdx = 0;
		int idxOld = 0;
		// Matches are replaced left to right without overlap: ("a LAN_i18N b LAN_i18N",
		// "LAN_i18N", "ES") gives "a ES b ES".
		while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {
			//grab a part of aInput which does not include aOldPattern
			result.append( aInput.substring(startIdx, idxOld) );
			//add aNewPattern to take place of oldPattern
			result.append( aNewPattern );
			
			//reset the startIdx to just after the current match, to see 
			//if there are any further matches
			startIdx = idxOld + aOldPattern.length();
		}
		//the final chunk will go to the end of aInput
		result.append( aInput.substring(startIdx) );
		return result.toString();
	}


	/**
	 * A pool connection is requested only when none was supplied and none is held. Any exception
	 * is caught and recorded, and the false result tells prepare to throw.
	 */
	private boolean openConnections() {
		boolean bOk = true;
		strError = new String();
	
		if (!bSetConnection)
			try {
				if (conndbcenman == null)
					conndbcenman = refPool.getConnection("dbcenman", "CENMAN_EM_partDetailedHorasContrataQuery");
			}
			catch(Exception excp) {
				strError+="Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		return bOk;
	}


	/**
	 * The field is cleared even when freeConnection throws, so a later openConnections asks the
	 * pool again; a supplied connection is never freed here.
	 */
	private boolean closeConnections() {
		boolean bOk = true;
		strError = new String();

		if (!bSetConnection) {
			try {
				if (conndbcenman != null)
					refPool.freeConnection("dbcenman", "CENMAN_EM_partDetailedHorasContrataQuery", conndbcenman);
			}
			catch(Exception excp) {
				strError+="Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			conndbcenman = null;
		}
		return bOk;
	}


	/**
	 * Each block must hold exactly one String, or code 1 is raised. The String is parsed as a
	 * Double and truncated, so "42.9" binds 42; a non-numeric or non-String value raises an
	 * exception that becomes code -2.
	 */
	private boolean executeQuerys() throws GcqsQuerySystemException {
		try {
			Vector vResultSetAux = new Vector(3);
			
			//Open PARM0 block arguments
			Vector vQueryArgument = (Vector)vArguments.get(0);
			//Check number of arguments in PARM0 block
			if (vQueryArgument.size() != 1)
				throw new GcqsQuerySystemException(1, "Invalid number of arguments");
			
			//Query argument 0, block 0
			ps0.setLong(1, new Double((String)vQueryArgument.get(0)).longValue());
			
			Vector vResultSetQuery;
			vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENMAN_EM_PART_DETAILED_RRHH_ADMIN_QUERY");
			vResultSetQuery.add(1, ps0.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);
		
			
			//Open PARM1 block arguments
			Vector vQueryArgument1 = (Vector)vArguments.get(1);
			//Check number of arguments in PARM1 block
			if (vQueryArgument1.size() != 1)
				throw new GcqsQuerySystemException(1, "Invalid number of arguments");
			
			//Query argument 0, block 1
			ps1.setLong(1, new Double((String)vQueryArgument1.get(0)).longValue());
			
			Vector vResultSetQuery1;
			vResultSetQuery1 = new Vector(2);
			vResultSetQuery1.add(0, "CENMAN_EM_PART_DETAILED_TANTO_ALZADO_QUERY");
			vResultSetQuery1.add(1, ps1.executeQuery());
			vResultSetAux.add(1, vResultSetQuery1);
		
			
			//Open PARM2 block arguments
			Vector vQueryArgument2 = (Vector)vArguments.get(2);
			//Check number of arguments in PARM2 block
			if (vQueryArgument2.size() != 1)
				throw new GcqsQuerySystemException(1, "Invalid number of arguments");
			
			//Query argument 0, block 2
			ps2.setLong(1, new Double((String)vQueryArgument2.get(0)).longValue());
			
			Vector vResultSetQuery2;
			vResultSetQuery2 = new Vector(2);
			vResultSetQuery2.add(0, "CENMAN_EM_GET_ADM_IMP_TOTAL_QUERY");
			vResultSetQuery2.add(1, ps2.executeQuery());
			vResultSetAux.add(2, vResultSetQuery2);
		
			// vResultSet is replaced only after all three queries have run, so a failure partway
			// keeps the previous results and drops any result sets this run already opened.
			vResultSet = vResultSetAux;
			return true;
		}
		catch(SQLException sqlex) {
			throw new GcqsQuerySystemException(-1, sqlex.toString());
		}
		catch(GcqsQuerySystemException ex) {
			throw ex;
		}
		catch(Exception ex) {
			throw new GcqsQuerySystemException(-2, ex.toString());
		}
	}	
}
