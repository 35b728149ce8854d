/*
 * Saves one delivery record and its linked way-of-delivery record in one database transaction. The
 * records are created when the request has no delivery id and updated when it has one. execute
 * opens a connection with autocommit off and hands it to modifyDeliveryDetail. That method fills
 * entity objects from the request, rejects duplicate references, and writes the delivery, its
 * samples, history rows and CDG table rows. For an existing delivery whose state is not PEN, it
 * can also move existences, rework lot quality, quantity, status and penalties, and run the CDG
 * recalculation. Every helper gets the same connection, so one commit or rollback covers all of
 * it.
 */
package com.cydenex.ocen.combustibles.domain.delivery;

import com.cydenex.ocen.combustibles.domain.bill.pay_fact.CenCmbCommonPreBill;
import com.cydenex.ocen.combustibles.domain.common.CenCmbBdiElements;
import com.cydenex.ocen.combustibles.domain.common.CenCmbGeneralCalc;
import com.cydenex.ocen.combustibles.domain.common.CenCmbNewAnalysis;
import com.cydenex.ocen.combustibles.domain.common.CenCmbParamFuncComb;
import com.cydenex.ocen.combustibles.domain.existences.CenCmbUpdateExistences;
import com.cydenex.ocen.combustibles.domain.pet_comb.CenCmbCalculateCdg;
import com.cydenex.ocen.combustibles.domain.reports.CenCmbReportUSTransitCommon;
import com.cydenex.ocen.combustibles.persistence.delivery.CencmbCalidadMuestras;
import com.cydenex.ocen.combustibles.persistence.delivery.CencmbCalidadPuntoEntrega;
import com.cydenex.ocen.combustibles.persistence.delivery.CencmbCalidadResultados;
import com.cydenex.ocen.combustibles.persistence.delivery.CencmbEntregas;
import com.cydenex.ocen.combustibles.persistence.delivery.CencmbEntregasHelper;
import com.cydenex.ocen.combustibles.persistence.delivery.CencmbMedioEntrega;
import com.cydenex.ocen.combustibles.persistence.pet_comb.CencmbPeticionesComb;
import com.cydenex.ocen.combustibles.persistence.us.CencmbMarcosEntrega;
import com.cydenex.ocen.combustibles.servlets.delivery.IModifyDeliveryDetailRequest;
import com.cydenex.ocen.combustibles.servlets.delivery.IModifyDeliveryDetailResult;
import com.cydenex.ocen.combustibles.servlets.delivery.ModifyDeliveryDetailRequestDOMImpl;
import com.cydenex.ocen.combustibles.servlets.delivery.ModifyDeliveryDetailResultDOMImpl;
import com.cydenex.ocen.combustibles.servlets.existences.ICenCmbUpdateExistencesExtendedRequest.UpdateNormalExistences;
import com.cydenex.ocen.combustibles.servlets.existences.ICenCmbUpdateExistencesExtendedRequest.UpdateNotRealExistences;
import com.cydenex.ocen.combustibles.util.CenCmbDate;
import com.cydenex.ocen.combustibles.util.CenCmbError;
import com.cydenex.ocen.combustibles.util.CenCmbSaveHistoric;
import com.cydenex.ocen.combustibles.util.CenCmbShared;
import com.cydenex.ocen.util.CenRqHeaderData;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.servlets.IncompleteRequestException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Request;
import isf.servlets.Result;
import isf.servlets.Service;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * Service entry point plus static helpers. The helpers take the connection as a parameter, so
 * other services can run modifyDeliveryDetail inside their own transaction and choose the two
 * recalculation flags themselves.
 */
public class CenCmbModifyDeliveryDetail implements Service {
    /**
     * Owns the transaction. It commits only after modifyDeliveryDetail returns normally. Any
     * exception from the work triggers a rollback and is then rethrown, so the caller still sees
     * the original error.
     */
    public Result execute (Request request) throws Exception {
    Result rs;
    Pool   dbPool = null;
    Connection conn = null;
    Log log = Log.getInstance();      
    log.trace("INIT modifyDeliveryDetail");
    String language = request.getLanguage().getLanguageCode();
        String country = request.getCountry().getCountryCode();
    // Error messages for business rule exceptions are looked up in this bundle. It uses the
    // request's language and country, so the same failure can give different text for different
    // callers.
    ResourceBundle errorBundle = ResourceBundle.getBundle (
        "com.cydenex.ocen.util.bundle.CenComResourceBundle",
        new Locale(
            request.getLanguage().getLanguageCode(), 
            request.getCountry().getCountryCode()
        )
    );       
                    
         try {
             dbPool = Pool.getInstance();
         conn = dbPool.getConnection("dbcencom", getClass().getName());
         // Autocommit is off so that the delivery insert or update, the history rows, the
         // existence movements and the quality rows all commit or roll back together.
         conn.setAutoCommit (false);
       
         // Both flags are true here, so a request that arrives through this service always allows
         // existence updates and the CDG recalculation. Other callers of the static method can
         // turn either one off.
         rs = modifyDeliveryDetail(dbPool, conn, request, errorBundle, log, language, country, true, true);
       
         conn.commit();
         log.trace("Commit");
       }
       catch (Exception e) {
         e.printStackTrace();
         // Errors from the rollback itself are swallowed on purpose, so the exception that is
         // rethrown is the one from the business work, not a secondary connection error.
         try {
             log.trace("Rollback");
           conn.rollback();
         }
         catch (Exception e1) { };
         throw e;
       }
       finally {
         // The connection goes back to the pool under the same name and owner it was taken with,
         // on both the commit path and the rollback path.
         dbPool.freeConnection ("dbcencom", getClass().getName(), conn);
         conn = null;
       }
       log.trace("END modifyDeliveryDetail");
       return rs;
  }
    
