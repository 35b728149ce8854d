/*
 * Creates quality-analysis records for fuel deliveries, delivery lots and consumptions. Each path
 * works the same way: it inserts one sample/analysis header row, then reads the parameters of a
 * quality test ordered by ORDEN and inserts one result row per parameter. That result row carries
 * the parameter's unit, read from CenbdmMedidas. For consumptions, results can be pre-filled from
 * a map whose keys are parameter codes as decimal strings and whose values are Double. That map is
 * built from contract maximums or from storage-element quality, and the humidity-factor
 * calculation is then run over the inserted rows. Every call uses the caller's connection, so all
 * rows land in whatever transaction the caller holds.
 */
package com.cydenex.ocen.combustibles.domain.common;

import com.cydenex.ocen.bdi.persistence.CenbdmMedidas;
import com.cydenex.ocen.combustibles.domain.delivery.CenCmbModifySampleAnalysisDelivery;
import com.cydenex.ocen.combustibles.domain.us.CenCmbSupplyUnitUtil;
import com.cydenex.ocen.combustibles.persistence.common.CencmbParamTestCalidad;
import com.cydenex.ocen.combustibles.persistence.consume.CencmbCalidadConsumos;
import com.cydenex.ocen.combustibles.persistence.consume.CencmbConsumos;
import com.cydenex.ocen.combustibles.persistence.consume.CencmbConsumosCombMezcla;
import com.cydenex.ocen.combustibles.persistence.consume.CencmbMuestrasConsumos;
import com.cydenex.ocen.combustibles.persistence.cont_comb.CencmbContCalidad;
import com.cydenex.ocen.combustibles.persistence.delivery.CencmbCalidadMuestras;
import com.cydenex.ocen.combustibles.persistence.delivery.CencmbCalidadResultados;
import com.cydenex.ocen.combustibles.persistence.delivery.CencmbEntregas;
import com.cydenex.ocen.combustibles.persistence.existences.CencmbCalidadExistencias;
import com.cydenex.ocen.combustibles.persistence.us.CencmbMarcosEntrega;
import com.cydenex.ocen.combustibles.persistence.us.CencmbUnidadSumin;
import com.cydenex.ocen.combustibles.util.CenCmbDate;
import com.cydenex.ocen.combustibles.util.CenCmbShared;
import com.cydenex.ocen.util.CenRqHeaderData;

import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;

/**
 * Static-only helper; the private constructor blocks instantiation, so every entry point is a
 * static method taking its connection or request header.
 */
public final class CenCmbNewAnalysis {

	private CenCmbNewAnalysis() {}

	/**
	 * Insert new analysis for the delivery
	 * 
	 * @param conn,
	 *            connection
	 * @param cmbEntregas,
	 *            delivery
	 * @param lonCodMuestra,
	 *            laboratory code
	 * @param errorBundle,
	 *            resource error bundle
	 * @param log,
	 *            log
	 * @return new analysis instance
	 */
	public static CencmbCalidadMuestras newAnalysisDelivery(Connection conn, CencmbEntregas cmbEntregas, Long lonCodMuestra,
			ResourceBundle errorBundle, Log log) throws Exception {
		// Passing a null sample code makes the full overload generate one from the delivery id and
		// version.
		return newAnalysisDelivery(conn, cmbEntregas, lonCodMuestra, null, errorBundle, log);
	}

