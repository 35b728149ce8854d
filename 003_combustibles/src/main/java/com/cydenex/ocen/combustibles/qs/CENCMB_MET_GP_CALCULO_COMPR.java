/*
 * Runs four read-only queries against the "dbcencom" database in one call and hands back their
 * open result sets. The queries return contract lines linked to supply units, contract lines with
 * no supply unit, per-unit distribution percentages, and the non-unit distribution table of a
 * year. A caller supplies four argument blocks, through init or the three-argument execute, and
 * then calls execute. prepare builds the statements, executeQuerys binds and runs them, and each
 * result is stored as a query name and ResultSet pair in vResultSet, in the fixed order that
 * getResultSet reads. The connection either comes from the pool and goes back in closeStatements,
 * or is supplied through setConnection, in which case it is never opened or freed here.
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

/**
 * Errors reach callers as GcqsQuerySystemException with these codes: -1 wraps an SQLException, -2
 * is any other failure inside executeQuerys, 1 is a block of the wrong size, 6 is a wrong block
 * count, 11 or 12 is a value of the wrong Java type, 19 is an empty list, and unknown query names
 * give NameNotFoundException 13.
 */
public class CENCMB_MET_GP_CALCULO_COMPR implements IExecutorMethod {

	/**
	 * Holds messages from the latest open or close step. openConnections and closeConnections
	 * reset it to empty before adding to it, while closeStatements builds it up across the four
	 * statements before throwing it as an SQLException.
	 */
	private String strError = null;
	private String strMethodName = null;
	/**
	 * Outer vector of four argument blocks, one per query in the order US, NO_US, distribution
	 * percentages and non-unit table; each block is itself a Vector of the values that query
	 * needs.
	 */
	private Vector vArguments = null;
	/**
	 * Set only at the end of a fully successful executeQuerys. It holds four two-element Vectors
	 * whose element 0 is the query name and element 1 the open ResultSet.
	 */
	private Vector vResultSet = null;
	/**
	 * Becomes true once a caller supplies a connection and is never reset. From then on
	 * openConnections and closeConnections skip the pool, so the caller owns that connection's
	 * lifetime.
	 */
	private boolean bSetConnection = false;
	/**
	 * The four statements live until closeStatements. Closing a JDBC statement also closes the
	 * ResultSet it produced, so results must be read before that.
	 */
	private PreparedStatement psCalcUs = null;
	private PreparedStatement psCalcNoUs = null;
	private PreparedStatement psPorcentajeReparto = null;
	private PreparedStatement psTablaRepartoNoUs2 = null;
	/**
	 * Connections are requested and freed under the pool name "dbcencom", with this class's name
	 * as the second argument.
	 */
	private Pool refPool = Pool.getInstance();
	/**
	 * Either the caller's connection or a pooled one; null while no pooled connection is held.
	 */
	private Connection conndbcencom = null;

	/**
	 * Keeps the method name and the argument blocks that prepare and executeQuerys read later.
	 */
	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {
		strMethodName = strMethod;
		vArguments = vArgumentValues;
	}

	/**
	 * A null connection is ignored and the current mode stays. Otherwise any pooled connection
	 * still held is freed first, since closeConnections only touches the pool while bSetConnection
	 * is false. Then the caller's connection replaces it and pool handling is switched off for
	 * good.
	 */
	public void setConnection(Connection conn) {
		if(conn != null) {
			closeConnections();
			conndbcencom = conn;
			bSetConnection = true;
		}
	}

