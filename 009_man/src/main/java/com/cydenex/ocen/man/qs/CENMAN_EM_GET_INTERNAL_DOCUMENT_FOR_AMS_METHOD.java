/*
 * Looks up the internal documents of either of two document types that are linked to a given set
 * of order numbers, and hands back the open ResultSet under one fixed query name. A caller either
 * calls init and then execute(), or calls execute with a method name and arguments, which first
 * closes the previous statement. Both paths go through prepare, which checks the argument block
 * and builds the PreparedStatement in ps0. They then go through executeQuerys, which runs the
 * statement and stores the result in vResultSet for getResults and getResultSet. The connection
 * comes from the pool unless setConnection supplied one, and bSetConnection decides whether
 * closeStatements returns it.
 */
package com.cydenex.ocen.man.qs;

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

public class CENMAN_EM_GET_INTERNAL_DOCUMENT_FOR_AMS_METHOD implements IExecutorMethod {
	private String strMethodName = null;
	/**
	 * Expected to hold exactly one block: a Vector of two document-type Strings followed by a
	 * String[] of order numbers.
	 */
	private Vector vArguments = null;
	/**
	 * After a run, holds a single entry that is itself a two-element Vector, with the query name
	 * at index 0 and the ResultSet at index 1.
	 */
	private Vector vResultSet = null;

	/**
	 * Once true, this object never returns the connection to the pool.
	 */
	private boolean bSetConnection = false;

	private PreparedStatement ps0 = null;

	private Pool refPool = Pool.getInstance();
	private Connection conndbcenman = null;

	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {
		strMethodName = strMethod;
		vArguments = vArgumentValues;
	}

	/**
	 * A pool connection already held is returned to the pool first. Once this is called,
	 * closeStatements no longer frees the connection, leaving that to the caller.
	 */
	public void setConnection(Connection conn) {
		if(conndbcenman!= null && !bSetConnection) {
			refPool.freeConnection("dbcenman", "CENMAN_EM_GET_INTERNAL_DOCUMENT_FOR_AMS_METHOD", conndbcenman);
	    }
		conndbcenman = conn;
		bSetConnection = true;
	}

	/**
	 * Reports a limit of 0 for the single query, matching setMaxRows(0) in prepare, where 0 means
	 * no row limit under JDBC.
	 */
	public Vector getMaxNumberOfRecords() {
		Vector vMaxNumberOfRecords = new Vector(1);
		vMaxNumberOfRecords.add(0, new Integer(0));
		return vMaxNumberOfRecords;
	}

	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
		ResultSet resultset = null;

		if(strQueryName.equals("CENMAN_EM_GET_INTERNAL_DOCUMENT_FOR_AMS_QUERY")) {
			// Valid only after a successful execute, because vResultSet stays null until
			// executeQuerys assigns it.
			resultset = (ResultSet)((Vector)vResultSet.get(0)).get(1);
		}
		else
			throw new NameNotFoundException(13, strQueryName);

