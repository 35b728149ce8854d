/*
 * Returns each requested work order from the "waiting for PDA download" state to the state it held
 * before, as a service step run through executeBusiness. executeBusinessImpl reads the order ids
 * from the request and checks each order's current state and reason. When an installation
 * parameter allows it, the order's pending download is marked as a recovered round. A new
 * state-history row is written and the order is updated, all on the ExecuteObject's connection.
 * The result is stored on the ExecuteObject for getResult, one commit covers every order, and
 * every failure goes through treatException.
 */
package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.domain.CenManStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.man.common.domain.CenManShared;
import com.cydenex.ocen.man.common.domain.CenManVerifications;
import com.cydenex.ocen.man.common.persistence.CenmanParametrizacionInstalc;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOrdenTrabajo;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtDescargas;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtEstados;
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
import isf.util.log.Log;

import java.sql.SQLException;
import java.util.List;
import java.util.ResourceBundle;
import java.util.Vector;

public class CenManEmOtReturnPreviousState extends CenManStandardService {
    /**
     * Bundle keys for the two business checks; treatException resolves them to localized messages.
     */
    private static final String _NOT_CORRECT_STATUS = "ErrEstOtRec";
    private static final String _NOT_RECOVERED_WO = "ErrorNotRecoveredWO";
    /**
     * Company sequence used to pick the installation parameter row in
     * checkInstalationParamRecoveredWo.
     */
    private static final long _ID_SEC_EMP = 1;
    private static final String _ACCESS_ERROR = "AccessBBDD";
    private static final int _INPUT = 0;

    /**
     * Only CenBusinessRuleException reaches the caller. Any other listed exception is logged and
     * rethrown as a CenBusinessRuleException.
     */
    protected void executeBusiness(ExecuteObject object) throws CenBusinessRuleException {

        try {

            executeBusinessImpl(object);
        }
        catch (InvalidResult _ir) {

            Log.getInstance().error(Exception_helper.getStackTrace(_ir));
            // String.valueOf(-100) is used as the bundle key, so the message comes from the entry
            // named "-100"; every branch here except the SQL one uses that key.
            treatException(_ir, String.valueOf(-100), object.getBundle());
        }
        catch (MissingMandatoryFieldException _ive) {

            Log.getInstance().error(Exception_helper.getStackTrace(_ive));
            treatException(_ive, String.valueOf(-100), object.getBundle());
        }
        catch (InvalidValueFormatException _ire) {

            Log.getInstance().error(Exception_helper.getStackTrace(_ire));
            treatException(_ire, String.valueOf(-100), object.getBundle());
        }
        catch (SQLException _se) {

            Log.getInstance().error(Exception_helper.getStackTrace(_se));
            // Database errors get the access-error key, so the caller sees a database message
            // rather than the generic one.
            treatException(_se, _ACCESS_ERROR, object.getBundle());
        }
        catch (InvalidRequest _ire) {

            Log.getInstance().error(Exception_helper.getStackTrace(_ire));
            treatException(_ire, String.valueOf(-100), object.getBundle());
        }
        catch (GcgcCorruptedRegisterException _gcre) {

            Log.getInstance().error(Exception_helper.getStackTrace(_gcre));
            treatException(_gcre, String.valueOf(-100), object.getBundle());
        }
        catch (CenBusinessRuleException _cbre) {

            throw _cbre;
        }

    }