	/**
	 * Returns one limit per query, in the same order as the result blocks. Each limit is 0,
	 * matching the setMaxRows(0) calls in prepare, which in JDBC means no row limit.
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
	 * Finds a result by query name through the fixed positions executeQuerys writes: US at 0,
	 * NO_US at 1, percentages at 2 and the non-unit table at 3. It only has results to return
	 * after execute has succeeded, because vResultSet is filled there. Names are matched
	 * case-sensitively, and any other name raises NameNotFoundException with code 13.
	 */
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
		if (strQueryName.equals("CENCMB_QRY_GP_CALC_COMPR_US")) return (ResultSet)((Vector)vResultSet.get(0)).get(1);
		if (strQueryName.equals("CENCMB_QRY_GP_CALC_COMPR_NO_US")) return (ResultSet)((Vector)vResultSet.get(1)).get(1);
		if (strQueryName.equals("CENCMB_QRY_GP_PORCENTAJE_REPARTO")) return (ResultSet)((Vector)vResultSet.get(2)).get(1);
		if (strQueryName.equals("CENCMB_QRY_GP_TABLA_REPARTO_NO_US_2")) return (ResultSet)((Vector)vResultSet.get(3)).get(1);
		throw new NameNotFoundException(13, strQueryName);
	}

	/**
	 * Runs with forward-only result sets.
	 */
	public boolean execute() throws GcqsQuerySystemException {
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}

	/**
	 * Uses the arguments held from init or an earlier call, and closeStatements is not called
	 * here, unlike in the three-argument form. An SQLException from prepare, including a failed
	 * pool checkout, becomes code -1 with the exception text; a GcqsQuerySystemException passes
	 * through unchanged.
	 */
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
		try {
			prepare(nBrowseMode);
			return executeQuerys();
		}
		catch(GcqsQuerySystemException ex) {
			throw ex;
		}
		catch(SQLException ex) {
			throw new GcqsQuerySystemException(-1, ex.toString());
		}
	}

	/**
	 * Replaces the method name and argument blocks, then runs with forward-only result sets.
	 */
	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}

	/**
	 * First closes the previous statements and, in pooled mode, frees the connection; prepare then
	 * checks a connection out again. Because closing a statement closes its result set, the
	 * previous run's results can no longer be read after this call. If closeStatements fails, the
	 * call stops before the new arguments are stored and reports code -1.
	 */
	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
		try {
			closeStatements();
			strMethodName = strMethod;
			vArguments = vArgumentsParam;
			prepare(nBrowseMode);
			return executeQuerys();
		}
		catch(GcqsQuerySystemException ex) {
			throw ex;
		}
		catch(SQLException ex) {
			throw new GcqsQuerySystemException(-1, ex.toString());
		}
	}

	/**
	 * Returns the stored vector itself, so callers see the same pairs that getResultSet reads. It
	 * is null until the first successful run.
	 */
	public Vector getResults() {
		return vResultSet;
	}

	/**
	 * Closes the four statements one at a time so that a failure on one does not stop the others.
	 * Each failure appends its message, vendor code and SQL state to strError. Each field is set
	 * to null whether or not its close succeeded.
	 */
	public void closeStatements() throws SQLException {
		strError = new String();
		boolean bError = false;

		try {
			if(psCalcUs != null) psCalcUs.close();
		}
		catch(SQLException sqlex) {
			strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		psCalcUs = null;

		try {
			if(psCalcNoUs != null) psCalcNoUs.close();
		}
		catch(SQLException sqlex) {
			strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		psCalcNoUs = null;

		try {
			if(psPorcentajeReparto != null) psPorcentajeReparto.close();
		}
		catch(SQLException sqlex) {
			strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		psPorcentajeReparto = null;

		try {
			if(psTablaRepartoNoUs2 != null) psTablaRepartoNoUs2.close();
		}
		catch(SQLException sqlex) {
			strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		psTablaRepartoNoUs2 = null;

		// When any statement failed to close, the || short-circuits, closeConnections is not
		// called, and the collected statement messages are thrown. Otherwise closeConnections runs
		// and resets strError, so a pool failure is thrown with only its own message.
		if(bError || closeConnections() == false) throw new SQLException(strError);
	}

	/**
	 * Builds the four statements in a fixed order; if one fails, those already built stay in their
	 * fields until closeStatements. Only the block count and block 1 are checked here, because
	 * block 1's values are written into the NO_US text while it is built; the other blocks are
	 * checked in executeQuerys.
	 */
	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException	{
		// For example, a vector of three blocks fails with code 6 before any connection is taken.
		if(vArguments.size() != 4) throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");
		// On a failed checkout, strError carries the pool's message into the exception.
		if(openConnections() == false) throw new SQLException(strError);


		// Selects contract lines joined to CENCMB_UNIDAD_SUMIN, from two branches combined with
		// UNION ALL. The first branch takes contracts of the 'punctual' constant type, with
		// quantities and dates from CENCMB_CONT_ENTREGAS; the second takes the 'supply' type, with
		// quantities and dates from CENCMB_CONT_ENT_DETALLE. Both branches keep only validated
		// budget configurations of the given year, the three listed contract states and one
		// company. The outer join to CENCMB_CONT_CALIDAD keeps lines without a quality row,
		// leaving VAL_MAX and VAL_MIN null. When the AGR subtype is null, the DECODE compares the
		// contract subtype with itself.
		psCalcUs = conndbcencom.prepareStatement("SELECT    CONTRATO.N_CONTRATOS,    CONTRATO.N_CONTRATOS_COMB,    CONTRATO.N_UNIDAD_SUMIN,    CONTRATO.COD_TIPO_CONTRATO,    CONTRATO.FEC_VIGENCIA_DESDE,    CONTRATO.FEC_VIGENCIA_HASTA,    CONTRATO.COD_TIPO_COMBUSTIBLE,    CONTRATO.ID_SUBTIPO,    CONTRATO.ID_COMBUSTIBLE,    CONTRATO.COD_CENTRAL,    CONTRATO.ID_CFG_UNID_PRESUP,    CONTRATO.ID_ALMACEN_CFG_PRESUP,    CONTRATO.COD_ALMACEN,    CONTRATO.COD_TIPO_MARCO,    CONTRATO.ID_UNIDAD_COMBUS,    AGR.COD_UNIDAD_EN_PPTO ID_UNIDAD_UE,    CALIDAD.VAL_MAX,    CALIDAD.VAL_MIN,    CONTRATO.CANT_MAXIMA,    CONTRATO.FEC_DESDE,    CONTRATO.FEC_HASTA   FROM   (SELECT   \t\t CONTRATOS.N_CONTRATOS,    CONTRATOS_COMB.N_CONTRATOS_COMB,   \t\t UNID_SUMIN.N_UNIDAD_SUMIN,    CONTRATOS.COD_TIPO_CONTRATO,    CONTRATOS.FEC_VIGENCIA_DESDE,    CONTRATOS.FEC_VIGENCIA_HASTA,    ALMACENES.COD_TIPO_COMBUSTIBLE,    ALMACENES.ID_SUBTIPO,    ALMACENES.ID_COMBUSTIBLE,    ALMACENES.COD_CENTRAL,    ALMACENES.ID_CFG_UNID_PRESUP,    ALMACENES.ID_ALMACEN ID_ALMACEN_CFG_PRESUP,    COMB_ALMAC.COD_ALMACEN,   \t\t MARCOS.COD_TIPO_MARCO,    ALMACENES.ID_UNIDAD_COMBUS,    E.CANT_MAX CANT_MAXIMA,    \t E.FEC_DESDE,    \t E.FEC_HASTA    FROM (SELECT DISTINCT CFG_UNID_PRES.ID_CFG_UNID_PRESUP,    CFG_UNID_PRES_ELEM.COD_CENTRAL,    CFG_PPT_COMBUSTIBLES.ID_TIPO COD_TIPO_COMBUSTIBLE,    CFG_PPT_COMBUSTIBLES.ID_SUBTIPO,    CFG_PPT_COMBUSTIBLES.ID_COMBUSTIBLE,    CFG_PPT_COMBUSTIBLES.ID_UNIDAD_COMBUS,    ALMACEN.ID_SECUENCIAL_ELEMENTOS AS ID_ALMACEN,   \t\t\t\t\t\t UNID_SUMIN.N_UNIDAD_SUMIN    FROM CENCMB_PPT_CFG_PRESUP CFG_PRESUP,    CENCMB_PPT_CFG_UNID_PRES CFG_UNID_PRES,    CENCMB_PPT_CFG_COMB CFG_PPT_COMBUSTIBLES,    CENCMB_PPT_CFG_UNID_PRES_ELEM CFG_UNID_PRES_ELEM,   \t\t\t\t \t\t CENCMB_UNIDAD_SUMIN UNID_SUMIN,   \t\t\t\t \t\t CENCMB_MARCOS_ENTREGA MARCOS,    CENBDE_V_ELEMENTOS ALMACEN,    CENBDE_V_ELEMENTOS CENTRAL    WHERE CFG_PRESUP.ANYO = ? AND    CFG_PRESUP.COD_ESTADO = (SELECT VALOR    FROM CENBDT_GLOBAL_CTE    WHERE GLOBAL_CTE = 'CMB_GP_budget_status_validated') AND    CFG_PRESUP.ID_CFG_PRESUP = CFG_UNID_PRES.ID_CFG_PRESUP AND    CFG_UNID_PRES.ID_CFG_UNID_PRESUP = CFG_UNID_PRES_ELEM.ID_CFG_UNID_PRESUP AND    CFG_UNID_PRES.ID_CFG_UNID_PRESUP = CFG_PPT_COMBUSTIBLES.ID_CFG_UNID_PRESUP AND    CENTRAL.ID_SECUENCIAL_ELEMENTOS = CFG_UNID_PRES_ELEM.COD_CENTRAL AND    ALMACEN.COD_TIPO_ELEMENTO = (SELECT VALOR    FROM CENBDT_GLOBAL_CTE    WHERE GLOBAL_CTE = 'CMB_park_st_element_type_bdi') AND    ALMACEN.COD_FUNCIONAL_PADRE = CENTRAL.COD_FUNCIONAL AND \t\t   \t\t\t\t\t\t MARCOS.N_UNIDAD_SUMIN = UNID_SUMIN.N_UNIDAD_SUMIN AND   \t\t\t\t\t\t MARCOS.COD_ALMACEN_ENTREGAS = ALMACEN.ID_SECUENCIAL_ELEMENTOS) ALMACENES,    CENCMB_CONT_COMB_ALMAC COMB_ALMAC,    CENCMB_CONTRATOS CONTRATOS,    CENCMB_CONTRATOS_COMB CONTRATOS_COMB,   \t\t CENCMB_UNIDAD_SUMIN UNID_SUMIN,   \t\t CENCMB_MARCOS_ENTREGA MARCOS,    CENCMB_CONT_ENTREGAS E    WHERE UNID_SUMIN.N_UNIDAD_SUMIN = ALMACENES.N_UNIDAD_SUMIN AND    ((MARCOS.COD_TIPO_MARCO = (SELECT VALOR    FROM CENBDT_GLOBAL_CTE    WHERE GLOBAL_CTE = 'CMB_su_frame_type_central') AND COMB_ALMAC.COD_ALMACEN = ALMACENES.ID_ALMACEN AND (MARCOS.COD_ALMACEN_ENTREGAS = COMB_ALMAC.COD_ALMACEN)) OR   \t\t (MARCOS.COD_TIPO_MARCO = (SELECT VALOR    FROM CENBDT_GLOBAL_CTE    WHERE GLOBAL_CTE = 'CMB_su_frame_type_origin')) OR\t\t\t\t\t\t\t\t   \t\t (MARCOS.COD_TIPO_MARCO = (SELECT VALOR    FROM CENBDT_GLOBAL_CTE    WHERE GLOBAL_CTE = 'CMB_su_frame_type_intermediate' AND (MARCOS.COD_ALMACEN_ENTREGAS = COMB_ALMAC.COD_ALMACEN)))) AND    COMB_ALMAC.N_CONTRATOS (+) = CONTRATOS.N_CONTRATOS AND   \t\t MARCOS.N_UNIDAD_SUMIN = UNID_SUMIN.N_UNIDAD_SUMIN AND    ((TO_DATE(? , 'YYYY-MM-DD') >= CONTRATOS.FEC_VIGENCIA_DESDE AND TO_DATE(? , 'YYYY-MM-DD') <= CONTRATOS.FEC_VIGENCIA_HASTA) OR    (TO_DATE(? , 'YYYY-MM-DD') >= CONTRATOS.FEC_VIGENCIA_DESDE AND TO_DATE(? , 'YYYY-MM-DD') <= CONTRATOS.FEC_VIGENCIA_HASTA) OR    (TO_DATE(? , 'YYYY-MM-DD') < CONTRATOS.FEC_VIGENCIA_DESDE AND TO_DATE(? , 'YYYY-MM-DD') > CONTRATOS.FEC_VIGENCIA_HASTA)) AND    CONTRATOS.COD_ESTADO IN (SELECT VALOR    FROM CENBDT_GLOBAL_CTE    WHERE GLOBAL_CTE = 'CMB_fuel_contracts_state_valid' OR    GLOBAL_CTE = 'CMB_fuel_contracts_state_in_progress'OR    GLOBAL_CTE = 'CMB_fuel_contracts_state_signed') AND    CONTRATOS.COD_TIPO_CONTRATO IN (SELECT VALOR    FROM CENBDT_GLOBAL_CTE    WHERE GLOBAL_CTE = 'CMB_fuel_contracts_type_punctual') AND   \t\t CONTRATOS.COD_EMPRESA = ? AND   \t\t CONTRATOS_COMB.N_CONTRATOS_COMB = UNID_SUMIN.N_CONTRATOS_COMB AND    CONTRATOS.N_CONTRATOS = CONTRATOS_COMB.N_CONTRATOS AND    CONTRATOS_COMB.N_CONTRATOS_COMB = E.N_CONTRATOS_COMB AND    CONTRATOS.COD_TIPO_COMBUSTIBLE = ALMACENES.COD_TIPO_COMBUSTIBLE AND    (ALMACENES.ID_COMBUSTIBLE IS NULL OR ALMACENES.ID_COMBUSTIBLE = CONTRATOS_COMB.N_COMBUSTIBLE) AND    (ALMACENES.ID_SUBTIPO IS NULL OR CONTRATOS_COMB.N_COMBUSTIBLE IN (SELECT V_COMBUS.N_COMBUSTIBLE    FROM CENBDT_V_COMBUSTIBLES V_COMBUS    WHERE V_COMBUS.N_SUBTIPO_COMBUSTIBLE = ALMACENES.ID_SUBTIPO))   UNION ALL\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t   SELECT CONTRATOS.N_CONTRATOS,    CONTRATOS_COMB.N_CONTRATOS_COMB,   \t\t UNID_SUMIN.N_UNIDAD_SUMIN,    CONTRATOS.COD_TIPO_CONTRATO,    CONTRATOS.FEC_VIGENCIA_DESDE,    CONTRATOS.FEC_VIGENCIA_HASTA,    ALMACENES.COD_TIPO_COMBUSTIBLE,    ALMACENES.ID_SUBTIPO,    ALMACENES.ID_COMBUSTIBLE,    ALMACENES.COD_CENTRAL,    ALMACENES.ID_CFG_UNID_PRESUP,    ALMACENES.ID_ALMACEN ID_ALMACEN_CFG_PRESUP,    COMB_ALMAC.COD_ALMACEN,    \t\t MARCOS.COD_TIPO_MARCO,    ALMACENES.ID_UNIDAD_COMBUS,    D.CANT_MAXIMA,    \t D.FEC_DESDE,    \t D.FEC_HASTA    FROM (SELECT DISTINCT CFG_UNID_PRES.ID_CFG_UNID_PRESUP,    CFG_UNID_PRES_ELEM.COD_CENTRAL,    CFG_PPT_COMBUSTIBLES.ID_TIPO COD_TIPO_COMBUSTIBLE,    CFG_PPT_COMBUSTIBLES.ID_SUBTIPO,    CFG_PPT_COMBUSTIBLES.ID_COMBUSTIBLE,    CFG_PPT_COMBUSTIBLES.ID_UNIDAD_COMBUS,    ALMACEN.ID_SECUENCIAL_ELEMENTOS AS ID_ALMACEN,   \t\t\t\t\t\t UNID_SUMIN.N_UNIDAD_SUMIN    FROM CENCMB_PPT_CFG_PRESUP CFG_PRESUP,    CENCMB_PPT_CFG_UNID_PRES CFG_UNID_PRES,    CENCMB_PPT_CFG_COMB CFG_PPT_COMBUSTIBLES,    CENCMB_PPT_CFG_UNID_PRES_ELEM CFG_UNID_PRES_ELEM,   \t\t\t\t \t\t CENCMB_UNIDAD_SUMIN UNID_SUMIN,   \t\t\t\t \t\t CENCMB_MARCOS_ENTREGA MARCOS,    CENBDE_V_ELEMENTOS ALMACEN,    CENBDE_V_ELEMENTOS CENTRAL    WHERE CFG_PRESUP.ANYO = ? AND    CFG_PRESUP.COD_ESTADO = (SELECT VALOR    FROM CENBDT_GLOBAL_CTE    WHERE GLOBAL_CTE = 'CMB_GP_budget_status_validated') AND    CFG_PRESUP.ID_CFG_PRESUP = CFG_UNID_PRES.ID_CFG_PRESUP AND    CFG_UNID_PRES.ID_CFG_UNID_PRESUP = CFG_UNID_PRES_ELEM.ID_CFG_UNID_PRESUP AND    CFG_UNID_PRES.ID_CFG_UNID_PRESUP = CFG_PPT_COMBUSTIBLES.ID_CFG_UNID_PRESUP AND    CENTRAL.ID_SECUENCIAL_ELEMENTOS = CFG_UNID_PRES_ELEM.COD_CENTRAL AND    ALMACEN.COD_TIPO_ELEMENTO = (SELECT VALOR    FROM CENBDT_GLOBAL_CTE    WHERE GLOBAL_CTE = 'CMB_park_st_element_type_bdi') AND    ALMACEN.COD_FUNCIONAL_PADRE = CENTRAL.COD_FUNCIONAL AND \t\t   \t\t\t\t\t\t MARCOS.N_UNIDAD_SUMIN = UNID_SUMIN.N_UNIDAD_SUMIN AND   \t\t\t\t\t\t MARCOS.COD_ALMACEN_ENTREGAS = ALMACEN.ID_SECUENCIAL_ELEMENTOS) ALMACENES,    CENCMB_CONT_COMB_ALMAC COMB_ALMAC,    CENCMB_CONTRATOS CONTRATOS,    CENCMB_CONTRATOS_COMB CONTRATOS_COMB,   \t\t CENCMB_UNIDAD_SUMIN UNID_SUMIN,    \t\t CENCMB_MARCOS_ENTREGA MARCOS,    CENCMB_CONT_ENTREGAS E,    CENCMB_CONT_ENT_DETALLE D    WHERE UNID_SUMIN.N_UNIDAD_SUMIN = ALMACENES.N_UNIDAD_SUMIN AND    ((MARCOS.COD_TIPO_MARCO = (SELECT VALOR    FROM CENBDT_GLOBAL_CTE    WHERE GLOBAL_CTE = 'CMB_su_frame_type_central') AND COMB_ALMAC.COD_ALMACEN = ALMACENES.ID_ALMACEN AND (MARCOS.COD_ALMACEN_ENTREGAS = COMB_ALMAC.COD_ALMACEN)) OR   \t\t(MARCOS.COD_TIPO_MARCO = (SELECT VALOR    FROM CENBDT_GLOBAL_CTE    WHERE GLOBAL_CTE = 'CMB_su_frame_type_origin')) OR\t\t\t\t\t\t\t\t   \t (MARCOS.COD_TIPO_MARCO = (SELECT VALOR    FROM CENBDT_GLOBAL_CTE    WHERE GLOBAL_CTE = 'CMB_su_frame_type_intermediate' AND (MARCOS.COD_ALMACEN_ENTREGAS = COMB_ALMAC.COD_ALMACEN)))) AND    \t COMB_ALMAC.N_CONTRATOS (+) = CONTRATOS.N_CONTRATOS AND   \t\t MARCOS.N_UNIDAD_SUMIN = UNID_SUMIN.N_UNIDAD_SUMIN AND    ((TO_DATE(? , 'YYYY-MM-DD') >= CONTRATOS.FEC_VIGENCIA_DESDE AND TO_DATE(? , 'YYYY-MM-DD') <= CONTRATOS.FEC_VIGENCIA_HASTA) OR    (TO_DATE(? , 'YYYY-MM-DD') >= CONTRATOS.FEC_VIGENCIA_DESDE AND TO_DATE(? , 'YYYY-MM-DD') <= CONTRATOS.FEC_VIGENCIA_HASTA) OR    (TO_DATE(? , 'YYYY-MM-DD') < CONTRATOS.FEC_VIGENCIA_DESDE AND TO_DATE(? , 'YYYY-MM-DD') > CONTRATOS.FEC_VIGENCIA_HASTA)) AND    CONTRATOS.COD_ESTADO IN (SELECT VALOR    FROM CENBDT_GLOBAL_CTE    WHERE GLOBAL_CTE = 'CMB_fuel_contracts_state_valid' OR    GLOBAL_CTE = 'CMB_fuel_contracts_state_in_progress'OR    GLOBAL_CTE = 'CMB_fuel_contracts_state_signed') AND    CONTRATOS.COD_TIPO_CONTRATO IN (SELECT VALOR    FROM CENBDT_GLOBAL_CTE    WHERE GLOBAL_CTE = 'CMB_fuel_contracts_type_supply') AND    \t\t CONTRATOS.COD_EMPRESA = ? AND   \t\t CONTRATOS_COMB.N_CONTRATOS_COMB = UNID_SUMIN.N_CONTRATOS_COMB AND    CONTRATOS.N_CONTRATOS = CONTRATOS_COMB.N_CONTRATOS AND    CONTRATOS_COMB.N_CONTRATOS_COMB = E.N_CONTRATOS_COMB AND    E.N_CONT_ENTREGAS = D.N_CONT_ENTREGAS AND    CONTRATOS.COD_TIPO_COMBUSTIBLE = ALMACENES.COD_TIPO_COMBUSTIBLE AND    (ALMACENES.ID_COMBUSTIBLE IS NULL OR ALMACENES.ID_COMBUSTIBLE = CONTRATOS_COMB.N_COMBUSTIBLE) AND    (ALMACENES.ID_SUBTIPO IS NULL OR CONTRATOS_COMB.N_COMBUSTIBLE IN (SELECT V_COMBUS.N_COMBUSTIBLE    FROM CENBDT_V_COMBUSTIBLES V_COMBUS    WHERE V_COMBUS.N_SUBTIPO_COMBUSTIBLE = ALMACENES.ID_SUBTIPO))) CONTRATO,    CENCMB_CONT_CALIDAD CALIDAD,    CENCMB_DATOS_NIVEL_AGR AGR   WHERE    CONTRATO.N_CONTRATOS_COMB = CALIDAD.N_CONTRATOS_COMB (+) AND    CONTRATO.ID_SUBTIPO = DECODE(AGR.COD_SUBTIPO_COMBUSTIBLE, NULL, CONTRATO.ID_SUBTIPO, AGR.COD_SUBTIPO_COMBUSTIBLE) AND    CONTRATO.COD_TIPO_COMBUSTIBLE = AGR.COD_TIPO_COMBUSTIBLE AND    (CALIDAD.COD_PARAMETRO IS NULL OR CALIDAD.COD_PARAMETRO = AGR.COD_PARAM_ENERG_PPTO)", nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		// Zero means no row limit in JDBC, so every matching row is returned.
		psCalcUs.setMaxRows(0);

		// Set before each cast of a block value, so that a ClassCastException in the block below
		// can report whether a String[] or a single String was expected, as code 11 or 12.
		boolean bArrayExpected = false;
		// Block 1 holds the NO_US values: 0 the year, 1 a String[] of warehouse codes, 2 the range
		// start, 3 the range end and 4 the company. All are strings except the array.
		Vector vQueryArgument = (Vector)vArguments.get(1);
		if(vQueryArgument.size() != 5) throw new GcqsQuerySystemException(1, "Invalid number of arguments");
		try{
			// Selects contract lines with no row in CENCMB_UNIDAD_SUMIN, using the NOT EXISTS
			// test. They are split into the same 'punctual' and 'supply' branches as the US query,
			// with the same year, state, company and date tests. A line is kept when its contract
			// has no warehouse row, when its warehouse is outside the given list, or when its
			// warehouse is in the list and equals the configured warehouse. This text is executed
			// later without any binding, so every value must be filled into the template here.
			PatternTemplateSQL ptSqlNoUs = new PatternTemplateSQL("SELECT    CONTRATO.N_CONTRATOS,    CONTRATO.N_CONTRATOS_COMB,    CONTRATO.COD_TIPO_CONTRATO,    CONTRATO.FEC_VIGENCIA_DESDE,    CONTRATO.FEC_VIGENCIA_HASTA,    CONTRATO.COD_TIPO_COMBUSTIBLE,    CONTRATO.ID_SUBTIPO,    CONTRATO.ID_COMBUSTIBLE,    CONTRATO.COD_CENTRAL,    CONTRATO.ID_CFG_UNID_PRESUP,    CONTRATO.ID_ALMACEN_CONFIG,    CONTRATO.COD_ALMACEN,    CONTRATO.ID_UNIDAD_COMBUS,    AGR.COD_UNIDAD_EN_PPTO ID_UNIDAD_UE,    CALIDAD.VAL_MAX,    CALIDAD.VAL_MIN,    CONTRATO.CANT_MAXIMA,    CONTRATO.CANT_MINIMA,    CONTRATO.FEC_DESDE,    CONTRATO.FEC_HASTA   FROM   (SELECT   \t\t CONTRATOS.N_CONTRATOS,    CONTRATOS_COMB.N_CONTRATOS_COMB,    CONTRATOS.COD_TIPO_CONTRATO,    CONTRATOS.FEC_VIGENCIA_DESDE,    CONTRATOS.FEC_VIGENCIA_HASTA,   \t\t ALMACENES.COD_TIPO_COMBUSTIBLE,    ALMACENES.ID_SUBTIPO,    ALMACENES.ID_COMBUSTIBLE,    ALMACENES.COD_CENTRAL,    ALMACENES.ID_CFG_UNID_PRESUP,    ALMACENES.ID_ALMACEN ID_ALMACEN_CONFIG,    COMB_ALMAC.COD_ALMACEN,    ALMACENES.ID_UNIDAD_COMBUS,    E.CANT_MAX CANT_MAXIMA,    E.CANTIDAD CANT_MINIMA,    \t E.FEC_DESDE,    \t E.FEC_HASTA    FROM (SELECT DISTINCT CFG_UNID_PRES.ID_CFG_UNID_PRESUP,    CFG_UNID_PRES_ELEM.COD_CENTRAL,    CFG_PPT_COMBUSTIBLES.ID_TIPO COD_TIPO_COMBUSTIBLE,    CFG_PPT_COMBUSTIBLES.ID_SUBTIPO,    CFG_PPT_COMBUSTIBLES.ID_COMBUSTIBLE,    CFG_PPT_COMBUSTIBLES.ID_UNIDAD_COMBUS,    ALMACEN.ID_SECUENCIAL_ELEMENTOS AS ID_ALMACEN    FROM CENCMB_PPT_CFG_PRESUP CFG_PRESUP,    CENCMB_PPT_CFG_UNID_PRES CFG_UNID_PRES,    CENCMB_PPT_CFG_COMB CFG_PPT_COMBUSTIBLES,    CENCMB_PPT_CFG_UNID_PRES_ELEM CFG_UNID_PRES_ELEM,    CENBDE_V_ELEMENTOS ALMACEN,    CENBDE_V_ELEMENTOS CENTRAL    WHERE CFG_PRESUP.ANYO = ? AND    CFG_PRESUP.COD_ESTADO = (SELECT VALOR    FROM CENBDT_GLOBAL_CTE    WHERE GLOBAL_CTE = 'CMB_GP_budget_status_validated') AND    CFG_PRESUP.ID_CFG_PRESUP = CFG_UNID_PRES.ID_CFG_PRESUP AND    CFG_UNID_PRES.ID_CFG_UNID_PRESUP = CFG_UNID_PRES_ELEM.ID_CFG_UNID_PRESUP AND    CFG_UNID_PRES.ID_CFG_UNID_PRESUP = CFG_PPT_COMBUSTIBLES.ID_CFG_UNID_PRESUP AND    CENTRAL.ID_SECUENCIAL_ELEMENTOS = CFG_UNID_PRES_ELEM.COD_CENTRAL AND    ALMACEN.COD_TIPO_ELEMENTO = (SELECT VALOR    FROM CENBDT_GLOBAL_CTE    WHERE GLOBAL_CTE = 'CMB_park_st_element_type_bdi') AND    ALMACEN.COD_FUNCIONAL_PADRE = CENTRAL.COD_FUNCIONAL) ALMACENES,   \t CENCMB_CONT_COMB_ALMAC COMB_ALMAC,    CENCMB_CONTRATOS CONTRATOS,    CENCMB_CONTRATOS_COMB CONTRATOS_COMB,    CENCMB_CONT_ENTREGAS E    WHERE COMB_ALMAC.N_CONTRATOS (+) = CONTRATOS.N_CONTRATOS AND    ((COMB_ALMAC.COD_ALMACEN IS NOT NULL) AND ((COMB_ALMAC.COD_ALMACEN IN (? ) AND COMB_ALMAC.COD_ALMACEN = ALMACENES.ID_ALMACEN) OR   \t\t (COMB_ALMAC.COD_ALMACEN NOT IN (? ))) OR   \t\t (COMB_ALMAC.COD_ALMACEN IS NULL)) AND    ((TO_DATE(? , 'YYYY-MM-DD') >= CONTRATOS.FEC_VIGENCIA_DESDE AND TO_DATE(? , 'YYYY-MM-DD') <= CONTRATOS.FEC_VIGENCIA_HASTA) OR    (TO_DATE(? , 'YYYY-MM-DD') >= CONTRATOS.FEC_VIGENCIA_DESDE AND TO_DATE(? , 'YYYY-MM-DD') <= CONTRATOS.FEC_VIGENCIA_HASTA) OR    (TO_DATE(? , 'YYYY-MM-DD') < CONTRATOS.FEC_VIGENCIA_DESDE AND TO_DATE(? , 'YYYY-MM-DD') > CONTRATOS.FEC_VIGENCIA_HASTA)) AND    CONTRATOS.COD_ESTADO IN (SELECT VALOR    FROM CENBDT_GLOBAL_CTE    WHERE GLOBAL_CTE = 'CMB_fuel_contracts_state_valid' OR    GLOBAL_CTE = 'CMB_fuel_contracts_state_in_progress'OR    GLOBAL_CTE = 'CMB_fuel_contracts_state_signed') AND    CONTRATOS.COD_TIPO_CONTRATO IN (SELECT VALOR    FROM CENBDT_GLOBAL_CTE    WHERE GLOBAL_CTE = 'CMB_fuel_contracts_type_punctual') AND   \t \t NOT EXISTS (SELECT N_CONTRATOS_COMB   \t\t\t FROM CENCMB_UNIDAD_SUMIN US   \t\t\t\t WHERE CONTRATOS_COMB.N_CONTRATOS_COMB = US.N_CONTRATOS_COMB) AND   \t\t CONTRATOS.COD_EMPRESA = ? AND\t\t\t\t\t \t\t\t\t\t\t\t\t\t\t    CONTRATOS.N_CONTRATOS = CONTRATOS_COMB.N_CONTRATOS AND    CONTRATOS_COMB.N_CONTRATOS_COMB = E.N_CONTRATOS_COMB AND   \t\t CONTRATOS.COD_TIPO_COMBUSTIBLE = ALMACENES.COD_TIPO_COMBUSTIBLE AND    (ALMACENES.ID_COMBUSTIBLE IS NULL OR ALMACENES.ID_COMBUSTIBLE = CONTRATOS_COMB.N_COMBUSTIBLE) AND    (ALMACENES.ID_SUBTIPO IS NULL OR CONTRATOS_COMB.N_COMBUSTIBLE IN (SELECT V_COMBUS.N_COMBUSTIBLE    FROM CENBDT_V_COMBUSTIBLES V_COMBUS    WHERE V_COMBUS.N_SUBTIPO_COMBUSTIBLE = ALMACENES.ID_SUBTIPO))   UNION ALL\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t   SELECT CONTRATOS.N_CONTRATOS,    CONTRATOS_COMB.N_CONTRATOS_COMB,    CONTRATOS.COD_TIPO_CONTRATO,    CONTRATOS.FEC_VIGENCIA_DESDE,    CONTRATOS.FEC_VIGENCIA_HASTA,    \t\t ALMACENES.COD_TIPO_COMBUSTIBLE,    ALMACENES.ID_SUBTIPO,    ALMACENES.ID_COMBUSTIBLE,    ALMACENES.COD_CENTRAL,    ALMACENES.ID_CFG_UNID_PRESUP,   ALMACENES.ID_ALMACEN ID_ALMACEN_CONFIG,    COMB_ALMAC.COD_ALMACEN,    ALMACENES.ID_UNIDAD_COMBUS,    D.CANT_MAXIMA,    D.CANT_MINIMA,    \t D.FEC_DESDE,    \t D.FEC_HASTA    FROM (SELECT DISTINCT CFG_UNID_PRES.ID_CFG_UNID_PRESUP,    CFG_UNID_PRES_ELEM.COD_CENTRAL,    CFG_PPT_COMBUSTIBLES.ID_TIPO COD_TIPO_COMBUSTIBLE,    CFG_PPT_COMBUSTIBLES.ID_SUBTIPO,    CFG_PPT_COMBUSTIBLES.ID_COMBUSTIBLE,    CFG_PPT_COMBUSTIBLES.ID_UNIDAD_COMBUS,    ALMACEN.ID_SECUENCIAL_ELEMENTOS AS ID_ALMACEN    FROM CENCMB_PPT_CFG_PRESUP CFG_PRESUP,    CENCMB_PPT_CFG_UNID_PRES CFG_UNID_PRES,    CENCMB_PPT_CFG_COMB CFG_PPT_COMBUSTIBLES,    CENCMB_PPT_CFG_UNID_PRES_ELEM CFG_UNID_PRES_ELEM,    CENBDE_V_ELEMENTOS ALMACEN,    CENBDE_V_ELEMENTOS CENTRAL    WHERE CFG_PRESUP.ANYO = ? AND    CFG_PRESUP.COD_ESTADO = (SELECT VALOR    FROM CENBDT_GLOBAL_CTE    WHERE GLOBAL_CTE = 'CMB_GP_budget_status_validated') AND    CFG_PRESUP.ID_CFG_PRESUP = CFG_UNID_PRES.ID_CFG_PRESUP AND    CFG_UNID_PRES.ID_CFG_UNID_PRESUP = CFG_UNID_PRES_ELEM.ID_CFG_UNID_PRESUP AND    CFG_UNID_PRES.ID_CFG_UNID_PRESUP = CFG_PPT_COMBUSTIBLES.ID_CFG_UNID_PRESUP AND    CENTRAL.ID_SECUENCIAL_ELEMENTOS = CFG_UNID_PRES_ELEM.COD_CENTRAL AND    ALMACEN.COD_TIPO_ELEMENTO = (SELECT VALOR    FROM CENBDT_GLOBAL_CTE    WHERE GLOBAL_CTE = 'CMB_park_st_element_type_bdi') AND    ALMACEN.COD_FUNCIONAL_PADRE = CENTRAL.COD_FUNCIONAL) ALMACENES,    CENCMB_CONT_COMB_ALMAC COMB_ALMAC,    CENCMB_CONTRATOS CONTRATOS,    CENCMB_CONTRATOS_COMB CONTRATOS_COMB,    CENCMB_CONT_ENTREGAS E,    CENCMB_CONT_ENT_DETALLE D    WHERE COMB_ALMAC.N_CONTRATOS (+) = CONTRATOS.N_CONTRATOS AND   ((COMB_ALMAC.COD_ALMACEN IS NOT NULL) AND ((COMB_ALMAC.COD_ALMACEN IN (? ) AND COMB_ALMAC.COD_ALMACEN = ALMACENES.ID_ALMACEN) OR   \t\t (COMB_ALMAC.COD_ALMACEN NOT IN (? ))) OR   \t\t (COMB_ALMAC.COD_ALMACEN IS NULL)) AND    ((TO_DATE(? , 'YYYY-MM-DD') >= CONTRATOS.FEC_VIGENCIA_DESDE AND TO_DATE(? , 'YYYY-MM-DD') <= CONTRATOS.FEC_VIGENCIA_HASTA) OR    (TO_DATE(? , 'YYYY-MM-DD') >= CONTRATOS.FEC_VIGENCIA_DESDE AND TO_DATE(? , 'YYYY-MM-DD') <= CONTRATOS.FEC_VIGENCIA_HASTA) OR    (TO_DATE(? , 'YYYY-MM-DD') < CONTRATOS.FEC_VIGENCIA_DESDE AND TO_DATE(? , 'YYYY-MM-DD') > CONTRATOS.FEC_VIGENCIA_HASTA)) AND    CONTRATOS.COD_ESTADO IN (SELECT VALOR    FROM CENBDT_GLOBAL_CTE    WHERE GLOBAL_CTE = 'CMB_fuel_contracts_state_valid' OR    GLOBAL_CTE = 'CMB_fuel_contracts_state_in_progress'OR    GLOBAL_CTE = 'CMB_fuel_contracts_state_signed') AND    CONTRATOS.COD_TIPO_CONTRATO IN (SELECT VALOR    FROM CENBDT_GLOBAL_CTE    WHERE GLOBAL_CTE = 'CMB_fuel_contracts_type_supply') AND   \t \t NOT EXISTS (SELECT N_CONTRATOS_COMB   \t\t\t FROM CENCMB_UNIDAD_SUMIN US   \t\t\t\t WHERE CONTRATOS_COMB.N_CONTRATOS_COMB = US.N_CONTRATOS_COMB) AND   \t\t CONTRATOS.COD_EMPRESA = ? AND\t\t\t\t\t\t\t\t\t\t    CONTRATOS.N_CONTRATOS = CONTRATOS_COMB.N_CONTRATOS AND    CONTRATOS_COMB.N_CONTRATOS_COMB = E.N_CONTRATOS_COMB AND    E.N_CONT_ENTREGAS = D.N_CONT_ENTREGAS AND    CONTRATOS.COD_TIPO_COMBUSTIBLE = ALMACENES.COD_TIPO_COMBUSTIBLE AND    (ALMACENES.ID_COMBUSTIBLE IS NULL OR ALMACENES.ID_COMBUSTIBLE = CONTRATOS_COMB.N_COMBUSTIBLE) AND    (ALMACENES.ID_SUBTIPO IS NULL OR CONTRATOS_COMB.N_COMBUSTIBLE IN (SELECT V_COMBUS.N_COMBUSTIBLE    FROM CENBDT_V_COMBUSTIBLES V_COMBUS    WHERE V_COMBUS.N_SUBTIPO_COMBUSTIBLE = ALMACENES.ID_SUBTIPO))) CONTRATO,    CENCMB_CONT_CALIDAD CALIDAD,    CENCMB_DATOS_NIVEL_AGR AGR   WHERE    CONTRATO.N_CONTRATOS_COMB = CALIDAD.N_CONTRATOS_COMB (+) AND    CONTRATO.ID_SUBTIPO = DECODE(AGR.COD_SUBTIPO_COMBUSTIBLE, NULL, CONTRATO.ID_SUBTIPO, AGR.COD_SUBTIPO_COMBUSTIBLE) AND    CONTRATO.COD_TIPO_COMBUSTIBLE = AGR.COD_TIPO_COMBUSTIBLE AND    (CALIDAD.COD_PARAMETRO IS NULL OR CALIDAD.COD_PARAMETRO = AGR.COD_PARAM_ENERG_PPTO)");

			// Template slots are numbered from 0 in placeholder order, ten per branch: year, the
			// IN list, the NOT IN list, six date slots and the company.
			bArrayExpected = false;
			ptSqlNoUs.setArgument(0, (String)vQueryArgument.get(0), 1);
			bArrayExpected = true;
			// An empty list is refused with code 19 before it reaches an IN or NOT IN clause. The
			// same list is checked again before each of its four uses.
			if(((String [])(vQueryArgument.get(1))).length == 0) throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
			ptSqlNoUs.setArgumentArray(1, (String [])(vQueryArgument.get(1)), 0);
			bArrayExpected = true;
			if(((String [])(vQueryArgument.get(1))).length == 0) throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
			ptSqlNoUs.setArgumentArray(2, (String [])(vQueryArgument.get(1)), 0);
			bArrayExpected = false;
			// The date slots follow the US pattern of start, start, end, end, start, end: the
			// start fills slots 3, 4 and 7 and the end fills slots 5, 6 and 8.
			ptSqlNoUs.setArgument(3, (String)vQueryArgument.get(2), 0);
			bArrayExpected = false;
			ptSqlNoUs.setArgument(4, (String)vQueryArgument.get(2), 0);
			bArrayExpected = false;
			ptSqlNoUs.setArgument(5, (String)vQueryArgument.get(3), 0);
			bArrayExpected = false;
			ptSqlNoUs.setArgument(6, (String)vQueryArgument.get(3), 0);
			bArrayExpected = false;
			ptSqlNoUs.setArgument(7, (String)vQueryArgument.get(2), 0);
			bArrayExpected = false;
			ptSqlNoUs.setArgument(8, (String)vQueryArgument.get(3), 0);
			bArrayExpected = false;
			ptSqlNoUs.setArgument(9, (String)vQueryArgument.get(4), 1);
			bArrayExpected = false;
			// The second branch repeats the first branch's mapping in slots 10 to 19, with the
			// same block values.
			ptSqlNoUs.setArgument(10, (String)vQueryArgument.get(0), 1);
			bArrayExpected = true;
			if(((String [])(vQueryArgument.get(1))).length == 0) throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
			ptSqlNoUs.setArgumentArray(11, (String [])(vQueryArgument.get(1)), 0);
			bArrayExpected = true;
			if(((String [])(vQueryArgument.get(1))).length == 0) throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
			ptSqlNoUs.setArgumentArray(12, (String [])(vQueryArgument.get(1)), 0);
			bArrayExpected = false;
			ptSqlNoUs.setArgument(13, (String)vQueryArgument.get(2), 0);
			bArrayExpected = false;
			ptSqlNoUs.setArgument(14, (String)vQueryArgument.get(2), 0);
			bArrayExpected = false;
			ptSqlNoUs.setArgument(15, (String)vQueryArgument.get(3), 0);
			bArrayExpected = false;
			ptSqlNoUs.setArgument(16, (String)vQueryArgument.get(3), 0);
			bArrayExpected = false;
			ptSqlNoUs.setArgument(17, (String)vQueryArgument.get(2), 0);
			bArrayExpected = false;
			ptSqlNoUs.setArgument(18, (String)vQueryArgument.get(3), 0);
			bArrayExpected = false;
			ptSqlNoUs.setArgument(19, (String)vQueryArgument.get(4), 1);

			try {
				// getCompleteForm raises NotEnoughArgumentsException if a slot was left unset; it
				// is rethrown as an SQLException, so execute reports it as code -1. This statement
				// uses the JDBC defaults of forward-only and read-only, not nBrowseMode.
				psCalcNoUs = conndbcencom.prepareStatement(ptSqlNoUs.getCompleteForm());
			}
			catch(NotEnoughArgumentsException neaex) {
				throw new SQLException(neaex.toString());
			}
			psCalcNoUs.setMaxRows(0);
		} catch(ClassCastException ex) {
			// Any block value of the wrong Java type ends up here. For example, a plain String
			// where the warehouse list belongs fails the String[] cast while bArrayExpected is
			// true, giving code 11 and "An array value was expected".
			throw new GcqsQuerySystemException(bArrayExpected?11:12, (bArrayExpected?"An array value":"A primitive value") + " was expected");
		}

		// Selects distribution percentages per supply unit and delivery warehouse for validated
		// budget configurations of a year. Only warehouses are kept whose element type equals the
		// bound value and whose COD_FUNCIONAL_PADRE is the COD_FUNCIONAL of an element listed in
		// the budget unit. The test (REPARTO.N_UNIDAD_SUMIN = ? OR ? = 0) receives the same unit
		// twice, so a unit of 0 returns every unit.
		psPorcentajeReparto = conndbcencom.prepareStatement("SELECT   \tREPARTO.ID_REPARTO_US ID_REPARTO,   \tCFG.COD_TIPO_REPARTO REPARTO,   CFG.ID_CFG_PRESUP,    \tREPARTO.N_UNIDAD_SUMIN N_UNIDAD,   \tREPARTO.COD_ALMACEN_ENTREGAS ALMACEN,   \tREPARTO.PORCENTAJE,   \tUNID_PRES.ID_CFG_UNID_PRESUP,   \tALMACEN.ID_SECUENCIAL_ELEMENTOS ID_ALMACEN   FROM   \tCENCMB_PPT_CFG_PRESUP CFG,   \tCENCMB_PPT_CFG_REPARTO_US REPARTO,   \tCENCMB_PPT_CFG_UNID_PRES UNID_PRES,   \tCENCMB_PPT_CFG_UNID_PRES_ELEM UNID_PRES_ELEM,   \tCENBDE_V_ELEMENTOS CENTRAL,   \tCENBDE_V_ELEMENTOS ALMACEN   WHERE    CFG.ID_CFG_PRESUP = UNID_PRES.ID_CFG_PRESUP AND   \t CFG.ANYO = ? AND   \t CFG.COD_ESTADO = (SELECT VALOR FROM CENBDT_GLOBAL_CTE   \t WHERE GLOBAL_CTE = 'CMB_GP_budget_status_validated') AND   \t CFG.ID_CFG_PRESUP = REPARTO.ID_CFG_PRESUP AND   \t (REPARTO.N_UNIDAD_SUMIN = ? OR ? = 0) AND    UNID_PRES.ID_CFG_UNID_PRESUP = UNID_PRES_ELEM.ID_CFG_UNID_PRESUP AND    CENTRAL.ID_SECUENCIAL_ELEMENTOS = UNID_PRES_ELEM.COD_CENTRAL AND    ALMACEN.COD_TIPO_ELEMENTO = ? AND   \t ALMACEN.COD_FUNCIONAL_PADRE=CENTRAL.COD_FUNCIONAL AND   \t REPARTO.COD_ALMACEN_ENTREGAS = ALMACEN.ID_SECUENCIAL_ELEMENTOS", nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		psPorcentajeReparto.setMaxRows(0);

		// Selects rows of CENCMB_PPT_CFG_REPARTO_NO_US that belong to validated budget
		// configurations of one year; the year is its only parameter.
		psTablaRepartoNoUs2 = conndbcencom.prepareStatement("SELECT R.ID_REPARTO_NO_US, R.N_CONTRATO, R.N_CONTRATO_COMB,    R.DES_CONTRATO,R. N_SUMINISTRADOR, R.SUMINISTRADOR,    R.TIPO, R.SUBTIPO, R.COMBUSTIBLE,    R.DES_COMBUSTIBLE, R.COD_ALMACEN, R.FEC_VIGENCIA_DESDE,    R.FEC_VIGENCIA_HASTA, R.PORCENTAJE, R.ID_CFG_PRESUP,    R.N_USUARIO, R.FEC_HOR_ACT, R.OPTIMIST_LOCK,    R.COD_ALMACEN_SUMIN FROM CENCMB_PPT_CFG_REPARTO_NO_US R, CENCMB_PPT_CFG_PRESUP CFG_PRESUP   WHERE R.ID_CFG_PRESUP = CFG_PRESUP.ID_CFG_PRESUP and   CFG_PRESUP.ANYO = ? AND   CFG_PRESUP.COD_ESTADO = (SELECT VALOR    FROM CENBDT_GLOBAL_CTE    WHERE GLOBAL_CTE = 'CMB_GP_budget_status_validated')", nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		psTablaRepartoNoUs2.setMaxRows(0);

	}

	/**
	 * Takes a pooled connection only when none was supplied and none is held, so repeated calls
	 * reuse the same one. Any failure from the pool is caught, its message is placed in strError
	 * and false is returned, which prepare turns into an SQLException.
	 */
	private boolean openConnections() {
		boolean bOk = true;
		strError = new String();

		if(bSetConnection == false) {
			try {
				if (conndbcencom == null) conndbcencom = refPool.getConnection("dbcencom", "CENCMB_MET_GP_CALCULO_COMPR");
			}
			catch(Exception excp)
			{
				strError = strError + "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		}
		return bOk;
	}

	/**
	 * Gives a pooled connection back and clears the field even if freeing failed, so the next
	 * openConnections asks the pool again. A caller-supplied connection is left untouched and
	 * open.
	 */
	private boolean closeConnections() {
		boolean bOk = true;
		strError = new String();

		if(bSetConnection == false) {
			try {
				if (conndbcencom != null) refPool.freeConnection("dbcencom", "CENCMB_MET_GP_CALCULO_COMPR", conndbcencom);
			}
			catch(Exception excp)
			{
				strError = strError + "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			conndbcencom = null;
		}
		return bOk;
	}

	/**
	 * Binds and runs the queries in block order, collecting the pairs into a local vector. The
	 * vector is published to vResultSet only after all four have run, so a failure leaves any
	 * earlier vResultSet in place.
	 */
	private boolean executeQuerys()  throws GcqsQuerySystemException{
		try {
			Vector vResultSetAux = new Vector(4);  // Return vector, with a couple <query name>-<resultset>


			Vector vQueryArgument = (Vector)vArguments.get(0);
			// A block of the wrong size raises code 1 before any of its values are bound.
			if(vQueryArgument.size() != 4) throw new GcqsQuerySystemException(1, "Invalid number of arguments");
			// Parameters follow the placeholders in the SQL. 1 is the year, 2 to 7 are the three
			// date tests and 8 is the company; 9 to 16 repeat the same eight for the UNION ALL
			// branch. Block 0 holds the year, range start, range end and company, all as strings.
			// Pair 2-3 tests the start inside the validity, pair 4-5 the end inside it, and
			// pair 6-7 a range that encloses the validity. A contract is kept when either end of
			// the range falls in its validity or the range spans it.
			psCalcUs.setLong(1, (new Double((String)vQueryArgument.get(0))).longValue());
			psCalcUs.setString(2, (String)vQueryArgument.get(1));
			psCalcUs.setString(3, (String)vQueryArgument.get(1));
			psCalcUs.setString(4, (String)vQueryArgument.get(2));
			psCalcUs.setString(5, (String)vQueryArgument.get(2));
			psCalcUs.setString(6, (String)vQueryArgument.get(1));
			psCalcUs.setString(7, (String)vQueryArgument.get(2));
			// Numbers arrive as strings and pass through Double before longValue. For example,
			// "7.9" is bound as 7, while a non-numeric string throws NumberFormatException, which
			// the last catch reports as code -2.
			psCalcUs.setLong(8, (new Double((String)vQueryArgument.get(3))).longValue());
			psCalcUs.setLong(9, (new Double((String)vQueryArgument.get(0))).longValue());
			psCalcUs.setString(10, (String)vQueryArgument.get(1));
			psCalcUs.setString(11, (String)vQueryArgument.get(1));
			psCalcUs.setString(12, (String)vQueryArgument.get(2));
			psCalcUs.setString(13, (String)vQueryArgument.get(2));
			psCalcUs.setString(14, (String)vQueryArgument.get(1));
			psCalcUs.setString(15, (String)vQueryArgument.get(2));
			psCalcUs.setLong(16, (new Double((String)vQueryArgument.get(3))).longValue());

			Vector vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENCMB_QRY_GP_CALC_COMPR_US");
			// Each query runs as soon as it is bound, before later blocks are checked. A bad block
			// 2 or 3 therefore fails after these result sets are already open.
			vResultSetQuery.add(1, psCalcUs.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);

			Vector vResultSetQuery1 = new Vector(2);
			vResultSetQuery1.add(0, "CENCMB_QRY_GP_CALC_COMPR_NO_US");
			// NO_US has nothing to bind here, because all its values were filled into its text in
			// prepare.
			vResultSetQuery1.add(1, psCalcNoUs.executeQuery());
			vResultSetAux.add(1, vResultSetQuery1);

			Vector vQueryArgument1 = (Vector)vArguments.get(2);
			// Block 2 holds the year, the supply unit and the element type, all bound as strings.
			if(vQueryArgument1.size() != 3) throw new GcqsQuerySystemException(1, "Invalid number of arguments");
			psPorcentajeReparto.setString(1, (String)vQueryArgument1.get(0));
			// The unit fills both the equality test and the "? = 0" test, so 0 turns the unit
			// filter off.
			psPorcentajeReparto.setString(2, (String)vQueryArgument1.get(1));
			psPorcentajeReparto.setString(3, (String)vQueryArgument1.get(1));
			psPorcentajeReparto.setString(4, (String)vQueryArgument1.get(2));

			Vector vResultSetQuery2 = new Vector(2);
			vResultSetQuery2.add(0, "CENCMB_QRY_GP_PORCENTAJE_REPARTO");
			vResultSetQuery2.add(1, psPorcentajeReparto.executeQuery());
			vResultSetAux.add(2, vResultSetQuery2);

			Vector vQueryArgument2 = (Vector)vArguments.get(3);
			if(vQueryArgument2.size() != 1) throw new GcqsQuerySystemException(1, "Invalid number of arguments");
			// Block 3 holds only the year, parsed the same way as the year in block 0.
			psTablaRepartoNoUs2.setLong(1, (new Double((String)vQueryArgument2.get(0))).longValue());

			Vector vResultSetQuery3 = new Vector(2);
			vResultSetQuery3.add(0, "CENCMB_QRY_GP_TABLA_REPARTO_NO_US_2");
			vResultSetQuery3.add(1, psTablaRepartoNoUs2.executeQuery());
			vResultSetAux.add(3, vResultSetQuery3);

			// Insertion positions 0 to 3 are the ones getResultSet relies on.
			vResultSet = vResultSetAux;
		}
		catch(SQLException sqlex) {
			// Driver errors become code -1 with the exception text. A GcqsQuerySystemException,
			// such as a wrong block size, passes through, and anything else, such as a failed cast
			// or number parse, becomes code -2.
			throw new GcqsQuerySystemException(-1, sqlex.toString());
		}
		catch(GcqsQuerySystemException ex) {
			throw ex;
		}
		catch(Exception ex) {
			throw new GcqsQuerySystemException(-2, ex.toString());
		}
		return true;
	}

}
