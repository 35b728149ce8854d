/*
 * Runs five fixed, read-only queries against one database connection and hands back their open
 * result sets. A caller passes a Vector of five argument blocks, one per query, either through
 * init or through execute. Each execute closes the previous statements, prepare gets a connection
 * and prepares all five statements, and executeQuerys binds the arguments, runs the statements and
 * stores the results as [query name, ResultSet] pairs. The connection is either borrowed from the
 * Pool under "dbcencom" or supplied through setConnection, and a supplied one is never returned to
 * the pool. By JDBC rules each result set stays readable only until closeStatements closes its
 * statement.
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

/**
 * Implements the executor contract: init, optionally setConnection, then execute, then
 * getResultSet or getResults, and finally closeStatements.
 */
public class CENCMB_GET_REPORT_SUPPLY implements IExecutorMethod {
	/**
	 * Accumulated error text used as the message of thrown SQLExceptions; it is reset at the start
	 * of openConnections, closeConnections and closeStatements.
	 */
	private String strError = null;
	private String strMethodName = null;
	/**
	 * Five per-query argument Vectors, where index i belongs to the i-th query in the order
	 * prepare and executeQuerys use.
	 */
	private Vector vArguments = null;

	/**
	 * Five two-element Vectors [query name, ResultSet] in query order; stays null until an execute
	 * succeeds.
	 */
	private Vector vResultSet = null;

	/**
	 * Set to true once a caller supplies a connection; after that openConnections and
	 * closeConnections neither take nor free a pooled connection.
	 */
	private boolean bSetConnection = false;
	/**
	 * Upper-cased language that replaceLanguage puts in place of any "LAN_i18N" token in the query
	 * text.
	 */
	private String strLanguageUser = null;

	// query statements
	private PreparedStatement psSupplierList = null;
	private PreparedStatement psSupplierSupplyUnits = null;
	private PreparedStatement psQualityParameter = null;
	private PreparedStatement psParameterList = null;
	private PreparedStatement psAvailableFuelList = null;

	private Pool refPool = Pool.getInstance();
	private Connection conndbcencom = null;

	/**
	 * Keeps only the method name, the upper-cased language and the arguments; the user, profile
	 * and country values are dropped. A null strLanguage makes toUpperCase throw
	 * NullPointerException.
	 */
	public void init(String strMethod,
			Vector vArgumentValues, 
			long lUserId, 
			String strUserName,
			long lProfileId, 
			String strLanguage, 
			String strCountry) {

		this.strMethodName = strMethod;
		this.strLanguageUser = strLanguage.toUpperCase();
		this.vArguments = vArgumentValues;
	}

	/**
	 * A null connection is ignored. closeConnections runs first so that a connection borrowed from
	 * the pool is freed before it is replaced.
	 */
	public void setConnection(Connection conn) {
		if (conn != null) {
			closeConnections();
			this.conndbcencom = conn;
			this.bSetConnection = true;
		}
	}

	/**
	 * Returns one zero per query in query order, the same value prepare passes to setMaxRows,
	 * which JDBC treats as no row limit.
	 */
	public Vector getMaxNumberOfRecords() {
		Vector vMaxNumberOfRecords = new Vector(5);

		vMaxNumberOfRecords.add(0, new Integer(0));
		vMaxNumberOfRecords.add(1, new Integer(0));
		vMaxNumberOfRecords.add(2, new Integer(0));
		vMaxNumberOfRecords.add(3, new Integer(0));
		vMaxNumberOfRecords.add(4, new Integer(0));

		return vMaxNumberOfRecords;
	}

