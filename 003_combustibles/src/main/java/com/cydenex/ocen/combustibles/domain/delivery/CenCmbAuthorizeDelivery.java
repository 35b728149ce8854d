/*
 * Authorizes, in one request, a batch of fuel deliveries, dispatches or sales. Each accepted
 * delivery leaves the pending state and becomes normal, transit or virtual, while stock
 * existences, lots, contracts, fuel requests and supply units are updated to match. execute loads
 * the error bundle and calls authorizeDelivery, which opens one connection with autocommit off and
 * treats each supply unit once through a chain of checks: contract state, older pending
 * deliveries, movement type, then contract and lot definition. After all units it recalculates
 * existences, moves contracts, requests and supply units to in course, sends quality data to the
 * laboratory and closes fulfilled requests, then commits once. The per-unit counters, the lock
 * cache, the existence hash tables and vDatasRecalculate are instance fields filled during the
 * batch and read at its end, so the final recalculation has to run after every authorization step;
 * any exception rolls the whole batch back.
 */
package com.cydenex.ocen.combustibles.domain.delivery;
import com.cydenex.ocen.combustibles.domain.common.CenCmbAnalysisInLab;
import com.cydenex.ocen.combustibles.domain.common.CenCmbParamFuncComb;
import com.cydenex.ocen.combustibles.persistence.cont_comb.CencmbContratos;
import com.cydenex.ocen.combustibles.persistence.delivery.CencmbEntregas;
import com.cydenex.ocen.combustibles.persistence.existences.CencmbMermTranRechVirt;
import com.cydenex.ocen.combustibles.persistence.pet_comb.CencmbPeticionesComb;
import com.cydenex.ocen.combustibles.persistence.shipment.CencmbShipment;
import com.cydenex.ocen.combustibles.persistence.us.CencmbMarcosEntrega;
import com.cydenex.ocen.combustibles.servlets.delivery.AuthorizeDeliveryRequestDOMImpl;
import com.cydenex.ocen.combustibles.servlets.delivery.AuthorizeDeliveryResultDOMImpl;
import com.cydenex.ocen.combustibles.servlets.delivery.IAuthorizeDeliveryRequest;
import com.cydenex.ocen.combustibles.util.CenCmbDate;
import com.cydenex.ocen.combustibles.util.CenCmbError;
import com.cydenex.ocen.combustibles.util.CenCmbSaveHistoric;
import com.cydenex.ocen.util.CenRqHeaderData;

import isf.db.Pool;
import isf.servlets.BusinessRuleException;
import isf.servlets.Country;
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
import java.sql.Date;
import java.sql.SQLException;
import java.sql.Savepoint;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;
import com.cydenex.ocen.combustibles.persistence.cont_comb.CencmbContEntDetalle;
import com.cydenex.ocen.combustibles.persistence.cont_comb.CencmbContEntregas;
import com.cydenex.ocen.combustibles.persistence.cont_comb.CencmbContratosComb;
import com.cydenex.ocen.combustibles.util.CenCmbShared;
import com.cydenex.ocen.combustibles.domain.us.CenCmbSupplyUnitUtil;
import com.cydenex.ocen.combustibles.domain.common.CenCmbStateChangeSupplyUnit;
import com.cydenex.ocen.combustibles.domain.existences.CenCmbCalculateExistences;
import com.cydenex.ocen.combustibles.domain.existences.CenCmbUpdateExistences;
import com.cydenex.ocen.combustibles.persistence.us.CencmbUnidadSumin;
import com.cydenex.ocen.combustibles.servlets.existences.ICenCmbUpdateExistencesExtendedRequest;
import java.util.Enumeration;
import com.cydenex.ocen.combustibles.domain.common.CenCmbChangeStateElement;
import com.cydenex.ocen.combustibles.domain.pet_comb.CenCmbCalculateCdg;
import com.cydenex.ocen.combustibles.servlets.delivery.IAuthorizeDeliveryResult;
import com.cydenex.ocen.combustibles.persistence.existences.CencmbExistencias;
import com.cydenex.ocen.combustibles.persistence.delivery.CencmbEntregasLotes;
import com.cydenex.ocen.combustibles.persistence.delivery.CencmbEntregasLotesHelper;
import java.sql.Timestamp;
import isf.domain.gcqs.GcqsQuerySystem;
import isf.util.GcqsQuerySystemException;
import java.sql.ResultSet;
import java.util.Calendar;
import com.cydenex.ocen.combustibles.domain.common.CenCmbBdiElements;
import com.cydenex.ocen.combustibles.domain.common.CenCmbStores;
import com.cydenex.ocen.combustibles.persistence.delivery.CencmbCalidadMuestras;
import com.cydenex.ocen.combustibles.persistence.delivery.CencmbCalidadResultados;
import java.util.ArrayList;
import java.util.HashMap;
import com.cydenex.ocen.bdi.funexp.helper.CenBdiSearchUserInfoData;
import com.cydenex.ocen.bdi.funexp.helper.CenBdiSearchUserInfoHelper;
import com.cydenex.ocen.combustibles.domain.common.CenCmbOpenMonth;
import com.cydenex.ocen.combustibles.domain.existences.CenCmbExistencesUtil;
import com.cydenex.ocen.combustibles.domain.pet_comb.CenCmbStateChangeRequest;
import com.cydenex.ocen.combustibles.persistence.existences.CencmbCalidadExistencias;

/**
 * Implements the platform Service contract. The fields below hold state for one request: execute
 * does not clear them, and the helper methods read and write them in place instead of passing them
 * as arguments.
 */
public class CenCmbAuthorizeDelivery implements Service {

	/**
	 * Storage type copied from the request (EC, EO and IN are tested).
	 * checkContractTypeDefinitionLote and contractPunctualFrameFrameNoLinked read it to choose
	 * which authorization branch applies to a supply unit.
	 */
	private String str_storageType = "";

	/**
	 * Language code of the request. It is passed to each CenCmbUpdateExistences built while
	 * recording stock movements.
	 */
	private String str_language = "";

	/**
	 * Country code of the request, passed alongside the language code to each
	 * CenCmbUpdateExistences instance.
	 */
	private String str_country = "";

	/**
	 * The request, kept for helpers that do not receive it as a parameter. setHistoricFuelRequest,
	 * the CDG recalculation and the EA branch of contractPunctualFrameFrameNoLinked pass it on
	 * from here.
	 */
	private Request rq_request = null;

	/**
	 * One Vector per supply unit met in the batch, created by treatSupplyUnit. Element 0 is the
	 * unit number as a Long, 1 its code and 2 its name; elements 3 to 15 are Long counters that
	 * updateVSuppliesUnit increments and generateResult copies into the result. A full entry has
	 * totalIndex elements.
	 */
	Vector vSuppliesUnit = new Vector();

	// Cabecera
	int inUnidadSumin = 0;
	/**
	 * Position of the supply unit code string inside each vSuppliesUnit entry; generateResult
	 * copies it into the result.
	 */
	int icodUdSumin = 1;
	/**
	 * Position of the supply unit name string inside each vSuppliesUnit entry.
	 */
	int inomUdSumin = 2;

	// Totalizadores pestaña AutorizaciónEntregas
	/**
	 * Indexes of the supply unit counters updated through updateVSuppliesUnit.
	 */
	// Indices of the per-supply-unit counters updated through updateVSuppliesUnit
	int inDeliveriesAuthorized = 3;
	/**
	 * Counter for deliveries refused because the contract quantity plus its real allowance would
	 * be exceeded. It also receives the lots left without a state by generationLotes, and the rest
	 * of a unit when contractsSuplliesWithoutLote stops early.
	 */
	int iexcessQuantityContract = 4;
	/**
	 * Counter for deliveries not authorized because older pending deliveries exist for the same
	 * unit and frame, or because a lot came after an accumulated-limit breach in generationLotes.
	 */
	int ibeforeNoAuthorize = 5;
	/**
	 * Counter for deliveries whose previous frame holds no positive transit quantity, counted for
	 * the whole unit by checkDeliveriesBeforeDate.
	 */
	int ibeforeFrame = 6;
	/**
	 * Shares position 10 with ienoughQuantity, so dispatches refused for lack of stock and sales
	 * refused for lack of stock add to the same counter.
	 */
	private final int iexpenoughQuantity = 10;

	// Totalizadores pestaña AutorizaciónVentas
	int istateContract = 7;
	/**
	 * Counter for units or deliveries failing the fuel request rule. This covers a MAR contract
	 * where no delivery carries a request, a delivery without a request when others have one, and
	 * a request that is neither accepted nor received.
	 */
	int iasociatedFuel = 8;
	/**
	 * Counter for first-level deliveries of CO units held because their frame already has
	 * non-pending deliveries.
	 */
	int ipendingLink = 9;
	/**
	 * Counter for deliveries refused because the origin store element or origin transit does not
	 * hold enough quantity, or because the stock update in updateTableExistences failed.
	 */
	int ienoughQuantity = 10;
	/**
	 * Counter for deliveries dated outside the contract validity range. Both
	 * contractsSuplliesWithoutLote and generationLotes add to it.
	 */
	int idateDeliveryOutDatesValidates = 11;
	/**
	 * Counter for deliveries refused because the accumulated real limit up to the delivery date
	 * would be exceeded.
	 */
	int iexcessLimitReales = 12;

	// pestaña AutorizaciónExpediciones
	int inotQualityUSExpd = 13;
	/**
	 * Counter for deliveries rejected by checkCorrecQuality, whose correction parameters are
	 * missing for the central.
	 */
	int inotCorrecQuality = 14;
	/**
	 * Counter for deliveries whose updateQuantityShipment call returned false.
	 */
	int iexecsQuantityPetition = 15;

	// Total Index
	int totalIndex = 16;

	/**
	 * Passed unchanged to every checkCorrecQuality call in this method.
	 *
	 * Read by checkCorrecQuality for every delivery. This method never sets them.
	 */
	String mejValidacionParamCorreccion = "";
	/**
	 * Value of the UPDATE_QUANTITY_SHIPMENT user parameter. Only "S" lets updateQuantityShipment
	 * reduce the linked shipment's theoretical quantity.
	 */
	private String updateShipment = null;

	/**
	 * Central code of the first delivery's store, set by authorizeDelivery. It is -1 when that
	 * store is unknown and stays 0 when the first delivery cannot be read. It is passed to every
	 * correction-quality check and to the laboratory step.
	 */
	long lonCodCentral = 0;
	/**
	 * Cache of [delivery number, version, next lock] vectors used by getOptimistLock. Several
	 * updates of one delivery inside the batch get successive lock values instead of reusing the
	 * one sent by the client.
	 */
	Vector vOptimistLocks = new Vector();
	/**
	 * Number of lot periods passed to getQuantityLimitsUntilDate when the accumulated real limit
	 * is checked.
	 *
	 * This holds state between calls. getDeliveriesAuthorized resets it to 1 and counts periods
	 * only for SEM/MEN/ANU, so concurrent calls on one instance share and overwrite it.
	 */
	int int_periodosLotes = 1;

	private static final int _INIT_SIZE = 1000;
	/**
	 * Hash Table to save StorageElements and dates
	 */
	private Hashtable hashTable = new Hashtable();
	/**
	 * Hash Table to save SupplyUnits, frames and dates
	 */
	private Hashtable hashTableVector = new Hashtable();
	/**
	 * Vector to save Values of Store, Unit and TermenCon
	 */
	private Vector vDatasRecalculate = new Vector();

	/**
	 * Service entry point. It stores the request and its language and country codes in fields for
	 * the helpers, loads the error bundle for that locale and delegates to authorizeDelivery. The
	 * result then gets the request's method.
	 */
	public Result execute(Request request)
			throws BusinessRuleException, Exception, InvalidResult,
			InvalidRequest {

		// Placeholder only; it is replaced by the object authorizeDelivery returns.
		Result rs = new ResultDOMImpl();
		Log log = Log.getInstance();
		log.trace("INIT authorizeDelivery");

		// Stored before any helper runs, because several helpers read rq_request instead of
		// receiving the request as a parameter.
		rq_request = request;
		Language language = request.getLanguage();
		str_language = language.getLanguageCode().toString();
		Country country = request.getCountry();
		str_country = country.getCountryCode().toString();
		Method method = request.getMethod();

		// Resource bundle for error messages
		java.util.ResourceBundle errorBundle = java.util.ResourceBundle.getBundle(
				"com.cydenex.ocen.util.bundle.CenComResourceBundle", new Locale(request.getLanguage()
                        .getLanguageCode(), request.getCountry()
                        .getCountryCode()));

		// Any exception propagates from here after authorizeDelivery has rolled back and freed its
		// connection.
		rs = authorizeDelivery(request, errorBundle, log);

		log.trace("END authorizeDelivery");

		// Add the method to the result
		rs.setMethod(method);

		return rs;

	}

	/**
	 * This method authorizes a list of deliveries that meet the criteria.
	 * 
	 * @param request
	 * XML request
	 * @param errorBundle
	 * errorBundle error labels
	 * @param log
	 * The log
	 * 
	 * @return Result result
	 * 
	 * @exception InvalidResult if it is executed a SQL sentence incorrectly
	 * @exception InvalidRequest if there are any validation fields of the XML.
	 * @exception BusinessRuleException if the contract is not valid.
	 * @exception SQLException if there is a SQL problem
	 * @exception Exception if there is a problem
	 * 
	 */
	private AuthorizeDeliveryResultDOMImpl authorizeDelivery(Request request,
			ResourceBundle errorBundle, Log log) throws InvalidResult,
			InvalidRequest, BusinessRuleException, SQLException, Exception {

		// Pool objects
		Pool dbPool = null;
		Connection conn = null;

		// Extract the request
		AuthorizeDeliveryRequestDOMImpl rq = (AuthorizeDeliveryRequestDOMImpl) request;

		// Create the return object
		AuthorizeDeliveryResultDOMImpl rs = new AuthorizeDeliveryResultDOMImpl();

		// Data request
		IAuthorizeDeliveryRequest.DeliveriesList deliveriesList = rq.getDeliveriesList();
		// Quality parameters keyed by delivery. It may be null: checkCorrecQuality then accepts
		// every delivery, and checkQualityParameters returns an empty list.
		IAuthorizeDeliveryRequest.ParametersList parametersList = rq.getParametersList();

		// Mandatory fields are checked before any connection is opened from the pool.
		rq.validateMandatoryFields();

		// Parameter for the validation of the correction quality parameters
		mejValidacionParamCorreccion = CenCmbParamFuncComb.getParamStringByUser(
				conn, rq.getUser().getId(), "MEJ_VALIDACION_PARAMETROS_CORRECCION",
				errorBundle);

		// Read once per request and kept in a field, because updateQuantityShipment is called from
		// many branches that do not receive it.
		updateShipment = CenCmbParamFuncComb.getParamStringByUser(conn, rq.getUser()
				.getId(), "UPDATE_QUANTITY_SHIPMENT", errorBundle);

		// Number of delivery lines in the request. The main loop and most helpers iterate over all
		// of them, filtering by supply unit.
		int deliveriesListCount = deliveriesList.getDeliveriesCount();

		// Cut-off date: pending deliveries dated before it block a supply unit in
		// checkDeliveriesBeforeDate.
		Date firstFilter = new Date(rq.getDateFirstFilter().getTime());

		// Movement type for the whole batch. checkMovementTypeAuthorizeExpedition dispatches on
		// ENT (deliveries), EXP (dispatches) and VEN (sales).
		String movement = rq.getMovement();
		long user = request.getUser().getId();

		// Kept in a field because the contract and punctual-frame branches read it deep in the
		// call chain.
		str_storageType = rq.getStorageType();

		try {
			
			// Connection to database
			dbPool = Pool.getInstance();
			// One pooled connection carries the whole batch. Every helper receives it, so all
			// changes commit or roll back together.
			conn = dbPool.getConnection("dbcencom", this.getClass().getName());

			// Set autocommit to false
			conn.setAutoCommit(false);

    		// Company of the first delivery; every company-level parameter below is read for it.
    		long lonCodCompany = 0;

			// Central and company come only from the first delivery of the list, through its
			// store.
			List listDatas = getCodCentralCompany(conn, deliveriesList,	deliveriesListCount, log);
			// The list is empty when the request has no deliveries or the first one cannot be
			// read; both codes then keep their initial values.
			if (!listDatas.isEmpty()) {
				lonCodCentral = ((Long) listDatas.get(0)).longValue();
				lonCodCompany = ((Long) listDatas.get(1)).longValue();
			}
			
			Log.getInstance().trace("BEGIN PUNTO 0");

			CencmbContratos cencmbContratos = null;

			// Holds the unit of the delivery being looked at; reassigned on each line of the loop.
			long nUnidadSumin = 0l;
			long nMarcosEntrega = 0l;
			String codTipoUdSumin = "";

			// Process each delivery line.
			for (int i = 0; i < deliveriesListCount; i++) {
				// Set when the unit may go on to the older-pending check. Every path that leaves
				// it false has either counted the unit's deliveries under a refusal counter or
				// skipped the unit without counting.
				boolean goToPoint1 = false;
				// Get information current delivery.
				IAuthorizeDeliveryRequest.DeliveriesList.Deliveries delivery = (IAuthorizeDeliveryRequest.DeliveriesList.Deliveries) deliveriesList.getDeliveries(i);
				nUnidadSumin = delivery.getNUnidadSumin().longValue();
				nMarcosEntrega = delivery.getNMarcosEntrega().longValue();
				codTipoUdSumin = delivery.getCodTipoUdSumin();

				// Only the first delivery of each unit is handled in this loop: treatSupplyUnit
				// returns true once the unit is registered. Each helper below loops over the whole
				// list filtering by unit, so all of the unit's deliveries are treated in that one
				// pass. A unit that cannot be read is never registered, so each of its lines goes
				// through the checks and its counters are not kept.
				if (treatSupplyUnit(conn, nUnidadSumin)) {
					continue;
				}

				// line delivery definition
				if (delivery.getCodTipoUdSumin().equals("EA")
						|| (!CenCmbCommonDeliveryProcess.isFirstFrame(conn,
								delivery.getNEntregas().longValue(),
								delivery.getCodVersion().longValue(), errorBundle))
						|| delivery.getCodTipoUdSumin().equals("VE")) {
					// EA and VE units, and deliveries that are not in the first frame of their
					// unit, go straight to the older-pending check without contract validation.
					goToPoint1 = true;
				} else {

					// read the contract related to the delivery.
					cencmbContratos = getContract(conn, nUnidadSumin,
							nMarcosEntrega);

					// No contract was found: the unit type is not CO, AL or VE, it has no fuel
					// contract link, or a record is missing. The unit is skipped and nothing is
					// counted.
					if (cencmbContratos == null) {
						continue;
					}
					
					// If state contract is not current or in force
					String strStateContract = cencmbContratos.getCodEstado();
					// A contract neither in force (VIG) nor in course (CUR) blocks every delivery
					// of the unit; countDeliveries gives the number added to the contract state
					// counter.
					if (!strStateContract.equals("VIG")
							&& !strStateContract.equals("CUR")) {
						// Count authorized deliveries and subtract the ones that are not authorized.	
						int value = countDeliveries(deliveriesList, nUnidadSumin);
						updateVSuppliesUnit(istateContract, value, nUnidadSumin);
					}

					// Only current or in force contracts.
					if (strStateContract.equals("VIG")
							|| strStateContract.equals("CUR")) {
						// The date of this first delivery stands for the whole unit in the
						// validity test below.
						Date dateDelivery = new Date(delivery.getDateDelivery().getTime());

						// Contract expired before the delivery date
						if (cencmbContratos.getFecVigenciaHasta().before(dateDelivery)
								&& CenCmbDate.compareDate(dateDelivery,	cencmbContratos.getFecVigenciaHasta()) != 0) {
							
							// Contract ended strictly before the delivery day. compareDate removes
							// the same-day case, where before() alone would be true if the
							// delivery time is later than the stored end.
							int value = countDeliveries(deliveriesList, nUnidadSumin);
							updateVSuppliesUnit(istateContract, value, nUnidadSumin);

						}
						else if (!cencmbContratos.getCodTipoContrato().equals("MAR")) {
							// Contracts other than MAR need no fuel request check.
							goToPoint1 = true;
						}
						else if (requestFuel(deliveriesList, nUnidadSumin)) {
							// A MAR contract goes on only when at least one delivery of the unit
							// carries a fuel request number.
							goToPoint1 = true;
						}
						else {
							// A MAR contract where no delivery of the unit has a fuel request:
							// every delivery of the unit is counted as missing associated fuel.
							int value = countDeliveries(deliveriesList, nUnidadSumin);
							updateVSuppliesUnit(iasociatedFuel, value, nUnidadSumin);
						}
					}
				}
				if (goToPoint1) {
					Log.getInstance().trace("PUNTO 1");
					
					// Checks older pending deliveries, then sets the quality type and runs the
					// movement-specific authorization for every delivery of this unit.
					checkDeliveriesBeforeDate(conn, request, deliveriesList, nUnidadSumin, nMarcosEntrega, firstFilter,
						codTipoUdSumin, movement, user, errorBundle, log, parametersList);
				}
			}

			// Runs once after all units. Each storage element and frame collected in the hash
			// tables is recalculated once, from its earliest touched date, instead of once per
			// delivery.
			recalculateExistences(hashTable, hashTableVector, conn, vDatasRecalculate, user, log, errorBundle);

			Log.getInstance().trace("PUNTO 7");

			// Walks vSuppliesUnit, so only units registered by treatSupplyUnit can have their
			// contract, fuel requests or state moved to in course.
			updateFuelContractFuelRequestSupplyUnit(dbPool, conn, request, deliveriesList, vSuppliesUnit, movement, user, errorBundle);

			Log.getInstance().trace("PUNTO 0");
			// Company parameter that turns on sending quality parameters to the laboratory.
			String strLaboratorios = CenCmbParamFuncComb.getParamStringByCompany(
					conn, lonCodCompany, "MEJ_RQ_V2008_21_LABORATORIOS", errorBundle);
			// Becomes true when the laboratory sending reports an error; generateResult turns it
			// into ExistErrorSendLab 1.
			boolean boExistErrorSendLab = false;
			if (strLaboratorios.equals("S")) {
				CenRqHeaderData objHeaderData = new CenRqHeaderData();
				objHeaderData.setConn(conn);
				objHeaderData.setCountry(request.getCountry());
				objHeaderData.setErrBundle(errorBundle);
				objHeaderData.setLanguage(request.getLanguage());
				objHeaderData.setLog(log);
				objHeaderData.setProfile(request.getProfile());
				objHeaderData.setUser(request.getUser());
				objHeaderData.setSessionId(request.getSessionId());

				// Marks each requested parameter's result as analysed in the laboratory, and
				// returns one entry per delivery date and laboratory to send.
				List listDelivery = checkQualityParameters(conn,
						parametersList, lonCodCentral, log);

				if (!listDelivery.isEmpty()) {
					// Called only when at least one delivery qualifies; otherwise the error flag
					// stays false.
					boExistErrorSendLab = CenCmbAnalysisInLab.analysisInLABDelivery(
							objHeaderData, listDelivery, lonCodCentral);
				}
			}
            String strSkipperEDP = CenCmbParamFuncComb.getParamStringByCompany(
                    conn, lonCodCompany, "MEJ_SKIPPER", errorBundle);
            // The sample state check runs only when the company parameter MEJ_SKIPPER is S.
            if (strSkipperEDP.equals("S")) {
                getSamplesDeliveriesPending(
                        conn, request, deliveriesList, log, errorBundle);
            }
			String closeAutoPet = CenCmbParamFuncComb.getParamStringByCompany(
					conn, lonCodCompany, "CLOSE_AUTOMATIC_REQUEST", errorBundle);
			// Automatic closing of fulfilled fuel requests is controlled by the company parameter
			// CLOSE_AUTOMATIC_REQUEST.
			if ("S".equals(closeAutoPet)) {
				// Runs after every authorization step, so the paid sums include the deliveries
				// just moved to NOR in this batch.
				closeAutoOrder(conn, deliveriesList, user, errorBundle);
			}
			
			//*** COMMIT TRANSACTION ***//
			conn.commit();

			// Logged only after the commit succeeds.
			log.trace("COMMIT authorizeDelivery");
			
			// Generate the result
			rs = generateResult(rs, boExistErrorSendLab);

		} catch (Exception e) {
			// Undoes every change of the batch, including stock moves, lots and history rows
			// written before the failure.
			try {
				// *** ROLLBACK TRANSACTION ***//
				conn.rollback();
				log.trace("ROLLBACK authorizeDelivery");
				e.printStackTrace();
			} catch (Exception e2) {
				e.printStackTrace();
			}
			log.error(e.getMessage());
			// Rethrown so the service layer reports the failure; nothing of the batch is kept.
			throw e;

			// Release connection.
		} finally {
			// Runs on both success and failure, returning the connection to the pool under the
			// same name and caller it was taken with.
			dbPool.freeConnection("dbcencom", this.getClass().getName(), conn);
			conn = null;
		}

		// Result holding the per-unit counters built by generateResult.
		return rs;
	}

	/**
	 * Subtracts a delivery's paid quantity from the theoretical quantity of the shipment linked
	 * through its fuel request, when updateShipment is S. Example: theoretical 5000 and paid 1200
	 * leave 3800. A delivery without a request, a request without a shipment, or a shipment that
	 * cannot be read leaves everything unchanged. Callers count the delivery under
	 * iexecsQuantityPetition when the result is false.
	 */
	private boolean updateQuantityShipment(Connection conn, CencmbEntregas cmbEntregas) throws Exception {

		boolean bUpdateQuantityShipment = true;
		// The shipment is touched only when the parameter is on and the delivery carries a fuel
		// request number.
		if ("S".equals(updateShipment) && cmbEntregas != null && !cmbEntregas.isNullNPeticionesComb()) {
			CencmbPeticionesComb cmbPeticiones = CencmbPeticionesComb.read(conn,cmbEntregas.getNPeticionesComb());
			// A request without shipment number has nothing to adjust.
			if (!cmbPeticiones.isNullNShipment()) {
				CencmbShipment cmbShipment = CencmbShipment.read(conn, cmbPeticiones.getNShipment());
				if (cmbShipment != null) {
					cmbShipment.setTheoreticalQuantiy(cmbShipment
							.getTheoreticalQuantiy()
							- cmbEntregas.getCantidadEntPago());
					// The update timestamp records when the shipment was adjusted.
					cmbShipment.setFecHorActExtended(new Date(System
							.currentTimeMillis()));
					cmbShipment.update(conn);
				}
			}
		}

		return bUpdateQuantityShipment;
	}



	/**
	 * Blocks a supply unit when pending deliveries with the same movement, unit and frame exist
	 * before the cut-off date. Otherwise the unit type and the frame decide whether the unit may
	 * proceed. On success it sets the quality type and runs the movement-specific authorization.
	 * Each refusal adds the number of all the unit's deliveries in the request, not one.
	 */
	private void checkDeliveriesBeforeDate(Connection conn, Request request,
			IAuthorizeDeliveryRequest.DeliveriesList deliveriesList, long supplyUnit,
			long deliveryFrame, Date firstDateFilter, String typeSupplyUnit,
			String movement, long user, ResourceBundle errorBundle, Log log,
			IAuthorizeDeliveryRequest.ParametersList parametersList) throws Exception {

		// where clause to obtain the deliveries with the conditions
		boolean booUpdateQualityType = false;
		// quotes in the movement are doubled so it stays inside the SQL literal
		String strWhere = " COD_TIPO_MOVIMIENTO = '"
				+ (movement == null ? movement : movement.replace("'", "''")) + "' AND "
				+ " N_UNIDAD_SUMIN = " + supplyUnit + " AND "
				+ " N_MARCOS_ENTREGA = " + deliveryFrame + " AND "
				+ " COD_ESTADO ='"
				+ "PEN" + "' AND "
				+ " FEC_HOR_ENTREGA_TS < TO_DATE('" + firstDateFilter.toString()
				+ "','YYYY-MM-DD')";

		// The date literal comes from java.sql.Date.toString, which gives the yyyy-mm-dd form
		// matched by the YYYY-MM-DD mask; the movement text has its quotes doubled before being
		// inserted.
		Vector vDeliveries = CencmbEntregas.search(conn, strWhere, "");

		// Size of Vector
		int intSizeVDeliveries = vDeliveries.size();

		// Nothing older is pending, so the unit may still be authorized depending on its type and
		// frame.
		if (intSizeVDeliveries == 0) {

			// read the current framework.
			CencmbMarcosEntrega cencmbMarcosEntrega = CencmbMarcosEntrega.read(conn, deliveryFrame);
			// If the tiptypeSupplyUnit = "EA" - Business unit or typeSupplyUnit = "VE" - Processing unit
			if (typeSupplyUnit.equals("EA")
					|| typeSupplyUnit.equals("VE")) {
				// Business and processing units proceed without looking at their frame; the frame
				// read above may even be null for them.
				booUpdateQualityType = true;

				// If typeSupplyUnit = "CO" contract or typeSupplyUnit = "AL" - Auto Allocation
			} else if ((typeSupplyUnit.equals("CO") || typeSupplyUnit.equals("AL"))
					&& cencmbMarcosEntrega != null) {

				// If level = 2 is filetype definition.
				if (cencmbMarcosEntrega.getNumNivel() == 2) {
					// Level 2 frames proceed without the transit check applied to frames of other
					// levels.
					booUpdateQualityType = true;

					// Not_level = 2
				} else {

					// Get previous framework.
					strWhere = "N_UNIDAD_SUMIN = " + supplyUnit
							+ " AND N_MARCOS_ENTREGA = "
							+ cencmbMarcosEntrega.getNMarcoAnt();
					// Transit quantity found in the previous frame; it stays 0 when no record has
					// a positive quantity.
					double douTran = 0.0;

					// Transit records of the unit's previous frame, ordered by FEC_REGISTRO. The
					// first one with a positive transit quantity lets the unit proceed. Example:
					// records holding 0, 0 and 350 give douTran 350 and stop at the third.
					List lMerm = CencmbMermTranRechVirt.search(conn, strWhere, "FEC_REGISTRO");
					if (!lMerm.isEmpty()) {
						for (int k = 0;k < lMerm.size(); k++) {
							CencmbMermTranRechVirt cmbMermTran = (CencmbMermTranRechVirt) lMerm.get(k);
							if (cmbMermTran.getCantTrans() > 0) {
								douTran = cmbMermTran.getCantTrans();
								break;
							}
						}
					}

					// No positive transit in the previous frame: every delivery of the unit is
					// counted under ibeforeFrame.
					if (douTran > 0) {
						booUpdateQualityType = true;
					} else {
						int value = countDeliveries(deliveriesList, supplyUnit);
						updateVSuppliesUnit(ibeforeFrame, value, supplyUnit);
					}
				}
			}

			// Update the qualification type
			if (booUpdateQualityType) {
				// The quality type of every delivery of the unit is set before any authorization,
				// so the later reads of those rows see it.
				updateQualityType(conn, deliveriesList, supplyUnit, typeSupplyUnit, deliveryFrame, movement, user);

				// Based on the type of business unit, samples are authorized delivery and sales
				Log.getInstance().trace("PUNTO 2");
				
				// From here the flow splits by movement type: entry, dispatch or sale.
				checkMovementTypeAuthorizeExpedition(conn, request, deliveriesList, supplyUnit,	typeSupplyUnit, movement, user,	errorBundle, log, parametersList);

			}

		} else {

			// Older pending deliveries exist: the whole unit is counted as not authorized and
			// stays pending.
			int value = countDeliveries(deliveriesList, supplyUnit);
			updateVSuppliesUnit(ibeforeNoAuthorize, value, supplyUnit);
		}
	}

