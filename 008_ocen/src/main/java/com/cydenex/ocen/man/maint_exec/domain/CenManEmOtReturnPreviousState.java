/*
 * Reverts each work order named in the request to an earlier state. That state comes from a
 * workflow step model tied to the order's plant or, when there is no workflow, from the order's
 * state history. executeBusiness wraps executeBusinessImpl. For each id, executeBusinessImpl reads
 * the order, uses tieneWfAsociado and checkInstalationParamRecoveredWo to decide whether the
 * revert is allowed, marks a pending download as recovered, inserts a history row through
 * actualizarOtEstados and saves the order. Every failure goes through treatException, which always
 * throws, so setBusinessObject and commit run only when every order succeeds; getResult then
 * returns the stored result.
 */
package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.bdi.persistence.CenbdtWfAction;
import com.cydenex.ocen.bdi.persistence.CenbdtWfStepAction;
import com.cydenex.ocen.bdi.persistence.CenbdtWfStepModel;
import com.cydenex.ocen.domain.CenManStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.man.common.domain.CenManMethodShared;
import com.cydenex.ocen.man.common.domain.CenManShared;
import com.cydenex.ocen.man.common.domain.CenManVerifications;
import com.cydenex.ocen.man.common.persistence.CenmanParametrizacionInstalc;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmAccionMantenimiento;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOrdenTrabajo;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtDescargas;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtEstados;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtPermTrabData;
import com.cydenex.ocen.man.maint_exec.servlets.CenmanReturnStateOTRequestDOMImpl;
import com.cydenex.ocen.man.maint_exec.servlets.CenmanReturnStateOTResultDOMImpl;
import com.cydenex.ocen.man.maint_exec.servlets.ICenmanReturnStateOTResult;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.String_helper;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Result;
import isf.util.GcqsQuerySystemException;
import isf.util.log.Log;

import java.math.BigDecimal;
import java.sql.Date;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * Holds no instance state: every working value lives in locals or on the ExecuteObject passed in,
 * and the constants are bundle keys or matched codes.
 */
public class CenManEmOtReturnPreviousState extends CenManStandardService {

    /**
     * Bundle key for an order that fails the pre-revert checks: a workflow order whose statement
     * was not sent, or a non-workflow order that is not waiting on the PDA.
     */
    private static final String _NOT_CORRECT_STATUS = "ErrEstOtRec";
    /**
     * Bundle key for an order waiting on a PDA download that has no pending download row left to
     * mark as recovered.
     */
    private static final String _NOT_RECOVERED_WO = "ErrorNotRecoveredWO";
    /**
     * Fixed company sequence used to filter the installation parameter in
     * checkInstalationParamRecoveredWo.
     */
    private static final long _ID_SEC_EMP = 1L;
    /**
     * Bundle key used for SQLException failures.
     */
    private static final String _ACCESS_ERROR = "AccessBBDD";
    /**
     * Single argument given to String_helper.format for every bundle message in treatException.
     */
    private static final int _INPUT = 0;    
    private static final String _YES = "YES";
    /**
     * The mobile-change flag values, 1 and 3, that make a step model eligible as the revert
     * target; steps with any other value are passed over.
     */
    private static final long _CAMBIO_CONSOLA = 1L;
    private static final long _CAMBIO_CONS_MOBILE = 3L;

