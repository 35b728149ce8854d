/*
 * Adjusts fuel nominations (requests of type "NOM") for one supply unit or one supply unit group.
 * The request lists daily nominations, groups and forecast consumptions. executeBusinessImpl
 * validates the request, takes a register lock keyed by the unit, and starts a background thread
 * that runs ajustMassNominations and releases the lock when it ends, so the service returns an
 * empty result before the work is done. For each nomination date the worker either creates a
 * nomination with its period rows and per-group forecast rows (newNomination, insertQuantity,
 * insertConsumPrev) or updates the existing one, bumping period versions and recording a new
 * nomination version (ajustNomination). All data changes share one connection that is committed
 * once after the last date, while guardarErrorProc writes progress rows through a second
 * connection and commits each one.
 */
package com.cydenex.ocen.combustibles.domain.pet_comb;

import com.cydenex.ocen.bdi.funexp.helper.CenBdiSearchUserInfoData;
import com.cydenex.ocen.bdi.funexp.helper.CenBdiSearchUserInfoHelper;
import com.cydenex.ocen.combustibles.domain.common.CenCmbGeneralCalc;
import com.cydenex.ocen.combustibles.domain.common.CenCmbParamFuncComb;
import com.cydenex.ocen.combustibles.persistence.common.CencmbProcesos;
import com.cydenex.ocen.combustibles.persistence.cont_comb.CencmbContSolicitudes;
import com.cydenex.ocen.combustibles.persistence.cont_comb.CencmbContratos;
import com.cydenex.ocen.combustibles.persistence.pet_comb.CencmbConsPrevistoNom;
import com.cydenex.ocen.combustibles.persistence.pet_comb.CencmbPeticCombPer;
import com.cydenex.ocen.combustibles.persistence.pet_comb.CencmbPeticionesComb;
import com.cydenex.ocen.combustibles.persistence.pet_comb.CencmbPeticionesCombInfo;
import com.cydenex.ocen.combustibles.persistence.us.CencmbUnidadSumin;
import com.cydenex.ocen.combustibles.persistence.us.CencmbUnidadSuminAgrup;
import com.cydenex.ocen.combustibles.servlets.pet_comb.AjustMassNominarRequestDOMImpl;
import com.cydenex.ocen.combustibles.servlets.pet_comb.IAjustMassNominarRequest;
import com.cydenex.ocen.combustibles.util.CenCmbDate;
import com.cydenex.ocen.combustibles.util.CenCmbError;
import com.cydenex.ocen.combustibles.util.CenCmbSaveHistoric;
import com.cydenex.ocen.combustibles.util.CenCmbShared;
import com.cydenex.ocen.combustibles.util.ComparatorDouble;
import com.cydenex.ocen.domain.CenCmbStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.ObjectAnalyzer;
import com.cydenex.ocen.util.String_helper;

import isf.db.Pool;
import isf.domain.gcls.GclsRegisterBlock;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Result;
import isf.servlets.ResultDOMImpl;
import isf.servlets.gcls.ResultLockRegisterDOMImp;
import isf.util.GcqsQuerySystemException;
import isf.util.log.Log;
import isf.xml.DOMHelper;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.ResourceBundle;
import java.util.Vector;

import org.w3c.dom.Document;

/**
 * Service entry point. The framework calls executeBusiness and then getResult. The real work runs
 * on a thread started by executeBusinessImpl, so the periodicity codes and lSequence below are
 * written from that thread. The periodicity codes are static and shared by every instance of the
 * class.
 */
public class CenCmbAjustMassNominar extends CenCmbStandardService {

	/**
	 * Execution id taken from the sequence CENCMB_SEQ_ID_EJEC at the start of each
	 * ajustMassNominations run. It is stamped on every process row of that run so the rows can be
	 * grouped. The catch blocks in executeBusinessImpl run before the worker thread assigns it, so
	 * there it holds 0 or the id of an earlier run of this instance.
	 */
	private long lSequence;

	// Tipo de gestión por agrupación
	private static String strAgrup = null;

	// Periodicidad sin establecer
	private static String strPeriodNotSet = null;

	// Periodicidades de los periodos parciales.
	private static String strPeriodHor = null;

	// Periodicidades de los periodos de inclusion.
	private static String strPeriodAnu = null;

	/**
	 * Daily code, and below it the monthly, weekly, half-yearly and quarterly codes. Like the
	 * other codes they stay null until initConsts reads them from the global constants, and each
	 * later call overwrites them for all instances.
	 */
	private static String strPeriodDia = null;

	private static String strPeriodMen = null;

	private static String strPeriodSem = null;

	/**
	 * Half-yearly code. newNomination adds 6 months per included period for it, and
	 * incrementarFecha adds 6 months per step.
	 */
	private static String strPeriodSmt = null;

	private static String strPeriodTri = null;

	

	// Mensaje de error
	private static final String INVALID_XML_FORMAT = "InvalidXMLFormat";

	// Entrada Request
	private static final int INPUT = 0;

	/**
	 * Code carried by every CenBusinessRuleException this class throws, whatever the bundle key.
	 */
	private final static int ERROR_BUSSINES_CODE = -100;

	private final static long INIT_VALUE_VERSION_REQUEST = 0;

	// Variables para el acceso al servicio de bloquear registro
	private final static String COD_LOCK_ENTITY = "CENCMB_Nominar_simulacion_consumo";

	/**
	 * Passed unchanged, as text, to lockRegister as the lock time-out.
	 */
	private final static String TIME_OUT_LOCK = "10800000";

	/**
	 * Sent to the lock service as the name of the method that holds the lock.
	 */
	private final static String NAME_PROGRAM = "NominarSimulacionConsumo";

	/**
	 * Node read from the lock result document. Only the literal text "false" counts as lock not
	 * obtained.
	 */
	private final static String NODO_RESULT_LOCK = "indLocked";
	
	/**
	 * Module code passed to getUserInfoByModule when the user's company data is looked up.
	 */
	private final static String CMB_MODULE = "CMB";
	
	/**
	 * Initial capacity of the StringBuffers that build the contract subqueries.
	 */
	private final static int SIZE_STRING_BUFFER = 1000;


	public String toString() {
		return ObjectAnalyzer.toString(this, false, true);
	}

	/**
	 * Returns the object stored by executeBusinessImpl. On the normal path this is the empty
	 * ResultDOMImpl set right after the worker thread is started, so it says nothing about how the
	 * adjustment went.
	 */
	protected Result getResult(ExecuteObject object)
			throws CenBusinessRuleException {
		Result result = (Result) object.getBusinessObject();
		return result;
	}

	/**
	 * Thin hook for the standard service. All validation, locking and thread start-up happen in
	 * executeBusinessImpl.
	 */
	protected void executeBusiness(ExecuteObject object)
			throws CenBusinessRuleException {
		executeBusinessImpl(object);
	}

	/**
	 * Runs on the caller's thread. It validates the request, builds the lock key, takes the lock
	 * and hands the adjustment to a background thread. Errors in reading or validating the request
	 * become CenBusinessRuleException with a bundle message. Errors inside the thread never reach
	 * this method; they only show up as process rows and printed stack traces.
	 */
	private void executeBusinessImpl(ExecuteObject object)
			throws CenBusinessRuleException {

		AjustMassNominarRequestDOMImpl rq = (AjustMassNominarRequestDOMImpl) object
				.getRequest();

		try {

			Log log = Log.getInstance();
			ResultDOMImpl result = new ResultDOMImpl();

			// Validation comes first so a missing field ends the call through the
			// MissingMandatoryFieldException handler, before any lock is taken.
			rq.validateMandatoryFields();

			long lonUserId = rq.getUser().getId();
			String sUserName = rq.getUser().getName();
			long nUnidadSumin = rq.getNUnidadSumin();
			long nUnidadSuminAgrup = rq.getNUnidadSuminAgrup();
			String sUnidad;
			// The lock key tells a group from a unit by its suffix. Unit 0 with group 57 gives
			// "57-A", and unit 12 gives "12-U", so a unit and a group with the same number never
			// share a lock.
			if (nUnidadSumin == 0) {
				sUnidad = Long.toString((nUnidadSuminAgrup)) + "-A";
			} else {
				sUnidad = Long.toString((nUnidadSumin)) + "-U";
			}

			// The company element sequence id found here is written into every process row, both
			// on this thread and on the worker thread.
			CenBdiSearchUserInfoData objCenBdiSearchUserInfoData = CenBdiSearchUserInfoHelper
					.getUserInfoByModule(lonUserId, CenCmbAjustMassNominar.CMB_MODULE);
			long lIdSecuencialElementos = new Long(objCenBdiSearchUserInfoData.getIdSecuencialElementosEmpresa()).longValue();

			// Recursos
			java.util.Locale locale = new java.util.Locale(rq.getLanguage()
					.getLanguageCode(), rq.getCountry().getCountryCode());
			// Bundle for the lock service messages. It is used for both the lock and the unlock,
			// and the worker thread captures it for the unlock in its finally block.
			ResourceBundle resourcebundleLock = ResourceBundle.getBundle(
					"isf.domain.gcls.GclsRegisterBlockBundle", locale);
			try {

				// Error bundle captured by the worker thread. It becomes the ErrBundle of the
				// header that ajustMassNominations and its helpers use for every message lookup.
				final ResourceBundle errorBundle = ResourceBundle.getBundle(
						"com.cydenex.ocen.util.bundle.CenComResourceBundle",
						new java.util.Locale(rq.getLanguage().getLanguageCode(),
								rq.getCountry().getCountryCode()));

				// Bloqueamos la US/USAgrup
				if (!lockUnidad(sUnidad, lonUserId, sUserName,
						CenCmbAjustMassNominar.NAME_PROGRAM, locale,
						resourcebundleLock)) {
					// Thrown when lockUnidad reports the unit already locked, meaning another run
					// for the same unit key is still going. The handler below records it as a
					// process row and rethrows it as CenBusinessRuleException.
					throw new BusinessRuleException(
							"Error en la Nominación de la simulación recomendada / consumo previsto: El proceso esta bloqueado porque está en ejecución. Consulte el estado de procesos y vuelva a intentarlo cuando este haya acabado.",
							1);
				}

				// Local thread class that captures rq, log, sUnidad, lonUserId,
				// lIdSecuencialElementos and both bundles. Exceptions from the adjustment are only
				// printed; the finally block releases the lock whether the adjustment succeeded or
				// failed.
				class batchThread extends Thread {

					public void run() {

						try {

							// A fresh header carries the user, profile, language and country to
							// the worker. Its connection and log are filled in later by
							// ajustMassNominations.
							CenRqHeaderData header = new CenRqHeaderData();

							header.setErrBundle(errorBundle);

							header.setUser(rq.getUser());
							header.setProfile(rq.getProfile());
							header.setLanguage(rq.getLanguage());
							header.setCountry(rq.getCountry());

							// datPrimerDiaAbierto is passed as null, and it reaches
							// insertPeticCombVersion unchanged for every adjusted nomination.
							ajustMassNominations(header, rq, log,
									lIdSecuencialElementos, null);

						} catch (Exception ex) {
							ex.printStackTrace();
						} finally {
							// Unlocking in finally means a failed run does not leave the unit
							// blocked until the time-out. Unlock errors are printed and not
							// rethrown.
							try {
								unlockUnidad(sUnidad, lonUserId,
										resourcebundleLock);
							} catch (Exception ex) {
								ex.printStackTrace();
							}
						}
					}
				}
				// The thread is started before the result is stored, so the response goes back
				// while the nominations are still being processed.
				new batchThread().start();
				object.setBusinessObject(result);
			} catch (BusinessRuleException ex) {
				guardarErrorProc(object.getConnection(), lonUserId,
						lIdSecuencialElementos, "ERROR al ajustar: "
								+ ex.getMessage(), lSequence);
				throw new CenBusinessRuleException(
						CenCmbAjustMassNominar.ERROR_BUSSINES_CODE, ex
								.getErrorDescription(), ex
								.getErrorDescription());
			} catch (Exception e) {
				// Other failures before the thread starts are printed and recorded but not
				// rethrown. On this path no business object is set.
				e.printStackTrace();
				guardarErrorProc(object.getConnection(), lonUserId,
						lIdSecuencialElementos, "ERROR al ajustar: "
								+ e.getMessage(), lSequence);
			}

		} catch (MissingMandatoryFieldException e) {
			// The handlers below cover failures from validateMandatoryFields and from the request
			// getters. Each one maps the exception to a bundle key and ERROR_BUSSINES_CODE.
			Log.getInstance().error(e.toString());
			String langKey = "_MISSING_MANDATORY_FIELD_IN_REQUEST_XML";
			String message = object.getBundleValue(langKey);
			throw Exception_helper.convertToCenBusinessRuleException(e,
					CenCmbAjustMassNominar.ERROR_BUSSINES_CODE, langKey, message);
		} catch (InvalidValueFormatException e) {
			Log.getInstance().error(e.getMessage());
			String langKey = "INVALID_REQUEST_XML_FORMAT";
			String message = object.getBundleValue(langKey);
			throw Exception_helper.convertToCenBusinessRuleException(e,
					CenCmbAjustMassNominar.ERROR_BUSSINES_CODE, langKey, message);
		} catch (InvalidRequest e) {
			Log.getInstance().error(e.getMessage());
			// The InvalidXMLFormat message is formatted with INPUT (0), marking the fault as
			// coming from the input document rather than the result.
			String langKey = CenCmbAjustMassNominar.INVALID_XML_FORMAT;
			String message = String_helper.format(object.getBundleValue(langKey),
					new Integer(CenCmbAjustMassNominar.INPUT));
			throw Exception_helper.convertToCenBusinessRuleException(e,
					CenCmbAjustMassNominar.ERROR_BUSSINES_CODE, langKey, message);
		} catch (InvalidResult e) {
			Log.getInstance().error(e.getMessage());
			String langKey = CenCmbAjustMassNominar.INVALID_XML_FORMAT;
			String message = String_helper.format(object.getBundleValue(langKey),
					new Integer(CenCmbAjustMassNominar.INPUT));

			throw Exception_helper.convertToCenBusinessRuleException(e,
					CenCmbAjustMassNominar.ERROR_BUSSINES_CODE, langKey, message);
		}
	}

