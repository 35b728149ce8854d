/*
 * Runs one fixed Oracle search over fuel nomination, delivery and imbalance tables. It applies up
 * to ten caller filter values and exposes the resulting open ResultSet under the name
 * CENCMB_GET_NOBALANCE_BY_SUPPLIER_QUERY. A caller either calls init and then execute(), or passes
 * the method name and arguments straight to execute(String, Vector). Both paths run prepare, which
 * checks the arguments, opens a connection and builds the statement, and then executeQuerys, which
 * runs the statement and stores the result. The connection comes from the shared pool under the
 * name dbcencom unless setConnection supplied one, in which case the pool is never touched.
 */
package com.cydenex.ocen.combustibles.qs;

import java.util.Vector;

public class CENCMB_BUS_NOBALANCE_BY_SUPPLIER implements isf.domain.gcqs.IExecutorMethod {
	/**
	 * Message text from the last failed open, close or statement close; it is reset to empty at
	 * the start of each of those operations and becomes the text of the SQLException thrown.
	 */
	private String strError = null;
	private String strMethodName = null;
	private Vector vArguments = null;
	private Vector vResultSet = null;
	/**
	 * Once true, openConnections and closeConnections skip the pool, so a connection passed in
	 * through setConnection is never fetched or freed here; nothing sets it back to false.
	 */
	private boolean bSetConnection = false;
	private java.sql.PreparedStatement ps = null;
	private isf.db.Pool refPool = isf.db.Pool.getInstance();
	private java.sql.Connection conndbcencom = null;

	/**
	 * Only the method name and the argument blocks are kept; the user, profile and locale values
	 * are ignored.
	 */
	public void init(String strMethod, Vector vArgumentValues, long lUserId,
					String strUserName, long lProfileId, String strLanguage,
					String strCountry) {
		strMethodName = strMethod;
		vArguments = vArgumentValues;
	}
	/**
	 * Any pooled connection held so far is returned first, so switching to the caller's connection
	 * does not leave a pool connection out; a null argument changes nothing.
	 */
	public void setConnection(java.sql.Connection conn) {
		if (conn != null) {
			closeConnections();
			conndbcencom = conn;
			bSetConnection = true;
		}
	}
	/**
	 * A single entry of 0, the same value prepare gives to setMaxRows, where JDBC treats 0 as no
	 * row limit.
	 */
	public Vector getMaxNumberOfRecords() {
		Vector vMaxNumberOfRecords = new Vector(1);
		vMaxNumberOfRecords.add(0, new Integer("0"));
		return vMaxNumberOfRecords;
	}
	/**
	 * Valid only after a successful execute, since vResultSet is null before that; any other name
	 * fails with code 13.
	 */
	public java.sql.ResultSet getResultSet(String strQueryName)
			throws isf.domain.gcqs.NameNotFoundException {
		if (strQueryName.equals("CENCMB_GET_NOBALANCE_BY_SUPPLIER_QUERY"))
			return (java.sql.ResultSet) ((Vector) vResultSet.get(0)).get(1);
		else
			throw new isf.domain.gcqs.NameNotFoundException(
							13L,
							strQueryName);
	}

