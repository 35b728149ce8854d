/*
 * Applies one upload from a mobile device to the maintenance database inside a single transaction,
 * then builds the reply that tells the device which items were accepted. executeBusinessImpl first
 * checks the user. It then runs fixed steps for rounds, final reports, readings, mobile work
 * orders, parts, inspections, checklists and new work requests, and only afterwards fills the
 * reply lists. The instance Hashtables carry decisions from one step to the next: rounds restored,
 * state-changed, closed or not synced, earliest reading times and request numbers. A step that
 * reads a table must therefore keep running after the step that fills it. Readings are also
 * written through a second pooled connection, which is committed on its own, outside the main
 * rollback.
 */
package com.cydenex.ocen.man.mobile.domain;

import com.cydenex.ocen.bdi.bdm.helper.CenBdiMeasureReadingsValuesData;
import com.cydenex.ocen.bdi.bdm.helper.CenBdiMeasurementHelper;
import com.cydenex.ocen.bdi.persistence.CenbdeElementos;
import com.cydenex.ocen.bdi.persistence.CenbdmMedEnum;
import com.cydenex.ocen.bdi.persistence.CenbdmMedidas;
import com.cydenex.ocen.bdi.persistence.CenbdmUbicacion;
import com.cydenex.ocen.bdi.persistence.CenbdtDocEntidadesDocum;
import com.cydenex.ocen.bdi.persistence.CenbdtDocTipoEntidad;
import com.cydenex.ocen.bdi.persistence.CenbdtDocumentos;
import com.cydenex.ocen.bdi.persistence.CenbdtMobileDeviceData;
import com.cydenex.ocen.bdi.persistence.CenbdtTabla;
import com.cydenex.ocen.bdi.persistence.CenbdtUnidad;
import com.cydenex.ocen.domain.CenManStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.man.common.domain.CenManMethodShared;
import com.cydenex.ocen.man.common.domain.CenManShared;
import com.cydenex.ocen.man.common.domain.CenManVerifications;
import com.cydenex.ocen.man.common.persistence.CenmanParametrizacionInstalc;
import com.cydenex.ocen.man.maint_exec.domain.CenManEmNewWorkRequirementsDetailService;
import com.cydenex.ocen.man.maint_exec.domain.CenManEmOtCloseUpdateService;
import com.cydenex.ocen.man.maint_exec.domain.CenManEmRondaHelper;
import com.cydenex.ocen.man.maint_exec.domain.CenManEmRoundCloseUpdateService;
import com.cydenex.ocen.man.maint_exec.domain.CenManEmRoundReturnPreviousState;
import com.cydenex.ocen.man.maint_exec.domain.CenManEmWorkOrderHelper;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmAccionMantenimiento;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOrdenTrabajo;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtAverias;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtEstados;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmPlantillas;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmRondaDescargas;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmRondaElementos;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmRondaEstados;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmRondaMedidas;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmRondas;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmSolicitudTrabajo;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmTipoTbjo;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanPersonal;
import com.cydenex.ocen.man.mobile.servlets.GuardarDatosResultDOMImpl;
import com.cydenex.ocen.man.mobile.servlets.IGuardarDatosRequest;
import com.cydenex.ocen.man.mobile.servlets.IGuardarDatosResult;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.ObjectAnalyzer;
import com.cydenex.ocen.util.String_helper;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.persistence.gcss.GcssUser;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Request;
import isf.servlets.Result;
import isf.util.GcqsQuerySystemException;
import isf.util.log.Log;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * Servicio que guarda los datos recibidos de la PDA.
 */
public class GuardarRondasService extends CenManStandardService {


	//==============================================================================================
	// Implementation of required methods
	//==============================================================================================
	@Override
	public String toString() {
		return ObjectAnalyzer.toString(this, false, true);
	}

	/**
	 * Shared by the static helpers. executeBusinessImpl sets it on each call, and the
	 * document-removal methods fall back to Log.getInstance() when it is still null.
	 */
	private static Log log = null;
	/**
	 * Round ids (Long) that the device marked as deleted and that restaurarOt returned to an
	 * earlier state. updateWoInfData and updateWoMeasures skip these rounds.
	 */
	private final Hashtable htRondasBorradas = new Hashtable();
	/**
	 * Earliest reading time per round id. obtenerFechaRealInicio builds it before updateWoData
	 * runs, and updateWoData then uses it as the round's real start, overriding any start date
	 * sent with the round.
	 */
	private final Hashtable htFecRealInicio = new Hashtable();
	/**
	 * Round ids whose state changed in updateWoData. updateWoInfData accepts a report for these as
	 * an alternative to validarEstadoOt passing.
	 */
	private final Hashtable htProcesadas = new Hashtable();
	/**
	 * Running/stopped flag text per round id, as sent by the device. generateRequest turns 1 into
	 * the running condition, 0 into the stopped one and any other number into running.
	 */
	private final Hashtable htEstadoRondaCentral = new Hashtable();
	/**
	 * Round ids closed during this upload. updateWoMeasures still processes their readings
	 * although their stored state is closed, and createIncidences creates requests only for these
	 * rounds.
	 */
	private final Hashtable htRondasCerradas = new Hashtable();
	/**
	 * Work-order ids the device flagged as deleted and that GuardarDatosHelper.restaurarOtMov
	 * restored. The table is handed to the helper steps for parts, inspections and checklists.
	 */
	private final Hashtable htOtsBorradas = new Hashtable();
	private final Hashtable htOtFecRealInicio = new Hashtable();
	/**
	 * Work-order ids whose state changed in updateWoMobData.
	 */
	private final Hashtable htOtsProcesadas = new Hashtable();
	/**
	 * Work-order ids that updateWoMobData closed because the order carried the close flag.
	 */
	private final Hashtable htOtsCerradas = new Hashtable();
	/**
	 * Work-order ids found not synced. GuardarDatosHelper.checkSyncWorkOrder receives this table,
	 * and fillResultObjectWoMov answers ok 0 for every id in it.
	 */
	private final Hashtable htOtsNoSync = new Hashtable();
	/**
	 * Round ids that checkSyncRound could not match to a download on the sending tablet. Such
	 * rounds get no report or reading changes and are answered with ok 0.
	 */
	private final Hashtable htRondasNoSync = new Hashtable();
	/**
	 * Maps a mobile request code to a value. The value is the number given to the item (the
	 * request number, or the work-order number when an order was created) or its zero/negative
	 * error code. fillResultObjectSol builds the request reply from this table.
	 */
	private Hashtable htDatosSol = new Hashtable();
	private static final String _ERROR_METHOD = "ErrorWhileExecutingMethod";
	private static final String _DB_PROFILE_BDI = "dbcenbdi";
	/**
	 * Company id used in both installation-parameter lookups below.
	 */
	private static final long _ID_SEC_EMPRESA = 1;
	private static final String _NOT_EXIST_PARAM = "ErrorParametroNoEsta";
	private static final String _MARCHA = "MARCHA";
	private static final String _PARADA = "PARADA";

	/**
	 * Framework entry point; all the work happens in executeBusinessImpl.
	 */
	protected void executeBusiness(ExecuteObject object) throws CenBusinessRuleException {
		executeBusinessImpl(object);
	}

	/**
	 * Runs every step against one connection with auto-commit off, so everything written through
	 * it is committed together at the end or rolled back in the catch blocks that do so. The order
	 * of steps is required. updateWoData fills the round tables read by the report and reading
	 * steps. updateWoMobData fills the work-order tables read by the parts, inspection and
	 * checklist steps. The reply is built only after all updates, so the not-synced tables are
	 * complete by then.
	 */
	private void executeBusinessImpl(ExecuteObject object)
			throws CenBusinessRuleException {

		IGuardarDatosRequest request = (IGuardarDatosRequest)(IGuardarDatosRequest)object.getRequest();
		log = Log.getInstance();
		try {
			// Without this, each persistence call would commit on its own and the rollbacks below
			// would undo nothing.
			object.getConnection().setAutoCommit(false);
			log.info("XML Recibido:" + object.getRequest().toString());
			// Read once per upload. createIncidences generates requests only when the parameter
			// value is 1, and a missing parameter row aborts the upload.
			lTipoGenInc = checkParametrizationInstalationGenInc(object.getConnection(),object.getBundle());
			// Bundle for the request's language and country, used here only for numbering new work
			// requests.
			ResourceBundle resourceBundle = obtainBundle(request);

			// The credential and IP check runs before any data is touched.
			CenManSincronizacionRondasService.validarUsuario(object.getConnection(),
			request.getUserRacf(),request.getPasswordRacf(),request.getIPAddress());

			IGuardarDatosResult result = new GuardarDatosResultDOMImpl();
			result.setUser(request.getUser());
//			Método para guardar las fechas Reales de Inicio.
			IGuardarDatosRequest.ListaOtMedidas rqListaMedidas = null;
			rqListaMedidas = request.getListaOtMedidas();

			// The earliest reading time per round must exist before updateWoData runs, because
			// that step copies it into the round's real start.
			obtenerFechaRealInicio(rqListaMedidas);

			// Rounds go first. This step sets the deleted, state-changed, closed, not-synced and
			// running-flag tables that the later steps consult.
			if (request.existsListaOts()) {
				IGuardarDatosRequest.ListaOts rqListaOts =  request.getListaOts();
				updateWoData(request, rqListaOts, object);
			}

			// Final reports depend on the round tables that were just filled.
			if (request.existsListaInfFinal()) {
				IGuardarDatosRequest.ListaInfFinal rqListaInf =  request.getListaInfFinal();
				updateWoInfData(rqListaInf, object);
			}

			// Readings are skipped for rounds that were restored, are not synced, are cancelled,
			// or were closed before this upload.
			if (request.existsListaOtMedidas()) {
				rqListaMedidas = request.getListaOtMedidas();
				updateWoMeasures(rqListaMedidas, object);
			}

			// Runs before updateWoMobData, the step that fills the work-order tables passed here,
			// so it sees those tables as they stand at this point of the upload.
			if (request.existsListaInfFinalOtMov()) {
				IGuardarDatosRequest.ListaInfFinalOtMov rqLstInfFinOtMov = null;
				rqLstInfFinOtMov = request.getListaInfFinalOtMov();
				GuardarDatosHelper.updateWoMobInfData(rqLstInfFinOtMov, 
					htOtsNoSync, htOtsBorradas, htOtsProcesadas, object);
			}

			// Work orders sent by the device. This step fills the work-order tables used by the
			// three helper steps that follow.
			if (request.existsListaOtsMov()) {
				IGuardarDatosRequest.ListaOtsMov rqListaOtMov =  request.getListaOtsMov();
				updateWoMobData(request, rqListaOtMov, object);
			}

			if (request.existsListaOtPartes()) {
				IGuardarDatosRequest.ListaOtPartes rqListaOtPartes =  
					request.getListaOtPartes();
				GuardarDatosHelper.createWoPartData(rqListaOtPartes, 
					htOtsBorradas, htOtsProcesadas, htOtsCerradas, object);
			}

			if (request.existsListaDatosInspeccMtl()){
				IGuardarDatosRequest.ListaDatosInspeccMtl rqDatosInspMtl =
				request.getListaDatosInspeccMtl();
				GuardarDatosHelper.updateWoMovInspecData(rqDatosInspMtl, 
					htOtsBorradas, htOtsProcesadas, htOtsCerradas, object);
			}

			if (request.existsListaDatosTareasDocs()){
				IGuardarDatosRequest.ListaDatosTareasDocs rqDatosTareasDocs =
				request.getListaDatosTareasDocs();
				GuardarDatosHelper.updateChecklistData(rqDatosTareasDocs, 
					htOtsBorradas, htOtsProcesadas, htOtsCerradas, object);
			}

			log.info("Antes de fillResult");
			// Reply for rounds: ok 1 unless the round ended up in htRondasNoSync.
			if (request.existsListaOts()) {
				IGuardarDatosRequest.ListaOts rqListaOts =  request.getListaOts();
				fillResultObject(rqListaOts, result);
			}

			log.info("Despues de fillResult");
			if (request.existsListaSolicitudes()) {
				IGuardarDatosRequest.ListaSolicitudes rqListaSol =  request.getListaSolicitudes();
				// New requests are created last, after all round and order data has been written.
				// Their reply comes from htDatosSol.
				ArrayList<Long> arrayInsertSol = createNewServiceRequest(rqListaSol, object, resourceBundle, request, request.getUserRacf());
				fillResultObjectSol(arrayInsertSol, result);
			}

			if (request.existsListaOtsMov()) {
				IGuardarDatosRequest.ListaOtsMov rqListaOtMov =  request.getListaOtsMov();
				fillResultObjectWoMov(rqListaOtMov, result);
			}

			// The result is stored before the commit so that getResult can return it.
			object.setBusinessObject(result);
			object.getConnection().commit();
		} catch (InvalidRequest e) {
			GuardarDatosHelper.treatXmlFormatException(e);
			try {
				object.getConnection().rollback();
			} catch (SQLException ex) {
				log.error(ex.getMessage());
			}
		} catch (InvalidResult e) {
			GuardarDatosHelper.treatXmlFormatException(e);
			try {
				object.getConnection().rollback();
			} catch (SQLException ex) {
				log.error(ex.getMessage());
			}
		} catch (SQLException e) {
			log.error(e.getMessage());
			GuardarDatosHelper.treatSQLException(e);
			try {
				object.getConnection().rollback();
			} catch (SQLException ex) {
				log.error(ex.getMessage());
			}
		} catch (GcgcCorruptedRegisterException e) {
			try {
				object.getConnection().rollback();
			} catch (SQLException ex) {
				log.error(ex.getMessage());
			}
			String strMessage = String_helper.format(object.getBundleValue("CorruptedRegister"),
					Integer.valueOf(0));
			throw Exception_helper.convertToCenBusinessRuleException(e,
					-100,
					"CorruptedRegister", strMessage);
		} catch (BusinessRuleException e) {
			log.info("Error BusinessRuleException:"+e.getMessage());
			throw Exception_helper.convertToCenBusinessRuleException(e,
				                -100,
				                String.valueOf(e.getErrorCode()), e.getErrorDescription());
		} catch (GcqsQuerySystemException e) {
			log.info("Error GcqsQuerySystemException:"+e.getMessage());
			GuardarDatosHelper.treatSQLException(e);
		}
	}

	// Duplica las comillas simples para usar el valor dentro de un literal SQL
	private static String escapeSql(String strValue) {
		return strValue == null ? null : strValue.replace("'", "''");
	}