	/** **************************** Nominaciones ****************************** **/

	/**
	 * Determina si existen previews que impiden el ajuste de nominaciones del
	 * periodo indicado.
	 * 
	 * @throws Exception
	 */
	public static boolean bTherearePrebills(CenRqHeaderData header,
			CencmbPeticionesComb objPeticionesComb, boolean bAdjusted)
			throws Exception {
		// Asks CenCmbRegularizeMassNominations.getPreinvoicePaymentComp to fill liEntity with the
		// pre-invoice entities of this nomination for type "NOM". The method returns true when the
		// list is not empty. Callers use true to abort with exitPrebillUS.
		boolean bThereareNotPreBills = false;
		List liEntity = new ArrayList();

		CenCmbRegularizeMassNominations.getPreinvoicePaymentComp(header,
				objPeticionesComb, "NOM", liEntity, bAdjusted);
		bThereareNotPreBills = liEntity.isEmpty();

		return !bThereareNotPreBills;
	}

	/**
	 * Joins the three lists row by row. Each row of alEPDistributed receives the sum of
	 * CONSUMO_PREVISTO over the preview rows with the same FEC_MEDIDA and COD_CENTRAL, plus the
	 * CP_ORIGINAL of the last such row. It then receives the VALOR of the last "CE" measurement
	 * with the same date and COD_GRUPO as CONSUMO_ESPECIFICO. The maps are changed in place and
	 * added to the result, so the result and alEPDistributed hold the same map objects.
	 */
	@SuppressWarnings("unchecked")
	private List getUnionEnergiesConsumes(Log objLog, List alPreviewsConsumes,
			List alMeasurements, List alEPDistributed) throws Exception {

		List alEnergiesConsumes = new ArrayList();
		Map hmFilaPreviewConsumes = null;
		Map hmFilaMeasurements = null;
		Map hmFilaEPDistributed = null;
		Timestamp tsFecMedPreConsumes = null;
		Timestamp tsFecMedMeasurements = null;
		Timestamp tsFecMedEPDistributed = null;
		String sIndentMedida = null;
		long lCodCentralEP = 0;
		long lCodCentralCon = 0;
		long lCodGrupoEP = 0;
		long lCodGrupoMeasu = 0;
		double dConsumoPrevisto = 0;

		objLog.trace("INICIO getUnionEnergiesConsumes");

		// Buscamos los CE para cada EP distribuida
		for (int iIndexEPDis = 0; iIndexEPDis < alEPDistributed.size(); iIndexEPDis++) {

			// A row with no matching preview or measurement keeps the CONSUMO_PREVISTO and
			// CONSUMO_ESPECIFICO values it arrived with.
			hmFilaEPDistributed = (HashMap) alEPDistributed.get(iIndexEPDis);
			tsFecMedEPDistributed = (Timestamp) hmFilaEPDistributed
					.get("FEC_MEDIDA");
			lCodCentralEP = ((Long) hmFilaEPDistributed.get("COD_CENTRAL"))
					.longValue();
			lCodGrupoEP = ((Long) hmFilaEPDistributed.get("COD_GRUPO"))
					.longValue();
			// Reset for each distributed row, so sums from one central and time do not leak into
			// the next row.
			dConsumoPrevisto = 0;

			// Buscamos el CP total de las centrales
			for (int iIndPrevConsumes = 0; iIndPrevConsumes < alPreviewsConsumes
					.size(); iIndPrevConsumes++) {

				hmFilaPreviewConsumes = (HashMap) alPreviewsConsumes
						.get(iIndPrevConsumes);
				tsFecMedPreConsumes = (Timestamp) hmFilaPreviewConsumes
						.get("FEC_MEDIDA");
				lCodCentralCon = ((Long) hmFilaPreviewConsumes
						.get("COD_CENTRAL")).longValue();

				// Timestamps must be equal to the millisecond. For example, two preview rows for
				// central 5 at the same hour with 40 and 60 leave 100 in the row.
				if (tsFecMedEPDistributed.compareTo(tsFecMedPreConsumes) == 0) {
					if (lCodCentralEP == lCodCentralCon) {

						dConsumoPrevisto = dConsumoPrevisto
								+ ((Double) hmFilaPreviewConsumes
										.get("CONSUMO_PREVISTO")).doubleValue();
						// Written inside the loop, so the map holds the running sum and ends with
						// the full total once the loop finishes.
						hmFilaEPDistributed.put("CONSUMO_PREVISTO", new Double(
								dConsumoPrevisto));
						hmFilaEPDistributed.put("CP_ORIGINAL",
								hmFilaPreviewConsumes.get("CP_ORIGINAL"));
					}
				}
			}

			for (int iIndMeasurements = 0; iIndMeasurements < alMeasurements
					.size(); iIndMeasurements++) {

				hmFilaMeasurements = (HashMap) alMeasurements
						.get(iIndMeasurements);
				tsFecMedMeasurements = (Timestamp) hmFilaMeasurements
						.get("FEC_MEDIDA");
				sIndentMedida = (String) hmFilaMeasurements
						.get("IDENTIFICADOR_MEDIDA");
				lCodGrupoMeasu = ((Long) hmFilaMeasurements.get("COD_GRUPO"))
						.longValue();

				// Only measurements with identifier "CE" count here; other measurement types in
				// the list are ignored by the join.
				if (tsFecMedEPDistributed.compareTo(tsFecMedMeasurements) == 0) {
					if ("CE".equals(sIndentMedida)) {
						if (lCodGrupoEP == lCodGrupoMeasu) {
							hmFilaEPDistributed.put("CONSUMO_ESPECIFICO",
									hmFilaMeasurements.get("VALOR"));
						}
					}
				}
			}

			// Each distributed row is added exactly once, whether or not any match was found.
			alEnergiesConsumes.add(hmFilaEPDistributed);
		}

		objLog.trace("FIN getUnionEnergiesConsumes");
		return alEnergiesConsumes;

	}

