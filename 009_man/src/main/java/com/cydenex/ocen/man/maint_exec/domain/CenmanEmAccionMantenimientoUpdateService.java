/*
 * Updates a stored maintenance action from a request in a single database transaction. It checks
 * the request against business rules and lookup views, copies every field onto the record read
 * from the database, rebuilds the measure, counter, case and periodic generation data, and saves
 * the record. It then replaces the mail recipients and merges measures, routine tasks and
 * documents. executeMaintenanceBusiness drives the flow and calls verifyViews for the code lookups
 * and compareValues for the generation-type check. Before and after images are kept so the changes
 * helper can log what changed. The result carries only the action id.
 */
package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.bdi.persistence.CenbdtDocEntidadesDocum;
import com.cydenex.ocen.bdi.persistence.CenbdtDocTipoEntidad;
import com.cydenex.ocen.man.common.domain.CenManMethodShared;
import com.cydenex.ocen.man.common.domain.CenManShared;
import com.cydenex.ocen.man.common.domain.CenManTraceService;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmAcMtoAdmin;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmAcMtoComprendidas;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmAcMtoCorreos;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmAcMtoDocExt;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmAcMtoDocInt;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmAcMtoGenCaso;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmAcMtoGenContador;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmAcMtoGenMedida;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmAcMtoGenPeriod;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmAcMtoMedidas;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmAcMtoRrhhAdmin;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmAcMtoTantoAlzado;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmAcMtoTareasRutina;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmAcMtoTotalUuoo;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmAcMtoUnidadesObra;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmAccionMantenimiento;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmCondicionGen;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanPersonal;
import com.cydenex.ocen.man.maint_exec.servlets.CenmanEmAccionMantenimientoResultDOMImpl;
import com.cydenex.ocen.man.maint_exec.servlets.ICenmanEmAccionMantenimientoResult;
import com.cydenex.ocen.man.maint_exec.servlets.ICenmanEmAccionMantenimientoUpdateRequest;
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

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * Service entry point for the update. All state lives in local variables of
 * executeMaintenanceBusiness, so one instance can serve calls one after another without carrying
 * data between them.
 */