    /**
     * Runs the whole save on the connection it is given and never commits or rolls back itself, so
     * the caller must do that. bRecalculateCDG gates the CDG recalculation for linked requests.
     * bUpdateExistences gates the existence movement done by updateExistences. The result holds
     * the delivery id and version unless the request asked to save only historical quantities.
     */
    public static IModifyDeliveryDetailResult modifyDeliveryDetail (Pool dbPool, 
                                                                    Connection conn, 
                                                                    Request request, 
                                                                    ResourceBundle errorBundle, 
                                                                    Log log, 
                                                                    String language, 
                                                                    String country, 
                                                                    boolean bRecalculateCDG, 
                                                                    boolean bUpdateExistences) throws Exception {
        boolean   
                bHasLotQuality = false;  
                                
        IModifyDeliveryDetailResult rs = new ModifyDeliveryDetailResultDOMImpl();
        ModifyDeliveryDetailRequestDOMImpl rq = (ModifyDeliveryDetailRequestDOMImpl)request;
                
        // Mandatory field checks run before any database work, so an incomplete request fails
        // without touching a table.
        rq.validateMandatoryFields();
        IModifyDeliveryDetailRequest.QuantitiesHistorical quantityHistorical;
        boolean onlyHistQuantities = false;
        // Historical quantities are optional. When the request lacks them, the getter throws
        // IncompleteRequestException and the block is skipped. The only-historical flag then stays
        // false, because the flag is read only after that getter has succeeded.
        try {
                quantityHistorical = rq.getQuantitiesHistorical();
                if (rq.getSaveOnlyHistoricalQuantities() != null && rq.getSaveOnlyHistoricalQuantities()){
                        onlyHistQuantities = true;
                }
        } catch (IncompleteRequestException e) {
                quantityHistorical = null;
        }
                
        // One timestamp is taken per call and reused for every audit date this call writes. The
        // delivery, the way of delivery, the sample and the existence end dates all get the same
        // instant.
        java.sql.Date datToday = new java.sql.Date((new java.util.Date()).getTime());
            
        // These two tables collect the storage elements and frames touched by the delivery, each
        // with its recalculation date. They are filled only on the existing-delivery path, then
        // passed together to recalculateExistences.
        Hashtable hashTable = new Hashtable();
        Hashtable hashTableVector = new Hashtable();
        Vector  vDatasRecalculate = new Vector();
                
        // Both builders read the existing rows when the request carries a delivery id, and throw
        // BusinessRuleException if those rows are missing. Otherwise they start from new, empty
        // objects. Either way, every field is then overwritten from the request.
        CencmbEntregas objEntregas = fillUpDelivery(conn, rq, datToday, errorBundle);
        CencmbMedioEntrega objMedioEntrega = fillUpWayDelivery(conn, rq, datToday, errorBundle);
        
        // The duplicate check runs on the filled object before any write. So it compares the
        // values the request is about to store, not the values currently in the table.
        if(duplicatedReference(conn, objEntregas))
        {
            throw new BusinessRuleException(
                    CenCmbError.getString(errorBundle,"ErrorDuplicatedReference"),
                    1L);
        }
        
        boolean soloModificarCantPuntoEnt = false;
        // The company parameter CANTIDAD_PUNTO_ENTREGA turns on the delivery-point handling. Only
        // the exact value "S" enables it. Any other value, including null, leaves
        // soloModificarCantPuntoEnt false.
        String actCantPuntoEnt = CenCmbParamFuncComb.getParamStringByCompany(conn, rq.getCodEmpresa(), "CANTIDAD_PUNTO_ENTREGA", errorBundle);
        if ("S".equals(actCantPuntoEnt))
        {
            CenRqHeaderData objHeaderData=new CenRqHeaderData();
            objHeaderData.setConn(conn);
            objHeaderData.setCountry(rq.getCountry());
            objHeaderData.setErrBundle(errorBundle);
            objHeaderData.setLanguage(rq.getLanguage());
            objHeaderData.setLog(log);
            objHeaderData.setProfile(rq.getProfile());
            objHeaderData.setUser(rq.getUser());
            
            // When the request asks to change only the delivery-point quantity, the helper has
            // already written that change and returns true. The normal insert or update below is
            // then skipped entirely.
            soloModificarCantPuntoEnt = actualizarCalidadPuntoEntrega(conn, objEntregas, rq, errorBundle, objHeaderData);
        }
         // From here on, neither flag may be set. Updating only historical quantities, or only the
         // delivery-point quantity, falls straight through to the quality parameters and
         // historical quantities at the end.
         if (!onlyHistQuantities && !soloModificarCantPuntoEnt)
         {
             if(objEntregas.isNullNEntregas()) {
                    // newId assigns the new delivery id and may also replace the version. The
                    // requested version is saved first and restored before the insert, so the row
                    // keeps the version the request asked for.
                    long lonCodVersion = objEntregas.getCodVersion();
                    CencmbEntregasHelper.newId(conn, objEntregas);
                    objEntregas.setCodVersion(lonCodVersion);
                    objEntregas.insert(conn);
            
                    // The way-of-delivery row gets its own new id. It is then tied to the delivery
                    // just inserted, using that delivery's id and the same version. This is why it
                    // must be inserted after the delivery.
                    objMedioEntrega.newId(conn);
                    objMedioEntrega.setNEntregas(objEntregas.getNEntregas());
                    objMedioEntrega.setCodVersion(lonCodVersion);
                    objMedioEntrega.insert(conn);
                    
                    // A new delivery has no earlier quantity, so zero is passed as the previous
                    // amount. The CDG table update then adds the whole existence quantity. For
                    // example, a new delivery of 500 adds 500, where an edit from 400 to 500 would
                    // add 100.
                    CenCmbGeneralCalc.updateTableCDGDelivery (
                        conn, 
                        request.getUser().getId(), 
                        objEntregas, 
                        new Double(0),
                        rq.getCantidadExist());
                    // A sample code in the request opens a laboratory analysis for the new
                    // delivery. The code arrives as a string and is parsed into a Long, so a
                    // non-numeric value throws NumberFormatException and rolls back the save.
                    if  (rq.getCodMuestra() != null) {
                                long lonCodMuestra = (new Long(rq.getCodMuestra())).longValue();
                                CenCmbNewAnalysis.newAnalysisDelivery(conn, 
                                                                      objEntregas, 
                                                                      new Long(lonCodMuestra), 
                                                                        errorBundle, 
                                                                        log);
                    }
                    
                    // Grabar histórico
                    if ("ENT".equals(rq.getCodTipoMovimiento()) ) {
                        // The movement type picks both the history type and the message key. "ENT"
                        // uses HiscNewDelivery and "VEN" uses HiscNewSale. Any other value, null
                        // included, is recorded as "EXP" with HiscNewExpedition.
                        CenCmbSaveHistoric.saveHistoricWithVersion(dbPool,
                                                                   conn,
                                                                   "ENT",
                                                                   rq.getCodEstado(),
                                                                   rq.getFecHorEntrega(),
                                                                   CenCmbError.getString(errorBundle,"HiscNewDelivery"),
                                                                   objEntregas.getNEntregas(),
                                                                   objEntregas.getNUsuario(),
                                                                   objEntregas.getCodVersion());
                    
                    } else if ("VEN".equals(rq.getCodTipoMovimiento()) ) {
                        CenCmbSaveHistoric.saveHistoricWithVersion(dbPool,
                                                                   conn,
                                                                   "VEN",
                                                                   rq.getCodEstado(),
                                                                   rq.getFecHorEntrega(),
                                                                   CenCmbError.getString(errorBundle,"HiscNewSale"),
                                                                   objEntregas.getNEntregas(),
                                                                   objEntregas.getNUsuario(),
                                                                   objEntregas.getCodVersion());
                    
                    } else { 
                        CenCmbSaveHistoric.saveHistoricWithVersion(dbPool,
                                                                   conn,
                                                                   "EXP",
                                                                   rq.getCodEstado(),
                                                                   rq.getFecHorEntrega(),
                                                                   CenCmbError.getString(errorBundle,"HiscNewExpedition"),
                                                                   objEntregas.getNEntregas(),
                                                                   objEntregas.getNUsuario(),
                                                                   objEntregas.getCodVersion());
                    }            
                } else {   
                    // Both rows are written from the merged request values. The optimistic lock
                    // values copied from the request are set on these objects before the write.
                    objEntregas.update(conn);
                    objMedioEntrega.update(conn);
                    
                    if  (rq.getCodMuestra() != null) {
                        String              sWhere = null;
                        List                lisCalidadMuestras = null;
                        long lonCodMuestra = (new Long(rq.getCodMuestra())).longValue();
                        // Looks for a sample of this delivery version that is still in state PEN
                        // and analysed by LAB. Only such a sample is reused. Samples in any other
                        // state or executor are left as they are.
                        sWhere = "N_ENTREGAS = " + objEntregas.getNEntregas() + " AND " +
                                    "COD_VERSION = " + objEntregas.getCodVersion() + " AND " +
                                    "COD_ESTADO = '" + "PEN" + "'" + " AND " +
                                    "COD_EJEC_ANALISIS = '" + "LAB" + "'";
                        
                        lisCalidadMuestras = CencmbCalidadMuestras.search(conn, sWhere, null);
                        // With no pending lab sample, a new analysis is opened exactly as for a
                        // new delivery. This keeps at most one extra sample per edit.
                        if (lisCalidadMuestras.isEmpty()) {
                            CenCmbNewAnalysis.newAnalysisDelivery(conn, 
                                                                  objEntregas, 
                                                                  new Long(lonCodMuestra), 
                                                                  errorBundle, 
                                                                  log);
                        }
                        else {
                            CencmbCalidadMuestras objCalidadMuestras = null;
                            // If several pending lab samples match, only the first one returned by
                            // the search is changed. Its analysis date is set to the calendar day
                            // of the delivery timestamp.
                            objCalidadMuestras = (CencmbCalidadMuestras)lisCalidadMuestras.get(0);
                            objCalidadMuestras.setCodLaboratorio(lonCodMuestra);
                            objCalidadMuestras.setFecAnalisis(CenCmbDate.getDate(objEntregas.getFecHorEntregaTs()));
                            objCalidadMuestras.setNUsuario(rq.getUser().getId());
                            objCalidadMuestras.setFecHorActExtended(datToday);
                            objCalidadMuestras.update(conn);
                        }
                    }
                    // The previous and new existence quantities both come from the request, so the
                    // CDG table gets their difference. For example, 400 before and 550 now gives a
                    // change of 150. A wrong previous value in the request skews that change.
                    CenCmbGeneralCalc.updateTableCDGDelivery (
                        conn, 
                        request.getUser().getId(), 
                        objEntregas, 
                        rq.getCantidadExistAnt(),
                        rq.getCantidadExist());
                    
                    // A delivery still in state PEN only has its history rewritten. Existences,
                    // lot processing, penalties, the existence recalculation and the CDG
                    // recalculation in the else branch all apply only to other states.
                    if(objEntregas.getCodEstado().equals("PEN")) {
                        if ("ENT".equals(rq.getCodTipoMovimiento())) {
                            // The old history row for this movement type, delivery, version and
                            // state is deleted first. This keeps each edit of a PEN delivery from
                            // adding another history entry.
                            CenCmbSaveHistoric.deleteHistoric(conn,
                                                              "ENT",
                                                              objEntregas.getNEntregas(),
                                                              objEntregas.getCodVersion(),
                                                              objEntregas.getCodEstado());
                            
                            CenCmbSaveHistoric.saveHistoricWithVersion(dbPool,
                                                                       conn,
                                                                       "ENT",
                                                                       rq.getCodEstado(),
                                                                       rq.getFecHorEntrega(),
                                                                       CenCmbError.getString(errorBundle,"HiscNewDelivery"),
                                                       objEntregas.getNEntregas(),
                                                       objEntregas.getNUsuario(),
                                                       objEntregas.getCodVersion());
            
                        } else if ("VEN".equals(rq.getCodTipoMovimiento())) {
                            CenCmbSaveHistoric.deleteHistoric(conn,
                                                              "VEN",
                                                              objEntregas.getNEntregas(),
                                                              objEntregas.getCodVersion(),
                                                              objEntregas.getCodEstado());
                            
                            // Grabemos el histórico de la entrega
                            CenCmbSaveHistoric.saveHistoricWithVersion(dbPool,
                                                                   conn,
                                                                   "VEN",
                                                                   rq.getCodEstado(),
                                                                   rq.getFecHorEntrega(),
                                                                   CenCmbError.getString(errorBundle,"HiscNewSale"),
                                                                   objEntregas.getNEntregas(),
                                                                   objEntregas.getNUsuario(),
                                                                   objEntregas.getCodVersion()); 
        
                        }else {
                            CenCmbSaveHistoric.deleteHistoric(conn,
                                                              "EXP",
                                                              objEntregas.getNEntregas(),
                                                              objEntregas.getCodVersion(),
                                                              objEntregas.getCodEstado());
                            
                            CenCmbSaveHistoric.saveHistoricWithVersion(dbPool,
                                                                       conn,
                                                                       "EXP",
                                                                       rq.getCodEstado(),
                                                                       rq.getFecHorEntrega(),
                                                                       CenCmbError.getString(errorBundle,"HiscNewExpedition"),
                                                                       objEntregas.getNEntregas(),
                                                                       objEntregas.getNUsuario(),
                                                                       objEntregas.getCodVersion());
                        } 
                    } else { 
                        // Moves existences by the difference between the earlier and the new
                        // quantity. A non-empty message from updateExistences becomes a
                        // BusinessRuleException. Because execute rolls back on that exception, any
                        // existence rows already written in this call are undone too.
                        if (bUpdateExistences) {
                            String strReturn = updateExistences(conn, objEntregas, rq.getCantidadExistAnt(), rq.getCodTermEnCon(), datToday, language, country, log, errorBundle);
                            if (!("".equals(strReturn))) {
                                throw new BusinessRuleException(strReturn, 1L);
                            }
                        }
        
                        // Both lot helpers are built for this delivery's id, version and user.
                        // They are only used when the delivery belongs to a lot.
                        CenCmbCommonQualityDeliveryProcess objQualityLot = new CenCmbCommonQualityDeliveryProcess(conn, objEntregas.getNEntregas(), objEntregas.getCodVersion(), language, country, objEntregas.getNUsuario());
                        CenCmbCommonQuantityDeliveryProcess objQuantityLot = new CenCmbCommonQuantityDeliveryProcess(conn, objEntregas.getNEntregas(), objEntregas.getCodVersion(), language, country, objEntregas.getNUsuario());
                
                        //Process to quality lote business rules
                        //Is quantity delivery part of lot??
                        if (!objEntregas.isNullNEntregasLote()) {
                            //Update quality of lot  
                            bHasLotQuality = objQualityLot.recalculateLoteQuality();
                        //Update quantity of lot
                            objQuantityLot.recalculateLotQuantity();
                            //Update lot status (if it's necessary)
                            if (rq.getVinculante()) {
                                // A lot status update needs both conditions: the delivery is
                                // binding, and the lot quality recalculation reported that the lot
                                // has quality data. Without both, the status stays unchanged.
                                CenCmbCommonStatusDeliveryProcess objStatus = new CenCmbCommonStatusDeliveryProcess(conn, objEntregas.getNEntregas(), objEntregas.getCodVersion(), language, country, objEntregas.getNUsuario());
                                if (bHasLotQuality) {
                                    objStatus.LotStatusUpdate(objEntregas.getNEntregasLote(), objEntregas.getNUnidadSumin(), false);
                                }
                            }
                        }
                        
                    
                        // Calculate the penalty for binding deliveries.
                        if(rq.getVinculante()){
                            boolean booCalcPenal = false;
                            
                            // The delivery penalty is computed with type "PUN". The return value
                            // records whether a penalty was calculated, and it is combined below
                            // with the lot result.
                            booCalcPenal = CenCmbCommonQualityDeliveryProcess.calculateDeliveryPunishment(conn, objEntregas.getNEntregas(), objEntregas.getCodVersion(), "PUN", language, country, objEntregas.getNUsuario());
              
                            if (!objEntregas.isNullNEntregasLote() && bHasLotQuality) {
                                // Because of the short-circuit &&, the lot penalty of type "LOT"
                                // is only calculated when the delivery penalty returned true. If
                                // the delivery penalty returned false, the lot calculation never
                                // runs.
                                booCalcPenal = booCalcPenal && CenCmbCommonQualityDeliveryProcess.calculateDeliveryPunishment(conn, objEntregas.getNEntregasLote(), objEntregas.getCodVersionLote(), "LOT", language, country, objEntregas.getNUsuario()); 
                            }
                
                            // Reread the delivery after the penalty calculation
                            if (booCalcPenal) {            
                                // The row is read again so that the fields written by the penalty
                                // calculation are seen by the storage recalculation and the CDG
                                // step below. The object filled from the request would not have
                                // them.
                                objEntregas =    CencmbEntregas.read(conn, objEntregas.getNEntregas(), objEntregas.getCodVersion());
                            }
            
                        } 
                        // Holds the parameters for recalculateExistences, in this order: store
                        // code, existence unit code, term code. The vector is created empty at the
                        // start of the call and filled only here, so it gets one set of values.
                        if(vDatasRecalculate.isEmpty()) {
                            vDatasRecalculate.add(new Long(objEntregas.getCodAlmacen()));
                            vDatasRecalculate.add(new Long(objEntregas.getCodUnidadExist()));
                            vDatasRecalculate.add(objEntregas.getCodTermEnCon());
                        }
                    
                
                        // For a lot, every delivery of that lot with no regularisation date is
                        // searched, and each one's storage element and frame is added to the
                        // tables. A change to one delivery can alter the stock dates of its
                        // sibling deliveries.
                        if(!objEntregas.isNullNEntregasLote()) {
                            Vector vCmbEntregas = new Vector();
                            String strWhere = "N_ENTREGAS_LOTE = ";
                            strWhere = strWhere + objEntregas.getNEntregasLote() +
                                " AND FEC_REGUL IS NULL ";
                            vCmbEntregas =   CencmbEntregas.search(conn, strWhere, "");
                        
                            for(int i=0; i <  vCmbEntregas.size(); i++) {
                                CencmbEntregas cmbEntregas = (CencmbEntregas)vCmbEntregas.elementAt(i);
                                // The helper returns the table it updates, so the result is
                                // assigned back. Each storage element and each frame and supply
                                // unit pair is recorded with the recalculation date of the
                                // delivery that touched it.
                                hashTable = CenCmbCommonQuantityDeliveryProcess.updateHashStoreElement(cmbEntregas.getCodElemAlmac(), 
                                                                                                  CenCmbDate.getDate(cmbEntregas.getFechaRecalculo()), 
                                                                                                  hashTable);
                
                                hashTableVector = CenCmbCommonQuantityDeliveryProcess.updateHashFrameVector(cmbEntregas.getNMarcosEntrega(), 
                                                                                                           cmbEntregas.getNUnidadSumin(), 
                                                                                                           CenCmbDate.getDate(cmbEntregas.getFechaRecalculo()), 
                                                                                                           hashTableVector);
                            }
                        } else {                
                            // A delivery outside any lot contributes only its own storage element
                            // and its own frame and supply unit, each with its own recalculation
                            // date.
                            hashTable = CenCmbCommonQuantityDeliveryProcess.updateHashStoreElement(objEntregas.getCodElemAlmac(), 
                                                                                                  CenCmbDate.getDate(objEntregas.getFechaRecalculo()),                                                                                              hashTable);
                    
                            hashTableVector = CenCmbCommonQuantityDeliveryProcess.updateHashFrameVector(objEntregas.getNMarcosEntrega(), 
                                                                                                       objEntregas.getNUnidadSumin(), 
                                                                                                       CenCmbDate.getDate(objEntregas.getFechaRecalculo()),                                                                                              hashTableVector);
                        }
                    
                        // Deliveries flagged as automatic skip the existence recalculation. The
                        // collected tables are then simply discarded.
                        if (!objEntregas.getAutomatico()) {
                        CenCmbCommonQuantityDeliveryProcess.recalculateExistences(hashTable, hashTableVector, conn, vDatasRecalculate, objEntregas.getNUsuario(), log, errorBundle);
                        }
                    
                        //recalculate the CDG
                        if (!objEntregas.isNullNPeticionesComb() && bRecalculateCDG) {
                            // The CDG recalculation needs three things: a linked request,
                            // bRecalculateCDG set, and needRecalculateCDG agreeing for that
                            // request. When needRecalculateCDG says no, no CDG change is made.
                            CencmbPeticionesComb objPeticionesComb = CencmbPeticionesComb.read(conn, objEntregas.getNPeticionesComb());
                            CenCmbCalculateCdg cencmbCalculateCdg = new CenCmbCalculateCdg();        
                            if (cencmbCalculateCdg.needRecalculateCDG(conn, objPeticionesComb)) {
                                cencmbCalculateCdg.recalculateCDG(conn, errorBundle, log, request, objPeticionesComb, objEntregas.getNUsuario());
                            }
                        }
                    }
            
                    // Sends the lab quantities to the LAB module through the interface code
                    // "CMBLAB-04". It runs for every edit of an existing delivery, in any state.
                    // An error here is only logged, so a failing interface does not roll back the
                    // saved delivery.
                    try
                    {
                    CenRqHeaderData objHeaderData=new CenRqHeaderData();
                    objHeaderData.setConn (conn);
                    objHeaderData.setCountry (rq.getCountry());
                    objHeaderData.setErrBundle (errorBundle);
                    objHeaderData.setLanguage (rq.getLanguage());
                    objHeaderData.setLog(log);
                    objHeaderData.setProfile(rq.getProfile());
                        objHeaderData.setUser(rq.getUser());
    
                    List listTaskEnt=new ArrayList();
                    List lstMuestrasEnt=new ArrayList();
                    List lstMuestras=new ArrayList();
                        CenCmbBdiElements bdiElem= CenCmbBdiElements.getInstance (rq.getCodEmpresa() );
    
                    
                    // Only samples that have a laboratory code, one that is neither null nor zero,
                    // are sent. With no such sample, the interface is still called with an empty
                    // sample list.
                    String strWhereUpdate = "N_ENTREGAS = " + objEntregas.getNEntregas() + " AND " +
                                        "COD_VERSION = " + objEntregas.getCodVersion() + " AND " +
                                        "(" + "COD_LABORATORIO" + " IS NOT NULL AND " +   "COD_LABORATORIO"  + " <> 0)";
                          
                    lstMuestrasEnt=CencmbCalidadMuestras.search(conn, strWhereUpdate, "");
                    //Construir la lista de datos para la tarea
                    for(int k=0;k<lstMuestrasEnt.size(); k++){
                        CencmbCalidadMuestras objMuestra=null;
                        objMuestra= (CencmbCalidadMuestras)lstMuestrasEnt.get(k);
                        List lstValues= new ArrayList();  
                        List lstDataDel= new ArrayList();  
                                                
                        //Centro bdi
                        lstValues.add( new Long(bdiElem.getCodCentralByStore (objEntregas.getCodAlmacen ())  ));
                        //Fecha actualización
                        lstValues.add(objEntregas.getFechaRecalculo());
                        //Codigo del laboratorio
                        lstValues.add(String.valueOf(objMuestra.getCodLaboratorio()));
                        // Each entry sent is a pair. The first part is a list of the BDI central
                        // for the delivery's store, the recalculation date, and the lab code as
                        // text. The second part is the payment quantity from the request.
                        lstDataDel.add(lstValues);
                        //Se añade la cantidad de entrega
                        lstDataDel.add(rq.getCantidadEntPago());
                        lstMuestras.add(lstDataDel);
                    }
                    // The task list has two elements: the string "1" first, then the list of
                    // sample entries. callInterfaceModuleLab receives them in that order.
                    listTaskEnt.add(String.valueOf(1L));
                    
                    listTaskEnt.add(lstMuestras);
            
                    CenCmbGeneralCalc.callInterfaceModuleLab(listTaskEnt, objHeaderData, "CMBLAB-04");
            
                    }catch(Exception e)
                   {
                        // The exception is logged and not rethrown, so execute still commits all
                        // earlier writes of this call.
                        Log.getInstance().error("ERROR: Se ha producido un error en la interfaz con LAB al actualizar cantidad de entrega en dicho módulo.");
            Log.getInstance().error(e.toString());
                   }
                }
        	}
                
                // Runs on every path, including the only-historical and only-delivery-point cases.
                // For a new delivery it runs after the insert, so the quality rows get the newly
                // assigned delivery id.
                updateParamQuality(conn,objEntregas,rq);
        // Historical quantities are saved whenever the request supplied them, whether or not the
        // main save above ran.
        if (quantityHistorical != null){
        	CenCmbModifyDelHistQuantities.updateDeliveryDetailData(quantityHistorical, objEntregas.getNEntregas(), objEntregas.getCodVersion(), conn, request.getUser());			
        }
                
        // When only historical quantities were saved, the result carries no delivery id or
        // version.
        if (!onlyHistQuantities) {
                rs.setNEntregas (new Long (objEntregas.getNEntregas()));
                rs.setCodVersion (new Long (objEntregas.getCodVersion()));
        }
                
        return rs;
    }