	/**
	 * Insert new analysis and new sampling for the delivery
	 * 
	 * @param conn,
	 *            connection
	 * @param cmbEntregas,
	 *            delivery
	 * @param lonCodMuestra
	 * @param strCodeMuestra
	 * @param errorBundle,
	 *            resource error bundle
	 * @param log,
	 *            log
	 * @return new analysis instance
	 */
	public static CencmbCalidadMuestras newAnalysisDelivery(Connection conn, CencmbEntregas cmbEntregas, Long lonCodMuestra,
			String strCodeMuestra, ResourceBundle errorBundle, Log log) throws Exception {
		log.trace("START newAnalysisDelivery ");

		// Create the CencmbCalidadMuestras instance
		CencmbCalidadMuestras cmbCalidadMuestras = new CencmbCalidadMuestras();
		// The id must be allocated before the result rows are built, because each result row
		// copies getNCalidadMuestras as its link to this header.
		cmbCalidadMuestras.newId(conn);
		cmbCalidadMuestras.setNEntregas(cmbEntregas.getNEntregas());
		// A delivery without a version is treated as version 1. The weight lookup below and the
		// generated codes use this same default, so they all agree on the version.
		if (cmbEntregas.isNullCodVersion()) {
			cmbCalidadMuestras.setCodVersion(1);
		} else {
			cmbCalidadMuestras.setCodVersion(cmbEntregas.getCodVersion());
		}
		cmbCalidadMuestras.setCodLugarMuestreo("ALM");
		cmbCalidadMuestras.setTipoMuestra("NOR");
		// With no laboratory, the laboratory column stays null and the sample-weight lookup is
		// skipped entirely.
		if (lonCodMuestra == null) {
			cmbCalidadMuestras.setNullCodLaboratorio();
		} else {
			cmbCalidadMuestras.setCodLaboratorio(lonCodMuestra.longValue());

			// If the laboratory is defined, we put in cmbCalidadMuestras the
			// same peso_muestra that it was in similar entries
			List lstCalidad = CencmbCalidadMuestras.search(conn,
					"N_ENTREGAS = " + cmbEntregas.getNEntregas() + " AND COD_VERSION = "
							+ (cmbEntregas.isNullCodVersion() ? 1 : cmbEntregas.getCodVersion()) + " AND COD_LABORATORIO = "
							+ lonCodMuestra.longValue() + " AND PESO_MUESTRA IS NOT NULL", null);
			// Only the first matching row's weight is copied, and the search passes no ordering.
			// For example, delivery 10, version 1 and laboratory 5 reuse the weight of any earlier
			// sample with those values and a non-null weight. If none exists, the weight is left
			// unset.
			if (!lstCalidad.isEmpty()) {
				CencmbCalidadMuestras objMuestra = (CencmbCalidadMuestras) lstCalidad.get(0);
				cmbCalidadMuestras.setPesoMuestra(objMuestra.getPesoMuestra());
			}
		}
		// A code supplied by the caller is used as is; otherwise it is generated from the delivery
		// id, with zeros in the consumption and blend slots.
		if (strCodeMuestra == null) {
			strCodeMuestra = CenCmbModifySampleAnalysisDelivery.getNewCode("IDENTIFIER_SAMPLE_DELIVERY", null,
					cmbCalidadMuestras.getNEntregas(), 0, 0, cmbCalidadMuestras.getCodVersion(), conn, errorBundle);
		}
		cmbCalidadMuestras.setCodMuestra(strCodeMuestra);
		// The analysis code is derived from the sample code, so the sample code must be set on the
		// header before this call.
		String strCodeAnalysis = CenCmbModifySampleAnalysisDelivery.getNewCode("IDENTIFIER_ANALYSIS_DELIVERY", 
				cmbCalidadMuestras.getCodMuestra(), cmbCalidadMuestras.getNEntregas(), 0, 0, cmbCalidadMuestras.getCodVersion(), conn, errorBundle);
		cmbCalidadMuestras.setCodAnalisis(strCodeAnalysis);
		// The analysis date is the date part of the delivery timestamp, not the current time.
		cmbCalidadMuestras.setFecAnalisis(CenCmbDate.getDate(cmbEntregas.getFecHorEntregaTs()));
		cmbCalidadMuestras.setTipoAnalisis("ORD");
		cmbCalidadMuestras.setCodEjecAnalisis("LAB");
		cmbCalidadMuestras.setCodEstado("PEN");
		cmbCalidadMuestras.setNullCantPonder();
		cmbCalidadMuestras.setSeleccionada("1");
		cmbCalidadMuestras.setNUsuario(cmbEntregas.getNUsuario());
		cmbCalidadMuestras.setFecHorActExtended(new java.sql.Date(new java.util.Date().getTime()));
		// The header is inserted before its result rows, which reference its id.
		cmbCalidadMuestras.insert(conn);

		// Add a result record for each parameter
		// (CENCMB_PARAM_TEST_CALIDAD)
		// we read the CENCMB_MARCOS_ENTREGA, associated to this delivery, to
		// get the test de calidad
		CencmbMarcosEntrega cmbMarcosEntrega = CencmbMarcosEntrega.read(conn, cmbEntregas.getNMarcosEntrega());

		// The quality test comes from the delivery frame's NCodTestEnt. If the test has no
		// parameters, only the header row exists after this method.
		List listParameters = CencmbParamTestCalidad.search(conn, "N_TEST_CALIDAD = " + cmbMarcosEntrega.getNCodTestEnt(),
				"ORDEN ASC");
		for (int i = 0; i < listParameters.size(); i++) {
			CencmbParamTestCalidad cmbParamTestCalidad = (CencmbParamTestCalidad) listParameters.get(i);

			CencmbCalidadResultados cmbCalidadResultados = new CencmbCalidadResultados();
			// Each result row gets its own id and starts in state "P" with no result value,
			// waiting to be filled in later.
			cmbCalidadResultados.newId(conn);
			cmbCalidadResultados.setNCalidadMuestras(cmbCalidadMuestras.getNCalidadMuestras());
			cmbCalidadResultados.setCodParametro(cmbParamTestCalidad.getCodParametro());
			cmbCalidadResultados.setNUsuario(cmbCalidadMuestras.getNUsuario());
			cmbCalidadResultados.setFecHorActExtended(new java.sql.Date(new java.util.Date().getTime()));
			cmbCalidadResultados.setCodEstado("P");

			// The unit of measure is looked up per parameter code, so every parameter needs a
			// CenbdmMedidas entry.
			CenbdmMedidas bdmMedidas = CenbdmMedidas.read(conn, cmbParamTestCalidad.getCodParametro());
			cmbCalidadResultados.setCodUnidad(bdmMedidas.getCodUnidad());

			cmbCalidadResultados.insert(conn);
		}

		log.trace("END newAnalysisDelivery ");

		return cmbCalidadMuestras;
	}
	
