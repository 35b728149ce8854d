/*
 * Persists a batch of data sent from a mobile device in one transaction on the request connection.
 * The batch holds OT state changes, final reports, work parts with their cost lines, measurements,
 * auxiliary OTs and new service requests; the method then builds the reply. Measurements are also
 * sent to a second pooled connection (profile dbcenbdi). executeBusinessImpl runs the steps in a
 * fixed order because earlier steps fill instance hashtables and the _ESTADO_OT/_MOTIVO_OT fields
 * that later steps read to decide which OTs to skip. Any failure rolls the request connection back
 * and is rethrown as CenBusinessRuleException.
 */
package com.cydenex.ocen.man.mobile.domain;

import com.cydenex.ocen.bdi.bdinst.helper.CenBdiInterfSadaData;
import com.cydenex.ocen.bdi.bdm.helper.CenBdiMeasureReadingsValuesData;
import com.cydenex.ocen.bdi.bdm.helper.CenBdiMeasurementHelper;
import com.cydenex.ocen.bdi.persistence.CenbdeElementos;
import com.cydenex.ocen.bdi.persistence.CenbdmMedidas;
import com.cydenex.ocen.bdi.persistence.CenbdtDocEntidadesDocum;
import com.cydenex.ocen.bdi.persistence.CenbdtDocTipoEntidad;
import com.cydenex.ocen.bdi.persistence.CenbdtUnidad;
import com.cydenex.ocen.domain.CenManStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.man.common.domain.CenManMethodShared;
import com.cydenex.ocen.man.common.domain.CenManShared;
import com.cydenex.ocen.man.common.domain.CenManVerifications;
import com.cydenex.ocen.man.common.persistence.CenmanParametrizacionInstalc;
import com.cydenex.ocen.man.inventory.persistence.CenmanInvAgrupacion;
import com.cydenex.ocen.man.maint_exec.domain.CenManEmInterfacesDataHelper;
import com.cydenex.ocen.man.maint_exec.domain.CenManEmNewWorkRequirementsDetailService;
import com.cydenex.ocen.man.maint_exec.domain.CenManEmWorkOrderHelper;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOrdenTrabajo;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtElementos;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtEstados;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtMedidas;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtPartSequence;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtParteTrabajo;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmParteMaterial;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmParteOtros;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmParteRrhhAdmin;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmParteRrhhPropio;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmParteTantoAlzado;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmParteTotalUuoo;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmParteUnidadesObra;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmSolicitudTrabajo;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanFinancialYear;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanPersonal;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanTarifaCategoria;
import com.cydenex.ocen.man.mobile.servlets.GuardarDatosResultDOMImpl;
import com.cydenex.ocen.man.mobile.servlets.IGuardarDatosRequest;
import com.cydenex.ocen.man.mobile.servlets.IGuardarDatosResult;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.ObjectAnalyzer;
import com.cydenex.ocen.util.String_helper;
import com.cydenex.ocen.util.genbundle.DeviceException;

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
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

public class GuardarDatosService extends CenManStandardService {

	public String toString()
	  {

	    return ObjectAnalyzer.toString(this, false, true);
	  }
	
	/**
	 * Shared by every instance and only assigned inside executeBusinessImpl. Any private method
	 * here that logs must therefore run after that assignment, or it dereferences null.
	 */
	private static Log log = null;
	/**
	 * Bookkeeping filled by the processing steps and never cleared in this class. htOtsBorradas
	 * holds OTs restored because the device flagged them deleted, and htFecRealInicio the earliest
	 * reading date per OT. htProcesadas holds OTs whose state changed, htEstadoOtCentral the raw
	 * FlgMarcha text per OT, and htOtsCerradas the OTs moved to the closed state during this call.
	 */
	private Hashtable htOtsBorradas = new Hashtable(), htFecRealInicio = new Hashtable(), htProcesadas = new Hashtable(), htEstadoOtCentral = new Hashtable(), htOtsCerradas = new Hashtable();
	/**
	 * Argument 0 passed to String_helper.format when the treat methods build their localized error
	 * messages.
	 */
	private static final int _INPUT = 0;
	private static final String _INVALID_XML_FORMAT = "InvalidXMLFormat";
	private static final String _DATABASE_ERROR = "AccessBBDD";
	private static final String _DESC_PARTE = "Parte creado por PDA";
	private static final String _SEPARATOR ="#";
	private static final String _ERROR_METHOD = "ErrorWhileExecutingMethod";
	private static final String _DB_PROFILE_BDI = "dbcenbdi";
	private static final long _ID_SECUENCIAL_EMPRESA = 1L;
	private static final String _NOT_EXIST_PARAMETER = "ErrorParametroNoEsta";
	private static final String _MARCHA = "MARCHA";
	private static final String _PARADA = "PARADA";

	/**
	 * @param request
	 * @throws CenBusinessRuleException
	 */
	protected void executeBusiness(ExecuteObject request)
			throws CenBusinessRuleException
	{
		// Entry point called by the standard service base; all work, including commit and
		// rollback, happens in executeBusinessImpl.
		executeBusinessImpl(request);	
	}
	
	/**
	 * Switching autocommit off first makes every insert and update of the steps below land
	 * together at the single commit, or be undone together by the catch blocks.
	 */
	private void executeBusinessImpl(ExecuteObject request)
			throws CenBusinessRuleException {
		IGuardarDatosRequest _request = (IGuardarDatosRequest)request.getRequest();
		// Assigned here because every helper below writes to the static log; nothing may log
		// before this line.
		log = Log.getInstance();
		try {
				request.getConnection().setAutoCommit(false);
				log.info("XML Recibido:" + request.getRequest().toString());
				// Built from the request's own language and country and used for the
				// service-request error texts. The ExecuteObject bundle serves the other lookups.
				ResourceBundle resourceBundle = obtainBundle(_request);
				// Reads the incidence-generation mode once per call; createIncidences later
				// compares it with 1 (create a service request) and 2 (no action). A missing or
				// duplicated parameter row aborts the whole save before anything is written.
				lTipoGenInc = checkParametrizationInstalationGenInc(request.getConnection(), request.getBundle());
				
				// The reply gets its service-request outcomes from the request step and its per-OT
				// acknowledgements from fillResultObject after all steps have run.
				IGuardarDatosResult result = new GuardarDatosResultDOMImpl();
				
				// The steps run in a required order. The earliest reading date per OT must be
				// known before OT data is saved. OT data is saved next because it fills the
				// deleted, processed and closed tables and the state fields that the report, part
				// and measurement steps read. Auxiliary OTs and service requests come last and do
				// not depend on those tables.
				result.setUser(_request.getUser());
				
				// Procesar XML request por partes.
				// 1º - Parte datos general de las OT.
				IGuardarDatosRequest.ListaOts rqListaOts = _request.getListaOts();
				// 2º - Parte dados OT Auxiliar.
				IGuardarDatosRequest.ListaOtAuxiliar rqListaOtAux = _request.getListaOtAuxiliar();
				// 3º - Parte informe final.
				IGuardarDatosRequest.ListaInfFinal rqListaInf = _request.getListaInfFinal();
			// 4º - Parte de partes de trabajo.
				IGuardarDatosRequest.ListaOtPartes rqListaPartes = _request.getListaOtPartes();
				// 5º - Parte de medidas realizadas.
				IGuardarDatosRequest.ListaOtMedidas rqListaMedidas = _request.getListaOtMedidas();
				// 6º - Parte de solicitudes.
				IGuardarDatosRequest.ListaSolicitudes rqListaSolicitudes = _request.getListaSolicitudes();
				
				
				// Obtenemos fecha real x transmisión x OT.
				obtenerFechaRealInicio(rqListaMedidas, request);
			// Procesamos la parte 1 del mensaje.
				updateWoData(rqListaOts, rqListaMedidas, request);
				// Procesamos la parte 3 del mensaje.
				updateWoInfData(rqListaInf, request);
				// Procesamos la parte 4 del mensaje.
				updateWoPartData(rqListaPartes, request);
			// Procesamos la parte 5 del mensaje.
				updateWoMeasures(rqListaMedidas, request);
			
				// Procesamos la parte 2 del mensaje.
				createNewWorkOrders(rqListaOtAux, request);
			// Procesamos la parte 6 del mensaje.
				IGuardarDatosResult.ListaSolicitudes arrayInsertSol = createNewServiceRequest(rqListaSolicitudes, request, resourceBundle,_request);
				// Añadimos el resultado de la parte 6 del mensaje para la devolución.
				result.setListaSolicitudes(arrayInsertSol);
			
					
				// From here on only the reply is built; every OT in the request is acknowledged
				// regardless of what the steps did with it.
				log.info("Antes de fillResult");
				// Rellenamos el objeto a devolver con el resultado de las operaciones.
			
				fillResultObject(rqListaOts, result);
				
				log.info("Despues de fillResult");
			
			
				// Añadimos el resultado al objeto de ejecución.
				request.setBusinessObject(result);
				
				// Single commit point for the request connection. Readings accepted by the
				// measurement store were already committed on their own connection inside
				// updateWoMeasures, so a rollback below does not undo them there.
				request.getConnection().commit();
				
			
		} catch (InvalidRequest e) {
			e.printStackTrace();
			try {
				// Each handler rolls back before converting the error, so no partial batch stays
				// on the request connection. A failed rollback is only printed, and the original
				// error is still reported.
				request.getConnection().rollback();
			} catch (SQLException ex) {
				ex.printStackTrace();
			}//if any exception occurs do rollback
			// treatXmlFormatException always throws, so this handler never falls through to the
			// end of the method.
			GuardarDatosService.treatXmlFormatException(e);
		} catch (InvalidResult e) {
			e.printStackTrace();
			try {
				request.getConnection().rollback();
			} catch (SQLException ex) {
				ex.printStackTrace();
			}//if any exception occurs do rollback
			GuardarDatosService.treatXmlFormatException(e);
		} catch (SQLException e) {
			e.printStackTrace();
			try {
				request.getConnection().rollback();
			} catch (SQLException ex) {
				ex.printStackTrace();
			}//if any exception occurs do rollback
			GuardarDatosService.treatSQLException(e);
		} catch (GcgcCorruptedRegisterException e) {
			try {
				request.getConnection().rollback();
			} catch (SQLException ex) {
				ex.printStackTrace();
			}//if any exception occurs do rollback
			// Corrupted-register failures get their own bundle key, formatted with argument 0, and
			// error code -100.
			String strMessage = String_helper.format(request.getBundleValue("CorruptedRegister"),
			new Integer(0));
			throw Exception_helper.convertToCenBusinessRuleException(e, -100, "CorruptedRegister", strMessage);
		} catch (Exception ex) {
			ex.printStackTrace();
			try {
				request.getConnection().rollback();
			} catch (SQLException e) {
				e.printStackTrace();
			}//if any exception occurs do rollback
			// Business-rule errors raised by the steps keep their own code and message; only other
			// exceptions are wrapped under ErrorWhileExecutingMethod.
			if (ex instanceof CenBusinessRuleException)
				throw (CenBusinessRuleException) ex;
			throw Exception_helper.convertToCenBusinessRuleException(ex, -100, _ERROR_METHOD, _ERROR_METHOD);
		}
		
		
	}
	
	
	/**
	 * Creates one service request per incoming entry and reports every outcome in input order.
	 * Each entry is checked against the element table and the three lookup views, and is inserted
	 * only when ok is still 1. A rejected entry stores nothing, but its reply row still carries
	 * the reserved request number, the mobile code, the error code and its message.
	 */
	private IGuardarDatosResult.ListaSolicitudes createNewServiceRequest(IGuardarDatosRequest.ListaSolicitudes rqListaSolicitudes,
			ExecuteObject object, ResourceBundle resourceBundle, IGuardarDatosRequest request) throws InvalidRequest, SQLException, NumberFormatException, GcqsQuerySystemException, BusinessRuleException, InvalidResult {
		
		IGuardarDatosResult.ListaSolicitudes arrayResult = new IGuardarDatosResult.ListaSolicitudes();

		IGuardarDatosRequest.ListaSolicitudes.Solicitud rqDatosSol = null;
		CenmanEmSolicitudTrabajo pCenmanEmSolicitudTrabajo = null;
		CenRqHeaderData header = new CenRqHeaderData(request, object.getConnection());
		String desError = "";
		IGuardarDatosResult.ListaSolicitudes.DatosSol rsDatosSol = null;
		
		List vElemBdi = null;
		// Each view is loaded once for the whole loop, and codes are tested with containsKey. A
		// code absent from its view makes the entry fail rather than being stored.
		Hashtable hCondOp = CenBdiInterfSadaData.getsViewValues(header,_CENBDT_V_EM_CONDICION_OP);
		Hashtable hPrioridad = CenBdiInterfSadaData.getsViewValues(header,_CENBDT_V_EM_PRIORIDAD);
		Hashtable hServicios = CenBdiInterfSadaData.getsViewValues(header,_CENBDT_V_EM_SERVICIOS);
		
		for (int i=0; i<rqListaSolicitudes.getSolicitudCount(); i++){
			// Starts at 1 and is overwritten by each failing check, so the last failure wins. With
			// an unknown priority (-1) and an unknown executing service (-3), the entry reports -3
			// and the NoExisteServEjec text.
			Long ok = 1L;
			pCenmanEmSolicitudTrabajo = new CenmanEmSolicitudTrabajo();
			rqDatosSol = rqListaSolicitudes.getSolicitud(i);
		
			// The number is drawn from the company sequence before any validation, so a rejected
			// entry still consumes a number. The inventory id text is parsed with Long.valueOf
			// inside generateNextValueSol, so it must be numeric.
			pCenmanEmSolicitudTrabajo.setNumSolicitud(GuardarDatosService.generateNextValueSol(rqDatosSol.getIdSecInventario(), object.getConnection(), object.getRequest(),resourceBundle));
			pCenmanEmSolicitudTrabajo.setCodEstado(CenManShared.getManReqStateReq());
			pCenmanEmSolicitudTrabajo.setFecSolicitud(new Date(rqDatosSol.getFechaSolicitud().getTime()));
			pCenmanEmSolicitudTrabajo.setFecSolicitudExtended(new Date(rqDatosSol.getFechaSolicitud().getTime()));
			pCenmanEmSolicitudTrabajo.setCodSolicitante(String.valueOf(request.getUser().getId()));
			pCenmanEmSolicitudTrabajo.setNullCodServSolic();
			if(rqDatosSol.getIdSecInventario()==null){
				pCenmanEmSolicitudTrabajo.setNullIdSecuencialInventario();	
			}else{
				// Quotes are doubled before the id goes into the SQL literal. An id with no
				// matching element row fails the entry with code 0 and the NoExisteCodFunc text.
				vElemBdi = CenbdeElementos.search(object.getConnection(), "ID_SECUENCIAL_INVENTARIO = '" + rqDatosSol.getIdSecInventario().replace("'", "''") +"'",null);
				if(vElemBdi == null || vElemBdi.isEmpty()){
					desError = resourceBundle.getString(_NOT_EXIST_FUNC_COD);
					ok = _ERROR_COD_FUNC;
				}else
					pCenmanEmSolicitudTrabajo.setIdSecuencialInventario(Long.valueOf(rqDatosSol.getIdSecInventario()));
			}
			
			if(rqDatosSol.getFechaDeteccion()==null){
				pCenmanEmSolicitudTrabajo.setNullFecDeteccion();
				
			}else{
				pCenmanEmSolicitudTrabajo.setFecDeteccionExtended(new Date(rqDatosSol.getFechaDeteccion().getTime()));
			}
			
			if(rqDatosSol.getIdSecElementos()==null){
				pCenmanEmSolicitudTrabajo.setNullIdSecuencialElementos();
			}else{
				// Same existence check for the element id, sharing code 0 and the same message
				// with the inventory check.
				vElemBdi = CenbdeElementos.search(object.getConnection(), "ID_SECUENCIAL_ELEMENTOS = '" + String.valueOf(rqDatosSol.getIdSecElementos()).replace("'", "''") +"'",null);
				if(vElemBdi == null || vElemBdi.isEmpty()){
					desError = resourceBundle.getString(_NOT_EXIST_FUNC_COD);
					ok = _ERROR_COD_FUNC;
				}else
					pCenmanEmSolicitudTrabajo.setIdSecuencialElementos(Long.valueOf(rqDatosSol.getIdSecElementos()));
			}
		
			if(rqDatosSol.getDescripcion()==null){
				pCenmanEmSolicitudTrabajo.setNullDesSolicitud();
			}else{
				pCenmanEmSolicitudTrabajo.setDesSolicitud(rqDatosSol.getDescripcion());
			}
			
			if(rqDatosSol.getCodPrioridad()==null){
				pCenmanEmSolicitudTrabajo.setNullCodPrioridad();				
			}else if(hPrioridad.containsKey(rqDatosSol.getCodPrioridad())){
				pCenmanEmSolicitudTrabajo.setCodPrioridad(rqDatosSol.getCodPrioridad());
			}else {
					desError = resourceBundle.getString(_NOT_EXIST_PRIORITY);		
					ok = _ERROR_PRIORITY;
			}
			
			if(rqDatosSol.getTipoTrabajo()==null){
				pCenmanEmSolicitudTrabajo.setNullIdTipoTbjo();
			}else{
				pCenmanEmSolicitudTrabajo.setIdTipoTbjo(Long.valueOf(rqDatosSol.getTipoTrabajo()));
			}
			
			if(rqDatosSol.getContacto()==null){
				pCenmanEmSolicitudTrabajo.setNullNomContacto();
			}else{
				pCenmanEmSolicitudTrabajo.setNomContacto(rqDatosSol.getContacto());
			}
			
			if(rqDatosSol.getCondOperacion() == null){				
				pCenmanEmSolicitudTrabajo.setNullCodCondicOp();
			}else if(hCondOp.containsKey(rqDatosSol.getCondOperacion())){
				pCenmanEmSolicitudTrabajo.setCodCondicOp(rqDatosSol.getCondOperacion());
				}else{
					desError = resourceBundle.getString(_NOT_EXIST_OP_COND);		
					ok = _ERROR_COND_OP;
				}
			
			if(rqDatosSol.getTelefono() == null){
				pCenmanEmSolicitudTrabajo.setNullTelefono();
			}else{
				pCenmanEmSolicitudTrabajo.setTelefono(rqDatosSol.getTelefono());
			}
			
			if(rqDatosSol.getEmail() == null){
				pCenmanEmSolicitudTrabajo.setNullEMail();
			}else{
				pCenmanEmSolicitudTrabajo.setEMail(rqDatosSol.getEmail());
			}
			
			if(rqDatosSol.getServEjecutor() == null){
				pCenmanEmSolicitudTrabajo.setNullCodServEjec();
			}else if(hServicios.containsKey(rqDatosSol.getServEjecutor())){
				pCenmanEmSolicitudTrabajo.setCodServEjec(rqDatosSol.getServEjecutor());
				}else{
					desError = resourceBundle.getString(_NOT_EXIST_SERV_EXEC);		
					ok = _ERROR_SERV_EJE;
				}
			
			pCenmanEmSolicitudTrabajo.setNullCodEquipTbjo();
			
			pCenmanEmSolicitudTrabajo.setNullCodAtribuible();
			
			pCenmanEmSolicitudTrabajo.setNullIdResponsable();
			
			// The element id is used both as management node and as connection node, and it also
			// drives the plant lookup below.
			if (rqDatosSol.getIdSecElementos()==null){
				pCenmanEmSolicitudTrabajo.setNullIdNodoGestion();				
			}else{
				pCenmanEmSolicitudTrabajo.setIdNodoGestion(Long.valueOf(rqDatosSol.getIdSecElementos()));
			}
			
			if(rqDatosSol.getIdSecElementos()==null){
				pCenmanEmSolicitudTrabajo.setNullIdNodoConexion();				
			}else{
				pCenmanEmSolicitudTrabajo.setIdNodoConexion(Long.valueOf(rqDatosSol.getIdSecElementos()));		
			}
			
			// The plant id is obtained from the element id through
			// CenManMethodShared.getCentralIdAssociated, using the request for context.
			long lo_centralAssociated = CenManMethodShared.getCentralIdAssociated(Long.valueOf(rqDatosSol.getIdSecElementos()).longValue(), request);
			pCenmanEmSolicitudTrabajo.setIdPlanta(lo_centralAssociated);
			
			pCenmanEmSolicitudTrabajo.setNullIdSolicitudPadre();
			
			pCenmanEmSolicitudTrabajo.setCodSolicitudMobile(rqDatosSol.getCodSolMobile());
			
			// An id and audit fields are assigned even for rejected entries; only the insert
			// depends on ok.
			pCenmanEmSolicitudTrabajo.newId(object.getConnection());
			pCenmanEmSolicitudTrabajo.setCreateDateExtended(new Date(new java.util.Date().getTime()));
			pCenmanEmSolicitudTrabajo.setUpdateDateExtended(new Date(new java.util.Date().getTime()));
			pCenmanEmSolicitudTrabajo.setUpdateUser(String.valueOf(request.getUser().getId()));
			pCenmanEmSolicitudTrabajo.setUpdateProgram(request.getClass().getName());
			
			if(ok.equals(1L))
				pCenmanEmSolicitudTrabajo.insert(object.getConnection());
			
			// One reply row per input entry, echoing CodSolicitudMobile next to the server request
			// number together with the result code and message.
			rsDatosSol = new IGuardarDatosResult.ListaSolicitudes.DatosSol();
			rsDatosSol.setIdSolicitud(pCenmanEmSolicitudTrabajo.getNumSolicitud());
			rsDatosSol.setCodSolMobile(pCenmanEmSolicitudTrabajo.getCodSolicitudMobile());
			rsDatosSol.setOk(ok);
			rsDatosSol.setDesError(desError);	
			arrayResult.addDatosSol(rsDatosSol);
			
		}
		
		return arrayResult;
	}

