package com.cydenex.ocen.mam.measures.domain;

import com.cydenex.ocen.domain.CenMamStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.mam.common.domain.CenMamShared;
import com.cydenex.ocen.mam.measures.persistence.CenmamMeaConsumptionQuality;
import com.cydenex.ocen.mam.measures.servlets.CenMamMeasuresConsumptionQualityResultDOMImpl;
import com.cydenex.ocen.mam.measures.servlets.ICenMamMeasuresConsumptionQualityRequest;
import com.cydenex.ocen.mam.measures.servlets.ICenMamMeasuresConsumptionQualityResult;
import com.cydenex.ocen.mam.measures.servlets.ICenMamMeasuresConsumptionQualityResult.Global;
import com.cydenex.ocen.mam.measures.servlets.ICenMamMeasuresConsumptionQualityResult.Global.ListaCalidades;
import com.cydenex.ocen.mam.measures.servlets.ICenMamMeasuresConsumptionQualityResult.Global.ListaCalidades.Calidad;
import com.cydenex.ocen.mam.measures.servlets.ICenMamMeasuresConsumptionQualityResult.Global.ListaConsumos;
import com.cydenex.ocen.mam.measures.servlets.ICenMamMeasuresConsumptionQualityResult.Global.ListaConsumos.Consumo;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.ObjectAnalyzer;
import com.cydenex.ocen.util.String_helper;

import isf.db.Pool;
import isf.domain.gcqs.GcqsQuerySystem;
import isf.persistence.SQLLanguageHelper;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.util.GcqsQuerySystemException;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;

/**
 * Builds the consumption and quality lists for a central and group over a date range. It reads the
 * configured measures and their values from BDI and MAM through one pooled connection.
 */
public class CenMamMeasuresConsumptionQualityService extends CenMamStandardService {

	private static final int _INPUT = 0;

	private static final int _ERROR_BUSSINES_CODE = -100;

	private static final String _INVALID_XML_FORMAT = "InvalidXMLFormat";

	private static final String _CANT_MAKE_ACTION_IN_TABLE = "CantMakeTheActionInTable";
	private static final String _ERROR_QUERY_SYSTEM = "ErrorQuerySystem";

	private static final String CLASS_NAME = "CenMamMeasuresConsumptionQualityService";

	/**
	 * String representation of this object and its elements.
	 * 
	 * @return String representation.
	 */
	public String toString() {
		return ObjectAnalyzer.toString(this, false, true);
	}

	protected void executeBusiness(ExecuteObject object)
			throws CenBusinessRuleException {
		executeBusinessImpl(object);
	}

	private void executeBusinessImpl(ExecuteObject object)
			throws CenBusinessRuleException {

		ICenMamMeasuresConsumptionQualityRequest request;
		request = (ICenMamMeasuresConsumptionQualityRequest) object.getRequest();

		Connection conn = null;
		try {
			Pool dbPool = null;
			CenRqHeaderData rqHeader = null;

			// Get a pool connection
			dbPool = Pool.getInstance();
			conn = dbPool.getConnection("dbcenmam", CLASS_NAME);
			// With autocommit off, every read made for this request runs in one transaction on
			// this connection.
			conn.setAutoCommit(false);

			rqHeader = new CenRqHeaderData();
			rqHeader.setConn(conn);
			rqHeader.setCountry(object.getRequest().getCountry());
			rqHeader.setErrBundle(object.getBundle());
			rqHeader.setLanguage(object.getRequest().getLanguage());
			rqHeader.setProfile(object.getRequest().getProfile());
			rqHeader.setUser(object.getRequest().getUser());
			rqHeader.setSessionId(object.getRequest().getSessionId());

			// Calls the actions
			ICenMamMeasuresConsumptionQualityResult result = null;
			// Execute the business action
			if (request != null) {
				// A null request leaves result null. That null is stored as the business object
				// and is what getResult returns.
				result = getMeasuresConsumptionQuality(rqHeader, request);
			}

			// Set the result of the action.
			object.setBusinessObject(result);

		} catch (InvalidRequest e) {
			e.printStackTrace();
			String key = _INVALID_XML_FORMAT;
			// The input-format message is filled with _INPUT (0) as its argument, while the
			// result-side message below is used unformatted. Every branch throws the exception that
			// Exception_helper builds with code -100 and its bundle key.
			String message = String_helper.format(object
					.getBundleValue(_INVALID_XML_FORMAT),
					new Integer(_INPUT));
			// Convert the exception
			throw Exception_helper.convertToCenBusinessRuleException(e,
					_ERROR_BUSSINES_CODE, key, message);
		} catch (InvalidResult e) {
			e.printStackTrace();
			String key = _INVALID_XML_FORMAT;
			String message = object
					.getBundleValue(_INVALID_XML_FORMAT);
			// Convert the exception
			throw Exception_helper.convertToCenBusinessRuleException(e,
					_ERROR_BUSSINES_CODE, key, message);
		} catch (SQLException e) {
			e.printStackTrace();
			String key = _CANT_MAKE_ACTION_IN_TABLE;
			String message = String_helper
					.format(object.getBundleValue(key), new Integer(_INPUT));
			// Convert the exception
			throw Exception_helper.convertToCenBusinessRuleException(e,
					_ERROR_BUSSINES_CODE, key, message);
		} catch (GcqsQuerySystemException e) {
			e.printStackTrace();
			String key = _ERROR_QUERY_SYSTEM;
			String message = object
					.getBundleValue(_ERROR_QUERY_SYSTEM);
			// Convert the exception
			throw Exception_helper.convertToCenBusinessRuleException(e,
					_ERROR_BUSSINES_CODE, key, message);
		} finally {
			// The pool connection taken above goes back under the same profile and name.
			if (conn != null) {
				Pool.getInstance().freeConnection("dbcenmam", CLASS_NAME, conn);
			}
		}

	}