	/**
	 * Authorize deliveries or sales depending on the movement.
	 * 
	 * @param conn -
	 *            The connection to the database.
	 * @param request -
	 *            The XML request.
	 * @param deliveriesList -
	 *            The list of deliveries.
	 * @param supplyUnit -
	 *            The suply unit.
	 * @param typeSupplyUnit -
	 *            The suply unit tupe.
	 * @param movement -
	 *            The movement
	 * @param user -
	 *            The user id.
	 * @param errorBundle -
	 *            The error labels.
	 * @param log -
	 *            The log.
	 * @param parametersList -
	 *            The list of quality parameters.
	 * @throws Exception
	 */
	private void checkMovementTypeAuthorizeExpedition(Connection conn,
			Request request,
			IAuthorizeDeliveryRequest.DeliveriesList deliveriesList, long supplyUnit,
			String typeSupplyUnit, String movement, long user,
			ResourceBundle errorBundle, Log log,
			IAuthorizeDeliveryRequest.ParametersList parametersList) throws Exception {
		// Frame of the delivery being treated; reassigned for each dispatch of the unit.
		CencmbMarcosEntrega marco = null;
		// Accounting criterion of the frame. SE accepts a dispatch without a stock check; SS needs
		// enough stock and goes through updateTableExistences.
		String strCritContab = "";
		boolean booAuthorize = true;
		// process is for a deliver authorization.
		if (movement.equals("ENT")) {
			Log.getInstance().trace("PUNTO 3");

			// Entry deliveries are routed by unit type, contract type and lot definition.
			checkContractTypeDefinitionLote(conn, request, deliveriesList,
					supplyUnit, typeSupplyUnit, user, errorBundle, log, parametersList);
		}

		// process is for a Dispatches authorization.
		if (movement.equals("EXP")) {
			CencmbEntregas cmbEntregas = null;
			String strObservaciones = "";
			// The dispatch branch walks the whole request and treats only this unit's lines, one
			// delivery at a time.
			int intListCount = deliveriesList.getDeliveriesCount();

			for (int i = 0; i < intListCount; i++) {
				IAuthorizeDeliveryRequest.DeliveriesList.Deliveries delivery = (IAuthorizeDeliveryRequest.DeliveriesList.Deliveries) deliveriesList
						.getDeliveries(i);

				if (delivery.getNUnidadSumin().longValue() == supplyUnit) {

					// Read by number and version from the database; a null read is skipped without
					// counting.
					cmbEntregas = CencmbEntregas.read(conn, delivery
							.getNEntregas(), delivery.getCodVersion());

					if (cmbEntregas != null) {
						marco = CencmbMarcosEntrega.read(conn, cmbEntregas
								.getNMarcosEntrega());

						if (marco != null) {
							strCritContab = marco.getCritContab();
							// In Java && binds tighter than ||, so SE is accepted outright and SS
							// needs checkExistence on the expedition store element at the delivery
							// date. The stock must be at least the paid quantity, since existCero
							// is false. Example: stock 800 and paid 800 pass; stock 799 fails.
							booAuthorize = ("SE".equals(strCritContab))
							|| ("SS".equals(strCritContab)) && checkExistence(marco.getCodAlmacenExped(), marco.getCodElemAlmacExp(), 
									new Date(cmbEntregas.getFecHorEntregaTs().getTime()),cmbEntregas.getCantidadEntPago(), conn, false);
						} else {
							// Without a frame the dispatch is treated as authorized and, unless
							// the criterion is SS, takes the direct NOR path below.
							booAuthorize = true;
						}

						if (booAuthorize) {

							// Lock read from the row, handed to updateTableExistences or written
							// back unchanged below.
							long lonOptimistLock = cmbEntregas.getOptimistLock();

							if ("SS".equals(strCritContab)) {
								// SS dispatches change state and stock through
								// updateTableExistences, which also counts the outcome.
								updateTableExistences(conn, request,
										cmbEntregas, user, lonOptimistLock, log, errorBundle, parametersList);
							} else {
								// A delivery whose correction parameters are missing for the
								// central stays pending and is counted.
								if (!checkCorrecQuality(conn, cmbEntregas.getNEntregas(),
										cmbEntregas.getCodVersion(), lonCodCentral,	mejValidacionParamCorreccion, parametersList)) {
									updateVSuppliesUnit(inotCorrecQuality, 1, supplyUnit);
								} else {

									// Change the state
									cmbEntregas.setCodEstado("NOR");
									// Here the lock read from the row is written back as is, not
									// taken from getOptimistLock.
									cmbEntregas.setOptimistLock(lonOptimistLock);

										cmbEntregas.setFecHorActExtended(new Date(
												System.currentTimeMillis()));
										
									// The authorization date and the recalculation date, which is
									// the delivery day, are set together.
									cmbEntregas.setFechaAutorizacionExtended(new Date(
											System.currentTimeMillis()));
									cmbEntregas.setNUsuario(user);
									cmbEntregas.setFechaRecalculo(CenCmbDate.getDate(cmbEntregas.getFecHorEntregaTs()));

									// Update the table.
									cmbEntregas.update(conn);
									// Add a entry in history table
									strObservaciones = CenCmbError
											.getString(errorBundle,	"deliveryAuthorizedExped");
									// History row of type EXP with state NOR and the
									// authorized-dispatch text.
									CenCmbSaveHistoric.saveHistoricWithVersion(conn,
											"EXP",
											"NOR",
											cmbEntregas.getFechaRecalculo(), strObservaciones, "",
											cmbEntregas.getNEntregas(), user, cmbEntregas.getCodVersion());
									// Update the counters
									updateVSuppliesUnit(inDeliveriesAuthorized, 1, supplyUnit);
									// A false result from the shipment adjustment is counted
									// separately; the dispatch stays authorized.
									if (!updateQuantityShipment(conn,	cmbEntregas)) {
										updateVSuppliesUnit(iexecsQuantityPetition, 1, supplyUnit);
									}
								}
							}
						} else {
							// SS criterion without enough stock in the expedition store element.
							updateVSuppliesUnit(iexpenoughQuantity, 1, supplyUnit);

						}
					}

				}

			}
		}

		// process is for a sales authorization
		if (movement.equals("VEN")) {
			// VEN sales are delegated with the same arguments.
			authorizeSales(conn, request, deliveriesList, supplyUnit,
					typeSupplyUnit, movement, user, errorBundle, log, parametersList);
		}

	}

    /**
     * Authorize the sales deliveries corresponding to the supply unit or/and movement
     * passed to the service. If its supply unit it is of "Origen", the supply unit (contract)
     * to which it is linked, checked are updated.
     *
     * @param conn               Connection with database.
     * @param request            Request to be handled.
     * @param deliveriesList     List of deliveries to be authorized.
     * @param supplyUnit         Supply unit.
     * @param typeSupplyUnit     Type of the supply unit.
     * @param movement           Represent the deliveries represent a sale.
     * @param user               User that it makes the request of operation.
     * @param errorBundle        Error message bundle
     * @param log                Logging process
     * @param parametersList     Dynamic parameters list
     * @throws Exception         Propagated exception.
     */
    private void authorizeSales(Connection conn, Request request, IAuthorizeDeliveryRequest.DeliveriesList deliveriesList,
                                long supplyUnit, String typeSupplyUnit, String movement, long user,
                                ResourceBundle errorBundle, Log log, IAuthorizeDeliveryRequest.ParametersList parametersList)
            throws Exception {
        // Frame of the sale being treated, read for each delivery of the unit.
        CencmbMarcosEntrega marco = null;
        boolean booAuthorize = true;
        CencmbEntregas cmbEntregas = null;
        int intListCount = deliveriesList.getDeliveriesCount();

        // User parameter deciding whether missing origin quality blocks a sale.
        String inheritQualityOfDelivery = CenCmbParamFuncComb.getParamStringByUser(conn, request
                .getUser().getId(), "INHERIT_QUALITY_OF_DELIVERY", errorBundle);
        // A missing value is treated as N, so a sale then goes ahead even when no origin quality
        // could be copied.
        if (inheritQualityOfDelivery == null)
            inheritQualityOfDelivery = "N";

        // Each sale of this unit is treated on its own; lines of other units are skipped.
        for (int i = 0; i < intListCount; i++) {
            IAuthorizeDeliveryRequest.DeliveriesList.Deliveries delivery = deliveriesList.getDeliveries(i);
            if (delivery.getNUnidadSumin().longValue() != supplyUnit)
                continue;
            cmbEntregas = CencmbEntregas.read(conn, delivery.getNEntregas(), delivery.getCodVersion());
            if (cmbEntregas != null) {
                marco = CencmbMarcosEntrega.read(conn, cmbEntregas.getNMarcosEntrega());
                // Frames whose origin matches neither the output element nor the supply-unit-frame
                // constant are left untouched and not counted.
                if (marco != null) {
                    //Case "Elemento de almacenamiento" origin.
                    if (marco.getOrigenSalida().equals(
                            CenCmbShared.getGlobalCteString(conn, "CMB_ORIGIN_OUTPUT_ELEMENT", errorBundle))) {
                        // Output-element origin: stock of the expedition store element on the
                        // delivery day must be strictly greater than the paid quantity, since
                        // existCero is true. Example: stock 500 and paid 500 fail; stock 501
                        // passes.
                        booAuthorize = checkExistence(
                                marco.getCodAlmacenExped(),
                                marco.getCodElemAlmacExp(),
                                new Date(cmbEntregas.getFecHorEntregaTs().getTime()),
                                cmbEntregas.getCantidadEntPago(),
                                conn, true);
                        if (booAuthorize) {
                            // Copies the average quality of the expedition store element onto the
                            // sale; it returns false when that element has no quality.
                            booAuthorize = haveQualityFrameAnt(conn, cmbEntregas, request, errorBundle);
                            // Refused only when quality is missing and the inheritance parameter
                            // is not N; with N the sale is authorized without quality.
                            if (!booAuthorize && !"N".equals(inheritQualityOfDelivery)) {
                                log.trace("No existe calidad en el marco origen del combustible.");
                                updateVSuppliesUnit(inotQualityUSExpd, 1, supplyUnit);
                            } else {
                                long lonOptimistLock = cmbEntregas.getOptimistLock();
                                // updateTableExistences moves the stock, sets NOR or TRA, writes
                                // history and counts the result.
                                updateTableExistences(conn, request, cmbEntregas, user,
                                        lonOptimistLock, log, errorBundle, parametersList);
                            }
                        } else {
                            log.trace("No existe suficiente cantidad de combustible en el elemento de " +
                                    "almacenamiento de partida.");
                            // Not enough stock in the store element of origin.
                            updateVSuppliesUnit(ienoughQuantity, 1, supplyUnit);
                        }
                    }	//Case supply unit "Origen".
                    else if (marco.getOrigenSalida().equals(
                            CenCmbShared.getGlobalCteString(conn, "CMB_ORIGIN_OUTPUT_SU_FRAME", errorBundle))) {
                        // Transit of the previous frame must reach the paid quantity, since
                        // existCero is false. Example: transit 400 and paid 400 pass.
                        booAuthorize = checkExistenceOrigin(marco,
                                new Date(cmbEntregas.getFecHorEntregaTs().getTime()),
                                cmbEntregas.getCantidadEntPago(),
                                conn, errorBundle, false);
                        if (booAuthorize) {
                            // Copies quality results from the first unregularized delivery of the
                            // previous frame onto this sale.
                            booAuthorize = haveQualityFrameExped(conn, cmbEntregas, user);
                            // Same rule as the store element case: refused only when quality is
                            // missing and the parameter is not N.
                            if (!booAuthorize && !"N".equals(inheritQualityOfDelivery)) {
                                log.trace("No existe calidad en el marco origen del combustible.");
                                updateVSuppliesUnit(inotQualityUSExpd, 1, supplyUnit);
                            } else {
                                long lonOptimistLock = cmbEntregas.getOptimistLock();
                                updateTableExistences(conn, request, cmbEntregas, user,
                                        lonOptimistLock, log, errorBundle, parametersList);
                            }
                        } else {
                            log.trace("No existe suficiente cantidad de combustible en el elemento de " +
                                    "almacenamiento de partida.");
                            // Not enough transit quantity at the origin frame.
                            updateVSuppliesUnit(ienoughQuantity, 1, supplyUnit);
                        }

                    }
                }
            }
        }
    }	//	End method authorizeSales

    /**
     * Routes the entry deliveries of one unit. EA units, CO/AL units without a first-level
     * delivery, non-SUM contracts and SUM contracts in EO or IN storage go to
     * contractPunctualFrameFrameNoLinked, labelled point 4. Other SUM contracts follow the fuel
     * contract's lot definition: contractsSuplliesWithoutLote for SLO or no definition, or
     * generationLotes followed by existence recording. A unit whose contract or fuel contract
     * cannot be read is left unchanged.
     */
    private void checkContractTypeDefinitionLote(Connection conn, Request request,
                                                 IAuthorizeDeliveryRequest.DeliveriesList deliveriesList, long supplyUnit,
                                                 String typeSupplyUnit,
                                                 long user, ResourceBundle errorBundle, Log log, IAuthorizeDeliveryRequest.ParametersList parametersList) throws Exception {
        boolean boogoToPoint4 = false;
        // Frame of the first-level delivery found below; it selects the contract and fuel
        // contract.
        long nMarcosEntrega = 0;
        if (typeSupplyUnit.equals("EA"))
            boogoToPoint4 = true;
        // VE units match neither test, so an entry batch for them changes nothing here.
        if (typeSupplyUnit.equals("CO") || typeSupplyUnit.equals("AL")) {
            boolean boofirstNivel = false;
            int intlistCount = deliveriesList.getDeliveriesCount();
            // Looks for the unit's first delivery at frame level 2 or, for AL units, the first
            // whose frame type is EC. The level test is checked first on each line.
            for (int i = 0; i < intlistCount; i++) {
                IAuthorizeDeliveryRequest.DeliveriesList.Deliveries delivery = deliveriesList.getDeliveries(i);

                if (delivery.getNUnidadSumin().longValue() == supplyUnit && delivery.getNumNivel().longValue() == 2) {
                    boofirstNivel = true;
                    nMarcosEntrega = delivery.getNMarcosEntrega();
                    break;
                }
                if (delivery.getNUnidadSumin().longValue() == supplyUnit && typeSupplyUnit.equals("AL")) {
                    nMarcosEntrega = delivery.getNMarcosEntrega();
                    CencmbMarcosEntrega cmbME = CencmbMarcosEntrega.read(conn, nMarcosEntrega);
                    if (cmbME.getCodTipoMarco().equals("EC")) {
                        boofirstNivel = true;
                        break;
                    }
                }
            }
            // No first-level delivery: handled as a punctual frame or a frame not linked to a lot.
            if (!boofirstNivel) {
                boogoToPoint4 = true;
            } else {
                CencmbContratos cencmbContratos = getContract(conn, supplyUnit, nMarcosEntrega); //Obtener el contrato de la unidad de suministro y el marco
                // Without a contract nothing is authorized for this unit and no counter moves.
                if (cencmbContratos != null) {
                    // Only supply contracts (SUM) can use lot generation.
                    if (!cencmbContratos.getCodTipoContrato().equals("SUM"))
                        boogoToPoint4 = true;
                    else {
                        // Storage types EO and IN use the punctual path even for supply contracts.
                        if (str_storageType.equals("EO") || str_storageType.equals("IN"))
                            boogoToPoint4 = true;
                        else {
                            CencmbContratosComb cencmbContratosComb = getContractComb(conn, supplyUnit, nMarcosEntrega); //Obtener el contrato de combustible de la unidad de suministro y el marco
                            // Without a fuel contract the unit is left untouched.
                            if (cencmbContratosComb != null) {
                                boolean bootipoContratoSuministro = true;
                                // SLO or an empty lot definition means the contract works without
                                // lots.
                                if (cencmbContratosComb.getDefinLote().equals("SLO") || cencmbContratosComb.isNullDefinLote()) {
                                    // Contrato de suministro sin definición de lote
                                    Log.getInstance().trace("PUNTO 5");
                                    contractsSuplliesWithoutLote(conn, deliveriesList, supplyUnit, user, errorBundle, log, bootipoContratoSuministro, parametersList);
                                } else {
                                    // Each delivery of the unit becomes an 8-element vector in the
                                    // layout that generationLotes indexes.
                                    Vector vDeliveriesofSupplyUnit = getDeliveriesForGenerateLotes(conn, deliveriesList, supplyUnit);
                                    // Lots are placed from the contract's validity start, and the
                                    // contract-validity flag makes out-of-range deliveries be
                                    // skipped and counted.
                                    Vector vResult = generationLotes(conn, request, vDeliveriesofSupplyUnit, supplyUnit, cencmbContratos.getFecVigenciaDesde(), user, cencmbContratosComb.getNContratosComb(), str_language, str_country, bootipoContratoSuministro, errorBundle, log, parametersList);
                                    int intnDeliveriesAuthorized;
                                    int intnDeliveriesNotAuthorized;
                                    int intnDelNotAutBeforeDate;
                                    int intDelExecsQuantityPetition;
                                    // generationLotes returns four counts in this order:
                                    // authorized, left without lot state, held after an
                                    // accumulated-limit breach, and refused by the shipment
                                    // adjustment. They map onto the unit's counters, with the
                                    // second one counting as contract excess.
                                    if (vResult.size() > 0) {
                                        intnDeliveriesAuthorized = ((Integer) vResult.elementAt(0)).intValue();
                                        if (intnDeliveriesAuthorized > 0)
                                            updateVSuppliesUnit(inDeliveriesAuthorized, intnDeliveriesAuthorized, supplyUnit);
                                        intnDeliveriesNotAuthorized = ((Integer) vResult.elementAt(1)).intValue();
                                        if (intnDeliveriesNotAuthorized > 0)
                                            updateVSuppliesUnit(iexcessQuantityContract, intnDeliveriesNotAuthorized, supplyUnit);
                                        intnDelNotAutBeforeDate = ((Integer) vResult.elementAt(2)).intValue();
                                        if (intnDelNotAutBeforeDate > 0)
                                            updateVSuppliesUnit(ibeforeNoAuthorize, intnDelNotAutBeforeDate, supplyUnit);
                                        intDelExecsQuantityPetition = ((Integer) vResult.elementAt(3)).intValue();
                                        if (intDelExecsQuantityPetition > 0)
                                            updateVSuppliesUnit(iexecsQuantityPetition, intDelExecsQuantityPetition, supplyUnit);
                                    }
                                    Log.getInstance().trace("PUNTO 6");
                                    // Existences are recorded after the lots, so the new delivery
                                    // states decide which stock is moved.
                                    recordInExistencesDeliveriesAuthorized(conn, deliveriesList, supplyUnit, user,
                                            errorBundle, log);
                                }
                            }
                        }
                    }
                }
            }

        }
        // Point 4: deliveries are authorized one by one, without lots.
        if (boogoToPoint4) {
            Log.getInstance().trace("PUNTO 4");
            AuthorizeDeliveryRequestDOMImpl rq = (AuthorizeDeliveryRequestDOMImpl) request;
            // When the request flag is S, deliveries are authorized even when stock would become
            // negative or zero.
            boolean authoDelExistNegaZero = false;
            if (rq.getAuthDelExistNegativeZero() != null && ("S").equals(rq.getAuthDelExistNegativeZero()))
                authoDelExistNegaZero = true;

            contractPunctualFrameFrameNoLinked(conn, deliveriesList, supplyUnit, str_storageType, user, errorBundle,
                    log, parametersList, authoDelExistNegaZero);
        }
    }

    /**
     * Tells whether adding douCantRefer to the paid quantity already authorized (any state but
     * PEN) for the delivery's frame and fuel contract stays within the limit for the given date.
     * The window is the discrete detail range for DI, or for UN the hour, the day or the
     * SEM/MEN/ANU period counted from the contract validity start. The limit is the detail maximum
     * plus the authorized or delivered real allowance. With no detail it falls back to the
     * contract maximum, or true when that is null.
     */
    private boolean checkQuota(long nContratosComb,
                               double douCantRefer,
                               Date date,
                               IAuthorizeDeliveryRequest.DeliveriesList.Deliveries delivery,
                               Connection conn)
            throws SQLException,
            InvalidRequest,
            Exception {
        boolean booResult = true;
        String strCodDistribEnt = null;
        String strPerDistribEnt = null;
        boolean booUniform = false;
        boolean booDiscreet = false;
        boolean booPuntual = false;
        // Only the first delivery-contract record of the fuel contract is used.
        String strWhere = "N_CONTRATOS_COMB=" + Long.toString(nContratosComb);
        List vContEntregas = CencmbContEntregas.search(conn, strWhere, "");
        CencmbContEntregas pContEntregas = null;
        // With no delivery-contract record the quota does not limit and the result stays true.
        if (vContEntregas.size() > 0) {
            pContEntregas = (CencmbContEntregas) vContEntregas.get(0);
            // Quantity already taken: non-pending deliveries of the units linked to this frame and
            // fuel contract.
            strWhere = "(N_UNIDAD_SUMIN,N_MARCOS_ENTREGA)  IN (SELECT US.N_UNIDAD_SUMIN, MAR.N_MARCOS_ENTREGA " +
                    "FROM CENCMB_UNIDAD_SUMIN US, CENCMB_MARCOS_ENTREGA MAR, CENCMB_CONCEPTOS_MARCO CON " +
                    "WHERE MAR.N_UNIDAD_SUMIN = US.N_UNIDAD_SUMIN " +
                    "AND MAR.N_MARCOS_ENTREGA = CON.N_MARCOS_ENTREGA " +
                    "AND MAR.N_MARCOS_ENTREGA = " + delivery.getNMarcosEntrega().longValue() +
                    " AND CON.N_CONTRATOS_COMB = " + nContratosComb + ") AND " +
                    "COD_ESTADO" + " <> '" +
                    "PEN" + "'";
            if (pContEntregas != null) {
                strCodDistribEnt = pContEntregas.getCodDistribEnt();
                if (strCodDistribEnt.equals("UN")) {
                    booUniform = true;
                    strPerDistribEnt = pContEntregas.getPerDistribEnt();
                }
                if (strCodDistribEnt.equals("DI"))
                    booDiscreet = true;
            }
            // Detail record for the date: for DI the one whose range holds it, for other
            // distributions the first detail.
            CencmbContEntDetalle pContEntDetalle = getRecordX(conn,
                    pContEntregas.getNContEntregas(), date, pContEntregas.getCodDistribEnt());
            // No detail for the date: marked punctual, so the contract-level maximum decides
            // below.
            if (pContEntDetalle == null) {
                booResult = false;
                booPuntual = true;
            }
            //Distribución discreta
            if (booDiscreet && pContEntDetalle != null)
                strWhere += " AND FEC_HOR_ENTREGA_TS >= (TO_DATE('" +
                        pContEntDetalle.getFecDesde() + "','YYYY/MM/DD'))" +
                        " AND FEC_HOR_ENTREGA_TS <  (TO_DATE('" +
                        pContEntDetalle.getFecHasta() + "','YYYY/MM/DD'))";
            //Distribución uniforme
            if (booUniform) {
                String strMin = null;
                String strMax = null;
                String strFechaHoraLoteMin = null;
                String strFechaHoraLoteMax = null;
                // Defaults to today when no contract is found for the unit and frame.
                Date datBeginValidate = new Date(System.currentTimeMillis());
                CencmbContratos cencmbContract =
                        getContract(conn, delivery.getNUnidadSumin(), delivery.getNMarcosEntrega());
                if (cencmbContract != null) {
                    datBeginValidate = cencmbContract.getFecVigenciaDesde();
                }
                int nPeriodos = 1;
                //Periodo horario.
                if (strPerDistribEnt.equals("HOR")) {
                    // Se forma una fecha_hora_lote para cada entrega a partir de las horas minuto
                    String strHourDelivery = String.valueOf(delivery.getHourDelivery()).replace("'", "''");
                    // HOR covers the whole hour of the delivery. Example: hour 14 gives 14:00:00
                    // to 14:59:59 on the given date.
                    strMin = strHourDelivery + ":00";
                    strMax = strHourDelivery + ":59";
                    strFechaHoraLoteMin = date.toString() + " " + strMin + ":00";
                    strFechaHoraLoteMax = date.toString() + " " + strMax + ":59";
                    strWhere += " AND FEC_HOR_ENTREGA_TS BETWEEN TO_DATE('" +
                            strFechaHoraLoteMin + "','YYYY/MM/DD HH24:MI:SS') " +
                            " AND TO_DATE('" +
                            strFechaHoraLoteMax + "','YYYY/MM/DD HH24:MI:SS')";
                }
                // DIA covers the whole day, from its start to 23:59:59.
                if (strPerDistribEnt.equals("DIA")) {
                    strWhere += " AND FEC_HOR_ENTREGA_TS BETWEEN TO_DATE('" +
                            date + "','YYYY/MM/DD') AND " +
                            " TO_DATE('" + date + " 23:59:59','YYYY/MM/DD HH24:MI:SS') ";
                }
                //Periodos SEM, MEN y ANU: intervalo que contiene la fecha, contado desde el inicio de vigencia.
                if (strPerDistribEnt.equals("SEM") ||
                        strPerDistribEnt.equals("MEN") ||
                        strPerDistribEnt.equals("ANU")) {
                    // Worked example, monthly from validity day D with the date in the third
                    // month: the maximum goes D+1M, D+2M, D+3M and stops there. The minimum is
                    // then D+2M, so the window is [D+2M, D+3M).
                    Date datIntervaloMax = CenCmbDate.calculaFecha(datBeginValidate, strPerDistribEnt, 1);
                    while (datIntervaloMax.compareTo(date) <= 0) {
                        datIntervaloMax = CenCmbDate.calculaFecha(datIntervaloMax, strPerDistribEnt, 1);
                        ++nPeriodos;
                    }
                    Date datIntervaloMin = CenCmbDate.calculaFecha(datIntervaloMax, strPerDistribEnt, -1);
                    strWhere += " AND FEC_HOR_ENTREGA_TS >= (TO_DATE('" +
                            datIntervaloMin + "','YYYY/MM/DD'))" +
                            " AND FEC_HOR_ENTREGA_TS < (TO_DATE('" +
                            datIntervaloMax + "','YYYY/MM/DD'))";
                }
            }	//	End if (booUniform)
            // Paid quantity of all deliveries matching the frame, contract and window filters
            // built above.
            double douQuantity =
                    CencmbEntregas.sumCantidadEntPago(conn, strWhere);

            if (pContEntDetalle != null) {
                double douQuantityReal2 = pContEntDetalle.getCantMaxima();
                double douQuantityReal = douQuantityReal2;
                String strReales = pContEntregas.getReales();
                // -1 marks an allowance that the detail does not define.
                double douLimAutReales = -1;
                if (!pContEntDetalle.isNullLimAutReales())
                    douLimAutReales = pContEntDetalle.getLimAutReales();
                double douLimEntReales = -1;
                if (!pContEntDetalle.isNullLimEntReales())
                    douLimEntReales = pContEntDetalle.getLimEntReales();
                // Allowances apply only when the contract says how reals are expressed.
                if (!pContEntregas.isNullReales()) {
                    //Caso Autorizar Reales.
                    if (douLimAutReales != -1) {
                        // CAN adds a fixed amount and POR adds a percentage of the maximum.
                        // Example: maximum 1000 with POR 10 gives 1100; with CAN 50 it gives 1050.
                        if (strReales.equals("CAN"))
                            douQuantityReal2 += douLimAutReales;
                        if (strReales.equals("POR"))
                            douQuantityReal2 +=
                                    (douQuantityReal * douLimAutReales) / 100;
                    }	//	Caso Límite entregas Reales.
                    else if (douLimEntReales != -1) {
                        if (strReales.equals("CAN"))
                            douQuantityReal2 += douLimEntReales;
                        if (strReales.equals("POR"))
                            douQuantityReal2 +=
                                    (douQuantityReal * douLimEntReales) / 100;
                    }
                }
                // Example: limit 1100, already authorized 850 and 200 requested give 1050, which
                // fits.
                booResult = ((douCantRefer + douQuantity) <= douQuantityReal2);
            }	//	Fin if (pContEntDetalle != null)
            // The punctual case replaces the result with the contract-level maximum; with no
            // maximum it accepts.
            if (booPuntual) {
                if (!pContEntregas.isNullCantMax())
                    booResult = ((douCantRefer + douQuantity) <=
                            pContEntregas.getCantMax());
                else
                    booResult = true;
            }
        }
        return booResult;
    }

