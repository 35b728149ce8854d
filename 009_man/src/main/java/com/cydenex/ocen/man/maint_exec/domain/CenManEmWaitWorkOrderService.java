/*
 * Moves work orders to the waiting state, or sets or clears their cancel and reject data, for each
 * order item in a state-update request, on one shared connection. executeBusiness runs
 * executeMaintenanceBusiness and turns its failures into CenBusinessRuleException. The business
 * method reads each order, checks its state, writes the order and its history, element or
 * notification records, commits that item, and adds its id and lock to a result that getResult
 * later returns. obtenerDescMotivo looks up a reason description. checkWoPtcc, callInterface and
 * treatException form a chain that asks an external interface for a Boolean about an order.
 */
package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.bdi.comun.helper.CenBdiInterfaceLaunchHelper;
import com.cydenex.ocen.bdi.persistence.CenbdtTabla;
import com.cydenex.ocen.domain.CenManStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.man.common.domain.CenManShared;
import com.cydenex.ocen.man.common.domain.CenManVerifications;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOrdenTrabajo;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtElementos;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtEstados;
import com.cydenex.ocen.man.maint_exec.servlets.CenManEmOtStateUpdateResultDOMImpl;
import com.cydenex.ocen.man.maint_exec.servlets.ICenManEmOtStateUpdateRequest;
import com.cydenex.ocen.man.maint_exec.servlets.ICenManEmOtStateUpdateResult;
import com.cydenex.ocen.util.CenActionNotAllowedException;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.String_helper;
import com.cydenex.ocen.util.bundle.CenManResourceBundle;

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

/**
 * Servicio para poner en espera una orden de trabajo. Modulo Man.
 */
public class CenManEmWaitWorkOrderService extends CenManStandardService {

    private static final String DB_PROFILE = "dbcenman";
    /**
     * All business errors raised in this class, including the ones rewrapped or converted, carry
     * this code.
     */
    private static final int _ERR_BUSS_CODE = -100;
    /**
     * Resource-bundle key for the prefix text written into element reports when an order is
     * cancelled.
     */
    private static final String _TEXTO_CANCEL = "TextoCancel";
    private static final String _ERROR_PT_NO_APR = "ErrorPtccNotAuthorized";
    private static final String _ERR_CANT_FIND = "CantFindEntity";
    private static final String _ERR_RND_YA_CARG = "ErrorRondaYaCargada";
     
    /**
     * A CenBusinessRuleException passes through unchanged. A BusinessRuleException is rewrapped
     * with its description as both message and detail. Any other exception is logged and converted
     * under the key ErrorWhileExecutingMethod, whose message is formatted with the argument 0.
     */
    protected void executeBusiness(ExecuteObject object) throws CenBusinessRuleException {
        try {
            executeMaintenanceBusiness(object);
            return;
        } catch (CenBusinessRuleException cexc) {
            throw cexc;
        } catch (BusinessRuleException ex) {
            throw new CenBusinessRuleException(_ERR_BUSS_CODE, ex.getErrorDescription(), ex.getErrorDescription());
        } catch (Exception exc) {
            Log.getInstance().error(exc.toString());
            String strKEY = "ErrorWhileExecutingMethod";
            String strMessage = String_helper.format(object.getBundleValue(strKEY), Integer.valueOf(0));
            throw Exception_helper.convertToCenBusinessRuleException(exc, _ERR_BUSS_CODE, strKEY, strMessage);
        }
    }

    /**
     * Returns whatever executeMaintenanceBusiness stored as business object; that is only set
     * after every request item has been processed.
     */
    protected Result getResult(ExecuteObject object) {
        return (ICenManEmOtStateUpdateResult) object.getBusinessObject();
    }

