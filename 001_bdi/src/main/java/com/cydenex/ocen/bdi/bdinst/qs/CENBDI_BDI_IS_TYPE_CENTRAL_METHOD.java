/*
 * Runs one read-only hierarchical query that starts at a given element of CENBDE_ELEMENTOS and
 * walks up its parent chain. It returns the ids and names of the visited rows whose element type
 * equals the value stored under BDI_cod_tipo_central in CENBDT_GLOBAL_CTE. init or the
 * three-argument execute stores the method name, language and one argument block. execute closes
 * earlier statements, prepares the query on a pooled or caller-supplied connection, binds the
 * company and element ids, and keeps the open result set under CENBDI_BDI_IS_TYPE_CENTRAL for
 * getResultSet until closeStatements releases the statement and any pooled connection.
 */
package com.cydenex.ocen.bdi.bdinst.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENBDI_BDI_IS_TYPE_CENTRAL_METHOD implements IExecutorMethod {
	private String  strError = null;
	private String  strMethodName = null;
	private Vector  vArguments = null;
	private Vector  vResultSet = null;
	/**
	 * Set by setConnection; while true the pool is never asked for or given back a connection, and
	 * the caller owns the connection.
	 */
	private boolean bSetConnection = false;
	private String  strLanguageUser = null;

	private PreparedStatement ps0 = null;

	private Pool refPool = Pool.getInstance();
	private Connection conndbcenbdi = null;

	public void init(java.lang.String strMethod, java.util.Vector vArgumentValues, long lUserId, java.lang.String strUserName, long lProfileId, java.lang.String strLanguage, java.lang.String strCountry)  {
		strMethodName = strMethod;
		strLanguageUser = strLanguage.toUpperCase();
		vArguments = vArgumentValues;
	}

	public void setConnection(java.sql.Connection conn)  {
		if(conn != null) {
			// A pooled connection held before is returned first so it is not lost when the
			// supplied one replaces it.
			closeConnections();
			conndbcenbdi = conn;
			bSetConnection = true;
		}
	}

	public java.util.Vector getMaxNumberOfRecords()  {
		Vector vMaxNumberOfRecords = new Vector(1);
		// A single zero entry, matching the single query block.
		vMaxNumberOfRecords.add(0,new Integer(0));
		return vMaxNumberOfRecords;
	}

	public java.sql.ResultSet getResultSet(java.lang.String strQueryName) throws NameNotFoundException {
		// vResultSet stays null until an execute succeeds, so this lookup needs a prior execute;
		// any other name gives NameNotFoundException with code 13.
		if( strQueryName.equals("CENBDI_BDI_IS_TYPE_CENTRAL") )
			return (ResultSet)((Vector)vResultSet.get(0)).get(1);

		throw new NameNotFoundException(13, strQueryName);
	}

	public boolean execute() throws GcqsQuerySystemException {
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}

	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
		try {
			// Closing first drops the previous statement and returns a pooled connection, which
			// prepare then takes again; a close failure becomes code -1.
			closeStatements();
			prepare(nBrowseMode);
			return executeQuerys();
		} catch(GcqsQuerySystemException ex) {
			throw ex;
		} catch(SQLException ex) {
			throw new GcqsQuerySystemException(-1, ex.toString());
		}
	}

	public boolean execute(java.lang.String strMethod, java.util.Vector vArgumentsParam) throws GcqsQuerySystemException {
		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}

	public boolean execute(java.lang.String strMethod, java.util.Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
		try {
			closeStatements();
			strMethodName = strMethod;
			vArguments = vArgumentsParam;

			prepare(nBrowseMode);

			return executeQuerys();
		} catch(GcqsQuerySystemException ex) {
			throw ex;
		} catch(SQLException ex) {
			throw new GcqsQuerySystemException(-1, ex.toString());
		}
	}

	public Vector getResults()  {
	    return vResultSet;
	}

	public void closeStatements() throws SQLException {
		strError = new String();
		boolean bError = false;

		try {
			// Under JDBC, closing ps0 also closes the result set that getResultSet handed out.
			if(ps0 != null) ps0.close();
		} catch(SQLException sqlex) {
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		ps0 = null;

		// When closing ps0 failed, the short-circuit skips closeConnections and the statement's
		// message is thrown.
		if(bError || !closeConnections())
			throw new SQLException(strError);
	}

	// Private methods
	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
		// Exactly one argument block is required, for the one query.
		if(vArguments.size() != 1)
			throw new GcqsQuerySystemException(6,"Arguments blocks and number queries do not match");

		if(!openConnections())
			throw new SQLException(strError);

		// setting statements
	    String sQueryToken0 =   "SELECT ID_SECUENCIAL_ELEMENTOS, NOM_FUNCIONAL " + 
					"  FROM CENBDE_ELEMENTOS " + 
					"  WHERE COD_TIPO_ELEMENTO = (SELECT VALOR " + 
					"  \tFROM CENBDT_GLOBAL_CTE " + 
					"  \tWHERE GLOBAL_CTE = 'BDI_cod_tipo_central') " + 
					"  \tSTART WITH ID_SECUENCIAL_EMPRESA= ? AND ID_SECUENCIAL_ELEMENTOS = ? " + 
					"  \tCONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL";
		sQueryToken0 = replaceLanguage(sQueryToken0, "LAN_i18N", strLanguageUser);
		// CONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL steps from each row to the row
		// whose functional code is its parent code, starting from the row matching the given
		// company and element ids. The WHERE type filter applies to the rows that walk finds, so
		// the start element itself is returned when it has the type.
		ps0 = conndbcenbdi.prepareStatement(sQueryToken0, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		ps0.setMaxRows(0);
	}

	/**
	 * Replace a substring with another substring inside a larger string, for all
	 * occurrences of the search string.
	 *
	 * @param aInput String to examine.
	 * @param aOldPattern String to search for.
	 * @param aNewPattern String to replace with.
	 * @return input string with replacements.
	 * @throws NullPointerException if aOldPattern is null.
	 */
	public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern) {
		if ("".equals(aOldPattern)) {
			// prevent infinite loop
			return aInput;
		}
		final StringBuffer result = new StringBuffer();

		// startIdx and idxOld delimit various chunks of aInput; these
		// chunks always end where aOldPattern begins
		int startIdx = 0;
		int idxOld = 0;
		// Example: input "A-B-A", pattern "A", replacement "ES" appends "" then ES, then "-B-"
		// then ES, then the empty tail, giving "ES-B-ES".
		while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {
			// copy the part of aInput before the match, then the replacement:
			result.append(aInput.substring(startIdx, idxOld));

			result.append(aNewPattern);

			// reset the startIdx to just after aOldPattern:
			startIdx = idxOld + aOldPattern.length();
		}
		result.append(aInput.substring(startIdx));
		return result.toString();
	}

	private boolean openConnections() {
		boolean bOk = true;
		strError = new String();

		if( !bSetConnection ) {
			try {
				// An existing connection is reused; otherwise one is requested from the dbcenbdi
				// pool under this class name, and any exception becomes a false result with its
				// message in strError.
				if( conndbcenbdi == null ) conndbcenbdi = refPool.getConnection("dbcenbdi","CENBDI_BDI_IS_TYPE_CENTRAL_METHOD");
			} catch(Exception excp) {
				strError = strError + "Msg=" + excp.getMessage() + "\r\n";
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
				// Only a pooled connection is freed and cleared; a supplied one is left open for
				// its caller.
				if( conndbcenbdi != null ) refPool.freeConnection("dbcenbdi","CENBDI_BDI_IS_TYPE_CENTRAL_METHOD",conndbcenbdi);
			} catch(Exception excp) {
				strError = strError + "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}

			conndbcenbdi = null;
		}

		return bOk;
	}

	private boolean executeQuerys() throws GcqsQuerySystemException {

		try {
		
		Vector vResultSetAux = new Vector(1);
		// Working with block parameters: Query 0
		Vector vQueryArgument = (Vector)vArguments.get(0);
		// Two values are required: the company id for the first START WITH placeholder and the
		// element id for the second.
		if(vQueryArgument.size() != 2)
			throw new GcqsQuerySystemException(1,"Invalid number of arguments");

		   // Each value is a String parsed through Double and truncated, so "7.0" binds 7; a
		   // non-numeric or non-String value ends as code -2 through the generic catch.
		   ps0.setLong(1, new Double((String)vQueryArgument.get(0)).longValue() );
		   ps0.setLong(2, new Double((String)vQueryArgument.get(1)).longValue() );

		Vector vResultSetQuery = new Vector(2);
		vResultSetQuery.add(0,"CENBDI_BDI_IS_TYPE_CENTRAL");
		vResultSetQuery.add(1,ps0.executeQuery());
		vResultSetAux.add(0,vResultSetQuery);

		// Assigned only after the query ran, so a failure leaves vResultSet as it was.
		vResultSet = vResultSetAux;

			return true;
		} catch(SQLException sqlex) {
			throw new GcqsQuerySystemException(-1, sqlex.toString());
		} catch(GcqsQuerySystemException ex) {
			throw ex;
		} catch(Exception ex) {
			throw new GcqsQuerySystemException(-2, ex.toString());
		}
	}
}