	/**
	 * Insert a new analysis for the delivery lote
	 * 
	 * @param conn
	 * @param nEntregasLotes
	 * @param nMarcosEntrega
	 * @return List
	 * @throws Exception
	 */
	public static List newAnalysisLote(Connection conn, long nEntregasLotes, long nMarcosEntrega, Log log, long userId, long codVersion) throws Exception {
		// No sample header is created here. The result rows are tied to the lot id and the given
		// version instead, and the inserted rows are returned in test order (an empty list if the
		// test has no parameters).
		log.trace("START newAnalysisLote ");

		// Collects each inserted row so the caller gets the same objects that were written.
		List listCalidad = new ArrayList();
		
		// Add a result record for each parameter
		// (CENCMB_PARAM_TEST_CALIDAD)
		// we read the CENCMB_MARCOS_ENTREGA, associated to this delivery, to
		// get the test de calidad
		CencmbMarcosEntrega cmbMarcosEntrega = CencmbMarcosEntrega.read(conn, nMarcosEntrega);

		List listParameters = CencmbParamTestCalidad.search(conn, "N_TEST_CALIDAD = " + cmbMarcosEntrega.getNCodTestEnt(),
				"ORDEN ASC");
		for (int i = 0; i < listParameters.size(); i++) {
			CencmbParamTestCalidad cmbTestCalidad = (CencmbParamTestCalidad) listParameters.get(i);

			CencmbCalidadResultados cmbCalidad = new CencmbCalidadResultados();
			cmbCalidad.newId(conn);
			cmbCalidad.setCodParametro(cmbTestCalidad.getCodParametro());
			cmbCalidad.setNUsuario(userId);
			cmbCalidad.setFecHorActExtended(new java.sql.Date(new java.util.Date().getTime()));
			cmbCalidad.setCodEstado("P");
			cmbCalidad.setNEntregasLote(nEntregasLotes);
			cmbCalidad.setCodVersion(codVersion);

			CenbdmMedidas bdmMedidas = CenbdmMedidas.read(conn, cmbTestCalidad.getCodParametro());
			cmbCalidad.setCodUnidad(bdmMedidas.getCodUnidad());

			cmbCalidad.insert(conn);
			
			listCalidad.add(cmbCalidad);
		}

		log.trace("END newAnalysisLote ");
		return listCalidad;
	}

	/**
	 * Insert new analysis for consume sustitution.
	 * 
	 * @param objHeader
	 * @param cmbConsumos
	 * @param isEstimatedConsume
	 * @throws Exception
	 */
	public static CencmbMuestrasConsumos newAnalysisConsume(CenRqHeaderData objHeader, CencmbConsumos cmbConsumos, boolean isEstimatedConsume) throws Exception {
		// Delegates with no sample code, so one is generated from the consumption id.
		return newAnalysisConsume(objHeader, cmbConsumos, isEstimatedConsume, null);
	}

	/**
	 * Insert new analysis and a new sampling for consume sustitution.
	 * 
	 * @param objHeader
	 * @param cmbConsumos
	 * @param isEstimatedConsume
	 * @param strCodeMuestra
	 * @throws Exception
	 */
	public static CencmbMuestrasConsumos newAnalysisConsume(CenRqHeaderData objHeader, CencmbConsumos cmbConsumos, boolean isEstimatedConsume, String strCodeMuestra) throws Exception {
		// The map stays empty, so none of the result rows created below get a pre-filled value.
		Map mapParameters = new HashMap();
		CencmbMuestrasConsumos objMuestrasConsumos = null;

		objHeader.getLog().trace("START newAnalysisConsume ");

		// Estimated consumptions use execution code "AUT", others "LAB". With "AUT" and the
		// estimated flag true, insertAnalysisConsume still sets state "PEN".
		if (isEstimatedConsume) {
			objMuestrasConsumos = insertAnalysisConsume(objHeader, cmbConsumos, mapParameters, "AUT", isEstimatedConsume, strCodeMuestra, null);
		} else {
			objMuestrasConsumos = insertAnalysisConsume(objHeader, cmbConsumos, mapParameters, "LAB", isEstimatedConsume, strCodeMuestra, null);
		}

		objHeader.getLog().trace("END newAnalysisConsume ");
		return objMuestrasConsumos;
	}