	public boolean execute()
		throws isf.util.GcqsQuerySystemException {
		return execute(java.sql.ResultSet.TYPE_FORWARD_ONLY);
	}
	/**
	 * Errors already in the query-system form pass through unchanged, and SQL errors are wrapped
	 * with code -1.
	 */
	public boolean execute(int nBrowseMode)
		throws isf.util.GcqsQuerySystemException {
		try {
			prepare(nBrowseMode);
			return executeQuerys();
		} 
		catch (isf.util.GcqsQuerySystemException ex) {
			throw ex;
		} 
		catch (java.sql.SQLException ex) {
			throw new isf.util.GcqsQuerySystemException(
									-1L, ex.toString());
		}
	}
	public boolean execute(String strMethod, Vector vArgumentsParam)
		throws isf.util.GcqsQuerySystemException {
		return execute(strMethod, vArgumentsParam,
						java.sql.ResultSet.TYPE_FORWARD_ONLY);
	}
	/**
	 * Closing first releases the previous statement and any pooled connection, so a repeated call
	 * neither leaks them nor reuses stale ones; prepare then opens a connection again.
	 */
	public boolean execute(String strMethod, Vector vArgumentsParam,
		int nBrowseMode) throws isf.util.GcqsQuerySystemException {
		try {
			closeStatements();
			strMethodName = strMethod;
			vArguments = vArgumentsParam;
			prepare(nBrowseMode);
			return executeQuerys();
		} 
		catch (isf.util.GcqsQuerySystemException ex) {
			throw ex;
		} 
		catch (java.sql.SQLException ex) {
			throw new isf.util.GcqsQuerySystemException(
									-1L, ex.toString());
		}
	}
	public Vector getResults() {
		return vResultSet;
	}
	/**
	 * Closing the statement also closes a ResultSet obtained from getResultSet, so call this only
	 * once the rows have been read.
	 */
	public void closeStatements() throws
		java.sql.SQLException {
		strError = new String();
		boolean bError = false;
		try {
			if (ps != null)
				ps.close();
		} 
		catch (java.sql.SQLException sqlex) {
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" +
			sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() +
			"\r\n";
			bError = true;
		}
		ps = null;
		// The connection is released even when closing the statement failed; an SQLException is
		// thrown if either step failed.
		if (bError || !closeConnections())
			throw new java.sql.
			SQLException(strError);
	}
	/**
	 * Expects exactly one argument block, a Vector of ten entries: indexes 0 to 7 and 9 are
	 * Strings (or null), and index 8 is a non-empty String array.
	 */
	private void prepare(int nBrowseMode)
		throws java.sql.SQLException,
		isf.util.GcqsQuerySystemException {
		if (vArguments.size() != 1)
			throw new isf.util.
					GcqsQuerySystemException(6L,
													"Arguments blocks and number queries do not match");
		if (!openConnections()) {
			throw new java.sql.
			SQLException(strError);
		}
		Vector vQueryArgument = (Vector) vArguments.get(0);
		// The count is checked before any value is read, so a short block fails with code 1 rather
		// than an index error.
		if (vQueryArgument.size() != 10)
			throw new isf.util.
					GcqsQuerySystemException(1L,
													"Invalid number of arguments");
		// Records whether the value being read should be an array, so the ClassCastException
		// handler below can report code 11 (array expected) or 12 (primitive expected).
		boolean bArrayExpected = false;
		try {
			isf.domain.gcqs.PatternTemplateSQL ptSQL =
							new isf.domain.gcqs.PatternTemplateSQL(
			"SELECT CD.COD_DESBALANCE AS CODIGO_DESBALANCE ,    PC.COD_PETICION AS CODIGO_NOMINACION_ASOCIADA ,    PC.FEC_INICIO AS FECHA_INICIO , PC.FEC_FIN AS FECHA_FIN ,    US.COD_SUBTIPO_COMBUSTIBLE AS SUBTIPO_COMBUSTIBLE ,    US.N_COMBUSTIBLE AS COMBUSTIBLE ,    PC.CANTIDAD_TOTAL AS CANTIDAD_NOMINADA ,    E.CANTIDAD_ENT_PAGO AS CANTIDAD_ENTREGADA , PC.COD_UNIDAD AS UNIDAD ,    CDG.DESB_RELATIVO AS DESBALANCE_RELATIVO ,    CDG.DESB_ACUMULADO AS DESBALANCE_ACUMULADO ,    DECODE ( NVL ( CDG.DESB_SUMINISTRADOR , 0 ) ,    0 , 0 , 1 ) AS INCUMPLIMIENTO_SUMINISTRADOR ,    CDG.DESB_SUMINISTRADOR AS DESB_SUMINISTRADOR ,    DECODE ( E.N_CONT_DESBALANCES , NULL , 0 , 1 ) AS LIQUIDADO ,    C.COD_CONTRATO AS CODIGO_CONTRATO_ASOCIADO ,   \t CDG.OPTIMIST_LOCK ,   \t US.COD_UD_SUMIN AS UNIDAD_SUMINISTRO ,   \t CM.N_SUMIN AS SUMINISTRADOR ,   \t PC.COD_PETICION_ORIGEN AS CON_NOMINACION_ORIGEN ,   \t PC.N_PETICIONES_COMB AS N_NOMINACIONES_COMB ,   \t US.N_UNIDAD_SUMIN ,   \t PC.N_PETIC_CONTRATO AS N_CONTRATO_NOMINACION ,   \t C.N_CONTRATOS , \t   \t CDG.N_CDG\t    FROM CENCMB_PETICIONES_COMB PC ,    CENCMB_ENTREGAS E ,    CENCMB_UNIDAD_SUMIN US ,    CENCMB_CONCEPTOS_MARCO CM ,    CENCMB_MARCOS_ENTREGA ME ,    CENCMB_CONT_DESBALANCES CD ,    CENCMB_CONTRATOS_COMB CC ,    CENCMB_CDG CDG ,    CENCMB_CONTRATOS C    WHERE PC.N_PETICIONES_COMB = E.N_PETICIONES_COMB    AND E.N_UNIDAD_SUMIN = US.N_UNIDAD_SUMIN    AND ME.N_UNIDAD_SUMIN = US.N_UNIDAD_SUMIN    AND CM.N_MARCOS_ENTREGA = ME.N_MARCOS_ENTREGA    AND CM.N_CONTRATOS IS NOT NULL    AND US.N_CONTRATOS_COMB = CD.N_CONTRATOS_COMB    AND US.N_CONTRATOS_COMB = CC.N_CONTRATOS_COMB    AND C.N_CONTRATOS = CC.N_CONTRATOS    AND CDG.N_UNIDAD_SUMIN = PC.N_UNIDAD_SUMIN    AND CDG.FECHA_CDG = PC.FEC_INICIO    AND E.FEC_REGUL IS NULL    AND E.COD_VERSION = 1    AND ( ? IS NULL    OR CONVERT ( UPPER ( CD.COD_DESBALANCE ) , 'US7ASCII' ) LIKE    '%' || CONVERT ( UPPER ( ? ) , 'US7ASCII' )    || '%'    )    AND ( ? IS NULL    OR CONVERT ( UPPER ( PC.COD_PETICION ) , 'US7ASCII' ) LIKE    '%' || CONVERT ( UPPER ( ? ) , 'US7ASCII' )    || '%'    )    AND ( ( ? IS NULL AND ? IS NULL )    OR E.FECHA_RECALCULO BETWEEN TO_DATE ( ? , 'YYYY-MM-DD' )    AND TO_DATE ( ? , 'YYYY-MM-DD' )    )    AND ( ? IS NULL OR CM.N_SUMIN = ? )    AND US.N_UNIDAD_SUMIN IN (    SELECT US2.N_UNIDAD_SUMIN    FROM CENCMB_UNIDAD_SUMIN US2 , CENCMB_MARCOS_ENTREGA ME2    WHERE ( ? IS NULL    OR US2.COD_TIPO_COMBUSTIBLE = ?    )    AND ( ? IS NULL    OR US2.COD_SUBTIPO_COMBUSTIBLE = ?    )    AND ( ? IS NULL    OR US2.N_COMBUSTIBLE = ?    )    AND US2.N_UNIDAD_SUMIN = ME2.N_UNIDAD_SUMIN    AND ME2.COD_TIPO_MARCO = 'EC'    AND ME2.COD_ALMACEN_ENTREGAS IN ( ? ) )    AND ( ? IS NULL    OR ME.COD_ALMACEN_ENTREGAS = ?    )");
			bArrayExpected = false;
			// Most filters use a value twice, as in "? IS NULL OR column LIKE ?", so a null value
			// turns that filter off. The placeholders map to arguments as 0,1←0; 2,3←1; 4,6←2;
			// 5,7←3; 8,9←4; 10,11←5; 12,13←6; 14,15←7; 16←8; 17,18←9.
			ptSQL.setArgument(0, (String) vQueryArgument.get(0),
					0);
			bArrayExpected = false;
			ptSQL.setArgument(1, (String) vQueryArgument.get(0),
					0);
			bArrayExpected = false;
			ptSQL.setArgument(2, (String) vQueryArgument.get(1),
					0);
			bArrayExpected = false;
			ptSQL.setArgument(3, (String) vQueryArgument.get(1),
					0);
			bArrayExpected = false;
			// Arguments 2 and 3 fill the "? IS NULL AND ? IS NULL" test first and the BETWEEN
			// bounds after it, so the date range applies unless both are null. A non-null value
			// must be in YYYY-MM-DD form for TO_DATE.
			ptSQL.setArgument(4, (String) vQueryArgument.get(2),
					0);
			bArrayExpected = false;
			ptSQL.setArgument(5, (String) vQueryArgument.get(3),
					0);
			bArrayExpected = false;
			ptSQL.setArgument(6, (String) vQueryArgument.get(2),
					0);
			bArrayExpected = false;
			ptSQL.setArgument(7, (String) vQueryArgument.get(3),
					0);
			bArrayExpected = false;
			ptSQL.setArgument(8, (String) vQueryArgument.get(4),
					0);
			bArrayExpected = false;
			ptSQL.setArgument(9, (String) vQueryArgument.get(4),
					0);
			bArrayExpected = false;
			ptSQL.setArgument(10, (String) vQueryArgument.get(5),
					0);
			bArrayExpected = false;
			ptSQL.setArgument(11, (String) vQueryArgument.get(5),
					0);
			bArrayExpected = false;
			ptSQL.setArgument(12, (String) vQueryArgument.get(6),
					0);
			bArrayExpected = false;
			ptSQL.setArgument(13, (String) vQueryArgument.get(6),
					0);
			bArrayExpected = false;
			ptSQL.setArgument(14, (String) vQueryArgument.get(7),
					0);
			bArrayExpected = false;
			ptSQL.setArgument(15, (String) vQueryArgument.get(7),
					0);
			// Argument 8 fills the IN ( ? ) list of COD_ALMACEN_ENTREGAS values; an empty array is
			// refused with code 19 before it reaches the SQL.
			bArrayExpected = true;
			if (((String[]) (String[]) vQueryArgument.get(8)).length == 0)
				throw new isf.util.
						GcqsQuerySystemException(19L,
														"Empty arrays not allowed");
			ptSQL.setArgumentArray(16, (String[]) (String[]) vQueryArgument.get(8),
									0);
			bArrayExpected = false;
			ptSQL.setArgument(17, (String) vQueryArgument.get(9),
					0);
			bArrayExpected = false;
			ptSQL.setArgument(18, (String) vQueryArgument.get(9),
					0);
			try {
				// The statement is built from the template's complete form, and executeQuerys runs
				// it without binding any values on ps.
				ps = conndbcencom.prepareStatement(ptSQL.getCompleteForm());
				// 0 means JDBC applies no row limit.
				ps.setMaxRows(0);
			} 
			catch (isf.util.NotEnoughArgumentsException neaex) {
				throw new java.sql.
				SQLException(neaex.toString());
			}
		} 
		catch (java.lang.ClassCastException ex) {
			// A value of the wrong type at any argument index lands here, with the code chosen by
			// the bArrayExpected value set just before that read.
			throw new isf.util.
					GcqsQuerySystemException(
											(bArrayExpected) ? 11L : 12L,
										(bArrayExpected) ? "An array value was expected" : "A primitive value was expected");
		}
	}
	/**
	 * Fetches a pool connection only when none is held and none was supplied; on failure it
	 * returns false with the message in strError, and prepare turns that into an SQLException.
	 */
	private boolean openConnections() {
		boolean bOk = true;
		strError = new String();
		if (!bSetConnection) {
			try {
				if (conndbcencom == null)
					conndbcencom =
									refPool.getConnection("dbcencom", "CENCMB_BUS_NOBALANCE_BY_SUPPLIER");
			} 
			catch (java.lang.Exception excp) {
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		}
		return bOk;
	}
	/**
	 * Returns the pooled connection and clears the field so openConnections will fetch a new one;
	 * a supplied connection is left open and kept.
	 */
	private boolean closeConnections() {
		boolean bOk = true;
		strError = new String();
		if (!bSetConnection) {
			try {
				if (conndbcencom != null)
					refPool.freeConnection("dbcencom", "CENCMB_BUS_NOBALANCE_BY_SUPPLIER",
											conndbcencom);
			} 
			catch (java.lang.Exception excp) {
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			conndbcencom = null;
		}
		return bOk;
	}
	/**
	 * The result is stored as an outer Vector of one entry holding an inner Vector of [query name,
	 * ResultSet], which is the shape getResultSet reads.
	 */
	private boolean executeQuerys() throws
		isf.util.GcqsQuerySystemException {
		try {
			Vector vResultSetAux = new Vector(1);
			Vector vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENCMB_GET_NOBALANCE_BY_SUPPLIER_QUERY");
			// SQL errors here become code -1 and any other exception becomes code -2; vResultSet
			// keeps its old value when the query fails.
			vResultSetQuery.add(1, ps.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);
			vResultSet = vResultSetAux;
			return true;
		} 
		catch (java.sql.SQLException sqlex) {
			throw new isf.util.GcqsQuerySystemException(
									-1L, sqlex.toString());
		} 
		catch (Exception ex) {
			throw new isf.util.GcqsQuerySystemException(
									-2L, ex.toString());
		}
	}
}