	/**
	 * Validates and stores each request raised on the device, returning one entry per item in
	 * input order: the new request id, or the item's error code. An item is invalid when its
	 * element is missing, inactive or deleted (0), when its priority is not in table 'M0D' (-1),
	 * or when its operating condition is not in 'M0C' (-2). It is also invalid when its executing
	 * service is neither "-1" nor in 'M04' (-3), or when its work type is unknown (-4). Every
	 * check runs, so the last failing one sets the code: an unknown priority plus an unknown work
	 * type gives -4.
	 */
	private ArrayList<Long> createNewServiceRequest(IGuardarDatosRequest.ListaSolicitudes rqListaSolicitudes, ExecuteObject object, ResourceBundle resourceBundle, IGuardarDatosRequest request, String strUserRacf) throws InvalidRequest, BusinessRuleException, SQLException, GcqsQuerySystemException, GcgcCorruptedRegisterException {
		ArrayList<Long> arrayResult = new ArrayList<>();
		IGuardarDatosRequest.ListaSolicitudes.Solicitud rqDatosSol = null;
		// One date serves as the request date, creation date and update date for every request in
		// this upload.
		Date dFecAct = new Date(new java.util.Date().getTime());
		CenmanEmSolicitudTrabajo pSolTrabajo =   null;
		boolean booValid = false; 
		List vTabla = null;
		int iError = -1;
		GcssUser pUserSrv = null;
		for (int i = 0; i < rqListaSolicitudes.getSolicitudCount(); i++) {

			// Reset for each item. iError is not reset, but every check that clears booValid also
			// sets it.
			booValid = true;
			rqDatosSol = rqListaSolicitudes.getSolicitud(i);
				if (rqDatosSol.existsIdSecElementos()) {
					// Only checked when the item names an element; an item without one passes this
					// check.
					CenbdeElementos pElem = CenbdeElementos.read(object.getConnection(),Long.valueOf(rqDatosSol.getIdSecElementos()));
					if(pElem == null){
						booValid = false;
						iError = 0;
					}else if(!pElem.getCodEstadoActivo() || pElem.getCodEstadoBorrado()){
						booValid = false;
						iError = 0;
					}
				}
				if (rqDatosSol.existsCodPrioridad()) {
					vTabla = CenbdtTabla.search(object.getConnection(),"IDTAB = 'M0D' AND COD = '"+escapeSql(rqDatosSol.getCodPrioridad())+"'", null);
					if(vTabla.isEmpty()){
						booValid = false;
						iError=-1;
					}
				}
				if (rqDatosSol.existsCondOperacion()) {
					vTabla = CenbdtTabla.search(object.getConnection(),"IDTAB = 'M0C' AND COD = '"+escapeSql(rqDatosSol.getCondOperacion())+"'", null);
					if(vTabla.isEmpty()){
						booValid = false;
						iError=-2;
					}
				}
				// "-1" from the device means no executing service and skips the lookup. The value
				// is still stored on the request further down.
				if (rqDatosSol.existsServEjecutor() && !rqDatosSol.getServEjecutor().equals("-1")) {
					vTabla = CenbdtTabla.search(object.getConnection(),"IDTAB = 'M04' AND COD = '"+escapeSql(rqDatosSol.getServEjecutor())+"'", null);
					if(vTabla.isEmpty()){
						booValid = false;
						iError=-3;
					}
				}
				if (rqDatosSol.existsTipoTrabajo()) {
					// The work type must be numeric text, since parseLong throws on anything else.
					vTabla = CenmanEmTipoTbjo.search(object.getConnection(),"ID_TIPO_TBJO = "+Long.parseLong(rqDatosSol.getTipoTrabajo()), null);
					if(vTabla.isEmpty()){
						booValid = false;
						iError=-4;
					}
				}

				if(booValid){
					pSolTrabajo = new CenmanEmSolicitudTrabajo();
					// The number comes from the per-company sequence of the inventory the request
					// belongs to (see generateNextValueSol).
					pSolTrabajo.setNumSolicitud(generateNextValueSol(rqDatosSol.getIdSecInventario(), object.getConnection(), object.getRequest(), resourceBundle));
					pSolTrabajo.setCodEstado(CenManShared.getManReqStateReq());
					pSolTrabajo.setFecSolicitudExtended(dFecAct);
					// The default solicitor is the authenticated user of the request. It is
					// replaced further down by the user whose login matches the upload's RACF
					// user, when one exists.
					pSolTrabajo.setCodSolicitante(String.valueOf(request.getUser().getId()));
					pSolTrabajo.setNullCodServSolic();
					if(rqDatosSol.getIdSecInventario() == null){
						pSolTrabajo.setNullIdSecuencialInventario();
					}else{
						pSolTrabajo.setIdSecuencialInventario(Long.valueOf(rqDatosSol.getIdSecInventario()));
					}
					if(rqDatosSol.getFechaDeteccion() == null){
						pSolTrabajo.setNullFecDeteccion();
					}else{
						pSolTrabajo.setFecDeteccionExtended(new Date(rqDatosSol.getFechaDeteccion().getTime()));
					}
					if(rqDatosSol.getIdSecElementos() == null){
						pSolTrabajo.setNullIdSecuencialElementos();
					}else{
						pSolTrabajo.setIdSecuencialElementos(Long.valueOf(rqDatosSol.getIdSecElementos()));
					}
					if(rqDatosSol.getDescripcion() == null){
						pSolTrabajo.setNullDesSolicitud();
					}else{
						pSolTrabajo.setDesSolicitud(rqDatosSol.getDescripcion());
					}
					if(rqDatosSol.getCodPrioridad() == null){
						pSolTrabajo.setNullCodPrioridad();
					}else{
						pSolTrabajo.setCodPrioridad(rqDatosSol.getCodPrioridad());
					}
					if(rqDatosSol.getTipoTrabajo() == null){
						pSolTrabajo.setNullIdTipoTbjo();
					}else{
						pSolTrabajo.setIdTipoTbjo(Long.valueOf(rqDatosSol.getTipoTrabajo()));
					}
					if(rqDatosSol.getContacto() == null){
						pSolTrabajo.setNullNomContacto();
					}else{
						pSolTrabajo.setNomContacto(rqDatosSol.getContacto());
					}
					if(rqDatosSol.getCondOperacion() == null){
						pSolTrabajo.setNullCodCondicOp();
					}else{
						pSolTrabajo.setCodCondicOp(rqDatosSol.getCondOperacion());
					}
					if(rqDatosSol.getTelefono() == null){
						pSolTrabajo.setNullTelefono();
					}else{
						pSolTrabajo.setTelefono(rqDatosSol.getTelefono());
					}
					if(rqDatosSol.getEmail() == null){
						pSolTrabajo.setNullEMail();
					}else{
						pSolTrabajo.setEMail(rqDatosSol.getEmail());
					}
					if(rqDatosSol.getServEjecutor() == null){
						pSolTrabajo.setNullCodServEjec();
					}else{
						pSolTrabajo.setCodServEjec(rqDatosSol.getServEjecutor());
					}
					// Equipment, attributable and responsible fields are always left empty for
					// requests raised on the device.
					pSolTrabajo.setNullCodEquipTbjo();
					pSolTrabajo.setNullCodAtribuible();
					pSolTrabajo.setNullIdResponsable();//Responsable
					// The element id doubles as the management node and the connection node.
					if(rqDatosSol.getIdSecElementos() == null){
						pSolTrabajo.setNullIdNodoGestion();
					}else{
						pSolTrabajo.setIdNodoGestion(Long.valueOf(rqDatosSol.getIdSecElementos()));
					}
					if(rqDatosSol.getIdSecElementos() == null){
						pSolTrabajo.setNullIdNodoConexion();
					}else{
						pSolTrabajo.setIdNodoConexion(Long.valueOf(rqDatosSol.getIdSecElementos()));
					}
					// The plant is the central associated with the element. With no element, the
					// plant stays unset.
					if(rqDatosSol.getIdSecElementos() != null){
					long loCenAssoc = CenManMethodShared.getCentralIdAssociated(Long.valueOf(rqDatosSol.getIdSecElementos()).longValue(), request);

					pSolTrabajo.setIdPlanta(loCenAssoc);
					}
					pSolTrabajo.setNullIdSolicitudPadre();

					// The mobile code is kept so that documents uploaded under it can be relinked
					// and the reply can be keyed by it.
					pSolTrabajo.setCodSolicitudMobile(rqDatosSol.getCodSolMobile());

					//Obtencion del usuario que realizado la sincronizacion
					Log.getInstance().info("Usuario Recibido:"+strUserRacf);
					if (strUserRacf != null) {
						// The login lookup uses the upper-cased RACF user; only the first match is
						// used.
						List vUsuario = GcssUser.search(object.getConnection(),"LOGIN_NAME = '"+escapeSql(strUserRacf.toUpperCase())+"'", null);
						if (!vUsuario.isEmpty()) {
							pUserSrv = (GcssUser)vUsuario.get(0);
							Log.getInstance().info("Usuario Racf guardar:"+pUserSrv.getUserId());
							if (pUserSrv != null) {
								pSolTrabajo.setCodSolicitante(String.valueOf(pUserSrv.getUserId()));
							}
						}
					}

					// The id must exist before crearOt and updateIdsSolDocs use it.
					pSolTrabajo.newId(object.getConnection());
					
					pSolTrabajo.setCreateDateExtended(dFecAct);
					pSolTrabajo.setUpdateDateExtended(dFecAct);
					pSolTrabajo.setUpdateUser(String.valueOf(request.getUser().getId()));
					pSolTrabajo.setUpdateProgram(request.getClass().getName());

					// With CrearOt = 1, the request goes to GuardarDatosHelper.crearOt, its
					// documents are linked to the new work order, and the reply carries the order
					// number. Otherwise the request is inserted here, its documents are linked to
					// it, and the reply carries the request number. The returned list holds the
					// request id in both cases.
					if(rqDatosSol.existsCrearOt() && rqDatosSol.getCrearOt().longValue() == 1){
						CenmanEmOrdenTrabajo pOt = GuardarDatosHelper.crearOt(pSolTrabajo, object, strUserRacf);
						updateIdsSolDocs(pOt.getIdOt(),pSolTrabajo.getCodSolicitudMobile(),CenManShared.getOtEntity(),object, true);
						htDatosSol.put(pSolTrabajo.getCodSolicitudMobile(), pOt.getNumOt());
						arrayResult.add(Long.valueOf(pSolTrabajo.getIdSolicitud()));
					}else{
						pSolTrabajo.insert(object.getConnection());
						updateIdsSolDocs(pSolTrabajo.getIdSolicitud(),pSolTrabajo.getCodSolicitudMobile(),CenManShared.getSolEntity(),object, false);
						htDatosSol.put(pSolTrabajo.getCodSolicitudMobile(), pSolTrabajo.getNumSolicitud());
						arrayResult.add(Long.valueOf(pSolTrabajo.getIdSolicitud()));
					}

				}else{
					arrayResult.add(Long.valueOf(iError));
					htDatosSol.put(rqDatosSol.getCodSolMobile(), Long.valueOf(iError));
					eliminarDocSolRec(rqDatosSol.getCodSolMobile(), CenManShared.getSolEntity(), object);
					eliminarDocSolRec(rqDatosSol.getCodSolMobile(), CenManShared.getOtEntity(), object);
				}

		}

		return arrayResult;

	}

	/**
	 * One reply entry per uploaded round, in upload order. The entry is ok 1 unless checkSyncRound
	 * put the id in htRondasNoSync. A round id with no stored round never reaches that table, so
	 * it is answered with ok 1.
	 */
	private void fillResultObject(IGuardarDatosRequest.ListaOts rqListaOts, IGuardarDatosResult result) throws InvalidRequest, InvalidResult {

		IGuardarDatosRequest.ListaOts.DatosOt rqDatosOt =  null;
		IGuardarDatosResult.ListaOts rsListaOts =  new IGuardarDatosResult.ListaOts();
		IGuardarDatosResult.ListaOts.DatosOt rsDatosOt =  null;

		int lTam = rqListaOts.getDatosOtCount();
		for(int i = 0; i < lTam; i++) {
			rqDatosOt =  rqListaOts.getDatosOt(i);
			rsDatosOt =  new IGuardarDatosResult.ListaOts.DatosOt();
			rsDatosOt.setIdOt(rqDatosOt.getIdOt());
			if(!htRondasNoSync.containsKey(rqDatosOt.getIdOt()))
				rsDatosOt.setOk(1L);
			else
				rsDatosOt.setOk(0L);
			rsListaOts.addDatosOt(rsDatosOt);
		}
		result.setListaOts(rsListaOts);
   	}

	/**
	 * Builds the request reply from htDatosSol, in the Hashtable's enumeration order rather than
	 * upload order. A positive value is a request or order number: it goes into the id field with
	 * ok 1. Zero or a negative value gives id 0 and that value as ok. For example, an item
	 * rejected for its service returns ok -3, and one rejected for its element returns ok 0.
	 */
	private void fillResultObjectSol(ArrayList<Long> rqListaSol, IGuardarDatosResult result) throws InvalidRequest, InvalidResult {

		IGuardarDatosResult.ListaSolicitudes rsListaSol =  new IGuardarDatosResult.ListaSolicitudes();
		IGuardarDatosResult.ListaSolicitudes.DatosSol rsDatosSol =  null;

		Enumeration listaSol = htDatosSol.keys();
		while(listaSol.hasMoreElements()) {
			rsDatosSol = new IGuardarDatosResult.ListaSolicitudes.DatosSol();
			String strIdSol = (String)listaSol.nextElement();
			Long lonDatosOk = (Long)htDatosSol.get(strIdSol);
			if(lonDatosOk > 0){
				rsDatosSol.setIdSolicitud(lonDatosOk.longValue());
				rsDatosSol.setCodSolMobile(strIdSol);
				rsDatosSol.setOk(1L);
			}else{
				rsDatosSol.setIdSolicitud(0L);
				rsDatosSol.setCodSolMobile(strIdSol);
				rsDatosSol.setOk(lonDatosOk.longValue());
			}
			rsListaSol.addDatosSol(rsDatosSol);
		}
		result.setListaSolicitudes(rsListaSol);
   	}

	/**
	 * Same reply rule for mobile work orders, keyed on htOtsNoSync: ok 0 for ids in the table, ok
	 * 1 otherwise.
	 */
	private void fillResultObjectWoMov(IGuardarDatosRequest.ListaOtsMov rqListaOts, 
		IGuardarDatosResult result) throws InvalidRequest, InvalidResult {

		IGuardarDatosRequest.ListaOtsMov.DatosOtMov rqDatosOt =  null;
		IGuardarDatosResult.ListaOtsMov rsListaOts =  new IGuardarDatosResult.ListaOtsMov();
		IGuardarDatosResult.ListaOtsMov.DatosOtMov rsDatosOt =  null;

		int lTam = rqListaOts.getDatosOtMovCount();
		for(int i = 0; i < lTam; i++) {
			rqDatosOt =  rqListaOts.getDatosOtMov(i);
			rsDatosOt =  new IGuardarDatosResult.ListaOtsMov.DatosOtMov();
			rsDatosOt.setIdOt(rqDatosOt.getIdOt());
			if(!htOtsNoSync.containsKey(rqDatosOt.getIdOt()))
				rsDatosOt.setOk(1L);
			else
				rsDatosOt.setOk(0L);
			rsListaOts.addDatosOtMov(rsDatosOt);
		}
		result.setListaOtsMov(rsListaOts);
   	}

