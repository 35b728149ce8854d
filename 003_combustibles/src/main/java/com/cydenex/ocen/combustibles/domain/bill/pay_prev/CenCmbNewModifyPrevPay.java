/*
 * Creates or updates a payment forecast header and its child rows (concepts, store or transfer
 * splits, currencies, services) in one database transaction, and returns the header id. execute
 * looks up a localized error bundle and hands off to newModifyPrevPay. That method chooses insert
 * or modify mode by whether the request carries a header id, then calls the static updateCreate*
 * helpers in a fixed order on one auto-commit-off connection, commits at the end, and rolls
 * everything back on any exception. The hshN table is the state the helpers share: concept inserts
 * fill it, and service inserts read it to link themselves to concepts.
 */
package com.cydenex.ocen.combustibles.domain.bill.pay_prev;

import com.cydenex.ocen.combustibles.domain.bill.pay_fact.CenCmbDeleteBill;
import com.cydenex.ocen.combustibles.domain.bill.pay_fact.CenCmbDeletePreBill;
import com.cydenex.ocen.combustibles.domain.common.CenCmbParamFuncComb;
import com.cydenex.ocen.combustibles.persistence.bill.CencmbFacturas;
import com.cydenex.ocen.combustibles.persistence.bill.CencmbPrefacturas;
import com.cydenex.ocen.combustibles.persistence.bill.CencmbPrevisPago;
import com.cydenex.ocen.combustibles.persistence.bill.CencmbPrevpagoConc;
import com.cydenex.ocen.combustibles.persistence.bill.CencmbPrevpagoMonedas;
import com.cydenex.ocen.combustibles.persistence.bill.CencmbPrevpagoReparto;
import com.cydenex.ocen.combustibles.persistence.bill.CencmbPrevpagoServ;
import com.cydenex.ocen.combustibles.persistence.bill.CencmbPrevpagoTrasvase;
import com.cydenex.ocen.combustibles.servlets.bill.pay_prev.INewModifyPrevPayExtendedRequest;
import com.cydenex.ocen.combustibles.servlets.bill.pay_prev.NewModifyPrevPayExtendedRequestDOMImpl;
import com.cydenex.ocen.combustibles.servlets.bill.pay_prev.NewModifyPrevPayResultDOMImpl;
import com.cydenex.ocen.combustibles.util.CenCmbShared;
import com.cydenex.ocen.util.genbundle.DeviceException;

import isf.db.Pool;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Request;
import isf.servlets.Result;
import isf.servlets.ResultDOMImpl;
import isf.servlets.Service;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.util.Hashtable;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

