/*
 * Runs one parameterized, read-only query over CENCMB_HISTORICOS and hands its open ResultSet to
 * the caller through the IExecutorMethod contract. Arguments come from init or from the
 * two-argument execute. Execute then prepares the statement on a connection, taken from the pool
 * "dbcencom" unless one was injected with setConnection, binds 11 string arguments to 12
 * placeholders and stores the result in vResultSet. getResultSet and getResults read that stored
 * result, which stays usable only until closeStatements closes the statement and releases a pooled
 * connection.
 */
package com.cydenex.ocen.combustibles.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENCMB_INIT_BILL_HISTORICS implements IExecutorMethod {

	/**
	 * Error text of the latest open, close or statement-close pass; each of those passes resets it
	 * to empty before appending, so it only describes the most recent failure.
	 */
	private   String       strError             = null;

	private   String       strMethodName        = null;
	/**
	 * Argument blocks, one Vector per query; this class expects exactly one block holding 11
	 * strings.
	 */
	private   Vector       vArguments           = null;

	/**
	 * After a successful execute, a one-element Vector whose entry is the pair [query name,
	 * ResultSet]; null until then, so getResultSet before execute throws NullPointerException.
	 */
	private   Vector       vResultSet           = null;

	/**
	 * True once a caller-supplied connection is adopted; from then on openConnections and
	 * closeConnections skip the pool entirely.
	 */
	private   boolean       bSetConnection        = false;
	private   PreparedStatement psHistorics            = null;

	private   Pool          refPool              = Pool.getInstance ();
	private   Connection    conndbcencom             = null;

	public void init (String strMethod, Vector vArgumentValues, long lUserId,
		String strUserName, long lProfileId, String strLanguage,
		String strCountry) {
		strMethodName = strMethod;
		vArguments = vArgumentValues;
	}

	public void setConnection (Connection conn) {
		// A null connection is ignored. Any pooled connection is freed before the flag flips,
		// because afterwards closeConnections would no longer release it.
		if (conn != null) {
			closeConnections ()     ;
			conndbcencom = conn         ;
			bSetConnection = true   ;
		}
	}

	public Vector getMaxNumberOfRecords () {
		Vector vMaxNumberOfRecords = new Vector(1)        ;
		// One zero per query; under JDBC a zero for setMaxRows means no row limit, matching
		// prepare.
		vMaxNumberOfRecords.add (0, new Integer (0))    ;
		return vMaxNumberOfRecords                          ;
	}

	/**
	 * getResultSet
	 * Query name is: CENCMB_GET_SERV_HISTORICS_QUERY
	 */
	public ResultSet getResultSet (String strQueryName) throws NameNotFoundException {
		if (strQueryName.equals ("CENCMB_GET_SERV_HISTORICS_QUERY")) {
			// Entry 0 is the only query's [name, ResultSet] pair built in executeQuerys; index 1
			// inside it is the ResultSet.
			return (ResultSet)((Vector)vResultSet.get (0)).get (1);    
		}
		throw new NameNotFoundException (13, strQueryName);
	}

	/**
	 * execute
	 */
	public boolean execute () throws GcqsQuerySystemException {
		return execute (ResultSet.TYPE_FORWARD_ONLY)  ;
	}

	public boolean execute (int nBrowseMode) throws GcqsQuerySystemException {
		try {
			// Unlike the three-argument overload, this path does not close a previous statement
			// first, and it reuses a connection that is already held.
			prepare (nBrowseMode)     ;
			return executeQuerys ()   ;
		}
		catch (GcqsQuerySystemException ex) {
			throw ex ;
		}
		catch (SQLException ex) {
			throw new GcqsQuerySystemException (-1, ex.toString ())     ;
		}
	}

	public boolean execute (String strMethod, Vector vArgumentsParam)
		throws GcqsQuerySystemException {
		return execute (strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY) ;
	}

	public boolean execute (String strMethod, Vector vArgumentsParam,
		int nBrowseMode) throws GcqsQuerySystemException {
		try {
			// Closing first frees the previous statement and its ResultSet (per JDBC) and any
			// pooled connection, so prepare starts with a newly obtained connection.
			closeStatements ()        ;
			strMethodName = strMethod     ;
			vArguments = vArgumentsParam  ;
			prepare (nBrowseMode)     ;
			return executeQuerys ()       ;
		}
		catch (GcqsQuerySystemException ex) {
			throw ex ;
		}
		catch (SQLException ex) {
			throw new GcqsQuerySystemException (-1, ex.toString ())     ;
		}
	}

	/**
	 * Get results
	 */
	public Vector getResults () {
		return vResultSet ;
	}

	/**
	 * Close sql sentences
	 */
	public void closeStatements ()
		throws SQLException {
		// The close is attempted in its own try so a failure is recorded and the field below is
		// still cleared.
		strError = new String ()        ;
		boolean     bError = false      ;

		/* Close CENCMB_GET_SERV_HISTORICS_QUERY statement */
		try {
			if (psHistorics != null) {
				psHistorics.close ()    ;
			}
		}
		catch (SQLException sqlex) {
			strError += "Msg=" + sqlex.getMessage () + ", Error code=" +
				sqlex.getErrorCode () + ", State=" + sqlex.getSQLState () +
				"\r\n"  ;
			bError = true   ;
		}
		psHistorics = null      ;

		if (bError) {
			throw new SQLException (strError)   ;
		}
		// closeConnections resets strError, so this exception carries only the connection release
		// message.
		if (!closeConnections ()) {
			throw new SQLException (strError)   ;
		}
	}

	/**
	 * private methods
	 */
	private void prepare (int nBrowseMode) throws SQLException, GcqsQuerySystemException {
		// The query count is fixed at one, so exactly one block is required; code 6 separates this
		// from the per-query argument count check (code 1) in executeQuerys.
		if (vArguments.size () != 1) {
			throw new GcqsQuerySystemException (6, "Arguments blocks and number queries do not match")      ;
		}
		if (!openConnections ()) {
			throw new SQLException (strError)   ;
		}
		// Matches a row when any of eleven id columns equals its bound id and the document type
		// equals the last parameter; the Oracle DECODE turns a COD_VERSION of 0 into NULL in the
		// output. Concurrency is fixed to read-only, while scrolling follows nBrowseMode.
		psHistorics = conndbcencom.prepareStatement ("SELECT   CENCMB_HISTORICOS.N_HISTORICO ,   CENCMB_HISTORICOS.COD_ESTADO ,"+
"   DECODE ( CENCMB_HISTORICOS.COD_VERSION , 0 , NULL , CENCMB_HISTORICOS.COD_VERSION ) AS COD_VERSION ,"+
"   CENCMB_HISTORICOS.FEC_CAMBIO ,   CENCMB_HISTORICOS.N_USUARIO_PROCESO AS N_USUARIO ,"+
"   CENCMB_HISTORICOS.OBSERVACIONES ,   CENCMB_HISTORICOS.MOTIVO_CAMBIO   FROM   CENCMB_HISTORICOS"+
"   WHERE    (    ( CENCMB_HISTORICOS.N_CONTRATOS=? )   OR    ( CENCMB_HISTORICOS.N_CONT_SERVICIOS=? )"+
"   OR    ( CENCMB_HISTORICOS.N_PETICIONES_COMB=? )   OR    ( CENCMB_HISTORICOS.N_UNIDAD_SUMIN=? )"+
"   OR    ( CENCMB_HISTORICOS.N_ENTREGAS=? )   OR    ( CENCMB_HISTORICOS.N_COMPR_PAGO=? )"+
"   OR    ( CENCMB_HISTORICOS.N_FACTURAS=? )   OR    ( CENCMB_HISTORICOS.N_FACT_MULTICONC_VERSION=? )"+
"   OR    ( CENCMB_HISTORICOS.N_PREFACTURAS=? )   OR    ( CENCMB_HISTORICOS.N_ENTREGAS_LOTE=? )"+
"   OR    ( CENCMB_HISTORICOS.N_GRUPO_DESVIOS=? )    )   AND    ( CENCMB_HISTORICOS.COD_TIPO_DOCUMENTO=? )"+
"   ORDER BY   CENCMB_HISTORICOS.N_HISTORICO ,   CENCMB_HISTORICOS.COD_VERSION ,"+
"   CENCMB_HISTORICOS.FEC_CAMBIO ,   CENCMB_HISTORICOS.FEC_HOR_ACT", nBrowseMode, ResultSet.CONCUR_READ_ONLY)   ;
		psHistorics.setMaxRows (0)     ;
	}

	/**
	 * Open db connections
	 */
	private boolean openConnections () {
		boolean bOk = true ;
		strError = new String ()        ;

		if (!bSetConnection) {
			/* Open connection to application dbcencom schema database */
			try {
				if (conndbcencom == null) {
					// The class name identifies the requester; the same pair of names is passed on
					// release in closeConnections.
					conndbcencom = refPool.getConnection ("dbcencom", "CENCMB_INIT_BILL_HISTORICS") ;
				}
			}
			catch (Exception excp) {
				// Failure is returned as false rather than thrown; prepare turns it into an
				// SQLException with this text.
				strError += "Msg=" + excp.getMessage () + "\r\n"     ;
				bOk = false                           ;
			}
		}
		return bOk                              ;
	}

	/**
	 * Close db connections
	 */
	private boolean closeConnections () {
		boolean bOk = true ;
		strError = new String ()        ;

		if (!bSetConnection) {
			/* Close connection to application dbcencom schema database */
			try {
				if (conndbcencom != null) {
					refPool.freeConnection ("dbcencom", "CENCMB_INIT_BILL_HISTORICS", conndbcencom)    ;
				}
			}
			catch (Exception excp) {
				strError += "Msg=" + excp.getMessage () + "\r\n"     ;
				bOk = false           ;
			}
			// Cleared even if release failed, so the next openConnections asks the pool for a
			// fresh connection.
			conndbcencom = null            ;
		}
		return bOk              ;
	}

	/**
	 * Execute querys
	 */
	private boolean executeQuerys () throws GcqsQuerySystemException {
		try {
			Vector vResultSetAux = new Vector (1)     ;
			Vector     vResultSetQuery                ;

			Vector vQueryArgument = (Vector)vArguments.get (0)      ;
			// Items 0 to 9 are numeric ids and item 10 is the document type code.
			if (vQueryArgument.size () != 11) {
				throw new GcqsQuerySystemException (1, "Invalid number of arguments")    ;
			}

			// Each id is parsed as a Double and truncated, so "42" and "42.9" both bind 42; a
			// non-numeric or null item fails here and is rethrown below with code -2.
			psHistorics.setLong (1, (new Double ((String)vQueryArgument.get (0))).longValue ()) ;
			psHistorics.setLong (2, (new Double ((String)vQueryArgument.get (1))).longValue ()) ;
			psHistorics.setLong (3, (new Double ((String)vQueryArgument.get (2))).longValue ()) ;
			psHistorics.setLong (4, (new Double ((String)vQueryArgument.get (3))).longValue ()) ;
			psHistorics.setLong (5, (new Double ((String)vQueryArgument.get (4))).longValue ()) ;
			psHistorics.setLong (6, (new Double ((String)vQueryArgument.get (5))).longValue ()) ;
			/* N_FACTURAS and N_FACT_MULTICONC_VERSION share the same argument */
			psHistorics.setLong (7, (new Double ((String)vQueryArgument.get (6))).longValue ()) ;
			psHistorics.setLong (8, (new Double ((String)vQueryArgument.get (6))).longValue ()) ;
			// From here placeholders run one ahead of items: items 7, 8 and 9 fill placeholders 9,
			// 10 and 11, and item 10 fills placeholder 12.
			psHistorics.setLong (9, (new Double ((String)vQueryArgument.get (7))).longValue ()) ;
			psHistorics.setLong (10, (new Double ((String)vQueryArgument.get (8))).longValue ()) ;
			psHistorics.setLong (11, (new Double ((String)vQueryArgument.get (9))).longValue ()) ;
			psHistorics.setString (12, (String)vQueryArgument.get (10))   ;

			vResultSetQuery = new Vector (2)              ;
			vResultSetQuery.add (0, "CENCMB_GET_SERV_HISTORICS_QUERY")     ;
			vResultSetQuery.add (1, psHistorics.executeQuery ())       ;

			vResultSetAux.add (0, vResultSetQuery)      ;

			// The field is replaced only after the query succeeds, so a failure leaves the
			// previous result in place.
			vResultSet = vResultSetAux                  ;
			return true                                 ;
		}
		catch (SQLException sqlex) {
			throw new GcqsQuerySystemException (-1, sqlex.toString ()) ;
		}
		catch (GcqsQuerySystemException ex) {
			throw ex                        ;
		}
		catch (Exception ex) {
			// Covers parsing and cast failures such as NumberFormatException or ClassCastException
			// from a non-string item, reported with code -2.
			throw new GcqsQuerySystemException (-2, ex.toString ()) ;
		}
	}
}
