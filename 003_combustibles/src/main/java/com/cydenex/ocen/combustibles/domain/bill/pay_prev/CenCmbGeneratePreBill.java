/*
 * Creates, updates and deletes pre-bill rows (CENCMB_PREFACTURAS) for one supply unit from an
 * extended request, then recalculates the totals that depend on them. execute builds a locale
 * error bundle and calls generatePreBills, which takes a pooled connection with auto-commit off,
 * runs createModifyPrebills under the class lock, runs the monthly valoration and then commits or
 * rolls back. genPreBillsPublic runs only createModifyPrebills on a connection the caller owns,
 * with no commit, rollback or valoration. The static fields datCurrentTime and user are shared by
 * every call: each entry point resets the timestamp, and user is assigned inside the class lock
 * just before createModifyPrebills, whose helpers stamp rows with both. createModifyPrebills
 * handles modified pre-bills first, then deletions, then re-sums the payment forecast total.
 */
package com.cydenex.ocen.combustibles.domain.bill.pay_prev;

import com.cydenex.ocen.combustibles.domain.bill.pay_comp.CenCmbCommonAgreement;
import com.cydenex.ocen.combustibles.persistence.bill.CencmbPrefacturas;
import com.cydenex.ocen.combustibles.persistence.bill.CencmbPrevisPago;
import com.cydenex.ocen.combustibles.persistence.bill.CencmbPrevpagoConc;
import com.cydenex.ocen.combustibles.persistence.bill.CencmbPrevpagoServ;
import com.cydenex.ocen.combustibles.persistence.us.CencmbUnidadSumin;
import com.cydenex.ocen.combustibles.servlets.bill.pay_prev.IPreBillDataExtendedRequest;
import com.cydenex.ocen.combustibles.servlets.bill.pay_prev.PreBillDataExtendedRequestDOMImpl;
import com.cydenex.ocen.combustibles.servlets.bill.pay_prev.PreBillDataResultDOMImpl;
import com.cydenex.ocen.combustibles.util.CenCmbDate;
import com.cydenex.ocen.combustibles.util.CenCmbSaveHistoric;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.servlets.Country;
import isf.servlets.IncompleteRequestException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Language;
import isf.servlets.Method;
import isf.servlets.Request;
import isf.servlets.Result;
import isf.servlets.ResultDOMImpl;
import isf.servlets.Service;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.SQLException;
import java.text.DecimalFormat;
import java.util.ResourceBundle;
import java.util.Vector;

public class CenCmbGeneratePreBill implements Service {
	/**
	 * Audit timestamp written to FecHorActExtended on pre-bills and concepts and passed to the
	 * historic record; static, so every instance and thread shares it, and each entry point
	 * overwrites it at the start of a request.
	 */
	private static java.sql.Date datCurrentTime = 
		new java.sql.Date((new java.util.Date()).getTime());
	private static Log log = Log.getInstance();
	/**
	 * Id of the requesting user, stored inside the class lock before createModifyPrebills;
	 * createPrebill, updatePrebill and actualizaPrevConc read it for NUsuario, so a direct call to
	 * the public actualizaPrevConc uses whatever value was last stored.
	 */
	private static long user = 0;
	/**
	 * DecimalFormat pattern of twelve zeros that pads the sequence number to at least 12 digits,
	 * e.g. sequence 42 gives "000000000042" and the code "PF/000000000042".
	 */
	private static final String STR_MASK_FUEL = "000000000000";
	
	/**
	 * The error bundle is looked up from the request's language and country, and the request's
	 * method is copied onto the result so the reply names the operation it answers.
	 */
	public Result execute(Request request) throws
			BusinessRuleException, Exception, InvalidResult, InvalidRequest {
		Result rs = new ResultDOMImpl();
			
		log.trace("<--INIT generatePreBills-->");
		Language language = request.getLanguage();
		Country country = request.getCountry();
		Method method = request.getMethod();

		// Refreshed per request so rows are stamped with this request's time rather than the time
		// the class was loaded.
		datCurrentTime = new java.sql.Date((new java.util.Date()).getTime());
		
		ResourceBundle errorBundle = null;
		errorBundle = java.util.ResourceBundle.
			getBundle("com.cydenex.ocen.util.bundle.CenComResourceBundle",
			new java.util.Locale(language.getLanguageCode(),	country.getCountryCode()));

		// The ResultDOMImpl created above is replaced here; any exception thrown after the
		// connection was taken has already been rolled back inside generatePreBills.
		rs = generatePreBills(request, errorBundle);

		log.trace("<--END generatePreBills-->" );
		rs.setMethod(method);
                
		return rs;
	}

