/*
 * Works out a unit price for each concept requested for each supply unit, over the calendar month
 * of the unit's date. Service concepts take the contract service price for that month. Fuel
 * concepts take a quantity-weighted average of payment prices. To get those prices it inserts
 * simulated deliveries (and batches) over the month's remaining working days and rewrites quality
 * results on the month's authorized deliveries, using the parameter values in the request. It then
 * runs the penalty price calculation and reads the updated prices back. All of this work shares
 * one non-auto-commit connection, and the finally block rolls it back, so only the returned (unit,
 * concept, price) entries remain.
 */
package com.cydenex.ocen.combustibles.domain.ratios;

import com.cydenex.ocen.combustibles.domain.bill.pay_fact.CenCmbCalculatePriceBill;
import com.cydenex.ocen.combustibles.domain.bill.pay_fact.CenCmbRegularizePrebillPrice;
import com.cydenex.ocen.combustibles.domain.common.CenCmbNewAnalysis;
import com.cydenex.ocen.combustibles.domain.us.CenCmbSupplyUnitUtil;
import com.cydenex.ocen.combustibles.persistence.cont_comb.CencmbContratos;
import com.cydenex.ocen.combustibles.persistence.cont_comb.CencmbContratosComb;
import com.cydenex.ocen.combustibles.persistence.delivery.CencmbCalidadMuestras;
import com.cydenex.ocen.combustibles.persistence.delivery.CencmbCalidadResultados;
import com.cydenex.ocen.combustibles.persistence.delivery.CencmbEntregas;
import com.cydenex.ocen.combustibles.persistence.delivery.CencmbEntregasHelper;
import com.cydenex.ocen.combustibles.persistence.delivery.CencmbEntregasLotes;
import com.cydenex.ocen.combustibles.persistence.delivery.CencmbEntregasLotesHelper;
import com.cydenex.ocen.combustibles.persistence.us.CencmbMarcosEntrega;
import com.cydenex.ocen.combustibles.persistence.us.CencmbUnidadSumin;
import com.cydenex.ocen.combustibles.servlets.ratios.IPricesConceptsExtendedRequest;
import com.cydenex.ocen.combustibles.servlets.ratios.IPricesConceptsResult;
import com.cydenex.ocen.combustibles.servlets.ratios.PricesConceptsExtendedRequestDOMImpl;
import com.cydenex.ocen.combustibles.servlets.ratios.PricesConceptsResultDOMImpl;
import com.cydenex.ocen.combustibles.util.CenCmbDate;
import com.cydenex.ocen.combustibles.util.CenCmbShared;
import com.cydenex.ocen.domain.CenCmbStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenRqHeaderData;

import isf.db.Pool;
import isf.persistence.gcss.GcssUser;
import isf.servlets.Country;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Language;
import isf.servlets.Request;
import isf.servlets.Result;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * Calculates the unit prices of the service and fuel concepts of each requested supply unit.
 * All the work done is rolled back at the end.
 */

public class CenCmbGetPricesConcepts extends CenCmbStandardService {
	
	/**
	 * Returns the business result.
	 */
	protected Result getResult(ExecuteObject object) throws CenBusinessRuleException {
		// Returns whatever executeBusiness stored with setBusinessObject; the cast expects the
		// PricesConceptsResultDOMImpl built there.
		return (Result)object.getBusinessObject();
	}