	/**
	 * Builds the per-group forecast data used to split nominated quantities. It reads the unit or
	 * group, lists its centrals and groups, turns the request consumptions into maps and takes
	 * their earliest and latest dates. It then fetches the measurement codes for the fuel and
	 * their values over that date range, spreads the forecast energy over groups with
	 * getEPDistributed, and joins everything in getUnionEnergiesConsumes. When no centrals or
	 * groups are found it returns an empty list.
	 */
	@SuppressWarnings("unchecked")
	private List getEnergiesConsumes(CenRqHeaderData header,
			AjustMassNominarRequestDOMImpl rq) throws Exception {

		// HashMAp de datos
		Map hmDatos = null;

		// Lista de consumos del request
		IAjustMassNominarRequest.ListConsumes objListConsumes = null;
		IAjustMassNominarRequest.ListConsumes.Consume objConsume = null;
		int iIndex = 0;

		// Valores Retornados
		List alEnergiesConsumes = new ArrayList();

		// Codigos de las medidas y valor de dichas medidas
		List alCodMedidas = null;
		List alMeasurements = null;
		List alEPDistributed = null;

		// Consumos Previstos
		List alPreviewsConsumes = new ArrayList();

		// USAgrup o US y su información asociada
		CencmbUnidadSumin objUnidadSumin = null;
		CencmbUnidadSuminAgrup objUnidadSuminAgrup = null;
		long lTypeFuel = 0;
		long lSubtypeFuel = 0;
		long lFuel = 0;
		Vector vecCentralsAndGroups = null;

		// Fechas útiles
		Timestamp daFecInicio = null;
		Timestamp daFecFin = null;

		header.getLog().trace("INICIO getEnergiesConsumes");

		// Unit 0 means the request targets a group. The fuel type, subtype and fuel read here
		// select which measurement codes getMeasurementCodes returns.
		if (rq.getNUnidadSumin().longValue() == 0) {

			// Obtenemos la información referente a la US agrup y las centrales y
			// grupos relacionados con esta.
			objUnidadSuminAgrup = CencmbUnidadSuminAgrup.read(header.getConn(),
					rq.getNUnidadSuminAgrup());

			lTypeFuel = objUnidadSuminAgrup.getCodTipoCombustible();
			lSubtypeFuel = objUnidadSuminAgrup.getCodSubtipoCombustible();
			lFuel = objUnidadSuminAgrup.getNCombustible();

			// Centrals and groups come from the group definition in this branch and from the unit
			// definition in the other.
			vecCentralsAndGroups = CenCmbGeneralCalc.getCentralsAndGroupsofGroup(header.getConn(), rq,
					       rq.getNUnidadSuminAgrup());
		} else {

			// Obtenemos la información referente a la US y las centrales y
			// grupos relacionados con esta.

			objUnidadSumin = CencmbUnidadSumin
					.read(header.getConn(), rq.getNUnidadSumin());

			lTypeFuel = objUnidadSumin.getCodTipoCombustible();
			lSubtypeFuel = objUnidadSumin.getCodSubtipoCombustible();
			lFuel = objUnidadSumin.getNCombustible();

			vecCentralsAndGroups = CenCmbGeneralCalc.getCentralsAndGroupsofUS(
					header.getConn(), rq, rq.getNUnidadSumin());

		}

		// The duplicate cleaning keys on COD_GRUPO, so a group reached through more than one
		// central appears once when measurement codes are looked up.
		if (vecCentralsAndGroups != null) {

			// Limpiamos los grupos repetidos de la estructura
			CenCmbGeneralCalc.clean_repeat_string(vecCentralsAndGroups,"COD_GRUPO");

			// Obtenemos los valores de cada una de las fechas
			objListConsumes = rq.getListConsumes();

			// With no consumptions in the request both range dates stay null and the forecast list
			// is empty when it is passed on to the measurement lookups.
			for (iIndex = 0; iIndex < objListConsumes.getConsumeCount(); iIndex++) {

				objConsume = objListConsumes.getConsume(iIndex);

				// Buscamos la fecha de inicio y de final de los consumos
				if (iIndex == 0) {
					// The first consumption seeds both ends of the range. Later ones only widen
					// it, so the result is the minimum and maximum FechaMedida over the whole
					// list.
					daFecInicio = new Timestamp(objConsume.getFechaMedida()
							.getTime());
					daFecFin = new Timestamp(objConsume.getFechaMedida()
							.getTime());
				}
				// Fecha de Inicio
				if (objConsume.getFechaMedida().before(daFecInicio)) {
					daFecInicio = new Timestamp(objConsume.getFechaMedida()
							.getTime());
				}
				// Fecha de fin
				if (objConsume.getFechaMedida().after(daFecFin)) {
					daFecFin = new Timestamp(objConsume.getFechaMedida()
							.getTime());
				}

				// Creamos el hashmap y lo introducimos en el ArrayList
				hmDatos = new HashMap();

				// Keys written here (COD_CENTRAL, FEC_MEDIDA, PORCENTAJE, CONSUMO_PREVISTO,
				// CP_ORIGINAL) are the ones getEPDistributed and getUnionEnergiesConsumes read.
				hmDatos.put("COD_CENTRAL", objConsume.getCodCentral());
				hmDatos.put("FEC_MEDIDA", new Timestamp(objConsume
						.getFechaMedida().getTime()));
				hmDatos.put("PORCENTAJE", objConsume.getPorcentaje());
				hmDatos.put("CONSUMO_PREVISTO", objConsume.getValorMedida());
				hmDatos.put("CP_ORIGINAL", objConsume.getValorOriginal());

				// A shallow clone is stored, so clearing the reused map afterwards leaves the
				// stored entry intact.
				alPreviewsConsumes.add(((HashMap) hmDatos).clone());
				hmDatos.clear();

			}

			// Codigos de las medidas
			alCodMedidas = CenCmbGeneralCalc.getMeasurementCodes(rq, rq.getCompany(), lTypeFuel, lSubtypeFuel, lFuel,
					vecCentralsAndGroups, header.getConn());

			// Valores de las medidas
			alMeasurements = CenCmbGeneralCalc.getMeasureValue(header,
					alCodMedidas, daFecInicio, daFecFin);

			// Calculamos la Energia prevista distribuida entre los grupos
			alEPDistributed = CenCmbGeneralCalc.getEPDistributed(header.getLog(),
					alPreviewsConsumes, alMeasurements);

			// Unión de energiesconsumes
			alEnergiesConsumes = getUnionEnergiesConsumes(header.getLog(),
					alPreviewsConsumes, alMeasurements, alEPDistributed);

		}

		// The returned maps carry COD_GRUPO, COD_CENTRAL, FEC_MEDIDA and the consumption and
		// energy values that insertConsumPrev matches by group and exact timestamp.
		header.getLog().trace("FIN getEnergiesConsumes");
		return alEnergiesConsumes;
	}

	/**
	 * Worker body, run on the background thread. It resolves the request contract once, then for
	 * each nomination in the request finds the nomination whose date range holds its date, and
	 * either creates it or adjusts it. If any step throws, the rest of the dates are skipped and
	 * the finally block rolls back everything done on the main connection in this run.
	 */
	private void ajustMassNominations(CenRqHeaderData header,
			AjustMassNominarRequestDOMImpl rq, Log log,
			long lIdSecuencialElementos, Date datPrimerDiaAbierto)
			throws Exception {

		Pool dbpool = Pool.getInstance();
		// Main connection. All nomination, period and forecast changes go through it and are
		// committed together at the end.
		Connection conn = dbpool.getConnection("dbcencom",
				this.getClass().getName());
		conn.setAutoCommit(false);

		// Separate connection for process rows. guardarErrorProc commits on it after each row, so
		// the progress log survives a rollback of the main work.
		Connection connProcess = dbpool.getConnection("dbcencom", this
				.getClass().getName());
		conn.setAutoCommit(false);

		// Every helper reads the connection from the header, so it must be set before initConsts
		// and the searches below.
		header.setConn(conn);

		// A new execution id per run; all START, END and error rows of this run share it.
		lSequence = dbpool.getSequence("CENCMB_SEQ_ID_EJEC");

		// Buscamos los consumos previstos para calcular la energia prevista
		// para cada grupo
		List alEnergiesConsumes = null;

		try {

			Date fecNomination = null;
			double cantidadNominar = 0.0;
			long codUnidad = 0;
			String term = null;

			// StringBuffers para Queries.
			StringBuffer strQuery = new StringBuffer(
					CenCmbAjustMassNominar.SIZE_STRING_BUFFER);

			// Obtencion de datos del request.
			long nUnidadSumin = rq.getNUnidadSumin();

			long nUnidadSuminAgrup = rq.getNUnidadSuminAgrup();

			IAjustMassNominarRequest.ListNomination objListNominaciones = rq
					.getListNomination();
			IAjustMassNominarRequest.ListNomination.Nomination objNomination = null;

			IAjustMassNominarRequest.ListGroups objListGroups = rq
					.getListGroups();

			// Iniciamos objetos auxiliares
			CencmbUnidadSumin objUnidadSumin = null;
			CencmbContSolicitudes objContSolicitudes = null;
			CencmbContratos objContratos = null;

			// Auxiliares
			String strWhere = "";

			// Auxiliares.
			long nContratosComb = 0;

			long lonAgrup = 0;

			// Fills the static periodicity and grouping codes. strAgrup is compared right below,
			// so this call must come first.
			this.initConsts(header);

			// Validaciones basicas. Alguno de los dos debe estar relleno.
			if ((nUnidadSumin == 0) && (nUnidadSuminAgrup == 0)) {
				// At least one of unit and group must be given; both 0 is rejected before any
				// search.
				throw new CenBusinessRuleException(
						CenCmbAjustMassNominar.ERROR_BUSSINES_CODE,
						"existParamNull", header.getErrBundle().getString(
								"existParamNull"));
			}

			// Unit path. The unit's contract decides the filter. With a contract managed by
			// grouping, the request contract is looked up by the unit's group. Otherwise it is
			// looked up by the unit's fuel contract. Either filter keeps only "NOM" requests with
			// one included period.
			if (nUnidadSuminAgrup == 0) {

				// Buscamos la CencmbUnidadSumin.
				objUnidadSumin = CencmbUnidadSumin.read(conn, nUnidadSumin);

				// Obtenemos el id de nContratosComb
				nContratosComb = objUnidadSumin.getNContratosComb();

				// Obtenemos el contrato
				String subselect = "SELECT N_CONTRATOS "
						+ "FROM CENCMB_CONTRATOS_COMB " + "WHERE "
						+ "N_CONTRATOS_COMB";

				// With nContratosComb 8 the filter reads N_CONTRATOS IN (SELECT N_CONTRATOS FROM
				// CENCMB_CONTRATOS_COMB WHERE N_CONTRATOS_COMB=8).
				strQuery.append("N_CONTRATOS IN (" + subselect + "="
						+ nContratosComb + ")");

				List listContratos = CencmbContratos.search(conn, strQuery
						.toString(), null);

				if (!listContratos.isEmpty()) {
					// Only the first contract found is used; its TipoGestion later drives where
					// new nominations are attached.
					objContratos = (CencmbContratos) listContratos.get(0);

					if (objContratos.getTipoGestion().equals(
							CenCmbAjustMassNominar.strAgrup)) {
						// lonAgrup stays 0 unless the contract is managed by grouping. It is the
						// group id given to newNomination and used in the per-date search.
						lonAgrup = objUnidadSumin.getNUnidadSuminAgrup();

						strWhere = "N_UNIDAD_SUMIN_AGRUP= " + lonAgrup + "AND "
								+ "TIPO_SOLICITUD = '"
								+ "NOM"
								+ "' AND NUM_PER_INCLUIDOS = 1";
					} else {
						strWhere = "N_CONTRATOS_COMB=" + nContratosComb
								+ " AND TIPO_SOLICITUD = '"
								+ "NOM"
								+ "' AND NUM_PER_INCLUIDOS = 1";
					}
				}

			} else {

				// Recuperar el contrato de US agrup
				if (nUnidadSumin == 0) {

					// Group path: the request contract is found directly by the group id.
					strWhere = "N_UNIDAD_SUMIN_AGRUP = " + nUnidadSuminAgrup
							+ " AND TIPO_SOLICITUD = '"
							+ "NOM"
							+ "' AND NUM_PER_INCLUIDOS = 1";
				}
			}

			// Obtenemos las contratosSolicitudes.
			List listSolicitudes = CencmbContSolicitudes.search(conn, strWhere,
					null);

			// With no request contract there is no period definition for building nominations, so
			// the run stops here. When several match, the first is used.
			if (listSolicitudes.isEmpty()) {
				throw new CenBusinessRuleException(
						CenCmbAjustMassNominar.ERROR_BUSSINES_CODE,
						"ErrorFindSolicitud", header.getErrBundle().getString(
								"existParamNull"));
			} else {

				objContSolicitudes = (CencmbContSolicitudes) listSolicitudes
						.get(0);
			}

			// Parámetro que activa el reparto de CP/EP entre grupos
			String sActivateMejRQ16V2008 = CenCmbParamFuncComb
					.getParamStringByCompany(header.getConn(),
							rq.getCompany(),
							"MEJ_RQ_V2008_16_GENERAR_REPARTO_CP_EP",
							header.getErrBundle());

			// getEnergiesConsumes traces through header.getLog(), so the log is set on the header
			// before that call.
			header.setLog(log);

			// alEnergiesConsumes stays null unless the parameter is "S". insertConsumPrev splits
			// between groups only when it is given the list.
			if ("S".equals(sActivateMejRQ16V2008)) {
				// The forecast lists depend only on the request, not on the date, so they are
				// built once and reused for every nomination.
				alEnergiesConsumes = getEnergiesConsumes(header, rq);
			}

			CencmbPeticionesComb cmbPeticionesComb = new CencmbPeticionesComb();

			// Nominaciones diarias.
			int numNominaciones = objListNominaciones.getNominationCount();

			// One pass per nomination in the request. Each pass writes a START row, creates or
			// adjusts one nomination and writes an END row.
			for (int i = 0; i < numNominaciones; i++) {

				objNomination = objListNominaciones.getNomination(i);

				// These variables live outside the loop and are only overwritten when the field is
				// present. A nomination with no term therefore reuses the term of the previous
				// nomination in the list.
				if (null != objNomination.getFecNominacion()) {
					fecNomination = new Date(objNomination.getFecNominacion()
							.getTime());
				}

				if (null != objNomination.getCantidadNominar()) {
					cantidadNominar = objNomination.getCantidadNominar();
				}

				if (null != objNomination.getCodUnidad()) {
					codUnidad = objNomination.getCodUnidad();
				}

				if (null != objNomination.getTerm()) {
					term = objNomination.getTerm();
				}

				// Registramos el inicio en CencmbProcesos

				guardarErrorProc(connProcess, header.getUser().getId(),
						lIdSecuencialElementos,
						"INICIO ajustar nominación para la fecha: "
								+ fecNomination + ".", lSequence);

				// Buscar nominación para la fecha del nomination. Puede que sea
				// para toda la US/USAgrup o por grupo.

				if (nUnidadSumin == 0) {

					// Finds the nomination of this request contract whose FEC_INICIO..FEC_FIN
					// range contains the nomination date. The date is sent as text through TO_DATE
					// with format 'YYYY-MM-DD'.
					strWhere = "N_UNIDAD_SUMIN_AGRUP = "
							+ nUnidadSuminAgrup
							+ " AND N_PETIC_CONTRATO = "
							+ objContSolicitudes.getNContSolicitudes()
							+ " AND TO_DATE('" + CenCmbDate.getDateString(fecNomination) 
							+"','YYYY-MM-DD')"
							+ " BETWEEN FEC_INICIO AND FEC_FIN";

				} else if (nUnidadSuminAgrup == 0) {

					// For a single unit, a contract managed by grouping means the nomination
					// belongs to the unit's group, so the search uses lonAgrup instead of the
					// unit.
					if (objContratos.getTipoGestion().equals(
							CenCmbAjustMassNominar.strAgrup)) {

						strWhere = "N_UNIDAD_SUMIN_AGRUP = "
								+ lonAgrup
								+ " AND N_PETIC_CONTRATO = "
								+ objContSolicitudes.getNContSolicitudes()
								+ " AND TO_DATE('" + CenCmbDate.getDateString(fecNomination) 
								+"','YYYY-MM-DD')"
								+ " BETWEEN FEC_INICIO AND FEC_FIN";

					} else {

						strWhere = "N_UNIDAD_SUMIN = "
								+ nUnidadSumin
								+ " AND N_PETIC_CONTRATO = "
								+ objContSolicitudes.getNContSolicitudes()
								+ " AND TO_DATE('" + CenCmbDate.getDateString(fecNomination) 
								+"','YYYY-MM-DD')"
								+ " BETWEEN FEC_INICIO AND FEC_FIN";
					}
				}

				// Only the first matching nomination is used when more than one range contains the
				// date.
				List listNominations = CencmbPeticionesComb.search(conn,
						strWhere, null);

				// Si no hay nominacion, se crea

				if (listNominations.isEmpty()) {

					// Positional list read by newNomination: index 0 is the unit and index 1 is
					// the grouping id (0 unless the contract is managed by grouping).
					List unidadSumin = new ArrayList();
					unidadSumin.add(0, new Long(nUnidadSumin));
					unidadSumin.add(1, new Long(lonAgrup));

					// Nueva Nominación
					cmbPeticionesComb = newNomination(header, unidadSumin,
							nUnidadSuminAgrup, objContSolicitudes,
							objContratos, nContratosComb, objNomination,
							objListGroups, alEnergiesConsumes);

					// Comprobamos si existen preview, en caso contrario seguimos
					// con el proceso.
					if (bTherearePrebills(header, cmbPeticionesComb, true)) {

						// The pre-invoice check runs after the new nomination is inserted.
						// Throwing here skips the commit, so the finally rollback removes this
						// nomination and every change made for earlier dates in this run.
						guardarErrorProc(connProcess, header.getUser().getId(),
								lIdSecuencialElementos, "Error: "
										+ header.getErrBundle().getString(
												"exitPrebillUS"), lSequence);
						// The process row above is already committed on connProcess, so the error
						// stays visible even though the main work is rolled back.
						throw new CenBusinessRuleException(
								CenCmbAjustMassNominar.ERROR_BUSSINES_CODE,
								"exitPrebillUS", header.getErrBundle()
										.getString("exitPrebillUS"));
					}

					if (nUnidadSumin != 0) {
						// Only a unit managed on its own has the request contract stored on the
						// unit record; grouping-managed units are left unchanged.
						if (!Objects.equals(objContratos.getTipoGestion(), CenCmbAjustMassNominar.strAgrup)) {

							CencmbUnidadSumin cmbUnidadSumin = CencmbUnidadSumin
									.read(conn, nUnidadSumin);

							if (cmbPeticionesComb == null) {
								guardarErrorProc(connProcess, header.getUser()
										.getId(), lIdSecuencialElementos,
										"No encuentra la nominación", lSequence);
								throw new CenBusinessRuleException(
										CenCmbAjustMassNominar.ERROR_BUSSINES_CODE,
										"ErrorRegisterNotFoundInDatabase",
										header.getErrBundle().getString(
												"ErrorRegisterNotFoundInDatabase"));
							}
							// The unit is updated on the main connection, so this change is
							// committed or rolled back with the nominations.
							cmbUnidadSumin.setNContSolicitudes(objContSolicitudes.getNContSolicitudes());
							cmbUnidadSumin.update(conn);
						}
					}

				} else {

					// Si hay nominacion, se ajusta haciendo versionado.
					cmbPeticionesComb = (CencmbPeticionesComb) listNominations
							.get(0);

					// Passed through to ajustNomination. "RGN" marks the nomination as regularized
					// (state CER); any other value resets it to NUE and records history.
					String tipoProceso = rq.getTipoAjuste();
					// A null list makes ajustNomination reload the current period rows from the
					// database and recompute each one's quantity from cantidadNominar.
					List objPeticCombPer = null;

					// Actualizar los datos
					ajustNomination(header, cmbPeticionesComb, cantidadNominar,
							codUnidad, term, objContSolicitudes, objContratos,
							objPeticCombPer, datPrimerDiaAbierto, tipoProceso);

					// Comprobamos si existen preview, en caso contrario seguimos
					// con el proceso.
					if (bTherearePrebills(header, cmbPeticionesComb, true)) {

						// Same rule as for new nominations: an existing pre-invoice aborts the run
						// after the adjustment was made, and the rollback discards it.
						guardarErrorProc(connProcess, header.getUser().getId(),
								lIdSecuencialElementos, "Error: "
										+ header.getErrBundle().getString(
												"exitPrebillUS"), lSequence);
						throw new CenBusinessRuleException(
								CenCmbAjustMassNominar.ERROR_BUSSINES_CODE,
								"exitPrebillUS", header.getErrBundle()
										.getString("exitPrebillUS"));
					}
				}

				// Fin actualizar los datos

				guardarErrorProc(connProcess, header.getUser().getId(),
						lIdSecuencialElementos,
						"FINAL ajustar nominación para la fecha: "
								+ fecNomination + ".", lSequence);
			}

			// The single commit for the whole run; it is reached only when every date was
			// processed without an exception.
			conn.commit();

		} finally {
			// Rolls back whatever is uncommitted when an exception escaped; after a successful
			// commit there is nothing pending. Both connections are then closed.
			conn.rollback();
			conn.close();
			connProcess.close();
		}
	}