  /**
   * Authorizes, one by one, the entry deliveries of a unit with no lot definition, a punctual
   * frame or no first-level link. Deliveries failing the fuel request rule are skipped. The
   * storage and unit types then choose the checks: EC with CO/AL checks correction quality and
   * stock and sets NOR; EA units check stock or origin transit and may go through
   * updateTableExistences; EO or IN storage sets TRA after the link, quota and correction checks.
   * Every delivery read is then written back.
   */
  private void contractPunctualFrameFrameNoLinked(Connection conn,
                                                  IAuthorizeDeliveryRequest.DeliveriesList deliveriesList,
                                                  long supplyUnit,
                                                  String storageType,
                                                  long user,
                                                  ResourceBundle errorBundle,
                                                  Log log,
                                                  IAuthorizeDeliveryRequest.ParametersList parametersList,
                                                  boolean authoDelExistNegaZero) throws Exception {
    String strUnitType = "";
    String strWhere = "";
    // Cleared for a delivery that fails the fuel request rule; that delivery is then not read or
    // updated.
    boolean booContinue = true;
    // Tipo de expedicion sobre el que se valida la calidad
    String outUS = CenCmbShared.getGlobalCteString(conn,
        "CMB_ORIGIN_OUTPUT_SU_FRAME", errorBundle);
    // Whole request is scanned; only this unit's lines are treated.
    int intListCount = deliveriesList.getDeliveriesCount();
    for (int i = 0; i < intListCount; i++) {
      IAuthorizeDeliveryRequest.DeliveriesList.Deliveries delivery =
          deliveriesList.getDeliveries(i);
      if (delivery.getNUnidadSumin().longValue() == supplyUnit) {
        strUnitType = delivery.getCodTipoUdSumin();
        // Reset for each delivery, so one failure does not block the others.
        booContinue = true;
        // The rule applies only when at least one of the unit's deliveries carries a fuel request.
        // Each delivery then needs a request, and that request must be accepted (ACE) or received
        // (REC).
        if (requestFuel(deliveriesList, supplyUnit)) {
          if (delivery.getNPeticionesComb() == null) {
            updateVSuppliesUnit(iasociatedFuel, 1, supplyUnit);
            booContinue = false;
          } else {
            CencmbPeticionesComb cencmbPeticionesComb = CencmbPeticionesComb.
                read(conn, delivery.getNPeticionesComb());
            // A request number that cannot be read lets the delivery go on.
            if (cencmbPeticionesComb != null) {
              if (! (cencmbPeticionesComb.getCodEstado().equals("ACE") ||
                     cencmbPeticionesComb.getCodEstado().equals("REC"))) {
                updateVSuppliesUnit(iasociatedFuel, 1, supplyUnit);
                booContinue = false;
              }
            }
          }
        }
        if (booContinue) {
          CencmbEntregas cmbEntregas = CencmbEntregas.read(conn,
              delivery.getNEntregas(),
              delivery.getCodVersion());
          // A delivery that cannot be read is skipped, so no update or history is written for it.
          if (cmbEntregas != null) {

            // Company parameter for dispatch between ports; with S the EA branch below also runs
            // in IN storage.
            String expEntrePuertos = CenCmbParamFuncComb.
                getParamStringByCompany(conn, cmbEntregas.getCodEmpresa(),
                "MEJ_EXPEDICIONES_ENTRE_PUERTOS", errorBundle);
            // Stays empty unless a branch authorizes the delivery; its value decides whether a
            // history row is written after the update.
            String strObservaciones = "";
            String strCodEstado = "";
            // EC storage with contract or auto-allocation units.
            if (storageType.equals("EC") &&
                (strUnitType.equals("CO") || strUnitType.equals("AL"))) {
              /**
               * Se comprueban los permisos de correccion para el punto de suministro.
               */
              if (!checkCorrecQuality(conn, cmbEntregas.getNEntregas(),
                                      cmbEntregas.getCodVersion(),
                                      lonCodCentral,
                                      mejValidacionParamCorreccion,
                                      parametersList)) {
                updateVSuppliesUnit(inotCorrecQuality, 1, supplyUnit);
              } else {
                String outPutElem = CenCmbShared.getGlobalCteString(conn,
                    "CMB_ORIGIN_OUTPUT_ELEMENT", errorBundle);
                String segunEntradas = CenCmbShared.getGlobalCteString(conn,
                    "CMB_su_crit_contab_se", errorBundle);
                // Checks whether this delivery would leave the unit's stock negative or zero,
                // using the output element and the SE criterion constants.
                boolean booNegativeStock = CenCmbCheckAuthorizeDelivery.
                    negativeOrZeroStock(conn, delivery.getNUnidadSumin(),
                                        cmbEntregas,
                                        outPutElem, errorBundle,
                                        segunEntradas);
                boolean booAuthorize = !booNegativeStock;

                // The request flag overrides the stock result.
                if (authoDelExistNegaZero) {
                  booAuthorize = true;
                }

                if (!booAuthorize) {
                  updateVSuppliesUnit(ienoughQuantity, 1, supplyUnit);
                } else {
                  // Only the in-memory state changes here; the row is written by the common update
                  // after all branches.
                  cmbEntregas.setCodEstado("NOR");
                  strObservaciones = CenCmbError.getString(errorBundle,
                      "deliveryAuthorizedDelNormal");
                  strCodEstado = "NOR";
                  updateVSuppliesUnit(inDeliveriesAuthorized, 1, supplyUnit);
                }
                if (!updateQuantityShipment(conn, cmbEntregas)) {
                  updateVSuppliesUnit(iexecsQuantityPetition, 1, supplyUnit);
                }
              }
            }

            // Comprobacion del stock para unidades de suministro EA
            boolean tratarEnt = true;
            // EA units in EC storage, or in IN storage when dispatch between ports is on.
            if ((storageType.equals("EC") ||
                 ("S".equals(expEntrePuertos) && storageType.equals("IN")))
                && strUnitType.equals("EA")) {
              // In IN storage the EO/IN transit block further down is skipped for this delivery.
              if (storageType.equals("IN")) {
                tratarEnt = false;
              }
              CencmbMarcosEntrega marco = CencmbMarcosEntrega.
                  read(conn, cmbEntregas.getNMarcosEntrega());

              // Flexibilization parameter: when S, origin transit can replace store element stock
              // in the check below.
              String activaMejRQ8 = CenCmbParamFuncComb.
                  getParamStringByCompany(conn, cmbEntregas.getCodEmpresa(),
                                          "MEJ_RQ_V2009_08_FLEXIBILIZACION",
                                          errorBundle);

              String outPutElem = CenCmbShared.getGlobalCteString(conn,
                  "CMB_ORIGIN_OUTPUT_ELEMENT", errorBundle);

              // Authorized only with a frame whose criterion is SE, and then either an empty
              // origin or the output element with enough stock in the expedition element at the
              // delivery date, or flexibilization S with enough transit in the origin's previous
              // frame. The grouping follows && binding tighter than ||.
              boolean booAuthorize = ( marco != null &&
                                      "SE".equals(marco.getCritContab()) &&
              ((marco.isNullOrigenSalida() ||
                outPutElem.equals(marco.getOrigenSalida())) &&
               checkExistence(marco.getCodAlmacenExped(), marco.getCodElemAlmacExp(),
                              new Date(cmbEntregas.getFecHorEntregaTs().getTime()),
                              cmbEntregas.getCantidadEntPago(), conn, false) ||
                (
                "S".equals(activaMejRQ8) &&
                checkExistenceOrigin(marco,
                                     new Date(cmbEntregas.getFecHorEntregaTs().getTime()),
                                     cmbEntregas.getCantidadEntPago(), conn,
                                     errorBundle, false))
              ));

              // Si el parametro para autorizar entregas sin validar stock esta activo, se autoriza
              if (authoDelExistNegaZero) {
                // The request flag for negative or zero stock authorizes regardless of the stock
                // result.
                booAuthorize = true;
              }

              // Stays true unless the quality copy below fails; a failed copy keeps the fallback
              // authorization from running.
              boolean haveQuality = true;

              // Company parameter that requires quality for EA units.
              String validarCalidad = CenCmbParamFuncComb.getParamStringByCompany(
                  conn, cmbEntregas.getCodEmpresa(),
                  "MEJ_VALIDAR_CALIDAD_US_EA", errorBundle);
              if ("S".equals(validarCalidad) && booAuthorize) {
                // Only supply-unit-frame origins copy quality from the expedition frame.
                if (outUS.equals(marco.getOrigenSalida())) {
                  booAuthorize = haveQualityFrameExped(conn, cmbEntregas, user);
                  if (!booAuthorize) {
                    haveQuality = false;
                    updateVSuppliesUnit(inotQualityUSExpd, 1, supplyUnit);
                  }
                }
              }

              // updateTableExistences writes the state, stock and history itself using the lock
              // the client sent. The common update after this block asks getOptimistLock again and
              // so gets the next lock value.
              if (booAuthorize) {
                updateTableExistences(conn, rq_request, cmbEntregas, user,
                                      delivery.getOptimistLockDelivery(),
                                      log, errorBundle, parametersList);
              } else if (haveQuality) {
                // Stock refused but quality present: frames with a criterion other than SE are
                // still authorized, NOR in EC storage and TRA otherwise. SE frames are counted as
                // not enough quantity.
                if (marco != null && ! ("SE".equals(marco.getCritContab()) ) ) {

                  /**
                   * Se comprueban los permisos de correccion.
                   */
                  if (!checkCorrecQuality(conn, cmbEntregas.getNEntregas(),
                                          cmbEntregas.getCodVersion(),
                                          lonCodCentral,
                                          mejValidacionParamCorreccion,
                                          parametersList)) {
                    updateVSuppliesUnit(inotCorrecQuality, 1, supplyUnit);
                  } else {
                    if (storageType.equals("EC")) {
                      strCodEstado = "NOR";
                      strObservaciones = CenCmbError.getString(errorBundle,
                          "deliveryAuthorizedDelNormal");
                    } else {
                      // Outside EC storage the authorized EA delivery goes to transit.
                      strCodEstado = "TRA";
                      strObservaciones = CenCmbError.getString(errorBundle,
                          "deliveryAuthorizedDelTransit");
                    }
                    cmbEntregas.setCodEstado(strCodEstado);
                    updateVSuppliesUnit(inDeliveriesAuthorized, 1, supplyUnit);
                    if (!updateQuantityShipment(conn, cmbEntregas)) {
                      updateVSuppliesUnit(iexecsQuantityPetition, 1,
                                          supplyUnit);
                    }
                  }

                } else {
                  updateVSuppliesUnit(ienoughQuantity, 1, supplyUnit);
                }
              }
            }

            // EO or IN storage, unless the EA branch cleared tratarEnt. The non-short-circuit &
            // evaluates both sides, which has no side effect here.
            if (tratarEnt & (storageType.equals("EO") ||
                             storageType.equals("IN"))) {

              // First-level deliveries of contract or auto-allocation units must respect the frame
              // link and the contract quota.
              if (delivery.getNumNivel().longValue() == 2 &&
                  (strUnitType.equals("CO") || strUnitType.equals("AL"))) {
                // Non-pending deliveries already present in the same frame.
                strWhere = " N_MARCOS_ENTREGA = " +
                    cmbEntregas.getNMarcosEntrega() +
                    " AND COD_ESTADO <> '" + "PEN" + "'";
                Vector vEntregas = CencmbEntregas.search(conn, strWhere, "");
                // Such deliveries hold CO units as pending link; AL units go on to the quota
                // check.
                if (vEntregas.size() > 0 && !strUnitType.equals("AL")) {
                  strObservaciones = CenCmbError.getString(errorBundle,
                      "deliveryAuthorizedPending");
                  updateVSuppliesUnit(ipendingLink, 1, supplyUnit);
                } else {
                  // Fuel contract of the unit and frame; its number sets the quota scope.
                  CencmbContratosComb pCComb = getContractComb(conn, supplyUnit,
                      delivery.
                      getNMarcosEntrega());
                  // Compares the delivery quantity, plus what is already authorized in the
                  // delivery date's window, with the contract limit.
                  if (checkQuota(pCComb.getNContratosComb(),
                                 cmbEntregas.getCantidadEntrega(),
                                 new Date(cmbEntregas.
                                          getFecHorEntregaTs().getTime()),
                                 delivery,
                                 conn)) {
                    /**
                     * Se comprueban los permisos de correccion.
                     */
                    if (!checkCorrecQuality(conn, cmbEntregas.getNEntregas(),
                                            cmbEntregas.getCodVersion(),
                                            lonCodCentral,
                                            mejValidacionParamCorreccion,
                                            parametersList)) {
                      updateVSuppliesUnit(inotCorrecQuality, 1, supplyUnit);
                    }
                    else {
                      cmbEntregas.setCodEstado("TRA");
                      strCodEstado = "TRA";
                      strObservaciones = CenCmbError.getString(errorBundle,
                          "deliveryAuthorizedDelTransit");
                      updateVSuppliesUnit(inDeliveriesAuthorized, 1, supplyUnit);
                      if (!updateQuantityShipment(conn, cmbEntregas)) {
                        updateVSuppliesUnit(iexecsQuantityPetition, 1, supplyUnit);
                      }
                    }
                  } else {
                    // Over the quota: counted as contract excess, and the delivery stays in its
                    // state.
                    strObservaciones = CenCmbError.getString(errorBundle,
                        "deliveryAuthorizedPending");
                    updateVSuppliesUnit(iexcessQuantityContract, 1,supplyUnit);
                  }
                }
              } else {
                /**
                 * Se comprueban los permisos de correccion.
                 */
                if (!checkCorrecQuality(conn, cmbEntregas.getNEntregas(),
                                        cmbEntregas.getCodVersion(),
                                        lonCodCentral,
                                        mejValidacionParamCorreccion,
                                        parametersList)) {
                  updateVSuppliesUnit(inotCorrecQuality, 1, supplyUnit);
                }
                else {
                  cmbEntregas.setCodEstado("TRA");
                  strCodEstado = "TRA";
                  strObservaciones = CenCmbError.getString(errorBundle,
                      "deliveryAuthorizedDelTransit");
                  updateVSuppliesUnit(inDeliveriesAuthorized, 1, supplyUnit);
                  if (!updateQuantityShipment(conn, cmbEntregas)) {
                    updateVSuppliesUnit(iexecsQuantityPetition, 1, supplyUnit);
                  }
                }
              }
            }

            // Runs for every delivery read above, whatever the outcome. The lock comes from
            // getOptimistLock, so a row already updated in this batch, for example by
            // updateTableExistences, gets the next value.
            long lonOptimistLock = getOptimistLock(cmbEntregas.getNEntregas(),
                cmbEntregas.getCodVersion(), delivery.getOptimistLockDelivery());
            cmbEntregas.setOptimistLock(lonOptimistLock);
            cmbEntregas.setFecHorActExtended(new Date(System.currentTimeMillis()));
            cmbEntregas.setFechaAutorizacionExtended(new Date(System.
                currentTimeMillis()));
            cmbEntregas.setNUsuario(user);
            cmbEntregas.setFechaRecalculo(CenCmbDate.getDate(cmbEntregas.
                getFecHorEntregaTs()));
            // The row is written even when no branch authorized it; only the dates, user and lock
            // then change.
            cmbEntregas.update(conn);
            /* CUANDO LA ENTREGA PASA A ESTADO NORMAL O TRANSITO, SE HACE HISTORICO */
            if (strObservaciones.equals(CenCmbError.getString(errorBundle,
                "deliveryAuthorizedDelTransit"))
                ||
                strObservaciones.equals(CenCmbError.getString(errorBundle,
                "deliveryAuthorizedDelNormal"))) {
              // An observation sent with the delivery replaces the standard text in the history
              // row.
              if (delivery.getObservaciones() != null) {
                strObservaciones = delivery.getObservaciones();
              }
              CenCmbSaveHistoric.saveHistoricWithVersion(conn, "ENT",
                  strCodEstado,
                  cmbEntregas.getFechaRecalculo(),
                  strObservaciones, "",
                  cmbEntregas.getNEntregas(), user,
                  cmbEntregas.getCodVersion());
            }
          }
        }
      }
    }

    Log.getInstance().trace("PUNTO 6");
    // Existence recording covers all the unit's deliveries, including those authorized above.
    recordInExistencesDeliveriesAuthorized(conn, deliveriesList, supplyUnit, user, errorBundle, log);

  }


    
    /**
     * Authorizes, in request order, the entry deliveries of a unit under a supply contract without
     * lots. For each delivery inside the contract validity it sums the paid quantity of NOR, LEV
     * and CON deliveries of the frame's units in the distribution window, adds the delivery's
     * reference quantity and compares the total with the maximum plus real allowances. An
     * overshoot can pass once if it lands no farther from the limit, and the loop then stops. An
     * accumulated real limit is also checked, and existences are recorded at the end.
     */
    private void contractsSuplliesWithoutLote(Connection conn,
                                              IAuthorizeDeliveryRequest.DeliveriesList deliveriesList,
                                              long supplyUnit, 
                                              long user,
                                              ResourceBundle errorBundle, 
                                              Log log, 
                                              boolean tipoContratoSuministro,
                                              IAuthorizeDeliveryRequest.ParametersList parametersList)
            throws Exception {
        /* Declaracion de variables*/
        CencmbContEntregas cencmbContEntregas = null;
        String codDistribEnt = "";
        String perDistribEnt = "";
        String strWhere = "";
        String strMin = "";
        String strMax = "";
        String fechaHoraLoteMin = "";
        String fechaHoraLoteMax = "";
        boolean booUniform = false;
        boolean booDiscreet = false;
        long nContEntregas = 0;
        Date dateDelivery = null;
        Date intervaloMin = null;
        Date intervaloMax = null;
        // Validity dates default to today when no contract is found.
        Date beginValidate = new Date(System.currentTimeMillis());
        Date endValidate = new Date(System.currentTimeMillis());
        Vector vAuthorizeNow = new Vector();
        CencmbContEntDetalle cencmbContEntDetalle = null;
        double quantityTotalEnt = 0.0d;
        double quantityTotalEntAnt = 0.0d;
        double quantityReal = 0.0d;
        String strReales = "";
        boolean booNormal = false;
        String observaciones = "";
        // -1 marks an allowance that the detail does not define; the values stay from the last
        // detail read.
        double limAutReales = -1d;
        double limEntReales = -1d;
        double limAcumReales = -1d;
        Date endRecordX = null;
        double cantMaximaRecordx = 0.0d;
        // Count of the period holding the delivery date, used by the accumulated limit for uniform
        // distribution.
        int nPeriodos = 0;
        // -Recuperación del campo Marco de la entrega o de todas las entregas contenidas
        // en los items para recuperar el tipo de contrato y las fechas de Validez
        //-----------------------------------------------------------------------------
        long nMarcosEntrega = getMarcoEntrega(deliveriesList, supplyUnit);
        // Recuperación de los datos del marco de envio de contrato, tipo de distribución ...
        cencmbContEntregas = getContDeliveries(conn, supplyUnit, nMarcosEntrega);
        // Without a delivery-contract record neither uniform nor discrete windowing applies.
        if (cencmbContEntregas != null) {
            nContEntregas = cencmbContEntregas.getNContEntregas();
            codDistribEnt = cencmbContEntregas.getCodDistribEnt();
            if (codDistribEnt.equals("UN")) {// DISTRIBUCION POR UNIFORME
                booUniform = true;
                perDistribEnt = cencmbContEntregas.getPerDistribEnt();
            }
            if (codDistribEnt.equals("DI")) {// DISTRIBUCION POR DISCRETA
                booDiscreet = true;
            }
        }//fin_if(!(cencmbContEntregas ...
        // Obtencion de la Cantidad Real
        double getQuantityReal = getQuantityReal(conn, nContEntregas, codDistribEnt);
        // - Recuperacion de las fechas de validez del contrato
        // ----------------------------------------------------------------------
        CencmbContratos cencmbContract = getContract(conn, supplyUnit, nMarcosEntrega);
        // Contract validity bounds the dates of deliveries that can be treated.
        if (cencmbContract != null) {
           beginValidate = cencmbContract.getFecVigenciaDesde();
           endValidate = cencmbContract.getFecVigenciaHasta();
        }//fin_if(!(cencmbContract ...
        //<-----------------------------------------------------------------------
        //------ PROCESO DE EVALUACION Y AUTORIZACION DE ENTREGAS
        int nDeliveriesUpdated = 0;//numero de Deliveros para actualizar el estado de las autorizadas
        // Request order decides which deliveries take the remaining quantity first.
        int listCount = deliveriesList.getDeliveriesCount();
        for (int i = 0; i < listCount; i++) {
            boolean booContinue = true;
            // Reset for each delivery to the base quantity; the detail record replaces it below
            // when found.
            quantityReal = getQuantityReal;
            IAuthorizeDeliveryRequest.DeliveriesList.Deliveries delivery = deliveriesList.getDeliveries(i);
            //validacion del suministro
            if (delivery.getNUnidadSumin().longValue() == supplyUnit) {
                // ----- Entrega en una fecha que no esta entre las fechas validas para el contrato
                    dateDelivery = new Date(delivery.getDateDelivery().getTime());
                // Cleared for deliveries dated outside the validity range.
                boolean treatDelivery = true;//flag to indicate if to treat or not the delivery
                // Outside the validity range the delivery is counted and skipped. Both bounds are
                // inclusive, so a delivery on the last valid day is treated.
                if (tipoContratoSuministro &&//si lo treat
                        (((beginValidate.compareTo(dateDelivery) > 0) || (endValidate.compareTo(dateDelivery) < 0)))) {
                    treatDelivery = false;//no lo treat
                    updateVSuppliesUnit(idateDeliveryOutDatesValidates,
                            1,
                            supplyUnit);
                    // Counted as handled, so it is subtracted when the loop stops early.
                    nDeliveriesUpdated++;
                } // si esta dentro del rango de Fechas valido
                if (treatDelivery) {
                    // Fuel contract linked to the delivery's frame, used to select the units whose
                    // deliveries count.
                    long nContratosComb = CenCmbSupplyUnitUtil.
                            getNContCombByME(conn,
                                    delivery.getNUnidadSumin(),
                                    delivery.getNMarcosEntrega());

                        // ENTREGAS DE TODOS LOS SUMINISTROS DEL MARCO Y CONTRATO DE LA ENTREGA QUE ESTEN EN ESTADO
                        // NORMAL, LEVANTAMIENTO, CONVERSION
                        //-----------------------------------------------------------------------
                        strWhere = "N_UNIDAD_SUMIN IN (SELECT US.N_UNIDAD_SUMIN"
                                + " FROM CENCMB_UNIDAD_SUMIN US, CENCMB_MARCOS_ENTREGA MAR, CENCMB_CONCEPTOS_MARCO CON"
                                + " WHERE MAR.N_UNIDAD_SUMIN = US.N_UNIDAD_SUMIN"
                                + " AND MAR.N_MARCOS_ENTREGA = CON.N_MARCOS_ENTREGA AND MAR.N_MARCOS_ENTREGA = "
                                + delivery.getNMarcosEntrega().longValue()
                                + " AND CON.N_CONTRATOS_COMB = " + nContratosComb
                                + ") AND "
                                + "( COD_ESTADO = '" + "NOR" + "'"
                                + " OR COD_ESTADO = '" + "LEV" + "'"
                                + " OR COD_ESTADO = '" + "CON" + "' ) ";
                        // booNormal and nPeriodos are reset for each delivery before the window is
                        // built.
                        booNormal = false;
                        nPeriodos = 1;
                        //filtro para fecha distribucion dias, semana ...
                        if (booUniform) {
                            if (perDistribEnt.equals("HOR")) {
                                // The hour is parsed as an int, so non-numeric input raises
                                // NumberFormatException before any SQL is built.
                                int hourDelivery = Integer.parseInt(
                                        String.valueOf(delivery.getHourDelivery()).trim());
                                // Example: hour 14 gives the window 14:00:00 to 14:59:59 on the
                                // delivery day.
                                strMin = hourDelivery + ":00";
                                strMax = hourDelivery + ":59";
                                fechaHoraLoteMin =
                                        dateDelivery.toString() + " " + strMin + ":00";
                                fechaHoraLoteMax =
                                        dateDelivery.toString() + " " + strMax + ":59";
                                strWhere += " AND FEC_HOR_ENTREGA_TS BETWEEN TO_DATE('"
                                        + fechaHoraLoteMin + "','YYYY/MM/DD HH24:MI:SS') "
                                        + " AND TO_DATE('" + fechaHoraLoteMax
                                        + "','YYYY/MM/DD HH24:MI:SS')";
                            }
                            if (perDistribEnt.equals("DIA")) {
                                strWhere += " AND FEC_HOR_ENTREGA_TS BETWEEN TO_DATE('"
                                        + dateDelivery + "','YYYY/MM/DD')"
                                        + " AND "
                                        + " TO_DATE('" + dateDelivery +
                                        " 23:59:59','YYYY/MM/DD HH24:MI:SS') ";
                            }
                            if (perDistribEnt.equals("SEM") ||
                                    perDistribEnt.equals("MEN") ||
                                    perDistribEnt.equals("ANU")) {
                                // Worked example, weekly from validity day D with the delivery in
                                // the second week: the maximum D+1W is not after it, so it becomes
                                // D+2W and nPeriodos becomes 2. The minimum is then D+1W.
                                intervaloMax = CenCmbDate.calculaFecha(beginValidate,
                                                                       perDistribEnt,
                                                                       1);
                                //obtener los periodos
                                while (intervaloMax.compareTo(dateDelivery) <= 0) {
                                    //siguiente intervalo Maximo
                                    intervaloMax = CenCmbDate.calculaFecha(intervaloMax,
                                                                           perDistribEnt,
                                                                           1);
                                    nPeriodos++;
                                }
                                //fecha desde del intervalo
                                intervaloMin = CenCmbDate.calculaFecha(intervaloMax,
                                                                       perDistribEnt,
                                                                       -1);
                                strWhere += " AND FEC_HOR_ENTREGA_TS >= (TO_DATE('" +
                                        intervaloMin + "','YYYY/MM/DD'))"
                                        + " AND FEC_HOR_ENTREGA_TS < " + "(" +
                                        "TO_DATE('" + intervaloMax +
                                        "','YYYY/MM/DD'))";
                            }
                        }//fin_if(booUniform)
                        // Detail record for the delivery date: for DI the one whose range holds
                        // it, otherwise the first.
                        cencmbContEntDetalle = getRecordX(conn, nContEntregas, dateDelivery, codDistribEnt);
                        if (cencmbContEntDetalle != null) {
                            // Discrete distribution takes the window from the detail's own range.
                            if (booDiscreet) {
                                intervaloMin = cencmbContEntDetalle.getFecDesde();
                                intervaloMax = cencmbContEntDetalle.getFecHasta();
                                strWhere += " AND FEC_HOR_ENTREGA_TS >= (TO_DATE('" + intervaloMin + "','YYYY/MM/DD'))" +
                                        " AND FEC_HOR_ENTREGA_TS <  " +
                                        "(TO_DATE('" + intervaloMax + "','YYYY/MM/DD'))";
                            }
                            quantityReal = cencmbContEntDetalle.getCantMaxima();
                            if (!cencmbContEntDetalle.isNullLimAutReales()) {
                                limAutReales = cencmbContEntDetalle.getLimAutReales();
                            }
                            if (!cencmbContEntDetalle.isNullLimEntReales()) {
                                limEntReales = cencmbContEntDetalle.getLimEntReales();
                            }
                            if (!cencmbContEntDetalle.isNullLimAcumReales()) {
                                limAcumReales = cencmbContEntDetalle.getLimAcumReales();
                            }
                            cantMaximaRecordx = cencmbContEntDetalle.getCantMaxima();
                            // End of the current window, used as the upper date of the
                            // accumulated-limit sum.
                            endRecordX = intervaloMax;

                        }// fin if: si tiene REGISTROX
                        //cantidad ya entregada, mas la de esta entrega
                        quantityTotalEnt = CencmbEntregas.sumCantidadEntPago(conn, strWhere);
                        // Quantity before this delivery, kept for the closeness test.
                        quantityTotalEntAnt = quantityTotalEnt;
                        // Total including this delivery's reference quantity.
                        quantityTotalEnt += delivery.getQuantityRefer();
                        //obtiene el tipo de lectura: Absoluto(CAN) o Porcentual(POR)
                        strReales = cencmbContEntregas.getReales();
                        //se suman los Reales a la cantidad máxima
                        if (strReales != null) {
                            if (limAutReales != -1d) {
                                if (strReales.equals("CAN")) {
                                    quantityReal += limAutReales;
                                }
                                if (strReales.equals("POR")) {
                                    //calcular un porcentaje sobre la cantidad real
                                    quantityReal += (quantityReal * limAutReales) / 100.0d;
                                }
                            }//se suman los reales autorizados no superables
                            else if (limEntReales != -1d) {
                                if (strReales.equals("CAN")) {
                                    quantityReal += limEntReales;
                                }
                                if (strReales.equals("POR")) {
                                    //calcular un porcentaje sobre la cantidad real
                                    quantityReal += (quantityReal * limEntReales) / 100.0D;
                                }
                            }
                        }
                        // Example: limit 1000, already 700 and 250 requested give 950, which fits.
                        if (quantityTotalEnt <= quantityReal) {
                            booNormal = true;
                        } else {
                            // Over the limit, the delivery still passes if the new total is no
                            // farther from the limit than the old one. Example: limit 1000, old
                            // 950 and 80 requested give 1030; 30 is not more than 50, so it passes
                            // and booContinue stops the loop after it. With old 980, 60 is more
                            // than 20 and the delivery is refused.
                            double restaTotal = Math.abs(quantityReal -
                                                         quantityTotalEnt);
                            double restaTotalAnt = Math.abs(quantityReal -
                                    quantityTotalEntAnt);
                            if (restaTotal <= restaTotalAnt) {
                                //se suma a la cantidad entregada anteriormente
                                booNormal = true;
                                booContinue = false;
                            } else {
                                updateVSuppliesUnit(iexcessQuantityContract,
                                        1,
                                        supplyUnit);
                                nDeliveriesUpdated++;
                            }
                        }
                        //obtener el limite acumulado hasta la fecha actual
                        if (booNormal && limAcumReales != -1d) {
                            // Accumulated check. The first value is the paid quantity of the
                            // contract's units from the validity start to endRecordX; the second
                            // is the maximum times nPeriodos for UN, or the sum of detail maxima
                            // for DI. Example: maximum 500 in the third period with POR 10 gives
                            // 1500 plus 150, so 1650.
                            Vector vQuantities = getQuantityLimitsUntilDate(conn,
                                                                            endRecordX,
                                                                            beginValidate,
                                                                            dateDelivery,
                                                                            supplyUnit,
                                                                            codDistribEnt,
                                                                            nContEntregas,
                                                                            cantMaximaRecordx,
                                                                            nPeriodos,
                                                                            false,
                                                                            new Vector(),
                                                                            0,
                                                                            0);
                            double limiteTotalEntAnt = ((Double)vQuantities.
                                    elementAt(0)).doubleValue();
                                double limiteTotalEnt = limiteTotalEntAnt +
                                    delivery.getQuantityRefer();
                            double limiteCantidadReal = ((Double)vQuantities.
                                    elementAt(1)).doubleValue();
                            if ("CAN".equals(strReales)) {
                                limiteCantidadReal += limAcumReales;
                            }
                            if ("POR".equals(strReales)) {
                                //calcular un porcentaje sobre la cantidad real
                                limiteCantidadReal += (limiteCantidadReal * limAcumReales) /
                                        100.0d;
                            }
                            // Breach of the accumulated limit: counted as excess real limit and
                            // not authorized.
                            if (limiteTotalEnt > limiteCantidadReal) {
                                booNormal = false;
                                updateVSuppliesUnit(iexcessLimitReales,
                                        1,
                                        supplyUnit);
                                nDeliveriesUpdated++;
                            }
                        }
                        // Passed every quantity check; correction quality is checked next.
                        if (booNormal) {
                            /*
                             * Se necesita saber la Version y el Numero de Entregas para leer la entrega
                             */
                            CencmbEntregas cmbEntregas = CencmbEntregas.
                                    read(conn,
                                         delivery.getNEntregas(),
                                         delivery.getCodVersion());
                            // A delivery that cannot be read is not authorized but is still added
                            // to vAuthorizeNow below.
                            if(cmbEntregas != null){
                                /*
                                 * Verificacion de excluir o incluir la entrega si viene
                                 * con error en la correcta calidad
                                 */
                                if(!checkCorrecQuality(conn,
                                                       cmbEntregas.getNEntregas(),
                                                       cmbEntregas.getCodVersion(),
                                                       lonCodCentral,
                                                       mejValidacionParamCorreccion,
                                                       parametersList)){
                                    updateVSuppliesUnit(inotCorrecQuality,
                                                        1,
                                                        supplyUnit);
                                }else{
                                    /*
                                     * ***AUTORIZACION***
                                     */
                                    cmbEntregas.setCodEstado("NOR");
                                    /*
                                     * Consultar el que se tiene en la entrega detalle con el
                                     * que se fue a recuperar
                                     */
                                    long lonOptimistLock = getOptimistLock(cmbEntregas.getNEntregas(), cmbEntregas.getCodVersion(), delivery.getOptimistLockDelivery());    
                                    // Lock from getOptimistLock, so repeated updates of this
                                    // delivery in the batch get successive values.
                                    cmbEntregas.setOptimistLock(lonOptimistLock);
                                    cmbEntregas.setFecHorActExtended(new java.sql.Date(System.currentTimeMillis()));
                                    cmbEntregas.setFechaAutorizacionExtended(new java.sql.Date(System.currentTimeMillis()));
                                    cmbEntregas.setNUsuario(user);
                                    //fecha de recalculo a partir de la fecha de la entrega
                                    cmbEntregas.setFechaRecalculo(CenCmbDate.getDate(cmbEntregas.getFecHorEntregaTs()));
                                    //UPDATE ENTREGA PRINCIPAL
                                    cmbEntregas.update(conn);
                                    // OBSERVACIONES DE LA ENTREGA PARA EL HISTORICO
                                    observaciones =
                                               CenCmbError.getString(errorBundle, "deliveryAuthorizedDelNormal");
                                    // History row of type ENT with state NOR.
                                    CenCmbSaveHistoric.saveHistoricWithVersion(conn,
                                                                               "ENT",
                                                                               "NOR",
                                                                               cmbEntregas.getFechaRecalculo(),
                                                                               observaciones,
                                                                               "",
                                                                               cmbEntregas.getNEntregas(),
                                                                               user,
                                                                               cmbEntregas.getCodVersion());
                                    //deliveriesList autorizadas para contar
                                    updateVSuppliesUnit(inDeliveriesAuthorized,
                                            1,
                                            supplyUnit);
                                    // Counted as handled for the early-stop remainder.
                                    nDeliveriesUpdated++;
                                    
                                    if (!updateQuantityShipment(conn, cmbEntregas)) {
                                        updateVSuppliesUnit(iexecsQuantityPetition,
                                                1,
                                                supplyUnit);
                                    }
                                }
                            }//fin_if(cmbEntregas != null)
                            Vector vDelivery = new Vector();
                            vDelivery.add(dateDelivery);
                            vDelivery.add(delivery.getHourDelivery());
                            vDelivery.add(delivery.getQuantityRefer());
                            vAuthorizeNow.add(vDelivery);
                        }//fin if(booNormal)
                }
            }
            // Reached after an overshooting delivery was accepted as closest: the rest of the
            // unit's deliveries are counted as excess in one step. Example: 6 deliveries with 3
            // already handled adds 3.
            if (!booContinue) {
                int value =  countDeliveries(deliveriesList, supplyUnit);
                updateVSuppliesUnit(iexcessQuantityContract,
                        value -nDeliveriesUpdated,
                        supplyUnit);
                // Stops the loop; the later deliveries stay pending.
                break;
            }
        } //FIN PROCESO DE EVALUACION Y AUTORIZACION DE ENTREGAS
        Log.getInstance().trace("PUNTO 6");
        // Existences are recorded for every delivery of the unit that is no longer pending.
        recordInExistencesDeliveriesAuthorized(conn,
                                               deliveriesList,
                                               supplyUnit,
                                               user,
                                               errorBundle,
                                               log); 
    }

