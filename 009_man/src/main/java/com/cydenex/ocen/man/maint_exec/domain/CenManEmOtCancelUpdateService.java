/*
 * Cancels the work orders listed in one request, inside a single transaction on a pooled
 * connection. executeBusiness wraps executeBusinessImpl and turns every failure into a
 * CenBusinessRuleException. For each order, executeBusinessImpl reads it and runs
 * cancelVerifications. It then resets the generation data of the linked maintenance action through
 * the static periodic, counter, measurement, case and included-action helpers, and marks the order
 * cancelled. After that it appends the reason to element reports, notifies the enabled interfaces
 * and writes the state history. After the commit, cancelled orders go to further notification
 * helpers, and the result lists cancelled and not-cancelled ids. The fields arrNotCancelSolic and
 * booNoCldOtStPt carry results from cancelVerifications back to the loop, so an instance holds
 * state for one call.
 */
package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.bdi.comun.helper.CenBdiInterfaceLaunchHelper;
import com.cydenex.ocen.bdi.persistence.CenbdtTabla;
import com.cydenex.ocen.domain.CenManStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.man.common.domain.CenManDatesHelper;
import com.cydenex.ocen.man.common.domain.CenManMethodShared;
import com.cydenex.ocen.man.common.domain.CenManShared;
import com.cydenex.ocen.man.common.domain.CenManVerifications;
import com.cydenex.ocen.man.common.persistence.CenmanParametrizacionInstalc;
import com.cydenex.ocen.man.inventory.persistence.CenmanInvAgrupacion;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmAcMtoComprendidas;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmAcMtoGenCaso;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmAcMtoGenContador;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmAcMtoGenMedida;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmAcMtoGenPeriod;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmAccionMantenimiento;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmIncidencesOt;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOrdenTrabajo;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtAverias;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtElementos;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtEstados;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtParteTrabajo;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtPeticionMaterial;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtPrRepuestos;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmParteRepuestos;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmSolIncRelOts;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmSolIncidenciaDis;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmSolicitudTrabajo;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmTipoTbjo;
import com.cydenex.ocen.man.maint_exec.servlets.CenManEmOtCancelUpdateResultDOMImpl;
import com.cydenex.ocen.man.maint_exec.servlets.ICenManEmOtCancelUpdateRequest;
import com.cydenex.ocen.man.maint_exec.servlets.ICenManEmOtCancelUpdateResult;
import com.cydenex.ocen.man.maint_legal.persistence.CenmanMlInspeccion;
import com.cydenex.ocen.man.maint_legal.persistence.CenmanMlValEquipAct;
import com.cydenex.ocen.man.revisions_stops.persistence.CenmanRpOferElementos;
import com.cydenex.ocen.util.CenActionNotAllowedException;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.String_helper;
import com.cydenex.ocen.util.genbundle.DeviceException;

import isf.db.Pool;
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
import java.sql.Date;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * executeBusiness and getResult are the protected hooks overridden from CenManStandardService.
 * getResult returns the business object that executeBusinessImpl stores on the ExecuteObject, so
 * both depend on executeBusinessImpl finishing without an exception.
 */
public class CenManEmOtCancelUpdateService extends CenManStandardService {

	/**
	 * The same profile name is passed to Pool.getConnection and Pool.freeConnection, so the
	 * connection goes back under the profile it was taken from.
	 */
	private static final String DB_PROFILE = "dbcenman";

	/**
	 * Bundle key for the text used when the interface called by callOpenSGI12S fails; the resolved
	 * text becomes both the code and the message of the thrown exception.
	 */
	private static final String _ERR_INT_MAN012S = "ErrorInterfaseCCCMAN012S";

	/**
	 * Held per instance. notificacionCancelacionOtOpenSGI refills it, and cancelVerifications
	 * reads it right after that call.
	 */
	private ArrayList		arrNotCancelSolic = new ArrayList();
	/**
	 * Written by cancelVerifications only when its boCancelOtPtcc argument is true, so otherwise
	 * it keeps its previous value; true means CenManEmOtCloseUpdateService.isPossibleToClose
	 * refused the order, and executeBusinessImpl then throws ErrorWOPTVivoCancel for the whole
	 * batch.
	 */
	private boolean booNoCldOtStPt=false;

