/*
 * Runs one fixed query that lists active batch group-information rows whose generation timestamp
 * is at or before a given date, joined to their info-management and filter-period rows, and
 * exposes the open ResultSet under the name CENEMI_GROUP_INFORMATION_TO_GENERATE_QUERY. A caller
 * sets arguments through init or the argument-taking execute, runs execute, reads getResultSet or
 * getResults, and ends with closeStatements. The connection comes from the pool under the dbcenemi
 * name unless setConnection supplied one, in which case the pool is left alone.
 */
package com.cydenex.ocen.emi.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.DateConverse;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Vector;

public class CENEMI_GROUP_INFORMATION_TO_GENERATE_METHOD implements IExecutorMethod {

	private String strError			= null;
	private String strMethodName	= null;
	
	private Vector vArguments		= null;
	private Vector vResultSet		= null;

	/**
	 * True once setConnection has supplied a connection; from then on openConnections and
	 * closeConnections neither fetch from nor return to the pool.
	 */
	private boolean bSetConnection  = false;

	/**
	 * Single statement for the one query; its ResultSet is what getResultSet returns, so closing
	 * or re-preparing it ends that ResultSet.
	 */
	private PreparedStatement ps0	= null;

	private Pool refPool	= Pool.getInstance();

	private Connection conndbcenemi = null;

	
	/**
	 * Only the method name and argument blocks are kept; the user, profile and locale values are
	 * not stored.
	 */
	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry ) {
		strMethodName	= strMethod;
		vArguments		= vArgumentValues;
	}

	
	/**
	 * A null connection is ignored; otherwise any pooled connection held is handed back first, and
	 * the supplied one is then used for every later execution.
	 */
	public void setConnection(Connection conn) {

		if ( conn == null ) {
			return;
		}

		closeConnections();
		conndbcenemi = conn;
		bSetConnection = true;
	}


	/**
	 * A one-element vector holding 0, in line with setMaxRows(0), which under JDBC means no row
	 * limit.
	 */
	public Vector getMaxNumberOfRecords() {

		Vector vMaxNumberOfRecords = new Vector(1);

		vMaxNumberOfRecords.add(0, new Integer(0));
		return vMaxNumberOfRecords;
	}


	/**
	 * Valid only after a successful execute, because vResultSet is null until then; any other name
	 * raises NameNotFoundException with code 13.
	 */
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {

		if ( strQueryName.equals("CENEMI_GROUP_INFORMATION_TO_GENERATE_QUERY")) {
			return (ResultSet) ((Vector) vResultSet.get(0)).get(1);
		}
		throw new NameNotFoundException(13, strQueryName);
	}


	public boolean execute() throws GcqsQuerySystemException {
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}


	/**
	 * Closing the old statement also closes the ResultSet it produced, so a ResultSet obtained
	 * earlier must not be read after re-executing; the held connection is reused here, unlike the
	 * overload taking a method name.
	 */
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {

		try {
			if ( ps0 != null ) ps0.close();
			prepare(nBrowseMode);
			return executeQuerys();
		} catch ( GcqsQuerySystemException ex ) {
			throw ex;
		} catch ( SQLException ex ) {
			throw new GcqsQuerySystemException(-1, ex.toString());
		}

	}


	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}


	/**
	 * closeStatements runs first, so the previous statement is closed and a pooled connection is
	 * returned before prepare fetches one again.
	 */
	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {

		try {
			closeStatements();

			strMethodName	= strMethod;
			vArguments		= vArgumentsParam;

			prepare(nBrowseMode);

			return executeQuerys();

		} catch ( GcqsQuerySystemException ex ) {
			throw ex;
		} catch ( SQLException ex ) {
			throw new GcqsQuerySystemException(-1, ex.toString());
		}

	}

	
	public Vector getResults() {
		return vResultSet;
	}


	/**
	 * Closes the statement and returns a pooled connection, reporting a failure in either step as
	 * a single SQLException.
	 */
	public void closeStatements() throws SQLException {

		strError = new String();
		boolean bError = false;

		try {
			if ( ps0 != null ) ps0.close();
		} catch ( SQLException sqlex ) {
			strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		ps0 = null;

		if ( bError || !closeConnections() ) throw new SQLException(strError);
	}


	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {

		// Exactly one argument block is accepted because exactly one query runs; two blocks, for
		// example, give error code 6.
		if ( vArguments.size() != 1 ) {
			throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");
		}

		// Si no se han abierto las conexiones o están mal formadas
		if ( !openConnections() ) {
			throw new SQLException(strError);
		}

		// Preparamos los PreparedStatement
		ps0 = conndbcenemi.prepareStatement("SELECT cenemi_group_information.id_group_info, "
											+ "   cenemi_group_info_manage.id_info_management, "
											+ "   cenemi_filter_period.id_filter_period, "
											+ "   cenemi_filter_period.cod_for_date_ini, "
											+ "   cenemi_filter_period.cod_for_date_end,"
											+ "   cenemi_group_information.date_reference_ts "
											+ "   FROM cenemi_group_information, "
											+ "   cenemi_group_info_manage, "
											+ "   cenemi_filter_period "
											+ "   WHERE cenemi_group_information.date_generation_ts <= ? "
											+ "   AND cenemi_group_information.active = 1 "
											+ "   AND cenemi_group_information.batch = 1 "
											+ "   AND cenemi_group_info_manage.id_group_info = cenemi_group_information.id_group_info "
											+ "   AND cenemi_group_info_manage.id_filter_period = cenemi_filter_period.id_filter_period"
											, nBrowseMode, ResultSet.CONCUR_READ_ONLY);

		ps0.setMaxRows(0);
	}

	
	/**
	 * Fetches from the pool only when no connection was supplied and none is held, so repeated
	 * executions reuse the same connection.
	 */
	private boolean openConnections() {

		boolean bOk		= true;

		strError = new String();

		// Si no se han seteado las conexiones
		if ( !bSetConnection ) {
	
			try {
				if ( conndbcenemi == null ) {
					conndbcenemi = refPool.getConnection("dbcenemi", "CENEMI_GROUP_INFORMATION_TO_GENERATE_METHOD");
				}				
			} catch ( Exception excp ) {
				strError = strError + "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		}

		return bOk;
	}

	
	private boolean closeConnections() {

		boolean bOk		= true;

		strError = new String();

		// Si no se han seteado las conexiones
		if ( !bSetConnection ) {
	
			try {
				if ( conndbcenemi != null ) refPool.freeConnection("dbcenemi", "CENEMI_GROUP_INFORMATION_TO_GENERATE_METHOD", conndbcenemi);
			} catch ( Exception excp ) {
				strError = strError + "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			// Cleared even when the release failed, so the next openConnections asks the pool for
			// a new connection.
			conndbcenemi = null;
		}

		return bOk;
	}


	private boolean executeQuerys() throws GcqsQuerySystemException {

		try {

			// Resultados del método
			Vector vResultSetAux = new Vector(1);

			// Argumentos para CENEMI_GROUP_INFORMATION_TO_GENERATE_QUERY
			Vector vQueryArgument		= (Vector) vArguments.get(0);
			String strValue				= null;

			// The block must hold exactly one value, the reference date as a string.
			if (vQueryArgument.size() != 1)  throw new GcqsQuerySystemException(1, "Invalid number of arguments");

			strValue = (String) vQueryArgument.get(0);
			// A parse failure in DateConverse.stringLargerToDate or a non-String value falls to
			// the generic catch and becomes error code -2.
			ps0.setTimestamp(1, new Timestamp(DateConverse.stringLargerToDate(strValue).getTime()));

			// Resultset de CENEMI_GROUP_INFORMATION_TO_GENERATE_QUERY
			Vector vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENEMI_GROUP_INFORMATION_TO_GENERATE_QUERY");
			vResultSetQuery.add(1, (ResultSet) ps0.executeQuery());

			// Se añade al vector de resultados
			vResultSetAux.add(0, vResultSetQuery);

			// Replaced only after the query has run, so a failed execution leaves the previous
			// results vector in place.
			vResultSet = vResultSetAux;

			return true;

		} catch ( SQLException sqlex ) {

			throw new GcqsQuerySystemException(-1, sqlex.toString());
		} catch (GcqsQuerySystemException ex) {

			throw ex;
		} catch ( Exception ex ) {

			throw new GcqsQuerySystemException(-2, ex.toString());
		}

	}


}
