/*
 * Closes a batch of work orders named in one request and reports which orders were closed, which
 * were held back and which the operations interface refused. executeBusiness wraps
 * executeBusinessImpl, which loops over the requested orders. For each order, closeVerifications
 * decides whether it may close, and the linked maintenance action's next-generation data is
 * advanced by period, counter, measurement or case rules. The order is then saved as closed with a
 * state log row, and installation parameters choose which outside interfaces are called. Each
 * closed order is committed on its own, and the closed orders are sent to status helpers after the
 * loop. The instance fields booNoClOtStPtcc and arrNoCerrSol carry results from closeVerifications
 * and notificacionCierreOtOpenSGI back to their callers, so they are read only right after those
 * calls.
 */
package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.bdi.bdm.helper.CenBdiMeasureReadingsHelper;
import com.cydenex.ocen.bdi.bdm.helper.CenBdiMeasureReadingsRequestData;
import com.cydenex.ocen.bdi.bdm.helper.CenBdiMeasureReadingsValuesData;
import com.cydenex.ocen.bdi.bdm.helper.CenBdiMeasurementReadingsData;
import com.cydenex.ocen.bdi.comun.helper.CenBdiDateFunctionsHelper;
import com.cydenex.ocen.bdi.comun.helper.CenBdiInterfaceLaunchHelper;
import com.cydenex.ocen.bdi.persistence.CenbdmMedEnum;
import com.cydenex.ocen.bdi.persistence.CenbdmMedidas;
import com.cydenex.ocen.bdi.persistence.CenbdtDocEntidadesDocum;
import com.cydenex.ocen.bdi.persistence.CenbdtDocTipoEntidad;
import com.cydenex.ocen.bdi.persistence.CenbdtUnidad;
import com.cydenex.ocen.domain.CenManStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.man.common.domain.CenManDatesHelper;
import com.cydenex.ocen.man.common.domain.CenManMethodShared;
import com.cydenex.ocen.man.common.domain.CenManShared;
import com.cydenex.ocen.man.common.domain.CenManVerifications;
import com.cydenex.ocen.man.common.persistence.CenmanParametrizacionInstalc;
import com.cydenex.ocen.man.inventory.persistence.CenmanInvAgrupInventario;
import com.cydenex.ocen.man.inventory.persistence.CenmanInvAgrupacion;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmAcMtoComprendidas;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmAcMtoGenCaso;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmAcMtoGenContador;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmAcMtoGenMedida;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmAcMtoGenPeriod;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmAccionMantenimiento;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmCostCenter;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmIncidencesOt;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOrdenTrabajo;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtAverias;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtEstados;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtMedidas;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtPeticionMaterial;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtPrRepuestos;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtTareasRutinas;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmParteRepuestos;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmSolIncRelOts;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmSolIncidenciaDis;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmSolicitudTrabajo;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmTipoTbjo;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanPersonal;
import com.cydenex.ocen.man.maint_exec.servlets.CenManEmOtCloseUpdateResultDOMImpl;
import com.cydenex.ocen.man.maint_exec.servlets.ICenManEmOtCloseUpdateRequest;
import com.cydenex.ocen.man.maint_exec.servlets.ICenManEmOtCloseUpdateResult;
import com.cydenex.ocen.man.maint_legal.persistence.CenmanMlInspeccion;
import com.cydenex.ocen.man.maint_legal.persistence.CenmanMlValEquipAct;
import com.cydenex.ocen.man.revisions_stops.persistence.CenmanRpElementos;
import com.cydenex.ocen.man.revisions_stops.persistence.CenmanRpRevision;
import com.cydenex.ocen.util.CenActionNotAllowedException;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.String_helper;
import com.cydenex.ocen.util.bundle.CenManResourceBundle;
import com.cydenex.ocen.util.genbundle.DeviceException;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.persistence.gcss.GcssUser;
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
import java.sql.SQLException;
import java.sql.Timestamp;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.ResourceBundle;
import java.util.Vector;

public class CenManEmOtCloseUpdateService extends CenManStandardService {
    /**
     * Shared logger handle. closeCountAccMto assigns it from Log.getInstance() before it calls
     * getMeasureValue, which logs through this field without fetching the logger itself.
     */
    private static Log log = null;

    /**
     * Bundle key for the message used when any of the three handled exceptions escapes the
     * interface launch in callOpenSGI12S.
     */
    private static final String _ERR_INT_MAN012S = "ErrorInterfaseCCCMAN012S";
    /**
     * Request numbers OpenSGI could not close, filled by notificacionCierreOtOpenSGI and read by
     * closeVerifications for the error message. Each instance keeps its own list.
     */
    private ArrayList arrNoCerrSol = new ArrayList();
    /**
     * Set by closeVerifications on each call while the operations close interface is active: true
     * when isPossibleToClose refuses the order. executeBusinessImpl reads it right after that
     * call, lists the order under OtNotClosedStatePtcc and skips every closing step. boCloseOtPtcc
     * is fixed for the whole batch, so when the interface is off this field is never written and
     * stays false.
     */
    private boolean booNoClOtStPtcc = false;
    /**
     * Pool profile name that makeReading uses to borrow a separate connection for measurement
     * readings and that freeBDIConnection uses to return it.
     */
    private static final String _DB_PROFILE_BDI = "dbcenbdi";
    /**
     * Bundle key for the generic failure text; it is formatted with 0 before use, or passed raw as
     * both key and message by the query wrappers.
     */
    private static final String _ERROR_METHOD = "ErrorWhileExecutingMethod";
    /**
     * Mandatory-field column that closeVerifications does not test directly; it is replaced by the
     * subquery built in replaceArg.
     */
    private static final String _CEN_COST_COL = "COD_CENTRO_GEST";
    private static final String _INC_STAT_CL = "C";

    /**
     * Company sequence id added to most installation-parameter searches;
     * integracionOpenSGIHabilitada and associatedCost filter by parameter code alone.
     */
    private static final long _ID_SEC_EMP = 1;


    /**
     * Bundle key thrown by every check method when its parameter row is missing or duplicated.
     */
    private static final String _NO_EXT_PARAM = "ErrorParametroNoEsta";
    /**
     * Bundle key thrown whenever a read by id returns null for an order, action or generation row.
     */
    private static final String _CAN_NO_FND_ENT = "CantFindEntity";
    private static final String _SPECIAL_CONDITION = "ErrorSpecialCon";

    /**
     * Key whose own text, formatted with 0, becomes the message when the close-permission reply
     * has the wrong shape.
     */
    private static final String _INTERFAZ_ERROR = "ErrorCallingOpeWoClose";
    /**
     * Initial capacity of the argument and label lists handed to interface launches; the lists
     * grow past it if needed.
     */
    private static final int _ARRAY_SIZE = 10;
    /**
     * Label names paired by position with the values in buildInterfaceWoCloseParams and
     * buildInterfaceSpecialConditionParams.
     */
    private static final String _ID_OT = "ID_OT";
    private static final String _CST_CEN_NO_EXT = "ErrorFaltaCostCenter";
    private static final String _NUM_OT = "NUM_OT";
    private static final String _ID_SEC_ELEMENTOS = "ID_SEC_ELEMENTOS";
    private static final String _COD_ESTADO = "COD_ESTADO";

    /**
     * Bundle keys for the captions that generateRequest writes into the description of a new work
     * request.
     */
    private static final String _RONDA = "Ronda";
    private static final String _MEDIDA = "Medida";
    private static final String _VALOR = "Valor";
    private static final String _UNIDAD = "Unidad";
    private static final String _ALRM_INCUMP = "AlarmaIncumplida";
    private static final String _COMENTARIOS = "Comentarios";

    /**
     * Entry point: runs executeBusinessImpl and makes every failure leave as
     * CenBusinessRuleException. A plain BusinessRuleException is rewrapped by launchException with
     * code -100, using its own description as key and message. Any other exception is logged and
     * converted with the _ERROR_METHOD bundle text formatted with 0.
     */
    protected void executeBusiness(ExecuteObject object) throws CenBusinessRuleException {
        try
        {
            executeBusinessImpl(object);
        }
        catch(CenBusinessRuleException cexc)
        {
            // Handled first, so an exception that is already converted passes through as it is
            // instead of being wrapped again by the broader handlers below.
            throw cexc;
        }
        catch(BusinessRuleException ex)
        {
            launchException(ex, -100, null);
        }
        catch(Exception exc)
        {
            Log.getInstance().error(exc.toString());
            final String strKEY = _ERROR_METHOD;
            String
                strMessage = String_helper.format(object.getBundleValue(strKEY),
                    Integer.valueOf(0) );
            throw Exception_helper.convertToCenBusinessRuleException(exc,-100,strKEY,strMessage);
        }
    }

