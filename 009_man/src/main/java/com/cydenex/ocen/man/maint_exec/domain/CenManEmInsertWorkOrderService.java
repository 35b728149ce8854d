/*
 * Creates a maintenance work order and its child records inside one database transaction. The
 * child records are elements, stops, breakdown, state, tasks, request and incidence links, e-mail
 * recipients and document associations. executeMaintenanceBusiness opens a pooled connection with
 * auto-commit off and passes the request to exeMainBusiness. exeMainBusiness copies the order
 * header into instance fields, validates dates and equipment, builds and numbers the order row,
 * inserts it, and then inserts each child keyed by the new order id. Validators and child builders
 * read those instance fields rather than the request, so extractionOTData must run first, and the
 * order number must be set before task numbers are derived from it. After an inner commit it
 * writes a log-book entry and sends status messages outward, while the static updateDateOrder
 * recomputes a purchase order's dates from its work orders.
 */
package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.bdi.comun.domain.CenBdiShared;
import com.cydenex.ocen.bdi.comun.domain.CenBdiTimeZoneHelper;
import com.cydenex.ocen.bdi.comun.helper.CenBdiInterfaceLaunchHelper;
import com.cydenex.ocen.bdi.funexp.helper.CenBdiDocInsertAssociationHelper;
import com.cydenex.ocen.bdi.persistence.CenbdtDocEntidadesDocum;
import com.cydenex.ocen.bdi.persistence.CenbdtDocTipoEntidad;
import com.cydenex.ocen.man.common.domain.CenManDatesHelper;
import com.cydenex.ocen.man.common.domain.CenManMethodShared;
import com.cydenex.ocen.man.common.domain.CenManShared;
import com.cydenex.ocen.man.common.domain.CenManTraceService;
import com.cydenex.ocen.man.common.persistence.CenmanParametrizacionInstalc;
import com.cydenex.ocen.man.common.persistence.CenmanPedido;
import com.cydenex.ocen.man.inventory.persistence.CenmanInvAgrupInventario;
import com.cydenex.ocen.man.inventory.persistence.CenmanInvAgrupacion;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmIncidencesOt;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOrdenTrabajo;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtAverias;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtCorreos;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtElementos;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtEstados;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtListaParadas;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtParadas;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtTareas;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmSolIncRelOts;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmSolIncidenciaDis;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmSolicitudTrabajo;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanFinancialYear;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanRelIniciativaOt;
import com.cydenex.ocen.man.maint_exec.servlets.CenmanEmOrdenTrabajoInsertResultDOMImpl;
import com.cydenex.ocen.man.maint_exec.servlets.ICenmanEmOrdenTrabajoInsertRequest;
import com.cydenex.ocen.man.maint_exec.servlets.ICenmanEmOrdenTrabajoInsertResult;
import com.cydenex.ocen.man.maint_legal.domain.CenManMlSaveWoInProcedureService;
import com.cydenex.ocen.man.maint_legal.persistence.CenmanMlValEquipAct;
import com.cydenex.ocen.man.revisions_stops.persistence.CenmanRpRevision;
import com.cydenex.ocen.util.CenActionNotAllowedException;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.genbundle.DeviceException;

import isf.db.Pool;
import isf.domain.gcqs.GcqsQuerySystem;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Request;
import isf.servlets.Result;
import isf.util.GcqsQuerySystemException;
import isf.util.log.Log;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.Date;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;


/**
 * One instance carries the state of one insert request in its fields, and nothing in the class
 * clears them. Values written while handling a request therefore remain on the instance after the
 * call returns.
 */
public class CenManEmInsertWorkOrderService extends CenManTraceService {

	/**
	 * Pool profile name; executeMaintenanceBusiness passes the same text as a literal when it gets
	 * and frees its connection.
	 */
	private static final String DB_PROFILE = "dbcenman";

	/**
	 * Resource key used in obtenerNumOt when reading a grouping or its company fails with
	 * SQLException; that exception is converted into a business rule exception.
	 */
	private static final String _ERROR_METHOD = "ErrorWhileExecutingMethod";
	/**
	 * Records built during the request and shared between methods: the order is created in
	 * cargaDatosOT and read by every child builder for its id and number; the others are reused
	 * per iteration.
	 */
	private CenmanEmOrdenTrabajo pCenmanEmOrdenTrabajo = null;
	private CenmanEmOtAverias pCenmanEmOtAverias = null;
	private CenmanInvAgrupInventario pCenmanInvAgrupInventario = null;
	private CenmanEmSolIncRelOts pCenmanEmSolIncRelOts = null;

	/**
	 * Header values copied from the request's OrdenTrabajo node by extractionOTData; a null here
	 * becomes a null column through the matching setNull call in cargaDatosOT.
	 */
	private Long loNumOt = null;
	private Long loIdNodoConexion = null;
	private Long loIdNodoGestion = null;
	private String strDesTrabajo = null;
	private String strDesTrabajoX = null;
	private String strCodEstado = null;
	private Long loIdSecuencialInventario = null;
	private Long loIdSecuencialElementos = null;
	private Long loIdAgrupacion = null;
	private String strCodMotivo = null;
	private String strCodSolicitante = null;
	private String strCodServicioSolic = null;
	private Long loIdResponsable = null;
	private String strCodPrioridad = null;
	private Long loIdSolicitud = null;
	private Long loIdRevision = null;
	private Long loIdPadreRev = null;
	private String strCodServicioEjec = null;
	private String strCodEquipTbjo = null;
	private String strCodCondOp = null;
	private Long loIdTipoTrabajo = null;
	private Long loFlgDescargo = null;
	/**
	 * Server-time timestamps converted from the user's time zone. They stay null when the request
	 * omits them, and in cargaDatosTareas they bound each task's planned and real dates.
	 */
	private Timestamp dateFecPrevInicioTs = null;
	private Timestamp dateFecPrevFinalTs = null;
	private Timestamp dateFecRealInicioTs = null;
	private Timestamp dateFecRealFinalTs = null;
	private Long loCodContratista = null;
	private Long loIdPedido = null;
	private Long loIdCuadro = null;
	private String strTipoAislan = null;
	private Long loIdReglamento = null;
	private String strTipoActuacion = null;
	/**
	 * Nullable Boolean flags: null is written as a null column, and any other value is written as
	 * its boolean.
	 */
	private Boolean booFlgAveria = null;
	private Boolean booFlgRelevante = null;
	private Long loIdProyecto = null;

	private Boolean booFlgInstruccSegur = null;
	private Boolean booFlgTbjoSoldadura = null;

	/**
	 * Resource key used in every exception thrown by callOpenSGI12S, as both the message and the
	 * detail text.
	 */
	private static final String _ERROR_INTERFASE_CCCMAN012S = "ErrorInterfaseCCCMAN012S";

	/**
	 * Starts true and is set false by obtainListDocum when the order's element has no welding
	 * documents; exeMainBusiness then puts the matching warning into the result message.
	 */
	private boolean boDocEquipos = true;

	/**
	 * Passed to compruebaEquipoOt, where a true value waives the rule that a grouping must contain
	 * an active equipment; the correction-order flag below is stored on the order.
	 */
	private Boolean boSchedProc = null;
	private Boolean boOtCorrecInspecciones = null;
	private Long loIdOTPrincipalCorrectivas = null;

	private String centroCoste = null;
	private Long loIdAccionMto = null;
	private Long loIdIniciativa = null;
	/**
	 * True only when the request's notification value is exactly 1; null and every other number
	 * give false.
	 */
	private boolean booFlgNotificacion = false;

	private String codAtribuible = null;
	/**
	 * True only for an explicit Boolean.TRUE in the request. When set on an order that has a work
	 * type, the inserted order gets its documents through asociarDocExt.
	 */
	private boolean flgGamaAutom = false;
        
        /**
         * Filled only when the request contains the corresponding mobile nodes, so they keep their
         * prior value otherwise.
         */
        private Long lIdUsuarioMovilidad = null;
        private Long lFlgGestMovilidad = null;

	/**
	 * Criteria prefix and column names used by updateDateOrder to query the minimum dates over a
	 * purchase order's work orders.
	 */
	private static final String _STR_WHERE_PED = "ID_PEDIDO = ";
	private static final String _FEC_PREV_INICIO_TS = "FEC_PREV_INICIO_TS";
	private static final String _FEC_PREV_FINAL_TS = "FEC_PREV_FINAL_TS";
	private static final String _FEC_REAL_INICIO_TS = "FEC_REAL_INICIO_TS";
	private static final String _FEC_REAL_FINAL_TS = "FEC_REAL_FINAL_TS";

	@Override
	public Result executeMaintenanceBusiness(Request request)
		throws
			BusinessRuleException,
			SQLException,
			InvalidRequest,
			InvalidResult,
			GcgcCorruptedRegisterException,
			MissingMandatoryFieldException,
			InvalidValueFormatException,
			DeviceException,
			GcqsQuerySystemException {
		// The connection belongs to this method and is returned to the pool in the finally block,
		// whatever the outcome.
		Connection conn = null;
		conn = Pool.getInstance().getConnection("dbcenman", getClass().getName());

		ResourceBundle resourceBundle = null;
		// Messages are looked up in the locale made from the request's language and country codes,
		// so error texts follow the caller's language.
		resourceBundle =
			ResourceBundle.getBundle(
				"com.cydenex.ocen.util.bundle.CenManResourceBundle",
				new Locale(request.getLanguage().getLanguageCode(), request.getCountry().getCountryCode()));
		try {
			// Auto-commit is off so that the order and all its children are written as one unit,
			// which the commit below or the rollback in finally decides.
			conn.setAutoCommit(false);
			ICenmanEmOrdenTrabajoInsertResult result = exeMainBusiness(request, conn, resourceBundle);
			result.setUser(request.getUser());
			// Commits whatever exeMainBusiness wrote after its own inner commit, such as the
			// log-book entry.
			conn.commit();
			return result;
		} catch (SQLException sqle) {
			// Undoes the uncommitted writes before the SQLException reaches the caller.
			conn.rollback();
			throw sqle;
		} finally {
			// Also runs after a commit or after a non-SQL exception. For example, a
			// BusinessRuleException from compruebaTipoTrabajo rolls back the order rows inserted
			// before it. The connection is then freed.
			conn.rollback();
			Pool.getInstance().freeConnection("dbcenman", getClass().getName(), conn);
		}
	}


	public static void updateDateOrder(Connection conn, long loIdPedido, String strUpdateUser, String strUpdateProgram)
		throws SQLException, GcgcCorruptedRegisterException {

		Date dIniprev = null;
		Date dFinprev = null;
		Date dInireal = null;
		Date dFinreal = null;

		// Reads the purchase order first; its id, not the parameter, is used in the four criteria
		// below.
		CenmanPedido pCenmanPedido = CenmanPedido.read(conn, loIdPedido);

		// Each of the four columns takes the minimum value over all work orders with this
		// ID_PEDIDO, including the two final-date columns. The result is cast to java.sql.Date.
		dIniprev =
			(Date) CenmanEmOrdenTrabajo.minByCriteria(
				conn,
				_STR_WHERE_PED + Long.toString(pCenmanPedido.getIdPedido()),
				_FEC_PREV_INICIO_TS);

		dFinprev =
			(Date) CenmanEmOrdenTrabajo.minByCriteria(
				conn,
				_STR_WHERE_PED + Long.toString(pCenmanPedido.getIdPedido()),
				_FEC_PREV_FINAL_TS);

		dInireal =
			(Date) CenmanEmOrdenTrabajo.minByCriteria(
				conn,
				_STR_WHERE_PED + Long.toString(pCenmanPedido.getIdPedido()),
				_FEC_REAL_INICIO_TS);
		dFinreal =
			(Date) CenmanEmOrdenTrabajo.minByCriteria(
				conn,
				_STR_WHERE_PED + Long.toString(pCenmanPedido.getIdPedido()),
				_FEC_REAL_FINAL_TS);

		// A null minimum clears the matching purchase-order column instead of keeping its old
		// value.
		if (dIniprev == null)
			pCenmanPedido.setNullFecPrevInicio();
		else
			pCenmanPedido.setFecPrevInicio(dIniprev);
		if (dFinprev == null)
			pCenmanPedido.setNullFecPrevFinal();
		else
			pCenmanPedido.setFecPrevFinal(dFinprev);
		if (dInireal == null)
			pCenmanPedido.setNullFecRealInicio();
		else
			pCenmanPedido.setFecRealInicio(dInireal);
		if (dFinreal == null)
			pCenmanPedido.setNullFecRealFinal();
		else
			pCenmanPedido.setFecRealFinal(dFinreal);

		// Audit fields: the caller's user and program names, plus today's date as the update date.
		pCenmanPedido.setUpdateUser(strUpdateUser);
		pCenmanPedido.setUpdateProgram(strUpdateProgram);
		pCenmanPedido.setUpdateDate(new Date(System.currentTimeMillis()));
		pCenmanPedido.update(conn);

	}

	public void compruebaFechasOT(
		java.util.Date dateFecPrevInicioTs,
		java.util.Date dateFecPrevFinalTs,
		ResourceBundle resourceBundle)
		throws BusinessRuleException {

		// Both dates are needed for the check. Equal instants pass because before is strict, and a
		// planned failure is reported before any real-date check.
		if (dateFecPrevInicioTs != null && dateFecPrevFinalTs != null && dateFecPrevFinalTs.before(dateFecPrevInicioTs)) {
			throw new BusinessRuleException(resourceBundle.getString("ErrorOrdTrabFecPrev"), -100);
		} else
			if (dateFecRealInicioTs != null && dateFecRealFinalTs != null && dateFecRealFinalTs.before(dateFecRealInicioTs)) {
				throw new BusinessRuleException(resourceBundle.getString("ErrorOrdTrabFecReal"), -100);
			}

	}

	public void compruebaTipoTrabajo(
		Long loIdTipoTrabajo,
		Long loNumOt,
		Long loIdAgrupacion,
		Long loIdEmpresa,
		ICenmanEmOrdenTrabajoInsertRequest.InsertGlobal.OTAverias cenmanEmOtAverias,
		String strCodEstado,
		boolean booAveria,
		Connection conn,
		Request request,
		ResourceBundle resourceBundle)
		throws BusinessRuleException, SQLException, InvalidRequest {
		int intNumAverias = 0;
		Long loNumOtPr = loNumOt;

		// The breakdown count stays 0 when the breakdown node is absent or empty.
		if ((cenmanEmOtAverias != null) && cenmanEmOtAverias.getAveriaCount() > 0) {
			intNumAverias = cenmanEmOtAverias.getAveriaCount();
		}

		if (loNumOt != null) {
			loNumOtPr = null;
		}

		// All rule checks and their exceptions are in CenManEmWorkOrderHelper.checkWorkType; this
		// method only prepares its arguments.
		CenManEmWorkOrderHelper.checkWorkType(
			loIdTipoTrabajo,
			loNumOt,
			loNumOtPr,
			loIdEmpresa,
			intNumAverias,
			loIdAgrupacion,
			strCodEstado,
			booAveria,
			conn,
			request,
			resourceBundle);
	}