    /**
     * Record In Existences Deliveries Authorized
     *
     * @param _conn               Connection
     * @param _deliveriesList     DeliveriesList
     * @param _supplyUnit         Long
     * @param _user               Long
     * @param _errorBundle        ResourceBundle
     * @param _log                Log
     * @throws Exception
     */
    private void recordInExistencesDeliveriesAuthorized(Connection _conn,
                                                        IAuthorizeDeliveryRequest.DeliveriesList _deliveriesList,
                                                        long _supplyUnit, long _user, ResourceBundle _errorBundle, Log _log)
            throws Exception {
        // Records stock movements for each non-pending delivery of the unit: not-real existence
        // for VIR or TRA, real existence for NOR, and a transit reduction in the previous frame.
        // Recalculation is deferred: frames and store elements with their earliest date go to the
        // hash tables for recalculateExistences. Each delivery is then touched with a new lock and
        // the authorization date.
        CencmbEntregas cencmbEntregas = null;
        CencmbMarcosEntrega cencmbMarcosEntrega = null;
        String strUnitType = "";
        String strCodEstado = "";
        // Not-real existence windows run from the delivery date to today.
        Date today =  new Date(System.currentTimeMillis());
        double douCantExist = 0;
        // -1 until the first NOR delivery supplies its store for vDatasRecalculate.
        long lonCodAlmacen = -1;
        long lonCodUnit = -1;
        // Empty until the first NOR delivery supplies its termination code.
        String strCodTermEn = "";
        int listCount = _deliveriesList.getDeliveriesCount();
        for (int i = 0; i < listCount; i++) {
            IAuthorizeDeliveryRequest.DeliveriesList.Deliveries delivery = _deliveriesList.getDeliveries(i);
            strUnitType = delivery.getCodTipoUdSumin();
            if (delivery.getNUnidadSumin().longValue() == _supplyUnit) {
                cencmbEntregas = CencmbEntregas.read(_conn, delivery.getNEntregas(), delivery.getCodVersion());
                if (cencmbEntregas != null) {
                    douCantExist = cencmbEntregas.getCantidadExist();
                    strCodEstado = cencmbEntregas.getCodEstado();
                    // Pending deliveries were not authorized and leave existences untouched.
                    if (!strCodEstado.equals("PEN")) {
                        // Virtual or transit deliveries of non-EA units add to the frame's
                        // not-real existence: VIR as virtual, TRA as transit.
                        if ((strCodEstado.equals("VIR")
                                || strCodEstado.equals("TRA"))
                                && !strUnitType.equals("EA")) {
                            //Actualiz. de la Existencia NO Real
                            ICenCmbUpdateExistencesExtendedRequest.UpdateNotRealExistences xmlIn =
                                    new ICenCmbUpdateExistencesExtendedRequest.UpdateNotRealExistences();
                            xmlIn.setNUdSuministro(new Long(_supplyUnit));
                            xmlIn.setNCodMarco(delivery.getNMarcosEntrega());
                            xmlIn.setNCodUnidad(new Long(cencmbEntregas.getCodUnidadExist()));
                            xmlIn.setSCodTermEn(delivery.getCodTermEnCon());
                            xmlIn.setFFechaDesde(CenCmbDate.getDate(cencmbEntregas.getFecHorEntregaTs()));
                            xmlIn.setFFechaHasta(today);
                            if (strCodEstado.equals("VIR")) {
                                xmlIn.setDValorSumaVirt(new Double(douCantExist));
                            } else {
                                xmlIn.setDValorSumaTras(new Double(douCantExist));
                            }
                            CenCmbUpdateExistences cenCmbUpdateExistences = new CenCmbUpdateExistences(str_language,
                                    str_country);

                            // Recalculation is deferred; the frame and earliest date go into
                            // hashTableVector for the final pass.
                            cenCmbUpdateExistences.setRecalculate(false);
                            // The first registration sets unit and termination for the final
                            // recalculation; the store stays 0 until a NOR delivery sets it.
                            if (vDatasRecalculate.isEmpty()) {
                                vDatasRecalculate.add(new Long(0));
                                vDatasRecalculate.add(new Long(cencmbEntregas.getCodUnidadExist()));
                                vDatasRecalculate.add(delivery.getCodTermEnCon());
                            }
                            cenCmbUpdateExistences.updateNotRealExistences(xmlIn,_conn, _log, _user);
                            updateHashFrameVector(delivery.getNMarcosEntrega(), _supplyUnit,CenCmbDate.getDate(cencmbEntregas.getFecHorEntregaTs()));
                        }
                        // NOR deliveries of non-EA units add the quantity to the real existence of
                        // their store element on the delivery day.
                        if (strCodEstado.equals("NOR") && !strUnitType.equals("EA")) {
                            //Actualiz. de la Existencia Real
                            ICenCmbUpdateExistencesExtendedRequest.UpdateNormalExistences xmlIn =
                                    new ICenCmbUpdateExistencesExtendedRequest.UpdateNormalExistences();
                            xmlIn.setNCodAlmacen(new Long(cencmbEntregas.getCodAlmacen()));
                            // Store of the first NOR delivery, kept for vDatasRecalculate.
                            if (lonCodAlmacen == -1) {
                                lonCodAlmacen = cencmbEntregas.getCodAlmacen();
                            }
                            xmlIn.setNCodElemAlmacen(new Long(cencmbEntregas.getCodElemAlmac()));
                            xmlIn.setSCodTermEn(cencmbEntregas.getCodTermEnCon());
                            if (strCodTermEn.equals("")) {
                                strCodTermEn = cencmbEntregas.getCodTermEnCon();
                            }
                            xmlIn.setFFechaDesde(CenCmbDate.getDate(cencmbEntregas.getFecHorEntregaTs()));
                            xmlIn.setFFechaHasta(CenCmbDate.getDate(cencmbEntregas.getFecHorEntregaTs()));
                            xmlIn.setNCodUnidad(new Long(cencmbEntregas.getCodUnidadExist()));
                            if (lonCodUnit == -1) {
                                lonCodUnit = cencmbEntregas.getCodUnidadExist();
                            }
                            xmlIn.setDValorSuma(new Double(douCantExist));
                            CenCmbUpdateExistences cenCmbUpdateExistences = new CenCmbUpdateExistences(str_language,
                                    str_country);
                            cenCmbUpdateExistences.setRecalculate(false);
                            // Once the vector exists only the store is overwritten, so unit and
                            // termination stay those of the first registration.
                            if (vDatasRecalculate.isEmpty()) {
                                vDatasRecalculate.add(new Long(lonCodAlmacen));
                                vDatasRecalculate.add(new Long(lonCodUnit));
                                vDatasRecalculate.add(strCodTermEn);
                            } else {
                                vDatasRecalculate.set(0, new Long(lonCodAlmacen));
                            }
                            cenCmbUpdateExistences.updateNormalExistences(xmlIn,_conn, _log, _user);
                            // Store element and earliest date feed the final real recalculation.
                            updateHashStoreElement(cencmbEntregas.getCodElemAlmac(),CenCmbDate.getDate(cencmbEntregas.getFecHorEntregaTs()));
                        }

                        // Non-EA deliveries whose frame has a previous frame take their quantity
                        // out of that frame's transit.
                        if (!strUnitType.equals("EA")) {
                            cencmbMarcosEntrega = CencmbMarcosEntrega
                                    .read(_conn, cencmbEntregas.getNMarcosEntrega());
                            if (cencmbMarcosEntrega != null
                                    && !cencmbMarcosEntrega.isNullNMarcoAnt()) {
                                //Actualizar la Existencia no Real del Marco Anterior
                                ICenCmbUpdateExistencesExtendedRequest.UpdateNotRealExistences xmlIn =
                                        new ICenCmbUpdateExistencesExtendedRequest.UpdateNotRealExistences();
                                xmlIn.setNUdSuministro(new Long(_supplyUnit));
                                xmlIn.setNCodMarco(new Long(cencmbMarcosEntrega.getNMarcoAnt()));
                                xmlIn.setFFechaDesde(CenCmbDate.getDate(cencmbEntregas.getFecHorEntregaTs()));
                                xmlIn.setFFechaHasta(today);
                                xmlIn.setNCodUnidad(new Long(cencmbEntregas.getCodUnidadExist()));
                                xmlIn.setSCodTermEn(cencmbEntregas.getCodTermEnCon());
                                // The quantity is subtracted from the previous frame's transit
                                // from the delivery date to today.
                                xmlIn.setDValorRestaTras(new Double(douCantExist));
                                CenCmbUpdateExistences  cenCmbUpdateExistences= new CenCmbUpdateExistences(str_language,
                                        str_country);
                                cenCmbUpdateExistences.setRecalculate(false);
                                if (vDatasRecalculate.isEmpty()) {
                                    vDatasRecalculate.add(new Long(0));
                                    vDatasRecalculate.add(new Long(cencmbEntregas.getCodUnidadExist()));
                                    vDatasRecalculate.add(cencmbEntregas.getCodTermEnCon());
                                }
                                cenCmbUpdateExistences.updateNotRealExistences(xmlIn,_conn, _log, _user);
                                updateHashFrameVector(cencmbMarcosEntrega.getNMarcoAnt(), _supplyUnit,CenCmbDate.getDate(cencmbEntregas.getFecHorEntregaTs()));
                            }
                        }

                        // A frame with an entry test gives the delivery the SME quality type.
                        if ((cencmbMarcosEntrega != null)
                                && (!cencmbMarcosEntrega.isNullNCodTestEnt())) {
                            cencmbEntregas.setCodTipoCalidad("SME");
                        }

                        cencmbEntregas.setFechaAutorizacionExtended(today);

                        // The delivery may already have been updated earlier in this request, so
                        // the lock comes from the batch cache.
                        long lonOptimistLock = getOptimistLock(cencmbEntregas.getNEntregas(), cencmbEntregas
                                .getCodVersion(), delivery.getOptimistLockDelivery());
                        cencmbEntregas.setOptimistLock(lonOptimistLock);
                        cencmbEntregas.setFecHorActExtended(today);
                        cencmbEntregas.setNUsuario(_user);

                        cencmbEntregas.update(_conn);
                    }
                }
            }
        } //fin del for
    }

      /**
     * Update Fuel Contract and Fuel Request to CURSO when authorizing the
     * first deliver or sale.
     *
     * @param dbPool              Pool
     * @param conn                Connection
     * @param rq                  Request
     * @param deliveriesList      DeliveriesList
     * @param vSupplyUnitTreat             Vector
     * @param movement String
     * @param user Long
     * @throws Exception
     */
    private void updateFuelContractFuelRequestSupplyUnit(Pool dbPool,
            Connection conn,
            Request rq,
            IAuthorizeDeliveryRequest.DeliveriesList deliveriesList,
            Vector vSupplyUnitTreat, String movement,
            long user, ResourceBundle errorBundle ) throws Exception {
        // Passed to checkFrameDeliveryFirstChanel, which appends the frame's accounting criterion
        // to it.
        StringBuffer strCritContab = new StringBuffer("");
        CencmbUnidadSumin cencmbUnidadSumin = null;
        CencmbEntregas cencmbEntregas = null;
        CencmbContratos cencmbContratos = null;
        Date today = new Date(System.currentTimeMillis());
        String strObservaciones = "";
        boolean lbFirstChanel;
        int intvSupplyUnitTreatSize = vSupplyUnitTreat.size();
        long supplyUnit = 0;
        long nMarcosEntrega;
        Vector vSupplyUnit = new Vector();
        Vector vSupplyUnitAndDelivery;
        String expEntrePuertos = "";

        // One pass per supply unit registered in vSuppliesUnit.
        for (int i = 0; i < intvSupplyUnitTreatSize; i++) {
            // A fresh buffer for each unit, since the criterion is appended rather than set.
            strCritContab = new StringBuffer("");
            vSupplyUnit = (Vector) vSupplyUnitTreat.elementAt(i);

            if (vSupplyUnit.size() > 0) {
                // Entry 0 of each vSuppliesUnit element is the unit number.
                supplyUnit = ((Long) vSupplyUnit.elementAt(0)).longValue();
            }

            // Unit record plus its first non-pending delivery in the request; fewer elements when
            // the unit is unknown or nothing was authorized.
            vSupplyUnitAndDelivery = getSupplyUnitAndDelivery(conn, deliveriesList, supplyUnit);

            // Units with nothing authorized in this batch are skipped.
            if (vSupplyUnitAndDelivery.size() == 2) {
                cencmbUnidadSumin = (CencmbUnidadSumin) vSupplyUnitAndDelivery.elementAt(0);
                cencmbEntregas = (CencmbEntregas) vSupplyUnitAndDelivery.elementAt(1);

                // True when the delivery's frame is at level 2.
                lbFirstChanel =
                        checkFrameDeliveryFirstChanel(conn, cencmbEntregas.getNMarcosEntrega(), strCritContab);

                if (cencmbUnidadSumin.getCodTipoUdSumin().equals("CO")
                        || cencmbUnidadSumin.getCodTipoUdSumin().equals("AL")
                        || cencmbUnidadSumin.getCodTipoUdSumin().equals("VE")) {
                    // AL units also count as first channel when the frame type is EC.
                    if (cencmbUnidadSumin.getCodTipoUdSumin().equals("AL")) {
                        CencmbMarcosEntrega cmbME = CencmbMarcosEntrega.read(conn, cencmbEntregas.getNMarcosEntrega());

                        if (cmbME.getCodTipoMarco().equals("EC")) {
                            lbFirstChanel = true;
                        }
                    }
                    if (lbFirstChanel) {
                        // Contract of the frame of the unit's first delivery in the request.
                        nMarcosEntrega = getMarcoEntrega(deliveriesList, supplyUnit);
                        cencmbContratos = getContract(conn, supplyUnit, nMarcosEntrega);

                        if (cencmbContratos != null) {
                            // A contract in force moves to in course (CUR), with a history row
                            // whose text tells a first sale from a first delivery.
                            if (cencmbContratos.getCodEstado().equals("VIG")) {
                                cencmbContratos.setCodEstado("CUR");
                                // Writes back the lock just read from the contract.
                                cencmbContratos.setOptimistLock(cencmbContratos.getOptimistLock());
                                cencmbContratos.setFecHorActExtended(today);
                                cencmbContratos.setNUsuario(user);
                                cencmbContratos.update(conn);

                                if ("VEN".equals(cencmbEntregas.getCodTipoMovimiento())) {
                                    strObservaciones = CenCmbError.getString(errorBundle, "billObsRecordFirstSale");
                                } else {
                                    strObservaciones = CenCmbError.getString(errorBundle, "billObsRecordFirstDel");
                                }

                                CenCmbSaveHistoric.saveHistoric(conn, "CCO",
                                        "CUR",
                                        cencmbEntregas.getFechaRecalculo(),
                                        strObservaciones,
                                        cencmbContratos.getNContratos(),
                                        user);
                                }
                        }

                        // Handles the fuel requests of every non-pending delivery in the request,
                        // not only this unit's.
                        setHistoricFuelRequest(dbPool, conn, deliveriesList, user, errorBundle);

                        // An open (ABI) unit moves to in course, with first-sale text for VE units
                        // and first-delivery text otherwise.
                        if (cencmbUnidadSumin.getCodEstado().equals("ABI")) {

                            if (cencmbUnidadSumin.getCodTipoUdSumin().equals("VE")) {
                                strObservaciones = CenCmbError.getString(errorBundle, "supplyObsRecordFirstSale");
                            } else {
                                strObservaciones = CenCmbError.getString(errorBundle, "supplyObsRecordFirstDel");
                            }

                            CenCmbStateChangeSupplyUnit cmbStateChangeSupplyUnit = new CenCmbStateChangeSupplyUnit(conn,
                                    cencmbEntregas.getNUnidadSumin(),
                                    rq.getLanguage().getLanguageCode(),
                                    rq.getCountry().getCountryCode(),
                                    user,
                                    rq.getUser().getName(),
                                    rq.getProfile().getId(),
                                    errorBundle,
                                    cencmbEntregas.getFechaRecalculo(),
                                    strObservaciones, "");
                            cmbStateChangeSupplyUnit.setState_supplyUnit(conn, "CUR", "", "");

                        }
                    }
                }
                Log.getInstance().trace("CRIT_CONTAB: " + strCritContab.toString());
                Log.getInstance().trace("TIPO_MOVIMIENTO: " + movement);
                // Open EA units move to in course on a dispatch with SS criterion or a delivery
                // with SE criterion.
                if ("EA".equals(cencmbUnidadSumin.getCodTipoUdSumin()) &&
                        ("EXP".equals(movement) && "SS".equals(strCritContab.toString()) || "ENT".equals(movement) && "SE".equals(strCritContab.toString())) &&
                        cencmbUnidadSumin.getCodEstado().equals("ABI")) {
                    strObservaciones = CenCmbError.getString(errorBundle, "supplyObsRecordFirstDel");
                    CenCmbStateChangeSupplyUnit cmbStateSupplyUnit =
                            new CenCmbStateChangeSupplyUnit(conn, cencmbEntregas.getNUnidadSumin(),
                            rq.getLanguage().getLanguageCode(), rq.getCountry().getCountryCode(),
                            user, rq.getUser().getName(), rq.getProfile().getId(), errorBundle,
                            cencmbEntregas.getFechaRecalculo(), strObservaciones, "");
                    cmbStateSupplyUnit.setState_supplyUnit(conn, "CUR", "", "");

                    expEntrePuertos = CenCmbParamFuncComb.getParamStringByCompany(conn,
                            cencmbEntregas.getCodEmpresa(), "MEJ_EXPEDICIONES_ENTRE_PUERTOS", errorBundle);
                    // With dispatch between ports, the destination unit of the frame also moves to
                    // in course.
                    if ("S".equals(expEntrePuertos)) {
                        CencmbMarcosEntrega cmbME = CencmbMarcosEntrega.read(conn, cencmbEntregas.getNMarcosEntrega());
                        if (!cmbME.isNullNUnidadSuminDestino()) {
                            CenCmbStateChangeSupplyUnit stateUS = new CenCmbStateChangeSupplyUnit(conn,
                                    cmbME.getNUnidadSuminDestino(), rq.getLanguage().getLanguageCode(),
                                    rq.getCountry().getCountryCode(), user, rq.getUser().getName(),
                                    rq.getProfile().getId(), errorBundle, cencmbEntregas.getFechaRecalculo(),
                                    strObservaciones, "");
                            stateUS.setState_supplyUnit(conn, "CUR", "", "");

                            CencmbUnidadSumin cmbUSDestino = CencmbUnidadSumin.read(conn, cmbME.getNUnidadSuminDestino());
                            CencmbUnidadSumin cmbUSuminEA = CencmbUnidadSumin.read(conn, cmbME.getNUnidadSumin());
                            // The destination takes the origin's course date when it has none of
                            // its own.
                            if(!cmbUSuminEA.isNullFecCurso() && cmbUSDestino.isNullFecCurso()){
                                cmbUSDestino.setFecCurso(cmbUSuminEA.getFecCurso());
                                cmbUSDestino.update(conn);
                            }
                        }
                    }
                }

            }
        }
    }

    /**
     * Update Hash with Storage Element and min Date
     * @param 		storageElement 	--> Long
     * @param       date 	    --> Date
     *
     * @throws Exception
     */
    private void updateHashStoreElement(long storageElement, Date date) throws Exception {
        // Keeps the earliest date per storage element. Example: day 5 then day 3 store day 3, and
        // a later day 7 leaves day 3.
        if (hashTable.isEmpty()) {
            hashTable.put(new Long(storageElement), date);
        }
        else {
            if (!hashTable.containsKey(new Long(storageElement))) {
                hashTable.put(new Long(storageElement), date);
            }
            else {
                Date dateHash = (Date) hashTable.get(new Long(storageElement));
                if (date.before(dateHash)) {
                    hashTable.put(new Long(storageElement), date);
                }
            }
        }
    }

    /**
     * Update Hash with SupplyUnit and min Date
     * @param 		frame 	--> long
     * @param       supplyUnit --> long
     * @param       date 	    --> Date
     *
     * @throws Exception
     */
    private void updateHashFrameVector(long frame, long supplyUnit, Date date) throws Exception {
        // Keeps, per frame, the supply unit and the earliest date; a strictly earlier date
        // replaces both, and an equal date keeps the first unit registered.
        Vector vector = new Vector();
        if (hashTableVector.isEmpty()) {
            vector.add(new Long(supplyUnit));
            vector.add(date);
            hashTableVector.put(new Long(frame), vector);
        }
        else {
            if (!hashTableVector.containsKey(new Long(frame))) {
                vector.add(new Long(supplyUnit));
                vector.add(date);
                hashTableVector.put(new Long(frame), vector);
            }
            else {
                Vector vectorHash = (Vector) hashTableVector.get(new Long(frame));
                Date dateHash = (Date) vectorHash.elementAt(1);
                if (date.before(dateHash)) {
                    vector.add(new Long(supplyUnit));
                    vector.add(date);
                    hashTableVector.put(new Long(frame), vector);
                }
            }
        }
    }

    /**
     * recalculateExistences
     * @param 		hashtable 	--> Hashtable
     * @param       hashtableVector --> Hashtable
     * @param       conn 	    --> Connection
     *
     * @throws Exception
     */
    private void recalculateExistences(Hashtable hashtable, Hashtable hashtableVector,
                                       Connection conn, Vector vDatasRecalculate,long user, Log log, ResourceBundle errorBundle) throws Exception {
        // Recalculates, once per key, the real existences of each storage element and the not-real
        // existences of each frame collected during the batch, from the earliest date stored for
        // it.
        CenCmbCalculateExistences cmbCalcExistence = new CenCmbCalculateExistences();
        long lonCodUnit = 0, lonStorage = 0;
        Vector vector;
        Date datDate;

        String strCodTermEn = "";

        // Getting storageElemetn, lonCodUnit and TermEnCon
        if (vDatasRecalculate.size() == 3) {
            // Store, unit and termination shared by every recalculation below; they stay 0 and
            // empty when nothing was registered.
            lonStorage = ((Long)vDatasRecalculate.elementAt(0)).longValue();
            lonCodUnit = ((Long)vDatasRecalculate.elementAt(1)).longValue();
            strCodTermEn = (String)vDatasRecalculate.elementAt(2);
        }

        // Negative existences are not allowed in the real recalculation.
        boolean permitirExistNega = false;

        // Recalculating Real Existences
        if (!hashtable.isEmpty()) {
            Enumeration e = hashtable.keys();
            while (e.hasMoreElements()) {
                Long storageElement = (Long) e.nextElement();
                datDate = (Date) hashtable.get(storageElement);
                // Every storage element is recalculated with the one store code held in
                // vDatasRecalculate.
                cmbCalcExistence.calculateRealExistences(conn, datDate, lonStorage,
                                                         storageElement.longValue(), lonCodUnit, strCodTermEn,user, log, errorBundle, permitirExistNega);
            }
        }

        // Recalculating NO Real Existences
        if (!hashtableVector.isEmpty()) {
            Enumeration e = hashtableVector.keys();
            while (e.hasMoreElements()) {
                Long frame = (Long) e.nextElement();
                vector = (Vector) hashtableVector.get(frame);
                Long supplyUnit = (Long) vector.elementAt(0);
                datDate = (Date) vector.elementAt(1);
                // Each frame is recalculated with the supply unit stored beside its earliest date.
                cmbCalcExistence.calculateNotRealExistences(conn, datDate, supplyUnit.longValue(),
                                                            frame.longValue(), lonCodUnit, strCodTermEn,user, log, errorBundle);
            }

        }
    }

    /**
     * get the supply unit record and the corresponding delivery.
     * @param       conn          --> Connection
     * @param       deliveriesList DeliveriesList
     * @param       supplyUnit    --> long
     * @return      vSupplyUnitAnDelivery --> Vector
     * @throws      Exception
     */
    private Vector getSupplyUnitAndDelivery(Connection conn,
                                            IAuthorizeDeliveryRequest.DeliveriesList deliveriesList,
                                            long supplyUnit) throws Exception {
        // Returns [unit] when the unit has no non-pending delivery in the request, [unit,
        // delivery] when it has one, or an empty vector when the unit cannot be read.
        Vector vSupplyUnitAndDelivery = new Vector();
        CencmbUnidadSumin cencmbUnidadSumin = CencmbUnidadSumin.read(conn, supplyUnit);

        if (cencmbUnidadSumin != null) {
            vSupplyUnitAndDelivery.add(cencmbUnidadSumin);

            int intListCount = deliveriesList.getDeliveriesCount();

            for (int i = 0; i < intListCount; i++) {
                IAuthorizeDeliveryRequest.DeliveriesList.Deliveries delivery = deliveriesList.getDeliveries(i);
                if (delivery.getNUnidadSumin().longValue() == supplyUnit) {
                    CencmbEntregas cencmbEntregas =
                            CencmbEntregas.read(conn, delivery.getNEntregas(), delivery.getCodVersion());
                    // The first non-pending delivery of the unit ends the search.
                    if (cencmbEntregas != null && !cencmbEntregas.getCodEstado().equals("PEN")) {
                        vSupplyUnitAndDelivery.add(cencmbEntregas);
                        return vSupplyUnitAndDelivery;
                    }
                }
            }
        }

        return vSupplyUnitAndDelivery;
    }

    /**
     * get the deliveries for generate Lotes.
     * @param       conn          --> Connection
     * @param       deliveriesList DeliveriesList
     * @param       supplyUnit    --> long
     *
     * @return      vDeliveries --> Vector
     *
     * @throws      Exception
     */
    private Vector getDeliveriesForGenerateLotes(Connection conn,
                                                 IAuthorizeDeliveryRequest.DeliveriesList deliveriesList,
                                                 long supplyUnit) throws Exception {
        // One vector per delivery of the unit, in request order.
        Vector vDeliveries = new Vector();

        int intListCount = deliveriesList.getDeliveriesCount();

        for (int i = 0; i < intListCount; i++) {
            IAuthorizeDeliveryRequest.DeliveriesList.Deliveries delivery = deliveriesList.getDeliveries(i);
            if (delivery.getNUnidadSumin().longValue() == supplyUnit) {
                // Layout read by generationLotes: 0 number, 1 version, 2 date, 3 hour, 4 reference
                // quantity, 5 delivery unit, 6 temporary lot code (0 until placed), 7 client lock.
                Vector vDelivery = new Vector();
                vDelivery.add(delivery.getNEntregas());
                vDelivery.add(delivery.getCodVersion());
                vDelivery.add(new Date(delivery.getDateDelivery().getTime()));
                vDelivery.add(delivery.getHourDelivery());
                vDelivery.add(delivery.getQuantityRefer());
                vDelivery.add(delivery.getCodUnidadEnt());
                vDelivery.add(new Long(0));
                vDelivery.add(delivery.getOptimistLockDelivery());

                vDeliveries.add(vDelivery);
            }
        }

        return vDeliveries;
    }

  
  /**
   * For every non-pending delivery in the request, moves an accepted (ACE) fuel request to
   * received (REC) through CenCmbChangeStateElement. The entity type is NOM for nomination
   * requests and PCO otherwise. Requests in other states get their CDG recalculated when
   * needCalculate says so.
   */
  private void setHistoricFuelRequest(Pool dbPool, Connection conn, 
                  IAuthorizeDeliveryRequest.DeliveriesList deliveriesList,
                  long user, ResourceBundle errorBundle) throws Exception {
    CencmbEntregas cencmbEntregas = null;
    CencmbPeticionesComb cencmbPeticionesComb = null;
    IAuthorizeDeliveryRequest.DeliveriesList.Deliveries delivery;
    int intListCount = deliveriesList.getDeliveriesCount();
    for (int i = 0; i < intListCount; i++) {
      delivery = deliveriesList.getDeliveries(i);
      cencmbEntregas = CencmbEntregas.read(conn,
                                  delivery.getNEntregas(),
                                  delivery.getCodVersion());
      // Pending deliveries leave their request unchanged.
      if ((cencmbEntregas != null) &&
          (!cencmbEntregas.getCodEstado().equals("PEN"))) {
        cencmbPeticionesComb = CencmbPeticionesComb.read(conn, 
                                       cencmbEntregas.getNPeticionesComb());
        if (cencmbPeticionesComb != null) {
          if (cencmbPeticionesComb.getCodEstado().equals("ACE")) {
            //Peticion ACEPTADA
            String strObservaciones = "";
            if ("VEN".equals(cencmbEntregas.getCodTipoMovimiento())) {
              strObservaciones = CenCmbError.getString(errorBundle, 
                                                        "billObsRecordFirstSale");
            } else {
              strObservaciones = CenCmbError.getString(errorBundle, 
                                                        "billObsRecordFirstDel");
            }
            String strEntityType = null;
            // Nomination requests are changed as NOM entities, all others as PCO.
            if ("NOM".equals(cencmbPeticionesComb.getTipoSolicitud())) {
              strEntityType = "NOM";
            } else {
              strEntityType = "PCO";
            }
            CenCmbChangeStateElement objChangeState = new CenCmbChangeStateElement();
            objChangeState.changeStateReqFuel(dbPool, conn, rq_request,
                          "REC",
                          cencmbPeticionesComb.getNPeticionesComb(),
                          user, strObservaciones,
                          cencmbPeticionesComb.getOptimistLock(),
                          cencmbEntregas.getFechaRecalculo(),
                          strEntityType, errorBundle);
          } else { 
            CenCmbCalculateCdg cencmbCalculateCdg = new CenCmbCalculateCdg();
            if (cencmbCalculateCdg.needRecalculateCDG(conn,
                                                        cencmbPeticionesComb)) {
              cencmbCalculateCdg.recalculateCDG(conn, errorBundle,
                                                Log.getInstance(),
                                                rq_request,
                                                cencmbPeticionesComb,
                                                user);
            }
          }
        }
      }
    }
  }

  /**
   * Returns true when the frame is at level 2, and appends its accounting criterion to the buffer,
   * which works as an output parameter. A frame that cannot be read gives false and leaves the
   * buffer unchanged.
   */
  private boolean checkFrameDeliveryFirstChanel(Connection conn, 
                  long nMarcosEntrega,
                  StringBuffer strCritContab) throws Exception { 
    boolean booFirst = false;
    CencmbMarcosEntrega cencmbMarcosEntrega = 
               CencmbMarcosEntrega.read(conn, nMarcosEntrega);
    if (cencmbMarcosEntrega != null) {
      if (cencmbMarcosEntrega.getNumNivel() == 2) {
        booFirst = true;
      }
      strCritContab.append(cencmbMarcosEntrega.getCritContab());
      Log.getInstance().trace("Load frame: CRIT_CONTAB=" + strCritContab.toString());
    }
    return booFirst;
  }