    /**
     * Processes the batch. For each requested order it validates, advances the maintenance action,
     * closes and notifies, and it collects the results into three result lists that become the
     * business object at the end. In a single-element batch most validation failures turn into
     * exceptions; larger batches list failing orders as not closed and continue. Some failures,
     * such as a positive special-condition reply, a missing order or a failed cost-file send,
     * abort the whole batch whatever its size.
     */
    protected void executeBusinessImpl(ExecuteObject object) throws BusinessRuleException, SQLException, InvalidRequest, InvalidResult,
           GcgcCorruptedRegisterException, MissingMandatoryFieldException, InvalidValueFormatException, DeviceException, GcqsQuerySystemException
    {
        // The framework request is cast to the close request type; a request of another type fails
        // here with ClassCastException, which executeBusiness converts.
        ICenManEmOtCloseUpdateRequest request = (ICenManEmOtCloseUpdateRequest) object.getRequest();
        ICenManEmOtCloseUpdateResult.Global rGlobal = null;
        ICenManEmOtCloseUpdateResult.Global.OtClosed rOtClosed = null;
        ICenManEmOtCloseUpdateResult.Global.OtNotClosed rOtNotClosed = null;
        ICenManEmOtCloseUpdateResult.Global.OtNotClosedStatePtcc rOtNClStPtcc = null;
        ICenManEmOtCloseUpdateRequest insertRequest = null;
        // The result document is filled from rGlobal only after the loop finishes, so an exception
        // escaping the loop leaves no result set.
        ICenManEmOtCloseUpdateResult result = new CenManEmOtCloseUpdateResultDOMImpl();
        // Same object as request; both names refer to the incoming request.
        insertRequest = request;

        // Mandatory request fields are checked before any database work and before auto-commit is
        // switched off.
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

        // Bundle used for every business message in this run; closeVerifications receives the same
        // bundle as errorBundle.
        ResourceBundle resourceBundle = object.getBundle();

        String strCostCenter = null;
        String strComentarios = null;
        CenmanEmCostCenter pOtCostCenter = null;
        long lonGenInc = -1;
        // One date taken at the start and used as the update and closing date for every order, so
        // all orders closed in one call share the same closing date.
        java.sql.Date dFecAct = new java.sql.Date(new java.util.Date().getTime());
        // Collects each order saved as closed; after the final commit the list goes to the three
        // status helpers called below the loop.
        List vListaOts = new ArrayList();
        List vListOtPrRep = null;
        CenmanEmOtPrRepuestos pRep = null;
        boolean booResCerr = false;
        try
        {
            // With auto-commit off, each closed order's changes become durable at the commit
            // inside the loop. A rollback in the handlers below undoes only work done since the
            // last commit, so orders already committed earlier in the batch stay closed.
            object.getConnection().setAutoCommit(false);
            global = insertRequest.getGlobal();
            int nElementSize = global.getIdOtCloseCount();

            rGlobal = new ICenManEmOtCloseUpdateResult.Global();
            rOtClosed = new ICenManEmOtCloseUpdateResult.Global.OtClosed();
            rOtNotClosed = new ICenManEmOtCloseUpdateResult.Global.OtNotClosed();
            rOtNClStPtcc = new ICenManEmOtCloseUpdateResult.Global.OtNotClosedStatePtcc();

            // Read once per batch; it decides whether closeVerifications asks the operations
            // interface for permission through isPossibleToClose.
            if(checkOpeInterfaceActivation(object.getConnection(),resourceBundle))
            {
                boCloseOtPtcc = true;
            }

            // Numeric value of the incidence-generation parameter. Any value above 0 makes
            // generarIncidencias run after each order, though createIncidences only acts on 1. A
            // missing parameter row throws before any order is touched.
            lonGenInc = checkParametrizationInstalationGenInc(object.getConnection(),object.getBundle());

            for(int nCount = 0; nCount < nElementSize; nCount++)
            {
                // Per-order values are reset so nothing from the previous order leaks into this
                // one.
                booEnviarFichero = false;
                boIsNulFecCer = false;
                strCostCenter = null;

                // Request elements are taken in their given order, and each element is fully
                // processed before the next is read.
                idOtClose = global.getIdOtClose(nCount);
                loIdOt = idOtClose.getIdOt();
                flgReplanificar = idOtClose.getReplanificarCosts();
                boCallSga = idOtClose.getCallSga();
                boCallIof = idOtClose.getCallIof();
                strComentarios = idOtClose.getObservaciones();

                // CenmanEmOrdenTrabajo.read returns null for an unknown id; that aborts the whole
                // batch, even if earlier orders were already committed.
                pOrdenTrabajo = CenmanEmOrdenTrabajo.read(object.getConnection() ,loIdOt);

                if (null == pOrdenTrabajo)
                    throw new BusinessRuleException(resourceBundle.getString(_CAN_NO_FND_ENT),
                                                   -100);

                // Orders of the maintenance-action work type take their real start and end from
                // their task dates first. The real-date check in closeVerifications and the period
                // calculations later then see those values.
                if(pOrdenTrabajo.getIdTipoTbjo() == CenManShared.getManTipoTbjoAcciones())
                    setRealDatesFromTasks(pOrdenTrabajo,object.getConnection());

                boSeguir = true;
                boSeguirAccmto = true;

                // Returns false when the order must be held back; in a single-element batch most
                // failures throw from inside instead. It also sets booNoClOtStPtcc, which must be
                // read before the next call overwrites it.
                boSeguir = closeVerifications(pOrdenTrabajo,loIdOt,request,resourceBundle,
                        object.getConnection(), nElementSize,boCloseOtPtcc);

                if(booNoClOtStPtcc)
                {
                    rOtNClStPtcc = new ICenManEmOtCloseUpdateResult.Global.OtNotClosedStatePtcc();
                    rOtNClStPtcc.setIdOtNotClosedStatePtcc(loIdOt);
                    rGlobal.addOtNotClosedStatePtcc(rOtNClStPtcc);
                }

                // The special-condition interface is asked about every order while its parameter
                // is enabled. Its reply is a list whose first element is a list, and a first value
                // of 1 throws and stops the whole batch. Example: a reply of [[1]] throws, while
                // [[0]] or [[]] lets the order continue.
                if(checkSpecialConditionInterfaceActivation(object.getConnection(),resourceBundle))
                {
                    ArrayList output = null;
                    Long resultSpecialConditions = Long.valueOf(0);
                    output = (ArrayList) callOpeInterfaceSpecialCondition(loIdOt, object).get(0);
                    if(output != null && !output.isEmpty())
                    {
                        resultSpecialConditions = (Long) output.get(0);
                    }
                    if(resultSpecialConditions.longValue() == 1)
                    {
                        throw new BusinessRuleException( resourceBundle.getString(_SPECIAL_CONDITION),
                        -100);
                    }
                }

                // False when the state log already holds a closed row for this order. An order
                // closed before therefore does not advance its maintenance action a second time;
                // storeLog adds that row on each successful close.
                boSeguirAccmto = closeVerificationsAccMto(loIdOt,object.getConnection());

                // Maintenance-action bookkeeping needs all three: no earlier close, an action
                // linked to the order, and passing verifications.
                if (boSeguirAccmto &&
                    ! pOrdenTrabajo.isNullIdAccionMto() && boSeguir)
                {
                    pAm = CenmanEmAccionMantenimiento.read(object.getConnection(),
                        pOrdenTrabajo.getIdAccionMto());

                    // The linked action must exist; a dangling id aborts the batch.
                    if (null == pAm)
                        throw new BusinessRuleException(resourceBundle.getString(
                            _CAN_NO_FND_ENT), -100);

                    // Actions with a task number of 0 advance their generation data by each
                    // enabled method in turn: period, counter, measurement, case, then included
                    // actions. Other actions only release the order in progress through
                    // setNullOtCurse.
                    if (pAm.getNumTarea() == 0)
                    {
                        if (pAm.getFlgGenPeriod())
                        {
                            // closePeriodicAccMto rereads the period row itself, so the
                            // pAmGenPeriod passed in does not supply any values. It returns the
                            // action object the following steps keep working with.
                            pAm = closePeriodicAccMto(pAmGenPeriod ,pAm,
                                pOrdenTrabajo, object.getConnection(), resourceBundle,request);
                            // After the generic update, variable actions reread the period row
                            // written by closePeriodicAccMto, adjust the generation date by the
                            // working calendar and save both rows.
                            if (pAm.getTipoActualiz().equals(CenManShared.getManVariableTipActualizMaintenanceAction()))
                            {
                                pAmGenPeriod = CenmanEmAcMtoGenPeriod.read(object.getConnection(), pAm.getIdAccionMto());
                                CenManEmWorkingCalendarHelper.updateGenDateByCalendarPeriod(pAm, pAmGenPeriod, request, resourceBundle,object.getConnection());
                                pAm.update(object.getConnection());
                                pAmGenPeriod.update(object.getConnection());
                            }
                            else if(pAm.getTipoActualiz().equals(CenManShared.getManFijaTipActualizMaintenanceAction()))
                            {
                                pAmGenPeriod = CenmanEmAcMtoGenPeriod.read(object.getConnection(), pAm.getIdAccionMto());
                                java.util.Date ldFecGen = new java.sql.Date((CenManDatesHelper.addDateType( pAmGenPeriod.getFecReferencia(),  (int) pAmGenPeriod.getCanPeriodo(), pAmGenPeriod.getUndPeriodo()) ).getTime());

                                // The comparison uses the full real-end timestamp against a date,
                                // so an end later on the same day as the expected date already
                                // counts as after.
                                if(pOrdenTrabajo.getFecRealFinalTs().after(ldFecGen))
                                {
                                    pAmGenPeriod = CenmanEmAcMtoGenPeriod.read(object.getConnection(), pAm.getIdAccionMto());
                                    CenManEmWorkingCalendarHelper.updateGenDateByCalendarPeriod(pAm, pAmGenPeriod, request, resourceBundle,object.getConnection());
                                    pAm.update(object.getConnection());
                                }
                            }
                        }

                        if (pAm.getFlgGenContad())
                        {
                            // The counter row is reread inside closeCountAccMto; the action is
                            // then released and reread, so the following steps use the stored
                            // version.
                            closeCountAccMto(pOrdenTrabajo ,pAmGenContador,pAm,
                                object.getConnection(), resourceBundle,
                                object.getRequest());
                            pAm = setNullOtCurse(pOrdenTrabajo, pAm,
                                object.getConnection(), request);
                        }

                        // Measurement actions lose their next generation date and are then
                        // released from this order.
                        if (pAm.getFlgGenMedida())
                        {
                            closeMeasureMentAccMto(pAmGenMedida ,pAm,object.getConnection(), resourceBundle);
                            pAm = setNullOtCurse(pOrdenTrabajo, pAm,object.getConnection(), request);
                        }

                        // Case actions have their current value reset to 0 and are then released
                        // from this order.
                        if (pAm.getFlgGenCaso())
                        {
                            closeCaseAccMto(pAmGenCaso ,pAm,object.getConnection(), resourceBundle);
                            pAm = setNullOtCurse(pOrdenTrabajo, pAm,object.getConnection(), request);
                        }

                        // Included actions listed under this action also get their generation data
                        // advanced by accMtoIncluded.
                        if (CenmanEmAcMtoComprendidas.countByCriteria(
                            object.getConnection(),
                            "id_accion_mto =" +
                            pAm.getIdAccionMto()) != 0)
                        {
                            accMtoIncluded(pOrdenTrabajo ,pAm, resourceBundle,object.getConnection(),request);
                            // Released after the included actions, so accMtoIncluded still sees
                            // the order in progress on the parent while it walks the children.
                            pAm = setNullOtCurse(pOrdenTrabajo, pAm,object.getConnection(), request);
                        }
                    }
                    else
                    {
                        // Actions with a non-zero task number are only released from this order;
                        // their generation data stays as it is.
                        pAm = setNullOtCurse(pOrdenTrabajo, pAm, object.getConnection(), request);
                    }
                }

                // Orders refused by the operations interface skip every closing step and appear
                // only in the OtNotClosedStatePtcc list.
                if(!booNoClOtStPtcc)
                {
                    // When the call flagged by boCallIof is requested, its result can only turn a
                    // passing order into a held-back one; the last argument tells it whether the
                    // batch has one element. Without that call, an order closing for the first
                    // time is marked so that the cost file is sent later.
                    if (boCallIof)
                       boSeguir = boSeguir && CenManEmIOfWoClosure.processCallIof(
                       pOrdenTrabajo,
                       object,
                       (1 ==nElementSize));
                    else
                        if(pOrdenTrabajo.isNullFecCierreOt())
                            booEnviarFichero = true;

                    // From here on the order is closed; everything up to the commit below runs in
                    // one transaction with the maintenance-action changes above.
                    if(boSeguir)
                    {
                        // With approval active, a waiting order loses its reason code before its
                        // state becomes closed.
                        if   ( checkParametrizationInstalationApproval(object.getConnection(),resourceBundle)
                            && pOrdenTrabajo.getCodEstado().equals(CenManShared.getManOtEstadoEspera()))
                            pOrdenTrabajo.setNullCodMotivo();

                        // The update date, user and program are stamped before the state change,
                        // so the saved row and the logbook entry carry the same audit data.
                        pOrdenTrabajo.setUpdateDateExtended(dFecAct);
                        pOrdenTrabajo.setUpdateUser(String.valueOf(request.getUser().getId()));
                        pOrdenTrabajo.setUpdateProgram(this.getClass().getName());
                        pOrdenTrabajo.setCodEstado(CenManShared.getManOtEstadoCerr());
                        // An empty closing date means this is the order's first close.
                        // boIsNulFecCer records that and later gates the revision rule, the
                        // planned-note closing and the send through sendDataIFS.
                        if(pOrdenTrabajo.isNullFecCierreOt())
                        {
                            boIsNulFecCer = true;
                            pOrdenTrabajo.setFecCierreOtExtended(dFecAct);
                        }
                        // For orders with a regulation, equipment actions still pointing at this
                        // order are unlinked.
                        clearIdWorkOrder(pOrdenTrabajo, object.getConnection(), request);

                        // Every closed order is set to the printed-type flag and marked as within
                        // its deadline.
                        pOrdenTrabajo.setFlgTipoImpresion(true);
                        pOrdenTrabajo.setFlgFueraPlazo(false);
                        // Request observations replace the stored ones only when given; a null
                        // keeps the order's existing text.
                        if (strComentarios != null)
                            pOrdenTrabajo.setObservaciones(strComentarios);

                        // True only when node parametrization enables the check and the query
                        // finds parts that do not match; see getDespieceIncorrecto.
                        pOrdenTrabajo.setFlgDespIncorr(getDespieceIncorrecto(pOrdenTrabajo, object));

                        // The order is saved before the logbook entry and before the revision
                        // checks below. Those checks search orders by state in the same
                        // transaction, so they count this order as closed.
                        pOrdenTrabajo.update(object.getConnection());
                        CenManEmWorkOrderHelper.insertLogBook(pOrdenTrabajo,    object.getRequest(), object.getConnection());
                        vListaOts.add(pOrdenTrabajo);

                        boolean boFlgActAuto = false;
                        String strCodEstado = null;
                        // strCodEstado ends as the state of the last element whose id equals the
                        // order's parent revision id; when no element matches it stays null.
                        List vRevAsocOT = CenmanRpRevision.search(object.getConnection(),"id_revision = " + pOrdenTrabajo.getIdRevision(), "");
                        List vVecElement = CenmanRpElementos.search(object.getConnection(),"id_elemento = " + pOrdenTrabajo.getIdPadreRev(), "");
                        for (int k = 0; k < vVecElement.size(); k++)
						{
                            strCodEstado= ((CenmanRpElementos) vVecElement.get(k)).getCodEstado();
						}
                        if (!vRevAsocOT.isEmpty())
                        {
                            for(int i = 0 ; i < vRevAsocOT.size(); i++)
                            {
                                boFlgActAuto = ((CenmanRpRevision)vRevAsocOT.get(i)).getFlgActAuto();
                                // && binds tighter than ||, so this reads: (auto update and first
                                // close) or (repeat close and parent element not finished).
                                // Example: a revision without auto update, closed again while its
                                // element is not finished, still enters.
                                if(boFlgActAuto && boIsNulFecCer || (!boIsNulFecCer && !strCodEstado.equals(CenManShared.getManRevisionStateEstructFina()) ))
                               {
                                   // Counts the closed orders under the same parent element; the
                                   // element tree is updated upward only when every one of them is
                                   // closed. Example: 3 orders with 3 closed gives the update; 2
                                   // of 3 does not.
                                   long loNumOt = 0;
                                   long loIdPadreRev = pOrdenTrabajo.getIdPadreRev();
                                   // The search covers all orders of the parent element, this one
                                   // included, so a lone order always completes its parent.
                                   List vOtAsocElemRev = CenmanEmOrdenTrabajo.search(object.getConnection(), "id_padre_rev =" + loIdPadreRev,"");
                                   if(!vOtAsocElemRev.isEmpty())
                                   {
                                       for(int j = 0 ; j < vOtAsocElemRev.size() ; j++)
                                       {
                                           CenmanEmOrdenTrabajo  ordenTrabajo = (CenmanEmOrdenTrabajo ) vOtAsocElemRev.get(j);
                                           String strEstadoOT =  ordenTrabajo.getCodEstado();
                                           if(strEstadoOT.equals(CenManShared.getManOtEstadoCerr()))
                                           {
                                               loNumOt = loNumOt + 1;
                                           }
                                       }
                                   }
                                   if( loNumOt == vOtAsocElemRev.size())
                                   {
                                       // Runs once for each revision row that passes the test
                                       // above; with several matching revisions the tree walk is
                                       // repeated.
                                       actualizaEstadoElemenRev(object.getConnection(),loIdPadreRev, pOrdenTrabajo.getIdRevision(),request);
                                   }
                               }
                           }

                        }


                        // Each flag comes from its own installation parameter. Together they
                        // decide, below, whether planned notes are closed and which source
                        // supplies the cost center.
                        boolean booCallSap = CenManEmILmsClosedPlannedNoteByOtService.checkParametrizationInstalationInterfazSap(object.getConnection());
                        boolean booCallSapEpsa = CenManEmISapSupplyDevolution.checkParametrizationInstalationInterfazSapEpsa(object.getConnection());
                        boolean booInterfazKplc = CenManEmISapSupplyDevolution.checkParametrizationInstalationInterfazIfs(object.getConnection());

                        boolean booInterfazSapSag  = CenManBatchIntSapABMRpto.checkParametrizationInstalationIntSAPSaggas(object.getConnection());

                        // Uses the generic one-row check with the warehouse-management parameter
                        // code.
                        boolean booGestAlm = CenManEmOtCloseUpdateService.checkParametrizationInstalation(object.getConnection(),object.getBundle(), CenManShared.getActivarGestionAlmacenes());

                        boolean booInterfazCec = CenManEmILmsClosedPlannedNoteByOtService.checkParametrizationInstalationCEC(object.getConnection());
                        Log.getInstance().info("Call SGA>" + boCallSga);
                        Log.getInstance().info("Call SAP SEGAS>" + booCallSap);
                        Log.getInstance().info("Call SAP EPSA>" + booCallSapEpsa);
                        Log.getInstance().info("Call KPLC>" + booInterfazKplc);
                        Log.getInstance().info("Call SAP SAGGAS>" + booInterfazSapSag);
                        Log.getInstance().info("Gestion Almacenes -->" + booGestAlm);
                        Log.getInstance().info("Call CEC>" + booInterfazCec);

                        // When booInterfazCec is set, the cost center is the first cost-center row
                        // whose service code matches the order's; with no match it stays null.
                        if(booInterfazCec)
                        {
                            if(!pOrdenTrabajo.isNullCodServEjec())
                            {
                                List vCostCenter = CenmanEmCostCenter.search(object.getConnection(), "COD_SERV_EJEC = '" + pOrdenTrabajo.getCodServEjec() + "'", null);
                                if(!vCostCenter.isEmpty())
                                {
                                    pOtCostCenter = (CenmanEmCostCenter)vCostCenter.get(0);
                                    strCostCenter = pOtCostCenter.getCostCenter();
                                }
                                Log.getInstance().info("CEC Centro Coste: " + strCostCenter);
                            }
                        }
                        // For these two interfaces, the cost center sent with the cost file is the
                        // one in the request or, when the request has none, the order's management
                        // center. The null test is on the order's own management center, so an
                        // order without one throws for any batch size.
                        if(booInterfazSapSag || booCallSap){
                            Log.getInstance().info("CENTRO GEST(1)="+idOtClose.getCostCenter());
                            Log.getInstance().info("CENTRO GEST(2)= "+pOrdenTrabajo.getCodCentroGest());
                            if(idOtClose.getCostCenter()==null)
                                strCostCenter = pOrdenTrabajo.getCodCentroGest();
                            else
                                strCostCenter = idOtClose.getCostCenter();

                            Log.getInstance().info("Centro coste elegido:"+strCostCenter  );
                            if(pOrdenTrabajo.isNullCodCentroGest()){
                               final String
                               strKEY = _CST_CEN_NO_EXT,
                               strMESSAGE = String_helper.format(object.getBundleValue(strKEY),Integer.valueOf(0) );
                               throw new CenBusinessRuleException(-100, strKEY, strMESSAGE);
                            }
                        }

                         // When material certification is enabled, only the first spare-part
                         // request row is examined. Code "C" sets booResCerr; any other state, or
                         // none, sends the certification with that row's reservation number.
                         if (checkParamInstalcEnvCertMat(object.getConnection(),object.getBundle()))
                         {
                            vListOtPrRep = CenmanEmOtPrRepuestos.search(object.getConnection(), "ID_OT = " + pOrdenTrabajo.getIdOt(), null);
                            if(!vListOtPrRep.isEmpty())
                            {
                                pRep = (CenmanEmOtPrRepuestos) vListOtPrRep.get(0);
                                // isNullCodEstado is tested first, so a row without a state goes
                                // straight to the certification send.
                                if(!pRep.isNullCodEstado() && pRep.getCodEstado().equals("C"))
                                    booResCerr = true;
                                else
                                  CenManEmSavePetMaterialSapService.sendCertification(pOrdenTrabajo.getNumOt(),pRep.getNumReserva(), object);
                            }

                         }

                        // Every spare-part request row of the order is then set to code "C" and
                        // saved, whether or not certification ran.
                        List vOtPrRpto = CenmanEmOtPrRepuestos.search(object.getConnection(), "ID_OT = " + pOrdenTrabajo.getIdOt(), null);
                        CenmanEmOtPrRepuestos pPrRpto = null;

                        for(int i = 0; i < vOtPrRpto.size(); i++)
                        {
                            pPrRpto = (CenmanEmOtPrRepuestos)vOtPrRpto.get(i);
                            pPrRpto.setCodEstado("C");
                            pPrRpto.setUpdateDateExtended(dFecAct);
                            pPrRpto.setUpdateUser(String.valueOf(request.getUser().getId()));
                            pPrRpto.setUpdateUser(String.valueOf(object.getRequest().getUser().getId()));
                            pPrRpto.update(object.getConnection());
                        }

                        // Documents listed in the request are linked to the order's elements and
                        // inventory; see asociarDocsActivos.
                        asociarDocsActivos(object, idOtClose.getDocsAsociar(), pOrdenTrabajo);

                        // Planned notes are closed only on the order's first close, and only when
                        // boCallSga or at least one of the warehouse-related interface flags is
                        // set.
                        if (boCallSga || booCallSap || booCallSapEpsa || booInterfazKplc || booInterfazSapSag || booGestAlm || booInterfazCec)
                        {
                            Log.getInstance().info("isNullFechaCierre>" + boIsNulFecCer);
                            if(boIsNulFecCer)
                            {
                              Log.getInstance().info("Cerrando vales");

                              // The empty third argument is passed as is.
                              CenManEmILmsClosedPlannedNoteByOtService.closedPlannedNoteByOt(pOrdenTrabajo.getIdOt(),
                                                                                             pOrdenTrabajo.getNumOt(),
                                                                                             "",
                                                                                             request,
                                                                                             object.getConnection(),
                                                                                             object);
                            }
                        }

                        // The interface checked by checkParametrizationInstalationInterfazIFS
                        // receives closed-order data only for orders that have an internal order,
                        // and only on their first close.
                        boolean booCallIfs = checkParametrizationInstalationInterfazIFS(object);
                        String strSupCode = "";
                        String strAprCode = "";
                        String strZone = "";
                        if (booCallIfs)
                        {
                            // hasWoInternalOrder decides per order, so orders without an internal
                            // order are skipped even with the interface enabled.
                            if (CenManEmSendOtDataIFS.hasWoInternalOrder(object.getConnection(), pOrdenTrabajo.getIdOt()))
                            {
                                if (boIsNulFecCer)
                                {
                                    String strTipoTbjo = "";
                                    String strContratista = "";
                                    if (!pOrdenTrabajo.isNullIdTipoTbjo())
                                    {
                                      CenmanEmTipoTbjo pTipoTbjo = CenmanEmTipoTbjo.read(object.getConnection(), pOrdenTrabajo.getIdTipoTbjo());
                                      strTipoTbjo = pTipoTbjo.getCodTipoTbjo();
                                    }
                                    if (!pOrdenTrabajo.isNullCodContratista())
                                    {
                                      strContratista = String.valueOf(pOrdenTrabajo.getCodContratista());
                                    }
                                    long lIdSecElementos = 0;
                                    // The element id comes from the order itself, or from its
                                    // grouping when it has one.
                                    if (pOrdenTrabajo.isNullIdAgrupacion())
                                    {
                                        lIdSecElementos = pOrdenTrabajo.getIdSecuencialElementos();
                                    }
                                    else
                                    {
                                      CenmanInvAgrupacion pAgrup = CenmanInvAgrupacion.read(object.getConnection(), pOrdenTrabajo.getIdAgrupacion());
                                      lIdSecElementos = pAgrup.getIdSecuencialElementos();
                                    }

                                    // The supervisor code comes from the order's responsible, the
                                    // approver code from the current user, and the zone from the
                                    // supervisor code.
                                    strSupCode = CenManEmSendOtDataIFS.getUserCode(pOrdenTrabajo.getIdResponsable(), object.getConnection());
                                    strAprCode = CenManEmSendOtDataIFS.getUserCode(request.getUser().getId(), object.getConnection());
                                    strZone = CenManEmSendOtDataIFS.getZoneForUser(strSupCode, object.getConnection());

                                    long loNumOt = pOrdenTrabajo.getNumOt();
                                    // Parent work order: same number with the last two digits set to zero
                                    long loNumOtPadre =(loNumOt / 100) * 100;
                                    // The first order carrying the parent number supplies the
                                    // parent id. Example: order 123456 looks up number 123400. The
                                    // search must find a row, otherwise get(0) throws and the
                                    // batch fails.
                                    List pOtPadre = CenmanEmOrdenTrabajo.search(object.getConnection(), "num_ot = " + loNumOtPadre, "");
                                    long loIdOtPadre =  ((CenmanEmOrdenTrabajo)pOtPadre.get(0)).getIdOt();

                                    // The state sent is the closed interface state code, not the
                                    // order's own state value.
                                    CenManEmSendOtDataIFS.sendDataIFS(
                                            object.getConnection(),
                                            object.getBundle(),
                                            request,
                                            CenManShared.getManCodEstIntClosed(),
                                            pOrdenTrabajo.getIdOt(),
                                            String.valueOf(
                                            pOrdenTrabajo.getNumOt()),
                                            strTipoTbjo,
                                            strContratista,
                                            lIdSecElementos,
                                            strSupCode,
                                            strAprCode,
                                            strZone,
                                            loIdOtPadre);

                                }

                            }
                        }

                        // Adds the closed row to the state log, carrying the order's reason code;
                        // closeVerificationsAccMto finds this row on any later close.
                        storeLog(object.getConnection(),loIdOt,request, pOrdenTrabajo.getCodMotivo());

                        // When the rounds integration is enabled, a logbook entry with the closed
                        // state is also added.
                        if (checkParametrizationInstalation(object.getConnection(), object.getBundle(), CenManShared.getManIntegracionOPMTRondas()))
                            CenManEmWorkOrderHelper.insertLookBook(object, pOrdenTrabajo,CenManShared.getManOtEstadoCerr());

                        rOtClosed = new ICenManEmOtCloseUpdateResult.Global.OtClosed();
                        rOtClosed.setIdOtClosed(loIdOt);
                        // The order is listed as closed before the replanning and notification
                        // steps; an exception from those steps leaves the loop, so the result is
                        // never set.
                        rGlobal.addOtClosed(rOtClosed);
                        Log.getInstance().info("Replanificar:" + flgReplanificar);
                        // Replanning recalculates maintenance-action data from this order only
                        // when the request asked for it.
                        if(flgReplanificar)
                            CenManEmReplanningActionHelper.recalculateMaintenanceActionData(loIdOt, object);

                        // Runs only when the parameter checked by
                        // checkParametrizationInstalationInterfazIMS is enabled and the order has
                        // an incidence row.
                        updateAssociatedIncidence(pOrdenTrabajo, object, nElementSize);

                        // Sends the close notice only when the shared close-interface flag is
                        // active; see callOpeInterfaceWoClose.
                        callOpeInterfaceWoClose(pOrdenTrabajo, object);


                        // A failed cost-file send throws ErrorCallingOF and stops the batch before
                        // this order is committed.
                        if(booEnviarFichero)
                        {
                            Log.getInstance().info("Inicio enviar fichero de costes por FTP.");
                            boolean booCont = CenManIEmSendEconomicDataWoClosure.processCallEbs
                                (pOrdenTrabajo,
                                object,
                                String.valueOf(request.getUser().getId()),
                                (1 ==nElementSize),strCostCenter);
                            if (!booCont)
                                throw new BusinessRuleException(resourceBundle.getString("ErrorCallingOF"), -100);
                            Log.getInstance().info("Fin enviar fichero de costes por FTP.:" + booCont);
                        }

                        // Commits this order. The mail is sent only afterwards, so no mail goes
                        // out for an order whose changes were not committed.
                        object.getConnection().commit();

                        // Mail failures happen after the commit, so they cannot undo this order's
                        // close, though they still end the loop.
                        CenManEmOtCancelUpdateService.enviarCorreo(pOrdenTrabajo, CenManShared.getManOtEstadoCerr(), object);
                    }
                    else
                    {
                        // Held back by a verification: the order is reported as not closed, and
                        // none of the closing or maintenance-action steps ran for it.
                        rOtNotClosed = new ICenManEmOtCloseUpdateResult.Global.OtNotClosed();
                        rOtNotClosed.setIdOtNotClosed(loIdOt);
                        rGlobal.addOtNotClosed(rOtNotClosed);
                    }
                }
                // Runs for every order in the batch, including held-back and refused ones,
                // whenever the parameter is above 0.
                if(lonGenInc > 0)
                {
                    generarIncidencias(loIdOt,lonGenInc,object);
                }
            }

            // Commits whatever came after the last per-order commit, such as requests created by
            // generarIncidencias and incidences closed for orders that were held back.
            object.getConnection().commit();

            // Status broadcasts run after the final commit, and only when at least one order
            // closed.
            if(    ! vListaOts.isEmpty() )
            {
                CenManEmIntSeosHelper.sendSeosData(vListaOts,request,object.getConnection());
                CenManEmIntAwareHelper aware = new CenManEmIntAwareHelper();
                aware.sendWorkOrderStatus(vListaOts);

                CenManEmCoWsItowerHelper.sendWorkOrderStatus(vListaOts);
            }

            result.setGlobal(rGlobal);
            object.setBusinessObject(result);

        }
        catch (SQLException sqle)
        {
            // Database errors roll back uncommitted work and pass the SQLException on;
            // executeBusiness then converts it.
            Log.getInstance().error(sqle.toString());
            object.getConnection().rollback();
            throw sqle;
        }
        catch(BusinessRuleException e)
        {
            // Business-rule failures are passed up unchanged so their bundle message reaches the
            // user; executeBusiness then wraps them.
            throw e;
        }
        catch(Exception ex)
        {
            // Any other failure rolls back uncommitted work and is converted with the generic
            // _ERROR_METHOD message.
            Log.getInstance().error(ex.toString());
            object.getConnection().rollback();
            final String strKEY = _ERROR_METHOD;
            String strMESSAGE = String_helper.format(object.getBundleValue(strKEY),
                Integer.valueOf(0));
            throw Exception_helper.convertToCenBusinessRuleException(ex, -100, strKEY,
                strMESSAGE);
        }
    }