    /**
     * Only CenBusinessRuleException reaches the caller. The other listed checked exceptions are
     * logged and rethrown as a CenBusinessRuleException.
     */
    protected void executeBusiness(ExecuteObject object)
            throws CenBusinessRuleException {
        try {
            executeBusinessImpl(object);
        } catch (InvalidResult e) {
            Log.getInstance().error(Exception_helper.getStackTrace(e));
            treatException(e, String.valueOf(-100), object.getBundle());
        } catch (MissingMandatoryFieldException e) {
            Log.getInstance().error(Exception_helper.getStackTrace(e));
            treatException(e, String.valueOf(-100), object.getBundle());
        } catch (InvalidValueFormatException e) {
            Log.getInstance().error(Exception_helper.getStackTrace(e));
            treatException(e, String.valueOf(-100), object.getBundle());
        } catch (SQLException e) {
            Log.getInstance().error(Exception_helper.getStackTrace(e));
            // SQL failures use the access error key; the other checked failures use the key -100.
            treatException(e, _ACCESS_ERROR, object.getBundle());
        } catch (InvalidRequest e) {
            Log.getInstance().error(Exception_helper.getStackTrace(e));
            treatException(e, String.valueOf(-100), object.getBundle());
        } catch (GcgcCorruptedRegisterException e) {
            Log.getInstance().error(Exception_helper.getStackTrace(e));
            treatException(e, String.valueOf(-100), object.getBundle());
        } catch (CenBusinessRuleException e) {
            throw e;
        }
    }