  /**
   * Returns [used, limit] for the accumulated real check. Used is the paid quantity of NOR, LEV
   * and CON deliveries of every unit linked to the fuel contract, from the validity start to the
   * end of the record day; lot generation also adds its NOR lots. Limit is the sum of detail
   * maxima ending by that day for DI, or the maximum times _nPeriodos for UN; other distributions
   * give 0.
   */
  private Vector getQuantityLimitsUntilDate(Connection _conn, Date _dateEndRecordX,
      Date _dateBeginValidity, Date _dateDelivery,
      long _supplyUnit, String _codDistribEnt,
      long _nContEntregas, double _CantMaximaRecordX,
      int _nPeriodos,
      boolean _callGenerationLotes, Vector _vLotes,
      int _iQuantity, int _istateLote) throws SQLException, Exception {
    String strWhere = "";
    Vector vResult = new Vector();
    Vector vLote = new Vector();
    double douReal = 0;
    double douQuantity = 0;
    // Both slots start at 0 and are overwritten at the end.
    vResult.add(new Double(0));
    vResult.add(new Double(0));
    douQuantity = 0;
    douReal = 0;
    CencmbContEntregas cmbContEntregas = CencmbContEntregas.read(_conn, _nContEntregas);
    long nContratosComb = 0;
    if (cmbContEntregas != null) 
      nContratosComb = cmbContEntregas.getNContratosComb();
    
    // Units linked to the fuel contract of the delivery-contract record.
    List<CencmbUnidadSumin> listUnidadSumin = 
        CenCmbSupplyUnitUtil.getUniSuminByContractFuel(_conn, 
                                                        nContratosComb);
    String sWhereUs = "";
    // Comma-separated unit numbers for the IN list.
    for (int i = 0; i < listUnidadSumin.size(); i++) {
      CencmbUnidadSumin cmbUnidadSumin = listUnidadSumin.get(i);
      if (cmbUnidadSumin != null) {
        sWhereUs += cmbUnidadSumin.getNUnidadSumin();
        if (i < listUnidadSumin.size() -1)
          sWhereUs += ",";
      }
    }
    if (sWhereUs != null) { 
      strWhere += " N_UNIDAD_SUMIN IN ("+sWhereUs+") AND ";
    }
    
    strWhere += "( COD_ESTADO = 'NOR' OR " +
      "COD_ESTADO = 'LEV' OR COD_ESTADO = 'CON' ) " +
       " AND FEC_HOR_ENTREGA_TS >= TO_DATE('" +
       _dateBeginValidity + "','YYYY/MM/DD')" +
      " AND FEC_HOR_ENTREGA_TS <= TO_DATE('" +
      _dateEndRecordX + " 23:59:59','YYYY/MM/DD HH24:MI:SS')";

    // Already delivered within validity, summed over all linked units.
    douQuantity = CencmbEntregas.sumCantidadEntPago(_conn, strWhere);
    //Se suman las cantidades de los lotes cuyo estado sea NOR
    if (_callGenerationLotes) {
      int vLotesSize = _vLotes.size();
      for (int i = 0; i < vLotesSize; i++) {
        vLote = (Vector) _vLotes.elementAt(i);
        // Lots marked NOR earlier in this run count as already used.
        if (((String) vLote.elementAt(_istateLote)).equals("NOR"))
          douQuantity += ((Double) vLote.elementAt(_iQuantity)).doubleValue();
      }
    }
    
    // DI: sum of the maxima of all details ending by the record end.
    if (_codDistribEnt.equals("DI")) { //DIARIA
      strWhere = " N_CONT_ENTREGAS = " + _nContEntregas +
        " AND ( FEC_HASTA <= TO_DATE('" + _dateEndRecordX +
        "','YYYY/MM/DD')) ";
      douReal = CencmbContEntDetalle.sumCantMaxima(_conn, strWhere);
    }
    // UN example: 500 per period over 3 periods gives 1500.
    if (_codDistribEnt.equals("UN"))
      douReal = _CantMaximaRecordX * (double)_nPeriodos;    
    vResult.setElementAt(new Double(douQuantity), 0);
    vResult.setElementAt(new Double(douReal), 1);
    return vResult;
  }

 
  // Devuelve la cantidad máxima del primer detalle del contrato de entregas
  // cuando el tipo de distribución es Única; en otro caso devuelve 0.
  private double getQuantityReal(Connection conn, long nContEntregas,
      String strCodDistribEnt) throws SQLException, Exception {
    String strWhere = "";
    Vector vContEntDetalle = new Vector();
    int intvContEntDetalleSize = 0;
    CencmbContEntDetalle cencmbContEntDetalle = null;
    double douQuantity = 0;

    strWhere = "N_CONT_ENTREGAS = " + nContEntregas;
    vContEntDetalle = CencmbContEntDetalle.search(conn, strWhere, "");
    intvContEntDetalleSize = vContEntDetalle.size();
    // A missing detail or a non-uniform distribution returns 0.
    if ((intvContEntDetalleSize > 0) &&
        (strCodDistribEnt.equals("UN"))) {
      cencmbContEntDetalle = (CencmbContEntDetalle) vContEntDetalle.elementAt(0);
      douQuantity = cencmbContEntDetalle.getCantMaxima();
    }

    return douQuantity;
  }

  /**
   * Sets the quality type of every delivery of the unit in the request. It is SME when the frame
   * has a test for the movement (entry test for ENT and VEN, expedition test for EXP) and null
   * otherwise. A frame that cannot be read changes nothing.
   */
  private void updateQualityType(Connection conn, 
      IAuthorizeDeliveryRequest.DeliveriesList deliveriesList,
      long supplyUnit, 
      String updateQualityType, long deliveryFrame,
      String movement, long user) throws SQLException, Exception {
    
		CencmbEntregas cencmbEntregas = null;
		CencmbMarcosEntrega cencmbMarcosEntrega = null;
		long lonOptimistLock = 0;
		// True while no test applies to the movement, which clears the quality type.
		boolean booNull = true;

		// Leer el marco de entrega para saber si el movimiento tiene test de calidad
		cencmbMarcosEntrega = CencmbMarcosEntrega.read(conn, deliveryFrame);
		if (cencmbMarcosEntrega != null) {
			if (movement.equals("ENT") && (!cencmbMarcosEntrega.isNullNCodTestEnt())) {
				booNull = false;
			}
			if (movement.equals("EXP") && (!cencmbMarcosEntrega.isNullNCodTestExp())) {
				booNull = false;
			}
			if (movement.equals("VEN") && (!cencmbMarcosEntrega.isNullNCodTestEnt())) {
				booNull = false;
			}
			
			//Actualizar las entregas seleccionadas para la US actual
      IAuthorizeDeliveryRequest.DeliveriesList.Deliveries delivery;
      int intListCount = deliveriesList.getDeliveriesCount();
			for (int i = 0; i < intListCount; i++) {
        delivery = deliveriesList.getDeliveries(i);
				if (delivery.getNUnidadSumin().longValue() == supplyUnit) {
					cencmbEntregas = CencmbEntregas.read(conn, 
                      delivery.getNEntregas(), delivery.getCodVersion());
					if (cencmbEntregas != null) {						
						//Actualizar tipo calidad de la entrega
						if (booNull) {
							cencmbEntregas.setNullCodTipoCalidad();
						} else 
							cencmbEntregas.setCodTipoCalidad("SME");
						
						//Comprobar version
            lonOptimistLock = getOptimistLock(cencmbEntregas.getNEntregas(),
                                              cencmbEntregas.getCodVersion(),
                                              delivery.getOptimistLockDelivery());
						// Lock from the batch cache, since later steps update the same rows again.
						cencmbEntregas.setOptimistLock(lonOptimistLock);
						//Fecha y usuario de la actualizacion
						cencmbEntregas.setFecHorActExtended(new Date(System.currentTimeMillis()));
						cencmbEntregas.setNUsuario(user);
						//Actualizar entrega
						cencmbEntregas.update(conn);
					}
				}
			}
		}
	}

	/**
	 * Contract behind a unit and frame: the unit must be CO, AL or VE with a fuel contract link,
	 * and the frame's fuel contract leads to its contract. Returns null for other unit types, an
	 * unknown unit or missing records.
	 */
	private CencmbContratos getContract(Connection conn, long supplyUnit, 
                                      long nMarcosEntrega) throws SQLException, Exception {
		long nContratosComb = 0;
		CencmbContratos cencmbContratos = null;
		CencmbContratosComb cencmbContratosComb = null;
		CencmbUnidadSumin cencmbUnidadSumin = null;
		
		cencmbUnidadSumin = CencmbUnidadSumin.read(conn, supplyUnit);
		if ((cencmbUnidadSumin != null) &&
          ((cencmbUnidadSumin.getCodTipoUdSumin().equals("CO")) ||
           (cencmbUnidadSumin.getCodTipoUdSumin().equals("AL")) ||
           (cencmbUnidadSumin.getCodTipoUdSumin().equals("VE"))) &&
           (!cencmbUnidadSumin.isNullNContratosComb()) ) {
			nContratosComb = CenCmbSupplyUnitUtil.getNContCombByME(conn, supplyUnit, nMarcosEntrega);
			cencmbContratosComb = CencmbContratosComb.read(conn, nContratosComb);
			if (cencmbContratosComb != null) {
				cencmbContratos = CencmbContratos.read(conn, 
                          cencmbContratosComb.getNContratos());				
			}			
		}
		return cencmbContratos;
	}

  /**
   * Fuel contract of a CO or AL unit for the frame; unlike getContract it does not require the
   * unit's own fuel contract link.
   */
  private CencmbContratosComb getContractComb(Connection conn, long supplyUnit, 
                                      long nMarcosEntrega) throws SQLException, Exception {
    long nContratosComb = 0;
    CencmbContratosComb cencmbContratosComb = null;
    CencmbUnidadSumin cencmbUnidadSumin = null;
    
    cencmbUnidadSumin = CencmbUnidadSumin.read(conn, supplyUnit);
    if ((cencmbUnidadSumin != null) &&
          ((cencmbUnidadSumin.getCodTipoUdSumin().equals("CO")) ||
           (cencmbUnidadSumin.getCodTipoUdSumin().equals("AL"))) ) {
      nContratosComb = CenCmbSupplyUnitUtil.getNContCombByME(conn, supplyUnit, nMarcosEntrega);
      cencmbContratosComb = CencmbContratosComb.read(conn, nContratosComb);    
    }
    return cencmbContratosComb;
  }
  
  /**
   * First delivery-contract record of the frame's fuel contract for a linked CO or AL unit, or
   * null.
   */
  private CencmbContEntregas getContDeliveries(Connection conn, long supplyUnit, 
                                      long nMarcosEntrega) throws SQLException, Exception {
    long nContratosComb = 0;
    String strWhere = "";
    Vector vContDeliveries = null;
    CencmbContEntregas cencmbContEntregas = null;
    CencmbUnidadSumin cencmbUnidadSumin = null;
    
    cencmbUnidadSumin = CencmbUnidadSumin.read(conn, supplyUnit);
    if ((cencmbUnidadSumin != null) &&
          ((cencmbUnidadSumin.getCodTipoUdSumin().equals("CO")) ||
           (cencmbUnidadSumin.getCodTipoUdSumin().equals("AL"))) && 
           (!cencmbUnidadSumin.isNullNContratosComb()) ) {
      nContratosComb = CenCmbSupplyUnitUtil.getNContCombByME(conn, supplyUnit, nMarcosEntrega);
      strWhere = "N_CONTRATOS_COMB = " + nContratosComb;
      vContDeliveries = CencmbContEntregas.search(conn, strWhere, ""); 
      if (vContDeliveries.size() > 0)
      cencmbContEntregas = (CencmbContEntregas) vContDeliveries.elementAt(0);    
    }
    return cencmbContEntregas;
  }  
  
  /**
   * Number of deliveries in the request belonging to the unit; refusal branches add this whole
   * count at once.
   */
  private int countDeliveries(IAuthorizeDeliveryRequest.DeliveriesList deliveriesList, long supplyUnit)
      throws Exception {
    int intNCount = 0;
    IAuthorizeDeliveryRequest.DeliveriesList.Deliveries delivery;
    int intListCount = deliveriesList.getDeliveriesCount();
    for (int i = 0; i < intListCount; i++) {
      delivery = deliveriesList.getDeliveries(i);      
      if (delivery.getNUnidadSumin().longValue() == supplyUnit) 
        intNCount++;      
    }
    return intNCount;
  }
	
	/**
	 * Registers a unit in vSuppliesUnit the first time it is seen and returns false; returns true
	 * when it is already registered. A unit that cannot be read is not registered and also returns
	 * false.
	 */
	private boolean treatSupplyUnit(Connection conn, long supplyUnit) throws Exception {
		boolean booInsert = true;
		Vector vSupplyUnit = new Vector();
		CencmbUnidadSumin cencmbUnidadSumin = null;
		
		//Buscar si ya ha sido insertada.
		for (int i = 0; i < vSuppliesUnit.size(); i++) {
			vSupplyUnit = (Vector) vSuppliesUnit.elementAt(i);
			// Entry 0 holds the unit number being matched.
			if ((vSupplyUnit.size() > 0) && (((Long) vSupplyUnit.elementAt(inUnidadSumin)).longValue() == supplyUnit)) {
				booInsert = false;
				break;
			}
		}
		if (booInsert) {
			cencmbUnidadSumin = CencmbUnidadSumin.read(conn, supplyUnit);
			if (cencmbUnidadSumin != null) {
				vSupplyUnit = new Vector();
				vSupplyUnit.add(new Long(supplyUnit)); //Ud de suministro				
				vSupplyUnit.add(cencmbUnidadSumin.getCodUdSumin()); //Cod de la ud de suministro				
				vSupplyUnit.add(cencmbUnidadSumin.getNomUdSumin()); //Nombre de la ud de suministro

				// Sixteen entries in all: three identifying values, then thirteen Long counters
				// starting at 0, matching totalIndex.
				vSupplyUnit.add(new Long(0)); //Entregas autorizadas				
				vSupplyUnit.add(new Long(0)); //Entregas con cantidad en exceso del contrato
								
				vSupplyUnit.add(new Long(0)); //Entregas con fecha de entrega anterior al dia de hoy (NO AUTORIZAR)				
				vSupplyUnit.add(new Long(0)); //Entregas con fecha de entrega anterior a la validez CONTRATO
				vSupplyUnit.add(new Long(0)); //Contrato con estado erroneo
				vSupplyUnit.add(new Long(0)); //Destino con algun combustible asociado
				
				vSupplyUnit.add(new Long(0));
				vSupplyUnit.add(new Long(0));
				vSupplyUnit.add(new Long(0)); //Fecha Entrega fuera del marco del contrato
				
				vSupplyUnit.add(new Long(0)); //Cantidad en exceso de los limites reales del marco de entrega
				vSupplyUnit.add(new Long(0)); //Entrega se factura con calidad de expedidor y la US ya tiene asignado un crit ent que no tiene calidad
				vSupplyUnit.add(new Long(0)); //Entrega se factura con crit ent que tiene calidad y la US ya tiene asociado registros de facturacion sin calidad
				vSupplyUnit.add(new Long(0)); //Cantidad en exceso de la peticion  								
				
				vSuppliesUnit.add(vSupplyUnit); 
			}
		}
		return !booInsert;
	}
	
	/**
	 * True when some delivery of the unit in the request carries a fuel request number.
	 */
	private boolean requestFuel(IAuthorizeDeliveryRequest.DeliveriesList deliveriesList, long supplyUnit) throws Exception {
		boolean booRequestFuel = false;
    
    IAuthorizeDeliveryRequest.DeliveriesList.Deliveries delivery;
    int intListCount = deliveriesList.getDeliveriesCount();
    for (int i = 0; i < intListCount; i++) {
      delivery = deliveriesList.getDeliveries(i);
			if ((delivery.getNUnidadSumin().longValue() == supplyUnit) && 
          (delivery.getNPeticionesComb() != null)) {
				booRequestFuel = true;
				break;
			}
		}
		return booRequestFuel;		
	}
	
	/**
	 * Adds value to counter index of the unit's entry; an unregistered unit is ignored. Example:
	 * counter 2 plus 3 becomes 5.
	 */
	private void updateVSuppliesUnit(int index, int value, long supplyUnit) throws Exception {
		Vector vSupplyUnit = new Vector();
		long lonValue = 0L;
		//Sumar 'value' a la posicion 'index' del vector de la US
		for (int i = 0; i < vSuppliesUnit.size(); i++) {
			vSupplyUnit = (Vector) vSuppliesUnit.elementAt(i);
			if ((vSupplyUnit.size() > 0) && (((Long) vSupplyUnit.elementAt(inUnidadSumin)).longValue() == supplyUnit)) {
				lonValue = ((Long) vSupplyUnit.elementAt(index)).longValue() + value;
				vSupplyUnit.setElementAt(new Long(lonValue), index);
				break;
			}
		}
	}

  /**
   * Builds one result entry per registered unit with every counter as a string, then sets
   * ExistErrorSendLab to 1 or 0.
   */
  private AuthorizeDeliveryResultDOMImpl generateResult(AuthorizeDeliveryResultDOMImpl rs, 
        boolean boExistErrorSendLab) throws Exception {
    Vector vSupplyUnit = new Vector();
    int intSize = vSuppliesUnit.size();    
    IAuthorizeDeliveryResult.SuppliesUnitList suppliesList = 
                new IAuthorizeDeliveryResult.SuppliesUnitList();
    IAuthorizeDeliveryResult.SuppliesUnitList.SupplyUnit supplyUnit;
    // Formar resultado
    for (int i = 0; i < intSize; i++) {
      vSupplyUnit = (Vector) vSuppliesUnit.elementAt(i);
      //Meter en el resultado todas aquellas UDS que se han tratado
      if (vSupplyUnit.size() == totalIndex) {
        supplyUnit = new IAuthorizeDeliveryResult.SuppliesUnitList.SupplyUnit();
        supplyUnit.setCodUdSumin((String) vSupplyUnit.elementAt(icodUdSumin));
        supplyUnit.setNomUdSumin((String) vSupplyUnit.elementAt(inomUdSumin));
        supplyUnit.setNDeliveriesAuthorized(
              ((Long) vSupplyUnit.elementAt(inDeliveriesAuthorized)).toString());
        supplyUnit.setExcessQuantityContract(
              ((Long) vSupplyUnit.elementAt(iexcessQuantityContract)).toString());
        supplyUnit.setBeforeNoAuthorize(
              ((Long) vSupplyUnit.elementAt(ibeforeNoAuthorize)).toString());
        supplyUnit.setBeforeFrame(
              ((Long) vSupplyUnit.elementAt(ibeforeFrame)).toString());
        supplyUnit.setStateContract(
              ((Long) vSupplyUnit.elementAt(istateContract)).toString());
        supplyUnit.setAsociatedFuel(
              ((Long) vSupplyUnit.elementAt(iasociatedFuel)).toString());
        supplyUnit.setPendingLink(
              ((Long) vSupplyUnit.elementAt(ipendingLink)).toString());
        supplyUnit.setEnoughQuantity(
              ((Long) vSupplyUnit.elementAt(ienoughQuantity)).toString());
        supplyUnit.setDateDeliveryOutDatesValidates(
              ((Long) vSupplyUnit.elementAt(idateDeliveryOutDatesValidates)).toString());
        supplyUnit.setExcessLimitReales(
              ((Long) vSupplyUnit.elementAt(iexcessLimitReales)).toString());
        supplyUnit.setNotQualityInOrigin(
              ((Long) vSupplyUnit.elementAt(inotQualityUSExpd)).toString());
        supplyUnit.setNotCorrecQuality(
              ((Long) vSupplyUnit.elementAt(inotCorrecQuality)).toString());
        supplyUnit.setExcessQuantityPetition(
              ((Long) vSupplyUnit.elementAt(iexecsQuantityPetition)).toString());
        suppliesList.addSupplyUnit(supplyUnit);
      }
    }
    rs.setSuppliesUnitList(suppliesList);
    rs.validateMandatoryFields();
    if (boExistErrorSendLab) 
      rs.setExistErrorSendLab(new Long(1)); 
    else
      rs.setExistErrorSendLab(new Long(0));
    return rs;
  }

    /**
     * Returns the lock value to write for this update and remembers the next one per delivery and
     * version. The first call uses the lock the client sent; each later call returns the value
     * stored before. Values run from 0 to 99 and wrap. Example: client lock 5 returns 5 and stores
     * 6, then returns 6 and stores 7; after 99 the stored value is 0.
     */
    private long getOptimistLock(long nEntregas,long codVersion,long optimistLock) throws Exception {
        long lonOptimistLock=0;
        long lonNewOptimistLock=0;
        boolean booInsert = true;

        int intVOptimistLocksSize = vOptimistLocks.size();
        for (int i=0; i<intVOptimistLocksSize; i++) {
            Vector vOptimist = (Vector) vOptimistLocks.elementAt(i);
            if(((Long)vOptimist.elementAt(0)).longValue() == nEntregas &&
                ((Long)vOptimist.elementAt(1)).longValue() == codVersion){

                // Found optimistLock. Set new OptimistLock
                lonOptimistLock = ((Long)vOptimist.elementAt(2)).longValue();

                booInsert = false;
                // 99 wraps to 0.
                if(lonOptimistLock == 99) {
                    lonNewOptimistLock = 0;
                } else {
                    lonNewOptimistLock = lonOptimistLock+1;
                }
                vOptimist.setElementAt(new Long(lonNewOptimistLock),2);
                vOptimistLocks.setElementAt(vOptimist,i);

                break;
            }
        }
        //Optimist lock not found. Set new
        if(booInsert) {
            Vector vOptimist = new Vector();
            vOptimist.add(new Long(nEntregas));
            vOptimist.add(new Long(codVersion));

            if(optimistLock == 99) {
                lonNewOptimistLock = 0;
            } else {
                lonNewOptimistLock = optimistLock+1;
            }

            vOptimist.add(new Long(lonNewOptimistLock));

            vOptimistLocks.add(vOptimist);
            // First update of this delivery in the batch uses the client's lock.
            lonOptimistLock= optimistLock;
        }

        return lonOptimistLock;
    }

  /**
   * Moves stock for one delivery leaving an origin. When that succeeds and the correction check
   * passes, it authorizes the delivery: NOR with real existence added to the delivery store
   * element if the frame has no destination unit, TRA with transit added to the destination frame
   * otherwise. A failed or negative stock move is undone to a savepoint; the delivery then gets
   * only a new lock, dates and user, and is counted as not enough quantity.
   */
  private void updateTableExistences(Connection conn, Request request, CencmbEntregas cmbEntregas, long user, long optimistLock, Log log, ResourceBundle errorBundle, IAuthorizeDeliveryRequest.ParametersList parametersList) throws Exception {

    CenCmbUpdateExistences cenCmbUpdateExistences = new CenCmbUpdateExistences(str_language, str_country);

    // Null delivery, delivery without frame or unknown frame: nothing changes and nothing is
    // counted.
    if (cmbEntregas == null) return;

    long nOptimistLock = 0;
    Date today = new Date(System.currentTimeMillis());

    String strObservaciones = "";

    long lonNMarcosEntrega = 0;

    if (cmbEntregas.isNullNMarcosEntrega()) return;

    lonNMarcosEntrega = cmbEntregas.getNMarcosEntrega();

    CencmbMarcosEntrega cmbMarco = CencmbMarcosEntrega.read(conn, lonNMarcosEntrega);
    if (cmbMarco == null) return;

    double douNExistencias = 0;

    // Point to return to if the existence update fails
    Savepoint spExistences = conn.setSavepoint();

    // With flexibilization active and an origin other than the output element, take the quantity from not real existences
    String activaMejRQ8 = CenCmbParamFuncComb.getParamStringByCompany(conn, cmbEntregas.getCodEmpresa(), "MEJ_RQ_V2009_08_FLEXIBILIZACION", errorBundle);
    // Output element constant, compared with the frame's origin to choose the stock source.
    String outPutElem = CenCmbShared.getGlobalCteString(conn,"CMB_ORIGIN_OUTPUT_ELEMENT", errorBundle);
    // Flexibilized frames with an origin that is set and is not the output element take the
    // quantity out of the previous frame's transit for the expedition unit. The other frames
    // record it as an expedition from the expedition store element.
    if ("S".equals(activaMejRQ8) && !cmbMarco.isNullOrigenSalida() && !outPutElem.equals(cmbMarco.getOrigenSalida()) &&
        !(cmbMarco.getCodTipoMarco().equals(CenCmbShared.getGlobalCteString(conn,"CMB_su_frame_type_sale", errorBundle)) && 
        cmbMarco.getOrigenSalida().equals(CenCmbShared.getGlobalCteString(conn,"CMB_ORIGIN_OUTPUT_ELEMENT", errorBundle)))) {
    
      ICenCmbUpdateExistencesExtendedRequest.UpdateNotRealExistences xmlTrans = 
                                  new ICenCmbUpdateExistencesExtendedRequest.UpdateNotRealExistences();
      xmlTrans.setNCodMarco(new Long(cmbMarco.getNMarcoAnt())); 
      xmlTrans.setNUdSuministro(new Long(cmbMarco.getNUnidadSuminExped()));
      xmlTrans.setDValorRestaTras(new Double(cmbEntregas.getCantidadExist()));
      xmlTrans.setFFechaDesde(CenCmbDate.getDate(cmbEntregas.getFecHorEntregaTs()));
      xmlTrans.setFFechaHasta(CenCmbDate.getDate(cmbEntregas.getFecHorEntregaTs()));
      xmlTrans.setNCodUnidad(new Long(cmbEntregas.getCodUnidadExist()));
      xmlTrans.setSCodTermEn(cmbEntregas.getCodTermEnCon());
    
      cenCmbUpdateExistences.setRecalculate(true);
	  try {
            douNExistencias =  cenCmbUpdateExistences.updateNotRealExistences( xmlTrans, conn, log, user);
      }
	  catch( Exception e ) {
          // Any failure counts as negative and takes the savepoint rollback path.
          douNExistencias = -1;
      }

    } else {    
    
      ICenCmbUpdateExistencesExtendedRequest.UpdateNormalExistences xmlIn = 
                                  new ICenCmbUpdateExistencesExtendedRequest.UpdateNormalExistences();
      xmlIn.setNCodAlmacen(new Long(cmbMarco.getCodAlmacenExped()));
      xmlIn.setNCodElemAlmacen(new Long(cmbMarco.getCodElemAlmacExp()));
      xmlIn.setFFechaDesde(CenCmbDate.getDate(cmbEntregas.getFecHorEntregaTs()));
      xmlIn.setFFechaHasta(CenCmbDate.getDate(cmbEntregas.getFecHorEntregaTs()));
      xmlIn.setNCodUnidad(new Long(cmbEntregas.getCodUnidadExist()));
      xmlIn.setDValorSumaExp(new Double(cmbEntregas.getCantidadExist()));
      xmlIn.setSCodTermEn(cmbEntregas.getCodTermEnCon());

	  try {
            douNExistencias =  cenCmbUpdateExistences.updateNormalExistences(xmlIn, conn, log, user);
      }
	  catch( Exception e ) {
          douNExistencias = -1;
      }
    }
    // A negative existence or a failure: only the work since the savepoint is undone.
    if (douNExistencias < 0) {

      // Only the work done since the savepoint is undone; earlier work of the batch is kept.
      conn.rollback(spExistences);

      // Update Delivery
      nOptimistLock = getOptimistLock(cmbEntregas.getNEntregas(),cmbEntregas.getCodVersion(),optimistLock);
      cmbEntregas.setOptimistLock(nOptimistLock);
      cmbEntregas.setFecHorActExtended(today);
      cmbEntregas.setFechaAutorizacionExtended(new Date(System.currentTimeMillis()));
      cmbEntregas.setNUsuario(user);
      cmbEntregas.update(conn);

      updateVSuppliesUnit(ienoughQuantity, 1, cmbEntregas.getNUnidadSumin());

    } else {

      // Quality
      if(!checkCorrecQuality(conn, cmbEntregas.getNEntregas(), cmbEntregas.getCodVersion(), lonCodCentral, mejValidacionParamCorreccion, parametersList)) {
        updateVSuppliesUnit(inotCorrecQuality, 1, cmbEntregas.getNUnidadSumin());
      } else {

        // No final destination supply unit
        if (cmbMarco.isNullNUnidadSuminDestino()) {
          // No destination unit: the delivery becomes normal.
          cmbEntregas.setCodEstado("NOR");
          // Update delivery
          nOptimistLock = getOptimistLock(cmbEntregas.getNEntregas(),cmbEntregas.getCodVersion(),optimistLock);
          cmbEntregas.setOptimistLock(nOptimistLock);
          cmbEntregas.setFecHorActExtended(today);
          cmbEntregas.setFechaAutorizacionExtended(new Date(System.currentTimeMillis()));
          cmbEntregas.setNUsuario(user);
          cmbEntregas.setFechaRecalculo(CenCmbDate.getDate(cmbEntregas.getFecHorEntregaTs()));
          cmbEntregas.update(conn);

          // Observations by movement type
          if ("ENT".equals(cmbEntregas.getCodTipoMovimiento())) {
            strObservaciones = CenCmbError.getString(errorBundle, "deliveryAuthorizedDelNormal");
          } else if("VEN".equals(cmbEntregas.getCodTipoMovimiento())) {
            strObservaciones = CenCmbError.getString(errorBundle, "deliveryAuthorizedSale");
          } else {
            strObservaciones = CenCmbError.getString(errorBundle, "deliveryAuthorizedExped");
          }

          CenCmbSaveHistoric.saveHistoricWithVersion(conn,
                                       cmbEntregas.getCodTipoMovimiento(),
                                       "NOR",
                                       cmbEntregas.getFechaRecalculo(),
                                       strObservaciones,
                                       "",
                                       cmbEntregas.getNEntregas(),
                                       user,
                                       cmbEntregas.getCodVersion());

          // Counted as authorized before the real existence is added.
          updateVSuppliesUnit(inDeliveriesAuthorized, 1, cmbEntregas.getNUnidadSumin());

          // Update normal existences of the delivery store element
          ICenCmbUpdateExistencesExtendedRequest.UpdateNormalExistences xmlIn = 
                                     new ICenCmbUpdateExistencesExtendedRequest.UpdateNormalExistences();
          xmlIn.setNCodAlmacen(new Long(cmbMarco.getCodAlmacenEntregas()));
          xmlIn.setNCodElemAlmacen(new Long(cmbMarco.getCodElemAlmacEnt()));
          xmlIn.setFFechaDesde(CenCmbDate.getDate(cmbEntregas.getFecHorEntregaTs()));
          xmlIn.setFFechaHasta(CenCmbDate.getDate(cmbEntregas.getFecHorEntregaTs()));
          xmlIn.setNCodUnidad(new Long(cmbEntregas.getCodUnidadExist()));
          xmlIn.setSCodTermEn(cmbEntregas.getCodTermEnCon());
          xmlIn.setDValorSuma(new Double(cmbEntregas.getCantidadExist()));

          cenCmbUpdateExistences.setRecalculate(true);
          // The first registration sets store, unit and termination; later ones only replace the
          // store.
          if( this.vDatasRecalculate.isEmpty() ) {
              vDatasRecalculate.add(new Long(cmbMarco.getCodAlmacenEntregas()));
              vDatasRecalculate.add(new Long(cmbEntregas.getCodUnidadExist()));
              vDatasRecalculate.add(cmbEntregas.getCodTermEnCon());
          }
          else{
              vDatasRecalculate.set(0,new Long(cmbMarco.getCodAlmacenEntregas()));
          }

          cenCmbUpdateExistences.updateNormalExistences(xmlIn, conn, log, user);
          if (!updateQuantityShipment(conn, cmbEntregas)) {
              updateVSuppliesUnit(iexecsQuantityPetition, 1, cmbEntregas.getNUnidadSumin());
          }
        } else {

          // A frame with a destination unit sends the delivery to transit.
          cmbEntregas.setCodEstado("TRA");
          // Update delivery
          nOptimistLock = getOptimistLock(cmbEntregas.getNEntregas(),cmbEntregas.getCodVersion(),optimistLock);
          cmbEntregas.setOptimistLock(nOptimistLock);
          cmbEntregas.setFecHorActExtended(today);
          cmbEntregas.setFechaAutorizacionExtended(new Date(System.currentTimeMillis()));
          cmbEntregas.setNUsuario(user);
          cmbEntregas.setFechaRecalculo(CenCmbDate.getDate(cmbEntregas.getFecHorEntregaTs()));
          cmbEntregas.update(conn);

          // If delivery is involved in a destination frame treat as not real existences
          if ("ENT".equals(cmbEntregas.getCodTipoMovimiento())) {
            strObservaciones = CenCmbError.getString(errorBundle, "deliveryAuthorizedDelTransit");
          } else if("VEN".equals(cmbEntregas.getCodTipoMovimiento())) {
            strObservaciones = CenCmbError.getString(errorBundle, "deliveryAuthorizedSale");
          } else {
            strObservaciones = CenCmbError.getString(errorBundle, "deliveryAuthorizedExped");
          }

          CenCmbSaveHistoric.saveHistoricWithVersion(conn,
                                       cmbEntregas.getCodTipoMovimiento(),
                                       "NOR",
                                       cmbEntregas.getFechaRecalculo(),
                                       strObservaciones,
                                       "",
                                       cmbEntregas.getNEntregas(),
                                       user,
                                       cmbEntregas.getCodVersion());

          updateVSuppliesUnit(inDeliveriesAuthorized, 1, cmbEntregas.getNUnidadSumin());

          ICenCmbUpdateExistencesExtendedRequest.UpdateNotRealExistences xmlTrans = 
                                      new ICenCmbUpdateExistencesExtendedRequest.UpdateNotRealExistences();
          // Transit is added to the destination frame and unit on the delivery day.
          xmlTrans.setNCodMarco(new Long(cmbMarco.getNMarcosEntregaDest()));
          xmlTrans.setNUdSuministro(new Long(cmbMarco.getNUnidadSuminDestino()));
          xmlTrans.setDValorSumaTras(new Double(cmbEntregas.getCantidadExist()));
          xmlTrans.setFFechaDesde(CenCmbDate.getDate(cmbEntregas.getFecHorEntregaTs()));
          xmlTrans.setFFechaHasta(CenCmbDate.getDate(cmbEntregas.getFecHorEntregaTs()));
          xmlTrans.setNCodUnidad(new Long(cmbEntregas.getCodUnidadExist()));
          xmlTrans.setSCodTermEn(cmbEntregas.getCodTermEnCon());

          cenCmbUpdateExistences.setRecalculate(true);
          if( this.vDatasRecalculate.isEmpty() ) {
              vDatasRecalculate.add(new Long(cmbMarco.getCodAlmacenEntregas()));
              vDatasRecalculate.add(new Long(cmbEntregas.getCodUnidadExist()));
              vDatasRecalculate.add(cmbEntregas.getCodTermEnCon());
          }
          else{
              vDatasRecalculate.set(0,new Long(cmbMarco.getCodAlmacenEntregas()));
          }

          cenCmbUpdateExistences.updateNotRealExistences(xmlTrans, conn, log, user);
          if (!updateQuantityShipment(conn, cmbEntregas)) {
              updateVSuppliesUnit(iexecsQuantityPetition, 1, cmbEntregas.getNUnidadSumin());
          }

        }

        // Delivery store element and date are kept for the final recalculation.
        updateHashStoreElement(cmbMarco.getCodElemAlmacEnt(), CenCmbDate.getDate(cmbEntregas.getFecHorEntregaTs()));

      }
    }
  }