	/**
	 * Entry for callers that already hold a connection and transaction: it does not commit, roll
	 * back or free conn, and it skips valorationCalculation, so all of that stays with the caller.
	 * dbPool is still needed because createPrebill draws sequences from it.
	 */
	public Result genPreBillsPublic (PreBillDataExtendedRequestDOMImpl rq,
			Pool dbPool, Connection conn, ResourceBundle errorBundle)
			throws InvalidResult, InvalidRequest, BusinessRuleException, Exception {
        log.trace("<--begin genPreBillsPublic-->");
		PreBillDataResultDOMImpl rs = new PreBillDataResultDOMImpl();
    	try {		
			datCurrentTime = new java.sql.Date((new java.util.Date()).getTime());
			
        	rq.validateMandatoryFields();
        	// Both entry points lock on the same class object, so user cannot be overwritten by
        	// another request while this run's rows are being stamped with it.
        	synchronized (CenCmbGeneratePreBill.class) {
        		user = rq.getUser().getId();  

        		rs = createModifyPrebills(dbPool, conn, rq, rs, errorBundle);
        	}
		} catch (Exception e) {
			rs = null;
			log.error(e.toString());
			throw e;
		}
        log.trace("<--end genPreBillsPublic-->");
    	return rs;
	}

	/**
	 * The request must be a PreBillDataExtendedRequestDOMImpl; the cast below fails for any other
	 * Request type.
	 */
	private Result generatePreBills(Request request, ResourceBundle errorBundle)
			throws InvalidResult, InvalidRequest, BusinessRuleException, Exception {
		Pool dbPool = null;
		Connection conn = null;
		PreBillDataExtendedRequestDOMImpl rq
			= (PreBillDataExtendedRequestDOMImpl) request;
		PreBillDataResultDOMImpl rs = new PreBillDataResultDOMImpl();
		
		// Validation comes before any connection is taken. user is set under the class lock right
		// before createModifyPrebills runs.
		rq.validateMandatoryFields();
		try {
            dbPool = Pool.getInstance();
            conn = dbPool.getConnection("dbcencom", this.getClass().getName());
            // With auto-commit off, the pre-bill changes, the concept and forecast sums and the
            // valoration all commit together or all roll back.
            conn.setAutoCommit(false);
			
			synchronized (CenCmbGeneratePreBill.class) {
				user = request.getUser().getId();
				rs = createModifyPrebills(dbPool, conn, rq, rs, errorBundle);
			}
			// Runs after createModifyPrebills on the same connection, so the valoration sees the
			// uncommitted pre-bill rows; it runs outside the lock and gets the user id from the
			// request, not from the static field.
			valorationCalculation(conn, rq, errorBundle);
            
            conn.commit();			
			log.trace("<--COMMIT generationPreBills-->");
		} catch (Exception e) {
			e.printStackTrace();
			log.error(e.toString());
			try{
				// A failure during rollback is only logged, so the exception rethrown below is
				// still the original one.
				conn.rollback();
				log.trace("<--ROLLBACK generationPreBills-->");					
			} catch (Exception e2) {
				log.error(e2.toString());
			}
			throw e;
		} finally {
            // Runs on success and on failure, so the connection always goes back to the pool once
            // it was obtained.
            dbPool.freeConnection("dbcencom", this.getClass().getName(),
                conn);
			conn = null;
		}
		return rs;
	}

	/**
	 * Reads the supply unit named in the common data; a missing unit raises errRegisterNotFound,
	 * while a missing month does nothing. Otherwise it hands the company code, unit number, the
	 * fixed code "CEI", the connection and the month as a SQL date to the monthly valoration.
	 */
	private static void valorationCalculation (Connection conn,
			IPreBillDataExtendedRequest rq, ResourceBundle errorBundle)
			throws BusinessRuleException, SQLException,
			GcgcCorruptedRegisterException, InvalidRequest {
		CenCmbMonthlyValorationCalculationPrevPay pValoration = new CenCmbMonthlyValorationCalculationPrevPay();

		IPreBillDataExtendedRequest.PreBillCommonData rqCommon = rq.getPreBillCommonData();
		CencmbUnidadSumin pUnidadSumin = CencmbUnidadSumin.read(conn, rqCommon.getUnidadSumin());
		java.util.Date date1 = rqCommon.getDateMonth();


		if (pUnidadSumin != null ) {
			if (date1 != null) {
				pValoration.valorationCalculation(pUnidadSumin. getCodEmpresa(), pUnidadSumin.getNUnidadSumin(),
												  "CEI", conn, errorBundle, new java.sql.Date(date1.getTime()), rq.getUser().getId());
			}
		} else {
			throw new BusinessRuleException(errorBundle.getString("errRegisterNotFound"),1L);
		}
	}	
	