	/**
	 * Insert CENCMB_MUESTRAS_CONSUMOS and CENCMB_CALIDAD_CONSUMOS
	 * 
	 * @param objHeader
	 * @param cmbConsumos
	 * @param mapParameters
	 * @param sCodEjecAnalisis
	 * @param isEstimatedConsume
	 * @throws Exception
	 */
	public static CencmbMuestrasConsumos insertAnalysisConsume(CenRqHeaderData objHeader, CencmbConsumos cmbConsumos, Map mapParameters, String sCodEjecAnalisis, boolean isEstimatedConsume) throws Exception {
		// Convenience overload: generated sample code and no blend record, so the sample is linked
		// to the consumption itself.
		return insertAnalysisConsume(objHeader, cmbConsumos, mapParameters, sCodEjecAnalisis, isEstimatedConsume, null, null);
	}

	/**
	 * @param objHeader
	 * @param cmbConsumos
	 * @param mapParameters
	 * @param sCodEjecAnalisis
	 * @param isEstimatedConsume
	 * @param strCodeMuestra
	 * @param cmbConsumosCombMezcla
	 * @throws Exception
	 */
	public static CencmbMuestrasConsumos insertAnalysisConsume(CenRqHeaderData objHeader, CencmbConsumos cmbConsumos, Map mapParameters, String sCodEjecAnalisis, boolean isEstimatedConsume, String strCodeMuestra, CencmbConsumosCombMezcla cmbConsumosCombMezcla) throws Exception {
		Double douResult = null;
		objHeader.getLog().trace("START insertAnalysisConsume ");

		CencmbMuestrasConsumos cmbMuestrasConsumos = new CencmbMuestrasConsumos();
		cmbMuestrasConsumos.newId(objHeader.getConn());
		// The sample is linked either to the consumption or to the blend record, never to both.
		if (cmbConsumosCombMezcla == null) {
			cmbMuestrasConsumos.setNConsumos(cmbConsumos.getNConsumos());
		} else {
			cmbMuestrasConsumos.setNConsumosCombMezcla(cmbConsumosCombMezcla.getNConsumosCombMezcla());
		}
		// Same rule as for deliveries: a missing consumption version becomes 1.
		if (cmbConsumos.isNullCodVersion()) {
			cmbMuestrasConsumos.setCodVersion(1);
		} else {
			cmbMuestrasConsumos.setCodVersion(cmbConsumos.getCodVersion());
		}
		cmbMuestrasConsumos.setCodLugarMuestreo("ALM");
		cmbMuestrasConsumos.setTipoMuestra("NOR");
		// For "LAB", the laboratory is read from the global constant
		// "CMB_value_cod_laboratorio_consume"; any other code leaves the laboratory null.
		if (sCodEjecAnalisis.equals("LAB")) {
			cmbMuestrasConsumos.setCodLaboratorio(CenCmbShared.getGlobalCteLong(objHeader.getConn(), "CMB_value_cod_laboratorio_consume", objHeader.getErrBundle()));
		} else {
			cmbMuestrasConsumos.setNullCodLaboratorio();
		}
		if (strCodeMuestra == null) {
			// The codes are generated from the consumption id in the second slot, even when a
			// blend record is given, with zeros for the delivery and blend slots.
			strCodeMuestra = CenCmbModifySampleAnalysisDelivery.getNewCode("IDENTIFIER_SAMPLE_DELIVERY", null, 0, cmbConsumos.getNConsumos(), 0, cmbMuestrasConsumos.getCodVersion(), objHeader.getConn(), objHeader.getErrBundle());
		}
		cmbMuestrasConsumos.setCodMuestra(strCodeMuestra);
		String strCodeAnalysis = CenCmbModifySampleAnalysisDelivery.getNewCode("IDENTIFIER_ANALYSIS_DELIVERY", cmbMuestrasConsumos.getCodMuestra(), 0, cmbConsumos.getNConsumos(), 0, cmbMuestrasConsumos.getCodVersion(), objHeader.getConn(), objHeader.getErrBundle());
		cmbMuestrasConsumos.setCodAnalisis(strCodeAnalysis);
		// The analysis date is taken from the consumption's FecHorConsumo.
		cmbMuestrasConsumos.setFecAnalisis(cmbConsumos.getFecHorConsumo());
		cmbMuestrasConsumos.setTipoAnalisis("ORD");
		// State selection works as follows. "LAB" gives "LAB"/"PEN". Any other code is stored as
		// "AUT", with "PEN" if estimated and "AIN" otherwise. For example,
		// newCalidadConsumeSupplier passes "AUT" and false, which gives "AIN".
		if (sCodEjecAnalisis.equals("LAB")) {
			cmbMuestrasConsumos.setCodEjecAnalisis(sCodEjecAnalisis);
			cmbMuestrasConsumos.setCodEstado("PEN");
		} else {
			cmbMuestrasConsumos.setCodEjecAnalisis("AUT");
			if (isEstimatedConsume) {
				cmbMuestrasConsumos.setCodEstado("PEN");
			} else {
				cmbMuestrasConsumos.setCodEstado("AIN");
			}
		}
		cmbMuestrasConsumos.setNullCantPonder();
		cmbMuestrasConsumos.setSeleccionada("1");
		cmbMuestrasConsumos.setNUsuario(cmbConsumos.getNUsuario());
		cmbMuestrasConsumos.setFecHorActExtended(new java.sql.Date(new java.util.Date().getTime()));
		cmbMuestrasConsumos.insert(objHeader.getConn());

		// Add a quality record for each parameter
		// (CENCMB_PARAM_TEST_CALIDAD)
		List listParameters = CencmbParamTestCalidad.search(objHeader.getConn(), "N_TEST_CALIDAD = " + cmbConsumos.getNTestCalidad(), "ORDEN ASC");
		// Keeps the inserted rows so the humidity calculation below can work on them.
		List lisCalidadConsumos = new ArrayList();
		for (int i = 0; i < listParameters.size(); i++) {
			CencmbParamTestCalidad cmbParamTestCalidad = (CencmbParamTestCalidad) listParameters.get(i);

			CencmbCalidadConsumos cmbCalidadConsumos = new CencmbCalidadConsumos();
			cmbCalidadConsumos.newId(objHeader.getConn());
			cmbCalidadConsumos.setNMuestrasConsumos(cmbMuestrasConsumos.getNMuestrasConsumos());
			cmbCalidadConsumos.setCodParametro(cmbParamTestCalidad.getCodParametro());
			cmbCalidadConsumos.setNUsuario(cmbMuestrasConsumos.getNUsuario());
			cmbCalidadConsumos.setFecHorActExtended(new java.sql.Date(new java.util.Date().getTime()));
			cmbCalidadConsumos.setCodEstado("P");

			// Set the parameter value from the given quality values
			if (mapParameters.containsKey(Long.toString(cmbParamTestCalidad.getCodParametro()))) {
				douResult = (Double) mapParameters.get(Long.toString(cmbParamTestCalidad.getCodParametro()));
				cmbCalidadConsumos.setResultado(douResult);
			}
			CenbdmMedidas bdmMedidas = CenbdmMedidas.read(objHeader.getConn(), cmbParamTestCalidad.getCodParametro());
			cmbCalidadConsumos.setCodUnidad(bdmMedidas.getCodUnidad());
			cmbCalidadConsumos.insert(objHeader.getConn());
			lisCalidadConsumos.add(cmbCalidadConsumos);
		}
		// Runs after every result row is inserted, with the same map used to fill them.
		CenCmbInterfazAnalysisOutLab.calculateHumidityFactorConsume(objHeader.getConn(), lisCalidadConsumos, mapParameters, objHeader, objHeader.getErrBundle());

		objHeader.getLog().trace("END insertAnalysisConsume ");
		return cmbMuestrasConsumos;
	}