    /**
     * Handles the delivery-point quality data and returns whether the request asked to change only
     * the delivery-point quantity. A null request flag counts as false. In that case nothing is
     * written and the normal save continues.
     */
    public static boolean actualizarCalidadPuntoEntrega(Connection conn, CencmbEntregas cmbEntrega, 
                                                     ModifyDeliveryDetailRequestDOMImpl rq, ResourceBundle errorBundle, 
                                                     CenRqHeaderData objHeader) throws Exception
    {
        List listParam = new ArrayList();
        String strDelivery = "N_ENTREGAS = " + cmbEntrega.getNEntregas() + " AND " +
                             "COD_VERSION = " + cmbEntrega.getCodVersion();
        String strWhere = "";
        List listCalidad = new ArrayList();
        
        boolean soloModificarCantPuntoEnt;
        if(rq.getModificarSoloCantPuntoEnt() != null) 
       {
            soloModificarCantPuntoEnt =  rq.getModificarSoloCantPuntoEnt();    
       }
        else
        {
        	soloModificarCantPuntoEnt =  false;
        }
        
        if (soloModificarCantPuntoEnt)
        {
        	// The requested delivery-point quantity is written straight away, with its own update.
        	// When the method returns true, the main save does not update the delivery again.
        	cmbEntrega.setCantidadPuntoEntrega(rq.getCantidadPuntoEntrega());
        	cmbEntrega.update(conn);
        	IModifyDeliveryDetailRequest.ParametrosPuntoEntrega paramList = rq.getParametrosPuntoEntrega();
        	int paramCount = paramList.getParametroCount();
        	IModifyDeliveryDetailRequest.ParametrosPuntoEntrega.Parametro parametro = null;
        	for (int i = 0; i < paramCount; i++)
        	{
        		parametro = paramList.getParametro(i);
        		// Each parameter code is matched against the delivery id and version, so one
        		// quality-point row is kept per parameter of a delivery version.
        		strWhere = strDelivery + " AND " + "COD_PARAMETRO" + " = " + parametro.getCodParametro();
        		listCalidad = CencmbCalidadPuntoEntrega.search(conn,strWhere,"");
        		// A parameter with no row yet gets a new one. The result is stored only if the
        		// request supplied a value, so a null value leaves the new row without a result.
        		if (listCalidad.isEmpty()){
        			CencmbCalidadPuntoEntrega cmbCalPuntoEnt = new CencmbCalidadPuntoEntrega();
        			cmbCalPuntoEnt.newId(conn);
        			cmbCalPuntoEnt.setNUsuario(rq.getUser().getId());
        			cmbCalPuntoEnt.setFecHorActExtended(new Date((new java.util.Date()).getTime()));
        			cmbCalPuntoEnt.setNEntregas(cmbEntrega.getNEntregas());
        			cmbCalPuntoEnt.setCodVersion(cmbEntrega.getCodVersion());
        			cmbCalPuntoEnt.setCodUnidad(parametro.getCodUnidad());
        			cmbCalPuntoEnt.setCodParametro(parametro.getCodParametro());
        			if (parametro.getValor()!= null)
        			{
        				cmbCalPuntoEnt.setResultado(parametro.getValor());
        			}
        			// New rows start with a humidity factor of 1.0. calculateHumidityFactor then
        			// works from the rows gathered in listParam.
        			cmbCalPuntoEnt.setFactorHumedad(1.0);
        			cmbCalPuntoEnt.insert(conn);
        			listParam.add(cmbCalPuntoEnt);
        		}else{
        			// For an existing row the user and date are refreshed. The result is replaced
        			// only when a new value is given, so a null value keeps the stored result.
        			CencmbCalidadPuntoEntrega cmbCalPuntoEnt = (CencmbCalidadPuntoEntrega) listCalidad.get(0);
        			
        			cmbCalPuntoEnt.setNUsuario(rq.getUser().getId());
        			cmbCalPuntoEnt.setFecHorActExtended(new Date((new java.util.Date()).getTime()));
        			if (parametro.getValor()!= null)
        			{
        				cmbCalPuntoEnt.setResultado(parametro.getValor());
        			}
        			cmbCalPuntoEnt.update(conn);
        			listParam.add(cmbCalPuntoEnt);
        		}
        	}
        	
        	// Both inserted and updated rows go to the humidity calculation. It runs once, after
        	// every parameter has been written.
        	CenCmbReportUSTransitCommon.calculateHumidityFactor(conn, listParam, objHeader, errorBundle);
        		
        }
        
        return soloModificarCantPuntoEnt;
    }
    