    private void executeBusinessImpl(ExecuteObject object)
            throws InvalidResult, MissingMandatoryFieldException, InvalidValueFormatException,
            SQLException, InvalidRequest, GcgcCorruptedRegisterException, CenBusinessRuleException {
        CenmanReturnStateOTRequestDOMImpl rq = (CenmanReturnStateOTRequestDOMImpl) object
                .getRequest();
        ICenmanReturnStateOTResult result = new CenmanReturnStateOTResultDOMImpl();
        // Validation runs before any id is read, so a request missing a mandatory field fails
        // before any row is touched.
        rq.validateMandatoryFields();
        int iNumRegs = rq.getIdOtCount();

        try {

            // Orders are handled one by one, but the commit runs only after the loop, so a failure
            // on any order means the commit at the end is never reached for the earlier ones
            // either.
            for (int i = 0; i < iNumRegs; i++) {

                Long loIdOt = rq.getIdOt(i);
                boolean booCont = false;
                // Ascending timestamp order puts the newest state at the end of the vector, which
                // the previous-state choice below relies on.
                Vector vEstadosOT = CenmanEmOtEstados.search(object.getConnection(), "id_ot = "
                        + loIdOt.longValue(), "FEC_ESTADO_TS ASC");
                int lSize = vEstadosOT.size();
                String strEstado = null;
                CenmanEmOrdenTrabajo pCenmanEmOrdenTrabajo = CenmanEmOrdenTrabajo.read(object
                        .getConnection(), loIdOt);

                // Only an order that is waiting with the PDA-download reason may be returned; any
                // other order makes treatException throw and ends the whole request.
                if (pCenmanEmOrdenTrabajo.getCodEstado().equals(
                        CenManShared.getManOtEstadoEspera())
                        && pCenmanEmOrdenTrabajo.getCodMotivo().equals(
                                CenManShared.getMotivoEsperaDescPDA())) {

                    booCont = true;
                }
                else {

                    treatException(null, _NOT_CORRECT_STATUS, object.getBundle());
                }

                // Round recovery applies only when the installation parameter is enabled and the
                // order's reason is still the PDA-download one.
                if (checkInstalationParamRecoveredWo(object)
                        && pCenmanEmOrdenTrabajo.getCodMotivo().equals(
                                CenManShared.getMotivoEsperaDescPDA()) && booCont) {

                    Boolean booRecuperada = Boolean.FALSE;
                    // The user named in the log lines is the order's responsible when the constant
                    // equals "1", otherwise the mobile engineer user; it is used only for logging.
                    Long loIdUsuario = "1".equals(CenManShared
                            .getCteValueWithOutException("RON_UsuariosPerfilMobile")) ? pCenmanEmOrdenTrabajo
                            .getIdResponsable()
                            : pCenmanEmOrdenTrabajo.getIdUsuarioIngenMobile();
                    // Download rows already in the recovered-round state are excluded, so a round
                    // can be recovered only once.
                    Vector vOtDescargas = CenmanEmOtDescargas.search(object.getConnection(), "ID_OT = "
                            + loIdOt + " AND COD_ESTADO <> '"
                            + CenManShared.getManStateRecoveredRound() + "'", null);

                    if (!vOtDescargas.isEmpty()) {

                        // Only the first matching download row is changed, even when several
                        // match.
                        CenmanEmOtDescargas pOtDescargas = (CenmanEmOtDescargas) vOtDescargas
                                .get(0);
                        pOtDescargas.setCodEstado(CenManShared.getManStateRecoveredRound());
                        pOtDescargas.setUpdateDateExtended(new java.sql.Date(new java.util.Date()
                                .getTime()));
                        pOtDescargas.setUpdateUser(String.valueOf(rq.getUser().getId()));
                        pOtDescargas.setUpdateProgram(getClass().getName());
                        booRecuperada = Boolean.TRUE;
                        Log.getInstance().info("Ronda " + loIdOt + " recuperada por el usuario: " + loIdUsuario);
                        pOtDescargas.update(object.getConnection());
                    }

                    // With no pending download left, the order counts as already recovered and the
                    // request fails with the not-recovered key.
                    if (!booRecuperada) {
                        Log.getInstance().info("No se puede recuperar la ot " + loIdOt + " porque ya ha sido recuperada por " + loIdUsuario);
                        treatException(null, _NOT_RECOVERED_WO, object.getBundle());
                    }
                }

                // The previous state is the second to last one in chronological order
                if (vEstadosOT.size() >= 2) {

                    // Example: states [A, B, C] give lSize 3, index 1 and state B. A single state
                    // gives that same state back, so at least one history row must exist.
                    strEstado = ((CenmanEmOtEstados) vEstadosOT.get(lSize - 2)).getCodEstado();
                }
                else {

                    strEstado = ((CenmanEmOtEstados) vEstadosOT.get(0)).getCodEstado();
                }

                // The return itself is recorded as a new history row, with the recovered-PDA
                // reason and the chosen state, timestamped now.
                CenmanEmOtEstados pCenmanEmOtEstados = new CenmanEmOtEstados();
                pCenmanEmOtEstados.newId(object.getConnection());
                pCenmanEmOtEstados.setCreateDate(new java.sql.Date(new java.util.Date().getTime()));
                pCenmanEmOtEstados.setUpdateDate(new java.sql.Date(new java.util.Date().getTime()));
                pCenmanEmOtEstados.setUpdateUser(String.valueOf(rq.getUser().getId()));
                pCenmanEmOtEstados.setUpdateProgram(getClass().getName());
                pCenmanEmOtEstados.setCodResponsable(String.valueOf(rq.getUser().getId()));
                pCenmanEmOtEstados.setFecEstadoTs(new java.sql.Timestamp(new java.util.Date()
                        .getTime()));
                pCenmanEmOtEstados.setIdOt(loIdOt);
                pCenmanEmOtEstados.setCodMotivo(CenManShared.getMotivoRecuperadoPDA());
                pCenmanEmOtEstados.setCodEstado(strEstado);
                pCenmanEmOtEstados.insert(object.getConnection());
                // The order gets the same state and reason as the new history row, and its PDA
                // user is cleared.
                pCenmanEmOrdenTrabajo.setCodEstado(strEstado);
                pCenmanEmOrdenTrabajo.setCodMotivo(CenManShared.getMotivoRecuperadoPDA());
                pCenmanEmOrdenTrabajo.setNullCodUsuarioPda();
                pCenmanEmOrdenTrabajo.setUpdateDate(new java.sql.Date(new java.util.Date()
                        .getTime()));
                pCenmanEmOrdenTrabajo.setUpdateUser(String.valueOf(rq.getUser().getId()));
                pCenmanEmOrdenTrabajo.setUpdateProgram(getClass().getName());
                pCenmanEmOrdenTrabajo.update(object.getConnection());

                // A logbook entry is written only when OPMT round integration is enabled for the
                // installation.
                if (CenManVerifications.checkParametrizationInstalation(object.getConnection(),
                        object.getBundle(), CenManShared.getManIntegracionOPMTRondas())) {

                    CenManEmWorkOrderHelper.insertLookBook(object, pCenmanEmOrdenTrabajo,
                            strEstado);
                }

                result.setIdOt(loIdOt);
                result.setEstadoOt(strEstado);
                // The lock value is read after update(), so the result carries whatever the order
                // holds once it is saved.
                result.setOptimistLock(new Long(pCenmanEmOrdenTrabajo.getOptimistLock()));
                result.setMotivoEspera(pCenmanEmOrdenTrabajo.getCodMotivo());
            }
        }
        catch (CenBusinessRuleException bex) {
            throw bex;
        }
        catch (BusinessRuleException bex) {
            // Other business-rule errors are mapped to the generic "-100" key.
            treatException(bex, String.valueOf(-100), object.getBundle());
        }

        // The result is stored before the commit so that getResult can return it.
        object.setBusinessObject(result);
        object.commit();
    }