	/**
	 * Crea una nueva nominación con sus periodos y consumos previstos.
	 * 
	 * @param objNomination
	 * @throws Exception
	 */
	public CencmbPeticionesComb newNomination(CenRqHeaderData header,
			List unidadSumin, long nUnidadSuminAgrup,
			CencmbContSolicitudes objContSolicitudes,
			CencmbContratos objContratos, long nContratosComb,
			IAjustMassNominarRequest.ListNomination.Nomination objNomination,
			IAjustMassNominarRequest.ListGroups objListGroups,
			List alEnergiesConsumes) throws Exception {

		// Obtenemos los datos proporcionados en el XML de la nominación
		double cantidadNominar = 0.0;
		// Absent request fields keep these defaults: a null date, quantity 0.0, unit 0 and a null
		// term.
		Date fecNomination = null;
		String term = null;
		long codUnidad = 0;

		if (null != objNomination.getFecNominacion()) {
			fecNomination = new Date(objNomination.getFecNominacion().getTime());
		}

		if (null != objNomination.getCantidadNominar()) {
			cantidadNominar = objNomination.getCantidadNominar();
		}

		if (null != objNomination.getCodUnidad()) {
			codUnidad = objNomination.getCodUnidad();
		}

		if (null != objNomination.getTerm()) {
			term = objNomination.getTerm();
		}

		// One timestamp is used for the creation date, the state change date and the last update
		// of the nomination.
		Date fecHorAct = new Date(new java.util.Date().getTime());

		CencmbPeticionesComb cmbPeticionesComb = new CencmbPeticionesComb();
		// newId assigns the key first, because CodPeticion and the period rows are both derived
		// from it.
		cmbPeticionesComb.newId(header.getConn());
		cmbPeticionesComb.setNPeticContrato(objContSolicitudes
				.getNContSolicitudes()); // contsolicitudes
		// The request code is the id as text, for example id 4711 gives "4711".
		cmbPeticionesComb.setCodPeticion((String.valueOf(cmbPeticionesComb.getNPeticionesComb())));
		// Both the start date and the send deadline are the nomination date; the end date is
		// computed below from the request's periodicity.
		cmbPeticionesComb.setFecInicio(fecNomination);
		cmbPeticionesComb.setFecLimiteEnvio(fecNomination);

		// Comprobación del tipo de gestión. US que se gestiona agrupadamente.
		if (nUnidadSuminAgrup == 0) {
			// With a unit and no group, the contract type decides. A grouping contract stores the
			// group id from index 1 and clears unit and contract. Otherwise the unit and its fuel
			// contract are stored and the group is cleared. A given group id always stores the
			// group alone.
			if (((Long) unidadSumin.get(0)).longValue() != 0) {
				if (objContratos.getTipoGestion().equals(
						CenCmbAjustMassNominar.strAgrup)) {
					cmbPeticionesComb.setNUnidadSuminAgrup((Long) unidadSumin
							.get(1));
					cmbPeticionesComb.setNullNUnidadSumin();
					cmbPeticionesComb.setNullNContrato();
				} else {
					cmbPeticionesComb.setNUnidadSumin((Long) unidadSumin.get(0));
					cmbPeticionesComb.setNullNUnidadSuminAgrup();
					cmbPeticionesComb.setNContrato(nContratosComb);
				}
			}
		} else {
			cmbPeticionesComb.setNUnidadSuminAgrup(nUnidadSuminAgrup);
			cmbPeticionesComb.setNullNUnidadSumin();
			cmbPeticionesComb.setNullNContrato();
		}

		// A new nomination starts at optimistic lock 1 and version 1; adjustments later set the
		// version from insertPeticCombVersion.
		cmbPeticionesComb.setOptimistLock(1);// optimistlock

		cmbPeticionesComb.setCantidadTotal(cantidadNominar);			// cantidadTotal

		// FecFin ContratosSolicitudes : Fecha de fin de la solicitud incluida
		// en un ContratoSolicitudes.

		// Constantes iniciadas en el metodo initConsts.
		this.initConsts(header);

		// Cálculo de la fecha final a partir de la periodicidad.
		String strPeriodicidad = objContSolicitudes.getCodTipoPerInc();
		// A null number of included periods counts as 1 for the end date calculation.
		int numPeriodos;

		if (objContSolicitudes.isNullNumPerIncluidos()) {
			numPeriodos = 1;
		} else {
			numPeriodos = new Long(objContSolicitudes.getNumPerIncluidos())
					.intValue();
		}

		// End date = start plus numPeriodos periods of the request's periodicity, minus one day.
		// Monthly with 1 period from the first of a month gives the last day of that month. Weekly
		// with 2 periods gives 13 days after the start. An hourly or unmatched code adds nothing,
		// so the end falls one day before the start.
		Date fecFin = (Date) fecNomination;

		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(fecFin.getTime());

		if (strPeriodicidad.equals(CenCmbAjustMassNominar.strPeriodAnu)) {
			calendar.add(Calendar.YEAR, numPeriodos);
		} else if (strPeriodicidad.equals(CenCmbAjustMassNominar.strPeriodDia)) {
			calendar.add(Calendar.DATE, numPeriodos);
		} else if (strPeriodicidad.equals(CenCmbAjustMassNominar.strPeriodMen)) {
			calendar.add(Calendar.MONTH, numPeriodos);
		} else if (strPeriodicidad.equals(CenCmbAjustMassNominar.strPeriodSem)) {
			calendar.add(Calendar.DATE, 7 * numPeriodos);
		} else if (strPeriodicidad.equals(CenCmbAjustMassNominar.strPeriodSmt)) {
			calendar.add(Calendar.MONTH, 6 * numPeriodos);
		} else if (strPeriodicidad.equals(CenCmbAjustMassNominar.strPeriodTri)) {
			calendar.add(Calendar.MONTH, 3 * numPeriodos);
		}

		calendar.add(Calendar.DATE, -1);
		fecFin = new Date(calendar.getTimeInMillis());

		// FIN: Cálculo de la fecha final a partir de la periodicidad.

		cmbPeticionesComb.setFecFin(fecFin);
		// Type "NOM" and state "NUE" are the values the per-date search and ajustNomination look
		// for.
		cmbPeticionesComb.setTipoSolicitud("NOM");										// tiposolicitud
		cmbPeticionesComb.setCodEstado("NUE");											// codestado
		cmbPeticionesComb.setFecCambioEstado(fecHorAct);								// fechacambioestado
		cmbPeticionesComb.setFecAlta(fecHorAct);
		cmbPeticionesComb.setCodTermEn(term);											// termenerg
		cmbPeticionesComb.setCodUnidad(codUnidad);
		cmbPeticionesComb.setNUsuario(header.getUser().getId());						// programd
		cmbPeticionesComb.setFecHorActExtended(fecHorAct);								// fecact
		cmbPeticionesComb.setCodVersion(1);

		// The nomination is inserted before its period rows because each period row stores its id.
		cmbPeticionesComb.insert(header.getConn());

		// Inserta en CencmbPeticCombPer
		insertQuantity(header,
				cmbPeticionesComb.getNPeticionesComb(),
				fecNomination, objContSolicitudes, cantidadNominar,
				objListGroups, alEnergiesConsumes);
	
		// Registrar cambios históricos 
		
		new CenCmbModifyDetailRequestFuel().historicalRegister(cmbPeticionesComb.getNPeticionesComb(), header.getUser().getId(),"new",0,header.getConn(), 
						Pool.getInstance(), header.getErrBundle(), "NOM", false);
		
		// Returned so the caller can run the pre-invoice check on it. The period rows, forecast
		// rows and the "new" history record were written before returning, all on the header's
		// connection.
		return cmbPeticionesComb;
	}

