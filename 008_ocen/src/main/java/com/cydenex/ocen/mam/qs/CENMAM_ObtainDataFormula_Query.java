/*
 * Lists each formula, with its measure id and COD_PARAM, attached to measures whose
 * ID_SECUENCIAL_ELEMENTOS begins with a given prefix. Arguments arrive through init or the
 * three-argument execute. execute runs prepare, which checks the single argument block, borrows a
 * pool connection unless setConnection supplied one and compiles the join. executeQuerys then
 * binds the prefix and stores the open ResultSet under CENMAM_SUPERVISION_MEASURES_FORMULAS for
 * getResultSet. closeStatements closes the statement and hands a pooled connection back.
 */
package com.cydenex.ocen.mam.qs;

import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENMAM_ObtainDataFormula_Query implements isf.domain.gcqs.IExecutorMethod {

	private java.lang.String strError  = null;

	private java.lang.String strMethodName  = null;

	private java.util.Vector vArguments = null;

	private java.util.Vector vResultSet = null;

	private boolean bSetConnection = false;

	private PreparedStatement ps = null;

	private isf.db.Pool refPool = isf.db.Pool.getInstance();

	private Connection conndbcenmam = null;

	public CENMAM_ObtainDataFormula_Query() {}

	public void init (String strMethod, java.util.Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {
		strMethodName = strMethod;
		vArguments = vArgumentValues;		
	}

	/**
	 * Null is ignored; a borrowed pool connection is freed before the caller's one is adopted, and
	 * the adopted one is never freed here.
	 */
	public void setConnection(Connection conn) {
		if (conn!=null) {
			closeConnections();	
			conndbcenmam = conn;
			bSetConnection = true;
		}		
	}

	/**
	 * The 0 matches setMaxRows(0) in prepare, meaning no row limit.
	 */
	public java.util.Vector getMaxNumberOfRecords () {
		java.util.Vector vMaxNumberOfRecords = new java.util.Vector(1);
		vMaxNumberOfRecords.add(0, new Integer(0));
		return vMaxNumberOfRecords;
	}

	/**
	 * Needs a prior successful execute; the stored pair is [name, ResultSet], and other names fail
	 * with code 13.
	 */
	public java.sql.ResultSet getResultSet (String strQueryName) throws NameNotFoundException {
		if (strQueryName.equals("CENMAM_SUPERVISION_MEASURES_FORMULAS")) {
			return (java.sql.ResultSet) ((java.util.Vector) vResultSet.get(0)).get(1); 
		}
		throw new NameNotFoundException(13L, strQueryName);
	}

	public boolean execute () throws GcqsQuerySystemException {
		return execute  (ResultSet.TYPE_FORWARD_ONLY);
	}


	public boolean execute (int nBrowseMode) throws GcqsQuerySystemException {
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

	public boolean execute (String strMethod, java.util.Vector vArgumentsParam) throws GcqsQuerySystemException {
		return execute (strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}

	/**
	 * Frees the old statement and pooled connection before switching arguments, so each call
	 * prepares on a freshly borrowed connection.
	 */
	public boolean execute (String strMethod, java.util.Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException  {
		try {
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

	public java.util.Vector getResults () {
		return vResultSet;
	}

	public void closeStatements () throws java.sql.SQLException {
		strError = new String();
		boolean bError = false;
		try {
		if (ps!=null) ps.close();
		}
		catch(SQLException sqlex) {
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode()
						+ ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}	
		ps = null;
		// Throws with the collected messages when closing the statement or releasing the pool
		// connection failed.
		if(bError || !closeConnections()) throw new java.sql.SQLException(strError);
	}

	private void prepare (int nBrowseMode) throws SQLException, GcqsQuerySystemException {
		if (vArguments.size() != 1)
			throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
		if (!openConnections()) throw new SQLException(strError);
		// The pattern is the argument followed by %, so prefix 12 matches 12, 123 and 12-7; a % or
		// _ inside the argument also acts as a wildcard. A measure with several formulas yields
		// one row each.
		ps = conndbcenmam.prepareStatement("SELECT CENMAM_FORMULAS.ID_MEASURE , ID_FORMULA , COD_PARAM   FROM CENMAM_FORMULAS , CENMAM_MEASURES   WHERE CENMAM_MEASURES.ID_SECUENCIAL_ELEMENTOS LIKE ( ? || '%' )   AND CENMAM_FORMULAS.ID_MEASURE = CENMAM_MEASURES.ID_MEASURE", nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		ps.setMaxRows(0);
	}

	private boolean openConnections() {
		boolean bOk = true;
		strError = new String();
		if (!bSetConnection) {
			try {
				// Borrows only when nothing is held and nothing was supplied; a failure goes into
				// strError, which prepare raises as an SQLException.
				if (conndbcenmam==null) conndbcenmam = refPool.getConnection("dbcenmam","CENMAM_ObtainDataFormula_Query");
			}
			catch(Exception excp) {
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		}
		return bOk;
	}

	private boolean closeConnections() {
		boolean bOk = true;
		strError = new String();
		if (!bSetConnection) {
			try {
				if (conndbcenmam!=null)
					refPool.freeConnection("dbcenmam", "CENMAM_ObtainDataFormula_Query", conndbcenmam);
			}
			catch(Exception excp) {
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			conndbcenmam = null;
		}
		return bOk;
	}

	private boolean executeQuerys() throws GcqsQuerySystemException {
		try {
		Vector vResultSetAux = new Vector(1);
		
		Vector vQueryArgument = (java.util.Vector) vArguments.get(0);
		// Exactly one String is expected; a wrong count fails with code 1 and a non-String value
		// ends as code -2.
		if (vQueryArgument.size() != 1)
			throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
		
		// Prefix matched against ID_SECUENCIAL_ELEMENTOS
		ps.setString(1,(String)vQueryArgument.get(0));

		Vector vResultSetQuery = new Vector(2);
		vResultSetQuery.add(0,"CENMAM_SUPERVISION_MEASURES_FORMULAS");
		vResultSetQuery.add(1, ps.executeQuery());
		vResultSetAux.add(0, vResultSetQuery);
		// Replaced only on success, so a failed run keeps earlier results readable.
		vResultSet = vResultSetAux;
		return true;
		}
		catch (SQLException sqlex) {
			throw new GcqsQuerySystemException(-1L, sqlex.toString());
		}
		catch (GcqsQuerySystemException ex) {
			throw ex;
		}
		catch (Exception ex){
			throw new GcqsQuerySystemException(-2L, ex.toString());
		}
	}
}
