/*
 * Closes a batch of work orders inside one database transaction. For each order id in the request,
 * executeBusinessImpl reads the order and runs closeVerifications and the related checks. It then
 * advances the linked maintenance action through the periodic, counter, measure, case and
 * included-action helpers. Finally it marks the order closed, writes a state history row and calls
 * whichever external interfaces the installation parameters enable. With one order in the request
 * most failed checks throw; with several they only keep that order open, and closeVerifications
 * leaves per-order results in two instance fields that the loop reads right after the call.
 * Everything commits once after the loop, and only then are the closed orders passed to the
 * notification helpers.
 */
package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.domain.CenManStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.String_helper;
import isf.servlets.BusinessRuleException;
import isf.util.log.Log;
import java.util.ArrayList;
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
import com.cydenex.ocen.util.genbundle.DeviceException;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.util.GcqsQuerySystemException;
import java.sql.Date;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.List;
import java.util.ResourceBundle;
import com.cydenex.ocen.bdi.comun.helper.CenBdiInterfaceLaunchHelper;
import com.cydenex.ocen.man.common.domain.CenManMethodShared;
import com.cydenex.ocen.man.common.domain.CenManVerifications;
import com.cydenex.ocen.man.common.persistence.CenmanParametrizacionInstalc;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtPeticionMaterial;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmParteRepuestos;
import com.cydenex.ocen.man.maint_legal.persistence.CenmanMlValEquipAct;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.bundle.CenManResourceBundle;
import isf.servlets.Request;
import java.sql.Connection;
import java.text.MessageFormat;
import java.util.Vector;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtAverias;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtEstados;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmSolIncRelOts;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmSolIncidenciaDis;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmSolicitudTrabajo;
import com.cydenex.ocen.man.maint_legal.persistence.CenmanMlInspeccion;
import com.cydenex.ocen.util.CenActionNotAllowedException;
import com.cydenex.ocen.bdi.bdm.helper.CenBdiMeasureReadingsHelper;
import com.cydenex.ocen.bdi.bdm.helper.CenBdiMeasureReadingsRequestData;
import com.cydenex.ocen.bdi.bdm.helper.CenBdiMeasureReadingsValuesData;
import com.cydenex.ocen.bdi.comun.helper.CenBdiDateFunctionsHelper;
import com.cydenex.ocen.bdi.persistence.CenbdmMedEnum;
import com.cydenex.ocen.bdi.persistence.CenbdmMedidas;
import com.cydenex.ocen.bdi.persistence.CenbdtUnidad;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmIncidencesOt;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtMedidas;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanPersonal;
import isf.persistence.gcss.GcssUser;
import isf.servlets.Result;
import java.util.Calendar;
import com.cydenex.ocen.bdi.bdm.helper.CenBdiMeasurementReadingsData;
import com.cydenex.ocen.bdi.persistence.CenbdtDocEntidadesDocum;
import com.cydenex.ocen.bdi.persistence.CenbdtDocTipoEntidad;
import com.cydenex.ocen.man.inventory.persistence.CenmanInvAgrupInventario;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtTareasRutinas;
import isf.db.Pool;
import com.cydenex.ocen.bdi.comun.domain.CenBdiShared;
import com.cydenex.ocen.bdi.persistence.CenbdtDocumentos;
import com.cydenex.ocen.bdi.report.helper.CenBdiGenerateExcelFormula;
import com.cydenex.ocen.bdi.report.persistence.CenbdtInformePlantilla;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtDocExt;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtInformeTecnico;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtPuntoMedida;
import java.io.ByteArrayOutputStream;
import java.util.Arrays;

/**
 * Instances carry per-order state: closeVerifications rewrites booNoClOtStPtcc, and the
 * request-notification step it calls replaces arrNoCerrSol, each time an order is checked. The
 * loop in executeBusinessImpl must therefore read both before moving to the next order. The static
 * helpers take everything they need as arguments, so other services can call them without an
 * instance.
 */
public class CenManEmOtCloseUpdateService extends CenManStandardService {

	private static final String ID_OT              	  = "ID_OT = ";
	private static final String CIERRE_OT             = "Llamando al cierre de ot para enviar documentos.";
	private static final String ID_SECUENCIAL_EMPRESA = "' and id_secuencial_empresa = ";
	private static final String COD_PARAMETRO         = "cod_parametro = '";
	private static final String COD_PARAMETRO2        = "cod_parametro='";
	private static final String ID_OT2          	  = "id_ot=";
	private static final String ID_ACCION_MNT         = "id_accion_mto=";
	private static final String CIERRE_OTS            = "CIERRE OTS GetMeasurementValue --";   
	private static final String COD_TIPO_ENTIDAD      = "COD_TIPO_ENTIDAD = '";
	private static final String XLSX                  = ".xlsx";
	
	
	/**
	 * Shared logger used by the counter and measurement trace lines; the other methods call
	 * Log.getInstance() directly, which returns the same kind of logger.
	 */
	private static final Log LOG = Log.getInstance();
	private static final String _ERR_INT_MAN012S = "ErrorInterfaseCCCMAN012S";
	/**
	 * Held per instance; closeVerifications appends its contents to the "SolicitudesNoCerradas"
	 * message.
	 *
	 * Holds the request numbers whose close notification failed during the most recent run of
	 * notificacionCierreOtOpenSGI.
	 */
	private ArrayList arrNoCerrSol = new ArrayList();
	
	/**
	 * Held per instance. It is read right after closeVerifications for each order. When true, the
	 * order is reported in OtNotClosedStatePtcc and the whole close block further down is skipped
	 * for it.
	 *
	 * Set by closeVerifications whenever the close-possibility check runs.
	 */
	private boolean booNoClOtStPtcc = false;
	
    /**
     * Pool profile of the measurement database. makeReading and freeBDIConnection pass the same
     * value as a literal, so a change here must be repeated there or the connection would be taken
     * from and returned to different pools.
     */
    private static final String _DB_PROFILE_BDI             = "dbcenbdi";
	private static final String _ERROR_METHOD               = "ErrorWhileExecutingMethod";
	private static final String _CEN_COST_COL               = "COD_CENTRO_GEST";
	private static final String _INC_STAT_CL                = "C";
	/**
	 * Company sequence used by the installation parameter searches; those searches write the value
	 * 1 inline in their criteria instead of reading this constant.
	 */
	private static final long _ID_SEC_EMP                   = 1;
	private static final String _NO_EXT_PARAM               = "ErrorParametroNoEsta";
	private static final String _CAN_NO_FND_ENT				= "CantFindEntity";
	private static final String _SPECIAL_CONDITION			= "ErrorSpecialCon";
	private static final String _INTERFAZ_ERROR				= "ErrorCallingOpeWoClose";
	
	/** Número de columnas en la matriz (array) de salida (arrDatosSQL[]) */
	private static final int _ARRAY_SIZE = 10;	

	/** Nombre del campo ID_OT */
	private static final String _ID_OT  = "ID_OT"; 
	
	/** Error "No se ha introducido código centro costes en el equipo" */
	private static final String _CST_CEN_NO_EXT = "ErrorFaltaCostCenter";
	                                           
	/** Nombre del campo NUM_OT */
	private static final String _NUM_OT = "NUM_OT";
	
	private static final String _ID_SEC_ELEMENTOS = "ID_SEC_ELEMENTOS";
	
	/** Nombre del campo COD_ESTADO */
	private static final String _COD_ESTADO = "COD_ESTADO";
	
	/**
	 * This and the next five keys label the parts of the work request description that
	 * generateRequest builds, and it looks them up in the bundle with the same literal texts.
	 */
	private static final String _RONDA = "Ronda";
	
	private static final String _MEDIDA = "Medida";
	
	private static final String _VALOR = "Valor";
			
	private static final String _UNIDAD = "Unidad"; 
	
	private static final String _ALRM_INCUMP = "AlarmaIncumplida";
	
	private static final String _COMENTARIOS = "Comentarios";				

	/** Cadena que solicita las OTs desde el numOT */
	private static final String _NUM_OT_EQ = "NUM_OT = ";
	
	/**
	 * The document type and the three code prefixes below match the literals that
	 * insertarDocumento and generarInfExcel write for the generated spreadsheets, so they must
	 * stay in step with those methods.
	 */
	private static final String _TIPO_DOC_OT= "AOT";

	private static final String _COD_DOCUM_INF_TEC = "INF_TEC_";

	private static final String _COD_DOCUM_INF_MED = "INF_MED_";
	
	private static final String _COD_DOCUM_INF_OT = "INF_OT_";
	
	/** Cadena especial de recuperación de las planta */
	private static final String _ID_PLANTA_EQ = " AND ID_PLANTA = ";
	
	/**
	 * Método principal que ejecuta el proceso de negocio
	 * @param object el objeto generado con los parametros de entrada/salida
	 * @exception CenBusinessRuleException
	 */
	protected void executeBusiness( ExecuteObject object
	                              ) throws CenBusinessRuleException {
		// Maps every failure to a CenBusinessRuleException with code -100. A
		// CenBusinessRuleException passes through unchanged, any other BusinessRuleException is
		// rewrapped, and every other exception is logged and converted with the generic
		// ErrorWhileExecutingMethod bundle message.
		try{
			executeBusinessImpl(object);
		}
		catch(CenBusinessRuleException cexc) {
			throw cexc;
		} catch(BusinessRuleException ex) {
		    // Resolves to the BusinessRuleException overload of launchException; with a null text
		    // it reuses the exception's own description as both key and message, so the caller
		    // sees the original rule text.
		    launchException(ex, -100, null);			
		} catch(Exception exc) {	  
			Log.getInstance().error(exc.toString());
			String strKEY = _ERROR_METHOD;
	    	String strMessage = String_helper.format(object.getBundleValue(strKEY),
					                                 Integer.valueOf(0));
			throw Exception_helper.convertToCenBusinessRuleException(exc, 
																     -100,
																	 strKEY, 
																	 strMessage);
		}
	}

    /**
     * Runs the whole close. The request is validated, every listed order goes through checks,
     * maintenance action updates and the close block, then the single transaction commits. The
     * catch blocks at the end roll back every write of the batch, including orders that were fully
     * processed before the one that failed.
     */
    protected void executeBusinessImpl(ExecuteObject object)
            throws BusinessRuleException,
            SQLException, InvalidRequest,
            InvalidResult, GcgcCorruptedRegisterException,
            MissingMandatoryFieldException, InvalidValueFormatException,
            DeviceException, GcqsQuerySystemException