	/**
	 * Applies each uploaded round to its stored row. A round is changed only while it waits with
	 * the PDA-download reason (validarEstadoOt) and the sync check passes; otherwise its uploaded
	 * documents are removed. A delete flag restores the earlier state. Otherwise the new state is
	 * derived from the dates and the status, the round is saved with upload metadata, a history
	 * row is added on a state change, and a completed round that closes frees its template.
	 */
	private void updateWoData(IGuardarDatosRequest request, IGuardarDatosRequest.ListaOts rqListaOts, ExecuteObject object) 
		throws  InvalidRequest, SQLException, GcgcCorruptedRegisterException, BusinessRuleException {

		IGuardarDatosRequest.ListaOts.DatosOt rqDatosOt =  null;
		CenmanEmRondas pRonda = null;
		String strEstado = null;
		boolean booCambioEst = false;
		int lTam = rqListaOts.getDatosOtCount();
		long flgBorrado = 0;

		// Reference date of 1 January 1970 at 01:00:00.000 in the default time zone. A device date
		// equal to it, to the millisecond, is treated as not given.
		Calendar cal =  Calendar.getInstance();
		cal.set(Calendar.YEAR, 1970);
		cal.set(Calendar.MONTH, 0);
		cal.set(Calendar.DATE, 1);
		cal.set(Calendar.HOUR_OF_DAY, 1);
		cal.set(Calendar.MINUTE, 0);
		cal.set(Calendar.SECOND, 0);
		cal.set(Calendar.MILLISECOND, 0);

		java.util.Date dFecVacia = cal.getTime();

		Date dFecAct = new Date(System.currentTimeMillis());

		for(int i = 0; i < lTam; i++) {
			rqDatosOt =  rqListaOts.getDatosOt(i);

			// Kept for generateRequest, which may run later for this round's readings.
			if(rqDatosOt.existsFlgMarcha() && rqDatosOt.getFlgMarcha() != null)
				htEstadoRondaCentral.put(rqDatosOt.getIdOt(), rqDatosOt.getFlgMarcha());

			log.info("ID_RONDA="+rqDatosOt.getIdOt());
			// Ids with no stored round are skipped and change nothing.
			pRonda = CenmanEmRondas.read(object.getConnection(), rqDatosOt.getIdOt());
			if (pRonda != null) {

				// These fields drive validarEstadoOt for this round.
				strESTADOOT = pRonda.getCodEstado();
				strMOTIVOOT = pRonda.getCodMotivo();
				flgBorrado = 0;
				strEstado = pRonda.getCodEstado();
				booCambioEst = false;

				// Both tablet values fall back to empty text when the upload has no tablet id; the
				// tablet code is read only when that id exists.
				String macTablet = request.existsIdTablet()?request.getIdTablet(): "";
				String strCodTablet = request.existsIdTablet()?request.getCodTablet(): "";
				Boolean booSync = checkSyncRound(object, pRonda.getIdRonda(), request.getNombrePDA(), macTablet, strCodTablet);
				
				// Both checks are needed: a round in any other state, or one the tablet did not
				// download, keeps its stored data.
				if(validarEstadoOt() && booSync){

					// "1" means deleted. A null value, the text "null", "undefined" or any other
					// value means not deleted.
					if(rqDatosOt.getFlgBorrado() != null && !rqDatosOt.getFlgBorrado().equals(_NULL) && !rqDatosOt.getFlgBorrado().equals("undefined")){
						if(rqDatosOt.getFlgBorrado().equals("1"))
							flgBorrado = 1;
						else
							flgBorrado = 0;
					}

					// Deleted on the device: the round returns to its previous state, and nothing
					// else from the upload is applied to it.
					if(flgBorrado != 0){
						log.info("OT Borrada en PDA:"+pRonda.getIdRonda());
						restaurarOt(pRonda,  object.getConnection(), String.valueOf(object.getRequest().getUser().getId()));
						htRondasBorradas.put(pRonda.getIdRonda(),"1");
					}else{
						log.info("Fecha Real Inicio recibida: " +  rqDatosOt.getFechaRealInicio());
						// The state is derived in order, with later steps overriding earlier ones.
						// A start date gives the in-execution state and an end date the realized
						// state. Then status COM gives realized, or closed with today's closure
						// date when the round carries the close flag. Status REC gives cancelled
						// with the device's cancellation date, and no status acts like COM. Any
						// other status keeps the date-based state; for example, a start date alone
						// stays in execution.
						if(rqDatosOt.getFechaRealInicio() !=null && !rqDatosOt.getFechaRealInicio().equals(dFecVacia)){
							pRonda.setFecRealInicioTs(new  java.sql.Timestamp(rqDatosOt.getFechaRealInicio().getTime()));
							log.info("Fecha Real Inicio guardada: " +  pRonda.getFecRealInicioTs());
							strEstado = CenManShared.getManOtEstadoEjec();
						}

						log.info("Fecha Real Final recibida: " +  rqDatosOt.getFechaRealInicio());
						if(rqDatosOt.getFechaRealFinal() !=null && !rqDatosOt.getFechaRealFinal().equals(dFecVacia)){
							pRonda.setFecRealFinalTs(new  java.sql.Timestamp(rqDatosOt.getFechaRealFinal().getTime()));
							log.info("Fecha Real Final guardada: " +  pRonda.getFecRealFinalTs());
							strEstado = CenManShared.getManOtEstadoReali();
						}

						if(rqDatosOt.getCodEstado() != null && !rqDatosOt.getCodEstado().equals(_NULL)) {
							if (rqDatosOt.getCodEstado().equals(strSTATUSCOMP)) {
								strEstado= CenManShared.getManOtEstadoReali();
								if(!pRonda.isNullFlgCerrarRonda() && pRonda.getFlgCerrarRonda()){
									strEstado= CenManShared.getManOtEstadoCerr();
									pRonda.setFecCierreOtExtended(dFecAct);
									htRondasCerradas.put(pRonda.getIdRonda(),"1");
								}
							}else if (rqDatosOt.getCodEstado().equals(strSTATUSRECHRND)) {
								strEstado= CenManShared.getManOtEstadoCanc();
								// REC requires a cancellation date from the device.
								pRonda.setFecCancelacionOtExtended(new Date(rqDatosOt.getFecCancelacion().getTime()));
								pRonda.setNullFecRealInicioTs();
							}
						}else{
							strEstado= CenManShared.getManOtEstadoReali();
							if(!pRonda.isNullFlgCerrarRonda() && pRonda.getFlgCerrarRonda()){
								strEstado= CenManShared.getManOtEstadoCerr();
								pRonda.setFecCierreOtExtended(dFecAct);
								htRondasCerradas.put(pRonda.getIdRonda(),"1");
							}
						}

						// The earliest reading time wins over any start date that was sent. With
						// no readings and no stored start, the end date becomes the start.
						if(htFecRealInicio.containsKey(pRonda.getIdRonda())) {
							pRonda.setFecRealInicioTs(new  java.sql.Timestamp(((java.util.Date)htFecRealInicio.get(rqDatosOt.getIdOt())).getTime()));
							log.info("Guardando fecha real de inicio:" + pRonda.getFecRealInicioTs());
						}else if(pRonda.getFecRealInicioTs() == null && rqDatosOt.getFechaRealFinal() != null){
							pRonda.setFecRealInicioTs(new  java.sql.Timestamp(rqDatosOt.getFechaRealFinal().getTime()));
						}

						// Only a real change sets the history flag and marks the round as
						// processed for updateWoInfData.
						if(!strEstado.equals(pRonda.getCodEstado())){
							booCambioEst = true;
							pRonda.setCodEstado(strEstado);
							htProcesadas.put(pRonda.getIdRonda(),"1");
						}
						pRonda.setCodMotivo(CenManShared.getMotivoCompletadoPDA());

						// Only the texts MARCHA and PARADA change the operating condition; other
						// values leave it as stored.
						if(rqDatosOt.getCodCondOpe() != null){
							if(rqDatosOt.getCodCondOpe().equals("MARCHA"))
								pRonda.setCodCondicOp(CenManShared.getManCondOperacMarcha());
							else if(rqDatosOt.getCodCondOpe().equals("PARADA"))
								pRonda.setCodCondicOp(CenManShared.getManCondOperacParada());
						}


						pRonda.setFecCargaRondaExtended(dFecAct);
						// The uploader is the RACF user upper-cased, or else the login name of the
						// request's user.
						if(request.existsUserRacf()){
							pRonda.setCodUsuarioCarga(request.getUserRacf().toUpperCase());
						}else{
							GcssUser pUserSrv = GcssUser.read(object.getConnection(), request.getUser().getId());
							pRonda.setCodUsuarioCarga(pUserSrv.getLoginName());
						}

						// Applied after the earliest-reading step, so a rejected round always ends
						// with no real start.
						if(strSTATUSRECHRND.equals(rqDatosOt.getCodEstado())){
							Log.getInstance().info("Ronda rechazada, vaciando fecha real de inicio");
							pRonda.setNullFecRealInicioTs();
						}

						log.info("ID RONDA = "+pRonda.getIdRonda()+"OPTIMIST LOCK="+pRonda.getOptimistLock() +" Estado: "+pRonda.getCodEstado());
						log.info("Optimist Lock Recibido = "+rqDatosOt.getOptimistLock().longValue());

						pRonda.setCodMotivo(CenManShared.getMotivoCompletadoPDA());
						pRonda.setUpdateDateExtended(dFecAct);
						pRonda.setUpdateProgram(this.getClass().getName());
						pRonda.setUpdateUser(String.valueOf(object.getRequest().getUser().getId()));
						// The lock values logged above are not compared here; the row is saved
						// through update as read.
						pRonda.update(object.getConnection());

						// A logbook entry is written only when the round-integration installation
						// parameter is enabled.
						if(CenManEmRoundCloseUpdateService.checkParametrizationInstalation(object.getConnection(),object.getBundle(), CenManShared.getManIntegracionOPMTRondas()))
							CenManEmRondaHelper.insertLookBook(object,  pRonda,  pRonda.getCodEstado());
						
						// Round documents are removed when the device sends status CANC for a
						// round.
						if(strSTATUSRECH.equals(rqDatosOt.getCodEstado())){
							eliminarDocRondasRec(pRonda.getIdRonda(), pRonda.getNumRonda(), object );
						}

						// The history timestamp is the device's cancellation time for the
						// cancelled state and the server time otherwise.
						if(booCambioEst){
							CenmanEmRondaEstados pRondaEst = new CenmanEmRondaEstados();
							pRondaEst.newId(object.getConnection());
							pRondaEst.setCodEstado(strEstado);
							pRondaEst.setIdRonda(pRonda.getIdRonda());
							if(strEstado == CenManShared.getManOtEstadoCanc())
								pRondaEst.setFecEstadoTs(new java.sql.Timestamp(rqDatosOt.getFecCancelacion().getTime()));
							else
								pRondaEst.setFecEstadoTs(new java.sql.Timestamp(System.currentTimeMillis()));
							pRondaEst.setCodResponsable(String.valueOf(request.getUser().getId()));
							pRondaEst.setCreateDateExtended(dFecAct);
							pRondaEst.setUpdateDateExtended(dFecAct);
							pRondaEst.setUpdateProgram(this.getClass().getName());
							pRondaEst.setUpdateUser(String.valueOf(object.getRequest().getUser().getId()));
							pRondaEst.insert(object.getConnection());
						}


						// A completed round that carries the close flag also clears its template's
						// link to the current order.
						if(rqDatosOt.getCodEstado() != null && !rqDatosOt.getCodEstado().equals(_NULL) && rqDatosOt.getCodEstado().equals(strSTATUSCOMP) && !pRonda.isNullFlgCerrarRonda() && pRonda.getFlgCerrarRonda()){
							Long idPlantilla = pRonda.getIdPlantilla();
							CenmanEmPlantillas pPlantillas = CenmanEmPlantillas.read(object.getConnection(), idPlantilla);
							if(pPlantillas != null){
								pPlantillas.setNullIdOtCurso();
								pPlantillas.setUpdateDateExtended(dFecAct);
								pPlantillas.setUpdateProgram(this.getClass().getName());
								pPlantillas.setUpdateUser(String.valueOf(object.getRequest().getUser().getId()));
								pPlantillas.update(object.getConnection());
							}
						}
					}
				}else{
					// Round not accepted: documents uploaded for it are removed, and its data
					// stays as stored.
					eliminarDocRondasRec(rqDatosOt.getIdOt(), pRonda.getNumRonda(), object );
				}
			}
		}
	}

	/**
	 * Stores each final report sent for a round, skipping blank reports and rounds in
	 * htRondasNoSync. The first matching element row gets new update metadata only when the round
	 * was not restored and either validarEstadoOt holds or the round's state changed in this
	 * upload. Separately, any non-empty report text other than "null" is written to the round's
	 * observations.
	 */
	private void updateWoInfData(IGuardarDatosRequest.ListaInfFinal rqListaInf, ExecuteObject object) 
		throws  InvalidRequest, SQLException, CenBusinessRuleException, 
			GcgcCorruptedRegisterException{

		IGuardarDatosRequest.ListaInfFinal.DatosInforme rqInforme = null;
		CenmanEmRondas pRonda = null;
		CenmanEmRondaElementos pRondaElem = null;
		List lstOtElem = null;
		long idSecElem = 0;
		int lTam  = rqListaInf.getDatosInformeCount();
		StringBuffer strWhere = null;
		for(int i = 0; i < lTam; i ++){
			rqInforme = rqListaInf.getDatosInforme(i);
		 	Boolean booSync = !htRondasNoSync.containsKey(rqInforme.getIdOt()); 

			if((!rqInforme.getInformeFinal().trim().equals("")) && booSync){
				idSecElem = 0;
				log.info("Hay datos informe final para ID_RONDA = "+rqInforme.getIdOt());
				// An element id narrows the search to that element; without one, any element row
				// of the round matches.
				if(rqInforme.getIdSecuencialElementos() != null && !rqInforme.getIdSecuencialElementos().equals(_NULL)){
					idSecElem = Long.valueOf(rqInforme.getIdSecuencialElementos()).longValue();
				}
				strWhere = new StringBuffer();
				strWhere.append(" ID_RONDA = ");
				strWhere.append(rqInforme.getIdOt().longValue());
				if(idSecElem > 0){
					strWhere.append(" AND ID_SECUENCIAL_ELEMENTOS = ");
					strWhere.append(idSecElem);
				}
				lstOtElem = CenmanEmRondaElementos.search(object.getConnection(), strWhere.toString(), null);
				log.info("ID OT ELEM = "+lstOtElem.size());
				log.info("Ot borradas= "+htRondasBorradas.containsKey(rqInforme.getIdOt()));
				// validarEstadoOt reads strESTADOOT and strMOTIVOOT as last set by an earlier
				// step; they are not reloaded for this report's round.
				log.info("Validar estado ot: "+validarEstadoOt());
				log.info("Ht Procesadas: "+htProcesadas.containsKey(rqInforme.getIdOt()));
				if((!lstOtElem.isEmpty()) &&  (!htRondasBorradas.containsKey(rqInforme.getIdOt())) && (validarEstadoOt() || htProcesadas.containsKey(rqInforme.getIdOt()))){
					pRondaElem = (CenmanEmRondaElementos)lstOtElem.get(0);
					pRondaElem.setUpdateDateExtended(new Date(System.currentTimeMillis()));
					pRondaElem.setUpdateProgram(this.getClass().getName());  
					pRondaElem.setUpdateUser(String.valueOf(object.getRequest().getUser().getId()));  
					pRondaElem.update(object.getConnection());
				}
				if(rqInforme.getInformeFinal() != null && !rqInforme.getInformeFinal().equals("") && !rqInforme.getInformeFinal().equals(_NULL)){
					// The observations write depends only on the report text, not on the element
					// rows or the tables checked above.
					pRonda = CenmanEmRondas.read(object.getConnection(), rqInforme.getIdOt());
					pRonda.setObservaciones(rqInforme.getInformeFinal());
					pRonda.setUpdateDateExtended(new Date(System.currentTimeMillis()));
					pRonda.setUpdateProgram(this.getClass().getName());  
					pRonda.setUpdateUser(String.valueOf(object.getRequest().getUser().getId()));  
					pRonda.update(object.getConnection());
				}
			}
		}
	}