	/***
	 * Retorna las Mediciones de Consumo y de Calidad asi como los resultados de
	 * su calculo
	 * 
	 * El resultado se compone de una lista con TODAS las medidas Mediciones de
	 * consumo y calidad. Estas medidas llevaran su TIPO y su CLASE Por ejemplo,
	 * en la lista , aparecera una linea con tipo Consumo y con Clase BDI para
	 * cada medida de Consumo que se haya obtenido su calculo y una linea pero
	 * con tipo Consumo y con Clase MAM si se hubiera realizado el calculo para
	 * esa medida.
	 * 
	 * Si queremos que aparezcan en la lista primero las medidas de calidad y
	 * despues las de consumo, esto se tiene que realizar en su visualizacion en
	 * los difetentes formularios de la nueva web.
	 * 
	 * Ejemplo Tipo Calidad y clase BDI 1 Tipo Consumo y Calsse BDI 2 Tipo
	 * calidad y clase MAI 1 Tipo calidad y Clase MAI 2
	 * 
	 * Proceso: - Buscar las medidas de Consumo a calcular (CENMAM_MEA_MEASURE
	 * con measure_type = 0 y Class = 0 (BDI) - Buscar las medidas de Consumo a
	 * calcular (CENMAM_MEA_MEASURE con measure_type = 0 y Class = 1 (MAM) -
	 * Buscar las medidas de Calidad a calcular (CENMAM_MEA_MEASURE con
	 * measure_type = 1 y Class = 0 (BDI) - Buscar las medidas de Calidad a
	 * calcular (CENMAM_MEA_MEASURE CON measure_type = 1 y Class = 1 (MAM)
	 * 
	 * @param rqHeader -
	 *            Cabecera de la transaccion
	 * @param request -
	 *            Peticion XML
	 * @return Error o informacion de respuesta
	 * @throws InvalidResult
	 * @throws SQLException
	 * @throws InvalidRequest
	 * @throws CenBusinessRuleException
	 * @throws GcqsQuerySystemException 
	 */
	private static ICenMamMeasuresConsumptionQualityResult getMeasuresConsumptionQuality(
			CenRqHeaderData rqHeader, ICenMamMeasuresConsumptionQualityRequest request)
			throws InvalidResult, SQLException, InvalidRequest,
			CenBusinessRuleException, GcqsQuerySystemException {
		// Log.
		Log log = Log.getInstance();
	
		// result que se retornara
		ICenMamMeasuresConsumptionQualityResult result = new CenMamMeasuresConsumptionQualityResultDOMImpl();
	
		// Global
		Global global = new Global();
	
		// Lista de medidas
		List<CenmamMeaConsumptionQuality> lstMedidas = null;
	
		// Mapa de informacion de mediciones con idMedida (BDI)
		// Este mapa solo contendra valores en la fecha (o entre intervalo de
		// fecha) correspondiente
		// al periodo
		HashMap<Long, List<CenMamInfoBdm>> hValuesBdi = null;
	
		// Mapa de informacion de mediciones con idMedida (MAM)
		// Este mapa solo contendra valores en la fecha (o entre intervalo de
		// fecha) correspondiente
		// al periodo
		HashMap<Long, List<CenMamInfoMeasurement>> hValuesMam = null;
	
		// There are four passes in fixed order: consumption BDI, consumption MAM, quality BDI,
		// quality MAM. Within each output list the BDI rows therefore come before the MAM rows,
		// and rows for one measure stay together in configuration order.
		log.trace("BEGIN getMeasuresConsumptionQuality");
		/************************************************************************
		 * PASO 1: RECUPERAR INFORMACION NECESARIA PARA PROCESO
		 */
		// Parametros de entrada
		// Obtenemos los datos de la peticion XML
		String codCentral = request.getGlobal().getCentral();
		String codGrupo = request.getGlobal().getGrupo();
		Date fechaDesde = request.getGlobal().getFechaDesde();
		Date fechaHasta = request.getGlobal().getFechaHasta();
	
		// Asignamos listas que apareceran en al respuesta
		ListaConsumos listConsumos = new ListaConsumos();
		// Both lists are created up front and always set on global, possibly empty, whatever the
		// passes find.
		ListaCalidades listCalidades = new ListaCalidades();
	
		// Cargamos las constantes.
		loadConstants();
	
		/************************************************************************
		 * PASO 2: Recuperar informacion de la configuracion de las medidas que
		 * es de tipo CONSUMO
		 * 
		 * Solo recuperaremos las medidas marcadas en el sistema como MEASURE_TYPE
		 * = 0 (ocurre si queremos sacar listados de medidas de consumo medidas
		 * en BDI) MEASURE_CLASS = 0 (BDI) MEASURE_TYPE = 1 (ocurre si queremos
		 * sacar listados de medidas de consumo medidas en MAM) MEASURE_CLASS = 1
		 * (MAM)
		 */
	
		// Recuperamos las mediciones configuradas en base de datos del tipo
		// CONSUMO y CLASE = 0 (BDI)
		lstMedidas = getConfigMeasuresConsumptionQuality(rqHeader.getConn(),
				codCentral, codGrupo, measureConsumo, measureBdi);
	
		// The lookup above uses type and class codes that loadConstants has just refreshed from
		// CenMamShared, so that call must stay before the first lookup. An empty configuration
		// skips the value query, so BDI is never asked for zero measures.
		if (!lstMedidas.isEmpty()) {
			/************************************************************************
			 * PASO 3: Consultar valores de medidas BDI.
			 */
			// Realizamos la consulta de valores en BDI
			hValuesBdi = getMeasurementsBdi(rqHeader, fechaDesde, fechaHasta,
					lstMedidas);
			/************************************************************************
			 * PASO 4: Obtener y montar informacion BDI para consumo.
			 */
			getMeasurementsConsumptionBdi(listConsumos, lstMedidas, hValuesBdi);
		}
	
		// Recuperamos las mediciones configuradas en base de datos del tipo
		// CONSUMO y CLASE = 1 (MAM)
		lstMedidas = getConfigMeasuresConsumptionQuality(rqHeader.getConn(),
				codCentral, codGrupo, measureConsumo, measureMam);
	
		// hValuesBdi and hValuesMam are replaced on each pass. Each builder only sees the values
		// fetched for the measure list of its own type and class.
		if (!lstMedidas.isEmpty()) {
			/************************************************************************
			 * PASO 3: Consultar valores de medidas MAM.
			 */
			// Realizamos la consulta de valores en MAM
			hValuesMam = getMeasurementsMam(rqHeader, fechaDesde, fechaHasta,
					lstMedidas);
			/************************************************************************
			 * PASO 4: Obtener y montar informacion MAM para consumo.
			 */
			getMeasurementsConsumptionMam(listConsumos, lstMedidas, hValuesMam);
		}
	
		/************************************************************************
		 * PASO 2: Recuperar informacion de la configuracion de las medidas que
		 * es de tipo CALIDAD
		 * 
		 * Solo recuperaremos las medidas marcadas en el sistema como MEASURE_TYPE
		 * = 0 (ocurre si queremos sacar listados de medidas de consumo medidas
		 * en BDI) MEASURE_CLASS = 0 (BDI) MEASURE_TYPE = 1 (ocurre si queremos
		 * sacar listados de medidas de consumo medidas en MAM) MEASURE_CLASS = 1
		 * (MAM)
		 */
	
		// Recuperamos las mediciones configuradas en base de datos del tipo
		// CALIDAD y CLASE = 0 (BDI)
		lstMedidas = getConfigMeasuresConsumptionQuality(rqHeader.getConn(),
				codCentral, codGrupo, measureCalidad, measureBdi);
	
		if (!lstMedidas.isEmpty()) {
			/************************************************************************
			 * PASO 3: Consultar valores de medidas BDI.
			 */
			// Realizamos la consulta de valores en BDI
			hValuesBdi = getMeasurementsBdi(rqHeader, fechaDesde, fechaHasta,
					lstMedidas);
			/************************************************************************
			 * PASO 4: Obtener y montar informacion BDI para calidad.
			 */
			getMeasurementsQualityBdi(listCalidades, lstMedidas, hValuesBdi);
		}
	
		// Recuperamos las mediciones configuradas en base de datos del tipo
		// CALIDAD y CLASE = 1 (MAM)
		lstMedidas = getConfigMeasuresConsumptionQuality(rqHeader.getConn(),
				codCentral, codGrupo, measureCalidad, measureMam);
	
		if (!lstMedidas.isEmpty()) {
			/************************************************************************
			 * PASO 3: Consultar valores de medidas MAM.
			 */
			// Realizamos la consulta de valores en MAM
			hValuesMam = getMeasurementsMam(rqHeader, fechaDesde, fechaHasta,
					lstMedidas);
			/************************************************************************
			 * PASO 4: Obtener y montar informacion MAM para Calidad.
			 */
			getMeasurementsQualityMam(listCalidades, lstMedidas, hValuesMam);
		}
	
		global.setListaConsumos(listConsumos);
		global.setListaCalidades(listCalidades);
	
		// Fijamos los datos globales a la respuesta
		result.setGlobal(global);
	
		log.trace("END getMeasuresConsumptionQuality");
		return result;
	}