    /**
     * Processes the request's order items in order and commits each item on its own. When a later
     * item fails, the items before it stay committed and only the failing item's work is rolled
     * back.
     */
    public void executeMaintenanceBusiness(ExecuteObject object)
                                throws BusinessRuleException, SQLException, InvalidRequest, 
                                  InvalidResult, MissingMandatoryFieldException, InvalidValueFormatException, 
                                  GcqsQuerySystemException {
        Connection conn = null;
        ICenManEmOtStateUpdateResult.OtData rOtData = null;
        ICenManEmOtStateUpdateRequest updateRequest = null;
        ICenManEmOtStateUpdateResult result = new CenManEmOtStateUpdateResultDOMImpl();
        updateRequest = (ICenManEmOtStateUpdateRequest)object.getRequest();
        // Mandatory fields are checked before the connection is opened or used, so a malformed
        // request touches no data.
        updateRequest.validateMandatoryFields();
        CenManResourceBundle resourceBundle = (CenManResourceBundle)object.getBundle();
        CenmanEmOrdenTrabajo pOrdenTrabajo = null;
        CenmanEmOtEstados pOtEstados = null;
        CenmanEmOtElementos pOtElem = null;
        Long loIdOt = null;
        String strCodMotivo = null;
        Long loOptimistLock = null;
        String strTextoCancel = null;
        String strMotivoCancel = null;
        String strDescMotivo = null;
        String strMsg = null;
        Long loCodUsuPDA = null;
        // Computed once, so every element row updated in this call gets the same date, while order
        // and history rows take a fresh date at each step.
        Date dFecAct = new Date(new java.util.Date().getTime());
        boolean booContinuar = false;
        ICenManEmOtStateUpdateRequest.OtData otData = null;
        conn = object.getConnection();
        try {
            // With auto-commit off, an item's order, element and history writes become visible
            // together at that item's commit call.
            conn.setAutoCommit(false);
            int iNumOtData = updateRequest.getOtDataCount();
            for (int k = 0; k < iNumOtData; k++) {
                otData = updateRequest.getOtData(k);
                loIdOt = otData.getIdOt();
                loOptimistLock = otData.getOptimistLock();
                strCodMotivo = otData.getCodMotivo();
                loCodUsuPDA = otData.getUsuarioPda();
                // The order is loaded by the id the client sent; a missing order aborts the whole
                // call with CantFindEntity.
                pOrdenTrabajo = CenmanEmOrdenTrabajo.read(conn, loIdOt);
                if (null == pOrdenTrabajo)
                    throw new BusinessRuleException(resourceBundle.getString(_ERR_CANT_FIND), _ERR_BUSS_CODE);
                // The PDA-wait reason has extra rules. The order's state must equal
                // getManOtEstadoSolic or getManOtEstadoPlanif, or getManOtEstadoEspera with a
                // current reason of getMotivoRecuperadoPDA or getManOtMovMotivoRech. Otherwise
                // ErrEstOt is raised.
                if (strCodMotivo.equals(CenManShared.getMotivoEsperaPDA())) {
                    booContinuar = false;
                    if (pOrdenTrabajo.getCodEstado().equals(CenManShared.getManOtEstadoSolic()) || pOrdenTrabajo.getCodEstado().equals(CenManShared.getManOtEstadoPlanif()))
                        booContinuar = true; 
                    if (pOrdenTrabajo.getCodEstado().equals(CenManShared.getManOtEstadoEspera())) {
                        if (pOrdenTrabajo.getCodMotivo().equals(CenManShared.getMotivoRecuperadoPDA()) || pOrdenTrabajo.getCodMotivo().equals(CenManShared.getManOtMovMotivoRech()))
                            booContinuar = true; 
                    } 
                    if (!booContinuar)
                        throw new BusinessRuleException(resourceBundle.getString("ErrEstOt"), _ERR_BUSS_CODE); 
                    // The order must also have a mobile user. The message replaces %1 with the
                    // order number, so order 512 puts 512 into the ErrUsuOblig text.
                    if (pOrdenTrabajo.isNullIdUsuarioIngenMobile()) {
                        strMsg = resourceBundle.getString("ErrUsuOblig").replace("%1", String.valueOf(pOrdenTrabajo.getNumOt()));
                        throw new BusinessRuleException(strMsg, _ERR_BUSS_CODE);
                    } 
                } 
                // A non-null cancel flag selects a flag update instead of the wait transition.
                // Value "1" cancels, "2" marks the order rejected and "3" clears the rejection.
                // Any other value leaves the order untouched and adds nothing to the result.
                if (otData.getCancelarOt() != null) {
                    if (otData.getCancelarOt().equals("1")) {
                        strTextoCancel = resourceBundle.getString(_TEXTO_CANCEL);
                        pOrdenTrabajo.setUpdateDate(new Date((new java.util.Date()).getTime()));
                        pOrdenTrabajo.setUpdateUser(String.valueOf(object.getRequest().getUser().getId()));
                        pOrdenTrabajo.setUpdateProgram(getClass().getName());
                        // The client's optimistic-lock value is put on the record before its
                        // update.
                        pOrdenTrabajo.setOptimistLock(loOptimistLock);
                        if (strCodMotivo != null)
                            pOrdenTrabajo.setCodMotivo(strCodMotivo); 
                        // Without a cancel text the column is set to null and the local text
                        // becomes empty, so the element reports end in " ()".
                        if (otData.getMotivoCancelacion() == null) {
                            pOrdenTrabajo.setNullMotivoCancel();
                            strMotivoCancel = "";
                        } else {
                            pOrdenTrabajo.setMotivoCancel(otData.getMotivoCancelacion());
                            strMotivoCancel = otData.getMotivoCancelacion();
                        } 
                        // Looked up before the update; the description is an empty string when no
                        // table row matches the reason code.
                        strDescMotivo = obtenerDescMotivo(strCodMotivo, conn);
                        pOrdenTrabajo.update(conn);
                        // Every element of the order gets the cancellation note, either as its
                        // whole report or appended to its existing report.
                        List vOtElementos = CenmanEmOtElementos.search(conn, "id_ot = " + loIdOt, null);
                        if (vOtElementos != null) {
                            long lTam = vOtElementos.size();
                            for (int i = 0; i < lTam; i++) {
                                pOtElem = (CenmanEmOtElementos)vOtElementos.get(i);
                                // Example: with existing report A, cancel text T, description D
                                // and reason R, the report becomes "A\n\rTD (R)". With no existing
                                // report it becomes "TD (R)".
                                if (pOtElem.isNullInforme()) {
                                    if (strMotivoCancel == null)
                                    {
                                        pOtElem.setInforme(strTextoCancel + strDescMotivo);
                                    }
                                    else
                                    {
                                        pOtElem.setInforme(strTextoCancel + strDescMotivo + " (" + strMotivoCancel + ")");
                                    }
                                }
                                else if (strMotivoCancel == null)
                                {
                                	pOtElem.setInforme(pOtElem.getInforme() + "\n\r" + strTextoCancel + strDescMotivo);
                                }
                                else
                                {
                                	pOtElem.setInforme(pOtElem.getInforme() + "\n\r" + strTextoCancel + strDescMotivo + " (" + strMotivoCancel + ")");
                                }
                                pOtElem.setUpdateDate(dFecAct);
                                pOtElem.setUpdateUser(String.valueOf(object.getRequest().getUser().getId()));
                                pOtElem.setUpdateProgram(getClass().getName());
                                pOtElem.update(conn);
                            } 
                        } 
                        // The id and lock are read back from the record after its update, so the
                        // client receives the lock value that update left on it.
                        rOtData = new ICenManEmOtStateUpdateResult.OtData();
                        rOtData.setIdOt(pOrdenTrabajo.getIdOt());
                        rOtData.setOptimistLock(pOrdenTrabajo.getOptimistLock());
                        result.setOtData(rOtData);
                        conn.commit();
                    } else if (otData.getCancelarOt().equals("2")) {
                        pOrdenTrabajo.setUpdateDate(new Date((new java.util.Date()).getTime()));
                        pOrdenTrabajo.setUpdateUser(String.valueOf(object.getRequest().getUser().getId()));
                        pOrdenTrabajo.setUpdateProgram(getClass().getName());
                        pOrdenTrabajo.setOptimistLock(loOptimistLock);
                        if (strCodMotivo != null)
                            pOrdenTrabajo.setCodMotivo(strCodMotivo); 
                        pOrdenTrabajo.setFlgRechazada(true);
                        pOrdenTrabajo.update(conn);
                        rOtData = new ICenManEmOtStateUpdateResult.OtData();
                        rOtData.setIdOt(pOrdenTrabajo.getIdOt());
                        rOtData.setOptimistLock(pOrdenTrabajo.getOptimistLock());
                        result.setOtData(rOtData);
                        conn.commit();
                    } else if (otData.getCancelarOt().equals("3")) {
                        pOrdenTrabajo.setUpdateDate(new Date((new java.util.Date()).getTime()));
                        pOrdenTrabajo.setUpdateUser(String.valueOf(object.getRequest().getUser().getId()));
                        pOrdenTrabajo.setUpdateProgram(getClass().getName());
                        pOrdenTrabajo.setOptimistLock(loOptimistLock);
                        pOrdenTrabajo.setNullCodMotivo();
                        pOrdenTrabajo.setFlgRechazada(false);
                        pOrdenTrabajo.update(conn);
                        rOtData = new ICenManEmOtStateUpdateResult.OtData();
                        rOtData.setIdOt(pOrdenTrabajo.getIdOt());
                        rOtData.setOptimistLock(pOrdenTrabajo.getOptimistLock());
                        result.setOtData(rOtData);
                        conn.commit();
                    } 
                } else {
                    // The wait transition is allowed from getManOtEstadoPlanif,
                    // getManOtEstadoSolic or getManOtEstadoEjec. It is also allowed from
                    // getManOtEstadoEspera when the requested reason is the PDA-wait reason. Any
                    // other state raises ErrorStateCodeIncorrect.
                    if (pOrdenTrabajo.getCodEstado().equals(CenManShared.getManOtEstadoPlanif()) || pOrdenTrabajo
                        .getCodEstado().equals(CenManShared.getManOtEstadoSolic()) || pOrdenTrabajo
                        .getCodEstado().equals(CenManShared.getManOtEstadoEjec()) || (pOrdenTrabajo
                        .getCodEstado().equals(CenManShared.getManOtEstadoEspera()) && strCodMotivo
                        .equals(CenManShared.getMotivoEsperaPDA()))) {
                        // A new history row with a freshly generated id records the move to the
                        // waiting state.
                        pOtEstados = new CenmanEmOtEstados();
                        pOtEstados.newId(conn);
                        pOtEstados.setCreateDate(new Date((new java.util.Date()).getTime()));
                        pOtEstados.setUpdateDate(new Date((new java.util.Date()).getTime()));
                        pOtEstados.setUpdateUser(String.valueOf(object.getRequest().getUser().getId()));
                        pOtEstados.setUpdateProgram(getClass().getName());
                        // The requesting user is recorded as the person responsible for the state
                        // change.
                        pOtEstados.setCodResponsable(String.valueOf(object.getRequest().getUser().getId()));
                        pOtEstados.setFecEstadoTs(new Timestamp((new java.util.Date()).getTime()));
                        pOtEstados.setIdOt(loIdOt);
                        pOtEstados.setCodEstado(CenManShared.getManOtEstadoEspera());
                        pOrdenTrabajo.setUpdateDate(new Date((new java.util.Date()).getTime()));
                        pOrdenTrabajo.setUpdateUser(String.valueOf(object.getRequest().getUser().getId()));
                        pOrdenTrabajo.setUpdateProgram(getClass().getName());
                        pOrdenTrabajo.setCodEstado(CenManShared.getManOtEstadoEspera());
                        // A missing lock value sets the column to null instead of leaving the
                        // value that was read.
                        if (null == loOptimistLock) {
                            pOrdenTrabajo.setNullOptimistLock();
                        } else {
                            pOrdenTrabajo.setOptimistLock(loOptimistLock);
                        } 
                        if (strCodMotivo != null) {
                            pOrdenTrabajo.setCodMotivo(strCodMotivo);
                            pOtEstados.setCodMotivo(strCodMotivo);
                        } 
                        // One PDA user id fills both the PDA user and the mobile user fields of
                        // the order.
                        if (null != loCodUsuPDA) {
                            pOrdenTrabajo.setCodUsuarioPda(loCodUsuPDA);
                            pOrdenTrabajo.setIdUsuarioIngenMobile(loCodUsuPDA);
                        }
                        // The order is updated before the history row is inserted; both are
                        // committed together at the end of this branch.
                        pOrdenTrabajo.update(conn);
                        pOtEstados.insert(conn);
                        // The logbook entry is written only when the integration parameter is
                        // installed; the state passed is the waiting state just set.
                        if (CenManVerifications.checkParametrizationInstalation(object.getConnection(), object.getBundle(), CenManShared.getManIntegracionOPMTRondas())) {
                            CenManEmWorkOrderHelper.insertLookBook(object,pOrdenTrabajo, pOrdenTrabajo.getCodEstado());
                        }
                        if (pOrdenTrabajo != null) {
                            CenManEmWorkOrderHelper.insertLogBook(pOrdenTrabajo,object.getRequest(),object.getConnection());
                        }
                        if (pOrdenTrabajo != null) {
                            // These external notifications run before the commit. If one of them
                            // throws, the finally block rolls back this item's order and history
                            // writes.
                            CenManEmIntSeosHelper.sendSeosData(pOrdenTrabajo,object.getRequest(),object.getConnection());
                            CenManEmIntAwareHelper aware = new CenManEmIntAwareHelper();
                            aware.sendWorkOrderStatus(pOrdenTrabajo);
                            CenManEmCoWsItowerHelper.sendWorkOrderStatus(pOrdenTrabajo);
                        }
                        rOtData = new ICenManEmOtStateUpdateResult.OtData();
                        rOtData.setIdOt(pOrdenTrabajo.getIdOt());
                        rOtData.setOptimistLock(pOrdenTrabajo.getOptimistLock());
                        result.setOtData(rOtData);
                        conn.commit();
                    } else {
                        throw new BusinessRuleException(resourceBundle.getString("ErrorStateCodeIncorrect"), _ERR_BUSS_CODE);
                    } 
                } 
            } 
            // Set only after the loop finishes; an exception on any item leaves no result on the
            // object.
            object.setBusinessObject(result);
        } catch (SQLException sqle) {
            Log.getInstance().error(sqle.toString());
            conn.rollback();
            throw sqle;
        } catch (GcgcCorruptedRegisterException ex) {
            throw new BusinessRuleException(resourceBundle.getString("CorruptedRegister"), _ERR_BUSS_CODE);
        } finally {
            // Rolls back any work of the current item not yet committed, on success or failure,
            // and then closes the connection.
            conn.rollback();
            if (conn == null || !conn.isClosed())
                conn.close(); 
        } 
    }