	/**
	 * Maps every exception from executeBusinessImpl to a CenBusinessRuleException, so callers only
	 * need to handle that one type.
	 */
	protected void executeBusiness(ExecuteObject object) throws CenBusinessRuleException {
		try {
			executeBusinessImpl(object);

		}
		catch (CenBusinessRuleException cexc) {
			// Already the target type, so it is rethrown unchanged and keeps its own code and key.
			throw cexc;
		}
		catch (BusinessRuleException ex) {
			// A BusinessRuleException becomes a CenBusinessRuleException with code -100, using its
			// error description as both key and message.
			launchException (-100, ex);
		}
    	catch (Exception exc) {
			// Any other exception (SQL, request or query system) is logged, then converted with
			// code -100 and the bundle text of ErrorWhileExecutingMethod passed through
			// String_helper.format.
			Log.getInstance().error (exc.toString());
			String strMessage = String_helper.format (object.getBundleValue (_ERROR_METHOD), 0);
			throw (CenBusinessRuleException) Exception_helper.convertToCenBusinessRuleException (exc, -100,
				_ERROR_METHOD, strMessage);
		}

	}
	/*
	 * Cancellation of OTs
	 */
	public Result executeBusinessImpl(ExecuteObject object) throws
			BusinessRuleException,
			SQLException,
			InvalidRequest,
			InvalidResult,
			GcgcCorruptedRegisterException,
			MissingMandatoryFieldException,
			InvalidValueFormatException,
			GcqsQuerySystemException {
		// Gathers each order that reaches the cancelled branch; after the commit the list is
		// passed to the external status helpers, which run only when the list is not empty.
		List vListaOts = new ArrayList();
		Request request = object.getRequest();
		ICenManEmOtCancelUpdateResult.Global	rGlobal = null;
		ICenManEmOtCancelUpdateResult.Global.OtCanceled  rOtCanceled = null;
		ICenManEmOtCancelUpdateResult.Global.OtNotCanceled rOtNotCanceled = null;
		ICenManEmOtCancelUpdateRequest rqRequest = null;
		// One result for the whole request; rGlobal receives one OtCanceled or OtNotCanceled entry
		// per requested id and is attached just before returning.
		ICenManEmOtCancelUpdateResult rsResult = new CenManEmOtCancelUpdateResultDOMImpl();
		rqRequest = (ICenManEmOtCancelUpdateRequest) object.getRequest();
		List vecOtPrRep = null;
		CenmanEmOtPrRepuestos pCenOtPrRep = null;
		// Mandatory fields are checked before the connection is taken, so an incomplete request
		// fails without touching the database.
		rqRequest.validateMandatoryFields();

		CenmanEmOrdenTrabajo pOrdenTrabajo      = null;
		CenmanEmAcMtoGenPeriod pGenPeriod       = null;
		CenmanEmAcMtoGenContador pGenContador   = null;
		CenmanEmAcMtoGenCaso pGenCaso           = null;
		CenmanEmAcMtoGenMedida pCenmanGenMedida = null;
		CenmanEmAccionMantenimiento pAm         = null;
		Long loIdOt                             = null;
		Long loOptimistLock                     = null;
		String strCodMotivo                     = null;
		String strDescMotivo					= null;
		String strTextoCancel                   = null;
		String strMotivoCancel                  = null;
		String strComentarios                   = null;
		Vector vEmOtElem                        = null;
		CenmanEmOtElementos pOtElem             = null;
		int i                                   = 0;
		boolean boSeguir                        = false;
		boolean boCallSga						= false;
		//Flag set when the PTCC operations interface is active.
		boolean boCancelOtPtcc 					=false;
		// One timestamp is taken for the whole call, so every order and element changed in this
		// batch gets the same update and cancellation date.
		Date dFecAct                            = new Date(new java.util.Date().getTime());
		ICenManEmOtCancelUpdateRequest.Global global = null;
		ICenManEmOtCancelUpdateRequest.Global.IdOtCancel idOtCancel = null;

		ResourceBundle resourceBundle           = null;
		// The bundle follows the request's language and country, and every user-facing error
		// message in this call is read from it.
		resourceBundle                          = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenManResourceBundle", new Locale(request.getLanguage().getLanguageCode(), request.getCountry().getCountryCode()));
		// Taken from the pool here and returned in the finally block below, whether the call
		// succeeds or fails.
		Connection conn                         = Pool.getInstance().getConnection(DB_PROFILE, this.getClass().getName());

		try {
			// Auto-commit is switched off so that all orders of the batch are written together;
			// any exception before the commit reaches the finally block, whose rollback discards
			// every change of the batch.
			conn.setAutoCommit (false);
			int nCount						    = 0;
			global                              = rqRequest.getGlobal();
		    int nElementSize                    = global.getIdOtCancelCount();
		    rGlobal                             = new ICenManEmOtCancelUpdateResult.Global();
		    rOtCanceled                         = new ICenManEmOtCancelUpdateResult.Global.OtCanceled();
		    rOtNotCanceled                      = new ICenManEmOtCancelUpdateResult.Global.OtNotCanceled();

			// nElementSize controls how failures are handled: with a single order most failed
			// checks throw with a specific message, while with several orders they only put that
			// order in the not-cancelled list.
			for (nCount = 0; nCount < nElementSize; nCount++) {
				idOtCancel=global.getIdOtCancel(nCount);
		        loIdOt                          = idOtCancel.getIdOt();
		        loOptimistLock                  = idOtCancel.getOptimistLock();
				boCallSga						= idOtCancel.getCallSga();
		        strCodMotivo                    = idOtCancel.getCodMotivo();
		        strMotivoCancel                 = idOtCancel.getMotivoCancel();
		        strComentarios                  = idOtCancel.getObservaciones();
		        // The order is read again by id. A missing id throws CantFindEntity even in a
		        // batch of many, which aborts and rolls back every order.
		        pOrdenTrabajo                   = CenmanEmOrdenTrabajo.read(conn, loIdOt);
		        //lauch exception if object is not found in the DB
				if (null == pOrdenTrabajo) {
					throw new BusinessRuleException(resourceBundle.getString(_CANT_FIND_ENTITY), -100);
				}
		        boSeguir = true;

		        // This check runs on object.getConnection(), not on conn. Once the flag turns true
		        // it stays true for the remaining orders, because it is never set back to false in
		        // the loop.
		        if(CenManEmOtCloseUpdateService.checkOpeInterfaceActivation(object.getConnection(), resourceBundle))
		        {
		        	boCancelOtPtcc=true;
		        }
		        // Cancel verifications
		        boSeguir = cancelVerifications( pOrdenTrabajo,  loIdOt,  request,  resourceBundle,  conn,  nElementSize,  idOtCancel,boCancelOtPtcc) ;

		        // When the order could not pass isPossibleToClose, the whole request fails here,
		        // even in a batch, so no order of the batch is committed.
		        if (booNoCldOtStPt){
		        	Log.getInstance().info("KEY = ErrorWOPTVivoCancelMessage = "+resourceBundle.getString (_ERROR_WP_ALIVE));
		        	CenBusinessRuleException exc = new CenBusinessRuleException (-100, _ERROR_WP_ALIVE,
		        			resourceBundle.getString (_ERROR_WP_ALIVE));
		        	throw exc;
		        }


		        // If OT have associated Maintenance action
		        if (boSeguir) {
		            // Only orders linked to a maintenance action reset that action's generation
		            // data; unlinked orders go straight to the state change below.
		            if (!pOrdenTrabajo.isNullIdAccionMto()) {
		                pAm = CenmanEmAccionMantenimiento.read(conn, pOrdenTrabajo.getIdAccionMto());
		                if (null == pAm) {
		                	throw new BusinessRuleException(resourceBundle.getString(_CANT_FIND_ENTITY), -100);
		                }
		                // When getNumTarea() is 0, each generation kind enabled on the action is
		                // reset in turn; any other value only detaches this order from the action
		                // through setNullOtCurse.
		                if(pAm.getNumTarea() == 0L) {
		                	// If Maintenance is periodic
		                	if (pAm.getFlgGenPeriod()) {
		                		// pGenPeriod is still null here; cancelPeriodicAccMto reads the
		                		// period record itself and does not hand it back, so the branches
		                		// below read it again.
		                		cancelPeriodicAccMto(pGenPeriod, pAm, pOrdenTrabajo, conn, resourceBundle, request);
		                		// For the variable update type, the generation date is recomputed
		                		// against the working calendar, and both the action and its period
		                		// record are saved.
		                		if (pAm.getTipoActualiz().equals(CenManShared.getManVariableTipActualizMaintenanceAction())) {
		                			pGenPeriod = CenmanEmAcMtoGenPeriod.read(conn, pAm.getIdAccionMto());
		                			CenManEmWorkingCalendarHelper.updateGenDateByCalendarPeriod(pAm, pGenPeriod, request, resourceBundle, conn);
		                			pAm.update(conn);
		                			pGenPeriod.update(conn);
		                		} else if (pAm.getTipoActualiz().equals(CenManShared.getManFijaTipActualizMaintenanceAction())){
		                			pGenPeriod = CenmanEmAcMtoGenPeriod.read(conn, pAm.getIdAccionMto());
		                			// For the fixed type, ldFecGen is the reference date plus one
		                			// period. For example, a reference of 1 March with a 3-month
		                			// period gives 1 June, and the calendar recomputation runs
		                			// only when the order's real end is after that date.
		                			Date ldFecGen = new Date(CenManDatesHelper.addDateType(pGenPeriod.getFecReferencia(), (int)pGenPeriod.getCanPeriodo(), pGenPeriod.getUndPeriodo()).getTime());
		                			if (!pOrdenTrabajo.isNullFecRealFinalTs()
		                					&& pOrdenTrabajo.getFecRealFinalTs().after(ldFecGen)){
		                				CenManEmWorkingCalendarHelper.updateGenDateByCalendarPeriod(pAm, pGenPeriod, request, resourceBundle, conn);
		                				pAm.update(conn);
		                				pGenPeriod.update(conn);
		                			}
		                		}
		                	}
		                	// If maintenance is base in counts

		                	if (pAm.getFlgGenContad()) {
		                		// The counter reference restarts from the current measured value,
		                		// then the order is detached from the action if it is the one in
		                		// progress.
		                		cancelCountAccMto(pGenContador, pAm, conn, resourceBundle, request);
		                		setNullOtCurse(pOrdenTrabajo, pAm, conn, request);
		                	}
		                	// If maintenance is base in measurements
		                	if (pAm.getFlgGenMedida()) {
		                		// Measurement-based generation only loses its next generation
		                		// date; setNullOtCurse then detaches the order.
		                		cancelMeasureMentAccMto(pCenmanGenMedida, pAm, conn, resourceBundle);
		                		setNullOtCurse(pOrdenTrabajo, pAm, conn, request);
		                	}
		                	// If maintenance is base in cases
		                	if (pAm.getFlgGenCaso()) {
		                		cancelCaseAccMto(pGenCaso, pAm, conn, resourceBundle);
		                		setNullOtCurse(pOrdenTrabajo, pAm, conn, request);
		                	}
		                	// If maintenance action is include maintenance actions
		                	if (CenmanEmAcMtoComprendidas.countByCriteria(conn, "id_accion_mto =" + pAm.getIdAccionMto()) != 0) {
		                		accMtoIncluded(pOrdenTrabajo, pAm, resourceBundle, conn, request);
		                		setNullOtCurse(pOrdenTrabajo, pAm, conn, request);
		                	}
		                }
		                else {
		                    setNullOtCurse(pOrdenTrabajo, pAm, conn, request);
		                }
		            }
		        }

		        // Reached with boSeguir still true only when every verification passed; otherwise
		        // the order id goes to the not-cancelled list in the else branch.
		        if (boSeguir) {
		        	//update work order data to be cancelled.
		        	pOrdenTrabajo.setUpdateDateExtended(dFecAct);
		        	pOrdenTrabajo.setUpdateUser(String.valueOf(request.getUser().getId()));
		        	pOrdenTrabajo.setUpdateProgram(this.getClass().getName());
		        	pOrdenTrabajo.setCodEstado(CenManShared.getManOtEstadoCanc());
		        	// The version sent by the client is set on the entity just before
		        	// update(conn), so the update runs against the client's view of the record and
		        	// not the one just read.
		        	pOrdenTrabajo.setOptimistLock(loOptimistLock);
		        	pOrdenTrabajo.setFlgTipoImpresion(true);
		        	pOrdenTrabajo.setFlgFueraPlazo(false);

		        	// A null reason code in the request clears any stored code; a value replaces
		        	// it.
		        	if (strCodMotivo == null) {
		        		pOrdenTrabajo.setNullCodMotivo();
		        	}else{
		        		pOrdenTrabajo.setCodMotivo(strCodMotivo);
		        	}

		        	// Same rule as the code: null clears the stored cancellation text.
		        	if (strMotivoCancel == null) {
		        		pOrdenTrabajo.setNullMotivoCancel();
		        	}else{
		        		pOrdenTrabajo.setMotivoCancel(strMotivoCancel);
		        	}

		        	// Observations are only overwritten when the request carries them; a null
		        	// keeps what is stored.
		        	if (strComentarios != null){
		        		pOrdenTrabajo.setObservaciones(strComentarios);
		        	}

		        	pOrdenTrabajo.setFecCancelacionOtExtended(dFecAct);
		        	pOrdenTrabajo.update(conn);

		        	// Last inform
		        	if (strCodMotivo!=null&&!strCodMotivo.equals("")) {
		        		// obtenerDescMotivo returns an empty string when the code has no
		        		// description row, and the report text is then built without it.
		        		strDescMotivo = obtenerDescMotivo(strCodMotivo, conn);
		        		strTextoCancel = resourceBundle.getString(_TEXTO_CANCEL);
						vEmOtElem = CenmanEmOtElementos.search(conn, "id_ot = " + loIdOt, null);
						if (vEmOtElem!=null) {
							for (i = 0; i < vEmOtElem.size(); i++) {
								pOtElem = (CenmanEmOtElementos) vEmOtElem.get(i);
								// With TextoCancel text T, description D and reason M, an empty
								// report becomes "T D (M)" written together as T+D+" (M)", or just
								// T+D when M is null. An existing report gets the same text
								// appended after a "\n\r" separator.
								if (pOtElem.isNullInforme()) {
									if (strMotivoCancel == null) {
										pOtElem.setInforme(strTextoCancel + strDescMotivo);
									} else {
										pOtElem.setInforme(strTextoCancel + strDescMotivo + " (" + strMotivoCancel + ")");
									}
								} else {
									if (strMotivoCancel == null) {
										pOtElem.setInforme(pOtElem.getInforme() + "\n\r" + strTextoCancel + strDescMotivo);
									} else {
										pOtElem.setInforme(
												pOtElem.getInforme() + "\n\r" + strTextoCancel + strDescMotivo + " (" + strMotivoCancel + ")");
									}
								}
								pOtElem.setUpdateDate(dFecAct);
								pOtElem.setUpdateUser(String.valueOf(request.getUser().getId()));
								pOtElem.setUpdateProgram(this.getClass().getName());
								pOtElem.update(conn);
							} // End FOR
						}
					}// endif strCodMotivo!=null
					// Detaches regulation equipment rows from this order before the external
					// interfaces are notified.
					clearIdWorkOrder(pOrdenTrabajo, conn, request);

					// Close the planned note in the external interfaces that are enabled
					boolean booCallSap	= CenManEmILmsClosedPlannedNoteByOtService.checkParametrizationInstalationInterfazSap (conn);
					boolean booCallSapEpsa	= CenManEmISapSupplyDevolution.checkParametrizationInstalationInterfazSapEpsa (conn);
					boolean booInterfazKplc=CenManEmISapSupplyDevolution.checkParametrizationInstalationInterfazIfs (conn);
					boolean booInterfazSapSag = CenManBatchIntSapABMRpto.checkParametrizationInstalationIntSAPSaggas(conn);
					boolean booGestAlm = CenManEmOtCloseUpdateService.checkParametrizationInstalation(conn, object.getBundle(), CenManShared.getActivarGestionAlmacenes());
					// This flag is read through object.getConnection() rather than conn, unlike
					// the other interface flags.
					boolean booInterfazCec = CenManEmILmsClosedPlannedNoteByOtService.checkParametrizationInstalationCEC(object.getConnection());
					Log.getInstance().info("Call SGA>"+boCallSga);
					Log.getInstance().info("Call SAP SEGAS>"+booCallSap);
					Log.getInstance().info("Call SAP EPSA>"+booCallSapEpsa);
					Log.getInstance().info("Call KPLC>"+booInterfazKplc);
					Log.getInstance().info("Call SAP SAGGAS>"+booInterfazSapSag);
					Log.getInstance().info("Call CEC>"+booInterfazCec);
					if (boCallSga||booCallSap||booCallSapEpsa||booInterfazKplc || booInterfazSapSag || booGestAlm || booInterfazCec){
						CenManEmILmsClosedPlannedNoteByOtService.closedPlannedNoteByOt(pOrdenTrabajo.getIdOt(), pOrdenTrabajo.getNumOt(), "", request, conn ,object);
					}
									// The data sent through CenManEmSendOtDataIFS is only built
									// when that interface is enabled and hasWoInternalOrder finds
									// an internal order for this work order.
									boolean booCallIfs = CenManEmOtCloseUpdateService.checkParametrizationInstalationInterfazIFS (conn, resourceBundle);
									   // Values used to build the IFS information
							    String strSupCode = "";
							    String strAprCode = "";
							    String strZone = "";
									if (booCallIfs && CenManEmSendOtDataIFS.hasWoInternalOrder(conn, pOrdenTrabajo.getIdOt())) {
										// Get the basic from the work order data
										String strTipoTbjo = "";
								        // The work type code and contractor are sent as empty
								        // strings when the order has none.
								        if (!pOrdenTrabajo.isNullIdTipoTbjo()) {
								            CenmanEmTipoTbjo pTipoTbjo = CenmanEmTipoTbjo.read(conn, pOrdenTrabajo.getIdTipoTbjo());
								            strTipoTbjo = pTipoTbjo.getCodTipoTbjo();
								        }
								        String strContratista = "";
								        if (!pOrdenTrabajo.isNullCodContratista()) {
								            strContratista = String.valueOf(pOrdenTrabajo.getCodContratista());
								        }
								        // Get the element from the work order group
								        long lIdSecElementos = 0;
								        // Without a group, the order's own site element is used;
								        // with a group, the group's element is used instead.
								        if (pOrdenTrabajo.isNullIdAgrupacion()) {
								            lIdSecElementos = pOrdenTrabajo.getIdSecuencialElementos();
								        }
								        else {
								            CenmanInvAgrupacion pAgrup = CenmanInvAgrupacion.read(conn, pOrdenTrabajo.getIdAgrupacion());
								            lIdSecElementos = pAgrup.getIdSecuencialElementos();
								        }
								        // We retrieve the Supervisor ID
								        strSupCode = CenManEmSendOtDataIFS.getUserCode(pOrdenTrabajo.getIdResponsable(), conn);
								        // We retrieve the Approuver ID
								        strAprCode = CenManEmSendOtDataIFS.getUserCode(request.getUser().getId(), conn);
								        // Retrieve the Zone information from the responsable
								        strZone = CenManEmSendOtDataIFS.getZoneForUser(strSupCode, conn);
								        // We retrieve the IdOt from the parent work order.
								        long loNumOtPadre = pOrdenTrabajo.getNumOt() / 100;
								        // Together with the division above, this drops the last
								        // two digits of the order number. For example, 123456 /
								        // 100 = 1234, then 1234 * 100 = 123400, which is the
								        // number of the parent order looked up next.
								        loNumOtPadre = loNumOtPadre*100;
										// The first order found with the parent number supplies
										// the parent id passed to sendDataIFS.
										List pOtPadre = CenmanEmOrdenTrabajo.search(conn, "num_ot = " + loNumOtPadre , "");
										long loIdOtPadre = ((CenmanEmOrdenTrabajo)pOtPadre.get(0)).getIdOt();

								        // The state code sent is the interface cancellation code
								        // from CenManShared, not the order's own state code.
								        CenManEmSendOtDataIFS.sendDataIFS(conn,
																	      resourceBundle,
																	      request,
																	      CenManShared.getManCodEstIntCancel(),
																	      pOrdenTrabajo.getIdOt(),
																	      String.valueOf(pOrdenTrabajo.getNumOt()),
																	      strTipoTbjo,
																	      strContratista,
																	      lIdSecElementos,
																	      strSupCode,
																	      strAprCode,
																	      strZone,
																	      loIdOtPadre);
									} // booCallIfs


					// Runs after the order was updated, so the state it sends is the cancelled
					// state; it does nothing unless the close interface is active.
					callOpeInterfaceWoClose(pOrdenTrabajo, object);

					// Cancel the material reservation if spare parts have a state
					vecOtPrRep = (Vector) CenmanEmOtPrRepuestos.search(object.getConnection(),"ID_OT = " + pOrdenTrabajo.getIdOt() + " AND COD_ESTADO IS NOT NULL", null);
					// The first spare part row with a state decides whether a material reservation
					// is cancelled for the order's accounting account; the query runs on
					// object.getConnection().
					if(!vecOtPrRep.isEmpty()) {
						pCenOtPrRep = (CenmanEmOtPrRepuestos) vecOtPrRep.get(0);

						if(!pCenOtPrRep.isNullCodEstado()) {
							CenManEmSavePetMaterialSapService.cancelReservation(pOrdenTrabajo.getIdOt(), pOrdenTrabajo.getCuentaCble(), object);
						}
					}

					//Store the cancellation in the state history
		        	storeLog(conn, loIdOt, request, pOrdenTrabajo.getCodMotivo());

					// The rounds logbook entry is only written when that integration parameter is
					// enabled; the general logbook entry below is always written.
					if (CenManVerifications.checkParametrizationInstalation(
							object.getConnection(),
							object.getBundle(),
							CenManShared.getManIntegracionOPMTRondas())) {
						CenManEmWorkOrderHelper.insertLookBook(object, pOrdenTrabajo, CenManShared.getManOtEstadoCanc());
					}
					CenManEmWorkOrderHelper.insertLogBook(pOrdenTrabajo, object.getRequest(), object.getConnection());
					if(pOrdenTrabajo != null) {
						vListaOts.add(pOrdenTrabajo);
					}
					// A fresh entry is built for each order so every cancelled id appears once in
					// the result.
					rOtCanceled = new ICenManEmOtCancelUpdateResult.Global.OtCanceled();
					rOtCanceled.setIdOtCanceled(loIdOt);
					rGlobal.addOtCanceled(rOtCanceled);
				}
				else {
					rOtNotCanceled = new ICenManEmOtCancelUpdateResult.Global.OtNotCanceled();
					rOtNotCanceled.setIdOtNotCanceled(loIdOt);
					rGlobal.addOtNotCanceled(rOtNotCanceled);
				}
			}

       	// One commit for the whole batch. An exception from any order before this point leaves
       	// none of them stored.
       	conn.commit();

		// These helpers run after the commit, so the cancellations stored above stay in place even
		// if one of them throws.
		if (!vListaOts.isEmpty()) {
			CenManEmIntSeosHelper.sendSeosData(vListaOts,request,conn);

			CenManEmIntAwareHelper aware = new CenManEmIntAwareHelper();
			aware.sendWorkOrderStatus(vListaOts);

			CenManEmCoWsItowerHelper.sendWorkOrderStatus(vListaOts);
		}

		// Called once after the loop, with the work order read in the last pass.
		enviarCorreo(pOrdenTrabajo, CenManShared.getManOtEstadoCanc(), object);

		// The result is stored on the ExecuteObject so that getResult can return it afterwards.
		rsResult.setGlobal(rGlobal);
		object.setBusinessObject(rsResult);
		return rsResult;

	}
	catch (SQLException sqle){
		Log.getInstance().error (sqle.toString());
		// The SQL error is logged and the batch is rolled back before being rethrown to
		// executeBusiness.
		conn.rollback();
		throw sqle;
	}
	finally{
		// Runs on every path; after a successful commit there is nothing left to undo. The
		// connection always goes back to the pool here.
		conn.rollback();
		Pool.getInstance().freeConnection(DB_PROFILE, this.getClass ().getName (), conn);
   }

	}