    private void executeBusinessImpl(ExecuteObject object) throws
            InvalidResult, MissingMandatoryFieldException,
            InvalidValueFormatException, SQLException, InvalidRequest,
            GcgcCorruptedRegisterException, CenBusinessRuleException {

        // Stamp for the download row update only; the history and order rows take fresh times of
        // their own later.
        Date dFecAct = new Date(new java.util.Date().getTime());

        // Collects every order saved so far in this request. The whole list is passed to
        // sendSeosData on each pass, so the call for the third order carries all three.
        List vListaOts = new ArrayList();
        CenmanReturnStateOTRequestDOMImpl rq = (CenmanReturnStateOTRequestDOMImpl) object.getRequest();
        ICenmanReturnStateOTResult result = new CenmanReturnStateOTResultDOMImpl();

        // Fails before any row is read; executeBusiness turns the failure into a -100 keyed error.
        rq.validateMandatoryFields();

        int i = 0,
         k = 0,
         m = 0,
         iTamHistEst = 0,
         iTamStepModel = 0,
         iNumRegs = rq.getIdOtCount(),
         lSize;
        long lIdWf = 0;
        Vector vEstadosOT;
        CenmanEmOrdenTrabajo pCenmanEmOrdenTrabajo = null;
        Vector vOtDescargas=null;
        List lstStepModel = null;
        String strMotivo = "", strEstado = null;
        StringBuffer strSqlQuery = new StringBuffer(200);
        CenbdtWfStepModel pStepModel = null;
        boolean booSalir = false;
        long idStepModel = 0;
        CenmanEmAccionMantenimiento pAm = null;
        try {

            // Read once for the whole request. It decides whether the fallback state looks at the
            // maintenance action's planned flag.
            String strParamWoState = CenManMethodShared.readInstallationParameter(CenManShared.getManEnableOtAmPlanned(), ((ExecuteObject) object).getConnection());
            boolean booCont;
            for (i = 0; i < iNumRegs; i++) {
                String strCodEstado;
                Long loIdOt = rq.getIdOt(i);
                // These per-order values are reset on each pass so the previous order's target
                // state, motive or step model never carries into the next.
                booCont = false;
                booSalir = false;
                idStepModel = 0;
                strEstado = null;
                strMotivo = "";
                pCenmanEmOrdenTrabajo = CenmanEmOrdenTrabajo.read(((ExecuteObject) object).getConnection(),
                        loIdOt);
                // strCodEstado is only used when there is no workflow and the history holds a
                // single waiting row. When this parameter is on (the enabled value ignoring case,
                // or YES), an order with a maintenance action gets the planned or requested state
                // from the action's planned flag. Otherwise the generation-mode parameter is used,
                // or the planned state when that parameter is null.
                if (CenManShared.getManEnabled().equalsIgnoreCase(strParamWoState)
                        || "YES".equals(strParamWoState)) {
                    if (pCenmanEmOrdenTrabajo.isNullIdAccionMto() == false) {
                        pAm = CenmanEmAccionMantenimiento.read(((ExecuteObject) object).getConnection(),
                                pCenmanEmOrdenTrabajo.getIdAccionMto());
                        if (pAm.getFlgOtPlan()) {
                            strCodEstado = CenManShared.getManOtEstadoPlanif();
                        } else {
                            strCodEstado = CenManShared.getManOtEstadoSolic();
                        }
                    } else {
                        // The generation-mode parameter is read twice: once for the null test and
                        // once for its value.
                        if (CenManMethodShared.readInstallationParameter(CenManShared.getGenerationOtMode(),
                                ((ExecuteObject) object).getConnection()) == null) {
                            strCodEstado = CenManShared.getManOtEstadoPlanif();
                        } else {
                            strCodEstado = CenManMethodShared.readInstallationParameter(CenManShared.getGenerationOtMode(),
                                    ((ExecuteObject) object).getConnection());
                        }
                    }
                } else {
                    if (CenManMethodShared.readInstallationParameter(CenManShared.getGenerationOtMode(),
                            ((ExecuteObject) object).getConnection()) == null) {
                        strCodEstado = CenManShared.getManOtEstadoPlanif();
                    } else {
                        strCodEstado = CenManMethodShared.readInstallationParameter(CenManShared.getGenerationOtMode(),
                                ((ExecuteObject) object).getConnection());
                    }
                }
                // Sorted oldest first, so the last element is the current state and index lSize-2
                // is the state before it.
                vEstadosOT = CenmanEmOtEstados.search(((ExecuteObject) object).getConnection(),
                        "id_ot = " + loIdOt.longValue(),
                        "FEC_ESTADO_TS ASC");
                lSize = vEstadosOT.size();
                // -1 means the plant has no workflow rows; any positive id selects workflow
                // handling below.
                lIdWf = tieneWfAsociado(pCenmanEmOrdenTrabajo, object);
                // Workflow orders can be reverted only after their statement was sent.
                // treatException throws, so booCont is true whenever the loop carries on.
                if (lIdWf > 0) {
                    if (pCenmanEmOrdenTrabajo.getFlgStatementSend()) {
                        booCont = true;
                    } else {
                    	treatException(null, _NOT_CORRECT_STATUS, object.getBundle());
                    }
                } else {
                    // The double negation reads as: recovered-order handling is on, and the
                    // order's motive is one of the two PDA waiting motives. Anything else stops
                    // the whole request.
                    if (!(!checkInstalationParamRecoveredWo(object)
                            || (!pCenmanEmOrdenTrabajo.getCodMotivo().equals(CenManShared.getMotivoEsperaDescPDA())
                            && !pCenmanEmOrdenTrabajo.getCodMotivo().equals(CenManShared.getMotivoEsperaPDA())))) {
                        booCont = true;
                    } else {
                    	treatException(null, _NOT_CORRECT_STATUS, object.getBundle());
                    }
                }

                // Same test again. For workflow orders it can be false, which skips download
                // recovery and goes straight to computing the target state.
                if (!(!checkInstalationParamRecoveredWo(object)
                        || (!pCenmanEmOrdenTrabajo.getCodMotivo().equals(CenManShared.getMotivoEsperaDescPDA())
                        && !pCenmanEmOrdenTrabajo.getCodMotivo().equals(CenManShared.getMotivoEsperaPDA())))
                        && booCont) {
                    /**
                     * Recuperada
                     */
                    Boolean booRecuperada = false;
                    // This user is only logged. Which field supplies it depends on the mobile
                    // profile constant being 1.
                    Long loIdUsuario = "1".equals(CenManShared.getCteValueWithOutException("RON_UsuariosPerfilMobile")) ? pCenmanEmOrdenTrabajo.getIdResponsable() : pCenmanEmOrdenTrabajo.getIdUsuarioIngenMobile();
                    CenmanEmOtDescargas pOtDescargas = null;
                    // Finds download rows for this order that are not yet in the recovered round
                    // state. Only the first is updated; any others stay as they are.
                    vOtDescargas = CenmanEmOtDescargas.search(((ExecuteObject) object).getConnection(),
                            "ID_OT = " + loIdOt + " AND COD_ESTADO <> '" + CenManShared.getManStateRecoveredRound() + "'", null);
                    if (vOtDescargas.isEmpty() == false) {
                        pOtDescargas = (CenmanEmOtDescargas) vOtDescargas.get(0);
                        pOtDescargas.setNullIdTablet();
                        pOtDescargas.setCodEstado(CenManShared.getManStateRecoveredRound());
                        pOtDescargas.setUpdateDateExtended(dFecAct);
                        pOtDescargas.setUpdateUser(String.valueOf(((ExecuteObject) object).getRequest().getUser().getId()));
                        pOtDescargas.setUpdateProgram(getClass().getName());
                        booRecuperada = true;
                        Log.getInstance().info("OT " + loIdOt + " recup por el usuario: " + loIdUsuario);
                        pOtDescargas.update(((ExecuteObject) object).getConnection());
                    }
                    /**
                     * No se puede recuperar
                     */
                    if (!booRecuperada
                            && pCenmanEmOrdenTrabajo.getCodMotivo().equals(CenManShared.getMotivoEsperaDescPDA())) {
                        // Reached when no pending download existed and the order waits with the
                        // download motive. An order waiting with the other PDA motive passes on
                        // without a recovered row.
                        Log.getInstance().info("No se puede recuperar la ot "+ loIdOt +" porque ya ha sido recuperada por "+loIdUsuario);
                        treatException(null, _NOT_RECOVERED_WO, object.getBundle());
                    }
                }
                if (lIdWf > 0) {
                    iTamHistEst = vEstadosOT.size();
                    /**
                     * Se obtiene el WS (STEP_MODEL) correspondiente. Se empieza
                     * el bucle por el último estado(el actual) y, en el caso de
                     * no encontrar el STEP_MODEL correspondiente, se continua
                     * hasta el [0] en el caso de que se hubiera profundizado en
                     * los estados ya recorridos
                     */
                    for (k = iTamHistEst - 1; k >= 0; k--) {
                        // Walks the history from newest to oldest. At each k it looks for a step
                        // model that leads into row k's state and motive from row k-1's.
                        String strEstadoAct = ((CenmanEmOtEstados) vEstadosOT.get(k)).getCodEstado();
                        String strMotivoAct = ((CenmanEmOtEstados) vEstadosOT.get(k)).getCodMotivo();
                        String strEstadoAnt, strMotivoAnt;
                        if (k > 0) {
                            strEstadoAnt = ((CenmanEmOtEstados) vEstadosOT.get(k - 1)).getCodEstado();
                            strMotivoAnt = ((CenmanEmOtEstados) vEstadosOT.get(k - 1)).getCodMotivo();
                            // A row whose motive equals its state is treated as having no motive,
                            // so the query below tests for a null current reason.
                            if (strEstadoAnt.equals(strMotivoAnt)) {
                                strMotivoAnt = null;
                            }
                        } else {//pongo esto a nulls para que busque en la cenbdt_wf_step_model todos aquellos pasos que vayan a ese estado
                            // Row 0 has no earlier row, so the query only filters on next step and
                            // reason plus a null current reason, with no current step condition.
                            strEstadoAnt = null;
                            strMotivoAnt = null;
                        }
                        strSqlQuery = new StringBuffer(150);
                        strSqlQuery.
                                append("ID_GRAPH = ").
                                append(lIdWf).
                                append(" AND NEXT_STEP = '").
                                append(strEstadoAct).
                                append("' AND COD_NEXT_REASON = '").
                                append(strMotivoAct).
                                append('\'');
                        if (strEstadoAnt != null) {
                            strSqlQuery.
                                    append(" AND current_step = '").
                                    append(strEstadoAnt).
                                    append('\'');
                        }

                        // A null or blank previous motive becomes an IS NULL test, since an
                        // equality comparison never matches a null column.
                        if (strMotivoAnt == null || strMotivoAnt.trim().equals("")) {
                            strSqlQuery.
                                    append(" AND cod_current_reason is null");
                        } else {
                            strSqlQuery.
                                    append(" AND cod_current_reason = '").
                                    append(strMotivoAnt).
                                    append('\'');
                        }
                        Log.getInstance().info("SQL:" + strSqlQuery.toString());
                        lstStepModel = CenbdtWfStepModel.search(((ExecuteObject) object).getConnection(),
                                strSqlQuery.toString(), null);
                        /*
                         si se encuentra intentamos buscar un paso cuyo flag de cambio a servicio movil sea 1 (consola) 
                         ó 3(mobile e consola) y si es asi nos quedamos con ese paso.
                         */
                        iTamStepModel = lstStepModel.size();
                        // Among the matches, the first with flag 1 or 3 wins. Its next step and
                        // reason equal row k, so the target becomes that row's state and motive,
                        // and its id drives the step actions and field locking below. Example:
                        // history A, B, C. At k=2 a B-to-C step with flag 2 is skipped; at k=1 an
                        // A-to-B step with flag 1 sets the target to B.
                        if (iTamStepModel > 0) {
                            for (m = 0; m < iTamStepModel; m++) {
                                pStepModel = (CenbdtWfStepModel) lstStepModel.get(m);
                                if (pStepModel.getCambioServMobile() == _CAMBIO_CONSOLA || pStepModel.getCambioServMobile() == _CAMBIO_CONS_MOBILE) {
                                    strEstado = pStepModel.getNextStep();
                                    strMotivo = pStepModel.getCodNextReason();
                                    idStepModel = pStepModel.getIdStepModel();
                                    booSalir = true;
                                    break;
                                }
                            }
                        }
                        else {                                                    
                            // With no step at this k, the target falls back to the oldest history
                            // row. The walk still goes on, so an eligible match at a smaller k
                            // overrides this.
                            strEstado = ((CenmanEmOtEstados) vEstadosOT.get(0)).getCodEstado();
                            strMotivo = ((CenmanEmOtEstados) vEstadosOT.get(0)).getCodMotivo();
                        }
                        // The walk only stops early on an eligible match. Otherwise the target is
                        // whatever the last fallback set, or a null state with an empty motive if
                        // no fallback ran.
                        if (booSalir) {
                            break;
                        } 
                    }
                } else {
                    // Without a workflow, the target is the state before the current one. Example:
                    // history A, B, W gives B. A single row equal to the waiting state gives
                    // strCodEstado; any other single row is kept as it is.
                    if (vEstadosOT.size() >= 2) {
                        strEstado = ((CenmanEmOtEstados) vEstadosOT.get(lSize - 2)).getCodEstado();
                    } else {
                        strEstado = ((CenmanEmOtEstados) vEstadosOT.get(0)).getCodEstado();
                        if (strEstado.equals(CenManShared.getManOtEstadoEspera())) {
                            strEstado = strCodEstado;
                        }
                    }
                }
                // The history row gets the workflow reason, or the PDA-recovered motive when there
                // is no workflow.
                actualizarOtEstados(lIdWf, loIdOt, strMotivo, strEstado, object);                

                // Clearing the statement flag here means a reverted workflow order fails the
                // statement check on the next call until the statement is sent again.
                pCenmanEmOrdenTrabajo.setNullFecDescargaRonda();
                pCenmanEmOrdenTrabajo.setFlgStatementSend(false);
                
                //Al recuperar pasa a estar disponible para que lo pueda descargar de nuevo
                pCenmanEmOrdenTrabajo.setFlgEjecMobile(0L);                

                Log.getInstance().info("Seteando estado OT: " + strEstado);
                pCenmanEmOrdenTrabajo.setCodEstado(strEstado);
                // The order's motive mirrors the one written into the history row.
                if (lIdWf > 0) {
                    pCenmanEmOrdenTrabajo.setCodMotivo(strMotivo);
                    Log.getInstance().info("Seteando motivo OT: " + strMotivo);
                } else {//si no hay flujo, establecemos el motivo "RECUPERADO PDA"
                    pCenmanEmOrdenTrabajo.setCodMotivo(CenManShared.getMotivoRecuperadoPDA());
                }
                pCenmanEmOrdenTrabajo.setNullCodUsuarioPda();
                pCenmanEmOrdenTrabajo.setUpdateDate(new Date(new java.util.Date().getTime()));
                pCenmanEmOrdenTrabajo.setUpdateUser(String.valueOf(rq.getUser().getId()));
                pCenmanEmOrdenTrabajo.setUpdateProgram(getClass().getName());
                // Saves the order read at the top of the pass; its optimistic lock value is read
                // afterwards for the result.
                pCenmanEmOrdenTrabajo.update(((ExecuteObject) object).getConnection());

                // For non-workflow orders, and for walks without an eligible step, idStepModel is
                // still 0 and the search runs with that value.
                Vector listAccEje = CenbdtWfStepAction.search(((ExecuteObject) object).getConnection(),"ID_STEP_MODEL = " + idStepModel,null);	               
                if(listAccEje != null && !listAccEje.isEmpty())
                {
                	for (int j= 0; j < listAccEje.size(); j++)
                	{
                		CenbdtWfStepAction stepAction=(CenbdtWfStepAction)listAccEje.get(j);
                		// Only actions with FLG_MOBILE above 1 qualify, and only the first
                		// qualifying action runs for each step action.
                		Vector lstWfActions =(Vector) CenbdtWfAction.search(((ExecuteObject) object).getConnection(),"COD_DEVELOP = '"+stepAction.getCodAction()+"' AND FLG_MOBILE > 1",null);
                		if(lstWfActions!=null && !lstWfActions.isEmpty())
                		{
                			Log.getInstance().info("[MAN] Hay "+ lstWfActions.size() + " acciones configuradas para su ejecución en la CENBDT_WF_STEP_ACTION");
                			// The order's first permit row supplies the permit id. Without one, -1
                			// is passed instead.
                			Vector listDesc = CenmanEmOtPermTrabData.search(((ExecuteObject) object).getConnection(),"ID_OT = " + pCenmanEmOrdenTrabajo.getIdOt(), null);	                
                			if(listDesc!=null && !listDesc.isEmpty())
                			{
                				CenmanEmOtPermTrabData descargo=(CenmanEmOtPermTrabData)listDesc.get(0);    
                				Log.getInstance().info("[MAN] Ejecutamos la accion con COD_DEVELOP = "+ stepAction.getCodAction() );
                				CenbdtWfAction pAction = (CenbdtWfAction) lstWfActions.get(0);
                				CenManAccionesWfHelper.ejecutarAccion(pAction,pCenmanEmOrdenTrabajo,descargo.getIdPermTrabajo(), object,"","");
                				descargo = CenmanEmOtPermTrabData.read(((ExecuteObject) object).getConnection(), descargo.getIdOt(),descargo.getIdPermTrabajo(), descargo.getCodPermTrabajo(), descargo.getIdDocumPlantilla());
                			}
                			else
                			{
                				Log.getInstance().info("[MAN] No hay descargos asociados al ID_OT = " + pCenmanEmOrdenTrabajo.getIdOt());
                				Log.getInstance().info("[MAN] Ejecutamos la accion con COD_DEVELOP = "+ stepAction.getCodAction() );
                				CenbdtWfAction pAction = (CenbdtWfAction) lstWfActions.get(0);
                				CenManAccionesWfHelper.ejecutarAccion(pAction,pCenmanEmOrdenTrabajo,-1l, object,"","");	                				
                			}
                		}
                		else
                		{
                			Log.getInstance().info("[MAN] Noy hay acciones configuradas para su ejecución en la CENBDT_WF_STEP_ACTION");	                			
                		}
                	}	                	        	        		               
                }
                // Field locking runs only when an eligible step model was chosen.
                if(idStepModel != 0)
                {
                	Log.getInstance().info("[MAN] Ejecutamos el bloqueo de campos para el ID_STEP_MODEL = " + idStepModel);
                	CenManAccionesWfHelper.rellenarDocyBloqCampos(idStepModel,pCenmanEmOrdenTrabajo, object);
                }
                
                if (pCenmanEmOrdenTrabajo != null) {
                    vListaOts.add(pCenmanEmOrdenTrabajo);
                }                

                // The logbook entry is written only when the rounds integration parameter is
                // enabled.
                if (CenManVerifications.checkParametrizationInstalation(((ExecuteObject) object).getConnection(),
                            ((ExecuteObject) object).getBundle(),
                            CenManShared.getManIntegracionOPMTRondas())) {
                    CenManEmWorkOrderHelper.insertLookBook(object, pCenmanEmOrdenTrabajo, strEstado);
                }
                CenManEmIntSeosHelper.sendSeosData(vListaOts, ((ExecuteObject) object).getRequest(),
                        ((ExecuteObject) object).getConnection());

                // The result takes the state and motive as saved on the order, plus its optimistic
                // lock after the update.
                result.setIdOt(loIdOt);
                result.setEstadoOt(strEstado);
                result.setOptimistLock(new Long(pCenmanEmOrdenTrabajo.getOptimistLock()));
                result.setMotivoEspera(pCenmanEmOrdenTrabajo.getCodMotivo());                
            }
        } catch (BusinessRuleException bex) {
            // Business rule failures from the helpers keep their error code and message but are
            // wrapped with -100.
            throw new CenBusinessRuleException(-100, String.valueOf(bex.getErrorCode()), bex.getMessage());
        } catch (GcqsQuerySystemException gcqsEx) {
            treatException(gcqsEx, String.valueOf(-100), object.getBundle());
        }
        // Reached only when every order succeeded, since each failure path above throws. There is
        // a single commit, after all orders.
        object.setBusinessObject(result);
        object.commit();
    }

