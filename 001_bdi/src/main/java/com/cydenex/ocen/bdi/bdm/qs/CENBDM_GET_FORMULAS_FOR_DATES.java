/*
 * Runs one fixed query on CENBDT_FOR that returns COD_FOR and DES_FOR passed through
 * CENBDT_TRASLATE_TEXT. It keeps rows whose COD_FOR_MOD equals the CODIGO stored in
 * CENBDT_REF_COD_PARAM under COD_CLAVE 46. init records the upper-cased user language. prepare
 * splices that language into the SQL with replaceLanguage, then prepares the statement on a pooled
 * "dbcenbdi" connection or on one given to setConnection. executeQuerys runs the statement and
 * stores the ResultSet under the query name for getResultSet and getResults. closeStatements
 * closes the statement and returns a pooled connection.
 */
package com.cydenex.ocen.bdi.bdm.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENBDM_GET_FORMULAS_FOR_DATES implements IExecutorMethod {

	private String strError				= null;
	private String strMethodName		= null;
	private Vector vArguments			= null;
	private Vector vResultSet			= null;
	private boolean bSetConnection		= false;
	/**
	 * Upper-cased language from init, spliced into the SQL text by prepare.
	 */
	private String strLanguageUser 		= null;
    private PreparedStatement ps        = null;
	private Pool refPool				= Pool.getInstance();
	private Connection conndbcenbdi		= null;


	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
	{
		strMethodName 	= strMethod;
		// strLanguage must not be null; "es" is stored as "ES".
		strLanguageUser = strLanguage.toUpperCase();
		vArguments 		= vArgumentValues;
	}


	public void setConnection(Connection conn)
	{
		// A pooled connection held so far goes back to the pool before conn is adopted; a null
		// conn is ignored.
		if (conn != null) {
			closeConnections();
			conndbcenbdi = conn;
			bSetConnection = true;
		}
	}


	public Vector getMaxNumberOfRecords()
	{
		Vector vMaxNumberOfRecords = new Vector(1);
		vMaxNumberOfRecords.add(0, new Integer(0));

		return vMaxNumberOfRecords;
	}


	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
	{
		if (strQueryName.equals("CENBDM_GET_FORMULAS_FOR_DATES") == true)
			return (ResultSet)((Vector)vResultSet.get(0)).get(1);
		else
			throw new NameNotFoundException(13L, strQueryName);
	}


	public boolean execute() throws GcqsQuerySystemException
	{
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}


	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
	{
		try {
			prepare(nBrowseMode);
			return executeQuerys();
		} catch (GcqsQuerySystemException ex) {
			throw ex;
		} catch (SQLException ex) {
			throw new GcqsQuerySystemException(-1L, ex.toString());
		}
	}


	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException
	{
		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}


	/**
	 * Unlike execute(int), this closes the earlier statement first, so each call starts with a
	 * fresh statement.
	 */
	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException
	{
		try {
			closeStatements();
			strMethodName = strMethod;
			vArguments = vArgumentsParam;
			prepare(nBrowseMode);
			return executeQuerys();
		} catch (GcqsQuerySystemException ex) {
			throw ex;
		} catch (SQLException ex) {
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
			if (ps != null)
				ps.close();
		} catch (SQLException sqlex) {
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() +
						", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		ps				= null;

		// A caller-supplied connection is left open here; only a pooled one is freed.
		if (bError || !closeConnections()) {
			throw new SQLException(strError);
		}
	}


	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
	{
		// One argument block is required even though the query takes no values.
		if (vArguments.size() != 1)
			throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
		if (!openConnections())
			throw new SQLException(strError);

		String sQuery = "SELECT COD_FOR AS CODIGO,   " +
						"CENBDT_TRASLATE_TEXT(DES_FOR,'LAN_i18N') AS DESCRIPCION         FROM CENBDT_FOR    " +
						"WHERE COD_FOR_MOD = (SELECT CODIGO  " +
						"FROM CENBDT_REF_COD_PARAM WHERE COD_CLAVE = 46)";

		// With language ES the call becomes CENBDT_TRASLATE_TEXT(DES_FOR,'ES'); the value becomes
		// part of the SQL text rather than a bound parameter.
		sQuery = replaceLanguage(sQuery,"LAN_i18N", strLanguageUser);

		ps = conndbcenbdi.prepareStatement(sQuery,
								nBrowseMode,
								ResultSet.CONCUR_READ_ONLY);
		ps.setMaxRows(0);

		}

	/**
	 * Replaces every non-overlapping occurrence from left to right, resuming just past each match:
	 * "xAAy" with "A" changed to "B" gives "xBBy". An empty pattern returns the input as is. That
	 * check is needed because indexOf of an empty string matches at startIdx, and the loop would
	 * otherwise never advance.
	 */
	public static String replaceLanguage( String aInput, String aOldPattern, String aNewPattern){			
			if (aOldPattern.equals("")) {			  
			  return aInput;
			}
		    
			final StringBuffer result = new StringBuffer();
						
			int startIdx = 0;
			int idxOld = 0;
			while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {			  
			  result.append( aInput.substring(startIdx, idxOld) );
			  result.append( aNewPattern );
					    
			  startIdx = idxOld + aOldPattern.length();
			}

			// Appends the rest after the last match, or the whole input when nothing matched.
			result.append( aInput.substring(startIdx) );			
			
			return result.toString();
		}

	private boolean openConnections()
	{
		boolean bOk = true;
		strError = new String();
		if (!bSetConnection) {
			try {
				if (conndbcenbdi == null)
					conndbcenbdi = refPool.getConnection("dbcenbdi", "CENBDM_GET_FORMULAS_FOR_DATES");
			} catch (Exception excp) {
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
		if (!bSetConnection) {
			try {
				if (conndbcenbdi != null)
					refPool.freeConnection("dbcenbdi", "CENBDM_GET_FORMULAS_FOR_DATES", conndbcenbdi);
			} catch (Exception excp) {
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			// Cleared even if freeing failed, so the next run asks the pool again.
			conndbcenbdi = null;
		}
		return bOk;
	}


	private boolean executeQuerys() throws GcqsQuerySystemException
	{
		try {
			Vector vResultSetAux;
			Vector vQueryArgument;
			Vector vResultSetQuery;

			vResultSetAux = new Vector(1);
			vQueryArgument = (Vector)vArguments.get(0);
			// The block must be empty, since the SQL has no placeholders.
			if (vQueryArgument.size() != 0)
				throw new GcqsQuerySystemException(1L, "Invalid number of arguments");

			vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENBDM_GET_FORMULAS_FOR_DATES");
			vResultSetQuery.add(1, ps.executeQuery());

			vResultSetAux.add(0, vResultSetQuery);

			// Set only once the query ran, so a failure leaves the earlier results in place.
			vResultSet = vResultSetAux;

		} catch (SQLException sqlex) {
			throw new GcqsQuerySystemException(-1L, sqlex.toString());
		} catch (GcqsQuerySystemException ex) {
			throw ex;
		} catch (Exception ex) {
			throw new GcqsQuerySystemException(-2L,  ex.toString());
		}

		return true;
	}
}