    {

        ICenManEmOtCloseUpdateRequest request = (ICenManEmOtCloseUpdateRequest) object
                .getRequest();

        // Result sections: orders closed, orders kept open by failed checks or a false external
        // answer, and orders the operations interface refused to close.
        ICenManEmOtCloseUpdateResult.Global rGlobal = null;
        ICenManEmOtCloseUpdateResult.Global.OtClosed rOtClosed = null;
        ICenManEmOtCloseUpdateResult.Global.OtNotClosed rOtNotClosed = null;
        ICenManEmOtCloseUpdateResult.Global.OtNotClosedStatePtcc rOtNClStPtcc = null;
        ICenManEmOtCloseUpdateRequest insertRequest = null;

        ICenManEmOtCloseUpdateResult result = new CenManEmOtCloseUpdateResultDOMImpl();

        insertRequest = (ICenManEmOtCloseUpdateRequest) request;

        // Runs before autocommit is turned off and before any order is read, so a request missing
        // mandatory fields fails without touching the database.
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
        // One timestamp for the whole batch: every order closed in this call gets the same update
        // date and, on its first closure, the same closure date.
        Date dFecAct = new Date(new java.util.Date().getTime());
        // Orders actually closed in this call; they are handed to the notification helpers only
        // after the commit, so a rolled-back batch never notifies anyone.
        List vListaOts = new ArrayList();
        List vListOtPrRep = null;
        CenmanEmOtPrRepuestos pRep = null;
        // Collects remote-send messages across all orders of the batch. Each time it is copied
        // into the result, the whole text gathered so far is stored, not only the current order's
        // part.
        StringBuffer strMensaje = new StringBuffer(100);

        try {

            // The entire batch shares one transaction on this connection: nothing is visible to
            // others until the commit after the loop, and any exception rolls back every order,
            // not just the one that failed.
            object.getConnection().setAutoCommit(false);

            global = insertRequest.getGlobal();
            // Number of orders in the request. A value of 1 switches the checks to strict mode,
            // where a failed check throws and aborts; with more orders a failed check only keeps
            // that order out of the close block and the loop continues.
            int nElementSize = global.getIdOtCloseCount();

            rGlobal = new ICenManEmOtCloseUpdateResult.Global();

            rOtClosed = new ICenManEmOtCloseUpdateResult.Global.OtClosed();
            rOtNotClosed = new ICenManEmOtCloseUpdateResult.Global.OtNotClosed();
            rOtNClStPtcc = new ICenManEmOtCloseUpdateResult.Global.OtNotClosedStatePtcc();

            // Read once per batch. When enabled, closeVerifications asks the operations interface
            // whether each order may be closed before running any other check. A missing or
            // duplicated parameter row throws before any order is read.
            if (checkOpeInterfaceActivation(object.getConnection(),
                    resourceBundle))
                boCloseOtPtcc = true;

            // Numeric installation parameter: any positive value makes generarIncidencias run for
            // every order of the loop, and createIncidences only creates work requests when the
            // value is exactly 1. A missing or duplicated row throws here.
            lonGenInc = checkParametrizationInstalationGenInc(object
                    .getConnection(), object.getBundle());

            for (int nCount = 0; nCount < nElementSize; nCount++) {
                // The per-order flags and cost center are reset at the top of each pass because
                // the loop reuses variables declared outside it; without the reset one order's
                // state would leak into the next.
                booEnviarFichero = false;
                boIsNulFecCer = false;
                strCostCenter = null;
                idOtClose = global.getIdOtClose(nCount);
                loIdOt = idOtClose.getIdOt();
                flgReplanificar = idOtClose.getReplanificarCosts();
                boCallSga = idOtClose.getCallSga();
                boCallIof = idOtClose.getCallIof();
                strComentarios = idOtClose.getObservaciones();

                // A missing order throws and aborts the whole batch, even when several orders were
                // requested and batch mode would otherwise only skip a failed order.
                pOrdenTrabajo = CenmanEmOrdenTrabajo.read(
                        object.getConnection(), loIdOt);
                if (null == pOrdenTrabajo) {
                    throw new BusinessRuleException(resourceBundle
                            .getString("CantFindEntity")
                            , -100L);
                }

                // For action-type orders the real start and end dates are rebuilt from the dates
                // of their routine tasks before the checks run, so the missing-date check in
                // closeVerifications sees the rebuilt values rather than whatever was stored.
                if (((Long) pOrdenTrabajo.getIdTipoTbjo())
                        .longValue() == CenManShared.getManTipoTbjoAcciones())          
                    setRealDatesFromTasks(pOrdenTrabajo, object.getConnection());                


                boSeguir = true;
                boSeguirAccmto = true;
                // Returns whether the order may continue to the close block. As a side effect it
                // writes booNoClOtStPtcc when the operations interface check is enabled, and fills
                // arrNoCerrSol when request notifications fail.
                boSeguir = closeVerifications(pOrdenTrabajo, loIdOt, request,
                        resourceBundle, object.getConnection(), nElementSize,
                        boCloseOtPtcc);
                // Order refused by the operations interface: it is reported in its own result
                // section and the whole close block further down is skipped for it. The field is
                // only written when the interface check is enabled for the batch.
                if (booNoClOtStPtcc) {
                	rOtNClStPtcc = new ICenManEmOtCloseUpdateResult.Global.OtNotClosedStatePtcc();
                	rOtNClStPtcc.setIdOtNotClosedStatePtcc(loIdOt.longValue());
            		rGlobal.addOtNotClosedStatePtcc(rOtNClStPtcc);
                }
                // When this installation flag is on, missing real dates are filled with the
                // current time. closeVerifications skips its missing-date check under the same
                // flag, so orders without dates can still close and get a usable end date.
                if (CenManShared.getManEnableCallSapIberd()) {
                	if (pOrdenTrabajo.isNullFecRealInicioTs()) {
                		pOrdenTrabajo.setFecRealInicioTs(new Timestamp(System.currentTimeMillis()));
                	}
                	
                	if (pOrdenTrabajo.isNullFecRealFinalTs()) {
                		pOrdenTrabajo.setFecRealFinalTs(new Timestamp(System.currentTimeMillis()));
                	}
                }

                // When enabled, the special-condition interface runs for every order, including
                // one already refused above. A first value of 1 in its first output row throws and
                // aborts the whole batch, whatever the batch size.
                if (checkSpecialConditionInterfaceActivation(object
                        .getConnection(), resourceBundle)) {

                    ArrayList output = null;
                    Long resultSpecialConditions = Long.valueOf(0);

                    // Only the first output row is read. A null or empty row keeps the result at
                    // 0, which lets the order continue; any value other than 1 also continues.
                    output = (ArrayList) callOpeInterfaceSpecialCondition(
                            loIdOt, object).get(0);
                    if ((output != null) && (!output.isEmpty()))
                        resultSpecialConditions = (Long) output.get(0);
                    if (resultSpecialConditions.longValue() == 1)
                        throw new BusinessRuleException(resourceBundle
                                .getString("ErrorSpecialCon")
                                , -100L);
                }
                // False when the order already has a closed row in its state history, so
                // maintenance actions are advanced only on the first close of an order and not on
                // later re-closes.
                boSeguirAccmto = closeVerificationsAccMto(loIdOt, object
                        .getConnection());
                if (boSeguirAccmto && !pOrdenTrabajo.isNullIdAccionMto()
                        && boSeguir) {
                    pAm = CenmanEmAccionMantenimiento.read(object.getConnection(), (Long)pOrdenTrabajo.getIdAccionMto());
                    if (null == pAm) {
                        throw new BusinessRuleException(resourceBundle
                                .getString("CantFindEntity")
                                , -100L);
                    }
                    // Actions with a task number of 0 advance their generation data by generation
                    // type; any other task number only unlinks this order from the action in the
                    // else branch below.
                    if (pAm.getNumTarea() == 0) {
                        if (pAm.getFlgGenPeriod()) {
                            // Periodic generation. closePeriodicAccMto reads the action's own
                            // period record and may advance every active action that shares its
                            // code; the action it returns is the last one it updated, and that one
                            // is used for the update-type test below.
                            pAm = closePeriodicAccMto(pAmGenPeriod, pAm,
                                    pOrdenTrabajo, object.getConnection(),
                                    resourceBundle, request);
                            // Variable update type: the generation date is recomputed through the
                            // working calendar, then both the action and its period record are
                            // saved.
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
                                    // Fixed update type: the next date is the reference date plus
                                    // one period, e.g. reference 1 Jan with a 3-month period gives
                                    // 1 Apr. Only when the order finished after that date is the
                                    // calendar recomputation applied and the action saved.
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
                        
                        // Counter generation: the counter reference is reset from the measured
                        // value at the order's real end, then the action's current-order link is
                        // cleared. Each setNullOtCurse call returns a freshly read copy, so the
                        // next update in this chain works on current data and its lock value.
                        if (pAm.getFlgGenContad()) {
                            closeCountAccMto(pOrdenTrabajo, pAmGenContador,
                                    pAm, object.getConnection(), resourceBundle,
                                    object.getRequest());
                            pAm = setNullOtCurse(pOrdenTrabajo, pAm, object
                                    .getConnection(), request);
                        }
                        // Measure generation clears the next generation date of the action's
                        // measure record before the order link is removed.
                        if (pAm.getFlgGenMedida()) {
                            closeMeasureMentAccMto(pAmGenMedida, pAm,
                                    object.getConnection(), resourceBundle);
                            pAm = setNullOtCurse(pOrdenTrabajo, pAm, object
                                    .getConnection(), request);
                        }
                        // Case generation resets the case record's current value to 0 before the
                        // order link is removed.
                        if (pAm.getFlgGenCaso()) {
                            closeCaseAccMto(pAmGenCaso, pAm, object
                                    .getConnection(), resourceBundle);
                            pAm = setNullOtCurse(pOrdenTrabajo, pAm, object
                                    .getConnection(), request);
                        }
                        // When other actions are included in this one, they are advanced according
                        // to this action's periodic and counter settings, and the order link is
                        // cleared afterwards.
                        if (CenmanEmAcMtoComprendidas.countByCriteria(object
                                .getConnection(), "id_accion_mto ="
                                + (Long) pAm.getIdAccionMto()) != 0) {
                            accMtoIncluded(pOrdenTrabajo, pAm, resourceBundle,
                                    object.getConnection(), request);
                            pAm = setNullOtCurse(pOrdenTrabajo, pAm, object
                                    .getConnection(), request);
                        }
                    } else {
                        // Actions with a task number only lose their link to this order; no
                        // generation data changes.
                        pAm = setNullOtCurse(pOrdenTrabajo, pAm, object
								.getConnection(), request);
					}
                }

                // When the IOF call is requested and the checks passed, its result decides whether
                // the order is closed.
                // Without it, the cost file is sent only on a first closure, meaning no closure
                // date is stored yet.
                if (!booNoClOtStPtcc) {
                	if (boCallIof) {
                		// Strict mode is passed through when the batch holds one order. A false
                		// result keeps this order out of the close block even when all checks
                		// passed.
                		boSeguir = boSeguir && CenManEmIOfWoClosure.processCallIof(pOrdenTrabajo,
                            				object, (nElementSize == 1 ? true : false));
                	}
                	else {
                		if (pOrdenTrabajo.isNullFecCierreOt()) {
                		booEnviarFichero = true;
                		}
                	}
                	if (boSeguir) {
					
						// With order approval enabled, an order still in the waiting state loses
						// its motive code before it is closed.
						if (checkParametrizationInstalationApproval(
								object.getConnection(), resourceBundle)) {
							
							if(pOrdenTrabajo.getCodEstado().equals(CenManShared.getManOtEstadoEspera()))
								pOrdenTrabajo.setNullCodMotivo();
							
						}
						
                        pOrdenTrabajo.setUpdateDateExtended(dFecAct);
                        pOrdenTrabajo.setUpdateUser(String.valueOf(request
                                .getUser().getId()));
                        pOrdenTrabajo.setUpdateProgram(this.getClass()
                                .getName());
                        // The closed state is set before the update below, so the sibling count in
                        // the revision block further down already sees this order as closed.
                        pOrdenTrabajo.setCodEstado(CenManShared
                                .getManOtEstadoCerr());
                        // A second installation flag clears the motive code for every closed
                        // order, not only for waiting ones.
                        if (CenManShared.getManEnableNullCodMotivoIberdrola()) {
                        	pOrdenTrabajo.setNullCodMotivo();
                        }
                        // The closure date is written only once. Re-closing an order keeps the
                        // first date and leaves boIsNulFecCer false, which skips every
                        // first-close-only step further down.
                        if (pOrdenTrabajo.isNullFecCierreOt()) {
                        	boIsNulFecCer = true;
                        	pOrdenTrabajo.setFecCierreOtExtended(dFecAct);
                        }
						// Equipment validations linked to this order lose that link, but only when
						// the order has a regulation.
						clearIdWorkOrder(pOrdenTrabajo, object.getConnection(),
								request);

						pOrdenTrabajo.setFlgTipoImpresion(true);
						pOrdenTrabajo.setFlgFueraPlazo(false);
						if (strComentarios != null)
							pOrdenTrabajo.setObservaciones(strComentarios);

						// Set when breakdown updating is enabled for the order's node and at least
						// one spare part of the order does not match the breakdown.
						pOrdenTrabajo
								.setFlgDespIncorr(getDespieceIncorrecto(
										pOrdenTrabajo, object));

                        pOrdenTrabajo.update(object.getConnection());
						
						// The logbook entry is written after the update, so it records the order
						// in its closed state.
						CenManEmWorkOrderHelper.insertLogBook(pOrdenTrabajo, object.getRequest(), object.getConnection());

						vListaOts.add(pOrdenTrabajo);


                        boolean boFlgActAuto = false;
                        String strCodEstado = null;
                        // Revision block: looks up the order's revision and its parent element;
                        // the element loop keeps the state of the last element the search returns.
                        List vRevAsocOT = CenmanRpRevision.search(object
                                .getConnection(), "id_revision = "
                                + pOrdenTrabajo.getIdRevision(), "");
                        List vVecElement = CenmanRpElementos.search(object
                                .getConnection(),
                                "id_elemento = " + pOrdenTrabajo.getIdPadreRev(),
                                "");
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
                                // Two cases start the walk up the element tree: the revision
                                // updates automatically and this is the first close, or this is a
                                // re-close and the parent element is not yet in the final state.
                                if((boFlgActAuto && boIsNulFecCer)||(!boIsNulFecCer && !strCodEstado.equals(CenManShared.getManRevisionStateEstructFina())
                                		)){
                                    long loNumOt = 0;
                                    long loIdPadreRev = pOrdenTrabajo
                                            .getIdPadreRev();
                                    // Counts the orders under the same parent element that are
                                    // closed; this order was saved as closed above, so it counts.
                                    // Example: three orders under the parent with three closed
                                    // updates the elements, while three with two closed does
                                    // nothing.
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
                                    if (loNumOt == vOtAsocElemRev.size())
                                    	
                                        actualizaEstadoElemenRev(object
                                                .getConnection(), loIdPadreRev,
                                                (Long) pOrdenTrabajo.getIdRevision(), request);
                                }
                            }
                        }
						// The interface switches are read again for each closed order.
						// checkParametrizationInstalation throws when its parameter row is missing
						// or duplicated, which aborts the batch.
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
						
						
						// With the cost-center interface on, the cost center comes from the first
						// row matching the executing service. Single quotes in the code are
						// doubled so the criteria stay valid SQL; no match leaves the cost center
						// null.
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
						
						// For these two interfaces the request's cost center wins over the order's
						// management center. The order itself must still carry a management
						// center, otherwise the whole batch aborts even if the request supplied
						// one.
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

						// When certificate sending is enabled, only the first spare-part request
						// row of the order is examined, and a certification is sent for its
						// reservation unless that row is already in state C.
						if ( checkParamInstalcEnvCertMat( object.getConnection(), object.getBundle()) ){
							vListOtPrRep = CenmanEmOtPrRepuestos.search(object.getConnection(), "ID_OT = "+pOrdenTrabajo.getIdOt(), null);
			        		if (!vListOtPrRep.isEmpty() ){
								pRep = (CenmanEmOtPrRepuestos) vListOtPrRep.get(0);
								if (pRep.isNullCodEstado() || (!pRep.getCodEstado().equals("C"))) {
									CenManEmSavePetMaterialSapService.sendCertification(pOrdenTrabajo.getNumOt(), pRep.getNumReserva(), object);
								}
							}
						}


						// Every spare-part request of the order is moved to state C, the same code
						// the certificate check above tests, so a later re-close does not send the
						// certification again.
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


                        // Documents listed in the request for this order are linked to its
                        // equipment and inventory, or to those of every member of its grouping.
                        if (idOtClose.existsDocsAsociar())
                            asociarDocsActivos(object, idOtClose
                                    .getDocsAsociar(), pOrdenTrabajo);

						// Planned notes are closed only on the first close, and only when at least
						// one of these switches is on; the first switch comes from the request
						// item, the rest from installation parameters.
						if (boCallSga	||
								booCallSap 		||
								booCallSapEpsa 	||
								booInterfazKplc	||
								booInterfazSapSag ||
								booGestAlm		||
								booInterfazCec) {

							Log.getInstance().info(
									"isNullFechaCierre>" + boIsNulFecCer);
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
						// The external send runs only when its interface is enabled, the order has
						// an internal order and this is the order's first close.
						if (booCallIfs == true && CenManEmSendOtDataIFS.hasWoInternalOrder(object.getConnection(), (Long) pOrdenTrabajo.getIdOt())){
							if(boIsNulFecCer){
								String strTipoTbjo = "";
								String strContratista = "";
								
								// Work type code and contractor stay empty strings when the order
								// has none, so the send always receives non-null texts.
								if (!pOrdenTrabajo.isNullIdTipoTbjo()) {
									CenmanEmTipoTbjo pTipoTbjo = CenmanEmTipoTbjo.read(object.getConnection(), (Long) pOrdenTrabajo.getIdTipoTbjo());
									strTipoTbjo = pTipoTbjo.getCodTipoTbjo();
								}
								if (!pOrdenTrabajo.isNullCodContratista()) {
									strContratista = String.valueOf(pOrdenTrabajo.getCodContratista());
								}
					
								long lIdSecElementos;
								// The element id comes from the order itself, or from its grouping
								// when the order belongs to one.
								if (pOrdenTrabajo.isNullIdAgrupacion()){
									lIdSecElementos = pOrdenTrabajo.getIdSecuencialElementos();
								}else{
									 CenmanInvAgrupacion pAgrup = CenmanInvAgrupacion.read(object.getConnection(), (Long) pOrdenTrabajo.getIdAgrupacion());
									 lIdSecElementos = pAgrup.getIdSecuencialElementos();
								}
								
								strSupCode = CenManEmSendOtDataIFS.getUserCode((Long) pOrdenTrabajo.getIdResponsable(), object.getConnection());
								strAprCode = CenManEmSendOtDataIFS.getUserCode(request.getUser().getId() , object.getConnection());
								
								strZone = CenManEmSendOtDataIFS.getZoneForUser(strSupCode, object.getConnection());
								
								// Parent order number: the last two digits are dropped, e.g. order
								// 4512 gives 4500. The first order found with that number supplies
								// the parent id sent with the data.
								long loNumOtPadre = (Long) pOrdenTrabajo.getNumOt()/100;
								loNumOtPadre = loNumOtPadre * 100;
								
								List pOtPadre = CenmanEmOrdenTrabajo.search(object.getConnection(), "num_ot = "+loNumOtPadre, "");
								 long loIdOtPadre  =  ((CenmanEmOrdenTrabajo) pOtPadre.get(0)).getIdOt();
								 
								CenManEmSendOtDataIFS.sendDataIFS(object.getConnection(), object.getBundle(), request, CenManShared.getManCodEstIntClosed(), (Long) pOrdenTrabajo.getIdOt(), String.valueOf((Long) pOrdenTrabajo.getNumOt()),
										strTipoTbjo , strContratista, lIdSecElementos , strSupCode, strAprCode,  strZone, loIdOtPadre);

							}
						}
						
						// Inserts the closed-state history row that closeVerificationsAccMto looks
						// for, so any later close of this order skips the maintenance action
						// updates.
						storeLog(object.getConnection(), loIdOt, request,
								(pOrdenTrabajo.getCodMotivo()));
						
						// With the rounds integration enabled, a second logbook entry records the
						// closed state for that integration.
						if (checkParametrizationInstalation(object
								.getConnection(), object.getBundle(),
								CenManShared.getManIntegracionOPMTRondas())) {

							CenManEmWorkOrderHelper.insertLookBook(object, pOrdenTrabajo, CenManShared.getManOtEstadoCerr());
						}
							
						rOtClosed = new ICenManEmOtCloseUpdateResult.Global.OtClosed();
						rOtClosed.setIdOtClosed(loIdOt.longValue());
						rGlobal.addOtClosed(rOtClosed);

						Log.getInstance().info("Replanificar:" + flgReplanificar);
						
						// Replanning recalculates the maintenance action data from this order when
						// the request item asks for it.
						if (flgReplanificar) {
							com.cydenex.ocen.man.maint_exec.domain.CenManEmReplanningActionHelper
									.recalculateMaintenanceActionData(loIdOt,
											object);
						}
						// The incidence update and the close interface run after the order is
						// saved, so both see the closed state and the closure date.
						updateAssociatedIncidence(pOrdenTrabajo, object, nElementSize);
						callOpeInterfaceWoClose(pOrdenTrabajo, object);								

						// The cost file is sent only when the external close call was not
						// requested and the order had no closure date before this call. A false
						// result rolls back and throws, which leaves every order of the batch
						// open.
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

	        			// Auxiliary orders, whose number is not a multiple of 100, get their
	        			// spreadsheets generated right away when the flag is on and esProti is
	        			// false for the order's element.
	        			if ((CenManShared.getManEnableCallSapIberd())&& (pOrdenTrabajo.getNumOt()%100!=0)&& (!esProti(pOrdenTrabajo, object))) {
	        				Log.getInstance().info("Generando informe Excel para num_ot = "+pOrdenTrabajo.getNumOt());
	        				generarInfExcel(pOrdenTrabajo, object);
	        			}
	        			// A main order, numbered as a multiple of 100, first generates
	        			// spreadsheets for each existing auxiliary numbered 1 to 99 above it. It
	        			// then sends documents, data and the end-of-work notice, joining the three
	        			// messages with newlines.
	        			if ((CenManShared.getManEnableCallSapIberd())&& (pOrdenTrabajo.getNumOt()%100==0)&& (!esProti(pOrdenTrabajo, object))) {
	        				Log.getInstance().info("Llamando al cierre de ot para enviar documentos.");
	        				// Equal to the order's own number, since it is already a multiple of
	        				// 100; e.g. 4500 scans the numbers 4501 to 4599.
	        				long lNumOt = (pOrdenTrabajo.getNumOt() / 100) * 100;
	        				for (int i = 1; i < 100; i++) {
	                			List lstOtsAux = CenmanEmOrdenTrabajo.search(object.getConnection(),"NUM_OT = "+(lNumOt+i), null);
	                			if (!lstOtsAux.isEmpty()) {
	                				CenmanEmOrdenTrabajo pOtAux =(CenmanEmOrdenTrabajo) lstOtsAux.get(0); 
	                				Log.getInstance().info("Generando documentos Excel para ot aux = "+pOtAux.getNumOt());
	                				generarInfExcel(pOtAux, object);
	                			}
							}
	        				
	        				strMensaje.append(CenManEmEnvioSapIbdrlHelper.sendDocuments((Long)loIdOt,idOtClose.getUsuarioSap(),idOtClose.getPasswdSap(), object));
	        				if (strMensaje.length()>0)
	        					strMensaje.append('\n');
	        				strMensaje.append(CenManEmEnvioSapIbdrlHelper.sendAllData((Long)loIdOt,idOtClose.getUsuarioSap(),idOtClose.getPasswdSap(), object,pOrdenTrabajo.getNumOt()));
	        				if (strMensaje.length()>0)
	        					strMensaje.append('\n');
	        				strMensaje.append(CenManEmEnvioSapIbdrlHelper.sendFinTrab((Long)loIdOt,idOtClose.getUsuarioSap(),idOtClose.getPasswdSap(), object));
	        				rGlobal.setSapMessage(strMensaje.toString());
	        			}
						
						// Sends the state-change mail for the closed state through the cancel
						// service's helper.
						com.cydenex.ocen.man.maint_exec.domain.CenManEmOtCancelUpdateService
								.enviarCorreo(pOrdenTrabajo,
										CenManShared.getManOtEstadoCerr(), object);
						
					} else {
						// Checks failed in batch mode, or the external close call returned false.
						// The order is reported as not closed and none of the close block runs for
						// it.
						rOtNotClosed = new ICenManEmOtCloseUpdateResult.Global.OtNotClosed();
						rOtNotClosed.setIdOtNotClosed(loIdOt.longValue());
						rGlobal.addOtNotClosed(rOtNotClosed);
					}

				}

				// Runs for every order of the loop, closed or not, whenever the parameter read
				// before the loop is positive.
				if (lonGenInc > 0) {
					generarIncidencias(loIdOt, lonGenInc, object);
				}
				
        		// When the close-main-order parameter is enabled for the plant and every auxiliary
        		// in the same hundred is closed, cerrarOtPrincipal closes the main order and its
        		// messages are added to the result. parametroHabilitado throws when the plant has
        		// no such row, so every plant reached here needs one.
        		if ((parametroHabilitado(pOrdenTrabajo.getIdPlanta(), object))&&(estanOtsAuxCerradas(pOrdenTrabajo, object))) {
					strMensaje.append(cerrarOtPrincipal(pOrdenTrabajo, idOtClose.getUsuarioSap(),idOtClose.getPasswdSap(), object));
					rGlobal.setSapMessage(strMensaje.toString());
				}
        		else if ((parametroHabilitado(pOrdenTrabajo.getIdPlanta(), object))&&(pOrdenTrabajo.getNumOt()%100==0)&&(!estanOtsAuxCerradas(pOrdenTrabajo, object))&&(!CenManShared.getManEnableGestOtIberd())) {
	        			throw new BusinessRuleException(resourceBundle.getString("ErrorNotAllAssAreClosed"), -100L);
        		}
        		
			}

			// The single commit of the batch; every order closed above becomes visible at once.
			object.getConnection().commit();

			// Notifications run after the commit, so a failure in them cannot undo the closes
			// already stored.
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

	/**
	 * Notifies the close interface configured in CenManShared when that interface is active, and
	 * does nothing otherwise. Its only caller passes an order already saved as closed, so the
	 * state sent is the closed code.
	 */
	private static void callOpeInterfaceWoClose(CenmanEmOrdenTrabajo pOrdenTrabajo,ExecuteObject object) throws BusinessRuleException, InvalidRequest{
		  List lInputArguments = null;
		  List lInputLabels = null;
		  CenRqHeaderData rqHeader = null;


		  if (CenManShared.getInterfaceCloseActive() ){

			  lInputArguments = new ArrayList(10);
			  lInputLabels = new ArrayList(10);
			  rqHeader = new CenRqHeaderData(object);


	      Log.getInstance().trace("INIT interfase Aviso de cierre de OTs: "
					 +CenManShared.getInterfaceCloseCod());

	      CenManEmOtCloseUpdateService.buildInterfaceWoCloseParams(lInputArguments,lInputLabels,pOrdenTrabajo,object);
	      CenBdiInterfaceLaunchHelper.launchInterface(rqHeader,CenManShared.getInterfaceCloseCod(),(ArrayList)lInputArguments,(ArrayList)lInputLabels);
	      Log.getInstance().trace("END interfase Aviso de cierre de OTs: "
				 +CenManShared.getInterfaceCloseCod());

	    }

	  }
	// Llama a la operación de interfaz de comprobación de condiciones especiales
  private static ArrayList callOpeInterfaceSpecialCondition(Long idOt,ExecuteObject object) throws BusinessRuleException, InvalidRequest{
		  // Runs the special-condition interface with the order id and returns its raw output, a
		  // list of rows; the caller only reads the first row.
		  List lInputArguments = null;
		  List lInputLabels = null;
		  ArrayList output = null;
		  CenRqHeaderData rqHeader = null;


	      lInputArguments = new ArrayList(10);
	      lInputLabels = new ArrayList(10);
	      rqHeader = new CenRqHeaderData(object);


	      Log.getInstance().trace("INIT interfase Comprobaci\u00ef\u00bf\u00bdn de condiciones especiales: "
					 +CenManShared.getMANCheckSpecialConditionInterface());

	      CenManEmOtCloseUpdateService.buildInterfaceSpecialConditionParams(lInputArguments,lInputLabels,idOt);
	      output = CenBdiInterfaceLaunchHelper.launchInterface(rqHeader,CenManShared.getMANCheckSpecialConditionInterface(),(ArrayList)lInputArguments,(ArrayList)lInputLabels);
	      Log.getInstance().trace("END interfase Comprobaci\u00ef\u00bf\u00bdn de condiciones especiales: "
				 +CenManShared.getMANCheckSpecialConditionInterface());

	      return output;

  }

  /**
   * The id is added as a Long, while buildInterfaceWoCloseParams adds its values as strings.
   */
  private static void buildInterfaceSpecialConditionParams(List lInputArguments,List lInputLabels, Long idOt) {

	    lInputLabels.add("ID_OT");
	    lInputArguments.add(idOt);
	  }

	/**
	 * Labels and values are added in pairs, so index i of one list belongs to index i of the
	 * other. The element id is 0 when neither the order nor its grouping has one, or when reading
	 * the grouping fails.
	 */
	private static void buildInterfaceWoCloseParams(List lInputArguments,List lInputLabels,CenmanEmOrdenTrabajo pOrdenTrabajo, ExecuteObject object){

	    long llIdSecElementos = 0;

	    lInputLabels.add("ID_OT");
	    lInputArguments.add(Long.toString(pOrdenTrabajo.getIdOt()));
	    lInputLabels.add("NUM_OT");
	    lInputArguments.add(Long.toString(pOrdenTrabajo.getNumOt()));
	    lInputLabels.add("ID_SEC_ELEMENTOS");
	    llIdSecElementos = searchIdSecuencialElementos(pOrdenTrabajo,object);
	    lInputArguments.add(Long.toString(llIdSecElementos));
	    lInputLabels.add("COD_ESTADO");
	    lInputArguments.add(pOrdenTrabajo.getCodEstado());

}

  /**
   * Takes the order's own element id, falling back to its grouping's. SQL and business errors are
   * logged and give 0 instead of failing the close notification.
   */
  private static long searchIdSecuencialElementos(CenmanEmOrdenTrabajo pOrdenTrabajo, ExecuteObject object){

		long llIdSecuencial = 0;
		CenmanInvAgrupacion pAgrupacion = null;
		try {
			if(pOrdenTrabajo.isNullIdSecuencialElementos()){
				if(!pOrdenTrabajo.isNullIdAgrupacion()){
					pAgrupacion = CenmanInvAgrupacion.read(object.getConnection(),pOrdenTrabajo.getIdAgrupacion());
					if(pAgrupacion != null){
						if(!pAgrupacion.isNullIdSecuencialElementos())
							llIdSecuencial = pAgrupacion.getIdSecuencialElementos();
					}
				}
			} else {
				llIdSecuencial = pOrdenTrabajo.getIdSecuencialElementos();
			}
		} catch (SQLException ex) {
			llIdSecuencial = 0;
			Log.getInstance().error(ex.getMessage());
		} catch (CenBusinessRuleException ex) {
			llIdSecuencial = 0;
			Log.getInstance().error(ex.getMessage());
		}

		return llIdSecuencial;
	}


	/**
	 * Walks up the parent chain starting at loIdPadreRev. Each pass of the outer loop handles one
	 * level: the current element is marked final when every child is final, then the walk moves to
	 * its parent. The number of revision elements bounds how many levels are visited, and nothing
	 * happens when the start id is 0.
	 */
	private void actualizaEstadoElemenRev(Connection conn, long loIdPadreRev, long loIdRevision, ICenManEmOtCloseUpdateRequest request)
		throws CenBusinessRuleException, SQLException, GcgcCorruptedRegisterException, InvalidRequest {

		String strEstadoElemento = null;
		long loCount = 0;
		List vElem = null;
		List vElemenRev = null;

		CenmanRpElementos rpElementos = null;

		long loIdElementoPadre = loIdPadreRev;
		Date dFecAct = new Date(new java.util.Date().getTime());

		vElemenRev = CenmanRpElementos.search(conn,"id_revision = "+loIdRevision,"");

		Log.getInstance().trace("Se actualiza el estado de los elementos de la revision a FINALIZADO.");

		for (int k=0;k<vElemenRev.size();k++){

				if (loIdElementoPadre!=0){

					  vElem = CenmanRpElementos.search(conn,"id_elemento = "+loIdElementoPadre,"");

					  for (int i=0;i<vElem.size();i++){

						  rpElementos = (CenmanRpElementos)vElem.get(i);

						  // An element with no children counts as finished, because 0 finished
						  // children equals 0 children; its state is then set to final.
						  List vHijos = CenmanRpElementos.search(conn,"id_padre_rev = "+loIdElementoPadre,"");
							for (int j=0;j<vHijos.size();j++){
								strEstadoElemento = ((CenmanRpElementos)vHijos.get(j)).getCodEstado();
								if (strEstadoElemento.equals(CenManShared.getManRevisionStateEstructFina())){
									loCount = loCount+1;
								}
							}
							if (loCount==vHijos.size()){
								loCount = 0;
								rpElementos.setCodEstado(CenManShared.getManRevisionStateEstructFina());
								rpElementos.setUpdateDate(dFecAct);
								rpElementos.setUpdateUser(String.valueOf(request.getUser().getId()));
				 		   		rpElementos.setUpdateProgram(this.getClass().getName());
				 		   		rpElementos.update(conn);


							}else{
						  		loCount=0;
							  	i=vElem.size();								}

							// The walk moves to the parent whether or not the current element was
							// marked. A parent id of 0 ends both loops by pushing their counters
							// to the end.
							loIdElementoPadre = rpElementos.getIdPadreRev();;

							if (loIdElementoPadre==0){
								k=vElemenRev.size();
								i=vElem.size();
							}
					   }

				  }
		}

	}

  	/**
	* Se actualiza la AM activa de la OT en curso con el Id de la OT a nulo
	*
	* @param    CenmanEmOrdenTrabajo pOrdenTrabajo, CenmanEmAccionMantenimiento pAm, Connection conn, Request request
	* @return  CenmanEmAccionMantenimiento
	* @throws
	*           SQLException,
	*           InvalidRequest,
	*           GcgcCorruptedRegisterException,
	*           BusinessRuleException
	*/

	public static CenmanEmAccionMantenimiento setNullOtCurse(CenmanEmOrdenTrabajo pOrdenTrabajo, CenmanEmAccionMantenimiento pAm, Connection conn, Request request) throws SQLException, InvalidRequest, GcgcCorruptedRegisterException, BusinessRuleException{

	// Only an action whose current order is this order is touched; any other action is returned
	// unchanged, without an update.
	double loHrsDuracion = 0, loHrsDuracionOt = 0;

      if (pAm.getIdOtCurso()==pOrdenTrabajo.getIdOt()){
              Log.getInstance().trace("Se va a poner a Nulo el ID_OT para la AM"+ pAm.getCodAccionMto() + "con COD_ESTADO: "+pAm.getCodEstado());
              pAm.setNullIdOtCurso();
              pAm.setUpdateDate(new Date(new java.util.Date().getTime()));
    		  pAm.setUpdateUser(String.valueOf(request.getUser().getId()));
    		  pAm.setUpdateProgram(request.getClass().getName());

    		  // With hour calculation enabled, the action's duration becomes the order's real
    		  // duration when it had none, stays as it is when the order took 0 hours, and
    		  // otherwise is the average of both, e.g. 4 h and 6 h give 5 h.
    		  String lsParamIns = CenManMethodShared.readInstallationParameter(CenManShared.getManEnableCalcHoursAM(),conn);
    		  
    		  if(lsParamIns.equals(CenManShared.getManEnabled())){
    			  loHrsDuracionOt = CenManDatesHelper.calculateNumberOfHours(pOrdenTrabajo.getFecRealInicioTs(), pOrdenTrabajo.getFecRealFinalTs());
    			  
    			  if(loHrsDuracionOt == 0 && pAm.getHrsDuracion() != 0){
    				  loHrsDuracion = pAm.getHrsDuracion();
    			  } 
    			  else if(loHrsDuracionOt != 0 && pAm.getHrsDuracion() == 0){
    				  loHrsDuracion = loHrsDuracionOt;
    			  }
    			  else{
    				  loHrsDuracion = ((pAm.getHrsDuracion() + loHrsDuracionOt) / 2);
    			  }
    			  
    			  pAm.setHrsDuracion(loHrsDuracion);
    		  }
    		  
              pAm.update(conn);

              // Reread after the update so callers get the stored copy, with its new lock value,
              // for any later update in the same close.
              pAm=CenmanEmAccionMantenimiento.read(conn, pAm.getIdAccionMto());

      }

      return pAm;

    }

  	/**
	* Se quita el Id de la OT de las validaciones de equipos asociadas a la OT con reglamento
	*
	* @param    CenmanEmOrdenTrabajo pOrdenTrabajo, Connection conn, Request request
	* @throws
	*           SQLException,
	*           GcgcCorruptedRegisterException,
	*           InvalidRequest
	*/

   private void clearIdWorkOrder(CenmanEmOrdenTrabajo pOrdenTrabajo, Connection conn, Request request) throws SQLException, GcgcCorruptedRegisterException, InvalidRequest{
	   
	   int inSize = 0;
	   Date dFecAct = new Date(new java.util.Date().getTime());
	   
	   CenmanMlValEquipAct pValEquipAct = null;
	   Vector vecValEquipAct = null;
	   
	   // Only orders with a regulation have equipment validations to unlink; a null order does
	   // nothing. The update program recorded is this service's class name.
	   if(pOrdenTrabajo != null && !pOrdenTrabajo.isNullIdReglamento()){
		   vecValEquipAct = CenmanMlValEquipAct.search(conn, "ID_OT=" + pOrdenTrabajo.getIdOt() , "");
		   inSize = vecValEquipAct.size();
		   for (int i=0;i < inSize;i++){
			  pValEquipAct =(CenmanMlValEquipAct)vecValEquipAct.elementAt(i);
			  pValEquipAct.setNullIdOt();
			  pValEquipAct.setUpdateDate(dFecAct);
			  pValEquipAct.setUpdateUser(String.valueOf(request.getUser().getId()));
			  pValEquipAct.setUpdateProgram(this.getClass().getName());
			  pValEquipAct.update(conn);
		   }
	   } 
   }

   /**
    * Checks one order before closing it and returns whether it may continue. Most failed checks
    * throw when the request holds one order and return false otherwise. The stop-dates and
    * clearance checks throw in both modes. A refusal from the operations interface skips every
    * other check and sets booNoClOtStPtcc.
    */
   private boolean closeVerifications(CenmanEmOrdenTrabajo pOrdenTrabajo, Long loIdOt, Request request, ResourceBundle resourceBundle, Connection conn, int nElementSize, boolean boCloseOtPtcc) throws InvalidRequest, SQLException, GcqsQuerySystemException, DeviceException, MissingMandatoryFieldException, InvalidResult, InvalidValueFormatException, BusinessRuleException, GcgcCorruptedRegisterException{
	   boolean boSeguir = true;
	   boolean booValidarEstado = true;
	   Long loCont = null;
	   Object[][] obQueryValue = null;
	   List vecQS = null;
	   List vecStops = null;
	   Vector vecQuery = null;
	   Vector vOts = null;
	   List vecDescar = null;
	   List vecParam = null;
	   CenmanParametrizacionInstalc pParametr = null;
	   Object[] objRow;
	   int numFields = 0;
	   String lsField = "";
	   String lsWhere = "";
	   String lsCampos = "";
	   String lsDesCampo = "";
			  
			  // When the operations interface check is on, a refusal skips every other check.
			  // isPossibleToClose throws if the interface does not answer with a single Boolean.
			  if(boCloseOtPtcc){
				  if(this.isPossibleToClose(pOrdenTrabajo, conn, request)){
					  boSeguir = true;
					  this.booNoClOtStPtcc = false;
				  }
				  else{
					  boSeguir = false;
					  this.booNoClOtStPtcc = true;
				  }
			  }
			  
			  if(boSeguir){
				// An order waiting for close approval, with approval enabled, skips the
				// realized-state check below.
				if (this.checkParametrizationInstalationApproval(conn, resourceBundle) 
						&&  pOrdenTrabajo.getCodEstado().equals(CenManShared.getManOtEstadoEspera()) 
						&& pOrdenTrabajo.getCodMotivo().equals(CenManShared.getCodMotivoEsperaCloApr())){
				
					booValidarEstado = false;
				}
			  
			  // Orders other than action-type ones must be in the realized state to be closed.
			  if (pOrdenTrabajo.getIdTipoTbjo() != CenManShared.getManTipoTbjoAcciones()&& booValidarEstado){
			      if (!pOrdenTrabajo.getCodEstado().equals(CenManShared.getManOtEstadoReali())){
					   if (nElementSize==1){
						   throw new BusinessRuleException(resourceBundle.getString("ErrorNotRealiz"), -100);
						 }else{
						   boSeguir = false;
					   }
					 }
			  	 }
			
			  // Breakdown checks throw in strict mode; in batch mode the error is logged and the
			  // order is only kept open.
			  if (nElementSize==1){
				  //Comprobamos si tenemos que cerrar la avería del LC
				  this.associatedDamages(loIdOt, request, resourceBundle, conn);
			  }else{
				  try {
					  //Comprobamos si tenemos que cerrar la avería del LC
					  this.associatedDamages(loIdOt, request, resourceBundle, conn);
				  } catch (BusinessRuleException e) {
					  boSeguir = false;
					  Log.getInstance().error(e.getMessage());
				  }
			  }
					
			  // Fails when cost loading is required and the order has no loaded cost.
			  if(!this.associatedCost(loIdOt, request, resourceBundle, conn)){
				  if (nElementSize==1){
					  throw new BusinessRuleException(resourceBundle.getString("ErrorAssociatedCost"), -100);
					  }else{
						boSeguir = false;
					  }
			  }
			  
			  // Missing real dates are checked only when the external-send flag is off. In strict
			  // mode the message depends on whether the order is an action, a round or another
			  // type.
			  if(!CenManShared.getManEnableCallSapIberd()){
			      if (pOrdenTrabajo.isNullFecRealInicioTs() || pOrdenTrabajo.isNullFecRealFinalTs()){
					   if (nElementSize==1){
						String error = "";
						if (pOrdenTrabajo.getIdTipoTbjo() == CenManShared.getManTipoTbjoAcciones()){
							error = resourceBundle.getString("ErrorNotCompletedFieldsAction");
						}else if (pOrdenTrabajo.getIdTipoTbjo() == CenManShared.getTipoTbjoRonda()){
							error = resourceBundle.getString("ErrorNotCompletedFieldsRound");
						}else{
							error = resourceBundle.getString("ErrorNotCompletedFields");
						}
						throw new BusinessRuleException(error, -100);
					   }else{
						   boSeguir = false;
					   }
				   }
			  }

			  // Valida que las inspecciones asociadas a la OT estén cumplimentadas
			  Log.getInstance().trace("Va a comprobar si la OT tiene reglamento");
			  Log.getInstance().trace("El reglamento es "+ pOrdenTrabajo.getIdReglamento());
			  // Inspections are checked only for orders with a regulation that have never been
			  // closed.
			  if (!pOrdenTrabajo.isNullIdReglamento() && pOrdenTrabajo.isNullFecCierreOt()){
				  Log.getInstance().trace("La OT tiene reglamento");
				  if (!this.verifyRegulationCondition(pOrdenTrabajo.getIdOt(), conn)){
					  if (nElementSize==1){
						  throw new BusinessRuleException(resourceBundle.getString("ErrorNotAllInspectionsDone"), -100);
					  }else{
						  boSeguir = false;
					  }
				  }
			  }
			
			  //validamos si los los equipos de la ot ya se encuentran parados entre las fechas de inicio y fin de la ot
	          obQueryValue = new Object[1][1];
	          obQueryValue[0][0] = loIdOt;

	          vecQS = CenManVerifications.callQuerySystem(obQueryValue, "CENMAN_EM_ValidateFlgStopEquipWo", request, resourceBundle, conn);
	          vecStops = (Vector)(((Vector)vecQS).elementAt(0));
	          objRow = (Object[])(Object[])((Vector)vecStops).elementAt(0);
	          loCont = new Long(""+objRow[0]);

	          if(null!=loCont && loCont>0)
	          {
	             throw new BusinessRuleException(resourceBundle.getString("ErrorNotFullStopDatesEquipWo"), -100);
	          }

	          //Validamos que todos los campos obligatorios estén cumplimentados
	          obQueryValue = new Object[1][3];
	          obQueryValue[0][0] = ""+CenManShared.getCodManValueEntityWorkOrder() ;
	          obQueryValue[0][1] = ""+CenManShared.getCodManValueOtActionClose();
	          obQueryValue[0][2] = ""+ this.getIdConnectionNode(request) ;

	          vecQS = CenManVerifications.callQuerySystem(obQueryValue, "CENMAN_EM_GET_CAMPOS_OBLIGATORIOS_METHOD", request, resourceBundle, conn);
	          vecQuery = (Vector)(((Vector)vecQS).elementAt(0));
	          numFields = ((Vector)vecQuery).size();
	          lsField = "" ;
	          // Builds the criteria so that every field can append " OR ... IS NULL". Example:
	          // fields A and B for order 7 give " ID_OT = 7 AND ( 0 = 1  OR A IS NULL  OR B IS
	          // NULL  )", and the descriptions are joined as "descA, descB" for the message.
	          lsWhere = " ID_OT = "+ loIdOt+" AND ( 0 = 1 " ;
	          lsCampos = "" ;
	          lsDesCampo = "";

	          for(int i = 0; i < numFields; i++)
	          {
	             objRow = (Object[])(Object[])((Vector)vecQuery).elementAt(i);
	             lsField = ""+objRow[0];
	             // COD_CENTRO_GEST is replaced by the subquery from replaceArg, which picks
	             // between the control table's cost center and the order's own column.
	             if(lsField.equals("COD_CENTRO_GEST")){
	            	 lsField = this.replaceArg(loIdOt); 
	             }
	             lsDesCampo = ""+objRow[1];
	             lsWhere += " OR " + lsField + " IS NULL ";

	             if(i==0)
	             {
	                lsCampos = lsDesCampo;
	             }
	             else
	             {
	                lsCampos = lsCampos +", " + lsDesCampo;
	             }
	          }

	          lsWhere = lsWhere +" )" ;
	          Log.getInstance().trace("WHERE de ot sin rellenar campos obligatorios"+lsWhere);
	          // With no configured fields the search is skipped and the order passes; any returned
	          // row means a mandatory field is empty.
	          if (numFields>0)
	          {
	             vOts = CenmanEmOrdenTrabajo.search(conn,lsWhere,"");
	             if(null!=vOts && vOts.size()>0){
					if (nElementSize==1){
						Object obInputArgs[] = { lsCampos };
						String strMESSAGE = MessageFormat.format(((CenManResourceBundle)resourceBundle).getString("ErrorCfgMandatoryFields"),  obInputArgs );
						throw new BusinessRuleException(strMESSAGE, -100);
		            }else{
		            	boSeguir = false;
		            }
	             }
	          }
			  
			  if(!this.notificacionCierreOtOpenSGI(conn, loIdOt, resourceBundle, request)){
				// El mensaje de error incluye las solicitudes no cerradas acumuladas en arrNoCerrSol
	            	if (nElementSize==1){
	            		String errorCancelOt = resourceBundle.getString("SolicitudesNoCerradas");
	            	 	if (arrNoCerrSol!=null){
	            	 		if(arrNoCerrSol.size()>0){
	            	 		 	for (int i=0; i<arrNoCerrSol.size(); i++){
		            		 	 		errorCancelOt += " "+arrNoCerrSol.get(i);
		                    	}		            
		            		}
	            	 	}
	   					throw new BusinessRuleException(errorCancelOt, -100);
	                }else{
						  boSeguir = false;
					}
			  }
			  
			  
			  // With the integration enabled, any row from the clearance query aborts the batch in
			  // both modes. The message shows the order number and the third and sixth columns of
			  // that row.
			  vecParam = CenmanParametrizacionInstalc.search(conn," cod_parametro='"+CenManShared.getEnableSgiIntegration()+"'  and id_secuencial_empresa="+1+"", null);
				
	        		pParametr = (CenmanParametrizacionInstalc) vecParam.get(0);
				
				if(pParametr.getValor().equals(CenManShared.getManEnabled())){
	        		obQueryValue = new Object[1][1];
		          	obQueryValue[0][0] = loIdOt;
		          	vecQS = CenManVerifications.callQuerySystem(obQueryValue, "CENMAN_EM_ESTADO_DESCARGO_OT_METHOD", request, resourceBundle, conn);
		          	vecDescar = (Vector)(((Vector)vecQS).elementAt(0));
	
		          	if(!vecDescar.isEmpty()){
		          		objRow = (Object[])(Object[])((Vector)vecDescar).elementAt(0);
		          		
		          		Object[] errores = {String.valueOf(pOrdenTrabajo.getNumOt()), String.valueOf(objRow[2]), 
		            			String.valueOf(objRow[5])};
		          		
		          		throw new BusinessRuleException(MessageFormat.format(((CenManResourceBundle)resourceBundle).getString("ErrorOTDescarEstado"), 
		          				errores), -100);
		          	}
				}
				
		        	// With this interface enabled, an order that has sent or reserved material
		        	// requests, or spare parts on its work parts, must have its material balance
		        	// confirmed.
		        	vecParam = CenmanParametrizacionInstalc.search(conn,"cod_parametro ='"+CenManShared.getEnableSapEpsaInterface()
			        			+"' and id_secuencial_empresa = "+1+"", null);
			        	
			       	pParametr = (CenmanParametrizacionInstalc) vecParam.get(0);

			       	if(pParametr.getValor().equals(CenManShared.getManEnabled())){
			       		List vMatPed = CenmanEmOtPeticionMaterial.search(conn, "id_ot = " + loIdOt + " and estado in ('" 
			       				+ CenManShared.getStatePeticionesEnviadas() + "','" 
			       				+ CenManShared.getStatePeticionesConfirmReserva() + "')", "");
			       	
			       	
			       		List vMatImp = CenmanEmParteRepuestos.search(conn, "id_parte in( " + 
			       			"select id_parte from cenman_em_ot_parte_trabajo where id_ot = " + loIdOt + ")", "");
			       	
			       		
			       		if(!vMatPed.isEmpty() || !vMatImp.isEmpty()){
			       			if(!CenmanEmOrdenTrabajo.read(conn, loIdOt).getFlgConfBalance()){
			       				if (nElementSize==1){
			       					throw new BusinessRuleException(resourceBundle.getString("ErrorNotBalanceMaterial"), -100);
			       				}
			       				else{
			       					boSeguir = false;
			       				}
			       			}
			       		}
			       	}
			  }
	   return boSeguir;
   	}

    /**
     * Exactly one parameter row with company 1 must exist, otherwise the method throws with the
     * ErrorParametroNoEsta text. It returns true only when the row's value equals the enabled
     * code.
     */
    public static boolean checkOpeInterfaceActivation(Connection conn,
                                  ResourceBundle resourceBundle)
                           throws SQLException, BusinessRuleException
    {
        boolean booResult = false;
        // recuperamos el parametro de instalacion
        List vecParam = null;
        vecParam = CenmanParametrizacionInstalc.search(
                      conn,
                      "cod_parametro = '"
                           + CenManShared.getCodManValueParamOpeCloseOtInterface()
                           + "' and id_secuencial_empresa =" + 1,
                      null);

    // Si no lo encuentra tengo un error de parametrizacion
        if ( vecParam.size() == 1 )
        {
      CenmanParametrizacionInstalc pParamInstalc
                = (CenmanParametrizacionInstalc)vecParam.get(0);

      if ( (pParamInstalc.getValor()).equals(CenManShared.getManEnabled()) )
      {
          booResult = true;
      }
      return booResult;
    }
        else
        {
            throw new BusinessRuleException(
                     resourceBundle.getString("ErrorParametroNoEsta"),-100);
        }
    }

    /**
     * This method checks if the installation parameter that enables
     * the special condition check is enabled
     */
    public static boolean checkSpecialConditionInterfaceActivation(
                                    Connection conn,
                                    ResourceBundle resourceBundle)
                                     throws SQLException, BusinessRuleException
    {
        boolean booResult = false;
        // recuperamos el parametro de instalacion
        List vecParam = null;
        vecParam = CenmanParametrizacionInstalc.search(
                      conn,
                      "cod_parametro = '"
                           + CenManShared.getMANEnableCheckSpecialCondition()
                           + "' and id_secuencial_empresa =" + 1,
                      null);

    // Si no lo encuentra tengo un error de parametrizacion
        if ( vecParam.size() == 1 )
        {
      CenmanParametrizacionInstalc pParamInstalc
                = (CenmanParametrizacionInstalc)vecParam.get(0);

      if ( (pParamInstalc.getValor()).equals(CenManShared.getManEnabled()) )
      {
          booResult = true;
      }
      return booResult;
    }
        else
        {
            throw new BusinessRuleException(
                       resourceBundle.getString("ErrorParametroNoEsta"),-100);
        }
    }

   /**
    * This method validates the Ot to close depending on
    * the special condition for the operations company
    */
    public static boolean isPossibleToClose(CenmanEmOrdenTrabajo pOt,
                                            Connection conn,
                                            Request req)
                                 throws BusinessRuleException, InvalidRequest
    {
        // Delegates to the operations interface; true only when it answers with a single true
        // value.
        return processCallOpeWoClose(pOt.getIdOt(), conn, req);
    }

    /**
     * Sends the order id as a string under the label ID_OT and reads the single Boolean answer
     * through processReturnData.
     */
    private static boolean processCallOpeWoClose(long loIdOt,
                                                 Connection conn,
                                                 Request req)
                                 throws BusinessRuleException, InvalidRequest
    {
        boolean lbReturn = false;
        CenRqHeaderData rqHeaderData = null;
        List inputArguments = new ArrayList(10);
        List inputLabels = new ArrayList(10);
        List outputData = null;
        Log.getInstance().trace("INIT interfase OPERACION Cerrar OTS");

        prepareInputParameters(inputArguments, inputLabels,
                               loIdOt);

        rqHeaderData = new CenRqHeaderData(req, conn);
        Log.getInstance().trace("interfase OPERACION cerrar OTS id_ot = "
                                   + loIdOt);

        outputData = CenBdiInterfaceLaunchHelper.launchInterface(rqHeaderData,
                            CenManShared.getCodInterfaseManOpeCloseWorkOrder()
                            ,(ArrayList)inputArguments, (ArrayList)inputLabels);

        lbReturn = processReturnData(outputData);
        Log.getInstance().trace("END interfase OPERACION Cerrar OTS");
        return lbReturn;
    }

    /**
     * Overload for the numeric id; the ArrayList overload with three strings builds the
     * fixed-width frame for the request notification instead.
     */
    private static void prepareInputParameters(List inputParams
                                    ,List inputLabels, long loIdOt)
    {
        inputParams.add( String.valueOf(loIdOt));
        inputLabels.add("ID_OT");
    }

   /**
    * This method analyses the result of the interface to close the
    * Work Order
    */
    private static boolean processReturnData(List outputData)
                                     throws CenBusinessRuleException
    {
     int intNumOutData = 0;
     Boolean boReturnedData = null;
     List alTemp = null;
     boolean booReturn = false;

     // The first output row must hold exactly one value, read as a Boolean. Any other size throws
     // with the key ErrorCallingOpeWoClose, and a false value returns false.
     alTemp = (ArrayList)outputData.get(0);
     intNumOutData = alTemp.size();
     if ( intNumOutData == 1)
     {
         boReturnedData = (Boolean)alTemp.get(0);
         Log.getInstance().trace("Resultado interfase OPERACION permitir Cerrar OT: "
                                    + boReturnedData);
         if ( boReturnedData.booleanValue())
         {
             booReturn = true;
         }

     }
     else
     {
         // No se ha devuelto lo esperado
         launchException("ErrorCallingOpeWoClose");
     }

     return booReturn;

    }

    /**
     * Se busca las incidencias relacionadas con la OT del parametro y,
     * para aquellas que no esten cerradas ni canceladas, se envia a OpenSGI
     * la notificacion del cierre.
     *
     * @param conn
     * @param idOt
     * @param resourceBundle
     *
     * @return true si el proceso se ha completado con exito, o false si
     *          no se ha podido completar debido a que han fallado algunas interfases
     * @throws SQLException
     * @throws CenBusinessRuleException
     */
    private boolean notificacionCierreOtOpenSGI(Connection conn,
                                                  long idOt,
                                                  ResourceBundle resourceBundle,
                                                  Request request)
            throws SQLException, CenBusinessRuleException,
                   GcgcCorruptedRegisterException, InvalidRequest
    {
        boolean interfazOK = true;
        Date dFecAct = new Date(System.currentTimeMillis());
        // Reset at each call, so the message built in closeVerifications lists only the current
        // order's failed requests.
        arrNoCerrSol = new ArrayList();

        // Nothing is sent when the integration is off, and the method returns true; a missing
        // parameter throws.
        if (integracionOpenSGIHabilitada(conn)) {
            Vector vSolicitudes =
                CenmanEmSolIncRelOts.search
                    (conn, "ID_OT = " + idOt, null);

            CenmanEmSolIncidenciaDis pIncidencia = null;
            CenmanEmSolicitudTrabajo pSolicitud = null;

            if (vSolicitudes != null && vSolicitudes.size() > 0) {
                for (int i = 0; i < vSolicitudes.size(); i++) {
                  long idSolicitud =
                        ((CenmanEmSolIncRelOts)vSolicitudes.get(i)).getIdSolIncidencia();

                    pIncidencia = CenmanEmSolIncidenciaDis.read(conn, idSolicitud);

                    // Si la incidencia no esta cerrada ni cancelada, se le envia a
                    // OpenSGI el estado cerrada (CERR)
                    if (!pIncidencia.getEstado().equals(CenManShared.getStateSolIncidenciaCerrada()) &&
                           !pIncidencia.getEstado().equals(CenManShared.getStateSolIncidenciaCancelada())) {

                      // Only incidences that are neither closed nor cancelled are notified;
                      // finished ones are skipped.
                      pSolicitud = CenmanEmSolicitudTrabajo.read(conn, pIncidencia.getIdSolicitud());
                      boolean resInterfase = false;

                    // An exception or a negative answer records the request number and marks the
                    // run as failed, but the loop goes on with the next incidence.
                    try
                    {
                            resInterfase =
                              interfaseOpenSGI12S(conn,
                                                  pSolicitud.getNumSolicitud(),
                                                  pIncidencia.getNumIncidencia(),
                                                  resourceBundle, request);
                    }
                    catch(Exception e)
                    {
                        arrNoCerrSol.add( String.valueOf(pSolicitud.getNumSolicitud()) );
            Log.getInstance().error(e.getMessage());
                        interfazOK = false;
                        continue;
                    }

                                         // A positive answer closes the incidence locally with
                                         // flag 1 and the closed state, inside the batch
                                         // transaction.
                                         if (resInterfase)
                                         {
                                        pIncidencia.setFlgCerrCanc(1);
                                                pIncidencia.setEstado(CenManShared.getStateSolIncidenciaCerrada());
                                                pIncidencia.setUpdateDateExtended(dFecAct);
                                              pIncidencia.setUpdateUser(String.valueOf(request.getUser().getId()));
                                                pIncidencia.setUpdateProgram("notificacionCierreOtOpenSGI");
                                                pIncidencia.update(conn);
                                         }
                    else
                    {
                        arrNoCerrSol.add( String.valueOf(pSolicitud.getNumSolicitud()) );
                        interfazOK = false;

                    }
                    }//fin if (!pIncidencia.getEstado()
                } // Fin del for
            }
        }
        return interfazOK;
    } //fin del notificacionCierreOtOpenSGI

    /**
     * All three failure kinds are converted to CenBusinessRuleException with the bundle text for
     * this interface; successful output rows are logged one by one.
     */
    private static ArrayList callOpenSGI12S(ArrayList inputArguments,
                                            ArrayList inputLabels, Connection conn,
                                            ResourceBundle resourceBundle,
                                            Request request)
      throws CenBusinessRuleException
    {
        CenRqHeaderData rqHeaderData = null;
        ArrayList outputData         = null;

        try
        {
            rqHeaderData = new CenRqHeaderData(request, conn);
            outputData = CenBdiInterfaceLaunchHelper.launchInterface(
                                  rqHeaderData, CenManShared.getCodInterfaseOpenSgi12S(),
                                  inputArguments, inputLabels);
      Log.getInstance().info("------------VUELTA----------");
      for (int i = 0; i<outputData.size(); i++)
        Log.getInstance().info(">"+outputData.get(i).toString());
        }
        catch (CenActionNotAllowedException e)
        {
           launchException(e, -100,
                           resourceBundle.getString("ErrorInterfaseCCCMAN012S"));
        }
        catch (BusinessRuleException e)
        {
           launchException(e, -100,
                           resourceBundle.getString("ErrorInterfaseCCCMAN012S"));
        }
        catch (InvalidRequest e)
        {
           launchException(e, -100,
                           resourceBundle.getString("ErrorInterfaseCCCMAN012S"));
        }
        return outputData;
  }

    /**
     * Este metodo construye la trama de entrada de la interfase CCCMAN0012S
     * con el numero de solicitud, el numero de incidencia y el parametro indicado
     *
     * @param inputParams lista de parametros de entrada
     * @param inputLabels lista de etiquetas de entrada
     * @param numOt numero de solicitud
     * @param numIncidencia numero de incidencia
     * @param parametro codigo a enviar
     */
    private static void prepareInputParameters(ArrayList inputParams,
                           ArrayList inputLabels, String numOt,
                           String numIncidencia, String parametro)
    {
    // Clears both lists, then concatenates three fields of widths 10, 7 and 2 built by
    // buildFieldTrame into one frame sent under the label str_trama. A null request number becomes
    // an empty width-10 field.
    inputParams.clear();

    // Creacion de la trama para la interfase CCCMAN0012S
    String strTrama = "";

    if (null == numOt)
      strTrama = strTrama +
        CenManEmInsertWorkOrderService.buildFieldTrame("", 10);
    else
      strTrama = strTrama + CenManEmInsertWorkOrderService.buildFieldTrame(numOt, 10);

    strTrama = strTrama + CenManEmInsertWorkOrderService.buildFieldTrame(numIncidencia, 7);
    strTrama = strTrama + CenManEmInsertWorkOrderService.buildFieldTrame(parametro, 2);
    Log.getInstance().info("Interface CCCMAN0012S. Trama Enviada:" + strTrama + "--");

    inputParams.add(strTrama);
    inputLabels.clear();
    inputLabels.add("str_trama");
  }

    /**
     * Sends the closed code for one request and incidence. Success means the first value of the
     * first output row starts with the character 0.
     */
    private static boolean interfaseOpenSGI12S(Connection conn,
                          long numSolicitud, long numIncidencia, ResourceBundle resourceBundle,
        Request request)
         throws CenBusinessRuleException
    {
        boolean interfazOK = false;
        ArrayList inputParams = new ArrayList(3);
        ArrayList inputLabels = new ArrayList(3);
        ArrayList outputData = null;

        prepareInputParameters(inputParams, inputLabels, String.valueOf(numSolicitud),
                                             String.valueOf(numIncidencia), "CERR");
        outputData = callOpenSGI12S(inputParams, inputLabels, conn, resourceBundle, request);

        if (((String)((ArrayList)outputData.get(0)).get(0)).charAt(0) == '0')
        interfazOK = true;

    return interfazOK;
    }


    /** Este metodo obtiene la descripcion de la excepcion que tiene el
     * codigo strKey y lanza una excepcion CenBusinessRuleException con
     * dicha descripcion
     * @param strKey String que contiene el codigo de la excepcion
     * @throws CenBusinessRuleException con el mensaje contenido en el codigo
     *          de excepcion
     */
    private static void launchException(String strKey)
                              throws CenBusinessRuleException
    {
      // The key itself is formatted as the message; no bundle lookup takes place.
      String strMessage = String_helper.format(strKey,0);
      CenBusinessRuleException exc =
            new CenBusinessRuleException(-100, strKey, strMessage);
      throw exc;
     }




    /**
     * Comprueba si esta habilitada la integracion con OpenSGI
     * @param conn
     * @return true si el parametro de integracion esta habilitado
     * @throws SQLException
     * @throws CenBusinessRuleException si el parametro no esta definido
     */
    private static boolean integracionOpenSGIHabilitada(Connection conn)
            throws SQLException, CenBusinessRuleException
    {
        // Searches by parameter code alone, without the company filter used elsewhere. No row or
        // more than one row throws.
        boolean habilitada = false;

        Vector vecParam =
                CenmanParametrizacionInstalc.search
                    (conn, "cod_parametro='"
                              + CenManShared.getEnableSgiIntegration() + "'",
                                                                       null);
        if (vecParam.size() != 1) {
            launchException("ErrorParametroNoEsta");
        } else
            {
            CenmanParametrizacionInstalc pParamInstalc =
                    (CenmanParametrizacionInstalc)vecParam.elementAt(0);
            if ((pParamInstalc.getValor()).equals(CenManShared
                                         .getManEnabled())) {
                habilitada = true;
            }
        }
        return habilitada;
    }

    /**
     * Este metodo se ejecutara para comprobar que se cumplen las condiciones para cerrar
     * una OT
     * @param lonIdOt identificador de la OT
     *
     * @throws SQLException
     */
    private boolean verifyRegulationCondition(long lonIdOt, Connection conn)
                                                            throws SQLException
    {
       // True when the order has as many inspections as equipment validations, e.g. 3 and 3, or 0
       // and 0; 3 inspections with 2 validations fails.
       boolean booVerify = false;
       List listOfInspeccions = null;
       List listOfValEquipAct = null;

       listOfInspeccions = CenmanMlInspeccion.search(conn,"id_ot="+lonIdOt,null);
       listOfValEquipAct = CenmanMlValEquipAct.search(conn,"id_ot="+lonIdOt,null);

       Log.getInstance().trace("Numero de inspecciones "+listOfInspeccions.size());
       Log.getInstance().trace("Numero de actuaciones "+listOfValEquipAct.size());

       if (listOfInspeccions.size() == listOfValEquipAct.size() )
       {
            booVerify = true;
       }
       return booVerify;
    }

    /**
     * Este metodo comprueba si la OT ya tiene registrado el estado cerrada.
     *
     * @param loIdOt identificador de la OT
     *
     * @return false si la OT ya tiene el estado cerrada, true en otro caso
     *
     * @exception SQLException
     * @exception CenBusinessRuleException
     */
    private boolean closeVerificationsAccMto(Long loIdOt, Connection conn)
            throws java.sql.SQLException,com.cydenex.ocen.util.CenBusinessRuleException
        {
          boolean boSeguirAccmto = true;
          //Se coge el estado de la OT
          if (CenmanEmOtEstados.countByCriteria(conn,"id_ot ="+loIdOt.longValue() +
                     " and cod_estado='"+CenManShared.getManOtEstadoCerr()+"'")!=0)
                    {
                        boSeguirAccmto = false;
          }
          return boSeguirAccmto;
     }

    /**
     * Este metodo verifica si se ha asociado algun coste o no.
     *
     * @param loIdOt identificador de la OT
     *
     * @exception InvalidRequest
     * @exception SQLException
     * @exception GcqsQuerySystemException
     * @exception DeviceException
     * @exception MissingMandatoryFieldException
     * @exception InvalidResult
     * @exception InvalidValueFormatException
     * @exception BusinessRuleException
     */
    private boolean associatedCost(Long loIdOt,
                                   Request request,
                                   ResourceBundle resourceBundle,
                                   Connection conn)
            throws InvalidRequest,java.sql.SQLException,GcqsQuerySystemException,
                  com.cydenex.ocen.util.genbundle.DeviceException,
                  isf.servlets.MissingMandatoryFieldException,isf.servlets.InvalidResult,
                  isf.servlets.InvalidValueFormatException,
                  BusinessRuleException
    {
          // The check runs only when the loaded-cost parameter exists and holds the disabled code.
          // A missing parameter, or any other value, returns true.
          CenmanParametrizacionInstalc pParamInstalc = null;
          Vector vecCenmanParInstalc = new Vector();
          String strUserName = null;          //para usar en la verificacion
          String strLanguage = null;          //para usar en la verificacion
          String strCountry  = null;          //para usar en la verificacion
          long   loUserId    = 0;             //para usar en la verificacion
          long   loProfileId = 0;             //para usar en la verificacion
          long   loNumFields = 0;             //para usar en el search de la verificacion
          boolean boAssociated = true;

          strUserName = request.getUser().getName();
          strLanguage = request.getLanguage().getLanguageCode();
          strCountry = request.getCountry().getCountryCode();
          loUserId = request.getUser().getId();
          loProfileId = request.getProfile().getId();
          pParamInstalc = new CenmanParametrizacionInstalc();

          //obtengo el valor del parametro de coste cargado en la OT
          vecCenmanParInstalc =
                     CenmanParametrizacionInstalc.search(conn,
                     "COD_PARAMETRO='"+CenManShared.getManOtLoadedCost()+"'","");

          if ((vecCenmanParInstalc != null) && (vecCenmanParInstalc.size() != 0))
          {
           pParamInstalc = (CenmanParametrizacionInstalc)vecCenmanParInstalc.elementAt(0);

           //si el parametro esta deshabilitado se comprueba que la OT tenga coste
           if ((pParamInstalc.getValor()).equals(CenManShared.getManDisabled()))
           {
               //buscamos si la OT esta cargaCosteCompletada || conCoste
               loNumFields =
                    com.cydenex.ocen.man.common.domain.CenManVerifications.CountVerifyCondition(
                                    loIdOt,
                                    "CENMAN_EM_VERIFY_Ot_Loaded_Cost",
                                    strUserName,
                                    strLanguage,
                                    strCountry,
                                    loUserId,
                                    loProfileId,
                                    resourceBundle,
                                    conn);

               if (loNumFields == 0)
               {
                    boAssociated = false;
               }
           }
            }

          return boAssociated;
    }

    /**
     * Este metodo comprueba que la OT tenga averias asociadas cuando lo requiere.
     *
     * @param loIdOt identificador de la OT
     *
     * @exception SQLException
     * @exception BusinessRuleException si faltan averias o sus datos, o si la OT
     *            pertenece a una agrupacion y tiene averia
     */
    private void associatedDamages(Long loIdOt,
                                   Request request,
                                   ResourceBundle resourceBundle,
                                   Connection conn)
            throws SQLException, BusinessRuleException
    {
          // Rereads the order on the same connection, so changes made earlier in the transaction
          // are seen. Ungrouped orders flagged as breakdowns need at least one breakdown row and,
          // when numbered, complete breakdown data. A grouped order flagged as a breakdown always
          // fails, and unflagged orders pass.
          CenmanEmOrdenTrabajo pOrdenTrabajo = null;
          boolean boDamage = true;
          Long loNumOt = null;
          Long loIdAgrupacion = null;
          long intNumAverias = 0;

          pOrdenTrabajo = CenmanEmOrdenTrabajo.read(conn, loIdOt);
          if (!pOrdenTrabajo.isNullNumOt())
          {
               loNumOt = pOrdenTrabajo.getNumOt();
          }
          if (!pOrdenTrabajo.isNullIdAgrupacion())
          {
               loIdAgrupacion = pOrdenTrabajo.getIdAgrupacion();
          }
          CenManShared.getManOtEstadoCerr();
          intNumAverias = CenmanEmOtAverias.countByCriteria(conn, "id_ot=" + loIdOt.longValue());
          boDamage = pOrdenTrabajo.getFlgAveria();
          pOrdenTrabajo.getCodEstado();

          if (loIdAgrupacion == null)
          {
               if (intNumAverias == 0 && boDamage)
               {
                    throw new BusinessRuleException(resourceBundle.getString("ErrorOTNoAverias"), -100);
               }
               if (boDamage && loNumOt != null
                       && !CenManEmWorkOrderHelper.checkBreakdownDataComplete(loNumOt, conn, request, resourceBundle))
               {
                    throw new BusinessRuleException(resourceBundle.getString("ErrorOTNoAverias"), -100);
               }
          }
          else if (loIdAgrupacion != null && boDamage)
          {
               throw new BusinessRuleException(resourceBundle.getString("ErrorOTTipoTbjoAveriasAgrupacion"), -100);
          }
    }





    /**
     * Fixed-type periodic actions advance their included actions through accMtoIncludedFixes and
     * variable-type ones through accMtoIncludedVariable. Counter generation is handled separately,
     * so an action with both flags runs both paths.
     */
    public static void accMtoIncluded(CenmanEmOrdenTrabajo pOrdenTrabajo,
                                      CenmanEmAccionMantenimiento pAm,
                                      ResourceBundle resourceBundle,
                                      Connection conn, Request request)
      throws InvalidRequest, SQLException, GcqsQuerySystemException, DeviceException,
            MissingMandatoryFieldException, InvalidResult, InvalidValueFormatException,
           BusinessRuleException, GcgcCorruptedRegisterException
    {
      if(pAm.getFlgGenPeriod())
        {
            if (pAm.getTipoActualiz().equals(CenManShared.getManFixesMaintenanceActionUpdateTypeCode()))
            {
                long loIdAccMtoParent = pAm.getIdAccionMto();
                accMtoIncludedFixes(loIdAccMtoParent,pOrdenTrabajo,pAm, resourceBundle, conn, request);
            }
            else if(pAm.getTipoActualiz().equals(CenManShared.getManVariableMaintenanceActionUpdateTypeCode()))
            {
          accMtoIncludedVariable(pOrdenTrabajo,pAm, resourceBundle, conn, request);
            }
        }

        if (pAm.getFlgGenContad())
        {
            long loIdAccMtoParent = pAm.getIdAccionMto();
            accMtoIncludedCount(loIdAccMtoParent,pAm, resourceBundle, conn, request);
        }
    }

  /**
     * Este metodo es el que realiza todo el proceso para generar los avisos de las AM que se han incluido.
     * @param loIdAccMtoParent identificador de la AM padre y correspondiente a la OT
     * @param pOrdenTrabajo OT que se cierra
     * @param pAm AM cuyas AM incluidas se tratan
    */
    public static void accMtoIncludedFixes(long loIdAccMtoParent,
                                           CenmanEmOrdenTrabajo pOrdenTrabajo,
                                           CenmanEmAccionMantenimiento pAm,
                                           ResourceBundle resourceBundle,
                                           Connection conn,
                                           Request request)
      throws InvalidRequest, SQLException, GcqsQuerySystemException, DeviceException,
            MissingMandatoryFieldException, InvalidResult, InvalidValueFormatException,
           BusinessRuleException, GcgcCorruptedRegisterException
    {
        CenmanEmAcMtoComprendidas pAmComprendidas = null;   //para el bucle de AM incuidas
        CenmanEmAcMtoGenPeriod    pAmGenPeriod = null;      //para la generacion periodica
        CenmanEmAcMtoGenPeriod    pAmPeriodParent = null;   //para la generacion periodica con padre
        long intPeriod2 = 0;                                //Periodo a asignar
    long intCanPeriod = 0;                              //Cantidad de UnidadPeriodicidad
    long loIdAmParent = 0;                              //Identificador de la  AM padre
    Vector vecIncluded = null;          //para el bucle de AM incuidas


        pAmComprendidas = new CenmanEmAcMtoComprendidas();
        pAmGenPeriod = new CenmanEmAcMtoGenPeriod();
        loIdAmParent = pAm.getIdAccionMto();

        //Debo de mirar a todas las AM que estan incluidas en la AM de la OT actual
    vecIncluded = CenmanEmAcMtoComprendidas.search(conn, "id_accion_mto="+pAm.getIdAccionMto(),"");

    // Ahora tendria las AM incluidas para ir una a una y tratarlas para el generar los nuevos avisos
    if ( vecIncluded.size() != 0)
    {
            // For each included action the action, the parent's period and its own period are
            // read; any missing record throws. Processing depends on the conditions below.
            for (int intCont = 0; intCont<vecIncluded.size(); intCont++)
            {
                pAmComprendidas = (CenmanEmAcMtoComprendidas)vecIncluded.elementAt(intCont);

                // Si se ha encontrado una AM incluida entonces
                // obtengo la accion de mantenimiento iterada
                pAm = CenmanEmAccionMantenimiento.read(conn, pAmComprendidas.getIdAccionComp());

                if (null == pAm)
                    throw new BusinessRuleException(resourceBundle.getString("CantFindEntity"), -100);

                // Obtenemos todas las caracteristiacas de la periodicidad de las AM padre de la OT
                pAmPeriodParent = CenmanEmAcMtoGenPeriod.read(conn, loIdAmParent);
                if (null == pAmPeriodParent)
                {
                    throw new BusinessRuleException
                              (resourceBundle.getString("CantFindEntity"), -100);
                }

                pAmGenPeriod = CenmanEmAcMtoGenPeriod.read(conn, pAm.getIdAccionMto());
                if (null == pAmGenPeriod)
                {
                    throw new BusinessRuleException
                              (resourceBundle.getString("CantFindEntity"), -100);
                }

        // Included actions that have a current order, or whose next date falls inside the parent's
        // inhibition window, are skipped together with their own included actions.
        if ((pAm.isNullIdOtCurso()) && (verifyIntInhi(pAmGenPeriod, pAmPeriodParent, resourceBundle)) )
        {
                  accMtoIncludedFixes(loIdAccMtoParent, pOrdenTrabajo, pAm, resourceBundle, conn, request);
                  // Realizamos la siguiente OT con el nuevo periodo
                    intPeriod2 = calculateNumPeriod(pOrdenTrabajo.getFecRealFinalTs(), pAmGenPeriod.getFecReferencia(),
                                                (int)pAmGenPeriod.getCanPeriodo(), pAmGenPeriod.getUndPeriodo());
                    // calculateNumPeriod counts period steps from the reference date until the
                    // real end is reached or passed, e.g. reference 1 Jan, 1 month, end 15 Mar
                    // gives 3. Only counts above 1 advance the dates.
                    if (intPeriod2 > 1)
                    {
                        intCanPeriod = pAmGenPeriod.getCanPeriodo();
                        String strUndPeriod = pAmGenPeriod.getUndPeriodo();
                        // Creacion de la siguiente ocurrencia
                        closePeriodicAccMtoOperations(pAmGenPeriod, pAm, pOrdenTrabajo, conn, resourceBundle,
                                (int)intCanPeriod, strUndPeriod, (int)intPeriod2,CenManShared.getManFixesMaintenanceActionUpdateTypeCode(), request);

                    } // Fin del if de generacion periodica
                } // Fin del if de si hay que generar avisos
            } // Fin del for del periodico
        } // Fin del if si hay elementos en el vector de AM incuidas
    } // Fin de accMtoIncludedFixes
    
    /**
	 * Function with intervales control (static)
	 * @param pAmGenPeriod Object CenmanEmAcMtoGenPeriod (not null)
	 * @param pAmGenPerParent Object CenmanEmAcMtoGenPeriod (not null)
	 * @exception    BusinessRuleException
	 */    
	public static boolean verifyIntInhi(CenmanEmAcMtoGenPeriod pAmGenPeriod, 
										CenmanEmAcMtoGenPeriod pAmGenPerParent,
										ResourceBundle resourceBundle) throws BusinessRuleException   {						
		// Builds a window of valIntInhi days on each side of the parent's next date and returns
		// true only when the child's next date lies outside it. Example: parent 10 Jun with 5 days
		// gives (5 Jun, 15 Jun): 12 Jun gives false, 20 Jun or exactly 15 Jun gives true. Either
		// next date missing gives false.
		java.util.Date dateInt1 = null;
		java.util.Date dateInt2 = null;
		java.util.Date dateFecProxGen = null;
		boolean booReturn = false;
		if (pAmGenPeriod != null && !pAmGenPeriod.isNullFecProxGen()){
			if (pAmGenPerParent != null && !pAmGenPerParent.isNullFecProxGen()){
				dateFecProxGen = pAmGenPeriod.getFecProxGen();
				dateInt1 = CenManMethodShared.addDaysDate(pAmGenPerParent.getFecProxGen(),-(int)pAmGenPerParent.getValIntInhi(), resourceBundle);
				dateInt2 = CenManMethodShared.addDaysDate(pAmGenPerParent.getFecProxGen(), (int)pAmGenPerParent.getValIntInhi(), resourceBundle);
				if (dateFecProxGen.after(dateInt1) && dateFecProxGen.before(dateInt2)){
					booReturn = false;
				}else{
					booReturn = true;
				}
			}
		}
		return booReturn;
	}
	
	/**
	 * Function to update the variable intervals of the action included (static)
	 * @param pOrdenTrabajo Object CenmanEmOrdenTrabajo (not null)
	 * @param pAm Object CenmanEmAccionMantenimiento(not null)
	 * @exception    DeviceException    GcqsQuerySystemException    GcgcCorruptedRegisterException    MissingMandatoryFieldException	 
	 */
	public static void accMtoIncludedVariable(CenmanEmOrdenTrabajo pOrdenTrabajo, 
											  CenmanEmAccionMantenimiento pAm,
											  ResourceBundle resourceBundle, 
											  Connection conn, 
											  Request request) throws InvalidRequest, 
                                                                      SQLException, 
                                                                      GcqsQuerySystemException, 
                                                                      DeviceException, 
                                                                      MissingMandatoryFieldException, 
                                                                      InvalidResult,
																	  InvalidValueFormatException,
																	  BusinessRuleException,
																	  GcgcCorruptedRegisterException {	
															  	
		// Advances every included action without a current order, depth first, using the order's
		// real end as the new reference through closePeriodicAccMtoOperations. A missing action or
		// period record throws.
		CenmanEmAcMtoComprendidas pAmComprendidas = null;
		CenmanEmAcMtoGenPeriod pAmGenPeriod = null;
		int intPeriod2 = 0;
		int intCanPeriod = 0;
		Vector vecIncluded = null;

		pAmComprendidas = new CenmanEmAcMtoComprendidas();
		pAmGenPeriod = new CenmanEmAcMtoGenPeriod();
		vecIncluded = CenmanEmAcMtoComprendidas.search(conn, "id_accion_mto=" + pAm.getIdAccionMto(), "");
		if( vecIncluded.size()!=0 ) {
			for( int intCont=0; intCont<vecIncluded.size(); intCont++ ) {
				pAmComprendidas = (CenmanEmAcMtoComprendidas)vecIncluded.elementAt(intCont);
				pAm = CenmanEmAccionMantenimiento.read(conn, pAmComprendidas.getIdAccionComp());
				if (null == pAm) throw new BusinessRuleException(resourceBundle.getString("CantFindEntity"), -100);
				// Recursion runs first, so deeper included actions are advanced before this one.
				if( pAm.isNullIdOtCurso() ) {
					accMtoIncludedVariable(pOrdenTrabajo,pAm, resourceBundle, conn, request);	// Recursion
					pAmGenPeriod = CenmanEmAcMtoGenPeriod.read(conn,pAm.getIdAccionMto());
				   	if (null == pAmGenPeriod) throw new BusinessRuleException(resourceBundle.getString("CantFindEntity"), -100);
					intPeriod2 = calculateNumPeriod(pOrdenTrabajo.getFecRealFinalTs(), pAmGenPeriod.getFecReferencia(), (int)pAmGenPeriod.getCanPeriodo(), pAmGenPeriod.getUndPeriodo());
					intCanPeriod = (int)pAmGenPeriod.getCanPeriodo();
					String strUndPeriod = pAmGenPeriod.getUndPeriodo();
					// An action without a next generation date is always advanced; otherwise only
					// when the order ended after the period's reference date.
					if( pAm.isNullFecProximaGen() ) {
						closePeriodicAccMtoOperations(pAmGenPeriod, pAm, pOrdenTrabajo, conn, resourceBundle, intCanPeriod, strUndPeriod, intPeriod2, CenManShared.getManVariableMaintenanceActionUpdateTypeCode(), request);
					} else {
						if (new Date(pOrdenTrabajo.getFecRealFinalTs().getTime()).after(pAmGenPeriod.getFecReferencia())) {
							closePeriodicAccMtoOperations(pAmGenPeriod, pAm, pOrdenTrabajo, conn, resourceBundle, intCanPeriod, strUndPeriod, intPeriod2, CenManShared.getManVariableMaintenanceActionUpdateTypeCode(), request);
						}
					}
				}
			}
		}
	}	

	/**
	 * Function to update count action included (static)
	 * @param loIdAccMtoParent long id of the parent maintenance action
	 * @param pAm Object CenmanEmAccionMantenimiento(not null)
	 * @exception    SQLException    GcgcCorruptedRegisterException    BusinessRuleException	 
	 */
	public static void accMtoIncludedCount(long loIdAccMtoParent, 
										   CenmanEmAccionMantenimiento pAm,
									       ResourceBundle resourceBundle, 
									       Connection conn, 
									       Request request) throws InvalidRequest, 
                                                                   SQLException, 
                                                                   GcqsQuerySystemException, 
                                                                   DeviceException, 
                                                                   MissingMandatoryFieldException, 
                                                                   InvalidResult,
															       InvalidValueFormatException,
															       BusinessRuleException,
															       GcgcCorruptedRegisterException {	
		// For each included action without a current order, recursion runs first, then its
		// counter, the parent's counter and the parent action are read; any missing record throws.
		CenmanEmAcMtoComprendidas pAmComprendidas = null;
		CenmanEmAcMtoGenContador pAmGenContador = null;
		CenmanEmAcMtoGenContador pAmGenContadorPar = null;
		CenmanEmAccionMantenimiento pAmParent = null;
		Vector vecIncluded = null;

		pAmComprendidas = new CenmanEmAcMtoComprendidas();
		pAmGenContador = new CenmanEmAcMtoGenContador();
		long loIdAmParent = pAm.getIdAccionMto();
		vecIncluded = CenmanEmAcMtoComprendidas.search(conn, "id_accion_mto=" + pAm.getIdAccionMto(), "");
		if( vecIncluded.size()!=0 ) {
			for( int intCont=0; intCont<vecIncluded.size(); intCont++ ) {
				pAmComprendidas = (CenmanEmAcMtoComprendidas)vecIncluded.elementAt(intCont);
				pAm = CenmanEmAccionMantenimiento.read(conn, pAmComprendidas.getIdAccionComp());
				if (null == pAm) throw new BusinessRuleException(resourceBundle.getString("CantFindEntity"), -100);
				if( pAm.isNullIdOtCurso() ) {
					accMtoIncludedCount(loIdAmParent, pAm,resourceBundle, conn, request);
					pAmGenContador = CenmanEmAcMtoGenContador.read(conn, pAm.getIdAccionMto());
				   	if (null == pAmGenContador) throw new BusinessRuleException(resourceBundle.getString("CantFindEntity"), -100);
					pAmGenContadorPar = CenmanEmAcMtoGenContador.read(conn, loIdAccMtoParent);
				   	if (null == pAmGenContadorPar) throw new BusinessRuleException(resourceBundle.getString("CantFindEntity"), -100);
					pAmParent = CenmanEmAccionMantenimiento.read(conn, loIdAccMtoParent);
				   	if (null == pAmParent) throw new BusinessRuleException(resourceBundle.getString("CantFindEntity"), -100);				
					// The counter of the included action's current order is closed only when the
					// parent's reference value is above the included action's and the parent has
					// no next generation date; when no order is found, nothing happens.
					if (pAmGenContadorPar.getValReferencia() > pAmGenContador.getValReferencia() && pAmParent.isNullFecProximaGen()) {
						CenmanEmOrdenTrabajo pOt = CenmanEmOrdenTrabajo.read(conn, pAm.getIdOtCurso());
						if (pOt != null){
							closeCountAccMto(pOt, pAmGenContador, pAm, conn, resourceBundle, request);
						}
					}
				}
			}
		}
	}	
		
	/**
	 * Function to close the action associated to the maintenance work order (static)
	 * @param pAmGenPeriod Object CenmanEmAcMtoGenPeriod
	 * @param pCenmanEmAccionMantenimiento Object CenmanEmAccionMantenimiento (not null)
	 * @param pOrdenTrabajo Object CenmanEmOrdenTrabajo (not null)
	 * @exception    BusinessRuleException    SQLException    GcgcCorruptedRegisterException	 
	 */
	public static CenmanEmAccionMantenimiento closePeriodicAccMto(CenmanEmAcMtoGenPeriod pAmGenPeriod, 
                                                                  CenmanEmAccionMantenimiento pCenmanEmAccionMantenimiento, 
                                                                  CenmanEmOrdenTrabajo pOrdenTrabajo, 
                                                                  Connection conn, 
                                                                  ResourceBundle resourceBundle,
                                                                  Request request) throws SQLException, 
                                                                                          BusinessRuleException,
                                                                                          GcgcCorruptedRegisterException, InvalidRequest {
		// Works out how far the order's real end lies past the period's reference date, then
		// advances every active action sharing this action's code and company according to its
		// update type.
		long loSeconds = 0;
		long loHours = 0;
		int intPeriod2 = 0;
		int intDays = 0;
		int intCanPeriod = 0;
		Vector vecAsociadas = null;
		CenmanEmAccionMantenimiento pAmAsoc = null;	
		vecAsociadas = new Vector();
		CenmanEmAcMtoGenPeriod pAmGenPeriodAux = CenmanEmAcMtoGenPeriod.read(conn, pCenmanEmAccionMantenimiento.getIdAccionMto());
		if (null == pAmGenPeriodAux) throw new BusinessRuleException(resourceBundle.getString("CantFindEntity"), -100);
		// Whole days between reference and real end: an end 10 days and 5 hours later gives 882000
		// s, 245 h and 10 days.
		loSeconds = (pOrdenTrabajo.getFecRealFinalTs().getTime() - pAmGenPeriodAux.getFecReferencia().getTime())/1000;
		loHours = (loSeconds)/(60*60);
		intDays = (int)(loHours/24);
		intPeriod2 = CenManEmOtCloseUpdateService.calculateNumPeriod(pOrdenTrabajo.getFecRealFinalTs(), pAmGenPeriodAux.getFecReferencia(), (int)pAmGenPeriodAux.getCanPeriodo(), pAmGenPeriodAux.getUndPeriodo());
		intCanPeriod = (int)pAmGenPeriodAux.getCanPeriodo();
		String strUndPeriod = pAmGenPeriodAux.getUndPeriodo();
		// Cerramos las acciones de mantenimiento periodicas y similares 
		vecAsociadas = CenmanEmAccionMantenimiento.search(conn, "cod_accion_mto='" + pCenmanEmAccionMantenimiento.getCodAccionMto() + "' and id_secuencial_empresa = " + pCenmanEmAccionMantenimiento.getIdSecuencialEmpresa() + " and cod_estado='" + CenManShared.getManEmActiveStateMaintenanceAction() + "'", null);
		if (pCenmanEmAccionMantenimiento.getTipoActualiz().equals(CenManShared.getManFixesMaintenanceActionUpdateTypeCode())){
			// Fixed type: actions are advanced only when more whole days passed than the period
			// amount, e.g. 10 days against 7; otherwise only the order link is cleared. The
			// returned action is the last one advanced, carrying that row's lock value.
			if (intDays > intCanPeriod){
				for (int intCont=0;intCont<vecAsociadas.size();intCont++){
					pAmAsoc = (CenmanEmAccionMantenimiento) vecAsociadas.elementAt(intCont);
					pCenmanEmAccionMantenimiento = CenManEmOtCloseUpdateService.closePeriodicAccMtoOperations(pAmGenPeriodAux, pAmAsoc, pOrdenTrabajo, conn, resourceBundle, intCanPeriod, strUndPeriod, intPeriod2, CenManShared.getManFixesMaintenanceActionUpdateTypeCode(), request);
					pCenmanEmAccionMantenimiento.setOptimistLock(pAmAsoc.getOptimistLock());
				}
			} else {
				pCenmanEmAccionMantenimiento = setNullOtCurse(pOrdenTrabajo, pCenmanEmAccionMantenimiento, conn, request);
			}
		} else if (pCenmanEmAccionMantenimiento.getTipoActualiz().equals(CenManShared.getManVariableMaintenanceActionUpdateTypeCode())){
			// Variable type advances every matching active action whatever time has passed; an
			// empty match returns the action unchanged.
			for (int intCont=0;intCont<vecAsociadas.size();intCont++){
				pAmAsoc = (CenmanEmAccionMantenimiento) vecAsociadas.elementAt(intCont);
				pCenmanEmAccionMantenimiento = CenManEmOtCloseUpdateService.closePeriodicAccMtoOperations(pAmGenPeriodAux, pAmAsoc, pOrdenTrabajo, conn, resourceBundle, intCanPeriod, strUndPeriod, intPeriod2, CenManShared.getManVariableMaintenanceActionUpdateTypeCode(), request);
				pCenmanEmAccionMantenimiento.setOptimistLock(pAmAsoc.getOptimistLock());
			}
		} else {
			// Any other update type only clears the order link.
			pCenmanEmAccionMantenimiento = setNullOtCurse(pOrdenTrabajo, pCenmanEmAccionMantenimiento, conn, request);
		}
        
		return pCenmanEmAccionMantenimiento;
	}
	
	/**
	 * Function Close the action associated to the maintenance work order (static)
	 * @param pCenmanEmAcMtoGenPeriod Object CenmanEmAcMtoGenPeriod
	 * @param pOrdenTrabajo Object CenmanEmOrdenTrabajo (not null)
	 * @param intPeriod2 int (not null)
	 * @param strPeriodicType String (not null)
	 * @param pCenmanEmAccionMantenimiento (not null)
	 * @exception    BusinessRuleException    SQLException    GcgcCorruptedRegisterException	 
	 */
	public static CenmanEmAccionMantenimiento closePeriodicAccMtoOperations(CenmanEmAcMtoGenPeriod pCenmanEmAcMtoGenPeriod, 
                                                                            CenmanEmAccionMantenimiento pCenmanEmAccionMantenimiento, 
                                                                            CenmanEmOrdenTrabajo pOrdenTrabajo, 
                                                                            Connection conn, 
                                                                            ResourceBundle resourceBundle, 
                                                                            int intCanPeriod,
                                                                            String strUndPeriod, 
                                                                            int intPeriod2, 
                                                                            String strPeriodicType,
                                                                            Request request) throws SQLException, 
                                                                                                    BusinessRuleException,
                                                                                                    GcgcCorruptedRegisterException, 
                                                                                                    InvalidRequest {		
		// Moves the period record to its next generation: variable type rebases it on the order's
		// real end, fixed type keeps the reference and steps forward. The period record is then
		// saved with the user and program of the request.
		CenmanEmAcMtoGenPeriod pCenmanEmAcMtoGenPeriodAux = CenmanEmAcMtoGenPeriod.read(conn,pCenmanEmAccionMantenimiento.getIdAccionMto());
		if (null == pCenmanEmAcMtoGenPeriodAux) throw new BusinessRuleException(resourceBundle.getString("CantFindEntity"), -100);

		/*	Variable update: the close date of the work order becomes the new reference date */
		if (strPeriodicType.equals(CenManShared.getManVariableMaintenanceActionUpdateTypeCode())){
			// Variable type: the reference becomes the order's real end and the next date adds one
			// period; the action's date is moved back by its advance days, e.g. end 10 Mar, 2
			// months and 5 days give 10 May and 5 May before the calendar adjustment.
			pCenmanEmAcMtoGenPeriodAux.setFecReferencia(new Date(pOrdenTrabajo.getFecRealFinalTs().getTime()));
			pCenmanEmAcMtoGenPeriodAux.setFecProxGen(new java.sql.Date(CenManDatesHelper.addDateType(pCenmanEmAcMtoGenPeriodAux.getFecReferencia(),intCanPeriod,strUndPeriod).getTime()));
			pCenmanEmAccionMantenimiento.setFecProximaGen(CenManMethodShared.addDaysDate(pCenmanEmAcMtoGenPeriodAux.getFecProxGen(), -((int)pCenmanEmAccionMantenimiento.getDiasAdelanto()), resourceBundle));

			CenManEmWorkingCalendarHelper.updateGenDateByCalendarPeriod(pCenmanEmAccionMantenimiento, pCenmanEmAcMtoGenPeriodAux, request, resourceBundle, conn);
			
			//PARA CALCULAR LA FECHA DE LAS ACCIONES COMPREDIDAS 
			long loIdAcComp = 0;
			List vComprende = CenmanEmAcMtoComprendidas.search( conn, "id_accion_mto ="+pCenmanEmAccionMantenimiento.getIdAccionMto(), "");
			
			for( int i = 0; i < vComprende.size(); i++ ) {
				loIdAcComp = ((CenmanEmAcMtoComprendidas)vComprende.get(i)).getIdAccionComp();
				CenmanEmAccionMantenimiento pAm = CenmanEmAccionMantenimiento.read(conn, loIdAcComp);
				
				// Included actions without a current order are rebased on the same real end, each
				// with its own period and advance days, and saved.
				if(pAm.getIdOtCurso() == 0 || pAm.isNullIdOtCurso()) {
					CenmanEmAcMtoGenPeriod pAmPeriod = CenmanEmAcMtoGenPeriod.read(conn,loIdAcComp);
					pAmPeriod.setFecReferencia(new Date(pOrdenTrabajo.getFecRealFinalTs().getTime()));
					pAmPeriod.setFecProxGen(new java.sql.Date(CenManDatesHelper.addDateType(pAmPeriod.getFecReferencia(),(int)pAmPeriod.getCanPeriodo(),pAmPeriod.getUndPeriodo()).getTime()));
					pAm.setFecProximaGen(CenManMethodShared.addDaysDate( pAmPeriod.getFecProxGen(),-((int)pAm.getDiasAdelanto()), resourceBundle));
					CenManEmWorkingCalendarHelper.updateGenDateByCalendarPeriod(pAm, pAmPeriod, request, resourceBundle, conn);
					pAm.update(conn);
				}
				
			}			
		} else if (strPeriodicType.equals(CenManShared.getManFixesMaintenanceActionUpdateTypeCode())){
			/*
				Fixed update: the reference date is kept and the next generation date is computed from it.
			*/
			pCenmanEmAcMtoGenPeriodAux.setFecProxGen(new java.sql.Date(CenManDatesHelper.addDateType(pCenmanEmAcMtoGenPeriodAux.getFecReferencia(),(intPeriod2)*intCanPeriod,strUndPeriod).getTime()));
			pCenmanEmAccionMantenimiento.setFecProximaGen(CenManMethodShared.addDaysDate(pCenmanEmAcMtoGenPeriodAux.getFecProxGen(),-((int)pCenmanEmAccionMantenimiento.getDiasAdelanto()), resourceBundle));
		}

		// setNullOtCurse saves the action and rereads it only when it points at this order; the
		// period record below is saved in every case.
		pCenmanEmAccionMantenimiento = setNullOtCurse(pOrdenTrabajo, pCenmanEmAccionMantenimiento, conn, request);
		pCenmanEmAcMtoGenPeriodAux.setUpdateDate( new Date( new java.util.Date().getTime()));
		pCenmanEmAcMtoGenPeriodAux.setUpdateUser(String.valueOf(request.getUser().getId()));
		pCenmanEmAcMtoGenPeriodAux.setUpdateProgram(request.getClass().getName());

		pCenmanEmAcMtoGenPeriodAux.update(conn);

		return pCenmanEmAccionMantenimiento;
	}

	/**
	 * Function Close the action associated to the count maintenance work order (static)
	 * @param pOrdenTrabajo Object CenmanEmOrdenTrabajo (not null)
	 * @param pAmGenContador Object CenmanEmAcMtoGenContador (Not null)
	 * @param pAm Object CenmanEmAccionMantenimiento (Not null)
	 * @exception    BusinessRuleException    SQLException    GcgcCorruptedRegisterException	 
	 */
	public static void closeCountAccMto(CenmanEmOrdenTrabajo pOrdenTrabajo, 
										CenmanEmAcMtoGenContador pAmGenContador,
										CenmanEmAccionMantenimiento pAm,
								        Connection conn, 
                                        ResourceBundle resourceBundle, 
								        Request request) throws SQLException, 
                                                                GcgcCorruptedRegisterException, 
                                                                BusinessRuleException, 
                                                                InvalidRequest, 
                                                                GcqsQuerySystemException, 
                                                                DeviceException {		
		double loValActCont = 0;
		
		// A missing counter record throws; otherwise the counter is reset from the reading taken
		// at the order's real end.
		CenmanEmAcMtoGenContador pAmGenContadorAux = CenmanEmAcMtoGenContador.read(conn, pAm.getIdAccionMto());
		if (null == pAmGenContadorAux) throw new BusinessRuleException(resourceBundle.getString("CantFindEntity"), -100);
		
		// getMeasurementValue
		
		LOG.trace("CIERRE OTS GetMeasurementValue --" + pAmGenContadorAux.getCodContador() + "-" + pOrdenTrabajo.getFecRealFinalTs() + "--");
		loValActCont = getMeasureValue(pAmGenContadorAux.getCodContador(),pOrdenTrabajo.getFecRealFinalTs(), request, conn, resourceBundle);
		LOG.trace("CIERRE OTS GetMeasurementValue --" + loValActCont + "--");
		
		
		// Reference and last values take the reading and the next value adds the interval, e.g.
		// reading 1200 with interval 500 gives 1700.
		pAmGenContadorAux.setValReferencia( loValActCont );
		pAmGenContadorAux.setValProxGen(loValActCont + pAmGenContadorAux.getValIntervalo());
		pAmGenContadorAux.setValUltGen(loValActCont);

		pAmGenContadorAux.update(conn);
		
	}
	
	/**
	 * Function to get measure value
	 * @param codMeasure long (not null)
	 * @param endDate java.sql.Timestamp (not null)
	 * @param request Object Request (Not null)
	 * @param conn Object Connection (Not null)
	 * @param errorBundle Object ResourceBundle (Not null)
	 * @return  double last measurement value of the last three months, or the last known value
	 * @exception    BusinessRuleException    InvalidRequest    DeviceException    GcqsQuerySystemException    SQLException
	 */
	public static double getMeasureValue(long codMeasure, 
                                         Timestamp endDate, 
                                         Request request, 
                                         Connection conn, 
										 ResourceBundle errorBundle) throws BusinessRuleException, 
																	        InvalidRequest, 
                                                                            DeviceException, 
                                                                            GcqsQuerySystemException, 
                                                                            SQLException {
		// Returns the latest reading of the measure up to endDate: first from the readings window,
		// then from the last stored value, and 0 when neither has one.
		double douResult = 0;
		long lonSize = 0;
		int intSize = 0;
		CenBdiMeasureReadingsValuesData measureDataValues;
        CenRqHeaderData rqHeader = new CenRqHeaderData();
        rqHeader.setCountry(request.getCountry()); 
        rqHeader.setLanguage(request.getLanguage()); 
        rqHeader.setProfile(request.getProfile()); 
        rqHeader.setUser(request.getUser());
        rqHeader.setConn(conn);
        
        CenBdiMeasureReadingsRequestData 	measureRequestData 		= null;
        ArrayList	measDatValList	= null;

        measureRequestData = new  CenBdiMeasureReadingsRequestData();
		// The reading window starts three months before the end date and ends at it.
		Timestamp initDate = CenBdiDateFunctionsHelper.moveDate(endDate, 0, -3, 0, 0, 0, 0);
        measureRequestData.setIniDate(initDate);
        measureRequestData.setEndDate(endDate);
        measureRequestData.setMeasureCode(codMeasure);
        
        ArrayList measRqList = new ArrayList(1);
        measRqList.add(measureRequestData);
        
		LOG.trace("CIERRE OTS GetMeasurementValue --" + initDate + "-" + endDate + "--");

        measDatValList = CenBdiMeasureReadingsHelper.getMeasurementReadings(rqHeader,measRqList);
        
		lonSize = measDatValList.size();

		// The last element of the returned list is taken as the latest reading.
		if( lonSize > 0) {
			LOG.trace("CIERRE OTS GetMeasurementValue - valor de ultimos 3 meses");
			intSize = (int)lonSize - 1;
			measureDataValues = (CenBdiMeasureReadingsValuesData) measDatValList.get(intSize);
			douResult = measureDataValues.getValue();
		} else {
			// With no readings in the window, the first column of the first row of the
			// stored-value query is used, and 0 is kept when it is null or absent.
			LOG.trace("CIERRE OTS GetMeasurementValue - ultimo valor");
			
			List vecQS = null;
			Vector vecMeasure = null; //Vector with Response
			Object[] objRow; //Object vector with each row			
			Object[][] obQueryValue = new Object[1][1];
			// The measure code is passed to the query as a Double.
			obQueryValue[0][0] = new Double(codMeasure);
			vecQS = CenManVerifications.callQuerySystem(obQueryValue, "CENMAN_BDI_MeasurementValueQuery", request, errorBundle, conn);
			vecMeasure = (Vector)((Vector)vecQS).elementAt(0);
			if (vecMeasure.size()> 0) {
				objRow = (Object[])vecMeasure.elementAt(0);
				if (objRow[0] != null) {
					douResult = (new Double(objRow[0].toString())).doubleValue();
				}
			}
		}
		LOG.trace("CIERRE OTS GetMeasurementValue --" + douResult + "--");
		
		return douResult;
	} 
 // Anula la fecha de la proxima generación de la acción de medida
  public static void closeMeasureMentAccMto(CenmanEmAcMtoGenMedida pAmGenMedida,
                                            CenmanEmAccionMantenimiento pAm,
                                            Connection conn,
                                            ResourceBundle resourceBundle) throws SQLException,
                                                                                  GcgcCorruptedRegisterException,
                                                                                  BusinessRuleException
  {
    // A missing measure record throws; otherwise its next generation date is set to null and
    // saved.
    CenmanEmAcMtoGenMedida pAmGenMedidaAux = CenmanEmAcMtoGenMedida.read(conn,
                                                                         pAm.getIdAccionMto());
    if (null == pAmGenMedidaAux)
    {
      throw new BusinessRuleException(resourceBundle.getString("CantFindEntity"),
                                      -100L);
    }
    pAmGenMedidaAux.setNullFecProxGen();
    pAmGenMedidaAux.update(conn);
  }

  // Pone a cero el valor actual de la acción de caso
  public static void closeCaseAccMto(CenmanEmAcMtoGenCaso pAmGenCaso,
                                     CenmanEmAccionMantenimiento pAm,
                                     Connection conn,
                                     ResourceBundle resourceBundle) throws SQLException,
                                                                           GcgcCorruptedRegisterException,
                                                                           BusinessRuleException
  {
    CenmanEmAcMtoGenCaso pAmGenCasoAux = CenmanEmAcMtoGenCaso.read(conn,
                                                                   pAm.getIdAccionMto());
    // A missing case record throws before anything is written.
    if (null == pAmGenCasoAux)
    {
      throw new BusinessRuleException(resourceBundle.getString("CantFindEntity"),
                                      -100L);
    }
    pAmGenCasoAux.setValActual(0.0);
    pAmGenCasoAux.update(conn);
  }

  /**
   * Inserts one closed-state history row for the order with the current user as responsible; a
   * null motive is stored as an explicit null.
   */
  private void storeLog(Connection conn,
                        Long loIdOt,
                        Request request,
                        String strCodMotivo) throws SQLException,
                                                    InvalidRequest,
                                                    BusinessRuleException
  {
    CenmanEmOtEstados pOtEstados = null;

    pOtEstados = new CenmanEmOtEstados();
    pOtEstados.newId(conn);
    pOtEstados.setCreateDate(new Date(new java.util.Date().getTime()));
    pOtEstados.setUpdateDate(new Date(new java.util.Date().getTime()));
    pOtEstados.setUpdateUser(String.valueOf(request.getUser().getId()));
    pOtEstados.setUpdateProgram(getClass().getName());
    pOtEstados.setCodResponsable(String.valueOf(request.getUser().getId()));

    pOtEstados.setFecEstadoTs(new Timestamp(new java.util.Date().getTime()));
    pOtEstados.setIdOt(loIdOt);
    pOtEstados.setCodEstado(CenManShared.getManOtEstadoCerr());
    if (null == strCodMotivo)
    {
      pOtEstados.setNullCodMotivo();
    }
    else
    {
      pOtEstados.setCodMotivo(strCodMotivo);
    }
    pOtEstados.insert(conn);
  }

  /**
   * Returns the result stored by executeBusinessImpl, which sets it only after a successful
   * commit.
   */
  @Override
  protected Result getResult(ExecuteObject object)
{
    return (ICenManEmOtCloseUpdateResult)object.getBusinessObject();
  }

  /**
   * Counts how many period steps from refDate it takes to reach or pass today. Example: 1 Jan, 1
   * month, today 15 Mar gives 3; today exactly 1 Mar gives 2; today not after refDate gives 0.
   */
  public static int calculateNumPeriod(java.util.Date today,
                                       java.util.Date refDate,
                                       int numPeriod,
                                       String typePeriod) throws
      CenBusinessRuleException
  {
    // refDate is cloned so the loop never moves the caller's date.
    java.util.Date dateAux = (java.util.Date)refDate.clone();
    int numPeriodos = 0;
    while (today.after(dateAux))
    {
      dateAux = CenManDatesHelper.addDateType(dateAux, numPeriod, typePeriod);
      numPeriodos++;
    }
    return numPeriodos;
  }

  /**
   * Reads the connection node from the first request item only, whatever order is being checked.
   */
  private long getIdConnectionNode(Request request) throws
  InvalidRequest {
 ICenManEmOtCloseUpdateRequest req = (ICenManEmOtCloseUpdateRequest) request;
 ICenManEmOtCloseUpdateRequest.Global rqGlobal = req.getGlobal();
 ICenManEmOtCloseUpdateRequest.Global.IdOtClose rqIdOtClose = rqGlobal.
     getIdOtClose(0);
 // Obtiene el Identificador del nodo de conexión.
 long lConnectionNode = rqIdOtClose.getIdConnectionNode();

 return lConnectionNode;
}

/**
 * Returns a scalar subquery used in place of a column name in the mandatory-field check. DECODE
 * compares the account-interface parameter's value with the enabled constant: when equal it yields
 * the control table's cost center for the order, otherwise the order's management center.
 */
private String replaceArg(long loIdOt)
{

    String sqlSearch = "(SELECT DECODE((" +
                       "SELECT VALOR FROM CENMAN_PARAMETRIZACION_INSTALC " +
                       "WHERE COD_PARAMETRO = (" +
                       "SELECT VALOR FROM CENBDT_GLOBAL_CTE " +
                       "WHERE GLOBAL_CTE = 'MAN_acccount_interface_activated')" +
                       ")," +
                       "(SELECT VALOR FROM CENBDT_GLOBAL_CTE " +
                       "WHERE GLOBAL_CTE = 'MAN_ENABLED'),(SELECT COD_CENTRO_COSTE " +
                       "FROM CENMAN_EM_OT_CONTROL_GEST " +
                       "WHERE ID_OT = " + loIdOt + "),(SELECT COD_CENTRO_GEST " +
                       "FROM CENMAN_EM_ORDEN_TRABAJO " +
                       "WHERE ID_OT = " + loIdOt + ")) AS CENTRO " +
                       "FROM DUAL" +
                       ")";

    return sqlSearch;

}

/**
 * Sends the closed status of the first incidence linked to the order. Nothing happens when the
 * interface is disabled or no incidence is linked.
 */
private void updateAssociatedIncidence(CenmanEmOrdenTrabajo pOrdenTrabajo,ExecuteObject object,int nElementSize) throws InvalidRequest,
InvalidResult, GcgcCorruptedRegisterException,SQLException,BusinessRuleException
{

List vIncidencias = null;
boolean bNoExiste = false;

String strIncidenceType = null;
String strWoNumber = null;
String strIdOt = null;
String strStatus = null;
String strIncNumber = null;
//Check if Interface IMS is enabled
if(checkParametrizationInstalationInterfazIMS(object) == false)
{
    //Interface is disabled; don't do anything
    return;
}
strIdOt = String.valueOf(pOrdenTrabajo.getIdOt());
strWoNumber = String.valueOf(pOrdenTrabajo.getNumOt());
CenmanEmIncidencesOt pIncidence  =null;
vIncidencias = 	CenmanEmIncidencesOt.search(object.getConnection()," ID_OT = "+strIdOt,"");
	bNoExiste = ((vIncidencias == null)||(vIncidencias.size() == 0));
	if(bNoExiste)
    	{
    		return; // No hay incidencia asociada a iwo, nothing to do
    	}
    	// Only the first linked incidence is sent, with status C; strict mode is passed as a batch
    	// size of 1.
    	pIncidence = (CenmanEmIncidencesOt)vIncidencias.get(0);
    	strIncidenceType = pIncidence.getIncidenceType();
    	strStatus = "C";
        strIncNumber = pIncidence.getNumIncidence();
        CenManEmIWOIncidenceAssign.processCallIWOIncidence(strIncidenceType,strStatus,strWoNumber,strIncNumber
                              ,object.getRequest(),object.getConnection(),1==nElementSize,object.getBundle());
}

	/**
	 * Exactly one row with company 1 is required, otherwise the method throws; it returns true
	 * only when the value equals the enabled code.
	 */
	private static boolean checkParametrizationInstalationInterfazIMS(final ExecuteObject object) throws
	SQLException, BusinessRuleException
{
boolean booResult = false;
Vector vecParam = null;
CenmanParametrizacionInstalc pParamInstalc = null;

vecParam = CenmanParametrizacionInstalc.search(object.
	   getConnection(),
	   "cod_parametro='" +
	   CenManShared.getCodGlobalCTEInterfaseIms1() +
	   "' and id_secuencial_empresa = "+1L ,
	   null);

if (vecParam.size() != 1)
{
 throw new BusinessRuleException(object.getBundle().getString("ErrorParametroNoEsta"),
                                                 -100L);
}
pParamInstalc = (CenmanParametrizacionInstalc) vecParam.elementAt(0);
if (pParamInstalc.getValor().equals(CenManShared.getManEnabled()))
{
 booResult = true;
}

return booResult;
}

 /**
  * Same parameter check as the overload below, taking the connection and bundle from the
  * ExecuteObject.
  */
 public static boolean checkParametrizationInstalationInterfazIFS(final ExecuteObject object) throws
 SQLException, BusinessRuleException
{
 boolean booResult = false;
 Vector vecParam = null;
 CenmanParametrizacionInstalc pParamInstalc = null;

 vecParam = CenmanParametrizacionInstalc.search(object.
                                                getConnection(),
                                                "cod_parametro='" +
                                                CenManShared.
                                                getEnableKplcInterfaces() +
                                                "' and id_secuencial_empresa =" +
                                                1L,
                                                null);

 if (vecParam.size() != 1)
 {
   throw new BusinessRuleException(object.getBundle().getString("ErrorParametroNoEsta"),
                                                   -100L);
 }
 pParamInstalc = (CenmanParametrizacionInstalc) vecParam.elementAt(0);
 if (pParamInstalc.getValor().equals(CenManShared.getManEnabled()))
 {
   booResult = true;
 }

 return booResult;
}

/**
 * Same parameter and result as the ExecuteObject overload, for callers holding only a connection
 * and a bundle.
 */
public static boolean checkParametrizationInstalationInterfazIFS(final Connection conn,final ResourceBundle bundle) throws
     SQLException, BusinessRuleException
{
     boolean booResult = false;
     Vector vecParam = null;
     CenmanParametrizacionInstalc pParamInstalc = null;

     vecParam = CenmanParametrizacionInstalc.search(conn,
                                                    "cod_parametro='" +
                                                    CenManShared.
                                                    getEnableKplcInterfaces() +
                                                    "' and id_secuencial_empresa =" +
                                                    1L,
                                                    null);

     if (vecParam.size() != 1)
     {
       throw new BusinessRuleException(bundle.getString("ErrorParametroNoEsta"),
                                                       -100L);
     }
     pParamInstalc = (CenmanParametrizacionInstalc) vecParam.elementAt(0);
     if (pParamInstalc.getValor().equals(CenManShared.getManEnabled()))
     {
       booResult = true;
     }

     return booResult;
}

/**
 * Generic switch check for any parameter code: exactly one row with company 1, true only for the
 * enabled value. The code is inserted into the criteria as given.
 */
public static boolean checkParametrizationInstalation(final Connection conn,final ResourceBundle
     bundle,final String strParametro) throws
     SQLException, BusinessRuleException
{
     boolean booResult = false;
     Vector vecParam = null;
     CenmanParametrizacionInstalc pParamInstalc = null;

     vecParam = CenmanParametrizacionInstalc.search(conn,
                                                    "cod_parametro='" +
                                                    strParametro +
                                                    "' and id_secuencial_empresa=" +
                                                    1L,
                                                    null);

     if (vecParam.size() != 1)
     {
       throw new BusinessRuleException(bundle.getString("ErrorParametroNoEsta"),
                                                       -100L);
     }
     pParamInstalc = (CenmanParametrizacionInstalc) vecParam.elementAt(0);
     if (pParamInstalc.getValor().equals(CenManShared.getManEnabled()))
     {
       booResult = true;
     }

     return booResult;
}

/**
 * Order approval switch, read with the same one-row rule as the other parameter checks.
 */
public static boolean checkParametrizationInstalationApproval(final
     Connection conn, final ResourceBundle bundle) throws
     SQLException, BusinessRuleException
{
     boolean booResult = false;
     Vector vecParam = null;
     CenmanParametrizacionInstalc pParamInstalc = null;

     vecParam = CenmanParametrizacionInstalc.search(conn,
                                                    "cod_parametro='" +
                                                    CenManShared.
                                                    getManActivateOtApproval() +
                                                    "' and id_secuencial_empresa=" +
                                                    1L,
                                                    null);
     if (vecParam.size() != 1)
     {
       throw new BusinessRuleException(bundle.
                                                       getString(
           "ErrorParametroNoEsta"), -100L);
     }
     pParamInstalc = (CenmanParametrizacionInstalc) vecParam.elementAt(0);
     if (pParamInstalc.getValor().equals(CenManShared.getManEnabled()))
     {
       booResult = true;
     }

     return booResult;
}

//Genera incidencias para las medidas de la OT cuyas lecturas incumplen alguna alarma
    private void generarIncidencias(long lIdOt, long lTipo, ExecuteObject object) throws
    SQLException,CenBusinessRuleException,InvalidRequest,GcgcCorruptedRegisterException
    {
    CenmanEmOtMedidas pOtMed = null;
    CenmanEmOrdenTrabajo pOt = null;
    // For each measure row of the order, fetches readings around the measure time and creates an
    // incidence for the first alarm the matching reading breaks.
    List lstOtMed = CenmanEmOtMedidas.search(object.getConnection(),"ID_OT = " + lIdOt, null);
    long lNumMed = lstOtMed.size();
    ArrayList arrLstMed = null;
    Timestamp tsFecFin = null;
	Calendar cal = Calendar.getInstance();

    for (int i = 0 ; i < lNumMed ; i++)
    {
    pOtMed = (CenmanEmOtMedidas)lstOtMed.get(i);
    pOt = CenmanEmOrdenTrabajo.read(object.getConnection(), pOtMed.getIdOt());
    Timestamp tsFecIni = pOtMed.getFechaMedidaTs();
    if (!pOtMed.isNullFechaMedidaTs())
    {
    	tsFecIni = pOtMed.getFechaMedidaTs();
		// Readings are requested from one day before to one day after the measure time, e.g. 10
		// May 08:00 gives 9 May 08:00 to 11 May 08:00.
		cal.setTimeInMillis(pOtMed.getFechaMedidaTs().getTime());
		cal.add(Calendar.DATE, -1);
		tsFecIni = new Timestamp(cal.getTimeInMillis());
		cal.setTimeInMillis(pOtMed.getFechaMedidaTs().getTime());
		cal.add(Calendar.DATE, 1);
		tsFecFin = new Timestamp(cal.getTimeInMillis());
    	arrLstMed = makeReading(pOtMed.getIdMedida(),tsFecIni,tsFecFin,object.getRequest(),object.getBundle());
    }
    if (arrLstMed != null && arrLstMed.isEmpty()==false)
    {
    for (int j = 0; j< arrLstMed.size();j++)
    {
    	CenBdiMeasureReadingsValuesData medicion = (CenBdiMeasureReadingsValuesData)arrLstMed.get(j);
    	// Only a reading taken exactly at the measure time is compared with the alarms.
    	if (medicion.getMeasureDate().equals(pOtMed.getFechaMedidaTs()))
    	{
	    	// Alarms are tested in the order lower, upper, special, and only the first match
	    	// creates an incidence. Each needs a non-null value, both notification flags and its
	    	// own alarm flag. Example: lower 10 and upper 90: 5 hits the lower alarm and 95 the
	    	// upper one.
	    	if( (pOtMed.isNullAlarmaInf()== false)&&
	    		(medicion.getValueIsNull()==false)&&
	    		(medicion.getValue()<=pOtMed.getAlarmaInf())&&
	    		(pOtMed.getFlgOtNtcAct())&&
	    		(pOtMed.getFlgOtNtcGen())&&
	    		(pOtMed.getFlgA2())   )
	    	{
	    		//Generamos incidencia Baja
	        	createIncidences(pOtMed,medicion.getValue(),pOt,pOtMed.getAlarmaInf(),lTipo,object);
	    	}
	    	else if((pOtMed.isNullAlarmaSup()== false)&&
	        		(medicion.getValueIsNull()==false)&&
	        		(medicion.getValue()>=pOtMed.getAlarmaSup())&&
	        		(pOtMed.getFlgOtNtcAct())&&
	        		(pOtMed.getFlgOtNtcGen())&&
	        		(pOtMed.getFlgA1())   )
	        {
	        	//Generamos incidencia Alta
	        	createIncidences(pOtMed,medicion.getValue(),pOt,pOtMed.getAlarmaSup(),lTipo,object);
	        }
	    	else if((pOtMed.isNullAlarma3()== false)&&
	        		(medicion.getValueIsNull()==false)&&
	        		(medicion.getValue()==pOtMed.getAlarma3())&&
	        		(pOtMed.getFlgOtNtcAct())&&
	        		(pOtMed.getFlgOtNtcGen())&&
	        		(pOtMed.getFlgA3())   )
	        {
	        	//Generamos incidencia especial
	        	createIncidences(pOtMed,medicion.getValue(),pOt,pOtMed.getAlarma3(),lTipo,object);
	        }
    	}
    }
    }
    }

    return;
    }

    //Crea una serie de incidencias en función del tipo deseado
    private void createIncidences(CenmanEmOtMedidas pOtMed,double dblValorNum,CenmanEmOrdenTrabajo pOt,double dblAlarm,long lTipoGenInc
  		  ,ExecuteObject object)throws InvalidRequest,SQLException,CenBusinessRuleException,
  		  GcgcCorruptedRegisterException
    {
  	// Only type 1 generates a work request; any other positive type writes nothing.
  	if(lTipoGenInc == 1L)
        {
            generateRequest(pOtMed,dblValorNum,pOt,dblAlarm,object);
        }
        return;
    }

    //Genera una nueva solicitud de trabajo basada en la incidencia generada
    private void generateRequest(CenmanEmOtMedidas pOtMed,double dblValorNum,CenmanEmOrdenTrabajo pOt
  		   ,double dblAlarm,ExecuteObject object)throws SQLException,
                                                      CenBusinessRuleException,
                                                      InvalidRequest
       {
  	   // Builds and inserts a work request describing the broken alarm, filling its location and
  	   // responsibility fields from the order.
  	   StringBuffer strDesc = null;
       String strDescMeasure = "";
       String strDescUnit = "";
       ResourceBundle bundle = object.getBundle();
       CenmanPersonal pPers = null;
       List lstUser = null;
       GcssUser pUser = null;

       CenbdmMedidas pMed = CenbdmMedidas.read(object.getConnection(), pOtMed.getIdMedida());
       if (pMed!=null)
       {
       	strDescMeasure = pMed.getDesMedida();
       	CenbdtUnidad pUni = null;
       	if (!pMed.isNullCodUnidad())
       	{
       		pUni = CenbdtUnidad.read(object.getConnection(),pMed.getCodUnidad());
       		if (pUni!= null)
       		{
       			strDescUnit = pUni.getDescripcion();
       		}
       	}
       }

       // The request number comes from the sequence of the company that owns the order's
       // inventory.
       long lNumSol = generateNextValue(pOt.getIdSecuencialInventario(),
                                        object.getConnection(),
                                        object.getRequest(),
                                        bundle);

       strDesc = new StringBuffer();
       strDesc.append(bundle.getString("Ronda")).append(' ');
       strDesc.append(pOt.getNumRonda());
       strDesc.append(' ')
       		  .append(bundle.getString("Medida"))
              .append(' ');
       strDesc.append(strDescMeasure); // descripcion de la medida
       strDesc.append('\n');

       // Numeric measures show value, unit and alarm as numbers; enumerated measures show enum
       // descriptions, looked up with the value and the alarm cast to int as enum ids.
       if (pMed.isNullCodTipoEnum())
       {
         // Medida numérica
         strDesc
           .append(bundle.getString("Valor"))
           .append(' ');
         strDesc.append(dblValorNum).append(' ');
         strDesc.append(bundle.getString("Unidad"))
                .append(' ');
         strDesc.append(strDescUnit);
         strDesc.append('\n');
         strDesc.append(bundle.getString("AlarmaIncumplida"))
                .append(' ');
         strDesc.append(dblAlarm);
       }
       else
       {
         // Medida enumerada, hay que buscar el significado
         List<CenbdmMedEnum> vMedEnum = CenbdmMedEnum.search(object.getConnection(),"ID_ENUM = "+(int)dblValorNum, null);
         strDesc
           .append(bundle.getString("Valor"))
           .append(' ');
         if(!vMedEnum.isEmpty())
         {
           strDesc.append(vMedEnum.get(0).getDesEnum()).append(' ');
         }
         strDesc.append(bundle.getString("Unidad"))
                .append(' ');
         strDesc.append(strDescUnit);
         strDesc.append('\n');
         vMedEnum = CenbdmMedEnum.search(object.getConnection(),"ID_ENUM = "+(int)dblAlarm, null);
         if(!vMedEnum.isEmpty())
         {
           strDesc.append(bundle.getString("AlarmaIncumplida"))
                  .append(' ');
           strDesc.append(vMedEnum.get(0).getDesEnum());
         }
       }
       if (!pOtMed.isNullComentarios())
       {
         strDesc.append(bundle.getString("Comentarios"))
                .append(' ');
         strDesc.append(pOtMed.getComentarios());
       }
       CenmanEmSolicitudTrabajo pSolic = new CenmanEmSolicitudTrabajo();
       pSolic.newId(object.getConnection());
       pSolic.setNumSolicitud(lNumSol);
       //Seteamos fecha de la medida como la fecha de deteccion de la incidencia
       pSolic.setFecDeteccionExtended(new Date(pOtMed.getFechaMedidaTs().getTime()));
       pSolic.setIdSecuencialElementos(pOt.getIdSecuencialElementos());
       pSolic.setIdSecuencialInventario(pOt.getIdSecuencialInventario());
       pSolic.setIdNodoConexion(pOt.getIdNodoConexion());
       pSolic.setIdNodoGestion(pOt.getIdNodoGestion());
       pSolic.setIdPlanta(pOt.getIdPlanta());
       pSolic.setIdResponsable(pOt.getIdResponsable());
       pSolic.setIdTipoTbjo(pOt. getIdTipoTbjo());
       pSolic.setCodPrioridad(CenManShared.getCodigoPrioridadOt());
       // Applicant: the current user when the id is positive, else the order's non-blank
       // applicant, else the responsible person's user found by login name, else 0. A responsible
       // person without a matching user leaves it unset.
       if(object.getRequest().getUser().getId() > 0L)
       {
        pSolic.setCodSolicitante(String.valueOf(object.getRequest().getUser().getId()));
       }
       else if ((pOt.getCodSolicitante()!=null)&&
    		   (!pOt.getCodSolicitante().trim().equals("")))
       {
        pSolic.setCodSolicitante(pOt.getCodSolicitante());
       }
       else if (!pOt.isNullIdResponsable())
       {
        pPers =  CenmanPersonal.read(object.getConnection(),pOt.getIdResponsable());
        if (pPers!=null)
        {
         // Se escapan las comillas simples del codigo de personal
         lstUser = GcssUser.search(object.getConnection(),"LOGIN_NAME = '" + String.valueOf(pPers.getCodPersonal()).replace("'", "''") +"'",null);
         if (!lstUser.isEmpty())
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
       pSolic.setFecSolicitudExtended(new Date(System.currentTimeMillis()));
       pSolic.setCodCondicOp(pOt.getCodCondicOp());
       pSolic.setDesSolicitud(strDesc.toString());
       // The short fields take the first 100 characters; e.g. a 140-character description keeps
       // characters 0 to 99.
       if(strDesc.length() > 100)
       {
        pSolic.setDesSolicitudX(strDesc.toString().substring(0,100));
        pSolic.setDesTrabajoX(strDesc.toString().substring(0,100));
       }
       else
       {
        pSolic.setDesSolicitudX(strDesc.toString());
        pSolic.setDesTrabajoX(strDesc.toString());
       }
       pSolic.setCreateDateExtended(new Date(System.currentTimeMillis()));
       pSolic.setUpdateDateExtended(new Date(System.currentTimeMillis()));
       pSolic.setUpdateProgram(getClass().getName());
       pSolic.setUpdateUser(String.valueOf(object.getRequest().getUser().getId()));
       pSolic.insert(object.getConnection());
       // When the mobile-info flag is on, the order's documents are also linked to the new
       // request.
       if (CenManShared.getCteShowSrMobileInfo())
       {
        //copiamos los documentos de la OT asociado a la solicitud
        addDocsToSolic(pSolic.getIdSolicitud(), pOt.getIdOt(), object);
       }

    }

    /**
     * Asocia a la solicitud los documentos de la orden de trabajo asociada.
     * 
     * @param idSolicitud
     * @param idOtAsoc
     * @param object
     * @throws CenBusinessRuleException
     * @throws SQLException
     * @throws InvalidRequest
     */
    private void addDocsToSolic(long idSolicitud, long idOtAsoc, ExecuteObject object) throws CenBusinessRuleException, SQLException, InvalidRequest
    {
        CenbdtDocEntidadesDocum entidad = null;
        // Each document linked to the order id is linked again to the new request with the request
        // entity type; the first entity type row with that code must exist.
        List listDocs = CenbdtDocEntidadesDocum.search(object.getConnection(), "ID_ENTIDAD = '" + idOtAsoc + "'", null);
        List entitySol = CenbdtDocTipoEntidad.search(object.getConnection(), "COD_TIPO_ENTIDAD = '" + CenManShared.getSolEntity() + "'", null);
        long idTipoEntidad = ((CenbdtDocTipoEntidad) entitySol.get(0)).getIdTipoEntidad();
        for (int i = 0; i < listDocs.size(); i++)
        {
            entidad = new CenbdtDocEntidadesDocum();
            entidad.setIdDocum(((CenbdtDocEntidadesDocum) listDocs.get(i)).getIdDocum());
            entidad.setIdEntidad(idSolicitud);
            entidad.setIdTipoEntidad(idTipoEntidad);
            entidad.setFecHorCreacionExtended(new Date(System.currentTimeMillis()));
            entidad.setFecHorActExtended(new Date(System.currentTimeMillis()));
            entidad.setProgramaAct(this.getClass().getName());
            entidad.setCodUsuarioAct(String.valueOf(object.getRequest().getUser().getId()));
            entidad.insert(object.getConnection());
        }
    }

    /**
     * Obtiene la menor y la mayor de las fechas de las tareas para fijarlas como fecha real de ejecucion de la OT.
     * 
     * @param pOt
     * @param conn
     * @throws SQLException
     */
    private void setRealDatesFromTasks(CenmanEmOrdenTrabajo pOt, Connection conn) throws SQLException
    {
        CenmanEmOtTareasRutinas pRutTar = null;
        int iNumElems = 0;
        Date dFecInf = new Date(System.currentTimeMillis());
        Date dFecSup = new Date(System.currentTimeMillis());
        // Tasks without a date never change either bound; the bounds found are then written to the
        // order's real start and end.
        List lstTarRut = CenmanEmOtTareasRutinas.search(conn, "ID_OT = " + pOt.getIdOt(), null);
        if (!lstTarRut.isEmpty())
        {
            iNumElems = lstTarRut.size();
            for (int i = 0; i < iNumElems; i++)
            {
                pRutTar = (CenmanEmOtTareasRutinas) lstTarRut.get(i);
                if (dFecInf == null && pRutTar.isNullFecha() == false)
                {
                    dFecInf = pRutTar.getFecha();
                }
                if (dFecSup == null && pRutTar.isNullFecha() == false)
                {
                    dFecSup = pRutTar.getFecha();
                }
                if (pRutTar.isNullFecha() == false && pRutTar.getFecha().after(dFecSup))
                {
                    dFecSup = pRutTar.getFecha();
                }
                if (pRutTar.isNullFecha() == false && pRutTar.getFecha().before(dFecInf))
                {
                    dFecInf = pRutTar.getFecha();
                }
            }
        }
        if(dFecInf != null)
            pOt.setFecRealInicioTs(new Timestamp(dFecInf.getTime()));
        if(dFecSup != null)
            pOt.setFecRealFinalTs(new Timestamp(dFecSup.getTime()));
    }

    /**
     * This method check if is generated incidence from solicitud Movimiento
     * 
     * @param conn
     * @return
     * @throws SQLException
     * @throws BusinessRuleException
     */
    public static long checkParametrizationInstalationGenInc(Connection conn, ResourceBundle bundle) throws SQLException, BusinessRuleException
    {
        // Exactly one row is required. A null value gives 0, and Long.valueOf parses the value, so
        // it must be numeric.
        long lonRes = 0;
        List vecParam = null;
        CenmanParametrizacionInstalc pParamInstalc = null;

        vecParam = CenmanParametrizacionInstalc.search(conn, "cod_parametro='" + CenManShared.getManEnableGenIncSolMov() + "' and " + "id_secuencial_empresa=" + 1, null);

        if (vecParam.size() == 1)
        {
            pParamInstalc = (CenmanParametrizacionInstalc) vecParam.get(0);
            if (!pParamInstalc.isNullValor())
            {
                lonRes = Long.valueOf(pParamInstalc.getValor()).longValue();
            }
            return lonRes;
        }
        else
        {
            throw new BusinessRuleException(bundle.getString("ErrorParametroNoEsta"), -100);
        }

    }

    /**
     * Comprueba si esta habilitado el envio de certificados de materiales a SAP.
     * 
     * @param conn
     * @return
     * @throws SQLException
     * @throws BusinessRuleException
     */
    public static boolean checkParamInstalcEnvCertMat(Connection conn, ResourceBundle bundle) throws SQLException, BusinessRuleException
    {
        // Exactly one row is required; a null value, or any value other than the enabled code,
        // leaves sending disabled.
        boolean booRetorno = false;// Por defecto esta deshabilitado
        List vecParam = null;
        CenmanParametrizacionInstalc pParamInstalc = null;

        vecParam = CenmanParametrizacionInstalc.search(conn, "cod_parametro='" + CenManShared.getManCodParamMatCerSap() + "' and " + "id_secuencial_empresa=" + 1, null);

        if (vecParam.size() == 1)
        {
            pParamInstalc = (CenmanParametrizacionInstalc) vecParam.get(0);
            if (!pParamInstalc.isNullValor())
            {
                if(pParamInstalc.getValor().equals(CenManShared.getManEnabled()))
                {
                    booRetorno = true;
                }
            }
            return booRetorno;
        }
        else
        {
            throw new BusinessRuleException(bundle.getString("ErrorParametroNoEsta"), -100);
        }
    }

    /**
     * Realiza la lectura de la medida entre las fechas indicadas y devuelve los valores leidos
     * 
     * @param lCodMedida
     * @param dFecIni
     * @param dFecFin
     * @param request
     * @param resourceBundle
     * @throws CenBusinessRuleException
     */
    public ArrayList makeReading(long lCodMedida, Timestamp dFecIni, Timestamp dFecFin, Request request, ResourceBundle resourceBundle) throws CenBusinessRuleException
    {
        // Reads from its own pooled connection on the measurement database with execution type 1
        // and returns every reading found, or an empty list. Errors are converted using the key as
        // the message.
        ArrayList arrResult = new ArrayList();
        try
        {
            Connection connBDI = Pool.getInstance().getConnection("dbcenbdi", this.getClass().getName());
            CenBdiMeasurementReadingsData meaReadData = null;
            CenBdiMeasureReadingsRequestData measureRequest = null;
            ArrayList<CenBdiMeasureReadingsRequestData> lstRequestList = null;
            ArrayList<CenBdiMeasureReadingsValuesData> lstReturn = null;

            lstRequestList = new ArrayList<CenBdiMeasureReadingsRequestData>(1);
            CenRqHeaderData header = new CenRqHeaderData(request, connBDI);

            meaReadData = new CenBdiMeasurementReadingsData();
            meaReadData.setExecutionType(1);

            measureRequest = new CenBdiMeasureReadingsRequestData();
            measureRequest.setIniDate(dFecIni);
            measureRequest.setEndDate(dFecFin);
            measureRequest.setMeasureCode(lCodMedida);

            lstRequestList.add(measureRequest);
            // hace la lectura de los valores de la medida
            lstReturn = CenBdiMeasureReadingsHelper.getMeasurementReadings(header, lstRequestList, meaReadData);
            if (lstReturn != null && !lstReturn.isEmpty())
            {
                for (int i = 0; i < lstReturn.size(); i++)
                {
                    CenBdiMeasureReadingsValuesData medicion = lstReturn.get(i);
                    arrResult.add(medicion);
                }
            }
            freeBDIConnection(connBDI);
        }
        catch (InvalidRequest e)
        {
            throw Exception_helper.convertToCenBusinessRuleException(e, -100, "ErrorWhileExecutingMethod", "ErrorWhileExecutingMethod");
        }
        catch (BusinessRuleException e)
        {
            throw Exception_helper.convertToCenBusinessRuleException(e, -100, "ErrorWhileExecutingMethod", "ErrorWhileExecutingMethod");
        }

        return arrResult;
    }

    /**
     * Libera la BDI liberando la conexion.
     * 
     * @param connBDI
     */
    private void freeBDIConnection(Connection connBDI)
    {
        // Commits, then in the finally block rolls back and returns the connection to the pool.
        // SQL errors are logged rather than thrown, so reading results are never lost to a release
        // failure.
        try
        {
            connBDI.commit();
        }
        catch (SQLException eSQL)
        {
            Pool.getInstance().freeConnection("dbcenbdi", this.getClass().getName(), connBDI);
            Log.getInstance().error(eSQL.getMessage());
        }
        finally
        {
            try
            {
                connBDI.rollback();
                Pool.getInstance().freeConnection("dbcenbdi", this.getClass().getName(), connBDI);
            }
            catch (SQLException eSQL)
            {
                Pool.getInstance().freeConnection("dbcenbdi", this.getClass().getName(), connBDI);
                Log.getInstance().error(eSQL.getMessage());
            }

        }
    }

    /**
     * The company is derived from the inventory id; the sequence value itself comes from the
     * work-request service.
     */
    private static long generateNextValue(Long loField, Connection conn, Request request, ResourceBundle resourceBundle) throws SQLException, CenBusinessRuleException
    {
        long loIdEmpresa = 0;
        loIdEmpresa = CenManEmWorkOrderHelper.obtainEmpresa(loField, conn, request, resourceBundle);
        long loNextValue = 1;

        loNextValue = CenManEmNewWorkRequirementsDetailService.generateNextValue(loIdEmpresa);

        Log.getInstance().info("Sequence value: " + loNextValue);

        return loNextValue;
    }

    /**
     * En el caso que este activa la parametrizacion de actualizacion de actividades en despiece, se verifica que esten todos los repuestos.
     * 
     * @param pOt
     * @param object
     * @return
     * @throws CenBusinessRuleException
     * @throws SQLException
     * @throws InvalidRequest
     * @throws GcqsQuerySystemException
     */
    private boolean getDespieceIncorrecto(CenmanEmOrdenTrabajo pOt, ExecuteObject object) throws CenBusinessRuleException, SQLException, InvalidRequest, GcqsQuerySystemException
    {
        // True only when breakdown updating is enabled for the order's node and at least one spare
        // part does not match the breakdown.
        boolean booRetorno = false;
        if (checkParamInstalcActActDesp(pOt.getIdPlanta(), pOt.getIdAgrupacion(), object))
        {
            if (obtenerRepuestosNoCoinciden(pOt.getIdOt(), object) > 0)
            {
                booRetorno = true;
            }
        }
        Log.getInstance().info("Despiece incorrecto:" + booRetorno);
        return booRetorno;
    }

    /**
     * Obtiene cuantos repuestos pertenecientes a esta OT no estan actualizados en el despiece.
     * 
     * @param lIdOt
     * @param object
     * @return
     * @throws CenBusinessRuleException
     * @throws SQLException
     * @throws InvalidRequest
     * @throws GcqsQuerySystemException
     */
    private long obtenerRepuestosNoCoinciden(long lIdOt, ExecuteObject object) throws CenBusinessRuleException, SQLException, InvalidRequest, GcqsQuerySystemException
    {
        // The number of rows returned is the number of mismatching spare parts; an empty result
        // gives 0.
        long lRetorno = 0;
        List vecQS;
        List vecValue = null;
        Object[][] obQueryValue = new Object[1][1];
        // ID OT
        obQueryValue[0][0] = lIdOt;

        vecQS = CenManVerifications.callQuerySystem(obQueryValue, "CENMAN_EM_GET_DESP_INCORR_BY_OT_METHOD", object.getSession().getUser().getName(), object.getSession().getLanguage()
                .getLanguageCode(), object.getSession().getCountry().getCountryCode(), object.getSession().getUser().getId(), object
                .getSession().getProfile().getId(), object.getBundle(), object.getConnection());
        if (!vecQS.isEmpty())
        {
            vecValue = (Vector) ((Vector) vecQS).elementAt(0);
            lRetorno = vecValue.size();
        }

        return lRetorno;
    }

    /**
     * Verifica si esta habilitada la parametrizacion de actualizacion de despiece cuando se cierra y ejecuta una orden de trabajo.
     * 
     * @param lIdPlanta
     * @param lIdAgrupacion
     * @param object
     * @return
     * @throws CenBusinessRuleException
     * @throws SQLException
     * @throws InvalidRequest
     * @throws GcqsQuerySystemException
     */
    private boolean checkParamInstalcActActDesp(long lIdPlanta, long lIdAgrupacion, ExecuteObject object) throws CenBusinessRuleException, SQLException, InvalidRequest, GcqsQuerySystemException
    {
        boolean booResult = false;

        List vecQS;
        List vecValue = null;
        long lTam = 0;
        String strValor = null;
        long lIdElem = 0;
        CenmanInvAgrupacion pAgrup = null;

        // Node: the plant when positive, else the grouping's element id when the grouping exists,
        // else 0.
        if (lIdPlanta > 0)
        {
            lIdElem = lIdPlanta;
        }
        else
        {
            if (lIdAgrupacion > 0)
            {
                pAgrup = CenmanInvAgrupacion.read(object.getConnection(), lIdAgrupacion);
                if (pAgrup != null)
                {
                    lIdElem = pAgrup.getIdSecuencialElementos();
                }
            }
        }

        Object[][] obQueryValue = new Object[1][3];
        // ID ELEMENTO
        obQueryValue[0][0] = lIdElem;
        // COD_PARAMETRO
        obQueryValue[0][1] = CenManShared.getManCodParamActActDesp();
        // ID_SECUENCIAL_EMPRESA
        obQueryValue[0][2] = 1L;

        vecQS = CenManVerifications.callQuerySystem(obQueryValue, "CENMAN_INSTALATION_PARAMETRIZACION_NODO_METHOD", object.getSession().getUser().getName(), object.getSession().getLanguage()
                .getLanguageCode(), object.getSession().getCountry().getCountryCode(), object.getSession().getUser().getId(), object
                .getSession().getProfile().getId(), object.getBundle(), object.getConnection());
        if (!vecQS.isEmpty())
        {
            vecValue = (Vector) ((Vector) vecQS).elementAt(0);
            lTam = vecValue.size();

            for (int i = 0; i < lTam; i++)
            {
                // Rows without values are skipped; the second column holds the parameter value,
                // and the first enabled row decides.
                Object[] objRow = (Object[]) (Object[]) ((Vector) vecValue).elementAt(i);
                if (objRow == null || objRow.length <= 0)
                    continue;

                strValor = String.valueOf(objRow[1]);
                if (strValor.equals(CenManShared.getManEnabled()))
                {
                    booResult = true;
                    break;
                }
            }
        }

        return booResult;
    }

    /**
     * Se asocian los documentos indicados a los elementos e inventarios de la OT o de su agrupacion.
     * 
     * @param object
     * @param request
     * @param pOt
     * @throws InvalidRequest
     * @throws SQLException
     * @throws CenBusinessRuleException
     */
    private void asociarDocsActivos(ExecuteObject object, ICenManEmOtCloseUpdateRequest.Global.IdOtClose.DocsAsociar request, CenmanEmOrdenTrabajo pOt) throws InvalidRequest, SQLException, CenBusinessRuleException
    {
        // The entity type ids default to 1 for elements and 2 for inventory when their codes are
        // not found. Each document is linked to the element and the inventory of the order, or of
        // every grouping member.
        CenbdtDocEntidadesDocum pEntDoc = null;
        Date dFecHorAct = new Date(System.currentTimeMillis());
        long lIdTipoEntInv = 2; // Valores por defecto
        long lIdTipoEntElem = 1;
        CenbdtDocTipoEntidad pTipoEntidad = null;
        List vLstAgrup = null;
        CenmanInvAgrupInventario pAgrupInv = null;

        List pListaEnt = CenbdtDocTipoEntidad.search(object.getConnection(), "COD_TIPO_ENTIDAD = '" + CenManShared.getMANTipoEntElem() + "'", null);
        if (!pListaEnt.isEmpty())
        {
            pTipoEntidad = (CenbdtDocTipoEntidad) pListaEnt.get(0);
            lIdTipoEntElem = pTipoEntidad.getIdTipoEntidad();
        }

        pListaEnt = CenbdtDocTipoEntidad.search(object.getConnection(), "COD_TIPO_ENTIDAD = '" + CenManShared.getMANTipoEntInv() + "'", null);
        if (!pListaEnt.isEmpty())
        {
            pTipoEntidad = (CenbdtDocTipoEntidad) pListaEnt.get(0);
            lIdTipoEntInv = pTipoEntidad.getIdTipoEntidad();
        }

        ICenManEmOtCloseUpdateRequest.Global.IdOtClose.DocsAsociar.Documento reqDocum = null;

        long lTam = request.getDocumentoCount();
        // Each document adds 2 link rows without a grouping, or 2 per grouping member; e.g. 3
        // documents on a grouping of 4 add 24 rows.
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
                pEntDoc.setCodUsuarioAct(String.valueOf(object.getRequest().getUser().getId()));
                pEntDoc.setProgramaAct(this.getClass().getName());

                pEntDoc.insert(object.getConnection());

                pEntDoc = new CenbdtDocEntidadesDocum();
                pEntDoc.newId(object.getConnection());
                pEntDoc.setIdDocum(reqDocum.getIdDocum());
                pEntDoc.setIdEntidad(pOt.getIdSecuencialInventario());
                pEntDoc.setIdTipoEntidad(lIdTipoEntInv);
                pEntDoc.setFecHorActExtended(dFecHorAct);
                pEntDoc.setFecHorCreacionExtended(dFecHorAct);
                pEntDoc.setCodUsuarioAct(String.valueOf(object.getRequest().getUser().getId()));
                pEntDoc.setProgramaAct(this.getClass().getName());

                pEntDoc.insert(object.getConnection());
            }
            else
            {
                // Se crean los documentos para cada equipo de la agrupacion

                vLstAgrup = CenmanInvAgrupInventario.search(object.getConnection(), "id_agrupacion = " + pOt.getIdAgrupacion(), null);

                if (!vLstAgrup.isEmpty())
                {
                    long lTamAgrup = vLstAgrup.size();
                    for (int j = 0; j < lTamAgrup; j++)
                    {
                        pAgrupInv = (CenmanInvAgrupInventario) vLstAgrup.get(j);

                        pEntDoc = new CenbdtDocEntidadesDocum();
                        pEntDoc.newId(object.getConnection());
                        pEntDoc.setIdDocum(reqDocum.getIdDocum());
                        pEntDoc.setIdEntidad(pAgrupInv.getIdSecuencialElementos());
                        pEntDoc.setIdTipoEntidad(lIdTipoEntElem);
                        pEntDoc.setFecHorActExtended(dFecHorAct);
                        pEntDoc.setFecHorCreacionExtended(dFecHorAct);
                        pEntDoc.setCodUsuarioAct(String.valueOf(object.getRequest().getUser().getId()));
                        pEntDoc.setProgramaAct(this.getClass().getName());

                        pEntDoc.insert(object.getConnection());

                        pEntDoc = new CenbdtDocEntidadesDocum();
                        pEntDoc.newId(object.getConnection());
                        pEntDoc.setIdDocum(reqDocum.getIdDocum());
                        pEntDoc.setIdEntidad(pAgrupInv.getIdSecuencialInventario());
                        pEntDoc.setIdTipoEntidad(lIdTipoEntInv);
                        pEntDoc.setFecHorActExtended(dFecHorAct);
                        pEntDoc.setFecHorCreacionExtended(dFecHorAct);
                        pEntDoc.setCodUsuarioAct(String.valueOf(object.getRequest().getUser().getId()));
                        pEntDoc.setProgramaAct(this.getClass().getName());

                        pEntDoc.insert(object.getConnection());
                    }
                }
            }
        }
    }

    /**
     * A null text reuses the exception's description as both key and message; otherwise the given
     * text is used for both.
     */
    private static void launchException(BusinessRuleException exc, int errorCode, String strError) throws CenBusinessRuleException
    {
        if (strError == null)
        {
            throw new CenBusinessRuleException(errorCode, exc.getErrorDescription(), exc.getErrorDescription());
        }
        else
        {
            throw new CenBusinessRuleException(errorCode, strError, strError);
        }
    }

    /**
     * Logs the cause and throws with strError as both key and message; the original exception is
     * not attached.
     */
    private static void launchException(Exception exc, int errorCode, String strError) throws CenBusinessRuleException
    {
        Log.getInstance().info("Error:" + exc.getMessage());
        throw new CenBusinessRuleException(errorCode, strError, strError);
    }

    /**
     * True when no auxiliary exists. For auxiliary 4512 the scan covers 4501 to 4599 in its plant,
     * including the order itself, and every one found must be closed.
     */
    private boolean estanOtsAuxCerradas(CenmanEmOrdenTrabajo pOt, ExecuteObject object) throws CenBusinessRuleException, SQLException
    {
        boolean booRetorno = true;
        List lstOtsAux = null;
        CenmanEmOrdenTrabajo pOtAux = null;
        // Las OTs auxiliares son las numeradas de 1 a 99 dentro de la misma centena en la misma planta
        long lNumOt = (pOt.getNumOt() / 100) * 100;

        for (int i = 1; i < 100; i++)
        {
            lstOtsAux = CenmanEmOrdenTrabajo.search(object.getConnection(), "NUM_OT = " + (lNumOt + i) + " AND ID_PLANTA = " + pOt.getIdPlanta(), null);
            if (!lstOtsAux.isEmpty())
            {
                pOtAux = (CenmanEmOrdenTrabajo) lstOtsAux.get(0);
                if (!pOtAux.getCodEstado().equals(CenManShared.getManOtEstadoCerr()))
                {
                    booRetorno = false;
                }
            }
        }
        return booRetorno;
    }

    /*
     * Service de actualizacion de ordenes de trabajo cuando se registra el cierre de la orden.
     */
    
    private String cerrarOtPrincipal(CenmanEmOrdenTrabajo pOt, String strUser, String strPassword, ExecuteObject object) throws com.cydenex.ocen.util.CenBusinessRuleException, java.sql.SQLException, isf.servlets.InvalidRequest, isf.persistence.GcgcCorruptedRegisterException, isf.util.GcqsQuerySystemException, java.io.IOException
    {
        // Closes the main order of the hundred once all auxiliaries are closed, then sends its
        // documents, each auxiliary's data and the end-of-work notice. It does nothing and returns
        // an empty string when the order management flag is off.
        CenmanEmOrdenTrabajo pOtPrinc = null;
        CenmanEmOrdenTrabajo pOtAux = null;
        Date dFecAct = new Date(new java.util.Date().getTime());
        Timestamp tsFecRealFinal = null;
        StringBuffer strBufMessage = new StringBuffer();
        boolean booIsFirst = true;
        List lstOtsAux;
        List lstOtsPrinc;
        // Numero de la OT principal: las OTs secundarias son lNumOt + 1 .. lNumOt + 99
        long lNumOt = pOt.getNumOt() / 100 * 100;
        
        if (CenManShared.getManEnableGestOtIberd())
        {
            for (int i = 1; i < 100; i++)
            {
                lstOtsAux = CenmanEmOrdenTrabajo.search(object.getConnection(), "NUM_OT = " + (lNumOt + i) + " AND ID_PLANTA = " + pOt.getIdPlanta(), null);
                if (!lstOtsAux.isEmpty())
                {
                    pOtAux = (CenmanEmOrdenTrabajo) lstOtsAux.get(0);
                    // The first auxiliary found seeds the end date; later ones replace it only
                    // with a non-null, later date.
                    if (i == 1 || booIsFirst)
                    {
                        tsFecRealFinal = pOtAux.getFecRealFinalTs();
                    }
                    if (!pOtAux.isNullFecRealFinalTs() && pOtAux.getFecRealFinalTs().after(tsFecRealFinal))
                    {
                        tsFecRealFinal = pOtAux.getFecRealFinalTs();
                    }
                    booIsFirst = false;
                }
            }
            
            // The main order, in the same hundred and plant, is closed with that latest end date;
            // its closure date is set only if still empty.
            lstOtsPrinc = CenmanEmOrdenTrabajo.search(object.getConnection(), "NUM_OT = " + lNumOt + " AND ID_PLANTA = " + pOt.getIdPlanta(), null);
            if (!lstOtsPrinc.isEmpty())
            {
                pOtPrinc = (CenmanEmOrdenTrabajo) lstOtsPrinc.get(0);
                
                pOtPrinc.setFecRealFinalTs(tsFecRealFinal);
                pOtPrinc.setUpdateDateExtended(dFecAct);
                pOtPrinc.setUpdateUser(String.valueOf(object.getRequest().getUser().getId()));
                pOtPrinc.setUpdateProgram(this.getClass().getName());
                pOtPrinc.setCodEstado(CenManShared.getManOtEstadoCerr());
                if (pOtPrinc.isNullFecCierreOt())
                {
                    pOtPrinc.setFecCierreOtExtended(dFecAct);
                }
                
                clearIdWorkOrder(pOtPrinc, object.getConnection(), object.getRequest());
                
                pOtPrinc.setFlgTipoImpresion(true);
                pOtPrinc.setFlgFueraPlazo(false);
                pOtPrinc.setFlgDespIncorr(getDespieceIncorrecto(pOtPrinc, object));
                pOtPrinc.update(object.getConnection());
                
                if (CenManShared.getManEnableCallSapIberd() && pOtPrinc.getNumOt() % 100 == 0 && !esProti(pOtPrinc, object))
                {
                    Log.getInstance().info("Llamando al cierre de ot para enviar documentos.");
                    strBufMessage.append(CenManEmEnvioSapIbdrlHelper.sendDocuments(pOtPrinc.getIdOt(), strUser, strPassword, object));
                }
            }
            
            // Data for each existing auxiliary is sent with the main order number as reference.
            for (int i = 1; i < 100; i++)
            {
                if (pOtPrinc != null && !pOtPrinc.isNullIdPlanta())
                {
                    lstOtsAux = CenmanEmOrdenTrabajo.search(object.getConnection(), "NUM_OT = " + (lNumOt + i) + " AND ID_PLANTA = " + pOtPrinc.getIdPlanta(), null);
                    if (!lstOtsAux.isEmpty() && !esProti(pOtPrinc, object))
                    {
                        pOtAux = (CenmanEmOrdenTrabajo) lstOtsAux.get(0);
                        Log.getInstance().info("Envio a SAP de datos de la ot para NUM_OT = " + pOtAux.getNumOt());
                        strBufMessage.append(CenManEmEnvioSapIbdrlHelper.sendAllData(pOtAux.getIdOt(), strUser, strPassword, object, lNumOt));
                    }
                }
            }
            
            if (CenManShared.getManEnableCallSapIberd() && pOtPrinc != null && pOtPrinc.getNumOt() % 100 == 0 && !esProti(pOtPrinc, object))
            {
                Log.getInstance().info("Llamando al cierre de ot para enviar documentos.");
                strBufMessage.append(CenManEmEnvioSapIbdrlHelper.sendFinTrab(pOtPrinc.getIdOt(), strUser, strPassword, object));
            }
        }
        
        return strBufMessage.toString();
        
    }
    
    /**
     * Reads the close-main-order parameter for the plant's management node; exactly one row is
     * required, otherwise it throws.
     */
    private boolean parametroHabilitado(long lIdPlanta, ExecuteObject object) throws CenBusinessRuleException, SQLException
    {
        boolean booResult = false;
        List vecParam = null;
        
        vecParam = CenmanParametrizacionInstalc
                .search(object.getConnection(), "cod_parametro = '" + CenManShared.getManCodParamCerrOtPrinc() + "' and id_nodo_gestion =" + lIdPlanta, null);
        if (vecParam.size() == 1)
        {
            CenmanParametrizacionInstalc pParamInstalc = (CenmanParametrizacionInstalc) vecParam.get(0);
            if (pParamInstalc.getValor().equals(CenManShared.getManEnabled()))
            {
                booResult = true;
            }
        }
        else
        {
            throw new CenBusinessRuleException(-100,
                    object.getBundle().getString("ErrorParametroNoEsta"), object.getBundle().getString("ErrorParametroNoEsta"));
        }
        
        return booResult;
    }
    
    /**
     * Builds spreadsheet reports from templates and stores them as documents of the order. Plants
     * in the cycles list get the measurement report when measuring points have values; plants in
     * the second list get measurement and technical reports when rows exist, plus the order report
     * always.
     */
    private static void generarInfExcel(final CenmanEmOrdenTrabajo pOt, ExecuteObject object) throws CenBusinessRuleException, InvalidRequest, SQLException
    {
        final String[] strNodosCiclos = CenManShared.getManIdCentralCiclos().split(";");
        final String[] strNodosNuclear = CenManShared.getManIdCentralNuclear().split(";");
        List<String> lstNodosCiclos = Arrays.asList(strNodosCiclos);
        List<String> lstNodosNuclear = Arrays.asList(strNodosNuclear);
        long lIdDocumInfMed = 0;
        long lIdDocumInfTec = 0;
        long lIdDocumInfOT = 0;
        ByteArrayOutputStream salida = null;
        
        List lstInfTec = CenmanEmOtInformeTecnico.search(object.getConnection(),
                "ID_OT = " + pOt.getIdOt() + " AND VALOR_ACCION is not null", "NUM_COMPONENTE, NUM_ACCION");
        List lstPuntosMed = CenmanEmOtPuntoMedida.search(object.getConnection(),
                "ID_OT = " + pOt.getIdOt() + "and (valor_encontrado is not null or valor_dejado is not null)", null);
        CenbdtInformePlantilla pPlantInfMed = CenbdtInformePlantilla.read(object.getConnection(), CenManShared.getCodInformePuntosMed());
        if (pPlantInfMed != null)
        {
            lIdDocumInfMed = pPlantInfMed.getIdDocum();
        }
        CenbdtInformePlantilla pPlantInfTecnico = CenbdtInformePlantilla.read(object.getConnection(), CenManShared.getCodInformeTecnico());
        if (pPlantInfTecnico != null)
        {
            lIdDocumInfTec = pPlantInfTecnico.getIdDocum();
        }
        CenbdtInformePlantilla pPlantInfOT = CenbdtInformePlantilla.read(object.getConnection(), CenManShared.getCodInformeOT());
        if (pPlantInfOT != null)
        {
            lIdDocumInfOT = pPlantInfOT.getIdDocum();
        }
        
        // Nuclear y ciclos combinados
        if (lstNodosCiclos.contains(String.valueOf(pOt.getIdPlanta())) && !lstPuntosMed.isEmpty())
        {
            final List lstParamInfMed = new ArrayList<String>();
            lstParamInfMed.add(String.valueOf(pOt.getIdOt()));
            salida = CenBdiGenerateExcelFormula.processPlantillaToByte(lIdDocumInfMed, lstParamInfMed,
                    String.valueOf(object.getRequest().getUser().getId()));
            
            // Document code is the prefix plus the order number, e.g. order 4512 gives
            // INF_MED_4512 and file INF_MED_4512.xlsx.
            final String strCodDocum = "INF_MED_" + pOt.getNumOt();
            final String strFileName = strCodDocum + ".xlsx";
            insertarDocumento(strCodDocum, salida, strFileName, pOt, object);
        }
        
        if (lstNodosNuclear.contains(String.valueOf(pOt.getIdPlanta())))
        {
            if (!(lstPuntosMed.isEmpty()))
            {
                final List lstParamInfMed = new ArrayList<String>();
                lstParamInfMed.add(String.valueOf(pOt.getIdOt()));
                salida = CenBdiGenerateExcelFormula.processPlantillaToByte(lIdDocumInfMed, lstParamInfMed,
                        String.valueOf(object.getRequest().getUser().getId()));
                
                final String strCodDocum = "INF_MED_" + pOt.getNumOt();
                final String strFileName = strCodDocum + ".xlsx";
                insertarDocumento(strCodDocum, salida, strFileName, pOt, object);
            }
            if (!(lstInfTec.isEmpty()))
            {
                final List lstParamInfTec = new ArrayList<String>();
                lstParamInfTec.add(String.valueOf(pOt.getIdOt()));
                salida = CenBdiGenerateExcelFormula.processPlantillaToByte(lIdDocumInfTec, lstParamInfTec, String.valueOf(object.getRequest().getUser().getId()));
                
                final String strCodDocum = "INF_TEC_" + pOt.getNumOt();
                final String strFileName = strCodDocum + ".xlsx";
                insertarDocumento(strCodDocum, salida, strFileName, pOt, object);
            }
            final List lstParamInfOT = new ArrayList<String>();
            lstParamInfOT.add(String.valueOf(pOt.getIdOt()));
            salida = CenBdiGenerateExcelFormula.processPlantillaToByte(lIdDocumInfOT, lstParamInfOT, String.valueOf(object.getRequest().getUser().getId()));
            
            final String strCodDocum = "INF_OT_" + pOt.getNumOt();
            final String strFileName = strCodDocum + ".xlsx";
            insertarDocumento(strCodDocum, salida, strFileName, pOt, object);
        }
    }
    
    /**
     * Stores a report once per code: a document row, its link to the order entity and an external
     * document row for the order.
     */
    private static void insertarDocumento(final String strCodDocum, final ByteArrayOutputStream datosBinario,
            final String strFileName, final CenmanEmOrdenTrabajo pOt, final ExecuteObject object)
            throws SQLException, CenBusinessRuleException, InvalidRequest
    {
        final Date dateToday = new Date(new java.util.Date().getTime());
        
        final Vector<CenbdtDocTipoEntidad> entityOt = CenbdtDocTipoEntidad.search(object.getConnection(),
                "COD_TIPO_ENTIDAD = '" + CenManShared.getOtEntity() + "'", null);
        // The first entity type row with the order entity code must exist.
        final long idTipoEntidad = entityOt.get(0).getIdTipoEntidad();
        
        List lstDocs = CenbdtDocumentos.search(object.getConnection(), "COD_DOCUM = '" + strCodDocum + "'", null);
        // An existing document with the same code is left as it is, so regenerating a report for
        // an order that already has one writes nothing.
        if (lstDocs.isEmpty())
        {
            final CenbdtDocumentos documentoBD = new CenbdtDocumentos();
            documentoBD.newId(object.getConnection());
            documentoBD.setFecHorCreacionExtended(dateToday);
            documentoBD.setFecHorActExtended(dateToday);
            documentoBD.setCodUsuarioAct(String.valueOf(object.getRequest().getUser().getId()));
            documentoBD.setProgramaAct(CenManEmOtCloseUpdateService.class.getName());
            documentoBD.setCodDocum(strCodDocum);
            documentoBD.setCodTipoDocum("AOT");
            documentoBD.setTituloDocum(strCodDocum);
            documentoBD.setVersionDocum(1L);
            documentoBD.setNodo(pOt.getIdPlanta());
            documentoBD.setCodEstadoDocum(CenBdiShared.getDocStateInEffect());
            documentoBD.setTipoAlmacenamiento(CenBdiShared.getDocStorageDb());
            documentoBD.setFechaElaboracionExtended(dateToday);
            documentoBD.setFechaAprob(dateToday);
            documentoBD.setDocBytes(datosBinario.toByteArray());
            documentoBD.setDocFlag(true);
            documentoBD.setNombreFichero(strFileName);
            documentoBD.insert(object.getConnection());
            
            final CenbdtDocEntidadesDocum entidadesDocum = new CenbdtDocEntidadesDocum();
            entidadesDocum.newId(object.getConnection());
            entidadesDocum.setFecHorCreacionExtended(dateToday);
            entidadesDocum.setFecHorActExtended(dateToday);
            entidadesDocum.setCodUsuarioAct(String.valueOf(object.getRequest().getUser().getId()));
            entidadesDocum.setProgramaAct(CenManEmOtCloseUpdateService.class.getName());
            entidadesDocum.setIdDocum(documentoBD.getIdDocum());
            entidadesDocum.setIdTipoEntidad(idTipoEntidad);
            entidadesDocum.setIdEntidad(pOt.getIdOt());
            entidadesDocum.insert(object.getConnection());
            
            final CenmanEmOtDocExt otDocExt = new CenmanEmOtDocExt();
            otDocExt.newId(object.getConnection());
            otDocExt.setCreateDate(dateToday);
            otDocExt.setUpdateDate(dateToday);
            otDocExt.setUpdateUser(String.valueOf(object.getRequest().getUser().getId()));
            otDocExt.setUpdateProgram(CenManEmOtCloseUpdateService.class.getName());
            otDocExt.setIdOt(pOt.getIdOt());
            otDocExt.setIdDocumento(documentoBD.getIdDocum());
            otDocExt.setFlgEnviarMobile(false);
            otDocExt.setFlgAutoriz(2L);
            otDocExt.setFlgEjec(0L);
            otDocExt.insert(object.getConnection());
        }
    }
    
    /**
     * Delegates to the shared check using the order's element id.
     */
    private static boolean esProti(CenmanEmOrdenTrabajo pOt, ExecuteObject object)
            throws com.cydenex.ocen.util.CenBusinessRuleException, isf.servlets.InvalidRequest, isf.util.GcqsQuerySystemException, java.sql.SQLException
    {
        boolean booRetorno = false;
        
        booRetorno = CenManEmOtUpdateSem.isElementFromProti(pOt.getIdSecuencialElementos(), object);
        return booRetorno;
    }
	 
}
