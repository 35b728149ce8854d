/*
 * Looks up the time zone id of each measure code in a list on the "dbcenbdi" connection, falling
 * back to the global constant BDI_id_zona_horaria_referencia when a measure has none. prepare
 * takes the String[] of codes from the single argument block, fills the IN list through
 * PatternTemplateSQL and prepares the resulting SQL. executeQuerys binds nothing and only runs the
 * statement, storing the ResultSet under CENBDI_BDM_TZ_BY_COD_MEDIDA_QRY rather than the class
 * name. A connection from setConnection replaces the pool; otherwise prepare borrows one and
 * closeStatements returns it.
 */
package com.cydenex.ocen.bdi.bdm.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.domain.gcqs.PatternTemplateSQL;
import isf.util.GcqsQuerySystemException;
import isf.util.NotEnoughArgumentsException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENBDI_BDM_TZ_BY_COD_MEDIDA_MTD implements IExecutorMethod {
	
	private String strError = null;
	private String strMethodName = null;
	/**
	 * One block holding one element, a non-empty String[] of measure codes.
	 */
	private Vector vArguments = null;
	private Vector vResultSet = null;
	private boolean bSetConnection = false;
	/**
	 * Upper-cased language from init, substituted into the query text by replaceLanguage.
	 */
	private String strLanguageUser 	= null;
	private PreparedStatement ps = null;
	private Pool refPool = Pool.getInstance();
	private Connection conndbcenbdi = null;
	
	
	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {
		strMethodName = strMethod;
		strLanguageUser = strLanguage.toUpperCase();
		vArguments = vArgumentValues;
	}
	
	
	public void setConnection(Connection conn) { 
		if (conn != null) { 
			closeConnections();
			conndbcenbdi = conn;
			
			bSetConnection = true;
		}
	}
	
	
	public Vector getMaxNumberOfRecords() {
		// one entry per query
		Vector vMaxNumberOfRecords = new Vector(1);
		vMaxNumberOfRecords.add(0, new Integer(0));
		return vMaxNumberOfRecords;
	}
	
	
	
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
		// Matches the name stored by executeQuerys; any other name raises code 13.
		if ( strQueryName.equals("CENBDI_BDM_TZ_BY_COD_MEDIDA_QRY" ) ) {
			return (ResultSet)((Vector)vResultSet.get(0)).get(1);
		}
		throw new NameNotFoundException(13L, strQueryName);
	}		
	
	
	public boolean execute() throws GcqsQuerySystemException {
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}
	
	
	/**
	 * Prepares without closing a statement from an earlier run.
	 */
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
		try {
			prepare(nBrowseMode);
			return executeQuerys();
		}
		catch (GcqsQuerySystemException ex) {
			throw ex;
		}
		catch ( SQLException ex ) {
			throw new GcqsQuerySystemException(-1L, ex.toString());
		}
	}
	
	
	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}
	
	
	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
		try {
			closeStatements();
			strMethodName=strMethod;
			vArguments = vArgumentsParam;
			prepare(nBrowseMode);
			return executeQuerys();
		}
		catch (GcqsQuerySystemException ex) {
			throw ex;
		}
		catch ( SQLException ex ) {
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
			if (ps != null) ps.close();
		}
		catch ( SQLException sqlex )
		{
			strError += "Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+
			", State="+sqlex.getSQLState()+"\r\n";
			bError = true;
		}
		ps = null;
		// A failed close short-circuits past closeConnections and throws with its own message;
		// otherwise a failed release throws with the message closeConnections wrote.
		if (bError || (!closeConnections())) throw new SQLException(strError);
	}
	
	
	private void prepare(int nBrowseMode) throws SQLException,GcqsQuerySystemException {
		if (vArguments.size() != 1) {
			throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
		}
		if (!openConnections()) throw new SQLException(strError);
		String sQueryToken = 
		"SELECT    M.COD_MEDIDA,    NVL(M.ID_ZONA_HORARIA, (SELECT TO_NUMBER(VALOR) FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'BDI_id_zona_horaria_referencia')) AS ID_ZONA_HORARIA   FROM    CENBDM_MEDIDAS M   WHERE    M.COD_MEDIDA IN (? )";
		sQueryToken = replaceLanguage(sQueryToken, "LAN_i18N", strLanguageUser);
		
		Vector vQueryArgument = (Vector)vArguments.get(0);
		// The block must contain exactly one element, the array, or the call fails with code 1.
		if (vQueryArgument.size() != 1) throw new GcqsQuerySystemException(1L,"Invalid number of arguments");
		
		boolean bArrayExpected = false;
		
		try {
			PatternTemplateSQL ptSQL = new PatternTemplateSQL(sQueryToken);	
			
			// Set before the casts, so a ClassCastException from them reports code 11, "An array
			// value was expected".
			bArrayExpected = true;
			// An empty array fails with code 19 before any statement is prepared.
			if(((String[]) (String[])vQueryArgument.get(0)).length==0){
				throw new GcqsQuerySystemException(19L,"Empty arrays not allowed");
			}
			ptSQL.setArgumentArray(0, (String[])(String[])vQueryArgument.get(0),0);
			try {	
				// Prepared with the driver's default result set type and concurrency, so
				// nBrowseMode has no effect here; a NotEnoughArgumentsException becomes an
				// SQLException, which execute reports as code -1.
				ps =  conndbcenbdi.prepareStatement(ptSQL.getCompleteForm());
				ps.setMaxRows(0);
			}
			catch (NotEnoughArgumentsException neaex) {
				throw new SQLException(neaex.toString());
			}			
		}
		catch ( ClassCastException  ex ) {
			throw new GcqsQuerySystemException(bArrayExpected?11L:12L, (bArrayExpected?"An array value":"A primitive value") +" was expected");
		}
		
	}
	
	
	public static String replaceLanguage( String aInput, String aOldPattern, String aNewPattern){
		// An empty pattern returns the input unchanged; otherwise indexOf would match at startIdx
		// every time and the loop would never advance.
		if ( aOldPattern.equals("") ) {
			return aInput;
		}
		
		StringBuffer result = new StringBuffer();
		
		int startIdx = 0;
		int idxOld = 0;
		// Copies the text before each match and then the replacement. For example, input "a_X_b_X"
		// with pattern "X" and replacement "ES" matches at 2 and at 6, appends "a_ES" then "_bES",
		// and the empty tail from 7 gives "a_ES_bES".
		while ( (idxOld = aInput.indexOf(aOldPattern,startIdx)) >= 0 ) {
			result.append( aInput.substring( startIdx, idxOld ) );
			result.append( aNewPattern);
			
			startIdx = idxOld + aOldPattern.length();
		}
		
		result.append( aInput.substring(startIdx) );
		
		return result.toString();
	}
	
	
	private boolean openConnections() {
		boolean bOk = true;
		strError = new String();
		if(!bSetConnection) {
			try {
				if (conndbcenbdi == null) conndbcenbdi = refPool.getConnection("dbcenbdi", "CENBDI_BDM_TZ_BY_COD_MEDIDA_MTD");
			}
			catch ( Exception excp )
			{
				strError += "Msg="+excp.getMessage()+"\r\n";
				bOk = false;
			}
		}
		return bOk;
	}
	
	
	private boolean closeConnections() {
		boolean bOk = true;
		strError = new String();
		if(!bSetConnection) {
			try {
				if (conndbcenbdi != null) refPool.freeConnection("dbcenbdi", "CENBDI_BDM_TZ_BY_COD_MEDIDA_MTD", conndbcenbdi);
			}
			catch ( Exception excp ) {
				strError += "Msg="+excp.getMessage()+"\r\n";
				bOk = false;
			}
			// Cleared even after a failed release, so the next prepare borrows a new connection.
			conndbcenbdi = null;
		}
		return bOk;
	}
	
	
	private boolean executeQuerys() throws GcqsQuerySystemException {
		try{
			Vector vResultSetAux = new Vector(1);
			Vector vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENBDI_BDM_TZ_BY_COD_MEDIDA_QRY");
			// Nothing is bound here, because prepare built the full SQL from the codes through
			// PatternTemplateSQL.
			vResultSetQuery.add(1, ps.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);
			// Assigned only after the query has run, so a failure keeps earlier results; SQL
			// errors map to -1 and any other exception to -2.
			vResultSet = vResultSetAux;
		}catch ( SQLException sqlex ) {
			throw new GcqsQuerySystemException(-1L, sqlex.toString());
		}
		catch (Exception ex) {
			throw new GcqsQuerySystemException( -2L, ex.toString());
		}
		return true;
	}
}