	/**
	 * Builds the OT part of the reply by echoing every requested OT id with ok 1. It does not look
	 * at whether updateWoData skipped, restored or changed each OT.
	 */
	private void fillResultObject(IGuardarDatosRequest.ListaOts rqListaOts, IGuardarDatosResult result) throws InvalidRequest, InvalidResult{
				
		IGuardarDatosRequest.ListaOts.DatosOt rqDatosOt = null;
		IGuardarDatosResult.ListaOts rsListaOts = new IGuardarDatosResult.ListaOts();
		IGuardarDatosResult.ListaOts.DatosOt rsDatosOt = null;
		
		int lTam = rqListaOts.getDatosOtCount();		
		
		for(int i=0; i<lTam; i++){
			rqDatosOt = rqListaOts.getDatosOt(i);
			rsDatosOt = new IGuardarDatosResult.ListaOts.DatosOt();
			rsDatosOt.setIdOt(rqDatosOt.getIdOt());
			rsDatosOt.setOk(new Long(1));
			rsListaOts.addDatosOt(rsDatosOt);			
		}
		result.setListaOts(rsListaOts);
		
	}
	
	/**
	 * Applies the OT-level data of each entry. An OT is touched only when it exists and
	 * validarEstadoOt accepts the state and reason just read from it. A deletion flag restores the
	 * previous state; otherwise a new state is derived from the received dates and status code and
	 * the row is saved. A history row is added when the state changed.
	 */
	private void updateWoData(IGuardarDatosRequest.ListaOts rqListaOts, IGuardarDatosRequest.ListaOtMedidas rqListaMedidas, ExecuteObject object) throws InvalidRequest, SQLException, GcgcCorruptedRegisterException, BusinessRuleException{
		IGuardarDatosRequest.ListaOts.DatosOt rqDatosOt = null;
		CenmanEmOrdenTrabajo pOt = null;
		CenmanEmOtEstados pOtEstados = null;
		
		String strEstado = null;
		boolean booCambioEst = false;
		int lTam = rqListaOts.getDatosOtCount();
		long flgBorrado = 0L;
		// Builds the fixed sentinel instant from the Calendar fields below, in the default time
		// zone. Received start and end dates equal to it are treated as unset.
		Calendar cal =  Calendar.getInstance();
    	cal.set(Calendar.YEAR, 1970);
    	cal.set(Calendar.MONTH, 0);
    	cal.set(Calendar.DAY_OF_MONTH, 1);
    	cal.set(Calendar.HOUR_OF_DAY, 1);
    	cal.set(Calendar.MINUTE, 0);
    	cal.set(Calendar.SECOND, 0);
    	cal.set(Calendar.MILLISECOND, 0);
    	java.util.Date dFecVacia = cal.getTime();
		
		for(int i=0; i<lTam; i++){
			rqDatosOt = rqListaOts.getDatosOt(i);	
			// The running flag is kept per OT id whether or not the OT is processed later.
			// generateRequest reads it to set the operating condition of alarm requests.
			if(rqDatosOt.existsFlgMarcha() && rqDatosOt.getFlgMarcha() != null)
				htEstadoOtCentral.put(rqDatosOt.getIdOt(), rqDatosOt.getFlgMarcha());
			log.info("ID_OT=" + rqDatosOt.getIdOt());
			pOt = CenmanEmOrdenTrabajo.read(object.getConnection(), rqDatosOt.getIdOt());
				if(pOt != null){
					// These fields keep the values of the last OT read. validarEstadoOt reads
					// them, and so do updateWoInfData and updateWoPartData after this method
					// returns.
					_ESTADO_OT = pOt.getCodEstado();
					_MOTIVO_OT = pOt.getCodMotivo();
					flgBorrado = 0L;
					booCambioEst = false;
					strEstado = pOt.getCodEstado();
					
					if(validarEstadoOt()){
						// Only the exact text "1" counts as deleted; null, "null", "undefined" and
						// any other value mean not deleted.
						if(rqDatosOt.getFlgBorrado() != null && !rqDatosOt.getFlgBorrado().equals("null") && !rqDatosOt.getFlgBorrado().equals("undefined")){
							if(rqDatosOt.getFlgBorrado().equals("1"))
								flgBorrado = 1L;
							else
								flgBorrado = 0L;
						}
						if(flgBorrado!= 0L){
							log.info("OT Borrada en PDA:"+ pOt.getIdOt());
							// A deleted OT is put back to its previous state and recorded, so the
							// report, part and measurement steps skip it. It gets none of the date
							// and state handling of the else branch.
							restaurarOt(pOt, object.getConnection(), String.valueOf(object.getRequest().getUser().getId()));
							htOtsBorradas.put(new Long(pOt.getIdOt()), "1");
						}else{
							log.info("Fecha Real Inicio recibida: " + rqDatosOt.getFechaRealInicio());
							// Dates count only when present and different from the sentinel. A
							// start date moves the state to getManOtEstadoEjec, and an end date
							// then overrides it with getManOtEstadoReali, so sending both yields
							// the latter.
							if(rqDatosOt.getFechaRealInicio() != null && !rqDatosOt.getFechaRealInicio().equals(dFecVacia)){
							pOt.setFecRealInicioTs(new Timestamp(rqDatosOt.getFechaRealInicio().getTime()));
							log.info("Fecha Real Inicio guardada: " + pOt.getFecRealInicioTs());
							strEstado = CenManShared.getManOtEstadoEjec();
							}
							log.info("Fecha Real Final recibida: " + rqDatosOt.getFechaRealFinal());
							if(rqDatosOt.getFechaRealFinal() != null && !rqDatosOt.getFechaRealFinal().equals(dFecVacia)){
							pOt.setFecRealFinalTs(new Timestamp(rqDatosOt.getFechaRealFinal().getTime()));
							log.info("Fecha Real Final guardada: " + pOt.getFecRealFinalTs());
							strEstado = CenManShared.getManOtEstadoReali();
						}
							
							// A status code overrides the date-derived state. COM gives
							// getManOtEstadoReali, or the closed state with today's closing date
							// when FlgCerrarRonda is set. REC gives the cancelled state and needs
							// a cancellation date, which is dereferenced. Other codes keep the
							// date-derived state, and a missing code behaves like COM.
							if(rqDatosOt.getCodEstado()!=null && !rqDatosOt.getCodEstado().equals("null")){
						if(rqDatosOt.getCodEstado().equals(_STATUS_COMP)){
							strEstado = CenManShared.getManOtEstadoReali();
							if(!pOt.isNullFlgCerrarRonda() && pOt.getFlgCerrarRonda()){ 
								strEstado = CenManShared.getManOtEstadoCerr();
								pOt.setFecCierreOtExtended(new Date(System.currentTimeMillis()));
								htOtsCerradas.put(pOt.getIdOt(), "1");
							}
						}else if (rqDatosOt.getCodEstado().equals(_STATUS_RECH)){
							 strEstado = CenManShared.getManOtEstadoCanc();
							 pOt.setFecCancelacionOtExtended(new Date(rqDatosOt.getFecCancelacion().getTime()));
						}
					}else{
						strEstado = CenManShared.getManOtEstadoReali();
						if(!pOt.isNullFlgCerrarRonda() && pOt.getFlgCerrarRonda()){ 
							strEstado = CenManShared.getManOtEstadoCerr();
							pOt.setFecCierreOtExtended(new Date(System.currentTimeMillis()));
							htOtsCerradas.put(pOt.getIdOt(), "1");
						}
					}
				
					// The earliest reading date gathered by obtenerFechaRealInicio replaces any
					// start date set above.
					if(htFecRealInicio.containsKey(pOt.getIdOt())){
						pOt.setFecRealInicioTs(new Timestamp(((java.util.Date)htFecRealInicio.get(rqDatosOt.getIdOt())).getTime()));
						log.info("Guardando fecha real de inicio:" + pOt.getFecRealInicioTs());
					}
				
				// Only a real change counts. Since validarEstadoOt admitted the OT in the waiting
				// state, an entry with no dates and an unknown status code leaves strEstado equal
				// to that state. It then gets no history row and is not added to htProcesadas.
				if (!strEstado.equals(pOt.getCodEstado())){
					booCambioEst = true;					
					pOt.setCodEstado(strEstado);
					htProcesadas.put(new Long(pOt.getIdOt()), "1");
				}
				
				pOt.setCodMotivo(CenManShared.getMotivoCompletadoPDA());
				
				if(rqDatosOt.getCodCondOpe()!=null){
					if(rqDatosOt.getCodCondOpe().equals("MARCHA")){
						pOt.setCodCondicOp(CenManShared.getManCondOperacMarcha());
					}else if(rqDatosOt.getCodCondOpe().equals("PARADA")){
						pOt.setCodCondicOp(CenManShared.getManCondOperacParada());
					}				
				}
				
				// The load date is stamped on every processed OT, whether or not its state
				// changed.
				pOt.setFecCargaRondaExtended(new Date(System.currentTimeMillis()));
				
				log.info("ID OT = " + pOt.getIdOt() +  "OPTIMIST LOCK=" + pOt.getOptimistLock());
				log.info("Optimist Lock Recibido = " + rqDatosOt.getOptimistLock().longValue());
				
				// This runs after setCodMotivo above, so the saved row ends up with a null reason.
				pOt.setNullCodMotivo();
				pOt.setUpdateDateExtended(new Date(System.currentTimeMillis()));
				pOt.setUpdateProgram(this.getClass().getName());
				pOt.setUpdateUser(String.valueOf(object.getRequest().getUser().getId()));
				// The OT is saved before the history insert, so the history row describes the
				// state just stored.
				pOt.update(object.getConnection());
				if(booCambioEst){ 
					pOtEstados = new CenmanEmOtEstados();
					pOtEstados.newId(object.getConnection());
					pOtEstados.setCodEstado(strEstado);
					pOtEstados.setIdOt(pOt.getIdOt());
					if(strEstado == CenManShared.getManOtEstadoCanc())
						pOtEstados.setFecEstadoTs(new Timestamp(rqDatosOt.getFecCancelacion().getTime()));
					else
						pOtEstados.setFecEstadoTs(new Timestamp(System.currentTimeMillis()));
					pOtEstados.setCreateDateExtended(new Date(System.currentTimeMillis()));
					pOtEstados.setUpdateDateExtended(new Date(System.currentTimeMillis()));
					pOtEstados.setUpdateProgram(this.getClass().getName());
					pOtEstados.setUpdateUser(String.valueOf(object.getRequest().getUser().getId()));
					pOtEstados.insert(object.getConnection());
					// Called for every state change, always passing the closed-state code whatever
					// state was saved.
					CenManEmWorkOrderHelper.insertLookBook(object, pOt, CenManShared.getManOtEstadoCerr());
				}
				}
			}
			}
		}
		
	}
	 
