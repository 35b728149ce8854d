/*
 * Runs two read-only queries on the "dbcencom" connection and keeps their open result sets, keyed
 * by query name, for the caller to read. The caller passes a two-block argument vector through
 * init or the argument-taking execute overload, then calls execute, which prepares both statements
 * and runs them. The results are stored as name/ResultSet pairs in vResultSet, which getResultSet
 * and getResults read. The first block fills the placeholders of a large SQL template, and the
 * second block binds the date of a count query. The connection comes from the pool unless
 * setConnection supplied one, and closeStatements releases the statements and any pooled
 * connection.
 */
package com.cydenex.ocen.combustibles.qs;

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

public class CENCMB_GET_INFO_TO_SEND_SAP_METHOD implements IExecutorMethod {

	/**
	 * Collects error messages from the latest open or close attempt; openConnections,
	 * closeConnections and closeStatements each reset it to empty first.
	 */
	private String strError = null;
	private String strMethodName = null;
	/**
	 * Expected to hold two Vectors: block 0 has 13 values for the first query and block 1 has one
	 * value for the count query.
	 */
	private Vector vArguments = null;
	/**
	 * Null until a run succeeds; afterwards it holds two Vectors of the form [query name,
	 * ResultSet], in query order.
	 */
	private Vector vResultSet = null;

	// If TRUE, the user has specified the own connection with the setConnection
	// method
	private boolean bSetConnection = false;
	/**
	 * Both statements stay open after execute, since the result sets handed out depend on them;
	 * closeStatements closes them.
	 */
	private PreparedStatement ps0 = null;
	private PreparedStatement ps1 = null;

	private Pool refPool = Pool.getInstance();
	/**
	 * Either taken from the pool here, and returned by closeConnections, or supplied by the
	 * caller, and then never returned to the pool by this class.
	 */
	private Connection conndbcencom = null;

	/**
	 * Only the method name and arguments are kept; the user, profile, language and country
	 * parameters are ignored.
	 */
	public void init(String strMethod, Vector vArgumentValues, long lUserId,
			String strUserName, long lProfileId, String strLanguage,
			String strCountry) {
		strMethodName = strMethod;
		vArguments = vArgumentValues;
	}

	/**
	 * It sets input connections.
	 * 
	 * @param conn
	 *            Connection to input database
	 */
	public void setConnection(Connection conn) {
		// A null connection is ignored and the current one stays. Otherwise any pooled connection
		// is returned first, and after that bSetConnection stays true, so this instance no longer
		// uses the pool.
		if (conn != null) {
			closeConnections();
			conndbcencom = conn;
			bSetConnection = true;
		}
	}

	/**
	 * Returns two Integer zeros whatever the arguments are; both statements likewise use
	 * setMaxRows(0), which in JDBC means no row limit.
	 */
	public Vector getMaxNumberOfRecords() {
		Vector vMaxNumberOfRecords = new Vector(2);
		vMaxNumberOfRecords.add(0, new Integer(0));
		vMaxNumberOfRecords.add(1, new Integer(0));
		return vMaxNumberOfRecords;
	}

	public ResultSet getResultSet(String strQueryName)
			throws NameNotFoundException {
		// Indexes 0 and 1 match the order in which executeQuerys fills vResultSet, so a successful
		// execute must come first; an unknown name raises NameNotFoundException with code 13.
		if (strQueryName.equals("CENCMB_GET_INFO_TO_SEND_SAP_QUERY"))
			return (ResultSet) ((Vector) vResultSet.get(0)).get(1);
		else if (strQueryName
				.equals("CENCMB_GET_NUM_CENTRALS_CONF_WITHOUT_RATIO"))
			return (ResultSet) ((Vector) vResultSet.get(1)).get(1);
		else
			throw new NameNotFoundException(13, strQueryName);
	}

	/**
	 * It executes statements with ResultSet.TYPE_FORWARD_ONLY
	 * ResultSet.CONCUR_READ_ONLY.
	 * 
	 * @return true if the query was successfully executed
	 */
	public boolean execute() throws GcqsQuerySystemException {
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}

