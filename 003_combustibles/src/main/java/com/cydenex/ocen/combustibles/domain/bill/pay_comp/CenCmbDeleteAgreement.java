/*
 * Annuls a pay agreement in one database transaction. execute validates the annul request and
 * opens a pool connection with auto-commit off. It passes the agreement id, the optimistic-lock
 * value and the user id to deleteAgreement. deleteAgreement deletes the agreement and its history
 * and, for first versions or matching supply and framework types, also estimated qualities,
 * references and negative mine-mouth pre-bills, then commits. Failures reach the caller as a
 * BusinessRuleException, some after a rollback. deleteEstimatedQuality and
 * deleteTwoLastVersionsPayAgreement work on a caller's connection and do not commit.
 */
package com.cydenex.ocen.combustibles.domain.bill.pay_comp;

import com.cydenex.ocen.combustibles.domain.bill.pay_fact.CenCmbCommonPreBill;
import com.cydenex.ocen.combustibles.persistence.bill.CencmbComprPago;
import com.cydenex.ocen.combustibles.persistence.bill.CencmbPrefacturas;
import com.cydenex.ocen.combustibles.persistence.delivery.CencmbCalidadMuestras;
import com.cydenex.ocen.combustibles.persistence.delivery.CencmbCalidadResultados;
import com.cydenex.ocen.combustibles.persistence.delivery.CencmbEntregas;
import com.cydenex.ocen.combustibles.persistence.us.CencmbConceptosMarco;
import com.cydenex.ocen.combustibles.persistence.us.CencmbMarcosEntrega;
import com.cydenex.ocen.combustibles.persistence.us.CencmbUnidadSumin;
import com.cydenex.ocen.combustibles.servlets.bill.pay_fact.AnnulAgreementRequestDOMImpl;
import com.cydenex.ocen.combustibles.util.CenCmbSaveHistoric;
import com.cydenex.ocen.util.String_helper;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.Method;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Request;
import isf.servlets.Result;
import isf.servlets.ResultDOMImpl;
import isf.servlets.Service;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;

/**
 * This class is used to compy with the Delete Pay Agreement for MBC service.
 * 
 * 
 */
public class CenCmbDeleteAgreement implements Service {

    /**
     * Constructor.
     */
    public CenCmbDeleteAgreement() {
    }

    public Result execute(Request request)
        throws BusinessRuleException, InvalidResult, InvalidRequest {

        Result rs = new ResultDOMImpl();

        // Get the method
        Method method = request.getMethod();        

        long idCompromiso = 0;
        long optimistLock = 0;
        // Load the resource bundle
        ResourceBundle bundle =
            ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenComResourceBundle",
                new Locale(request.getLanguage().getLanguageCode(), request
                    .getCountry().getCountryCode()));


