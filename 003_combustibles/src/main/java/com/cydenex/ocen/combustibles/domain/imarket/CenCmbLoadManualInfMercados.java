/*
 * Stores manually entered market values for one concept, one value per date, and writes a history
 * row for every value it stores. execute builds the CenCom resource bundle for the request's
 * language and country and passes the request to loadManualInfMercadosDataList. That method
 * validates the request, then for each entry either inserts a new value or replaces the values
 * already stored for that concept and date. All writes share one connection with autocommit off
 * and are committed only after every entry succeeds, so a failure in any entry rolls back the
 * whole list.
 */
package com.cydenex.ocen.combustibles.domain.imarket;

import com.cydenex.ocen.combustibles.persistence.imarket.CencmbConcMercValores;
import com.cydenex.ocen.combustibles.persistence.imarket.CencmbMercValoresHist;
import com.cydenex.ocen.combustibles.servlets.imarket.ILoadManualInfMercadosRequest;
import com.cydenex.ocen.combustibles.servlets.imarket.LoadManualInfMercadosRequestDOMImpl;
import com.cydenex.ocen.combustibles.util.CenCmbDate;
import com.cydenex.ocen.combustibles.util.CenCmbError;

import isf.db.Pool;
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
import java.sql.Date;
import java.sql.Timestamp;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

public class CenCmbLoadManualInfMercados implements Service {

    /**
     * Logger shared by both methods of the instance.
     */
    Log milog = Log.getInstance();

    /**
     * The bundle built here supplies every error text thrown while loading. The method returned by
     * the request is copied onto the result before it is sent back.
     */
    public Result execute(Request request) throws
            BusinessRuleException, Exception, InvalidResult, InvalidRequest {
        Result rs = new ResultDOMImpl();
        request.getLanguage();
        request.getCountry();
        Method method = request.getMethod();
        String methodName = null;
        ResourceBundle _resourceBundle = ResourceBundle.getBundle(
                "com.cydenex.ocen.util.bundle.CenComResourceBundle",
                new Locale(request.getLanguage().getLanguageCode(),
                           request.getCountry().getCountryCode()));
        methodName = method.getMethodName();
        rs = loadManualInfMercadosDataList(request, _resourceBundle);
        rs.setMethod(method);
        return rs;
    }