    /**
     * Returns true when another delivery on the same calendar day has the same reference, store
     * and supply unit. The search uses the fields in the SQL sketch above. Only rows that match
     * all of them count.
     */
    protected static boolean duplicatedReference(Connection conn, CencmbEntregas cmbEntregas) throws SQLException {
        /*
         * SELECT count (*) FROM CMB_ENTREGAS
         * WHERE
         * N_ENTREGAS <> <CMB_ENTREGAS.N_ENTREGAS> (only for an existing delivery)
         * COD_REFERENCIA = <CMB_ENTREGAS.COD_REFERENCIA>
         * TO_CHAR(FEC_HOR_ENTREGA_TS,'YYYYMMDD') = <day of CMB_ENTREGAS.FEC_HOR_ENTREGA_TS>
         * COD_ALMACEN = <CMB_ENTREGAS.COD_ALMACEN>
         * N_UNIDAD_SUMIN = <CMB_ENTREGAS.N_UNIDAD_SUMIN>
        */
        StringBuffer strbSearch = new StringBuffer();
        SimpleDateFormat formatter = new SimpleDateFormat ("yyyyMMdd");
        
        // For an edit, the delivery's own id is excluded, so re-saving a delivery without changing
        // its reference does not count as a duplicate of itself.
        if(!(cmbEntregas.isNullNEntregas())) {
            strbSearch.append("N_ENTREGAS");
            strbSearch.append("<>");
            strbSearch.append (cmbEntregas.getNEntregas());
            strbSearch.append(" AND ");
        }
        strbSearch.append("COD_REFERENCIA");
        strbSearch.append("='");
        // Single quotes in the reference are doubled before it is placed in the SQL literal. For
        // example, AB'12 becomes AB''12, so the quote does not end the string early.
        strbSearch.append(String.valueOf(cmbEntregas.getCodReferencia()).replace("'", "''"));
        strbSearch.append("' AND ");
        strbSearch.append("TO_CHAR(FEC_HOR_ENTREGA_TS,'YYYYMMDD')");
        strbSearch.append("='");
        // The same day means the same yyyyMMdd string. Both the column and the Java timestamp are
        // reduced to the date, so an early and a late delivery on one day give the same eight
        // digits and can clash.
        strbSearch.append(formatter.format(cmbEntregas.getFecHorEntregaTs()));
        strbSearch.append("' AND ");
        strbSearch.append("COD_ALMACEN");
        // A delivery with no store is compared with IS NULL, because an equality test in SQL never
        // matches null.
        if(cmbEntregas.isNullCodAlmacen()) {
            strbSearch.append(" IS NULL");
        } else {
            strbSearch.append ("=");
            strbSearch.append(cmbEntregas.getCodAlmacen());
        }
        
        strbSearch.append(" AND ");
        strbSearch.append("N_UNIDAD_SUMIN");
        strbSearch.append("=");
        strbSearch.append(cmbEntregas.getNUnidadSumin());
        
        // Any count above zero counts as a duplicate. Zero matches allow the save.
        if(CencmbEntregas.countByCriteria(conn, strbSearch.toString()) > 0) {
            return true;
        } else {
            return false;
        }
    }
    
