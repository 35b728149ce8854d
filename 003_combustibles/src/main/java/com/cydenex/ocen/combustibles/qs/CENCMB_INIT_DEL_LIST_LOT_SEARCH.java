/*
 * Runs two parameterised SQL searches over delivery lots in one call: one over quality results and
 * one listing lots with a computed BORRABLE flag. A caller passes the method name, language and a
 * Vector holding two argument blocks to init, or later to execute with a method name. It may also
 * inject its own connection with setConnection. execute builds both statements in prepare, where
 * String[] arguments become IN lists, and then runs them in executeQuerys. The two ResultSets are
 * kept as name/ResultSet pairs for getResultSet and getResults. closeStatements closes both
 * statements and, unless a connection was injected, returns the pooled connection.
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

public class CENCMB_INIT_DEL_LIST_LOT_SEARCH implements IExecutorMethod {

	/**
	 * Collects error text from opening, closing and releasing. openConnections and
	 * closeConnections reset it to empty each time they run.
	 */
	private String strError = null;
	private String strMethodName = null;
	/**
	 * Must hold exactly two Vectors: block 0 with the 21 quality-query values and block 1 with the
	 * 20 lot-query values.
	 */
	private Vector vArguments = null;
	/**
	 * Null until executeQuerys succeeds, then two entries, each a Vector of [query name,
	 * ResultSet]: quality at index 0 and lot at index 1.
	 */
	private Vector vResultSet = null;
	/**
	 * Once true it stays true, so openConnections never takes a pooled connection and
	 * closeConnections never releases or clears the connection.
	 */
	private boolean bSetConnection = false;
	private String strLanguageUser = null;

	private PreparedStatement psQuality = null;
	private PreparedStatement psLot = null;
	
	private Pool refPool = null;
	/**
	 * Either taken from the pool under the name "dbcencom" or supplied through setConnection, and
	 * shared by both prepared statements.
	 */
	private Connection conndbcencom = null;

	public CENCMB_INIT_DEL_LIST_LOT_SEARCH() {
		refPool = Pool.getInstance();
	}

	/**
	 * Only stores state and prepares nothing; strLanguage must be non-null because it is
	 * upper-cased here.
	 */
	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {
		strMethodName = strMethod;
		strLanguageUser = strLanguage.toUpperCase();
		vArguments = vArgumentValues;
	}

	/**
	 * A null connection is ignored. closeConnections runs before the flag is set, so a connection
	 * taken from the pool is returned rather than lost when it is replaced.
	 */
	public void setConnection(Connection conn) {
		if (conn != null) {
			closeConnections();
			conndbcencom = conn;
			bSetConnection = true;
		}
	}

	/**
	 * Always reports 0 for each of the two queries, matching the setMaxRows(0) calls, which in
	 * JDBC mean no row limit.
	 */
	public Vector getMaxNumberOfRecords() {
		Vector vMaxNumberOfRecords;

		vMaxNumberOfRecords = new Vector(2);
		vMaxNumberOfRecords.add(0, new Integer(0));
		vMaxNumberOfRecords.add(1, new Integer(0));
		return vMaxNumberOfRecords;
	}

	/**
	 * Call only after a successful execute, because vResultSet is null before then. Names map to
	 * the fixed indexes written by executeQuerys, and any other name raises code 13.
	 */
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
		if (strQueryName.equals("CENCMB_GET_DEL_LIST_LOT_QUALITY_SEARCH_QUERY")) {
			return (ResultSet) ((Vector) vResultSet.get(0)).get(1);
		}
		
		if (strQueryName.equals("CENCMB_GET_DEL_LIST_LOT_SEARCH_QUERY")) {
			return (ResultSet) ((Vector) vResultSet.get(1)).get(1);
		}
		
		throw new NameNotFoundException(13L, strQueryName);
	}

	public boolean execute() throws GcqsQuerySystemException {
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}
	
	/**
	 * Runs prepare and then both queries. A GcqsQuerySystemException passes through unchanged, and
	 * an SQLException is wrapped with code -1 and its text.
	 */
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
		try {
			prepare(nBrowseMode);
			return executeQuerys();
		} catch (GcqsQuerySystemException ex) {
			throw ex;
		} catch (SQLException ex) {
			throw new GcqsQuerySystemException(-1L, ex.toString());
		}
	}

	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}
	
	/**
	 * closeStatements runs first, which also releases a pooled connection, so prepare opens a
	 * fresh one. If that close fails, the wrapped SQLException is thrown before the new arguments
	 * are stored.
	 */
	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
		try {
			closeStatements();
			strMethodName = strMethod;
			vArguments = vArgumentsParam;
			prepare(nBrowseMode);
			return executeQuerys();
		} catch (GcqsQuerySystemException ex) {
			throw ex;
		} catch (SQLException ex) {
			throw new GcqsQuerySystemException(-1L, ex.toString());
		}
	}

	/**
	 * Returns the same Vector of name/ResultSet pairs that getResultSet reads, or null before any
	 * execute.
	 */
	public Vector getResults() {
		return vResultSet;
	}

	/**
	 * Tries to close both statements even if the first close fails. Each failure adds a line such
	 * as "Msg=..., Error code=..., State=..." to strError. Both fields are set to null in every
	 * case.
	 */
	public void closeStatements() throws SQLException {
		SQLException sqlex;
		boolean bError;

		strError = new String();
		bError = false;
		try {
			if (psQuality != null)
				psQuality.close();
		} catch (SQLException ex) {
			sqlex = ex;
			strError = new String(String.valueOf(String.valueOf(strError)) + String.valueOf(String.valueOf((new StringBuffer("Msg=")).append(sqlex.getMessage()).append(", Error code=").append(sqlex.getErrorCode()).append(", State=").append(sqlex.getSQLState()).append("\r\n"))));
			bError = true;
		}
		psQuality = null;
		
		try {
			if (psLot != null)
				psLot.close();
		} catch (SQLException ex) {
			sqlex = ex;
			strError = new String(String.valueOf(String.valueOf(strError)) + String.valueOf(String.valueOf((new StringBuffer("Msg=")).append(sqlex.getMessage()).append(", Error code=").append(sqlex.getErrorCode()).append(", State=").append(sqlex.getSQLState()).append("\r\n"))));
			bError = true;
		}
		psLot = null;
		
		// Because of short-circuiting, the connection is released only when both statement closes
		// succeeded. If either close failed, the connection is kept and the thrown message lists
		// the statement errors. If the release itself fails, the message comes from
		// closeConnections.
		if (!bError && closeConnections())
			return;
		else
			throw new SQLException(strError);
	}

	/**
	 * Checks the block count, opens the connection, then builds and binds the quality statement
	 * and then the lot statement. An exception in the second half leaves psQuality prepared but
	 * psLot unset.
	 */
	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
		if (vArguments.size() != 2)
			throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
		// The pool error text in strError becomes the SQLException message, which execute then
		// wraps as code -1.
		if (!openConnections())
			throw new SQLException(strError);
		// Holds exactly 27 '?' marks, filled in order from aQuality. Date bounds use 'YYYY-MM-DD';
		// the upper bound gets ' 23 59 59' appended so the whole end day is included. A mode value
		// of 1 filters on FEC_HOR_LOTE_TS, 2 on FECHA_RECALCULO, and any other value makes the
		// date condition false for every row. Each "? = 1 OR ..." pair is turned off by passing 1,
		// except the COD_ALMACEN list, where 1 only also admits null COD_ALMACEN.
		String strQualityQuery = "SELECT DISTINCT   CENCMB_ENTREGAS_LOTES.N_ENTREGAS_LOTE ,   CENCMB_CALIDAD_RESULTADOS.N_CALIDAD_RESULTADOS ,   CENCMB_CALIDAD_RESULTADOS.OPTIMIST_LOCK ,   CENCMB_CALIDAD_RESULTADOS.COD_PARAMETRO ,   CENCMB_CALIDAD_RESULTADOS.RESULTADO ,   CENCMB_CALIDAD_RESULTADOS.COD_UNIDAD ,   CENCMB_CALIDAD_RESULTADOS.N_ENTREGAS_LOTE ,   CENCMB_CALIDAD_RESULTADOS.COD_VERSION ,   CENCMB_CALIDAD_RESULTADOS.FACTOR_HUMEDAD,   CENCMB_CALIDAD_RESULTADOS.CALIDAD_ESTIMADA   FROM   CENCMB_ENTREGAS_LOTES ,   CENCMB_ENTREGAS ,   CENCMB_CALIDAD_RESULTADOS ,   CENCMB_DATOS_NIVEL_AGR ,   CENCMB_TEST_CALIDAD_NIVEL_AGR ,   CENCMB_PARAM_TEST_CALIDAD ,   CENCMB_UNIDAD_SUMIN ,   (   SELECT    ID_SECUENCIAL_ELEMENTOS   FROM    (SELECT COD_FUNCIONAL,COD_FUNCIONAL_PADRE,ID_SECUENCIAL_ELEMENTOS    FROM CENBDE_ELEMENTOS ELEM_DOWN) ELEMENTOS_VIRTU    START WITH ID_SECUENCIAL_ELEMENTOS IN (SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_EMPRESA WHERE COD_EMPRESA=? )    CONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL   ) ELEMENTOS   WHERE   CENCMB_DATOS_NIVEL_AGR.ID_SECUENCIAL_ELEMENTOS = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS AND   " 
			+ " (    (CENCMB_ENTREGAS_LOTES.FEC_HOR_LOTE_TS BETWEEN TO_DATE ( ? , 'YYYY-MM-DD' ) AND TO_DATE ( CONCAT ( ? , ' 23 59 59' ) , 'YYYY-MM-DD HH24 MI SS' )   " 
			+ " AND ? = 1 )   " 
			+ " OR   " 
			+ " ( CENCMB_ENTREGAS.FECHA_RECALCULO BETWEEN TO_DATE ( ? , 'YYYY-MM-DD' ) AND TO_DATE ( CONCAT ( ? , ' 23 59 59' ) , 'YYYY-MM-DD HH24 MI SS' )   " 
			+ " AND ? = 2 )   " 
			+ " )   AND CENCMB_ENTREGAS.N_ENTREGAS_LOTE = CENCMB_ENTREGAS_LOTES.N_ENTREGAS_LOTE   " 
			+ "AND (? = 1 OR TO_CHAR(CENCMB_ENTREGAS.N_UNIDAD_SUMIN) IN (? ))   " 
			+ "AND (? = 1 OR TO_CHAR(CENCMB_ENTREGAS.N_SUMIN) IN (? ))   " 
			+ "AND (CENCMB_ENTREGAS.COD_ALMACEN IN (? ) OR (? = 1 AND CENCMB_ENTREGAS.COD_ALMACEN IS NULL))   " 
			+ "AND CENCMB_CALIDAD_RESULTADOS.N_ENTREGAS_LOTE = CENCMB_ENTREGAS_LOTES.N_ENTREGAS_LOTE   " 
			+ "AND CENCMB_CALIDAD_RESULTADOS.COD_VERSION = CENCMB_ENTREGAS_LOTES.COD_VERSION   " 
			+ "AND (CENCMB_ENTREGAS_LOTES.FEC_REGUL IS NULL OR CENCMB_ENTREGAS_LOTES.FEC_REGUL<=TO_DATE ( ? , 'YYYY-MM-DD' ))   "
			+ "AND (? = 1 OR CENCMB_ENTREGAS.N_PETICIONES_COMB = ? )   " 
			+ "AND CENCMB_DATOS_NIVEL_AGR.COD_TIPO_COMBUSTIBLE IN (? )   " 
			+ "AND (? = '1' OR CENCMB_DATOS_NIVEL_AGR.COD_SUBTIPO_COMBUSTIBLE IN (? )   " 
			+ "OR CENCMB_DATOS_NIVEL_AGR.COD_SUBTIPO_COMBUSTIBLE IS NULL)   " 
			+ "AND CENCMB_TEST_CALIDAD_NIVEL_AGR.N_DATOS_NIVEL_AGR = CENCMB_DATOS_NIVEL_AGR.N_DATOS_NIVEL_AGR   " 
			+ "AND CENCMB_TEST_CALIDAD_NIVEL_AGR.COD_TIPO_TEST = 'PRI'   " 
			+ "AND CENCMB_PARAM_TEST_CALIDAD.N_TEST_CALIDAD=CENCMB_TEST_CALIDAD_NIVEL_AGR.N_TEST_CALIDAD   " 
			+ "AND CENCMB_CALIDAD_RESULTADOS.COD_PARAMETRO=CENCMB_PARAM_TEST_CALIDAD.COD_PARAMETRO   " 
			+ "AND CENCMB_CALIDAD_RESULTADOS.COD_TIPO_CALIDAD = ?   " 
			+ "AND CENCMB_ENTREGAS_LOTES.COD_ESTADO IN ( ? )   " 
			+ "AND CENCMB_ENTREGAS.COD_TIPO_COMBUSTIBLE=CENCMB_DATOS_NIVEL_AGR.COD_TIPO_COMBUSTIBLE   " 
			+ "AND (? = '1' OR CENCMB_ENTREGAS.COD_SUBTIPO_COMBUSTIBLE IN (? ) )   " 
			+ "AND (? = 1 OR TO_CHAR(CENCMB_ENTREGAS.N_COMBUSTIBLE) IN (? ))   " 
			+ "AND CENCMB_ENTREGAS.FEC_REGUL IS NULL   " 
			+ "AND CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN=CENCMB_ENTREGAS.N_UNIDAD_SUMIN   " 
			+ "AND (? <= 0 OR CENCMB_UNIDAD_SUMIN.COD_PUERTO_CARGA = ? )";
		strQualityQuery = replaceLanguage(strQualityQuery, "LAN_i18N", strLanguageUser);
		
		Vector vQualityArgs = (Vector) vArguments.get(0);
		// The block must have exactly 21 elements, even though 27 values are bound, because
		// several elements fill more than one placeholder.
		if (vQualityArgs.size() != 21)
			throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
		// Set before each cast so the catch can tell which kind failed. For example, a plain
		// String at element 5 fails the String[] cast with the flag true, giving code 11 "An array
		// value was expected"; the opposite case gives code 12.
		boolean bArrayExpected = false;

		try {
			Object[] aQuality = new Object[27];
			bArrayExpected = false;
			// Elements 1 to 3 (from date, to date, date mode) fill both date windows, which is why
			// they are read twice.
			aQuality[0] = (String) vQualityArgs.get(0);
			bArrayExpected = false;
			aQuality[1] = (String)vQualityArgs.get(1);
			bArrayExpected = false;
			aQuality[2] = (String)vQualityArgs.get(2);
			bArrayExpected = false;
			aQuality[3] = (String)vQualityArgs.get(3);
			bArrayExpected = false;
			aQuality[4] = (String)vQualityArgs.get(1);
			bArrayExpected = false;
			aQuality[5] = (String)vQualityArgs.get(2);
			bArrayExpected = false;
			aQuality[6] = (String)vQualityArgs.get(3);
			bArrayExpected = false;
			aQuality[7] = (String)vQualityArgs.get(4);
			// An empty array would expand to no placeholders at all in prepareBoundStatement and
			// leave "IN ()" in the SQL, so it is rejected early with code 19.
			bArrayExpected = true;
			if (((String[]) (String[]) vQualityArgs.get(5)).length == 0)
				throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
			aQuality[8] = (String[])(String[]) vQualityArgs.get(5);
			bArrayExpected = false;
			aQuality[9] = (String)vQualityArgs.get(6);
			bArrayExpected = true;
			if (((String[]) (String[]) vQualityArgs.get(7)).length == 0)
				throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
			aQuality[10] = (String[])(String[]) vQualityArgs.get(7);
			bArrayExpected = true;
			if (((String[]) (String[]) vQualityArgs.get(8)).length == 0)
				throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
			aQuality[11] = (String[])(String[]) vQualityArgs.get(8);
			bArrayExpected = false;
			aQuality[12] = (String)vQualityArgs.get(9);
			bArrayExpected = false;
			aQuality[13] = (String)vQualityArgs.get(10);
			bArrayExpected = false;
			aQuality[14] = (String)vQualityArgs.get(11);
			bArrayExpected = false;
			aQuality[15] = (String)vQualityArgs.get(12);
			bArrayExpected = true;
			if (((String[]) (String[]) vQualityArgs.get(13)).length == 0)
				throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
			aQuality[16] = (String[])(String[]) vQualityArgs.get(13);
			bArrayExpected = false;
			// The array order follows the placeholder order, not the element order. Element 16
			// fills the first subtype switch before elements 14 (COD_TIPO_CALIDAD) and 15
			// (COD_ESTADO) are used.
			aQuality[17] = (String)vQualityArgs.get(16);
			bArrayExpected = true;
			if (((String[]) (String[]) vQualityArgs.get(17)).length == 0)
				throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
			aQuality[18] = (String[])(String[]) vQualityArgs.get(17);
			bArrayExpected = false;
			// Element 15 is bound as a single String, so the COD_ESTADO IN list here always has
			// exactly one value.
			aQuality[19] = (String)vQualityArgs.get(14);
			bArrayExpected = false;
			aQuality[20] = (String)vQualityArgs.get(15);
			
			bArrayExpected = false;
			// The second subtype filter, on CENCMB_ENTREGAS, reuses elements 16 and 17, so both
			// subtype conditions always use the same switch and list.
			aQuality[21] = (String) vQualityArgs.get(16);
			bArrayExpected = true;
			if (((String[]) (String[]) vQualityArgs.get(17)).length == 0)
				throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
			aQuality[22] = (String[])(String[]) vQualityArgs.get(17);
			bArrayExpected = false;
			aQuality[23] = (String)vQualityArgs.get(18);
			bArrayExpected = true;
			if (((String[]) (String[]) vQualityArgs.get(19)).length == 0)
				throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
			aQuality[24] = (String[])(String[]) vQualityArgs.get(19);
			
			bArrayExpected = false;
			// The loading-port value fills both the "? <= 0" test and the equality test.
			aQuality[25] = (String) vQualityArgs.get(20);
			bArrayExpected = false;
			aQuality[26] = (String) vQualityArgs.get(20);
			
			// Expands each String[] into as many placeholders as it has items and binds every
			// value as a String.
			psQuality = prepareBoundStatement(strQualityQuery, aQuality);
			psQuality.setMaxRows(0);
		} catch (ClassCastException ex) {
			throw new GcqsQuerySystemException(bArrayExpected ? 11L : 12L, String.valueOf(String.valueOf((new StringBuffer(String.valueOf(String.valueOf(bArrayExpected ? "An array value" : "A primitive value")))).append(" was expected"))));
		}
		
		// Holds exactly 24 '?' marks, filled from aLot. BORRABLE is DECODE(count - NUM_ENTREGAS,
		// 0, 1, 0), where count is the lot's CENCMB_ENTREGAS rows meeting all the inner
		// conditions. For example, NUM_ENTREGAS 3 with 3 such rows gives 1, and with 2 rows gives
		// 0. LOTE.COD_ESTADO in that subquery is the CENCMB_UNIDAD_SUMIN state, because the lot's
		// own state is aliased COD_ESTADO_LOTE. COD_UD_SUMIN is returned as code and name joined
		// by a space.
		String strLotQuery = "SELECT   " 
		+ "	N_ENTREGAS_LOTE ,   " 
		+ "	N_SUMIN ,   " 
		+ "	N_UNIDAD_SUMIN ,   " 
		+ "	COD_UD_SUMIN,   " 
		+ "	NOM_UD_SUMIN ,   " 
		+ "	COD_TIPO_UD_SUMIN ,   " 
		+ "	COD_ESTADO ,   " 
		+ "	N_MARCOS_ENTREGA ,   " 
		+ "	COD_MARCO ,   " 
		+ "	NOM_MARCO ,   " 
		+ "	NUM_NIVEL ,   " 
		+ "	NUM_NODO ,   " 
		+ "	N_COD_TEST_ENT,   " 
		+ "	COD_TIPO_COMBUSTIBLE ,   " 
		+ "	COD_SUBTIPO_COMBUSTIBLE ,   " 
		+ "	N_COMBUSTIBLE ,   " 
		+ "	FEC_LOTE ,   " 
		+ "	HORA_LOTE ,   " 
		+ "	COD_LOTE ,   " 
		+ "	COD_ESTADO_LOTE ,   " 
		+ "	NUM_ENTREGAS ,   " 
		+ "	CANTIDAD ,   " 
		+ "	COD_VERSION ,   " 
		+ "	COD_UNIDAD_ENT ,   " 
		+ "	COD_TERM_EN_ENT ,   " 
		+ "	OPTIMIST_LOCK ,   " 
		+ "	N_COMPR_PAGO ,   " 
		+ "	N_PREFACTURAS ,   " 
		+ "	COD_ALMACEN ,   " 
		+ "	N_CONTRATOS,   " 
		+ "	DECODE((SELECT COUNT (*)   " 
		+ "	 FROM CENCMB_ENTREGAS   " 
		+ "	 WHERE   " 
		+ "	 CENCMB_ENTREGAS.N_ENTREGAS_LOTE=LOTE.N_ENTREGAS_LOTE   " 
		+ "	 AND CENCMB_ENTREGAS.COD_VERSION = 1   " 
		+ "	 AND CENCMB_ENTREGAS.FEC_REGUL IS NULL   " 
		+ "	 AND CENCMB_ENTREGAS.COD_ESTADO IN ('VIR', 'REC', 'NOR', 'CON', 'LEV','TRA')   " 
		+ "	 AND NVL(CENCMB_ENTREGAS.CONTABILIZADA,0) = 0   " 
		+ "	 AND CENCMB_ENTREGAS.N_RATIOS_CONSUMOS IS NULL   " 
		+ "	 AND CENCMB_ENTREGAS.N_COMPR_PAGO IS NULL   " 
		+ "	 AND CENCMB_ENTREGAS.N_PREFACTURAS IS NULL   " 
		+ "	 AND NVL(CENCMB_ENTREGAS.AUTOMATICO,0) = 0   " 
		+ "	 AND (CENCMB_ENTREGAS.COD_ESTADO <> 'TRA' OR   " 
		+ "	 (NOT EXISTS (   " 
		+ "		 SELECT N_PREVIS_PAGO FROM CENCMB_PREVIS_PAGO   " 
		+ "				 WHERE CENCMB_PREVIS_PAGO.N_UNIDAD_SUMIN = LOTE.N_UNIDAD_SUMIN   " 
		+ "			 )   " 
		+ "		 )   " 
		+ "	 )   " 
		+ "	 AND ( CENCMB_ENTREGAS.N_PETICIONES_COMB IS NULL   " 
		+ "	 OR EXISTS (   " 
		+ "	 SELECT NULL   " 
		+ "	 FROM CENCMB_PETICIONES_COMB PETICION   " 
		+ "	 WHERE CENCMB_ENTREGAS.N_PETICIONES_COMB =   " 
		+ "	 PETICION.N_PETICIONES_COMB   " 
		+ "	 AND PETICION.COD_ESTADO <> 'CER'))   " 
		+ "	 AND LOTE.COD_ESTADO = 'CUR'   " 
		+ "	 )-NUM_ENTREGAS,0,1,0) AS BORRABLE   " 
		+ "FROM   " 
		+ "	(SELECT DISTINCT   " 
		+ "		CENCMB_ENTREGAS_LOTES.N_ENTREGAS_LOTE ,   " 
		+ "		CENCMB_ENTREGAS.N_SUMIN ,   " 
		+ "		CENCMB_ENTREGAS.N_UNIDAD_SUMIN ,   " 
		+ "		CENCMB_UNIDAD_SUMIN.COD_UD_SUMIN || ' ' || CENCMB_UNIDAD_SUMIN.NOM_UD_SUMIN as COD_UD_SUMIN,   " 
		+ "		CENCMB_UNIDAD_SUMIN.NOM_UD_SUMIN ,   " 
		+ "		CENCMB_UNIDAD_SUMIN.COD_TIPO_UD_SUMIN ,   " 
		+ "		CENCMB_UNIDAD_SUMIN.COD_ESTADO ,   " 
		+ "		CENCMB_ENTREGAS.N_MARCOS_ENTREGA ,   " 
		+ "		CENCMB_MARCOS_ENTREGA.COD_MARCO ,   " 
		+ "		CENCMB_MARCOS_ENTREGA.NOM_MARCO ,   " 
		+ "		CENCMB_MARCOS_ENTREGA.NUM_NIVEL ,   " 
		+ "		CENCMB_MARCOS_ENTREGA.NUM_NODO ,   " 
		+ "		CENCMB_MARCOS_ENTREGA.N_COD_TEST_ENT,   " 
		+ "		CENCMB_ENTREGAS.COD_TIPO_COMBUSTIBLE ,   " 
		+ "		CENCMB_ENTREGAS.COD_SUBTIPO_COMBUSTIBLE ,   " 
		+ "		CENCMB_ENTREGAS.N_COMBUSTIBLE ,   " 
		+ "		CENCMB_ENTREGAS_LOTES.FEC_HOR_LOTE_TS AS FEC_LOTE ,   " 
		+ "		CENCMB_ENTREGAS_LOTES.FEC_HOR_LOTE_TS AS HORA_LOTE ,   " 
		+ "		CENCMB_ENTREGAS_LOTES.COD_LOTE ,   " 
		+ "		CENCMB_ENTREGAS_LOTES.COD_ESTADO AS COD_ESTADO_LOTE ,   " 
		+ "		CENCMB_ENTREGAS_LOTES.NUM_ENTREGAS ,   " 
		+ "		CENCMB_ENTREGAS_LOTES.CANTIDAD ,   " 
		+ "		CENCMB_ENTREGAS_LOTES.COD_VERSION ,   " 
		+ "		CENCMB_ENTREGAS.COD_UNIDAD_ENT ,   " 
		+ "		CENCMB_ENTREGAS.COD_TERM_EN_ENT ,   " 
		+ "		CENCMB_ENTREGAS_LOTES.OPTIMIST_LOCK ,   " 
		+ "		MAX ( CENCMB_ENTREGAS.N_COMPR_PAGO ) AS N_COMPR_PAGO ,   " 
		+ "		MAX ( CENCMB_ENTREGAS.N_PREFACTURAS ) AS N_PREFACTURAS ,   " 
		+ "		CENCMB_ENTREGAS.COD_ALMACEN ,   " 
		+ "		(SELECT N_CONTRATOS FROM CENCMB_CONTRATOS_COMB WHERE N_CONTRATOS_COMB = (SELECT N_CONTRATOS_COMB FROM CENCMB_CONCEPTOS_MARCO CM   " 
		+ "			WHERE CM.N_MARCOS_ENTREGA = CENCMB_ENTREGAS.N_MARCOS_ENTREGA   " 
		+ "			AND CM.COD_TIPO_CONCEPTO = (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'CMB_su_concept_fuel'))) AS N_CONTRATOS   " 
		+ "	FROM   " 
		+ "		CENCMB_ENTREGAS ,   " 
		+ "		CENCMB_UNIDAD_SUMIN ,   " 
		+ "		CENCMB_MARCOS_ENTREGA ,   " 
		+ "		CENCMB_ENTREGAS_LOTES ,   " 
		+ "		CENCMB_CONTRATOS_COMB   " 
		+ "	WHERE   " 
		+ "		CENCMB_UNIDAD_SUMIN.COD_EMPRESA=?   " 
		+ "		AND (   " 
		+ "		 ( CENCMB_ENTREGAS_LOTES.FEC_HOR_LOTE_TS BETWEEN TO_DATE ( ? , 'YYYY-MM-DD' ) AND TO_DATE ( CONCAT ( ? , ' 23 59 59' ) , 'YYYY-MM-DD HH24 MI SS' )   " 
		+ "		 AND ? = 1 )   " 
		+ "		 OR   " 
		+ "		 ( CENCMB_ENTREGAS.FECHA_RECALCULO BETWEEN TO_DATE ( ? , 'YYYY-MM-DD' ) AND TO_DATE ( CONCAT ( ? , ' 23 59 59' ) , 'YYYY-MM-DD HH24 MI SS' )   " 
		+ "		 AND ? = 2 )   " 
		+ "		 )   " 
		+ "		AND CENCMB_ENTREGAS_LOTES.N_ENTREGAS_LOTE = CENCMB_ENTREGAS.N_ENTREGAS_LOTE   " 
		+ "		AND (? = 1 OR TO_CHAR(CENCMB_ENTREGAS.N_UNIDAD_SUMIN) IN (? ))   " 
		+ "		AND (? = 1 OR TO_CHAR(CENCMB_ENTREGAS.N_SUMIN) IN (? ))   " 
		+ "		AND (CENCMB_ENTREGAS.COD_ALMACEN IN (? ) OR (? = 1 AND CENCMB_ENTREGAS.COD_ALMACEN IS NULL))   " 
		+ "		AND (CENCMB_ENTREGAS_LOTES.FEC_REGUL IS NULL OR CENCMB_ENTREGAS_LOTES.FEC_REGUL<=TO_DATE ( ? , 'YYYY-MM-DD' ))   " 
		+ "		AND (? = 1 OR CENCMB_ENTREGAS.N_PETICIONES_COMB = ? )   " 
		+ "		AND CENCMB_ENTREGAS_LOTES.COD_ESTADO IN ( ? )   " 
		+ "		AND CENCMB_ENTREGAS.COD_TIPO_COMBUSTIBLE IN (? )   " 
		+ "		AND (? = '1' OR CENCMB_ENTREGAS.COD_SUBTIPO_COMBUSTIBLE IN (? ) )   " 
		+ "		AND (? = 1 OR TO_CHAR(CENCMB_ENTREGAS.N_COMBUSTIBLE) IN (? ))   " 
		+ "		AND CENCMB_ENTREGAS.FEC_REGUL IS NULL   " 
		+ "		AND CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN=CENCMB_ENTREGAS.N_UNIDAD_SUMIN   " 
		+ "		AND (? <= 0 OR CENCMB_UNIDAD_SUMIN.COD_PUERTO_CARGA = ? )   " 
		+ "		AND CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA=CENCMB_ENTREGAS.N_MARCOS_ENTREGA   " 
		+ "		AND CENCMB_CONTRATOS_COMB.N_CONTRATOS_COMB ( + ) = CENCMB_UNIDAD_SUMIN.N_CONTRATOS_COMB   " 
		+ "	GROUP BY   " 
		+ "	CENCMB_ENTREGAS_LOTES.N_ENTREGAS_LOTE ,   " 
		+ "	CENCMB_ENTREGAS.N_SUMIN ,   " 
		+ "	CENCMB_ENTREGAS.N_UNIDAD_SUMIN ,   " 
		+ "	CENCMB_UNIDAD_SUMIN.COD_UD_SUMIN ,   " 
		+ "	CENCMB_UNIDAD_SUMIN.NOM_UD_SUMIN ,   " 
		+ "	CENCMB_UNIDAD_SUMIN.COD_TIPO_UD_SUMIN ,   " 
		+ "	CENCMB_UNIDAD_SUMIN.COD_ESTADO ,   " 
		+ "	CENCMB_ENTREGAS.N_MARCOS_ENTREGA ,   " 
		+ "	CENCMB_MARCOS_ENTREGA.COD_MARCO ,   " 
		+ "	CENCMB_MARCOS_ENTREGA.NOM_MARCO ,   " 
		+ "	CENCMB_MARCOS_ENTREGA.NUM_NIVEL ,   " 
		+ "	CENCMB_MARCOS_ENTREGA.NUM_NODO ,   " 
		+ "	CENCMB_MARCOS_ENTREGA.N_COD_TEST_ENT,   " 
		+ "	CENCMB_ENTREGAS.COD_TIPO_COMBUSTIBLE ,   " 
		+ "	CENCMB_ENTREGAS.COD_SUBTIPO_COMBUSTIBLE ,   " 
		+ "	CENCMB_ENTREGAS.N_COMBUSTIBLE ,   " 
		+ "	CENCMB_ENTREGAS_LOTES.FEC_HOR_LOTE_TS ,   " 
		+ "	CENCMB_ENTREGAS_LOTES.COD_LOTE ,   " 
		+ "	CENCMB_ENTREGAS_LOTES.COD_ESTADO ,   " 
		+ "	CENCMB_ENTREGAS_LOTES.NUM_ENTREGAS ,   " 
		+ "	CENCMB_ENTREGAS_LOTES.CANTIDAD ,   " 
		+ "	CENCMB_ENTREGAS_LOTES.COD_VERSION ,   " 
		+ "	CENCMB_ENTREGAS.COD_UNIDAD_ENT ,   " 
		+ "	CENCMB_ENTREGAS.COD_TERM_EN_ENT ,   " 
		+ "	CENCMB_ENTREGAS_LOTES.OPTIMIST_LOCK ,   " 
		+ "	CENCMB_ENTREGAS.COD_ALMACEN ,   " 
		+ "	CENCMB_CONTRATOS_COMB.N_CONTRATOS   " 
		+ "	) LOTE";
		strLotQuery = replaceLanguage(strLotQuery, "LAN_i18N", strLanguageUser);
		
		Vector vLotArgs = (Vector) vArguments.get(1);
		// The lot block must have exactly 20 elements; 24 values are bound because elements 1 to 3
		// and 19 are used twice.
		if (vLotArgs.size() != 20)
			throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
		// Plays the same role for the lot block as bArrayExpected, choosing code 11 or 12 in the
		// catch below.
		boolean bArrayExpectedLot = false;

		try {
			Object[] aLot = new Object[24];
			bArrayExpectedLot = false;
			// Elements 0 to 12 have the same meaning and order here as in the quality block, so
			// callers can build both blocks the same way up to that point.
			aLot[0] = (String) vLotArgs.get(0);
			bArrayExpectedLot = false;
			aLot[1] = (String)vLotArgs.get(1);
			bArrayExpectedLot = false;
			aLot[2] = (String)vLotArgs.get(2);
			bArrayExpectedLot = false;
			aLot[3] = (String)vLotArgs.get(3);
			bArrayExpectedLot = false;
			aLot[4] = (String)vLotArgs.get(1);
			bArrayExpectedLot = false;
			aLot[5] = (String)vLotArgs.get(2);
			bArrayExpectedLot = false;
			aLot[6] = (String)vLotArgs.get(3);
			bArrayExpectedLot = false;
			aLot[7] = (String)vLotArgs.get(4);
			bArrayExpectedLot = true;
			if (((String[]) (String[]) vLotArgs.get(5)).length == 0)
				throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
			aLot[8] = (String[])(String[]) vLotArgs.get(5);
			bArrayExpectedLot = false;
			aLot[9] = (String)vLotArgs.get(6);
			bArrayExpectedLot = true;
			if (((String[]) (String[]) vLotArgs.get(7)).length == 0)
				throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
			aLot[10] = (String[])(String[]) vLotArgs.get(7);
			bArrayExpectedLot = true;
			if (((String[]) (String[]) vLotArgs.get(8)).length == 0)
				throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
			aLot[11] = (String[])(String[]) vLotArgs.get(8);
			bArrayExpectedLot = false;
			aLot[12] = (String)vLotArgs.get(9);
			bArrayExpectedLot = false;
			aLot[13] = (String)vLotArgs.get(10);
			bArrayExpectedLot = false;
			aLot[14] = (String)vLotArgs.get(11);
			bArrayExpectedLot = false;
			aLot[15] = (String)vLotArgs.get(12);
			bArrayExpectedLot = false;
			// From element 13 on the layouts differ. Here element 13 is a single String for the
			// lot COD_ESTADO IN list, while in the quality block element 13 is the fuel-type
			// array.
			aLot[16] = (String)vLotArgs.get(13);
			bArrayExpectedLot = true;
			if (((String[]) (String[]) vLotArgs.get(14)).length == 0)
				throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
			// Element 14 is the COD_TIPO_COMBUSTIBLE list; element 15 is the subtype switch, where
			// '1' disables the element 16 subtype list.
			aLot[17] = (String[])(String[]) vLotArgs.get(14);
			bArrayExpectedLot = false;
			aLot[18] = (String) vLotArgs.get(15);
			bArrayExpectedLot = true;
			if (((String[]) (String[]) vLotArgs.get(16)).length == 0)
				throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
			aLot[19] = (String[])(String[]) vLotArgs.get(16);
			bArrayExpectedLot = false;
			// Element 17 is the N_COMBUSTIBLE switch, and element 18 is its list.
			aLot[20] = (String) vLotArgs.get(17);
			bArrayExpectedLot = true;
			if (((String[]) (String[]) vLotArgs.get(18)).length == 0)
				throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
			aLot[21] = (String[])(String[]) vLotArgs.get(18);
			bArrayExpectedLot = false;
			// Element 19 fills both the "? <= 0" test and the COD_PUERTO_CARGA equality, so a
			// value of 0 or below disables the port filter.
			aLot[22] = (String) vLotArgs.get(19);
			bArrayExpectedLot = false;
			aLot[23] = (String) vLotArgs.get(19);
			psLot = prepareBoundStatement(strLotQuery, aLot);
			psLot.setMaxRows(0);
		} catch (ClassCastException ex) {
			throw new GcqsQuerySystemException(bArrayExpectedLot ? 11L : 12L, String.valueOf(String.valueOf((new StringBuffer(String.valueOf(String.valueOf(bArrayExpectedLot ? "An array value" : "A primitive value")))).append(" was expected"))));
		}
	}

	/**
	 * Replaces every non-overlapping match from left to right; for example ("A_X_B_X", "X", "ES")
	 * gives "A_ES_B_ES". An empty pattern returns the input unchanged, since indexOf("") would
	 * match at the same index forever.
	 */
	public static String replaceLanguage(String strInput, String strOldPattern, String strNewPattern) {
		if (strOldPattern.equals(""))
			return strInput;
		StringBuffer result = new StringBuffer();
		int startIdx = 0;
		int idxOld = 0;
		for (; (idxOld = strInput.indexOf(strOldPattern, startIdx)) >= 0; startIdx = idxOld + strOldPattern.length()) {
			result.append(strInput.substring(startIdx, idxOld));
			result.append(strNewPattern);
		}

		result.append(strInput.substring(startIdx));
		return result.toString();
	}

	/**
	 * Scans the text for every '?' character, including any inside a quoted literal, and consumes
	 * one value for each. For example, "A IN (?) AND B = ?" with {{"x","y"}, "z"} becomes "A IN
	 * (?, ?) AND B = ?" with x, y and z bound to positions 1 to 3.
	 */
	private PreparedStatement prepareBoundStatement(String strQuery, Object[] aValues) throws SQLException {
		StringBuffer sbQuery = new StringBuffer();
		Vector vBinds = new Vector();
		int nStart = 0;
		int nArg = 0;
		int idx;
		while ((idx = strQuery.indexOf('?', nStart)) >= 0) {
			sbQuery.append(strQuery.substring(nStart, idx));
			// Fewer values than '?' marks raises "Not enough arguments"; extra values are ignored.
			if (nArg >= aValues.length)
				throw new SQLException("Not enough arguments");
			Object value = aValues[nArg++];
			if (value instanceof String[]) {
				String[] aItems = (String[]) value;
				for (int i = 0; i < aItems.length; i++) {
					sbQuery.append(i == 0 ? "?" : ", ?");
					vBinds.add(aItems[i]);
				}
			} else {
				sbQuery.append('?');
				vBinds.add(value);
			}
			// Continues the scan after this '?', so the text between placeholders is copied once
			// and unchanged.
			nStart = idx + 1;
		}
		sbQuery.append(strQuery.substring(nStart));
		// Needs conndbcencom to be open, which prepare ensures through openConnections before
		// either call.
		PreparedStatement ps = conndbcencom.prepareStatement(sbQuery.toString());
		for (int i = 0; i < vBinds.size(); i++)
			ps.setString(i + 1, (String) vBinds.get(i));
		return ps;
	}

	/**
	 * With an injected connection this does nothing and returns true. Otherwise it keeps an
	 * existing connection and asks the pool only when none is held. A pool failure is recorded in
	 * strError and gives false instead of throwing.
	 */
	private boolean openConnections() {
		boolean bOk = true;
		strError = new String();
		if (!bSetConnection)
			try {
				if (conndbcencom == null)
					conndbcencom = refPool.getConnection("dbcencom", "CENCMB_INIT_DEL_LIST_LOT_SEARCH");
			} catch (Exception excp) {
				strError = new String(String.valueOf(String.valueOf(strError)) + String.valueOf(String.valueOf((new StringBuffer("Msg=")).append(excp.getMessage()).append("\r\n"))));
				bOk = false;
			}
		return bOk;
	}

	/**
	 * Returns a pooled connection and sets the field to null even if the return fails, so the next
	 * openConnections asks the pool again. With an injected connection it leaves it open and
	 * returns true.
	 */
	private boolean closeConnections() {
		boolean bOk = true;
		strError = new String();
		if (!bSetConnection) {
			try {
				if (conndbcencom != null)
					refPool.freeConnection("dbcencom", "CENCMB_INIT_DEL_LIST_LOT_SEARCH", conndbcencom);
			} catch (Exception excp) {
				strError = new String(String.valueOf(String.valueOf(strError)) + String.valueOf(String.valueOf((new StringBuffer("Msg=")).append(excp.getMessage()).append("\r\n"))));
				bOk = false;
			}
			conndbcencom = null;
		}
		return bOk;
	}

	/**
	 * Runs the quality query first and then the lot query. vResultSet is replaced only after both
	 * succeed, so a failure keeps the earlier results. An SQLException becomes code -1 and any
	 * other exception code -2.
	 */
	private boolean executeQuerys() throws GcqsQuerySystemException {
		try {
			Vector vResultSetAux = new Vector(2);

			Vector vResultSetQuery = new Vector(2);
			// These names must match the strings checked in getResultSet, which reads by index, so
			// the order of the two entries matters.
			vResultSetQuery.add(0, "CENCMB_GET_DEL_LIST_LOT_QUALITY_SEARCH_QUERY");
			vResultSetQuery.add(1, psQuality.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);

			Vector vResultSetQuery1 = new Vector(2);
			vResultSetQuery1.add(0, "CENCMB_GET_DEL_LIST_LOT_SEARCH_QUERY");
			vResultSetQuery1.add(1, psLot.executeQuery());
			vResultSetAux.add(1, vResultSetQuery1);
			vResultSet = vResultSetAux;
			return true;
		} catch (SQLException ex) {
			throw new GcqsQuerySystemException(-1L, ex.toString());
		} catch (Exception ex) {
			throw new GcqsQuerySystemException(-2L, ex.toString());
		}
	}
}