    /**
     * Sends the close notice through the interface coded by getInterfaceCloseCod, only when
     * getInterfaceCloseActive is true; the reply is ignored. It runs after the order is saved as
     * closed, so COD_ESTADO carries the closed state.
     */
    private static void callOpeInterfaceWoClose(CenmanEmOrdenTrabajo pOrdenTrabajo, ExecuteObject object) throws BusinessRuleException,
    InvalidRequest
    {
        List lInputArguments = null;
        List lInputLabels = null;
        CenRqHeaderData rqHeader = null;

        // When the shared flag is off, nothing is built and no header is created.
        if (CenManShared.getInterfaceCloseActive())
        {
            lInputArguments = new ArrayList(_ARRAY_SIZE);
            lInputLabels = new ArrayList(_ARRAY_SIZE);
            rqHeader = new CenRqHeaderData(object);
            Log.getInstance().trace("INIT interfase Aviso de cierre de OTs: "+CenManShared.getInterfaceCloseCod());
            buildInterfaceWoCloseParams(lInputArguments, lInputLabels, pOrdenTrabajo, object);
            CenBdiInterfaceLaunchHelper.launchInterface(rqHeader,
                                                        CenManShared.getInterfaceCloseCod(),
                                                        (ArrayList)lInputArguments,
                                                        (ArrayList)lInputLabels);
            Log.getInstance().trace("END interfase Aviso de cierre de OTs: "+CenManShared.getInterfaceCloseCod());
        }
    }

    /**
     * Asks the special-condition interface about one order and returns its raw reply; the caller
     * reads the first value of the first list.
     */
    private static ArrayList callOpeInterfaceSpecialCondition(Long idOt, ExecuteObject object) throws BusinessRuleException, InvalidRequest
    {
        List lInputArguments = null;
        List lInputLabels = null;
        ArrayList output = null;
        CenRqHeaderData rqHeader = null;
        lInputArguments = new ArrayList(_ARRAY_SIZE);
        lInputLabels = new ArrayList(_ARRAY_SIZE);
        rqHeader = new CenRqHeaderData(object);
        Log.getInstance().trace("INIT interfase Comprobación de condiciones especiales: "+CenManShared.getMANCheckSpecialConditionInterface());
        buildInterfaceSpecialConditionParams(lInputArguments, lInputLabels, idOt);
        output = CenBdiInterfaceLaunchHelper.launchInterface(rqHeader,
                                                        CenManShared.getMANCheckSpecialConditionInterface(),
                                                        (ArrayList)lInputArguments,
                                                        (ArrayList)lInputLabels);
        Log.getInstance().trace("END interfase Comprobación de condiciones especiales: "+CenManShared.getMANCheckSpecialConditionInterface());
        return output;
    }

    /**
     * The id is passed as a Long here, while buildInterfaceWoCloseParams passes every value as a
     * string.
     */
    private static void buildInterfaceSpecialConditionParams(List lInputArguments, List lInputLabels, Long idOt)
    {
        lInputLabels.add(_ID_OT);
        lInputArguments.add(idOt);
    }


    /**
     * Labels and arguments are added in pairs, so the same position in both lists describes one
     * parameter.
     */
    private static void buildInterfaceWoCloseParams(List lInputArguments, List lInputLabels, CenmanEmOrdenTrabajo pOrdenTrabajo , ExecuteObject object)
    {
        long llIdSecElementos = 0;

        lInputLabels.add(_ID_OT);
        lInputArguments.add(Long.toString(pOrdenTrabajo.getIdOt()));

        lInputLabels.add(_NUM_OT);
        lInputArguments.add(Long.toString(pOrdenTrabajo.getNumOt()));

        lInputLabels.add(_ID_SEC_ELEMENTOS);
        // The element id may come from the grouping, or be 0 when neither source has one.
        llIdSecElementos = searchIdSecuencialElementos(pOrdenTrabajo,object);
        lInputArguments.add(Long.toString(llIdSecElementos));

        lInputLabels.add(_COD_ESTADO);
        lInputArguments.add(pOrdenTrabajo.getCodEstado());
    }

    /**
     * Returns the order's element id, else the element id of its grouping, else 0. Read errors
     * also give 0, so a missing grouping does not stop the close notice.
     */
    private static long searchIdSecuencialElementos(CenmanEmOrdenTrabajo pOrdenTrabajo, ExecuteObject object)
    {
        long llIdSecuencial = 0;
        CenmanInvAgrupacion pAgrupacion = null;

        try
        {
            if (pOrdenTrabajo.isNullIdSecuencialElementos())
            {
                if (!pOrdenTrabajo.isNullIdAgrupacion())
                {
                    pAgrupacion = CenmanInvAgrupacion.read(object.getConnection(), pOrdenTrabajo.getIdAgrupacion());
                    if (pAgrupacion != null && !pAgrupacion.isNullIdSecuencialElementos())
                    {
                        llIdSecuencial = pAgrupacion.getIdSecuencialElementos();
                    }
                }
            } else
            {
                llIdSecuencial = pOrdenTrabajo.getIdSecuencialElementos();
            }
        }
        catch (SQLException ex)
        {
            llIdSecuencial = 0;
        }
        catch (CenBusinessRuleException ex)
        {
            llIdSecuencial = 0;
        }

        return llIdSecuencial;
    }


    /**
     * Walks up the revision element tree, starting at the given parent element. At each level the
     * element is set finished when every one of its children is finished, and either way the walk
     * then moves to the element's parent. It ends when the parent id is 0, or after as many rounds
     * as the revision has elements. Example: element A, with parent 0 and finished children B and
     * C, becomes finished, and the walk ends.
     */
    private void actualizaEstadoElemenRev(Connection conn, long loIdPadreRev, long loIdRevision,ICenManEmOtCloseUpdateRequest request) throws CenBusinessRuleException,SQLException,
            GcgcCorruptedRegisterException, InvalidRequest
    {
        String strEstadoElemento = null;
        long loCount = 0;
        List vElem = null;
        List vElemenRev = null;
        CenmanRpElementos rpElementos = null;
        long loIdElementoPadre = loIdPadreRev;

        java.sql.Date dFecAct = new java.sql.Date(new java.util.Date().getTime());
        // Only the count of this list is used; it bounds how many levels the walk may climb.
        vElemenRev = CenmanRpElementos.search(conn, "id_revision = " + loIdRevision,"");
        Log.getInstance().trace("Se actualiza el estado de los elementos de la revision a FINALIZADO.");

        for(int k = 0; k < vElemenRev.size(); k++)
        {
            if(loIdElementoPadre != 0)
            {
                // One element is expected per id, so the inner loop normally runs once per level.
                vElem = CenmanRpElementos.search(conn, "id_elemento = " + loIdElementoPadre, "");
                for(int i = 0 ; i < vElem.size(); i ++)
                {
                    rpElementos = (CenmanRpElementos)vElem.get(i);
                    // Children are the elements whose parent revision id is the current element.
                    // An element without children counts as all finished, since a count of 0
                    // equals a size of 0.
                    List vHijos = CenmanRpElementos.search(conn, "id_padre_rev = " + loIdElementoPadre,"");
                    for (int j = 0; j < vHijos.size(); j++)
                    {
                        strEstadoElemento = ((CenmanRpElementos) vHijos.get(j)).getCodEstado();
                        if(strEstadoElemento.equals(CenManShared.getManRevisionStateEstructFina()))
                        {
                            loCount = loCount + 1;
                        }
                    }
                    if(loCount == vHijos.size())
                    {
                        loCount = 0;
                        // The finished element gets the same date, user and program stamps as the
                        // other rows written during the close.
                        rpElementos.setCodEstado(CenManShared.getManRevisionStateEstructFina());
                        rpElementos.setUpdateDate(dFecAct);
                        rpElementos.setUpdateUser(String.valueOf(request.getUser().getId()));
                        rpElementos.setUpdateProgram(this.getClass().getName());
                        rpElementos.update(conn);
                    }
                    else
                    {
                        // Setting i to the list size only leaves the inner loop; the line below
                        // still moves the walk to the parent.
                        loCount = 0;
                        i = vElem.size();
                    }
                    loIdElementoPadre = rpElementos.getIdPadreRev();
                    if(loIdElementoPadre == 0)
                    {
                        // Parent id 0 marks the top of the tree; setting both counters ends both
                        // loops.
                        k = vElemenRev.size();
                        i = vElem.size();
                    }
                }
            }
        }
    }

    /**
     * Releases the action from this order only when the action's order in progress is this order;
     * otherwise the action is returned untouched. When the hours-calculation parameter is enabled,
     * the stored duration is averaged with the order's real duration, or the non-zero one is used
     * alone. Example: 4 h stored and 6 h real give 5 h; 0 h stored and 6 h real give 6 h. The
     * action is reread after saving, so callers continue with the stored row.
     */
    public static CenmanEmAccionMantenimiento setNullOtCurse(
            CenmanEmOrdenTrabajo pOrdenTrabajo,
            CenmanEmAccionMantenimiento pAm,
            Connection conn,
            Request request) throws SQLException, InvalidRequest,
    GcgcCorruptedRegisterException, BusinessRuleException
    {

        double loHrsDuracion = 0;
        double loHrsDuracionOt = 0;

        // The ids are compared as numbers, so an action whose order in progress is another order
        // keeps that link.
        if (pAm.getIdOtCurso() == pOrdenTrabajo.getIdOt())
        {
            Log.getInstance().trace("Se va a poner a Nulo el ID_OT para la AM" + pAm.getCodAccionMto() + "con COD_ESTADO: " + pAm.getCodEstado());
            pAm.setNullIdOtCurso();
            pAm.setUpdateDate(new java.sql.Date(new java.util.Date().getTime()));
            pAm.setUpdateUser(String.valueOf(request.getUser().getId()));
            pAm.setUpdateProgram(request.getClass().getName());

            String lsParamIns = CenManMethodShared.readInstallationParameter(CenManShared.getManEnableCalcHoursAM(), conn);

            // Any parameter value other than the enabled constant leaves the stored duration as it
            // is.
            if(lsParamIns.equals(CenManShared.getManEnabled()))
            {
                loHrsDuracionOt = CenManDatesHelper.calculateNumberOfHours(pOrdenTrabajo.getFecRealInicioTs(),pOrdenTrabajo.getFecRealFinalTs());
                if(loHrsDuracionOt == 0 && pAm.getHrsDuracion() != 0)
                    loHrsDuracion = pAm.getHrsDuracion();
                else if(loHrsDuracionOt != 0 && pAm.getHrsDuracion() == 0)
                    loHrsDuracion = loHrsDuracionOt;
                else
                    loHrsDuracion = (pAm.getHrsDuracion() + loHrsDuracionOt)/2;

                pAm.setHrsDuracion(loHrsDuracion);
            }

            pAm.update(conn);

            pAm = CenmanEmAccionMantenimiento.read(conn,pAm.getIdAccionMto());

        }

        return pAm;
    }

    /**
     * Only orders with a regulation have equipment actions linked by order id. Each such action
     * loses the link and is saved with the same date, user and program.
     */
    private void clearIdWorkOrder(CenmanEmOrdenTrabajo pOrdenTrabajo, Connection conn, Request request) throws SQLException,
            GcgcCorruptedRegisterException, InvalidRequest
    {
        java.sql.Date dFecAct = new java.sql.Date(new java.util.Date().getTime());
        CenmanMlValEquipAct pValEquipAct =  null;

        if (pOrdenTrabajo != null && ( ! pOrdenTrabajo.isNullIdReglamento()))
        {
            Vector vecValEquipAct = CenmanMlValEquipAct.search(conn, "ID_OT=" + pOrdenTrabajo.getIdOt(), "");
            int inSize = vecValEquipAct.size();
            for (int i = 0; i < inSize; i++)
            {
                pValEquipAct = (CenmanMlValEquipAct)vecValEquipAct.elementAt(i);
                pValEquipAct.setNullIdOt();
                pValEquipAct.setUpdateDate(dFecAct);
                pValEquipAct.setUpdateUser(String.valueOf(request.getUser().getId()));
                pValEquipAct.setUpdateProgram(this.getClass().getName());
                pValEquipAct.update(conn);
             }
        }
    }