	/**
	 * Creates new pre-bills or updates existing ones, depending on whether
	 * they already carry an N_PREFACTURAS.
	 */
	private PreBillDataResultDOMImpl createModifyPrebills(
		Pool dbPool,
		Connection conn,
		PreBillDataExtendedRequestDOMImpl rq,
		PreBillDataResultDOMImpl rs,
		ResourceBundle errorBundle) 
		throws Exception, BusinessRuleException {
		Long lonNPrefacturas = null;
		IPreBillDataExtendedRequest.ModPreBills.ModPreBill prebill = null;
		
		log.trace("<--BEGIN createModifyPrebills-->");
		IPreBillDataExtendedRequest.PreBillCommonData preBillCommonData = rq.getPreBillCommonData();
		IPreBillDataExtendedRequest.ModPreBills modPreBillList = rq.getModPreBills();
		long lonModPreBillList = modPreBillList.getModPreBillCount();
		IPreBillDataExtendedRequest.ModPrevPagoServList modPrevPagoServList = null;
		try {
			// When the element is absent the list stays null, and the CENCMB_PREVPAGO_SERV step
			// below is skipped for every pre-bill in the request.
			modPrevPagoServList = rq.getModPrevPagoServList();
		} 
		catch (IncompleteRequestException e) {
			modPrevPagoServList = null; // The element does not appear among childs
		}
		
		for (int i=0; i < lonModPreBillList; i++) {
			log.trace("<--lon_modPreBillList("+i+") createModifyPrebills-->");
			prebill = (PreBillDataExtendedRequestDOMImpl.ModPreBills.ModPreBill)
				modPreBillList.getModPreBill(i);
			lonNPrefacturas = prebill.getNPrefacturas();
			log.trace("<--lon_nPrefacturas("+lonNPrefacturas+") createModifyPrebills-->");
			
			// A null N_PREFACTURAS marks a new pre-bill; createPrebill returns the generated id so
			// the service lines below attach to it, while updates keep the id sent in the request.
			if ( lonNPrefacturas == null ) {
				lonNPrefacturas = createPrebill (dbPool, conn, preBillCommonData,
					prebill, errorBundle);
			} else {
				updatePrebill(conn, prebill, errorBundle);
			}
			
			// Update CENCMB_PREVPAGO_SERV
			if ( modPrevPagoServList != null) {
				updatePrevpagoServPrebill(conn, lonNPrefacturas, prebill,
					modPrevPagoServList, rq.getUser().getId());
			}
			// Cleared so that no id or pre-bill carries over into the next iteration.
			lonNPrefacturas = null; 
			prebill = null;
		}
        log.trace("<--Inicio SCI-042168");
        IPreBillDataExtendedRequest.DeletePreBills deletePreBillsList = null; 
        // Deletions run after all creates and updates; a null list skips them.
        deletePreBillsList = (PreBillDataExtendedRequestDOMImpl.DeletePreBills)rq.getDeletePreBills();  
        log.trace("<--deletePreBillsList SCI-042168");
        if(deletePreBillsList!= null){
            deletePreBill(conn, deletePreBillsList, errorBundle);
        }
        log.trace("<--Fin SCI-042168");
		
		// Actualizamos sumatorio CosteEstimPrev
		String squery = null;
		// The forecast's CosteEstimPrev becomes the sum of CosteEstIni over every
		// CENCMB_PREVPAGO_CONC row with this N_PREVIS_PAGO. It runs last so the concept rows
		// already refreshed by actualizaPrevConc are included; a null id or a missing forecast
		// skips the step without error.
		Long lnPrevisPago = preBillCommonData.getNPrevisPago();
		double dbSumValConcepts=0;
		if(lnPrevisPago != null){
        	CencmbPrevisPago prevPago = CencmbPrevisPago.read(conn,lnPrevisPago);
			if (prevPago!=null){
				squery = "N_PREVIS_PAGO = " + lnPrevisPago.toString();
				dbSumValConcepts = CencmbPrevpagoConc.sumCosteEstIni(conn,squery);
				prevPago.setCosteEstimPrev(dbSumValConcepts);
				prevPago.update(conn);
			} 
		}

		// Success is always reported as 0; failures reach the caller only as exceptions.
		rs.setResult(new Long(0));
		log.trace("<--END createModifyPrebills-->");
		return rs;
	}

