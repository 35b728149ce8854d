/*
 * Runs one parameterised query that lists the parameter values recorded for consumption
 * regulations of one element, joined with their quality tests and the unit of each measured
 * parameter, over a date window. A caller either calls init and then execute, or calls execute
 * with a method name and arguments. Both paths run prepare, which checks the argument blocks, gets
 * a connection and prepares the statement, and then executeQuerys, which binds the three arguments
 * and stores the result. The single result is kept in vResultSet, where it pairs the query name
 * with its ResultSet; getResultSet and getResults expose it. closeStatements closes the statement
 * and returns a pooled connection, but leaves an injected one open.
 */
package com.cydenex.ocen.combustibles.qs;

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

public class CENCMB_MET_REG_CONSUMOS_PARAM_LIST implements IExecutorMethod 
{

	 // Execution context
	 private String strError 				= null;
	 private String strMethodName 	= null;
	 private Vector vArguments 			= null;
	 private Vector vResultSet 			= null;
	 /**
	  * True once setConnection supplied the connection; the pool is then neither asked for a
	  * connection nor given one back.
	  */
	 private boolean bSetConnection = false;

	 // SQL statements
	 private PreparedStatement ps0 = null;

	 // DB connections
	 private Pool refPool = Pool.getInstance();
	 private Connection conndbcencom = null;

	 public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
	 {
		strMethodName = strMethod;
		vArguments = vArgumentValues;
	 }

	 public void setConnection(Connection conn)
	 {
		if (conn != null) 
		{
			// This runs before bSetConnection is set, so a pooled connection already held goes
			// back to the pool before the injected one replaces it.
			closeConnections();
			conndbcencom = conn;
			bSetConnection = true;
		}
	 }

	 public Vector getMaxNumberOfRecords()
	 {
		Vector vMaxNumberOfRecords = new Vector(1);
		// Reports a limit of 0 for the one query, matching the setMaxRows(0) in prepare, which in
		// JDBC means no row limit.
		vMaxNumberOfRecords.add(0, new Integer(0));
		return vMaxNumberOfRecords;
	}

	 public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
	 {
		// vResultSet is filled only by executeQuerys, so this must follow a successful execute;
		// the ResultSet is element 1 of the first entry.
		if (strQueryName.equals("CENCMB_QRY_REG_CONSUMOS_PARAM_LIST"))
		return (ResultSet) ((Vector) vResultSet.get(0)).get(1);
		// ERROR: Unknown query name
		throw new NameNotFoundException(13, strQueryName);
	 }

	 public boolean execute() throws GcqsQuerySystemException
	 {
		return (execute(ResultSet.TYPE_FORWARD_ONLY));
	 }

	 public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
	 {
		// Throw exceptions so calling application can deal with errors
		try {
			prepare(nBrowseMode);
			return executeQuerys();
		}
		// ERROR: GCQS
		catch (GcqsQuerySystemException ex) { throw ex; }
		// ERROR: SQL
		catch (SQLException ex) { throw new GcqsQuerySystemException(-1, ex.toString());	}
	 }