    /**
     * Decides whether one order may close. Most checks throw a specific message when the batch has
     * one element and otherwise only return false, so a multi-order batch keeps going. The
     * stop-date check and the CENMAN_EM_ESTADO_DESCARGO_OT_METHOD check throw for any batch size.
     * When the operations interface refuses, no other check runs.
     */
    private boolean closeVerifications(CenmanEmOrdenTrabajo pOrdenTrabajo,Long loIdOt,Request request,ResourceBundle resourceBundle, Connection conn, int nElementSize, boolean boCloseOtPtcc)
            throws     InvalidRequest, SQLException, GcqsQuerySystemException, DeviceException,
            MissingMandatoryFieldException, InvalidResult, InvalidValueFormatException,
            BusinessRuleException, GcgcCorruptedRegisterException
    {
        boolean boSeguir = true;
        boolean booValidarEstado = true;

        Long loCont = null;
        ResourceBundle errorBundle = resourceBundle;

        // Takes the last two digits of the order number; 0 marks a parent number such as 123400.
        // loNumOts counts the related orders that are neither closed nor cancelled, and a parent
        // with any such order may not close.
        long loModNumOt = pOrdenTrabajo.getNumOt() % 100;
        long loNumOts = obtainCountAuxOtCancel(loIdOt,pOrdenTrabajo.getNumOt(),conn,request,resourceBundle);

        // Sets the flag read by the caller right after this call; it is set only while the
        // operations close interface is active.
        if (boCloseOtPtcc)
        {
            if(isPossibleToClose(pOrdenTrabajo, conn, request))
            {
                boSeguir = true;
                booNoClOtStPtcc = false;
            }
            else
            {
                boSeguir = false;
                booNoClOtStPtcc = true;
            }
        }

        // Reached only when the operations interface allowed the close or was not consulted.
        if (boSeguir)
        {
            if (     loModNumOt == 0 && loNumOts > 0)
            {
              if (nElementSize == 1)
                 throw new BusinessRuleException(
                              errorBundle.getString("ErrorNotAllAssAreClosed"),
                              -100);
              boSeguir = false;
            }

            // With approval active, an order waiting for close approval skips the realized-state
            // requirement below.
            if  (checkParametrizationInstalationApproval(conn,resourceBundle)
              && pOrdenTrabajo.getCodEstado().equals(CenManShared.getManOtEstadoEspera())
              && pOrdenTrabajo.getCodMotivo().equals(CenManShared.getCodMotivoEsperaCloApr()))
                booValidarEstado = false;
            // Orders not of the maintenance-action type must be in the realized state, unless the
            // approval case above applies.
            if (pOrdenTrabajo.getIdTipoTbjo() != CenManShared.getManTipoTbjoAcciones()
                  && booValidarEstado
                  && !pOrdenTrabajo.getCodEstado().equals(CenManShared.getManOtEstadoReali()))
                {
                    if (nElementSize == 1)
                        throw new BusinessRuleException(errorBundle.getString("ErrorNotRealiz"), -100);
                    boSeguir = false;
                }

            // For a single order, the damage exception reaches the user; in a batch it is caught
            // and only marks the order as held back.
            if (nElementSize == 1)
                associatedDamages(loIdOt, request, errorBundle, conn);
            else
                try { associatedDamages(loIdOt, request, errorBundle, conn); }
                catch (BusinessRuleException e) {boSeguir = false;}

            // A false result means the configured cost verification found no rows for the order;
            // see associatedCost.
            if(!associatedCost(loIdOt, request, errorBundle, conn))
            {
               if(nElementSize == 1)
                  throw new BusinessRuleException(errorBundle.getString("ErrorAssociatedCost"), -100);
               boSeguir = false;
            }

            // Both real dates are required; the single-order message depends on the work type.
            if( pOrdenTrabajo.isNullFecRealInicioTs() || pOrdenTrabajo.isNullFecRealFinalTs() )
            {
                if (nElementSize == 1)
                {
                    String error = "";
                    if(pOrdenTrabajo.getIdTipoTbjo() == CenManShared.getManTipoTbjoAcciones())
                        error = errorBundle.getString("ErrorNotCompletedFieldsAction");
                    else if(pOrdenTrabajo.getIdTipoTbjo() == CenManShared.getTipoTbjoRonda())
                        error = errorBundle.getString("ErrorNotCompletedFieldsRound");
                    else
                        error = errorBundle.getString("ErrorNotCompletedFields");

                    throw new BusinessRuleException(error,-100);
                }
                boSeguir = false;
            }

            Log.getInstance().trace("Va a comprobar si la OT tiene reglamento");
            Log.getInstance().trace("El reglamento es " + pOrdenTrabajo.getIdReglamento());
            // Checked only on the first close of an order with a regulation: every inspection must
            // have a matching equipment action, as counted by verifyRegulationCondition.
            if( ! pOrdenTrabajo.isNullIdReglamento() && pOrdenTrabajo.isNullFecCierreOt() )
            {
                Log.getInstance().trace("La OT tiene reglamento");
                if( ! verifyRegulationCondition(pOrdenTrabajo.getIdOt(), conn)  )
                {
                    if (nElementSize == 1)
                        throw new BusinessRuleException(errorBundle.getString("ErrorNotAllInspectionsDone"), -100);
                    boSeguir = false;
                }
            }

            Object[][]
            obQueryValue = new Object[1][1];

            obQueryValue[0][0] = loIdOt;

            // The query returns one row holding a count of equipment stops without full dates; any
            // count above 0 throws for any batch size.
            List vecQS = CenManVerifications.callQuerySystem( obQueryValue,
                                                              "CENMAN_EM_ValidateFlgStopEquipWo",
                                                              request,
                                                              resourceBundle,
                                                              conn);

            List vecStops = (Vector) ((Vector) vecQS).elementAt(0);

            Object
            objRow [] = (Object[]) ((Vector) vecStops).elementAt(0);

            // The count is read through its string form, so any numeric type the query returns is
            // accepted.
            loCont  =  new Long("" + objRow[0]);

            if (null != loCont && loCont > 0)
                 throw new BusinessRuleException(errorBundle.getString("ErrorNotFullStopDatesEquipWo"), -100);

            obQueryValue = new Object[1][3];
            String
            lsField = "",
            lsWhere = " ",
            lsCampos = "",
            lsDesCampo = "";

            // Loads the mandatory-field list for the close action on work orders. The list is
            // chosen by the connection node of the first request element, which
            // getIdConnectionNode uses for the whole batch.
            obQueryValue[0][0] = "" +CenManShared.getCodManValueEntityWorkOrder();
            obQueryValue[0][1] = ""+ CenManShared.getCodManValueOtActionClose();
            obQueryValue[0][2] = "" +getIdConnectionNode(request);

            vecQS = CenManVerifications.callQuerySystem( obQueryValue,"CENMAN_EM_GET_CAMPOS_OBLIGATORIOS_METHOD", request,resourceBundle,conn);

            List vecQuery = (Vector) ((Vector) vecQS).elementAt(0);
            int
            numFields = ((Vector) vecQuery).size();



            lsField = "";
            // The seed 0 = 1 is always false, so each configured field can be appended with OR.
            // Example: fields A and B give "ID_OT = 7 AND ( 0 = 1 OR A IS NULL OR B IS NULL )",
            // which matches the order only when one of them is empty.
            lsWhere = " ID_OT = " + loIdOt + " AND ( 0 = 1 ";
            lsCampos = "";
            lsDesCampo = "";

            for (int i = 0; i < numFields; i++)
            {
                objRow = (Object[]) ((Vector) vecQuery).elementAt(i);
                lsField = "" + objRow[0];

                // The cost-center column is replaced by the subquery from replaceArg, so the null
                // test applies to whichever center that subquery chooses.
                if(lsField.equals(_CEN_COST_COL))
                    lsField = replaceArg(loIdOt);

                lsDesCampo = "" + objRow[1];

                lsWhere += " OR " + lsField + " IS NULL ";

                // lsCampos joins the descriptions of all configured fields with commas, so the
                // message lists them all, not only the empty ones.
                if (i ==0)
                    lsCampos=lsDesCampo;
                else
                    lsCampos+= ", " + lsDesCampo;

            }
            lsWhere = lsWhere + " )";

            Log.getInstance().trace("WHERE de ot sin rellenar campos obligatorios" + lsWhere);
            // With no configured fields the order is not searched at all.
            if (numFields > 0)
            {
                Vector vOts = CenmanEmOrdenTrabajo.search(conn, lsWhere, "");
                if (null != vOts && vOts.size() > 0) {

                if (nElementSize == 1) {
                    Object[] obInputArgs = {lsCampos};
                    String strMESSAGE =
                        MessageFormat.format(((CenManResourceBundle)
                                              errorBundle).getString("ErrorCfgMandatoryFields"),
                                             obInputArgs);
                    throw new BusinessRuleException(strMESSAGE, -100);
                }
                boSeguir = false;
              }

            }

            // Sends the closure of linked incidences. On failure, the single-order message appends
            // the request numbers collected in arrNoCerrSol.
            if (!notificacionCierreOtOpenSGI(conn, loIdOt, errorBundle,request))
            {
                if (nElementSize == 1)
                        {
                            String errorCancelOt = errorBundle.getString("SolicitudesNoCerradas");
                            if(arrNoCerrSol != null && arrNoCerrSol.size() > 0)
                            {
                                for(int i = 0 ; i < arrNoCerrSol.size(); i++)
                                    errorCancelOt += " " + arrNoCerrSol.get(i);
                            }
                            throw new BusinessRuleException(errorCancelOt,-100);
                        }
                boSeguir = false;
            }

            // The parameter named by getEnableSgiIntegration must have a row, because get(0) is
            // read directly.
            List vecParam = CenmanParametrizacionInstalc.search(conn,
            " cod_parametro='" +CenManShared.getEnableSgiIntegration()+ "' " + " and id_secuencial_empresa=" +_ID_SEC_EMP,
            null);

            CenmanParametrizacionInstalc pParamInstalc = (CenmanParametrizacionInstalc) vecParam.get(0);

            if (pParamInstalc.getValor().equals(CenManShared.getManEnabled()))
            {
                obQueryValue = new Object[1][1];

                obQueryValue[0][0] = loIdOt;

                vecQS = CenManVerifications.callQuerySystem( obQueryValue,
                                                            "CENMAN_EM_ESTADO_DESCARGO_OT_METHOD",
                                                            request,
                                                            resourceBundle,
                                                            conn);
                List vecDescar = (Vector) ((Vector) vecQS).elementAt(0);

                // Any row throws for any batch size; the message is filled with the order number
                // and the third and sixth columns of the first row.
                if ( ! vecDescar.isEmpty() )
                {

                    objRow = (Object[]) ((Vector) vecDescar).elementAt(0);

                    Object errores [] = {
                      String.valueOf(pOrdenTrabajo.getNumOt()),
                      String.valueOf(objRow[2]),
                      String.valueOf(objRow[5])
                     };

                    throw new BusinessRuleException(
                           MessageFormat.format(
                           ((CenManResourceBundle) errorBundle).getString("ErrorOTDescarEstado"), errores),  -100);

                }

            }

            // When the parameter from getEnableSapEpsaInterface is enabled, the material balance
            // check below applies.
            vecParam = CenmanParametrizacionInstalc.search(conn,
              "cod_parametro ='" +CenManShared.getEnableSapEpsaInterface()+ "' and id_secuencial_empresa = " +_ID_SEC_EMP,
              null);

            pParamInstalc = (CenmanParametrizacionInstalc) vecParam.get(0);

            if (pParamInstalc.getValor().equals(CenManShared.getManEnabled()))
            {
                // Counts material requests still in the sent or confirmed-reservation state, and
                // spare parts booked on the order's work parts.
                List vMatPed = CenmanEmOtPeticionMaterial.search(conn, "id_ot = " + loIdOt +
                                                                 " and estado in ('" + CenManShared.getStatePeticionesEnviadas() + "','" +CenManShared.getStatePeticionesConfirmReserva() +"')", "");

                List vMatImp = CenmanEmParteRepuestos.search(conn, "id_parte in( select id_parte from cenman_em_ot_parte_trabajo where id_ot = " + loIdOt + ")", "");

                // Either kind of material requires a confirmed balance; the order is reread here
                // to get that flag.
                if( (! vMatPed.isEmpty() || !vMatImp.isEmpty()) && ! CenmanEmOrdenTrabajo.read(conn, loIdOt).getFlgConfBalance() )
                {
                   if (nElementSize == 1)
                         throw new BusinessRuleException(errorBundle.getString("ErrorNotBalanceMaterial"), -100);
                   boSeguir = false;
                }
            }

        }
        return boSeguir;
   }


    /**
     * Shared rule of the check methods: exactly one parameter row must exist, otherwise
     * _NO_EXT_PARAM is thrown. The result is true only when the row's value equals the enabled
     * constant.
     */
    public static boolean checkOpeInterfaceActivation(Connection conn, ResourceBundle resourceBundle) throws SQLException, BusinessRuleException
    {
        boolean booResult = false;
       List vecParam = null;

        vecParam = CenmanParametrizacionInstalc.search(conn,
            "cod_parametro = '" +CenManShared.getCodManValueParamOpeCloseOtInterface()+ "' " +
            " and id_secuencial_empresa =" +_ID_SEC_EMP,
            null);


        if (vecParam.size() == 1)
        {
            CenmanParametrizacionInstalc pParamInstalc = (CenmanParametrizacionInstalc)
            vecParam.get(0);
            if (pParamInstalc.getValor().equals(CenManShared.getManEnabled()))
            {
                    booResult = true;
            }
            return booResult;
        }
        else
        {
            throw new BusinessRuleException(resourceBundle.getString(_NO_EXT_PARAM), -100);
        }


    }

    /**
     * Same one-row rule as checkOpeInterfaceActivation, applied to the special-condition
     * parameter.
     */
    public static boolean checkSpecialConditionInterfaceActivation(Connection conn, ResourceBundle resourceBundle) throws SQLException, BusinessRuleException
    {
        boolean booResult = false;
        List vecParam = null;

        vecParam = CenmanParametrizacionInstalc.search(conn,
            "cod_parametro = '" +CenManShared.getMANEnableCheckSpecialCondition()+ "' " +
            " and id_secuencial_empresa =" +_ID_SEC_EMP,
            null);


        if (vecParam.size() == 1)
        {
            CenmanParametrizacionInstalc pParamInstalc = (CenmanParametrizacionInstalc)
            vecParam.get(0);
            if (pParamInstalc.getValor().equals(CenManShared.getManEnabled()))
            {
                    booResult = true;
            }
            return booResult;
        }
        else
        {
            throw new BusinessRuleException(resourceBundle.getString(_NO_EXT_PARAM), -100);
        }


    }

    /**
     * Asks the operations interface whether the order may close; processReturnData explains how
     * the reply is read.
     */
    public static boolean isPossibleToClose(CenmanEmOrdenTrabajo pOt, Connection conn, Request req) throws BusinessRuleException, InvalidRequest
    {
        return processCallOpeWoClose(pOt.getIdOt(), conn, req);
    }



    /**
     * Sends ID_OT as a string to the close-permission interface and turns its reply into true or
     * false.
     */
    private static boolean processCallOpeWoClose(long loIdOt, Connection conn, Request req) throws BusinessRuleException, InvalidRequest
    {
        boolean              lbReturn              = false;
        CenRqHeaderData      rqHeaderData          = null;
        List                 inputArguments        = new ArrayList(_ARRAY_SIZE);
        List                 inputLabels           = new ArrayList(_ARRAY_SIZE);
        List                 outputData            = null;
        Log.getInstance().trace("INIT interfase OPERACION " + "Cerrar OTS");
        prepareInputParameters(inputArguments,inputLabels,loIdOt);
        rqHeaderData = new CenRqHeaderData(req,conn);
        Log.getInstance().trace("interfase OPERACION " + "cerrar OTS" + " id_ot = " + loIdOt);
        outputData =
                CenBdiInterfaceLaunchHelper.launchInterface(rqHeaderData, CenManShared.getCodInterfaseManOpeCloseWorkOrder(),
                                                            (ArrayList)inputArguments, (ArrayList)inputLabels);
            // Throws when the reply has the wrong shape, so only a clear Boolean yields true or
            // false.
            lbReturn = processReturnData(outputData);
        Log.getInstance().trace("END interfase OPERACION " + "Cerrar OTS");

        return lbReturn;
    }



    private static void prepareInputParameters(List inputParams,List inputLabels,long loIdOt)
    {
            inputParams.add(String.valueOf(loIdOt));
            inputLabels.add("ID_OT");
    }


    /**
     * The reply must hold a first list with exactly one Boolean. Example: [[true]] gives true and
     * [[false]] gives false, while [[]] or a list of two values throws with _INTERFAZ_ERROR.
     */
    private static boolean processReturnData(List outputData) throws CenBusinessRuleException
    {
         int                  intNumOutData         = 0;
         Boolean              boReturnedData        = null;
         List                 alTemp                = null;
         boolean              booReturn             = false;
        // An empty reply, with no first list, fails here before the size check.
        alTemp = (ArrayList) outputData.get(0);

        intNumOutData = alTemp.size();

        if (intNumOutData == 1)
        {

            boReturnedData = (Boolean) alTemp.get(0);
            Log.getInstance().trace("Resultado interfase OPERACION " + "permitir Cerrar OT: " + boReturnedData);

             if (  boReturnedData )
             {
                booReturn = true;
             }
        }
        else
        {
            launchException(_INTERFAZ_ERROR);
        }
        return booReturn;
    }

    /**
     * For each linked incidence that is neither closed nor cancelled, the closure is sent to
     * OpenSGI. A reply of success marks it closed; a failed reply or any exception records the
     * request number and moves on to the next one. Returns true when no call failed or the
     * integration is off. The list is reset on each call.
     */
    private boolean notificacionCierreOtOpenSGI(Connection conn, long idOt, ResourceBundle resourceBundle, Request request) throws SQLException, CenBusinessRuleException, GcgcCorruptedRegisterException,
        InvalidRequest
    {
        boolean interfazOK = true;
        java.sql.Date dFecAct = new java.sql.Date(System.currentTimeMillis());

        arrNoCerrSol = new ArrayList();

        if (integracionOpenSGIHabilitada(conn))
        {

            Vector vSolicitudes = CenmanEmSolIncRelOts.search(conn, "ID_OT = " + idOt, null);
            CenmanEmSolIncidenciaDis pIncidencia = null;
            CenmanEmSolicitudTrabajo pSolicitud = null;
            // With no linked incidences the method returns true without calling the interface.
            if (vSolicitudes != null && vSolicitudes.size() > 0)
            {
                for (int i = 0; i < vSolicitudes.size(); i++)
                {
                    long idSolicitud = ((CenmanEmSolIncRelOts) vSolicitudes.get(i)).getIdSolIncidencia();

                    pIncidencia = CenmanEmSolIncidenciaDis.read(conn, idSolicitud);

                    // Closed or cancelled incidences are skipped and never reach the interface.
                    if (!pIncidencia.getEstado().equals(CenManShared.getStateSolIncidenciaCerrada())
                        && !pIncidencia.getEstado().equals(CenManShared.getStateSolIncidenciaCancelada()))
                    {
                        pSolicitud =
                                CenmanEmSolicitudTrabajo.read(conn, pIncidencia.getIdSolicitud());

                        boolean resInterfase = false;

                        try
                        {
                            // The request number, not the order number, fills the first field of
                            // the frame.
                            resInterfase = interfaseOpenSGI12S(conn,
                            pSolicitud.getNumSolicitud(), pIncidencia.getNumIncidencia(),
                            resourceBundle,request);
                        }
                        catch (Exception e)
                        {
                            arrNoCerrSol.add(String.valueOf(pSolicitud.getNumSolicitud()));
                            interfazOK = false;
                            continue;
                        }

                        if (resInterfase)
                        {
                            // Success marks the incidence closed and closed-or-cancelled; the
                            // write joins the current transaction and is committed with the order.
                            pIncidencia.setFlgCerrCanc(1);
                            pIncidencia.setEstado(CenManShared.getStateSolIncidenciaCerrada());
                            pIncidencia.setUpdateDateExtended(dFecAct);
                            pIncidencia.setUpdateUser(String.valueOf(
                                                               request.getUser().getId()));
                            pIncidencia.setUpdateProgram("notificacionCierreOtOpenSGI");
                            pIncidencia.update(conn);
                        }
                        else
                        {
                            arrNoCerrSol.add(String.valueOf(pSolicitud.getNumSolicitud()));
                            interfazOK = false;
                        }
                    }
                }
            }
        }
        return interfazOK;
    }

    /**
     * Launches the 12S interface and logs every reply element. Not-allowed, business-rule and
     * invalid-request failures all become CenBusinessRuleException with the _ERR_INT_MAN012S
     * message, which notificacionCierreOtOpenSGI catches as a failed send.
     */
    private static ArrayList callOpenSGI12S(ArrayList inputArguments,  ArrayList inputLabels, Connection conn, ResourceBundle resourceBundle, Request request) throws CenBusinessRuleException
    {

        CenRqHeaderData      rqHeaderData          = null;
        ArrayList            outputData            = null;
           try
           {
             rqHeaderData = new CenRqHeaderData(request,conn);
             outputData = CenBdiInterfaceLaunchHelper.launchInterface(rqHeaderData,
                                                                      CenManShared.getCodInterfaseOpenSgi12S(),inputArguments,inputLabels);

            Log.getInstance().info("------------VUELTA----------");
            for(int i = 0; i < outputData.size(); i++)
            {
                Log.getInstance().info(">" + (outputData.get(i)).toString());
            }
        }
        catch (CenActionNotAllowedException e)
        {
            launchException(e, -100, resourceBundle.getString(_ERR_INT_MAN012S));
        }
        catch (BusinessRuleException e)
        {
            launchException(e, -100, resourceBundle.getString(_ERR_INT_MAN012S));
        }
        catch (InvalidRequest e)
        {
            launchException(e, -100, resourceBundle.getString(_ERR_INT_MAN012S));
            }

         return outputData;

     }

    /**
     * Builds one frame from three fields of widths 10, 7 and 2 through buildFieldTrame and sends
     * it under the label str_trama. Both lists are cleared first, so they carry only this call's
     * parameter. A null first value is sent as an empty field of width 10.
     */
    private static void prepareInputParameters(ArrayList inputParams, ArrayList inputLabels, String numOt, String numIncidencia, String parametro)
    {
        inputParams.clear();
        String strTrama = "";
        if (numOt == null)
            strTrama +=
                    CenManEmInsertWorkOrderService.buildFieldTrame(
                            "", 10);
        else
            strTrama +=
                    CenManEmInsertWorkOrderService.buildFieldTrame(
                            numOt, 10);
        strTrama +=
                CenManEmInsertWorkOrderService.buildFieldTrame(numIncidencia,
                                                               7);
        strTrama +=
                CenManEmInsertWorkOrderService.buildFieldTrame(parametro,
                                                               2);
        Log.getInstance().info("Interface CCCMAN0012S. Trama Enviada:" + strTrama + "--");
        inputParams.add(strTrama);
        inputLabels.clear();
        inputLabels.add("str_trama");
    }

    /**
     * The third field of the frame is the fixed text "CERR".
     */
    private static boolean interfaseOpenSGI12S(Connection conn, long numSolicitud, long numIncidencia, ResourceBundle resourceBundle, Request request) throws CenBusinessRuleException
    {
        boolean  interfazOK   =  false;
        ArrayList             inputParams    = new ArrayList(3);
        ArrayList             inputLabels    = new ArrayList(3);
        ArrayList outputData = null;
        prepareInputParameters(inputParams, inputLabels, String.valueOf(numSolicitud), String.valueOf(numIncidencia), "CERR");
        outputData = callOpenSGI12S(inputParams,inputLabels, conn,resourceBundle, request);
        // The send counts as done when the first string of the first reply list starts with "0";
        // any other start gives false.
        if (((String)((ArrayList)outputData.get(0)).get(0)).startsWith("0"))
        {
            interfazOK = true;
        }
        return interfazOK;
   }

    /**
     * The key text itself, formatted with 0, becomes the message; no bundle lookup happens here.
     */
    private static void launchException(String strKey) throws CenBusinessRuleException
    {
        final String strMessage = String_helper.format(strKey,
                                                       Integer.valueOf(0));

        CenBusinessRuleException exc = new CenBusinessRuleException(-100,
                                                                    strKey,
                                                                    strMessage);
        throw exc;
    }


