package com.cydenex.ocen.bdi.comun.qs;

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

/**
 * Returns calendar weeks: every week of the given year and month, plus any week whose date range
 * contains the given date. The single argument block holds year and month as numeric strings, then
 * a date string.
 */
public class CENBDI_IG_CALENDARIO_SEMANA_OPERATIVA_METHOD implements IExecutorMethod {

	/** Error found in trace */
	private String strError = null;

	/** QS method name */
	private String strMethodName = null;

	/** Argument values */
	private Vector vArguments = null;
	
	/** Result SET */
	private Vector vResultSet = null;

	/** Use external conection */
	private boolean bSetConnection = false;
	private PreparedStatement ps0 = null;

	/** Connection pool object  */
	private Pool refPool = Pool.getInstance();

	/** Connection class members */
	private Connection conndbcenbdi = null;
  /**
   * Uppercased language from init, used to replace every LAN_i18N token in the query text. init
   * requires a non-null language because it calls toUpperCase on it.
   */
  private String strLanguageUser = null;

	/** Initialize executor */
	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {
		strMethodName = strMethod;
		
		// Language code of the user, substituted into the query text
		
			strLanguageUser = strLanguage.toUpperCase();
			

		vArguments = vArgumentValues;
	}

	/** Initialize executor with external connection*/
	public void setConnection(Connection conn) {
		if(conn!=null) {
			// Releases any pooled connection before bSetConnection is set; afterwards the external
			// connection is never freed here.
			closeConnections();
			conndbcenbdi = conn;
			bSetConnection = true;
		}
	}

	public Vector getMaxNumberOfRecords() {
		Vector vMaxNumberOfRecords = new Vector(1);
		vMaxNumberOfRecords.add(0, new Integer(0));
		return vMaxNumberOfRecords;
	}

	/** Find returned QuerySet */
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {

		// The name to ask for ends in _QUERY, not the class suffix _METHOD. It must equal the one
		// stored in executeQuerys.
		if (strQueryName.equals("CENBDI_IG_CALENDARIO_SEMANA_OPERATIVA_QUERY")) {
			return (ResultSet) ((Vector) this.vResultSet.get(0)).get(1);
		} else {
			throw new NameNotFoundException(13, strQueryName);
		}
	}

	/** Execute default query 
	 * @return True if everything OK
	 * @exception GcqsQuerySystemException
	*/
	public boolean execute() throws GcqsQuerySystemException {
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}

	/** Execute default query 
	 * @param nBrowseMode result set type
	 * @return True if everything OK
	 * @exception GcqsQuerySystemException
	*/
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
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