	/**
	 * Sends the state-change mail for one order only when three conditions hold. The state must be
	 * found in the configured mail states, the order's notification flag must be set, and the
	 * installation parameter must be enabled.
	 */
	public static void enviarCorreo(CenmanEmOrdenTrabajo pOt, String strCodEstado, ExecuteObject object) throws SQLException, BusinessRuleException {
		Log.getInstance().info("Estados envio correo:"+CenManShared.getEstadosEnvioCorreoOt());
		Log.getInstance().info("Cod Estado: "+strCodEstado);
		Log.getInstance().info("IndexOf:" + CenManShared.getEstadosEnvioCorreoOt().indexOf(strCodEstado));
		Log.getInstance().info("Flg notificacion:" + pOt.getFlgNotificacion());
		// The && order means the parameter lookup, which throws when the parameter row is missing,
		// only runs when the first two conditions already hold.
		if ( CenManShared.getEstadosEnvioCorreoOt().indexOf(strCodEstado) >= 0 && pOt.getFlgNotificacion() &&
				checkParametrizationInstalationSendWOMail(object.getConnection(), object.getBundle()) ) {
			EnvioCorreoHelper.enviarCorreoCambioEstado(pOt.getIdOt(), strCodEstado, object);
		}
	}

	/**
	 * Detaches the work order from the maintenance action when it is the work order in progress of that action.
	 * @param    pOrdenTrabajo       the work order
	 * @param    pAm                 the maintenance action
	 * @param    conn                a Connection
	 * @param    request             the request
	 * @return   true when the action was detached and saved, false when it was left untouched
	 */
	public static boolean setNullOtCurse(CenmanEmOrdenTrabajo pOrdenTrabajo, CenmanEmAccionMantenimiento pAm, Connection conn, Request request) throws SQLException, InvalidRequest, GcgcCorruptedRegisterException {
		// Detaches only when the action's in-progress order is this very order. The action is
		// saved here, and the true result tells cancelPeriodicAccMtoOperations not to save it a
		// second time.
		if (!pAm.isNullIdOtCurso() && pAm.getIdOtCurso() == pOrdenTrabajo.getIdOt()) {
			pAm.setNullIdOtCurso();
			pAm.setUpdateDateExtended(new Date(new java.util.Date().getTime()));
			pAm.setUpdateUser(String.valueOf(request.getUser().getId()));
			// The update program is the request's class name, unlike the other audit fields in
			// this class, which use the service class name.
			pAm.setUpdateProgram(request.getClass().getName());
			pAm.update(conn);
			return true;
		}
		return false;
	}

  /**
   * Work order to be cancelled is updated to detach regulation.
   * @param pOrdenTrabajo
   * @throws SQLException
 * @throws InvalidRequest
   */
	private void clearIdWorkOrder(CenmanEmOrdenTrabajo pOrdenTrabajo, Connection conn, Request request)
			throws SQLException, GcgcCorruptedRegisterException, InvalidRequest {
		// One timestamp is shared by all regulation rows updated below.
		Date dFecAct = new Date(new java.util.Date().getTime());

		/** It is verified if the work order has been affected to any regulation */
		if (pOrdenTrabajo != null && !pOrdenTrabajo.isNullIdReglamento()) {
			CenmanMlValEquipAct pMlValEquipAct   = new CenmanMlValEquipAct();
			List vecValEquipAct = (Vector) CenmanMlValEquipAct.search(conn,"ID_OT=" + pOrdenTrabajo.getIdOt() , "");

			int inSize = vecValEquipAct.size();
			for (int i = 0; i < inSize; i++) {
				pMlValEquipAct = (CenmanMlValEquipAct) vecValEquipAct.get(i);
				pMlValEquipAct.setNullIdOt();
				pMlValEquipAct.setUpdateDateExtended(dFecAct);
				pMlValEquipAct.setUpdateUser(String.valueOf(request.getUser().getId()));
				pMlValEquipAct.setUpdateProgram(this.getClass ().getName ());
				pMlValEquipAct.update(conn);
			}
		}
	}


	/**
	 * All the verifications prior to the cancellation of the work order are made.
	 * @param pOrdenTrabajo
	 * @param loIdOt
	 * @param request
	 * @param resourceBundle
	 * @param conn
	 * @param nElementSize
	 * @param rqIdOtCancel
	 * @param boCancelOtPtcc
	 * @return true if the work order can be cancelled
	 * @throws InvalidRequest
	 * @throws SQLException
	 * @throws GcqsQuerySystemException
	 * @throws MissingMandatoryFieldException
	 * @throws InvalidResult
	 * @throws InvalidValueFormatException
	 * @throws BusinessRuleException
	 * @throws GcgcCorruptedRegisterException
	 */
	private boolean cancelVerifications(CenmanEmOrdenTrabajo pOrdenTrabajo, Long loIdOt, Request request,  ResourceBundle resourceBundle, Connection conn, int nElementSize, ICenManEmOtCancelUpdateRequest.Global.IdOtCancel rqIdOtCancel,boolean boCancelOtPtcc) throws InvalidRequest, SQLException, GcqsQuerySystemException, MissingMandatoryFieldException, InvalidResult, InvalidValueFormatException, BusinessRuleException, GcgcCorruptedRegisterException {

		// Both start as the DescOt text. strReplaceErr is switched for rounds or task work types,
		// and every error message below replaces the DescOt text with it, so the message names the
		// right kind of item.
		String strReplaceErr = resourceBundle.getString("DescOt");
		String strAmDesc = resourceBundle.getString("DescOt");
		Long loIdTipoTbjo = null;
		boolean boSeguir = true;

		List vecPart            = null;

		// With the flag on, an order that isPossibleToClose rejects is both skipped and flagged in
		// booNoCldOtStPt, which makes the caller abort the whole batch.
		if (boCancelOtPtcc) {
			if(CenManEmOtCloseUpdateService.isPossibleToClose(pOrdenTrabajo, conn, request))
			{
				booNoCldOtStPt=false;
				boSeguir=true;
			}
			else{
				boSeguir=false;
				booNoCldOtStPt=true;
			}
		}

		if (!pOrdenTrabajo.isNullIdTipoTbjo()) {
			loIdTipoTbjo = pOrdenTrabajo.getIdTipoTbjo();
		}
		if (null != loIdTipoTbjo && loIdTipoTbjo.longValue()== CenManShared.getTipoTbjoRonda())
		{
			strReplaceErr = resourceBundle.getString("DescRonda");
		}
		else if(null != loIdTipoTbjo && loIdTipoTbjo.longValue() == CenManShared.getManTipoTbjoAcciones()){
			strReplaceErr = resourceBundle.getString("DescTarea");
		}
		//if one of the work orders of the group is not in cancelled or closed state,
		// the group of work orders cannot be cancelled
		long loNumOts = obtainCountAuxOtCancel(loIdOt, pOrdenTrabajo.getNumOt(), conn, request, resourceBundle);

		// For example, order number 123450 with two open related orders is blocked. A single-order
		// request throws; in a batch the order is only marked, and the remaining checks still run.
		if (pOrdenTrabajo.getNumOt() % 10 == 0 && loNumOts > 0) {
			if (nElementSize == 1) {
				throw new BusinessRuleException(
						resourceBundle.getString("ErrorNotAllAssAreCanceled")
						                         .replace(strAmDesc, strReplaceErr),
						-100
			   );
			}
			else {
				boSeguir = false;
			}
		}
		//The work order is not in conditions to be canceled
		if( !pOrdenTrabajo.getCodEstado().equals(CenManShared.getManOtEstadoSolic()) &&
			!pOrdenTrabajo.getCodEstado().equals(CenManShared.getManOtEstadoPlanif()) &&
			!pOrdenTrabajo.getCodEstado().equals(CenManShared.getManOtEstadoEjec()) &&
			!pOrdenTrabajo.getCodEstado().equals(CenManShared.getManOtEstadoEspera())) {

			if (nElementSize == 1) {
				throw new BusinessRuleException(
						resourceBundle.getString("ErrorNotCorrectState")
						                         .replace(strAmDesc, strReplaceErr),
						-100
					);
			}
			else {
				boSeguir = false;
			}
		}
		//If the work order have associated a damage, it cannot be cancelled
		if (!associatedDamages(loIdOt, conn)) {
			if (nElementSize == 1) {
				throw new BusinessRuleException(
						resourceBundle.getString("ErrorNotAssociatedDamages")
						                         .replace(strAmDesc, strReplaceErr),
						-100
					);
			}
			else {
				boSeguir = false;
			}
		}
		//Associated costs verification
		if (!associatedCost(loIdOt, request, resourceBundle, conn)) {
			if (nElementSize == 1) {
				throw new BusinessRuleException(
						resourceBundle.getString("ErrorNotAssociatedCost")
						                         .replace(strAmDesc, strReplaceErr),
						-100
					);
			}
			else {
				boSeguir = false;
			}
		}
		// Verifies if Work order have part work associated.
		// If it has, the Work order is not cancelled
		vecPart = (Vector)CenmanEmOtParteTrabajo.search(conn, "id_ot=" + loIdOt.longValue(), "");
		if (!vecPart.isEmpty()) {
			if (nElementSize == 1) {
				throw new BusinessRuleException(
						resourceBundle.getString("ErrorWorkOrderPart")
						                         .replace(strAmDesc, strReplaceErr),
						-100
					);
			}
			else {
				boSeguir = false;
			}
		}

		// Both checks throw regardless of batch size, so one order with an offer or a revision
		// rolls back the whole batch.
		verifyOtOffer( loIdOt,conn,resourceBundle);
		// A work order with an associated revision cannot be cancelled
		hasOtRevision( loIdOt, conn, resourceBundle);
		// Inspections are only looked up for orders tied to a regulation.
		if (!pOrdenTrabajo.isNullIdReglamento()) {
			List vecInspec = (Vector) CenmanMlInspeccion.search(conn, "id_ot = " + pOrdenTrabajo.getIdOt(), "");
			int inSize = vecInspec.size();
			if (inSize > 0) {
				if (nElementSize == 1) {
					throw new BusinessRuleException(
							resourceBundle.getString("ErrorDelCancWoInspec")
							                         .replace(strAmDesc, strReplaceErr),
							-100
						);
				}
				else {
					boSeguir = false;
				}
			}
		}
		// If an IMS incidence exists for the work order and the request does not come from IMS, the work order cannot be cancelled
		if(checkParametrizationInstalationInterfazIMS(conn, resourceBundle)){
			List vIncidencias = null;
			Long isCalledFromIms=null;
			isCalledFromIms=rqIdOtCancel.getCalledFromIms();

			if (isCalledFromIms==null||isCalledFromIms.longValue()!=1L){
				vIncidencias =  (List) CenmanEmIncidencesOt.search(conn, " ID_OT = " + loIdOt, "");
				if(!vIncidencias.isEmpty()){
					if (nElementSize == 1) {
						throw new BusinessRuleException(
								resourceBundle.getString("ErrorWoWithImsIncidence")
								                         .replace(strAmDesc, strReplaceErr),
								-100
						);
					}
					else {	boSeguir = false;	}
				}

			}

		}
		// This call always runs, even when earlier checks already failed, and it can change
		// incidence records on conn. In the single-order case, the message is
		// SolicitudesNoCanceladas followed by each failed request number, for example "text 101
		// 205".
		if (!notificacionCancelacionOtOpenSGI(conn, loIdOt, resourceBundle,  request)) {
			if (nElementSize == 1) {
				Log.getInstance().info("Introduce las solicitudes de la solicitud que no han sido ok por la interfase");
				String errorCancelOt = resourceBundle.getString("SolicitudesNoCanceladas");
				if (!arrNotCancelSolic.isEmpty()){
					for (int i = 0;  i < arrNotCancelSolic.size(); i++) {
						Log.getInstance().info("arr_not_cancel_Solic.get(i) - "+arrNotCancelSolic.get(i));
						errorCancelOt = errorCancelOt + " "+ arrNotCancelSolic.get(i);
					}
				}
				Log.getInstance().info("Lanza la excepci\u00ef\u00bf\u00bdn al cliente");
				throw new BusinessRuleException( errorCancelOt, -100 );
			}
			else{
				boSeguir = false;
			}
		}
		// Material balance check when the SAP EPSA interface is enabled
		List vecParam = (List) CenmanParametrizacionInstalc.search(conn, " cod_parametro='" + CenManShared.getEnableSapEpsaInterface() + "' and id_secuencial_empresa =" + _ID_SECUENCIAL_EMPRESA, null);
		CenmanParametrizacionInstalc pParamInstalc = (CenmanParametrizacionInstalc)vecParam.get(0);

		if(pParamInstalc.getValor().equals(CenManShared.getManEnabled())) {
			List vMatPed = CenmanEmOtPeticionMaterial.search(conn, "id_ot = " + loIdOt, "");
			List vMatImp = CenmanEmParteRepuestos.search(conn, "id_parte in( select id_parte from cenman_em_ot_parte_trabajo where id_ot = " + loIdOt+ ")", "");
			// With the parameter enabled, an order with requested or charged material is blocked
			// until its balance confirmation flag is set; the flag is read from a fresh read of
			// the order.
			if((!vMatPed.isEmpty() || !vMatImp.isEmpty()) && ( CenmanEmOrdenTrabajo.read (conn, loIdOt).getFlgConfBalance() == false )) {
				if (nElementSize == 1) {
					throw new BusinessRuleException(resourceBundle.getString("ErrorNotBalanceMaterial"), -100);
				}else {	boSeguir = false;	}
			}
		}


		// False only when some check failed in a batch; for a single order each failure has
		// already thrown.
		return boSeguir;
	}


