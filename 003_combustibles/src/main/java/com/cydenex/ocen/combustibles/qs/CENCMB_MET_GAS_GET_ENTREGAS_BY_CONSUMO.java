/*
 * Runs two SQL queries for one consumption record through the IExecutorMethod contract: the
 * deliveries booked against it, and the simple consumption row itself with its quality test and
 * latest history entry. init or execute supplies two argument blocks. prepare checks the block
 * count, borrows a pooled connection unless setConnection supplied one, and prepares ps0 and ps1
 * without values. executeQuerys then binds each block's single id, runs both statements in order
 * and stores the name and ResultSet pairs that getResultSet looks up. closeStatements closes both
 * statements and returns a pooled connection.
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

/*
* === Class documentation ===
 * ID METODO: CENCMB_MET_GAS_GET_ENTREGAS_BY_CONSUMO
 *
 * ACTION CODES
 * METHOD  		DESCRIPTION
 * CENCMB_QRY_GAS_GET_ENTREGAS_BY_CONSUMO		 get query
 * CENCMB_GET_CONS_CONSUMO_SIMPLE		 get simple consumption
* ================================
 */

public class CENCMB_MET_GAS_GET_ENTREGAS_BY_CONSUMO implements IExecutorMethod {
	private String strError = null;
	private String strMethodName = null;
	private Vector vArguments = null;
	private Vector vResultSet = null;
	private boolean bSetConnection = false;
	/**
	 * Upper-cased language from init, used as the replacement for the LAN_i18N token in
	 * replaceLanguage.
	 */
	private String strLanguageUser = null;

	private PreparedStatement ps0 = null;
	private PreparedStatement ps1 = null;
	private Pool refPool = Pool.getInstance();
	private Connection conndbcencom = null;

	public CENCMB_MET_GAS_GET_ENTREGAS_BY_CONSUMO() {
	}

	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {
		strMethodName = strMethod;
		// A null language throws here, so init needs a non-null value.
		strLanguageUser = strLanguage.toUpperCase();
		vArguments = vArgumentValues;
	}

	public void setConnection(Connection conn) {
		if (conn != null) {
			closeConnections();
			conndbcencom = conn;
			bSetConnection = true;
		}
	}

	/**
	 * Two zero entries, one per query, in the same order as the slots of vResultSet.
	 */
	public Vector getMaxNumberOfRecords() {
	 Vector vMaxNumberOfRecords = new Vector(2);
		vMaxNumberOfRecords.add(0, new Integer(0));
		vMaxNumberOfRecords.add(1, new Integer(0));
		return (vMaxNumberOfRecords);
	}

