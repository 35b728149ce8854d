package com.cydenex.ocen.combustibles.domain.bill.pay_fact;

import com.cydenex.ocen.combustibles.domain.bill.pay_comp.CenCmbCommonAnnulProcess;
import com.cydenex.ocen.combustibles.domain.bill.pay_comp.CenCmbDeleteAgreement;
import com.cydenex.ocen.combustibles.persistence.bill.CencmbGrupoDesvios;
import com.cydenex.ocen.combustibles.persistence.bill.CencmbPrefacturas;
import com.cydenex.ocen.combustibles.persistence.us.CencmbConceptosMarco;
import com.cydenex.ocen.combustibles.persistence.us.CencmbMarcosEntrega;
import com.cydenex.ocen.combustibles.persistence.us.CencmbUnidadSumin;
import com.cydenex.ocen.combustibles.servlets.bill.pay_fact.AnnulPreBillRequestDOMImpl;
import com.cydenex.ocen.combustibles.util.CenCmbSaveHistoric;
import com.cydenex.ocen.util.genbundle.DeviceException;

import isf.db.Pool;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Method;
import isf.servlets.Request;
import isf.servlets.Result;
import isf.servlets.ResultDOMImpl;
import isf.servlets.Service;
import isf.util.log.Log;

import java.sql.Connection;
import java.util.Locale;
import java.util.ResourceBundle;

/**
 * Deletes a prebill version and what it created: estimated quality, references, history and, for
 * one kind of supply unit, negative bocamina prebills.
 */