    /**
     * Cancels in the SGI the open incidences associated with the work order.
     * @param conn
     * @param loIdOt
     * @param resourceBundle
     * @param request
     * @return true when cancellation is OK otherwise returns false.
     * @throws SQLException
     * @throws CenBusinessRuleException
     * @throws GcgcCorruptedRegisterException
     * @throws InvalidRequest
     */
	private boolean notificacionCancelacionOtOpenSGI(Connection conn, long loIdOt, ResourceBundle resourceBundle, Request request)
			throws SQLException, CenBusinessRuleException, GcgcCorruptedRegisterException, InvalidRequest {

       // The list is replaced at the start of each call, so it only holds request numbers from the
       // order being checked now.
       boolean interfazOk = true;
       Date dFecAct = new Date(System.currentTimeMillis());
       arrNotCancelSolic = new ArrayList();
       Log.getInstance().info("notificaci\u00ef\u00bf\u00bdn Cancelaci\u00ef\u00bf\u00bdn OT Open SGI");
       // When the integration is disabled, or the order has no related incidences, the method
       // returns true without calling the interface.
       if (integracionOpenSGIHabilitada(conn)) {
    	   Log.getInstance().info("notificaci\u00ef\u00bf\u00bdn Cancelaci\u00ef\u00bf\u00bdn OT Open SGI enabled");
    	   // recuperar solicitudes creadas a partir de la ot a cancelar.
    	   List vSolicitudes = CenmanEmSolIncRelOts.search(conn, "ID_OT = " + loIdOt, null);
    	   long idSolicitud;
    	   CenmanEmSolIncidenciaDis pIncidencia = null;
    	   CenmanEmSolicitudTrabajo pSolicitud = null;
    	   boolean resInterfase = false;
    	   // Each related incidence that is neither closed nor cancelled is sent to the interface
    	   // individually; incidences already closed or cancelled are left alone.
    	   if (!vSolicitudes.isEmpty()) {
    		   for (int i = 0; i < vSolicitudes.size(); i++) {
    			   // recuperar solicitud
    			   idSolicitud = ((CenmanEmSolIncRelOts) vSolicitudes.get(i)).getIdSolIncidencia();
    			   pIncidencia = CenmanEmSolIncidenciaDis.read(conn, idSolicitud);
                   // Si la incidencia no esta anulada ni cerrada.
                   if(!pIncidencia.getEstado().equals(CenManShared.getStateSolIncidenciaCerrada()) && !pIncidencia.getEstado().equals(CenManShared.getStateSolIncidenciaCancelada())) {
                       pSolicitud = CenmanEmSolicitudTrabajo.read(conn, pIncidencia.getIdSolicitud());
                       resInterfase=false;
                       Log.getInstance().info("notificaci\u00ef\u00bf\u00bdn Cancelaci\u00ef\u00bf\u00bdn OT Open SGI. Antes de la interfase. Num solicitud - "+pSolicitud.getNumSolicitud()+" Num incidencia -"+pIncidencia.getNumIncidencia());
                       // An exception from the interface is not propagated: the request number is
                       // recorded, the result becomes false, and the loop moves on to the next
                       // incidence.
                       try {
                    	   resInterfase = interfaseOpenSGI12S(conn, pSolicitud.getNumSolicitud(), pIncidencia.getNumIncidencia(), resourceBundle, request);
                        }catch(Exception e){
                            //no puede cancelar la incidencia de la sgi interfaz CCSC
                            arrNotCancelSolic.add(String.valueOf(pSolicitud.getNumSolicitud()));
                            interfazOk = false;
                            continue;
                        }
                        Log.getInstance().info("notificaci\u00ef\u00bf\u00bdn Cancelaci\u00ef\u00bf\u00bdn OT Open SGI. Despues de la interfase. Interfase_ok - "+interfazOk);
                        // On success the incidence is marked cancelled with its flag set to 1 and
                        // saved on conn; a refusal only records the request number.
                        if (resInterfase) {
                          pIncidencia.setFlgCerrCanc(1L);
                          pIncidencia.setEstado(CenManShared.getStateSolIncidenciaCancelada());
                          pIncidencia.setUpdateDateExtended(dFecAct);
                          pIncidencia.setUpdateUser(String.valueOf(request.getUser().getId()));
                          pIncidencia.setUpdateProgram("notificacionCancelacionOtOpenSGI");
                          pIncidencia.update(conn);
                        }else {
                            //no puede cancelar la incidencia de la sgi interfaz CCSC
                            arrNotCancelSolic.add(String.valueOf(pSolicitud.getNumSolicitud()));
                            interfazOk = false;
                        }
                    }
    		   }
    	   }
       }
       return interfazOk;
	}

	private static ArrayList callOpenSGI12S(ArrayList inputArguments,
											ArrayList inputLabels,
											Connection conn,
											ResourceBundle resourceBundle,
											Request request) throws CenBusinessRuleException {

				CenRqHeaderData rqHeaderData      = null;
				ArrayList outputData              = null;
		try {
			// The header is built from the request and connection, and launchInterface returns the
			// output rows that interfaseOpenSGI12S inspects.
			rqHeaderData = new CenRqHeaderData(request,conn);
			outputData = CenBdiInterfaceLaunchHelper.launchInterface(rqHeaderData, CenManShared.getCodInterfaseOpenSgi12S(), inputArguments, inputLabels);
            Log.getInstance().info("------------VUELTA----------");
            // Each output row is logged as returned, before the caller checks it.
            for (int i=0; i<outputData.size(); i++) {
                Log.getInstance().info(">"+outputData.get(i).toString());
            }

		}
		catch (CenActionNotAllowedException e) {
			// Each of the three caught types is turned into a CenBusinessRuleException with code
			// -100, whose key and message are both the bundle text for _ERR_INT_MAN012S. Because
			// launchException always throws, the return below is only reached after a successful
			// call.
			launchException (-100, e, resourceBundle.getString(_ERR_INT_MAN012S));
		}
		catch (BusinessRuleException e) {
			launchException (-100, e, resourceBundle.getString(_ERR_INT_MAN012S));
		}
		catch (InvalidRequest e) {
			launchException (-100, e, resourceBundle.getString(_ERR_INT_MAN012S));
		}
		return outputData;
	}


	/**
	 * Builds a single frame argument labelled str_trama. It is made of three fields joined in
	 * order, with widths 10, 7 and 2 passed to buildFieldTrame; a null numOt is framed as an empty
	 * string.
	 */
	private static void prepareInputParameters(ArrayList inputParams, ArrayList inputLabels, String numOt, String numIncidencia, String parametro) {

		String strTrama;
		// Both lists are cleared first, so they hold exactly one argument and one label
		// afterwards.
		inputParams.clear();
		// NUM_OT
		strTrama = "";
		if (numOt==null){
			strTrama = strTrama + CenManEmInsertWorkOrderService.buildFieldTrame("", 10);
		}else{
			strTrama = strTrama + CenManEmInsertWorkOrderService.buildFieldTrame(numOt, 10);
		}
		// NUM_INCIDENCIA
		strTrama = strTrama + CenManEmInsertWorkOrderService.buildFieldTrame(numIncidencia, 7);
		// P_PARAMETRO
		strTrama = strTrama + CenManEmInsertWorkOrderService.buildFieldTrame(parametro, 2);
		Log.getInstance().info("Interface CCCMAN0012S. Trama Enviada:"+strTrama+"--");

		inputParams.add(strTrama);

		inputLabels.clear();
		inputLabels.add("str_trama");

	}

	// Interface call to the SGI
private static boolean interfaseOpenSGI12S(Connection conn, long numSolicitud, long numIncidencia, ResourceBundle resourceBundle, Request request)
		   throws CenBusinessRuleException {
	   // The request number is placed in the first frame field and "CANC" in the parameter field.
	   // The call counts as accepted only when the first cell of the first output row starts with
	   // "0".
	   boolean interfazOk = false;
	   ArrayList inputParams = new ArrayList(3);
	   ArrayList inputLabels = new ArrayList(3);
	   ArrayList outputData = null;
	   prepareInputParameters(inputParams, inputLabels, String.valueOf(numSolicitud), String.valueOf(numIncidencia), "CANC");
	   outputData = callOpenSGI12S(inputParams, inputLabels, conn, resourceBundle, request);
	   if (((String)((ArrayList)outputData.get(0)).get(0)).startsWith("0")) {
		   interfazOk = true;
	   }
	   return interfazOk;
   }