	/***
	 * Obtenemos la informacion de las mediciones BDI de Consumo (sin validacion)
	 * 
	 * @param listConsumos -
	 *            Salida de la informacion con medidas
	 * @param listMedidas -
	 *            Las medidas que tienen mediciones
	 * @param hValues -
	 *            Las mediciones BDM
	 * @throws InvalidResult
	 */
	private static void getMeasurementsConsumptionBdi(
			ListaConsumos listConsumos,
			List<CenmamMeaConsumptionQuality> listMedidas,
			HashMap<Long, List<CenMamInfoBdm>> hValues)
			throws InvalidResult {

		// Recorremos toda la configuracion de medidas
		for (CenmamMeaConsumptionQuality medida : listMedidas) {
			// Si existe informacion en BDI para esa medida
			if (hValues.containsKey(medida.getIdMeasure())) {
				// Obtenemos la lista de mediciones
				List<CenMamInfoBdm> listMamInfoBdm = hValues.get(medida
						.getIdMeasure());

				// A BDI value has no MAM record behind it, so the row is filled with constants:
				// lock 1, the validated code, consolidated, not recalculated, measurement id 0 and
				// empty remarks. Class, description and order come from the configuration, not
				// from the value.
				for (CenMamInfoBdm mamInfoBdm : listMamInfoBdm) {

					// Medida de consumo.
				
					Consumo consumo = new Consumo();
					consumo.setClase(medida.getMeasureClass());
					consumo.setCodMedida(medida.getIdMeasure());
					consumo.setDesMedida(medida.getDescriptionColumn());
					consumo.setOrden(medida.getOrderColumn());
					consumo.setOptimistLock(1L);
					consumo.setObservaciones("");
					consumo.setIdValidacion(measureValidated);
					consumo.setConsolidada(measureConsolidated);
					consumo.setRecalculo(measureNoRecalculation);
					consumo.setFecha(mamInfoBdm.getMeasurementDate());
					consumo.setValorMedida(mamInfoBdm.getValue());
					// El ID de medicion se utiliza para validaciones.
					// en BDM no ser bloquea la informacion.
					consumo.setIdMedicion(0L);
					listConsumos.addConsumo(consumo);
				}
			}
		}
	}