	/**
	 * Writes each uploaded reading to the round's measure rows and to the measurement store on a
	 * separate pooled connection. It also counts alarms per round and may create incidence
	 * requests. A reading is skipped for a round closed before this upload, a cancelled round, a
	 * restored round or one that is not synced.
	 */
	private void updateWoMeasures(IGuardarDatosRequest.ListaOtMedidas rqListaMedidas, ExecuteObject object) throws  InvalidRequest, SQLException, CenBusinessRuleException, GcgcCorruptedRegisterException{
		IGuardarDatosRequest.ListaOtMedidas.Medida rqMedida = null;
		CenmanEmRondaMedidas pRondaMed = null;
		CenmanEmRondas pRonda = null;
		CenbdmMedidas pMed = null;
		List vMed = new Vector();
		String strCondition = "";
		// Second connection, released in the finally block whatever happens.
		Connection connBDI = Pool.getInstance().getConnection(_DB_PROFILE_BDI, this.getClass().getName());
		long lContAlarmas = 0;
		Hashtable htAlarmasOt = new Hashtable();
		boolean booCerrada = false;
		long lonFlgManual = 0;
		try{
			long lMedCount = rqListaMedidas.getMedidaCount();
			for(int i=0;i<lMedCount;i++){
				rqMedida = rqListaMedidas.getMedida(i);
				pRonda = CenmanEmRondas.read(object.getConnection(), rqMedida.getIdOt());
				strESTADOOT = pRonda.getCodEstado();
				strMOTIVOOT = pRonda.getCodMotivo();
				
				// A round closed earlier is skipped. Otherwise the state fields are set to waiting
				// with the PDA-download reason, so validarEstadoOt below holds. This lets rounds
				// closed or moved by updateWoData in this upload still take their readings.
				if(!htRondasCerradas.containsKey(rqMedida.getIdOt()) && 
					pRonda.getCodEstado().equals(CenManShared.getManOtEstadoCerr())){
					booCerrada = true;
				}else{
					booCerrada = false;
					strESTADOOT = CenManShared.getManOtEstadoEspera();
					strMOTIVOOT = CenManShared.getMotivoEsperaDescPDA();
				}
				Log.getInstance().info("Cerrada: "+booCerrada);
				Log.getInstance().info("Borradas: "+htRondasBorradas.containsKey(rqMedida.getIdOt()));
				Log.getInstance().info("Validar: "+validarEstadoOt());
				
			 	Boolean booSync = !htRondasNoSync.containsKey(rqMedida.getIdOt());
			 	
				if(!booCerrada && !pRonda.getCodEstado().equals(CenManShared.getManOtEstadoCanc()) && 
					!htRondasBorradas.containsKey(rqMedida.getIdOt()) && 
					validarEstadoOt() && booSync){
					log.info("Fecha Medida:"+rqMedida.getFecha());
					// The measure code must be numeric text.
					long lonIdMedida = Long.parseLong(rqMedida.getCodMedida());
					// The matching row has the same round, the same measure and the reading time
					// to the second, formatted by GuardarDatosHelper.getFecha for the dd/mm/yyyy
					// HH24:MI:SS mask. If none is found, a row of that measure with no time yet is
					// used. Without a time, only empty-time rows are searched.
					if(rqMedida.existsFecha()){
						 strCondition = "ID_RONDA = "+rqMedida.getIdOt()+" AND ID_MEDIDA = "+lonIdMedida+" "+
															 "AND FECHA_MEDIDA_TS = TO_DATE('"+escapeSql(GuardarDatosHelper.getFecha(rqMedida.getFecha()))+"','dd/mm/yyyy HH24:MI:SS')";
					}else
						strCondition = "ID_RONDA = "+rqMedida.getIdOt()+" AND ID_MEDIDA = "+lonIdMedida+" "+
															 "AND FECHA_MEDIDA_TS IS NULL";
	
					log.info("Condicion:"+strCondition);
					vMed = CenmanEmRondaMedidas.search(object.getConnection(), strCondition, null);
					if(vMed.isEmpty()){
						strCondition = "ID_RONDA = "+rqMedida.getIdOt()+" AND ID_MEDIDA = "+lonIdMedida+" "+
																	 "AND FECHA_MEDIDA_TS IS NULL";
						log.info("Condicion #2:"+strCondition);
						vMed = CenmanEmRondaMedidas.search(object.getConnection(), strCondition, null);
					}
	
					long lTamMed = vMed.size();
	
					for(int j=0;j<lTamMed;j++){
						pRondaMed = (CenmanEmRondaMedidas)vMed.get(j);
						pMed = CenbdmMedidas.read(object.getConnection(), pRondaMed.getIdMedida());
						log.info("Actualizando medición.");
	
						// Running alarm count of this round within the upload; absence means no
						// alarm yet.
						if(htAlarmasOt.containsKey(pRondaMed.getIdRonda())){
							lContAlarmas = ((Long)htAlarmasOt.get(pRondaMed.getIdRonda())).longValue();
						}else{
							lContAlarmas = 0;
						}
						// The observation text fills both the observation code and the comments.
						pRondaMed.setCodObserv(rqMedida.getObservaciones());
						pRondaMed.setComentarios(rqMedida.getObservaciones());
						// The reading time is copied only when both a value and a time came; the
						// BDI write uses this time.
						if(rqMedida.existsValorNum() && rqMedida.existsFecha()){
							pRondaMed.setFechaMedidaTs(new Timestamp(rqMedida.getFecha().getTime()));
							log.info("Fecha medida:"+rqMedida.getFecha());
						}
							
						
						// Marks the row as coming from the mobile device and sent to the tablet.
						pRondaMed.setFlgMobile(true);
						pRondaMed.setFlgEnviadoTablet(true);
						if(rqMedida.existsFlgChipLeido()) pRondaMed.setFlgChipLeido(rqMedida.getFlgChipLeido().longValue() == 1);
						else pRondaMed.setFlgChipLeido(false);
						pRondaMed.setUpdateDateExtended(new Date(System.currentTimeMillis()));
						pRondaMed.setUpdateProgram(this.getClass().getName());  
						pRondaMed.setUpdateUser(String.valueOf(object.getRequest().getUser().getId()));
						if(rqMedida.getFlgCodBarras() != null) pRondaMed.setFlgCodBarrasLeido(rqMedida.getFlgCodBarras().longValue() == 1);
						if(rqMedida.existsFlgOtNtcAct()) pRondaMed.setFlgOtNtcAct(rqMedida.getFlgOtNtcAct().longValue() == 1);
						if(rqMedida.existsFlgOtNtcGen()) pRondaMed.setFlgOtNtcGen(rqMedida.getFlgOtNtcGen().longValue() == 1);
						// The manual flag is stored and also decides whether incidences are
						// created.
						if(rqMedida.existsFlgManual()){ 
							pRondaMed.setFlgActMan(rqMedida.getFlgManual().longValue() == 1);
							lonFlgManual = rqMedida.getFlgManual().longValue();
						}else
							lonFlgManual = 0;
						// An alarm of this measure creates incidences when both notice flags are 1 or it was
						// taken by hand.
						boolean booIncidencias = rqMedida.getFlgOtNtcAct() != null && rqMedida.getFlgOtNtcGen() != null && rqMedida.getFlgOtNtcAct().longValue() == 1 && rqMedida.getFlgOtNtcGen().longValue() == 1 || lonFlgManual == 1;
						
						// Alarm rule for numeric measures (no enum type): with the equal-counts
						// parameter on, a value at or beyond a limit alarms; otherwise only a
						// value strictly beyond it does. For example, a lower limit of 10 and a
						// value of 10 alarm only with the parameter on. Enumerated measures alarm
						// when the value equals any of their three alarm values, and general rows
						// never alarm. Each alarm adds one to the round's count (the first stores
						// 1) and triggers an incidence attempt when booIncidencias holds.
						if(CenManShared.getMANAlarmRndConsidIgual()){
	
							if(!pRondaMed.isNullAlarmaInf() && rqMedida.getValorNum() != null && rqMedida.getValorNum() <=  pRondaMed.getAlarmaInf() && pMed.isNullCodTipoEnum() && !pRondaMed.getFlgGeneral()){
								if(htAlarmasOt.containsKey(pRondaMed.getIdRonda())){
									Log.getInstance().info("Hay Alarma Inferior. (Con Igual)");
									lContAlarmas += 1;
									htAlarmasOt.put(pRondaMed.getIdRonda(), lContAlarmas);
	
									if(booIncidencias)
										createIncidences(pRondaMed, rqMedida.getValorNum().doubleValue(),pRonda, pRondaMed.getAlarmaInf(),object);
								}else{
									Log.getInstance().info("Hay Alarma Inferior. (Con Igual)");
									htAlarmasOt.put(pRondaMed.getIdRonda(), Long.valueOf(1));
									if(booIncidencias)
									createIncidences(pRondaMed, rqMedida.getValorNum().doubleValue(),pRonda, pRondaMed.getAlarmaInf(),object);
								}
							}else if(!pRondaMed.isNullAlarmaSup() && rqMedida.getValorNum() != null && rqMedida.getValorNum() >=  pRondaMed.getAlarmaSup() && pMed.isNullCodTipoEnum() && !pRondaMed.getFlgGeneral()){
								if(htAlarmasOt.containsKey(pRondaMed.getIdRonda())){
									Log.getInstance().info("Hay Alarma Superior. (Con Igual)");
									lContAlarmas += 1;
									htAlarmasOt.put(pRondaMed.getIdRonda(), lContAlarmas);
									if(booIncidencias)
									createIncidences(pRondaMed,rqMedida.getValorNum().doubleValue(),pRonda, pRondaMed.getAlarmaSup(),object);
								}else{
									Log.getInstance().info("Hay Alarma Superior. (Con Igual)");
									htAlarmasOt.put(pRondaMed.getIdRonda(), Long.valueOf(1));
									if(booIncidencias)
									createIncidences(pRondaMed, rqMedida.getValorNum().doubleValue(),pRonda, pRondaMed.getAlarmaSup(),object);
								}
							}else if(!pMed.isNullCodTipoEnum() && !pRondaMed.getFlgGeneral() && rqMedida.getValorNum() != null && ((!pRondaMed.isNullAlarmaInf() && rqMedida.getValorNum().doubleValue() ==  pRondaMed.getAlarmaInf()) || (!pRondaMed.isNullAlarmaSup() && rqMedida.getValorNum().doubleValue() ==  pRondaMed.getAlarmaSup()) || (!pRondaMed.isNullAlarma3() && rqMedida.getValorNum().doubleValue() ==  pRondaMed.getAlarma3()))){
								if(htAlarmasOt.containsKey(pRondaMed.getIdRonda())){
									Log.getInstance().info("Hay Alarma Alfanumérica. (Con Igual)");
									
									lContAlarmas += 1;
									htAlarmasOt.put(pRondaMed.getIdRonda(), lContAlarmas);
										if(booIncidencias)
										createIncidences(pRondaMed, rqMedida.getValorNum().doubleValue(),pRonda, pRondaMed.getAlarma3(),object);
								}else{
									Log.getInstance().info("Hay Alarma Alfanumérica. (Con Igual)");
									htAlarmasOt.put(pRondaMed.getIdRonda(), Long.valueOf(1));
									if(booIncidencias)
									createIncidences(pRondaMed,rqMedida.getValorNum().doubleValue(),pRonda, pRondaMed.getAlarma3(),object);
								}
							}
						}else{
							// Strict comparisons: a value exactly on a limit does not alarm in
							// this branch.
							if(!pRondaMed.isNullAlarmaInf() && rqMedida.getValorNum() != null && rqMedida.getValorNum() <  pRondaMed.getAlarmaInf() && pMed.isNullCodTipoEnum() && !pRondaMed.getFlgGeneral()){
								if(htAlarmasOt.containsKey(pRondaMed.getIdRonda())){
									Log.getInstance().info("Hay Alarma Inferior. (Sin Igual)");
									lContAlarmas += 1;
									htAlarmasOt.put(pRondaMed.getIdRonda(), lContAlarmas);
									if(booIncidencias)
									createIncidences(pRondaMed,rqMedida.getValorNum().doubleValue(),pRonda, pRondaMed.getAlarmaInf(),object);
								}else{
									Log.getInstance().info("Hay Alarma Inferior. (Sin Igual)");
									htAlarmasOt.put(pRondaMed.getIdRonda(), Long.valueOf(1));
									if(booIncidencias)
									createIncidences(pRondaMed, rqMedida.getValorNum().doubleValue(),pRonda, pRondaMed.getAlarmaInf(),object);
								}
							}else if(!pRondaMed.isNullAlarmaSup() && rqMedida.getValorNum() != null && rqMedida.getValorNum() >  pRondaMed.getAlarmaSup() && pMed.isNullCodTipoEnum() && !pRondaMed.getFlgGeneral()){
								if(htAlarmasOt.containsKey(pRondaMed.getIdRonda())){
									Log.getInstance().info("Hay Alarma Superior. (Sin Igual)");
									lContAlarmas += 1;
									htAlarmasOt.put(pRondaMed.getIdRonda(), lContAlarmas);
									if(booIncidencias)
									createIncidences(pRondaMed, rqMedida.getValorNum().doubleValue(),pRonda, pRondaMed.getAlarmaSup(),object);
								}else{
									Log.getInstance().info("Hay Alarma Superior. (Sin Igual)");
									htAlarmasOt.put(pRondaMed.getIdRonda(), Long.valueOf(1));
									if(booIncidencias)
									createIncidences(pRondaMed, rqMedida.getValorNum().doubleValue(),pRonda, pRondaMed.getAlarmaSup(),object);
								}
							}else if(!pMed.isNullCodTipoEnum() && !pRondaMed.getFlgGeneral() && rqMedida.getValorNum() != null && ((!pRondaMed.isNullAlarmaInf() && rqMedida.getValorNum().doubleValue() ==  pRondaMed.getAlarmaInf()) || (!pRondaMed.isNullAlarmaSup() && rqMedida.getValorNum().doubleValue() ==  pRondaMed.getAlarmaSup()) || (!pRondaMed.isNullAlarma3() && rqMedida.getValorNum().doubleValue() ==  pRondaMed.getAlarma3()))){
								if(htAlarmasOt.containsKey(pRondaMed.getIdRonda())){
									Log.getInstance().info("Hay Alarma Alfanumérica. (Con Igual)");
									lContAlarmas += 1;
									htAlarmasOt.put(pRondaMed.getIdRonda(), lContAlarmas);
										if(booIncidencias)
										createIncidences(pRondaMed, rqMedida.getValorNum().doubleValue(),pRonda, pRondaMed.getAlarma3(),object);
								}else{
									Log.getInstance().info("Hay Alarma Alfanumérica. (Con Igual)");
									htAlarmasOt.put(pRondaMed.getIdRonda(), Long.valueOf(1));
									if(booIncidencias)
									createIncidences(pRondaMed,rqMedida.getValorNum().doubleValue(),pRonda, pRondaMed.getAlarma3(),object);
								}
							}
						}
						// With a value, the measurement store is written first. Only when it
						// reports success is that connection committed and the local row saved.
						// Without a value, the local row is saved directly.
						if(rqMedida.existsValorNum()) {
							if (updateMeasurementBDI(pRondaMed,rqMedida.getValorNum(),connBDI,object.getBundle(), object.getRequest())) {
								connBDI.commit();
								pRondaMed.update(object.getConnection());
							}
						}else
							pRondaMed.update(object.getConnection());
					}
	
					// No row found: a new manual row is created for the round, with the inventory
					// taken from the round's element (0 when the element is not found). Readings
					// that create a row add nothing to the alarm count.
					if(vMed == null || vMed.isEmpty()){
						log.info("Insertando medición.");
						pRondaMed = new CenmanEmRondaMedidas();
						pRondaMed.setIdRonda(rqMedida.getIdOt());
						pRondaMed.setIdMedida(Long.parseLong(rqMedida.getCodMedida()));
						
						pRondaMed.setIdSecuencialInventario(getIdSecuencialInventario(pRonda.getIdSecuencialElementos(), object.getConnection()));
						pRondaMed.setFlgManual(true);
						pRondaMed.setCodObserv(rqMedida.getObservaciones());
						pRondaMed.setComentarios(rqMedida.getObservaciones());
	
						if(rqMedida.existsValorNum() && rqMedida.existsFecha())
							pRondaMed.setFechaMedidaTs(new Timestamp(rqMedida.getFecha().getTime()));
						pRondaMed.setFlgMobile(true);
						pRondaMed.setFlgEnviadoTablet(true);
						if(rqMedida.existsFlgChipLeido()) pRondaMed.setFlgChipLeido(rqMedida.getFlgChipLeido().longValue() == 1);
						else pRondaMed.setFlgChipLeido(false);
						if(rqMedida.existsFlgOtNtcAct()) pRondaMed.setFlgOtNtcAct(rqMedida.getFlgOtNtcAct().longValue() == 1);
						if(rqMedida.existsFlgOtNtcGen()) pRondaMed.setFlgOtNtcGen(rqMedida.getFlgOtNtcGen().longValue() == 1);
						pRondaMed.setCreateDateExtended(new Date(System.currentTimeMillis()));
						pRondaMed.setUpdateDateExtended(new Date(System.currentTimeMillis()));
						pRondaMed.setUpdateProgram(this.getClass().getName());
						pRondaMed.setUpdateUser(String.valueOf(object.getRequest().getUser().getId()));
						// The id is assigned before the insert below.
						pRondaMed.newId(object.getConnection());
						if(rqMedida.getFlgCodBarras() != null) pRondaMed.setFlgCodBarrasLeido(rqMedida.getFlgCodBarras().longValue() == 1);
						// For new rows the local insert runs before the measurement-store commit,
						// still only after the store accepted the value.
						if(rqMedida.existsValorNum()) {
							if (insertMeasurementBDI(pRondaMed,rqMedida.getValorNum(),connBDI, object.getRequest())) {
								pRondaMed.insert(object.getConnection());
								connBDI.commit();
							}
						}else
							pRondaMed.insert(object.getConnection());
					}
				}
			}
		}finally{
			// Released even when a step fails (see freeBDIConnection).
			freeBDIConnection(connBDI);
		}
		// Counts are written after all readings, so each round's total replaces its stored count
		// once; for example, two alarming readings set it to 2. Rounds with no alarm keep their
		// stored count.
		updateAlarmCounter(htAlarmasOt, object);
	}