    /**
     * Returns an empty ResultDOMImpl on success; all failures are thrown as exceptions. Validation
     * happens before a connection is taken, so an invalid request never touches the database.
     */
    private ResultDOMImpl loadManualInfMercadosDataList(Request request,
            ResourceBundle _resourceBundle) throws InvalidResult,
            InvalidRequest, BusinessRuleException, Exception {

        milog.trace("Entro en el metodo de loadManualInfMercados.");
        boolean boo_resultado = false;
        boolean boo_deleteConsolidates = false;
		boolean boo_resultad = false;
		boolean boo_resultad_his=false;
        ILoadManualInfMercadosRequest.IdentifLoadManConceptValores lf_objeto = null;
         CencmbMercValoresHist mvh_val_hist = null;
        ILoadManualInfMercadosRequest.LoadManConceptList mdlLoadManConceptList = null;
        CencmbConcMercValores ccf_registro = new CencmbConcMercValores();
        Pool dbPool = null;
        Connection conn = null;
        ResultDOMImpl rs = new ResultDOMImpl();
        LoadManualInfMercadosRequestDOMImpl rq = (
                LoadManualInfMercadosRequestDOMImpl) request;
        lf_objeto = rq.getIdentifLoadManConceptValores();
         mdlLoadManConceptList = rq.getLoadManConceptList();

        // Missing or malformed fields are rethrown as BusinessRuleException with code 1 and the
        // matching bundle text.
        try {
            rq.validateMandatoryFields();
        } catch (MissingMandatoryFieldException e) {
            milog.error("CAPTURADO: " + e.toString() + " " +
                        _resourceBundle.getString("ErrorMissingMandatoryField"));
            throw new BusinessRuleException(CenCmbError.getString(
                    _resourceBundle,
                    "ErrorMissingMandatoryField"), (long) 1);
        } catch (InvalidValueFormatException e) {
            milog.error("CAPTURADO: " + e.toString() + " " +
                        _resourceBundle.getString("ErrorInvalidValueFormat"));
            throw new BusinessRuleException(CenCmbError.getString(
                    _resourceBundle,
                    "ErrorInvalidValueFormat"), (long) 1);
        }
        try {
            dbPool = Pool.getInstance();

            conn = dbPool.getConnection("dbcencom",
                                        this.getClass().getName());
            // Autocommit is off so that the commit after the loop, or the rollback in the catch,
            // covers every entry together.
            conn.setAutoCommit(false);

            // One concept id from the identifier applies to every entry in the list.
            long long_nConcept = lf_objeto.getIdLoadManConceptValores();
            int int_loadManConceptDataCount = mdlLoadManConceptList.
                                          getLoadManConceptDataCount();

            // An empty list is refused with ErrorEmptyList before any write is made.
            if (int_loadManConceptDataCount == 0) {
                throw new BusinessRuleException(CenCmbError.getString
                                                (_resourceBundle,
                    "ErrorEmptyList"), (long) 1);
            }

            for (int int_posicion = 0;
                 int_posicion < int_loadManConceptDataCount; int_posicion++) {
                ILoadManualInfMercadosRequest.LoadManConceptList.LoadManConceptData  imd_loadManConceptData = mdlLoadManConceptList.
                        getLoadManConceptData(int_posicion);
                  Vector Vec_idLista = null;
                   // The entry's date is turned into a string for the search below. The search
                   // reads it with the mask YYYY-MM-DD.
                   Date f = new Date(imd_loadManConceptData.getLoadManFecConcepto().getTime() );
                    String DateString = CenCmbDate.getDateString(f);

                    Vec_idLista = CencmbConcMercValores.search(conn," N_CONCEPTO = " + long_nConcept + " AND FEC_CONCEPTO=TO_DATE('"+DateString+"','YYYY-MM-DD')", null);
                    // No value is stored yet for this concept and date, so a new row is inserted
                    // with COD_CARACTER_INFO PRO, optimistic lock 1 and the request user.
                    if (Vec_idLista.size() <= 0) {
                            // ccf_registro is reused across entries, so newId must assign a fresh
                            // key before each insert.
                            ccf_registro.newId(conn);
                            ccf_registro.setNConcepto(long_nConcept);
                            ccf_registro.setFecConcepto(new Date(imd_loadManConceptData.getLoadManFecConcepto().getTime()));
                            ccf_registro.setCodCaracterInfo("PRO");
                            ccf_registro.setValor(imd_loadManConceptData.getValorDelConceptValores());
                            ccf_registro.setNUsuario(rq.getUser().getId());
                            ccf_registro.setFecHorAct(new Date(new java.util.Date().getTime()));
                            ccf_registro.setOptimistLock(1L);
                            boo_resultado = ccf_registro.insert(conn);

                            // The history row copies the fields of the value just inserted,
                            // including its new id, and stamps the modification time.
                            mvh_val_hist = new CencmbMercValoresHist();
                            mvh_val_hist.newId(conn);
                            mvh_val_hist.setNUsuario(rq.getUser().getId());
                            mvh_val_hist.setOptimistLock(1L);
                            mvh_val_hist.setFecHorAct(new Date(new java.util.Date().getTime()));
                            mvh_val_hist.setNConcMercValores(ccf_registro.getNConcMercValores());
                            mvh_val_hist.setFecConcepto(ccf_registro.getFecConcepto());
                            mvh_val_hist.setCodCaracterInfo(ccf_registro.getCodCaracterInfo());
                            mvh_val_hist.setValor(ccf_registro.getValor());
                            mvh_val_hist.setNConcepto(ccf_registro.getNConcepto());
                            mvh_val_hist.setFecModifyTs(new Timestamp(new java.util.Date().getTime()));
                            boo_resultad_his = mvh_val_hist.insert(conn);

                    } else {

                         // Each stored row for this concept and date is re-read by its id, then
                         // deleted and replaced unless it is consolidated.
                         int int_pos=0;
                         while(int_pos < Vec_idLista.size() )
                            {
                                  ccf_registro = CencmbConcMercValores.
                                    read(conn,   ((CencmbConcMercValores)Vec_idLista.elementAt(int_pos)).getNConcMercValores()  );
                                  // A CON row is never replaced. Throwing here aborts the whole
                                  // request, and the rollback also undoes entries already written.
                                  if (((CencmbConcMercValores)Vec_idLista.elementAt(int_pos)).getCodCaracterInfo().equals("CON"))
                                  {
                                        throw new BusinessRuleException(CenCmbError.getString
					    (_resourceBundle,
						    "ErrorRegisterModifiedByOtherProcess"),
						    (long)1);
                                  }
                                  else
                                  {
                                        boo_resultad = ccf_registro.delete(conn);
                                  }

                                // The replacement gets a new id and the entry's value. One
                                // replacement and one history row are inserted per stored row, so
                                // two stored rows produce two replacements.
                                ccf_registro.newId(conn);
                                ccf_registro.setNConcepto(long_nConcept);
                                ccf_registro.setFecConcepto(new Date(imd_loadManConceptData.getLoadManFecConcepto().getTime()));
                                ccf_registro.setCodCaracterInfo("PRO");
                                ccf_registro.setValor(imd_loadManConceptData.getValorDelConceptValores());
                                ccf_registro.setNUsuario(rq.getUser().getId());
                                ccf_registro.setFecHorActExtended(new Date(new java.util.Date().getTime()));
                                ccf_registro.setOptimistLock(1L);
                                boo_resultado = ccf_registro.insert(conn);
                                mvh_val_hist = new CencmbMercValoresHist();
                                mvh_val_hist.newId(conn);
                                mvh_val_hist.setNUsuario(rq.getUser().getId());
                                mvh_val_hist.setOptimistLock(1L);
                                mvh_val_hist.setFecHorAct(new Date(new java.util.Date().getTime()));
                                mvh_val_hist.setNConcMercValores(ccf_registro.getNConcMercValores());
                                mvh_val_hist.setFecConcepto(ccf_registro.getFecConcepto());
                                mvh_val_hist.setCodCaracterInfo(ccf_registro.getCodCaracterInfo());
                                mvh_val_hist.setValor(ccf_registro.getValor());
                                mvh_val_hist.setNConcepto(ccf_registro.getNConcepto());
                                mvh_val_hist.setFecModifyTs(new Timestamp(new java.util.Date().getTime()));
                                boo_resultad_his = mvh_val_hist.insert(conn);

                                int_pos++;
                            }
                    }


                // The flags hold the result of the last value insert and the last history insert
                // for this entry. If either returned false, the entry fails with
                // ErrorInsertingRegister.
                if (!boo_resultado || !boo_resultad_his) {
                    throw new BusinessRuleException(CenCmbError.getString
					    (_resourceBundle,
						    "ErrorInsertingRegister"),
						    (long)1);
                }
            }

            // Commits only after every entry has been written, making the list all-or-nothing.
            conn.commit();

        } catch (Exception eCatch) {
            // Rolls back all writes for the request, ignores rollback failures, and rethrows the
            // original exception unchanged.
            milog.error(eCatch.toString());
            try {
                conn.rollback();
            } catch (Exception ignored) {
            }
            throw eCatch;
        } finally {
            // The connection is returned to the pool on both success and failure.
            dbPool.freeConnection("dbcencom", this.getClass().getName(), conn);
            conn = null;
        }

        milog.trace("salgo del metodo de loadManualInfMercados");
        return rs;
    }
}
