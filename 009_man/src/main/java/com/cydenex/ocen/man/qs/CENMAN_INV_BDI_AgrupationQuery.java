/*
 * Runs one parameterized Oracle-style hierarchical query that lists groupings linked to an element
 * subtree, filtered by optional criteria, and hands the open ResultSet back through the
 * IExecutorMethod contract. init stores the method name, language and argument blocks. Each
 * execute calls prepare, which checks the argument shape, obtains a connection, substitutes the
 * language, binds 17 arguments and prepares ps0; executeQuerys then runs it and stores the result
 * in vResultSet. getResultSet and getResults only read that stored state, so an execute must come
 * first. closeStatements closes ps0 and returns a pooled connection.
 */
package com.cydenex.ocen.man.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.domain.gcqs.PatternTemplateSQL;
import isf.util.GcqsQuerySystemException;
import isf.util.NotEnoughArgumentsException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENMAN_INV_BDI_AgrupationQuery implements IExecutorMethod {
	private String strError = null;
	private String strMethodName = null;
	private Vector vArguments = null;
	private Vector vResultSet = null;
	/**
	 * True once a caller has supplied a connection; from then on openConnections and
	 * closeConnections leave it untouched, so that caller owns it and must close it.
	 */
	private boolean bSetConnection = false;
	private String strLanguageUser = null;
	private PreparedStatement ps0 = null;
	private Pool refPool = Pool.getInstance();
	private Connection conndbcenman = null;

	public void init (String strMethod, Vector vArgumentValues, long lUserId,
			String strUserName, long lProfileId, String strLanguage,
			String strCountry) {
		strMethodName = strMethod;
		// The language is upper-cased before it goes into the SQL; a null language throws
		// NullPointerException here.
		strLanguageUser = strLanguage.toUpperCase();
		vArguments = vArgumentValues;
	}

	public void setConnection (Connection conn) {
		if (conn != null) {
			// Any connection previously taken from the pool is returned before the supplied one
			// replaces it; a null argument is ignored and the current mode stays.
			closeConnections ();
			conndbcenman = conn;
			bSetConnection = true;
		}
	}

	public Vector getMaxNumberOfRecords () {
		Vector vMaxNumberOfRecords = new Vector (1);
		vMaxNumberOfRecords.add (0, new Integer (0));
		return vMaxNumberOfRecords;
	}

	public ResultSet getResultSet (String strQueryName) throws NameNotFoundException {
		// Only this one name is recognised; the ResultSet sits at element 1 of the first inner
		// vector, and calling this before any execute throws NullPointerException because
		// vResultSet is still null.
		if (strQueryName.equals ("CENMAN_INV_BDI_AGRUPATION_QUERY"))
			return (ResultSet) ((Vector) vResultSet.get (0)).get (1);
		else
			throw new NameNotFoundException (13L, strQueryName);
	}

	public boolean execute () throws GcqsQuerySystemException {
		return execute (ResultSet.TYPE_FORWARD_ONLY);
	}

	public boolean execute (int nBrowseMode) throws GcqsQuerySystemException {
		try {
			prepare (nBrowseMode);
			return executeQuerys ();
		}
		catch (GcqsQuerySystemException ex) {
			// Rethrown unchanged so framework errors keep their own code; only SQLExceptions are
			// wrapped, with code -1.
			throw ex;
		}
		catch (SQLException ex) {
			throw new GcqsQuerySystemException (-1L, ex.toString ());
		}
	}

	public boolean execute (String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
		return execute (strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}

	public boolean execute (String strMethod, Vector vArgumentsParam, int nBrowseMode)
	throws GcqsQuerySystemException {
		try {
			// Closes the previous statement and releases a pooled connection before switching
			// arguments; if either close fails, the SQLException aborts the call and is reported
			// as code -1.
			closeStatements ();
			strMethodName = strMethod;
			vArguments = vArgumentsParam;
			prepare (nBrowseMode);
			return executeQuerys ();
		}
		catch (GcqsQuerySystemException ex) {
			throw ex;
		}
		catch (SQLException ex) {
			throw new GcqsQuerySystemException (-1L, ex.toString ());
		}
	}

	public Vector getResults () {
		return vResultSet;
	}

	public void closeStatements() throws SQLException {
		strError = new String ();
		boolean bError = false;

		try {
			if (ps0 != null)
				ps0.close ();
		}
		catch (SQLException sqlex) {
			strError += "Msg=" + sqlex.getMessage () + ", Error code=" +
			sqlex.getErrorCode () + ", State=" + sqlex.getSQLState () +
			"\r\n";
			bError = true;
		}
		// Cleared even when close failed, so a later call never retries the same statement.
		ps0 = null;

		// Fails if the statement close failed or the connection could not be returned to the pool.
		if (bError || !closeConnections ())
			throw new SQLException (strError);
	}

	private void prepare (int nBrowseMode) throws SQLException, GcqsQuerySystemException {
		// Exactly one argument block is accepted because this executor prepares a single query.
		if (vArguments.size () != 1)
			throw new GcqsQuerySystemException (6L,
			"Arguments blocks and number queries do not match");
		if (!openConnections ())
			throw new SQLException (strError);
		// START WITH ? picks the root element and CONNECT BY PRIOR walks to every child whose
		// COD_FUNCIONAL_PADRE equals its parent's COD_FUNCIONAL; the (+) outer joins keep
		// groupings with no inventory link. Each filter has the form "condition OR ? = 0", pairing
		// a value with a flag so a flag of 0 switches that filter off; one root id plus eight
		// pairs gives the 17 placeholders.
		String sQueryToken0 = "SELECT DISTINCT " +
						"  CENMAN_INV_AGRUPACION.ID_AGRUPACION , " +
						"  CENMAN_INV_AGRUPACION.COD_AGRUPACION , " +
						"  CENMAN_INV_AGRUPACION.DES_AGRUPACION , " +
						"  CENMAN_INV_AGRUPACION.TIPO_AGRUPACION , " +
						"  CENMAN_INV_AGRUPACION.ID_SECUENCIAL_ELEMENTOS , " +
						"  ELEMENTOS.COD_FUNCIONAL , " +
						"  (SELECT COD_INVENTARIO FROM CENBDE_V_INVENTARIO WHERE CENMAN_INV_AGRUPACION.ID_SECUENCIAL_INVENTARIO = CENBDE_V_INVENTARIO.ID_SECUENCIAL_INVENTARIO) AS COD_INVENTARIO , " +
						"  (CENBDT_TRASLATE_VIEWID('M1A', 'DES', CENMAN_INV_AGRUPACION.TIPO_AGRUPACION, 'LAN_i18N')) AS DES_TIPO_AGRUPACION , " +
						"  CENMAN_INV_AGRUPACION.ID_RESPONSABLE, " +
						"  CENMAN_INV_AGRUPACION.ID_REGLAMENTO, " +
						"  (SELECT DES_REGLAMENTO FROM CENMAN_ML_REGLAMENTO WHERE CENMAN_ML_REGLAMENTO.ID_REGLAMENTO = CENMAN_INV_AGRUPACION.ID_REGLAMENTO)AS DES_REGLAMENTO, " +
						"  (SELECT COD_REGLAMENTO FROM CENMAN_ML_REGLAMENTO WHERE CENMAN_ML_REGLAMENTO.ID_REGLAMENTO = CENMAN_INV_AGRUPACION.ID_REGLAMENTO)AS COD_REGLAMENTO, " +
						"  CENMAN_INV_AGRUPACION.COD_TIPO_EQUIPO, " +
						"  (CENBDT_TRASLATE_VIEWID('M25', 'DES', CENMAN_INV_AGRUPACION.COD_TIPO_EQUIPO, 'LAN_i18N')) AS DES_TIPO_EQUIPO , " +
						"  CENMAN_INV_AGRUPACION.FLG_TECNICO_LEGAL " +
						"  FROM " +
						"  CENMAN_INV_AGRUP_INVENTARIO , " +
						"  CENMAN_INV_AGRUPACION , " +
						"  CENBDE_V_ELEMENTOS ELEMENTOS_AGRUPACION , " +
						"  CENBDE_V_INVENTARIO INVENTARIO_AGRUPACION , " +
						"  ( SELECT ID_SECUENCIAL_ELEMENTOS , ID_SECUENCIAL_INVENTARIO , COD_FUNCIONAL " +
						"   \t\t\t\t\t\t\t\t\t\t\t\t FROM CENBDE_V_ELEMENTOS " +
						"  \t\t\t\t\t\t\t\t\t\t\t\t START WITH ID_SECUENCIAL_ELEMENTOS = ? " +
						"  \t\t\t\t\t\t\t\t\t\t\t\t CONNECT BY PRIOR COD_FUNCIONAL=COD_FUNCIONAL_PADRE ) ELEMENTOS " +
						"  WHERE " +
						"   ( CENMAN_INV_AGRUPACION.ID_SECUENCIAL_ELEMENTOS IN ( ELEMENTOS.ID_SECUENCIAL_ELEMENTOS ) ) AND " +
						"   ( CENMAN_INV_AGRUPACION.ID_AGRUPACION = CENMAN_INV_AGRUP_INVENTARIO.ID_AGRUPACION ( + ) ) AND " +
						"   ( CENMAN_INV_AGRUP_INVENTARIO.ID_SECUENCIAL_ELEMENTOS = ELEMENTOS_AGRUPACION.ID_SECUENCIAL_ELEMENTOS (+) ) AND " +
						"   ( CENMAN_INV_AGRUP_INVENTARIO.ID_SECUENCIAL_INVENTARIO = INVENTARIO_AGRUPACION.ID_SECUENCIAL_INVENTARIO (+) ) AND " +
						"   ( CENMAN_INV_AGRUPACION.COD_AGRUPACION LIKE ? OR ? = 0 ) AND " +
						"   ( ELEMENTOS_AGRUPACION.COD_FUNCIONAL LIKE ? OR ? = 0 ) AND " +
						"   ( INVENTARIO_AGRUPACION.COD_INVENTARIO LIKE ? OR ? = 0 ) AND " +
						"   ( CENMAN_INV_AGRUPACION.TIPO_AGRUPACION LIKE ? OR ? = 0 ) AND " +
						"   ( UPPER ( CENMAN_INV_AGRUPACION.DES_AGRUPACION ) LIKE UPPER ( ? ) OR ? = 0 ) AND " +
						"   ( CENMAN_INV_AGRUPACION.FLG_TECNICO_LEGAL = ? OR ? = 0 )" +
						"AND " +
						"   ( CENMAN_INV_AGRUPACION.ID_REGLAMENTO = ? OR ? = 0) AND " +
						"   ( CENMAN_INV_AGRUPACION.COD_TIPO_EQUIPO = ? OR ? = 0) " +
						"  ORDER BY CENMAN_INV_AGRUPACION.COD_AGRUPACION";
		// Every LAN_i18N token is replaced; with language "es" the call becomes
		// CENBDT_TRASLATE_VIEWID('M1A', 'DES', ..., 'ES').
		sQueryToken0 = replaceLanguage (sQueryToken0, "LAN_i18N", strLanguageUser);
		Vector vQueryArgument = (Vector) vArguments.get (0);
		// The 17 values must follow placeholder order: index 0 is the root element id, then each
		// filter value is followed by its on/off flag.
		if (vQueryArgument.size () != 17)
			throw new GcqsQuerySystemException (1L,
												"Invalid number of arguments");
		// Each argument is cast to String, so any other element type raises ClassCastException;
		// since this flag is false at every step, that case is always reported as code 12.
		boolean bArrayExpected = false;
		try {
			PatternTemplateSQL ptSQL0 = new PatternTemplateSQL (sQueryToken0);
			bArrayExpected = false;
			ptSQL0.setArgument (0, (String) vQueryArgument.get (0),
						1);
			bArrayExpected = false;
			ptSQL0.setArgument (1, (String) vQueryArgument.get (1),
						0);
			bArrayExpected = false;
			ptSQL0.setArgument (2, (String) vQueryArgument.get (2),
						1);
			bArrayExpected = false;
			ptSQL0.setArgument (3, (String) vQueryArgument.get (3),
						0);
			bArrayExpected = false;
			ptSQL0.setArgument (4, (String) vQueryArgument.get (4),
						1);
			bArrayExpected = false;
			ptSQL0.setArgument (5, (String) vQueryArgument.get (5),
						0);
			bArrayExpected = false;
			ptSQL0.setArgument (6, (String) vQueryArgument.get (6),
						1);
			bArrayExpected = false;
			ptSQL0.setArgument (7, (String) vQueryArgument.get (7),
						0);
			bArrayExpected = false;
			ptSQL0.setArgument (8, (String) vQueryArgument.get (8),
						1);
			bArrayExpected = false;
			ptSQL0.setArgument (9, (String) vQueryArgument.get (9),
						0);
			bArrayExpected = false;
			ptSQL0.setArgument (10, (String) vQueryArgument.get (10),
						1);
			bArrayExpected = false;
			ptSQL0.setArgument (11, (String) vQueryArgument.get (11),
						1);
			bArrayExpected = false;
			ptSQL0.setArgument (12, (String) vQueryArgument.get (12),
						1);
			bArrayExpected = false;
			ptSQL0.setArgument (13, (String) vQueryArgument.get (13),
						1);
			bArrayExpected = false;
			ptSQL0.setArgument (14, (String) vQueryArgument.get (14),
						1);
			bArrayExpected = false;
			ptSQL0.setArgument (15, (String) vQueryArgument.get (15),
						0);
			bArrayExpected = false;
			ptSQL0.setArgument (16, (String) vQueryArgument.get (16),
						1);
			try {
				// A missing argument surfaces from getCompleteForm as NotEnoughArgumentsException
				// and is turned into an SQLException, which execute reports as code -1;
				// setMaxRows(0) means no JDBC row limit.
				ps0 = conndbcenman.prepareStatement (ptSQL0.getCompleteForm ());
				ps0.setMaxRows (0);
			}
			catch (NotEnoughArgumentsException neaex) {
				throw new SQLException (neaex.toString ());
			}
		}
		catch (ClassCastException ex) {
			throw new GcqsQuerySystemException (
					(bArrayExpected ?
							11L :
							12L),
					(bArrayExpected ? "An array value" : "A primitive value") +
					" was expected");
		}
	}

	/**
	 * Replaces every non-overlapping occurrence from left to right, e.g. "'LAN_i18N'" with "ES"
	 * becomes "'ES'".
	 */
	public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern) {
		// An empty pattern would match at startIdx on every pass without advancing, so the loop
		// would never end; the input is returned unchanged instead.
		if (aOldPattern.equals("")) {
			return aInput;
		}
		StringBuffer result = new StringBuffer();
		int startIdx = 0;
		int idxOld = 0;
		while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {
			result.append(aInput.substring(startIdx, idxOld));
			result.append(aNewPattern);
			// Moving past the match keeps the inserted text from being scanned again.
			startIdx = idxOld + aOldPattern.length();
		}
		result.append(aInput.substring(startIdx));
		return result.toString();
	}

	private boolean openConnections()
	{
		boolean bOk = true;
		strError = new String ();
		// A supplied connection is used as is; a pool connection is fetched only when none is
		// held, and failures are collected in strError for the caller to throw.
		if (!bSetConnection) {
			try {
				if (conndbcenman == null)
					conndbcenman = refPool.getConnection ("dbcenman", "CENMAN_INV_BDI_AgrupationQuery");
			}
			catch (Exception excp) {
				strError += "Msg=" + excp.getMessage () + "\r\n";
				bOk = false;
			}
		}
		return bOk;
	}

	private boolean closeConnections()
	{
		boolean bOk = true;
		strError = new String ();
		// Only pooled connections are handed back; a supplied connection stays open for its owner.
		if (!bSetConnection) {
			try {
				if (conndbcenman != null)
					refPool.freeConnection ("dbcenman", "CENMAN_INV_BDI_AgrupationQuery", conndbcenman);
			}
			catch (Exception excp) {
				strError += "Msg=" + excp.getMessage () + "\r\n";
				bOk = false;
			}
			// Cleared so the next openConnections fetches a fresh pool connection.
			conndbcenman = null;
		}
		return bOk;
	}

	private boolean executeQuerys()	throws GcqsQuerySystemException {
		try {
			// The stored layout is a one-entry vector holding [query name, ResultSet]; the
			// ResultSet is left open and must be read before closeStatements, since closing ps0
			// also closes it under JDBC.
			Vector vResultSetAux = new Vector (1);
			Vector vResultSetQuery = new Vector (2);
			vResultSetQuery.add (0,
					 			"CENMAN_INV_BDI_AGRUPATION_QUERY");
				vResultSetQuery.add (1, ps0.executeQuery ());
			vResultSetAux.add (0, vResultSetQuery);
			vResultSet = vResultSetAux;
			return true;
		}
		catch (SQLException sqlex) {
			throw new GcqsQuerySystemException (-1L, sqlex.toString ());
		}
		catch (Exception ex) {
			// Any other failure, such as a null ps0, is reported with code -2.
			throw new GcqsQuerySystemException (-2L, ex.toString ());
		}
	}
}