	/**
	 * Checks through the query CENMAN_EM_BDI_Verify_Equip_State that the order's equipment is
	 * active. Without a single equipment the grouping must be set, and it is valid when at least
	 * one of its equipments is active; an empty grouping counts as all inactive. The grouping
	 * check is waived when boSchedProc is true or boFlgOtCorrectora is true. Returns the grouping
	 * rows, or an empty vector for a single equipment.
	 */
	public Vector compruebaEquipoOt(
		Long loIdSecuencialInventario,
		Long loIdSecuenciaslElementos,
		Long loIdAgrupacion,
		Request request,
		ResourceBundle resourceBundle,
		Connection conn,
		Boolean boSchedProc,
		Boolean boFlgOtCorrectora)
		throws BusinessRuleException, InvalidRequest, GcqsQuerySystemException, SQLException {
		// Name of the stored query that returns the active flag of one inventory equipment; both
		// branches run it with the equipment id as the only argument.
		String strMethodName = "CENMAN_EM_BDI_Verify_Equip_State";
		String strUserName = request.getUser().getName();
		String strLanguage = request.getLanguage().getLanguageCode();
		String strCountry = request.getCountry().getCountryCode();
		long loUserId = request.getUser().getId();
		long loProfileId = request.getProfile().getId();
		GcqsQuerySystem querySystem = null;
		Vector vecArgumentsForQuery1 = null;
		Vector vecResults = null;
		Vector vecArgumentsValues = null;
		Vector vecAux = null;
		ResultSet rs = null;
		int intActivo = 1;
		Vector vecRows = new Vector();


		// The grouping branch is taken when the inventory parameter or the instance field for
		// elements is null. For example, an order with inventory id 55 but no element id is
		// checked through its grouping.
		if (loIdSecuencialInventario == null || loIdSecuencialElementos == null) {

			// No single equipment: the grouping is valid if at least one of its equipments is active
			vecRows = new Vector();
			pCenmanInvAgrupInventario = new CenmanInvAgrupInventario();
			// Reads every equipment row of the grouping; these rows are also what the method
			// returns.
			vecRows = CenmanInvAgrupInventario.search(conn, "ID_AGRUPACION = " + loIdAgrupacion.longValue(), null);
			boolean booInactivos = true;

			for (int j = 0; j < vecRows.size(); j++) {
				pCenmanInvAgrupInventario = (CenmanInvAgrupInventario) vecRows.elementAt(j);

				// Each equipment gets its own query run with a one-element argument vector wrapped
				// in the outer argument vector that GcqsQuerySystem expects.
				vecArgumentsForQuery1 = new Vector(1);
				vecArgumentsForQuery1.addElement(
					String.valueOf(new Long(pCenmanInvAgrupInventario.getIdSecuencialInventario())));

				vecArgumentsValues = new Vector();
				vecArgumentsValues.addElement(vecArgumentsForQuery1);
				querySystem =
					new GcqsQuerySystem(
						strMethodName,
						vecArgumentsValues,
						loUserId,
						strUserName,
						loProfileId,
						strLanguage,
						strCountry);
				querySystem.setConnection(conn);
				querySystem.execute();
				vecResults = querySystem.getResults();
				// Each result entry is a vector whose second element holds the ResultSet; only the
				// first row's first column is read as the active flag.
				for (int i = 0; i < vecResults.size(); i++) {
					vecAux = (Vector) vecResults.elementAt(i);
					rs = (ResultSet) vecAux.elementAt(1);

					if (rs.next()) {
						intActivo = rs.getInt(1);
					}

					if (intActivo == 1) {
						booInactivos = false;
					}

				}
				// Statements are closed after each equipment so that no open cursors build up
				// across the loop.
				querySystem.closeStatements();
				// Stops at the first active equipment because one is enough for the grouping to
				// pass.
				if (!(booInactivos)) {
					break;
				}
			}

			// The error is raised only when no equipment was active and neither waiver flag is
			// true; a null flag counts as false.
			if (booInactivos&& (boSchedProc == null || !(boSchedProc)) && (boFlgOtCorrectora == null || !(boFlgOtCorrectora))) {
        
                    throw new BusinessRuleException(resourceBundle.getString("ErrorOrdTrabInactivos"), -100);
							
                }
            
			return vecRows;

		} else {
			// Single-equipment path: the query runs once for loIdSecuencialInventario and its
			// result rows are checked one by one.
			vecArgumentsForQuery1 = new Vector(1);

			vecArgumentsForQuery1.addElement(String.valueOf(loIdSecuencialInventario));

			vecArgumentsValues = new Vector();
			vecArgumentsValues.addElement(vecArgumentsForQuery1);
			querySystem =
				new GcqsQuerySystem(
					strMethodName,
					vecArgumentsValues,
					loUserId,
					strUserName,
					loProfileId,
					strLanguage,
					strCountry);
			querySystem.setConnection(conn);
			querySystem.execute();

			vecResults = querySystem.getResults();
			for (int i = 0; i < vecResults.size(); i++) {
				vecAux = (Vector) vecResults.elementAt(i);
				rs = (ResultSet) vecAux.elementAt(1);
				// Reset to 1 for each result set, so a query returning no row counts as active and
				// does not reject the order.
				intActivo = 1;
				if (rs.next()) {
					intActivo = rs.getInt(1);
				}
				// Statements are closed before the exception is thrown, because the
				// closeStatements call after the loop would be skipped.
				if (intActivo == 0) {
					querySystem.closeStatements();
					throw new BusinessRuleException(resourceBundle.getString("ErrorOrdTrabInactivo"), -100);
				}
			}
			querySystem.closeStatements();
			return vecRows;
		}
	}

	public void compruebaServicioEjecutorContrato(
		String strCodServicioEjec,
		Long loIdPedido,
		ResourceBundle resourceBundle,
		Connection conn)
		throws BusinessRuleException, SQLException {
		// The check applies only when both the executor service and the purchase order are given,
		// and when the purchase order has its own executor service. The two codes must then be
		// equal, case included.
		if ((strCodServicioEjec != null) && (loIdPedido != null)) {

			CenmanPedido tCenmanPedido = CenmanPedido.read(conn, loIdPedido);
			if (!(tCenmanPedido.isNullCodServEjec())) {
				if (!(strCodServicioEjec.equals(tCenmanPedido.getCodServEjec()))) {
					throw new BusinessRuleException(resourceBundle.getString("ErrorOTServEjecutorContrato"), -100);
				}
			}
		}

	}

	private void extractionOTData(
		ICenmanEmOrdenTrabajoInsertRequest.InsertGlobal.OrdenTrabajo cenmanEmOrdenTrabajo,
		long lIdUser)
		throws InvalidRequest {
		String strFecha = null;
		// Each value is copied as given; defaults and null-to-column mapping are applied later in
		// cargaDatosOT.
		loNumOt = cenmanEmOrdenTrabajo.getNumOt();
		loIdNodoConexion = cenmanEmOrdenTrabajo.getIdNodoConexion();
		loIdNodoGestion = cenmanEmOrdenTrabajo.getIdNodoGestion();
		strDesTrabajo = cenmanEmOrdenTrabajo.getDesTrabajo();
		strDesTrabajoX = cenmanEmOrdenTrabajo.getDesTrabajoX();
		strCodEstado = cenmanEmOrdenTrabajo.getCodEstado();
		loIdSecuencialInventario = cenmanEmOrdenTrabajo.getIdSecuencialInventario();
		loIdSecuencialElementos = cenmanEmOrdenTrabajo.getIdSecuencialElementos();
		loIdAgrupacion = cenmanEmOrdenTrabajo.getIdAgrupacion();
		strCodMotivo = cenmanEmOrdenTrabajo.getCodMotivo();
		strCodSolicitante = cenmanEmOrdenTrabajo.getCodSolicitante();
		strCodServicioSolic = cenmanEmOrdenTrabajo.getCodServicioSolic();
		loIdResponsable = cenmanEmOrdenTrabajo.getIdResponsable();
		strCodPrioridad = cenmanEmOrdenTrabajo.getCodPrioridad();
		loIdSolicitud = cenmanEmOrdenTrabajo.getIdSolicitud();
		loIdRevision = cenmanEmOrdenTrabajo.getIdRevision();
		loIdPadreRev = cenmanEmOrdenTrabajo.getIdPadreRev();
		strCodServicioEjec = cenmanEmOrdenTrabajo.getCodServicioEjec();
		strCodEquipTbjo = cenmanEmOrdenTrabajo.getCodEquipTbjo();
		strCodCondOp = cenmanEmOrdenTrabajo.getCodCondOp();
		loIdTipoTrabajo = cenmanEmOrdenTrabajo.getIdTipoTbjo();
		loFlgDescargo = cenmanEmOrdenTrabajo.getFlgDescargo();
		try {

			// Each present date is converted to the server's zone for this user. The result is
			// parsed with Timestamp.valueOf, which needs the JDBC text form such as "2024-01-31
			// 08:00:00".
			if (cenmanEmOrdenTrabajo.getFecPrevInicioTs() != null) {
				strFecha =
					CenBdiTimeZoneHelper.getInstance().convertToServerDate(
						cenmanEmOrdenTrabajo.getFecPrevInicioTs(),
						lIdUser);
				dateFecPrevInicioTs = java.sql.Timestamp.valueOf(strFecha);
			}
			if (cenmanEmOrdenTrabajo.getFecPrevFinalTs() != null) {
				strFecha =
					CenBdiTimeZoneHelper.getInstance().convertToServerDate(
						cenmanEmOrdenTrabajo.getFecPrevFinalTs(),
						lIdUser);
				dateFecPrevFinalTs = java.sql.Timestamp.valueOf(strFecha);
			}
			if (cenmanEmOrdenTrabajo.getFecRealInicioTs() != null) {
				strFecha =
					CenBdiTimeZoneHelper.getInstance().convertToServerDate(
						cenmanEmOrdenTrabajo.getFecRealInicioTs(),
						lIdUser);
				dateFecRealInicioTs = java.sql.Timestamp.valueOf(strFecha);
			}
			if (cenmanEmOrdenTrabajo.getFecRealFinalTs() != null) {
				strFecha =
					CenBdiTimeZoneHelper.getInstance().convertToServerDate(
						cenmanEmOrdenTrabajo.getFecRealFinalTs(),
						lIdUser);
				dateFecRealFinalTs = java.sql.Timestamp.valueOf(strFecha);
			}
		} catch (ParseException e) {
			e.printStackTrace();
		}

		loCodContratista = cenmanEmOrdenTrabajo.getCodContratista();
		loIdPedido = cenmanEmOrdenTrabajo.getIdPedido();
		loIdCuadro = cenmanEmOrdenTrabajo.getIdCuadro();
		strTipoAislan = cenmanEmOrdenTrabajo.getTipoAislam();
		loIdReglamento = cenmanEmOrdenTrabajo.getIdReglamento();
		strTipoActuacion = cenmanEmOrdenTrabajo.getTipoActuacion();
		boSchedProc = cenmanEmOrdenTrabajo.getSchedProc();
		booFlgAveria = cenmanEmOrdenTrabajo.getFlgAveria();
		booFlgRelevante = cenmanEmOrdenTrabajo.getFlgRelevante();
		loIdProyecto = cenmanEmOrdenTrabajo.getIdProyecto();
		booFlgInstruccSegur = cenmanEmOrdenTrabajo.getFlgInstruccSegur();
		booFlgTbjoSoldadura = cenmanEmOrdenTrabajo.getFlgSoldadura();
		boOtCorrecInspecciones = cenmanEmOrdenTrabajo.getFlgOtCorrectora();
		loIdOTPrincipalCorrectivas = cenmanEmOrdenTrabajo.getIdOtPrincCorrectiva();
		loIdAccionMto = cenmanEmOrdenTrabajo.getIdAccionMto();
		centroCoste = cenmanEmOrdenTrabajo.getCostCenter();
		Log.getInstance().info("#Insertando cuenta:" + centroCoste);
		loIdIniciativa = cenmanEmOrdenTrabajo.getIdIniciativa();
		if (cenmanEmOrdenTrabajo.getFlgNotificacion() != null) {
			// Maps the numeric flag to a boolean: 1 gives true; 0, 2 or null give false.
			booFlgNotificacion = cenmanEmOrdenTrabajo.getFlgNotificacion().longValue() == 1 ? true : false;
		} else {
			booFlgNotificacion = false;
		}

		codAtribuible = cenmanEmOrdenTrabajo.getCodAtribuible();
		flgGamaAutom = Boolean.TRUE.equals(cenmanEmOrdenTrabajo.getGamaAutomat());

                // Mobile values are read only when the nodes exist; cargaDatosOT then treats a
                // missing or non-positive user id as null.
                if(cenmanEmOrdenTrabajo.existsIdUsuarioMobile())
                    lIdUsuarioMovilidad = cenmanEmOrdenTrabajo.getIdUsuarioMobile();
                
                if(cenmanEmOrdenTrabajo.existsFlgGestionarMobile())
                    lFlgGestMovilidad = cenmanEmOrdenTrabajo.getFlgGestionarMobile();

	}