	/**
	 * Stores the final report per entry and skips blank reports. Only the first matching element
	 * row has its audit fields refreshed, and only when the OT was not deleted here and one of two
	 * checks passes. Either validarEstadoOt accepts the state fields left by updateWoData, or the
	 * OT changed state there. The report text itself goes into the OT's observations without these
	 * checks, unless it is the text "null".
	 */
	private void updateWoInfData(IGuardarDatosRequest.ListaInfFinal rqListaInf, ExecuteObject object) throws InvalidRequest, SQLException, CenBusinessRuleException, GcgcCorruptedRegisterException{
		IGuardarDatosRequest.ListaInfFinal.DatosInforme rqInforme = null;
		CenmanEmOrdenTrabajo pOt = null;
		CenmanEmOtElementos pOtElem = null;
		List lstOtElem = null;
		long idSecElem = 0;
		
		int lTam = rqListaInf.getDatosInformeCount();		
		String strWhere = null;
	
		for(int i=0; i<lTam; i++){
			rqInforme = rqListaInf.getDatosInforme(i);
			
			if(rqInforme.getInformeFinal() != null && !rqInforme.getInformeFinal().trim().equals("")){
				idSecElem = 0L;
				log.info("Hay datos informe final para id_ot = " + rqInforme.getIdOt());		
				if(rqInforme.getIdSecuencialElementos() != null && !rqInforme.getIdSecuencialElementos().equals("null"))
					idSecElem = Long.valueOf(rqInforme.getIdSecuencialElementos());
				// For example, OT 55 with element id 7 gives ID_OT = 55 AND
				// ID_SECUENCIAL_ELEMENTOS = 7. An element id that is absent, "null" or 0 leaves
				// only the OT condition.
				strWhere = "ID_OT = " + rqInforme.getIdOt().longValue();
				if(idSecElem > 0L)
					strWhere += " AND ID_SECUENCIAL_ELEMENTOS = " + idSecElem;
				
				// Informe final:
					lstOtElem = CenmanEmOtElementos.search(object.getConnection(),strWhere, null);
					log.info("ID OT ELEM = " + lstOtElem.size());
					log.info("Ot borradas= " + htOtsBorradas.containsKey(rqInforme.getIdOt()));
					log.info("Validar estado ot: " + validarEstadoOt());	
					log.info("Ht Procesadas: " + htProcesadas.containsKey(rqInforme.getIdOt()));
					  if(!lstOtElem.isEmpty() && !htOtsBorradas.containsKey(rqInforme.getIdOt()) && (validarEstadoOt() || htProcesadas.containsKey(rqInforme.getIdOt()))){
					    pOtElem = (CenmanEmOtElementos)lstOtElem.get(0);
						pOtElem.setUpdateDateExtended(new Date(System.currentTimeMillis()));
						pOtElem.setUpdateProgram(this.getClass().getName());
						pOtElem.setUpdateUser(String.valueOf(object.getRequest().getUser().getId()));
						pOtElem.update(object.getConnection());						
					}
			
					if(rqInforme.getInformeFinal()!= null && !rqInforme.getInformeFinal().equals("") && !rqInforme.getInformeFinal().equals("null")){
						pOt = CenmanEmOrdenTrabajo.read(object.getConnection(), rqInforme.getIdOt());
						pOt.setObservaciones(rqInforme.getInformeFinal());
						pOt.setUpdateDateExtended(new Date(System.currentTimeMillis()));
						pOt.setUpdateProgram(this.getClass().getName());
						pOt.setUpdateUser(String.valueOf(object.getRequest().getUser().getId()));
						pOt.update(object.getConnection());
					}
			}
		}
		
	}
	// Registra los partes de trabajo realizados en la PDA.
	private void updateWoPartData(IGuardarDatosRequest.ListaOtPartes rqListaPartes, ExecuteObject object) throws InvalidRequest, SQLException, CenBusinessRuleException, GcgcCorruptedRegisterException{
		// A part line is processed only when the state fields left by earlier steps show the
		// waiting state with the getMotivoEsperaPDA reason and the line's OT was not deleted here.
		// The fields are not re-read for the line's own OT. For an accepted line, the OT's part
		// counter row is created at 1 or incremented, a single work part per OT is reused or
		// created, and the line is filed under its concept type.
		IGuardarDatosRequest.ListaOtPartes.OtParte rqParte = null;
		int lTam = rqListaPartes.getOtParteCount();
		CenmanEmOtParteTrabajo pOtPt = null;
		CenmanEmOtPartSequence pOtPtSeq = null;
		List vOtPtSeq = null;
		Hashtable htPartIns = new Hashtable();
		Date dFecParte = null;
		
		for(int i=0; i<lTam; i++){
			rqParte = rqListaPartes.getOtParte(i);
			// A missing part date falls back to now. The same date serves as both part date and
			// execution date of a newly created part.
			if(rqParte.getFecParte() != null){
				log.info("Fecha parte:" + rqParte.getFecParte().getTime());
				dFecParte = new Date(rqParte.getFecParte().getTime());
			}else{
				dFecParte = new Date(System.currentTimeMillis());
			}
			if(CenManShared.getManOtEstadoEspera().equals(_ESTADO_OT) && CenManShared.getMotivoEsperaPDA().equals(_MOTIVO_OT) && !htOtsBorradas.containsKey(rqParte.getIdOt())){
				
				if(!htPartIns.containsKey(String.valueOf(rqParte.getIdOt()) +
							String.valueOf(rqParte.getIdSecElementos()))){
					// Keeps one counter row per OT, and a newly created work part takes the
					// counter value as its number: a counter at 3 becomes 4 and the new part gets
					// NumParte 4.
					vOtPtSeq = CenmanEmOtPartSequence.search(object.getConnection(), "ID_OT = " + rqParte.getIdOt(), null);
					if(vOtPtSeq.isEmpty()){
						
						pOtPtSeq = new CenmanEmOtPartSequence();
						pOtPtSeq.newId(object.getConnection());
						pOtPtSeq.setIdOt(rqParte.getIdOt());
						pOtPtSeq.setValue(1L);
						pOtPtSeq.setCreateDateExtended(new Date(System.currentTimeMillis()));
						pOtPtSeq.setUpdateDateExtended(new Date(System.currentTimeMillis()));
						pOtPtSeq.setUpdateProgram(this.getClass().getName());
						pOtPtSeq.setUpdateUser(String.valueOf(object.getRequest().getUser().getId()));
						pOtPtSeq.insert(object.getConnection());
						
					}else{
						pOtPtSeq = (CenmanEmOtPartSequence)vOtPtSeq.get(0);
						pOtPtSeq.setValue(pOtPtSeq.getValue() + 1);
						pOtPtSeq.setUpdateDateExtended(new Date(System.currentTimeMillis()));
						pOtPtSeq.setUpdateProgram(this.getClass().getName());
						pOtPtSeq.setUpdateUser(String.valueOf(object.getRequest().getUser().getId()));
						pOtPtSeq.update(object.getConnection());
						}
					
					// Only the first existing work part of the OT is used. When one exists, its
					// number and dates stay as they are and only audit fields change, so the
					// concept lines attach to that part.
					List lstParte = CenmanEmOtParteTrabajo.search(object.getConnection(), "ID_OT = " + rqParte.getIdOt().longValue(), null);
					
					if(lstParte.isEmpty()){
						pOtPt = new CenmanEmOtParteTrabajo();
						pOtPt.newId(object.getConnection());				
					 	pOtPt.setIdOt(rqParte.getIdOt());
					 	pOtPt.setIdSecuencialElementos(rqParte.getIdSecElementos());
					 	pOtPt.setIdSecuencialInventario(rqParte.getIdSecInventario());
					 	pOtPt.setNumParte(pOtPtSeq.getValue());
					 	pOtPt.setFecParteExtended(dFecParte);
					 	pOtPt.setDesParte(_DESC_PARTE);
					 	pOtPt.setAvance(100.0);
					 	pOtPt.setFecEjecucionExtended(dFecParte);
					 	pOtPt.setFlgRegularizacion(false);
					 	pOtPt.setFlgRegularizar(false);
					 	pOtPt.setCreateDateExtended(new Date(System.currentTimeMillis()));
					 	pOtPt.setUpdateDateExtended(new Date(System.currentTimeMillis()));
					 	pOtPt.setUpdateProgram(this.getClass().getName());
					 	pOtPt.setUpdateUser(String.valueOf(object.getRequest().getUser().getId()));
					 	pOtPt.insert(object.getConnection());
					}else{
						pOtPt = (CenmanEmOtParteTrabajo)lstParte.get(0);
						pOtPt.setUpdateDateExtended(new Date(System.currentTimeMillis()));
					 	pOtPt.setUpdateProgram(this.getClass().getName());
					 	pOtPt.setUpdateUser(String.valueOf(object.getRequest().getUser().getId()));
					 	pOtPt.update(object.getConnection());
					}
				}
						
				// TipoCon picks the concept writer: 1 insertarPersonalPropio, 2
				// insertarPersonalExterno, 3 insertarTantoAlzado, 4 insertarMaterialExterno, 5
				// insertarCompraDirecta, 6 insertarOtros, 7 insertarUnidadesObra followed by a
				// recount of the part's totals. Any other value stores no concept line. TipoCon
				// must not be null, because equals is called on it.
				if (rqParte.getTipoCon().equals("1")){
					insertarPersonalPropio(rqParte, pOtPt.getIdParte(), object.getConnection(), String.valueOf(object.getRequest().getUser().getId()));
				  }  
				  if (rqParte.getTipoCon().equals("2")){
					  insertarPersonalExterno(rqParte, pOtPt.getIdParte(), object.getConnection(), String.valueOf(object.getRequest().getUser().getId()));
				  }
				  if (rqParte.getTipoCon().equals("3")){
					  insertarTantoAlzado(rqParte, pOtPt.getIdParte(), object.getConnection(), String.valueOf(object.getRequest().getUser().getId()));
				  }
				  if (rqParte.getTipoCon().equals("4")){
					  log.info("Hay datos de material externo.");
				   	  insertarMaterialExterno(rqParte, pOtPt.getIdParte(), object.getConnection(), String.valueOf(object.getRequest().getUser().getId()));
				  }
				  if (rqParte.getTipoCon().equals("5")){
					  log.info("Hay datos de compras directas. ");
				   	  insertarCompraDirecta(rqParte, pOtPt.getIdParte(), object.getConnection(), String.valueOf(object.getRequest().getUser().getId()));
				  }
				  if (rqParte.getTipoCon().equals("6")){
					  log.info("Hay datos de otros.");
				   	  insertarOtros(rqParte, pOtPt.getIdParte(), object.getConnection(), String.valueOf(object.getRequest().getUser().getId()));
				  }
				  if (rqParte.getTipoCon().equals("7")){
					  log.info("Hay datos de unidades de obra.");
				   	  insertarUnidadesObra(rqParte, pOtPt.getIdParte(), object.getConnection(), String.valueOf(object.getRequest().getUser().getId()));
				   	  actualizarTotalUuoo(pOtPt.getIdParte(), object.getConnection(), String.valueOf(object.getRequest().getUser().getId()));
				  }	
			}
		}
	}
	