	private static void launchException
	 	(
	 			String strKey
	 	) throws CenBusinessRuleException {

		// The key itself is used as the exception code and, after String_helper.format, as the
		// message; no bundle lookup happens here.
		String strMessage = String_helper.format (strKey, 0);
		CenBusinessRuleException exc = new CenBusinessRuleException (-100, strKey, strMessage);
		throw exc;
	}

	/**
	 * Bundle keys and fixed values used by the checks in this class.
	 */
	private static final String _ERROR_METHOD        = "ErrorWhileExecutingMethod";
	private static final String _OT_HAS_REVISION = "OtHasAssociatedRevision";
	private static final String _OT_HAS_OFFER = "OtHasOffer";
	/**
	 * Company id used as the id_secuencial_empresa filter in the installation parameter queries;
	 * integracionOpenSGIHabilitada filters by parameter code only.
	 */
	private static final long _ID_SECUENCIAL_EMPRESA = 1L;
	private static final String _NOT_EXIST_PARAMETER = "ErrorParametroNoEsta";
	private static final String _CANT_FIND_ENTITY = "CantFindEntity";
	private static final String _TEXTO_CANCEL = "TextoCancel";
	private static final String _ERROR_WP_ALIVE = "ErrorWOPTVivoCancel";

	private static boolean integracionOpenSGIHabilitada(Connection conn) throws SQLException, CenBusinessRuleException {

		// Exactly one parameter row is required. Zero or several rows throw through
		// launchException with the raw key ErrorParametroNoEsta, and only a value equal to
		// getManEnabled() enables the integration.
		boolean habilitada = false;
		String  strNotExistParam = "ErrorParametroNoEsta";

		List vecParam = (List) CenmanParametrizacionInstalc.search(conn, "cod_parametro='" + CenManShared.getEnableSgiIntegration() + "'", null);
		if (vecParam.size() == 1) {
			CenmanParametrizacionInstalc  pParamInstalc = (CenmanParametrizacionInstalc)vecParam.get(0);
			if(pParamInstalc.getValor().equals(CenManShared.getManEnabled())) {
				habilitada = true;
			}
		}
		else {
			launchException (strNotExistParam);
		}

		return habilitada;
	}

	/**
	 * Checks if the work order had associated any cost. This method is used for direct creation of orders of work, before its cancellation or its closing.
	 * @param    loIdOt              the work order id
	 * @param    request             the request
	 * @param    resourceBundle      a ResourceBundle
	 * @param    conn                a Connection
	 * @return                       a boolean
	 * @throws   InvalidRequest
	 * @throws   SQLException
	 * @throws   GcqsQuerySystemException
	 * @throws   MissingMandatoryFieldException
	 * @throws   InvalidResult
	 * @throws   InvalidValueFormatException
	 * @throws   BusinessRuleException
	 */
	private boolean associatedCost(Long loIdOt, Request request, ResourceBundle resourceBundle, Connection conn) throws InvalidRequest, SQLException, GcqsQuerySystemException, MissingMandatoryFieldException, InvalidResult, InvalidValueFormatException, BusinessRuleException {
		// The user, language, country and profile of the request are passed to the verification
		// query so that it runs under the caller's identity.
		String strUserName           = null;
		String strLanguage           = null;
		String strCountry            = null;
		long loUserId            = 0;
		long loProfileId         = 0;
		long loNumFields         = 0;
		boolean boAssociated     = false;
		// Get the user and language info
		strUserName                          = request.getUser().getName();
		strLanguage                          = request.getLanguage().getLanguageCode();
		strCountry                           = request.getCountry().getCountryCode();
		loUserId                         = request.getUser().getId();
		loProfileId                      = request.getProfile().getId();
		// A DeviceException is only logged, which leaves loNumFields at 0 and makes the method
		// report the order as free of costs.
		try{
			loNumFields          = com.cydenex.ocen.man.common.domain.CenManVerifications.CountVerifyCondition (loIdOt , "CENMAN_EM_VERIFY_Ot_Loaded_Cost", strUserName, strLanguage, strCountry, loUserId, loProfileId, resourceBundle, conn);
		}
		catch(DeviceException de){
			Log.getInstance().info("Error:"+de.getMessage());
		}
		// A count of 0 returns true, meaning no loaded cost was found and the order may be
		// cancelled.
		if (loNumFields == 0) {
			boAssociated = true;
		}
		return boAssociated;
	}

	/**
	 * Checks if any damage is associated to the work order.
	 * @param    loIdOt              the work order id
	 * @param    conn                a Connection
	 * @return                       false when the work order has damages
	 * @throws   SQLException
	 */
	private boolean associatedDamages(Long loIdOt, java.sql.Connection conn) throws java.sql.SQLException {
		// Returns true when no damage rows exist for the order and false as soon as at least one
		// does.
		boolean boDamage = true;
		if (CenmanEmOtAverias.countByCriteria(conn, "id_ot =" + loIdOt) != 0) {
			boDamage = false;
		}
		return boDamage;
	}

	/**
	 * Method that retrieves the list of maintenance actions that are encompassed in a maintenance action.
	 * @param    pOt                 the work order
	 * @param    pAm                 the maintenance action
	 * @param    resourceBundle      a ResourceBundle
	 * @param    conn                a Connection
	 * @param    request             a Request
	 */
	public static void accMtoIncluded(CenmanEmOrdenTrabajo pOt, CenmanEmAccionMantenimiento pAm, ResourceBundle resourceBundle, Connection conn, Request request) throws InvalidRequest, SQLException, GcqsQuerySystemException, MissingMandatoryFieldException, InvalidResult, InvalidValueFormatException, BusinessRuleException, GcgcCorruptedRegisterException {
		// Only periodic (fixed or variable update type) and counter-based generation have an
		// included-action walk; measurement and case generation are not walked here.
		if (pAm.getFlgGenPeriod()) {
			if (pAm.getTipoActualiz().equals(CenManShared.getManFixesMaintenanceActionUpdateTypeCode())) {
				long loIdAccMtoParent = pAm.getIdAccionMto();
				accMtoIncludedFixes(loIdAccMtoParent, pOt, pAm, resourceBundle, conn, request);
			} else if (pAm.getTipoActualiz().equals(CenManShared.getManVariableMaintenanceActionUpdateTypeCode())) {
				accMtoIncludedVariable(pOt, pAm, resourceBundle, conn, request);
			}
		}
		if (pAm.getFlgGenContad()) {
			long loIdAccMtoParent = pAm.getIdAccionMto();
			accMtoIncludedCount(loIdAccMtoParent, pAm, resourceBundle, conn, request);
		}
	}

	/**
	 * Walks the included actions depth-first. For each action with no order in progress and
	 * outside the parent's inhibition window, its own included actions are handled first, then its
	 * period is reset when more than one period has elapsed.
	 */
	@SuppressWarnings("unchecked")
	/**
	 * Method that retrieves all the fixed maintenance actions under a maintenance action.
	 * @param    loIdAccMtoParent    a long
	 * @param    pOrdenTrabajo       the work order
	 * @param    pAm                 the maintenance action
	 * @param    resourceBundle      a ResourceBundle
	 * @param    conn                a Connection
	 * @param    request             a Request
	 */
	public static void accMtoIncludedFixes(long loIdAccMtoParent, CenmanEmOrdenTrabajo pOrdenTrabajo, CenmanEmAccionMantenimiento pAm, ResourceBundle resourceBundle, Connection conn, Request request) throws InvalidRequest, SQLException, GcqsQuerySystemException, MissingMandatoryFieldException, InvalidResult, InvalidValueFormatException, BusinessRuleException, GcgcCorruptedRegisterException {

		CenmanEmAcMtoComprendidas pAcMtoComp = null;
		CenmanEmAcMtoGenPeriod pAcMtoGenPeriod = null, pAcMtoGPerParent = null;
		Date dateFecSystem = null;
		int intPeriod2 = 0;
		int intCanPeriod = 0;
		long loIdAmParent = 0;
		List            vecIncluded      = null;
		dateFecSystem = new Date(new java.util.Date().getTime());
		pAcMtoComp = new CenmanEmAcMtoComprendidas();
		pAcMtoGenPeriod = new CenmanEmAcMtoGenPeriod();
		// loIdAmParent is the action passed in at this level, while loIdAccMtoParent is handed
		// unchanged down every recursion level.
		loIdAmParent = pAm.getIdAccionMto();
		vecIncluded      = CenmanEmAcMtoComprendidas.search(conn, "id_accion_mto=" + pAm.getIdAccionMto(), "");
		// For each maintenance action included, we obtain the data
		if (!vecIncluded.isEmpty()) {
			for (int intCont = 0; intCont < vecIncluded.size(); intCont++) {
				pAcMtoComp = (CenmanEmAcMtoComprendidas) vecIncluded.get(intCont);
				pAm = CenmanEmAccionMantenimiento.read(conn, pAcMtoComp.getIdAccionComp());
				if (null == pAm) {
					throw new BusinessRuleException(resourceBundle.getString(_CANT_FIND_ENTITY), -100);
				}

				// The parent period record is read again on every pass, so a missing record stops
				// the whole walk with CantFindEntity.
				pAcMtoGPerParent = CenmanEmAcMtoGenPeriod.read(conn, loIdAmParent);
				if (null == pAcMtoGPerParent) {
					throw new BusinessRuleException(resourceBundle.getString(_CANT_FIND_ENTITY), -100);
				}
				pAcMtoGenPeriod = CenmanEmAcMtoGenPeriod.read(conn, pAm.getIdAccionMto());
				if (null == pAcMtoGenPeriod) {
					throw new BusinessRuleException(resourceBundle.getString(_CANT_FIND_ENTITY), -100);
				}
				// If maintenance type is fixed and don't have work order
				if (pAm.isNullIdOtCurso()&& verifyIntInhi(pAcMtoGenPeriod, pAcMtoGPerParent, resourceBundle)) {
					accMtoIncludedFixes(loIdAccMtoParent, pOrdenTrabajo, pAm, resourceBundle, conn, request);
					// The number of periods between the child's reference date and today decides
					// the reset. For example, a one-month period with reference 1 January and
					// today 20 March counts 3, so the reset runs.
					intPeriod2 = calculateNumPeriod(dateFecSystem, pAcMtoGenPeriod.getFecReferencia(), (int) pAcMtoGenPeriod.getCanPeriodo(), pAcMtoGenPeriod.getUndPeriodo());
					intCanPeriod = (int) pAcMtoGenPeriod.getCanPeriodo();
					String strUndPeriod = pAcMtoGenPeriod.getUndPeriodo();
					// if maintenance action is periodic
					if (intPeriod2 > 1) {
						cancelPeriodicAccMtoOperations(pAcMtoGenPeriod,pAm,pOrdenTrabajo,conn,resourceBundle,intCanPeriod,strUndPeriod,intPeriod2,CenManShared.getManFixesMaintenanceActionUpdateTypeCode(), request);
					}
				}
			}
		}
	}

	/**
	 * Method that validates verifies if the Ot's generation date is between 
	 * the minimum and maximum values compared to the generation date of the group that originates them
	 * @param    pGenPeriod          a CenmanEmAcMtoGenPeriod
	 * @param    pGenPeriodParent    a CenmanEmAcMtoGenPeriod
	 * @param    resourceBundle      a ResourceBundle
	 */
	public static boolean verifyIntInhi(CenmanEmAcMtoGenPeriod pGenPeriod, CenmanEmAcMtoGenPeriod pGenPeriodParent, ResourceBundle resourceBundle)throws BusinessRuleException{
		java.util.Date   dateInt1          = null,dateInt2 = null,dateFecProxGen = null;
		boolean boResult              = true;

		// The window runs from the parent's next generation date minus valIntInhi to that date
		// plus valIntInhi, both computed by addDaysDate. The method returns false only when the
		// child's next generation date lies strictly inside this window; a date equal to either
		// end keeps true.
		dateFecProxGen = pGenPeriod.getFecProxGen();
		dateInt1 = CenManMethodShared.addDaysDate(pGenPeriodParent.getFecProxGen(), -(int)(pGenPeriodParent.getValIntInhi()), resourceBundle);
		dateInt2 = CenManMethodShared.addDaysDate(pGenPeriodParent.getFecProxGen(), (int)(pGenPeriodParent.getValIntInhi()), resourceBundle);

		if (dateFecProxGen.after(dateInt1) && dateFecProxGen.before(dateInt2)){
			boResult = false;
		}

		return boResult;
	}