	/**
	 * Main entry method for business logic.
	 */
	protected void executeBusiness(ExecuteObject object) throws
			CenBusinessRuleException {
		
		Request request = null;
		Connection conn = null;
		Log log = Log.getInstance();
		Pool dbPool = null;
		long  nUnidadSumin = 0;
		
		log.trace("START method CenCmbGetPricesConcepts");

		request = object.getRequest();
		try {			
						
			// Get information about language and country.
			Language language = request.getLanguage();
			Country country = request.getCountry();
			ResourceBundle errorBundle = ResourceBundle.getBundle(
					"com.cydenex.ocen.util.bundle.CenComResourceBundle",
					new Locale(language.getLanguageCode(), country.getCountryCode()));
			// Get database connection.			
			dbPool = Pool.getInstance();
			conn = dbPool.getConnection("dbcencom", this.getClass().getName());
			// Auto-commit is off so every insert and update below joins one transaction, which the
			// finally block rolls back; with auto-commit on, the simulated deliveries and quality
			// changes would persist.
			conn.setAutoCommit(false);
			
			// The cast requires the extended DOM request implementation; any other request type
			// fails here and reaches the generic catch, giving error code 100.
			PricesConceptsExtendedRequestDOMImpl rq = (PricesConceptsExtendedRequestDOMImpl) object.getRequest();
			rq.validateMandatoryFields();
			GcssUser datUser = GcssUser.read(conn, rq.getUser().getId());
			// The company of the requesting user, which is stamped on each simulated delivery.
			long lIdcompany = datUser.getCompanyId();

			// -- Request header variable change request to execute standard services
			CenRqHeaderData rqHeader = new CenRqHeaderData();
			rqHeader.setConn(conn);
			rqHeader.setUser(rq.getUser());
			rqHeader.setLanguage(rq.getLanguage());
			rqHeader.setCountry(rq.getCountry());
			rqHeader.setErrBundle(errorBundle);				
					
			PricesConceptsResultDOMImpl rs = new PricesConceptsResultDOMImpl();
			List listResult = new ArrayList();
			// Each result entry is a fresh three-element list [Long unit, concept id, Double
			// price]; generateResult reads the elements back by these indexes.
			List listConcepts = new ArrayList(3);
			// Concept type codes are global constants; a requested concept whose type matches
			// neither code adds no entry to the result.
			String conceptSer = CenCmbShared.getGlobalCteString(conn, "CMB_su_concept_service",
			        errorBundle);
			String conceptFuel = CenCmbShared.getGlobalCteString(conn, "CMB_su_concept_fuel",
			        errorBundle);
			IPricesConceptsExtendedRequest.SupplyUnitList supplyUnitList = rq.getSupplyUnitList();
			int supplyUnitCount = supplyUnitList.getSupplyUnitCount();
			double priceUnit = 0;
			for (int i = 0; i < supplyUnitCount; i++) {
				IPricesConceptsExtendedRequest.SupplyUnitList.SupplyUnit supplyUnit =
				        supplyUnitList.getSupplyUnit(i);
				// fecDesde is the request date and fecHasta the last day of its month. Service
				// prices and authorized deliveries use firstDay(fecDesde), so they cover the whole
				// month, while simulated deliveries start at fecDesde itself.
				java.sql.Date fecDesde = new java.sql.Date(supplyUnit.getFecha().getTime());
				java.sql.Date fecHasta = CenCmbDate.lastDay(fecDesde);
				nUnidadSumin = supplyUnit.getNUnidadSumin();
				// Get Delivery Point
				long nMarcosEntrega = 0;
				long codAlmacen = 0;
				// Only the first EC or EA frame returned is used, and no ordering is given. With
				// no frame, nMarcosEntrega and codAlmacen stay 0 for the lookups and inserts
				// below.
				List frames = CencmbMarcosEntrega.search(conn, 
						"N_UNIDAD_SUMIN = " + nUnidadSumin +
						" AND COD_TIPO_MARCO IN ('"+ "EC" + "','"
							+ "EA" +"')", "");
				if (!frames.isEmpty()) {
					CencmbMarcosEntrega cmbMarcosEntrega = (CencmbMarcosEntrega)frames.get(0);
					nMarcosEntrega = cmbMarcosEntrega.getNMarcosEntrega();
					codAlmacen = cmbMarcosEntrega.getCodAlmacenEntregas();
				}
				IPricesConceptsExtendedRequest.SupplyUnitList.SupplyUnit.ParameterList parameterList =
				        supplyUnit.getParameterList();
				boolean withLotes = true;
				String codTipoContrato = "";
				CencmbUnidadSumin cmbUnidadSumin = CencmbUnidadSumin.read(conn, 
						nUnidadSumin);
				// The contract found through the delivery frame wins; a result of 0 falls back to
				// the contract stored on the supply unit.
				long nContratosComb = CenCmbSupplyUnitUtil.getNContCombByME(conn, nUnidadSumin, nMarcosEntrega);
				if (nContratosComb == 0) {
					nContratosComb = cmbUnidadSumin.getNContratosComb();
				}
				// The contract is only read for CO and AL units; for any other type, withLotes
				// stays true and codTipoContrato stays empty.
				if (cmbUnidadSumin.getCodTipoUdSumin().equals("CO") ||
				        cmbUnidadSumin.getCodTipoUdSumin().equals("AL")) {
					CencmbContratosComb cmbContComb = CencmbContratosComb.read(conn,
					        nContratosComb);
					// A batch definition of SLO, or none at all, switches pricing from batches to
					// individual deliveries.
					if (cmbContComb.getDefinLote().equals("SLO") ||
					        cmbContComb.isNullDefinLote()) {
						withLotes = false;
					}
					CencmbContratos cmbContrato = CencmbContratos.read(conn,
					        cmbContComb.getNContratos());
					codTipoContrato = cmbContrato.getCodTipoContrato();
				}			
				/* Create deliveries/batch not real for any fuel consumed and update their prices
				  and related quality */
				double cantEstimada = 0;
				// A null or non-positive estimated quantity creates no simulated deliveries, and
				// both vectors stay empty.
				if (supplyUnit.getCantEstimada() != null) {
					cantEstimada = supplyUnit.getCantEstimada().doubleValue();
				}
				Vector vDeliveries = new Vector();
				Vector vLotes = new Vector();
				if (cantEstimada > 0) {
					List listDelLot = createDeliveryNotReals(conn, nUnidadSumin, cantEstimada,
					        fecDesde, supplyUnit.getCodUnidad(),rq.getUser().getId(), lIdcompany,
					        errorBundle, nMarcosEntrega, parameterList, withLotes, codAlmacen);
					// createDeliveryNotReals returns [deliveries, batches]; the batch vector is
					// empty when withLotes is false.
					vDeliveries = (Vector)listDelLot.get(0);
					vLotes = (Vector)listDelLot.get(1);
				}
				// Find existing delivery authorized and update their related quality
				double cantAutorizada = 0;
				if (supplyUnit.getCantAutorizada() != null) {
					cantAutorizada = supplyUnit.getCantAutorizada().doubleValue();
					List listEntLotAut = new ArrayList();
					if (cantAutorizada > 0) {
						listEntLotAut = updateQualityDelAuthorized(conn, fecDesde,
						        fecHasta, nUnidadSumin, log, rq.getUser().getId(), parameterList,
						        errorBundle, withLotes);
						// The returned list holds batches when withLotes is true and deliveries
						// otherwise, so each record is appended to the matching vector and the
						// fuel price covers both simulated and existing records.
						if (!listEntLotAut.isEmpty()) {
							if (withLotes) {
								for (int j = 0; j < listEntLotAut.size(); j++) {
									vLotes.add((CencmbEntregasLotes)listEntLotAut.get(j));
								}
							} else {
								for (int j = 0; j < listEntLotAut.size(); j++) {
									vDeliveries.add((CencmbEntregas)listEntLotAut.get(j));
								}
							}
						}
					}
				}				
				// Calculate cost prices of each concept
				IPricesConceptsExtendedRequest.SupplyUnitList.SupplyUnit.ConceptsList conceptList =
				        supplyUnit.getConceptsList();
				int conceptListCount = conceptList.getConceptCount();				
				// Each concept is tested against both type codes, so a concept can produce at most
				// two entries, one for each matching code.
				for (int j = 0; j< conceptListCount; j++) {
					IPricesConceptsExtendedRequest.SupplyUnitList.SupplyUnit.ConceptsList.Concept concept =
					       conceptList.getConcept(j);
					if (concept.getTipoConcepto().equals(conceptSer)) {
						// The contract service price for the concept over the whole month of this
						// supply unit.
						priceUnit = CenCmbRegularizePrebillPrice.getNewPriceContractService(conn,
								concept.getNConceptosMarco(), CenCmbDate.firstDay(fecDesde).toString(),
								fecHasta.toString(), nUnidadSumin);
						listConcepts = new ArrayList(3);						
						listConcepts.add(new Long(nUnidadSumin));
						listConcepts.add(concept.getNConceptosMarco());
						listConcepts.add(new Double(priceUnit));
						listResult.add(listConcepts);
					}
					List pricesResult = new ArrayList();
					if (concept.getTipoConcepto().equals(conceptFuel)) {					
						if (withLotes) {
							// The penalty calculation updates the stored prices of these batches
							// in the transaction. getPricesLotes must run after it because it
							// re-reads the records to pick up those prices.
							CenCmbCalculatePriceBill.getPenaltiespriceLot(vLotes, nContratosComb, codTipoContrato, 										
									true, 0, CenCmbDate.firstDay(fecDesde), fecHasta, rq.getUser().getId(), 
									errorBundle, conn, rqHeader);
							pricesResult = getPricesLotes(conn, vLotes, log);
						} else {
							CenCmbCalculatePriceBill.getPenaltiespriceDelivery(vDeliveries, nContratosComb,
							        codTipoContrato, true, 0, rqHeader, 
							        CenCmbDate.firstDay(fecDesde), fecHasta);
							pricesResult = getPricesDelivery(conn, vDeliveries, log);
						}
						// Weighted average, for example batches of 100 at 0.5 and 300 at 0.7 give
						// 260 / 400 = 0.65. A zero sum on either side yields 0 instead of dividing
						// by zero.
						double sumRefPorQuantity = ((Double)pricesResult.get(0)).doubleValue();
						double sumQuantity = ((Double)pricesResult.get(1)).doubleValue();					
						priceUnit = 0;					
						if (sumRefPorQuantity != 0 && sumQuantity != 0) {
							priceUnit = sumRefPorQuantity/sumQuantity;
						}
						listConcepts = new ArrayList(3);
						listConcepts.add(new Long(nUnidadSumin));
						listConcepts.add(concept.getNConceptosMarco());
						listConcepts.add(new Double(priceUnit));					
						listResult.add(listConcepts);					
					}
				}
			}
			// One result concept is produced per collected entry, in supply-unit then concept
			// order.
			rs = generateResult(rs, listResult);
			object.setBusinessObject(rs);				
						
		} catch (java.sql.SQLException e) {
			e.printStackTrace();
			// SQL failures, invalid requests and invalid results all map to error code 1 carrying
			// the original message.
			throw new CenBusinessRuleException(
					1,
					e.getMessage(),
					e.getMessage());			

		} catch (InvalidRequest e) {
			e.printStackTrace();
			throw new CenBusinessRuleException(
					1,
					e.getMessage(),
					e.getMessage());			

		} catch (InvalidResult e) {
			e.printStackTrace();
			throw new CenBusinessRuleException(
					1,
					e.getMessage(),
					e.getMessage());

		} catch (Exception e) {

        	e.printStackTrace();
        	log.trace(e.getMessage());

        	// Any other failure maps to code 100, and the detail goes only into the third
        	// argument.
        	throw new CenBusinessRuleException(
                                    100,
                                    "1",
                                    e.getMessage());
      }
      finally {
        	// This runs after success and failure alike, discarding every simulated delivery,
        	// batch and quality change; the result was already built from values read inside the
        	// transaction. An exception thrown here replaces any exception from the try block.
        	try {
            // If connection has not been closed yet.
            if (conn != null) {
               // Undoes all the work done.
               conn.rollback();
               // Free db Conn.
               dbPool.freeConnection("dbcencom", this.getClass().getName(), conn);
               conn = null;
            }
         }
         catch(SQLException sqle) {
            log.trace(sqle.getMessage());

            throw new CenBusinessRuleException(
						1,
						sqle.getMessage(),
						sqle.getMessage());
         }
    }
		log.trace("END method CenCmbGetPricesConcepts");
	}
	