public class CenCmbDeletePreBill implements Service {
    private static final Log MILOG = Log.getInstance();
/**
 * Deletes the prebill given in the request.
 * @param request The request data
 * @return The result data
 */
public Result execute(Request request) throws BusinessRuleException, Exception, InvalidResult, InvalidRequest, DeviceException {
    Result rs = new ResultDOMImpl();
    Method method = request.getMethod();
    long idPrefactura = 0;
    long optimistLock = 0;
    ResourceBundle resourceBundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle." + "CenComResourceBundle", new Locale(request.getLanguage().getLanguageCode(), request.getCountry().getCountryCode()));
    rs.setMethod(method);
    AnnulPreBillRequestDOMImpl rq = (AnnulPreBillRequestDOMImpl)request;
    // Mandatory fields are checked before a connection is taken.
    rq.validateMandatoryFields();
    idPrefactura = rq.getIdPrefactura();
    optimistLock = rq.getOptimistLock();
    long idUsuario = request.getUser().getId();
    
    Pool dbPool = null;
    Connection conn = null;
    try {
        dbPool = Pool.getInstance();
        conn = dbPool.getConnection("dbcencom", this.getClass().getName());
        conn.setAutoCommit(false);
        
        // deletePreBill commits on success, so this method has no commit of its own; on failure it
        // rolls back and rethrows.
        deletePreBill(idPrefactura, optimistLock, dbPool, conn, resourceBundle, idUsuario, MILOG);

    } catch (Exception e) {
        MILOG.error(e.toString());
        try {
            conn.rollback();
            MILOG.trace("rollback");
        } catch (Exception e2) {
            MILOG.error(e2.toString());
        }
        throw e;
    } finally {
		dbPool.freeConnection("dbcencom", this.getClass().getName(), conn);
		conn = null;
	}
    return rs;
}
/**
 * Commits the given connection at the end, so any earlier uncommitted work on that connection is
 * committed too.
 */
public static void deletePreBill(long dPrefactura, long optimistLock, Pool dbPool, Connection conn, ResourceBundle errorBundle, long idUsuario, Log miLog) throws InvalidResult, InvalidRequest, BusinessRuleException, Exception {
    miLog.trace("BEGIN deletePreBill ************");
    CencmbPrefacturas cpfRegister = null;
    long version = 0;
    String tipoDocumento = "";
    
    cpfRegister = CencmbPrefacturas.read(conn, dPrefactura);
    
    if (cpfRegister == null) {
        miLog.error(errorBundle.getString("errRegisterNotFound"));
        throw new BusinessRuleException(errorBundle.getString("errRegisterNotFound"), 1);
    }
    
    // Only version 1 owns the estimated quality and the references; later versions skip that
    // cleanup.
    version = cpfRegister.getCodVersion();

    if (version == 1) {
        //en la version 1 se eliminan la calidad estimada y las referencias
        CenCmbDeleteAgreement.deleteEstimatedQuality(conn, cpfRegister);
        
        miLog.trace("deletePrebill:eliminate references");
        CenCmbCommonAnnulProcess.eliminateReferences(cpfRegister.getNPrefacturas(), true, conn, idUsuario);
    }
    
    tipoDocumento = "PRE";
    
    // History is removed before the prebill row, keyed by its version id and COD_VERSION.
    CenCmbSaveHistoric.deleteHistoric(conn, tipoDocumento, cpfRegister.getNPrefacVersion(), cpfRegister.getCodVersion());

    miLog.trace("deletePreBill:delete prebill register");
    cpfRegister.setOptimistLock(optimistLock);
    cpfRegister.delete(conn);
    
    // The deleted record's fields are still read from the in-memory object. Any lookup returning
    // null skips the bocamina step without error.
    CencmbUnidadSumin cmbUnidadSumin = CencmbUnidadSumin.read(conn,cpfRegister.getNUnidadSumin()); 
    if (cmbUnidadSumin != null){                                       
        CencmbConceptosMarco cmbConceptosMarcoCP = CencmbConceptosMarco.read (conn, cpfRegister.getNConceptosMarco());
        if (cmbConceptosMarcoCP != null){
            CencmbMarcosEntrega cmbMarcosEntrega = CencmbMarcosEntrega.read (conn, cmbConceptosMarcoCP.getNMarcosEntrega());
            if (cmbMarcosEntrega != null){
                // Negative bocamina prebills are removed only when the supply unit type is AL, the
                // concept type is CC and the CencmbMarcosEntrega type is EC.
                if (cmbUnidadSumin.getCodTipoUdSumin().equals("AL")
                    && cmbConceptosMarcoCP.getCodTipoConcepto().equals("CC")
                    && cmbMarcosEntrega.getCodTipoMarco().equals("EC")){
                    CenCmbCommonPreBill.deleteNegativePfBocamina(conn, dbPool, cmbConceptosMarcoCP, cpfRegister.getFecDesde(), cpfRegister.getFecHasta(), cmbUnidadSumin, errorBundle, Log.getInstance(), idUsuario);
                }
            }
        }
    }
    conn.commit();
    miLog.trace("Ends deletePreBill");  
}
/**
 * This method finds the last version of a prebill, clears the regularization data of the previous version
 * and deletes the last version
 * @param conn Connection db connection
 * @param lonNPrefacVersion long prebill version identifier
 * @return boolean true if delete process was succefful
 */
public boolean deleteLastVersionPrebill (Connection conn, long lonNPrefacVersion, Long codRegul, ResourceBundle errorBundle) throws Exception {
    
    MILOG.trace("BEGIN deleteLastVersionPrebill");
 
    CencmbPrefacturas objPrefacturas = null;
    CencmbPrefacturas objPrefacturasPrev = null;
    
    CenCmbCommonPreBill common = new CenCmbCommonPreBill();
    // No last version means there is nothing to delete, which counts as success.
    objPrefacturas = common.getLastVersionPrebill(conn, lonNPrefacVersion);
    
    if (objPrefacturas == null) {
        return true;
    }    
    
    objPrefacturasPrev = common.getPenultVersionPrebill(conn, lonNPrefacVersion);
    if (objPrefacturasPrev != null && objPrefacturasPrev.getCodRegul() != codRegul) {
        return false;
    }    
    
    return clearPreviousAndDeleteLast(conn, objPrefacturas, objPrefacturasPrev, errorBundle);
    
}
/**
 * This method finds the last version of a prebill and, if it belongs to the given delivery and is not regularized,
 * clears the regularization data of the previous version and deletes the last version
 * @param conn Connection db connection
 * @param nPrefacVersion long prebill version identifier
 * @return boolean true if delete process was succefful
 * 
 */
public boolean deleteLastVersionPrebill (Connection conn, long nPrefacVersion, long nEntregas, ResourceBundle errorBundle) throws Exception {
    
    MILOG.trace("BEGIN deleteLastVersionPrebill");
 
    CencmbPrefacturas objPrefacturas = null;
    CencmbPrefacturas objPrefacturasPrev = null;
    
    CenCmbCommonPreBill common = new CenCmbCommonPreBill();
    objPrefacturas = common.getLastVersionPrebill(conn, nPrefacVersion);
    
    if (objPrefacturas == null) {
        return true;
    }
 
    // Only an unregularized last version of the given delivery may be removed; otherwise false is
    // returned and nothing changes.
    if ((objPrefacturas.getNEntregas() != nEntregas)
        || (!objPrefacturas.isNullCodRegul())) {
       return false; 
    }
 
    objPrefacturasPrev = common.getPenultVersionPrebill(conn, nPrefacVersion);
    return clearPreviousAndDeleteLast(conn, objPrefacturas, objPrefacturasPrev, errorBundle);
    
}
/**
 * Shared tail of both deleteLastVersionPrebill overloads, run once their own checks have passed.
 * When there is a previous version, its deviation group link and its COD_REGUL and FEC_REGUL are
 * cleared and its deviation group is deleted; then the last version and its historic entries are
 * deleted.
 * @return boolean always true (a failed delete throws errDeletingRegister)
 */
private boolean clearPreviousAndDeleteLast (Connection conn, CencmbPrefacturas objPrefacturas, CencmbPrefacturas objPrefacturasPrev, ResourceBundle errorBundle) throws Exception {
    
    if (objPrefacturasPrev != null) {
        
        // When the previous version has an RDA deviation group, that group is cleared and deleted;
        // otherwise the plain group is.
        long lonNGrupoDesvios = objPrefacturasPrev.getNGrupoDesvios();
        boolean deviationRDA = false;
        if (!objPrefacturasPrev.isNullNGrupoDesviosRda()) {
            deviationRDA = true;
            lonNGrupoDesvios = objPrefacturasPrev.getNGrupoDesviosRda();
        }      
        if (deviationRDA) {
            objPrefacturasPrev.setNullNGrupoDesviosRda(); //Receptor RDA
        } else {
            objPrefacturasPrev.setNullNGrupoDesvios(); 
        }
         
        objPrefacturasPrev.setNullFecRegul();
        objPrefacturasPrev.setNullCodRegul();

        // The previous version is saved without its regularization link before its deviation group
        // is removed.
        objPrefacturasPrev.update(conn);
        deleteDeviationRegulPrebill(conn, lonNGrupoDesvios, errorBundle);
    }   
    
    boolean lbResult = objPrefacturas.delete(conn);
    // A delete that reports false aborts with errDeletingRegister; the update above is not undone
    // here.
    if (!lbResult) {
        throw new BusinessRuleException(errorBundle.getString("errDeletingRegister"), 1);
    }
    
    CenCmbSaveHistoric.deleteHistoric(conn, "PRE", objPrefacturas.getNPrefacVersion(), objPrefacturas.getCodVersion());
    
    MILOG.trace("END deleteLastVersionPrebill");
    
    return true;
    
}
/**
 * 
 *   Methods deletes associated deviation's records.
 *
 * @param nGrupoDesvios  long
 * @param conn        Connection
 * @param errorBundle  ResourceBundle
 * @throws Exception
 */
public void deleteDeviationRegulPrebill (Connection conn, long nGrupoDesvios, ResourceBundle errorBundle) throws Exception {
    // A group that is not found is skipped without error.
    CencmbGrupoDesvios cmbGrupoDesvios = CencmbGrupoDesvios.read(conn, nGrupoDesvios);  
    if (cmbGrupoDesvios != null) { //Delete only deviations of type RES
        if ("RES".equals(cmbGrupoDesvios.getTipoDesvio())) {
            if (!cmbGrupoDesvios.delete(conn)) {
                throw new BusinessRuleException(errorBundle.getString("errDeletingRegister"), 1);
            }
            // History for a deleted group is removed under document type DES.
            CenCmbSaveHistoric.deleteHistoric(conn, "DES", nGrupoDesvios);
        }
    }
}
}