    /**
     * Returns the description of a reason code from the generic code table, or an empty string
     * when nothing matches.
     */
    private String obtenerDescMotivo(String strCodMotivo, Connection conn) throws SQLException {
        String strDescMotivo = "";
        CenbdtTabla pTabla = null;
        // Quotes are doubled so the code cannot break out of the SQL literal
        String strCodMotivoSql = strCodMotivo == null ? null : strCodMotivo.replace("'", "''");
        // When several rows match, only the first one returned is used.
        List vTabla = CenbdtTabla.search(conn, "IDTAB = 'M0V' and COD = '" + strCodMotivoSql + "'", null);
        if (vTabla != null && (!vTabla.isEmpty())) {
            pTabla = (CenbdtTabla)vTabla.get(0);
            strDescMotivo = pTabla.getDes();
        } 
        return strDescMotivo;
    }

    /**
     * Sends the order id under the label ID_OT to the external interface. Returns true only when
     * the first value of the first returned row is a Boolean true; an empty or null reply gives
     * false.
     */
    private boolean checkWoPtcc(Long lIdOt, Request request, Connection conn) throws CenBusinessRuleException {
        boolean booResult = false;
        ArrayList inputParams = new ArrayList();
        ArrayList inputLabels = new ArrayList();
        ArrayList outputData = null;
        inputParams.add(lIdOt);
        inputLabels.add("ID_OT");
        outputData = callInterface(inputParams, inputLabels, request, conn);
        if (outputData != null && (!outputData.isEmpty())) {
            Log.getInstance().info("Hay datos vuelta.");
            // The first output row is expected to be a list of values.
            ArrayList obj = (ArrayList)outputData.get(0);
            Log.getInstance().info("Tipo:" + obj.get(0).getClass().getName());
            Log.getInstance().info("Tam:" + obj.size());
            if (obj != null) {
                if (obj.get(0) instanceof Boolean) {
                    booResult = ((Boolean)obj.get(0)).booleanValue();
                    Log.getInstance().info("Valor:" + booResult);
                } 
            } 
        } 
        return booResult;
    }