    /**
     * Moves existences by the change in existence quantity. The new quantity is always passed as
     * the added value and cantidadExistAnt as the subtracted value, or the other way round for
     * origin movements. It returns an empty string on success, or a message when the origin store
     * lacks stock. The branch depends on the state: NOR, VIR and TRA each take their own route,
     * and any other state changes nothing.
     */
    protected static String updateExistences(Connection conn, CencmbEntregas objEntregas, java.lang.Double cantidadExistAnt, String codTermEnCon, java.sql.Date datToday, String language, String country, Log log, ResourceBundle bundle) throws Exception {
    	CenCmbUpdateExistences objUpdateExist = new CenCmbUpdateExistences(language, country);
    	String strReturn = "";
    	if (objEntregas.getCodEstado().equals("NOR")) {
    		// The two criteria codes come from global constants. If a constant is missing, the
    		// literal codes SS and SE are used instead.
    		String strAux = CenCmbShared.getGlobalCteString(conn,"CMB_su_crit_contab_ss",bundle);
    		String cOnstSS = strAux==null?"SS":strAux;    		
    		strAux = CenCmbShared.getGlobalCteString(conn,"CMB_su_crit_contab_se",bundle);
    		String cOnstSE = strAux==null?"SE":strAux;
    		CencmbMarcosEntrega cencmbME = CencmbMarcosEntrega.read(conn, objEntregas.getNMarcosEntrega());    		
    		// Existences move only when the frame exists and either of two cases holds. In the
    		// first, the accounting criterion is SE or empty and the movement is ENT or VEN. In
    		// the second, the criterion is SS and the movement is EXP. In every other case the NOR
    		// branch changes no store, though the later check on the previous frame still runs.
    		boolean booUdateExist =  ((cencmbME!=null) &&  
    				((cOnstSE.equals(cencmbME.getCritContab()) 
    						|| cencmbME.isNullCritContab()) 
    						&& ("ENT".equals(objEntregas.getCodTipoMovimiento()) ||
    								"VEN".equals(objEntregas.getCodTipoMovimiento()))
    						||
    						cOnstSS.equals(cencmbME.getCritContab()) 
    						&& "EXP".equals(objEntregas.getCodTipoMovimiento()) 
    						));
    		if (booUdateExist){
	    		// Si el movimiento es de venta, debemos mirar si el origen es un marco o un elemento de almacenamiento
		    	if ("VEN".equals(objEntregas.getCodTipoMovimiento())){
		   			// A VEN movement is handled by updateExistencesBySale. That helper first
		   			// checks where the frame's goods come from.
		   			strReturn = updateExistencesBySale(conn, cencmbME, objEntregas, cantidadExistAnt, codTermEnCon, datToday, language, country, log, bundle);
		    	}else{ // Actualizar la cantidad del almacen de entregas
		    		// The delivery store is updated with the new quantity added and the earlier
		    		// one subtracted, over the single delivery day. For example, with 100 before
		    		// and 120 now the store element gains a net 20.
		    		if(!cencmbME.isNullCodAlmacenEntregas()){
		    			UpdateNormalExistences objNormal = new UpdateNormalExistences();
		    			objNormal.setNCodAlmacen(new Long(cencmbME.getCodAlmacenEntregas()));
		    			objNormal.setNCodElemAlmacen(new Long(cencmbME.getCodElemAlmacEnt()));
		    			objNormal.setFFechaDesde(CenCmbDate.getDate(objEntregas.getFecHorEntregaTs()));
		    			objNormal.setFFechaHasta(CenCmbDate.getDate(objEntregas.getFecHorEntregaTs()));
		    			objNormal.setDValorSuma(new Double (objEntregas.getCantidadExist()));
		    			objNormal.setDValorResta(cantidadExistAnt);
		    			objNormal.setNCodUnidad(new Long (objEntregas.getCodUnidadExist()));
		    			objNormal.setSCodTermEn(codTermEnCon);
		    			objUpdateExist.setRecalculate(true);
		    			objUpdateExist.updateNormalExistences(objNormal, conn, log, objEntregas.getNUsuario());
		    		} // Actualizar la cantidad del almacen de expediciones
		    		// The expedition store is checked separately from the delivery store, so a
		    		// frame with both stores updates both. Here the values go through the Exp
		    		// fields.
		    		if(!cencmbME.isNullCodAlmacenExped()){
		    			UpdateNormalExistences objNormal = new UpdateNormalExistences();
		    			objNormal.setNCodAlmacen(new Long(cencmbME.getCodAlmacenExped()));
		    			objNormal.setNCodElemAlmacen(new Long(cencmbME.getCodElemAlmacExp()));
		    			objNormal.setFFechaDesde(CenCmbDate.getDate(objEntregas.getFecHorEntregaTs()));
		    			objNormal.setFFechaHasta(CenCmbDate.getDate(objEntregas.getFecHorEntregaTs()));
		    			objNormal.setDValorSumaExp(new Double (objEntregas.getCantidadExist()));
		    			objNormal.setDValorRestaExp(cantidadExistAnt);
		    			objNormal.setNCodUnidad(new Long (objEntregas.getCodUnidadExist()));
		    			objNormal.setSCodTermEn(codTermEnCon);
		    			objUpdateExist.setRecalculate(true);
		    			objUpdateExist.updateNormalExistences(objNormal, conn, log, objEntregas.getNUsuario());
		    		}else if (!cencmbME.isNullNUnidadSuminExped()){ // Actualizar la cantidad de las existencias virtuales de la unidad de suministro origen
		    			// With no expedition store, the expedition supply unit is used instead.
		    			// Its id is passed to the frame read as it stands, and the stock check
		    			// runs against that frame.
		    			CencmbMarcosEntrega cmbMEExp = CencmbMarcosEntrega.read(conn, cencmbME.getNUnidadSuminExped());
		    			// The stock check uses the payment quantity for the delivery date, while
		    			// the movement below uses the existence quantity.
		    			boolean checkExistOrigin = CenCmbAuthorizeDelivery.checkExistenceOrigin(cmbMEExp, new Date (objEntregas.getFecHorEntregaTs().getTime()), objEntregas.getCantidadEntPago(), conn, bundle, false);
		    			if(checkExistOrigin){
		    				UpdateNotRealExistences xmlExist = new UpdateNotRealExistences();
		    				xmlExist.setNUdSuministro(new Long(cencmbME.getNUnidadSuminExped()));
		    				xmlExist.setNCodMarco(new Long (cencmbME.getNMarcoAnt()));
		    				xmlExist.setFFechaDesde(CenCmbDate.getDate(objEntregas.getFecHorEntregaTs()));
		    				// Fecha hasta
		    				xmlExist.setFFechaHasta(datToday);
		    				xmlExist.setNCodUnidad(new Long (objEntregas.getCodUnidadExist()));
		    				xmlExist.setSCodTermEn(codTermEnCon);
		    				xmlExist.setDValorRestaTras(new Double (objEntregas.getCantidadExist()));
		    				xmlExist.setDValorSumaTras(cantidadExistAnt);
		    				objUpdateExist.setRecalculate(true);
		    				objUpdateExist.updateNotRealExistences(xmlExist, conn, Log.getInstance(), objEntregas.getNUsuario());
		    			}else{
		    				// A failed stock check only sets the message. The caller turns the
		    				// message into a BusinessRuleException.
		    				strReturn = "No hay existencias en el almacén origen.";
		    			}
		    		}
		    	}
    		}
        } else { 
        	// States other than NOR move the virtual or transfer existences of the delivery's own
        	// supply unit and frame. The movement covers the delivery date up to today.
        	UpdateNotRealExistences objNotReal = new UpdateNotRealExistences();
        	objNotReal.setNUdSuministro(new Long(objEntregas.getNUnidadSumin()));
        	objNotReal.setNCodMarco(new Long (objEntregas.getNMarcosEntrega()));
        	objNotReal.setFFechaDesde(CenCmbDate.getDate(objEntregas.getFecHorEntregaTs()));
        	// Fecha hasta
        	objNotReal.setFFechaHasta(datToday);
        	// For example, VIR with 100 before and 130 now adds 130 and removes 100 in the virtual
        	// fields, so the net change is plus 30.
        	if (objEntregas.getCodEstado().equals("VIR")) {  
        		objNotReal.setDValorSumaVirt(new Double (objEntregas.getCantidadExist()));
        		objNotReal.setDValorRestaVirt(cantidadExistAnt);
        	} else {
        		if(objEntregas.getCodEstado().equals("TRA")) {
        			objNotReal.setDValorSumaTras(new Double (objEntregas.getCantidadExist()));
        			objNotReal.setDValorRestaTras(cantidadExistAnt);
        		} else {
        			// Any state other than NOR, VIR or TRA returns at once with no change. That
        			// return also skips the previous-frame adjustment at the end.
        			return "";
        		}
        	}
        	objNotReal.setNCodUnidad(new Long (objEntregas.getCodUnidadExist()));
        	objNotReal.setSCodTermEn(codTermEnCon);
        	objUpdateExist.setRecalculate(true);
        	objUpdateExist.updateNotRealExistences(objNotReal, conn, log, objEntregas.getNUsuario());
        	// The frame is read again to find transfers of type EA. These may also move existences
        	// at a USME on the origin side, the destination side, or both.
        	CencmbMarcosEntrega cmbME = CencmbMarcosEntrega.read(conn, objEntregas.getNMarcosEntrega());
        	if(cmbME.getCodTipoMarco().equals("EA")) {
        		// La transferencia viene de un USME
        		if(cmbME.getOrigenSalida().equals("USME") && 
        				!cmbME.isNullNMarcoAnt() && 
        				!cmbME.isNullNUnidadSuminExped()) {
        			// A transfer from a USME takes stock out of the origin unit under its previous
        			// frame. This is the reverse of the credit above: the new quantity is
        			// subtracted and the earlier quantity is added back.
        			CencmbMarcosEntrega cmbMEExp = CencmbMarcosEntrega.read(conn, cmbME.getNUnidadSuminExped());
        			boolean checkExistOrigin = CenCmbAuthorizeDelivery.checkExistenceOrigin(cmbMEExp, new Date (objEntregas.getFecHorEntregaTs().getTime()), objEntregas.getCantidadEntPago(), conn, bundle, false);
        			if(checkExistOrigin){
        				UpdateNotRealExistences xmlExist = new UpdateNotRealExistences();
        				xmlExist.setNUdSuministro(new Long(cmbME.getNUnidadSuminExped()));
        				xmlExist.setNCodMarco(new Long (cmbME.getNMarcoAnt()));
        				xmlExist.setFFechaDesde(CenCmbDate.getDate(objEntregas.getFecHorEntregaTs()));
        				// Fecha hasta
        				xmlExist.setFFechaHasta(datToday);
        				xmlExist.setNCodUnidad(new Long (objEntregas.getCodUnidadExist()));
        				xmlExist.setSCodTermEn(codTermEnCon);
        				xmlExist.setDValorRestaTras(new Double (objEntregas.getCantidadExist()));
        				xmlExist.setDValorSumaTras(cantidadExistAnt);
        				objUpdateExist.setRecalculate(true);
        				objUpdateExist.updateNotRealExistences(xmlExist, conn, Log.getInstance(), objEntregas.getNUsuario());
        			}else{
        				strReturn = "No hay existencias en el almacén origen.";
        			}
        		}
        		// La transferencia va hacia un USME 
        		if (cmbME.getDestinoEntrada().equals("USME") &&
        				!cmbME.isNullNMarcosEntregaDest() &&
        				!cmbME.isNullNUnidadSuminDestino()) {
        			// A transfer to a USME credits the destination unit and frame, with the new
        			// quantity added and the earlier one subtracted. No stock check is made on
        			// this side.
        			UpdateNotRealExistences xmlExist = new UpdateNotRealExistences();
        			xmlExist.setNUdSuministro(new Long(cmbME.getNUnidadSuminDestino()));
        			xmlExist.setNCodMarco(new Long (cmbME.getNMarcosEntregaDest()));
        			xmlExist.setFFechaDesde(CenCmbDate.getDate(objEntregas.getFecHorEntregaTs()));
        			// Fecha hasta
        			xmlExist.setFFechaHasta(datToday);
        			xmlExist.setNCodUnidad(new Long (objEntregas.getCodUnidadExist()));
        			xmlExist.setSCodTermEn(codTermEnCon);
        			xmlExist.setDValorSumaTras(new Double (objEntregas.getCantidadExist()));
        			xmlExist.setDValorRestaTras(cantidadExistAnt);
        			objUpdateExist.setRecalculate(true);
        			objUpdateExist.updateNotRealExistences(xmlExist, conn, Log.getInstance(), objEntregas.getNUsuario());
        		}
        		
        	}
        }
        // Actualizacion de las existencias virtuales para el USME anterior
        CencmbMarcosEntrega objMarcosEntrega = CencmbMarcosEntrega.read(conn, objEntregas.getNMarcosEntrega());
        // A frame with a previous frame but no expedition unit also debits the delivery's own
        // supply unit under that previous frame. This runs for NOR as well as for VIR and TRA.
        if(!objMarcosEntrega.isNullNMarcoAnt() && objMarcosEntrega.isNullNUnidadSuminExped()) {
        	UpdateNotRealExistences objNotReal = new UpdateNotRealExistences();
        	objNotReal.setNUdSuministro(new Long(objEntregas.getNUnidadSumin()));
        	objNotReal.setNCodMarco(new Long (objMarcosEntrega.getNMarcoAnt()));
        	objNotReal.setFFechaDesde(CenCmbDate.getDate(objEntregas.getFecHorEntregaTs()));
        	// Fecha hasta
        	objNotReal.setFFechaHasta(datToday);
        	objNotReal.setDValorRestaTras(new Double (objEntregas.getCantidadExist()));
        	objNotReal.setDValorSumaTras(cantidadExistAnt);
        	objNotReal.setNCodUnidad(new Long (objEntregas.getCodUnidadExist()));
        	objNotReal.setSCodTermEn(codTermEnCon);
        	objUpdateExist.setRecalculate(true);
        	objUpdateExist.updateNotRealExistences(objNotReal, conn, log, objEntregas.getNUsuario());
        }
        // The message can be set and processing still continues. Later updates in this method run
        // anyway, and the caller's exception rolls them back along with everything else.
        return strReturn;  
    }
    
