/*
 * Runs one parameterised Oracle query that lists the measurements recorded in rounds, with their
 * alarm limits, for an element and every element below it in the functional hierarchy, narrowed by
 * optional filters that flags turn on and off. A caller supplies the language and a single block
 * of 15 argument values through init or execute. execute runs prepare, which borrows or reuses a
 * connection and builds the statement, and then executeQuerys, which binds 25 placeholders from
 * the 15 values and stores the ResultSet under the name CENMAN_EM_RND_MEDIDAS_ALARMAS_MODIFY. The
 * statement and any pool connection stay in fields until closeStatements releases them, and a
 * connection given through setConnection is never returned to the pool.
 */
package com.cydenex.ocen.man.qs;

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

//
//	Clase que implementa los metodos de la interface IExecutorMethod
//

public class CENMAN_EM_RND_MEDIDAS_ALARMAS_MTD_MODIFY implements
		IExecutorMethod {

	private String strError = null;
	private String strMethodName = null;
	private Vector vArguments = null;
	private Vector vResultSet = null;
	/**
	 * True once the caller has supplied its own connection; the pool is then neither used for
	 * borrowing nor for returning.
	 */
	private boolean bSetConnection = false;
	private String strLanguageUser = null;
	private PreparedStatement ps0 = null;
	private Pool refPool = Pool.getInstance();
	private Connection conndbcenman = null;

	// --------------------------------------------------------------------
	// END ATRIBUTOS
	// --------------------------------------------------------------------

	public CENMAN_EM_RND_MEDIDAS_ALARMAS_MTD_MODIFY() {
		super();
	}

	public void init(String strMethod, Vector vArgumentValues, long lUserId,
			String strUserName, long lProfileId, String strLanguage,
			String strCountry) {
		this.strMethodName = strMethod;
		this.strLanguageUser = strLanguage.toUpperCase();
		this.vArguments = vArgumentValues;

	}

	public void setConnection(Connection cbc) {

		if (cbc != null) {
			// The pool connection is returned before the flag is set, because once bSetConnection
			// is true closeConnections no longer frees anything; a null argument is ignored.
			this.closeConnections();
			this.conndbcenman = cbc;
			this.bSetConnection = true;
		}
	}

	public Vector getMaxNumberOfRecords() {
		Vector vMaxNumberOfRecords = new Vector(1);
		vMaxNumberOfRecords.add(0, new Integer(0));
		return vMaxNumberOfRecords;
	}

	public ResultSet getResultSet(String strQueryName)
			throws NameNotFoundException {

		// The key lacks the MTD of the class name and must equal the name stored in executeQuerys;
		// the ResultSet is element 1 of the single [name, ResultSet] pair and closes together with
		// ps0.
		if (strQueryName.equals("CENMAN_EM_RND_MEDIDAS_ALARMAS_MODIFY")) {
			return (ResultSet) ((Vector) this.vResultSet.get(0)).get(1);
		}
		throw new NameNotFoundException(13, strQueryName);
	}

	public boolean execute() throws GcqsQuerySystemException {
		return this.execute(ResultSet.TYPE_FORWARD_ONLY);
	}

	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
		boolean resultado = false;
		try {
			this.prepare(nBrowseMode);
			resultado = this.executeQuerys();
		} catch (GcqsQuerySystemException ex) {
			throw ex;
		} catch (SQLException ex) {
			throw new GcqsQuerySystemException(-1, ex.toString());
		}
		return resultado;
	}

	public boolean execute(String strMethod, Vector vArgumentsParam)
			throws GcqsQuerySystemException {
		return this.execute(strMethod, vArgumentsParam,
				ResultSet.TYPE_FORWARD_ONLY);
	}

	public boolean execute(String strMethod, Vector vArgumentsParam,
			int nBrowseMode) throws GcqsQuerySystemException {
		boolean resultado = false;
		try {
			// Releases the previous statement and pool connection first, so results handed out
			// earlier become unusable before prepare borrows again.
			this.closeStatements();
			this.strMethodName = strMethod;
			this.vArguments = vArgumentsParam;
			this.prepare(nBrowseMode);
			resultado = this.executeQuerys();
		} catch (GcqsQuerySystemException ex) {
			throw ex;
		} catch (SQLException ex) {
			throw new GcqsQuerySystemException(-1, ex.toString());
		}
		return resultado;
	}

	public Vector getResults() {
		return this.vResultSet;
	}

	public void closeStatements() throws SQLException {

		this.strError = new String();
		boolean bError = false;

		try {

			if (this.ps0 != null) {
				this.ps0.close();
			}
		} catch (SQLException sqlex) {
			this.strError = this.strError + "Msg=" + sqlex.getMessage()
					+ ", Error code=" + sqlex.getErrorCode() + ", State="
					+ sqlex.getSQLState() + "\r\n";
			bError = true;
		}

		this.ps0 = null;

		// La conexion no se cierra si el usuario establecio la suya propia
		if (bError || !this.closeConnections()) {
			throw new SQLException(this.strError);
		}
	}

	private void prepare(int nBrowseMode) throws SQLException,
			GcqsQuerySystemException {

		String sQueryToken0;

		// Exactly one argument block is accepted; that block must then hold exactly 15 values.
		if (this.vArguments.size() != 1) {
			throw new GcqsQuerySystemException(6,
					"Arguments blocks and number queries do not match");
		}

		if (!this.openConnections()) {
			throw new SQLException(this.strError);
		}

		// START WITH ... CONNECT BY PRIOR COD_FUNCIONAL = COD_FUNCIONAL_PADRE walks from the
		// element bound to the first ? down through all its descendants, and only measurements on
		// their inventory ids are kept. Each later filter reads (flag = 0) OR (flag = 1 AND
		// condition): 0 disables it and 1 applies the condition. When COD_TIPO_VALOR equals the
		// BDI_tipo_criterio_enum constant, the alarm columns show translated enum descriptions;
		// otherwise they show the number with two decimals, e.g. 5 as 5.00.
		sQueryToken0 = "SELECT    "
				+ "RONDA_MED.ID_RONDA_MEDIDAS, "
				+ "RONDA_MED.ID_MEDIDA AS COD_MEDIDA, "
				+ "   "
				+ "(SELECT COD_ACCION_MTO FROM CENMAN_EM_PLANTILLAS WHERE ID_OT_CURSO = RONDA_MED.ID_RONDA) AS COD_AM,    "
				+ "(SELECT NUM_OT FROM CENMAN_EM_RONDAS WHERE ID_RONDA = RONDA_MED.ID_RONDA) AS NUM_OT,    "
				+ "(SELECT DES_TRABAJO FROM CENMAN_EM_RONDAS WHERE ID_RONDA = RONDA_MED.ID_RONDA) AS DES_OT,    "
				+ "RONDA_MED.FECHA_MEDIDA_TS,    "
				+ "MED.DES_MEDIDA,    "
				+ "(SELECT COD_FUNCIONAL "
				+ "FROM CENBDE_V_ELEMENTOS "
				+ "WHERE ID_SECUENCIAL_ELEMENTOS = "
				+ "(SELECT COD_UBICACION FROM CENBDM_UBICACION WHERE ID_UBICACION = MED.ID_UBICACION)) AS COD_EQUIPO,    "
				+ "(SELECT NOM_FUNCIONAL "
				+ "FROM CENBDE_V_ELEMENTOS "
				+ "WHERE ID_SECUENCIAL_ELEMENTOS = "
				+ "(SELECT COD_UBICACION FROM CENBDM_UBICACION WHERE ID_UBICACION = MED.ID_UBICACION)) AS DESC_EQUIPO,    "
				+ "(SELECT CENBDT_TRASLATE_TEXT (DES_UNIDAD, 'LAN_i18N') FROM CENBDT_UNIDAD WHERE COD_UNIDAD = MED.COD_UNIDAD) AS UNIDAD,    "
				+ "(DECODE (MED.COD_TIPO_VALOR,    "
				+ "(SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'BDI_tipo_criterio_enum'),    "
				+ "(SELECT CENBDT_TRASLATE_TEXT (DES_ENUM, 'LAN_i18N') FROM CENBDM_MED_ENUM WHERE ID_ENUM = RONDA_MED.ALARMA_SUP),    "
				+ "to_char(ronda_med.alarma_sup, '9999999999999990.99'))) AS ALARMA_SUP,    "
				+ "(DECODE (MED.COD_TIPO_VALOR,    "
				+ "(SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'BDI_tipo_criterio_enum'),    "
				+ "(SELECT CENBDT_TRASLATE_TEXT (DES_ENUM, 'LAN_i18N') FROM CENBDM_MED_ENUM WHERE ID_ENUM = RONDA_MED.ALARMA_INF),    "
				+ "to_char(ronda_med.alarma_inf, '9999999999999990.99'))) AS ALARMA_INF,    "
				+ "(DECODE (MED.COD_TIPO_VALOR,    "
				+ "(SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'BDI_tipo_criterio_enum'),    "
				+ "(SELECT CENBDT_TRASLATE_TEXT (DES_ENUM, 'LAN_i18N') FROM CENBDM_MED_ENUM WHERE ID_ENUM = RONDA_MED.ALARMA_3),    RONDA_MED.ALARMA_3)) AS ALARMA_3,"
				+ "RONDA_MED.flg_general, "
				+ "RONDA_MED.ORDEN, "
				+ "  MED.COD_TIPO_VALOR, "
				+ "VALOR_ALARMA_4_USUARIO, "
				+ "VALOR_DESVIACION ," + "med.cod_tipo_enum "
				+ "  FROM    "
				+ "CENMAN_EM_RONDA_MEDIDAS RONDA_MED, "
				+ "CENMAN_EM_RONDAS, "
				+ "CENMAN_EM_PLANTILLAS, "
				+ "   (SELECT ID_SECUENCIAL_ELEMENTOS, ID_SECUENCIAL_INVENTARIO, NOM_FUNCIONAL, COD_FUNCIONAL    "
				+ "FROM CENBDE_V_ELEMENTOS    "
				+ "START WITH ID_SECUENCIAL_ELEMENTOS = ?    "
				+ "CONNECT BY PRIOR COD_FUNCIONAL = COD_FUNCIONAL_PADRE) TABLA,    "
				+ "CENBDM_MEDIDAS MED   "
				+ "where    "
				+ "RONDA_MED.ID_SECUENCIAL_INVENTARIO = TABLA.ID_SECUENCIAL_INVENTARIO    "
				+ "And Med.Cod_Medida = Ronda_Med.Id_Medida    "
				+ "and RONDA_MED.ID_RONDA = CENMAN_EM_RONDAS.ID_RONDA    "
				+ "and CENMAN_EM_PLANTILLAS.ID_PLANTILLA = CENMAN_EM_RONDAS.ID_PLANTILLA    "
				+ "AND ((? = 0) OR ? = 1 AND RONDA_MED.ID_SECUENCIAL_INVENTARIO = (SELECT ID_SECUENCIAL_INVENTARIO FROM CENBDE_V_ELEMENTOS WHERE ID_SECUENCIAL_ELEMENTOS = ? ))    "
				+ "AND ( (? = 0) OR (? = 1 AND (to_char(CENMAN_EM_RONDAS.NUM_OT) || '-' || YEAR) = ? OR to_char(CENMAN_EM_RONDAS.NUM_OT) = ? ))    "
				+ "AND ((? = 0) OR (? = 1 AND ? = CENMAN_EM_PLANTILLAS.COD_ACCION_MTO))    "
				+ "AND ((? = 0) OR (? = 1 AND RONDA_MED.FECHA_MEDIDA_TS >= ? ))    "
				+ "AND ((? = 0) OR (? = 1 AND RONDA_MED.FECHA_MEDIDA_TS <= ? ))    "
				+ "AND ((? = 0) OR (? = 1 AND ? = (SELECT DISTINCT DOC_INT.COD_DOCUMENTO    "
				+ "FROM CENMAN_EM_DOCUMENTO_INT DOC_INT, CENMAN_EM_RONDA_DOC_INT RONDA_INT    "
				+ "WHERE DOC_INT.ID_DOCUMENTO = RONDA_INT.ID_DOCUMENTO    "
				+ "AND RONDA_INT.ID_RONDA = RONDA_MED.ID_RONDA AND DOC_INT.COD_DOCUMENTO = ? )))    "
				+ "AND ((? = 0)    OR (? = 1 AND (SELECT DES_MEDIDA FROM CENBDM_MEDIDAS WHERE COD_MEDIDA = RONDA_MED.ID_MEDIDA) LIKE ? ))    "
				+ "AND ((? = 0))";

		// LANGUAGE
		sQueryToken0 = replaceLanguage(sQueryToken0, "LAN_i18N",
				this.strLanguageUser);

		ps0 = this.conndbcenman.prepareStatement(sQueryToken0, nBrowseMode,
				ResultSet.CONCUR_READ_ONLY);
		// JDBC reads 0 as no limit on returned rows.
		ps0.setMaxRows(0);
	}

	// Method that it substitutes the language
	public static String replaceLanguage(String aInput, String aOldPattern,
			String aNewPattern) {
		// An empty pattern would loop forever at one index, so the input is returned as is.
		if (aOldPattern.equals("")) {
			return aInput;
		}

		// a manageable way of performing the substitution...
		final StringBuffer result = new StringBuffer();
		// startIdx and idxOld delimit various chunks of aInput; these
		// chunks always end where aOldPattern begins
		int startIdx = 0;
		int idxOld = 0;
		// LAN_i18N occurs in several subqueries of this SQL, and every occurrence is replaced in
		// one left-to-right pass.
		while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {
			// grab a part of aInput which does not include aOldPattern
			result.append(aInput.substring(startIdx, idxOld));
			// add aNewPattern to take place of aOldPattern
			result.append(aNewPattern);

			// reset the startIdx to just after the current match, to
			// see if there are any further matches
			startIdx = idxOld + aOldPattern.length();
		}
		// the final chunk will go to the end of aInput
		result.append(aInput.substring(startIdx));
		return result.toString();
	}

	private boolean openConnections() {

		boolean bOk = true;

		this.strError = new String();

		if (!this.bSetConnection) {

			try {
				// Borrowed only when none is held, so repeated execute() calls reuse one pool
				// connection until it is released.
				if (this.conndbcenman == null) {
					this.conndbcenman = refPool.getConnection("dbcenman",
							"CENMAN_EM_RND_MEDIDAS_ALARMAS_MTD_MODIFY");
				}
			} catch (Exception excp) {
				this.strError = this.strError + "Msg=" + excp.getMessage()
						+ "\r\n";
				bOk = false;
			}
		}

		return bOk;
	}

	private boolean closeConnections() {

		boolean bOk = true;

		this.strError = new String();

		if (!this.bSetConnection) {

			try {
				if (this.conndbcenman != null) {
					refPool.freeConnection("dbcenman",
							"CENMAN_EM_RND_MEDIDAS_ALARMAS_MTD_MODIFY",
							this.conndbcenman);
				}
			} catch (Exception excp) {
				this.strError = this.strError + "Msg=" + excp.getMessage()
						+ "\r\n";
				bOk = false;
			}
			// Cleared even if freeing failed, so the next openConnections asks the pool again.
			this.conndbcenman = null;
		}

		return bOk;
	}

	private boolean executeQuerys() throws GcqsQuerySystemException {
		Vector vResultSetQuery;
		Vector vResultSetAux;
		Vector vQueryArgument;

		try {
			vResultSetAux = new Vector(1);

			vQueryArgument = (Vector) this.vArguments.get(0);
			// The block must hold exactly 15 values, with numbers passed as strings; any other
			// count fails with code 1.
			if (vQueryArgument.size() != 15) {
				throw new GcqsQuerySystemException(1,
						"Invalid number of arguments");
			}

			// The 15 values feed 25 placeholders. Index 1, the root element id, is bound here for
			// START WITH and again at 4 for the exact-element test. Each filter flag is bound
			// twice, e.g. index 0 at 2 and 3, and index 2 at 5 and 6. Numbers are parsed as
			// doubles and truncated, so "7.9" binds 7.
			this.ps0.setLong(1,
					new Double((String) vQueryArgument.get(1)).longValue());
			this.ps0.setLong(2,
					new Double((String) vQueryArgument.get(0)).longValue());
			this.ps0.setLong(3,
					new Double((String) vQueryArgument.get(0)).longValue());
			this.ps0.setLong(4,
					new Double((String) vQueryArgument.get(1)).longValue());
			this.ps0.setLong(5,
					new Double((String) vQueryArgument.get(2)).longValue());
			this.ps0.setLong(6,
					new Double((String) vQueryArgument.get(2)).longValue());

			// The work-order text at index 3 fills both halves of that test, so it matches either
			// NUM_OT-YEAR or the bare NUM_OT; for example, "57" matches order 57.
			this.ps0.setString(7, (String) vQueryArgument.get(3));
			this.ps0.setString(8, (String) vQueryArgument.get(3));

			this.ps0.setLong(9,
					new Double((String) vQueryArgument.get(4)).longValue());
			this.ps0.setLong(10,
					new Double((String) vQueryArgument.get(4)).longValue());

			// The maintenance action code is compared with the template's COD_ACCION_MTO when the
			// flag at index 4 is 1.
			this.ps0.setString(11, (String) vQueryArgument.get(5));

			this.ps0.setLong(12,
					new Double((String) vQueryArgument.get(6)).longValue());
			this.ps0.setLong(13,
					new Double((String) vQueryArgument.get(6)).longValue());

			// The from-date at index 7 is parsed by DateConverse.stringLargerToDate and bound as a
			// Timestamp from its milliseconds, even when the flag at index 6 is 0.
			this.ps0.setTimestamp(
					14,
					new Timestamp(DateConverse.stringLargerToDate(
							(String) vQueryArgument.get(7)).getTime()));

			this.ps0.setLong(15,
					new Double((String) vQueryArgument.get(8)).longValue());
			this.ps0.setLong(16,
					new Double((String) vQueryArgument.get(8)).longValue());

			// The to-date at index 9 is paired with the flag at index 8 and, like the from-date,
			// is parsed whatever its flag holds.
			this.ps0.setTimestamp(
					17,
					new Timestamp(DateConverse.stringLargerToDate(
							(String) vQueryArgument.get(9)).getTime()));

			this.ps0.setLong(18,
					new Double((String) vQueryArgument.get(10)).longValue());
			this.ps0.setLong(19,
					new Double((String) vQueryArgument.get(10)).longValue());

			// The document code at index 11 fills both the outer comparison and the subquery's own
			// filter, so the DISTINCT subquery yields either that one code or nothing.
			this.ps0.setString(20, (String) vQueryArgument.get(11));
			this.ps0.setString(21, (String) vQueryArgument.get(11));

			this.ps0.setLong(22,
					new Double((String) vQueryArgument.get(12)).longValue());
			this.ps0.setLong(23,
					new Double((String) vQueryArgument.get(12)).longValue());

			// A LIKE pattern against the measurement description; wildcards such as % must be in
			// the value itself, e.g. "PRES%".
			this.ps0.setString(24, (String) vQueryArgument.get(13));
			// Index 14 feeds the closing (? = 0) clause, which has no alternative, so rows come
			// back only when this value is 0.
			this.ps0.setLong(25,
					new Double((String) vQueryArgument.get(14)).longValue());

			vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENMAN_EM_RND_MEDIDAS_ALARMAS_MODIFY");
			vResultSetQuery.add(1, this.ps0.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);

			// Set only after executeQuery succeeds, so a failed run keeps the earlier results.
			this.vResultSet = vResultSetAux;

			return true;

		} catch (SQLException sqlex) {
			throw new GcqsQuerySystemException(-1, sqlex.toString());
		} catch (GcqsQuerySystemException ex) {
			throw ex;
		} catch (Exception ex) {
			// A null or non-numeric numeric string fails in the Double constructor and is reported
			// here with code -2.
			throw new GcqsQuerySystemException(-2, ex.toString());
		}
	}
}