	/**
	 * Maps each query name to its fixed slot in vResultSet, and the names must match as written.
	 * Calling this before a successful execute dereferences a null vResultSet, and an unknown name
	 * throws NameNotFoundException with code 13.
	 */
	public ResultSet getResultSet(String strQueryName)
			throws NameNotFoundException {
		if (strQueryName.equals("CENCMB_GET_SUPPLIER_LIST_QUERY"))
			return (ResultSet) ((Vector) this.vResultSet.get(0)).get(1);

		if (strQueryName.equals("CENCMB_GET_REPORT_SUPPLIER_SUPPLY_UNITS_QUERY"))
			return (ResultSet) ((Vector) this.vResultSet.get(1)).get(1);

		if (strQueryName.equals("CENCMB_GET_QUALITY_PARAMETER_QUERY"))
			return (ResultSet) ((Vector) this.vResultSet.get(2)).get(1);

		if (strQueryName.equals("CENCMB_GET_PARAMETER_LIST_QUERY"))
			return (ResultSet) ((Vector) this.vResultSet.get(3)).get(1);

		if (strQueryName.equals("CENCMB_GET_AVALAIBLE_FUEL_LIST_QUERY"))
			return (ResultSet) ((Vector) this.vResultSet.get(4)).get(1);

		throw new NameNotFoundException((long) 13, strQueryName);
	}

	/**
	 * Defaults to a forward-only cursor.
	 */
	public boolean execute() throws GcqsQuerySystemException {
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}

