/*
 * Runs three read-only report queries on the pooled "dbcencom" database and hands back their open
 * result sets under fixed query names. The caller supplies three argument blocks through init or
 * the argument-taking execute. execute first prepares all three statements, then binds the first
 * block into the supply-unit query and runs the queries in a fixed order. The results are stored
 * as name/ResultSet pairs in vResultSet, which getResults and getResultSet read. The connection
 * comes from the pool unless setConnection supplied one, and closeStatements must be called once
 * the result sets are no longer needed, since it closes the statements and returns the pooled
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

public class CENCMB_REPORT_ANEXO_II implements IExecutorMethod {

	/**
	 * Holds the error text for open and close failures; openConnections, closeConnections and
	 * closeStatements each reset it to empty before appending.
	 */
	private String strError = null;
	private String strMethodName = null;

	/**
	 * Expected to hold exactly three Vectors, one per query in execution order; prepare and
	 * executeQuerys index it by position.
	 */
	private Vector vArguments = null;
	/**
	 * Stays null until executeQuerys succeeds; then it holds three two-element Vectors, each with
	 * the query name at 0 and its ResultSet at 1.
	 */
	private Vector vResultSet = null;
	
	/**
	 * Set to true by setConnection and never reset; while true, openConnections and
	 * closeConnections leave conndbcencom untouched.
	 */
	private boolean bSetConnection = false;

	private PreparedStatement psUdSumContract = null;
	private PreparedStatement psQualityParameter = null;
	private PreparedStatement psUnidades = null;

	private Pool refPool = Pool.getInstance();
	/**
	 * Either a pooled connection owned by this object or one assigned through setConnection,
	 * depending on bSetConnection.
	 */
	private Connection conndbcencom = null;


	/**
	 * This method is used to initialize code specific
	 *
	 */
	public void init(String strMethod, Vector vArgumentValues
					 , long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {

		// Only the method name and argument blocks are kept; the user, profile, language and
		// country values are ignored.
		strMethodName = strMethod;
		vArguments = vArgumentValues;
	}

	/**
	 * Allows the application designer to assign manually the SQL connection
	 *
	 */
	public void setConnection(Connection conn) {

		if (conn != null) {

			// Any pooled connection is returned first, because once bSetConnection is true
			// closeConnections no longer frees it.
			closeConnections();
			conndbcencom = conn;
			bSetConnection = true;
		}
	}

	/**
	 * This method allows the developer to set the maximum number of records to fetch
	 * for each query. This method will fetch the array of results sets and will atribute
	 * for each result set a integer with this number. 0 means no limit.
	 *
	 */
	public java.util.Vector getMaxNumberOfRecords() {

		// One entry per query, in the same order as vResultSet.
		Vector vMaxNumberOfRecords = new Vector(3);

		vMaxNumberOfRecords.add(0, new Integer(0));
		vMaxNumberOfRecords.add(1, new Integer(0));
		vMaxNumberOfRecords.add(2, new Integer(0));


		return vMaxNumberOfRecords;
	}

	/**
	 * Get the ResultSet object for the specified query name.
	 *
	 */
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {

		// Each name maps to the fixed position that executeQuerys fills, so this lookup depends on
		// vResultSet already being set by a successful execute.
		if (strQueryName.equals("CENCMB_GET_UDSUM_CONTRACT")) {
			return (ResultSet)((Vector)vResultSet.get(0)).get(1);
		}		
		if (strQueryName.equals("CENCMB_GET_QUALITY_PARAMETER_QUERY")) {
			return (ResultSet)((Vector)vResultSet.get(1)).get(1);
		}
		if (strQueryName.equals("CENCMB_GET_UNIDADES")) {
			return (ResultSet)((Vector)vResultSet.get(2)).get(1);
		} else {
			throw new NameNotFoundException(13L, strQueryName);
		}
	}

	/**
	 * Responsible for scheduling executeQuerys method.
	 * It is invoked by the GCQS.
	 * Do not change its interface.
	 */
	public boolean execute() throws GcqsQuerySystemException {

		// Defaults to forward-only result sets.
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}

	/**
	 * Responsible for scheduling executeQuerys method.
	 * @param nBrowseMode, the ResultSet type used to prepare the statements
	 */
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {

		try {

			// prepare must run before executeQuerys, because it creates the statements that
			// executeQuerys binds and runs.
			prepare(nBrowseMode);
			return executeQuerys();
		}
		catch (GcqsQuerySystemException ex) {

			throw ex;
		}
		catch (SQLException ex){

			// Covers connection and prepareStatement failures from prepare, reported with code -1.
			throw new GcqsQuerySystemException(-1L, ex.toString());
		}
	}

	/**
	 * Responsible for scheduling executeQuerys method.
	 * @param vArgumentsParam, used to set the application methods arguments
	 */
	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {

		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}

	/**
	 * Responsible for scheduling executeQuerys method.
	 * @param vArgumentsParam, used to set the application method arguments
	 * @param nBrowseMode, the ResultSet type used to prepare the statements
	 */
	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {

		try {

			// Releases the previous statements and pooled connection before storing new arguments;
			// if closing fails, the SQLException is wrapped with code -1 and the new arguments are
			// never stored.
			closeStatements();
			strMethodName = strMethod;
			vArguments = vArgumentsParam;
			prepare(nBrowseMode);
			return executeQuerys();
		}
		catch (GcqsQuerySystemException ex) {

			throw ex;
		}
		catch (SQLException ex) {

			throw new GcqsQuerySystemException(-1L, ex.toString());
		}
	}

	/**
	 * Returns an array of vectors.
	 * The array consists of vectors with two elements, first the query name and second the respective queries results set.
	 * It is invoked by the GCQS.
	 * Do not change its interface.
	 */
	public java.util.Vector getResults() {

		return vResultSet;
	}

	/**
	 * Closes the prepared statements and releases the connection.
	 * It is invoked by the GCQS.
	 * Do not change its interface.
	 */
	public void closeStatements() throws SQLException {

		// Statement close errors collect here so that all three closes are attempted even after
		// one fails.
		strError = new String();		
		boolean bError = false;

		try {

			if (psUdSumContract != null) {
				psUdSumContract.close();
			}
		}
		catch (SQLException sqlex) {

			strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode()
									+ ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		// Cleared even when close failed, so the next prepare simply replaces the field.
		psUdSumContract = null;
		
		try {

			if (psQualityParameter != null) {
				psQualityParameter.close();
			}
		}
		catch (SQLException sqlex) {

			strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode()
									+ ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		psQualityParameter = null;
		
		try {

			if (psUnidades != null) {
				psUnidades.close();
			}
		}
		catch (SQLException sqlex) {

			strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode()
									+ ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		psUnidades = null;
		
		// Because of the short-circuit ||, closeConnections is reached only when all three
		// statements closed without error.
		if (bError || !closeConnections()) {

			// When closeConnections ran, it reset strError, so the message then holds only the
			// pool error.
			throw new SQLException(strError);
		}
	}

	/**
	 * This method is responsible for preparing the SQL statements.
	 *
	 */
	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {

		// Checked before any connection is opened: there must be one argument block per statement.
		if (vArguments.size() != 3) {

			throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
		}

		if (!openConnections()) {

			throw new SQLException(strError);
		}
		// This UNION ALL query has eight placeholders, bound as company, month, month, month for
		// each branch. The first branch links a unit to its contract directly, and the second
		// links it through delivery frames with a non-null N_CONTRATOS_INF_OF. Both branches keep
		// units whose history has a 'CUR' change by the last day of the month, or a 'CFI'/'CER'
		// change on or after the month start while a 'CUR' change exists by month end. The Oracle
		// (+) outer join keeps units without a fuel row.
		psUdSumContract = conndbcencom.prepareStatement(
"SELECT   "
+ "\t CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN,   "
+ "\t CENCMB_UNIDAD_SUMIN.NOM_UD_SUMIN || ' (' || CENBDT_COMBUSTIBLE.DESCRIPCION || ')' AS DESCRIPCION,   "
+ "\t CENCMB_UNIDAD_SUMIN.COD_TIPO_COMBUSTIBLE,   "
+ "\t CENCMB_UNIDAD_SUMIN.COD_SUBTIPO_COMBUSTIBLE,   "
+ "\t CENCMB_UNIDAD_SUMIN.N_COMBUSTIBLE,   "
+ "\t CENCMB_CONTRATOS_COMB.COD_TIPO_PROVEEDOR,   "
+ "\t CENCMB_CONTRATOS_COMB.COD_PROVEEDOR_INF,   "
+ "\t CENCMB_CONTRATOS_COMB.COD_COMBUSTIBLE_INF,   "
+ "\t CENCMB_CONTRATOS_COMB.COD_PROCEDENCIA,   "
+ "\t CENCMB_CONTRATOS_COMB.COD_TIPO_MERCADO   "
+ "FROM   "
+ "\t CENCMB_UNIDAD_SUMIN,   "
+ "\t CENCMB_CONTRATOS_COMB,   "
+ "\t CENCMB_HISTORICOS HIST,   "
+ "\t CENBDT_COMBUSTIBLE   "
+ "WHERE   "
+ "\t CENCMB_UNIDAD_SUMIN.COD_EMPRESA = ?   "
+ "\t AND CENBDT_COMBUSTIBLE.N_COMBUSTIBLE(+) = CENCMB_UNIDAD_SUMIN.N_COMBUSTIBLE   "
+ "\t AND CENCMB_UNIDAD_SUMIN.N_CONTRATOS_COMB = CENCMB_CONTRATOS_COMB.N_CONTRATOS_COMB   "
+ "\t AND HIST.N_UNIDAD_SUMIN = CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN   "
+ "\t AND ((HIST.COD_ESTADO = 'CUR' AND HIST.FEC_CAMBIO <= LAST_DAY(TO_DATE( ? ,'/MM/YYYY')))   "
+ "\t\t OR (HIST.COD_ESTADO IN ('CFI','CER') AND HIST.FEC_CAMBIO >= TO_DATE( ? ,'/MM/YYYY')   "
+ "\t\t AND EXISTS   "
+ "\t\t (SELECT 1 FROM CENCMB_HISTORICOS B   "
+ "\t\t WHERE   "
+ "\t\t\t B.N_UNIDAD_SUMIN = HIST.N_UNIDAD_SUMIN   "
+ "\t\t\t\tAND B.COD_ESTADO='CUR'    "
+ "\t\t\t\tAND B.FEC_CAMBIO <= LAST_DAY(TO_DATE( ? ,'/MM/YYYY')))))   "
+ "UNION ALL   "
+ "SELECT   "
+ "\t CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN,   "
+ "\t CENCMB_UNIDAD_SUMIN.NOM_UD_SUMIN || ' (' || CENBDT_COMBUSTIBLE.DESCRIPCION || ')' AS DESCRIPCION,   "
+ "\t CENCMB_UNIDAD_SUMIN.COD_TIPO_COMBUSTIBLE,   "
+ "\t CENCMB_UNIDAD_SUMIN.COD_SUBTIPO_COMBUSTIBLE,   "
+ "\t CENCMB_UNIDAD_SUMIN.N_COMBUSTIBLE,   "
+ "\t CENCMB_CONTRATOS_COMB.COD_TIPO_PROVEEDOR,   "
+ "\t CENCMB_CONTRATOS_COMB.COD_PROVEEDOR_INF,   "
+ "\t CENCMB_CONTRATOS_COMB.COD_COMBUSTIBLE_INF,   "
+ "\t CENCMB_CONTRATOS_COMB.COD_PROCEDENCIA,   "
+ "\t CENCMB_CONTRATOS_COMB.COD_TIPO_MERCADO   "
+ "FROM   "
+ "\t CENCMB_UNIDAD_SUMIN,   "
+ "\t CENCMB_MARCOS_ENTREGA,   "
+ "\t CENCMB_CONTRATOS_COMB,   "
+ "\t CENCMB_HISTORICOS HIST,   "
+ "\t CENBDT_COMBUSTIBLE   "
+ "WHERE   "
+ "\t CENCMB_UNIDAD_SUMIN.COD_EMPRESA = ?   "
+ "\t AND CENCMB_MARCOS_ENTREGA.N_CONTRATOS_INF_OF IS NOT NULL   "
+ "\t AND CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN = CENCMB_MARCOS_ENTREGA.N_UNIDAD_SUMIN   "
+ "\t AND CENCMB_CONTRATOS_COMB.N_CONTRATOS = CENCMB_MARCOS_ENTREGA.N_CONTRATOS_INF_OF   "
+ "\t AND CENBDT_COMBUSTIBLE.N_COMBUSTIBLE(+) = CENCMB_UNIDAD_SUMIN.N_COMBUSTIBLE   "
+ "\t AND HIST.N_UNIDAD_SUMIN = CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN   "
+ "\t AND ((HIST.COD_ESTADO = 'CUR' AND HIST.FEC_CAMBIO <= LAST_DAY(TO_DATE( ? ,'/MM/YYYY')))   "
+ "\t\t OR (HIST.COD_ESTADO IN ('CFI','CER') AND HIST.FEC_CAMBIO >= TO_DATE( ? ,'/MM/YYYY')   "
+ "\t\t AND EXISTS   "
+ "\t\t (SELECT 1 FROM CENCMB_HISTORICOS B   "
+ "\t\t WHERE   "
+ "\t\t\t B.N_UNIDAD_SUMIN = HIST.N_UNIDAD_SUMIN   "
+ "\t\t\t\tAND B.COD_ESTADO='CUR'    "
+ "\t\t\t\tAND B.FEC_CAMBIO <= LAST_DAY(TO_DATE( ? ,'/MM/YYYY')))))   "
+ "ORDER BY COD_TIPO_PROVEEDOR"
		, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		// In JDBC, zero means no row limit.
		psUdSumContract.setMaxRows(0);
		
		// This query takes no parameters and selects measures of type 9 or 10; DESYUNIDAD joins
		// the description and the unit with a CR LF line break.
		psQualityParameter = conndbcencom.prepareStatement("SELECT   CENBDM_V_MEDIDAS.COD_MEDIDA AS CODIGO"
			+ " ,   CENBDM_V_MEDIDAS.DES_MEDIDA AS DESCRIPCION"
			+ " ,   CENBDM_V_MEDIDAS.COD_UNIDAD AS COD_UNIDAD"
			+ " ,   CENBDM_V_MEDIDAS.ARV_UNIDAD AS DES_UNIDAD"
			+ " ,   CENBDM_V_MEDIDAS.COD_TIPO_MEDIDA AS TIPO_MEDIDA"
			+ " ,   CENBDM_V_MEDIDAS.COD_PARAM AS COD_ORIGEN_PARAMETRO"
			+ ",  CENBDM_V_MEDIDAS.DES_MEDIDA || chr(13) || chr(10) || CENBDM_V_MEDIDAS.ARV_UNIDAD AS DESYUNIDAD "
			+ " FROM"
			+ "   CENBDM_V_MEDIDAS"
			+ "   WHERE"
			+ "   CENBDM_V_MEDIDAS.COD_TIPO_MEDIDA = 10"
			+ "   OR CENBDM_V_MEDIDAS.COD_TIPO_MEDIDA = 9"
			+ "   ORDER BY"
			+ "   CENBDM_V_MEDIDAS.COD_MEDIDA",
			nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		psQualityParameter.setMaxRows(0);
		
		// This query takes no parameters and lists, for each fuel type and subtype, the input unit
		// taken from the aggregate-level data.
		psUnidades = conndbcencom.prepareStatement("SELECT  "
			+ " \t   B.COD_TIPO_COMBUSTIBLE,  "
			+ " \t   B.COD_SUBTIPO_COMBUSTIBLE,  "
			+ " \t   A.ARV_UNIDAD,  "
			+ " \t   A.DES_UNIDAD"
			+ "  FROM  "
			+ " \t CENBDT_UNIDAD A,  "
			+ " \t CENCMB_DATOS_NIVEL_AGR B"
			+ "  WHERE  "
			+ " \t  A.COD_UNIDAD = B.COD_UNIDAD_ENT"
			+ "  ORDER BY B.COD_TIPO_COMBUSTIBLE",
			nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		psUnidades.setMaxRows(0);
	}

	/**
	 * Opens the connection from the pool unless one was assigned manually.
	 * Do not change its interface.
	 */
	private boolean openConnections() {

		boolean bOk = true;

		strError = new String();

		// A manually assigned connection is used as is; otherwise an already held pooled
		// connection is reused instead of taking another.
		if (!bSetConnection) {

			try {

				if (conndbcencom == null) {

					conndbcencom = refPool.getConnection("dbcencom", "CENCMB_REPORT_ANEXO_II");
				}
			}
			catch (Exception excp) {

				// Pool failures are not thrown; they are recorded and reported through the false
				// return, which prepare turns into an SQLException.
				strError = strError + "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		}

		return bOk;
	}

	/**
	 * Returns the connection to the pool unless it was assigned manually.
	 * Do not change its interface.
	 */
	private boolean closeConnections() {

		boolean bOk = true;

		strError = new String();

		if (!bSetConnection) {

			try {

				if (conndbcencom != null) {

					refPool.freeConnection("dbcencom", "CENCMB_REPORT_ANEXO_II", conndbcencom);
				}
			}
			catch (Exception excp){

				strError = strError + "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			// Cleared even if freeing failed, so the next openConnections takes a fresh connection
			// from the pool.
			conndbcencom = null;
		}

		return bOk;
	}

	/**
	 * Execute all queries.
	 * Do not change its interface.
	 */
	private boolean executeQuerys() throws GcqsQuerySystemException {

		try  {

			// Results are collected in a local Vector and published only at the end, so a failed
			// run leaves vResultSet unchanged.
			Vector vResultSetAux = new Vector(3);
			Vector vQueryArgument = (Vector)(vArguments.get(0));
			// Block 0 must hold two Strings: the company number, then a month string matching the
			// '/MM/YYYY' format mask.
			if (vQueryArgument.size() != 2) {
	
				throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
			}
			// The company is parsed as a Double and truncated, so "12.0" and "12.9" both bind 12.
			// A non-numeric string or a non-String element falls to the generic catch below as
			// code -2.
			psUdSumContract.setLong(1, (new Double((String)vQueryArgument.get(0))).longValue());
			// The same month string is bound to all three date placeholders of this branch, and to
			// those of the second branch below.
			psUdSumContract.setString(2, (String)vQueryArgument.get(1));
			psUdSumContract.setString(3, (String)vQueryArgument.get(1));
			psUdSumContract.setString(4, (String)vQueryArgument.get(1));
			
			psUdSumContract.setLong(5, (new Double((String)vQueryArgument.get(0))).longValue());
			psUdSumContract.setString(6, (String)vQueryArgument.get(1));
			psUdSumContract.setString(7, (String)vQueryArgument.get(1));
			psUdSumContract.setString(8, (String)vQueryArgument.get(1));
			Vector vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENCMB_GET_UDSUM_CONTRACT");
			vResultSetQuery.add(1, psUdSumContract.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);

			Vector vQueryArgumentQuality = (Vector)(vArguments.get(1));
			// The quality and units queries take no parameters, so blocks 1 and 2 must be empty.
			if (vQueryArgumentQuality.size() != 0) {
	
				throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
			}
			Vector vResultSetQueryQuality = new Vector(2);
			vResultSetQueryQuality.add(0, "CENCMB_GET_QUALITY_PARAMETER_QUERY");
			vResultSetQueryQuality.add(1, psQualityParameter.executeQuery());
			vResultSetAux.add(1, vResultSetQueryQuality);
			
			Vector vQueryArgumentUnidades = (Vector)(vArguments.get(2));
			if (vQueryArgumentUnidades.size() != 0) {
	
				throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
			}
			Vector vResultSetQueryUnidades = new Vector(2);
			vResultSetQueryUnidades.add(0, "CENCMB_GET_UNIDADES");
			vResultSetQueryUnidades.add(1, psUnidades.executeQuery());
			vResultSetAux.add(2, vResultSetQueryUnidades);
			vResultSet = vResultSetAux;
			return true;
		}
		catch (SQLException sqlex) {

			// Error codes: -1 for SQL failures, 1 for a wrong argument count (rethrown unchanged)
			// and -2 for anything else, such as parse or cast errors.
			throw new GcqsQuerySystemException(-1L, sqlex.toString());
		}
		catch (GcqsQuerySystemException ex) {

			throw ex;
		}
		catch (Exception ex) { 

			throw new GcqsQuerySystemException(-2L, ex.toString());
		}
	}
}
