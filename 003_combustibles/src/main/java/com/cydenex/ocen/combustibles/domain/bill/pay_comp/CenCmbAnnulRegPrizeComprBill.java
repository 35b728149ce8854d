/*
 * Annuls a price regularization of payment receipts and reverses its effects in one database
 * transaction. After validating the request, the code reads the regularization record, checks its
 * optimistic lock, and requires the closing date to fall strictly before the record's creation
 * date. Each linked receipt that has no regularization date then has penalty prices recalculated
 * for its deliveries or delivery lots against the previous regularization, and its agreement
 * annulled. Finally every receipt is unlinked, the record is deleted and the work is committed;
 * any exception rolls everything back and is rethrown.
 */
package com.cydenex.ocen.combustibles.domain.bill.pay_comp;

import com.cydenex.ocen.combustibles.domain.bill.pay_fact.CenCmbCalculatePriceBill;
import com.cydenex.ocen.combustibles.domain.us.CenCmbSupplyUnitUtil;
import com.cydenex.ocen.combustibles.persistence.bill.CencmbComprPago;
import com.cydenex.ocen.combustibles.persistence.bill.CencmbComprpagoRegul;
import com.cydenex.ocen.combustibles.persistence.cont_comb.CencmbContratos;
import com.cydenex.ocen.combustibles.persistence.cont_comb.CencmbContratosComb;
import com.cydenex.ocen.combustibles.persistence.delivery.CencmbEntregas;
import com.cydenex.ocen.combustibles.persistence.delivery.CencmbEntregasLotes;
import com.cydenex.ocen.combustibles.persistence.us.CencmbUnidadSumin;
import com.cydenex.ocen.combustibles.servlets.bill.pay_comp.AnnulRegPrizeComprBillRequestDOMImpl;
import com.cydenex.ocen.combustibles.servlets.bill.pay_comp.AnnulRegPrizeComprBillResultDOMImpl;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.genbundle.DeviceException;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.servlets.Country;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.Language;
import isf.servlets.Method;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Request;
import isf.servlets.Result;
import isf.servlets.ResultDOMImpl;
import isf.servlets.Service;
import isf.servlets.User;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * Service entry point: execute resolves the error bundle and delegates all database work to
 * annulRegPrizeComprBill.
 */
public class CenCmbAnnulRegPrizeComprBill implements Service {

    /**
     * Shared logger used here and passed on to CenCmbAnnulAgreement.annulAgreement.
     */
    Log milog;

    public CenCmbAnnulRegPrizeComprBill() {
        milog = Log.getInstance();
    }

    /**
     * Every exception from the annulment passes through unchanged; the only added work is
     * attaching the request method to the result.
     */
    public Result execute(Request request) throws BusinessRuleException, Exception, InvalidResult, InvalidRequest, DeviceException {
        Result rs = new ResultDOMImpl();
        Language language = null;
        Country country = null;
        Method method = null;
        String methodName = null;
        ResourceBundle errorBundle = null;
        language = request.getLanguage();
        country = request.getCountry();
        method = request.getMethod();
        // Error messages are localized from the request's language and country codes and used for
        // both logging and exception text.
        errorBundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenComResourceBundle", new Locale(request.getLanguage().getLanguageCode(), request.getCountry().getCountryCode()));
        try {
            methodName = method.getMethodName();
            rs = annulRegPrizeComprBill(request, errorBundle);
            rs.setMethod(method);
        } catch (Exception exception) {
            throw exception;
        }
        return rs;
    }