	/**
	 * Method that retrieves all the variable maintenance actions under a maintenance action.
	 * @param    pOrdenTrabajo       the work order
	 * @param    pAm                 the maintenance action
	 * @param    resourceBundle      a ResourceBundle
	 * @param    conn                a Connection
	 * @param    request             a Request
	 */
	public static void accMtoIncludedVariable(CenmanEmOrdenTrabajo pOrdenTrabajo, CenmanEmAccionMantenimiento pAm, ResourceBundle resourceBundle, Connection conn, Request request) throws InvalidRequest, SQLException, GcqsQuerySystemException, MissingMandatoryFieldException, InvalidResult, InvalidValueFormatException, BusinessRuleException, GcgcCorruptedRegisterException {

		// Same depth-first walk as the fixed variant, limited to included actions with no order in
		// progress, followed by a choice of when to reset the variable period.
		CenmanEmAcMtoComprendidas pAcMtoComp = null;
		CenmanEmAcMtoGenPeriod pAcMtoGenPeriod = null;
		Date dateFecSystem = null;
		int intPeriod2 = 0;
		int intCanPeriod = 0;
		List            vecIncluded      = null;
		dateFecSystem = new Date(new java.util.Date().getTime());
		pAcMtoComp = new CenmanEmAcMtoComprendidas();
		pAcMtoGenPeriod = new CenmanEmAcMtoGenPeriod();
		vecIncluded      = CenmanEmAcMtoComprendidas.search(conn, "id_accion_mto=" + pAm.getIdAccionMto(), "");
		if (!vecIncluded.isEmpty()) {
			for (int intcont = 0; intcont < vecIncluded.size(); intcont++) {
				pAcMtoComp   = (CenmanEmAcMtoComprendidas) vecIncluded.get(intcont);
				pAm             = CenmanEmAccionMantenimiento.read(conn, pAcMtoComp.getIdAccionComp());
				if (null == pAm) {
					throw new BusinessRuleException(resourceBundle.getString(_CANT_FIND_ENTITY), -100);
				}
				// If it doesn't have a work order in progress
				if (pAm.isNullIdOtCurso()) {
					accMtoIncludedVariable(pOrdenTrabajo, pAm, resourceBundle, conn, request);
					pAcMtoGenPeriod = CenmanEmAcMtoGenPeriod.read(conn, pAm.getIdAccionMto());
					if (null == pAcMtoGenPeriod) {
						throw new BusinessRuleException(resourceBundle.getString(_CANT_FIND_ENTITY), -100);
					}
					intPeriod2 = calculateNumPeriod(dateFecSystem, pAcMtoGenPeriod.getFecReferencia(), (int) pAcMtoGenPeriod.getCanPeriodo(), pAcMtoGenPeriod.getUndPeriodo());
					intCanPeriod = (int) pAcMtoGenPeriod.getCanPeriodo();
					String strUndPeriod = pAcMtoGenPeriod.getUndPeriodo();
					// An action without a next generation date is always reset. Otherwise the
					// reset happens only when the order's real end, or today if the order has no
					// real end, is after the period's reference date.
					if (pAm.isNullFecProximaGen()) {
						cancelPeriodicAccMtoOperations(pAcMtoGenPeriod,pAm,pOrdenTrabajo,conn,resourceBundle,intCanPeriod,strUndPeriod,intPeriod2,CenManShared.getManVariableMaintenanceActionUpdateTypeCode(), request);
					} else if (pOrdenTrabajo.isNullFecRealFinalTs()){
						// if the current date is after the reference date, we update maintenance action
						if (dateFecSystem.after(pAcMtoGenPeriod.getFecReferencia())) {
							cancelPeriodicAccMtoOperations(pAcMtoGenPeriod,pAm,pOrdenTrabajo,conn,resourceBundle,intCanPeriod,strUndPeriod,intPeriod2,CenManShared.getManVariableMaintenanceActionUpdateTypeCode(), request);
						}
					} else{
						if (new Date (pOrdenTrabajo.getFecRealFinalTs().getTime()).after(pAcMtoGenPeriod.getFecReferencia())) {
							cancelPeriodicAccMtoOperations(pAcMtoGenPeriod,pAm,pOrdenTrabajo,conn,resourceBundle,intCanPeriod,strUndPeriod,intPeriod2,CenManShared.getManVariableMaintenanceActionUpdateTypeCode(), request);
						}
					}
				}
			}
		}
	}

	/**
	 * Walks included counter-based actions depth-first. Each recursion passes the current level's
	 * action id as the new parent, unlike the fixed variant, which keeps the top id.
	 */
	@SuppressWarnings("unchecked")
	/**
	 * Method that retrieves all the count based maintenance actions under a maintenance action.
	 * @param    loIdAccMtoParent    a long
	 * @param    pAm                 the maintenance action
	 * @param    resourceBundle      a ResourceBundle
	 * @param    conn                a Connection
	 * @param    request             a Request
	 */
	public static void accMtoIncludedCount(long loIdAccMtoParent, CenmanEmAccionMantenimiento pAm, ResourceBundle resourceBundle, Connection conn, Request request) throws InvalidRequest, SQLException, GcqsQuerySystemException, MissingMandatoryFieldException, InvalidResult, InvalidValueFormatException, BusinessRuleException, GcgcCorruptedRegisterException {

		CenmanEmAcMtoComprendidas pAcMtoComp = null;
		CenmanEmAcMtoGenContador pGenContador = null, pGenContParent = null;
		CenmanEmAccionMantenimiento pAmParent = null;
		List vecIncluded = null;
		pAcMtoComp = new CenmanEmAcMtoComprendidas();
		pGenContador = new CenmanEmAcMtoGenContador();
		long loIdAmParent = pAm.getIdAccionMto();
		vecIncluded      = CenmanEmAcMtoComprendidas.search(conn, "id_accion_mto=" + pAm.getIdAccionMto(), "");
		if (!vecIncluded.isEmpty()) {
			for (int intcont = 0; intcont < vecIncluded.size(); intcont++) {
				pAcMtoComp   = (CenmanEmAcMtoComprendidas) vecIncluded.get(intcont);
				pAm             = CenmanEmAccionMantenimiento.read(conn, pAcMtoComp.getIdAccionComp());
				if (null == pAm) {
					throw new BusinessRuleException(resourceBundle.getString(_CANT_FIND_ENTITY), -100);
				}
				if(pAm.isNullIdOtCurso()){
					accMtoIncludedCount(loIdAmParent, pAm, resourceBundle, conn, request);
					pGenContador = CenmanEmAcMtoGenContador.read(conn, pAm.getIdAccionMto());
					if (null == pGenContador) {
						throw new BusinessRuleException(resourceBundle.getString(_CANT_FIND_ENTITY), -100);
					}
					pGenContParent  = CenmanEmAcMtoGenContador.read(conn, loIdAccMtoParent);
					if (null == pGenContParent) {
						throw new BusinessRuleException(resourceBundle.getString(_CANT_FIND_ENTITY), -100);
					}
					pAmParent = CenmanEmAccionMantenimiento.read(conn, loIdAccMtoParent);
					if (null == pAmParent) {
						throw new BusinessRuleException(resourceBundle.getString(_CANT_FIND_ENTITY), -100);
					}
					// We verify if count value is allowed
					if ((pGenContParent.getValReferencia() > pGenContador.getValReferencia()) && (pAmParent.isNullFecProximaGen())) {
						cancelCountAccMto(pGenContador,pAm,conn,resourceBundle, request);
					}
				}
			}
		}
	}

	/**
	 * Method that resets the maintenance action.
	 * @param    pCenmanEmAcMtoGenPeriod       the periodic generation data
	 * @param    pCenmanEmAccionMantenimiento  the maintenance action
	 * @param    pCenmanEmOrdenTrabajo         the work order
	 * @param    conn                          a Connection
	 * @param    resourceBundle                a ResourceBundle
	 * @param    request                       a Request
	 */
	public static void cancelPeriodicAccMto(CenmanEmAcMtoGenPeriod pCenmanEmAcMtoGenPeriod, CenmanEmAccionMantenimiento pCenmanEmAccionMantenimiento, CenmanEmOrdenTrabajo pCenmanEmOrdenTrabajo, Connection conn, ResourceBundle resourceBundle, Request request) throws SQLException, BusinessRuleException, GcgcCorruptedRegisterException, InvalidRequest {
		// The period record passed in is ignored and read again from the action's id; a missing
		// record throws CantFindEntity.
		long loSeconds = 0, loHours = 0;
		int intDays = 0, intPeriod2 = 0, intCanPeriod = 0;
		Date dateFecSystem = null;
		List lstAsociadas = null;

		CenmanEmAccionMantenimiento pCenmanEmAccionMantenimientoInicial = null;

		dateFecSystem = new Date(new java.util.Date().getTime());
		lstAsociadas        = new ArrayList();

		pCenmanEmAccionMantenimientoInicial = pCenmanEmAccionMantenimiento;

		pCenmanEmAcMtoGenPeriod = CenmanEmAcMtoGenPeriod.read(conn, pCenmanEmAccionMantenimiento.getIdAccionMto());
		if (null == pCenmanEmAcMtoGenPeriod) {
			throw new BusinessRuleException(resourceBundle.getString(_CANT_FIND_ENTITY), -100);
		}
		// We get the difference between current date and generation date
		loSeconds = (dateFecSystem.getTime() - pCenmanEmAcMtoGenPeriod.getFecReferencia().getTime()) / 1000;
		// We change seconds to hours
		loHours = (loSeconds / 3600);
		// We change hours to days
		intDays = (int) (loHours / 24);
		intPeriod2 = calculateNumPeriod(dateFecSystem, pCenmanEmAcMtoGenPeriod.getFecReferencia(), (int) pCenmanEmAcMtoGenPeriod.getCanPeriodo(), pCenmanEmAcMtoGenPeriod.getUndPeriodo());
		intCanPeriod = (int) pCenmanEmAcMtoGenPeriod.getCanPeriodo();

		String strUndPeriod = pCenmanEmAcMtoGenPeriod.getUndPeriodo();
		// Collects every active action with the same code and company, which includes the action
		// being cancelled.
		lstAsociadas = CenmanEmAccionMantenimiento.search(conn,
									"cod_accion_mto='"
											+ pCenmanEmAccionMantenimiento.getCodAccionMto()
											+ "' and id_secuencial_empresa="
											+ pCenmanEmAccionMantenimiento.getIdSecuencialEmpresa()
											+ " and cod_estado='" 
											+ CenManShared.getManEmActiveStateMaintenanceAction() + "'", "");
		if (pCenmanEmAccionMantenimiento.getTipoActualiz().equals(CenManShared.getManFixesMaintenanceActionUpdateTypeCode())){

			// For the fixed type, the elapsed days are compared directly with the period count;
			// only when they exceed it is every associated action reset, otherwise the order is
			// just detached.
			if (intDays > intCanPeriod) {

				for(int intCont = 0; intCont < lstAsociadas.size(); intCont++){
					pCenmanEmAccionMantenimiento = (CenmanEmAccionMantenimiento) lstAsociadas.get(intCont);
      
					// The list entry for the initial action is swapped for the caller's instance,
					// so changes made in memory to that instance are the ones saved.
					if (pCenmanEmAccionMantenimiento.getIdAccionMto() == pCenmanEmAccionMantenimientoInicial.getIdAccionMto()){
						pCenmanEmAccionMantenimiento = pCenmanEmAccionMantenimientoInicial;
					}
     
					cancelPeriodicAccMtoOperations(pCenmanEmAcMtoGenPeriod, pCenmanEmAccionMantenimiento, pCenmanEmOrdenTrabajo, conn, resourceBundle, intCanPeriod, strUndPeriod, intPeriod2, CenManShared.getManFixesMaintenanceActionUpdateTypeCode(), request);
				}
			} else {
				setNullOtCurse(pCenmanEmOrdenTrabajo, pCenmanEmAccionMantenimiento, conn, request);
			}
		} else if (pCenmanEmAccionMantenimiento.getTipoActualiz().equals(CenManShared.getManVariableMaintenanceActionUpdateTypeCode())){
			
			for(int intCont = 0; intCont < lstAsociadas.size(); intCont++){
				pCenmanEmAccionMantenimiento = (CenmanEmAccionMantenimiento) lstAsociadas.get(intCont);
      
				if (pCenmanEmAccionMantenimiento.getIdAccionMto() == pCenmanEmAccionMantenimientoInicial.getIdAccionMto()){
					pCenmanEmAccionMantenimiento = pCenmanEmAccionMantenimientoInicial;
				}
     
				cancelPeriodicAccMtoOperations(pCenmanEmAcMtoGenPeriod, pCenmanEmAccionMantenimiento, pCenmanEmOrdenTrabajo, conn, resourceBundle, intCanPeriod, strUndPeriod, intPeriod2, CenManShared.getManVariableMaintenanceActionUpdateTypeCode(), request);
			}
		} else {
			// Any other update type only detaches the order from the action.
			setNullOtCurse(pCenmanEmOrdenTrabajo, pCenmanEmAccionMantenimiento, conn, request);
		}
	}