	/**
	 * 
	 * Inserta en la tabla CencmbPeticCombPer.
	 * 
	 * @param header
	 * @param nPeticionesComb
	 * @param fecConsumo
	 * @param objContSolicitudes
	 * @param cantidad
	 * @param objListGroups
	 * @param alEnergiesConsumes
	 * @throws Exception
	 */
	private void insertQuantity(CenRqHeaderData header,
			long nPeticionesComb,
			Date fecConsumo,
			CencmbContSolicitudes objContSolicitudes,
			double cantidad,
			IAjustMassNominarRequest.ListGroups objListGroups,
			List alEnergiesConsumes)
			throws Exception {

		// Buscamos los detalles previstos
		double subCantidad = 0.0;
		// Splits a nomination's quantity into CencmbPeticCombPer rows according to the request's
		// included periodicity and detail periodicity, and writes the per-group forecast rows for
		// each through insertConsumPrev. There are three cases: hourly in both with at most 24
		// periods, detail not set, and every other combination.
		String strPeriodicidad = objContSolicitudes.getCodTipoPerInc();

		this.initConsts(header);

		int numPeriodos = new Long(objContSolicitudes.getNumPerIncluidos())
				.intValue();
		String detallePeriodos = objContSolicitudes.getCodTipoPerDetall();

		// numPeriodos becomes 1 when the request has no period count, otherwise the stored count.
		if (objContSolicitudes.isNullNumPerIncluidos()) {
			numPeriodos = 1;
		} else {
			numPeriodos = new Long(objContSolicitudes.getNumPerIncluidos())
					.intValue();
		}

		// All rows written by one call share this timestamp as their last update.
		Date datActualTime = new Date(new java.util.Date().getTime());

		// Hourly detail and hourly periodicity with up to 24 periods: one row per period on the
		// same date, hours 0 to n-1, with an equal share each. For example, 120 over 24 periods
		// gives 24 rows of 5.
		if (detallePeriodos.equals(CenCmbAjustMassNominar.strPeriodHor)
				&& strPeriodicidad.equals(CenCmbAjustMassNominar.strPeriodHor)
				&& numPeriodos <= 24) { // Insertar unaQuantity por cada hora.

			long hora = 0;

			subCantidad = cantidad / numPeriodos;

			for (int i = 1; i <= numPeriodos; i++) {

				CencmbPeticCombPer cmbPeticCombPer = new CencmbPeticCombPer();
				cmbPeticCombPer.newId(header.getConn());
				cmbPeticCombPer.setNPeticionesComb(nPeticionesComb); 						// idpeticiones
				cmbPeticCombPer.setNumPeriodos(i); 											// contadorperiodos
				cmbPeticCombPer.setFecIniInterval(fecConsumo); 								// fecini
				cmbPeticCombPer.setFecFinInterval(fecConsumo); 								// fecfin
				cmbPeticCombPer.setFecEntrega(fecConsumo); 									// fecent
				cmbPeticCombPer.setHoraEntrega(hora); 										// horaent
				cmbPeticCombPer.setCantidad(subCantidad); 									// cantidad
				cmbPeticCombPer.setCodVersion(0); 											// codversion
				cmbPeticCombPer.setNUsuario(header.getUser().getId()); 						// programd
				cmbPeticCombPer.setFecHorActExtended(datActualTime); 						// fecact

				cmbPeticCombPer.insert(header.getConn()); 		// Guardar en la bbdd

				insertConsumPrev(header, cmbPeticCombPer, objListGroups,
						datActualTime, subCantidad, alEnergiesConsumes);

				hora++;
			}

		}

		else if (detallePeriodos
				.equals(CenCmbAjustMassNominar.strPeriodNotSet)) { // Insertar un
			// solo
			// registro por
			// cada fecha
			// de
			// nominación.

			subCantidad = cantidad;

			// Detail not set: a single row with the whole quantity, period 1, and start, end and
			// delivery all on the nomination date. No delivery hour is set.
			CencmbPeticCombPer cmbPeticCombPer = new CencmbPeticCombPer();
			cmbPeticCombPer.newId(header.getConn());
			cmbPeticCombPer.setNPeticionesComb(nPeticionesComb); 						// idpeticiones
			cmbPeticCombPer.setNumPeriodos(1); 											// contadorperiodos
			cmbPeticCombPer.setFecIniInterval(fecConsumo); 								// fecini
			cmbPeticCombPer.setFecFinInterval(fecConsumo); 								// fecfin
			cmbPeticCombPer.setFecEntrega(fecConsumo); 									// fecent
			cmbPeticCombPer.setCantidad(subCantidad); 									// cantidad
			cmbPeticCombPer.setCodVersion(0); 											// codversion
			cmbPeticCombPer.setNUsuario(header.getUser().getId()); 						// programd
			cmbPeticCombPer.setFecHorActExtended(datActualTime); 						// fecact

			cmbPeticCombPer.insert(header.getConn()); 		// Guardar en la bbdd

			insertConsumPrev(header, cmbPeticCombPer, objListGroups,
					datActualTime, subCantidad, alEnergiesConsumes);

		} else { // Resto de combinaciones de periodicidad y detalle

			// Every other combination: each included period is walked in steps of the detail
			// periodicity, with one row per step. Hourly detail divides the quantity by 24 (120
			// gives 5 per row); any other detail gives each row the full quantity.
			long hora = 0;
			Date fecIniPeriodo;
			Date fecFinPeriodo;
			Date fecIniDetalle;
			Date fecFinDetalle;

			fecIniPeriodo = (Date) fecConsumo.clone();
			// incrementarFecha moves an hourly date forward only when hora is 24, so starting at 1
			// leaves the first period end equal to its start.
			if (strPeriodicidad.equals(CenCmbAjustMassNominar.strPeriodHor)) {
				hora = hora + 1;
			}
			fecFinPeriodo = this.incrementarFecha(header, fecIniPeriodo,
					strPeriodicidad, hora);

			fecIniDetalle = (Date) fecConsumo.clone();

			subCantidad = cantidad;
			if (detallePeriodos
					.equals(CenCmbAjustMassNominar.strPeriodHor)) {
				subCantidad = cantidad / 24.0;
			}

			// The outer loop counts included periods. The inner loop runs while the detail start
			// is still before the current period end.
			for (int i = 1; i <= numPeriodos; i++) {
				while (fecIniDetalle.before(fecFinPeriodo)) {

					CencmbPeticCombPer cmbPeticCombPer = new CencmbPeticCombPer();
					cmbPeticCombPer.newId(header.getConn());
					cmbPeticCombPer.setNPeticionesComb(nPeticionesComb); 						// .idpeticiones
					cmbPeticCombPer.setNumPeriodos(i); 											// .contadorperiodos
					cmbPeticCombPer.setFecIniInterval(fecIniDetalle); 							// .fecini

					if (detallePeriodos
							.equals(CenCmbAjustMassNominar.strPeriodHor)) {
						// Only hourly detail rows get a delivery date and hour; other detail rows
						// keep only their interval dates.
						cmbPeticCombPer.setFecEntrega(fecIniDetalle); 							// .fecent
						cmbPeticCombPer.setHoraEntrega(hora); 									// .horaent
					}

					// The hour is advanced before the date step, so the step that brings it to 24
					// also moves the date one day, and the counter then wraps to 0. Daily hourly
					// detail thus gives 24 rows, hours 0 to 23, followed by the next day.
					if (detallePeriodos
							.equals(CenCmbAjustMassNominar.strPeriodHor)) {
						hora++;
					}
					fecIniDetalle = this.incrementarFecha(header, fecIniDetalle,
							detallePeriodos, hora);
					if (hora == 24) {
						hora = 0;
					}
					// The detail end is the next detail start minus one day. For daily detail that
					// is the same day; for monthly detail it is the last day of the month.
					fecFinDetalle = (Date) fecIniDetalle.clone();

					Calendar calendar = Calendar.getInstance();
					calendar.setTimeInMillis(fecIniDetalle.getTime());
					calendar.add(Calendar.DATE, -1);
					fecFinDetalle.setTime(calendar.getTimeInMillis());

					if (detallePeriodos
							.equals(CenCmbAjustMassNominar.strPeriodHor)) {
						// For hourly rows the date only moves on the 24th step. On that step hora
						// is 0, so the end is reset to next day minus one, which keeps every
						// hourly row's end on its delivery day.
						cmbPeticCombPer.setFecFinInterval(fecIniDetalle); 					// fecfin
						if (hora == 0) {
							cmbPeticCombPer.setFecFinInterval(fecFinDetalle); 				// fecfin
						}
					} else {
						cmbPeticCombPer.setFecFinInterval(fecFinDetalle); 					// fecfin
					}

					cmbPeticCombPer.setCantidad(subCantidad); 									// .cantidad
					cmbPeticCombPer.setCodVersion(0); 											// codversion
					cmbPeticCombPer.setNUsuario(header.getUser().getId()); 						// .programd
					cmbPeticCombPer.setFecHorActExtended(datActualTime); 						// .fecact

					cmbPeticCombPer.insert(header.getConn()); // Guardar en la bbdd

					insertConsumPrev(header, cmbPeticCombPer, objListGroups,
							datActualTime, subCantidad, alEnergiesConsumes);

				}

				// The next period starts where this one ended. fecIniDetalle is not reset, because
				// it already stands at or past the old end.
				fecIniPeriodo = (Date) fecFinPeriodo;
				hora = 0;
				if (strPeriodicidad.equals(CenCmbAjustMassNominar.strPeriodHor)) {
					hora = hora + 1;
				}
				// The next period end is computed from the current end with the same hour rule as
				// the first one.
				fecFinPeriodo = this.incrementarFecha(header, fecFinPeriodo,
						strPeriodicidad, hora);

			}
		}

	}

