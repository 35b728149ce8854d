/*
 * Runs four read-only queries about one inventory item and hands back their open result sets by
 * query name: a translated equipment-type description, its construction and installation dates,
 * its characteristic/value pairs, and its inspections within a date range. init, or the
 * three-argument execute, stores the language and four argument blocks. execute then has prepare
 * obtain a connection and build the four statements, and executeQuerys binds each block to its
 * statement and runs it. The results are kept as [name, ResultSet] pairs that getResultSet and
 * getResults read. closeStatements closes the statements and returns a pool connection, so results
 * must be read before it is called.
 */
package com.cydenex.ocen.man.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.DateConverse;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENMAN_ML_record_book_query implements IExecutorMethod {

	// accumulated error messages
	private String strError = null;

	private String strMethodName = null;

	/**
	 * Must hold exactly four Vectors of Strings, in query order: type, dates, characteristic,
	 * inspection. Their sizes must be 4, 1, 4 and 6.
	 */
	private Vector vArguments = null;

	/**
	 * Four two-element Vectors of [query name, ResultSet], indexed 0 to 3 in the same order as
	 * vArguments.
	 */
	private Vector vResultSet = null;

	/**
	 * True once a caller has supplied a connection. openConnections and closeConnections then
	 * leave conndbcenman alone and never fetch it from or return it to the pool.
	 */
	private boolean bSetConnection = false;

	/**
	 * Replaces every LAN_i18N placeholder in the SQL text.
	 */
	private String strLanguageUser = null;

	/**
	 * Recreated by every prepare call and closed only by closeStatements.
	 */
	private PreparedStatement psTipoEquipo = null;
	private PreparedStatement psDates = null;
	private PreparedStatement psCharacteristic = null;
	private PreparedStatement psInspection = null;

	private Pool refPool = Pool.getInstance();

	private Connection conndbcenman = null;

	public CENMAN_ML_record_book_query() {

	}

	/**
	 * Only the method name, language and argument vector are kept; the user, profile and country
	 * values are not stored.
	 */
	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {
		this.strMethodName = strMethod;
		// the language is inserted into quoted SQL literals, so quotes are escaped
		this.strLanguageUser = strLanguage.toUpperCase().replace("'", "''");
		this.vArguments = vArgumentValues;
	}

	/**
	 * A null connection is ignored. closeConnections runs first so that a connection taken from
	 * the pool is freed before being replaced; its result is not checked.
	 */
	public void setConnection(Connection conn) {

		if (conn != null) {
			closeConnections();
			this.conndbcenman = conn;
			bSetConnection = true;
		}

	}

	/**
	 * One entry per query, each 0, the same value prepare passes to setMaxRows, which JDBC treats
	 * as no row limit.
	 */
	public Vector getMaxNumberOfRecords() {

		Vector vMaxNumberOfRecords = new Vector(4);

		vMaxNumberOfRecords.add(0, new Integer(0));
		vMaxNumberOfRecords.add(1, new Integer(0));
		vMaxNumberOfRecords.add(2, new Integer(0));
		vMaxNumberOfRecords.add(3, new Integer(0));

		return vMaxNumberOfRecords;
	}

	/**
	 * vResultSet is null until a call to execute succeeds, so this must follow one. Any unknown
	 * name raises NameNotFoundException with code 13.
	 */
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {

		if (strQueryName.equals("CENMAN_ML_TYPE_EQUIP_RB_QUERY")) {
			return (ResultSet)((Vector)vResultSet.get(0)).get(1);
		} else if (strQueryName.equals("CENMAN_ML_DATES_RB_QUERY")) {
			return (ResultSet)((Vector)vResultSet.get(1)).get(1);
		} else if (strQueryName.equals("CENMAN_ML_CHARACTERISTIC_RB_QUERY")) {
			return (ResultSet)((Vector)vResultSet.get(2)).get(1);
		} else if (strQueryName.equals("CENMAN_ML_INSPECTION_RB_QUERY")) {
			return (ResultSet)((Vector)vResultSet.get(3)).get(1);

		} else {

			throw new NameNotFoundException(13, strQueryName);
		}

	} // end getResultSet(String strQueryName)

	public boolean execute() throws GcqsQuerySystemException {

		return execute(ResultSet.TYPE_FORWARD_ONLY);

	}

	/**
	 * Reuses the method name and arguments given to init. An SQLException is wrapped with code -1.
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
	 * Closing first also frees a pooled connection, so prepare's openConnections takes a fresh one
	 * from the pool.
	 */
	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {

		try {

			closeStatements();

			this.strMethodName = strMethod;
			this.vArguments = vArgumentsParam;

			prepare(nBrowseMode);

			return executeQuerys();

		} catch (GcqsQuerySystemException ex) {

			throw ex;

		} catch (SQLException ex) {

			throw new GcqsQuerySystemException(-1L, ex.toString());

		}

	}

	public Vector getResults() {

		return vResultSet;

	}

	/**
	 * Each statement is closed in its own try, so one failure does not stop the others, and all
	 * four fields are nulled either way. Closing a JDBC statement also closes its current
	 * ResultSet, so results from getResults are unusable afterwards.
	 */
	public void closeStatements() throws SQLException {

		strError = new String();
		boolean bError = false;

		try {
			if (psTipoEquipo != null) {
				psTipoEquipo.close();
			}
		} catch (SQLException stexp) {
			strError += "Msg=" + stexp.getMessage() + ", Error code=" + stexp.getErrorCode() + ", State=" + stexp.getSQLState() + "\r\n";
			bError = true;
		}
		psTipoEquipo = null;
		try {
			if (psDates != null) {
				psDates.close();
			}
		} catch (SQLException stexp) {
			strError += "Msg=" + stexp.getMessage() + ", Error code=" + stexp.getErrorCode() + ", State=" + stexp.getSQLState() + "\r\n";
			bError = true;
		}
		psDates = null;
		try {
			if (psCharacteristic != null) {
				psCharacteristic.close();
			}
		} catch (SQLException stexp) {
			strError += "Msg=" + stexp.getMessage() + ", Error code=" + stexp.getErrorCode() + ", State=" + stexp.getSQLState() + "\r\n";
			bError = true;
		}
		psCharacteristic = null;
		try {
			if (psInspection != null) {
				psInspection.close();
			}
		} catch (SQLException stexp) {
			strError += "Msg=" + stexp.getMessage() + ", Error code=" + stexp.getErrorCode() + ", State=" + stexp.getSQLState() + "\r\n";
			bError = true;
		}
		psInspection = null;

		// The connection is released only when all four closes succeeded; otherwise the collected
		// messages are thrown first.
		if (bError) {
			throw (new SQLException(strError));
		}

		// closeConnections resets strError, so this message holds only its own error.
		if (!closeConnections()) {
			throw (new SQLException(strError));
		}

	} // end closeStatements()

	/**
	 * There must be exactly four argument blocks, one per statement. Every statement uses the
	 * caller's browse mode with read-only concurrency.
	 */
	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {

		if (this.vArguments.size() != 4) {
			throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");
		}

		if (!openConnections()) {
			throw (new SQLException(strError));
		}

		// Parameters are 1 regulation id, 2 inventory id, 3 subtype, 4 a switch. Because of "= ?
		// OR 0=?", passing "0" as the fourth value returns every subtype, and any other number
		// filters by the third. For example, "5","120","A","1" keeps only subtype A.
		String sQueryTipoEquipo = "SELECT" +
		                   "    UPPER ( CENBDT_TRASLATE_VIEWID('M1H', 'DES', CENMAN_ML_REGL_TIPO_EQUIPO.COD_TIPO_EQUIPO , 'LAN_i18N')" +
		                   "    ) AS DES_TIPO_EQUIPO" +
		                   "   FROM" +
		                   "    CENMAN_ML_REGL_TIPO_EQUIPO ," +
		                   "    CENMAN_ML_REGLAMENTO_EQUIPOS" +
		                   "   WHERE" +
		                   "    ( CENMAN_ML_REGL_TIPO_EQUIPO.ID_REGLAMENTO = ? ) AND" +
		                   "    ( CENMAN_ML_REGL_TIPO_EQUIPO.ID_REGL_TIPO_EQUIPO = CENMAN_ML_REGLAMENTO_EQUIPOS.ID_REGL_TIPO_EQUIPO ) AND" +
		                   "    ( CENMAN_ML_REGLAMENTO_EQUIPOS.ID_SECUENCIAL_INVENTARIO = ? ) AND" +
		                   "    ( CENMAN_ML_REGLAMENTO_EQUIPOS.DES_SUBTIPO_EQUIPO = ? OR 0=? )";

		sQueryTipoEquipo = this.replaceLanguage(sQueryTipoEquipo,"LAN_i18N",this.strLanguageUser);
		psTipoEquipo = conndbcenman.prepareStatement(sQueryTipoEquipo,nBrowseMode,ResultSet.CONCUR_READ_ONLY);

  psTipoEquipo.setMaxRows(0);
		// Takes a single inventory id. The text has no LAN_i18N, so replaceLanguage returns it
		// unchanged.
		String sQueryDates = "SELECT" + 
		                   "   \t CENMAN_INV_ECONOMICOS.FEC_CONSTRUC ," +
		                   "   \t CENMAN_INV_ECONOMICOS.FEC_INSTALACION" +
		                   "   FROM" +
		                   "   \tCENMAN_INV_ECONOMICOS" +
		                   "   WHERE" +
		                   "   \t ( CENMAN_INV_ECONOMICOS.ID_SECUENCIAL_INVENTARIO = ? )";

		sQueryDates = this.replaceLanguage(sQueryDates,"LAN_i18N",this.strLanguageUser);
		psDates = conndbcenman.prepareStatement(sQueryDates,nBrowseMode,ResultSet.CONCUR_READ_ONLY);

  psDates.setMaxRows(0);
		// The name falls back to DES_CARACT_NO_TAB when the catalog name is null. The value is the
		// listed text, else the number as text, else the date as DD-MM-YYYY. The (+) outer joins
		// keep rows lacking catalog entries, and DISTINCT removes repeats. Parameters are bound in
		// the same order as the type query.
		String sQueryCharacteristic = "SELECT DISTINCT" + 
		                   "   \t ( DECODE ( CENMAN_ML_CARACTERISTICA.DES_CARACT , NULL ," +
		                   "   \t \t \t\t CENMAN_ML_FICHA_CARACT.DES_CARACT_NO_TAB , CENMAN_ML_CARACTERISTICA.DES_CARACT ) ) AS CARACTERISTICA ," +
		                   "   \t /* ( DECODE ( CENMAN_ML_CARACT_VAL.DES_VALOR , NULL ," +
		                   "   \t \t\t \tCENMAN_ML_VAL_EQUIP.VALOR_NUMERICO , CENMAN_ML_CARACT_VAL.DES_VALOR ) ) AS VALOR , */" +
		                   "   \t NVL ( CENMAN_ML_CARACT_VAL.DES_VALOR , NVL ( to_char ( CENMAN_ML_VAL_EQUIP.VALOR_NUMERICO ) , to_char ( CENMAN_ML_VAL_EQUIP.VALOR_FECHA , 'DD-MM-YYYY' ) ) ) AS VALOR" +
		                   "   FROM" +
		                   "   \t CENMAN_ML_REGL_TIPO_EQUIPO ," +
		                   "   \t CENMAN_ML_REGLAMENTO_EQUIPOS ," +
		                   "   \t CENMAN_ML_VAL_EQUIP ," +
		                   "   \t CENMAN_ML_FICHA_CARACT ," +
		                   "   \t CENMAN_ML_CARACT_VAL ," +
		                   "   \t CENMAN_ML_CARACTERISTICA" +
		                   "\t" +
		                   "   WHERE" +
		                   "   \t ( CENMAN_ML_REGL_TIPO_EQUIPO.ID_REGLAMENTO = ? ) AND" +
		                   "   \t ( CENMAN_ML_REGL_TIPO_EQUIPO.ID_REGL_TIPO_EQUIPO = CENMAN_ML_REGLAMENTO_EQUIPOS.ID_REGL_TIPO_EQUIPO ) AND" +
		                   "   \t ( CENMAN_ML_REGLAMENTO_EQUIPOS.ID_SECUENCIAL_INVENTARIO = ? ) AND" +
		                   "   \t ( CENMAN_ML_REGLAMENTO_EQUIPOS.DES_SUBTIPO_EQUIPO = ? OR 0=? ) AND" +
		                   "   \t ( CENMAN_ML_REGLAMENTO_EQUIPOS.ID_ML_REG_EQUIPOS = CENMAN_ML_VAL_EQUIP.ID_ML_REG_EQUIPOS ) AND" +
		                   "   \t ( CENMAN_ML_VAL_EQUIP.ID_ML_FICHA_CARACT ( + ) = CENMAN_ML_FICHA_CARACT.ID_ML_FICHA_CARACT ) AND" +
		                   "   \t ( CENMAN_ML_VAL_EQUIP.ID_ML_CARACT_VAL = CENMAN_ML_CARACT_VAL.ID_ML_CARACT_VAL ( + ) ) AND" +
		                   "   \t ( CENMAN_ML_FICHA_CARACT.ID_ML_CARACT = CENMAN_ML_CARACTERISTICA.ID_ML_CARACT ( + ) )";

		sQueryCharacteristic = this.replaceLanguage(sQueryCharacteristic,"LAN_i18N",this.strLanguageUser);
		psCharacteristic = conndbcenman.prepareStatement(sQueryCharacteristic,nBrowseMode,ResultSet.CONCUR_READ_ONLY);

  psCharacteristic.setMaxRows(0);
		// The parameter order differs from the other queries: 1 inventory id, 2 regulation id, 3
		// and 4 an inclusive BETWEEN date range, 5 subtype, 6 the subtype switch. A FLG_PRU_SUST
		// of 1 maps to 'SI' and anything else to 'NO' before translation. The contractor outer
		// join keeps inspections that have no matching company.
		String sQueryInspection = "SELECT" + 
		                   "    (CENBDT_TRASLATE_TEXT ( DECODE ( CENMAN_ML_INSPECCION.FLG_PRU_SUST , 1 , 'SI' , 'NO' ),'LAN_i18N')) AS PRUEBA_SUSTITUTORIA ," +
		                   "    (CENBDT_TRASLATE_VIEWID('M1B', 'DES', CENMAN_EM_ORDEN_TRABAJO.TIPO_ACTUACION, 'LAN_i18N')) AS ACTUACION ," +
		                   "    CENMAN_ML_INSPECCION.FEC_INSPECCION AS FECHA ," +
		                   "    CENBDT_CONTRATA_EMPRESA.EMP_DES_CONTRATA AS ENTIDAD ," +
		                   "    CENMAN_ML_INSPECCION.INFORME ," +
		                   "    (CENBDT_TRASLATE_VIEWID('M24', 'DES', CENMAN_ML_INSPECCION.COD_RESULTADO, 'LAN_i18N')) AS RESULTADO" +
		                   "   FROM" +
		                   "    CENMAN_ML_INSPECCION ," +
		                   "    CENMAN_EM_ORDEN_TRABAJO ," +
		                   "    CENBDT_CONTRATA_EMPRESA" +
		                   "   WHERE" +
		                   "    ( CENMAN_ML_INSPECCION.ID_SECUENCIAL_INVENTARIO = ? ) AND" +
		                   "    ( CENMAN_ML_INSPECCION.ID_REGLAMENTO = ? ) AND" +
		                   "    ( CENMAN_ML_INSPECCION.FEC_INSPECCION BETWEEN ? AND ? ) AND" +
		                   "    ( CENMAN_ML_INSPECCION.DES_SUBTIPO_EQUIPO = ? OR 0=? ) AND" +
		                   "    ( CENMAN_ML_INSPECCION.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT ) AND" +
		                   "    ( CENMAN_EM_ORDEN_TRABAJO.COD_CONTRATISTA = CENBDT_CONTRATA_EMPRESA.COD_CONTRATA ( + ) )";

		sQueryInspection = this.replaceLanguage(sQueryInspection,"LAN_i18N",this.strLanguageUser);
		psInspection = conndbcenman.prepareStatement(sQueryInspection,nBrowseMode,ResultSet.CONCUR_READ_ONLY);

  psInspection.setMaxRows(0);
	} // end prepare(int nBrowseMode)

	/**
	 * An empty pattern returns the input unchanged. Without that check, indexOf("") would match at
	 * startIdx forever, because startIdx would never advance. Scanning resumes after each match,
	 * so inserted text is never rescanned. For example, "A LAN_i18N B LAN_i18N" with "EN" becomes
	 * "A EN B EN".
	 */
	public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern) {

		if (aOldPattern.equals("")) {
			return aInput;
		}
		final StringBuffer result = new StringBuffer();
		int startIdx = 0;
		int idxOld = 0;
		while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {
			result.append( aInput.substring(startIdx, idxOld) );
			result.append( aNewPattern );
			startIdx = idxOld + aOldPattern.length();
		}
		result.append( aInput.substring(startIdx) );
		return result.toString();

	}

	/**
	 * A pool connection is fetched only when no caller connection was set and none is held.
	 * Failure is reported as false, with the message in strError.
	 */
	private boolean openConnections() {

		boolean bOk = true;
		strError = new String();

		if (!bSetConnection) {
			try {
				if (conndbcenman == null) {
					conndbcenman = refPool.getConnection("dbcenman", "CENMAN_ML_record_book_query");
				}
			} catch (Exception excp) {
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			} // end catch

		} // end if

		return bOk;

	} // end openConnections()

	/**
	 * Only pool-owned connections are freed. The field is nulled even when freeing fails, so the
	 * next openConnections fetches anew.
	 */
	private boolean closeConnections() {

		boolean bOk = true;
		strError = new String();

		if (!bSetConnection) {
			try {
				if (conndbcenman != null) {
					refPool.freeConnection("dbcenman", "CENMAN_ML_record_book_query", conndbcenman);
				}
			} catch (Exception excp) {
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			} // end catch

			conndbcenman = null;

		}

		return bOk;

	} // end closeConnections()

	/**
	 * Each block's size is checked before binding. Numeric strings go through Double and are
	 * truncated to long, so "12.7" binds 12 and "1e3" binds 1000. Non-numeric text or non-String
	 * elements end up as code -2.
	 */
	private boolean executeQuerys() throws GcqsQuerySystemException {

		try {

			Vector vArgsBlock = null;
			Vector vResultSetAux = new Vector(4);

			// CENMAN_ML_TYPE_EQUIP_RB_QUERY

			vArgsBlock = (Vector)vArguments.get(0);

			if (vArgsBlock.size() != 4) {
				throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
			}

			psTipoEquipo.setLong(1, (new Double((String)vArgsBlock.get(0))).longValue());
			psTipoEquipo.setLong(2, (new Double((String)vArgsBlock.get(1))).longValue());
			 psTipoEquipo.setString(3, (String)vArgsBlock.get(2));
			psTipoEquipo.setLong(4, (new Double((String)vArgsBlock.get(3))).longValue());

			Vector vResultTipoEquipo = new Vector(2);
			vResultTipoEquipo.add(0, "CENMAN_ML_TYPE_EQUIP_RB_QUERY");
			vResultTipoEquipo.add(1, psTipoEquipo.executeQuery());

			vResultSetAux.add(0, vResultTipoEquipo);

			// CENMAN_ML_DATES_RB_QUERY

			vArgsBlock = (Vector)vArguments.get(1);

			// The dates query takes a single inventory id.
			if (vArgsBlock.size() != 1) {
				throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
			}

			psDates.setLong(1, (new Double((String)vArgsBlock.get(0))).longValue());

			Vector vResultDates = new Vector(2);
			vResultDates.add(0, "CENMAN_ML_DATES_RB_QUERY");
			vResultDates.add(1, psDates.executeQuery());

			vResultSetAux.add(1, vResultDates);

			// CENMAN_ML_CHARACTERISTIC_RB_QUERY

			vArgsBlock = (Vector)vArguments.get(2);

			if (vArgsBlock.size() != 4) {
				throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
			}

			psCharacteristic.setLong(1, (new Double((String)vArgsBlock.get(0))).longValue());
			psCharacteristic.setLong(2, (new Double((String)vArgsBlock.get(1))).longValue());
			 psCharacteristic.setString(3, (String)vArgsBlock.get(2));
			psCharacteristic.setLong(4, (new Double((String)vArgsBlock.get(3))).longValue());

			Vector vResultCharacteristic = new Vector(2);
			vResultCharacteristic.add(0, "CENMAN_ML_CHARACTERISTIC_RB_QUERY");
			vResultCharacteristic.add(1, psCharacteristic.executeQuery());

			vResultSetAux.add(2, vResultCharacteristic);

			// CENMAN_ML_INSPECTION_RB_QUERY

			vArgsBlock = (Vector)vArguments.get(3);

			// Values 2 and 3 are date strings parsed by DateConverse.stringToDate and bound as
			// java.sql.Date through their millisecond value.
			if (vArgsBlock.size() != 6) {
				throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
			}

			psInspection.setLong(1, (new Double((String)vArgsBlock.get(0))).longValue());
			psInspection.setLong(2, (new Double((String)vArgsBlock.get(1))).longValue());
			psInspection.setDate(3, new Date(DateConverse.stringToDate((String)vArgsBlock.get(2)).getTime()));
			psInspection.setDate(4, new Date(DateConverse.stringToDate((String)vArgsBlock.get(3)).getTime()));
			 psInspection.setString(5, (String)vArgsBlock.get(4));
			psInspection.setLong(6, (new Double((String)vArgsBlock.get(5))).longValue());

			Vector vResultInspection = new Vector(2);
			vResultInspection.add(0, "CENMAN_ML_INSPECTION_RB_QUERY");
			vResultInspection.add(1, psInspection.executeQuery());

			vResultSetAux.add(3, vResultInspection);

			// Published only after all four queries ran, so a failure leaves vResultSet as the
			// previous call set it.
			vResultSet = vResultSetAux;
			return true;

		} catch (SQLException sqlex) {

			// Error codes are -1 for SQL errors, the original code for argument-count errors, and
			// -2 for any other exception.
			throw new GcqsQuerySystemException(-1L, sqlex.toString());

		} catch (GcqsQuerySystemException ex) {

			throw ex;

		} catch (Exception ex) {

			throw new GcqsQuerySystemException(-2L, ex.toString());

		}

	} // end executeQuerys()

} // end CENMAN_ML_record_book_query