	/**
	 * Builds a sample linked only to the blend record, with a fixed version 1 and a null
	 * laboratory, yet marked "LAB"/"PEN". Its codes are generated from the blend id in the third
	 * slot, while the quality test and the analysis date come from the consumption.
	 */
	public static CencmbMuestrasConsumos insertAnalysisComp(CenRqHeaderData objHeader, CencmbConsumosCombMezcla objConsumosCombMezcla, CencmbConsumos cmbConsumos) throws Exception {
		objHeader.getLog().trace("START insertAnalysisComp ");

		CencmbMuestrasConsumos cmbMuestrasConsumos = new CencmbMuestrasConsumos();
		cmbMuestrasConsumos.newId(objHeader.getConn());
		cmbMuestrasConsumos.setNConsumosCombMezcla(objConsumosCombMezcla.getNConsumosCombMezcla());
		cmbMuestrasConsumos.setCodVersion(1);
		cmbMuestrasConsumos.setCodLugarMuestreo("ALM");
		cmbMuestrasConsumos.setTipoMuestra("NOR");
		cmbMuestrasConsumos.setNullCodLaboratorio();
		String strCodeMuestra = CenCmbModifySampleAnalysisDelivery.getNewCode("IDENTIFIER_SAMPLE_DELIVERY", null, 0, 0, objConsumosCombMezcla.getNConsumosCombMezcla(), cmbMuestrasConsumos.getCodVersion(), objHeader.getConn(), objHeader.getErrBundle());
		cmbMuestrasConsumos.setCodMuestra(strCodeMuestra);
		String strCodeAnalysis = CenCmbModifySampleAnalysisDelivery.getNewCode("IDENTIFIER_ANALYSIS_DELIVERY", cmbMuestrasConsumos.getCodMuestra(), 0, 0, objConsumosCombMezcla.getNConsumosCombMezcla(), cmbMuestrasConsumos.getCodVersion(), objHeader.getConn(), objHeader.getErrBundle());
		cmbMuestrasConsumos.setCodAnalisis(strCodeAnalysis);
		cmbMuestrasConsumos.setFecAnalisis(cmbConsumos.getFecHorConsumo());
		cmbMuestrasConsumos.setTipoAnalisis("ORD");
		cmbMuestrasConsumos.setCodEjecAnalisis("LAB");
		cmbMuestrasConsumos.setCodEstado("PEN");
		cmbMuestrasConsumos.setNullCantPonder();
		cmbMuestrasConsumos.setSeleccionada("1");
		cmbMuestrasConsumos.setNUsuario(objConsumosCombMezcla.getNUsuario());
		cmbMuestrasConsumos.setFecHorActExtended(new java.sql.Date(new java.util.Date().getTime()));
		cmbMuestrasConsumos.insert(objHeader.getConn());

		// Add a quality record for each parameter
		// (CENCMB_PARAM_TEST_CALIDAD)
		List listParameters = CencmbParamTestCalidad.search(objHeader.getConn(), "N_TEST_CALIDAD = " + cmbConsumos.getNTestCalidad(), "ORDEN ASC");
		for (int i = 0; i < listParameters.size(); i++) {
			CencmbParamTestCalidad cmbParamTestCalidad = (CencmbParamTestCalidad) listParameters.get(i);

			CencmbCalidadConsumos cmbCalidadConsumos = new CencmbCalidadConsumos();
			cmbCalidadConsumos.newId(objHeader.getConn());
			cmbCalidadConsumos.setNMuestrasConsumos(cmbMuestrasConsumos.getNMuestrasConsumos());
			cmbCalidadConsumos.setCodParametro(cmbParamTestCalidad.getCodParametro());
			cmbCalidadConsumos.setNUsuario(cmbMuestrasConsumos.getNUsuario());
			cmbCalidadConsumos.setFecHorActExtended(new java.sql.Date(new java.util.Date().getTime()));

			CenbdmMedidas bdmMedidas = CenbdmMedidas.read(objHeader.getConn(), cmbParamTestCalidad.getCodParametro());
			cmbCalidadConsumos.setCodUnidad(bdmMedidas.getCodUnidad());

			cmbCalidadConsumos.insert(objHeader.getConn());
		}

		objHeader.getLog().trace("END insertAnalysisComp ");
		return cmbMuestrasConsumos;
	}