	/**
	 * Returns a new date one step of the given periodicity after fecha; the input date is cloned
	 * and left unchanged. It reads its own periodicity codes from the global constants on each
	 * call, so it does not depend on initConsts. An unmatched code returns the same instant.
	 */
	private Date incrementarFecha(CenRqHeaderData header, Date fecha,
			String strPeriodicidad, long hora) throws BusinessRuleException {

		ResourceBundle errorBundle = header.getErrBundle();

		Date fechaReturn = (Date) fecha.clone();

		long horaAux = hora;

		// Obtención de las periodicidades.
		String strPeriodAnu = CenCmbShared.getGlobalCteString(header.getConn(),
				"CMB_periodicity_yearly", errorBundle);
		String strPeriodDia = CenCmbShared.getGlobalCteString(header.getConn(),
				"CMB_periodicity_daily", errorBundle);
		String strPeriodMen = CenCmbShared.getGlobalCteString(header.getConn(),
				"CMB_periodicity_monthly", errorBundle);
		String strPeriodSem = CenCmbShared.getGlobalCteString(header.getConn(),
				"CMB_periodicity_weekly", errorBundle);
		String strPeriodSmt = CenCmbShared.getGlobalCteString(header.getConn(),
				"CMB_periodicity_halfyearly", errorBundle);
		String strPeriodTri = CenCmbShared.getGlobalCteString(header.getConn(),
				"CMB_periodicity_quarterly", errorBundle);
		String strPeriodHor = CenCmbShared.getGlobalCteString(header.getConn(),
				"CMB_periodicity_hourly", errorBundle);

		// Incrementamos las fechas al siguiente periodo según la
		// periodicidad indicada.

		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(fechaReturn.getTime());

		if (strPeriodicidad.equals(strPeriodHor)) {
			// The post-increment has no effect beyond the copy. Only a hora value of exactly 24
			// adds a day, and any other hourly value returns the date unchanged.
			long lHora = horaAux++;
			if (lHora == 24) {
				calendar.add(Calendar.DATE, 1);
			}
		} else if (strPeriodicidad.equals(strPeriodDia)) {
			calendar.add(Calendar.DATE, 1);
		} else if (strPeriodicidad.equals(strPeriodSem)) {
			calendar.add(Calendar.DATE, 7);
		} else if (strPeriodicidad.equals(strPeriodMen)) {
			calendar.add(Calendar.MONTH, 1);
		} else if (strPeriodicidad.equals(strPeriodTri)) {
			calendar.add(Calendar.MONTH, 3);
		} else if (strPeriodicidad.equals(strPeriodSmt)) {
			calendar.add(Calendar.MONTH, 6);
		} else if (strPeriodicidad.equals(strPeriodAnu)) {
			calendar.add(Calendar.YEAR, 1);
		}

		fechaReturn = new Date(calendar.getTimeInMillis());

		return fechaReturn;
	}

	/**
	 * Writes one process row of type "NSC" with the user, current time, text, execution id and
	 * company element sequence id, and commits the connection it is given. That commit is why it
	 * gets its own connection in the worker. SQL errors are printed and swallowed, so a logging
	 * failure does not stop the adjustment.
	 */
	private void guardarErrorProc(Connection connProcess, long lonUserId,
			long lIdSecuencialElementos, String descripcion, long lSecuencia) {
		CencmbProcesos cmbProcesos = new CencmbProcesos();
		try {

			cmbProcesos.newId(connProcess);
			cmbProcesos.setNUsuario(lonUserId);
			cmbProcesos.setFecHorAct(new Date(new java.util.Date().getTime()));
			cmbProcesos.setTipoProceso("NSC");
			cmbProcesos.setFechaTs(new Timestamp(new java.util.Date().getTime()));
			cmbProcesos.setDescripcion(descripcion);
			cmbProcesos.setIdEjec(lSecuencia);
			cmbProcesos.setIdSecuencialElementos(lIdSecuencialElementos);
			cmbProcesos.insert(connProcess);
			connProcess.commit();
		} catch (SQLException e) {
			e.printStackTrace();
		}

	}

	private boolean lockUnidad(String sUnidad, long nUserId, String sUserName,
			String sMethodName, Locale locale, ResourceBundle resourcebundleLock)
			throws Exception {

		GclsRegisterBlock gcls = new GclsRegisterBlock();
		ResultLockRegisterDOMImp rsLock = new ResultLockRegisterDOMImp();
		String sResultLock = "";
		// The lock is requested for COD_LOCK_ENTITY with the unit key, time-out, user id, user
		// name and program name. The answer comes back as an XML document.
		rsLock = (ResultLockRegisterDOMImp) gcls.lockRegister(
				COD_LOCK_ENTITY, sUnidad, TIME_OUT_LOCK,
				Long.toString(nUserId), sUserName, sMethodName, locale,
				resourcebundleLock);

		Document docDocumentXml = rsLock.getDocument();
		sResultLock = DOMHelper.getValueFromNode(docDocumentXml,
				NODO_RESULT_LOCK);
		boolean boDev = true;

		// Any value other than "false", including "true", is taken as the lock being held by this
		// call.
		if (sResultLock.equals("false")) {
			boDev = false;
		} else {
			boDev = true;
		}
		return boDev;
	}

	private void unlockUnidad(String sUnidad, long nUserId,
			ResourceBundle resourcebundleLock) throws Exception {

		GclsRegisterBlock gcls = new GclsRegisterBlock();
		// Releases the lock with the same entity, key and user id that lockUnidad used.
		gcls.unlockRegister(COD_LOCK_ENTITY, sUnidad, Long.toString(nUserId),
				resourcebundleLock);
	}

	/**
	 * Obtiene las constantes necesarias para el proceso.
	 * 
	 * @param header
	 * @throws BusinessRuleException
	 */
	private void initConsts(CenRqHeaderData header)
			throws BusinessRuleException {

		// Periodicidades de los periodos parciales.
		CenCmbAjustMassNominar.strPeriodNotSet = CenCmbShared.getGlobalCteString(
				header.getConn(), "CMB_periodicity_not_set", header
						.getErrBundle());

		// Periodicidades de los periodos parciales.
		CenCmbAjustMassNominar.strPeriodHor = CenCmbShared.getGlobalCteString(
				header.getConn(), "CMB_periodicity_hourly", header
						.getErrBundle());

		// Periodicidades de los periodos de inclusion.
		CenCmbAjustMassNominar.strPeriodAnu = CenCmbShared.getGlobalCteString(
				header.getConn(), "CMB_periodicity_yearly", header
						.getErrBundle());

		// initConsts reads every code on each call through header.getConn(), so the header must
		// already carry a connection. The declared BusinessRuleException can only come from these
		// lookups.
		CenCmbAjustMassNominar.strPeriodDia = CenCmbShared.getGlobalCteString(
				header.getConn(), "CMB_periodicity_daily", header
						.getErrBundle());

		CenCmbAjustMassNominar.strPeriodMen = CenCmbShared.getGlobalCteString(
				header.getConn(), "CMB_periodicity_monthly", header
						.getErrBundle());

		CenCmbAjustMassNominar.strPeriodSem = CenCmbShared.getGlobalCteString(
				header.getConn(), "CMB_periodicity_weekly", header
						.getErrBundle());

		CenCmbAjustMassNominar.strPeriodSmt = CenCmbShared.getGlobalCteString(
				header.getConn(), "CMB_periodicity_halfyearly", header
						.getErrBundle());

		CenCmbAjustMassNominar.strPeriodTri = CenCmbShared.getGlobalCteString(
				header.getConn(), "CMB_periodicity_quarterly", header
						.getErrBundle());

		// Nominación por agrupación
		CenCmbAjustMassNominar.strAgrup = CenCmbShared.getGlobalCteString(header
				.getConn(), "CMB_contract_su_agrupacion", header.getErrBundle());

	}

	public void reCalcularCdgAjustMass(CenRqHeaderData header,
			CencmbPeticionesComb cmbPeticionesCombCopy,
			AjustMassNominarRequestDOMImpl rq, Log log) throws SQLException,
			GcgcCorruptedRegisterException, InvalidRequest,
			GcqsQuerySystemException, BusinessRuleException {

		// Clears the total on the object passed in, in memory only, and then asks
		// CenCmbCalculateCdg whether a recalculation is needed. Only when it says yes is
		// recalculateCDG run with the caller's user id.
		cmbPeticionesCombCopy.setCantidadTotal(0.0);

		CenCmbCalculateCdg cencmbCalculateCdg = new CenCmbCalculateCdg();
		if (cencmbCalculateCdg.needRecalculateCDG(header.getConn(),
				cmbPeticionesCombCopy)) {
			cencmbCalculateCdg.recalculateCDG(header.getConn(), header
					.getErrBundle(), log, rq, cmbPeticionesCombCopy, header
					.getUser().getId());
		}
	}