    /**
     * Check the existences of a store element against a value.
     * @param codAlmacen code store to check.
     * @param codElemAlmc code store element to check.
     * @param fecha search date. If it is null, no date filter is applied.
     * @param douValue value to compare with.
     * @param conn connection to database.
     * @param existCero if true the existence must be strictly greater than the value.
     * @throws SQLException if a base exception exist.
     * @return true if the existence is enough for the value, false in other case.
     */
    public static boolean checkExistence(long codAlmacen, long codElemAlmc, Date fecha, double douValue, Connection conn, boolean existCero) throws SQLException {
        // Filter on store and element, plus an exact registration date when one is given.
        StringBuffer strWhere = new StringBuffer(1000);
        boolean booResult = false;

        strWhere.append("COD_ALMACEN=").append(codAlmacen).append(" AND COD_ELEM_ALMAC=").append(codElemAlmc);

        if (fecha != null) {
            strWhere.append(" AND FEC_REGISTRO = TO_DATE('").append(CenCmbDate.getDateString(fecha)).append("','YYYY-MM-DD')");
        }
        Log.getInstance().trace(strWhere.toString());
        List vNormal = CencmbExistencias.search(conn,strWhere.toString(),"");

        // Exactly one existence row must match; none or several give false.
        if (vNormal.size() == 1) {
            CencmbExistencias exist = (CencmbExistencias)vNormal.get(0);
            if (existCero) {
                // Example: existence 500 and value 500 give false with existCero and true without
                // it.
                booResult = exist.getCantExistFinPer() > douValue;
            } else {
                booResult = exist.getCantExistFinPer() >= douValue;
            }

            Log.getInstance().trace("En existencia: "+exist.getCantExistFinPer()+" VAlor: "+douValue);
        }

        return booResult;
    }

    /**
     * Check the transit quantity of the origin frame against a value.
     * @param cmbMarco delivery frame to check.
     * @param fecha search date. If it is null, no date filter is applied.
     * @param douValue value to compare with.
     * @param conn connection to database.
     * @param bundle error messages bundle.
     * @param existCero if true the transit quantity must be strictly greater than the value.
     * @throws SQLException if a base exception exist.
     * @throws BusinessRuleException if the frame is null.
     * @return true if the transit quantity is enough for the value, false in other case.
     */
    public static boolean checkExistenceOrigin(CencmbMarcosEntrega cmbMarco, Date fecha, double douValue, Connection conn, ResourceBundle bundle, boolean existCero) throws SQLException, BusinessRuleException {
        Log.getInstance().trace("INIT checkExistenceOrigin");
        StringBuffer strWhere = new StringBuffer(1000);
        boolean booResult = false;
        long nUnidadSumin = 0;
        CencmbUnidadSumin cmbUnidadSumin = null;

        // A null frame is reported as a business error rather than a lookup failure.
        if (cmbMarco == null) throw new BusinessRuleException(CenCmbError.getString(bundle, "ErrorRegisterNotFoundInDatabase"), 1);

        cmbUnidadSumin = CencmbUnidadSumin.read(conn, cmbMarco.getNUnidadSumin());

        // AL units read their own transit; other types read the frame's expedition unit.
        if (cmbUnidadSumin.getCodTipoUdSumin().equals("AL")) {
            nUnidadSumin = cmbMarco.getNUnidadSumin();
        } else {
            nUnidadSumin = cmbMarco.getNUnidadSuminExped();
        }

        strWhere.append("N_UNIDAD_SUMIN=").append(nUnidadSumin).append(" AND N_MARCOS_ENTREGA=").append(cmbMarco.getNMarcoAnt());

        if (fecha != null) {
            strWhere.append(" AND FEC_REGISTRO <= TO_DATE('").append(CenCmbDate.getDateString(fecha)).append("','YYYY-MM-DD')");
        }
        strWhere.append(" AND ROWNUM < 30");

        Log.getInstance().trace(strWhere.toString());
        List vTransit = CencmbMermTranRechVirt.search(conn,strWhere.toString(),"FEC_REGISTRO DESC");

        // The first row in FEC_REGISTRO descending order decides.
        if (!vTransit.isEmpty()) {
            CencmbMermTranRechVirt exist = (CencmbMermTranRechVirt)vTransit.get(0);
            if (existCero) {
                booResult = exist.getCantTrans() > douValue;
            } else {
                booResult = exist.getCantTrans() >= douValue;
            }

            Log.getInstance().trace("En Tránsitos: "+exist.getCantTrans()+" VAlor: "+douValue);
        }
        Log.getInstance().trace("END checkExistenceOrigin");

        return booResult;
    }

	
	/**
	 * Groups a unit's deliveries into lots, gives each lot a state, stores the lots and moves each
	 * delivery to its lot's state. Phase 1 places deliveries inside the validity into existing or
	 * new temporary lots. Phase 2 checks lots against the maximum plus real allowances, marking
	 * NOR, or VIR within the virtual allowance, and holds every later lot once an accumulated
	 * limit breaks. Phase 3 inserts lots with a state and phase 4 updates the deliveries. Returns
	 * four counts: authorized, left pending, held, refused by the shipment adjustment.
	 */
	public Vector generationLotes(
		Connection _conn, Request _request, Vector _vDeliveries, long _nUnidadSumin, Date _dateBeginValidate,			 
		long _user, long _nContratosComb, String _languageCode, String _countryCode, 
		boolean _tipoContratoSuministro, ResourceBundle _errorBundle, Log _log, IAuthorizeDeliveryRequest.ParametersList parametersList
	)throws SQLException, Exception {
		
		// Delivery states searched when summing quantities already taken; the constant names are
		// local labels for these codes.
		final String STATE_NOR 									= "NOR";
		final String STATE_VIR 									= "VIR";
		final String STATE_PEN 									= "LEV";
		final String STATE_REC 									= "CON";
				
		Vector vResult = new Vector();
		
		String strCodPeriodoCal = "";
		String strDefinLote = "";
		String strCodDistribEnt = "";
		String strPerDistribEnt = "";
		long lonCodUnidadEnt = 0;
		long nContEntregas = 0;
		long numEntradas = 0;
		String strWhere = "";
		
		Vector vLotesTemp = new Vector();
		Vector vLoteTemp = new Vector();
		
		double douQuantityReal = 0.0;
		String strReales = "";
		int iCodeLote = 0;
		
		// Temporary lot layout: 0 temporary code, 1 database id, 2 delivery count, 3 quantity, 4
		// delivery unit, 5 creation date, 6 start date, 7 end date, 8 hour, 9 state, 10
		// observation.
		int nEntregasLotes = 1;
		int iNDeliveries = 2;// numero de entregas
		int iQuantity = 3; // cantidad total
		int iUnitQuantity = 4;
		int iCreateDate = 5;
		int iDateLote1 = 6; // fecha inicio lote
		int iDateLote2 = 7; // fecha final lote
		int iHourLote = 8; // hora inicio lote
		int istateLote = 9;
		int iObservation = 10;
		// Delivery vector layout built by getDeliveriesForGenerateLotes.
		int iNEntregas = 0;
		int iCodVersion = 1;
		int iFecEntrega = 2;
		int iHoraEntrega = 3;
		int iCantidadRefer = 4; //cantidad referencia
		int iUnidadEntrega = 5;
		int iNEntregasLote = 6;
		int iOptimistLock = 7;
		
		double douCantidadRefer = 0.0; //cantidad referencia
		Date datToday = new Date(System.currentTimeMillis());
		Date datFecEntrega = null;
		String strHoraEntrega = "";
		Vector vDelivery = new Vector();
		boolean booTreatDelivery;
		Vector vCencmbContEntregas = new Vector();
		Vector vExistLote = new Vector();
		int vDeliveriesSize = 0;
		int positionLotesTemp = 0;
		boolean booNewLote;
		int vLotesTempSize = 0;
		
		CencmbContratosComb cencmbContratosComb = null;
		CencmbContEntregas cencmbContEntregas = null;
		CencmbContratos cencmbContratos = null;
		Date datBeginValidate = null;
		Date datEndValidate = null;
		
		_log.trace( "INIT generationLotes" );
		
		cencmbContratosComb = CencmbContratosComb.read( _conn, _nContratosComb );
		// A missing fuel contract fails the whole batch, which then rolls back.
		if ( cencmbContratosComb == null ) {
			throw new BusinessRuleException( CenCmbError.getString(_errorBundle, "ErrorRegisterNotFoundInDatabase" ), 1 ); 
		}
		// obtiene periodo de lotes
		strCodPeriodoCal = cencmbContratosComb.getCodPeriodoCal();
		// obtiene definicion de lotes
		strDefinLote = cencmbContratosComb.getDefinLote();
		// obtiene numero de entradas
		numEntradas = cencmbContratosComb.getNumEntradas();
	
		strWhere = "N_CONTRATOS_COMB = " + _nContratosComb;
		vCencmbContEntregas = CencmbContEntregas.search( _conn, strWhere, "" );
		// Without a delivery-contract record the method throws at its end.
		if ( vCencmbContEntregas.size() > 0 ) {
			cencmbContEntregas = (CencmbContEntregas) vCencmbContEntregas.elementAt(0);
			// obtiene el codigo de la distribución
			strCodDistribEnt = cencmbContEntregas.getCodDistribEnt();
			// obtiene periodo
			strPerDistribEnt = cencmbContEntregas.getPerDistribEnt();
			// n_cont_entregas
			nContEntregas = cencmbContEntregas.getNContEntregas();
			
			// Validity range used only to skip out-of-range deliveries, and read only when the
			// flag is set.
			if ( _tipoContratoSuministro ) {
				// Obtengo la fecha de entrada en vigencia de las entregas
				if ( cencmbContratosComb != null ) {
					cencmbContratos = CencmbContratos.read( _conn, cencmbContratosComb.getNContratos() );
				}
				if (cencmbContratos != null) {
					datBeginValidate = cencmbContratos.getFecVigenciaDesde();
					datEndValidate = cencmbContratos.getFecVigenciaHasta();
				}
			}
			
			// crear lotes con los parametros de entrega para verificar si son posibles a partir
			// de la hora entrega + numero_entrada
			Log.getInstance().trace("BEGIN PUNTO 1.1");
			vDeliveriesSize = _vDeliveries.size();
			for (int i=0; i < vDeliveriesSize; i++) {
				vDelivery = (Vector) _vDeliveries.elementAt(i);
				// fecha del dia de la entrega
				datFecEntrega = (Date) vDelivery.elementAt(iFecEntrega);
				strHoraEntrega = (String) vDelivery.elementAt(iHoraEntrega);
				douCantidadRefer = ((Double) vDelivery.elementAt(iCantidadRefer)).doubleValue(); //cantidad referencia
				lonCodUnidadEnt = ((Long) vDelivery.elementAt(iUnidadEntrega)).longValue();
				
				booTreatDelivery = true;
				// Out of range: counted, with temporary lot code left at 0, so phase 4 matches it
				// to no lot.
				if ( _tipoContratoSuministro && ( datBeginValidate.compareTo(datFecEntrega) > 0 || datEndValidate.compareTo(datFecEntrega) < 0 ) ) {
					booTreatDelivery = false;
					updateVSuppliesUnit(idateDeliveryOutDatesValidates, 1, _nUnidadSumin);
				}
				if (booTreatDelivery) {
					vExistLote = existLote(
							_conn, _dateBeginValidate, vLotesTemp, datFecEntrega, strHoraEntrega, 
							strCodPeriodoCal, strPerDistribEnt, nContEntregas,
							iCreateDate, iDateLote1, iDateLote2, iHourLote,
							iNDeliveries, numEntradas, strDefinLote, strCodDistribEnt, _errorBundle
					);
					// existLote returns four elements: position or -1, start date, end date, hour.
					if (vExistLote.size() == 4) {
						positionLotesTemp = ((Integer) vExistLote.elementAt(0)).intValue();
					}
					/*
					 * positionLotesTemp posicion en el vector vLotesTemp donde se agrega la entrega
					 */

					// crear un lote nuevo con caracteristicas especiales y se inserta al vector
					Log.getInstance().trace("BEGIN PUNTO 3");
					booNewLote = false;
					// -1 means no open temporary lot fits this delivery.
					if (positionLotesTemp == -1) {
						booNewLote = true;
					}
					if (booNewLote) {
						// No se encontró el lote en lista de lotes
						// crear uno nuevo
						vLoteTemp = new Vector();
						// insertar el nuevo lote al vector
						// por ahora toma el lote con idenficador del tamaño de la lista
						vLoteTemp.add(new Long(vLotesTemp.size() + 1)); //ajusta codigo de lote SIN ID
						// identificador del lote en BD, se asigna al insertarlo
						vLoteTemp.add(new Long(0));
						// O.1 por ser el primero 1
						vLoteTemp.add(new Long(1));
						// O.2 insertar la cantidad de referencia
						vLoteTemp.add(new Double(douCantidadRefer));
						// O.3 insertar la unidad de entrega
						vLoteTemp.add(new Long(lonCodUnidadEnt));
						// O.4 insertar la fecha de ingreso al sistema
						vLoteTemp.add(datToday);
						// O.5 insertar la fecha 1 del lote
						vLoteTemp.add((Date) vExistLote.elementAt(1)); //FEC HORA LOTE 1
						// O.6 insertar la fecha 2 del lote
						vLoteTemp.add((Date) vExistLote.elementAt(2)); //FEC HORA LOTE 2
						// O.7 insertar la hora del lote
						vLoteTemp.add((String) vExistLote.elementAt(3)); //HORA DEL LOTE
						// O.8 insertar el estado del lote, se actualiza posteriormente
						vLoteTemp.add(""); //ESTADO SE ACTUALIZA POSTERIORMENTE
						// O.9 insertar las observaciones, se actualizan posteriormente
						vLoteTemp.add(""); //OBSERVACIONES SE ACTUALIZA POSTERIORMENTE
						// The temporary code is the list size plus one, so codes start at 1 and
						// never clash with the 0 placeholder.
						vLotesTemp.add(vLoteTemp);
					}
					else {
						// Cantidad Referencia + la cantidad del lote
						// Y SE MODIFICA EL LOTE DE ESA ENTREGA
						vLoteTemp = (Vector) vLotesTemp.elementAt(positionLotesTemp);
						// Joining a lot adds one to the count and the reference quantity to the
						// total. Example: a lot with 2 deliveries and 300 plus 150 gives 3 and
						// 450.
						vLoteTemp.setElementAt(new Long(((Long) vLoteTemp.elementAt(iNDeliveries)).longValue() + 1), iNDeliveries);
						vLoteTemp.setElementAt(new Double(((Double) vLoteTemp.elementAt(iQuantity)).doubleValue() + douCantidadRefer), iQuantity);
						vLotesTemp.setElementAt(vLoteTemp, positionLotesTemp);
					}
					// QUEDA SETTEADO LA ENTREGA CON EL CODIGO TEMPORAL DEL LOTE, COD_LOTE_TEMP
					// AL FINAL DE ACA SE USA EL COD_LOTE_TEMP PARA ACTUALIZAR LOS DATOS
					// NECESARIOS EN LA ENTREGA Y LA BUSQUEDA DE STATUS DEL LOTE
					vDelivery.setElementAt((Long) vLoteTemp.elementAt(iCodeLote), iNEntregasLote);
					// The delivery keeps its temporary lot code, which phase 4 uses to find the
					// lot.
					_vDeliveries.setElementAt(vDelivery, i);
					Log.getInstance().trace("END PUNTO 3");
				}	
			}
			Log.getInstance().trace("END PUNTO 1.1");
			
			/** CALCULAR LIMITES DE ENTREGAS, CC_ENT_DETALLE */
			/** CALCULAR LIMITES DE ENTREGAS, CENCMB CONT, ENTREGAS */
			Log.getInstance().trace("BEGIN PUNTO 4");
			CencmbContEntDetalle cencmbContEntDetalle = null;
			
			double douQuantityTotalEnt = 0.0; // cantidad total editable 
			double douQuantityTotalEntAnt = 0.0;
			
			double douQuantityReal2 = 0.0;
			
			// cantidad virtual que se define si es POR O CAN
			double douQuantityVirtual = 0.0;
			// cantidad total editable (virtuales)
			double douQuantityTotalEntVirt = 0.0;
			double douQuantityTotalEntVirtAnt = 0.0;
			// definicion de la distribucion de la entrega DI o NODI
			boolean booDiscreet = false; // sin discretizar por defecto
			
			double douLimAutVirtuales = -1.0;
			double douLimEntVirtuales = -1.0;
			double douLimAutReales = -1.0;
			double douLimEntReales = -1.0;
			double douLimAcumReales = -1.0;
			
			boolean booSearchLimits = false;
			
			Date datEndRecordX = null;
			double douCantMaximaRecordx = 0.0;
			
			vLotesTempSize = vLotesTemp.size();
			
			boolean booPrimeraVez = false;
			boolean booPrimeraVezVirtual = false;
			boolean booBeforeDelNoAuthorizes = false;
			String strBeforeDelNoAuthorizes = "beforeDelNoAuthorizes";
			
			// Phase 2 walks the lots in creation order, so earlier lots take the available
			// quantity first.
			for (int i=0; i < vLotesTempSize; i++) {
				vLoteTemp = (Vector) vLotesTemp.elementAt(i);
				//Para cada lote despues de encontrar una entrega que no se le puede realizar el calculo
				if(booBeforeDelNoAuthorizes){
					// Once an accumulated limit broke, later lots are held without evaluation.
					vLoteTemp.setElementAt(strBeforeDelNoAuthorizes, istateLote);
				}
				else {
				
					// ESTA ES LA FORMA DE OBTENER CATIDAD TOTAL ENTREGA
					strWhere = "N_UNIDAD_SUMIN = " + _nUnidadSumin + " AND " + 
								"( COD_ESTADO = '" + STATE_NOR + "' OR " + 
								"COD_ESTADO = '" + STATE_PEN + "' OR " +
								"COD_ESTADO = '" + STATE_REC + "' OR " +
								"COD_ESTADO = '" + STATE_VIR + "' )";
					
					// Deliveries of the unit in NOR, LEV, CON or VIR inside the lot's window. The
					// call also resets int_periodosLotes and counts the periods for SEM/MEN/ANU.
					Vector vDeliveriesFinded = getDeliveriesAuthorized(
						_conn, vLoteTemp, strWhere, strCodDistribEnt, 
						strPerDistribEnt, iDateLote1, _dateBeginValidate,
						nContEntregas, iHourLote
					);
					
					// cantidad total de las entregas ya autorizadas
					douQuantityTotalEnt = getQuantityTotalDelivery(
							_conn, vDeliveriesFinded, vLotesTemp, (Date)vLoteTemp.elementAt(iDateLote1), (Date)vLoteTemp.elementAt(iDateLote2), iQuantity, 
							iDateLote1, iDateLote2, istateLote, STATE_NOR, strCodDistribEnt, nContEntregas, _dateBeginValidate, strPerDistribEnt);
					
					douQuantityTotalEntAnt = douQuantityTotalEnt;
					
					// Example: 700 already taken and a lot of 250 give 950.
					douQuantityTotalEnt = douQuantityTotalEnt + ((Double) vLoteTemp.elementAt(iQuantity)).doubleValue();
					
					vDeliveriesFinded = new Vector();
					
					strWhere = "N_CONT_ENTREGAS = " + nContEntregas;
					
					if (strCodDistribEnt.equals("DI")) {
						booDiscreet = true;
					}
					// Detail record for the lot start date.
					cencmbContEntDetalle = getRecordX(_conn, nContEntregas, (Date)vLoteTemp.elementAt(iDateLote1), strCodDistribEnt);
					
					if (cencmbContEntDetalle != null) {
						douQuantityReal = cencmbContEntDetalle.getCantMaxima();						
						// Existe X deberan ser aplicado segun sea CAN o PORC
						// VIRTUALES
						if (!cencmbContEntDetalle.isNullLimAutVirtuales()) {
							douLimAutVirtuales = cencmbContEntDetalle.getLimAutVirtuales();
						}
						if (!cencmbContEntDetalle.isNullLimEntVirtuales()) {
							douLimEntVirtuales = cencmbContEntDetalle.getLimEntVirtuales();
						}
						// REALES
						if (!cencmbContEntDetalle.isNullLimAutReales()) {
							douLimAutReales = cencmbContEntDetalle.getLimAutReales();
						}
						if (!cencmbContEntDetalle.isNullLimEntReales()) {
							douLimEntReales = cencmbContEntDetalle.getLimEntReales();
						}
						
						if (!cencmbContEntDetalle.isNullLimAcumReales()) {
							douLimAcumReales = cencmbContEntDetalle.getLimAcumReales();
						}
						// DI uses the detail's end as the accumulated-check end; otherwise the
						// contract end is used.
						if (booDiscreet) {
							// si se discretiza se usa la fecha hasta del recordX
							datEndRecordX = cencmbContEntDetalle.getFecHasta();
						}
						else {
							// si no se discretiza se usa la fecha hasta del contrato
							datEndRecordX = datEndValidate;
						}
						douCantMaximaRecordx = cencmbContEntDetalle.getCantMaxima();						
					}
					
					// se calcula quantity si tiene x reales y virtuales es X deberan ser aplicado segun sea CAN o PORC
					douQuantityReal2 = douQuantityReal;
					
					// Verificar la comprobacion dependiendo si la entrega es reales
					strReales = cencmbContEntregas.getReales();
										
					// Real allowances apply only when the contract says how reals are expressed.
					if(!cencmbContEntregas.isNullReales()){
						//existe LIM_AUT_REALES
						if (douLimAutReales != -1) {
							if(strReales.equals("CAN")){
								douQuantityReal2 = douQuantityReal2 + douLimAutReales;
							}
							if(strReales.equals("POR")){
								douQuantityReal2 = douQuantityReal2 + (douQuantityReal * douLimAutReales) / 100;
							}
						}
						//existe LIM_ENT_REALES
						else if (douLimEntReales != -1) {
							if(strReales.equals("CAN")){
								douQuantityReal2 = douQuantityReal2 + douLimEntReales;
							}
							if(strReales.equals("POR")){
								douQuantityReal2 = douQuantityReal2 + (douQuantityReal * douLimEntReales) / 100;
							}
						}
					}
					
					boolean booGetQuantityVirtual = false; // indica si se calcula el limite de virtuales para el lote
					booSearchLimits = false;
					boolean booNormal = false;

					// Within the real limit: normal, and the accumulated limit is checked next.
					if( douQuantityTotalEnt <= douQuantityReal2 ) {
						booSearchLimits = true;
						booNormal = true;
					}
					else {
						//Calculo de la cantidad hasta el momento del sumatario
						double restaTotal = Math.abs(douQuantityReal2 - douQuantityTotalEnt);
						double restaTotalAnt = Math.abs(douQuantityReal2 - douQuantityTotalEntAnt);
						/*
						 * si es mas pequeño lee limites
						 * si es igual debe leer limite SOLO UNA VEZ
						 */
						if(restaTotal <= restaTotalAnt){
							//lee da una vez y las siguientes no
							if(!booPrimeraVez){
								// Only the first lot that overshoots but lands no farther from the
								// limit passes; later ones need the virtual allowance. Example:
								// limit 1000, before 950, lot 80: 30 against 50 passes once.
								booPrimeraVez = true; //SOLO LEE LIMITES UNA VEZ
								booSearchLimits = true;
								booNormal = true;
							}
						}
						else {
							/*
							 * Verifico si la entrega tiene virtuales
							 * En caso de tener virtuales y estar pasado con respecto a la cantidad real
							 * La virtual es:
							 * X reales mas X limite virtual aut o X limite ent virtual
							*/
							if(cencmbContEntregas.getVirtuales() != null){
								// A contract with virtual allowances lets the lot still become
								// virtual.
								booGetQuantityVirtual = true;
							}		
						}
					}
					
					if(booSearchLimits){
						if(douLimAcumReales != -1){							
							// int_periodosLotes was just set by getDeliveriesAuthorized for this
							// lot.
							Vector vQuantities = getQuantityLimitsUntilDate(
									_conn, datEndRecordX, datBeginValidate, (Date)vLoteTemp.elementAt(iDateLote1), _nUnidadSumin, 
									strCodDistribEnt, nContEntregas, douCantMaximaRecordx, int_periodosLotes, true, vLotesTemp, iQuantity, istateLote
							);
							
							double dou_limiteTotalEntAnt = ((Double) vQuantities.elementAt(0)).doubleValue();
							double dou_limiteTotalEnt = dou_limiteTotalEntAnt + ((Double) vLoteTemp.elementAt(iQuantity)).doubleValue();
							double dou_limiteCantidadReal = ((Double) vQuantities.elementAt(1)).doubleValue(); 
							
							if(strReales.equals("CAN")){
								 dou_limiteCantidadReal = dou_limiteCantidadReal + douLimAcumReales;
							}
							if(strReales.equals("POR")){
								dou_limiteCantidadReal = dou_limiteCantidadReal + (dou_limiteCantidadReal * douLimAcumReales) / 100;
							}
							
							// Breach: the lot is not normal and every later lot is held.
							if(dou_limiteTotalEnt > dou_limiteCantidadReal){
								booNormal = false;
								// evito que siga haciendo calculo despues de encontrar error de limite acumulado
								booBeforeDelNoAuthorizes = true;
							}
						}
					}
					
					// asigno el estado del lote (normal) si paso las validaciones anteriores
					if(booNormal){
						// Deliveries take this state in phase 4.
						vLoteTemp.setElementAt(STATE_NOR, istateLote); //MARCO PARA QUE LA ENTREGA HEREDE EL ESTADO DEL LOTE
						vLoteTemp.setElementAt(CenCmbError.getString(_errorBundle, "deliveryAuthorizedLotNormal"), iObservation);
					}
					
					// CALCULO DETERMINACION SI EL LOTE ES VIRTUAL; CCE es independiente
					if (booGetQuantityVirtual) {
						boolean boo_continue = false;
						// VIRTUALES
						if (douLimAutVirtuales != -1) {
							// CAN takes the allowance itself as the virtual limit; POR adds a
							// percentage of the maximum to the real limit. Example: real 1100,
							// maximum 1000 and POR 20 give 1300.
							if(cencmbContEntregas.getVirtuales().equals("CAN")){
								douQuantityVirtual = douLimAutVirtuales;
							}
							if(cencmbContEntregas.getVirtuales().equals("POR")){
								douQuantityVirtual = douQuantityReal2 + (douQuantityReal * douLimAutVirtuales) / 100;
							}
							boo_continue = true;
						}
						else if (douLimEntVirtuales != -1) {
							if(cencmbContEntregas.getVirtuales().equals("CAN")){
								douQuantityVirtual = douLimEntVirtuales;
							}
							if(cencmbContEntregas.getVirtuales().equals("POR")){
								douQuantityVirtual = douQuantityReal2 + (douQuantityReal * douLimEntVirtuales) / 100;
							}
							boo_continue = true;
						}
						
						if(boo_continue){
							//OPERACION IGUAL A LAS DE REALES
							douQuantityTotalEntVirtAnt = douQuantityTotalEntAnt;
							douQuantityTotalEntVirt = douQuantityTotalEnt;
							// SI esta dentro del virtual actualiza estado = virtual						
							if ( douQuantityTotalEntVirt <= douQuantityVirtual ) {
								//Aunque sea uno el que es menor o igual al limite virtual se toma como lote "VIRTUAL"
								vLoteTemp.setElementAt(STATE_VIR, istateLote);								
								vLoteTemp.setElementAt(CenCmbError.getString(_errorBundle, "deliveryAuthorizedLotVirtual"), iObservation);
							}
							else {
								// Calculo para verificar si es el mas cercano lote al vitual, para ser vitual							
								if(!booPrimeraVezVirtual){
									// The first virtual overshoot that lands no farther from the
									// virtual limit passes once, like the real one.
									double lon_restaTotal = Math.abs(douQuantityVirtual - douQuantityTotalEntVirt);
									double lon_restaTotalAnt = Math.abs(douQuantityVirtual - douQuantityTotalEntVirtAnt);
									/*
									 * si es mas pequeño o igual lo es
									 * si es mas grande no lo es
									 */
									if(lon_restaTotal <= lon_restaTotalAnt){
										//MARCO PARA QUE LA ENTREGA HEREDE EL ESTADO DEL LOTE
										vLoteTemp.setElementAt(STATE_VIR, istateLote);
										vLoteTemp.setElementAt(CenCmbError.getString(_errorBundle, "deliveryAuthorizedLotVirtual"), iObservation);
										booPrimeraVezVirtual = true;
									}
								}
							}
						}
					}
					
					// se detiene si el lote quedo sin estado
					if(vLoteTemp.elementAt(istateLote) == ""){
						// A lot left with its initial empty state stops phase 2; the later lots
						// keep the empty state, are not stored, and their deliveries stay pending.
						break;
					}
				}
			}
			Log.getInstance().trace("END PUNTO 4");
			Log.getInstance().trace("BEGIN PUNTO 5");
			
			/** INSERTAR TODOS LOS LOTES EN LA BD DEL CALCULO ANTERIOR */
			// Prepara id del insert
			// inserta Lotes en BD
			
			Vector vRS = getLotesOfSupplyUnit(_conn, _nUnidadSumin, _request);
			// Phase 3 stores the lots.
			vLotesTempSize = vLotesTemp.size();
			int int_codLote = 1;
			Date dat_hourLote =  null;
			vLoteTemp = new Vector();
			String str_stateLote = "";
			for (int i=0; i < vLotesTempSize; i++) {
				vLoteTemp = (Vector) vLotesTemp.elementAt(i);
				// si no necesito lote el siguiente porque AUN NO NECESITO LOTE DE ENTREGAS AUTORIZADAS ANTES DE UN NO AUTORIZADAS
				
				str_stateLote = (String) vLoteTemp.elementAt(istateLote);
				// Only NOR or VIR lots are stored.
				if ( !str_stateLote.equals( "" ) && !str_stateLote.equals( strBeforeDelNoAuthorizes ) ) { // creo lote en BD
					CencmbEntregasLotes cencmbEntregasLotes = new CencmbEntregasLotes();
					// Assigns a new database id to the lot record.
					CencmbEntregasLotesHelper.newId( _conn, cencmbEntregasLotes );
					
					//Se define la version del lote
					cencmbEntregasLotes.setCodVersion( 1 );
					cencmbEntregasLotes.setNUsuario( _user ); //GUARDO EL USUARIO QUE EJECUTO ESTO
					cencmbEntregasLotes.setFecHorActExtended( datToday ); //GUARDO LA FECHA QUE EJECUTO ESTO
								
					// Lot code: the next after the existing lots of the same date.
					int_codLote = getCodLote(vRS, (Date) vLoteTemp.elementAt(iDateLote1));
					cencmbEntregasLotes.setCodLote( int_codLote );
					cencmbEntregasLotes.setCodEstado( str_stateLote ); //ESTADO DEL LOTE
					cencmbEntregasLotes.setCantidad( ((Double) vLoteTemp.elementAt(iQuantity)).doubleValue() );
					cencmbEntregasLotes.setCodUnidadEnt( ((Long) vLoteTemp.elementAt(iUnitQuantity)).longValue() );
					cencmbEntregasLotes.setNumEntregas( ((Long) vLoteTemp.elementAt(iNDeliveries)).longValue() );
					// Hour lots get their timestamp at the hour; the others at the start date.
					if ( (String) vLoteTemp.elementAt(iHourLote) != null && !((String) vLoteTemp.elementAt(iHourLote)).equals("") ) {
						dat_hourLote = getHourLote(
								(Date) vLoteTemp.elementAt(iDateLote1), (String) vLoteTemp.elementAt(iHourLote)
						);
						cencmbEntregasLotes.setFecHorLoteTs( new Timestamp( dat_hourLote.getTime() ) );
					}
					else {
						cencmbEntregasLotes.setFecHorLoteTs( new Timestamp( ((Date) vLoteTemp.elementAt(iDateLote1)).getTime() ) );
					}
					cencmbEntregasLotes.insert( _conn );
					// The database id goes in slot 1 for phase 4.
					vLoteTemp.setElementAt( new Long( cencmbEntregasLotes.getNEntregasLote() ), nEntregasLotes ); //ASIGNO EL COD LOTE PARA ENTREGAS
					vLotesTemp.setElementAt( vLoteTemp, i );
					
					CenCmbSaveHistoric.saveHistoricWithVersion(
						_conn, "LOT", str_stateLote, CenCmbDate.getDate(cencmbEntregasLotes.getFecHorLoteTs()), 
						(String)vLoteTemp.elementAt(iObservation), "", cencmbEntregasLotes.getNEntregasLote(), _user, cencmbEntregasLotes.getCodVersion()
					);
				}			
			}
			Log.getInstance().trace("END PUNTO 5");
			
			/** SEGUN SALGAN LOS LOTES PONER LAS ENTREGAS CON SUS LOTES */
			/** VER CUANTAS ENTREGAS SE PUEDEN DEVOLVER (AUTORIZADAS, RECHAZADAS Y NO AUTORIZADAS) */
			Log.getInstance().trace("BEGIN PUNTO 6");
			int int_nDeliveriesAuthorized = 0;
			int int_nDeliveriesPending = 0;
			int int_pendingExistDelBeforeNoAut = 0;
			int intDeliveriesExecsQuantityPetition = 0;
			
			vDelivery = new Vector();
			vLoteTemp = new Vector();
			
			vDeliveriesSize = _vDeliveries.size();
			vLotesTempSize = vLotesTemp.size();
			
			long lon_deliveryCodLote = 0;
			long lon_loteCodLote = 0;
			CencmbEntregas cencmbEntregas = null;
			long lon_nEntregas = 0;
			long lon_codVersion = 0;
			long lon_nEntregasLotes = 0;
			long lon_optimistLock = 0;
			
			str_stateLote = "";
			String str_stateDelivery = "";
			String str_observaciones = "";
			
			// para cada entrega obtengo el lote que se le asigno
			// se le setea la hora del lote, el estado y el codigo del lote
			for (int i=0; i < vDeliveriesSize; i++) {
				vDelivery = (Vector) _vDeliveries.elementAt(i);
				lon_deliveryCodLote = ((Long) vDelivery.elementAt( iNEntregasLote )).longValue();
				lon_nEntregas = ((Long) vDelivery.elementAt( iNEntregas )).longValue();
				lon_codVersion = ((Long) vDelivery.elementAt( iCodVersion )).longValue();
				lon_optimistLock = ((Long) vDelivery.elementAt( iOptimistLock )).longValue();
				
				for (int j=0;j < vLotesTempSize; j++) {
					vLoteTemp = (Vector) vLotesTemp.elementAt(j);
					lon_nEntregasLotes = ((Long) vLoteTemp.elementAt(nEntregasLotes)).longValue(); //CAMPO QUE INDICA EL CODLOTE
					lon_loteCodLote = ((Long) vLoteTemp.elementAt( iCodeLote )).longValue();
					
					// A delivery left with code 0 matches no lot and is not counted.
					if ( lon_deliveryCodLote != lon_loteCodLote ) {
						continue;
					}
					
					str_stateDelivery = "";
					str_stateLote = (String) vLoteTemp.elementAt(istateLote);
					if ( str_stateLote.equals(STATE_NOR) ) {
						str_stateDelivery = STATE_NOR;
						str_observaciones = CenCmbError.getString(_errorBundle, "deliveryAuthorizedDelNormal");
					}
					if ( str_stateLote.equals(STATE_VIR) ) {
						str_stateDelivery = STATE_VIR;
						str_observaciones = CenCmbError.getString(_errorBundle, "deliveryAuthorizedDelVirtual");
					}
					if ( str_stateLote.equals(strBeforeDelNoAuthorizes) ) {
						str_stateDelivery = strBeforeDelNoAuthorizes;
					}
					
					// SI EL ESTADO ES VACIO SE MANTIENE EL DEL LEIDO EN LA LISTA
					if( str_stateDelivery.equals("") ) {
						// A lot without state leaves the delivery pending.
						int_nDeliveriesPending++;
					}
					else if ( str_stateDelivery.equals(strBeforeDelNoAuthorizes) ) {
						int_pendingExistDelBeforeNoAut++;
					}
					else { //lOS QUE SON 'VIR' O 'NOR'
						if ( !checkCorrecQuality(_conn, lon_nEntregas, lon_codVersion, lonCodCentral, mejValidacionParamCorreccion, parametersList) ) {
							updateVSuppliesUnit(inotCorrecQuality, 1, _nUnidadSumin);
						}
						else if ( updateQuantityShipment(_conn, CencmbEntregas.read(_conn, lon_nEntregas, lon_codVersion)) ) {
							int_nDeliveriesAuthorized++;
							
							cencmbEntregas = CencmbEntregas.read(_conn, lon_nEntregas, lon_codVersion);
							if (cencmbEntregas == null) {
								throw new BusinessRuleException(CenCmbError.getString(_errorBundle, "ErrorRegisterNotFoundInDatabase"), 1); 
							}
							// The delivery joins the stored lot at version 1 and takes its state.
							cencmbEntregas.setNEntregasLote(lon_nEntregasLotes);
							cencmbEntregas.setCodVersionLote(1);
							cencmbEntregas.setCodEstado( str_stateDelivery );
							lon_optimistLock = getOptimistLock(lon_nEntregas, lon_codVersion, lon_optimistLock);
							cencmbEntregas.setOptimistLock(lon_optimistLock);
							cencmbEntregas.setFecHorActExtended(datToday); //GUARDO LA FECHA QUE EJECUTO ESTO							
							// inserto la fecha si el estado de la entrega es autorizado
							cencmbEntregas.setFechaAutorizacionExtended(datToday);
							cencmbEntregas.setFechaRecalculo(
								CenCmbDate.getDate(cencmbEntregas.getFecHorEntregaTs())
							);
							
							cencmbEntregas.setNUsuario( _user ); //GUARDO EL USUARIO QUE EJECUTO ESTO
							
							cencmbEntregas.update( _conn );
							
							CenCmbSaveHistoric.saveHistoricWithVersion(
								_conn, "ENT", str_stateDelivery, cencmbEntregas.getFechaRecalculo(), 
								str_observaciones, "",
								cencmbEntregas.getNEntregas(), _user, cencmbEntregas.getCodVersion()
							);
						}
						else {
							intDeliveriesExecsQuantityPetition++;
						}
					}
					break;
				}
			}
			Log.getInstance().trace("END PUNTO 6");
			
			// Order read by checkContractTypeDefinitionLote: authorized, pending, held, refused by
			// petition.
			vResult.add(new Integer(int_nDeliveriesAuthorized));
			vResult.add(new Integer(int_nDeliveriesPending));
			vResult.add(new Integer(int_pendingExistDelBeforeNoAut));
			vResult.add(new Integer(intDeliveriesExecsQuantityPetition));
			
			_log.trace( "END generationLotes" );
			return vResult;
		}
		
		// Reached only without a delivery-contract record.
		throw new BusinessRuleException(CenCmbError.getString(_errorBundle, "ErrorRegisterNotFoundInDatabase"), 1);
	}