	/**
	 * GcqsQuerySystemException passes through unchanged, while an SQLException from closing or
	 * preparing is wrapped with code -1.
	 */
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
		try {
			closeStatements();

			prepare(nBrowseMode);

			return executeQuerys();
		} catch (GcqsQuerySystemException ex) {
			throw ex;
		} catch (SQLException ex) {
			throw new GcqsQuerySystemException((long) -1, ex.toString());
		}
	}

	/**
	 * Same default browse mode as execute().
	 */
	public boolean execute(String strMethod, Vector vArgumentsParam)
			throws GcqsQuerySystemException {
		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}

	/**
	 * The given method name and arguments replace those stored by init before prepare runs; the
	 * language from init is still used.
	 */
	public boolean execute(String strMethod,
			Vector vArgumentsParam, int nBrowseMode)
			throws GcqsQuerySystemException {
		try {
			closeStatements();

			this.strMethodName = strMethod;
			this.vArguments = vArgumentsParam;

			prepare(nBrowseMode);

			return executeQuerys();

		} catch (GcqsQuerySystemException ex) {
			throw ex;
		} catch (SQLException ex) {
			throw new GcqsQuerySystemException((long) -1, ex.toString());
		}
	}

	public Vector getResults() {
		return this.vResultSet;
	}

	/**
	 * Each statement is closed inside its own try so that one failure does not stop the others
	 * from being closed. Each field is set to null whatever happens. Because execute calls this
	 * first, a pooled connection is freed here and then taken again in prepare.
	 */
	public void closeStatements()
			throws SQLException {
		this.strError = new String();

		boolean bError = false;

		try {
			if (psSupplierList != null)
				psSupplierList.close();
		} catch (SQLException sqlex) {
			// Each failure adds a line of the form "Msg=..., Error code=..., State=..." ending in
			// CRLF.
			this.strError = (this.strError + "Msg=" + sqlex.getMessage()
					+ ", Error code=" + sqlex.getErrorCode() + ", State="
					+ sqlex.getSQLState() + "\r\n");
			bError = true;
		}
		this.psSupplierList = null;

		try {
			if (psSupplierSupplyUnits != null)
				psSupplierSupplyUnits.close();
		} catch (SQLException sqlex) {
			this.strError = (this.strError + "Msg=" + sqlex.getMessage()
					+ ", Error code=" + sqlex.getErrorCode() + ", State="
					+ sqlex.getSQLState() + "\r\n");
			bError = true;
		}
		this.psSupplierSupplyUnits = null;

		try {
			if (psQualityParameter != null)
				psQualityParameter.close();
		} catch (SQLException sqlex) {
			this.strError = (this.strError + "Msg=" + sqlex.getMessage()
					+ ", Error code=" + sqlex.getErrorCode() + ", State="
					+ sqlex.getSQLState() + "\r\n");
			bError = true;
		}
		this.psQualityParameter = null;

		try {
			if (psParameterList != null)
				psParameterList.close();
		} catch (SQLException sqlex) {
			this.strError = (this.strError + "Msg=" + sqlex.getMessage()
					+ ", Error code=" + sqlex.getErrorCode() + ", State="
					+ sqlex.getSQLState() + "\r\n");
			bError = true;
		}
		this.psParameterList = null;

		try {
			if (psAvailableFuelList != null)
				psAvailableFuelList.close();
		} catch (SQLException sqlex) {
			this.strError = (this.strError + "Msg=" + sqlex.getMessage()
					+ ", Error code=" + sqlex.getErrorCode() + ", State="
					+ sqlex.getSQLState() + "\r\n");
			bError = true;
		}
		this.psAvailableFuelList = null;

		// A failed statement close or a failed connection release is reported as one SQLException
		// carrying the collected text.
		if ((bError) || (!closeConnections())) {
			throw new SQLException(this.strError);
		}
	}

	/**
	 * Needs exactly five argument blocks and a usable connection. It prepares every statement with
	 * the caller's browse mode and read-only concurrency, and it binds no values.
	 */
	private void prepare(int nBrowseMode)
			throws SQLException, GcqsQuerySystemException {
		String sQueryToken = null;

		// For example, four argument blocks fail here with code 6 before any connection is taken.
		if (this.vArguments.size() != 5) {
			throw new GcqsQuerySystemException((long) 6, "Arguments blocks and number queries do not match");
		}

		// A pool failure leaves its message in strError, which then becomes the message of this
		// exception.
		if (!openConnections()) {
			throw new SQLException(this.strError);
		}

		// QUERY - CENCMB_GET_SUPPLIER_LIST_QUERY
		sQueryToken = "SELECT TEMP_TABLE.CODIGO,"
				+ "    DECODE (CENCMB_PARAM_FUNC_COMB.COD_VALOR_PARAM,'S',"
				+ "   \t\t TEMP_TABLE.DESCRIPCION || '-' || TEMP_TABLE.CODIGO_EXTERNO,"
				+ "    \t\t TEMP_TABLE.DESCRIPCION) AS NOMBRE,"
				+ "    TEMP_TABLE.DESCRIPCION AS DESCRIPCION,"
				+ "    \t\tTEMP_TABLE.CIF, TEMP_TABLE.RAZON, TEMP_TABLE.COD_CONTRATA_INFORMES"
				+ "    FROM (SELECT DISTINCT CENBDT_V_SUMINISTRADORES.COD_CONTRATA AS CODIGO,"
				+ "    CENBDT_V_SUMINISTRADORES.EMP_CIF AS CIF,"
				+ "    \t\t\t CENBDT_V_SUMINISTRADORES.COD_EXTERNO AS CODIGO_EXTERNO,"
				+ "   \t\t\t CENBDT_V_SUMINISTRADORES.EMP_DES_CONTRATA AS DESCRIPCION,"
				+ "   \t\t\t CENBDT_V_SUMINISTRADORES.EMP_RAZON_SOCIAL AS RAZON,"
				+ "    \t\t\t (SELECT TRIM (CENBDT_V_CONTRATA_CODIGOS.COD_EXTERNO)"
				+ "    \t\t\t FROM CENBDT_V_CONTRATA_CODIGOS, CENCMB_PARAM_FUNC_COMB"
				+ "    \t\t\t WHERE CENBDT_V_CONTRATA_CODIGOS.COD_EMPRESA = CENBDT_V_SUMINISTRADORES.COD_CONTRATA"
				+ "    AND TRIM (CENBDT_V_CONTRATA_CODIGOS.TIPO_EXTENO) = CENCMB_PARAM_FUNC_COMB.COD_VALOR_PARAM"
				+ "    AND CENCMB_PARAM_FUNC_COMB.COD_PARAM_FUNC = 'TIPO_EXT_INF_COMB'"
				+ "   \t\t\t AND CENCMB_PARAM_FUNC_COMB.COD_EMPRESA = (SELECT EMP.COD_EMPRESA"
				+ "   \t\t\t \t \t\t\t\t\t\t\t\t\t FROM CENBDE_ELEMENTOS ELEM, CENBDE_EMPRESA EMP"
				+ "   \t\t\t \t\t\t\t\t\t\t\t\t\t WHERE ELEM.ID_SECUENCIAL_ELEMENTOS = ?"
				+ "   \t\t\t \t\t\t\t\t\t\t\t\t\t AND EMP.ID_SECUENCIAL_EMPRESA = ELEM.ID_SECUENCIAL_EMPRESA)"
				+ "    )"
				+ " AS COD_CONTRATA_INFORMES"
				+ "    \t FROM CENBDT_V_SUMINISTRADORES, CENBDT_CONTRATA_DELEGACION CD, CENBDT_CONTRATA_ELEM_BDI CEB"
				+ "    WHERE CD.COD_CONTRATA = CENBDT_V_SUMINISTRADORES.COD_CONTRATA"
				+ "    \t AND CD.COD_DELEGACION = CEB.COD_DELEGACION"
				+ "    \t AND CEB.COD_MODULO = 'CMB'"
				+ "    \t AND (SELECT EMP.ID_SECUENCIAL_ELEMENTOS"
				+ "    \t \t FROM CENBDE_ELEMENTOS ELEM, CENBDE_EMPRESA EMP"
				+ "    \t\t\tWHERE ELEM.ID_SECUENCIAL_ELEMENTOS = ?"
				+ "    \t\t\tAND EMP.ID_SECUENCIAL_EMPRESA = ELEM.ID_SECUENCIAL_EMPRESA)"
				+ "   \t\t IN (SELECT ID_SECUENCIAL_ELEMENTOS"
				+ "    \t\t \t FROM (SELECT COD_TIPO_ELEMENTO,ID_SECUENCIAL_ELEMENTOS, COD_FUNCIONAL, NOM_FUNCIONAL,"
				+ "    COD_FUNCIONAL_PADRE"
				+ "    \t\t\t\t FROM CENBDE_ELEMENTOS ELEM_DOWN"
				+ "   \t\t\t\t\t) ELEMENTOS_VIRTU"
				+ "    \t\t\t START WITH ID_SECUENCIAL_ELEMENTOS = CEB.COD_ELEM_BDI"
				+ "    \t\t\t CONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL"
				+ "   \t\t\t )"
				+ "   \t\t ) TEMP_TABLE,"
				+ "    CENCMB_PARAM_FUNC_COMB"
				+ "    WHERE CENCMB_PARAM_FUNC_COMB.COD_PARAM_FUNC = 'SUPPLIER_LIST_INVEST_DESCRIPTION'"
				+ "    AND CENCMB_PARAM_FUNC_COMB.COD_EMPRESA = (SELECT EMP.COD_EMPRESA"
				+ "    \t \t\t\t\t\t\t\t\t\t FROM CENBDE_ELEMENTOS ELEM, CENBDE_EMPRESA EMP"
				+ "    \t\t\t\t\t\t\t\t\t\t WHERE ELEM.ID_SECUENCIAL_ELEMENTOS = ?"
				+ "    \t\t\t\t\t\t\t\t\t\t AND EMP.ID_SECUENCIAL_EMPRESA = ELEM.ID_SECUENCIAL_EMPRESA)"
				+ "   ORDER BY UPPER(TEMP_TABLE.DESCRIPCION)";

		// The supplier query above has three placeholders, each an element id, which executeQuerys
		// binds to the same value. Its DECODE appends "-" and the external code to the description
		// only when the parameter value is 'S'.
		sQueryToken = replaceLanguage(sQueryToken, "LAN_i18N", this.strLanguageUser);

		// nBrowseMode sets the cursor type, for example TYPE_FORWARD_ONLY from the one-argument
		// execute.
		this.psSupplierList = this.conndbcencom.prepareStatement(
				sQueryToken, nBrowseMode, ResultSet.CONCUR_READ_ONLY);

		// Zero removes any row limit, in line with getMaxNumberOfRecords.
		this.psSupplierList.setMaxRows(0);

		// QUERY - CENCMB_GET_REPORT_SUPPLIER_SUPPLY_UNITS_QUERY
		sQueryToken = "SELECT   CENCMB_CONTRATOS.N_SUMIN ,"
				+ "   CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN ,"
				+ "   CENCMB_UNIDAD_SUMIN.COD_UD_SUMIN ,"
				+ "   CENCMB_UNIDAD_SUMIN.NOM_UD_SUMIN ,"
				+ "   CENCMB_UNIDAD_SUMIN.N_COMBUSTIBLE ,"
				+ "   CENCMB_MARCOS_ENTREGA.N_COD_TEST_ENT ,"
				+ "   CENCMB_MARCOS_ENTREGA.COD_ALMACEN_ENTREGAS ,"
				+ "   CENCMB_CONTRATOS_COMB.COD_FACTUR_REAL"
				+ "   FROM"
				+ "   CENCMB_UNIDAD_SUMIN ,"
				+ "   CENCMB_MARCOS_ENTREGA ,"
				+ "   CENCMB_CONTRATOS ,"
				+ "   CENCMB_CONTRATOS_COMB"
				+ "   WHERE"
				+ "   CENCMB_UNIDAD_SUMIN.COD_ESTADO IN ( 'CFI' , 'CUR' )"
				+ "   AND CENCMB_MARCOS_ENTREGA.N_UNIDAD_SUMIN = CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN"
				+ "   AND CENCMB_MARCOS_ENTREGA.NUM_NODO = 1"
				+ "   AND CENCMB_MARCOS_ENTREGA.NUM_NIVEL = 2"
				+ "   AND CENCMB_MARCOS_ENTREGA.COD_TIPO_MARCO = 'EC'"
				+ "   AND CENCMB_CONTRATOS_COMB.N_CONTRATOS_COMB = CENCMB_UNIDAD_SUMIN.N_CONTRATOS_COMB"
				+ "   AND CENCMB_CONTRATOS.N_CONTRATOS = CENCMB_CONTRATOS_COMB.N_CONTRATOS"
				+ "     UNION "
				+ " /* US Tipo Almacenamiento */ "
				+ " SELECT   CENCMB_CONTRATOS.N_SUMIN ,"
				+ "   CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN ,"
				+ "   CENCMB_UNIDAD_SUMIN.COD_UD_SUMIN ,"
				+ "   CENCMB_UNIDAD_SUMIN.NOM_UD_SUMIN ,"
				+ "   CENCMB_UNIDAD_SUMIN.N_COMBUSTIBLE ,"
				+ "   CENCMB_MARCOS_ENTREGA.N_COD_TEST_ENT ,"
				+ "   CENCMB_MARCOS_ENTREGA.COD_ALMACEN_ENTREGAS ,"
				+ "   CENCMB_CONTRATOS_COMB.COD_FACTUR_REAL"
				+ "   FROM"
				+ "   CENCMB_UNIDAD_SUMIN ,"
				+ "   CENCMB_MARCOS_ENTREGA ,"
				+ "   CENCMB_CONTRATOS ,"
				+ "   CENCMB_CONTRATOS_COMB, "
				+ " CENCMB_CONCEPTOS_MARCO"
				+ "   WHERE"
				+ "   CENCMB_UNIDAD_SUMIN.COD_ESTADO IN ( 'CFI' , 'CUR' )"
				+ "   AND CENCMB_UNIDAD_SUMIN.COD_TIPO_UD_SUMIN = 'AL' "
				+ " AND CENCMB_MARCOS_ENTREGA.N_UNIDAD_SUMIN = CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN"
				+ "   AND CENCMB_MARCOS_ENTREGA.COD_TIPO_MARCO = 'EC'"
				+ "   AND CENCMB_CONTRATOS_COMB.N_CONTRATOS_COMB = CENCMB_CONCEPTOS_MARCO.N_CONTRATOS_COMB"
				+ "   AND CENCMB_CONTRATOS.N_CONTRATOS = CENCMB_CONTRATOS_COMB.N_CONTRATOS "
				+ "    AND CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA = CENCMB_CONCEPTOS_MARCO.N_MARCOS_ENTREGA "
				+ " AND CENCMB_CONCEPTOS_MARCO.COD_TIPO_CONCEPTO = 'CC'";

		// The supply-unit query is a UNION of two branches: units joined directly to their
		// delivery frame, and storage units of type 'AL' joined through 'CC' concepts. UNION also
		// drops rows that both branches return. The query has no placeholders, so argument block 1
		// must be empty.
		sQueryToken = replaceLanguage(sQueryToken, "LAN_i18N", this.strLanguageUser);

		this.psSupplierSupplyUnits = this.conndbcencom.prepareStatement(
				sQueryToken, nBrowseMode, ResultSet.CONCUR_READ_ONLY);

		this.psSupplierSupplyUnits.setMaxRows(0);

		// QUERY - CENCMB_GET_QUALITY_PARAMETER_QUERY
		sQueryToken = "SELECT   CENBDM_V_MEDIDAS.COD_MEDIDA AS CODIGO ,"
				+ "   CENBDM_V_MEDIDAS.DES_MEDIDA AS DESCRIPCION ,"
				+ "   CENBDM_V_MEDIDAS.COD_UNIDAD AS COD_UNIDAD ,"
				+ "   CENBDM_V_MEDIDAS.ARV_UNIDAD AS DES_UNIDAD ,"
				+ "   CENBDM_V_MEDIDAS.COD_TIPO_MEDIDA AS TIPO_MEDIDA ,"
				+ "   CENBDM_V_MEDIDAS.COD_PARAM AS COD_ORIGEN_PARAMETRO, "
				+ " CENBDM_V_MEDIDAS.DES_MEDIDA || chr(13) || chr(10) || CENBDM_V_MEDIDAS.ARV_UNIDAD AS DESYUNIDAD "
				+ " FROM"
				+ "   CENBDM_V_MEDIDAS"
				+ "   WHERE"
				+ "   CENBDM_V_MEDIDAS.COD_TIPO_MEDIDA = 10"
				+ "   OR CENBDM_V_MEDIDAS.COD_TIPO_MEDIDA = 9"
				+ "   ORDER BY"
				+ "   CENBDM_V_MEDIDAS.COD_MEDIDA";

		// Lists measures of type 9 or 10, where DESYUNIDAD joins the description and the unit with
		// CR LF. There are no placeholders.
		sQueryToken = replaceLanguage(sQueryToken, "LAN_i18N", this.strLanguageUser);

		this.psQualityParameter = this.conndbcencom.prepareStatement(
				sQueryToken, nBrowseMode, ResultSet.CONCUR_READ_ONLY);

		this.psQualityParameter.setMaxRows(0);

		// QUERY - CENCMB_GET_PARAMETER_LIST_QUERY
		sQueryToken = "SELECT   CENCMB_PARAM_TEST_CALIDAD.N_PARAM_TEST_CALIDAD ,"
				+ "   CENCMB_PARAM_TEST_CALIDAD.OPTIMIST_LOCK ,"
				+ "   CENCMB_PARAM_TEST_CALIDAD.N_TEST_CALIDAD AS N_TEST_CALIDAD_NIVEL_AGR ,"
				+ "   CENCMB_PARAM_TEST_CALIDAD.COD_PARAMETRO ,"
				+ "   CENCMB_PARAM_TEST_CALIDAD.COD_PARAMETRO AS COD_UNIDAD ,"
				+ "   (SELECT COD_UNIDAD FROM CENBDM_V_MEDIDAS WHERE COD_MEDIDA = COD_PARAMETRO) AS COD_UNIDAD_BDM,"
				+ "  CENCMB_PARAM_TEST_CALIDAD.ORDEN"
				+ "   FROM"
				+ "   CENCMB_PARAM_TEST_CALIDAD"
				+ "   ORDER BY"
				+ "   CENCMB_PARAM_TEST_CALIDAD.N_TEST_CALIDAD ,"
				+ "   CENCMB_PARAM_TEST_CALIDAD.ORDEN";

		// Lists quality test parameters ordered by test and then by ORDEN, with the unit looked up
		// per parameter. There are no placeholders.
		sQueryToken = replaceLanguage(sQueryToken, "LAN_i18N", this.strLanguageUser);

		this.psParameterList = this.conndbcencom.prepareStatement(sQueryToken,
				nBrowseMode, ResultSet.CONCUR_READ_ONLY);

		this.psParameterList.setMaxRows(0);

		// QUERY - CENCMB_GET_AVALAIBLE_FUEL_LIST_QUERY
		sQueryToken = "SELECT CENBDT_V_SUBTIPO_COMBUSTIBLE.N_SUBTIPO_COMBUSTIBLE,"
				+ "   CENBDT_V_SUBTIPO_COMBUSTIBLE.DESCRIPCION AS DESC_SUBTIPO,"
				+ "   CENBDT_V_COMBUSTIBLES.N_COMBUSTIBLE,"
				+ "   CENBDT_V_COMBUSTIBLES.DESCRIPCION AS DESC_COMBUSTIBLE"
				+ "   FROM CENBDT_V_COMBUSTIBLES,CENBDT_V_SUBTIPO_COMBUSTIBLE"
				+ "   WHERE CENBDT_V_SUBTIPO_COMBUSTIBLE.N_SUBTIPO_COMBUSTIBLE = CENBDT_V_COMBUSTIBLES.N_SUBTIPO_COMBUSTIBLE AND"
				+ "   NVL(CENBDT_V_SUBTIPO_COMBUSTIBLE.COD_IDIOMA, ? ) = ? AND"
				+ "   NVL(CENBDT_V_COMBUSTIBLES.COD_IDIOMA, ? ) = ?";

		// The fuel query has four placeholders that all receive the same language code.
		// NVL(COD_IDIOMA, ?) = ? makes rows with a null language match any requested language.
		sQueryToken = replaceLanguage(sQueryToken, "LAN_i18N", this.strLanguageUser);

		this.psAvailableFuelList = this.conndbcencom.prepareStatement(
				sQueryToken, nBrowseMode, ResultSet.CONCUR_READ_ONLY);

		this.psAvailableFuelList.setMaxRows(0);

	}

	/**
	 * Replaces every non-overlapping occurrence of a literal pattern, scanning left to right. For
	 * example, ("x LAN_i18N y LAN_i18N", "LAN_i18N", "ES") gives "x ES y ES". An empty pattern
	 * returns the input unchanged, because indexOf would match "" at every position and the loop
	 * would never end.
	 */
	public static String replaceLanguage(String aInput, String aOldPattern,
			String aNewPattern) {
		if (aOldPattern.equals(""))
			return aInput;

		StringBuffer result = new StringBuffer();

		int startIdx = 0;
		int idxOld = 0;
		while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {
			result.append(aInput.substring(startIdx, idxOld));
			result.append(aNewPattern);

			// The scan resumes after the match in the input, so inserted text is never searched
			// again; replacing "a" with "aa" in "aa" gives "aaaa" and the loop ends.
			startIdx = idxOld + aOldPattern.length();
		}
		// Copies whatever follows the last match, or the whole input when nothing matched.
		result.append(aInput.substring(startIdx));
		return result.toString();
	}

	/**
	 * Takes a pool connection only when none was supplied and none is held yet, so a connection
	 * still held is reused. Any exception gives false, with its message in strError.
	 */
	private boolean openConnections() {
		boolean bOk = true;
		this.strError = new String();

		if (!this.bSetConnection) {
			try {
				if (this.conndbcencom == null) {
					this.conndbcencom = this.refPool
							.getConnection("dbcencom", "CENCMB_GET_REPORT_SUPPLY");
				}

			} catch (Exception excp) {
				this.strError = (this.strError + "Msg=" + excp.getMessage() + "\r\n");

				bOk = false;
			}
		}
		return bOk;
	}

	/**
	 * Frees only a pooled connection, and clears the field even when freeing fails, so the next
	 * openConnections takes a fresh one. A caller-supplied connection is left open and kept.
	 */
	private boolean closeConnections() {
		boolean bOk = true;

		this.strError = new String();
		if (!this.bSetConnection) {
			try {
				if (this.conndbcencom != null) {
					this.refPool.freeConnection("dbcencom",
							"CENCMB_GET_REPORT_SUPPLY", this.conndbcencom);
				}

			} catch (Exception excp) {
				this.strError = (this.strError + "Msg=" + excp.getMessage() + "\r\n");

				bOk = false;
			}
			this.conndbcencom = null;
		}
		return bOk;
	}

	/**
	 * Checks each argument block's size, binds it and runs its query in order. Results go into a
	 * local Vector that replaces vResultSet only after all five succeed, so a failure partway
	 * leaves vResultSet as it was.
	 */
	private boolean executeQuerys() throws GcqsQuerySystemException {
		try {
			Vector vResultSetAux = new Vector(5);
			// QUERY - CENCMB_GET_SUPPLIER_LIST_QUERY

			Vector vQueryArgument = (Vector) this.vArguments.get(0);

			// Block 0 must hold exactly one String element id.
			if (vQueryArgument.size() != 1) {
				throw new GcqsQuerySystemException((long) 1, "Invalid number of arguments");
			}

			// The id is parsed as a Double and truncated, so "42" and "42.9" both bind 42. A
			// non-numeric String ends up in the generic catch with code -2.
			this.psSupplierList.setLong(1, new Double(
					(String) vQueryArgument.get(0)).longValue());
			this.psSupplierList.setLong(2, new Double(
					(String) vQueryArgument.get(0)).longValue());
			this.psSupplierList.setLong(3, new Double(
					(String) vQueryArgument.get(0)).longValue());

			Vector vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENCMB_GET_SUPPLIER_LIST_QUERY");
			vResultSetQuery.add(1, this.psSupplierList.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);

			// QUERY - CENCMB_GET_REPORT_SUPPLIER_SUPPLY_UNITS_QUERY

			Vector vQueryArgument1 = (Vector) this.vArguments.get(1);

			// Blocks 1 to 3 must be empty because their queries take no parameters.
			if (vQueryArgument1.size() != 0) {
				throw new GcqsQuerySystemException((long) 1, "Invalid number of arguments");
			}

			Vector vResultSetQuery1 = new Vector(2);
			vResultSetQuery1.add(0,
					"CENCMB_GET_REPORT_SUPPLIER_SUPPLY_UNITS_QUERY");
			vResultSetQuery1.add(1, this.psSupplierSupplyUnits.executeQuery());
			vResultSetAux.add(1, vResultSetQuery1);

			// QUERY - CENCMB_GET_QUALITY_PARAMETER_QUERY

			Vector vQueryArgument2 = (Vector) this.vArguments.get(2);

			if (vQueryArgument2.size() != 0) {
				throw new GcqsQuerySystemException((long) 1, "Invalid number of arguments");
			}

			Vector vResultSetQuery2 = new Vector(2);
			vResultSetQuery2.add(0, "CENCMB_GET_QUALITY_PARAMETER_QUERY");
			vResultSetQuery2.add(1, this.psQualityParameter.executeQuery());
			vResultSetAux.add(2, vResultSetQuery2);

			// QUERY - CENCMB_GET_PARAMETER_LIST_QUERY

			Vector vQueryArgument3 = (Vector) this.vArguments.get(3);

			if (vQueryArgument3.size() != 0) {
				throw new GcqsQuerySystemException((long) 1, "Invalid number of arguments");
			}

			Vector vResultSetQuery3 = new Vector(2);
			vResultSetQuery3.add(0, "CENCMB_GET_PARAMETER_LIST_QUERY");
			vResultSetQuery3.add(1, this.psParameterList.executeQuery());
			vResultSetAux.add(3, vResultSetQuery3);

			// QUERY - CENCMB_GET_AVALAIBLE_FUEL_LIST_QUERY

			Vector vQueryArgument4 = (Vector) this.vArguments.get(4);

			// Block 4 holds one String, the language code, which is bound to all four
			// placeholders.
			if (vQueryArgument4.size() != 1) {
				throw new GcqsQuerySystemException((long) 1, "Invalid number of arguments");
			}

			this.psAvailableFuelList.setString(1, (String) vQueryArgument4.get(0));
			this.psAvailableFuelList.setString(2, (String) vQueryArgument4.get(0));
			this.psAvailableFuelList.setString(3, (String) vQueryArgument4.get(0));
			this.psAvailableFuelList.setString(4, (String) vQueryArgument4.get(0));

			Vector vResultSetQuery4 = new Vector(2);
			vResultSetQuery4.add(0, "CENCMB_GET_AVALAIBLE_FUEL_LIST_QUERY");
			vResultSetQuery4.add(1, this.psAvailableFuelList.executeQuery());
			vResultSetAux.add(4, vResultSetQuery4);

			// Store the result sets
			this.vResultSet = vResultSetAux;

			// Every path that does not throw returns true.
			return true;
		} catch (SQLException sqlex) {
			// SQL failures get code -1, size checks keep their own code 1, and anything else, such
			// as a cast or number-format error, gets code -2.
			throw new GcqsQuerySystemException((long) -1, sqlex.toString());
		} catch (GcqsQuerySystemException ex) {
			throw ex;
		} catch (Exception ex) {
			throw new GcqsQuerySystemException((long) -2, ex.toString());
		}
	}
}