	/**
	 * Re-reads each delivery by id and version to see the price written by the penalty
	 * calculation. It returns [sum of reference price × paid quantity, sum of paid quantity] as
	 * Doubles, and [0.0, 0.0] for an empty list.
	 */
	private List getPricesDelivery(Connection conn, List listDel,Log log) throws SQLException {
		List listValues = new ArrayList(2);
		double sumPrecXCant = 0;
		double sumCant = 0;
		CencmbEntregas cmbEntrega = null;
		if (!listDel.isEmpty()) {
			for (int i = 0; i < listDel.size(); i++) {
				cmbEntrega = (CencmbEntregas)listDel.get(i);				
				CencmbEntregas cmbDeliveryUpdate = CencmbEntregas.read(conn,			        
				        cmbEntrega.getNEntregas(), cmbEntrega.getCodVersion());								
				sumPrecXCant += (cmbDeliveryUpdate.getPrecioRefer() 
				        *cmbDeliveryUpdate.getCantidadEntPago());
				sumCant += cmbDeliveryUpdate.getCantidadEntPago();
				log.trace("FechaDel=" + cmbDeliveryUpdate.getFecHorEntregaTs() + 
						"  PrecioRefer=" + cmbDeliveryUpdate.getPrecioRefer() + 
				  		"  CantidadEntPago=" + cmbDeliveryUpdate.getCantidadEntPago());
			}
		}
		listValues.add(new Double(sumPrecXCant));
		listValues.add(new Double(sumCant));
		return listValues;
	}
	