	/**
	 * Overwrites the alarm count of each round in the table with its total from this upload,
	 * stamping the update metadata.
	 */
	private void updateAlarmCounter(Hashtable htAlarmasOt, ExecuteObject object) throws SQLException, CenBusinessRuleException, InvalidRequest, GcgcCorruptedRegisterException {
		Long lonIdOt;
		CenmanEmRondas pRonda = null;

		for (Enumeration ots = htAlarmasOt.keys(); ots.hasMoreElements();){
			lonIdOt = (Long)ots.nextElement();
			pRonda = CenmanEmRondas.read(object.getConnection(), lonIdOt);
			pRonda.setNumAlarmas((Long) htAlarmasOt.get(lonIdOt));
			pRonda.setUpdateDateExtended(new Date(System.currentTimeMillis()));
			pRonda.setUpdateProgram(this.getClass().getName());
			pRonda.setUpdateUser(String.valueOf(object.getRequest().getUser().getId()));
			pRonda.update(object.getConnection());
		}
	}

	/**
	 * Work-order counterpart of updateWoData, with several differences. A delete flag is ignored
	 * when the status is CANC. CANC puts the order back in the waiting state with the rejection
	 * reason, the device's cancellation date and reason text, clears both real dates, and always
	 * writes a history row. The RACF user is used only when the installation validates it. A
	 * breakdown id marks the order and adds a breakdown row. The logbook is written only on a
	 * state change, and closing clears the maintenance action's current-order link.
	 */
	private void updateWoMobData(IGuardarDatosRequest request, IGuardarDatosRequest.ListaOtsMov rqListaOts, ExecuteObject object) 
		throws  InvalidRequest, SQLException, GcgcCorruptedRegisterException, BusinessRuleException {

		IGuardarDatosRequest.ListaOtsMov.DatosOtMov rqDatosOt =  null;
		CenmanEmOrdenTrabajo pOt = null;
		String strEstado = null;
		String strParteObjeto = null;
		boolean booCambioEst = false;
		int lTam = rqListaOts.getDatosOtMovCount();
		long flgBorrado = 0;

		Calendar cal =  Calendar.getInstance();
		cal.set(Calendar.YEAR, 1970);
		cal.set(Calendar.MONTH, 0);
		cal.set(Calendar.DATE, 1);
		cal.set(Calendar.HOUR_OF_DAY, 1);
		cal.set(Calendar.MINUTE, 0);
		cal.set(Calendar.SECOND, 0);
		cal.set(Calendar.MILLISECOND, 0);

		java.util.Date dFecVacia = cal.getTime();

		Date dFecAct = new Date(System.currentTimeMillis());

		for(int i = 0; i < lTam; i++) {
			rqDatosOt =  rqListaOts.getDatosOtMov(i);

			log.info("ID_OT="+rqDatosOt.getIdOt());
			pOt = CenmanEmOrdenTrabajo.read(object.getConnection(), 
				rqDatosOt.getIdOt());
			if (pOt != null) {

				strESTADOOT = pOt.getCodEstado();
				strMOTIVOOT = pOt.getCodMotivo();
				flgBorrado = 0;
				booCambioEst = false;
				strEstado = pOt.getCodEstado();

				String macTablet = request.existsIdTablet()?request.getIdTablet(): "";
				String strCodTablet = request.existsIdTablet()?request.getCodTablet(): "";
				// The sync check is delegated to the helper, which receives htOtsNoSync.
				Boolean booSync = GuardarDatosHelper.checkSyncWorkOrder(object.getConnection(), pOt.getIdOt(), 
					request.getNombrePDA(), macTablet, strCodTablet, htOtsNoSync);
				
				if(validarEstadoOt() && booSync){

					if(rqDatosOt.getFlgBorrado() != null && !rqDatosOt.getFlgBorrado().equals(_NULL) && !rqDatosOt.getFlgBorrado().equals("undefined")){
						// Deletion needs flag "1" and a status other than CANC.
						if(rqDatosOt.getFlgBorrado().equals("1") && !strSTATUSRECH.equals(rqDatosOt.getCodEstado()))
							flgBorrado = 1;
						else
							flgBorrado = 0;
					}

					if(flgBorrado != 0){
						log.info("OT Borrada en PDA:"+pOt.getIdOt());
						GuardarDatosHelper.restaurarOtMov(pOt,  object.getConnection(), 
							String.valueOf(object.getRequest().getUser().getId()));
						htOtsBorradas.put(pOt.getIdOt(),"1");
					}else{
						log.info("Fecha Real Inicio recibida: " +  rqDatosOt.getFechaRealInicio());
						if(rqDatosOt.getFechaRealInicio() !=null && !rqDatosOt.getFechaRealInicio().equals(dFecVacia)){
							pOt.setFecRealInicioTs(new  java.sql.Timestamp(rqDatosOt.getFechaRealInicio().getTime()));
							log.info("Fecha Real Inicio guardada: " +  pOt.getFecRealInicioTs());
							strEstado = CenManShared.getManOtEstadoEjec();
						}

						log.info("Fecha Real Final recibida: " +  rqDatosOt.getFechaRealInicio());
						if(rqDatosOt.getFechaRealFinal() !=null && !rqDatosOt.getFechaRealFinal().equals(dFecVacia)){
							pOt.setFecRealFinalTs(new  java.sql.Timestamp(rqDatosOt.getFechaRealFinal().getTime()));
							log.info("Fecha Real Final guardada: " +  pOt.getFecRealFinalTs());
							strEstado = CenManShared.getManOtEstadoReali();
						}

						if(rqDatosOt.getCodEstado() != null && !rqDatosOt.getCodEstado().equals(_NULL)) {
							if (rqDatosOt.getCodEstado().equals(strSTATUSCOMP)) {
								strEstado= CenManShared.getManOtEstadoReali();
								if(!pOt.isNullFlgCerrarRonda() && pOt.getFlgCerrarRonda()){
									strEstado= CenManShared.getManOtEstadoCerr();
									pOt.setFecCierreOtExtended(dFecAct);
									htOtsCerradas.put(pOt.getIdOt(),"1");
								}
							}else if (rqDatosOt.getCodEstado().equals(strSTATUSRECH)) {
								// CANC is written as the waiting state with the rejection reason,
								// not as the cancelled state.
								strEstado= CenManShared.getManOtEstadoEspera();
								pOt.setCodMotivo(CenManShared.getManOtMovMotivoRech());
								pOt.setFecCancelacionOtExtended(new Date(rqDatosOt.getFecCancelacion().getTime()));
								if(rqDatosOt.getCodMotivoCancel() != null)
									pOt.setObservaciones(rqDatosOt.getCodMotivoCancel());

								pOt.setNullFecRealInicioTs(); 
								pOt.setNullFecRealFinalTs(); 
								// Forces a history row even when the waiting state was already
								// stored.
								booCambioEst = true;
							}
						}else{
							strEstado= CenManShared.getManOtEstadoReali();
							if(!pOt.isNullFlgCerrarRonda() && pOt.getFlgCerrarRonda()){
								strEstado= CenManShared.getManOtEstadoCerr();
								pOt.setFecCierreOtExtended(dFecAct);
								htOtsCerradas.put(pOt.getIdOt(),"1");
							}
						}

						if(!strEstado.equals(pOt.getCodEstado())){
							booCambioEst = true;
							pOt.setCodEstado(strEstado);
							htOtsProcesadas.put(pOt.getIdOt(),"1");
						}
						
						// A CANC order keeps the rejection reason set above.
						if(!strSTATUSRECH.equals(rqDatosOt.getCodEstado()))
							pOt.setCodMotivo(CenManShared.getMotivoCompletadoPDA());

						pOt.setFecCargaRondaExtended(dFecAct);
						// The RACF user is kept as sent (not upper-cased) and used only when the
						// installation parameter asks for RACF validation.
						if(request.existsUserRacf() && 
							CenManSincronizacionRondasHelper.checkInstalationParamValidateUserRacf(object.getConnection())){
							pOt.setCodUsuarioCarga(request.getUserRacf());
						}else{
							GcssUser pUserSrv = GcssUser.read(object.getConnection(), request.getUser().getId());
							pOt.setCodUsuarioCarga(pUserSrv.getLoginName());
						}

						log.info("ID OT = "+pOt.getIdOt()+"OPTIMIST LOCK="+pOt.getOptimistLock());
						log.info("Optimist Lock Recibido = "+rqDatosOt.getOptimistLock().longValue());

						// Any breakdown id marks the order as having a breakdown before it is
						// saved.
						if(rqDatosOt.existsIdAveria())
							pOt.setFlgAveria(true);

						pOt.setUpdateDateExtended(dFecAct);
						pOt.setUpdateProgram(this.getClass().getName());
						pOt.setUpdateUser(String.valueOf(object.getRequest().getUser().getId()));
						pOt.update(object.getConnection());
						
						// Order documents are removed after the CANC update.
						if(strSTATUSRECH.equals(rqDatosOt.getCodEstado())){
							eliminarDocOtsRec(pOt.getIdOt(), pOt.getNumOt(), object );
						}

						// Adds one breakdown row for this upload of the order. The optional
						// symptom, effect, cause and action are copied when present, and the
						// object type comes from GuardarDatosHelper.obtenerTipoObjetoGen or stays
						// empty.
						if(rqDatosOt.existsIdAveria()){
							CenmanEmOtAverias pOtAverias = new CenmanEmOtAverias();
							pOtAverias.newId(object.getConnection());
							pOtAverias.setCreateDate(new Date(System.currentTimeMillis()));
							pOtAverias.setUpdateDate(new Date(System.currentTimeMillis()));
							pOtAverias.setUpdateUser(String.valueOf(request.getUser().getId()));
							pOtAverias.setUpdateProgram( this.getClass().getName());
							pOtAverias.setIdOt(pOt.getIdOt());
							pOtAverias.setIdAveria(rqDatosOt.getIdAveria());
							pOtAverias.setIdSecuencialElementos(pOt.getIdSecuencialElementos());
							pOtAverias.setIdSecuencialInventario(pOt.getIdSecuencialInventario());
							if(rqDatosOt.existsFechaFallo())
								pOtAverias.setFecAveriaTs(new Timestamp(rqDatosOt.getFechaFallo().getTime()));
							if(rqDatosOt.existsCodSintoma())
								pOtAverias.setCodSintoma(rqDatosOt.getCodSintoma());
							if(rqDatosOt.existsCodEfecto())
								pOtAverias.setCodEfecto(rqDatosOt.getCodEfecto());
							if(rqDatosOt.existsCodCausa())	
								pOtAverias.setCodCausa(rqDatosOt.getCodCausa());
							if(rqDatosOt.existsCodAccion())	
								pOtAverias.setCodAcCorrec(rqDatosOt.getCodAccion());
	
							strParteObjeto = GuardarDatosHelper.obtenerTipoObjetoGen( object);
							if (strParteObjeto != null)
								pOtAverias.setCodTipoObjeto(strParteObjeto);
							else
								pOtAverias.setNullCodTipoObjeto();
	
							pOtAverias.insert(object.getConnection());
						}

						if(booCambioEst){
							CenmanEmOtEstados pOtEst = new CenmanEmOtEstados();
							pOtEst.newId(object.getConnection());
							pOtEst.setCodEstado(strEstado);
							pOtEst.setIdOt(pOt.getIdOt());
							if(strEstado == CenManShared.getManOtEstadoCanc())
								pOtEst.setFecEstadoTs(new java.sql.Timestamp(rqDatosOt.getFecCancelacion().getTime()));
							else
								pOtEst.setFecEstadoTs(new java.sql.Timestamp(System.currentTimeMillis()));
							// The history row also takes the order's reason, so a CANC row carries
							// the rejection reason.
							pOtEst.setCodMotivo(pOt.getCodMotivo());
							pOtEst.setCodResponsable(String.valueOf(request.getUser().getId()));
							pOtEst.setCreateDateExtended(dFecAct);
							pOtEst.setUpdateDateExtended(dFecAct);
							pOtEst.setUpdateProgram(this.getClass().getName());
							pOtEst.setUpdateUser(String.valueOf(object.getRequest().getUser().getId()));
							pOtEst.insert(object.getConnection());

							// Logbook only after a state change and only with the integration
							// parameter enabled.
							if ((CenManEmOtCloseUpdateService.checkParametrizationInstalation(object.getConnection(), 
								object.getBundle(), CenManShared.getManIntegracionOPMTRondas()))) {
								CenManEmWorkOrderHelper.insertLookBook(object, pOt,  pOt.getCodEstado());
							}
						}

						// Completed and closing: the maintenance action no longer points to a
						// current order.
						if(rqDatosOt.getCodEstado() != null && 
							!rqDatosOt.getCodEstado().equals(_NULL) && 
							rqDatosOt.getCodEstado().equals(strSTATUSCOMP) && 
							!pOt.isNullFlgCerrarRonda() && 
							pOt.getFlgCerrarRonda()){
							Long idAccionMto = pOt.getIdAccionMto();
							CenmanEmAccionMantenimiento pAm = CenmanEmAccionMantenimiento.read(object.getConnection(), idAccionMto);
							if(pAm != null){
								pAm.setNullIdOtCurso();
								pAm.setUpdateDateExtended(dFecAct);
								pAm.setUpdateProgram(this.getClass().getName());
								pAm.setUpdateUser(String.valueOf(object.getRequest().getUser().getId()));
								pAm.update(object.getConnection());
							}
						}
					}
				}else{
					// Order not accepted: its uploaded documents are removed.
					eliminarDocOtsRec(rqDatosOt.getIdOt(), pOt.getNumOt(), object );
				}
			}
		}
	}