	@SuppressWarnings("unchecked")
	private void insertConsumPrev(CenRqHeaderData header,
			CencmbPeticCombPer cmbPeticCombPer,
			IAjustMassNominarRequest.ListGroups objListGroups,
			Date datActualTime, double valorNominado, List alEnergiesConsumes)
			throws InvalidRequest, SQLException {

		// Variables necesarias para trabajar con el array
		Map hmFila = null;
		Timestamp tsFechaPeticCombPer = null;
		Timestamp tsFechaEnergiesConsumes = null;
		GregorianCalendar gcDate = null;
		long lCodGrupo = 0;
		Long lCodCentral = null;
		double dConsumoPrevistoAgrup = 0;
		double dConsumoPrevisto = 0;

		// Centrales ya sumadas en el consumo previsto agrupado
		List lisCentrales = new ArrayList();

		// Writes one CencmbConsPrevistoNom row per group in the request for the given period row.
		// Without forecast data each group gets the whole valorNominado. With it, each group gets
		// a share proportional to its forecast consumption at the period's delivery date and hour.
		for (int j = 0; j < objListGroups.getGroupCount(); j++) {

			IAjustMassNominarRequest.ListGroups.Group objGroup = null;
			objGroup = objListGroups.getGroup(j);

			// newId runs before the setters, so every group's row gets its own key on the header's
			// connection.
			CencmbConsPrevistoNom objCencmbConsPrevistoNom = new CencmbConsPrevistoNom();
			objCencmbConsPrevistoNom.newId(header.getConn());
			objCencmbConsPrevistoNom.setNPeticCombPer(cmbPeticCombPer
					.getNPeticCombPer()); // idpeticiones
			objCencmbConsPrevistoNom.setCodGrupo(objGroup.getCodigo());
			objCencmbConsPrevistoNom.setNUsuario(header.getUser().getId()); // programd
			objCencmbConsPrevistoNom
					.setFecHorActExtended(datActualTime); // fecact

			if (alEnergiesConsumes != null) {

				// Calculo de la fecha aplicandole los GregorianCalendar
				// a la fecha de consumo
				Calendar calendar = Calendar.getInstance();
				// The match key is the delivery day at the delivery hour with zero minutes. For
				// example, day D with hour 7 matches only FEC_MEDIDA rows at D 07:00.
				calendar.setTimeInMillis(cmbPeticCombPer.getFecEntrega().getTime());

				int iDate = calendar.get(Calendar.DATE);
				int iMonth = calendar.get(Calendar.MONTH);
				int iYear = calendar.get(Calendar.YEAR);
				int iHour = new Long(cmbPeticCombPer.getHoraEntrega())
						.intValue();

				// GregorianCalendar takes the month in the same zero-based form that
				// Calendar.MONTH returns, so the date is rebuilt unchanged.
				gcDate = new GregorianCalendar(iYear, iMonth, iDate, iHour, 0);
				tsFechaPeticCombPer = new Timestamp(gcDate.getTimeInMillis());
				// Reset for each group, so a group without a match at this time gets a consumption
				// of 0 and a share of 0 in the proportional case.
				dConsumoPrevisto = 0;

				for (int i = 0; i < alEnergiesConsumes.size(); i++) {

					// Cambiamos los datos de Objeto a HashMap
					hmFila = (HashMap) alEnergiesConsumes.get(i);
					// Group and exact timestamp must both match before the CE, CP and EP values
					// are copied. When several rows match, the last one wins.
					lCodGrupo = ((Long) hmFila.get("COD_GRUPO")).longValue();
					tsFechaEnergiesConsumes = (Timestamp) hmFila
							.get("FEC_MEDIDA");

					// Grupo
					if (lCodGrupo == objGroup.getCodigo().longValue()) {
						// Fecha
						if (tsFechaPeticCombPer
								.compareTo(tsFechaEnergiesConsumes) == 0) {
							// CONSUMO_ESPECIFICO
							objCencmbConsPrevistoNom
									.setConsumoEspecifico(((Double) hmFila
											.get("CONSUMO_ESPECIFICO"))
											.doubleValue());
							objCencmbConsPrevistoNom
									.setCpOriginal(((Double) hmFila
											.get("CP_ORIGINAL")).doubleValue());
							dConsumoPrevisto = ((Double) hmFila.get("CONSUMO_PREVISTO")).doubleValue();
							objCencmbConsPrevistoNom.setConsumoPrevisto(dConsumoPrevisto);
							// ENERGIA_PREVISTA
							objCencmbConsPrevistoNom
									.setEnergiaPrevista(((Double) hmFila
											.get("ENERGIA_PREVISTA"))
											.doubleValue());
							objCencmbConsPrevistoNom
									.setEpOriginal(((Double) hmFila
											.get("EP_ORIGINAL"))
											.doubleValue());
						}
					}

					// The total counts the first row of each central at this time. lisCentrales
					// and the total are declared outside the group loop, so they are built while
					// the first group is processed and later groups reuse them.
					lCodCentral = (Long) hmFila.get("COD_CENTRAL");

					if (tsFechaPeticCombPer
							.compareTo(tsFechaEnergiesConsumes) == 0) {
						if (!lisCentrales.contains(lCodCentral)) {
							dConsumoPrevistoAgrup = dConsumoPrevistoAgrup
									+ ((Double) hmFila.get("CONSUMO_PREVISTO"))
											.doubleValue();
							lisCentrales.add(lCodCentral);
						}
					}
				}

				ComparatorDouble comp = new ComparatorDouble(3);

				// A total that compares equal to 0 at 3 decimals cannot be used as a divisor. In
				// that case the value is split evenly over the centrals counted, or over the
				// groups when no central was counted.
				if (comp.equal(dConsumoPrevistoAgrup, 0)) {
					objCencmbConsPrevistoNom.setValorNominado(valorNominado
							/ (lisCentrales.isEmpty() ? objListGroups.getGroupCount()
									: lisCentrales.size()));
				} else {
					// The share is proportional. For example, 100 nominated, a group CP of 30 and
					// a total of 120 give 100 * 30 / 120 = 25. dConsumoPrevisto holds the last
					// value matched for this group, or 0 if this group had no match.
					objCencmbConsPrevistoNom
							.setValorNominado(valorNominado
									* dConsumoPrevisto
									/ dConsumoPrevistoAgrup);
				}

			}
			else {
				// Without forecast data there is no basis for splitting. For example, two groups
				// with 50 nominated both record 50.
				objCencmbConsPrevistoNom.setValorNominado(valorNominado);
			}

			// Inserted on the header's connection, inside the caller's transaction.
			objCencmbConsPrevistoNom.insert(header.getConn());
		}
	}

	/**
	 * Public entry that rebuilds the request contract from the nomination's stored unit or group,
	 * the same way ajustMassNominations does. It then calls the private overload with the
	 * nomination's own stored quantity, unit and term, so those values stay as they are while the
	 * state, period versions and nomination version are updated.
	 */
	public void ajustNomination(CenRqHeaderData header,
			CencmbPeticionesComb cmbPeticionesComb, List listObjPeticCombPer,
			Date datPrimerDiaAbierto, String tipoProceso) throws Exception {

		// Starts as an empty contract; it is replaced only when the unit path finds one. Its
		// TipoGestion is later compared with Objects.equals, which accepts a null value.
		CencmbContratos objContratos = new CencmbContratos();
		CencmbContSolicitudes objContSolicitudes = new CencmbContSolicitudes();

		// Información necesaria de la US y la US agrup
		long nUnidadSumin = cmbPeticionesComb.getNUnidadSumin();
		long nUnidadSuminAgrup = cmbPeticionesComb.getNUnidadSuminAgrup();
		boolean isNullNUnidadSumin = cmbPeticionesComb.isNullNUnidadSumin();
		boolean isNullNUnidadSuminAgrup = cmbPeticionesComb
				.isNullNUnidadSuminAgrup();

		// StringBuffers para Queries.
		StringBuffer strQuery = new StringBuffer(
				CenCmbAjustMassNominar.SIZE_STRING_BUFFER);

		String strWhere = "";

		// Validaciones basicas. Alguno de los dos debe estar relleno.
		if ((nUnidadSumin == 0) && (nUnidadSuminAgrup == 0)
				|| (isNullNUnidadSumin && isNullNUnidadSuminAgrup)) {
			throw new CenBusinessRuleException(
					CenCmbAjustMassNominar.ERROR_BUSSINES_CODE,
					"existParamNull", header.getErrBundle()
							.getString("existParamNull"));
		}

		// A missing or zero group sends the lookup through the unit and its contract, as in
		// ajustMassNominations.
		if ((nUnidadSuminAgrup == 0) || (isNullNUnidadSuminAgrup)) {

			// Buscamos la CencmbUnidadSumin.
			CencmbUnidadSumin objUnidadSumin = CencmbUnidadSumin.read(header
					.getConn(), nUnidadSumin);

			long nContratosComb = objUnidadSumin.getNContratosComb();

			// Obtenemos el contrato
			String subselect = "SELECT N_CONTRATOS "
					+ "FROM CENCMB_CONTRATOS_COMB " + "WHERE "
					+ "N_CONTRATOS_COMB";

			// Same subquery form as in ajustMassNominations: the contracts linked to the unit's
			// fuel contract id.
			strQuery.append("N_CONTRATOS IN (" + subselect + "="
					+ nContratosComb + ")");
			List listContratos = CencmbContratos.search(header.getConn(),
					strQuery.toString(), null);

			if (!listContratos.isEmpty()) {

				objContratos = (CencmbContratos) listContratos.get(0);

				if (objContratos.getTipoGestion().equals(
						CenCmbAjustMassNominar.strAgrup)) {

					long lonAgrup = objUnidadSumin.getNUnidadSuminAgrup();

					strWhere = "N_UNIDAD_SUMIN_AGRUP= " + lonAgrup
							+ "AND TIPO_SOLICITUD = '"
							+ "NOM"
							+ "' AND NUM_PER_INCLUIDOS = 1";

				} else {

					strWhere = "N_CONTRATOS_COMB=" + nContratosComb
							+ " AND TIPO_SOLICITUD = '"
							+ "NOM"
							+ "' AND NUM_PER_INCLUIDOS = 1";

				}

			}

		} else if (nUnidadSumin == 0) {
			// Recuperar el contrato de US agrup
			strWhere = "N_UNIDAD_SUMIN_AGRUP = " + nUnidadSuminAgrup
					+ " AND TIPO_SOLICITUD = '"
					+ "NOM"
					+ "' AND NUM_PER_INCLUIDOS = 1";
		}

		// Obtenemos las contratosSolicitudes.
		List listSolicitudes = CencmbContSolicitudes.search(header.getConn(),
				strWhere, null);

		// Same rule as in ajustMassNominations: no request contract stops the adjustment, and the
		// first match is used otherwise.
		if (listSolicitudes.isEmpty()) {
			throw new CenBusinessRuleException(
					CenCmbAjustMassNominar.ERROR_BUSSINES_CODE,
					"ErrorFindSolicitud", header.getErrBundle().getString(
							"existParamNull"));
		}

		objContSolicitudes = (CencmbContSolicitudes) listSolicitudes.get(0);

		// Información necesaria de nominationn
		long codUnidad = cmbPeticionesComb.getCodUnidad();
		// Reading these values back from the nomination is what makes this overload a
		// re-versioning with no change in quantity.
		String term = cmbPeticionesComb.getCodTermEn();
		double cantidadNominar = cmbPeticionesComb.getCantidadTotal();

		this.ajustNomination(header, cmbPeticionesComb, cantidadNominar,
				codUnidad, term, objContSolicitudes, objContratos,
				listObjPeticCombPer, datPrimerDiaAbierto, tipoProceso);
	}