	/**
	 * Method that resets the maintenance action.
	 * @param    pCenmanEmAcMtoGenPeriod       the periodic generation data
	 * @param    pCenmanEmAccionMantenimiento  the maintenance action
	 * @param    pCenmanEmOrdenTrabajo         the work order
	 * @param    conn                          a Connection
	 * @param    resourceBundle                a ResourceBundle
	 * @param    intCanPeriod                  an int
	 * @param    strUndPeriod                  a String
	 * @param    intPeriod2                    an int
	 * @param    strPeriodicType               a String
	 * @param    request                       a Request
	 */
	public static void cancelPeriodicAccMtoOperations(CenmanEmAcMtoGenPeriod pCenmanEmAcMtoGenPeriod, CenmanEmAccionMantenimiento pCenmanEmAccionMantenimiento, CenmanEmOrdenTrabajo pCenmanEmOrdenTrabajo, Connection conn, ResourceBundle resourceBundle, int intCanPeriod, String strUndPeriod, int intPeriod2, String strPeriodicType, Request request) throws SQLException, BusinessRuleException, GcgcCorruptedRegisterException, InvalidRequest {

		// The period record is read again from the given action, so the record passed in by the
		// caller only matters through the count, unit and period number arguments.
		pCenmanEmAcMtoGenPeriod = CenmanEmAcMtoGenPeriod.read(conn, pCenmanEmAccionMantenimiento.getIdAccionMto());
		if (null == pCenmanEmAcMtoGenPeriod) {
			throw new BusinessRuleException(resourceBundle.getString(_CANT_FIND_ENTITY), -100);
		}
		// The variable type restarts from today. The reference date becomes now, the next
		// generation date is now plus intCanPeriod of strUndPeriod, and the action's date is that
		// minus its lead days.
		if (strPeriodicType.equals(CenManShared.getManVariableMaintenanceActionUpdateTypeCode())) {
			pCenmanEmAcMtoGenPeriod.setFecReferencia(new Date(new java.util.Date().getTime()));
			pCenmanEmAcMtoGenPeriod.setFecProxGen(new Date(CenManDatesHelper.addDateType(pCenmanEmAcMtoGenPeriod.getFecReferencia(), intCanPeriod, strUndPeriod).getTime()));

			// Actualizamos la fecha proxima generacion de la accion
			pCenmanEmAccionMantenimiento.setFecProximaGen(CenManMethodShared.addDaysDate(pCenmanEmAcMtoGenPeriod.getFecProxGen(), (int) -pCenmanEmAccionMantenimiento.getDiasAdelanto(), resourceBundle));

			long loIdAcComp = 0;
			List vComprende = CenmanEmAcMtoComprendidas.search(conn, "id_accion_mto =" + pCenmanEmAccionMantenimiento.getIdAccionMto(), "");

			for (int i = 0 ; i < vComprende.size(); i++){
				loIdAcComp = ((CenmanEmAcMtoComprendidas) vComprende.get(i)).getIdAccionComp();

				// Recuperamos colgante
				CenmanEmAccionMantenimiento pAm = CenmanEmAccionMantenimiento.read(conn, loIdAcComp);

				// Included actions with an in-progress order of 0 or none get the same restart
				// computed from their own period count and unit, and each such action is saved.
				if(pAm.getIdOtCurso() == 0 || pAm.isNullIdOtCurso()){
					// Recuperamos el periodico de la colgante
					CenmanEmAcMtoGenPeriod pAmPeriod = CenmanEmAcMtoGenPeriod.read(conn, loIdAcComp);

					// Actualizamos campos y la fecha proxima generacion del Periodico de la Accion colgante
					pAmPeriod.setFecReferencia(new Date(new java.util.Date().getTime()));
					pAmPeriod.setFecProxGen(new Date(CenManDatesHelper.addDateType(pAmPeriod.getFecReferencia(), (int) pAmPeriod.getCanPeriodo(), pAmPeriod.getUndPeriodo()).getTime()));

					// Actualizamos la fecha proxima generacion de la Accion colgante
					pAm.setFecProximaGen(CenManMethodShared.addDaysDate(pAmPeriod.getFecProxGen(), (int) -pAm.getDiasAdelanto(), resourceBundle));

					pAm.update(conn);
				}
			}
		} else if (strPeriodicType.equals(CenManShared.getManFixesMaintenanceActionUpdateTypeCode())) {
			// The fixed type keeps its reference date. For example, reference 1 January, a
			// one-month period and intPeriod2 of 3 give a next generation date of 1 April; the
			// action's date is then set that many lead days earlier.
			pCenmanEmAcMtoGenPeriod.setFecProxGen(new Date(CenManDatesHelper.addDateType(pCenmanEmAcMtoGenPeriod.getFecReferencia(), intPeriod2 * intCanPeriod, strUndPeriod).getTime()));
			pCenmanEmAccionMantenimiento.setFecProximaGen(CenManMethodShared.addDaysDate(pCenmanEmAcMtoGenPeriod.getFecProxGen(), (int) -pCenmanEmAccionMantenimiento.getDiasAdelanto(), resourceBundle));
		}
		// setNullOtCurse saves the action only when it detaches this order; otherwise the action
		// is saved here, so it is written once either way.
		if (!setNullOtCurse(pCenmanEmOrdenTrabajo, pCenmanEmAccionMantenimiento, conn, request)) {
			pCenmanEmAccionMantenimiento.update(conn);
		}
		// The period record is always saved, with the request's class name as the update program.
		pCenmanEmAcMtoGenPeriod.setUpdateDateExtended(new Date(new java.util.Date().getTime()));
		pCenmanEmAcMtoGenPeriod.setUpdateUser(String.valueOf(request.getUser().getId()));
		pCenmanEmAcMtoGenPeriod.setUpdateProgram(request.getClass().getName());
		pCenmanEmAcMtoGenPeriod.update(conn);
	}

	/**
	 * Method that resets the count based generation of the maintenance action with the current counter value.
	 * @param    pCenmanEmAcMtoGenContador     the counter generation data
	 * @param    pCenmanEmAccionMantenimiento  the maintenance action
	 * @param    conn                          a Connection
	 * @param    resourceBundle                a ResourceBundle
	 * @param    request                       a Request
	 */
	public static void cancelCountAccMto(CenmanEmAcMtoGenContador pCenmanEmAcMtoGenContador, CenmanEmAccionMantenimiento pCenmanEmAccionMantenimiento, Connection conn, ResourceBundle resourceBundle, Request request) throws SQLException, GcgcCorruptedRegisterException, BusinessRuleException, InvalidRequest, GcqsQuerySystemException {

		// The counter record is read again from the action, so the argument passed in is not used;
		// a missing record throws CantFindEntity.
		pCenmanEmAcMtoGenContador = CenmanEmAcMtoGenContador.read(conn, pCenmanEmAccionMantenimiento.getIdAccionMto());
		if (null == pCenmanEmAcMtoGenContador) {
			throw new BusinessRuleException(resourceBundle.getString(_CANT_FIND_ENTITY), -100);
		}

		Object[][] obQueryValue = new Object[1][1];
		// The counter code is passed to the measurement query as a Double in a one-row, one-column
		// parameter table.
		obQueryValue[0][0] = new Double(pCenmanEmAcMtoGenContador.getCodContador());

		List           vecQS            = null;
		Vector         vecMeasure       = null;
		long    loValActualContador  = 0 ;
		Object[] objRow             = null;
		vecQS = CenManVerifications.callQuerySystem(obQueryValue, "CENMAN_BDI_MeasurementValueQuery", request, resourceBundle, conn);
		vecMeasure = (Vector) ((Vector) vecQS).elementAt(0);

		// No rows or a null first cell count as 0. Otherwise the value is parsed as a double and
		// truncated, so "1520.7" becomes 1520.
		if (vecMeasure.isEmpty()) {
			loValActualContador = 0;
		} else {
			objRow              = (Object[]) vecMeasure.elementAt(0);
			loValActualContador = ((objRow[0] == null)) ? 0 : new Double(objRow[0].toString()).longValue();
		}

		// All three counter values restart from the current reading. For example, a reading of
		// 1520 with an interval of 500 gives a next generation value of 2020.
		pCenmanEmAcMtoGenContador.setValReferencia(loValActualContador);
		pCenmanEmAcMtoGenContador.setValProxGen(loValActualContador + pCenmanEmAcMtoGenContador.getValIntervalo());
		pCenmanEmAcMtoGenContador.setValUltGen(loValActualContador);
		pCenmanEmAcMtoGenContador.update(conn);
	}

	/**
	 * Method that resets the measurement based generation of the maintenance action.
	 * @param    pCenmanEmAcMtoGenMedida       the measurement generation data
	 * @param    pCenmanEmAccionMantenimiento  the maintenance action
	 * @param    conn                          a Connection
	 * @param    resourceBundle                a ResourceBundle
	 */
	public static void cancelMeasureMentAccMto(CenmanEmAcMtoGenMedida pCenmanEmAcMtoGenMedida, CenmanEmAccionMantenimiento pCenmanEmAccionMantenimiento, Connection conn, ResourceBundle resourceBundle) throws SQLException, GcgcCorruptedRegisterException, BusinessRuleException {

		// Only the next generation date is cleared; the other measurement fields are left as read.
		pCenmanEmAcMtoGenMedida = CenmanEmAcMtoGenMedida.read(conn, pCenmanEmAccionMantenimiento.getIdAccionMto());
		if (null == pCenmanEmAcMtoGenMedida) {
			throw new BusinessRuleException(resourceBundle.getString(_CANT_FIND_ENTITY), -100);
		}
		pCenmanEmAcMtoGenMedida.setNullFecProxGen();
		pCenmanEmAcMtoGenMedida.update(conn);
	}


	/**
	 * Method that resets the case based generation of the maintenance action.
	 * @param    pCenmanEmAcMtoGenCaso         the case generation data
	 * @param    pCenmanEmAccionMantenimiento  the maintenance action
	 * @param    conn                          a Connection
	 * @param    resourceBundle                a ResourceBundle
	 */
	public static void cancelCaseAccMto(CenmanEmAcMtoGenCaso pCenmanEmAcMtoGenCaso, CenmanEmAccionMantenimiento pCenmanEmAccionMantenimiento, Connection conn, ResourceBundle resourceBundle) throws SQLException, GcgcCorruptedRegisterException, BusinessRuleException {

		// The case counter restarts from 0.0, and the record is read again from the action id
		// first.
		pCenmanEmAcMtoGenCaso = CenmanEmAcMtoGenCaso.read(conn, pCenmanEmAccionMantenimiento.getIdAccionMto());
		if (null == pCenmanEmAcMtoGenCaso) {
			throw new BusinessRuleException(resourceBundle.getString(_CANT_FIND_ENTITY), -100);
		}
		pCenmanEmAcMtoGenCaso.setValActual(0.0);
		pCenmanEmAcMtoGenCaso.update(conn);
	}


	/**
	 * Adds one state history row per cancelled order, with the requesting user as the responsible
	 * person and the reason code copied from the order, or cleared when it has none.
	 */
	private void storeLog(Connection conn, Long loIdOt, Request request, String strCodMotivo)throws SQLException, InvalidRequest, BusinessRuleException{
		CenmanEmOtEstados pCenmanEmOtEstados      = null;
		pCenmanEmOtEstados = new CenmanEmOtEstados();
		// A new id is taken before any field is set, and the row is then inserted rather than
		// updated.
		pCenmanEmOtEstados.newId(conn);
		pCenmanEmOtEstados.setCreateDateExtended(new Date(new java.util.Date().getTime()));
		pCenmanEmOtEstados.setUpdateDateExtended(new Date(new java.util.Date().getTime()));
		pCenmanEmOtEstados.setUpdateUser(String.valueOf(request.getUser().getId()));
		pCenmanEmOtEstados.setUpdateProgram(this.getClass ().getName ());
		pCenmanEmOtEstados.setCodResponsable(String.valueOf(request.getUser().getId()));
		pCenmanEmOtEstados.setFecEstadoTs(new Timestamp (new java.util.Date().getTime()));
		pCenmanEmOtEstados.setIdOt(loIdOt);
		pCenmanEmOtEstados.setCodEstado(CenManShared.getManOtEstadoCanc());
		if (null == strCodMotivo){
			pCenmanEmOtEstados.setNullCodMotivo();
		}else{
			pCenmanEmOtEstados.setCodMotivo(strCodMotivo);
		}
		pCenmanEmOtEstados.insert(conn);

	}