	/***
	 * Obtenemos la informacion de las mediciones MAM de Consumo
	 * 
	 * @param listConsumos -
	 *            Salida de la informacion con medidas
	 * @param listMedidas -
	 *            Las medidas que tienen mediciones
	 * @param hValues -
	 *            Las mediciones MAM
	 * @throws InvalidResult
	 */
	private static void getMeasurementsConsumptionMam(
			ListaConsumos listConsumos,
			List<CenmamMeaConsumptionQuality> listMedidas,
			HashMap<Long, List<CenMamInfoMeasurement>> hValues)
			throws InvalidResult {

		// Recorremos toda la configuracion de medidas
		for (CenmamMeaConsumptionQuality medida : listMedidas) {

			
			// Si existe informacion en MAM para esa medida
			if (hValues.containsKey(medida.getIdMeasure())) {
				// Obtenemos la lista de mediciones
				List<CenMamInfoMeasurement> listMeasurement = hValues
						.get(medida.getIdMeasure());

				// MAM rows carry the stored record's own id, optimistic lock, validation code and
				// remarks. The value shown is CORRECTED_VALUE; the raw VALUE read into the
				// measurement is not copied to the output.
				for (CenMamInfoMeasurement measurement : listMeasurement) {
					// Medida de consumo.
					Consumo consumo = new Consumo();
					consumo.setClase(medida.getMeasureClass());
				
					consumo.setCodMedida(medida.getIdMeasure());
					consumo.setDesMedida(medida.getDescriptionColumn());
					consumo.setOrden(medida.getOrderColumn());
					consumo.setIdMedicion(measurement.getId_measurements());
					consumo.setFecha(measurement.getDateMeasurement());
					consumo.setValorMedida(measurement.getCorrectedValue());
					consumo.setOptimistLock(measurement.getOptimist_lock());
					consumo.setObservaciones(measurement.getDescription());
					consumo.setIdValidacion(measurement.getValidationCode());
					// The booleans become measureConsolidated/measureNoConsolidated and
					// measureRecalculation/measureNoRecalculation. loadConstants never reloads
					// these codes, so they are always 1 and 0.
					consumo.setConsolidada(measurement.isConsolidate() ? measureConsolidated
							: measureNoConsolidated);
					consumo.setRecalculo(measurement.isRecalculated() ? measureRecalculation
							: measureNoRecalculation);
					listConsumos.addConsumo(consumo);
				}
			}
		}
	}

