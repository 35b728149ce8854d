/*
 * Accepts a batch of returned descargos by running a configured sequence of workflow actions
 * against each descargo's work order, all inside one transaction. executeBusiness opens the
 * transaction, executeBusinessImpl does the work and stores an empty result on the ExecuteObject,
 * and getResult returns that stored object, so getResult relies on executeBusiness having
 * completed. Any checked failure becomes a CenBusinessRuleException with code -100 and a bundle
 * key that names the kind of error.
 */
package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.bdi.persistence.CenbdtWfAction;
import com.cydenex.ocen.domain.CenManStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.man.common.domain.CenManShared;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOrdenTrabajo;
import com.cydenex.ocen.man.maint_exec.servlets.CenManEmAceptarDevDescargoResultDOMImpl;
import com.cydenex.ocen.man.maint_exec.servlets.ICenManEmAceptarDevDescargoRequest;
import com.cydenex.ocen.man.maint_exec.servlets.ICenManEmAceptarDevDescargoResult;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.ObjectAnalyzer;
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

import java.sql.SQLException;
import java.util.Arrays;
import java.util.List;

public class CenManAceptarDescargosService extends CenManStandardService {
    /**
     * Bundle keys passed as both key and message text when wrapping failures; only the
     * corrupted-register case looks its text up in the bundle.
     */
    private static final String _ERROR_METHOD = "ErrorWhileExecutingMethod";
    private static final String _ERROR_XML = "InvalidRequestXMLFormat";
    private static final String _ERR_CORRUPT_REG = "CorruptedRegister";

    @Override
    public String toString() {
        return ObjectAnalyzer.toString(this, false, true);
    }

    protected void executeBusiness(ExecuteObject object) throws CenBusinessRuleException {
        try {
            // Autocommit is turned off so that every action for every descargo commits or rolls
            // back together.
            object.getConnection().setAutoCommit(false);
            executeBusinessImpl(object);
            object.getConnection().commit();
        } catch (InvalidResult e) {
            throw Exception_helper.convertToCenBusinessRuleException(e, -100, _ERROR_XML, _ERROR_XML);
        } catch (MissingMandatoryFieldException e) {
            throw Exception_helper.convertToCenBusinessRuleException(e, -100, _ERROR_XML, _ERROR_XML);
        } catch (InvalidValueFormatException e) {
            throw Exception_helper.convertToCenBusinessRuleException(e, -100, _ERROR_XML, _ERROR_XML);
        } catch (SQLException e) {
            throw Exception_helper.convertToCenBusinessRuleException(e, -100, _ERROR_METHOD, _ERROR_METHOD);
        } catch (InvalidRequest e) {
            throw Exception_helper.convertToCenBusinessRuleException(e, -100, _ERROR_XML, _ERROR_XML);
        } catch (GcqsQuerySystemException e) {
            throw Exception_helper.convertToCenBusinessRuleException(e, -100, _ERROR_METHOD, _ERROR_METHOD);
        } catch (GcgcCorruptedRegisterException e) {
            // The corrupted-register bundle text is formatted with 0 as its single argument.
            String strMessage = String_helper.format(object.getBundleValue(_ERR_CORRUPT_REG), Integer.valueOf(0));
            throw Exception_helper.convertToCenBusinessRuleException(e, -100, _ERR_CORRUPT_REG, strMessage);
        } catch (BusinessRuleException e) {
            throw Exception_helper.convertToCenBusinessRuleException(e, -100, _ERROR_XML, _ERROR_XML);
        } finally {
            // Rollback runs on every exit: after a successful commit nothing is pending, and on
            // failure it discards the partial work. A rollback error is only logged, so it does
            // not replace the exception already being thrown.
            try {
                object.getConnection().rollback();
            } catch (SQLException ex) {
                Log.getInstance().info("Error rollback:" + ex.getMessage());
            }
        }
    }

    private void executeBusinessImpl(ExecuteObject object) throws InvalidResult, MissingMandatoryFieldException, InvalidValueFormatException, SQLException, InvalidRequest, GcgcCorruptedRegisterException, BusinessRuleException, GcqsQuerySystemException {
        ICenManEmAceptarDevDescargoRequest rq = (ICenManEmAceptarDevDescargoRequest)object.getRequest();
        ICenManEmAceptarDevDescargoRequest.Global.NodeOtAceptarDevDescargo rqGlobal = null;
        ICenManEmAceptarDevDescargoResult.Global res = new ICenManEmAceptarDevDescargoResult.Global();
        ICenManEmAceptarDevDescargoResult result = new CenManEmAceptarDevDescargoResultDOMImpl();
        // Both shared settings may hold several codes, which is why they are joined with ';' and
        // split again. For example, 'A;B' and 'C' give [A, B, C]; String.split drops trailing
        // empty entries.
        String strListaAccTmp = CenManShared.getManListaAccEjecAceptarDesc1()+";"+CenManShared.getManListaAccEjecAceptarDesc2();
        String[] strListaAcciones = strListaAccTmp.split(";");
        List<String> lstAcciones = Arrays.asList(strListaAcciones);
        int iNumAcc = lstAcciones.size();
        int iNumDescargos = rq.getGlobal().getNodeOtAceptarDevDescargoCount();
        // Each descargo goes through every action, in list order, before the next descargo starts.
        for (int i = 0; i < iNumDescargos; i++) {
            for (int j=0; j < iNumAcc; j++) {
                rqGlobal = rq.getGlobal().getNodeOtAceptarDevDescargo(i);
                // Finds the workflow action whose COD_DEVELOP equals the code. A code with no
                // match is skipped, and only the first match is executed.
                List lstAccEjec = CenbdtWfAction.search(object.getConnection(), "COD_DEVELOP = '"+lstAcciones.get(j)+"'", null);
                Log.getInstance().info("Buscando acci\u00f3n a ejecutar: "+lstAcciones.get(j));
                // The work order is read again for every action, not once per descargo.
                CenmanEmOrdenTrabajo pOt = CenmanEmOrdenTrabajo.read(object.getConnection(), rqGlobal.getIdOt());
                if (!lstAccEjec.isEmpty()) {
                    Log.getInstance().info("Ejecutando acci\u00f3n: "+lstAcciones.get(j));
                    CenbdtWfAction pWfAction = (CenbdtWfAction)lstAccEjec.get(0);
                    CenManAccionesWfHelper.ejecutarAccion(pWfAction,pOt, rqGlobal.getIdDescargo(), object, "", "");
                }
            }
        }
        // The result global carries no fields.
        result.setGlobal(res);
        object.setBusinessObject(result);
    }

    /**
     * Returns the object stored by executeBusinessImpl, cast to the descargo result interface.
     */
    @Override
    protected Result getResult(ExecuteObject object) throws CenBusinessRuleException {
        return (ICenManEmAceptarDevDescargoResult)object.getBusinessObject();
    }
}
