package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.domain.CenManStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.man.common.domain.CenManDatesHelper;
import com.cydenex.ocen.man.common.domain.CenManShared;
import com.cydenex.ocen.man.inventory.persistence.CenmanInvAgrupacion;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmAcMtoComprendidas;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmAcMtoGenCaso;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmAcMtoGenContador;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmAcMtoGenMedida;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmAcMtoGenPeriod;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmAccionMantenimiento;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmCostCenter;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOrdenTrabajo;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtPrRepuestos;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmTipoTbjo;
import com.cydenex.ocen.man.maint_exec.servlets.CenManEmOtCloseUpdateResultDOMImpl;
import com.cydenex.ocen.man.maint_exec.servlets.ICenManEmOtCloseUpdateRequest;
import com.cydenex.ocen.man.maint_exec.servlets.ICenManEmOtCloseUpdateResult;
import com.cydenex.ocen.man.revisions_stops.persistence.CenmanRpElementos;
import com.cydenex.ocen.man.revisions_stops.persistence.CenmanRpRevision;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.String_helper;
import com.cydenex.ocen.util.genbundle.DeviceException;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.util.GcqsQuerySystemException;
import isf.util.log.Log;
import java.sql.Date;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;

/**
 * Closes a batch of work orders in one transaction. For each order it updates any linked
 * maintenance action and the order itself, then calls the external interfaces enabled by
 * installation parameters. The committed orders are then sent to the status interfaces.
 */
public class CenManEmOtCloseUpdateService extends CenManStandardService {
    
    /**
     * Static, so one value is shared by every instance and request. It is read right after
     * closeVerifications for each order. When true, the order is reported in OtNotClosedStatePtcc
     * and the whole close block further down is skipped for it.
     */
    private static boolean booNoClOtStPtcc = false;

    protected void executeBusinessImpl(ExecuteObject object)
            throws BusinessRuleException,
            SQLException, InvalidRequest,
            InvalidResult, GcgcCorruptedRegisterException,
            MissingMandatoryFieldException, InvalidValueFormatException,
            DeviceException, GcqsQuerySystemException