    /**
     * Moves existences for a VEN movement, based on where the frame's goods come from. The origin
     * can be a storage element or a supply unit frame, each named by a global constant. If the
     * frame's origin matches neither constant, nothing is changed and an empty string is returned.
     */
    protected static String updateExistencesBySale(Connection conn, CencmbMarcosEntrega cencmbME, CencmbEntregas objEntregas, Double cantidadExistAnt, String codTermEnCon, java.sql.Date datToday, String language, String country, Log log, ResourceBundle bundle) throws Exception {
    	CenCmbUpdateExistences objUpdateExist = new CenCmbUpdateExistences(language, country);
    	boolean booAuthorize = false;
    	String strReturn = "";
    	// The constant is read inside the comparison, and the frame's origin string is the
    	// receiver of equals, so that origin must be present.
    	if(cencmbME.getOrigenSalida().equals(CenCmbShared.getGlobalCteString(conn,"CMB_ORIGIN_OUTPUT_ELEMENT",bundle))) {
    		// The stock check compares the payment quantity with the expedition store element on
    		// the delivery date. The updates below use the existence quantity.
    		booAuthorize = CenCmbAuthorizeDelivery.checkExistence(cencmbME.getCodAlmacenExped(),cencmbME.getCodElemAlmacExp(), new Date (objEntregas.getFecHorEntregaTs().getTime()), objEntregas.getCantidadEntPago(), conn, true);
    		if(booAuthorize) {
    			// Actualizar la cantidad del almacen de entregas
    			if(!cencmbME.isNullCodAlmacenEntregas()) {
    				// Same movement as the delivery-store branch in updateExistences: the new
    				// quantity is added, the earlier one subtracted, and the range covers only the
    				// delivery day.
    				UpdateNormalExistences objNormal = new UpdateNormalExistences();
    				objNormal.setNCodAlmacen(new Long(cencmbME.getCodAlmacenEntregas()));
    				objNormal.setNCodElemAlmacen(new Long(cencmbME.getCodElemAlmacEnt()));
    				objNormal.setFFechaDesde(CenCmbDate.getDate(objEntregas.getFecHorEntregaTs()));
    				objNormal.setFFechaHasta(CenCmbDate.getDate(objEntregas.getFecHorEntregaTs()));
    				objNormal.setDValorSuma(new Double (objEntregas.getCantidadExist()));
    				objNormal.setDValorResta(cantidadExistAnt);
    				objNormal.setNCodUnidad(new Long (objEntregas.getCodUnidadExist()));
    				objNormal.setSCodTermEn(codTermEnCon);
    				objUpdateExist.setRecalculate(true);
    				objUpdateExist.updateNormalExistences(objNormal, conn, log, objEntregas.getNUsuario());
    			}
    			// Actualizar la cantidad del almacen de expediciones
    			if(!cencmbME.isNullCodAlmacenExped()) {
    				UpdateNormalExistences objNormal = new UpdateNormalExistences();
    				objNormal.setNCodAlmacen(new Long(cencmbME.getCodAlmacenExped()));
    				objNormal.setNCodElemAlmacen(new Long(cencmbME.getCodElemAlmacExp()));
    				objNormal.setFFechaDesde(CenCmbDate.getDate(objEntregas.getFecHorEntregaTs()));
    				objNormal.setFFechaHasta(CenCmbDate.getDate(objEntregas.getFecHorEntregaTs()));
    				objNormal.setDValorSumaExp(new Double (objEntregas.getCantidadExist()));
    				objNormal.setDValorRestaExp(cantidadExistAnt);
    				objNormal.setNCodUnidad(new Long (objEntregas.getCodUnidadExist()));
    				objNormal.setSCodTermEn(codTermEnCon);
    				objUpdateExist.setRecalculate(true);
    				objUpdateExist.updateNormalExistences(objNormal, conn, log, objEntregas.getNUsuario());
    			}
    		}else{
    			// Nothing is updated when the stock check fails. The message goes back through
    			// updateExistences to become a BusinessRuleException.
    			strReturn = "No existe suficiente cantidad de combustible en el elemento de almacenamiento de partida.";
    		}
    	}else if(cencmbME.getOrigenSalida().equals(CenCmbShared.getGlobalCteString(conn,"CMB_ORIGIN_OUTPUT_SU_FRAME",bundle))){
    		// Actualizar la cantidad de las existencias virtuales de la unidad de suministro origen
    		booAuthorize = CenCmbAuthorizeDelivery.checkExistenceOrigin(cencmbME, new Date (objEntregas.getFecHorEntregaTs().getTime()), objEntregas.getCantidadEntPago(), conn, bundle, false);
    		// The supply unit origin debits the expedition supply unit under the previous frame,
    		// over the range from the delivery date up to today.
    		if(booAuthorize){
    			UpdateNotRealExistences xmlExist = new UpdateNotRealExistences();
    			xmlExist.setNUdSuministro(new Long(cencmbME.getNUnidadSuminExped()));
    			xmlExist.setNCodMarco(new Long (cencmbME.getNMarcoAnt()));
    			xmlExist.setFFechaDesde(CenCmbDate.getDate(objEntregas.getFecHorEntregaTs()));
    			// Fecha hasta
    			xmlExist.setFFechaHasta(datToday);
    			xmlExist.setNCodUnidad(new Long (objEntregas.getCodUnidadExist()));
    			xmlExist.setSCodTermEn(codTermEnCon);
    			xmlExist.setDValorRestaTras(new Double (objEntregas.getCantidadExist()));
    			xmlExist.setDValorSumaTras(cantidadExistAnt);
    			objUpdateExist.setRecalculate(true);
    			objUpdateExist.updateNotRealExistences(xmlExist, conn, Log.getInstance(), objEntregas.getNUsuario());
    		}else{
    			strReturn = "No hay existencias en el almacén origen.";
    		}
    	}
    	// An empty string means success. Callers test it with equals against the empty string, not
    	// against null.
    	return strReturn;
    }
    
    
    
