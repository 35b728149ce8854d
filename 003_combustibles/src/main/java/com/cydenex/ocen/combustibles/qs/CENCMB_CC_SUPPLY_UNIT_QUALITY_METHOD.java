/*
 * Runs one fixed Oracle query that lists, for a plant, accounting date and fuel type, each supply
 * unit's price rows with their supplier and quality-test results, and exposes the result under the
 * name CENCMB_CC_SUPPLY_UNIT_QUALITY. A caller calls init or execute with argument blocks, and
 * execute runs prepare and then executeQuerys. prepare opens a connection from the dbcencom pool
 * unless setConnection supplied one, and executeQuerys binds the six arguments and stores the
 * result set. closeStatements closes the statement and gives a pooled connection back.
 */
package com.cydenex.ocen.combustibles.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

public class CENCMB_CC_SUPPLY_UNIT_QUALITY_METHOD  implements IExecutorMethod {

		/**
		 * Each open or close helper starts this again as an empty string and appends failure text
		 * to it; prepare and closeStatements then throw it as an SQLException message.
		 */
		private String errorMessage = null;
		private String methodName = null;
		private java.util.Vector arguments = null;
		private java.util.Vector resultSets = null;
		/**
		 * Becomes true once setConnection adopts a caller's connection; from then on
		 * openConnections and closeConnections leave dbConnection alone, because the caller owns
		 * it.
		 */
		private boolean connectionSet = false;
		private PreparedStatement statement = null;
		private Pool pool = Pool.getInstance();
		private Connection dbConnection = null;

		public CENCMB_CC_SUPPLY_UNIT_QUALITY_METHOD() {
		}

		/**
		 * Only the method name and argument blocks are kept; the user, profile and locale values
		 * are ignored. The arguments must be a Vector holding one inner Vector of six Strings.
		 */
		public void init(String method, java.util.Vector argumentValues, long userId, String userName, long profileId, String language, String country) {
			methodName = method;

			arguments = argumentValues;
		}

		/**
		 * A null connection is ignored. Otherwise any pooled connection is released first, before
		 * it is replaced, while connectionSet is still false.
		 */
		public void setConnection(Connection conn) {
			if (conn != null) {
				closeConnections();

				dbConnection = conn;

				connectionSet = true;
			}
		}

		/**
		 * The single 0 matches the setMaxRows(0) in prepare, which in JDBC means no row limit.
		 */
		public java.util.Vector getMaxNumberOfRecords() {
			java.util.Vector maxRecords = new java.util.Vector(1);

			maxRecords.add(0, new Integer(0));
			return maxRecords;
		}

		/**
		 * execute must have succeeded first, because resultSets stays null until then. Entry 0
		 * holds the name at index 0 and the ResultSet at index 1; any other name fails with code
		 * 13.
		 */
		public java.sql.ResultSet getResultSet(String queryName) throws NameNotFoundException {
			if (queryName.equals("CENCMB_CC_SUPPLY_UNIT_QUALITY")) {
				return (java.sql.ResultSet) ((java.util.Vector) resultSets.get(0)).get(1);
			}
			throw new NameNotFoundException(13L, queryName);
		}

		public boolean execute() throws GcqsQuerySystemException {
			return execute(ResultSet.TYPE_FORWARD_ONLY);
		}

		/**
		 * Uses the arguments stored by init. browseMode becomes the JDBC result set type, for
		 * example TYPE_SCROLL_INSENSITIVE for a scrollable result. An SQLException from prepare is
		 * wrapped with code -1.
		 */
		public boolean execute(int browseMode) throws GcqsQuerySystemException {
			try {	
				prepare(browseMode);

				return executeQuerys();
			} catch (GcqsQuerySystemException ex) {
				throw ex;
			} catch (java.sql.SQLException ex) {
				throw new GcqsQuerySystemException(-1L, ex.toString());
			}
		}

		public boolean execute(String method, java.util.Vector argumentsParam) throws GcqsQuerySystemException {
			return execute(method, argumentsParam, ResultSet.TYPE_FORWARD_ONLY);
		}

		/**
		 * closeStatements runs first, so the old statement is closed and a pooled connection is
		 * released; prepare then fetches a fresh one. The new method and arguments replace those
		 * from init.
		 */
		public boolean execute(String method, java.util.Vector argumentsParam, int browseMode) throws GcqsQuerySystemException {
			try {
				closeStatements();

				methodName = method;
				arguments = argumentsParam;
				prepare(browseMode);

				return executeQuerys();
			} catch (GcqsQuerySystemException ex) {
				throw ex;
			} catch (java.sql.SQLException ex) {
				throw new GcqsQuerySystemException(-1L, ex.toString());
			}
		}

		public java.util.Vector getResults() {
			return resultSets;
		}

		public void closeStatements() throws java.sql.SQLException {
			errorMessage = new String();

			boolean error = false;
			try {			
				if (statement != null)
					statement.close();
			} catch (java.sql.SQLException sqlex) {
				errorMessage = errorMessage + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State="
						+ sqlex.getSQLState() + "\r\n";
				error = true;
			}

			statement = null;

			// If closing the statement failed, the short-circuit skips closeConnections, so the
			// thrown message is the statement's error. Otherwise closeConnections resets
			// errorMessage and the message holds only its own failure text.
			if (error || !closeConnections()) {
				throw new java.sql.SQLException(errorMessage);
			}
		}