	/**
	 * Resets every forecast row of the given period to the period's full quantity, user and a
	 * fresh timestamp. The value is not split by group: a period of 5 with two groups leaves 5 on
	 * both rows.
	 */
	private void updateCencmbConsPrevistoNom(CenRqHeaderData objHeader,
			CencmbPeticCombPer objCencmbPeticCombPer) throws Exception {

		String strWhere = null;

		List listConsPrevistoNom = null;
		CencmbConsPrevistoNom objCencmbConsPrevistoNom = null;

		// Obtengo los consumos previstos en nominacion del periodo entrante
		strWhere = "N_PETIC_COMB_PER = "
				+ objCencmbPeticCombPer.getNPeticCombPer();

		listConsPrevistoNom = CencmbConsPrevistoNom.search(
				objHeader.getConn(), strWhere, "");

		// An empty search result leaves the loop with nothing to update.
		long sizeCons = listConsPrevistoNom.size();

		for ( int k = 0; k < sizeCons; k++){

			objCencmbConsPrevistoNom = (CencmbConsPrevistoNom) listConsPrevistoNom.get(k);

			objCencmbConsPrevistoNom.setValorNominado(objCencmbPeticCombPer.getCantidad());
			objCencmbConsPrevistoNom.setNUsuario(objCencmbPeticCombPer.getNUsuario());
			objCencmbConsPrevistoNom.setFecHorActExtended(new Date(new java.util.Date().getTime()));

			// Actualizamos el ConsPrevistoNom
			objCencmbConsPrevistoNom.update(objHeader.getConn());
		}
	}
	/**
	 * Ajusta una nominación existente y registra una nueva versión.
	 * 
	 * @param header
	 * @param cmbPeticionesComb
	 * @param cantidadNominar
	 * @param codUnidad
	 * @param term
	 * @param objContSolicitudes
	 * @param objContratos
	 * @param listObjPeticCombPer -
	 *            Entrada de CencmbPeticCombPer.
	 * @param datPrimerDiaAbierto
	 * @param tipoProceso -
	 *            Tipo de proceso; "RGN" para regularización de nominación.
	 * @throws Exception
	 */
	private void ajustNomination(CenRqHeaderData header,
			CencmbPeticionesComb cmbPeticionesComb, double cantidadNominar,
			long codUnidad, String term,
			CencmbContSolicitudes objContSolicitudes,
			CencmbContratos objContratos, List listObjPeticCombPer,
			Date datPrimerDiaAbierto, String tipoProceso) throws Exception {

		// One timestamp for the state change, the history record, the period rows and the
		// nomination's last update.
		Date fecHorAct = new Date(new java.util.Date().getTime());

		// Periodicidad y detalle de la solicitud.
		String detallePeriodos = objContSolicitudes.getCodTipoPerDetall();
		String strPeriodicidad = objContSolicitudes.getCodTipoPerInc();
		// The period count feeds the hourly split below; it follows the same rules as in
		// insertQuantity.
		int numPeriodos = new Long(objContSolicitudes.getNumPerIncluidos())
				.intValue();

		long lVersion = 0;
		boolean booResult = false;

		this.initConsts(header);
		CenBdiSearchUserInfoData objCenBdiSearchUserInfoData = CenBdiSearchUserInfoHelper
				.getUserInfoByModule(header.getUser().getId(), CenCmbAjustMassNominar.CMB_MODULE);
		// The adjustment counter rises only when the company parameter ACTIVATE_COUNT_OF_ADJUSTS
		// is "S" and the current state is not "NUE". The check runs before the state is changed
		// below; for example, a CER nomination goes from 2 adjustments to 3.
		if (CenCmbParamFuncComb.getParamStringByCompany(header.getConn(),
				new Long(objCenBdiSearchUserInfoData.getCodEmpresa()),
				"ACTIVATE_COUNT_OF_ADJUSTS",
				header.getErrBundle()).equals("S")
				&& !cmbPeticionesComb.getCodEstado().equals("NUE")) {
			cmbPeticionesComb.setNumAjustes(cmbPeticionesComb.getNumAjustes() + 1);
		}

		// Changes are made in memory first; the nomination row is written only at the end, after
		// the new version number is known.
		cmbPeticionesComb.setCantidadTotal(cantidadNominar); 				// cantidadTotal
		cmbPeticionesComb.setCodUnidad(codUnidad);
		cmbPeticionesComb.setCodTermEn(term); 									// termenerg
		cmbPeticionesComb.setTipoSolicitud("NOM");

		if (tipoProceso.equals("RGN")) {

			// Regularization closes the nomination in state CER and records that state in the
			// state history. A failed history write aborts with ErrorRegisteringHistorics.
			cmbPeticionesComb.setCodEstado("CER");

			// Guardamos el estado en el historico de estados
			booResult = CenCmbSaveHistoric.saveHistoric(Pool.getInstance(),
					header.getConn(),
					"NOM",
					"CER",
					fecHorAct, // Fecha de actualización.
					CenCmbError.getString(header.getErrBundle(),
							"InfoHistoricNominationRegularization"), // Descripción.
					cmbPeticionesComb.getNPeticionesComb(), // Id Nominación.
					header.getUser().getId()); // Usuario.
			if (!booResult) {
				throw new BusinessRuleException(CenCmbError.getString(
						header.getErrBundle(), "ErrorRegisteringHistorics"),
						1);
			}
		} else {

			// Any other process type puts the nomination back to NUE.
			cmbPeticionesComb.setCodEstado("NUE"); // Estado inicial de cualquier Nominación.

			// Copiar los datos actuales de la nominación para registrarlos como histórico.
			new CenCmbModifyDetailRequestFuel().historicalRegister(cmbPeticionesComb.getNPeticionesComb(), header.getUser().getId(),"adjust",0,header.getConn(), 
							Pool.getInstance(), header.getErrBundle(), "NOM", false);

		}

		// Set on both paths, so the state change date always matches this adjustment.
		cmbPeticionesComb.setFecCambioEstado(fecHorAct); // Fecha del cambio de estado.

		// Borramos los informes de esta nominación

		String strWhere = "N_PETICIONES_COMB="
				+ cmbPeticionesComb.getNPeticionesComb();
		// Every CencmbPeticionesCombInfo row linked to this nomination is deleted on the header's
		// connection.
		List listReports = CencmbPeticionesCombInfo.search(header.getConn(),
				strWhere, null);
		for (int j = 0; j < listReports.size(); j++) {

			CencmbPeticionesCombInfo report = (CencmbPeticionesCombInfo) listReports
					.get(j);

			report.delete(header.getConn());
		}

		cmbPeticionesComb.setNUsuario(header.getUser().getId()); // programd
		cmbPeticionesComb.setFecHorActExtended(fecHorAct); // fecact
		CencmbPeticCombPer cmbPeticCombPer;
		double subCantidad;

		// Without an input list, the current period rows (those with no N_PETIC_COMB_VERSION) are
		// reloaded. Each one's quantity is recomputed with the split rules of insertQuantity: per
		// period when hourly in both with 24 or fewer periods, divided by 24 for hourly detail,
		// and the full quantity otherwise.
		if (listObjPeticCombPer == null) {

			// Buscamos los detalles previstos actualizados
			List listPeticCombPer = CencmbPeticCombPer
					.search(
							header.getConn(),
							"N_PETICIONES_COMB="
									+ cmbPeticionesComb.getNPeticionesComb()
									+ " AND N_PETIC_COMB_VERSION IS NULL",
							"");
			
			for (int indexVector = 0; indexVector < listPeticCombPer.size(); indexVector++) {

				cmbPeticCombPer = (CencmbPeticCombPer) listPeticCombPer.get(indexVector);

				if (detallePeriodos
						.equals(CenCmbAjustMassNominar.strPeriodHor)
						&& strPeriodicidad
								.equals(CenCmbAjustMassNominar.strPeriodHor)
						&& numPeriodos <= 24) {
					subCantidad = cantidadNominar / numPeriodos;
				} else if (detallePeriodos
						.equals(CenCmbAjustMassNominar.strPeriodNotSet)) {
					subCantidad = cantidadNominar;
				} else {
					subCantidad = cantidadNominar;
					if (detallePeriodos
							.equals(CenCmbAjustMassNominar.strPeriodHor)) {

						subCantidad = cantidadNominar / 24;

					}
				}

				cmbPeticCombPer.setCantidad(subCantidad); 							// cantidad
				// Each period row's version goes up by one on every adjustment, and its forecast
				// rows are then reset to the new quantity.
				cmbPeticCombPer.setCodVersion(cmbPeticCombPer.getCodVersion() + 1); // codversion
				cmbPeticCombPer.setNUsuario(header.getUser().getId()); 				// programd
				cmbPeticCombPer.setFecHorActExtended(fecHorAct); 					// fecact

				cmbPeticCombPer.update(header.getConn());
				updateCencmbConsPrevistoNom(header, cmbPeticCombPer);
			}

		} else {

			// Actualizamos las entradas CencmbPeticCombPer con el vector de
			// entrada de CencmbPeticCombPer que se le ha pasado.
			CencmbPeticCombPer petic;
			// With an input list, each row is read fresh by id and only its quantity is taken from
			// the input; version, user and time are set here.
			for (int i = 0; i < listObjPeticCombPer.size(); i++) {

				petic = (CencmbPeticCombPer) listObjPeticCombPer.get(i);

				cmbPeticCombPer = CencmbPeticCombPer.read(header.getConn(),
						petic.getNPeticCombPer());

				cmbPeticCombPer.setCantidad(petic.getCantidad()); 					// cantidad
				cmbPeticCombPer.setCodVersion(cmbPeticCombPer.getCodVersion() + 1); // codversion
				cmbPeticCombPer.setNUsuario(header.getUser().getId()); 				// programd
				cmbPeticCombPer.setFecHorActExtended(fecHorAct); 					// fecact

				cmbPeticCombPer.update(header.getConn());
				updateCencmbConsPrevistoNom(header, cmbPeticCombPer);
			}
		}

		// Registramos la versión.
		String strProceso = "";
		String strObservaciones = CenCmbError.getString(header.getErrBundle(),
				"InfoHistoricNominationAdjust");
		
		// The process type is stored with the version, so a regularization version carries "RGN".
		strProceso = tipoProceso;

		// insertPeticCombVersion returns the version number that is stored on the nomination
		// before the final update.
		lVersion = CenCmbModifyDetailRequestFuel.insertPeticCombVersion(
				cmbPeticionesComb, strObservaciones, strProceso, header
						.getErrBundle(), header.getConn(), datPrimerDiaAbierto);

		cmbPeticionesComb.setCodVersion(lVersion); // versión

		// Writes the state, quantity, counters and version in one update on the header's
		// connection.
		cmbPeticionesComb.update(header.getConn());

		// Actualizar el contrato en la unidad de suministro. Sólo en caso de
		// que ésta
		// esté en un contrato que se gestiona individualmente.

		long nUnidadSumin = cmbPeticionesComb.getNUnidadSumin();

		if (nUnidadSumin != 0) {
			// As in ajustMassNominations, only a unit whose contract is not managed by grouping
			// gets the request contract stored on it.
			if (!Objects.equals(objContratos.getTipoGestion(), CenCmbAjustMassNominar.strAgrup)) {

				CencmbUnidadSumin cmbUnidadSumin = CencmbUnidadSumin.read(header.getConn(), nUnidadSumin);

				if (cmbPeticionesComb == null) {
					throw new CenBusinessRuleException(
							CenCmbAjustMassNominar.ERROR_BUSSINES_CODE,
							"ErrorRegisterNotFoundInDatabase",
							header.getErrBundle().getString(
									"ErrorRegisterNotFoundInDatabase"));
				}

				// The unit change is written on the same connection, so it shares the fate of the
				// rest of the adjustment.
				cmbUnidadSumin.setNContSolicitudes(objContSolicitudes.getNContSolicitudes()); 	// contsolic

				cmbUnidadSumin.update(header.getConn());
			}
		}
	}

	
	
}
