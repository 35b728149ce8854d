/*
 * Runs one fixed Oracle query that lists the node codes a user reaches for a given panel, action
 * and level, and returns the open ResultSet through IExecutorMethod. Both execute paths go through
 * prepare and then executeQuerys. prepare checks the argument blocks, gets a connection and builds
 * the statement. executeQuerys binds the values and stores the result. The statement and
 * connection stay in fields between calls, so the ResultSet can be read only until closeStatements
 * closes the statement.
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

public class CENBDI_COMUN_CONSULTA_NODOS_USU implements IExecutorMethod
{
	// Atributos
	private String strError						= null;
	private String strMethodName				= null;
	@SuppressWarnings("unchecked")
	private Vector  vArguments					= null;
	@SuppressWarnings("unchecked")
	private Vector	vResultSet					= null;
	/**
	 * True once a caller has supplied its own connection. From then on openConnections and
	 * closeConnections leave the pool alone, and the caller keeps ownership of that connection.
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
	 * A null argument is ignored. A pooled connection is handed back while the flag is still
	 * false, and only then replaced, so it is not left held.
	 */
	public void setConnection( Connection conn ) {
		if ( conn != null ) {
			this.closeConnections();
			this.conndbcenbdi	= conn;
			bSetConnection		= true;
		}
	}

	/**
	 * The single zero matches the setMaxRows(0) call in prepare.
	 */
	@SuppressWarnings("unchecked")
	public Vector getMaxNumberOfRecords(){

		Vector vMaxNumberOfRecords			= new Vector(1);
		vMaxNumberOfRecords.add( 0, new Integer( 0 ) );
		return vMaxNumberOfRecords;
	}

	/**
	 * Callable only after a successful execute, because vResultSet stays null until then; any
	 * other name fails with code 13.
	 */
	@SuppressWarnings("unchecked")
	public ResultSet getResultSet( String strQueryName )
		throws NameNotFoundException {
		if( strQueryName.equals( "CENBDI_COMUN_CONSULTA_NODOS_USU" ) ) {
					return (ResultSet) ( (Vector)vResultSet.get(0) ).get(1);
		} else {
			throw new NameNotFoundException( 13, strQueryName );
		}
	}

	/**
	 * 1003 is the JDBC value of ResultSet.TYPE_FORWARD_ONLY. This overload uses the arguments
	 * stored by init and goes to prepare without calling closeStatements.
	 */
	public boolean execute() throws GcqsQuerySystemException {
		return execute( 1003 );
	}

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
		try {
			// The old statement and any pooled connection are released before the new arguments
			// are taken; prepare then fetches a fresh connection.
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

	/**
	 * There is one argument block per query, and this class runs one query, so any other size
	 * fails with code 6.
	 */
	private void prepare( int nBrowseMode ) throws SQLException, GcqsQuerySystemException {
		if ( vArguments.size() != 1 ) {
			throw new GcqsQuerySystemException
			( 6 ,
			  "Arguments blocks and number queries do not match" );
		}

		if ( ! this.openConnections() ) {
			throw new SQLException( strError );
		}

		// The first UNION ALL branch returns active rows at exactly the given level. The second
		// returns inactive rows at that level whose element, or any ancestor reached by walking
		// COD_FUNCIONAL_PADRE up CENBDE_ELEMENTOS, holds an active row for the same user, panel
		// and action at a lower level; DISTINCT keeps one copy when several ancestors qualify. The
		// placeholders run USER_ID, NOMBRE_PANEL, NOMBRE_ACCION, NIVEL three times over.
		ps = conndbcenbdi.prepareStatement
		(
			"SELECT COD_FUNCIONAL  AS NODO" +
            "         FROM CENBDT_SYP_NODO" +
            "              WHERE USER_ID = ?" +
            "                  AND NOMBRE_PANEL = ?" +
            "                  AND NOMBRE_ACCION = ?" +
            "                  AND NIVEL = ?" +
            "                  AND ACTIVO = '1'" +
            "                        UNION ALL" +
            "                        SELECT DISTINCT HIJOSNOACT.COD_FUNCIONAL  AS NODO" +
            "         FROM" +
            "                   (SELECT COD_FUNCIONAL" +
            "                      FROM CENBDT_SYP_NODO" +
            "                    WHERE USER_ID = ?" +
            "                         AND NOMBRE_PANEL = ?" +
            "                         AND NOMBRE_ACCION = ?" +
            "                         AND NIVEL = ?" +
            "                         AND ACTIVO <> '1') HIJOSNOACT," +
            "                               (SELECT COD_FUNCIONAL" +
            "                      FROM CENBDT_SYP_NODO" +
            "                    WHERE USER_ID = ?" +
            "                         AND NOMBRE_PANEL = ?" +
            "                         AND NOMBRE_ACCION = ?" +
            "                         AND NIVEL < ?" +
            "                         AND ACTIVO = '1') PADRESACT" +
            "                          WHERE PADRESACT.COD_FUNCIONAL IN" +
            "                   (SELECT TO_CHAR (ID_SECUENCIAL_ELEMENTOS)" +
            "             FROM CENBDE_ELEMENTOS" +
            "                    START WITH ID_SECUENCIAL_ELEMENTOS = HIJOSNOACT.COD_FUNCIONAL" +
            "               CONNECT BY COD_FUNCIONAL = PRIOR COD_FUNCIONAL_PADRE)",
			nBrowseMode, ResultSet.CONCUR_READ_ONLY
		);

		// 0 = sin limite de filas
		ps.setMaxRows( 0 );
	}

	/**
	 * The pool is asked only when no connection was supplied and none is held, so repeated calls
	 * reuse one connection. A failure goes to strError and is returned as false, not thrown.
	 */
	private boolean openConnections() {
		boolean bOk 	= true;
		strError		= new String();

		// Conexion con dbcenbdi
		if ( ! bSetConnection ) {
			try {
				if ( conndbcenbdi == null ){
					conndbcenbdi	= refPool.getConnection( "dbcenbdi", "CENBDI_COMUN_CONSULTA_NODOS_USU" );
				}
			} catch ( Exception excp ) {
				strError = strError + "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		}

		return bOk;
	}

	/**
	 * A supplied connection is not touched here. The field is cleared even when freeing fails, so
	 * the next openConnections asks the pool again.
	 */
	private boolean closeConnections() {
		boolean bOk		= true;
		strError		= new String();

		// Cierre conexion con dbcenbdi
		if ( ! bSetConnection ) {
			try {
				if ( conndbcenbdi != null ) {
					refPool.freeConnection( "dbcenbdi", "CENBDI_COMUN_CONSULTA_NODOS_USU", conndbcenbdi );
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
			// The block must hold exactly twelve values, one per placeholder, else code 1.
			if ( vQueryArgument.size() != 12 ) {
				throw new GcqsQuerySystemException( 1, "Invalid number of arguments" );
			}
			
			// Numbers arrive as strings and pass through Double, so "15.0" and "15.7" both bind as
			// 15; a non-numeric or null value ends as code -2.
			ps.setLong    ( 1, new Double( (String)vQueryArgument.get(0) ).longValue() );
			ps.setString  ( 2, (String)vQueryArgument.get(1) );
			ps.setString  ( 3, (String)vQueryArgument.get(2) );
			ps.setLong    ( 4, new Double( (String)vQueryArgument.get(3) ).longValue() );
			ps.setLong    ( 5, new Double( (String)vQueryArgument.get(4) ).longValue() );
			ps.setString  ( 6, (String)vQueryArgument.get(5) );
			ps.setString  ( 7, (String)vQueryArgument.get(6) );
			ps.setLong    ( 8, new Double( (String)vQueryArgument.get(7) ).longValue() );
			ps.setLong    ( 9, new Double( (String)vQueryArgument.get(8) ).longValue() );
			ps.setString  ( 10, (String)vQueryArgument.get(9) );
			ps.setString  ( 11, (String)vQueryArgument.get(10) );
			ps.setLong    ( 12, new Double( (String)vQueryArgument.get(11) ).longValue() );

			// Each entry holds the query name at index 0 and the ResultSet at index 1, the layout
			// getResultSet reads.
			vResultSetQuery		= new Vector(2);
			vResultSetQuery.add( 0, "CENBDI_COMUN_CONSULTA_NODOS_USU" );
			vResultSetQuery.add( 1, ps.executeQuery() );
			// vResultSet is replaced only after executeQuery succeeds, so a failure leaves the
			// previous result in place.
			vResultSetAux.add(0, vResultSetQuery );
			
			// Result Sets
			vResultSet			= vResultSetAux;

			return true;
		} catch ( SQLException sqlex ) {
			// Driver errors become code -1, the argument-count error passes through as code 1, and
			// anything else, such as a failed cast, becomes -2.
			throw new GcqsQuerySystemException( -1, sqlex.toString() );
		} catch ( GcqsQuerySystemException gcqsex ) {
			throw gcqsex;
		} catch ( Exception ex ) {
			throw new GcqsQuerySystemException( -2, ex.toString() );
		}
	}
}