    /**
     * Filters the parameter by code only, without company; exactly one row must match, or
     * _NO_EXT_PARAM is thrown.
     */
    private static boolean integracionOpenSGIHabilitada(Connection conn) throws SQLException, CenBusinessRuleException
    {
        boolean habilitada = false;
        Vector vecParam = CenmanParametrizacionInstalc.search(conn,
                  "cod_parametro='" +CenManShared.getEnableSgiIntegration()+ "'", null);
        if (vecParam.size() != 1)
        {
            launchException(_NO_EXT_PARAM);
        }
        else
        {
             CenmanParametrizacionInstalc pParamInstalc = (CenmanParametrizacionInstalc)
             vecParam.elementAt(0);
             if (pParamInstalc.getValor().equals(CenManShared.getManEnabled()))
             {
                     habilitada = true;
             }


        }

        return habilitada;
    }

/**
 * True when the order has as many equipment actions as inspections. Example: 3 and 3 give true, 3
 * and 2 give false, and 0 and 0 give true.
 */
private boolean verifyRegulationCondition(long lonIdOt, Connection conn) throws SQLException
{
    boolean booVerify = false;
    List listOfInspeccions = null;
    List listOfValEquipAct = null;

    listOfInspeccions = CenmanMlInspeccion.search(conn, "id_ot="+lonIdOt, null);
    listOfValEquipAct = CenmanMlValEquipAct.search(conn, "id_ot="+lonIdOt, null);
    Log.getInstance().trace("Numero de inspecciones " + listOfInspeccions.size());
    Log.getInstance().trace("Numero de actuaciones " + listOfValEquipAct.size());
    if( listOfInspeccions.size() == listOfValEquipAct.size() )
        booVerify = true;
    return booVerify;
}
/**
 * True unless the state log already has a closed row for this order.
 */
private boolean closeVerificationsAccMto(Long loIdOt,Connection conn) throws SQLException, CenBusinessRuleException
{
    boolean boSeguirAccmto = true;
    if(CenmanEmOtEstados.countByCriteria(conn,
        "id_ot =" + loIdOt.longValue() +
        " and cod_estado='"+CenManShared.getManOtEstadoCerr()+"'") != 0)
        boSeguirAccmto = false;
    return boSeguirAccmto;
}
/**
 * The cost query runs only when the loaded-cost parameter holds the disabled value, and the order
 * passes if the query returns at least one row. With any other value the order passes without a
 * query.
 */
private boolean associatedCost(Long loIdOt,Request request,ResourceBundle resourceBundle,Connection conn)
    throws InvalidRequest, SQLException,
    GcqsQuerySystemException, DeviceException, MissingMandatoryFieldException,
    InvalidResult, InvalidValueFormatException, BusinessRuleException
    {
        CenmanParametrizacionInstalc pParamInstalc = null;
        Vector vecCenmanParInstalc = new Vector();
        String strUserName =null;
        String strLanguage =null;
        String strCountry = null;
        long loUserId = 0;
        long loProfileId = 0;
        long loNumFields = 0;
        boolean boAssociated = true;

        strUserName = request.getUser().getName();
        strLanguage = request.getLanguage().getLanguageCode();
        strCountry = request.getCountry().getCountryCode();
        loUserId = request.getUser().getId();
        loProfileId = request.getProfile().getId();

        pParamInstalc = new CenmanParametrizacionInstalc();
        vecCenmanParInstalc = CenmanParametrizacionInstalc.search(conn,
                          "COD_PARAMETRO='" +CenManShared.getManOtLoadedCost()+ "'",
                          "");

        pParamInstalc = (CenmanParametrizacionInstalc) vecCenmanParInstalc.
                        elementAt(0);


        // The size test comes after the first element has already been read, so the parameter row
        // must exist.
        if( vecCenmanParInstalc != null &&
            vecCenmanParInstalc.size() != 0 &&
            pParamInstalc.getValor().equals(CenManShared.getManDisabled()) )
        {
            loNumFields = CenManVerifications.CountVerifyCondition
                          (
                             loIdOt,  "CENMAN_EM_VERIFY_Ot_Loaded_Cost",
                             strUserName,strLanguage,strCountry,loUserId,loProfileId, resourceBundle, conn
                          );

            if (loNumFields == 0)
                boAssociated = false;
        }
        return boAssociated;
    }

    /**
     * Damage rules. An order flagged with damages and no grouping needs at least one damage row
     * and, when it has a number, complete breakdown data. A grouped order may not be flagged with
     * damages at all, and an unflagged order passes. Failures throw; closeVerifications decides
     * whether to catch them.
     */
    private void associatedDamages(Long loIdOt,Request request, ResourceBundle resourceBundle, Connection conn)
     throws SQLException, BusinessRuleException
    {
        CenmanEmOrdenTrabajo pOrdenTrabajo = null;
        boolean boDamage = true;
        Long loNumOt = null;
        Long loIdAgrupacion = null;

        long intNumAverias = 0;
        pOrdenTrabajo = CenmanEmOrdenTrabajo.read(conn, loIdOt);
        if (!pOrdenTrabajo.isNullNumOt())
            loNumOt = pOrdenTrabajo.getNumOt();
        if (!pOrdenTrabajo.isNullIdAgrupacion())
            loIdAgrupacion = pOrdenTrabajo.getIdAgrupacion();
        CenManShared.getManOtEstadoCerr();


        // Damage rows are counted by order id, so they belong to this order only.
        intNumAverias = CenmanEmOtAverias.countByCriteria(conn,
                "id_ot=" + loIdOt.longValue());
        boDamage = pOrdenTrabajo.getFlgAveria();
        pOrdenTrabajo.getCodEstado();


        if (loIdAgrupacion == null)
        {


               if ( intNumAverias == 0 && boDamage)
                   throw new BusinessRuleException(resourceBundle.getString("ErrorOTNoAverias"), -100);
               else
               {
                   if ( boDamage &&  loNumOt != null )
                   {
                       if ( !CenManEmWorkOrderHelper.checkBreakdownDataComplete(loNumOt,conn,request,resourceBundle) )
                           throw new BusinessRuleException(resourceBundle.getString("ErrorOTNoAverias"), -100);
                   }
               }
       }
       else if(loIdAgrupacion != null && boDamage)
       {
               throw new BusinessRuleException(resourceBundle.getString("ErrorOTTipoTbjoAveriasAgrupacion"), -100);
       }

    }


    /**
     * Propagates the close to included actions: periodic actions by their update type, fixed or
     * variable, and counter actions through their counters. Update types other than these two
     * leave included periodic actions unchanged.
     */
    public static void accMtoIncluded(CenmanEmOrdenTrabajo pOrdenTrabajo,
        CenmanEmAccionMantenimiento pAm,ResourceBundle resourceBundle,
        Connection conn,
        Request request) throws InvalidRequest, SQLException,
        GcqsQuerySystemException, DeviceException,
        MissingMandatoryFieldException, InvalidResult,
        InvalidValueFormatException, BusinessRuleException,
        GcgcCorruptedRegisterException
    {
        if (pAm.getFlgGenPeriod())
    {
        // The fixed and variable codes compared here come from different getters than those used
        // in closePeriodicAccMto and closePeriodicAccMtoOperations.
        if (pAm.getTipoActualiz().equals(CenManShared.getManFixesMaintenanceActionUpdateTypeCode()))
        {
            long loIdAccMtoParent = pAm.getIdAccionMto();
        accMtoIncludedFixes(loIdAccMtoParent, pOrdenTrabajo,pAm, resourceBundle, conn,
            request);
        }
        else if (pAm.getTipoActualiz().equals(CenManShared.getManVariableMaintenanceActionUpdateTypeCode()))
        {

            accMtoIncludedVariable(pOrdenTrabajo, pAm,  resourceBundle,  conn, request);

        }
    }



        if (pAm.getFlgGenContad())
        {
          long loIdAccMtoParent = pAm.getIdAccionMto();
          accMtoIncludedCount(loIdAccMtoParent,pAm,resourceBundle,conn, request);
        }

    }

    /**
     * Walks the actions included in pAm depth-first. An included action is handled only when it
     * has no order in progress and its next generation lies outside the inhibition window of the
     * action whose list is being walked. Its own included actions are handled first; then, if more
     * than one period has passed since its reference, its next generation is moved by the elapsed
     * periods.
     */
    public static void accMtoIncludedFixes(long loIdAccMtoParent, CenmanEmOrdenTrabajo pOrdenTrabajo, CenmanEmAccionMantenimiento pAm,
    ResourceBundle resourceBundle,Connection conn, Request request) throws InvalidRequest, SQLException,
        GcqsQuerySystemException, DeviceException,
        MissingMandatoryFieldException, InvalidResult,
        InvalidValueFormatException, BusinessRuleException,
        GcgcCorruptedRegisterException
    {
        CenmanEmAcMtoComprendidas pAmComprendidas = null;
        CenmanEmAcMtoGenPeriod pAmGenPeriod = null;
        CenmanEmAcMtoGenPeriod pAmPeriodParent = null;
        long intPeriod2 = 0;
        long intCanPeriod = 0;
        long loIdAmParent = 0;
        java.util.Vector vecIncluded = null;
        pAmComprendidas = new CenmanEmAcMtoComprendidas();
        pAmGenPeriod = new CenmanEmAcMtoGenPeriod();
        loIdAmParent = pAm.getIdAccionMto();
        vecIncluded = CenmanEmAcMtoComprendidas.search(conn,
             "id_accion_mto=" + pAm.getIdAccionMto(), "");
          if (vecIncluded.size() != 0)
          {
             for (int intCont = 0; intCont <vecIncluded.size() ; intCont++)
             {
                pAmComprendidas = (CenmanEmAcMtoComprendidas) vecIncluded.elementAt(intCont);
               pAm = CenmanEmAccionMantenimiento.read(conn, pAmComprendidas.getIdAccionComp());
                 if (null == pAm)
               {
                 throw new BusinessRuleException(resourceBundle.getString(_CAN_NO_FND_ENT), -100);
                }
                // loIdAmParent is the action at the current level, so each level's window comes
                // from its immediate parent.
                pAmPeriodParent = CenmanEmAcMtoGenPeriod.read(conn, loIdAmParent);
                 if (null == pAmPeriodParent)
                {
                    throw new BusinessRuleException(resourceBundle.getString(_CAN_NO_FND_ENT),-100);
                }

                pAmGenPeriod =CenmanEmAcMtoGenPeriod.read(conn, pAm.getIdAccionMto());
                if (null == pAmGenPeriod)
                {
                   throw new BusinessRuleException(resourceBundle.getString(_CAN_NO_FND_ENT),-100);
                 }
                if (pAm.isNullIdOtCurso() && verifyIntInhi(pAmGenPeriod, pAmPeriodParent , resourceBundle))
                {
                    accMtoIncludedFixes(loIdAccMtoParent,pOrdenTrabajo,pAm,resourceBundle,conn,request);
                    intPeriod2 = calculateNumPeriod(pOrdenTrabajo.getFecRealFinalTs(),
                    pAmGenPeriod.getFecReferencia(), (int) pAmGenPeriod.getCanPeriodo(),
                    pAmGenPeriod.getUndPeriodo());
                    intCanPeriod = (long) pAmGenPeriod.getCanPeriodo();
                    String strUndPeriod = pAmGenPeriod.getUndPeriodo();
                    // Example: reference 1 January, monthly, with a real end on 15 March gives 3
                    // periods, so the date moves; a count of 1 leaves it as it is.
                    if(intPeriod2 > 1)
                    {
                         closePeriodicAccMtoOperations(pAmGenPeriod, pAm, pOrdenTrabajo,conn, resourceBundle, (int)intCanPeriod, strUndPeriod, (int)intPeriod2,CenManShared.getManFixesMaintenanceActionUpdateTypeCode(),request);
                    }


                }


             }

          }
    }


    /**
     * The window is the parent's next generation date plus or minus the parent's inhibition days,
     * open at both ends. Returns true when the child's next generation falls outside it, and false
     * when inside or when either date is missing. Example: parent 10 June with 5 days gives 5 to
     * 15 June; a child on 12 June gives false, 20 June gives true, and exactly 15 June gives true.
     */
    public static boolean verifyIntInhi(CenmanEmAcMtoGenPeriod pAmGenPeriod, CenmanEmAcMtoGenPeriod pAmGenPerParent, ResourceBundle resourceBundle) throws
    BusinessRuleException
    {
        java.util.Date dateInt1 = null;
        java.util.Date dateInt2 = null;
        java.util.Date dateFecProxGen = null;
        boolean booReturn = false;

        if(pAmGenPeriod != null && ! pAmGenPeriod.isNullFecProxGen() && pAmGenPerParent != null
        && ! pAmGenPerParent.isNullFecProxGen())
        {
           dateFecProxGen = pAmGenPeriod.getFecProxGen();

           dateInt1 = CenManMethodShared.addDaysDate(pAmGenPerParent.getFecProxGen(), - (int) pAmGenPerParent.getValIntInhi(), resourceBundle);

           dateInt2 = CenManMethodShared.addDaysDate(pAmGenPerParent.getFecProxGen(), (int) pAmGenPerParent.getValIntInhi(), resourceBundle);


           if(   dateFecProxGen.after(dateInt1)
              && dateFecProxGen.before(dateInt2) )
           {
            booReturn = false;
           }
           else
             booReturn = true;

        }

        return booReturn;

    }

    /**
     * Walks included actions without an order in progress depth-first, handling each one's own
     * included actions first. A child with an empty next generation date is always moved to the
     * order's real end; otherwise it moves only when the real end is after the child's reference
     * date.
     */
    public static void accMtoIncludedVariable(CenmanEmOrdenTrabajo pOrdenTrabajo,CenmanEmAccionMantenimiento pAm,
    ResourceBundle resourceBundle,Connection conn, Request request) throws InvalidRequest, SQLException,
        GcqsQuerySystemException, DeviceException,
        MissingMandatoryFieldException, InvalidResult,
        InvalidValueFormatException, BusinessRuleException,
        GcgcCorruptedRegisterException
    {
        CenmanEmAcMtoComprendidas pAmComprendidas = null;
        CenmanEmAcMtoGenPeriod pAmGenPeriod = null;
        int intPeriod2 = 0;
        int intCanPeriod = 0;
        java.util.Vector vecIncluded = null;


        pAmComprendidas = new CenmanEmAcMtoComprendidas();
        pAmGenPeriod = new CenmanEmAcMtoGenPeriod();
        vecIncluded = CenmanEmAcMtoComprendidas.search(conn,
             "id_accion_mto=" + pAm.getIdAccionMto(), "");
          if (vecIncluded.size() != 0)
          {
             for (int intCont = 0; intCont <vecIncluded.size() ; intCont++)
             {
               pAmComprendidas = (CenmanEmAcMtoComprendidas) vecIncluded.elementAt(intCont);
               pAm = CenmanEmAccionMantenimiento.read(conn, pAmComprendidas.getIdAccionComp());
                 if (null == pAm)
               {
                 throw new BusinessRuleException(resourceBundle.getString(_CAN_NO_FND_ENT), -100);
                }
                 if (pAm.isNullIdOtCurso())
                {
                  accMtoIncludedVariable(pOrdenTrabajo,pAm,resourceBundle,conn,request);
                  pAmGenPeriod =CenmanEmAcMtoGenPeriod.read(conn, pAm.getIdAccionMto());
                  if (null == pAmGenPeriod)
                     {
                         throw new BusinessRuleException(resourceBundle.getString(_CAN_NO_FND_ENT),
                                           -100);
                       }
                 intPeriod2 = calculateNumPeriod(pOrdenTrabajo.getFecRealFinalTs(),
                            pAmGenPeriod.getFecReferencia(),
                            (int) pAmGenPeriod.getCanPeriodo(),
                            pAmGenPeriod.getUndPeriodo());
                 intCanPeriod = (int)pAmGenPeriod.getCanPeriodo();
                 String strUndPeriod = pAmGenPeriod.getUndPeriodo();
                  // An empty next generation on the child means it was never scheduled, so it is
                  // rescheduled from this order without the date test.
                  if (pAm.isNullFecProximaGen())
                  {
                     closePeriodicAccMtoOperations(pAmGenPeriod,
                        pAm,pOrdenTrabajo,
                        conn,
                        resourceBundle, intCanPeriod,
                        strUndPeriod,
                        intPeriod2,CenManShared.getManVariableMaintenanceActionUpdateTypeCode(),request);
                  }
                  else if (
                     new java.sql.Date(pOrdenTrabajo.getFecRealFinalTs().getTime()).
                     after(pAmGenPeriod.getFecReferencia()))
                 {
                         closePeriodicAccMtoOperations(pAmGenPeriod,
                         pAm,
                         pOrdenTrabajo,conn,resourceBundle,intCanPeriod,
                         strUndPeriod,
                         intPeriod2,CenManShared.getManVariableMaintenanceActionUpdateTypeCode(),request);
                 }
              }
            }
          }
    }

    /**
     * Walks included counter actions without an order in progress depth-first. When the top
     * parent's counter reference is above the child's and the parent has no next generation date,
     * the child's counter is reset through the order recorded as the child's order in progress, if
     * that order exists.
     */
    public static void accMtoIncludedCount(long loIdAccMtoParent, CenmanEmAccionMantenimiento pAm,
       ResourceBundle resourceBundle,Connection conn, Request request) throws InvalidRequest, SQLException,
        GcqsQuerySystemException, DeviceException,
        MissingMandatoryFieldException, InvalidResult,
        InvalidValueFormatException, BusinessRuleException,
        GcgcCorruptedRegisterException
    {
        CenmanEmAcMtoComprendidas pAmComprendidas = null;
        CenmanEmAcMtoGenContador pAmGenContador = null;
        CenmanEmAcMtoGenContador pAmGenContadorPar = null;
        CenmanEmAccionMantenimiento pAmParent = null;
        java.util.Vector vecIncluded = null;


        pAmComprendidas = new CenmanEmAcMtoComprendidas();
        pAmGenContador = new CenmanEmAcMtoGenContador();
        long loIdAmParent = pAm.getIdAccionMto();
        vecIncluded = CenmanEmAcMtoComprendidas.search(conn,
             "id_accion_mto=" + pAm.getIdAccionMto(), "");
          if (vecIncluded.size() != 0)
          {
             for (int intCont = 0; intCont <vecIncluded.size() ; intCont++)
             {
               pAmComprendidas = (CenmanEmAcMtoComprendidas) vecIncluded.elementAt(intCont);
               pAm = CenmanEmAccionMantenimiento.read(conn, pAmComprendidas.getIdAccionComp());
                 if (null == pAm)
               {
                 throw new BusinessRuleException(resourceBundle.getString(_CAN_NO_FND_ENT), -100);
                }
                 if (pAm.isNullIdOtCurso())
                {
                     accMtoIncludedCount(loIdAmParent,pAm,resourceBundle,conn,request);
                     pAmGenContador =CenmanEmAcMtoGenContador.read(conn, pAm.getIdAccionMto());
                     if (null == pAmGenContador)
                     {
                         throw new BusinessRuleException(resourceBundle.getString(_CAN_NO_FND_ENT), -100);
                     }
                     pAmGenContadorPar =CenmanEmAcMtoGenContador.read(conn, loIdAccMtoParent);
                     if (null == pAmGenContadorPar)
                     {
                         throw new BusinessRuleException(resourceBundle.getString(_CAN_NO_FND_ENT), -100);
                     }
                    pAmParent = CenmanEmAccionMantenimiento.read(conn, loIdAccMtoParent);
                     if (null == pAmParent)
                     {
                         throw new BusinessRuleException(resourceBundle.getString(_CAN_NO_FND_ENT), -100);
                     }

                     // Example: parent reference 2000 against a child reference 1500, with no
                     // parent next generation, enters the reset.
                     if((pAmGenContadorPar.getValReferencia() > pAmGenContador.getValReferencia())
                         && pAmParent.isNullFecProximaGen())
                     {


                        CenmanEmOrdenTrabajo pOt = CenmanEmOrdenTrabajo.read(conn,pAm.getIdOtCurso());
                        if(pOt!=null)
                        closeCountAccMto(pOt, pAmGenContador, pAm, conn, resourceBundle, request);
                     }
                }
            }
          }
    }