	 public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException
	 {
		return (execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY));
	 }

	 public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException
	 {
		// Throw exceptions so calling application can deal with errors
		try {
			// A reused instance first releases its previous statement and pooled connection, and
			// prepare then fetches a new connection.
			closeStatements();
			strMethodName = strMethod;
			vArguments = vArgumentsParam;

			prepare(nBrowseMode);

			return executeQuerys();
		}
		// ERROR: GCQS
		catch (GcqsQuerySystemException ex) { throw ex; }
		// ERROR: SQL
		catch (SQLException ex) 						{ throw new GcqsQuerySystemException(-1, ex.toString()); }
	 }

	 public Vector getResults()
	 {
		return vResultSet;
	 }

	 public void closeStatements() throws SQLException
	 {
		// Initialize exception information
		strError = new String();
		boolean bError = false;

		// A failure closing the statement or releasing the connection is reported as one
		// SQLException, thrown only after both steps have run.
		try {
			// Close statements
			if (ps0 != null) ps0.close();
		} catch (SQLException sqlex) {
			// Compound error message
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}

		// Reset statements
		ps0 = null;

		// Throw exception
		if (bError || !closeConnections()) throw new SQLException(strError);
	 }	

	 private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
	 {
		// Check correctness of arguments format
		if (vArguments.size() != 1)
		{
		// vArguments holds one block per query, and this class runs a single query.
		throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");
		}

		// Open connections
		if (!openConnections()) {
		throw new SQLException(strError);
		}

		// The placeholders are the element id, the window start (compared with FEC_FIN) and the
		// window end (compared with FEC_INI), so a record is kept when its period overlaps the
		// window; a record from the 25th to the 5th of the next month is kept for a window running
		// from the 1st to the 31st.
		String sQueryToken0 ="";
			sQueryToken0 +="select ";
			sQueryToken0 +="  reg.ID_CONSUMO_REGUL, ";
			sQueryToken0 +="  param.ID_CONSUMOS_REGUL_PARAM, ";
			sQueryToken0 +="  param.VALOR, ";
			sQueryToken0 +="  calidad.ID_TEST_CALIDAD_OPE, ";
			sQueryToken0 +="  calidad.COD_PARAMETRO, ";
			// A scalar subquery per row fetches the unit for the row's parameter code.
			sQueryToken0 +="  (select cod_unidad from cenbdm_v_medidas where cod_medida = calidad.COD_PARAMETRO) as cod_unidad ";
			sQueryToken0 +="  from ";
			sQueryToken0 +="  cencmb_consumos_reg_ope reg, ";
			sQueryToken0 +="  cencmb_consumos_reg_param_ope param, ";
			sQueryToken0 +="  cencmb_test_calidad_ope calidad ";
			sQueryToken0 +="  where ";
			sQueryToken0 +="  reg.ID_CONSUMO_REGUL = param.ID_CONSUMO_REGUL ";
			sQueryToken0 +="  and param.ID_TEST_CALIDAD_OPE = calidad.ID_TEST_CALIDAD_OPE ";
			sQueryToken0 +="  and reg.ID_SECUENCIAL_ELEMENTOS = ? ";
			sQueryToken0 +="  and reg.FEC_FIN >= ? ";
			sQueryToken0 +="  and reg.FEC_INI <= ?";

		// Prepare statement
		ps0 	= conndbcencom.prepareStatement(sQueryToken0, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		ps0.setMaxRows(0);
	 }

	 private boolean openConnections()
	 {
		// Initialize execution context
		boolean bOk = true;
		strError = new String();

		if (!bSetConnection)
		{
		try {
			// A connection is fetched only when none is held, so repeated opens reuse it.
			if (conndbcencom == null) conndbcencom = refPool.getConnection("dbcencom", "CENCMB_MET_REG_CONSUMOS_PARAM_LIST");
		} catch (Exception excp) {
			strError += "Msg=" + excp.getMessage() + "\r\n"; bOk = false;
		}
		}

		// Connection status
		return bOk;
	 }

	 private boolean closeConnections()
	 {
		// Initialize execution context
		boolean bOk = true;
		strError = new String();

		if (!bSetConnection)
		{
	    // Release connection
	    try {
	      if (conndbcencom != null)  refPool.freeConnection("dbcencom", "CENCMB_MET_REG_CONSUMOS_PARAM_LIST", conndbcencom);
	    } catch (Exception excp) {
	      strError += "Msg=" + excp.getMessage() + "\r\n";
	      bOk = false;
	    }

	    // Reset connection
	    conndbcencom = null;
	}
	    // Release status
	    return bOk;
	 }

	 private boolean executeQuerys() throws GcqsQuerySystemException
	 {
	    try {
			// Vector auxiliar
			Vector vResultSetAux = new Vector(1);

		// Process block
		Vector vQueryArgument = (Vector) vArguments.get(0);

		// Set WHERE clause variable arguments
		if (vQueryArgument.size() != 3) throw new GcqsQuerySystemException(1, "Invalid number of arguments");
		// Three arguments are required. The id arrives as a string and is parsed as a Double and
		// then truncated, so "42.9" binds 42; a non-numeric string ends in the generic -2 error.
		ps0.setLong(1, (new Double((String) vQueryArgument.get(0))).longValue());
		// The string is parsed by DateConverse and wrapped as a java.sql.Date with the same
		// millisecond instant.
		ps0.setDate(2, new Date((DateConverse.stringToDate((String) vQueryArgument.get(1))).getTime()));
		ps0.setDate(3, new Date((DateConverse.stringToDate((String) vQueryArgument.get(2))).getTime()));

		// Get result set
		Vector vResultSetQuery = new Vector(2);
		vResultSetQuery.add(0, "CENCMB_QRY_REG_CONSUMOS_PARAM_LIST");
		// The ResultSet stays open after this returns; the caller reads it through getResultSet or
		// getResults.
		vResultSetQuery.add(1, ps0.executeQuery());
		vResultSetAux.add(0, vResultSetQuery);

		// Update result set to vector of queries
		vResultSet = vResultSetAux;

		// Results available
		return true;
		}
		catch (SQLException sqlex) 			{ throw new GcqsQuerySystemException(-1, sqlex.toString()); }
		catch (GcqsQuerySystemException ex) { throw ex; }
		// Catch unknow error
		catch (Exception ex) { throw new GcqsQuerySystemException(-2, ex.toString()); }
	 }
}