    /**
     * Runs the named query for the unit and returns rows [Long, Integer lot code, Date] of its
     * existing lots. A query system error is logged and whatever was read so far is returned.
     */
    private Vector getLotesOfSupplyUnit(Connection conn,
            long nUnidadSumin, Request request) throws SQLException, Exception {

        ResultSet rs = null;
        Vector vResultados = new Vector();
        Vector vArgumentos = new Vector();
        String sNombreMetodo = "CENCMB_JAVA_DEL_DELIVERY_AUTH";
        String sNombreUsuario = request.getUser().getName();
        String sLanguaje=request.getLanguage().getLanguageCode();
        String sPais=request.getCountry().getCountryCode();
        long nUserId = request.getUser().getId();
        long nProfileId = request.getProfile().getId();
        Vector vResult=new Vector();
        //se pasan los argumentos en una estructura especial
        GcqsQuerySystem querySystem = null;
        try  {
            vArgumentos= new Vector(1);
            Vector vArgumentosQuery1= new Vector(1);

            vArgumentosQuery1.addElement(new Long(nUnidadSumin).toString());
            vArgumentos.addElement(vArgumentosQuery1);

            querySystem=new GcqsQuerySystem(sNombreMetodo,vArgumentos, 
            		nUserId, sNombreUsuario, nProfileId,
            		sLanguaje, sPais);
            querySystem.setConnection(conn);
            querySystem.execute();
            vResultados=querySystem.getResults();

            // Only the ResultSet of the last result entry is kept.
            for (int i = 0; i < vResultados.size(); i++) {
                Vector aux = (Vector) vResultados.elementAt(i);
                rs = (ResultSet) aux.elementAt(1);
            }
            Vector vAux= new Vector();
	    	if (rs!=null){
		    	while (rs.next()) {
		    		vAux= new Vector();
		    		vAux.add(new Long(rs.getLong(1)));
		    		vAux.add(new Integer(rs.getInt(2)));
		    		vAux.add(rs.getDate(3));
		    		vResult.add(vAux);
		        }
	    	}
	    } catch (GcqsQuerySystemException e) {
	    	Log.getInstance().error("Error: " + e.getErrorCode() + " " + e.getDescription());
	    	return vResult;
	    } finally {
        	rs=null;
			// Statements are closed in every case.
			if (querySystem != null){
		 		querySystem.closeStatements();
				querySystem=null;
			}  
   		}
        return vResult;
    }

	// Recupera el codigo del lote: incrementa el codigo del lote de la misma fecha
	// o agrega un lote nuevo con codigo 1
    private int getCodLote(Vector vRS, Date dateLote) throws Exception{
        // Example: an existing lot code 3 on the same date returns 4 and stores 4, so the next lot
        // that day gets 5.
        int intCodLote = 1;
        int intSize = vRS.size();
        Vector vAux = new Vector();
        
        for (int i=0; i < intSize; i++){
        	vAux = (Vector) vRS.elementAt(i);
			if (vAux.size() == 3){
            	if (CenCmbDate.compareDate(dateLote,
                    (Date)vAux.elementAt(2))==0){
                    intCodLote = ((Integer)vAux.elementAt(1)).intValue()+1;
                    vAux.setElementAt(new Integer(intCodLote), 1);
                    vRS.setElementAt(vAux, i);
                }
			}
		}
		// No lot on that date: a row with code 1 is added, so the next lot that day gets 2.
		if (intCodLote == 1){
			vAux = new Vector();
        	vAux.add(new Long(1));
            vAux.add(new Integer(intCodLote));
            vAux.add(dateLote);
			vRS.add(vAux);
		}
		
		return intCodLote;
	}

    /**
	 * Obtiene las horas que se utilizan en el registro de la fecha.
	 * 
	 * @param dateLote  Fecha que contendra las horas.
	 * @param hour      Hora que se insertara en la fecha.
	 * @return          Fecha con la hora agregada
	 * @throws Exception  exceptiones generales
	 */
    private Date getHourLote(Date dateLote, String hour) throws Exception{
    	// Rebuilds the date at the lot hour from the yyyy-mm-dd text of the date. Example: hour 14
    	// gives 14:00 of that day; a null hour gives midnight.
    	Date datHourLote=dateLote;
        if (dateLote!=null){
        	int intAno=new Integer(dateLote.toString().substring(0,4)).intValue();
        	// Calendar months start at 0.
        	int intMes=new Integer(dateLote.toString().substring(5,7)).intValue() - 1;
        	int intDia=new Integer(dateLote.toString().substring(8,10)).intValue();

			Calendar calendar = Calendar.getInstance();
			calendar.clear();
			if (hour==null) {
				hour="0";
			}

			calendar.set(intAno, intMes, intDia, new Integer(hour).intValue(), 0);
			datHourLote=new Date (calendar.getTime().getTime());
        }

        return datHourLote;
    }

     /**
	 * Obtiene aquellas entregas que se utilizaran en la recepcion de los lotes.
	 * 
	 * @param conn 			Conexion de Base de Datos
	 * @param vLoteTemp			Vector temporal con los datos del lote.
	 * @param where 		String
	 * @param codDistribEnt 		Parametizacion del metodo de trabajo para los lotes.
	 * @param perDistribEnt Parametro de trabajo para el periodo que trabajara los lotes.
	 * @param iDateLote1 	Posicion de la fecha de inicio del lote.
	 * @param dateBeginValidate Fecha de comienzo de la recepcion de entregas.
	 * @param nContEntregas : Codigo del Contrato del Suministro de combustible.
	 * @param iHourLote int 
	 * @return vDeliveriesFinded Vector con aquellas entregas que se utilizaran en la recepcion de los lotes.
	 * @throws SQLException Sql
	 * @throws Exception Exception
	 */
    private Vector getDeliveriesAuthorized(Connection conn, Vector vLoteTemp, String where, 
                                            String codDistribEnt,    String perDistribEnt,
                                            int iDateLote1, Date dateBeginValidate,
                                            long nContEntregas, int iHourLote) throws SQLException, Exception {

       String fechaHoraLoteMin="";
       String fechaHoraLoteMax="";
       Date intervalMin = null;
       Date intervalMax = null;
       // Reset for this lot; the SEM/MEN/ANU loop counts the period holding the lot start date,
       // read later by getQuantityLimitsUntilDate.
       int_periodosLotes = 1;
        String strMin="";
        String strMax="";
        CencmbContEntDetalle cencmbContEntDetalle;
    
        if (codDistribEnt.equals("UN")){
            if (perDistribEnt.equals("HOR")){ 
                // Hour window of the lot, from :00:00 to :59:59, with quotes doubled in the hour
                // text.
                String strHourLote = String.valueOf(vLoteTemp.elementAt(iHourLote)).replace("'", "''");
                strMin = strHourLote + ":00";
                strMax = strHourLote + ":59";

                    fechaHoraLoteMin =   ((Date)vLoteTemp.elementAt(iDateLote1)).toString() + " " + strMin + ":00";
                    fechaHoraLoteMax =   ((Date)vLoteTemp.elementAt(iDateLote1)).toString() + " " + strMax + ":59";

                    where = where + " AND FEC_HOR_ENTREGA_TS BETWEEN " 
                                    + "TO_DATE('"  + fechaHoraLoteMin + "','YYYY/MM/DD HH24:MI:SS') "
                                    + " AND "
                                    + "TO_DATE('" + fechaHoraLoteMax + "','YYYY/MM/DD HH24:MI:SS')";
            }
            if (perDistribEnt.equals("DIA")){
                where = where + " AND FEC_HOR_ENTREGA_TS BETWEEN TO_DATE('" + (Date)vLoteTemp.elementAt(iDateLote1) + "','YYYY/MM/DD') AND "
                                    + " TO_DATE('" + (Date)vLoteTemp.elementAt(iDateLote1) + " 23:59:59','YYYY/MM/DD HH24:MI:SS') ";
            }
            // Example, monthly from D with the lot in the second month: the count reaches 2 and
            // the window is [D+1M, D+2M).
            if (perDistribEnt.equals("SEM") || perDistribEnt.equals("MEN") || perDistribEnt.equals("ANU")){
                // avanza por periodos desde el comienzo hasta pasar la fecha del lote
                intervalMax = CenCmbDate.calculaFecha(dateBeginValidate,perDistribEnt,1);
                while (intervalMax.compareTo((Date)vLoteTemp.elementAt(iDateLote1))<=0){
                    intervalMax = CenCmbDate.calculaFecha(intervalMax,perDistribEnt,1);
                    int_periodosLotes++;
                }
               intervalMin = CenCmbDate.calculaFecha(intervalMax,perDistribEnt,-1);
                
                where = where + " AND FEC_HOR_ENTREGA_TS >= TO_DATE('" + intervalMin + "','YYYY/MM/DD')" + 
                                    " AND FEC_HOR_ENTREGA_TS < TO_DATE('" + intervalMax + "','YYYY/MM/DD')";
            }
        }
        // DI window: the detail range containing the lot start date.
        if (codDistribEnt.equals("DI")){
            cencmbContEntDetalle = getRecordX(conn, nContEntregas, (Date)vLoteTemp.elementAt(iDateLote1), codDistribEnt);
            if (cencmbContEntDetalle!= null){
                intervalMin = cencmbContEntDetalle.getFecDesde();
                intervalMax = cencmbContEntDetalle.getFecHasta();
                
                where = where + " AND FEC_HOR_ENTREGA_TS >= TO_DATE('" + intervalMin.toString() + "','YYYY-MM-DD')" + 
                                    " AND FEC_HOR_ENTREGA_TS <  TO_DATE('" + intervalMax.toString() + "','YYYY-MM-DD')" ;
            
            }
        }

        Vector vDeliveriesFinded = CencmbEntregas.search(conn, where, "");

       return vDeliveriesFinded;
    }

	/**
	 * Obtiene el resultado de la totalizacion para el campo cantidad de la entrega:
	 * suma las cantidades de los lotes en estado 'Normal (NOR)' o 'Virtual (VIR)'
	 * dentro del intervalo del lote y las cantidades de las entregas encontradas.
	 */
	private double getQuantityTotalDelivery(Connection conn, Vector vDeliveriesFinded,  
						Vector lotesTemp, Date dateLote1 ,Date dateLote2, int iQuantity, int iDateLote1,
						int iDateLote2, int istateLote, String stateLote,
						String codDistribEnt, long nContEntregas,
						Date dateBeginValidate, String perDistribEnt) throws SQLException, Exception {

		Vector vLoteTemp = new Vector();
		int lotesTempSize = lotesTemp.size();
		double douQuantity = 0;
		Date datIntervalMin = null;
		Date datIntervalMax = null;

		// DI: the window is the detail containing the lot start date.
		if (codDistribEnt.equals("DI")){
            CencmbContEntDetalle cencmbContEntDetalle = new CencmbContEntDetalle();
            
        	cencmbContEntDetalle = getRecordX(conn, nContEntregas, dateLote1, codDistribEnt);
            
            if (cencmbContEntDetalle!= null){
                datIntervalMin = cencmbContEntDetalle.getFecDesde();
                datIntervalMax = cencmbContEntDetalle.getFecHasta();
						}
					}
            
					// UN with SEM/MEN/ANU uses the period holding the lot start; other UN periods
					// use the lot start day alone.
					if (codDistribEnt.equals("UN")) {
						if (perDistribEnt.equals("SEM")
							|| perDistribEnt.equals("MEN")
							|| perDistribEnt.equals("ANU")) {
							datIntervalMax = CenCmbDate.calculaFecha(dateBeginValidate, perDistribEnt, 1);
                while (datIntervalMax.compareTo(dateLote1)<=0){
                    datIntervalMax = CenCmbDate.calculaFecha(datIntervalMax, perDistribEnt, 1);
                }
                datIntervalMin = CenCmbDate.calculaFecha(datIntervalMax, perDistribEnt, -1);
        				}
        				else{
	        				datIntervalMin = dateLote1;
	        				datIntervalMax = dateLote1;
						}
					}
                
					int compare1 = 0;
					int compare2 = 0;
					String strStateLote = "";
					for (int i=0; i < lotesTempSize; i++){
						vLoteTemp = (Vector) lotesTemp.elementAt(i);
		
						compare1 = CenCmbDate.compareDate((Date)vLoteTemp.elementAt(iDateLote1),
														  datIntervalMin);
						compare2 = CenCmbDate.compareDate((Date)vLoteTemp.elementAt(iDateLote2), 
														  datIntervalMax);
						strStateLote = (String)vLoteTemp.elementAt(istateLote);
                    	
						// Lots fully inside the window in NOR or VIR count. The lot being
						// evaluated still has its empty state, so it is not counted twice.
						if ((compare1 >= 0)	&&	(compare2 <= 0) &&	((strStateLote.equals("VIR"))
											|| (strStateLote.equals("NOR"))))
                	{
						douQuantity += ((Double)vLoteTemp.elementAt(iQuantity)).doubleValue();
                	}
                }
                
				int vDeliveriesFindedSize = vDeliveriesFinded.size();
				CencmbEntregas cencmbEntregas = null;
            
                // Plus the paid quantities of the deliveries already in the database.
                for (int i=0; i < vDeliveriesFindedSize; i++){
		
					cencmbEntregas = (CencmbEntregas) vDeliveriesFinded.elementAt(i);
						
					douQuantity += cencmbEntregas.getCantidadEntPago();
          }

				return douQuantity;
			}
    
/**
 * Busca el lote al que pertenece la entrega.
 * Devuelve la posicion del lote encontrado (-1 si no existe), la fecha de
 * inicio, la fecha final y la hora del lote.
 */
    private Vector existLote(Connection conn, Date dateBeginValidate, 
                                Vector vLotesTemp, Date dateDelivery,
                                String hourDelivery, String codPeriodCal, String perDistribEnt, 
                                long nContEntregas, int iCreateDate, int iDateLote1, int iDateLote2,
                                int iHourLote, int inDeliveries, long numEntradas, String definLote, String codDistribEnt,
                                ResourceBundle errorBundle) throws Exception {
    
        // Position or -1 first, then the start date, end date and hour.
        Vector vReturn = new Vector();
        Vector vDates = new Vector();
        Vector vLoteTemp = new Vector();
        int intLotesTemp = vLotesTemp.size();
        Date datToday = new Date(System.currentTimeMillis());
        Date datCreateDate = null;
        Date datDateLote1 = null;
        Date datDateLote2 = null;
        String strHourLote = "" ;
        boolean booMaxDelivery;
        Date datGetDateLote1;
        Date datGetDateLote2;

		// ************************************************************************
		// PUNTO 1 : EVALUAR SI EL LOTE EXISTE
		// ************************************************************************
        for (int i=0; i < intLotesTemp; i++){
            vLoteTemp = (Vector)vLotesTemp.elementAt(i);
         	// NEC lots are full once they hold numEntradas deliveries. Example: numEntradas 3 and
         	// 3 deliveries open a new lot.
         	booMaxDelivery = false;
            //si la definicion de LOTE es NEC y el Nro de Entregas del Lote en inDeliveries 
            //es igual al Nro maximo de entradas, el lote esta completo
            if (definLote.equals("NEC") && ((Long)vLoteTemp.elementAt(inDeliveries)).longValue() == numEntradas){
           		booMaxDelivery = true;
           	}

            // Fecha de Creacion del Lote
            datCreateDate = (Date)vLoteTemp.elementAt(iCreateDate);

            // Fecha de Inicio del Lote
            datDateLote1  = (Date)vLoteTemp.elementAt(iDateLote1);

            // Fecha Final del Lote
            datDateLote2  = (Date)vLoteTemp.elementAt(iDateLote2);

            // Hora de Inicio del Lote
            strHourLote   = (String)vLoteTemp.elementAt(iHourLote);
            
            //si el periodo de calculo del lote es por horas
               //si fecha Creacion del Lote es hoy y si fecha Inicio Lote es igual
               //   a la fecha de la Entrega y si fecha Fin del Lote es igual a fecha de
               //   la Entrega y si la Hora de Inicio del Lote es igual a la Hora de la
               //   Entrega y el lote no esta completo, el Lote existe.
            
            if (codPeriodCal.equals("HOR") && 
                   CenCmbDate.compareDate(datCreateDate, datToday) == 0 &&
                   CenCmbDate.compareDate(datDateLote1, dateDelivery) == 0 &&
                   CenCmbDate.compareDate(datDateLote2, dateDelivery) == 0 &&
                   strHourLote.equals(hourDelivery) && !booMaxDelivery){
                    vReturn.add(new Integer(i));
                    break;
            }

            //si el periodo de calculo del lote es por dia
               //si fecha Creacion del Lote es hoy y si fecha Inicio Lote es igual
               //   a la fecha de la Entrega y si fecha Fin del Lote es igual a fecha de
               //   la Entrega y el lote no esta completo, el Lote existe.
            else if (codPeriodCal.equals("DIA") &&
                   CenCmbDate.compareDate(datCreateDate, datToday) == 0 &&
                   CenCmbDate.compareDate(datDateLote1, dateDelivery) == 0 &&
                   CenCmbDate.compareDate(datDateLote2, dateDelivery) == 0 &&
                   !booMaxDelivery){
                    	vReturn.add(new Integer(i));
                    break;
            }

            else if (codPeriodCal.equals("SEM") || codPeriodCal.equals("MEN") || codPeriodCal.equals("ANU")){
                    // Periodic lots match on the period window computed from the delivery date.
                    Log.getInstance().trace("IR A PUNTO 2");
                    vDates = getDateLotes(conn,nContEntregas,codPeriodCal,
                                                perDistribEnt, dateDelivery,
                                                dateBeginValidate,codDistribEnt,
                                                errorBundle);
					if (vDates.size() > 0 ){
			
	                    datGetDateLote1 = (Date)vDates.elementAt(0);
	                    datGetDateLote2 = (Date)vDates.elementAt(1);
	                    //si fecha Creacion del Lote es hoy y si fecha Inicio Lote es igual a la
	                    //inicial calculada a partir de la fecha de Entrega y si fecha Fin del
	                    //Lote es igual a la fecha final calculada y el lote no esta completo,
	                    //el Lote existe.
	 
	                    if (CenCmbDate.compareDate(datCreateDate, datToday) == 0 &&
	                            CenCmbDate.compareDate(datDateLote1, datGetDateLote1) == 0 &&
	                            CenCmbDate.compareDate(datDateLote2, datGetDateLote2) == 0 &&
	                            !booMaxDelivery){
	                    	vReturn.add(new Integer(i));
	                            datDateLote1 = datGetDateLote1;
	                            datDateLote2 = datGetDateLote2;
	                            break;
	                        }
	                    }
            }
        }
        //O no existe, hay que insertarlo
        if (vReturn.size() == 0){
            // -1 tells the caller to create a lot with the dates that follow.
            vReturn.add(new Integer(-1));
            Log.getInstance().trace("IR A PUNTO 2");
            if (codPeriodCal.equals("SEM") || codPeriodCal.equals("MEN") || codPeriodCal.equals("ANU")){ 
                vDates = getDateLotes(conn,nContEntregas,codPeriodCal,
                                            perDistribEnt, dateDelivery,
                                            dateBeginValidate,codDistribEnt
                                            ,errorBundle);
            }

            if (vDates.size() > 0){ 
                datDateLote1 = (Date)vDates.elementAt(0);
                datDateLote2 = (Date)vDates.elementAt(1);
            }
	}
        // HOR and DIA lots span the delivery day; HOR also keeps the delivery hour.
        if (codPeriodCal.equals("HOR")){
            datDateLote1 = dateDelivery;
	    datDateLote2 = dateDelivery;
            strHourLote  = hourDelivery;
        }
        if (codPeriodCal.equals("DIA")){
            datDateLote1 = dateDelivery;
	    datDateLote2 = dateDelivery;
        }
    
		//SI EL VALOR DEL LOTE ES -1 EL LOTE NO EXISTE
		//{INICIO FECHA, FIN FECHA, HORA}
		vReturn.add(datDateLote1);
		vReturn.add(datDateLote2);
		vReturn.add(strHourLote);
        return vReturn;
    }

