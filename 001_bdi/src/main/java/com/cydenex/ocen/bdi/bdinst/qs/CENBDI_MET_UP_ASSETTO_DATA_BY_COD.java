/*
 * Runs one read-only SELECT on CENBDT_IT_UP_ASSETO that returns fourteen columns of the rows
 * matching a COD_UP, a COD_ASSETO_RUP and a FEC_HOR_DIV timestamp. Arguments arrive through init
 * or the three-argument execute. prepare checks them, takes a "dbcenbdi" connection from the pool
 * unless setConnection supplied one, and prepares the statement. executeQuerys then binds the
 * values and stores the open ResultSet in vResultSet, where getResultSet and getResults read it.
 * The statement and any pooled connection stay held until closeStatements releases them.
 */
package com.cydenex.ocen.bdi.bdinst.qs;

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

public class CENBDI_MET_UP_ASSETTO_DATA_BY_COD implements IExecutorMethod {

	private String strError               = null;
	private String strMethodName          = null;
	/**
	 * Holds one block per query, and here exactly one: a Vector of three Strings for COD_UP,
	 * COD_ASSETO_RUP and the date text.
	 */
	private Vector vArguments             = null;
	/**
	 * Null until the first successful run, then a one-element Vector whose element is the pair
	 * [query name, ResultSet].
	 */
	private Vector vResultSet             = null;
	
	/**
	 * Once true, openConnections and closeConnections skip the pool, so the supplied connection is
	 * neither fetched nor freed here and stays the caller's.
	 */
	private boolean bSetConnection        = false;

	private PreparedStatement ps	      = null;

	private Pool refPool        = Pool.getInstance();
	private Connection conndbcenbdi 	  = null;

	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {
		strMethodName = strMethod;
		vArguments    = vArgumentValues;
	}

	/**
	 * A null connection is ignored. Any pooled connection already held is freed first, so it is
	 * not lost when the field is overwritten.
	 */
	public void setConnection(Connection conn) {
		if (conn != null) {
			closeConnections();
			conndbcenbdi = conn;
			bSetConnection = true;
		}

	}
	/**
	 * Reports a single 0, the same value prepare passes to setMaxRows.
	 */
	public Vector getMaxNumberOfRecords() {
		Vector vMaxNumberOfRecords = new Vector( 1);
		vMaxNumberOfRecords.add(0,new Integer(0));
		return vMaxNumberOfRecords;
	}

