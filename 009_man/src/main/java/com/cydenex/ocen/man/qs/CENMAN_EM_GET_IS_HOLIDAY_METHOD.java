/*
 * For one element and one date, reads the holiday flag from a working calendar. The calendar comes
 * from the element, or from one of the ancestors reached by walking COD_FUNCIONAL_PADRE upward,
 * that has the highest NUM_NIVEL among those with calendar rows. The element is given as a numeric
 * string and the date as a string. prepare checks that there is one argument block, opens a
 * connection through openConnections and prepares ps0 without binding anything. executeQuerys then
 * checks the two values, binds them, runs the query and stores the ResultSet in vResultSet. The
 * shared strError field carries pool errors from openConnections and closeConnections to the
 * callers that throw them as SQLException.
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

public class CENMAN_EM_GET_IS_HOLIDAY_METHOD implements IExecutorMethod {
	private String strError = null;
	private String strMethodName = null;
	private Vector vArguments = null;
	private Vector vResultSet = null;

	private boolean bSetConnection = false;

	private PreparedStatement ps0 = null;

	private Pool refPool = Pool.getInstance();
	private Connection conndbcenman = null;

	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {
		strMethodName = strMethod;
		vArguments = vArgumentValues;
	}

	/**
	 * A null argument is ignored, so the object keeps using the pool. Otherwise closeConnections
	 * runs while bSetConnection is still false, which returns any pool connection already held.
	 */
	public void setConnection(Connection conn) {
		if(conn != null) {
			closeConnections();
			conndbcenman = conn;
			bSetConnection = true;
		}
	}

	/**
	 * Reports a limit of 0, matching setMaxRows(0) in prepare, where 0 means no row limit.
	 */
	public Vector getMaxNumberOfRecords() {
		Vector vMaxNumberOfRecords = new Vector(1);
		vMaxNumberOfRecords.add(0, new Integer(0));
		return vMaxNumberOfRecords;
	}

	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
		ResultSet resultset = null;

		if(strQueryName.equals("CENMAN_EM_GET_IS_HOLIDAY_QUERY")) {
			// Valid only after a successful execute; before that, vResultSet is null.
			resultset = (ResultSet)((Vector)vResultSet.get(0)).get(1);
		}
		else
			throw new NameNotFoundException(13, strQueryName);

		return resultset;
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
		catch (java.sql.SQLException ex) {
			throw new GcqsQuerySystemException(-1, ex.toString());
		}
	}

	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}

	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {

		try	{
			// The previous statement and pool connection are released before the new arguments are
			// used.
			closeStatements();
			strMethodName = strMethod;
			vArguments = vArgumentsParam;

			prepare(nBrowseMode);

			return executeQuerys();
		}
		catch (GcqsQuerySystemException ex)	{
			throw ex;
		}
		catch (java.sql.SQLException ex) {
			throw new GcqsQuerySystemException(-1, ex.toString());
		}
	}

	public Vector getResults() {
		return vResultSet;
	}

	public void closeStatements() throws java.sql.SQLException {
		strError = new String();
		boolean bError = false;

    try {
    	if(ps0 != null)
    		ps0.close();
    }
    catch (SQLException sqlex) {
      strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    }

    ps0 = null;

		// Throws if closing the statement failed or if the pool connection could not be returned.
		if(bError || !closeConnections())
			throw new SQLException(strError);
	}

	private void prepare(int nBrowseMode) throws java.sql.SQLException, GcqsQuerySystemException {

		// Exactly one argument block is allowed; anything else fails with code 6.
		if(vArguments.size() != 1)
			throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");

		if(!openConnections()) 
			throw new SQLException(strError);

		// Preparing the Querys

		ps0 = conndbcenman.prepareStatement("SELECT CAL.FESTIVO AS FESTIVOS, DIA" + 
				"    FROM CENBDT_CALENDARIO_LABORAL CAL," + 
				"    (SELECT ID_SECUENCIAL_INVENTARIO, NUM_NIVEL" + 
				"    FROM CENBDE_ELEMENTOS" + 
				"    START WITH ID_SECUENCIAL_ELEMENTOS = ?" + 
				"    CONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL) ELEMENTOS," + 
				"    (SELECT MAX (ELEMENTOS.NUM_NIVEL) AS NIVEL" + 
				"    FROM CENBDT_CALENDARIO_LABORAL CAL," + 
				"    (SELECT ID_SECUENCIAL_INVENTARIO, NUM_NIVEL" + 
				"    FROM CENBDE_ELEMENTOS" + 
				"    START WITH ID_SECUENCIAL_ELEMENTOS = ?" + 
				"    CONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL) ELEMENTOS" + 
				"    WHERE CAL.ID_SECUENCIAL_INVENTARIO = ELEMENTOS.ID_SECUENCIAL_INVENTARIO) MAX" + 
				"    WHERE" + 
				"    DIA = ?" + 
				"    AND CAL.ID_SECUENCIAL_INVENTARIO = ELEMENTOS.ID_SECUENCIAL_INVENTARIO" + 
				"    AND ELEMENTOS.NUM_NIVEL = MAX.NIVEL",
				nBrowseMode,
				java.sql.ResultSet.CONCUR_READ_ONLY
				);

		// Binding happens later, in executeQuerys. For example, take element E at level 3, its
		// parent P at level 2 and the root R at level 1. If only P and R have calendar rows, NIVEL
		// is 2, so the row returned is P's row for the date, and the result is empty when P has no
		// row for that day.
		ps0.setMaxRows(0);

		// End of preparing the Querys
	}

	/**
	 * Takes a pool connection only when none was supplied and none is held. A failure returns
	 * false with the message in strError instead of throwing.
	 */
	private boolean openConnections() {
		boolean bOk = true;

		strError = new String();

		if(!bSetConnection) {
			try	{
				if(conndbcenman == null)
					conndbcenman = refPool.getConnection("dbcenman", "CENMAN_EM_GET_IS_HOLIDAY_METHOD");
			}
			catch (Exception excp) {
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		}

		return bOk;
	}

	/**
	 * A supplied connection is neither freed nor dropped. A pool connection is returned and the
	 * reference is cleared, so the next openConnections takes a fresh one.
	 */
	private boolean closeConnections() {
		boolean bOk = true;

		strError = new String();

		if(!bSetConnection) {
			try	{
				if(conndbcenman != null)
					refPool.freeConnection("dbcenman", "CENMAN_EM_GET_IS_HOLIDAY_METHOD", conndbcenman);
			}
			catch (Exception excp) {
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}

			conndbcenman = null;
		}

		return bOk;
	}

	private boolean executeQuerys() throws GcqsQuerySystemException {

		try {

			Vector vResultSetAux = new Vector(1);
			Vector vQueryArgument;

	        // QUERY: CENMAN_EM_GET_IS_HOLIDAY

	        vQueryArgument = (Vector)vArguments.get(0);

	        // Expects exactly two values: the element id, then the date string.
	        if(vQueryArgument.size() != 2)
	          throw new GcqsQuerySystemException(1, "Invalid number of arguments");

	        // The id is parsed through Double and truncated, so "42" and "42.9" both bind as 42.
	        // The same value fills both START WITH placeholders, because both subqueries walk up
	        // from the same element.
	        ps0.setLong(1, new Double((String)vQueryArgument.get(0)).longValue());
	        ps0.setLong(2, new Double((String)vQueryArgument.get(0)).longValue());
	        // DateConverse turns the string into a java.util.Date, which is rewrapped as a
	        // java.sql.Date for the DIA placeholder.
	        ps0.setDate(3, new java.sql.Date(DateConverse.stringToDate((String)vQueryArgument.get(1)).getTime()));

	        Vector vResultSetQuery = new Vector(2);
	        vResultSetQuery.add(0, "CENMAN_EM_GET_IS_HOLIDAY_QUERY");
	        vResultSetQuery.add(1, ps0.executeQuery());
	        vResultSetAux.add(0, vResultSetQuery);

	        // END QUERY: CENMAN_EM_GET_IS_HOLIDAY
    	
			vResultSet = vResultSetAux;

			return true;
		}
		catch (SQLException sqlex) {
			throw new GcqsQuerySystemException(-1, sqlex.toString());
		}
		catch (GcqsQuerySystemException ex) {
			throw ex;
		}
		catch (Exception ex) {
			// For example, a non-numeric id raises a NumberFormatException, which becomes code -2.
			throw new GcqsQuerySystemException(-2, ex.toString());
		}
	}
}