    /**
     * Builds the delivery entity from the request. Each field is copied, and a null request value
     * clears the field rather than keeping the stored one. An edit therefore needs the full field
     * set. A few fields are derived: the billable quantity, the billing date, the scale quantities
     * and prices, and the default penalty fields for a new delivery.
     */
    protected static CencmbEntregas fillUpDelivery(Connection conn, ModifyDeliveryDetailRequestDOMImpl rq, java.sql.Date datToday, ResourceBundle errorBundle)
        throws InvalidRequest,
               InvalidValueFormatException,
               MissingMandatoryFieldException,
               BusinessRuleException, 
            SQLException {
        CencmbEntregas cmbEntregas;
        // A request with no delivery id starts a new, empty entity. A request with an id must
        // match an existing row for that id and version, or the save stops with
        // ErrorDeliveryNotExist.
        if (rq.getNEntregas() == null) {
            cmbEntregas = new CencmbEntregas();
        } else {
            cmbEntregas = CencmbEntregas.read (conn, rq.getNEntregas(), rq.getCodVersion());
            if (cmbEntregas == null) {
                throw new BusinessRuleException (CenCmbError.getString (errorBundle,"ErrorDeliveryNotExist"), 1L);
            }
        }

        // The version always comes from the request. For a new delivery it may be null, and the
        // caller keeps it across newId.
        Long lonValue = rq.getCodVersion();
        if (lonValue == null) {
            cmbEntregas.setNullCodVersion();
        } else{
            cmbEntregas.setCodVersion (lonValue);
        }
        cmbEntregas.setNUsuario (rq.getUser().getId());
        cmbEntregas.setFecHorActExtended (datToday);
        lonValue = rq.getOptimistLockEntrega();
        if (lonValue == null) {
            cmbEntregas.setNullOptimistLock();
        }else {
            cmbEntregas.setOptimistLock (lonValue);
        }
        String strValue = rq.getCodEstado();
        if (strValue == null) {
            cmbEntregas.setNullCodEstado();
        } else {
            cmbEntregas.setCodEstado (strValue);
        }
        strValue = rq.getCodReferencia();
        if (strValue == null) {
            cmbEntregas.setNullCodReferencia();
        } else {
            cmbEntregas.setCodReferencia (strValue);
        }
        strValue = rq.getCodTipoMovimiento();
        if (strValue == null) {
            cmbEntregas.setNullCodTipoMovimiento();
        } else {
            cmbEntregas.setCodTipoMovimiento (strValue);
        }
        java.util.Date datValue = rq.getFecHorEntrega();
        if (datValue == null) {
            cmbEntregas.setNullFecHorEntregaTs();
        } else {
            cmbEntregas.setFecHorEntregaTs (new java.sql.Timestamp (datValue.getTime()));
        }
        lonValue = rq.getCodEmpresa();
        if (lonValue == null) {
            cmbEntregas.setNullCodEmpresa();
        } else {
            cmbEntregas.setCodEmpresa (lonValue);
        }
        strValue = rq.getCodMedioEnt();
        if (strValue == null) {
            cmbEntregas.setNullCodMedioEnt();
        } else {
            cmbEntregas.setCodMedioEnt (strValue);
        }
        lonValue = rq.getNSumin();
        if (lonValue == null) {
            cmbEntregas.setNullNSumin();
        } else {
            cmbEntregas.setNSumin (lonValue);
        }
        lonValue = rq.getNUnidadSumin();
        if (lonValue == null) {
            cmbEntregas.setNullNUnidadSumin();
        } else {
            cmbEntregas.setNUnidadSumin (lonValue);
        }
        lonValue = rq.getNConceptosMarco();
        if (lonValue == null) {
            cmbEntregas.setNullNConceptosMarco();
        } else {
            cmbEntregas.setNConceptosMarco (lonValue);
        }
        lonValue = rq.getNMarcosEntrega();
        if (lonValue == null) {
            cmbEntregas.setNullNMarcosEntrega();
        } else {
            cmbEntregas.setNMarcosEntrega (lonValue);
        }
        lonValue = rq.getCodTipoCombustible();
        if (lonValue == null) {
            cmbEntregas.setNullCodTipoCombustible();
        } else {
            cmbEntregas.setCodTipoCombustible (lonValue);
        }
        lonValue = rq.getCodSubtipoCombustible();
        if (lonValue == null) {
            cmbEntregas.setNullCodSubtipoCombustible();
        } else {
            cmbEntregas.setCodSubtipoCombustible (lonValue);
        }
        lonValue = rq.getNCombustible();
        if (lonValue == null) {
            cmbEntregas.setNullNCombustible();
        } else {
            cmbEntregas.setNCombustible (lonValue);
        }
        // The creation date is set only for a new delivery, so later edits keep the original
        // value.
        if (cmbEntregas.isNullNEntregas()) {
            cmbEntregas.setFecAlta (datToday);
        }
        strValue = rq.getPuntoEntrega();
        if (strValue == null) {
            cmbEntregas.setNullPuntoEntrega();
        } else {
            cmbEntregas.setPuntoEntrega (strValue);
        }
        java.lang.Double douValue = rq.getCantidadEntrega();
        if (douValue == null) {
            cmbEntregas.setNullCantidadEntrega();
        } else {
            cmbEntregas.setCantidadEntrega (douValue);
        }
        douValue = rq.getCantidadFacturable();
        // The billable quantity is written only when the request has one and the frame allows
        // billable quantities for the company. This check needs the frame and the company set just
        // above. Otherwise the stored value is left as it is.
        if ( (douValue != null) && (CenCmbCommonPreBill.billableQuantityMarcoEnt(
                conn, cmbEntregas.getNMarcosEntrega(), cmbEntregas.getCodEmpresa(), errorBundle)) ) {
            cmbEntregas.setCantidadFacturable (douValue);
        }
        lonValue = rq.getCodUnidadEnt();
        if (lonValue == null) {
            cmbEntregas.setNullCodUnidadEnt();
        } else {
            cmbEntregas.setCodUnidadEnt (lonValue);
        }
        // An empty string for the entry term code is treated like null, so the column is cleared
        // and never holds an empty value.
        String strCodTermEnEnt = rq.getPciPcsEnt();
        if (strCodTermEnEnt == null || strCodTermEnEnt.equals("")) {
            cmbEntregas.setNullCodTermEnEnt();
        } else {
            cmbEntregas.setCodTermEnEnt (strCodTermEnEnt);
        }
        douValue = rq.getCantidadAlbaran();
        if (douValue == null) {
            cmbEntregas.setNullCantidadAlbaran();
        } else {
            cmbEntregas.setCantidadAlbaran (douValue);
        }
        douValue = rq.getFactorConvEnt();
        if (douValue == null) {
            cmbEntregas.setNullFactorConvEnt();
        } else {
            cmbEntregas.setFactorConvEnt (douValue);
        }
        douValue = rq.getCantidadEntPago();
        if (douValue == null) {
            cmbEntregas.setNullCantidadEntPago();
        } else {
            cmbEntregas.setCantidadEntPago (douValue);
        }
        douValue = rq.getFactorConvExist();
        if (douValue == null) {
            cmbEntregas.setNullFactorConvExist();
        } else {
            cmbEntregas.setFactorConvExist (douValue);
        }
        douValue = rq.getCantidadExist();
        if (douValue == null) {
            cmbEntregas.setNullCantidadExist();
        } else {
            cmbEntregas.setCantidadExist (douValue);
        }
        lonValue = rq.getCodUnidadExist();
        if (lonValue == null) {
            cmbEntregas.setNullCodUnidadExist();
        } else {
            cmbEntregas.setCodUnidadExist (lonValue);
        }
        String strCodTermEnCon = rq.getCodTermEnCon();
        if (strCodTermEnCon == null || strCodTermEnCon.equals("")) {
            cmbEntregas.setNullCodTermEnCon();
        } else {
            cmbEntregas.setCodTermEnCon (strCodTermEnCon);
        }
        douValue = rq.getCantidadRefer();
        if (douValue == null) {
            cmbEntregas.setNullCantidadRefer();
        } else {
            cmbEntregas.setCantidadRefer (douValue);
        }
        lonValue = rq.getNPeticionesComb();
        if (lonValue == null) {
            cmbEntregas.setNullNPeticionesComb();
        } else {
            cmbEntregas.setNPeticionesComb (lonValue);
        }
        lonValue = rq.getNContServicios();
        if (lonValue == null) {
            cmbEntregas.setNullNContServicios();
        } else {
            cmbEntregas.setNContServicios (lonValue);
        }
        lonValue = rq.getCodAlmacen();
        if (lonValue == null) {
            cmbEntregas.setNullCodAlmacen();
        } else {
            cmbEntregas.setCodAlmacen (lonValue);
        }
        lonValue = rq.getCodElemAlmac();
        if (lonValue == null) {
            cmbEntregas.setNullCodElemAlmac();
        } else {
            cmbEntregas.setCodElemAlmac (lonValue);
        }
                
        datValue = rq.getFechaAlbaran();
        if (datValue == null) { 
                cmbEntregas.setNullFechaAlbaran();
        } else {
            cmbEntregas.setFechaAlbaran(new java.sql.Date(datValue.getTime()));
        }
        // The billing date follows the delivery-note date when a delivery note is mandatory.
        // Otherwise it is the date of the delivery timestamp.
        if (rq.getAlbaranObligatorio()) { 
            cmbEntregas.setFechaFacturacion (cmbEntregas.getFechaAlbaran());
        } else {
            cmbEntregas.setFechaFacturacion(new java.sql.Date(cmbEntregas.getFecHorEntregaTs().getTime()));
        }

        // Guardar el campo Cantidad en Punto Entrega
        String actCantPuntoEnt = CenCmbParamFuncComb.getParamStringByCompany(conn, rq.getCodEmpresa(), "CANTIDAD_PUNTO_ENTREGA", errorBundle);
        // The delivery-point quantity is copied only when the company parameter is "S" and the
        // request carries a value. A null request value leaves the stored quantity untouched.
        if ("S".equals(actCantPuntoEnt) && (rq.getCantidadPuntoEntrega() != null))
        {
        	cmbEntregas.setCantidadPuntoEntrega(rq.getCantidadPuntoEntrega());
        }
        
        //Gestión de los campos de báscula
        try {
                // Scale fields are optional and copied one by one. If any getter throws
                // IncompleteRequestException, the fields after it in this block are skipped, while
                // those already copied are kept.
                if (rq.getCantFirstStick() != null)
                        cmbEntregas.setCantFirstStick(rq.getCantFirstStick());
                if (rq.getCantSecondStick() != null)
                        cmbEntregas.setCantSecondStick(rq.getCantSecondStick());
                if (rq.getCantFirstBridge() != null)
                        cmbEntregas.setCantFirstBridge(rq.getCantFirstBridge());
                if (rq.getCantSecondBridge() != null)
                        cmbEntregas.setCantSecondBridge(rq.getCantSecondBridge());
                if (rq.getCantFirstTank() != null)
                        cmbEntregas.setCantFirstTank(rq.getCantFirstTank());
                if (rq.getCantSecondTank() != null)
                        cmbEntregas.setCantSecondTank(rq.getCantSecondTank());
                // With both bridge weights given, the difference replaces four quantities:
                // payment, delivery, existence and reference. For example, 25000 minus 10000 gives
                // 15000 for all four. A difference of zero or less leaves the quantities from the
                // request as they are.
                if (rq.getCantFirstBridge() != null && rq.getCantSecondBridge() != null){
                        double cantidad = cmbEntregas.getCantFirstBridge() - cmbEntregas.getCantSecondBridge();
                        if (cantidad > 0) {
                                cmbEntregas.setCantidadEntPago(cantidad);
                                cmbEntregas.setCantidadEntrega(cantidad);
                                cmbEntregas.setCantidadExist(cantidad);
                                cmbEntregas.setCantidadRefer(cantidad);
                        }
                }
                // A bridge price becomes the scale price, the reference price and the payment
                // price at once.
                if (rq.getPriceBridge() != null) {
                        cmbEntregas.setPriceBridge(rq.getPriceBridge());
                        cmbEntregas.setPrecioRefer(rq.getPriceBridge());
                        cmbEntregas.setPrecioEntPago(rq.getPriceBridge());
                }
                if (rq.getCoinPriceBridge() != null)
                        cmbEntregas.setCoinPriceBridge(rq.getCoinPriceBridge());
        }
        catch (IncompleteRequestException i) {
                // A missing scale element is only printed, and the save goes on with whatever
                // scale fields were already set.
                i.printStackTrace();

        }
        //Fin gestión de báscula
         
        if (cmbEntregas.isNullNEntregas()) {
            // On a new binding delivery the three penalty quantities start at zero. On a new
            // non-binding one they are null. Existing deliveries keep their stored penalty values.
            if(rq.getVinculante()) {
                cmbEntregas.setCantidadPenEnt(new Double(0));
                cmbEntregas.setCantidadPenLote(new Double(0));
                cmbEntregas.setCantidadPenPer(new Double(0));
            } else {
                cmbEntregas.setNullCantidadPenEnt();
                cmbEntregas.setNullCantidadPenLote();
                cmbEntregas.setNullCantidadPenPer();
            }
            // New deliveries start with the accounted flag set to "0".
            cmbEntregas.setContabilizada("0");
        }
        
        return cmbEntregas;
    }
    