    private static void treatException(Exception e, String keyError, ResourceBundle bundle)
            throws CenBusinessRuleException {
        String strKEYERR = keyError;
        // bundle.getString throws MissingResourceException when the key is absent.
        String strMESSAGE = String_helper.format(bundle.getString(strKEYERR), new Integer(_INPUT));

        // A null exception means a business check failed; otherwise the cause is converted. Both
        // branches throw, so the method never returns normally.
        if (e == null) {

            throw new CenBusinessRuleException(-100, strKEYERR, strMESSAGE);
        }

        throw Exception_helper.convertToCenBusinessRuleException(e, -100, strKEYERR, strMESSAGE);
    }

    public static boolean checkInstalationParamRecoveredWo(ExecuteObject object)
            throws CenBusinessRuleException {

        boolean booRetorno = Boolean.FALSE;
        CenmanParametrizacionInstalc pParamInst = null;

        try {

            // The parameter is looked up by its code and company sequence 1.
            List vParam = CenmanParametrizacionInstalc
                    .search(object.getConnection(), "cod_parametro = '"
                            + CenManShared.getManCodParamGestOtMov()
                            + "' and id_secuencial_empresa=" + _ID_SEC_EMP, null);

            // With no row, or a value other than the enabled constant, the method answers false.
            if (!vParam.isEmpty()) {

                pParamInst = (CenmanParametrizacionInstalc) vParam.get(0);
                if (pParamInst.getValor().equals(CenManShared.getManEnabled()))
                    booRetorno = Boolean.TRUE;
            }
        }
        catch (SQLException e) {
            // treatException always throws, so a query failure never reaches the return below.
            treatException(e, _ACCESS_ERROR, object.getBundle());
        }

        return booRetorno;

    }

    protected Result getResult(ExecuteObject object) throws CenBusinessRuleException {

        // The cast matches the object stored by executeBusinessImpl before its commit.
        return (ICenmanReturnStateOTResult) object.getBusinessObject();
    }

}