	/**
	 * Only list entries whose CodigoMarco equals this pre-bill's are applied, so one shared list
	 * is split across the pre-bills by framework concept. An existing row is looked up only when
	 * the entry carries N_PREFACTURAS; otherwise, or when no row matches, a new row is created
	 * under lonNPrefacturas.
	 */
	private void updatePrevpagoServPrebill(Connection conn, Long lonNPrefacturas,
		IPreBillDataExtendedRequest.ModPreBills.ModPreBill prebill, 
		IPreBillDataExtendedRequest.ModPrevPagoServList modPrevPagoServList,
		long lonUserId)
		throws InvalidRequest, SQLException, GcgcCorruptedRegisterException {
		long lonModPrevPagoServList = modPrevPagoServList.getModPrevPagoServCount();
		IPreBillDataExtendedRequest.ModPrevPagoServList.ModPrevPagoServ prevPagoServ = null;
		CencmbPrevpagoServ cencmbPrevpagoServ = null;
		Long lonValor = null;
		Double douValor = null;
		log.trace("BEGIN updatePrevpagoServPrebill");
		for (int i=0;i<lonModPrevPagoServList;i++) {
			cencmbPrevpagoServ = null;
			prevPagoServ = 
				(PreBillDataExtendedRequestDOMImpl.ModPrevPagoServList.ModPrevPagoServ)
				modPrevPagoServList.getModPrevPagoServ(i);
				
			if(prebill.getCodigoMarco().equals(prevPagoServ.getCodigoMarco())){
				if (prevPagoServ.getNPrefacturas() != null) {
					cencmbPrevpagoServ = findPrevpagoServPrebill(conn,prevPagoServ);
				}
				boolean booNew = cencmbPrevpagoServ == null;
				// Currency, dates, the four contract ids, user and timestamp are written only on
				// new rows; an existing row keeps its key fields. The timestamp here is the
				// current time, not datCurrentTime.
				if (booNew) {
					cencmbPrevpagoServ = new CencmbPrevpagoServ();
					cencmbPrevpagoServ.newId(conn);
					cencmbPrevpagoServ.setNPrefacturas(lonNPrefacturas);
					cencmbPrevpagoServ.setNMoneda(prevPagoServ.getNMoneda());
					if (prevPagoServ.getFecDesde() != null) {
						cencmbPrevpagoServ.setFecDesde(
							new java.sql.Date(prevPagoServ.getFecDesde().getTime()));
					}
					if (prevPagoServ.getFecHasta() != null) {
						cencmbPrevpagoServ.setFecHasta(
							new java.sql.Date(prevPagoServ.getFecHasta().getTime()));
					}
					lonValor = prevPagoServ.getNContservConceptos();
					if (lonValor != null) {
						cencmbPrevpagoServ.setNContservConceptos(lonValor);
					}
					lonValor = prevPagoServ.getNContservPreciosDet();
					if (lonValor != null) {
						cencmbPrevpagoServ.setNContservPreciosDet(lonValor);
					}
					lonValor = prevPagoServ.getNContCombPrecios();
					if (lonValor != null) {
						cencmbPrevpagoServ.setNContCombPrecios(lonValor);
					}
					lonValor = prevPagoServ.getNContCombPreciosMarco();
					if (lonValor != null) {
						cencmbPrevpagoServ.setNContCombPreciosMarco(lonValor);
					}
					cencmbPrevpagoServ.setNUsuario(lonUserId);
					cencmbPrevpagoServ.setFecHorActExtended(new java.sql.Date((new java.util.Date()).getTime()));
				}
				// Units and unit price are applied to new and existing rows alike; a null value in
				// the request clears the column.
				douValor = prevPagoServ.getNumUnidades();
				if (douValor != null) {
					cencmbPrevpagoServ.setNumUnidades(douValor);
				} else {
					cencmbPrevpagoServ.setNullNumUnidades();
				}
				douValor = prevPagoServ.getPrecioUnit();
				if (douValor != null) {
					cencmbPrevpagoServ.setPrecioUnit(douValor);
				} else {
					cencmbPrevpagoServ.setNullPrecioUnit();
				}
				
				if (booNew) {
					cencmbPrevpagoServ.insert(conn);
				} else {
					cencmbPrevpagoServ.update(conn);
				}
			}
		}
		log.trace("END updatePrevpagoServPrebill");
	}
	