    /**
     * Always throws. It looks up keyError in the bundle, formats the message with _INPUT, then
     * raises a new exception or converts e. A key missing from the bundle makes getString throw
     * MissingResourceException instead.
     */
    private static void treatException(Exception e, String keyError, ResourceBundle bundle) throws CenBusinessRuleException {
        String strKEYERR = keyError;
        String strMESSAGE = String_helper.format(bundle.getString(strKEYERR), _INPUT);
        if (e == null) {
            throw new CenBusinessRuleException(-100, strKEYERR, strMESSAGE);
        } else {
            throw Exception_helper.convertToCenBusinessRuleException(e, -100, strKEYERR,
                    strMESSAGE);
        }
    }

    /**
     * Returns true only when the first parameter row for company 1 equals the enabled value
     * exactly. The test is case-sensitive, unlike the equalsIgnoreCase test on the other
     * parameter. When no row is found it returns false.
     */
    public static boolean checkInstalationParamRecoveredWo(ExecuteObject object) throws CenBusinessRuleException {
        boolean booRetorno = false;

        List vParam;
        CenmanParametrizacionInstalc pParamInst = null;

        try {

            vParam = CenmanParametrizacionInstalc.search(((ExecuteObject) object).getConnection(),
                    "cod_parametro = '" + CenManShared.getManCodParamGestOtMov() + "' and id_secuencial_empresa=" + _ID_SEC_EMP, null);
            if (!vParam.isEmpty()) {
                pParamInst = (CenmanParametrizacionInstalc) vParam.get(0);
                if (pParamInst.getValor().equals(CenManShared.getManEnabled())) {
                    booRetorno = true;
                }
            }
        } catch (SQLException e) {
            treatException(e, _ACCESS_ERROR, object.getBundle());
        }

        return booRetorno;
    }

