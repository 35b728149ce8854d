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
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * Service that authorizes pending deliveries, expeditions or sales for the listed supply units.
 * The request, language, counters, parameters and recalculation tables are held in instance fields
 * and filled during execute, so one instance carries the state of one call.
 */
public class CenCmbAuthorizeDelivery implements Service {

	private String str_storageType = "";

	private String str_language = "";

	private String str_country = "";

	private Request rq_request = null;

	Vector vSuppliesUnit = new Vector();

	// Cabecera
	int inUnidadSumin = 0;
	int icodUdSumin = 1;
	int inomUdSumin = 2;

	// Totalizadores pestaña AutorizaciónEntregas
	int inDeliveriesAuthorized = 3;
	int iexcessQuantityContract = 4;
	int ibeforeNoAuthorize = 5;
	int ibeforeFrame = 6;
	/**
	 * Uses slot 10, the same slot as ienoughQuantity, so expedition stock shortfalls and sales
	 * shortfalls add to one total.
	 */
	private final int iexpenoughQuantity = 10;

	// Totalizadores pestaña AutorizaciónVentas
	int istateContract = 7;
	int iasociatedFuel = 8;
	int ipendingLink = 9;
	int ienoughQuantity = 10;
	int idateDeliveryOutDatesValidates = 11;
	int iexcessLimitReales = 12;

	// pestaña AutorizaciónExpediciones
	int inotQualityUSExpd = 13;
	int inotCorrecQuality = 14;
	int iexecsQuantityPetition = 15;

	// Total Index
	int totalIndex = 16;

	String mejValidacionParamCorreccion = "";
	private String updateShipment = null;

	long lonCodCentral = 0;
	Vector vOptimistLocks = new Vector();
	int int_periodosLotes = 1;

	private static final int _INIT_SIZE = 1000;
	private Hashtable hashTable = new Hashtable();
	private Hashtable hashTableVector = new Hashtable();
	private Vector vDatasRecalculate = new Vector();