	/**
	 * The WHERE clause always filters on N_PREFACTURAS, adds the date range only when both dates
	 * are present, and adds each contract id that is not null. For example, N_PREFACTURAS 15 with
	 * no dates and NContCombPrecios 7 gives "N_PREFACTURAS=15 AND N_CONT_COMB_PRECIOS=7". TO_DATE
	 * expects getDateString to produce YYYY-MM-DD.
	 */
	private CencmbPrevpagoServ findPrevpagoServPrebill(
		Connection conn, IPreBillDataExtendedRequest.ModPrevPagoServList.ModPrevPagoServ prevPagoServ)
			throws InvalidRequest, SQLException {
		Long lonNPrefacturas = prevPagoServ.getNPrefacturas();
		Long lonValue = null;
		CencmbPrevpagoServ cencmbPrevpagoServ = null;
		String sWhere = null;
		log.trace("BEGIN findPrevpagoServPrebill");
		if (prevPagoServ.getFecDesde() != null &&
			prevPagoServ.getFecHasta() != null) {
			sWhere = new StringBuilder()
				.append("N_PREFACTURAS=").append(lonNPrefacturas)
				.append(" AND FEC_DESDE=TO_DATE('")
				.append(CenCmbDate.
					getDateString(prevPagoServ.getFecDesde()))
				.append("','YYYY-MM-DD')")
				.append(" AND FEC_HASTA=TO_DATE('")
				.append(CenCmbDate.
					getDateString(prevPagoServ.getFecHasta()))
				.append("','YYYY-MM-DD')")
				.toString();
		} else {
			sWhere = "N_PREFACTURAS="+lonNPrefacturas;
		}
		lonValue = prevPagoServ.getNContservConceptos();
		if (lonValue != null) {
			sWhere += " AND N_CONTSERV_CONCEPTOS="+lonValue;
		}
		lonValue = prevPagoServ.getNContservPreciosDet();
		if (lonValue != null) {
			sWhere += " AND N_CONTSERV_PRECIOS_DET="+lonValue;
		}
		lonValue = prevPagoServ.getNContCombPrecios();
		if (lonValue != null) {
			sWhere += " AND N_CONT_COMB_PRECIOS="+lonValue;
		}
		lonValue = prevPagoServ.getNContCombPreciosMarco();
		if (lonValue != null) {
			sWhere += " AND N_CONT_COMB_PRECIOS_MARCO="+lonValue;
		}
		Vector vList = CencmbPrevpagoServ.search(conn,sWhere,null);
		// When several rows match, the first element returned by search is used; no match returns
		// null, which makes the caller insert a new row.
		if (vList.size()>0) {
			cencmbPrevpagoServ = (CencmbPrevpagoServ)vList.get(0);
		}
		log.trace("END findPrevpagoServPrebill");
		return cencmbPrevpagoServ;
	}	