    /**
     * Replaces the delivery's quality results with the list in the request. For an edit this
     * happens only when the request marks the quality as modified. For a new delivery it happens
     * whenever a list is present.
     */
    private static void updateParamQuality (Connection conn, CencmbEntregas cmbEntregas, ModifyDeliveryDetailRequestDOMImpl rq) throws InvalidRequest, SQLException {
        Date currentDate = new Date((new java.util.Date()).getTime());
        try
        {
            boolean newParamList = false;                        
            
            // All current results for the delivery version are deleted before any insert, so the
            // request list becomes the full set and nothing is merged.
            if ((rq.getNEntregas() != null) && 
                (rq.getQualityParamList() != null) && 
                (rq.getQualityModified() != null) && rq.getQualityModified()){               
                String strWhere = "N_ENTREGAS = " + cmbEntregas.getNEntregas() + " AND " + 
                                  "COD_VERSION = " +cmbEntregas.getCodVersion();
                List listParam = CencmbCalidadResultados.search(conn, strWhere, "");            
                for (int i = 0; i<listParam.size(); i++){
                    CencmbCalidadResultados cmbCalidad = (CencmbCalidadResultados) listParam.get(i);
                    cmbCalidad.delete(conn);                    
                }    
                newParamList = true;                    
            }            
        
            // A new delivery only gets rows inserted, since it has none yet. The delivery id used
            // is the one assigned by the insert that ran earlier.
            if((rq.getNEntregas() == null && rq.getQualityParamList() != null) || newParamList){
                IModifyDeliveryDetailRequest.QualityParamList listParam = rq.getQualityParamList();
                IModifyDeliveryDetailRequest.QualityParamList.Param param = null;
                for (int i=0; i<listParam.getParamCount(); i++)
                 {
                    param = listParam.getParam(i);
                    // Parameters without a code are skipped. A parameter with a code but no value
                    // is stored with a null result.
                    if (param.getCodParam() != null) 
                   {
                        CencmbCalidadResultados cmbCalidad = new CencmbCalidadResultados();
                        cmbCalidad.newId(conn);
                        cmbCalidad.setFecHorActExtended(currentDate);
                        cmbCalidad.setNUsuario(rq.getUser().getId());
                        cmbCalidad.setCodParametro(param.getCodParam());
                        cmbCalidad.setCodUnidad(param.getCodUnit());
                        if (param.getValue() == null) {
                            cmbCalidad.setNullResultado();
                        } else {
                            cmbCalidad.setResultado(param.getValue());
                        }
                        cmbCalidad.setNEntregas(cmbEntregas.getNEntregas());
                        cmbCalidad.setCodVersion(cmbEntregas.getCodVersion());
                        cmbCalidad.insert(conn);
                    }                    
                }                
            }
        } catch (GcgcCorruptedRegisterException g) {
        	g.printStackTrace();
        	// A corrupted register is rethrown as an SQLException with the original as its cause,
        	// so the caller's rollback covers the deletions already made.
        	throw (SQLException) new SQLException(g.toString()).initCause(g);
        } catch (IncompleteRequestException i) {
        	// A missing request element is only printed. Rows deleted or inserted before it stay
        	// in the transaction and are committed with the rest.
        	i.printStackTrace();
        }
        
    }
	
    /**
     * Builds the way-of-delivery entity. It is new when the request has no delivery id. For an
     * edit, the request must name an existing way-of-delivery row by its own id, or the save stops
     * with ErrorWayDeliveryNotExist.
     */
    protected static CencmbMedioEntrega fillUpWayDelivery(Connection _conn, ModifyDeliveryDetailRequestDOMImpl _rq, java.sql.Date _Dat_Today, ResourceBundle errorBundle)
        throws InvalidRequest,
               InvalidValueFormatException,
               MissingMandatoryFieldException,
               BusinessRuleException, 
            SQLException {
        CencmbMedioEntrega objMedioEntrega;
        if (_rq.getNEntregas() == null) {
            objMedioEntrega = new CencmbMedioEntrega();
        } else {
            Long lonValue = _rq.getNMedioEntrega();
            if (lonValue == null) {
                throw new BusinessRuleException (CenCmbError.getString (errorBundle,"ErrorWayDeliveryNotExist"), 1L);
            } else {
                objMedioEntrega = CencmbMedioEntrega.read (_conn, lonValue);
                if (objMedioEntrega == null) {
                    throw new BusinessRuleException (CenCmbError.getString (errorBundle,"ErrorWayDeliveryNotExist"), 1L);
                }
            }
        }

        objMedioEntrega.setNUsuario (_rq.getUser().getId());
        objMedioEntrega.setFecHorActExtended (_Dat_Today);
        Long lonValue = _rq.getOptimistLockMedioEntrega();
        if (lonValue == null) {
            objMedioEntrega.setNullOptimistLock();
        } else {
            objMedioEntrega.setOptimistLock (lonValue);
        }
        // For a new delivery the id and version set here are null. The caller fills them in from
        // the delivery after that delivery is inserted.
        lonValue = _rq.getNEntregas();
        if (lonValue == null) {
            objMedioEntrega.setNullNEntregas();
        } else {
            objMedioEntrega.setNEntregas (lonValue);
        }
        lonValue = _rq.getCodVersion();
        if (lonValue == null) {
            objMedioEntrega.setNullCodVersion();
        } else {
            objMedioEntrega.setCodVersion (lonValue);
        }
        java.util.Date datValue = _rq.getFecHorEntrada();
        if (datValue == null) {
            objMedioEntrega.setNullFecHorEntradaTs();
        } else {
            objMedioEntrega.setFecHorEntradaTs (new java.sql.Timestamp (datValue.getTime()));
        }
        datValue = _rq.getFecHorSalida();
        if (datValue == null) {
            objMedioEntrega.setNullFecHorSalidaTs();
        } else {
            objMedioEntrega.setFecHorSalidaTs (new java.sql.Timestamp (datValue.getTime()));
        }
        String strValue = _rq.getCodIdMedioEnt();
        if (strValue == null) {
            objMedioEntrega.setNullCodIdMedioEnt();
        } else {
            objMedioEntrega.setCodIdMedioEnt (strValue);
        }
        java.lang.Double douValue = _rq.getTaraAlm();
        if (douValue == null) {
            objMedioEntrega.setNullTaraAlm();
        } else {
            objMedioEntrega.setTaraAlm (douValue);
        }
        douValue = _rq.getMedidaFinal();
        if (douValue == null) {
            objMedioEntrega.setNullMedidaFinal();
        } else {
            objMedioEntrega.setMedidaFinal (douValue);
        }
        douValue = _rq.getCantidadNeta();
        if (douValue == null) {
            objMedioEntrega.setNullCantidadNeta();
        } else {
            objMedioEntrega.setCantidadNeta (douValue);
        }
        strValue = _rq.getCodAlbaran();
        if (strValue == null) {
            objMedioEntrega.setNullCodAlbaran();
        } else {
            objMedioEntrega.setCodAlbaran (strValue);
        }
        douValue = _rq.getMedidaInicial();
        if (douValue == null) {
            objMedioEntrega.setNullMedidaInicial();
        } else {
            objMedioEntrega.setMedidaInicial (douValue);
        }
        lonValue = _rq.getCodUnidadEqMed();
        if (lonValue == null) {
            objMedioEntrega.setNullCodUnidadEqMed();
        } else {
            objMedioEntrega.setCodUnidadEqMed (lonValue);
        }
        String strCodTermEn = _rq.getPciPcsEqMed();
        // Empty strings for the term code and the train id are stored as null, the same way as in
        // the delivery builder.
        if (strCodTermEn == null || strCodTermEn.equals("")) {
            objMedioEntrega.setNullCodTermEn();
        } else{
            objMedioEntrega.setCodTermEn (strCodTermEn);
        }
        String strCodIdTren = _rq.getCodTren();
        if (strCodIdTren == null || strCodIdTren.equals("")) {
            objMedioEntrega.setNullCodIdTren();
        } else {
            objMedioEntrega.setCodIdTren (strCodIdTren);
        }

        return objMedioEntrega;
    }

}
