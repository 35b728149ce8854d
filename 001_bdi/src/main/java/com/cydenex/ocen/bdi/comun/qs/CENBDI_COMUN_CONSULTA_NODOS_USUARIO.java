/*
 * For one user, walks up the element hierarchy from a starting element and reports, per panel and
 * action, the access flag, depth and lock value of the nearest entry that has a CENBDT_SYP_NODO
 * row, as an open ResultSet. First prepare checks for a single argument block, opens or reuses the
 * connection and builds the statement. Then executeQuerys binds five values and keeps the result
 * in vResultSet. The ResultSet depends on the statement in ps, which closeStatements closes before
 * the connection goes back to the pool.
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

/**
 * @ocen.queryname CENBDI_COMUN_CONSULTA_NODOS_USUARIO
 * @ocen.logicalname dbcenbdi
 */
public class CENBDI_COMUN_CONSULTA_NODOS_USUARIO implements IExecutorMethod
{
	// Atributos
	private String strError						= null;
	private String strMethodName				= null;
	@SuppressWarnings("unchecked")
	private Vector  vArguments					= null;
	@SuppressWarnings("unchecked")
	private Vector	vResultSet					= null;
	/**
	 * Set by setConnection. While true, the connection belongs to the caller and is neither taken
	 * from nor returned to the pool.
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
	 * Order matters here: closeConnections runs while bSetConnection is still false, so a
	 * connection taken from the pool earlier is freed before the field is overwritten.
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
	 * vResultSet is null until an execute succeeds, so this must follow execute. The name must
	 * equal the query name exactly, otherwise code 13.
	 */
	@SuppressWarnings("unchecked")
	public ResultSet getResultSet( String strQueryName )
		throws NameNotFoundException {
		if( strQueryName.equals( "CENBDI_COMUN_CONSULTA_NODOS_USUARIO" ) ) {
					return (ResultSet) ( (Vector)vResultSet.get(0) ).get(1);
		} else {
			throw new NameNotFoundException( 13, strQueryName );
		}
	}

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
	 * A failure closing the statement or releasing the connection is reported as one SQLException,
	 * after ps has been cleared, so the statement is dropped either way.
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