public class CenmanEmAccionMantenimientoUpdateService
		extends CenManTraceService {

	/**
	 * Pool profile name. The same value is used to take the connection and to give it back, so
	 * both calls must keep using this constant.
	 */
	private static final String DB_PROFILE = "dbcenman";

	/**
	 * Validates and applies the update. Every write goes through one connection with auto-commit
	 * off, and the finally block rolls back whatever is still pending. Because of that, a
	 * BusinessRuleException thrown halfway through the method, after some rows were already
	 * deleted or inserted, leaves the database unchanged. Any SQLException is logged and rethrown
	 * to the caller.
	 */
	@SuppressWarnings("resource")
	public Result executeMaintenanceBusiness(Request request)  throws BusinessRuleException, 
							SQLException, InvalidRequest,
                            InvalidResult, GcgcCorruptedRegisterException,
                            MissingMandatoryFieldException, 
                            InvalidValueFormatException,
                            GcqsQuerySystemException, DeviceException{

		Connection conn = null;
		Result result = null;		
		ICenmanEmAccionMantenimientoResult.CenmanEmAccionMantenimiento rCenmanEmAccionMantenimiento = null;
		ICenmanEmAccionMantenimientoUpdateRequest updateRequest = null;
		result = new CenmanEmAccionMantenimientoResultDOMImpl();
		
		updateRequest = (ICenmanEmAccionMantenimientoUpdateRequest)request;
		// Mandatory fields are checked before a connection is taken, so a request missing a
		// required field never reaches the pool.
		updateRequest.validateMandatoryFields();		
		ResourceBundle resourceBundle = null;		
		
		// All business error texts below are looked up in this bundle, using the language and
		// country sent with the request.
		resourceBundle = ResourceBundle.getBundle(
				"com.cydenex.ocen.util.bundle.CenManResourceBundle",
				 new Locale(request.getLanguage().getLanguageCode(), 
						 request.getCountry().getCountryCode()));

		
		CenmanEmAccionMantenimiento pCenmanEmAccionMantenimiento = null;
		CenmanPersonal pCenmanPersonal = null;
		CenmanEmCondicionGen pCenmanEmCondicionGen = null;
		CenmanEmAccionMantenimiento pAmAnt = null;
		CenmanEmAcMtoGenPeriod pCenmanEmAcMtoGenPeriodNew = null;
		CenmanEmAcMtoGenMedida pCenmanEmAcMtoGenMedidaNew = null;
		CenmanEmAcMtoGenContador pCenmanEmAcMtoGenContadorNew = null;
		CenmanEmAcMtoGenCaso pCenmanEmAcMtoGenCasoNew = null;
		

		
		Long loIdAccionMto 	= null;
		String strDesTrabajo 	= null;
		Long loIdSecuencialInventario 	= null;
		Long loIdSecuencialElementos 	= null;
		Long loIdAgrupacion 	= null;
		Long loFlgFisicoFunc 	= null;
		Date dateFecEntVigor 	= null;
		Date dateFecVencimiento 	= null;
		String strCodCondicOp 	= null;
		Long loIdCondicGen 	= null;
		Long loFlgTecLegal 	= null;
		Long loIdReglamento 	= null;
		String strCodGrupoTec 	= null;
		String strCodPrioridad 	= null;
		String strCodServEjec 	= null;
		Long loIdResponsable 	= null;
		Long loIdTipoTbjo 	= null;
		String strCodEquipoTbjo 	= null;
		Long loFlgDescargo 	= null;
		String strTipoAislam 	= null;
		Long loCodContratista 	= null;
		Long loIdPedido 	= null;
		Long loDiasRetrAma 	= null;
		Long loDiasRetrRoj 	= null;
		Double doHrsDuracion 	= null;
		String strTipoActualiz 	= null;
		Long loDiasAdelanto 	= null;	
		Date dateFecLimiteGen 	= null;
		Date dateFecProximaGen 	= null;
		String strObservaciones = null;
		String strTipoActuacion = null;
		Long loOptimistLock = null;
		Boolean booFlgInstruccSegur = null;		
		Long lonFlgCalendar = null;
		Long lonCalendarDayType = null;
		// Defaults to 1 but is overwritten from the request. A value of 0 is turned back into 1
		// just before the record is saved.
		long lonNumVersion = 1;
		Boolean booFlgOTPlan = null;
		boolean booFlgNotificacion = false;
		boolean booAllowCountMedAgrup = false;
		Long lonFlgCalendarEntity = null;
		boolean booFlgGamaAutom = false;
		String strCodAtribuible = null;
		boolean booFlgOrdenMed = false;
		boolean booSyncRonda = false;
		boolean booCerrarRonda = false;
		String strHorProximaGen = null;
		boolean booFlgLgb = false;
		String strCodTipoRutina	= null;
		String strCodTurno			= null;
		boolean booFlgGestMobile = false;
		long lIdUsuarioIngenMobile = 0;
		boolean booFlgEcc = false;
		long lIdUsuarioEcc = 0;


		ICenmanEmAccionMantenimientoUpdateRequest.UpdateGlobal cenmanEmAccionMantenimientoUpdateGlobal = null;
		ICenmanEmAccionMantenimientoUpdateRequest.UpdateGlobal.AccionMantenimiento cenmanEmAccionMantenimiento = null;
		ICenmanEmAccionMantenimientoUpdateRequest.UpdateGlobal.Email.Nodo nodoEmail = null;

		ICenmanEmAccionMantenimientoUpdateRequest.UpdateGlobal.ListaMedidas cenmanEmListaMedidas = null;
		ICenmanEmAccionMantenimientoUpdateRequest.UpdateGlobal.ListaMedidas.AmMedida amMedida = null;
		// The measure, routine task and document lists are read up front. They are only walked
		// after the main record has been updated, near the end of the method.
		cenmanEmListaMedidas = updateRequest.getUpdateGlobal().getListaMedidas();
		ICenmanEmAccionMantenimientoUpdateRequest.UpdateGlobal.ListaTareasRut cenmanEmListaTareas = null;
		ICenmanEmAccionMantenimientoUpdateRequest.UpdateGlobal.ListaTareasRut.TareasRut amTareas = null;
		cenmanEmListaTareas = updateRequest.getUpdateGlobal().getListaTareasRut();
		
		ICenmanEmAccionMantenimientoUpdateRequest.UpdateGlobal.ListaDocExt rqListaDocExt = updateRequest.getUpdateGlobal().getListaDocExt();
		ICenmanEmAccionMantenimientoUpdateRequest.UpdateGlobal.ListaDocExt.DocExt rqDocExt = null;		
		ICenmanEmAccionMantenimientoUpdateRequest.UpdateGlobal.ListaDocInt rqListaDocInt = updateRequest.getUpdateGlobal().getListaDocInt();
		ICenmanEmAccionMantenimientoUpdateRequest.UpdateGlobal.ListaDocInt.DocInt rqDocInt = null;		
		
		// The connection is taken outside the try. If the pool call fails, neither the rollback
		// nor the release in the finally block runs.
		conn = Pool.getInstance().getConnection(DB_PROFILE, getClass().getName());
		try{
			// With auto-commit off, every read and write below belongs to one transaction that
			// ends only at conn.commit().
			conn.setAutoCommit(false);
			
			cenmanEmAccionMantenimientoUpdateGlobal = updateRequest.getUpdateGlobal();				
			cenmanEmAccionMantenimiento = cenmanEmAccionMantenimientoUpdateGlobal.getAccionMantenimiento();
			loFlgTecLegal = cenmanEmAccionMantenimiento.getFlgTecLegal();
			loIdSecuencialInventario = cenmanEmAccionMantenimiento.getIdSecuencialInventario();
			dateFecEntVigor = cenmanEmAccionMantenimiento.getFecEntVigor();
			strCodServEjec = cenmanEmAccionMantenimiento.getCodServEjec();
			strDesTrabajo = cenmanEmAccionMantenimiento.getDesTrabajo();
			loIdSecuencialElementos = cenmanEmAccionMantenimiento.getIdSecuencialElementos();
			loIdAgrupacion = cenmanEmAccionMantenimiento.getIdAgrupacion();
			loDiasRetrRoj = cenmanEmAccionMantenimiento.getDiasRetrRoj();
			strObservaciones = cenmanEmAccionMantenimiento.getObservaciones();
			loCodContratista = cenmanEmAccionMantenimiento.getCodContratista();
			dateFecVencimiento = cenmanEmAccionMantenimiento.getFecVencimiento();
			loIdReglamento = cenmanEmAccionMantenimiento.getIdReglamento();
			loIdTipoTbjo = cenmanEmAccionMantenimiento.getIdTipoTbjo();
			doHrsDuracion = cenmanEmAccionMantenimiento.getHrsDuracion();
			loFlgDescargo = cenmanEmAccionMantenimiento.getFlgDescargo();
			strCodPrioridad = cenmanEmAccionMantenimiento.getCodPrioridad();
			dateFecProximaGen = cenmanEmAccionMantenimiento.getFecProximaGen();
			dateFecLimiteGen = cenmanEmAccionMantenimiento.getFecLimiteGen();
			strTipoAislam = cenmanEmAccionMantenimiento.getTipoAislam();
			strCodCondicOp = cenmanEmAccionMantenimiento.getCodCondicOp();
			strTipoActualiz = cenmanEmAccionMantenimiento.getTipoActualiz();
			loIdPedido = cenmanEmAccionMantenimiento.getIdPedido();
			loIdResponsable = cenmanEmAccionMantenimiento.getIdResponsable();
			strCodEquipoTbjo = cenmanEmAccionMantenimiento.getCodEquipoTbjo();
			loIdAccionMto = cenmanEmAccionMantenimiento.getIdAccionMto();
			loDiasRetrAma = cenmanEmAccionMantenimiento.getDiasRetrAma();
			strCodGrupoTec = cenmanEmAccionMantenimiento.getCodGrupoTec();
			loIdCondicGen = cenmanEmAccionMantenimiento.getIdCondicGen();
			loDiasAdelanto = cenmanEmAccionMantenimiento.getDiasAdelanto();
			strTipoActuacion = cenmanEmAccionMantenimiento.getTipoActuacion();
			loFlgFisicoFunc = cenmanEmAccionMantenimiento.getFlgFisicoFunc();
			loOptimistLock = cenmanEmAccionMantenimiento.getOptimistLock();
			booFlgInstruccSegur = cenmanEmAccionMantenimiento.getFlgInstruccSegur();
			lonFlgCalendar = cenmanEmAccionMantenimiento.getFlgCalendar();
			lonCalendarDayType = cenmanEmAccionMantenimiento.getCalendarDayType();
			// Assigned to a primitive long, so the request's version value is unboxed here.
			lonNumVersion = cenmanEmAccionMantenimiento.getNumVersion();
			
			booFlgOTPlan = cenmanEmAccionMantenimiento.getFlgOtPlan();
			
			// First guard on the entity fields: at least one of grouping, inventory or elements
			// must be sent. The stricter pairing rule is checked further down, after the stored
			// record is read.
			if (loIdAgrupacion == null && loIdSecuencialInventario == null && loIdSecuencialElementos == null){
				throw new BusinessRuleException(resourceBundle.getString("ErrorMaintActionFisFunIdAgrup"), -100);
			}

			lonFlgCalendarEntity = cenmanEmAccionMantenimiento.getFlgCalEntidad();
			
			// Optional request fields are only read when present. The locals keep their defaults
			// (false or null) otherwise, and those defaults are still written onto the record
			// later.
			if (cenmanEmAccionMantenimiento.existsFlgGamaAutom()) {
				booFlgGamaAutom = cenmanEmAccionMantenimiento.getFlgGamaAutom();
			} else {
				booFlgGamaAutom = false;
			}									
			
			if (cenmanEmAccionMantenimiento.existsCodAtribuible()) {
				strCodAtribuible = cenmanEmAccionMantenimiento.getCodAtribuible();
			}
			
			if(cenmanEmAccionMantenimiento.existsFlgOrdenMedidas()) {
				booFlgOrdenMed = cenmanEmAccionMantenimiento.getFlgOrdenMedidas();
			}
			
			if(cenmanEmAccionMantenimiento.existsFlgSync()) {
				booSyncRonda = cenmanEmAccionMantenimiento.getFlgSync();
			}
			
			if(cenmanEmAccionMantenimiento.existsFlgCerrarRonda()) {
				booCerrarRonda = cenmanEmAccionMantenimiento.getFlgCerrarRonda();
			}
			
			if(cenmanEmAccionMantenimiento.existsHorProximaGen()) {
				strHorProximaGen = cenmanEmAccionMantenimiento.getHorProximaGen();
			}

			if(cenmanEmAccionMantenimiento.existsFlgLgb()) {
				booFlgLgb = cenmanEmAccionMantenimiento.getFlgLgb();
			}

			if(cenmanEmAccionMantenimiento.existsCodTipoRutina()) {
				strCodTipoRutina = cenmanEmAccionMantenimiento.getCodTipoRutina();
			}

			if(cenmanEmAccionMantenimiento.existsCodTurno()) {
				strCodTurno = cenmanEmAccionMantenimiento.getCodTurno();
			}
			if(cenmanEmAccionMantenimiento.existsFlgGestionarMobile()) {
				// The request sends this flag as a number. Only 1 means true, and any other value,
				// or no value at all, is stored as false.
				booFlgGestMobile = cenmanEmAccionMantenimiento.getFlgGestionarMobile() == 1 ? true:false;
			} else {
				booFlgGestMobile = false;
			}
			if(cenmanEmAccionMantenimiento.existsIdUsuarioIngenMobile()) {
				lIdUsuarioIngenMobile = cenmanEmAccionMantenimiento.getIdUsuarioIngenMobile();
			}
			// Working copy of the stored record. The request values are copied onto it and it is
			// saved with update(conn).
			pCenmanEmAccionMantenimiento = CenmanEmAccionMantenimiento.read(conn, loIdAccionMto);
			
			// Untouched copy of the stored record, used later to log the changes
			pAmAnt = CenmanEmAccionMantenimiento.read(conn, loIdAccionMto);
			
			// Checked after both reads. An unknown id throws before any write is made.
			if (null == pCenmanEmAccionMantenimiento){
				throw new BusinessRuleException(resourceBundle.getString("CantFindEntity"), -100);
			}

			// Audit columns: the current date, the requesting user id as text and this class name.
			pCenmanEmAccionMantenimiento.setUpdateDateExtended(new java.sql.Date((new java.util.Date()).getTime()));
			pCenmanEmAccionMantenimiento.setUpdateUser(String.valueOf(request.getUser().getId()));
			pCenmanEmAccionMantenimiento.setUpdateProgram(this.getClass().getName());
			
			int nElementSize = cenmanEmAccionMantenimientoUpdateGlobal.getPeriodicaCount();
			
			// An action whose in-progress order column is set may only use the repeat update type
			// if the request also sends at least one periodic entry. Example: a repeat update with
			// an order in course and getPeriodicaCount() equal to 0 is rejected.
			if (!pCenmanEmAccionMantenimiento.isNullIdOtCurso() && strTipoActualiz.equalsIgnoreCase(CenManShared.getManRepeatMaintenanceActionUpdateTypeCode()) 
					&& nElementSize < 1){
				throw new BusinessRuleException(resourceBundle.getString("ErrorAppearsOtCourseNoRep"), -100);
			}
			
			// An isolation type is only accepted when the discharge flag is not 0. A discharge
			// flag of 0 combined with any isolation type is rejected.
			if (loFlgDescargo!=null){
				if (loFlgDescargo.longValue() == 0 && strTipoAislam != null){
					throw new BusinessRuleException(resourceBundle.getString("ErrorMaintActionDescTipAisInc"), -100);
				}
			}
			
			// Without a grouping, both inventory and elements are needed. Example: inventory 5
			// with elements null fails here even though the earlier check passed.
			if (loIdAgrupacion == null && (loIdSecuencialInventario==null || loIdSecuencialElementos==null)){
				throw new BusinessRuleException(resourceBundle.getString("ErrorMaintActionFisFunIdAgrup"), -100);
			}
			
			// Grouping and inventory/elements are mutually exclusive. Together with the check
			// above, a valid request has either a grouping alone or both inventory and elements.
			if ((loIdSecuencialElementos != null|| loIdSecuencialInventario != null) && loIdAgrupacion !=null ){
				throw new BusinessRuleException(resourceBundle.getString("ErrorMaintActFisFunIdAgrupIncomp"), -100);
			}

			// Each delay threshold must be positive when sent. Zero or a negative number of days
			// is rejected.
			if (null != loDiasRetrAma){
				if (loDiasRetrAma <= 0){
					throw new BusinessRuleException(resourceBundle.getString("ErrorMaintActRetrAmaInc"), -100);					
				}				
			}
			
			if (null != loDiasRetrRoj){
				if (loDiasRetrRoj <= 0 ){
					throw new BusinessRuleException(resourceBundle.getString("ErrorMaintActRetrRojInc"), -100);					
				}				
			}			
			
			// The first threshold must be strictly smaller than the second. Example: 5 and 10
			// pass, while 10 and 10 or 12 and 10 throw.
			if (null != loDiasRetrAma && null != loDiasRetrRoj){
				if (loDiasRetrAma >= loDiasRetrRoj) {
					throw new BusinessRuleException(resourceBundle.getString("ErrorMaintActRetrRojAmaInc"), -100);					
				}
			}
			 
			// The generation limit date must fall within the validity window. Dates equal to the
			// start or to the expiry pass, because only before and after are tested.
			if (null != dateFecLimiteGen){
				if ((dateFecLimiteGen.before(dateFecEntVigor) )|| (dateFecLimiteGen.after(dateFecVencimiento))){
					throw new BusinessRuleException(resourceBundle.getString("ErrorMaintActDateLimGen"), -100);
					
				}
			}		
			
			// A generation condition id is only accepted when its row exists.
			if (loIdCondicGen != null){
				pCenmanEmCondicionGen = CenmanEmCondicionGen.read(conn, loIdCondicGen);
				if (pCenmanEmCondicionGen == null){
					throw new BusinessRuleException(resourceBundle.getString("ErrorNotGenerationConditionsExits"), -100);
				}
			}
				
			
			// A responsible person must exist, and their state code, upper-cased, must equal the
			// code from CenManShared.getManUpPersonalState().
			if (loIdResponsable != null){
				pCenmanPersonal = CenmanPersonal.read(conn, loIdResponsable);
				if (pCenmanPersonal == null){
					throw new BusinessRuleException(resourceBundle.getString("ErrorNotResponsableExits"), -100);
				}
				String strCodigoEstado = pCenmanPersonal.getCodEstado();					
				if (!strCodigoEstado.toUpperCase().equals(CenManShared.getManUpPersonalState())) {
					throw new BusinessRuleException(resourceBundle.getString("ErrorPersonnelMaintenanceAction"), -100);
				}

			}
			
			// Query-system check that each code sent in the request exists. It runs before any
			// write, so a failure leaves nothing to undo.
			verifyViews(cenmanEmAccionMantenimientoUpdateGlobal, updateRequest, resourceBundle, conn);		

			
			// When the request carries an order, the contract cost data is updated through the
			// helper for this action.
			if(loIdPedido != null) {
				CenmanEmAcMtoContractHelper.updateCostPrADMUO(loIdPedido, loIdAccionMto, conn);
			}
			// The order was removed from the action: drop all its contract cost data
			if (pCenmanEmAccionMantenimiento.isNullIdPedido() == false && loIdPedido == null){
				
				// Holders for the rows of the five cost tables. Each table is searched by action
				// id, and every row found is deleted one by one.
				CenmanEmAcMtoRrhhAdmin  pCenmanEmAcMtoRrhhAdmin = null;
				CenmanEmAcMtoUnidadesObra  pCenmanEmAcMtoUnidadesObra = null;
				CenmanEmAcMtoTotalUuoo  pCenmanEmAcMtoTotalUuoo = null;
				CenmanEmAcMtoAdmin  pCenmanEmAcMtoAdmin = null;
				CenmanEmAcMtoTantoAlzado  pCenmanEmAcMtoTantoAlzado = null;
				
				Vector vCenmanEmAcMtoRrhhAdmin = new Vector();
				Vector vCenmanEmAcMtoUnidadesObra = new Vector();
				Vector vCenmanEmAcMtoTotalUuoo = new Vector();
				Vector vCenmanEmAcMtoAdmin = new Vector();
				Vector vCenmanEmAcMtoTantoAlzado = new Vector();
				vCenmanEmAcMtoRrhhAdmin = CenmanEmAcMtoRrhhAdmin.search(conn, "id_accion_mto="+loIdAccionMto, "");
				vCenmanEmAcMtoUnidadesObra = CenmanEmAcMtoUnidadesObra.search(conn, "id_accion_mto="+loIdAccionMto, "");
				vCenmanEmAcMtoTotalUuoo = CenmanEmAcMtoTotalUuoo.search(conn, "id_accion_mto= "+loIdAccionMto, "");
				vCenmanEmAcMtoAdmin = CenmanEmAcMtoAdmin.search(conn, "id_accion_mto= "+loIdAccionMto, "");
				vCenmanEmAcMtoTantoAlzado = CenmanEmAcMtoTantoAlzado.search(conn, "id_accion_mto= "+loIdAccionMto, "");
							
				// A null or empty search result simply skips the deletes for that table.
				if (vCenmanEmAcMtoRrhhAdmin!= null && !vCenmanEmAcMtoRrhhAdmin.isEmpty())
					{
					for (int iCont = 0; iCont < vCenmanEmAcMtoRrhhAdmin.size(); iCont++){
						pCenmanEmAcMtoRrhhAdmin = (CenmanEmAcMtoRrhhAdmin)vCenmanEmAcMtoRrhhAdmin.elementAt(iCont);
						pCenmanEmAcMtoRrhhAdmin.delete(conn);
					}
				}
				
				if (vCenmanEmAcMtoUnidadesObra!= null && !vCenmanEmAcMtoUnidadesObra.isEmpty())
				{
					for (int iCont = 0; iCont < vCenmanEmAcMtoUnidadesObra.size(); iCont++)
					{
						pCenmanEmAcMtoUnidadesObra = (CenmanEmAcMtoUnidadesObra)vCenmanEmAcMtoUnidadesObra.elementAt(iCont);
						pCenmanEmAcMtoUnidadesObra.delete(conn);
					}
				}
				if (vCenmanEmAcMtoAdmin!= null && !vCenmanEmAcMtoAdmin.isEmpty())
				{
					for (int iCont = 0; iCont < vCenmanEmAcMtoAdmin.size(); iCont++)
					{
						pCenmanEmAcMtoAdmin = (CenmanEmAcMtoAdmin)vCenmanEmAcMtoAdmin.elementAt(iCont);
						pCenmanEmAcMtoAdmin.delete(conn);
					}
				}
				if (vCenmanEmAcMtoTotalUuoo!= null && !vCenmanEmAcMtoTotalUuoo.isEmpty())
				{
					for (int iCont = 0; iCont < vCenmanEmAcMtoTotalUuoo.size(); iCont++){
						pCenmanEmAcMtoTotalUuoo = (CenmanEmAcMtoTotalUuoo)vCenmanEmAcMtoTotalUuoo.elementAt(iCont);
						pCenmanEmAcMtoTotalUuoo.delete(conn);
					}
				}
				
				if (vCenmanEmAcMtoTantoAlzado!= null && !vCenmanEmAcMtoTantoAlzado.isEmpty())
				{
					for (int iCont = 0; iCont < vCenmanEmAcMtoTantoAlzado.size(); iCont++){
						pCenmanEmAcMtoTantoAlzado = (CenmanEmAcMtoTantoAlzado)vCenmanEmAcMtoTantoAlzado.elementAt(iCont);
						pCenmanEmAcMtoTantoAlzado.delete(conn);
					}
				}
						
			}
			
			
			// Counts both directions of the inclusion link: rows where this action includes
			// others, and rows where it is included by another action.
			long loComprendidas = CenmanEmAcMtoComprendidas.countByCriteria(conn, "ID_ACCION_MTO=" + loIdAccionMto);
			long loComprende = CenmanEmAcMtoComprendidas.countByCriteria(conn, "ID_ACCION_COMP=" + loIdAccionMto);
			
			// Actions linked to others may not change their generation type
			if (loComprendidas > 0 || loComprende > 0){
			
				// These flags come from the stored record, not from the request. The comparison
				// must run before setFlgGen* overwrites them further down.
				boolean boFlgGenContad = pCenmanEmAccionMantenimiento.getFlgGenContad();
				boolean boFlgGenPeriod = pCenmanEmAccionMantenimiento.getFlgGenPeriod();
				boolean boFlgGenMedida = pCenmanEmAccionMantenimiento.getFlgGenMedida();
				boolean boFlgGenCaso = pCenmanEmAccionMantenimiento.getFlgGenCaso();										
				
				nElementSize = 0;
				boolean boErrorGeneratioType = false;
								
				// The measure count is compared even when it is 0. Example: a linked action stored
				// with measure generation on and a request with no measures fails, because
				// compareValues(true, 0) is false.
				nElementSize = cenmanEmAccionMantenimientoUpdateGlobal.getMedidaCount();				
				if (!compareValues(boFlgGenMedida, nElementSize)) {
					boErrorGeneratioType = true;
				}
			
				nElementSize = cenmanEmAccionMantenimientoUpdateGlobal.getPeriodicaCount();				
				// Period, counter and case are only compared when the request sends at least one
				// entry of that kind. An empty list for them is never treated as a change of
				// generation type.
				if (nElementSize > 0){
					if (!compareValues(boFlgGenPeriod, nElementSize)) {
						boErrorGeneratioType = true;
					}
				}
				
				nElementSize = cenmanEmAccionMantenimientoUpdateGlobal.getContadorCount();
				if (nElementSize > 0){					
					if (!compareValues(boFlgGenContad, nElementSize)) {
						boErrorGeneratioType = true;
					}
				}
				
				nElementSize = cenmanEmAccionMantenimientoUpdateGlobal.getCasoCount();
				if (nElementSize > 0){
					if (!compareValues(boFlgGenCaso, nElementSize)) {
						boErrorGeneratioType = true;
					}
				}
				
				if (boErrorGeneratioType){
					throw new BusinessRuleException(resourceBundle.getString("ErrorGenerationType"), -100);					
				}
			}
				
			// Numeric flags become booleans: null clears the column, 0 stores false and any other
			// value stores true.
			if (null == loFlgTecLegal){
				pCenmanEmAccionMantenimiento.setNullFlgTecLegal();
			}else{
				if (loFlgTecLegal.longValue() == 0){
					pCenmanEmAccionMantenimiento.setFlgTecLegal(false);
				}else{
					pCenmanEmAccionMantenimiento.setFlgTecLegal(true);
				}
			}
			
			// Each field below follows the same pattern. A null request value clears the column
			// through the setNull method, so an omitted field erases the stored value instead of
			// keeping it.
			if (null == loIdSecuencialInventario){
				pCenmanEmAccionMantenimiento.setNullIdSecuencialInventario();
			}else{
				pCenmanEmAccionMantenimiento.setIdSecuencialInventario(loIdSecuencialInventario);
			}

			
			if (null == dateFecEntVigor){
				pCenmanEmAccionMantenimiento.setNullFecEntVigor();
			}else{
				// java.util.Date values are converted to java.sql.Date through their millisecond
				// time before being stored.
				pCenmanEmAccionMantenimiento.setFecEntVigor(new java.sql.Date(dateFecEntVigor.getTime()));
			}

			
			if (null == strCodServEjec){
				pCenmanEmAccionMantenimiento.setNullCodServEjec();
			}else{
				pCenmanEmAccionMantenimiento.setCodServEjec(strCodServEjec);
			}	

			
			if (null == strDesTrabajo){
				pCenmanEmAccionMantenimiento.setNullDesTrabajo();
			}else{
				pCenmanEmAccionMantenimiento.setDesTrabajo(strDesTrabajo);
			}

			
			if (null == loIdSecuencialElementos){
				pCenmanEmAccionMantenimiento.setNullIdSecuencialElementos();
			}else{
				pCenmanEmAccionMantenimiento.setIdSecuencialElementos(loIdSecuencialElementos);
			}
			
			// The plant id is derived and never read from the request. With no grouping it comes
			// from the central linked to the elements; with a grouping it is 0. The elements id is
			// sure to be non-null here because of the pairing check above.
			if(null == loIdAgrupacion) {
				long loCentralAssociated = CenManMethodShared.getCentralIdAssociated(loIdSecuencialElementos.longValue(), request);
				
				if(0 == loCentralAssociated) {
					pCenmanEmAccionMantenimiento.setIdPlanta(0);
				}else {
					pCenmanEmAccionMantenimiento.setIdPlanta(loCentralAssociated);
				}
			}else {
				pCenmanEmAccionMantenimiento.setIdPlanta(0);
			}
			
			if (null == loIdAgrupacion){
				pCenmanEmAccionMantenimiento.setNullIdAgrupacion();
			}else{
				pCenmanEmAccionMantenimiento.setIdAgrupacion(loIdAgrupacion);
			}
			

			if (null == loDiasRetrRoj){
				pCenmanEmAccionMantenimiento.setNullDiasRetrRoj();
			}else{
				pCenmanEmAccionMantenimiento.setDiasRetrRoj(loDiasRetrRoj);
			}

			
			if (null == strObservaciones){
				pCenmanEmAccionMantenimiento.setNullObservaciones();
			}else{
				pCenmanEmAccionMantenimiento.setObservaciones(strObservaciones);
			}

			
			if (null == loCodContratista){
				pCenmanEmAccionMantenimiento.setNullCodContratista();
			}else{
				pCenmanEmAccionMantenimiento.setCodContratista(loCodContratista);
			}

			
			if (null == dateFecVencimiento){
				pCenmanEmAccionMantenimiento.setNullFecVencimiento();
			}else{
				pCenmanEmAccionMantenimiento.setFecVencimiento(new java.sql.Date(dateFecVencimiento.getTime()));
			}

			
			if (null == loIdReglamento){
				pCenmanEmAccionMantenimiento.setNullIdReglamento();
			}else{
				pCenmanEmAccionMantenimiento.setIdReglamento(loIdReglamento);
			}

			
			if (null == loIdTipoTbjo){
				pCenmanEmAccionMantenimiento.setNullIdTipoTbjo();
			}else{
				pCenmanEmAccionMantenimiento.setIdTipoTbjo(loIdTipoTbjo);
			}

			
			if (null == doHrsDuracion){
				pCenmanEmAccionMantenimiento.setNullHrsDuracion();
			}else{
				pCenmanEmAccionMantenimiento.setHrsDuracion(doHrsDuracion);
			}
				
			
			if (null == loFlgDescargo){
				pCenmanEmAccionMantenimiento.setNullFlgDescargo();
			}else{
				if (loFlgDescargo.longValue() == 0){
					pCenmanEmAccionMantenimiento.setFlgDescargo(false);
				}else{
					pCenmanEmAccionMantenimiento.setFlgDescargo(true);
				}
			}

			
			if (null == strCodPrioridad){
				pCenmanEmAccionMantenimiento.setNullCodPrioridad();
			}else{
				pCenmanEmAccionMantenimiento.setCodPrioridad(strCodPrioridad);
			}

			if (null == dateFecProximaGen){
				pCenmanEmAccionMantenimiento.setNullFecProximaGen();
			}else{
				pCenmanEmAccionMantenimiento.setFecProximaGen(new java.sql.Date(dateFecProximaGen.getTime()));
			}

			
			if (null == dateFecLimiteGen){
				pCenmanEmAccionMantenimiento.setNullFecLimiteGen();
			}else{
				pCenmanEmAccionMantenimiento.setFecLimiteGen(new java.sql.Date(dateFecLimiteGen.getTime()));
			}

			
			if (null == strTipoAislam){
				pCenmanEmAccionMantenimiento.setNullTipoAislam();
			}else{
				pCenmanEmAccionMantenimiento.setTipoAislam(strTipoAislam);
			}	

			
			if (null == strCodCondicOp){
				pCenmanEmAccionMantenimiento.setNullCodCondicOp();
			}else{
				pCenmanEmAccionMantenimiento.setCodCondicOp(strCodCondicOp);
			}

			
			if (null == strTipoActualiz){
				pCenmanEmAccionMantenimiento.setNullTipoActualiz();
			}else{
				pCenmanEmAccionMantenimiento.setTipoActualiz(strTipoActualiz);
			}

			
			if (null == loIdPedido){
				pCenmanEmAccionMantenimiento.setNullIdPedido();
			}else{
				pCenmanEmAccionMantenimiento.setIdPedido(loIdPedido);
			}

			
			if (null == loIdResponsable){
				pCenmanEmAccionMantenimiento.setNullIdResponsable();
			}else{
				pCenmanEmAccionMantenimiento.setIdResponsable(loIdResponsable);
			}

			
			if (null == strCodEquipoTbjo){
				pCenmanEmAccionMantenimiento.setNullCodEquipoTbjo();
			}else{
				pCenmanEmAccionMantenimiento.setCodEquipoTbjo(strCodEquipoTbjo);
			}
				
				
			// The record id is set back to the request id, which is the same id the record was
			// read with.
			pCenmanEmAccionMantenimiento.setIdAccionMto(loIdAccionMto);
			
			if (null == loDiasRetrAma){
				pCenmanEmAccionMantenimiento.setNullDiasRetrAma();
			}else{
				pCenmanEmAccionMantenimiento.setDiasRetrAma(loDiasRetrAma);
			}

			
			if (null == strCodGrupoTec){
				pCenmanEmAccionMantenimiento.setNullCodGrupoTec();
			}else{
				pCenmanEmAccionMantenimiento.setCodGrupoTec(strCodGrupoTec);
			}

			
			if (null == loIdCondicGen){
				pCenmanEmAccionMantenimiento.setNullIdCondicGen();
			}else{
				pCenmanEmAccionMantenimiento.setIdCondicGen(loIdCondicGen);
			}

			
			if (null == loDiasAdelanto){
				pCenmanEmAccionMantenimiento.setNullDiasAdelanto();
			}else{
				pCenmanEmAccionMantenimiento.setDiasAdelanto(loDiasAdelanto);
			}				

			
			if (null == strTipoActuacion){
				pCenmanEmAccionMantenimiento.setNullTipoActuacion();
			}else{
				pCenmanEmAccionMantenimiento.setTipoActuacion(strTipoActuacion);
			}

			
			if (null == loFlgFisicoFunc){
				pCenmanEmAccionMantenimiento.setNullFlgFisicoFunc();
			}else{
				if (loFlgFisicoFunc.longValue() == 0){
					pCenmanEmAccionMantenimiento.setFlgFisicoFunc(false);
				}else{
					pCenmanEmAccionMantenimiento.setFlgFisicoFunc(true);
				}
			}						
			
			
			// The calendar flag is true only for the value 1. The day type is only written when
			// the calendar flag was sent and the day type is not null, otherwise the stored day
			// type is left as it was.
			if(lonFlgCalendar != null) {
				pCenmanEmAccionMantenimiento.setFlgCalendar(lonFlgCalendar.longValue() == 1 ? true : false);
				
				if(lonCalendarDayType != null) {
					pCenmanEmAccionMantenimiento.setCalendarDayType(lonCalendarDayType);
				}
			} else {
				pCenmanEmAccionMantenimiento.setFlgCalendar(false);
			}
			
			if (null == loOptimistLock){
				pCenmanEmAccionMantenimiento.setNullOptimistLock();
			}else{
				pCenmanEmAccionMantenimiento.setOptimistLock(loOptimistLock);
			}
			
			
			// Notification is true only when the request sends 1. An absent value leaves it false.
			if (cenmanEmAccionMantenimiento.getFlgNotificacion() != null) {
				booFlgNotificacion = cenmanEmAccionMantenimiento.getFlgNotificacion() == 1 ? true : false;
			}
			pCenmanEmAccionMantenimiento.setFlgNotificacion(booFlgNotificacion);
			

			if (lonFlgCalendarEntity !=null) {
				pCenmanEmAccionMantenimiento.setFlgCalEntidad(lonFlgCalendarEntity.longValue() == 1 ? true : false);
			} else {
				pCenmanEmAccionMantenimiento.setFlgCalEntidad(false);
			}				
			
			pCenmanEmAccionMantenimiento.setFlgGamaAutom(booFlgGamaAutom);
			
			if (strCodAtribuible  != null) {
				pCenmanEmAccionMantenimiento.setCodAtribuible(strCodAtribuible);
			} else {
				pCenmanEmAccionMantenimiento.setNullCodAtribuible();
			}
			
			pCenmanEmAccionMantenimiento.setFlgOrdenMedidas(booFlgOrdenMed);
			pCenmanEmAccionMantenimiento.setFlgSync(booSyncRonda);
			pCenmanEmAccionMantenimiento.setFlgCerrarRonda(booCerrarRonda);
			if (strHorProximaGen != null){
				pCenmanEmAccionMantenimiento.setHorProximaGen(strHorProximaGen);
			}
			else {
				pCenmanEmAccionMantenimiento.setNullHorProximaGen();
			}
			
			// Both notice flags are true only for the value 1 and false when absent. The same two
			// values are copied again onto each added or modified measure further down.
			if (cenmanEmAccionMantenimiento.existsFlgMaintNtcMod() == true)
				pCenmanEmAccionMantenimiento.setFlgMaintNtcMod(cenmanEmAccionMantenimiento.getFlgMaintNtcMod().longValue() == 1 ? true : false);
			else
				pCenmanEmAccionMantenimiento.setFlgMaintNtcMod(false);
			if (cenmanEmAccionMantenimiento.existsFlgMaintNtcGen() == true)
				pCenmanEmAccionMantenimiento.setFlgMaintNtcGen(cenmanEmAccionMantenimiento.getFlgMaintNtcGen().longValue() == 1 ? true : false);
			else
				pCenmanEmAccionMantenimiento.setFlgMaintNtcGen(false);
			
			pCenmanEmAccionMantenimiento.setFlgLgb(booFlgLgb);
			if (strCodTipoRutina != null){
			pCenmanEmAccionMantenimiento.setCodTipoRutina(strCodTipoRutina);
			}
			else {
				pCenmanEmAccionMantenimiento.setNullCodTipoRutina();
			}
			

			if (strCodTurno != null){
	      		pCenmanEmAccionMantenimiento.setCodTurno(strCodTurno);
	      	}else{
	      		pCenmanEmAccionMantenimiento.setNullCodTurno();
	      	}	

			pCenmanEmAccionMantenimiento.setFlgGestionarMobile(booFlgGestMobile);

			// Only a positive mobile user id is stored. Zero, which is also the default when the
			// field is absent, clears the column.
			if (lIdUsuarioIngenMobile > 0) { 
				pCenmanEmAccionMantenimiento.setIdUsuarioIngenMobile(lIdUsuarioIngenMobile);
			}else {
	      		pCenmanEmAccionMantenimiento.setNullIdUsuarioIngenMobile();
	      	}	

			
			if (cenmanEmAccionMantenimiento.existsFlgEcc()) {
				booFlgEcc = cenmanEmAccionMantenimiento.getFlgEcc() == 1 ? true : false;
			} 
			else {
				booFlgEcc = false;
			}
			
			// Unlike the mobile user, the ECC user is always written. It is 0 when the request
			// does not send it.
			if (cenmanEmAccionMantenimiento.existsUsuarioEcc()) {
				lIdUsuarioEcc = cenmanEmAccionMantenimiento.getUsuarioEcc();
			} 
						
			pCenmanEmAccionMantenimiento.setFlgEcc(booFlgEcc);
			pCenmanEmAccionMantenimiento.setUsuarioEcc(lIdUsuarioEcc);
			
			// Generation data before the update, to record what changed
			CenmanEmAcMtoGenPeriod pCenmanEmAcMtoGenPeriodAnt = CenmanEmAcMtoGenPeriod.read(conn, pCenmanEmAccionMantenimiento.getIdAccionMto());
			CenmanEmAcMtoGenMedida pCenmanEmAcMtoGenMedidaAnt = CenmanEmAcMtoGenMedida.read(conn, pCenmanEmAccionMantenimiento.getIdAccionMto());
			CenmanEmAcMtoGenContador pCenmanEmAcMtoGenContadorAnt = CenmanEmAcMtoGenContador.read(conn, pCenmanEmAccionMantenimiento.getIdAccionMto());
			CenmanEmAcMtoGenCaso pCenmanEmAcMtoGenCasoAnt = CenmanEmAcMtoGenCaso.read(conn, pCenmanEmAccionMantenimiento.getIdAccionMto());				


			// Clears the generation tables for this action. The four update calls below then
			// rebuild them from the request. Each call returns whether its kind of generation was
			// written, and that result becomes the matching flag on the record.
			CenmanEmAccionMantenimientoUpdate.deleteRelationatedDataTable(conn, loIdAccionMto);

			boolean boFlgGen = CenmanEmAccionMantenimientoUpdate.updateGenMedidaData(loIdAccionMto,
											cenmanEmAccionMantenimientoUpdateGlobal,
											"" + request.getUser().getId(), 
											resourceBundle, conn,
											dateFecVencimiento);			
			pCenmanEmAccionMantenimiento.setFlgGenMedida(boFlgGen);
		
			boFlgGen = CenmanEmAccionMantenimientoUpdate.updateGenContadorData(loIdAccionMto,
							cenmanEmAccionMantenimientoUpdateGlobal,
							"" + request.getUser().getId(), 
							resourceBundle, conn);
			pCenmanEmAccionMantenimiento.setFlgGenContad(boFlgGen);						
		
			 boFlgGen = CenmanEmAccionMantenimientoUpdate.updateGenCasoData(loIdAccionMto,
							cenmanEmAccionMantenimientoUpdateGlobal,
							"" + request.getUser().getId(), 
							resourceBundle, conn);		

			pCenmanEmAccionMantenimiento.setFlgGenCaso(boFlgGen);
			
			boFlgGen = CenmanEmAccionMantenimientoUpdate.updateGenPeriodData(loIdAccionMto,
							cenmanEmAccionMantenimientoUpdateGlobal,
							"" + request.getUser().getId(), 
							resourceBundle, conn,
							dateFecVencimiento);					
			pCenmanEmAccionMantenimiento.setFlgGenPeriod(boFlgGen);

			// The generation data is read again after the rewrite. Each before/after pair is
			// passed to the changes helper only when at least one side exists, so an action
			// without that kind of generation logs nothing for it.
			pCenmanEmAcMtoGenPeriodNew = CenmanEmAcMtoGenPeriod.read(conn, pCenmanEmAccionMantenimiento.getIdAccionMto());
			pCenmanEmAcMtoGenMedidaNew = CenmanEmAcMtoGenMedida.read(conn, pCenmanEmAccionMantenimiento.getIdAccionMto());
			pCenmanEmAcMtoGenContadorNew = CenmanEmAcMtoGenContador.read(conn, pCenmanEmAccionMantenimiento.getIdAccionMto());
			pCenmanEmAcMtoGenCasoNew = CenmanEmAcMtoGenCaso.read(conn, pCenmanEmAccionMantenimiento.getIdAccionMto());			
			
			if(pCenmanEmAcMtoGenPeriodAnt != null || pCenmanEmAcMtoGenPeriodNew != null)
				CenManEmAccionMantenimientoChangesHelper.guardarCambiosPer(pCenmanEmAcMtoGenPeriodAnt, pCenmanEmAcMtoGenPeriodNew, request, conn);
			
			if(pCenmanEmAcMtoGenContadorAnt != null ||  pCenmanEmAcMtoGenContadorNew != null)
				CenManEmAccionMantenimientoChangesHelper.guardarCambiosCont(pCenmanEmAcMtoGenContadorAnt, pCenmanEmAcMtoGenContadorNew, request, conn);
			
			if(pCenmanEmAcMtoGenMedidaAnt != null || pCenmanEmAcMtoGenMedidaNew != null)
				CenManEmAccionMantenimientoChangesHelper.guardarCambiosMed(pCenmanEmAcMtoGenMedidaAnt, pCenmanEmAcMtoGenMedidaNew, request, conn);
			
			if(pCenmanEmAcMtoGenCasoAnt != null || pCenmanEmAcMtoGenCasoNew != null)
				CenManEmAccionMantenimientoChangesHelper.guardarCambiosCaso(pCenmanEmAcMtoGenCasoAnt, pCenmanEmAcMtoGenCasoNew, request, conn);
			
			if (null == booFlgInstruccSegur){
				pCenmanEmAccionMantenimiento.setNullFlgInstruccSegur();
			}else{
				pCenmanEmAccionMantenimiento.setFlgInstruccSegur(booFlgInstruccSegur);
			}
			
			if (null == booFlgOTPlan) {
				pCenmanEmAccionMantenimiento.setNullFlgOtPlan();
			} else {
				pCenmanEmAccionMantenimiento.setFlgOtPlan(booFlgOTPlan);
			}
			
			// A version of 0 is stored as 1, so the saved version is never 0.
			if (0 == lonNumVersion) 
				pCenmanEmAccionMantenimiento.setNumVersion(new Long(1));
			else
				pCenmanEmAccionMantenimiento.setNumVersion(lonNumVersion);
			
			// At least one kind of generation must remain after the rewrite. Example: a request
			// with no period, case, counter or measure data throws here. The rollback then undoes
			// the generation data already deleted above.
			if(!pCenmanEmAccionMantenimiento.getFlgGenPeriod()
					&& !pCenmanEmAccionMantenimiento.getFlgGenCaso()
					&& !pCenmanEmAccionMantenimiento.getFlgGenContad()
					&& !pCenmanEmAccionMantenimiento.getFlgGenMedida()){
				throw new BusinessRuleException(resourceBundle.getString("ErrorMaintActCoMeCaPeNotExits"), -100);
			}
			
			 // The two update type codes from CenManShared (fixes and repeat) only allow periodic
			 // generation. Case, counter or measure generation combined with either code is
			 // rejected.
			 if ((strTipoActualiz.equalsIgnoreCase(CenManShared.getManFixesMaintenanceActionUpdateTypeCode())	||
					 strTipoActualiz.equalsIgnoreCase(CenManShared.getManRepeatMaintenanceActionUpdateTypeCode()))	&& 
					(pCenmanEmAccionMantenimiento.getFlgGenCaso()||
					pCenmanEmAccionMantenimiento.getFlgGenContad() ||
					pCenmanEmAccionMantenimiento.getFlgGenMedida())){
				throw new BusinessRuleException(resourceBundle.getString("ErrorMaintActTipoActModGenInc"), -100);				 
			 }		
			 

			 // An installation parameter decides whether a grouped action may use counters or
			 // measures. When it is off and the action has a grouping, counter or measure
			 // generation is refused.
			 booAllowCountMedAgrup = CenmanEmAccionMantenimientoInsertService.checkInstalationParameter(conn,CenManShared.getAllowAgrupationCounter());
			 if (booAllowCountMedAgrup == false &&
					 loIdAgrupacion!=null){
				 if (pCenmanEmAccionMantenimiento.getFlgGenContad() ||
						 pCenmanEmAccionMantenimiento.getFlgGenMedida()){
					 throw new BusinessRuleException(resourceBundle.getString("ErrorMaintActAgrupConMedInc"), -100);				 
				 }
			 }
			// The main record is saved only after every check has passed. The later steps depend
			// on the saved id and flags.
			pCenmanEmAccionMantenimiento.update(conn);	
			
			// Compares the untouched copy read at the start with the saved record, using the same
			// connection, so the change log is committed or rolled back together with the update.
			CenManEmAccionMantenimientoChangesHelper.guardarCambios(pAmAnt,pCenmanEmAccionMantenimiento,request,conn);
			
			CenmanEmAccionMantenimientoUpdate.updateAssociated(conn, cenmanEmAccionMantenimientoUpdateGlobal, pCenmanEmAccionMantenimiento, 
																				""+ request.getUser().getId(), resourceBundle);
			
			// External documents are linked automatically only when the automatic range flag is
			// set and true and a work type is present.
			if (pCenmanEmAccionMantenimiento.isNullFlgGamaAutom() == false &&
				pCenmanEmAccionMantenimiento.getFlgGamaAutom() == true &&
				pCenmanEmAccionMantenimiento.isNullIdTipoTbjo() == false){
				CenManEmMaintActionHelper.asociarDocExt(pCenmanEmAccionMantenimiento, conn);
			}
			// Mail recipients are replaced by the ones in the request
			CenmanEmAcMtoCorreos pAmCorreo = null;
			List vCorreos = CenmanEmAcMtoCorreos.search(conn, "ID_ACCION_MANTENIMIENTO = " + pCenmanEmAccionMantenimiento.getIdAccionMto(), null);
			long lTamCorr = vCorreos.size();
			for(int i = 0; i < lTamCorr; i++){
				pAmCorreo = (CenmanEmAcMtoCorreos)vCorreos.get(i);
				pAmCorreo.delete(conn);
			}
			
			// One recipient row is inserted for each email node in the request. Each node may
			// carry an address id, a group id or both, and any missing one is stored as null.
			for (int i=0; i < cenmanEmAccionMantenimientoUpdateGlobal.getEmail().getNodoCount(); i++){
				nodoEmail = cenmanEmAccionMantenimientoUpdateGlobal.getEmail().getNodo(i);
				
				pAmCorreo = new CenmanEmAcMtoCorreos();
				pAmCorreo.newId(conn);
				
				pAmCorreo.setIdAccionMantenimiento(pCenmanEmAccionMantenimiento.getIdAccionMto());
				if (nodoEmail.getIdCorreoElectronico() != null){
					pAmCorreo.setIdCorreoElectronico(nodoEmail.getIdCorreoElectronico());
					
				}else{
					pAmCorreo.setNullIdCorreoElectronico();
				}
				
				if (nodoEmail.getIdCorreoGrupo() != null){
					pAmCorreo.setIdCorreoGrupo(nodoEmail.getIdCorreoGrupo());
				}else{
					pAmCorreo.setNullIdCorreoGrupo();
				}

				pAmCorreo.setCreateDateExtended(new java.sql.Date(new java.util.Date().getTime()));
				pAmCorreo.setUpdateDateExtended(new java.sql.Date(new java.util.Date().getTime()));
				pAmCorreo.setUpdateProgram(this.getClass().getName());
				pAmCorreo.setUpdateUser(String.valueOf(request.getUser().getId()));
				
				pAmCorreo.insert(conn);
			}
			
			// "A" adds, "M" modifies, any other action deletes
			CenmanEmAcMtoMedidas pMed = null;
			// Each measure entry carries an action code. "A" creates a new row with a fresh id.
			// Any other code reads the existing row, and that row must belong to this action, so a
			// request can never change or delete a measure of another action.
			int iTamListaMed = cenmanEmListaMedidas.getAmMedidaCount();
			
			for(int k=0; k<iTamListaMed; k++){
				
				amMedida = cenmanEmListaMedidas.getAmMedida(k);
				
				if (amMedida.getAccion().equals("A") ){
					pMed = new CenmanEmAcMtoMedidas();
					pMed.newId(conn);							
				}else{				
					pMed = CenmanEmAcMtoMedidas.read(conn, amMedida.getIdAcMtoMedidas());									
					if (pMed == null || pMed.getIdAccionMto() != pCenmanEmAccionMantenimiento.getIdAccionMto()){
						throw new BusinessRuleException(resourceBundle.getString("CantFindEntity"), -100);
					}
				}
				
				
				// "A" and "M" write the fields. Any other code falls through to the delete below,
				// after the ownership check has passed.
				if (amMedida.getAccion().equals("A") || amMedida.getAccion().equals("M")){
				
					pMed.setIdAccionMto(pCenmanEmAccionMantenimiento.getIdAccionMto());					
					pMed.setCodMedida(amMedida.getCodMedida());
					// Alarm values are only written when sent. On a modify an absent alarm keeps
					// its stored value, while the boolean flags below fall back to false.
					if (amMedida.existsAlarmaInf())
					pMed.setAlarmaInf(amMedida.getAlarmaInf());
					if (amMedida.existsAlarmaSup())
					pMed.setAlarmaSup(amMedida.getAlarmaSup());
					if (amMedida.existsAlarma3())
					pMed.setAlarma3(amMedida.getAlarma3());
					if (amMedida.existsFlgGeneral()){
						pMed.setFlgGeneral(amMedida.getFlgGeneral());
					}else{
						pMed.setFlgGeneral(false);
					}
					if (amMedida.existsFlgManual()){
						pMed.setFlgManual(amMedida.getFlgManual());
					}else{
						pMed.setFlgManual(false);
					}
					if (amMedida.existsFlgMarcha()){
						pMed.setFlgMarcha(amMedida.getFlgMarcha());
					}else{
						pMed.setFlgMarcha(false);
					}
					if (amMedida.existsFlgParada()){
						pMed.setFlgParada(amMedida.getFlgParada());
					}else{
						pMed.setFlgParada(false);
					}
					if (amMedida.existsFlgA1()){
						// These flags arrive as numbers. Only 1 means true.
						pMed.setFlgA1(amMedida.getFlgA1() == 1 ? true : false);
					}else{
						pMed.setFlgA1(false);
					}
					if (amMedida.existsFlgA2()){
						pMed.setFlgA2(amMedida.getFlgA2() == 1 ? true : false);
					}else{
						pMed.setFlgA2(false);
					}
					if (amMedida.existsFlgA3()){
						pMed.setFlgA3(amMedida.getFlgA3() == 1 ? true : false);
					}else{
						pMed.setFlgA3(false);
					}
					
					if (cenmanEmAccionMantenimiento.existsFlgMaintNtcMod() == true)
						pMed.setFlgMaintNtcMod(cenmanEmAccionMantenimiento.getFlgMaintNtcMod().longValue() == 1 ? true : false);
					else
						pMed.setFlgMaintNtcMod(false);
					if (cenmanEmAccionMantenimiento.existsFlgMaintNtcGen() == true)
						pMed.setFlgMaintNtcGen(cenmanEmAccionMantenimiento.getFlgMaintNtcGen().longValue() == 1 ? true : false);
					else
						pMed.setFlgMaintNtcGen(false);
					
					pMed.setOrden(amMedida.getOrden());
					// Both the create date and the update date are set to now, on a modify as well
					// as on an add.
					pMed.setCreateDateExtended(new java.sql.Date(System.currentTimeMillis()));
					pMed.setUpdateDateExtended(new java.sql.Date(System.currentTimeMillis()));
					pMed.setUpdateProgram(this.getClass().getName());
					pMed.setUpdateUser(String.valueOf(request.getUser().getId()));
					
					if (amMedida.getAccion().equals("A") ){

						pMed.insert(conn);
					}else{				
						
						pMed.update(conn);
	
					}
				}else{
					pMed.delete(conn);
				}				
				
			}		
			
			CenmanEmAcMtoTareasRutina pAmTarRut = null;
			
			// Routine tasks follow the same pattern as measures: "A" inserts, "M" updates and
			// anything else deletes. A row that is missing or owned by another action throws
			// CantFindEntity.
			for(int k=0; k<cenmanEmListaTareas.getTareasRutCount(); k++){
				
				amTareas = cenmanEmListaTareas.getTareasRut(k);
				
				if (amTareas.getAccion().equals("A") ){
					pAmTarRut = new CenmanEmAcMtoTareasRutina();
					pAmTarRut.newId(conn);
				}else{
					pAmTarRut = CenmanEmAcMtoTareasRutina.read(conn, amTareas.getIdAcMtoTareasRut());
					if (pAmTarRut == null || pAmTarRut.getIdAccionMto() != pCenmanEmAccionMantenimiento.getIdAccionMto()){
						throw new BusinessRuleException(resourceBundle.getString("CantFindEntity"), -100);
					}
					
				}		
				
				
				if (amTareas.getAccion().equals("A") || amTareas.getAccion().equals("M")){
				
					pAmTarRut.setIdAccionMto(pCenmanEmAccionMantenimiento.getIdAccionMto());					
					
					// Document, task, comments and unit are optional. When absent on a modify they
					// keep their stored values. Code, description, type and order are always
					// overwritten.
					if(amTareas.existsIdDocumento()){
						pAmTarRut.setIdDocumento(amTareas.getIdDocumento());
					}
					
					if(amTareas.existsIdTarea()){
						pAmTarRut.setIdTarea(amTareas.getIdTarea());
					}

					pAmTarRut.setCodigo(amTareas.getCodigo());
					pAmTarRut.setDescripcion(amTareas.getDescripcion());
					pAmTarRut.setCodTipo(amTareas.getCodTipo());
					
					if (amTareas.existsComentarios()){
						pAmTarRut.setComentarios(amTareas.getComentarios());
					}
					
					if(amTareas.existsCodUnidad()){
						pAmTarRut.setCodUnidad(amTareas.getCodUnidad());
					}

					pAmTarRut.setOrden(amTareas.getOrden());
					pAmTarRut.setCreateDateExtended(new java.sql.Date(System.currentTimeMillis()));
					pAmTarRut.setUpdateDateExtended(new java.sql.Date(System.currentTimeMillis()));
					pAmTarRut.setUpdateProgram(this.getClass().getName());
					pAmTarRut.setUpdateUser(String.valueOf(request.getUser().getId()));



					if (amTareas.getAccion().equals("A") ){

						pAmTarRut.insert(conn);

					}else{				

						pAmTarRut.update(conn);

					}

				}else{
					pAmTarRut.delete(conn);
				}																	
				
			}
			
			
			// External documents are merged by action id and document id. A new pair is inserted,
			// and for an existing pair only the first match found has its mobile and equipment
			// flags updated. Nothing is deleted in this loop.
			for(int k = 0; k < rqListaDocExt.getDocExtCount(); k++) {				
				rqDocExt = rqListaDocExt.getDocExt(k);
				List lstDocExt = CenmanEmAcMtoDocExt.search(conn, "ID_ACCION_MTO = " + pCenmanEmAccionMantenimiento.getIdAccionMto() + " AND ID_DOCUMENTO = " + rqDocExt.getIdDocumento().longValue(), null);				
				if (lstDocExt.isEmpty()) {					
					CenmanEmAcMtoDocExt pAmDocExt = new CenmanEmAcMtoDocExt();	
					pAmDocExt.newId(conn);
					pAmDocExt.setIdAccionMto(pCenmanEmAccionMantenimiento.getIdAccionMto());	
					pAmDocExt.setIdDocumento(rqDocExt.getIdDocumento());
					pAmDocExt.setFlgEnviarMobile(rqDocExt.getFlgEnviarMobile());
					pAmDocExt.setFlgDocEquipo(rqDocExt.getFlgDocEquipo());
					pAmDocExt.setCreateDateExtended(new java.sql.Date(System.currentTimeMillis()));
					pAmDocExt.setUpdateDateExtended(new java.sql.Date(System.currentTimeMillis()));
					pAmDocExt.setUpdateProgram(this.getClass().getName());
					pAmDocExt.setUpdateUser(String.valueOf(request.getUser().getId()));					
					pAmDocExt.insert(conn);
				}
				else {
					CenmanEmAcMtoDocExt pAmDocExt = (CenmanEmAcMtoDocExt)lstDocExt.get(0);
					pAmDocExt.setFlgEnviarMobile(rqDocExt.getFlgEnviarMobile());
					pAmDocExt.setFlgDocEquipo(rqDocExt.getFlgDocEquipo());
					pAmDocExt.setUpdateDateExtended(new java.sql.Date(System.currentTimeMillis()));
					pAmDocExt.setUpdateProgram(this.getClass().getName());
					pAmDocExt.setUpdateUser(String.valueOf(request.getUser().getId()));					
					pAmDocExt.update(conn);
				}				
			}
			// Remove external documents no longer linked to the action, except equipment documents
			List lstDocsAm = null;
			CenbdtDocTipoEntidad pDocEnt = null;
			// The removal pass only runs when the entity type row for CenManShared.getAmEntity()
			// exists. If that type is not found, no external document link is removed.
			List lstTipoEnt = CenbdtDocTipoEntidad.search(conn, "COD_TIPO_ENTIDAD = '" + CenManShared.getAmEntity() + "'", null);			
			if(!lstTipoEnt.isEmpty()){
				pDocEnt = (CenbdtDocTipoEntidad) lstTipoEnt.get(0);								
				List lstDocExt = CenmanEmAcMtoDocExt.search(conn, "ID_ACCION_MTO = " + pCenmanEmAccionMantenimiento.getIdAccionMto(), null);			
				if(!lstDocExt.isEmpty()) {					
					for (int i = 0; i < lstDocExt.size(); i++) {										
						CenmanEmAcMtoDocExt pAmDocExt = (CenmanEmAcMtoDocExt)lstDocExt.get(i);												
						// A linked document is kept while a document-entity row ties it to this
						// action under that entity type. Without such a row it is deleted, unless
						// it is marked as an equipment document.
						lstDocsAm = CenbdtDocEntidadesDocum.search(conn, "ID_ENTIDAD = " + pCenmanEmAccionMantenimiento.getIdAccionMto() + " AND ID_TIPO_ENTIDAD = " + pDocEnt.getIdTipoEntidad() + 
																		" AND ID_DOCUM = " + pAmDocExt.getIdDocumento(), null);				
						if (lstDocsAm.isEmpty()) {
							if (!pAmDocExt.getFlgDocEquipo()) {
								pAmDocExt.delete(conn);								
							}														
						}
					}
				}							
			}

			// Internal documents are inserted or have their mobile flag updated. This pass never
			// removes any, so internal links absent from the request stay in place.
			for(int k = 0; k < rqListaDocInt.getDocIntCount(); k++) {									
				rqDocInt = rqListaDocInt.getDocInt(k);			
				List lstDocInt = CenmanEmAcMtoDocInt.search(conn, "ID_ACCION_MTO = " + pCenmanEmAccionMantenimiento.getIdAccionMto() + " AND ID_DOCUMENTO = " + rqDocInt.getIdDocumento().longValue(), null);							
				if (lstDocInt.isEmpty()) {
					CenmanEmAcMtoDocInt pAmDocInt = new CenmanEmAcMtoDocInt();	
					pAmDocInt.newId(conn);
					pAmDocInt.setIdAccionMto(pCenmanEmAccionMantenimiento.getIdAccionMto());	
					pAmDocInt.setIdDocumento(rqDocInt.getIdDocumento());
					pAmDocInt.setFlgEnviarMobile(rqDocInt.getFlgEnviarMobile());
					pAmDocInt.setCreateDateExtended(new java.sql.Date(System.currentTimeMillis()));
					pAmDocInt.setUpdateDateExtended(new java.sql.Date(System.currentTimeMillis()));
					pAmDocInt.setUpdateProgram(this.getClass().getName());
					pAmDocInt.setUpdateUser(String.valueOf(request.getUser().getId()));					
					pAmDocInt.insert(conn);			
				}
				else {
					CenmanEmAcMtoDocInt pAmDocInt = (CenmanEmAcMtoDocInt)lstDocInt.get(0);				
					pAmDocInt.setFlgEnviarMobile(rqDocInt.getFlgEnviarMobile());
					pAmDocInt.setUpdateDateExtended(new java.sql.Date(System.currentTimeMillis()));
					pAmDocInt.setUpdateProgram(this.getClass().getName());
					pAmDocInt.setUpdateUser(String.valueOf(request.getUser().getId()));					
					pAmDocInt.update(conn);	
				}
			}					
			// The result returns only the action id. The record's other values are not sent back.
			rCenmanEmAccionMantenimiento = new ICenmanEmAccionMantenimientoResult.CenmanEmAccionMantenimiento();
			rCenmanEmAccionMantenimiento.setIdActionmaintenance(new Long(pCenmanEmAccionMantenimiento.getIdAccionMto()));
			((ICenmanEmAccionMantenimientoResult)result).setCenmanEmAccionMantenimiento(rCenmanEmAccionMantenimiento);
			
			// Commits every write made above. The rollback in the finally block that follows finds
			// nothing pending on this path.
			conn.commit();			
			
		}catch(SQLException sqle){
			// The SQL error is logged, the work is rolled back and the same exception is rethrown.
			// Other exception types reach the finally block directly.
			Log.getInstance().error(sqle.toString());
			conn.rollback();
			throw sqle;
		}finally{
			// The connection goes back to the pool under the same profile and class name it was
			// taken with.
			conn.rollback();
			Pool.getInstance().freeConnection(DB_PROFILE, getClass().getName(), conn);
		}					
		
		return result;
	}
	
	// Checks through the query system that every code sent in the request exists
	private void verifyViews(ICenmanEmAccionMantenimientoUpdateRequest.UpdateGlobal 
							cenmanEmAccionMantenimientoUpdateGlobal,
							ICenmanEmAccionMantenimientoUpdateRequest request,
							ResourceBundle resourceBundle,
							Connection conn)
										throws BusinessRuleException,
										SQLException,
										InvalidRequest,
                            			InvalidResult,										
                            			MissingMandatoryFieldException,
                            			InvalidValueFormatException,
                            			GcqsQuerySystemException{
		
		// Never assigned, so the first argument list always holds null and its count is not
		// checked in the results loop.
		String strCodEstado = null;
		String strCodCondicOp = null;
		String strCodGrupoTec = null;
		String strCodPrioridad = null;
		String strCodServEjec = null;
		String strCodEquipoTbjo = null;
		String strTipoAislam = null;
		String strTipoActuacion = null;
		Long loIdTipoTbjo = null;
		String strTipoActualiz = null;
		Long loCodContador = null;
		String strCodCaso = null;
		String strUndPeriodo = null;			
			

		ICenmanEmAccionMantenimientoUpdateRequest.UpdateGlobal.AccionMantenimiento cenmanEmAccionMantenimiento = null;		
		ICenmanEmAccionMantenimientoUpdateRequest.UpdateGlobal.Contador cenmanEmAcMtoGenContador = null;
		ICenmanEmAccionMantenimientoUpdateRequest.UpdateGlobal.Caso cenmanEmAcMtoGenCaso = null;
		ICenmanEmAccionMantenimientoUpdateRequest.UpdateGlobal.Periodica cenmanEmAcMtoGenPeriodica = null;
		
		
		cenmanEmAccionMantenimiento = cenmanEmAccionMantenimientoUpdateGlobal.getAccionMantenimiento();
		
		// A counter, case or period value is only taken when exactly one entry of that kind is
		// sent. With zero or several entries the value is null and that lookup is skipped.
		int nElementSize = cenmanEmAccionMantenimientoUpdateGlobal.getContadorCount();
		if (nElementSize == 1){
			cenmanEmAcMtoGenContador = cenmanEmAccionMantenimientoUpdateGlobal.getContador(0);
			loCodContador =  cenmanEmAcMtoGenContador.getCodContador();
		}else{
			loCodContador = null;
		}			
		
		nElementSize = cenmanEmAccionMantenimientoUpdateGlobal.getCasoCount();
		if(nElementSize == 1){
			cenmanEmAcMtoGenCaso = cenmanEmAccionMantenimientoUpdateGlobal.getCaso(0);
			strCodCaso = cenmanEmAcMtoGenCaso.getCodCaso();
		}else{
			strCodCaso = null;
		}
				
		nElementSize = cenmanEmAccionMantenimientoUpdateGlobal.getPeriodicaCount();
		if(nElementSize == 1){
			cenmanEmAcMtoGenPeriodica = cenmanEmAccionMantenimientoUpdateGlobal.getPeriodica(0);
			strUndPeriodo = cenmanEmAcMtoGenPeriodica.getUndPeriodo();
		}else{
			strUndPeriodo = null;
		}
		
		
		strCodCondicOp = cenmanEmAccionMantenimiento.getCodCondicOp();
		strCodGrupoTec = cenmanEmAccionMantenimiento.getCodGrupoTec();
		strCodPrioridad = cenmanEmAccionMantenimiento.getCodPrioridad();
		strCodServEjec = cenmanEmAccionMantenimiento.getCodServEjec();
		strCodEquipoTbjo = cenmanEmAccionMantenimiento.getCodEquipoTbjo();
		strTipoAislam = cenmanEmAccionMantenimiento.getTipoAislam();
		loIdTipoTbjo = cenmanEmAccionMantenimiento.getIdTipoTbjo();
		strTipoActuacion = cenmanEmAccionMantenimiento.getTipoActuacion();
		strTipoActualiz = cenmanEmAccionMantenimiento.getTipoActualiz();		
			
		Vector vResults = null;
		Vector vArgumentsValues = null;
		// Named internal query run by the query system. It returns one result per argument list,
		// in the same order as vArgumentsValues.
		String strMethodName = "CENMAN_EM_BDI_Verify_Maintenance_Action_Inserts_InternalQuery";
		String strUserName = request.getUser().getName();
	    String strLanguage = request.getLanguage().getLanguageCode();
	    String strCountry = request.getCountry().getCountryCode();
	    
	    long loUserId = request.getUser().getId();
	    long loProfileId = request.getProfile().getId();
		GcqsQuerySystem querySystem = null;		
		
		Vector vArgumentsForQuery1 = new Vector(1);
		vArgumentsForQuery1.addElement(strCodEstado);
		Vector vArgumentsForQuery2 = new Vector(1);
		vArgumentsForQuery2.addElement(strCodServEjec);
		Vector vArgumentsForQuery3 = new Vector(1);
		vArgumentsForQuery3.addElement(strCodPrioridad);
		Vector vArgumentsForQuery4 = new Vector(1);
		vArgumentsForQuery4.addElement(strTipoAislam);
		Vector vArgumentsForQuery5 = new Vector(1);
		vArgumentsForQuery5.addElement(strCodCondicOp);
		Vector vArgumentsForQuery6 = new Vector(1);
		vArgumentsForQuery6.addElement(strTipoActuacion);
		Vector vArgumentsForQuery7 = new Vector(1);
		vArgumentsForQuery7.addElement(strCodEquipoTbjo);
		Vector vArgumentsForQuery8 = new Vector(1);
		vArgumentsForQuery8.addElement(strCodGrupoTec);
		Vector vArgumentsForQuery9 = new Vector(1);
		// Long values are passed as text. A null is kept as null so that the check for that
		// argument is skipped.
		if (loCodContador !=null)
			vArgumentsForQuery9.addElement(loCodContador.toString());
		else
			vArgumentsForQuery9.addElement(loCodContador);
		Vector vArgumentsForQuery10 = new Vector(1);
		vArgumentsForQuery10.addElement(strCodCaso);
		Vector vArgumentsForQuery11 = new Vector(1);
		if (loIdTipoTbjo != null)
			vArgumentsForQuery11.addElement(loIdTipoTbjo.toString());
		else
			vArgumentsForQuery11.addElement(loIdTipoTbjo);
		Vector vArgumentsForQuery15 = new Vector(1);
		vArgumentsForQuery15.addElement(strTipoActualiz);
		Vector vArgumentsForQuery16 = new Vector(1);
		vArgumentsForQuery16.addElement(strUndPeriodo);
		
		// The order of these lists must match the order of the sub-queries, because results are
		// paired with arguments by index. The list has 13 entries: queries 1 to 11, then 15 and
		// 16.
		vArgumentsValues = new Vector();
		vArgumentsValues.addElement(vArgumentsForQuery1);
		vArgumentsValues.addElement(vArgumentsForQuery2);
		vArgumentsValues.addElement(vArgumentsForQuery3);
		vArgumentsValues.addElement(vArgumentsForQuery4);
		vArgumentsValues.addElement(vArgumentsForQuery5);
		vArgumentsValues.addElement(vArgumentsForQuery6);
		vArgumentsValues.addElement(vArgumentsForQuery7);
		vArgumentsValues.addElement(vArgumentsForQuery8);
		vArgumentsValues.addElement(vArgumentsForQuery9);
		vArgumentsValues.addElement(vArgumentsForQuery10);
		vArgumentsValues.addElement(vArgumentsForQuery11);
		vArgumentsValues.addElement(vArgumentsForQuery15);
		vArgumentsValues.addElement(vArgumentsForQuery16);
		
		try{
			querySystem = new GcqsQuerySystem(strMethodName, 
	              vArgumentsValues, loUserId, 
	              strUserName, loProfileId, 
	              strLanguage, strCountry);
			
			querySystem.setConnection(conn);
			querySystem.execute();			
			vResults = querySystem.getResults();
			// For each result, element 1 of the inner vector is the ResultSet. After moving to its
			// first row, the count column named by
			// CenManShared.getManVerifyCountMaintenanceAction() is read.
			for (int i=0;i<vResults.size();i++){
				Vector vAux = (Vector) vResults.elementAt(i); 
				ResultSet rs = (ResultSet)vAux.elementAt(1);
				rs.next();
				// Starts at 1 so that an argument that was not sent always passes. Example: a null
				// priority code leaves the count at 1, while a sent code with no match reads 0 and
				// throws ErrorRefreshData.
				long loContador = 1;
				Vector vAuxverify = (Vector) vArgumentsValues.elementAt(i);
				
				Log.getInstance().info("Procesando:"+i);
				
				// Only arguments that were sent are checked
				if (vAuxverify.elementAt(0)!= null)
					loContador = rs.getLong(CenManShared.getManVerifyCountMaintenanceAction());
				if (loContador == 0){
					Log.getInstance().info("Error en:"+i);
					throw new BusinessRuleException(resourceBundle.getString("ErrorRefreshData"), -100);
				}
			}
		}finally{
			
		    	// Statements opened by the query system are closed whether the check passes or
		    	// throws.
		    	querySystem.closeStatements();
			  }
	}
	
	/**
	 * Checks a boolean flag against a count, treating true as 1 and false as 0. Examples: (true,
	 * 1) and (false, 0) return true, while (true, 2) and (false, 1) return false. A count above 1
	 * therefore never matches.
	 */
	private static boolean compareValues(boolean boValue, long loValue){
		boolean boEquals = false;
	
		long loValueboValue = 0;
		if(boValue){
			loValueboValue = 1;
		}		
		
		if (loValueboValue == loValue){
			boEquals = true;
		}
		
		return boEquals;
	}
}