	public Result execute(Request request)
			throws BusinessRuleException, Exception, InvalidResult,
			InvalidRequest {

		Result rs = new ResultDOMImpl();
		Log log = Log.getInstance();
		log.trace("INIT authorizeDelivery");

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
		IAuthorizeDeliveryRequest.ParametersList parametersList = rq.getParametersList();

		rq.validateMandatoryFields();

		// Parameter for the validation of the correction quality parameters
		mejValidacionParamCorreccion = CenCmbParamFuncComb.getParamStringByUser(
				conn, rq.getUser().getId(), "MEJ_VALIDACION_PARAMETROS_CORRECCION",
				errorBundle);

		updateShipment = CenCmbParamFuncComb.getParamStringByUser(conn, rq.getUser()
				.getId(), "UPDATE_QUANTITY_SHIPMENT", errorBundle);

		int deliveriesListCount = deliveriesList.getDeliveriesCount();

		Date firstFilter = new Date(rq.getDateFirstFilter().getTime());

		String movement = rq.getMovement();
		long user = request.getUser().getId();

		str_storageType = rq.getStorageType();

		try {
			
			// Connection to database
			dbPool = Pool.getInstance();
			// Autocommit is off, so every update in the loop and in the later steps is committed
			// together or rolled back together.
			conn = dbPool.getConnection("dbcencom", this.getClass().getName());

			// Set autocommit to false
			conn.setAutoCommit(false);

    		long lonCodCompany = 0;

			// Element 0 is the central and element 1 the company. An empty list leaves both at 0,
			// and the company parameters below are then read for company 0.
			List listDatas = getCodCentralCompany(conn, deliveriesList,	deliveriesListCount, log);
			if (!listDatas.isEmpty()) {
				lonCodCentral = ((Long) listDatas.get(0)).longValue();
				lonCodCompany = ((Long) listDatas.get(1)).longValue();
			}
			
			Log.getInstance().trace("BEGIN PUNTO 0");

			CencmbContratos cencmbContratos = null;

			long nUnidadSumin = 0l;
			long nMarcosEntrega = 0l;
			String codTipoUdSumin = "";

			// Process each delivery line.
			for (int i = 0; i < deliveriesListCount; i++) {
				boolean goToPoint1 = false;
				// Get information current delivery.
				IAuthorizeDeliveryRequest.DeliveriesList.Deliveries delivery = (IAuthorizeDeliveryRequest.DeliveriesList.Deliveries) deliveriesList.getDeliveries(i);
				nUnidadSumin = delivery.getNUnidadSumin().longValue();
				nMarcosEntrega = delivery.getNMarcosEntrega().longValue();
				codTipoUdSumin = delivery.getCodTipoUdSumin();

				// A true result skips this line, and nothing is counted for it here.
				if (treatSupplyUnit(conn, nUnidadSumin)) {
					continue;
				}

				// line delivery definition
				if (delivery.getCodTipoUdSumin().equals("EA")
						|| (!CenCmbCommonDeliveryProcess.isFirstFrame(conn,
								delivery.getNEntregas().longValue(),
								delivery.getCodVersion().longValue(), errorBundle))
						|| delivery.getCodTipoUdSumin().equals("VE")) {
					// EA and VE units, and deliveries that are not on the first frame, skip the
					// contract checks.
					goToPoint1 = true;
				} else {

					// read the contract related to the delivery.
					cencmbContratos = getContract(conn, nUnidadSumin,
							nMarcosEntrega);

					// A line with no contract is skipped and counted nowhere.
					if (cencmbContratos == null) {
						continue;
					}
					
					// If state contract is not current or in force
					String strStateContract = cencmbContratos.getCodEstado();
					// A contract in any state other than VIG or CUR counts all the unit's listed
					// deliveries under istateContract.
					if (!strStateContract.equals("VIG")
							&& !strStateContract.equals("CUR")) {
						// Count authorized deliveries and subtract the ones that are not authorized.	
						int value = countDeliveries(deliveriesList, nUnidadSumin);
						updateVSuppliesUnit(istateContract, value, nUnidadSumin);
					}

					// Only current or in force contracts.
					if (strStateContract.equals("VIG")
							|| strStateContract.equals("CUR")) {
						Date dateDelivery = new Date(delivery.getDateDelivery().getTime());

						// Contract expired before the delivery date
						if (cencmbContratos.getFecVigenciaHasta().before(dateDelivery)
								&& CenCmbDate.compareDate(dateDelivery,	cencmbContratos.getFecVigenciaHasta()) != 0) {
							
							int value = countDeliveries(deliveriesList, nUnidadSumin);
							updateVSuppliesUnit(istateContract, value, nUnidadSumin);

						}
						else if (!cencmbContratos.getCodTipoContrato().equals("MAR")) {
							// Contracts of any type other than MAR go on directly; MAR contracts
							// also need requestFuel to return true, otherwise they are counted
							// under iasociatedFuel.
							goToPoint1 = true;
						}
						else if (requestFuel(deliveriesList, nUnidadSumin)) {
							goToPoint1 = true;
						}
						else {
							int value = countDeliveries(deliveriesList, nUnidadSumin);
							updateVSuppliesUnit(iasociatedFuel, value, nUnidadSumin);
						}
					}
				}
				if (goToPoint1) {
					Log.getInstance().trace("PUNTO 1");
					
					checkDeliveriesBeforeDate(conn, request, deliveriesList, nUnidadSumin, nMarcosEntrega, firstFilter,
						codTipoUdSumin, movement, user, errorBundle, log, parametersList);
				}
			}

			// Runs once after the loop, over the existence data collected for all lines.
			recalculateExistences(hashTable, hashTableVector, conn, vDatasRecalculate, user, log, errorBundle);

			Log.getInstance().trace("PUNTO 7");

			// Writes the totals gathered in vSuppliesUnit.
			updateFuelContractFuelRequestSupplyUnit(dbPool, conn, request, deliveriesList, vSuppliesUnit, movement, user, errorBundle);

			Log.getInstance().trace("PUNTO 0");
			String strLaboratorios = CenCmbParamFuncComb.getParamStringByCompany(
					conn, lonCodCompany, "MEJ_RQ_V2008_21_LABORATORIOS", errorBundle);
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

				List listDelivery = checkQualityParameters(conn,
						parametersList, lonCodCentral, log);

				// Lab analysis is sent only when at least one delivery matches the quality
				// parameters; its error flag goes into the result.
				if (!listDelivery.isEmpty()) {
					boExistErrorSendLab = CenCmbAnalysisInLab.analysisInLABDelivery(
							objHeaderData, listDelivery, lonCodCentral);
				}
			}
            String strSkipperEDP = CenCmbParamFuncComb.getParamStringByCompany(
                    conn, lonCodCompany, "MEJ_SKIPPER", errorBundle);
            if (strSkipperEDP.equals("S")) {
                getSamplesDeliveriesPending(
                        conn, request, deliveriesList, log, errorBundle);
            }
			String closeAutoPet = CenCmbParamFuncComb.getParamStringByCompany(
					conn, lonCodCompany, "CLOSE_AUTOMATIC_REQUEST", errorBundle);
			// "S".equals also accepts a null parameter value.
			if ("S".equals(closeAutoPet)) {
				closeAutoOrder(conn, deliveriesList, user, errorBundle);
			}
			
			//*** COMMIT TRANSACTION ***//
			conn.commit();

			log.trace("COMMIT authorizeDelivery");
			
			// Generate the result
			rs = generateResult(rs, boExistErrorSendLab);

		} catch (Exception e) {
			// Any failure rolls back all work and rethrows the original exception. If the
			// connection was never obtained, the rollback failure is caught here.
			try {
				// *** ROLLBACK TRANSACTION ***//
				conn.rollback();
				log.trace("ROLLBACK authorizeDelivery");
				e.printStackTrace();
			} catch (Exception e2) {
				e.printStackTrace();
			}
			log.error(e.getMessage());
			throw e;

			// Release connection.
		} finally {
			// Returns the connection to the pool on both success and failure.
			dbPool.freeConnection("dbcencom", this.getClass().getName(), conn);
			conn = null;
		}