    {

        ICenManEmOtCloseUpdateRequest request = (ICenManEmOtCloseUpdateRequest) object
                .getRequest();

        ICenManEmOtCloseUpdateResult.Global rGlobal = null;
        ICenManEmOtCloseUpdateResult.Global.OtClosed rOtClosed = null;
        ICenManEmOtCloseUpdateResult.Global.OtNotClosed rOtNotClosed = null;
        ICenManEmOtCloseUpdateResult.Global.OtNotClosedStatePtcc rOtNClStPtcc = null;
        ICenManEmOtCloseUpdateRequest insertRequest = null;

        ICenManEmOtCloseUpdateResult result = new CenManEmOtCloseUpdateResultDOMImpl();

        insertRequest = (ICenManEmOtCloseUpdateRequest) request;

        insertRequest.validateMandatoryFields();
        CenmanEmOrdenTrabajo pOrdenTrabajo = null;
        CenmanEmAcMtoGenPeriod pAmGenPeriod = null;
        CenmanEmAcMtoGenContador pAmGenContador = null;
        CenmanEmAcMtoGenCaso pAmGenCaso = null;
        CenmanEmAcMtoGenMedida pAmGenMedida = null;
        CenmanEmAccionMantenimiento pAm = null;
        Long loIdOt = null;
        boolean flgReplanificar = false;
        boolean boSeguir = false;
        boolean boSeguirAccmto = false;
        boolean boCallSga = false;
        boolean boCallIof = false;
        boolean boIsNulFecCer = false;
        boolean boCloseOtPtcc = false;
        boolean booEnviarFichero = false;
        ICenManEmOtCloseUpdateRequest.Global global = null;
        ICenManEmOtCloseUpdateRequest.Global.IdOtClose idOtClose = null;
        ResourceBundle resourceBundle = object.getBundle();
        String strCostCenter = null;
        String strComentarios = null;
        CenmanEmCostCenter pOtCostCenter = null;
        long lonGenInc = -1;
        // One timestamp per request, used as the update and closure date for every order in the
        // batch.
        Date dFecAct = new Date(new java.util.Date().getTime());
        List vListaOts = new ArrayList();
        List vListOtPrRep = null;
        CenmanEmOtPrRepuestos pRep = null;
        StringBuffer strMensaje = new StringBuffer(100);

        try {

            // Every order in the request shares one transaction. Nothing is committed until the
            // loop ends, so any exception rolls back the closes of all earlier orders too.
            object.getConnection().setAutoCommit(false);

            global = insertRequest.getGlobal();
            int nElementSize = global.getIdOtCloseCount();

            rGlobal = new ICenManEmOtCloseUpdateResult.Global();

            rOtClosed = new ICenManEmOtCloseUpdateResult.Global.OtClosed();
            rOtNotClosed = new ICenManEmOtCloseUpdateResult.Global.OtNotClosed();
            rOtNClStPtcc = new ICenManEmOtCloseUpdateResult.Global.OtNotClosedStatePtcc();

            if (checkOpeInterfaceActivation(object.getConnection(),
                    resourceBundle))
                boCloseOtPtcc = true;

            lonGenInc = checkParametrizationInstalationGenInc(object
                    .getConnection(), object.getBundle());

            // booEnviarFichero is reset for each order. strCostCenter and boIsNulFecCer are not
            // reset here and keep whatever an earlier order set.
            for (int nCount = 0; nCount < nElementSize; nCount++) {
                booEnviarFichero = false;
                idOtClose = global.getIdOtClose(nCount);
                loIdOt = idOtClose.getIdOt();
                flgReplanificar = idOtClose.getReplanificarCosts();
                boCallSga = idOtClose.getCallSga();
                boCallIof = idOtClose.getCallIof();
                strComentarios = idOtClose.getObservaciones();

                pOrdenTrabajo = CenmanEmOrdenTrabajo.read(
                        object.getConnection(), loIdOt);
                // One missing order aborts the whole batch through the rollback in the catch
                // blocks.
                if (null == pOrdenTrabajo) {
                    throw new BusinessRuleException(resourceBundle
                            .getString("CantFindEntity")
                            , -100L);
                }

                // For action-type orders the real dates are taken from the tasks before the
                // verifications run, so the checks and the date comparisons below see them.
                if (((Long) pOrdenTrabajo.getIdTipoTbjo())
                        .longValue() == CenManShared.getManTipoTbjoAcciones())          
                    setRealDatesFromTasks(pOrdenTrabajo, object.getConnection());                


                boSeguir = true;
                boSeguirAccmto = true;
                boSeguir = closeVerifications(pOrdenTrabajo, loIdOt, request,
                        resourceBundle, object.getConnection(), nElementSize,
                        boCloseOtPtcc);
                if (booNoClOtStPtcc) {
                	rOtNClStPtcc = new ICenManEmOtCloseUpdateResult.Global.OtNotClosedStatePtcc();
                	rOtNClStPtcc.setIdOtNotClosedStatePtcc(loIdOt.longValue());
            		rGlobal.addOtNotClosedStatePtcc(rOtNClStPtcc);
                }
                // Empty real start or end dates are filled with the current time. This happens
                // after closeVerifications, so those checks saw them still empty.
                if (CenManShared.getManEnableCallSapIberd()) {
                	if (pOrdenTrabajo.isNullFecRealInicioTs()) {
                		pOrdenTrabajo.setFecRealInicioTs(new Timestamp(System.currentTimeMillis()));
                	}
                	
                	if (pOrdenTrabajo.isNullFecRealFinalTs()) {
                		pOrdenTrabajo.setFecRealFinalTs(new Timestamp(System.currentTimeMillis()));
                	}
                }

                if (checkSpecialConditionInterfaceActivation(object
                        .getConnection(), resourceBundle)) {

                    ArrayList output = null;
                    Long resultSpecialConditions = Long.valueOf(0);

                    // Only the first value of the first output list is looked at. A null or empty
                    // output counts as 0, and a value of 1 aborts the whole batch.
                    output = (ArrayList) callOpeInterfaceSpecialCondition(
                            loIdOt, object).get(0);
                    if ((output != null) && (!output.isEmpty()))
                        resultSpecialConditions = (Long) output.get(0);
                    if (resultSpecialConditions.longValue() == 1)
                        throw new BusinessRuleException(resourceBundle
                                .getString("ErrorSpecialCon")
                                , -100L);
                }
                boSeguirAccmto = closeVerificationsAccMto(loIdOt, object
                        .getConnection());
                // The action is handled only when the action checks and the order checks both
                // passed and the order has an action id.
                if (boSeguirAccmto && !pOrdenTrabajo.isNullIdAccionMto()
                        && boSeguir) {
                    pAm = CenmanEmAccionMantenimiento.read(object.getConnection(), (Long)pOrdenTrabajo.getIdAccionMto());
                    if (null == pAm) {
                        throw new BusinessRuleException(resourceBundle
                                .getString("CantFindEntity")
                                , -100L);
                    }
                    // The periodic, counter, measure, case and included-action updates run only
                    // when the task number is 0. Otherwise only the order in progress is cleared
                    // from the action.
                    if (pAm.getNumTarea() == 0) {
                        if (pAm.getFlgGenPeriod()) {
                            pAm = closePeriodicAccMto(pAmGenPeriod, pAm,
                                    pOrdenTrabajo, object.getConnection(),
                                    resourceBundle, request);
                            // Variable update: the next generation date is always recalculated
                            // from the calendar, and both the action and its period row are saved.
                            if (pAm.getTipoActualiz()
                                    .equals(
                                            com.cydenex.ocen.man.common.domain.CenManShared
                                                    .getManVariableTipActualizMaintenanceAction())) {
                                pAmGenPeriod = CenmanEmAcMtoGenPeriod.read(
                                        object.getConnection(), (Long) pAm.getIdAccionMto());

                                CenManEmWorkingCalendarHelper.updateGenDateByCalendarPeriod(pAm, pAmGenPeriod,
                                        request, resourceBundle, object
                                                .getConnection());
                                pAm.update(object.getConnection());
                                pAmGenPeriod.update(object.getConnection());

                            } else {
                                if (pAm.getTipoActualiz()
                                        .equals(
                                                com.cydenex.ocen.man.common.domain.CenManShared
                                                        .getManFijaTipActualizMaintenanceAction())) {
                                    pAmGenPeriod = CenmanEmAcMtoGenPeriod
                                            .read(object.getConnection(), (Long) pAm.getIdAccionMto());
                                    // Fixed update: the due date is the reference date plus the
                                    // period. For example, a reference date of 1 Jan with 3 months
                                    // gives 1 Apr. An order finished in May triggers a
                                    // recalculation, but one finished in March leaves the schedule
                                    // untouched. Only the action is saved on this path.
                                    java.util.Date ldFecGen = new Date(
                                            CenManDatesHelper.addDateType(
                                                    pAmGenPeriod.getFecReferencia(),
                                                    (int) pAmGenPeriod
                                                            .getCanPeriodo(),
                                                    (String) pAmGenPeriod
                                                            .getUndPeriodo())
                                                    .getTime());
                                    if (pOrdenTrabajo.getFecRealFinalTs()
                                            .after(ldFecGen)) {
                                        pAmGenPeriod = CenmanEmAcMtoGenPeriod
                                                .read(object.getConnection(), (Long) pAm.getIdAccionMto());
                                        CenManEmWorkingCalendarHelper.updateGenDateByCalendarPeriod(pAm, pAmGenPeriod,
                                                request, resourceBundle,
                                                object.getConnection());
                                        pAm.update(object.getConnection());
                                    }
                                }
                            }

                        }
                        
                        if (pAm.getFlgGenContad()) {
                            closeCountAccMto(pOrdenTrabajo, pAmGenContador,
                                    pAm, object.getConnection(), resourceBundle,
                                    object.getRequest());
                            pAm = setNullOtCurse(pOrdenTrabajo, pAm, object
                                    .getConnection(), request);
                        }
                        if (pAm.getFlgGenMedida()) {
                            closeMeasureMentAccMto(pAmGenMedida, pAm,
                                    object.getConnection(), resourceBundle);
                            pAm = setNullOtCurse(pOrdenTrabajo, pAm, object
                                    .getConnection(), request);
                        }
                        if (pAm.getFlgGenCaso()) {
                            closeCaseAccMto(pAmGenCaso, pAm, object
                                    .getConnection(), resourceBundle);
                            pAm = setNullOtCurse(pOrdenTrabajo, pAm, object
                                    .getConnection(), request);
                        }
                        if (CenmanEmAcMtoComprendidas.countByCriteria(object
                                .getConnection(), "id_accion_mto ="
                                + (Long) pAm.getIdAccionMto()) != 0) {
                            accMtoIncluded(pOrdenTrabajo, pAm, resourceBundle,
                                    object.getConnection(), request);
                            pAm = setNullOtCurse(pOrdenTrabajo, pAm, object
                                    .getConnection(), request);
                        }
                    } else {
                        pAm = setNullOtCurse(pOrdenTrabajo, pAm, object
								.getConnection(), request);
					}
                }

                // When the IOF call is requested, its result decides whether the order is closed.
                // Without it, the cost file is sent only on a first closure, meaning no closure
                // date is stored yet.
                if (!booNoClOtStPtcc) {
                	if (boCallIof) {
                		boSeguir = CenManEmIOfWoClosure.processCallIof(pOrdenTrabajo,
                            				object, (nElementSize == 1 ? true : false));
                	}
                	else {
                		if (pOrdenTrabajo.isNullFecCierreOt()) {
                		booEnviarFichero = true;
                		}
                	}
                	if (boSeguir) {
					
						if (checkParametrizationInstalationApproval(
								object.getConnection(), resourceBundle)) {
							
							// This must run before the state is set to closed below. After that
							// point the waiting-state check can no longer match.
							if(pOrdenTrabajo.getCodEstado().equals(CenManShared.getManOtEstadoEspera()))
								pOrdenTrabajo.setNullCodMotivo();
							
						}
						
                        pOrdenTrabajo.setUpdateDateExtended(dFecAct);
                        pOrdenTrabajo.setUpdateUser(String.valueOf(request
                                .getUser().getId()));
                        pOrdenTrabajo.setUpdateProgram(this.getClass()
                                .getName());
                        pOrdenTrabajo.setCodEstado(CenManShared
                                .getManOtEstadoCerr());
                        if (CenManShared.getManEnableNullCodMotivoIberdrola()) {
                        	pOrdenTrabajo.setNullCodMotivo();
                        }
                        // boIsNulFecCer marks a first closure. It controls the revision update,
                        // the closing of notes and the IFS send below. A re-close keeps the stored
                        // closure date.
                        if (pOrdenTrabajo.isNullFecCierreOt()) {
                        	boIsNulFecCer = true;
                        	pOrdenTrabajo.setFecCierreOtExtended(dFecAct);
                        }
						clearIdWorkOrder(pOrdenTrabajo, object.getConnection(),
								request);

						pOrdenTrabajo.setFlgTipoImpresion(true);
						pOrdenTrabajo.setFlgFueraPlazo(false);
						if (strComentarios != null)
							pOrdenTrabajo.setObservaciones(strComentarios);

						pOrdenTrabajo
								.setFlgDespIncorr(getDespieceIncorrecto(
										pOrdenTrabajo, object));

                        // The order is saved with its closed state before the sibling count below.
                        // That way it counts itself as closed when the siblings are checked.
                        pOrdenTrabajo.update(object.getConnection());
						
						CenManEmWorkOrderHelper.insertLogBook(pOrdenTrabajo, object.getRequest(), object.getConnection());

						vListaOts.add(pOrdenTrabajo);


                        boolean boFlgActAuto = false;
                        String strCodEstado = null;
                        List vRevAsocOT = CenmanRpRevision.search(object
                                .getConnection(), "id_revision = "
                                + pOrdenTrabajo.getIdRevision(), "");
                        List vVecElement = CenmanRpElementos.search(object
                                .getConnection(),
                                "id_elemento = " + pOrdenTrabajo.getIdPadreRev(),
                                "");
                        // strCodEstado ends up as the state of the last element returned, or null
                        // if none is found.
                        for (int k = 0; k < vVecElement.size(); k++) {
                            CenmanRpElementos pVecElement = (CenmanRpElementos) vVecElement
                                    .get(k);
                            strCodEstado = pVecElement.getCodEstado();
                        }

                        if (!vRevAsocOT.isEmpty()) {
                            for (int i = 0; i < vRevAsocOT.size(); i++) {
                                CenmanRpRevision pRevisionAsocOT = (CenmanRpRevision) vRevAsocOT
                                        .get(i);
                                boFlgActAuto = pRevisionAsocOT.getFlgActAuto();
                                // The element is updated on a first closure when the revision is
                                // set to update automatically. On a re-close, it is updated when
                                // the element is not already in the final structure state.
                                if((boFlgActAuto && boIsNulFecCer)||(!boIsNulFecCer && !strCodEstado.equals(CenManShared.getManRevisionStateEstructFina())
                                		)){
                                    long loNumOt = 0;
                                    long loIdPadreRev = pOrdenTrabajo
                                            .getIdPadreRev();
                                    List vOtAsocElemRev = CenmanEmOrdenTrabajo
                                            .search(object.getConnection(),
                                                    "id_padre_rev ="
                                                            + loIdPadreRev, "");
                                    if (!vOtAsocElemRev.isEmpty()) {
                                        for (int j = 0; j < vOtAsocElemRev
                                                .size(); j++) {
                                            CenmanEmOrdenTrabajo pOtAsocElemRev = (CenmanEmOrdenTrabajo) vOtAsocElemRev
                                                    .get(j);
                                            String strEstadoOT = pOtAsocElemRev
                                                    .getCodEstado();
                                            if (strEstadoOT
                                                    .equals(CenManShared
                                                            .getManOtEstadoCerr())) {
                                                loNumOt = loNumOt + 1;
                                            }
                                        }
                                    }
                                    // The element state changes only when every order under the
                                    // same parent is closed. An empty search result also meets
                                    // this condition, since 0 equals 0.
                                    if (loNumOt == vOtAsocElemRev.size())
                                    	
                                        actualizaEstadoElemenRev(object
                                                .getConnection(), loIdPadreRev,
                                                (Long) pOrdenTrabajo.getIdRevision(), request);
                                }
                            }
                        }
						boolean booCallSap = CenManEmILmsClosedPlannedNoteByOtService
								.checkParametrizationInstalationInterfazSap(object
										.getConnection());

                        boolean booCallSapEpsa = CenManEmISapSupplyDevolution.checkParametrizationInstalationInterfazSapEpsa(object.getConnection());

						boolean booInterfazKplc = CenManEmISapSupplyDevolution
								.checkParametrizationInstalationInterfazIfs(object.getConnection());
						
						boolean booInterfazSapSag = CenManBatchIntSapABMRpto.checkParametrizationInstalationIntSAPSaggas(object.getConnection());
						

						boolean booGestAlm = checkParametrizationInstalation(
								object.getConnection(), object.getBundle(),
								CenManShared.getActivarGestionAlmacenes());

						boolean booInterfazCec = CenManEmILmsClosedPlannedNoteByOtService
								.checkParametrizationInstalationCEC(object
										.getConnection());

						Log.getInstance().info("Call SGA>"+boCallSga);
						Log.getInstance().info("Call SAP SEGAS>"+booCallSap);
						Log.getInstance().info("Call SAP EPSA>"+booCallSapEpsa);
						Log.getInstance().info("Call KPLC>"+booInterfazKplc);
						Log.getInstance().info("Call SAP SAGGAS>"+booInterfazSapSag);
						Log.getInstance().info("Gestion Almacenes -->"+booGestAlm);
						Log.getInstance().info("Call CEC>"+booInterfazCec);
						
						
						if (booInterfazCec
								&& !pOrdenTrabajo.isNullCodServEjec()) {
							List vCostCenter = CenmanEmCostCenter.search(object
									.getConnection(), "COD_SERV_EJEC = '"
									+ pOrdenTrabajo.getCodServEjec().replace("'", "''") + "'", null);
							if (!vCostCenter.isEmpty()) {
								pOtCostCenter = (CenmanEmCostCenter) vCostCenter
										.get(0);
								strCostCenter = pOtCostCenter.getCostCenter();
							}
							Log.getInstance().info(
									"CEC Centro Coste: " + strCostCenter);
						}
						
						// The cost center comes from the request when it is present, otherwise
						// from the order's managing center. Either way, an order without a
						// managing center aborts the batch.
						if (booInterfazSapSag	|| booCallSap) {
							Log.getInstance().info("CENTRO GEST(1)=" + ((ICenManEmOtCloseUpdateRequest.Global.IdOtClose) idOtClose).getCostCenter());
							Log.getInstance().info("CENTRO GEST(2)= " + pOrdenTrabajo.getCodCentroGest());
							if (((ICenManEmOtCloseUpdateRequest.Global.IdOtClose) idOtClose)
									.getCostCenter() == null) {
								strCostCenter = pOrdenTrabajo.getCodCentroGest();
							} else {
								strCostCenter = ((ICenManEmOtCloseUpdateRequest.Global.IdOtClose) idOtClose)
										.getCostCenter();
							}

							Log.getInstance().info(
									"Centro coste elegido:" + strCostCenter);
							
							if (pOrdenTrabajo.isNullCodCentroGest()) {
								String strKEY = "ErrorFaltaCostCenter";
								String strMESSAGE = String_helper.format(
										object.getBundleValue(strKEY), 0);
								throw new CenBusinessRuleException(-100,
										strKEY, strMESSAGE);
							}
						}

						// The certification is checked against only the first spare-part row. It
						// must run before the loop below, which sets every row to "C" and would
						// hide the pending state.
						if ( checkParamInstalcEnvCertMat( object.getConnection(), object.getBundle()) ){
							vListOtPrRep = CenmanEmOtPrRepuestos.search(object.getConnection(), "ID_OT = "+pOrdenTrabajo.getIdOt(), null);
			        		if (!vListOtPrRep.isEmpty() ){
								pRep = (CenmanEmOtPrRepuestos) vListOtPrRep.get(0);
								if (pRep.isNullCodEstado() || (!pRep.getCodEstado().equals("C"))) {
									CenManEmSavePetMaterialSapService.sendCertification(pOrdenTrabajo.getNumOt(), pRep.getNumReserva(), object);
								}
							}
						}


						List vOtPrRpto = CenmanEmOtPrRepuestos.search(object
								.getConnection(), "ID_OT = "
								+ pOrdenTrabajo.getIdOt(), null);
						CenmanEmOtPrRepuestos pPrRpto = null;
						for (int i = 0; i < vOtPrRpto.size(); i++) {
							pPrRpto = (CenmanEmOtPrRepuestos) vOtPrRpto.get(i);

							pPrRpto.setCodEstado("C");
							pPrRpto.setUpdateDateExtended(dFecAct);
							pPrRpto.setUpdateUser((String.valueOf(request
									.getUser().getId())));
							pPrRpto.setUpdateUser(String.valueOf(object.getRequest().getUser().getId()));
							pPrRpto.update(object.getConnection());
						}


                        if (idOtClose.existsDocsAsociar())
                            asociarDocsActivos(object, idOtClose
                                    .getDocsAsociar(), pOrdenTrabajo);

						if (boCallSga	||
								booCallSap 		||
								booCallSapEpsa 	||
								booInterfazKplc	||
								booInterfazSapSag ||
								booGestAlm		||
								booInterfazCec) {

							Log.getInstance().info(
									"isNullFechaCierre>" + boIsNulFecCer);
							// Planned notes are closed only on a first closure and only when at
							// least one stock or ERP interface is enabled.
							if (boIsNulFecCer){
								Log.getInstance().info("Cerrando vales");
								
								CenManEmILmsClosedPlannedNoteByOtService
									.closedPlannedNoteByOt(
											(Long) pOrdenTrabajo.getIdOt(), (Long) pOrdenTrabajo
													.getNumOt(), "", object);
							}
						}
						
						boolean booCallIfs = checkParametrizationInstalationInterfazIFS(object);
						String strSupCode = "";
						String strAprCode = "";
						String strZone ="";
						if (booCallIfs == true && CenManEmSendOtDataIFS.hasWoInternalOrder(object.getConnection(), (Long) pOrdenTrabajo.getIdOt())){
							if(boIsNulFecCer){
								String strTipoTbjo = "";
								String strContratista = "";
								
								if (!pOrdenTrabajo.isNullIdTipoTbjo()) {
									CenmanEmTipoTbjo pTipoTbjo = CenmanEmTipoTbjo.read(object.getConnection(), (Long) pOrdenTrabajo.getIdTipoTbjo());
									strTipoTbjo = pTipoTbjo.getCodTipoTbjo();
								}
								if (!pOrdenTrabajo.isNullCodContratista()) {
									strContratista = String.valueOf(pOrdenTrabajo.getCodContratista());
								}
					
								long lIdSecElementos;
								if (pOrdenTrabajo.isNullIdAgrupacion()){
									lIdSecElementos = pOrdenTrabajo.getIdSecuencialElementos();
								}else{
									 CenmanInvAgrupacion pAgrup = CenmanInvAgrupacion.read(object.getConnection(), (Long) pOrdenTrabajo.getIdAgrupacion());
									 lIdSecElementos = pAgrup.getIdSecuencialElementos();
								}
								
								strSupCode = CenManEmSendOtDataIFS.getUserCode((Long) pOrdenTrabajo.getIdResponsable(), object.getConnection());
								strAprCode = CenManEmSendOtDataIFS.getUserCode(request.getUser().getId() , object.getConnection());
								
								strZone = CenManEmSendOtDataIFS.getZoneForUser(strSupCode, object.getConnection());
								
								// The parent order number is num_ot rounded down to a multiple of
								// 100. For example, 123456 gives 123400. That order is expected to
								// exist, since only the first match is used.
								long loNumOtPadre = (Long) pOrdenTrabajo.getNumOt()/100;
								loNumOtPadre = loNumOtPadre * 100;
								
								List pOtPadre = CenmanEmOrdenTrabajo.search(object.getConnection(), "num_ot = "+loNumOtPadre, "");
								 long loIdOtPadre  =  ((CenmanEmOrdenTrabajo) pOtPadre.get(0)).getIdOt();
								 
								CenManEmSendOtDataIFS.sendDataIFS(object.getConnection(), object.getBundle(), request, CenManShared.getManCodEstIntClosed(), (Long) pOrdenTrabajo.getIdOt(), String.valueOf((Long) pOrdenTrabajo.getNumOt()),
										strTipoTbjo , strContratista, lIdSecElementos , strSupCode, strAprCode,  strZone, loIdOtPadre);

							}
						}
						
						// Logged with the reason code left after the clearing rules above.
						storeLog(object.getConnection(), loIdOt, request,
								(pOrdenTrabajo.getCodMotivo()));
						
						if (checkParametrizationInstalation(object
								.getConnection(), object.getBundle(),
								CenManShared.getManIntegracionOPMTRondas())) {

							CenManEmWorkOrderHelper.insertLookBook(object, pOrdenTrabajo, CenManShared.getManOtEstadoCerr());
						}
							
						rOtClosed = new ICenManEmOtCloseUpdateResult.Global.OtClosed();
						rOtClosed.setIdOtClosed(loIdOt.longValue());
						rGlobal.addOtClosed(rOtClosed);

						Log.getInstance().info("Replanificar:" + flgReplanificar);
						
						if (flgReplanificar) {
							com.cydenex.ocen.man.maint_exec.domain.CenManEmReplanningActionHelper
									.recalculateMaintenanceActionData(loIdOt,
											object);
						}
						updateAssociatedIncidence(pOrdenTrabajo, object, nElementSize);
						callOpeInterfaceWoClose(pOrdenTrabajo, object);								

						// A failed cost file send rolls back and aborts the whole batch, including
						// orders already processed in this request.
						if (booEnviarFichero) {
						Log.getInstance().info("Inicio enviar fichero de costes por FTP.");
						boolean booCont =  CenManIEmSendEconomicDataWoClosure.processCallEbs(pOrdenTrabajo, object,String.valueOf(request.getUser().getId()),(nElementSize == 1 ? true : false),strCostCenter);
						if (!booCont){
							object.rollback();
							throw new BusinessRuleException(resourceBundle.getString("ErrorCallingOF")
									, -100L);
						}
							Log.getInstance().info("Fin enviar fichero de costes por FTP.:"+booCont);
						}	

	        			// A number not divisible by 100 is an auxiliary order and only gets its
	        			// own Excel report. A multiple of 100 is a main order and handles its
	        			// auxiliaries below.
	        			if ((CenManShared.getManEnableCallSapIberd())&& (pOrdenTrabajo.getNumOt()%100!=0)&& (!esProti(pOrdenTrabajo, object))) {
	        				Log.getInstance().info("Generando informe Excel para num_ot = "+pOrdenTrabajo.getNumOt());
	        				generarInfExcel(pOrdenTrabajo, object);
	        			}
	        			if ((CenManShared.getManEnableCallSapIberd())&& (pOrdenTrabajo.getNumOt()%100==0)&& (!esProti(pOrdenTrabajo, object))) {
	        				Log.getInstance().info("Llamando al cierre de ot para enviar documentos.");
	        				// Auxiliary numbers run from the main number plus 1 to plus 99. For
	        				// example, 123400 covers 123401 to 123499, and numbers with no order
	        				// are skipped.
	        				long lNumOt = (pOrdenTrabajo.getNumOt() / 100) * 100;
	        				for (int i = 1; i < 100; i++) {
	                			List lstOtsAux = CenmanEmOrdenTrabajo.search(object.getConnection(),"NUM_OT = "+(lNumOt+i), null);
	                			if (!lstOtsAux.isEmpty()) {
	                				CenmanEmOrdenTrabajo pOtAux =(CenmanEmOrdenTrabajo) lstOtsAux.get(0); 
	                				Log.getInstance().info("Generando documentos Excel para ot aux = "+pOtAux.getNumOt());
	                				generarInfExcel(pOtAux, object);
	                			}
							}
	        				
	        				// strMensaje is declared outside the loop, so SAP messages from all
	        				// orders in the batch build up in it. A newline is added only after
	        				// text that is not empty.
	        				strMensaje.append(CenManEmEnvioSapIbdrlHelper.sendDocuments((Long)loIdOt,idOtClose.getUsuarioSap(),idOtClose.getPasswdSap(), object));
	        				if (strMensaje.length()>0)
	        					strMensaje.append('\n');
	        				strMensaje.append(CenManEmEnvioSapIbdrlHelper.sendAllData((Long)loIdOt,idOtClose.getUsuarioSap(),idOtClose.getPasswdSap(), object,pOrdenTrabajo.getNumOt()));
	        				if (strMensaje.length()>0)
	        					strMensaje.append('\n');
	        				strMensaje.append(CenManEmEnvioSapIbdrlHelper.sendFinTrab((Long)loIdOt,idOtClose.getUsuarioSap(),idOtClose.getPasswdSap(), object));
	        				rGlobal.setSapMessage(strMensaje.toString());
	        			}
						
						com.cydenex.ocen.man.maint_exec.domain.CenManEmOtCancelUpdateService
								.enviarCorreo(pOrdenTrabajo,
										CenManShared.getManOtEstadoCerr(), object);
						
					} else {
						rOtNotClosed = new ICenManEmOtCloseUpdateResult.Global.OtNotClosed();
						rOtNotClosed.setIdOtNotClosed(loIdOt.longValue());
						rGlobal.addOtNotClosed(rOtNotClosed);
					}

				}

				// This runs for every order, including ones not closed. The value defaults to -1,
				// so nothing is generated unless the parameter returns a positive id.
				if (lonGenInc > 0) {
					generarIncidencias(loIdOt, lonGenInc, object);
				}
				
        		// Once all auxiliaries are closed, the main order is closed in SAP. A main order
        		// with open auxiliaries aborts the batch, unless order management is enabled.
        		if ((parametroHabilitado(pOrdenTrabajo.getIdPlanta(), object))&&(estanOtsAuxCerradas(pOrdenTrabajo, object))) {
					strMensaje.append(cerrarOtPrincipal(pOrdenTrabajo, idOtClose.getUsuarioSap(),idOtClose.getPasswdSap(), object));
					rGlobal.setSapMessage(strMensaje.toString());
				}
        		else if ((parametroHabilitado(pOrdenTrabajo.getIdPlanta(), object))&&(pOrdenTrabajo.getNumOt()%100==0)&&(!estanOtsAuxCerradas(pOrdenTrabajo, object))&&(!CenManShared.getManEnableGestOtIberd())) {
	        			throw new BusinessRuleException(resourceBundle.getString("ErrorNotAllAssAreClosed"), -100L);
        		}
        		
			}

			// The status interfaces run only after the commit and receive only the orders actually
			// closed. If they throw, the rollback in the catch blocks can no longer undo the
			// commit.
			object.getConnection().commit();

			if (!vListaOts.isEmpty()) {
				CenManEmIntSeosHelper.sendSeosData(vListaOts, request,
						object.getConnection());
				
				CenManEmIntAwareHelper aware = new CenManEmIntAwareHelper();
				aware.sendWorkOrderStatus(vListaOts);	
				
				if(CenManShared.getMANCallCoExternoItower()){
					CenManEmCoWsItowerHelper.sendWorkOrderStatus(vListaOts);
				}
			}

			result.setGlobal(rGlobal);
			object.setBusinessObject(result);

			return;
		} catch (SQLException sqle)
		{
			Log.getInstance().error(sqle.toString());
			object.getConnection().rollback();
			throw sqle;
		} catch (BusinessRuleException e) {
			object.getConnection().rollback();
			throw e;
		} catch (Exception ex) {
			Log.getInstance().error(ex.toString());
			object.getConnection().rollback();
			String strKEY = "ErrorWhileExecutingMethod";
			String strMESSAGE = String_helper.format(
					object.getBundleValue(strKEY), 0);
			throw Exception_helper
					.convertToCenBusinessRuleException(ex, -100, strKEY,
							strMESSAGE);
		}
	}

}
