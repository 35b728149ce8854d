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

/**
 * Runs the single query CENMAN_EM_OTHER_TYPE; vArguments must hold exactly one block, and that
 * block must be empty.
 */
public class CENMAN_EM_other_type implements IExecutorMethod {

	private String strError = null;
	private String strMethodName = null;
	private Vector vArguments = null;
	private Vector vResultSet = null;
	private boolean bSetConnection = false;
	private String strLanguageUser = null;
	private PreparedStatement ps0 = null;
	
	private Pool refPool = Pool.getInstance();

	//Connection objects
	private Connection conndbcenman = null;


	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {
		strMethodName = strMethod;
		strLanguageUser = strLanguage.toUpperCase();
		vArguments = vArgumentValues;
	}


	public void setConnection(Connection conn) {
		if (conn != null) {
			// bSetConnection is still false on the first call, so a connection taken from the pool
			// is handed back before the supplied one replaces it; after that the pool is never
			// used again.
			closeConnections();
			conndbcenman = conn;
			bSetConnection = true;
		}
	}


	public Vector getMaxNumberOfRecords() {
		Vector vMaxNumberOfRecords = new Vector(1);
		// One entry per query, in the same order as the results.
		vMaxNumberOfRecords.add(0, new Integer(0));
		return vMaxNumberOfRecords;
	}


	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
		if (strQueryName.equals("CENMAN_EM_OTHER_TYPE"))
			return (ResultSet)((Vector)vResultSet.get(0)).get(1);
		throw new NameNotFoundException(13, strQueryName);
	}


	public boolean execute() throws GcqsQuerySystemException {
		return execute(java.sql.ResultSet.TYPE_FORWARD_ONLY);
	}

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

	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
		try {
			// Closing ps0 also closes any ResultSet from the previous run, and a pooled connection
			// is freed here and taken again in prepare.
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
		// If a statement failed to close, the || skips closeConnections, so strError still holds
		// the statement messages when thrown.
		if (bError || closeConnections()==false)
			throw new SQLException(strError);
	}


	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
		//Check number of arguments and number of queries contraint
		if (vArguments.size() != 1)
			throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");
		if (openConnections()==false)
			throw new SQLException(strError);

		// Rows with a null COD_IDIOMA are returned for every language; language "es" becomes 'ES'
		// in the literal.
		String sQueryToken0 = "SELECT COD AS CODIGO, DES AS DESCRIPCION FROM CENBDT_TABLA WHERE IDTAB = 'M0X' AND (COD_IDIOMA IS NULL OR COD_IDIOMA = 'LAN_i18N')";
		//the language goes into a quoted SQL literal, so its quotes are doubled
		sQueryToken0 = replaceLanguage(sQueryToken0, "LAN_i18N", strLanguageUser.replace("'", "''"));
		ps0 = conndbcenman.prepareStatement(sQueryToken0, nBrowseMode,java.sql.ResultSet.CONCUR_READ_ONLY);
		// Zero means no row limit in JDBC.
		ps0.setMaxRows(0);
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
		// indexOf with an empty pattern matches at startIdx every time, so the loop below would
		// never advance.
		if (aOldPattern.equals("")) {
			return aInput;
		}
	
		StringBuffer result= new StringBuffer();
		//startIdx and idxOld delimit various chunks of aInput; these 
		//chunks always end where aOldPattern begins
		int startIdx = 0;
		int idxOld = 0;
		// Matches are taken left to right without overlap, and inserted text is never rescanned:
		// ("aXbX", "X", "ES") gives "aESbES".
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


	private boolean openConnections() {
		boolean bOk = true;
		strError = new String();
	
		if (!bSetConnection)
			try {
				if (conndbcenman == null)
					conndbcenman = refPool.getConnection("dbcenman", "CENMAN_EM_other_type");
			}
			catch(Exception excp) {
				strError+="Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		return bOk;
	}


	private boolean closeConnections() {
		boolean bOk = true;
		strError = new String();

		// Only a pooled connection is released; a supplied one stays open for its owner.
		if (!bSetConnection) {
			try {
				if (conndbcenman != null)
					refPool.freeConnection("dbcenman", "CENMAN_EM_other_type", conndbcenman);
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
	 * vResultSet is replaced only after every query has run, so a failure keeps the previous
	 * results.
	 */
	private boolean executeQuerys() throws GcqsQuerySystemException {
		try {
			Vector vResultSetAux = new Vector(1);
			
			//Open PARM0 block arguments
			Vector vQueryArgument = (Vector)vArguments.get(0);
			//Check number of arguments in PARM0 block
			if (vQueryArgument.size() != 0)
				throw new GcqsQuerySystemException(1, "Invalid number of arguments");
			
			
			Vector vResultSetQuery;
			vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENMAN_EM_OTHER_TYPE");
			vResultSetQuery.add(1, ps0.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);
		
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