public class CenCmbNewModifyPrevPay implements Service {
	/**
	 * The ResultDOMImpl created first is discarded; the returned result is the one built by
	 * newModifyPrevPay, which carries the forecast id.
	 */
	public Result execute(Request request) throws BusinessRuleException, Exception, InvalidResult, InvalidRequest, DeviceException {
		Result rs = new ResultDOMImpl();
		Log log = Log.getInstance();
		log.trace("INIT newModifyPrevPay.");
		ResourceBundle errorBundle = null;
		// ResourceBundle.getBundle throws MissingResourceException when no bundle matches; the
		// locale is built from the request's language and country codes.
		errorBundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenComResourceBundle",
				new Locale(request.getLanguage().getLanguageCode(), request.getCountry().getCountryCode())); 
		rs = this.newModifyPrevPay(request, errorBundle, log);
		log.trace("END newModifyPrevPay.");
		return rs;
	}

    /**
     * The request must be a NewModifyPrevPayExtendedRequestDOMImpl, otherwise the cast below
     * throws ClassCastException before any connection is taken.
     */
    protected ResultDOMImpl newModifyPrevPay(Request request, ResourceBundle errorBundle, Log log) throws InvalidResult, InvalidRequest, MissingMandatoryFieldException, InvalidValueFormatException, BusinessRuleException, Exception {
        Pool dbPool = null;
        Connection conn = null;

        String strRevisionBD = null;

        // Maps a concept's request-side N (as Long) to the concept id generated on insert (as
        // Long); it is filled only in insert mode and only by updateCreateConcept.
        Hashtable hshN = new Hashtable();

        NewModifyPrevPayResultDOMImpl rs = new NewModifyPrevPayResultDOMImpl();
        NewModifyPrevPayExtendedRequestDOMImpl rq = (NewModifyPrevPayExtendedRequestDOMImpl) request;

        // Validation runs before the pool is touched, so a request missing mandatory fields fails
        // without opening a connection or transaction.
        rq.validateMandatoryFields();

        CencmbPrevisPago cmbPrevisPago = null;
        // A single flag drives the header, every concept, every store and every currency row; in
        // modify mode each of those rows must carry its own id. Services ignore this flag and
        // decide per row.
        boolean booInsertMode = (rq.getNPrevisPago() == null);
        INewModifyPrevPayExtendedRequest.ConceptsList cnlConceptsList = rq.getConceptsList();
        INewModifyPrevPayExtendedRequest.StoresList stlStoresList = rq.getStoresList();
        INewModifyPrevPayExtendedRequest.CurrencyList crlCurrencyList = rq.getCurrencyList();
        INewModifyPrevPayExtendedRequest.PvpgServList pslPrevpagoServList = rq.getPvpgServList();

        try {
            dbPool = Pool.getInstance();
            conn = dbPool.getConnection("dbcencom", this.getClass().getName());
            conn.setAutoCommit(false);

            long userId = rq.getUser().getId();

            // The stored revision code is read here, before updateCreatePrevisPayment overwrites
            // it with the request value, so the comparison further down still sees the old value.
            // In insert mode strRevisionBD stays null.
            if (!booInsertMode) {
                long nPrevisPago = rq.getNPrevisPago().longValue();
                
                /* Tipo de revision guardado en BD, para comprobar si ha cambiado con la modificacion */
                cmbPrevisPago = CencmbPrevisPago.read(conn, nPrevisPago);
                strRevisionBD = cmbPrevisPago.getCodTipoRevision();
            }
            
            /* Tipo de revision recibido en la peticion */
            String strRevisionRQ = rq.getCodTipoRevision();           
            
            // The header is written first because every concept, store and currency row is stamped
            // with the id it returns.
            long nPrevisPago = updateCreatePrevisPayment(rq, booInsertMode, conn, errorBundle, userId);

			// Concepts must be processed before services: in insert mode this loop fills hshN, and
			// the service loop below looks its keys up.
			for (int intCounter = 0; intCounter < cnlConceptsList.getConceptsCount(); intCounter++)
                updateCreateConcept(cnlConceptsList.getConcepts(intCounter), nPrevisPago, booInsertMode, hshN, conn, errorBundle, userId);

            for (int intCounter = 0; intCounter < stlStoresList.getStoresCount(); intCounter++)
                updateCreateStores(stlStoresList.getStores(intCounter), nPrevisPago, booInsertMode, conn, errorBundle, userId);

            for (int intCounter = 0; intCounter < crlCurrencyList.getCurrencyCount(); intCounter++)
                updateCreateCurrency(crlCurrencyList.getCurrency(intCounter), nPrevisPago, booInsertMode, conn, errorBundle, userId);

            // Service rows get no forecast id or mode flag; a new service is tied to the forecast
            // only through the concept id it finds in hshN.
            for (int intCounter = 0; intCounter < pslPrevpagoServList.getPrevpagoServCount(); intCounter++)
                updateCreatePrevPagoServ(pslPrevpagoServList.getPrevpagoServ(intCounter), hshN, conn, errorBundle, userId);

            
            /* Si se ha introducido un coste estimado inicial en el concepto 'CEI' 
            *se calcula la valoracion de pago de la forma habitual*/
            if(rq.getCosteEstIniInFuelConcept() != null) {
                // The valuation runs on the same connection, so whatever it writes is committed or
                // rolled back together with the rows saved above.
                CenCmbValorationCalculationPrevPay cvcValorationCalculation = new CenCmbValorationCalculationPrevPay();
                cvcValorationCalculation.valorationCalculation(rq.getCodEmpresa(), nPrevisPago, "CEI", conn, errorBundle);        
            }
            
            /* Si ha cambiado el tipo de revision se tratan prefacturas, repartos y facturas */
            if(!booInsertMode && !strRevisionRQ.equals(strRevisionBD)) {
            	updateChangeTipoRevision(rq, dbPool, conn, errorBundle, log);
            }

            // The single commit happens only after every step has succeeded, so a failure in any
            // child row, in the valuation or in the deletions leaves the header untouched too.
            conn.commit();
            log.trace("Commit");

            rs.setNPrevisPago(nPrevisPago);

        } catch (Exception e) {
            // A failing rollback is only logged; the original exception e is still the one
            // rethrown to the caller.
            log.error(e.getMessage());
            try {
                log.trace("Rollback");
                conn.rollback();
            } catch (Exception e2) {
                 log.error(e2.getMessage());
            }
            throw e;
        } finally {
            // The connection goes back to the pool on both the success and the failure path, under
            // the same pool name and owner name used to obtain it.
            dbPool.freeConnection("dbcencom", this.getClass().getName(), conn);
            conn = null;
        }

        return rs;
    }
    
    /**
     * In insert mode newId assigns the id and the creation date is set; in modify mode the
     * existing row is read by the request's id. Both paths then copy the same fields and return
     * the id the child rows use.
     */
    public static long updateCreatePrevisPayment(INewModifyPrevPayExtendedRequest rcnRequestPrevisPay, boolean booInsertMode,
                                                Connection conn, ResourceBundle errorBundle, long userId) throws BusinessRuleException, Exception {
        CencmbPrevisPago cmbPrevisPago = null;
        long nPrevisPago;

        if(booInsertMode) {
            cmbPrevisPago = new CencmbPrevisPago();
            cmbPrevisPago.newId(conn);
            nPrevisPago = cmbPrevisPago.getNPrevisPago();
            // The creation date is set only on insert, so a modify keeps the original creation
            // date stored in the row.
            cmbPrevisPago.setFecAlta(new Date((new java.util.Date()).getTime()));

        } else {
            nPrevisPago = rcnRequestPrevisPay.getNPrevisPago().longValue();
            cmbPrevisPago = CencmbPrevisPago.read(conn, nPrevisPago);
        }

        // The company parameter is looked up on every save, so a modify replaces whatever value
        // the row held with the current parameter value.
        String strValenttr = CenCmbParamFuncComb.getParamStringByCompany(conn, rcnRequestPrevisPay.getCodEmpresa(), "VALENTTR", errorBundle);

        cmbPrevisPago.setValenttr(strValenttr);
        cmbPrevisPago.setNUsuario(userId);
        cmbPrevisPago.setFecHorActExtended(new Date((new java.util.Date()).getTime()));

        cmbPrevisPago.setCodTipoRevision(rcnRequestPrevisPay.getCodTipoRevision());
        cmbPrevisPago.setContabilizada(rcnRequestPrevisPay.getContabilizada());
        cmbPrevisPago.setNUnidadSumin(rcnRequestPrevisPay.getNUnidadSumin());
        cmbPrevisPago.setNMoneda(rcnRequestPrevisPay.getNMoneda());

        // Each optional field is explicitly set to null when absent, so on update a value the
        // client omits clears the stored column instead of keeping its old value.
        if (rcnRequestPrevisPay.getCodEstadoContab() == null)
            cmbPrevisPago.setNullCodEstadoContab();
        else
            cmbPrevisPago.setCodEstadoContab(rcnRequestPrevisPay.getCodEstadoContab());

        if (rcnRequestPrevisPay.getCantidadEstimInic() == null)
            cmbPrevisPago.setNullCantidadEstimInic();
        else
            cmbPrevisPago.setCantidadEstimInic(rcnRequestPrevisPay.getCantidadEstimInic());

        cmbPrevisPago.setCodUnidad(rcnRequestPrevisPay.getCodUnidad());

        if (rcnRequestPrevisPay.getCodProcCant() == null)
            cmbPrevisPago.setNullCodProcCant();
        else
            cmbPrevisPago.setCodProcCant(rcnRequestPrevisPay.getCodProcCant());

        if (rcnRequestPrevisPay.getCosteEstimPrev() == null)
            cmbPrevisPago.setNullCosteEstimPrev();
        else
            cmbPrevisPago.setCosteEstimPrev(rcnRequestPrevisPay.getCosteEstimPrev());

        if (rcnRequestPrevisPay.getValorEstimPrev() == null)
            cmbPrevisPago.setNullValorEstimPrev();
        else
            cmbPrevisPago.setValorEstimPrev(rcnRequestPrevisPay.getValorEstimPrev());

        if (rcnRequestPrevisPay.getCodTermEn() == null)
            cmbPrevisPago.setNullCodTermEn();
        else
            cmbPrevisPago.setCodTermEn(rcnRequestPrevisPay.getCodTermEn());

        if (rcnRequestPrevisPay.getValorRealPrev() == null)
            cmbPrevisPago.setNullValorRealPrev();
        else
            cmbPrevisPago.setValorRealPrev(rcnRequestPrevisPay.getValorRealPrev());

        if (rcnRequestPrevisPay.getObservaciones()==null)
            cmbPrevisPago.setNullObservaciones();
        else
            cmbPrevisPago.setObservaciones(rcnRequestPrevisPay.getObservaciones());

        if (rcnRequestPrevisPay.getCantidadReal()==null)
            cmbPrevisPago.setNullCantidadReal();
        else
            cmbPrevisPago.setCantidadReal(rcnRequestPrevisPay.getCantidadReal());

        if (rcnRequestPrevisPay.getPCIestimado()==null)
            cmbPrevisPago.setNullPciEstimado();
        else
            cmbPrevisPago.setPciEstimado(rcnRequestPrevisPay.getPCIestimado());
            
            
        if (booInsertMode)
            cmbPrevisPago.insert(conn);
        else {
            // The lock value comes from the request and is applied only before update; inserts
            // never take it.
            cmbPrevisPago.setOptimistLock(rcnRequestPrevisPay.getOptimistLock());
            cmbPrevisPago.update(conn);
        }

        return nPrevisPago;
    }

    /**
     * In insert mode the new concept id is recorded in hshN under the request's N. Example: a
     * concept with N=1 that receives id 501 gives hshN {1→501}. A repeated N replaces the earlier
     * entry, because Hashtable.put overwrites the value.
     */
    public static void updateCreateConcept(INewModifyPrevPayExtendedRequest.ConceptsList.Concepts cnConcept, long nPrevisPago, boolean insertMode,
                                          Hashtable hshN, Connection conn, ResourceBundle errorBundle, long userId) throws BusinessRuleException, Exception {
        CencmbPrevpagoConc cmbPrevpagoConc = null;

        if (insertMode) {
            cmbPrevpagoConc = new CencmbPrevpagoConc();
            cmbPrevpagoConc.newId(conn);
            hshN.put(new Long(cnConcept.getN()), new Long(cmbPrevpagoConc.getNPrevpagoConc()));
        } else {
            // Modify mode requires getNPrevpagoConc to be set. hshN is not filled in this mode, so
            // a new service saved in the same request finds no concept to link to.
            long nPrevpagoConc = cnConcept.getNPrevpagoConc().longValue();
            cmbPrevpagoConc = CencmbPrevpagoConc.read(conn, nPrevpagoConc);
        }

        cmbPrevpagoConc.setNUsuario(userId);
        cmbPrevpagoConc.setFecHorActExtended(new Date((new java.util.Date()).getTime()));
        // The forecast id is written in both modes, keeping the concept attached to the header
        // being saved.
        cmbPrevpagoConc.setNPrevisPago(nPrevisPago);

        cmbPrevpagoConc.setNConceptosMarco(cnConcept.getNConceptosMarco());

        if (cnConcept.getPorcIvaEstim() == null)
            cmbPrevpagoConc.setNullPorcIvaEstim();
        else
            cmbPrevpagoConc.setPorcIvaEstim(cnConcept.getPorcIvaEstim());

        if (cnConcept.getCosteEstIni() == null)
            cmbPrevpagoConc.setNullCosteEstIni();
        else
            cmbPrevpagoConc.setCosteEstIni(cnConcept.getCosteEstIni());

        if (cnConcept.getIvaEstim() == null)
            cmbPrevpagoConc.setNullImporteIvaEstimado();
        else
            cmbPrevpagoConc.setImporteIvaEstimado(cnConcept.getIvaEstim());

		  if (cnConcept.getImporteIvaReal() == null)
            cmbPrevpagoConc.setNullImporteIvaReal();
        else
            cmbPrevpagoConc.setImporteIvaReal(cnConcept.getImporteIvaReal());

        if (cnConcept.getCosteReal() == null)
            cmbPrevpagoConc.setNullCosteReal();
        else
            cmbPrevpagoConc.setCosteReal(cnConcept.getCosteReal());

        if (insertMode)
            cmbPrevpagoConc.insert(conn);
        else {
            cmbPrevpagoConc.setOptimistLock(cnConcept.getOptimistLock());
            cmbPrevpagoConc.update(conn);
        }
    }

    /**
     * A store entry becomes a transfer row when its Trasvase flag is true and a split row
     * otherwise; the two entity types hold different field sets.
     */
    public static void updateCreateStores(INewModifyPrevPayExtendedRequest.StoresList.Stores reqStore, long nPrevisPago, boolean insertMode,
                                         Connection conn, ResourceBundle errorBundle, long userId) throws BusinessRuleException, Exception {

        long nPrevpagoReparto;

        CencmbPrevpagoReparto    cmbPrevpagoReparto = null;

        long nPrevpagoTrasvase;
        CencmbPrevpagoTrasvase objTrasvase = null;

      	// A null flag is treated as false, so such an entry is saved as a split row.
      	if(reqStore.getTrasvase()!=null && reqStore.getTrasvase().booleanValue()) {
            if (insertMode) {
                objTrasvase = new CencmbPrevpagoTrasvase();
                objTrasvase.newId(conn);
            } else {
                // The transfer row id is read from the same NPrevpagoReparto field that split rows
                // use.
                nPrevpagoTrasvase = reqStore.getNPrevpagoReparto().longValue();
                objTrasvase = CencmbPrevpagoTrasvase.read(conn, nPrevpagoTrasvase);
            }

            objTrasvase.setNUsuario(userId);
            objTrasvase.setFecHorActExtended(new Date((new java.util.Date()).getTime()));
            objTrasvase.setNPrevisPago(nPrevisPago);

            if (reqStore.getCodAlmacen() == null)
                objTrasvase.setNullCodAlmacen();
            else
                objTrasvase.setCodAlmacen(reqStore.getCodAlmacen());

            if (reqStore.getCantidadEstim()== null)
                objTrasvase.setNullCantidadEstim();
            else
                objTrasvase.setCantidadEstim(reqStore.getCantidadEstim());

            if (reqStore.getPorcEstim()== null)
                objTrasvase.setNullPorcEstim();
            else
                objTrasvase.setPorcEstim(reqStore.getPorcEstim());

            if (reqStore.getNUnidadSuminTrasvase()== null)
                objTrasvase.setNullNUnidadSuminTrasvase();
            else
                objTrasvase.setNUnidadSuminTrasvase(reqStore.getNUnidadSuminTrasvase());
                
            // Mes is always cleared, on insert and on modify alike.
            objTrasvase.setNullMes();
                
            if (insertMode) {
                objTrasvase.insert(conn);
            } else {
                objTrasvase.setOptimistLock(reqStore.getOptimistLock());
                objTrasvase.update(conn);
            }

        } else {
            if (insertMode) {
                cmbPrevpagoReparto = new CencmbPrevpagoReparto();
                cmbPrevpagoReparto.newId(conn);
            } else {
                nPrevpagoReparto = reqStore.getNPrevpagoReparto().longValue();
                cmbPrevpagoReparto = CencmbPrevpagoReparto.read(conn, nPrevpagoReparto);
            }


            cmbPrevpagoReparto.setNUsuario(userId);
            cmbPrevpagoReparto.setFecHorActExtended(new Date((new java.util.Date()).getTime()));
            cmbPrevpagoReparto.setNPrevisPago(nPrevisPago);

            if (reqStore.getCodAlmacen() == null)
                cmbPrevpagoReparto.setNullCodAlmacen();
            else
                cmbPrevpagoReparto.setCodAlmacen(reqStore.getCodAlmacen());

            if (reqStore.getPorcEstim() == null)
                cmbPrevpagoReparto.setNullPorcEstim();
            else
                cmbPrevpagoReparto.setPorcEstim(reqStore.getPorcEstim());

            if(reqStore.getValorEstim() == null)
                cmbPrevpagoReparto.setNullValorEstim();
            else
                cmbPrevpagoReparto.setValorEstim(reqStore.getValorEstim());

            // El valor estimado transferido copia el valor estimado
            if(cmbPrevpagoReparto.isNullValorEstim())
                cmbPrevpagoReparto.setNullValorEstimTran();
            else
                cmbPrevpagoReparto.setValorEstimTran(cmbPrevpagoReparto.getValorEstim());

            if(reqStore.getPorcReal() == null)
                cmbPrevpagoReparto.setNullPorcReal();
            else
                cmbPrevpagoReparto.setPorcReal(reqStore.getPorcReal());

            if(reqStore.getValorReal() == null)
                cmbPrevpagoReparto.setNullValorReal();
            else
                cmbPrevpagoReparto.setValorReal(reqStore.getValorReal());

            if (reqStore.getCantidadEstim()== null)
                cmbPrevpagoReparto.setNullCantidadEstim();
            else
                cmbPrevpagoReparto.setCantidadEstim(reqStore.getCantidadEstim());

            if (reqStore.getCantidadReal()== null)
                cmbPrevpagoReparto.setNullCantidadReal();
            else
                cmbPrevpagoReparto.setCantidadReal(reqStore.getCantidadReal());
                
 			// Split rows saved here always have null Mes, so the "NOT MES IS NULL" deletion in
 			// updateChangeTipoRevision never removes them; it removes only rows whose month was
 			// filled elsewhere.
 			cmbPrevpagoReparto.setNullMes();

            if (insertMode)
                cmbPrevpagoReparto.insert(conn);
            else {
                cmbPrevpagoReparto.setOptimistLock(reqStore.getOptimistLock());
                cmbPrevpagoReparto.update(conn);
            }
        }
    }

    /**
     * The currency id is always copied; only the exchange-rate code is optional and is cleared
     * when absent.
     */
    public static void updateCreateCurrency(INewModifyPrevPayExtendedRequest.CurrencyList.Currency reqCurrency, long nPrevisPago, boolean insertMode,
                                           Connection conn, ResourceBundle errorBundle, long userId) throws BusinessRuleException, Exception {
        CencmbPrevpagoMonedas cmbPrevpagoMonedas = null;

        if (insertMode) {
            cmbPrevpagoMonedas = new CencmbPrevpagoMonedas();
            cmbPrevpagoMonedas.newId(conn);
        } else {
            long nPrevpagoMonedas = reqCurrency.getNPrevpagoMonedas().longValue();
            cmbPrevpagoMonedas = CencmbPrevpagoMonedas.read(conn, nPrevpagoMonedas);
        }

        cmbPrevpagoMonedas.setNUsuario(userId);
        cmbPrevpagoMonedas.setFecHorActExtended(new Date((new java.util.Date()).getTime()));
        cmbPrevpagoMonedas.setNPrevisPago(nPrevisPago);

        cmbPrevpagoMonedas.setNMoneda(reqCurrency.getNMoneda());

        if (reqCurrency.getTipoCambio() == null)
            cmbPrevpagoMonedas.setNullCodTipoCambio();
        else
            cmbPrevpagoMonedas.setCodTipoCambio(reqCurrency.getTipoCambio());

        if (insertMode)
            cmbPrevpagoMonedas.insert(conn);
        else {
            cmbPrevpagoMonedas.setOptimistLock(reqCurrency.getOptimistLock());
            cmbPrevpagoMonedas.update(conn);
        }
    }

    /**
     * Each service row decides on its own whether to update or insert, based on whether it carries
     * NPrevpagoServ, regardless of the header mode. An update changes only units, unit price, user
     * and timestamp; the link and date fields are written only on insert.
     */
    public static void updateCreatePrevPagoServ(INewModifyPrevPayExtendedRequest.PvpgServList.PrevpagoServ reqPrevpagoServ,
                                               Hashtable hshN, Connection conn, ResourceBundle errorBundle, long userId) throws BusinessRuleException, Exception {
      CencmbPrevpagoServ cmbPrevpagoServ = null;

      if (reqPrevpagoServ.getNPrevpagoServ() != null) {
            long nPrevpagoServ = reqPrevpagoServ.getNPrevpagoServ().longValue();
            cmbPrevpagoServ = CencmbPrevpagoServ.read(conn, nPrevpagoServ);
            cmbPrevpagoServ.setNUsuario(userId);
            cmbPrevpagoServ.setFecHorActExtended(new Date((new java.util.Date()).getTime()));

            if (reqPrevpagoServ.getNumUnidades() == null)
                cmbPrevpagoServ.setNullNumUnidades();
            else
                cmbPrevpagoServ.setNumUnidades(reqPrevpagoServ.getNumUnidades());

            if (reqPrevpagoServ.getPrecioUnit() == null)
                cmbPrevpagoServ.setNullPrecioUnit();
            else
                cmbPrevpagoServ.setPrecioUnit(reqPrevpagoServ.getPrecioUnit());

            cmbPrevpagoServ.setOptimistLock(reqPrevpagoServ.getOptimistLock());
            cmbPrevpagoServ.update(conn);
        } else {
            cmbPrevpagoServ= new CencmbPrevpagoServ();
            cmbPrevpagoServ.newId(conn);
            cmbPrevpagoServ.setNUsuario(userId);
            cmbPrevpagoServ.setFecHorActExtended(new Date((new java.util.Date()).getTime()));

            if (reqPrevpagoServ.getNumUnidades() == null)
                cmbPrevpagoServ.setNullNumUnidades();
            else
                cmbPrevpagoServ.setNumUnidades(reqPrevpagoServ.getNumUnidades());

            if (reqPrevpagoServ.getPrecioUnit() == null)
                cmbPrevpagoServ.setNullPrecioUnit();
            else
                cmbPrevpagoServ.setPrecioUnit(reqPrevpagoServ.getPrecioUnit());

            // Example: with hshN {1→501}, a service whose N is 1 is linked to concept 501, while
            // one whose N is 2 has no entry and gets a null concept link.
            Long nPrevpagoConc = (Long) hshN.get(new Long(reqPrevpagoServ.getN()));
            if (nPrevpagoConc == null)
                cmbPrevpagoServ.setNullNPrevpagoConc();
            else
                cmbPrevpagoServ.setNPrevpagoConc(nPrevpagoConc.longValue());

            // The insert branch never sets a forecast id; the service reaches the forecast only
            // through its concept link.
            if (reqPrevpagoServ.getNMoneda() == null)
                cmbPrevpagoServ.setNullNMoneda();
            else
                cmbPrevpagoServ.setNMoneda(reqPrevpagoServ.getNMoneda());

            if (reqPrevpagoServ.getNContCombPrecios() == null)
                cmbPrevpagoServ.setNullNContCombPrecios();
            else
                cmbPrevpagoServ.setNContCombPrecios(reqPrevpagoServ.getNContCombPrecios());

            if (reqPrevpagoServ.getNContCombPreciosMarco() == null)
                cmbPrevpagoServ.setNullNContCombPreciosMarco();
            else
                cmbPrevpagoServ.setNContCombPreciosMarco(reqPrevpagoServ.getNContCombPreciosMarco());

            if (reqPrevpagoServ.getNContservPreciosDet() == null)
                cmbPrevpagoServ.setNullNContservPreciosDet();
            else
                cmbPrevpagoServ.setNContservPreciosDet(reqPrevpagoServ.getNContservPreciosDet());

            if (reqPrevpagoServ.getNContservConceptos() == null)
                cmbPrevpagoServ.setNullNContservConceptos();
            else
                cmbPrevpagoServ.setNContservConceptos(reqPrevpagoServ.getNContservConceptos());

            if (reqPrevpagoServ.getFecDesde() == null)
                cmbPrevpagoServ.setNullFecDesde();
            else
                cmbPrevpagoServ.setFecDesde(new Date(reqPrevpagoServ.getFecDesde().getTime()));

            if (reqPrevpagoServ.getFecHasta() == null)
                cmbPrevpagoServ.setNullFecHasta();
            else
                cmbPrevpagoServ.setFecHasta(new Date(reqPrevpagoServ.getFecHasta().getTime()));

            cmbPrevpagoServ.insert(conn);
      }
    }
    
    
    /**
     * Reads three global constants and, depending on them and on the requested revision code,
     * deletes pre-bills of the supply unit and dated split rows of this forecast. It then always
     * deletes every bill of the supply unit, all on the caller's connection, so the deletions
     * commit or roll back with the save.
     */
    public static void updateChangeTipoRevision(INewModifyPrevPayExtendedRequest rcnRequest,
    											Pool dbPool,
                                                Connection conn,
                                                ResourceBundle errorBundle,
                                                Log log) throws BusinessRuleException, Exception {
        
        
        String strWhere = "";
        long optimistLock;
        long nFacturas;
        long nPrefacturas;
                
        String strWithOutRevision = CenCmbShared.getGlobalCteString(conn, "CMB_COD_TIPO_REVISION_WITHOUT_REVISION", errorBundle);
        
		String strTipoEnviosSistEcon = CenCmbShared.getGlobalCteString(conn, "CMB_TIPO_ENVIOS_SIST_ECON", errorBundle);
		String strTipoEnviosSistEconDetail = CenCmbShared.getGlobalCteString(conn, "CMB_TIPO_ENVIOS_SIST_ECON_DETAIL", errorBundle); 
        
		// Example: if the requested code equals the no-revision constant, pre-bills and dated
		// split rows are deleted. If it does not, but the two shipping-type constants are equal,
		// only pre-bills are deleted. If neither holds, only bills are removed below.
		if(strWithOutRevision.equals(rcnRequest.getCodTipoRevision()) || strTipoEnviosSistEcon.equals(strTipoEnviosSistEconDetail)) {
			
			//BORRADO DE PREFACTURAS
			strWhere = "N_UNIDAD_SUMIN = " + rcnRequest.getNUnidadSumin();
			// The filter is on the supply unit, not on the forecast, so pre-bills of every
			// forecast sharing that unit are matched and deleted.
			Vector vPrefacturas = CencmbPrefacturas.search(conn, strWhere, "");
			if (!vPrefacturas.isEmpty()) {
				for (int i = 0; i < vPrefacturas.size(); i++) {
					CencmbPrefacturas cmbPrefactura = (CencmbPrefacturas)vPrefacturas.elementAt(i);
					nPrefacturas = cmbPrefactura.getNPrefacturas();
					optimistLock = cmbPrefactura.getOptimistLock();
					// Each pre-bill is deleted with the lock value just read from it, on the
					// caller's connection and under the requesting user's id.
					CenCmbDeletePreBill.deletePreBill(nPrefacturas, optimistLock, dbPool, conn,  errorBundle, rcnRequest.getUser().getId(), log);
				}
			}
	            
			//BORRADO REPARTOS
			if(strWithOutRevision.equals(rcnRequest.getCodTipoRevision())) {
				// Unlike the pre-bill and bill filters, this one is scoped to the current forecast
				// id.
				strWhere = "N_PREVIS_PAGO = " + rcnRequest.getNPrevisPago();
				strWhere = strWhere + " AND NOT MES IS NULL";
				Vector vRepartos =  CencmbPrevpagoReparto.search(conn, strWhere, "");
				if (!vRepartos.isEmpty()) {
					for (int i = 0; i < vRepartos.size(); i++) {
						CencmbPrevpagoReparto cmbPrevpagoReparto = (CencmbPrevpagoReparto)vRepartos.elementAt(i);
						// Rows are deleted directly through the entity, without the separate
						// deletion service used for pre-bills and bills.
						cmbPrevpagoReparto.delete(conn);
					}	
				}
			}
		}
            
        //BORRADO DE FACTURAS
        strWhere = "N_UNIDAD_SUMIN = " + rcnRequest.getNUnidadSumin();
        // This runs on every call, whatever the branch above decided; newModifyPrevPay calls the
        // method only when the revision code changed.
        Vector vFacturas = CencmbFacturas.search(conn, strWhere, "");
        if (!vFacturas.isEmpty()) {
            for (int i = 0; i < vFacturas.size(); i++) {
                CencmbFacturas cmbFactura = (CencmbFacturas)vFacturas.elementAt(i);
                nFacturas = cmbFactura.getNFacturas();
                optimistLock = cmbFactura.getOptimistLock();
                // Bills are deleted with their current lock value; unlike deletePreBill, this call
                // takes neither the pool nor a user id.
                CenCmbDeleteBill.deleteBill(nFacturas, optimistLock, conn,  errorBundle, log);
            }
        }
    }

}
