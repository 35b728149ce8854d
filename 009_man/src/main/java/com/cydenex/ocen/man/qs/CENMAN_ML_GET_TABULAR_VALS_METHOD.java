/*
 * Runs one fixed read-only query that lists each characteristic value with its characteristic's
 * description, sorted by that description. A caller supplies arguments through init or the
 * three-argument execute. execute then prepares the statement, runs it and stores the ResultSet
 * under the query name in vResultSet, where getResultSet and getResults read it. The connection
 * comes from the pool under dbcenman unless setConnection injected one, which this class then
 * neither opens nor frees. The argument list must be one block holding no values.
 */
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

public class CENMAN_ML_GET_TABULAR_VALS_METHOD implements IExecutorMethod {

	private String strError = null;
	private String strMethodName = null;
	private Vector vArguments = null;
	private Vector vResultSet = null;
	/**
	 * Set once setConnection receives a non-null connection; from then on openConnections and
	 * closeConnections skip the pool, leaving that connection's lifetime to the caller.
	 */
	private boolean bSetConnection = false;

	// -------- QUERY CENMAN_ML_GET_TABULAR_VALS_QUERY statements --------
	private PreparedStatement ps0 = null;

	// -------- QUERY data sources --------
	private Pool refPool = Pool.getInstance();
	private Connection conndbcenman = null;

	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {
		strMethodName = strMethod;
		vArguments = vArgumentValues;
	}

	/**
	 * Any pooled connection held so far is freed first so it is not lost when replaced; a null
	 * argument changes nothing.
	 */
	public void setConnection(Connection conn) {
		if (conn != null) {
			closeConnections();
			conndbcenman = conn ;
			bSetConnection = true;}
	}

	/* ------- Get number max records method ----------- */
	public java.util.Vector getMaxNumberOfRecords() {
		Vector vMaxNumberOfRecords = new Vector(1);
		// Reports 0 for the single query, matching setMaxRows(0) in prepare, which under JDBC
		// means no row limit.
		vMaxNumberOfRecords.add(0, new Integer(0));
		return vMaxNumberOfRecords;}