    /**
     * Returns what executeBusinessImpl stored; the cast fails if anything else was stored.
     */
    protected Result getResult(ExecuteObject object) throws CenBusinessRuleException {
        return (ICenmanReturnStateOTResult) object.getBusinessObject();
    }

    /**
     * Devuelve el ID de flujo (columna 11 del query system) asociado a la planta de la OT, o -1 si no hay ninguno.
     */
    private static long tieneWfAsociado(CenmanEmOrdenTrabajo pOt,
            ExecuteObject object)
            throws CenBusinessRuleException, GcqsQuerySystemException,
            SQLException, InvalidRequest {
        // Stays -1 when the query returns no rows.
        long lRetorno = -1;
        Object[] obj_row = null;
        Object[][] obQueryValue = new Object[1][1];
        obQueryValue[0][0] = pOt.getIdPlanta();

        Vector vQS = CenManVerifications.callQuerySystem(
                obQueryValue,
                "CENBDT_WF_GET_PASOS_BY_NODE_METHOD",
                object.getRequest(),
                object.getBundle(),
                object.getConnection());

        // Only the first result set from the query system is read.
        Vector vElementos = (Vector) vQS.elementAt(0);

        int i = 0;
        int iTam = vElementos.size();
        Log.getInstance().trace("Devuelve " + iTam);
        // Each row overwrites the value, so with several rows the last row's column 11 wins.
        // Example: rows holding 7 then 9 return 9.
        for (; i < iTam; i++) {
            obj_row = (Object[]) (Object[]) vElementos.elementAt(i);
            // Column 11 is cast to BigDecimal, so it must hold that type.
            lRetorno = ((BigDecimal) obj_row[11]).longValue();
            Log.getInstance().trace("ID_WF = " + lRetorno);
        }
        return lRetorno;
    }