    /**
     * The request must be an AnnulRegPrizeComprBillRequestDOMImpl, or the cast throws
     * ClassCastException before any validation.
     */
    private ResultDOMImpl annulRegPrizeComprBill(Request request, ResourceBundle errorBundle) throws InvalidResult, InvalidRequest, BusinessRuleException, Exception {
        CencmbComprpagoRegul comprPagoRegul = null;
        CencmbComprPago comprPago = null;
        CencmbComprPago comprPagoOld = null;
        CencmbUnidadSumin cmbUnidadSumin = null;
        CencmbContratosComb contratosComb = null;
        CencmbContratos cmbContratos = null;
        Vector vecComprPagos = null;
        Vector vecComprVersion = null;
        Vector vecEntregas = null;
        boolean booAnulado = false;
        String strWhere = "";
        String strSort = null;
        CenRqHeaderData st = new CenRqHeaderData();
        User user = null;
        Language language = null;
        Country country = null;
        Pool dbPool = null;
        Connection conn = null;
        boolean booResult = false;
        java.util.Date currentDate = new java.util.Date();
        java.sql.Date backDate = new java.sql.Date(currentDate.getTime());
        AnnulRegPrizeComprBillRequestDOMImpl rq = (AnnulRegPrizeComprBillRequestDOMImpl) request;
        AnnulRegPrizeComprBillResultDOMImpl rs = new AnnulRegPrizeComprBillResultDOMImpl();
        try {
            // Validation failures become a plain Exception with a localized message, raised before
            // any connection is taken.
            rq.validateMandatoryFields();
        } catch (MissingMandatoryFieldException e) {
            milog.error(errorBundle.getString("MissingMandatoryFieldInRequestXML"));
            throw new Exception(errorBundle.getString("MissingMandatoryFieldInRequestXML"));
        } catch (InvalidValueFormatException e) {
            milog.error(errorBundle.getString("InvalidRequestXMLFormat"));
            throw new Exception(errorBundle.getString("InvalidRequestXMLFormat"));
        }
        try {
            milog.trace("Entro en Metodo AnnulRegPrizeComprBill");
            dbPool = Pool.getInstance();
            conn = dbPool.getConnection("dbcencom", super.getClass().getName());
            // Auto-commit is off so the pricing updates, agreement annulments, unlinking and
            // delete all commit or roll back together.
            conn.setAutoCommit(false);
            java.sql.Date fechaCierreUdSumin = new java.sql.Date(rq.getFechaCierre().getTime());
            comprPagoRegul = CencmbComprpagoRegul.read(conn, rq.getNComprpagoRegul());
            // st carries the connection, user, language, country and bundle into the pricing
            // helpers so they run on the same transaction.
            st.setConn(conn);
            user = rq.getUser();
            st.setUser(user);
            language = rq.getLanguage();
            st.setLanguage(language);
            country = rq.getCountry();
            st.setCountry(country);
            st.setErrBundle(errorBundle);
            if (comprPagoRegul == null) {
                milog.error(errorBundle.getString("errRegisterNotFound"));
                throw new BusinessRuleException(errorBundle.getString("errRegisterNotFound"), (long) 1);
            }
            // Optimistic lock check: a lock value that differs from the one the client read means
            // another change happened, and the annulment is refused.
            if (comprPagoRegul.getOptimistLock() != rq.getOptimistLock()) {
                milog.error(errorBundle.getString("RegisterWasModified"));
                throw new BusinessRuleException(errorBundle.getString("RegisterWasModified"), (long) 1);
            }
            java.sql.Date fechaAlta = comprPagoRegul.getFecAlta();
            // before is strict, so a closing date equal to the creation date is rejected along
            // with any later one.
            if (!fechaCierreUdSumin.before(fechaAlta)) {
                throw new Exception(errorBundle.getString("billErrAnnulRegPrice"));
            } else {
                booAnulado = true;
                // Only receipts linked to this regularization that have no regularization date get
                // the per-receipt reversal.
                strWhere = " N_COMPRPAGO_REGUL= " + rq.getNComprpagoRegul() + " AND FEC_REGUL IS NULL ";
                vecComprPagos = CencmbComprPago.search(conn, strWhere, null);
                for (int i = 0; i < vecComprPagos.size(); i++) {
                    comprPago = (CencmbComprPago) vecComprPagos.elementAt(i);
                    // Looks for other, non-annulled versions of the same receipt that point to a
                    // different regularization; descending COD_VERSION puts the latest version
                    // first.
                    strWhere = " N_COMPR_VERSION = " + comprPago.getNComprVersion() + " AND COD_ESTADO <> '" + "ANU" + "' " + " AND N_COMPRPAGO_REGUL IS NOT NULL  " + " AND N_COMPRPAGO_REGUL <> " + comprPago.getNComprpagoRegul();
                    strSort = " COD_VERSION DESC ";
                    vecComprVersion = CencmbComprPago.search(conn, strWhere, strSort);
                    long nComprpagoRegul;
                    // The latest other regularization becomes the price base for the
                    // recalculation; 0 is passed when none exists.
                    if (vecComprVersion.size() > 0) {
                        comprPagoOld = (CencmbComprPago) vecComprVersion.elementAt(0);
                        nComprpagoRegul = comprPagoOld.getNComprpagoRegul();
                    } else {
                        nComprpagoRegul = 0;
                    }
                    // The contract is taken from the receipt's concept when that lookup returns a
                    // positive id; otherwise the supply unit's own contract is used.
                    long nContratosComb = CenCmbSupplyUnitUtil.getNContCombByConcept(conn, comprPago.getNUnidadSumin(), comprPago.getNConceptosMarco());
                    if (nContratosComb > 0) {
                        contratosComb = CencmbContratosComb.read(conn, nContratosComb);
                    } else {
                        cmbUnidadSumin = CencmbUnidadSumin.read(conn, comprPago.getNUnidadSumin());
                        contratosComb = CencmbContratosComb.read(conn, cmbUnidadSumin.getNContratosComb());
                    }
                    cmbContratos = CencmbContratos.read(conn, contratosComb.getNContratos());
                    // Deliveries tied directly to the receipt, outside any lot and not yet
                    // regularized.
                    strWhere = " FEC_REGUL is Null AND N_ENTREGAS_LOTE is Null AND N_COMPR_PAGO=" + comprPago.getNComprVersion();
                    vecEntregas = CencmbEntregas.search(conn, strWhere, null);
                    if (vecEntregas.size() > 0) {
                        // Direct deliveries take precedence; lots are only searched when none are
                        // found.
                        CenCmbCalculatePriceBill.getPenaltiespriceDelivery(vecEntregas, contratosComb.getNContratosComb(), cmbContratos.getCodTipoContrato(), true, nComprpagoRegul, st, comprPago.getFecDesde(), comprPago.getFecHasta());
                    } else {
                        // Lots are chosen through their deliveries: any lot holding an
                        // unregularized delivery of this receipt.
                        strWhere = " N_ENTREGAS_LOTE IN ( SELECT N_ENTREGAS_LOTE FROM CENCMB_ENTREGAS WHERE FEC_REGUL is Null " + " AND N_COMPR_PAGO=" + comprPago.getNComprVersion() + " ) ";
                        vecEntregas = CencmbEntregasLotes.search(conn, strWhere, null);
                        if (vecEntregas.size() > 0) {
                            CenCmbCalculatePriceBill.getPenaltiespriceLot(vecEntregas, contratosComb.getNContratosComb(), cmbContratos.getCodTipoContrato(), true, nComprpagoRegul, comprPago.getFecDesde(), comprPago.getFecHasta(), rq.getUser().getId(), errorBundle, conn, st);
                        }
                    }
                    // Runs for every listed receipt, even one with neither deliveries nor lots.
                    CenCmbAnnulAgreement.annulAgreement(comprPago.getNComprPago(), comprPago.getOptimistLock(), conn, errorBundle, rq, milog);
                }
                // Unlinking comes before the delete so no receipt still points at the removed
                // record. It clears every receipt with this id, including those already
                // regularized that the loop skipped.
                setNullNComprRegul(conn, comprPagoRegul.getNComprpagoRegul());
                // A false result from delete is turned into an exception so the catch block rolls
                // back.
                booResult = comprPagoRegul.delete(conn);
                if (!booResult) {
                    milog.error(errorBundle.getString("errDeletingRegister"));
                    throw new Exception(errorBundle.getString("errDeletingRegister"));
                }
                // The single commit for all changes made in this method.
                conn.commit();
                milog.trace("commit");
                if (booAnulado) {
                    rs.setAnulado(1);
                } else {
                    rs.setAnulado(0);
                }
            }
        } catch (Exception e) {
            milog.error(e.toString());
            // A failure during rollback is only logged; the original exception is still rethrown.
            try {
                conn.rollback();
                milog.trace("rollback");
            } catch (Exception e2) {
                milog.error(e2.toString());
            }
            throw e;
        } finally {
            // The connection goes back to the pool on success and on failure.
            dbPool.freeConnection("dbcencom", super.getClass().getName(), conn);
            conn = null;
        }
        milog.trace("Salgo de Metodo AnnulRegPrizeComprBill");
        return rs;
    }

    /**
     * Clears the regularization link on every receipt that references the given id, saving each
     * row separately on the caller's connection and transaction; with no matching rows it does
     * nothing.
     */
    private void setNullNComprRegul(Connection conn, long nComprpagoRegul) throws SQLException, GcgcCorruptedRegisterException {
        List listCP = CencmbComprPago.search(conn, "N_COMPRPAGO_REGUL = " + nComprpagoRegul, "");
        CencmbComprPago cmbCP = null;
        for (int i = 0; i < listCP.size(); i++) {
            cmbCP = (CencmbComprPago) listCP.get(i);
            cmbCP.setNullNComprpagoRegul();
            cmbCP.update(conn);
        }
    }
}