    /**
     * Rereads the period row and works out whole elapsed days and elapsed periods from the
     * reference to the real end, then applies them to every active action that shares this
     * action's code and company. Fixed actions move only when the elapsed days exceed the period
     * count, which is compared as a plain number; otherwise the action is only released. Variable
     * actions always move; other update types are only released.
     */
    public static CenmanEmAccionMantenimiento closePeriodicAccMto(CenmanEmAcMtoGenPeriod pAmGenPeriod,
            CenmanEmAccionMantenimiento pCenmanEmAccionMantenimiento,
            CenmanEmOrdenTrabajo pOrdenTrabajo,
            Connection conn,
            ResourceBundle resourceBundle,
            Request request) throws SQLException, BusinessRuleException,
        GcgcCorruptedRegisterException, InvalidRequest
    {
        long loSeconds = 0;
        long loHours = 0;
        int intDays = 0;
        int intPeriod2 = 0;
        int intCanPeriod = 0;
        java.util.Vector vecAsociadas = null;
        CenmanEmAccionMantenimiento pAmAsoc = null;

        vecAsociadas = new java.util.Vector();
        pAmGenPeriod = CenmanEmAcMtoGenPeriod.read(conn,pCenmanEmAccionMantenimiento.getIdAccionMto());
        if (null == pAmGenPeriod)
        {
           throw new BusinessRuleException(resourceBundle.getString(_CAN_NO_FND_ENT), -100);
        }

        // Integer division drops the fraction at each step; a reference on 1 January and an end at
        // noon on 15 February give 45 days. With a period count of 30, a fixed action moves.
        loSeconds = (pOrdenTrabajo.getFecRealFinalTs().getTime() -
                     pAmGenPeriod.getFecReferencia().getTime()) / 1000;
        loHours = loSeconds / 3600;
        intDays = (int) (loHours / 24);
        intPeriod2 = calculateNumPeriod(pOrdenTrabajo.getFecRealFinalTs(),
                                        pAmGenPeriod.getFecReferencia(),
                                        (int) pAmGenPeriod.getCanPeriodo(),
                                        pAmGenPeriod.getUndPeriodo());
        intCanPeriod = (int) pAmGenPeriod.getCanPeriodo();
        String strUndPeriod = pAmGenPeriod.getUndPeriodo();

        // With no active action under the code, neither loop runs and the action passed in is
        // returned unchanged.
        vecAsociadas = CenmanEmAccionMantenimiento.search(
                             conn,
                             "cod_accion_mto='" +
                             pCenmanEmAccionMantenimiento.getCodAccionMto() +
                             "' and id_secuencial_empresa = " +
                             pCenmanEmAccionMantenimiento.getIdSecuencialEmpresa() +
                             " and cod_estado='" +
                             CenManShared.getManEmActiveStateMaintenanceAction() +
                             "'", null);

        if (pCenmanEmAccionMantenimiento.getTipoActualiz().equals(CenManShared.getManFixesMaintenanceActionUpdateTypeCode()))
        {
            if (intDays > intCanPeriod)
            {
                for (int intCont = 0; intCont < vecAsociadas.size(); intCont++)
                {
                    pAmAsoc = (CenmanEmAccionMantenimiento)
                              vecAsociadas.elementAt(intCont);
                    pCenmanEmAccionMantenimiento = closePeriodicAccMtoOperations(pAmGenPeriod, pAmAsoc, pOrdenTrabajo,conn, resourceBundle, intCanPeriod, strUndPeriod, intPeriod2, CenManShared.getManFixesMaintenanceActionUpdateTypeCode(),request);
                    // The returned object takes the lock value of the searched row it was built
                    // from.
                    pCenmanEmAccionMantenimiento.setOptimistLock(pAmAsoc.getOptimistLock());
                }
            } else {
                    pCenmanEmAccionMantenimiento = setNullOtCurse(pOrdenTrabajo,
                            pCenmanEmAccionMantenimiento, conn, request);

            }
        } else if (pCenmanEmAccionMantenimiento.getTipoActualiz().equals(CenManShared.getManVariableMaintenanceActionUpdateTypeCode()))
        {

            for (int intCont = 0; intCont < vecAsociadas.size(); intCont++)
            {
                pAmAsoc = (CenmanEmAccionMantenimiento)
                          vecAsociadas.elementAt(intCont);
                pCenmanEmAccionMantenimiento = closePeriodicAccMtoOperations(pAmGenPeriod, pAmAsoc,
                        pOrdenTrabajo,
                        conn,
                        resourceBundle,
                        intCanPeriod,
                        strUndPeriod,
                        intPeriod2,
                        CenManShared.getManVariableMaintenanceActionUpdateTypeCode(),
                        request);
                pCenmanEmAccionMantenimiento.setOptimistLock(pAmAsoc.getOptimistLock());
            }
        } else {
                pCenmanEmAccionMantenimiento = setNullOtCurse(pOrdenTrabajo,
                        pCenmanEmAccionMantenimiento, conn, request);
                }

            return pCenmanEmAccionMantenimiento;
        }

    /**
     * Moves the next generation of one action. Variable: the reference becomes the real end, the
     * next generation is reference plus one period, and the action's date is that minus its
     * advance days, adjusted by the working calendar; included actions without an order in
     * progress get the same treatment from their own period rows. Fixed: the next generation is
     * the reference plus elapsed periods times the period length. The action is then released and
     * the period row saved.
     */
    public static CenmanEmAccionMantenimiento closePeriodicAccMtoOperations(
            CenmanEmAcMtoGenPeriod pCenmanEmAcMtoGenPeriod,
            CenmanEmAccionMantenimiento pCenmanEmAccionMantenimiento,
            CenmanEmOrdenTrabajo pOrdenTrabajo,
            Connection conn, ResourceBundle resourceBundle, int intCanPeriod,
            String strUndPeriod, int intPeriod2, String strPeriodicType, Request request) throws SQLException,
        BusinessRuleException,
        GcgcCorruptedRegisterException, InvalidRequest
    {
        pCenmanEmAcMtoGenPeriod = CenmanEmAcMtoGenPeriod.read(conn,
                pCenmanEmAccionMantenimiento.getIdAccionMto());
        if (null == pCenmanEmAcMtoGenPeriod)
        {
            throw new BusinessRuleException(resourceBundle.getString(
                _CAN_NO_FND_ENT), -100);
        }
        if (strPeriodicType.equals(CenManShared.getManVariableMaintenanceActionUpdateTypeCode()))
        {
            pCenmanEmAcMtoGenPeriod.setFecReferencia(new java.sql.Date(pOrdenTrabajo.
                getFecRealFinalTs().getTime()));
            pCenmanEmAcMtoGenPeriod.setFecProxGen(new java.sql.Date(CenManDatesHelper.addDateType( pCenmanEmAcMtoGenPeriod.getFecReferencia(),
                    intCanPeriod, strUndPeriod).getTime()));
            pCenmanEmAccionMantenimiento.setFecProximaGen(CenManMethodShared.
                addDaysDate(pCenmanEmAcMtoGenPeriod.
                getFecProxGen(),
                - (int) pCenmanEmAccionMantenimiento.getDiasAdelanto(),
                resourceBundle));
            CenManEmWorkingCalendarHelper.updateGenDateByCalendarPeriod(pCenmanEmAccionMantenimiento, pCenmanEmAcMtoGenPeriod, request, resourceBundle,conn);

            long loIdAcComp = 0;
            List vComprende = CenmanEmAcMtoComprendidas.search(conn, "id_accion_mto =" +
                                                                 pCenmanEmAccionMantenimiento.getIdAccionMto(),
                                                                 "");
            for(int i = 0; i < vComprende.size(); i++)
            {
                    loIdAcComp = ((CenmanEmAcMtoComprendidas)vComprende.get(i)).getIdAccionComp();
                    CenmanEmAccionMantenimiento pAm = CenmanEmAccionMantenimiento.read(conn,loIdAcComp);
                    // Included actions count as free when their order in progress is 0 or null;
                    // those with an order in progress keep their dates.
                    if(pAm.getIdOtCurso()== 0 || pAm.isNullIdOtCurso()){
                    CenmanEmAcMtoGenPeriod pAmPeriod = CenmanEmAcMtoGenPeriod.read(conn,loIdAcComp);

                    pAmPeriod.setFecReferencia(new java.sql.Date(pOrdenTrabajo.getFecRealFinalTs().getTime()));
                    pAmPeriod.setFecProxGen(new java.sql.Date(CenManDatesHelper.addDateType( pAmPeriod.getFecReferencia(),
                                                                      (int) pAmPeriod.getCanPeriodo(), pAmPeriod.getUndPeriodo()).getTime()));
                    pAm.setFecProximaGen(CenManMethodShared.addDaysDate(pAmPeriod.getFecProxGen(), -(int) pAm.getDiasAdelanto(), resourceBundle));
                    CenManEmWorkingCalendarHelper.updateGenDateByCalendarPeriod(pAm, pAmPeriod, request, resourceBundle,conn);
                    pAm.update(conn);
                    }
            }

        }
        else if (strPeriodicType.equals(CenManShared.getManFixesMaintenanceActionUpdateTypeCode()))
        {
            // Example: reference 1 January, 1 month per period and 3 elapsed periods give 1 April;
            // 5 advance days put the action's date on 27 March.
            pCenmanEmAcMtoGenPeriod.setFecProxGen(new java.sql.Date(CenManDatesHelper.addDateType(pCenmanEmAcMtoGenPeriod.getFecReferencia(),
                                                         intPeriod2 * intCanPeriod , strUndPeriod).getTime()));
            pCenmanEmAccionMantenimiento.setFecProximaGen(CenManMethodShared.
                addDaysDate(pCenmanEmAcMtoGenPeriod.
                getFecProxGen(),
                -(int) pCenmanEmAccionMantenimiento.getDiasAdelanto(),
                resourceBundle));

        }

        // Released before the period row is saved; setNullOtCurse writes the action only when this
        // order is its order in progress.
        pCenmanEmAccionMantenimiento = setNullOtCurse(pOrdenTrabajo, pCenmanEmAccionMantenimiento, conn, request);

        pCenmanEmAcMtoGenPeriod.setUpdateDate(new java.sql.Date(new java.util.Date().getTime()));
        pCenmanEmAcMtoGenPeriod.setUpdateUser(String.valueOf(request.getUser().getId()));
        pCenmanEmAcMtoGenPeriod.setUpdateProgram(request.getClass().getName());
        pCenmanEmAcMtoGenPeriod.update(conn);
        return pCenmanEmAccionMantenimiento;

    }

    /**
     * Reads the counter value at the order's real end and restarts the counter from it. Example: a
     * reading of 1500 with interval 250 sets reference and last generation to 1500 and next
     * generation to 1750.
     */
    public static void closeCountAccMto(CenmanEmOrdenTrabajo pOrdenTrabajo,CenmanEmAcMtoGenContador pAmGenContador,CenmanEmAccionMantenimiento pAm
    ,Connection conn,ResourceBundle resourceBundle, Request request)
    throws SQLException, GcgcCorruptedRegisterException,
    BusinessRuleException,InvalidRequest
  ,GcqsQuerySystemException,
    DeviceException
   {

        pAmGenContador = CenmanEmAcMtoGenContador.read(conn, pAm.getIdAccionMto());
        if (null == pAmGenContador)
        {
         throw new BusinessRuleException(resourceBundle.getString(_CAN_NO_FND_ENT), -100);
        }
       double loValActCont = 0;


       log = Log.getInstance();
       log.trace("CIERRE OTS GetMeasurementValue --"+pAmGenContador.getCodContador()+"-"+pOrdenTrabajo.getFecRealFinalTs()+"--");
       loValActCont = getMeasureValue(pAmGenContador.getCodContador(),
       pOrdenTrabajo.getFecRealFinalTs(),
       request,
       conn,
       resourceBundle);
       log.trace("CIERRE OTS GetMeasurementValue --"+loValActCont+"--");
        pAmGenContador.setValReferencia(loValActCont);
        pAmGenContador.setValProxGen(loValActCont + pAmGenContador.getValIntervalo());
        pAmGenContador.setValUltGen(loValActCont);
        pAmGenContador.update(conn);
   }

   /**
    * Takes the last reading returned for the three months before the end date. With none, it uses
    * the latest stored value from CENMAN_BDI_MeasurementValueQuery, and 0 when that has no value
    * either.
    */
   public static double getMeasureValue(long codMeasure,
                                  Timestamp endDate,
                                  Request request,
                                  Connection conn,
                                  ResourceBundle errorBundle)
    throws BusinessRuleException,InvalidRequest,DeviceException,GcqsQuerySystemException,
    SQLException
    {
        double douResult  = 0.0;
        long  lonSize = 0;
        int intSize = 0;
      CenRqHeaderData rqHeader = new CenRqHeaderData();

      // The header copies country, language, profile, user and connection from the request, so
      // readings run in the caller's transaction.
      rqHeader.setCountry(request.getCountry());
      rqHeader.setLanguage(request.getLanguage());
      rqHeader.setProfile(request.getProfile());
      rqHeader.setUser(request.getUser());
      rqHeader.setConn(conn);

      CenBdiMeasureReadingsRequestData measureRequest = new CenBdiMeasureReadingsRequestData();
      // Readings of the last three months up to the end date
      Timestamp initDate = CenBdiDateFunctionsHelper.moveDate(endDate,0,-3,0,0,0,0);
      measureRequest.setIniDate(initDate);
      measureRequest.setEndDate(endDate);
      measureRequest.setMeasureCode(codMeasure);
      ArrayList measRqList = new ArrayList(1);
      measRqList.add(measureRequest);
      log.trace("CIERRE OTS GetMeasurementValue --"+initDate+ "-"+endDate+"--");
      ArrayList measDatValList =
      CenBdiMeasureReadingsHelper.getMeasurementReadings(rqHeader,
                                                         measRqList);
     lonSize=measDatValList.size();
     if (lonSize>0)
        {

          log.trace("CIERRE OTS GetMeasurementValue - valor de ultimos 3 meses");
         // The last element of the returned list is used; the order of that list comes from the
         // readings helper.
         intSize = (int)lonSize-1;
         CenBdiMeasureReadingsValuesData measureDataValues =
         (CenBdiMeasureReadingsValuesData)measDatValList.get(intSize);
         douResult                             = measureDataValues.getValue();

      }
      else
      {
           log.trace("CIERRE OTS GetMeasurementValue - ultimo valor" );
      Object[][]
      obQueryValue = new Object[1][1];

      // The measure code is passed to the query as a Double.
      obQueryValue[0][0] = new Double(codMeasure);

      List vecQS = CenManVerifications.callQuerySystem( obQueryValue,
                                                                "CENMAN_BDI_MeasurementValueQuery",
                                                                request,
                                                                errorBundle,
                                                                conn);

      List vecMeasure = (Vector) ((Vector) vecQS).elementAt(0);

      Object objRow []         = null;


      if (vecMeasure.size() > 0)
      {
         objRow = (Object[]) ((Vector) vecMeasure).elementAt(0);
         // A null first column keeps the result at 0.
         if(objRow[0] != null )
            douResult = new Double(objRow[0].toString()).doubleValue();

      }
      }

      log.trace("CIERRE OTS GetMeasurementValue --"+douResult+"--");
      return douResult;

    }


    /**
     * Clears the next generation date of the measurement row; a missing row throws.
     */
    public static void closeMeasureMentAccMto(CenmanEmAcMtoGenMedida pAmGenMedida,CenmanEmAccionMantenimiento pAm,
            Connection conn,
            ResourceBundle resourceBundle)
            throws SQLException, GcgcCorruptedRegisterException,
            BusinessRuleException
    {
        pAmGenMedida = CenmanEmAcMtoGenMedida.read(conn,pAm.getIdAccionMto());
        if (null == pAmGenMedida)
           throw new BusinessRuleException(resourceBundle.getString(_CAN_NO_FND_ENT), -100);
       pAmGenMedida.setNullFecProxGen();
       pAmGenMedida.update(conn);
    }

    /**
     * Sets the case's current value back to 0; a missing row throws.
     */
    public static void closeCaseAccMto(CenmanEmAcMtoGenCaso pAmGenCaso,CenmanEmAccionMantenimiento pAm
    ,Connection conn,ResourceBundle resourceBundle) throws SQLException,
        GcgcCorruptedRegisterException, BusinessRuleException
    {
        pAmGenCaso = CenmanEmAcMtoGenCaso.read(conn,pAm.getIdAccionMto());
        if (null == pAmGenCaso)
             throw new BusinessRuleException(resourceBundle.getString(_CAN_NO_FND_ENT), -100);
        pAmGenCaso.setValActual(0);
        pAmGenCaso.update(conn);
    }
  /**
   * Inserts a closed state row with a new id, the current user as responsible and the current
   * time; a null reason is stored as null.
   */
  private void storeLog(Connection conn,Long loIdOt,Request request,String strCodMotivo) throws SQLException, InvalidRequest, BusinessRuleException
    {
     CenmanEmOtEstados pOtEstados = null;

     pOtEstados = new CenmanEmOtEstados();
     pOtEstados.newId(conn);
     pOtEstados.setCreateDate(new java.sql.Date(new java.util.Date().getTime()));
     pOtEstados.setUpdateDate(new java.sql.Date(new java.util.Date().getTime()));
     pOtEstados.setUpdateUser(String.valueOf(request.getUser().getId()));
     pOtEstados.setUpdateProgram(this.getClass().getName());
     pOtEstados.setCodResponsable(String.valueOf(request.getUser().getId()));
     pOtEstados.setFecEstadoTs(new java.sql.Timestamp(new java.util.Date().getTime()));
     pOtEstados.setIdOt(loIdOt);
     pOtEstados.setCodEstado(CenManShared.getManOtEstadoCerr());
     if (null == strCodMotivo)
         pOtEstados.setNullCodMotivo();
     else
         pOtEstados.setCodMotivo(strCodMotivo);
     pOtEstados.insert(conn);
    }

    /**
     * Runs CENMAN_EM_ValidateStateAuxOt with the order id, the number and the closed and cancelled
     * states, and returns the count from the first column of the first row. Query failures become
     * CenBusinessRuleException with the _ERROR_METHOD key as both key and message.
     */
    private long obtainCountAuxOtCancel(long loIdOt,
                                        long loNumOt,
                                        Connection conn,
                                        Request request,
                                        ResourceBundle resourceBundle) throws CenBusinessRuleException
    {
      Long
      loCont = null;

      try{
      Object[][]
      obQueryValue = new Object[1][4];

      obQueryValue[0][0] = loIdOt;
      obQueryValue[0][1] = loNumOt;
      obQueryValue[0][2] = CenManShared.getManOtEstadoCerr();
      obQueryValue[0][3] = CenManShared.getManOtEstadoCanc();

      List vecQS = CenManVerifications.callQuerySystem( obQueryValue,
                                                                "CENMAN_EM_ValidateStateAuxOt",
                                                                request,
                                                                resourceBundle,
                                                                conn);
      List vecMeasure = (Vector) ((Vector) vecQS)
      .elementAt(0);
      Object objRow [] = (Object[]) ((Vector) vecMeasure).elementAt(0);
      loCont = new Long("" + objRow[0]);
      }
      catch (InvalidRequest e)
      {
          throw Exception_helper.convertToCenBusinessRuleException(e, -100, _ERROR_METHOD, _ERROR_METHOD);}
      catch (GcqsQuerySystemException e)
      {throw Exception_helper.convertToCenBusinessRuleException(e, -100,
                        _ERROR_METHOD, _ERROR_METHOD);}
      catch (SQLException e)
      {
          throw Exception_helper.convertToCenBusinessRuleException(e, -100, _ERROR_METHOD, _ERROR_METHOD);}


      return loCont;
    }