	/**
	 * Names map to fixed slots: the delivery query to 0 and the simple consumption query to 1;
	 * only meaningful after a successful execute.
	 */
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
		if (strQueryName.equals(new String("CENCMB_QRY_GAS_GET_ENTREGAS_BY_CONSUMO"))) {
		 return ((ResultSet) ((Vector) vResultSet.get(0)).get(1));
		} else if (strQueryName.equals(new String("CENCMB_GET_CONS_CONSUMO_SIMPLE"))) {
		 return ((ResultSet) ((Vector) vResultSet.get(1)).get(1));
		} else {
		 throw new NameNotFoundException(13L, strQueryName);
		 }
	}

	public boolean execute() throws GcqsQuerySystemException {
		return (execute(ResultSet.TYPE_FORWARD_ONLY));
	}

	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
		try {
			prepare(nBrowseMode);
			return (executeQuerys());
		} catch (GcqsQuerySystemException ex) {
			throw (ex);
		} catch (SQLException ex) {
			throw (new GcqsQuerySystemException(-1L, ex.toString()));
		}
	}

	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
		return (execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY));
	}

	/**
	 * Closes the previous statements and releases a pooled connection before adopting the new
	 * arguments and preparing again.
	 */
	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
		try {
			closeStatements();
			strMethodName = strMethod;
			vArguments = vArgumentsParam;
			prepare(nBrowseMode);
			return (executeQuerys());
		} catch (GcqsQuerySystemException ex) {
			throw (ex);
		} catch (SQLException ex) {
			throw (new GcqsQuerySystemException(-1L, ex.toString()));
		}
	}

	public Vector getResults() {
		return (vResultSet);
	}

	/**
	 * Each statement is closed in its own try, so a failure on ps0 still lets ps1 close; both
	 * fields are set to null either way, and any failure, including the connection release, ends
	 * in an SQLException.
	 */
	public void closeStatements() throws SQLException {
		strError = new String();

	 boolean bError = false;
         try {
		 if (ps0 != null)
			 ps0.close();
	 } catch (SQLException sqlex) {
		 strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
                 bError = true;
	 }
	 ps0 = null;
	 try {
		 if (ps1 != null)
			 ps1.close();
	 } catch (SQLException sqlex) {
		 strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
                 bError = true;
	 }
	 ps1 = null;

	 if ((bError) || (!closeConnections()))
		 throw new SQLException(strError);
	}

	/**
	 * Only the block count (code 6) is checked here; each block's size and content are checked
	 * when values are bound in executeQuerys, after both statements have been prepared.
	 */
	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
	 if (vArguments.size() != 2)
		 throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");

	 if (!openConnections())
		 throw new SQLException(strError);

	// Query 0
	String sQueryToken0 = "SELECT C.N_CONSUMOS, C.CANTIDAD VALOR, C.COD_VERSION VERS_CONSUMO, N_ENTREGAS, E.COD_VERSION VERS_ENTREGA, "
			+ "  \t CANTIDAD_ENTREGA, US.N_UNIDAD_SUMIN, US.COD_UD_SUMIN, US.NOM_UD_SUMIN, "
			+ "  \t E.FEC_ALTA, E.FLAG_POR_DEFECTO, US.COD_ESTADO ESTADO_US, C.FEC_HOR_CONSUMO, E.CONTABILIZADA "
			+ "  FROM CENCMB_ENTREGAS E, "
			+ "  \t CENCMB_CONSUMOS C, "
			+ "  \t CENCMB_UNIDAD_SUMIN US "
			+ "  WHERE E.N_UNIDAD_SUMIN = US.N_UNIDAD_SUMIN "
			+ "  AND E.N_CONSUMOS = C.N_CONSUMOS "
			+ "  AND C.N_CONSUMOS = ? "
			+ "  AND (US.COD_ESTADO IN ( "
			+ "  \tSELECT VALOR FROM CENBDT_GLOBAL_CTE "
			+ "  \t\t\tWHERE GLOBAL_CTE = 'CMB_req_udsumin_state_abi' "
			+ "  \t\t\tOR GLOBAL_CTE = 'CMB_req_udsumin_state_cur' "
			+ "  ) OR E.FLAG_POR_DEFECTO = 1)";

	// Query 0 selects the deliveries of one consumption whose supply unit is in either of the two
	// states named by global constants, or that have FLAG_POR_DEFECTO = 1 whatever the state.
	// Neither query text contains LAN_i18N, so replaceLanguage returns it unchanged.
	String sQueryToken0i18n = replaceLanguage(sQueryToken0, "LAN_i18N", strLanguageUser);
		 // The caller's browse mode sets the ResultSet type, and results are read-only.
		 ps0 = conndbcencom.prepareStatement(sQueryToken0i18n, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		 ps0.setMaxRows(0);

	// Query 1
	String sQueryToken1 = "SELECT "
				+ "   CENCMB_CONSUMOS.N_CONSUMOS , "
				+ "   CENCMB_CONSUMOS.COD_CONSUMO , "
				+ "   CENCMB_CONSUMOS.COD_VERSION , "
				+ "   CENCMB_CONSUMOS.COD_TIPO_CONSUMO , "
				+ "   CENCMB_CONSUMOS.COD_GRUPO , "
				+ "   CENCMB_CONSUMOS.CANTIDAD , "
				+ "   CENCMB_CONSUMOS.COD_UNIDAD , "
				+ "   CENCMB_CONSUMOS.N_USUARIO , "
				+ "   CENCMB_CONSUMOS.COD_EMPRESA , "
				+ "   CENCMB_CONSUMOS.FEC_HOR_ACT , "
				+ "   CENCMB_CONSUMOS.OPTIMIST_LOCK , "
				+ "   CENCMB_CONSUMOS.COD_TIPO_CALIDAD , "
				+ "   CENCMB_CONSUMOS.FEC_REGUL , "
				+ "   CENCMB_CONSUMOS.FEC_HOR_CONSUMO , "
				+ "   CENCMB_CONSUMOS.COD_ELEM_ALMAC_SIMPLE , "
				+ "   CENCMB_CONSUMOS.N_USUARIO_REGUL , "
				+ "   CENCMB_CONSUMOS.N_TEST_CALIDAD , "
				+ "   CENCMB_CONSUMOS.FEC_ALTA , "
				+ "   CENCMB_CONSUMOS.FEC_RECALCULO , "
				+ "   CENCMB_CONSUMOS.COD_TIPO_MUESTRA , "
				+ "   CENCMB_CONSUMOS.COD_TIPO_ANALISIS , "
				+ "   CENCMB_CONSUMOS.COD_LUGAR_MUESTREO , "
				+ "   CENCMB_CONSUMOS.COD_PER_CONSUMO , "
				+ "   CENCMB_CONSUMOS.COD_TERM_EN , "
				+ "   CENCMB_CONSUMOS.CRITERIO_CALIDAD , "
				+ "   CENCMB_CONSUMOS.AUTOMATICO , "
				+ "   CENCMB_CONSUMOS.N_REGUL_CALIB , "
				+ "   CENCMB_CONSUMOS.CALIDAD_DEFECTO , "
				+ "   CENCMB_CONSUMOS.ELEMENTO_CALIDAD , "
				+ "   CENCMB_CONSUMOS.CANTIDAD_ARRANQUE , "
				+ "   CENCMB_CONSUMOS.SUBELEMENTO , "
				+ "   CENCMB_TEST_CALIDAD.DES_TEST_CALIDAD , "
				+ "   CENCMB_HISTORICOS.OBSERVACIONES , "
				+ "   CENCMB_CONSUMOS.CANTIDAD_FACTURABLE "
				+ "  FROM "
				+ "   CENCMB_CONSUMOS , "
				+ "   CENCMB_TEST_CALIDAD , CENCMB_HISTORICOS "
				+ "  WHERE "
				+ "   CENCMB_CONSUMOS.N_CONSUMOS = ? AND "
				+ "   CENCMB_CONSUMOS.N_TEST_CALIDAD = CENCMB_TEST_CALIDAD.N_TEST_CALIDAD ( + ) AND "
				+ "   CENCMB_CONSUMOS.COD_TIPO_CONSUMO = 'SIM' AND "
				+ "   CENCMB_HISTORICOS.N_HISTORICO= ( SELECT MAX ( N_HISTORICO ) FROM CENCMB_HISTORICOS WHERE "
				+ "   CENCMB_HISTORICOS.N_CONSUMOS = CENCMB_CONSUMOS.N_CONSUMOS AND "
				+ "   CENCMB_HISTORICOS.COD_TIPO_DOCUMENTO = 'CON' )";

	// Query 1 returns the consumption only when its type is 'SIM' and it has at least one history
	// row of document type 'CON', and joins it to the highest N_HISTORICO. The quality test is
	// outer-joined, so a missing test leaves DES_TEST_CALIDAD null.
	String sQueryToken1i18n = replaceLanguage(sQueryToken1, "LAN_i18N", strLanguageUser);
		 ps1 = conndbcencom.prepareStatement(sQueryToken1i18n, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		 ps1.setMaxRows(0);

	}

	/**
	 * Replaces every non-overlapping occurrence, scanning left to right. For input "aXbX", pattern
	 * "X" and replacement "ES": the match at 1 appends "a" and "ES" and moves the start to 2, the
	 * match at 3 appends "b" and "ES", and the empty tail gives "aESbES". An empty pattern returns
	 * the input as is, because the loop would otherwise never advance.
	 */
	public static String replaceLanguage(String aInput,String aOldPattern,String aNewPattern) {
		if (aOldPattern.equals("")) {
			return aInput;
		}
		StringBuffer result = new StringBuffer();
		int startIdx = 0;
		int idxOld = 0;
		while ((idxOld = aInput.indexOf(aOldPattern,startIdx)) >= 0) {
			result.append(aInput.substring(startIdx,idxOld));
			result.append(aNewPattern);
			startIdx = idxOld + aOldPattern.length();
		}
		result.append(aInput.substring(startIdx));
		return result.toString();
	}

	/**
	 * Reuses a connection already held, and borrows from the pool only when no caller connection
	 * was set; a pool failure returns false and puts its message in strError.
	 */
	private boolean openConnections() {
		boolean bOk = true;

		strError = new String();

		if (!bSetConnection) {
			try {
				if (conndbcencom == null)
					conndbcencom = refPool.getConnection("dbcencom","CENCMB_MET_GAS_GET_ENTREGAS_BY_CONSUMO");
			} catch (Exception excp) {
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		}

		return (bOk);
	}

	/**
	 * With a caller-supplied connection it does nothing and returns true; otherwise it returns the
	 * pooled connection and clears the field.
	 */
	private boolean closeConnections() {
	 boolean bOk = true;

		strError = new String();

		if (!bSetConnection) {
			try {
				if (conndbcencom != null)
					refPool.freeConnection("dbcencom","CENCMB_MET_GAS_GET_ENTREGAS_BY_CONSUMO", conndbcencom);
			} catch (Exception excp) {
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			conndbcencom = null;
		}
		return (bOk);
	}

	/**
	 * Binds and runs the queries in order, each from its own block, which must hold exactly one
	 * String id. The id is parsed as a Double and truncated, so "42.7" binds 42 and "1e3" binds
	 * 1000; non-numeric text raises NumberFormatException, which is reported as code -2.
	 */
	private boolean executeQuerys() throws GcqsQuerySystemException {
        	try {
	 		Vector vResultSetAux = new Vector(2);

	 		// Query 0
	 		Vector vQueryArgument = (Vector) vArguments.get(0);
			if (vQueryArgument.size() != 1)
				throw new GcqsQuerySystemException(1L, "Invalid number of arguments");

		 	ps0.setLong(1, (new Double((String) vQueryArgument.get(0))).longValue());
         		Vector vResultSetQuery = new Vector(2);
	 		vResultSetQuery.add(0, "CENCMB_QRY_GAS_GET_ENTREGAS_BY_CONSUMO");
	 		vResultSetQuery.add(1, ps0.executeQuery());
	 		vResultSetAux.add(0, vResultSetQuery);

	 		// Query 1
	 		Vector vQueryArgument1 = (Vector) vArguments.get(1);
			if (vQueryArgument1.size() != 1)
				throw new GcqsQuerySystemException(1L, "Invalid number of arguments");

		 	// If query 1 fails here, query 0 has already run, but vResultSet is replaced only
		 	// after both queries succeed.
		 	ps1.setLong(1, (new Double((String) vQueryArgument1.get(0))).longValue());
         		Vector vResultSetQuery1 = new Vector(2);
	 		vResultSetQuery1.add(0, "CENCMB_GET_CONS_CONSUMO_SIMPLE");
	 		vResultSetQuery1.add(1, ps1.executeQuery());
	 		vResultSetAux.add(1, vResultSetQuery1);

	 		vResultSet = vResultSetAux;
        		return (true);
		} catch (SQLException sqlex) {
			throw new GcqsQuerySystemException(-1L, sqlex.toString());
		} catch (GcqsQuerySystemException ex) {
			throw ex;
		} catch (Exception ex) {
			throw new GcqsQuerySystemException(-2L, ex.toString());
		}
	}

}