	private long obtainCountAuxOtCancel(long loIdOt, long loNumOt, Connection conn, Request request, ResourceBundle resourceBundle) throws CenBusinessRuleException{
		// Counts the auxiliary work orders of the group that are neither closed nor cancelled
		Long loCont = null;

		try {
			// The query receives the order id, the order number and the closed and cancelled state
			// codes. It returns a single count in the first cell of its first row.
			Object[][] obQueryValue = new Object[1][4];
			obQueryValue[0][0] = loIdOt;
			obQueryValue[0][1] = loNumOt;
			obQueryValue[0][2] = CenManShared.getManOtEstadoCerr();
			obQueryValue[0][3] = CenManShared.getManOtEstadoCanc();
			List           vecQS            = null;
			Vector         vecMeasure       = null;
			Object[]       objRow           = null;
			vecQS      = CenManVerifications.callQuerySystem(obQueryValue, "CENMAN_EM_ValidateStateAuxOt", request, resourceBundle, conn);
			vecMeasure = (Vector) ((Vector) vecQS).elementAt(0);
			objRow     = (Object[]) vecMeasure.elementAt(0);
			// The cell is read as a String and parsed, so it works whatever numeric type the query
			// returns.
			loCont = Long.valueOf(String.valueOf(objRow[0]));
		}
		catch (InvalidRequest e) {
			// The three checked failures are rethrown with code -100, using the raw
			// ErrorWhileExecutingMethod key as both key and message.
			throw (CenBusinessRuleException) Exception_helper.convertToCenBusinessRuleException (e, -100,
					_ERROR_METHOD, _ERROR_METHOD);
		}
		catch (GcqsQuerySystemException e) {
			throw (CenBusinessRuleException) Exception_helper.convertToCenBusinessRuleException (e, -100,
					_ERROR_METHOD, _ERROR_METHOD);
		}
		catch (SQLException e) {
			throw (CenBusinessRuleException) Exception_helper.convertToCenBusinessRuleException (e, -100,
					_ERROR_METHOD, _ERROR_METHOD);
		}

		return loCont;

	}

	/**
	 * Throws an exception when the work order has an associated revision.
	 */
	static void hasOtRevision(long loIdOt, Connection conn, ResourceBundle resourceBundle) throws CenBusinessRuleException, SQLException {
		// Reads the order again and checks the read through verifyReadTable before looking at its
		// revision id.
		CenmanEmOrdenTrabajo pCenmanEmOrdenTrabajo = new CenmanEmOrdenTrabajo();
		pCenmanEmOrdenTrabajo = CenmanEmOrdenTrabajo.read(conn, loIdOt);
		CenManVerifications.verifyReadTable(pCenmanEmOrdenTrabajo, resourceBundle);
		if (!pCenmanEmOrdenTrabajo.isNullIdRevision()) {
			throw new CenBusinessRuleException(-100, resourceBundle.getString(_OT_HAS_REVISION),
					resourceBundle.getString(_OT_HAS_REVISION));
		}
	}

	/**
	 * Throws an exception when the work order is part of an offer.
	 */
	static void verifyOtOffer(long loIdOt, Connection conn, ResourceBundle resourceBundle) throws CenBusinessRuleException, SQLException {
		// Any offer element row for the order throws OtHasOffer, with the bundle text as both key
		// and message.
		String strWhere = "ID_OT = " + loIdOt;
		long loOffer = CenmanRpOferElementos.countByCriteria(conn, strWhere);
		if (loOffer > 0) {
			throw new CenBusinessRuleException(-100, resourceBundle.getString(_OT_HAS_OFFER),
					resourceBundle.getString(_OT_HAS_OFFER));
		}
	}

	/**
	 * Counts the periods that have to be added to the reference date to reach the given date.
	 */
	public static int calculateNumPeriod(java.util.Date today, java.util.Date refdate, int numPeriod, String typePeriod) throws CenBusinessRuleException {
		// The reference date is cloned so the caller's object is not moved. The loop counts steps
		// of numPeriod typePeriod until the date is no longer before today, and gives 0 when today
		// is not after the reference date.
		java.util.Date dateAux = (java.util.Date) refdate.clone();
		int numPeriodos = 0;
		while (today.after(dateAux)) {
			dateAux = CenManDatesHelper.addDateType(dateAux, numPeriod, typePeriod);
			numPeriodos++;
		}
		return numPeriodos;
	}

	/**
	 * Labels for the close-interface arguments, each paired with the value at the same index in
	 * the argument list.
	 */
	private static final String _ID_OT = "ID_OT";
	private static final String _NUM_OT = "NUM_OT";
	private static final String _ID_SEC_ELEMENTOS = "ID_SEC_ELEMENTOS";
	private static final String _COD_ESTADO = "COD_ESTADO";
	/**
	 * Initial capacity of the argument and label lists built for the close interface.
	 */
	private static final int _ARRAY_SIZE = 10;


	private static boolean checkParametrizationInstalationInterfazIMS (Connection conn, ResourceBundle resourceBundle)  throws SQLException, BusinessRuleException {
		boolean     booResult                  = false;
		Vector      vecParam                   = null;
		CenmanParametrizacionInstalc pParametrizacionInstalc  = null;

		// Exactly one row for company id 1 is required; zero or several rows throw
		// ErrorParametroNoEsta with its bundle text.
		vecParam = CenmanParametrizacionInstalc.search(conn, "cod_parametro='" + CenManShared.getCodGlobalCTEInterfaseIms1() + "' and id_secuencial_empresa=" + _ID_SECUENCIAL_EMPRESA, null);

		if (vecParam.size() == 1) {
			pParametrizacionInstalc = (CenmanParametrizacionInstalc) vecParam.elementAt(0);
			if (pParametrizacionInstalc.getValor().equals(CenManShared.getManEnabled())) {
				booResult = true;
			}
		}
		else {
			throw new BusinessRuleException(resourceBundle.getString(_NOT_EXIST_PARAMETER), -100);
		}
		return booResult;
	}


	/**
	 * Checks whether sending a mail on work order state change is enabled.
	 * @param    conn                          a Connection
	 * @param    resourceBundle                a ResourceBundle
	 */
	public static boolean checkParametrizationInstalationSendWOMail(Connection conn, ResourceBundle resourceBundle)  throws SQLException, BusinessRuleException {
		// Same one-row rule as the other parameter checks; the mail is enabled only when the value
		// equals getManEnabled().
		boolean                      booResult = false;
		Vector                       vecParam  = null;
		CenmanParametrizacionInstalc pParametrizacionInstalc  = null;

		vecParam = CenmanParametrizacionInstalc.search(conn, "cod_parametro='" + CenManShared.getEnvioCorreoCambioEstado() + "' and id_secuencial_empresa=" + _ID_SECUENCIAL_EMPRESA, null);

		if (vecParam.size() == 1) {
			pParametrizacionInstalc = (CenmanParametrizacionInstalc) vecParam.elementAt(0);
			if (pParametrizacionInstalc.getValor().equals(CenManShared.getManEnabled())) {
				booResult = true;
			}
		}
		else {
			throw new BusinessRuleException(resourceBundle.getString(_NOT_EXIST_PARAMETER), -100);
		}
		return booResult;
	}

	private String obtenerDescMotivo(String strCodMotivo, Connection conn) throws SQLException {
		String strDescMotivo = "";
		CenbdtTabla pTabla = null;
		// Quotes are doubled so the code cannot alter the query
		List vTabla = CenbdtTabla.search(conn, "IDTAB = 'M0V' and COD = '" + strCodMotivo.replace("'", "''") + "'", null);
		if (vTabla !=null && !vTabla.isEmpty()) {
			pTabla = (CenbdtTabla) vTabla.get(0);
			strDescMotivo = pTabla.getDes();
		}
		return strDescMotivo;
	}

	// Notifies the cancellation of the work order to the operations interface
	private static void callOpeInterfaceWoClose(CenmanEmOrdenTrabajo pCenmanEmOrdenTrabajo, ExecuteObject object) throws BusinessRuleException, InvalidRequest {

		List lInputArguments = null;
		List lInputLabels = null;
		CenRqHeaderData rqHeader = null;

		// When the close interface is inactive, nothing is sent and nothing is built.
		if (CenManShared.getInterfaceCloseActive()) {
			lInputArguments = new ArrayList(_ARRAY_SIZE);
			lInputLabels 	= new ArrayList(_ARRAY_SIZE);

			// The header is built from the ExecuteObject, unlike the other interface call in this
			// class, which builds it from the request and connection.
			rqHeader = new CenRqHeaderData(object);

			Log.getInstance().trace("INIT interfase Aviso de cancelaci\u00ef\u00bf\u00bdn de OTs: " + CenManShared.getInterfaceCloseCod());
			// Build the parameters of the Select Operation
			buildInterfaceWoCloseParams(lInputArguments, lInputLabels, pCenmanEmOrdenTrabajo, object);
			// Call to Operation Interface
			CenBdiInterfaceLaunchHelper.launchInterface(rqHeader, CenManShared.getInterfaceCloseCod(), (ArrayList)lInputArguments, (ArrayList)lInputLabels);
			Log.getInstance().trace("END interfase Aviso de cancelaci\u00ef\u00bf\u00bdn de OTs: " + CenManShared.getInterfaceCloseCod());
		}
	}

	private static void buildInterfaceWoCloseParams(List lInputArguments, List lInputLabels, CenmanEmOrdenTrabajo pCenmanEmOrdenTrabajo, ExecuteObject object) {

		// Labels and values are appended in pairs, in the same order, so the interface reads each
		// value by the label at the same index.
		long  llIdSecuencialElementos = 0;
        lInputLabels.add(_ID_OT);
        lInputArguments.add(Long.toString(pCenmanEmOrdenTrabajo.getIdOt()));
        lInputLabels.add(_NUM_OT);
        lInputArguments.add(Long.toString(pCenmanEmOrdenTrabajo.getNumOt()));
        lInputLabels.add(_ID_SEC_ELEMENTOS);
        // We get the site element from the work order group
        llIdSecuencialElementos = searchIdSecuencialElementos(pCenmanEmOrdenTrabajo, object);
        lInputArguments.add(Long.toString(llIdSecuencialElementos));
        lInputLabels.add(_COD_ESTADO);
        // Called after the order was updated, so this sends the cancelled state code.
        lInputArguments.add(pCenmanEmOrdenTrabajo.getCodEstado());
	}
	/**
	 * Gets the site element of the work order, or of its work order group when it has none.
	 * @param pCenmanEmOrdenTrabajo
	 * @param object
	 * @return the site element id, 0 when not found
	 */
	 private static long searchIdSecuencialElementos(CenmanEmOrdenTrabajo pCenmanEmOrdenTrabajo, ExecuteObject object) {
	        // The order's own site element is used first, then its group's element. The result is
	        // 0 when neither is set, or when reading the group throws SQLException or
	        // CenBusinessRuleException.
	        long llIdSecuencial = 0;
	        CenmanInvAgrupacion pAgrupacion = null;
	        try{
	        /*  Without its own site element, the element is taken from the work order group */
	            if (pCenmanEmOrdenTrabajo.isNullIdSecuencialElementos()){
	                if(!pCenmanEmOrdenTrabajo.isNullIdAgrupacion()){
	                    pAgrupacion = CenmanInvAgrupacion.read(object.getConnection(), pCenmanEmOrdenTrabajo.getIdAgrupacion());
	                    if (pAgrupacion != null){
	                        //We recuperate site element
	                        if(!pAgrupacion.isNullIdSecuencialElementos()){
	                            llIdSecuencial = pAgrupacion.getIdSecuencialElementos();
	                        }
	                    }
	                }
	            }else{
	                llIdSecuencial = pCenmanEmOrdenTrabajo.getIdSecuencialElementos();
	            }
	        }catch(SQLException ex){
	            llIdSecuencial =0;
	    
	        } catch (CenBusinessRuleException ex){
	            llIdSecuencial =0;
	        }
	    return llIdSecuencial;
	}
	/********************************************************************************************************
	 * 		Generic methods
	 ********************************************************************************************************/
	protected Result getResult(ExecuteObject obj){
		// Returns whatever executeBusinessImpl stored; the cast fails if another kind of object
		// was stored.
		return (ICenManEmOtCancelUpdateResult)obj.getBusinessObject();
	}

	private void launchException
	 	(
	 			int iCode,
	 			BusinessRuleException exc
	 	) throws CenBusinessRuleException {

		// The description of the caught exception becomes both key and message, so the translated
		// text reaches the caller unchanged.
		throw new CenBusinessRuleException (iCode, exc.getErrorDescription (),
			exc.getErrorDescription ());
	}

	private static void launchException
	 	(
	 			int iCode,
	 			Exception exc,
	 			String strCode
	 	) throws CenBusinessRuleException {

		// The original exception is dropped; strCode is both the key and the message of the new
		// exception.
		throw new CenBusinessRuleException (iCode, strCode, strCode);
	}

}
