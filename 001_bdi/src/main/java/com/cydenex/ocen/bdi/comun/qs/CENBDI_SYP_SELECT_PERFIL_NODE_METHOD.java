/*
 * Runs one fixed query that lists profile nodes together with their profile and configuration,
 * under the IExecutorMethod contract. Callers supply one block of four numeric strings through
 * init or the argument-taking execute. prepare obtains a connection and builds the statement, and
 * executeQuerys binds the block and keeps the open ResultSet in vResultSet for getResultSet and
 * getResults. Pooled connections are released by closeStatements, while a connection passed to
 * setConnection stays open and belongs to the caller.
 */
package com.cydenex.ocen.bdi.comun.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENBDI_SYP_SELECT_PERFIL_NODE_METHOD implements IExecutorMethod{

	// Attributes
	private String strError=null;
	private String strMethodName=null;
	private Vector vArguments=null;
	private Vector vResultSet=null;
	/**
	 * Set by setConnection; while true, connection handling bypasses the pool, so only the caller
	 * closes that connection.
	 */
	private boolean bSetConnection=false;

	private PreparedStatement ps0 = null;
	private Pool refPool = Pool.getInstance();
	private Connection conndbcenbdi = null;


	// Init method
	public void init(String strMethod, Vector oArgumentValues, long lUserId, String userName, long lProfileId, String x_sLanguage, String x_sCountry) {
		this.strMethodName = strMethod;
		this.vArguments = oArgumentValues;
	}

	public void setConnection(Connection conn) {
		// A null argument changes nothing. Any pooled connection is freed before the external one
		// takes its place.
		if (conn!=null) {
			closeConnections();
			conndbcenbdi = conn;
			bSetConnection = true;
		}
	}

	// Returns maximum number of records for each query
	public Vector getMaxNumberOfRecords() {
		Vector vMaxNumberOfRecords = new Vector(1);
		// A single 0, meaning no row limit, which matches setMaxRows(0) in prepare.
		vMaxNumberOfRecords.add(0,new Integer(0));
		return vMaxNumberOfRecords;
	}


	// Return ResultSet
	public ResultSet getResultSet(String sQueryName) throws NameNotFoundException {
		// Valid only after a successful execute has filled vResultSet; the ResultSet is element 1
		// of its first entry.
		if (sQueryName.equals("CENBDI_SYP_SELECT_PERFIL_NODE_QUERY")) {
			return (ResultSet)((Vector)vResultSet.get(0)).get(1);
		}
		throw new NameNotFoundException(13, sQueryName);
	}


	// Execute
	public boolean execute() throws GcqsQuerySystemException {
		return (execute(ResultSet.TYPE_FORWARD_ONLY));
	}
	/**
	 * Reuses the arguments stored by init; SQL errors are wrapped as code -1.
	 */
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
		try {
			prepare(nBrowseMode);
			return (executeQuerys());
		}
		catch(GcqsQuerySystemException ex) {
			throw(ex);
		}
		catch(SQLException ex) {
			throw new GcqsQuerySystemException(-1, ex.toString());
		}
	}


	// Execute with arguments
	public boolean execute(String strMethod, Vector vArguments) throws GcqsQuerySystemException {
		return (execute(strMethod, vArguments, ResultSet.TYPE_FORWARD_ONLY));
	}
	/**
	 * closeStatements runs before the new arguments are stored, so a close failure aborts the call
	 * with code -1 and keeps the old arguments.
	 */
	public boolean execute(String strMethod, Vector vArguments, int nBrowseMode) throws GcqsQuerySystemException {
		try {
			closeStatements();	// With new values, is always necessary close and open the statements
			this.strMethodName = strMethod;
			this.vArguments = vArguments;
			prepare(nBrowseMode);
			return (executeQuerys());		}
		catch(GcqsQuerySystemException ex) {
			throw(ex);
		}
		catch(SQLException ex) {
			throw new GcqsQuerySystemException(-1, ex.toString());
		}
	}


	// Returns results array
	public Vector getResults() {
		return (vResultSet);
	}


	// Close statements
	public void closeStatements() throws SQLException {
		strError = new String();
		boolean bError = false;

		try {if (ps0!=null) {ps0.close();}}
		catch (SQLException sqlex) {strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n"; bError = true;}
		// Nulled regardless of close errors.
		ps0=null;

		// With a failed statement close, the short-circuit skips closeConnections and keeps the
		// statement message; otherwise any pool error decides the result.
		if (bError==true || closeConnections()==false) throw new SQLException(strError);
	}


	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
		// Requires exactly one argument block, matching the one query.
		if (vArguments.size()!=1) throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");
		if (openConnections()==false) throw new SQLException(strError);


		// Each filter is a pair of markers: the first is a switch where 0 disables the filter, and
		// the second is the id compared. With (0, 0, 7, 7), every profile in configuration 7 is
		// listed. Unlike the profile query, there is no deletion or language condition.
		ps0 =  conndbcenbdi.prepareStatement(
			// SQL Query
			"SELECT   "+
			"\t PFL.ID_PERFIL,   "+
			"\t PFL.DES_PERFIL,   "+
			"\t PFL.ID_CONFIG,   "+
			"\t CFG.DES_CONFIG,   "+
			"\t PFL_NODE.ID_PERFIL_NODE,   "+
			"\t PFL_NODE.COD_PERFIL_NODE,   "+
			"\t PFL_NODE.DES_PERFIL_NODE,   "+
			"\t PFL_NODE.OPTIMIST_LOCK   "+
			"FROM    "+
			"\t CENBDT_SYP_PERFIL_NODE PFL_NODE,   "+
			"\t CENBDT_SYP_PERFIL PFL,   "+
			"\t CENBDT_SYP_CONFIG CFG   "+
			"WHERE   "+
			"\t PFL.ID_PERFIL = PFL_NODE.ID_PERFIL AND   "+
			"\t (? = 0 OR PFL.ID_PERFIL = ? ) AND   "+
			"\t CFG.ID_CONFIG = PFL.ID_CONFIG AND   "+
			"\t (? = 0 OR CFG.ID_CONFIG = ? )",
			// Resulset parameters
			nBrowseMode, ResultSet.CONCUR_READ_ONLY);

		// Returned number of records
		ps0.setMaxRows(0);
	}


	private boolean openConnections() {
		boolean bOk = true;
		strError = new String();

		//DataBase "dbcenbdi" connection
		if (bSetConnection==false) {
			try {
				// Only fetched when none is held; a pool failure leaves the message in strError
				// and reports false.
				if (conndbcenbdi==null) conndbcenbdi = refPool.getConnection("dbcenbdi", "CENBDI_SYP_SELECT_PERFIL_NODE_METHOD");
			}
			catch(Exception excp) {strError = strError + "Msg=" + excp.getMessage() + "\r\n"; bOk = false;}
		}
		return (bOk);
	}
	private boolean closeConnections() {
		boolean bOk = true;
		strError = new String();

		if (bSetConnection==false) {
			//DataBase "dbcenbdi" connection
			try {if (conndbcenbdi!=null) refPool.freeConnection("dbcenbdi", "CENBDI_SYP_SELECT_PERFIL_NODE_METHOD", conndbcenbdi);}
			catch(Exception excp) {strError = strError + "Msg=" + excp.getMessage() + "\r\n"; bOk = false;}
			// Dropped after the free attempt, even a failed one, so a later open gets a fresh
			// connection.
			conndbcenbdi=null;
		}
		return (bOk);
	}


	private boolean executeQuerys() throws GcqsQuerySystemException {
		try {
			Vector vResultSetAux = new Vector(1);
			Vector vQueryArgument;
			Vector vResultSetQuery;

			vQueryArgument = (Vector) vArguments.get(0);
			// Four values: profile switch, profile id, configuration switch, configuration id.
			if (vQueryArgument.size()!=4) throw new GcqsQuerySystemException(1, "Invalid number of arguments");
			// id-perfil
			ps0.setLong(1, (new Double((String) vQueryArgument.get(0))).longValue());
			ps0.setLong(2, (new Double((String) vQueryArgument.get(1))).longValue());
			// id-configuracion
			ps0.setLong(3, (new Double((String) vQueryArgument.get(2))).longValue());
			ps0.setLong(4, (new Double((String) vQueryArgument.get(3))).longValue());
			vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENBDI_SYP_SELECT_PERFIL_NODE_QUERY");
			// The open ResultSet is kept under the query name that getResultSet checks, and it
			// lives only as long as ps0.
			vResultSetQuery.add(1, ps0.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);

			// Assigned only on success, so a failure keeps the previous results.
			vResultSet = vResultSetAux;
			return true;
		}
		catch(SQLException sqlex){throw new GcqsQuerySystemException(-1, sqlex.toString());}
		catch(GcqsQuerySystemException ex){throw(ex);}
		catch(Exception ex){throw new GcqsQuerySystemException(-2, ex.toString());}

	}
}