    protected Result getResult( ExecuteObject object )
    {
        return (ICenManEmOtCloseUpdateResult) object.getBusinessObject();
    }


    /**
     * Counts period steps from the reference until the date reaches or passes today. Example:
     * reference 1 January, 1 month per step, today 15 March: 1 February, 1 March, 1 April, so 3. A
     * today on or before the reference gives 0. The clone keeps the caller's date unchanged.
     */
    public static int calculateNumPeriod(java.util.Date today,
                                               java.util.Date refDate,
                                               int numPeriod,
                                               String typePeriod) throws CenBusinessRuleException
    {
        java.util.Date dateAux = (java.util.Date )refDate.clone();
        int numPeriodos = 0;
        while(today.after(dateAux))
        {
           dateAux = CenManDatesHelper.addDateType(dateAux,numPeriod,typePeriod);
           numPeriodos++;
        }
        return numPeriodos;
    }

    /**
     * Always reads element 0, so the whole batch uses the first order's connection node.
     */
    private long getIdConnectionNode(Request request)
      throws InvalidRequest
    {
      ICenManEmOtCloseUpdateRequest req=  (ICenManEmOtCloseUpdateRequest)  request;
      ICenManEmOtCloseUpdateRequest.Global rqGlobal= req.getGlobal();
      ICenManEmOtCloseUpdateRequest.Global.IdOtClose rqIdOtClose= rqGlobal.getIdOtClose(0);

      long lConnectionNode=rqIdOtClose.getIdConnectionNode();

    return lConnectionNode;

    }

    // Subquery giving the cost center when the accounting interface is enabled, otherwise the management center
    private String replaceArg(long loIdOt)
    {
        // Used as the field in an IS NULL test, so the order fails the check when the chosen
        // center is empty.
        String sqlSearch = "(SELECT DECODE((SELECT VALOR FROM CENMAN_PARAMETRIZACION_INSTALC WHERE COD_PARAMETRO = (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'MAN_acccount_interface_activated'))," +
                           "(SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'MAN_ENABLED')," +
                           "(SELECT COD_CENTRO_COSTE FROM CENMAN_EM_OT_CONTROL_GEST WHERE ID_OT = " + loIdOt + ")," +
                           "(SELECT COD_CENTRO_GEST FROM CENMAN_EM_ORDEN_TRABAJO WHERE ID_OT = " + loIdOt + ")" +
                           ")" +
                      " AS CENTRO FROM DUAL)";
        return sqlSearch;
    }

    /**
     * Only the first incidence row of the order is sent, with status "C". Nothing happens when the
     * parameter checked by checkParametrizationInstalationInterfazIMS is off or the order has no
     * incidence row.
     */
    private void updateAssociatedIncidence(CenmanEmOrdenTrabajo pOrdenTrabajo, ExecuteObject object, int nElementSize) throws InvalidRequest,
        InvalidResult, GcgcCorruptedRegisterException,
        SQLException, BusinessRuleException
    {
        List vIncidencias = null;
        boolean bNoExiste = false;
        String strIncidenceType = null;
        String strWoNumber = null;
        String strIdOt = null;
        String strStatus = null;
        String strIncNumber =null;
        if (! checkParametrizationInstalationInterfazIMS(object))
          return;
        strIdOt = String.valueOf(pOrdenTrabajo.getIdOt());
        strWoNumber = String.valueOf(pOrdenTrabajo.getNumOt());
        CenmanEmIncidencesOt pIncidence = null;
        vIncidencias = CenmanEmIncidencesOt.search(object.getConnection(), " ID_OT = " + strIdOt, "");
        bNoExiste = (vIncidencias == null || vIncidencias.size() == 0);
        if (bNoExiste)
          return;
        pIncidence = (CenmanEmIncidencesOt) vIncidencias.get(0);
        strIncidenceType = pIncidence.getIncidenceType();
        strStatus = "C";
        strIncNumber = pIncidence.getNumIncidence();
        CenManEmIWOIncidenceAssign.processCallIWOIncidence(strIncidenceType,strStatus,strWoNumber,strIncNumber,
          object.getRequest(), object.getConnection(), (1 == nElementSize ),object.getBundle());
    }
    /**
     * Same one-row rule, applied to the parameter from getCodGlobalCTEInterfaseIms1.
     */
    private static boolean checkParametrizationInstalationInterfazIMS(ExecuteObject object)
                   throws SQLException, BusinessRuleException
    {

        boolean booResult = false;
        Vector vecParam = null;
        CenmanParametrizacionInstalc pParamInstalc = null;

        vecParam = CenmanParametrizacionInstalc.search(object.getConnection(),
                                                       "cod_parametro='" + CenManShared.getCodGlobalCTEInterfaseIms1() + "' " +
                                                       "and id_secuencial_empresa = " +
                                                       _ID_SEC_EMP, null);

        if (vecParam.size() != 1)
        {
            throw new BusinessRuleException(object.getBundle().getString(_NO_EXT_PARAM), -100);
        }
        pParamInstalc = (CenmanParametrizacionInstalc)
                            vecParam.elementAt(0);

        if (pParamInstalc.getValor().equals(CenManShared.getManEnabled()))
        {
            booResult = true;
        }
        return booResult;
    }

    /**
     * Two overloads read the same parameter; this one takes the connection and bundle from the
     * execute object.
     */
    public static boolean checkParametrizationInstalationInterfazIFS(ExecuteObject object)
                   throws SQLException, BusinessRuleException
    {

        boolean booResult = false;
        Vector vecParam = null;
        CenmanParametrizacionInstalc pParamInstalc = null;

        vecParam = CenmanParametrizacionInstalc.search(object.getConnection(),
                                                       "cod_parametro='" + CenManShared.getEnableKplcInterfaces() + "' " +
                                                       "and id_secuencial_empresa =" +
                                                       _ID_SEC_EMP, null);


        if (vecParam.size() != 1)
        {
            throw new BusinessRuleException(object.getBundle().getString(_NO_EXT_PARAM), -100);
        }
        pParamInstalc = (CenmanParametrizacionInstalc)
        vecParam.elementAt(0);

        if (pParamInstalc.getValor().equals(CenManShared.getManEnabled()))
        {
            booResult = true;
        }

        return booResult;
    }


    public static boolean checkParametrizationInstalationInterfazIFS(Connection conn, ResourceBundle bundle)
        throws SQLException, BusinessRuleException
    {

        boolean booResult = false;
        Vector vecParam = null;
        CenmanParametrizacionInstalc pParamInstalc = null;

        vecParam = CenmanParametrizacionInstalc.search(conn,
            "cod_parametro='" + CenManShared.getEnableKplcInterfaces() + "' " + "and id_secuencial_empresa =" +
            _ID_SEC_EMP, null);
        if (vecParam.size() != 1)
        {
            throw new BusinessRuleException(bundle.getString(_NO_EXT_PARAM), -100);
        }
        pParamInstalc = (CenmanParametrizacionInstalc)vecParam.elementAt(0);

        if (pParamInstalc.getValor().equals(CenManShared.getManEnabled()))
        {
            booResult = true;
        }
        return booResult;
    }

     /**
      * Generic form: any parameter code, one row required, true only for the enabled value.
      */
     public static boolean checkParametrizationInstalation(Connection conn, ResourceBundle bundle, String strParametro)
         throws SQLException, BusinessRuleException
     {

         boolean booResult = false;
         Vector vecParam = null;
         CenmanParametrizacionInstalc pParamInstalc = null;
         vecParam = CenmanParametrizacionInstalc.search(conn,
             "cod_parametro='" + strParametro + "' " + "and id_secuencial_empresa=" +
             _ID_SEC_EMP, null);
         if (vecParam.size() != 1)
         {
             throw new BusinessRuleException(bundle.getString(_NO_EXT_PARAM), -100);
         }
         pParamInstalc = (CenmanParametrizacionInstalc)vecParam.elementAt(0);

         if (pParamInstalc.getValor().equals(CenManShared.getManEnabled()))
         {
             booResult = true;
         }
         return booResult;
    }

      /**
       * Same rule for the approval parameter; both the closing flow and closeVerifications call
       * it, once each per order.
       */
      public static boolean checkParametrizationInstalationApproval(Connection conn, ResourceBundle bundle)
                   throws SQLException, BusinessRuleException
       {
            boolean booResult = false;
            Vector vecParam = null;
            CenmanParametrizacionInstalc pParamInstalc = null;
            vecParam = CenmanParametrizacionInstalc.search(conn, "cod_parametro='" +
                                                           CenManShared.
                                                           getManActivateOtApproval()
                                                           + "' " +
                                                           "and id_secuencial_empresa=" +
                                                           _ID_SEC_EMP, null);

            if (vecParam.size() != 1)
            {
                   throw new BusinessRuleException(bundle.getString(_NO_EXT_PARAM), -100);
            }
            pParamInstalc = (CenmanParametrizacionInstalc)
            vecParam.elementAt(0);

            if (pParamInstalc.getValor().equals(CenManShared.getManEnabled()))
            {
                    booResult = true;
            }

            return booResult;
        }


    /**
     * For each measurement row with a date, fetches readings from one day before to one day after,
     * and compares only a reading whose time equals the measurement time. The lower alarm is
     * tested first (value at or below), then the upper (at or above), then the third (equal); the
     * first match creates a request. Both notice flags must be set. Example: a lower alarm of 10
     * and a value of 8 match the lower alarm.
     */
    private void generarIncidencias(long lIdOt, long lTipo, ExecuteObject object) throws SQLException,
                                                    CenBusinessRuleException,
                                                    InvalidRequest,
                                                    GcgcCorruptedRegisterException
    {

        CenmanEmOtMedidas pOtMed = null;
        CenmanEmOrdenTrabajo pOt = null;
        List lstOtMed = CenmanEmOtMedidas.search(object.getConnection(), "ID_OT = " + lIdOt, null);
        long lNumMed = lstOtMed.size();
        ArrayList arrLstMed = null;
        Timestamp tsFecIni = null;
        Timestamp tsFecFin = null;
        Calendar cal = Calendar.getInstance();
        for(int i = 0; i < lNumMed;i++ )
        {

            pOtMed = (CenmanEmOtMedidas) lstOtMed.get(i);

            pOt = CenmanEmOrdenTrabajo.read(object.getConnection(), pOtMed.getIdOt());

            // Rows without a measurement date fetch no readings.
            if(!pOtMed.isNullFechaMedidaTs()){

                tsFecIni = pOtMed.getFechaMedidaTs();

                // Readings from one day before to one day after the measurement date
                cal.setTimeInMillis(pOtMed.getFechaMedidaTs().getTime());
                cal.add(Calendar.DATE,-1);
                tsFecIni = new Timestamp(cal.getTimeInMillis());

                cal.setTimeInMillis(pOtMed.getFechaMedidaTs().getTime());
                cal.add(Calendar.DATE,1);
                tsFecFin = new Timestamp(cal.getTimeInMillis());

                arrLstMed = makeReading(pOtMed.getIdMedida(),tsFecIni,tsFecFin,object.getRequest(),object.getBundle());

            }
            if(arrLstMed != null && !arrLstMed.isEmpty())
            {
                for(int j = 0; j < arrLstMed.size(); j++)
                {
                    CenBdiMeasureReadingsValuesData medicion = (CenBdiMeasureReadingsValuesData)arrLstMed.get(j);

                    // Timestamps must be exactly equal, so a reading one second off the
                    // measurement time is ignored.
                    if(medicion.getMeasureDate().equals(pOtMed.getFechaMedidaTs()))
                    {

                        if(!pOtMed.isNullAlarmaInf() && !medicion.getValueIsNull() && medicion.getValue() <= pOtMed.getAlarmaInf()
                                && pOtMed.getFlgOtNtcAct() && pOtMed.getFlgOtNtcGen())
                        {
                            createIncidences(pOtMed,medicion.getValue(),pOt, pOtMed.getAlarmaInf(),lTipo,object);

                        }else if(!pOtMed.isNullAlarmaSup() && !medicion.getValueIsNull() && medicion.getValue() >= pOtMed.getAlarmaSup()
                                && pOtMed.getFlgOtNtcAct() && pOtMed.getFlgOtNtcGen())
                        {
                            createIncidences(pOtMed,medicion.getValue(),pOt, pOtMed.getAlarmaSup(),lTipo,object);

                        }else if(!pOtMed.isNullAlarma3() && !medicion.getValueIsNull() && medicion.getValue() == pOtMed.getAlarma3()
                                && pOtMed.getFlgOtNtcAct() && pOtMed.getFlgOtNtcGen())
                        {
                            createIncidences(pOtMed,medicion.getValue(),pOt, pOtMed.getAlarma3(),lTipo,object);
                        }

                    }
                }
            }

        }

    }
    /**
     * Only type 1 creates anything; other positive types pass through without effect.
     */
    private void createIncidences(CenmanEmOtMedidas pOtMed,double dblValorNum,CenmanEmOrdenTrabajo pOt, double dblAlarm,long lTipoGenInc, ExecuteObject object) throws
                                                    InvalidRequest,
                                                    SQLException,
                                                    CenBusinessRuleException,
                                                    GcgcCorruptedRegisterException {


        if(lTipoGenInc == 1)
        {
            generateRequest(pOtMed, dblValorNum, pOt, dblAlarm, object);
        }

    }

    /**
     * Builds a work request describing the measurement that broke its alarm and inserts it with a
     * new number. For enumerated measures, value and alarm are cast to int and used as enum ids to
     * find their descriptions. The requester is the current user when its id is above 0, else the
     * order's requester, else the user whose login matches the responsible's code. Only an order
     * with neither requester nor responsible gets "0".
     */
    private void generateRequest(CenmanEmOtMedidas pOtMed, double dblValorNum,CenmanEmOrdenTrabajo pOt, double dblAlarm ,ExecuteObject object) throws
                        SQLException,  CenBusinessRuleException,  InvalidRequest
        {
            String strDescMeasure = "";
            String strDescUnit = "";
            ResourceBundle bundle = object.getBundle();
            CenmanPersonal pPers = null;
            List lstUser = null;
            GcssUser pUser = null;
            CenbdmMedidas pMed = CenbdmMedidas.read(object.getConnection(), pOtMed.getIdMedida());
            if(pMed != null){
                strDescMeasure = pMed.getDesMedida();
                if (!pMed.isNullCodUnidad())
                {
                  CenbdtUnidad pUni = CenbdtUnidad.read(object.getConnection(), pMed.getCodUnidad());
                  if(pUni != null)
                    strDescUnit = pUni.getDescripcion();
                }
            }
            // The request number comes from the company that owns the order's inventory; see
            // generateNextValue.
            long lNumSol = generateNextValue(pOt.getIdSecuencialInventario(), object.getConnection(), object.getRequest(),bundle);
            StringBuffer strDesc = new StringBuffer();
            strDesc.append(bundle.getString(_RONDA)).append(' ');
            strDesc.append(pOt.getNumRonda());
            strDesc.append(' ');
            strDesc.append(bundle.getString(_MEDIDA)).append(' ');
            strDesc.append(strDescMeasure);
            strDesc.append('\n');
            // Reached after pMed has been read; a null measure at this point throws.
            if(pMed.isNullCodTipoEnum())
            {
                strDesc.append(bundle.getString(_VALOR)).append(' ');
                strDesc.append(dblValorNum).append(' ');
                strDesc.append(bundle.getString(_UNIDAD)).append(' ');
                strDesc.append(strDescUnit);
                strDesc.append('\n');
                strDesc.append(bundle.getString(_ALRM_INCUMP)).append(' ');
                strDesc.append(dblAlarm);

            }
            else {
                // The cast truncates, so a value of 3.7 looks up enum id 3.
                List<CenbdmMedEnum> vMedEnum = CenbdmMedEnum.search(object.getConnection(), "ID_ENUM = " + (int)dblValorNum,null);
                strDesc.append(bundle.getString(_VALOR)).append(' ');
                if(!vMedEnum.isEmpty())
                    strDesc.append(vMedEnum.get(0).getDesEnum()).append(' ');
                strDesc.append(bundle.getString(_UNIDAD)).append(' ');
                strDesc.append(strDescUnit);
                strDesc.append('\n');
                vMedEnum = CenbdmMedEnum.search(object.getConnection(), "ID_ENUM = " + (int)dblAlarm,null);
                if(!vMedEnum.isEmpty()){
                    strDesc.append(bundle.getString(_ALRM_INCUMP)).append(' ');
                    strDesc.append(vMedEnum.get(0).getDesEnum());
                }

            }
            if(!pOtMed.isNullComentarios())
            {
                strDesc.append(bundle.getString(_COMENTARIOS)).append(' ');
                strDesc.append(pOtMed.getComentarios());
            }

            CenmanEmSolicitudTrabajo pSolic = new CenmanEmSolicitudTrabajo();
            pSolic.newId(object.getConnection());
            pSolic.setNumSolicitud(lNumSol);
            pSolic.setFecDeteccionExtended(new java.sql.Date(pOtMed.getFechaMedidaTs().getTime()));
            pSolic.setIdSecuencialElementos(pOt.getIdSecuencialElementos());
            pSolic.setIdSecuencialInventario(pOt.getIdSecuencialInventario());
            pSolic.setIdNodoConexion(pOt.getIdNodoConexion());
            pSolic.setIdNodoGestion(pOt.getIdNodoGestion());
            pSolic.setIdPlanta(pOt.getIdPlanta());
            pSolic.setIdResponsable(pOt.getIdResponsable());
            pSolic.setIdTipoTbjo(pOt.getIdTipoTbjo());
            pSolic.setCodPrioridad(CenManShared.getCodigoPrioridadOt());
            if (object.getRequest().getUser().getId() > 0)
            {
              pSolic.setCodSolicitante(String.valueOf(object.getRequest().getUser().getId()));
            }
            else if(pOt.getCodSolicitante() != null && !pOt.getCodSolicitante().trim().equals(""))
            {
              pSolic.setCodSolicitante(pOt.getCodSolicitante());
            }
            else if (!pOt.isNullIdResponsable())
            {
                pPers = CenmanPersonal.read(object.getConnection(), pOt.getIdResponsable());
                if(pPers != null)
                {
                  // When no personal record or matching login is found, the requester is left
                  // unset.
                  lstUser = GcssUser.search(object.getConnection(), "LOGIN_NAME = '" + pPers.getCodPersonal() + "'", null);
                  if(!lstUser.isEmpty())
                    {
                      pUser = (GcssUser)lstUser.get(0);
                      pSolic.setCodSolicitante(String.valueOf(pUser.getUserId()));
                  }
                }
            }
           else
            {
           pSolic.setCodSolicitante(String.valueOf(0));
            }
            pSolic.setCodEstado(CenManShared.getManReqStateReq());
            pSolic.setFecSolicitudExtended(new java.sql.Date(System.currentTimeMillis()));
            pSolic.setCodCondicOp(pOt.getCodCondicOp());
            pSolic.setDesSolicitud(strDesc.toString());
            // Example: a 150-character text keeps its first 100 characters in both short fields,
            // while the full text stays in the long one.
            if(strDesc.length() > 100)
            {
               pSolic.setDesSolicitudX(strDesc.toString().substring(0, 100));
               pSolic.setDesTrabajoX(strDesc.toString().substring(0, 100));
            }
            else
            {
               pSolic.setDesSolicitudX(strDesc.toString());
               pSolic.setDesTrabajoX(strDesc.toString());
            }
            pSolic.setCreateDateExtended(new java.sql.Date(System.currentTimeMillis()));
            pSolic.setUpdateDateExtended(new java.sql.Date(System.currentTimeMillis()));
            pSolic.setUpdateProgram(this.getClass().getName());
            pSolic.setUpdateUser(String.valueOf(object.getRequest().getUser().getId()));
            pSolic.insert(object.getConnection());

            // Documents are copied only when the shared mobile-info constant is true.
            if(CenManShared.getCteShowSrMobileInfo())
                addDocsToSolic(pSolic.getIdSolicitud(),pOt.getIdOt(),object);



        }
    /**
     * Copies every document link of the order to the new request, under the entity type from
     * getSolEntity; that type must exist, because get(0) is read directly.
     */
    private void addDocsToSolic(long idSolicitud,long idOtAsoc, ExecuteObject object) throws
        CenBusinessRuleException, SQLException, InvalidRequest
      {
        CenbdtDocEntidadesDocum entidad = null;
        List listDocs = CenbdtDocEntidadesDocum.search(object.getConnection(), "ID_ENTIDAD = '" + idOtAsoc + "'",null);
        List entitySol = CenbdtDocTipoEntidad.search(object.getConnection(), "COD_TIPO_ENTIDAD = '" + CenManShared.getSolEntity() + "'", null);
        // The entity id search compares the text of the order id.
        long idTipoEntidad = ((CenbdtDocTipoEntidad)entitySol.get(0)).getIdTipoEntidad();

        for(int i = 0; i < listDocs.size();i++)
        {
          entidad= new CenbdtDocEntidadesDocum();
          entidad.setIdDocum(((CenbdtDocEntidadesDocum)listDocs.get(i)).getIdDocum());
          entidad.setIdEntidad(idSolicitud);
          entidad.setIdTipoEntidad(idTipoEntidad);
          entidad.setFecHorCreacionExtended(new java.sql.Date(System.currentTimeMillis()));
          entidad.setFecHorActExtended(new java.sql.Date(System.currentTimeMillis()));
          entidad.setProgramaAct(this.getClass().getName());
          entidad.setCodUsuarioAct(String.valueOf(object.getRequest().getUser().getId()));
          entidad.insert(object.getConnection());
        }
      }

