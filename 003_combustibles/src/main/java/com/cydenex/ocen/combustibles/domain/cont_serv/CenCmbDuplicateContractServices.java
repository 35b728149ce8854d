/*
 * Copies a services contract, and the rows linked to it in the tables handled below, into a new
 * contract inside one database transaction. execute builds the locale's error bundle and hands off
 * to duplicateContractServices, which reads the source contract, inserts its copy under a fresh id
 * and code, then calls the per-table duplicate methods in a fixed order. Concepts and stores are
 * copied first because the old-to-new id maps they fill, held in two Hashtables, are read when
 * prices, deliveries and payments are re-linked. Nested children (price details, configuration
 * factors, delivery details, payment currencies and their invoices) are copied inside their
 * parent's loop under the parent's new id. The transaction is committed only after the historic
 * entry is saved, and any exception rolls it back.
 */
package com.cydenex.ocen.combustibles.domain.cont_serv;

import com.cydenex.ocen.combustibles.domain.common.CenCmbGeneratePriceFormulaElems;
import com.cydenex.ocen.combustibles.persistence.cont_serv.CencmbContServAlmac;
import com.cydenex.ocen.combustibles.persistence.cont_serv.CencmbContServBuques;
import com.cydenex.ocen.combustibles.persistence.cont_serv.CencmbContServPuertos;
import com.cydenex.ocen.combustibles.persistence.cont_serv.CencmbContServicios;
import com.cydenex.ocen.combustibles.persistence.cont_serv.CencmbContservConceptos;
import com.cydenex.ocen.combustibles.persistence.cont_serv.CencmbContservEntDet;
import com.cydenex.ocen.combustibles.persistence.cont_serv.CencmbContservEntregas;
import com.cydenex.ocen.combustibles.persistence.cont_serv.CencmbContservMonFacturas;
import com.cydenex.ocen.combustibles.persistence.cont_serv.CencmbContservPagos;
import com.cydenex.ocen.combustibles.persistence.cont_serv.CencmbContservPagosMonedas;
import com.cydenex.ocen.combustibles.persistence.cont_serv.CencmbContservPrecios;
import com.cydenex.ocen.combustibles.persistence.cont_serv.CencmbContservPreciosCfgFt;
import com.cydenex.ocen.combustibles.persistence.cont_serv.CencmbContservPreciosDet;
import com.cydenex.ocen.combustibles.servlets.cont_serv.DuplicateContractServicesResultDOMImpl;
import com.cydenex.ocen.combustibles.servlets.cont_serv.IDuplicateContractServicesRequest;
import com.cydenex.ocen.combustibles.util.CenCmbContractGenerals;
import com.cydenex.ocen.combustibles.util.CenCmbError;
import com.cydenex.ocen.combustibles.util.CenCmbSaveHistoric;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Request;
import isf.servlets.Result;
import isf.servlets.ResultDOMImpl;
import isf.servlets.Service;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * Service entry point whose request must also implement IDuplicateContractServicesRequest, because
 * duplicateContractServices casts it to that interface before reading any field.
 */
public class CenCmbDuplicateContractServices implements Service {

	/**
	 * This method receives a Request, duplicates the services contract it
	 * refers to, together with all its dependent rows, and returns a Result
	 * with the id of the new contract.
	 * @param request
	 * @return Result
	 * @throws BusinessRuleException
	 * @throws Exception
	 * @throws InvalidResult
	 * @throws InvalidRequest
	 */
	public Result execute(Request request) throws BusinessRuleException, Exception, InvalidResult, InvalidRequest {

		// This placeholder is replaced by the value of duplicateContractServices, so a normal
		// return hands back a DuplicateContractServicesResultDOMImpl holding the new contract id.
		Result rs = new ResultDOMImpl();
		Log log = Log.getInstance();
		log.trace("INIT duplicateContractServices");

		request.getLanguage();
		request.getCountry();
		request.getMethod();
		String methodName = null;

		// The bundle is built from the request's language and country codes and is used only to
		// resolve the message keys of the BusinessRuleExceptions thrown during duplication.
		ResourceBundle errorBundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenComResourceBundle",
				new Locale(request.getLanguage().getLanguageCode(), request.getCountry().getCountryCode()));

		// Any exception from the duplication propagates unchanged to the caller, in which case the
		// END trace below is not written.
		rs = duplicateContractServices(request, errorBundle, log);