	/***
	 * Obtenemos la informacion de Medidas de calidad(sin validar) de BDM y la
	 * montamos en la salida
	 * 
	 * @param listCalidades
	 *            Salida de mediciones
	 * @param listMedidas -
	 *            Las medidas que tienen mediciones por calcular
	 * @param hValues -
	 *            Mediciones de BDM
	 */
	private static void getMeasurementsQualityBdi(
			ListaCalidades listCalidades,
			List<CenmamMeaConsumptionQuality> listMedidas,
			HashMap<Long, List<CenMamInfoBdm>> hValues) throws InvalidResult {

		// Recorremos toda la configuracion de medidas
		for (CenmamMeaConsumptionQuality medida : listMedidas) {
			// Si existe informacion en BDI para esa medida
			if (hValues.containsKey(medida.getIdMeasure())) {
				// Obtenemos la lista de mediciones
				List<CenMamInfoBdm> listMamInfoBdm = hValues.get(medida
						.getIdMeasure());

				// Same constant defaults as the BDI consumption rows, added to the quality list
				// instead.
				for (CenMamInfoBdm mamInfoBdm : listMamInfoBdm) {

					// Medida de calidad.
					Calidad calidad = new Calidad();
					calidad.setClase(medida.getMeasureClass());
					calidad.setCodMedida(medida.getIdMeasure());
					calidad.setDesMedida(medida.getDescriptionColumn());
					calidad.setOrden(medida.getOrderColumn());
					calidad.setOptimistLock(1L);
					calidad.setObservaciones("");
					calidad.setIdValidacion(measureValidated);
					calidad.setConsolidada(measureConsolidated);
					calidad.setRecalculo(measureNoRecalculation);
					calidad.setFecha(mamInfoBdm.getMeasurementDate());
					calidad.setValorMedida(mamInfoBdm.getValue());
					// El ID de medicion se utiliza para validaciones.
					// en BDM no se bloquea la informacion.
					calidad.setIdMedicion(0L);
					listCalidades.addCalidad(calidad);
				}
			}
		}
	}

	/***
	 * Obtenemos la informacion de medidas de calidad de MAM
	 * 
	 * @param listCalidades
	 *            Salida de mediciones
	 * @param listMedidas -
	 *            Las medidas que tienen mediciones por calcular
	 * @param hValues -
	 *            Las mediciones MAM
	 */
	private static void getMeasurementsQualityMam(
			ListaCalidades listCalidades,
			List<CenmamMeaConsumptionQuality> listMedidas,
			HashMap<Long, List<CenMamInfoMeasurement>> hValues)
			throws InvalidResult {

		// Recorremos toda la configuracion de medidas
		for (CenmamMeaConsumptionQuality medida : listMedidas) {
			// Si existe informacion en MAM para esa medida
			if (hValues.containsKey(medida.getIdMeasure())) {
				// Obtenemos la lista de mediciones
				List<CenMamInfoMeasurement> listMeasurement = hValues
						.get(medida.getIdMeasure());

				// Same mapping as the MAM consumption rows, added to the quality list instead.
				for (CenMamInfoMeasurement measurement : listMeasurement) {

					// Medida de calidad.
					Calidad calidad = new Calidad();
					calidad.setClase(medida.getMeasureClass());
					calidad.setCodMedida(medida.getIdMeasure());
					calidad.setDesMedida(medida.getDescriptionColumn());
					calidad.setOrden(medida.getOrderColumn());
					calidad.setIdMedicion(measurement.getId_measurements());
					calidad.setFecha(measurement.getDateMeasurement());
					calidad.setValorMedida(measurement.getCorrectedValue());
					calidad.setOptimistLock(measurement.getOptimist_lock());
					calidad.setObservaciones(measurement.getDescription());
					calidad.setIdValidacion(measurement.getValidationCode());
					calidad.setConsolidada(measurement.isConsolidate() ? measureConsolidated
							: measureNoConsolidated);
					calidad
							.setRecalculo(measurement.isRecalculated() ? measureRecalculation
									: measureNoRecalculation);
					listCalidades.addCalidad(calidad);
				}
			}
		}
	}

