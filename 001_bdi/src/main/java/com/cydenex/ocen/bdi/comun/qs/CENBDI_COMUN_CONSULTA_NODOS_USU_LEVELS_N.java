/*
 * Evaluates the database function cenbde_f_cons_perf_nodo_nivel on four bound values by selecting
 * it from DUAL, so its value comes back as the single column NODO of a one-row ResultSet. prepare
 * checks the argument block, obtains a connection and prepares the call. executeQuerys binds the
 * values and stores the ResultSet under the query name. closeStatements later closes the statement
 * and returns a pooled connection.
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

public class CENBDI_COMUN_CONSULTA_NODOS_USU_LEVELS_N implements IExecutorMethod
{
	// Atributos
	private String strError						= null;
	private String strMethodName				= null;
	@SuppressWarnings("unchecked")
	private Vector  vArguments					= null;
	@SuppressWarnings("unchecked")
	private Vector	vResultSet					= null;
	/**
	 * When true, the connection came from setConnection and stays the caller's to close.
	 */
	private boolean bSetConnection				= false;
	private PreparedStatement ps				= null;
	private Pool refPool						= Pool.getInstance();
	private Connection conndbcenbdi				= null;

	@SuppressWarnings("unchecked")
	public void init( String strMethod, Vector vArgumentValues,
			          long lUserId, String strUserName, long lProfileId,
			          String strLanguage, String strCountry ) {

		this.strMethodName	= strMethod;
		this.vArguments		= vArgumentValues;
	}

	/**
	 * Frees a previously pooled connection before adopting the caller's, since closeConnections
	 * only acts while the flag is still false.
	 */
	public void setConnection( Connection conn ) {
		if ( conn != null ) {
			this.closeConnections();
			this.conndbcenbdi	= conn;
			bSetConnection		= true;
		}
	}

	@SuppressWarnings("unchecked")
	public Vector getMaxNumberOfRecords(){

		Vector vMaxNumberOfRecords			= new Vector(1);
		vMaxNumberOfRecords.add( 0, new Integer( 0 ) );
		return vMaxNumberOfRecords;
	}

	/**
	 * Reads index 1 of the single entry stored by executeQuerys, so it must follow a successful
	 * execute; an unknown name gives code 13.
	 */
	@SuppressWarnings("unchecked")
	public ResultSet getResultSet( String strQueryName )
		throws NameNotFoundException {
		if( strQueryName.equals( "CENBDI_COMUN_CONSULTA_NODOS_USU_LEVELS_N" ) ) {
					return (ResultSet) ( (Vector)vResultSet.get(0) ).get(1);
		} else {
			throw new NameNotFoundException( 13, strQueryName );
		}
	}

	public boolean execute() throws GcqsQuerySystemException {
		return execute( 1003 );
	}

	/**
	 * An SQLException from prepare is wrapped as code -1, while a GcqsQuerySystemException passes
	 * through unchanged.
	 */
	public boolean execute( int nBrowseMode )
			throws GcqsQuerySystemException {
		try {
			this.prepare( nBrowseMode );
			return this.executeQuerys();
		} catch ( GcqsQuerySystemException gcqsex ) {
			throw gcqsex;
		} catch ( SQLException sqlex ) {
			throw new GcqsQuerySystemException( -1, sqlex.toString() );
		}
	}

	@SuppressWarnings("unchecked")
	public boolean execute( String strMethod, Vector vArgumentsParam )
		throws GcqsQuerySystemException {
		return execute( strMethod, vArgumentsParam,
		   				1003 );
	}

	@SuppressWarnings("unchecked")
	public boolean execute( String strMethod, Vector vArgumentsParam, int nBrowseMode )
		throws GcqsQuerySystemException {
		// The old statement and connection are cleared before the new arguments replace the stored
		// ones.
		try {
			this.closeStatements();
			strMethodName	= strMethod;
			vArguments		= vArgumentsParam;

			this.prepare( nBrowseMode );

			return this.executeQuerys();

		} catch ( GcqsQuerySystemException gcqsex ) {
			throw gcqsex;
		} catch ( SQLException sqlex ) {
			throw new GcqsQuerySystemException( -1, sqlex.toString() );
		}
	}

	@SuppressWarnings("unchecked")
	public Vector getResults() {
		return vResultSet;
	}

	/**
	 * ps is cleared even if closing it failed, so the next prepare builds a new statement.
	 */
	public void closeStatements() throws SQLException {
		strError		= new String();
		boolean bError	= false;

		try {
			if ( ps != null ) {
				ps.close();
			}
		} catch ( SQLException sqlex ) {
			strError =  strError + "Msg=" + sqlex.getMessage() + ", Error code="
							  + sqlex.getErrorCode() + ", State="
							  + sqlex.getSQLState() + "\r\n";
			bError	= true;
		}

		ps				= null;

		if ( bError || ! this.closeConnections() ) {
			throw new SQLException( strError );
		}
	}

	private void prepare( int nBrowseMode ) throws SQLException, GcqsQuerySystemException {
		if ( vArguments.size() != 1 ) {
			throw new GcqsQuerySystemException
			( 6 ,
			  "Arguments blocks and number queries do not match" );
		}

		if ( ! this.openConnections() ) {
			throw new SQLException( strError );
		}

		// The four placeholders feed the function's four parameters in order; the result set type
		// comes from nBrowseMode and is read-only.
		ps = conndbcenbdi.prepareStatement
		(
			"SELECT cenbde_f_cons_perf_nodo_nivel ( ? , ? , ? , ? ) AS NODO   FROM DUAL",
			nBrowseMode, ResultSet.CONCUR_READ_ONLY
		);

		// 0 = sin limite de filas
		ps.setMaxRows( 0 );

	}

	/**
	 * The pool is consulted only while no connection is held or supplied.
	 */
	private boolean openConnections() {
		boolean bOk 	= true;
		strError		= new String();

		// Conexion con dbcenbdi
		if ( ! bSetConnection ) {
			try {
				if ( conndbcenbdi == null ){
					conndbcenbdi	= refPool.getConnection( "dbcenbdi", "CENBDI_COMUN_CONSULTA_NODOS_USU_LEVELS_N" );
				}
			} catch ( Exception excp ) {
				strError = strError + "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		}

		return bOk;
	}

	/**
	 * The field is reset after every release attempt, whether it worked or not.
	 */
	private boolean closeConnections() {
		boolean bOk		= true;
		strError		= new String();

		// Cierre conexion con dbcenbdi
		if ( ! bSetConnection ) {
			try {
				if ( conndbcenbdi != null ) {
					refPool.freeConnection( "dbcenbdi", "CENBDI_COMUN_CONSULTA_NODOS_USU_LEVELS_N", conndbcenbdi );
				}
			} catch ( Exception excp ) {
				strError = strError + "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			conndbcenbdi	= null;
		}

		return bOk;
	}

	@SuppressWarnings("unchecked")
	private boolean executeQuerys() throws GcqsQuerySystemException {
		try {
			Vector vResultSetAux 		= new Vector(1);
			Vector	vQueryArgument;
			Vector	vResultSetQuery;

			// Execute 1
			vQueryArgument	= (Vector) vArguments.get(0);
			// Exactly four values, else code 1.
			if ( vQueryArgument.size() != 4 ) {
				throw new GcqsQuerySystemException( 1, "Invalid number of arguments" );
			}
			
			// Values 0 and 3 are numeric strings parsed through Double and truncated toward zero,
			// so "7.9" binds as 7 and "1e3" as 1000. Values 1 and 2 bind unchanged as strings.
			ps.setLong    ( 1, new Double( (String)vQueryArgument.get(0) ).longValue() );
			ps.setString  ( 2, (String)vQueryArgument.get(1) );
			ps.setString  ( 3, (String)vQueryArgument.get(2) );
			ps.setLong    ( 4, new Double( (String)vQueryArgument.get(3) ).longValue() );

			vResultSetQuery		= new Vector(2);
			vResultSetQuery.add( 0, "CENBDI_COMUN_CONSULTA_NODOS_USU_LEVELS_N" );
			// The ResultSet is stored unread; the caller walks it through getResultSet or
			// getResults.
			vResultSetQuery.add( 1, ps.executeQuery() );
			vResultSetAux.add(0, vResultSetQuery );
			
			// Result Sets
			vResultSet			= vResultSetAux;

			return true;
		} catch ( SQLException sqlex ) {
			// A malformed value surfaces as code -2, while an SQL failure in binding or execution
			// becomes -1.
			throw new GcqsQuerySystemException( -1, sqlex.toString() );
		} catch ( GcqsQuerySystemException gcqsex ) {
			throw gcqsex;
		} catch ( Exception ex ) {
			throw new GcqsQuerySystemException( -2, ex.toString() );
		}
	}
}