	/**
	 * Only this one query name is recognised, and its ResultSet sits at index 1 of the stored
	 * pair. Any other name raises NameNotFoundException with code 13.
	 */
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
		if( strQueryName.equals("CENBDI_QRY_UP_ASSETTO_DATA_BY_COD") )
			return (ResultSet) ((Vector) (vResultSet.get(0))).get(1);
		throw new NameNotFoundException( 13L, strQueryName );
	}

	public boolean execute() throws GcqsQuerySystemException {
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}

	/**
	 * Uses the arguments stored by init. SQL failures are rewrapped with code -1, and query-system
	 * errors pass through unchanged.
	 */
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
		try {
			this.prepare(nBrowseMode);
			return this.executeQuerys();
		}
		catch (GcqsQuerySystemException ex) {throw ex;}
		catch(SQLException ex) {
			throw new GcqsQuerySystemException( -1L, ex.toString() );
		}
	}

	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
		return execute(strMethod,vArgumentsParam,ResultSet.TYPE_FORWARD_ONLY);
	}

	/**
	 * Closing first frees the old statement and any pooled connection, so prepare fetches a fresh
	 * connection before the new arguments are bound.
	 */
	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
		try {
			this.closeStatements();
			strMethodName = strMethod;
			vArguments    = vArgumentsParam;
			this.prepare(nBrowseMode);
			return executeQuerys();

		}
		catch (GcqsQuerySystemException ex) {throw ex;}
		catch(SQLException ex) {
			throw new GcqsQuerySystemException( -1L, ex.toString() );
		}
	}

	public Vector getResults() {
		return vResultSet;
	}

	public void closeStatements() throws SQLException {
		strError = new String();
		boolean bError = false;
		try {
			if (ps != null) ps.close();
		} catch (SQLException sqlex) {
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode()
			+ ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		ps = null;
		// Because of the short-circuit, the connection is released only when the statement closed
		// without error; otherwise the collected message is thrown.
		if (!bError && closeConnections()) return;
		else throw new SQLException(strError);
	}

	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
		// One block per query, and this class runs one query, so any other block count fails with
		// code 6.
		if (vArguments.size() != 1) {
			throw new GcqsQuerySystemException( 6L,
			"Arguments blocks and number queries do not match");
		}
		if (!openConnections())
			throw new SQLException(strError);

		// POSICION 1 => QRY_UP_ASSETTO_DATA_BY_COD

		ps = conndbcenbdi.prepareStatement(
		"SELECT ITUPAS.COD_ASSETO_RUP, "+
		"  	 ITUPAS.POT_MAX_NETA, "+
		"  	 ITUPAS.POT_MIN_NETA, "+
		"  	 ITUPAS.BANDA_SECUNDARIA, "+
		"  	 ITUPAS.GRADIENTE_UP, "+
		"  	 ITUPAS.GRADIENTE_DOWN, "+
		"  	 ITUPAS.TIPO_FUNCION, "+
		"  	 ITUPAS.TIEMPO_RESPUESTA, "+
		"  	 ITUPAS.TIEMPO_ARRANQUE, "+
		"  	 ITUPAS.TIEMPO_PARADA, "+
		"  	 ITUPAS.TCA_UP, "+
		"  	 ITUPAS.TCA_DOWN, "+
		"  	 ITUPAS.N_GRUPOS, "+
		"  	 ITUPAS.OPTIMIST_LOCK "+
		"  FROM CENBDT_IT_UP_ASSETO ITUPAS "+
		"  WHERE ITUPAS.COD_UP = ? "+
		"  	AND ITUPAS.COD_ASSETO_RUP = ? "+
		"  	AND ITUPAS.FEC_HOR_DIV = ?"
		,nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		// Under JDBC, 0 sets no limit on the number of rows.
		ps.setMaxRows(0);
	}

	private boolean openConnections() {
		boolean bOk = true;
		strError = new String();

		if (!bSetConnection) {	// Solo si la conexion no la proporciona el GcqsQuerySystem.

		// DBLINK dbcenbdi
		try {	
			// A connection still held from an earlier call is reused rather than fetched again.
			if (conndbcenbdi == null)
			conndbcenbdi = refPool.getConnection("dbcenbdi", "CENBDI_MET_UP_ASSETTO_DATA_BY_COD");
		} catch (Exception excp) {
			strError += "Msg=" + excp.getMessage() + "\r\n";
			bOk = false;
			}

		}


		return bOk;
	}
	private boolean closeConnections() {
		boolean bOk = true;
		strError = new String();

		if (!bSetConnection) {	// Solo si la conexion no la proporciona el GcqsQuerySystem.

		// DBLINK dbcenbdi
		try {	
			if (conndbcenbdi != null)
			refPool.freeConnection( "dbcenbdi", "CENBDI_MET_UP_ASSETTO_DATA_BY_COD", conndbcenbdi);
		} catch (Exception excp) {
			strError += "Msg=" + excp.getMessage() + "\r\n";
			bOk = false;
			}
		// Cleared even when freeing failed, so the next openConnections asks the pool for a new
		// connection.
		conndbcenbdi = null;
		}

		return bOk;
	}

	private boolean executeQuerys() throws GcqsQuerySystemException {
		try{
		Vector vResultSetAux = new Vector(1);
		Vector vQueryArgument = null;

//	Ejecuccion para QRY_UP_ASSETTO_DATA_BY_COD

		vQueryArgument = (Vector) vArguments.get(0);

		// Debem haver 3 argumentos
		if(vQueryArgument.size() != 3) {
			// Code 1 means the single block did not hold exactly the three values bound below.
			throw new GcqsQuerySystemException(	1L, "Invalid number of arguments");
		}

		// Argumento de tipo String
		ps.setString(1, (String) vQueryArgument.get(0));

		// Argumento de tipo String
		ps.setString(2, (String) vQueryArgument.get(1));

		// Argumento de tipo TimeStamp
		ps.setTimestamp(3, new Timestamp(DateConverse.stringLargerToDate( (String) vQueryArgument.get(2)).getTime()));

		// The pair layout [name, ResultSet] is what getResultSet reads back by index.
		Vector vResultSetQuery = new Vector(2);
		vResultSetQuery.add(0,"CENBDI_QRY_UP_ASSETTO_DATA_BY_COD");
		vResultSetQuery.add(1,ps.executeQuery());
		vResultSetAux.add(0,vResultSetQuery);
		// The field is replaced only after the query has run, so a failed run leaves the previous
		// results in place.
		vResultSet = vResultSetAux;
		return true;
		}
		catch (SQLException sqlex) {
			throw new GcqsQuerySystemException( -1L, sqlex.toString());
		}
		catch (GcqsQuerySystemException ex) {throw ex;}
		catch (Exception ex) {
			// Code -2 covers the remaining failures, for example a ClassCastException when an
			// argument is not a String.
			throw new GcqsQuerySystemException( -2L, ex.toString());
		}
	}
}