    /**
     * Appends one history row, stamping the current user as both updater and responsible. Its
     * timestamp places it last in the ascending history that the next call reads.
     */
    private static void actualizarOtEstados(long lIdWf, Long loIdOt, String strMotivo, String strEstado,
            ExecuteObject object)
            throws SQLException, CenBusinessRuleException, InvalidRequest {
        CenmanEmOtEstados pCenmanEmOtEstados = new CenmanEmOtEstados();
        // Draws a fresh id from the connection before any field is set, so each call inserts a new
        // row rather than updating one.
        pCenmanEmOtEstados.newId(object.getConnection());
        pCenmanEmOtEstados.setCreateDate(new Date(new java.util.Date().getTime()));
        pCenmanEmOtEstados.setUpdateDate(new Date(new java.util.Date().getTime()));
        pCenmanEmOtEstados.setUpdateUser(String.valueOf(object.getRequest().getUser().getId()));
        pCenmanEmOtEstados.setUpdateProgram(CenManEmOtReturnPreviousState.class.getName());
        pCenmanEmOtEstados.setCodResponsable(String.valueOf(object.getRequest().getUser().getId()));
        pCenmanEmOtEstados.setFecEstadoTs(new Timestamp(new java.util.Date().getTime()));
        pCenmanEmOtEstados.setIdOt(loIdOt);
        if (lIdWf > 0) {
            pCenmanEmOtEstados.setCodMotivo(strMotivo);
        } else {
            pCenmanEmOtEstados.setCodMotivo(CenManShared.getMotivoRecuperadoPDA());
        }
        pCenmanEmOtEstados.setCodEstado(strEstado);
        pCenmanEmOtEstados.insert(((ExecuteObject) object).getConnection());
    }

}