		return rs;
	}

	/**
	 * Subtracts the paid quantity from the linked shipment's theoretical quantity, e.g. 500 - 120
	 * leaves 380. This happens only when UPDATE_QUANTITY_SHIPMENT is "S" and the delivery has a
	 * fuel request that has a shipment. The method returns true on every path.
	 */
	private boolean updateQuantityShipment(Connection conn, CencmbEntregas cmbEntregas) throws Exception {

		boolean bUpdateQuantityShipment = true;
		// Requires a delivery linked to a fuel request.
		if ("S".equals(updateShipment) && cmbEntregas != null && !cmbEntregas.isNullNPeticionesComb()) {
			CencmbPeticionesComb cmbPeticiones = CencmbPeticionesComb.read(conn,cmbEntregas.getNPeticionesComb());
			if (!cmbPeticiones.isNullNShipment()) {
				CencmbShipment cmbShipment = CencmbShipment.read(conn, cmbPeticiones.getNShipment());
				if (cmbShipment != null) {
					cmbShipment.setTheoreticalQuantiy(cmbShipment
							.getTheoreticalQuantiy()
							- cmbEntregas.getCantidadEntPago());
					cmbShipment.setFecHorActExtended(new Date(System
							.currentTimeMillis()));
					cmbShipment.update(conn);
				}
			}
		}

		return bUpdateQuantityShipment;
	}



	/**
	 * Pending deliveries older than the filter date block the unit, and its whole line count goes
	 * to ibeforeNoAuthorize. With none, EA and VE units continue at once. CO and AL units continue
	 * on a level 2 frame, or when the previous frame has a positive transferred quantity. CO or AL
	 * with no frame row, and any other type, stop here with no counter.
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

		// java.sql.Date.toString gives yyyy-mm-dd, which matches the TO_DATE mask. Only PEN
		// deliveries of this unit and frame dated strictly before the first filter date are found
		// here.
		Vector vDeliveries = CencmbEntregas.search(conn, strWhere, "");

		// Size of Vector
		int intSizeVDeliveries = vDeliveries.size();

		if (intSizeVDeliveries == 0) {

			// read the current framework.
			CencmbMarcosEntrega cencmbMarcosEntrega = CencmbMarcosEntrega.read(conn, deliveryFrame);
			// If the tiptypeSupplyUnit = "EA" - Business unit or typeSupplyUnit = "VE" - Processing unit
			if (typeSupplyUnit.equals("EA")
					|| typeSupplyUnit.equals("VE")) {
				booUpdateQualityType = true;

				// If typeSupplyUnit = "CO" contract or typeSupplyUnit = "AL" - Auto Allocation
			} else if ((typeSupplyUnit.equals("CO") || typeSupplyUnit.equals("AL"))
					&& cencmbMarcosEntrega != null) {

				// If level = 2 is filetype definition.
				if (cencmbMarcosEntrega.getNumNivel() == 2) {
					booUpdateQualityType = true;

					// Not_level = 2
				} else {

					// Get previous framework.
					strWhere = "N_UNIDAD_SUMIN = " + supplyUnit
							+ " AND N_MARCOS_ENTREGA = "
							+ cencmbMarcosEntrega.getNMarcoAnt();
					// Only the first record with a positive transferred quantity is used, in
					// FEC_REGISTRO order; zero or no records count the unit under ibeforeFrame.
					double douTran = 0.0;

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
				// The qualification type is updated before the movement-specific authorization
				// runs.
				updateQualityType(conn, deliveriesList, supplyUnit, typeSupplyUnit, deliveryFrame, movement, user);

				// Based on the type of business unit, samples are authorized delivery and sales
				Log.getInstance().trace("PUNTO 2");
				
				checkMovementTypeAuthorizeExpedition(conn, request, deliveriesList, supplyUnit,	typeSupplyUnit, movement, user,	errorBundle, log, parametersList);

			}

		} else {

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
		// Movement ENT goes to the contract and lot checks, EXP is handled in this method, and VEN
		// goes to sales authorization; any other value changes nothing.
		CencmbMarcosEntrega marco = null;
		String strCritContab = "";
		boolean booAuthorize = true;
		// process is for a deliver authorization.
		if (movement.equals("ENT")) {
			Log.getInstance().trace("PUNTO 3");

			checkContractTypeDefinitionLote(conn, request, deliveriesList,
					supplyUnit, typeSupplyUnit, user, errorBundle, log, parametersList);
		}

		// process is for a Dispatches authorization.
		if (movement.equals("EXP")) {
			CencmbEntregas cmbEntregas = null;
			String strObservaciones = "";
			int intListCount = deliveriesList.getDeliveriesCount();

			for (int i = 0; i < intListCount; i++) {
				IAuthorizeDeliveryRequest.DeliveriesList.Deliveries delivery = (IAuthorizeDeliveryRequest.DeliveriesList.Deliveries) deliveriesList
						.getDeliveries(i);

				if (delivery.getNUnidadSumin().longValue() == supplyUnit) {

					cmbEntregas = CencmbEntregas.read(conn, delivery
							.getNEntregas(), delivery.getCodVersion());

					if (cmbEntregas != null) {
						marco = CencmbMarcosEntrega.read(conn, cmbEntregas
								.getNMarcosEntrega());

						if (marco != null) {
							strCritContab = marco.getCritContab();
							// && binds tighter than ||, so "SE" authorizes with no stock check,
							// "SS" authorizes only if checkExistence passes, and any other
							// criterion is not authorized and is counted under iexpenoughQuantity.
							booAuthorize = ("SE".equals(strCritContab))
							|| ("SS".equals(strCritContab)) && checkExistence(marco.getCodAlmacenExped(), marco.getCodElemAlmacExp(), 
									new Date(cmbEntregas.getFecHorEntregaTs().getTime()),cmbEntregas.getCantidadEntPago(), conn, false);
						} else {
							booAuthorize = true;
						}

						if (booAuthorize) {

							// The lock value read with the row is set back on it before the
							// update.
							long lonOptimistLock = cmbEntregas.getOptimistLock();

							if ("SS".equals(strCritContab)) {
								updateTableExistences(conn, request,
										cmbEntregas, user, lonOptimistLock, log, errorBundle, parametersList);
							} else {
								if (!checkCorrecQuality(conn, cmbEntregas.getNEntregas(),
										cmbEntregas.getCodVersion(), lonCodCentral,	mejValidacionParamCorreccion, parametersList)) {
									// A delivery failing the correction quality check keeps its
									// state and is counted once under inotCorrecQuality.
									updateVSuppliesUnit(inotCorrecQuality, 1, supplyUnit);
								} else {

									// Change the state
									cmbEntregas.setCodEstado("NOR");
									cmbEntregas.setOptimistLock(lonOptimistLock);

										cmbEntregas.setFecHorActExtended(new Date(
												System.currentTimeMillis()));
										
									cmbEntregas.setFechaAutorizacionExtended(new Date(
											System.currentTimeMillis()));
									cmbEntregas.setNUsuario(user);
									// The recalculation date comes from the delivery timestamp and
									// is also the date written to the history entry.
									cmbEntregas.setFechaRecalculo(CenCmbDate.getDate(cmbEntregas.getFecHorEntregaTs()));

									// Update the table.
									cmbEntregas.update(conn);
									// Add a entry in history table
									strObservaciones = CenCmbError
											.getString(errorBundle,	"deliveryAuthorizedExped");
									CenCmbSaveHistoric.saveHistoricWithVersion(conn,
											"EXP",
											"NOR",
											cmbEntregas.getFechaRecalculo(), strObservaciones, "",
											cmbEntregas.getNEntregas(), user, cmbEntregas.getCodVersion());
									// Update the counters
									updateVSuppliesUnit(inDeliveriesAuthorized, 1, supplyUnit);
									if (!updateQuantityShipment(conn,	cmbEntregas)) {
										updateVSuppliesUnit(iexecsQuantityPetition, 1, supplyUnit);
									}
								}
							}
						} else {
							updateVSuppliesUnit(iexpenoughQuantity, 1, supplyUnit);

						}
					}

				}

			}
		}

		// process is for a sales authorization
		if (movement.equals("VEN")) {
			authorizeSales(conn, request, deliveriesList, supplyUnit,
					typeSupplyUnit, movement, user, errorBundle, log, parametersList);
		}

	}

}