	/**
	 * Inserts a pre-bill with a fresh id, a version sequence, a PF code and version 1. State and
	 * supply unit come from the common data, dates, amounts and currency from the pre-bill entry.
	 * It then writes a PRE/CAL historic record with the version and refreshes the linked concept
	 * totals. Returns the new id.
	 */
	private static Long createPrebill (Pool dbPool,
			Connection conn,
			IPreBillDataExtendedRequest.PreBillCommonData preBillCommonData,
			IPreBillDataExtendedRequest.ModPreBills.ModPreBill prebill,
			ResourceBundle errorBundle) throws Exception {
		log.trace("<--BEGIN createPrebill-->");
		String strTipoPrefactura = prebill.getCodTypePreBill();
		CencmbPrefacturas cencmbPrefacturas = new CencmbPrefacturas();
		cencmbPrefacturas.newId(conn);
		
		// Falls back to default codes if no sequence can be obtained
		try {
			cencmbPrefacturas.setNPrefacVersion(dbPool.getSequence(
				"N_PREFAC_VERSION_CODE"));
			cencmbPrefacturas.setCodPrefac(getSequenceCode(dbPool,
				"PF", "CONTRACT_PREBILL_CODE", STR_MASK_FUEL));
		}
		catch (NullPointerException e) {
			// Only a NullPointerException reaches this fallback, which sets version 0 and the code
			// "PF/000000000000"; any other failure from getSequence propagates and the transaction
			// is rolled back.
			cencmbPrefacturas.setNPrefacVersion(0);
			cencmbPrefacturas.setCodPrefac("PF/"+STR_MASK_FUEL);
		}
			
		cencmbPrefacturas.setCodVersion(1L);
		cencmbPrefacturas.setFecAlta(new java.sql.Date((new java.util.Date()).getTime()));
		cencmbPrefacturas.setFecHorActExtended (datCurrentTime);
		cencmbPrefacturas.setNUsuario (user);
		cencmbPrefacturas.setCodEstado (preBillCommonData.getCodStatePreBill());
		cencmbPrefacturas.setNUnidadSumin (preBillCommonData.getUnidadSumin());
		// Only type COM stores the fuel delivery term, unit and quantity (quantity passed through
		// redondearPrecio with 6 places); every other type clears all three.
		if ( strTipoPrefactura.equals("COM")) {
			if ( preBillCommonData.getCodTermEnFuel() != null ) {
				cencmbPrefacturas.setCodTermEn (preBillCommonData.getCodTermEnFuel());
			} else {
				cencmbPrefacturas.setNullCodTermEn();
			}
			cencmbPrefacturas.setCodUnidad (preBillCommonData.getCodUnidadFuel());
			cencmbPrefacturas.setCantidad(
				CenCmbCommonAgreement.redondearPrecio(preBillCommonData.getNumUnitsFuel(), 6));
		} else {
			cencmbPrefacturas.setNullCodTermEn ();
			cencmbPrefacturas.setNullCodUnidad();
			cencmbPrefacturas.setNullCantidad();
		}
		// FEC_REGUL is cleared here, which matters because actualizaPrevConc sums only pre-bills
		// with FEC_REGUL IS NULL, so a new pre-bill always counts toward its concept totals.
		cencmbPrefacturas.setNullNGrupoDesvios();
		cencmbPrefacturas.setNullCantidadSol();
		cencmbPrefacturas.setNullSus();
		cencmbPrefacturas.setNullPrecioMedio();
		cencmbPrefacturas.setNullNEntregas();
		cencmbPrefacturas.setNullFecRegul();
		cencmbPrefacturas.setNullCodPeriodo();
		cencmbPrefacturas.setNullNRatiosConsumo();
		cencmbPrefacturas.setCodTipoPref (prebill.getCodTypePreBill());
		// Both dates are required on creation, since getTime is called on them directly, whereas
		// updatePrebill skips null dates.
		cencmbPrefacturas.setFecDesde(
			new java.sql.Date(prebill.getDateSince().getTime()));
		cencmbPrefacturas.setFecHasta(
			new java.sql.Date(prebill.getDateUntil().getTime()));
		cencmbPrefacturas.setNConceptosMarco(prebill.getCodigoMarco());	
		if ( prebill.getImpPreFact() != null ) {	
			cencmbPrefacturas.setImpPrefact (CenCmbCommonAgreement.redondearPrecio(
				prebill.getImpPreFact(), 2));
		} else {
			cencmbPrefacturas.setNullImpPrefact();
		}		
		if ( prebill.getImpPreFact2() != null ) {
			cencmbPrefacturas.setImpPrefact2(CenCmbCommonAgreement.redondearPrecio(
				prebill.getImpPreFact2(), 2));
		} else {
			cencmbPrefacturas.setNullImpPrefact2();
		}
		// Unlike ImpPrefact and ImpPrefact2, the system amount has no null branch.
		cencmbPrefacturas.setImpPrefactSist(CenCmbCommonAgreement.redondearPrecio(
			prebill.getImpPreFactSist(), 2));
		cencmbPrefacturas.setNMonedaPref(prebill.getCodDefaultCurrency());
		cencmbPrefacturas.setCodTipoCambio(prebill.getCodTipoCambio());
		if ( prebill.getPorcIva() != null ) {
			cencmbPrefacturas.setPorcIva(CenCmbCommonAgreement.redondearPrecio(
				prebill.getPorcIva(), 2));
		} else {
			cencmbPrefacturas.setNullPorcIva();
		}		
		
		// insert returning false raises errInsertRegister, which in generatePreBills rolls back
		// everything done so far.
		if(!cencmbPrefacturas.insert (conn)) {
			throw new Exception (errorBundle.getString("errInsertRegister"));
		}
		
		/* Save historic with version, event = CAL */ 
		CenCmbSaveHistoric.saveHistoricWithVersion ( conn, "PRE", "CAL",  
			datCurrentTime, " ", " ", cencmbPrefacturas.getNPrefacVersion(),  
					user, cencmbPrefacturas.getCodVersion() );
		
		/* Actualizar la tabla CENCMB_PREVPAGO_CONC */
		actualizaPrevConc (prebill.getNPrevpagoConc(), cencmbPrefacturas.getNUnidadSumin(), 
			cencmbPrefacturas.getNConceptosMarco(), conn, errorBundle);  
			
		log.trace("<--generatePreBill: Prefactura insertada-->");
		log.trace("<--END createPrebill-->");
		// This id is returned to createModifyPrebills so new service lines attach to the new
		// pre-bill.
		return new Long(cencmbPrefacturas.getNPrefacturas());
	}						
		
