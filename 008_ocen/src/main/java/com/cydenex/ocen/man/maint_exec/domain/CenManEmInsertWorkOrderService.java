/*
 * Creates a maintenance work order and its dependent rows in one database transaction, working
 * from a parsed insert request. executeMaintenanceBusiness opens a pooled connection and passes it
 * to exeMainBusiness. That method copies the request's order values into instance fields
 * (extractionOTData), checks dates and equipment state, builds the order record (cargaDatosOT),
 * picks a free order number (obtenerNumOt) and inserts the order. It then inserts elements, stops,
 * a fault, the first state, tasks, linked requests, e-mails, incidence, document links and
 * grouping data, each keyed by the new order's id. The instance fields are the state shared
 * between these steps, so extractionOTData must run before the checks and builders, and
 * cargaDatosOT must run before any builder that reads pCenmanEmOrdenTrabajo.
 */
package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.bdi.comun.domain.CenBdiShared;
import com.cydenex.ocen.bdi.comun.domain.CenBdiTimeZoneHelper;
import com.cydenex.ocen.bdi.comun.helper.CenBdiInterfaceLaunchHelper;
import com.cydenex.ocen.bdi.funexp.helper.CenBdiDocInsertAssociationHelper;
import com.cydenex.ocen.bdi.persistence.CenbdtDocEntidadesDocum;
import com.cydenex.ocen.bdi.persistence.CenbdtDocTipoEntidad;
import com.cydenex.ocen.bdi.persistence.CenbdtDocumentos;
import com.cydenex.ocen.bdi.persistence.CenbdtInfDigitalConfig;
import com.cydenex.ocen.bdi.report.persistence.CenbdtInformePlantilla;
import com.cydenex.ocen.man.common.domain.CenManDatesHelper;
import com.cydenex.ocen.man.common.domain.CenManMethodShared;
import com.cydenex.ocen.man.common.domain.CenManShared;
import com.cydenex.ocen.man.common.domain.CenManTraceService;
import com.cydenex.ocen.man.common.persistence.CenmanParametrizacionInstalc;
import com.cydenex.ocen.man.common.persistence.CenmanPedido;
import com.cydenex.ocen.man.inventory.persistence.CenmanInvAgrupInventario;
import com.cydenex.ocen.man.inventory.persistence.CenmanInvAgrupacion;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmDocsDefectoProti;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmIncidencesOt;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOrdenTrabajo;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtAverias;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtCorreos;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtDocExt;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtElementos;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtEstados;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtListaParadas;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtParadas;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtTareas;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmSolIncRelOts;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmSolIncidenciaDis;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmSolicitudTrabajo;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmTareaEstados;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanFinancialYear;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanRelIniciativaOt;
import com.cydenex.ocen.man.maint_exec.servlets.CenmanEmOrdenTrabajoInsertResultDOMImpl;
import com.cydenex.ocen.man.maint_exec.servlets.ICenmanEmOrdenTrabajoInsertRequest;
import com.cydenex.ocen.man.maint_exec.servlets.ICenmanEmOrdenTrabajoInsertRequest.InsertGlobal;
import com.cydenex.ocen.man.maint_exec.servlets.ICenmanEmOrdenTrabajoInsertRequest.InsertGlobal.OTAverias;
import com.cydenex.ocen.man.maint_exec.servlets.ICenmanEmOrdenTrabajoInsertRequest.InsertGlobal.OTElementos;
import com.cydenex.ocen.man.maint_exec.servlets.ICenmanEmOrdenTrabajoInsertRequest.InsertGlobal.OTEstados;
import com.cydenex.ocen.man.maint_exec.servlets.ICenmanEmOrdenTrabajoInsertRequest.InsertGlobal.OTParadas;
import com.cydenex.ocen.man.maint_exec.servlets.ICenmanEmOrdenTrabajoInsertRequest.InsertGlobal.OTTareas;
import com.cydenex.ocen.man.maint_exec.servlets.ICenmanEmOrdenTrabajoInsertRequest.InsertGlobal.OrdenTrabajo;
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
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * The instance fields below carry one request's values from extractionOTData to the checks and
 * builders. They are not cleared between calls, so a single instance should serve only one request
 * at a time. Concurrent calls on one instance would mix their values.
 */
public class CenManEmInsertWorkOrderService extends CenManTraceService {

	/**
	 * Pool profile name. The same value must be used to get the connection and to free it, or the
	 * pool cannot match the two calls.
	 */
	private static final String DB_PROFILE = "dbcenman";

	/**
	 * Resource key passed as both message arguments when Exception_helper converts SQL and request
	 * errors into CenBusinessRuleException.
	 */
	private static final String _ERROR_METHOD = "ErrorWhileExecutingMethod";

	/**
	 * Work order record created by cargaDatosOT and read by every child builder for its id and
	 * number. After the commit it is replaced by a fresh read from the database.
	 */
	private CenmanEmOrdenTrabajo pCenmanEmOrdenTrabajo = null;
	/**
	 * Set in exeMainBusiness only when the request carries at least one fault entry; otherwise it
	 * keeps its earlier value.
	 */
	private CenmanEmOtAverias pCenmanEmOtAverias = null;
	/**
	 * Reused by compruebaEquipoOt as its loop variable, so after that check it holds the last
	 * group member examined.
	 */
	private CenmanInvAgrupInventario pCenmanInvAgrupInventario = null;
	/**
	 * Reused by cargaDatosSolicitud for each incidence-backed link it creates. The returned array,
	 * not this field, keeps every created link.
	 */
	private CenmanEmSolIncRelOts pCenmanEmSolIncRelOts = null;
	/**
	 * Order number sent in the request. When it is non-null, obtenerNumOt treats the new order as
	 * a child of that number and divides it by 100 to get the parent's base.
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
	 * The four timestamps are in server time after conversion in extractionOTData. Each one stays
	 * null when the request omits it, or when an earlier conversion in the same try block threw
	 * ParseException.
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
	private Boolean booFlgAveria = null;
	private Boolean booFlgRelevante = null;
	private Long loIdProyecto = null;
	private Boolean booFlgInstruccSegur = null;
	private Boolean booFlgTbjoSoldadura = null;
	/**
	 * Starts true. obtainListDocum sets it to false when the element has no welding-type
	 * documents, and exeMainBusiness reads it to choose the result message.
	 */
	private boolean boDocEquipos = true;
	private Boolean boSchedProc = null;
	private Boolean boOtCorrecInspecciones = null;
	private Long loIdOTPrincipalCorrectivas = null;
	private String centroCoste = null;
	private Long loIdAccionMto = null;
	private Long loIdIniciativa = null;
	/**
	 * True only when the request's notification flag equals 1; a missing flag or any other value
	 * gives false.
	 */
	private boolean booFlgNotificacion = false;
	private String codAtribuible = null;
	private boolean flgGamaAutom = false;
	private Long lIdUsuarioMovilidad = null;
	private Long lFlgGestMovilidad = null;
	private String strCodGamaSeos = null;
	private String strDosis = null;
	private String strContaminacion = null;
	/**
	 * Written to the order unconditionally, so 0 is stored when the request has no
	 * preventive-resource value.
	 */
	private long lonRecursoPrev = 0L;
	private boolean flgRevProveedor = false;
	private boolean flgRespOperacion = false;
	private String strCodEtiqueta;
	private String strCodExentoAutom;
	private String strTelefJefeTrab;

	/**
	 * Column names passed to CenmanEmOrdenTrabajo.minByCriteria in updateDateOrder, one for each
	 * order date that is recalculated.
	 */
	private static final String _FEC_PREV_INICIO_TS = "FEC_PREV_INICIO_TS";
	private static final String _FEC_PREV_FINAL_TS = "FEC_PREV_FINAL_TS";
	private static final String _FEC_REAL_INICIO_TS = "FEC_REAL_INICIO_TS";
	private static final String _FEC_REAL_FINAL_TS = "FEC_REAL_FINAL_TS";

	/**
	 * The transaction is set up here, while exeMainBusiness does the work. The result's user is
	 * set from the request before the commit, so a failing commit still throws and nothing is
	 * returned.
	 */
	@Override
	public Result executeMaintenanceBusiness(Request request)
		throws	BusinessRuleException,
				SQLException,
				InvalidRequest,
				InvalidResult,
				GcgcCorruptedRegisterException,
				MissingMandatoryFieldException,
				InvalidValueFormatException,
				DeviceException,
				GcqsQuerySystemException {

		Connection conn = null;
		conn = Pool.getInstance().getConnection(
			DB_PROFILE,
			this.getClass().getName());

		ResourceBundle resourceBundle = null;
		resourceBundle =
			ResourceBundle.getBundle(
				"com.cydenex.ocen.util.bundle.CenManResourceBundle",
				new Locale(
					request.getLanguage().getLanguageCode(),
					request.getCountry().getCountryCode()));

		try {
			// With auto-commit off, all inserts and updates below form one transaction.
			// exeMainBusiness and checkDocsPTP also call commit themselves, so this commit closes
			// only the work left after their last commit.
			conn.setAutoCommit(false);
			ICenmanEmOrdenTrabajoInsertResult result = exeMainBusiness( request, conn, resourceBundle);
			result.setUser(request.getUser());
			conn.commit();
			return result;
		}catch(SQLException sqle) {		
			conn.rollback();
			throw sqle;
		}finally {
			// Runs on every exit, including success after the commit, where nothing is pending. It
			// discards uncommitted work and returns the connection under the same profile and
			// class name used to obtain it.
			conn.rollback();
			Pool.getInstance().freeConnection(
				DB_PROFILE,
				this.getClass().getName(),
				conn);
		}

	}

	/**
	 * Recomputes the four date columns of a purchase order (pedido) from the work orders that
	 * reference it, then stamps the audit fields and updates the row.
	 */
	public static void updateDateOrder(Connection conn, long loIdPedido, String strUpdateUser, String strUpdateProgram)
		throws SQLException, GcgcCorruptedRegisterException {
		Date dIniprev = null;
		Date dFinprev = null;
		Date dInireal = null;
		Date dFinreal = null;
		CenmanPedido pCenmanPedido = CenmanPedido.read(conn, loIdPedido);
		// Each call returns the smallest value of one timestamp column among orders with this
		// ID_PEDIDO, cast to java.sql.Date. For example, orders starting on the 3rd and on the 5th
		// give the 3rd, and no values give null.
		dIniprev = (Date) CenmanEmOrdenTrabajo.minByCriteria(conn, _STR_WHERE_PED + Long.toString(pCenmanPedido.getIdPedido()), _FEC_PREV_INICIO_TS);
		dFinprev = (Date) CenmanEmOrdenTrabajo.minByCriteria(conn, _STR_WHERE_PED + Long.toString(pCenmanPedido.getIdPedido()), _FEC_PREV_FINAL_TS);
		dInireal = (Date) CenmanEmOrdenTrabajo.minByCriteria(conn, _STR_WHERE_PED + Long.toString(pCenmanPedido.getIdPedido()), _FEC_REAL_INICIO_TS);
		dFinreal = (Date) CenmanEmOrdenTrabajo.minByCriteria(conn, _STR_WHERE_PED + Long.toString(pCenmanPedido.getIdPedido()), _FEC_REAL_FINAL_TS);
		
		// A null minimum clears the column, so an order whose work orders lost their dates does
		// not keep stale values.
		if (dIniprev == null) {
			pCenmanPedido.setNullFecPrevInicio();
		} else {
			pCenmanPedido.setFecPrevInicio(dIniprev);
		}
		if (dFinprev == null) {
			pCenmanPedido.setNullFecPrevFinal();
		} else {
			pCenmanPedido.setFecPrevFinal(dFinprev);
		}
		if (dInireal == null) {
			pCenmanPedido.setNullFecRealInicio();
		} else {
			pCenmanPedido.setFecRealInicio(dInireal);
		}
		if (dFinreal == null) {
			pCenmanPedido.setNullFecRealFinal();
		} else {
			pCenmanPedido.setFecRealFinal(dFinreal);
		}
		pCenmanPedido.setUpdateUser(strUpdateUser);
		pCenmanPedido.setUpdateProgram(strUpdateProgram);
		// _TODAY is computed once when the class is loaded, so the stamped date is the load date,
		// not the date of this call.
		pCenmanPedido.setUpdateDate(_TODAY);
		pCenmanPedido.update(conn);
	}
	
	
	/**
	 * Rejects an end earlier than a start. The planned pair comes from the parameters and the real
	 * pair from the instance fields. Because before() is strict, equal instants pass; for example,
	 * a start and end both at 10:00 are accepted. A null on either side skips that pair.
	 */
	public void compruebaFechasOT(	java.util.Date dateFecPrevInicioTs,
									java.util.Date dateFecPrevFinalTs,
									ResourceBundle resourceBundle)
		throws BusinessRuleException {

		if (dateFecPrevInicioTs != null && dateFecPrevFinalTs != null) {
			if (dateFecPrevFinalTs.before(dateFecPrevInicioTs))
				throw new BusinessRuleException(
					resourceBundle.getString("ErrorOrdTrabFecPrev"),
					CEN_ERROR);
		}

		if (dateFecRealInicioTs != null && dateFecRealFinalTs != null) {
			if (dateFecRealFinalTs.before(dateFecRealInicioTs))
				throw new BusinessRuleException(
					resourceBundle.getString("ErrorOrdTrabFecReal"),
					CEN_ERROR);
		}
	}

	/**
	 * Counts the request's faults and passes them, with the order's type, group and state, to
	 * CenManEmWorkOrderHelper.checkWorkType, which throws when the combination is not allowed.
	 */
	public void compruebaTipoTrabajo(	Long loIdEmpresa,
										OTAverias cenmanEmOtAverias,
										String strCodEstado,
										boolean booAveria,
										Connection conn,
										Request request,
										ResourceBundle resourceBundle)
		throws BusinessRuleException, SQLException, InvalidRequest {

		int intNumAverias = 0;
		Long loNumOtPr= this.loNumOt;

		// A missing fault node or an empty one leaves the count at 0.
		if (cenmanEmOtAverias != null && cenmanEmOtAverias.getAveriaCount() > 0)
			intNumAverias = cenmanEmOtAverias.getAveriaCount();

		// loNumOtPr starts as loNumOt and is cleared when loNumOt is set, so it reaches
		// checkWorkType as null on both paths.
		if (this.loNumOt != null) {
			loNumOtPr = null;
		}
	
			// exeMainBusiness calls this after the order and its first children are inserted. A
			// throw here relies on the caller's rollback to discard them.
			CenManEmWorkOrderHelper.checkWorkType(
				this.loIdTipoTrabajo,
				this.loNumOt,
				loNumOtPr,
				loIdEmpresa,
				intNumAverias,
				this.loIdAgrupacion,
				strCodEstado,
				booAveria,
				conn,
				request,
				resourceBundle);

	}

	/**
	 * Uses the named query below to check that the target equipment is active. An order on a group
	 * needs at least one active member, unless the order is scheduled or corrective. An order on
	 * one inventory item needs that item not to be reported inactive. It returns the group member
	 * rows, or an empty vector for a single item.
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
		throws BusinessRuleException, InvalidRequest,
		GcqsQuerySystemException, SQLException {


		// Name of the GcqsQuerySystem query. Its first result column is read as an int, where 1
		// means active and 0 means inactive.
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
		// Starts as 1, so a query that returns no row counts as active.
		int intActivo = 1;		
		Vector vecRows = new Vector();
				
		// The group path is taken when either the inventory id or the element id is missing. In
		// that case loIdAgrupacion must be set, because its longValue() is read without a null
		// check.
		if (loIdSecuencialInventario == null || loIdSecuencialElementos == null ){
						
				
			vecRows = new Vector();
			pCenmanInvAgrupInventario = new CenmanInvAgrupInventario();								
			// Loads every inventory member of the group to test their states one by one.
			vecRows =
				CenmanInvAgrupInventario.search(conn,
					"ID_AGRUPACION = " + loIdAgrupacion.longValue(),
					null);	
									
			boolean booInactivos = true;
		
			// booInactivos stays true only while every member examined so far reported 0.
			for (int j = 0; j < vecRows.size(); j++) {
				
				pCenmanInvAgrupInventario =
					(CenmanInvAgrupInventario) vecRows.elementAt(j);					
				
				// The query takes one argument list that holds the member's inventory id as a
				// string, wrapped in an outer vector as GcqsQuerySystem expects.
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
				
				// Each result is a Vector whose element 1 is a ResultSet. Only its first row is
				// read.
				for (int i = 0; i < vecResults.size(); i++) {

					vecAux = (Vector) vecResults.elementAt(i);
					rs = (ResultSet) vecAux.elementAt(1);

					// intActivo is not reset per member, so a member with no row keeps the
					// previous member's value.
					if (rs.next()) {

						intActivo = rs.getInt(1);

					}

					if(intActivo == 1){
						
						booInactivos = false;						
					}				

				}
				
				// Statements are closed after each member, before the early break, so none stay
				// open across iterations.
				querySystem.closeStatements();
				
				
				// The first active member is enough, so the remaining members are not queried.
				if (!booInactivos) {					
					break;
				}
				
			}
			
			// Throws only when every member is inactive and neither flag is true, with null
			// treated as false. For example, three inactive members with boSchedProc true pass,
			// while the same members with both flags null fail.
			if (booInactivos && (boSchedProc == null || !boSchedProc) && (boFlgOtCorrectora == null || !boFlgOtCorrectora)) {				
				throw new BusinessRuleException(
					resourceBundle.getString("ErrorOrdTrabInactivos"),CEN_ERROR);				
			}										
			

		}else{			
			
			// Single-item path: the inventory id is the only query argument.
			vecArgumentsForQuery1 = new Vector(1);
			vecArgumentsForQuery1.addElement(
				String.valueOf(loIdSecuencialInventario));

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
				// Reset before each result, so a missing row counts as active for this item.
				intActivo = 1;

				if (rs.next()) {

					intActivo = rs.getInt(1);

				}

				// An explicit 0 rejects the order. Statements are closed before the throw because
				// the closing call below would be skipped.
				if(intActivo == 0){
					
					querySystem.closeStatements();
					throw new BusinessRuleException(
							resourceBundle.getString("ErrorOrdTrabInactivo"),
							CEN_ERROR);

				}

			}			
		
			querySystem.closeStatements();
				

		}
		
		// Callers use this only as a check; exeMainBusiness ignores the returned vector.
		return vecRows;
	}

	
	/**
	 * Checks the executing service against the purchase order only when both values are given and
	 * the order stores a service code. A different code, compared case-sensitively, throws
	 * ErrorOTServEjecutorContrato.
	 */
	public void compruebaServicioEjecutorContrato(	String strCodServicioEjec,
													Long loIdPedido,
													ResourceBundle resourceBundle, Connection conn)
		throws BusinessRuleException, SQLException  {

		if (strCodServicioEjec != null && loIdPedido != null) {

			CenmanPedido tCenmanPedido = CenmanPedido.read(conn,loIdPedido);

			if (!tCenmanPedido.isNullCodServEjec()) {

				if (!strCodServicioEjec.equals(tCenmanPedido.getCodServEjec())) {

					throw new BusinessRuleException(
						resourceBundle.getString(
							"ErrorOTServEjecutorContrato"),
							CEN_ERROR);

				}
			}
		}
	}