	/**
	 * CodConcepto must hold category and hour type split at the first '#'; "OF1#EXT" gives
	 * category OF1 and hour type EXT. Without a '#', substring(0, -1) throws. The rate comes from
	 * obtenerImporteHora, and here Hombres is stored as hours and Unidades as the number of
	 * people.
	 */
	private void insertarPersonalPropio(IGuardarDatosRequest.ListaOtPartes.OtParte rqParte, long idParte, Connection conn, String strUserId) throws SQLException, InvalidRequest{
		int iPos = rqParte.getCodConcepto().indexOf(_SEPARATOR);
		String strCodCateg = rqParte.getCodConcepto().substring(0,iPos);
		String strTipoHor = rqParte.getCodConcepto().substring(iPos + 1, rqParte.getCodConcepto().length());
		log.info("Concepto:" + rqParte.getCodConcepto());
  		log.info("Cod Categ:" + strCodCateg);
  		log.info("Tipo HOr:" + strTipoHor);
		CenmanEmParteRrhhPropio pPPropio = new CenmanEmParteRrhhPropio();
		pPPropio.newId(conn);
		pPPropio.setIdParte(idParte);
		pPPropio.setImpHora(obtenerImporteHora(strCodCateg,strTipoHor, conn));
		pPPropio.setCodCategoria(strCodCateg);
		pPPropio.setTipoHora(strTipoHor);
		pPPropio.setNumHoras(rqParte.getHombres());
		pPPropio.setNumPersonas(rqParte.getUnidades().longValue());
		pPPropio.setCreateDateExtended(new Date(System.currentTimeMillis()));
		pPPropio.setUpdateDateExtended(new Date(System.currentTimeMillis()));
		pPPropio.setUpdateProgram(this.getClass().getName());
		pPPropio.setUpdateUser(strUserId);
		pPPropio.insert(conn);			
	}
	/**
	 * Same split and rate lookup as insertarPersonalPropio, but with the fields mapped the other
	 * way round: Unidades becomes the hours and Hombres the number of people.
	 */
	private void insertarPersonalExterno(IGuardarDatosRequest.ListaOtPartes.OtParte rqParte, long idParte, Connection conn, String strUserId) throws SQLException, InvalidRequest{
		
		int iPos = rqParte.getCodConcepto().indexOf(_SEPARATOR);
		String strCodCateg = rqParte.getCodConcepto().substring(0,iPos);
		String strTipoHor = rqParte.getCodConcepto().substring(iPos + 1, rqParte.getCodConcepto().length());
		log.info("Concepto:" + rqParte.getCodConcepto());
  		log.info("Cod Categ:" + strCodCateg);
  		log.info("Tipo HOr:" + strTipoHor);
		CenmanEmParteRrhhAdmin pPAdmin = new CenmanEmParteRrhhAdmin();
		pPAdmin.newId(conn);
		pPAdmin.setIdParte(idParte);
		pPAdmin.setImpHora(obtenerImporteHora(strCodCateg, strTipoHor, conn));
		pPAdmin.setCodCategoria(strCodCateg);
		pPAdmin.setTipoHora(strTipoHor);
		pPAdmin.setNumHoras(rqParte.getUnidades());
		pPAdmin.setNumPersonas(rqParte.getHombres().longValue());
		pPAdmin.setCreateDateExtended(new Date(System.currentTimeMillis()));
		pPAdmin.setUpdateDateExtended(new Date(System.currentTimeMillis()));
		pPAdmin.setUpdateProgram(this.getClass().getName());
		pPAdmin.setUpdateUser(strUserId);
		pPAdmin.insert(conn);			
	}	
	
	/**
	 * Returns the rate of the first tariff row for the category and hour type, or 0.0 when none
	 * matches, so the line is still stored with a zero rate. Quotes are doubled in both literals.
	 */
	private double obtenerImporteHora(String strCodCateg, String strTipoHora, Connection conn) throws SQLException{
			
			double dblRetorno = 0.0;
			CenmanTarifaCategoria pTar = null;
			List vTarifa = CenmanTarifaCategoria.search(conn, "COD_CATEGORIA = '" + strCodCateg.replace("'", "''") + "' AND TIPO_HORA = '" + strTipoHora.replace("'", "''") + "'", null);
			if(!vTarifa.isEmpty()){
				pTar = (CenmanTarifaCategoria)vTarifa.get(0);
				dblRetorno = pTar.getImpHora();
			}

		return dblRetorno;
	}
	
	/**
	 * Amount, people and hours are stored through longValue(), so any fractional part that was
	 * sent is dropped.
	 */
	private void insertarTantoAlzado(IGuardarDatosRequest.ListaOtPartes.OtParte rqParte, long idParte, Connection conn, String strUserId) throws SQLException, InvalidRequest{
		CenmanEmParteTantoAlzado pTAlz = new CenmanEmParteTantoAlzado();
		pTAlz.newId(conn);
		pTAlz.setIdParte(idParte);
		pTAlz.setImpTotal(rqParte.getImpTotal().longValue());
		pTAlz.setNumHombres(rqParte.getHombres().longValue());
		pTAlz.setNumHoras(rqParte.getUnidades().longValue());
		pTAlz.setCreateDateExtended(new Date(System.currentTimeMillis()));
		pTAlz.setUpdateDateExtended(new Date(System.currentTimeMillis()));
		pTAlz.setUpdateProgram(this.getClass().getName());
		pTAlz.setUpdateUser(strUserId);
		pTAlz.insert(conn);		
	}
	
	/**
	 * Identical to insertarMaterialExterno except that the material scope is the internal one. The
	 * concept code is stored as the material description.
	 */
	private void insertarCompraDirecta(IGuardarDatosRequest.ListaOtPartes.OtParte rqParte, long idParte, Connection conn, String strUserId) throws SQLException, InvalidRequest, CenBusinessRuleException{
			CenmanEmParteMaterial pMat = new CenmanEmParteMaterial();
			
        		pMat.newId(conn);
        		pMat.setIdParte(idParte);
        		pMat.setCanReal(rqParte.getUnidades());
				pMat.setCodAmbito(CenManShared.getManInternalScopeMaterial());
				pMat.setDesMaterial(rqParte.getCodConcepto());
				pMat.setImpUnitario(rqParte.getImpUni());
				pMat.setCreateDateExtended(new Date(System.currentTimeMillis()));
				pMat.setUpdateDateExtended(new Date(System.currentTimeMillis()));
				pMat.setUpdateProgram(this.getClass().getName());
				pMat.setUpdateUser(strUserId);
				pMat.insert(conn);		
	}
	
	private void insertarMaterialExterno(IGuardarDatosRequest.ListaOtPartes.OtParte rqParte, long idParte, Connection conn, String strUserId) throws SQLException, InvalidRequest, CenBusinessRuleException{
		CenmanEmParteMaterial pMat = new CenmanEmParteMaterial();
		
    		pMat.newId(conn);
    		pMat.setIdParte(idParte);
    		pMat.setCanReal(rqParte.getUnidades());
			pMat.setCodAmbito(CenManShared.getManExternalScopeMaterial());
			pMat.setDesMaterial(rqParte.getCodConcepto());
			pMat.setImpUnitario(rqParte.getImpUni());
			pMat.setCreateDateExtended(new Date(System.currentTimeMillis()));	
			pMat.setUpdateDateExtended(new Date(System.currentTimeMillis()));
			pMat.setUpdateProgram(this.getClass().getName());
			pMat.setUpdateUser(strUserId);
			pMat.insert(conn);		
	}
	
	/**
	 * Lines of type 6 always get the internal others scope, with the concept code stored as the
	 * type.
	 */
	private void insertarOtros(IGuardarDatosRequest.ListaOtPartes.OtParte rqParte, long idParte, Connection conn, String strUserId) throws SQLException, InvalidRequest, CenBusinessRuleException{
		CenmanEmParteOtros pOtr = new CenmanEmParteOtros();
		
		pOtr.newId(conn);
		pOtr.setIdParte(idParte);
		pOtr.setCodAmbito(CenManShared.getManInternalScopeOthers());
		pOtr.setTipoOtros(rqParte.getCodConcepto());
		pOtr.setImpUnitario(rqParte.getImpUni());
		pOtr.setCanReal(rqParte.getUnidades());
		pOtr.setCreateDateExtended(new Date(System.currentTimeMillis()));
		pOtr.setUpdateDateExtended(new Date(System.currentTimeMillis()));
		pOtr.setUpdateProgram(this.getClass().getName());
		pOtr.setUpdateUser(strUserId);
		pOtr.insert(conn);		
	}
	
	/**
	 * Stores the work-unit code with its unit price, Unidades as hours and Hombres as people.
	 * actualizarTotalUuoo runs right after to refresh the part totals.
	 */
	private void insertarUnidadesObra(IGuardarDatosRequest.ListaOtPartes.OtParte rqParte, long idParte, Connection conn, String strUserId) throws SQLException, InvalidRequest{
		CenmanEmParteUnidadesObra pUuoo = new CenmanEmParteUnidadesObra();
		pUuoo.newId(conn);		
		pUuoo.setIdParte(idParte);
		pUuoo.setCodUnidadObra(rqParte.getCodConcepto());
		pUuoo.setImpUnitario(rqParte.getImpUni());
		pUuoo.setNumHoras(rqParte.getUnidades());
		pUuoo.setNumPersonas(rqParte.getHombres().longValue());
		pUuoo.setCreateDateExtended(new Date(System.currentTimeMillis()));
		pUuoo.setUpdateDateExtended(new Date(System.currentTimeMillis()));
		pUuoo.setUpdateProgram(this.getClass().getName());
		pUuoo.setUpdateUser(strUserId);
		pUuoo.insert(conn);
	}
	
	/**
	 * Recomputes the totals row of a part from all its work-unit rows, updating the existing row
	 * or inserting one. Unit prices are summed as they are: rows (10.0, 2 h, 1 person) and (5.0, 3
	 * h, 2 people) give 15.0, 5 h and 3 people.
	 */
	private void actualizarTotalUuoo(long lIdParte, Connection conn, String strUserId) throws SQLException, GcgcCorruptedRegisterException{
		CenmanEmParteTotalUuoo pTotal = null;
		CenmanEmParteUnidadesObra pUuoo = null;
		double dblImpTotal = 0.0, dblNumHoras = 0.0;
		long lNumPersonas = 0L;
		boolean booInsert = false;
		List vUuoo = CenmanEmParteUnidadesObra.search(conn, "ID_PARTE = " + lIdParte, null);
		int lTam = vUuoo.size();
		
		for(int i=0; i<lTam; i++){
			pUuoo = (CenmanEmParteUnidadesObra)vUuoo.get(i);
			dblImpTotal += pUuoo.getImpUnitario();
			dblNumHoras += pUuoo.getNumHoras();
			lNumPersonas += pUuoo.getNumPersonas();
		}
		List vTotalUuoo = CenmanEmParteTotalUuoo.search(conn, "ID_PARTE = " + lIdParte, null);
		if(!vTotalUuoo.isEmpty()){
			pTotal = (CenmanEmParteTotalUuoo)vTotalUuoo.get(0);
			pTotal.setUpdateDateExtended(new Date(System.currentTimeMillis()));
			pTotal.setUpdateProgram(this.getClass().getName());
			pTotal.setUpdateUser(strUserId);
		}else{
			pTotal = new CenmanEmParteTotalUuoo();
			pTotal.newId(conn);
			pTotal.setCreateDateExtended(new Date(System.currentTimeMillis()));
			pTotal.setUpdateDateExtended(new Date(System.currentTimeMillis()));
			pTotal.setUpdateProgram(this.getClass().getName());
			pTotal.setUpdateUser(strUserId);
			pTotal.setIdParte(lIdParte);
			booInsert = true;
		}
		
		pTotal.setImpTotal(dblImpTotal);
		pTotal.setNumHoras(dblNumHoras);
		pTotal.setNumPersonas(lNumPersonas);
		
		if(booInsert)pTotal.insert(conn);
		else pTotal.update(conn);
	}