	/**
	 * Generates the work order number: a new main order takes the company sequence followed by "00"
	 * (optionally prefixed with the active financial year code); a sub-order takes the main order
	 * number followed by a two-digit sequence of its generating order.
	 */
	private Long obtenerNumOt(Request request, Connection conn, ResourceBundle resourceBundle)
		throws BusinessRuleException, SQLException, InvalidRequest {
		Long loNumOtGenerado = null;
		Pool myPool = Pool.getInstance();
		long loIdEmpresa = 0;
		// The company comes from the inventory item when one is given; otherwise it comes from the
		// grouping's inventory item, read by its id.
		if (loIdSecuencialInventario == null) {
			try {
				CenmanInvAgrupacion pAgrup = CenmanInvAgrupacion.read(conn, loIdAgrupacion);
				loIdEmpresa =
					CenManEmWorkOrderHelper.ObtainEmpresa(
						pAgrup.getIdSecuencialInventario(),
						conn,
						request,
						resourceBundle);
			} catch (SQLException e) {
				// Only SQLException from the grouping path is converted to a business rule
				// exception; the direct inventory path lets it propagate.
				throw Exception_helper.convertToCenBusinessRuleException(
					e,
					-100,
					_ERROR_METHOD,
					"ErrorWhileExecutingMethod");

			}
		} else {
			loIdEmpresa = CenManEmWorkOrderHelper.ObtainEmpresa(loIdSecuencialInventario, conn, request, resourceBundle);

		}

		// Main order: the per-company sequence is suffixed with "00". For example, company 3 uses
		// sequence "OTEmpresa3"; a value of 1234 gives 123400.
		if (loNumOt == null) {
			long loNumUltimaOtPlanta = myPool.getSequence("OTEmpresa" + loIdEmpresa);
			Long loNuevoNumeroOT = new Long(loNumUltimaOtPlanta + "00");
			loNumOtGenerado = new Long(loNuevoNumeroOT.longValue());
			// With the financial-year parameter enabled, the code of the first active year is
			// prefixed as text. For example, code "22" and 123400 give 22123400; a year without a
			// code leaves the number unchanged.
			boolean booFinYear = checkParametrizationInstalationFinYearMan(conn, resourceBundle);
			if (booFinYear) {
				List lstFinYear = CenmanFinancialYear.search(conn, "STATUS=1", null);
				CenmanFinancialYear pFinYear = null;
				if (!lstFinYear.isEmpty()) {

					pFinYear = (CenmanFinancialYear) lstFinYear.get(0);
					if (!pFinYear.isNullCode()) {
						String strNumOt = pFinYear.getCode() + loNumOtGenerado;
						loNumOtGenerado = new Long(Long.parseLong(strNumOt));
						Log.getInstance().info("N\u00fam ot generado:" + loNumOtGenerado);
					}
				}
			}
		} else {
			// Sub-order: integer division drops the last two digits of the given number. For
			// example, 123405 gives main number 1234, and the main order is searched as
			// num_ot=123400.
			long loNumOtPrincipal = loNumOt.longValue() / 100;

			CenmanEmOrdenTrabajo pCenmanEmOrdenTrabajoAux = new CenmanEmOrdenTrabajo();
			Vector vecOTs = new Vector();
			vecOTs = CenmanEmOrdenTrabajo.search(conn, "num_ot=" + loNumOtPrincipal + "00", "");

			long loIdOtGeneradora = 0;

			// Several orders can share that number across companies, so the one whose company
			// matches this order's company is taken. When none matches, loIdOtGeneradora stays 0.
			for (int i = 0; i < vecOTs.size(); i++) {
				pCenmanEmOrdenTrabajoAux = (CenmanEmOrdenTrabajo) vecOTs.elementAt(i);
				long loEmpresaOT =
					CenManEmWorkOrderHelper.ObtainIdEmpresaOT(pCenmanEmOrdenTrabajoAux, conn, request, resourceBundle);
				if (loEmpresaOT == loIdEmpresa) {
					loIdOtGeneradora = pCenmanEmOrdenTrabajoAux.getIdOt();
				}
			}


			// The next value of the generating order's own sequence is appended with two digits.
			// For example, 7 gives 123407 and 12 gives 123412, while 123 appends three digits and
			// gives 1234123.
			long loNumUltimaOTaux = myPool.getSequence("OT" + loIdOtGeneradora);

			Long loNuevoNumeroOT = null;
			if (loNumUltimaOTaux < 10) {
				loNuevoNumeroOT = new Long(loNumOtPrincipal + "0" + loNumUltimaOTaux);
			} else {
				loNuevoNumeroOT = new Long(loNumOtPrincipal + String.valueOf(loNumUltimaOTaux));
			}
			loNumOtGenerado = new Long(loNuevoNumeroOT.longValue());
		}

		return loNumOtGenerado;
	}

	private CenmanEmOrdenTrabajo cargaDatosOT(Request request, Connection conn, ResourceBundle resourceBundle)
		throws BusinessRuleException, SQLException, InvalidRequest, GcqsQuerySystemException {
		boolean booFlgGarantia = false;
		
		// newId assigns the order id now, so child records built later can be keyed by it before
		// the order row is inserted.
		pCenmanEmOrdenTrabajo = new CenmanEmOrdenTrabajo();
		pCenmanEmOrdenTrabajo.newId(conn);
		pCenmanEmOrdenTrabajo.setCreateDate(new Date(System.currentTimeMillis()));
		pCenmanEmOrdenTrabajo.setUpdateDate(new Date(System.currentTimeMillis()));
		pCenmanEmOrdenTrabajo.setUpdateUser(String.valueOf(request.getUser().getId()));
		pCenmanEmOrdenTrabajo.setUpdateProgram(getClass().getName());

		// In the planned state, the executor service and the operating condition are mandatory; a
		// missing one stops the insert before any row is written.
		if (strCodEstado.equals(CenManShared.getManOtEstadoPlanif())) {
			if (strCodServicioEjec == null)
				throw new BusinessRuleException(resourceBundle.getString("ErrorOTFaltaServicioEjecutor"), -100);
			if (strCodCondOp == null)
				throw new BusinessRuleException(resourceBundle.getString("ErrorOTFaltaCondicionOperacion"), -100);
		}
		// Placeholder number; exeMainBusiness overwrites it with the value from obtenerNumOt
		// before the insert.
		pCenmanEmOrdenTrabajo.setNumOt(0L);
		if (null == loIdRevision) {
			pCenmanEmOrdenTrabajo.setNullIdRevision();
			pCenmanEmOrdenTrabajo.setNullFlgNuevo();
		} else {
			pCenmanEmOrdenTrabajo.setIdRevision(loIdRevision);
			CenmanRpRevision pCenmanRpRevision = null;
			pCenmanRpRevision = CenmanRpRevision.read(conn, loIdRevision);

			// The order is marked new only when the linked revision is approved or in execution;
			// in any other revision state the flag is false.
			if ((!(pCenmanRpRevision.getCodEstado().equals(CenManShared.getManRevisionStateAprob())))
				&& (!(pCenmanRpRevision.getCodEstado().equals(CenManShared.getManRevisionStateEjec())))) {
				pCenmanEmOrdenTrabajo.setFlgNuevo(false);
			} else {
				pCenmanEmOrdenTrabajo.setFlgNuevo(true);
			}
		}
		if (null == loIdNodoConexion) {
			pCenmanEmOrdenTrabajo.setNullIdNodoConexion();
		} else {
			pCenmanEmOrdenTrabajo.setIdNodoConexion(loIdNodoConexion);
		}
		if (null == loIdNodoGestion) {
			pCenmanEmOrdenTrabajo.setNullIdNodoGestion();
		} else {
			pCenmanEmOrdenTrabajo.setIdNodoGestion(loIdNodoGestion);
		}

		// The plant comes from the element's associated central; a result of 0 means none and is
		// stored as null.
		if (null != loIdSecuencialElementos) {
			long loCentralAssociated =
				CenManMethodShared.getCentralIdAssociated(loIdSecuencialElementos.longValue(), request);
			if (0 == loCentralAssociated) {
				pCenmanEmOrdenTrabajo.setNullIdPlanta();
			} else {
				pCenmanEmOrdenTrabajo.setIdPlanta(loCentralAssociated);
			}
			pCenmanEmOrdenTrabajo.setIdElemOrig(loIdSecuencialElementos);

		} else {

			// Without an element, the grouping's element is used both as origin element and to
			// find the plant. A missing or non-positive grouping leaves the plant null.
			if (loIdAgrupacion != null && loIdAgrupacion.longValue() > 0) {
				CenmanInvAgrupacion pIdAgrup = CenmanInvAgrupacion.read(conn, loIdAgrupacion);
				if (pIdAgrup != null) {

					long loCentralAssociated =
						CenManMethodShared.getCentralIdAssociated(pIdAgrup.getIdSecuencialElementos(), request);

					pCenmanEmOrdenTrabajo.setIdElemOrig(pIdAgrup.getIdSecuencialElementos());
					if (0 == loCentralAssociated) {
						pCenmanEmOrdenTrabajo.setNullIdPlanta();
					} else {
						pCenmanEmOrdenTrabajo.setIdPlanta(loCentralAssociated);
					}

				} else {
					pCenmanEmOrdenTrabajo.setNullIdPlanta();
				}

			} else {
				pCenmanEmOrdenTrabajo.setNullIdPlanta();
			}

		}
		// The rest of the header follows one rule: a null field is written with the matching
		// setNull call, and any other value is copied unchanged.
		pCenmanEmOrdenTrabajo.setDesTrabajo(strDesTrabajo);
		if (null == strDesTrabajoX) {
			pCenmanEmOrdenTrabajo.setNullDesTrabajoX();
		} else {
			pCenmanEmOrdenTrabajo.setDesTrabajoX(strDesTrabajoX);
		}
		pCenmanEmOrdenTrabajo.setCodEstado(strCodEstado);
		if (null == loIdSecuencialElementos) {
			pCenmanEmOrdenTrabajo.setNullIdSecuencialElementos();
		} else {
			pCenmanEmOrdenTrabajo.setIdSecuencialElementos(loIdSecuencialElementos);
		}
		if (null == loIdSecuencialInventario) {
			pCenmanEmOrdenTrabajo.setNullIdSecuencialInventario();
		} else {
			pCenmanEmOrdenTrabajo.setIdSecuencialInventario(loIdSecuencialInventario);
		}
		if (null == loIdAgrupacion) {
			pCenmanEmOrdenTrabajo.setNullIdAgrupacion();
		} else {
			pCenmanEmOrdenTrabajo.setIdAgrupacion(loIdAgrupacion);
		}
		if (null == strCodMotivo) {
			pCenmanEmOrdenTrabajo.setNullCodMotivo();
		} else {
			pCenmanEmOrdenTrabajo.setCodMotivo(strCodMotivo);
		}

		if (null == strCodServicioSolic) {
			pCenmanEmOrdenTrabajo.setNullCodServSolic();
		} else {
			pCenmanEmOrdenTrabajo.setCodServSolic(strCodServicioSolic);
		}
		pCenmanEmOrdenTrabajo.setCodSolicitante(strCodSolicitante);

		if (null == loIdResponsable) {
			pCenmanEmOrdenTrabajo.setNullIdResponsable();
		} else {
			pCenmanEmOrdenTrabajo.setIdResponsable(loIdResponsable);
		}

		if (null == strCodPrioridad) {
			pCenmanEmOrdenTrabajo.setNullCodPrioridad();
		} else {
			pCenmanEmOrdenTrabajo.setCodPrioridad(strCodPrioridad);
		}
		if (null == loIdSolicitud) {
			pCenmanEmOrdenTrabajo.setNullIdSolicitud();
		} else {
			pCenmanEmOrdenTrabajo.setIdSolicitud(loIdSolicitud);
		}
		if (null == loIdPadreRev) {
			pCenmanEmOrdenTrabajo.setNullIdPadreRev();
		} else {
			pCenmanEmOrdenTrabajo.setIdPadreRev(loIdPadreRev);
		}
		if (null == strCodServicioEjec) {
			pCenmanEmOrdenTrabajo.setNullCodServEjec();
		} else {
			pCenmanEmOrdenTrabajo.setCodServEjec(strCodServicioEjec);
		}
		if (null == strCodEquipTbjo) {
			pCenmanEmOrdenTrabajo.setNullCodEquipTbjo();
		} else {
			pCenmanEmOrdenTrabajo.setCodEquipTbjo(strCodEquipTbjo);
		}
		if (null == strCodCondOp) {
			pCenmanEmOrdenTrabajo.setNullCodCondicOp();
		} else {
			pCenmanEmOrdenTrabajo.setCodCondicOp(strCodCondOp);
		}
		if (null == loIdTipoTrabajo) {
			pCenmanEmOrdenTrabajo.setNullIdTipoTbjo();
		} else {
			pCenmanEmOrdenTrabajo.setIdTipoTbjo(loIdTipoTrabajo);
		}
		// The discharge flag is numeric in the request: null stays null, 0 gives false and any
		// other value gives true.
		if (null == loFlgDescargo) {
			pCenmanEmOrdenTrabajo.setNullFlgDescargo();
		} else if (loFlgDescargo.longValue() == 0) {
			pCenmanEmOrdenTrabajo.setFlgDescargo(false);
		} else {
			pCenmanEmOrdenTrabajo.setFlgDescargo(true);
		}
		if (null == dateFecPrevInicioTs) {
			pCenmanEmOrdenTrabajo.setNullFecPrevInicioTs();
		} else {
			pCenmanEmOrdenTrabajo.setFecPrevInicioTs(new java.sql.Timestamp(dateFecPrevInicioTs.getTime()));
		}
		if (null == dateFecPrevFinalTs) {
			pCenmanEmOrdenTrabajo.setNullFecPrevFinalTs();
		} else {
			pCenmanEmOrdenTrabajo.setFecPrevFinalTs(new java.sql.Timestamp(dateFecPrevFinalTs.getTime()));
		}
		if (null == dateFecRealInicioTs) {
			pCenmanEmOrdenTrabajo.setNullFecRealInicioTs();
		} else {
			pCenmanEmOrdenTrabajo.setFecRealInicioTs(new java.sql.Timestamp(dateFecRealInicioTs.getTime()));
		}
		if (null == dateFecRealFinalTs) {
			pCenmanEmOrdenTrabajo.setNullFecRealFinalTs();
		} else {
			pCenmanEmOrdenTrabajo.setFecRealFinalTs(new java.sql.Timestamp(dateFecRealFinalTs.getTime()));
		}
		if (null == loCodContratista) {
			pCenmanEmOrdenTrabajo.setNullCodContratista();
		} else {
			pCenmanEmOrdenTrabajo.setCodContratista(loCodContratista);
		}
		if (null == loIdPedido) {
			pCenmanEmOrdenTrabajo.setNullIdPedido();
		} else {
			pCenmanEmOrdenTrabajo.setIdPedido(loIdPedido);
		}
		if (null == loIdCuadro) {
			pCenmanEmOrdenTrabajo.setNullIdCuadro();
		} else {
			pCenmanEmOrdenTrabajo.setIdCuadro(loIdCuadro);

		}

		if (null == strTipoAislan) {
			pCenmanEmOrdenTrabajo.setNullTipoAislam();
		} else {
			pCenmanEmOrdenTrabajo.setTipoAislam(strTipoAislan);
		}

		if (null == loIdReglamento) {
			pCenmanEmOrdenTrabajo.setNullIdReglamento();
		} else {
			pCenmanEmOrdenTrabajo.setIdReglamento(loIdReglamento);
		}

		if (null == strTipoActuacion) {
			pCenmanEmOrdenTrabajo.setNullTipoActuacion();
		} else {
			pCenmanEmOrdenTrabajo.setTipoActuacion(strTipoActuacion);
		}

		// Fixed values for every new order: the generation time is now, the budget type is
		// expense, and the order is neither scheduled nor critical.
		pCenmanEmOrdenTrabajo.setFecGeneracionTs(new java.sql.Timestamp(System.currentTimeMillis()));
		pCenmanEmOrdenTrabajo.setTipoPresup(CenManShared.getManBudgetTypeGasto());
		pCenmanEmOrdenTrabajo.setFlgProgramado(false);
		pCenmanEmOrdenTrabajo.setFlgCritico(false);

		if (null == booFlgAveria) {
			pCenmanEmOrdenTrabajo.setNullFlgAveria();
		} else {
			pCenmanEmOrdenTrabajo.setFlgAveria(booFlgAveria.booleanValue());
		}

		if (null == booFlgRelevante) {
			pCenmanEmOrdenTrabajo.setNullFlgRelevante();
		} else {
			pCenmanEmOrdenTrabajo.setFlgRelevante(booFlgRelevante.booleanValue());
		}

		if (null == loIdProyecto) {
			pCenmanEmOrdenTrabajo.setNullIdProyecto();
		} else {
			pCenmanEmOrdenTrabajo.setIdProyecto(loIdProyecto);
		}

		// The guarantee flag is computed only for orders with an inventory item, checked against
		// today's date; otherwise it stays false.
		if (!pCenmanEmOrdenTrabajo.isNullIdSecuencialInventario()) {
			booFlgGarantia =
				CenManEmWorkOrderHelper.checkGuaranteesByEquipment(
					new Long(pCenmanEmOrdenTrabajo.getIdSecuencialInventario()),
					new Date(System.currentTimeMillis()),
					conn);

		}

		pCenmanEmOrdenTrabajo.setFlgGarantia(booFlgGarantia);

		if (null == booFlgInstruccSegur) {
			pCenmanEmOrdenTrabajo.setNullFlgInstruccSegur();
		} else {
			pCenmanEmOrdenTrabajo.setFlgInstruccSegur(booFlgInstruccSegur.booleanValue());
		}

		if (null == booFlgTbjoSoldadura) {
			pCenmanEmOrdenTrabajo.setNullFlgTbjoSoldadura();
		} else {
			pCenmanEmOrdenTrabajo.setFlgTbjoSoldadura(booFlgTbjoSoldadura.booleanValue());
		}


		if (null == boOtCorrecInspecciones) {
			pCenmanEmOrdenTrabajo.setNullFlgOtCorrectora();
		} else {
			pCenmanEmOrdenTrabajo.setFlgOtCorrectora(boOtCorrecInspecciones.booleanValue());
		}

		if (null == loIdOTPrincipalCorrectivas) {
			pCenmanEmOrdenTrabajo.setNullIdOtPrincipalCorrectiva();
		} else {
			pCenmanEmOrdenTrabajo.setIdOtPrincipalCorrectiva(loIdOTPrincipalCorrectivas);
		}

		if (null == loIdAccionMto) {
			pCenmanEmOrdenTrabajo.setNullIdAccionMtoCorrectivo();
		} else {
			pCenmanEmOrdenTrabajo.setIdAccionMtoCorrectivo(loIdAccionMto);
		}

		// The first active financial year found supplies the code; with none, the column is left
		// as the new record had it.
		List lstFinYear = CenmanFinancialYear.search(conn, "STATUS=1", null);
		CenmanFinancialYear pFinYear = null;

		if (!lstFinYear.isEmpty()) {

			pFinYear = (CenmanFinancialYear) lstFinYear.get(0);
			pCenmanEmOrdenTrabajo.setFinancialYearCode(pFinYear.getCode());

		}
		Log.getInstance().info("Insertando cuenta:" + centroCoste);
		pCenmanEmOrdenTrabajo.setCodCentroGest(centroCoste);
		pCenmanEmOrdenTrabajo.setFlgNotificacion(booFlgNotificacion);

		pCenmanEmOrdenTrabajo.setCodAtribuible(codAtribuible);
		pCenmanEmOrdenTrabajo.setFlgGamaAutom(flgGamaAutom);
                
                // A mobile user id of 0 or below is treated as absent; the management flag is true
                // only for 1.
                if (lIdUsuarioMovilidad != null && lIdUsuarioMovilidad > 0) {
                    pCenmanEmOrdenTrabajo.setIdUsuarioIngenMobile(lIdUsuarioMovilidad);
                } else {
                    pCenmanEmOrdenTrabajo.setNullIdUsuarioIngenMobile();
                }
                if (lFlgGestMovilidad != null) {
                    pCenmanEmOrdenTrabajo.setFlgGestionarMobile(lFlgGestMovilidad==1?true:false);
                } else {
                    pCenmanEmOrdenTrabajo.setFlgGestionarMobile(false);
                }
                
		return pCenmanEmOrdenTrabajo;
	}

