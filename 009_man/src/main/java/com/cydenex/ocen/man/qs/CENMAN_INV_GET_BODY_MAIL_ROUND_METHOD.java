/*
 * Runs one fixed read-only SQL query against CENMAN_EM_RONDAS keyed by ID_RONDA, adding lookups
 * into related tables, and publishes the open ResultSet under the name
 * CENMAN_INV_GET_TEXT_MAIL_ROUND. A caller supplies arguments through init or through the execute
 * overload that takes them, and execute then goes through prepare (argument check, connection,
 * statement) and executeQuerys (binding and running). Connections come from the pool under the key
 * dbcenman unless one is injected with setConnection. closeStatements must be called to release
 * the statement and any pooled connection.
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

public class CENMAN_INV_GET_BODY_MAIL_ROUND_METHOD implements IExecutorMethod {
	private String      strError     = null;
	private String      strMethodName    = null;
	private Vector vArguments	= null;
	private Vector 	vResultSet       = null;
	/**
	 * Set by setConnection; while true, openConnections and closeConnections skip the pool
	 * entirely and the injected connection is never freed here.
	 */
	private boolean bSetConnection   = false;
	private String      strLanguageUser        = null;
	private PreparedStatement ps0 = null;
	private Pool refPool = Pool.getInstance();
	private Connection conndbcenman = null;
	public void init(String strMethod, Vector vArgumentValues, long lUserId, String 
		  strUserName, long lProfileId, String strLanguage, String strCountry) {
		strMethodName    = strMethod;
		// Every LAN_i18N marker in the SQL is later replaced by this uppercased value; a null
		// language fails here with NullPointerException.
		strLanguageUser = strLanguage.toUpperCase();
		vArguments	 = vArgumentValues;
	};
	public void setConnection (Connection conn) {
		if (conn != null) {
			// Hands back any pooled connection before switching to the injected one, which works
			// because bSetConnection is still false at this point; null input changes nothing.
			closeConnections();
			conndbcenman = conn;
			bSetConnection  = true;     
		}
	}
   
	public Vector getMaxNumberOfRecords() {
		Vector vMaxNumberOfRecords = new Vector(1);
		vMaxNumberOfRecords.add(0, new Integer(0));
		return vMaxNumberOfRecords;
	}
  
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
		if (strQueryName.equals("CENMAN_INV_GET_TEXT_MAIL_ROUND")) {
			// Valid only after execute has stored results, since vResultSet starts as null; any
			// other name is rejected with code 13.
			return (ResultSet) ((Vector)vResultSet.get(0)).get(1);
		}
		throw new NameNotFoundException(13L, strQueryName);
	}
  
	public boolean execute() throws GcqsQuerySystemException {
		// Reuses the arguments from init without first closing an earlier statement, in
		// forward-only mode.
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}
  
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
		try {
			prepare(nBrowseMode);
			return executeQuerys();
		}
		catch (GcqsQuerySystemException ex) {
			throw ex;
		}
		catch (SQLException ex) {
			// Wraps SQL errors from prepare in code -1.
			throw new GcqsQuerySystemException(-1L, ex.toString());
		}
	}
  
	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}
  
	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
		try {
			// Frees the old statement and any pooled connection first, so prepare obtains a new
			// pooled connection for the new arguments; errors here become code -1.
			closeStatements();
     
			strMethodName    = strMethod;
			vArguments   = vArgumentsParam;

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
   
	public Vector getResults() {
		return vResultSet;
	}
   
	public void closeStatements() throws SQLException {
		strError = new String();
		boolean bError = false;
		try {
			if (ps0 != null) ps0.close();
		}
		catch (SQLException sqlex) {
			strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError  = true;
		}
		// Always nulled, even after a failed close, so no closed statement is reused.
		ps0 = null;
     
		// The connection is released regardless of the statement outcome, and any failure is
		// reported as one SQLException.
		if ((bError) || (! closeConnections()))         
			throw new SQLException(strError);     
	}   
   
	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {     
		String sQueryToken0;
		// One argument block per query is required; any other count fails with code 6 before a
		// connection is requested.
		if (vArguments.size()!=1) {
			throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");
		}
		if (!openConnections()) {
			throw new SQLException(strError);
		}
		// UNION ALL of two branches split on EOT.ID_AGRUPACION being null or not null, so each row
		// matching the identifier appears once; the ten ? placeholders are filled in executeQuerys
		// by position.
		sQueryToken0 = "SELECT   NUM_OT,   (SELECT COD_FUNCIONAL   FROM CENBDE_V_ELEMENTOS   WHERE ID_SECUENCIAL_INVENTARIO = (SELECT ID_SECUENCIAL_INVENTARIO   FROM CENMAN_EM_RONDAS WHERE ID_RONDA = ? )) COD_FUNCIONAL,   (SELECT NOM_FUNCIONAL   FROM CENBDE_V_ELEMENTOS   WHERE ID_SECUENCIAL_INVENTARIO = (SELECT ID_SECUENCIAL_INVENTARIO   FROM CENMAN_EM_RONDAS WHERE ID_RONDA = ? )) NOM_FUNCIONAL,   (SELECT CENBDT_TRASLATE_VIEWID('M0R', 'DES', COD_ESTADO, 'LAN_i18N') FROM CENMAN_EM_RONDAS WHERE ID_RONDA = ? ) ESTADO,   DIAS_RETR_ROJ,   DIAS_RETR_AMA,   ID_AGRUPACION,   (SELECT CENBDT_TRASLATE_VIEWID('M1V', 'DES', ? , 'LAN_i18N') FROM DUAL) AS TIPO_ALARMA   FROM CENMAN_EM_RONDAS EOT   WHERE EOT.ID_RONDA = ?   AND EOT.ID_AGRUPACION IS NULL   UNION ALL   SELECT   NUM_OT,   (SELECT COD_AGRUPACION || ' ' || DES_AGRUPACION   FROM CENMAN_INV_AGRUPACION   WHERE ID_AGRUPACION = (SELECT ID_AGRUPACION FROM CENMAN_EM_RONDAS WHERE ID_RONDA = ? )) AGRUPACION,   (SELECT COD_FUNCIONAL || ' ' || NOM_FUNCIONAL   FROM CENBDE_V_ELEMENTOS   WHERE ID_SECUENCIAL_INVENTARIO =   (SELECT ID_SECUENCIAL_INVENTARIO   FROM CENMAN_INV_AGRUPACION WHERE ID_AGRUPACION =   (SELECT ID_AGRUPACION FROM CENMAN_EM_RONDAS WHERE ID_RONDA = ? ))) ELEMENTO_PADRE,   (SELECT CENBDT_TRASLATE_VIEWID('M0R', 'DES', COD_ESTADO, 'LAN_i18N') FROM CENMAN_EM_RONDAS WHERE ID_RONDA = ? ) ESTADO,   DIAS_RETR_ROJ,   DIAS_RETR_AMA,   ID_AGRUPACION,   (SELECT CENBDT_TRASLATE_VIEWID('M1V', 'DES', ? , 'LAN_i18N') FROM DUAL) AS TIPO_ALARMA   FROM CENMAN_EM_RONDAS EOT   WHERE EOT.ID_RONDA = ?   AND EOT.ID_AGRUPACION IS NOT NULL";
		// The language cannot be a bind variable inside this text, so it is substituted into the
		// SQL string before it is prepared.
		sQueryToken0 = replaceLanguage(sQueryToken0, "LAN_i18N", strLanguageUser);
		ps0   = conndbcenman.prepareStatement(sQueryToken0, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		// A limit of 0 leaves the row count unbounded under JDBC.
		ps0.setMaxRows(0);     
	}   
	
	public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern) {         
		// Guards against an endless loop, since indexOf of an empty pattern always returns
		// startIdx.
		if (aOldPattern.equals("")) {
			return aInput;
		}
		final StringBuffer result = new StringBuffer();
		int startIdx = 0;
		int idxOld = 0;
		// Each pass appends the text before a match plus the replacement, then jumps past the
		// match; with replacement EN, 'LAN_i18N') becomes 'EN').
		while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {
			result.append(aInput.substring(startIdx, idxOld));
			result.append(aNewPattern);
			startIdx = idxOld + aOldPattern.length();
		}
		result.append(aInput.substring(startIdx));
		return result.toString();
	}	   
	
	private boolean openConnections() {      
		boolean bOk = true;
		strError = new String();
		if (! bSetConnection) {
			try {       
				// Keeps an existing connection, so calling prepare twice without closing does not
				// take a second one from the pool.
				if(  conndbcenman == null )
				{		
					conndbcenman = refPool.getConnection("dbcenman", "CENMAN_INV_GET_BODY_MAIL_ROUND_METHOD");
				}
			}
			catch (Exception excp) {
				strError = strError + "Msg=" + excp.getMessage() + "\r\n";
				bOk      = false;
			}
		}
		return bOk;
	}            
	private boolean closeConnections() {      
		boolean bOk = true;
		strError = new String();
		if (! bSetConnection) {
			try {                     		
				if(  conndbcenman != null )
				{	
					refPool.freeConnection("dbcenman", "CENMAN_INV_GET_BODY_MAIL_ROUND_METHOD", conndbcenman);
				}
			}
			catch (Exception excp) {
				strError = strError + "Msg=" + excp.getMessage() + "\r\n";
				bOk      = false;
			}
			// Reset even after a failed release, so openConnections fetches a new connection next
			// time.
			conndbcenman = null;
		}
		return bOk;
	}         
	private boolean executeQuerys() throws GcqsQuerySystemException {      
		try {
			Vector vResultSetAux = new Vector(1);
			Vector vQueryArgument;
			Vector vResultSetQuery;
			vQueryArgument = (Vector)vArguments.get(0);
			// Two strings are required: element 0 fills placeholders 4 and 9 as text, and element
			// 1 is the numeric identifier for the remaining eight.
			if(vQueryArgument.size()!=2) {
				throw new GcqsQuerySystemException(1, "Invalid number of arguments");
			}
			// Parsing through Double accepts "7" or "7.0" as 7 and truncates "7.8" to 7;
			// unparsable text raises NumberFormatException, reported as code -2.
			ps0.setLong(1, new Double((String)vQueryArgument.get(1)).longValue());
			ps0.setLong(2, new Double((String)vQueryArgument.get(1)).longValue());
			ps0.setLong(3, new Double((String)vQueryArgument.get(1)).longValue());
			ps0.setString(4, (String)vQueryArgument.get(0));
			ps0.setLong(5, new Double((String)vQueryArgument.get(1)).longValue());
			ps0.setLong(6, new Double((String)vQueryArgument.get(1)).longValue());	
			ps0.setLong(7, new Double((String)vQueryArgument.get(1)).longValue());
			ps0.setLong(8, new Double((String)vQueryArgument.get(1)).longValue());
			ps0.setString(9, (String)vQueryArgument.get(0));
			ps0.setLong(10, new Double((String)vQueryArgument.get(1)).longValue());
        

			vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENMAN_INV_GET_TEXT_MAIL_ROUND");
			// The ResultSet is returned open and belongs to ps0, so closing statements also makes
			// it unreadable.
			vResultSetQuery.add(1, ps0.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);
			// Published only after executeQuery returns, so an exception does not replace the
			// stored results.
			vResultSet = vResultSetAux;
			return true;
		}
		catch (SQLException sqlex) {
			throw new GcqsQuerySystemException(-1L, sqlex.toString());
		}
		catch (GcqsQuerySystemException ex) {
			throw ex;
		}
		catch (Exception ex) {
			throw new GcqsQuerySystemException(-2L, ex.toString());
		}
	}   
}