		/**
		 * There must be exactly one argument block, one per query; a different count fails with
		 * code 6 before any connection is opened.
		 */
		private void prepare(int browseMode) throws java.sql.SQLException, GcqsQuerySystemException {
			if (arguments.size() != 1)
				throw new GcqsQuerySystemException(6L,
						"Arguments blocks and number queries do not match");

			if (!openConnections())
				throw new java.sql.SQLException(errorMessage);

			// Parameters 1–2 are the plant (0 also matches a null plant) and 3 is the date as
			// YYYY-MM-DD. Parameters 4–5 are the quality test, 6 is the required fuel type, 7–8
			// the subtype and 9–10 the fuel. A 0 in any paired filter disables it.
			statement = dbConnection.prepareStatement(
					"SELECT   US.COD_UD_SUMIN,   US.NOM_UD_SUMIN,   PRECIOS.N_UNIDAD_SUMIN,   US.COD_TIPO_UD_SUMIN,   (SELECT DESCRIPCION FROM CENBDT_V_TUS TUS WHERE TUS.CODIGO = US.COD_TIPO_UD_SUMIN) DES_TIPO_UD_SUMIN,   (SELECT EMP_DES_CONTRATA FROM CENBDT_V_SUMINISTRADORES WHERE COD_CONTRATA = PRECIOS.N_SUMIN) AS DES_SUMINISTRADOR,   PRECIOS.N_SUMIN,   US.COD_ESTADO,   (SELECT DESCRIPCION FROM CENBDT_V_EUS EUS WHERE EUS.CODIGO = US.COD_ESTADO) DES_ESTADO,   PRECIOS.COD_TIPO_COMBUSTIBLE,   (SELECT DESCRIPCION FROM CENBDT_V_TIPO_COMBUSTIBLE TIPO WHERE TIPO.N_TIPO_COMBUSTIBLE = PRECIOS.COD_TIPO_COMBUSTIBLE) DES_TIPO,   PRECIOS.COD_SUBTIPO_COMBUSTIBLE,   (SELECT DESCRIPCION FROM CENBDT_V_SUBTIPO_COMBUSTIBLE SUBTIPO WHERE SUBTIPO.N_SUBTIPO_COMBUSTIBLE = PRECIOS.COD_SUBTIPO_COMBUSTIBLE) DES_SUBTIPO,   PRECIOS.N_COMBUSTIBLE,   (SELECT DESCRIPCION FROM CENBDT_V_COMBUSTIBLES COM WHERE COM.N_COMBUSTIBLE = PRECIOS.N_COMBUSTIBLE) DES_COMBUSTIBLE,   CALIDAD.COD_PARAMETRO,   (SELECT DES_MEDIDA FROM CENBDM_V_MEDIDAS WHERE COD_MEDIDA = CALIDAD.COD_PARAMETRO) DES_PARAMETRO,   CALIDAD.COD_UNIDAD,   (SELECT ARV_UNIDAD FROM CENBDT_UNIDAD UNI WHERE UNI.COD_UNIDAD = CALIDAD.COD_UNIDAD) DES_UNIDAD,   (SELECT ARV_UNIDAD FROM CENBDT_UNIDAD UNI WHERE UNI.COD_UNIDAD = (SELECT COD_UNIDAD_ENT FROM CENCMB_DATOS_NIVEL_AGR WHERE    COD_TIPO_COMBUSTIBLE = PRECIOS.COD_TIPO_COMBUSTIBLE    AND (COD_SUBTIPO_COMBUSTIBLE IS NULL OR COD_SUBTIPO_COMBUSTIBLE = PRECIOS.COD_SUBTIPO_COMBUSTIBLE))) DES_UNIDAD_COMBUS,   (SELECT COD_UNIDAD_ENT FROM CENCMB_DATOS_NIVEL_AGR WHERE    COD_TIPO_COMBUSTIBLE = PRECIOS.COD_TIPO_COMBUSTIBLE    AND (COD_SUBTIPO_COMBUSTIBLE IS NULL OR COD_SUBTIPO_COMBUSTIBLE = PRECIOS.COD_SUBTIPO_COMBUSTIBLE)) COD_UNIDAD_COMBUS,   CALIDAD.RESULTADO,   PARAM.ORDEN,   CALIDAD.FACTOR_HUMEDAD,   PRECIOS.OPTIMIST_LOCK AS OPTIMIST_LOCK_P,   CALIDAD.OPTIMIST_LOCK AS OPTIMIST_LOCK_C,   PRECIOS.N_CC_PRECIOS_UNITARIOS,   CALIDAD.N_CC_CALIDAD,   PRECIOS.CANTIDAD_ESTIMADA,   PRECIOS.CANTIDAD,   PRECIOS.VALOR,   PRECIOS.CANT_AUTORIZADA_LABORAL   FROM CENCMB_CC_PRECIOS_UNITARIOS PRECIOS, CENCMB_CC_CALIDAD CALIDAD, CENCMB_UNIDAD_SUMIN US, CENCMB_PARAM_TEST_CALIDAD PARAM   WHERE   PRECIOS.N_CC_PRECIOS_UNITARIOS = CALIDAD.N_CC_PRECIOS_UNITARIOS (+)   AND PRECIOS.N_UNIDAD_SUMIN = US.N_UNIDAD_SUMIN   AND (PRECIOS.COD_CENTRAL = ? OR (? = 0 AND PRECIOS.COD_CENTRAL IS NULL))   AND PRECIOS.FEC_CONTABLE = TO_DATE(? , 'YYYY-MM-DD')   AND PRECIOS.CONCEPTO = (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'CMB_SIE_CC_TIPO_OPER_PLANT_ENTRIES')   AND (? = 0 OR (PRECIOS.N_TEST_CALIDAD = ? AND PRECIOS.N_TEST_CALIDAD = PARAM.N_TEST_CALIDAD))   AND CALIDAD.COD_PARAMETRO = PARAM.COD_PARAMETRO (+)   AND PRECIOS.COD_TIPO_COMBUSTIBLE = ?   AND (? = 0 OR PRECIOS.COD_SUBTIPO_COMBUSTIBLE = ? )   AND (? = 0 OR PRECIOS.N_COMBUSTIBLE = ? )   ORDER BY COD_UD_SUMIN, DES_SUMINISTRADOR,ORDEN ASC",
					browseMode, ResultSet.CONCUR_READ_ONLY);

			// Maximum number records to bring
			statement.setMaxRows(0);
		}