	private CenmanEmSolIncRelOts[] cargaDatosSolicitud(
		ICenmanEmOrdenTrabajoInsertRequest.InsertGlobal cenmanEmOrdenTrabajoInsertGlobal,
		CenmanEmOrdenTrabajo pCenmanEmOrdenTrabajo,
		Request request,
		Connection conn)
		throws InvalidRequest, BusinessRuleException, SQLException, GcgcCorruptedRegisterException {
		ICenmanEmOrdenTrabajoInsertRequest.InsertGlobal.SolicitudesAsociadas cenmanEmOtSolicitud = null;
		ICenmanEmOrdenTrabajoInsertRequest.InsertGlobal.SolicitudesAsociadas.ListaSolicitudes solicitud = null;
		cenmanEmOtSolicitud = cenmanEmOrdenTrabajoInsertGlobal.getSolicitudesAsociadas();
		// The array has one slot per request in the list, and each iteration fills exactly one
		// slot, so no slot is left null.
		int intNumeroDeSolicitudes = cenmanEmOtSolicitud.getListaSolicitudesCount();
		Log.getInstance().info("Se van a asociar =>" + intNumeroDeSolicitudes + " solicitudes.");
		CenmanEmSolIncRelOts[] pCenmanEmSolIncRelOtsArray = new CenmanEmSolIncRelOts[intNumeroDeSolicitudes];
		int contAux = 0;

		for (int i = 0; i < intNumeroDeSolicitudes; i++) {
			solicitud = cenmanEmOtSolicitud.getListaSolicitudes(i);

			// Incidence-based entry: the relation row gets its own id and the order's id, and
			// exeMainBusiness later decides whether to insert it.
			if ((solicitud.getIdSolIncidencia() != null) && (solicitud.getIdSolIncidencia().longValue() > 0)) {
				Log.getInstance().info("Paso 1 SGI");
				pCenmanEmSolIncRelOts = new CenmanEmSolIncRelOts();
				pCenmanEmSolIncRelOts.newId(conn);
				pCenmanEmSolIncRelOts.setCreateDate(new Date(System.currentTimeMillis()));
				pCenmanEmSolIncRelOts.setUpdateDate(new Date(System.currentTimeMillis()));
				pCenmanEmSolIncRelOts.setUpdateUser(String.valueOf(request.getUser().getId()));
				pCenmanEmSolIncRelOts.setUpdateProgram(getClass().getName());
				pCenmanEmSolIncRelOts.setIdOt(pCenmanEmOrdenTrabajo.getIdOt());
				pCenmanEmSolIncRelOts.setIdSolIncidencia(solicitud.getIdSolIncidencia());
				pCenmanEmSolIncRelOtsArray[contAux] = pCenmanEmSolIncRelOts;
				contAux++;
			} else {
				// Plain work request: the slot is a marker with order id 0 and the request id
				// stored in the incidence field, and exeMainBusiness uses that id to re-read the
				// request.
				Log.getInstance().info("Paso 2 Normal");
				pCenmanEmSolIncRelOtsArray[contAux] = new CenmanEmSolIncRelOts();
				pCenmanEmSolIncRelOtsArray[contAux].setIdSolIncidencia(solicitud.getIdSolicitud());
				pCenmanEmSolIncRelOtsArray[contAux].setIdOt(0);
				contAux++;

				CenmanEmSolicitudTrabajo pSolicitud = CenmanEmSolicitudTrabajo.read(conn, solicitud.getIdSolicitud());
				// Only a request that is not yet linked to an order is accepted and linked here;
				// an already linked request is left unchanged.
				if (pSolicitud.isNullIdOtAsoc()) {
					// The expression evaluates to i == 0, so only the first request in the list
					// becomes principal.
					pSolicitud.setFlgPrincipal(true ? i == 0 : false);
					pSolicitud.setCodEstado(CenManShared.getManReqStateAcept());
					pSolicitud.setFecAceptacion(new Date(System.currentTimeMillis()));
					pSolicitud.setIdOtAsoc(pCenmanEmOrdenTrabajo.getIdOt());
					pSolicitud.setUpdateDate(new Date(System.currentTimeMillis()));
					pSolicitud.setUpdateUser(String.valueOf(request.getUser().getId()));
					pSolicitud.setUpdateProgram(getClass().getName());
					pSolicitud.update(conn);
					CenManEmIntAwareHelper aware = new CenManEmIntAwareHelper();

					// Status messages for the request and the order are sent as soon as the
					// request is linked, before the remaining rows are inserted.
					aware.sendWorkRequestStatus(pSolicitud, pCenmanEmOrdenTrabajo);
					aware.sendWorkOrderStatus(pCenmanEmOrdenTrabajo);
					// When the request has a mobile code and the integration is enabled, that code
					// becomes the order's external number and the already inserted order row is
					// updated.
					if ((!pSolicitud.isNullCodSolicitudMobile()) && (CenManShared.getMANAwareEnable())) {
						pCenmanEmOrdenTrabajo.setNumOtExterno(pSolicitud.getCodSolicitudMobile());
						pCenmanEmOrdenTrabajo.update(conn);
					}

				}
			}

		}
		return pCenmanEmSolIncRelOtsArray;
	}

	private CenmanEmOtTareas[] cargaDatosTareas(
		ICenmanEmOrdenTrabajoInsertRequest.InsertGlobal cenmanEmOrdenTrabajoInsertGlobal,
		ResourceBundle resourceBundle,
		Request request,
		Connection conn)
		throws InvalidRequest, BusinessRuleException, SQLException {
		String strDesTarea = null;
		ICenmanEmOrdenTrabajoInsertRequest.InsertGlobal.OTTareas cenmanEmOtTareas = null;
		ICenmanEmOrdenTrabajoInsertRequest.InsertGlobal.OTTareas.Tarea tarea = null;
		cenmanEmOtTareas = cenmanEmOrdenTrabajoInsertGlobal.getOTTareas();
		// An empty task list gives an empty array, so no tasks are inserted.
		int intNumeroDeTareas = cenmanEmOtTareas.getTareaCount();
		CenmanEmOtTareas pCenmanEmOtTareas = null;

		String strDesTareaX = null;
		java.util.Date dateFecPrevInicioTsTareas = null;
		java.util.Date dateFecPrevFinalTsTareas = null;
		java.util.Date dateFecRealInicioTsTareas = null;
		java.util.Date dateFecRealFinalTsTareas = null;
		Long loFlgPreferenteTareas = null;
		CenmanEmOtTareas[] pCenmanEmOtTareasArray = new CenmanEmOtTareas[intNumeroDeTareas];

		for (int i = 0; i < intNumeroDeTareas; i++) {
			tarea = cenmanEmOtTareas.getTarea(i);
			strDesTarea = tarea.getDesTarea();
			strDesTareaX = tarea.getDesTareaX();
			// Cleared on every iteration so that a date from the previous task cannot carry over
			// when this task omits it.
			dateFecPrevInicioTsTareas = null;
			dateFecPrevFinalTsTareas = null;
			dateFecRealInicioTsTareas = null;
			dateFecRealFinalTsTareas = null;

			// Same conversion as for the header dates; a failure is printed and leaves that task
			// date null.
			try {
				if (tarea.getFecPrevInicioTs() != null) {
					String strFecha =
						CenBdiTimeZoneHelper.getInstance().convertToServerDate(
							tarea.getFecPrevInicioTs(),
							request.getUser().getId());
					dateFecPrevInicioTsTareas = java.sql.Timestamp.valueOf(strFecha);
				}
				if (tarea.getFecPrevFinalTs() != null) {
					String strFecha =
						CenBdiTimeZoneHelper.getInstance().convertToServerDate(
							tarea.getFecPrevFinalTs(),
							request.getUser().getId());
					dateFecPrevFinalTsTareas = java.sql.Timestamp.valueOf(strFecha);
				}
				if (tarea.getFecRealInicioTs() != null) {
					String strFecha =
						CenBdiTimeZoneHelper.getInstance().convertToServerDate(
							tarea.getFecRealInicioTs(),
							request.getUser().getId());
					dateFecRealInicioTsTareas = java.sql.Timestamp.valueOf(strFecha);
				}
				if (tarea.getFecRealFinalTs() != null) {
					String strFecha =
						CenBdiTimeZoneHelper.getInstance().convertToServerDate(
							tarea.getFecRealFinalTs(),
							request.getUser().getId());
					dateFecRealFinalTsTareas = java.sql.Timestamp.valueOf(strFecha);
				}

			} catch (ParseException e) {
				e.printStackTrace();
			}

			loFlgPreferenteTareas = tarea.getFlgPreferente();

			// The task's planned start must not be after its planned end; equal instants pass.
			if ((dateFecPrevInicioTsTareas != null)
				&& (dateFecPrevFinalTsTareas != null)
				&& (dateFecPrevFinalTsTareas.before(dateFecPrevInicioTsTareas))) {
				throw new BusinessRuleException(resourceBundle.getString("ErrorOTFecPrevTarea"), -100);

			}
			// The task's planned start must not be after the order's planned end. For example, an
			// order ending 10:00 rejects a task starting 11:00.
			if (dateFecPrevInicioTsTareas != null && dateFecPrevFinalTs != null) {
				if (dateFecPrevFinalTs.before(dateFecPrevInicioTsTareas)) {
					throw new BusinessRuleException(resourceBundle.getString("ErrorOTFecPrevTareaFin"), -100);
				}

			}

			// The task may not start before the order's planned start.
			if (dateFecPrevInicioTsTareas != null && dateFecPrevInicioTs != null) {
				if (dateFecPrevInicioTsTareas.before(dateFecPrevInicioTs)) {
					throw new BusinessRuleException(resourceBundle.getString("ErrorOTFecPrevTareaIni"), -100);

				}
			}

			// The task's planned end may not be after the order's planned end.
			if (dateFecPrevFinalTsTareas != null && dateFecPrevFinalTs != null) {
				if (dateFecPrevFinalTs.before(dateFecPrevFinalTsTareas)) {
					throw new BusinessRuleException(resourceBundle.getString("ErrorOTFecFPrevTareaFin"), -100);

				}

			}
			// The task's planned end may not be before the order's planned start.
			if (dateFecPrevFinalTsTareas != null && dateFecPrevInicioTs != null) {
				if (dateFecPrevFinalTsTareas.before(dateFecPrevInicioTs)) {
					throw new BusinessRuleException(resourceBundle.getString("ErrorOTFecIPrevTareaIni"), -100);

				}
			}

			// The real-date checks use compareTo: the task's real end must not precede its real
			// start, its real start must not precede the order's, and its real end must not exceed
			// the order's.
			if ((dateFecRealFinalTsTareas != null)
				&& (dateFecRealInicioTsTareas != null)
				&& (dateFecRealFinalTsTareas.compareTo(dateFecRealInicioTsTareas) < 0)) {
				throw new BusinessRuleException(resourceBundle.getString("ErrorOTFecRealInicioMen"), -100);

			}

			if (dateFecRealInicioTsTareas != null && dateFecRealInicioTs != null) {
				if (dateFecRealInicioTsTareas.compareTo(dateFecRealInicioTs) < 0) {
					throw new BusinessRuleException(resourceBundle.getString("ErrorOTFecInicioTareaMenor"), -100);

				}

			}

			if (dateFecRealFinalTsTareas != null && dateFecRealFinalTs != null) {
				if (dateFecRealFinalTsTareas.compareTo(dateFecRealFinalTs) > 0) {
					throw new BusinessRuleException(resourceBundle.getString("ErrorOTFecFinalTareaMenor"), -100);

				}
			}

			pCenmanEmOtTareas = new CenmanEmOtTareas();
			pCenmanEmOtTareas.newId(conn);
			pCenmanEmOtTareas.setCreateDate(new Date(System.currentTimeMillis()));
			pCenmanEmOtTareas.setUpdateDate(new Date(System.currentTimeMillis()));
			pCenmanEmOtTareas.setUpdateUser(String.valueOf(request.getUser().getId()));
			pCenmanEmOtTareas.setUpdateProgram(getClass().getName());
			pCenmanEmOtTareas.setIdOt(pCenmanEmOrdenTrabajo.getIdOt());
			// The task number is the order number times 100 plus the 1-based position. For
			// example, order 123400 gives 12340001 for its first task, which relies on the order
			// number being set before this call.
			pCenmanEmOtTareas.setNumTarea(pCenmanEmOrdenTrabajo.getNumOt() * 100 + i + 1);
			if (null == strDesTarea) {
				pCenmanEmOtTareas.setNullDesTarea();
			} else {
				pCenmanEmOtTareas.setDesTarea(strDesTarea);
			}

			if (null == strDesTareaX) {
				pCenmanEmOtTareas.setNullDesTareaX();
			} else {
				pCenmanEmOtTareas.setDesTareaX(strDesTareaX);
			}

			if (null == dateFecPrevInicioTsTareas) {
				pCenmanEmOtTareas.setNullFecPrevInicioTs();
			} else {
				pCenmanEmOtTareas.setFecPrevInicioTs(new java.sql.Timestamp(dateFecPrevInicioTsTareas.getTime()));
			}
			if (null == dateFecRealInicioTsTareas) {
				pCenmanEmOtTareas.setNullFecRealInicioTs();
			} else {
				pCenmanEmOtTareas.setFecRealInicioTs(new java.sql.Timestamp(dateFecRealInicioTsTareas.getTime()));
			}
			if (null == dateFecPrevFinalTsTareas) {
				pCenmanEmOtTareas.setNullFecPrevFinalTs();
			} else {
				pCenmanEmOtTareas.setFecPrevFinalTs(new java.sql.Timestamp(dateFecPrevFinalTsTareas.getTime()));
			}

			if (null == dateFecRealFinalTsTareas) {
				pCenmanEmOtTareas.setNullFecRealFinalTs();
			} else {
				pCenmanEmOtTareas.setFecRealFinalTs(new java.sql.Timestamp(dateFecRealFinalTsTareas.getTime()));
			}

			// Preference flag: null stays null, 0 gives false and any other value gives true.
			if (loFlgPreferenteTareas == null) {
				pCenmanEmOtTareas.setNullFlgPreferente();
			} else if (loFlgPreferenteTareas.longValue() == 0) {
				pCenmanEmOtTareas.setFlgPreferente(false);
			} else {
				pCenmanEmOtTareas.setFlgPreferente(true);
			}


			pCenmanEmOtTareasArray[i] = pCenmanEmOtTareas;

		}
		return pCenmanEmOtTareasArray;
	}