	/**
	 * Saves each reading and mirrors it to the measurement store through a pooled connection that
	 * the finally block always releases. Readings are skipped for OTs that are cancelled, deleted
	 * here, or closed before this request. Matching rows are updated, otherwise a row is inserted.
	 * The local write happens only after the store accepts the value, and each accepted value is
	 * committed on the store connection at once. Alarm hits are counted per OT and written to the
	 * OTs at the end.
	 */
	private void updateWoMeasures(IGuardarDatosRequest.ListaOtMedidas rqListaMedidas, ExecuteObject object) throws InvalidRequest, SQLException, CenBusinessRuleException, GcgcCorruptedRegisterException{
		IGuardarDatosRequest.ListaOtMedidas.Medida rqMedida = null;
		CenmanEmOtMedidas pOtMed = null;
		CenmanEmOrdenTrabajo pOt = null;
		List vMed = null;
		String strCondition = "";
		Connection connBDI = Pool.getInstance().getConnection(_DB_PROFILE_BDI, this.getClass().getName());
		long lContAlarmas = 0L;
		Hashtable htAlarmasOt = new Hashtable(); 	
		boolean booCerrada = false;
		try {
		
		for (int i=0; i<rqListaMedidas.getMedidaCount(); i++){
			rqMedida = rqListaMedidas.getMedida(i);
			pOt = CenmanEmOrdenTrabajo.read(object.getConnection(), rqMedida.getIdOt() );
			_ESTADO_OT = pOt.getCodEstado();
			_MOTIVO_OT = pOt.getCodMotivo();
			
			// An OT closed within this same request is still processed, so its readings can raise
			// incidences. For every non-closed OT the state fields are forced to the waiting state
			// with the getMotivoEsperaDescPDA reason, which makes the validarEstadoOt check below
			// pass.
			if (!htOtsCerradas.containsKey(rqMedida.getIdOt()) && pOt.getCodEstado().equals(CenManShared.getManOtEstadoCerr())){
				booCerrada = true;
			} else {
				booCerrada = false;
				_ESTADO_OT = CenManShared.getManOtEstadoEspera();
				_MOTIVO_OT= CenManShared.getMotivoEsperaDescPDA();
			}
				// OTs que no estén cerradas.
				Log.getInstance().info("Cerrada: " + booCerrada);
				Log.getInstance().info("Borradas: " + htOtsBorradas.containsKey(rqMedida.getIdOt()));
				Log.getInstance().info("Validar: " + validarEstadoOt());
			if(!booCerrada && !pOt.getCodEstado().equals(CenManShared.getManOtEstadoCanc()) && !htOtsBorradas.containsKey(rqMedida.getIdOt()) && validarEstadoOt()){
					log.info("Fecha Medida:" + rqMedida.getFecha());
				// Looks first for the planned row with the exact reading time, formatted by
				// getFecha to fit the TO_DATE mask. It then falls back to rows of the same OT and
				// measure that have no time yet. CodMedida must be numeric, or Long.parseLong
				// throws and aborts the batch.
				strCondition = "ID_OT = " + rqMedida.getIdOt() + " AND ID_MEDIDA = " + Long.parseLong(rqMedida.getCodMedida()) +
					" AND FECHA_MEDIDA_TS = TO_DATE('" + getFecha(rqMedida.getFecha()) + "','dd/mm/yyyy HH24:MI:SS')";
					log.info("Condicion:" + strCondition);
				vMed = CenmanEmOtMedidas.search(object.getConnection(),strCondition, null);
				if(vMed.isEmpty()){					
					strCondition = "ID_OT = " + rqMedida.getIdOt() + " AND ID_MEDIDA = " + Long.parseLong(rqMedida.getCodMedida()) + 
					" AND FECHA_MEDIDA_TS IS NULL";
					log.info("Condicion #2:" + strCondition);
					vMed = CenmanEmOtMedidas.search(object.getConnection(),strCondition, null);
				}
				if(vMed != null && !vMed.isEmpty()){
					// Every matching row receives the same reading, so two planned rows without a
					// time are both filled.
					for (int j=0; j<vMed.size(); j++){
					pOtMed = (CenmanEmOtMedidas)vMed.get(j);
					log.info("Actualizando medición.");
					pOtMed.setCodObserv(rqMedida.getObservaciones());
					// Fecha de la medida.
					pOtMed.setFechaMedidaTs(new Timestamp(rqMedida.getFecha().getTime()));
					pOtMed.setFlgMobile(true);
					if (rqMedida.existsFlgChipLeido())
						pOtMed.setFlgChipLeido(rqMedida.getFlgChipLeido().longValue()== 1L);
					else pOtMed.setFlgChipLeido(false);
					pOtMed.setUpdateDateExtended(new Date(System.currentTimeMillis()));
					pOtMed.setUpdateProgram(this.getClass().getName());
					pOtMed.setUpdateUser(String.valueOf(object.getRequest().getUser().getId()));
					
					if(rqMedida.getFlgCodBarras() != null)
						pOtMed.setFlgCodBarrasLeido(rqMedida.getFlgCodBarras().longValue() == 1L);
					
						if (rqMedida.existsFlgOtNtcAct())
							pOtMed.setFlgOtNtcAct(rqMedida.getFlgOtNtcAct().longValue() == 1L);
						
						if (rqMedida.existsFlgOtNtcGen())
							pOtMed.setFlgOtNtcGen(rqMedida.getFlgOtNtcGen().longValue() == 1L);
						
						// Alarm checks apply only to non-general rows and stop at the first hit:
						// lower limit (value <= AlarmaInf), then upper limit (value >= AlarmaSup),
						// then exact equality with Alarma3. With limits 2.0 and 8.0, a value of
						// 1.5 is a lower alarm and 8.0 an upper one. A missing value skips all
						// three checks.
						if (!pOtMed.isNullAlarmaInf() &&
								rqMedida.getValorNum()!= null && rqMedida.getValorNum().doubleValue() <= pOtMed.getAlarmaInf() && !pOtMed.getFlgGeneral()){
							// Both branches leave the OT's count one higher, with the first hit
							// storing 1. An incidence is attempted only when both FlgOtNtcAct and
							// FlgOtNtcGen equal 1, and createIncidences further requires that the
							// OT was closed in this request.
							if(htAlarmasOt.containsKey(pOtMed.getIdOt())){
								Log.getInstance().info("Hay Alarma Inferior.");
								lContAlarmas = ((Long)htAlarmasOt.get(pOtMed.getIdOt())).longValue();
								lContAlarmas++;
								htAlarmasOt.put(pOtMed.getIdOt(), new Long(lContAlarmas));
								if (rqMedida.getFlgOtNtcAct() != null && rqMedida.getFlgOtNtcAct().longValue()==1L && rqMedida.getFlgOtNtcGen() != null && rqMedida.getFlgOtNtcGen().longValue()==1L)
									createIncidences(pOtMed, rqMedida.getValorNum().doubleValue(), pOt, pOtMed.getAlarmaInf(), object);
							}else{
								htAlarmasOt.put(pOtMed.getIdOt(), new Long(1L));
								if (rqMedida.getFlgOtNtcAct() != null && rqMedida.getFlgOtNtcAct().longValue()==1L && rqMedida.getFlgOtNtcGen() != null && rqMedida.getFlgOtNtcGen().longValue()==1L)
									createIncidences(pOtMed, rqMedida.getValorNum().doubleValue(), pOt, pOtMed.getAlarmaInf(), object);
							}
						}else if(!pOtMed.isNullAlarmaSup() &&
								rqMedida.getValorNum()!=null && rqMedida.getValorNum().doubleValue() >= pOtMed.getAlarmaSup() && !pOtMed.getFlgGeneral()){
							if(htAlarmasOt.containsKey(pOtMed.getIdOt())){
								Log.getInstance().info("Hay Alarma Superior.");
								lContAlarmas = ((Long)htAlarmasOt.get(pOtMed.getIdOt())).longValue();
								lContAlarmas++;
								htAlarmasOt.put(pOtMed.getIdOt(), new Long(lContAlarmas));
								if (rqMedida.getFlgOtNtcAct() != null && rqMedida.getFlgOtNtcAct().longValue()==1L && rqMedida.getFlgOtNtcGen() != null && rqMedida.getFlgOtNtcGen().longValue()==1L)
									createIncidences(pOtMed, rqMedida.getValorNum().doubleValue(), pOt, pOtMed.getAlarmaSup(), object);
							}else{
								htAlarmasOt.put(pOtMed.getIdOt(), new Long(1L));
								if (rqMedida.getFlgOtNtcAct() != null && rqMedida.getFlgOtNtcAct().longValue()==1L && rqMedida.getFlgOtNtcGen() != null && rqMedida.getFlgOtNtcGen().longValue()==1L)
									createIncidences(pOtMed, rqMedida.getValorNum().doubleValue(), pOt, pOtMed.getAlarmaSup(), object);
							}
						}else if (!pOtMed.isNullAlarma3() &&
								rqMedida.getValorNum()!=null && rqMedida.getValorNum().doubleValue() == pOtMed.getAlarma3() && !pOtMed.getFlgGeneral()){
							if(htAlarmasOt.containsKey(pOtMed.getIdOt())){
								Log.getInstance().info("Hay Alarma Alfanumérica.");
								lContAlarmas = ((Long)htAlarmasOt.get(pOtMed.getIdOt())).longValue();
								lContAlarmas++;
								htAlarmasOt.put(pOtMed.getIdOt(), new Long(lContAlarmas));
								if (rqMedida.getFlgOtNtcAct() != null && rqMedida.getFlgOtNtcAct().longValue()==1L && rqMedida.getFlgOtNtcGen() != null && rqMedida.getFlgOtNtcGen().longValue()==1L)
									createIncidences(pOtMed, rqMedida.getValorNum().doubleValue(), pOt, pOtMed.getAlarma3(), object);
							}else{
								htAlarmasOt.put(pOtMed.getIdOt(), new Long(1L));
								if (rqMedida.getFlgOtNtcAct() != null && rqMedida.getFlgOtNtcAct().longValue()==1L && rqMedida.getFlgOtNtcGen() != null && rqMedida.getFlgOtNtcGen().longValue()==1L)
									createIncidences(pOtMed, rqMedida.getValorNum().doubleValue(), pOt, pOtMed.getAlarma3(), object);
							}
						}
						
						// The store must confirm the value first. If it returns false, the row in
						// the database keeps its earlier values and nothing is committed on the
						// store connection.
						if(updateMeasurementBDI(pOtMed, rqMedida.getValorNum(), connBDI, object.getBundle(), object.getRequest())){
							pOtMed.update(object.getConnection());
							connBDI.commit();
						}
				}
				} else {
					log.info("Insertando medición.");
					// An unplanned reading becomes a new manual row. Its inventory id is taken
					// from the OT's element, or 0 when that element row is missing.
					pOtMed = new CenmanEmOtMedidas();
					pOtMed.setIdOt(rqMedida.getIdOt());
					pOtMed.setIdMedida(Long.parseLong(rqMedida.getCodMedida()));
					pOtMed.setIdSecuencialInventario(getIdSecuencialInventario(pOt.getIdSecuencialElementos(), object.getConnection()));
					pOtMed.setFlgManual(true);
					pOtMed.setCodObserv(rqMedida.getObservaciones());
					// Fecha (TS) de la medida.
					pOtMed.setFechaMedidaTs(new Timestamp(rqMedida.getFecha().getTime()));
					pOtMed.setFlgMobile(true);
					if (rqMedida.existsFlgChipLeido())
						pOtMed.setFlgChipLeido(rqMedida.getFlgChipLeido().longValue()== 1L);
					else
						pOtMed.setFlgChipLeido(false);
					if (rqMedida.existsFlgOtNtcAct())
						pOtMed.setFlgOtNtcAct(rqMedida.getFlgOtNtcAct().longValue()== 1L);
					
					if (rqMedida.existsFlgOtNtcGen())
						pOtMed.setFlgOtNtcGen(rqMedida.getFlgOtNtcGen().longValue()== 1L);
					
					pOtMed.setCreateDateExtended(new Date(System.currentTimeMillis()));
					pOtMed.setUpdateDateExtended(new Date(System.currentTimeMillis()));
					pOtMed.setUpdateProgram(this.getClass().getName());
					pOtMed.setUpdateUser(String.valueOf(object.getRequest().getUser().getId()));
					pOtMed.newId(object.getConnection());
					if(rqMedida.getFlgCodBarras() != null)
						pOtMed.setFlgCodBarrasLeido(rqMedida.getFlgCodBarras().longValue() == 1L);
					// The row is inserted locally only after the store accepts the new value;
					// otherwise no local row is written.
					if(insertMeasurementBDI(pOtMed,rqMedida.getValorNum(),connBDI, object.getRequest())){
						pOtMed.insert(object.getConnection());
						connBDI.commit();
					}
				}
			}
			// Counts cover only the readings of this request and replace the OT's NumAlarmas.
			// Three readings of OT 8 with two lower-limit hits set NumAlarmas to 2.
			Enumeration ots = htAlarmasOt.keys();	
			while (ots.hasMoreElements()){
				Long lonIdOt = (Long)ots.nextElement();
				pOt = CenmanEmOrdenTrabajo.read(object.getConnection(), lonIdOt);		
				pOt.setNumAlarmas(((Long)htAlarmasOt.get(lonIdOt)).longValue());
				pOt.setUpdateDateExtended(new Date(System.currentTimeMillis()));
				pOt.setUpdateProgram(this.getClass().getName());
				pOt.setUpdateUser(String.valueOf(object.getRequest().getUser().getId()));
				pOt.update(object.getConnection());
			}
		}
		} finally {
			// Runs even when a step above throws, so the store connection always goes back to the
			// pool.
			GuardarDatosService.freeBDIConnection(connBDI);
		}
	}
	// Formatea la fecha de la medida.
	private String getFecha(java.util.Date dFecha){
		 // Produces day, month, four-digit year and 24-hour time with seconds in the default time
		 // zone, the layout the 'dd/mm/yyyy HH24:MI:SS' mask in updateWoMeasures expects.
		 SimpleDateFormat df =  null;	 		
		    String sFecha = null; 
		    df = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");  
		    sFecha = df.format(dFecha);  
		  
		    return sFecha; 
			}
	