	/**
	 * Exactly one argument block is required, else code 6. In the statement below, ELEM numbers
	 * the element from placeholder 2 and each ancestor reached through COD_FUNCIONAL_PADRE by
	 * ROWNUM in walk order, with flag 'N'. It then adds one row flagged 'S' holding the
	 * ID_SECUENCIAL_EMPRESA of the element from placeholder 4, ordered one past the chain length
	 * counted from placeholder 3. The user's node rows are joined to ELEM on code and flag and
	 * grouped by panel and action.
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

		// MIN over a fixed-width ORDEN followed by ACTIVO picks the lowest-ordered match in each
		// group. For ORDEN 3, ACTIVO 1 and OPTIMIST_LOCK 5 the strings are 000031 and, with the
		// lock appended, 00003105. Character 6 gives ACCESO '1', characters 1 to 5 give NIVEL 3,
		// and characters 7 to 8 give OPTIMIST_LOCK 5. These positions hold only while ORDEN fits
		// five digits, ACTIVO is one character and the lock fits two digits.
		ps = conndbcenbdi.prepareStatement
		(
				"SELECT USER_ID AS USUARIO,                         " +
				"'N' AS FLAG_EMPRESA,                        " +
				"? AS COD_FUNCIONAL,                         " +
				"NOMBRE_PANEL AS PANEL,                         " +
				"NOMBRE_ACCION AS ACCION,                         " +
				"SUBSTR( MIN ( TO_CHAR ( ELEM.ORDEN , 'FM00000' ) || TO_CHAR ( ACTIVO ) ) , 6 , 1 ) AS ACCESO,           " +
				"TO_NUMBER(SUBSTR( MIN ( TO_CHAR ( ELEM.ORDEN , 'FM00000' ) || TO_CHAR ( ACTIVO ) ) , 1 , 5 )) AS NIVEL,          " +
				"TO_NUMBER(SUBSTR( MIN ( TO_CHAR ( ELEM.ORDEN , 'FM00000' ) || TO_CHAR ( ACTIVO ) || TO_CHAR(OPTIMIST_LOCK,'FM00')),7,2)) AS OPTIMIST_LOCK                    " +
				"FROM  CENBDT_SYP_NODO,                         " +
				"(                          " +
				"SELECT ROWNUM AS ORDEN,                                 " +
				"'N' AS ID_FLAG,                                 " +
				"ID_SECUENCIAL_ELEMENTOS AS ID_SECUENCIAL_ELEMENTOS                           " +
				"FROM  CENBDE_ELEMENTOS                           " +
				"START WITH                                 " +
				"TO_CHAR( ID_SECUENCIAL_ELEMENTOS ) = ?                           " +
				"CONNECT BY                                  " +
				"COD_FUNCIONAL = PRIOR COD_FUNCIONAL_PADRE                          " +
				"UNION ALL                           " +
				"SELECT ( SELECT COUNT (*)                                    " +
				"FROM  CENBDE_ELEMENTOS                                    " +
				"START WITH                                          " +
				"TO_CHAR ( ID_SECUENCIAL_ELEMENTOS ) = ?                                    " +
				"CONNECT BY                                          " +
				"COD_FUNCIONAL = PRIOR COD_FUNCIONAL_PADRE                                  " +
				") + 1 AS ORDEN,                                  " +
				"'S' AS ID_FLAG,                                  " +
				"ID_SECUENCIAL_EMPRESA  AS ID_SECUENCIAL_ELEMENTOS                            " +
				"FROM  CENBDE_ELEMENTOS                            " +
				"WHERE ID_SECUENCIAL_ELEMENTOS = ?             ) ELEM                   " +
				"WHERE USER_ID = USER_ID AND                         " +
				"FLAG_EMPRESA = FLAG_EMPRESA AND                         " +
				"COD_FUNCIONAL = COD_FUNCIONAL AND                         " +
				"NOMBRE_PANEL = NOMBRE_PANEL AND                         " +
				"NOMBRE_ACCION = NOMBRE_ACCION AND                         " +
				"USER_ID = ? AND                         " +
				"COD_FUNCIONAL = ELEM.ID_SECUENCIAL_ELEMENTOS AND                         " +
				"FLAG_EMPRESA = ELEM.ID_FLAG                   " +
				"GROUP BY                          " +
				"USER_ID,                         " +
				"NOMBRE_PANEL,                         " +
				"NOMBRE_ACCION",
				nBrowseMode, ResultSet.CONCUR_READ_ONLY
		);

		// 0 = sin limite de filas
		ps.setMaxRows( 0 );
	}

	/**
	 * A held connection is reused, and the pool is asked only when none is held and none was
	 * supplied. A pool error is kept in strError and the method returns false, which prepare turns
	 * into an SQLException.
	 */
	private boolean openConnections() {
		boolean bOk 	= true;
		strError		= new String();

		// Conexion con dbcenbdi
		if ( ! bSetConnection ) {
			try {
				if ( conndbcenbdi == null ){
					conndbcenbdi	= refPool.getConnection( "dbcenbdi", "CENBDI_COMUN_CONSULTA_NODOS_USUARIO" );
				}
			} catch ( Exception excp ) {
				strError = strError + "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		}

		return bOk;
	}

	/**
	 * Returns the pooled connection and clears the field whether or not freeing succeeded; a
	 * supplied connection is left as it is.
	 */
	private boolean closeConnections() {
		boolean bOk		= true;
		strError		= new String();

		// Cierre conexion con dbcenbdi
		if ( ! bSetConnection ) {
			try {
				if ( conndbcenbdi != null ) {
					refPool.freeConnection( "dbcenbdi", "CENBDI_COMUN_CONSULTA_NODOS_USUARIO", conndbcenbdi );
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
			// The block must carry exactly five values, else code 1.
			if ( vQueryArgument.size() != 5 ) {
				throw new GcqsQuerySystemException( 1, "Invalid number of arguments" );
			}
			
			// Binding follows placeholder order. Value 0 is echoed as COD_FUNCIONAL, value 1
			// starts the numbered walk, value 2 starts the walk that is counted, and value 3 names
			// the element whose ID_SECUENCIAL_EMPRESA is added. Value 4 is the USER_ID, parsed
			// through Double and truncated, so "42.9" binds as 42.
			ps.setString  ( 1, (String)vQueryArgument.get(0) );
			ps.setString  ( 2, (String)vQueryArgument.get(1) );
			ps.setString  ( 3, (String)vQueryArgument.get(2) );
			ps.setString  ( 4, (String)vQueryArgument.get(3) );
			ps.setLong    ( 5, new Double( (String)vQueryArgument.get(4) ).longValue() );

			vResultSetQuery		= new Vector(2);
			vResultSetQuery.add( 0, "CENBDI_COMUN_CONSULTA_NODOS_USUARIO" );
			vResultSetQuery.add( 1, ps.executeQuery() );
			// The single entry pairs the query name with its ResultSet, which getResultSet reads
			// back from index 1.
			vResultSetAux.add(0, vResultSetQuery );
			
			// Result Sets
			vResultSet			= vResultSetAux;

			return true;
		} catch ( SQLException sqlex ) {
			// Codes are -1 for driver errors, 1 for a wrong value count, and -2 for casts, number
			// parsing and other runtime failures.
			throw new GcqsQuerySystemException( -1, sqlex.toString() );
		} catch ( GcqsQuerySystemException gcqsex ) {
			throw gcqsex;
		} catch ( Exception ex ) {
			throw new GcqsQuerySystemException( -2, ex.toString() );
		}
	}
}