		/**
		 * Fetches a pooled connection only when none is held and none was supplied. A pool failure
		 * returns false, and the caller turns that into an SQLException.
		 */
		private boolean openConnections() {
			boolean ok = true;
			errorMessage = new String();

			if (!connectionSet) {
				try {
					if (dbConnection == null) {
						dbConnection = pool.getConnection("dbcencom", "CENCMB_CC_SUPPLY_UNIT_QUALITY_METHOD");
					}
				} catch (Exception excp) {
					errorMessage = errorMessage + "Msg=" + excp.getMessage() + "\r\n";
					ok = false;
				}
			}
			return ok;
		}

		/**
		 * dbConnection is cleared even if freeConnection throws, so the next openConnections asks
		 * the pool for a new one.
		 */
		private boolean closeConnections() {
			boolean ok = true;
			errorMessage = new String();

			if (!connectionSet) {
				try {
					if (dbConnection != null) {
						pool.freeConnection("dbcencom", "CENCMB_CC_SUPPLY_UNIT_QUALITY_METHOD", dbConnection);
					}
				} catch (Exception excp) {
					errorMessage = errorMessage + "Msg=" + excp.getMessage() + "\r\n";
					ok = false;
				}
				dbConnection = null;
			}
			return ok;
		}

		private boolean executeQuerys() throws GcqsQuerySystemException {
			try {

				java.util.Vector resultSetList = new java.util.Vector(1); //Query names and ResultSests

				// Query 0
					java.util.Vector queryArgument = (java.util.Vector) arguments.get(0); // Arguments for this Query
					// Verify arguments number for this query
					if (queryArgument.size() != 6)
						throw new GcqsQuerySystemException(1L,
								"Invalid number of arguments");
					// Each numeric argument is parsed as a Double and then truncated, so "12.7"
					// binds 12. A non-numeric or null entry falls to the generic catch and becomes
					// code -2.
					statement.setLong(1, (new Double((String) queryArgument.get(0))).longValue());
					statement.setLong(2, (new Double((String) queryArgument.get(0))).longValue());
					statement.setString(3, (String) queryArgument.get(1));
					statement.setLong(4, (new Double((String) queryArgument.get(2))).longValue());
					statement.setLong(5, (new Double((String) queryArgument.get(2))).longValue());
					statement.setLong(6, (new Double((String) queryArgument.get(3))).longValue());
					statement.setLong(7, (new Double((String) queryArgument.get(4))).longValue());
					statement.setLong(8, (new Double((String) queryArgument.get(4))).longValue());
					statement.setLong(9, (new Double((String) queryArgument.get(5))).longValue());
					statement.setLong(10, (new Double((String) queryArgument.get(5))).longValue());
					// Entry layout [query name, ResultSet] is the one getResultSet reads back.
					java.util.Vector resultSetEntry = new java.util.Vector(2);
					resultSetEntry.add(0, "CENCMB_CC_SUPPLY_UNIT_QUALITY");
					resultSetEntry.add(1, statement.executeQuery());
					resultSetList.add(0, resultSetEntry);


				// resultSets is replaced only after executeQuery succeeds, so a failed run leaves
				// the previous results in place.
				resultSets = resultSetList;

				return true;
			} catch (java.sql.SQLException sqlex) {
				throw new GcqsQuerySystemException(-1L, sqlex.toString());
			} catch (GcqsQuerySystemException ex) {
				throw ex;
			} catch (Exception ex) {
				throw new GcqsQuerySystemException(-2L, ex.toString());
			}
		}
	}