	/**
	 * Result[0] ---&gt; Fecha minima del intervalo
	 * Result[1] ---&gt; Fecha maxima del intervalo
	 * 
	 * @param codPeriodCal Perioricidad Calidad
	 * @param perDistribEnt Perioricidad de ditribucion
	 * @param dateDelivery Fecha de la Entrega
	 * @param beginValidate Inicio de Validez del Marco de Entrega
	 */
	private Vector getDateLotes(Connection conn, long nContEntregas, String codPeriodCal, String perDistribEnt,
		Date dateDelivery,
		Date beginValidate, String codDistribEnt, ResourceBundle errorBundle)
			throws Exception
		{
		// Returns [start, end] of the quality period that holds the delivery date.
		Vector vReturn=new Vector();   

		Date datIntervalMax=null;
		Date datIntervalMin=null;
		CencmbContEntDetalle cencmbContEntDetalle=null;

		////////////////////////////////////////////////////////////////////////////
		// Comprobar si podemos trabajar bien con la perioricidad que
		// le han pasado------------------------------------------------------
		// Convertir 'Perioricidad_Calidad'
		int intPonderacion1=0;
		// Weights: SEM 1, MEN 2, ANU 3; an empty distribution period has weight 4.
		if (codPeriodCal.equals("SEM")) intPonderacion1=1;
		if (codPeriodCal.equals("MEN")) intPonderacion1=2;
		if (codPeriodCal.equals("ANU")) intPonderacion1=3;

		// Una perioricidad nula se trata como indefinida
		if (perDistribEnt==null) perDistribEnt="";

		// Convertir 'Perioricidad_Distribucion'
		int intPonderacion2=0;
		if (perDistribEnt.equals("SEM")) intPonderacion2=1;
		if (perDistribEnt.equals("MEN")) intPonderacion2=2;
		if (perDistribEnt.equals("ANU")) intPonderacion2=3;
		if ((perDistribEnt==null)||(perDistribEnt.equals(""))) intPonderacion2=4;
		//---------------------------------------------------------------------

		// ------------------------------------------------------------------------
		// NO SE PUEDE CALCULAR EL INTERVALO => DEVOLVER MENSAJE DE ERROR
		if ((intPonderacion1==0)||(intPonderacion2==0)||(intPonderacion1>intPonderacion2))
		{
			// The quality period must not be longer than the distribution period. Example: MEN
			// quality with SEM distribution gives 2 greater than 1 and throws; SEM with ANU is
			// accepted.
			throw new BusinessRuleException(CenCmbError.getString(errorBundle,"ErrorPeriodDefinitionLote"),1L);
		}
		// ------------------------------------------------------------------------

		if (codPeriodCal.equals("SEM"))
		{ // Si la Perioricidad_Calidad == Semanal
			// The distribution period is found first and then narrowed by month and week for
			// longer distributions; each end becomes the day before the next start.
			if (perDistribEnt.equals("SEM")||perDistribEnt.equals("MEN")||perDistribEnt.equals("ANU"))
			{ // Si la Perioricidad_Distribucion == Semanal,Mensual,Anual
				//-----> Calcular el MAX <------------------------------------------
				datIntervalMax=CenCmbDate.calculaFecha(beginValidate,perDistribEnt,1);
				while (datIntervalMax.compareTo(dateDelivery)<=0)
					datIntervalMax=CenCmbDate.calculaFecha(datIntervalMax,perDistribEnt,1);

				//-----> Calcular el MIN <------------------------------------------
				datIntervalMin=CenCmbDate.calculaFecha(datIntervalMax,perDistribEnt,-1);

				//-----> Pasar el Max a DIAS <---------------------------------
				datIntervalMax=CenCmbDate.calculaFecha(datIntervalMax,"DIA",-1);
			}

			// ANU: the year is narrowed to the month holding the delivery.
			if (perDistribEnt.equals("ANU"))
			{ // Si la Perioricidad_Distribucion == Anual
				//-----> Calcular el MAX <------------------------------------------
				datIntervalMax=CenCmbDate.calculaFecha(datIntervalMin,"MEN",1);
				while (datIntervalMax.compareTo(dateDelivery)<=0)
					datIntervalMax=CenCmbDate.calculaFecha(datIntervalMax,"MEN",1);

				//-----> Calcular el MIN <------------------------------------------
				datIntervalMin=CenCmbDate.calculaFecha(datIntervalMax,"MEN",-1);

				//-----> Pasar el Max a DIAS <---------------------------------
				datIntervalMax=CenCmbDate.calculaFecha(datIntervalMax,"DIA",-1);
			}
			// The month or year is then narrowed to the week holding the delivery.
			if (perDistribEnt.equals("MEN")||perDistribEnt.equals("ANU"))
			{ // Si la Perioricidad_Distribucion == Anual,Mensual
				//-----> Calcular el MAX <------------------------------------------
				datIntervalMax=CenCmbDate.calculaFecha(datIntervalMin,"SEM",1);
				while (datIntervalMax.compareTo(dateDelivery)<=0)
					datIntervalMax=CenCmbDate.calculaFecha(datIntervalMax,"SEM",1);

				//-----> Calcular el MIN <------------------------------------------
				datIntervalMin=CenCmbDate.calculaFecha(datIntervalMax,"SEM",-1);

				//-----> Pasar el Max a DIAS <---------------------------------
				datIntervalMax=CenCmbDate.calculaFecha(datIntervalMax,"DIA",-1);
			}

			//----> Hay Indefinición (PerioricidadEnt=NULL) <----------------------------------------
			if ((perDistribEnt==null)||(perDistribEnt.equals("")))
			{
				//-------> Recoger el Registro x <---------------------------------------------------------
				cencmbContEntDetalle=getRecordX(conn,nContEntregas,dateDelivery,codDistribEnt);

				// Empty distribution: weeks are counted from the detail record start, and the end
				// is moved one day forward.
				if (cencmbContEntDetalle!=null)
				{
					datIntervalMin=cencmbContEntDetalle.getFecDesde();
					datIntervalMax=cencmbContEntDetalle.getFecHasta();

					//-----> Calcular el MAX <------------------------------------------
					datIntervalMax=CenCmbDate.calculaFecha(datIntervalMin,"SEM",1);
					while (datIntervalMax.compareTo(dateDelivery)<=0)
						datIntervalMax=CenCmbDate.calculaFecha(datIntervalMax,"SEM",1);

					//-----> Calcular el MIN <------------------------------------------
					datIntervalMin=CenCmbDate.calculaFecha(datIntervalMax,"SEM",-1);

					//-----> Pasar el Max a DIAS <---------------------------------
					datIntervalMax=CenCmbDate.calculaFecha(datIntervalMax,"DIA",1);
				}
			}
		}

		// Monthly quality: the distribution period is narrowed to the month holding the delivery.
		if (codPeriodCal.equals("MEN"))
		{ // Perio_Calidad=Mensual
			if (perDistribEnt.equals("MEN")||perDistribEnt.equals("ANU"))
			{ // Si la Perioricidad_Distribucion == Anual,Mensual
				//-----> Calcular el MAX <------------------------------------------
				datIntervalMax=CenCmbDate.calculaFecha(beginValidate,perDistribEnt,1);
				while (datIntervalMax.compareTo(dateDelivery)<=0)
					datIntervalMax=CenCmbDate.calculaFecha(datIntervalMax,perDistribEnt,1);

				//-----> Calcular el MIN <------------------------------------------
				datIntervalMin=CenCmbDate.calculaFecha(datIntervalMax,perDistribEnt,-1);

				//-----> Pasar el Max a DIAS <---------------------------------
				datIntervalMax=CenCmbDate.calculaFecha(datIntervalMax,"DIA",-1);
			}

			if (perDistribEnt.equals("ANU"))
			{ // Si la Perioricidad_Distribucion == Anual
				//-----> Calcular el MAX <------------------------------------------
				datIntervalMax=CenCmbDate.calculaFecha(datIntervalMin,"MEN",1);
				while (datIntervalMax.compareTo(dateDelivery)<=0)
					datIntervalMax=CenCmbDate.calculaFecha(datIntervalMax,"MEN",1);

				//-----> Calcular el MIN <------------------------------------------
				datIntervalMin=CenCmbDate.calculaFecha(datIntervalMax,"MEN",-1);

				//-----> Pasar el Max a DIAS <---------------------------------
				datIntervalMax=CenCmbDate.calculaFecha(datIntervalMax,"DIA",-1);
			}
			//----> Hay Indefinición (PerioricidadEnt=NULL) <----------------------------------------
			if ((perDistribEnt==null)||(perDistribEnt.equals("")))
			{
				//-------> Recoger el Registro x <---------------------------------------------------------
				cencmbContEntDetalle=getRecordX(conn,nContEntregas,dateDelivery,codDistribEnt);

				if (cencmbContEntDetalle!=null)
				{
					datIntervalMin=cencmbContEntDetalle.getFecDesde();
					datIntervalMax=cencmbContEntDetalle.getFecHasta();

					//-----> Calcular el MAX <------------------------------------------
					datIntervalMax=CenCmbDate.calculaFecha(datIntervalMin,"MEN",1);
					while (datIntervalMax.compareTo(dateDelivery)<=0)
						datIntervalMax=CenCmbDate.calculaFecha(datIntervalMax,"MEN",1);

					//-----> Calcular el MIN <------------------------------------------
					datIntervalMin=CenCmbDate.calculaFecha(datIntervalMax,"MEN",-1);

					//-----> Pasar el Max a DIAS <---------------------------------
					datIntervalMax=CenCmbDate.calculaFecha(datIntervalMax,"DIA",1);
				}
			}
		}

		// Annual quality works on the year holding the delivery.
		if (codPeriodCal.equals("ANU"))
		{ // Perio_Calidad=Anual
			if (perDistribEnt.equals("ANU"))
			{ // Si la Perioricidad_Distribucion == Anual
				//-----> Calcular el MAX <------------------------------------------
				datIntervalMax=CenCmbDate.calculaFecha(beginValidate,perDistribEnt,1);
				while (datIntervalMax.compareTo(dateDelivery)<=0)
					datIntervalMax=CenCmbDate.calculaFecha(datIntervalMax,perDistribEnt,1);

				//-----> Calcular el MIN <------------------------------------------
				datIntervalMin=CenCmbDate.calculaFecha(datIntervalMax,perDistribEnt,-1);

				//-----> Pasar el Max a DIAS <---------------------------------
				datIntervalMax=CenCmbDate.calculaFecha(datIntervalMax,"DIA",-1);
			}
			//----> Hay Indefinición (PerioricidadEnt=NULL) <----------------------------------------
			if ((perDistribEnt==null)||(perDistribEnt.equals("")))
			{
				//-------> Recoger el Registro x <---------------------------------------------------------
				cencmbContEntDetalle=getRecordX(conn,nContEntregas,dateDelivery,codDistribEnt);

				if (cencmbContEntDetalle!=null)
				{
					datIntervalMin=cencmbContEntDetalle.getFecDesde();
					datIntervalMax=cencmbContEntDetalle.getFecHasta();

					//-----> Calcular el MAX <------------------------------------------
					datIntervalMax=CenCmbDate.calculaFecha(datIntervalMin,"ANU",1);
					while (datIntervalMax.compareTo(dateDelivery)<=0)
						datIntervalMax=CenCmbDate.calculaFecha(datIntervalMax,"ANU",1);

					//-----> Calcular el MIN <------------------------------------------
					datIntervalMin=CenCmbDate.calculaFecha(datIntervalMax,"ANU",-1);

					//-----> Pasar el Max a DIAS <---------------------------------
					datIntervalMax=CenCmbDate.calculaFecha(datIntervalMax,"DIA",1);
				}
			}
		}

		// A case that computes nothing leaves both null.
		vReturn.add(datIntervalMin);
		vReturn.add(datIntervalMax);

		return vReturn;
	}//getDateLotes

	/**
	 * First detail of the delivery contract; for DI the first whose range contains the date, both
	 * ends inclusive.
	 */
	private static CencmbContEntDetalle getRecordX(Connection conn,
	long nContEntregas,Date dateDelivery,String codDistribEnt)
			throws SQLException
	{
		CencmbContEntDetalle cencmbContEntDetalle=null;
		Vector vContEntDetalle=new Vector();  

		String strWhere="N_CONT_ENTREGAS = " + nContEntregas;
		if (codDistribEnt.equals("DI"))
		{
			strWhere+=" AND (TO_DATE('"+ dateDelivery.toString()+"','YYYY-MM-DD')) >= FEC_DESDE"+
				" AND (TO_DATE('"+ dateDelivery.toString()+"','YYYY-MM-DD')) <= FEC_HASTA";
		}

		vContEntDetalle=CencmbContEntDetalle.search(conn,strWhere,"");

		if (vContEntDetalle.size()>0)
		{
			cencmbContEntDetalle=(CencmbContEntDetalle)vContEntDetalle.elementAt(0);
		}
		return cencmbContEntDetalle;
	}

	/**
	 * Marks each requested parameter's result as analysed in the laboratory and builds the list to
	 * send. Each entry is [delivery, laboratory, parameter codes], one per delivery date and
	 * laboratory, using the delivery's first quality sample. Pending deliveries are left out.
	 */
	private List checkQualityParameters(Connection	conn, IAuthorizeDeliveryRequest.ParametersList parametersList, 
			long lonCodCentral, Log log) throws Exception
	{

		log.trace("START checkQualityParameters");
		long 				lonNCalidadMuestras = 0;
		Long 				lonCodLaboratorio = null;
		List 				listDelivery = new ArrayList();
		List 				listDeliveries = new ArrayList();
		List 				listParam =  new ArrayList();
		HashMap			listDel =  new HashMap();
		List 				listCodLaboratorio=null;
		IAuthorizeDeliveryRequest.ParametersList.Parameter 		parameter = null;
		IAuthorizeDeliveryRequest.ParametersList.Parameter 		parameterAux = null;
		CencmbEntregas cmbEntregas = null;
		Date 				dateDelivery = null;
		int 				intParametersListCount = 0;
		if (parametersList!=null)
		  intParametersListCount = parametersList.getParameterCount();

		Hashtable hasDeliveries = new Hashtable();
		CencmbCalidadMuestras 	cmbCalidadMuestras = null;
		CencmbCalidadResultados	cmbCalidadResultados = null;
		List					listCalidadMuestras = null;
		List					listCalidadResultados = null;
		// Recorrer los parámetros para ver cuales de ellos hay que
		// marcar como analizados en calidad_resultados
		for (int i = 0; i < intParametersListCount; i++)
		{
			// Obtener el elemento i-esimo de la lista de parámetros.
			parameter = parametersList.getParameter(i);
			// Each delivery is read once, at version 1.
			if (!hasDeliveries.containsKey(parameter.getNEntregas()))
			{
				cmbEntregas =
				CencmbEntregas.read(conn,parameter.getNEntregas(), 1L);
				if (!cmbEntregas.getCodEstado().equals("PEN"))
				{
					listCalidadMuestras = CencmbCalidadMuestras.search(
					conn, "N_ENTREGAS = "+cmbEntregas.getNEntregas(), "");
					lonNCalidadMuestras =0;
					if (listCalidadMuestras.size()> 0)
					{
						cmbCalidadMuestras =
						(CencmbCalidadMuestras) listCalidadMuestras.get(0);
						lonNCalidadMuestras = cmbCalidadMuestras.getNCalidadMuestras();
						lonCodLaboratorio = new Long(cmbCalidadMuestras.getCodLaboratorio());
					}
					// Sample number 0 when the delivery has no sample.
					hasDeliveries.put(parameter.getNEntregas(), new Long(lonNCalidadMuestras));
					dateDelivery = CenCmbDate.getDate(cmbEntregas.getFecHorEntregaTs());
					listCodLaboratorio = new ArrayList();					
					listDelivery = new ArrayList();
					listCodLaboratorio.add(lonCodLaboratorio);					
					// Date already met: the delivery is added only for a new laboratory. Example:
					// two deliveries on one day with the same laboratory give one entry.
					if (listDel.containsKey(dateDelivery))
					{						
						listCodLaboratorio=(List) listDel.get(dateDelivery);
						if (!listCodLaboratorio.contains(lonCodLaboratorio))
						{
							listCodLaboratorio.add(lonCodLaboratorio);						
							listDelivery.add(cmbEntregas);
							listDelivery.add(lonCodLaboratorio);								
							listParam = new ArrayList();
							for (int j = 0; j < intParametersListCount; j++)
							{
								parameterAux = parametersList.getParameter(j);
								if (cmbEntregas.getNEntregas() == parameterAux.getNEntregas()
									.longValue())
								{
									listParam.add(parameterAux.getCodParametro());
								}
							}
							listDelivery.add(listParam);
							listDeliveries.add(listDelivery);
						}
					}
					else 
					{							
						listDelivery.add(cmbEntregas);
						listDelivery.add(lonCodLaboratorio);						
						listParam = new ArrayList();
						for (int j = 0; j < intParametersListCount; j++)
						{
							parameterAux = parametersList.getParameter(j);
							if (cmbEntregas.getNEntregas() == parameterAux.getNEntregas()
								.longValue())
							{
								listParam.add(parameterAux.getCodParametro());
							}
						}
						listDelivery.add(listParam);
						listDeliveries.add(listDelivery);							
					}					
					listDel.put(dateDelivery, listCodLaboratorio);
				}
			}
			// Also runs for parameters of deliveries already seen.
			if (hasDeliveries.containsKey(parameter.getNEntregas()))
			{
				lonNCalidadMuestras = ((Long)hasDeliveries.get(parameter.getNEntregas())).longValue();
				listCalidadResultados=CencmbCalidadResultados.search(
				conn,"N_CALIDAD_MUESTRAS = "+lonNCalidadMuestras+
					" AND COD_PARAMETRO = "+parameter.getCodParametro().longValue(),"");
				if (listCalidadResultados.size()>0)
				{
				  cmbCalidadResultados = (CencmbCalidadResultados)
        		listCalidadResultados.get(0);
		      cmbCalidadResultados.setAnalisisLaboratorio(true);
				  cmbCalidadResultados.update(conn);
				}
			}
		}
		log.trace("END checkQualityParameters");		
		return listDeliveries;
	}

	/**
	 * Returns [central of the first delivery's store, or -1 without store; company], or an empty
	 * list when the first delivery cannot be read.
	 */
	private List getCodCentralCompany(Connection conn, IAuthorizeDeliveryRequest.DeliveriesList deliveryList, 
		long intDeliveriesListCount,Log log)
			throws Exception
	{
		log.trace("START authorizeDelivery.getCodCentralCompany");
		List 		listDatas = new ArrayList();
		IAuthorizeDeliveryRequest.DeliveriesList.Deliveries 	delivery;
		
		if (intDeliveriesListCount > 0)
		{
			delivery = deliveryList.getDeliveries(0);
			CencmbEntregas	cmbEntregas = CencmbEntregas.read(conn, delivery.getNEntregas(),
				delivery.getCodVersion());
			if (cmbEntregas!=null)
			{				
				CenCmbBdiElements			cenCmbBdiElements= 
					CenCmbBdiElements.getInstance(cmbEntregas.getCodEmpresa());
				CenCmbStores				cmbStores=cenCmbBdiElements.getStore(cmbEntregas.getCodAlmacen());
				if (cmbStores==null)
				{
					listDatas.add(new Long(-1L));
				}
				else
				{				
					listDatas.add(new Long(cmbStores.getNCodCentral()));							
				}		
				listDatas.add(new Long(cmbEntregas.getCodEmpresa()));
			}
		}
		log.trace("END authorizeDelivery.getCodCentralCompany");		
		return listDatas;		
	}
	
	/**
	 * Copies the quality results of the first unregularized delivery of the previous frame onto
	 * this delivery, and for sales its first quality sample too. Returns false only when that
	 * delivery has no results. A frame without expedition unit or previous frame, or with no such
	 * delivery, gives true.
	 */
	private boolean haveQualityFrameExped(Connection conn, CencmbEntregas cmbEntrega, long userId)
		throws SQLException
	{
	  boolean haveQuality = true;
		CencmbMarcosEntrega	cmbMEEnt = CencmbMarcosEntrega.read(conn,
			cmbEntrega.getNMarcosEntrega());
		if(!cmbMEEnt.isNullNUnidadSuminExped()&&!cmbMEEnt.isNullNMarcoAnt())
		{
			CencmbMarcosEntrega	cmbMarcoEntExp = CencmbMarcosEntrega.read(conn, 
			  cmbMEEnt.getNMarcoAnt());
			if (cmbMarcoEntExp!=null)
			{
			  String strWhere = "N_MARCOS_ENTREGA = "+cmbMarcoEntExp.getNMarcosEntrega()+
			    " AND FEC_REGUL IS NULL" ;
			  List listDelivery = CencmbEntregas.search(conn, strWhere, ""); 
			  if (!listDelivery.isEmpty())
			  {
			    CencmbEntregas cmbEntregaExp = (CencmbEntregas )listDelivery.get(0); 			    
					strWhere = "N_ENTREGAS = "+cmbEntregaExp.getNEntregas()+
			    	" AND COD_VERSION = "+cmbEntregaExp.getCodVersion();
			    List listQualityExp = CencmbCalidadResultados.search(conn,strWhere, "");
			    CencmbCalidadResultados	cmbCaReExp, cmbCaReNew;
			    if (listQualityExp.isEmpty())
			    	haveQuality = false;
			    else 
			    {
	  	      for (int i = 0; i<listQualityExp.size();i++)
		      {
          	cmbCaReExp = (CencmbCalidadResultados)listQualityExp.get(i);
       		  // Each copy gets a new id, lock 1 and the target delivery's number and version.
       		  cmbCaReNew = (CencmbCalidadResultados) cmbCaReExp.copy();
		    		cmbCaReNew.newId(conn);
		    		cmbCaReNew.setFecHorActExtended(new Date(System.currentTimeMillis()));
		    		cmbCaReNew.setNUsuario(userId);
		    		cmbCaReNew.setOptimistLock(1L);
            cmbCaReNew.setNEntregas(cmbEntrega.getNEntregas());
            cmbCaReNew.setCodVersion(cmbEntrega.getCodVersion());
		    		cmbCaReNew.insert(conn);
		    	} 
			   } 
			   if (cmbEntrega.getCodTipoMovimiento().equals("VEN"))
			   {
         	strWhere = "N_ENTREGAS = "+cmbEntregaExp.getNEntregas()+
			    	" AND COD_VERSION = "+cmbEntregaExp.getCodVersion(); 			   	
			   	List <CencmbCalidadMuestras> listQualitySamples = CencmbCalidadMuestras.search(conn, strWhere, "");
			   	CencmbCalidadMuestras cmbCalidadMuestras;    	
			   	if (!listQualitySamples.isEmpty())
	  	    {
          	cmbCalidadMuestras = (CencmbCalidadMuestras)listQualitySamples.get(0);
          	CencmbCalidadMuestras cmbCaMuNew = (CencmbCalidadMuestras) 
          		cmbCalidadMuestras.copy();
		    		cmbCaMuNew.newId(conn);
		    		cmbCaMuNew.setFecHorActExtended(new Date(System.currentTimeMillis()));
		    		cmbCaMuNew.setNUsuario(userId);
		    		cmbCaMuNew.setOptimistLock(1L);
            cmbCaMuNew.setNEntregas(cmbEntrega.getNEntregas());
            cmbCaMuNew.setCodVersion(cmbEntrega.getCodVersion());
		    		cmbCaMuNew.insert(conn);
		    	}
		    }
		   }
		  }
		}
		return haveQuality;		
	}

    /**
     * haveQualityFrameAnt
     * Si el marco de entrega tiene un elemento de almacen de expedicion, copia la calidad media
     * de ese elemento a la entrega.
     * @param con conexion con la base de datos
     * @param cmbEntrega dato de entregas
     * @param request objeto request con informacion del usuario
     * @param errorBundle libreria de mensajes de error
     * @return boolean false si el elemento de almacen no tiene calidad, true en otro caso
     */
    private boolean haveQualityFrameAnt(Connection con, CencmbEntregas cmbEntrega, Request request,
            ResourceBundle errorBundle) throws SQLException, BusinessRuleException, InvalidRequest {
        boolean haveQuality = true;
        Date datMaxRate = null;
        CencmbMarcosEntrega cmbMarcosEntrega = CencmbMarcosEntrega.read(con, cmbEntrega.getNMarcosEntrega());
        //Validamos que el marco de entrega tenga definida una unidad de almacen de expedición para poder pasar la calidad del almacen a la entrega
        if (cmbMarcosEntrega.isNullCodElemAlmacExp() == false) {
            // Buscamos informacion de la empresa
            CenBdiSearchUserInfoData userData = CenBdiSearchUserInfoHelper.getUserInfoByModule(request.getUser().getId(),
                    "CMB");
            // Company of the user within the fuel module, passed to the exchange-rate lookup.
            long lIdcompany = new Long(userData.getCodEmpresa());
            // Buscamos la fecha del ultimo tipo de cambio aplicable
            datMaxRate = CenCmbOpenMonth.getMaxRateDate(con, cmbEntrega.getNUnidadSumin(), 2, request.getUser().getId(),
                    request.getUser().getName(), request.getProfile().getId(), request.getLanguage().getLanguageCode(),
                    request.getCountry().getCountryCode(), lIdcompany, errorBundle);
            // Average quality of the expedition store element up to the latest exchange-rate date.
            List listCalidadMediaElemAlmac = CenCmbExistencesUtil.getCalidadMediaElemAlmac(con,
                    cmbMarcosEntrega.getCodElemAlmacExp(), datMaxRate);
            if (listCalidadMediaElemAlmac.isEmpty()) {
                haveQuality = false;
            } else {
                // Insertamos las calidades que hemos encontrado.
                for (int i = 0; i < listCalidadMediaElemAlmac.size(); i++) {
                    CencmbCalidadExistencias cmbCalidadExistenciasMediaPila = (CencmbCalidadExistencias) listCalidadMediaElemAlmac
                            .get(i);
                    CencmbCalidadResultados cmbCaReNew = new CencmbCalidadResultados();
                    cmbCaReNew.newId(con);
                    cmbCaReNew.setFecHorActExtended(new Date(System.currentTimeMillis()));
                    cmbCaReNew.setNUsuario(request.getUser().getId());
                    cmbCaReNew.setOptimistLock(1L);
                    cmbCaReNew.setNEntregas(cmbEntrega.getNEntregas());
                    cmbCaReNew.setCodVersion(cmbEntrega.getCodVersion());
                    cmbCaReNew.setCodUnidad(cmbCalidadExistenciasMediaPila.getCodUnidad());
                    // Copied results are typed FAC.
                    cmbCaReNew.setCodTipoCalidad("FAC"); // Fija valor de combustibles
                    cmbCaReNew.setCodParametro(cmbCalidadExistenciasMediaPila.getCodParametro());
                    cmbCaReNew.setResultado(cmbCalidadExistenciasMediaPila.getResultado());
                    cmbCaReNew.setFactorHumedad(cmbCalidadExistenciasMediaPila.getFactorHumedad());
                    cmbCaReNew.insert(con);
                }
            }
        }
        return haveQuality;
    }

    /**
     * checkCorrecQuality
     * @param conn
     * @param nEntregas id de Entregas
     * @param codVersion id de CodVersion
     * @param codCentral id de codCentral
     * @param mejValidacionParamCorreccion id de mejValidacionParamCorreccion
     * @param parametersList lista, debido a que es una peticion multiple
     * @return boolean si false es que hubo un problema a la na de parametros de correcion en entrega
     * @throws java.sql.SQLException
     * @throws InvalidRequest
     */
    public static boolean checkCorrecQuality(Connection conn, long nEntregas, long codVersion, long codCentral,
            String mejValidacionParamCorreccion, IAuthorizeDeliveryRequest.ParametersList parametersList)
            throws SQLException, InvalidRequest {
        boolean booAuthorize = true;
        // Without parameters every delivery passes.
        if (parametersList != null) {
            boolean continueChek = false;
            long intParametersListCount = parametersList.getParameterCount();
            for (int i = 0; i < intParametersListCount; i++) {
                IAuthorizeDeliveryRequest.ParametersList.Parameter parameter = parametersList.getParameter(i);
                if (nEntregas == parameter.getNEntregas().longValue()) {
                    continueChek = true;
                }
            }
            // Checked only for deliveries that have at least one parameter in the request.
            if (continueChek) {
                booAuthorize = checkParamCorrecQuality(conn, nEntregas, codVersion, codCentral, mejValidacionParamCorreccion);
            }
        }
        return booAuthorize;
    }

    /**
     * checkParamCorrecQuality
     * @param conn
     * @param nEntregas id de Entregas
     * @param codVersion id de CodVersion
     * @param codCentral id de codCentral
     * @param mejValidacionParamCorreccion id de mejValidacionParamCorreccion
     * @return boolean si false es que hubo un problema a la na de parametros de correcion en entrega
     * @throws java.sql.SQLException
     */
    public static boolean checkParamCorrecQuality(Connection conn, long nEntregas, long codVersion, long codCentral,
            String mejValidacionParamCorreccion) throws SQLException {
        boolean booAuthorize = true;
        CencmbEntregas cmbEntrega = CencmbEntregas.read(conn, nEntregas, codVersion);
        CencmbMarcosEntrega cmbMarco = CencmbMarcosEntrega.read(conn, cmbEntrega.getNMarcosEntrega());
        // Refused only when the frame needs lab analysis and correction-factor validation, the
        // parameter is S and no correction data exist for the central.
        if (cmbMarco.getAnalisisLaboratorio() && cmbMarco.getValidarFactoresCorreccion()
                && "S".equals(mejValidacionParamCorreccion)) {
            //buscamos si hay datos de entrega si no hay datos para la central esta mal.
            List ltDatas = CenCmbAnalysisInLab.getParamCorrecQualityDel(conn, cmbEntrega, codCentral);
            if (ltDatas.isEmpty()) {
                booAuthorize = false;
            }
        }
        return booAuthorize;
    }

    /**
     * getSamplesDeliveriesPending
     * @param conn
     * @param request
     * @param deliveriesList para que actualice los pendientes en las entregas
     * @param log log
     * @param errorBundle errorBundle
     * @throws java.lang.Exception
     */
    private void getSamplesDeliveriesPending(Connection conn, Request request,
            IAuthorizeDeliveryRequest.DeliveriesList deliveriesList, Log log, ResourceBundle errorBundle)
            throws Exception {
        log.trace("START getSamplesDeliveriesPending");
        for (int i = 0; i < deliveriesList.getDeliveriesCount(); i++) {
            //obtenemos entrega
            IAuthorizeDeliveryRequest.DeliveriesList.Deliveries delivery = deliveriesList.getDeliveries(i);
            // Read at version 1.
            CencmbEntregas cmbEntregas = CencmbEntregas.read(conn, delivery.getNEntregas(), 1L);
            //entregas en pendiente no hay que buscar mas
            if (!cmbEntregas.getCodEstado().equals("PEN")) {
                //Si tiene calidad entrega comprobamos el estado
                boolean hasQuality = hasDelQuality(conn, cmbEntregas);
                if (hasQuality) {
                    // Checks the sample state, telling it whether the delivery's lot has quality.
                    CenCmbManagementSampleDelivery.checkStateDelivery(conn, cmbEntregas.getNEntregas(), 1L, errorBundle,
                            cmbEntregas.getCodEstado(), request.getUser().getId(), request.getLanguage().getLanguageCode(),
                            request.getCountry().getCountryCode(), hasLotQuality(conn, cmbEntregas), log);
                }
            }
        }
        log.trace("End getSamplesDeliveriesPending");
    }

    /**
     * hasDelQuality
     * @param con
     * @param cmbEntregas
     * @return boolean true si la entrega tiene resultados o muestras de calidad
     * @throws java.sql.SQLException
     */
    public static boolean hasDelQuality(Connection con, CencmbEntregas cmbEntregas)
            throws SQLException {
        boolean hasQuality = false;
        // Results are searched first, and samples only when there are none.
        String strWhere = "N_ENTREGAS = " + cmbEntregas.getNEntregas() + " AND COD_VERSION = 1";
        List listQuality = CencmbCalidadResultados.search(con, strWhere, null);
        if (listQuality.isEmpty()) {
            listQuality = CencmbCalidadMuestras.search(con, strWhere, null);
            if (!listQuality.isEmpty()) {
                hasQuality = true;
            }
        } else {
            hasQuality = true;
        }
        return hasQuality;
    }

    /**
     * hasLotQuality
     * @param con
     * @param cmbEntregas
     * @return boolean true si hay calidad del lote
     * @throws java.sql.SQLException
     */
    public static boolean hasLotQuality(Connection con, CencmbEntregas cmbEntregas)
            throws SQLException {
        boolean hasLotQual = false;
        String strWhere = "";
        // Deliveries outside any lot have no lot quality.
        if (!cmbEntregas.isNullNEntregasLote()) {
            strWhere = "N_ENTREGAS_LOTE = " + cmbEntregas.getNEntregasLote();
            List listCalidad = CencmbCalidadResultados.search(con, strWhere, "");
            if (!listCalidad.isEmpty()) {
                hasLotQual = true;
            }
        }
        return hasLotQual;
    }

    /**
     * closeAutoOrder
     * Cierra la Peticion porque el total de todas las entregas
     * con estado NOR, CON,LEV suman mas o igual que la CantidadTotal de la petición.
     * Se cierra la petición
     * @param con
     * @param listDelivery Deliveries lista de deliveries
     * @param userId id de usario
     * @param bundle libreria de mensajes
     * @throws java.lang.Exception
     */
    private void closeAutoOrder(Connection con, IAuthorizeDeliveryRequest.DeliveriesList listDelivery, long userId,
            ResourceBundle bundle) throws Exception {
        double dCantEntAut = 0.0;
        CencmbEntregas cmbEntregas = null;
        IAuthorizeDeliveryRequest.DeliveriesList.Deliveries delivery = null;
        CencmbPeticionesComb cmbPeticiones = null;
        CenCmbStateChangeRequest ccChr = null;
        // Observation text for every closed request.
        String observations = CenCmbParamFuncComb.getParamStringByUser(con, userId, "MESSAGE_REQUEST_CLOSE_AUTO", bundle);
        for (int i = 0; i < listDelivery.getDeliveriesCount(); i++) {
            delivery = listDelivery.getDeliveries(i);
            cmbEntregas = CencmbEntregas.read(con, delivery.getNEntregas(), delivery.getCodVersion());
            if (cmbEntregas != null) {
                // Only normal deliveries with a fuel request are checked.
                if (cmbEntregas.getCodEstado().equals("NOR")) {
                    if (!cmbEntregas.isNullNPeticionesComb()) {
                        cmbPeticiones = CencmbPeticionesComb.read(con, cmbEntregas.getNPeticionesComb());
                        // Requests already closed (CER) are left alone.
                        if (!cmbPeticiones.getCodEstado().equals("CER")) {
                            String strWhere = " N_UNIDAD_SUMIN = " + cmbEntregas.getNUnidadSumin() + " AND " //Busco que coincida SUMIN
                                    + "N_MARCOS_ENTREGA = " + cmbEntregas.getNMarcosEntrega() + " AND " //con marco de entrega
                                    + "N_PETICIONES_COMB = " + cmbEntregas.getNPeticionesComb() + " AND " //con peticion
                                    + "FEC_REGUL IS NULL " + //sin regularizar
                                    " AND COD_ESTADO IN ('" + "NOR" + "','" + "CON" + "','" + "LEV" + "')";
                            // Paid quantity of unregularized NOR, CON or LEV deliveries of the
                            // same unit, frame and request. Example: a total of 1000 with 600 and
                            // 400 delivered closes the request.
                            dCantEntAut = CencmbEntregas.sumCantidadEntPago(con, strWhere);
                            if (dCantEntAut >= cmbPeticiones.getCantidadTotal()) {
                                ccChr = new CenCmbStateChangeRequest(con, cmbPeticiones.getNPeticionesComb(),
                                        userId, bundle);
                                ccChr.close_request(observations, null);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * getMarcoEntrega
     * @param deliveriesList DeliveriesList
     * @param supplyUnit unidad de suministro buscada
     * @return long marco de entrega de la primera entrega con esa unidad de suministro, 0 si no hay
     * @throws InvalidRequest
     */
    private long getMarcoEntrega(IAuthorizeDeliveryRequest.DeliveriesList deliveriesList, long supplyUnit)
            throws InvalidRequest {
        // Frame of the first delivery of the unit, or 0 when it has none.
        long nMarcosEntrega = 0;
        boolean bFound = false;
        IAuthorizeDeliveryRequest.DeliveriesList.Deliveries delivery = null;
        for (int i = 0; i < deliveriesList.getDeliveriesCount() && !bFound; i++) {
            delivery = deliveriesList.getDeliveries(i);
            if (delivery.getNUnidadSumin().longValue() == supplyUnit) {
                bFound = true;
                nMarcosEntrega = delivery.getNMarcosEntrega();
            }
        }
        return nMarcosEntrega;
    }

}
//Class