		return resultset;
	}

	public boolean execute() throws GcqsQuerySystemException {
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}

	/**
	 * Uses the arguments stored by init and, unlike the three-argument form, does not call
	 * closeStatements first.
	 */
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
			// Closing first releases the previous statement, and any pool connection, before the
			// new arguments are prepared.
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
		// Errors are collected rather than thrown, so the connection is still released when
		// closing the statement fails, and then one SQLException reports both.
		String strError = new String();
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

		if(!bSetConnection) {
			try	{
				if (conndbcenman != null)
					refPool.freeConnection("dbcenman", "CENMAN_EM_GET_INTERNAL_DOCUMENT_FOR_AMS_METHOD", conndbcenman);
			}
			catch (Exception excp) {
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bError = true;
			}
			// The reference is kept for a caller-supplied connection, so the next prepare
			// reuses it; a pool connection is dropped and the next prepare takes a new one.
			conndbcenman = null;
		}

		if (bError)
			throw new SQLException(strError);
	}

	private void prepare(int nBrowseMode) throws java.sql.SQLException, GcqsQuerySystemException {

		// Exactly one argument block is allowed, one per query; anything else fails with code 6.
		if(vArguments.size() != 1)
			throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");

		if(conndbcenman == null)
			conndbcenman = refPool.getConnection("dbcenman", " getClass().getName()");

		Vector vQueryArgument;

		vQueryArgument = (Vector)vArguments.get(0);

		// The block must hold exactly three values, or the call fails with code 1.
		if(vQueryArgument.size() != 3)
			throw new GcqsQuerySystemException(1, "Invalid number of arguments");

		// Records which kind of value is being cast, so a ClassCastException maps to code 11 for
		// the array and code 12 for the strings.
		boolean bArrayExpected = false;

		try {
			PatternTemplateSQL ptSQL0 = new PatternTemplateSQL("SELECT OT.ID_OT, OT.NUM_OT, DOC_INT.ID_DOCUMENTO, DOC_INT.COD_DOCUMENTO, DOC_INT.TIPO_DOCUMENTO   FROM CENMAN_EM_OT_DOC_INT OT_DOC_INT, CENMAN_EM_DOCUMENTO_INT DOC_INT, CENMAN_EM_ORDEN_TRABAJO OT " +
					"  WHERE OT.ID_OT = OT_DOC_INT.ID_OT " +
					"   AND OT_DOC_INT.ID_DOCUMENTO = DOC_INT.ID_DOCUMENTO " +
					"   AND (DOC_INT.TIPO_DOCUMENTO = ? OR DOC_INT.TIPO_DOCUMENTO = ? )" +
					"   AND OT.NUM_OT IN (? )");

			bArrayExpected = false;
			// Indexes 0 and 1 fill the two TIPO_DOCUMENTO placeholders as single values.
			ptSQL0.setArgument(0, (String)vQueryArgument.get(0), 0);
			bArrayExpected = false;
			ptSQL0.setArgument(1, (String)vQueryArgument.get(1), 0);
			bArrayExpected = true;
			// An empty order-number array is rejected with code 19 before it reaches the IN list.
			if (((String[])vQueryArgument.get(2)).length == 0)
				throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
			ptSQL0.setArgumentArray(2, (String[])vQueryArgument.get(2), 1);

			try {
				// The template's complete SQL text is prepared with the caller's scroll type and
				// read-only concurrency. A NotEnoughArgumentsException is rewrapped as an
				// SQLException, which execute then reports as code -1.
				ps0 = conndbcenman.prepareStatement( ptSQL0.getCompleteForm(), nBrowseMode, ResultSet.CONCUR_READ_ONLY );
				ps0.setMaxRows(0);
			}
			catch(NotEnoughArgumentsException neaex) {
				throw new SQLException(neaex.toString());
			}
		}
		catch(ClassCastException ex) {
			throw new GcqsQuerySystemException(bArrayExpected ? 11 : 12, (bArrayExpected ? "An array value" : "A primitive value") + " was expected");
		}
	}

	private boolean executeQuerys() throws GcqsQuerySystemException {

		try {
			// The new result vector is built fully before it is assigned, so vResultSet changes
			// only when the query succeeds.
			Vector vResultSetAux = new Vector(1);
			Vector vResultSetQuery;

			vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENMAN_EM_GET_INTERNAL_DOCUMENT_FOR_AMS_QUERY");
			vResultSetQuery.add(1, ps0.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);

			vResultSet = vResultSetAux;

			return true;
		}
		catch (SQLException sqlex) {
			throw new GcqsQuerySystemException(-1, sqlex.toString());
		}
		catch (Exception ex) {
			// Any exception other than an SQLException maps to code -2 with its text.
			throw new GcqsQuerySystemException(-2, ex.toString());
		}
	}
}