	private CenmanEmOtElementos[] cargaDatosElementos(
		ICenmanEmOrdenTrabajoInsertRequest.InsertGlobal.OTElementos cenmanEmOtElementos,
		Long loIdAgrupacion,
		Connection conn,
		Request request)
		throws InvalidRequest, BusinessRuleException, SQLException {

		CenmanEmOtElementos pCenmanEmOtElementos = null;
		ICenmanEmOrdenTrabajoInsertRequest.InsertGlobal.OTElementos.Elemento elemento = null;
		// One record per element node, keyed by the order id; they are inserted later by
		// exeMainBusiness.
		int intNElementos = cenmanEmOtElementos.getElementoCount();
		CenmanEmOtElementos[] pCenmanEmOtElementosArray = new CenmanEmOtElementos[intNElementos];

		for (int i = 0; i < intNElementos; i++) {
			elemento = cenmanEmOtElementos.getElemento(i);
			pCenmanEmOtElementos = new CenmanEmOtElementos();
			pCenmanEmOtElementos.newId(conn);
			pCenmanEmOtElementos.setCreateDate(new Date(System.currentTimeMillis()));
			pCenmanEmOtElementos.setUpdateDate(new Date(System.currentTimeMillis()));
			pCenmanEmOtElementos.setUpdateUser(String.valueOf(request.getUser().getId()));
			pCenmanEmOtElementos.setUpdateProgram(getClass().getName());
			pCenmanEmOtElementos.setIdOt(pCenmanEmOrdenTrabajo.getIdOt());
			pCenmanEmOtElementos.setIdSecuencialElementos(elemento.getIdSecuencialElementos());
			pCenmanEmOtElementos.setIdSecuencialInventario(elemento.getIdSecuencialInventario());

			// An empty report text is stored as null, the same as a missing one.
			if ((elemento.getDesInforme() == null) || (elemento.getDesInforme().equals(""))) {
				pCenmanEmOtElementos.setNullInforme();
			} else {
				pCenmanEmOtElementos.setInforme(elemento.getDesInforme());
			}
			// The 1-based display order is set only for orders built on a grouping;
			// single-equipment orders leave it unset.
			if (loIdAgrupacion != null) {
				pCenmanEmOtElementos.setNumOrden(i + 1);
			}
			pCenmanEmOtElementosArray[i] = pCenmanEmOtElementos;
		}
		return pCenmanEmOtElementosArray;
	}

	private void cargaDatosParadas(
		ICenmanEmOrdenTrabajoInsertRequest.InsertGlobal.OTParadas cenmanEmOtParadas,
		Connection conn,
		Request request)
		throws InvalidRequest, BusinessRuleException, SQLException, GcgcCorruptedRegisterException {

		Long lonIdParada = null;
		CenmanEmOtListaParadas pOtParada = null;

		// Each stop node is saved by cargaDatosElementosParada before its link row to the order is
		// created here.
		for (int i = 0; i < cenmanEmOtParadas.getParadaCount(); i++) {


			lonIdParada = cargaDatosElementosParada(cenmanEmOtParadas.getParada(i), conn, request);

			// A returned id of 0 means no stop row was inserted, so no link row is written for
			// that node either.
			if ((lonIdParada != null) && (lonIdParada.longValue() != 0)) {

				pOtParada = new CenmanEmOtListaParadas();
				pOtParada.newId(conn);
				pOtParada.setIdOt(pCenmanEmOrdenTrabajo.getIdOt());
				pOtParada.setIdParada(lonIdParada);
				pOtParada.setIdSecuencialElementos(cenmanEmOtParadas.getParada(i).getIdSecuencialElementos());
				pOtParada.setCreateDateExtended(new Date(System.currentTimeMillis()));
				pOtParada.setUpdateDateExtended(new Date(System.currentTimeMillis()));
				pOtParada.setUpdateUser(String.valueOf(request.getUser().getId()));
				pOtParada.setUpdateProgram(getClass().getName());
				pOtParada.insert(conn);
			}
		}

	}

	private Long cargaDatosElementosParada(
		ICenmanEmOrdenTrabajoInsertRequest.InsertGlobal.OTParadas.Parada elemento,
		Connection conn,
		Request request)
		throws InvalidRequest, SQLException {

		CenmanEmOtParadas pCenmanEmOtParadas = null;
		Long lonReturn = new Long(0);

		// A stop row is written only for a node with an element id that carries a true stop flag
		// or at least one of the two dates. For example, a node with only an end date qualifies.
		if ((null != elemento.getIdSecuencialElementos())
			&& (((null != elemento.getFlgParada()) && (elemento.getFlgParada().booleanValue()))
				|| (null != elemento.getFecParadaInicioTs()) || (null != elemento.getFecParadaFinTs()))) {
			pCenmanEmOtParadas = new CenmanEmOtParadas();

			pCenmanEmOtParadas.newId(conn);
			pCenmanEmOtParadas.setCreateDateExtended(new Date(System.currentTimeMillis()));

			pCenmanEmOtParadas.setUpdateDateExtended(new Date(System.currentTimeMillis()));
			pCenmanEmOtParadas.setUpdateUser(String.valueOf(request.getUser().getId()));
			pCenmanEmOtParadas.setUpdateProgram(getClass().getName());

			if (null == elemento.getFecParadaInicioTs()) {
				pCenmanEmOtParadas.setNullFecParadaInicioTs();
			} else if (elemento.getFecParadaInicioTs() != null) {

				// Dates are converted to server time as elsewhere; a parse failure is printed and
				// leaves that date unset.
				try {
					String strFecha =
						CenBdiTimeZoneHelper.getInstance().convertToServerDate(
							elemento.getFecParadaInicioTs(),
							request.getUser().getId());
					pCenmanEmOtParadas.setFecParadaInicioTs(java.sql.Timestamp.valueOf(strFecha));
				} catch (ParseException pe) {
					pe.printStackTrace();
				}
			}

			if (null == elemento.getFecParadaFinTs()) {
				pCenmanEmOtParadas.setNullFecParadaFinTs();
			} else if (elemento.getFecParadaFinTs() != null) {
				try {
					String strFecha =
						CenBdiTimeZoneHelper.getInstance().convertToServerDate(
							elemento.getFecParadaFinTs(),
							request.getUser().getId());
					pCenmanEmOtParadas.setFecParadaFinTs(java.sql.Timestamp.valueOf(strFecha));
				} catch (ParseException pe) {
					pe.printStackTrace();
				}

			}

			// Hours are computed only when both dates were supplied, then rounded half-up to two
			// decimals. For example, 2.346 hours becomes 2.35.
			if ((null != elemento.getFecParadaInicioTs()) && (null != elemento.getFecParadaFinTs())) {

				BigDecimal bDHours =
					new BigDecimal(
						CenManDatesHelper.calculateNumberOfHours(
							pCenmanEmOtParadas.getFecParadaInicioTs(),
							pCenmanEmOtParadas.getFecParadaFinTs()));
				bDHours = bDHours.setScale(2, BigDecimal.ROUND_HALF_UP);
				pCenmanEmOtParadas.setHrsParada(bDHours.doubleValue());
			} else {
				pCenmanEmOtParadas.setNullHrsParada();
			}

			pCenmanEmOtParadas.insert(conn);
			// Returns the id assigned by newId, which the caller stores in the link row.
			lonReturn = new Long(pCenmanEmOtParadas.getIdParada());
		}
		return lonReturn;
	}

	private CenmanEmOtAverias cargaDatosAverias(
		ICenmanEmOrdenTrabajoInsertRequest.InsertGlobal.OTAverias cenmanEmOtAverias,
		Request request,
		Connection conn)
		throws InvalidRequest, BusinessRuleException, SQLException {

		Long loIdSecuencialElementosAverias = null;
		Long loIdSecuencialInventarioAverias = null;
		Long loIdAveria = null;
		Timestamp dateFecAveriaTs = null;
		String strFecha = null;
		String strCodSintoma = null;
		String strCodEfecto = null;
		String strCodCausa = null;
		String strCodAcCorrec = null;
		String strCodParteObjeto = null;

		CenmanEmOtAverias pCenmanEmOtAverias = new CenmanEmOtAverias();

		ICenmanEmOrdenTrabajoInsertRequest.InsertGlobal.OTAverias.Averia averia = null;
		// Only the first breakdown node is used; exeMainBusiness calls this method only when the
		// count is above zero.
		averia = cenmanEmOtAverias.getAveria(0);
		loIdSecuencialElementosAverias = averia.getIdSecuencialElementos();
		loIdSecuencialInventarioAverias = averia.getIdSecuencialInventario();
		loIdAveria = averia.getIdAveria();
		if (averia.getFecAveriaTs() != null) {
			try {
				strFecha =
					CenBdiTimeZoneHelper.getInstance().convertToServerDate(
						averia.getFecAveriaTs(),
						request.getUser().getId());
				dateFecAveriaTs = java.sql.Timestamp.valueOf(strFecha);
			} catch (ParseException pe) {
				pe.printStackTrace();
			}

		}
		strCodSintoma = averia.getCodSintoma();
		strCodEfecto = averia.getCodEfecto();
		strCodCausa = averia.getCodCausa();
		strCodAcCorrec = averia.getCodAcCorrec();
		strCodParteObjeto = averia.getParteObjeto();

		pCenmanEmOtAverias.newId(conn);
		pCenmanEmOtAverias.setCreateDate(new Date(System.currentTimeMillis()));
		pCenmanEmOtAverias.setUpdateDate(new Date(System.currentTimeMillis()));
		pCenmanEmOtAverias.setUpdateUser(String.valueOf(request.getUser().getId()));
		pCenmanEmOtAverias.setUpdateProgram(getClass().getName());
		pCenmanEmOtAverias.setIdOt(pCenmanEmOrdenTrabajo.getIdOt());
		if (null == loIdSecuencialElementosAverias) {
			pCenmanEmOtAverias.setNullIdSecuencialElementos();
		} else {
			pCenmanEmOtAverias.setIdSecuencialElementos(loIdSecuencialElementosAverias);
		}
		if (null == loIdSecuencialInventarioAverias) {
			pCenmanEmOtAverias.setNullIdSecuencialInventario();
		} else {
			pCenmanEmOtAverias.setIdSecuencialInventario(loIdSecuencialInventarioAverias);
		}
		if (null == loIdAveria) {
			pCenmanEmOtAverias.setNullIdAveria();
		} else {
			pCenmanEmOtAverias.setIdAveria(loIdAveria);
		}

		if (null == dateFecAveriaTs) {
			pCenmanEmOtAverias.setNullFecAveriaTs();
		} else {

			pCenmanEmOtAverias.setFecAveriaTs(new java.sql.Timestamp(dateFecAveriaTs.getTime()));
		}

		if (null == strCodSintoma) {
			pCenmanEmOtAverias.setNullCodSintoma();
		} else {

			pCenmanEmOtAverias.setCodSintoma(strCodSintoma);
		}

		if (null == strCodEfecto) {
			pCenmanEmOtAverias.setNullCodEfecto();
		} else {

			pCenmanEmOtAverias.setCodEfecto(strCodEfecto);
		}
		if (null == strCodCausa) {
			pCenmanEmOtAverias.setNullCodCausa();
		} else {

			pCenmanEmOtAverias.setCodCausa(strCodCausa);
		}

		if (null == strCodAcCorrec) {
			pCenmanEmOtAverias.setNullCodAcCorrec();
		} else {

			pCenmanEmOtAverias.setCodAcCorrec(strCodAcCorrec);
		}

		// The part-object value from the request is stored in the object-type column.
		if (null == strCodParteObjeto) {
			pCenmanEmOtAverias.setNullCodTipoObjeto();
		} else {

			pCenmanEmOtAverias.setCodTipoObjeto(strCodParteObjeto);
		}

		return pCenmanEmOtAverias;
	}