        Pool dbPool = null;
        Connection conn = null;
        try {
            dbPool = Pool.getInstance();
            conn =
                dbPool.getConnection("dbcencom", this.getClass().getName());
            // Auto-commit is off so every delete made by deleteAgreement stays pending until its
            // single commit, and a failure part way can be undone by the rollbacks in the catch
            // blocks.
            conn.setAutoCommit(false);

            // Fill out the result identification data
            rs.setMethod(method);

            // Get the fields for the current pay agreement from the request
            AnnulAgreementRequestDOMImpl rq = ((AnnulAgreementRequestDOMImpl)request);
            // mandatory fields checking
            rq.validateMandatoryFields();
            idCompromiso = rq.getIdCompromiso();
            optimistLock = rq.getOptimistLock();
            long idUsuario = request.getUser().getId();
            // deleteAgreement commits on this connection itself, so execute only has to roll back
            // on failure and free the connection.
            deleteAgreement(idCompromiso, optimistLock, dbPool, conn, bundle, idUsuario);

        } //for bussines exception
        catch (BusinessRuleException e) {
            e.printStackTrace();
            // A BusinessRuleException keeps its own message and code; the pending deletes are
            // undone before it is rethrown unchanged.
            rollbackQuietly(conn);
            throw e;

        } catch (java.sql.SQLException exeption) {
            exeption.printStackTrace();
            rollbackQuietly(conn);
            String message =
                String_helper.format(bundle.getString("ErrorWhileOperatingDatabase"),
                    exeption.getMessage());
            // The database error text is merged into the localized "ErrorWhileOperatingDatabase"
            // message and always reported with code 100.
            throw new BusinessRuleException(message, 100);
        } catch (GcgcCorruptedRegisterException exeption) {
            exeption.printStackTrace();
            rollbackQuietly(conn);
            throw new BusinessRuleException(bundle.getString("CorruptedRegister"), 100);
        } catch (MissingMandatoryFieldException exeption) {
            // Unlike the other catches, the two request-validation catches throw without calling
            // rollbackQuietly.
            exeption.printStackTrace();
            throw new BusinessRuleException(bundle.getString("CorruptedRegister"), 100);
        } catch (InvalidValueFormatException exeption) {
            exeption.printStackTrace();
            throw new BusinessRuleException(bundle.getString("MissingMandatoryFieldInRequestXML"), 100);
        } catch (Exception e) {
            e.printStackTrace();
            rollbackQuietly(conn);
            throw new BusinessRuleException(bundle.getString("ServerInternalError"), 100);
        }        
        finally {
            // Runs on success and on every failure, after the commit or rollback, so the
            // connection always goes back to the "dbcencom" pool.
            dbPool.freeConnection("dbcencom", this.getClass().getName(),
                conn);
            conn = null;

        }
        return rs;
    }

    /**
     * Null-safe rollback that only prints a failed rollback, so the exception that caused it is
     * the one the caller sees.
     */
    private static void rollbackQuietly(Connection conn) {
        if (conn == null) {
            return;
        }
        try {
            conn.rollback();
            Log.getInstance().trace("rollback");
        } catch (SQLException e2) {
            e2.printStackTrace();
        }
    }

    /**
     * Method that calls to delete all register to annul selected pay agreement 
     * @param idCompromiso - identifier for pay agreement
     * @param optimistLock - OL data for control
     * @param dbPool  - < DataBase Pool
     * @param conn  - < Database connection
     * @param bundle  - < To duplicate message 
     * @param idUsuario  - user identifier
     * @throws Exception
     */
    public static void deleteAgreement(long idCompromiso, long optimistLock, Pool dbPool, Connection conn, ResourceBundle bundle, long idUsuario) throws Exception {

        CencmbComprPago cmbComprPago = null;
        String tipoDocumento = "";
        
        Log.getInstance().trace("BEGIN deleteAgreement ************");

        // Get the pay agreement   
        cmbComprPago = CencmbComprPago.read(conn, idCompromiso);
        // A missing agreement is reported with code 1 before anything is deleted.
        if (cmbComprPago == null) {
            Log.getInstance().error(bundle.getString("errRegisterNotFound"));
            throw new BusinessRuleException(bundle.getString("errRegisterNotFound"), 1);
        }

        // Check if the version is the first one
        long version = cmbComprPago.getCodVersion();
        // Only version 1 of an agreement owns estimated qualities and references to remove; later
        // versions skip straight to deleting history and the record.
        if (version == 1L) {
            deleteEstimatedQuality(conn,cmbComprPago);
            // Update reference from supply unit to pay agreement      
            Log.getInstance().trace("deleteAgreement:eliminate references");
            // Any failure while clearing references is reported as ServerInternalError with code
            // 100; the caller's rollback then undoes the quality deletes already made.
            try {
                CenCmbCommonAnnulProcess.eliminateReferences(cmbComprPago.getNComprPago(), false, conn, idUsuario);
            } catch (Exception ex) {
                ex.printStackTrace(); 
                throw new BusinessRuleException(bundle.getString("ServerInternalError"), 100);
            }         
        }
        tipoDocumento = "CPA";
        // History rows of type "CPA" are keyed by the agreement's version number and version code,
        // so only this version's history is removed.
        CenCmbSaveHistoric.deleteHistoric(
            conn,
            tipoDocumento,
            cmbComprPago.getNComprVersion(),
            cmbComprPago.getCodVersion());

        // Delete compromise register           
        Log.getInstance().trace("deleteAgreement:delete compromise register");
        // The agreement was just read fresh, so the lock value sent by the client replaces the one
        // read before the delete is issued.
        cmbComprPago.setOptimistLock(optimistLock);
        cmbComprPago.delete(conn);

        // The record is already deleted, but its fields are still held in memory, so the supply
        // unit, concept and framework lookups rely on those values.
        CencmbUnidadSumin cmbUnidadSumin = CencmbUnidadSumin.read(conn, cmbComprPago.getNUnidadSumin());

        if (cmbUnidadSumin != null) {
            CencmbConceptosMarco cmbConceptosMarcoCP = CencmbConceptosMarco.read(conn, cmbComprPago.getNConceptosMarco());

            if (cmbConceptosMarcoCP !=  null) {
                CencmbMarcosEntrega cmbMarcosEntrega = CencmbMarcosEntrega.read(conn, cmbConceptosMarcoCP.getNMarcosEntrega());
                //For supply unit type AL, concept type CC and framework type EC the negative mine mouth pre-bills are deleted too

                if (cmbMarcosEntrega != null && cmbUnidadSumin.getCodTipoUdSumin().equals("AL") &&               
                        cmbConceptosMarcoCP.getCodTipoConcepto().equals("CC") && cmbMarcosEntrega.getCodTipoMarco().equals("EC")) {                                                               

                        // Negative mine-mouth pre-bills are removed for the agreement's own
                        // FecDesde to FecHasta period; if any of the three records is missing or a
                        // type differs, nothing more is deleted.
                        CenCmbCommonPreBill.deleteNegativePfBocamina(conn, dbPool, cmbConceptosMarcoCP, cmbComprPago.getFecDesde(), 
                            cmbComprPago.getFecHasta(), cmbUnidadSumin, bundle, Log.getInstance(),idUsuario);
                }
            }
        }

        // This single commit makes all deletes of the agreement permanent together.
        conn.commit();

        Log.getInstance().trace("Ends " +
            "deleteAgreement");
    }



    /**
     *  METHOD deleteEstimatedQuality
     *  This method deletes the estimated qualities and their related samples
     *  of the deliveries of the pay agreement or pre-bill
     *  IF cmbComprPago IS CencmbPrefacturas the qualitys are associated with the pre-bill
     *  AND cmbComprPago IS CencmbComprPago the qualitys are associated with the pay agreement
     *  
     * @param conn  - < Database connection
     * @param cmbComprPago CencmbPrefacturas or CencmbComprPago
     * @exception Some SQLException 
     */
    public static void deleteEstimatedQuality(
        Connection conn,
        Object cmbComprPago)
        throws SQLException, GcgcCorruptedRegisterException {


        List samples = new ArrayList();
        StringBuffer sbWhere = new StringBuffer(100);
        StringBuffer sbWhereDel = new StringBuffer(3000);
        StringBuffer sbWhereLote = new StringBuffer(1000);
        CencmbEntregas cmbDel = null;
        CencmbCalidadMuestras cmbSample = null;
        CencmbCalidadResultados cmbQuality = null;
        Long idRegister = null;

        List vEntregasLotes = new ArrayList();

        
        // Only unregularized first-version deliveries are taken; an agreement is matched on
        // N_COMPR_PAGO and a pre-bill on N_PREFACTURAS.
        if (cmbComprPago instanceof CencmbComprPago) {
        	sbWhere.append("FEC_REGUL IS NULL AND COD_VERSION=1").append(
        	        " AND N_COMPR_PAGO=").append( ((CencmbComprPago) cmbComprPago).getNComprVersion());
        } else if (cmbComprPago instanceof CencmbPrefacturas) {
            sbWhere.append("FEC_REGUL IS NULL AND COD_VERSION=1").append(
                    " AND N_PREFACTURAS=").append( ((CencmbPrefacturas) cmbComprPago).getNPrefacVersion());
        } else {
            // Any other object type gets a condition that matches no row, so no deliveries are
            // found and nothing is deleted.
            sbWhere.append(" 1 = 0 ");
        }

        /*Search the deliveres to Pay Agreement*/
        List vDel = CencmbEntregas.search(conn,sbWhere.toString(),"");

        Iterator iterator = vDel.iterator();

        while (iterator.hasNext()) {        

            cmbDel = (CencmbEntregas) iterator.next();      
            // Builds an OR list of delivery keys; deliveries 5 and 6 at version 1 give
            // "(N_ENTREGAS=5 AND COD_VERSION=1) OR (N_ENTREGAS=6 AND COD_VERSION=1)".
            sbWhereDel.append("(").append(
                    "N_ENTREGAS=").append( cmbDel.getNEntregas()).append(
                         " AND COD_VERSION=" ).append( cmbDel.getCodVersion()).append(')');      

            idRegister = new Long(cmbDel.getNEntregasLote());
            // Each non-null lot id is added once, with a leading " OR " so it can follow the
            // delivery list; if deliveries 5 and 6 share lot 9, only " OR (N_ENTREGAS_LOTE=9 AND
            // COD_VERSION=1)" is added, with the version of the first delivery seen.
            if ((cmbDel.isNullNEntregasLote() == false) && (vEntregasLotes.contains(idRegister) == false)) {                        
                sbWhereLote.append(" OR ").append(
                        "(N_ENTREGAS_LOTE=").append( idRegister).append(
                        " AND COD_VERSION=").append( cmbDel.getCodVersion()).append(')');                       
                vEntregasLotes.add(idRegister);        
            }      

            // The separator is added only when another delivery follows, so the list never ends in
            // a dangling OR.
            if (iterator.hasNext()) {        
                sbWhereDel.append(" OR "); 
            }

        }

        // With no deliveries the delivery list is empty and would give an invalid condition, so
        // the whole search and delete step is skipped.
        if (vDel.isEmpty() == false) {

            // Selected samples are those tied to any of the found deliveries.
            sbWhere = new StringBuffer ("(" + sbWhereDel.toString() + ")");
            sbWhere.append(" AND SELECCIONADA=1");
            List vSamples =
                CencmbCalidadMuestras.search(conn,sbWhere.toString(),"");
            
            iterator = vSamples.iterator();
            while (iterator.hasNext()) {

                cmbSample = (CencmbCalidadMuestras)iterator.next();
                // sbWhereDel is extended in place, so the quality search below also matches
                // results linked directly to a selected sample.
                sbWhereDel.append(" OR ").append(
                        " N_CALIDAD_MUESTRAS=").append(
                        cmbSample.getNCalidadMuestras());
            }

            sbWhere = new StringBuffer(sbWhereDel.length() + 100);
            // Estimated results are those matching a delivery, a lot or a selected sample, e.g.
            // "((N_ENTREGAS=5 AND COD_VERSION=1) OR  N_CALIDAD_MUESTRAS=40 OR (N_ENTREGAS_LOTE=9
            // AND COD_VERSION=1)) AND CALIDAD_ESTIMADA = 1".
            sbWhere.append('(').append(sbWhereDel).append(sbWhereLote).append(
                    ')').append(" AND CALIDAD_ESTIMADA = 1");
            
            /*Read all qualities associate with the delivers*/
            List vQuality =
                CencmbCalidadResultados.search(conn,sbWhere.toString(),"");

            // Delete qualities
            iterator = vQuality.iterator();
            while (iterator.hasNext()) {
                cmbQuality = (CencmbCalidadResultados)iterator.next();
                idRegister = new Long(cmbQuality.getNCalidadMuestras());
                // Each distinct non-null sample id of a deleted estimated result is recorded, so
                // later only those samples are removed.
                if ((cmbQuality.isNullNCalidadMuestras() == false) && (samples.contains(idRegister) == false)) {
                    samples.add(idRegister);
                }
                cmbQuality.delete(conn);
            }

            // Delete samples
            iterator = vSamples.iterator();
            // Samples are deleted after their results, and a selected sample that no estimated
            // result pointed to is kept.
            while (iterator.hasNext()) {
                cmbSample = (CencmbCalidadMuestras)iterator.next();
                idRegister = new Long(cmbSample.getNCalidadMuestras());
                if (samples.contains(idRegister)) {
                    cmbSample.delete(conn);
                }
            }
        }
    }

    /**
     * Deletes the last two versions of a pay agreement when the last version's delivery and either
     * version's regularization code match. It returns false and deletes nothing when they do not
     * match, and it never commits.
     */
    public boolean deleteTwoLastVersionsPayAgreement(Connection conn,long nComprVersion,long nEntregas, ResourceBundle bundle, long codRegul) throws Exception {

        Log.getInstance().trace("BEGIN deleteTwoLastVersionsPayAgreement");    

        CencmbComprPago cmbComprPago = null;
        CencmbComprPago cmbComprPagoPrev = null;  
        boolean result = true;

        CenCmbCommonAgreement common  =  new CenCmbCommonAgreement();            

        // Get the correct version of pay agreement for the nComprVersion       
        cmbComprPago = common.getLastVersionPayAgreement(conn, nComprVersion);
        cmbComprPagoPrev = common.getPenultVersionPayAgreement(conn, nComprVersion);

        // With no last version nothing is checked or deleted and true is returned.
        if (cmbComprPago != null) {
            // An nEntregas of 0 accepts any delivery, e.g. last version delivery 12 and nEntregas
            // 0 gives true, while nEntregas 7 gives false.
            result = ((cmbComprPago.getNEntregas() == nEntregas) || (nEntregas == 0)) ;        
            result = result && ((cmbComprPago.getCodRegul() == codRegul) || (cmbComprPagoPrev.getCodRegul() == codRegul));     
            if (result == true) { 

                // With &&, the penultimate version is deleted only if deleting the last one
                // returned true; either false result raises errDeletingRegister with code 1.
                result = cmbComprPago.delete(conn) && cmbComprPagoPrev.delete(conn);

                if (result == false) {
                    throw new BusinessRuleException(bundle.getString("errDeletingRegister"), 1L);
                }

                // History of type "CPA" is removed for both deleted versions, keyed by each one's
                // version number and version code.
                CenCmbSaveHistoric.deleteHistoric(conn, "CPA", cmbComprPago.getNComprVersion(), cmbComprPago.getCodVersion());
                CenCmbSaveHistoric.deleteHistoric(conn, "CPA", cmbComprPagoPrev.getNComprVersion(), cmbComprPagoPrev.getCodVersion());

                // After both deletions, getPenultVersionPayAgreement is read again, and that
                // record's regularization date and code are cleared and saved.
                cmbComprPago = common.getPenultVersionPayAgreement(conn, nComprVersion); 
                cmbComprPago.setNullFecRegul();
                cmbComprPago.setNullCodRegul();
                cmbComprPago.update(conn);            
            }            
        }

        Log.getInstance().trace("END deleteTwoLastVersionsPayAgreement");

        return result;
    }
}