    /**
     * Both bounds start at the current date, so the real start becomes the earliest of today and
     * the task dates, and the real end the latest. Example: tasks on 1 and 5 March, closed on 10
     * March, give start 1 March and end 10 March. With no tasks, both become today.
     */
    private void setRealDatesFromTasks(CenmanEmOrdenTrabajo pOt, Connection conn) throws SQLException
    {
      CenmanEmOtTareasRutinas pRutTar = null;
      int iNumElems=0;
      java.sql.Date dFecInf = new java.sql.Date(System.currentTimeMillis());
      java.sql.Date dFecSup = new java.sql.Date(System.currentTimeMillis());

      List lstTarRut = CenmanEmOtTareasRutinas.search(conn,"ID_OT = " + pOt.getIdOt(),null);

      if (!lstTarRut.isEmpty())
      {
        iNumElems = lstTarRut.size();
        for (int i = 0; i < iNumElems; i++)
        {
          pRutTar = (CenmanEmOtTareasRutinas) lstTarRut.get(i);
          if(dFecInf == null && !pRutTar.isNullFecha())
            dFecInf = pRutTar.getFecha();

          if(dFecSup == null && !pRutTar.isNullFecha())
            dFecSup = pRutTar.getFecha();

          if(!pRutTar.isNullFecha() && pRutTar.getFecha().after(dFecSup))
           dFecSup = pRutTar.getFecha();

          if(!pRutTar.isNullFecha() && pRutTar.getFecha().before(dFecInf))
           dFecInf = pRutTar.getFecha();
        }
      }

      if(dFecInf != null)
        pOt.setFecRealInicioTs(new Timestamp(dFecInf.getTime()));

      if(dFecSup != null)
        pOt.setFecRealFinalTs(new Timestamp(dFecSup.getTime()));
    }

    /**
     * Returns the parameter value as a number, 0 when the value is null; a non-numeric value makes
     * Long.valueOf throw NumberFormatException.
     */
    public static long checkParametrizationInstalationGenInc(Connection conn, ResourceBundle bundle)
        throws SQLException, BusinessRuleException
       {

            long lonRes = 0;
            List vecParam = null;
            CenmanParametrizacionInstalc pParamInstalc = null;
            vecParam = CenmanParametrizacionInstalc.search(conn,
                                                               "cod_parametro='" +
                                                               CenManShared.getManEnableGenIncSolMov() + "' " +
                                                               "and id_secuencial_empresa=" +
                                                               _ID_SEC_EMP, null);
            if (vecParam.size() == 1)
            {
                   pParamInstalc = (CenmanParametrizacionInstalc)vecParam.get(0);
                   if (!pParamInstalc.isNullValor())
                   {
                       lonRes = Long.valueOf(pParamInstalc.getValor());
                   }
                   return lonRes;
            }
            else{
                 throw new BusinessRuleException(bundle.getString(_NO_EXT_PARAM), -100);
            }

    }

    /**
     * Same one-row rule; a null value counts as disabled.
     */
    public static boolean checkParamInstalcEnvCertMat(Connection conn, ResourceBundle bundle)
        throws SQLException, BusinessRuleException
    {
         boolean booRetorno = false;
         List vecParam = null;
         CenmanParametrizacionInstalc pParamInstalc = null;
         vecParam = CenmanParametrizacionInstalc.search(conn, "cod_parametro='" + CenManShared.getManCodParamMatCerSap()
         + "' " + "and id_secuencial_empresa=" + _ID_SEC_EMP, null);
         if (vecParam.size() == 1)
         {
             pParamInstalc = (CenmanParametrizacionInstalc)vecParam.get(0);
             if (!pParamInstalc.isNullValor() && pParamInstalc.getValor().equals(CenManShared.getManEnabled()))
             {
                 booRetorno = true;
             }
             return booRetorno;
         } else {
             throw new BusinessRuleException(bundle.getString(_NO_EXT_PARAM), -100);
         }
    }

  /**
   * Fetches readings through a separate pool connection, which is released in finally whatever
   * happens; execution type 1 is set on the readings data.
   */
  public ArrayList makeReading(long lCodMedida, Timestamp dFecIni, Timestamp dFecFin,Request request, ResourceBundle resourceBundle ) throws
          CenBusinessRuleException
  {


      ArrayList arrResult = new ArrayList();
      Connection connBDI = null;
      try
      {
          connBDI = Pool.getInstance().getConnection(_DB_PROFILE_BDI,this.getClass().getName());
          CenBdiMeasurementReadingsData    meaReadData    = null;
          CenBdiMeasureReadingsRequestData measureRequest = null;
          ArrayList <CenBdiMeasureReadingsRequestData>lstRequestList = null;
          ArrayList <CenBdiMeasureReadingsValuesData> lstReturn = null;
          lstRequestList = new ArrayList(1);
          CenRqHeaderData header = new CenRqHeaderData( request, connBDI );
          meaReadData = new CenBdiMeasurementReadingsData();
          meaReadData.setExecutionType(1);
          measureRequest = new CenBdiMeasureReadingsRequestData();
          measureRequest.setIniDate(dFecIni);
          measureRequest.setEndDate(dFecFin);
          measureRequest.setMeasureCode(lCodMedida);
          lstRequestList.add(measureRequest);
          lstReturn = CenBdiMeasureReadingsHelper.getMeasurementReadings(header,
                                                                         lstRequestList,
                                                                         meaReadData);
          // A null or empty reply returns an empty list rather than null.
          if (lstReturn != null && !lstReturn.isEmpty())
          {
              for (int i = 0; i < lstReturn.size(); i++)
                  {
                      CenBdiMeasureReadingsValuesData medicion = (CenBdiMeasureReadingsValuesData)lstReturn.get(i);
                      arrResult.add(medicion);

                  }
          }

      }
      catch (InvalidRequest e)
      {
          throw Exception_helper.
              convertToCenBusinessRuleException(e, -100, _ERROR_METHOD,
              _ERROR_METHOD);
      }
      catch (BusinessRuleException e)
      {
          throw Exception_helper.
              convertToCenBusinessRuleException(e, -100, _ERROR_METHOD,
              _ERROR_METHOD);
      }
      finally
      {
          if (connBDI != null)
              freeBDIConnection(connBDI);
      }


     return arrResult;

  }

    /**
     * Ends the borrowed connection with a commit and then a rollback, ignoring errors from both,
     * and always returns it to the pool.
     */
    private void freeBDIConnection(Connection connBDI)
    {
        try
        {
            connBDI.commit();
        } catch (java.sql.SQLException eSQL)
        {
        }

        finally

        {
            try
            {
                connBDI.rollback();
            } catch (java.sql.SQLException eSQL)
            {}
            Pool.getInstance().freeConnection(_DB_PROFILE_BDI,this.getClass().getName(),
                                              connBDI);
        }

    }

    /**
     * Finds the company of the given inventory id and takes that company's next request number.
     */
    private static long generateNextValue(Long loField,
                                         Connection conn,
                                         Request request,
                                         ResourceBundle resourceBundle) throws SQLException
                                        , CenBusinessRuleException
    {
        long        loIdEmpresa     = 0,
                    loNextValue     = 1;

       loIdEmpresa = CenManEmWorkOrderHelper.ObtainEmpresa(loField,
                                                           conn,
                                                           request,
                                                           resourceBundle);
       loNextValue = CenManEmNewWorkRequirementsDetailService.
                     generateNextValue(loIdEmpresa);
       Log.getInstance().info("Sequence value: " + loNextValue);

       return loNextValue;
    }

    /**
     * True only when node parametrization enables the check and the query finds at least one part
     * that does not match.
     */
    private boolean getDespieceIncorrecto(CenmanEmOrdenTrabajo pOt, ExecuteObject object) throws CenBusinessRuleException,
                     SQLException, InvalidRequest,  GcqsQuerySystemException
    {
      boolean booRetorno = false;
      if(checkParamInstalcActActDesp(pOt.getIdPlanta(), pOt.getIdAgrupacion(), object))
      {
        if (obtenerRepuestosNoCoinciden(pOt.getIdOt(), object) > 0)
          booRetorno = true;
      }
      Log.getInstance().info("Despiece incorrecto:" + booRetorno);
      return booRetorno;
    }

    /**
     * Returns the number of rows the query gives for the order.
     */
    private long obtenerRepuestosNoCoinciden(long lIdOt, ExecuteObject object) throws CenBusinessRuleException,
                     SQLException, InvalidRequest,  GcqsQuerySystemException
    {
     long lRetorno = 0;
     List vecValue = null;
     Object[][]
     obQueryValue = new Object[1][1];
     obQueryValue[0][0] = lIdOt;
     List vecQS = CenManVerifications.callQuerySystem(obQueryValue,
     "CENMAN_EM_GET_DESP_INCORR_BY_OT_METHOD",
     object.getSession().getUser().getName(),
     object.getSession().getLanguage().getLanguageCode(),
     object.getSession().getCountry().getCountryCode(),
     object.getSession().getUser().getId(),
     object.getSession().getProfile().getId(),
     object.getBundle(),
     object.getConnection());
     if (!vecQS.isEmpty())
     {
      vecValue = (Vector)((Vector)vecQS).elementAt(0);
      lRetorno = vecValue.size();
     }
     return lRetorno;
    }

    /**
     * Uses the plant when its id is above 0, else the grouping's element, else 0, and runs the
     * node parametrization query for that element. The first row whose second column equals the
     * enabled constant makes the result true.
     */
    private boolean checkParamInstalcActActDesp(long lIdPlanta, long lIdAgrupacion, ExecuteObject object) throws CenBusinessRuleException,
                     SQLException, InvalidRequest,  GcqsQuerySystemException
       {
         boolean booResult = false;
         List vecValue = null;
         long lTam = 0;
         Object[] objRow = null;
         String strValor = null;
         long lIdElem = 0;
         CenmanInvAgrupacion pAgrup = null;

         if (lIdPlanta > 0)
          lIdElem = lIdPlanta;
         else if (lIdAgrupacion > 0)
         {
           pAgrup = CenmanInvAgrupacion.read(object.getConnection(),lIdAgrupacion);
           if (pAgrup != null)
            lIdElem = pAgrup.getIdSecuencialElementos();
         }

         Object[][]
         obQueryValue = new Object[1][3];
         obQueryValue[0][0] = lIdElem;
         obQueryValue[0][1] = CenManShared.getManCodParamActActDesp();
         obQueryValue[0][2] = 1L;
         List vecQS = CenManVerifications.callQuerySystem(obQueryValue,
         "CENMAN_INSTALATION_PARAMETRIZACION_NODO_METHOD",
         object.getSession().getUser().getName(),
         object.getSession().getLanguage().getLanguageCode(),
         object.getSession().getCountry().getCountryCode(),
         object.getSession().getUser().getId(),
         object.getSession().getProfile().getId(),
         object.getBundle(),
         object.getConnection());

          if (!vecQS.isEmpty())
          {
              vecValue = (Vector)((Vector)vecQS).elementAt(0);
              lTam = vecValue.size();
              for (int i = 0; i < (int)lTam; i++)
              {
                  objRow = (Object[]) ((Vector) vecValue).elementAt(i);
                  if (objRow != null && objRow.length > 0 )
                  {
                    strValor = String.valueOf(objRow[1]);
                    if (strValor.equals(CenManShared.getManEnabled()))
                    {
                      booResult = true;
                      return booResult;
                    }
                  }

            }
          }

          return booResult;
       }



    /**
     * Links each requested document twice per target: once to the element and once to the
     * inventory. An order without grouping uses its own ids, and a grouped order links to every
     * member of the grouping. Example: 3 documents on a grouping of 4 members create 24 rows. The
     * type ids default to 1 and 2 when the type lookups find nothing.
     */
    private void asociarDocsActivos(ExecuteObject object, ICenManEmOtCloseUpdateRequest.Global.IdOtClose.DocsAsociar request,
        CenmanEmOrdenTrabajo pOt) throws InvalidRequest,
        SQLException, CenBusinessRuleException
    {
        CenbdtDocEntidadesDocum pEntDoc = null;
        java.sql.Date dFecHorAct = new java.sql.Date(System.currentTimeMillis());
        long lIdTipoEntInv = 2, lIdTipoEntElem = 1;
        CenbdtDocTipoEntidad pTipoEntidad = null;
        List vLstAgrup = null;
        CenmanInvAgrupInventario pAgrupInv = null;
        List pListaEnt = CenbdtDocTipoEntidad.search(object.getConnection(), "COD_TIPO_ENTIDAD = '" + CenManShared.getMANTipoEntElem() + "'",
            null);
        if (!pListaEnt.isEmpty())
        {
            pTipoEntidad = (CenbdtDocTipoEntidad) pListaEnt.get(0);
            lIdTipoEntElem = pTipoEntidad.getIdTipoEntidad();
        }
        pListaEnt = CenbdtDocTipoEntidad.search(object.getConnection(), "COD_TIPO_ENTIDAD = '" + CenManShared.getMANTipoEntInv() + "'",
            null);
        if (!pListaEnt.isEmpty())
        {
            pTipoEntidad = (CenbdtDocTipoEntidad) pListaEnt.get(0);
            lIdTipoEntInv = pTipoEntidad.getIdTipoEntidad();
        }
        ICenManEmOtCloseUpdateRequest.Global.IdOtClose.DocsAsociar.Documento reqDocum = null;
        long lTam = request.getDocumentoCount();
        for (int i = 0; i < lTam; i++)
        {
            reqDocum = request.getDocumento(i);
            if (pOt.isNullIdAgrupacion())
            {
                pEntDoc = new CenbdtDocEntidadesDocum();
                pEntDoc.newId(object.getConnection());
                pEntDoc.setIdDocum(reqDocum.getIdDocum());
                pEntDoc.setIdEntidad(pOt.getIdSecuencialElementos());
                pEntDoc.setIdTipoEntidad(lIdTipoEntElem);
                pEntDoc.setFecHorActExtended(dFecHorAct);
                pEntDoc.setFecHorCreacionExtended(dFecHorAct);
                pEntDoc.setCodUsuarioAct(String.valueOf(object.getRequest().getUser()
                    .getId()));
                pEntDoc.setProgramaAct(this.getClass().getName());
                pEntDoc.insert(object.getConnection());
                pEntDoc = new CenbdtDocEntidadesDocum();
                pEntDoc.newId(object.getConnection());
                pEntDoc.setIdDocum(reqDocum.getIdDocum());
                pEntDoc.setIdEntidad(pOt.getIdSecuencialInventario());
                pEntDoc.setIdTipoEntidad(lIdTipoEntInv);
                pEntDoc.setFecHorActExtended(dFecHorAct);
                pEntDoc.setFecHorCreacionExtended(dFecHorAct);
                pEntDoc.setCodUsuarioAct(String.valueOf(object.getRequest().getUser()
                    .getId()));
                pEntDoc.setProgramaAct(this.getClass().getName());
                pEntDoc.insert(object.getConnection());
            }
            else
            {
                // A grouping with no members adds no links for that document.
                vLstAgrup = CenmanInvAgrupInventario.search(object.getConnection(), "id_agrupacion = " + pOt.getIdAgrupacion(),
                    null);
                if (!vLstAgrup.isEmpty())
                {
                    long lTamAgrup = vLstAgrup.size();
                    for (int j = 0; j < (int) lTamAgrup; j++)
                    {
                        pAgrupInv = (CenmanInvAgrupInventario)
                                    vLstAgrup.get(j);
                        pEntDoc = new CenbdtDocEntidadesDocum();
                        pEntDoc.newId(object.getConnection());
                        pEntDoc.setIdDocum(reqDocum.getIdDocum());
                        pEntDoc.setIdEntidad(pAgrupInv.
                                             getIdSecuencialElementos());
                        pEntDoc.setIdTipoEntidad(lIdTipoEntElem);
                        pEntDoc.setFecHorActExtended(dFecHorAct);
                        pEntDoc.setFecHorCreacionExtended(dFecHorAct);
                        pEntDoc.setCodUsuarioAct(String.valueOf(object.getRequest().
                                getUser().getId()));
                        pEntDoc.setProgramaAct(this.getClass().getName());
                        pEntDoc.insert(object.getConnection());
                        pEntDoc = new CenbdtDocEntidadesDocum();
                        pEntDoc.newId(object.getConnection());
                        pEntDoc.setIdDocum(reqDocum.getIdDocum());
                        pEntDoc.setIdEntidad(pAgrupInv.getIdSecuencialInventario());
                        pEntDoc.setIdTipoEntidad(lIdTipoEntInv);
                        pEntDoc.setFecHorActExtended(dFecHorAct);
                        pEntDoc.setFecHorCreacionExtended(dFecHorAct);
                        pEntDoc.setCodUsuarioAct(String.valueOf(object.getRequest().
                                getUser().getId()));
                        pEntDoc.setProgramaAct(this.getClass().getName());
                        pEntDoc.insert(object.getConnection());
                    }
                }
            }
        }
    }

    /**
     * Chosen for BusinessRuleException arguments as the more specific overload. With no text
     * given, the exception's own description becomes key and message.
     */
    private static void launchException(BusinessRuleException exc, int errorCode, String strError) throws
                CenBusinessRuleException
    {
       if(strError == null)
         throw new CenBusinessRuleException(errorCode,
                                           exc.getErrorDescription(),
                                           exc.getErrorDescription());
       else
         throw new CenBusinessRuleException(errorCode,
                                           strError,
                                           strError);
    }

    /**
     * Logs the exception's message and throws with the given text as both key and message.
     */
    private static void launchException(Exception exc, int errorCode, String strError) throws
                CenBusinessRuleException
    {
        Log.getInstance().info("Error:" + exc.getMessage());
        throw new CenBusinessRuleException(errorCode,
                                          strError,
                                          strError);
    }

}