    /**
     * Builds the request header from the request and connection, then launches the interface whose
     * code comes from getManCodIntPtAprobadosOpe. The three caught exception types go to
     * treatException, which always throws, so a null return only comes from the launch itself.
     */
    private static ArrayList callInterface(ArrayList inputArguments, ArrayList inputLabels, Request request, Connection conn) throws CenBusinessRuleException {
        CenRqHeaderData rqHeaderData = null;
        ArrayList outputData = null;
        try {
            rqHeaderData = new CenRqHeaderData(request, conn);
            Log.getInstance().info("Llamando a interfaz: " + CenManShared.getManCodIntPtAprobadosOpe());
            outputData = CenBdiInterfaceLaunchHelper.launchInterface(rqHeaderData, CenManShared.getManCodIntPtAprobadosOpe(), inputArguments, inputLabels);
        } catch (CenActionNotAllowedException e) {
            treatException((Exception)e);
        } catch (BusinessRuleException e) {
            treatException((Exception)e);
        } catch (InvalidRequest e) {
            treatException((Exception)e);
        } 
        return outputData;
    }

    /**
     * Loads the bundle for the language and country held by CenManEmInterfacesDataHelper. It
     * formats the ErrorCallingV10 message with 0 and no further arguments, then always throws it
     * as a CenBusinessRuleException that wraps the original exception.
     */
    private static void treatException(Exception exc) throws CenBusinessRuleException {
        ResourceBundle bundle = null;
        bundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenManResourceBundle", new Locale(CenManEmInterfacesDataHelper.getInstance().getLanguageCode(), CenManEmInterfacesDataHelper.getInstance().getCountryCode()));
        String strKEY = "ErrorCallingV10";
        Object[] objARGS = new Object[0];
        String strMESSAGE = String_helper.format(bundle.getString(strKEY), Integer.valueOf(0), objARGS);
        throw Exception_helper.convertToCenBusinessRuleException(exc, _ERR_BUSS_CODE, strKEY, strMESSAGE);
    }
}