	/**
	 * Same as getPricesDelivery but for batches, using the batch payment price and batch quantity
	 * from a fresh read of each batch.
	 */
	private List getPricesLotes(Connection conn, List listLot,Log log) throws SQLException {
		List listValues = new ArrayList(2);
		double sumPrecXCant = 0;
		double sumCant = 0;
		CencmbEntregasLotes cmbLote = null;
		if (!listLot.isEmpty()) {
			for (int i = 0; i < listLot.size(); i++) {
				cmbLote = (CencmbEntregasLotes)listLot.get(i);				
				CencmbEntregasLotes cmbLoteUpdate = CencmbEntregasLotes.read(conn, 
						cmbLote.getNEntregasLote(), cmbLote.getCodVersion());				
				sumPrecXCant += (cmbLoteUpdate.getPrecioLotePago() * cmbLoteUpdate.getCantidad());
				sumCant += cmbLoteUpdate.getCantidad();
				log.trace("FechaLote=" + cmbLoteUpdate.getFecHorLoteTs() + 
						"  PrecioLotePago=" + cmbLoteUpdate.getPrecioLotePago() + 
				  		"  Cantidad=" + cmbLoteUpdate.getCantidad());
			}
		}
		listValues.add(new Double(sumPrecXCant));
		listValues.add(new Double(sumCant));		
		return listValues;
	}
		