	private CenmanEmOtEstados cargaDatosEstados(
		ICenmanEmOrdenTrabajoInsertRequest.InsertGlobal.OTEstados cenmanEmOtEstados,
		Request request,
		Connection conn)
		throws InvalidRequest, BusinessRuleException, SQLException {

		String strCodEstadoAve = null;
		String strCodResponsableAve = null;
		java.util.Date dateFecEstadoTs = null;
		String strCodMotivoAve = null;
		CenmanEmOtEstados pCenmanEmOtEstados = new CenmanEmOtEstados();
		ICenmanEmOrdenTrabajoInsertRequest.InsertGlobal.OTEstados.Estado estado = null;

		// Only the first state node is read; its code becomes the order's state history entry.
		estado = cenmanEmOtEstados.getEstado(0);
		strCodEstadoAve = estado.getCodEstado();
		strCodResponsableAve = estado.getCodResponsable();

		// The state timestamp is the server's current time, not a value from the request, so the
		// null branch below is not reached.
		dateFecEstadoTs = new java.util.Date();

		strCodMotivoAve = estado.getCodMotivo();

		pCenmanEmOtEstados.newId(conn);
		pCenmanEmOtEstados.setCreateDate(new Date(System.currentTimeMillis()));
		pCenmanEmOtEstados.setUpdateDate(new Date(System.currentTimeMillis()));
		pCenmanEmOtEstados.setUpdateUser(String.valueOf(request.getUser().getId()));
		pCenmanEmOtEstados.setUpdateProgram(getClass().getName());
		pCenmanEmOtEstados.setIdOt(pCenmanEmOrdenTrabajo.getIdOt());

		if (null == strCodEstadoAve) {

			pCenmanEmOtEstados.setNullCodEstado();

		} else {

			pCenmanEmOtEstados.setCodEstado(strCodEstadoAve);

		}

		if (null == strCodResponsableAve) {

			pCenmanEmOtEstados.setNullCodResponsable();

		} else {

			pCenmanEmOtEstados.setCodResponsable(strCodResponsableAve);

		}

		if (null == dateFecEstadoTs) {

			pCenmanEmOtEstados.setNullFecEstadoTs();

		} else {
			pCenmanEmOtEstados.setFecEstadoTs(new java.sql.Timestamp(dateFecEstadoTs.getTime()));

		}
		Log.getInstance().trace("Sol " + pCenmanEmOtEstados.getFecEstadoTs());
		if (null == strCodMotivoAve) {

			pCenmanEmOtEstados.setNullCodMotivo();

		} else {
			pCenmanEmOtEstados.setCodMotivo(strCodMotivoAve);

		}
		return pCenmanEmOtEstados;
	}

	private void cargaDatosCorreos(ICenmanEmOrdenTrabajoInsertRequest.InsertGlobal.Email eMail, Request request, Connection conn)
		throws InvalidRequest, BusinessRuleException, SQLException {
		CenmanEmOtCorreos pOtCorreo = null;
		ICenmanEmOrdenTrabajoInsertRequest.InsertGlobal.Email.Nodo nodoEmail = null;


		// One recipient row per node; each may carry an individual address id, a group id, or
		// neither, and missing ids are stored as null.
		for (int i = 0; i < eMail.getNodoCount(); i++) {
			nodoEmail = eMail.getNodo(i);
			pOtCorreo = new CenmanEmOtCorreos();

			pOtCorreo.newId(conn);
			pOtCorreo.setIdOt(pCenmanEmOrdenTrabajo.getIdOt());

			if (nodoEmail.getIdCorreoElectronico() != null) {

				pOtCorreo.setIdCorreoElectronico(nodoEmail.getIdCorreoElectronico());
			} else {
				pOtCorreo.setNullIdCorreoElectronico();
			}

			if (nodoEmail.getIdCorreoGrupo() != null) {
				pOtCorreo.setIdCorreoGrupo(nodoEmail.getIdCorreoGrupo());

			} else {
				pOtCorreo.setNullIdCorreoGrupo();
			}

			pOtCorreo.setCreateDateExtended(new Date((new java.util.Date()).getTime()));
			pOtCorreo.setUpdateDateExtended(new Date((new java.util.Date()).getTime()));
			pOtCorreo.setUpdateProgram(getClass().getName());
			pOtCorreo.setUpdateUser(String.valueOf(request.getUser().getId()));
			pOtCorreo.insert(conn);

		}

	}

	private void insertDocExtByRequest(Connection conn) throws SQLException, BusinessRuleException {

		// Runs only for orders created from a work request. It looks up the entity-type ids of
		// orders and requests by code and copies the request's document associations to the new
		// order.
		if (loIdSolicitud != null) {
			Log.getInstance().trace("LLAMADA A BDI PARA INSERCION DE DOCUMENTOS EXTERNOS INIT");
			Vector vecBusq = null;
			CenbdtDocTipoEntidad pCenbdtDocTipoEntidad = null;
			vecBusq = CenbdtDocTipoEntidad.search(conn, "cod_tipo_entidad='" + CenManShared.getOtEntity() + "'", "");
			// When either entity type is not configured, no documents are copied and no error is
			// raised.
			if (!vecBusq.isEmpty()) {
				pCenbdtDocTipoEntidad = (CenbdtDocTipoEntidad) vecBusq.elementAt(0);
				long loTypeEntityOt = pCenbdtDocTipoEntidad.getIdTipoEntidad();
				vecBusq =
					CenbdtDocTipoEntidad.search(conn, "cod_tipo_entidad='" + CenManShared.getSolEntity() + "'", "");
				if (!vecBusq.isEmpty()) {
					pCenbdtDocTipoEntidad = (CenbdtDocTipoEntidad) vecBusq.elementAt(0);
					long loTypeEntitySol = pCenbdtDocTipoEntidad.getIdTipoEntidad();
					CenBdiDocInsertAssociationHelper.copyEntityAssociation(
						loTypeEntitySol,
						loIdSolicitud,
						loTypeEntityOt,
						pCenmanEmOrdenTrabajo.getIdOt());

				}
			}

		}
		// The END trace is written even when no request was given and nothing was copied.
		Log.getInstance().trace("LLAMADA A BDI PARA INSERCION DE DOCUMENTOS EXTERNOS END");

	}

	private static boolean integracionOpenSGIHabilitada(Connection conn, ResourceBundle resourceBundle)
		throws SQLException, BusinessRuleException {

		boolean habilitada = false;

		Vector vecParam =
			CenmanParametrizacionInstalc.search(
				conn,
				"cod_parametro='" + CenManShared.getEnableSgiIntegration() + "'",
				null);

		// Exactly one parameter row must exist; zero or duplicates raise a business rule
		// exception, even when no incidence needs the integration.
		if (vecParam.size() != 1) {
			throw new BusinessRuleException(resourceBundle.getString(_NOT_EXIST_PARAMETER), -100);
		}

		CenmanParametrizacionInstalc pParametrizacionInstalc =
			(CenmanParametrizacionInstalc) vecParam.elementAt(0);

		// Compared with equals, so the stored value must match the enabled constant exactly, case
		// included.
		if (pParametrizacionInstalc.getValor().equals(CenManShared.getManEnabled())) {

			habilitada = true;

		}

		return habilitada;

	}

	private static long solicitudAsociadaIncidenciaSGI(Connection conn, long idSolicitud) throws SQLException {

		CenmanEmSolIncidenciaDis pSolicitud =
			CenmanEmSolIncidenciaDis.read(conn, idSolicitud);

		// Reads the incidence record by the relation's incidence id and returns its number for the
		// outbound frame.
		return pSolicitud.getNumIncidencia();

	}

	private static ArrayList callOpenSGI12S(
		ArrayList inputArguments,
		ArrayList inputLabels,
		Connection conn,
		ResourceBundle resourceBundle,
		Request request)
		throws CenBusinessRuleException {

		CenRqHeaderData rqHeaderData = null;
		ArrayList outputData = null;

		try {

			// Builds the header for the interface call from the caller's request and the open
			// connection.
			rqHeaderData = new CenRqHeaderData(request, conn);

			outputData =
				CenBdiInterfaceLaunchHelper.launchInterface(
					rqHeaderData,
					CenManShared.getCodInterfaseOpenSgi12S(),
					inputArguments,
					inputLabels);

			return outputData;

		} catch (CenActionNotAllowedException e) {

			// Each of the three caught failures is replaced by the same localized error, and the
			// original exception is not attached.
			throw new CenBusinessRuleException(
				-100,
				resourceBundle.getString(_ERROR_INTERFASE_CCCMAN012S),
				resourceBundle.getString(_ERROR_INTERFASE_CCCMAN012S));

		} catch (BusinessRuleException e) {
			throw new CenBusinessRuleException(
				-100,
				resourceBundle.getString(_ERROR_INTERFASE_CCCMAN012S),
				resourceBundle.getString(_ERROR_INTERFASE_CCCMAN012S));

		} catch (InvalidRequest e) {
			throw new CenBusinessRuleException(
				-100,
				resourceBundle.getString(_ERROR_INTERFASE_CCCMAN012S),
				resourceBundle.getString(_ERROR_INTERFASE_CCCMAN012S));

		}

	}

	private static void prepareInputParameters(
		ArrayList inputParams,
		ArrayList inputLabels,
		String numOt,
		String numIncidencia,
		String parametro) {

		// Both lists are cleared first, so the interface always receives one frame and one label,
		// "str_trama".
		inputParams.clear();
		StringBuffer strTrama = new StringBuffer();

		// Fixed-width frame: work order (10), incidence (7), parameter (2)
		if (numOt == null) {
			strTrama.append(buildFieldTrame("", 10));
		} else {
			strTrama.append(buildFieldTrame(numOt, 10));
		}

		// The incidence number is fitted to 7 characters and the parameter to 2, giving a
		// 19-character frame. For example, order 12340001 becomes "12340001" followed by two
		// blanks.
		strTrama.append(buildFieldTrame(numIncidencia, 7));
		strTrama.append(buildFieldTrame(parametro, 2));

		Log.getInstance().info("Interface CCCMAN0012S. Trama Enviada:" + strTrama + "--");

		inputParams.add(strTrama.toString());

		inputLabels.clear();
		inputLabels.add("str_trama");

	}

	private static boolean interfaseOpenSGI12S(
		Connection conn,
		long numOt,
		long numIncidencia,
		int iNumIncidenciasTot,
		ResourceBundle resourceBundle,
		Request request)
		throws CenBusinessRuleException {

		boolean interfazOk = false;

		ArrayList inputParams = new ArrayList(3);
		ArrayList inputLabels = new ArrayList(3);

		ArrayList outputData = null;

		// Numbers are passed as decimal text and fitted to fixed widths by prepareInputParameters.
		prepareInputParameters(inputParams, inputLabels, String.valueOf(numOt), String.valueOf(numIncidencia), "CR");

		outputData = callOpenSGI12S(inputParams, inputLabels, conn, resourceBundle, request);

		Log.getInstance().info("Incidencias totales a asociar:" + iNumIncidenciasTot);
		Log.getInstance().info("------------VUELTA----------");
		// Every returned element is logged, so a failed response can be inspected in the log.
		for (int i = 0; i < outputData.size(); i++)
			Log.getInstance().info(">" + outputData.get(i).toString());

		// Success means that the first text of the first returned list starts with "0"; any other
		// prefix is a failure.
		if (((String) ((ArrayList) outputData.get(0)).get(0)).startsWith("0")) {
			interfazOk = true;
		} else {
			// With exactly one request on the order, a failure stops the insert and the
			// interface's own text becomes the detail. With more requests, it returns false and
			// the caller skips only this incidence.
			if (iNumIncidenciasTot == 1) {
				throw new CenBusinessRuleException(
					-100,
					resourceBundle.getString(_ERROR_INTERFASE_CCCMAN013S),
					(String) ((ArrayList) outputData.get(0)).get(0));
			} else {
				interfazOk = false;
			}
		}
		return interfazOk;
	}