	/**
	 * It executes statements with the given navigation mode and
	 * ResultSet.CONCUR_READ_ONLY.
	 * 
	 * @param nBrowseMode
	 *            navigation mode to be used
	 * @return true if the query was successfully executed
	 */
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
		// Unlike the overload that takes new arguments, this one keeps the current arguments and
		// does not call closeStatements first. A SQLException becomes code -1 with its text, and
		// GcqsQuerySystemException passes through unchanged.
		try {
			prepare(nBrowseMode);
			return executeQuerys();
		} catch (GcqsQuerySystemException ex) {
			throw ex;
		} catch (SQLException ex) {
			throw new GcqsQuerySystemException(-1, ex.toString());
		}
	}

	/**
	 * It executes statements with ResultSet.TYPE_FORWARD_ONLY
	 * ResultSet.CONCUR_READ_ONLY and it does not close connections at the end.
	 * It can be used to choose a new values to execute the querys
	 * 
	 * @param strMethod
	 *            query's name
	 * @param vArgumentsParam
	 *            query's arguments
	 * @return true if the query was successfully executed
	 */
	public boolean execute(String strMethod, Vector vArgumentsParam)
			throws GcqsQuerySystemException {
		return execute(strMethod, vArgumentsParam,
				ResultSet.TYPE_FORWARD_ONLY);
	}

	/**
	 * It executes statements with the given navigation mode and
	 * ResultSet.CONCUR_READ_ONLY and it does not close connections at the end.
	 * It can be used to choose a new values to execute the querys
	 * 
	 * @param strMethod
	 *            query's name
	 * @param vArgumentsParam
	 *            query's arguments
	 * @param nBrowseMode
	 *            navigation mode to be used
	 * @return true if the query was successfully executed
	 */
	public boolean execute(String strMethod, Vector vArgumentsParam,
			int nBrowseMode) throws GcqsQuerySystemException {
		try {
			// Closing first frees the previous statements and any pooled connection, so prepare
			// fetches a connection again; a close failure is wrapped as code -1 before the new
			// arguments are stored.
			closeStatements();
			strMethodName = strMethod;
			vArguments = vArgumentsParam;
			prepare(nBrowseMode);
			return executeQuerys();
		} catch (GcqsQuerySystemException ex) {
			throw ex;
		} catch (SQLException ex) {
			throw new GcqsQuerySystemException(-1, ex.toString());
		}
	}

	/**
	 * It returns a Vector with resultset values.
	 * 
	 * @return results
	 */
	public Vector getResults() {
		// Returns the stored Vector itself, not a copy, so it is null before any successful
		// execute.
		return vResultSet;
	}

	/**
	 * It closes statements on database's connections.
	 */
	public void closeStatements() throws SQLException {
		// Each statement is closed in its own try block, so a failure on ps0 still lets ps1 close;
		// both references are cleared either way, and all messages gather in strError.
		boolean bError = false;
		strError = new String();
		try {
			if (ps0 != null)
				ps0.close();
		} catch (SQLException sqlex) {
			strError += "Msg=" + sqlex.getMessage() + ", Error code="
					+ sqlex.getErrorCode() + ", State=" + sqlex.getSQLState()
					+ "\r\n";
			bError = true;
		}
		ps0 = null;
		try {
			if (ps1 != null)
				ps1.close();
		} catch (SQLException sqlex) {
			strError += "Msg=" + sqlex.getMessage() + ", Error code="
					+ sqlex.getErrorCode() + ", State=" + sqlex.getSQLState()
					+ "\r\n";
			bError = true;
		}
		ps1 = null;
		// When both statements closed cleanly, the connection is released next; a pool failure
		// there raises a SQLException carrying the pool's message.
		if (bError || !closeConnections()) {
			throw new SQLException(strError);
		}
	}

	/**
	 * It opens connections to database and it prepares statements in order that
	 * it can be executed any number of times.
	 * 
	 * @param nBrowseMode
	 *            navigation mode to be used
	 */
	private void prepare(int nBrowseMode) throws SQLException,
			GcqsQuerySystemException {
		
		// Exactly two blocks, one per query, are required; this is checked before any connection
		// is taken.
		if (vArguments.size() != 2)
			throw new GcqsQuerySystemException(6,
					"Arguments blocks and number queries do not match");
		if (!openConnections()) {
			throw new SQLException(strError);
		}
		Vector vQueryArgument = null;
		vQueryArgument = (Vector) vArguments.get(0);
		// All 13 values of block 0 must be present, even though some of them fill several
		// placeholders.
		if (vQueryArgument.size() != 13) {
			throw new GcqsQuerySystemException(1, "Invalid number of arguments");
		}
		// Tells which kind of value was being read if a cast fails
		boolean bArrayExpected = false;
		try {
			// The template has 26 placeholders, filled by position 0 to 25 in text order. Value 2
			// supplies every language filter (positions 2–11, 13, 14), and value 11 fills both the
			// status DECODE at 12 and the IS NOT NULL test at 24.
			PatternTemplateSQL ptSQL0 = new PatternTemplateSQL(
					"SELECT   \t ENV_DET.CANTIDAD,   \t ENV_DET.RATIO_CONSUMO AS CIERRE_MENSUAL,   \t ENV_DET.COD_CENTRO,   \t ENV_DET.COD_CONCEPTO,   \t ENV_DET.COD_MATERIAL,   \t (SELECT SUMIN.COD_EXTERNO || '-' || SUMIN.EMP_DES_CONTRATA FROM CENBDT_V_SUMINISTRADORES SUMIN WHERE SUMIN.COD_EXTERNO = ENV_DET.COD_PROVEEDOR_EXT ) AS COD_PROVEEDOR_EXT,   \t ENV_DET.COD_TIPO_DOCUMENTO,   \t ENV_DET.COD_TIPO_REGUL,   \t ENV_DET.COD_UNIDAD,   \t (SELECT MED.DESCRIPCION FROM CENBDT_V_UNIDADES_ABRV MED WHERE MED.CODIGO = ENV_DET.COD_UNIDAD) AS DES_UNIDAD,   \t ENV_DET.DS_MONEDA,   \t ENV_DET.FECHA_CONTAB_OCEN,   \t ENV_DET.FECHA_HORA_ENVIO_TS AS FECHA_HORA_ENVIO,   \t ENV_DET.FEC_HOR_ACT,   \t ENV_DET.FLAG_ENVIADO,   \t ENV_DET.FLAG_RECIBIDO,   \t ENV_DET.IMPORTE,   \t ENV_DET.N_CONCEPTOS_MARCO,   \t ENV_DET.N_ENTIDAD,   \t ENV_DET.N_ENVIO_SISTEMA_ECONOMICO,   \t ENV_DET.N_ENVIO_SISTEMA_ECON_DET,   \t ENV_DET.N_RATIOS_CONSUMO,   \t ENV_DET.N_UNIDAD_SUMIN,   \t ENV_DET.TIPO_MOVIMIENTO,   \t ENV_DET.NATURALEZA_DAF,   \t ENV_DET.N_FACT_MULTICONC_VERSION,   \t (SELECT US.COD_UD_SUMIN FROM CENCMB_UNIDAD_SUMIN US WHERE US.N_UNIDAD_SUMIN = ENV_DET.N_UNIDAD_SUMIN) AS DES_US,   \t DECODE(CFG.COD_TIPO_AGRUPACION, ? , ? ,   \t (SELECT ALM.NOM_FUNCIONAL FROM CENBDE_V_ELEMENTOS ALM WHERE ALM.ID_SECUENCIAL_ELEMENTOS = CFG.COD_ALMACEN)) AS DES_ALMACEN,   \t (DECODE ((SELECT CONCEPT.COD_TIPO_CONCEPTO FROM CENCMB_CONCEPTOS_MARCO CONCEPT WHERE CONCEPT.N_CONCEPTOS_MARCO = ENV_DET.N_CONCEPTOS_MARCO),'CC',   \t \t\t (SELECT CONCEPT.NOM_CONCEPTO FROM CENCMB_CONCEPTOS_MARCO CONCEPT WHERE CONCEPT.N_CONCEPTOS_MARCO = ENV_DET.N_CONCEPTOS_MARCO),   \t\t\t DECODE((SELECT CONCEPT.COD_TIPO_CONCEPTO FROM CENCMB_CONCEPTOS_MARCO CONCEPT WHERE CONCEPT.N_CONCEPTOS_MARCO = ENV_DET.N_CONCEPTOS_MARCO),'LI',   \t\t\t (SELECT VCSE.DESCRIPCION FROM CENCMB_CONCEPTOS_MARCO CONCEPT, CENBDT_V_CLI VCSE WHERE CONCEPT.N_CONCEPTOS_MARCO = ENV_DET.N_CONCEPTOS_MARCO AND VCSE.CODIGO = CONCEPT.NOM_CONCEPTO AND NVL(VCSE.COD_IDIOMA , ? )=? ),   \t\t\t DECODE((SELECT SERV.COD_COND_PAGOS FROM CENCMB_CONT_SERVICIOS SERV, CENCMB_CONCEPTOS_MARCO CONCEPT   \t\t\t WHERE CONCEPT.N_CONCEPTOS_MARCO = ENV_DET.N_CONCEPTOS_MARCO AND SERV.N_CONT_SERVICIOS = CONCEPT.N_CONT_SERVICIOS ),   \t\t\t\t\t'CON',   \t\t\t\t\t(SELECT VCSE.DESCRIPCION FROM CENCMB_CONCEPTOS_MARCO CONCEPT, CENBDT_V_CSE VCSE WHERE CONCEPT.N_CONCEPTOS_MARCO = ENV_DET.N_CONCEPTOS_MARCO AND VCSE.CODIGO = CONCEPT.NOM_CONCEPTO AND NVL(VCSE.COD_IDIOMA , ? )=? ),   \t\t\t\t\t(SELECT SERV.DES_CONT_SERV FROM CENCMB_CONT_SERVICIOS SERV, CENCMB_CONCEPTOS_MARCO CONCEPT   \t\t\t WHERE CONCEPT.N_CONCEPTOS_MARCO = ENV_DET.N_CONCEPTOS_MARCO AND SERV.N_CONT_SERVICIOS = CONCEPT.N_CONT_SERVICIOS )\t\t\t\t\t   \t\t\t\t\t)))) AS DES_CONCEPTO,   \t (SELECT VTME.ORDEN FROM CENBDT_V_TME VTME WHERE VTME.CODIGO = CFG.COD_TIPO_AGRUPACION AND NVL(COD_IDIOMA , ? )=? ) AS ORDEN,   \t (SELECT ESQ.DESCRIPCION FROM CENBDT_V_ESQUEMAS_CONTABLES ESQ WHERE ESQ.CODIGO=ENV_DET.COD_TIPO_DOCUMENTO AND NVL(COD_IDIOMA , ? )=? ) AS DESCRIPCION,   \t (SELECT ESQ.ORDEN FROM CENBDT_V_ESQUEMAS_CONTABLES ESQ WHERE ESQ.CODIGO=ENV_DET.COD_TIPO_DOCUMENTO AND NVL(COD_IDIOMA , ? )=? ) AS ORDEN_ESQ,   \t ENV_DET.N_USUARIO,   \t ENV_DET.OPTIMIST_LOCK,   \t ENV_DET.REFERENCIA,   \t ENV_DET.SIGNO,   \t ENV_DET.N_FACT_MULTICONC_VERSION,   \t CFG.COD_ALMACEN,   \t CFG.COD_CENTRAL,   \t CFG.COD_TIPO_AGRUPACION,   \t ENV.MES,   \t DECODE(ENV_DET.FLAG_ENVIADO, NULL, NULL,   \t \t DECODE(ENV_DET.FECHA_HORA_ENVIO_TS, NULL,'PEN',   \t \t \t DECODE(ENV_DET.FLAG_RECIBIDO,NULL,'ENV',   \t \t \t \t decode(importe,0,decode(? ,1,'NNV','EYR') ,'EYR')))) AS COD_ESTADO,    ENV_DET.RETROCESION \t\t\t   FROM   \tCENCMB_ENVIOS_SISTEMA_ECON_DET ENV_DET,   \tCENCMB_ENVIOS_SISTEMA_ECONOMIC ENV,   \tCENCMB_CONFIG_ENVIO_SIE CFG,   \tCENBDT_V_ESQUEMAS_CONTABLES DOCUMENTOS,    CENCMB_RATIOS_CONSUMO RATIOS   WHERE   \t (NVL(UPPER(DOCUMENTOS.COD_IDIOMA), UPPER(? ) ) = UPPER(? ) )   \t AND   \t ENV.N_ENVIO_SISTEMA_ECONOMICO = ENV_DET.N_ENVIO_SISTEMA_ECONOMICO   \t AND   \t ENV.MES BETWEEN ? AND ?   \t AND   \t CFG.N_CONFIG_ENVIO_SIE = ENV.N_CONFIG_ENVIO_SIE   \t AND   \t CFG.FLAG_ENVIO_SIST_ECON = 1   \t AND   \t ((? <> 0 AND CFG.COD_TIPO_AGRUPACION = ? ) OR (? = 0 AND CFG.COD_TIPO_AGRUPACION <> ? ))   \t AND NVL(CFG.COD_CENTRAL,0) IN (? )   \t AND   \t (? = 0 OR CFG.COD_ALMACEN = ? )   \t AND   \t DOCUMENTOS.CODIGO = ENV_DET.COD_TIPO_DOCUMENTO   \t AND   \t ? IS NOT NULL    AND    ENV_DET.N_RATIOS_CONSUMO = RATIOS.N_RATIOS_CONSUMO (+)    AND (RATIOS.COD_TIPO_RATIO = ? OR RATIOS.COD_TIPO_RATIO IS NULL)");
			ptSQL0.setArgument(0, (String) vQueryArgument.get(0), 0);
			ptSQL0.setArgument(1, (String) vQueryArgument.get(1), 0);
			ptSQL0.setArgument(2, (String) vQueryArgument.get(2), 0);
			ptSQL0.setArgument(3, (String) vQueryArgument.get(2), 0);
			ptSQL0.setArgument(4, (String) vQueryArgument.get(2), 0);
			ptSQL0.setArgument(5, (String) vQueryArgument.get(2), 0);
			ptSQL0.setArgument(6, (String) vQueryArgument.get(2), 0);
			ptSQL0.setArgument(7, (String) vQueryArgument.get(2), 0);
			ptSQL0.setArgument(8, (String) vQueryArgument.get(2), 0);
			ptSQL0.setArgument(9, (String) vQueryArgument.get(2), 0);
			ptSQL0.setArgument(10, (String) vQueryArgument.get(2), 0);
			ptSQL0.setArgument(11, (String) vQueryArgument.get(2), 0);
			ptSQL0.setArgument(12, (String) vQueryArgument.get(11), 1);
			ptSQL0.setArgument(13, (String) vQueryArgument.get(2), 0);
			ptSQL0.setArgument(14, (String) vQueryArgument.get(2), 0);
			// The month range is built as TO_DATE text in YYYY-MM-DD form. quoteLiteral doubles
			// any apostrophe, so a value such as O'X becomes O''X and stays inside the literal.
			ptSQL0.setArgument(15, 
					"TO_DATE('" + quoteLiteral((String) vQueryArgument.get(3)) + "', 'YYYY-MM-DD')", 1);
			ptSQL0.setArgument(16, 
					"TO_DATE('" + quoteLiteral((String) vQueryArgument.get(4)) + "', 'YYYY-MM-DD')", 1);
			// Values 6, 5, 6 and 7 fill the grouping test. For example, if value 6 is "0" and
			// value 7 is "3", only the second branch can hold, so rows whose grouping type is not
			// 3 are kept; any nonzero value 6 instead keeps rows whose grouping type equals value
			// 5.
			ptSQL0.setArgument(17, (String) vQueryArgument.get(6), 1);
			ptSQL0.setArgument(18, (String) vQueryArgument.get(5), 0);
			ptSQL0.setArgument(19, (String) vQueryArgument.get(6), 1);
			ptSQL0.setArgument(20, (String) vQueryArgument.get(7), 0);
			// Set just before the array cast, so a ClassCastException reports code 11 for the
			// array and code 12 for any other value.
			bArrayExpected = true;
			// The central list feeds IN (?), so an empty array is rejected with code 19 before any
			// SQL is built.
			if (((String[])(String[]) vQueryArgument.get(8)).length == 0) {
				throw new GcqsQuerySystemException(19,
						"Empty arrays not allowed");
			}
			ptSQL0.setArgumentArray(21, (String[])(String[]) vQueryArgument.get(8), 1);
			bArrayExpected = false;
			// If value 9 is 0 any warehouse matches; otherwise the warehouse must equal value 10.
			ptSQL0.setArgument(22, (String) vQueryArgument.get(9), 1);
			ptSQL0.setArgument(23, (String) vQueryArgument.get(10), 1);
			ptSQL0
					.setArgument(24, (String) vQueryArgument.get(11), 1);
			// Value 12 is the ratio type; rows with no ratio are still kept because of the outer
			// join and the IS NULL alternative.
			ptSQL0.setArgument(25, (String) vQueryArgument.get(12), 0);
			// The statement is prepared from the completed text, using the caller's browse mode
			// and read-only concurrency.
			ps0 = conndbcencom.prepareStatement(ptSQL0.getCompleteForm(),
					nBrowseMode, ResultSet.CONCUR_READ_ONLY);
			ps0.setMaxRows(0);
		} catch (NotEnoughArgumentsException neaex) {
			// A template argument shortfall becomes a SQLException, which execute then wraps as
			// code -1.
			throw new SQLException(neaex.toString());
		} catch (ClassCastException ex) {
			throw new GcqsQuerySystemException(
					bArrayExpected ? 11 : 12,
					(bArrayExpected ? "An array value" : "A primitive value")
							+ " was expected");
		}
		// Counts configurations with a central that has no consumption ratio in the month and year
		// of the date bound later in executeQuerys. Its date is a real JDBC parameter, not a
		// template argument.
		ps1 = conndbcencom
				.prepareStatement(
						"SELECT COUNT(*) AS NO_GENERADAS"+
							"   from CENCMB_CONFIG_ENVIO_SIE SIE"+
							"   WHERE SIE.COD_CENTRAL IS NOT NULL AND"+
							"   SIE.COD_CENTRAL NOT IN"+
							"   (SELECT RATIOS.COD_CENTRAL FROM CENCMB_RATIOS_CONSUMO RATIOS"+
							"    WHERE TO_CHAR(RATIOS.FEC_RATIO,'MM/YYYY') = TO_CHAR(TO_DATE(? ,'YYYY-MM-DD'),'MM/YYYY'))",
						nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		ps1.setMaxRows(0);
	}

	/**
	 * It doubles single quotes so the value stays inside an SQL string literal.
	 */
	private static String quoteLiteral(String strValue) {
		// Null is returned unchanged, and no other characters are altered.
		if (strValue == null)
			return strValue;
		return strValue.replaceAll("'", "''");
	}

	/**
	 * A pooled connection is fetched only when the caller supplied none and none is already held,
	 * so repeated prepares reuse the held one; a failure is recorded in strError and returned as
	 * false.
	 */
	private boolean openConnections() {
		boolean bOk = true;
		strError = new String();
		if (!bSetConnection) {
			try {
				if (conndbcencom == null)
					conndbcencom = refPool.getConnection(
							"dbcencom",
							"CENCMB_GET_INFO_TO_SEND_SAP_METHOD");
			} catch (Exception excp) {
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		}
		return bOk;
	}

	/**
	 * A caller-supplied connection is left untouched. A pooled one is returned, and the field is
	 * cleared even if returning it fails.
	 */
	private boolean closeConnections() {
		boolean bOk = true;
		strError = new String();
		if (!bSetConnection) {
			try {
				if (conndbcencom != null)
					refPool.freeConnection("dbcencom",
							"CENCMB_GET_INFO_TO_SEND_SAP_METHOD",
							conndbcencom);
			} catch (Exception excp) {
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			conndbcencom = null;
		}
		return bOk;
	}

	/**
	 * The first query runs before block 1 is checked, so a wrong-size second block fails after ps0
	 * has already produced a result set.
	 */
	private boolean executeQuerys() throws GcqsQuerySystemException {
		try {
			Vector vResultSetAux = new Vector(2);
			Vector vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENCMB_GET_INFO_TO_SEND_SAP_QUERY");
			vResultSetQuery.add(1, ps0.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);
			Vector vQueryArgument1 = null;
			vQueryArgument1 = (Vector) vArguments.get(1);
			if (vQueryArgument1.size() != 1) {
				throw new GcqsQuerySystemException(1,
						"Invalid number of arguments");
			}
			// Bound as a string; the SQL parses it with the YYYY-MM-DD mask.
			ps1.setString(1, (String) vQueryArgument1.get(0));
			Vector vResultSetQuery1 = new Vector(2);
			vResultSetQuery1.add(0,
					"CENCMB_GET_NUM_CENTRALS_CONF_WITHOUT_RATIO");
			vResultSetQuery1.add(1, ps1.executeQuery());
			vResultSetAux.add(1, vResultSetQuery1);
			// Replaced only after both queries succeed, so a failed run leaves the previous
			// results in place.
			vResultSet = vResultSetAux;
			return true;
		} catch (SQLException sqlex) {
			// SQL errors map to code -1, and any other unexpected exception, such as a failed cast
			// of block 1, maps to code -2.
			throw new GcqsQuerySystemException(-1, sqlex.toString());
		} catch (GcqsQuerySystemException ex) {
			throw ex;
		} catch (Exception ex) {
			throw new GcqsQuerySystemException(-2, ex.toString());
		}
	}

}