	/**
	 * Entries must keep the [Long, Long, Double] order. Element 1 is the concept value added
	 * unchanged, so it must be a Long or the cast fails.
	 */
	private PricesConceptsResultDOMImpl generateResult(PricesConceptsResultDOMImpl rs,List listResult) 
	throws Exception {
		IPricesConceptsResult.ConceptsList conceptList = new IPricesConceptsResult.ConceptsList();
		for (int i = 0; i < listResult.size(); i++) {
			List listConcepts = (List)listResult.get(i);
			IPricesConceptsResult.ConceptsList.Concept concept = 
				new IPricesConceptsResult.ConceptsList.Concept();			
			concept.setNUnidadSumin(((Long)listConcepts.get(0)).longValue());
			concept.setNConceptosMarco(((Long)listConcepts.get(1)).longValue());
			concept.setPrecioUnit(((Double)listConcepts.get(2)).doubleValue());
			conceptList.addConcept(concept);
		}
		rs.setConceptsList(conceptList);
		return rs;
	}
	
	/**
	 * Spreads the estimated quantity evenly over the working days from fechaCorte to month end,
	 * creating one delivery (plus one batch when withLotes) per working day. For example, 1000
	 * over 20 working days gives 50 each. Quality results come from the request parameters. The
	 * method returns [deliveries, batches].
	 */
	private List createDeliveryNotReals(Connection conn, long nUnidadSumin, double cantEstimada,
	        Date fechaCorte, long codUnidad, long userId, long company, ResourceBundle errorBundle,
	        long nMarcosEntrega, IPricesConceptsExtendedRequest.SupplyUnitList.SupplyUnit.ParameterList parameterList,
	        boolean withLotes, long codAlmacen) throws Exception {
		Log log = Log.getInstance();
		log.trace("Start createDeliveryNotReals");		
		Vector vDeliveries = new Vector();
		Vector vLotes = new Vector();
		List listReturn = new ArrayList(2);		
		Date finMes = CenCmbDate.lastDay(fechaCorte);
		// If no working days are counted, the quantity stays 0, so any deliveries created carry
		// zero quantity rather than dividing by zero.
		int days = CenCmbDate.getDiasLaborables(finMes, fechaCorte);
		double quantity = 0;
		if (days > 0) {
			quantity = cantEstimada/days;
		}
		long nEntregasLote = 0L;
		List listCalidad = new ArrayList();
		// The loop includes the last day of the month. fechaCorte is only the local parameter
		// being advanced, so the caller's date is unchanged.
		while (CenCmbDate.compareDate(fechaCorte, finMes) <= 0) {
			if (CenCmbDate.getLaborable(fechaCorte)){
				// Reset on each day so a delivery is linked to a batch only when one was created
				// that same day.
				nEntregasLote = 0L;
				if (withLotes) {
					//create lote
					CencmbEntregasLotes cmbEntregasLote = createLote(conn, quantity, codUnidad, userId,
					        fechaCorte);
					vLotes.add(cmbEntregasLote);
					nEntregasLote = cmbEntregasLote.getNEntregasLote();	
					//new analysis lote
					listCalidad = CenCmbNewAnalysis.newAnalysisLote(conn, nEntregasLote, nMarcosEntrega,
					        log, userId, cmbEntregasLote.getCodVersion());				
					// Writes the request's parameter values onto the batch analysis results; the
					// returned subset is not needed here.
					updateValueQuality(conn, listCalidad, parameterList);
				}
				//create delivery
				CencmbEntregas cmbEntregas = createDelivery(conn, nUnidadSumin, quantity, codUnidad,
				        userId, fechaCorte, company, nEntregasLote, nMarcosEntrega, codAlmacen);
				vDeliveries.add(cmbEntregas);
				//new analysis delivery
				CencmbCalidadMuestras cmbCalidad = CenCmbNewAnalysis.newAnalysisDelivery(conn,								
				        cmbEntregas, new Long(1), "1", errorBundle, log);
				listCalidad = CencmbCalidadResultados.search(conn, "N_CALIDAD_MUESTRAS = " +
				        cmbCalidad.getNCalidadMuestras(), "");
				listCalidad = updateValueQuality(conn, listCalidad, parameterList);
				createQualityDelivery(conn, listCalidad, cmbEntregas);
			}
			fechaCorte = CenCmbDate.calculaFecha(fechaCorte, "DIA", 1);
		}
		listReturn.add(vDeliveries);
		listReturn.add(vLotes);
		log.trace("End createDeliveryNotReals");
		return listReturn;
	}
	