	public ICenmanEmOrdenTrabajoInsertResult exeMainBusiness(Request request, Connection conn, ResourceBundle resourceBundle)
		throws
			BusinessRuleException,
			SQLException,
			InvalidRequest,
			InvalidResult,
			GcgcCorruptedRegisterException,
			MissingMandatoryFieldException,
			InvalidValueFormatException,
			DeviceException,
			GcqsQuerySystemException {

		CenmanEmOtEstados pCenmanEmOtEstados = null;

		ICenmanEmOrdenTrabajoInsertRequest insertRequest = null;
		ICenmanEmOrdenTrabajoInsertResult result = new CenmanEmOrdenTrabajoInsertResultDOMImpl();
		Long loIdEmpresa = null;


		// The request must be the insert request type; mandatory fields are checked before
		// anything is read or written.
		insertRequest = (ICenmanEmOrdenTrabajoInsertRequest) request;
		insertRequest.validateMandatoryFields();

		ICenmanEmOrdenTrabajoInsertRequest.InsertGlobal cenmanEmOrdenTrabajoInsertGlobal = null;
		ICenmanEmOrdenTrabajoInsertRequest.InsertGlobal.OrdenTrabajo cenmanEmOrdenTrabajo = null;
		ICenmanEmOrdenTrabajoInsertRequest.InsertGlobal.OTElementos cenmanEmOtElementos = null;
		ICenmanEmOrdenTrabajoInsertRequest.InsertGlobal.OTAverias cenmanEmOtAverias = null;
		ICenmanEmOrdenTrabajoInsertRequest.InsertGlobal.OTEstados cenmanEmOtEstados = null;
		ICenmanEmOrdenTrabajoInsertRequest.InsertGlobal.OTParadas cenmanEmOtParadas = null;
		ICenmanEmOrdenTrabajoInsertRequest.InsertGlobal.OTIncidence cenmanEmOtIncidencia = null;

		String strFlagIMS = null;
		cenmanEmOrdenTrabajoInsertGlobal = insertRequest.getInsertGlobal();
		cenmanEmOrdenTrabajo = cenmanEmOrdenTrabajoInsertGlobal.getOrdenTrabajo();
		cenmanEmOtElementos = cenmanEmOrdenTrabajoInsertGlobal.getOTElementos();
		cenmanEmOtAverias = cenmanEmOrdenTrabajoInsertGlobal.getOTAverias();
		cenmanEmOtEstados = cenmanEmOrdenTrabajoInsertGlobal.getOTEstados();
		cenmanEmOtParadas = cenmanEmOrdenTrabajoInsertGlobal.getOTParadas();
		cenmanEmOtIncidencia = insertRequest.getInsertGlobal().getOTIncidence();
		// The incidence flag only has to be non-null; any value, even empty, enables both the
		// duplicate check now and the incidence insert later.
		strFlagIMS = cenmanEmOtIncidencia.getFlgImsActive();


		if ((strFlagIMS != null)) {
			isDuplicatedImsIncidence(cenmanEmOtIncidencia, conn, resourceBundle);

		}

		// Header extraction must come first, because the date check, the equipment check and
		// cargaDatosOT all read the fields it fills.
		extractionOTData(cenmanEmOrdenTrabajo, request.getUser().getId());

		compruebaFechasOT(dateFecPrevInicioTs, dateFecPrevFinalTs, resourceBundle);

		// The correction flag is read again from the request instead of from the extracted field;
		// the returned rows are not used here.
		compruebaEquipoOt(loIdSecuencialInventario, loIdSecuencialElementos, loIdAgrupacion, request, resourceBundle, conn, boSchedProc, cenmanEmOrdenTrabajo.getFlgOtCorrectora());

		pCenmanEmOrdenTrabajo = cargaDatosOT(request, conn, resourceBundle);
		pCenmanEmOrdenTrabajo.setFlgTipoImpresion(true);
		// The number is requested after cargaDatosOT so that the order id already exists, while
		// the row itself is not yet inserted.
		Long loNumOtDef = obtenerNumOt(request, conn, resourceBundle);

		// A null or zero number aborts the insert with the localized generation error in the else
		// branch, before any row is written.
		if ((loNumOtDef != null) && (loNumOtDef != 0)) {
			pCenmanEmOrdenTrabajo.setNumOt(loNumOtDef);
                        
                        // Round-type orders draw a per-company round number, and action-type
                        // orders draw a per-company action number. For example, company 3 uses
                        // sequences "RondaEmpresa3" and "AccionEmpresa3".
                        if ( pCenmanEmOrdenTrabajo.getIdTipoTbjo() == CenManShared.getTipoTbjoRonda()) {
    					Pool myPool = Pool.getInstance();
    				 	loIdEmpresa = new Long(CenManEmWorkOrderHelper.ObtainIdEmpresaOT(pCenmanEmOrdenTrabajo, conn, request,resourceBundle));
    		           
                        long loNumUltimaRondaPlanta = myPool.getSequence("RondaEmpresa" + loIdEmpresa);
                         pCenmanEmOrdenTrabajo.setNumRonda(loNumUltimaRondaPlanta);           
                            
                        }
                        else if (pCenmanEmOrdenTrabajo.getIdTipoTbjo() == CenManShared.getManTipoTbjoAcciones()) {
                            Pool myPool = Pool.getInstance();
    				 	loIdEmpresa = new Long(CenManEmWorkOrderHelper.ObtainIdEmpresaOT(pCenmanEmOrdenTrabajo, conn, request,resourceBundle));
    		           
                        long loNumUltimaAccionPlanta = myPool.getSequence("AccionEmpresa" + loIdEmpresa);
                        pCenmanEmOrdenTrabajo.setNumAccion(loNumUltimaAccionPlanta);
                        }
			
                        // The order row must exist before its children, the initiative link and
                        // the copied concepts refer to it.
                        pCenmanEmOrdenTrabajo.insert(conn);
			
			// Automatic-range documents are attached only when the flag is set to true and the
			// order has a work type.
			if (!(pCenmanEmOrdenTrabajo.isNullFlgGamaAutom()) && pCenmanEmOrdenTrabajo.getFlgGamaAutom() && !(pCenmanEmOrdenTrabajo.isNullIdTipoTbjo())) {
				CenManEmModifyWorkOrderService.asociarDocExt(pCenmanEmOrdenTrabajo, conn);
			}
			if (null != loIdIniciativa) {
				CenmanRelIniciativaOt pRelIniciaOT = new CenmanRelIniciativaOt();
				pRelIniciaOT.setIdIniciativa(loIdIniciativa);
				pRelIniciaOT.setIdOt(pCenmanEmOrdenTrabajo.getIdOt());
				pRelIniciaOT.setCreateDate(new Date(System.currentTimeMillis()));
				pRelIniciaOT.setUpdateDate(new Date(System.currentTimeMillis()));
				pRelIniciaOT.setUpdateUser(String.valueOf(request.getUser().getId()));
				pRelIniciaOT.setUpdateProgram(getClass().getName());
				pRelIniciaOT.insert(conn);
			}

			// Copies the concepts onto the new order under the caller's user id.
			CenManEmWorkOrderPartInsertService.copyConceptsToWo(
				pCenmanEmOrdenTrabajo,
				conn,
				String.valueOf(request.getUser().getId()));

			String strParametro = null;

			strParametro =
				CenManEmWorkOrderPartHelper.checkParametrization(conn, CenManShared.getManEnableCopyPlStartDate());

			// With the copy parameter on, given as the enabled constant or "YES" in any case, and
			// both real dates present, the in-memory planned start is replaced by the real start.
			if (strParametro.equalsIgnoreCase(CenManShared.getManEnabled()) || strParametro.equalsIgnoreCase("YES")) {
				if ((!pCenmanEmOrdenTrabajo.isNullFecRealInicioTs()) && (!pCenmanEmOrdenTrabajo.isNullFecRealFinalTs())) {
					Log.getInstance().info(
						"ID OT = "
							+ pCenmanEmOrdenTrabajo.getIdOt()
							+ " FECHA INICIO PLANIF = "
							+ pCenmanEmOrdenTrabajo.getFecPrevInicioTs());
					pCenmanEmOrdenTrabajo.setFecPrevInicioTs(pCenmanEmOrdenTrabajo.getFecRealInicioTs());
				}
			}
			CenmanEmOtTareas[] pCenmanEmOtTareasArray = null;
			CenmanEmOtElementos[] pCenmanEmOtElementosArray = null;

			// Elements are built before the stops are saved but inserted after them; both use the
			// order id from the in-memory order.
			pCenmanEmOtElementosArray = cargaDatosElementos(cenmanEmOtElementos, loIdAgrupacion, conn, request);

			cargaDatosParadas(cenmanEmOtParadas, conn, request);

			int intNumeroDeElementos = pCenmanEmOtElementosArray.length;
			for (int intCont = 0; intCont < intNumeroDeElementos; intCont++) {
				pCenmanEmOtElementosArray[intCont].insert(conn);
			}

			// The breakdown row is optional and is written only when the request contains at least
			// one breakdown.
			if ((cenmanEmOtAverias != null) && cenmanEmOtAverias.getAveriaCount() > 0) {
				pCenmanEmOtAverias = cargaDatosAverias(cenmanEmOtAverias, request, conn);

				pCenmanEmOtAverias.insert(conn);
			}


			pCenmanEmOtEstados = cargaDatosEstados(cenmanEmOtEstados, request, conn);


			pCenmanEmOtEstados.insert(conn);


			// The company is recomputed from the order just inserted and passed to the work-type
			// check.
			loIdEmpresa = new Long(CenManEmWorkOrderHelper.ObtainIdEmpresaOT(pCenmanEmOrdenTrabajo, conn, request,resourceBundle));

			// The work-type rules run after the order and several children were inserted. A
			// rejection therefore relies on the caller's rollback, which
			// executeMaintenanceBusiness supplies.
			compruebaTipoTrabajo(
				loIdTipoTrabajo,
				loNumOt,
				loIdAgrupacion,
				loIdEmpresa,
				cenmanEmOtAverias,
				pCenmanEmOtEstados.getCodEstado(),
				pCenmanEmOrdenTrabajo.getFlgAveria(),
				conn,
				request,
				resourceBundle);

			// Tasks are validated and numbered after the order number is set, since their numbers
			// derive from it.
			pCenmanEmOtTareasArray = cargaDatosTareas(cenmanEmOrdenTrabajoInsertGlobal, resourceBundle, request, conn);
			int intNumeroDeTareas = 0;

			if (pCenmanEmOtTareasArray != null) {
				intNumeroDeTareas = pCenmanEmOtTareasArray.length;
			}
			for (int intCont = 0; intCont < intNumeroDeTareas; intCont++) {
				pCenmanEmOtTareasArray[intCont].insert(conn);

			}


			// The total request count is captured so the interface can decide whether a single
			// failure is fatal.
			int iNumSolTotal =
				cenmanEmOrdenTrabajoInsertGlobal.getSolicitudesAsociadas().getListaSolicitudesCount();

			CenmanEmSolIncRelOts[] pCenmanEmSolIncRelOtsArray = null;

			pCenmanEmSolIncRelOtsArray =
				cargaDatosSolicitud(cenmanEmOrdenTrabajoInsertGlobal, pCenmanEmOrdenTrabajo, request, conn);

			int intNumeroDeSolicitudes = 0;

			if (pCenmanEmSolIncRelOtsArray != null) {
				intNumeroDeSolicitudes = pCenmanEmSolIncRelOtsArray.length;

			}

			CenmanEmSolicitudTrabajo solTrabajo = null;
			long numIncidencia = -1;

			for (int intCont = 0; intCont < intNumeroDeSolicitudes; intCont++) {
				// Incidence-based entries have a positive order id. Their work request is found
				// through the incidence record, and the first entry in the list is marked
				// principal.
				if (pCenmanEmSolIncRelOtsArray[intCont].getIdOt() > 0) {

					solTrabajo =
						CenmanEmSolicitudTrabajo.read(
							conn,
							CenmanEmSolIncidenciaDis.read(
								conn,
								pCenmanEmSolIncRelOtsArray[intCont].getIdSolIncidencia())
								.getIdSolicitud());

					solTrabajo.setFlgPrincipal(intCont == 0);
					solTrabajo.setNullIdOtAsoc();
					solTrabajo.setFecAceptacion(new Date(System.currentTimeMillis()));
					solTrabajo.setCodEstado(CenManShared.getManReqStateAcept());
					solTrabajo.setUpdateDateExtended(new Date(System.currentTimeMillis()));
					solTrabajo.setUpdateUser(String.valueOf(request.getUser().getId()));
					solTrabajo.setUpdateProgram(getClass().getName());
				} else {
					// Plain entries hold the request id in the incidence field, so the request
					// updated in cargaDatosSolicitud is read back here.
					solTrabajo =
						CenmanEmSolicitudTrabajo.read(
							conn,
							pCenmanEmSolIncRelOtsArray[intCont].getIdSolIncidencia());
				}


				// With the integration enabled, incidence-based entries are written only after the
				// external system accepts them. An incidence number of -1 skips the call and the
				// writes.
				if (integracionOpenSGIHabilitada(conn, resourceBundle)
					&& (pCenmanEmSolIncRelOtsArray[intCont].getIdOt() > 0)) {

					numIncidencia =
						solicitudAsociadaIncidenciaSGI(
							conn,
							pCenmanEmSolIncRelOtsArray[intCont].getIdSolIncidencia());

					if ((numIncidencia != -1)
						&& interfaseOpenSGI12S(
							conn,
							pCenmanEmOrdenTrabajo.getNumOt(),
							numIncidencia,
							iNumSolTotal,
							resourceBundle,
							request)) {

						pCenmanEmSolIncRelOtsArray[intCont].insert(conn);
						solTrabajo.update(conn);
					}

				} else {
					// Without the integration, only incidence-based relations are inserted; the
					// placeholder entries with order id 0 are never inserted, but their request is
					// still updated.
					if (pCenmanEmSolIncRelOtsArray[intCont].getIdOt() > 0) {
						pCenmanEmSolIncRelOtsArray[intCont].insert(conn);
					}
					solTrabajo.update(conn);
				}

			}

			String strUser = Long.toString(request.getUser().getId());
			String strClass = getClass().getName();
			// The purchase order's dates are recomputed only for a positive purchase-order id,
			// after this order's dates are stored.
			if ((loIdPedido != null) && (loIdPedido.longValue() > 0)) {
				updateDateOrder(conn, loIdPedido.longValue(), strUser, strClass);

			}

			// Copies the request's documents to the order; this does nothing when the order has no
			// source request.
			insertDocExtByRequest(conn);

			// Records the incidence only when the flag was present, the same condition that
			// triggered the duplicate check.
			if (strFlagIMS != null) {
				insertAssociatedImsIncidence(cenmanEmOtIncidencia, conn, request, resourceBundle);

			}

			
			// Only the first matching parameter row is considered; without a row, no welding
			// documents are linked.
			Vector vecParam =
				CenmanParametrizacionInstalc.search(
					conn,
					"cod_parametro = " + CenManShared.getEnablePagesSoldadura(),
					"");

			if (!vecParam.isEmpty()) {

				CenmanParametrizacionInstalc cenmanParametrizacionInstalc =
					(CenmanParametrizacionInstalc) vecParam.elementAt(0);

				// Welding documents are linked only when the flag is true and the
				// value is "SI" or "YES", compared with case.
				if (Boolean.TRUE.equals(booFlgTbjoSoldadura)
					&& (cenmanParametrizacionInstalc.getValor().equals("SI")
						|| cenmanParametrizacionInstalc.getValor().equals("YES"))) {

					insertDocSolByOtEquip(conn);

				}
			}

			
			// Adds the e-mail recipient rows last among the child records; each node is inserted
			// as it is read.
			cargaDatosCorreos(cenmanEmOrdenTrabajoInsertGlobal.getEmail(), request, conn);

			ICenmanEmOrdenTrabajoInsertResult.CenmanEmOrdenTrabajo resultadoInsercion =
				new ICenmanEmOrdenTrabajoInsertResult.CenmanEmOrdenTrabajo();
			resultadoInsercion.setIdOt(new Long(pCenmanEmOrdenTrabajo.getIdOt()));
			resultadoInsercion.setNumOt(new Long(pCenmanEmOrdenTrabajo.getNumOt()));
			// The optimistic-lock value of the inserted order is returned so that the caller can
			// issue a later update.
			resultadoInsercion.setOptimistLock(new Long(pCenmanEmOrdenTrabajo.getOptimistLock()));

			// Reports the missing welding documents as a message instead of failing the insert.
			if (!boDocEquipos) {
				resultadoInsercion.setMensaje(resourceBundle.getString(_ERROR_ASOC_DOC_SOLD_BY_EQUIP));
			} else {
				resultadoInsercion.setMensaje("");
			}
			result.setCenmanEmOrdenTrabajo(resultadoInsercion);


			// Association and grouping processing run only when the request carries grouping
			// nodes; the association list is read under that same condition.
			if (insertRequest.getInsertGlobal().getOTagrupacion() != null
				&& insertRequest.getInsertGlobal().getOTagrupacion().getAgrupacionCount() > 0) {
				long loIdOt = 0;
				loIdOt = pCenmanEmOrdenTrabajo.getIdOt();

				asociacionOT(request, conn, loIdOt, resourceBundle);
				agrupacionOT(request, conn, loIdOt, resourceBundle);
			}


			// Commits the order and all its child rows before the log book and outward messages. A
			// failure after this point can no longer undo the order.
			conn.commit();
			Log.getInstance().info("Llamada a insertar en libro de registros.");

			CenManEmWorkOrderHelper.insertLogBook(pCenmanEmOrdenTrabajo, request, conn);
			Log.getInstance().info("Fin Llamada a insertar en libro de registros.");

			// A failed transfer is only logged, so it never fails the request.
			try {
				CenManEmIntSeosHelper.sendSeosData(pCenmanEmOrdenTrabajo, request, conn);
			} catch (Exception ex) {
				Log.getInstance().info(
					"Error al enviar a SEOS por FTP la OT:"
						+ pCenmanEmOrdenTrabajo.getNumOt()
						+ " Error:"
						+ ex.getMessage());
			}
			
			CenManEmCoWsItowerHelper.sendWorkOrderStatus(pCenmanEmOrdenTrabajo);	
						

			return result; 
		} else {
			// Reached when obtenerNumOt returned null or 0; the localized text is used both as the
			// message and as the detail.
			throw new CenBusinessRuleException(
				-100,
				resourceBundle.getString(_ERROR_GEN_NUM_OT),
				resourceBundle.getString(_ERROR_GEN_NUM_OT));
		}

	}

