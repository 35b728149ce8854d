/*
 * Lists the calculations whose tipo_calculo equals one string argument, read from the pooled
 * "dbcenman" database. The call order is the same as for the other query executors: init or an
 * argument-taking execute supplies the blocks, prepare validates them, opens a connection and
 * compiles the SQL, and executeQuerys binds the value and stores the ResultSet. closeStatements
 * closes the statement and returns a pooled connection. A connection set with setConnection stays
 * owned by the caller.
 */
package com.cydenex.ocen.man.qs.postgres;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENMAN_GET_ALMACEN_CALCULO_BY_TIPO_METHOD
	implements IExecutorMethod {
	
	/**
	 * Error text rebuilt from empty by each open, close or closeStatements call.
	 */
	private String	strError = null;
	private String	strMethodName = null;
	private Vector	vArguments = null;
	private Vector	vResultSet = null;
	/**
	 * Set by setConnection and never cleared; while true, the pool is not used.
	 */
	private boolean bSetConnection = false;
	private String	strLanguageUser = null;

	private PreparedStatement ps = null;
	private Pool refPool = Pool.getInstance();

	private Connection	conndbcenman = null;

	public CENMAN_GET_ALMACEN_CALCULO_BY_TIPO_METHOD(){
	}

	/**
	 * strLanguage is upper-cased here but only feeds the LAN_i18N substitution, which finds
	 * nothing to replace in this query.
	 */
	public void init( String strMethod, Vector vArguments, long lUserId,
					  String strUserName, long lProfileId, String strLanguage,
					  String strCountry ){
		strMethodName = strMethod;
		strLanguageUser = strLanguage.toUpperCase();
		this.vArguments = vArguments;
	}

	// optativo
	public void setConnection( Connection  conn ){
		// Any pooled connection is returned before the caller's one is adopted; null leaves things
		// unchanged.
		if (conn != null){
			closeConnections();
			conndbcenman = conn;
			bSetConnection = true;
		}
	}

	/**
	 * One entry of 0 for the single query.
	 */
	public Vector getMaxNumberOfRecords(){
		Vector vMaxNumberOfRecords = new Vector(1);
		vMaxNumberOfRecords.add(0,new Integer(0));
		return vMaxNumberOfRecords;
	}

	/**
	 * The expected name has no _QUERY suffix, unlike the name some callers might assume; anything
	 * else raises NameNotFoundException with code 13.
	 */
	public ResultSet getResultSet( String strQueryName ) throws NameNotFoundException {
		if(strQueryName.equals("CENMAN_GET_ALMACEN_CALCULO_BY_TIPO"))
			return  (ResultSet)((Vector)vResultSet.get(0)).get(1);
		else
			throw new NameNotFoundException(13,strQueryName);
	}

    public boolean execute() throws GcqsQuerySystemException {
        return execute(ResultSet.TYPE_FORWARD_ONLY);
    }

    /**
     * Reuses the arguments from init and does not close an earlier statement first.
     */
    public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
		try{
			prepare(nBrowseMode);
			return executeQuerys();
		}
		catch (GcqsQuerySystemException ex) {
			throw ex;
		} 
		catch (SQLException ex) {
            throw new GcqsQuerySystemException(-1,ex.toString());
        }
	}

    public boolean execute(String strMethod, Vector vArguments)
			throws GcqsQuerySystemException {
        return execute(strMethod,vArguments,ResultSet.TYPE_FORWARD_ONLY);
	}

	/**
	 * Releases the previous statement and connection, then runs with the new method name and
	 * arguments.
	 */
	public boolean execute(String strMethod, Vector vArguments, int nBrowseMode)
			throws GcqsQuerySystemException {
		try {
			closeStatements();
			strMethodName = strMethod;
			this.vArguments = vArguments;
			prepare(nBrowseMode);
			return executeQuerys();
		} 
		catch (GcqsQuerySystemException ex) {
			throw ex;
		}
		catch (SQLException ex) {
            throw new GcqsQuerySystemException(-1,ex.toString());
        }
	}

	public Vector getResults(){
		return vResultSet;
	}

	/**
	 * Clears ps even if closing it failed, so a second call does not close it twice.
	 */
	public void closeStatements() throws SQLException {
		strError = new String();
		boolean bError = false;

		try {
			if (ps != null) {
				ps.close();
			}
		} catch (SQLException sqlex) {
			strError = strError + "Msg=" + sqlex.getMessage() + ", Error code="
					+ sqlex.getErrorCode() + ", State=" + sqlex.getSQLState()
					+ "\r\n";
			bError = true;
		}

		ps = null;
		// A statement close error skips closeConnections and is reported; otherwise a pool-release
		// error is reported.
		if (!bError && closeConnections())
			return;
		else
			throw new SQLException(strError);
	}

	private void prepare(int nBrowseMode) throws SQLException,
			GcqsQuerySystemException {
		// Queries definidas.
		String sQuery;

		// Code 6 unless exactly one argument block is given.
		if (vArguments.size() != 1)
			throw new GcqsQuerySystemException(
					6,
					"Arguments blocks and number queries do not match");

		if (!openConnections())
			throw new SQLException(strError);

		// The one parameter is compared as text, so the value is bound with setString and no cast
		// is needed.
		sQuery = "select calc.cod_calculo, calc.des_calculo  "
			+ " from cenman_calculos_almacen calc  "
			+ " where calc.tipo_calculo = ?";
		sQuery = replaceLanguage(sQuery, "LAN_i18N", strLanguageUser);
		// The result type comes from nBrowseMode, and the concurrency is read-only.
		ps = conndbcenman.prepareStatement(sQuery, nBrowseMode,
				ResultSet.CONCUR_READ_ONLY);
		ps.setMaxRows(0);
	}

	// Sustituye todas las apariciones de aOldPattern en aInput por aNewPattern
	public static String replaceLanguage(
			String aInput, String aOldPattern, String aNewPattern){
		if ( aOldPattern.equals("") ){
		   return aInput;
		}

		StringBuffer result = new StringBuffer();
		int startIdx = 0;
		int idxOld = 0;
		// Matches are replaced left to right without overlap; for example "LAN_i18NLAN_i18N" with
		// "EN" gives "ENEN".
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
		if (!bSetConnection) {
			try {
				// The pool entry is tagged with this class name, the same tag used when freeing
				// it.
				if (conndbcenman == null)
					conndbcenman = refPool.getConnection("dbcenman","CENMAN_GET_ALMACEN_CALCULO_BY_TIPO_METHOD");
			} catch (Exception excp) {
				strError = strError + "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		}
		return bOk;
	}

	private boolean closeConnections(){
		boolean bOk = true;
		strError = new String();
		if (!bSetConnection) {
			try {
				if (conndbcenman != null)
					refPool.freeConnection("dbcenman","CENMAN_GET_ALMACEN_CALCULO_BY_TIPO_METHOD", conndbcenman);
			} catch (Exception excp) {
				strError = strError + "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			// Set to null so a later prepare borrows a new connection rather than reusing a
			// released one.
			conndbcenman = null;
		}
		return bOk;
	}

	private boolean executeQuerys() throws GcqsQuerySystemException {
		try {
			Vector vResultSetQuery, vResultSetAux = new Vector(1);
			Vector vQueryArgument;
			int nPos = 0;

			// Query[0] CENMAN_GET_ALMACEN_CALCULO_BY_TIPO
			vQueryArgument = (Vector) vArguments.get(0);
			// The block must hold exactly one value, the calculation type; code 1 otherwise.
			if (vQueryArgument.size() != 1)
				throw new GcqsQuerySystemException(
						1,
						"Invalid number of arguments");

			// A non-String element makes the cast fail, and the generic handler reports it with
			// code -2.
			ps.setString(1, (String) vQueryArgument.get(0));

			// Add ResultSet
			vResultSetQuery = new Vector(2);
			vResultSetQuery.add(nPos++, "CENMAN_GET_ALMACEN_CALCULO_BY_TIPO");
			vResultSetQuery.add(nPos++, ps.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);

			// Only a successful query replaces the stored results.
			vResultSet = vResultSetAux;
		}catch (java.sql.SQLException sqlex) {
			throw new GcqsQuerySystemException(-1, sqlex.toString());
		}catch (GcqsQuerySystemException ex) {
			throw ex;
		}catch (Exception ex) {
			throw new GcqsQuerySystemException(-2, ex.toString());
		}
		return true;
	}
}