	/***
	 * Obtenemos las mediciones de BDI en el periodo de fecha informado
	 * 
	 * @param header -
	 *            Cabecera de la transaccion
	 * @param fechaDesde -
	 *            Fecha desde
	 * @param fechaHasta -
	 *            Fecha hasta
	 * @param listMedidas -
	 *            Lista de medidas a obtener sus mediciones
	 * @return Mapa de mediciones
	 * @throws CenBusinessRuleException
	 */
	private static HashMap<Long, List<CenMamInfoBdm>> getMeasurementsBdi(
			CenRqHeaderData header, Date fechaDesde, Date fechaHasta,
			List<CenmamMeaConsumptionQuality> listMedidas)
			throws CenBusinessRuleException {
		// Log.
		Log log = Log.getInstance();

		List vAux = null;
		java.sql.Date dateEnd = null;
		CenMamInfoBdm oInfoValue = null;
		// Vector con las mediciones recuperadas
		List vecMeaVal = new Vector();
		// Vector con las fechas de inicio de la consulta
		List vecDatesStart = new Vector();
		// Mapa de informacion de mediciones con idMedida (BDI)
		// Este mapa solo contendra valores en la fecha (o entre intervalo de
		// fecha) correspondiente
		// al periodo
		HashMap<Long, List<CenMamInfoBdm>> hValues = new HashMap<Long, List<CenMamInfoBdm>>();

		log.trace("BEGIN getMeasurementsBdi");

		// La fecha de fin se obtiene del rango
		dateEnd = new java.sql.Date(fechaHasta.getTime());

		// Recuperamos los valores a usar como parametros
		vAux = new Vector();
		// readMeasureValue takes parallel lists: entry i of vAux is a measure id as text, and
		// entry i of vecDatesStart is that measure's start date. Every measure gets the same
		// fechaDesde, so three measures give three ids, three equal start dates and the one shared
		// dateEnd.
		for (CenmamMeaConsumptionQuality medida : listMedidas) {
			vAux.add(Long.toString(medida.getIdMeasure()));
			vecDatesStart.add(new java.sql.Date(fechaDesde.getTime()));
		}

		// Recuperamos las mediciones del periodo informado
		vecMeaVal = new Vector();

		log.trace("Consultamos las mediciones de " + vAux.size()
				+ " medidas del " + fechaDesde + " al " + fechaHasta);
		// Values come back through vecMeaVal, which is the list passed here. Every element is then
		// read as a CenMamInfoBdm.
		CenMamInterfazBdm.readMeasureValue(vAux, vecMeaVal, vecDatesStart,
				dateEnd, header.getConn(), header.getUser(),
				header.getProfile(), header.getLanguage(), header.getCountry(),
				true);

		if (vecMeaVal != null && !vecMeaVal.isEmpty()) {
			log.trace("Se han obtenido " + vecMeaVal.size() + " mediciones...");
			//Muestra todas las mediciones obtenidas por medida
			for (int index = 0; index < vecMeaVal.size(); index++) {
			
				oInfoValue = (CenMamInfoBdm) vecMeaVal.get(index);
				String strDate = SQLLanguageHelper
						.simpleDateToFullString(oInfoValue.getMeasurementDate());
				Long measure = oInfoValue.getCodMeasure();
				Double measureValue = oInfoValue.getValue();
				
				log.trace("Medici\u00f3n obtenida " + measure + " en la fecha: " + strDate
						+ " valor: " + measureValue);
				
				// Rows are grouped by measure id in the order they are returned, so each list
				// keeps the source ordering. A measure with no rows gets no key, and the builders
				// then skip it.
				if (hValues.containsKey(measure)) {
					List<CenMamInfoBdm> listInfoBdm = hValues.get(measure);
					listInfoBdm.add(oInfoValue);
				} else {
					List<CenMamInfoBdm> listInfoBdm = new ArrayList<CenMamInfoBdm>();
					listInfoBdm.add(oInfoValue);
					hValues.put(measure, listInfoBdm);
				}
			}
		}
		log.trace("END getMeasurementsBdi");
		return hValues;
	}