	/**
	 * Returns the result that executeBusinessImpl stored on the execute object.
	 */
	protected Result getResult(ExecuteObject object) throws CenBusinessRuleException {
			IGuardarDatosResult result = null;
			result = (IGuardarDatosResult)object.getBusinessObject();

			return result;
   }


	/**
	 * Inventory id of an element, taken from the first match, or 0 when the element is not found.
	 */
	private long getIdSecuencialInventario(long lIdSecElementos, Connection conn) throws SQLException{
		long lElemRet = 0;
		List vElem = CenbdeElementos.search(conn, "ID_SECUENCIAL_ELEMENTOS = "+lIdSecElementos, null);
		if(vElem != null && !vElem.isEmpty()){
			CenbdeElementos pElem = (CenbdeElementos)vElem.get(0);
			lElemRet = pElem.getIdSecuencialInventario();
		}
		return lElemRet;
	}

	/**
	 * Builds one reading for the measurement store, carrying the lock value read by
	 * updateMeasurementBDI.
	 */
	private static CenBdiMeasureReadingsValuesData getMeasurement(
		CenmanEmRondaMedidas pRondaMe, Double dValor,
		Long lonOptimistLock) {
		
		CenBdiMeasureReadingsValuesData medicion = new 
			CenBdiMeasureReadingsValuesData();
		medicion.setMeasureCode(pRondaMe.getIdMedida());
		medicion.setValue(dValor);
		medicion.setMeasureDate(pRondaMe.getFechaMedidaTs());
		medicion.setOptimistLock(lonOptimistLock);		
		return medicion;
	}	

	/**
	 * Sends one new reading, without a lock value, through
	 * CenBdiMeasurementHelper.insertMeasurement and returns the first result flag. Request, result
	 * and business errors become CenBusinessRuleException with code -100.
	 */
	private static boolean insertMeasurementBDI(CenmanEmRondaMedidas pRondaMe, Double dValor,Connection conn, Request request) throws CenBusinessRuleException {

		CenBdiMeasureReadingsValuesData medicion = null;
		try{
			CenRqHeaderData header = new CenRqHeaderData(request, conn);
			
			List aData = new ArrayList(1);
			medicion = new CenBdiMeasureReadingsValuesData();
			medicion.setMeasureCode(pRondaMe.getIdMedida());
			log.info("Id Medida:"+pRondaMe.getIdMedida());
			log.info("Valor:"+dValor);
			
			medicion.setValue(dValor);
			medicion.setMeasureDate(pRondaMe.getFechaMedidaTs());
			
			aData.add(medicion);
			boolean[] booRetorno = CenBdiMeasurementHelper.insertMeasurement(header, (ArrayList<CenBdiMeasureReadingsValuesData>) aData );
			log.info("Retorno Insert BDM:"+booRetorno[0]);
			return booRetorno[0];

		} catch (InvalidRequest e) {
			throw Exception_helper.convertToCenBusinessRuleException(e,
					                -100,
					                _ERROR_METHOD, _ERROR_METHOD);
		} catch (InvalidResult e) {
			throw Exception_helper.convertToCenBusinessRuleException(e,
					                -100,
					                _ERROR_METHOD, _ERROR_METHOD);
		} catch (isf.servlets.BusinessRuleException e) {
			log.error(e.getMessage());
			throw Exception_helper.convertToCenBusinessRuleException(e,
					                -100,
					                _ERROR_METHOD, _ERROR_METHOD);
		}
				
	}

	/**
	 * Reads the measure's current lock value with the CENMAN_EM_OtMeasuresOLQuery query, taking
	 * the first column of the first row of the first result. It then sends the reading with that
	 * lock through the same insertMeasurement call used for new readings. Every failure becomes
	 * CenBusinessRuleException with code -100.
	 */
	private static boolean updateMeasurementBDI(CenmanEmRondaMedidas pRondaMe, Double dValor, Connection conn, ResourceBundle resourceBundle, Request request) throws CenBusinessRuleException {
		Long lOptimistLock = null;
		
		try{
			Object [][] obQueryValue = new Object[1][1];
			obQueryValue[0][0] = pRondaMe.getIdMedida();
			Log.getInstance().info("Id Medida="+pRondaMe.getIdMedida());
			List vecQS = CenManVerifications.callQuerySystem(obQueryValue,
					                "CENMAN_EM_OtMeasuresOLQuery", request,
					                resourceBundle, conn);
			List vecMeasure = (Vector)((Vector)vecQS).elementAt(0);
			Object[] objRow = (Object[])(Object[]) ((Vector)vecMeasure).elementAt(0);
			Log.getInstance().info("Tipo="+objRow[0].getClass().getName());
			// The value may arrive as BigDecimal or as text; both are converted to Long.
			if (objRow[0].getClass().getName().equals("java.math.BigDecimal"))
				lOptimistLock = Long.valueOf(((BigDecimal)objRow[0]).longValue());
			else
				lOptimistLock = Long.valueOf((String)objRow[0]);
				
			CenRqHeaderData header = new CenRqHeaderData(request, conn);
			
			List aData = new ArrayList(1);
			
			CenBdiMeasureReadingsValuesData medicion = getMeasurement(pRondaMe,dValor,lOptimistLock);
			aData.add(medicion);
			boolean[] booRetorno = CenBdiMeasurementHelper.insertMeasurement(header, (ArrayList<CenBdiMeasureReadingsValuesData>) aData );
			log.info("Retorno Update BDM:"+booRetorno[0]);
			return booRetorno[0];

		} catch (InvalidResult e) {
			throw Exception_helper.convertToCenBusinessRuleException(e,
																															 -100,
																															 _ERROR_METHOD, _ERROR_METHOD);
		} catch (InvalidRequest e) {
			throw Exception_helper.convertToCenBusinessRuleException(e,
																															 -100,
																															 _ERROR_METHOD, _ERROR_METHOD);
		} catch (GcqsQuerySystemException e) {
			throw Exception_helper.convertToCenBusinessRuleException(e,
																															 -100,
																															 _ERROR_METHOD, _ERROR_METHOD);
		} catch (SQLException e) {
			throw Exception_helper.convertToCenBusinessRuleException(e,
																															 -100,
																															 _ERROR_METHOD, _ERROR_METHOD);
		} catch (isf.servlets.BusinessRuleException e) {
			throw Exception_helper.convertToCenBusinessRuleException(e,
																															 -100,
																															 _ERROR_METHOD, _ERROR_METHOD);
		}

	}

	/**
	 * Reads the financial-year installation parameter of the company. A missing row throws a
	 * business error with the ErrorParametroNoEsta text. The result is true only when the value
	 * equals the enabled constant.
	 */
	public static boolean checkParametrizationInstalationFinYearMan(Connection conn, ResourceBundle bundle) throws SQLException, isf.servlets.BusinessRuleException {
		boolean booResult = false;
		List lstParam = null;
		CenmanParametrizacionInstalc pParamInstalc = null;

		lstParam = CenmanParametrizacionInstalc.search(conn,
				 "cod_parametro='"+CenManShared.getEnableKplcFinancialYear()+"'"+" and id_secuencial_empresa="+_ID_SEC_EMPRESA,
				 null);

		if (lstParam.isEmpty()) {
			throw new isf.servlets.BusinessRuleException(bundle.getString(_NOT_EXIST_PARAM), -100L);
		}else{
			pParamInstalc = (CenmanParametrizacionInstalc)lstParam.get(0);
			if(pParamInstalc.getValor().equals(CenManShared.getManEnabled()))
				booResult = true;
		}

		return booResult;
	}


	/**
	 * True only when the state fields hold the waiting state with the PDA-download reason; callers
	 * set those fields before each use.
	 */
	private  boolean validarEstadoOt() throws   CenBusinessRuleException{
		boolean booResult = false;
		if(strESTADOOT.equals(CenManShared.getManOtEstadoEspera()) && strMOTIVOOT.equals(CenManShared.getMotivoEsperaDescPDA()))
			booResult = true;
		return booResult;
	}

	/**
	 * Returns a round to the state it had before its latest one. History is sorted newest first,
	 * with ties broken by id. With rows A (newest) and B (before it), the round is set to B and a
	 * new history row with B is added. With fewer than two rows nothing is saved, including the
	 * cleared reason.
	 */
	private void restaurarOt(CenmanEmRondas pRonda, Connection conn, String strUserId) throws SQLException, GcgcCorruptedRegisterException{

		CenmanEmRondaEstados pRondaEstados = null;
		pRonda.setNullCodMotivo();
		List lstRondaEstados = CenmanEmRondaEstados.search(conn, "ID_RONDA = "+pRonda.getIdRonda(), "FEC_ESTADO_TS DESC, ID_ESTADO DESC");
		if(lstRondaEstados.size() >= 2){
			pRondaEstados  =(CenmanEmRondaEstados)lstRondaEstados.get(1);
			pRonda.setCodEstado(pRondaEstados.getCodEstado());
			pRonda.setCreateDateExtended(new Date(System.currentTimeMillis()));
			pRonda.setUpdateDateExtended(new Date(System.currentTimeMillis()));
			pRonda.setUpdateProgram( this.getClass().getName());
			pRonda.setUpdateUser(strUserId);
			pRonda.update(conn);

			CenmanEmRondaEstados pRondaEst = new CenmanEmRondaEstados();
			pRondaEst.newId(conn);
			pRondaEst.setCodEstado(pRonda.getCodEstado());
			pRondaEst.setIdRonda(pRonda.getIdRonda());
			pRondaEst.setFecEstadoTs(new java.sql.Timestamp(System.currentTimeMillis()));
			pRondaEst.setCreateDateExtended(new Date(System.currentTimeMillis()));
			pRondaEst.setUpdateDateExtended(new Date(System.currentTimeMillis()));
			pRondaEst.setUpdateProgram( this.getClass().getName());
			pRondaEst.setUpdateUser(strUserId);
			pRondaEst.insert(conn);
		}
	}

	/**
	 * Keeps, per round, the earliest non-null reading time; for example, readings at 10:05 and
	 * 09:50 for the same round leave 09:50.
	 */
	private void obtenerFechaRealInicio(IGuardarDatosRequest.ListaOtMedidas rqListaMedidas) throws InvalidRequest{
		IGuardarDatosRequest.ListaOtMedidas.Medida rqMedida = null;

		for(int i=0;i<rqListaMedidas.getMedidaCount();i++){
			rqMedida = rqListaMedidas.getMedida(i);
			if(htFecRealInicio.containsKey(rqMedida.getIdOt())){
				if(rqMedida.getFecha() != null && rqMedida.getFecha().before((java.util.Date)htFecRealInicio.get(rqMedida.getIdOt())))
					htFecRealInicio.put(rqMedida.getIdOt(), rqMedida.getFecha());
			}else{
				if(rqMedida.getFecha() != null)
					htFecRealInicio.put(rqMedida.getIdOt(), rqMedida.getFecha());
			}
		}
	}

	/**
	 * An alarm creates a request only for a round closed in this upload, and only when the
	 * generation parameter read at the start is 1.
	 */
	private void createIncidences(CenmanEmRondaMedidas pRondaMed, double dblValorNum, CenmanEmRondas pRonda, double dblAlarm, ExecuteObject object) throws InvalidRequest, SQLException, CenBusinessRuleException, GcgcCorruptedRegisterException{
		if (htRondasCerradas.containsKey(pRonda.getIdRonda())) {
			if (lTipoGenInc == 1) {
				generateRequest(pRondaMed, dblValorNum, pRonda, dblAlarm, object );
			}
		}
	}