	/**
	 * Returns the inventory id of the first element row with that element id, or 0 when none
	 * exists.
	 */
	private long getIdSecuencialInventario(long lIdSecElementos, Connection conn) throws SQLException{
		long lElemRet = 0L;
		List vElem = CenbdeElementos.search(conn,"ID_SECUENCIAL_ELEMENTOS = " + lIdSecElementos, null);
		if(vElem != null && !vElem.isEmpty()){
			CenbdeElementos pElem = (CenbdeElementos)vElem.get(0);
			lElemRet = pElem.getIdSecuencialInventario();
		}		
		return lElemRet;		
	}
	
	/**
	 * Method getResult.
	 * 
	 * @param request 
	 * @return Result
	 */
	protected Result getResult(ExecuteObject request)
            throws CenBusinessRuleException 
    {
		// Returns the reply stored by executeBusinessImpl. If the stored object is not an
		// IGuardarDatosResult, the cast failure is only printed and null is returned.
		IGuardarDatosResult result = null;
		try{
			result = (IGuardarDatosResult)request.getBusinessObject();
		}catch(Exception ex){
			ex.printStackTrace();
		}
        
        return result;      
    }
	
	/**
	 * @param e
	 * @throws CenBusinessRuleException
	 */
    private static void treatSQLException(Exception e) throws CenBusinessRuleException
    {
        // Always throws. The AccessBBDD message is read in the language and country given by
        // CenManEmInterfacesDataHelper rather than by the request, and is wrapped with code -100.
        ResourceBundle bundle = null;
        bundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenManResourceBundle", new Locale(CenManEmInterfacesDataHelper.getInstance().getLanguageCode(),
                               CenManEmInterfacesDataHelper.getInstance().getCountryCode()));
         String strKEYERR = _DATABASE_ERROR;
         String strMESSAGE = String_helper.format(bundle.getString(strKEYERR),
                                                  new Integer(_INPUT));
         throw Exception_helper.convertToCenBusinessRuleException(e, -100, strKEYERR, strMESSAGE);
    }
    
    /**
	 * @param e
	 * @throws CenBusinessRuleException
	 */
    private static void treatXmlFormatException(Exception e) throws CenBusinessRuleException
    {
        // Same pattern as treatSQLException, with the InvalidXMLFormat key; executeBusinessImpl
        // uses it for both InvalidRequest and InvalidResult.
        ResourceBundle bundle = null;
        bundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenManResourceBundle", new Locale(CenManEmInterfacesDataHelper.getInstance().getLanguageCode(),
                               CenManEmInterfacesDataHelper.getInstance().getCountryCode()));
         String strKEYERR = _INVALID_XML_FORMAT;
         String strMESSAGE = String_helper.format(bundle.getString(strKEYERR),
                                                  new Integer(_INPUT));

         throw Exception_helper.convertToCenBusinessRuleException(e, -100, strKEYERR, strMESSAGE);
    }
    
    /**
     * Creates one auxiliary OT per entry from its parent OT: number from obtenerNumOt, location
     * and grouping ids copied when set, state getManOtEstadoEjec, and responsible taken from the
     * entry's user code. The parent's element rows are then copied and an initial history row is
     * written. The parent id must refer to an existing OT.
     */
    private void createNewWorkOrders(IGuardarDatosRequest.ListaOtAuxiliar rqListaOtAux, ExecuteObject object) throws InvalidRequest, SQLException, BusinessRuleException {
		IGuardarDatosRequest.ListaOtAuxiliar.DatosOt rqDatosOt = null;
		CenmanEmOrdenTrabajo pOt = null;
		CenmanEmOrdenTrabajo pOtOriginal = null;
		CenmanEmOtEstados pCenmanEmOtEstados = null;
		CenmanPersonal pPers = null;
		// Fallback used only if the parse below fails; normally it holds the parsed sentinel. A
		// received start date equal to it leaves the planned start null.
		java.util.Date dFecVac = new Date(System.currentTimeMillis());
		
		try{
			DateFormat formatter = new SimpleDateFormat("dd/MM/yyyy");
			dFecVac = (java.util.Date)formatter.parse("01/01/1900");				
		}catch(ParseException e){
			log.info("Error parsear fecha.");
		}
		for (int i=0; i<rqListaOtAux.getDatosOtCount(); i++){
			rqDatosOt = rqListaOtAux.getDatosOt(i);
			//OT Original
			pOtOriginal = CenmanEmOrdenTrabajo.read(object.getConnection(), rqDatosOt.getIdOtPadre());
			// The parent's number and inventory id are always boxed here, so obtenerNumOt takes
			// its auxiliary-numbering branch and derives the company from the inventory id.
			Long loNumOtDef= obtenerNumOt(object.getRequest(), object.getConnection(), object.getBundle(), new Long(pOtOriginal.getIdSecuencialInventario()),new Long(pOtOriginal.getIdAgrupacion()), new Long(pOtOriginal.getNumOt()));
			//OT Aux. OT Ronda
			pOt = new CenmanEmOrdenTrabajo();
			pOt.setNumOt(loNumOtDef);
			pOt.setDesTrabajo(rqDatosOt.getDescripcion());			
			pOt.setDesTrabajoX(rqDatosOt.getDescripcion());
			if(!rqDatosOt.getFechaInicio().equals(dFecVac)){
				log.info("(OTAUX) La fecha de inicio prevista está rellena.");	
				pOt.setFecPrevInicioTs(new Timestamp(rqDatosOt.getFechaInicio().getTime()));}
			else {
				log.info("(OTAUX) La fecha de inicio prevista no está rellena.");
				pOt.setNullFecPrevInicioTs();
			}
			pOt.setCodServEjec(rqDatosOt.getCodServEjec());
			if(!pOtOriginal.isNullIdNodoConexion())
				pOt.setIdNodoConexion(pOtOriginal.getIdNodoConexion());
			else
				pOt.setNullIdNodoConexion();
			if(!pOtOriginal.isNullIdNodoGestion())
				pOt.setIdNodoGestion(pOtOriginal.getIdNodoGestion());
			else
				pOt.setNullIdNodoGestion();
			if(!pOtOriginal.isNullIdSecuencialElementos())
				pOt.setIdSecuencialElementos(pOtOriginal.getIdSecuencialElementos());
			else
				pOt.setNullIdSecuencialElementos();
			if(!pOtOriginal.isNullIdSecuencialInventario())
				pOt.setIdSecuencialInventario(pOtOriginal.getIdSecuencialInventario());
			else
				pOt.setNullIdSecuencialInventario();
			if(!pOtOriginal.isNullIdAgrupacion())
				pOt.setIdAgrupacion(pOtOriginal.getIdAgrupacion());
			else
				pOt.setNullIdAgrupacion();
			if(!pOtOriginal.isNullIdPlanta())
				pOt.setIdPlanta(pOtOriginal.getIdPlanta());
			else
				pOt.setNullIdPlanta();
			pOt.setCodEstado(CenManShared.getManOtEstadoEjec());
				
				pOt.setNullIdRevision();
				pOt.setNullFlgNuevo();
				pOt.setFecGeneracionTs(new Timestamp(System.currentTimeMillis()));
				pOt.setTipoPresup(CenManShared.getManBudgetTypeGasto());
				pOt.setFlgProgramado(false);
				pOt.setFlgCritico(false);
				// CodUsuario must be numeric. It is stored as the responsible id and is also the
				// key of the personnel row whose login name selects the requesting user. Without a
				// personnel or user match, CodSolicitante stays unset.
				pOt.setIdResponsable(Long.parseLong(rqDatosOt.getCodUsuario()));
				
				pPers = CenmanPersonal.read(object.getConnection(), Long.parseLong(rqDatosOt.getCodUsuario()));
				if(pPers != null){
					// Añadimos el usuario solicitante
					List vUser = GcssUser.search(object.getConnection(),"LOGIN_NAME = '" + pPers.getCodPersonal() + "'", null);
					if(vUser != null && !vUser.isEmpty()){
						pOt.setCodSolicitante(String.valueOf(((GcssUser)vUser.get(0)).getUserId()));
					}
				}
				pOt.newId(object.getConnection());
				pOt.setCreateDateExtended(new Date(System.currentTimeMillis()));
				pOt.setUpdateDateExtended(new Date(System.currentTimeMillis()));
				pOt.setUpdateProgram(this.getClass().getName());
				pOt.setUpdateUser(String.valueOf(object.getRequest().getUser().getId()));
				pOt.insert(object.getConnection());
				
				// Runs after the insert so the new OT id exists; only element and inventory ids
				// are carried over to the copies.
				duplicarOtElementos(pOt.getIdOt(), pOtOriginal.getIdOt(),object.getConnection(), pOt.getUpdateUser(), pOt.getUpdateProgram());
				// History row for the initial in-execution state, with the responsible id as text
				// and a null reason.
				pCenmanEmOtEstados = new CenmanEmOtEstados();
				pCenmanEmOtEstados.newId(object.getConnection());
				pCenmanEmOtEstados.setCreateDate(new Date(System.currentTimeMillis()));
				pCenmanEmOtEstados.setUpdateDate(new Date(System.currentTimeMillis()));
				pCenmanEmOtEstados.setUpdateUser(String.valueOf(object.getRequest().getUser().getId()));
				pCenmanEmOtEstados.setUpdateProgram(this.getClass().getName());
				pCenmanEmOtEstados.setIdOt(pOt.getIdOt());
				pCenmanEmOtEstados.setCodEstado(CenManShared.getManOtEstadoEjec());
				pCenmanEmOtEstados.setCodResponsable(String.valueOf(pOt.getIdResponsable()));
				pCenmanEmOtEstados.setFecEstadoTs(new Timestamp(System.currentTimeMillis()));
				pCenmanEmOtEstados.setNullCodMotivo();			
				pCenmanEmOtEstados.insert(object.getConnection());
			}
    }
    
    // Envía a la BDI una nueva medida.
    private static boolean insertMeasurementBDI(CenmanEmOtMedidas pOTMe, Double dValor, Connection conn, Request request) throws CenBusinessRuleException {
    	// Sends one reading without an optimist lock through
    	// CenBdiMeasurementHelper.insertMeasurement. It returns true only when the first flag of
    	// the returned array is true. Request-format and business errors are rewrapped under
    	// ErrorWhileExecutingMethod.
    	try {
    		
    		CenRqHeaderData header = new CenRqHeaderData(request, conn);
    		
    		List aData = new ArrayList(1);
    		CenBdiMeasureReadingsValuesData medicion = new CenBdiMeasureReadingsValuesData();
    		medicion.setMeasureCode(pOTMe.getIdMedida());
    		log.info("Id Medida:" + pOTMe.getIdMedida());
    		log.info("Valor:" + dValor);
    		medicion.setValue(dValor);
    		medicion.setMeasureDate(pOTMe.getFechaMedidaTs());
    		aData.add(medicion);
    		boolean[] booRetorno = CenBdiMeasurementHelper.insertMeasurement(header, (ArrayList)aData);	
    		log.info("Retorno Insert BDM:" + booRetorno[0]);
    		if(booRetorno != null && booRetorno[0])
                {
                    return true;
                }
	
			return false;
			
		} catch (InvalidRequest e) {
			throw Exception_helper.convertToCenBusinessRuleException(e, -100, _ERROR_METHOD,_ERROR_METHOD);	
		} catch (InvalidResult e) {
			throw Exception_helper.convertToCenBusinessRuleException(e, -100, _ERROR_METHOD,_ERROR_METHOD);
		} catch (BusinessRuleException e) {
			e.printStackTrace();
			throw Exception_helper.convertToCenBusinessRuleException(e, -100, _ERROR_METHOD,_ERROR_METHOD);
		}    	
    }
    // Envía a la BDI una medida existente con su optimist lock actual.
	private static boolean updateMeasurementBDI(CenmanEmOtMedidas pOTMe, Double dValor, Connection conn, ResourceBundle resourceBundle, Request request) throws CenBusinessRuleException {
		// Reads the measure's current optimist lock from query CENMAN_EM_OtMeasuresOLQuery, taking
		// the first column of the first row. It then resends the reading with that lock through
		// the same insertMeasurement call used for new readings. The lock may arrive as BigDecimal
		// or as text, and text must parse as a long. An empty result makes elementAt(0) throw.
		Long lOptimistLock = null;
		try {
			
			// Obtener el optimist lock de la medida.
			Object[][] obQueryValue = new Object[1][1];
			
				obQueryValue[0][0] = new Long(pOTMe.getIdMedida());
				Log.getInstance().info("Id Medida=" + pOTMe.getIdMedida());
			
			
			List vecQS = CenManVerifications.callQuerySystem(obQueryValue, "CENMAN_EM_OtMeasuresOLQuery", request, resourceBundle, conn);
			List vecMeasure = (Vector)((Vector) vecQS).elementAt(0);
			Object[] objRow = (Object[])((Vector) vecMeasure).elementAt(0);
			Log.getInstance().info("Tipo=" + objRow[0].getClass().getName());
			if(objRow[0].getClass().getName().equals("java.math.BigDecimal"))
				lOptimistLock = new Long(((BigDecimal)objRow[0]).longValue());
			else
				lOptimistLock = new Long((String)objRow[0]);
			
			CenRqHeaderData header = new CenRqHeaderData(request, conn);
			
			List aData = new ArrayList(1);
			CenBdiMeasureReadingsValuesData medicion = getMeasurement(pOTMe, dValor, lOptimistLock);
			aData.add(medicion);
			boolean[] booRetorno = CenBdiMeasurementHelper.insertMeasurement(header, (ArrayList)aData);	
			log.info("Retorno Update BDM:" + booRetorno[0]);
			if(booRetorno != null && booRetorno[0])
	        {
	            return true;
	        }
	
	    return false;
		} catch (InvalidResult e) {
			throw Exception_helper.convertToCenBusinessRuleException(e, -100, _ERROR_METHOD,_ERROR_METHOD);		
		} catch (InvalidRequest e) {
			throw Exception_helper.convertToCenBusinessRuleException(e, -100, _ERROR_METHOD,_ERROR_METHOD);
		} catch (GcqsQuerySystemException e) {
			throw Exception_helper.convertToCenBusinessRuleException(e, -100, _ERROR_METHOD,_ERROR_METHOD);
		} catch (SQLException e) {
			throw Exception_helper.convertToCenBusinessRuleException(e, -100, _ERROR_METHOD,_ERROR_METHOD);
		} catch (BusinessRuleException e) {
			throw Exception_helper.convertToCenBusinessRuleException(e, -100, _ERROR_METHOD,_ERROR_METHOD);
                        
		}
		
    }
	// Montamos los datos de la medida a actualizar.
	private static CenBdiMeasureReadingsValuesData getMeasurement (CenmanEmOtMedidas pOTMe, Double dValor, Long lonOptimistLock){
			
			// Carries measure id, value, reading time and lock; the value may be null when the
			// reading had none.
			CenBdiMeasureReadingsValuesData medicion = new CenBdiMeasureReadingsValuesData();
			medicion.setMeasureCode(pOTMe.getIdMedida());
			medicion.setValue(dValor);
			medicion.setMeasureDate(pOTMe.getFechaMedidaTs());
			medicion.setOptimistLock(lonOptimistLock);
			
			return medicion;
		}
	
	// Obtener número de Ot siguiente.
	private Long obtenerNumOt(Request request, Connection conn, ResourceBundle resourceBundle, Long loIdSecuencialInventario, Long loIdAgrupacion, Long loNumOt)
            throws BusinessRuleException, SQLException, InvalidRequest{
		// Derives the next OT number for a company. Without a parent number, the company sequence
		// gets two zeros appended (57 becomes 5700), and an active financial-year code is prefixed
		// when enabled (code 9 gives 95700). With a parent number, its last two digits are dropped
		// (123405 gives 1234) and OT 123400 of the same company is located. That OT's own sequence
		// is then appended: 3 gives 123403, 12 gives 123412.
		Long loNumOtGenerado = null;
		Pool myPool = Pool.getInstance();
		long loIdEmpresa = 0L;
		// The company comes from the inventory id, or from the grouping's inventory id when no
		// inventory id is given.
		if(loIdSecuencialInventario == null){
			try{
				CenmanInvAgrupacion pAgrup = CenmanInvAgrupacion.read(conn, loIdAgrupacion);
				loIdEmpresa = CenManEmWorkOrderHelper.ObtainEmpresa(pAgrup.getIdSecuencialInventario(), conn, request, resourceBundle);
			} catch (SQLException e) {
				throw Exception_helper.convertToCenBusinessRuleException(e, -100, _ERROR_METHOD,_ERROR_METHOD);
			}
		}else{
			log.info("ID_SEC_INV = " + loIdSecuencialInventario.longValue());
			loIdEmpresa = CenManEmWorkOrderHelper.ObtainEmpresa(loIdSecuencialInventario, conn, request,resourceBundle);
		}
    	if(loNumOt == null){
			long loNumUltimaOtPlanta = myPool.getSequence("OTEmpresa" + loIdEmpresa);
    		// Caso plant
    		Long loNuevoNumeroOT = new Long(loNumUltimaOtPlanta + "00");
    		loNumOtGenerado = new Long(loNuevoNumeroOT.longValue());
    		    		
    		boolean booFinYear = this.checkParametrizationInstalationFinYearMan(conn, resourceBundle);
    		if (booFinYear){
    			List lstFinYear = CenmanFinancialYear.search(conn, "STATUS=1", null);
    			CenmanFinancialYear pFinYear = null;
    			if(!lstFinYear.isEmpty()){
    				pFinYear = (CenmanFinancialYear)lstFinYear.get(0);
    				if(!pFinYear.isNullCode()){
    					String strNumOt = pFinYear.getCode() + loNumOtGenerado;
    					loNumOtGenerado = new Long(Long.parseLong(strNumOt));
    					Log.getInstance().info("Núm ot generado:" + loNumOtGenerado);
    				}
    			}
    		}
    	} else {
    	// Caso ot auxiliar, viene informado numot principal
    	
		long loNumOtPrincipal = loNumOt / 100L;
		CenmanEmOrdenTrabajo pCenmanEmOrdenTrabajoAux = new CenmanEmOrdenTrabajo();
		Vector vecOTs = new java.util.Vector();	
		// When several OTs share that number, the last one of the same company wins. With no
		// match, the id stays 0 and the sequence OT0 is used.
		vecOTs = CenmanEmOrdenTrabajo.search(conn, "num_ot=" + loNumOtPrincipal + "00", "");
		long loIdOtGeneradora = 0L;	
			for (int i=0; i < vecOTs.size(); i++){
				pCenmanEmOrdenTrabajoAux = (CenmanEmOrdenTrabajo) vecOTs.elementAt(i);
				long loEmpresaOT = CenManEmWorkOrderHelper.ObtainIdEmpresaOT(pCenmanEmOrdenTrabajoAux, conn, request, resourceBundle);
				if (loEmpresaOT == loIdEmpresa){
					loIdOtGeneradora = pCenmanEmOrdenTrabajoAux.getIdOt();
				}
			}
		long loNumUltimaOTaux = myPool.getSequence("OT" + loIdOtGeneradora);
		Long loNuevoNumeroOT = null;
		// Values below 10 get a leading zero. Values of 100 and above are appended as they are and
		// lengthen the number: 123 gives 1234123.
		if (loNumUltimaOTaux < 10){
			loNuevoNumeroOT = new Long(loNumOtPrincipal + "0" + loNumUltimaOTaux);
		}else loNuevoNumeroOT = new Long(loNumOtPrincipal + String.valueOf(loNumUltimaOTaux));
		loNumOtGenerado = new Long(loNuevoNumeroOT.longValue());
		}
		return loNumOtGenerado;
	}
	
	/**
	 * Copies each element row of the original OT onto the new one, keeping element and inventory
	 * ids and clearing the stop, report and comment fields.
	 */
	private static void duplicarOtElementos(long lIdOtNueva, long lIdOtOriginal, Connection conn, String strUserId, String strClassName) throws SQLException{
		List vOtElementos = CenmanEmOtElementos.search(conn, "ID_OT = " + lIdOtOriginal, null);
		CenmanEmOtElementos pOtElem = null;
		CenmanEmOtElementos pOtElemNew = null;
		for(int i=0; i<vOtElementos.size(); i++){
			pOtElem = (CenmanEmOtElementos)vOtElementos.get(i);
			pOtElemNew = new CenmanEmOtElementos();
			pOtElemNew.newId(conn);
			pOtElemNew.setIdOt(lIdOtNueva);
			pOtElemNew.setNullIdParada();
			pOtElemNew.setNullInforme();
			pOtElemNew.setNullComentariosPt();
			pOtElemNew.setIdSecuencialElementos(pOtElem.getIdSecuencialElementos());
			pOtElemNew.setIdSecuencialInventario(pOtElem.getIdSecuencialInventario());
			pOtElemNew.setCreateDateExtended(new Date(System.currentTimeMillis()));
			pOtElemNew.setUpdateDateExtended(new Date(System.currentTimeMillis()));
			pOtElemNew.setUpdateProgram(strClassName);
			pOtElemNew.setUpdateUser(strUserId);
			pOtElemNew.insert(conn);
		}
	}
	
	  /**
	   * Reads the financial-year switch for company 1. Exactly one parameter row must exist, or a
	   * BusinessRuleException with the ErrorParametroNoEsta text is thrown. The result is true
	   * only when the value equals getManEnabled().
	   */
	  public static boolean checkParametrizationInstalationFinYearMan(Connection conn,ResourceBundle bundle)
	    throws SQLException, BusinessRuleException
	  {
	    boolean booResult = false;
	    Vector vecParam = null;
	    CenmanParametrizacionInstalc pParametrizacionInstalc = null;
	    vecParam = CenmanParametrizacionInstalc.search(conn, new StringBuilder().append("cod_parametro='").append(CenManShared.getEnableKplcFinancialYear()).append("' and id_secuencial_empresa=").append(1L).toString(), null);

	    if (vecParam.size() != 1)
	    {
	      throw new BusinessRuleException(bundle.getString("ErrorParametroNoEsta"), -100L);
		    }
	    else {
	      pParametrizacionInstalc = (CenmanParametrizacionInstalc)vecParam.elementAt(0);
		      if (pParametrizacionInstalc.getValor().equals(CenManShared.getManEnabled())) {
	        booResult = true;
	      }
	    }
	    return booResult;
	  }
	  
	  /**
	   * Tests the shared _ESTADO_OT/_MOTIVO_OT fields rather than an OT passed in. It is true only
	   * for the waiting state with the getMotivoEsperaDescPDA reason, so callers must set the
	   * fields first.
	   */
	  private boolean validarEstadoOt()throws CenBusinessRuleException{
			
			boolean booResult = false;
			
			if(CenManShared.getManOtEstadoEspera().equals(_ESTADO_OT) && CenManShared.getMotivoEsperaDescPDA().equals(_MOTIVO_OT)){
				booResult = true;
			}
			return booResult;
		}
	  
	  // Devuelve la OT a su estado anterior.
	  private void restaurarOt(CenmanEmOrdenTrabajo pOt, Connection conn, String strUserId) throws SQLException, GcgcCorruptedRegisterException{
		// History is sorted newest first by timestamp, then id, so element 1 is the state before
		// the current one. With history C, B, A the OT returns to B and a new history row records
		// B. With fewer than two rows nothing is saved.
		CenmanEmOtEstados pOtEstados = null;
		pOt.setNullCodMotivo();
		List vOtEstados = CenmanEmOtEstados.search(conn,"ID_OT = " + pOt.getIdOt(), "FEC_ESTADO_TS DESC, ID_ESTADO DESC");
		if(vOtEstados.size() >= 2 ){
			pOtEstados = (CenmanEmOtEstados)vOtEstados.get(1);
			pOt.setCodEstado(pOtEstados.getCodEstado());
			pOt.setCreateDateExtended(new Date(System.currentTimeMillis()));
			pOt.setUpdateDateExtended(new Date(System.currentTimeMillis()));
			pOt.setUpdateProgram(this.getClass().getName());
			pOt.setUpdateUser(strUserId);
			pOt.update(conn);
			
			CenmanEmOtEstados pOtEst = new CenmanEmOtEstados();
			pOtEst.newId(conn);
			pOtEst.setCodEstado(pOt.getCodEstado());
			pOtEst.setIdOt(pOt.getIdOt());
			pOtEst.setFecEstadoTs(new Timestamp(System.currentTimeMillis()));
			pOtEst.setCreateDateExtended(new Date(System.currentTimeMillis()));
			pOtEst.setUpdateDateExtended(new Date(System.currentTimeMillis()));
			pOtEst.setUpdateProgram(this.getClass().getName());
			pOtEst.setUpdateUser(strUserId);
			pOtEst.insert(conn);
		}
		
	}
	  
	// Obtenemos la fecha de inicio como la más temprana en cualquier medida.
	private void obtenerFechaRealInicio(IGuardarDatosRequest.ListaOtMedidas rqListaMedidas, ExecuteObject object) throws InvalidRequest{
		IGuardarDatosRequest.ListaOtMedidas.Medida rqMedida = null;
		
		for (int i=0; i<rqListaMedidas.getMedidaCount(); i++){
			rqMedida = rqListaMedidas.getMedida(i);
			// Readings without a date are ignored. An OT whose readings all lack a date gets no
			// entry, so updateWoData keeps the start date it derived itself.
			if(htFecRealInicio.containsKey(rqMedida.getIdOt())){
				if(rqMedida.getFecha() != null && rqMedida.getFecha().before((java.util.Date)htFecRealInicio.get(rqMedida.getIdOt())))
					htFecRealInicio.put(rqMedida.getIdOt(), rqMedida.getFecha());
			}else
				if(rqMedida.getFecha() != null)
					htFecRealInicio.put(rqMedida.getIdOt(), rqMedida.getFecha());
		}
	}
	// Generación de incidencias por alarmas en medidas.
	private void createIncidences(CenmanEmOtMedidas pOtMed, double dblValorNum, CenmanEmOrdenTrabajo pOt, double dblAlarm, ExecuteObject object) throws InvalidRequest, SQLException, CenBusinessRuleException, GcgcCorruptedRegisterException{
		 // Acts only for OTs closed in this request. Mode 1 from
		 // checkParametrizationInstalationGenInc creates a service request; mode 2 and any other
		 // value do nothing.
		 if (htOtsCerradas.containsKey(pOt.getIdOt())){
			 if (lTipoGenInc == 1L)
				 generateRequest(pOtMed, dblValorNum,pOt,  dblAlarm, object);
			 else if (lTipoGenInc == 2L)
		 		;
		 }
	 }
	
	/**
	 * Builds and inserts a service request describing the alarm. Location, responsible, work type
	 * and executing service are copied from the OT, and the fixed priority comes from
	 * getCodigoPrioridadOt.
	 */
	private void generateRequest(CenmanEmOtMedidas pOtMed, double dblValorNum, CenmanEmOrdenTrabajo pOt,  double dblAlarm, ExecuteObject object) throws SQLException, CenBusinessRuleException, InvalidRequest{
		
		String strDescMeasure = "";
		String strDescUnit = "";
		String strEstadoCentral = "";
		ResourceBundle bundle = object.getBundle();
			CenmanPersonal pPers = null;
			List lstUser = null;
			GcssUser pUser = null;
			long lIdCondOpe = -1L;
		CenbdmMedidas pMed = CenbdmMedidas.read(object.getConnection(), pOtMed.getIdMedida());
		if(pMed != null){
			strDescMeasure = pMed.getDesMedida();
			if(!pMed.isNullCodUnidad()){
				CenbdtUnidad pUni = CenbdtUnidad.read(object.getConnection(), pMed.getCodUnidad());
				if(pUni != null)
					strDescUnit = pUni.getDescripcion();
			}
		}
		// Layout: the Ronda label and round number, the Medida label and measure text, a line
		// break, then Valor label, value, Unidad label and unit text, and another line break. Next
		// come the AlarmaIncumplida label and the limit, followed by Comentarios and the comments
		// when present. Missing measure or unit rows leave their texts empty.
		StringBuffer strDesc = new StringBuffer();
		strDesc = strDesc.append(bundle.getString(_RONDA)).append(" ");
		strDesc.append(pOt.getNumRonda());
		strDesc.append(" ");
		strDesc.append(bundle.getString(_MEDIDA)).append(" ");
		strDesc.append(strDescMeasure);
		strDesc.append("\n");
		strDesc.append(bundle.getString(_VALOR)).append(" ");
		strDesc.append(dblValorNum).append(" ");
		strDesc.append(bundle.getString(_UNIDAD)).append(" ");
		strDesc.append(strDescUnit);
		strDesc.append("\n");
		strDesc.append(bundle.getString(_ALARMA_INCUMPLIDA)).append(" ");
		strDesc.append(dblAlarm);
		if(!pOtMed.isNullComentarios()){
			strDesc.append(bundle.getString(_COMENTARIOS)).append(" ");
			strDesc.append(pOtMed.getComentarios());
		}
		
		// The number comes from CenManEmNewWorkRequirementsDetailService.generateNextValue for the
		// OT's company, not from the pool sequence that generateNextValueSol uses.
		long lNumSol = GuardarDatosService.generateNextValue(pOt.getIdSecuencialInventario(), object.getConnection(), object.getRequest(),bundle);
		
		CenmanEmSolicitudTrabajo pSolic = new CenmanEmSolicitudTrabajo();
		pSolic.newId(object.getConnection());
		pSolic.setNumSolicitud(lNumSol);
		pSolic.setFecDeteccionExtended(new Date(pOtMed.getFechaMedidaTs().getTime()));
		pSolic.setIdSecuencialElementos(pOt.getIdSecuencialElementos());
		pSolic.setIdSecuencialInventario(pOt.getIdSecuencialInventario());
		pSolic.setIdNodoConexion(pOt.getIdNodoConexion());
		pSolic.setIdNodoGestion(pOt.getIdNodoGestion());
		pSolic.setIdPlanta(pOt.getIdPlanta());
		pSolic.setIdResponsable(pOt.getIdResponsable());
		pSolic.setIdTipoTbjo(pOt.getIdTipoTbjo());
		pSolic.setCodServEjec(pOt.getCodServEjec());
		pSolic.setCodPrioridad(CenManShared.getCodigoPrioridadOt());
		// The requester is the user whose login matches the OT's device user. With no device user
		// it is "0", and when either lookup finds nothing it stays unset.
		if(!pOt.isNullCodUsuarioPda()){
			pPers = CenmanPersonal.read(object.getConnection(), pOt.getCodUsuarioPda());
			if(pPers != null){
				lstUser = GcssUser.search(object.getConnection(), "LOGIN_NAME = '" + pPers.getCodPersonal() + "'", null);		
				if(!lstUser.isEmpty()){
					pUser = (GcssUser)lstUser.get(0);
					pSolic.setCodSolicitante(String.valueOf(pUser.getUserId()));
				}			
			}
		}else			
			pSolic.setCodSolicitante(String.valueOf(Long.valueOf(0)));
		pSolic.setCodEstado(CenManShared.getManReqStateReq());
		pSolic.setFecSolicitudExtended(new Date(System.currentTimeMillis()));
		
		// Añadir el estado actual de la máquina a la solicitud.
		if(htEstadoOtCentral.containsKey(pOt.getIdOt())){
			strEstadoCentral = (String)htEstadoOtCentral.get(pOt.getIdOt());
			if(strEstadoCentral != null && !strEstadoCentral.equals("") && !strEstadoCentral.equals("null")){
				lIdCondOpe = Long.valueOf(strEstadoCentral).longValue();
				if(lIdCondOpe == 1)
					pSolic.setCodCondicOp(CenManShared.getManCondOperacMarcha());
				else if (lIdCondOpe == 0)
					pSolic.setCodCondicOp(CenManShared.getManCondOperacParada());
				else pSolic.setCodCondicOp(CenManShared.getManCondOperacMarcha());
			}
		}
		
		pSolic.setDesSolicitud(strDesc.toString());
		pSolic.setDesSolicitudX(strDesc.toString());
		pSolic.setDesTrabajoX(strDesc.toString());
		pSolic.setCreateDateExtended(new Date(System.currentTimeMillis()));
		pSolic.setUpdateDateExtended(new Date(System.currentTimeMillis()));
		pSolic.setUpdateProgram(this.getClass().getName());
		pSolic.setUpdateUser(String.valueOf(object.getRequest().getUser().getId()));
		
		pSolic.insert(object.getConnection());
		// Vamos a copiar los documentos.
		if(CenManShared.getCteShowSrMobileInfo()){
			addDocsToSolic(pSolic.getIdSolicitud(), pSolic.getIdOtAsoc(), object);
		}
			}
	
	// Vamos a copiar los documentos.
	private void addDocsToSolic(long idSolicitud, long idOtAsoc, ExecuteObject object) throws CenBusinessRuleException, SQLException, InvalidRequest {
		// Links every document row whose entity id equals idOtAsoc to the new request, under the
		// entity type for getSolEntity(). That type must be configured, or get(0) throws.
		CenbdtDocEntidadesDocum entidad =  null;
		List listDocs = CenbdtDocEntidadesDocum.search(object.getConnection(),"ID_ENTIDAD = '" + idOtAsoc + "'",null);		
		
		List entitySol = CenbdtDocTipoEntidad.search(object.getConnection(),"COD_TIPO_ENTIDAD = '" + CenManShared.getSolEntity() + "'", null);
        long idTipoEntidad = ((CenbdtDocTipoEntidad)entitySol.get(0)).getIdTipoEntidad();
		for(int i=0; i<listDocs.size(); i++){
			entidad = new CenbdtDocEntidadesDocum();
			entidad.setIdDocum(((CenbdtDocEntidadesDocum)listDocs.get(i)).getIdDocum());
			entidad.setIdEntidad(idSolicitud);
			entidad.setIdTipoEntidad(idTipoEntidad);
			entidad.setFecHorCreacionExtended(new Date(System.currentTimeMillis()));
			entidad.setFecHorActExtended(new Date(System.currentTimeMillis()));
			entidad.setProgramaAct(this.getClass().getName());
			entidad.setCodUsuarioAct(String.valueOf(object.getRequest().getUser().getId()));
			entidad.insert(object.getConnection());
		}
	}
	
	 // Obtenemos si se genera la incidencia con el mensaje de solicitud de mov. o no.
   public static long checkParametrizationInstalationGenInc(Connection conn,ResourceBundle bundle)
     throws SQLException, BusinessRuleException
   {
     // Same one-row rule as the financial-year check. A null value gives 0, and a non-numeric
     // value throws NumberFormatException.
     long lonRes = 0L;
     Vector vecParam = null;
     CenmanParametrizacionInstalc pParametrizacionInstalc = null;
     vecParam = CenmanParametrizacionInstalc.search(conn,new StringBuilder().append("cod_parametro='").append(CenManShared.getManEnableGenIncSolMov()).append("' and id_secuencial_empresa=").append(1L).toString(),null);
     if(vecParam.size() != 1)
     {
       throw new BusinessRuleException(bundle.getString("ErrorParametroNoEsta"), -100L);
     }
     else
     {
       pParametrizacionInstalc = (CenmanParametrizacionInstalc)vecParam.elementAt(0);
       if(!pParametrizacionInstalc.isNullValor())
			lonRes = Long.valueOf(pParametrizacionInstalc.getValor()).longValue();

       return lonRes;
     }
   }
   // Obtenemos el siguiente número de la secuencia.
   private static long generateNextValue(Long loField, Connection conn, Request request, ResourceBundle resourceBundle) throws SQLException, CenBusinessRuleException{
   	// The company is derived from the inventory id. The number itself is drawn by
   	// CenManEmNewWorkRequirementsDetailService.generateNextValue for that company.
   	long loIdEmpresa = 0L;
   	
   	loIdEmpresa = CenManEmWorkOrderHelper.ObtainEmpresa(loField, conn, request, resourceBundle);
   			
   	long loNextValue = 1L;
   	
       Pool.getInstance();
       loNextValue = CenManEmNewWorkRequirementsDetailService.generateNextValue(loIdEmpresa);
       Log.getInstance().info("Sequence value: " + loNextValue);
      
       return loNextValue;
   }
   // Obtenemos el siguiente número de la secuencia.
   private static long generateNextValueSol(String loField, Connection conn, Request request, ResourceBundle resourceBundle) throws SQLException, CenBusinessRuleException{
   	// Draws the pool sequence named by the fully qualified class name of
   	// CenManEmNewWorkRequirementsDetailService followed by Enterprise and the company id, for
   	// example Enterprise3 for company 3. The inventory text must be numeric; Long.valueOf throws
   	// for null or any other text.
   	long loIdEmpresa = 0L;
   	
   	loIdEmpresa = CenManEmWorkOrderHelper.ObtainEmpresa(Long.valueOf(loField), conn, request, resourceBundle);
   			
   	long loNextValue = 1L;
   	
       Pool myPool = Pool.getInstance();
       loNextValue = myPool.getSequence(new CenManEmNewWorkRequirementsDetailService().getClass().getName() + "Enterprise" + loIdEmpresa);
      
       return loNextValue;
   }
   
   
   private static ResourceBundle obtainBundle(Request request) throws DeviceException, InvalidRequest {
	    // Uses the request's language and country, unlike the treat methods, which take the locale
	    // from CenManEmInterfacesDataHelper.
	    String strLanguage = request.getLanguage().getLanguageCode();
	   String strCountry = request.getCountry().getCountryCode();
	   
	   ResourceBundle resourceBundle = null;
	   
	   resourceBundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenManResourceBundle",
                  new Locale(strLanguage, strCountry));
	    
	   return resourceBundle;
	   }
	    
	 private static void freeBDIConnection (Connection connBDI){
	   		// Commits whatever remains on the store connection, then the finally block rolls back
	   		// and returns it to the pool under _CLASSNAME. If the commit fails, the catch hands
	   		// the connection back as well. If the rollback fails, freeConnection is still called.
	   		try{
	   			connBDI.commit();
	   		}catch(SQLException eSQL){
	   			Pool.getInstance().freeConnection(_DB_PROFILE_BDI, _CLASSNAME,connBDI);
	   		}finally{
	   			try{
	   			connBDI.rollback();
	   			Pool.getInstance().freeConnection(_DB_PROFILE_BDI, _CLASSNAME,connBDI);
	   			}catch(SQLException eSQLaux){
	   				Pool.getInstance().freeConnection(_DB_PROFILE_BDI, _CLASSNAME,connBDI);
	   			}
	   		}
	   	}
	 
	  /**
	   * Hold the state and reason of the OT most recently read by updateWoData, or the forced
	   * values set in updateWoMeasures. validarEstadoOt and updateWoPartData decide from them.
	   */
	  private String _ESTADO_OT = "";
	  private String _MOTIVO_OT = "";
	  /**
	   * Status codes compared with the received CodEstado in updateWoData: COM completes or closes
	   * the OT, and REC cancels it.
	   */
	  private static String _STATUS_COMP = "COM";
	  private static String _STATUS_RECH = "REC";
	  
	  // Constantes de incidencias en medidas.
	  private long lTipoGenInc = 0L;
	  /**
	   * Bundle keys for the labels of the alarm request description that generateRequest builds.
	   */
	  private static final String _RONDA = "Ronda";
	  private static final String _MEDIDA = "Medida";
	  private static final String _VALOR = "Valor";
	  private static final String _UNIDAD = "Unidad";
	  private static final String _ALARMA_INCUMPLIDA= "AlarmaIncumplida";
	  private static final String _COMENTARIOS = "Comentarios";
	  /**
	   * Name under which freeBDIConnection returns the store connection to the pool.
	   */
	  private static final String _CLASSNAME = "GuardarRondasService";
	  private static final String _NOT_EXIST_SERV_EXEC = "NoExisteServEjec";
	  private static final String _NOT_EXIST_FUNC_COD = "NoExisteCodFunc";
	  private static final String _NOT_EXIST_PRIORITY = "NoExistePrioridad";
	  private static final String _NOT_EXIST_OP_COND = "NoExisteCondOp";
	  /**
	   * Lookup views loaded by createNewServiceRequest to validate operating condition, priority
	   * and executing service codes.
	   */
	  private static final String _CENBDT_V_EM_CONDICION_OP = "CENBDT_V_EM_CONDICION_OP";
	  private static final String _CENBDT_V_EM_PRIORIDAD = "CENBDT_V_EM_PRIORIDAD";
	  private static final String _CENBDT_V_EM_SERVICIOS = "CENBDT_V_EM_SERVICIOS";
	  /**
	   * Result codes of createNewServiceRequest: 1 means inserted, and each of these values names
	   * the check that failed last.
	   */
	  private static final Long _ERROR_COD_FUNC = 0L, _ERROR_PRIORITY = -1L, _ERROR_COND_OP = -2L, _ERROR_SERV_EJE = -3L;
	  
}