		log.trace("END duplicateContractServices");
		return rs;
	}


	/**
	 * Duplicate a services contract
	 * 
	 * @param request
	 * @return Result
	 * @throws InvalidResult
	 * @throws InvalidRequest
	 * @throws BusinessRuleException
	 * @throws Exception
	 * 
	 */
	private DuplicateContractServicesResultDOMImpl duplicateContractServices(Request request,
			ResourceBundle errorBundle, Log log) throws InvalidResult, InvalidRequest, BusinessRuleException, Exception {
		/*Variables*/
		Pool dbPool = null;
		Connection conn = null;
		CencmbContServicios Cct_contract = null;
		CencmbContServicios Cct_contractOld = null;
		// Maps each old concept id to the id of its copy, both as Long; duplicateConcepts fills it
		// and duplicatePrizes, duplicateDeliveries and duplicatePays read it. Hsh_stores plays the
		// same role for stores.
		Hashtable Hsh_concepts = new Hashtable();
		Hashtable Hsh_stores = new Hashtable();
		// One timestamp for the contract row; each child method takes its own current time, so
		// child stamps can trail this one slightly.
		Date Dte_fecHorAct = new Date(new java.util.Date().getTime());
		boolean boo_result_historic;
		long lon_userId;
		long lon_n_cont_servicios_to_duplicate;
		long lon_n_cont_servicios_new;
		String Str_serviceTypeShortDescription;
		String Str_codContrato;

		/*Result*/
		DuplicateContractServicesResultDOMImpl rs = new DuplicateContractServicesResultDOMImpl();

		/*Request*/
		IDuplicateContractServicesRequest rq = (IDuplicateContractServicesRequest) request;

		/*We verify mandatory fields*/
		rq.validateMandatoryFields();

		try {
			/*We must catch a connection from the pool*/
			dbPool = Pool.getInstance();
			conn = dbPool.getConnection("dbcencom", this.getClass().getName());
			// With auto-commit off, every insert below belongs to one transaction that is either
			// committed after the historic entry or rolled back in the catch block.
			conn.setAutoCommit(false);

			/*Request fill variables*/
			lon_userId = rq.getUser().getId();
			// Id of the contract being copied; every top-level child search below filters on this
			// value.
			lon_n_cont_servicios_to_duplicate = rq.getNContServicios();

			/*Read contract servicies row to copy*/
			Cct_contractOld = CencmbContServicios.read(conn, lon_n_cont_servicios_to_duplicate);

			/*If we dont find the Contract Services, there is an error */
			if (Cct_contractOld == null) {
				// A missing source contract stops the work before anything is inserted, so the
				// rollback in the catch block has nothing to undo.
				throw new BusinessRuleException(CenCmbError.getString(errorBundle, "ErrorRegisterNotFoundInDatabase"),
						1L);
			}

			/*Duplicate the contract*/
			Cct_contract = Cct_contractOld.copy();
			// The copy keeps the source's field values; newId places a fresh key on it, which the
			// next line reads and which every child method then receives as the new parent id.
			Cct_contract.newId(conn);
			lon_n_cont_servicios_new = Cct_contract.getNContServicios();

			/*Generate the contract code - It is different to copied one */
			Str_serviceTypeShortDescription = Cct_contract.getCodTipoServicio();
			// The code is built from the state "BOR", the copy's service type code and its
			// start-of-validity date, and is then set on the copy so it replaces the source
			// contract's code.
			Str_codContrato = CenCmbContractGenerals.getNewCodeServiceContract("BOR",
					Str_serviceTypeShortDescription, Cct_contract.getFecVigenciaDesde());
			Cct_contract.setCodContrato(Str_codContrato);

			/*Set the new state */
			Cct_contract.setCodEstado("BOR");
			// Whatever the source's state and signature, the new contract starts in state "BOR"
			// with no signature date.
			Cct_contract.setNullFecFirma();

			/*Set the historic insertion*/
			Cct_contract.setNUsuario(lon_userId);
			// User and timestamp are set on the copy instead of being kept from the source. The
			// parent is inserted before any child, and concepts and stores must then be copied
			// before prices, deliveries and payments, because their re-linking looks up the maps
			// those two calls fill; moving them later would leave the lookups empty.
			Cct_contract.setFecHorActExtended(Dte_fecHorAct);

			/*We make the insert*/
			Cct_contract.insert(conn);

			/*We duplicate the concepts*/
			duplicateConcepts(conn, lon_n_cont_servicios_to_duplicate, lon_n_cont_servicios_new, Hsh_concepts,
					lon_userId);

			/*We duplicate the stores*/
			duplicateStores(conn, lon_n_cont_servicios_to_duplicate, lon_n_cont_servicios_new, Hsh_stores, lon_userId);

			/*We duplicate the prizes*/
			duplicatePrizes(conn, lon_n_cont_servicios_to_duplicate, lon_n_cont_servicios_new, Hsh_concepts, lon_userId,
					Hsh_stores);

			/*We duplicate the deliveries - Deliveries details will be duplicated as well */
			duplicateDeliveries(conn, lon_n_cont_servicios_to_duplicate, lon_n_cont_servicios_new, Hsh_concepts,
					Hsh_stores, lon_userId);

			/*We duplicate the pays - Paysdetails will be duplicated as well */
			duplicatePays(conn, lon_n_cont_servicios_to_duplicate, lon_n_cont_servicios_new, Hsh_concepts, lon_userId);

			/*We duplicate the ships*/
			duplicateShips(conn, lon_n_cont_servicios_to_duplicate, lon_n_cont_servicios_new, lon_userId);

			/*We duplicate the ports*/
			duplicatePorts(conn, lon_n_cont_servicios_to_duplicate, lon_n_cont_servicios_new, lon_userId);

			/*Save in historic */
			boo_result_historic = CenCmbSaveHistoric.saveHistoric(dbPool, conn, "CSE", "BOR",
					new Date(new java.util.Date().getTime()), "Alta de contrato de servicios",
					Cct_contract.getNContServicios(), lon_userId);

			// A false return from saveHistoric is treated as a failure: the exception reaches the
			// catch block and the new contract and all its copied children are rolled back.
			if (boo_result_historic != true) {
				throw new BusinessRuleException(CenCmbError.getString(errorBundle, "ErrorModifingRegister"), 1L);
			}
			// Reached only when every copy and the historic entry succeeded; this single commit
			// makes the whole duplicate visible at once.
			conn.commit();
			log.trace("Commit");

			/*We fill the result with the parameters*/
			rs.setNContServicios(lon_n_cont_servicios_new);

		} catch (Exception e) {
			// Only the message is logged here; the full exception is rethrown below for the
			// caller.
			log.error(e.getMessage());

			/*On error, rollback the transaction and throw again the error*/
			try {
				log.trace("Rollback");
				// A failure of the rollback itself is only logged, so the exception that reaches
				// the caller is always the original one.
				conn.rollback();
			} catch (Exception e2) {
				log.error(e2.toString());
			}

			// Rethrowing keeps the business error and its bundle message intact for the service
			// framework.
			throw e;

		} finally {
			// Runs on success and on failure, so the connection goes back to the pool under the
			// same name and class used to obtain it.
			dbPool.freeConnection("dbcencom", this.getClass().getName(), conn);
			conn = null;
		}

		// The result carries only the new contract id, set just after the commit.
		return rs;
	}

	/**
	 * Clones all the concepts
	 * 
	 * @param conn
	 * @param lon_n_parent_to_duplicate
	 * @param lon_n_parent_new
	 * @param Hsh_concepts
	 * @param lon_userId
	 * @throws Exception
	 */
	private void duplicateConcepts(Connection conn, long lon_n_parent_to_duplicate, long lon_n_parent_new,
			Hashtable Hsh_concepts, long lon_userId) throws Exception {
		Date Dte_fecHorAct = new Date(new java.util.Date().getTime());
		CencmbContservConceptos Ccc_contConceptos = null;
		CencmbContservConceptos Ccc_contConceptosOld = null;
		long lon_contConceptToDuplicate;
		long lon_contConceptNew;
		String Str_where = "";
		String Str_sort = "";

		// Concepts are read in ascending old id order, so copies are created in that same order.
		Str_sort = " N_CONTSERV_CONCEPTOS ASC ";
		Str_where = "N_CONT_SERVICIOS = " + lon_n_parent_to_duplicate;
		Vector Vec_contConceptos = CencmbContservConceptos.search(conn, Str_where, Str_sort);
		for (int i = 0; i < Vec_contConceptos.size(); i++) {
			Ccc_contConceptosOld = (CencmbContservConceptos) Vec_contConceptos.elementAt(i);

			Ccc_contConceptos = Ccc_contConceptosOld.copy();
			Ccc_contConceptos.newId(conn);

			/*We store the links between old and new id of concepts */
			lon_contConceptToDuplicate = Ccc_contConceptosOld.getNContservConceptos();
			lon_contConceptNew = Ccc_contConceptos.getNContservConceptos();
			// Example: old concept 10 copied as new concept 57 stores 10 -> 57; a later price,
			// delivery or payment row that pointed at 10 is saved pointing at 57.
			Hsh_concepts.put(new Long(lon_contConceptToDuplicate), new Long(lon_contConceptNew));

			// Without moving the parent id the copy would still belong to the source contract.
			Ccc_contConceptos.setNContServicios(lon_n_parent_new);
			Ccc_contConceptos.setNUsuario(lon_userId);
			Ccc_contConceptos.setFecHorActExtended(Dte_fecHorAct);
			Ccc_contConceptos.insert(conn);
		}
	}

	/**
	 * Clones all the stores
	 * 
	 * @param conn
	 * @param lon_n_parent_to_duplicate
	 * @param lon_n_parent_new
	 * @param Hsh_stores
	 * @param lon_userId
	 * @throws Exception
	 */
	private void duplicateStores(Connection conn, long lon_n_parent_to_duplicate, long lon_n_parent_new,
			Hashtable Hsh_stores, long lon_userId) throws Exception {
		Date Dte_fecHorAct = new Date(new java.util.Date().getTime());
		CencmbContServAlmac Ccc_contStores = null;
		CencmbContServAlmac Ccc_contStoresOld = null;
		long lon_contStoreToDuplicate;
		long lon_contStoreNew;
		String Str_where = "";
		String Str_sort = "";

		// No sort is given, which is harmless because the map below is keyed by old id, not by
		// position.
		Str_where = "N_CONT_SERVICIOS = " + lon_n_parent_to_duplicate;
		Vector Vec_contStores = CencmbContServAlmac.search(conn, Str_where, Str_sort);
		for (int i = 0; i < Vec_contStores.size(); i++) {
			Ccc_contStoresOld = (CencmbContServAlmac) Vec_contStores.elementAt(i);

			Ccc_contStores = Ccc_contStoresOld.copy();
			Ccc_contStores.newId(conn);

			/*We store the links between old and new id of stores*/
			lon_contStoreToDuplicate = Ccc_contStoresOld.getNContServAlmac();
			lon_contStoreNew = Ccc_contStores.getNContServAlmac();
			// Same role as the concept map: duplicatePrizes and duplicateDeliveries translate each
			// store link through it.
			Hsh_stores.put(new Long(lon_contStoreToDuplicate), new Long(lon_contStoreNew));

			Ccc_contStores.setNContServicios(lon_n_parent_new);
			Ccc_contStores.setNUsuario(lon_userId);
			Ccc_contStores.setFecHorActExtended(Dte_fecHorAct);
			Ccc_contStores.insert(conn);
		}
	}

	/**
	 * Copies the detail rows of one price row; the parent key here is a price id, not a contract
	 * id, and duplicatePrizes calls it once per price with the old and new price ids.
	 */
	private void duplicatePrizesDetail(Connection conn, long lon_n_parent_to_duplicate, long lon_n_parent_new,
			long lon_userId) throws Exception {
		Date Dte_fecHorAct = new Date(new java.util.Date().getTime());
		CencmbContservPreciosDet Ccc_contPrizesDet = null;
		CencmbContservPreciosDet Ccc_contPrizesDetOld = null;
		String Str_where = "";
		String Str_sort = "";

		Str_where = "N_CONTSERV_PRECIOS = " + lon_n_parent_to_duplicate;
		Vector Vec_contPrizes = CencmbContservPreciosDet.search(conn, Str_where, Str_sort);
		for (int i = 0; i < Vec_contPrizes.size(); i++) {
			Ccc_contPrizesDetOld = (CencmbContservPreciosDet) Vec_contPrizes.elementAt(i);

			Ccc_contPrizesDet = Ccc_contPrizesDetOld.copy();
			// Each copied detail keeps either a formula or a value, not both: a formula code of 0
			// nulls the formula and keeps the value, while a code such as 3 nulls the value and
			// keeps formula 3.
			if (Ccc_contPrizesDet.getCodFormula() == 0) {
				Ccc_contPrizesDet.setNullCodFormula();
			} else {
				Ccc_contPrizesDet.setNullValor();
			}

			// The fresh key is assigned after the formula/value choice and before the parent is
			// switched to the new price row.
			Ccc_contPrizesDet.newId(conn);
			Ccc_contPrizesDet.setNContservPrecios(lon_n_parent_new);
			Ccc_contPrizesDet.setNUsuario(lon_userId);
			Ccc_contPrizesDet.setFecHorActExtended(Dte_fecHorAct);
			// The detail must exist under its new id before its formula elements are copied,
			// because that copy is keyed by the old and new detail ids.
			Ccc_contPrizesDet.insert(conn);

			/* copies all price formula elements */
			CenCmbGeneratePriceFormulaElems.dupContServPricesFormElems(conn, lon_userId,
					Ccc_contPrizesDetOld.getNContservPreciosDet(), Ccc_contPrizesDet.getNContservPreciosDet());
		}

	}

	/**
	 * Clones all the prizes
	 * 
	 * @param conn
	 * @param lon_n_parent_to_duplicate
	 * @param lon_n_parent_new
	 * @param Hsh_concepts
	 * @param lon_userId
	 * @param Hsh_stores
	 * @throws Exception
	 */
	private void duplicatePrizes(Connection conn, long lon_n_parent_to_duplicate, long lon_n_parent_new,
			Hashtable Hsh_concepts, long lon_userId, Hashtable Hsh_stores) throws Exception {
		Date Dte_fecHorAct = new Date(new java.util.Date().getTime());
		CencmbContservPrecios Ccc_contPrizes = null;
		CencmbContservPrecios Ccc_contPrizesOld = null;
		long lon_nNContservConceptosOld;
		long lon_nNContServAlmacOld;
		long lon_contPrizeToDuplicate;
		long lon_contPrizeNew;
		String Str_where = "";
		String Str_sort = "";

		// Price rows are read in ascending concept link order.
		Str_sort = " N_CONTSERV_CONCEPTOS ASC ";
		Str_where = "N_CONT_SERVICIOS = " + lon_n_parent_to_duplicate;
		Vector Vec_contPrizes = CencmbContservPrecios.search(conn, Str_where, Str_sort);
		for (int i = 0; i < Vec_contPrizes.size(); i++) {
			Ccc_contPrizesOld = (CencmbContservPrecios) Vec_contPrizes.elementAt(i);

			/*We copy the element*/
			lon_contPrizeToDuplicate = Ccc_contPrizesOld.getNContservPrecios();
			Ccc_contPrizes = Ccc_contPrizesOld.copy();
			Ccc_contPrizes.newId(conn);
			lon_contPrizeNew = Ccc_contPrizes.getNContservPrecios();

			/*We change the parent id*/
			Ccc_contPrizes.setNContServicios(lon_n_parent_new);

			/*We set the links with the concepts*/
			lon_nNContservConceptosOld = Ccc_contPrizesOld.getNContservConceptos();
			// A link of 0 means the price has no concept, so the copy gets a null link instead of
			// a map lookup; any other value is translated, e.g. 10 becomes 57.
			if (lon_nNContservConceptosOld == 0) {
				Ccc_contPrizes.setNullNContservConceptos();
			} else {
				Ccc_contPrizes.setNContservConceptos((Long) Hsh_concepts.get(new Long(lon_nNContservConceptosOld)));
			}

			/*We set the links with the stores*/
			lon_nNContServAlmacOld = Ccc_contPrizesOld.getNContServAlmac();
			// The store link follows the same rule: 0 becomes null, anything else is translated
			// through the store map.
			if (lon_nNContServAlmacOld == 0) {
				Ccc_contPrizes.setNullNContServAlmac();
			} else {
				Ccc_contPrizes.setNContServAlmac((Long) Hsh_stores.get(new Long(lon_nNContServAlmacOld)));
			}

			Ccc_contPrizes.setNUsuario(lon_userId);
			Ccc_contPrizes.setFecHorActExtended(Dte_fecHorAct);
			Ccc_contPrizes.insert(conn);

			/*We duplicate the prizes detail and the configuration factors*/
			duplicatePrizesDetail(conn, lon_contPrizeToDuplicate, lon_contPrizeNew, lon_userId);
			// Details and configuration factors are copied after the price row is inserted,
			// reading children of the old price id and writing them under the new one.
			duplicatePricesConfFactors(conn, lon_contPrizeToDuplicate, lon_contPrizeNew, lon_userId);
		}
	}

	/**
	 * @param conn
	 * @param lon_n_parent_to_duplicate
	 * @param lon_n_parent_new
	 * @param lon_userId
	 * @throws Exception
	 */
	private void duplicateDeliveriesDetail(Connection conn, long lon_n_parent_to_duplicate, long lon_n_parent_new,
			long lon_userId) throws Exception {
		Date Dte_fecHorAct = new Date(new java.util.Date().getTime());
		CencmbContservEntDet Ccc_contDeliveryDet = null;
		CencmbContservEntDet Ccc_contDeliveryDetOld = null;
		String Str_where = "";
		String Str_sort = "";

		// Detail rows are selected by the delivery they belong to, not by the contract.
		Str_where = "N_CONTSERV_ENTREGAS = " + lon_n_parent_to_duplicate;
		Vector Vec_contDeliveries = CencmbContservEntDet.search(conn, Str_where, Str_sort);
		for (int i = 0; i < Vec_contDeliveries.size(); i++) {
			Ccc_contDeliveryDetOld = (CencmbContservEntDet) Vec_contDeliveries.elementAt(i);

			Ccc_contDeliveryDet = Ccc_contDeliveryDetOld.copy();
			Ccc_contDeliveryDet.newId(conn);
			Ccc_contDeliveryDet.setNContservEntregas(lon_n_parent_new);
			Ccc_contDeliveryDet.setNUsuario(lon_userId);
			Ccc_contDeliveryDet.setFecHorActExtended(Dte_fecHorAct);
			Ccc_contDeliveryDet.insert(conn);
		}
	}

	/**
	 * @param conn
	 * @param lon_n_parent_to_duplicate
	 * @param lon_n_parent_new
	 * @param Hsh_concepts
	 * @param Hsh_stores
	 * @param lon_userId
	 * @throws Exception
	 */
	private void duplicateDeliveries(Connection conn, long lon_n_parent_to_duplicate, long lon_n_parent_new,
			Hashtable Hsh_concepts, Hashtable Hsh_stores, long lon_userId) throws Exception {
		Date Dte_fecHorAct = new Date(new java.util.Date().getTime());
		CencmbContservEntregas Ccc_contDelivery = null;
		CencmbContservEntregas Ccc_contDeliveryOld = null;
		long lon_nNContservConceptosOld;
		long lon_nNContServAlmacOld;
		long lon_contDeliveryToDuplicate;
		long lon_contDeliveryNew;
		String Str_where = "";
		String Str_sort = "";

		Str_where = "N_CONT_SERVICIOS = " + lon_n_parent_to_duplicate;
		Vector Vec_contDeliveries = CencmbContservEntregas.search(conn, Str_where, Str_sort);
		for (int i = 0; i < Vec_contDeliveries.size(); i++) {
			Ccc_contDeliveryOld = (CencmbContservEntregas) Vec_contDeliveries.elementAt(i);

			/*We copy the element*/
			lon_contDeliveryToDuplicate = Ccc_contDeliveryOld.getNContservEntregas();
			Ccc_contDelivery = Ccc_contDeliveryOld.copy();
			Ccc_contDelivery.newId(conn);
			lon_contDeliveryNew = Ccc_contDelivery.getNContservEntregas();

			/*We change the parent id*/
			Ccc_contDelivery.setNContServicios(lon_n_parent_new);

			/*We set the links with the concepts*/
			lon_nNContservConceptosOld = Ccc_contDeliveryOld.getNContservConceptos();
			// As with prices, 0 clears the concept link and any other value is translated through
			// the concept map; the store link below follows the same rule.
			if (lon_nNContservConceptosOld == 0) {
				Ccc_contDelivery.setNullNContservConceptos();
			} else {
				Ccc_contDelivery.setNContservConceptos((Long) Hsh_concepts.get(new Long(lon_nNContservConceptosOld)));
			}

			/*We set the links with the stores*/
			lon_nNContServAlmacOld = Ccc_contDeliveryOld.getNContServAlmac();
			if (lon_nNContServAlmacOld == 0) {
				Ccc_contDelivery.setNullNContServAlmac();
			} else {
				Ccc_contDelivery.setNContServAlmac((Long) Hsh_stores.get(new Long(lon_nNContServAlmacOld)));
			}
			Ccc_contDelivery.setNUsuario(lon_userId);
			Ccc_contDelivery.setFecHorActExtended(Dte_fecHorAct);
			// The delivery must be inserted first so its detail rows can be written under its new
			// id.
			Ccc_contDelivery.insert(conn);

			/*We duplicate the deliveries detail*/
			duplicateDeliveriesDetail(conn, lon_contDeliveryToDuplicate, lon_contDeliveryNew, lon_userId);
		}

	}

	/**
	 * @param conn
	 * @param lon_n_parent_to_duplicate
	 * @param lon_n_parent_new
	 * @param lon_userId
	 * @throws Exception
	 */
	private void duplicatePaysDetailMonFacturas(Connection conn, long lon_n_parent_to_duplicate, long lon_n_parent_new,
			long lon_userId) throws Exception {
		Date Dte_fecHorAct = new Date(new java.util.Date().getTime());
		CencmbContservMonFacturas Ccc_contPaysFactDet = null;
		CencmbContservMonFacturas Ccc_contPaysFactDetOld = null;
		String Str_where = "";
		String Str_sort = "";

		// Invoice rows hang from a payment currency row, the third level under the contract:
		// contract, payment, currency, invoice.
		Str_where = "N_CONTSERV_PAGOS_MONEDAS = " + lon_n_parent_to_duplicate;

		Vector Vec_contPaysFac = CencmbContservMonFacturas.search(conn, Str_where, Str_sort);
		for (int i = 0; i < Vec_contPaysFac.size(); i++) {
			Ccc_contPaysFactDetOld = (CencmbContservMonFacturas) Vec_contPaysFac.elementAt(i);

			Ccc_contPaysFactDet = Ccc_contPaysFactDetOld.copy();
			Ccc_contPaysFactDet.newId(conn);
			Ccc_contPaysFactDet.setNContservPagosMonedas(lon_n_parent_new);
			Ccc_contPaysFactDet.setNUsuario(lon_userId);
			Ccc_contPaysFactDet.setFecHorActExtended(Dte_fecHorAct);
			Ccc_contPaysFactDet.insert(conn);
		}
	}

	/**
	 * @param conn
	 * @param lon_n_parent_to_duplicate
	 * @param lon_n_parent_new
	 * @param Hsh_concepts
	 * @param lon_userId
	 * @throws Exception
	 */
	private void duplicatePaysDetailPagosMonedas(Connection conn, long lon_n_parent_to_duplicate, long lon_n_parent_new,
			Hashtable Hsh_concepts, long lon_userId) throws Exception {
		Date Dte_fecHorAct = new Date(new java.util.Date().getTime());
		CencmbContservPagosMonedas Ccc_contPaysMoneDet = null;
		CencmbContservPagosMonedas Ccc_contPaysMoneDetOld = null;
		long lon_contPayToDuplicate;
		long lon_contPayNew;
		String Str_where = "";
		String Str_sort = "";

		// Currency rows are selected by the payment they belong to; the concept map is passed in
		// but the rows copied here are not re-linked to concepts.
		Str_where = "N_CONTSERV_PAGOS = " + lon_n_parent_to_duplicate;

		Vector Vec_contPaysMon = CencmbContservPagosMonedas.search(conn, Str_where, Str_sort);
		for (int i = 0; i < Vec_contPaysMon.size(); i++) {
			Ccc_contPaysMoneDetOld = (CencmbContservPagosMonedas) Vec_contPaysMon.elementAt(i);

			/*We copy the element*/
			lon_contPayToDuplicate = Ccc_contPaysMoneDetOld.getNContservPagosMonedas();
			Ccc_contPaysMoneDet = Ccc_contPaysMoneDetOld.copy();
			Ccc_contPaysMoneDet.newId(conn);
			lon_contPayNew = Ccc_contPaysMoneDet.getNContservPagosMonedas();

			/*We change the parent id*/
			Ccc_contPaysMoneDet.setNContservPagos(lon_n_parent_new);
			Ccc_contPaysMoneDet.setNUsuario(lon_userId);
			Ccc_contPaysMoneDet.setFecHorActExtended(Dte_fecHorAct);
			// Inserting before the invoice copy lets those invoices point at this new currency id.
			Ccc_contPaysMoneDet.insert(conn);

			/*We duplicate the invoices of the currency*/
			duplicatePaysDetailMonFacturas(conn, lon_contPayToDuplicate, lon_contPayNew, lon_userId);
		}

	}

	/**
	 * @param conn
	 * @param lon_n_parent_to_duplicate
	 * @param lon_n_parent_new
	 * @param Hsh_concepts
	 * @param lon_userId
	 * @throws Exception
	 */
	private void duplicatePays(Connection conn, long lon_n_parent_to_duplicate, long lon_n_parent_new,
			Hashtable Hsh_concepts, long lon_userId) throws Exception {
		Date Dte_fecHorAct = new Date(new java.util.Date().getTime());
		CencmbContservPagos Ccc_contPays = null;
		CencmbContservPagos Ccc_contPaysOld = null;
		long lon_nNContservConceptosOld;
		long lon_contPaysToDuplicate;
		long lon_contPaysNew;
		String Str_where = "";
		String Str_sort = "";

		Str_where = "N_CONT_SERVICIOS = " + lon_n_parent_to_duplicate;
		Vector Vec_contPays = CencmbContservPagos.search(conn, Str_where, Str_sort);
		for (int i = 0; i < Vec_contPays.size(); i++) {
			Ccc_contPaysOld = (CencmbContservPagos) Vec_contPays.elementAt(i);

			/*We copy the element*/
			lon_contPaysToDuplicate = Ccc_contPaysOld.getNContservPagos();
			Ccc_contPays = Ccc_contPaysOld.copy();
			Ccc_contPays.newId(conn);
			lon_contPaysNew = Ccc_contPays.getNContservPagos();

			/*We change the parent id*/
			Ccc_contPays.setNContServicios(lon_n_parent_new);

			/*We set the links with the concepts*/
			lon_nNContservConceptosOld = Ccc_contPaysOld.getNContservConceptos();
			// Same rule as prices and deliveries with the test inverted: a nonzero concept link is
			// translated through the map and 0 becomes null; payments carry no store link.
			if (lon_nNContservConceptosOld != 0) {
				Ccc_contPays.setNContservConceptos((Long) Hsh_concepts.get(new Long(lon_nNContservConceptosOld)));
			} else {
				Ccc_contPays.setNullNContservConceptos();
			}
			Ccc_contPays.setNUsuario(lon_userId);
			Ccc_contPays.setFecHorActExtended(Dte_fecHorAct);
			// The payment is inserted before its currencies, which are copied under the new
			// payment id.
			Ccc_contPays.insert(conn);

			/*We duplicate the pays currencies*/
			duplicatePaysDetailPagosMonedas(conn, lon_contPaysToDuplicate, lon_contPaysNew, Hsh_concepts, lon_userId);
		}

	}

	/**
	 * @param conn
	 * @param nContServiciosOld
	 * @param nContServiciosNew
	 * @param userId
	 * @throws Exception
	 */
	private void duplicateShips(Connection conn, long nContServiciosOld, long nContServiciosNew, long userId)
			throws Exception {
		Date dateFecHorAct = new Date(new java.util.Date().getTime());
		List listShipsOld = new ArrayList();
		CencmbContServBuques cmbContServBuquesOld;
		CencmbContServBuques cmbContServBuquesNew;
		String strWhere = "";
		int i;

		// Ships carry no concept or store links, so only the parent contract, user and timestamp
		// change on each copy.
		strWhere = "N_CONT_SERVICIOS = " + nContServiciosOld;
		listShipsOld = CencmbContServBuques.search(conn, strWhere, "");
		for (i = 0; i < listShipsOld.size(); i++) {
			cmbContServBuquesOld = (CencmbContServBuques) listShipsOld.get(i);

			cmbContServBuquesNew = cmbContServBuquesOld.copy();
			cmbContServBuquesNew.newId(conn);
			cmbContServBuquesNew.setNContServicios(nContServiciosNew);
			cmbContServBuquesNew.setNUsuario(userId);
			cmbContServBuquesNew.setFecHorActExtended(dateFecHorAct);
			cmbContServBuquesNew.insert(conn);
		}

	}

	/**
	 * @param conn
	 * @param nContServiciosOld
	 * @param nContServiciosNew
	 * @param userId
	 * @throws Exception
	 */
	private void duplicatePorts(Connection conn, long nContServiciosOld, long nContServiciosNew, long userId)
			throws Exception {
		Date dateFecHorAct = new Date(new java.util.Date().getTime());
		List listPortsOld = new ArrayList();
		CencmbContServPuertos cmbContServPuertosOld;
		CencmbContServPuertos cmbContServPuertosNew;
		String strWhere = "";
		int i;

		// Ports are copied like ships: a fresh key, the new contract as parent, then the current
		// user and timestamp.
		strWhere = "N_CONT_SERVICIOS = " + nContServiciosOld;
		listPortsOld = CencmbContServPuertos.search(conn, strWhere, "");
		for (i = 0; i < listPortsOld.size(); i++) {
			cmbContServPuertosOld = (CencmbContServPuertos) listPortsOld.get(i);

			cmbContServPuertosNew = cmbContServPuertosOld.copy();
			cmbContServPuertosNew.newId(conn);
			cmbContServPuertosNew.setNContServicios(nContServiciosNew);
			cmbContServPuertosNew.setNUsuario(userId);
			cmbContServPuertosNew.setFecHorActExtended(dateFecHorAct);
			cmbContServPuertosNew.insert(conn);
		}
	}

	/**
	 * @param conn
	 * @param nPriceToDuplicate
	 * @param nPriceNew
	 * @param lUserId
	 * @throws SQLException
	 * @throws GcgcCorruptedRegisterException
	 */
	private void duplicatePricesConfFactors(Connection conn, long nPriceToDuplicate, long nPriceNew, long lUserId)
			throws SQLException, GcgcCorruptedRegisterException {
		Date dtCurrentTime = new Date(new java.util.Date().getTime());
		List vCntSrvPrices;
		CencmbContservPreciosCfgFt pCtSvPrecCfgFtNew = null;
		CencmbContservPreciosCfgFt pCtSvPrecCfgFtOld = null;
		String sWhere = "";

		sWhere = "N_CONTSERV_PRECIOS = " + nPriceToDuplicate;
		// Factors are selected by the old price id, with null passed for the sort.
		vCntSrvPrices = CencmbContservPreciosCfgFt.search(conn, sWhere, null);
		for (int i = 0; i < vCntSrvPrices.size(); i++) {
			pCtSvPrecCfgFtOld = (CencmbContservPreciosCfgFt) vCntSrvPrices.get(i);
			pCtSvPrecCfgFtNew = pCtSvPrecCfgFtOld.copy();

			pCtSvPrecCfgFtNew.newId(conn);
			// Each factor copy is moved under the new price row and stamped with the current user
			// and time before insertion.
			pCtSvPrecCfgFtNew.setNContservPrecios(nPriceNew);
			pCtSvPrecCfgFtNew.setNUsuario(lUserId);
			pCtSvPrecCfgFtNew.setFecHorActExtended(dtCurrentTime);

			pCtSvPrecCfgFtNew.insert(conn);
		}
	}

}