  /**
   * Creates a work request that describes an alarming reading. Element and inventory come from the
   * measure's location when it names an existing element, otherwise from the round. Nodes, plant,
   * work type and service come from the round, the priority from the installation constant, and
   * the number from the round's company.
   */
  private void generateRequest(CenmanEmRondaMedidas pRondaMed, double dblValorNum, CenmanEmRondas pRonda, double dblAlarm, ExecuteObject object) throws SQLException, CenBusinessRuleException, InvalidRequest{

    CenbdmMedidas pMed = null;
    CenbdtUnidad pUni = null;
    CenmanPersonal pPers = null;
    GcssUser pUser = null;
    CenmanEmSolicitudTrabajo pSolic = null;
    List lstUser = null;
    List lstPersonal = null;
    String strDescMeasure = "";
    String strDescUnit = "";
    StringBuffer strDesc;
    String strEstadoCentral = "";
    ResourceBundle bundle = object.getBundle();
    CenmanPersonal pPersonal = null;
    List vMedEnum = null;
    long lIdCondOpe = -1;

    // Measure and unit descriptions stay empty when the rows are not found.
    pMed = CenbdmMedidas.read(object.getConnection(), pRondaMed.getIdMedida());
    if(pMed != null){
    	strDescMeasure = pMed.getDesMedida();
    	if(!pMed.isNullCodUnidad()){
    		pUni = CenbdtUnidad.read(object.getConnection(), pMed.getCodUnidad());
    		if(pUni != null){
    			strDescUnit = pUni.getDescripcion();
    		}
    	}
    }

    strDesc = new StringBuffer();
    // The description is built from bundle labels: round number and measure, then value with unit
    // and the missed alarm, then any reading comments.
    strDesc.append(bundle.getString(_RONDA)).append(' ');
    strDesc.append(pRonda.getNumRonda());
    strDesc.append(' ');
    strDesc.append(bundle.getString(_MEDIDA)).append(' ');
    strDesc.append(strDescMeasure);
    strDesc.append(" \n");

    if(pMed.isNullCodTipoEnum()){
		strDesc.append(bundle.getString(_VALOR)).append(' ');
		strDesc.append(dblValorNum).append(' ');
		strDesc.append(bundle.getString(_UNIDAD)).append(' ');
		strDesc.append(strDescUnit);
		strDesc.append('\n');
		strDesc.append(bundle.getString(_ALARMA_INCUMP)).append(' ');
		strDesc.append(dblAlarm);
		strDesc.append('\n');
    }else{
    	// For enumerated measures, the value and the alarm are enum ids cast to int for the
    	// description lookup. A missing enum is left out of the text.
    	vMedEnum = CenbdmMedEnum.search(object.getConnection(), "ID_ENUM = "+(int) dblValorNum, null);
    	strDesc.append(bundle.getString(_VALOR)).append(' ');
    	if(!vMedEnum.isEmpty())
    		strDesc.append(((CenbdmMedEnum)vMedEnum.get(0)).getDesEnum()).append(' ');

    	strDesc.append(bundle.getString(_UNIDAD)).append(' ');
    	strDesc.append(strDescUnit);
    	strDesc.append('\n');

		vMedEnum = CenbdmMedEnum.search(object.getConnection(), "ID_ENUM = "+(int) dblAlarm, null);
		if(!vMedEnum.isEmpty()){
			strDesc.append(bundle.getString(_ALARMA_INCUMP)).append(' ');
			strDesc.append(((CenbdmMedEnum)vMedEnum.get(0)).getDesEnum());
			strDesc.append('\n');
		}
    }

    if(!pRondaMed.isNullComentarios()){
		strDesc.append(bundle.getString(_COMENTARIOS)).append(' ');
		strDesc.append(pRondaMed.getComentarios());
    }

    long lNumSol = generateNextValue(pRonda.getIdSecuencialInventario(), object.getConnection(), object.getRequest(), bundle);

    pSolic = new CenmanEmSolicitudTrabajo();
    pSolic.newId(object.getConnection());
    pSolic.setNumSolicitud(lNumSol);
    // The detection date is the reading time of the measure row.
    pSolic.setFecDeteccionExtended(new java.sql.Date(pRondaMed.getFechaMedidaTs().getTime()));
    // The location's code is used as an element id; if it names no element, the round's element is
    // used instead.
    List<CenbdmUbicacion> vUbic = CenbdmUbicacion.search(object.getConnection(), "ID_UBICACION = "+pMed.getIdUbicacion(), null);
    if(vUbic.isEmpty()){
    	pSolic.setIdSecuencialElementos(pRonda.getIdSecuencialElementos());
    	pSolic.setIdSecuencialInventario(pRonda.getIdSecuencialInventario());
    }else{
    	List<CenbdeElementos> vElems = CenbdeElementos.search(object.getConnection(), "ID_SECUENCIAL_ELEMENTOS = "+vUbic.get(0).getCodUbicacion(), null);
    	if(vElems.isEmpty()){
    		pSolic.setIdSecuencialElementos(pRonda.getIdSecuencialElementos());
    		pSolic.setIdSecuencialInventario(pRonda.getIdSecuencialInventario());
    	}else{
    		pSolic.setIdSecuencialElementos(vElems.get(0).getIdSecuencialElementos());
    		pSolic.setIdSecuencialInventario(vElems.get(0).getIdSecuencialInventario());
    	}
    }
    pSolic.setIdNodoConexion(pRonda.getIdNodoConexion());
    pSolic.setIdNodoGestion(pRonda.getIdNodoGestion());
    pSolic.setIdPlanta(pRonda.getIdPlanta());
    pSolic.setIdTipoTbjo(pRonda.getIdTipoTbjo());
    pSolic.setCodServEjec(pRonda.getCodServEjec());
    pSolic.setCodPrioridad(CenManShared.getCodigoPrioridadOt()); //Datos variables. Depende de la instalación.

    // Solicitor without a PDA user: the round's responsible, if any. With one, the PDA user code
    // comes first. If it names a personnel record whose code is a login, that user becomes
    // solicitor and the person becomes responsible. If not, it is read as a user id, and that user
    // becomes responsible, replaced by the personnel record whose code equals the user's login
    // when there is one.
    if(pRonda.isNullCodUsuarioPda()){
    	if(!pRonda.isNullIdResponsable())
    		pSolic.setCodSolicitante(String.valueOf(pRonda.getIdResponsable()));
    }else{
    	pSolic.setCodSolicitante(String.valueOf(pRonda.getCodUsuarioPda()));
    	pPers = CenmanPersonal.read(object.getConnection(),pRonda.getCodUsuarioPda());
    	if(pPers != null){
    		lstUser =  GcssUser.search(object.getConnection(),"LOGIN_NAME = '"+escapeSql(pPers.getCodPersonal())+"'", null);
    		if(!lstUser.isEmpty()){
    			pUser	= (GcssUser)lstUser.get(0);
    			pSolic.setCodSolicitante(String.valueOf(pUser.getUserId()));
    			pSolic.setIdResponsable(pPers.getIdPersonal());
    		}
    	}else{
    		pUser = GcssUser.read(object.getConnection(),pRonda.getCodUsuarioPda());
    		if(pUser != null) {
    			pSolic.setIdResponsable(pUser.getUserId());
    			lstPersonal = CenmanPersonal.search(object.getConnection(),"COD_PERSONAL = '"+escapeSql(pUser.getLoginName())+"'",null);
    			if((lstPersonal != null) && (!lstPersonal.isEmpty())) {
    				pPersonal = (CenmanPersonal)lstPersonal.get(0);
    				pSolic.setIdResponsable(pPersonal.getIdPersonal());
    			}
    		}
    	}
    }

    pSolic.setCodEstado(CenManShared.getManReqStateReq());
    pSolic.setFecSolicitudExtended(new java.sql.Date(System.currentTimeMillis()));

    // Running flag from the upload: 1 gives running, 0 gives stopped, and any other number gives
    // running. No flag leaves the condition unset.
    if(htEstadoRondaCentral.containsKey(pRonda.getIdRonda())){
    	strEstadoCentral = (String)htEstadoRondaCentral.get(pRonda.getIdRonda());
    	if((strEstadoCentral != null  && !strEstadoCentral.equals("") && !strEstadoCentral.equals(_NULL))){
    		lIdCondOpe = Long.valueOf(strEstadoCentral).longValue();
    		if(lIdCondOpe == 1)
    			pSolic.setCodCondicOp(CenManShared.getManCondOperacMarcha());
			else if(lIdCondOpe == 0)
				pSolic.setCodCondicOp(CenManShared.getManCondOperacParada());
			else
    			pSolic.setCodCondicOp(CenManShared.getManCondOperacMarcha());
    	}
    }
    pSolic.setDesSolicitud(strDesc.toString());

	// The short copies hold at most 100 characters; a 130-character description keeps its first
	// 100.
	if(strDesc.length() > 100){
		pSolic.setDesSolicitudX(strDesc.toString().substring(0, 100));
		pSolic.setDesTrabajoX(strDesc.toString().substring(0, 100));
	}else{
		pSolic.setDesSolicitudX(strDesc.toString());
		pSolic.setDesTrabajoX(strDesc.toString());
	}

	pSolic.setCreateDateExtended(new java.sql.Date(System.currentTimeMillis()));
	pSolic.setUpdateDateExtended(new java.sql.Date(System.currentTimeMillis()));
	pSolic.setUpdateProgram(this.getClass().getName());
	pSolic.setUpdateUser(String.valueOf(object.getRequest().getUser().getId()));

    pSolic.insert(object.getConnection());
    // Linking round documents to the request depends on an installation constant.
    if(CenManShared.getCteShowSrMobileInfo())
    	addDocsToSolic(pSolic.getIdSolicitud(), pRondaMed.getIdRonda(), pRonda.getNumRonda(), pRondaMed.getOrden(), object);
  }

	/**
	 * Links the round's documents to a new request. Documents whose code does not start with RD_
	 * plus the round number are all linked. Those that do are linked only when the prefix is
	 * followed by "-" or by "_PM_" and the three-digit order. For round 12 and order 7: RD_12-A
	 * and RD_12_PM_007 are linked, while RD_12_PM_008 and RD_123 are not.
	 */
	private void addDocsToSolic(long idSolicitud,long idOtAsoc, long lNumRonda, long lOrden, ExecuteObject object) throws CenBusinessRuleException, SQLException, InvalidRequest {
		CenbdtDocEntidadesDocum  entidad = null;
		CenbdtDocumentos  pDocum = null;
		// Used only when no entity type row matches the round entity code.
		long lIdTipoEntRnd = 269;
		boolean booAdd = false;
		String strOrden = "";

		// The order is padded to three digits: 7 becomes 007, 42 becomes 042, and 150 stays 150.
		if(lOrden < 10)
			strOrden = "00"+lOrden;
		else if(lOrden >= 10 && lOrden < 100)
			strOrden = "0"+lOrden;
		else
			strOrden = String.valueOf(lOrden);


		List entityRonda = CenbdtDocTipoEntidad.search(object.getConnection(), "COD_TIPO_ENTIDAD = '"+CenManShared.getRoundEntity()+"'", null);
		if (!entityRonda.isEmpty()) {
			lIdTipoEntRnd = ((CenbdtDocTipoEntidad)entityRonda.get(0)).getIdTipoEntidad();
		}

		List listDocs = CenbdtDocEntidadesDocum.search(object.getConnection(), "ID_ENTIDAD = '"+idOtAsoc+"' and ID_TIPO_ENTIDAD = "+lIdTipoEntRnd ,null);

		List entitySol = CenbdtDocTipoEntidad.search(object.getConnection(), "COD_TIPO_ENTIDAD = '"+CenManShared.getSolEntity()+"'", null);

		// The request entity type is taken from the first match.
		long idTipoEntidad = ((CenbdtDocTipoEntidad)entitySol.get(0)).getIdTipoEntidad();
		for (int i=0; i<listDocs.size();i++) {
			entidad =  (CenbdtDocEntidadesDocum)listDocs.get(i);
			pDocum = CenbdtDocumentos.read(object.getConnection(),entidad.getIdDocum());
			booAdd = false;
			Log.getInstance().info("Procesando documento:"+pDocum.getCodDocum());

			if(!pDocum.getCodDocum().startsWith(_ROUND_START+lNumRonda))
				booAdd = true;
			else if(pDocum.getCodDocum().startsWith(_ROUND_START+lNumRonda+"-"))
				booAdd = true;
			else if(pDocum.getCodDocum().startsWith(_ROUND_START+lNumRonda+"_PM_"+strOrden))
				booAdd = true;

			if(booAdd){
				Log.getInstance().info("Añadiendo documento:"+pDocum.getCodDocum());
				entidad =  new CenbdtDocEntidadesDocum();
				entidad.newId(object.getConnection());
				// The new link points to the same document under the request entity type.
				entidad.setIdDocum(((CenbdtDocEntidadesDocum)listDocs.get(i)).getIdDocum());
				entidad.setIdEntidad(idSolicitud);
				entidad.setIdTipoEntidad(idTipoEntidad);
				entidad.setFecHorCreacionExtended(new java.sql.Date(System.currentTimeMillis()));
				entidad.setFecHorActExtended(new java.sql.Date(System.currentTimeMillis()));
				entidad.setProgramaAct( this.getClass().getName());
				entidad.setCodUsuarioAct(String.valueOf(object.getRequest().getUser().getId()));
				entidad.insert(object.getConnection());
			}
		}

    }

	/**
	 * Reads the installation parameter that enables incidence generation. A missing row throws, an
	 * empty value gives 0, and any other value is parsed as a long.
	 */
	public static long checkParametrizationInstalationGenInc(Connection conn, ResourceBundle bundle) throws SQLException, isf.servlets.BusinessRuleException {

		long lonRes = 0;
		List lstParam = null;
		CenmanParametrizacionInstalc pParamInstalc = null;

		lstParam = CenmanParametrizacionInstalc.search(conn,
				 "cod_parametro='"+CenManShared.getManEnableGenIncSolMov()+"'"+" and id_secuencial_empresa="+_ID_SEC_EMPRESA,
				 null);

		if (lstParam.isEmpty()) {
			throw new isf.servlets.BusinessRuleException(bundle.getString(_NOT_EXIST_PARAM), -100L);
		}else{
			pParamInstalc = (CenmanParametrizacionInstalc)lstParam.get(0);
			if(!pParamInstalc.isNullValor())
				lonRes = Long.valueOf(pParamInstalc.getValor()).longValue();
		}
		return lonRes;
	}
	
	/**
	 * Finds the company of the inventory, then takes the next number from
	 * CenManEmNewWorkRequirementsDetailService for that company.
	 */
	private static long generateNextValue(Long loField, Connection conn, Request request, ResourceBundle resourceBundle) throws SQLException, CenBusinessRuleException {
		long loIdEmpresa = 0;
		loIdEmpresa = CenManEmWorkOrderHelper.ObtainEmpresa(loField, conn, request, resourceBundle);

		long loNextValue = 1;
		loNextValue = CenManEmNewWorkRequirementsDetailService.generateNextValue(loIdEmpresa);

		return loNextValue;
	}
	
	/**
	 * Bundle for the language and country of the request.
	 */
	private static ResourceBundle obtainBundle(Request request) throws InvalidRequest {

		String strLanguage = request.getLanguage().getLanguageCode();
		String strCountry = request.getCountry().getCountryCode();
		ResourceBundle resourceBundle = null;
		resourceBundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenManResourceBundle", new Locale(strLanguage, strCountry));

		return resourceBundle;
	}
	
	/**
	 * Same company lookup, but the number comes from a pool sequence. Its name is the fully
	 * qualified class name of CenManEmNewWorkRequirementsDetailService followed by Enterprise and
	 * the company id, ending in Enterprise3 for company 3. The inventory id must be numeric text.
	 */
	private static long generateNextValueSol(String loField,Connection conn, Request request, ResourceBundle resourceBundle) throws SQLException, CenBusinessRuleException {
		
		long loIdEmpresa = CenManEmWorkOrderHelper.ObtainEmpresa(Long.valueOf(loField), conn, request, resourceBundle);
		
		long loNextValue = 1;
		Pool myPool = Pool.getInstance();
		loNextValue = myPool.getSequence(((CenManEmNewWorkRequirementsDetailService) new CenManEmNewWorkRequirementsDetailService()).getClass().getName() + "Enterprise" + loIdEmpresa);
		return loNextValue;
		}
	
	/**
	 * Commits, ignoring a failure, then rolls back whatever is still open and returns the
	 * connection to the pool. The pool release runs whether or not the rollback fails.
	 */
	private static void freeBDIConnection(Connection connBDI) {
		try {
			connBDI.commit();
		} catch (SQLException eSQL) {
		} finally {
			try {
				connBDI.rollback();
				Pool.getInstance().freeConnection(_DB_PROFILE_BDI, _CLASSNAME, connBDI);
			} catch (SQLException eSQL) {
				Pool.getInstance().freeConnection(_DB_PROFILE_BDI, _CLASSNAME, connBDI);
			}
		}
	}