	/***
	 * Obtenemos las mediciones de MAM en el periodo de fecha informado para una
	 * lista de medidas
	 * 
	 * @param header -
	 *            Cabecera de la transaccion
	 * @param fechaDesde -
	 *            Fecha desde
	 * @param fechaHasta -
	 *            Fecha hasta
	 * @param listMedidas -
	 *            Lista de medidas a obtener sus mediciones
	 * @return Mapa de mediciones
	 * @throws CenBusinessRuleException
	 * @throws GcqsQuerySystemException 
	 * @throws SQLException 
	 */
	private static HashMap<Long, List<CenMamInfoMeasurement>> getMeasurementsMam(
			CenRqHeaderData header, Date fechaDesde, Date fechaHasta,
			List<CenmamMeaConsumptionQuality> listMedidas)
			throws CenBusinessRuleException, SQLException, GcqsQuerySystemException {
		// Log.
		Log log = Log.getInstance();

		HashMap<Long, List<CenMamInfoMeasurement>> hValues = new HashMap<Long, List<CenMamInfoMeasurement>>();
		
		GcqsQuerySystem qs = null;
		Vector args = new Vector();
		Vector queryArgs = new Vector();

		ResultSet rs = null;
		
		String strMethodName = null;

		log.trace("BEGIN getMeasurementsMam");

		// Preparamos los argumentos de consulta
		strMethodName = "CENMAM_MEA_FILTER_MEASUREMENTS_CONSUM_MTD";

		// Argumentos - Tipo de periodicidad de la medida
		queryArgs.addElement(isHoraria);// tipo de medida por horas.
		// The MAM query arguments are positional: the hourly code added just above, the start
		// timestamp, the end timestamp, the daily code, the measure id array, the two-hour code
		// and the minute code. Reordering these addElement calls changes which value binds where
		// in CENMAM_MEA_FILTER_MEASUREMENTS_CONSUM_MTD. Timestamps go in as Timestamp.toString
		// text, in the form yyyy-mm-dd hh:mm:ss.f.
		queryArgs.addElement(String.valueOf(new Timestamp(fechaDesde.getTime())));
		queryArgs.addElement(String.valueOf(new Timestamp(fechaHasta.getTime())));
		queryArgs.addElement(isDiaria);
		
		// Pasamos las medidas a argumentos de la consulta
		String[] sMeasures = new String[listMedidas.size()]; 
		for (int i = 0; i < listMedidas.size(); i++) {
			sMeasures[i] = String.valueOf(listMedidas.get(i).getIdMeasure());
		}
		
		// The whole id array is a single argument, not one argument per measure. With measures 10,
		// 11 and 12 it is the one element {"10","11","12"}.
		queryArgs.addElement(sMeasures);
		
		queryArgs.addElement(isBihoraria);
		queryArgs.addElement(isMinutal);
	
		// vector de cada uno de los argumentos de la query.
		args.add(queryArgs);

		
		/***********************************************************************
		 * PASO 1: Realizar una consulta de mediciones en MAM
		 */
		qs = new GcqsQuerySystem(strMethodName, args, header.getUser()
				.getId(), header.getUser().getName(), header.getProfile()
				.getId(), header.getLanguage().getLanguageCode(), header
				.getCountry().getCountryCode());
		qs.setConnection(header.getConn());
		qs.execute();

		/***********************************************************************
		 * PASO 2: Extraer de la consulta las mediciones y anadirlas al mapa
		 */
		Vector results = qs.getResults();
		// args holds a single argument vector, so results has one entry for that query. Element 1
		// of that entry is read as the ResultSet of rows.
		Vector vQuery = (Vector) results.get(0);
		rs = (ResultSet) vQuery.get(1);

		// Recuperamos los datos de la medida
		while (rs.next()) {
			CenMamInfoMeasurement measurement = new CenMamInfoMeasurement();
			// Under JDBC, a NULL flag reads as false and a NULL number as 0, so a missing ID_CODE
			// shows up as validation code 0.
			measurement.setConsolidate(rs.getBoolean("CONSOLIDATED"));
			measurement.setCorrectedValue(rs.getDouble("CORRECTED_VALUE"));
			measurement.setDateMeasurement(new Timestamp(rs.getTimestamp(
					"MEASUREMENT_DATE").getTime()));
			measurement.setId_measurements(rs.getLong("ID_MEASUREMENT"));
			// A NULL comment becomes an empty string, which matches the empty remarks of BDI rows.
			measurement.setDescription(rs.getString("DES_COMMENT") == null ? ""
					: rs.getString("DES_COMMENT"));
			measurement.setIdMeasure(rs.getLong("ID_MEASURE"));
			measurement.setOptimist_lock(rs.getLong("OPTIMIST_LOCK"));
			measurement.setValidationCode(rs.getLong("ID_CODE"));
			measurement.setValue(rs.getDouble("VALUE"));
			measurement.setRecalculated(rs.getBoolean("VALORCORREGIDO_EN_CALCULO"));
			// Cargamos el mapa de informacion
			if (hValues.containsKey(measurement.getIdMeasure())) {
				List<CenMamInfoMeasurement> listMeasurement = hValues
						.get(measurement.getIdMeasure());
				listMeasurement.add(measurement);
			} else {
				List<CenMamInfoMeasurement> listMeasurement = new ArrayList<CenMamInfoMeasurement>();
				listMeasurement.add(measurement);
				hValues.put(measurement.getIdMeasure(), listMeasurement);
			}

		}
	
		log.trace("END getMeasurementsMam");
		return hValues;
	}