	/**
	 * We get the value parameter from CENCMB_CONT_CALIDAD and copy to
	 * CENCMB_CALIDAD_CONSUMOS, then insert the analysis of the consume
	 * 
	 * @param objHeader
	 * @param cmbConsumos
	 * @throws Exception
	 */
	public static void newCalidadConsumeSupplier(CenRqHeaderData objHeader, CencmbConsumos cmbConsumos, CencmbConsumosCombMezcla cmbConsumosCombMezcla) throws Exception {
		Map mapParameters = null;

		objHeader.getLog().trace("START newCalidadConsumeSupplier ");

		// Two passes run in order. First, standalone quality rows are filled from the contract and
		// the map of their values is returned. Then a sample with linked result rows is inserted
		// using that map, with "AUT" and not estimated, which gives state "AIN". The humidity
		// calculation runs in both passes.
		mapParameters = insertCalidadConsumeSupplier(objHeader, cmbConsumos, cmbConsumosCombMezcla);
		insertAnalysisConsume(objHeader, cmbConsumos, mapParameters, "AUT", false, null, cmbConsumosCombMezcla);

		objHeader.getLog().trace("END newCalidadConsumeSupplier ");
	}

	/**
	 * We get the value parameter from CENCMB_CONT_CALIDAD and copy to
	 * CENCMB_CALIDAD_CONSUMOS
	 * 
	 * @param objHeader
	 * @param cmbConsumos
	 * @return Map
	 * @throws Exception
	 */
	public static Map insertCalidadConsumeSupplier(CenRqHeaderData objHeader, CencmbConsumos cmbConsumos, CencmbConsumosCombMezcla cmbConsumosCombMezcla) throws Exception {
		CencmbUnidadSumin objUnidadSumin = null;
		CencmbContCalidad objContCalidad = null;
		List lisParamValues = null;
		// bFind and iIndex are reused for every parameter and reset before each search.
		boolean bFind = false;
		int iIndex = 0;
		Map mapParameters = new HashMap();
		long codElemAlmac = 0;

		objHeader.getLog().trace("START insertCalidadConsumeSupplier ");

		// Get the CENCMB_UNIDAD_SUMIN
		long nUnidadSumin = 0;
		// Both ids come from the consumption or from the blend record, depending on which is
		// given. The storage element code is parsed with Long.parseLong, so a non-numeric value
		// throws NumberFormatException.
		if (cmbConsumosCombMezcla == null) {
			nUnidadSumin = new Long(cmbConsumos.getElementoCalidad());
			codElemAlmac = Long.parseLong(cmbConsumos.getCodElemAlmacSimple());
		} else {
			nUnidadSumin = new Long(cmbConsumosCombMezcla.getElementoCalidad());
			codElemAlmac = Long.parseLong(cmbConsumosCombMezcla.getCodElemAlmac());
		}
		objUnidadSumin = CencmbUnidadSumin.read(objHeader.getConn(), nUnidadSumin);

		long nContratosComb = 0;
		// Get the number of contract
		nContratosComb = CenCmbSupplyUnitUtil.getNContratosComb(objHeader.getConn(), nUnidadSumin, codElemAlmac, objUnidadSumin.getCodEmpresa());
		if (nContratosComb == 0) {
			nContratosComb = objUnidadSumin.getNContratosComb();
		}

		// We get the registers
		lisParamValues = CencmbContCalidad.search(objHeader.getConn(), "N_CONTRATOS_COMB = " + nContratosComb, null);

		// With no contract quality rows, only an error is logged. No rows are inserted and the
		// empty map is returned, so the later sample gets result rows without values.
		if (lisParamValues.isEmpty()) {
			objHeader.getLog().error(objHeader.getErrBundle().getString("NoDataFound"));
		} else {
			// Add a record in section quality-consumes for each parameter
			// (CENCMB_PARAM_TEST_CALIDAD)
			List listParameters = CencmbParamTestCalidad.search(objHeader.getConn(), "N_TEST_CALIDAD = " + cmbConsumos.getNTestCalidad(),
					"ORDEN ASC");
			List lisCalidadConsumos = new ArrayList();
			for (int i = 0; i < listParameters.size(); i++) {
				CencmbParamTestCalidad cmbParamTestCalidad = (CencmbParamTestCalidad) listParameters.get(i);

				CencmbCalidadConsumos cmbCalidadConsumos = new CencmbCalidadConsumos();
				cmbCalidadConsumos.newId(objHeader.getConn());
				// These rows belong to no sample; they hang directly off the consumption, or off
				// the blend record with the consumption link nulled.
				cmbCalidadConsumos.setNullNMuestrasConsumos();
				if (cmbConsumosCombMezcla == null) {
					cmbCalidadConsumos.setNConsumos(cmbConsumos.getNConsumos());
				} else {
					cmbCalidadConsumos.setNullNConsumos();
					cmbCalidadConsumos.setNConsumosCombMezcla(cmbConsumosCombMezcla.getNConsumosCombMezcla());
				}
				cmbCalidadConsumos.setCodParametro(cmbParamTestCalidad.getCodParametro());
				// Look for the contract quality value of this parameter
				bFind = false;
				// A linear scan stops at the first contract row with the same parameter code.
				// objContCalidad is read below only when bFind is true, so a stale value from an
				// earlier parameter is never used.
				for (iIndex = 0; !bFind && iIndex < lisParamValues.size();) {
					objContCalidad = (CencmbContCalidad) lisParamValues.get(iIndex);
					bFind = cmbParamTestCalidad.getCodParametro() == objContCalidad.getCodParametro();
					iIndex++;
				}
				if (bFind) {
					// Only the contract maximum is used. A null maximum leaves both the result and
					// the map entry unset. For example, parameter 42 with maximum 3.5 stores 3.5
					// and puts "42" -> 3.5 in the map.
					if (!objContCalidad.isNullValMax()) {
						cmbCalidadConsumos.setResultado(objContCalidad.getValMax());
						// We save the quality parameters for end the analysis
						mapParameters.put(Long.toString(cmbParamTestCalidad.getCodParametro()), new Double(objContCalidad.getValMax()));
					}
				}
				// The user comes from the consumption even when the row is linked to the blend
				// record.
				cmbCalidadConsumos.setNUsuario(cmbConsumos.getNUsuario());
				cmbCalidadConsumos.setFecHorActExtended(new java.sql.Date(new java.util.Date().getTime()));

				CenbdmMedidas bdmMedidas = CenbdmMedidas.read(objHeader.getConn(), cmbParamTestCalidad.getCodParametro());
				cmbCalidadConsumos.setCodUnidad(bdmMedidas.getCodUnidad());
				cmbCalidadConsumos.insert(objHeader.getConn());
				lisCalidadConsumos.add(cmbCalidadConsumos);
			}
			// This humidity calculation covers only the standalone rows; the sample rows get their
			// own run inside insertAnalysisConsume.
			CenCmbInterfazAnalysisOutLab.calculateHumidityFactorConsume(objHeader.getConn(), lisCalidadConsumos, mapParameters, objHeader, objHeader.getErrBundle());
		}
		objHeader.getLog().trace("END insertCalidadConsumeSupplier ");

		// Callers use this map to fill the matching sample result rows, so its keys must stay in
		// the same string format.
		return mapParameters;
	}