	/**
	 * Copies the request's order values into the instance fields that the later checks and
	 * builders read. Dates are converted from the user's time zone to server time.
	 */
	private void extractionOTData(OrdenTrabajo cenmanEmOrdenTrabajo, long lIdUser)
		throws InvalidRequest {

		String strFecha = null;

		loNumOt = cenmanEmOrdenTrabajo.getNumOt();
		loIdNodoConexion = cenmanEmOrdenTrabajo.getIdNodoConexion();
		loIdNodoGestion = cenmanEmOrdenTrabajo.getIdNodoGestion();
		strDesTrabajo = cenmanEmOrdenTrabajo.getDesTrabajo();
		strDesTrabajoX = cenmanEmOrdenTrabajo.getDesTrabajoX();
		strCodEstado = cenmanEmOrdenTrabajo.getCodEstado();
		loIdSecuencialInventario =
			cenmanEmOrdenTrabajo.getIdSecuencialInventario();
		loIdSecuencialElementos =
			cenmanEmOrdenTrabajo.getIdSecuencialElementos();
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

		// One try block covers all four dates, so a ParseException on one skips the conversions
		// after it. Timestamp.valueOf needs the yyyy-mm-dd hh:mm:ss[.f] form and throws
		// IllegalArgumentException, which is not caught here, for any other text.
		try {

			if (cenmanEmOrdenTrabajo.getFecPrevInicioTs() != null) {

				strFecha =
					CenBdiTimeZoneHelper.getInstance().convertToServerDate(
						cenmanEmOrdenTrabajo.getFecPrevInicioTs(),
						lIdUser);

				dateFecPrevInicioTs = Timestamp.valueOf(strFecha);
			}

			if (cenmanEmOrdenTrabajo.getFecPrevFinalTs() != null) {

				strFecha =
					CenBdiTimeZoneHelper.getInstance().convertToServerDate(
						cenmanEmOrdenTrabajo.getFecPrevFinalTs(),
						lIdUser);

				dateFecPrevFinalTs = Timestamp.valueOf(strFecha);
			}

			if (cenmanEmOrdenTrabajo.getFecRealInicioTs() != null) {
				strFecha =
					CenBdiTimeZoneHelper.getInstance().convertToServerDate(
						cenmanEmOrdenTrabajo.getFecRealInicioTs(),
						lIdUser);

				dateFecRealInicioTs = Timestamp.valueOf(strFecha);
			}

			if (cenmanEmOrdenTrabajo.getFecRealFinalTs() != null) {
				
				strFecha =
					CenBdiTimeZoneHelper.getInstance().convertToServerDate(
						cenmanEmOrdenTrabajo.getFecRealFinalTs(),
						lIdUser);

				dateFecRealFinalTs = Timestamp.valueOf(strFecha);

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
		loIdOTPrincipalCorrectivas =
			cenmanEmOrdenTrabajo.getIdOtPrincCorrectiva();
		loIdAccionMto = cenmanEmOrdenTrabajo.getIdAccionMto();
		centroCoste = cenmanEmOrdenTrabajo.getCostCenter();
		// The cost centre is logged here and again in cargaDatosOT, right before it is stored.
		Log.getInstance().info("#Insertando cuenta:" + centroCoste);
		loIdIniciativa = cenmanEmOrdenTrabajo.getIdIniciativa();
		// The notification flag arrives as a Long, and only the value 1 turns it on.
		if (cenmanEmOrdenTrabajo.getFlgNotificacion() != null)
		booFlgNotificacion = cenmanEmOrdenTrabajo.getFlgNotificacion().longValue() == 1L ? true : false;
		else
			booFlgNotificacion = false;
		codAtribuible = cenmanEmOrdenTrabajo.getCodAtribuible();
		flgGamaAutom = cenmanEmOrdenTrabajo.getGamaAutomat();
		
		// Optional values are read only when the request marks them present. When they are absent,
		// the field keeps its earlier value, except strCodGamaSeos, which is cleared.
		if (cenmanEmOrdenTrabajo.existsIdUsuarioMobile())
			lIdUsuarioMovilidad = cenmanEmOrdenTrabajo.getIdUsuarioMobile();

		if (cenmanEmOrdenTrabajo.existsFlgGestionarMobile())
			lFlgGestMovilidad = cenmanEmOrdenTrabajo.getFlgGestionarMobile();
		
		if (cenmanEmOrdenTrabajo.existsCodGamaSeos())
			strCodGamaSeos = cenmanEmOrdenTrabajo.getCodGamaSeos();
		else
			strCodGamaSeos = null;
		if (cenmanEmOrdenTrabajo.existsDosis())
			this.strDosis = cenmanEmOrdenTrabajo.getDosis();
		if (cenmanEmOrdenTrabajo.existsContaminacion())
			this.strContaminacion = cenmanEmOrdenTrabajo.getContaminacion();
		if (cenmanEmOrdenTrabajo.existsRecursoPreventivo())
			this.lonRecursoPrev = cenmanEmOrdenTrabajo.getRecursoPreventivo();
		if (cenmanEmOrdenTrabajo.existsFlgRevProveedor())
			this.flgRevProveedor = cenmanEmOrdenTrabajo.getFlgRevProveedor();
		if (cenmanEmOrdenTrabajo.existsFlgRespOperacion())
			this.flgRespOperacion = cenmanEmOrdenTrabajo.getFlgRespOperacion();
		
		if (cenmanEmOrdenTrabajo.existsCodEtiqueta())
			strCodEtiqueta = cenmanEmOrdenTrabajo.getCodEtiqueta();
		if (cenmanEmOrdenTrabajo.existsCodExentoAutom())
			strCodExentoAutom = (cenmanEmOrdenTrabajo.getCodExentoAutom());
		if (cenmanEmOrdenTrabajo.existsTelefJefeTrab())
			strTelefJefeTrab = (cenmanEmOrdenTrabajo.getTelefJefeTrab());

	}
	
	/**
	 * Returns a candidate order number. exeMainBusiness calls it again while the number already
	 * exists for the plant, and each call consumes a new sequence value.
	 */
	private Long obtenerNumOt(
		CenmanEmOrdenTrabajo pOt,
		Request request,
		Connection conn,
		ResourceBundle resourceBundle)
		throws BusinessRuleException, SQLException, InvalidRequest {

		Long loNumOtGenerado = null;
		Pool myPool = Pool.getInstance();
		long loIdEmpresa = 0;

		// Without an inventory id, the company is found through the group's inventory id. An
		// SQLException here is turned into a business exception, while the else branch lets it
		// propagate.
		if (this.loIdSecuencialInventario == null) {
			try {
				CenmanInvAgrupacion pAgrup =
					CenmanInvAgrupacion.read(conn, this.loIdAgrupacion);
				loIdEmpresa =
					CenManEmWorkOrderHelper
						.obtainEmpresa(
							pAgrup.getIdSecuencialInventario(),
							conn,
							request,
							resourceBundle);
			} catch (SQLException sqle) {

				throw Exception_helper.convertToCenBusinessRuleException(
					sqle,
					CEN_ERROR,
					_ERROR_METHOD,
					_ERROR_METHOD);
			}
		} else {
			loIdEmpresa =
				CenManEmWorkOrderHelper
					.obtainEmpresa(
						this.loIdSecuencialInventario,
						conn,
						request,
						resourceBundle);
		}
		// A top-level order takes its number from a sequence; a child of an existing number takes
		// the parent's base plus a two-digit suffix.
		if (this.loNumOt == null) {
			long loNumUltimaOtPlanta;
			// The plant sequence is used when plant numbering is enabled and the order has a
			// plant; otherwise the company sequence is used.
			if (CenManShared.getManGenNumOtPlanta()&& !pOt.isNullIdPlanta()) {
				loNumUltimaOtPlanta =
					myPool.getSequence(
						"OTPlanta" + pOt.getIdPlanta());
			} else {
				loNumUltimaOtPlanta =
					myPool.getSequence("OTEmpresa" + loIdEmpresa);
			}
			// Appending "00" keeps the last two digits for child orders. For example, sequence
			// value 1234 gives 123400.
			Long loNuevoNumeroOT =
				new Long(Long.toString(loNumUltimaOtPlanta) + "00");
			loNumOtGenerado = Long.valueOf(loNuevoNumeroOT.longValue());

			// This throws when the financial-year parameter is missing or duplicated, so numbering
			// depends on that row existing.
			boolean booFinYear =
				checkParametrizationInstalationFinYearMan(
					conn,
					resourceBundle);

			if (booFinYear) {
				List lstFinYear =
					CenmanFinancialYear.search(conn, "STATUS=1", null);
				CenmanFinancialYear pFinYear = null;
				if (!lstFinYear.isEmpty()) {

					// Only the first active financial year is used when several rows have
					// STATUS=1.
					pFinYear = (CenmanFinancialYear) lstFinYear.get(_CERO);

					if (!pFinYear.isNullCode()) {

						// The year code is placed before the number. For example, code 7 and
						// 123400 give 7123400. Long.parseLong throws NumberFormatException if the
						// code is not numeric.
						String strNumOt =
							pFinYear.getCode() + loNumOtGenerado.toString();

						loNumOtGenerado = new Long(Long.parseLong(strNumOt));

						Log.getInstance().info(
							"Núm ot generado:" + loNumOtGenerado);

					}
				}
			}
		} else {
			// Sub-orders append a two-digit sequence to the parent order number
			long loNumOtPrincipal = this.loNumOt.longValue() / 100;
			// Integer division by 100 drops the suffix. For example, 123400 and 123405 both give
			// base 1234, so a child of a child still attaches to base 1234.
			CenmanEmOrdenTrabajo pCenmanEmOrdenTrabajoAux =
				new CenmanEmOrdenTrabajo();
			Vector vecOTs = new Vector();
			// With plant numbering on, the parent is looked up by number and plant, because the
			// same number can repeat across plants.
			if (CenManShared.getManGenNumOtPlanta()) {
				vecOTs =
					CenmanEmOrdenTrabajo.search(
						conn,
						"num_ot="
							+ loNumOtPrincipal
							+ "00"
							+ " AND ID_PLANTA = "
							+ pOt.getIdPlanta(),
						"");
			} else {
				vecOTs =
					CenmanEmOrdenTrabajo.search(
						conn,
						"num_ot=" + loNumOtPrincipal + "00",
						"");
			}
			long loEmpresaOT = 0;
			long loIdOtGeneradora = 0;
			// The parent whose company matches the order's company is kept, and the last match
			// wins. If nothing matches, loIdOtGeneradora stays 0 and the sequence name becomes
			// "OT0".
			for (int i = 0; i < vecOTs.size(); i++) {
				pCenmanEmOrdenTrabajoAux =
					(CenmanEmOrdenTrabajo) vecOTs.elementAt(i);
				loEmpresaOT =
					CenManEmWorkOrderHelper
						.obtainIdEmpresaOT(
							pCenmanEmOrdenTrabajoAux,
							conn,
							request,
							resourceBundle);
				if (loEmpresaOT == loIdEmpresa) {
					loIdOtGeneradora = pCenmanEmOrdenTrabajoAux.getIdOt();
				}
			}
			// Each parent has its own child sequence. For example, with base 1234, value 3 gives
			// 1234 + "0" + 3 = 123403 and value 12 gives 123412, while a value of 100 or more
			// gives a longer number such as 1234100.
			long loNumUltimaOTaux =
				myPool.getSequence("OT" + loIdOtGeneradora);
			Long loNuevoNumeroOT = null;
			if (loNumUltimaOTaux < 10)
				loNuevoNumeroOT =
					new Long(
						Long.toString(loNumOtPrincipal)
							+ "0"
							+ loNumUltimaOTaux);
			else
				loNuevoNumeroOT =
					new Long(
						Long.toString(loNumOtPrincipal)
							+ Long.toString(loNumUltimaOTaux));

			loNumOtGenerado = Long.valueOf(loNuevoNumeroOT.longValue());
		}

		return loNumOtGenerado;
	}
	
	/**
	 * Builds, but does not insert, the order record from the fields set by extractionOTData. Every
	 * nullable value is either set or explicitly nulled, so the insert never writes a default left
	 * over from the constructor.
	 */
	private CenmanEmOrdenTrabajo cargaDatosOT(Request request, Connection conn, ResourceBundle resourceBundle)
		throws 	BusinessRuleException,
				SQLException,
				InvalidRequest,
				GcqsQuerySystemException{

		boolean booFlgGarantia = false;
		pCenmanEmOrdenTrabajo = new CenmanEmOrdenTrabajo();
		// The id is assigned now so that the children built later can reference it before the
		// order is inserted.
		pCenmanEmOrdenTrabajo.newId(conn);
		pCenmanEmOrdenTrabajo.setCreateDate(new Date(System.currentTimeMillis()));
		pCenmanEmOrdenTrabajo.setUpdateDate(new Date(System.currentTimeMillis()));
		pCenmanEmOrdenTrabajo.setUpdateUser(String.valueOf(request.getUser().getId()));
		pCenmanEmOrdenTrabajo.setUpdateProgram(this.getClass().getName());		

		// An order created directly in the planned state must already name an executing service
		// and an operating condition.
		if (strCodEstado.equals(CenManShared.getManOtEstadoPlanif())) {

			if (strCodServicioEjec == null) {
				throw new BusinessRuleException(	
					resourceBundle.getString("ErrorOTFaltaServicioEjecutor"),
					CEN_ERROR);
			}

			if (strCodCondOp == null) {
				throw new BusinessRuleException(	
					resourceBundle.getString("ErrorOTFaltaCondicionOperacion"),
					CEN_ERROR);
			}

		}

		// Placeholder value; exeMainBusiness replaces it with the number from obtenerNumOt before
		// inserting.
		pCenmanEmOrdenTrabajo.setNumOt(new Long(0));
		// An order tied to a revision is marked new only when that revision is approved or
		// executing. Without a revision, the flag is null.
		if (null == loIdRevision) {
			pCenmanEmOrdenTrabajo.setNullIdRevision();			
			pCenmanEmOrdenTrabajo.setNullFlgNuevo();
		} else {
			pCenmanEmOrdenTrabajo.setIdRevision(loIdRevision);
						
			CenmanRpRevision pCenmanRpRevision = null; 
			
			pCenmanRpRevision = CenmanRpRevision.read(conn, loIdRevision);
			
			if (pCenmanRpRevision.getCodEstado().equals(CenManShared.getManRevisionStateAprob()) 
					|| pCenmanRpRevision.getCodEstado().equals(CenManShared.getManRevisionStateEjec()) ) {								
			
				pCenmanEmOrdenTrabajo.setFlgNuevo(true);				
				
			}else {			
	  		
				pCenmanEmOrdenTrabajo.setFlgNuevo(false);				
			}	
		}

		if (null==loIdNodoConexion) pCenmanEmOrdenTrabajo.setNullIdNodoConexion();
		else pCenmanEmOrdenTrabajo.setIdNodoConexion(loIdNodoConexion);		
		if (null==loIdNodoGestion) pCenmanEmOrdenTrabajo.setNullIdNodoGestion();
		else pCenmanEmOrdenTrabajo.setIdNodoGestion(loIdNodoGestion);
		// The plant comes from the central associated with the element. For a group order, it
		// comes from the group's element, which also becomes the element of origin. A central of 0
		// means none, so the plant is nulled.
		if (null!=loIdSecuencialElementos) {
			long loCentralAssociated = CenManMethodShared.getCentralIdAssociated(this.loIdSecuencialElementos.longValue(), request);
			if (_CERO == loCentralAssociated) pCenmanEmOrdenTrabajo.setNullIdPlanta();
			else pCenmanEmOrdenTrabajo.setIdPlanta(loCentralAssociated);
			pCenmanEmOrdenTrabajo.setIdElemOrig(loIdSecuencialElementos);
		} else if(null != loIdAgrupacion && loIdAgrupacion > _CERO) {
			CenmanInvAgrupacion pIdAgrup = CenmanInvAgrupacion.read(conn, this.loIdAgrupacion);
			if (null != pIdAgrup) {
				long loCentralAssociated = CenManMethodShared.getCentralIdAssociated(pIdAgrup.getIdSecuencialElementos(), request);
				pCenmanEmOrdenTrabajo.setIdElemOrig(pIdAgrup.getIdSecuencialElementos());
				if (_CERO == loCentralAssociated) pCenmanEmOrdenTrabajo.setNullIdPlanta();
				else pCenmanEmOrdenTrabajo.setIdPlanta(loCentralAssociated);
			}
			else pCenmanEmOrdenTrabajo.setNullIdPlanta();
		} else {
			pCenmanEmOrdenTrabajo.setNullIdPlanta();
		}
		
		
		pCenmanEmOrdenTrabajo.setDesTrabajo(strDesTrabajo);
		if (null==strDesTrabajoX) pCenmanEmOrdenTrabajo.setNullDesTrabajoX();
		else pCenmanEmOrdenTrabajo.setDesTrabajoX(strDesTrabajoX);
		pCenmanEmOrdenTrabajo.setCodEstado(strCodEstado);
		if (null==loIdSecuencialElementos) pCenmanEmOrdenTrabajo.setNullIdSecuencialElementos();
		else pCenmanEmOrdenTrabajo.setIdSecuencialElementos(loIdSecuencialElementos);
		if (null==loIdSecuencialInventario) pCenmanEmOrdenTrabajo.setNullIdSecuencialInventario();
		else pCenmanEmOrdenTrabajo.setIdSecuencialInventario(loIdSecuencialInventario);
		if (null==loIdAgrupacion) pCenmanEmOrdenTrabajo.setNullIdAgrupacion();
		else pCenmanEmOrdenTrabajo.setIdAgrupacion(loIdAgrupacion);		
		if (null==strCodMotivo) pCenmanEmOrdenTrabajo.setNullCodMotivo();
		else pCenmanEmOrdenTrabajo.setCodMotivo(strCodMotivo);
		if (null==strCodServicioSolic) pCenmanEmOrdenTrabajo.setNullCodServSolic();
		else pCenmanEmOrdenTrabajo.setCodServSolic(strCodServicioSolic);
		pCenmanEmOrdenTrabajo.setCodSolicitante(strCodSolicitante);

		if (null==loIdResponsable) pCenmanEmOrdenTrabajo.setNullIdResponsable();
		else pCenmanEmOrdenTrabajo.setIdResponsable(loIdResponsable);
		if (null==strCodPrioridad) pCenmanEmOrdenTrabajo.setNullCodPrioridad();
		else pCenmanEmOrdenTrabajo.setCodPrioridad(strCodPrioridad);
		if (null==loIdSolicitud) pCenmanEmOrdenTrabajo.setNullIdSolicitud();
		else pCenmanEmOrdenTrabajo.setIdSolicitud(loIdSolicitud);
		if (null==loIdPadreRev) pCenmanEmOrdenTrabajo.setNullIdPadreRev();
		else pCenmanEmOrdenTrabajo.setIdPadreRev(loIdPadreRev);
		if (null==strCodServicioEjec) pCenmanEmOrdenTrabajo.setNullCodServEjec();
		else pCenmanEmOrdenTrabajo.setCodServEjec(strCodServicioEjec);
		if (null==strCodEquipTbjo) pCenmanEmOrdenTrabajo.setNullCodEquipTbjo();
		else pCenmanEmOrdenTrabajo.setCodEquipTbjo(strCodEquipTbjo);
		if (null==strCodCondOp) pCenmanEmOrdenTrabajo.setNullCodCondicOp();
		else pCenmanEmOrdenTrabajo.setCodCondicOp(strCodCondOp);
		if (null==loIdTipoTrabajo) pCenmanEmOrdenTrabajo.setNullIdTipoTbjo();
		else pCenmanEmOrdenTrabajo.setIdTipoTbjo(this.loIdTipoTrabajo);
		// A discharge flag of 0 stores false, any other number stores true, and null stores null.
		if (null==loFlgDescargo) pCenmanEmOrdenTrabajo.setNullFlgDescargo();
		else if (loFlgDescargo.longValue() == 0) pCenmanEmOrdenTrabajo.setFlgDescargo(false);
		else pCenmanEmOrdenTrabajo.setFlgDescargo(true);
		
		if (null==dateFecPrevInicioTs) pCenmanEmOrdenTrabajo.setNullFecPrevInicioTs();
		else pCenmanEmOrdenTrabajo.setFecPrevInicioTs(new Timestamp(dateFecPrevInicioTs.getTime()));
		if (null==dateFecPrevFinalTs) pCenmanEmOrdenTrabajo.setNullFecPrevFinalTs();
		else pCenmanEmOrdenTrabajo.setFecPrevFinalTs(new Timestamp(dateFecPrevFinalTs.getTime()));
		if (null==dateFecRealInicioTs) pCenmanEmOrdenTrabajo.setNullFecRealInicioTs();
		else pCenmanEmOrdenTrabajo.setFecRealInicioTs(new Timestamp(dateFecRealInicioTs.getTime()));
		if (null==dateFecRealFinalTs) pCenmanEmOrdenTrabajo.setNullFecRealFinalTs();
		else pCenmanEmOrdenTrabajo.setFecRealFinalTs(new Timestamp(dateFecRealFinalTs.getTime()));
		
		if (null==loCodContratista) pCenmanEmOrdenTrabajo.setNullCodContratista();
		else pCenmanEmOrdenTrabajo.setCodContratista(this.loCodContratista);
		if (null==loIdPedido) pCenmanEmOrdenTrabajo.setNullIdPedido();
		else pCenmanEmOrdenTrabajo.setIdPedido(this.loIdPedido);
		if (null==loIdCuadro) pCenmanEmOrdenTrabajo.setNullIdCuadro();
		else pCenmanEmOrdenTrabajo.setIdCuadro(this.loIdCuadro);
		if (null==strTipoAislan) pCenmanEmOrdenTrabajo.setNullTipoAislam();
		else pCenmanEmOrdenTrabajo.setTipoAislam(this.strTipoAislan);
		if (null==loIdReglamento) pCenmanEmOrdenTrabajo.setNullIdReglamento();
		else pCenmanEmOrdenTrabajo.setIdReglamento(this.loIdReglamento);
		if (null==strTipoActuacion) pCenmanEmOrdenTrabajo.setNullTipoActuacion();
		else pCenmanEmOrdenTrabajo.setTipoActuacion(this.strTipoActuacion);
		// Generation time is now, and the budget type, programmed flag and critical flag always
		// start at fixed values.
		pCenmanEmOrdenTrabajo.setFecGeneracionTs(new Timestamp(System.currentTimeMillis()));
		pCenmanEmOrdenTrabajo.setTipoPresup(CenManShared.getManBudgetTypeGasto());
		pCenmanEmOrdenTrabajo.setFlgProgramado(false);
		pCenmanEmOrdenTrabajo.setFlgCritico(false);
		if (null==booFlgAveria) pCenmanEmOrdenTrabajo.setNullFlgAveria();
		else pCenmanEmOrdenTrabajo.setFlgAveria(this.booFlgAveria);
		if (null==booFlgRelevante) pCenmanEmOrdenTrabajo.setNullFlgRelevante();
		else pCenmanEmOrdenTrabajo.setFlgRelevante(this.booFlgRelevante);
		if (null==loIdProyecto) pCenmanEmOrdenTrabajo.setNullIdProyecto();
		else pCenmanEmOrdenTrabajo.setIdProyecto(this.loIdProyecto);
		
		// The guarantee check runs only when the order has an inventory item; otherwise the flag
		// stays false.
		if(!pCenmanEmOrdenTrabajo.isNullIdSecuencialInventario()) 
		booFlgGarantia=CenManEmWorkOrderHelper.checkGuaranteesByEquipment(new Long(pCenmanEmOrdenTrabajo.getIdSecuencialInventario()),
				new Date(System.currentTimeMillis()), conn);
		pCenmanEmOrdenTrabajo.setFlgGarantia(booFlgGarantia);

		if (null==booFlgInstruccSegur) pCenmanEmOrdenTrabajo.setNullFlgInstruccSegur();
		else pCenmanEmOrdenTrabajo.setFlgInstruccSegur(this.booFlgInstruccSegur);
		if (null==booFlgTbjoSoldadura) pCenmanEmOrdenTrabajo.setNullFlgTbjoSoldadura();
		else pCenmanEmOrdenTrabajo.setFlgTbjoSoldadura(this.booFlgTbjoSoldadura);
		if (null==boOtCorrecInspecciones) pCenmanEmOrdenTrabajo.setNullFlgOtCorrectora();
		else pCenmanEmOrdenTrabajo.setFlgOtCorrectora(this.boOtCorrecInspecciones);
		if (null==loIdOTPrincipalCorrectivas) pCenmanEmOrdenTrabajo.setNullIdOtPrincipalCorrectiva();
		else pCenmanEmOrdenTrabajo.setIdOtPrincipalCorrectiva(this.loIdOTPrincipalCorrectivas);
		if (null==this.loIdAccionMto) pCenmanEmOrdenTrabajo.setNullIdAccionMtoCorrectivo();
		else pCenmanEmOrdenTrabajo.setIdAccionMtoCorrectivo(this.loIdAccionMto);

		// The active financial year's code is stored when one exists. With several rows, the first
		// returned is used; with none, the column is left unset.
		List lstFinYear = CenmanFinancialYear.search(conn, "STATUS=1", null);
		
		CenmanFinancialYear pFinYear = null;

		if(!lstFinYear.isEmpty()){
			
			pFinYear = (CenmanFinancialYear)lstFinYear.get(_CERO); 
			pCenmanEmOrdenTrabajo.setFinancialYearCode(pFinYear.getCode());
		}
		
		Log.getInstance().info("Insertando cuenta:" + centroCoste);

		pCenmanEmOrdenTrabajo.setCodCentroGest(centroCoste);
		pCenmanEmOrdenTrabajo.setFlgNotificacion(booFlgNotificacion);
		pCenmanEmOrdenTrabajo.setCodAtribuible(codAtribuible);
		pCenmanEmOrdenTrabajo.setFlgGamaAutom(flgGamaAutom);
		
		if (lIdUsuarioMovilidad != null && lIdUsuarioMovilidad > 0)
			pCenmanEmOrdenTrabajo.setIdUsuarioIngenMobile(lIdUsuarioMovilidad);
		else
			pCenmanEmOrdenTrabajo.setNullIdUsuarioIngenMobile();
		
		if (lFlgGestMovilidad != null)
			pCenmanEmOrdenTrabajo.setFlgGestionarMobile((lFlgGestMovilidad.longValue() == 1) ? true : false);
		else
			pCenmanEmOrdenTrabajo.setFlgGestionarMobile(false);
				
		if (strCodGamaSeos != null)
			pCenmanEmOrdenTrabajo.setCodGamaSeos(strCodGamaSeos);
		else
			pCenmanEmOrdenTrabajo.setNullCodGamaSeos();
		
		// Authorisation and compliance states start at 0. The execution state is 0 for requested
		// or planned orders and 2 for every other starting state.
		pCenmanEmOrdenTrabajo.setEstadoAutorOt(_CERO);
	
		if (pCenmanEmOrdenTrabajo.getCodEstado().equals(CenManShared.getManOtEstadoSolic())
		    || pCenmanEmOrdenTrabajo.getCodEstado().equals(CenManShared.getManOtEstadoPlanif())) {
			
			pCenmanEmOrdenTrabajo.setEstadoEjecOt(_CERO);
		
		} else {
				
			pCenmanEmOrdenTrabajo.setEstadoEjecOt(2);
	
		}
		pCenmanEmOrdenTrabajo.setEstadoCumplimOt(_CERO);
		
		// Dose and contamination are set only when given and are never explicitly nulled, unlike
		// the fields around them.
		if (strDosis != null)
			pCenmanEmOrdenTrabajo.setDosis(strDosis);
		if (strContaminacion != null)
			pCenmanEmOrdenTrabajo.setContaminacion(strContaminacion);			
		pCenmanEmOrdenTrabajo.setRecursoPreventivo(this.lonRecursoPrev);			
		pCenmanEmOrdenTrabajo.setFlgRevProveedor(this.flgRevProveedor);
		pCenmanEmOrdenTrabajo.setFlgRespOperacion(this.flgRespOperacion);
		// Label, automatic-exemption code and work-leader phone are nulled when the request did
		// not provide them.
		if (strCodEtiqueta == null)
			pCenmanEmOrdenTrabajo.setNullCodEtiqueta();
		else
			pCenmanEmOrdenTrabajo.setCodEtiqueta(strCodEtiqueta);
		if (strCodExentoAutom == null)
			pCenmanEmOrdenTrabajo.setNullCodExentoAutom();
		else
			pCenmanEmOrdenTrabajo.setCodExentoAutom(strCodExentoAutom);
		if (strTelefJefeTrab == null)
			pCenmanEmOrdenTrabajo.setNullTelefJefeTrab();
		else
			pCenmanEmOrdenTrabajo.setTelefJefeTrab(strTelefJefeTrab);
		

		return pCenmanEmOrdenTrabajo;

	} 
	

	/**
	 * Returns one link entry per associated request, in request order. Incidence-backed entries
	 * are full new link rows. Plain work requests are updated here and returned as placeholders
	 * with IdOt 0, which exeMainBusiness reads but does not insert.
	 */
	private CenmanEmSolIncRelOts[] cargaDatosSolicitud(
		ICenmanEmOrdenTrabajoInsertRequest.InsertGlobal cenmanEmOrdenTrabajoInsertGlobal,
		CenmanEmOrdenTrabajo pCenmanEmOrdenTrabajo,
		Request request,
		Connection conn)
		throws 
			InvalidRequest,
			BusinessRuleException,
			SQLException,
			GcgcCorruptedRegisterException {

		InsertGlobal.SolicitudesAsociadas cenmanEmOtSolicitud = null;
		InsertGlobal.SolicitudesAsociadas.ListaSolicitudes solicitud = null; 	
		
		cenmanEmOtSolicitud = cenmanEmOrdenTrabajoInsertGlobal.getSolicitudesAsociadas();
		// The array is sized by this count, and both branches fill one slot, so contAux always
		// equals i and the array has no null slots.
		int intNumeroDeSolicitudes = cenmanEmOtSolicitud.getListaSolicitudesCount();
		Log.getInstance().info("Se van a asociar =>" + intNumeroDeSolicitudes + " solicitudes.");

		CenmanEmSolIncRelOts[] pCenmanEmSolIncRelOtsArray =
			new CenmanEmSolIncRelOts[intNumeroDeSolicitudes];
		int contAux = _CERO;
		for (int i = 0; i < intNumeroDeSolicitudes; i++) {

			solicitud = cenmanEmOtSolicitud.getListaSolicitudes(i);

			// A positive incidence id means the request comes from an incidence, so a real link
			// row to the new order is prepared.
			if (solicitud.getIdSolIncidencia() != null && solicitud.getIdSolIncidencia().longValue() > _CERO) {
				Log.getInstance().info("Paso 1 SGI");
				pCenmanEmSolIncRelOts = new CenmanEmSolIncRelOts();
				pCenmanEmSolIncRelOts.newId(conn);
				pCenmanEmSolIncRelOts.setCreateDate(new Date(System.currentTimeMillis()));
				pCenmanEmSolIncRelOts.setUpdateDate(new Date(System.currentTimeMillis()));
				pCenmanEmSolIncRelOts.setUpdateUser(String.valueOf(request.getUser().getId()));
				pCenmanEmSolIncRelOts.setUpdateProgram(this.getClass().getName());
				pCenmanEmSolIncRelOts.setIdOt(pCenmanEmOrdenTrabajo.getIdOt());
				pCenmanEmSolIncRelOts.setIdSolIncidencia(solicitud.getIdSolIncidencia());
				pCenmanEmSolIncRelOtsArray[contAux] = pCenmanEmSolIncRelOts;
				contAux ++;
			}else{
				// Placeholder entry: IdSolIncidencia holds the work request id, and IdOt 0 tells
				// exeMainBusiness to read the request directly and skip inserting a link.
				Log.getInstance().info("Paso 2 Normal");

				pCenmanEmSolIncRelOtsArray[contAux] = new CenmanEmSolIncRelOts();
				pCenmanEmSolIncRelOtsArray[contAux].setIdSolIncidencia(solicitud.getIdSolicitud());
				pCenmanEmSolIncRelOtsArray[contAux].setIdOt(_CERO);		
				contAux ++;
				
				CenmanEmSolicitudTrabajo pSolicitud = CenmanEmSolicitudTrabajo.read(conn, solicitud.getIdSolicitud());
				// Only requests not yet tied to an order are changed. The first request in the
				// list (i == 0) becomes the principal, the request is accepted and linked, and
				// both statuses are sent through CenManEmIntAwareHelper.
				if (pSolicitud.isNullIdOtAsoc()) {
					pSolicitud.setFlgPrincipal(i == _CERO);				
					pSolicitud.setCodEstado(CenManShared.getManReqStateAcept());
					pSolicitud.setFecAceptacion(new Date(System.currentTimeMillis()));					
					pSolicitud.setIdOtAsoc(pCenmanEmOrdenTrabajo.getIdOt());				
					pSolicitud.setUpdateDate(new Date(System.currentTimeMillis()));
					pSolicitud.setUpdateUser(String.valueOf(request.getUser().getId()));
					pSolicitud.setUpdateProgram(this.getClass().getName());					
					pSolicitud.update(conn);
					CenManEmIntAwareHelper aware = new CenManEmIntAwareHelper();										
					aware.sendWorkRequestStatus(pSolicitud ,	pCenmanEmOrdenTrabajo);
					aware.sendWorkOrderStatus(pCenmanEmOrdenTrabajo);
					// When the request came from mobile and the aware integration is enabled, the
					// mobile code becomes the order's external number. The order is already
					// inserted, so it is updated here.
					if (!pSolicitud.isNullCodSolicitudMobile() && CenManShared.getMANAwareEnable()) {						
						
						pCenmanEmOrdenTrabajo.setNumOtExterno(pSolicitud.getCodSolicitudMobile());
						pCenmanEmOrdenTrabajo.update(conn);
					}
				}
			}
		}
		return pCenmanEmSolIncRelOtsArray;
	}

	/**
	 * Builds, but does not insert, one task per request entry. It converts dates to server time,
	 * checks them against each other and against the order's dates, numbers the tasks, and derives
	 * each task's state from its real dates.
	 */
	private CenmanEmOtTareas[] cargaDatosTareas(
		ICenmanEmOrdenTrabajoInsertRequest.InsertGlobal cenmanEmOrdenTrabajoInsertGlobal,
		ResourceBundle resourceBundle, 
		Request request,
		Connection conn)
		throws
			InvalidRequest,
			BusinessRuleException,
			SQLException{

		String strDesTarea = null;
		OTTareas cenmanEmOtTareas = null;
		OTTareas.Tarea tarea = null;
		
		cenmanEmOtTareas = cenmanEmOrdenTrabajoInsertGlobal.getOTTareas();

		int intNumeroDeTareas = cenmanEmOtTareas.getTareaCount();

		CenmanEmOtTareas pCenmanEmOtTareas = null;
		String strDesTareaX = null;
		java.util.Date dateFecPrevInicioTsTareas = null;
		java.util.Date dateFecPrevFinalTsTareas = null;
		java.util.Date dateFecRealInicioTsTareas = null;
		java.util.Date dateFecRealFinalTsTareas = null;
		Long loFlgPreferenteTareas = null;

		String strCodEstadoTar = null;

		CenmanEmOtTareas[] pCenmanEmOtTareasArray =
			new CenmanEmOtTareas[intNumeroDeTareas];
		for (int i = 0; i < intNumeroDeTareas; i++) {
			tarea = cenmanEmOtTareas.getTarea(i);
			strDesTarea = tarea.getDesTarea();
			strDesTareaX = tarea.getDesTareaX();
			dateFecPrevInicioTsTareas = null;
			dateFecPrevFinalTsTareas = null;
			dateFecRealInicioTsTareas = null;
			dateFecRealFinalTsTareas = null;

			// A state sent with the task is read here but replaced by the date-based state below.
			if (tarea.existsCodEstado()) {
				strCodEstadoTar = tarea.getCodEstado();
			}

			// One try block covers all four dates, so a ParseException on one leaves the later
			// dates null for this task.
			try {
				if (tarea.getFecPrevInicioTs() != null) {
					String strFecha =
						CenBdiTimeZoneHelper.getInstance().convertToServerDate(
							tarea.getFecPrevInicioTs(),
							request.getUser().getId());
					dateFecPrevInicioTsTareas = Timestamp.valueOf(strFecha);
				}
				if (tarea.getFecPrevFinalTs() != null) {
					String strFecha =
						CenBdiTimeZoneHelper.getInstance().convertToServerDate(
							tarea.getFecPrevFinalTs(),
							request.getUser().getId());
					dateFecPrevFinalTsTareas = Timestamp.valueOf(strFecha);
				}
				if (tarea.getFecRealInicioTs() != null) {
					String strFecha =
						CenBdiTimeZoneHelper.getInstance().convertToServerDate(
							tarea.getFecRealInicioTs(),
							request.getUser().getId());
					dateFecRealInicioTsTareas = Timestamp.valueOf(strFecha);
				}
				if (tarea.getFecRealFinalTs() != null) {
					String strFecha =
						CenBdiTimeZoneHelper.getInstance().convertToServerDate(
							tarea.getFecRealFinalTs(),
							request.getUser().getId());
					dateFecRealFinalTsTareas = Timestamp.valueOf(strFecha);
				}
			} catch (ParseException e) {
				e.printStackTrace();
			}

			loFlgPreferenteTareas = tarea.getFlgPreferente();
			
			// Planned task dates must stay in order and inside the order's planned window. For
			// example, with the order planned from 08:00 to 18:00, a task planned from 07:00 fails
			// the start check, and one ending at 19:00 fails the end check. Equal times pass.
			if (dateFecPrevInicioTsTareas != null && dateFecPrevFinalTsTareas != null) {
				if (dateFecPrevFinalTsTareas.before(dateFecPrevInicioTsTareas))
					throw new BusinessRuleException(
						resourceBundle.getString("ErrorOTFecPrevTarea"),
						CEN_ERROR);
			}
			
			if (dateFecPrevInicioTsTareas != null && dateFecPrevFinalTs != null) {
				if (dateFecPrevFinalTs.before(dateFecPrevInicioTsTareas))
					throw new BusinessRuleException(
						resourceBundle.getString("ErrorOTFecPrevTareaFin"),
						CEN_ERROR); 
			}
			
			if (dateFecPrevInicioTsTareas != null && dateFecPrevInicioTs != null) {
				if (dateFecPrevInicioTsTareas.before(dateFecPrevInicioTs))
					throw new BusinessRuleException(
						resourceBundle.getString("ErrorOTFecPrevTareaIni"),
						CEN_ERROR);
			}
			
			if (dateFecPrevFinalTsTareas != null && dateFecPrevFinalTs != null) {
				if (dateFecPrevFinalTs.before(dateFecPrevFinalTsTareas))
					throw new BusinessRuleException(
						resourceBundle.getString("ErrorOTFecFPrevTareaFin"),
						CEN_ERROR);
			}
			
			if (dateFecPrevFinalTsTareas != null && dateFecPrevInicioTs != null) {
				if (dateFecPrevFinalTsTareas.before(dateFecPrevInicioTs))
					throw new BusinessRuleException(
						resourceBundle.getString("ErrorOTFecIPrevTareaIni"),
						CEN_ERROR);
			}
			
			// Real task dates must stay in order, must not start before the order's real start,
			// and must not end after the order's real end. compareTo treats equal instants as
			// valid.
			if (dateFecRealFinalTsTareas != null && dateFecRealInicioTsTareas != null) {
				if (dateFecRealFinalTsTareas
					.compareTo(dateFecRealInicioTsTareas)
					< 0) {
					throw new BusinessRuleException(
						resourceBundle.getString("ErrorOTFecRealInicioMen"),
						CEN_ERROR);
				}
			}
			
			if (dateFecRealInicioTsTareas != null && dateFecRealInicioTs != null) {
				if (dateFecRealInicioTsTareas
					.compareTo(this.dateFecRealInicioTs)
					< 0) {
					throw new BusinessRuleException(
						resourceBundle.getString(
							"ErrorOTFecInicioTareaMenor"),
							CEN_ERROR);
				}
			}
			
			if (dateFecRealFinalTsTareas
				!= null
				&& dateFecRealFinalTs != null) {
				if (dateFecRealFinalTsTareas
					.compareTo(dateFecRealFinalTs)
					> 0) {
					throw new BusinessRuleException(
						resourceBundle.getString(
							"ErrorOTFecFinalTareaMenor"),
							CEN_ERROR);
					
				}
			}

			pCenmanEmOtTareas = new CenmanEmOtTareas();
			pCenmanEmOtTareas.newId(conn);
			pCenmanEmOtTareas.setCreateDate(new Date(System.currentTimeMillis()));
			pCenmanEmOtTareas.setUpdateDate(new Date(System.currentTimeMillis()));
			pCenmanEmOtTareas.setUpdateUser(String.valueOf(request.getUser().getId()));
			pCenmanEmOtTareas.setUpdateProgram(this.getClass().getName());
			// pCenmanEmOrdenTrabajo is read here, so cargaDatosOT must have run, and the order
			// number must already be final.
			pCenmanEmOtTareas.setIdOt(pCenmanEmOrdenTrabajo.getIdOt());
			// The task number is the order number times 100 plus the 1-based position. For
			// example, order 123400 gives 12340001 for the first task and 12340002 for the second.
			pCenmanEmOtTareas.setNumTarea(pCenmanEmOrdenTrabajo.getNumOt() * 100 + i + 1);
			if (null==strDesTarea) pCenmanEmOtTareas.setNullDesTarea();
			else pCenmanEmOtTareas.setDesTarea(strDesTarea);
			if (null==strDesTareaX) pCenmanEmOtTareas.setNullDesTareaX();
			else pCenmanEmOtTareas.setDesTareaX(strDesTareaX);
			if (null==dateFecPrevInicioTsTareas) pCenmanEmOtTareas.setNullFecPrevInicioTs();
			else pCenmanEmOtTareas.setFecPrevInicioTs(new Timestamp(dateFecPrevInicioTsTareas.getTime()));
			if (null==dateFecRealInicioTsTareas) pCenmanEmOtTareas.setNullFecRealInicioTs();
			else pCenmanEmOtTareas.setFecRealInicioTs(new Timestamp(dateFecRealInicioTsTareas.getTime()));
			if (null==dateFecPrevFinalTsTareas) pCenmanEmOtTareas.setNullFecPrevFinalTs();
			else pCenmanEmOtTareas.setFecPrevFinalTs(new Timestamp(dateFecPrevFinalTsTareas.getTime()));
			if (null==dateFecRealFinalTsTareas) pCenmanEmOtTareas.setNullFecRealFinalTs();
			else pCenmanEmOtTareas.setFecRealFinalTs(new Timestamp(dateFecRealFinalTsTareas.getTime()));
			// The state depends only on the real dates. No real start gives the requested state, a
			// real start gives the executing state, and both real dates give the done state. The
			// planned branch is always overridden by the block after it.
			if (pCenmanEmOtTareas.isNullFecRealInicioTs()) {
				strCodEstadoTar = CenManShared.getManOtEstadoSolic();
			} else {
					strCodEstadoTar = CenManShared.getManOtEstadoPlanif();
			}
			
			if (!pCenmanEmOtTareas.isNullFecRealInicioTs()) {
				strCodEstadoTar = CenManShared.getManOtEstadoEjec();
				if (!pCenmanEmOtTareas.isNullFecRealInicioTs() && !pCenmanEmOtTareas.isNullFecRealFinalTs()){
						strCodEstadoTar = CenManShared.getManOtEstadoReali();
				}
			}
			
			if (strCodEstadoTar == null) {
				pCenmanEmOtTareas.setNullCodEstado();
			} else {
				pCenmanEmOtTareas.setCodEstado(strCodEstadoTar);
			}

			// The preference flag follows the same 0-is-false rule as the order's discharge flag.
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



	/**
	 * Builds, but does not insert, one element row per entry; exeMainBusiness inserts them.
	 */
	private CenmanEmOtElementos[] cargaDatosElementos(
		OTElementos cenmanEmOtElementos,
		Long loIdAgrupacion,
		Connection conn,
		Request request)
		throws 	InvalidRequest,
				BusinessRuleException,
				SQLException{

		CenmanEmOtElementos pCenmanEmOtElementos = null;
		OTElementos.Elemento elemento = null;

		int intNElementos = cenmanEmOtElementos.getElementoCount();

		CenmanEmOtElementos[] pCenmanEmOtElementosArray =
			new CenmanEmOtElementos[intNElementos];
		for (int i = 0; i < intNElementos; i++) {
			elemento = cenmanEmOtElementos.getElemento(i);
			pCenmanEmOtElementos = new CenmanEmOtElementos();
			pCenmanEmOtElementos.newId(conn);
			pCenmanEmOtElementos.setCreateDate(new Date(System.currentTimeMillis()));
			pCenmanEmOtElementos.setUpdateDate(new Date(System.currentTimeMillis()));
			pCenmanEmOtElementos.setUpdateUser(String.valueOf(request.getUser().getId()));
			pCenmanEmOtElementos.setUpdateProgram(this.getClass().getName());
			pCenmanEmOtElementos.setIdOt(pCenmanEmOrdenTrabajo.getIdOt());
			pCenmanEmOtElementos.setIdSecuencialElementos(elemento.getIdSecuencialElementos());
			pCenmanEmOtElementos.setIdSecuencialInventario(elemento.getIdSecuencialInventario());

			// An empty report text is stored as null, the same as a missing one.
			if (elemento.getDesInforme() != null && !elemento.getDesInforme().equals("") ) {
				pCenmanEmOtElementos.setInforme(elemento.getDesInforme());
			}
			else pCenmanEmOtElementos.setNullInforme();

			// Element rows get a 1-based order number only when the order is on a group; otherwise
			// the number is left unset.
			if (loIdAgrupacion != null) {
				pCenmanEmOtElementos.setNumOrden(i + 1);

			}

			pCenmanEmOtElementosArray[i] = pCenmanEmOtElementos;
		}
		return pCenmanEmOtElementosArray;
	}
	
	/**
	 * Unlike elements and tasks, stops are inserted right away: first the stop row, then its link
	 * to the order.
	 */
	private void cargaDatosParadas(
		OTParadas cenmanEmOtParadas,
		Connection conn,
		Request request)
		throws InvalidRequest, 
			   BusinessRuleException, 
			   SQLException, 
			   GcgcCorruptedRegisterException{

		Long lonIdParada = null;
		CenmanEmOtListaParadas pOtParada = null;
		
		for (int i = 0; i<cenmanEmOtParadas.getParadaCount(); i++) {
			lonIdParada = cargaDatosElementosParada(cenmanEmOtParadas.getParada(i), conn, request);
			
			// cargaDatosElementosParada returns 0 when the entry did not qualify, so no link row
			// is written for it.
			if (lonIdParada != null && lonIdParada.longValue() != 0) {
				pOtParada = new CenmanEmOtListaParadas();
				pOtParada.newId(conn);
				pOtParada.setIdOt(pCenmanEmOrdenTrabajo.getIdOt());
				pOtParada.setIdParada(lonIdParada);
				pOtParada.setIdSecuencialElementos(cenmanEmOtParadas.getParada(i).getIdSecuencialElementos());
				pOtParada.setCreateDateExtended(new Date(System.currentTimeMillis()));
				pOtParada.setUpdateDateExtended(new Date(System.currentTimeMillis()));
				pOtParada.setUpdateUser(String.valueOf(request.getUser().getId()));
				pOtParada.setUpdateProgram(this.getClass().getName());
				pOtParada.insert(conn);				
			}
			
		}		
		
	}
	
	/**
	 * Creates and inserts a stop row only when the entry names an element and either sets the stop
	 * flag or gives a start or end date. It returns the new stop id, or 0 otherwise.
	 */
	private Long cargaDatosElementosParada(InsertGlobal.OTParadas.Parada elemento,	Connection conn, Request request) throws InvalidRequest, SQLException {
		
		CenmanEmOtParadas pCenmanEmOtParadas = null;
		Long lonReturn = new Long(0);
		
		if (null != elemento.getIdSecuencialElementos() && 
			(((null != elemento.getFlgParada() && elemento.getFlgParada().booleanValue()) ||
			   (null != elemento.getFecParadaInicioTs()) ||
			   (null != elemento.getFecParadaFinTs())))) {
			
			pCenmanEmOtParadas = new CenmanEmOtParadas();
			pCenmanEmOtParadas.newId(conn);
			pCenmanEmOtParadas.setCreateDateExtended(new Date(System.currentTimeMillis()));
			pCenmanEmOtParadas.setUpdateDateExtended(new Date(System.currentTimeMillis()));
			pCenmanEmOtParadas.setUpdateUser(String.valueOf(request.getUser().getId()));
			pCenmanEmOtParadas.setUpdateProgram(this.getClass().getName());

			// Each date is converted to server time on its own. A ParseException leaves that date
			// unset on the row.
			if (null == elemento.getFecParadaInicioTs()) {
				pCenmanEmOtParadas.setNullFecParadaInicioTs();
			} else {
				if (elemento.getFecParadaInicioTs() != null) {
					
					try {
						
						String strFecha =
							CenBdiTimeZoneHelper.getInstance().convertToServerDate(elemento.getFecParadaInicioTs(), request.getUser().getId());
						pCenmanEmOtParadas.setFecParadaInicioTs(Timestamp.valueOf(strFecha));

					} catch (ParseException pe) {
						
						pe.printStackTrace();
					}
					
				}
			}

			if (null == elemento.getFecParadaFinTs()) {
				pCenmanEmOtParadas.setNullFecParadaFinTs();
			} else {
				if (elemento.getFecParadaFinTs() != null) {
					
					try {
						
						String strFecha =
							CenBdiTimeZoneHelper.getInstance().convertToServerDate(elemento.getFecParadaFinTs(), request.getUser().getId());
						pCenmanEmOtParadas.setFecParadaFinTs(Timestamp.valueOf(strFecha));

					} catch (ParseException pe) {
						
						pe.printStackTrace();
					}
					
				}
			}
			
			// Hours are computed only when the request gives both dates, using the converted
			// values, and are rounded half-up to _NUMERO_DECIMALES places. For example, 1.3333
			// hours are stored as 1.33.
			if (null != elemento.getFecParadaInicioTs() &&
				null != elemento.getFecParadaFinTs()) {
				
				BigDecimal bDHours = new BigDecimal(CenManDatesHelper.calculateNumberOfHours(pCenmanEmOtParadas.getFecParadaInicioTs(),
																						  pCenmanEmOtParadas.getFecParadaFinTs()));								
				bDHours = bDHours.setScale(_NUMERO_DECIMALES, BigDecimal.ROUND_HALF_UP);
				pCenmanEmOtParadas.setHrsParada(bDHours.doubleValue());				
				
			} else {
				pCenmanEmOtParadas.setNullHrsParada();
			}				
			
			pCenmanEmOtParadas.insert(conn);
			
			lonReturn = new Long(pCenmanEmOtParadas.getIdParada());
			
		}
		
		return lonReturn;
	}

	/**
	 * Builds, but does not insert, the fault row from the first fault entry only. Any further
	 * entries are ignored. The caller makes sure at least one exists.
	 */
	private CenmanEmOtAverias cargaDatosAverias(
		OTAverias cenmanEmOtAverias,
		Request request,
		Connection conn)
		throws  InvalidRequest,
				BusinessRuleException,
				SQLException {

		Long loIdSecuencialElementosAverias = null;
		Long loIdSecuencialInventarioAverias = null;
		Long loIdAveria = null;
		java.util.Date dateFecAveriaTs = null;
		String strFecha = null; 
		String strCodSintoma = null;
		String strCodEfecto = null;
		String strCodCausa = null;
		String strCodAcCorrec = null;
		String strCodParteObjeto = null;

		CenmanEmOtAverias pCenmanEmOtAverias = new CenmanEmOtAverias();
		OTAverias.Averia averia = null;
		averia = cenmanEmOtAverias.getAveria(_CERO);		
		loIdSecuencialElementosAverias = averia.getIdSecuencialElementos();
		loIdSecuencialInventarioAverias = averia.getIdSecuencialInventario();
		loIdAveria = averia.getIdAveria();
		// A ParseException on the fault date leaves it null, so the row is stored without a date.
		if (averia.getFecAveriaTs() != null) {

			try {
				
				strFecha = CenBdiTimeZoneHelper.getInstance().convertToServerDate(averia.getFecAveriaTs(), request.getUser().getId());
				dateFecAveriaTs = Timestamp.valueOf(strFecha);
				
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
		pCenmanEmOtAverias.setUpdateProgram(this.getClass().getName());
		pCenmanEmOtAverias.setIdOt(pCenmanEmOrdenTrabajo.getIdOt());

		if (null == loIdSecuencialElementosAverias)	pCenmanEmOtAverias.setNullIdSecuencialElementos();
		else pCenmanEmOtAverias.setIdSecuencialElementos(loIdSecuencialElementosAverias);
		if (null == loIdSecuencialInventarioAverias) pCenmanEmOtAverias.setNullIdSecuencialInventario();
		else pCenmanEmOtAverias.setIdSecuencialInventario(loIdSecuencialInventarioAverias);
		if (null == loIdAveria) pCenmanEmOtAverias.setNullIdAveria();
		else  pCenmanEmOtAverias.setIdAveria(loIdAveria);
		if (null == dateFecAveriaTs) pCenmanEmOtAverias.setNullFecAveriaTs();
		else  pCenmanEmOtAverias.setFecAveriaTs(new Timestamp(dateFecAveriaTs.getTime()));
		if (null == strCodSintoma) pCenmanEmOtAverias.setNullCodSintoma();
		else pCenmanEmOtAverias.setCodSintoma(strCodSintoma);
		if (null == strCodEfecto) pCenmanEmOtAverias.setNullCodEfecto();
		else pCenmanEmOtAverias.setCodEfecto(strCodEfecto);
		if (null == strCodCausa) pCenmanEmOtAverias.setNullCodCausa();
		else pCenmanEmOtAverias.setCodCausa(strCodCausa);
		if (null == strCodAcCorrec) pCenmanEmOtAverias.setNullCodAcCorrec();
		else pCenmanEmOtAverias.setCodAcCorrec(strCodAcCorrec);
		if (null == strCodParteObjeto) pCenmanEmOtAverias.setNullCodTipoObjeto();
		else pCenmanEmOtAverias.setCodTipoObjeto(strCodParteObjeto);
		

		return pCenmanEmOtAverias;
	}

	/**
	 * Builds the order's first state row from the first state entry. The state code, reason and
	 * label are taken from the order record, so they match what was inserted, and the state time
	 * is the current server time.
	 */
	private CenmanEmOtEstados cargaDatosEstados(
		OTEstados cenmanEmOtEstados,
		CenmanEmOrdenTrabajo pOt,
		Request request,
		Connection conn)
		throws  InvalidRequest,
				BusinessRuleException,
				SQLException {

		String strCodResponsableAve = null;
		java.util.Date dateFecEstadoTs = null;

		CenmanEmOtEstados pCenmanEmOtEstados = new CenmanEmOtEstados();
		OTEstados.Estado estado = null;

		estado = cenmanEmOtEstados.getEstado(_CERO);
		strCodResponsableAve = estado.getCodResponsable();
		dateFecEstadoTs = new java.util.Date();
		
		pCenmanEmOtEstados.newId(conn);
		pCenmanEmOtEstados.setCreateDate(new Date(System.currentTimeMillis()));
		pCenmanEmOtEstados.setUpdateDate(new Date(System.currentTimeMillis()));
		pCenmanEmOtEstados.setUpdateUser(String.valueOf(request.getUser().getId()));
		pCenmanEmOtEstados.setUpdateProgram(this.getClass().getName());
		pCenmanEmOtEstados.setIdOt(pCenmanEmOrdenTrabajo.getIdOt());
		pCenmanEmOtEstados.setCodEstado(pOt.getCodEstado());

		if (null == strCodResponsableAve) pCenmanEmOtEstados.setNullCodResponsable();
		else pCenmanEmOtEstados.setCodResponsable(strCodResponsableAve);

		pCenmanEmOtEstados.setFecEstadoTs(new Timestamp(dateFecEstadoTs.getTime()));
		Log.getInstance().trace("Sol " + pCenmanEmOtEstados.getFecEstadoTs());
		
		if (!pOt.isNullCodMotivo()) pCenmanEmOtEstados.setCodMotivo(pOt.getCodMotivo());
		else pCenmanEmOtEstados.setNullCodMotivo();
		
		if(pCenmanEmOrdenTrabajo.isNullCodEtiqueta()){
			pCenmanEmOtEstados.setNullCodEtiqueta();
		}else{
			pCenmanEmOtEstados.setCodEtiqueta(pCenmanEmOrdenTrabajo.getCodEtiqueta());		
		}

		return pCenmanEmOtEstados;
	}

	/**
	 * Inserts one e-mail link row per node. Either the address id or the group id may be null on
	 * its own.
	 */
	private void cargaDatosCorreos(
		InsertGlobal.Email eMail,
		Request request,
		Connection conn)
		throws	InvalidRequest,
				BusinessRuleException,
				SQLException{

		CenmanEmOtCorreos pOtCorreo = null;
		InsertGlobal.Email.Nodo nodoEmail = null;
		
		for (int i = 0; i < eMail.getNodoCount(); i++) {
			
			nodoEmail = eMail.getNodo(i);
			pOtCorreo = new CenmanEmOtCorreos();
			pOtCorreo.newId(conn);
			pOtCorreo.setIdOt(pCenmanEmOrdenTrabajo.getIdOt());
			
			if (nodoEmail.getIdCorreoElectronico() != null) pOtCorreo.setIdCorreoElectronico(nodoEmail.getIdCorreoElectronico());
			else pOtCorreo.setNullIdCorreoElectronico();
			
			if (nodoEmail.getIdCorreoGrupo() != null) pOtCorreo.setIdCorreoGrupo(nodoEmail.getIdCorreoGrupo());
			else pOtCorreo.setNullIdCorreoGrupo();
			pOtCorreo.setCreateDateExtended(new Date(new java.util.Date().getTime()));
			pOtCorreo.setUpdateDateExtended(new Date(new java.util.Date().getTime()));
			pOtCorreo.setUpdateProgram(this.getClass().getName());
			pOtCorreo.setUpdateUser(String.valueOf(request.getUser().getId()));
			pOtCorreo.insert(conn);
		}
	}
	
	
	/**
	 * When the order comes from a work request, the document associations of that request's entity
	 * are copied onto the new order. Both entity types must be configured; otherwise nothing is
	 * copied.
	 */
	private void insertDocExtByRequest(Connection conn)
	throws SQLException, BusinessRuleException {
			
		if (loIdSolicitud != null) {
			
			Log.getInstance().trace("LLAMADA A BDI PARA INSERCION DE DOCUMENTOS EXTERNOS INIT");
			
			Vector vecBusq = null;
			CenbdtDocTipoEntidad pCenbdtDocTipoEntidad = null;
	
			vecBusq = CenbdtDocTipoEntidad.search(conn, "cod_tipo_entidad='" + CenManShared.getOtEntity() + "'","");
		
			if (!vecBusq.isEmpty()) {
		
				pCenbdtDocTipoEntidad = (CenbdtDocTipoEntidad) vecBusq.elementAt(_CERO);
				long loTypeEntityOt = pCenbdtDocTipoEntidad.getIdTipoEntidad();
				vecBusq = CenbdtDocTipoEntidad.search(conn, "cod_tipo_entidad='" +
															CenManShared.getSolEntity() + "'","");
				if (!vecBusq.isEmpty()) {
		
					pCenbdtDocTipoEntidad = (CenbdtDocTipoEntidad) vecBusq.elementAt(_CERO);
					long loTypeEntitySol = pCenbdtDocTipoEntidad.getIdTipoEntidad();
					CenBdiDocInsertAssociationHelper.copyEntityAssociation(loTypeEntitySol, this.loIdSolicitud, loTypeEntityOt, this.pCenmanEmOrdenTrabajo.getIdOt());
				}
			}
		}
	
		Log.getInstance().trace("LLAMADA A BDI PARA INSERCION DE DOCUMENTOS EXTERNOS END");
	}
	 
	/**
	 * Returns true when the SGI integration parameter equals the enabled value. It throws when the
	 * parameter is missing or appears more than once.
	 */
	private static boolean integracionOpenSGIHabilitada(Connection conn, ResourceBundle resourceBundle) throws SQLException,
	BusinessRuleException{
		boolean habilitada = false;
		CenmanParametrizacionInstalc pParametrizacionInstalc = null;
		Vector vecParam = null;
		vecParam = CenmanParametrizacionInstalc.search(conn, "cod_parametro='" + CenManShared.getEnableSgiIntegration() +"'",null);	
		if (vecParam.size() != 1) {
			throw new BusinessRuleException(resourceBundle.getString("ErrorParametroNoEsta"),CEN_ERROR);		
		}
		pParametrizacionInstalc = ((CenmanParametrizacionInstalc) vecParam.elementAt(0));
		if (pParametrizacionInstalc.getValor().equals(CenManShared.getManEnabled())){
			habilitada = true;
		}
		return habilitada;
	}
	
	/**
	 * Returns the incidence number stored on the incidence-backed request with this id.
	 */
	private static long solicitudAsociadaIncidenciaSGI(Connection conn, long idSolicitud) throws SQLException{
		CenmanEmSolIncidenciaDis pSolicitud = CenmanEmSolIncidenciaDis.read(conn, idSolicitud);
		return 	pSolicitud.getNumIncidencia();
	}
	
	/**
	 * Launches the configured 12S interface with one input string and returns its raw output. Each
	 * of the three checked failures becomes the same CenBusinessRuleException under
	 * _ERROR_INTERFASE_CCCMAN012S.
	 */
	private static ArrayList callOpenSGI12S(ArrayList inputArguments,
			ArrayList inputLabels,
			Connection conn,
			ResourceBundle resourceBundle,
			Request request)	throws CenBusinessRuleException {
			
			CenRqHeaderData rqHeaderData = null;
		   ArrayList outputData = null;
	        
	        try {
	        	
	        	rqHeaderData = new CenRqHeaderData(request,conn);
	        	outputData = CenBdiInterfaceLaunchHelper.launchInterface(rqHeaderData,CenManShared.getCodInterfaseOpenSgi12S(),inputArguments,inputLabels);
				
	        } catch (CenActionNotAllowedException ane) {
	        	
	        	throw new CenBusinessRuleException(CEN_ERROR, resourceBundle.getString(_ERROR_INTERFASE_CCCMAN012S), resourceBundle.getString(_ERROR_INTERFASE_CCCMAN012S));
			} catch (BusinessRuleException bre) {
				
				throw new CenBusinessRuleException(CEN_ERROR, resourceBundle.getString(_ERROR_INTERFASE_CCCMAN012S), resourceBundle.getString(_ERROR_INTERFASE_CCCMAN012S));
			} catch (InvalidRequest ir) {
				
				throw new CenBusinessRuleException(CEN_ERROR, resourceBundle.getString(_ERROR_INTERFASE_CCCMAN012S), resourceBundle.getString(_ERROR_INTERFASE_CCCMAN012S));
			}					
			return outputData;
		}	
	
	/**
	 * Builds the fixed-width input as a 10-character order number, a 7-character incidence number
	 * and a 2-character parameter, each padded or cut by buildFieldTrame. For example, order
	 * 123400 with incidence 55 and "CR" gives 19 characters. The lists are cleared first, so they
	 * can be reused.
	 */
	private static void prepareInputParameters(ArrayList inputParams, 
			ArrayList inputLabels, 
			String numOt,
			String numIncidencia,
			String parametro){

		inputParams.clear();
		StringBuffer strTrama = new StringBuffer();
		
		if (numOt == null)	strTrama.append(buildFieldTrame("",10));
		else strTrama.append(buildFieldTrame(numOt,10));
		
		strTrama.append(buildFieldTrame(numIncidencia,7));
		
		strTrama.append(buildFieldTrame(parametro,2));		
		
		Log.getInstance().info("Interface CCCMAN0012S. Trama Enviada:" + strTrama + "--");	
		inputParams.add(strTrama.toString());		
		inputLabels.clear();
		inputLabels.add("str_trama");
		
	}
	

		
	/**
	 * Sends one order and incidence pair and reports whether the interface accepted it.
	 */
	private static boolean interfaseOpenSGI12S( Connection conn, 
			long numOt,
			long numIncidencia, 
			int iNumIncidenciasTot,
			ResourceBundle resourceBundle, 
			Request request)
	throws CenBusinessRuleException {
	boolean interfazOk=false;

	ArrayList inputParams = new ArrayList(3);
	ArrayList inputLabels = new ArrayList(3);		
	ArrayList outputData = null;	
	
	prepareInputParameters(inputParams,inputLabels,String.valueOf(numOt),String.valueOf(numIncidencia),"CR");
	outputData = callOpenSGI12S(inputParams,inputLabels,conn,resourceBundle,request);
	Log.getInstance().info("Incidencias totales a asociar:" + iNumIncidenciasTot);
	
	Log.getInstance().info("------------VUELTA----------");	
	for (int i=_CERO; i < outputData.size(); i++){	
		Log.getInstance().info(">"+outputData.get(i).toString());
	}	
	
	// The reply is read from the first row's first column, and a value starting with "0" counts as
	// success. On failure, a single associated request throws with the interface text, while
	// several requests just return false so that this one is skipped.
	if (!((String)((ArrayList)outputData.get(_CERO)).get(_CERO)).startsWith("0")) {
		
		if(iNumIncidenciasTot==1){
			
			throw new CenBusinessRuleException(	
					CEN_ERROR, 
					resourceBundle.getString(_ERROR_INTERFASE_CCCMAN013S),
					(String)((ArrayList)outputData.get(_CERO)).get(_CERO));
		
		}else {
			
			interfazOk = false;
		}
		
	} else {
		
		interfazOk = true;
		
	}
return interfazOk;
	}
	
	/**
	 * Runs the whole insertion on the caller's connection. It checks first, then builds and
	 * inserts the order, then its children, then the integrations, and commits before reading the
	 * order back for the result. Any throw before the commit leaves the caller to roll back.
	 */
	public ICenmanEmOrdenTrabajoInsertResult exeMainBusiness(Request request, Connection conn, ResourceBundle resourceBundle)
		throws 	BusinessRuleException,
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
		Long loIdEmpresa=null;
		

		insertRequest = (ICenmanEmOrdenTrabajoInsertRequest) request;
		// Mandatory-field validation runs before any field is read, so later steps can dereference
		// the required nodes.
		insertRequest.validateMandatoryFields();

		ICenmanEmOrdenTrabajoInsertRequest.InsertGlobal 	cenmanEmOrdenTrabajoInsertGlobal 	= null;
		ICenmanEmOrdenTrabajoInsertRequest.InsertGlobal.OrdenTrabajo 			cenmanEmOrdenTrabajo 		= null;
		ICenmanEmOrdenTrabajoInsertRequest.InsertGlobal.OTElementos 			cenmanEmOtElementos			= null;
		ICenmanEmOrdenTrabajoInsertRequest.InsertGlobal.OTAverias 				cenmanEmOtAverias 			= null;
		ICenmanEmOrdenTrabajoInsertRequest.InsertGlobal.OTEstados 				cenmanEmOtEstados 			= null;
		ICenmanEmOrdenTrabajoInsertRequest.InsertGlobal.OTParadas 				cenmanEmOtParadas 			= null;
		ICenmanEmOrdenTrabajoInsertRequest.InsertGlobal.OTIncidence 			cenmanEmOtIncidencia 		= null;

		String strFlagIMS = null;	
		CenmanEmTareaEstados pEstTar = null;
		boolean booTienePermiso = false;
		
		cenmanEmOrdenTrabajoInsertGlobal 	= insertRequest.getInsertGlobal	();
		cenmanEmOrdenTrabajo 				= cenmanEmOrdenTrabajoInsertGlobal.getOrdenTrabajo		();
		cenmanEmOtElementos 				= cenmanEmOrdenTrabajoInsertGlobal.getOTElementos 		();
		cenmanEmOtAverias					= cenmanEmOrdenTrabajoInsertGlobal.getOTAverias			();
		cenmanEmOtEstados 					= cenmanEmOrdenTrabajoInsertGlobal.getOTEstados 		();
		cenmanEmOtParadas 					= cenmanEmOrdenTrabajoInsertGlobal.getOTParadas 		();
		cenmanEmOtIncidencia				= insertRequest.getInsertGlobal().getOTIncidence		();
		
		// A non-null IMS flag turns on the incidence steps. The duplicate check runs here, before
		// anything is written.
		strFlagIMS = cenmanEmOtIncidencia.getFlgImsActive();
		if(strFlagIMS != null) isDuplicatedImsIncidence(cenmanEmOtIncidencia,conn,resourceBundle);
		
		// This must come before the checks below, which read the instance fields it fills.
		this.extractionOTData(cenmanEmOrdenTrabajo,request.getUser().getId());
		
		this.compruebaFechasOT(	this.dateFecPrevInicioTs, this.dateFecPrevFinalTs,resourceBundle);		

		// The equipment check runs before any row is built or inserted, so a rejection writes
		// nothing.
		this.compruebaEquipoOt( loIdSecuencialInventario,
								loIdSecuencialElementos,
								loIdAgrupacion,
								request,
								resourceBundle,
								conn,
								boSchedProc,
								cenmanEmOrdenTrabajo.getFlgOtCorrectora()				);		
			
		boolean flgDescargoOri = false;
		// The print-type flag is set after cargaDatosOT and before the insert, so it is stored
		// with the order.
		pCenmanEmOrdenTrabajo = this.cargaDatosOT(request, conn,resourceBundle);
		pCenmanEmOrdenTrabajo.setFlgTipoImpresion(true);
		
		

		Long loNumOtDef = obtenerNumOt(pCenmanEmOrdenTrabajo,request,conn,resourceBundle);
		
		// Uses the plant id from the request, not the plant derived in cargaDatosOT, to look for
		// an existing order with the candidate number.
		List lstOt = CenmanEmOrdenTrabajo.search(conn,"NUM_OT = " + loNumOtDef + " AND ID_PLANTA = " + cenmanEmOrdenTrabajo.getIdPlanta() , null);
		
		Log.getInstance().info("[MAN] NUM_OT a insertar: " + loNumOtDef);
		
		// Keep generating numbers until one is free for the plant
		while (!lstOt.isEmpty()) {
			Log.getInstance().info("[MAN] NUM_OT " + loNumOtDef + " ya existe, se genera otro NUM_OT");
			
			loNumOtDef = obtenerNumOt(pCenmanEmOrdenTrabajo, request, conn, resourceBundle);		
			lstOt = CenmanEmOrdenTrabajo.search(conn, "NUM_OT = " + loNumOtDef + " AND ID_PLANTA = " + cenmanEmOrdenTrabajo.getIdPlanta(), null);
			
			Log.getInstance().info("[MAN] NUM_OT nuevo generado: " + loNumOtDef);
		}
		
		Log.getInstance().info("[MAN] NUM_OT definitivo: " + loNumOtDef);
		
		// A null or zero number aborts with ErrorGenNumOt from the else branch, before anything is
		// inserted.
		if (loNumOtDef != null && loNumOtDef.longValue() != _CERO) {

			pCenmanEmOrdenTrabajo.setNumOt(loNumOtDef);
			// A non-zero remainder marks a child order. For example, 123403 % 100 = 3. The parent
			// is then found by the number sent in the request, within the request's plant.
			if (loNumOtDef.longValue() % 100 != 0) {
				
				List lstOtPadre = CenmanEmOrdenTrabajo.search(conn, "NUM_OT = " + cenmanEmOrdenTrabajo.getNumOt() + " AND ID_PLANTA = " +cenmanEmOrdenTrabajo.getIdPlanta(), null);
				if (!lstOtPadre.isEmpty()) {					
					CenmanEmOrdenTrabajo pOtPadre = (CenmanEmOrdenTrabajo) lstOtPadre.get(_CERO);				
					pCenmanEmOrdenTrabajo.setIdOtPrincipal(pOtPadre.getIdOt());
					
				}
			}
		
			// Round and action work types each take a further number from a per-company sequence,
			// keyed by the company of the order.
			if(pCenmanEmOrdenTrabajo.getIdTipoTbjo() == CenManShared.getTipoTbjoRonda()){
				
				Pool myPool = Pool.getInstance();
				loIdEmpresa = new Long(CenManEmWorkOrderHelper.obtainIdEmpresaOT(pCenmanEmOrdenTrabajo,conn,request, resourceBundle));				
				long loNumUltimaRondaPlanta =	myPool.getSequence("RondaEmpresa" + loIdEmpresa);
				pCenmanEmOrdenTrabajo.setNumRonda(loNumUltimaRondaPlanta);				
				
			}
			else if(pCenmanEmOrdenTrabajo.getIdTipoTbjo() == CenManShared.getManTipoTbjoAcciones()){
				
				Pool myPool = Pool.getInstance();
				loIdEmpresa = new Long(CenManEmWorkOrderHelper.obtainIdEmpresaOT(pCenmanEmOrdenTrabajo,conn,request, resourceBundle));				
				long loNumUltimaAccionPlanta =	myPool.getSequence("AccionEmpresa" + loIdEmpresa);
				pCenmanEmOrdenTrabajo.setNumAccion(loNumUltimaAccionPlanta);
			}
			// The related-order number is copied only when it is present and its text is not
			// empty.
			if (cenmanEmOrdenTrabajo.getOtRelacionada() != null && !"".equals(cenmanEmOrdenTrabajo.getOtRelacionada().toString())) {
				pCenmanEmOrdenTrabajo.setNumOtRelac(cenmanEmOrdenTrabajo.getOtRelacionada());
			}
			// The order row is inserted here. Every child below references its id, which newId set
			// in cargaDatosOT.
			pCenmanEmOrdenTrabajo.insert(conn);
			// Orders flagged for automatic ranges with a work type get their external documents
			// through CenManEmModifyWorkOrderService.asociarDocExt.
			if (!pCenmanEmOrdenTrabajo.isNullFlgGamaAutom()&& pCenmanEmOrdenTrabajo.getFlgGamaAutom()&& 
				!pCenmanEmOrdenTrabajo.isNullIdTipoTbjo()) {					
				CenManEmModifyWorkOrderService.asociarDocExt(pCenmanEmOrdenTrabajo, conn);
			}
			
			// Initiative link row, written only when the request names an initiative.
			if(null != loIdIniciativa) {								
				CenmanRelIniciativaOt pRelIniciaOT = new CenmanRelIniciativaOt();								
				pRelIniciaOT.setIdIniciativa(loIdIniciativa);								
				pRelIniciaOT.setIdOt(pCenmanEmOrdenTrabajo.getIdOt());								
				pRelIniciaOT.setCreateDate(new Date(System.currentTimeMillis()));								
				pRelIniciaOT.setUpdateDate(new Date(System.currentTimeMillis()));								
				pRelIniciaOT.setUpdateUser(String.valueOf(request.getUser().getId()));								
				pRelIniciaOT.setUpdateProgram(this.getClass().getName());																
				pRelIniciaOT.insert(conn);				
			}					
			CenManEmWorkOrderPartInsertService.copyConceptsToWo(pCenmanEmOrdenTrabajo, conn, String.valueOf(request.getUser().getId()));
			String strParametro=CenManEmWorkOrderPartHelper.checkParametrization(conn,CenManShared.getManEnableCopyPlStartDate());	
			
			// With the copy-start-date parameter set to the enabled value or "YES", and both real
			// dates present, the real start replaces the planned start. This change is made on the
			// record in memory after the insert.
			if ((strParametro.equalsIgnoreCase(CenManShared.getManEnabled())||strParametro.equalsIgnoreCase("YES"))
					&& !pCenmanEmOrdenTrabajo.isNullFecRealInicioTs() && !pCenmanEmOrdenTrabajo.isNullFecRealFinalTs()) {				
				Log.getInstance().info("ID OT = " +pCenmanEmOrdenTrabajo.getIdOt() + " FECHA INICIO PLANIF = " + pCenmanEmOrdenTrabajo.getFecPrevInicioTs());
				pCenmanEmOrdenTrabajo.setFecPrevInicioTs(pCenmanEmOrdenTrabajo.getFecRealInicioTs());
			}
						


			CenmanEmOtTareas[] pCenmanEmOtTareasArray = null;
			CenmanEmOtElementos[] pCenmanEmOtElementosArray = null;
			
			// Elements are built here, but they are inserted only after the stops, which
			// cargaDatosParadas writes straight away.
			pCenmanEmOtElementosArray =	this.cargaDatosElementos(cenmanEmOtElementos, this.loIdAgrupacion,conn,request);
			

			this.cargaDatosParadas(cenmanEmOtParadas, conn, request);
									
			
			int intNumeroDeElementos = pCenmanEmOtElementosArray.length;
			for (int intCont = 0; intCont < intNumeroDeElementos; intCont++) {

				pCenmanEmOtElementosArray[intCont].insert(conn);

			}


			// A fault row is written only when the request carries at least one fault.
			if (cenmanEmOtAverias != null && cenmanEmOtAverias.getAveriaCount()>0) {
				
				pCenmanEmOtAverias = this.cargaDatosAverias(cenmanEmOtAverias, request, conn);
				pCenmanEmOtAverias.insert(conn);
			}

			pCenmanEmOtEstados = this.cargaDatosEstados(cenmanEmOtEstados,pCenmanEmOrdenTrabajo,request,conn);
			pCenmanEmOtEstados.insert(conn);

		
			// The company is resolved from the inserted order and passed to the work-type check. A
			// violation throws after these inserts, and the rollback undoes them.
			loIdEmpresa = new Long(CenManEmWorkOrderHelper.obtainIdEmpresaOT(pCenmanEmOrdenTrabajo,conn,request, resourceBundle));			
			compruebaTipoTrabajo(
				loIdEmpresa,
				cenmanEmOtAverias,
				pCenmanEmOtEstados.getCodEstado(),
				pCenmanEmOrdenTrabajo.getFlgAveria(),
				conn,
				request,
				resourceBundle			);
		


			pCenmanEmOtTareasArray =
				cargaDatosTareas(
					cenmanEmOrdenTrabajoInsertGlobal,
					resourceBundle,
					request,
					conn					);

			int intNumeroDeTareas = 0;
			if (pCenmanEmOtTareasArray != null)
				intNumeroDeTareas = pCenmanEmOtTareasArray.length;

			for (int intCont = 0; intCont < intNumeroDeTareas; intCont++) {

				pCenmanEmOtTareasArray[intCont].insert(conn);
				// With this flag on, each task that has a state also gets a state-history row with
				// the same creation time, the order's responsible person and the task's state.
				if (CenManShared.getManEnableGestOtIberd() && pCenmanEmOtTareasArray[intCont].getCodEstado()!=null) {
					pEstTar = new CenmanEmTareaEstados();
					pEstTar.newId(conn);
					pEstTar.setCreateDate(pCenmanEmOtTareasArray[intCont].getCreateDate());
					pEstTar.setUpdateDate(pCenmanEmOtTareasArray[intCont].getUpdateDate());
					pEstTar.setUpdateUser(request.getUser().getId());
					pEstTar.setUpdateProgram(this.getClass().getName());
					pEstTar.setIdTarea(pCenmanEmOtTareasArray[intCont].getIdTarea());
					pEstTar.setCodResponsable(pCenmanEmOrdenTrabajo.getIdResponsable());
					pEstTar.setCodEstado(pCenmanEmOtTareasArray[intCont].getCodEstado());
					pEstTar.setFecEstadoTs(new Timestamp(pCenmanEmOtTareasArray[intCont].getCreateDate().getTime()));
					pEstTar.insert(conn);
				}
			}


		
			// The total counts both incidence-backed entries and plain requests.
			// interfaseOpenSGI12S uses it to decide whether a rejection throws or is skipped.
			int iNumSolTotal = cenmanEmOrdenTrabajoInsertGlobal.getSolicitudesAsociadas().getListaSolicitudesCount();
			CenmanEmSolIncRelOts[] pCenmanEmSolIncRelOtsArray = null;
			pCenmanEmSolIncRelOtsArray =
				cargaDatosSolicitud(
					cenmanEmOrdenTrabajoInsertGlobal,
					pCenmanEmOrdenTrabajo,
					request,
					conn					);

			int intNumeroDeSolicitudes = 0;
			if (pCenmanEmSolIncRelOtsArray != null)
				intNumeroDeSolicitudes = pCenmanEmSolIncRelOtsArray.length;
			
			CenmanEmSolicitudTrabajo solTrabajo = null;
			long numIncidencia = -1;
			for (int intCont = 0; intCont < intNumeroDeSolicitudes; intCont++) {				
				
				// A positive IdOt marks an incidence-backed link. The work request is reached
				// through the incidence and is accepted here. A placeholder instead holds the work
				// request id directly.
				if (pCenmanEmSolIncRelOtsArray[intCont].getIdOt() > _CERO) {
					
					solTrabajo = CenmanEmSolicitudTrabajo.read(conn,CenmanEmSolIncidenciaDis.read(conn,pCenmanEmSolIncRelOtsArray[intCont].getIdSolIncidencia()).getIdSolicitud());
					solTrabajo.setFlgPrincipal(intCont == _CERO);
					solTrabajo.setNullIdOtAsoc();
					solTrabajo.setFecAceptacion(new Date(System.currentTimeMillis()));
					solTrabajo.setCodEstado(CenManShared.getManReqStateAcept());
					solTrabajo.setUpdateDateExtended(new Date(System.currentTimeMillis()));
				    solTrabajo.setUpdateUser(String.valueOf(request.getUser().getId()));
				    solTrabajo.setUpdateProgram(this.getClass().getName());
				} else {
					
					solTrabajo = CenmanEmSolicitudTrabajo.read(conn,pCenmanEmSolIncRelOtsArray[intCont].getIdSolIncidencia());
				}
				
				// The integration parameter is read for every entry, so a missing parameter aborts
				// even for plain requests. Incidence links are inserted only after the interface
				// accepts them. A rejected one leaves both the link and the request unchanged.
				if(integracionOpenSGIHabilitada(conn, resourceBundle) && (pCenmanEmSolIncRelOtsArray[intCont].getIdOt() > _CERO)){
					numIncidencia = solicitudAsociadaIncidenciaSGI(conn,pCenmanEmSolIncRelOtsArray[intCont].getIdSolIncidencia());
					if (numIncidencia != -1 && interfaseOpenSGI12S(conn,pCenmanEmOrdenTrabajo.getNumOt(),numIncidencia,iNumSolTotal,resourceBundle, request)){
						pCenmanEmSolIncRelOtsArray[intCont].insert(conn);
						solTrabajo.update(conn);
					}
				
				} else {
				
					// Without the integration, incidence links are inserted directly. Every
					// request is updated, and plain ones were already changed in
					// cargaDatosSolicitud.
					if (pCenmanEmSolIncRelOtsArray[intCont].getIdOt() > _CERO)
						pCenmanEmSolIncRelOtsArray[intCont].insert(conn);
					solTrabajo.update(conn);
				}
			}

			
			
			String strUser = Long.toString(request.getUser().getId());
			String strClass = this.getClass().getName();
			
			// The purchase order's dates are recalculated only when the order names a purchase
			// order with a positive id.
			if (this.loIdPedido != null && this.loIdPedido.longValue() > 0) {
				updateDateOrder(conn, this.loIdPedido.longValue(), strUser, strClass);				
			}

			insertDocExtByRequest(conn);

			// The IMS incidence is registered only after the order has its final number, which
			// insertAssociatedImsIncidence sends.
			if(strFlagIMS != null){
				insertAssociatedImsIncidence (cenmanEmOtIncidencia,conn,request,resourceBundle);
			}
			// Welding documents from the equipment are attached only when the order is flagged for
			// welding and the parameter value is "SI" or "YES". A missing parameter row skips this
			// step.
			Vector vecParam =
				CenmanParametrizacionInstalc.search(
					conn,
					"cod_parametro = '"
						+ CenManShared.getEnablePagesSoldadura()
						+ "'",
					"");
			if (!vecParam.isEmpty()) {
				CenmanParametrizacionInstalc
					cenmanParametrizacionInstalc =
					(CenmanParametrizacionInstalc) vecParam.elementAt(0);
				if (Boolean.TRUE.equals(booFlgTbjoSoldadura)
					&& (cenmanParametrizacionInstalc
						.getValor()
						.equals("SI")
						|| cenmanParametrizacionInstalc.getValor().equals("YES"))) {
					this.insertDocSolByOtEquip(conn);
				}
			}
		

			
			this.cargaDatosCorreos(cenmanEmOrdenTrabajoInsertGlobal.getEmail(),request,conn);

			Log.getInstance().info("Llamada a insertar en libro de registros.");
			CenManEmWorkOrderHelper.insertLogBook(pCenmanEmOrdenTrabajo, request, conn);		
			Log.getInstance().info("Fin Llamada a insertar en libro de registros.");		
			// A failure sending the order through sendSeosData is only logged, so it never blocks
			// the insertion.
			try {
				
				CenManEmIntSeosHelper.sendSeosData ( pCenmanEmOrdenTrabajo,	request, conn);
				
			}catch(Exception ex) {
				
				Log.getInstance().info("Error al enviar a SEOS por FTP la OT:" +  pCenmanEmOrdenTrabajo.getNumOt() + " Error:" + ex.getMessage());
			}
			
			if (CenManShared.getMANCallCoExternoItower()) {
				CenManEmCoWsItowerHelper.sendWorkOrderStatus(pCenmanEmOrdenTrabajo);
			}

			// Plants are listed in a semicolon-separated setting. For example, "3;7" enables the
			// PDF fill for plant ids 3 and 7 only.
			String[] strPlantas = CenManShared.getListaPlantRellInfoPdf().split(";");
			List<String> listaPlantas = Arrays.asList(strPlantas);
			if(listaPlantas.contains(String.valueOf(pCenmanEmOrdenTrabajo.getIdPlanta()))){
				CenManFillPdfDocumentHelper.fillDocument(pCenmanEmOrdenTrabajo,conn,resourceBundle);
			}
			
			String[] strPlantasPROTI = CenManShared.getIdCentralProti().split(";");
			List<String> listaPlantasPROTI = Arrays.asList(strPlantasPROTI);
			
			// The plant's default documents are copied onto the order. The authorisation state
			// becomes 0 when a copied document's type needs a permit, and 2 otherwise, and the
			// order is updated with it.
			if(!pCenmanEmOrdenTrabajo.isNullIdPlanta()){
				Vector<CenmanEmDocsDefectoProti> docsDefectoProtiList = CenmanEmDocsDefectoProti.search(conn, "ID_PLANTA = "+pCenmanEmOrdenTrabajo.getIdPlanta(), null);
				ArrayList<Long> listDocums = new ArrayList<>();
			
				for(int i=0;i<docsDefectoProtiList.size();i++){
					CenmanEmDocsDefectoProti docsDefectoProti = docsDefectoProtiList.get(i);
					listDocums.add(docsDefectoProti.getIdDocum());
				}
				if(!listDocums.isEmpty()){
					booTienePermiso = asociarDocumentosDefecto(conn,request,pCenmanEmOrdenTrabajo,listDocums);
					if(booTienePermiso){
						pCenmanEmOrdenTrabajo.setEstadoAutorOt(_CERO);
					}else{
						pCenmanEmOrdenTrabajo.setEstadoAutorOt(2);
					}
					
					pCenmanEmOrdenTrabajo.update(conn);
					
					// For plants in the PROTI list, the discharge flag and permit-to-work
					// documents are then reconciled. flgDescargoOri is always false at this point.
					if(listaPlantasPROTI.contains(String.valueOf(pCenmanEmOrdenTrabajo.getIdPlanta()))){
						this.checkDocsPTP(conn,request.getUser().getId(),pCenmanEmOrdenTrabajo,flgDescargoOri);
					}
				}
			}
			// A second PDF fill for the same plant list runs after the default-document step.
			strPlantas = CenManShared.getListaPlantRellInfoPdf().split(";");
			listaPlantas = Arrays.asList(strPlantas);
			if(listaPlantas.contains(String.valueOf(pCenmanEmOrdenTrabajo.getIdPlanta()))){
				CenManFillPdfDocumentHelper.fillDocument(pCenmanEmOrdenTrabajo,conn,resourceBundle);		
			}
			
			
			// Equipment-procedure associations and grouping are processed only when the request
			// carries at least one grouping entry.
			if (insertRequest.getInsertGlobal().getOTagrupacion()!= null && insertRequest.getInsertGlobal().getOTagrupacion().getAgrupacionCount() > _CERO) {
				
				long 													loIdOt								= _CERO;
								
				loIdOt = pCenmanEmOrdenTrabajo.getIdOt();						
				
				this.asociacionOT(request,conn,loIdOt,resourceBundle);
				
				this.agrupacionOT(request,conn,loIdOt,resourceBundle);
			}
			
			// The commit comes before the read below, so the returned lock value reflects every
			// update made above.
			conn.commit();

			// The order is re-read to pick up values set by the database, such as the optimistic
			// lock.
			pCenmanEmOrdenTrabajo = CenmanEmOrdenTrabajo.read(
				conn,
				pCenmanEmOrdenTrabajo.getIdOt());

			ICenmanEmOrdenTrabajoInsertResult.CenmanEmOrdenTrabajo resultadoInsercion =
				new ICenmanEmOrdenTrabajoInsertResult.CenmanEmOrdenTrabajo();
			resultadoInsercion.setIdOt(
				new Long(pCenmanEmOrdenTrabajo.getIdOt()));
			resultadoInsercion.setNumOt(
				new Long(pCenmanEmOrdenTrabajo.getNumOt()));
			resultadoInsercion.setOptimistLock(
				new Long(pCenmanEmOrdenTrabajo.getOptimistLock()));	
			
			// A non-empty message tells the client that the welding step found no welding
			// documents on the equipment.
			if (!boDocEquipos) {
				
				resultadoInsercion.setMensaje(resourceBundle.getString("ErrorAsocDocSoldByEquip"));
				
			} else {
				
				resultadoInsercion.setMensaje("");
				
			}

			result.setCenmanEmOrdenTrabajo(resultadoInsercion);

		} else {
			
			throw new CenBusinessRuleException(CEN_ERROR, resourceBundle.getString("ErrorGenNumOt"),resourceBundle.getString("ErrorGenNumOt"));
		}
		return result;
	}
	
	/**
	 * Reconciles the order's permit-to-work (PTP) documents with its discharge flag, then commits
	 * on the shared connection. A flag that is set without any PTP document gets a copy of the
	 * current PTP template attached. A flag that is cleared removes the PTP links.
	 */
	private void checkDocsPTP(Connection conn,long userId,CenmanEmOrdenTrabajo pOtOrigi,
			boolean flgDescargoOri) throws SQLException,
			CenBusinessRuleException, GcgcCorruptedRegisterException {
		String strDocsPTP = "";
		conn.setAutoCommit(false);
		Date dFecAct = new Date(System.currentTimeMillis());
		// The order is re-read so that the flag and dates reflect all updates made earlier in the
		// transaction.
		CenmanEmOrdenTrabajo pOt = CenmanEmOrdenTrabajo.read(conn, pOtOrigi.getIdOt());
		strDocsPTP = checkExistsPTPdocs(conn,pOt);
		// The flag is recomputed only when the request's discharge value maps to false, because
		// flgDescargoOri is false. It is then set to true exactly when PTP documents are already
		// attached.
		if (getBooleanFrLong() == flgDescargoOri) {
			if (strDocsPTP.equals("")) {
				pOt.setFlgDescargo(false);
			} else {
				pOt.setFlgDescargo(true);
			}
			pOt.setUpdateProgram(CenManEmOtAsignFormJefe.class.getName());
			pOt.setUpdateUser(String.valueOf(userId));
			pOt.setUpdateDateExtended(dFecAct);
			pOt.setUpdateDate(dFecAct);
			pOt.update(conn);
		}
		if(pOt.getFlgDescargo()){
			Vector listDocsPTP = null;
			if (strDocsPTP.equals("")) {
				// The template is the first valid ('VIG') template of the PTP type. If none
				// exists, nothing is attached.
				listDocsPTP = CenbdtDocumentos.search(
						conn,
						"COD_TIPO_DOCUM = '"
								+ CenManShared
										.getManCodTipoPTP()
								+ "' AND COD_ESTADO_DOCUM = 'VIG' AND FLAG_TEMPLATE = 1", null);
				if (listDocsPTP != null
						&& !listDocsPTP.isEmpty()) {
					CenbdtDocumentos plantilla = (CenbdtDocumentos) listDocsPTP
							.get(0);
					CenbdtDocumentos newDocument = (CenbdtDocumentos) plantilla
							.copy();
					
					CenbdtDocEntidadesDocum pEntDocum = null;
					CenmanEmOtDocExt pDocExt = null;
				
					Vector<CenbdtDocTipoEntidad> entityOt = CenbdtDocTipoEntidad
							.search(conn, "COD_TIPO_ENTIDAD = '"
									+ CenManShared
											.getOtEntity() + "'", null);
					long idTipoEntidad = entityOt.get(0)
							.getIdTipoEntidad();
					
					newDocument.newId(conn);
					newDocument.setFecHorCreacion(dFecAct);
					newDocument.setFecHorActExtended(dFecAct);
					newDocument.setFecHorAct(dFecAct);
					newDocument.setFecHorActExtended(dFecAct);
					newDocument.setCodUsuarioAct(String.valueOf(userId));
					newDocument.setProgramaAct(CenManEmOtAsignFormJefe.class
							.getName());
					newDocument.setFlagTemplate(false);
					// The copy's code is the template code with the order number appended
					// directly. For example, "PTP" and 123400 give "PTP123400".
					newDocument.setCodDocum(plantilla.getCodDocum()
							+ pOt.getNumOt());
					newDocument.setOptimistLock(0);
					newDocument.setVersionDocum(1);
					newDocument.insert(conn);
					List lstDocExt = CenbdtDocEntidadesDocum.search(
									conn,
									(new StringBuilder())
											.append("ID_ENTIDAD = ")
											.append(pOt.getIdOt())
											.append(" AND ID_DOCUM = ")
											.append(newDocument.getIdDocum())
											.append(" AND ID_TIPO_ENTIDAD = ")
											.append(idTipoEntidad).toString(),
									null);
					// Both link tables are checked before inserting, so a document already linked
					// to the order is not linked twice.
					if (lstDocExt  != null && lstDocExt .isEmpty()) {
						
						Log.getInstance().info(
								"[MAN FLG TRUE] Asociando documento en CENBDT_DOC_ENTIDADES_DOCUM");
						
						pEntDocum = new CenbdtDocEntidadesDocum();
						pEntDocum.newId(conn);
						pEntDocum.setIdDocum(newDocument.getIdDocum());
						pEntDocum.setIdTipoEntidad(idTipoEntidad);
						pEntDocum.setIdEntidad(pOt.getIdOt());
						pEntDocum.setFecHorCreacionExtended(dFecAct);
						pEntDocum.setFecHorActExtended(dFecAct);
						pEntDocum.setCodUsuarioAct(String.valueOf(userId));
						pEntDocum.setProgramaAct(CenManEmOtAsignFormJefe.class
								.getName());
						pEntDocum.insert(conn);
					}

					List lstDocExtOt = CenmanEmOtDocExt.search(
							conn,
							(new StringBuilder())
									.append("ID_OT = ")
									.append(pOt.getIdOt())
									.append(" AND ID_DOCUMENTO = ")
									.append(newDocument.getIdDocum())
									.toString(), null);
					if (lstDocExtOt != null) {
						if(lstDocExtOt.isEmpty()) {
							Log.getInstance().info(
								(new StringBuilder())
										.append("[MAN FLG TRUE] Asociando documento en CENMAN_EM_OT_DOC_EXT")
										.toString());
							pDocExt = new CenmanEmOtDocExt();
							pDocExt.setIdDocumento(newDocument.getIdDocum());
							pDocExt.setIdOt(pOt.getIdOt());
							pDocExt.setFlgDocEquipo(false);
							pDocExt.setFlgEnviarMobile(false);
							pDocExt.setFlgAutoriz(0);
							pDocExt.setFlgEjec(0);
							pDocExt.setCreateDateExtended(dFecAct);
							pDocExt.setUpdateDateExtended(dFecAct);
							pDocExt.setUpdateProgram(CenManEmOtAsignFormJefe.class
									.getName());
							pDocExt.setUpdateUser(String.valueOf(userId));
							if (pOt.getFecPrevFinalTs() != null) {
								pDocExt.setFechaFin(new Date(pOt.getFecPrevFinalTs()
										.getTime()));
							}
							if (pOt.getFecPrevInicioTs() != null) {
								pDocExt.setFechaInicio(new Date(pOt
										.getFecPrevInicioTs().getTime()));
							}
							pDocExt.insert(conn);
						}
					}
				}
			}
		}else{
			// Flag false: PTP links are removed from both link tables. Non-PTP documents stay
			// attached.
			Vector listDocsAsoEnt = CenbdtDocEntidadesDocum.search(
					conn,
					(new StringBuilder())
					.append("ID_ENTIDAD = ")
					.append(pOt.getIdOt())
					.toString(), null);
		Vector listDocsAsoExt = CenmanEmOtDocExt.search(
				conn,
				(new StringBuilder())
				.append("ID_OT = ")
				.append(pOt.getIdOt())
				.toString(), null);
			if (listDocsAsoEnt != null
					&& !listDocsAsoEnt.isEmpty()) {
				for (int i = 0; i < listDocsAsoEnt.size(); i++) {
					CenbdtDocEntidadesDocum docEnt = (CenbdtDocEntidadesDocum) listDocsAsoEnt
							.get(i);
					CenbdtDocumentos docAux = CenbdtDocumentos
							.read(conn, docEnt.getIdDocum());
					if (docAux.getCodTipoDocum().equals(
							CenManShared.getManCodTipoPTP())) {
						Log.getInstance()
								.info((new StringBuilder())
										.append("[MAN FLG FALSE] Borramos asociación de documento con id ")
										.append(docEnt.getIdDocum())
										.append(" de la CENBDT_DOC_ENTIDADES_DOCUM")
										.toString());
						docEnt.delete(conn);
					}
				}
			}
			if (listDocsAsoExt != null && !listDocsAsoExt.isEmpty()) {
				
				for (int i = 0; i < listDocsAsoExt.size(); i++) {
					
					CenmanEmOtDocExt docExt = (CenmanEmOtDocExt) listDocsAsoExt
							.get(i);
					CenbdtDocumentos docAux = CenbdtDocumentos.read(conn,
							docExt.getIdDocumento());
					if (docAux.getCodTipoDocum().equals(
							CenManShared.getManCodTipoPTP())) {
						Log.getInstance()
								.info((new StringBuilder())
										.append("[MAN FLG FALSE] Borramos asociación de documento con id ")
										.append(docExt.getIdDocumento())
										.append(" de la CENMAN_EM_OT_DOC_EXT")
										.toString());
						
						// In the order's own document table, the PTP document row is deleted along
						// with its link. In the entity table, only the link is deleted.
						docExt.delete(conn);
						
						docAux.delete(conn);
					}
				}
			}
		}
		conn.commit();
	}
	
	/**
	 * Maps the request's discharge value to a boolean, where null and 0 give false and any other
	 * number gives true.
	 */
	private boolean getBooleanFrLong(){
		boolean booReturn = true;
		if (loFlgDescargo == null || loFlgDescargo.longValue() == 0) {
			booReturn = false;
		}		
		return booReturn;
	}

	/**
	 * Returns the ids of PTP-type documents attached to the order as a comma-separated list, for
	 * example "12, 15", or an empty string when there are none. Callers use only its emptiness.
	 */
	private static String checkExistsPTPdocs(Connection conn,CenmanEmOrdenTrabajo pOt) throws SQLException, CenBusinessRuleException, GcgcCorruptedRegisterException{
		StringBuffer existsPTP = new StringBuffer();
		Vector listDocsAsoExt = CenmanEmOtDocExt.search(
				conn,
				(new StringBuilder())
						.append("ID_OT = ")
						.append(pOt.getIdOt())
						.toString(), null);
		if (listDocsAsoExt != null
				&& !listDocsAsoExt.isEmpty()) {
			
			for (int i = 0; i < listDocsAsoExt.size(); i++) {
			
				CenmanEmOtDocExt docEnt = (CenmanEmOtDocExt) listDocsAsoExt
						.get(i);
				
				CenbdtDocumentos docAux = CenbdtDocumentos
						.read(conn, docEnt.getIdDocumento());
				
				if (docAux.getCodTipoDocum().equals(
						CenManShared.getManCodTipoPTP())) {
					
					Log.getInstance()
							.info((new StringBuilder())
								.append("[MAN] Se ha encontrado un documento PTP con id ")
								.append(docEnt.getIdDocumento())
								.append(" en la CENBDT_DOC_ENTIDADES_DOCUM")
								.toString());
					
					if(existsPTP.length()==0){
						
						existsPTP.append(Long.toString(docAux.getIdDocum()));
						
					}else{
						
						existsPTP.append(", ").append(Long.toString(docAux.getIdDocum()));
					}
				}
			}
		}
		return existsPTP.toString();
	}
	
	
	/**
	 * Copies each default document onto the order as a new non-template document and links it in
	 * both link tables. It returns true when at least one copied document's type is in the permit
	 * table, and only those copies get the order's planned dates.
	 */
	private boolean asociarDocumentosDefecto(Connection conn,Request request,CenmanEmOrdenTrabajo pCenmanEmOrdenTrabajo,ArrayList<Long> listDocums) throws CenBusinessRuleException{
			
	 	Log.getInstance().trace(	"Creamos los documentos de la tabla CenmanEmDocsDefectoProti para la OT: "	+ pCenmanEmOrdenTrabajo.getIdOt());
	 	try{
		 	CenbdtInfDigitalConfig pInfDigitConf = null;
		 
		 	CenbdtInformePlantilla pInfPlantilla = null;
		 	
		 	String strTipoAlmacTemplate=CenBdiShared.getCteValueWithOutException("BDI_DOC_TIPO_ALMAC_TEMPLATE");
		 	
		 	Vector<CenbdtDocTipoEntidad> entityOt= CenbdtDocTipoEntidad.search(conn, "COD_TIPO_ENTIDAD = '" + CenManShared.getOtEntity()+"'", null);		 	 	
		 	long idTipoEntidad = entityOt.get(0).getIdTipoEntidad();
			
			Date dateToday = new Date(new java.util.Date().getTime());
			
			CenbdtDocumentos pDocumNew = null, documentoBD;
	 
			CenbdtDocEntidadesDocum entidadesDocum = null;
			 				
			CenmanEmOtDocExt otDocExt = null;
			
			boolean booTienePermiso=false;
			
			String strCodTipoDocum = "";
			
			for(int i=0;i<listDocums.size();i++){	 	 
					 	 
				// Ids that return no document are skipped without error.
				documentoBD = CenbdtDocumentos.read(conn, (listDocums.get(i)));
				if(documentoBD!=null){
					pDocumNew = (CenbdtDocumentos) documentoBD.copy();
					
					
					// The copy's code is the source code, an underscore and the order number. For
					// example, "ABC" on order 123400 becomes "ABC_123400".
					pDocumNew.setCodDocum(documentoBD.getCodDocum()+"_"+pCenmanEmOrdenTrabajo.getNumOt());
					
					pDocumNew.newId(conn);
					pDocumNew.setFecHorAct(dateToday);
					pDocumNew.setFecHorActExtended(dateToday);
					pDocumNew.setCodUsuarioAct(String.valueOf(request.getUser().getId()));
					pDocumNew.setProgramaAct(this.getClass().getName());
					pDocumNew.setFlagTemplate(false);
					strCodTipoDocum = documentoBD.getCodTipoDocum();
					// When the document type has a digital-report configuration, the first one's
					// template code becomes the external code, and the storage type comes from the
					// BDI template constant.
					if (strCodTipoDocum != null) {

						Log.getInstance().info("Buscando configuración para COD_TIPO_DOCUM = " +
								strCodTipoDocum +	"'");

						List<CenbdtInfDigitalConfig> lstInfDigital = CenbdtInfDigitalConfig.search(conn, "COD_TIPO_DOCUM = '" +
									strCodTipoDocum + "'", null);
						
						if (!lstInfDigital.isEmpty()) {
							pInfDigitConf = lstInfDigital.get(_CERO);
							pInfPlantilla = CenbdtInformePlantilla.read(conn,pInfDigitConf.getIdPlantilla());

							Log.getInstance().info(
									"Encontrada configuracion para la plantilla IdPlantilla = "
									+ pInfPlantilla.getCodInformePlantilla());
							
							String strCodExterno = String.valueOf(pInfPlantilla.getCodInformePlantilla());

							pDocumNew.setCodExterno(strCodExterno);

							pDocumNew.setTipoAlmacenamiento(strTipoAlmacTemplate);
						
						} else {
							Log.getInstance().info("-> Sin plantilla parametrizada para el " +
											"COD_TIPO_DOCUM= " + strCodTipoDocum + "<-");	
						}				
					}					
					pDocumNew.insert(conn);
					
					
					entidadesDocum = new CenbdtDocEntidadesDocum();
					entidadesDocum.newId(conn);
					entidadesDocum.setFecHorCreacionExtended(dateToday);
					entidadesDocum.setFecHorActExtended(dateToday);
					entidadesDocum.setCodUsuarioAct(String.valueOf(request.getUser().getId()));
					entidadesDocum.setProgramaAct(this.getClass().getName());
					entidadesDocum.setIdDocum(pDocumNew.getIdDocum());
					entidadesDocum.setIdTipoEntidad(idTipoEntidad);
					entidadesDocum.setIdEntidad(pCenmanEmOrdenTrabajo.getIdOt());
					entidadesDocum.insert(conn);
					
					otDocExt = new CenmanEmOtDocExt();
					otDocExt.newId(conn);
					otDocExt.setCreateDate(dateToday);
					otDocExt.setUpdateDate(dateToday);
					otDocExt.setUpdateUser(String.valueOf(request.getUser().getId()));
					otDocExt.setUpdateProgram(this.getClass().getName());
					otDocExt.setIdOt(pCenmanEmOrdenTrabajo.getIdOt());
					otDocExt.setIdDocumento(pDocumNew.getIdDocum());
					otDocExt.setFlgEnviarMobile(true);
					otDocExt.setFlgAutoriz(0); 
					otDocExt.setFlgEjec(0);	
					
					if ((documentoBD != null) && CenManFillPdfDocumentHelper.estaTipoDocTabla(documentoBD.getCodTipoDocum(),
							"TIPO_DOC_PERM",conn)){
						booTienePermiso = true;
						if (!pCenmanEmOrdenTrabajo.isNullFecPrevInicioTs()) {
							otDocExt.setFechaInicioExtended(new Date(pCenmanEmOrdenTrabajo.getFecPrevInicioTs().getTime()));
						}
						if (!pCenmanEmOrdenTrabajo.isNullFecPrevFinalTs()) {
							otDocExt.setFechaFinExtended(new Date(pCenmanEmOrdenTrabajo.getFecPrevFinalTs().getTime()));
						}

					}
					otDocExt.insert(conn);

				}				
			}
			return booTienePermiso;
	 	}catch(CenBusinessRuleException sqle){
	 		sqle.printStackTrace();
	 		throw Exception_helper.convertToCenBusinessRuleException(sqle,CEN_ERROR, _ERROR_METHOD,_ERROR_METHOD);
	 	}catch(SQLException sqle){
	 		sqle.printStackTrace();
	 		throw Exception_helper.convertToCenBusinessRuleException(sqle,CEN_ERROR, _ERROR_METHOD,_ERROR_METHOD);
	 	}catch(InvalidRequest e){
	 		e.printStackTrace();
	 		throw Exception_helper.convertToCenBusinessRuleException(e,CEN_ERROR, _ERROR_METHOD,_ERROR_METHOD);
	 	}
	}
	
	
	/**
	 * Each association entry links the new order to an equipment procedure. The entry's current
	 * optimistic lock is read first, so that modifyProcedEquip can check it.
	 */
	private void asociacionOT(	Request request,
			Connection conn,
			long loIdOt,
			ResourceBundle resourceBundle					)throws BusinessRuleException,
																	SQLException,
																	InvalidRequest,
																	InvalidResult,
																	GcgcCorruptedRegisterException,
																	MissingMandatoryFieldException,
																	InvalidValueFormatException,
																	DeviceException,
																	GcqsQuerySystemException{
	
		CenmanMlValEquipAct				pCenmanMlValEquipAct		= null;		
		InsertGlobal.OTasociacion 		nodeOTAsociacion 			= null;
		InsertGlobal.OTasociacion.Asociacion nodeAsociacion			= null;
		ICenmanEmOrdenTrabajoInsertRequest	insertRequest			= (ICenmanEmOrdenTrabajoInsertRequest)request;
		

		
		nodeOTAsociacion=insertRequest.getInsertGlobal().getOTasociacion();
		String strUpdateUser			= "";
		String strUpdateProgram			= "";

		strUpdateUser=String.valueOf(request.getUser().getId());
		strUpdateProgram=this.getClass().getName();
	
		for (int i = 0; i < nodeOTAsociacion.getAsociacionCount(); i++) {
		nodeAsociacion=nodeOTAsociacion.getAsociacion(i);
		pCenmanMlValEquipAct = CenmanMlValEquipAct.read(conn, nodeAsociacion.getIdMlValEquipAct());
		CenManMlSaveWoInProcedureService.modifyProcedEquip(loIdOt, nodeAsociacion.getIdMlValEquipAct(),pCenmanMlValEquipAct.getOptimistLock(),strUpdateUser,strUpdateProgram,conn,resourceBundle);			
		
		}
	
	}
	
	/**
	 * Passes the request's grouping node and the new order id to
	 * CenManEmOtAgrupationUpdateService.processAgrupation.
	 */
	private void agrupacionOT(
		Request request,		
		Connection conn,
		long loIdOt,
		ResourceBundle resourceBundle)
		throws 
			BusinessRuleException,
			SQLException,
			InvalidRequest,
			InvalidResult,
			GcgcCorruptedRegisterException,
			MissingMandatoryFieldException,
			GcqsQuerySystemException{
		


	String strUpdateUser			= "";
	strUpdateUser=String.valueOf(request.getUser().getId());
	InsertGlobal.OTagrupacion 		nodeOTAgrupacion 			= null;
	ICenmanEmOrdenTrabajoInsertRequest	insertRequest			= (ICenmanEmOrdenTrabajoInsertRequest)request;
	
	nodeOTAgrupacion=insertRequest.getInsertGlobal().getOTagrupacion();

	CenManEmOtAgrupationUpdateService.processAgrupation(nodeOTAgrupacion,loIdOt,strUpdateUser,conn,resourceBundle); 

	}
	/**
	 * Rejects the request when an order is already linked to the same incidence number and type.
	 * Both values are compared exactly, and a null value is written into the SQL as the text null.
	 */
	private void isDuplicatedImsIncidence(InsertGlobal.OTIncidence cenmanEmOtIncidencia,
			Connection conn,ResourceBundle resourceBundle)
			throws SQLException,InvalidRequest,BusinessRuleException{
		
		List vIncidences = null;
		
		String strWhere = null;
		String strIncidenceNumber = null;
		String strIncidenceType = null;
				
		strIncidenceNumber = cenmanEmOtIncidencia.getIncidenceNumber();
		strIncidenceType = cenmanEmOtIncidencia.getIncidenceType();

		// Quotes are doubled so request values stay inside the SQL literals
		String strNumberSql = strIncidenceNumber == null ? null : strIncidenceNumber.replace("'", "''");
		String strTypeSql = strIncidenceType == null ? null : strIncidenceType.replace("'", "''");

		strWhere = "NUM_INCIDENCE = '" + strNumberSql + "' AND " +
		   		   "INCIDENCE_TYPE = '" + strTypeSql + "' ";				   

		vIncidences = CenmanEmIncidencesOt.search(conn,strWhere,"");
		
		if (!vIncidences.isEmpty()) {
			throw new BusinessRuleException(resourceBundle.getString("ErrorIncidenciaIMSDuplicada"),CEN_ERROR);
		}								
	}
	/**
	 * Registers the incidence with the external assignment service first, using the final order
	 * number and the fixed status flag, and then records the link locally. A failure in the
	 * service call prevents the local row.
	 */
	private void insertAssociatedImsIncidence(InsertGlobal.OTIncidence cenmanEmOtIncidencia,
											 Connection conn,Request request,
											 ResourceBundle resourceBundle)
											 throws SQLException,CenBusinessRuleException,InvalidRequest,InvalidResult{		

		String strStatus = _STATUS_FLAG_WO_CREATED;
		
		String strWoNumber = String.valueOf(this.pCenmanEmOrdenTrabajo.getNumOt());

		String strIncidenceNumber		    = cenmanEmOtIncidencia.getIncidenceNumber();

		String strIncidenceDesc			    = cenmanEmOtIncidencia.getIncidenceDescription();

		String strIncidenceType 		    = cenmanEmOtIncidencia.getIncidenceType();
	
		CenManEmIWOIncidenceAssign.processCallIWOIncidence(strIncidenceType, strStatus, strWoNumber, strIncidenceNumber, request, conn, true, resourceBundle);
		
		CenmanEmIncidencesOt pIncidence = new CenmanEmIncidencesOt();
		pIncidence.newId(conn);
		pIncidence.setIdOt(this.pCenmanEmOrdenTrabajo.getIdOt());
		pIncidence.setNumIncidence(strIncidenceNumber);
		pIncidence.setDesIncidence(strIncidenceDesc);
		pIncidence.setIncidenceType(strIncidenceType);
		pIncidence.setCreateDateExtended(new Date(System.currentTimeMillis()));
		pIncidence.setUpdateDateExtended(new Date(System.currentTimeMillis()));
		pIncidence.setUpdateProgram(new CenManEmInsertWorkOrderService().getClass().getName());
	    pIncidence.setUpdateUser(String.valueOf(request.getUser().getId()));
	    pIncidence.insert(conn);
	}
	/**
	 * Returns the input padded with spaces or cut to exactly intSize characters, with null treated
	 * as empty. For example, ("12345", 7) gives "12345  ", and ("123456789", 4) gives "1234".
	 */
	public static String buildFieldTrame(String strIn, int intSize) {

		StringBuffer strBuff = new StringBuffer(_STRING_BUFFER_SIZE);
		int intFaltan = _CERO;
		String strInput = strIn;
		if (strInput == null)
			strInput = "";
		if (strInput.length() > intSize) {
			strBuff = new StringBuffer(strInput.substring(_CERO, intSize));
		} else {
			strBuff.append(strInput);
			intFaltan = intSize - strInput.length();
			for (int liCont = _CERO; liCont < intFaltan; liCont++)
				strBuff.append(' ');
		}
		return strBuff.toString();
	}	
	/**
	 * Links the equipment's welding documents to the new order through the BDI helper. The order
	 * entity type must be configured, and the helper is called only when at least one document is
	 * found.
	 */
	private void insertDocSolByOtEquip(Connection conn)
	throws SQLException, BusinessRuleException, GcqsQuerySystemException {
		
		Vector vecBusq = null;
		CenbdtDocTipoEntidad pCenbdtDocTipoEntidad = null;

		vecBusq = CenbdtDocTipoEntidad.search(conn,"cod_tipo_entidad='" + CenManShared.getOtEntity() + "'","");
	
		if (!vecBusq.isEmpty()) {
	
			pCenbdtDocTipoEntidad = (CenbdtDocTipoEntidad) vecBusq.elementAt(_CERO);
			long loTypeEntityOt = pCenbdtDocTipoEntidad.getIdTipoEntidad();
			
			ArrayList lDocum = null;
			
			lDocum = this.obtainListDocum(conn);
			
			ArrayList lEntity	 		  = new ArrayList(1);
			lEntity.add(new Long(this.pCenmanEmOrdenTrabajo.getIdOt()));
			
			if (!lDocum.isEmpty()) {
				Log.getInstance().trace("LLAMADA A BDI PARA INSERCION DE DOCUMENTOS DE SOLDADURA INIT");
				CenBdiDocInsertAssociationHelper.insertEntityAssociation(loTypeEntityOt, lEntity , lDocum);
				Log.getInstance().trace("LLAMADA A BDI PARA INSERCION DE DOCUMENTOS DE SOLDADURA END");
			}
		}
		
	}
	
	
	
	/**
	 * Collects the ids of welding-type documents attached to the order's element, by filtering on
	 * the welding document view. Finding none sets boDocEquipos to false so the result can report
	 * it.
	 */
	private ArrayList obtainListDocum(Connection conn)throws CenBusinessRuleException, SQLException {		
		
		ArrayList listDocum = null;
		
		Vector vecBusq = null;
		
		vecBusq = CenbdtDocTipoEntidad.search(conn,"cod_tipo_entidad='" + CenBdiShared.getCodTipoEntidadElementos() + "'",""); 		
		
		if (!vecBusq.isEmpty()) {
			
			CenbdtDocTipoEntidad pCenbdtDocTipoEntidad = (CenbdtDocTipoEntidad) vecBusq.elementAt(_CERO);				
			
			long loTypeEntityElem = pCenbdtDocTipoEntidad.getIdTipoEntidad();										
			
			String strWhere =	"id_tipo_entidad=" + loTypeEntityElem+  
								" and id_entidad=" + this.loIdSecuencialElementos + 
								" and id_docum in(select id_docum from cenbdt_documentos,cenbdt_v_doc_soldadura where cod_tipo_docum = cenbdt_v_doc_soldadura.codigo)";
			
			Vector vecBusqDocum = CenbdtDocEntidadesDocum.search(conn, strWhere,"");
			
			listDocum = new ArrayList(vecBusqDocum.size());

			if (vecBusqDocum.isEmpty()) {
				this.boDocEquipos = false;				
			}				
			
			for (int i = _CERO; i < vecBusqDocum.size(); i++) {											
				
				
				CenbdtDocEntidadesDocum pCenbdtDocEntidadesDocum = (CenbdtDocEntidadesDocum) vecBusqDocum.elementAt(i);
				long loIdDocum = pCenbdtDocEntidadesDocum.getIdDocum();
				listDocum.add(new Long(loIdDocum));
			}							
		}				
		return listDocum;
	}

	
	/**
	 * Reads the financial-year parameter for company _ID_SECUENCIAL_EMPRESA. It throws unless
	 * exactly one row exists, and returns true only when its value equals the enabled value.
	 */
	public static boolean checkParametrizationInstalationFinYearMan(Connection conn, ResourceBundle bundle)
	throws SQLException, BusinessRuleException {
	
		boolean booResult = false;
		Vector vecParam = null;
		CenmanParametrizacionInstalc pParametrizacionInstalc = null;
		
		vecParam =
			CenmanParametrizacionInstalc
				.search(
					conn,
					(new StringBuilder())
						.append("cod_parametro='")
						.append(CenManShared.getEnableKplcFinancialYear())
						.append("' and id_secuencial_empresa=")
						.append(_ID_SECUENCIAL_EMPRESA)
						.toString(),
					null);
		
		if (vecParam.size() != 1) {
			
			throw new BusinessRuleException(bundle.getString(_NOT_EXIST_PARAMETER),CEN_ERROR);
		}
		
		pParametrizacionInstalc = (CenmanParametrizacionInstalc) vecParam.elementAt(_CERO);
		
		if (pParametrizacionInstalc.getValor().equals(CenManShared.getManEnabled())) {
			
			booResult = true;
		}
		return booResult;
	}		
		
	/**
	 * Scale used when rounding stop hours.
	 */
	private static final int _NUMERO_DECIMALES							= 2;	
		
	private static final int _CERO										= 0;
	
	/**
	 * Evaluated once when the class loads; updateDateOrder stamps this date.
	 */
	private static final Date _TODAY = new Date(new java.util.Date().getTime());
	
	/**
	 * Status value sent to the IMS assignment service when an order is created.
	 */
	private static final String _STATUS_FLAG_WO_CREATED = "O";	
	
   /**
    * SQL prefix to which updateDateOrder appends the purchase order id.
    */
   private static final String _STR_WHERE_PED = "ID_PEDIDO = ";
	/**
	 * Initial capacity of the buffer in buildFieldTrame. The capacity does not limit the output
	 * length.
	 */
	private static final int _STRING_BUFFER_SIZE = 5000;

   private static final int CEN_ERROR = -100;
   
   /**
    * Resource keys: 012S is used when the interface launch fails, and 013S when the interface
    * rejects the only associated request.
    */
   private static final String _ERROR_INTERFASE_CCCMAN012S = "ErrorInterfaseCCCMAN012S";
   private static final String _ERROR_INTERFASE_CCCMAN013S = "ErrorInterfaseCCCMAN013S";

	private static final String _ERROR_ASOC_DOC_SOLD_BY_EQUIP = "ErrorAsocDocSoldByEquip";
	
	/**
	 * Company id used to read the financial-year parameter.
	 */
	private static final long _ID_SECUENCIAL_EMPRESA = 1;
	
	/**
	 * Resource key raised when the financial-year parameter is missing or duplicated.
	 */
	private static final String _NOT_EXIST_PARAMETER = "ErrorParametroNoEsta";
	
	private static final String _TIPO_ENT_DOC_PERM_PERM = "TIPO_DOC_PERM";
	
	private static final String _AND_ID_TIPO_ENT_EQ = " AND ID_TIPO_ENTIDAD = " ;
	
	private static final String _ID_ENTIDAD = "ID_ENTIDAD = " ;
	
	private static final String _AND_ID_DOCUM_EQ = " AND ID_DOCUM = " ;
	
	private static final String ID_OT_EQ = "ID_OT = " ;

	private static final String _COD_TIPO_ENTIDAD_EQ = "cod_tipo_entidad=";
}