	/**
	 * Inserts a single-delivery batch with a new id, version 1 and state NOR, timestamped at the
	 * given day.
	 */
	private CencmbEntregasLotes createLote(Connection conn, double quantity, long codUnidad, long userId,
	        Date date) throws Exception {
		CencmbEntregasLotes cmbEntregasLotes = new CencmbEntregasLotes();
		CencmbEntregasLotesHelper.newId(conn, cmbEntregasLotes);
		cmbEntregasLotes.setCodVersion(1);
		cmbEntregasLotes.setNUsuario(userId);
		cmbEntregasLotes.setFecHorActExtended(new Date(new java.util.Date().getTime()));
		cmbEntregasLotes.setCodLote(1);
		cmbEntregasLotes.setCodEstado("NOR");
		cmbEntregasLotes.setCantidad(quantity);
		cmbEntregasLotes.setCodUnidadEnt(codUnidad);
		cmbEntregasLotes.setNumEntregas(1);
		cmbEntregasLotes.setFecHorLoteTs(new Timestamp(date.getTime()));
		cmbEntregasLotes.insert(conn);
		return cmbEntregasLotes;
	}
	
	/**
	 * Inserts a delivery whose quantity is used as delivered, paid and stock quantity, with
	 * conversion factors of 1. Fuel type and subtype are copied from the supply unit. The prebill
	 * number is the negated new id, the same value updateQualityDelAuthorized gives to authorized
	 * deliveries that lack one.
	 */
	private CencmbEntregas createDelivery(Connection conn, long nUnidadSumin, double quantity,
			long codUnidad,	long userId, Date date, long company, long nEntregasLote, long nMarcosEntrega,
			long codAlmacen) throws Exception {
		CencmbEntregas cmbEntregas = null;
		CencmbUnidadSumin cmbUnidadSumin = CencmbUnidadSumin.read(conn, nUnidadSumin);
		cmbEntregas = new CencmbEntregas();
		CencmbEntregasHelper.newId(conn, cmbEntregas);
		cmbEntregas.setCodVersion(1L);
		cmbEntregas.setCodEstado("NOR");
		cmbEntregas.setCodReferencia("0");
		cmbEntregas.setCodTipoMovimiento("ENT");
		cmbEntregas.setFecHorEntregaTs(new Timestamp(date.getTime()));
		cmbEntregas.setCodEmpresa(company);
		cmbEntregas.setNUnidadSumin(nUnidadSumin);
		cmbEntregas.setNMarcosEntrega(nMarcosEntrega);
		cmbEntregas.setCodTipoCombustible(cmbUnidadSumin.getCodTipoCombustible());
		cmbEntregas.setCodSubtipoCombustible(cmbUnidadSumin.getCodSubtipoCombustible());
		cmbEntregas.setNCombustible(cmbUnidadSumin.getNCombustible());
		cmbEntregas.setFecAlta(date);
		cmbEntregas.setCantidadEntrega(quantity);
		cmbEntregas.setCodUnidadEnt(codUnidad);
		cmbEntregas.setFactorConvEnt(1);
		cmbEntregas.setCantidadEntPago(quantity);
		cmbEntregas.setFactorConvExist(1);
		cmbEntregas.setCantidadExist(quantity);
		cmbEntregas.setCodUnidadExist(codUnidad);
		cmbEntregas.setFechaFacturacion(date);		
		cmbEntregas.setNUsuario(userId);
		cmbEntregas.setFecHorAct(new Date(new java.util.Date().getTime()));
		cmbEntregas.setOptimistLock(1);
		cmbEntregas.setCodAlmacen(codAlmacen);
		cmbEntregas.setNPrefacturas(cmbEntregas.getNEntregas()*-1);
		// The link to the batch uses version 1, the version createLote assigns.
		if (nEntregasLote != 0) {
			cmbEntregas.setNEntregasLote(nEntregasLote);
			cmbEntregas.setCodVersionLote(1L);
		}
		cmbEntregas.insert(conn);
		return cmbEntregas;
	}
		