	private void asociacionOT(Request request, Connection conn, long loIdOt, ResourceBundle resourceBundle)
		throws
			BusinessRuleException,
			SQLException,
			InvalidRequest,
			InvalidResult,
			GcgcCorruptedRegisterException,
			MissingMandatoryFieldException,
			InvalidValueFormatException,
			DeviceException,
			GcqsQuerySystemException {

		CenmanMlValEquipAct pCenmanMlValEquipAct = null;

		ICenmanEmOrdenTrabajoInsertRequest.InsertGlobal.OTasociacion nodeOTAsociacion = null;
		ICenmanEmOrdenTrabajoInsertRequest.InsertGlobal.OTasociacion.Asociacion nodeAsociacion = null;
		ICenmanEmOrdenTrabajoInsertRequest insertRequest = (ICenmanEmOrdenTrabajoInsertRequest) request;
		nodeOTAsociacion = insertRequest.getInsertGlobal().getOTasociacion();

		String strUpdateUser = "";
		String strUpdateProgram = "";
		strUpdateUser = String.valueOf(request.getUser().getId());
		strUpdateProgram = getClass().getName();

		// Each association reads its record first, so the procedure update receives the current
		// optimistic-lock value.
		for (int i = 0; i < nodeOTAsociacion.getAsociacionCount(); i++) {
			nodeAsociacion = nodeOTAsociacion.getAsociacion(i);
			pCenmanMlValEquipAct = CenmanMlValEquipAct.read(conn, nodeAsociacion.getIdMlValEquipAct());

			CenManMlSaveWoInProcedureService.modifyProcedEquip(
				loIdOt,
				nodeAsociacion.getIdMlValEquipAct(),
				pCenmanMlValEquipAct.getOptimistLock(),
				strUpdateUser,
				strUpdateProgram,
				conn,
				resourceBundle);
		}
	}

	private void agrupacionOT(Request request, Connection conn, long loIdOt, ResourceBundle resourceBundle)
		throws
			BusinessRuleException,
			SQLException,
			InvalidRequest,
			InvalidResult,
			GcgcCorruptedRegisterException,
			MissingMandatoryFieldException,
			GcqsQuerySystemException {

		String strUpdateUser = String.valueOf(request.getUser().getId());

		ICenmanEmOrdenTrabajoInsertRequest.InsertGlobal.OTagrupacion nodeOTAgrupacion = null;
		ICenmanEmOrdenTrabajoInsertRequest insertRequest = (ICenmanEmOrdenTrabajoInsertRequest) request;
		nodeOTAgrupacion = insertRequest.getInsertGlobal().getOTagrupacion();

		// All grouping processing is delegated; this method only passes the node, the order id and
		// the caller's user id.
		CenManEmOtAgrupationUpdateService.processAgrupation(nodeOTAgrupacion, loIdOt, strUpdateUser, conn, resourceBundle);

	}

	private void isDuplicatedImsIncidence(
		ICenmanEmOrdenTrabajoInsertRequest.InsertGlobal.OTIncidence cenmanEmOtIncidencia,
		Connection conn,
		ResourceBundle resourceBundle)
		throws SQLException, InvalidRequest, BusinessRuleException {
		List vIncidences = null;
		String strWhere = null;
		String strIncidenceNumber = null;
		String strIncidenceType = null;

		strIncidenceNumber = cenmanEmOtIncidencia.getIncidenceNumber();
		strIncidenceType = cenmanEmOtIncidencia.getIncidenceType();

		// Request values are quoted into the criteria, so embedded quotes are doubled
		strWhere =
			"NUM_INCIDENCE = '"
				+ String.valueOf(strIncidenceNumber).replace("'", "''")
				+ "' AND INCIDENCE_TYPE = '"
				+ String.valueOf(strIncidenceType).replace("'", "''")
				+ "' ";

		// Any existing row with the same incidence number and type makes the request a duplicate.
		// A null number or type is searched as the text "null".
		vIncidences = CenmanEmIncidencesOt.search(conn, strWhere, "");

		if (!vIncidences.isEmpty()) {
			throw new BusinessRuleException(resourceBundle.getString(_ERROR_INCIDENCIA_IMS_DUPLICADA), -100);
		}

	}

	private void insertAssociatedImsIncidence(
		ICenmanEmOrdenTrabajoInsertRequest.InsertGlobal.OTIncidence cenmanEmOtIncidencia,
		Connection conn,
		Request request,
		ResourceBundle resourceBundle)
		throws SQLException, CenBusinessRuleException, InvalidRequest, InvalidResult {

		// The order is reported to the incidence system as created, using its number as text,
		// before the local incidence row is written.
		String strStatus = _STATUS_FLAG_WO_CREATED;
		String strWoNumber = String.valueOf(pCenmanEmOrdenTrabajo.getNumOt());
		String strIncidenceNumber = cenmanEmOtIncidencia.getIncidenceNumber();
		String strIncidenceDesc = cenmanEmOtIncidencia.getIncidenceDescription();
		String strIncidenceType = cenmanEmOtIncidencia.getIncidenceType();

		// The external assignment call comes first, so a failure there means no local incidence
		// row is inserted.
		CenManEmIWOIncidenceAssign.processCallIWOIncidence(
			strIncidenceType,
			strStatus,
			strWoNumber,
			strIncidenceNumber,
			request,
			conn,
			true,
			resourceBundle);

		// Stores the incidence number, description and type against the new order id; the
		// duplicate check looks these values up.
		CenmanEmIncidencesOt pIncidence = new CenmanEmIncidencesOt();
		pIncidence.newId(conn);
		pIncidence.setIdOt(pCenmanEmOrdenTrabajo.getIdOt());
		pIncidence.setNumIncidence(strIncidenceNumber);
		pIncidence.setDesIncidence(strIncidenceDesc);
		pIncidence.setIncidenceType(strIncidenceType);
		pIncidence.setCreateDateExtended(new Date(System.currentTimeMillis()));
		pIncidence.setUpdateDateExtended(new Date(System.currentTimeMillis()));
		pIncidence.setUpdateProgram((new CenManEmInsertWorkOrderService()).getClass().getName());
		pIncidence.setUpdateUser(String.valueOf(request.getUser().getId()));
		pIncidence.insert(conn);

	}

	/**
	 * Returns the value truncated or right-padded with blanks to exactly intSize characters.
	 */
	public static String buildFieldTrame(String strIn, int intSize) {
		// The initial capacity is only a sizing hint; the result length is fixed by intSize.
		StringBuffer strBuff = new StringBuffer(_STRING_BUFFER_SIZE);
		int intFaltan = 0;
		String strInput = strIn;

		if (strInput == null) {
			strInput = "";
		}
		// Longer values are cut. For example, "ABCDEF" with size 4 gives "ABCD".
		if (strInput.length() > intSize) {
			strBuff = new StringBuffer(strInput.substring(0, intSize));
		} else {
			// Shorter values are padded with blanks. For example, "AB" with size 4 gives "AB  ",
			// and null with size 3 gives three blanks.
			strBuff.append(strInput);
			intFaltan = intSize - strInput.length();
			for (int liCont = 0; liCont < intFaltan; liCont++) {
				strBuff.append(' ');
			}
		}

		return strBuff.toString();

	}

	private void insertDocSolByOtEquip(Connection conn) throws SQLException, BusinessRuleException, GcqsQuerySystemException {

		Vector vecBusq = null;
		CenbdtDocTipoEntidad pCenbdtDocTipoEntidad = null;
		vecBusq =
			CenbdtDocTipoEntidad.search(conn, "cod_tipo_entidad='" + CenManShared.getOtEntity() + "'", "");
		// Nothing is linked when the order entity type is not configured.
		if (!vecBusq.isEmpty()) {
			pCenbdtDocTipoEntidad = (CenbdtDocTipoEntidad) vecBusq.elementAt(0);
			long loTypeEntityOt = pCenbdtDocTipoEntidad.getIdTipoEntidad();

			ArrayList lDocum = null;
			// Also sets boDocEquipos to false when the element has no welding documents.
			lDocum = obtainListDocum(conn);

			ArrayList lEntity = new ArrayList(1);
			lEntity.add(new Long(pCenmanEmOrdenTrabajo.getIdOt()));

			// The association call is made only with at least one document; the entity list holds
			// just this order's id.
			if (!lDocum.isEmpty()) {
				Log.getInstance().trace("LLAMADA A BDI PARA INSERCION DE DOCUMENTOS DE SOLDADURA INIT");
				CenBdiDocInsertAssociationHelper.insertEntityAssociation(loTypeEntityOt, lEntity, lDocum);
				Log.getInstance().trace("LLAMADA A BDI PARA INSERCION DE DOCUMENTOS DE SOLDADURA END");

			}

		}

	}

	private ArrayList obtainListDocum(Connection conn) throws CenBusinessRuleException, SQLException {

		ArrayList listDocum = null;

		// Looks up the entity type used for inventory elements; when it is missing, the method
		// returns null.
		Vector vecBusq =
			CenbdtDocTipoEntidad.search(
				conn,
				"cod_tipo_entidad='" + CenBdiShared.getCodTipoEntidadElementos() + "'",
				"");
		if (!vecBusq.isEmpty()) {

			CenbdtDocTipoEntidad pCenbdtDocTipoEntidad = (CenbdtDocTipoEntidad) vecBusq.elementAt(0);
			long loTypeEntityElem = pCenbdtDocTipoEntidad.getIdTipoEntidad();

			// Selects the documents attached to this order's element whose document type appears
			// in the welding-document view.
			String strWhere =
				"id_tipo_entidad="
					+ loTypeEntityElem
					+ " and id_entidad="
					+ loIdSecuencialElementos
					+ " and id_docum in(select id_docum from cenbdt_documentos,"
					+ "cenbdt_v_doc_soldadura where cod_tipo_docum = cenbdt_v_doc_soldadura.codigo)";

			Vector vecBusqDocum = CenbdtDocEntidadesDocum.search(conn, strWhere, "");

			listDocum = new ArrayList(vecBusqDocum.size());

			// An empty result marks the order for the welding-document warning in the result
			// message.
			if (vecBusqDocum.isEmpty()) {
				boDocEquipos = false;
			}
			for (int i = 0; i < vecBusqDocum.size(); i++) {

				CenbdtDocEntidadesDocum pCenbdtDocEntidadesDocum =
					(CenbdtDocEntidadesDocum) vecBusqDocum.elementAt(i);
				long loIdDocum = pCenbdtDocEntidadesDocum.getIdDocum();

				// Document ids are returned as Long objects, as the association helper receives
				// them.
				listDocum.add(new Long(loIdDocum));

			}
		}

		return listDocum;

	}

	public static boolean checkParametrizationInstalationFinYearMan(Connection conn, ResourceBundle bundle)
		throws SQLException, BusinessRuleException {

		boolean booResult = false;
		Vector vecParam = null;
		CenmanParametrizacionInstalc pParametrizacionInstalc = null;

		// The financial-year parameter is looked up for the company id held in
		// _ID_SECUENCIAL_EMPRESA only.
		vecParam =
			CenmanParametrizacionInstalc.search(
				conn,
				"cod_parametro='"
					+ CenManShared.getEnableKplcFinancialYear()
					+ "' and id_secuencial_empresa="
					+ _ID_SECUENCIAL_EMPRESA,
				null);

		// Zero or several rows raise the missing-parameter error instead of defaulting to
		// disabled.
		if (vecParam.size() != 1) {
			throw new BusinessRuleException(bundle.getString(_NOT_EXIST_PARAMETER), -100);
		}

		pParametrizacionInstalc = (CenmanParametrizacionInstalc) vecParam.elementAt(0);

		// Enabled only when the value equals the enabled constant exactly.
		if (pParametrizacionInstalc.getValor().equals(CenManShared.getManEnabled())) {

			booResult = true;

		}

		return booResult;
	}

	/**
	 * Status sent to the incidence system when an order is created for it.
	 */
	private static final String _STATUS_FLAG_WO_CREATED = "O";

	/**
	 * Initial capacity of the buffer in buildFieldTrame.
	 */
	private static final int _STRING_BUFFER_SIZE = 5000;

	/**
	 * Resource keys for the errors and warnings raised in this class.
	 */
	private static final String _ERROR_GEN_NUM_OT = "ErrorGenNumOt";
	private static final String _ERROR_INTERFASE_CCCMAN013S = "ErrorInterfaseCCCMAN013S";
	private static final String _ERROR_ASOC_DOC_SOLD_BY_EQUIP = "ErrorAsocDocSoldByEquip";
	/**
	 * Company id used in the financial-year parameter lookup.
	 */
	private static final long _ID_SECUENCIAL_EMPRESA = 1;
	private static final String _NOT_EXIST_PARAMETER = "ErrorParametroNoEsta";
	private static final String _ERROR_INCIDENCIA_IMS_DUPLICADA = "ErrorIncidenciaIMSDuplicada";

}