	/**
	 * We get the quality from the storage element (CENCMB_CALIDAD_EXISTENCIAS)
	 * and copy to CENCMB_MUESTRAS_CONSUMOS and CENCMB_CALIDAD_CONSUMOS
	 * 
	 * @param cmbConsumos
	 * @throws Exception
	 */
	public static void newQualityStorageElement(CenRqHeaderData objHeader, CencmbConsumos cmbConsumos, CencmbConsumosCombMezcla cmbConsumosCombMezcla, ResourceBundle errorBundle) throws Exception {
		long lonStorageElement = 0;
		objHeader.getLog().trace("START newQualityStorageElement");
		// Get the storage element
		if (cmbConsumosCombMezcla == null) {
			// The storage element code is parsed with new Long(String), which throws
			// NumberFormatException for non-numeric text.
			lonStorageElement = new Long(cmbConsumos.getCodElemAlmacSimple()).longValue();
		} else {
			lonStorageElement = new Long(cmbConsumosCombMezcla.getCodElemAlmac()).longValue();
		}
		// The group and company always come from the consumption, even when the storage element
		// comes from the blend record.
		List lstQuality = CenCmbGetQualityConsumes.getQualityElementAlmac(objHeader.getConn(), cmbConsumos.getCodGrupo(), cmbConsumos.getCodEmpresa(), lonStorageElement, objHeader);

		Map mapParameters = new HashMap();
		// Each quality row becomes a map entry. If two rows share a parameter code, the later one
		// wins.
		for (int i = 0; i < lstQuality.size(); i++) {
			CencmbCalidadExistencias cmbCalidadExistencias = (CencmbCalidadExistencias) lstQuality.get(i);
			mapParameters.put(Long.toString(cmbCalidadExistencias.getCodParametro()), new Double(cmbCalidadExistencias.getResultado()));
		}

		// Insert CENCMB_MUESTRAS_CONSUMOS and CENCMB_CALIDAD_CONSUMOS from
		// CENCMB_CALIDAD_EXISTENCIAS
		CencmbMuestrasConsumos cmbMuestrasConsumos = insertAnalysisConsume(objHeader, cmbConsumos, mapParameters, "AUT", false, null, cmbConsumosCombMezcla);
		// The rows just inserted are read back by sample id, with an empty ordering string, so
		// they pick up any values written during insertion.
		List lisCalidadConsumos = CencmbCalidadConsumos.search(objHeader.getConn(), "N_MUESTRAS_CONSUMOS = " + cmbMuestrasConsumos.getNMuestrasConsumos(), "");
		// This is a second humidity run over the same rows; insertAnalysisConsume already ran it
		// once with the same map.
		CenCmbInterfazAnalysisOutLab.calculateHumidityFactorConsume(objHeader.getConn(), lisCalidadConsumos, mapParameters, objHeader, errorBundle);

		// Insert a new CENCMB_CALIDAD_CONSUMOS for each element from
		// lisCalidadConsumos
		for (int i = 0; i < lisCalidadConsumos.size(); i++) {
			CencmbCalidadConsumos cmbCalidadConsumos = (CencmbCalidadConsumos) lisCalidadConsumos.get(i);
			// Each copy gets a fresh id and loses its sample link, then is tied to the consumption
			// or blend record. As a result, every parameter ends up both in the sample and as a
			// standalone row.
			CencmbCalidadConsumos cmbCalidadConsumosNew = cmbCalidadConsumos.copy();
			cmbCalidadConsumosNew.newId(objHeader.getConn());
			cmbCalidadConsumosNew.setNullNMuestrasConsumos();
			// Set the consume or consume compuesto mezcla
			if (cmbConsumosCombMezcla == null) {
				cmbCalidadConsumosNew.setNConsumos(cmbConsumos.getNConsumos());
			} else {
				cmbCalidadConsumosNew.setNullNConsumos();
				cmbCalidadConsumosNew.setNConsumosCombMezcla(cmbConsumosCombMezcla.getNConsumosCombMezcla());
			}

			// The standalone copies are inserted without another humidity run, so they keep
			// whatever values the sample rows had after the calculation.
			cmbCalidadConsumosNew.insert(objHeader.getConn());
		}
		objHeader.getLog().trace("END newQualityStorageElement");
	}

}