	/**
	 * Overwrites each quality result whose parameter code matches a request parameter with a
	 * non-null value; results belonging to a batch are also typed FAC. Only updated results are
	 * returned, and a result matched by two parameters with the same code is updated and returned
	 * twice. Unmatched results are left unchanged and omitted.
	 */
	private List updateValueQuality(Connection conn, List listCalidad,
	        IPricesConceptsExtendedRequest.SupplyUnitList.SupplyUnit.ParameterList parameterList)
	throws Exception {		
		List listReturn = new ArrayList();
		int paramListCount = parameterList.getParameterCount();
		for (int i = 0; i < listCalidad.size(); i++) {
			CencmbCalidadResultados cmbCalidad = (CencmbCalidadResultados)listCalidad.get(i);			
			for (int j = 0; j < paramListCount; j++) {
				IPricesConceptsExtendedRequest.SupplyUnitList.SupplyUnit.ParameterList.Parameter parameter = 
				        parameterList.getParameter(j);
				if (parameter.getCodParametro().longValue() == cmbCalidad.getCodParametro()) {
					if (parameter.getResultado() != null) {
						cmbCalidad.setResultado(parameter.getResultado());
						if (!cmbCalidad.isNullNEntregasLote()) {
							cmbCalidad.setCodTipoCalidad("FAC");
						}
						cmbCalidad.update(conn);
						listReturn.add(cmbCalidad);
					}
				}
			}
		}
		return listReturn;
	}
	