	/***
	 * Carga de los codigos de parametros.
	 * 
	 * @throws CenBusinessRuleException
	 */
	public static void loadConstants() throws CenBusinessRuleException {
		// Overwrites the static defaults on every call, reloading the periodicity codes, the
		// validated code, and the type and class codes. The consolidation and recalculation codes
		// keep their declared values. The periodicity codes stay null until the first call.
		isBihoraria = CenMamShared.getTwoHoursPeriod();
		// Periodicidad diaria
		isDiaria = CenMamShared.getPeriodicityDiaria();
		// Periodicidad horaria
		isHoraria = CenMamShared.getPeriodicityHoraria();
		 // Periodicidad minutal
		isMinutal = CenMamShared.getPeriodicityMinutal();
		// Validacion completa
		measureValidated = Long.valueOf(CenMamShared.getCvValidate());
		// Tipo de medida consumo.
		measureConsumo = CenMamShared.getMamTypeConsumptionMeasure();
		// Tipo de medida calidad
		measureCalidad = CenMamShared.getMamTypeQualityMeasure();
		// Clase de medida BDI
		measureBdi = CenMamShared.getMamClassBdiMeasure();
		// Clase de medida MAM
		measureMam = CenMamShared.getMamClassMamMeasure();

	}

	/***
	 * Se obtiene la configuracion de las medidas de consumo y calidad, a parrtir
	 * de su tipo, su clase.
	 * 
	 * @param conn
	 *            - Conexion a BD
	 * @param codCentral
	 *            - Codigo central
	 * @param codGrupo
	 *            - Codigo de grupo
	 * @param measureType
	 *            - Tipo de medida
	 * @param measureClass
	 *            - Clase de medida
	 * @return lista de medidas
	 * @throws SQLException
	 */
	private static List<CenmamMeaConsumptionQuality> getConfigMeasuresConsumptionQuality(
			Connection conn, String codCentral, String codGrupo,
			long measureType, long measureClass) throws SQLException {
		// Log.
		Log log = Log.getInstance();
		// Text codes go inside single quotes after escapeSqlLiteral, and numeric codes are
		// appended as digits. For central O'B, group G1, type 0 and class 1 this gives COD_CENTRAL
		// = 'O''B' AND COD_GRUPO = 'G1' AND MEASURE_TYPE = 0 AND MEASURE_CLASS = 1. A null code is
		// appended as the text null, giving COD_CENTRAL = 'null'.
		StringBuffer strWhere = new StringBuffer(100);
		log.trace("getConfigMeasuresConsumptionQuality - BEGIN");

		// Preparando la mascara
		strWhere.append("COD_CENTRAL = '").append(escapeSqlLiteral(codCentral))
				.append("' AND COD_GRUPO = '").append(escapeSqlLiteral(codGrupo)).append(
						"' AND MEASURE_TYPE = ").append(measureType).append(
						" AND MEASURE_CLASS = ").append(measureClass);

		log.trace("search: " + strWhere.toString());

		List<CenmamMeaConsumptionQuality> lstMedidas = CenmamMeaConsumptionQuality
				.search(conn, strWhere.toString(), "");

		log.trace("getConfigMeasuresConsumptionQuality - END");
		return lstMedidas;
	}

	// Duplica las comillas simples para usar el valor dentro de un literal SQL
	private static String escapeSqlLiteral(String value) {
		return value == null ? null : value.replace("'", "''");
	}

	/**
	 * Must be overwrite to define the result to be returned to the caller of
	 * the server. Must be implemented on the concrete class.
	 * 
	 * @param object
	 *            The ExecuteObject with the information to execute and the
	 *            result set.
	 * 
	 * @return The result.
	 * 
	 * @throws CenBusinessRuleException
	 *             If an error takes place.
	 */
	protected Result getResult(ExecuteObject object)
			throws CenBusinessRuleException {
		Result result = null;
		// Returns whatever executeBusinessImpl stored, which is null when the request was null.
		result = (Result) object.getBusinessObject();
		return result;
	}

	/***************************************************************************
	 * Constantes utilizadas en el proceso
	 * 
	 */
	// Tipo de medida consumo.
	private static long measureConsumo = 0;
	// Tipo de medida calidad
	private static long measureCalidad = 1;
	// Clase de medida BDI
	private static Long measureBdi = 0L;
	// Clase de medida MAM
	private static Long measureMam = 1L;
	/**
	 * loadConstants does not touch these four codes, so the values declared here are the ones
	 * written to responses.
	 */
	private static Long measureNoRecalculation = 0L;
	private static Long measureRecalculation = 1L;
	private static Long measureConsolidated = 1L;
	private static Long measureNoConsolidated = 0L;
	// Validacion completa
	private static Long measureValidated = 1L;

	/** The initial size of several structures. */
	protected static final int _INITIAL_SIZE = 10;

	// Tipos de periodicidad
	private static String isBihoraria = null;
	/**
	 * These are passed as MAM query arguments and are null until loadConstants runs.
	 */
	private static String isHoraria = null;
	private static String isDiaria = null;
	private static String isMinutal = null;
}