	/**
	 * With the recovered-round parameter off, every round counts as synced and nothing is
	 * recorded. With it on, the round is first marked not synced. The tablet is found by code and
	 * MAC, using the tablet code when one is sent and the PDA name otherwise. The round counts as
	 * synced again only if a download row exists for this round and tablet whose state is not
	 * recovered.
	 */
	private boolean checkSyncRound(ExecuteObject object, long idRonda, String nombrePDA, String macTablet, String strCodTablet) throws CenBusinessRuleException, SQLException {

		Boolean booSync = Boolean.TRUE;
		long idTablet = -1;

		if(CenManEmRoundReturnPreviousState.checkInstalationParamRecoveredRound(object)){

			htRondasNoSync.put(Long.valueOf(idRonda),"1");
			booSync = Boolean.FALSE;

			if(strCodTablet != null && !strCodTablet.equals("")){
				List vTablet = CenbdtMobileDeviceData.search(object.getConnection(), "CODIGO = '" + escapeSql(strCodTablet) + "' AND MAC_ADRESS = '" + escapeSql(macTablet) + "'", null);

				if(!vTablet.isEmpty()){
					CenbdtMobileDeviceData pTablet = (CenbdtMobileDeviceData)vTablet.get(0);
					idTablet = pTablet.getIdDeviceData();
					log.info("Tablet: "+idTablet+" (Usuario PDA: "+strCodTablet+". MAC: "+macTablet+")");
				}else{
					log.error("No encontrada tablet en tabla CENBDT_MOBILE_DEVICE_DATA para el Usuario: "+strCodTablet+"y la mac: "+macTablet);
					// A tablet code with no matching device ends in the ErrorPDANotFound error. In
					// the PDA-name branch, an unknown device just leaves the id at -1.
					GuardarDatosHelper.treatException(null, "ErrorPDANotFound");
				}

			}else{
				List vTablet = CenbdtMobileDeviceData.search(object.getConnection(), "CODIGO = '" + escapeSql(nombrePDA) + "' AND MAC_ADRESS = '" + escapeSql(macTablet) + "'", null);

				if(!vTablet.isEmpty()){
					CenbdtMobileDeviceData pTablet = (CenbdtMobileDeviceData)vTablet.get(0);
					idTablet = pTablet.getIdDeviceData();
					log.info("Tablet: "+idTablet+" (Usuario PDA: "+nombrePDA+". MAC: "+macTablet+")");
				}
			}
			
			List lstRondaDes = CenmanEmRondaDescargas.search(object.getConnection(), "ID_RONDA = " + idRonda + " AND ID_TABLET = " + idTablet + " AND COD_ESTADO <> '" + CenManShared.getManStateRecoveredRound() + "'", null);
			
			if(!lstRondaDes.isEmpty()){
				htRondasNoSync.remove(Long.valueOf(idRonda));
				booSync = Boolean.TRUE;
				log.info("Ronda: "+idRonda +" sincronizada en tablet: "+idTablet);
			}else
				log.info("Ronda: "+idRonda +" NO sincronizada en tablet: "+idTablet);
		}

		return booSync;
	}

	/**
	 * Deletes both the link and the document itself for each document linked to the round whose
	 * code starts with RD_ plus the round number. The round entity type is looked up by code, with
	 * 269 used when none matches.
	 */
	private  void eliminarDocRondasRec(long lIdOt, long lNumRonda, ExecuteObject object ) throws CenBusinessRuleException, SQLException, InvalidRequest, GcgcCorruptedRegisterException {
		CenbdtDocEntidadesDocum  entidad = null;
		CenbdtDocumentos  pDocum = null;
		long idTipoEntRnd = 269;

		if(log == null)
			log = Log.getInstance();

		log.info("Ronda recuperada/rechazada = "+lNumRonda+". Eliminado documentos.");

		List entityRonda = CenbdtDocTipoEntidad.search(object.getConnection(), "COD_TIPO_ENTIDAD = '"+CenManShared.getRoundEntity()+"'", null);
		if (!entityRonda.isEmpty())
			idTipoEntRnd = ((CenbdtDocTipoEntidad)entityRonda.get(0)).getIdTipoEntidad();

		List listDocs = CenbdtDocEntidadesDocum.search(object.getConnection(), "ID_ENTIDAD = '"+lIdOt+"' and ID_TIPO_ENTIDAD = "+idTipoEntRnd ,null);
		log.info("Ronda recuperada = "+lNumRonda+". A eliminar = "+listDocs.size());

		for (int i=0; i<listDocs.size();i++) {
			entidad =  (CenbdtDocEntidadesDocum)listDocs.get(i);
			pDocum = CenbdtDocumentos.read(object.getConnection(),entidad.getIdDocum());

			if(pDocum.getCodDocum().startsWith(_ROUND_START+lNumRonda)){
				log.info("Eiminando documento: "+entidad.getIdEntidadesDocum()+" Código Docum:"+pDocum.getCodDocum());
				entidad.delete(object.getConnection());
				pDocum.delete(object.getConnection());
			}
		}
    }

	/**
	 * Same removal for a work order, using prefix OT_ plus the order number and 4 as the fallback
	 * entity type.
	 */
	private  void eliminarDocOtsRec(long lIdOt, long lNumOt, ExecuteObject object ) throws CenBusinessRuleException, SQLException, InvalidRequest, GcgcCorruptedRegisterException {
		CenbdtDocEntidadesDocum  entidad = null;
		CenbdtDocumentos  pDocum = null;
		long idTipoEntidadOt = 4;

		if(log == null)
			log = Log.getInstance();

		log.info("Ot recuperada/rechazada = "+lNumOt+". Eliminado documentos.");

		List entityOt = CenbdtDocTipoEntidad.search(object.getConnection(), "COD_TIPO_ENTIDAD = '"+CenManShared.getOtEntity()+"'", null);
		if (!entityOt.isEmpty())
			idTipoEntidadOt = ((CenbdtDocTipoEntidad)entityOt.get(0)).getIdTipoEntidad();

		List listDocs = CenbdtDocEntidadesDocum.search(object.getConnection(), "ID_ENTIDAD = '"+lIdOt+"' and ID_TIPO_ENTIDAD = "+idTipoEntidadOt ,null);
		log.info("Ronda recuperada = "+lNumOt+". A eliminar = "+listDocs.size());

		for (int i=0; i<listDocs.size();i++) {
			entidad =  (CenbdtDocEntidadesDocum)listDocs.get(i);
			pDocum = CenbdtDocumentos.read(object.getConnection(),entidad.getIdDocum());

			if(pDocum.getCodDocum().startsWith("OT_"+lNumOt)){
				log.info("Eiminando documento: "+entidad.getIdEntidadesDocum()+" Código:"+pDocum.getCodDocum());
				entidad.delete(object.getConnection());
				pDocum.delete(object.getConnection());
			}
		}
	}

	/**
	 * Removes documents uploaded under a rejected mobile request code. Every document whose code
	 * contains that code anywhere is deleted, after its links under the request and work-order
	 * entity types are deleted. Links under other types are not touched.
	 */
	private void eliminarDocSolRec(String strCodSolMov, String strTipoEntidad, ExecuteObject object ) 
			throws CenBusinessRuleException, SQLException, InvalidRequest, 
				GcgcCorruptedRegisterException {
		CenbdtDocEntidadesDocum  entidad = null;
		CenbdtDocumentos  pDocum = null;
		long idTipoEntidadSol = 12;
		long idTipoEntidadOt = 4;
		List listDocs = null;
		List lstDocum = null;

		if(log == null)
			log = Log.getInstance();

		log.info("Sol no válida = "+strCodSolMov+". Eliminado documentos.");

		// Fallback, used only if the request entity type lookup below finds nothing.
		if(strTipoEntidad.equals(_MAN_OT))
			idTipoEntidadSol = idTipoEntidadOt;

		List entitySol = CenbdtDocTipoEntidad.search(object.getConnection(), 
			"COD_TIPO_ENTIDAD = '"+CenManShared.getSolEntity()+"'", null);
		if (!entitySol.isEmpty())
			idTipoEntidadSol = ((CenbdtDocTipoEntidad)entitySol.get(0)).getIdTipoEntidad();

		List entityOt = CenbdtDocTipoEntidad.search(object.getConnection(), 
			"COD_TIPO_ENTIDAD = '"+CenManShared.getOtEntity()+"'", null);
		if (!entityOt.isEmpty())
			idTipoEntidadOt = ((CenbdtDocTipoEntidad)entityOt.get(0)).getIdTipoEntidad();

		// Both branches run the same search; only the log text differs.
		if(strTipoEntidad.equals(CenManShared.getOtEntity())){
			lstDocum = CenbdtDocumentos.search(object.getConnection(), 
				"COD_DOCUM LIKE '%"+escapeSql(strCodSolMov)+"%'", null);
			log.info("Documentos borrar: "+lstDocum.size()+
				" que empiezan por: OT_"+strCodSolMov);
		}else{
			lstDocum = CenbdtDocumentos.search(object.getConnection(), 
				"COD_DOCUM LIKE '%"+escapeSql(strCodSolMov)+"%'", null);
			log.info("Documentos borrar: "+lstDocum.size()+
				" que empiezan por: SOL_"+strCodSolMov);
		}

		for (int i=0; i<lstDocum.size();i++) {
			pDocum = (CenbdtDocumentos)lstDocum.get(i);
			listDocs = CenbdtDocEntidadesDocum.search(object.getConnection(),
				"ID_DOCUM = "+pDocum.getIdDocum()+" and ID_TIPO_ENTIDAD IN ("+
					idTipoEntidadSol+","+idTipoEntidadOt+")", null);
		
			log.info("Documentos asociados a borrar:"+listDocs.size());
			for (int j=0; j<listDocs.size();j++) {
				entidad =  (CenbdtDocEntidadesDocum)listDocs.get(j);
	
				log.info("Eliminando documento: "+entidad.getIdEntidadesDocum()+
					" Código:"+pDocum.getCodDocum());
				entidad.delete(object.getConnection());
			}
			pDocum.delete(object.getConnection());	
		}	
	}

	/**
	 * Moves documents uploaded under a mobile code to the entity just created. For each document
	 * whose code contains that code, its links under the given entity type are pointed at the new
	 * id. A document with no such link gets a new one.
	 */
	private void updateIdsSolDocs(long lIdEntidad, String strCodSolMov, String strTipoEntidad,
		ExecuteObject object, boolean booIsOt) throws CenBusinessRuleException, 
			SQLException, InvalidRequest, GcgcCorruptedRegisterException {
		CenbdtDocEntidadesDocum  entidad = null;
		CenbdtDocumentos  pDocum = null;
		long idTipoEntidad = 12;
		List listDocs = null;
		String strCondition = "";

		if(log == null)
			log = Log.getInstance();

		log.info("#Sol/Ot actualizar documentos = "+strCodSolMov+
			". id entidad = ."+lIdEntidad);

		List entitySol = CenbdtDocTipoEntidad.search(object.getConnection(), 
			"COD_TIPO_ENTIDAD = '"+strTipoEntidad+"'", null);
		if (!entitySol.isEmpty())
			idTipoEntidad = ((CenbdtDocTipoEntidad)entitySol.get(0)).getIdTipoEntidad();

		strCondition = "COD_DOCUM LIKE '%"+escapeSql(strCodSolMov)+"%'";
		List lstDocum = CenbdtDocumentos.search(object.getConnection(), strCondition, null);
		log.info("Documentos actualizar: "+lstDocum.size()+
			" que empiezan por: "+strCodSolMov);

		for (int i=0; i<lstDocum.size();i++) {
			pDocum = (CenbdtDocumentos)lstDocum.get(i);
			listDocs = CenbdtDocEntidadesDocum.search(object.getConnection(),
				"ID_DOCUM = "+pDocum.getIdDocum()+" and ID_TIPO_ENTIDAD = "+idTipoEntidad, 
					null);
		
			log.info("Documentos encontrados: "+listDocs.size());

			// Several links of the same type are all re-pointed; none are removed.
			if(!listDocs.isEmpty()){
				for (int j=0; j<listDocs.size();j++) {
		
					entidad =  (CenbdtDocEntidadesDocum)listDocs.get(j);
		
					log.info("Actualizando documento: "+entidad.getIdEntidadesDocum()+" Código:"+pDocum.getCodDocum());
					entidad.setIdEntidad(lIdEntidad);
					entidad.setFecHorActExtended(new java.sql.Date(System.currentTimeMillis()));
					entidad.setProgramaAct(this.getClass().getName());
					entidad.setCodUsuarioAct(String.valueOf(object.getRequest().getUser().getId()));
					entidad.update(object.getConnection());

				}	
			}else{
				log.info("Insertando documento: "+lIdEntidad+" Código:"+pDocum.getCodDocum());
				entidad = new CenbdtDocEntidadesDocum();
				entidad.newId(object.getConnection());
				entidad.setIdEntidad(lIdEntidad);
				entidad.setIdTipoEntidad(idTipoEntidad);
				entidad.setIdDocum(pDocum.getIdDocum());
				entidad.setFecHorActExtended(new java.sql.Date(System.currentTimeMillis()));
				entidad.setProgramaAct(this.getClass().getName());
				entidad.setCodUsuarioAct(String.valueOf(object.getRequest().getUser().getId()));
				entidad.insert(object.getConnection());
			}
		}	
	}

	//==============================================================================================
	// Class parts
	//==============================================================================================
	private String strESTADOOT = "";
	private String strMOTIVOOT = "";
	/**
	 * Device status that yields the realized or closed state.
	 */
	private static String strSTATUSCOMP = "COM";
	/**
	 * Device status that rejects a work order; for a round, it triggers removal of the round's
	 * documents.
	 */
	private static String strSTATUSRECH = "CANC";
	/**
	 * Device status that cancels a round and clears its real start.
	 */
	private static String strSTATUSRECHRND = "REC";
	/**
	 * Incidence generation setting; only 1 lets createIncidences create requests.
	 */
	private long lTipoGenInc = 0;

	/**
	 * Bundle keys for the labels of a generated request description.
	 */
	private static final String _RONDA = "Ronda";
	private static final String _MEDIDA = "Medida";
	private static final String _VALOR = "Valor";
	private static final String _UNIDAD = "Unidad";
	private static final String _ALARMA_INCUMP = "AlarmaIncumplida";
	private static final String _COMENTARIOS = "Comentarios";
	/**
	 * The text "null" from the device is treated like a missing value.
	 */
	private static final String _NULL = "null";
	/**
	 * Name used when returning the measurement connection to the pool.
	 */
	private static final String _CLASSNAME = "GuardarRondasService";
	private static final String _ID_RONDA_EQUALS = "ID_RONDA = ";
	/**
	 * Entity code compared in eliminarDocSolRec to pick the fallback type.
	 */
	private static final String _MAN_OT = "MAN_OT";
	/**
	 * Prefix of round document codes, used when linking and removing documents.
	 */
	private static final String _ROUND_START = "RD_";

}