	private List updateQualityDelAuthorized(Connection conn, java.sql.Date fecDesde, 
	        java.sql.Date fecHasta, long nUnidadSumin, Log log, long userId, 
	        IPricesConceptsExtendedRequest.SupplyUnitList.SupplyUnit.ParameterList parameterList,
	        ResourceBundle errorBundle, boolean withLotes) throws Exception {
		List listDelAuto;
		StringBuffer strWhere = new StringBuffer(10000);				
		//Search deliveries authorized with PREFACTURA required
		strWhere = new StringBuffer(10000);
		// Selects the supply unit's deliveries in states NOR, CON or LEV whose recalculation date
		// falls in the month and that have no regularization date.
		strWhere.append("FECHA_RECALCULO BETWEEN TO_DATE('");
		strWhere.append(CenCmbDate.firstDay(fecDesde)).append("','YYYY/MM/DD') AND TO_DATE('");
		strWhere.append(fecHasta).append("','YYYY/MM/DD') AND N_UNIDAD_SUMIN = ");
		strWhere.append(nUnidadSumin).append(" AND COD_ESTADO IN ('");
		strWhere.append("NOR").append("','");
		strWhere.append("CON").append("','");
		strWhere.append("LEV").append("') AND FEC_REGUL IS NULL");
		listDelAuto = CencmbEntregas.search(conn, strWhere.toString(), "");		
		long nEntregasLote = 0L;
		List listLotes = new ArrayList();
		List lotesVistos = new ArrayList();
		List listCalidad = new ArrayList();
		for (int i = 0; i < listDelAuto.size(); i++) {
			CencmbEntregas cmbEntregas = (CencmbEntregas)listDelAuto.get(i);
			// Deliveries without a prebill number get the negated delivery id, the same value
			// createDelivery uses.
			if (cmbEntregas.isNullNPrefacturas()) {
				cmbEntregas.setNPrefacturas(cmbEntregas.getNEntregas()*-1);
				cmbEntregas.update(conn);
			} 
			nEntregasLote = 0L;
			// The key "id/version" makes each batch get its analysis rerun and appear in the
			// returned list only once, even when several deliveries share it.
			if (!cmbEntregas.isNullNEntregasLote() && !lotesVistos.contains(
			        cmbEntregas.getNEntregasLote() + "/" + cmbEntregas.getCodVersionLote())) {
				lotesVistos.add(cmbEntregas.getNEntregasLote() + "/" + cmbEntregas.getCodVersionLote());
				CencmbEntregasLotes cmbEntregasLote = CencmbEntregasLotes.read(conn, cmbEntregas.getNEntregasLote(),
						cmbEntregas.getCodVersionLote());
				listLotes.add(cmbEntregasLote);
				nEntregasLote = cmbEntregasLote.getNEntregasLote();	
				//new analysis lote
				listCalidad = CenCmbNewAnalysis.newAnalysisLote(conn, nEntregasLote, 
						cmbEntregas.getNMarcosEntrega(), log, userId, cmbEntregasLote.getCodVersion());				
				updateValueQuality(conn, listCalidad, parameterList);
			}
			//new analysis delivery
			CencmbCalidadMuestras cmbCalidad = CenCmbNewAnalysis.newAnalysisDelivery(conn,								
			        cmbEntregas, new Long(1), "1", errorBundle, log);			
			listCalidad = CencmbCalidadResultados.search(conn, "N_CALIDAD_MUESTRAS = " +
			        cmbCalidad.getNCalidadMuestras(), "");			
			listCalidad = updateValueQuality(conn, listCalidad, parameterList);
			List listCalidadEnt = CencmbCalidadResultados.search(conn, "N_ENTREGAS = " + 
			        cmbEntregas.getNEntregas(), "");
			// A delivery with no quality results of its own receives copies of the updated sample
			// results; otherwise its existing results are overwritten directly with the request
			// values.
			if (listCalidadEnt.isEmpty()) {
				createQualityDelivery(conn, listCalidad, cmbEntregas);
			} else {				
				listCalidad = updateValueQuality(conn, listCalidadEnt, parameterList);
			}
		}
		// The caller casts the elements to batches or deliveries according to the same withLotes
		// flag.
		if (withLotes) {
			return listLotes;
		} else {
			return listDelAuto;
		}
	}
	
	/**
	 * Each sample result is copied as a new row with a fresh id and no sample id, and tied to the
	 * delivery's id and version.
	 */
	private void createQualityDelivery(Connection conn, List listCaliMuestra, 
	        CencmbEntregas cmbEntrega) throws SQLException{
		for (int i = 0; i < listCaliMuestra.size(); i++) {
			CencmbCalidadResultados cmbCalidad = (CencmbCalidadResultados)listCaliMuestra.get(i);	
			CencmbCalidadResultados cmbCalidadDel = cmbCalidad.copy();
			cmbCalidadDel.newId(conn);
			cmbCalidadDel.setNullNCalidadMuestras();
			cmbCalidadDel.setNEntregas(cmbEntrega.getNEntregas());
			cmbCalidadDel.setCodVersion(cmbEntrega.getCodVersion());			
			cmbCalidadDel.insert(conn);
		}
	}
}