	/**
	 * Rewrites dates (only when present), amounts, currency, exchange type and VAT percent of an
	 * existing pre-bill, leaving type, state, supply unit and framework concept as stored. The
	 * concept totals are then recalculated from the stored unit and concept. A missing row raises
	 * errRegisterNotFound.
	 */
	private static void updatePrebill (Connection conn,
				IPreBillDataExtendedRequest.ModPreBills.ModPreBill prebill,
				ResourceBundle errorBundle) throws Exception {
		log.trace("<--BEGIN updatePrebill-->");
		CencmbPrefacturas cmbPrefacturas = null;
		// Unboxing is safe here only because createModifyPrebills calls this method when
		// N_PREFACTURAS is not null.
		long idPREFACTURAS = prebill.getNPrefacturas();
		log.trace("<--ID_PREFACTURAS="+idPREFACTURAS+"; updatePrebill-->");
		cmbPrefacturas = CencmbPrefacturas.read(conn, idPREFACTURAS);
		if ( cmbPrefacturas != null) {
			if (prebill.getDateSince() != null) {
				cmbPrefacturas.setFecDesde( new java.sql.Date(
					prebill.getDateSince().getTime()));
				log.trace("<--(Update fecDesde="+
					prebill.getDateSince().toString()+";) updatePrebill-->");
			}
			if (prebill.getDateUntil() != null) {
				cmbPrefacturas.setFecHasta (new java.sql.Date(
					prebill.getDateUntil().getTime()));
				log.trace("<--(Update fecHasta="+
					prebill.getDateUntil().toString()+";) updatePrebill-->");
			}
			if ( prebill.getImpPreFact() != null ) {
				cmbPrefacturas.setImpPrefact(CenCmbCommonAgreement.redondearPrecio(prebill.getImpPreFact(), 2));
			} else {
				cmbPrefacturas.setNullImpPrefact();
			}
			if ( prebill.getImpPreFact2() != null ) {
				cmbPrefacturas.setImpPrefact2(CenCmbCommonAgreement.redondearPrecio(prebill.getImpPreFact2(), 2));
			} else {
				cmbPrefacturas.setNullImpPrefact2();
			}
			cmbPrefacturas.setImpPrefactSist(CenCmbCommonAgreement.redondearPrecio(prebill.getImpPreFactSist(), 2));
			cmbPrefacturas.setNMonedaPref(prebill.getCodDefaultCurrency());
			cmbPrefacturas.setCodTipoCambio(prebill.getCodTipoCambio());
			if ( prebill.getPorcIva() != null ) {
				cmbPrefacturas.setPorcIva(CenCmbCommonAgreement.redondearPrecio(prebill.getPorcIva(), 2));
			} else {
				cmbPrefacturas.setNullPorcIva();
			}			
			// Stamps the row with the shared request time and the user stored under the lock.
			cmbPrefacturas.setFecHorActExtended(datCurrentTime);
			cmbPrefacturas.setNUsuario(user);
			if ( !cmbPrefacturas.update(conn)) {
				throw new Exception (errorBundle.getString("errUpdateRegister"));
			}			
			log.trace("<--generatePreBill: Prefactura modificada-->");
			
			/* Actualizar la tabla CENCMB_PREVPAGO_CONC */
			actualizaPrevConc (prebill.getNPrevpagoConc(), cmbPrefacturas.getNUnidadSumin(), 
				cmbPrefacturas.getNConceptosMarco(), conn, errorBundle);  
									
			log.trace("<--END updatePrebill-->");
		} else {
			throw new Exception (errorBundle.getString("errRegisterNotFound"));
		}
	}
		
	/**
	 * Each entry must exist and its optimistic-lock value must equal the stored one; a mismatch is
	 * reported with the same errRegisterNotFound message as a missing row. Service lines are
	 * removed first, then the pre-bill, then its concept is recalculated.
	 */
	private void deletePreBill(Connection conn,
		IPreBillDataExtendedRequest.DeletePreBills prebillList,
		ResourceBundle errorBundle)
		throws Exception{
		CencmbPrefacturas pCencmbPrefacturas = null;
		log.trace("<--BEGIN deletePreBill-->");
		Long lonNPrefact = null;
		Long lonNOptimistLock = null;
		IPreBillDataExtendedRequest.DeletePreBills.DeleteList prefactDelete = null; 
		int intListPrefacturasCount = prebillList.getDeleteListCount();
		for (int i=0; i < intListPrefacturasCount; i++) {
			log.trace("<--int_ListPrefacturasCount("+i+") deletePreBill-->");
			pCencmbPrefacturas = new CencmbPrefacturas();
			prefactDelete = (PreBillDataExtendedRequestDOMImpl.DeletePreBills.DeleteList)
				prebillList.getDeleteList(i);
			lonNPrefact = prefactDelete.getNPrefacturas();
			lonNOptimistLock = prefactDelete.getOptimistLock();
			CencmbPrefacturas prefacturas = pCencmbPrefacturas;
			pCencmbPrefacturas = CencmbPrefacturas.read(conn, lonNPrefact);
			if ( pCencmbPrefacturas == null ) {
				throw new Exception (errorBundle.getString("errRegisterNotFound"));
			} else {
				if ( pCencmbPrefacturas.getOptimistLock() != lonNOptimistLock.longValue() ) {
					throw new Exception (errorBundle.getString("errRegisterNotFound"));
				}
				// Service rows that reference this pre-bill are removed first, so none is left
				// pointing at a deleted pre-bill.
				deletePrevPagoServPrebill(conn,lonNPrefact);
				log.trace("<--lon_nPrefact("+lonNPrefact.longValue()+") deletePreBill-->");
				// The in-memory object still holds the unit and concept used next, and because the
				// delete comes first, the recalculated sum no longer includes this pre-bill.
				pCencmbPrefacturas.delete (conn);
				/* Actualizar la tabla CENCMB_PREVPAGO_CONC */
				actualizaPrevConc (prefactDelete.getNPrevpagoConc(), pCencmbPrefacturas.getNUnidadSumin(), 
					pCencmbPrefacturas.getNConceptosMarco(), conn, errorBundle);  
			}
		}
		log.trace("<---END deletePreBill--->");
	}	