	/** Execute methodName query  with new arguments 
	 * @param strMethod method name
	 * @param vArgumentsParam new query arguments
	 * @return True if everything OK
	 * @exception GcqsQuerySystemException
	*/
	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}

	/** Execute methodName query  with new arguments 
	 * @param strMethod method name
	 * @param vArgumentsParam new query arguments
	 * @param nBrowseMode result set type
	 * @return True if everything OK
	 * @exception GcqsQuerySystemException
	*/
	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
		try {
			// Closes the earlier statement and its result set before running with the new
			// arguments.
			closeStatements();
			strMethodName = strMethod;
			vArguments = vArgumentsParam;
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

	/** Close SQL resources 
	 * @exception SQLException
	 */
	public void closeStatements() throws SQLException {
		strError = new String();
		boolean bError = false;

		try {
			if(ps0!=null) ps0.close();
		} catch(SQLException sqlex) {
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}

		//Release connections
		ps0 = null;

		// ps0 is cleared and the connection released before any close failure is reported.
		if(bError || !closeConnections()) throw new SQLException(strError);
	}

	/** Statements preparation method 
	 * @param nBrowseMode result set type
	 * @exception SQLException
	 * @exception GcqsQuerySystemException
	 */
	private void prepare(int nBrowseMode) 
		throws SQLException, GcqsQuerySystemException 
	{
		if (vArguments.size() != 1) throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");

		if (!openConnections()) throw new SQLException(strError);
		// Placeholders 1 and 2 take year and month; 3 to 5 all take the same date. UNION drops
		// duplicate rows, so a week matched by both branches appears once.
		String sQueryToken0 = "SELECT N_SEMANA_ANIO, N_SEMANA_MES, ANIO, MES, FECHA_INICIO, FECHA_FIN FROM CENBDT_CALENDARIO_SEMANA   WHERE   (ANIO = ? AND   MES = ? ) UNION   SELECT N_SEMANA_ANIO, N_SEMANA_MES, ANIO, MES, FECHA_INICIO, FECHA_FIN FROM CENBDT_CALENDARIO_SEMANA   WHERE ? IS NOT NULL AND   FECHA_FIN >= ? AND   FECHA_INICIO <= ?";
		// A query text without the token comes back unchanged.
		sQueryToken0 = replaceLanguage(sQueryToken0, "LAN_i18N", (strLanguageUser));
		ps0 = conndbcenbdi.prepareStatement(sQueryToken0, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		// 0 means no row limit in JDBC.
		ps0.setMaxRows(0);
	}

	/**
	 * Replaces every non-overlapping, case-sensitive occurrence from left to right. For example,
	 * ("A_LAN_i18N_B", "LAN_i18N", "ES") gives "A_ES_B", and ("aaa", "aa", "b") gives "ba". A null
	 * aNewPattern is appended as the text "null".
	 */
	public static  String replaceLanguage( String aInput, String aOldPattern, String aNewPattern){
		//an empty pattern is left untouched
		if (aOldPattern.equals("")) {
			// Without this return, indexOf would match the empty pattern at every position and the
			// loop would never advance.
			return aInput;
		}
		//result will eventually be at least as
		//large as the input.
		StringBuffer result = new StringBuffer();

		//startIdx and idxOld delimit various chunks of aInput; these
		//chunks always end where aOldPattern begins
		
		// istart index for aInput 
		int startIdx  = 0;
		//idxOld will refer to the next instance of aOldPattern in aInput
		int idxOld = 0;

		int itLanOldPatternLen = aOldPattern.length();

		//looking for oldPattern in aInput
		while ( (idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0 )
		{
			result.append( aInput.substring(startIdx, idxOld) );
			result.append( aNewPattern );

			//reset the startIdx to just after the current match, to see
			//if there are any further matches
			startIdx = idxOld + itLanOldPatternLen;
		}
		//the final chunk will go to the end of aInput
		result.append( aInput.substring(startIdx) );

		return result.toString();
	}

	/** Connect with connections references */
	private boolean openConnections() {
		boolean bOk = true;
		strError = new String();
		
		if(!bSetConnection) {
			// Open dbcenbdi connection 
			try {
				// Reuses a connection already held instead of taking another from the pool.
				if(conndbcenbdi==null) conndbcenbdi = refPool.getConnection("dbcenbdi","CENBDI_IG_CALENDARIO_SEMANA_OPERATIVA_METHOD");
			} catch (Exception excp) {
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		}
		return bOk;
	}

	/** Close connections held */
	private boolean closeConnections() {
		boolean bOk = true;
		strError = new String();

		if(!bSetConnection) {
			// Close dbcenbdi connection
			try { 
				if(conndbcenbdi!=null) refPool.freeConnection("dbcenbdi","CENBDI_IG_CALENDARIO_SEMANA_OPERATIVA_METHOD", conndbcenbdi);
			} catch (Exception excp) {
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			// Cleared even if freeing fails, so the next open starts from the pool again.
			conndbcenbdi = null;
		}
		return bOk;
	}
	
	/** Executes queries */
	private boolean executeQuerys() throws GcqsQuerySystemException {
		//Vector for many ResultSets. One for every returned ResultSet (Many array rows)
		Vector vResultSetAux = null; 

		boolean bOk = true;

		try {
			vResultSetAux = new Vector(1);
			Vector vQueryArgumentBlock;
			vQueryArgumentBlock = (Vector) vArguments.get(0);
			// Exactly 3 values: year, month and date.
			if (vQueryArgumentBlock.size() != 3) throw new GcqsQuerySystemException (1L, "Invalid number of arguments");
			// Year and month are parsed as double and truncated, so "3.0" binds 3. Non-numeric
			// text ends up as code -2.
			ps0.setLong( 1, (new Double((String) vQueryArgumentBlock.get(0))).longValue());
			ps0.setLong( 2, (new Double((String) vQueryArgumentBlock.get(1))).longValue());
			// The same date string is converted once for each of its three placeholders. A week
			// matches when FECHA_INICIO <= date <= FECHA_FIN, bounds inclusive.
			ps0.setDate( 3, new java.sql.Date(isf.util.DateConverse.stringToDate((String) vQueryArgumentBlock.get(2)).getTime()));
			ps0.setDate( 4, new java.sql.Date(isf.util.DateConverse.stringToDate((String) vQueryArgumentBlock.get(2)).getTime()));
			ps0.setDate( 5, new java.sql.Date(isf.util.DateConverse.stringToDate((String) vQueryArgumentBlock.get(2)).getTime()));
			Vector vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENBDI_IG_CALENDARIO_SEMANA_OPERATIVA_QUERY");
			vResultSetQuery.add(1, ps0.executeQuery());
			vResultSetAux.add(0, vResultSetQuery); 
			vResultSet = vResultSetAux;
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
		return bOk;
	}
}