	/* ------- Get result sets methods ----------- */
	public java.sql.ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
		if (strQueryName.equals("CENMAN_ML_GET_TABULAR_VALS_QUERY")) {
			// vResultSet has the shape [[name, ResultSet]], so index 1 of the first block is the
			// ResultSet; execute must have succeeded before this is called, since vResultSet
			// starts as null.
			return (ResultSet)((Vector)vResultSet.get(0)).get(1); }
		else throw new NameNotFoundException(13, strQueryName);}

	/* ------- Execute methods ------------------------- */
	public boolean execute() throws GcqsQuerySystemException {
		return execute(ResultSet.TYPE_FORWARD_ONLY);}

	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
		try {
			this.prepare(nBrowseMode);
			return executeQuerys();
		} catch (GcqsQuerySystemException ex) {
			throw ex;
		} catch (SQLException ex) {
			throw new GcqsQuerySystemException(-1, ex.toString());}
	}

	public boolean execute(String strMethod, Vector vArguments) throws GcqsQuerySystemException {
		return execute(strMethod, vArguments, ResultSet.TYPE_FORWARD_ONLY);}

	public boolean execute(String strMethod, Vector vArguments, int nBrowseMode) throws GcqsQuerySystemException {
		try {
			// Closing the old statement and freeing a pooled connection before storing the new
			// arguments lets prepare start fresh; if closing fails, the SQLException surfaces as
			// code -1 and the query does not run.
			closeStatements();
			this.strMethodName = strMethod;
			this.vArguments = vArguments;
			this.prepare(nBrowseMode);
			return executeQuerys();
		} catch (GcqsQuerySystemException ex) {
			throw ex;
		} catch (SQLException ex) {
			throw new GcqsQuerySystemException(-1, ex.toString());}
	}

	/* ------- Get results method ---------------------- */
	public java.util.Vector getResults() {return vResultSet;}

	/* ------- Close SQL objects methods --------------- */
	public void closeStatements() throws SQLException {
		this.strError = new String();
		boolean bError = false;
		try {if (ps0 != null) ps0.close();
		} catch (SQLException sqlex) {
			this.strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState()+"\r\n";
			bError = true;}
		ps0 = null;
		if ((bError) || (closeConnections() == false)) throw new SQLException(strError);
	}

	/* ------- Private methods ------------------------------------------------------------------ */

	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
		// One argument block per query, and this class has one query; any other count gives code
		// 6.
		if (this.vArguments.size()==1) {
			if (openConnections() == false) throw new SQLException(strError);
			// The SQL has no placeholders, so executeQuerys binds nothing; the caller's browse
			// mode sets the scroll type and the result is read-only.
			ps0 = conndbcenman.prepareStatement(
	"SELECT "+
	"	CENMAN_ML_CARACT_VAL.ID_ML_CARACT_VAL AS S_0_ID , "+
	"	CENMAN_ML_CARACTERISTICA.DES_CARACT AS S_1_COD , "+
	"	CENMAN_ML_CARACT_VAL.DES_VALOR AS S_2_DES "+
	"	FROM "+
	"	CENMAN_ML_CARACTERISTICA , "+
	"	CENMAN_ML_CARACT_VAL "+
	"	WHERE "+
	"	CENMAN_ML_CARACT_VAL.ID_ML_CARACT = CENMAN_ML_CARACTERISTICA.ID_ML_CARACT "+
	"	ORDER BY CENMAN_ML_CARACTERISTICA.DES_CARACT"
				,nBrowseMode,ResultSet.CONCUR_READ_ONLY);
			ps0.setMaxRows(0);
		} else throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");
	}

	/* ------- Open all data sources connections. */
	private boolean openConnections() {
		boolean bOk = true;
		this.strError = new String();
		// A pooled connection is requested only when none is held, so repeated prepare calls reuse
		// it; a pool failure becomes false with its message in strError, which prepare throws as
		// SQLException.
		if (bSetConnection == false) {
			try {
				if (conndbcenman == null) conndbcenman = (Connection)refPool.getConnection("dbcenman","CENMAN_ML_GET_TABULAR_VALS_METHOD");
			} catch (Exception excp) {
				this.strError += "Msg=" + excp.getMessage() + "\r\n" ; bOk = false;}
		}
		return bOk ;
	}

	/* ------- Close all data sources connections. */
	private boolean closeConnections() {
		boolean bOk = true;
		this.strError = new String();
		if (bSetConnection == false) {
			try {
				if (conndbcenman != null) refPool.freeConnection("dbcenman", "CENMAN_ML_GET_TABULAR_VALS_METHOD", conndbcenman);
			} catch (Exception excp) {
				this.strError += "Msg=" + excp.getMessage() + "\r\n"; bOk = false;}
			// Nulled even after a failed free, so a later call does not hand the same connection
			// back again.
			conndbcenman = null;
		}
		return bOk ;
	}

	/* ------- Execute all querys that were prepared. */
	private boolean executeQuerys() throws GcqsQuerySystemException {
		try {
			Vector vResultSetAux = new Vector(1);
			Vector vQueryArgument = null;
			Vector vResultSetQuery = null;

			vQueryArgument = (Vector)this.vArguments.get(0);
			// This query takes no parameters, so its block must be empty; any value gives code 1.
			if (vQueryArgument.size() == 0) {
				vResultSetQuery = new Vector(2);
				vResultSetQuery.add(0, "CENMAN_ML_GET_TABULAR_VALS_QUERY");
				vResultSetQuery.add(1, this.ps0.executeQuery());
				vResultSetAux.add(0, vResultSetQuery);
			} else throw new GcqsQuerySystemException(1, "Invalid number of arguments");
			// Replaced only after the query ran, so a failure leaves any earlier results in place.
			this.vResultSet = vResultSetAux;
			return true;
		} catch (SQLException sqlex) {
			throw new GcqsQuerySystemException(-1, sqlex.toString());
		} catch (GcqsQuerySystemException ex) {
			throw ex;
		} catch (Exception ex) {
			throw new GcqsQuerySystemException(-2, ex.toString());}
	}

}