	/**
	 * Deletes every CENCMB_PREVPAGO_SERV row with this n_prefacturas; when no row matches, nothing
	 * happens.
	 */
	private void deletePrevPagoServPrebill(Connection conn,
		long lonNPrefact)
		throws SQLException, GcgcCorruptedRegisterException{
		Vector vPrevpagServ = null;
		CencmbPrevpagoServ cencmbPrevpagoServ = null;
		log.trace("BEGIN deletePrevPagoServPrebill");
		vPrevpagServ = CencmbPrevpagoServ.search(conn,
			"n_prefacturas="+lonNPrefact, null);
		for (int i=0;i<vPrevpagServ.size();i++) {
			cencmbPrevpagoServ = (CencmbPrevpagoServ)vPrevpagServ.get(i);
			cencmbPrevpagoServ.delete(conn);			
		}
		log.trace("END deletePrevPagoServPrebill");
	}
		
	/**
	 * Builds prefix + "/" + the next sequence value formatted with mask, e.g. prefix "PF",
	 * sequence 1234 and twelve zeros give "PF/000000001234".
	 */
	private static String getSequenceCode (Pool dbPool,
			String prefix, String identifier, String mask)
			throws Exception {
		String strSecuencial = prefix + "/";
        long lonNewSequence = dbPool.getSequence(identifier);
        
		DecimalFormat dcfFormatter = new DecimalFormat(mask);
		strSecuencial += dcfFormatter.format (lonNewSequence).toString();             
		return strSecuencial;
	}

    /**
     * Recomputes one concept from the pre-bills that are not ANU, share the supply unit and
     * framework concept, and have FEC_REGUL null. CosteEstIni is the sum of ImpPrefact2, the VAT
     * is the sum of ImpPrefactSist minus that, and the percent is 100*VAT/cost. For example, sums
     * of 200 and 242 give VAT 42 and 21 percent. A missing concept row raises
     * BusinessRuleException.
     */
    public static void actualizaPrevConc (Long lnPrevPagoConc, long lnUnidadSumin, long lnCptMarco,
		  Connection conn, ResourceBundle errorBundle) throws Exception {
		StringBuffer sbqueryPref = new StringBuffer();
		double dbcostEstIni = 0;
		double dbIvaEstIni = 0;
		CencmbPrevpagoConc prevPagoConc = CencmbPrevpagoConc.read(conn,lnPrevPagoConc);
		if (prevPagoConc!=null){
			sbqueryPref.append("COD_ESTADO <> '").append("ANU").append("' AND N_UNIDAD_SUMIN = ")
				.append(String.valueOf(lnUnidadSumin)).append(" AND N_CONCEPTOS_MARCO = ")
				.append(String.valueOf(lnCptMarco)).append(" AND FEC_REGUL IS NULL");
			dbcostEstIni = CencmbPrefacturas.sumImpPrefact2(conn,sbqueryPref.toString());
			prevPagoConc.setCosteEstIni(dbcostEstIni);
			dbIvaEstIni = CencmbPrefacturas.sumImpPrefactSist(conn,sbqueryPref.toString()) - dbcostEstIni;
			prevPagoConc.setImporteIvaEstimado(dbIvaEstIni);			
			// When either value is zero the percent is set to 0, which also avoids dividing by a
			// zero cost.
			if (prevPagoConc.getImporteIvaEstimado() != 0 && prevPagoConc.getCosteEstIni() != 0){
				prevPagoConc.setPorcIvaEstim(CenCmbCommonAgreement.redondearPrecio(100.0*prevPagoConc.getImporteIvaEstimado()/prevPagoConc.getCosteEstIni(),2));			
		    }else{
				prevPagoConc.setPorcIvaEstim(0);
			}
			// Uses the static timestamp and user, so the values come from the request that last
			// set them.
			prevPagoConc.setFecHorActExtended(datCurrentTime);
			prevPagoConc.setNUsuario(user);
			if(!prevPagoConc.update(conn)) {
					throw new BusinessRuleException( errorBundle.getString("errUpdateRegister"),1L);
            }
			log.trace("<--generatePreBill:Actualizada Cencmb_Prevpago_Conc-->");
		}else{
			log.trace("<--generatePreBill:Error actualizando Prevpago_Conc-->");
			throw new BusinessRuleException( errorBundle.getString("errRegisterNotFound"),1L);
		}
    }
}
